/*
 * Supplies the Truffle node factories for five LZMA module builtins and the concrete node classes
 * they build, and exposes all five factories as one list through getFactories. The compressor and
 * decompressor nodes each hold two ReadArgumentNode children, evaluate them in order and pass both
 * values to doNew. The other three nodes take their arguments directly in execute and start
 * uninitialized. On first use they leave compiled code, create and adopt their helper child nodes,
 * set bit 0 of state_0_, and afterwards take a fast path that reuses those cached children. Each
 * factory is a singleton reached through getInstance, and createNode checks the shape of its
 * arguments before delegating to the static create.
 */
package com.oracle.graal.python.builtins.modules.lzma;

import com.oracle.graal.python.builtins.objects.bytes.BytesNodes;
import com.oracle.graal.python.builtins.objects.bytes.PBytes;
import com.oracle.graal.python.builtins.objects.dict.PDict;
import com.oracle.graal.python.lib.PyNumberAsSizeNode;
import com.oracle.graal.python.lib.PyNumberAsSizeNodeGen;
import com.oracle.graal.python.nodes.argument.ReadArgumentNode;
import com.oracle.graal.python.nodes.function.PythonBuiltinBaseNode;
import com.oracle.graal.python.nodes.util.CastToJavaLongLossyNode;
import com.oracle.graal.python.nodes.util.CastToJavaLongLossyNodeGen;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * Groups one nested factory per builtin node; the outer class has no fields of its own and hands
 * out its factories through getFactories.
 */
@GeneratedBy(LZMAModuleBuiltins.class)
public final class LZMAModuleBuiltinsFactory {

    /**
     * Factory to create instances of {@link LZMAModuleBuiltins.LZMACompressorNode}.
     */
    @GeneratedBy(value = LZMAModuleBuiltins.LZMACompressorNode.class)
    static final class LZMACompressorNodeFactory implements NodeFactory<LZMAModuleBuiltins.LZMACompressorNode> {
    
        /**
         * Private, so the only instance is LZMACOMPRESSORNODE_FACTORY_INSTANCE, which getInstance
         * returns.
         */
        private LZMACompressorNodeFactory() {
        }
    
        @Override
        public Class<LZMAModuleBuiltins.LZMACompressorNode> getNodeClass() {
            return LZMAModuleBuiltins.LZMACompressorNode.class;
        }
    
        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // The two ReadArgumentNode entries correspond to the children arguments0_ and
            // arguments1_, which execute evaluates in that order.
            return Arrays.asList(ReadArgumentNode.class, ReadArgumentNode.class);
        }
    
        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // Exactly one creation signature: a single ReadArgumentNode array, the same shape that
            // createNode accepts.
            return Arrays.asList(
                Arrays.asList(ReadArgumentNode[].class)
            );
        }
    
        @Override
        public LZMAModuleBuiltins.LZMACompressorNode createNode(Object... arguments) {
            // Accepts exactly one argument that is either null or a ReadArgumentNode array. A null
            // array is let through and yields a node with both children null. Any other shape,
            // such as two arrays or an empty call, throws IllegalArgumentException.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }
    
        /** Internal method, do not call directly. */
        static NodeFactory<LZMAModuleBuiltins.LZMACompressorNode> getInstance() {
            // Returns the shared singleton; the factory keeps no per-node state, so one instance
            // can serve every caller.
            return LZMACompressorNodeFactory.LZMACOMPRESSORNODE_FACTORY_INSTANCE;
        }
    
        private static final LZMACompressorNodeFactory LZMACOMPRESSORNODE_FACTORY_INSTANCE = new LZMACompressorNodeFactory();
    
        @GeneratedBy(LZMAModuleBuiltins.LZMACompressorNode.class)
        static final class LZMACompressorNodeGen extends LZMAModuleBuiltins.LZMACompressorNode {
    
            private @Child ReadArgumentNode arguments0_;
            private @Child ReadArgumentNode arguments1_;
    
            private LZMACompressorNodeGen(ReadArgumentNode[] arguments) {
                // Missing entries become null. An array of length 1 fills arguments0_ and leaves
                // arguments1_ null, a null array leaves both null, and entries past index 1 are
                // ignored.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }
    
            @Override
            public Object execute(VirtualFrame frameValue) {
                // The first argument is read before the second, so any side effects of reading
                // happen in that order, and both finish before doNew runs.
                Object arguments0Value = this.arguments0_.execute(frameValue);
                Object arguments1Value = this.arguments1_.execute(frameValue);
                return doNew(arguments0Value, arguments1Value);
            }
    
            @Override
            public NodeCost getCost() {
                // Always reports MONOMORPHIC because this node has a single fixed execution path
                // and no specialization state.
                return NodeCost.MONOMORPHIC;
            }
    
        }
    
        /**
         * Creates a new {@link LZMAModuleBuiltins.LZMACompressorNode}.
         */
        @NeverDefault
        public static LZMAModuleBuiltins.LZMACompressorNode create(ReadArgumentNode[] arguments) {
            // Builds a new node on every call; nothing is cached or shared between the nodes it
            // returns.
            return new LZMACompressorNodeGen(arguments);
        }
    
    }
    
    /**
     * Factory to create instances of {@link LZMAModuleBuiltins.LZMADecompressorNode}.
     */
    @GeneratedBy(value = LZMAModuleBuiltins.LZMADecompressorNode.class)
    static final class LZMADecompressorNodeFactory implements NodeFactory<LZMAModuleBuiltins.LZMADecompressorNode> {
    
        /**
         * Private for the same reason as the compressor factory: the singleton below is the only
         * instance.
         */
        private LZMADecompressorNodeFactory() {
        }
    
        @Override
        public Class<LZMAModuleBuiltins.LZMADecompressorNode> getNodeClass() {
            return LZMAModuleBuiltins.LZMADecompressorNode.class;
        }
    
        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(ReadArgumentNode.class, ReadArgumentNode.class);
        }
    
        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                Arrays.asList(ReadArgumentNode[].class)
            );
        }
    
        @Override
        public LZMAModuleBuiltins.LZMADecompressorNode createNode(Object... arguments) {
            // Same acceptance rule as the compressor factory: one argument that is null or a
            // ReadArgumentNode array, otherwise IllegalArgumentException.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }
    
        /** Internal method, do not call directly. */
        static NodeFactory<LZMAModuleBuiltins.LZMADecompressorNode> getInstance() {
            return LZMADecompressorNodeFactory.LZMADECOMPRESSORNODE_FACTORY_INSTANCE;
        }
    
        private static final LZMADecompressorNodeFactory LZMADECOMPRESSORNODE_FACTORY_INSTANCE = new LZMADecompressorNodeFactory();
    
        @GeneratedBy(LZMAModuleBuiltins.LZMADecompressorNode.class)
        static final class LZMADecompressorNodeGen extends LZMAModuleBuiltins.LZMADecompressorNode {
    
            private @Child ReadArgumentNode arguments0_;
            private @Child ReadArgumentNode arguments1_;
    
            private LZMADecompressorNodeGen(ReadArgumentNode[] arguments) {
                // Same layout as the compressor node: index 0 and 1 fill the two children, and
                // missing entries leave them null.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }
    
            @Override
            public Object execute(VirtualFrame frameValue) {
                // Both arguments are read in order before doNew is called with them.
                Object arguments0Value = this.arguments0_.execute(frameValue);
                Object arguments1Value = this.arguments1_.execute(frameValue);
                return doNew(arguments0Value, arguments1Value);
            }
    
            @Override
            public NodeCost getCost() {
                // Fixed cost, since this node never changes its execution path.
                return NodeCost.MONOMORPHIC;
            }
    
        }
    
        /**
         * Creates a new {@link LZMAModuleBuiltins.LZMADecompressorNode}.
         */
        @NeverDefault
        public static LZMAModuleBuiltins.LZMADecompressorNode create(ReadArgumentNode[] arguments) {
            // Each call returns a distinct node.
            return new LZMADecompressorNodeGen(arguments);
        }
    
    }
    
    /**
     * Factory to create instances of {@link LZMAModuleBuiltins.IsCheckSupportedNode}.
     */
    @GeneratedBy(value = LZMAModuleBuiltins.IsCheckSupportedNode.class)
    static final class IsCheckSupportedNodeFactory implements NodeFactory<LZMAModuleBuiltins.IsCheckSupportedNode> {
    
        /**
         * Private, so ISCHECKSUPPORTEDNODE_FACTORY_INSTANCE is the only instance.
         */
        private IsCheckSupportedNodeFactory() {
        }
    
        @Override
        public Class<LZMAModuleBuiltins.IsCheckSupportedNode> getNodeClass() {
            return LZMAModuleBuiltins.IsCheckSupportedNode.class;
        }
    
        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // One Node entry for the single value arg0Value; no child supplies it, so callers pass
            // the value straight to execute.
            return Arrays.asList(Node.class);
        }
    
        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // The one creation signature is empty, matching the parameterless create.
            return Arrays.asList(
                Arrays.asList(
                )
            );
        }
    
        @Override
        public LZMAModuleBuiltins.IsCheckSupportedNode createNode(Object... arguments) {
            // Only a zero-length argument array is accepted; any argument at all makes this throw
            // IllegalArgumentException.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }
    
        /** Internal method, do not call directly. */
        static NodeFactory<LZMAModuleBuiltins.IsCheckSupportedNode> getInstance() {
            return IsCheckSupportedNodeFactory.ISCHECKSUPPORTEDNODE_FACTORY_INSTANCE;
        }
    
        private static final IsCheckSupportedNodeFactory ISCHECKSUPPORTEDNODE_FACTORY_INSTANCE = new IsCheckSupportedNodeFactory();
    
        @GeneratedBy(LZMAModuleBuiltins.IsCheckSupportedNode.class)
        static final class IsCheckSupportedNodeGen extends LZMAModuleBuiltins.IsCheckSupportedNode {
    
            /**
             * Updater for state_0_. Bit 0 marks the doInt specialization as active, and
             * subUpdater(1, 5) gives the inlined PyNumberAsSizeNode its own five bits, 1 through
             * 5, inside the same int.
             */
            private static final InlineSupport.StateField STATE_0_IsCheckSupportedNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * One static instance shared by every node of this class. It keeps its state and its
             * two child nodes in whichever node is passed as inliningTarget, here this node's
             * state_0_, asSizeNode__field1_ and asSizeNode__field2_. The field names given as
             * strings must match the declared fields, or the lookup fails when the class
             * initializes.
             */
            private static final PyNumberAsSizeNode INLINED_AS_SIZE_NODE_ = PyNumberAsSizeNodeGen.inline(InlineSupport.InlineTarget.create(PyNumberAsSizeNode.class, STATE_0_IsCheckSupportedNode_UPDATER.subUpdater(1, 5), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "asSizeNode__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "asSizeNode__field2_", Node.class)));
    
            /**
             * CompilationFinal lets compiled code treat the value as a constant, so any change
             * must first invalidate that code, as execute does before specializing.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            /**
             * Child slots owned by the inlined size node and reached through the ReferenceField
             * handles rather than by direct access.
             */
            @Child @InlineSupport.UnsafeAccessedField private Node asSizeNode__field1_;
            @Child @InlineSupport.UnsafeAccessedField private Node asSizeNode__field2_;
    
            /**
             * Cached helper that doInt receives; null until executeAndSpecialize creates it.
             */
            @Child private LZMANodes.IsCheckSupported isCheckSupported_;
    
            private IsCheckSupportedNodeGen() {
            }
    
            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                // The fast path needs both the active bit and a non-null cached helper. If either
                // is missing it falls through to specialization instead of calling doInt with a
                // null helper.
                if ((state_0 & 0b1) != 0 /* is-active doInt(VirtualFrame, Object, Node, PyNumberAsSizeNode, IsCheckSupported) */) {
                    LZMANodes.IsCheckSupported isCheckSupported__ = this.isCheckSupported_;
                    if (isCheckSupported__ != null) {
                        // Passing this as the inlining target makes the shared
                        // INLINED_AS_SIZE_NODE_ work on this node's fields.
                        Node inliningTarget__ = this;
                        return LZMAModuleBuiltins.IsCheckSupportedNode.doInt(frameValue, arg0Value, inliningTarget__, INLINED_AS_SIZE_NODE_, isCheckSupported__);
                    }
                }
                // Specializing writes CompilationFinal state, so compiled code is invalidated and
                // execution continues in the interpreter.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value);
            }
    
            /**
             * Normally runs once per node: it creates and adopts the helper, publishes it, sets
             * bit 0 and calls doInt. The boolean comes from doInt and is boxed when it passes back
             * through execute.
             */
            private boolean executeAndSpecialize(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                inliningTarget__ = this;
                // insert makes this node the parent of the new helper; a plain field assignment
                // would leave the helper unadopted.
                LZMANodes.IsCheckSupported isCheckSupported__ = this.insert(LZMANodesFactory.IsCheckSupportedNodeGen.create());
                Objects.requireNonNull(isCheckSupported__, "Specialization 'doInt(VirtualFrame, Object, Node, PyNumberAsSizeNode, IsCheckSupported)' cache 'isCheckSupported' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // The store-store fence makes the fully constructed helper visible before the
                // reference to it is stored, so a reader that sees the field non-null also sees an
                // initialized node.
                VarHandle.storeStoreFence();
                this.isCheckSupported_ = isCheckSupported__;
                // OR-ing in bit 0 keeps bits 1 to 5 of the inlined size node intact; for example,
                // a state of 0b000110 becomes 0b000111.
                state_0 = state_0 | 0b1 /* add-active doInt(VirtualFrame, Object, Node, PyNumberAsSizeNode, IsCheckSupported) */;
                state_0_ = state_0;
                return LZMAModuleBuiltins.IsCheckSupportedNode.doInt(frameValue, arg0Value, inliningTarget__, INLINED_AS_SIZE_NODE_, isCheckSupported__);
            }
    
            @Override
            public NodeCost getCost() {
                int state_= state_0_;
                // Only bit 0 decides the cost, so bits set by the inlined size node are masked
                // out; a state of 0b10 still reports UNINITIALIZED.
                if ((state_ & 0b1) == 0 /* is-not doInt(VirtualFrame, Object, Node, PyNumberAsSizeNode, IsCheckSupported) || ... */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }
    
        }
    
        /**
         * Creates a new {@link LZMAModuleBuiltins.IsCheckSupportedNode}.
         */
        @NeverDefault
        public static LZMAModuleBuiltins.IsCheckSupportedNode create() {
            // New nodes start with state_0_ at zero, so their first execute call takes the
            // specialization path.
            return new IsCheckSupportedNodeGen();
        }
    
    }
    
    /**
     * Factory to create instances of {@link LZMAModuleBuiltins.EncodeFilterPropertiesNode}.
     */
    @GeneratedBy(value = LZMAModuleBuiltins.EncodeFilterPropertiesNode.class)
    static final class EncodeFilterPropertiesNodeFactory implements NodeFactory<LZMAModuleBuiltins.EncodeFilterPropertiesNode> {
    
        /**
         * Private; the singleton below is the only instance.
         */
        private EncodeFilterPropertiesNodeFactory() {
        }
    
        @Override
        public Class<LZMAModuleBuiltins.EncodeFilterPropertiesNode> getNodeClass() {
            return LZMAModuleBuiltins.EncodeFilterPropertiesNode.class;
        }
    
        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // One Node entry for the single argument passed directly to execute.
            return Arrays.asList(Node.class);
        }
    
        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                Arrays.asList(
                )
            );
        }
    
        @Override
        public LZMAModuleBuiltins.EncodeFilterPropertiesNode createNode(Object... arguments) {
            // Zero arguments only; anything else throws IllegalArgumentException.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }
    
        /** Internal method, do not call directly. */
        static NodeFactory<LZMAModuleBuiltins.EncodeFilterPropertiesNode> getInstance() {
            return EncodeFilterPropertiesNodeFactory.ENCODEFILTERPROPERTIESNODE_FACTORY_INSTANCE;
        }
    
        private static final EncodeFilterPropertiesNodeFactory ENCODEFILTERPROPERTIESNODE_FACTORY_INSTANCE = new EncodeFilterPropertiesNodeFactory();
    
        @GeneratedBy(LZMAModuleBuiltins.EncodeFilterPropertiesNode.class)
        static final class EncodeFilterPropertiesNodeGen extends LZMAModuleBuiltins.EncodeFilterPropertiesNode {
    
            /**
             * Only bit 0 is ever set here and no inlined node shares this int, so any nonzero
             * value means encode is active.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;
    
            /**
             * Helper passed to encode; null until the first call specializes the node.
             */
            @Child private LZMANodes.EncodeFilterProperties encodeFilterProperties_;
    
            private EncodeFilterPropertiesNodeGen() {
            }
    
            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                // Compares the whole int with zero rather than masking bit 0. The two tests agree
                // because executeAndSpecialize sets nothing but bit 0.
                if (state_0 != 0 /* is-active encode(VirtualFrame, Object, EncodeFilterProperties) */) {
                    LZMANodes.EncodeFilterProperties encodeFilterProperties__ = this.encodeFilterProperties_;
                    if (encodeFilterProperties__ != null) {
                        return encode(frameValue, arg0Value, encodeFilterProperties__);
                    }
                }
                // Leaves compiled code before the CompilationFinal state and the child are
                // written.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value);
            }
    
            /**
             * Returns the PBytes from encode; execute widens it to Object.
             */
            private PBytes executeAndSpecialize(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                // insert adopts the new helper as a child of this node.
                LZMANodes.EncodeFilterProperties encodeFilterProperties__ = this.insert(LZMANodesFactory.EncodeFilterPropertiesNodeGen.create());
                Objects.requireNonNull(encodeFilterProperties__, "Specialization 'encode(VirtualFrame, Object, EncodeFilterProperties)' cache 'encodeFilterProperties' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // Publishes the constructed helper before the field that readers check for null.
                VarHandle.storeStoreFence();
                this.encodeFilterProperties_ = encodeFilterProperties__;
                // Marks encode active, which execute checks on its next call.
                state_0 = state_0 | 0b1 /* add-active encode(VirtualFrame, Object, EncodeFilterProperties) */;
                state_0_ = state_0;
                return encode(frameValue, arg0Value, encodeFilterProperties__);
            }
    
            @Override
            public NodeCost getCost() {
                int state_ = state_0_;
                // Zero means the first call has not happened yet.
                if (state_ == 0 /* is-not encode(VirtualFrame, Object, EncodeFilterProperties) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }
    
        }
    
        /**
         * Creates a new {@link LZMAModuleBuiltins.EncodeFilterPropertiesNode}.
         */
        @NeverDefault
        public static LZMAModuleBuiltins.EncodeFilterPropertiesNode create() {
            // Returns a node with zero state and no helper; the helper is created on the first
            // execute call.
            return new EncodeFilterPropertiesNodeGen();
        }
    
    }
    
    /**
     * Factory to create instances of {@link LZMAModuleBuiltins.DecodeFilterPropertiesNode}.
     */
    @GeneratedBy(value = LZMAModuleBuiltins.DecodeFilterPropertiesNode.class)
    static final class DecodeFilterPropertiesNodeFactory implements NodeFactory<LZMAModuleBuiltins.DecodeFilterPropertiesNode> {
    
        /**
         * Private; the singleton below is the only instance.
         */
        private DecodeFilterPropertiesNodeFactory() {
        }
    
        @Override
        public Class<LZMAModuleBuiltins.DecodeFilterPropertiesNode> getNodeClass() {
            return LZMAModuleBuiltins.DecodeFilterPropertiesNode.class;
        }
    
        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Two Node entries for arg0Value and arg1Value, both passed directly to execute.
            return Arrays.asList(Node.class, Node.class);
        }
    
        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                Arrays.asList(
                )
            );
        }
    
        @Override
        public LZMAModuleBuiltins.DecodeFilterPropertiesNode createNode(Object... arguments) {
            // Zero arguments only; anything else throws IllegalArgumentException.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }
    
        /** Internal method, do not call directly. */
        static NodeFactory<LZMAModuleBuiltins.DecodeFilterPropertiesNode> getInstance() {
            return DecodeFilterPropertiesNodeFactory.DECODEFILTERPROPERTIESNODE_FACTORY_INSTANCE;
        }
    
        private static final DecodeFilterPropertiesNodeFactory DECODEFILTERPROPERTIESNODE_FACTORY_INSTANCE = new DecodeFilterPropertiesNodeFactory();
    
        @GeneratedBy(LZMAModuleBuiltins.DecodeFilterPropertiesNode.class)
        static final class DecodeFilterPropertiesNodeGen extends LZMAModuleBuiltins.DecodeFilterPropertiesNode {
    
            /**
             * Updater for state_0_. Bit 0 marks the specialization as active, and subUpdater(1, 9)
             * gives the inlined CastToJavaLongLossyNode nine bits, 1 through 9.
             */
            private static final InlineSupport.StateField STATE_0_DecodeFilterPropertiesNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * Shared static cast node that keeps its state in this node's state_0_ and its single
             * child in toLong__field1_, reached through the named field handles.
             */
            private static final CastToJavaLongLossyNode INLINED_TO_LONG_ = CastToJavaLongLossyNodeGen.inline(InlineSupport.InlineTarget.create(CastToJavaLongLossyNode.class, STATE_0_DecodeFilterPropertiesNode_UPDATER.subUpdater(1, 9), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "toLong__field1_", Node.class)));
    
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @Child @InlineSupport.UnsafeAccessedField private Node toLong__field1_;
    
            /**
             * Two cached helpers, both set in executeAndSpecialize: toBytes_ first, then
             * decodeFilterProperties_.
             */
            @Child private BytesNodes.ToBytesNode toBytes_;
            @Child private LZMANodes.DecodeFilterProperties decodeFilterProperties_;
    
            private DecodeFilterPropertiesNodeGen() {
            }
    
            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                // The fast path needs bit 0 plus both helpers non-null. If either helper is null,
                // execution falls through to specialization.
                if ((state_0 & 0b1) != 0 /* is-active encode(VirtualFrame, Object, Object, Node, CastToJavaLongLossyNode, ToBytesNode, DecodeFilterProperties) */) {
                    BytesNodes.ToBytesNode toBytes__ = this.toBytes_;
                    if (toBytes__ != null) {
                        LZMANodes.DecodeFilterProperties decodeFilterProperties__ = this.decodeFilterProperties_;
                        if (decodeFilterProperties__ != null) {
                            Node inliningTarget__ = this;
                            // Passes both raw arguments together with the inlined cast node and
                            // the two cached helpers; the result is a PDict.
                            return encode(frameValue, arg0Value, arg1Value, inliningTarget__, INLINED_TO_LONG_, toBytes__, decodeFilterProperties__);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value);
            }
    
            /**
             * Creates both helpers, publishing each behind its own fence, and only then sets bit 0
             * so the fast path never runs with a helper missing.
             */
            private PDict executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                inliningTarget__ = this;
                // insert adopts the bytes helper; requireNonNull rejects a null factory result
                // before it is stored.
                BytesNodes.ToBytesNode toBytes__ = this.insert(BytesNodes.ToBytesNode.create());
                Objects.requireNonNull(toBytes__, "Specialization 'encode(VirtualFrame, Object, Object, Node, CastToJavaLongLossyNode, ToBytesNode, DecodeFilterProperties)' cache 'toBytes' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.toBytes_ = toBytes__;
                LZMANodes.DecodeFilterProperties decodeFilterProperties__ = this.insert(LZMANodesFactory.DecodeFilterPropertiesNodeGen.create());
                Objects.requireNonNull(decodeFilterProperties__, "Specialization 'encode(VirtualFrame, Object, Object, Node, CastToJavaLongLossyNode, ToBytesNode, DecodeFilterProperties)' cache 'decodeFilterProperties' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // The second fence orders the decode helper's construction before its field store,
                // just as the first fence does for toBytes_.
                VarHandle.storeStoreFence();
                this.decodeFilterProperties_ = decodeFilterProperties__;
                // OR-ing keeps bits 1 to 9 belonging to the inlined cast node; a state of 0b100
                // becomes 0b101.
                state_0 = state_0 | 0b1 /* add-active encode(VirtualFrame, Object, Object, Node, CastToJavaLongLossyNode, ToBytesNode, DecodeFilterProperties) */;
                state_0_ = state_0;
                return encode(frameValue, arg0Value, arg1Value, inliningTarget__, INLINED_TO_LONG_, toBytes__, decodeFilterProperties__);
            }
    
            @Override
            public NodeCost getCost() {
                int state_ = state_0_;
                // Bits 1 to 9 are ignored, so only the active bit decides between UNINITIALIZED
                // and MONOMORPHIC.
                if ((state_ & 0b1) == 0 /* is-not encode(VirtualFrame, Object, Object, Node, CastToJavaLongLossyNode, ToBytesNode, DecodeFilterProperties) || ... */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }
    
        }
    
        /**
         * Creates a new {@link LZMAModuleBuiltins.DecodeFilterPropertiesNode}.
         */
        @NeverDefault
        public static LZMAModuleBuiltins.DecodeFilterPropertiesNode create() {
            // Returns a node with neither helper; both are created on the first execute call.
            return new DecodeFilterPropertiesNodeGen();
        }
    
    }
    
    /**
     * Returns the five singleton factories in a fixed order: compressor, decompressor, check
     * support, encode properties, decode properties. Arrays.asList returns a fixed-size list, so
     * adding or removing entries throws UnsupportedOperationException.
     */
    public static List<NodeFactory<? extends PythonBuiltinBaseNode>> getFactories() {
        return Arrays.asList(LZMACompressorNodeFactory.getInstance(), LZMADecompressorNodeFactory.getInstance(), IsCheckSupportedNodeFactory.getInstance(), EncodeFilterPropertiesNodeFactory.getInstance(), DecodeFilterPropertiesNodeFactory.getInstance());
    }

}
