/*
 * Maps C API import functions onto Python's import machinery. Imports by module name go straight
 * through AbstractImportNode, the module dictionary is taken from the context's sys.modules, and
 * the five-argument import looks up and calls the builtin __import__. The argument and return
 * descriptors say how native values are converted before each specialization runs and how the
 * result's reference is handed back.
 */
package com.oracle.graal.python.builtins.modules.cext;

import static com.oracle.graal.python.builtins.modules.cext.PythonCextBuiltins.CApiCallPath.Direct;
import static com.oracle.graal.python.builtins.objects.cext.capi.transitions.ArgDescriptor.ConstCharPtrAsTruffleString;
import static com.oracle.graal.python.builtins.objects.cext.capi.transitions.ArgDescriptor.Int;
import static com.oracle.graal.python.builtins.objects.cext.capi.transitions.ArgDescriptor.PyObject;
import static com.oracle.graal.python.builtins.objects.cext.capi.transitions.ArgDescriptor.PyObjectAsTruffleString;
import static com.oracle.graal.python.builtins.objects.cext.capi.transitions.ArgDescriptor.PyObjectBorrowed;
import static com.oracle.graal.python.builtins.objects.cext.capi.transitions.ArgDescriptor.PyObjectTransfer;

import com.oracle.graal.python.builtins.modules.cext.PythonCextBuiltins.CApi5BuiltinNode;
import com.oracle.graal.python.builtins.modules.cext.PythonCextBuiltins.CApiBuiltin;
import com.oracle.graal.python.builtins.modules.cext.PythonCextBuiltins.CApiBuiltins;
import com.oracle.graal.python.builtins.modules.cext.PythonCextBuiltins.CApiNullaryBuiltinNode;
import com.oracle.graal.python.builtins.modules.cext.PythonCextBuiltins.CApiUnaryBuiltinNode;
import com.oracle.graal.python.builtins.objects.function.PKeyword;
import com.oracle.graal.python.lib.PyImportImport;
import com.oracle.graal.python.lib.PyObjectGetAttr;
import com.oracle.graal.python.nodes.BuiltinNames;
import com.oracle.graal.python.nodes.call.CallNode;
import com.oracle.graal.python.nodes.statement.AbstractImportNode;
import com.oracle.truffle.api.dsl.Bind;
import com.oracle.truffle.api.dsl.Cached;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.strings.TruffleString;

public final class PythonCextImportBuiltins {

    @CApiBuiltins({
                    // One node serves three C entry points. The unnamed entry and
                    // PyImport_ImportModuleNoBlock take a C string, and PyImport_Import takes a
                    // Python object; each is converted to a TruffleString before imp runs, so all
                    // three behave the same. The result is a new reference transferred to the
                    // caller.
                    @CApiBuiltin(ret = PyObjectTransfer, args = {ConstCharPtrAsTruffleString}, call = Direct),
                    @CApiBuiltin(name = "PyImport_Import", ret = PyObjectTransfer, args = {PyObjectAsTruffleString}, call = Direct),
                    @CApiBuiltin(name = "PyImport_ImportModuleNoBlock", ret = PyObjectTransfer, args = {ConstCharPtrAsTruffleString}, call = Direct)})
    abstract static class PyImport_ImportModule extends CApiUnaryBuiltinNode {

        @Specialization
        static Object imp(TruffleString name) {
            return AbstractImportNode.importModule(name, AbstractImportNode.T_IMPORT_ALL);
        }
    }

    /**
     * The result is borrowed: the caller gets sys.modules without owning a reference to it.
     */
    @CApiBuiltin(ret = PyObjectBorrowed, args = {}, call = Direct)
    abstract static class PyImport_GetModuleDict extends CApiNullaryBuiltinNode {
        @Specialization
        Object getModuleDict() {
            return getContext().getSysModules();
        }
    }

    @CApiBuiltin(ret = PyObjectTransfer, args = {PyObjectAsTruffleString, PyObject, PyObject, PyObject, Int}, call = Direct)
    abstract static class PyImport_ImportModuleLevelObject extends CApi5BuiltinNode {

        @Specialization
        Object importModuleLevelObject(TruffleString name, Object globals, Object locals, Object fromlist, int level,
                        @Bind("this") Node inliningTarget,
                        @Cached PyObjectGetAttr getAttrNode,
                        @Cached CallNode callNode) {
            // __import__ is fetched from the builtins module on every call, so a rebinding of
            // builtins.__import__ is seen; no frame is passed to the lookup.
            Object importFunc = getAttrNode.execute(null, inliningTarget, getContext().getBuiltins(), BuiltinNames.T___IMPORT__);
            // The name is the only positional argument; globals, locals, fromlist and level are
            // passed as keywords, with level boxed from the C int.
            return callNode.execute(importFunc, new Object[]{name}, new PKeyword[]{
                            new PKeyword(BuiltinNames.T_GLOBALS, globals),
                            new PKeyword(BuiltinNames.T_LOCALS, locals),
                            new PKeyword(PyImportImport.T_FROMLIST, fromlist),
                            new PKeyword(PyImportImport.T_LEVEL, level),
            });
        }
    }
}
