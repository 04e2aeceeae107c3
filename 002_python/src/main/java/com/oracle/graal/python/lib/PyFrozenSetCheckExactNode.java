/*
 * Checks an object against the builtin PFrozenSet class through the uncached builtin-object
 * profile; executeUncached is static, so callers need no node instance.
 */
package com.oracle.graal.python.lib;

import com.oracle.graal.python.builtins.PythonBuiltinClassType;
import com.oracle.graal.python.nodes.object.BuiltinClassProfiles;
import com.oracle.truffle.api.dsl.GenerateUncached;

/**
 * Equivalent of {@code PyFrozenSet_CheckExact} CPython API.
 */
@GenerateUncached
public abstract class PyFrozenSetCheckExactNode {

    public static boolean executeUncached(Object object) {
        return BuiltinClassProfiles.IsBuiltinObjectProfile.profileObjectUncached(object, PythonBuiltinClassType.PFrozenSet);
    }

}
