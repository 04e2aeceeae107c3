package com.oracle.graal.python.builtins.modules.ctypes;

import com.oracle.graal.python.nodes.call.CallNode;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.interop.InteropLibrary;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;

import java.lang.invoke.MethodHandles;

@GeneratedBy(CtypesModuleBuiltins.class)
public final class CtypesModuleBuiltinsFactory {

    @GeneratedBy(CtypesModuleBuiltins.GetResultNode.class)
    @SuppressWarnings("unused")
    static final class GetResultNodeGen extends CtypesModuleBuiltins.GetResultNode {

        /**
         * Bit set of active specializations. Compiled code treats it as a constant, so any change
         * must go through invalidation, not a plain write on a fast path.
         */
        @CompilerDirectives.CompilationFinal private int state_0_;

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            // Zero means no specialization has run yet.
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                // A nonzero state with exactly one bit set means one active specialization: 0b0100
                // & 0b0011 is 0, so MONOMORPHIC, while 0b0101 & 0b0100 is nonzero, so POLYMORPHIC.
                if ((state_0 & (state_0 - 1)) == 0 /* is-single-state */) {
                    return NodeCost.MONOMORPHIC;
                } else {
                    return NodeCost.POLYMORPHIC;
                }
            }
        }

        /**
         * Always returns a fresh node, never null, so callers may cache the result without a
         * default-value check.
         */
        @NeverDefault
        public static CtypesModuleBuiltins.GetResultNode create() {
            return new GetResultNodeGen();
        }

        /**
         * Replacement is denied so this holder keeps its cached children; its own cost stays NONE
         * so it does not count toward the parent's cost.
         */
        @DenyReplace
        @GeneratedBy(CtypesModuleBuiltins.GetResultNode.class)
        private static final class AsInt0Data extends Node implements DSLSupport.SpecializationDataNode {

            @Child InteropLibrary ilib_;

            AsInt0Data() {
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }
        }

        @DenyReplace
        @GeneratedBy(CtypesModuleBuiltins.GetResultNode.class)
        private static final class CallResType0Data extends Node implements DSLSupport.SpecializationDataNode {

            @Child InteropLibrary ilib_;
            @Child CallNode callNode_;

            CallResType0Data() {
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }
        }

        @DenyReplace
        @GeneratedBy(CtypesModuleBuiltins.GetResultNode.class)
        private static final class CallGetFunc0Data extends Node implements DSLSupport.SpecializationDataNode {

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int callGetFunc0_state_0_;
            @Child InteropLibrary ilib_;
            @Child CallNode callNode_;
            @Child CtypesNodes.PyTypeCheck pyTypeCheck_;
            /**
             * Fields marked UnsafeAccessedField form the state of inlined nodes. Their count and
             * order per inlined node must stay as declared: one Node for isSameTypeNode, a Node
             * plus an Object for getBaseClassNode, and seven Nodes for fromBaseObjNode.
             */
            @Child @InlineSupport.UnsafeAccessedField private Node callGetFunc0_getBaseClassNode__field1_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private Object callGetFunc0_getBaseClassNode__field2_;
            @Child @InlineSupport.UnsafeAccessedField private Node callGetFunc0_isSameTypeNode__field1_;
            @Child CFieldBuiltins.GetFuncNode getFuncNode_;
            @Child @InlineSupport.UnsafeAccessedField private Node callGetFunc0_fromBaseObjNode__field1_;
            @Child @InlineSupport.UnsafeAccessedField private Node callGetFunc0_fromBaseObjNode__field2_;
            @Child @InlineSupport.UnsafeAccessedField private Node callGetFunc0_fromBaseObjNode__field3_;
            @Child @InlineSupport.UnsafeAccessedField private Node callGetFunc0_fromBaseObjNode__field4_;
            @Child @InlineSupport.UnsafeAccessedField private Node callGetFunc0_fromBaseObjNode__field5_;
            @Child @InlineSupport.UnsafeAccessedField private Node callGetFunc0_fromBaseObjNode__field6_;
            @Child @InlineSupport.UnsafeAccessedField private Node callGetFunc0_fromBaseObjNode__field7_;

            CallGetFunc0Data() {
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

            /**
             * Gives inlining support a lookup with private access, which it needs to reach the
             * private UnsafeAccessedField fields of this class.
             */
            private static java.lang.invoke.MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }
        }

        @DenyReplace
        @GeneratedBy(CtypesModuleBuiltins.GetResultNode.class)
        private static final class CallGetFunc1Data extends Node implements DSLSupport.SpecializationDataNode {

            /**
             * Holds this specialization's own bits for the inlined nodes below, separate from the
             * outer state_0_.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int callGetFunc1_state_0_;
            @Child CallNode callNode_;
            @Child CtypesNodes.PyTypeCheck pyTypeCheck_;
            @Child @InlineSupport.UnsafeAccessedField private Node callGetFunc1_getBaseClassNode__field1_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private Object callGetFunc1_getBaseClassNode__field2_;
            @Child @InlineSupport.UnsafeAccessedField private Node callGetFunc1_isSameTypeNode__field1_;
            @Child CFieldBuiltins.GetFuncNode getFuncNode_;
            @Child @InlineSupport.UnsafeAccessedField private Node callGetFunc1_fromBaseObjNode__field1_;
            @Child @InlineSupport.UnsafeAccessedField private Node callGetFunc1_fromBaseObjNode__field2_;
            @Child @InlineSupport.UnsafeAccessedField private Node callGetFunc1_fromBaseObjNode__field3_;
            @Child @InlineSupport.UnsafeAccessedField private Node callGetFunc1_fromBaseObjNode__field4_;
            @Child @InlineSupport.UnsafeAccessedField private Node callGetFunc1_fromBaseObjNode__field5_;
            @Child @InlineSupport.UnsafeAccessedField private Node callGetFunc1_fromBaseObjNode__field6_;
            @Child @InlineSupport.UnsafeAccessedField private Node callGetFunc1_fromBaseObjNode__field7_;

            CallGetFunc1Data() {
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

            private static java.lang.invoke.MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }
        }
    }
}
