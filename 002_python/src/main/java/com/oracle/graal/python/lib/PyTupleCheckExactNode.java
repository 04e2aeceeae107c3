/*
 * Reports whether IsBuiltinObjectProfile matches an object against the built-in PTuple class. One
 * specialization handles every input, so no type dispatch happens before the profile.
 */
package com.oracle.graal.python.lib;

import com.oracle.graal.python.builtins.PythonBuiltinClassType;
import com.oracle.graal.python.nodes.object.BuiltinClassProfiles;
import com.oracle.truffle.api.dsl.Cached;
import com.oracle.truffle.api.dsl.GenerateCached;
import com.oracle.truffle.api.dsl.GenerateInline;
import com.oracle.truffle.api.dsl.GenerateUncached;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.nodes.Node;

@GenerateUncached
@GenerateInline
@GenerateCached(false)
public abstract class PyTupleCheckExactNode extends Node {
    public abstract boolean execute(Node inliningTarget, Object o);

    /**
     * Passes null as the inlining target, which works because the uncached variant uses the
     * uncached profile and does not read state from a host node.
     */
    public static boolean executeUncached(Object obj) {
        return PyTupleCheckExactNodeGen.getUncached().execute(null, obj);
    }

    @Specialization
    static boolean doGeneric(Node inliningTarget, Object object,
                    @Cached BuiltinClassProfiles.IsBuiltinObjectProfile isBuiltin) {
        return isBuiltin.profileObject(inliningTarget, object, PythonBuiltinClassType.PTuple);
    }
}
