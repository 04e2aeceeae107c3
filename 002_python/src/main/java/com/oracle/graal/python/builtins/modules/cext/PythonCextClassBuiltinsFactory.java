/*
 * Provides the nodes for two class-related C API builtins. Each node has a private constructor and
 * is obtained through its static create method. Its execute passes the arguments unchanged to an
 * inherited method. Neither node keeps specialization state, so both report a fixed cost.
 */
package com.oracle.graal.python.builtins.modules.cext;

import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.nodes.NodeCost;

@GeneratedBy(PythonCextClassBuiltins.class)
public final class PythonCextClassBuiltinsFactory {

    @GeneratedBy(PythonCextClassBuiltins.PyMethod_New.class)
    static final class PyMethod_NewNodeGen extends PythonCextClassBuiltins.PyMethod_New {

        private PyMethod_NewNodeGen() {
        }

        @Override
        public Object execute(Object arg0, Object arg1) {
            // No type check or caching happens here: whatever the caller passes reaches methodNew
            // as it is.
            return methodNew(arg0, arg1);
        }

        @Override
        public NodeCost getCost() {
            // There is no state field and no uninitialized phase, so the cost is monomorphic from
            // construction onward.
            return NodeCost.MONOMORPHIC;
        }

        @NeverDefault
        public static PythonCextClassBuiltins.PyMethod_New create() {
            return new PyMethod_NewNodeGen();
        }
    }

    @GeneratedBy(PythonCextClassBuiltins.PyInstanceMethod_New.class)
    static final class PyInstanceMethod_NewNodeGen extends PythonCextClassBuiltins.PyInstanceMethod_New {

        private PyInstanceMethod_NewNodeGen() {
        }

        @Override
        public Object execute(Object arg0) {
            return staticmethod(arg0);
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.MONOMORPHIC;
        }

        @NeverDefault
        public static PythonCextClassBuiltins.PyInstanceMethod_New create() {
            return new PyInstanceMethod_NewNodeGen();
        }
    }
}
