/*
 * Builds the executable nodes for the hashlib module's builtins: each nested factory creates one
 * node class, and each node class picks a specialization on its first call, caches the helper
 * nodes that specialization needs, and records the choice as bits in an int so later calls can
 * take the cached path directly. A call enters through execute, which tests those bits and the
 * argument guards; if nothing matches, it leaves compiled code, invalidates it and runs
 * executeAndSpecialize, which builds the caches, sets a bit and calls the specialization method
 * declared in HashlibModuleBuiltins. Digest creation is shared: NewNodeGen embeds an inlined
 * CreateDigestNode whose state and child fields live in the host node. The two buffer library
 * factories at the end are resolved once and shared by every node that dispatches on buffers here.
 */
package com.oracle.graal.python.builtins.modules.hashlib;

import com.oracle.graal.python.builtins.PythonBuiltinClassType;
import com.oracle.graal.python.builtins.objects.PNone;
import com.oracle.graal.python.builtins.objects.buffer.PythonBufferAccessLibrary;
import com.oracle.graal.python.builtins.objects.buffer.PythonBufferAcquireLibrary;
import com.oracle.graal.python.builtins.objects.common.HashingStorageNodes;
import com.oracle.graal.python.builtins.objects.common.HashingStorageNodesFactory;
import com.oracle.graal.python.builtins.objects.module.PythonModule;
import com.oracle.graal.python.nodes.PGuards;
import com.oracle.graal.python.nodes.PRaiseNode;
import com.oracle.graal.python.nodes.PRaiseNodeGen;
import com.oracle.graal.python.nodes.argument.ReadArgumentNode;
import com.oracle.graal.python.nodes.attributes.ReadAttributeFromDynamicObjectNode;
import com.oracle.graal.python.nodes.function.PythonBuiltinBaseNode;
import com.oracle.graal.python.nodes.util.CastToJavaStringNode;
import com.oracle.graal.python.nodes.util.CastToJavaStringNodeGen;
import com.oracle.graal.python.nodes.util.CastToTruffleStringNode;
import com.oracle.graal.python.nodes.util.CastToTruffleStringNodeGen;
import com.oracle.graal.python.runtime.object.PythonObjectFactory;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.strings.TruffleString;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * Container for one NodeFactory per builtin node class, plus CreateDigestNodeGen, which only
 * offers an inlined form and so has no factory of its own.
 */
@GeneratedBy(HashlibModuleBuiltins.class)
public final class HashlibModuleBuiltinsFactory {

    /**
     * Returns the eight factories in a fixed order as a fixed-size list. CreateDigestNode is
     * absent because it is only reached inlined through NewNodeGen, never created as a standalone
     * builtin.
     */
    public static List<NodeFactory<? extends PythonBuiltinBaseNode>> getFactories() {
        return Arrays.asList(CompareDigestNodeFactory.getInstance(),
                HmacDigestNodeFactory.getInstance(), HmacNewNodeFactory.getInstance(), NewNodeFactory.getInstance(),
                GetFipsNodeFactory.getInstance(), HashNodeFactory.getInstance(), HashXofNodeFactory.getInstance(),
                HmacNodeFactory.getInstance());
    }

    /**
     * Singleton factory for the digest-comparison node; that node has no argument-reading
     * children, and its two compared values are passed straight into execute.
     */
    @GeneratedBy(HashlibModuleBuiltins.CompareDigestNode.class)
    static final class CompareDigestNodeFactory implements NodeFactory<HashlibModuleBuiltins.CompareDigestNode> {

        /**
         * Private so that the INSTANCE constant below is the only factory object; callers reach it
         * through getInstance.
         */
        private CompareDigestNodeFactory() {
        }

        @Override
        public Class<HashlibModuleBuiltins.CompareDigestNode> getNodeClass() {
            return HashlibModuleBuiltins.CompareDigestNode.class;
        }

        /**
         * A single signature with no parameters, matching createNode, which accepts only an empty
         * argument list.
         */
        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList());
        }

        /**
         * Two entries, one for each of the two values execute receives (a and b); no child nodes
         * read them.
         */
        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(
                    Node.class,
                    Node.class);
        }

        /**
         * Delegates to create() for an empty argument list; any argument at all is rejected, since
         * the node takes none.
         */
        @Override
        public HashlibModuleBuiltins.CompareDigestNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Hands out the shared singleton; the constant is initialized during class initialization,
         * before any call can reach this method.
         */
        static NodeFactory<HashlibModuleBuiltins.CompareDigestNode> getInstance() {
            return COMPARE_DIGEST_NODE_FACTORY_INSTANCE;
        }

        /**
         * Each call returns a fresh, uninitialized node whose specialization state starts at zero,
         * so nodes do not share cached helpers.
         */
        @NeverDefault
        public static HashlibModuleBuiltins.CompareDigestNode create() {
            return new HashlibModuleBuiltinsFactory.CompareDigestNodeFactory.CompareDigestNodeGen();
        }

        private static final CompareDigestNodeFactory COMPARE_DIGEST_NODE_FACTORY_INSTANCE = new CompareDigestNodeFactory();

        @GeneratedBy(HashlibModuleBuiltins.CompareDigestNode.class)
        static final class CompareDigestNodeGen extends HashlibModuleBuiltins.CompareDigestNode {

            /**
             * Caches for cmpStrings; they stay null until the first pair of strings arrives, and
             * the fast path treats null as not yet specialized.
             */
            @Node.Child private TruffleString.CopyToByteArrayNode cmpStrings_getByteArrayNode_;
            @Node.Child private TruffleString.GetCodeRangeNode cmpStrings_getCodeRangeNode_;
            /**
             * Acquire library for cmpBuffers, created with a dispatch limit of 3 receiver types in
             * executeAndSpecialize.
             */
            @Node.Child private PythonBufferAcquireLibrary cmpBuffers_acquireLib_;
            
            /**
             * Packed state: bit 0 marks cmpStrings active, bit 1 cmpBuffers, bits 2 to 9 belong to
             * the inlined castA and bits 10 to 17 to castB. It is compilation-final, so compiled
             * code treats it as constant and every change must invalidate that code first.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            /**
             * Updater over state_0_ that lets the inlined cast nodes read and write their own bit
             * slices of this node's state field.
             */
            private static final InlineSupport.StateField STATE_0_CompareDigestNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");

            /**
             * Three child slots that hold castA's own cached nodes; castA is not a child itself,
             * so these fields on the host carry its data.
             */
            @Node.Child @InlineSupport.UnsafeAccessedField private Node cmpStrings_castA__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node cmpStrings_castA__field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node cmpStrings_castA__field3_;
            /**
             * One static cast object serves every CompareDigestNodeGen: its state sits in bits 2
             * to 9 of the host's state_0_ and its children in the three castA fields, so the host
             * node is passed as inlining target on each call.
             */
            private static final CastToTruffleStringNode INLINED_CMP_STRINGS_CAST_A_ = CastToTruffleStringNodeGen.inline(
                    InlineSupport.InlineTarget.create(CastToTruffleStringNode.class,
                            STATE_0_CompareDigestNode_UPDATER.subUpdater(2, 8),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "cmpStrings_castA__field1_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "cmpStrings_castA__field2_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "cmpStrings_castA__field3_", Node.class)
                            ));
            /**
             * Child slots for castB, laid out like castA's; keeping them separate lets both
             * arguments be converted without sharing cached data.
             */
            @Node.Child @InlineSupport.UnsafeAccessedField private Node cmpStrings_castB__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node cmpStrings_castB__field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node cmpStrings_castB__field3_;
            /**
             * castB uses subUpdater(10, 8), starting right where castA's slice ends (2 + 8 = 10),
             * so the two 8-bit slices never overlap.
             */
            private static final CastToTruffleStringNode INLINED_CMP_STRINGS_CAST_B_ = CastToTruffleStringNodeGen.inline(
                    InlineSupport.InlineTarget.create(CastToTruffleStringNode.class,
                            STATE_0_CompareDigestNode_UPDATER.subUpdater(10, 8),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "cmpStrings_castB__field1_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "cmpStrings_castB__field2_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "cmpStrings_castB__field3_", Node.class)
                            ));
            
            /**
             * Access library for cmpBuffers, created with a dispatch limit of 1, so it caches a
             * single buffer type before going generic.
             */
            @Node.Child private PythonBufferAccessLibrary cmpBuffers_accessLib_;

            private CompareDigestNodeGen() {
            }

            /**
             * Fast path: tries each active specialization whose guards match and whose caches are
             * present; only when none applies does it fall back to specialization.
             */
            @Override
            public Object execute(VirtualFrame frameValue, Object aArgumentValue, Object bArgumentValue) {
                int state_0 = state_0_;
                // Mask 0b11 covers both specialization bits; if neither is set the node has never
                // run, and control goes straight to specialization.
                if ((state_0 & 0b11) != 0 /* is-active cmpStrings || cmpBuffers */) {
                    if ((state_0 & 0b1) != 0 /* is-active cmpStrings(Object, Object, Node, CopyToByteArrayNode, GetCodeRangeNode, CastToTruffleStringNode, CastToTruffleStringNode) */) {
                        // The loop runs at most once; break acts as a jump out of the block when a
                        // cache is missing or a guard fails, so control moves on to the next
                        // specialization.
                        while (true) {
                            TruffleString.CopyToByteArrayNode byteArrayNode__ = this.cmpStrings_getByteArrayNode_;
                            TruffleString.GetCodeRangeNode codeRangeNode__ = this.cmpStrings_getCodeRangeNode_;
                            // Caches are published only after they are built, so a null here means
                            // cmpStrings is not ready to use and the call must fall through.
                            if (byteArrayNode__ != null && codeRangeNode__ != null) {
                                if ((PGuards.isString(aArgumentValue))) {
                                    if ((PGuards.isString(bArgumentValue))) {
                                        // The node itself is the inlining target because the two
                                        // inlined casts store their state and children in this
                                        // node's fields.
                                        Node inliningTarget_ = this;
                                        return cmpStrings(aArgumentValue, bArgumentValue, inliningTarget_, byteArrayNode__, codeRangeNode__, INLINED_CMP_STRINGS_CAST_A_, INLINED_CMP_STRINGS_CAST_B_);
                                    }
                                }
                            }
                            break;
                        }
                    }
                    // Tested after cmpStrings, so a pair of strings is always handled by the
                    // string specialization when both are active.
                    if ((state_0 & 0b10) != 0 /* is-active cmpBuffers(VirtualFrame, Object, Object, PythonBufferAcquireLibrary, PythonBufferAccessLibrary) */) {
                        while (true) {
                            PythonBufferAcquireLibrary acquireLib__ = this.cmpBuffers_acquireLib_;
                            PythonBufferAccessLibrary accessLib__ = this.cmpBuffers_accessLib_;
                            if (acquireLib__ != null && accessLib__ != null) {
                                // The guard is the exact negation of the cmpStrings guard: with a
                                // as a string and b as bytes, the first check fails and this one
                                // passes, so each argument pair fits exactly one specialization.
                                if ((!(PGuards.isString(aArgumentValue)) || !(PGuards.isString(bArgumentValue)))) {
                                    return cmpBuffers(frameValue, aArgumentValue, bArgumentValue, acquireLib__, accessLib__);
                                }
                            }
                            break;
                        }
                    }
                }
                // No active specialization accepted the arguments; because state_0_ is
                // compilation-final and is about to change, compiled code is invalidated and
                // execution continues in the interpreter.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, aArgumentValue, bArgumentValue);
            }

            /**
             * Chooses a specialization from the argument types, creates its caches, records the
             * bit, and performs the call itself, so this first invocation also yields a result.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object aArgumentValue, Object bArgumentValue) {
                int state_0 = state_0_;
                Node inliningTarget_ = null;
                if ((PGuards.isString(aArgumentValue))) {
                    if ((PGuards.isString(bArgumentValue))) {
                        inliningTarget_ = this;
                        // insert adopts the new node as a child of this one; the null check
                        // enforces that a cache must never hold null, since null means
                        // uninitialized on the fast path.
                        TruffleString.CopyToByteArrayNode byteArrayNode__ = this.insert((TruffleString.CopyToByteArrayNode.create()));
                        Objects.requireNonNull(byteArrayNode__, "Specialization 'cmpStrings(Object, Object, Node, CopyToByteArrayNode, GetCodeRangeNode, CastToTruffleStringNode, CastToTruffleStringNode)' cache 'getByteArrayNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        // The fence orders the stores that built the node before the store that
                        // publishes it, so another thread that sees the field non-null also sees a
                        // fully built node.
                        VarHandle.storeStoreFence();
                        this.cmpStrings_getByteArrayNode_ = byteArrayNode__;
                        TruffleString.GetCodeRangeNode codeRangeNode__ = this.insert((TruffleString.GetCodeRangeNode.create()));
                        Objects.requireNonNull(codeRangeNode__, "Specialization 'cmpStrings(Object, Object, Node, CopyToByteArrayNode, GetCodeRangeNode, CastToTruffleStringNode, CastToTruffleStringNode)' cache 'getCodeRangeNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        this.cmpStrings_getCodeRangeNode_ = codeRangeNode__;
                        // The bit is set only after both caches are stored, and the call then goes
                        // straight to cmpStrings with the new caches rather than through execute.
                        state_0 = this.state_0_ = state_0 | 0b1 /* add-active cmpStrings(Object, Object, Node, CopyToByteArrayNode, GetCodeRangeNode, CastToTruffleStringNode, CastToTruffleStringNode) */;
                        return cmpStrings(aArgumentValue, bArgumentValue, inliningTarget_, byteArrayNode__, codeRangeNode__, INLINED_CMP_STRINGS_CAST_A_, INLINED_CMP_STRINGS_CAST_B_);
                    }
                } else {
                    if ((PGuards.isString(aArgumentValue)) && (PGuards.isString(bArgumentValue))) {
                        throw new UnsupportedSpecializationException(this, new Node[] {null, null}, aArgumentValue, bArgumentValue);
                    }
                }
                {
                    // Reached for every pair that is not two strings. The acquire library is
                    // created with dispatch limit 3, caching up to three receiver types before
                    // going generic.
                    PythonBufferAcquireLibrary acquireLib__ = this.insert((PYTHON_BUFFER_ACQUIRE_LIBRARY_.createDispatched(3)));
                    Objects.requireNonNull(acquireLib__, "Specialization 'cmpBuffers(VirtualFrame, Object, Object, PythonBufferAcquireLibrary, PythonBufferAccessLibrary)' cache 'acquireLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.cmpBuffers_acquireLib_ = acquireLib__;
                    PythonBufferAccessLibrary accessLib__ = this.insert((PYTHON_BUFFER_ACCESS_LIBRARY_.createDispatched(1)));
                    Objects.requireNonNull(accessLib__, "Specialization 'cmpBuffers(VirtualFrame, Object, Object, PythonBufferAcquireLibrary, PythonBufferAccessLibrary)' cache 'accessLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.cmpBuffers_accessLib_ = accessLib__;
                    // ORing in the bit keeps any earlier cmpStrings bit, so a node that has seen
                    // both strings and buffers ends with state 0b11.
                    state_0_ = state_0 = state_0 | 0b10 /* add-active cmpBuffers(VirtualFrame, Object, Object, PythonBufferAcquireLibrary, PythonBufferAccessLibrary) */;
                    return cmpBuffers(frameValue, aArgumentValue, bArgumentValue, acquireLib__, accessLib__);
                }
            }

            /**
             * Reports cost from the two specialization bits only; the bits belonging to the
             * inlined casts are masked away.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b11) == 0) {
                    return NodeCost.UNINITIALIZED;
                }
                // Clearing the lowest set bit leaves zero only when one bit was set: 0b01 gives 1
                // & 0 = 0, so monomorphic; 0b11 gives 3 & 2 = 2, so polymorphic.
                if ((state_0 & 0b11 & ((state_0 & 0b11) - 1)) == 0 /* is-single-active  */) {
                    return NodeCost.MONOMORPHIC;
                }
                return NodeCost.POLYMORPHIC;
            }
            
        }
        
    }

    /**
     * Singleton factory for the one-shot HMAC digest node, whose four values arrive directly in
     * execute.
     */
    @GeneratedBy(HashlibModuleBuiltins.HmacDigestNode.class)
    static final class HmacDigestNodeFactory implements NodeFactory<HashlibModuleBuiltins.HmacDigestNode> {

        private HmacDigestNodeFactory() {
        }

        @Override
        public Class<HashlibModuleBuiltins.HmacDigestNode> getNodeClass() {
            return HashlibModuleBuiltins.HmacDigestNode.class;
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList());
        }

        /**
         * Four entries, one for each value execute receives: self, key, message and digestmod.
         */
        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(
                    Node.class,
                    Node.class,
                    Node.class,
                    Node.class);
        }

        /**
         * Only an empty argument list is valid; anything else is rejected.
         */
        @Override
        public HashlibModuleBuiltins.HmacDigestNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<HashlibModuleBuiltins.HmacDigestNode> getInstance() {
            return HMAC_DIGEST_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static HashlibModuleBuiltins.HmacDigestNode create() {
            return new HashlibModuleBuiltinsFactory.HmacDigestNodeFactory.HmacDigestNodeGen();
        }

        private static final HmacDigestNodeFactory HMAC_DIGEST_NODE_FACTORY_INSTANCE = new HmacDigestNodeFactory();

        /**
         * Single specialization that requires self to be a PythonModule and passes all four
         * values, together with a cached HmacNewNode and DigestNode, to hmacDigest.
         */
        @GeneratedBy(HashlibModuleBuiltins.HmacDigestNode.class)
        static final class HmacDigestNodeGen extends HashlibModuleBuiltins.HmacDigestNode {

            /**
             * Only bit 0 is used: zero means unspecialized, 1 means hmacDigest has been set up.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;
            /**
             * Cached HMAC-creation node, built through HmacNewNodeFactory.create in this file, so
             * it runs its own specialization on its own state.
             */
            @Node.Child private HashlibModuleBuiltins.HmacNewNode newNode_;
            @Node.Child private DigestObjectBuiltins.DigestNode digestNode_;

            private HmacDigestNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object selfArgumentValue, Object keyArgumentValue, Object messageArgumentValue, Object digestmodArgumentValue) {
                int state_0 = state_0_;
                // The bit alone is not enough: self must still be a PythonModule and both cached
                // nodes must be non-null before the fast path is taken.
                if (state_0 != 0 /* is-active hmacDigest(VirtualFrame, PythonModule, Object, Object, Object, HmacNewNode, DigestNode) */) {
                    if ((selfArgumentValue instanceof PythonModule)) {
                        PythonModule selfArgumentValue_ = (PythonModule) selfArgumentValue;
                        {
                            HashlibModuleBuiltins.HmacNewNode newNode__ = this.newNode_;
                            DigestObjectBuiltins.DigestNode digestNode__ = this.digestNode_;
                            if (newNode__ != null && digestNode__ != null) {
                                return hmacDigest(frameValue, selfArgumentValue_, keyArgumentValue, messageArgumentValue, digestmodArgumentValue, newNode__, digestNode__);
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, selfArgumentValue, keyArgumentValue, messageArgumentValue, digestmodArgumentValue);
            }

            private Object executeAndSpecialize(VirtualFrame frameValue, Object selfArgumentValue, Object keyArgumentValue, Object messageArgumentValue, Object digestmodArgumentValue) {
                int state_0 = state_0_;
                if ((selfArgumentValue instanceof PythonModule)) {
                    PythonModule selfArgumentValue_ = (PythonModule) selfArgumentValue;
                    {
                        // Created with the static create method rather than the singleton factory,
                        // so each HmacDigestNodeGen owns a private HmacNewNodeGen with its own
                        // specialization state.
                        HashlibModuleBuiltins.HmacNewNode newNode__ = this.insert((HashlibModuleBuiltinsFactory.HmacNewNodeFactory.create()));
                        Objects.requireNonNull(newNode__, "Specialization 'hmacDigest(VirtualFrame, PythonModule, Object, Object, Object, HmacNewNode, DigestNode)' cache 'newNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        this.newNode_ = newNode__;
                        // Fenced and published like the first cache; both fields are set before
                        // the state bit.
                        DigestObjectBuiltins.DigestNode digestNode__ = this.insert((DigestObjectBuiltinsFactory.DigestNodeFactory.create()));
                        Objects.requireNonNull(digestNode__, "Specialization 'hmacDigest(VirtualFrame, PythonModule, Object, Object, Object, HmacNewNode, DigestNode)' cache 'digestNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        this.digestNode_ = digestNode__;
                        state_0_ = state_0 = state_0 | 0b1 /* add-active hmacDigest(VirtualFrame, PythonModule, Object, Object, Object, HmacNewNode, DigestNode) */;
                        return hmacDigest(frameValue, selfArgumentValue_, keyArgumentValue, messageArgumentValue, digestmodArgumentValue, newNode__, digestNode__);
                    }
                }
                // A self that is not a PythonModule matches no specialization; nothing is cached
                // and the array of nulls reflects that this node has no argument children.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null, null, null}, selfArgumentValue, keyArgumentValue, messageArgumentValue, digestmodArgumentValue);
            }

            @Override
            public NodeCost getCost() {
                // With one possible specialization, any non-zero state means monomorphic.
                return state_0_ == 0 ? NodeCost.UNINITIALIZED : NodeCost.MONOMORPHIC;
            }
            
        }
        
    }

    /**
     * Singleton factory for the HMAC object creation node; HmacDigestNodeGen also uses its create
     * method for its cached newNode_.
     */
    @GeneratedBy(HashlibModuleBuiltins.HmacNewNode.class)
    static final class HmacNewNodeFactory implements NodeFactory<HashlibModuleBuiltins.HmacNewNode> {

        private HmacNewNodeFactory() {
        }

        @Override
        public Class<HashlibModuleBuiltins.HmacNewNode> getNodeClass() {
            return HashlibModuleBuiltins.HmacNewNode.class;
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList());
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(
                    Node.class,
                    Node.class,
                    Node.class,
                    Node.class);
        }

        @Override
        public HashlibModuleBuiltins.HmacNewNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<HashlibModuleBuiltins.HmacNewNode> getInstance() {
            return HMAC_NEW_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static HashlibModuleBuiltins.HmacNewNode create() {
            return new HashlibModuleBuiltinsFactory.HmacNewNodeFactory.HmacNewNodeGen();
        }

        private static final HmacNewNodeFactory HMAC_NEW_NODE_FACTORY_INSTANCE = new HmacNewNodeFactory();

        @GeneratedBy(HashlibModuleBuiltins.HmacNewNode.class)
        static final class HmacNewNodeGen extends HashlibModuleBuiltins.HmacNewNode {

            /**
             * Bit 0 marks hmacNewError, bit 1 hmacNewFromFunction and bit 2 hmacNew; bits
             * accumulate as new digestmod kinds are seen.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;
            /**
             * These three caches are shared: whichever of the two hashing specializations runs
             * first creates them, and the other reuses the same objects.
             */
            @Node.Child private TruffleString.ConcatNode concatStr;
            @Node.Child private PythonBufferAcquireLibrary acquireLib;
            @Node.Child private PythonBufferAccessLibrary bufferLib;
            /**
             * Data node for hmacNewFromFunction holding its private caches; it also serves as
             * inlining target for that specialization's inlined nodes.
             */
            @Node.Child private HmacNewFromFunctionData hmacNewFromFunction_cache;
            /**
             * Data node for hmacNew with its private cast cache; null until a string digestmod has
             * been seen.
             */
            @Node.Child private HmacNewData hmacNew_cache;

            private HmacNewNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object selfArgumentValue, Object keyArgumentValue, Object messageArgumentValue, Object digestmodArgumentValue) {
                int state_0 = state_0_;
                // Any non-zero state means at least one specialization exists; otherwise the call
                // goes straight to specialization.
                if (state_0 != 0 /* is-active hmacNewError || hmacNewFromFunction || hmacNew */) {
                    // hmacNewError is tried first and needs no caches, only the self and PNone
                    // type checks.
                    if ((state_0 & 0b1) != 0 /* is-active hmacNewError(PythonModule, Object, Object, PNone) */ && selfArgumentValue instanceof PythonModule) {
                        PythonModule selfArgumentValue_ = (PythonModule) selfArgumentValue;
                        if ((digestmodArgumentValue instanceof PNone)) {
                            PNone digestmodArgumentValue_ = (PNone) digestmodArgumentValue;
                            return hmacNewError(selfArgumentValue_, keyArgumentValue, messageArgumentValue, digestmodArgumentValue_);
                        }
                    }
                    // Mask 0b110 covers both hashing specializations, skipping their checks when
                    // only the error path has been seen.
                    if ((state_0 & 0b110) != 0 /* is-active hmacNewFromFunction || hmacNew */) {
                        if ((state_0 & 0b10) != 0 /* is-active hmacNewFromFunction */) {
                            while (true) {
                                HmacNewFromFunctionData s1_ = this.hmacNewFromFunction_cache;
                                TruffleString.ConcatNode concatStr__ = this.concatStr;
                                PythonBufferAcquireLibrary acquireLib__ = this.acquireLib;
                                PythonBufferAccessLibrary bufferLib__ = this.bufferLib;
                                // The data node and all three shared caches must be present; a
                                // null in any of them sends the call to specialization.
                                if (s1_ != null && concatStr__ != null && acquireLib__ != null && bufferLib__ != null) {
                                    if (selfArgumentValue instanceof PythonModule) {
                                        PythonModule selfArgumentValue_ = (PythonModule) selfArgumentValue;
                                        if (!(PGuards.isString(digestmodArgumentValue))) {
                                            // The data node, not this, is the inlining target,
                                            // because the inlined getItem and castStr nodes keep
                                            // their state and children in HmacNewFromFunctionData
                                            // fields.
                                            Node inliningTarget_ = s1_;
                                            // readNode_ and castJStr_ come from the data node
                                            // while getItem and castStr are the static inlined
                                            // instances bound to that node's fields.
                                            return hmacNewFromFunction(frameValue, selfArgumentValue_, keyArgumentValue, messageArgumentValue, digestmodArgumentValue, inliningTarget_, s1_.readNode_, INLINED_HMAC_NEW_FROM_FUNCTION_GET_ITEM_NODE_, INLINED_HMAC_NEW_FROM_FUNCTION_CAST_STR_, s1_.castJStr_, concatStr__, acquireLib__, bufferLib__);
                                        }
                                    }
                                }
                                break;
                            }
                        }
                        if ((state_0 & 0b100) != 0 /* is-active hmacNew */) {
                            while (true) {
                                HmacNewData s2_ = this.hmacNew_cache;
                                TruffleString.ConcatNode concatStr__1 = this.concatStr;
                                PythonBufferAcquireLibrary acquireLib__1 = this.acquireLib;
                                PythonBufferAccessLibrary bufferLib__1 = this.bufferLib;
                                // Same readiness check as for hmacNewFromFunction, but against the
                                // hmacNew data node.
                                if (s2_ != null && concatStr__1 != null && acquireLib__1 != null && bufferLib__1 != null) {
                                    if (selfArgumentValue instanceof PythonModule) {
                                        PythonModule selfArgumentValue_ = (PythonModule) selfArgumentValue;
                                        if ((PGuards.isString(digestmodArgumentValue))) {
                                            // hmacNew's inlined castStr stores its data in
                                            // HmacNewData, so that data node is the inlining
                                            // target.
                                            Node inliningTarget_1 = s2_;
                                            return hmacNew(selfArgumentValue_, keyArgumentValue, messageArgumentValue, digestmodArgumentValue, inliningTarget_1, INLINED_HMAC_NEW_CAST_STR_, s2_.castJStr_, concatStr__1, acquireLib__1, bufferLib__1);
                                        }
                                    }
                                }
                                break;
                            }
                        }
                    }
                }
                // None of the active specializations applied, so compiled code is invalidated
                // before the state changes.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, selfArgumentValue, keyArgumentValue, messageArgumentValue, digestmodArgumentValue);
            }

            /**
             * Checks digestmod in a fixed order: PNone first, then non-string, then string, so a
             * PNone always reaches hmacNewError here before the string test is made.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object selfArgumentValue, Object keyArgumentValue, Object messageArgumentValue, Object digestmodArgumentValue) {
                int state_0 = state_0_;
                if (selfArgumentValue instanceof PythonModule) {
                    PythonModule selfArgumentValue_ = (PythonModule) selfArgumentValue;
                    if ((digestmodArgumentValue instanceof PNone)) {
                        PNone digestmodArgumentValue_ = (PNone) digestmodArgumentValue;
                        // hmacNewError has no caches, so only the bit is recorded before the call.
                        state_0 = this.state_0_ = state_0 | 0b1 /* add-active hmacNewError(PythonModule, Object, Object, PNone) */;
                        return hmacNewError(selfArgumentValue_, keyArgumentValue, messageArgumentValue, digestmodArgumentValue_);
                    } else {
                        Node inliningTarget_ = null;
                        if (!(PGuards.isString(digestmodArgumentValue))) {
                            // A fresh data node is inserted under this node, and that
                            // specialization's own caches are inserted under the data node.
                            HmacNewFromFunctionData s1_ = this.insert(new HmacNewFromFunctionData());
                            inliningTarget_ = s1_;
                            ReadAttributeFromDynamicObjectNode readNode__ = s1_.insert(ReadAttributeFromDynamicObjectNode.create());
                            Objects.requireNonNull(readNode__, "Specialization 'hmacNewFromFunction(VirtualFrame, PythonModule, Object, Object, Object, Node, ReadAttributeFromDynamicObjectNode, HashingStorageGetItem, CastToTruffleStringNode, CastToJavaStringNode, ConcatNode, PythonBufferAcquireLibrary, PythonBufferAccessLibrary)' cache 'readNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            // Private caches are stored without their own fence; the single fence
                            // before publishing s1_ orders all of them.
                            s1_.readNode_ = readNode__;
                            CastToJavaStringNode castJStr__ = s1_.insert((CastToJavaStringNodeGen.create()));
                            Objects.requireNonNull(castJStr__, "Specialization 'hmacNewFromFunction(VirtualFrame, PythonModule, Object, Object, Object, Node, ReadAttributeFromDynamicObjectNode, HashingStorageGetItem, CastToTruffleStringNode, CastToJavaStringNode, ConcatNode, PythonBufferAcquireLibrary, PythonBufferAccessLibrary)' cache 'castJStr' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            s1_.castJStr_ = castJStr__;
                            // Reuses the shared concat node when hmacNew already created it;
                            // otherwise builds one here.
                            TruffleString.ConcatNode concatStr__shared = this.concatStr;
                            TruffleString.ConcatNode concatStr__1;
                            if (concatStr__shared != null) {
                                concatStr__1 = concatStr__shared;
                            } else {
                                concatStr__1 = s1_.insert((TruffleString.ConcatNode.create()));
                                // A shared cache may never be null, because null in the shared
                                // field is what marks it as not yet created.
                                if (concatStr__1 == null) {
                                    throw new IllegalStateException("Specialization 'hmacNewFromFunction(VirtualFrame, PythonModule, Object, Object, Object, Node, ReadAttributeFromDynamicObjectNode, HashingStorageGetItem, CastToTruffleStringNode, CastToJavaStringNode, ConcatNode, PythonBufferAcquireLibrary, PythonBufferAccessLibrary)' contains a shared cache with name 'concatStr' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                }
                            }
                            // Published into the shared field only when still empty, so a node the
                            // other specialization created earlier is kept.
                            if (this.concatStr == null) {
                                this.concatStr = concatStr__1;
                            }
                            PythonBufferAcquireLibrary acquireLib__shared = this.acquireLib;
                            PythonBufferAcquireLibrary acquireLib__1;
                            if (acquireLib__shared != null) {
                                acquireLib__1 = acquireLib__shared;
                            } else {
                                // Shared acquire library, dispatch limit 2; created under the data
                                // node if the other specialization has not made one yet.
                                acquireLib__1 = s1_.insert((PYTHON_BUFFER_ACQUIRE_LIBRARY_.createDispatched(2)));
                                if (acquireLib__1 == null) {
                                    throw new IllegalStateException("Specialization 'hmacNewFromFunction(VirtualFrame, PythonModule, Object, Object, Object, Node, ReadAttributeFromDynamicObjectNode, HashingStorageGetItem, CastToTruffleStringNode, CastToJavaStringNode, ConcatNode, PythonBufferAcquireLibrary, PythonBufferAccessLibrary)' contains a shared cache with name 'acquireLib' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                }
                            }
                            if (this.acquireLib == null) {
                                this.acquireLib = acquireLib__1;
                            }
                            PythonBufferAccessLibrary bufferLib__shared = this.bufferLib;
                            PythonBufferAccessLibrary bufferLib__1;
                            if (bufferLib__shared != null) {
                                bufferLib__1 = bufferLib__shared;
                            } else {
                                // Shared access library, also dispatch limit 2, created and shared
                                // by the same rule as the acquire library.
                                bufferLib__1 = s1_.insert((PYTHON_BUFFER_ACCESS_LIBRARY_.createDispatched(2)));
                                if (bufferLib__1 == null) {
                                    throw new IllegalStateException("Specialization 'hmacNewFromFunction(VirtualFrame, PythonModule, Object, Object, Object, Node, ReadAttributeFromDynamicObjectNode, HashingStorageGetItem, CastToTruffleStringNode, CastToJavaStringNode, ConcatNode, PythonBufferAcquireLibrary, PythonBufferAccessLibrary)' contains a shared cache with name 'bufferLib' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                }
                            }
                            if (this.bufferLib == null) {
                                this.bufferLib = bufferLib__1;
                            }
                            // One fence orders every store above before the data node becomes
                            // visible, so a reader that sees hmacNewFromFunction_cache non-null
                            // sees all its fields set.
                            VarHandle.storeStoreFence();
                            this.hmacNewFromFunction_cache = s1_;
                            state_0 = this.state_0_ = state_0 | 0b10 /* add-active hmacNewFromFunction */;
                            return hmacNewFromFunction(frameValue, selfArgumentValue_, keyArgumentValue, messageArgumentValue, digestmodArgumentValue, inliningTarget_, readNode__, INLINED_HMAC_NEW_FROM_FUNCTION_GET_ITEM_NODE_, INLINED_HMAC_NEW_FROM_FUNCTION_CAST_STR_, castJStr__, concatStr__1, acquireLib__1, bufferLib__1);
                        }
                        // Only a string digestmod reaches this point, since every non-string one
                        // returned through hmacNewFromFunction above.
                        Node inliningTarget_1 = null;
                        if ((PGuards.isString(digestmodArgumentValue))) {
                            HmacNewData s2_ = this.insert(new HmacNewData());
                            inliningTarget_1 = s2_;
                            CastToJavaStringNode castJStr__1 = s2_.insert((CastToJavaStringNodeGen.create()));
                            Objects.requireNonNull(castJStr__1, "Specialization 'hmacNew(PythonModule, Object, Object, Object, Node, CastToTruffleStringNode, CastToJavaStringNode, ConcatNode, PythonBufferAcquireLibrary, PythonBufferAccessLibrary)' cache 'castJStr' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            s2_.castJStr_ = castJStr__1;
                            // Same reuse-or-create steps for the shared caches as in the branch
                            // above, now parented under the hmacNew data node when created here.
                            TruffleString.ConcatNode concatStr__1_shared = this.concatStr;
                            TruffleString.ConcatNode concatStr__2;
                            if (concatStr__1_shared != null) {
                                concatStr__2 = concatStr__1_shared;
                            } else {
                                concatStr__2 = s2_.insert((TruffleString.ConcatNode.create()));
                                if (concatStr__2 == null) {
                                    throw new IllegalStateException("Specialization 'hmacNew(PythonModule, Object, Object, Object, Node, CastToTruffleStringNode, CastToJavaStringNode, ConcatNode, PythonBufferAcquireLibrary, PythonBufferAccessLibrary)' contains a shared cache with name 'concatStr' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                }
                            }
                            if (this.concatStr == null) {
                                this.concatStr = concatStr__2;
                            }
                            PythonBufferAcquireLibrary acquireLib__1_shared = this.acquireLib;
                            PythonBufferAcquireLibrary acquireLib__2;
                            if (acquireLib__1_shared != null) {
                                acquireLib__2 = acquireLib__1_shared;
                            } else {
                                acquireLib__2 = s2_.insert((PYTHON_BUFFER_ACQUIRE_LIBRARY_.createDispatched(2)));
                                if (acquireLib__2 == null) {
                                    throw new IllegalStateException("Specialization 'hmacNew(PythonModule, Object, Object, Object, Node, CastToTruffleStringNode, CastToJavaStringNode, ConcatNode, PythonBufferAcquireLibrary, PythonBufferAccessLibrary)' contains a shared cache with name 'acquireLib' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                }
                            }
                            if (this.acquireLib == null) {
                                this.acquireLib = acquireLib__2;
                            }
                            PythonBufferAccessLibrary bufferLib__1_shared = this.bufferLib;
                            PythonBufferAccessLibrary bufferLib__2;
                            if (bufferLib__1_shared != null) {
                                bufferLib__2 = bufferLib__1_shared;
                            } else {
                                bufferLib__2 = s2_.insert((PYTHON_BUFFER_ACCESS_LIBRARY_.createDispatched(2)));
                                if (bufferLib__2 == null) {
                                    throw new IllegalStateException("Specialization 'hmacNew(PythonModule, Object, Object, Object, Node, CastToTruffleStringNode, CastToJavaStringNode, ConcatNode, PythonBufferAcquireLibrary, PythonBufferAccessLibrary)' contains a shared cache with name 'bufferLib' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                }
                            }
                            if (this.bufferLib == null) {
                                this.bufferLib = bufferLib__2;
                            }
                            // Fence before publishing s2_, for the same reason as before s1_.
                            VarHandle.storeStoreFence();
                            this.hmacNew_cache = s2_;
                            state_0 = this.state_0_ = state_0 | 0b100 /* add-active hmacNew */;
                            return hmacNew(selfArgumentValue_, keyArgumentValue, messageArgumentValue, digestmodArgumentValue, inliningTarget_1, INLINED_HMAC_NEW_CAST_STR_, castJStr__1, concatStr__2, acquireLib__2, bufferLib__2);
                        }
                    }
                }
                // Reached when self is not a PythonModule; no cache or bit is created.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null, null, null}, selfArgumentValue, keyArgumentValue, messageArgumentValue, digestmodArgumentValue);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // Single-bit test on the three specialization bits: 0b010 gives 2 & 1 = 0,
                // monomorphic; 0b110 gives 6 & 5 = 4, polymorphic.
                return state_0 == 0 ? NodeCost.UNINITIALIZED : (state_0 & (state_0 - 1)) == 0 ? NodeCost.MONOMORPHIC : NodeCost.POLYMORPHIC;
            }
            
            @GeneratedBy(HashlibModuleBuiltins.HmacNewNode.class)
            @DenyReplace
            private static final class HmacNewFromFunctionData extends Node implements DSLSupport.SpecializationDataNode {
                /**
                 * State for the inlined nodes: bits 0 to 7 belong to getItem and bits 8 to 15 to
                 * castStr.
                 */
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int hmacNewFromFunction_state_0_;
                
                @Node.Child CastToJavaStringNode castJStr_;
                @Node.Child ReadAttributeFromDynamicObjectNode readNode_;
                /**
                 * Five slots that hold the inlined getItem node's children.
                 */
                @Node.Child @InlineSupport.UnsafeAccessedField private Node hmacNewFromFunction_getItemNode__field1_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node hmacNewFromFunction_getItemNode__field2_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node hmacNewFromFunction_getItemNode__field3_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node hmacNewFromFunction_getItemNode__field4_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node hmacNewFromFunction_getItemNode__field5_;
                /**
                 * Three slots for the inlined castStr node's children.
                 */
                @Node.Child @InlineSupport.UnsafeAccessedField private Node hmacNewFromFunction_castStr__field1_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node hmacNewFromFunction_castStr__field2_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node hmacNewFromFunction_castStr__field3_;
                HmacNewFromFunctionData() {
                }
                @Override
                public NodeCost getCost() {
                    // The data node adds no cost of its own; the host's getCost reflects the
                    // specializations.
                    return NodeCost.NONE;
                }

                /**
                 * Gives the static initializers below a lookup with access to this class's private
                 * fields so they can build field handles on it.
                 */
                private static MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }
            }

            @GeneratedBy(HashlibModuleBuiltins.HmacNewNode.class)
            @DenyReplace
            private static final class HmacNewData extends Node implements DSLSupport.SpecializationDataNode {
                /**
                 * Bits 0 to 7 carry the inlined castStr's state.
                 */
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int hmacNew_state_0_;
                
                @Node.Child CastToJavaStringNode castJStr_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node hmacNew_castStr__field1_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node hmacNew_castStr__field2_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node hmacNew_castStr__field3_;
                HmacNewData() {
                }
                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

                private static MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }
            }
            /**
             * Updater over the data node's state field, split into slices for the two inlined
             * nodes below.
             */
            private static final InlineSupport.StateField HMAC_NEW_FROM_FUNCTION__HMAC_NEW_NODE_HMAC_NEW_FROM_FUNCTION_STATE_0_UPDATER = InlineSupport.StateField.create(HmacNewFromFunctionData.lookup_(), "hmacNewFromFunction_state_0_");
            /**
             * Static getItem whose 8 state bits start at 0 and whose five children live in the
             * data node, so one object serves every HmacNewNodeGen.
             */
            private static final HashingStorageNodes.HashingStorageGetItem INLINED_HMAC_NEW_FROM_FUNCTION_GET_ITEM_NODE_ = HashingStorageNodesFactory.HashingStorageGetItemNodeGen.inline(
                    InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageGetItem.class,
                            HMAC_NEW_FROM_FUNCTION__HMAC_NEW_NODE_HMAC_NEW_FROM_FUNCTION_STATE_0_UPDATER.subUpdater(0, 8),
                            InlineSupport.ReferenceField.create(HmacNewFromFunctionData.lookup_(), "hmacNewFromFunction_getItemNode__field1_", Node.class),
                            InlineSupport.ReferenceField.create(HmacNewFromFunctionData.lookup_(), "hmacNewFromFunction_getItemNode__field2_", Node.class),
                            InlineSupport.ReferenceField.create(HmacNewFromFunctionData.lookup_(), "hmacNewFromFunction_getItemNode__field3_", Node.class),
                            InlineSupport.ReferenceField.create(HmacNewFromFunctionData.lookup_(), "hmacNewFromFunction_getItemNode__field4_", Node.class),
                            InlineSupport.ReferenceField.create(HmacNewFromFunctionData.lookup_(), "hmacNewFromFunction_getItemNode__field5_", Node.class)
                            ));
            /**
             * Static castStr occupying bits 8 to 15, right after getItem's slice, with its
             * children in the three castStr fields.
             */
            private static final CastToTruffleStringNode INLINED_HMAC_NEW_FROM_FUNCTION_CAST_STR_ = CastToTruffleStringNodeGen.inline(
                    InlineSupport.InlineTarget.create(CastToTruffleStringNode.class,
                            HMAC_NEW_FROM_FUNCTION__HMAC_NEW_NODE_HMAC_NEW_FROM_FUNCTION_STATE_0_UPDATER.subUpdater(8, 8),
                            InlineSupport.ReferenceField.create(HmacNewFromFunctionData.lookup_(), "hmacNewFromFunction_castStr__field1_", Node.class),
                            InlineSupport.ReferenceField.create(HmacNewFromFunctionData.lookup_(), "hmacNewFromFunction_castStr__field2_", Node.class),
                            InlineSupport.ReferenceField.create(HmacNewFromFunctionData.lookup_(), "hmacNewFromFunction_castStr__field3_", Node.class)
                            ));
            private static final InlineSupport.StateField HMAC_NEW__HMAC_NEW_NODE_HMAC_NEW_STATE_0_UPDATER = InlineSupport.StateField.create(HmacNewData.lookup_(), "hmacNew_state_0_");
            /**
             * hmacNew's castStr takes bits 0 to 7 of HmacNewData's own state field, separate from
             * the state of hmacNewFromFunction.
             */
            private static final CastToTruffleStringNode INLINED_HMAC_NEW_CAST_STR_ = CastToTruffleStringNodeGen.inline(
                    InlineSupport.InlineTarget.create(CastToTruffleStringNode.class,
                            HMAC_NEW__HMAC_NEW_NODE_HMAC_NEW_STATE_0_UPDATER.subUpdater(0, 8),
                            InlineSupport.ReferenceField.create(HmacNewData.lookup_(), "hmacNew_castStr__field1_", Node.class),
                            InlineSupport.ReferenceField.create(HmacNewData.lookup_(), "hmacNew_castStr__field2_", Node.class),
                            InlineSupport.ReferenceField.create(HmacNewData.lookup_(), "hmacNew_castStr__field3_", Node.class)
                            ));
            
            
        }
        
    }

    @GeneratedBy(HashlibModuleBuiltins.CreateDigestNode.class)
    static final class CreateDigestNodeGen {

        /**
         * The host must supply two state bits and four Node reference fields, in this order:
         * factory, acquire library, access library and the lazy raise node's child.
         */
        @NeverDefault
        public static HashlibModuleBuiltins.CreateDigestNode inline(@InlineSupport.RequiredFields({@InlineSupport.RequiredField(bits = 2, value = InlineSupport.StateField.class),
                @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class),
                @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class),
                @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class),
                @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class)}) InlineSupport.InlineTarget inlineTarget) {
            return new Inlined(inlineTarget);
        }

        @GeneratedBy(HashlibModuleBuiltins.CreateDigestNode.class)
        @DenyReplace
        private static final class Inlined extends HashlibModuleBuiltins.CreateDigestNode {

            /**
             * Two-bit slice of the host's state: bit 0 marks doIt active and bit 1 is handed to
             * the lazy raise node.
             */
            private final InlineSupport.StateField state_0_;
            private final InlineSupport.ReferenceField<PythonObjectFactory> factory_;
            private final InlineSupport.ReferenceField<PythonBufferAcquireLibrary> acquireLib_;
            private final InlineSupport.ReferenceField<PythonBufferAccessLibrary> bufferLib_;
            private final InlineSupport.ReferenceField<Node> raise__field1_;
            /**
             * Inlined lazy raise node, bound to bit 1 of this slice and the fourth reference
             * field, so it can create its node into the host only when an error is raised.
             */
            private final PRaiseNode.Lazy raise_;

            private Inlined(InlineSupport.InlineTarget inlineTarget) {
                super();
        assert inlineTarget.getTargetClass().isAssignableFrom(HashlibModuleBuiltins.CreateDigestNode.class);
        // Index 0 of the inline target is the state field; indexes 1 to 4 are the reference fields
        // in the order declared on inline.
        InlineSupport.StateField inlined_state_0 = state_0_ = inlineTarget.getState(0, 2);
        factory_ = inlineTarget.getReference(1, PythonObjectFactory.class);
        acquireLib_ = inlineTarget.getReference(2, PythonBufferAcquireLibrary.class);
        bufferLib_ = inlineTarget.getReference(3, PythonBufferAccessLibrary.class);
        InlineSupport.ReferenceField<Node> inlined_raise__field1_ = raise__field1_ = inlineTarget.getReference(4, Node.class);
        // The raise node receives its own inline target built from this node's state slice, so its
        // single bit sits inside the two bits the host reserved.
        this.raise_ = PRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(PRaiseNode.Lazy.class, inlined_state_0.subUpdater(1, 1), inlined_raise__field1_));
            }

            @Override
            Object execute(VirtualFrame frame, Node inliningTarget_, PythonBuiltinClassType constructorClass, String digestName, String hashlibName, Object dataObjArgumentValue, PythonBuiltinBaseNode self) {
                // State and caches are read from the host node, not from this object, because this
                // object holds no per-node data.
                int state_0 = state_0_.get(inliningTarget_);
                {
                    PythonObjectFactory factory__ = (PythonObjectFactory)factory_.get(inliningTarget_);
                    // Requires the doIt bit and a non-null factory, then checks each buffer
                    // library in turn; a missing one falls through to specialization.
                    if ((state_0 & 0b1) != 0 /* is-active doIt(VirtualFrame, Node, PythonBuiltinClassType, String, String, Object, PythonBuiltinBaseNode, PythonObjectFactory, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, Lazy) */ && (factory__ != null)) {
                        PythonBufferAcquireLibrary acquireLib__ = (PythonBufferAcquireLibrary)acquireLib_.get(inliningTarget_);
                        if ((acquireLib__ != null)) {
                            PythonBufferAccessLibrary bufferLib__ = (PythonBufferAccessLibrary)bufferLib_.get(inliningTarget_);
                            if ((bufferLib__ != null)) {
                                // Checks, when assertions are enabled, that the host node is the
                                // one the state and raise fields were bound to.
                                assert (InlineSupport.validate(inliningTarget_, state_0_, raise__field1_));
                                return HashlibModuleBuiltins.CreateDigestNode.doIt(frame, inliningTarget_, constructorClass, digestName, hashlibName, dataObjArgumentValue, self, factory__, acquireLib__, bufferLib__, raise_);
                            }
                        }
                    }
                }
                // Nothing cached yet or a cache missing, so compiled code is invalidated before
                // the host's state is changed.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frame, inliningTarget_, constructorClass, digestName, hashlibName, dataObjArgumentValue, self);
            }

            private Object executeAndSpecialize(VirtualFrame frame, Node inliningTarget_, PythonBuiltinClassType constructorClass, String digestName, String hashlibName, Object dataObjArgumentValue, PythonBuiltinBaseNode self) {
                int state_0 = state_0_.get(inliningTarget_);
                // Caches are inserted as children of the host node and stored through the
                // reference fields, since this object cannot own children.
                PythonObjectFactory factory__ = inliningTarget_.insert((PythonObjectFactory.create()));
                Objects.requireNonNull(factory__, "Specialization 'doIt(VirtualFrame, Node, PythonBuiltinClassType, String, String, Object, PythonBuiltinBaseNode, PythonObjectFactory, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, Lazy)' cache 'factory' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                factory_.set(inliningTarget_, factory__);
                // Acquire and access libraries both use dispatch limit 2.
                PythonBufferAcquireLibrary acquireLib__ = inliningTarget_.insert((PYTHON_BUFFER_ACQUIRE_LIBRARY_.createDispatched(2)));
                Objects.requireNonNull(acquireLib__, "Specialization 'doIt(VirtualFrame, Node, PythonBuiltinClassType, String, String, Object, PythonBuiltinBaseNode, PythonObjectFactory, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, Lazy)' cache 'acquireLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                acquireLib_.set(inliningTarget_, acquireLib__);
                PythonBufferAccessLibrary bufferLib__ = inliningTarget_.insert((PYTHON_BUFFER_ACCESS_LIBRARY_.createDispatched(2)));
                Objects.requireNonNull(bufferLib__, "Specialization 'doIt(VirtualFrame, Node, PythonBuiltinClassType, String, String, Object, PythonBuiltinBaseNode, PythonObjectFactory, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, Lazy)' cache 'bufferLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                bufferLib_.set(inliningTarget_, bufferLib__);
                // The bit is written back through the StateField only after all three caches are
                // stored, so the fast path never sees the bit without them.
                state_0 = state_0 | 0b1 /* add-active doIt(VirtualFrame, Node, PythonBuiltinClassType, String, String, Object, PythonBuiltinBaseNode, PythonObjectFactory, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, Lazy) */;
                state_0_.set(inliningTarget_, state_0);
                assert (InlineSupport.validate(inliningTarget_, state_0_, raise__field1_));
                return HashlibModuleBuiltins.CreateDigestNode.doIt(frame, inliningTarget_, constructorClass, digestName, hashlibName, dataObjArgumentValue, self, factory__, acquireLib__, bufferLib__, raise_);
            }

            /**
             * The shared inlined object must never be adopted into a node tree, since one instance
             * is used by many hosts.
             */
            @Override
            public boolean isAdoptable() {
                return false;
            }
            
        }
        
    }

    /**
     * Factory for the digest constructor node, which reads its three values through
     * argument-reading child nodes.
     */
    @GeneratedBy(HashlibModuleBuiltins.NewNode.class)
    static final class NewNodeFactory implements NodeFactory<HashlibModuleBuiltins.NewNode> {

        private NewNodeFactory() {
        }

        @Override
        public Class<HashlibModuleBuiltins.NewNode> getNodeClass() {
            return HashlibModuleBuiltins.NewNode.class;
        }

        /**
         * One signature whose single parameter is an array of argument readers.
         */
        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList(
                            ReadArgumentNode[].class));
        }

        /**
         * Three argument readers, one per value that newDigest receives.
         */
        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(
                    ReadArgumentNode.class,
                    ReadArgumentNode.class,
                    ReadArgumentNode.class);
        }

        /**
         * Accepts exactly one argument that is either null or a ReadArgumentNode array; a null
         * array yields a node with no argument children.
         */
        @Override
        public HashlibModuleBuiltins.NewNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<HashlibModuleBuiltins.NewNode> getInstance() {
            return NEW_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static HashlibModuleBuiltins.NewNode create(ReadArgumentNode[] arguments) {
            return new HashlibModuleBuiltinsFactory.NewNodeFactory.NewNodeGen(arguments);
        }

        private static final NewNodeFactory NEW_NODE_FACTORY_INSTANCE = new NewNodeFactory();

        @GeneratedBy(HashlibModuleBuiltins.NewNode.class)
        static final class NewNodeGen extends HashlibModuleBuiltins.NewNode {

            @Node.Child private ReadArgumentNode arguments0_;
            @Node.Child private ReadArgumentNode arguments1_;
            @Node.Child private ReadArgumentNode arguments2_;
            /**
             * Bit 0 marks newDigest active; bits 1 and 2 belong to the inlined CreateDigestNode,
             * whose own bit 1 feeds its lazy raise node.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            /**
             * Four slots that hold the inlined CreateDigestNode's references in order: object
             * factory, acquire library, access library, raise node child.
             */
            @Node.Child @InlineSupport.UnsafeAccessedField private Node createNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node createNode__field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node createNode__field3_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node createNode__field4_;
            private static final InlineSupport.StateField STATE_0_NewNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * Static inlined digest creator bound to bits 1 and 2 of state_0_ and the four
             * createNode fields; bit 0 stays free for this node's own specialization.
             */
            private static final HashlibModuleBuiltins.CreateDigestNode INLINED_CREATE_NODE_ = CreateDigestNodeGen.inline(
                    InlineSupport.InlineTarget.create(HashlibModuleBuiltins.CreateDigestNode.class,
                            STATE_0_NewNode_UPDATER.subUpdater(1, 2),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "createNode__field1_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "createNode__field2_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "createNode__field3_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "createNode__field4_", Node.class)
                            ));
            /**
             * Cached Java string converter, null until newDigest is first specialized.
             */
            @Node.Child private CastToJavaStringNode castStr_;

            /**
             * The array passes through createCasts from the superclass; an array with fewer than
             * three entries leaves the remaining children null.
             */
            private NewNodeGen(ReadArgumentNode[] arguments) {
                ReadArgumentNode[] arguments_ = arguments != null ? createCasts(arguments) : null;
                this.arguments0_ = ((arguments_ == null || arguments_.length <= 0) ? null : arguments_[0]);
                this.arguments1_ = ((arguments_ == null || arguments_.length <= 1) ? null : arguments_[1]);
                this.arguments2_ = ((arguments_ == null || arguments_.length <= 2) ? null : arguments_[2]);
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                int state_0 = state_0_;
                // All three arguments are evaluated in order before any guard is checked, and the
                // values are handed to executeAndSpecialize so no argument is evaluated twice in
                // one call.
                Object arguments0Value_ = this.arguments0_.execute(frameValue);
                Object arguments1Value_ = this.arguments1_.execute(frameValue);
                Object arguments2Value_ = this.arguments2_.execute(frameValue);
                if ((state_0 & 0b1) != 0 /* is-active newDigest(VirtualFrame, TruffleString, Object, boolean, Node, CreateDigestNode, CastToJavaStringNode) */) {
                    if ((arguments0Value_ instanceof TruffleString)) {
                        TruffleString arguments0Value__ = (TruffleString) arguments0Value_;
                        // The Boolean is unboxed for newDigest; Boolean.TRUE arrives as true.
                        if ((arguments2Value_ instanceof Boolean)) {
                            boolean arguments2Value__ = (boolean) (Boolean) arguments2Value_;
                            {
                                CastToJavaStringNode castStr__ = this.castStr_;
                                if (castStr__ != null) {
                                    // This node is the inlining target because
                                    // INLINED_CREATE_NODE_ keeps its state and children in this
                                    // node's fields.
                                    Node inliningTarget_ = this;
                                    return newDigest(frameValue, arguments0Value__, arguments1Value_, arguments2Value__, inliningTarget_, INLINED_CREATE_NODE_, castStr__);
                                }
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
            }

            private Object executeAndSpecialize(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                int state_0 = state_0_;
                if ((arguments0Value instanceof TruffleString)) {
                    TruffleString arguments0Value_ = (TruffleString) arguments0Value;
                    if ((arguments2Value instanceof Boolean)) {
                        boolean arguments2Value_ = (boolean) (Boolean) arguments2Value;
                        {
                            Node inliningTarget_ = this;
                            // Fenced and published before the bit is set, as in the other nodes of
                            // this factory.
                            CastToJavaStringNode castStr__ = this.insert((CastToJavaStringNodeGen.create()));
                            Objects.requireNonNull(castStr__, "Specialization 'newDigest(VirtualFrame, TruffleString, Object, boolean, Node, CreateDigestNode, CastToJavaStringNode)' cache 'castStr' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            VarHandle.storeStoreFence();
                            this.castStr_ = castStr__;
                            state_0 = this.state_0_ = state_0 | 0b1 /* add-active newDigest(VirtualFrame, TruffleString, Object, boolean, Node, CreateDigestNode, CastToJavaStringNode) */;
                            return newDigest(frameValue, arguments0Value_, arguments1Value, arguments2Value_, inliningTarget_, INLINED_CREATE_NODE_, castStr__);
                        }
                    }
                }
                // Any other type combination, such as a non-string first argument or a non-Boolean
                // third argument, raises this exception with the argument children attached.
                throw new UnsupportedSpecializationException(this, new Node[] {this.arguments0_, this.arguments1_, this.arguments2_}, arguments0Value, arguments1Value, arguments2Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // Only bit 0 decides the cost; the inlined node's bits are ignored.
                return (state_0 & 0b1) == 0 /* only-active newDigest(VirtualFrame, TruffleString, Object, boolean, Node, CreateDigestNode, CastToJavaStringNode) */ ? NodeCost.UNINITIALIZED : NodeCost.MONOMORPHIC;
            }
            
        }
        
    }

    /**
     * Factory for the FIPS query node, which reads no arguments.
     */
    @GeneratedBy(HashlibModuleBuiltins.GetFipsNode.class)
    static final class GetFipsNodeFactory implements NodeFactory<HashlibModuleBuiltins.GetFipsNode> {

        private GetFipsNodeFactory() {
        }

        @Override
        public Class<HashlibModuleBuiltins.GetFipsNode> getNodeClass() {
            return HashlibModuleBuiltins.GetFipsNode.class;
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList(
                            ReadArgumentNode[].class));
        }

        /**
         * Empty: the node has no argument children.
         */
        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList();
        }

        @Override
        public HashlibModuleBuiltins.GetFipsNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<HashlibModuleBuiltins.GetFipsNode> getInstance() {
            return GET_FIPS_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static HashlibModuleBuiltins.GetFipsNode create(ReadArgumentNode[] arguments) {
            return new HashlibModuleBuiltinsFactory.GetFipsNodeFactory.GetFipsNodeGen(arguments);
        }

        private static final GetFipsNodeFactory GET_FIPS_NODE_FACTORY_INSTANCE = new GetFipsNodeFactory();

        @GeneratedBy(HashlibModuleBuiltins.GetFipsNode.class)
        static final class GetFipsNodeGen extends HashlibModuleBuiltins.GetFipsNode {

            /**
             * The argument array is accepted for the factory contract but not stored.
             */
            private GetFipsNodeGen(ReadArgumentNode[] arguments) {
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                {
                    // No specialization state; every call goes straight to getFips.
                    return getFips();
                }
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }
            
        }
        
    }

    /**
     * Factory for the named hash constructor node with two argument readers.
     */
    @GeneratedBy(HashlibModuleBuiltins.HashNode.class)
    static final class HashNodeFactory implements NodeFactory<HashlibModuleBuiltins.HashNode> {

        private HashNodeFactory() {
        }

        @Override
        public Class<HashlibModuleBuiltins.HashNode> getNodeClass() {
            return HashlibModuleBuiltins.HashNode.class;
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList(
                            ReadArgumentNode[].class));
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(
                    ReadArgumentNode.class,
                    ReadArgumentNode.class);
        }

        @Override
        public HashlibModuleBuiltins.HashNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<HashlibModuleBuiltins.HashNode> getInstance() {
            return HASH_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static HashlibModuleBuiltins.HashNode create(ReadArgumentNode[] arguments) {
            return new HashlibModuleBuiltinsFactory.HashNodeFactory.HashNodeGen(arguments);
        }

        private static final HashNodeFactory HASH_NODE_FACTORY_INSTANCE = new HashNodeFactory();

        @GeneratedBy(HashlibModuleBuiltins.HashNode.class)
        static final class HashNodeGen extends HashlibModuleBuiltins.HashNode {

            @Node.Child private ReadArgumentNode arguments0_;
            @Node.Child private ReadArgumentNode arguments1_;

            /**
             * Keeps the first two readers; a shorter or null array leaves the missing ones null.
             */
            private HashNodeGen(ReadArgumentNode[] arguments) {
                this.arguments0_ = ((arguments == null || arguments.length <= 0) ? null : arguments[0]);
                this.arguments1_ = ((arguments == null || arguments.length <= 1) ? null : arguments[1]);
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // Both arguments are evaluated in order on every call and passed unconverted to
                // hash; the node keeps no state.
                Object arguments0Value_ = this.arguments0_.execute(frameValue);
                Object arguments1Value_ = this.arguments1_.execute(frameValue);
                {
                    return hash(arguments0Value_, arguments1Value_);
                }
            }

            @Override
            public NodeCost getCost() {
                // With no specialization state, the cost never changes.
                return NodeCost.MONOMORPHIC;
            }
            
        }
        
    }

    /**
     * Factory for the extendable-output hash node, built like the hash node above with two
     * argument readers.
     */
    @GeneratedBy(HashlibModuleBuiltins.HashXofNode.class)
    static final class HashXofNodeFactory implements NodeFactory<HashlibModuleBuiltins.HashXofNode> {

        private HashXofNodeFactory() {
        }

        @Override
        public Class<HashlibModuleBuiltins.HashXofNode> getNodeClass() {
            return HashlibModuleBuiltins.HashXofNode.class;
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList(
                            ReadArgumentNode[].class));
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(
                    ReadArgumentNode.class,
                    ReadArgumentNode.class);
        }

        @Override
        public HashlibModuleBuiltins.HashXofNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<HashlibModuleBuiltins.HashXofNode> getInstance() {
            return HASH_XOF_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static HashlibModuleBuiltins.HashXofNode create(ReadArgumentNode[] arguments) {
            return new HashlibModuleBuiltinsFactory.HashXofNodeFactory.HashXofNodeGen(arguments);
        }

        private static final HashXofNodeFactory HASH_XOF_NODE_FACTORY_INSTANCE = new HashXofNodeFactory();

        @GeneratedBy(HashlibModuleBuiltins.HashXofNode.class)
        static final class HashXofNodeGen extends HashlibModuleBuiltins.HashXofNode {

            @Node.Child private ReadArgumentNode arguments0_;
            @Node.Child private ReadArgumentNode arguments1_;

            /**
             * Stores at most the first two readers, leaving absent ones null.
             */
            private HashXofNodeGen(ReadArgumentNode[] arguments) {
                this.arguments0_ = ((arguments == null || arguments.length <= 0) ? null : arguments[0]);
                this.arguments1_ = ((arguments == null || arguments.length <= 1) ? null : arguments[1]);
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                Object arguments0Value_ = this.arguments0_.execute(frameValue);
                Object arguments1Value_ = this.arguments1_.execute(frameValue);
                {
                    // Both raw argument values go to the hash method that this node class declares
                    // or inherits.
                    return hash(arguments0Value_, arguments1Value_);
                }
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }
            
        }
        
    }

    /**
     * Factory for the keyed hash node, again with two argument readers.
     */
    @GeneratedBy(HashlibModuleBuiltins.HmacNode.class)
    static final class HmacNodeFactory implements NodeFactory<HashlibModuleBuiltins.HmacNode> {

        private HmacNodeFactory() {
        }

        @Override
        public Class<HashlibModuleBuiltins.HmacNode> getNodeClass() {
            return HashlibModuleBuiltins.HmacNode.class;
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList(
                            ReadArgumentNode[].class));
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(
                    ReadArgumentNode.class,
                    ReadArgumentNode.class);
        }

        @Override
        public HashlibModuleBuiltins.HmacNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<HashlibModuleBuiltins.HmacNode> getInstance() {
            return HMAC_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static HashlibModuleBuiltins.HmacNode create(ReadArgumentNode[] arguments) {
            return new HashlibModuleBuiltinsFactory.HmacNodeFactory.HmacNodeGen(arguments);
        }

        private static final HmacNodeFactory HMAC_NODE_FACTORY_INSTANCE = new HmacNodeFactory();

        @GeneratedBy(HashlibModuleBuiltins.HmacNode.class)
        static final class HmacNodeGen extends HashlibModuleBuiltins.HmacNode {

            @Node.Child private ReadArgumentNode arguments0_;
            @Node.Child private ReadArgumentNode arguments1_;

            /**
             * Same child setup as the other two-argument nodes.
             */
            private HmacNodeGen(ReadArgumentNode[] arguments) {
                this.arguments0_ = ((arguments == null || arguments.length <= 0) ? null : arguments[0]);
                this.arguments1_ = ((arguments == null || arguments.length <= 1) ? null : arguments[1]);
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                Object arguments0Value_ = this.arguments0_.execute(frameValue);
                Object arguments1Value_ = this.arguments1_.execute(frameValue);
                {
                    // No guards or caches: each call evaluates both arguments and delegates to
                    // hash.
                    return hash(arguments0Value_, arguments1Value_);
                }
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }
            
        }
        
    }
    /**
     * Resolved once when this class is initialized; every createDispatched call above draws from
     * these two shared library factories.
     */
    private static final LibraryFactory<PythonBufferAcquireLibrary> PYTHON_BUFFER_ACQUIRE_LIBRARY_ = LibraryFactory.resolve(PythonBufferAcquireLibrary.class);
    private static final LibraryFactory<PythonBufferAccessLibrary> PYTHON_BUFFER_ACCESS_LIBRARY_ = LibraryFactory.resolve(PythonBufferAccessLibrary.class);

}
