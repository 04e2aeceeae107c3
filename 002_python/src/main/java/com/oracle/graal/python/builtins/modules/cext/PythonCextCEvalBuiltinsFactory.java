/*
 * Nodes for the C API evaluation entry points: saving and restoring the thread state, looking up
 * builtins, reading the current frame, evaluating a code object, and the recursion-call guards.
 * Most classes follow one path: execute first checks whether its cached child nodes, and where
 * present a state bit, are set, and if so calls the superclass method directly. Otherwise it drops
 * to the interpreter, invalidates compiled code, creates and inserts the children, publishes them
 * behind a store-store fence, and then calls that same method. getCost reports UNINITIALIZED until
 * that first call and MONOMORPHIC afterwards.
 */
package com.oracle.graal.python.builtins.modules.cext;

import com.oracle.graal.python.builtins.modules.cext.PythonCextBuiltins.CastKwargsNode;
import com.oracle.graal.python.builtins.modules.cext.PythonCextBuiltinsFactory.CastKwargsNodeGen;
import com.oracle.graal.python.builtins.objects.cext.capi.PThreadState;
import com.oracle.graal.python.builtins.objects.cext.structs.CStructAccess.ReadObjectNode;
import com.oracle.graal.python.builtins.objects.cext.structs.CStructAccessFactory;
import com.oracle.graal.python.builtins.objects.code.CodeNodes.GetCodeCallTargetNode;
import com.oracle.graal.python.builtins.objects.code.CodeNodes.GetCodeSignatureNode;
import com.oracle.graal.python.builtins.objects.code.CodeNodesFactory.GetCodeCallTargetNodeGen;
import com.oracle.graal.python.builtins.objects.code.CodeNodesFactory.GetCodeSignatureNodeGen;
import com.oracle.graal.python.builtins.objects.code.PCode;
import com.oracle.graal.python.builtins.objects.common.SequenceNodes.GetObjectArrayNode;
import com.oracle.graal.python.builtins.objects.common.SequenceNodesFactory.GetObjectArrayNodeGen;
import com.oracle.graal.python.nodes.argument.CreateArgumentsNode.CreateAndCheckArgumentsNode;
import com.oracle.graal.python.nodes.argument.CreateArgumentsNodeGen;
import com.oracle.graal.python.nodes.call.GenericInvokeNode;
import com.oracle.graal.python.nodes.frame.GetCurrentFrameRef;
import com.oracle.graal.python.nodes.frame.GetCurrentFrameRefNodeGen;
import com.oracle.graal.python.nodes.frame.ReadCallerFrameNode;
import com.oracle.graal.python.nodes.object.GetDictIfExistsNode;
import com.oracle.graal.python.nodes.object.GetDictIfExistsNodeGen;
import com.oracle.graal.python.nodes.util.CastToTruffleStringNode;
import com.oracle.graal.python.nodes.util.CastToTruffleStringNodeGen;
import com.oracle.graal.python.runtime.GilNode;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport.InlineTarget;
import com.oracle.truffle.api.dsl.InlineSupport.IntField;
import com.oracle.truffle.api.dsl.InlineSupport.ReferenceField;
import com.oracle.truffle.api.dsl.InlineSupport.StateField;
import com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

/**
 * Container for the node classes as static nested types; it declares no fields or methods of its
 * own.
 */
@GeneratedBy(PythonCextCEvalBuiltins.class)
public final class PythonCextCEvalBuiltinsFactory {

    /**
     * Node for PyEval_SaveThread with one lazily created GilNode, passed to the superclass save
     * method, which yields a PThreadState.
     */
    @GeneratedBy(PythonCextCEvalBuiltins.PyEval_SaveThread.class)
    static final class PyEval_SaveThreadNodeGen extends PythonCextCEvalBuiltins.PyEval_SaveThread {

        /**
         * Serves as both the cache and the state: null means no call has happened yet, and
         * non-null means the single specialization is active.
         */
        @Node.Child private GilNode gil_;

        private PyEval_SaveThreadNodeGen() {
        }

        @Override
        public Object execute() {
            // Fast path, taken on every call after the first; it needs no type checks because
            // there are no arguments.
            if (gil_ != null) {
                return save(gil_);
            }
            // Deoptimizes any compiled code for this node so that a later compilation sees the
            // newly inserted child instead of the empty field.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize();
        }

        private PThreadState executeAndSpecialize() {
            // insert adopts the new node as a child of this one so that it is part of the tree and
            // has this node as its parent.
            GilNode gil = insert(GilNode.create());
            // A null cache could never be told apart from the uninitialized state tested in
            // execute, so every call would keep re-specializing; failing here makes that case
            // visible at once.
            Objects.requireNonNull(gil, "Specialization 'save(GilNode)' cache 'gil' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            // Orders the writes that built the child before the field write below, so another
            // thread reading gil_ on the fast path without a lock never sees a half-initialized
            // node.
            VarHandle.storeStoreFence();
            gil_ = gil;
            return save(gil);
        }

        @Override
        public NodeCost getCost() {
            // Cost follows the same null test as execute: UNINITIALIZED before the first call and
            // MONOMORPHIC after it.
            return gil_ == null ? NodeCost.UNINITIALIZED : NodeCost.MONOMORPHIC;
        }

        @NeverDefault
        public static PythonCextCEvalBuiltins.PyEval_SaveThread create() {
            return new PyEval_SaveThreadNodeGen();
        }
    }

    /**
     * Node for PyEval_RestoreThread with the same lazy single-GilNode scheme as the save node; the
     * one argument is passed unchanged to restore.
     */
    @GeneratedBy(PythonCextCEvalBuiltins.PyEval_RestoreThread.class)
    static final class PyEval_RestoreThreadNodeGen extends PythonCextCEvalBuiltins.PyEval_RestoreThread {

        @Node.Child private GilNode gil_;

        private PyEval_RestoreThreadNodeGen() {
        }

        @Override
        public Object execute(Object arg0) {
            // Fast path: arg0 is not checked or converted here, since restore accepts any Object.
            if (gil_ != null) {
                return restore(arg0, gil_);
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0);
        }

        private PThreadState executeAndSpecialize(Object arg0) {
            // Same creation, null check, fence and publish sequence as the save node, run only on
            // the first call.
            GilNode gil = insert(GilNode.create());
            Objects.requireNonNull(gil, "Specialization 'restore(Object, GilNode)' cache 'gil' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            gil_ = gil;
            return restore(arg0, gil);
        }

        @Override
        public NodeCost getCost() {
            return gil_ == null ? NodeCost.UNINITIALIZED : NodeCost.MONOMORPHIC;
        }

        @NeverDefault
        public static PythonCextCEvalBuiltins.PyEval_RestoreThread create() {
            return new PyEval_RestoreThreadNodeGen();
        }
    }

    /**
     * Node for PyEval_GetBuiltins that lazily creates a GetDictIfExistsNode and delegates to the
     * superclass method release with it.
     */
    @GeneratedBy(PythonCextCEvalBuiltins.PyEval_GetBuiltins.class)
    static final class PyEval_GetBuiltinsNodeGen extends PythonCextCEvalBuiltins.PyEval_GetBuiltins {

        @Node.Child private GetDictIfExistsNode getDictNode_;

        private PyEval_GetBuiltinsNodeGen() {
        }

        @Override
        public Object execute() {
            // A non-null cached node is the only condition for the fast path.
            if (getDictNode_ != null) {
                return release(getDictNode_);
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize();
        }

        private Object executeAndSpecialize() {
            // Creation runs once, on the first call; later calls reuse the adopted child.
            GetDictIfExistsNode getDictNode = insert(GetDictIfExistsNodeGen.create());
            Objects.requireNonNull(getDictNode, "Specialization 'release(GetDictIfExistsNode)' cache 'getDictNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            getDictNode_ = getDictNode;
            return release(getDictNode);
        }

        @Override
        public NodeCost getCost() {
            return getDictNode_ == null ? NodeCost.UNINITIALIZED : NodeCost.MONOMORPHIC;
        }

        @NeverDefault
        public static PythonCextCEvalBuiltins.PyEval_GetBuiltins create() {
            return new PyEval_GetBuiltinsNodeGen();
        }
    }

    /**
     * Node for PyEval_GetFrame whose GetCurrentFrameRef helper is inlined: its state lives in bits
     * of state_0_ and in getCurrentFrameRef__field1_ rather than in a separate child node, while
     * ReadCallerFrameNode stays a normal child.
     */
    @GeneratedBy(PythonCextCEvalBuiltins.PyEval_GetFrame.class)
    static final class PyEval_GetFrameNodeGen extends PythonCextCEvalBuiltins.PyEval_GetFrame {

        /**
         * Handle through which inlined helpers read and write bits of state_0_ without direct
         * field access.
         */
        private static final StateField STATE_0_PyEval_GetFrame_UPDATER = StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * subUpdater(1, 3) gives the inlined frame-reference helper the three bits 1 to 3 of
         * state_0_, leaving bit 0 as this node's own specialization flag.
         */
        private static final GetCurrentFrameRef INLINED_GET_CURRENT_FRAME_REF_ = GetCurrentFrameRefNodeGen.inline(InlineTarget.create(GetCurrentFrameRef.class, STATE_0_PyEval_GetFrame_UPDATER.subUpdater(1, 3), ReferenceField.create(MethodHandles.lookup(), "getCurrentFrameRef__field1_", Object[].class)));

        /**
         * Bit 0 marks getFrame as active; bits 1 to 3 belong to the inlined helper.
         */
        @CompilationFinal @SuppressWarnings("unused") @UnsafeAccessedField private int state_0_;
        /**
         * Marked compilation-final with one dimension, so the array's elements as well as the
         * reference are treated as constants by the compiler.
         */
        @CompilationFinal(dimensions = 1) @UnsafeAccessedField private Object[] getCurrentFrameRef__field1_;
        @Node.Child private ReadCallerFrameNode readCallerFrameNode_;

        private PyEval_GetFrameNodeGen() {
        }

        @Override
        public Object execute() {
            // Both the active bit and a non-null child are required; if either is missing, the
            // slow path runs.
            if ((state_0_ & 0b1) != 0 /* is-active getFrame(Node, GetCurrentFrameRef, ReadCallerFrameNode) */ && readCallerFrameNode_ != null) {
                // The inlined helper keeps its data in this object's fields, so this node is
                // passed as the target it reads them from.
                Node inliningTarget__ = this;
                return getFrame(inliningTarget__, INLINED_GET_CURRENT_FRAME_REF_, readCallerFrameNode_);
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize();
        }

        private Object executeAndSpecialize() {
            Node inliningTarget__ = null;
            inliningTarget__ = this;
            ReadCallerFrameNode readCallerFrameNode = insert(ReadCallerFrameNode.create());
            Objects.requireNonNull(readCallerFrameNode, "Specialization 'getFrame(Node, GetCurrentFrameRef, ReadCallerFrameNode)' cache 'readCallerFrameNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            readCallerFrameNode_ = readCallerFrameNode;
            // The active bit is set only after the child is stored, so a reader that sees the bit
            // also finds the child in place.
            state_0_ = state_0_ | 0b1 /* add-active getFrame(Node, GetCurrentFrameRef, ReadCallerFrameNode) */;
            return getFrame(inliningTarget__, INLINED_GET_CURRENT_FRAME_REF_, readCallerFrameNode);
        }

        @Override
        public NodeCost getCost() {
            // Tests only bit 0; the helper's bits 1 to 3 do not affect the reported cost.
            if ((state_0_ & 0b1) == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        @NeverDefault
        public static PythonCextCEvalBuiltins.PyEval_GetFrame create() {
            return new PyEval_GetFrameNodeGen();
        }
    }

    /**
     * Node for _PyTruffleEval_EvalCodeEx, taking eleven arguments: arg0 must be a PCode and arg4,
     * arg6 and arg8 must be boxed Integer values, while the rest pass through as Object. Three
     * children are created lazily (struct reader, kwargs cast, generic invoke), and five helpers
     * are inlined, with their state packed into state_0_ and state_1_.
     */
    @GeneratedBy(PythonCextCEvalBuiltins._PyTruffleEval_EvalCodeEx.class)
    static final class _PyTruffleEval_EvalCodeExNodeGen extends PythonCextCEvalBuiltins._PyTruffleEval_EvalCodeEx {

        /**
         * Updater over state_0_, shared by bit 0 and the first four inlined helpers.
         */
        private static final StateField STATE_0__PyTruffleEval_EvalCodeEx_UPDATER = StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * Updater over state_1_, used only by the argument-creation helper.
         */
        private static final StateField STATE_1__PyTruffleEval_EvalCodeEx_UPDATER = StateField.create(MethodHandles.lookup(), "state_1_");
        /**
         * The string-cast helper gets bits 1 to 8 of state_0_ (offset 1, length 8) plus three
         * child-node fields.
         */
        private static final CastToTruffleStringNode INLINED_CAST_TO_STRING_NODE_ = CastToTruffleStringNodeGen.inline(InlineTarget.create(CastToTruffleStringNode.class, STATE_0__PyTruffleEval_EvalCodeEx_UPDATER.subUpdater(1, 8), ReferenceField.create(MethodHandles.lookup(), "castToStringNode__field1_", Node.class), ReferenceField.create(MethodHandles.lookup(), "castToStringNode__field2_", Node.class), ReferenceField.create(MethodHandles.lookup(), "castToStringNode__field3_", Node.class)));
        /**
         * The object-array helper gets bits 9 to 15 (offset 9, length 7), one Object field and one
         * node field.
         */
        private static final GetObjectArrayNode INLINED_GET_OBJECT_ARRAY_NODE_ = GetObjectArrayNodeGen.inline(InlineTarget.create(GetObjectArrayNode.class, STATE_0__PyTruffleEval_EvalCodeEx_UPDATER.subUpdater(9, 7), ReferenceField.create(MethodHandles.lookup(), "getObjectArrayNode__field1_", Object.class), ReferenceField.create(MethodHandles.lookup(), "getObjectArrayNode__field2_", Node.class)));
        /**
         * The signature helper gets bits 16 to 21 (offset 16, length 6) and one Object field.
         */
        private static final GetCodeSignatureNode INLINED_GET_SIGNATURE_NODE_ = GetCodeSignatureNodeGen.inline(InlineTarget.create(GetCodeSignatureNode.class, STATE_0__PyTruffleEval_EvalCodeEx_UPDATER.subUpdater(16, 6), ReferenceField.create(MethodHandles.lookup(), "getSignatureNode__field1_", Object.class)));
        /**
         * The call-target helper gets bits 22 to 25 (offset 22, length 4), so state_0_ uses bits 0
         * to 25 in all.
         */
        private static final GetCodeCallTargetNode INLINED_GET_CALL_TARGET_NODE_ = GetCodeCallTargetNodeGen.inline(InlineTarget.create(GetCodeCallTargetNode.class, STATE_0__PyTruffleEval_EvalCodeEx_UPDATER.subUpdater(22, 4), ReferenceField.create(MethodHandles.lookup(), "getCallTargetNode__field1_", Object.class)));
        /**
         * The argument-creation helper takes all 32 bits of state_1_ (offset 0, length 32), three
         * int fields and seven node fields, which is why it needs a state word of its own.
         */
        private static final CreateAndCheckArgumentsNode INLINED_CREATE_AND_CHECK_ARGUMENTS_NODE_ = CreateArgumentsNodeGen.CreateAndCheckArgumentsNodeGen.inline(InlineTarget.create(CreateAndCheckArgumentsNode.class, STATE_1__PyTruffleEval_EvalCodeEx_UPDATER.subUpdater(0, 32), IntField.create(MethodHandles.lookup(), "createAndCheckArgumentsNode__field1_"), IntField.create(MethodHandles.lookup(), "createAndCheckArgumentsNode__field2_"), IntField.create(MethodHandles.lookup(), "createAndCheckArgumentsNode__field3_"), ReferenceField.create(MethodHandles.lookup(), "createAndCheckArgumentsNode__field4_", Node.class), ReferenceField.create(MethodHandles.lookup(), "createAndCheckArgumentsNode__field5_", Node.class), ReferenceField.create(MethodHandles.lookup(), "createAndCheckArgumentsNode__field6_", Node.class), ReferenceField.create(MethodHandles.lookup(), "createAndCheckArgumentsNode__field7_", Node.class), ReferenceField.create(MethodHandles.lookup(), "createAndCheckArgumentsNode__field8_", Node.class), ReferenceField.create(MethodHandles.lookup(), "createAndCheckArgumentsNode__field9_", Node.class), ReferenceField.create(MethodHandles.lookup(), "createAndCheckArgumentsNode__field10_", Node.class)));

        /**
         * Bit 0 marks doGeneric as active; bits 1 to 25 are split among the inlined helpers as
         * laid out above.
         */
        @CompilationFinal @SuppressWarnings("unused") @UnsafeAccessedField private int state_0_;
        /**
         * Owned entirely by the inlined argument-creation helper; this class never tests or sets
         * it directly.
         */
        @CompilationFinal @SuppressWarnings("unused") @UnsafeAccessedField private int state_1_;
        @Node.Child private ReadObjectNode readNode_;
        @Node.Child private CastKwargsNode castKwargsNode_;
        /**
         * Reached only through the ReferenceField handles of the string-cast helper; declared as
         * children so that nodes stored here are adopted into the tree.
         */
        @Node.Child @UnsafeAccessedField private Node castToStringNode__field1_;
        @Node.Child @UnsafeAccessedField private Node castToStringNode__field2_;
        @Node.Child @UnsafeAccessedField private Node castToStringNode__field3_;
        @CompilationFinal @UnsafeAccessedField private Object getObjectArrayNode__field1_;
        @Node.Child @UnsafeAccessedField private Node getObjectArrayNode__field2_;
        @CompilationFinal @UnsafeAccessedField private Object getSignatureNode__field1_;
        @CompilationFinal @UnsafeAccessedField private Object getCallTargetNode__field1_;
        /**
         * Integer state of the argument-creation helper, written through IntField handles.
         */
        @CompilationFinal @UnsafeAccessedField private int createAndCheckArgumentsNode__field1_;
        @CompilationFinal @UnsafeAccessedField private int createAndCheckArgumentsNode__field2_;
        @CompilationFinal @UnsafeAccessedField private int createAndCheckArgumentsNode__field3_;
        @Node.Child @UnsafeAccessedField private Node createAndCheckArgumentsNode__field4_;
        @Node.Child @UnsafeAccessedField private Node createAndCheckArgumentsNode__field5_;
        @Node.Child @UnsafeAccessedField private Node createAndCheckArgumentsNode__field6_;
        @Node.Child @UnsafeAccessedField private Node createAndCheckArgumentsNode__field7_;
        @Node.Child @UnsafeAccessedField private Node createAndCheckArgumentsNode__field8_;
        @Node.Child @UnsafeAccessedField private Node createAndCheckArgumentsNode__field9_;
        @Node.Child @UnsafeAccessedField private Node createAndCheckArgumentsNode__field10_;
        /**
         * Normal child that performs the final call; it is created on the first call together with
         * readNode_ and castKwargsNode_.
         */
        @Node.Child private GenericInvokeNode invokeNode_;

        private _PyTruffleEval_EvalCodeExNodeGen() {
        }

        @Override
        public Object execute(Object arg0, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6, Object arg7, Object arg8, Object arg9, Object arg10) {
            // Type checks are repeated on every call. For example, if arg4 arrives as a Long 3
            // rather than an Integer, this branch fails, the slow path fails the same check, and
            // an UnsupportedSpecializationException is thrown.
            if ((state_0_ & 0b1) != 0 /* is-active doGeneric(PCode, Object, Object, Object, int, Object, int, Object, int, Object, Object, Node, ReadObjectNode, CastKwargsNode, CastToTruffleStringNode, GetObjectArrayNode, GetCodeSignatureNode, GetCodeCallTargetNode, CreateAndCheckArgumentsNode, GenericInvokeNode) */ && arg0 instanceof PCode) {
                PCode arg0Cast = (PCode) arg0;
                // Integer objects are unboxed into int locals because doGeneric takes int for
                // arg4, arg6 and arg8.
                if (arg4 instanceof Integer) {
                    int arg4Cast = (int) arg4;
                    if (arg6 instanceof Integer) {
                        int arg6Cast = (int) arg6;
                        if (arg8 instanceof Integer) {
                            int arg8Cast = (int) arg8;
                            // All three lazily created children must be present; the inlined
                            // helpers need no null check because they are static.
                            if (readNode_ != null && castKwargsNode_ != null && invokeNode_ != null) {
                                Node inliningTarget__ = this;
                                return doGeneric(arg0Cast, arg1, arg2, arg3, arg4Cast, arg5, arg6Cast, arg7, arg8Cast, arg9, arg10, inliningTarget__, readNode_, castKwargsNode_, INLINED_CAST_TO_STRING_NODE_, INLINED_GET_OBJECT_ARRAY_NODE_, INLINED_GET_SIGNATURE_NODE_, INLINED_GET_CALL_TARGET_NODE_, INLINED_CREATE_AND_CHECK_ARGUMENTS_NODE_, invokeNode_);
                            }
                        }
                    }
                }
            }
            // Reached on the first call or when the argument types do not match; the slow path
            // either specializes or throws.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0, arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg9, arg10);
        }

        private Object executeAndSpecialize(Object arg0, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6, Object arg7, Object arg8, Object arg9, Object arg10) {
            // Stays null unless every type check passes; it is set to this only on the path that
            // specializes.
            Node inliningTarget__ = null;
            if (arg0 instanceof PCode) {
                PCode arg0Cast = (PCode) arg0;
                if (arg4 instanceof Integer) {
                    int arg4Cast = (int) arg4;
                    if (arg6 instanceof Integer) {
                        int arg6Cast = (int) arg6;
                        if (arg8 instanceof Integer) {
                            int arg8Cast = (int) arg8;
                            inliningTarget__ = this;
                            // The three children are created in a fixed order, each checked for
                            // null and fenced before its field is written.
                            ReadObjectNode readNode = insert(CStructAccessFactory.ReadObjectNodeGen.create());
                            Objects.requireNonNull(readNode, "Specialization 'doGeneric(PCode, Object, Object, Object, int, Object, int, Object, int, Object, Object, Node, ReadObjectNode, CastKwargsNode, CastToTruffleStringNode, GetObjectArrayNode, GetCodeSignatureNode, GetCodeCallTargetNode, CreateAndCheckArgumentsNode, GenericInvokeNode)' cache 'readNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            VarHandle.storeStoreFence();
                            readNode_ = readNode;
                            CastKwargsNode castKwargsNode = insert(CastKwargsNodeGen.create());
                            Objects.requireNonNull(castKwargsNode, "Specialization 'doGeneric(PCode, Object, Object, Object, int, Object, int, Object, int, Object, Object, Node, ReadObjectNode, CastKwargsNode, CastToTruffleStringNode, GetObjectArrayNode, GetCodeSignatureNode, GetCodeCallTargetNode, CreateAndCheckArgumentsNode, GenericInvokeNode)' cache 'castKwargsNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            VarHandle.storeStoreFence();
                            castKwargsNode_ = castKwargsNode;
                            GenericInvokeNode invokeNode = insert(GenericInvokeNode.create());
                            Objects.requireNonNull(invokeNode, "Specialization 'doGeneric(PCode, Object, Object, Object, int, Object, int, Object, int, Object, Object, Node, ReadObjectNode, CastKwargsNode, CastToTruffleStringNode, GetObjectArrayNode, GetCodeSignatureNode, GetCodeCallTargetNode, CreateAndCheckArgumentsNode, GenericInvokeNode)' cache 'invokeNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            VarHandle.storeStoreFence();
                            invokeNode_ = invokeNode;
                            // The active bit is set after all three children are published, so a
                            // fast-path reader that sees the bit also finds every child set.
                            state_0_ = state_0_ | 0b1 /* add-active doGeneric(PCode, Object, Object, Object, int, Object, int, Object, int, Object, Object, Node, ReadObjectNode, CastKwargsNode, CastToTruffleStringNode, GetObjectArrayNode, GetCodeSignatureNode, GetCodeCallTargetNode, CreateAndCheckArgumentsNode, GenericInvokeNode) */;
                            return doGeneric(arg0Cast, arg1, arg2, arg3, arg4Cast, arg5, arg6Cast, arg7, arg8Cast, arg9, arg10, inliningTarget__, readNode, castKwargsNode, INLINED_CAST_TO_STRING_NODE_, INLINED_GET_OBJECT_ARRAY_NODE_, INLINED_GET_SIGNATURE_NODE_, INLINED_GET_CALL_TARGET_NODE_, INLINED_CREATE_AND_CHECK_ARGUMENTS_NODE_, invokeNode);
                        }
                    }
                }
            }
            // There is a single specialization, so arguments of any other type end here; the
            // eleven null entries stand for the eleven arguments, none of which came from a child
            // node.
            throw new UnsupportedSpecializationException(this, new Node[] {null, null, null, null, null, null, null, null, null, null, null}, arg0, arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg9, arg10);
        }

        @Override
        public NodeCost getCost() {
            // Only bit 0 decides the cost; the inlined helpers' bits and state_1_ are ignored.
            if ((state_0_ & 0b1) == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        @NeverDefault
        public static PythonCextCEvalBuiltins._PyTruffleEval_EvalCodeEx create() {
            return new _PyTruffleEval_EvalCodeExNodeGen();
        }
    }

    /**
     * Node for Py_EnterRecursiveCall with no cached children and no state, so execute forwards
     * directly to doGeneric.
     */
    @GeneratedBy(PythonCextCEvalBuiltins.Py_EnterRecursiveCall.class)
    static final class Py_EnterRecursiveCallNodeGen extends PythonCextCEvalBuiltins.Py_EnterRecursiveCall {

        private Py_EnterRecursiveCallNodeGen() {
        }

        @Override
        public Object execute(Object arg0) {
            return doGeneric(arg0);
        }

        @Override
        public NodeCost getCost() {
            // With nothing to specialize, the node reports MONOMORPHIC from creation onward.
            return NodeCost.MONOMORPHIC;
        }

        @NeverDefault
        public static PythonCextCEvalBuiltins.Py_EnterRecursiveCall create() {
            return new Py_EnterRecursiveCallNodeGen();
        }
    }

    /**
     * Node for Py_LeaveRecursiveCall; like the enter node it has no state and calls doGeneric with
     * no arguments.
     */
    @GeneratedBy(PythonCextCEvalBuiltins.Py_LeaveRecursiveCall.class)
    static final class Py_LeaveRecursiveCallNodeGen extends PythonCextCEvalBuiltins.Py_LeaveRecursiveCall {

        private Py_LeaveRecursiveCallNodeGen() {
        }

        @Override
        public Object execute() {
            return doGeneric();
        }

        @Override
        public NodeCost getCost() {
            // There is no uninitialized phase, so the cost is MONOMORPHIC from the start.
            return NodeCost.MONOMORPHIC;
        }

        @NeverDefault
        public static PythonCextCEvalBuiltins.Py_LeaveRecursiveCall create() {
            return new Py_LeaveRecursiveCallNodeGen();
        }
    }
}
