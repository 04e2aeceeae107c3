/*
 * Holds the specializing nodes behind the three import builtins. Each node keeps the cases it has
 * seen as bits in a compilation-final int. When the bit is set and the argument types match,
 * execute calls the case directly; otherwise it deoptimizes and lets executeAndSpecialize check
 * the types in the interpreter, set the bit, create the cached children and run the case. The
 * module-dictionary node has no arguments and no state, so it always calls straight through.
 */
package com.oracle.graal.python.builtins.modules.cext;

import com.oracle.graal.python.lib.PyObjectGetAttr;
import com.oracle.graal.python.lib.PyObjectGetAttrNodeGen;
import com.oracle.graal.python.nodes.call.CallNode;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.strings.TruffleString;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

@GeneratedBy(PythonCextImportBuiltins.class)
public final class PythonCextImportBuiltinsFactory {

    /**
     * Generated node for {@link PythonCextImportBuiltins.PyImport_ImportModule}.
     */
    @GeneratedBy(PythonCextImportBuiltins.PyImport_ImportModule.class)
    static final class PyImport_ImportModuleNodeGen extends PythonCextImportBuiltins.PyImport_ImportModule {

        @CompilerDirectives.CompilationFinal private int state_0_;

        @Override
        public Object execute(Object name) {
            int state_0 = state_0_;
            // Only a TruffleString name takes the fast path; any other type, including null, goes
            // to executeAndSpecialize, which throws for it.
            if ((state_0 & 0b1) != 0 /* is-active imp(TruffleString) */ && name instanceof TruffleString) {
                TruffleString name_ = (TruffleString) name;
                return imp(name_);
            }
            // Deoptimize so that compiled code which treated state_0_ as a constant is discarded
            // before the bit changes.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(name);
        }

        /**
         * Bootstrap method to be invoked in the interpreter.
         */
        private Object executeAndSpecialize(Object name) {
            int state_0 = state_0_;
            if (name instanceof TruffleString) {
                TruffleString name_ = (TruffleString) name;
                state_0_ = state_0 = state_0 | 0b1 /* add-active imp(TruffleString) */;
                return imp(name_);
            }
            throw new UnsupportedSpecializationException(this, new Node[] {null}, name);
        }

        @NeverDefault
        public static PythonCextImportBuiltins.PyImport_ImportModule create() {
            return new PyImport_ImportModuleNodeGen();
        }

        private PyImport_ImportModuleNodeGen() {
        }

        public NodeCost getCost() {
            // Bit 0 alone decides the cost: it is 0 before the first import through this node and
            // 1 afterwards.
            int sIdx = state_0_ & 0b1;
            switch (sIdx) {
                case 0: return NodeCost.UNINITIALIZED;
            }
            return NodeCost.MONOMORPHIC;
        }
    }

    /**
     * Generated node for {@link PythonCextImportBuiltins.PyImport_GetModuleDict}.
     */
    @GeneratedBy(PythonCextImportBuiltins.PyImport_GetModuleDict.class)
    static final class PyImport_GetModuleDictNodeGen extends PythonCextImportBuiltins.PyImport_GetModuleDict {

        @Override
        public Object execute() {
            return getModuleDict();
        }

        @NeverDefault
        public static PythonCextImportBuiltins.PyImport_GetModuleDict create() {
            return new PyImport_GetModuleDictNodeGen();
        }

        private PyImport_GetModuleDictNodeGen() {
        }

        public NodeCost getCost() {
            // The cost never changes, since the node has no state to track.
            return NodeCost.MONOMORPHIC;
        }
    }

    /**
     * Generated node for {@link PythonCextImportBuiltins.PyImport_ImportModuleLevelObject}.
     */
    @GeneratedBy(PythonCextImportBuiltins.PyImport_ImportModuleLevelObject.class)
    static final class PyImport_ImportModuleLevelObjectNodeGen extends PythonCextImportBuiltins.PyImport_ImportModuleLevelObject {

        private static final InlineSupport.StateField STATE_0_PyImport_ImportModuleLevelObject_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * PyObjectGetAttr is inlined here. Its state takes bits 1 and 2 of state_0_ (offset 1,
         * length 2), and its children live in the two fields below rather than in a node of its
         * own.
         */
        private static final PyObjectGetAttr INLINED_GET_ATTR_NODE_ = PyObjectGetAttrNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectGetAttr.class, PyImport_ImportModuleLevelObjectNodeGen.STATE_0_PyImport_ImportModuleLevelObject_UPDATER.subUpdater(1, 2), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getAttrNode__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getAttrNode__field2_", Node.class)));

        /**
         * Bit 0 marks importModuleLevelObject active, and bits 1 and 2 belong to the inlined
         * attribute lookup.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node getAttrNode__field1_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node getAttrNode__field2_;
        @Node.Child private CallNode callNode_;

        @Override
        public Object execute(Object name, Object globals, Object locals, Object fromlist, Object level) {
            int state_0 = state_0_;
            // Both the name and the level must be of the expected boxed types, such as a
            // TruffleString and Integer 0. A Long level fails this test and then, in
            // executeAndSpecialize, raises the exception.
            if ((state_0 & 0b1) != 0 /* is-active importModuleLevelObject(TruffleString, Object, Object, Object, int, Node, PyObjectGetAttr, CallNode) */ && name instanceof TruffleString && level instanceof Integer) {
                TruffleString name_ = (TruffleString) name;
                int level_ = (int) level;
                CallNode callNode__ = this.callNode_;
                if (callNode__ != null) {
                    // This node serves as the inlining target through which the inlined lookup
                    // reaches its fields.
                    Node inliningTarget__ = this;
                    return importModuleLevelObject(name_, globals, locals, fromlist, level_, inliningTarget__, INLINED_GET_ATTR_NODE_, callNode__);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(name, globals, locals, fromlist, level);
        }

        /**
         * Bootstrap method to be invoked in the interpreter.
         */
        private Object executeAndSpecialize(Object name, Object globals, Object locals, Object fromlist, Object level) {
            int state_0 = state_0_;
            Node inliningTarget__ = null;
            if (name instanceof TruffleString && level instanceof Integer) {
                TruffleString name_ = (TruffleString) name;
                int level_ = (int) level;
                inliningTarget__ = this;
                // The call node is created and adopted once, then reused for every later call; the
                // fast path is taken only when this field is non-null and bit 0 is set.
                CallNode callNode__ = insert(CallNode.create());
                Objects.requireNonNull(callNode__, "Specialization 'importModuleLevelObject(TruffleString, Object, Object, Object, int, Node, PyObjectGetAttr, CallNode)' cache 'callNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // The fence publishes the call node only after it is fully built, so a thread that
                // sees the field non-null on the fast path sees a complete node.
                VarHandle.storeStoreFence();
                this.callNode_ = callNode__;
                state_0_ = state_0 = state_0 | 0b1 /* add-active importModuleLevelObject(TruffleString, Object, Object, Object, int, Node, PyObjectGetAttr, CallNode) */;
                return importModuleLevelObject(name_, globals, locals, fromlist, level_, inliningTarget__, INLINED_GET_ATTR_NODE_, callNode__);
            }
            // All five arguments are reported, with no child node for any of them.
            throw new UnsupportedSpecializationException(this, new Node[] {null, null, null, null, null}, name, globals, locals, fromlist, level);
        }

        @NeverDefault
        public static PythonCextImportBuiltins.PyImport_ImportModuleLevelObject create() {
            return new PyImport_ImportModuleLevelObjectNodeGen();
        }

        private PyImport_ImportModuleLevelObjectNodeGen() {
        }

        public NodeCost getCost() {
            // Only bit 0 counts and the inlined lookup's bits are masked off, so the node is
            // MONOMORPHIC as soon as one import has run.
            int sIdx = state_0_ & 0b1;
            switch (sIdx) {
                case 0: return NodeCost.UNINITIALIZED;
            }
            return NodeCost.MONOMORPHIC;
        }
    }
}
