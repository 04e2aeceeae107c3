/*
 * Builds the executable nodes behind the built-in operations of C function-pointer objects:
 * construction, truth testing, the errcheck, restype and argtypes accessors, repr, and calling.
 * Each nested factory is a singleton that hands out one node class. Each node class keeps an int
 * of state bits that records which of its specialized paths have been taken so far. A call first
 * tests those bits and the operand types on a quick path; on a miss it drops to the interpreter,
 * picks the first path whose guards hold, creates and publishes that path's helper nodes, sets its
 * bit and runs it. The constructor node hands its library-lookup case to the separate from-DLL
 * node declared last.
 */
package com.oracle.graal.python.builtins.modules.ctypes;

import com.oracle.graal.python.builtins.modules.SysModuleBuiltins;
import com.oracle.graal.python.builtins.modules.SysModuleBuiltinsFactory;
import com.oracle.graal.python.builtins.modules.ctypes.memory.PointerNodes;
import com.oracle.graal.python.builtins.modules.ctypes.memory.PointerNodesFactory;
import com.oracle.graal.python.builtins.objects.PNone;
import com.oracle.graal.python.builtins.objects.common.SequenceStorageNodes;
import com.oracle.graal.python.builtins.objects.common.SequenceStorageNodesFactory;
import com.oracle.graal.python.builtins.objects.function.PKeyword;
import com.oracle.graal.python.builtins.objects.list.PList;
import com.oracle.graal.python.builtins.objects.str.StringUtils;
import com.oracle.graal.python.builtins.objects.str.StringUtilsFactory;
import com.oracle.graal.python.builtins.objects.tuple.PTuple;
import com.oracle.graal.python.builtins.objects.type.TypeNodes;
import com.oracle.graal.python.builtins.objects.type.TypeNodesFactory;
import com.oracle.graal.python.lib.PyCallableCheckNode;
import com.oracle.graal.python.lib.PyCallableCheckNodeGen;
import com.oracle.graal.python.lib.PyLongCheckNode;
import com.oracle.graal.python.lib.PyLongCheckNodeGen;
import com.oracle.graal.python.lib.PyObjectCallMethodObjArgs;
import com.oracle.graal.python.lib.PyObjectCallMethodObjArgsNodeGen;
import com.oracle.graal.python.lib.PyObjectLookupAttr;
import com.oracle.graal.python.lib.PyObjectLookupAttrNodeGen;
import com.oracle.graal.python.nodes.PGuards;
import com.oracle.graal.python.nodes.argument.ReadArgumentNode;
import com.oracle.graal.python.nodes.attributes.GetAttributeNode;
import com.oracle.graal.python.nodes.call.CallNode;
import com.oracle.graal.python.nodes.function.PythonBuiltinBaseNode;
import com.oracle.graal.python.nodes.object.GetClassNode;
import com.oracle.graal.python.nodes.object.GetClassNodeGen;
import com.oracle.graal.python.nodes.util.CastToJavaIntExactNode;
import com.oracle.graal.python.nodes.util.CastToJavaIntExactNodeGen;
import com.oracle.graal.python.nodes.util.CastToTruffleStringNode;
import com.oracle.graal.python.nodes.util.CastToTruffleStringNodeGen;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.ExplodeLoop;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.strings.TruffleString;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * Groups the node factories for the function-pointer built-ins and has no instance state. Callers
 * reach the factories through getFactories or through the nested static create methods.
 */
@GeneratedBy(PyCFuncPtrBuiltins.class)
public final class PyCFuncPtrBuiltinsFactory {

    /**
     * Returns the seven factory singletons in a fixed order: new, bool, errcheck, restype,
     * argtypes, repr, call. The from-DLL node has no factory in this list and is made only through
     * its own create method. Arrays.asList gives a fixed-size list, so callers cannot add or
     * remove entries.
     */
    public static List<NodeFactory<? extends PythonBuiltinBaseNode>> getFactories() {
        return Arrays.asList(new NodeFactory[]{PyCFuncPtrNewNodeFactory.getInstance(), BoolNodeFactory.getInstance(), PointerErrCheckNodeFactory.getInstance(), PointerResTypeNodeFactory.getInstance(), PointerArgTypesNodeFactory.getInstance(), ReprNodeFactory.getInstance(), PyCFuncPtrCallNodeFactory.getInstance()});
    }

    /**
     * Factory for the constructor node. Its nodes are the only ones here that read their three
     * inputs (the type, the positional array and the keyword array) through ReadArgumentNode
     * children instead of receiving them as execute parameters.
     */
    @GeneratedBy(PyCFuncPtrBuiltins.PyCFuncPtrNewNode.class)
    protected static final class PyCFuncPtrNewNodeFactory implements NodeFactory<PyCFuncPtrBuiltins.PyCFuncPtrNewNode> {

        /**
         * Single shared instance; the private constructor below keeps any other instance from
         * being made, so getInstance always yields this object.
         */
        private static final PyCFuncPtrNewNodeFactory PY_C_FUNC_PTR_NEW_NODE_FACTORY_INSTANCE = new PyCFuncPtrNewNodeFactory();

        private PyCFuncPtrNewNodeFactory() {
        }

        @Override
        public Class<PyCFuncPtrBuiltins.PyCFuncPtrNewNode> getNodeClass() {
            return PyCFuncPtrBuiltins.PyCFuncPtrNewNode.class;
        }

        /**
         * Lists three argument readers, matching the three children the node evaluates in order on
         * each execute.
         */
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(ReadArgumentNode.class, ReadArgumentNode.class, ReadArgumentNode.class);
        }

        /**
         * Exactly one create signature exists: a single ReadArgumentNode array holding the
         * readers.
         */
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList(ReadArgumentNode[].class));
        }

        @Override
        public PyCFuncPtrBuiltins.PyCFuncPtrNewNode createNode(Object... args) {
            // Accepts one argument that is either null or a ReadArgumentNode array. A null array
            // is let through and yields a node whose three reader children are null. Any other
            // count or type of argument is refused with IllegalArgumentException.
            if (args.length == 1 && (args[0] == null || args[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) args[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        protected static NodeFactory<PyCFuncPtrBuiltins.PyCFuncPtrNewNode> getInstance() {
            return PY_C_FUNC_PTR_NEW_NODE_FACTORY_INSTANCE;
        }

        /**
         * Never returns null, which lets callers hold the result in a cache that treats null as
         * not yet created.
         */
        @NeverDefault
        public static PyCFuncPtrBuiltins.PyCFuncPtrNewNode create(ReadArgumentNode[] arguments) {
            return new PyCFuncPtrNewNodeGen(arguments);
        }

        /**
         * Dispatches object construction among five cases chosen by the shape of the positional
         * arguments. state_0_ holds one bit per case: bit 0 simple, 1 library lookup, 2 native
         * pointer, 3 callback, 4 error. From bit 5 up it also holds the state of the simple case's
         * inlined allocation node. The last three cases keep their per-entry helpers in linked
         * cache nodes of their own.
         */
        @GeneratedBy(PyCFuncPtrBuiltins.PyCFuncPtrNewNode.class)
        @SuppressWarnings("unused")
        protected static final class PyCFuncPtrNewNodeGen extends PyCFuncPtrBuiltins.PyCFuncPtrNewNode {

            /**
             * Updater over state_0_. The inlined simple-case allocation node is given bit 5 of it,
             * just above the five case bits.
             */
            private static final InlineSupport.StateField STATE_0_PyCFuncPtrNewNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * Each cache entry class has its own state int. These three updaters let inlined
             * helpers keep their bits inside an entry rather than in state_0_, so every entry has
             * independent helper state.
             */
            private static final InlineSupport.StateField USING_NATIVE_POINTER__PY_C_FUNC_PTR_NEW_NODE_USING_NATIVE_POINTER_STATE_0_UPDATER = InlineSupport.StateField.create(UsingNativePointerData.lookup_(), "usingNativePointer_state_0_");
            private static final InlineSupport.StateField CALLBACK__PY_C_FUNC_PTR_NEW_NODE_CALLBACK_STATE_0_UPDATER = InlineSupport.StateField.create(CallbackData.lookup_(), "callback_state_0_");
            private static final InlineSupport.StateField ERROR__PY_C_FUNC_PTR_NEW_NODE_ERROR_STATE_0_UPDATER = InlineSupport.StateField.create(ErrorData.lookup_(), "error_state_0_");
            /**
             * Atomic handles on the three cache-chain heads. A new entry is linked in with
             * compareAndSet through these handles, never with a plain field write.
             */
            static final InlineSupport.ReferenceField<UsingNativePointerData> USING_NATIVE_POINTER_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "usingNativePointer_cache", UsingNativePointerData.class);
            static final InlineSupport.ReferenceField<CallbackData> CALLBACK_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callback_cache", CallbackData.class);
            static final InlineSupport.ReferenceField<ErrorData> ERROR_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "error_cache", ErrorData.class);
            /**
             * Inlined helpers are shared static objects. Their per-node state sits in the host's
             * bit ranges and reference fields, and the node passed as inlining target selects
             * whose fields they touch. Ranges are given as (offset, length): the native-pointer
             * entry packs the long check into bits 0-4, pointer-from-long into 5-13, write-pointer
             * into 14-16 and the allocator into bit 17.
             */
            private static final CtypesNodes.GenericPyCDataNewNode INLINED_SIMPLE_PY_C_DATA_NEW_NODE_ = CtypesNodesFactory.GenericPyCDataNewNodeGen.inline(InlineSupport.InlineTarget.create(CtypesNodes.GenericPyCDataNewNode.class, STATE_0_PyCFuncPtrNewNode_UPDATER.subUpdater(5, 1), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "simple_pyCDataNewNode__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "simple_pyCDataNewNode__field2_", Node.class)));
            private static final PyLongCheckNode INLINED_USING_NATIVE_POINTER_LONG_CHECK_NODE_ = PyLongCheckNodeGen.inline(InlineSupport.InlineTarget.create(PyLongCheckNode.class, USING_NATIVE_POINTER__PY_C_FUNC_PTR_NEW_NODE_USING_NATIVE_POINTER_STATE_0_UPDATER.subUpdater(0, 5), InlineSupport.ReferenceField.create(UsingNativePointerData.lookup_(), "usingNativePointer_longCheckNode__field1_", Node.class)));
            private static final PointerNodes.PointerFromLongNode INLINED_USING_NATIVE_POINTER_POINTER_FROM_LONG_NODE_ = PointerNodesFactory.PointerFromLongNodeGen.inline(InlineSupport.InlineTarget.create(PointerNodes.PointerFromLongNode.class, USING_NATIVE_POINTER__PY_C_FUNC_PTR_NEW_NODE_USING_NATIVE_POINTER_STATE_0_UPDATER.subUpdater(5, 9), InlineSupport.ReferenceField.create(UsingNativePointerData.lookup_(), "usingNativePointer_pointerFromLongNode__field1_", Node.class)));
            private static final PointerNodes.WritePointerNode INLINED_USING_NATIVE_POINTER_WRITE_POINTER_NODE_ = PointerNodesFactory.WritePointerNodeGen.inline(InlineSupport.InlineTarget.create(PointerNodes.WritePointerNode.class, USING_NATIVE_POINTER__PY_C_FUNC_PTR_NEW_NODE_USING_NATIVE_POINTER_STATE_0_UPDATER.subUpdater(14, 3), InlineSupport.ReferenceField.create(UsingNativePointerData.lookup_(), "usingNativePointer_writePointerNode__field1_", Node.class)));
            private static final CtypesNodes.GenericPyCDataNewNode INLINED_USING_NATIVE_POINTER_PY_C_DATA_NEW_NODE_ = CtypesNodesFactory.GenericPyCDataNewNodeGen.inline(InlineSupport.InlineTarget.create(CtypesNodes.GenericPyCDataNewNode.class, USING_NATIVE_POINTER__PY_C_FUNC_PTR_NEW_NODE_USING_NATIVE_POINTER_STATE_0_UPDATER.subUpdater(17, 1), InlineSupport.ReferenceField.create(UsingNativePointerData.lookup_(), "usingNativePointer_pyCDataNewNode__field1_", Node.class), InlineSupport.ReferenceField.create(UsingNativePointerData.lookup_(), "usingNativePointer_pyCDataNewNode__field2_", Node.class)));
            /**
             * Callback entry layout: long check in bits 0-4, write-pointer in 5-7, callable check
             * in 8-15, and the allocator in bit 16 of the entry's own state int.
             */
            private static final PyLongCheckNode INLINED_CALLBACK_LONG_CHECK_NODE_ = PyLongCheckNodeGen.inline(InlineSupport.InlineTarget.create(PyLongCheckNode.class, CALLBACK__PY_C_FUNC_PTR_NEW_NODE_CALLBACK_STATE_0_UPDATER.subUpdater(0, 5), InlineSupport.ReferenceField.create(CallbackData.lookup_(), "callback_longCheckNode__field1_", Node.class)));
            private static final PointerNodes.WritePointerNode INLINED_CALLBACK_WRITE_POINTER_NODE_ = PointerNodesFactory.WritePointerNodeGen.inline(InlineSupport.InlineTarget.create(PointerNodes.WritePointerNode.class, CALLBACK__PY_C_FUNC_PTR_NEW_NODE_CALLBACK_STATE_0_UPDATER.subUpdater(5, 3), InlineSupport.ReferenceField.create(CallbackData.lookup_(), "callback_writePointerNode__field1_", Node.class)));
            private static final PyCallableCheckNode INLINED_CALLBACK_CALLABLE_CHECK_ = PyCallableCheckNodeGen.inline(InlineSupport.InlineTarget.create(PyCallableCheckNode.class, CALLBACK__PY_C_FUNC_PTR_NEW_NODE_CALLBACK_STATE_0_UPDATER.subUpdater(8, 8), InlineSupport.ReferenceField.create(CallbackData.lookup_(), "callback_callableCheck__field1_", Node.class)));
            private static final CtypesNodes.GenericPyCDataNewNode INLINED_CALLBACK_PY_C_DATA_NEW_NODE_ = CtypesNodesFactory.GenericPyCDataNewNodeGen.inline(InlineSupport.InlineTarget.create(CtypesNodes.GenericPyCDataNewNode.class, CALLBACK__PY_C_FUNC_PTR_NEW_NODE_CALLBACK_STATE_0_UPDATER.subUpdater(16, 1), InlineSupport.ReferenceField.create(CallbackData.lookup_(), "callback_pyCDataNewNode__field1_", Node.class), InlineSupport.ReferenceField.create(CallbackData.lookup_(), "callback_pyCDataNewNode__field2_", Node.class)));
            /**
             * The error entry needs only the long check, which takes bits 0-4 of its state int.
             */
            private static final PyLongCheckNode INLINED_ERROR_LONG_CHECK_NODE_ = PyLongCheckNodeGen.inline(InlineSupport.InlineTarget.create(PyLongCheckNode.class, ERROR__PY_C_FUNC_PTR_NEW_NODE_ERROR_STATE_0_UPDATER.subUpdater(0, 5), InlineSupport.ReferenceField.create(ErrorData.lookup_(), "error_longCheckNode__field1_", Node.class)));

            /**
             * Readers for the type, the positional array and the keyword array, in that order.
             * They are set once by the constructor and are never replaced.
             */
            @Child private ReadArgumentNode arguments0_;
            @Child private ReadArgumentNode arguments1_;
            @Child private ReadArgumentNode arguments2_;

            /**
             * Bit set of active cases plus the simple case's inlined state. It is
             * compilation-final, so compiled code treats it as a constant, and it may only change
             * after that code is invalidated.
             */
            private @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField int state_0_;
            /**
             * Cached helper of the simple case, written once when that case is first chosen. Null
             * means the case has not been initialised.
             */
            @Child private StgDictBuiltins.PyTypeStgDictNode simple_pyTypeStgDictNode_;
            @Child @InlineSupport.UnsafeAccessedField private Node simple_pyCDataNewNode__field1_;
            @Child @InlineSupport.UnsafeAccessedField private Node simple_pyCDataNewNode__field2_;
            /**
             * Library-lookup helper, created with PyCFuncPtrFromDllNodeGen.create the first time
             * that case is chosen.
             */
            @Child private PyCFuncPtrBuiltins.PyCFuncPtrFromDllNode fromNativeLibrary_pyCFuncPtrFromDllNode_;
            /**
             * Heads of the per-case cache chains. Each chain grows only by prepending and is
             * capped at three entries.
             */
            @Child @InlineSupport.UnsafeAccessedField private UsingNativePointerData usingNativePointer_cache;
            @Child @InlineSupport.UnsafeAccessedField private CallbackData callback_cache;
            @Child @InlineSupport.UnsafeAccessedField private ErrorData error_cache;

            /**
             * Copies the first three array slots and leaves a reader null when the array is null
             * or too short. Slots beyond the third are ignored.
             */
            private PyCFuncPtrNewNodeGen(ReadArgumentNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.arguments2_ = arguments != null && 2 < arguments.length ? arguments[2] : null;
            }

            @Override
            @ExplodeLoop
            public Object execute(VirtualFrame frameValue) {
                // Reads the state once into a local, so every test below sees the same snapshot
                // even if specialization runs at the same time.
                int state_0 = state_0_;
                // All three readers run before any guard, in argument order, so their effects
                // happen whichever case is taken.
                Object arguments0Value_ = this.arguments0_.execute(frameValue);
                Object arguments1Value_ = this.arguments1_.execute(frameValue);
                Object arguments2Value_ = this.arguments2_.execute(frameValue);
                // Quick path. At least one case bit must be set, and the inputs must already be an
                // Object array and a PKeyword array. Otherwise everything goes to
                // executeAndSpecialize, which repeats the type tests itself.
                if ((state_0 & 0b11111) != 0 /* is-active simple(Object, Object[], PKeyword[], Node, PyTypeStgDictNode, GenericPyCDataNewNode) || fromNativeLibrary(VirtualFrame, Object, Object[], PKeyword[], PyCFuncPtrFromDllNode) || usingNativePointer(Object, Object[], PKeyword[], Node, PyLongCheckNode, PointerFromLongNode, WritePointerNode, PyTypeStgDictNode, GenericPyCDataNewNode) || callback(VirtualFrame, Object, Object[], PKeyword[], Node, PyLongCheckNode, WritePointerNode, KeepRefNode, PyCallableCheckNode, PyTypeStgDictNode, GenericPyCDataNewNode) || error(Object, Object[], PKeyword[], Node, PyLongCheckNode) */ && arguments1Value_ instanceof Object[] arguments1Value__ && arguments2Value_ instanceof PKeyword[] arguments2Value__) {
                    // Cases are tried in the same order as during specialization, so an input that
                    // fits two cases keeps going to the earlier one. For example, a one-element
                    // array that isTuple accepts is handled as a library lookup even if isLong
                    // would accept it too.
                    if ((state_0 & 0b1) != 0 /* is-active simple(Object, Object[], PKeyword[], Node, PyTypeStgDictNode, GenericPyCDataNewNode) */) {
                        StgDictBuiltins.PyTypeStgDictNode pyTypeStgDictNode__ = this.simple_pyTypeStgDictNode_;
                        // If a state bit is seen without its helper, this test fails and the call
                        // falls through to the next case and, at worst, to respecialization.
                        if (pyTypeStgDictNode__ != null) {
                            // The simple case needs no positional arguments at all; keywords are
                            // passed along unchecked.
                            if ((arguments1Value__).length == 0) {
                                Node inliningTarget__ = this;
                                return simple(arguments0Value_, arguments1Value__, arguments2Value__, inliningTarget__, pyTypeStgDictNode__, INLINED_SIMPLE_PY_C_DATA_NEW_NODE_);
                            }
                        }
                    }
                    if ((state_0 & 0b10) != 0 /* is-active fromNativeLibrary(VirtualFrame, Object, Object[], PKeyword[], PyCFuncPtrFromDllNode) */) {
                        PyCFuncPtrBuiltins.PyCFuncPtrFromDllNode pyCFuncPtrFromDllNode__ = this.fromNativeLibrary_pyCFuncPtrFromDllNode_;
                        if (pyCFuncPtrFromDllNode__ != null) {
                            // Library lookup: at most one positional argument, and isTuple must
                            // accept the array. It has a single helper and no cache chain.
                            if ((arguments1Value__).length <= 1 && PyCFuncPtrBuiltins.PyCFuncPtrNewNode.isTuple(arguments1Value__)) {
                                return fromNativeLibrary(frameValue, arguments0Value_, arguments1Value__, arguments2Value__, pyCFuncPtrFromDllNode__);
                            }
                        }
                    }
                    if ((state_0 & 0b100) != 0 /* is-active usingNativePointer(Object, Object[], PKeyword[], Node, PyLongCheckNode, PointerFromLongNode, WritePointerNode, PyTypeStgDictNode, GenericPyCDataNewNode) */) {
                        // Native pointer: exactly one positional argument. The chain is walked
                        // from the newest entry, and the first entry whose long check accepts the
                        // array is used, with that entry serving as inlining target.
                        if ((arguments1Value__).length == 1) {
                            UsingNativePointerData s2_ = this.usingNativePointer_cache;
                            // At most three entries are visited, because specialization stops
                            // adding entries after three.
                            while (s2_ != null) {
                                if (PyCFuncPtrBuiltins.PyCFuncPtrNewNode.isLong(s2_, arguments1Value__, INLINED_USING_NATIVE_POINTER_LONG_CHECK_NODE_)) {
                                    Node inliningTarget__1 = s2_;
                                    return usingNativePointer(arguments0Value_, arguments1Value__, arguments2Value__, inliningTarget__1, INLINED_USING_NATIVE_POINTER_LONG_CHECK_NODE_, INLINED_USING_NATIVE_POINTER_POINTER_FROM_LONG_NODE_, INLINED_USING_NATIVE_POINTER_WRITE_POINTER_NODE_, s2_.pyTypeStgDictNode_, INLINED_USING_NATIVE_POINTER_PY_C_DATA_NEW_NODE_);
                                }
                                s2_ = s2_.next_;
                            }
                        }
                    }
                    if ((state_0 & 0b1000) != 0 /* is-active callback(VirtualFrame, Object, Object[], PKeyword[], Node, PyLongCheckNode, WritePointerNode, KeepRefNode, PyCallableCheckNode, PyTypeStgDictNode, GenericPyCDataNewNode) */) {
                        // Callback: one or more positional arguments, the array not a PTuple per
                        // PGuards.isPTuple, and the entry's long check rejecting it, the opposite
                        // test to the native-pointer case.
                        if ((arguments1Value__).length > 0 && !PGuards.isPTuple(arguments1Value__)) {
                            CallbackData s3_ = this.callback_cache;
                            while (s3_ != null) {
                                // An entry is taken as soon as its long check says no. Each entry
                                // carries its own keep-ref and stg-dict helpers, which are passed
                                // through.
                                if (!PyCFuncPtrBuiltins.PyCFuncPtrNewNode.isLong(s3_, arguments1Value__, INLINED_CALLBACK_LONG_CHECK_NODE_)) {
                                    Node inliningTarget__2 = s3_;
                                    return callback(frameValue, arguments0Value_, arguments1Value__, arguments2Value__, inliningTarget__2, INLINED_CALLBACK_LONG_CHECK_NODE_, INLINED_CALLBACK_WRITE_POINTER_NODE_, s3_.keepRefNode_, INLINED_CALLBACK_CALLABLE_CHECK_, s3_.pyTypeStgDictNode_, INLINED_CALLBACK_PY_C_DATA_NEW_NODE_);
                                }
                                s3_ = s3_.next_;
                            }
                        }
                    }
                    if ((state_0 & 0b10000) != 0 /* is-active error(Object, Object[], PKeyword[], Node, PyLongCheckNode) */) {
                        // Error: any count other than one, the array not a PTuple, and the long
                        // check accepting it. For example, two positional arguments that isLong
                        // accepts land here, while a single such argument takes the native-pointer
                        // case.
                        if ((arguments1Value__).length != 1 && !PGuards.isPTuple(arguments1Value__)) {
                            ErrorData s4_ = this.error_cache;
                            while (s4_ != null) {
                                if (PyCFuncPtrBuiltins.PyCFuncPtrNewNode.isLong(s4_, arguments1Value__, INLINED_ERROR_LONG_CHECK_NODE_)) {
                                    Node inliningTarget__3 = s4_;
                                    return error(arguments0Value_, arguments1Value__, arguments2Value__, inliningTarget__3, INLINED_ERROR_LONG_CHECK_NODE_);
                                }
                                s4_ = s4_.next_;
                            }
                        }
                    }
                }
                // No active case matched. Compiled code is dropped and execution moves to the
                // interpreter before the state changes, which the compilation-final state field
                // requires.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                // Passes the raw inputs, not the cast locals, because the type tests are done
                // again there.
                return executeAndSpecialize(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
            }

            /**
             * Chooses the first case whose guards hold, creates and records that case's helpers,
             * sets its bit and runs it. A case whose cache is full or whose guard fails is
             * skipped. If none applies, or the inputs are not an Object array and a PKeyword
             * array, UnsupportedSpecializationException is thrown.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                int state_0 = state_0_;
                if (arguments1Value instanceof Object[] arguments1Value_) {
                    if (arguments2Value instanceof PKeyword[] arguments2Value_) {
                        {
                            Node inliningTarget__ = null;
                            // The simple case is chosen for zero positional arguments. A fresh
                            // stg-dict helper is inserted each time this branch runs and replaces
                            // any earlier one.
                            if ((arguments1Value_).length == 0) {
                                inliningTarget__ = this;
                                StgDictBuiltins.PyTypeStgDictNode pyTypeStgDictNode__ = (StgDictBuiltins.PyTypeStgDictNode) super.insert((StgDictBuiltinsFactory.PyTypeStgDictNodeGen.create()));
                                // The helper must be non-null, because a null field tells the
                                // quick path that the case is not ready.
                                Objects.requireNonNull(pyTypeStgDictNode__, "Specialization 'simple(Object, Object[], PKeyword[], Node, PyTypeStgDictNode, GenericPyCDataNewNode)' cache 'pyTypeStgDictNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                // The fence keeps the helper's construction writes ahead of the
                                // field write that publishes it, so another thread never sees a
                                // half-built node.
                                VarHandle.storeStoreFence();
                                this.simple_pyTypeStgDictNode_ = pyTypeStgDictNode__;
                                // The bit is set only after the helper is stored, so a quick path
                                // that reads the bit normally finds the helper too.
                                state_0 = state_0 | 0b1;
                                state_0_ = state_0;
                                return simple(arguments0Value, arguments1Value_, arguments2Value_, inliningTarget__, pyTypeStgDictNode__, INLINED_SIMPLE_PY_C_DATA_NEW_NODE_);
                            }
                        }
                        {
                            // Library lookup for at most one argument that isTuple accepts. It
                            // keeps one helper and has no entry limit.
                            if ((arguments1Value_).length <= 1 && PyCFuncPtrBuiltins.PyCFuncPtrNewNode.isTuple(arguments1Value_)) {
                                PyCFuncPtrBuiltins.PyCFuncPtrFromDllNode pyCFuncPtrFromDllNode__ = (PyCFuncPtrBuiltins.PyCFuncPtrFromDllNode) super.insert((PyCFuncPtrFromDllNodeGen.create()));
                                Objects.requireNonNull(pyCFuncPtrFromDllNode__, "Specialization 'fromNativeLibrary(VirtualFrame, Object, Object[], PKeyword[], PyCFuncPtrFromDllNode)' cache 'pyCFuncPtrFromDllNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                VarHandle.storeStoreFence();
                                this.fromNativeLibrary_pyCFuncPtrFromDllNode_ = pyCFuncPtrFromDllNode__;
                                state_0 = state_0 | 0b10;
                                state_0_ = state_0;
                                return fromNativeLibrary(frameValue, arguments0Value, arguments1Value_, arguments2Value_, pyCFuncPtrFromDllNode__);
                            }
                        }
                        {
                            Node inliningTarget__1 = null;
                            // Native pointer, exactly one argument. The outer loop repeats only
                            // when another thread changed the chain head between reading and
                            // replacing it.
                            if ((arguments1Value_).length == 1) {
                                while (true) {
                                    int count2_ = 0;
                                    // Volatile read of the head, kept as s2_original so the later
                                    // compareAndSet can detect a concurrent change.
                                    UsingNativePointerData s2_ = (UsingNativePointerData) USING_NATIVE_POINTER_CACHE_UPDATER.getVolatile(this);
                                    UsingNativePointerData s2_original = s2_;
                                    // Looks for an existing entry whose long check accepts the
                                    // input. When none does, count2_ ends equal to the chain
                                    // length.
                                    while (s2_ != null) {
                                        if (PyCFuncPtrBuiltins.PyCFuncPtrNewNode.isLong(s2_, arguments1Value_, INLINED_USING_NATIVE_POINTER_LONG_CHECK_NODE_)) {
                                            inliningTarget__1 = s2_;
                                            break;
                                        }
                                        s2_ = s2_.next_;
                                        count2_++;
                                    }
                                    if (s2_ == null) {
                                        // A new entry is built in front of the old head before the
                                        // guard runs, because isLong needs an entry to host its
                                        // inlined state.
                                        s2_ = (UsingNativePointerData) insert(new UsingNativePointerData(s2_original));
                                        if (PyCFuncPtrBuiltins.PyCFuncPtrNewNode.isLong(s2_, arguments1Value_, INLINED_USING_NATIVE_POINTER_LONG_CHECK_NODE_)) {
                                            // Cap of three. If entries A, B and C exist and none
                                            // matches, count2_ is 3, the new entry is dropped, s2_
                                            // becomes null, and the callback and error tests
                                            // follow.
                                            if (count2_ < (3)) {
                                                inliningTarget__1 = s2_;
                                                StgDictBuiltins.PyTypeStgDictNode pyTypeStgDictNode__1 = (StgDictBuiltins.PyTypeStgDictNode) s2_.insert((StgDictBuiltinsFactory.PyTypeStgDictNodeGen.create()));
                                                s2_.pyTypeStgDictNode_ = pyTypeStgDictNode__1 = Objects.requireNonNull(pyTypeStgDictNode__1, "Specialization 'usingNativePointer(Object, Object[], PKeyword[], Node, PyLongCheckNode, PointerFromLongNode, WritePointerNode, PyTypeStgDictNode, GenericPyCDataNewNode)' cache 'pyTypeStgDictNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                                // Publishes the new entry only if the head is still
                                                // the one read. After a lost race the search
                                                // restarts from the new head, which may now hold a
                                                // matching entry.
                                                if (!USING_NATIVE_POINTER_CACHE_UPDATER.compareAndSet(this, s2_original, s2_)) {
                                                    continue;
                                                }
                                                // Bit 2 is set only after the entry is reachable
                                                // from the head.
                                                state_0 = state_0 | 0b100;
                                                state_0_ = state_0;
                                            } else {
                                                s2_ = null;
                                            }
                                        } else {
                                            // The long check rejected the input, so this case does
                                            // not apply and the fresh entry is discarded without
                                            // being linked.
                                            s2_ = null;
                                        }
                                    }
                                    if (s2_ != null) {
                                        return usingNativePointer(arguments0Value, arguments1Value_, arguments2Value_, inliningTarget__1, INLINED_USING_NATIVE_POINTER_LONG_CHECK_NODE_, INLINED_USING_NATIVE_POINTER_POINTER_FROM_LONG_NODE_, INLINED_USING_NATIVE_POINTER_WRITE_POINTER_NODE_, s2_.pyTypeStgDictNode_, INLINED_USING_NATIVE_POINTER_PY_C_DATA_NEW_NODE_);
                                    }
                                    // Leaves the retry loop when the case was skipped, moving on
                                    // to the callback test.
                                    break;
                                }
                            }
                        }
                        {
                            Node inliningTarget__2 = null;
                            // Callback: at least one argument, not a PTuple. It uses the same
                            // search, cap and retry as above, but an entry is kept when the long
                            // check rejects the input.
                            if ((arguments1Value_).length > 0 && !PGuards.isPTuple(arguments1Value_)) {
                                while (true) {
                                    int count3_ = 0;
                                    CallbackData s3_ = (CallbackData) CALLBACK_CACHE_UPDATER.getVolatile(this);
                                    CallbackData s3_original = s3_;
                                    while (s3_ != null) {
                                        if (!PyCFuncPtrBuiltins.PyCFuncPtrNewNode.isLong(s3_, arguments1Value_, INLINED_CALLBACK_LONG_CHECK_NODE_)) {
                                            inliningTarget__2 = s3_;
                                            break;
                                        }
                                        s3_ = s3_.next_;
                                        count3_++;
                                    }
                                    if (s3_ == null) {
                                        s3_ = (CallbackData) insert(new CallbackData(s3_original));
                                        if (!PyCFuncPtrBuiltins.PyCFuncPtrNewNode.isLong(s3_, arguments1Value_, INLINED_CALLBACK_LONG_CHECK_NODE_)) {
                                            if (count3_ < (3)) {
                                                inliningTarget__2 = s3_;
                                                // Each new callback entry gets its own keep-ref and
                                                // stg-dict helpers. Both are stored in the entry
                                                // before it is linked in, so a reader reaching it
                                                // through the head finds them set.
                                                CDataTypeBuiltins.KeepRefNode keepRefNode__ = (CDataTypeBuiltins.KeepRefNode) s3_.insert((CDataTypeBuiltinsFactory.KeepRefNodeGen.create()));
                                                s3_.keepRefNode_ = keepRefNode__ = Objects.requireNonNull(keepRefNode__, "Specialization 'callback(VirtualFrame, Object, Object[], PKeyword[], Node, PyLongCheckNode, WritePointerNode, KeepRefNode, PyCallableCheckNode, PyTypeStgDictNode, GenericPyCDataNewNode)' cache 'keepRefNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                                StgDictBuiltins.PyTypeStgDictNode pyTypeStgDictNode__2 = (StgDictBuiltins.PyTypeStgDictNode) s3_.insert((StgDictBuiltinsFactory.PyTypeStgDictNodeGen.create()));
                                                s3_.pyTypeStgDictNode_ = pyTypeStgDictNode__2 = Objects.requireNonNull(pyTypeStgDictNode__2, "Specialization 'callback(VirtualFrame, Object, Object[], PKeyword[], Node, PyLongCheckNode, WritePointerNode, KeepRefNode, PyCallableCheckNode, PyTypeStgDictNode, GenericPyCDataNewNode)' cache 'pyTypeStgDictNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                                // Lost race: retry from the fresh head without
                                                // setting bit 3.
                                                if (!CALLBACK_CACHE_UPDATER.compareAndSet(this, s3_original, s3_)) {
                                                    continue;
                                                }
                                                state_0 = state_0 | 0b1000;
                                                state_0_ = state_0;
                                            } else {
                                                s3_ = null;
                                            }
                                        } else {
                                            s3_ = null;
                                        }
                                    }
                                    if (s3_ != null) {
                                        return callback(frameValue, arguments0Value, arguments1Value_, arguments2Value_, inliningTarget__2, INLINED_CALLBACK_LONG_CHECK_NODE_, INLINED_CALLBACK_WRITE_POINTER_NODE_, s3_.keepRefNode_, INLINED_CALLBACK_CALLABLE_CHECK_, s3_.pyTypeStgDictNode_, INLINED_CALLBACK_PY_C_DATA_NEW_NODE_);
                                    }
                                    break;
                                }
                            }
                        }
                        {
                            Node inliningTarget__3 = null;
                            // Error case: argument count other than one, not a PTuple, and the
                            // long check accepting. Its entries hold only that check, so nothing
                            // besides the link is created.
                            if ((arguments1Value_).length != 1 && !PGuards.isPTuple(arguments1Value_)) {
                                while (true) {
                                    int count4_ = 0;
                                    ErrorData s4_ = (ErrorData) ERROR_CACHE_UPDATER.getVolatile(this);
                                    ErrorData s4_original = s4_;
                                    while (s4_ != null) {
                                        if (PyCFuncPtrBuiltins.PyCFuncPtrNewNode.isLong(s4_, arguments1Value_, INLINED_ERROR_LONG_CHECK_NODE_)) {
                                            inliningTarget__3 = s4_;
                                            break;
                                        }
                                        s4_ = s4_.next_;
                                        count4_++;
                                    }
                                    if (s4_ == null) {
                                        s4_ = (ErrorData) insert(new ErrorData(s4_original));
                                        if (PyCFuncPtrBuiltins.PyCFuncPtrNewNode.isLong(s4_, arguments1Value_, INLINED_ERROR_LONG_CHECK_NODE_)) {
                                            if (count4_ < (3)) {
                                                inliningTarget__3 = s4_;
                                                // The entry is linked by compareAndSet like the
                                                // others; only after that succeeds is bit 4 set.
                                                if (!ERROR_CACHE_UPDATER.compareAndSet(this, s4_original, s4_)) {
                                                    continue;
                                                }
                                                state_0 = state_0 | 0b10000;
                                                state_0_ = state_0;
                                            } else {
                                                s4_ = null;
                                            }
                                        } else {
                                            s4_ = null;
                                        }
                                    }
                                    if (s4_ != null) {
                                        return error(arguments0Value, arguments1Value_, arguments2Value_, inliningTarget__3, INLINED_ERROR_LONG_CHECK_NODE_);
                                    }
                                    break;
                                }
                            }
                        }
                    }
                }
                // Reached when the inputs have the wrong array types, when no guard held, or when
                // a full chain refused a new entry. The exception carries the three reader
                // children and the raw values.
                throw new UnsupportedSpecializationException(this, new Node[] {this.arguments0_, this.arguments1_, this.arguments2_}, arguments0Value, arguments1Value, arguments2Value);
            }

            /**
             * Reports UNINITIALIZED with no case bits, MONOMORPHIC with exactly one bit and no
             * chain longer than one entry, and POLYMORPHIC otherwise. For example, state 0b00100
             * gives 0b00100 & 0b00011 = 0, a single bit; 0b00101 gives 0b00100, two bits.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b11111) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else if ((state_0 & 0b11111 & ((state_0 & 0b11111) - 1)) == 0) {
                    UsingNativePointerData s2_ = this.usingNativePointer_cache;
                    CallbackData s3_ = this.callback_cache;
                    ErrorData s4_ = this.error_cache;
                    // One case bit is not enough on its own. A single active case whose chain
                    // holds two entries still counts as polymorphic.
                    if ((s2_ == null || s2_.next_ == null) && (s3_ == null || s3_.next_ == null) && (s4_ == null || s4_.next_ == null)) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
                return NodeCost.POLYMORPHIC;
            }

            /**
             * One cache entry of the native-pointer case: a link to the older entry, an int for
             * the inlined helpers' bits, their reference slots, and a stg-dict helper. DenyReplace
             * keeps node rewriting from swapping the entry out of the chain.
             */
            @GeneratedBy(PyCFuncPtrBuiltins.PyCFuncPtrNewNode.class)
            @DenyReplace
            private static final class UsingNativePointerData extends Node implements DSLSupport.SpecializationDataNode {

                @Child UsingNativePointerData next_;
                private @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField int usingNativePointer_state_0_;
                @Child @InlineSupport.UnsafeAccessedField private Node usingNativePointer_longCheckNode__field1_;
                @Child @InlineSupport.UnsafeAccessedField private Node usingNativePointer_pointerFromLongNode__field1_;
                @Child @InlineSupport.UnsafeAccessedField private Node usingNativePointer_writePointerNode__field1_;
                @Child StgDictBuiltins.PyTypeStgDictNode pyTypeStgDictNode_;
                @Child @InlineSupport.UnsafeAccessedField private Node usingNativePointer_pyCDataNewNode__field1_;
                @Child @InlineSupport.UnsafeAccessedField private Node usingNativePointer_pyCDataNewNode__field2_;

                /**
                 * Takes the previous head, so entries form a newest-first list.
                 */
                UsingNativePointerData(UsingNativePointerData next_) {
                    this.next_ = next_;
                }

                /**
                 * Reports NONE so the entry adds no cost of its own; the host's getCost accounts
                 * for the chain.
                 */
                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

                /**
                 * Gives the static updaters of the host access to this class's private fields.
                 */
                private static MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }
            }

            /**
             * Cache entry of the callback case. Besides the inlined long, write-pointer, callable
             * and allocation helpers, it holds keep-ref and stg-dict helpers of its own.
             */
            @GeneratedBy(PyCFuncPtrBuiltins.PyCFuncPtrNewNode.class)
            @DenyReplace
            private static final class CallbackData extends Node implements DSLSupport.SpecializationDataNode {

                @Child CallbackData next_;
                private @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField int callback_state_0_;
                @Child @InlineSupport.UnsafeAccessedField private Node callback_longCheckNode__field1_;
                @Child @InlineSupport.UnsafeAccessedField private Node callback_writePointerNode__field1_;
                @Child CDataTypeBuiltins.KeepRefNode keepRefNode_;
                @Child @InlineSupport.UnsafeAccessedField private Node callback_callableCheck__field1_;
                @Child StgDictBuiltins.PyTypeStgDictNode pyTypeStgDictNode_;
                @Child @InlineSupport.UnsafeAccessedField private Node callback_pyCDataNewNode__field1_;
                @Child @InlineSupport.UnsafeAccessedField private Node callback_pyCDataNewNode__field2_;

                CallbackData(CallbackData next_) {
                    this.next_ = next_;
                }

                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

                private static MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }
            }

            /**
             * Cache entry of the error case; it carries only the long check's state and reference
             * slot.
             */
            @GeneratedBy(PyCFuncPtrBuiltins.PyCFuncPtrNewNode.class)
            @DenyReplace
            private static final class ErrorData extends Node implements DSLSupport.SpecializationDataNode {

                @Child ErrorData next_;
                private @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField int error_state_0_;
                @Child @InlineSupport.UnsafeAccessedField private Node error_longCheckNode__field1_;

                ErrorData(ErrorData next_) {
                    this.next_ = next_;
                }

                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

                private static MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }
            }

        }

    }

    /**
     * Factory for the truth-test node, which takes a single operand and no construction arguments.
     */
    @GeneratedBy(PyCFuncPtrBuiltins.BoolNode.class)
    static final class BoolNodeFactory implements NodeFactory<PyCFuncPtrBuiltins.BoolNode> {

        private static final BoolNodeFactory BOOL_NODE_FACTORY_INSTANCE = new BoolNodeFactory();

        private BoolNodeFactory() {
        }

        @Override
        public Class<PyCFuncPtrBuiltins.BoolNode> getNodeClass() {
            return PyCFuncPtrBuiltins.BoolNode.class;
        }

        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public PyCFuncPtrBuiltins.BoolNode createNode(Object... args) {
            // Only the empty argument list is accepted; anything else is refused with
            // IllegalArgumentException.
            if (args.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<PyCFuncPtrBuiltins.BoolNode> getInstance() {
            return BOOL_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static PyCFuncPtrBuiltins.BoolNode create() {
            return new BoolNodeGen();
        }

        /**
         * One case, for PyCFuncPtrObject operands. Bit 0 of state_0_ records it, and bits 1-6
         * belong to the inlined pointer reader.
         */
        @GeneratedBy(PyCFuncPtrBuiltins.BoolNode.class)
        @SuppressWarnings("unused")
        static final class BoolNodeGen extends PyCFuncPtrBuiltins.BoolNode {

            private static final InlineSupport.StateField STATE_0_BoolNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            private static final PointerNodes.ReadPointerNode INLINED_READ_POINTER_NODE_ = PointerNodesFactory.ReadPointerNodeGen.inline(InlineSupport.InlineTarget.create(PointerNodes.ReadPointerNode.class, STATE_0_BoolNode_UPDATER.subUpdater(1, 6), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "readPointerNode__field1_", Node.class)));

            private @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField int state_0_;
            @Child @InlineSupport.UnsafeAccessedField private Node readPointerNode__field1_;

            private BoolNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                // Quick path: bit 0 set and an operand of the right class. The static bool
                // receives this node as inlining target for the pointer reader.
                if ((state_0 & 0b1) != 0 /* is-active bool(PyCFuncPtrObject, Node, ReadPointerNode) */ && arg0Value instanceof PyCFuncPtrObject) {
                    PyCFuncPtrObject arg0Value_ = (PyCFuncPtrObject) arg0Value;
                    Node inliningTarget__ = this;
                    return PyCFuncPtrBuiltins.BoolNode.bool(arg0Value_, inliningTarget__, INLINED_READ_POINTER_NODE_);
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value);
            }

            /**
             * This case needs no cached child, so specialization only sets bit 0. Any other
             * operand class raises UnsupportedSpecializationException with a null child entry,
             * since operands come from parameters.
             */
            private Object executeAndSpecialize(Object arg0Value) {
                int state_0 = state_0_;
                {
                    Node inliningTarget__ = null;
                    if (arg0Value instanceof PyCFuncPtrObject) {
                        PyCFuncPtrObject arg0Value_ = (PyCFuncPtrObject) arg0Value;
                        inliningTarget__ = this;
                        state_0 = state_0 | 0b1;
                        state_0_ = state_0;
                        return PyCFuncPtrBuiltins.BoolNode.bool(arg0Value_, inliningTarget__, INLINED_READ_POINTER_NODE_);
                    }
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b1) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }

    }

    /**
     * Factory for the combined errcheck getter and setter node, which takes the object and an
     * optional value.
     */
    @GeneratedBy(PyCFuncPtrBuiltins.PointerErrCheckNode.class)
    protected static final class PointerErrCheckNodeFactory implements NodeFactory<PyCFuncPtrBuiltins.PointerErrCheckNode> {

        private static final PointerErrCheckNodeFactory POINTER_ERR_CHECK_NODE_FACTORY_INSTANCE = new PointerErrCheckNodeFactory();

        private PointerErrCheckNodeFactory() {
        }

        @Override
        public Class<PyCFuncPtrBuiltins.PointerErrCheckNode> getNodeClass() {
            return PyCFuncPtrBuiltins.PointerErrCheckNode.class;
        }

        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class, Node.class);
        }

        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public PyCFuncPtrBuiltins.PointerErrCheckNode createNode(Object... args) {
            if (args.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        protected static NodeFactory<PyCFuncPtrBuiltins.PointerErrCheckNode> getInstance() {
            return POINTER_ERR_CHECK_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static PyCFuncPtrBuiltins.PointerErrCheckNode create() {
            return new PointerErrCheckNodeGen();
        }

        /**
         * Bit 0 marks the getter case and bit 1 the setter case; bits 2-9 hold the setter's
         * inlined callable check. Whether the second operand passes isNoValue decides between
         * reading and writing.
         */
        @GeneratedBy(PyCFuncPtrBuiltins.PointerErrCheckNode.class)
        protected static final class PointerErrCheckNodeGen extends PyCFuncPtrBuiltins.PointerErrCheckNode {

            private static final InlineSupport.StateField STATE_0_PointerErrCheckNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            private static final PyCallableCheckNode INLINED_PY_C_FUNC_PTR_SET_ERRCHECK_CALLABLE_CHECK_ = PyCallableCheckNodeGen.inline(InlineSupport.InlineTarget.create(PyCallableCheckNode.class, STATE_0_PointerErrCheckNode_UPDATER.subUpdater(2, 8), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "pyCFuncPtr_set_errcheck_callableCheck__field1_", Node.class)));

            private @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField int state_0_;
            @Child @InlineSupport.UnsafeAccessedField private Node pyCFuncPtr_set_errcheck_callableCheck__field1_;

            private PointerErrCheckNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                // Both cases require a PyCFuncPtrObject first operand; only then is the second
                // operand examined.
                if ((state_0 & 0b11) != 0 /* is-active PyCFuncPtr_get_errcheck(PyCFuncPtrObject, PNone) || PyCFuncPtr_set_errcheck(PyCFuncPtrObject, Object, Node, PyCallableCheckNode) */ && arg0Value instanceof PyCFuncPtrObject) {
                    PyCFuncPtrObject arg0Value_ = (PyCFuncPtrObject) arg0Value;
                    // Getter only for a PNone that is the no-value marker. A PNone that fails
                    // isNoValue goes to the setter like any other value.
                    if ((state_0 & 0b1) != 0 /* is-active PyCFuncPtr_get_errcheck(PyCFuncPtrObject, PNone) */ && arg1Value instanceof PNone) {
                        PNone arg1Value_ = (PNone) arg1Value;
                        if (PGuards.isNoValue(arg1Value_)) {
                            return PyCFuncPtr_get_errcheck(arg0Value_, arg1Value_);
                        }
                    }
                    // Setter for every value that is not the no-value marker, with this node
                    // hosting the callable check's state.
                    if ((state_0 & 0b10) != 0 /* is-active PyCFuncPtr_set_errcheck(PyCFuncPtrObject, Object, Node, PyCallableCheckNode) */ && !(PGuards.isNoValue(arg1Value))) {
                        Node inliningTarget__ = this;
                        return PyCFuncPtr_set_errcheck(arg0Value_, arg1Value, inliningTarget__, INLINED_PY_C_FUNC_PTR_SET_ERRCHECK_CALLABLE_CHECK_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value, arg1Value);
            }

            /**
             * Picks the getter before the setter, sets the chosen bit and runs it. A first operand
             * of another class is not supported and throws.
             */
            private Object executeAndSpecialize(Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PyCFuncPtrObject) {
                    PyCFuncPtrObject arg0Value_ = (PyCFuncPtrObject) arg0Value;
                    if (arg1Value instanceof PNone) {
                        PNone arg1Value_ = (PNone) arg1Value;
                        if (PGuards.isNoValue(arg1Value_)) {
                            state_0 = state_0 | 0b1;
                            state_0_ = state_0;
                            return PyCFuncPtr_get_errcheck(arg0Value_, arg1Value_);
                        }
                    }
                    {
                        Node inliningTarget__ = null;
                        if (!(PGuards.isNoValue(arg1Value))) {
                            inliningTarget__ = this;
                            state_0 = state_0 | 0b10;
                            state_0_ = state_0;
                            return PyCFuncPtr_set_errcheck(arg0Value_, arg1Value, inliningTarget__, INLINED_PY_C_FUNC_PTR_SET_ERRCHECK_CALLABLE_CHECK_);
                        }
                    }
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, arg0Value, arg1Value);
            }

            /**
             * A single bit gives MONOMORPHIC. Both bits give POLYMORPHIC: 0b11 & 0b10 = 0b10,
             * which is not zero.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b11) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else if ((state_0 & 0b11 & ((state_0 & 0b11) - 1)) == 0) {
                    return NodeCost.MONOMORPHIC;
                }
                return NodeCost.POLYMORPHIC;
            }

        }

    }

    /**
     * Factory for the restype getter and setter node.
     */
    @GeneratedBy(PyCFuncPtrBuiltins.PointerResTypeNode.class)
    protected static final class PointerResTypeNodeFactory implements NodeFactory<PyCFuncPtrBuiltins.PointerResTypeNode> {

        private static final PointerResTypeNodeFactory POINTER_RES_TYPE_NODE_FACTORY_INSTANCE = new PointerResTypeNodeFactory();

        private PointerResTypeNodeFactory() {
        }

        @Override
        public Class<PyCFuncPtrBuiltins.PointerResTypeNode> getNodeClass() {
            return PyCFuncPtrBuiltins.PointerResTypeNode.class;
        }

        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class, Node.class);
        }

        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public PyCFuncPtrBuiltins.PointerResTypeNode createNode(Object... args) {
            if (args.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        protected static NodeFactory<PyCFuncPtrBuiltins.PointerResTypeNode> getInstance() {
            return POINTER_RES_TYPE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static PyCFuncPtrBuiltins.PointerResTypeNode create() {
            return new PointerResTypeNodeGen();
        }

        /**
         * The getter (bit 0) caches an object stg-dict helper directly. The setter (bit 1) keeps
         * its helpers in one PyCFuncPtr_set_restypeData child, whose own state int hosts the
         * inlined attribute lookup (bits 0-4) and callable check (bits 5-12). state_0_ therefore
         * holds nothing but the two case bits.
         */
        @GeneratedBy(PyCFuncPtrBuiltins.PointerResTypeNode.class)
        protected static final class PointerResTypeNodeGen extends PyCFuncPtrBuiltins.PointerResTypeNode {

            /**
             * The setter's inlined helpers live in the data node, so this updater targets the data
             * class field, not state_0_.
             */
            private static final InlineSupport.StateField PY_C_FUNC_PTR_SET_RESTYPE__POINTER_RES_TYPE_NODE_PY_C_FUNC_PTR_SET_RESTYPE_STATE_0_UPDATER = InlineSupport.StateField.create(PyCFuncPtr_set_restypeData.lookup_(), "pyCFuncPtr_set_restype_state_0_");
            private static final PyObjectLookupAttr INLINED_PY_C_FUNC_PTR_SET_RESTYPE_LOOKUP_ATTR_ = PyObjectLookupAttrNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectLookupAttr.class, PY_C_FUNC_PTR_SET_RESTYPE__POINTER_RES_TYPE_NODE_PY_C_FUNC_PTR_SET_RESTYPE_STATE_0_UPDATER.subUpdater(0, 5), InlineSupport.ReferenceField.create(PyCFuncPtr_set_restypeData.lookup_(), "pyCFuncPtr_set_restype_lookupAttr__field1_", Node.class), InlineSupport.ReferenceField.create(PyCFuncPtr_set_restypeData.lookup_(), "pyCFuncPtr_set_restype_lookupAttr__field2_", Node.class), InlineSupport.ReferenceField.create(PyCFuncPtr_set_restypeData.lookup_(), "pyCFuncPtr_set_restype_lookupAttr__field3_", Node.class), InlineSupport.ReferenceField.create(PyCFuncPtr_set_restypeData.lookup_(), "pyCFuncPtr_set_restype_lookupAttr__field4_", Node.class), InlineSupport.ReferenceField.create(PyCFuncPtr_set_restypeData.lookup_(), "pyCFuncPtr_set_restype_lookupAttr__field5_", Node.class), InlineSupport.ReferenceField.create(PyCFuncPtr_set_restypeData.lookup_(), "pyCFuncPtr_set_restype_lookupAttr__field6_", Node.class), InlineSupport.ReferenceField.create(PyCFuncPtr_set_restypeData.lookup_(), "pyCFuncPtr_set_restype_lookupAttr__field7_", Node.class), InlineSupport.ReferenceField.create(PyCFuncPtr_set_restypeData.lookup_(), "pyCFuncPtr_set_restype_lookupAttr__field8_", Node.class), InlineSupport.ReferenceField.create(PyCFuncPtr_set_restypeData.lookup_(), "pyCFuncPtr_set_restype_lookupAttr__field9_", Node.class), InlineSupport.ReferenceField.create(PyCFuncPtr_set_restypeData.lookup_(), "pyCFuncPtr_set_restype_lookupAttr__field10_", Node.class)));
            private static final PyCallableCheckNode INLINED_PY_C_FUNC_PTR_SET_RESTYPE_CALLABLE_CHECK_ = PyCallableCheckNodeGen.inline(InlineSupport.InlineTarget.create(PyCallableCheckNode.class, PY_C_FUNC_PTR_SET_RESTYPE__POINTER_RES_TYPE_NODE_PY_C_FUNC_PTR_SET_RESTYPE_STATE_0_UPDATER.subUpdater(5, 8), InlineSupport.ReferenceField.create(PyCFuncPtr_set_restypeData.lookup_(), "pyCFuncPtr_set_restype_callableCheck__field1_", Node.class)));

            private @CompilerDirectives.CompilationFinal int state_0_;
            @Child private StgDictBuiltins.PyObjectStgDictNode pyCFuncPtr_get_restype_pyObjectStgDictNode_;
            @Child private PyCFuncPtr_set_restypeData pyCFuncPtr_set_restype_cache;

            private PointerResTypeNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                // state_0_ holds only case bits, so any nonzero value means some case is active.
                if (state_0 != 0 /* is-active PyCFuncPtr_get_restype(PyCFuncPtrObject, PNone, PyObjectStgDictNode) || PyCFuncPtr_set_restype(VirtualFrame, PyCFuncPtrObject, Object, Node, PyObjectLookupAttr, PyTypeStgDictNode, PyCallableCheckNode) */ && arg0Value instanceof PyCFuncPtrObject) {
                    PyCFuncPtrObject arg0Value_ = (PyCFuncPtrObject) arg0Value;
                    if ((state_0 & 0b1) != 0 /* is-active PyCFuncPtr_get_restype(PyCFuncPtrObject, PNone, PyObjectStgDictNode) */ && arg1Value instanceof PNone) {
                        PNone arg1Value_ = (PNone) arg1Value;
                        StgDictBuiltins.PyObjectStgDictNode pyObjectStgDictNode__ = this.pyCFuncPtr_get_restype_pyObjectStgDictNode_;
                        // The getter path uses the cached helper; if it is null, the call falls to
                        // respecialization.
                        if (pyObjectStgDictNode__ != null) {
                            if (PGuards.isNoValue(arg1Value_)) {
                                return PyCFuncPtr_get_restype(arg0Value_, arg1Value_, pyObjectStgDictNode__);
                            }
                        }
                    }
                    if ((state_0 & 0b10) != 0 /* is-active PyCFuncPtr_set_restype(VirtualFrame, PyCFuncPtrObject, Object, Node, PyObjectLookupAttr, PyTypeStgDictNode, PyCallableCheckNode) */) {
                        PyCFuncPtr_set_restypeData s1_ = this.pyCFuncPtr_set_restype_cache;
                        // The data node must exist and the value must not be the no-value marker.
                        // The data node, not this node, is the inlining target.
                        if (s1_ != null) {
                            if (!(PGuards.isNoValue(arg1Value))) {
                                Node inliningTarget__ = s1_;
                                return PyCFuncPtr_set_restype(frameValue, arg0Value_, arg1Value, inliningTarget__, INLINED_PY_C_FUNC_PTR_SET_RESTYPE_LOOKUP_ATTR_, s1_.pyTypeStgDictNode_, INLINED_PY_C_FUNC_PTR_SET_RESTYPE_CALLABLE_CHECK_);
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value);
            }

            /**
             * Chooses the getter for the no-value marker and the setter otherwise. The setter path
             * creates a new data node with its stg-dict helper, fences, and then publishes it. A
             * first operand that is not a PyCFuncPtrObject throws
             * UnsupportedSpecializationException.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PyCFuncPtrObject) {
                    PyCFuncPtrObject arg0Value_ = (PyCFuncPtrObject) arg0Value;
                    {
                        PNone arg1Value_ = null;
                        if (arg1Value instanceof PNone) {
                            arg1Value_ = (PNone) arg1Value;
                            if (PGuards.isNoValue(arg1Value_)) {
                                StgDictBuiltins.PyObjectStgDictNode pyObjectStgDictNode__ = (StgDictBuiltins.PyObjectStgDictNode) super.insert((StgDictBuiltinsFactory.PyObjectStgDictNodeGen.create()));
                                Objects.requireNonNull(pyObjectStgDictNode__, "Specialization 'PyCFuncPtr_get_restype(PyCFuncPtrObject, PNone, PyObjectStgDictNode)' cache 'pyObjectStgDictNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                VarHandle.storeStoreFence();
                                this.pyCFuncPtr_get_restype_pyObjectStgDictNode_ = pyObjectStgDictNode__;
                                state_0 = state_0 | 0b1;
                                state_0_ = state_0;
                                return PyCFuncPtr_get_restype(arg0Value_, arg1Value_, pyObjectStgDictNode__);
                            }
                        }
                    }
                    {
                        Node inliningTarget__ = null;
                        if (!(PGuards.isNoValue(arg1Value))) {
                            // The data node is inserted and filled before being stored in the
                            // field, so no thread can see it without its stg-dict helper.
                            PyCFuncPtr_set_restypeData s1_ = (PyCFuncPtr_set_restypeData) super.insert(new PyCFuncPtr_set_restypeData());
                            inliningTarget__ = s1_;
                            StgDictBuiltins.PyTypeStgDictNode pyTypeStgDictNode__ = (StgDictBuiltins.PyTypeStgDictNode) (s1_).insert((StgDictBuiltinsFactory.PyTypeStgDictNodeGen.create()));
                            s1_.pyTypeStgDictNode_ = pyTypeStgDictNode__ = Objects.requireNonNull(pyTypeStgDictNode__, "Specialization 'PyCFuncPtr_set_restype(VirtualFrame, PyCFuncPtrObject, Object, Node, PyObjectLookupAttr, PyTypeStgDictNode, PyCallableCheckNode)' cache 'pyTypeStgDictNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            VarHandle.storeStoreFence();
                            this.pyCFuncPtr_set_restype_cache = s1_;
                            state_0 = state_0 | 0b10;
                            state_0_ = state_0;
                            return PyCFuncPtr_set_restype(frameValue, arg0Value_, arg1Value, inliningTarget__, INLINED_PY_C_FUNC_PTR_SET_RESTYPE_LOOKUP_ATTR_, pyTypeStgDictNode__, INLINED_PY_C_FUNC_PTR_SET_RESTYPE_CALLABLE_CHECK_);
                        }
                    }
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, arg0Value, arg1Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else if ((state_0 & (state_0 - 1)) == 0) {
                    return NodeCost.MONOMORPHIC;
                } else {
                    return NodeCost.POLYMORPHIC;
                }
            }

            /**
             * Holds the setter's state: its own state int, ten reference slots for the attribute
             * lookup, the stg-dict helper and the callable check's slot.
             */
            @GeneratedBy(PyCFuncPtrBuiltins.PointerResTypeNode.class)
            @DenyReplace
            private static final class PyCFuncPtr_set_restypeData extends Node implements DSLSupport.SpecializationDataNode {

                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int pyCFuncPtr_set_restype_state_0_;
                @Child @InlineSupport.UnsafeAccessedField private Node pyCFuncPtr_set_restype_lookupAttr__field1_;
                @Child @InlineSupport.UnsafeAccessedField private Node pyCFuncPtr_set_restype_lookupAttr__field2_;
                @Child @InlineSupport.UnsafeAccessedField private Node pyCFuncPtr_set_restype_lookupAttr__field3_;
                @Child @InlineSupport.UnsafeAccessedField private Node pyCFuncPtr_set_restype_lookupAttr__field4_;
                @Child @InlineSupport.UnsafeAccessedField private Node pyCFuncPtr_set_restype_lookupAttr__field5_;
                @Child @InlineSupport.UnsafeAccessedField private Node pyCFuncPtr_set_restype_lookupAttr__field6_;
                @Child @InlineSupport.UnsafeAccessedField private Node pyCFuncPtr_set_restype_lookupAttr__field7_;
                @Child @InlineSupport.UnsafeAccessedField private Node pyCFuncPtr_set_restype_lookupAttr__field8_;
                @Child @InlineSupport.UnsafeAccessedField private Node pyCFuncPtr_set_restype_lookupAttr__field9_;
                @Child @InlineSupport.UnsafeAccessedField private Node pyCFuncPtr_set_restype_lookupAttr__field10_;
                @Child StgDictBuiltins.PyTypeStgDictNode pyTypeStgDictNode_;
                @Child @InlineSupport.UnsafeAccessedField private Node pyCFuncPtr_set_restype_callableCheck__field1_;

                PyCFuncPtr_set_restypeData() {
                }

                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

                private static MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }
            }

        }

    }

    /**
     * Factory for the argtypes getter and setter node.
     */
    @GeneratedBy(PyCFuncPtrBuiltins.PointerArgTypesNode.class)
    @SuppressWarnings("unused")
    protected static final class PointerArgTypesNodeFactory implements NodeFactory<PyCFuncPtrBuiltins.PointerArgTypesNode> {

        private static final PointerArgTypesNodeFactory POINTER_ARG_TYPES_NODE_FACTORY_INSTANCE = new PointerArgTypesNodeFactory();

        private PointerArgTypesNodeFactory() {
        }

        @Override
        public Class<PyCFuncPtrBuiltins.PointerArgTypesNode> getNodeClass() {
            return PyCFuncPtrBuiltins.PointerArgTypesNode.class;
        }

        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class, Node.class);
        }

        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public PyCFuncPtrBuiltins.PointerArgTypesNode createNode(Object... args) {
            if (args.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        protected static NodeFactory<PyCFuncPtrBuiltins.PointerArgTypesNode> getInstance() {
            return POINTER_ARG_TYPES_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static PyCFuncPtrBuiltins.PointerArgTypesNode create() {
            return new PointerArgTypesNodeGen();
        }

        /**
         * Six cases, in order of bits 0-5: get when argtypes is set, get when argtypes is null,
         * set from a PNone that is not no-value, set from a PTuple, set from a PList, and an error
         * fallback. state_0_ bits 6-10 host the attribute lookup, and the low 26 bits of state_1_
         * host the array reader.
         */
        @GeneratedBy(PyCFuncPtrBuiltins.PointerArgTypesNode.class)
        protected static final class PointerArgTypesNodeGen extends PyCFuncPtrBuiltins.PointerArgTypesNode {

            private static final InlineSupport.StateField STATE_0_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            private static final InlineSupport.StateField STATE_1_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_1_");
            /**
             * One lookup helper and one array reader serve both the tuple and list setters, so
             * their cached state is shared between the two cases.
             */
            private static final PyObjectLookupAttr INLINED_LOOKUP_ATTR = PyObjectLookupAttrNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectLookupAttr.class, STATE_0_UPDATER.subUpdater(6, 5), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupAttr_field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupAttr_field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupAttr_field3_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupAttr_field4_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupAttr_field5_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupAttr_field6_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupAttr_field7_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupAttr_field8_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupAttr_field9_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupAttr_field10_", Node.class)));
            private static final SequenceStorageNodes.GetInternalObjectArrayNode INLINED_GET_ARRAY = SequenceStorageNodesFactory.GetInternalObjectArrayNodeGen.inline(InlineSupport.InlineTarget.create(SequenceStorageNodes.GetInternalObjectArrayNode.class, STATE_1_UPDATER.subUpdater(0, 26), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getArray_field1_", Object.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getArray_field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getArray_field3_", Node.class)));

            private @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField int state_0_;
            private @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField int state_1_;
            @Child @InlineSupport.UnsafeAccessedField private Node lookupAttr_field1_;
            @Child @InlineSupport.UnsafeAccessedField private Node lookupAttr_field2_;
            @Child @InlineSupport.UnsafeAccessedField private Node lookupAttr_field3_;
            @Child @InlineSupport.UnsafeAccessedField private Node lookupAttr_field4_;
            @Child @InlineSupport.UnsafeAccessedField private Node lookupAttr_field5_;
            @Child @InlineSupport.UnsafeAccessedField private Node lookupAttr_field6_;
            @Child @InlineSupport.UnsafeAccessedField private Node lookupAttr_field7_;
            @Child @InlineSupport.UnsafeAccessedField private Node lookupAttr_field8_;
            @Child @InlineSupport.UnsafeAccessedField private Node lookupAttr_field9_;
            @Child @InlineSupport.UnsafeAccessedField private Node lookupAttr_field10_;
            private @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField Object getArray_field1_;
            @Child @InlineSupport.UnsafeAccessedField private Node getArray_field2_;
            @Child @InlineSupport.UnsafeAccessedField private Node getArray_field3_;
            /**
             * Only the null-argtypes getter needs this helper; it stays null until that case is
             * first chosen.
             */
            @Child private StgDictBuiltins.PyObjectStgDictNode pyCFuncPtr_get_argtypes1_pyObjectStgDictNode_;

            private PointerArgTypesNodeGen() {
            }

            /**
             * Returns true only when no other case could accept the operands, so the error case
             * never hides a regular one. With a PyCFuncPtrObject first operand, the no-value
             * marker always fits a getter, another PNone fits the PNone setter, and a PTuple or
             * PList fits its setter unless isNoValue accepts it. Any other first operand, or a
             * second operand such as an int, gives true.
             */
            private boolean fallbackGuard_(Object arg0Value, Object arg1Value) {
                if ((arg0Value instanceof PyCFuncPtrObject)) {
                    if (((arg1Value instanceof PNone))) {
                        PNone arg1Value_ = (PNone) arg1Value;
                        if (PGuards.isNoValue(arg1Value_)) {
                            PyCFuncPtrObject arg0Value_ = (PyCFuncPtrObject) arg0Value;
                            // This check and the next one cover both argtypes states, so the
                            // no-value marker never reaches the fallback.
                            if (arg0Value_.argtypes != null) {
                                return false;
                            }
                        }
                        arg1Value_ = (PNone) arg1Value;
                        if (PGuards.isNoValue(arg1Value_)) {
                            PyCFuncPtrObject arg0Value_ = (PyCFuncPtrObject) arg0Value;
                            if (arg0Value_.argtypes == null) {
                                return false;
                            }
                        }
                        arg1Value_ = (PNone) arg1Value;
                        if (!(PGuards.isNoValue(arg1Value_))) {
                            return false;
                        }
                    }
                    if (((arg1Value instanceof PTuple))) {
                        PTuple arg1Value_ = (PTuple) arg1Value;
                        if (!(PGuards.isNoValue(arg1Value_))) {
                            return false;
                        }
                    }
                    if (((arg1Value instanceof PList))) {
                        PList arg1Value_ = (PList) arg1Value;
                        if (!(PGuards.isNoValue(arg1Value_))) {
                            return false;
                        }
                    }

                }
                return true;
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                // Outer test: any of the six bits. The five regular cases additionally need a
                // PyCFuncPtrObject first operand.
                if ((state_0 & 0b111111) != 0 /* is-active PyCFuncPtr_get_argtypes(PyCFuncPtrObject, PNone) || PyCFuncPtr_get_argtypes(PyCFuncPtrObject, PNone, PyObjectStgDictNode) || PyCFuncPtr_set_argtypes(PyCFuncPtrObject, PNone) || PyCFuncPtr_set_argtypes(VirtualFrame, PyCFuncPtrObject, PTuple, Node, PyObjectLookupAttr, GetInternalObjectArrayNode) || PyCFuncPtr_set_argtypes(VirtualFrame, PyCFuncPtrObject, PList, Node, PyObjectLookupAttr, GetInternalObjectArrayNode) || error(Object, Object) */) {
                    if ((state_0 & 0b11111) != 0 /* is-active PyCFuncPtr_get_argtypes(PyCFuncPtrObject, PNone) || PyCFuncPtr_get_argtypes(PyCFuncPtrObject, PNone, PyObjectStgDictNode) || PyCFuncPtr_set_argtypes(PyCFuncPtrObject, PNone) || PyCFuncPtr_set_argtypes(VirtualFrame, PyCFuncPtrObject, PTuple, Node, PyObjectLookupAttr, GetInternalObjectArrayNode) || PyCFuncPtr_set_argtypes(VirtualFrame, PyCFuncPtrObject, PList, Node, PyObjectLookupAttr, GetInternalObjectArrayNode) */ && arg0Value instanceof PyCFuncPtrObject) {
                        PyCFuncPtrObject arg0Value_ = (PyCFuncPtrObject) arg0Value;
                        if ((state_0 & 0b111) != 0 /* is-active PyCFuncPtr_get_argtypes(PyCFuncPtrObject, PNone) || PyCFuncPtr_get_argtypes(PyCFuncPtrObject, PNone, PyObjectStgDictNode) || PyCFuncPtr_set_argtypes(PyCFuncPtrObject, PNone) */ && arg1Value instanceof PNone) {
                            PNone arg1Value_ = (PNone) arg1Value;
                            if ((state_0 & 0b1) != 0 /* is-active PyCFuncPtr_get_argtypes(PyCFuncPtrObject, PNone) */) {
                                if (PGuards.isNoValue(arg1Value_)) {
                                    // The argtypes field is read on every call. One object may
                                    // therefore use either getter as the field moves between null
                                    // and non-null, and both bits may end up set.
                                    if (arg0Value_.argtypes != null) {
                                        return PyCFuncPtr_get_argtypes(arg0Value_, arg1Value_);
                                    }
                                }
                            }
                            if ((state_0 & 0b10) != 0 /* is-active PyCFuncPtr_get_argtypes(PyCFuncPtrObject, PNone, PyObjectStgDictNode) */) {
                                StgDictBuiltins.PyObjectStgDictNode pyObjectStgDictNode__ = this.pyCFuncPtr_get_argtypes1_pyObjectStgDictNode_;
                                if (pyObjectStgDictNode__ != null) {
                                    if (PGuards.isNoValue(arg1Value_)) {
                                        if (arg0Value_.argtypes == null) {
                                            return PyCFuncPtr_get_argtypes(arg0Value_, arg1Value_, pyObjectStgDictNode__);
                                        }
                                    }
                                }
                            }
                            if ((state_0 & 0b100) != 0 /* is-active PyCFuncPtr_set_argtypes(PyCFuncPtrObject, PNone) */) {
                                // A PNone that is not the no-value marker is treated as a setter
                                // input.
                                if (!(PGuards.isNoValue(arg1Value_))) {
                                    return PyCFuncPtr_set_argtypes(arg0Value_, arg1Value_);
                                }
                            }
                        }
                        // The tuple setter uses this node as host for the shared inlined helpers,
                        // as does the list setter below.
                        if ((state_0 & 0b1000) != 0 /* is-active PyCFuncPtr_set_argtypes(VirtualFrame, PyCFuncPtrObject, PTuple, Node, PyObjectLookupAttr, GetInternalObjectArrayNode) */ && arg1Value instanceof PTuple) {
                            PTuple arg1Value_ = (PTuple) arg1Value;
                            if (!(PGuards.isNoValue(arg1Value_))) {
                                Node inliningTarget__ = this;
                                return PyCFuncPtr_set_argtypes(frameValue, arg0Value_, arg1Value_, inliningTarget__, INLINED_LOOKUP_ATTR, INLINED_GET_ARRAY);
                            }
                        }
                        if ((state_0 & 0b10000) != 0 /* is-active PyCFuncPtr_set_argtypes(VirtualFrame, PyCFuncPtrObject, PList, Node, PyObjectLookupAttr, GetInternalObjectArrayNode) */ && arg1Value instanceof PList) {
                            PList arg1Value_ = (PList) arg1Value;
                            if (!(PGuards.isNoValue(arg1Value_))) {
                                Node inliningTarget__1 = this;
                                return PyCFuncPtr_set_argtypes(frameValue, arg0Value_, arg1Value_, inliningTarget__1, INLINED_LOOKUP_ATTR, INLINED_GET_ARRAY);
                            }
                        }
                    }
                    // Error runs only after every regular case failed and the fallback guard
                    // confirms that none could match.
                    if ((state_0 & 0b100000) != 0 /* is-active error(Object, Object) */ && fallbackGuard_(arg0Value, arg1Value)) {
                        return error(arg0Value, arg1Value);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value);
            }

            /**
             * Tries the five regular cases in bit order; if none fits, it sets bit 5 and calls
             * error. It therefore never throws UnsupportedSpecializationException, and every
             * operand pair is handled.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PyCFuncPtrObject) {
                    PyCFuncPtrObject arg0Value_ = (PyCFuncPtrObject) arg0Value;
                    {
                        PNone arg1Value_ = null;
                        if (arg1Value instanceof PNone) {
                            arg1Value_ = (PNone) arg1Value;
                            // The getter with argtypes set needs no helper, so it only sets bit 0.
                            if (PGuards.isNoValue(arg1Value_) && arg0Value_.argtypes != null) {
                                state_0 = state_0 | 0b1;
                                state_0_ = state_0;
                                return PyCFuncPtr_get_argtypes(arg0Value_, arg1Value_);
                            }
                            // The getter with argtypes null creates and fences the stg-dict helper
                            // before publishing it and setting bit 1.
                            if (PGuards.isNoValue(arg1Value_) && arg0Value_.argtypes == null) {
                                StgDictBuiltins.PyObjectStgDictNode pyObjectStgDictNode__ = (StgDictBuiltins.PyObjectStgDictNode) super.insert((StgDictBuiltinsFactory.PyObjectStgDictNodeGen.create()));
                                Objects.requireNonNull(pyObjectStgDictNode__, "Specialization 'PyCFuncPtr_get_argtypes(PyCFuncPtrObject, PNone, PyObjectStgDictNode)' cache 'pyObjectStgDictNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                VarHandle.storeStoreFence();
                                this.pyCFuncPtr_get_argtypes1_pyObjectStgDictNode_ = pyObjectStgDictNode__;
                                state_0 = state_0 | 0b10;
                                state_0_ = state_0;
                                return PyCFuncPtr_get_argtypes(arg0Value_, arg1Value_, pyObjectStgDictNode__);
                            }
                            if (!(PGuards.isNoValue(arg1Value_))) {
                                state_0 = state_0 | 0b100;
                                state_0_ = state_0;
                                return PyCFuncPtr_set_argtypes(arg0Value_, arg1Value_);
                            }
                        }
                    }
                    {
                        Node inliningTarget__ = null;
                        if (arg1Value instanceof PTuple) {
                            PTuple arg1Value_ = (PTuple) arg1Value;
                            if (!(PGuards.isNoValue(arg1Value_))) {
                                inliningTarget__ = this;
                                state_0 = state_0 | 0b1000;
                                state_0_ = state_0;
                                return PyCFuncPtr_set_argtypes(frameValue, arg0Value_, arg1Value_, inliningTarget__, INLINED_LOOKUP_ATTR, INLINED_GET_ARRAY);
                            }
                        }
                    }
                    {
                        Node inliningTarget__1 = null;
                        if (arg1Value instanceof PList) {
                            PList arg1Value_ = (PList) arg1Value;
                            if (!(PGuards.isNoValue(arg1Value_))) {
                                inliningTarget__1 = this;
                                state_0 = state_0 | 0b10000;
                                state_0_ = state_0;
                                return PyCFuncPtr_set_argtypes(frameValue, arg0Value_, arg1Value_, inliningTarget__1, INLINED_LOOKUP_ATTR, INLINED_GET_ARRAY);
                            }
                        }
                    }
                }
                // no other specialization matched: use the fallback
                state_0 = state_0 | 0b100000;
                state_0_ = state_0;
                // The fallback is also reached for a first operand of another class; error
                // receives the raw operands.
                return error(arg0Value, arg1Value);
            }

            /**
             * Counts active case bits with bitCount. For example, 0b001001 counts two and reports
             * POLYMORPHIC, while 0b100000 counts one and reports MONOMORPHIC.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b111111) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    int counter = 0;
                    counter = counter + (Integer.bitCount((state_0 & 0b111111)));
                    if (counter == 1) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
                return NodeCost.POLYMORPHIC;
            }

        }

    }

    /**
     * Factory for the repr node, whose only case accepts any CDataObject, not only function
     * pointers.
     */
    @GeneratedBy(PyCFuncPtrBuiltins.ReprNode.class)
    @SuppressWarnings("unused")
    static final class ReprNodeFactory implements NodeFactory<PyCFuncPtrBuiltins.ReprNode> {

        private static final ReprNodeFactory REPR_NODE_FACTORY_INSTANCE = new ReprNodeFactory();

        private ReprNodeFactory() {
        }

        @Override
        public Class<PyCFuncPtrBuiltins.ReprNode> getNodeClass() {
            return PyCFuncPtrBuiltins.ReprNode.class;
        }

        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public PyCFuncPtrBuiltins.ReprNode createNode(Object... args) {
            if (args.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<PyCFuncPtrBuiltins.ReprNode> getInstance() {
            return REPR_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static PyCFuncPtrBuiltins.ReprNode create() {
            return new ReprNodeGen();
        }

        /**
         * Bit 0 marks the single case. The class lookup occupies bits 1-17 and the name lookup
         * bits 18-21. The string formatter is an ordinary cached child created on first use.
         */
        @GeneratedBy(PyCFuncPtrBuiltins.ReprNode.class)
        static final class ReprNodeGen extends PyCFuncPtrBuiltins.ReprNode {

            private static final InlineSupport.StateField STATE_0_ReprNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            private static final GetClassNode INLINED_GET_CLASS_NODE_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class, STATE_0_ReprNode_UPDATER.subUpdater(1, 17), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getClassNode__field1_", Node.class)));
            private static final TypeNodes.GetNameNode INLINED_GET_NAME_NODE_ = TypeNodesFactory.GetNameNodeGen.inline(InlineSupport.InlineTarget.create(TypeNodes.GetNameNode.class, STATE_0_ReprNode_UPDATER.subUpdater(18, 4), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getNameNode__field1_", Node.class)));

            private @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField int state_0_;
            @Child @InlineSupport.UnsafeAccessedField private Node getClassNode__field1_;
            @Child @InlineSupport.UnsafeAccessedField private Node getNameNode__field1_;
            @Child private StringUtils.SimpleTruffleStringFormatNode simpleTruffleStringFormatNode_;

            private ReprNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                // Quick path requires bit 0, a CDataObject operand and the formatter child. The
                // two inlined lookups use this node as host.
                if ((state_0 & 0b1) != 0 /* is-active PyCFuncPtr_repr(CDataObject, Node, GetClassNode, GetNameNode, SimpleTruffleStringFormatNode) */ && arg0Value instanceof CDataObject) {
                    CDataObject arg0Value_ = (CDataObject) arg0Value;
                    StringUtils.SimpleTruffleStringFormatNode simpleTruffleStringFormatNode__ = this.simpleTruffleStringFormatNode_;
                    if (simpleTruffleStringFormatNode__ != null) {
                        Node inliningTarget__ = this;
                        return PyCFuncPtr_repr(arg0Value_, inliningTarget__, INLINED_GET_CLASS_NODE_, INLINED_GET_NAME_NODE_, simpleTruffleStringFormatNode__);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value);
            }

            /**
             * Creates the formatter, fences, stores it, sets bit 0 and formats. Other operands
             * throw. The result of PyCFuncPtr_repr is returned directly as a TruffleString.
             */
            private TruffleString executeAndSpecialize(Object arg0Value) {
                int state_0 = state_0_;
                {
                    Node inliningTarget__ = null;
                    if (arg0Value instanceof CDataObject) {
                        CDataObject arg0Value_ = (CDataObject) arg0Value;
                        inliningTarget__ = this;
                        StringUtils.SimpleTruffleStringFormatNode simpleTruffleStringFormatNode__ = (StringUtils.SimpleTruffleStringFormatNode) super.insert((StringUtilsFactory.SimpleTruffleStringFormatNodeGen.create()));
                        Objects.requireNonNull(simpleTruffleStringFormatNode__, "Specialization 'PyCFuncPtr_repr(CDataObject, Node, GetClassNode, GetNameNode, SimpleTruffleStringFormatNode)' cache 'simpleTruffleStringFormatNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        this.simpleTruffleStringFormatNode_ = simpleTruffleStringFormatNode__;
                        state_0 = state_0 | 0b1;
                        state_0_ = state_0;
                        return PyCFuncPtr_repr(arg0Value_, inliningTarget__, INLINED_GET_CLASS_NODE_, INLINED_GET_NAME_NODE_, simpleTruffleStringFormatNode__);
                    }
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b1) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }

    }

    /**
     * Factory for the call node, which receives the callee, the positional array and the keyword
     * array as execute parameters.
     */
    @GeneratedBy(PyCFuncPtrBuiltins.PyCFuncPtrCallNode.class)
    @SuppressWarnings("unused")
    protected static final class PyCFuncPtrCallNodeFactory implements NodeFactory<PyCFuncPtrBuiltins.PyCFuncPtrCallNode> {

        private static final PyCFuncPtrCallNodeFactory PY_C_FUNC_PTR_CALL_NODE_FACTORY_INSTANCE = new PyCFuncPtrCallNodeFactory();

        private PyCFuncPtrCallNodeFactory() {
        }

        @Override
        public Class<PyCFuncPtrBuiltins.PyCFuncPtrCallNode> getNodeClass() {
            return PyCFuncPtrBuiltins.PyCFuncPtrCallNode.class;
        }

        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class, Node.class, Node.class);
        }

        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public PyCFuncPtrBuiltins.PyCFuncPtrCallNode createNode(Object... args) {
            if (args.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        protected static NodeFactory<PyCFuncPtrBuiltins.PyCFuncPtrCallNode> getInstance() {
            return PY_C_FUNC_PTR_CALL_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static PyCFuncPtrBuiltins.PyCFuncPtrCallNode create() {
            return new PyCFuncPtrCallNodeGen();
        }

        /**
         * Single case for PyCFuncPtrObject callees, marked by bit 0 of state_0_. Its inlined
         * helpers need more bits than one int offers, so three state ints are used: state_0_ bits
         * 1-26 array reader and 27-30 name lookup; state_1_ bits 0-13 int cast, 14-21 string cast
         * and 22-27 pointer reader; state_2_ bits 0-9 method call and 10-17 handle lookup.
         */
        @GeneratedBy(PyCFuncPtrBuiltins.PyCFuncPtrCallNode.class)
        protected static final class PyCFuncPtrCallNodeGen extends PyCFuncPtrBuiltins.PyCFuncPtrCallNode {

            private static final InlineSupport.StateField STATE_0_PyCFuncPtrCallNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            private static final InlineSupport.StateField STATE_1_PyCFuncPtrCallNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_1_");
            private static final InlineSupport.StateField STATE_2_PyCFuncPtrCallNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_2_");
            private static final SequenceStorageNodes.GetInternalObjectArrayNode INLINED_GET_ARRAY_ = SequenceStorageNodesFactory.GetInternalObjectArrayNodeGen.inline(InlineSupport.InlineTarget.create(SequenceStorageNodes.GetInternalObjectArrayNode.class, STATE_0_PyCFuncPtrCallNode_UPDATER.subUpdater(1, 26), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getArray__field1_", Object.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getArray__field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getArray__field3_", Node.class)));
            private static final CastToJavaIntExactNode INLINED_CAST_TO_JAVA_INT_EXACT_NODE_ = CastToJavaIntExactNodeGen.inline(InlineSupport.InlineTarget.create(CastToJavaIntExactNode.class, STATE_1_PyCFuncPtrCallNode_UPDATER.subUpdater(0, 14), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "castToJavaIntExactNode__field1_", Node.class)));
            private static final CastToTruffleStringNode INLINED_CAST_TO_TRUFFLE_STRING_NODE_ = CastToTruffleStringNodeGen.inline(InlineSupport.InlineTarget.create(CastToTruffleStringNode.class, STATE_1_PyCFuncPtrCallNode_UPDATER.subUpdater(14, 8), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "castToTruffleStringNode__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "castToTruffleStringNode__field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "castToTruffleStringNode__field3_", Node.class)));
            private static final TypeNodes.GetNameNode INLINED_GET_NAME_NODE_ = TypeNodesFactory.GetNameNodeGen.inline(InlineSupport.InlineTarget.create(TypeNodes.GetNameNode.class, STATE_0_PyCFuncPtrCallNode_UPDATER.subUpdater(27, 4), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getNameNode__field1_", Node.class)));
            private static final PyObjectCallMethodObjArgs INLINED_CALL_METHOD_OBJ_ARGS_ = PyObjectCallMethodObjArgsNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectCallMethodObjArgs.class, STATE_2_PyCFuncPtrCallNode_UPDATER.subUpdater(0, 10), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethodObjArgs__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethodObjArgs__field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethodObjArgs__field3_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethodObjArgs__field4_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethodObjArgs__field5_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethodObjArgs__field6_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethodObjArgs__field7_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethodObjArgs__field8_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethodObjArgs__field9_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethodObjArgs__field10_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethodObjArgs__field11_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethodObjArgs__field12_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethodObjArgs__field13_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethodObjArgs__field14_", Node.class)));
            private static final PointerNodes.ReadPointerNode INLINED_READ_POINTER_NODE_ = PointerNodesFactory.ReadPointerNodeGen.inline(InlineSupport.InlineTarget.create(PointerNodes.ReadPointerNode.class, STATE_1_PyCFuncPtrCallNode_UPDATER.subUpdater(22, 6), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "readPointerNode__field1_", Node.class)));
            private static final CtypesNodes.HandleFromPointerNode INLINED_HANDLE_FROM_POINTER_NODE_ = CtypesNodesFactory.HandleFromPointerNodeGen.inline(InlineSupport.InlineTarget.create(CtypesNodes.HandleFromPointerNode.class, STATE_2_PyCFuncPtrCallNode_UPDATER.subUpdater(10, 8), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "handleFromPointerNode__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "handleFromPointerNode__field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "handleFromPointerNode__field3_", Node.class)));

            private @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField int state_0_;
            private @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField int state_1_;
            private @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField int state_2_;
            /**
             * Six ordinary cached helpers, all created together on the first call. A null in any
             * of them means the case is not ready.
             */
            @Child private CtypesNodes.PyTypeCheck pyTypeCheck_;
            @Child private CallNode callNode_;
            @Child private StgDictBuiltins.PyObjectStgDictNode pyObjectStgDictNode_;
            private @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField Object getArray__field1_;
            @Child @InlineSupport.UnsafeAccessedField private Node getArray__field2_;
            @Child @InlineSupport.UnsafeAccessedField private Node getArray__field3_;
            @Child @InlineSupport.UnsafeAccessedField private Node castToJavaIntExactNode__field1_;
            @Child @InlineSupport.UnsafeAccessedField private Node castToTruffleStringNode__field1_;
            @Child @InlineSupport.UnsafeAccessedField private Node castToTruffleStringNode__field2_;
            @Child @InlineSupport.UnsafeAccessedField private Node castToTruffleStringNode__field3_;
            @Child private StgDictBuiltins.PyTypeStgDictNode pyTypeStgDictNode_;
            @Child @InlineSupport.UnsafeAccessedField private Node getNameNode__field1_;
            @Child @InlineSupport.UnsafeAccessedField private Node callMethodObjArgs__field1_;
            @Child @InlineSupport.UnsafeAccessedField private Node callMethodObjArgs__field2_;
            @Child @InlineSupport.UnsafeAccessedField private Node callMethodObjArgs__field3_;
            @Child @InlineSupport.UnsafeAccessedField private Node callMethodObjArgs__field4_;
            @Child @InlineSupport.UnsafeAccessedField private Node callMethodObjArgs__field5_;
            @Child @InlineSupport.UnsafeAccessedField private Node callMethodObjArgs__field6_;
            @Child @InlineSupport.UnsafeAccessedField private Node callMethodObjArgs__field7_;
            @Child @InlineSupport.UnsafeAccessedField private Node callMethodObjArgs__field8_;
            @Child @InlineSupport.UnsafeAccessedField private Node callMethodObjArgs__field9_;
            @Child @InlineSupport.UnsafeAccessedField private Node callMethodObjArgs__field10_;
            @Child @InlineSupport.UnsafeAccessedField private Node callMethodObjArgs__field11_;
            @Child @InlineSupport.UnsafeAccessedField private Node callMethodObjArgs__field12_;
            @Child @InlineSupport.UnsafeAccessedField private Node callMethodObjArgs__field13_;
            @Child @InlineSupport.UnsafeAccessedField private Node callMethodObjArgs__field14_;
            @Child private CtypesModuleBuiltins.CallProcNode callProcNode_;
            @Child private TruffleString.EqualNode equalNode_;
            @Child @InlineSupport.UnsafeAccessedField private Node readPointerNode__field1_;
            @Child @InlineSupport.UnsafeAccessedField private Node handleFromPointerNode__field1_;
            @Child @InlineSupport.UnsafeAccessedField private Node handleFromPointerNode__field2_;
            @Child @InlineSupport.UnsafeAccessedField private Node handleFromPointerNode__field3_;

            private PyCFuncPtrCallNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object[] arg1Value, PKeyword[] arg2Value) {
                int state_0 = state_0_;
                // Quick path: bit 0 and a PyCFuncPtrObject callee, then every one of the six
                // children must be non-null before PyCFuncPtr_call runs.
                if ((state_0 & 0b1) != 0 /* is-active PyCFuncPtr_call(VirtualFrame, PyCFuncPtrObject, Object[], PKeyword[], Node, PyTypeCheck, CallNode, PyObjectStgDictNode, GetInternalObjectArrayNode, CastToJavaIntExactNode, CastToTruffleStringNode, PyTypeStgDictNode, GetNameNode, PyObjectCallMethodObjArgs, CallProcNode, EqualNode, ReadPointerNode, HandleFromPointerNode) */ && arg0Value instanceof PyCFuncPtrObject) {
                    PyCFuncPtrObject arg0Value_ = (PyCFuncPtrObject) arg0Value;
                    CtypesNodes.PyTypeCheck pyTypeCheck__ = this.pyTypeCheck_;
                    if (pyTypeCheck__ != null) {
                        CallNode callNode__ = this.callNode_;
                        if (callNode__ != null) {
                            StgDictBuiltins.PyObjectStgDictNode pyObjectStgDictNode__ = this.pyObjectStgDictNode_;
                            if (pyObjectStgDictNode__ != null) {
                                StgDictBuiltins.PyTypeStgDictNode pyTypeStgDictNode__ = this.pyTypeStgDictNode_;
                                if (pyTypeStgDictNode__ != null) {
                                    CtypesModuleBuiltins.CallProcNode callProcNode__ = this.callProcNode_;
                                    if (callProcNode__ != null) {
                                        TruffleString.EqualNode equalNode__ = this.equalNode_;
                                        if (equalNode__ != null) {
                                            Node inliningTarget__ = this;
                                            return PyCFuncPtr_call(frameValue, arg0Value_, arg1Value, arg2Value, inliningTarget__, pyTypeCheck__, callNode__, pyObjectStgDictNode__, INLINED_GET_ARRAY_, INLINED_CAST_TO_JAVA_INT_EXACT_NODE_, INLINED_CAST_TO_TRUFFLE_STRING_NODE_, pyTypeStgDictNode__, INLINED_GET_NAME_NODE_, INLINED_CALL_METHOD_OBJ_ARGS_, callProcNode__, equalNode__, INLINED_READ_POINTER_NODE_, INLINED_HANDLE_FROM_POINTER_NODE_);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value, arg2Value);
            }

            /**
             * Creates the six children in a fixed order and fences before each store. Bit 0 is set
             * only after the last one, so a reader that sees the bit normally finds all six. A
             * callee of another class throws UnsupportedSpecializationException.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object[] arg1Value, PKeyword[] arg2Value) {
                int state_0 = state_0_;
                {
                    Node inliningTarget__ = null;
                    if (arg0Value instanceof PyCFuncPtrObject) {
                        PyCFuncPtrObject arg0Value_ = (PyCFuncPtrObject) arg0Value;
                        inliningTarget__ = this;
                        CtypesNodes.PyTypeCheck pyTypeCheck__ = (CtypesNodes.PyTypeCheck) super.insert((CtypesNodesFactory.PyTypeCheckNodeGen.create()));
                        Objects.requireNonNull(pyTypeCheck__, "Specialization 'PyCFuncPtr_call(VirtualFrame, PyCFuncPtrObject, Object[], PKeyword[], Node, PyTypeCheck, CallNode, PyObjectStgDictNode, GetInternalObjectArrayNode, CastToJavaIntExactNode, CastToTruffleStringNode, PyTypeStgDictNode, GetNameNode, PyObjectCallMethodObjArgs, CallProcNode, EqualNode, ReadPointerNode, HandleFromPointerNode)' cache 'pyTypeCheck' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        this.pyTypeCheck_ = pyTypeCheck__;
                        // The call helper comes from CallNode.create and follows the same
                        // fence-then-store pattern as the other children.
                        CallNode callNode__ = (CallNode) super.insert((CallNode.create()));
                        Objects.requireNonNull(callNode__, "Specialization 'PyCFuncPtr_call(VirtualFrame, PyCFuncPtrObject, Object[], PKeyword[], Node, PyTypeCheck, CallNode, PyObjectStgDictNode, GetInternalObjectArrayNode, CastToJavaIntExactNode, CastToTruffleStringNode, PyTypeStgDictNode, GetNameNode, PyObjectCallMethodObjArgs, CallProcNode, EqualNode, ReadPointerNode, HandleFromPointerNode)' cache 'callNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        this.callNode_ = callNode__;
                        StgDictBuiltins.PyObjectStgDictNode pyObjectStgDictNode__ = (StgDictBuiltins.PyObjectStgDictNode) super.insert((StgDictBuiltinsFactory.PyObjectStgDictNodeGen.create()));
                        Objects.requireNonNull(pyObjectStgDictNode__, "Specialization 'PyCFuncPtr_call(VirtualFrame, PyCFuncPtrObject, Object[], PKeyword[], Node, PyTypeCheck, CallNode, PyObjectStgDictNode, GetInternalObjectArrayNode, CastToJavaIntExactNode, CastToTruffleStringNode, PyTypeStgDictNode, GetNameNode, PyObjectCallMethodObjArgs, CallProcNode, EqualNode, ReadPointerNode, HandleFromPointerNode)' cache 'pyObjectStgDictNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        this.pyObjectStgDictNode_ = pyObjectStgDictNode__;
                        StgDictBuiltins.PyTypeStgDictNode pyTypeStgDictNode__ = (StgDictBuiltins.PyTypeStgDictNode) super.insert((StgDictBuiltinsFactory.PyTypeStgDictNodeGen.create()));
                        Objects.requireNonNull(pyTypeStgDictNode__, "Specialization 'PyCFuncPtr_call(VirtualFrame, PyCFuncPtrObject, Object[], PKeyword[], Node, PyTypeCheck, CallNode, PyObjectStgDictNode, GetInternalObjectArrayNode, CastToJavaIntExactNode, CastToTruffleStringNode, PyTypeStgDictNode, GetNameNode, PyObjectCallMethodObjArgs, CallProcNode, EqualNode, ReadPointerNode, HandleFromPointerNode)' cache 'pyTypeStgDictNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        this.pyTypeStgDictNode_ = pyTypeStgDictNode__;
                        CtypesModuleBuiltins.CallProcNode callProcNode__ = (CtypesModuleBuiltins.CallProcNode) super.insert((CtypesModuleBuiltinsFactory.CallProcNodeGen.create()));
                        Objects.requireNonNull(callProcNode__, "Specialization 'PyCFuncPtr_call(VirtualFrame, PyCFuncPtrObject, Object[], PKeyword[], Node, PyTypeCheck, CallNode, PyObjectStgDictNode, GetInternalObjectArrayNode, CastToJavaIntExactNode, CastToTruffleStringNode, PyTypeStgDictNode, GetNameNode, PyObjectCallMethodObjArgs, CallProcNode, EqualNode, ReadPointerNode, HandleFromPointerNode)' cache 'callProcNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        this.callProcNode_ = callProcNode__;
                        TruffleString.EqualNode equalNode__ = (TruffleString.EqualNode) super.insert((TruffleString.EqualNode.create()));
                        Objects.requireNonNull(equalNode__, "Specialization 'PyCFuncPtr_call(VirtualFrame, PyCFuncPtrObject, Object[], PKeyword[], Node, PyTypeCheck, CallNode, PyObjectStgDictNode, GetInternalObjectArrayNode, CastToJavaIntExactNode, CastToTruffleStringNode, PyTypeStgDictNode, GetNameNode, PyObjectCallMethodObjArgs, CallProcNode, EqualNode, ReadPointerNode, HandleFromPointerNode)' cache 'equalNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        this.equalNode_ = equalNode__;
                        // Setting bit 0 is the last step, after all six children are published.
                        state_0 = state_0 | 0b1;
                        state_0_ = state_0;
                        return PyCFuncPtr_call(frameValue, arg0Value_, arg1Value, arg2Value, inliningTarget__, pyTypeCheck__, callNode__, pyObjectStgDictNode__, INLINED_GET_ARRAY_, INLINED_CAST_TO_JAVA_INT_EXACT_NODE_, INLINED_CAST_TO_TRUFFLE_STRING_NODE_, pyTypeStgDictNode__, INLINED_GET_NAME_NODE_, INLINED_CALL_METHOD_OBJ_ARGS_, callProcNode__, equalNode__, INLINED_READ_POINTER_NODE_, INLINED_HANDLE_FROM_POINTER_NODE_);
                    }
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null, null, null}, arg0Value, arg1Value, arg2Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b1) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }

    }

    /**
     * Node behind the constructor's library-lookup case. It has no factory and is made only
     * through create. Its single case accepts any first operand with an Object array and caches
     * six helpers. state_0_ bit 0 marks the case; bits 1-9, 10-12, 13-17, 18-25, 26 and 27-28 host
     * pointer-from-long, write-pointer, long check, string cast, allocator and audit; state_1_
     * bits 0-25 host the array reader.
     */
    @GeneratedBy(PyCFuncPtrBuiltins.PyCFuncPtrFromDllNode.class)
    protected static final class PyCFuncPtrFromDllNodeGen extends PyCFuncPtrBuiltins.PyCFuncPtrFromDllNode {

        private static final InlineSupport.StateField STATE_0_PyCFuncPtrFromDllNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        private static final InlineSupport.StateField STATE_1_PyCFuncPtrFromDllNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_1_");
        private static final PointerNodes.PointerFromLongNode INLINED_POINTER_FROM_LONG_NODE_ = PointerNodesFactory.PointerFromLongNodeGen.inline(InlineSupport.InlineTarget.create(PointerNodes.PointerFromLongNode.class, STATE_0_PyCFuncPtrFromDllNode_UPDATER.subUpdater(1, 9), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "pointerFromLongNode__field1_", Node.class)));
        private static final PointerNodes.WritePointerNode INLINED_WRITE_POINTER_NODE_ = PointerNodesFactory.WritePointerNodeGen.inline(InlineSupport.InlineTarget.create(PointerNodes.WritePointerNode.class, STATE_0_PyCFuncPtrFromDllNode_UPDATER.subUpdater(10, 3), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "writePointerNode__field1_", Node.class)));
        private static final PyLongCheckNode INLINED_LONG_CHECK_NODE_ = PyLongCheckNodeGen.inline(InlineSupport.InlineTarget.create(PyLongCheckNode.class, STATE_0_PyCFuncPtrFromDllNode_UPDATER.subUpdater(13, 5), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "longCheckNode__field1_", Node.class)));
        private static final SequenceStorageNodes.GetInternalObjectArrayNode INLINED_GET_ARRAY_ = SequenceStorageNodesFactory.GetInternalObjectArrayNodeGen.inline(InlineSupport.InlineTarget.create(SequenceStorageNodes.GetInternalObjectArrayNode.class, STATE_1_PyCFuncPtrFromDllNode_UPDATER.subUpdater(0, 26), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getArray__field1_", Object.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getArray__field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getArray__field3_", Node.class)));
        private static final CastToTruffleStringNode INLINED_TO_STRING_ = CastToTruffleStringNodeGen.inline(InlineSupport.InlineTarget.create(CastToTruffleStringNode.class, STATE_0_PyCFuncPtrFromDllNode_UPDATER.subUpdater(18, 8), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "toString__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "toString__field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "toString__field3_", Node.class)));
        private static final CtypesNodes.GenericPyCDataNewNode INLINED_PY_C_DATA_NEW_NODE_ = CtypesNodesFactory.GenericPyCDataNewNodeGen.inline(InlineSupport.InlineTarget.create(CtypesNodes.GenericPyCDataNewNode.class, STATE_0_PyCFuncPtrFromDllNode_UPDATER.subUpdater(26, 1), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "pyCDataNewNode__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "pyCDataNewNode__field2_", Node.class)));
        /**
         * The audit helper keeps all its state in two bits and needs no reference slots.
         */
        private static final SysModuleBuiltins.AuditNode INLINED_AUDIT_NODE_ = SysModuleBuiltinsFactory.AuditNodeGen.inline(InlineSupport.InlineTarget.create(SysModuleBuiltins.AuditNode.class, STATE_0_PyCFuncPtrFromDllNode_UPDATER.subUpdater(27, 2)));

        private @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField int state_0_;
        private @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField int state_1_;
        @Child private CtypesNodes.PyTypeCheck pyTypeCheck_;
        @Child private CtypesModuleBuiltins.CtypesDlSymNode dlSymNode_;
        @Child @InlineSupport.UnsafeAccessedField private Node pointerFromLongNode__field1_;
        @Child @InlineSupport.UnsafeAccessedField private Node writePointerNode__field1_;
        @Child @InlineSupport.UnsafeAccessedField private Node longCheckNode__field1_;
        private @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField Object getArray__field1_;
        @Child @InlineSupport.UnsafeAccessedField private Node getArray__field2_;
        @Child @InlineSupport.UnsafeAccessedField private Node getArray__field3_;
        @Child @InlineSupport.UnsafeAccessedField private Node toString__field1_;
        @Child @InlineSupport.UnsafeAccessedField private Node toString__field2_;
        @Child @InlineSupport.UnsafeAccessedField private Node toString__field3_;
        @Child private CDataTypeBuiltins.KeepRefNode keepRefNode_;
        @Child private GetAttributeNode.GetAnyAttributeNode getAttributeNode_;
        @Child private StgDictBuiltins.PyTypeStgDictNode pyTypeStgDictNode_;
        @Child @InlineSupport.UnsafeAccessedField private Node pyCDataNewNode__field1_;
        @Child @InlineSupport.UnsafeAccessedField private Node pyCDataNewNode__field2_;
        @Child private TruffleString.CodePointAtIndexNode codePointAtIndexNode_;

        private PyCFuncPtrFromDllNodeGen() {
        }

        /**
         * Package-private, so only code in this package, such as the constructor node, calls it.
         * There is no type guard: the only tests are that bit 0 is set and each of the six helpers
         * is present.
         */
        @Override
        Object execute(VirtualFrame frameValue, Object arg0Value, Object[] arg1Value) {
            int state_0 = state_0_;
            if ((state_0 & 0b1) != 0 /* is-active PyCFuncPtr_FromDll(VirtualFrame, Object, Object[], Node, PyTypeCheck, CtypesDlSymNode, PointerFromLongNode, WritePointerNode, PyLongCheckNode, GetInternalObjectArrayNode, CastToTruffleStringNode, KeepRefNode, GetAnyAttributeNode, PyTypeStgDictNode, GenericPyCDataNewNode, AuditNode, CodePointAtIndexNode) */) {
                CtypesNodes.PyTypeCheck pyTypeCheck__ = this.pyTypeCheck_;
                if (pyTypeCheck__ != null) {
                    CtypesModuleBuiltins.CtypesDlSymNode dlSymNode__ = this.dlSymNode_;
                    if (dlSymNode__ != null) {
                        CDataTypeBuiltins.KeepRefNode keepRefNode__ = this.keepRefNode_;
                        if (keepRefNode__ != null) {
                            GetAttributeNode.GetAnyAttributeNode getAttributeNode__ = this.getAttributeNode_;
                            if (getAttributeNode__ != null) {
                                StgDictBuiltins.PyTypeStgDictNode pyTypeStgDictNode__ = this.pyTypeStgDictNode_;
                                if (pyTypeStgDictNode__ != null) {
                                    TruffleString.CodePointAtIndexNode codePointAtIndexNode__ = this.codePointAtIndexNode_;
                                    if (codePointAtIndexNode__ != null) {
                                        Node inliningTarget__ = this;
                                        return PyCFuncPtr_FromDll(frameValue, arg0Value, arg1Value, inliningTarget__, pyTypeCheck__, dlSymNode__, INLINED_POINTER_FROM_LONG_NODE_, INLINED_WRITE_POINTER_NODE_, INLINED_LONG_CHECK_NODE_, INLINED_GET_ARRAY_, INLINED_TO_STRING_, keepRefNode__, getAttributeNode__, pyTypeStgDictNode__, INLINED_PY_C_DATA_NEW_NODE_, INLINED_AUDIT_NODE_, codePointAtIndexNode__);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(frameValue, arg0Value, arg1Value);
        }

        /**
         * Always picks the single case, since it has no guards. It creates the six helpers with a
         * fence before each store, sets bit 0 and calls PyCFuncPtr_FromDll. Errors can come only
         * from that call or from helper creation.
         */
        private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object[] arg1Value) {
            int state_0 = state_0_;
            {
                Node inliningTarget__ = null;
                // This node hosts the state of every inlined helper passed below.
                inliningTarget__ = this;
                CtypesNodes.PyTypeCheck pyTypeCheck__ = (CtypesNodes.PyTypeCheck) super.insert((CtypesNodesFactory.PyTypeCheckNodeGen.create()));
                Objects.requireNonNull(pyTypeCheck__, "Specialization 'PyCFuncPtr_FromDll(VirtualFrame, Object, Object[], Node, PyTypeCheck, CtypesDlSymNode, PointerFromLongNode, WritePointerNode, PyLongCheckNode, GetInternalObjectArrayNode, CastToTruffleStringNode, KeepRefNode, GetAnyAttributeNode, PyTypeStgDictNode, GenericPyCDataNewNode, AuditNode, CodePointAtIndexNode)' cache 'pyTypeCheck' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.pyTypeCheck_ = pyTypeCheck__;
                CtypesModuleBuiltins.CtypesDlSymNode dlSymNode__ = (CtypesModuleBuiltins.CtypesDlSymNode) super.insert((CtypesModuleBuiltinsFactory.CtypesDlSymNodeGen.create()));
                Objects.requireNonNull(dlSymNode__, "Specialization 'PyCFuncPtr_FromDll(VirtualFrame, Object, Object[], Node, PyTypeCheck, CtypesDlSymNode, PointerFromLongNode, WritePointerNode, PyLongCheckNode, GetInternalObjectArrayNode, CastToTruffleStringNode, KeepRefNode, GetAnyAttributeNode, PyTypeStgDictNode, GenericPyCDataNewNode, AuditNode, CodePointAtIndexNode)' cache 'dlSymNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.dlSymNode_ = dlSymNode__;
                CDataTypeBuiltins.KeepRefNode keepRefNode__ = (CDataTypeBuiltins.KeepRefNode) super.insert((CDataTypeBuiltinsFactory.KeepRefNodeGen.create()));
                Objects.requireNonNull(keepRefNode__, "Specialization 'PyCFuncPtr_FromDll(VirtualFrame, Object, Object[], Node, PyTypeCheck, CtypesDlSymNode, PointerFromLongNode, WritePointerNode, PyLongCheckNode, GetInternalObjectArrayNode, CastToTruffleStringNode, KeepRefNode, GetAnyAttributeNode, PyTypeStgDictNode, GenericPyCDataNewNode, AuditNode, CodePointAtIndexNode)' cache 'keepRefNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.keepRefNode_ = keepRefNode__;
                GetAttributeNode.GetAnyAttributeNode getAttributeNode__ = (GetAttributeNode.GetAnyAttributeNode) super.insert((GetAttributeNode.GetAnyAttributeNode.create()));
                Objects.requireNonNull(getAttributeNode__, "Specialization 'PyCFuncPtr_FromDll(VirtualFrame, Object, Object[], Node, PyTypeCheck, CtypesDlSymNode, PointerFromLongNode, WritePointerNode, PyLongCheckNode, GetInternalObjectArrayNode, CastToTruffleStringNode, KeepRefNode, GetAnyAttributeNode, PyTypeStgDictNode, GenericPyCDataNewNode, AuditNode, CodePointAtIndexNode)' cache 'getAttributeNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.getAttributeNode_ = getAttributeNode__;
                StgDictBuiltins.PyTypeStgDictNode pyTypeStgDictNode__ = (StgDictBuiltins.PyTypeStgDictNode) super.insert((StgDictBuiltinsFactory.PyTypeStgDictNodeGen.create()));
                Objects.requireNonNull(pyTypeStgDictNode__, "Specialization 'PyCFuncPtr_FromDll(VirtualFrame, Object, Object[], Node, PyTypeCheck, CtypesDlSymNode, PointerFromLongNode, WritePointerNode, PyLongCheckNode, GetInternalObjectArrayNode, CastToTruffleStringNode, KeepRefNode, GetAnyAttributeNode, PyTypeStgDictNode, GenericPyCDataNewNode, AuditNode, CodePointAtIndexNode)' cache 'pyTypeStgDictNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.pyTypeStgDictNode_ = pyTypeStgDictNode__;
                TruffleString.CodePointAtIndexNode codePointAtIndexNode__ = (TruffleString.CodePointAtIndexNode) super.insert((TruffleString.CodePointAtIndexNode.create()));
                Objects.requireNonNull(codePointAtIndexNode__, "Specialization 'PyCFuncPtr_FromDll(VirtualFrame, Object, Object[], Node, PyTypeCheck, CtypesDlSymNode, PointerFromLongNode, WritePointerNode, PyLongCheckNode, GetInternalObjectArrayNode, CastToTruffleStringNode, KeepRefNode, GetAnyAttributeNode, PyTypeStgDictNode, GenericPyCDataNewNode, AuditNode, CodePointAtIndexNode)' cache 'codePointAtIndexNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.codePointAtIndexNode_ = codePointAtIndexNode__;
                // The bit is set after all six helpers are stored, matching the order the quick
                // path relies on.
                state_0 = state_0 | 0b1;
                state_0_ = state_0;
                return PyCFuncPtr_FromDll(frameValue, arg0Value, arg1Value, inliningTarget__, pyTypeCheck__, dlSymNode__, INLINED_POINTER_FROM_LONG_NODE_, INLINED_WRITE_POINTER_NODE_, INLINED_LONG_CHECK_NODE_, INLINED_GET_ARRAY_, INLINED_TO_STRING_, keepRefNode__, getAttributeNode__, pyTypeStgDictNode__, INLINED_PY_C_DATA_NEW_NODE_, INLINED_AUDIT_NODE_, codePointAtIndexNode__);
            }
        }

        /**
         * Reports MONOMORPHIC once bit 0 is set, since there is only one case.
         */
        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if ((state_0 & 0b1) == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        /**
         * Never returns null, so the constructor node's non-null check on its cached helper always
         * passes.
         */
        @NeverDefault
        public static PyCFuncPtrBuiltins.PyCFuncPtrFromDllNode create() {
            return new PyCFuncPtrFromDllNodeGen();
        }

    }

}
