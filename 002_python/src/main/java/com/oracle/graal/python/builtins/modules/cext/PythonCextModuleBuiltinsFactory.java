/*
 * Holds the specializing Truffle node classes behind several module-related C API builtins; each
 * is created through a static create() and driven through execute. Each node keeps a state_0_ bit
 * set recording which specialization is active. execute takes a fast path when that bit is set and
 * the argument types and cached children match; otherwise it deoptimizes with
 * transferToInterpreterAndInvalidate and calls executeAndSpecialize, which creates and adopts the
 * cached children, sets the bit and runs the specialization. The two three-argument nodes keep
 * linked lists of per-entry data nodes, capped at three entries each and split by whether
 * isModuleSubtype accepts the first argument. Arguments that match no specialization end in
 * UnsupportedSpecializationException.
 */
package com.oracle.graal.python.builtins.modules.cext;

import com.oracle.graal.python.builtins.modules.cext.PythonCextMethodBuiltins.CFunctionNewExMethodNode;
import com.oracle.graal.python.builtins.modules.cext.PythonCextMethodBuiltinsFactory.CFunctionNewExMethodNodeGen;
import com.oracle.graal.python.builtins.modules.cext.PythonCextModuleBuiltins.PyModule_AddObjectRef;
import com.oracle.graal.python.builtins.modules.cext.PythonCextModuleBuiltins.PyModule_NewObject;
import com.oracle.graal.python.builtins.modules.cext.PythonCextModuleBuiltins.PyModule_SetDocString;
import com.oracle.graal.python.builtins.objects.module.PythonModule;
import com.oracle.graal.python.builtins.objects.object.ObjectBuiltins.SetattrNode;
import com.oracle.graal.python.builtins.objects.str.StringBuiltins.EndsWithNode;
import com.oracle.graal.python.lib.PyObjectLookupAttr;
import com.oracle.graal.python.lib.PyObjectLookupAttrNodeGen;
import com.oracle.graal.python.nodes.attributes.WriteAttributeToObjectNode;
import com.oracle.graal.python.nodes.call.CallNode;
import com.oracle.graal.python.nodes.classes.IsSubtypeNode;
import com.oracle.graal.python.nodes.object.GetClassNode;
import com.oracle.graal.python.nodes.object.GetClassNodeGen;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.dsl.DSLSupport.SpecializationDataNode;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.ExplodeLoop;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.object.DynamicObjectLibrary;
import com.oracle.truffle.api.strings.TruffleString;
import com.oracle.truffle.api.strings.TruffleString.CodePointLengthNode;
import com.oracle.truffle.api.strings.TruffleString.LastIndexOfCodePointNode;
import com.oracle.truffle.api.strings.TruffleString.SubstringNode;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

/**
 * Has no instance state; it only groups the nested node classes and the library factory they
 * share.
 */
@GeneratedBy(PythonCextModuleBuiltins.class)
public final class PythonCextModuleBuiltinsFactory {

    /**
     * Resolved once when the class loads and shared by every node below; only
     * PyTruffleModule_AddFunctionToModuleNodeGen uses it, asking for a dispatched library with a
     * limit of 1 when its specialization first runs.
     */
    private static final LibraryFactory<DynamicObjectLibrary> DYNAMIC_OBJECT_LIBRARY_ = LibraryFactory.resolve(DynamicObjectLibrary.class);

    /**
     * Takes no arguments and caches nothing, so there is nothing to specialize: execute forwards
     * straight to doIt, and the node reports itself as monomorphic from the start.
     */
    @GeneratedBy(PythonCextModuleBuiltins._PyTruffleModule_GetAndIncMaxModuleNumber.class)
    static final class _PyTruffleModule_GetAndIncMaxModuleNumberNodeGen extends PythonCextModuleBuiltins._PyTruffleModule_GetAndIncMaxModuleNumber {

        /**
         * Private, so instances come only through create().
         */
        private _PyTruffleModule_GetAndIncMaxModuleNumberNodeGen() {
        }

        @Override
        public Object execute() {
            return doIt();
        }

        @Override
        public NodeCost getCost() {
            // Constant, because this node has no uninitialized state to report.
            return NodeCost.MONOMORPHIC;
        }

        /**
         * Marked NeverDefault because it always returns a fresh node and never null; callers that
         * cache the result can rely on that.
         */
        @NeverDefault
        public static PythonCextModuleBuiltins._PyTruffleModule_GetAndIncMaxModuleNumber create() {
            return new _PyTruffleModule_GetAndIncMaxModuleNumberNodeGen();
        }

    }

    /**
     * Specializes on a PythonModule first argument and passes the second argument through
     * untouched. Bit 0 of state_0_ records that the single specialization is active and that
     * setattrNode_ has been filled in.
     */
    @GeneratedBy(PythonCextModuleBuiltins.PyModule_SetDocString.class)
    static final class PyModule_SetDocStringNodeGen extends PythonCextModuleBuiltins.PyModule_SetDocString {

        /**
         * CompilationFinal, so compiled code treats the bit as a constant. Changing it requires
         * invalidating that code, which is why execute deoptimizes before calling
         * executeAndSpecialize.
         */
        @CompilationFinal private int state_0_;
        /**
         * Cached child created lazily on the first specialization. It is null until then, and the
         * fast path checks for that.
         */
        @Child private SetattrNode setattrNode_;

        private PyModule_SetDocStringNodeGen() {
        }

        @Override
        public Object execute(Object arg0Value, Object arg1Value) {
            int state_0 = state_0_;
            // The fast path does not trust the bit alone: it also checks the argument type and the
            // cached child. A non-module argument or a still-null child falls through to
            // respecialization.
            if ((state_0 & 0b1) != 0 /* is-active run(PythonModule, Object, SetattrNode) */) {
                if (arg0Value instanceof PythonModule) {
                    PythonModule arg0Value_ = (PythonModule) arg0Value;
                    SetattrNode setattrNode__1 = setattrNode_;
                    if (setattrNode__1 != null) {
                        return PyModule_SetDocString.run(arg0Value_, arg1Value, setattrNode__1);
                    }
                }
            }
            // Leaves compiled code and invalidates it, because executeAndSpecialize writes
            // CompilationFinal state; the next compilation sees the new state.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0Value, arg1Value);
        }

        /**
         * Runs only in the interpreter. For a PythonModule first argument it creates and adopts
         * the setattr child, publishes it, sets bit 0 and runs the specialization; any other first
         * argument has no matching specialization.
         */
        private int executeAndSpecialize(Object arg0Value, Object arg1Value) {
            int state_0 = state_0_;
            if (arg0Value instanceof PythonModule) {
                PythonModule arg0Value_ = (PythonModule) arg0Value;
                // insert adopts the new child into this node's tree before it is used.
                SetattrNode setattrNode__ = (SetattrNode) insert((SetattrNode.create()));
                // Enforces the rule that a cache initializer never yields null. The fast path
                // reads null as "not yet initialized", so a null here would make every later call
                // miss the fast path.
                Objects.requireNonNull(setattrNode__, "Specialization 'run(PythonModule, Object, SetattrNode)' cache 'setattrNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // The store-store fence orders the child write before the later state write, so a
                // thread that sees bit 0 set also sees the child. The fast path still null-checks
                // the child for the window in between.
                VarHandle.storeStoreFence();
                setattrNode_ = setattrNode__;
                // The bit is set last, so the specialization becomes visible only once its cache
                // is complete.
                state_0 = state_0_ = state_0 | 0b1 /* add-active run(PythonModule, Object, SetattrNode) */;
                return run(arg0Value_, arg1Value, setattrNode__);
            }
            // Reached for any first argument that is not a PythonModule. The Node array has one
            // null slot per argument, because no child nodes evaluated them.
            throw new UnsupportedSpecializationException(this, new Node[] {null, null}, arg0Value, arg1Value);
        }

        /**
         * Reports UNINITIALIZED until bit 0 is set, then MONOMORPHIC, since there is only one
         * specialization.
         */
        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if ((state_0 & 0b1) == 0 /* is-not-active run(PythonModule, Object, SetattrNode) */) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        @NeverDefault
        public static PythonCextModuleBuiltins.PyModule_SetDocString create() {
            return new PyModule_SetDocStringNodeGen();
        }

    }

    /**
     * Follows the same single-specialization pattern as PyModule_SetDocStringNodeGen, keyed here
     * on a TruffleString argument with a cached CallNode; the result is whatever
     * PyModule_NewObject.run returns.
     */
    @GeneratedBy(PythonCextModuleBuiltins.PyModule_NewObject.class)
    static final class PyModule_NewObjectNodeGen extends PythonCextModuleBuiltins.PyModule_NewObject {

        @CompilationFinal private int state_0_;
        @Child private CallNode callNode_;

        private PyModule_NewObjectNodeGen() {
        }

        @Override
        public Object execute(Object arg0Value) {
            int state_0 = state_0_;
            if ((state_0 & 0b1) != 0 /* is-active run(TruffleString, CallNode) */) {
                if (arg0Value instanceof TruffleString) {
                    TruffleString arg0Value_ = (TruffleString) arg0Value;
                    CallNode callNode__1 = callNode_;
                    if (callNode__1 != null) {
                        // Calls the static run directly with the cached CallNode; the node keeps
                        // no other per-call state.
                        return PyModule_NewObject.run(arg0Value_, callNode__1);
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0Value);
        }

        private Object executeAndSpecialize(Object arg0Value) {
            int state_0 = state_0_;
            if (arg0Value instanceof TruffleString) {
                TruffleString arg0Value_ = (TruffleString) arg0Value;
                CallNode callNode__ = (CallNode) insert((CallNode.create()));
                Objects.requireNonNull(callNode__, "Specialization 'run(TruffleString, CallNode)' cache 'callNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                callNode_ = callNode__;
                state_0 = state_0_ = state_0 | 0b1 /* add-active run(TruffleString, CallNode) */;
                return PyModule_NewObject.run(arg0Value_, callNode__);
            }
            // Any argument that is not a TruffleString ends here. That holds even after
            // specialization, because the fast path sends such values back through this method.
            throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0Value);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if ((state_0 & 0b1) == 0 /* is-not-active run(TruffleString, CallNode) */) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        @NeverDefault
        public static PythonCextModuleBuiltins.PyModule_NewObject create() {
            return new PyModule_NewObjectNodeGen();
        }

    }

    /**
     * Single specialization for a TruffleString argument that needs six cached children: a call
     * node, a setattr node, and four string helpers for code point length, suffix test, last index
     * of a code point and substring. All six must be present for the fast path to run.
     */
    @GeneratedBy(PythonCextModuleBuiltins._PyTruffleModule_CreateInitialized_PyModule_New.class)
    static final class _PyTruffleModule_CreateInitialized_PyModule_NewNodeGen extends PythonCextModuleBuiltins._PyTruffleModule_CreateInitialized_PyModule_New {

        @CompilationFinal private int state_0_;
        @Child private CallNode callNode_;
        @Child private SetattrNode setattrNode_;
        @Child private CodePointLengthNode codePointLengthNode_;
        @Child private EndsWithNode endsWithNode_;
        @Child private LastIndexOfCodePointNode lastIndexNode_;
        @Child private SubstringNode substringNode_;

        private _PyTruffleModule_CreateInitialized_PyModule_NewNodeGen() {
        }

        @Override
        public Object execute(Object arg0Value) {
            int state_0 = state_0_;
            // The nested null checks cover the six children in the order executeAndSpecialize
            // fills them. A thread that sees the bit set but an unfilled child falls back to
            // specialization instead of calling run with a null.
            if ((state_0 & 0b1) != 0 /* is-active run(TruffleString, CallNode, SetattrNode, CodePointLengthNode, EndsWithNode, LastIndexOfCodePointNode, SubstringNode) */) {
                if (arg0Value instanceof TruffleString) {
                    TruffleString arg0Value_ = (TruffleString) arg0Value;
                    CallNode callNode__1 = callNode_;
                    if (callNode__1 != null) {
                        SetattrNode setattrNode__1 = setattrNode_;
                        if (setattrNode__1 != null) {
                            CodePointLengthNode codePointLengthNode__1 = codePointLengthNode_;
                            if (codePointLengthNode__1 != null) {
                                EndsWithNode endsWithNode__1 = endsWithNode_;
                                if (endsWithNode__1 != null) {
                                    LastIndexOfCodePointNode lastIndexNode__1 = lastIndexNode_;
                                    if (lastIndexNode__1 != null) {
                                        SubstringNode substringNode__1 = substringNode_;
                                        if (substringNode__1 != null) {
                                            return run(arg0Value_, callNode__1, setattrNode__1, codePointLengthNode__1, endsWithNode__1, lastIndexNode__1, substringNode__1);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0Value);
        }

        /**
         * Creates the six children in a fixed order, each adopted with insert, null-checked and
         * published behind a store-store fence. Only then does it set bit 0, so each child is
         * visible before the next one is written.
         */
        private Object executeAndSpecialize(Object arg0Value) {
            int state_0 = state_0_;
            if (arg0Value instanceof TruffleString) {
                TruffleString arg0Value_ = (TruffleString) arg0Value;
                CallNode callNode__ = (CallNode) insert((CallNode.create()));
                Objects.requireNonNull(callNode__, "Specialization 'run(TruffleString, CallNode, SetattrNode, CodePointLengthNode, EndsWithNode, LastIndexOfCodePointNode, SubstringNode)' cache 'callNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                callNode_ = callNode__;
                SetattrNode setattrNode__ = (SetattrNode) insert((SetattrNode.create()));
                Objects.requireNonNull(setattrNode__, "Specialization 'run(TruffleString, CallNode, SetattrNode, CodePointLengthNode, EndsWithNode, LastIndexOfCodePointNode, SubstringNode)' cache 'setattrNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                setattrNode_ = setattrNode__;
                CodePointLengthNode codePointLengthNode__ = (CodePointLengthNode) insert((CodePointLengthNode.create()));
                Objects.requireNonNull(codePointLengthNode__, "Specialization 'run(TruffleString, CallNode, SetattrNode, CodePointLengthNode, EndsWithNode, LastIndexOfCodePointNode, SubstringNode)' cache 'codePointLengthNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                codePointLengthNode_ = codePointLengthNode__;
                EndsWithNode endsWithNode__ = (EndsWithNode) insert((EndsWithNode.create()));
                Objects.requireNonNull(endsWithNode__, "Specialization 'run(TruffleString, CallNode, SetattrNode, CodePointLengthNode, EndsWithNode, LastIndexOfCodePointNode, SubstringNode)' cache 'endsWithNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                endsWithNode_ = endsWithNode__;
                LastIndexOfCodePointNode lastIndexNode__ = (LastIndexOfCodePointNode) insert((LastIndexOfCodePointNode.create()));
                Objects.requireNonNull(lastIndexNode__, "Specialization 'run(TruffleString, CallNode, SetattrNode, CodePointLengthNode, EndsWithNode, LastIndexOfCodePointNode, SubstringNode)' cache 'lastIndexNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                lastIndexNode_ = lastIndexNode__;
                SubstringNode substringNode__ = (SubstringNode) insert((SubstringNode.create()));
                Objects.requireNonNull(substringNode__, "Specialization 'run(TruffleString, CallNode, SetattrNode, CodePointLengthNode, EndsWithNode, LastIndexOfCodePointNode, SubstringNode)' cache 'substringNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                substringNode_ = substringNode__;
                // Bit 0 goes on only after all six children exist, so a set bit implies a complete
                // cache.
                state_0 = state_0_ = state_0 | 0b1 /* add-active run(TruffleString, CallNode, SetattrNode, CodePointLengthNode, EndsWithNode, LastIndexOfCodePointNode, SubstringNode) */;
                return run(arg0Value_, callNode__, setattrNode__, codePointLengthNode__, endsWithNode__, lastIndexNode__, substringNode__);
            }
            // Rejects any non-TruffleString argument; the single null Node slot matches the single
            // argument.
            throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0Value);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if ((state_0 & 0b1) == 0 /* is-not-active run(TruffleString, CallNode, SetattrNode, CodePointLengthNode, EndsWithNode, LastIndexOfCodePointNode, SubstringNode) */) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        @NeverDefault
        public static PythonCextModuleBuiltins._PyTruffleModule_CreateInitialized_PyModule_New create() {
            return new _PyTruffleModule_CreateInitialized_PyModule_NewNodeGen();
        }

    }

    /**
     * Has no specialization state of its own. execute always delegates to getName, passing this
     * node as the inlining target together with a shared inlined attribute-lookup node whose state
     * and children live in this node's fields.
     */
    @GeneratedBy(PythonCextModuleBuiltins.PyModule_GetNameObject.class)
    static final class PyModule_GetNameObjectNodeGen extends PythonCextModuleBuiltins.PyModule_GetNameObject {

        /**
         * Gives the inlined lookup node access to state_0_ through a method handle lookup on this
         * class; the name string must match the field declared below.
         */
        private static final InlineSupport.StateField STATE_0_PyModule_GetNameObject_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");

        /**
         * One static instance serves every PyModule_GetNameObject node. It holds no per-node data
         * itself; it reads and writes the bits at offset 0 with length 5 of state_0_, plus the ten
         * lookupAttrNode__field fields, on whichever node is passed as the inlining target.
         */
        private static final PyObjectLookupAttr INLINED_LOOKUP_ATTR_NODE_ = PyObjectLookupAttrNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectLookupAttr.class, STATE_0_PyModule_GetNameObject_UPDATER.subUpdater(0, 5), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupAttrNode__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupAttrNode__field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupAttrNode__field3_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupAttrNode__field4_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupAttrNode__field5_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupAttrNode__field6_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupAttrNode__field7_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupAttrNode__field8_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupAttrNode__field9_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupAttrNode__field10_", Node.class)));

        /**
         * Marked UnsafeAccessedField because the inlined lookup node reaches it through the
         * updater rather than by name. Its low five bits belong to that node.
         */
        @CompilationFinal @UnsafeAccessedField private int state_0_;
        /**
         * This field and the nine after it store the inlined lookup node's children and are
         * reached only through the ReferenceField handles inside INLINED_LOOKUP_ATTR_NODE_.
         */
        @Child @UnsafeAccessedField private Node lookupAttrNode__field1_;
        @Child @UnsafeAccessedField private Node lookupAttrNode__field2_;
        @Child @UnsafeAccessedField private Node lookupAttrNode__field3_;
        @Child @UnsafeAccessedField private Node lookupAttrNode__field4_;
        @Child @UnsafeAccessedField private Node lookupAttrNode__field5_;
        @Child @UnsafeAccessedField private Node lookupAttrNode__field6_;
        @Child @UnsafeAccessedField private Node lookupAttrNode__field7_;
        @Child @UnsafeAccessedField private Node lookupAttrNode__field8_;
        @Child @UnsafeAccessedField private Node lookupAttrNode__field9_;
        @Child @UnsafeAccessedField private Node lookupAttrNode__field10_;

        private PyModule_GetNameObjectNodeGen() {
        }

        @Override
        public Object execute(Object arg0Value) {
            // Passing this node as the inlining target tells the shared inlined lookup node which
            // instance's fields to use.
            Node inliningTarget__ = this;
            return getName(arg0Value, inliningTarget__, INLINED_LOOKUP_ATTR_NODE_);
        }

        @Override
        public NodeCost getCost() {
            // Always MONOMORPHIC: this node has no state that marks it as uninitialized, because
            // the inlined lookup node tracks its own.
            return NodeCost.MONOMORPHIC;
        }

        @NeverDefault
        public static PythonCextModuleBuiltins.PyModule_GetNameObject create() {
            return new PyModule_GetNameObjectNodeGen();
        }

    }

    /**
     * Chooses between two specializations by isModuleSubtype on the first argument. addObject
     * applies when the first argument is accepted and the second is a TruffleString; pop applies
     * when the first argument is rejected. Each specialization keeps a linked list of data nodes,
     * newest first, holding a per-entry IsSubtypeNode and inlined GetClassNode state. Bit 0 of
     * state_0_ marks addObject active and bit 1 marks pop.
     */
    @GeneratedBy(PythonCextModuleBuiltins.PyModule_AddObjectRef.class)
    static final class PyModule_AddObjectRefNodeGen extends PythonCextModuleBuiltins.PyModule_AddObjectRef {

        /**
         * Lets the inlined GetClassNode reach the state field inside each AddObjectData or PopData
         * entry, so each entry carries its own class-lookup state instead of sharing one in the
         * outer node.
         */
        private static final InlineSupport.StateField ADD_OBJECT__PY_MODULE__ADD_OBJECT_REF_ADD_OBJECT_STATE_0_UPDATER = InlineSupport.StateField.create(AddObjectData.lookup_(), "addObject_state_0_");
        private static final InlineSupport.StateField POP__PY_MODULE__ADD_OBJECT_REF_POP_STATE_0_UPDATER = InlineSupport.StateField.create(PopData.lookup_(), "pop_state_0_");
        /**
         * Used for volatile reads and compare-and-set of the list heads, so concurrent
         * specializations can add entries without overwriting each other's.
         */
        static final InlineSupport.ReferenceField<AddObjectData> ADD_OBJECT_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "addObject_cache", AddObjectData.class);
        static final InlineSupport.ReferenceField<PopData> POP_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "pop_cache", PopData.class);

        /**
         * Shared inlined GetClassNode for the addObject entries. It uses 17 bits from offset 0 of
         * an entry's addObject_state_0_ and that entry's addObject_getClassNode__field1_, found
         * through the inlining target, which is always the entry itself.
         */
        private static final GetClassNode INLINED_ADD_OBJECT_GET_CLASS_NODE_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class, ADD_OBJECT__PY_MODULE__ADD_OBJECT_REF_ADD_OBJECT_STATE_0_UPDATER.subUpdater(0, 17), InlineSupport.ReferenceField.create(AddObjectData.lookup_(), "addObject_getClassNode__field1_", Node.class)));
        /**
         * Same arrangement for pop entries, using pop_state_0_ and pop_getClassNode__field1_.
         */
        private static final GetClassNode INLINED_POP_GET_CLASS_NODE_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class, POP__PY_MODULE__ADD_OBJECT_REF_POP_STATE_0_UPDATER.subUpdater(0, 17), InlineSupport.ReferenceField.create(PopData.lookup_(), "pop_getClassNode__field1_", Node.class)));

        @CompilationFinal private int state_0_;
        @Child @UnsafeAccessedField private AddObjectData addObject_cache;
        @Child @UnsafeAccessedField private PopData pop_cache;

        private PyModule_AddObjectRefNodeGen() {
        }

        @Override
        @ExplodeLoop
        public Object execute(Object arg0Value, Object arg1Value, Object arg2Value) {
            int state_0 = state_0_;
            // A zero state means nothing has been specialized yet, so both list walks are skipped.
            if (state_0 != 0 /* is-active */) {
                if ((state_0 & 0b1) != 0 /* is-active addObject(Object, TruffleString, Object, Node, GetClassNode, IsSubtypeNode, WriteAttributeToObjectNode) */
                    && arg1Value instanceof TruffleString) {
                    TruffleString arg1Value_ = (TruffleString) arg1Value;
                    // Walks the addObject entries newest first; each entry is its own inlining
                    // target, so the inlined GetClassNode reads that entry's state. The first
                    // entry whose check accepts arg0 handles the call. ExplodeLoop unrolls the
                    // walk in compiled code, which stays short because the list is capped.
                    for (AddObjectData s0_ = this.addObject_cache; s0_ != null; s0_ = s0_.next_) {
                        Node inliningTarget__ = s0_;
                        if (PythonCextModuleBuiltins.isModuleSubtype(inliningTarget__, arg0Value, INLINED_ADD_OBJECT_GET_CLASS_NODE_, s0_.isSubtypeNode_)) {
                            return PyModule_AddObjectRef.addObject(arg0Value, arg1Value_, arg2Value, inliningTarget__, INLINED_ADD_OBJECT_GET_CLASS_NODE_, s0_.isSubtypeNode_, s0_.writeAtrrNode_);
                        }
                    }
                }
                // Reached when addObject is inactive, when the second argument is not a
                // TruffleString, or when no addObject entry accepted arg0. pop entries match on
                // the opposite result of isModuleSubtype.
                if ((state_0 & 0b10) != 0 /* is-active pop(Object, Object, Object, Node, GetClassNode, IsSubtypeNode) */) {
                    for (PopData s1_ = this.pop_cache; s1_ != null; s1_ = s1_.next_) {
                        Node inliningTarget__1 = s1_;
                        if (!PythonCextModuleBuiltins.isModuleSubtype(inliningTarget__1, arg0Value, INLINED_POP_GET_CLASS_NODE_, s1_.isSubtypeNode_)) {
                            return pop(arg0Value, arg1Value, arg2Value, inliningTarget__1, INLINED_POP_GET_CLASS_NODE_, s1_.isSubtypeNode_);
                        }
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0Value, arg1Value, arg2Value);
        }

        /**
         * Finds or adds an entry for the current arguments. The addObject attempt runs only for a
         * TruffleString second argument. If it yields no entry, control drops to the pop attempt,
         * and if that also yields none the arguments are unsupported.
         */
        private Object executeAndSpecialize(Object arg0Value, Object arg1Value, Object arg2Value) {
            int state_0 = state_0_;
            Node inliningTarget__ = null;
            if (arg1Value instanceof TruffleString) {
                TruffleString arg1Value_ = (TruffleString) arg1Value;
                // Retry loop for the lock-free list update: a failed compareAndSet below restarts
                // the search from a fresh volatile read of the head.
                while (true) {
                    int count0_ = 0;
                    AddObjectData s0_ = ADD_OBJECT_CACHE_UPDATER.getVolatile(this);
                    AddObjectData s0_original = s0_;
                    // count0_ counts the entries that did not accept arg0; it decides whether the
                    // list may grow.
                    while (s0_ != null) {
                        inliningTarget__ = s0_;
                        if (PythonCextModuleBuiltins.isModuleSubtype(inliningTarget__, arg0Value, INLINED_ADD_OBJECT_GET_CLASS_NODE_, s0_.isSubtypeNode_)) {
                            break;
                        }
                        count0_++;
                        s0_ = s0_.next_;
                    }
                    if (s0_ == null) {
                        // A candidate entry linked in front of the current head. It is published
                        // only by the compareAndSet below, and its inlined class-lookup state
                        // starts empty.
                        s0_ = insert(new AddObjectData(s0_original));
                        inliningTarget__ = s0_;
                        IsSubtypeNode isSubtypeNode__ = (IsSubtypeNode) s0_.insert((IsSubtypeNode.create()));
                        // A new entry is admitted only while fewer than three exist. Example: with
                        // three entries that all rejected arg0, count0_ is 3, the test fails, s0_
                        // becomes null and the call falls through to the pop path.
                        if (PythonCextModuleBuiltins.isModuleSubtype(inliningTarget__, arg0Value, INLINED_ADD_OBJECT_GET_CLASS_NODE_, isSubtypeNode__) && count0_ < (3)) {
                            Objects.requireNonNull((IsSubtypeNode) s0_.insert((isSubtypeNode__)), "Specialization 'addObject(Object, TruffleString, Object, Node, GetClassNode, IsSubtypeNode, WriteAttributeToObjectNode)' cache 'isSubtypeNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            s0_.isSubtypeNode_ = isSubtypeNode__;
                            WriteAttributeToObjectNode writeAtrrNode__ = (WriteAttributeToObjectNode) s0_.insert((WriteAttributeToObjectNode.create()));
                            Objects.requireNonNull(writeAtrrNode__, "Specialization 'addObject(Object, TruffleString, Object, Node, GetClassNode, IsSubtypeNode, WriteAttributeToObjectNode)' cache 'writeAtrrNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            s0_.writeAtrrNode_ = writeAtrrNode__;
                            // If another thread changed the head since the volatile read, the
                            // candidate is dropped and the whole search is redone, and it may then
                            // find that thread's entry.
                            if (!ADD_OBJECT_CACHE_UPDATER.compareAndSet(this, s0_original, s0_)) {
                                continue;
                            }
                            // The bit is set only after the entry is reachable from the head.
                            state_0 = state_0_ = state_0 | 0b1 /* add-active addObject(Object, TruffleString, Object, Node, GetClassNode, IsSubtypeNode, WriteAttributeToObjectNode) */;
                        } else {
                            // No usable entry, because arg0 was rejected or the list is full;
                            // addObject is abandoned for this call.
                            s0_ = null;
                        }
                    }
                    if (s0_ != null) {
                        return PyModule_AddObjectRef.addObject(arg0Value, arg1Value_, arg2Value, inliningTarget__, INLINED_ADD_OBJECT_GET_CLASS_NODE_, s0_.isSubtypeNode_, s0_.writeAtrrNode_);
                    }
                    // Leaves the retry loop when no addObject entry applies; every successful path
                    // has already returned.
                    break;
                }
            }
            Node inliningTarget__1 = null;
            PopData s1_;
            // Mirrors the addObject search for pop, but with the inverted isModuleSubtype test and
            // no type requirement on the other arguments. Here a successful compareAndSet breaks
            // out and a failed one loops again.
            while (true) {
                int count1_ = 0;
                s1_ = POP_CACHE_UPDATER.getVolatile(this);
                PopData s1_original = s1_;
                while (s1_ != null) {
                    inliningTarget__1 = s1_;
                    if (!PythonCextModuleBuiltins.isModuleSubtype(inliningTarget__1, arg0Value, INLINED_POP_GET_CLASS_NODE_, s1_.isSubtypeNode_)) {
                        break;
                    }
                    count1_++;
                    s1_ = s1_.next_;
                }
                if (s1_ == null) {
                    s1_ = insert(new PopData(s1_original));
                    inliningTarget__1 = s1_;
                    IsSubtypeNode isSubtypeNode__1 = (IsSubtypeNode) s1_.insert((IsSubtypeNode.create()));
                    // A new pop entry is kept only if isModuleSubtype rejects arg0 and fewer than
                    // three pop entries exist.
                    if (!PythonCextModuleBuiltins.isModuleSubtype(inliningTarget__1, arg0Value, INLINED_POP_GET_CLASS_NODE_, isSubtypeNode__1) && count1_ < (3)) {
                        Objects.requireNonNull((IsSubtypeNode) s1_.insert((isSubtypeNode__1)), "Specialization 'pop(Object, Object, Object, Node, GetClassNode, IsSubtypeNode)' cache 'isSubtypeNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        s1_.isSubtypeNode_ = isSubtypeNode__1;
                        if (POP_CACHE_UPDATER.compareAndSet(this, s1_original, s1_)) {
                            state_0 = state_0_ = state_0 | 0b10 /* add-active pop(Object, Object, Object, Node, GetClassNode, IsSubtypeNode) */;
                            break;
                        }
                    } else {
                        // Neither list can take these arguments, so s1_ stays null and the
                        // exception below is thrown. Example: a first argument accepted by
                        // isModuleSubtype with a second argument that is not a TruffleString skips
                        // addObject and then fails the pop check.
                        s1_ = null;
                        break;
                    }
                } else {
                    break;
                }
            }
            if (s1_ != null) {
                return pop(arg0Value, arg1Value, arg2Value, inliningTarget__1, INLINED_POP_GET_CLASS_NODE_, s1_.isSubtypeNode_);
            }
            // Reached only when neither specialization applies; the array has one null slot per
            // argument.
            throw new UnsupportedSpecializationException(this, new Node[] {null, null, null}, arg0Value, arg1Value, arg2Value);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                // state & (state - 1) clears the lowest set bit, so it is zero only when exactly
                // one specialization is active. For example, 0b10 & 0b01 is 0, while 0b11 & 0b10
                // is 0b10, which reports POLYMORPHIC.
                if ((state_0 & (state_0 - 1)) == 0 /* is-single-active */) {
                    AddObjectData s0_ = this.addObject_cache;
                    PopData s1_ = this.pop_cache;
                    // Even with only one specialization active, more than one entry in either list
                    // counts as POLYMORPHIC.
                    if ((s0_ == null || s0_.next_ == null) && (s1_ == null || s1_.next_ == null)) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
                return NodeCost.POLYMORPHIC;
            }
        }

        @NeverDefault
        public static PythonCextModuleBuiltins.PyModule_AddObjectRef create() {
            return new PyModule_AddObjectRefNodeGen();
        }

        /**
         * One entry of the addObject list. DenyReplace keeps the entry from being replaced in the
         * node tree. Because it is a Node, it can serve as the inlining target that owns the
         * class-lookup state in addObject_state_0_ and addObject_getClassNode__field1_.
         */
        @GeneratedBy(PythonCextModuleBuiltins.PyModule_AddObjectRef.class)
        @DenyReplace
        private static final class AddObjectData extends Node implements SpecializationDataNode {

            /**
             * Link to the previously added entry; entries are pushed at the head, so older ones
             * follow.
             */
            @Child AddObjectData next_;
            @CompilationFinal @UnsafeAccessedField private int addObject_state_0_;
            @Child @UnsafeAccessedField private Node addObject_getClassNode__field1_;
            @Child IsSubtypeNode isSubtypeNode_;
            /**
             * Filled during specialization before the entry is published, so a reader that reaches
             * the entry through the head sees it set.
             */
            @Child WriteAttributeToObjectNode writeAtrrNode_;

            AddObjectData(AddObjectData next_) {
                this.next_ = next_;
            }

            /**
             * NONE because the entry only holds cache data; the outer node reports the cost of the
             * whole cache.
             */
            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

            /**
             * Exposes a lookup with private access to this class, so the outer node's static
             * updaters can reach its private state and child fields.
             */
            private static java.lang.invoke.MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }

        }

        /**
         * One entry of the pop list. It works like AddObjectData but has no write-attribute child,
         * since pop receives only the class node and the IsSubtypeNode.
         */
        @GeneratedBy(PythonCextModuleBuiltins.PyModule_AddObjectRef.class)
        @DenyReplace
        private static final class PopData extends Node implements SpecializationDataNode {

            /**
             * Older pop entries hang off this link, in the same head-first order as the addObject
             * list.
             */
            @Child PopData next_;
            @CompilationFinal @UnsafeAccessedField private int pop_state_0_;
            @Child @UnsafeAccessedField private Node pop_getClassNode__field1_;
            @Child IsSubtypeNode isSubtypeNode_;

            PopData(PopData next_) {
                this.next_ = next_;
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

    /**
     * Uses the same two-list structure as PyModule_AddObjectRefNodeGen, with one extra guard:
     * addObject is chosen only when the third argument is a boxed Long, which is unboxed to long
     * before the call. A TruffleString name with a non-Long value skips addObject and is tried
     * against pop.
     */
    @GeneratedBy(PythonCextModuleBuiltins.PyModule_AddIntConstant.class)
    static final class PyModule_AddIntConstantNodeGen extends PythonCextModuleBuiltins.PyModule_AddIntConstant {

        private static final InlineSupport.StateField ADD_OBJECT__PY_MODULE__ADD_INT_CONSTANT_ADD_OBJECT_STATE_0_UPDATER = InlineSupport.StateField.create(AddObjectData.lookup_(), "addObject_state_0_");
        private static final InlineSupport.StateField POP__PY_MODULE__ADD_INT_CONSTANT_POP_STATE_0_UPDATER = InlineSupport.StateField.create(PopData.lookup_(), "pop_state_0_");
        static final InlineSupport.ReferenceField<AddObjectData> ADD_OBJECT_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "addObject_cache", AddObjectData.class);
        static final InlineSupport.ReferenceField<PopData> POP_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "pop_cache", PopData.class);

        private static final GetClassNode INLINED_ADD_OBJECT_GET_CLASS_NODE_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class, ADD_OBJECT__PY_MODULE__ADD_INT_CONSTANT_ADD_OBJECT_STATE_0_UPDATER.subUpdater(0, 17), InlineSupport.ReferenceField.create(AddObjectData.lookup_(), "addObject_getClassNode__field1_", Node.class)));
        private static final GetClassNode INLINED_POP_GET_CLASS_NODE_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class, POP__PY_MODULE__ADD_INT_CONSTANT_POP_STATE_0_UPDATER.subUpdater(0, 17), InlineSupport.ReferenceField.create(PopData.lookup_(), "pop_getClassNode__field1_", Node.class)));

        @CompilationFinal private int state_0_;
        @Child @UnsafeAccessedField private AddObjectData addObject_cache;
        @Child @UnsafeAccessedField private PopData pop_cache;

        private PyModule_AddIntConstantNodeGen() {
        }

        @Override
        @ExplodeLoop
        public Object execute(Object arg0Value, Object arg1Value, Object arg2Value) {
            int state_0 = state_0_;
            if (state_0 != 0 /* is-active */) {
                if ((state_0 & 0b1) != 0 /* is-active addObject(Object, TruffleString, long, Node, GetClassNode, IsSubtypeNode, WriteAttributeToObjectNode) */
                    && arg1Value instanceof TruffleString) {
                    TruffleString arg1Value_ = (TruffleString) arg1Value;
                    // An Integer or any other boxed number fails this instanceof test; only Long
                    // values reach addObject.
                    if (arg2Value instanceof Long) {
                        long arg2Value_ = (long) arg2Value;
                        for (AddObjectData s0_ = this.addObject_cache; s0_ != null; s0_ = s0_.next_) {
                            Node inliningTarget__ = s0_;
                            if (PythonCextModuleBuiltins.isModuleSubtype(inliningTarget__, arg0Value, INLINED_ADD_OBJECT_GET_CLASS_NODE_, s0_.isSubtypeNode_)) {
                                return addObject(arg0Value, arg1Value_, arg2Value_, inliningTarget__, INLINED_ADD_OBJECT_GET_CLASS_NODE_, s0_.isSubtypeNode_, s0_.writeAtrrNode_);
                            }
                        }
                    }
                }
                if ((state_0 & 0b10) != 0 /* is-active pop(Object, Object, Object, Node, GetClassNode, IsSubtypeNode) */) {
                    for (PopData s1_ = this.pop_cache; s1_ != null; s1_ = s1_.next_) {
                        Node inliningTarget__1 = s1_;
                        if (!PythonCextModuleBuiltins.isModuleSubtype(inliningTarget__1, arg0Value, INLINED_POP_GET_CLASS_NODE_, s1_.isSubtypeNode_)) {
                            return pop(arg0Value, arg1Value, arg2Value, inliningTarget__1, INLINED_POP_GET_CLASS_NODE_, s1_.isSubtypeNode_);
                        }
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0Value, arg1Value, arg2Value);
        }

        private Object executeAndSpecialize(Object arg0Value, Object arg1Value, Object arg2Value) {
            int state_0 = state_0_;
            Node inliningTarget__ = null;
            if (arg1Value instanceof TruffleString) {
                TruffleString arg1Value_ = (TruffleString) arg1Value;
                // Both the TruffleString and the Long checks must hold before the addObject list
                // is searched or extended.
                if (arg2Value instanceof Long) {
                    long arg2Value_ = (long) arg2Value;
                    while (true) {
                        int count0_ = 0;
                        AddObjectData s0_ = ADD_OBJECT_CACHE_UPDATER.getVolatile(this);
                        AddObjectData s0_original = s0_;
                        while (s0_ != null) {
                            inliningTarget__ = s0_;
                            if (PythonCextModuleBuiltins.isModuleSubtype(inliningTarget__, arg0Value, INLINED_ADD_OBJECT_GET_CLASS_NODE_, s0_.isSubtypeNode_)) {
                                break;
                            }
                            count0_++;
                            s0_ = s0_.next_;
                        }
                        if (s0_ == null) {
                            s0_ = insert(new AddObjectData(s0_original));
                            inliningTarget__ = s0_;
                            IsSubtypeNode isSubtypeNode__ = (IsSubtypeNode) s0_.insert((IsSubtypeNode.create()));
                            // Same cap of three entries as in PyModule_AddObjectRefNodeGen: the
                            // candidate is kept only while count0_ is 0, 1 or 2.
                            if (PythonCextModuleBuiltins.isModuleSubtype(inliningTarget__, arg0Value, INLINED_ADD_OBJECT_GET_CLASS_NODE_, isSubtypeNode__) && count0_ < (3)) {
                                Objects.requireNonNull((IsSubtypeNode) s0_.insert((isSubtypeNode__)), "Specialization 'addObject(Object, TruffleString, long, Node, GetClassNode, IsSubtypeNode, WriteAttributeToObjectNode)' cache 'isSubtypeNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                s0_.isSubtypeNode_ = isSubtypeNode__;
                                WriteAttributeToObjectNode writeAtrrNode__ = (WriteAttributeToObjectNode) s0_.insert((WriteAttributeToObjectNode.create()));
                                Objects.requireNonNull(writeAtrrNode__, "Specialization 'addObject(Object, TruffleString, long, Node, GetClassNode, IsSubtypeNode, WriteAttributeToObjectNode)' cache 'writeAtrrNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                s0_.writeAtrrNode_ = writeAtrrNode__;
                                if (!ADD_OBJECT_CACHE_UPDATER.compareAndSet(this, s0_original, s0_)) {
                                    continue;
                                }
                                state_0 = state_0_ = state_0 | 0b1 /* add-active addObject(Object, TruffleString, long, Node, GetClassNode, IsSubtypeNode, WriteAttributeToObjectNode) */;
                            } else {
                                s0_ = null;
                            }
                        }
                        if (s0_ != null) {
                            return addObject(arg0Value, arg1Value_, arg2Value_, inliningTarget__, INLINED_ADD_OBJECT_GET_CLASS_NODE_, s0_.isSubtypeNode_, s0_.writeAtrrNode_);
                        }
                        break;
                    }
                }
            }
            Node inliningTarget__1 = null;
            PopData s1_;
            // Identical to the pop search in PyModule_AddObjectRefNodeGen, operating on this
            // node's own pop_cache.
            while (true) {
                int count1_ = 0;
                s1_ = POP_CACHE_UPDATER.getVolatile(this);
                PopData s1_original = s1_;
                while (s1_ != null) {
                    inliningTarget__1 = s1_;
                    if (!PythonCextModuleBuiltins.isModuleSubtype(inliningTarget__1, arg0Value, INLINED_POP_GET_CLASS_NODE_, s1_.isSubtypeNode_)) {
                        break;
                    }
                    count1_++;
                    s1_ = s1_.next_;
                }
                if (s1_ == null) {
                    s1_ = insert(new PopData(s1_original));
                    inliningTarget__1 = s1_;
                    IsSubtypeNode isSubtypeNode__1 = (IsSubtypeNode) s1_.insert((IsSubtypeNode.create()));
                    if (!PythonCextModuleBuiltins.isModuleSubtype(inliningTarget__1, arg0Value, INLINED_POP_GET_CLASS_NODE_, isSubtypeNode__1) && count1_ < (3)) {
                        Objects.requireNonNull((IsSubtypeNode) s1_.insert((isSubtypeNode__1)), "Specialization 'pop(Object, Object, Object, Node, GetClassNode, IsSubtypeNode)' cache 'isSubtypeNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        s1_.isSubtypeNode_ = isSubtypeNode__1;
                        if (POP_CACHE_UPDATER.compareAndSet(this, s1_original, s1_)) {
                            state_0 = state_0_ = state_0 | 0b10 /* add-active pop(Object, Object, Object, Node, GetClassNode, IsSubtypeNode) */;
                            break;
                        }
                    } else {
                        s1_ = null;
                        break;
                    }
                } else {
                    break;
                }
            }
            if (s1_ != null) {
                return pop(arg0Value, arg1Value, arg2Value, inliningTarget__1, INLINED_POP_GET_CLASS_NODE_, s1_.isSubtypeNode_);
            }
            // Example: a first argument accepted by isModuleSubtype with a third argument of type
            // Integer ends here, because addObject requires a Long and pop requires the check to
            // fail.
            throw new UnsupportedSpecializationException(this, new Node[] {null, null, null}, arg0Value, arg1Value, arg2Value);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                if ((state_0 & (state_0 - 1)) == 0 /* is-single-active */) {
                    AddObjectData s0_ = this.addObject_cache;
                    PopData s1_ = this.pop_cache;
                    if ((s0_ == null || s0_.next_ == null) && (s1_ == null || s1_.next_ == null)) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
                return NodeCost.POLYMORPHIC;
            }
        }

        @NeverDefault
        public static PythonCextModuleBuiltins.PyModule_AddIntConstant create() {
            return new PyModule_AddIntConstantNodeGen();
        }

        /**
         * Per-entry data for this node's addObject list, kept as a separate class from
         * PyModule_AddObjectRefNodeGen's so this node's updaters are built from its own lookup.
         */
        @GeneratedBy(PythonCextModuleBuiltins.PyModule_AddIntConstant.class)
        @DenyReplace
        private static final class AddObjectData extends Node implements SpecializationDataNode {

            @Child AddObjectData next_;
            @CompilationFinal @UnsafeAccessedField private int addObject_state_0_;
            @Child @UnsafeAccessedField private Node addObject_getClassNode__field1_;
            @Child IsSubtypeNode isSubtypeNode_;
            @Child WriteAttributeToObjectNode writeAtrrNode_;

            AddObjectData(AddObjectData next_) {
                this.next_ = next_;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

            private static java.lang.invoke.MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }

        }

        /**
         * Per-entry data for this node's pop list, holding the entry's IsSubtypeNode and inlined
         * class-lookup state.
         */
        @GeneratedBy(PythonCextModuleBuiltins.PyModule_AddIntConstant.class)
        @DenyReplace
        private static final class PopData extends Node implements SpecializationDataNode {

            @Child PopData next_;
            @CompilationFinal @UnsafeAccessedField private int pop_state_0_;
            @Child @UnsafeAccessedField private Node pop_getClassNode__field1_;
            @Child IsSubtypeNode isSubtypeNode_;

            PopData(PopData next_) {
                this.next_ = next_;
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

    /**
     * Seven-argument node with one specialization, moduleFunction. It requires a PythonModule
     * second argument, a TruffleString third, and Integer fifth and sixth arguments; the first,
     * fourth and seventh pass through as Object. Its three cached children are a setattr node, a
     * dynamic object library and a CFunctionNewExMethodNode.
     */
    @GeneratedBy(PythonCextModuleBuiltins.PyTruffleModule_AddFunctionToModule.class)
    static final class PyTruffleModule_AddFunctionToModuleNodeGen extends PythonCextModuleBuiltins.PyTruffleModule_AddFunctionToModule {

        @CompilationFinal private int state_0_;
        @Child private SetattrNode setattrNode_;
        /**
         * Dispatched DynamicObjectLibrary with a limit of 1, obtained from the shared factory
         * field.
         */
        @Child private DynamicObjectLibrary dylib_;
        @Child private CFunctionNewExMethodNode cFunctionNewExMethodNode_;

        private PyTruffleModule_AddFunctionToModuleNodeGen() {
        }

        @Override
        public Object execute(Object arg0Value, Object arg1Value, Object arg2Value, Object arg3Value, Object arg4Value, Object arg5Value, Object arg6Value) {
            int state_0 = state_0_;
            // Type checks follow argument order. Any mismatch, such as a Long where an Integer is
            // required, or a child not yet set, falls back to specialization.
            if ((state_0 & 0b1) != 0 /* is-active moduleFunction(Object, PythonModule, TruffleString, Object, int, int, Object, SetattrNode, DynamicObjectLibrary, CFunctionNewExMethodNode) */) {
                if (arg1Value instanceof PythonModule) {
                    PythonModule arg1Value_ = (PythonModule) arg1Value;
                    if (arg2Value instanceof TruffleString) {
                        TruffleString arg2Value_ = (TruffleString) arg2Value;
                        if (arg4Value instanceof Integer) {
                            int arg4Value_ = (int) arg4Value;
                            if (arg5Value instanceof Integer) {
                                int arg5Value_ = (int) arg5Value;
                                SetattrNode setattrNode__1 = setattrNode_;
                                if (setattrNode__1 != null) {
                                    DynamicObjectLibrary dylib__1 = dylib_;
                                    if (dylib__1 != null) {
                                        CFunctionNewExMethodNode cFunctionNewExMethodNode__1 = cFunctionNewExMethodNode_;
                                        if (cFunctionNewExMethodNode__1 != null) {
                                            return moduleFunction(arg0Value, arg1Value_, arg2Value_, arg3Value, arg4Value_, arg5Value_, arg6Value, setattrNode__1, dylib__1, cFunctionNewExMethodNode__1);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0Value, arg1Value, arg2Value, arg3Value, arg4Value, arg5Value, arg6Value);
        }

        /**
         * Repeats the type checks in the interpreter. On success it creates the three children in
         * order, each adopted, null-checked and fenced, then sets bit 0 and runs moduleFunction.
         */
        private Object executeAndSpecialize(Object arg0Value, Object arg1Value, Object arg2Value, Object arg3Value, Object arg4Value, Object arg5Value, Object arg6Value) {
            int state_0 = state_0_;
            if (arg1Value instanceof PythonModule) {
                PythonModule arg1Value_ = (PythonModule) arg1Value;
                if (arg2Value instanceof TruffleString) {
                    TruffleString arg2Value_ = (TruffleString) arg2Value;
                    if (arg4Value instanceof Integer) {
                        int arg4Value_ = (int) arg4Value;
                        if (arg5Value instanceof Integer) {
                            int arg5Value_ = (int) arg5Value;
                            SetattrNode setattrNode__ = (SetattrNode) insert((SetattrNode.create()));
                            Objects.requireNonNull(setattrNode__, "Specialization 'moduleFunction(Object, PythonModule, TruffleString, Object, int, int, Object, SetattrNode, DynamicObjectLibrary, CFunctionNewExMethodNode)' cache 'setattrNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            VarHandle.storeStoreFence();
                            setattrNode_ = setattrNode__;
                            // createDispatched(1) yields a library node that dispatches on the
                            // receiver at run time, with a limit of 1.
                            DynamicObjectLibrary dylib__ = (DynamicObjectLibrary) insert(DYNAMIC_OBJECT_LIBRARY_.createDispatched(1));
                            Objects.requireNonNull(dylib__, "Specialization 'moduleFunction(Object, PythonModule, TruffleString, Object, int, int, Object, SetattrNode, DynamicObjectLibrary, CFunctionNewExMethodNode)' cache 'dylib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            VarHandle.storeStoreFence();
                            dylib_ = dylib__;
                            // Obtained through CFunctionNewExMethodNodeGen.create, the factory for
                            // that node type.
                            CFunctionNewExMethodNode cFunctionNewExMethodNode__ = (CFunctionNewExMethodNode) insert(CFunctionNewExMethodNodeGen.create());
                            Objects.requireNonNull(cFunctionNewExMethodNode__, "Specialization 'moduleFunction(Object, PythonModule, TruffleString, Object, int, int, Object, SetattrNode, DynamicObjectLibrary, CFunctionNewExMethodNode)' cache 'cFunctionNewExMethodNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            VarHandle.storeStoreFence();
                            cFunctionNewExMethodNode_ = cFunctionNewExMethodNode__;
                            state_0 = state_0_ = state_0 | 0b1 /* add-active moduleFunction(Object, PythonModule, TruffleString, Object, int, int, Object, SetattrNode, DynamicObjectLibrary, CFunctionNewExMethodNode) */;
                            return moduleFunction(arg0Value, arg1Value_, arg2Value_, arg3Value, arg4Value_, arg5Value_, arg6Value, setattrNode__, dylib__, cFunctionNewExMethodNode__);
                        }
                    }
                }
            }
            // Seven null slots, one per argument, for any argument combination that fails the type
            // checks above.
            throw new UnsupportedSpecializationException(this, new Node[] {null, null, null, null, null, null, null}, arg0Value, arg1Value, arg2Value, arg3Value, arg4Value, arg5Value, arg6Value);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            // Reports UNINITIALIZED until the single specialization's bit is set, then
            // MONOMORPHIC.
            if ((state_0 & 0b1) == 0 /* is-not-active moduleFunction(Object, PythonModule, TruffleString, Object, int, int, Object, SetattrNode, DynamicObjectLibrary, CFunctionNewExMethodNode) */) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        /**
         * Entry point for callers; each call returns a new node with no state bits set.
         */
        @NeverDefault
        public static PythonCextModuleBuiltins.PyTruffleModule_AddFunctionToModule create() {
            return new PyTruffleModule_AddFunctionToModuleNodeGen();
        }

    }

}
