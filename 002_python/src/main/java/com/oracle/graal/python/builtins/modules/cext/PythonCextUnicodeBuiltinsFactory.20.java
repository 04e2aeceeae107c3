package com.oracle.graal.python.builtins.modules.cext;
import com.oracle.graal.python.builtins.objects.cext.common.CExtCommonNodes;
import com.oracle.graal.python.builtins.objects.cext.common.CExtCommonNodesFactory;
import com.oracle.graal.python.nodes.call.CallNode;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import java.lang.invoke.VarHandle;
import java.util.Objects;

@GeneratedBy(PythonCextUnicodeBuiltins.class)
public final class PythonCextUnicodeBuiltinsFactory {

    @GeneratedBy(PythonCextUnicodeBuiltins.PyUnicodeDecodeError_Create.class)
    static final class PyUnicodeDecodeError_CreateNodeGen extends PythonCextUnicodeBuiltins.PyUnicodeDecodeError_Create {

        @CompilerDirectives.CompilationFinal
        private int state_0_;
        @Node.Child
        private CExtCommonNodes.GetByteArrayNode getByteArrayNode_;
        @Node.Child
        private CallNode callNode_;

        private PyUnicodeDecodeError_CreateNodeGen() {
        }

        @Override
        public Object execute(Object arg0, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5) {
            int state_0 = state_0_;
            // fast path: the doit specialization is active and its cached children are set
            if (state_0 != 0 && arg2 instanceof Integer) {
                int arg2_ = (Integer) arg2;
                if (arg3 instanceof Integer) {
                    int arg3_ = (Integer) arg3;
                    if (arg4 instanceof Integer) {
                        int arg4_ = (Integer) arg4;
                        CExtCommonNodes.GetByteArrayNode getByteArrayNode__ = getByteArrayNode_;
                        if (getByteArrayNode__ != null) {
                            CallNode callNode__ = callNode_;
                            if (callNode__ != null) {
                                return doit(arg0, arg1, arg2_, arg3_, arg4_, arg5, getByteArrayNode__, callNode__);
                            }
                        }
                    }
                }
            }
            // Leaving compiled code is needed because this call changes the node's specialization
            // state, which compiled code treats as constant.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0, arg1, arg2, arg3, arg4, arg5);
        }

        private Object executeAndSpecialize(Object arg0, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5) {
            int state_0 = state_0_;
            // Only boxed Integer is accepted for arg2 to arg4; a Long or other number reaches the
            // exception below.
            if (arg2 instanceof Integer) {
                int arg2_ = (Integer) arg2;
                if (arg3 instanceof Integer) {
                    int arg3_ = (Integer) arg3;
                    if (arg4 instanceof Integer) {
                        int arg4_ = (Integer) arg4;
                        // insert adopts the new node as a child of this one before it is used.
                        CExtCommonNodes.GetByteArrayNode getByteArrayNode__ = (CExtCommonNodes.GetByteArrayNode) insert(CExtCommonNodesFactory.GetByteArrayNodeGen.create());
                        Objects.requireNonNull(getByteArrayNode__, "Specialization 'doit(Object, Object, int, int, int, Object, GetByteArrayNode, CallNode)' cache 'getByteArrayNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        // The fence makes the child node fully constructed before the field is
                        // published, so a thread on the fast path never reads a partly built node.
                        VarHandle.storeStoreFence();
                        getByteArrayNode_ = getByteArrayNode__;
                        CallNode callNode__ = (CallNode) insert(CallNode.create());
                        Objects.requireNonNull(callNode__, "Specialization 'doit(Object, Object, int, int, int, Object, GetByteArrayNode, CallNode)' cache 'callNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        callNode_ = callNode__;
                        // The state bit is written only after both cached children are stored, so
                        // an active state always comes with set children; the fast path still
                        // null-checks them.
                        state_0 |= 1;
                        state_0_ = state_0;
                        return doit(arg0, arg1, arg2_, arg3_, arg4_, arg5, getByteArrayNode__, callNode__);
                    }
                }
            }
            // No child nodes produce the arguments, so the node array holds only nulls.
            throw new UnsupportedSpecializationException(this, new Node[] {null, null, null, null, null, null}, new Object[] {arg0, arg1, arg2, arg3, arg4, arg5});
        }

        /**
         * There is a single specialization, so the cost is either uninitialized or monomorphic.
         */
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            }
            return NodeCost.MONOMORPHIC;
        }

        @NeverDefault
        public static PythonCextUnicodeBuiltins.PyUnicodeDecodeError_Create create() {
            return new PyUnicodeDecodeError_CreateNodeGen();
        }
    }
}
