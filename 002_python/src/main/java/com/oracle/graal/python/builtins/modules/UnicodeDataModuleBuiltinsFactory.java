/*
 * Registers five unicodedata builtin nodes: normalize, is_normalized, name, bidirectional and
 * category. Each has a singleton NodeFactory that creates a specializing node. The normalize and
 * is_normalized nodes keep a short linked list of per-form-string cache entries, reached through a
 * volatile/CAS field handle. Each entry stores the Normalizer.Form that getForm resolved, packed
 * into an int state. The three code-point nodes have one specialization, for Integer arguments,
 * and each lazily inserts a single FromJavaStringNode child. Every node's stateBits becomes
 * nonzero only after its specialization's cached data has been installed, so fast paths test it
 * first.
 */
package com.oracle.graal.python.builtins.modules;

import com.oracle.graal.python.nodes.PGuards;
import com.oracle.graal.python.nodes.function.PythonBuiltinBaseNode;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.ExplodeLoop;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.strings.TruffleString;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.text.Normalizer;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

@GeneratedBy(UnicodeDataModuleBuiltins.class)
public final class UnicodeDataModuleBuiltinsFactory {

    /**
     * Holds every Normalizer.Form constant indexed by ordinal, so decodeForm can turn a packed
     * ordinal back into the enum. The dimensions = 1 setting lets compiled code treat the array's
     * elements as constants too, not just the array reference.
     */
    @CompilerDirectives.CompilationFinal(dimensions = 1) private static final Normalizer.Form[] FORM_VALUES = (Normalizer.Form[]) DSLSupport.lookupEnumConstants(Normalizer.Form.class);

    /**
     * Returns the five factories in a fixed order (normalize, is_normalized, name, bidirectional,
     * category); each entry is the shared singleton of its factory class, so repeated calls return
     * the same factory objects.
     */
    public static List<NodeFactory<? extends PythonBuiltinBaseNode>> getFactories() {
        return Arrays.asList(
                UnicodeDataModuleBuiltinsFactory.NormalizeNodeFactory.getInstance(),
                UnicodeDataModuleBuiltinsFactory.IsNormalizedNodeFactory.getInstance(),
                UnicodeDataModuleBuiltinsFactory.NameNodeFactory.getInstance(),
                UnicodeDataModuleBuiltinsFactory.BidirectionalNodeFactory.getInstance(),
                UnicodeDataModuleBuiltinsFactory.CategoryNodeFactory.getInstance());
    }

    // --- Form conversion tables ---

    // A negative ordinal stands for a null form.
    private static Normalizer.Form decodeForm(int ordinal) {
        // Precondition: a non-negative ordinal must be below FORM_VALUES.length, otherwise the
        // array access throws. Callers pass the stored state minus 2, so a stored 1 decodes to -1
        // and yields null.
        if (ordinal >= 0) {
            return FORM_VALUES[ordinal];
        }
        return null;
    }

    /**
     * Inverse of decodeForm: a Form becomes its ordinal and null becomes -1. Callers add 2 before
     * storing, so every stored value is at least 1 and never collides with an unset state of 0.
     */
    private static int encodeForm(Normalizer.Form value) {
        if (value != null) {
            return value.ordinal();
        }
        return -1;
    }

    /**
     * Singleton factory for the normalize builtin; it only ever builds NormalizeNodeGen instances
     * through create().
     */
    @GeneratedBy(UnicodeDataModuleBuiltins.NormalizeNode.class)
    public static final class NormalizeNodeFactory implements NodeFactory<UnicodeDataModuleBuiltins.NormalizeNode> {

        /**
         * Private so the static NORMALIZE_NODE_FACTORY_INSTANCE is the only instance.
         */
        private NormalizeNodeFactory() {
        }

        @Override
        public Class<UnicodeDataModuleBuiltins.NormalizeNode> getNodeClass() {
            return UnicodeDataModuleBuiltins.NormalizeNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Two Node entries describe the two executed arguments, the form name and the string
            // to normalize.
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // A single empty signature: the node is created with no constructor arguments.
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public UnicodeDataModuleBuiltins.NormalizeNode createNode(Object... arguments) {
            // Only the zero-argument form is accepted; passing any argument throws
            // IllegalArgumentException instead of ignoring it.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<UnicodeDataModuleBuiltins.NormalizeNode> getInstance() {
            return NORMALIZE_NODE_FACTORY_INSTANCE;
        }

        private static final NormalizeNodeFactory NORMALIZE_NODE_FACTORY_INSTANCE = new NormalizeNodeFactory();

        /**
         * Each call returns a fresh, uninitialized node whose caches fill in on first execution.
         */
        @NeverDefault
        public static UnicodeDataModuleBuiltins.NormalizeNode create() {
            return new NormalizeNodeGen();
        }

        // --- Specialized node ---

        @GeneratedBy(UnicodeDataModuleBuiltins.NormalizeNode.class)
        public static final class NormalizeNodeGen extends UnicodeDataModuleBuiltins.NormalizeNode {

            /**
             * Bit 0 is set once at least one cache entry has been published in normalize_cache;
             * while it is 0 the fast path is skipped entirely.
             */
            @CompilerDirectives.CompilationFinal private int stateBits;

            /**
             * Head of a linked list of NormalizeData entries, newest first, one per distinct form
             * string and at most four. It is written only through NORMALIZE_CACHE_UPDATER so that
             * concurrent specializers can use compare-and-set.
             */
            @InlineSupport.UnsafeAccessedField @Child private NormalizeData normalize_cache;

            private NormalizeNodeGen() {
            }

            /**
             * Fast path: walks the cache list and, on a form-string match, calls normalize with
             * that entry's already-resolved Form and helper nodes. ExplodeLoop unrolls the walk in
             * compiled code, which the four-entry bound keeps small. Any miss or non-TruffleString
             * argument falls through to the slow path.
             */
            @Override
            @ExplodeLoop
            protected Object executeWithoutClinic(VirtualFrame frameValue, Object formObj, Object formStringObj) {
                int state_0 = stateBits;
                {
                    // Both arguments must be TruffleStrings; any other type skips the cache and
                    // leads to executeAndSpecialize, which then throws.
                    if (state_0 != 0 && formObj instanceof TruffleString form && formStringObj instanceof TruffleString formString) {
                        {
                            NormalizeData s1_ = normalize_cache;
                            while (s1_ != null) {
                                // Each entry compares with its own EqualNode, so the comparison
                                // profile is kept per cached form.
                                if (PGuards.stringEquals(form, s1_.cachedForm, s1_.equalNode)) {
                                    // The stored state holds ordinal + 2, so subtracting 2
                                    // restores the ordinal. For example, a form with ordinal 3 was
                                    // stored as 5 and decodes back to FORM_VALUES[3].
                                    return normalize(form, formString, s1_.cachedForm, UnicodeDataModuleBuiltinsFactory.decodeForm((s1_.normalizeState_ >>> 0) - 2), s1_.equalNode, s1_.toJavaStringNode, s1_.fromJavaStringNode);
                                }
                                s1_ = s1_.next_;
                            }
                        }
                    }
                }
                // Adding a cache entry changes compilation-final state, so the current compiled
                // code is invalidated before the slow path mutates the node.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(formObj, formStringObj);
            }

            /**
             * Slow path: finds or adds the cache entry for this form string and then normalizes.
             * The outer loop repeats the whole lookup whenever another thread swapped the list
             * head first. It throws UnsupportedSpecializationException for non-TruffleString
             * arguments or when four other forms already fill the cache.
             */
            private TruffleString executeAndSpecialize(Object formObj, Object formStringObj) {
                int state_0 = stateBits;
                if (formObj instanceof TruffleString form && formStringObj instanceof TruffleString formString) {
                    while (true) {
                        int count0_ = 0;
                        // Volatile read so entries published by another thread's compare-and-set
                        // are seen fully initialized; s1_original is kept as the expected value
                        // for the later swap.
                        NormalizeData s1_ = (NormalizeData) NORMALIZE_CACHE_UPDATER.getVolatile(this);
                        NormalizeData s1_original = s1_;
                        // count0_ ends as the number of entries passed without a match, which is
                        // the full list length when nothing matches.
                        while (s1_ != null && !PGuards.stringEquals(form, s1_.cachedForm, s1_.equalNode)) {
                            count0_++;
                            s1_ = s1_.next_;
                        }
                        if (s1_ == null) {
                            {
                                TruffleString cachedForm__ = (form);
                                TruffleString.EqualNode s2;
                                // The EqualNode is first adopted by this node so the guard below
                                // can run before any entry exists; it is moved under the new entry
                                // afterwards.
                                s2 = (TruffleString.EqualNode) insert((TruffleString.EqualNode.create()));
                                // The self-comparison guard is checked with the new EqualNode, and
                                // count0_ < 4 caps the list. Example: with four different forms
                                // already cached, a fifth one sees count0_ == 4, creates no entry,
                                // leaves s1_ null and ends in the exception below.
                                if (PGuards.stringEquals(form, cachedForm__, s2) && (count0_ < (4))) {
                                    // The new entry links to the old head, so it becomes the first
                                    // entry visited by later lookups.
                                    s1_ = ((NormalizeData) insert(new NormalizeData(s1_original)));
                                    s1_.cachedForm = cachedForm__;
                                    // getForm runs only here, once per cached form string; later
                                    // calls reuse the packed result. Because + binds tighter than
                                    // <<, the stored value is (ordinal + 2) shifted by 0, so null
                                    // becomes 1.
                                    s1_.normalizeState_ |= UnicodeDataModuleBuiltinsFactory.encodeForm(getForm(cachedForm__)) + (2) << (0);
                                    // Re-inserting under the entry makes the EqualNode a child of
                                    // the entry rather than of this node, matching where the fast
                                    // path reads it.
                                    s2 = s1_.insert(s2);
                                    Objects.requireNonNull(s2, () -> "Specialization 'normalize(TruffleString, TruffleString, TruffleString, Form, EqualNode, ToJavaStringNode, FromJavaStringNode)' cache 'equalNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                    s1_.equalNode = s2;
                                    // Each cached form gets its own conversion nodes, held as
                                    // children of its entry.
                                    TruffleString.ToJavaStringNode toJavaStringNode_ = s1_.insert(TruffleString.ToJavaStringNode.create());
                                    Objects.requireNonNull(toJavaStringNode_, () -> "Specialization 'normalize(TruffleString, TruffleString, TruffleString, Form, EqualNode, ToJavaStringNode, FromJavaStringNode)' cache 'toJavaStringNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                    s1_.toJavaStringNode = toJavaStringNode_;
                                    TruffleString.FromJavaStringNode fromJavaStringNode_ = s1_.insert(TruffleString.FromJavaStringNode.create());
                                    Objects.requireNonNull(fromJavaStringNode_, () -> "Specialization 'normalize(TruffleString, TruffleString, TruffleString, Form, EqualNode, ToJavaStringNode, FromJavaStringNode)' cache 'fromJavaStringNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                    s1_.fromJavaStringNode = fromJavaStringNode_;
                                    // Publishes the entry only if the head is still s1_original.
                                    // On failure the entry is dropped and the loop restarts,
                                    // rescanning the list, which may now already contain this
                                    // form.
                                    if (!NORMALIZE_CACHE_UPDATER.compareAndSet(this, s1_original, s1_)) {
                                        continue;
                                    }
                                    // Setting the state bit after the successful swap means the
                                    // fast path never runs against an empty list.
                                    state_0 = state_0 | 0b1 /* add NODE_NORMALIZE */;
                                    stateBits = state_0;
                                }
                            }
                        }
                        // Reached either with a matching existing entry or a newly published one;
                        // both take the same normalize call as the fast path.
                        if (s1_ != null) {
                            return normalize(form, formString, s1_.cachedForm, UnicodeDataModuleBuiltinsFactory.decodeForm((s1_.normalizeState_ >>> 0) - 2), s1_.equalNode, s1_.toJavaStringNode, s1_.fromJavaStringNode);
                        }
                        break;
                    }
                }
                // Null child nodes are reported because the arguments arrive as plain values
                // rather than from child nodes.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, formObj, formStringObj);
            }

            /**
             * Reports UNINITIALIZED before any entry exists, MONOMORPHIC with one active bit and
             * at most one cached form, and POLYMORPHIC otherwise. For example, after "a" and "b"
             * have been cached, next_ of the head is non-null, so the result is POLYMORPHIC.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = stateBits;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // x & (x - 1) clears the lowest set bit, so it is zero only when exactly one
                    // bit is set; with a single specialization bit this holds whenever the state
                    // is nonzero.
                    if ((state_0 & (state_0 - 1)) == 0 /* is-single-active */) {
                        NormalizeData s1_ = normalize_cache;
                        if ((s1_ == null || s1_.next_ == null)) {
                            return NodeCost.MONOMORPHIC;
                        }
                    }
                    return NodeCost.POLYMORPHIC;
                }
            }

            /**
             * Field handle over normalize_cache that gives volatile reads and compare-and-set for
             * the cache list head.
             */
            static final InlineSupport.ReferenceField<UnicodeDataModuleBuiltinsFactory.NormalizeNodeFactory.NormalizeNodeGen.NormalizeData> NORMALIZE_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "normalize_cache", UnicodeDataModuleBuiltinsFactory.NormalizeNodeFactory.NormalizeNodeGen.NormalizeData.class);

            /**
             * One cache entry: a form string, its resolved Form packed into normalizeState_, and
             * the helper nodes used for that form. DenyReplace stops the entry from being swapped
             * out through node replacement.
             */
            @GeneratedBy(UnicodeDataModuleBuiltins.NormalizeNode.class)
            @DenyReplace
            private static final class NormalizeData extends Node implements DSLSupport.SpecializationDataNode {

                /**
                 * Link to the next older entry; null ends the list.
                 */
                @Child UnicodeDataModuleBuiltinsFactory.NormalizeNodeFactory.NormalizeNodeGen.NormalizeData next_;
                /**
                 * Holds encodeForm(form) + 2 in its low bits, so 1 means a null form and values of
                 * 2 or more are ordinal + 2.
                 */
                @CompilerDirectives.CompilationFinal private int normalizeState_;
                /**
                 * The form string this entry matches; it is compared by content through equalNode,
                 * not by identity.
                 */
                @CompilerDirectives.CompilationFinal TruffleString cachedForm;
                @Child TruffleString.EqualNode equalNode;
                @Child TruffleString.ToJavaStringNode toJavaStringNode;
                @Child TruffleString.FromJavaStringNode fromJavaStringNode;

                NormalizeData(UnicodeDataModuleBuiltinsFactory.NormalizeNodeFactory.NormalizeNodeGen.NormalizeData next_) {
                    this.next_ = next_;
                }

                /**
                 * NONE keeps this bookkeeping node from counting in cost reports; the cost of the
                 * parent node reflects the cache.
                 */
                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

            }

        }
    }

    /**
     * Singleton factory for is_normalized; same shape as the normalize factory, building
     * IsNormalizedNodeGen nodes with no constructor arguments.
     */
    @GeneratedBy(UnicodeDataModuleBuiltins.IsNormalizedNode.class)
    public static final class IsNormalizedNodeFactory implements NodeFactory<UnicodeDataModuleBuiltins.IsNormalizedNode> {

        private IsNormalizedNodeFactory() {
            // Only one instance per factory is allowed.
        }

        @Override
        public Class<UnicodeDataModuleBuiltins.IsNormalizedNode> getNodeClass() {
            return UnicodeDataModuleBuiltins.IsNormalizedNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public UnicodeDataModuleBuiltins.IsNormalizedNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<UnicodeDataModuleBuiltins.IsNormalizedNode> getInstance() {
            return IS_NORMALIZED_NODE_FACTORY_INSTANCE;
        }

        private static final IsNormalizedNodeFactory IS_NORMALIZED_NODE_FACTORY_INSTANCE = new IsNormalizedNodeFactory();

        @NeverDefault
        public static UnicodeDataModuleBuiltins.IsNormalizedNode create() {
            return new IsNormalizedNodeGen();
        }

        // --- Specialized node ---

        @GeneratedBy(UnicodeDataModuleBuiltins.IsNormalizedNode.class)
        public static final class IsNormalizedNodeGen extends UnicodeDataModuleBuiltins.IsNormalizedNode {

            /**
             * Bit 0 is set once isNormalized_cache holds at least one published entry.
             */
            @CompilerDirectives.CompilationFinal private int stateBits;

            /**
             * Newest-first list of per-form-string entries, at most four, written only through
             * IS_NORMALIZED_CACHE_UPDATER.
             */
            @InlineSupport.UnsafeAccessedField @Child private IsNormalizedData isNormalized_cache;

            private IsNormalizedNodeGen() {
            }

            /**
             * Same cached lookup as normalize, but each entry carries only an EqualNode and the
             * call returns the result of isNormalized for the decoded Form.
             */
            @Override
            @ExplodeLoop
            protected Object executeWithoutClinic(VirtualFrame frameValue, Object formObj, Object formStringObj) {
                int state_0 = stateBits;
                {
                    if (state_0 != 0 && formObj instanceof TruffleString form && formStringObj instanceof TruffleString formString) {
                        {
                            IsNormalizedData s1_ = isNormalized_cache;
                            while (s1_ != null) {
                                if (PGuards.stringEquals(form, s1_.cachedForm, s1_.equalNode)) {
                                    return isNormalized(form, formString, s1_.cachedForm, UnicodeDataModuleBuiltinsFactory.decodeForm((s1_.isNormalizedState_ >>> 0) - 2), s1_.equalNode);
                                }
                                s1_ = s1_.next_;
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(formObj, formStringObj);
            }

            /**
             * Finds or adds the entry for this form string with a compare-and-set retry loop, then
             * answers. It throws for non-TruffleString arguments or once four other forms are
             * cached.
             */
            private boolean executeAndSpecialize(Object formObj, Object formStringObj) {
                int state_0 = stateBits;
                if (formObj instanceof TruffleString form && formStringObj instanceof TruffleString formString) {
                    while (true) {
                        int count0_ = 0;
                        // Volatile read of the head; the value kept in s1_original is what the
                        // compare-and-set later expects.
                        IsNormalizedData s1_ = (IsNormalizedData) IS_NORMALIZED_CACHE_UPDATER.getVolatile(this);
                        IsNormalizedData s1_original = s1_;
                        while (s1_ != null && !PGuards.stringEquals(form, s1_.cachedForm, s1_.equalNode)) {
                            count0_++;
                            s1_ = s1_.next_;
                        }
                        if (s1_ == null) {
                            {
                                TruffleString cachedForm__ = (form);
                                TruffleString.EqualNode s2;
                                s2 = (TruffleString.EqualNode) insert((TruffleString.EqualNode.create()));
                                // As in normalize, the count0_ < 4 check limits the list to four
                                // distinct form strings.
                                if (PGuards.stringEquals(form, cachedForm__, s2) && (count0_ < (4))) {
                                    s1_ = ((IsNormalizedData) insert(new IsNormalizedData(s1_original)));
                                    s1_.cachedForm = cachedForm__;
                                    // getForm is resolved once per cached form; the stored value
                                    // is ordinal + 2, or 1 for null.
                                    s1_.isNormalizedState_ |= UnicodeDataModuleBuiltinsFactory.encodeForm(getForm(cachedForm__)) + (2) << (0);
                                    s2 = s1_.insert(s2);
                                    Objects.requireNonNull(s2, () -> "Specialization 'isNormalized(TruffleString, TruffleString, TruffleString, Form, EqualNode)' cache 'equalNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                    s1_.equalNode = s2;
                                    // If another thread changed the head, the new entry is
                                    // discarded and the lookup restarts from the fresh head.
                                    if (!IS_NORMALIZED_CACHE_UPDATER.compareAndSet(this, s1_original, s1_)) {
                                        continue;
                                    }
                                    // Set only after publication, so the fast path's state check
                                    // implies a non-empty list.
                                    state_0 = state_0 | 0b1 /* add NODE_IS_NORMALIZED */;
                                    stateBits = state_0;
                                }
                            }
                        }
                        if (s1_ != null) {
                            return isNormalized(form, formString, s1_.cachedForm, UnicodeDataModuleBuiltinsFactory.decodeForm((s1_.isNormalizedState_ >>> 0) - 2), s1_.equalNode);
                        }
                        break;
                    }
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, formObj, formStringObj);
            }

            /**
             * Same cost rule as normalize: a single cached form is MONOMORPHIC and two or more are
             * POLYMORPHIC.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = stateBits;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    if ((state_0 & (state_0 - 1)) == 0 /* is-single-active */) {
                        IsNormalizedData s1_ = isNormalized_cache;
                        if ((s1_ == null || s1_.next_ == null)) {
                            return NodeCost.MONOMORPHIC;
                        }
                    }
                    return NodeCost.POLYMORPHIC;
                }
            }

            /**
             * Field handle giving volatile and compare-and-set access to isNormalized_cache.
             */
            static final InlineSupport.ReferenceField<UnicodeDataModuleBuiltinsFactory.IsNormalizedNodeFactory.IsNormalizedNodeGen.IsNormalizedData> IS_NORMALIZED_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "isNormalized_cache", UnicodeDataModuleBuiltinsFactory.IsNormalizedNodeFactory.IsNormalizedNodeGen.IsNormalizedData.class);

            /**
             * Cache entry for is_normalized: form string, packed Form in isNormalizedState_, and
             * its EqualNode; DenyReplace prevents node replacement.
             */
            @GeneratedBy(UnicodeDataModuleBuiltins.IsNormalizedNode.class)
            @DenyReplace
            private static final class IsNormalizedData extends Node implements DSLSupport.SpecializationDataNode {

                @Child UnicodeDataModuleBuiltinsFactory.IsNormalizedNodeFactory.IsNormalizedNodeGen.IsNormalizedData next_;
                /**
                 * Holds encodeForm(form) + 2, so 1 means null and 2 or more encodes ordinal + 2.
                 */
                @CompilerDirectives.CompilationFinal private int isNormalizedState_;
                @CompilerDirectives.CompilationFinal TruffleString cachedForm;
                @Child TruffleString.EqualNode equalNode;

                IsNormalizedData(UnicodeDataModuleBuiltinsFactory.IsNormalizedNodeFactory.IsNormalizedNodeGen.IsNormalizedData next_) {
                    this.next_ = next_;
                }

                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

            }

        }
    }

    /**
     * Singleton factory for name, building NameNodeGen nodes that take a code point and a default
     * value.
     */
    @GeneratedBy(UnicodeDataModuleBuiltins.NameNode.class)
    public static final class NameNodeFactory implements NodeFactory<UnicodeDataModuleBuiltins.NameNode> {

        private NameNodeFactory() {
        }

        @Override
        public Class<UnicodeDataModuleBuiltins.NameNode> getNodeClass() {
            return UnicodeDataModuleBuiltins.NameNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public UnicodeDataModuleBuiltins.NameNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<UnicodeDataModuleBuiltins.NameNode> getInstance() {
            return NAME_NODE_FACTORY_INSTANCE;
        }

        private static final NameNodeFactory NAME_NODE_FACTORY_INSTANCE = new NameNodeFactory();

        @NeverDefault
        public static UnicodeDataModuleBuiltins.NameNode create() {
            return new NameNodeGen();
        }

        // --- Specialized node ---

        @GeneratedBy(UnicodeDataModuleBuiltins.NameNode.class)
        public static final class NameNodeGen extends UnicodeDataModuleBuiltins.NameNode {

            /**
             * Bit 0 is set once fromJavaStringNode has been stored.
             */
            @CompilerDirectives.CompilationFinal private int stateBits;

            /**
             * Shared by every call once set; it is stored before stateBits changes, so a nonzero
             * state implies it is present.
             */
            @Child private TruffleString.FromJavaStringNode fromJavaStringNode;

            private NameNodeGen() {
            }

            /**
             * Fast path for an Integer code point with the node already cached. defaultObj is
             * passed on with no type check; its handling is left to name.
             */
            @Override
            protected Object executeWithoutClinic(VirtualFrame frameValue, Object codePointObj, Object defaultObj) {
                int state_0 = stateBits;
                {
                    if (state_0 != 0 && codePointObj instanceof Integer) {
                        int codePoint = (int) codePointObj;
                        TruffleString.FromJavaStringNode fromJavaStringNode_ = this.fromJavaStringNode;
                        // Null check as well as the state check, since the fast path reads the
                        // field without synchronization.
                        if (fromJavaStringNode_ != null) {
                            return name(codePoint, defaultObj, fromJavaStringNode_);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(codePointObj, defaultObj);
            }

            /**
             * Creates and adopts the FromJavaStringNode, publishes it, sets the state bit, then
             * answers. A code point that is not an Integer throws
             * UnsupportedSpecializationException without changing state.
             */
            private Object executeAndSpecialize(Object codePointObj, Object defaultObj) {
                int state_0 = stateBits;
                if (codePointObj instanceof Integer) {
                    int codePoint = (int) codePointObj;
                    TruffleString.FromJavaStringNode fromJavaStringNode_ = super.insert((TruffleString.FromJavaStringNode.create()));
                    Objects.requireNonNull(fromJavaStringNode_, () -> "Specialization 'name(int, Object, FromJavaStringNode)' cache 'fromJavaStringNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    {
                        // The store-store fence makes the inserted node's initialization visible
                        // before other threads can see it through the field.
                        VarHandle.storeStoreFence();
                        this.fromJavaStringNode = fromJavaStringNode_;
                        state_0 = state_0 | 0b1 /* add NODE_NAME */;
                        stateBits = state_0;
                    }
                    return name(codePoint, defaultObj, fromJavaStringNode_);
                }
                // Both arguments are reported as values with no child nodes.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, codePointObj, defaultObj);
            }

            /**
             * There is only one specialization, so an initialized node is always MONOMORPHIC and
             * never POLYMORPHIC.
             */
            @Override
            public NodeCost getCost() {
                int curState = stateBits;
                if (curState == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }
        }
    }

    /**
     * Singleton factory for bidirectional, whose node takes a single code-point argument.
     */
    @GeneratedBy(UnicodeDataModuleBuiltins.BidirectionalNode.class)
    public static final class BidirectionalNodeFactory implements NodeFactory<UnicodeDataModuleBuiltins.BidirectionalNode> {

        private BidirectionalNodeFactory() {
        }

        @Override
        public Class<UnicodeDataModuleBuiltins.BidirectionalNode> getNodeClass() {
            return UnicodeDataModuleBuiltins.BidirectionalNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // A single Node entry: the node executes one argument, the code point.
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public UnicodeDataModuleBuiltins.BidirectionalNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<UnicodeDataModuleBuiltins.BidirectionalNode> getInstance() {
            return BIDIRECTIONAL_NODE_FACTORY_INSTANCE;
        }

        private static final BidirectionalNodeFactory BIDIRECTIONAL_NODE_FACTORY_INSTANCE = new BidirectionalNodeFactory();

        @NeverDefault
        public static UnicodeDataModuleBuiltins.BidirectionalNode create() {
            return new BidirectionalNodeGen();
        }

        // --- Specialized node ---

        @GeneratedBy(UnicodeDataModuleBuiltins.BidirectionalNode.class)
        public static final class BidirectionalNodeGen extends UnicodeDataModuleBuiltins.BidirectionalNode {

            /**
             * Bit 0 is set after fromJavaStringNode is stored, so a nonzero value implies the
             * child exists.
             */
            @CompilerDirectives.CompilationFinal private int stateBits;

            @Child private TruffleString.FromJavaStringNode fromJavaStringNode;

            private BidirectionalNodeGen() {
            }

            /**
             * Fast path calls the static bidirectional helper with the cached conversion node;
             * anything else goes to the slow path.
             */
            @Override
            protected Object executeWithoutClinic(VirtualFrame frameValue, Object codePointObj) {
                int state_0 = stateBits;
                {
                    if (state_0 != 0 && codePointObj instanceof Integer) {
                        int codePoint = (int) codePointObj;
                        TruffleString.FromJavaStringNode fromJavaStringNode_ = this.fromJavaStringNode;
                        if (fromJavaStringNode_ != null) {
                            return UnicodeDataModuleBuiltins.BidirectionalNode.bidirectional(codePoint, fromJavaStringNode_);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(codePointObj);
            }

            /**
             * Installs the conversion node for an Integer code point and answers. Any other
             * argument type throws without changing state.
             */
            private TruffleString executeAndSpecialize(Object codePointObj) {
                int state_0 = stateBits;
                if (codePointObj instanceof Integer) {
                    int codePoint = (int) codePointObj;
                    TruffleString.FromJavaStringNode fromJavaStringNode_ = super.insert((TruffleString.FromJavaStringNode.create()));
                    Objects.requireNonNull(fromJavaStringNode_, () -> "Specialization 'bidirectional(int, FromJavaStringNode)' cache 'fromJavaStringNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    {
                        // Fence before publishing so the inserted child is seen fully constructed
                        // by other threads that read the field.
                        VarHandle.storeStoreFence();
                        this.fromJavaStringNode = fromJavaStringNode_;
                        state_0 = state_0 | 0b1 /* add NODE_BIDIRECTIONAL */;
                        stateBits = state_0;
                    }
                    return UnicodeDataModuleBuiltins.BidirectionalNode.bidirectional(codePoint, fromJavaStringNode_);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, codePointObj);
            }

            /**
             * The single specialization means the cost moves only from UNINITIALIZED to
             * MONOMORPHIC.
             */
            @Override
            public NodeCost getCost() {
                int curState = stateBits;
                if (curState == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }
        }
    }

    /**
     * Singleton factory for category, whose node takes one code-point argument.
     */
    @GeneratedBy(UnicodeDataModuleBuiltins.CategoryNode.class)
    public static final class CategoryNodeFactory implements NodeFactory<UnicodeDataModuleBuiltins.CategoryNode> {

        private CategoryNodeFactory() {
        }

        @Override
        public Class<UnicodeDataModuleBuiltins.CategoryNode> getNodeClass() {
            return UnicodeDataModuleBuiltins.CategoryNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public UnicodeDataModuleBuiltins.CategoryNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<UnicodeDataModuleBuiltins.CategoryNode> getInstance() {
            return CATEGORY_NODE_FACTORY_INSTANCE;
        }

        private static final CategoryNodeFactory CATEGORY_NODE_FACTORY_INSTANCE = new CategoryNodeFactory();

        @NeverDefault
        public static UnicodeDataModuleBuiltins.CategoryNode create() {
            return new CategoryNodeGen();
        }

        // --- Specialized node ---

        @GeneratedBy(UnicodeDataModuleBuiltins.CategoryNode.class)
        public static final class CategoryNodeGen extends UnicodeDataModuleBuiltins.CategoryNode {

            /**
             * Bit 0 marks that fromJavaStringNode has been installed.
             */
            @CompilerDirectives.CompilationFinal private int stateBits;

            @Child private TruffleString.FromJavaStringNode fromJavaStringNode;

            private CategoryNodeGen() {
            }

            /**
             * Fast path calls the static category helper once the node is initialized and the
             * argument is an Integer.
             */
            @Override
            protected Object executeWithoutClinic(VirtualFrame frameValue, Object codePointObj) {
                int state_0 = stateBits;
                {
                    if (state_0 != 0 && codePointObj instanceof Integer) {
                        int codePoint = (int) codePointObj;
                        TruffleString.FromJavaStringNode fromJavaStringNode_ = this.fromJavaStringNode;
                        if (fromJavaStringNode_ != null) {
                            return UnicodeDataModuleBuiltins.CategoryNode.category(codePoint, fromJavaStringNode_);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(codePointObj);
            }

            /**
             * Installs and publishes the conversion node on the first Integer call, then answers.
             * Non-Integer arguments throw UnsupportedSpecializationException.
             */
            private TruffleString executeAndSpecialize(Object codePointObj) {
                int state_0 = stateBits;
                if (codePointObj instanceof Integer) {
                    int codePoint = (int) codePointObj;
                    TruffleString.FromJavaStringNode fromJavaStringNode_ = super.insert((TruffleString.FromJavaStringNode.create()));
                    Objects.requireNonNull(fromJavaStringNode_, () -> "Specialization 'category(int, FromJavaStringNode)' cache 'fromJavaStringNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    {
                        // The fence orders the child's construction before the field store, so the
                        // unsynchronized fast-path read sees a complete node.
                        VarHandle.storeStoreFence();
                        this.fromJavaStringNode = fromJavaStringNode_;
                        state_0 = state_0 | 0b1 /* add NODE_CATEGORY */;
                        stateBits = state_0;
                    }
                    return UnicodeDataModuleBuiltins.CategoryNode.category(codePoint, fromJavaStringNode_);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, codePointObj);
            }

            /**
             * UNINITIALIZED until the first successful specialization and MONOMORPHIC afterwards,
             * with no polymorphic state.
             */
            @Override
            public NodeCost getCost() {
                int curState = stateBits;
                if (curState == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }
        }
    }
}
