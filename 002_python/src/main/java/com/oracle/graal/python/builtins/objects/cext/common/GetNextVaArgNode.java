/*
 * Obtains the next argument from a C va_list by calling the native FUN_VA_ARG_POINTER symbol
 * through PCallCapiFunction, passing it the given valist.
 */
package com.oracle.graal.python.builtins.objects.cext.common;

import com.oracle.graal.python.builtins.objects.cext.capi.CExtNodes;
import com.oracle.graal.python.builtins.objects.cext.capi.NativeCAPISymbol;
import com.oracle.truffle.api.dsl.Cached;
import com.oracle.truffle.api.dsl.GenerateUncached;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.interop.InteropException;
import com.oracle.truffle.api.nodes.Node;

@GenerateUncached
public abstract class GetNextVaArgNode extends Node {

    public abstract Object execute(Object valist) throws InteropException;

    @Specialization
    static Object doGeneric(Object valist, @Cached CExtNodes.PCallCapiFunction nextNode) {
        return nextNode.call(NativeCAPISymbol.FUN_VA_ARG_POINTER, valist);
    }
}
