/*
 * Builds the executable nodes behind the regular-expression builtins. Each node keeps bit-packed
 * state fields and runs a fast path over the cases it has already recorded. When a call matches
 * none of them, the node drops to the interpreter, records a new specialization and re-dispatches.
 * TRegexSearch sits on top: it gets a compiled regex from a shared TRegexCompile child, checks the
 * input with RECheckInputTypeNode, runs the regex through a shared TRegexCallExec child and builds
 * the result with the inlined CreateMatchFromTRegexResultNode. Caches are linked entry lists whose
 * heads are swapped with compare-and-set, so concurrent specializers retry instead of losing
 * entries. Adding a broader specialization clears the narrower one's list and state bit.
 */
package com.oracle.graal.python.builtins.modules;

import com.oracle.graal.python.builtins.objects.buffer.PythonBufferAccessLibrary;
import com.oracle.graal.python.builtins.objects.buffer.PythonBufferAcquireLibrary;
import com.oracle.graal.python.builtins.objects.tuple.PTuple;
import com.oracle.graal.python.lib.PyLongAsIntNode;
import com.oracle.graal.python.lib.PyLongAsIntNodeGen;
import com.oracle.graal.python.lib.PyNumberAsSizeNode;
import com.oracle.graal.python.lib.PyNumberAsSizeNodeGen;
import com.oracle.graal.python.lib.PyNumberIndexNode;
import com.oracle.graal.python.lib.PyNumberIndexNodeGen;
import com.oracle.graal.python.lib.PyObjectLookupAttr;
import com.oracle.graal.python.lib.PyObjectLookupAttrNodeGen;
import com.oracle.graal.python.lib.PyObjectSizeNode;
import com.oracle.graal.python.lib.PyObjectSizeNodeGen;
import com.oracle.graal.python.nodes.attributes.GetAttributeNode;
import com.oracle.graal.python.nodes.attributes.WriteAttributeToObjectNode;
import com.oracle.graal.python.nodes.call.CallNode;
import com.oracle.graal.python.nodes.function.PythonBuiltinBaseNode;
import com.oracle.graal.python.nodes.util.CastToTruffleStringNode;
import com.oracle.graal.python.nodes.util.CastToTruffleStringNodeGen;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.interop.InteropLibrary;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.EncapsulatingNodeReference;
import com.oracle.truffle.api.nodes.ExplodeLoop;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.profiles.InlinedBranchProfile;
import com.oracle.truffle.api.profiles.InlinedConditionProfile;
import com.oracle.truffle.api.utilities.TruffleWeakReference;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * Holds the library factories and the PythonMethod table that all node classes nested below use,
 * plus the list of builtin factories.
 */
@GeneratedBy(SREModuleBuiltins.class)
public final class SREModuleBuiltinsFactory {
    /**
     * Each library factory is resolved once when the class loads. Nodes call createDispatched(n)
     * on it to get a library child that handles up to n receiver types, or getUncached() for the
     * generic form.
     */
    private static final LibraryFactory<InteropLibrary> INTEROP_LIBRARY_ = LibraryFactory.resolve(InteropLibrary.class);
    private static final LibraryFactory<PythonBufferAcquireLibrary> PYTHON_BUFFER_ACQUIRE_LIBRARY_ = LibraryFactory.resolve(PythonBufferAcquireLibrary.class);
    private static final LibraryFactory<PythonBufferAccessLibrary> PYTHON_BUFFER_ACCESS_LIBRARY_ = LibraryFactory.resolve(PythonBufferAccessLibrary.class);
    /**
     * CompilationFinal with dimensions = 1 lets compiled code treat the array elements as
     * constants. Decoding a method code read from a constant state field therefore folds to a
     * constant enum value.
     */
    @CompilerDirectives.CompilationFinal(dimensions = 1)
    private static final SREModuleBuiltins.PythonMethod[] PYTHON_METHOD_VALUES = (SREModuleBuiltins.PythonMethod[]) DSLSupport.lookupEnumConstants(SREModuleBuiltins.PythonMethod.class);

    /**
     * Returns only the four builtin factories. RECheckInputTypeNode and
     * CreateMatchFromTRegexResultNode have no NodeFactory here; TRegexSearch creates them directly
     * through create() and inline().
     */
    public static List<NodeFactory<? extends PythonBuiltinBaseNode>> getFactories() {
        return Arrays.asList(TRegexInitCacheFactory.getInstance(), TRegexCompileFactory.getInstance(),
                TRegexSearchFactory.getInstance(), TRegexCallExecFactory.getInstance());
    }

    // Method states are stored as ordinal + 1, so a decoded value of -1 means "not set".
    private static SREModuleBuiltins.PythonMethod decodePythonMethod(int state) {
        // Example: a method with ordinal 2 is stored as 3, and callers pass 3 - 1 = 2 to get
        // PYTHON_METHOD_VALUES[2]. A zero state gives -1 and null. Null never equals the non-null
        // PythonMethod argument it is compared with, so an unset entry cannot match.
        if (state >= 0) {
            return PYTHON_METHOD_VALUES[state];
        }
        return null;
    }

    /**
     * A stateless singleton factory for a node that takes three execute arguments and no creation
     * parameters.
     */
    @GeneratedBy(SREModuleBuiltins.TRegexInitCache.class)
    static final class TRegexInitCacheFactory implements NodeFactory<SREModuleBuiltins.TRegexInitCache> {
        /**
         * The one shared instance returned by getInstance(). The private constructor prevents any
         * other instance from being made.
         */
        private static final TRegexInitCacheFactory T_REGEX_INIT_CACHE_FACTORY_INSTANCE = new TRegexInitCacheFactory();

        private TRegexInitCacheFactory() {
        }

        @Override
        public Class<SREModuleBuiltins.TRegexInitCache> getNodeClass() {
            return SREModuleBuiltins.TRegexInitCache.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // One Node class per execute argument, so three entries for this three-argument node.
            return Arrays.asList(Node.class, Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // A single empty signature, so the only accepted way to create the node is createNode
            // with zero arguments.
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public SREModuleBuiltins.TRegexInitCache createNode(Object... arguments) {
            // Any argument count other than zero is rejected, in line with the single empty
            // signature.
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<SREModuleBuiltins.TRegexInitCache> getInstance() {
            return T_REGEX_INIT_CACHE_FACTORY_INSTANCE;
        }

        /**
         * Each call returns a fresh node whose state_0_ is 0, so its first execute always goes
         * through executeAndSpecialize.
         */
        @NeverDefault
        public static SREModuleBuiltins.TRegexInitCache create() {
            return new TRegexInitCacheNodeGen();
        }

        /**
         * Has a single specialization, call. It needs a WriteAttributeToObjectNode child and an
         * inlined PyLongAsIntNode whose state and children are stored in this node's own fields.
         */
        @GeneratedBy(SREModuleBuiltins.TRegexInitCache.class)
        static final class TRegexInitCacheNodeGen extends SREModuleBuiltins.TRegexInitCache {

            /**
             * Bit 0 of state_0_ marks the call specialization as active. subUpdater(1, 9) gives
             * bits 1 to 9 to the inlined PyLongAsIntNode, so that node needs no object of its own.
             */
            private static final InlineSupport.StateField STATE_0_TRegexInitCache_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * A single static instance serves every node of this class. It reads and writes the
             * state bits and the two flagsToIntNode fields of whatever inlining target is passed
             * in, which here is always this.
             */
            private static final PyLongAsIntNode INLINED_FLAGS_TO_INT_NODE_ = PyLongAsIntNodeGen.inline(InlineSupport.InlineTarget.create(PyLongAsIntNode.class, STATE_0_TRegexInitCache_UPDATER.subUpdater(1, 9), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "flagsToIntNode__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "flagsToIntNode__field2_", Node.class)));

            /**
             * Changed only during specialization. CompilationFinal lets compiled code treat the
             * value as a constant, which is why any change must first invalidate that code.
             */
            @CompilerDirectives.CompilationFinal
            @InlineSupport.UnsafeAccessedField
            private int state_0_;
            /**
             * Storage slots owned by the inlined PyLongAsIntNode. Only that node touches them,
             * through the field handles built above.
             */
            @Node.Child
            @InlineSupport.UnsafeAccessedField
            private Node flagsToIntNode__field1_;
            @Node.Child
            @InlineSupport.UnsafeAccessedField
            private Node flagsToIntNode__field2_;
            /**
             * Created and adopted on the first call. The fast path checks it for null as well as
             * checking bit 0.
             */
            @Node.Child private WriteAttributeToObjectNode writeCacheNode_;

            /**
             * Only create() constructs the node, so each instance starts with all bits clear.
             */
            private TRegexInitCacheNodeGen() {
            }

            /**
             * If bit 0 is set and the attribute writer exists, call runs directly with this as
             * inlining target, because the inlined node's fields live on this object. Otherwise
             * the node deoptimizes and specializes.
             */
            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value) {
                int state_0 = this.state_0_;
                if ((state_0 & 1) != 0) {
                    WriteAttributeToObjectNode writeCacheNode__ = this.writeCacheNode_;
                    if (writeCacheNode__ != null) {
                        Node inliningTarget__ = this;
                        return call(frameValue, arg0Value, arg1Value, arg2Value, inliningTarget__, INLINED_FLAGS_TO_INT_NODE_, writeCacheNode__);
                    }
                }
                // Leaving compiled code is required here because specialization changes
                // CompilationFinal state that compiled code assumed to be constant.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value, arg2Value);
            }

            /**
             * A second entry point declared by the base class. It dispatches exactly like execute.
             */
            @Override
            protected Object execute1(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value) {
                int state_0 = this.state_0_;
                if ((state_0 & 1) != 0) {
                    WriteAttributeToObjectNode writeCacheNode__ = this.writeCacheNode_;
                    if (writeCacheNode__ != null) {
                        Node inliningTarget__ = this;
                        return call(frameValue, arg0Value, arg1Value, arg2Value, inliningTarget__, INLINED_FLAGS_TO_INT_NODE_, writeCacheNode__);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value, arg2Value);
            }

            /**
             * Runs only in the interpreter. It creates and adopts the writer, publishes it and
             * sets bit 0, then performs the call.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value) {
                int state_0 = this.state_0_;
                Node inliningTarget__ = null;
                inliningTarget__ = this;
                // insert makes the new node a child of this, so it has a parent in the tree before
                // it is used.
                WriteAttributeToObjectNode writeCacheNode__ = insert(WriteAttributeToObjectNode.create());
                // A null result is rejected at once, because a null field would be
                // indistinguishable from the uninitialized state that the fast path tests for.
                Objects.requireNonNull(writeCacheNode__, "Specialization 'call(VirtualFrame, Object, Object, Object, Node, PyLongAsIntNode, WriteAttributeToObjectNode)' cache 'writeCacheNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // The store-store fence orders the writer's construction before the field store. A
                // thread that sees the field as non-null therefore also sees a fully built node.
                VarHandle.storeStoreFence();
                this.writeCacheNode_ = writeCacheNode__;
                // The state bit is set only after the field is published, so a reader that sees
                // bit 0 finds the writer already stored.
                state_0 |= 1;
                this.state_0_ = state_0;
                return call(frameValue, arg0Value, arg1Value, arg2Value, inliningTarget__, INLINED_FLAGS_TO_INT_NODE_, writeCacheNode__);
            }

            /**
             * Reports UNINITIALIZED until bit 0 is set and MONOMORPHIC after that, since there is
             * only one specialization.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = this.state_0_;
                if ((state_0 & 1) == 0) {
                    return NodeCost.UNINITIALIZED;
                }
                return NodeCost.MONOMORPHIC;
            }
        }
    }

    /**
     * A stateless singleton factory for a three-argument node. The node returns the object that
     * getCompiledRegex yields for a pattern, a method and a must-advance flag, either cached or
     * freshly obtained.
     */
    @GeneratedBy(SREModuleBuiltins.TRegexCompile.class)
    static final class TRegexCompileFactory implements NodeFactory<SREModuleBuiltins.TRegexCompile> {
        /**
         * The one shared instance; the constructor is private.
         */
        private static final TRegexCompileFactory T_REGEX_COMPILE_FACTORY_INSTANCE = new TRegexCompileFactory();

        private TRegexCompileFactory() {
        }

        @Override
        public Class<SREModuleBuiltins.TRegexCompile> getNodeClass() {
            return SREModuleBuiltins.TRegexCompile.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Three Node classes, one for each execute argument: the pattern, the PythonMethod and
            // the Boolean flag.
            return Arrays.asList(Node.class, Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public SREModuleBuiltins.TRegexCompile createNode(Object... arguments) {
            // Only the empty argument list is accepted.
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<SREModuleBuiltins.TRegexCompile> getInstance() {
            return T_REGEX_COMPILE_FACTORY_INSTANCE;
        }

        /**
         * Returns a fresh node with all specialization bits and list heads clear.
         */
        @NeverDefault
        public static SREModuleBuiltins.TRegexCompile create() {
            return new TRegexCompileNodeGen();
        }

        /**
         * Three specializations share state_0_. Bit 0 is cached: up to two entries keyed by
         * TRegexCache identity, method and flag, each holding a precomputed regex. Bit 1 is
         * localeNonSensitive: entries keyed by method and flag only. Bit 2 is localeSensitive:
         * entries keyed by method and flag that also keep a locale getter and a CallNode. Argument
         * 1 must be a PythonMethod and argument 2 a Boolean; anything else ends in
         * UnsupportedSpecializationException.
         */
        @GeneratedBy(SREModuleBuiltins.TRegexCompile.class)
        static final class TRegexCompileNodeGen extends SREModuleBuiltins.TRegexCompile {

            /**
             * The locale-sensitive state lives inside each LocaleSensitiveData entry. Its field
             * handle is therefore built with that class's own lookup, which can reach the class's
             * private fields.
             */
            private static final InlineSupport.StateField LOCALE_SENSITIVE__T_REGEX_COMPILE_LOCALE_SENSITIVE_STATE_0_UPDATER = InlineSupport.StateField.create(LocaleSensitiveData.lookup_(), "localeSensitive_state_0_");
            /**
             * Handles for getVolatile and compareAndSet on the three list heads. Concurrent
             * specializers replace a head atomically and never overwrite each other's additions.
             */
            static final InlineSupport.ReferenceField<CachedData> CACHED_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "cached_cache", CachedData.class);
            static final InlineSupport.ReferenceField<LocaleNonSensitiveData> LOCALE_NON_SENSITIVE_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "localeNonSensitive_cache", LocaleNonSensitiveData.class);
            static final InlineSupport.ReferenceField<LocaleSensitiveData> LOCALE_SENSITIVE_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "localeSensitive_cache", LocaleSensitiveData.class);
            /**
             * One static cast node serves every locale-sensitive entry. It uses bits 3 to 10 of
             * the entry's localeSensitive_state_0_ and the entry's three cast fields, with the
             * entry passed as inlining target. Bits 0 to 2 stay free for the method code.
             */
            private static final CastToTruffleStringNode INLINED_LOCALE_SENSITIVE_CAST_TO_TRUFFLE_STRING_NODE_ = CastToTruffleStringNodeGen.inline(InlineSupport.InlineTarget.create(CastToTruffleStringNode.class, LOCALE_SENSITIVE__T_REGEX_COMPILE_LOCALE_SENSITIVE_STATE_0_UPDATER.subUpdater(3, 8), InlineSupport.ReferenceField.create(LocaleSensitiveData.lookup_(), "localeSensitive_castToTruffleStringNode__field1_", Node.class), InlineSupport.ReferenceField.create(LocaleSensitiveData.lookup_(), "localeSensitive_castToTruffleStringNode__field2_", Node.class), InlineSupport.ReferenceField.create(LocaleSensitiveData.lookup_(), "localeSensitive_castToTruffleStringNode__field3_", Node.class)));

            /**
             * Bit 0 is cached, bit 1 localeNonSensitive and bit 2 localeSensitive. Bits 1 and 2
             * can both be set, but adding either one clears bit 0.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;

            /**
             * Head of at most two CachedData entries. It is a CompilationFinal field rather than a
             * child because those entries are plain objects, not nodes.
             */
            @CompilerDirectives.CompilationFinal
            @InlineSupport.UnsafeAccessedField
            private CachedData cached_cache;

            /**
             * Head of the LocaleNonSensitiveData list. Those entries are plain objects too, so the
             * field is CompilationFinal rather than a child.
             */
            @CompilerDirectives.CompilationFinal
            @InlineSupport.UnsafeAccessedField
            private LocaleNonSensitiveData localeNonSensitive_cache;

            /**
             * Head of the LocaleSensitiveData list. It is a child field because those entries are
             * nodes that own a CallNode and the inlined cast's child slots.
             */
            @Node.Child
            @InlineSupport.UnsafeAccessedField
            private LocaleSensitiveData localeSensitive_cache;

            /**
             * Private: instances come only from TRegexCompileFactory.create().
             */
            private TRegexCompileNodeGen() {
            }

            /**
             * Tries the three lists in the order cached, localeNonSensitive, localeSensitive and
             * returns through the first entry whose guards all hold. ExplodeLoop unrolls each list
             * walk in compiled code, which relies on every list being capped by its limit.
             */
            @Override
            @ExplodeLoop
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value) {
                int state_0 = this.state_0_;
                // A zero state skips all probing. Both type tests are needed because every
                // specialization takes the method and the unboxed flag.
                if (state_0 != 0 && arg1Value instanceof SREModuleBuiltins.PythonMethod arg1Value_ && arg2Value instanceof Boolean) {
                    boolean arg2Value_ = (Boolean) arg2Value;
                    if ((state_0 & 1) != 0) {
                        // A cached entry matches only while its weakly held TRegexCache is alive
                        // and is the very object that getTRegexCache returns for this pattern.
                        // After the cache is collected, get() returns null and the entry never
                        // matches again.
                        for (CachedData s0_ = this.cached_cache; s0_ != null; s0_ = s0_.next_) {
                            SREModuleBuiltins.TRegexCache cachedTRegexCache__ = s0_.weakCachedTRegexCacheGen__.get();
                            // The locale test is repeated on every hit, so a cache that reports
                            // locale-sensitive never takes this path. Example: an entry stored
                            // with method code 3 and flag false matches a call with ordinal 2 and
                            // false for that same cache object.
                            if (cachedTRegexCache__ != null && getTRegexCache(arg0Value) == cachedTRegexCache__ && arg1Value_ == SREModuleBuiltinsFactory.decodePythonMethod((s0_.cached_state_0_ >>> 0) - 1) && arg2Value_ == s0_.cachedMustAdvance_ && !cachedTRegexCache__.isLocaleSensitive()) {
                                return cached(arg0Value, arg1Value_, arg2Value_, cachedTRegexCache__, SREModuleBuiltinsFactory.decodePythonMethod((s0_.cached_state_0_ >>> 0) - 1), s0_.cachedMustAdvance_, s0_.compiledRegex_);
                            }
                        }
                    }
                    if ((state_0 & 2) != 0) {
                        // Non-sensitive entries ignore which TRegexCache is involved and match on
                        // method and flag alone. One entry therefore serves every pattern whose
                        // cache is not locale-sensitive.
                        for (LocaleNonSensitiveData s1_ = this.localeNonSensitive_cache; s1_ != null; s1_ = s1_.next_) {
                            if (arg1Value_ == SREModuleBuiltinsFactory.decodePythonMethod((s1_.localeNonSensitive_state_0_ >>> 0) - 1) && arg2Value_ == s1_.cachedMustAdvance_ && !getTRegexCache(arg0Value).isLocaleSensitive()) {
                                return localeNonSensitive(arg0Value, arg1Value_, arg2Value_, SREModuleBuiltinsFactory.decodePythonMethod((s1_.localeNonSensitive_state_0_ >>> 0) - 1), s1_.cachedMustAdvance_);
                            }
                        }
                    }
                    if ((state_0 & 4) != 0) {
                        for (LocaleSensitiveData s2_ = this.localeSensitive_cache; s2_ != null; s2_ = s2_.next_) {
                            // Only bits 0 to 2 carry the method code, so the state is masked with
                            // 7 before decoding; the higher bits belong to the inlined cast node.
                            // The stored ordinal + 1 must therefore fit in three bits, i.e. be at
                            // most 7.
                            if (arg1Value_ == SREModuleBuiltinsFactory.decodePythonMethod(((s2_.localeSensitive_state_0_ & 7) >>> 0) - 1) && arg2Value_ == s2_.cachedMustAdvance_ && getTRegexCache(arg0Value).isLocaleSensitive()) {
                                // The entry itself is the inlining target, so the shared static
                                // cast node works on that entry's own state bits and cast fields.
                                Node inliningTarget__ = s2_;
                                return localeSensitive(arg0Value, arg1Value_, arg2Value_, inliningTarget__, SREModuleBuiltinsFactory.decodePythonMethod(((s2_.localeSensitive_state_0_ & 7) >>> 0) - 1), s2_.cachedMustAdvance_, s2_.getLocale_, s2_.callGetLocale_, INLINED_LOCALE_SENSITIVE_CAST_TO_TRUFFLE_STRING_NODE_);
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value, arg1Value, arg2Value);
            }

            /**
             * A second entry point whose dispatch is identical to execute above.
             */
            @Override
            @ExplodeLoop
            protected Object execute1(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value) {
                int state_0 = this.state_0_;
                if (state_0 != 0 && arg1Value instanceof SREModuleBuiltins.PythonMethod arg1Value_ && arg2Value instanceof Boolean) {
                    boolean arg2Value_ = (Boolean) arg2Value;
                    if ((state_0 & 1) != 0) {
                        for (CachedData s0_ = this.cached_cache; s0_ != null; s0_ = s0_.next_) {
                            SREModuleBuiltins.TRegexCache cachedTRegexCache__ = s0_.weakCachedTRegexCacheGen__.get();
                            if (cachedTRegexCache__ != null && getTRegexCache(arg0Value) == cachedTRegexCache__ && arg1Value_ == SREModuleBuiltinsFactory.decodePythonMethod((s0_.cached_state_0_ >>> 0) - 1) && arg2Value_ == s0_.cachedMustAdvance_ && !cachedTRegexCache__.isLocaleSensitive()) {
                                return cached(arg0Value, arg1Value_, arg2Value_, cachedTRegexCache__, SREModuleBuiltinsFactory.decodePythonMethod((s0_.cached_state_0_ >>> 0) - 1), s0_.cachedMustAdvance_, s0_.compiledRegex_);
                            }
                        }
                    }
                    if ((state_0 & 2) != 0) {
                        for (LocaleNonSensitiveData s1_ = this.localeNonSensitive_cache; s1_ != null; s1_ = s1_.next_) {
                            if (arg1Value_ == SREModuleBuiltinsFactory.decodePythonMethod((s1_.localeNonSensitive_state_0_ >>> 0) - 1) && arg2Value_ == s1_.cachedMustAdvance_ && !getTRegexCache(arg0Value).isLocaleSensitive()) {
                                return localeNonSensitive(arg0Value, arg1Value_, arg2Value_, SREModuleBuiltinsFactory.decodePythonMethod((s1_.localeNonSensitive_state_0_ >>> 0) - 1), s1_.cachedMustAdvance_);
                            }
                        }
                    }
                    if ((state_0 & 4) != 0) {
                        for (LocaleSensitiveData s2_ = this.localeSensitive_cache; s2_ != null; s2_ = s2_.next_) {
                            if (arg1Value_ == SREModuleBuiltinsFactory.decodePythonMethod(((s2_.localeSensitive_state_0_ & 7) >>> 0) - 1) && arg2Value_ == s2_.cachedMustAdvance_ && getTRegexCache(arg0Value).isLocaleSensitive()) {
                                Node inliningTarget__ = s2_;
                                return localeSensitive(arg0Value, arg1Value_, arg2Value_, inliningTarget__, SREModuleBuiltinsFactory.decodePythonMethod(((s2_.localeSensitive_state_0_ & 7) >>> 0) - 1), s2_.cachedMustAdvance_, s2_.getLocale_, s2_.callGetLocale_, INLINED_LOCALE_SENSITIVE_CAST_TO_TRUFFLE_STRING_NODE_);
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value, arg1Value, arg2Value);
            }

            /**
             * Runs in the interpreter after invalidation. It picks a specialization in the order
             * cached, localeNonSensitive, localeSensitive, adds an entry if needed inside a
             * compare-and-set retry loop, then runs the chosen specialization.
             */
            private Object executeAndSpecialize(Object arg0Value, Object arg1Value, Object arg2Value) {
                int state_0 = this.state_0_;
                if (arg1Value instanceof SREModuleBuiltins.PythonMethod arg1Value_ && arg2Value instanceof Boolean) {
                    boolean arg2Value_ = (Boolean) arg2Value;
                    SREModuleBuiltins.TRegexCache cachedTRegexCache__ = null;
                    // cached is considered only while neither broader specialization is active.
                    // Once bit 1 or 2 is set, calls never go back to per-cache entries.
                    if ((state_0 & 6) == 0) {
                        while (true) {
                            int count0_ = 0;
                            // getVolatile reads the current head with the ordering that the
                            // compareAndSet below pairs with.
                            CachedData s0_ = CACHED_CACHE_UPDATER.getVolatile(this);
                            // The head as it was read is kept aside. The compare-and-set succeeds
                            // only if nobody replaced it in the meantime.
                            CachedData s0_original = s0_;
                            for (; s0_ != null; s0_ = s0_.next_) {
                                cachedTRegexCache__ = s0_.weakCachedTRegexCacheGen__.get();
                                if (cachedTRegexCache__ != null && getTRegexCache(arg0Value) == cachedTRegexCache__ && arg1Value_ == SREModuleBuiltinsFactory.decodePythonMethod((s0_.cached_state_0_ >>> 0) - 1) && arg2Value_ == s0_.cachedMustAdvance_ && !cachedTRegexCache__.isLocaleSensitive()) {
                                    break;
                                }
                                // Counts the entries that did not match, so when nothing matched
                                // count0_ equals the list length.
                                count0_++;
                            }
                            if (s0_ == null) {
                                // The weak reference is built from a fresh getTRegexCache call.
                                // Its referent is read back and compared before use.
                                TruffleWeakReference<SREModuleBuiltins.TRegexCache> weakCachedTRegexCacheGen___ = new TruffleWeakReference<>(getTRegexCache(arg0Value));
                                cachedTRegexCache__ = weakCachedTRegexCacheGen___.get();
                                // count0_ < 2 caps the list at two entries. With two non-matching
                                // entries present, a third distinct cache falls through to the
                                // broader specializations.
                                if (cachedTRegexCache__ != null && getTRegexCache(arg0Value) == cachedTRegexCache__ && !cachedTRegexCache__.isLocaleSensitive() && count0_ < 2) {
                                    // The new entry takes the old head as next_, so it is
                                    // prepended. Example: list [A] plus new entry B gives [B, A]
                                    // once the compare-and-set succeeds.
                                    s0_ = new CachedData(s0_original);
                                    s0_.weakCachedTRegexCacheGen__ = weakCachedTRegexCacheGen___;
                                    // Addition binds before shift, so this stores ordinal + 1.
                                    // Ordinal 0 is stored as 1, which keeps 0 free to mean unset.
                                    s0_.cached_state_0_ |= arg1Value_.ordinal() + 1 << 0;
                                    s0_.cachedMustAdvance_ = arg2Value_;
                                    // The regex is obtained once here and reused by every later
                                    // hit on this entry, without calling getCompiledRegex again.
                                    s0_.compiledRegex_ = getCompiledRegex(arg0Value, arg1Value_, arg2Value_);
                                    // The head is swapped only if it is still the one that was
                                    // walked, so the cap check above stays valid for the list
                                    // being extended. On failure the built entry is dropped and
                                    // the walk restarts from the new head.
                                    if (!CACHED_CACHE_UPDATER.compareAndSet(this, s0_original, s0_)) {
                                        continue;
                                    }
                                    // Only the thread that won the compare-and-set updates the
                                    // bits, and it does so after the head is published.
                                    state_0 |= 1;
                                    this.state_0_ = state_0;
                                }
                            }
                            // s0_ is non-null here if an existing entry matched or a new one was
                            // added. Otherwise the cached case does not apply.
                            if (s0_ != null) {
                                return cached(arg0Value, arg1Value_, arg2Value_, cachedTRegexCache__, SREModuleBuiltinsFactory.decodePythonMethod((s0_.cached_state_0_ >>> 0) - 1), s0_.cachedMustAdvance_, s0_.compiledRegex_);
                            }
                            break;
                        }
                    }
                    // Reached when cached did not apply: the cache object is locale-sensitive,
                    // both cached slots are taken, or bit 1 or 2 is already set.
                    LocaleNonSensitiveData s1_;
                    while (true) {
                        int count1_ = 0;
                        s1_ = LOCALE_NON_SENSITIVE_CACHE_UPDATER.getVolatile(this);
                        // Saved for the compare-and-set, as above.
                        LocaleNonSensitiveData s1_original = s1_;
                        // The walk stops at the first entry that matches both method and flag. If
                        // the pattern's cache is locale-sensitive, no entry can match.
                        for (; s1_ != null && (arg1Value_ != SREModuleBuiltinsFactory.decodePythonMethod((s1_.localeNonSensitive_state_0_ >>> 0) - 1) || arg2Value_ != s1_.cachedMustAdvance_ || getTRegexCache(arg0Value).isLocaleSensitive()); s1_ = s1_.next_) {
                            count1_++;
                        }
                        // No entry is added when one matched, when the cache is locale-sensitive,
                        // or when the list already holds SPECIALIZATION_LIMIT entries. In the last
                        // case the locale-sensitive loop below also refuses a non-sensitive cache,
                        // so the call ends in UnsupportedSpecializationException.
                        if (s1_ != null || getTRegexCache(arg0Value).isLocaleSensitive() || count1_ >= SREModuleBuiltins.TRegexCompile.SPECIALIZATION_LIMIT) {
                            break;
                        }
                        // The new entry is prepended in front of the old head. It stores no regex,
                        // only the method code and flag.
                        s1_ = new LocaleNonSensitiveData(s1_original);
                        s1_.localeNonSensitive_state_0_ |= arg1Value_.ordinal() + 1 << 0;
                        s1_.cachedMustAdvance_ = arg2Value_;
                        if (!LOCALE_NON_SENSITIVE_CACHE_UPDATER.compareAndSet(this, s1_original, s1_)) {
                            continue;
                        }
                        // Adding this broader specialization retires cached: its list is dropped
                        // and bit 0 cleared, so the fast path stops probing it.
                        this.cached_cache = null;
                        state_0 &= ~1;
                        state_0 |= 2;
                        this.state_0_ = state_0;
                        break;
                    }
                    if (s1_ != null) {
                        return localeNonSensitive(arg0Value, arg1Value_, arg2Value_, SREModuleBuiltinsFactory.decodePythonMethod((s1_.localeNonSensitive_state_0_ >>> 0) - 1), s1_.cachedMustAdvance_);
                    }
                    // Reached when no non-sensitive entry applies, which is always the case for a
                    // locale-sensitive cache.
                    Node inliningTarget__ = null;
                    while (true) {
                        int count2_ = 0;
                        LocaleSensitiveData s2_ = LOCALE_SENSITIVE_CACHE_UPDATER.getVolatile(this);
                        LocaleSensitiveData s2_original = s2_;
                        for (; s2_ != null; s2_ = s2_.next_) {
                            // The entry it stops on becomes the inlining target, so the shared
                            // cast node works on that entry's fields.
                            if (arg1Value_ == SREModuleBuiltinsFactory.decodePythonMethod(((s2_.localeSensitive_state_0_ & 7) >>> 0) - 1) && arg2Value_ == s2_.cachedMustAdvance_ && getTRegexCache(arg0Value).isLocaleSensitive()) {
                                inliningTarget__ = s2_;
                                break;
                            }
                            count2_++;
                        }
                        // Only locale-sensitive caches get an entry here, again capped at
                        // SPECIALIZATION_LIMIT entries.
                        if (s2_ == null && getTRegexCache(arg0Value).isLocaleSensitive() && count2_ < SREModuleBuiltins.TRegexCompile.SPECIALIZATION_LIMIT) {
                            // The entry is a node, so insert adopts it under this before its own
                            // children are created. Those children are then inserted under the
                            // entry.
                            s2_ = insert(new LocaleSensitiveData(s2_original));
                            inliningTarget__ = s2_;
                            s2_.localeSensitive_state_0_ |= arg1Value_.ordinal() + 1 << 0;
                            s2_.cachedMustAdvance_ = arg2Value_;
                            // The locale getter is looked up once per entry and reused on every
                            // hit. A null result is rejected at once instead of being stored.
                            Object getLocale__ = lookupGetLocaleFunction();
                            Objects.requireNonNull(getLocale__, "Specialization 'localeSensitive(Object, PythonMethod, boolean, Node, PythonMethod, boolean, Object, CallNode, CastToTruffleStringNode)' cache 'getLocale' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            s2_.getLocale_ = getLocale__;
                            // The CallNode is adopted by the entry, not by this, so each entry
                            // owns its own call site.
                            CallNode callGetLocale__ = s2_.insert(CallNode.create());
                            Objects.requireNonNull(callGetLocale__, "Specialization 'localeSensitive(Object, PythonMethod, boolean, Node, PythonMethod, boolean, Object, CallNode, CastToTruffleStringNode)' cache 'callGetLocale' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            s2_.callGetLocale_ = callGetLocale__;
                            // As above, a lost race discards the built entry and repeats the walk
                            // on the fresh head.
                            if (!LOCALE_SENSITIVE_CACHE_UPDATER.compareAndSet(this, s2_original, s2_)) {
                                continue;
                            }
                            // As with localeNonSensitive, any remaining cached entries are
                            // retired.
                            this.cached_cache = null;
                            state_0 &= ~1;
                            state_0 |= 4;
                            this.state_0_ = state_0;
                        }
                        // If no entry was found or added, the loop exits and the call is rejected
                        // below.
                        if (s2_ != null) {
                            return localeSensitive(arg0Value, arg1Value_, arg2Value_, inliningTarget__, SREModuleBuiltinsFactory.decodePythonMethod(((s2_.localeSensitive_state_0_ & 7) >>> 0) - 1), s2_.cachedMustAdvance_, s2_.getLocale_, s2_.callGetLocale_, INLINED_LOCALE_SENSITIVE_CAST_TO_TRUFFLE_STRING_NODE_);
                        }
                        break;
                    }
                }
                // Also thrown when argument 1 is not a PythonMethod or argument 2 is not a
                // Boolean, since those values skip every case.
                throw new UnsupportedSpecializationException(this, new Node[]{null, null, null}, arg0Value, arg1Value, arg2Value);
            }

            /**
             * UNINITIALIZED with no bits set. MONOMORPHIC only when exactly one bit is set and no
             * list holds more than one entry. state & (state - 1) clears the lowest set bit, so it
             * is zero only for a single bit: 2 gives 2 & 1 = 0, while 6 gives 6 & 5 = 4.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = this.state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    if ((state_0 & (state_0 - 1)) == 0) {
                        CachedData s0_ = this.cached_cache;
                        LocaleNonSensitiveData s1_ = this.localeNonSensitive_cache;
                        LocaleSensitiveData s2_ = this.localeSensitive_cache;
                        if ((s0_ == null || s0_.next_ == null) && (s1_ == null || s1_.next_ == null) && (s2_ == null || s2_.next_ == null)) {
                            return NodeCost.MONOMORPHIC;
                        }
                    }
                    return NodeCost.POLYMORPHIC;
                }
            }

            /**
             * Entry of the cached list: the key (method code, flag and weakly held TRegexCache)
             * plus the regex obtained for that key. It is a plain object and owns no children.
             */
            @GeneratedBy(SREModuleBuiltins.TRegexCompile.class)
            @DenyReplace
            private static final class CachedData implements DSLSupport.SpecializationDataNode {

                /**
                 * final, because entries are only ever prepended and never relinked.
                 */
                @CompilerDirectives.CompilationFinal final CachedData next_;
                /**
                 * Holds the method as ordinal + 1, with zero meaning unset.
                 */
                @CompilerDirectives.CompilationFinal private int cached_state_0_;
                /**
                 * Weak, so a cached entry does not keep a TRegexCache alive.
                 */
                @CompilerDirectives.CompilationFinal TruffleWeakReference<SREModuleBuiltins.TRegexCache> weakCachedTRegexCacheGen__;
                @CompilerDirectives.CompilationFinal boolean cachedMustAdvance_;
                /**
                 * Filled once at creation from getCompiledRegex and passed to cached on every hit.
                 */
                @CompilerDirectives.CompilationFinal Object compiledRegex_;

                CachedData(CachedData next_) {
                    this.next_ = next_;
                }

            }

            /**
             * Entry keyed only by method code and flag. It keeps no cache reference and no regex,
             * so each hit passes the pattern argument plus the stored method and flag to
             * localeNonSensitive.
             */
            @GeneratedBy(SREModuleBuiltins.TRegexCompile.class)
            @DenyReplace
            private static final class LocaleNonSensitiveData implements DSLSupport.SpecializationDataNode {

                @CompilerDirectives.CompilationFinal final LocaleNonSensitiveData next_;
                @CompilerDirectives.CompilationFinal private int localeNonSensitive_state_0_;
                @CompilerDirectives.CompilationFinal boolean cachedMustAdvance_;

                LocaleNonSensitiveData(LocaleNonSensitiveData next_) {
                    this.next_ = next_;
                }

            }

            /**
             * Unlike the other two entry types this one is a node, because it owns a CallNode and
             * the inlined cast node's child slots. getCost returns NONE so that entries do not
             * count in cost reports.
             */
            @GeneratedBy(SREModuleBuiltins.TRegexCompile.class)
            @DenyReplace
            private static final class LocaleSensitiveData extends Node implements DSLSupport.SpecializationDataNode {

                /**
                 * A child field, so the list is part of the node tree and each entry is the parent
                 * of the next.
                 */
                @Node.Child LocaleSensitiveData next_;
                /**
                 * Bits 0 to 2 hold the method code and bits 3 to 10 the inlined cast node's state.
                 */
                @CompilerDirectives.CompilationFinal
                @InlineSupport.UnsafeAccessedField
                private int localeSensitive_state_0_;
                @CompilerDirectives.CompilationFinal boolean cachedMustAdvance_;
                /**
                 * The result of lookupGetLocaleFunction, fixed for the life of the entry.
                 */
                @CompilerDirectives.CompilationFinal Object getLocale_;
                @Node.Child CallNode callGetLocale_;
                /**
                 * Slots for the shared inlined cast node, reached only through handles built with
                 * lookup_().
                 */
                @Node.Child
                @InlineSupport.UnsafeAccessedField
                private Node localeSensitive_castToTruffleStringNode__field1_;
                @Node.Child
                @InlineSupport.UnsafeAccessedField
                private Node localeSensitive_castToTruffleStringNode__field2_;
                @Node.Child
                @InlineSupport.UnsafeAccessedField
                private Node localeSensitive_castToTruffleStringNode__field3_;

                LocaleSensitiveData(LocaleSensitiveData next_) {
                    this.next_ = next_;
                }

                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

                /**
                 * Gives the outer class a Lookup that can reach this class's private fields.
                 * MethodHandles.lookup() only grants private access to the class that calls it.
                 */
                private static MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }

            }
        }
    }

    /**
     * Has a single void specialization, check. On first use it caches the tuple from
     * getSupportedBinaryInputTypes and two IsInstanceNode children. Two inlined condition profiles
     * keep their state in bits 1–2 and 3–4 of state_0_.
     */
    @GeneratedBy(SREModuleBuiltins.RECheckInputTypeNode.class)
    static final class RECheckInputTypeNodeGen extends SREModuleBuiltins.RECheckInputTypeNode {

        /**
         * Bit 0 marks check as active. Each of the two profiles below takes a two-bit slice
         * starting at bit 1 and bit 3.
         */
        private static final InlineSupport.StateField STATE_0_RECheckInputTypeNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        private static final InlinedConditionProfile INLINED_UNSUPPORTED_INPUT_TYPE_PROFILE_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, STATE_0_RECheckInputTypeNode_UPDATER.subUpdater(1, 2)));
        private static final InlinedConditionProfile INLINED_UNEXPECTED_INPUT_TYPE_PROFILE_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, STATE_0_RECheckInputTypeNode_UPDATER.subUpdater(3, 2)));

        @CompilerDirectives.CompilationFinal
        @InlineSupport.UnsafeAccessedField
        private int state_0_;

        /**
         * Fetched once and reused. Nothing in this node reads getSupportedBinaryInputTypes again
         * after the first specialization.
         */
        @CompilerDirectives.CompilationFinal private PTuple supportedBinaryInputTypes_;
        @Node.Child private BuiltinFunctions.IsInstanceNode isStringNode_;
        @Node.Child private BuiltinFunctions.IsInstanceNode isBytesNode_;

        private RECheckInputTypeNodeGen() {
        }

        /**
         * check runs only when bit 0 is set and all three cached values are present. Any missing
         * piece sends the call to executeAndSpecialize.
         */
        @Override
        public void execute(VirtualFrame frameValue, Object arg0Value, boolean arg1Value) {
            int state_0 = this.state_0_;
            if ((state_0 & 1) != 0) {
                PTuple supportedBinaryInputTypes__ = this.supportedBinaryInputTypes_;
                if (supportedBinaryInputTypes__ != null) {
                    BuiltinFunctions.IsInstanceNode isStringNode__ = this.isStringNode_;
                    if (isStringNode__ != null) {
                        BuiltinFunctions.IsInstanceNode isBytesNode__ = this.isBytesNode_;
                        if (isBytesNode__ != null) {
                            Node inliningTarget__ = this;
                            check(frameValue, arg0Value, arg1Value, inliningTarget__, supportedBinaryInputTypes__, isStringNode__, isBytesNode__, INLINED_UNSUPPORTED_INPUT_TYPE_PROFILE_, INLINED_UNEXPECTED_INPUT_TYPE_PROFILE_);
                            return;
                        }
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            executeAndSpecialize(frameValue, arg0Value, arg1Value);
        }

        /**
         * Builds each cached value in turn and fences before each field store, so readers never
         * see a half-built node. It then sets bit 0 and runs check. A null from any initializer
         * throws NullPointerException before the bit is set.
         */
        private void executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, boolean arg1Value) {
            int state_0 = this.state_0_;
            Node inliningTarget__ = null;
            inliningTarget__ = this;
            PTuple supportedBinaryInputTypes__ = getSupportedBinaryInputTypes();
            Objects.requireNonNull(supportedBinaryInputTypes__, "Specialization 'check(VirtualFrame, Object, boolean, Node, PTuple, IsInstanceNode, IsInstanceNode, InlinedConditionProfile, InlinedConditionProfile)' cache 'supportedBinaryInputTypes' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.supportedBinaryInputTypes_ = supportedBinaryInputTypes__;
            // Each IsInstanceNode is a separate child created and adopted here. The second one is
            // built independently of the first.
            BuiltinFunctions.IsInstanceNode isStringNode__ = insert(BuiltinFunctionsFactory.IsInstanceNodeFactory.create());
            Objects.requireNonNull(isStringNode__, "Specialization 'check(VirtualFrame, Object, boolean, Node, PTuple, IsInstanceNode, IsInstanceNode, InlinedConditionProfile, InlinedConditionProfile)' cache 'isStringNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.isStringNode_ = isStringNode__;
            BuiltinFunctions.IsInstanceNode isBytesNode__ = insert(BuiltinFunctionsFactory.IsInstanceNodeFactory.create());
            Objects.requireNonNull(isBytesNode__, "Specialization 'check(VirtualFrame, Object, boolean, Node, PTuple, IsInstanceNode, IsInstanceNode, InlinedConditionProfile, InlinedConditionProfile)' cache 'isBytesNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.isBytesNode_ = isBytesNode__;
            state_0 |= 1;
            this.state_0_ = state_0;
            check(frameValue, arg0Value, arg1Value, inliningTarget__, supportedBinaryInputTypes__, isStringNode__, isBytesNode__, INLINED_UNSUPPORTED_INPUT_TYPE_PROFILE_, INLINED_UNEXPECTED_INPUT_TYPE_PROFILE_);
        }

        /**
         * MONOMORPHIC once bit 0 is set, since check is the only specialization.
         */
        @Override
        public NodeCost getCost() {
            int state_0 = this.state_0_;
            if ((state_0 & 1) == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        /**
         * Returns a fresh uninitialized node. TRegexSearch creates one on demand and shares it
         * among its specializations.
         */
        @NeverDefault
        public static SREModuleBuiltins.RECheckInputTypeNode create() {
            return new RECheckInputTypeNodeGen();
        }
    }

    /**
     * Provides only an inlined form. The returned object holds no state itself, only field handles
     * into a host node, so one static instance can serve many hosts.
     */
    @GeneratedBy(SREModuleBuiltins.CreateMatchFromTRegexResultNode.class)
    static final class CreateMatchFromTRegexResultNodeGen {

        /**
         * The RequiredFields list fixes the host's layout: an 8-bit state slice, one Object slot,
         * then twelve Node slots. The Inlined constructor reads them by index 0 to 13 in exactly
         * this order, so the host and this list must agree.
         */
        @NeverDefault
        public static SREModuleBuiltins.CreateMatchFromTRegexResultNode inline(@InlineSupport.RequiredFields({@InlineSupport.RequiredField(bits = 8, value = InlineSupport.StateField.class),
                @InlineSupport.RequiredField(type = Object.class, value = InlineSupport.ReferenceField.class),
                @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class),
                @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class),
                @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class),
                @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class),
                @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class),
                @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class),
                @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class),
                @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class),
                @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class),
                @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class),
                @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class),
                @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class)}) InlineSupport.InlineTarget target) {
            return new Inlined(target);
        }

        /**
         * Every field here is a handle. Values are read from and written to the host node passed
         * as arg0Value on each call.
         */
        @GeneratedBy(SREModuleBuiltins.CreateMatchFromTRegexResultNode.class)
        @DenyReplace
        private static final class Inlined extends SREModuleBuiltins.CreateMatchFromTRegexResultNode {

            private final InlineSupport.StateField state_0_;
            private final InlineSupport.ReferenceField<Object> matchConstructor_;
            private final InlineSupport.ReferenceField<InteropLibrary> libResult_;
            private final InlineSupport.ReferenceField<Node> lookupIndexGroupNode__field1_;
            private final InlineSupport.ReferenceField<Node> lookupIndexGroupNode__field2_;
            private final InlineSupport.ReferenceField<Node> lookupIndexGroupNode__field3_;
            private final InlineSupport.ReferenceField<Node> lookupIndexGroupNode__field4_;
            private final InlineSupport.ReferenceField<Node> lookupIndexGroupNode__field5_;
            private final InlineSupport.ReferenceField<Node> lookupIndexGroupNode__field6_;
            private final InlineSupport.ReferenceField<Node> lookupIndexGroupNode__field7_;
            private final InlineSupport.ReferenceField<Node> lookupIndexGroupNode__field8_;
            private final InlineSupport.ReferenceField<Node> lookupIndexGroupNode__field9_;
            private final InlineSupport.ReferenceField<Node> lookupIndexGroupNode__field10_;
            private final InlineSupport.ReferenceField<CallNode> constructResultNode_;
            private final InlinedConditionProfile matchProfile_;
            private final PyObjectLookupAttr lookupIndexGroupNode_;

            private Inlined(InlineSupport.InlineTarget target) {
                assert target.getTargetClass().isAssignableFrom(SREModuleBuiltins.CreateMatchFromTRegexResultNode.class);
                // Within the 8-bit slice, bit 0 marks createMatch as initialized, bits 1–2 belong
                // to matchProfile and bits 3–7 to the inlined attribute lookup.
                this.state_0_ = target.getState(0, 8);
                // Index 1 is the Object slot for the match constructor, index 2 the interop
                // library, indices 3 to 12 the lookup node's ten slots and index 13 the CallNode.
                this.matchConstructor_ = target.getReference(1, Object.class);
                this.libResult_ = target.getReference(2, InteropLibrary.class);
                this.lookupIndexGroupNode__field1_ = target.getReference(3, Node.class);
                this.lookupIndexGroupNode__field2_ = target.getReference(4, Node.class);
                this.lookupIndexGroupNode__field3_ = target.getReference(5, Node.class);
                this.lookupIndexGroupNode__field4_ = target.getReference(6, Node.class);
                this.lookupIndexGroupNode__field5_ = target.getReference(7, Node.class);
                this.lookupIndexGroupNode__field6_ = target.getReference(8, Node.class);
                this.lookupIndexGroupNode__field7_ = target.getReference(9, Node.class);
                this.lookupIndexGroupNode__field8_ = target.getReference(10, Node.class);
                this.lookupIndexGroupNode__field9_ = target.getReference(11, Node.class);
                this.lookupIndexGroupNode__field10_ = target.getReference(12, Node.class);
                this.constructResultNode_ = target.getReference(13, CallNode.class);
                // Both helpers are themselves inlined into sub-slices of this node's state slice,
                // so the host's 8 bits are shared three ways.
                this.matchProfile_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, state_0_.subUpdater(1, 2)));
                this.lookupIndexGroupNode_ = PyObjectLookupAttrNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectLookupAttr.class, state_0_.subUpdater(3, 5), lookupIndexGroupNode__field1_,
                                lookupIndexGroupNode__field2_, lookupIndexGroupNode__field3_, lookupIndexGroupNode__field4_,
                                lookupIndexGroupNode__field5_, lookupIndexGroupNode__field6_, lookupIndexGroupNode__field7_,
                                lookupIndexGroupNode__field8_, lookupIndexGroupNode__field9_, lookupIndexGroupNode__field10_));
            }

            /**
             * arg0Value is the host node that holds all cached values. The fast path needs bit 0
             * and all three reference slots to be non-null; otherwise it specializes.
             */
            @Override
            public Object execute(VirtualFrame frameValue, Node arg0Value, Object arg1Value, int arg2Value, int arg3Value, Object arg4Value, Object arg5Value) {
                // The state is read from the host through the handle; this object has none of its
                // own.
                int state_0 = this.state_0_.get(arg0Value);
                if ((state_0 & 1) != 0) {
                    Object matchConstructor__ = this.matchConstructor_.get(arg0Value);
                    if (matchConstructor__ != null) {
                        InteropLibrary libResult__ = this.libResult_.get(arg0Value);
                        if (libResult__ != null) {
                            CallNode constructResultNode__ = this.constructResultNode_.get(arg0Value);
                            if (constructResultNode__ != null) {
                                // With assertions on, checks that the host actually carries the
                                // fields the inlined lookup expects before they are used.
                                assert InlineSupport.validate(arg0Value, this.state_0_, this.state_0_, lookupIndexGroupNode__field1_, lookupIndexGroupNode__field2_, lookupIndexGroupNode__field3_, lookupIndexGroupNode__field4_, lookupIndexGroupNode__field5_, lookupIndexGroupNode__field6_, lookupIndexGroupNode__field7_, lookupIndexGroupNode__field8_, lookupIndexGroupNode__field9_, lookupIndexGroupNode__field10_);
                                return SREModuleBuiltins.CreateMatchFromTRegexResultNode.createMatch(frameValue, arg0Value, arg1Value, arg2Value, arg3Value, arg4Value, arg5Value, matchConstructor__, this.matchProfile_, libResult__, this.lookupIndexGroupNode_, constructResultNode__);
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value, arg2Value, arg3Value, arg4Value, arg5Value);
            }

            /**
             * Initializes the match constructor, a dispatched interop library and a CallNode,
             * storing each into the host after a fence. It then sets bit 0 and builds the match.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Node arg0Value, Object arg1Value, int arg2Value, int arg3Value, Object arg4Value, Object arg5Value) {
                int state_0 = this.state_0_.get(arg0Value);
                Object matchConstructor__ = lookupMatchConstructor();
                Objects.requireNonNull(matchConstructor__, "Specialization 'createMatch(VirtualFrame, Node, Object, int, int, Object, Object, Object, InlinedConditionProfile, InteropLibrary, PyObjectLookupAttr, CallNode)' cache 'matchConstructor' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.matchConstructor_.set(arg0Value, matchConstructor__);
                // The library is adopted by the host through arg0Value.insert, because the inlined
                // object has no place in any tree. createDispatched(1) handles one receiver type
                // before going generic.
                InteropLibrary libResult__ = arg0Value.insert(SREModuleBuiltinsFactory.INTEROP_LIBRARY_.createDispatched(1));
                Objects.requireNonNull(libResult__, "Specialization 'createMatch(VirtualFrame, Node, Object, int, int, Object, Object, Object, InlinedConditionProfile, InteropLibrary, PyObjectLookupAttr, CallNode)' cache 'libResult' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.libResult_.set(arg0Value, libResult__);
                CallNode constructResultNode__ = arg0Value.insert(CallNode.create());
                Objects.requireNonNull(constructResultNode__, "Specialization 'createMatch(VirtualFrame, Node, Object, int, int, Object, Object, Object, InlinedConditionProfile, InteropLibrary, PyObjectLookupAttr, CallNode)' cache 'constructResultNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.constructResultNode_.set(arg0Value, constructResultNode__);
                // The bit is set after all three slots are stored, so a later fast path finds them
                // filled.
                state_0 |= 1;
                this.state_0_.set(arg0Value, state_0);
                assert InlineSupport.validate(arg0Value, this.state_0_, this.state_0_, lookupIndexGroupNode__field1_, lookupIndexGroupNode__field2_, lookupIndexGroupNode__field3_, lookupIndexGroupNode__field4_, lookupIndexGroupNode__field5_, lookupIndexGroupNode__field6_, lookupIndexGroupNode__field7_, lookupIndexGroupNode__field8_, lookupIndexGroupNode__field9_, lookupIndexGroupNode__field10_);
                return SREModuleBuiltins.CreateMatchFromTRegexResultNode.createMatch(frameValue, arg0Value, arg1Value, arg2Value, arg3Value, arg4Value, arg5Value, matchConstructor__, this.matchProfile_, libResult__, this.lookupIndexGroupNode_, constructResultNode__);
            }

            /**
             * Returning false keeps the shared inlined object from being adopted into any tree,
             * since it holds no per-host state.
             */
            @Override
            public boolean isAdoptable() {
                return false;
            }
        }

    }

    /**
     * A factory for the search node. Its execute takes six arguments: the pattern, three values
     * passed on unchanged to the specializations, a PythonMethod and a must-advance Boolean.
     */
    @GeneratedBy(SREModuleBuiltins.TRegexSearch.class)
    static final class TRegexSearchFactory implements NodeFactory<SREModuleBuiltins.TRegexSearch> {
        /**
         * The one shared instance; the constructor is private.
         */
        private static final TRegexSearchFactory T_REGEX_SEARCH_FACTORY_INSTANCE = new TRegexSearchFactory();

        private TRegexSearchFactory() {
        }

        @Override
        public Class<SREModuleBuiltins.TRegexSearch> getNodeClass() {
            return SREModuleBuiltins.TRegexSearch.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Six execute arguments, so six Node entries.
            return Arrays.asList(Node.class, Node.class, Node.class, Node.class, Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public SREModuleBuiltins.TRegexSearch createNode(Object... arguments) {
            // Only the empty argument list is accepted.
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<SREModuleBuiltins.TRegexSearch> getInstance() {
            return T_REGEX_SEARCH_FACTORY_INSTANCE;
        }

        /**
         * Returns a fresh node with no specialization bits set and every shared child still null.
         */
        @NeverDefault
        public static SREModuleBuiltins.TRegexSearch create() {
            return new TRegexSearchNodeGen();
        }

        /**
         * Three specializations. doCached (bit 0) pins one pattern object, doCachedRegex (bit 1)
         * pins one compiled regex, and doDynamic (bit 2) keeps one entry per method. Each later
         * one retires the earlier ones. The compile, input-check, interop and call-exec children
         * are shared by all three and created once.
         */
        @GeneratedBy(SREModuleBuiltins.TRegexSearch.class)
        static final class TRegexSearchNodeGen extends SREModuleBuiltins.TRegexSearch {

            /**
             * state_0_ uses bits 0–2 for specializations, 3–4 and 5–6 for the two profiles, 7–12
             * for the index node, 13–17 for the as-size node, 18–21 for part of the length node
             * and 22–29 for createMatch.
             */
            private static final InlineSupport.StateField STATE_0_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            private static final InlineSupport.StateField STATE_1_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_1_");
            /**
             * Head handles for the three entry lists, used with getVolatile and compareAndSet
             * during specialization.
             */
            static final InlineSupport.ReferenceField<CachedData> CACHED_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "cached_cache", CachedData.class);
            static final InlineSupport.ReferenceField<CachedRegexData> CACHED_REGEX_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "cachedRegex_cache", CachedRegexData.class);
            static final InlineSupport.ReferenceField<DynamicData> DYNAMIC_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "dynamic_cache", DynamicData.class);
            /**
             * These inlined helpers are static and shared. Each call passes this as inlining
             * target, so they work on this node's bit ranges and fields.
             */
            private static final InlinedConditionProfile INLINED_FALLBACK_PROFILE = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, STATE_0_UPDATER.subUpdater(3, 2)));
            private static final InlinedConditionProfile INLINED_TRUNCATING_INPUT_PROFILE = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, STATE_0_UPDATER.subUpdater(5, 2)));
            private static final PyNumberIndexNode INLINED_INDEX_NODE = PyNumberIndexNodeGen.inline(InlineSupport.InlineTarget.create(PyNumberIndexNode.class, STATE_0_UPDATER.subUpdater(7, 6), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "indexNode_field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "indexNode_field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "indexNode_field3_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "indexNode_field4_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "indexNode_field5_", Node.class)));
            private static final PyNumberAsSizeNode INLINED_AS_SIZE_NODE = PyNumberAsSizeNodeGen.inline(InlineSupport.InlineTarget.create(PyNumberAsSizeNode.class, STATE_0_UPDATER.subUpdater(13, 5), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "asSizeNode_field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "asSizeNode_field2_", Node.class)));
            /**
             * The length node needs 22 bits, more than remain in state_0_. It is split into 18
             * bits in state_1_ and 4 bits in bits 18–21 of state_0_.
             */
            private static final PyObjectSizeNode INLINED_LENGTH_NODE = PyObjectSizeNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectSizeNode.class, STATE_1_UPDATER.subUpdater(0, 18), STATE_0_UPDATER.subUpdater(18, 4), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lengthNode_field2_", Object.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lengthNode_field3_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lengthNode_field4_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lengthNode_field5_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lengthNode_field6_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lengthNode_field7_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lengthNode_field8_", Node.class)));
            /**
             * createMatch takes the top 8 used bits, 22 to 29, and the thirteen
             * createMatchFromTRegexResultNode fields, in the order its inline() requires.
             */
            private static final SREModuleBuiltins.CreateMatchFromTRegexResultNode INLINED_CREATE_MATCH_FROM_T_REGEX_RESULT_NODE = CreateMatchFromTRegexResultNodeGen.inline(InlineSupport.InlineTarget.create(SREModuleBuiltins.CreateMatchFromTRegexResultNode.class, STATE_0_UPDATER.subUpdater(22, 8), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "createMatchFromTRegexResultNode_field1_", Object.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "createMatchFromTRegexResultNode_field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "createMatchFromTRegexResultNode_field3_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "createMatchFromTRegexResultNode_field4_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "createMatchFromTRegexResultNode_field5_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "createMatchFromTRegexResultNode_field6_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "createMatchFromTRegexResultNode_field7_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "createMatchFromTRegexResultNode_field8_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "createMatchFromTRegexResultNode_field9_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "createMatchFromTRegexResultNode_field10_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "createMatchFromTRegexResultNode_field11_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "createMatchFromTRegexResultNode_field12_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "createMatchFromTRegexResultNode_field13_", Node.class)));

            @CompilerDirectives.CompilationFinal
            @InlineSupport.UnsafeAccessedField
            private int state_0_;
            @CompilerDirectives.CompilationFinal
            @InlineSupport.UnsafeAccessedField
            private int state_1_;

            /**
             * Shared by all three specializations. Whichever one needs it first sets it, and it is
             * never replaced afterwards.
             */
            @Node.Child private SREModuleBuiltins.TRegexCompile tRegexCompileNode;
            @Node.Child private SREModuleBuiltins.RECheckInputTypeNode reCheckInputTypeNode;
            @Node.Child
            @InlineSupport.UnsafeAccessedField
            private Node indexNode_field1_;
            @Node.Child
            @InlineSupport.UnsafeAccessedField
            private Node indexNode_field2_;
            @Node.Child
            @InlineSupport.UnsafeAccessedField
            private Node indexNode_field3_;
            @Node.Child
            @InlineSupport.UnsafeAccessedField
            private Node indexNode_field4_;
            @Node.Child
            @InlineSupport.UnsafeAccessedField
            private Node indexNode_field5_;
            @Node.Child
            @InlineSupport.UnsafeAccessedField
            private Node asSizeNode_field1_;
            @Node.Child
            @InlineSupport.UnsafeAccessedField
            private Node asSizeNode_field2_;
            @CompilerDirectives.CompilationFinal
            @InlineSupport.UnsafeAccessedField
            private Object lengthNode_field2_;
            @Node.Child
            @InlineSupport.UnsafeAccessedField
            private Node lengthNode_field3_;
            @Node.Child
            @InlineSupport.UnsafeAccessedField
            private Node lengthNode_field4_;
            @Node.Child
            @InlineSupport.UnsafeAccessedField
            private Node lengthNode_field5_;
            @Node.Child
            @InlineSupport.UnsafeAccessedField
            private Node lengthNode_field6_;
            @Node.Child
            @InlineSupport.UnsafeAccessedField
            private Node lengthNode_field7_;
            @Node.Child
            @InlineSupport.UnsafeAccessedField
            private Node lengthNode_field8_;
            /**
             * An interop library dispatched for one receiver type, shared across specializations.
             */
            @Node.Child private InteropLibrary libCompiledRegex;
            @Node.Child private SREModuleBuiltins.TRegexCallExec tRegexCallExec;

            /**
             * The Object slot of the inlined createMatch node, which holds the match constructor
             * it looks up once.
             */
            @CompilerDirectives.CompilationFinal
            @InlineSupport.UnsafeAccessedField
            private Object createMatchFromTRegexResultNode_field1_;
            @Node.Child
            @InlineSupport.UnsafeAccessedField
            private Node createMatchFromTRegexResultNode_field2_;
            @Node.Child
            @InlineSupport.UnsafeAccessedField
            private Node createMatchFromTRegexResultNode_field3_;
            @Node.Child
            @InlineSupport.UnsafeAccessedField
            private Node createMatchFromTRegexResultNode_field4_;
            @Node.Child
            @InlineSupport.UnsafeAccessedField
            private Node createMatchFromTRegexResultNode_field5_;
            @Node.Child
            @InlineSupport.UnsafeAccessedField
            private Node createMatchFromTRegexResultNode_field6_;
            @Node.Child
            @InlineSupport.UnsafeAccessedField
            private Node createMatchFromTRegexResultNode_field7_;
            @Node.Child
            @InlineSupport.UnsafeAccessedField
            private Node createMatchFromTRegexResultNode_field8_;
            @Node.Child
            @InlineSupport.UnsafeAccessedField
            private Node createMatchFromTRegexResultNode_field9_;
            @Node.Child
            @InlineSupport.UnsafeAccessedField
            private Node createMatchFromTRegexResultNode_field10_;
            @Node.Child
            @InlineSupport.UnsafeAccessedField
            private Node createMatchFromTRegexResultNode_field11_;
            @Node.Child
            @InlineSupport.UnsafeAccessedField
            private Node createMatchFromTRegexResultNode_field12_;
            @Node.Child
            @InlineSupport.UnsafeAccessedField
            private Node createMatchFromTRegexResultNode_field13_;

            /**
             * Holds at most one entry. It is a child field because entries are nodes that own a
             * GetAttributeNode.
             */
            @Node.Child
            @InlineSupport.UnsafeAccessedField
            private CachedData cached_cache;
            /**
             * Holds at most one entry, with the same reason for being a child field.
             */
            @Node.Child
            @InlineSupport.UnsafeAccessedField
            private CachedRegexData cachedRegex_cache;
            /**
             * The dynamic list, with one entry per distinct PythonMethod seen.
             */
            @Node.Child
            @InlineSupport.UnsafeAccessedField
            private DynamicData dynamic_cache;

            /**
             * Private: instances come only from TRegexSearchFactory.create().
             */
            private TRegexSearchNodeGen() {
            }

            /**
             * Tries doCached, then doCachedRegex, then each dynamic entry, and returns through the
             * first whose guards hold. Every branch also requires the shared children to be
             * non-null.
             */
            @Override
            @ExplodeLoop
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value, Object arg3Value, Object arg4Value, Object arg5Value) {
                int state_0 = this.state_0_;
                // Masking with 7 looks only at specialization bits. Profile or inlined-node bits
                // alone, for example a state of 0x18, count as uninitialized.
                if ((state_0 & 7) != 0 && arg4Value instanceof SREModuleBuiltins.PythonMethod arg4Value_ && arg5Value instanceof Boolean) {
                    boolean arg5Value_ = (Boolean) arg5Value;
                    if ((state_0 & 1) != 0) {
                        CachedData s0_ = this.cached_cache;
                        if (s0_ != null) {
                            SREModuleBuiltins.TRegexCompile tRegexCompileNode_ = this.tRegexCompileNode;
                            if (tRegexCompileNode_ != null) {
                                SREModuleBuiltins.RECheckInputTypeNode reCheckInputTypeNode_ = this.reCheckInputTypeNode;
                                if (reCheckInputTypeNode_ != null) {
                                    InteropLibrary libCompiledRegex_ = this.libCompiledRegex;
                                    if (libCompiledRegex_ != null) {
                                        SREModuleBuiltins.TRegexCallExec tRegexCallExec_ = this.tRegexCallExec;
                                        if (tRegexCallExec_ != null) {
                                            // The pattern is held weakly, so a specialized node
                                            // does not keep a pattern alive. Once the pattern is
                                            // collected, get() returns null and the entry stops
                                            // matching.
                                            Object cachedPattern__ = s0_.weakCachedPatternGen__.get();
                                            // With assertions on, checks that isSingleContext()
                                            // gives the same answer each time. The fast path does
                                            // not call it again, but specialization required it to
                                            // be true.
                                            assert DSLSupport.assertIdempotence(isSingleContext());
                                            if (cachedPattern__ != null && arg0Value == cachedPattern__ && arg4Value_ == SREModuleBuiltinsFactory.decodePythonMethod((s0_.cached_state_0_ >>> 0) - 1) && arg5Value_ == s0_.cachedMustAdvance_) {
                                                // The TRegexCache comes from the entry's weak
                                                // reference, not from getTRegexCache. If it has been
                                                // collected or reports locale sensitivity, the entry
                                                // is skipped.
                                                SREModuleBuiltins.TRegexCache tRegexCache__ = s0_.weakTRegexCacheGen__.get();
                                                if (tRegexCache__ != null && !tRegexCache__.isLocaleSensitive()) {
                                                    Node inliningTarget__ = this;
                                                    return doCached(frameValue, arg0Value, arg1Value, arg2Value, arg3Value, arg4Value_, arg5Value_, inliningTarget__, cachedPattern__, SREModuleBuiltinsFactory.decodePythonMethod((s0_.cached_state_0_ >>> 0) - 1), s0_.cachedMustAdvance_, tRegexCompileNode_, tRegexCache__, s0_.compiledRegex_, INLINED_FALLBACK_PROFILE, INLINED_TRUNCATING_INPUT_PROFILE, reCheckInputTypeNode_, INLINED_INDEX_NODE, INLINED_AS_SIZE_NODE, INLINED_LENGTH_NODE, libCompiledRegex_, s0_.getFallbackMethodNode_, tRegexCallExec_, INLINED_CREATE_MATCH_FROM_T_REGEX_RESULT_NODE);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    if ((state_0 & 2) != 0) {
                        CachedRegexData s1_ = this.cachedRegex_cache;
                        if (s1_ != null) {
                            SREModuleBuiltins.TRegexCompile tRegexCompileNode_1 = this.tRegexCompileNode;
                            if (tRegexCompileNode_1 != null) {
                                SREModuleBuiltins.RECheckInputTypeNode reCheckInputTypeNode_1 = this.reCheckInputTypeNode;
                                if (reCheckInputTypeNode_1 != null) {
                                    InteropLibrary libCompiledRegex_1 = this.libCompiledRegex;
                                    if (libCompiledRegex_1 != null) {
                                        SREModuleBuiltins.TRegexCallExec tRegexCallExec_1 = this.tRegexCallExec;
                                        // doCachedRegex runs the compile node on every call and
                                        // compares the returned object by identity with the stored
                                        // regex. Different patterns that yield the same regex
                                        // object all share this one entry.
                                        if (tRegexCallExec_1 != null && tRegexCompileNode_1.execute(frameValue, arg0Value, arg4Value_, arg5Value_) == s1_.compiledRegex_ && arg4Value_ == SREModuleBuiltinsFactory.decodePythonMethod((s1_.cachedRegex_state_0_ >>> 0) - 1) && arg5Value_ == s1_.cachedMustAdvance_) {
                                            SREModuleBuiltins.TRegexCache tRegexCache__1 = s1_.weakTRegexCacheGen__.get();
                                            if (tRegexCache__1 != null && !tRegexCache__1.isLocaleSensitive()) {
                                                Node inliningTarget__1 = this;
                                                return doCachedRegex(frameValue, arg0Value, arg1Value, arg2Value, arg3Value, arg4Value_, arg5Value_, inliningTarget__1, SREModuleBuiltinsFactory.decodePythonMethod((s1_.cachedRegex_state_0_ >>> 0) - 1), s1_.cachedMustAdvance_, tRegexCompileNode_1, tRegexCache__1, s1_.compiledRegex_, INLINED_FALLBACK_PROFILE, INLINED_TRUNCATING_INPUT_PROFILE, reCheckInputTypeNode_1, INLINED_INDEX_NODE, INLINED_AS_SIZE_NODE, INLINED_LENGTH_NODE, libCompiledRegex_1, s1_.getFallbackMethodNode_, tRegexCallExec_1, INLINED_CREATE_MATCH_FROM_T_REGEX_RESULT_NODE);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    if ((state_0 & 4) != 0) {
                        // Dynamic entries match on the method alone; the must-advance flag is
                        // passed through, not cached.
                        for (DynamicData s2_ = this.dynamic_cache; s2_ != null; s2_ = s2_.next_) {
                            SREModuleBuiltins.TRegexCompile tRegexCompileNode_2 = this.tRegexCompileNode;
                            if (tRegexCompileNode_2 != null) {
                                SREModuleBuiltins.RECheckInputTypeNode reCheckInputTypeNode_2 = this.reCheckInputTypeNode;
                                if (reCheckInputTypeNode_2 != null) {
                                    InteropLibrary libCompiledRegex_2 = this.libCompiledRegex;
                                    if (libCompiledRegex_2 != null) {
                                        SREModuleBuiltins.TRegexCallExec tRegexCallExec_2 = this.tRegexCallExec;
                                        // The method code comes from the entry's own state, so
                                        // each entry carries its own fallback attribute reader for
                                        // that method.
                                        if (tRegexCallExec_2 != null && arg4Value_ == SREModuleBuiltinsFactory.decodePythonMethod((s2_.dynamic_state_0_ >>> 0) - 1)) {
                                            Node inliningTarget__2 = this;
                                            return doDynamic(frameValue, arg0Value, arg1Value, arg2Value, arg3Value, arg4Value_, arg5Value_, inliningTarget__2, SREModuleBuiltinsFactory.decodePythonMethod((s2_.dynamic_state_0_ >>> 0) - 1), tRegexCompileNode_2, INLINED_INDEX_NODE, INLINED_AS_SIZE_NODE, reCheckInputTypeNode_2, INLINED_LENGTH_NODE, INLINED_FALLBACK_PROFILE, INLINED_TRUNCATING_INPUT_PROFILE, libCompiledRegex_2, s2_.getFallbackMethodNode_, tRegexCallExec_2, INLINED_CREATE_MATCH_FROM_T_REGEX_RESULT_NODE);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value, arg2Value, arg3Value, arg4Value, arg5Value);
            }

            /**
             * Tries doCached, doCachedRegex and doDynamic in that order, skipping each once a
             * broader one is active. The finally block reports a polymorphic transition whether
             * the call returns or throws.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value, Object arg3Value, Object arg4Value, Object arg5Value) {
                int state_0 = this.state_0_;
                // Keeps only the specialization bits from before this call, so the finally block
                // can tell whether doDynamic became active during it.
                int oldState_0 = state_0 & 7;
                try {
                    if (arg4Value instanceof SREModuleBuiltins.PythonMethod arg4Value_ && arg5Value instanceof Boolean) {
                        boolean arg5Value_ = (Boolean) arg5Value;
                        SREModuleBuiltins.TRegexCache tRegexCache__ = null;
                        Object cachedPattern__ = null;
                        Node inliningTarget__ = null;
                        // doCached is skipped once bit 1 or 2 is set.
                        if ((state_0 & 6) == 0) {
                            while (true) {
                                int count0_ = 0;
                                CachedData s0_ = CACHED_CACHE_UPDATER.getVolatile(this);
                                CachedData s0_original = s0_;
                                // The single existing entry counts as a miss (count0_ = 1) if any
                                // shared child is missing or any guard fails. In that case no
                                // second entry is made.
                                if (s0_ != null) {
                                    SREModuleBuiltins.TRegexCompile tRegexCompileNode_ = this.tRegexCompileNode;
                                    if (tRegexCompileNode_ != null) {
                                        SREModuleBuiltins.RECheckInputTypeNode reCheckInputTypeNode_ = this.reCheckInputTypeNode;
                                        if (reCheckInputTypeNode_ != null) {
                                            InteropLibrary libCompiledRegex_ = this.libCompiledRegex;
                                            if (libCompiledRegex_ != null) {
                                                SREModuleBuiltins.TRegexCallExec tRegexCallExec_ = this.tRegexCallExec;
                                                if (tRegexCallExec_ != null) {
                                                    cachedPattern__ = s0_.weakCachedPatternGen__.get();
                                                    assert DSLSupport.assertIdempotence(isSingleContext());
                                                    if (cachedPattern__ != null && arg0Value == cachedPattern__ && arg4Value_ == SREModuleBuiltinsFactory.decodePythonMethod((s0_.cached_state_0_ >>> 0) - 1) && arg5Value_ == s0_.cachedMustAdvance_ && (tRegexCache__ = s0_.weakTRegexCacheGen__.get()) != null && !tRegexCache__.isLocaleSensitive()) {
                                                        inliningTarget__ = this;
                                                    } else {
                                                        count0_++;
                                                        s0_ = null;
                                                    }
                                                } else {
                                                    count0_++;
                                                    s0_ = null;
                                                }
                                            } else {
                                                count0_++;
                                                s0_ = null;
                                            }
                                        } else {
                                            count0_++;
                                            s0_ = null;
                                        }
                                    } else {
                                        count0_++;
                                        s0_ = null;
                                    }
                                }
                                // count0_ < 1 allows a new entry only when the list is empty.
                                // isSingleContext() is required because the entry pins one pattern
                                // object by identity.
                                if (s0_ == null && count0_ < 1 && isSingleContext()) {
                                    TruffleWeakReference<Object> weakCachedPatternGen___ = new TruffleWeakReference<>(arg0Value);
                                    cachedPattern__ = weakCachedPatternGen___.get();
                                    // Reading the weak reference back right after creating it
                                    // gives the referent that the identity check is applied to.
                                    if (cachedPattern__ != null && arg0Value == cachedPattern__) {
                                        TruffleWeakReference<SREModuleBuiltins.TRegexCache> weakTRegexCacheGen___ = new TruffleWeakReference<>(getTRegexCache(arg0Value));
                                        tRegexCache__ = weakTRegexCacheGen___.get();
                                        if (tRegexCache__ != null && !tRegexCache__.isLocaleSensitive()) {
                                            // Unlike TRegexCompile's lists, this entry has no
                                            // next_, because doCached holds a single pattern.
                                            s0_ = insert(new CachedData());
                                            s0_.weakTRegexCacheGen__ = weakTRegexCacheGen___;
                                            s0_.weakCachedPatternGen__ = weakCachedPatternGen___;
                                            inliningTarget__ = this;
                                            s0_.cached_state_0_ |= arg4Value_.ordinal() + 1 << 0;
                                            s0_.cachedMustAdvance_ = arg5Value_;
                                            // Each shared child is taken from this node if
                                            // present. Otherwise it is created under the new entry
                                            // and stored on this node only if still unset, so all
                                            // specializations end up using one instance.
                                            SREModuleBuiltins.TRegexCompile tRegexCompileNode__shared = this.tRegexCompileNode;
                                            SREModuleBuiltins.TRegexCompile tRegexCompileNode_;
                                            if (tRegexCompileNode__shared != null) {
                                                tRegexCompileNode_ = tRegexCompileNode__shared;
                                            } else {
                                                tRegexCompileNode_ = s0_.insert(TRegexCompileFactory.create());
                                                if (tRegexCompileNode_ == null) {
                                                    throw new IllegalStateException("Specialization 'doCached(VirtualFrame, Object, Object, Object, Object, PythonMethod, boolean, Node, Object, PythonMethod, boolean, TRegexCompile, TRegexCache, Object, InlinedConditionProfile, InlinedConditionProfile, RECheckInputTypeNode, PyNumberIndexNode, PyNumberAsSizeNode, PyObjectSizeNode, InteropLibrary, GetAttributeNode, TRegexCallExec, CreateMatchFromTRegexResultNode)' contains a shared cache with name 'tRegexCompileNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                                }
                                            }
                                            if (this.tRegexCompileNode == null) {
                                                this.tRegexCompileNode = tRegexCompileNode_;
                                            }
                                            // The regex is compiled once at specialization and
                                            // stored. Later doCached hits reuse it without calling
                                            // the compile node.
                                            s0_.compiledRegex_ = tRegexCompileNode_.execute(frameValue, arg0Value, arg4Value_, arg5Value_);
                                            SREModuleBuiltins.RECheckInputTypeNode reCheckInputTypeNode__shared = this.reCheckInputTypeNode;
                                            SREModuleBuiltins.RECheckInputTypeNode reCheckInputTypeNode_;
                                            if (reCheckInputTypeNode__shared != null) {
                                                reCheckInputTypeNode_ = reCheckInputTypeNode__shared;
                                            } else {
                                                reCheckInputTypeNode_ = s0_.insert(RECheckInputTypeNodeGen.create());
                                                if (reCheckInputTypeNode_ == null) {
                                                    throw new IllegalStateException("Specialization 'doCached(VirtualFrame, Object, Object, Object, Object, PythonMethod, boolean, Node, Object, PythonMethod, boolean, TRegexCompile, TRegexCache, Object, InlinedConditionProfile, InlinedConditionProfile, RECheckInputTypeNode, PyNumberIndexNode, PyNumberAsSizeNode, PyObjectSizeNode, InteropLibrary, GetAttributeNode, TRegexCallExec, CreateMatchFromTRegexResultNode)' contains a shared cache with name 'reCheckInputTypeNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                                }
                                            }
                                            if (this.reCheckInputTypeNode == null) {
                                                this.reCheckInputTypeNode = reCheckInputTypeNode_;
                                            }
                                            InteropLibrary libCompiledRegex__shared = this.libCompiledRegex;
                                            InteropLibrary libCompiledRegex_;
                                            if (libCompiledRegex__shared != null) {
                                                libCompiledRegex_ = libCompiledRegex__shared;
                                            } else {
                                                libCompiledRegex_ = s0_.insert(SREModuleBuiltinsFactory.INTEROP_LIBRARY_.createDispatched(1));
                                                if (libCompiledRegex_ == null) {
                                                    throw new IllegalStateException("Specialization 'doCached(VirtualFrame, Object, Object, Object, Object, PythonMethod, boolean, Node, Object, PythonMethod, boolean, TRegexCompile, TRegexCache, Object, InlinedConditionProfile, InlinedConditionProfile, RECheckInputTypeNode, PyNumberIndexNode, PyNumberAsSizeNode, PyObjectSizeNode, InteropLibrary, GetAttributeNode, TRegexCallExec, CreateMatchFromTRegexResultNode)' contains a shared cache with name 'libCompiledRegex' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                                }
                                            }
                                            if (this.libCompiledRegex == null) {
                                                this.libCompiledRegex = libCompiledRegex_;
                                            }
                                            // The attribute name comes from the method, so each
                                            // entry gets its own GetAttributeNode for its method.
                                            GetAttributeNode getFallbackMethodNode__ = s0_.insert(GetAttributeNode.create(arg4Value_.getMethodName()));
                                            Objects.requireNonNull(getFallbackMethodNode__, "Specialization 'doCached(VirtualFrame, Object, Object, Object, Object, PythonMethod, boolean, Node, Object, PythonMethod, boolean, TRegexCompile, TRegexCache, Object, InlinedConditionProfile, InlinedConditionProfile, RECheckInputTypeNode, PyNumberIndexNode, PyNumberAsSizeNode, PyObjectSizeNode, InteropLibrary, GetAttributeNode, TRegexCallExec, CreateMatchFromTRegexResultNode)' cache 'getFallbackMethodNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                            s0_.getFallbackMethodNode_ = getFallbackMethodNode__;
                                            SREModuleBuiltins.TRegexCallExec tRegexCallExec__shared = this.tRegexCallExec;
                                            SREModuleBuiltins.TRegexCallExec tRegexCallExec_;
                                            if (tRegexCallExec__shared != null) {
                                                tRegexCallExec_ = tRegexCallExec__shared;
                                            } else {
                                                tRegexCallExec_ = s0_.insert(TRegexCallExecFactory.create());
                                                if (tRegexCallExec_ == null) {
                                                    throw new IllegalStateException("Specialization 'doCached(VirtualFrame, Object, Object, Object, Object, PythonMethod, boolean, Node, Object, PythonMethod, boolean, TRegexCompile, TRegexCache, Object, InlinedConditionProfile, InlinedConditionProfile, RECheckInputTypeNode, PyNumberIndexNode, PyNumberAsSizeNode, PyObjectSizeNode, InteropLibrary, GetAttributeNode, TRegexCallExec, CreateMatchFromTRegexResultNode)' contains a shared cache with name 'tRegexCallExec' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                                }
                                            }
                                            if (this.tRegexCallExec == null) {
                                                this.tRegexCallExec = tRegexCallExec_;
                                            }
                                            // A lost race discards the entry and rereads the head.
                                            // Shared children already stored on this node stay in
                                            // place and are reused on the retry.
                                            if (!CACHED_CACHE_UPDATER.compareAndSet(this, s0_original, s0_)) {
                                                continue;
                                            }
                                            state_0 |= 1;
                                            this.state_0_ = state_0;
                                        }
                                    }
                                }
                                // Passes the shared children from this node's fields rather than
                                // from locals, since another specialization may already have set
                                // them.
                                if (s0_ != null) {
                                    return doCached(frameValue, arg0Value, arg1Value, arg2Value, arg3Value, arg4Value_, arg5Value_, inliningTarget__, cachedPattern__, SREModuleBuiltinsFactory.decodePythonMethod((s0_.cached_state_0_ >>> 0) - 1), s0_.cachedMustAdvance_, this.tRegexCompileNode, tRegexCache__, s0_.compiledRegex_, INLINED_FALLBACK_PROFILE, INLINED_TRUNCATING_INPUT_PROFILE, this.reCheckInputTypeNode, INLINED_INDEX_NODE, INLINED_AS_SIZE_NODE, INLINED_LENGTH_NODE, this.libCompiledRegex, s0_.getFallbackMethodNode_, this.tRegexCallExec, INLINED_CREATE_MATCH_FROM_T_REGEX_RESULT_NODE);
                                }
                                break;
                            }
                        }
                        // doCachedRegex is tried only while doDynamic is not active.
                        SREModuleBuiltins.TRegexCache tRegexCache__1 = null;
                        Node inliningTarget__1 = null;
                        if ((state_0 & 4) == 0) {
                            while (true) {
                                int count1_ = 0;
                                CachedRegexData s1_ = CACHED_REGEX_CACHE_UPDATER.getVolatile(this);
                                CachedRegexData s1_original = s1_;
                                if (s1_ != null) {
                                    SREModuleBuiltins.TRegexCompile tRegexCompileNode_1 = this.tRegexCompileNode;
                                    if (tRegexCompileNode_1 != null) {
                                        SREModuleBuiltins.RECheckInputTypeNode reCheckInputTypeNode_1 = this.reCheckInputTypeNode;
                                        if (reCheckInputTypeNode_1 != null) {
                                            InteropLibrary libCompiledRegex_1 = this.libCompiledRegex;
                                            SREModuleBuiltins.TRegexCallExec tRegexCallExec_1;
                                            // Short-circuit order makes the compile call run only
                                            // after the library and call-exec children are known
                                            // to exist.
                                            if (libCompiledRegex_1 != null && (tRegexCallExec_1 = this.tRegexCallExec) != null && tRegexCompileNode_1.execute(frameValue, arg0Value, arg4Value_, arg5Value_) == s1_.compiledRegex_ && arg4Value_ == SREModuleBuiltinsFactory.decodePythonMethod((s1_.cachedRegex_state_0_ >>> 0) - 1) && arg5Value_ == s1_.cachedMustAdvance_ && (tRegexCache__1 = s1_.weakTRegexCacheGen__.get()) != null && !tRegexCache__1.isLocaleSensitive()) {
                                                inliningTarget__1 = this;
                                            } else {
                                                count1_++;
                                                s1_ = null;
                                            }
                                        } else {
                                            count1_++;
                                            s1_ = null;
                                        }
                                    } else {
                                        count1_++;
                                        s1_ = null;
                                    }
                                }
                                // Again a single entry: a second distinct compiled regex falls
                                // through to doDynamic.
                                if (s1_ == null && count1_ < 1) {
                                    SREModuleBuiltins.TRegexCompile tRegexCompileNode_1_shared = this.tRegexCompileNode;
                                    SREModuleBuiltins.TRegexCompile tRegexCompileNode_1;
                                    if (tRegexCompileNode_1_shared != null) {
                                        tRegexCompileNode_1 = tRegexCompileNode_1_shared;
                                    } else {
                                        tRegexCompileNode_1 = insert(TRegexCompileFactory.create());
                                        if (tRegexCompileNode_1 == null) {
                                            throw new IllegalStateException("Specialization 'doCachedRegex(VirtualFrame, Object, Object, Object, Object, PythonMethod, boolean, Node, PythonMethod, boolean, TRegexCompile, TRegexCache, Object, InlinedConditionProfile, InlinedConditionProfile, RECheckInputTypeNode, PyNumberIndexNode, PyNumberAsSizeNode, PyObjectSizeNode, InteropLibrary, GetAttributeNode, TRegexCallExec, CreateMatchFromTRegexResultNode)' contains a shared cache with name 'tRegexCompileNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                        }
                                    }
                                    // The compile node runs twice and the results are compared by
                                    // identity. The entry is made only if the same inputs give the
                                    // same object, which the fast-path identity guard depends on.
                                    Object compiledRegex__ = tRegexCompileNode_1.execute(frameValue, arg0Value, arg4Value_, arg5Value_);
                                    if (tRegexCompileNode_1.execute(frameValue, arg0Value, arg4Value_, arg5Value_) == compiledRegex__) {
                                        TruffleWeakReference<SREModuleBuiltins.TRegexCache> weakTRegexCacheGen___1 = new TruffleWeakReference<>(getTRegexCache(arg0Value));
                                        tRegexCache__1 = weakTRegexCacheGen___1.get();
                                        if (tRegexCache__1 != null && !tRegexCache__1.isLocaleSensitive()) {
                                            s1_ = insert(new CachedRegexData());
                                            s1_.weakTRegexCacheGen__ = weakTRegexCacheGen___1;
                                            inliningTarget__1 = this;
                                            // Stores ordinal + 1, as in the other entries.
                                            s1_.cachedRegex_state_0_ |= arg4Value_.ordinal() + 1 << 0;
                                            s1_.cachedMustAdvance_ = arg5Value_;
                                            if (this.tRegexCompileNode == null) {
                                                this.tRegexCompileNode = tRegexCompileNode_1;
                                            }
                                            // Reuses the first of the two compile results as the
                                            // key for later identity checks.
                                            s1_.compiledRegex_ = compiledRegex__;
                                            SREModuleBuiltins.RECheckInputTypeNode reCheckInputTypeNode_1_shared = this.reCheckInputTypeNode;
                                            SREModuleBuiltins.RECheckInputTypeNode reCheckInputTypeNode_1;
                                            if (reCheckInputTypeNode_1_shared != null) {
                                                reCheckInputTypeNode_1 = reCheckInputTypeNode_1_shared;
                                            } else {
                                                reCheckInputTypeNode_1 = s1_.insert(RECheckInputTypeNodeGen.create());
                                                if (reCheckInputTypeNode_1 == null) {
                                                    throw new IllegalStateException("Specialization 'doCachedRegex(VirtualFrame, Object, Object, Object, Object, PythonMethod, boolean, Node, PythonMethod, boolean, TRegexCompile, TRegexCache, Object, InlinedConditionProfile, InlinedConditionProfile, RECheckInputTypeNode, PyNumberIndexNode, PyNumberAsSizeNode, PyObjectSizeNode, InteropLibrary, GetAttributeNode, TRegexCallExec, CreateMatchFromTRegexResultNode)' contains a shared cache with name 'reCheckInputTypeNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                                }
                                            }
                                            if (this.reCheckInputTypeNode == null) {
                                                this.reCheckInputTypeNode = reCheckInputTypeNode_1;
                                            }
                                            InteropLibrary libCompiledRegex_1_shared = this.libCompiledRegex;
                                            InteropLibrary libCompiledRegex_1;
                                            if (libCompiledRegex_1_shared != null) {
                                                libCompiledRegex_1 = libCompiledRegex_1_shared;
                                            } else {
                                                libCompiledRegex_1 = s1_.insert(SREModuleBuiltinsFactory.INTEROP_LIBRARY_.createDispatched(1));
                                                if (libCompiledRegex_1 == null) {
                                                    throw new IllegalStateException("Specialization 'doCachedRegex(VirtualFrame, Object, Object, Object, Object, PythonMethod, boolean, Node, PythonMethod, boolean, TRegexCompile, TRegexCache, Object, InlinedConditionProfile, InlinedConditionProfile, RECheckInputTypeNode, PyNumberIndexNode, PyNumberAsSizeNode, PyObjectSizeNode, InteropLibrary, GetAttributeNode, TRegexCallExec, CreateMatchFromTRegexResultNode)' contains a shared cache with name 'libCompiledRegex' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                                }
                                            }
                                            if (this.libCompiledRegex == null) {
                                                this.libCompiledRegex = libCompiledRegex_1;
                                            }
                                            GetAttributeNode getFallbackMethodNode__1 = s1_.insert(GetAttributeNode.create(arg4Value_.getMethodName()));
                                            Objects.requireNonNull(getFallbackMethodNode__1, "Specialization 'doCachedRegex(VirtualFrame, Object, Object, Object, Object, PythonMethod, boolean, Node, PythonMethod, boolean, TRegexCompile, TRegexCache, Object, InlinedConditionProfile, InlinedConditionProfile, RECheckInputTypeNode, PyNumberIndexNode, PyNumberAsSizeNode, PyObjectSizeNode, InteropLibrary, GetAttributeNode, TRegexCallExec, CreateMatchFromTRegexResultNode)' cache 'getFallbackMethodNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                            s1_.getFallbackMethodNode_ = getFallbackMethodNode__1;
                                            SREModuleBuiltins.TRegexCallExec tRegexCallExec_1_shared = this.tRegexCallExec;
                                            SREModuleBuiltins.TRegexCallExec tRegexCallExec_1;
                                            if (tRegexCallExec_1_shared != null) {
                                                tRegexCallExec_1 = tRegexCallExec_1_shared;
                                            } else {
                                                tRegexCallExec_1 = s1_.insert(TRegexCallExecFactory.create());
                                                if (tRegexCallExec_1 == null) {
                                                    throw new IllegalStateException("Specialization 'doCachedRegex(VirtualFrame, Object, Object, Object, Object, PythonMethod, boolean, Node, PythonMethod, boolean, TRegexCompile, TRegexCache, Object, InlinedConditionProfile, InlinedConditionProfile, RECheckInputTypeNode, PyNumberIndexNode, PyNumberAsSizeNode, PyObjectSizeNode, InteropLibrary, GetAttributeNode, TRegexCallExec, CreateMatchFromTRegexResultNode)' contains a shared cache with name 'tRegexCallExec' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                                }
                                            }
                                            if (this.tRegexCallExec == null) {
                                                this.tRegexCallExec = tRegexCallExec_1;
                                            }
                                            if (!CACHED_REGEX_CACHE_UPDATER.compareAndSet(this, s1_original, s1_)) {
                                                continue;
                                            }
                                            // Adding doCachedRegex retires doCached: its entry is
                                            // dropped and bit 0 cleared.
                                            this.cached_cache = null;
                                            state_0 &= ~1;
                                            state_0 |= 2;
                                            this.state_0_ = state_0;
                                        }
                                    }
                                }
                                if (s1_ != null) {
                                    return doCachedRegex(frameValue, arg0Value, arg1Value, arg2Value, arg3Value, arg4Value_, arg5Value_, inliningTarget__1, SREModuleBuiltinsFactory.decodePythonMethod((s1_.cachedRegex_state_0_ >>> 0) - 1), s1_.cachedMustAdvance_, this.tRegexCompileNode, tRegexCache__1, s1_.compiledRegex_, INLINED_FALLBACK_PROFILE, INLINED_TRUNCATING_INPUT_PROFILE, this.reCheckInputTypeNode, INLINED_INDEX_NODE, INLINED_AS_SIZE_NODE, INLINED_LENGTH_NODE, this.libCompiledRegex, s1_.getFallbackMethodNode_, this.tRegexCallExec, INLINED_CREATE_MATCH_FROM_T_REGEX_RESULT_NODE);
                                }
                                break;
                            }
                        }
                        // doDynamic is the last resort and has no state precondition. The labeled
                        // outer loop lets a lost compare-and-set restart from a fresh head.
                        Node inliningTarget__2 = null;
                        dynamicRetry: while (true) {
                            int count2_ = 0;
                            DynamicData s2_ = DYNAMIC_CACHE_UPDATER.getVolatile(this);
                            DynamicData s2_original = s2_;
                            while (true) {
                                if (s2_ != null) {
                                    SREModuleBuiltins.TRegexCompile tRegexCompileNode_2 = this.tRegexCompileNode;
                                    SREModuleBuiltins.RECheckInputTypeNode reCheckInputTypeNode_2;
                                    InteropLibrary libCompiledRegex_2;
                                    SREModuleBuiltins.TRegexCallExec tRegexCallExec_2;
                                    // An entry is skipped if any shared child is missing or its
                                    // method differs. Skipped entries are counted so the list
                                    // cannot grow past the method count.
                                    if (tRegexCompileNode_2 == null || (reCheckInputTypeNode_2 = this.reCheckInputTypeNode) == null || (libCompiledRegex_2 = this.libCompiledRegex) == null || (tRegexCallExec_2 = this.tRegexCallExec) == null || arg4Value_ != SREModuleBuiltinsFactory.decodePythonMethod((s2_.dynamic_state_0_ >>> 0) - 1)) {
                                        count2_++;
                                        s2_ = s2_.next_;
                                        continue;
                                    }
                                    inliningTarget__2 = this;
                                }
                                // count2_ < PYTHON_METHOD_COUNT bounds the list. Since entries are
                                // keyed on method only, each PythonMethod needs at most one entry.
                                if (s2_ == null && count2_ < SREModuleBuiltins.PythonMethod.PYTHON_METHOD_COUNT) {
                                    // The new entry takes the old head as next_, so it is
                                    // prepended.
                                    s2_ = insert(new DynamicData(s2_original));
                                    inliningTarget__2 = this;
                                    s2_.dynamic_state_0_ |= arg4Value_.ordinal() + 1 << 0;
                                    SREModuleBuiltins.TRegexCompile tRegexCompileNode_2_shared = this.tRegexCompileNode;
                                    SREModuleBuiltins.TRegexCompile tRegexCompileNode_2;
                                    if (tRegexCompileNode_2_shared != null) {
                                        tRegexCompileNode_2 = tRegexCompileNode_2_shared;
                                    } else {
                                        tRegexCompileNode_2 = s2_.insert(TRegexCompileFactory.create());
                                        if (tRegexCompileNode_2 == null) {
                                            throw new IllegalStateException("Specialization 'doDynamic(VirtualFrame, Object, Object, Object, Object, PythonMethod, boolean, Node, PythonMethod, TRegexCompile, PyNumberIndexNode, PyNumberAsSizeNode, RECheckInputTypeNode, PyObjectSizeNode, InlinedConditionProfile, InlinedConditionProfile, InteropLibrary, GetAttributeNode, TRegexCallExec, CreateMatchFromTRegexResultNode)' contains a shared cache with name 'tRegexCompileNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                        }
                                    }
                                    if (this.tRegexCompileNode == null) {
                                        this.tRegexCompileNode = tRegexCompileNode_2;
                                    }
                                    SREModuleBuiltins.RECheckInputTypeNode reCheckInputTypeNode_2_shared = this.reCheckInputTypeNode;
                                    SREModuleBuiltins.RECheckInputTypeNode reCheckInputTypeNode_2;
                                    if (reCheckInputTypeNode_2_shared != null) {
                                        reCheckInputTypeNode_2 = reCheckInputTypeNode_2_shared;
                                    } else {
                                        reCheckInputTypeNode_2 = s2_.insert(RECheckInputTypeNodeGen.create());
                                        if (reCheckInputTypeNode_2 == null) {
                                            throw new IllegalStateException("Specialization 'doDynamic(VirtualFrame, Object, Object, Object, Object, PythonMethod, boolean, Node, PythonMethod, TRegexCompile, PyNumberIndexNode, PyNumberAsSizeNode, RECheckInputTypeNode, PyObjectSizeNode, InlinedConditionProfile, InlinedConditionProfile, InteropLibrary, GetAttributeNode, TRegexCallExec, CreateMatchFromTRegexResultNode)' contains a shared cache with name 'reCheckInputTypeNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                        }
                                    }
                                    if (this.reCheckInputTypeNode == null) {
                                        this.reCheckInputTypeNode = reCheckInputTypeNode_2;
                                    }
                                    InteropLibrary libCompiledRegex_2_shared = this.libCompiledRegex;
                                    InteropLibrary libCompiledRegex_2;
                                    if (libCompiledRegex_2_shared != null) {
                                        libCompiledRegex_2 = libCompiledRegex_2_shared;
                                    } else {
                                        libCompiledRegex_2 = s2_.insert(SREModuleBuiltinsFactory.INTEROP_LIBRARY_.createDispatched(1));
                                        if (libCompiledRegex_2 == null) {
                                            throw new IllegalStateException("Specialization 'doDynamic(VirtualFrame, Object, Object, Object, Object, PythonMethod, boolean, Node, PythonMethod, TRegexCompile, PyNumberIndexNode, PyNumberAsSizeNode, RECheckInputTypeNode, PyObjectSizeNode, InlinedConditionProfile, InlinedConditionProfile, InteropLibrary, GetAttributeNode, TRegexCallExec, CreateMatchFromTRegexResultNode)' contains a shared cache with name 'libCompiledRegex' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                        }
                                    }
                                    if (this.libCompiledRegex == null) {
                                        this.libCompiledRegex = libCompiledRegex_2;
                                    }
                                    GetAttributeNode getFallbackMethodNode__2 = s2_.insert(GetAttributeNode.create(arg4Value_.getMethodName()));
                                    Objects.requireNonNull(getFallbackMethodNode__2, "Specialization 'doDynamic(VirtualFrame, Object, Object, Object, Object, PythonMethod, boolean, Node, PythonMethod, TRegexCompile, PyNumberIndexNode, PyNumberAsSizeNode, RECheckInputTypeNode, PyObjectSizeNode, InlinedConditionProfile, InlinedConditionProfile, InteropLibrary, GetAttributeNode, TRegexCallExec, CreateMatchFromTRegexResultNode)' cache 'getFallbackMethodNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                    s2_.getFallbackMethodNode_ = getFallbackMethodNode__2;
                                    SREModuleBuiltins.TRegexCallExec tRegexCallExec_2_shared = this.tRegexCallExec;
                                    SREModuleBuiltins.TRegexCallExec tRegexCallExec_2;
                                    if (tRegexCallExec_2_shared != null) {
                                        tRegexCallExec_2 = tRegexCallExec_2_shared;
                                    } else {
                                        tRegexCallExec_2 = s2_.insert(TRegexCallExecFactory.create());
                                        if (tRegexCallExec_2 == null) {
                                            throw new IllegalStateException("Specialization 'doDynamic(VirtualFrame, Object, Object, Object, Object, PythonMethod, boolean, Node, PythonMethod, TRegexCompile, PyNumberIndexNode, PyNumberAsSizeNode, RECheckInputTypeNode, PyObjectSizeNode, InlinedConditionProfile, InlinedConditionProfile, InteropLibrary, GetAttributeNode, TRegexCallExec, CreateMatchFromTRegexResultNode)' contains a shared cache with name 'tRegexCallExec' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                        }
                                    }
                                    if (this.tRegexCallExec == null) {
                                        this.tRegexCallExec = tRegexCallExec_2;
                                    }
                                    // The head is swapped only if it is still the one walked, so
                                    // the bound checked above stays valid for the extended list.
                                    if (!DYNAMIC_CACHE_UPDATER.compareAndSet(this, s2_original, s2_)) {
                                        // another thread changed the cache; start over
                                        break;
                                    }
                                    // doDynamic retires both narrower specializations: their
                                    // entries are dropped, and ~3 clears bits 0 and 1 before bit 2
                                    // is set.
                                    this.cached_cache = null;
                                    this.cachedRegex_cache = null;
                                    state_0 &= ~3;
                                    state_0 |= 4;
                                    this.state_0_ = state_0;
                                }
                                // Non-null if an existing entry matched or a new one was added.
                                if (s2_ != null) {
                                    return doDynamic(frameValue, arg0Value, arg1Value, arg2Value, arg3Value, arg4Value_, arg5Value_, inliningTarget__2, SREModuleBuiltinsFactory.decodePythonMethod((s2_.dynamic_state_0_ >>> 0) - 1), this.tRegexCompileNode, INLINED_INDEX_NODE, INLINED_AS_SIZE_NODE, this.reCheckInputTypeNode, INLINED_LENGTH_NODE, INLINED_FALLBACK_PROFILE, INLINED_TRUNCATING_INPUT_PROFILE, this.libCompiledRegex, s2_.getFallbackMethodNode_, this.tRegexCallExec, INLINED_CREATE_MATCH_FROM_T_REGEX_RESULT_NODE);
                                }
                                // Reached when no entry matched and none could be added. The call
                                // is then rejected below.
                                break dynamicRetry;
                            }
                        }
                    }
                    // Also thrown when argument 4 is not a PythonMethod or argument 5 is not a
                    // Boolean.
                    throw new UnsupportedSpecializationException(this, new Node[]{null, null, null, null, null, null}, arg0Value, arg1Value, arg2Value, arg3Value, arg4Value, arg5Value);
                } finally {
                    // A node specializing for the first time (old bits 0) reports nothing.
                    if (oldState_0 != 0) {
                        checkForPolymorphicSpecialize(oldState_0);
                    }
                }
            }

            /**
             * Reports polymorphism only on the move into doDynamic, the point where the node stops
             * pinning a single pattern or regex.
             */
            private void checkForPolymorphicSpecialize(int oldState_0) {
                if ((oldState_0 & 4) == 0 && (this.state_0_ & 4) != 0) {
                    reportPolymorphicSpecialize();
                }
            }

            /**
             * MONOMORPHIC when exactly one specialization bit is set and the dynamic list, if in
             * use, has at most one entry. The other two specializations hold one entry each by
             * construction.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = this.state_0_;
                if ((state_0 & 7) == 0) {
                    return NodeCost.UNINITIALIZED;
                }
                int counter = 0;
                // Example: bits 0 and 2 set gives a count of 2 and so POLYMORPHIC.
                counter += Integer.bitCount(state_0 & 7);
                if (counter == 1) {
                    DynamicData s2_ = this.dynamic_cache;
                    if (s2_ == null || s2_.next_ == null) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
                return NodeCost.POLYMORPHIC;
            }

            /**
             * Node entry for doCached: the pinned pattern and its TRegexCache (both weak), the
             * method code and flag, the precomputed regex and a fallback attribute reader.
             */
            @GeneratedBy(SREModuleBuiltins.TRegexSearch.class)
            @DenyReplace
            private static final class CachedData extends Node implements DSLSupport.SpecializationDataNode {

                @CompilerDirectives.CompilationFinal private int cached_state_0_;
                @CompilerDirectives.CompilationFinal TruffleWeakReference<SREModuleBuiltins.TRegexCache> weakTRegexCacheGen__;
                @CompilerDirectives.CompilationFinal TruffleWeakReference<Object> weakCachedPatternGen__;
                @CompilerDirectives.CompilationFinal boolean cachedMustAdvance_;
                @CompilerDirectives.CompilationFinal Object compiledRegex_;
                @Node.Child GetAttributeNode getFallbackMethodNode_;

                CachedData() {
                }

                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

            }

            /**
             * Node entry for doCachedRegex. It is like CachedData but has no pattern, since its
             * key is the compiled regex itself.
             */
            @GeneratedBy(SREModuleBuiltins.TRegexSearch.class)
            @DenyReplace
            private static final class CachedRegexData extends Node implements DSLSupport.SpecializationDataNode {

                @CompilerDirectives.CompilationFinal private int cachedRegex_state_0_;
                @CompilerDirectives.CompilationFinal TruffleWeakReference<SREModuleBuiltins.TRegexCache> weakTRegexCacheGen__;
                @CompilerDirectives.CompilationFinal boolean cachedMustAdvance_;
                @CompilerDirectives.CompilationFinal Object compiledRegex_;
                @Node.Child GetAttributeNode getFallbackMethodNode_;

                CachedRegexData() {
                }

                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

            }

            /**
             * Node entry for doDynamic: only the method code and that method's fallback attribute
             * reader, linked through next_.
             */
            @GeneratedBy(SREModuleBuiltins.TRegexSearch.class)
            @DenyReplace
            private static final class DynamicData extends Node implements DSLSupport.SpecializationDataNode {

                @Node.Child DynamicData next_;
                @CompilerDirectives.CompilationFinal private int dynamic_state_0_;
                @Node.Child GetAttributeNode getFallbackMethodNode_;

                DynamicData(DynamicData next_) {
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
     * A factory for the node that calls a regex callable. Its execute takes three arguments, and
     * the last must be a Number.
     */
    @GeneratedBy(SREModuleBuiltins.TRegexCallExec.class)
    static final class TRegexCallExecFactory implements NodeFactory<SREModuleBuiltins.TRegexCallExec> {
        /**
         * The one shared instance; the constructor is private.
         */
        private static final TRegexCallExecFactory T_REGEX_CALL_EXEC_FACTORY_INSTANCE = new TRegexCallExecFactory();

        private TRegexCallExecFactory() {
        }

        @Override
        public Class<SREModuleBuiltins.TRegexCallExec> getNodeClass() {
            return SREModuleBuiltins.TRegexCallExec.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Three Node classes for the three execute arguments.
            return Arrays.asList(Node.class, Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public SREModuleBuiltins.TRegexCallExec createNode(Object... arguments) {
            // Only the empty argument list is accepted.
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<SREModuleBuiltins.TRegexCallExec> getInstance() {
            return T_REGEX_CALL_EXEC_FACTORY_INSTANCE;
        }

        /**
         * Returns a fresh node with no specialization bits set and both buffer libraries still
         * null.
         */
        @NeverDefault
        public static SREModuleBuiltins.TRegexCallExec create() {
            return new TRegexCallExecNodeGen();
        }

        /**
         * Three specializations. doCached (bit 0) pins up to two callables by identity, each with
         * its own interop library. uncached0 (bit 1) keeps one interop library made for the first
         * callable it sees. The last (bit 2) uses the uncached interop library for any callable.
         * Bits 1 and 2 both run doUncached and retire the narrower caches. The buffer libraries
         * are shared by all three.
         */
        @GeneratedBy(SREModuleBuiltins.TRegexCallExec.class)
        static final class TRegexCallExecNodeGen extends SREModuleBuiltins.TRegexCallExec {

            private static final InlineSupport.StateField STATE_0_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            static final InlineSupport.ReferenceField<CachedData> CACHED_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "cached_cache", CachedData.class);
            static final InlineSupport.ReferenceField<Uncached0Data> UNCACHED0_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "uncached0_cache", Uncached0Data.class);
            /**
             * Bits 3–10 of state_0_ belong to the inlined cast node and bit 11 to the binary
             * branch profile. Bits 0–2 are specialization bits.
             */
            private static final CastToTruffleStringNode INLINED_CAST = CastToTruffleStringNodeGen.inline(InlineSupport.InlineTarget.create(CastToTruffleStringNode.class, STATE_0_UPDATER.subUpdater(3, 8), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "cast_field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "cast_field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "cast_field3_", Node.class)));
            private static final InlinedBranchProfile INLINED_BINARY_PROFILE = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class, STATE_0_UPDATER.subUpdater(11, 1)));

            @CompilerDirectives.CompilationFinal
            @InlineSupport.UnsafeAccessedField
            private int state_0_;

            @Node.Child
            @InlineSupport.UnsafeAccessedField
            private Node cast_field1_;
            @Node.Child
            @InlineSupport.UnsafeAccessedField
            private Node cast_field2_;
            @Node.Child
            @InlineSupport.UnsafeAccessedField
            private Node cast_field3_;

            /**
             * Buffer libraries dispatched for three and one receiver types respectively, shared by
             * every specialization.
             */
            @Node.Child private PythonBufferAcquireLibrary bufferAcquireLib;
            @Node.Child private PythonBufferAccessLibrary bufferLib;

            @Node.Child
            @InlineSupport.UnsafeAccessedField
            private CachedData cached_cache;
            @Node.Child
            @InlineSupport.UnsafeAccessedField
            private Uncached0Data uncached0_cache;

            private TRegexCallExecNodeGen() {
            }

            @Override
            @ExplodeLoop
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value) {
                int state_0 = this.state_0_;
                // A third argument that is not a Number always misses the fast path and is
                // rejected during specialization.
                if ((state_0 & 7) != 0 && arg2Value instanceof Number arg2Value_) {
                    if ((state_0 & 1) != 0) {
                        for (CachedData s0_ = this.cached_cache; s0_ != null; s0_ = s0_.next_) {
                            PythonBufferAcquireLibrary bufferAcquireLib_ = this.bufferAcquireLib;
                            if (bufferAcquireLib_ != null) {
                                PythonBufferAccessLibrary bufferLib_ = this.bufferLib;
                                // accepts is checked before the identity test, because each cached
                                // interop library was made for one receiver and must be used only
                                // with receivers it accepts.
                                if (bufferLib_ != null && s0_.interop_.accepts(arg0Value)) {
                                    Object cachedCallable__ = s0_.weakCachedCallableGen__.get();
                                    if (cachedCallable__ != null && arg0Value == cachedCallable__) {
                                        Node inliningTarget__ = this;
                                        return doCached(frameValue, arg0Value, arg1Value, arg2Value_, inliningTarget__, cachedCallable__, INLINED_CAST, bufferAcquireLib_, bufferLib_, s0_.interop_, INLINED_BINARY_PROFILE);
                                    }
                                }
                            }
                        }
                    }
                    if ((state_0 & 2) != 0) {
                        Uncached0Data s1_ = this.uncached0_cache;
                        if (s1_ != null) {
                            PythonBufferAcquireLibrary bufferAcquireLib_1 = this.bufferAcquireLib;
                            if (bufferAcquireLib_1 != null) {
                                PythonBufferAccessLibrary bufferLib_1 = this.bufferLib;
                                // uncached0 serves any callable its library accepts, not only the
                                // one it was created for.
                                if (bufferLib_1 != null && s1_.interop_.accepts(arg0Value)) {
                                    Node inliningTarget__1 = this;
                                    return doUncached(frameValue, arg0Value, arg1Value, arg2Value_, inliningTarget__1, INLINED_CAST, bufferAcquireLib_1, bufferLib_1, s1_.interop_, INLINED_BINARY_PROFILE);
                                }
                            }
                        }
                    }
                    // The last form has no per-receiver check. EncapsulatingNodeReference is set
                    // to this while the uncached library runs, so calls made through it are
                    // attributed to this node. The previous value is restored even if doUncached
                    // throws.
                    if ((state_0 & 4) != 0) {
                        PythonBufferAcquireLibrary bufferAcquireLib_1 = this.bufferAcquireLib;
                        if (bufferAcquireLib_1 != null) {
                            PythonBufferAccessLibrary bufferLib_1 = this.bufferLib;
                            if (bufferLib_1 != null) {
                                EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
                                Node prev_ = encapsulating_.set(this);
                                try {
                                    Node inliningTarget__1 = this;
                                    InteropLibrary interop__ = SREModuleBuiltinsFactory.INTEROP_LIBRARY_.getUncached();
                                    return doUncached(frameValue, arg0Value, arg1Value, arg2Value_, inliningTarget__1, INLINED_CAST, bufferAcquireLib_1, bufferLib_1, interop__, INLINED_BINARY_PROFILE);
                                } finally {
                                    encapsulating_.set(prev_);
                                }
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value, arg2Value);
            }

            @Override
            @ExplodeLoop
            protected Object execute1(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value) {
                int state_0 = this.state_0_;
                if ((state_0 & 7) != 0 && arg2Value instanceof Number arg2Value_) {
                    if ((state_0 & 1) != 0) {
                        for (CachedData s0_ = this.cached_cache; s0_ != null; s0_ = s0_.next_) {
                            PythonBufferAcquireLibrary bufferAcquireLib_ = this.bufferAcquireLib;
                            if (bufferAcquireLib_ != null) {
                                PythonBufferAccessLibrary bufferLib_ = this.bufferLib;
                                if (bufferLib_ != null && s0_.interop_.accepts(arg0Value)) {
                                    Object cachedCallable__ = s0_.weakCachedCallableGen__.get();
                                    if (cachedCallable__ != null && arg0Value == cachedCallable__) {
                                        Node inliningTarget__ = this;
                                        return doCached(frameValue, arg0Value, arg1Value, arg2Value_, inliningTarget__, cachedCallable__, INLINED_CAST, bufferAcquireLib_, bufferLib_, s0_.interop_, INLINED_BINARY_PROFILE);
                                    }
                                }
                            }
                        }
                    }
                    if ((state_0 & 2) != 0) {
                        Uncached0Data s1_ = this.uncached0_cache;
                        if (s1_ != null) {
                            PythonBufferAcquireLibrary bufferAcquireLib_1 = this.bufferAcquireLib;
                            if (bufferAcquireLib_1 != null) {
                                PythonBufferAccessLibrary bufferLib_1 = this.bufferLib;
                                if (bufferLib_1 != null && s1_.interop_.accepts(arg0Value)) {
                                    Node inliningTarget__1 = this;
                                    return doUncached(frameValue, arg0Value, arg1Value, arg2Value_, inliningTarget__1, INLINED_CAST, bufferAcquireLib_1, bufferLib_1, s1_.interop_, INLINED_BINARY_PROFILE);
                                }
                            }
                        }
                    }
                    if ((state_0 & 4) != 0) {
                        PythonBufferAcquireLibrary bufferAcquireLib_1 = this.bufferAcquireLib;
                        if (bufferAcquireLib_1 != null) {
                            PythonBufferAccessLibrary bufferLib_1 = this.bufferLib;
                            if (bufferLib_1 != null) {
                                EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
                                Node prev_ = encapsulating_.set(this);
                                try {
                                    Node inliningTarget__1 = this;
                                    InteropLibrary interop__ = SREModuleBuiltinsFactory.INTEROP_LIBRARY_.getUncached();
                                    return doUncached(frameValue, arg0Value, arg1Value, arg2Value_, inliningTarget__1, INLINED_CAST, bufferAcquireLib_1, bufferLib_1, interop__, INLINED_BINARY_PROFILE);
                                } finally {
                                    encapsulating_.set(prev_);
                                }
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value, arg2Value);
            }

            /**
             * Tries doCached, then uncached0, then the uncached form, skipping the narrower ones
             * once a broader bit is set. The finally block reports a move away from doCached.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value) {
                int state_0 = this.state_0_;
                int oldState_0 = state_0 & 7;
                Object result;
                try {
                    // Rejected at once, since every specialization needs a Number.
                    if (!(arg2Value instanceof Number arg2Value_)) {
                        throw new UnsupportedSpecializationException(this, new Node[]{null, null, null}, arg0Value, arg1Value, arg2Value);
                    }
                    Object cachedCallable__ = null;
                    Node inliningTarget__ = null;
                    // doCached is tried only while neither bit 1 nor bit 2 is set.
                    if ((state_0 & 6) == 0) {
                        cachedRetry: while (true) {
                            int count0_ = 0;
                            CachedData s0_ = CACHED_CACHE_UPDATER.getVolatile(this);
                            CachedData s0_original = s0_;
                            while (true) {
                                if (s0_ != null) {
                                    PythonBufferAcquireLibrary bufferAcquireLib_ = this.bufferAcquireLib;
                                    PythonBufferAccessLibrary bufferLib_;
                                    // A missing shared library or a failed accepts or identity
                                    // test moves on to the next entry and counts it.
                                    if (bufferAcquireLib_ == null || (bufferLib_ = this.bufferLib) == null || !s0_.interop_.accepts(arg0Value) || (cachedCallable__ = s0_.weakCachedCallableGen__.get()) == null || arg0Value != cachedCallable__) {
                                        count0_++;
                                        s0_ = s0_.next_;
                                        continue;
                                    }
                                    inliningTarget__ = this;
                                }
                                if (s0_ == null) {
                                    TruffleWeakReference<Object> weakCachedCallableGen___ = new TruffleWeakReference<>(arg0Value);
                                    cachedCallable__ = weakCachedCallableGen___.get();
                                    // count0_ < 2 caps doCached at two callables. A third distinct
                                    // callable falls through to uncached0.
                                    if (cachedCallable__ != null && arg0Value == cachedCallable__ && count0_ < 2) {
                                        s0_ = insert(new CachedData(s0_original));
                                        s0_.weakCachedCallableGen__ = weakCachedCallableGen___;
                                        inliningTarget__ = this;
                                        PythonBufferAcquireLibrary bufferAcquireLib__shared = this.bufferAcquireLib;
                                        PythonBufferAcquireLibrary bufferAcquireLib_;
                                        if (bufferAcquireLib__shared != null) {
                                            bufferAcquireLib_ = bufferAcquireLib__shared;
                                        } else {
                                            bufferAcquireLib_ = s0_.insert(SREModuleBuiltinsFactory.PYTHON_BUFFER_ACQUIRE_LIBRARY_.createDispatched(3));
                                            if (bufferAcquireLib_ == null) {
                                                throw new IllegalStateException("Specialization 'doCached(VirtualFrame, Object, Object, Number, Node, Object, CastToTruffleStringNode, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, InteropLibrary, InlinedBranchProfile)' contains a shared cache with name 'bufferAcquireLib' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                            }
                                        }
                                        if (this.bufferAcquireLib == null) {
                                            this.bufferAcquireLib = bufferAcquireLib_;
                                        }
                                        PythonBufferAccessLibrary bufferLib__shared = this.bufferLib;
                                        PythonBufferAccessLibrary bufferLib_;
                                        if (bufferLib__shared != null) {
                                            bufferLib_ = bufferLib__shared;
                                        } else {
                                            bufferLib_ = s0_.insert(SREModuleBuiltinsFactory.PYTHON_BUFFER_ACCESS_LIBRARY_.createDispatched(1));
                                            if (bufferLib_ == null) {
                                                throw new IllegalStateException("Specialization 'doCached(VirtualFrame, Object, Object, Number, Node, Object, CastToTruffleStringNode, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, InteropLibrary, InlinedBranchProfile)' contains a shared cache with name 'bufferLib' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                            }
                                        }
                                        if (this.bufferLib == null) {
                                            this.bufferLib = bufferLib_;
                                        }
                                        // The interop library is created for this callable with
                                        // create(arg0Value), so it is bound to that receiver. The
                                        // accepts guard keeps other receivers off it.
                                        InteropLibrary interop__1 = s0_.insert(SREModuleBuiltinsFactory.INTEROP_LIBRARY_.create(arg0Value));
                                        Objects.requireNonNull(interop__1, "Specialization 'doCached(VirtualFrame, Object, Object, Number, Node, Object, CastToTruffleStringNode, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, InteropLibrary, InlinedBranchProfile)' cache 'interop' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                        s0_.interop_ = interop__1;
                                        // The prepended entry is published only if the head is
                                        // unchanged since it was read.
                                        if (!CACHED_CACHE_UPDATER.compareAndSet(this, s0_original, s0_)) {
                                            // another thread changed the cache; start over
                                            break;
                                        }
                                        state_0 |= 1;
                                        this.state_0_ = state_0;
                                    }
                                }
                                if (s0_ != null) {
                                    return doCached(frameValue, arg0Value, arg1Value, arg2Value_, inliningTarget__, cachedCallable__, INLINED_CAST, this.bufferAcquireLib, this.bufferLib, s0_.interop_, INLINED_BINARY_PROFILE);
                                }
                                break cachedRetry;
                            }
                        }
                    }
                    Node inliningTarget__1 = null;
                    // uncached0 is tried only while the uncached form is not active.
                    if ((state_0 & 4) == 0) {
                        while (true) {
                            int count1_ = 0;
                            Uncached0Data s1_ = UNCACHED0_CACHE_UPDATER.getVolatile(this);
                            Uncached0Data s1_original = s1_;
                            if (s1_ != null) {
                                PythonBufferAcquireLibrary bufferAcquireLib_1 = this.bufferAcquireLib;
                                if (bufferAcquireLib_1 != null) {
                                    PythonBufferAccessLibrary bufferLib_1 = this.bufferLib;
                                    if (bufferLib_1 != null && s1_.interop_.accepts(arg0Value)) {
                                        inliningTarget__1 = this;
                                    } else {
                                        count1_++;
                                        s1_ = null;
                                    }
                                } else {
                                    count1_++;
                                    s1_ = null;
                                }
                            }
                            // count1_ < 1 means an entry is made only when none exists. An
                            // existing entry that rejects the receiver sends the call straight to
                            // the uncached form.
                            if (s1_ == null && count1_ < 1) {
                                s1_ = insert(new Uncached0Data());
                                inliningTarget__1 = this;
                                PythonBufferAcquireLibrary bufferAcquireLib_1_shared = this.bufferAcquireLib;
                                PythonBufferAcquireLibrary bufferAcquireLib_1;
                                if (bufferAcquireLib_1_shared != null) {
                                    bufferAcquireLib_1 = bufferAcquireLib_1_shared;
                                } else {
                                    bufferAcquireLib_1 = s1_.insert(SREModuleBuiltinsFactory.PYTHON_BUFFER_ACQUIRE_LIBRARY_.createDispatched(3));
                                    if (bufferAcquireLib_1 == null) {
                                        throw new IllegalStateException("Specialization 'doUncached(VirtualFrame, Object, Object, Number, Node, CastToTruffleStringNode, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, InteropLibrary, InlinedBranchProfile)' contains a shared cache with name 'bufferAcquireLib' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                    }
                                }
                                if (this.bufferAcquireLib == null) {
                                    this.bufferAcquireLib = bufferAcquireLib_1;
                                }
                                PythonBufferAccessLibrary bufferLib_1_shared = this.bufferLib;
                                PythonBufferAccessLibrary bufferLib_1;
                                if (bufferLib_1_shared != null) {
                                    bufferLib_1 = bufferLib_1_shared;
                                } else {
                                    bufferLib_1 = s1_.insert(SREModuleBuiltinsFactory.PYTHON_BUFFER_ACCESS_LIBRARY_.createDispatched(1));
                                    if (bufferLib_1 == null) {
                                        throw new IllegalStateException("Specialization 'doUncached(VirtualFrame, Object, Object, Number, Node, CastToTruffleStringNode, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, InteropLibrary, InlinedBranchProfile)' contains a shared cache with name 'bufferLib' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                    }
                                }
                                if (this.bufferLib == null) {
                                    this.bufferLib = bufferLib_1;
                                }
                                // Made for the first callable seen here; later callables reuse it
                                // as long as it accepts them.
                                InteropLibrary interop__ = s1_.insert(SREModuleBuiltinsFactory.INTEROP_LIBRARY_.create(arg0Value));
                                Objects.requireNonNull(interop__, "Specialization 'doUncached(VirtualFrame, Object, Object, Number, Node, CastToTruffleStringNode, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, InteropLibrary, InlinedBranchProfile)' cache 'interop' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                s1_.interop_ = interop__;
                                if (!UNCACHED0_CACHE_UPDATER.compareAndSet(this, s1_original, s1_)) {
                                    continue;
                                }
                                // Adding uncached0 retires doCached: its list is dropped and bit 0
                                // cleared.
                                this.cached_cache = null;
                                state_0 &= ~1;
                                state_0 |= 2;
                                this.state_0_ = state_0;
                            }
                            if (s1_ != null) {
                                return doUncached(frameValue, arg0Value, arg1Value, arg2Value_, inliningTarget__1, INLINED_CAST, this.bufferAcquireLib, this.bufferLib, s1_.interop_, INLINED_BINARY_PROFILE);
                            }
                            break;
                        }
                    }
                    InteropLibrary interop__ = null;
                    Node inliningTarget__11 = null;
                    // This final fallback has no guard beyond the Number cast, so once reached it
                    // always runs.
                    EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
                    Node prev_ = encapsulating_.set(this);
                    try {
                        inliningTarget__11 = this;
                        PythonBufferAcquireLibrary bufferAcquireLib_1_shared = this.bufferAcquireLib;
                        PythonBufferAcquireLibrary bufferAcquireLib_1;
                        if (bufferAcquireLib_1_shared != null) {
                            bufferAcquireLib_1 = bufferAcquireLib_1_shared;
                        } else {
                            bufferAcquireLib_1 = insert(SREModuleBuiltinsFactory.PYTHON_BUFFER_ACQUIRE_LIBRARY_.createDispatched(3));
                            if (bufferAcquireLib_1 == null) {
                                throw new IllegalStateException("Specialization 'doUncached(VirtualFrame, Object, Object, Number, Node, CastToTruffleStringNode, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, InteropLibrary, InlinedBranchProfile)' contains a shared cache with name 'bufferAcquireLib' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                        }
                        if (this.bufferAcquireLib == null) {
                            // The shared library is published with a fence first, because it is
                            // inserted under this node and stored without a compare-and-set.
                            VarHandle.storeStoreFence();
                            this.bufferAcquireLib = bufferAcquireLib_1;
                        }
                        PythonBufferAccessLibrary bufferLib_1_shared = this.bufferLib;
                        PythonBufferAccessLibrary bufferLib_1;
                        if (bufferLib_1_shared != null) {
                            bufferLib_1 = bufferLib_1_shared;
                        } else {
                            bufferLib_1 = insert(SREModuleBuiltinsFactory.PYTHON_BUFFER_ACCESS_LIBRARY_.createDispatched(1));
                            if (bufferLib_1 == null) {
                                throw new IllegalStateException("Specialization 'doUncached(VirtualFrame, Object, Object, Number, Node, CastToTruffleStringNode, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, InteropLibrary, InlinedBranchProfile)' contains a shared cache with name 'bufferLib' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                        }
                        if (this.bufferLib == null) {
                            VarHandle.storeStoreFence();
                            this.bufferLib = bufferLib_1;
                        }
                        // The uncached library handles any receiver, so nothing per-callable is
                        // kept.
                        interop__ = SREModuleBuiltinsFactory.INTEROP_LIBRARY_.getUncached();
                        // The uncached form retires both narrower specializations: ~3 clears bits
                        // 0 and 1 before bit 2 is set.
                        this.cached_cache = null;
                        this.uncached0_cache = null;
                        state_0 &= ~3;
                        state_0 |= 4;
                        this.state_0_ = state_0;
                        // The result is held in a local so that both finally blocks run before it
                        // is returned.
                        result = doUncached(frameValue, arg0Value, arg1Value, arg2Value_, inliningTarget__11, INLINED_CAST, bufferAcquireLib_1, bufferLib_1, interop__, INLINED_BINARY_PROFILE);
                    } finally {
                        encapsulating_.set(prev_);
                    }
                } finally {
                    if (oldState_0 != 0) {
                        checkForPolymorphicSpecialize(oldState_0);
                    }
                }
                return result;
            }

            private void checkForPolymorphicSpecialize(int oldState_0) {
                // Reports polymorphism when the node first leaves a doCached-only state for
                // uncached0 or the uncached form.
                if ((oldState_0 & 6) == 0 && (this.state_0_ & 6) != 0) {
                    reportPolymorphicSpecialize();
                }
            }

            /**
             * Masks down to the specialization bits before the single-bit test, since the cast and
             * profile bits share state_0_. Example: a state of 0x801 masks to 1 and counts as one
             * specialization.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = this.state_0_;
                if ((state_0 & 7) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    if ((state_0 & 7 & ((state_0 & 7) - 1)) == 0) {
                        CachedData s0_ = this.cached_cache;
                        if (s0_ == null || s0_.next_ == null) {
                            return NodeCost.MONOMORPHIC;
                        }
                    }
                    return NodeCost.POLYMORPHIC;
                }
            }

            /**
             * Node entry for doCached: a weakly held callable and an interop library bound to it.
             */
            @GeneratedBy(SREModuleBuiltins.TRegexCallExec.class)
            @DenyReplace
            private static final class CachedData extends Node implements DSLSupport.SpecializationDataNode {

                @Node.Child CachedData next_;
                @CompilerDirectives.CompilationFinal TruffleWeakReference<Object> weakCachedCallableGen__;
                @Node.Child InteropLibrary interop_;

                CachedData(CachedData next_) {
                    this.next_ = next_;
                }

                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

            }

            /**
             * Single holder for the interop library that uncached0 made for the first callable it
             * saw.
             */
            @GeneratedBy(SREModuleBuiltins.TRegexCallExec.class)
            @DenyReplace
            private static final class Uncached0Data extends Node implements DSLSupport.SpecializationDataNode {

                @Node.Child InteropLibrary interop_;

                Uncached0Data() {
                }

                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

            }
        }
    }

}
