package com.oracle.graal.python.builtins.objects.bytes;

import com.oracle.graal.python.builtins.objects.PNone;
import com.oracle.graal.python.builtins.objects.buffer.PythonBufferAccessLibrary;
import com.oracle.graal.python.builtins.objects.buffer.PythonBufferAcquireLibrary;
import com.oracle.graal.python.builtins.objects.cext.PythonAbstractNativeObject;
import com.oracle.graal.python.builtins.objects.common.SequenceStorageNodes;
import com.oracle.graal.python.builtins.objects.str.PString;
import com.oracle.graal.python.builtins.objects.str.StringNodes;
import com.oracle.graal.python.builtins.objects.str.StringNodesFactory;
import com.oracle.graal.python.nodes.PGuards;
import com.oracle.graal.python.nodes.classes.IsSubtypeNode;
import com.oracle.graal.python.nodes.object.BuiltinClassProfiles;
import com.oracle.graal.python.nodes.object.BuiltinClassProfilesFactory;
import com.oracle.graal.python.nodes.object.GetClassNode;
import com.oracle.graal.python.nodes.object.GetClassNodeGen;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.strings.TruffleString;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

@GeneratedBy(BytesNodes.class)
public final class BytesNodesFactory {

    private static final LibraryFactory<PythonBufferAccessLibrary> PYTHON_BUFFER_ACCESS_LIBRARY_ = LibraryFactory.resolve(PythonBufferAccessLibrary.class);
    private static final LibraryFactory<PythonBufferAcquireLibrary> PYTHON_BUFFER_ACQUIRE_LIBRARY_ = LibraryFactory.resolve(PythonBufferAcquireLibrary.class);

    @GeneratedBy(BytesNodes.ExpectStringNode.class)
    public static final class ExpectStringNodeGen extends BytesNodes.ExpectStringNode {

        private static final InlineSupport.StateField STATE_0_ExpectStringNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * The inlined materialize node keeps its state in bits 4 to 6 of state_0_, above the four
         * specialization bits 0 to 3 used by this node, so the two never overlap.
         */
        private static final StringNodes.StringMaterializeNode INLINED_STR1_TO_STR_ = StringNodesFactory.StringMaterializeNodeGen.inline(InlineSupport.InlineTarget.create(StringNodes.StringMaterializeNode.class, STATE_0_ExpectStringNode_UPDATER.subUpdater(4, 3), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "str1_toStr__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "str1_toStr__field2_", Node.class)));

        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node str1_toStr__field1_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node str1_toStr__field2_;

        private ExpectStringNodeGen(int argumentIndex, String funcname) {
            super(argumentIndex, funcname);
        }

        private boolean fallbackGuard_(int state_0, Object pReceiver) {
            // NO_VALUE is always excluded from the fallback whatever the state, because the none
            // specialization claims it even before it has been activated.
            if (pReceiver instanceof PNone && PGuards.isNoValue((PNone) pReceiver)) {
                return false;
            }
            // A TruffleString or PString reaches doOthers only after its own specialization is
            // known inactive; when active, the earlier branch in execute has already returned, so
            // rejecting here avoids a wrong fallback pick.
            if (((state_0 & 0b10)) == 0 /* is-not 0: str(TruffleString) */ && pReceiver instanceof TruffleString) {
                return false;
            }
            if (((state_0 & 0b100)) == 0 /* is-not 0: str(PString) */ && pReceiver instanceof PString) {
                return false;
            }
            return true;
        }

        @Override
        public Object execute(VirtualFrame frameValue, Object pReceiver) {
            int state_0 = state_0_;
            // The low four bits each mark one activated specialization; a zero value means nothing
            // has run yet and the call goes straight to specialization.
            if ((state_0 & 0b1111) != 0 /* is-active none(PNone) || str(TruffleString) || str(PString) || doOthers(VirtualFrame, Object) */) {
                if ((state_0 & 0b1) != 0 /* is-active none(PNone) */ && pReceiver instanceof PNone) {
                    PNone none = (PNone) pReceiver;
                    if (PGuards.isNoValue(none)) {
                        return BytesNodes.ExpectStringNode.none(none);
                    }
                }
                if ((state_0 & 0b10) != 0 /* is-active str(TruffleString) */ && pReceiver instanceof TruffleString) {
                    TruffleString string = (TruffleString) pReceiver;
                    return BytesNodes.ExpectStringNode.str(string);
                }
                if ((state_0 & 0b100) != 0 /* is-active str(PString) */ && pReceiver instanceof PString) {
                    PString pString = (PString) pReceiver;
                    Node inliningTarget = this;
                    return BytesNodes.ExpectStringNode.str(pString, inliningTarget, INLINED_STR1_TO_STR_);
                }
                if ((state_0 & 0b1000) != 0 /* is-active doOthers(VirtualFrame, Object) */ && fallbackGuard_(state_0, pReceiver)) {
                    return doOthers(frameValue, pReceiver);
                }
            }
            // Reaching here means no active specialization matched, so compiled code is
            // invalidated before the state word is widened.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(frameValue, pReceiver);
        }

        private Object executeAndSpecialize(VirtualFrame frameValue, Object pReceiver) {
            int state_0 = state_0_;
            if (pReceiver instanceof PNone) {
                PNone none = (PNone) pReceiver;
                if (PGuards.isNoValue(none)) {
                    state_0 = state_0 | 0b1 /* add-active none(PNone) */;
                    state_0_ = state_0;
                    return BytesNodes.ExpectStringNode.none(none);
                }
            }
            if (pReceiver instanceof TruffleString) {
                TruffleString string = (TruffleString) pReceiver;
                state_0 = state_0 | 0b10 /* add-active str(TruffleString) */;
                state_0_ = state_0;
                return BytesNodes.ExpectStringNode.str(string);
            }
            // The inlining target is this node itself, since the PString helper stores its
            // children in this node's fields.
            Node inliningTarget = null;
            if (pReceiver instanceof PString) {
                PString pString = (PString) pReceiver;
                inliningTarget = this;
                state_0 = state_0 | 0b100 /* add-active str(PString) */;
                state_0_ = state_0;
                return BytesNodes.ExpectStringNode.str(pString, inliningTarget, INLINED_STR1_TO_STR_);
            }
            // Anything not matched above falls to doOthers; once bit 3 is set, later calls use
            // fallbackGuard_ to keep the typed cases apart.
            state_0 = state_0 | 0b1000 /* add-active doOthers(VirtualFrame, Object) */;
            state_0_ = state_0;
            return doOthers(frameValue, pReceiver);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if ((state_0 & 0b1111) == 0 /* is-uninitialized none(PNone) || str(TruffleString) || str(PString) || doOthers(VirtualFrame, Object) */) {
                return NodeCost.UNINITIALIZED;
            }
            // Clearing the lowest set bit leaves zero only when exactly one bit was set, e.g.
            // 0b0100 gives 0b0100 & 0b0011 = 0, so one active specialization counts as
            // monomorphic.
            if ((state_0 & 0b1111 & (state_0 & 0b1111) - 1) == 0 /* is-single-active none(PNone) || str(TruffleString) || str(PString) || doOthers(VirtualFrame, Object) */) {
                return NodeCost.MONOMORPHIC;
            }
            return NodeCost.POLYMORPHIC;
        }

        @NeverDefault
        public static BytesNodes.ExpectStringNode create(int argumentIndex, String funcname) {
            return new ExpectStringNodeGen(argumentIndex, funcname);
        }

    }

    @GeneratedBy(BytesNodes.BytesLikeCheck.class)
    public static final class BytesLikeCheckNodeGen {

        /**
         * The caller must supply a 20-bit state field and two node references; bits 0 to 2 hold
         * the three specialization flags and bits 3 to 19 go to the inlined class node.
         */
        @NeverDefault
        public static BytesNodes.BytesLikeCheck inline(@InlineSupport.RequiredFields({@InlineSupport.RequiredField(bits = 20, value = InlineSupport.StateField.class), @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class), @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class)}) InlineSupport.InlineTarget inlineTarget) {
            return new Inlined(inlineTarget);
        }

        @GeneratedBy(BytesNodes.BytesLikeCheck.class)
        @DenyReplace
        private static final class Inlined extends BytesNodes.BytesLikeCheck {

            private final InlineSupport.StateField state_0_;
            private final InlineSupport.ReferenceField<Node> check1_getClassNode__field1_;
            private final InlineSupport.ReferenceField<IsSubtypeNode> check1_isSubtypeNode_;
            private final GetClassNode check1_getClassNode_;

            private Inlined(InlineSupport.InlineTarget inlineTarget) {
                super();
                assert inlineTarget.getTargetClass().isAssignableFrom(BytesNodes.BytesLikeCheck.class);
                this.state_0_ = inlineTarget.getState(0, 20);
                this.check1_getClassNode__field1_ = inlineTarget.getReference(1, Node.class);
                this.check1_isSubtypeNode_ = inlineTarget.getReference(2, IsSubtypeNode.class);
                // The class node reuses the same state word from bit 3 for 17 bits, so 3 + 17
                // fills exactly the 20 bits asked for in inline().
                this.check1_getClassNode_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class, state_0_.subUpdater(3, 17), check1_getClassNode__field1_));
            }

            private boolean fallbackGuard_(int state_0, Node inliningTarget, Object object) {
                // The PBytesLike case is excluded only while its own bit is clear; once
                // check(PBytesLike) is active, execute has already matched such objects before
                // reaching the fallback.
                if (((state_0 & 0b1)) == 0 /* is-not 0: check(PBytesLike) */ && object instanceof PBytesLike) {
                    return false;
                }
                // Mirrors the guard of the native specialization: a native non-bytes object
                // belongs there even when that specialization is not yet active, so the fallback
                // must refuse it.
                if (object instanceof PythonAbstractNativeObject && !(PGuards.isPBytes(((PythonAbstractNativeObject) object)))) {
                    return false;
                }
                return true;
            }

            @Override
            public boolean execute(Node inliningTarget, Object object) {
                int state_0 = state_0_.get(inliningTarget);
                if ((state_0 & 0b111) != 0 /* is-active check(PBytesLike) || check(Node, PythonAbstractNativeObject, GetClassNode, IsSubtypeNode) || check(Object) */) {
                    if ((state_0 & 0b1) != 0 /* is-active check(PBytesLike) */ && object instanceof PBytesLike) {
                        PBytesLike bytesLike = (PBytesLike) object;
                        return BytesNodes.BytesLikeCheck.check(bytesLike);
                    }
                    if ((state_0 & 0b10) != 0 /* is-active check(Node, PythonAbstractNativeObject, GetClassNode, IsSubtypeNode) */ && object instanceof PythonAbstractNativeObject) {
                        PythonAbstractNativeObject nativeObject = (PythonAbstractNativeObject) object;
                        IsSubtypeNode isSubtypeNode__ = (IsSubtypeNode) check1_isSubtypeNode_.get(inliningTarget);
                        // A null subtype node means the native specialization was never fully set
                        // up on this target, so the call falls through to respecialize.
                        if (isSubtypeNode__ != null) {
                            if (!PGuards.isPBytes(nativeObject)) {
                                // The class node's field must be valid whenever its state bits are
                                // used, checked only with assertions enabled.
                                assert InlineSupport.validate(inliningTarget, state_0_, check1_getClassNode__field1_);
                                return BytesNodes.BytesLikeCheck.check(inliningTarget, nativeObject, check1_getClassNode_, isSubtypeNode__);
                            }
                        }
                    }
                    if ((state_0 & 0b100) != 0 /* is-active check(Object) */ && fallbackGuard_(state_0, inliningTarget, object)) {
                        return BytesNodes.BytesLikeCheck.check(object);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(inliningTarget, object);
            }

            private boolean executeAndSpecialize(Node inliningTarget, Object object) {
                int state_0 = state_0_.get(inliningTarget);
                if (object instanceof PBytesLike) {
                    PBytesLike bytesLike = (PBytesLike) object;
                    state_0 = state_0 | 0b1 /* add-active check(PBytesLike) */;
                    state_0_.set(inliningTarget, state_0);
                    return BytesNodes.BytesLikeCheck.check(bytesLike);
                }
                // Native objects that are real bytes are left to the generic check(Object) path,
                // so this specialization only handles native objects whose type still needs a
                // subtype test.
                if (object instanceof PythonAbstractNativeObject && !PGuards.isPBytes((PythonAbstractNativeObject) object)) {
                    PythonAbstractNativeObject nativeObject = (PythonAbstractNativeObject) object;
                    // The subtype node is inserted under the inlining target, not this object,
                    // because this inlined instance is never adopted into a tree and holds its
                    // state in the target's fields.
                    IsSubtypeNode isSubtypeNode__ = (IsSubtypeNode) inliningTarget.insert((IsSubtypeNode.create()));
                    Objects.requireNonNull(isSubtypeNode__, "Specialization 'check(Node, PythonAbstractNativeObject, GetClassNode, IsSubtypeNode)' cache 'isSubtypeNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // The fence orders the cached node's construction before its publication, so a
                    // thread that sees the field set never sees a partly built node.
                    VarHandle.storeStoreFence();
                    check1_isSubtypeNode_.set(inliningTarget, isSubtypeNode__);
                    state_0 = state_0 | 0b10 /* add-active check(Node, PythonAbstractNativeObject, GetClassNode, IsSubtypeNode) */;
                    state_0_.set(inliningTarget, state_0);
                    assert InlineSupport.validate(inliningTarget, state_0_, check1_getClassNode__field1_);
                    return BytesNodes.BytesLikeCheck.check(inliningTarget, nativeObject, check1_getClassNode_, isSubtypeNode__);
                }
                state_0 = state_0 | 0b100 /* add-active check(Object) */;
                state_0_.set(inliningTarget, state_0);
                return BytesNodes.BytesLikeCheck.check(object);
            }

            /**
             * Inlined instances live inside another node's fields and must never be adopted as
             * children themselves.
             */
            @Override
            public boolean isAdoptable() {
                return false;
            }

        }
    }

    @GeneratedBy(BytesNodes.BytesFromObject.class)
    public static final class BytesFromObjectNodeGen extends BytesNodes.BytesFromObject {

        private static final InlineSupport.StateField STATE_0_BytesFromObject_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * The error profile takes bits 1 to 20 of state_0_; bit 0 is the single doGeneric flag.
         */
        private static final BuiltinClassProfiles.IsBuiltinObjectProfile INLINED_ERROR_PROFILE_ = BuiltinClassProfilesFactory.IsBuiltinObjectProfileNodeGen.inline(InlineSupport.InlineTarget.create(BuiltinClassProfiles.IsBuiltinObjectProfile.class, STATE_0_BytesFromObject_UPDATER.subUpdater(1, 20), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "errorProfile__field1_", Node.class)));

        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
        @Node.Child private PythonBufferAcquireLibrary bufferAcquireLib_;
        @Node.Child private PythonBufferAccessLibrary bufferLib_;
        @Node.Child private BytesNodes.IterableToByteNode iterableToByteNode_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node errorProfile__field1_;

        private BytesFromObjectNodeGen() {
        }

        @Override
        public byte[] execute(VirtualFrame frameValue, Object object) {
            int state_0 = state_0_;
            // doGeneric is the only specialization; it runs only once all three cached children
            // are set, otherwise the node respecializes.
            if ((state_0 & 0b1) != 0 /* is-active doGeneric(VirtualFrame, Object, Node, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, IterableToByteNode, IsBuiltinObjectProfile) */) {
                PythonBufferAcquireLibrary bufferAcquireLibInstance_ = bufferAcquireLib_;
                if (bufferAcquireLibInstance_ != null) {
                    PythonBufferAccessLibrary bufferLibInstance_ = bufferLib_;
                    if (bufferLibInstance_ != null) {
                        BytesNodes.IterableToByteNode iterableToByteNodeInstance_ = iterableToByteNode_;
                        if (iterableToByteNodeInstance_ != null) {
                            Node inliningTarget = this;
                            return doGeneric(frameValue, object, inliningTarget, bufferAcquireLibInstance_, bufferLibInstance_, iterableToByteNodeInstance_, INLINED_ERROR_PROFILE_);
                        }
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(frameValue, object);
        }

        private byte[] executeAndSpecialize(VirtualFrame frameValue, Object object) {
            int state_0 = state_0_;
            Node inliningTarget = null;
            inliningTarget = this;
            // Each library is dispatched with a limit of 3 receiver kinds before going generic.
            PythonBufferAcquireLibrary bufferAcquireLibInstance_ = (PythonBufferAcquireLibrary) this.insert((PythonBufferAcquireLibrary) BytesNodesFactory.PYTHON_BUFFER_ACQUIRE_LIBRARY_.createDispatched(3));
            Objects.requireNonNull(bufferAcquireLibInstance_, "Specialization 'doGeneric(VirtualFrame, Object, Node, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, IterableToByteNode, IsBuiltinObjectProfile)' cache 'bufferAcquireLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            // Each cached child is fenced before its field is written so other threads only see it
            // fully built; the state bit is set last, after all three children exist.
            VarHandle.storeStoreFence();
            this.bufferAcquireLib_ = (bufferAcquireLibInstance_);
            PythonBufferAccessLibrary bufferLibInstance_ = (PythonBufferAccessLibrary) this.insert((PythonBufferAccessLibrary) BytesNodesFactory.PYTHON_BUFFER_ACCESS_LIBRARY_.createDispatched(3));
            Objects.requireNonNull(bufferLibInstance_, "Specialization 'doGeneric(VirtualFrame, Object, Node, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, IterableToByteNode, IsBuiltinObjectProfile)' cache 'bufferLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.bufferLib_ = (bufferLibInstance_);
            BytesNodes.IterableToByteNode iterableToByteNodeInstance_ = (BytesNodes.IterableToByteNode) this.insert((IterableToByteNodeGen.create()));
            Objects.requireNonNull(iterableToByteNodeInstance_, "Specialization 'doGeneric(VirtualFrame, Object, Node, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, IterableToByteNode, IsBuiltinObjectProfile)' cache 'iterableToByteNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.iterableToByteNode_ = (iterableToByteNodeInstance_);
            state_0 = state_0 | 0b1 /* add-active doGeneric(VirtualFrame, Object, Node, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, IterableToByteNode, IsBuiltinObjectProfile) */;
            state_0_ = state_0;
            return doGeneric(frameValue, object, inliningTarget, bufferAcquireLibInstance_, bufferLibInstance_, iterableToByteNodeInstance_, INLINED_ERROR_PROFILE_);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            // With one specialization, the node is either uninitialized or monomorphic, never
            // polymorphic.
            if ((state_0 & 0b1) == 0 /* is-uninitialized doGeneric(VirtualFrame, Object, Node, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, IterableToByteNode, IsBuiltinObjectProfile) */) {
                return NodeCost.UNINITIALIZED;
            }
            return NodeCost.MONOMORPHIC;
        }

        @NeverDefault
        public static BytesNodes.BytesFromObject create() {
            return new BytesFromObjectNodeGen();
        }

    }

    @GeneratedBy(BytesNodes.CmpNode.class)
    public static final class CmpNodeGen {

        /**
         * A single state bit is enough: it records that both item nodes were created.
         */
        @NeverDefault
        public static BytesNodes.CmpNode inline(@InlineSupport.RequiredFields({@InlineSupport.RequiredField(bits = 1, value = InlineSupport.StateField.class), @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class), @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class)}) InlineSupport.InlineTarget inlineTarget) {
            return new Inlined(inlineTarget);
        }

        @GeneratedBy(BytesNodes.CmpNode.class)
        @DenyReplace
        private static final class Inlined extends BytesNodes.CmpNode {

            private final InlineSupport.StateField state_0_;
            private final InlineSupport.ReferenceField<SequenceStorageNodes.GetItemNode> getLeftItemNode_;
            private final InlineSupport.ReferenceField<SequenceStorageNodes.GetItemNode> getRightItemNode_;

            private Inlined(InlineSupport.InlineTarget inlineTarget) {
                super();
                assert inlineTarget.getTargetClass().isAssignableFrom(BytesNodes.CmpNode.class);
                this.state_0_ = inlineTarget.getState(0, 1);
                this.getLeftItemNode_ = inlineTarget.getReference(1, SequenceStorageNodes.GetItemNode.class);
                this.getRightItemNode_ = inlineTarget.getReference(2, SequenceStorageNodes.GetItemNode.class);
            }

            @Override
            public int execute(VirtualFrame frameValue, Node inliningTarget, PBytesLike left, PBytesLike right) {
                int state_0 = state_0_.get(inliningTarget);
                // Any nonzero state means the comparison was specialized, but both item nodes are
                // still checked for null before use.
                if (state_0 != 0 /* is-active cmp(PBytesLike, PBytesLike, GetItemNode, GetItemNode) */) {
                    SequenceStorageNodes.GetItemNode getLeftItemNodeInstance_ = (SequenceStorageNodes.GetItemNode) getLeftItemNode_.get(inliningTarget);
                    if (getLeftItemNodeInstance_ != null) {
                        SequenceStorageNodes.GetItemNode getRightItemNodeInstance_ = (SequenceStorageNodes.GetItemNode) getRightItemNode_.get(inliningTarget);
                        if (getRightItemNodeInstance_ != null) {
                            return BytesNodes.CmpNode.cmp(left, right, getLeftItemNodeInstance_, getRightItemNodeInstance_);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(inliningTarget, left, right);
            }

            private int executeAndSpecialize(Node inliningTarget, PBytesLike left, PBytesLike right) {
                int state_0 = state_0_.get(inliningTarget);
                // Left and right get separate item nodes so each can adapt to its own storage
                // type.
                SequenceStorageNodes.GetItemNode getLeftItemNodeInstance_ = (SequenceStorageNodes.GetItemNode) inliningTarget.insert((SequenceStorageNodes.GetItemNode.create()));
                Objects.requireNonNull(getLeftItemNodeInstance_, "Specialization 'cmp(PBytesLike, PBytesLike, GetItemNode, GetItemNode)' cache 'getLeftItemNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                getLeftItemNode_.set(inliningTarget, getLeftItemNodeInstance_);
                SequenceStorageNodes.GetItemNode getRightItemNodeInstance_ = (SequenceStorageNodes.GetItemNode) inliningTarget.insert((SequenceStorageNodes.GetItemNode.create()));
                Objects.requireNonNull(getRightItemNodeInstance_, "Specialization 'cmp(PBytesLike, PBytesLike, GetItemNode, GetItemNode)' cache 'getRightItemNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                getRightItemNode_.set(inliningTarget, getRightItemNodeInstance_);
                // The state bit is written only after both item nodes are stored, so a set bit
                // implies both references are present.
                state_0 = state_0 | 0b1 /* add-active cmp(PBytesLike, PBytesLike, GetItemNode, GetItemNode) */;
                state_0_.set(inliningTarget, state_0);
                return BytesNodes.CmpNode.cmp(left, right, getLeftItemNodeInstance_, getRightItemNodeInstance_);
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }

        }
    }
}
