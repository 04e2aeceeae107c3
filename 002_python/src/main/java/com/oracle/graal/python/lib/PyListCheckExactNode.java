/*
 * Checks whether an object profiles as the built-in list type, through the uncached profile, so
 * callers need no node instance.
 */
package com.oracle.graal.python.lib;

import com.oracle.graal.python.builtins.PythonBuiltinClassType;
import com.oracle.graal.python.nodes.object.BuiltinClassProfiles;
import com.oracle.truffle.api.dsl.GenerateUncached;
import com.oracle.truffle.api.nodes.Node;

@GenerateUncached
public abstract class PyListCheckExactNode extends Node {
    public static boolean executeUncached(Object obj) {
        return BuiltinClassProfiles.IsBuiltinObjectProfile.profileObjectUncached(obj, PythonBuiltinClassType.PList);
    }
}
