/*
 * Closes the handles held by an HPy array wrapper, keeping all node state in fields of a host
 * node, and picks between two strategies. If the first wrapper seen has at most 8 elements,
 * doCachedLen runs with that length and per-element profiles stored in one CachedLenData node. A
 * later wrapper of another length, or a first wrapper longer than 8, switches the node to doLoop
 * for good. execute checks the active strategy's guards on each call; if none holds, it drops to
 * the interpreter and calls executeAndSpecialize, which builds caches, updates the state bits and
 * runs the chosen strategy. Both strategies share one close-handle node.
 */
package com.oracle.graal.python.builtins.objects.cext.hpy.llvm;

import com.oracle.graal.python.builtins.objects.cext.hpy.GraalHPyNodes;
import com.oracle.graal.python.builtins.objects.cext.hpy.GraalHPyNodesFactory;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.profiles.ConditionProfile;
import com.oracle.truffle.api.profiles.InlinedConditionProfile;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;

@GeneratedBy(HPyArrayWrappers.class)
final class HPyArrayWrappersFactory {

    @GeneratedBy(HPyArrayWrappers.HPyCloseArrayWrapperNode.class)
    static final class HPyCloseArrayWrapperNodeGen {

        /**
         * Updater for the state int inside CachedLenData; its bits 0–1 hold the doCachedLen
         * condition profile, so that profile lives in the cache node rather than in the host's
         * state field.
         */
        private static final InlineSupport.StateField CACHED_LEN__H_PY_CLOSE_ARRAY_WRAPPER_NODE_CACHED_LEN_STATE_0_UPDATER = InlineSupport.StateField.create(CachedLenData.lookup_(),
                        "cachedLen_state_0_");

        /**
         * The host must supply, in this order, 6 state bits and two node reference slots; the
         * constructor reads them as index 0 (state), 1 (shared close-handle node) and 2
         * (CachedLenData).
         */
        @NeverDefault
        public static HPyArrayWrappers.HPyCloseArrayWrapperNode inline(@InlineSupport.RequiredFields({
                        @InlineSupport.RequiredField(bits = 6, value = InlineSupport.StateField.class),
                        @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class),
                        @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class)
        }) InlineSupport.InlineTarget inlineTarget) {
            return new Inlined(inlineTarget);
        }

        /**
         * Holds no state of its own: each field is an accessor into the host node passed as
         * inliningTarget, so one instance serves any node that supplies the required fields.
         */
        @GeneratedBy(HPyArrayWrappers.HPyCloseArrayWrapperNode.class)
        @DenyReplace
        private static final class Inlined extends HPyArrayWrappers.HPyCloseArrayWrapperNode {

            /**
             * Six state bits: bit 0 marks doCachedLen active, bit 1 marks doLoop active, and bits
             * 2–3 and 4–5 back the two doLoop profiles.
             */
            private final InlineSupport.StateField state_0_;
            private final InlineSupport.ReferenceField<GraalHPyNodes.HPyCloseHandleNode> closeHandleNode;
            private final InlineSupport.ReferenceField<CachedLenData> cachedLen_cache;
            private final InlinedConditionProfile cachedLen_isPointerProfile_;
            private final InlinedConditionProfile loop_profile_;
            private final InlinedConditionProfile loop_isPointerProfile_;

            private Inlined(InlineSupport.InlineTarget inlineTarget) {
                assert inlineTarget.getTargetClass().isAssignableFrom(HPyArrayWrappers.HPyCloseArrayWrapperNode.class);
                state_0_ = inlineTarget.getState(0, 6);
                closeHandleNode = inlineTarget.getReference(1, GraalHPyNodes.HPyCloseHandleNode.class);
                cachedLen_cache = inlineTarget.getReference(2, CachedLenData.class);
                cachedLen_isPointerProfile_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class,
                                new InlineSupport.InlinableField[]{HPyCloseArrayWrapperNodeGen.CACHED_LEN__H_PY_CLOSE_ARRAY_WRAPPER_NODE_CACHED_LEN_STATE_0_UPDATER.subUpdater(0, 2)}));
                loop_profile_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class,
                                new InlineSupport.InlinableField[]{state_0_.subUpdater(2, 2)}));
                loop_isPointerProfile_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class,
                                new InlineSupport.InlinableField[]{state_0_.subUpdater(4, 2)}));
            }

            @Override
            public void execute(Node inliningTarget, HPyArrayWrappers.HPyArrayWrapper arrayWrapper) {
                // Fast path: reads the state once and runs the first strategy whose guards still
                // hold, otherwise falls through to specialization.
                int state_0 = state_0_.get(inliningTarget);
                // bit 0: doCachedLen active, bit 1: doLoop active
                if ((state_0 & 3) != 0) {
                    if ((state_0 & 1) != 0) {
                        CachedLenData s0_ = (CachedLenData) cachedLen_cache.get(inliningTarget);
                        if (s0_ != null) {
                            GraalHPyNodes.HPyCloseHandleNode closeHandleNode_ = (GraalHPyNodes.HPyCloseHandleNode) closeHandleNode.get(inliningTarget);
                            // The cache applies only when the delegate array has exactly the
                            // cached length; for example, a cache built for length 3 rejects a
                            // 4-element wrapper.
                            if (closeHandleNode_ != null && s0_.cachedLen_ == arrayWrapper.delegate.length) {
                                assert DSLSupport.assertIdempotence(s0_.cachedLen_ <= 8);
                                HPyArrayWrappers.HPyCloseArrayWrapperNode.doCachedLen(s0_, arrayWrapper, s0_.cachedLen_,
                                                closeHandleNode_, s0_.profiles_, cachedLen_isPointerProfile_);
                                return;
                            }
                        }
                    }
                    if ((state_0 & 2) != 0) {
                        GraalHPyNodes.HPyCloseHandleNode closeHandleNode_1 = (GraalHPyNodes.HPyCloseHandleNode) closeHandleNode.get(inliningTarget);
                        if (closeHandleNode_1 != null) {
                            assert InlineSupport.validate(inliningTarget, state_0_, state_0_);
                            HPyArrayWrappers.HPyCloseArrayWrapperNode.doLoop(inliningTarget, arrayWrapper, closeHandleNode_1,
                                            loop_profile_, loop_isPointerProfile_);
                            return;
                        }
                    }
                }
                // Reaching here means no active strategy matched, or none is active yet, so
                // compiled code is invalidated before the node state is rewritten.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                executeAndSpecialize(inliningTarget, arrayWrapper);
            }

            private void executeAndSpecialize(Node inliningTarget, HPyArrayWrappers.HPyArrayWrapper arrayWrapper) {
                int state_0 = state_0_.get(inliningTarget);
                // doCachedLen is tried only while doLoop is not yet active; once bit 1 is set, the
                // cached path is never taken again.
                if ((state_0 & 2) == 0) {
                    // The loop exists only to retry when another thread replaced the cache between
                    // the volatile read and the compareAndSet.
                    while (true) {
                        int count0_ = 0;
                        CachedLenData s0_ = (CachedLenData) cachedLen_cache.getVolatile(inliningTarget);
                        CachedLenData s0_original = s0_;
                        if (s0_ != null) {
                            GraalHPyNodes.HPyCloseHandleNode closeHandleNode_ = (GraalHPyNodes.HPyCloseHandleNode) closeHandleNode.get(inliningTarget);
                            if (closeHandleNode_ != null && s0_.cachedLen_ == arrayWrapper.delegate.length) {
                                assert DSLSupport.assertIdempotence(s0_.cachedLen_ <= 8);
                            } else {
                                // An existing cache with a different length counts as the one
                                // allowed instance, so no second cache is built and control falls
                                // through to doLoop.
                                count0_++;
                                s0_ = null;
                            }
                        }
                        // Builds a cache only when none exists, which limits CachedLenData to one
                        // instance; lengths above 8 skip the cache and go straight to doLoop.
                        if (s0_ == null && count0_ < 1) {
                            int cachedLen__ = arrayWrapper.delegate.length;
                            if (cachedLen__ <= 8) {
                                s0_ = (CachedLenData) inliningTarget.insert(new CachedLenData());
                                s0_.cachedLen_ = cachedLen__;
                                // Reuses the shared close-handle node if it is already set;
                                // otherwise creates one adopted by the new cache node, then stores
                                // it in the shared slot if that slot is still empty.
                                GraalHPyNodes.HPyCloseHandleNode closeHandleNode__shared = (GraalHPyNodes.HPyCloseHandleNode) closeHandleNode.get(inliningTarget);
                                GraalHPyNodes.HPyCloseHandleNode closeHandleNode_;
                                if (closeHandleNode__shared != null) {
                                    closeHandleNode_ = closeHandleNode__shared;
                                } else {
                                    closeHandleNode_ = (GraalHPyNodes.HPyCloseHandleNode) s0_.insert(GraalHPyNodesFactory.HPyCloseHandleNodeGen.create());
                                    if (closeHandleNode_ == null) {
                                        throw new IllegalStateException("Specialization 'doCachedLen(Node, HPyArrayWrapper, int, HPyCloseHandleNode, ConditionProfile[], InlinedConditionProfile)' contains a shared cache with name 'closeHandleNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                    }
                                }
                                if (closeHandleNode.get(inliningTarget) == null) {
                                    closeHandleNode.set(inliningTarget, closeHandleNode_);
                                }
                                // createProfiles receives the cached length, for example 3 for a
                                // 3-element wrapper.
                                s0_.profiles_ = HPyArrayWrappers.HPyCloseArrayWrapperNode.createProfiles(cachedLen__);
                                // Publishes the cache only if the slot still holds the value read
                                // earlier; on failure, the whole attempt restarts with the current
                                // value.
                                if (!cachedLen_cache.compareAndSet(inliningTarget, s0_original, s0_)) {
                                    continue;
                                }
                                state_0 |= 1;
                                state_0_.set(inliningTarget, state_0);
                            }
                        }
                        // Either a matching cache was found or one was just installed, and in both
                        // cases doCachedLen serves the call.
                        if (s0_ != null) {
                            HPyArrayWrappers.HPyCloseArrayWrapperNode.doCachedLen(s0_, arrayWrapper, s0_.cachedLen_,
                                            (GraalHPyNodes.HPyCloseHandleNode) closeHandleNode.get(inliningTarget), s0_.profiles_,
                                            cachedLen_isPointerProfile_);
                            return;
                        }
                        break;
                    }
                }
                // doLoop path, reached when doLoop was already active, the existing cache length
                // differed, or the length exceeds 8. Example: after a cache for length 3, a call
                // with length 5 arrives here and every later call uses doLoop.
                GraalHPyNodes.HPyCloseHandleNode closeHandleNode_1_shared = (GraalHPyNodes.HPyCloseHandleNode) closeHandleNode.get(inliningTarget);
                GraalHPyNodes.HPyCloseHandleNode closeHandleNode_1;
                if (closeHandleNode_1_shared != null) {
                    closeHandleNode_1 = closeHandleNode_1_shared;
                } else {
                    closeHandleNode_1 = (GraalHPyNodes.HPyCloseHandleNode) inliningTarget.insert(GraalHPyNodesFactory.HPyCloseHandleNodeGen.create());
                    if (closeHandleNode_1 == null) {
                        throw new IllegalStateException("Specialization 'doLoop(Node, HPyArrayWrapper, HPyCloseHandleNode, InlinedConditionProfile, InlinedConditionProfile)' contains a shared cache with name 'closeHandleNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (closeHandleNode.get(inliningTarget) == null) {
                    // The fence makes the new node's fields visible before other threads can read
                    // it through the shared reference.
                    VarHandle.storeStoreFence();
                    closeHandleNode.set(inliningTarget, closeHandleNode_1);
                }
                // doLoop replaces doCachedLen
                cachedLen_cache.set(inliningTarget, null);
                // Bit 0 is cleared and bit 1 set, so execute skips the dropped cache and sends
                // every later call to doLoop.
                state_0 &= ~1;
                state_0 |= 2;
                state_0_.set(inliningTarget, state_0);
                assert InlineSupport.validate(inliningTarget, state_0_, state_0_);
                HPyArrayWrappers.HPyCloseArrayWrapperNode.doLoop(inliningTarget, arrayWrapper, closeHandleNode_1, loop_profile_,
                                loop_isPointerProfile_);
            }

            @Override
            public boolean isAdoptable() {
                // Returns false because this accessor object is not a child in the tree; the host
                // node passed as inliningTarget owns the state.
                return false;
            }
        }

        @GeneratedBy(HPyArrayWrappers.HPyCloseArrayWrapperNode.class)
        @DenyReplace
        private static final class CachedLenData extends Node implements DSLSupport.SpecializationDataNode {

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int cachedLen_state_0_;
            @CompilerDirectives.CompilationFinal int cachedLen_;
            @CompilerDirectives.CompilationFinal(dimensions = 1) ConditionProfile[] profiles_;

            CachedLenData() {
            }

            /**
             * Reports no cost of its own, since it only stores cache data for the host node.
             */
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

            /**
             * The lookup lets the StateField updater reach the private cachedLen_state_0_ field.
             */
            private static MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }
        }
    }
}
