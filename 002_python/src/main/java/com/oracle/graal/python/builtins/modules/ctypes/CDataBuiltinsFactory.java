/*
 * Supplies the node factories for a group of ctypes data-object builtins, along with the
 * specializing node classes those factories build. getFactories hands out one shared factory per
 * builtin, and each factory's createNode checks its arguments and returns a fresh node. Every node
 * starts unactivated: its first execute falls through to executeAndSpecialize. That method checks
 * the receiver is a CDataObject (and, for the set-state node, that the state is a PTuple), creates
 * any cached child nodes, sets bit 0 of state_0_ and calls the builtin body in CDataBuiltins.
 * Later calls take the fast path while that bit is set, and a receiver of any other type raises
 * UnsupportedSpecializationException.
 */
package com.oracle.graal.python.builtins.modules.ctypes;

import com.oracle.graal.python.builtins.modules.ctypes.memory.PointerNodes;
import com.oracle.graal.python.builtins.modules.ctypes.memory.PointerNodesFactory;
import com.oracle.graal.python.builtins.objects.common.HashingStorageNodes;
import com.oracle.graal.python.builtins.objects.common.HashingStorageNodesFactory;
import com.oracle.graal.python.builtins.objects.common.SequenceStorageNodes;
import com.oracle.graal.python.builtins.objects.common.SequenceStorageNodesFactory;
import com.oracle.graal.python.builtins.objects.tuple.PTuple;
import com.oracle.graal.python.builtins.objects.type.TypeNodes;
import com.oracle.graal.python.builtins.objects.type.TypeNodesFactory;
import com.oracle.graal.python.lib.PyNumberAsSizeNode;
import com.oracle.graal.python.lib.PyNumberAsSizeNodeGen;
import com.oracle.graal.python.nodes.SpecialAttributeNames;
import com.oracle.graal.python.nodes.argument.ReadArgumentNode;
import com.oracle.graal.python.nodes.attributes.GetAttributeNode;
import com.oracle.graal.python.nodes.function.PythonBuiltinBaseNode;
import com.oracle.graal.python.nodes.object.GetClassNode;
import com.oracle.graal.python.nodes.object.GetClassNodeGen;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.object.DynamicObjectLibrary;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

@GeneratedBy(CDataBuiltins.class)
public final class CDataBuiltinsFactory {

    /**
     * Builds a new fixed-size list on every call from the seven singleton factories, in the order
     * BBase, BNeedsFree, Objects, CtypesFromOutparam, Hash, BaseReduce, SetState. That order
     * differs from the order the classes are declared below. A raw NodeFactory array is used
     * because Java cannot create an array of a generic type, so the element type is unchecked.
     */
    public static List<NodeFactory<? extends PythonBuiltinBaseNode>> getFactories() {
        return Arrays.asList(new NodeFactory[]{BBaseNodeFactory.getInstance(), BNeedsFreeNodeFactory.getInstance(),
                ObjectsNodeFactory.getInstance(), CtypesFromOutparamNodeFactory.getInstance(),
                HashNodeFactory.getInstance(), BaseReduceNodeFactory.getInstance(), SetStateNodeFactory.getInstance()});
    }

    @GeneratedBy(CDataBuiltins.ObjectsNode.class)
    protected static final class ObjectsNodeFactory implements NodeFactory<CDataBuiltins.ObjectsNode> {
        /**
         * Created eagerly when the class is initialized; getInstance returns this same object, so
         * every caller shares one factory.
         */
        private static final ObjectsNodeFactory OBJECTS_NODE_FACTORY_INSTANCE = new ObjectsNodeFactory();

        private ObjectsNodeFactory() {
        }

        @Override
        public Class<CDataBuiltins.ObjectsNode> getNodeClass() {
            return CDataBuiltins.ObjectsNode.class;
        }

        /**
         * A single Node entry means the node is executed with one already-evaluated value, the
         * receiver, passed in by the caller rather than read by a child node.
         */
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(new Class[]{Node.class});
        }

        /**
         * One constructor signature with no parameters, matching create(); createNode accepts
         * nothing else.
         */
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(new List[]{Arrays.asList(new Class[0])});
        }

        @Override
        public CDataBuiltins.ObjectsNode createNode(Object... arguments) {
            // Only an empty argument list matches. Passing anything, for example createNode(x),
            // throws IllegalArgumentException instead of silently ignoring the extra value.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        protected static NodeFactory<CDataBuiltins.ObjectsNode> getInstance() {
            return OBJECTS_NODE_FACTORY_INSTANCE;
        }

        /**
         * NeverDefault declares that this never returns null, so it may serve as a cache
         * initializer without a null check.
         */
        @NeverDefault
        public static CDataBuiltins.ObjectsNode create() {
            return new ObjectsNodeGen();
        }

        @GeneratedBy(CDataBuiltins.ObjectsNode.class)
        protected static final class ObjectsNodeGen extends CDataBuiltins.ObjectsNode {

            /**
             * Bit 0 records that the getObjects specialization is active, and 0 means no
             * successful call has happened yet. CompilationFinal lets compiled code fold the value
             * as a constant, which is why a change must be preceded by the invalidation before
             * executeAndSpecialize.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;

            private ObjectsNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object selfValue) {
                // The field is read into a local once so the check below works on a single
                // consistent snapshot.
                int state_0 = state_0_;
                // Both conditions must hold. A receiver that is not a CDataObject falls through
                // even after activation, reaching executeAndSpecialize, which then throws.
                if (state_0 != 0 /* is-active getObjects(CDataObject) */
                                && selfValue instanceof CDataObject) {
                    CDataObject selfValue_ = (CDataObject) selfValue;
                    return getObjects(selfValue_);
                }
                // Drops any compiled code that assumed the current state_0_, so the state change
                // made in executeAndSpecialize is taken into account when the method is compiled
                // again.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(selfValue);
            }

            private Object executeAndSpecialize(Object selfValue) {
                int state_0 = state_0_;
                if (selfValue instanceof CDataObject) {
                    CDataObject selfValue_ = (CDataObject) selfValue;
                    // The bit is set before getObjects runs, so the node stays activated even if
                    // that call throws.
                    state_0 = state_0 | 0b1 /* add-active getObjects(CDataObject) */;
                    state_0_ = state_0;
                    return getObjects(selfValue_);
                }
                // The Node array holds null because no child node produced the receiver; it was
                // passed into execute directly.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, selfValue);
            }

            @Override
            public NodeCost getCost() {
                // Reports UNINITIALIZED before the first successful call and MONOMORPHIC
                // afterwards, because only one specialization exists.
                int state_0 = state_0_;
                if ((state_0 & 0b1) == 0b0 /* is-not-active getObjects(CDataObject) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }

    @GeneratedBy(CDataBuiltins.BNeedsFreeNode.class)
    protected static final class BNeedsFreeNodeFactory implements NodeFactory<CDataBuiltins.BNeedsFreeNode> {
        private static final BNeedsFreeNodeFactory B_NEEDS_FREE_NODE_FACTORY_INSTANCE = new BNeedsFreeNodeFactory();

        private BNeedsFreeNodeFactory() {
        }

        @Override
        public Class<CDataBuiltins.BNeedsFreeNode> getNodeClass() {
            return CDataBuiltins.BNeedsFreeNode.class;
        }

        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(new Class[]{Node.class});
        }

        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(new List[]{Arrays.asList(new Class[0])});
        }

        @Override
        public CDataBuiltins.BNeedsFreeNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        protected static NodeFactory<CDataBuiltins.BNeedsFreeNode> getInstance() {
            return B_NEEDS_FREE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static CDataBuiltins.BNeedsFreeNode create() {
            return new BNeedsFreeNodeGen();
        }

        @GeneratedBy(CDataBuiltins.BNeedsFreeNode.class)
        protected static final class BNeedsFreeNodeGen extends CDataBuiltins.BNeedsFreeNode {

            /**
             * Uses the same one-bit scheme as ObjectsNodeGen. For example, on the first call with
             * a CDataObject state_0_ is 0, so the slow path sets it to 0b1 and calls
             * getBNeedsFree. On the second call both checks pass and getBNeedsFree is called
             * directly.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;

            private BNeedsFreeNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object selfValue) {
                int state_0 = state_0_;
                if (state_0 != 0 /* is-active getBNeedsFree(CDataObject) */
                                && selfValue instanceof CDataObject) {
                    CDataObject selfValue_ = (CDataObject) selfValue;
                    return getBNeedsFree(selfValue_);
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(selfValue);
            }

            private Object executeAndSpecialize(Object selfValue) {
                // Reached on the first call, and on any call whose receiver is not a CDataObject;
                // only the second case reaches the throw below.
                int state_0 = state_0_;
                if (selfValue instanceof CDataObject) {
                    CDataObject selfValue_ = (CDataObject) selfValue;
                    state_0 = state_0 | 0b1 /* add-active getBNeedsFree(CDataObject) */;
                    state_0_ = state_0;
                    return getBNeedsFree(selfValue_);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, selfValue);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b1) == 0b0 /* is-not-active getBNeedsFree(CDataObject) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }

    @GeneratedBy(CDataBuiltins.BBaseNode.class)
    protected static final class BBaseNodeFactory implements NodeFactory<CDataBuiltins.BBaseNode> {
        private static final BBaseNodeFactory B_BASE_NODE_FACTORY_INSTANCE = new BBaseNodeFactory();

        private BBaseNodeFactory() {
        }

        @Override
        public Class<CDataBuiltins.BBaseNode> getNodeClass() {
            return CDataBuiltins.BBaseNode.class;
        }

        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(new Class[]{Node.class});
        }

        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(new List[]{Arrays.asList(new Class[0])});
        }

        @Override
        public CDataBuiltins.BBaseNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        protected static NodeFactory<CDataBuiltins.BBaseNode> getInstance() {
            return B_BASE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static CDataBuiltins.BBaseNode create() {
            return new BBaseNodeGen();
        }

        @GeneratedBy(CDataBuiltins.BBaseNode.class)
        protected static final class BBaseNodeGen extends CDataBuiltins.BBaseNode {

            /**
             * Bit 0 marks the getBBase specialization as active; no other bits are used, which is
             * why execute can compare the whole int against 0.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;

            private BBaseNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object selfValue) {
                int state_0 = state_0_;
                if (state_0 != 0 /* is-active getBBase(CDataObject) */
                                && selfValue instanceof CDataObject) {
                    CDataObject selfValue_ = (CDataObject) selfValue;
                    return getBBase(selfValue_);
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(selfValue);
            }

            private Object executeAndSpecialize(Object selfValue) {
                // Activation happens at most once in practice: after bit 0 is set, only
                // non-CDataObject receivers come back here, and those throw before writing state.
                int state_0 = state_0_;
                if (selfValue instanceof CDataObject) {
                    CDataObject selfValue_ = (CDataObject) selfValue;
                    state_0 = state_0 | 0b1 /* add-active getBBase(CDataObject) */;
                    state_0_ = state_0;
                    return getBBase(selfValue_);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, selfValue);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b1) == 0b0 /* is-not-active getBBase(CDataObject) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }

    @GeneratedBy(CDataBuiltins.HashNode.class)
    protected static final class HashNodeFactory implements NodeFactory<CDataBuiltins.HashNode> {
        private static final HashNodeFactory HASH_NODE_FACTORY_INSTANCE = new HashNodeFactory();

        private HashNodeFactory() {
        }

        @Override
        public Class<CDataBuiltins.HashNode> getNodeClass() {
            return CDataBuiltins.HashNode.class;
        }

        public List<Class<? extends Node>> getExecutionSignature() {
            // ReadArgumentNode as the execution signature means the receiver is read from the
            // frame by a child node instead of being passed to execute.
            return Arrays.asList(new Class[]{ReadArgumentNode.class});
        }

        public List<List<Class<?>>> getNodeSignatures() {
            // The single constructor signature takes one ReadArgumentNode array, as expected by
            // create(ReadArgumentNode[]).
            return Arrays.asList(new List[]{Arrays.asList(new Class[]{ReadArgumentNode[].class})});
        }

        @Override
        public CDataBuiltins.HashNode createNode(Object... arguments) {
            // Accepts a null array as well as a ReadArgumentNode array; casting null succeeds, so
            // create receives null.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        protected static NodeFactory<CDataBuiltins.HashNode> getInstance() {
            return HASH_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static CDataBuiltins.HashNode create(ReadArgumentNode[] nodes) {
            return new HashNodeGen(nodes);
        }

        @GeneratedBy(CDataBuiltins.HashNode.class)
        protected static final class HashNodeGen extends CDataBuiltins.HashNode {

            /**
             * The child that reads the receiver from the frame on every execute.
             */
            @Node.Child private ReadArgumentNode argumentNode_;

            @CompilerDirectives.CompilationFinal private int state_0_;

            private HashNodeGen(ReadArgumentNode[] nodes) {
                // Only the first reader is kept and any further elements are ignored. A null or
                // empty array leaves the field null, and execute dereferences it, so a working
                // node needs at least one reader.
                this.argumentNode_ = nodes != null && 0 < nodes.length ? nodes[0] : null;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                int state_0 = state_0_;
                // The argument is read before the state check, exactly once per call. The value is
                // then handed to executeAndSpecialize rather than read a second time.
                Object selfValue = argumentNode_.execute(frameValue);
                if (state_0 != 0 /* is-active hash(CDataObject) */
                                && selfValue instanceof CDataObject) {
                    CDataObject selfValue_ = (CDataObject) selfValue;
                    return hash(selfValue_);
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(selfValue);
            }

            /**
             * Returns a primitive long from hash, which is boxed when execute returns it as
             * Object.
             */
            private long executeAndSpecialize(Object selfValue) {
                int state_0 = state_0_;
                if (selfValue instanceof CDataObject) {
                    CDataObject selfValue_ = (CDataObject) selfValue;
                    state_0 = state_0 | 0b1 /* add-active hash(CDataObject) */;
                    state_0_ = state_0;
                    return hash(selfValue_);
                }
                // Unlike the other nodes, passes argumentNode_ so the exception can tie the
                // rejected value to the child that produced it.
                throw new UnsupportedSpecializationException(this, new Node[] {argumentNode_}, selfValue);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b1) == 0b0 /* is-not-active hash(CDataObject) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }

    @GeneratedBy(CDataBuiltins.CtypesFromOutparamNode.class)
    protected static final class CtypesFromOutparamNodeFactory implements NodeFactory<CDataBuiltins.CtypesFromOutparamNode> {
        private static final CtypesFromOutparamNodeFactory CTYPES_FROM_OUTPARAM_NODE_FACTORY_INSTANCE = new CtypesFromOutparamNodeFactory();

        private CtypesFromOutparamNodeFactory() {
        }

        @Override
        public Class<CDataBuiltins.CtypesFromOutparamNode> getNodeClass() {
            return CDataBuiltins.CtypesFromOutparamNode.class;
        }

        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(new Class[]{Node.class});
        }

        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(new List[]{Arrays.asList(new Class[0])});
        }

        @Override
        public CDataBuiltins.CtypesFromOutparamNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        protected static NodeFactory<CDataBuiltins.CtypesFromOutparamNode> getInstance() {
            return CTYPES_FROM_OUTPARAM_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static CDataBuiltins.CtypesFromOutparamNode create() {
            return new CtypesFromOutparamNodeGen();
        }

        @GeneratedBy(CDataBuiltins.CtypesFromOutparamNode.class)
        protected static final class CtypesFromOutparamNodeGen extends CDataBuiltins.CtypesFromOutparamNode {

            @CompilerDirectives.CompilationFinal private int state_0_;

            private CtypesFromOutparamNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object selfValue) {
                int state_0 = state_0_;
                if (state_0 != 0 /* is-active PyCData_from_outparam(CDataObject) */
                                && selfValue instanceof CDataObject) {
                    CDataObject selfValue_ = (CDataObject) selfValue;
                    // PyCData_from_outparam is called through the class name, as a static method,
                    // so this node holds no per-node data apart from its state bit.
                    return CDataBuiltins.CtypesFromOutparamNode
                                    .PyCData_from_outparam(selfValue_);
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(selfValue);
            }

            private Object executeAndSpecialize(Object selfValue) {
                int state_0 = state_0_;
                // A non-CDataObject receiver skips this block and throws below without changing
                // state_0_.
                if (selfValue instanceof CDataObject) {
                    CDataObject selfValue_ = (CDataObject) selfValue;
                    state_0 = state_0 | 0b1 /* add-active PyCData_from_outparam(CDataObject) */;
                    state_0_ = state_0;
                    return CDataBuiltins.CtypesFromOutparamNode.PyCData_from_outparam(selfValue_);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, selfValue);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b1) == 0b0 /* is-not-active PyCData_from_outparam(CDataObject) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }

    @GeneratedBy(CDataBuiltins.BaseReduceNode.class)
    protected static final class BaseReduceNodeFactory implements NodeFactory<CDataBuiltins.BaseReduceNode> {
        private static final BaseReduceNodeFactory BASE_REDUCE_NODE_FACTORY_INSTANCE = new BaseReduceNodeFactory();

        private BaseReduceNodeFactory() {
        }

        @Override
        public Class<CDataBuiltins.BaseReduceNode> getNodeClass() {
            return CDataBuiltins.BaseReduceNode.class;
        }

        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(new Class[]{Node.class});
        }

        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(new List[]{Arrays.asList(new Class[0])});
        }

        @Override
        public CDataBuiltins.BaseReduceNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        protected static NodeFactory<CDataBuiltins.BaseReduceNode> getInstance() {
            return BASE_REDUCE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static CDataBuiltins.BaseReduceNode create() {
            return new BaseReduceNodeGen();
        }

        @GeneratedBy(CDataBuiltins.BaseReduceNode.class)
        protected static final class BaseReduceNodeGen extends CDataBuiltins.BaseReduceNode {

            /**
             * Field handle for state_0_. It is shared by this node's own specialization bit and by
             * the two inlined nodes declared next, each of which gets its own bit range through
             * subUpdater.
             */
            private static final InlineSupport.StateField STATE_0_BaseReduceNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * Inlined ReadBytesNode: a single static instance that keeps no per-node data. Its
             * state lives in 7 bits of state_0_ starting at bit 1 (bits 1 to 7), and its two child
             * nodes live in readBytesNode__field1_ and readBytesNode__field2_. Every call must
             * pass the node owning those fields, which is why reduce receives this as
             * inliningTarget_.
             */
            private static final PointerNodes.ReadBytesNode INLINED_READ_BYTES_NODE_ = PointerNodesFactory.ReadBytesNodeGen.inline(InlineSupport.InlineTarget.create(PointerNodes.ReadBytesNode.class, STATE_0_BaseReduceNode_UPDATER.subUpdater(1, 7), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "readBytesNode__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "readBytesNode__field2_", Node.class)));
            /**
             * Inlined GetClassNode, using 17 bits of state_0_ from bit 8 (bits 8 to 24) and
             * getClassNode__field1_. Together with bit 0 and the ReadBytesNode range, this
             * occupies bits 0 to 24 with no overlap.
             */
            private static final GetClassNode INLINED_GET_CLASS_NODE_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class, STATE_0_BaseReduceNode_UPDATER.subUpdater(8, 17), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getClassNode__field1_", Node.class)));

            /**
             * Bit 0 is the reduce specialization, bits 1 to 7 belong to ReadBytesNode and bits 8
             * to 24 to GetClassNode. UnsafeAccessedField marks it as written through the handle
             * above, not only directly.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            /**
             * Cached child nodes for reduce; each is null until the first call through
             * executeAndSpecialize stores it.
             */
            @Node.Child private StgDictBuiltins.PyObjectStgDictNode pyObjectStgDictNode_;
            @Node.Child private GetAttributeNode getAttributeNode_;
            @Node.Child private DynamicObjectLibrary dylib_;
            /**
             * These fields are located by the names given as strings in the inline declarations
             * above, so renaming one without updating that string breaks the lookup when the class
             * is initialized.
             */
            @Node.Child @InlineSupport.UnsafeAccessedField private Node readBytesNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node readBytesNode__field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node getClassNode__field1_;

            private BaseReduceNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object selfValue) {
                int state_0 = state_0_;
                // Masks bit 0 instead of comparing the whole int against 0, because the inlined
                // nodes can set their own bits in state_0_ and those alone must not count as
                // activation.
                if ((state_0 & 0b1) != 0 /* is-active reduce(VirtualFrame, CDataObject, Node, PyObjectStgDictNode, GetAttributeNode, DynamicObjectLibrary, ReadBytesNode, GetClassNode) */
                                && selfValue instanceof CDataObject) {
                    CDataObject selfValue_ = (CDataObject) selfValue;
                    {
                        // The inlined static nodes read and write their state and children in the
                        // object passed as the inlining target, so this node itself is passed.
                        Node inliningTarget_ = this;
                        StgDictBuiltins.PyObjectStgDictNode pyObjectStgDictNodeValue = pyObjectStgDictNode_;
                        GetAttributeNode getAttributeNodeValue = getAttributeNode_;
                        // The null checks keep the fast path from passing a null cache. If the bit
                        // is visible but a cache is not yet, the call goes to the slow path
                        // instead.
                        if (pyObjectStgDictNodeValue != null && getAttributeNodeValue != null) {
                            DynamicObjectLibrary dylibValue = dylib_;
                            if (dylibValue != null) {
                                return reduce(frameValue, selfValue_, inliningTarget_, pyObjectStgDictNodeValue, getAttributeNodeValue, dylibValue, INLINED_READ_BYTES_NODE_, INLINED_GET_CLASS_NODE_);
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, selfValue);
            }

            private Object executeAndSpecialize(VirtualFrame frameValue, Object selfValue) {
                int state_0 = state_0_;
                // Stays null unless the receiver is a CDataObject; it is only needed for the call
                // inside the branch.
                Node inliningTarget_ = null;
                if (selfValue instanceof CDataObject) {
                    CDataObject selfValue_ = (CDataObject) selfValue;
                    inliningTarget_ = this;
                    // insert adopts the new child into this node's tree before the node is cached
                    // in a field.
                    StgDictBuiltins.PyObjectStgDictNode pyObjectStgDictNodeValue = insert(StgDictBuiltinsFactory.PyObjectStgDictNodeGen.create());
                    // Enforces the never-null rule for the cache initializer; a null result fails
                    // here with a message naming the cache, instead of failing later inside
                    // reduce.
                    StgDictBuiltins.PyObjectStgDictNode pyObjectStgDictNode__ = Objects.requireNonNull(pyObjectStgDictNodeValue, "Specialization 'reduce(VirtualFrame, CDataObject, Node, PyObjectStgDictNode, GetAttributeNode, DynamicObjectLibrary, ReadBytesNode, GetClassNode)' cache 'pyObjectStgDictNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // Orders the writes that built the child before the write publishing it. A
                    // thread that sees pyObjectStgDictNode_ as non-null therefore sees a fully
                    // constructed node.
                    VarHandle.storeStoreFence();
                    pyObjectStgDictNode_ = pyObjectStgDictNode__;
                    // The attribute node is bound to the __dict__ name at creation, so reduce can
                    // only use it to read that one attribute.
                    GetAttributeNode getAttributeNodeValue = insert(GetAttributeNode.create(SpecialAttributeNames.T___DICT__));
                    GetAttributeNode getAttributeNode__ = Objects.requireNonNull(getAttributeNodeValue, "Specialization 'reduce(VirtualFrame, CDataObject, Node, PyObjectStgDictNode, GetAttributeNode, DynamicObjectLibrary, ReadBytesNode, GetClassNode)' cache 'getAttributeNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    getAttributeNode_ = getAttributeNode__;
                    // A dispatched DynamicObjectLibrary with limit 1: it specializes for the first
                    // receiver shape it sees and handles others generically.
                    DynamicObjectLibrary dylibValue = insert(DYNAMIC_OBJECT_LIBRARY_.createDispatched(1));
                    DynamicObjectLibrary dylib__ = Objects.requireNonNull(dylibValue, "Specialization 'reduce(VirtualFrame, CDataObject, Node, PyObjectStgDictNode, GetAttributeNode, DynamicObjectLibrary, ReadBytesNode, GetClassNode)' cache 'dylib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    dylib_ = dylib__;
                    // Bit 0 is set only after all three caches are stored, which is the order the
                    // fast path's null checks depend on.
                    state_0 = state_0 | 0b1 /* add-active reduce(VirtualFrame, CDataObject, Node, PyObjectStgDictNode, GetAttributeNode, DynamicObjectLibrary, ReadBytesNode, GetClassNode) */;
                    state_0_ = state_0;
                    // Uses the local values just created instead of reading the fields again, so
                    // this call does not depend on the fences above for its own arguments.
                    return reduce(frameValue, selfValue_, inliningTarget_, pyObjectStgDictNode__, getAttributeNode__, dylib__, INLINED_READ_BYTES_NODE_, INLINED_GET_CLASS_NODE_);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, selfValue);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // The mask ignores bits owned by the inlined nodes, so only the reduce bit decides
                // the reported cost.
                if ((state_0 & 0b1) == 0b0 /* is-not-active reduce(VirtualFrame, CDataObject, Node, PyObjectStgDictNode, GetAttributeNode, DynamicObjectLibrary, ReadBytesNode, GetClassNode) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }

    @GeneratedBy(CDataBuiltins.SetStateNode.class)
    static final class SetStateNodeFactory implements NodeFactory<CDataBuiltins.SetStateNode> {
        private static final SetStateNodeFactory SET_STATE_NODE_FACTORY_INSTANCE = new SetStateNodeFactory();

        private SetStateNodeFactory() {
        }

        @Override
        public Class<CDataBuiltins.SetStateNode> getNodeClass() {
            return CDataBuiltins.SetStateNode.class;
        }

        public List<Class<? extends Node>> getExecutionSignature() {
            // Two Node entries: both the receiver and the state value are supplied by the caller
            // as evaluated arguments.
            return Arrays.asList(new Class[]{Node.class, Node.class});
        }

        public List<List<Class<?>>> getNodeSignatures() {
            // No constructor arguments, matching create(); createNode rejects anything else.
            return Arrays.asList(new List[]{Arrays.asList(new Class[0])});
        }

        @Override
        public CDataBuiltins.SetStateNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<CDataBuiltins.SetStateNode> getInstance() {
            return SET_STATE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static CDataBuiltins.SetStateNode create() {
            return new SetStateNodeGen();
        }

        @GeneratedBy(CDataBuiltins.SetStateNode.class)
        static final class SetStateNodeGen extends CDataBuiltins.SetStateNode {

            /**
             * Two state ints are needed because the bits required exceed 32. state_0_ holds 1 + 26
             * + 4 = 31 bits (bits 0 to 30), and state_1_ holds 17 + 5 + 2 = 24 bits (bits 0 to
             * 23).
             */
            private static final InlineSupport.StateField STATE_0_SetStateNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            private static final InlineSupport.StateField STATE_1_SetStateNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_1_");
            /**
             * Inlined GetInternalObjectArrayNode, using 26 bits of state_0_ starting at bit 1
             * (bits 1 to 26). It also keeps one Object field and two Node fields.
             */
            private static final SequenceStorageNodes.GetInternalObjectArrayNode INLINED_GET_ARRAY_ = SequenceStorageNodesFactory.GetInternalObjectArrayNodeGen.inline(InlineSupport.InlineTarget.create(SequenceStorageNodes.GetInternalObjectArrayNode.class, STATE_0_SetStateNode_UPDATER.subUpdater(1, 26), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getArray__field1_", Object.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getArray__field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getArray__field3_", Node.class)));
            /**
             * Inlined GetClassNode, using the first 17 bits of state_1_ (bits 0 to 16) and
             * getClassNode__field1_.
             */
            private static final GetClassNode INLINED_GET_CLASS_NODE_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class, STATE_1_SetStateNode_UPDATER.subUpdater(0, 17), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getClassNode__field1_", Node.class)));
            /**
             * Inlined GetNameNode, using 4 bits of state_0_ from bit 27 (bits 27 to 30), which
             * fills state_0_ up to bit 30 with bit 31 free.
             */
            private static final TypeNodes.GetNameNode INLINED_GET_NAME_NODE_ = TypeNodesFactory.GetNameNodeGen.inline(InlineSupport.InlineTarget.create(TypeNodes.GetNameNode.class, STATE_0_SetStateNode_UPDATER.subUpdater(27, 4), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getNameNode__field1_", Node.class)));
            /**
             * Inlined PyNumberAsSizeNode, using 5 bits of state_1_ from bit 17 (bits 17 to 21) and
             * two Node fields.
             */
            private static final PyNumberAsSizeNode INLINED_AS_SIZE_NODE_ = PyNumberAsSizeNodeGen.inline(InlineSupport.InlineTarget.create(PyNumberAsSizeNode.class, STATE_1_SetStateNode_UPDATER.subUpdater(17, 5), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "asSizeNode__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "asSizeNode__field2_", Node.class)));
            /**
             * Inlined HashingStorageAddAllToOther, using 2 bits of state_1_ from bit 22 (bits 22
             * to 23) and one Node field.
             */
            private static final HashingStorageNodes.HashingStorageAddAllToOther INLINED_ADD_ALL_TO_OTHER_NODE_ = HashingStorageNodesFactory.HashingStorageAddAllToOtherNodeGen.inline(InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageAddAllToOther.class, STATE_1_SetStateNode_UPDATER.subUpdater(22, 2), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "addAllToOtherNode__field1_", Node.class)));

            /**
             * Bit 0 is the PyCData_setstate specialization; the rest of state_0_ and all of
             * state_1_ belong to the inlined nodes listed above.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_1_;
            /**
             * Holds a cached plain value rather than a child node, so it is CompilationFinal and
             * not adopted into the node tree.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private Object getArray__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node getArray__field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node getArray__field3_;
            /**
             * The only cache that is not inlined; it stays null until executeAndSpecialize creates
             * it.
             */
            @Node.Child private GetAttributeNode getAttributeNode_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node getClassNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node getNameNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node asSizeNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node asSizeNode__field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node addAllToOtherNode__field1_;

            private SetStateNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object selfValue, Object stateValue) {
                int state_0 = state_0_;
                // Both argument types are checked. A state value that is not a PTuple, such as a
                // list, misses the fast path every time and ends in the exception thrown by
                // executeAndSpecialize.
                if ((state_0 & 0b1) != 0 /* is-active PyCData_setstate(VirtualFrame, CDataObject, PTuple, Node, GetInternalObjectArrayNode, GetAttributeNode, GetClassNode, GetNameNode, PyNumberAsSizeNode, HashingStorageAddAllToOther) */
                                && selfValue instanceof CDataObject && stateValue instanceof PTuple) {
                    CDataObject selfValue_ = (CDataObject) selfValue;
                    PTuple stateValue_ = (PTuple) stateValue;
                    Node inliningTarget_ = this;
                    GetAttributeNode getAttributeNodeValue = getAttributeNode_;
                    // A set bit with a still-null attribute node goes to the slow path rather than
                    // passing null to PyCData_setstate.
                    if (getAttributeNodeValue != null) {
                        return PyCData_setstate(frameValue, selfValue_, stateValue_, inliningTarget_, INLINED_GET_ARRAY_, getAttributeNodeValue, INLINED_GET_CLASS_NODE_, INLINED_GET_NAME_NODE_, INLINED_AS_SIZE_NODE_, INLINED_ADD_ALL_TO_OTHER_NODE_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, selfValue, stateValue);
            }

            private Object executeAndSpecialize(VirtualFrame frameValue, Object selfValue, Object stateValue) {
                int state_0 = state_0_;
                Node inliningTarget_ = null;
                // The receiver and the state are checked together; if either has the wrong type,
                // nothing is cached and no state bit changes.
                if (selfValue instanceof CDataObject && stateValue instanceof PTuple) {
                    CDataObject selfValue_ = (CDataObject) selfValue;
                    PTuple stateValue_ = (PTuple) stateValue;
                    inliningTarget_ = this;
                    // Bound to the __dict__ attribute name, as in the reduce node.
                    GetAttributeNode getAttributeNodeValue = insert(GetAttributeNode.create(SpecialAttributeNames.T___DICT__));
                    GetAttributeNode getAttributeNode__ = Objects.requireNonNull(getAttributeNodeValue, "Specialization 'PyCData_setstate(VirtualFrame, CDataObject, PTuple, Node, GetInternalObjectArrayNode, GetAttributeNode, GetClassNode, GetNameNode, PyNumberAsSizeNode, HashingStorageAddAllToOther)' cache 'getAttributeNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // Makes the new child fully visible before it is published through
                    // getAttributeNode_.
                    VarHandle.storeStoreFence();
                    getAttributeNode_ = getAttributeNode__;
                    // Activation comes only after getAttributeNode_ has been stored, matching the
                    // fast path's null check.
                    state_0 = state_0 | 0b1 /* add-active PyCData_setstate(VirtualFrame, CDataObject, PTuple, Node, GetInternalObjectArrayNode, GetAttributeNode, GetClassNode, GetNameNode, PyNumberAsSizeNode, HashingStorageAddAllToOther) */;
                    state_0_ = state_0;
                    return PyCData_setstate(frameValue, selfValue_, stateValue_, inliningTarget_, INLINED_GET_ARRAY_, getAttributeNode__, INLINED_GET_CLASS_NODE_, INLINED_GET_NAME_NODE_, INLINED_AS_SIZE_NODE_, INLINED_ADD_ALL_TO_OTHER_NODE_);
                }
                // Reports both rejected values; the two nulls say that neither value came from a
                // child node.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, selfValue, stateValue);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // Only bit 0 decides the cost; bits of the inlined nodes in state_0_ are masked
                // out.
                if ((state_0 & 0b1) == 0b0 /* is-not-active PyCData_setstate(VirtualFrame, CDataObject, PTuple, Node, GetInternalObjectArrayNode, GetAttributeNode, GetClassNode, GetNameNode, PyNumberAsSizeNode, HashingStorageAddAllToOther) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }

    /**
     * Resolved once when the class is initialized and shared by all BaseReduceNodeGen instances,
     * which call createDispatched on it to build their dylib cache.
     */
    private static final LibraryFactory<DynamicObjectLibrary> DYNAMIC_OBJECT_LIBRARY_ = LibraryFactory.resolve(DynamicObjectLibrary.class);

}
