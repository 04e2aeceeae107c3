/*
 * Reports whether an object is a tuple or an instance of a subtype of the built-in tuple. A PTuple
 * answers true at once; any other object has its class looked up and checked with IsSubtypeNode
 * against PTuple.
 */
package com.oracle.graal.python.lib;

import com.oracle.graal.python.builtins.PythonBuiltinClassType;
import com.oracle.graal.python.builtins.objects.tuple.PTuple;
import com.oracle.graal.python.nodes.classes.IsSubtypeNode;
import com.oracle.graal.python.nodes.object.GetClassNode;
import com.oracle.truffle.api.dsl.Cached;
import com.oracle.truffle.api.dsl.GenerateCached;
import com.oracle.truffle.api.dsl.GenerateInline;
import com.oracle.truffle.api.dsl.GenerateUncached;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.nodes.Node;

@GenerateInline
@GenerateUncached
@GenerateCached(false)
public abstract class PyTupleCheckNode extends Node {
    public abstract boolean execute(Node inliningTarget, Object obj);

    public static boolean executeUncached(Object obj) {
        return PyTupleCheckNodeGen.getUncached().execute(null, obj);
    }

    @Specialization
    static boolean doManaged(@SuppressWarnings("unused") PTuple object) {
        return true;
    }

    @Specialization
    static boolean doGeneric(Node inliningTarget, Object object,
                    @Cached GetClassNode getClassNode,
                    @Cached(inline = false) IsSubtypeNode isSubtypeNode) {
        return isSubtypeNode.execute(getClassNode.execute(inliningTarget, object), PythonBuiltinClassType.PTuple);
    }
}
