package com.oracle.graal.python.builtins.modules.ctypes;

import com.oracle.graal.python.builtins.modules.ctypes.CtypesModuleBuiltins.BufferInfoNode;
import com.oracle.graal.python.builtins.modules.ctypes.CtypesModuleBuiltins.PointerObjectNode;
import com.oracle.graal.python.builtins.modules.ctypes.CtypesModuleBuiltins.PointerTypeNode;
import com.oracle.graal.python.builtins.modules.ctypes.CtypesModuleBuiltins.ResizeNode;
import com.oracle.graal.python.builtins.modules.ctypes.CtypesModuleBuiltins.UnpickleNode;
import com.oracle.graal.python.builtins.modules.ctypes.StgDictBuiltins.PyObjectStgDictNode;
import com.oracle.graal.python.builtins.modules.ctypes.StgDictBuiltins.PyTypeStgDictNode;
import com.oracle.graal.python.builtins.modules.ctypes.StgDictBuiltinsFactory.PyObjectStgDictNodeGen;
import com.oracle.graal.python.builtins.modules.ctypes.StgDictBuiltinsFactory.PyTypeStgDictNodeGen;
import com.oracle.graal.python.builtins.objects.common.HashingStorageNodes;
import com.oracle.graal.python.builtins.objects.common.HashingStorageNodesFactory;
import com.oracle.graal.python.builtins.objects.tuple.PTuple;
import com.oracle.graal.python.builtins.objects.type.SpecialMethodSlot;
import com.oracle.graal.python.nodes.SpecialMethodNames;
import com.oracle.graal.python.nodes.attributes.GetAttributeNode;
import com.oracle.graal.python.nodes.call.CallNode;
import com.oracle.graal.python.nodes.call.special.LookupAndCallUnaryNode;
import com.oracle.graal.python.nodes.object.GetClassNode;
import com.oracle.graal.python.nodes.object.GetClassNodeGen;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.Node.Child;
import com.oracle.truffle.api.nodes.NodeCost;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * Holds one NodeFactory per ctypes builtin node. Each factory builds a node subclass with a single
 * specialization that is installed lazily on the first call.
 */
@GeneratedBy(CtypesModuleBuiltins.class)
public final class CtypesModuleBuiltinsFactory {

    @GeneratedBy(CtypesModuleBuiltins.PointerObjectNode.class)
    protected static final class PointerObjectNodeFactory implements NodeFactory<PointerObjectNode> {

        private static final PointerObjectNodeFactory POINTER_OBJECT_NODE_FACTORY_INSTANCE = new PointerObjectNodeFactory();

        private PointerObjectNodeFactory() {
        }

        @GeneratedBy(PointerObjectNode.class)
        protected static final class PointerObjectNodeGen extends PointerObjectNode {

            /**
             * Bit 0 of state_0_ marks the pointer specialization as active. The inlined nodes
             * below keep their own state in higher bits of the same int.
             */
            private static final InlineSupport.StateField STATE_0_PointerObjectNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");

            /**
             * Uses state bits 1 to 8 (offset 1, width 8). Its child nodes live in getItem__field1_
             * to getItem__field5_. These are looked up by name at class initialization, so
             * renaming any of those fields breaks the lookup.
             */
            private static final HashingStorageNodes.HashingStorageGetItem INLINED_GET_ITEM_ = HashingStorageNodesFactory.HashingStorageGetItemNodeGen.inline(InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageGetItem.class, PointerObjectNodeFactory.PointerObjectNodeGen.STATE_0_PointerObjectNode_UPDATER.subUpdater(1, 8), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getItem__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getItem__field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getItem__field3_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getItem__field4_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getItem__field5_", Node.class)));

            /**
             * Uses state bits 9 to 25 (offset 9, width 17). That keeps it clear of bit 0 and of
             * getItem's bits 1 to 8, so the three users of state_0_ never overlap.
             */
            private static final GetClassNode INLINED_GET_CLASS_NODE_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class, PointerObjectNodeFactory.PointerObjectNodeGen.STATE_0_PointerObjectNode_UPDATER.subUpdater(9, 17), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getClassNode__field1_", Node.class)));

            /**
             * Shared by the specialization flag and both inlined nodes, which is why checks on it
             * mask with 0x1 instead of comparing against zero.
             */
            @CompilationFinal @UnsafeAccessedField private int state_0_;

            @Child @UnsafeAccessedField private Node getItem__field1_;

            @Child @UnsafeAccessedField private Node getItem__field2_;

            @Child @UnsafeAccessedField private Node getItem__field3_;

            @Child @UnsafeAccessedField private Node getItem__field4_;

            @Child @UnsafeAccessedField private Node getItem__field5_;

            @Child private PointerTypeNode callPOINTER_;

            @Child private CallNode callNode_;

            @Child @UnsafeAccessedField private Node getClassNode__field1_;

            private PointerObjectNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                // This must test only bit 0. The inlined nodes may have set other bits of state_0_
                // while this specialization is still inactive.
                if ((state_0 & 0x1) != 0 /* is-active pointer(VirtualFrame, Object, Node, HashingStorageGetItem, PointerTypeNode, CallNode, GetClassNode) */) {
                    PointerTypeNode callPOINTER__ = this.callPOINTER_;
                    // A null cache means specialization has not finished publishing it. That case
                    // takes the slow path instead of calling pointer with a null node.
                    if (callPOINTER__ != null) {
                        CallNode callNode__ = this.callNode_;
                        if (callNode__ != null) {
                            // The inlined nodes read and write their state through the node passed
                            // here, so it must be this node, the owner of state_0_ and the
                            // getItem/getClassNode fields.
                            Node inliningTarget__ = this;
                            return pointer(frameValue, arg0Value, inliningTarget__, INLINED_GET_ITEM_, callPOINTER__, callNode__, INLINED_GET_CLASS_NODE_);
                        }
                    }
                }
                // Reaching this point means the node is about to change shape. Any compiled code
                // that assumed the old shape must be discarded first.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value);
            }

            /**
             * Accepts any argument with no type guard, so unlike the other nodes here it never
             * throws UnsupportedSpecializationException.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                inliningTarget__ = this;
                PointerTypeNode callPOINTER__ = this.insert((PointerTypeNodeFactory.create()));
                // A null cache would be indistinguishable from "not yet created" in execute and
                // would loop back into specialization on every call.
                Objects.requireNonNull(callPOINTER__, "Specialization 'pointer(VirtualFrame, Object, Node, HashingStorageGetItem, PointerTypeNode, CallNode, GetClassNode)' cache 'callPOINTER' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // Orders the inserted node's initialization before the field write. Another thread
                // that sees the field non-null then also sees a fully built node.
                VarHandle.storeStoreFence();
                this.callPOINTER_ = callPOINTER__;
                CallNode callNode__ = this.insert((CallNode.create()));
                Objects.requireNonNull(callNode__, "Specialization 'pointer(VirtualFrame, Object, Node, HashingStorageGetItem, PointerTypeNode, CallNode, GetClassNode)' cache 'callNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.callNode_ = callNode__;
                // The flag is set only after both caches are stored, so a reader that sees bit 0
                // also finds the caches. The OR keeps the inlined nodes' bits intact.
                state_0 = state_0 | 0x1 /* add-active pointer(VirtualFrame, Object, Node, HashingStorageGetItem, PointerTypeNode, CallNode, GetClassNode) */;
                state_0_ = state_0;
                return pointer(frameValue, arg0Value, inliningTarget__, INLINED_GET_ITEM_, callPOINTER__, callNode__, INLINED_GET_CLASS_NODE_);
            }

            @Override
            public NodeCost getCost() {
                // UNINITIALIZED until the first call, then MONOMORPHIC, because there is only one
                // specialization.
                int state_0 = state_0_;
                if ((state_0 & 0x1) == 0 /* is-not-active pointer(VirtualFrame, Object, Node, HashingStorageGetItem, PointerTypeNode, CallNode, GetClassNode) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }
        }

        /**
         * One Node entry per execute argument. The pointer node takes one argument.
         */
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        public List<List<Class<?>>> getNodeSignatures() {
            // A single empty signature. create() takes no arguments.
            return Arrays.asList(Arrays.asList());
        }

        public Class<PointerObjectNode> getNodeClass() {
            return PointerObjectNode.class;
        }

        /**
         * Only the no-argument form is supported. Passing any argument raises
         * IllegalArgumentException.
         */
        public PointerObjectNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        protected static NodeFactory<PointerObjectNode> getInstance() {
            return POINTER_OBJECT_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static PointerObjectNode create() {
            return new PointerObjectNodeFactory.PointerObjectNodeGen();
        }

    }

    @GeneratedBy(CtypesModuleBuiltins.UnpickleNode.class)
    protected static final class UnpickleNodeFactory implements NodeFactory<UnpickleNode> {

        private static final UnpickleNodeFactory UNPICKLE_NODE_FACTORY_INSTANCE = new UnpickleNodeFactory();

        private UnpickleNodeFactory() {
        }

        /**
         * The specialization applies only when the second argument is a PTuple. Any other second
         * argument fails in executeAndSpecialize.
         */
        @GeneratedBy(UnpickleNode.class)
        protected static final class UnpickleNodeGen extends UnpickleNode {

            /**
             * Only bit 0 is ever set here, because nothing is inlined. A plain non-zero test is
             * therefore enough.
             */
            @CompilationFinal private int state_0_;

            @Child private CallNode callNode_;

            @Child private LookupAndCallUnaryNode lookupAndCallUnaryNode_;

            @Child private GetAttributeNode setStateAttr_;

            private UnpickleNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                // The PTuple test is repeated on every call. An active specialization does not
                // prove that this call's argument is a tuple.
                if (state_0 != 0 /* is-active unpickle(VirtualFrame, Object, PTuple, CallNode, LookupAndCallUnaryNode, GetAttributeNode) */ && arg1Value instanceof PTuple) {
                    PTuple arg1Value_ = (PTuple) arg1Value;
                    CallNode callNode__ = this.callNode_;
                    if (callNode__ != null) {
                        LookupAndCallUnaryNode lookupAndCallUnaryNode__ = this.lookupAndCallUnaryNode_;
                        if (lookupAndCallUnaryNode__ != null) {
                            GetAttributeNode setStateAttr__ = this.setStateAttr_;
                            if (setStateAttr__ != null) {
                                return unpickle(frameValue, arg0Value, arg1Value_, callNode__, lookupAndCallUnaryNode__, setStateAttr__);
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value);
            }

            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if (arg1Value instanceof PTuple) {
                    PTuple arg1Value_ = (PTuple) arg1Value;
                    CallNode callNode__ = this.insert((CallNode.create()));
                    Objects.requireNonNull(callNode__, "Specialization 'unpickle(VirtualFrame, Object, PTuple, CallNode, LookupAndCallUnaryNode, GetAttributeNode)' cache 'callNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.callNode_ = callNode__;
                    // Caches a lookup of the New special-method slot, which is then called with
                    // one argument.
                    LookupAndCallUnaryNode lookupAndCallUnaryNode__ = this.insert((LookupAndCallUnaryNode.create(SpecialMethodSlot.New)));
                    Objects.requireNonNull(lookupAndCallUnaryNode__, "Specialization 'unpickle(VirtualFrame, Object, PTuple, CallNode, LookupAndCallUnaryNode, GetAttributeNode)' cache 'lookupAndCallUnaryNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.lookupAndCallUnaryNode_ = lookupAndCallUnaryNode__;
                    // Caches a getter for the __setstate__ attribute on whatever object unpickle
                    // passes it.
                    GetAttributeNode setStateAttr__ = this.insert((GetAttributeNode.create(SpecialMethodNames.T___SETSTATE__)));
                    Objects.requireNonNull(setStateAttr__, "Specialization 'unpickle(VirtualFrame, Object, PTuple, CallNode, LookupAndCallUnaryNode, GetAttributeNode)' cache 'setStateAttr' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.setStateAttr_ = setStateAttr__;
                    // Set after all three caches are stored, so the fast path finds them non-null
                    // once the flag is visible.
                    state_0 = state_0 | 0x1 /* add-active unpickle(VirtualFrame, Object, PTuple, CallNode, LookupAndCallUnaryNode, GetAttributeNode) */;
                    state_0_ = state_0;
                    return unpickle(frameValue, arg0Value, arg1Value_, callNode__, lookupAndCallUnaryNode__, setStateAttr__);
                }
                // Raised for any non-PTuple second argument. The first argument is never checked.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, arg0Value, arg1Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0 /* is-uninitialized unpickle(VirtualFrame, Object, PTuple, CallNode, LookupAndCallUnaryNode, GetAttributeNode) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }
        }

        public List<Class<? extends Node>> getExecutionSignature() {
            // Two Node entries, one for each execute argument.
            return Arrays.asList(Node.class, Node.class);
        }

        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        public Class<UnpickleNode> getNodeClass() {
            return UnpickleNode.class;
        }

        public UnpickleNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        protected static NodeFactory<UnpickleNode> getInstance() {
            return UNPICKLE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static UnpickleNode create() {
            return new UnpickleNodeFactory.UnpickleNodeGen();
        }

    }

    @GeneratedBy(CtypesModuleBuiltins.BufferInfoNode.class)
    protected static final class BufferInfoNodeFactory implements NodeFactory<BufferInfoNode> {

        private static final BufferInfoNodeFactory BUFFER_INFO_NODE_FACTORY_INSTANCE = new BufferInfoNodeFactory();

        private BufferInfoNodeFactory() {
        }

        /**
         * Holds the two stg-dict lookup nodes used by buffer_info. Any argument is accepted.
         */
        @GeneratedBy(BufferInfoNode.class)
        protected static final class BufferInfoNodeGen extends BufferInfoNode {

            @CompilationFinal private int state_0_;

            @Child private PyTypeStgDictNode pyTypeStgDictNode_;

            @Child private PyObjectStgDictNode pyObjectStgDictNode_;

            private BufferInfoNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                // No inlined state here, so a non-zero state means the specialization is active.
                if (state_0 != 0 /* is-active buffer_info(Object, PyTypeStgDictNode, PyObjectStgDictNode) */) {
                    PyTypeStgDictNode pyTypeStgDictNode__ = this.pyTypeStgDictNode_;
                    if (pyTypeStgDictNode__ != null) {
                        PyObjectStgDictNode pyObjectStgDictNode__ = this.pyObjectStgDictNode_;
                        if (pyObjectStgDictNode__ != null) {
                            return buffer_info(arg0Value, pyTypeStgDictNode__, pyObjectStgDictNode__);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value);
            }

            private Object executeAndSpecialize(Object arg0Value) {
                int state_0 = state_0_;
                // Both caches are created together on the first call. A later call that finds
                // either one null re-specializes.
                PyTypeStgDictNode pyTypeStgDictNode__ = this.insert((PyTypeStgDictNodeGen.create()));
                Objects.requireNonNull(pyTypeStgDictNode__, "Specialization 'buffer_info(Object, PyTypeStgDictNode, PyObjectStgDictNode)' cache 'pyTypeStgDictNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.pyTypeStgDictNode_ = pyTypeStgDictNode__;
                PyObjectStgDictNode pyObjectStgDictNode__ = this.insert((PyObjectStgDictNodeGen.create()));
                Objects.requireNonNull(pyObjectStgDictNode__, "Specialization 'buffer_info(Object, PyTypeStgDictNode, PyObjectStgDictNode)' cache 'pyObjectStgDictNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.pyObjectStgDictNode_ = pyObjectStgDictNode__;
                // Set only after both cache fields are published.
                state_0 = state_0 | 0x1 /* add-active buffer_info(Object, PyTypeStgDictNode, PyObjectStgDictNode) */;
                state_0_ = state_0;
                return buffer_info(arg0Value, pyTypeStgDictNode__, pyObjectStgDictNode__);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0 /* is-uninitialized buffer_info(Object, PyTypeStgDictNode, PyObjectStgDictNode) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }
        }

        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        public Class<BufferInfoNode> getNodeClass() {
            return BufferInfoNode.class;
        }

        public BufferInfoNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        protected static NodeFactory<BufferInfoNode> getInstance() {
            return BUFFER_INFO_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static BufferInfoNode create() {
            return new BufferInfoNodeFactory.BufferInfoNodeGen();
        }

    }

    @GeneratedBy(CtypesModuleBuiltins.ResizeNode.class)
    protected static final class ResizeNodeFactory implements NodeFactory<ResizeNode> {

        private static final ResizeNodeFactory RESIZE_NODE_FACTORY_INSTANCE = new ResizeNodeFactory();

        private ResizeNodeFactory() {
        }

        /**
         * The specialization applies only when arg0 is a CDataObject and arg1 is a boxed Integer.
         */
        @GeneratedBy(ResizeNode.class)
        protected static final class ResizeNodeGen extends ResizeNode {

            @CompilationFinal private int state_0_;

            @Child private PyObjectStgDictNode pyObjectStgDictNode_;

            private ResizeNodeGen() {
            }

            @Override
            protected Object executeWithoutClinic(VirtualFrame frameValue, Object arg0Value,
                            Object arg1Value) {
                int state_0 = state_0_;
                // Both instanceof tests run on every call, even once the specialization is active.
                if (state_0 != 0 /* is-active resize(CDataObject, int, PyObjectStgDictNode) */ && arg0Value instanceof CDataObject) {
                    CDataObject arg0Value_ = (CDataObject) arg0Value;
                    // Only an Integer matches. A Long or any other number is not narrowed and
                    // leads to UnsupportedSpecializationException.
                    if (arg1Value instanceof Integer) {
                        int arg1Value_ = (int) arg1Value;
                        PyObjectStgDictNode pyObjectStgDictNode__ = this.pyObjectStgDictNode_;
                        if (pyObjectStgDictNode__ != null) {
                            return resize(arg0Value_, arg1Value_, pyObjectStgDictNode__);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value, arg1Value);
            }

            private Object executeAndSpecialize(Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof CDataObject) {
                    CDataObject arg0Value_ = (CDataObject) arg0Value;
                    if (arg1Value instanceof Integer) {
                        int arg1Value_ = (int) arg1Value;
                        // This cache is created only after both type checks pass. A failed first
                        // call therefore leaves state_0_ at zero.
                        PyObjectStgDictNode pyObjectStgDictNode__ = this.insert((PyObjectStgDictNodeGen.create()));
                        Objects.requireNonNull(pyObjectStgDictNode__, "Specialization 'resize(CDataObject, int, PyObjectStgDictNode)' cache 'pyObjectStgDictNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        this.pyObjectStgDictNode_ = pyObjectStgDictNode__;
                        state_0 = state_0 | 0x1 /* add-active resize(CDataObject, int, PyObjectStgDictNode) */;
                        state_0_ = state_0;
                        return resize(arg0Value_, arg1Value_, pyObjectStgDictNode__);
                    }
                }
                // Reached when arg0 is not a CDataObject or arg1 is not an Integer.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, arg0Value, arg1Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0 /* is-uninitialized resize(CDataObject, int, PyObjectStgDictNode) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }
        }

        public List<Class<? extends Node>> getExecutionSignature() {
            // Two Node entries, one for each argument of executeWithoutClinic.
            return Arrays.asList(Node.class, Node.class);
        }

        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        public Class<ResizeNode> getNodeClass() {
            return ResizeNode.class;
        }

        public ResizeNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        protected static NodeFactory<ResizeNode> getInstance() {
            return RESIZE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static ResizeNode create() {
            return new ResizeNodeFactory.ResizeNodeGen();
        }

    }

}
