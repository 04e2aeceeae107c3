/*
 * Node factories and nodes for the ctypes argument-object builtins and for the parameter helper
 * those builtins use. getFactories hands out one factory each for ObjNode and ReprNode. Each
 * factory builds a node that, on its first call, checks that the argument is a PyCArgObject,
 * records that in a state bit and then calls the builtin's doit. Later calls take a fast path
 * while that bit is set. ReprNode also lazily creates a string-conversion child and uses an
 * inlined byte reader whose state shares its own state field. ParamFuncNode comes in a cached
 * form, which builds its helper nodes on first use, and a shared uncached form.
 */
package com.oracle.graal.python.builtins.modules.ctypes;

import static java.lang.invoke.MethodHandles.lookup;

import com.oracle.graal.python.builtins.modules.ctypes.CArgObjectBuiltins.ObjNode;
import com.oracle.graal.python.builtins.modules.ctypes.CArgObjectBuiltins.ParamFuncNode;
import com.oracle.graal.python.builtins.modules.ctypes.CArgObjectBuiltins.ReprNode;
import com.oracle.graal.python.builtins.modules.ctypes.memory.PointerNodes.ReadByteNode;
import com.oracle.graal.python.builtins.modules.ctypes.memory.PointerNodesFactory;
import com.oracle.graal.python.nodes.function.builtins.PythonUnaryBuiltinNode;
import com.oracle.graal.python.runtime.object.PythonObjectFactory;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.InlineSupport.ReferenceField;
import com.oracle.truffle.api.dsl.InlineSupport.StateField;
import com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.Node.Child;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.strings.TruffleString;
import com.oracle.truffle.api.strings.TruffleString.CodePointAtIndexNode;
import com.oracle.truffle.api.strings.TruffleString.FromJavaStringNode;

import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

@GeneratedBy(CArgObjectBuiltins.class)
public final class CArgObjectBuiltinsFactory {

    /**
     * The list holds the ObjNode factory first, then the ReprNode factory; a raw NodeFactory array
     * is used, so the element type is unchecked.
     */
    public static List<NodeFactory<? extends PythonUnaryBuiltinNode>> getFactories() {
        return Arrays.asList(new NodeFactory[]{ObjNodeFactory.getInstance(), ReprNodeFactory.getInstance()});
    }

    /**
     * Factory for {@link ObjNode}, which takes a single {@link PyCArgObject} argument.
     */
    @GeneratedBy(CArgObjectBuiltins.ObjNode.class)
    static final class ObjNodeFactory implements NodeFactory<ObjNode> {

        /**
         * The single instance handed out by getInstance; the constructor is private, so no other
         * instance can be made.
         */
        private static final ObjNodeFactory OBJ_NODE_FACTORY_INSTANCE = new ObjNodeFactory();

        private ObjNodeFactory() {
        }

        @Override
        public Class<ObjNode> getNodeClass() {
            return ObjNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // One signature with no parameters, matching createNode, which accepts only an empty
            // argument array.
            return Arrays.asList(new List[]{
                    Arrays.asList()});
        }

        @Override
        public ObjNode createNode(Object... arguments) {
            // Any non-empty argument array is rejected, since create takes no arguments.
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<ObjNode> getInstance() {
            return OBJ_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static ObjNode create() {
            return new ObjNodeGen();
        }

        @GeneratedBy(CArgObjectBuiltins.ObjNode.class)
        static final class ObjNodeGen extends ObjNode {

            /**
             * Bit 0 records that the PyCArgObject case has been taken; 0 means the node has never
             * run, which getCost reports as uninitialized. Because the field is compilation-final,
             * compiled code treats it as a constant, so it must only change after invalidation.
             */
            @CompilationFinal private int state_0_;

            private ObjNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                // Fast path: it only applies once bit 0 is set and the argument is still a
                // PyCArgObject; anything else falls through to specialization.
                if ((state_0 != 0)) {
                    if (arg0Value instanceof PyCArgObject) {
                        PyCArgObject arg0Value_ = (PyCArgObject) arg0Value;
                        return ObjNode.doit(arg0Value_);
                    }
                }
                // Deoptimize before the state changes, so compiled code that assumed the old state
                // is dropped rather than running with a stale constant.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value);
            }

            private Object executeAndSpecialize(Object arg0Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PyCArgObject) {
                    PyCArgObject arg0Value_ = (PyCArgObject) arg0Value;
                    // Bit 0 is set before the call, so the next execute takes the fast path, e.g.
                    // state 0 becomes 1.
                    state_0 = state_0 | 0b1;
                    state_0_ = state_0;
                    return ObjNode.doit(arg0Value_);
                }
                // Arguments that are not a PyCArgObject leave the state unchanged and raise an
                // unsupported-specialization error, so a later valid call can still specialize.
                throw new UnsupportedSpecializationException(this, new Node[]{null}, arg0Value);
            }

            @Override
            public NodeCost getCost() {
                // Only two outcomes exist: uninitialized while the state is 0, monomorphic after
                // the one case has been taken.
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                }
                return NodeCost.MONOMORPHIC;
            }
        }

    }

    /**
     * Factory for {@link ReprNode}, which takes a single {@link PyCArgObject} argument.
     */
    @GeneratedBy(CArgObjectBuiltins.ReprNode.class)
    static final class ReprNodeFactory implements NodeFactory<ReprNode> {

        private static final ReprNodeFactory REPR_NODE_FACTORY_INSTANCE = new ReprNodeFactory();

        private ReprNodeFactory() {
        }

        @Override
        public Class<ReprNode> getNodeClass() {
            return ReprNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(new List[]{
                    Arrays.asList()});
        }

        @Override
        public ReprNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<ReprNode> getInstance() {
            return REPR_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static ReprNode create() {
            return new ReprNodeGen();
        }

        @GeneratedBy(CArgObjectBuiltins.ReprNode.class)
        static final class ReprNodeGen extends ReprNode {

            /**
             * Gives atomic access to state_0_ by name through a lookup. This is how the inlined
             * byte reader updates its part of the shared field.
             */
            private static final StateField STATE_UPDATER = StateField.create(lookup(), "state_0_");
            // The inlined ReadByteNode keeps its state in bits 1..6 of state_0_ and in the two fields below.
            private static final ReadByteNode INLINED_READ_BYTE_NODE = PointerNodesFactory.ReadByteNodeGen.inline(InlineSupport.InlineTarget.create(ReadByteNode.class, STATE_UPDATER.subUpdater(1, 6), ReferenceField.create(lookup(), "readByteNode__field1_", Node.class), ReferenceField.create(lookup(), "readByteNode__field2_", Node.class)));

            /**
             * Bit 0 marks the doit case as active. The field is accessed unsafely because
             * STATE_UPDATER and its sub-updater write it from outside ordinary field access.
             */
            @CompilationFinal @UnsafeAccessedField private int state_0_;
            /**
             * Stays null until the first specialization inserts it; the fast path checks for null,
             * so a reader that sees the bit before the child still falls back safely.
             */
            @Child private FromJavaStringNode fromJavaStringNode;
            /**
             * The two reference fields are handed to the inlined ReadByteNode in its InlineTarget,
             * so their names must match the strings used there.
             */
            @Child @UnsafeAccessedField private Node readByteNode__field1_;
            @Child @UnsafeAccessedField private Node readByteNode__field2_;

            private ReprNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                // The fast path needs both the state bit and a non-null child; if either is
                // missing, execution goes through executeAndSpecialize.
                if ((state_0_ & 0b1) != 0 /* is-active execute(VirtualFrame, PyCArgObject) */) {
                    if (arg0Value instanceof PyCArgObject) {
                        PyCArgObject arg0Value_ = (PyCArgObject) arg0Value;
                        if (fromJavaStringNode != null) {
                            // The inlined ReadByteNode has no node of its own, so this node is
                            // passed as the target that holds its state bits and fields.
                            Node inliningTarget = this;
                            return doit(arg0Value_, inliningTarget, fromJavaStringNode, INLINED_READ_BYTE_NODE);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value);
            }

            private TruffleString executeAndSpecialize(Object arg0Value) {
                int state_0 = state_0_;
                Node inliningTarget = null;
                if (arg0Value instanceof PyCArgObject) {
                    PyCArgObject arg0Value_ = (PyCArgObject) arg0Value;
                    inliningTarget = this;
                    // insert adopts the new child into this node's tree before it is stored in the
                    // field.
                    FromJavaStringNode fromJavaStringNode_ = (FromJavaStringNode) super.insert((FromJavaStringNode.create()));
                    Objects.requireNonNull(fromJavaStringNode_, "Specialization 'doit(PyCArgObject, Node, FromJavaStringNode, ReadByteNode)' cache 'fromJavaStringNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // The fence orders the child's construction before the field write that
                    // publishes it, so threads reading the fast path never see a partly built
                    // child.
                    VarHandle.storeStoreFence();
                    this.fromJavaStringNode = fromJavaStringNode_;
                    // The state bit is set only after the child is stored, so a reader that sees
                    // bit 0 will also see the child in the usual case.
                    state_0 = state_0 | 0b1;
                    state_0_ = state_0;
                    return doit(arg0Value_, inliningTarget, fromJavaStringNode_, INLINED_READ_BYTE_NODE);
                }
                // A non-PyCArgObject argument fails here without creating the child or changing
                // state.
                throw new UnsupportedSpecializationException(this, new Node[]{null}, arg0Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b1) == 0) {
                    return NodeCost.UNINITIALIZED;
                }
                return NodeCost.MONOMORPHIC;
            }
        }

    }

    /**
     * Cached and uncached implementations of {@link ParamFuncNode}.
     */
    @GeneratedBy(CArgObjectBuiltins.ParamFuncNode.class)
    static final class ParamFuncNodeGen extends ParamFuncNode {

        /**
         * One uncached instance is shared by every caller of getUncached.
         */
        private static final Uncached UNCACHED = new Uncached();

        /**
         * Bit 0 is set once both helper nodes have been created; until then execute always goes
         * through executeAndSpecialize.
         */
        @CompilationFinal private int state_0_;
        @Child private PythonObjectFactory factory;
        @Child private CodePointAtIndexNode codePointAtIndexNode;

        private ParamFuncNodeGen() {
        }

        @Override
        PyCArgObject execute(CDataObject selfValue, StgDictObject stgDictValue) {
            int state_0 = state_0_;
            // The fast path checks the state bit and both children for null, because the bit and
            // the fields are written separately.
            if ((state_0 != 0)) {
                if (factory != null) {
                    if (codePointAtIndexNode != null) {
                        return ParamFuncNode.paramFunc(selfValue, stgDictValue, factory, codePointAtIndexNode);
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(selfValue, stgDictValue);
        }

        private PyCArgObject executeAndSpecialize(CDataObject selfValue, StgDictObject stgDictValue) {
            int state_0 = state_0_;
            // There is no type check here: any self and stgDict specialize the node on the first
            // call, and both helpers are created at once.
            PythonObjectFactory factoryThreadLocal_ = (PythonObjectFactory) super.insert((PythonObjectFactory.create()));
            Objects.requireNonNull(factoryThreadLocal_, "Specialization 'paramFunc(CDataObject, StgDictObject, PythonObjectFactory, CodePointAtIndexNode)' cache 'factory' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            // Each child gets its own fence before publication, so a reader that finds a non-null
            // field also finds a fully built node.
            VarHandle.storeStoreFence();
            this.factory = factoryThreadLocal_;
            CodePointAtIndexNode codePointAtIndexNode_ = (CodePointAtIndexNode) super.insert((CodePointAtIndexNode.create()));
            Objects.requireNonNull(codePointAtIndexNode_, "Specialization 'paramFunc(CDataObject, StgDictObject, PythonObjectFactory, CodePointAtIndexNode)' cache 'codePointAtIndexNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.codePointAtIndexNode = codePointAtIndexNode_;
            // The bit is set last, after both children are stored, and the call then uses the
            // local references instead of re-reading the fields.
            state_0 = state_0 | 0b1;
            state_0_ = state_0;
            return ParamFuncNode.paramFunc(selfValue, stgDictValue, factoryThreadLocal_, codePointAtIndexNode_);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            }
            return NodeCost.MONOMORPHIC;
        }

        @NeverDefault
        public static ParamFuncNode create() {
            return new ParamFuncNodeGen();
        }

        @NeverDefault
        public static ParamFuncNode getUncached() {
            return UNCACHED;
        }

        /**
         * The uncached form holds no state and is shared, so it is marked as not replaceable and
         * not adoptable into any single tree.
         */
        @GeneratedBy(CArgObjectBuiltins.ParamFuncNode.class)
        @DenyReplace
        private static final class Uncached extends ParamFuncNode {

            /**
             * The boundary keeps this path out of partial evaluation, since the uncached helpers
             * do their own dispatch at run time.
             */
            @Override
            @TruffleBoundary
            PyCArgObject execute(CDataObject selfValue, StgDictObject stgDictValue) {
                // Uses the uncached variants of the cached nodes.
                return ParamFuncNode.paramFunc(selfValue, stgDictValue, PythonObjectFactory.getUncached(), CodePointAtIndexNode.getUncached());
            }

            @Override
            public NodeCost getCost() {
                // Reported as megamorphic because it serves every call without specializing.
                return NodeCost.MEGAMORPHIC;
            }

            @Override
            public boolean isAdoptable() {
                // Returning false lets the one shared instance be used from many trees without any
                // of them becoming its parent.
                return false;
            }

        }
    }
}
