/*
 * Provides cached and uncached implementations of three code-object lookups: the call target of a
 * PCode, its Signature, and its RootNode. Each lookup comes as an Inlined node and as a shared
 * Uncached node that skips caching. An Inlined node keeps its state bits and reference slot in the
 * host node passed as the node argument. The call-target and signature lookups keep a per-site
 * list of at most two PCode identities in a single context. They switch for good to their generic
 * path, dropping that list, once a further code object misses the list or the context is not
 * single. The root-node lookup has no cache of its own and reuses an inlined call-target lookup
 * that shares its state bits and reference slot.
 */
package com.oracle.graal.python.builtins.objects.code;

import static com.oracle.truffle.api.dsl.InlineSupport.validate;

import com.oracle.graal.python.builtins.objects.code.CodeNodes.GetCodeCallTargetNode;
import com.oracle.graal.python.builtins.objects.code.CodeNodes.GetCodeRootNode;
import com.oracle.graal.python.builtins.objects.code.CodeNodes.GetCodeSignatureNode;
import com.oracle.graal.python.builtins.objects.function.Signature;
import com.oracle.graal.python.nodes.PNodeWithContext;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.RootCallTarget;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.DSLSupport.SpecializationDataNode;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport.InlineTarget;
import com.oracle.truffle.api.dsl.InlineSupport.ReferenceField;
import com.oracle.truffle.api.dsl.InlineSupport.RequiredField;
import com.oracle.truffle.api.dsl.InlineSupport.StateField;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.ExplodeLoop;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.nodes.RootNode;
import com.oracle.truffle.api.profiles.InlinedConditionProfile;
import com.oracle.truffle.api.utilities.TruffleWeakReference;

@GeneratedBy(CodeNodes.class)
public final class CodeNodesFactory {
    @GeneratedBy(CodeNodes.GetCodeCallTargetNode.class)
    public static final class GetCodeCallTargetNodeGen {
        /**
         * One stateless instance, returned by getUncached to every caller.
         */
        private static final Uncached UNCACHED = new Uncached();

        @DenyReplace
        @GeneratedBy(CodeNodes.GetCodeCallTargetNode.class)
        private static final class Inlined extends GetCodeCallTargetNode {

            /**
             * Four host bits: bit 0 marks the cached specialization active, bit 1 marks the
             * generic one saved, and bits 2 and 3 hold hasCtProfile through subUpdater(2, 2).
             */
            private final StateField stateField;
            /**
             * Head of the cache list. Entries are only pushed on the front with compare-and-set,
             * and the whole list is dropped when the generic path takes over.
             */
            private final ReferenceField<CachedCodeData> cachedCodeCache;
            private final InlinedConditionProfile hasCtProfile;

            private Inlined(InlineTarget target) {
                assert target.getTargetClass().isAssignableFrom(GetCodeCallTargetNode.class);
                stateField = target.getState(0, 4);
                cachedCodeCache = target.getReference(1, CachedCodeData.class);
                hasCtProfile = InlinedConditionProfile.inline(InlineTarget.create(InlinedConditionProfile.class, stateField.subUpdater(2, 2)));
            }

            @Override
            @ExplodeLoop
            public RootCallTarget execute(Node node, PCode code) {
                int state = stateField.get(node);
                if ((state & 0b11) != 0 /* is-saved_ || is-active_ doCachedCode(PCode, PCode, RootCallTarget) */) {
                    if ((state & 0b1) != 0 /* is-active_ doCachedCode(PCode, PCode, RootCallTarget) */) {
                        CachedCodeData cachedData_ = this.cachedCodeCache.get(node);
                        while (cachedData_ != null) {
                            PCode cachedCode__ = cachedData_.weakCachedCode.get();
                            // Identity comparison: distinct PCode objects never share an entry,
                            // and a cleared weak reference reads as null, so a collected code
                            // object never matches.
                            if (cachedCode__ != null && cachedCode__ == code) {
                                RootCallTarget cachedRootCallTarget__ = cachedData_.weakCachedRootCallTarget.get();
                                assert DSLSupport.assertIdempotence(isSingleContext());
                                // If the call target was collected, the scan moves on, but the
                                // entry stays listed and still holds one of the two slots.
                                if (cachedRootCallTarget__ != null) {
                                    return doCachedCode(code, cachedCode__, cachedRootCallTarget__);
                                }
                            }
                            cachedData_ = cachedData_.next;
                        }
                    }
                    if ((state & 0b10) != 0 /* is-saved_ doGeneric(Node, PCode, InlinedConditionProfile) */) {
                        assert validate(node, stateField);
                        return GetCodeCallTargetNode.doGeneric(node, code, hasCtProfile);
                    }
                }
                // The state is about to change, so compiled code built on the old state is
                // invalidated before specializing.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(node, code);
            }

            /**
             * Slow path. Trace in a single context from state 0: code A meets an empty list
             * (cachedLimit 0), gets an entry, and bit 0 is set. Code B passes A (cachedLimit 1)
             * and gets a second entry. Code C passes both (cachedLimit 2), is refused, and reaches
             * the generic switch below.
             */
            private RootCallTarget executeAndSpecialize(Node node, PCode code) {
                int state = stateField.get(node);
                RootCallTarget cachedRootCallTarget__ = null;
                PCode cachedCode__ = null;
                if ((state & 0b10) == 0 /* is-not-saved_ doGeneric(Node, PCode, InlinedConditionProfile) */) {

                    cachedDataLoop:
                    while (true) {
                        CachedCodeData cachedData0 = this.cachedCodeCache.getVolatile(node);
                        CachedCodeData cachedData2_ = cachedData0;
                        int cachedLimit = 0;
                        while (true) {
                            if (cachedData2_ != null) {
                                cachedCode__ = cachedData2_.weakCachedCode.get();
                                // Entries whose code was collected, or that hold another object,
                                // still count toward the limit, so stale entries use up slots.
                                if (cachedCode__ == null || cachedCode__ != code) {
                                    cachedLimit++;
                                    cachedData2_ = cachedData2_.next;
                                    continue;
                                }
                                cachedRootCallTarget__ = cachedData2_.weakCachedRootCallTarget.get();
                                assert DSLSupport.assertIdempotence(isSingleContext());
                                if (cachedRootCallTarget__ == null) {
                                    cachedLimit++;
                                    cachedData2_ = cachedData2_.next;
                                    continue;
                                }
                            }
                            if (cachedData2_ == null) {
                                // A fresh weak reference is made and read back. The identity check
                                // and isSingleContext() gate caching, so in a shared context no
                                // entry is ever added.
                                TruffleWeakReference<PCode> weakCachedCode = new TruffleWeakReference<>(code);
                                cachedCode__ = weakCachedCode.get();
                                if (cachedCode__ != null /* is-not doCachedCode(PCode, PCode, RootCallTarget) */ && cachedCode__ == code && isSingleContext()) {
                                    // initializeCallTarget() runs here, before the limit check, so
                                    // it runs even when the entry is then refused and the generic
                                    // path is taken.
                                    TruffleWeakReference<RootCallTarget> weakCachedRootCallTarget = new TruffleWeakReference<>(code.initializeCallTarget());
                                    cachedRootCallTarget__ = weakCachedRootCallTarget.get();
                                    if (cachedRootCallTarget__ != null && cachedLimit < 2) {
                                        cachedData2_ = new CachedCodeData(cachedData0);
                                        cachedData2_.weakCachedRootCallTarget = weakCachedRootCallTarget;
                                        cachedData2_.weakCachedCode = weakCachedCode;

                                        // Another thread replaced the head after it was read, so
                                        // the scan restarts from the new head instead of
                                        // overwriting that thread's entry.
                                        if (!this.cachedCodeCache.compareAndSet(node, cachedData0, cachedData2_)) {
                                            continue cachedDataLoop;
                                        }
                                        state = state | 0b1 /* add-active_ doCachedCode(PCode, PCode, RootCallTarget) */;
                                        stateField.set(node, state);
                                    }
                                }
                            }
                            // Non-null here means either a live entry matched or a new one was
                            // just published.
                            if (cachedData2_ != null /* is-not doCachedCode(PCode, PCode, RootCallTarget) */) {
                                return doCachedCode(code, cachedCode__, cachedRootCallTarget__);
                            }
                            break cachedDataLoop;
                        }
                    }
                }

                // Reached when generic is already saved or no entry could be used. The list is
                // cleared, bit 0 is cleared and bit 1 set, and profile bits 2 and 3 are left as
                // they were.
                this.cachedCodeCache.set(node, null);
                state = state & 0xfffffffe /* remove-active_ doCachedCode(PCode, PCode, RootCallTarget) */;
                state = state | 0b10 /* add-saved_ doGeneric(Node, PCode, InlinedConditionProfile) */;
                stateField.set(node, state);
                assert validate(node, stateField);
                return GetCodeCallTargetNode.doGeneric(node, code, hasCtProfile);
            }

            /**
             * The node keeps its state in the host node, so it is never adopted into a tree
             * itself.
             */
            @Override
            public boolean isAdoptable() {
                return false;
            }
        }

        @DenyReplace
        @GeneratedBy(CodeNodes.GetCodeCallTargetNode.class)
        private static final class Uncached extends GetCodeCallTargetNode {

            @Override
            @TruffleBoundary
            public RootCallTarget execute(Node node, PCode code) {
                return GetCodeCallTargetNode.doGeneric(
                                node, code, InlinedConditionProfile.getUncached());
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MEGAMORPHIC;
            }

        }

        @DenyReplace
        @GeneratedBy(CodeNodes.GetCodeCallTargetNode.class)
        private static final class CachedCodeData implements SpecializationDataNode {

            @CompilationFinal TruffleWeakReference<RootCallTarget> weakCachedRootCallTarget;
            @CompilationFinal TruffleWeakReference<PCode> weakCachedCode;

            @CompilationFinal final CachedCodeData next;

            CachedCodeData(CachedCodeData next) {
                this.next = next;
            }

        }

        /**
         * The host must supply four state bits and one reference slot, matching getState(0, 4) and
         * getReference(1, ...) in Inlined.
         */
        @NeverDefault
        public static GetCodeCallTargetNode inline(
                        @RequiredField(value = StateField.class, bits = 4) @RequiredField(value = ReferenceField.class, type = Object.class) InlineTarget target) {
            return new Inlined(target);
        }

        @NeverDefault
        public static GetCodeCallTargetNode getUncached() {
            return UNCACHED;
        }
    }

    @GeneratedBy(CodeNodes.GetCodeSignatureNode.class)
    public static final class GetCodeSignatureNodeGen {
        private static final Uncached UNCACHED = new Uncached();

        @DenyReplace
        @GeneratedBy(CodeNodes.GetCodeSignatureNode.class)
        private static final class Inlined extends GetCodeSignatureNode {

            private final StateField stateField;
            private final ReferenceField<CachedData> cachedCache;
            private final InlinedConditionProfile signatureProfile;
            private final InlinedConditionProfile ctProfile;

            private Inlined(InlineTarget target) {
                assert target.getTargetClass().isAssignableFrom(GetCodeSignatureNode.class);
                // Six host bits: bit 0 is the cached specialization, bit 1 the generic one, bits
                // 2-3 signatureProfile and bits 4-5 ctProfile.
                stateField = target.getState(0, 6);
                cachedCache = target.getReference(1, CachedData.class);
                signatureProfile = InlinedConditionProfile.inline(InlineTarget.create(InlinedConditionProfile.class, stateField.subUpdater(2, 2)));
                ctProfile = InlinedConditionProfile.inline(InlineTarget.create(InlinedConditionProfile.class, stateField.subUpdater(4, 2)));
            }

            @Override
            @ExplodeLoop
            public Signature execute(Node node, PCode code) {
                int state = stateField.get(node);
                if ((state & 0b11) != 0 /* is-saved_ || is-active_ doCached(Node, PCode, PCode) */) {
                    if ((state & 0b1) != 0 /* is-active_ doCached(Node, PCode, PCode) */) {
                        CachedData cachedData_ = this.cachedCache.get(node);
                        while (cachedData_ != null) {
                            if (cachedData_.cachedCode == code && PNodeWithContext.isSingleContext(node)) {
                                return GetCodeSignatureNode.doCached(node, code, cachedData_.cachedCode);
                            }
                            cachedData_ = cachedData_.next;
                        }
                    }
                    if ((state & 0b10) != 0 /* is-saved_ doCode(Node, PCode, InlinedConditionProfile, InlinedConditionProfile) */) {
                        assert validate(node, stateField, stateField);
                        return GetCodeSignatureNode.doCode(node, code, signatureProfile, ctProfile);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(node, code);
            }

            /**
             * Scans for a match, counting misses, and pushes a new entry only in a single context
             * and while fewer than two exist. With entries for A and B, code C scans both
             * (cachedLimit 2) and the node moves to doCode for good. In a multi-context setting
             * every entry is skipped and none is added, so the first call already lands in doCode.
             */
            private Signature executeAndSpecialize(Node node, PCode code) {
                int state = stateField.get(node);
                if ((state & 0b10) == 0 /* is-not-saved_ doCode(Node, PCode, InlinedConditionProfile, InlinedConditionProfile) */) {
                    cachedLoop:
                    while (true) {
                        CachedData cachedData0 = this.cachedCache.getVolatile(node);
                        CachedData cachedData2_ = cachedData0;
                        int cachedLimit = 0;
                        while (cachedData2_ != null && (cachedData2_.cachedCode != code || !PNodeWithContext.isSingleContext(node))) {
                            cachedLimit++;
                            cachedData2_ = cachedData2_.next;
                        }
                        if (cachedData2_ == null && PNodeWithContext.isSingleContext(node) && cachedLimit < 2) {
                            cachedData2_ = new CachedData(cachedData0);
                            cachedData2_.cachedCode = code;
                            // Lost the race on the head, so rescan from the new one.
                            if (!this.cachedCache.compareAndSet(node, cachedData0, cachedData2_)) {
                                continue cachedLoop;
                            }
                            state = state | 0b1 /* add-active_ doCached(Node, PCode, PCode) */;
                            stateField.set(node, state);
                        }
                        if (cachedData2_ != null /* is-not doCached(Node, PCode, PCode) */) {
                            return GetCodeSignatureNode.doCached(node, code, cachedData2_.cachedCode);
                        }
                        break cachedLoop;
                    }
                }

                // Same switch-over as the call-target lookup: the list is dropped, bit 0 cleared,
                // bit 1 set, and profile bits kept.
                this.cachedCache.set(node, null);
                state = state & 0xfffffffe /* remove-active_ doCached(Node, PCode, PCode) */;
                state = state | 0b10 /* add-saved_ doCode(Node, PCode, InlinedConditionProfile, InlinedConditionProfile) */;
                stateField.set(node, state);
                assert validate(node, stateField, stateField);
                return GetCodeSignatureNode.doCode(node, code, signatureProfile, ctProfile);
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }
        }

        @DenyReplace
        @GeneratedBy(CodeNodes.GetCodeSignatureNode.class)
        private static final class Uncached extends GetCodeSignatureNode {

            @Override
            @TruffleBoundary
            public Signature execute(Node node, PCode code) {
                return GetCodeSignatureNode.doCode(
                                node, code, InlinedConditionProfile.getUncached(), InlinedConditionProfile.getUncached());
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MEGAMORPHIC;
            }

        }

        @NeverDefault
        public static GetCodeSignatureNode inline(@RequiredField(value = StateField.class, bits = 6) @RequiredField(value = ReferenceField.class, type = Object.class) InlineTarget target) {
            return new Inlined(target);
        }

        @NeverDefault
        public static GetCodeSignatureNode getUncached() {
            return UNCACHED;
        }

        @DenyReplace
        @GeneratedBy(CodeNodes.GetCodeSignatureNode.class)
        private static final class CachedData implements SpecializationDataNode {

            /**
             * Held strongly, unlike the call-target cache, so a listed code object stays reachable
             * while this node's cache holds it.
             */
            @CompilationFinal PCode cachedCode;
            @CompilationFinal final CachedData next;

            CachedData(CachedData next) {
                this.next = next;
            }

        }
    }

    @GeneratedBy(CodeNodes.GetCodeRootNode.class)
    public static final class GetCodeRootNodeGen {
        private static final Uncached UNCACHED = new Uncached();

        @DenyReplace
        @GeneratedBy(CodeNodes.GetCodeRootNode.class)
        private static final class Inlined extends GetCodeRootNode {

            private final StateField stateField;
            private final ReferenceField<Object> getCodeCallTargetNodeRef;
            private final GetCodeCallTargetNode getCodeCallTargetNode;

            private Inlined(InlineTarget target) {
                assert target.getTargetClass().isAssignableFrom(GetCodeRootNode.class);
                // Claims four state bits and one reference slot, then hands all four bits
                // (subUpdater(0, 4)) and the same slot to an inlined call-target lookup, so both
                // nodes work on one shared state.
                stateField = target.getState(0, 4);
                getCodeCallTargetNodeRef = target.getReference(1, Object.class);
                getCodeCallTargetNode = GetCodeCallTargetNodeGen.inline(InlineTarget.create(GetCodeCallTargetNode.class, stateField.subUpdater(0, 4), getCodeCallTargetNodeRef));
            }

            @Override
            public RootNode execute(Node node, PCode code) {
                assert validate(node, stateField, getCodeCallTargetNodeRef);
                return GetCodeRootNode.doIt(node, code, getCodeCallTargetNode);
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }
        }

        @DenyReplace
        @GeneratedBy(CodeNodes.GetCodeRootNode.class)
        private static final class Uncached extends GetCodeRootNode {

            @Override
            @TruffleBoundary
            public RootNode execute(Node node, PCode code) {
                // Pairs doIt with the uncached call-target lookup, so neither node keeps state.
                return GetCodeRootNode.doIt(node, code, GetCodeCallTargetNodeGen.getUncached());
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MEGAMORPHIC;
            }

        }

        @NeverDefault
        public static GetCodeRootNode inline(@RequiredField(value = StateField.class, bits = 4) @RequiredField(value = ReferenceField.class, type = Object.class) InlineTarget target) {
            return new Inlined(target);
        }

        @NeverDefault
        public static GetCodeRootNode getUncached() {
            return UNCACHED;
        }
    }
}
