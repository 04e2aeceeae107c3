/*
 * Implements the specializing nodes behind four iterator operations: an object's length, the
 * internal sequence storage of a builtin iterator, a builtin iterator's length hint, and
 * conversion of a value to an Object array. Each node records in bit fields which argument kinds
 * it has met and passes the argument straight to the matching static method of IteratorNodes. A
 * call first tests the active bits in execute. On a miss it goes back to the interpreter and runs
 * executeAndSpecialize, which picks the first matching case, creates that case's child nodes,
 * publishes them behind a store-store fence and only then sets the case's bit. Inlined variants
 * keep their bits and references in the host node passed as inliningTarget. The length fallback
 * builds a GetLengthForeignNodeGen, and the length-hint node nests the storage lookup inside each
 * of its cache entries.
 */
package com.oracle.graal.python.builtins.objects.iterator;

import com.oracle.graal.python.builtins.objects.PNone;
import com.oracle.graal.python.builtins.objects.bytes.PBytesLike;
import com.oracle.graal.python.builtins.objects.common.HashingStorageNodes;
import com.oracle.graal.python.builtins.objects.common.HashingStorageNodesFactory;
import com.oracle.graal.python.builtins.objects.common.SequenceNodes;
import com.oracle.graal.python.builtins.objects.common.SequenceNodesFactory;
import com.oracle.graal.python.builtins.objects.common.SequenceStorageNodes;
import com.oracle.graal.python.builtins.objects.common.SequenceStorageNodesFactory;
import com.oracle.graal.python.builtins.objects.dict.PDict;
import com.oracle.graal.python.builtins.objects.list.PList;
import com.oracle.graal.python.builtins.objects.set.PSet;
import com.oracle.graal.python.builtins.objects.str.PString;
import com.oracle.graal.python.builtins.objects.str.StringNodes;
import com.oracle.graal.python.builtins.objects.str.StringNodesFactory;
import com.oracle.graal.python.builtins.objects.tuple.PTuple;
import com.oracle.graal.python.builtins.objects.type.SpecialMethodSlot;
import com.oracle.graal.python.lib.GetNextNode;
import com.oracle.graal.python.lib.PyIndexCheckNode;
import com.oracle.graal.python.lib.PyIndexCheckNodeGen;
import com.oracle.graal.python.lib.PyNumberAsSizeNode;
import com.oracle.graal.python.lib.PyNumberAsSizeNodeGen;
import com.oracle.graal.python.lib.PyObjectGetIter;
import com.oracle.graal.python.lib.PyObjectGetIterNodeGen;
import com.oracle.graal.python.nodes.PGuards;
import com.oracle.graal.python.nodes.PRaiseNode;
import com.oracle.graal.python.nodes.PRaiseNodeGen;
import com.oracle.graal.python.nodes.attributes.LookupCallableSlotInMRONode;
import com.oracle.graal.python.nodes.call.special.CallUnaryMethodNode;
import com.oracle.graal.python.nodes.call.special.LookupSpecialMethodSlotNode;
import com.oracle.graal.python.nodes.object.BuiltinClassProfiles;
import com.oracle.graal.python.nodes.object.BuiltinClassProfilesFactory;
import com.oracle.graal.python.nodes.object.GetClassNode;
import com.oracle.graal.python.nodes.object.GetClassNodeGen;
import com.oracle.graal.python.nodes.object.IsForeignObjectNode;
import com.oracle.graal.python.nodes.object.IsForeignObjectNodeGen;
import com.oracle.graal.python.nodes.util.CastBuiltinStringToTruffleStringNode;
import com.oracle.graal.python.nodes.util.CastBuiltinStringToTruffleStringNodeGen;
import com.oracle.graal.python.runtime.GilNode;
import com.oracle.graal.python.runtime.sequence.PSequence;
import com.oracle.graal.python.runtime.sequence.storage.SequenceStorage;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.interop.InteropLibrary;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.ExplodeLoop;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.profiles.InlinedConditionProfile;
import com.oracle.truffle.api.profiles.InlinedLoopConditionProfile;
import com.oracle.truffle.api.strings.TruffleString;
import com.oracle.truffle.api.strings.TruffleStringIterator;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

/**
 * Holds only static nested node classes and one shared library factory, so it is never
 * instantiated.
 */
@GeneratedBy(IteratorNodes.class)
public final class IteratorNodesFactory {
    /**
     * Resolved once and shared, so GetLengthForeignNodeGen can create dispatched InteropLibrary
     * children without looking up the library class again on each specialization.
     */
    private static final LibraryFactory<InteropLibrary> INTEROP_LIBRARY_ = LibraryFactory.resolve(InteropLibrary.class);

    /**
     * Has no instances of its own: it only hands out the inlined GetLength implementation through
     * inline().
     */
    @GeneratedBy(IteratorNodes.GetLength.class)
    public static final class GetLengthNodeGen {

        /**
         * Both updaters are static and bound to FallbackData's private fields through
         * FallbackData.lookup_(). One handle therefore serves every FallbackData instance, and
         * each call resolves it against whichever FallbackData node is passed as the target.
         */
        private static final InlineSupport.StateField FALLBACK__GET_LENGTH_FALLBACK_STATE_0_UPDATER = InlineSupport.StateField.create(FallbackData.lookup_(), "fallback_state_0_");
        private static final InlineSupport.StateField FALLBACK__GET_LENGTH_FALLBACK_STATE_1_UPDATER = InlineSupport.StateField.create(FallbackData.lookup_(), "fallback_state_1_");

        /**
         * The host must supply the listed fields in this order: a 19-bit state, a 4-bit state, one
         * Object reference and six Node references. Inlined reads them back by index 0 to 8, so
         * reordering the annotation without changing the constructor would make specializations
         * read the wrong slots.
         */
        @NeverDefault
        public static IteratorNodes.GetLength inline(@InlineSupport.RequiredFields({@InlineSupport.RequiredField(bits = 19, value = InlineSupport.StateField.class),
                @InlineSupport.RequiredField(bits = 4, value = InlineSupport.StateField.class),
                @InlineSupport.RequiredField(type = Object.class, value = InlineSupport.ReferenceField.class),
                @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class),
                @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class),
                @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class),
                @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class),
                @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class),
                @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class)}) InlineSupport.InlineTarget target) {
            return new Inlined(target);
        }

        /**
         * Holds only accessors into the host's fields plus the inlined child nodes built from
         * them, so the same instance behaves correctly for whichever host node is passed as
         * inliningTarget.
         */
        @GeneratedBy(IteratorNodes.GetLength.class)
        @DenyReplace
        private static final class Inlined extends IteratorNodes.GetLength {

            /**
             * Bit layout of the 19 bits: 0 truffleString, 1 list, 2 list seen, 3 tuple, 4 tuple
             * seen, 5 dict, 6 dict seen, 7 set, 8 set seen, 9 pString, 10 pString seen, 11 pBytes,
             * 12 pBytes seen, 13 none, 14 fallback, and 15 to 18 for the inlined
             * hashingStorageLen. A seen bit means the type has reached executeAndSpecialize at
             * least once.
             */
            private final InlineSupport.StateField state_0_;
            /**
             * All four bits belong to the inlined getClass node. The fallback's own nodes keep
             * their state in FallbackData instead.
             */
            private final InlineSupport.StateField state_1_;
            /**
             * These three references are the private storage of the inlined getClass node and are
             * never read directly here.
             */
            private final InlineSupport.ReferenceField<java.lang.Object> getClass_field1_;
            private final InlineSupport.ReferenceField<com.oracle.truffle.api.nodes.Node> getClass_field2_;
            private final InlineSupport.ReferenceField<com.oracle.truffle.api.nodes.Node> getClass_field3_;
            private final InlineSupport.ReferenceField<com.oracle.truffle.api.nodes.Node> hashingStorageLen_field1_;
            /**
             * Written only in executeAndSpecialize, before bit 0 is set. execute still checks it
             * for null because it loads the field separately from the state word.
             */
            private final InlineSupport.ReferenceField<com.oracle.truffle.api.strings.TruffleString.CodePointLengthNode> truffleString_codePointLengthNode_;
            private final InlineSupport.ReferenceField<StringNodes.StringLenNode> pString_lenNode_;
            /**
             * Points at the FallbackData node that owns the fallback children and the
             * fallback_state fields. It stays null until the fallback case is first chosen.
             */
            private final InlineSupport.ReferenceField<FallbackData> fallback_cache;
            /**
             * A single inlined class lookup shared by the guards and bodies of the list, tuple,
             * dict, set, pString and pBytes cases, so all of them share the four bits of state_1_.
             */
            private final GetClassNode.GetPythonObjectClassNode getClass;
            private final HashingStorageNodes.HashingStorageLen hashingStorageLen;
            // cache for fallback
            private final IsForeignObjectNode fallback_isForeignObjectNode_;
            private final GetClassNode fallback_getClassNode_;
            private final PyIndexCheckNode fallback_indexCheckNode_;
            private final PyNumberAsSizeNode fallback_asSizeNode_;
            private final BuiltinClassProfiles.IsBuiltinObjectProfile fallback_errorProfile_;
            private final InlinedConditionProfile fallback_hasLenProfile_;
            private final InlinedConditionProfile fallback_hasLengthHintProfile_;
            private final PRaiseNode.Lazy fallback_raiseNode_;

            /**
             * The indices and bit widths passed to target.getState and target.getReference must
             * match the RequiredFields order declared on inline().
             */
            private Inlined(InlineSupport.InlineTarget target) {
                assert target.getTargetClass().isAssignableFrom(IteratorNodes.GetLength.class);
                this.state_0_ = target.getState(0, 19);
                this.state_1_ = target.getState(1, 4);
                this.getClass_field1_ = target.getReference(2, java.lang.Object.class);
                this.getClass_field2_ = target.getReference(3, com.oracle.truffle.api.nodes.Node.class);
                this.getClass_field3_ = target.getReference(4, com.oracle.truffle.api.nodes.Node.class);
                this.hashingStorageLen_field1_ = target.getReference(5, com.oracle.truffle.api.nodes.Node.class);
                this.truffleString_codePointLengthNode_ = target.getReference(6, com.oracle.truffle.api.strings.TruffleString.CodePointLengthNode.class);
                this.pString_lenNode_ = target.getReference(7, StringNodes.StringLenNode.class);
                this.fallback_cache = target.getReference(8, FallbackData.class);
                // Gets state_1_ bits 0 to 3 and the three getClass references, which is everything
                // the inline() annotation reserves for it.
                this.getClass = GetClassNodeGen.GetPythonObjectClassNodeGen.inline(
                                InlineSupport.InlineTarget.create(GetClassNode.GetPythonObjectClassNode.class,
                                                new InlineSupport.InlinableField[]{state_1_.subUpdater(0, 4), getClass_field1_, getClass_field2_, getClass_field3_}));
                // Takes state_0_ bits 15 to 18, which lie above the fallback bit 14, so the host's
                // 19-bit state is fully used.
                this.hashingStorageLen = HashingStorageNodesFactory.HashingStorageLenNodeGen.inline(
                                InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageLen.class,
                                                new InlineSupport.InlinableField[]{state_0_.subUpdater(15, 4), hashingStorageLen_field1_}));
                // fallback_state_0_ is split as isForeignObject bits 0 to 7, getClassNode bits 8
                // to 24 and indexCheckNode bits 25 to 31, which fills all 32 bits of the int.
                this.fallback_isForeignObjectNode_ = IsForeignObjectNodeGen.inline(
                                InlineSupport.InlineTarget.create(IsForeignObjectNode.class,
                                                new InlineSupport.InlinableField[]{FALLBACK__GET_LENGTH_FALLBACK_STATE_0_UPDATER.subUpdater(0, 8)}));
                this.fallback_getClassNode_ = GetClassNodeGen.inline(
                                InlineSupport.InlineTarget.create(GetClassNode.class,
                                                new InlineSupport.InlinableField[]{FALLBACK__GET_LENGTH_FALLBACK_STATE_0_UPDATER.subUpdater(8, 17),
                                                                InlineSupport.ReferenceField.create(FallbackData.lookup_(), "fallback_getClassNode__field1_", Node.class)}));
                this.fallback_indexCheckNode_ = PyIndexCheckNodeGen.inline(
                                InlineSupport.InlineTarget.create(PyIndexCheckNode.class,
                                                new InlineSupport.InlinableField[]{FALLBACK__GET_LENGTH_FALLBACK_STATE_0_UPDATER.subUpdater(25, 7),
                                                                InlineSupport.ReferenceField.create(FallbackData.lookup_(), "fallback_indexCheckNode__field1_", Node.class)}));
                // fallback_state_1_ is split as asSize bits 0 to 4, errorProfile 5 to 24, hasLen
                // 25 to 26, hasLengthHint 27 to 28 and raiseNode 29, so bits 30 and 31 stay free.
                this.fallback_asSizeNode_ = PyNumberAsSizeNodeGen.inline(
                                InlineSupport.InlineTarget.create(PyNumberAsSizeNode.class,
                                                new InlineSupport.InlinableField[]{FALLBACK__GET_LENGTH_FALLBACK_STATE_1_UPDATER.subUpdater(0, 5),
                                                                InlineSupport.ReferenceField.create(FallbackData.lookup_(), "fallback_asSizeNode__field1_", Node.class),
                                                                InlineSupport.ReferenceField.create(FallbackData.lookup_(), "fallback_asSizeNode__field2_", Node.class)}));
                this.fallback_errorProfile_ = BuiltinClassProfilesFactory.IsBuiltinObjectProfileNodeGen.inline(
                                InlineSupport.InlineTarget.create(BuiltinClassProfiles.IsBuiltinObjectProfile.class,
                                                new InlineSupport.InlinableField[]{FALLBACK__GET_LENGTH_FALLBACK_STATE_1_UPDATER.subUpdater(5, 20),
                                                                InlineSupport.ReferenceField.create(FallbackData.lookup_(), "fallback_errorProfile__field1_", Node.class)}));
                this.fallback_hasLenProfile_ = InlinedConditionProfile.inline(
                                InlineSupport.InlineTarget.create(InlinedConditionProfile.class,
                                                new InlineSupport.InlinableField[]{FALLBACK__GET_LENGTH_FALLBACK_STATE_1_UPDATER.subUpdater(25, 2)}));
                this.fallback_hasLengthHintProfile_ = InlinedConditionProfile.inline(
                                InlineSupport.InlineTarget.create(InlinedConditionProfile.class,
                                                new InlineSupport.InlinableField[]{FALLBACK__GET_LENGTH_FALLBACK_STATE_1_UPDATER.subUpdater(27, 2)}));
                this.fallback_raiseNode_ = PRaiseNodeGen.LazyNodeGen.inline(
                                InlineSupport.InlineTarget.create(PRaiseNode.Lazy.class,
                                                new InlineSupport.InlinableField[]{FALLBACK__GET_LENGTH_FALLBACK_STATE_1_UPDATER.subUpdater(29, 1),
                                                                InlineSupport.ReferenceField.create(FallbackData.lookup_(), "fallback_raiseNode__field1_", Node.class)}));
            }

            /**
             * Accepts an argument for the fallback case only if no earlier case could take it. A
             * type whose case has not been tried is rejected, so the call falls to
             * executeAndSpecialize and can activate that case instead of being absorbed by the
             * fallback.
             */
            private boolean fallbackGuard_(int state_0, Node inliningTarget, Object arg) {
                // A TruffleString is refused only while its case is inactive. Once bit 0 is set,
                // execute's first branch normally takes it before the fallback is tested.
                if ((state_0 & 0b1) == 0 /* is-not active truffleString */ && (arg instanceof TruffleString)) {
                    return false;
                }
                // A PList reaches the fallback only after bit 2 records it was seen and only when
                // its class can be overridden, meaning a subclass whose length may come from user
                // code rather than from doList.
                if (arg instanceof PList arg1) {
                    if ((state_0 & 0b100) == 0 /* is-not active list */ || getClass == null || PGuards.cannotBeOverridden(arg1, inliningTarget, getClass)) {
                        return false;
                    }
                }
                if (arg instanceof PTuple arg2) {
                    if ((state_0 & 0b10000) == 0 /* is-not active tuple */ || getClass == null || PGuards.cannotBeOverridden(arg2, inliningTarget, getClass)) {
                        return false;
                    }
                }
                if (arg instanceof PDict arg3) {
                    if ((state_0 & 0b100_0000) == 0 /* is-not active dict */ || getClass == null || PGuards.cannotBeOverridden(arg3, inliningTarget, getClass)) {
                        return false;
                    }
                }
                if (arg instanceof PSet arg4) {
                    if ((state_0 & 0b1_0000_0000) == 0 /* is-not active set */ || getClass == null || PGuards.cannotBeOverridden(arg4, inliningTarget, getClass)) {
                        return false;
                    }
                }
                if (arg instanceof PString arg5) {
                    if ((state_0 & 0b100_0000_0000) == 0 /* is-not active pString */ || getClass == null || PGuards.cannotBeOverridden(arg5, inliningTarget, getClass)) {
                        return false;
                    }
                }
                if (arg instanceof PBytesLike arg6) {
                    if ((state_0 & 0b1_0000_0000_0000) == 0 /* is-not active pBytes */ || getClass == null || PGuards.cannotBeOverridden(arg6, inliningTarget, getClass)) {
                        return false;
                    }
                }
                // The no-value marker always belongs to the none case, whatever the state bits
                // say.
                if (arg instanceof PNone arg7 && PGuards.isNoValue(arg7)) {
                    return false;
                }
                return true;
            }

            /**
             * Tests the active cases in a fixed order: TruffleString, list, tuple, dict, set,
             * pString, pBytes, none marker, then fallback. The first whose bit is set and whose
             * guard holds returns its result. Any other argument respecializes.
             */
            @Override
            public int execute(VirtualFrame frameValue, Node inliningTarget, Object arg) {
                int state_0 = state_0_.get(inliningTarget);
                // 0x6aab masks exactly the active bits 0, 1, 3, 5, 7, 9, 11, 13 and 14, so seen
                // bits or hashingStorageLen state alone do not count as an initialized node.
                if ((state_0 & 0x6aab) != 0) {
                    if ((state_0 & 0b1) != 0 /* is-active truffleString */ && arg instanceof TruffleString argTruffleString__) {
                        TruffleString.CodePointLengthNode codePointLengthNode__ = truffleString_codePointLengthNode_.get(inliningTarget);
                        if (codePointLengthNode__ != null) {
                            return IteratorNodes.GetLength.doTruffleString(argTruffleString__, codePointLengthNode__);
                        }
                    }
                    // The override guard is evaluated on every call, because a PList subclass may
                    // reach this node after a plain list activated the case.
                    if ((state_0 & 0b10) != 0 /* is-active list */ && arg instanceof PList arg1_ && PGuards.cannotBeOverridden(arg1_, inliningTarget, getClass)) {
                        return IteratorNodes.GetLength.doList(inliningTarget, arg1_, getClass);
                    }
                    if ((state_0 & 0b1000) != 0 /* is-active tuple */ && arg instanceof PTuple arg2_ && PGuards.cannotBeOverridden(arg2_, inliningTarget, getClass)) {
                        return IteratorNodes.GetLength.doTuple(inliningTarget, arg2_, getClass);
                    }
                    if ((state_0 & 0b10_0000) != 0 /* is-active dict */ && arg instanceof PDict arg3_ && PGuards.cannotBeOverridden(arg3_, inliningTarget, getClass)) {
                        return IteratorNodes.GetLength.doDict(inliningTarget, arg3_, getClass, hashingStorageLen);
                    }
                    if ((state_0 & 0b1000_0000) != 0 /* is-active set */ && arg instanceof PSet arg4_ && PGuards.cannotBeOverridden(arg4_, inliningTarget, getClass)) {
                        return IteratorNodes.GetLength.doSet(inliningTarget, arg4_, getClass, hashingStorageLen);
                    }
                    if ((state_0 & 0b10_0000_0000) != 0 /* is-active pString */ && arg instanceof PString argPString__) {
                        StringNodes.StringLenNode lenNode__ = pString_lenNode_.get(inliningTarget);
                        // The length node is loaded before the override check, so an unpublished
                        // node, seen as null, sends the call to executeAndSpecialize.
                        if (lenNode__ != null && PGuards.cannotBeOverridden(argPString__, inliningTarget, getClass)) {
                            return IteratorNodes.GetLength.doPString(inliningTarget, argPString__, getClass, lenNode__);
                        }
                    }
                    if ((state_0 & 0b1000_0000_0000) != 0 /* is-active pBytes */ && arg instanceof PBytesLike argPBytes__ && PGuards.cannotBeOverridden(argPBytes__, inliningTarget, getClass)) {
                        return IteratorNodes.GetLength.doPBytes(inliningTarget, argPBytes__, getClass);
                    }
                    if ((state_0 & 0b10_0000_0000_0000) != 0 /* is-active none */ && arg instanceof PNone arg7_ && PGuards.isNoValue(arg7_)) {
                        return IteratorNodes.GetLength.length(arg7_);
                    }
                    // The fallback runs only when its data has been published and fallbackGuard_
                    // confirms that no other case, active or not yet tried, matches this argument.
                    if ((state_0 & 0b100_0000_0000_0000) != 0 /* is-active fallback */) {
                        FallbackData s8_ = fallback_cache.get(inliningTarget);
                        if (s8_ != null && fallbackGuard_(state_0, inliningTarget, arg)) {
                            // s8_ is passed as the inlining target so that the fallback_* inlined
                            // nodes read and write FallbackData's fields, the ones their updaters
                            // were bound to.
                            return IteratorNodes.GetLength.length(frameValue, s8_, arg, fallback_isForeignObjectNode_, s8_.getLengthForeign_, fallback_getClassNode_, fallback_indexCheckNode_, fallback_asSizeNode_, s8_.lenNode_, s8_.lenHintNode_, s8_.dispatchLenOrLenHint_,
                                            fallback_errorProfile_, fallback_hasLenProfile_, fallback_hasLengthHintProfile_, fallback_raiseNode_);
                        }
                    }
                }
                // Reaching this point means the current specializations do not cover the argument.
                // Compiled code is invalidated before the state changes, so it never runs with
                // stale guards.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, inliningTarget, arg);
            }

            /**
             * Walks the cases in the same order as execute, activating the first that matches. The
             * seen bits are set in the local state even when a guard fails, and they are stored
             * together with whichever case is finally activated. This lets fallbackGuard_ accept,
             * for example, a PList subclass afterwards.
             */
            private int executeAndSpecialize(VirtualFrame frameValue, Node inliningTarget, Object arg) {
                int state_0 = state_0_.get(inliningTarget);
                if (arg instanceof TruffleString argTruffleString__) {
                    // The child is inserted under the host node, so it is adopted into the host's
                    // tree and not into this accessor object.
                    TruffleString.CodePointLengthNode codePointLengthNode__ = (TruffleString.CodePointLengthNode) inliningTarget.insert(TruffleString.CodePointLengthNode.create());
                    Objects.requireNonNull(codePointLengthNode__,
                                    "Specialization 'doTruffleString(TruffleString, CodePointLengthNode)' cache 'codePointLengthNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // Orders the stores that build the child before the store that publishes it,
                    // so a thread that reads the reference without locking sees a fully built
                    // node.
                    VarHandle.storeStoreFence();
                    truffleString_codePointLengthNode_.set(inliningTarget, codePointLengthNode__);
                    // The bit is set only after the reference is stored, so execute can rely on
                    // the bit plus a null check.
                    state_0 = state_0 | 0b1 /* add-active truffleString */;
                    state_0_.set(inliningTarget, state_0);
                    return IteratorNodes.GetLength.doTruffleString(argTruffleString__, codePointLengthNode__);
                }
                if (arg instanceof PList arg1_) {
                    // Example: with state 0 and a PList subclass that can be overridden, this sets
                    // bit 2, the guard below fails, and control reaches the fallback. The fallback
                    // then stores 0b100 | 0b100_0000_0000_0000 in one write.
                    if ((state_0 & 0b100) == 0 /* is-not active list */) {
                        state_0 = state_0 | 0b100;
                    }
                    // A list that cannot be overridden activates bit 1 and is handled by doList.
                    // Otherwise the code falls through to the remaining cases and finally to the
                    // fallback.
                    if (PGuards.cannotBeOverridden(arg1_, inliningTarget, getClass)) {
                        state_0 = state_0 | 0b10 /* add-active list */;
                        state_0_.set(inliningTarget, state_0);
                        return IteratorNodes.GetLength.doList(inliningTarget, arg1_, getClass);
                    }
                }
                if (arg instanceof PTuple arg2_) {
                    if ((state_0 & 0b10000) == 0 /* is-not active tuple */) {
                        state_0 = state_0 | 0b10000;
                    }
                    if (PGuards.cannotBeOverridden(arg2_, inliningTarget, getClass)) {
                        state_0 = state_0 | 0b1000 /* add-active tuple */;
                        state_0_.set(inliningTarget, state_0);
                        return IteratorNodes.GetLength.doTuple(inliningTarget, arg2_, getClass);
                    }
                }
                if (arg instanceof PDict arg3_) {
                    if ((state_0 & 0b1000000) == 0 /* is-not active dict */) {
                        state_0 = state_0 | 0b1000000;
                    }
                    if (PGuards.cannotBeOverridden(arg3_, inliningTarget, getClass)) {
                        state_0 = state_0 | 0b100000 /* add-active dict */;
                        state_0_.set(inliningTarget, state_0);
                        return IteratorNodes.GetLength.doDict(inliningTarget, arg3_, getClass, hashingStorageLen);
                    }
                }
                if (arg instanceof PSet arg4_) {
                    if ((state_0 & 0b100000000) == 0 /* is-not active set */) {
                        state_0 = state_0 | 0b100000000;
                    }
                    if (PGuards.cannotBeOverridden(arg4_, inliningTarget, getClass)) {
                        state_0 = state_0 | 0b10000000 /* add-active set */;
                        state_0_.set(inliningTarget, state_0);
                        return IteratorNodes.GetLength.doSet(inliningTarget, arg4_, getClass, hashingStorageLen);
                    }
                }
                if (arg instanceof PString argPString__) {
                    if ((state_0 & 0b10000000000) == 0 /* is-not active pString */) {
                        state_0 = state_0 | 0b10000000000;
                    }
                    if (PGuards.cannotBeOverridden(argPString__, inliningTarget, getClass)) {
                        // The string length node is created only when the override guard passes,
                        // so a PString subclass that goes to the fallback leaves pString_lenNode_
                        // null.
                        StringNodes.StringLenNode lenNode__ = (StringNodes.StringLenNode) inliningTarget.insert(StringNodesFactory.StringLenNodeGen.create());
                        Objects.requireNonNull(lenNode__,
                                        "Specialization 'doPString(Node, PString, GetPythonObjectClassNode, StringLenNode)' cache 'lenNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        pString_lenNode_.set(inliningTarget, lenNode__);
                        state_0 = state_0 | 0b1000000000 /* add-active pString */;
                        state_0_.set(inliningTarget, state_0);
                        return IteratorNodes.GetLength.doPString(inliningTarget, argPString__, getClass, lenNode__);
                    }
                }
                if (arg instanceof PBytesLike argPBytes__) {
                    if ((state_0 & 0b1000000000000) == 0 /* is-not active pBytes */) {
                        state_0 = state_0 | 0b1000000000000;
                    }
                    if (PGuards.cannotBeOverridden(argPBytes__, inliningTarget, getClass)) {
                        state_0 = state_0 | 0b100000000000 /* add-active pBytes */;
                        state_0_.set(inliningTarget, state_0);
                        return IteratorNodes.GetLength.doPBytes(inliningTarget, argPBytes__, getClass);
                    }
                }
                // The no-value marker needs no cached node: setting bit 13 is enough.
                if (arg instanceof PNone arg7_ && PGuards.isNoValue(arg7_)) {
                    state_0 = state_0 | 0b10000000000000 /* add-active none */;
                    state_0_.set(inliningTarget, state_0);
                    return IteratorNodes.GetLength.length(arg7_);
                }
                // Any argument not taken above gets a new FallbackData. Its children are attached
                // to it rather than to the host, which keeps all fallback state together in one
                // node that is published with a single reference store.
                FallbackData s8_ = (FallbackData) inliningTarget.insert(new FallbackData());
                // The foreign-length node is built here, so its own specialization happens on
                // first use inside the fallback.
                IteratorNodes.GetLengthForeign getLengthForeign__ = (IteratorNodes.GetLengthForeign) s8_.insert(GetLengthForeignNodeGen.create());
                Objects.requireNonNull(getLengthForeign__,
                                "Specialization 'length(VirtualFrame, Node, Object, IsForeignObjectNode, GetLengthForeign, GetClassNode, PyIndexCheckNode, PyNumberAsSizeNode, LookupCallableSlotInMRONode, LookupSpecialMethodSlotNode, CallUnaryMethodNode, IsBuiltinObjectProfile, InlinedConditionProfile, InlinedConditionProfile, Lazy)' cache 'getLengthForeign' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s8_.getLengthForeign_ = getLengthForeign__;
                LookupCallableSlotInMRONode lenNode__1 = (LookupCallableSlotInMRONode) s8_.insert(LookupCallableSlotInMRONode.create(SpecialMethodSlot.Len));
                Objects.requireNonNull(lenNode__1,
                                "Specialization 'length(VirtualFrame, Node, Object, IsForeignObjectNode, GetLengthForeign, GetClassNode, PyIndexCheckNode, PyNumberAsSizeNode, LookupCallableSlotInMRONode, LookupSpecialMethodSlotNode, CallUnaryMethodNode, IsBuiltinObjectProfile, InlinedConditionProfile, InlinedConditionProfile, Lazy)' cache 'lenNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s8_.lenNode_ = lenNode__1;
                LookupSpecialMethodSlotNode lenHintNode__ = (LookupSpecialMethodSlotNode) s8_.insert(LookupSpecialMethodSlotNode.create(SpecialMethodSlot.LengthHint));
                Objects.requireNonNull(lenHintNode__,
                                "Specialization 'length(VirtualFrame, Node, Object, IsForeignObjectNode, GetLengthForeign, GetClassNode, PyIndexCheckNode, PyNumberAsSizeNode, LookupCallableSlotInMRONode, LookupSpecialMethodSlotNode, CallUnaryMethodNode, IsBuiltinObjectProfile, InlinedConditionProfile, InlinedConditionProfile, Lazy)' cache 'lenHintNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s8_.lenHintNode_ = lenHintNode__;
                CallUnaryMethodNode dispatchLenOrLenHint__ = (CallUnaryMethodNode) s8_.insert(CallUnaryMethodNode.create());
                Objects.requireNonNull(dispatchLenOrLenHint__,
                                "Specialization 'length(VirtualFrame, Node, Object, IsForeignObjectNode, GetLengthForeign, GetClassNode, PyIndexCheckNode, PyNumberAsSizeNode, LookupCallableSlotInMRONode, LookupSpecialMethodSlotNode, CallUnaryMethodNode, IsBuiltinObjectProfile, InlinedConditionProfile, InlinedConditionProfile, Lazy)' cache 'dispatchLenOrLenHint' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s8_.dispatchLenOrLenHint_ = dispatchLenOrLenHint__;
                // One fence covers all four child stores above before fallback_cache makes
                // FallbackData visible to execute.
                VarHandle.storeStoreFence();
                fallback_cache.set(inliningTarget, s8_);
                // Fallback activation does not clear the other bits, so existing fast cases keep
                // priority over it in execute.
                state_0 = state_0 | 0b100000000000000 /* add-active fallback */;
                state_0_.set(inliningTarget, state_0);
                return IteratorNodes.GetLength.length(frameValue, s8_, arg, fallback_isForeignObjectNode_, getLengthForeign__, fallback_getClassNode_, fallback_indexCheckNode_, fallback_asSizeNode_, lenNode__1, lenHintNode__, dispatchLenOrLenHint__, fallback_errorProfile_,
                                fallback_hasLenProfile_, fallback_hasLengthHintProfile_, fallback_raiseNode_);
            }

            /**
             * Returns false because this object is a view onto the host's fields: it is shared per
             * host position and must not become a child node itself.
             */
            @Override
            public boolean isAdoptable() {
                return false;
            }
        }

        /**
         * Holds the fallback's children and the two 32-bit state words that the fallback_* inlined
         * nodes write through the static updaters.
         */
        @GeneratedBy(IteratorNodes.GetLength.class)
        @DenyReplace
        private static final class FallbackData extends Node implements DSLSupport.SpecializationDataNode {

            /**
             * Marked CompilationFinal, so compiled code treats the profile bits as constants until
             * a change invalidates it. They are written only through the updaters created from
             * lookup_().
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int fallback_state_0_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int fallback_state_1_;
            @Node.Child IteratorNodes.GetLengthForeign getLengthForeign_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node fallback_getClassNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node fallback_indexCheckNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node fallback_asSizeNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node fallback_asSizeNode__field2_;
            @Node.Child LookupCallableSlotInMRONode lenNode_;
            @Node.Child LookupSpecialMethodSlotNode lenHintNode_;
            @Node.Child CallUnaryMethodNode dispatchLenOrLenHint_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node fallback_errorProfile__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node fallback_raiseNode__field1_;

            FallbackData() {
            }

            /**
             * Returns NONE because the node only carries data, so it adds no cost to the tree's
             * profile.
             */
            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

            /**
             * Gives the updaters in GetLengthNodeGen private access to this class's fields.
             * Without it StateField.create and ReferenceField.create could not reach the private
             * members.
             */
            private static MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }
        }
    }

    /**
     * A plain, non-inlined node with one case, doIt. Its first call caches an interop library, the
     * string conversion and length nodes and a GIL node, and every later call reuses them.
     */
    @GeneratedBy(IteratorNodes.GetLengthForeign.class)
    public static final class GetLengthForeignNodeGen extends IteratorNodes.GetLengthForeign {

        /**
         * Bound to this class's own state_0_, so the static profile below stores its bits in each
         * node instance.
         */
        private static final InlineSupport.StateField STATE_0_GetLengthForeign_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");

        /**
         * Static and shared across instances, but it takes bits 1 to 2 of state_0_ and so works
         * per instance, provided each call passes that node as the inlining target. Bit 0 remains
         * the doIt flag.
         */
        private static final InlinedConditionProfile INLINED_IS_STRING_ = InlinedConditionProfile.inline(
                        InlineSupport.InlineTarget.create(InlinedConditionProfile.class,
                                        new InlineSupport.InlinableField[]{STATE_0_GetLengthForeign_UPDATER.subUpdater(1, 2)}));

        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
        @Node.Child private InteropLibrary iLib_;
        @Node.Child private TruffleString.SwitchEncodingNode switchEncodingNode_;
        @Node.Child private TruffleString.CodePointLengthNode codePointLengthNode_;
        @Node.Child private GilNode gil_;

        private GetLengthForeignNodeGen() {
        }

        /**
         * Uses the cached children only when the doIt bit is set and all four have been published.
         * Otherwise it specializes, which happens on the first call.
         */
        @Override
        public int execute(Object arg0) {
            int state_0 = state_0_;
            if ((state_0 & 0b1) != 0 /* is-active doIt(Object, Node, InlinedConditionProfile, InteropLibrary, SwitchEncodingNode, CodePointLengthNode, GilNode) */) {
                InteropLibrary iLibJoined = this.iLib_;
                if (iLibJoined != null) {
                    TruffleString.SwitchEncodingNode switchEncodingNodeJoined = this.switchEncodingNode_;
                    if (switchEncodingNodeJoined != null) {
                        TruffleString.CodePointLengthNode codePointLengthNodeJoined = this.codePointLengthNode_;
                        if (codePointLengthNodeJoined != null) {
                            GilNode gilJoined = this.gil_;
                            if (gilJoined != null) {
                                // Passes this as the inlining target so that INLINED_IS_STRING_
                                // updates this node's state_0_.
                                return IteratorNodes.GetLengthForeign.doIt(arg0, this, INLINED_IS_STRING_, iLibJoined, switchEncodingNodeJoined, codePointLengthNodeJoined, gilJoined);
                            }
                        }
                    }
                }
            }
            // Drops compiled code before creating children, because the node's shape changes from
            // uninitialized to monomorphic.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0);
        }

        /**
         * Creates each child in turn, publishes each behind its own fence, then sets bit 0 and
         * runs doIt with the new children.
         */
        private int executeAndSpecialize(Object arg0) {
            int state_0 = state_0_;
            Node inliningTarget__ = null;
            inliningTarget__ = this;
            // A dispatched library caches up to three receiver kinds in its own specializations
            // and goes generic after that, so different foreign objects do not re-specialize this
            // node.
            InteropLibrary iLib__ = (InteropLibrary) insert((InteropLibrary) IteratorNodesFactory.INTEROP_LIBRARY_.createDispatched(3));
            Objects.requireNonNull(iLib__,
                            "Specialization 'doIt(Object, Node, InlinedConditionProfile, InteropLibrary, SwitchEncodingNode, CodePointLengthNode, GilNode)' cache 'iLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            // Each fence keeps the child's construction ordered before its publication, since
            // execute reads these fields without locking.
            VarHandle.storeStoreFence();
            this.iLib_ = iLib__;
            TruffleString.SwitchEncodingNode switchEncodingNode__ = (TruffleString.SwitchEncodingNode) insert(TruffleString.SwitchEncodingNode.create());
            Objects.requireNonNull(switchEncodingNode__,
                            "Specialization 'doIt(Object, Node, InlinedConditionProfile, InteropLibrary, SwitchEncodingNode, CodePointLengthNode, GilNode)' cache 'switchEncodingNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.switchEncodingNode_ = switchEncodingNode__;
            TruffleString.CodePointLengthNode codePointLengthNode__ = (TruffleString.CodePointLengthNode) insert(TruffleString.CodePointLengthNode.create());
            Objects.requireNonNull(codePointLengthNode__,
                            "Specialization 'doIt(Object, Node, InlinedConditionProfile, InteropLibrary, SwitchEncodingNode, CodePointLengthNode, GilNode)' cache 'codePointLengthNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.codePointLengthNode_ = codePointLengthNode__;
            GilNode gil__ = (GilNode) insert(GilNode.create());
            Objects.requireNonNull(gil__,
                            "Specialization 'doIt(Object, Node, InlinedConditionProfile, InteropLibrary, SwitchEncodingNode, CodePointLengthNode, GilNode)' cache 'gil' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.gil_ = gil__;
            // The bit is set only after all four children are stored, matching the null checks in
            // execute.
            state_0 = state_0 | 0b1 /* add-active doIt(Object, Node, InlinedConditionProfile, InteropLibrary, SwitchEncodingNode, CodePointLengthNode, GilNode) */;
            this.state_0_ = state_0;
            return IteratorNodes.GetLengthForeign.doIt(arg0, inliningTarget__, INLINED_IS_STRING_, iLib__, switchEncodingNode__, codePointLengthNode__, gil__);
        }

        /**
         * UNINITIALIZED until doIt is active, then MONOMORPHIC, since there is only one case.
         */
        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if ((state_0 & 0b1) == 0 /* is-uninitialized doIt(Object, Node, InlinedConditionProfile, InteropLibrary, SwitchEncodingNode, CodePointLengthNode, GilNode) */) {
                return NodeCost.UNINITIALIZED;
            }
            return NodeCost.MONOMORPHIC;
        }

        /**
         * Returns a fresh node, which must be inserted into a tree before use like any other
         * child.
         */
        @NeverDefault
        public static IteratorNodes.GetLengthForeign create() {
            return new GetLengthForeignNodeGen();
        }
    }

    /**
     * Supplies an inlined and an uncached way to get the SequenceStorage behind a builtin
     * iterator, choosing among list, long, double, object, int and tuple iterators, and a
     * catch-all.
     */
    @GeneratedBy(IteratorNodes.GetInternalIteratorSequenceStorage.class)
    public static final class GetInternalIteratorSequenceStorageNodeGen {

        /**
         * One stateless instance serves every uncached caller.
         */
        private static final Uncached UNCACHED = new Uncached();

        @NeverDefault
        public static IteratorNodes.GetInternalIteratorSequenceStorage getUncached() {
            return UNCACHED;
        }

        /**
         * Needs one 7-bit state field in the host, one bit per case, and no references.
         */
        @NeverDefault
        public static IteratorNodes.GetInternalIteratorSequenceStorage inline(@InlineSupport.RequiredField(bits = 7, value = InlineSupport.StateField.class) InlineSupport.InlineTarget target) {
            return new Inlined(target);
        }

        @GeneratedBy(IteratorNodes.GetInternalIteratorSequenceStorage.class)
        @DenyReplace
        private static final class Inlined extends IteratorNodes.GetInternalIteratorSequenceStorage {

            /**
             * Bits 0 to 6 mark doSequenceList, doSequenceLong, doSequenceDouble, doSequenceObj,
             * doSequenceIntSeq, doSequenceTuple and doOthers.
             */
            private final InlineSupport.StateField state_0_;

            private Inlined(InlineSupport.InlineTarget target) {
                assert target.getTargetClass().isAssignableFrom(IteratorNodes.GetInternalIteratorSequenceStorage.class);
                this.state_0_ = target.getState(0, 7);
            }

            /**
             * Lets doOthers take only iterators that no specific case could handle. List and tuple
             * sequence iterators are refused regardless of state. The four typed iterators are
             * refused only while their own case is inactive, so they respecialize instead.
             */
            private boolean fallbackGuard_(int state_0, Node inliningTarget, PBuiltinIterator iterator) {
                // The list and tuple cases test the wrapped sequence, not just the iterator class,
                // so they are excluded by repeating their full guard.
                if (((iterator instanceof PSequenceIterator) && PGuards.isList(((PSequenceIterator) iterator).sequence))) {
                    return false;
                }
                if ((state_0 & 0b10) == 0 /* is-not active doSequenceLong(PLongSequenceIterator) */ && ((iterator instanceof PLongSequenceIterator))) {
                    return false;
                }
                if ((state_0 & 0b100) == 0 /* is-not active doSequenceDouble(PDoubleSequenceIterator) */ && ((iterator instanceof PDoubleSequenceIterator))) {
                    return false;
                }
                if ((state_0 & 0b1000) == 0 /* is-not active doSequenceObj(PObjectSequenceIterator) */ && ((iterator instanceof PObjectSequenceIterator))) {
                    return false;
                }
                if ((state_0 & 0b10000) == 0 /* is-not active doSequenceIntSeq(PIntegerSequenceIterator) */ && ((iterator instanceof PIntegerSequenceIterator))) {
                    return false;
                }
                if (((iterator instanceof PSequenceIterator) && PGuards.isPTuple(((PSequenceIterator) iterator).sequence))) {
                    return false;
                }
                return true;
            }

            /**
             * Checks active cases in declaration order and returns the first match. A non-zero
             * state is required because an untouched node must specialize first.
             */
            @Override
            protected SequenceStorage executeInternal(Node inliningTarget, PBuiltinIterator iterator) {
                int state_0 = state_0_.get(inliningTarget);
                if (state_0 != 0 /* is-active */) {
                    if ((state_0 & 0b1) != 0 /* is-active doSequenceList(PSequenceIterator) */ && ((iterator instanceof PSequenceIterator) && PGuards.isList(((PSequenceIterator) iterator).sequence))) {
                        PSequenceIterator iterator0_ = (PSequenceIterator) iterator;
                        return IteratorNodes.GetInternalIteratorSequenceStorage.doSequenceList(iterator0_);
                    }
                    if ((state_0 & 0b10) != 0 /* is-active doSequenceLong(PLongSequenceIterator) */ && ((iterator instanceof PLongSequenceIterator))) {
                        PLongSequenceIterator iterator1_ = (PLongSequenceIterator) iterator;
                        return IteratorNodes.GetInternalIteratorSequenceStorage.doSequenceLong(iterator1_);
                    }
                    if ((state_0 & 0b100) != 0 /* is-active doSequenceDouble(PDoubleSequenceIterator) */ && ((iterator instanceof PDoubleSequenceIterator))) {
                        PDoubleSequenceIterator iterator2_ = (PDoubleSequenceIterator) iterator;
                        return IteratorNodes.GetInternalIteratorSequenceStorage.doSequenceDouble(iterator2_);
                    }
                    if ((state_0 & 0b1000) != 0 /* is-active doSequenceObj(PObjectSequenceIterator) */ && ((iterator instanceof PObjectSequenceIterator))) {
                        PObjectSequenceIterator iterator3_ = (PObjectSequenceIterator) iterator;
                        return IteratorNodes.GetInternalIteratorSequenceStorage.doSequenceObj(iterator3_);
                    }
                    if ((state_0 & 0b10000) != 0 /* is-active doSequenceIntSeq(PIntegerSequenceIterator) */ && ((iterator instanceof PIntegerSequenceIterator))) {
                        PIntegerSequenceIterator iterator4_ = (PIntegerSequenceIterator) iterator;
                        return IteratorNodes.GetInternalIteratorSequenceStorage.doSequenceIntSeq(iterator4_);
                    }
                    if ((state_0 & 0b100000) != 0 /* is-active doSequenceTuple(PSequenceIterator) */ && ((iterator instanceof PSequenceIterator) && PGuards.isPTuple(((PSequenceIterator) iterator).sequence))) {
                        PSequenceIterator iterator5_ = (PSequenceIterator) iterator;
                        return IteratorNodes.GetInternalIteratorSequenceStorage.doSequenceTuple(iterator5_);
                    }
                    // doOthers is tried last and only through fallbackGuard_. This keeps a typed
                    // iterator from reaching it before its dedicated case.
                    if ((state_0 & 0b1000000) != 0 /* is-active doOthers(PBuiltinIterator) */ && fallbackGuard_(state_0, inliningTarget, iterator)) {
                        return IteratorNodes.GetInternalIteratorSequenceStorage.doOthers(iterator);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(inliningTarget, iterator);
            }

            /**
             * Activates the first matching case and adds its bit without clearing others. Example:
             * a PLongSequenceIterator first gives state 0b10, and a later PObjectSequenceIterator
             * misses in executeInternal and leads here, leaving state 0b1010.
             */
            private SequenceStorage executeAndSpecialize(Node inliningTarget, PBuiltinIterator iterator) {
                int state_0 = state_0_.get(inliningTarget);
                if ((iterator instanceof PSequenceIterator) && PGuards.isList(((PSequenceIterator) iterator).sequence)) {
                    PSequenceIterator iterator0_ = (PSequenceIterator) iterator;
                    state_0 = state_0 | 0b1 /* add-active doSequenceList(PSequenceIterator) */;
                    state_0_.set(inliningTarget, state_0);
                    return IteratorNodes.GetInternalIteratorSequenceStorage.doSequenceList(iterator0_);
                }
                if ((iterator instanceof PLongSequenceIterator)) {
                    PLongSequenceIterator iterator1_ = (PLongSequenceIterator) iterator;
                    state_0 = state_0 | 0b10 /* add-active doSequenceLong(PLongSequenceIterator) */;
                    state_0_.set(inliningTarget, state_0);
                    return IteratorNodes.GetInternalIteratorSequenceStorage.doSequenceLong(iterator1_);
                }
                if ((iterator instanceof PDoubleSequenceIterator)) {
                    PDoubleSequenceIterator iterator2_ = (PDoubleSequenceIterator) iterator;
                    state_0 = state_0 | 0b100 /* add-active doSequenceDouble(PDoubleSequenceIterator) */;
                    state_0_.set(inliningTarget, state_0);
                    return IteratorNodes.GetInternalIteratorSequenceStorage.doSequenceDouble(iterator2_);
                }
                if ((iterator instanceof PObjectSequenceIterator)) {
                    PObjectSequenceIterator iterator3_ = (PObjectSequenceIterator) iterator;
                    state_0 = state_0 | 0b1000 /* add-active doSequenceObj(PObjectSequenceIterator) */;
                    state_0_.set(inliningTarget, state_0);
                    return IteratorNodes.GetInternalIteratorSequenceStorage.doSequenceObj(iterator3_);
                }
                if ((iterator instanceof PIntegerSequenceIterator)) {
                    PIntegerSequenceIterator iterator4_ = (PIntegerSequenceIterator) iterator;
                    state_0 = state_0 | 0b10000 /* add-active doSequenceIntSeq(PIntegerSequenceIterator) */;
                    state_0_.set(inliningTarget, state_0);
                    return IteratorNodes.GetInternalIteratorSequenceStorage.doSequenceIntSeq(iterator4_);
                }
                if ((iterator instanceof PSequenceIterator) && PGuards.isPTuple(((PSequenceIterator) iterator).sequence)) {
                    PSequenceIterator iterator5_ = (PSequenceIterator) iterator;
                    state_0 = state_0 | 0b100000 /* add-active doSequenceTuple(PSequenceIterator) */;
                    state_0_.set(inliningTarget, state_0);
                    return IteratorNodes.GetInternalIteratorSequenceStorage.doSequenceTuple(iterator5_);
                }
                // Reached by any builtin iterator that none of the six guards matched. Its bit is
                // added on top of earlier cases.
                state_0 = state_0 | 0b1000000 /* add-active doOthers(PBuiltinIterator) */;
                state_0_.set(inliningTarget, state_0);
                return IteratorNodes.GetInternalIteratorSequenceStorage.doOthers(iterator);
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }
        }

        /**
         * Used where no node state is kept: every call re-runs the full guard chain in the same
         * order as executeAndSpecialize.
         */
        @DenyReplace
        @GeneratedBy(IteratorNodes.GetInternalIteratorSequenceStorage.class)
        private static final class Uncached extends IteratorNodes.GetInternalIteratorSequenceStorage {

            /**
             * Keeps the chain of instanceof and sequence checks out of compiled callers, since
             * without a profile they cannot be folded.
             */
            @CompilerDirectives.TruffleBoundary
            @Override
            protected SequenceStorage executeInternal(Node inliningTarget, PBuiltinIterator iterator) {
                if ((iterator instanceof PSequenceIterator) && PGuards.isList(((PSequenceIterator) iterator).sequence)) {
                    PSequenceIterator iterator0_ = (PSequenceIterator) iterator;
                    return IteratorNodes.GetInternalIteratorSequenceStorage.doSequenceList(iterator0_);
                }
                if ((iterator instanceof PLongSequenceIterator)) {
                    PLongSequenceIterator iterator1_ = (PLongSequenceIterator) iterator;
                    return IteratorNodes.GetInternalIteratorSequenceStorage.doSequenceLong(iterator1_);
                }
                if ((iterator instanceof PDoubleSequenceIterator)) {
                    PDoubleSequenceIterator iterator2_ = (PDoubleSequenceIterator) iterator;
                    return IteratorNodes.GetInternalIteratorSequenceStorage.doSequenceDouble(iterator2_);
                }
                if ((iterator instanceof PObjectSequenceIterator)) {
                    PObjectSequenceIterator iterator3_ = (PObjectSequenceIterator) iterator;
                    return IteratorNodes.GetInternalIteratorSequenceStorage.doSequenceObj(iterator3_);
                }
                if ((iterator instanceof PIntegerSequenceIterator)) {
                    PIntegerSequenceIterator iterator4_ = (PIntegerSequenceIterator) iterator;
                    return IteratorNodes.GetInternalIteratorSequenceStorage.doSequenceIntSeq(iterator4_);
                }
                if ((iterator instanceof PSequenceIterator) && PGuards.isPTuple(((PSequenceIterator) iterator).sequence)) {
                    PSequenceIterator iterator5_ = (PSequenceIterator) iterator;
                    return IteratorNodes.GetInternalIteratorSequenceStorage.doSequenceTuple(iterator5_);
                }
                return IteratorNodes.GetInternalIteratorSequenceStorage.doOthers(iterator);
            }

            /**
             * Reports MEGAMORPHIC because it handles every case without specializing.
             */
            @Override
            public NodeCost getCost() {
                return NodeCost.MEGAMORPHIC;
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }
        }
    }

    /**
     * Supplies the inlined length-hint node for builtin iterators. It first tries cached storage
     * lookups, then string, array and int-range iterators, and switches to doGeneric for anything
     * else.
     */
    @GeneratedBy(IteratorNodes.BuiltinIteratorLengthHint.class)
    public static final class BuiltinIteratorLengthHintNodeGen {

        /**
         * Bound to SeqStorageData's private state field, so each cache entry carries its own 7
         * bits for the nested storage lookup.
         */
        private static final InlineSupport.StateField SEQ_STORAGE__BUILTIN_ITERATOR_LENGTH_HINT_SEQ_STORAGE_STATE_0_UPDATER = InlineSupport.StateField.create(SeqStorageData.lookup_(), "seqStorage_state_0_");

        /**
         * The host must supply a 5-bit state and two Node references, read back by index 0 to 2 in
         * the constructor.
         */
        @NeverDefault
        public static IteratorNodes.BuiltinIteratorLengthHint inline(@InlineSupport.RequiredFields({@InlineSupport.RequiredField(bits = 5, value = InlineSupport.StateField.class),
                @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class),
                @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class)}) InlineSupport.InlineTarget target) {
            return new Inlined(target);
        }

        @GeneratedBy(IteratorNodes.BuiltinIteratorLengthHint.class)
        @DenyReplace
        private static final class Inlined extends IteratorNodes.BuiltinIteratorLengthHint {

            /**
             * Bits: 0 doSeqStorage, 1 doGeneric, 2 doString, 3 doSequenceArr, 4
             * doSequenceIntRange.
             */
            private final InlineSupport.StateField state_0_;
            /**
             * Head of a linked list of SeqStorageData entries, newest first. executeAndSpecialize
             * caps it at three.
             */
            private final InlineSupport.ReferenceField<SeqStorageData> seqStorage_cache;
            private final InlineSupport.ReferenceField<com.oracle.truffle.api.strings.TruffleString.CodePointLengthNode> string_codePointLengthNode_;
            /**
             * One shared accessor whose state lives in each SeqStorageData entry. The entry passed
             * to getStorage decides which 7 bits it reads.
             */
            private final IteratorNodes.GetInternalIteratorSequenceStorage seqStorage_getSeqStorage_;

            private Inlined(InlineSupport.InlineTarget target) {
                assert target.getTargetClass().isAssignableFrom(IteratorNodes.BuiltinIteratorLengthHint.class);
                this.state_0_ = target.getState(0, 5);
                this.seqStorage_cache = target.getReference(1, SeqStorageData.class);
                this.string_codePointLengthNode_ = target.getReference(2, com.oracle.truffle.api.strings.TruffleString.CodePointLengthNode.class);
                this.seqStorage_getSeqStorage_ = GetInternalIteratorSequenceStorageNodeGen.inline(
                                InlineSupport.InlineTarget.create(IteratorNodes.GetInternalIteratorSequenceStorage.class,
                                                new InlineSupport.InlinableField[]{BuiltinIteratorLengthHintNodeGen.SEQ_STORAGE__BUILTIN_ITERATOR_LENGTH_HINT_SEQ_STORAGE_STATE_0_UPDATER.subUpdater(0, 7)}));
            }

            /**
             * ExplodeLoop unrolls the cache walk in compiled code. That works because the list has
             * at most three entries and they only change after deoptimization.
             */
            @ExplodeLoop
            @Override
            protected int executeInternal(Node inliningTarget, PBuiltinIterator iterator) {
                int state_0 = state_0_.get(inliningTarget);
                if (state_0 != 0 /* is-active */) {
                    // Asks each cached entry for the iterator's storage and uses the first entry
                    // that returns one. A null from every entry falls through to the other cases.
                    if ((state_0 & 0b1) != 0 /* is-active doSeqStorage(PBuiltinIterator, Node, SequenceStorage) */) { // Loop seqStorage
                        for (SeqStorageData s0_ = (SeqStorageData) this.seqStorage_cache.get(inliningTarget); s0_ != null; s0_ = s0_.next_) {
                            SequenceStorage seqStorage__ = IteratorNodes.BuiltinIteratorLengthHint.getStorage(s0_, seqStorage_getSeqStorage_, iterator);
                            if (seqStorage__ != null) {
                                return IteratorNodes.BuiltinIteratorLengthHint.doSeqStorage(s0_, iterator, this.seqStorage_getSeqStorage_, seqStorage__);
                            }
                        }
                    }
                    // The codePointLength node is checked for null because its reference is read
                    // separately from the state word.
                    if ((state_0 & 0b100) != 0 /* is-active doString(PStringIterator, CodePointLengthNode) */ && (iterator instanceof PStringIterator)) {
                        PStringIterator stringIterator__ = (PStringIterator) iterator;
                        com.oracle.truffle.api.strings.TruffleString.CodePointLengthNode codePointLengthNode__ = (string_codePointLengthNode_.get(inliningTarget));
                        if (codePointLengthNode__ != null) {
                            return IteratorNodes.BuiltinIteratorLengthHint.doString(stringIterator__, codePointLengthNode__);
                        }
                    }
                    if ((state_0 & 0b1000) != 0 /* is-active doSequenceArr(PArrayIterator) */ && (iterator instanceof PArrayIterator)) {
                        PArrayIterator arrayIterator__ = (PArrayIterator) iterator;
                        return IteratorNodes.BuiltinIteratorLengthHint.doSequenceArr(arrayIterator__);
                    }
                    if ((state_0 & 0b10000) != 0 /* is-active doSequenceIntRange(PIntRangeIterator) */ && (iterator instanceof PIntRangeIterator)) {
                        PIntRangeIterator intRangeIterator__ = (PIntRangeIterator) iterator;
                        return IteratorNodes.BuiltinIteratorLengthHint.doSequenceIntRange(intRangeIterator__);
                    }
                    // doGeneric is tested last. Once active it is the only remaining case, because
                    // activating it clears every other bit.
                    if ((state_0 & 0b10) != 0 /* is-active doGeneric(PBuiltinIterator) */) {
                        return IteratorNodes.BuiltinIteratorLengthHint.doGeneric(iterator);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(inliningTarget, iterator);
            }

            /**
             * Skips the specific cases once doGeneric is active. Otherwise it reuses or adds a
             * storage cache entry, then tries string, array and int-range iterators, and finally
             * switches to doGeneric.
             */
            private int executeAndSpecialize(Node inliningTarget, PBuiltinIterator iterator) {
                int state_0 = state_0_.get(inliningTarget);
                SequenceStorage seqStorage__ = null;
                if ((state_0 & 0b10) == 0 /* is-not active doGeneric(PBuiltinIterator) */) {
                    while (true) {
                        boolean hasSeqStorage = true;
                        int count_ = 0;
                        // A volatile read pairs with the compareAndSet below, so two threads
                        // specializing at once do not lose each other's entries.
                        SeqStorageData s0_ = (SeqStorageData) seqStorage_cache.getVolatile(inliningTarget);
                        SeqStorageData s0_original__ = s0_;
                        // Find cached seqStorage
                        for (; s0_ != null; s0_ = s0_.next_) {
                            seqStorage__ = IteratorNodes.BuiltinIteratorLengthHint.getStorage(s0_, seqStorage_getSeqStorage_, iterator);
                            if (seqStorage__ != null) {
                                break;
                            }
                            count_++;
                        }
                        // Example: with two entries that both return null for this iterator,
                        // count_ is 2. A new entry whose storage is non-null is linked in front of
                        // the old head and kept.
                        if (s0_ == null) { // No specialization data found, create new.
                            s0_ = (SeqStorageData) inliningTarget.insert(new SeqStorageData(s0_original__));
                            seqStorage__ = IteratorNodes.BuiltinIteratorLengthHint.getStorage(s0_, seqStorage_getSeqStorage_, iterator);
                            hasSeqStorage &= seqStorage__ != null;
                            // With three entries already present and all missing, count_ is 3, so
                            // the new entry is dropped and the iterator goes to the string, array,
                            // int-range or generic cases.
                            if (hasSeqStorage && count_ < (3)) {
                                // A failed swap means another thread changed the list since the
                                // volatile read, so the whole walk restarts against the new head.
                                if (!seqStorage_cache.compareAndSet(inliningTarget, s0_original__, s0_)) {
                                    continue; // Retry specialization.
                                }
                                state_0 = state_0 | 0b1 /* add-active doSeqStorage(PBuiltinIterator, Node, SequenceStorage) */;
                                state_0_.set(inliningTarget, state_0);
                            } else {
                                // The entry is discarded when its storage lookup returned null or
                                // the limit is reached, so a null result never gets cached.
                                s0_ = null;
                            }
                        }
                        // An entry found or added above handles the call at once. The state bit
                        // was set earlier or when that entry was first added.
                        if (s0_ != null) {
                            return IteratorNodes.BuiltinIteratorLengthHint.doSeqStorage(s0_, iterator, seqStorage_getSeqStorage_, seqStorage__);
                        }
                        break;
                    }
                }
                // The string, array and int-range cases are reached only after no storage entry
                // applied. Each needs doGeneric inactive, since doGeneric replaces them.
                if ((state_0 & 0b10) == 0 /* is-not active doGeneric(PBuiltinIterator) */ && (iterator instanceof PStringIterator)) {
                    PStringIterator stringIterator__ = (PStringIterator) iterator;
                    com.oracle.truffle.api.strings.TruffleString.CodePointLengthNode codePointLengthNode__ = (com.oracle.truffle.api.strings.TruffleString.CodePointLengthNode) inliningTarget.insert((TruffleString.CodePointLengthNode.create()));
                    Objects.requireNonNull(codePointLengthNode__,
                                    "Specialization 'doString(PStringIterator, CodePointLengthNode)' cache 'codePointLengthNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    string_codePointLengthNode_.set(inliningTarget, codePointLengthNode__);
                    state_0 = state_0 | 0b100 /* add-active doString(PStringIterator, CodePointLengthNode) */;
                    state_0_.set(inliningTarget, state_0);
                    return IteratorNodes.BuiltinIteratorLengthHint.doString(stringIterator__, codePointLengthNode__);
                }
                if ((state_0 & 0b10) == 0 /* is-not active doGeneric(PBuiltinIterator) */ && (iterator instanceof PArrayIterator)) {
                    PArrayIterator arrayIterator__ = (PArrayIterator) iterator;
                    state_0 = state_0 | 0b1000 /* add-active doSequenceArr(PArrayIterator) */;
                    state_0_.set(inliningTarget, state_0);
                    return IteratorNodes.BuiltinIteratorLengthHint.doSequenceArr(arrayIterator__);
                }
                if ((state_0 & 0b10) == 0 /* is-not active doGeneric(PBuiltinIterator) */ && (iterator instanceof PIntRangeIterator)) {
                    PIntRangeIterator intRangeIterator__ = (PIntRangeIterator) iterator;
                    state_0 = state_0 | 0b10000 /* add-active doSequenceIntRange(PIntRangeIterator) */;
                    state_0_.set(inliningTarget, state_0);
                    return IteratorNodes.BuiltinIteratorLengthHint.doSequenceIntRange(intRangeIterator__);
                }
                // Switching to doGeneric drops the storage cache and the string length node, so
                // they no longer hold on to those children.
                seqStorage_cache.set(inliningTarget, null);
                string_codePointLengthNode_.set(inliningTarget, null);
                // 0xffffffe0 clears bits 0 to 4 before bit 1 is set. Example: state 0b11101
                // becomes 0b10, which leaves doGeneric as the only active case.
                state_0 = state_0 & 0xffffffe0 | 0b10 /* add-active doGeneric(PBuiltinIterator) */;
                state_0_.set(inliningTarget, state_0);
                return IteratorNodes.BuiltinIteratorLengthHint.doGeneric(iterator);
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }
        }

        /**
         * One cache entry for doSeqStorage. It owns the 7-bit state that the nested storage lookup
         * writes while handling iterators through this entry.
         */
        @DenyReplace
        @GeneratedBy(IteratorNodes.BuiltinIteratorLengthHint.class)
        private static final class SeqStorageData extends Node implements DSLSupport.SpecializationDataNode {

            @Node.Child SeqStorageData next_;

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int seqStorage_state_0_;

            SeqStorageData(SeqStorageData next_) {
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

    /**
     * Converts a value to an Object array through three cases: strings code point by code point,
     * PSequence through its storage, and anything else by iterating the object. Each case keeps
     * its own cached nodes.
     */
    @GeneratedBy(IteratorNodes.ToArrayNode.class)
    public static final class ToArrayNodeGen extends IteratorNodes.ToArrayNode {

        /**
         * Three updaters bind the static inlined nodes below to It0Data, to this class and to
         * FallbackData respectively. This decides which node each case must pass as its inlining
         * target.
         */
        private static final InlineSupport.StateField IT0__TO_ARRAY_NODE_IT0_STATE_0_UPDATER = InlineSupport.StateField.create(It0Data.lookup_(), "it0_state_0_");
        private static final InlineSupport.StateField STATE_0_ToArrayNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        private static final InlineSupport.StateField FALLBACK__TO_ARRAY_NODE_FALLBACK_STATE_0_UPDATER = InlineSupport.StateField.create(FallbackData.lookup_(), "fallback_state_0_");

        /**
         * Takes It0Data bits 0 to 5 and two It0Data references, so string calls must pass the
         * It0Data instance.
         */
        private static final CastBuiltinStringToTruffleStringNode INLINED_IT0_CAST_TO_STRING_NODE_ = CastBuiltinStringToTruffleStringNodeGen.inline(
                        InlineSupport.InlineTarget.create(CastBuiltinStringToTruffleStringNode.class,
                                        new InlineSupport.InlinableField[]{IT0__TO_ARRAY_NODE_IT0_STATE_0_UPDATER.subUpdater(0, 6),
                                                        InlineSupport.ReferenceField.create(It0Data.lookup_(), "it0_castToStringNode__field1_", Node.class),
                                                        InlineSupport.ReferenceField.create(It0Data.lookup_(), "it0_castToStringNode__field2_", Node.class)}));
        /**
         * The loop profile keeps its counters in a long and an int field of It0Data, not in the
         * state word.
         */
        private static final InlinedLoopConditionProfile INLINED_IT0_LOOP_PROFILE_ = InlinedLoopConditionProfile.inline(
                        InlineSupport.InlineTarget.create(InlinedLoopConditionProfile.class,
                                        new InlineSupport.InlinableField[]{InlineSupport.LongField.create(It0Data.lookup_(), "it0_loopProfile__field0_"),
                                                        InlineSupport.IntField.create(It0Data.lookup_(), "it0_loopProfile__field1_")}));
        /**
         * The sequence case's nodes take state_0_ bits 3 to 5 and 6 to 9 of this node, plus its
         * it1_ fields, so the sequence case passes this as the inlining target.
         */
        private static final SequenceNodes.GetSequenceStorageNode INLINED_IT1_GET_STORAGE_NODE_ = SequenceNodesFactory.GetSequenceStorageNodeGen.inline(
                        InlineSupport.InlineTarget.create(SequenceNodes.GetSequenceStorageNode.class,
                                        new InlineSupport.InlinableField[]{STATE_0_ToArrayNode_UPDATER.subUpdater(3, 3),
                                                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "it1_getStorageNode__field1_", Object.class)}));
        private static final SequenceStorageNodes.ToArrayNode INLINED_IT1_TO_ARRAY_NODE_ = SequenceStorageNodesFactory.ToArrayNodeGen.inline(
                        InlineSupport.InlineTarget.create(SequenceStorageNodes.ToArrayNode.class,
                                        new InlineSupport.InlinableField[]{STATE_0_ToArrayNode_UPDATER.subUpdater(6, 4),
                                                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "it1_toArrayNode__field1_", Node.class)}));
        /**
         * FallbackData's state is split as stopIteration profile bits 0 to 19 and getIter bits 20
         * to 21.
         */
        private static final BuiltinClassProfiles.IsBuiltinObjectProfile INLINED_FALLBACK_STOP_ITERATION_PROFILE_ = BuiltinClassProfilesFactory.IsBuiltinObjectProfileNodeGen.inline(
                        InlineSupport.InlineTarget.create(BuiltinClassProfiles.IsBuiltinObjectProfile.class,
                                        new InlineSupport.InlinableField[]{FALLBACK__TO_ARRAY_NODE_FALLBACK_STATE_0_UPDATER.subUpdater(0, 20),
                                                        InlineSupport.ReferenceField.create(FallbackData.lookup_(), "fallback_stopIterationProfile__field1_", Node.class)}));
        private static final PyObjectGetIter INLINED_FALLBACK_GET_ITER_ = PyObjectGetIterNodeGen.inline(
                        InlineSupport.InlineTarget.create(PyObjectGetIter.class,
                                        new InlineSupport.InlinableField[]{FALLBACK__TO_ARRAY_NODE_FALLBACK_STATE_0_UPDATER.subUpdater(20, 2),
                                                        InlineSupport.ReferenceField.create(FallbackData.lookup_(), "fallback_getIter__field1_", Node.class),
                                                        InlineSupport.ReferenceField.create(FallbackData.lookup_(), "fallback_getIter__field2_", Node.class)}));

        /**
         * Bits 0 to 2 mark the string, sequence and fallback cases. Bits 3 to 9 belong to the
         * inlined sequence nodes.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
        /**
         * Published only after all four string nodes are attached, and null until the first string
         * arrives.
         */
        @Node.Child private It0Data it0_cache;
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private java.lang.Object it1_getStorageNode__field1_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node it1_toArrayNode__field1_;
        @Node.Child private FallbackData fallback_cache;

        private ToArrayNodeGen() {
        }

        /**
         * Lets the fallback take only values that no earlier case is able to handle. A string or
         * PSequence is refused while its case is inactive, so it triggers specialization of the
         * dedicated case.
         */
        private boolean fallbackGuard_(int state_0, Object value) {
            if ((state_0 & 0b1) == 0 /* is-not active string specialization */ && (PGuards.isString(value))) {
                return false;
            }
            if ((state_0 & 0b10) == 0 /* is-not active sequence specialization */ && (value instanceof PSequence)) {
                return false;
            }
            return true;
        }

        @Override
        public Object[] execute(VirtualFrame frameValue, Object valueValue) {
            int state_0 = state_0_;
            // Any of the three low bits counts as initialized. The higher bits belong to inlined
            // child nodes.
            if ((state_0 & 0b111) != 0 /* is-active any specialization */) {
                if ((state_0 & 0b1) != 0 /* is-active string specialization */) {
                    // The string branch needs the published It0Data, since it supplies both the
                    // cached nodes and the state storage for the inlined cast and loop profile.
                    It0Data s0_ = this.it0_cache;
                    if (s0_ != null) {
                        if ((PGuards.isString(valueValue))) {
                            return IteratorNodes.ToArrayNode.doIt(valueValue, s0_, INLINED_IT0_CAST_TO_STRING_NODE_, INLINED_IT0_LOOP_PROFILE_, s0_.codePointLengthNode_, s0_.createCodePointIteratorNode_, s0_.nextNode_, s0_.fromCodePointNode_);
                        }
                    }
                }
                // The sequence case caches no node object: its inlined nodes use this node's own
                // fields.
                if ((state_0 & 0b10) != 0 /* is-active sequence specialization */ && (valueValue instanceof PSequence)) {
                    PSequence sequenceValue__ = (PSequence) valueValue;
                    return IteratorNodes.ToArrayNode.doIt(sequenceValue__, this, INLINED_IT1_GET_STORAGE_NODE_, INLINED_IT1_TO_ARRAY_NODE_);
                }
                // The fallback needs its data published and the guard to confirm that no inactive
                // earlier case matches.
                if ((state_0 & 0b100) != 0 /* is-active fallback */) {
                    FallbackData s2_ = this.fallback_cache;
                    if (s2_ != null) {
                        if (fallbackGuard_(state_0, valueValue)) {
                            return IteratorNodes.ToArrayNode.doIt(frameValue, valueValue, s2_, s2_.getNextNode_, INLINED_FALLBACK_STOP_ITERATION_PROFILE_, INLINED_FALLBACK_GET_ITER_);
                        }
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(frameValue, valueValue);
        }

        /**
         * Tries string, then PSequence, then the fallback. New cases are added to the state
         * without clearing existing ones.
         */
        private Object[] executeAndSpecialize(VirtualFrame frameValue, Object valueValue) {
            int state_0 = state_0_;
            Node inliningTarget__ = null;
            if (PGuards.isString(valueValue)) {
                // The new It0Data is both the holder of the string nodes and the inlining target
                // for the static cast and loop-profile nodes, because their fields live in
                // It0Data.
                It0Data s0_ = (It0Data) insert((new It0Data()));
                inliningTarget__ = s0_;
                TruffleString.CodePointLengthNode codePointLengthNode__ = (TruffleString.CodePointLengthNode) s0_.insert((TruffleString.CodePointLengthNode.create()));
                Objects.requireNonNull(codePointLengthNode__,
                                "Specialization 'doIt(Object, Node, CastBuiltinStringToTruffleStringNode, InlinedLoopConditionProfile, CodePointLengthNode, CreateCodePointIteratorNode, NextNode, FromCodePointNode)' cache 'codePointLengthNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s0_.codePointLengthNode_ = codePointLengthNode__;
                TruffleString.CreateCodePointIteratorNode createCodePointIteratorNode__ = (TruffleString.CreateCodePointIteratorNode) s0_.insert((TruffleString.CreateCodePointIteratorNode.create()));
                Objects.requireNonNull(createCodePointIteratorNode__,
                                "Specialization 'doIt(Object, Node, CastBuiltinStringToTruffleStringNode, InlinedLoopConditionProfile, CodePointLengthNode, CreateCodePointIteratorNode, NextNode, FromCodePointNode)' cache 'createCodePointIteratorNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s0_.createCodePointIteratorNode_ = createCodePointIteratorNode__;
                TruffleStringIterator.NextNode nextNode__ = (TruffleStringIterator.NextNode) s0_.insert((TruffleStringIterator.NextNode.create()));
                Objects.requireNonNull(nextNode__,
                                "Specialization 'doIt(Object, Node, CastBuiltinStringToTruffleStringNode, InlinedLoopConditionProfile, CodePointLengthNode, CreateCodePointIteratorNode, NextNode, FromCodePointNode)' cache 'nextNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s0_.nextNode_ = nextNode__;
                TruffleString.FromCodePointNode fromCodePointNode__ = (TruffleString.FromCodePointNode) s0_.insert((TruffleString.FromCodePointNode.create()));
                Objects.requireNonNull(fromCodePointNode__,
                                "Specialization 'doIt(Object, Node, CastBuiltinStringToTruffleStringNode, InlinedLoopConditionProfile, CodePointLengthNode, CreateCodePointIteratorNode, NextNode, FromCodePointNode)' cache 'fromCodePointNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s0_.fromCodePointNode_ = fromCodePointNode__;
                // One fence orders the four child stores before it0_cache publishes It0Data.
                VarHandle.storeStoreFence();
                this.it0_cache = s0_;
                state_0 = state_0 | 0b1 /* add-active string specialization */;
                state_0_ = state_0;
                return IteratorNodes.ToArrayNode.doIt(valueValue, inliningTarget__, INLINED_IT0_CAST_TO_STRING_NODE_, INLINED_IT0_LOOP_PROFILE_, codePointLengthNode__, createCodePointIteratorNode__, nextNode__, fromCodePointNode__);
            }
            // A value that is not a string but is a PSequence goes here. Nothing needs creating,
            // so only the state bit changes.
            Node inliningTarget1_ = null;
            if ((valueValue instanceof PSequence)) {
                PSequence sequenceValue__ = (PSequence) valueValue;
                inliningTarget1_ = this;
                state_0 = state_0 | 0b10 /* add-active sequence specialization */;
                state_0_ = state_0;
                return IteratorNodes.ToArrayNode.doIt(sequenceValue__, inliningTarget1_, INLINED_IT1_GET_STORAGE_NODE_, INLINED_IT1_TO_ARRAY_NODE_);
            }
            Node inliningTarget2_ = null;
            // Everything else gets a FallbackData holding the next-item node. The inlined
            // stopIteration profile and getIter node keep their state in it.
            FallbackData s2_ = (FallbackData) insert((new FallbackData()));
            inliningTarget2_ = s2_;
            GetNextNode getNextNode__ = (GetNextNode) s2_.insert((GetNextNode.create()));
            Objects.requireNonNull(getNextNode__,
                            "Specialization 'doIt(VirtualFrame, Object, Node, GetNextNode, IsBuiltinObjectProfile, PyObjectGetIter)' cache 'getNextNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            s2_.getNextNode_ = getNextNode__;
            VarHandle.storeStoreFence();
            this.fallback_cache = s2_;
            state_0 = state_0 | 0b100 /* add-active fallback */;
            state_0_ = state_0;
            // FallbackData is passed as the inlining target so the static fallback nodes reach
            // their fields in it.
            return IteratorNodes.ToArrayNode.doIt(frameValue, valueValue, inliningTarget2_, getNextNode__, INLINED_FALLBACK_STOP_ITERATION_PROFILE_, INLINED_FALLBACK_GET_ITER_);
        }

        /**
         * Reports the cost from bits 0 to 2 only.
         */
        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if ((state_0 & 0b111) == 0 /* is-uninitialized */) {
                return NodeCost.UNINITIALIZED;
            } else if ((state_0 & 0b111 & (state_0 & 0b111) - 1) == 0 /* is-single-active */) {
                return NodeCost.MONOMORPHIC;
            }
            return NodeCost.POLYMORPHIC;
        }

        /**
         * Each call returns a new, uninitialized node that specializes on its first execute.
         */
        @NeverDefault
        public static IteratorNodes.ToArrayNode create() {
            return new ToArrayNodeGen();
        }

        /**
         * Holds the string case's four cached nodes and the fields of the inlined cast and
         * loop-profile nodes, so the string case can be published with a single reference store.
         */
        @DenyReplace
        @GeneratedBy(IteratorNodes.ToArrayNode.class)
        private static final class It0Data extends Node implements DSLSupport.SpecializationDataNode {

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int it0_state_0_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node it0_castToStringNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node it0_castToStringNode__field2_;
            /**
             * The long and int fields are the loop profile's storage and are reached only through
             * INLINED_IT0_LOOP_PROFILE_.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private long it0_loopProfile__field0_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int it0_loopProfile__field1_;
            @Node.Child TruffleString.CodePointLengthNode codePointLengthNode_;
            @Node.Child TruffleString.CreateCodePointIteratorNode createCodePointIteratorNode_;
            @Node.Child TruffleStringIterator.NextNode nextNode_;
            @Node.Child TruffleString.FromCodePointNode fromCodePointNode_;

            It0Data() {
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
         * Holds the fallback's next-item node and the state and references of its inlined
         * stopIteration profile and getIter node.
         */
        @DenyReplace
        @GeneratedBy(IteratorNodes.ToArrayNode.class)
        private static final class FallbackData extends Node implements DSLSupport.SpecializationDataNode {

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int fallback_state_0_;
            @Node.Child GetNextNode getNextNode_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node fallback_stopIterationProfile__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node fallback_getIter__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node fallback_getIter__field2_;

            FallbackData() {
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

            /**
             * Gives the static updaters in ToArrayNodeGen access to this class's private fields.
             */
            private static MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }
        }
    }
}
