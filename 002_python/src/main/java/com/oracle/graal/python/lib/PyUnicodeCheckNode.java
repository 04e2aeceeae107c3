/*
 * Answers whether an object counts as a Python str, the check named by PyUnicode_Check, where
 * subclasses also pass. A plain TruffleString or a PString returns true directly. Any other object
 * reaches doGeneric, which looks up its Python class and asks IsSubtypeNode whether that class is
 * str or derives from it.
 */
package com.oracle.graal.python.lib;

import com.oracle.graal.python.builtins.PythonBuiltinClassType;
import com.oracle.graal.python.builtins.objects.str.PString;
import com.oracle.graal.python.nodes.PNodeWithContext;
import com.oracle.graal.python.nodes.classes.IsSubtypeNode;
import com.oracle.graal.python.nodes.object.GetClassNode;
import com.oracle.truffle.api.dsl.Cached;
import com.oracle.truffle.api.dsl.Fallback;
import com.oracle.truffle.api.dsl.GenerateCached;
import com.oracle.truffle.api.dsl.GenerateInline;
import com.oracle.truffle.api.dsl.GenerateUncached;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.strings.TruffleString;

/**
 * Implements {@code PyUnicode_Check} used to do fast type checking on builtin str objects.
 */
@GenerateUncached
@GenerateInline
@GenerateCached(false)
public abstract class PyUnicodeCheckNode extends PNodeWithContext {
    public abstract boolean execute(Node inliningTarget, Object object);

    /**
     * Passes null as the inlining target, which the uncached node accepts because it keeps no
     * inline state.
     */
    public static boolean executeUncached(Object object) {
        return PyUnicodeCheckNodeGen.getUncached().execute(null, object);
    }

    @Specialization
    static boolean doString(@SuppressWarnings("unused") Node inliningTarget, @SuppressWarnings("unused") TruffleString object) {
        return true;
    }

    @Specialization
    static boolean doPString(@SuppressWarnings("unused") Node inliningTarget, @SuppressWarnings("unused") PString object) {
        return true;
    }

    /**
     * Runs only for objects that are neither TruffleString nor PString; GetClassNode is inlined
     * into the caller's storage, while IsSubtypeNode is kept as a separate cached child node.
     */
    @Fallback
    static boolean doGeneric(Node inliningTarget, Object object,
                    @Cached(inline = true) GetClassNode getClass,
                    @Cached(inline = false) IsSubtypeNode isSubtype) {
        Object type = getClass.execute(inliningTarget, object);
        return isSubtype.execute(type, PythonBuiltinClassType.PString);
    }
}
