/*
 * Builds or fetches the Python PFrame object for a Truffle frame, choosing among five cases by
 * whether the frame already has a PFrame, belongs to a generator, or has custom locals. The
 * execute method tests bits in state_0_ and calls the first enabled case whose guards hold. On a
 * miss it leaves compiled code, and executeAndSpecialize picks the matching case, creates the
 * shared factory and sync children on demand, records the case bit and runs it. The nested
 * SyncFrameValuesNodeGen uses the same scheme to copy frame values into a PFrame: an exploded path
 * for one cached descriptor under 32 slots, a loop path, and a custom-locals path. Each class also
 * has a stateless uncached singleton that re-tests the guards on every call.
 */
package com.oracle.graal.python.nodes.frame;

import com.oracle.graal.python.builtins.objects.frame.PFrame;
import com.oracle.graal.python.runtime.object.PythonObjectFactory;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.FrameDescriptor;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.profiles.InlinedConditionProfile;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;

/**
 * Specializing node whose active cases only grow, apart from the cached-descriptor case, which the
 * general fresh-frame case replaces; child nodes are created lazily and shared between cases.
 */
@GeneratedBy(MaterializeFrameNode.class)
public final class MaterializeFrameNodeGen extends MaterializeFrameNode {

    /**
     * Gives field-level access to state_0_ so the inlined condition profile can keep its own bits
     * inside the same int; subUpdater(5, 2) hands it bits 5 and 6, just above the five case bits
     * covered by mask 0b11111.
     */
    private static final InlineSupport.StateField STATE_0_MaterializeFrameNode_UPDATER =
                    InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
    /**
     * Used for the volatile read and the compareAndSet of freshPFrameCachedFD_cache, so threads
     * installing the single cached descriptor at the same time do not overwrite each other.
     */
    static final InlineSupport.ReferenceField<FreshPFrameCachedFDData> FRESH_P_FRAME_CACHED_F_D_CACHE_UPDATER =
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "freshPFrameCachedFD_cache", FreshPFrameCachedFDData.class);
    /**
     * Branch profile passed only to alreadyEscapedFrame; its state lives in bits 5 and 6 of
     * state_0_ instead of in a separate field.
     */
    private static final InlinedConditionProfile INLINED_ALREADY_ESCAPED_FRAME_SYNC_PROFILE_ = InlinedConditionProfile.inline(
                    InlineSupport.InlineTarget.create(InlinedConditionProfile.class, STATE_0_MaterializeFrameNode_UPDATER.subUpdater(5, 2)));
    /**
     * Shared stateless instance handed out by getUncached.
     */
    private static final Uncached UNCACHED = new Uncached();

    /**
     * Bit 0 freshPFrameCachedFD, bit 1 freshPFrame, bit 2 freshPFrameCusstomLocals, bit 3
     * freshPFrameForGenerator, bit 4 alreadyEscapedFrame, bits 5 and 6 the profile. Compiled code
     * treats it as constant, so every change first goes through
     * transferToInterpreterAndInvalidate.
     */
    @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
    /**
     * Shared by the four fresh-frame cases and stays null until one of them first runs.
     */
    @Node.Child private PythonObjectFactory factory;
    /**
     * Shared by freshPFrameCachedFD, freshPFrame and alreadyEscapedFrame; created on first use.
     */
    @Node.Child private SyncFrameValuesNode syncValuesNode;
    /**
     * Holds the single descriptor that bit 0 is specialized for; set to null once freshPFrame
     * takes over.
     */
    @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private FreshPFrameCachedFDData freshPFrameCachedFD_cache;

    private MaterializeFrameNodeGen() {
    }

    @Override
    public PFrame execute(Node inliningTarget, boolean markAsEscaped, boolean forceSync, Frame frame) {
        int state_0 = state_0_;
        // With no case bit set, nothing can match and control drops straight to specialization.
        if ((state_0 & 0b11111) != 0 /* is-active */) {
            // The descriptor is compared by identity, so a different descriptor with the same
            // layout still misses and goes to specialization.
            if ((state_0 & 0b1) != 0 /* is-state_0 freshPFrameCachedFD(Node, boolean, boolean, Frame, FrameDescriptor, PythonObjectFactory, SyncFrameValuesNode) */) {
                FreshPFrameCachedFDData s0_ = freshPFrameCachedFD_cache;
                if (s0_ != null) {
                    PythonObjectFactory factory__ = this.factory;
                    if (factory__ != null) {
                        SyncFrameValuesNode syncValuesNode__ = this.syncValuesNode;
                        if (syncValuesNode__ != null) {
                            // Besides the descriptor match this repeats the freshPFrame guards: no
                            // existing PFrame, not a generator frame, no custom locals.
                            if ((s0_.cachedFD == frame.getFrameDescriptor()) && (getPFrame(frame) == null) && (!(hasGeneratorFrame(frame))) && (!(hasCustomLocals(frame)))) {
                                return freshPFrameCachedFD(inliningTarget, markAsEscaped, forceSync, frame, s0_.cachedFD, factory__, syncValuesNode__);
                            }
                        }
                    }
                }
            }
            // Bit 1 and bit 0 are not set together by executeAndSpecialize: setting bit 1 clears
            // bit 0, and bit 0 is only added while bit 1 is clear.
            if ((state_0 & 0b10) != 0 /* is-state_0 freshPFrame(Node, boolean, boolean, Frame, PythonObjectFactory, SyncFrameValuesNode) */) {
                PythonObjectFactory factory__ = this.factory;
                if (factory__ != null) {
                    SyncFrameValuesNode syncValuesNode__ = this.syncValuesNode;
                    if (syncValuesNode__ != null) {
                        if ((getPFrame(frame) == null) && (!(hasGeneratorFrame(frame))) && (!(hasCustomLocals(frame)))) {
                            return freshPFrame(inliningTarget, markAsEscaped, forceSync, frame, factory__, syncValuesNode__);
                        }
                    }
                }
            }
            // Same no-PFrame and non-generator tests as above, but requires custom locals; no sync
            // child is needed here.
            if ((state_0 & 0b100) != 0 /* is-state_0 freshPFrameCusstomLocals(Node, boolean, boolean, Frame, PythonObjectFactory) */) {
                PythonObjectFactory factory__ = this.factory;
                if (factory__ != null) {
                    if ((getPFrame(frame) == null) && (!(hasGeneratorFrame(frame))) && (hasCustomLocals(frame))) {
                        return freshPFrameCusstomLocals(inliningTarget, markAsEscaped, forceSync, frame, factory__);
                    }
                }
            }
            // Generator frames are handled here whatever their custom-locals state, since the
            // custom-locals test is not part of this guard.
            if ((state_0 & 0b1000) != 0 /* is-state_0 freshPFrameForGenerator(Node, boolean, boolean, Frame, PythonObjectFactory) */) {
                PythonObjectFactory factory__ = this.factory;
                if (factory__ != null) {
                    if ((getPFrame(frame) == null) && (hasGeneratorFrame(frame))) {
                        return freshPFrameForGenerator(inliningTarget, markAsEscaped, forceSync, frame, factory__);
                    }
                }
            }
            // The only case for frames that already carry a PFrame; it passes this node as the
            // profile's inlining target.
            if ((state_0 & 0b10000) != 0 /* is-state_0 alreadyEscapedFrame(Node, boolean, boolean, Frame, Node, SyncFrameValuesNode, InlinedConditionProfile) */) {
                SyncFrameValuesNode syncValuesNode__ = this.syncValuesNode;
                if (syncValuesNode__ != null) {
                    if ((getPFrame(frame) != null)) {
                        return alreadyEscapedFrame(inliningTarget, markAsEscaped, forceSync, frame, this, syncValuesNode__, INLINED_ALREADY_ESCAPED_FRAME_SYNC_PROFILE_);
                    }
                }
            }
        }
        // Reaching here means the active cases must grow, so compiled code that assumed the old
        // state_0_ is thrown away before the state changes.
        CompilerDirectives.transferToInterpreterAndInvalidate();
        return executeAndSpecialize(inliningTarget, markAsEscaped, forceSync, frame);
    }

    /**
     * Picks the first case whose guards hold for this frame, installs what it needs, records its
     * bit and runs it; any failure to match ends in UnsupportedSpecializationException.
     */
    private PFrame executeAndSpecialize(Node inliningTarget, boolean markAsEscaped, boolean forceSync, Frame frame) {
        int state_0 = state_0_;
        // Snapshot of the case bits before any change, used by the finally block to detect that
        // the set of active cases moved.
        int allSpecalizationBits = state_0 & 0b11111;
        try {
            // Once freshPFrame is active it covers every descriptor, so trying to cache one
            // descriptor again would only add a narrower, redundant case.
            if ((state_0 & 0b10) == 0 /* is-not-state_0 freshPFrame(Node, boolean, boolean, Frame, PythonObjectFactory, SyncFrameValuesNode) */) {
                // Loops only when compareAndSet fails; every other path returns or breaks on the
                // first pass.
                while (true) {
                    int freshPFrameCachedFD_cache_count = 0;
                    FreshPFrameCachedFDData s0_ = (FreshPFrameCachedFDData) FRESH_P_FRAME_CACHED_F_D_CACHE_UPDATER.getVolatile(this);
                    FreshPFrameCachedFDData freshPFrameCachedFD_cache_original = s0_;
                    if (s0_ != null) {
                        PythonObjectFactory factory__ = this.factory;
                        if (factory__ != null) {
                            SyncFrameValuesNode syncValuesNode__ = this.syncValuesNode;
                            // A cached entry that does not fit this frame counts toward the limit
                            // of one entry, so it is never replaced. Example: descriptor A is
                            // cached and a frame with B arrives; the count becomes 1, no entry for
                            // B is made, and the call falls through to freshPFrame.
                            if (syncValuesNode__ == null || !((s0_.cachedFD == frame.getFrameDescriptor()) && (getPFrame(frame) == null) && (!(hasGeneratorFrame(frame))) && (!(hasCustomLocals(frame))))) {
                                freshPFrameCachedFD_cache_count++;
                                s0_ = null;
                            }
                        } else {
                            freshPFrameCachedFD_cache_count++;
                            s0_ = null;
                        }
                    }
                    // only a single frame descriptor is cached
                    if (s0_ == null && freshPFrameCachedFD_cache_count < 1) {
                        FrameDescriptor cachedFD__ = frame.getFrameDescriptor();
                        // cachedFD__ was just read from this frame, so the identity test always
                        // passes and the remaining three tests decide.
                        if (cachedFD__ == frame.getFrameDescriptor() && (getPFrame(frame) == null) && (!(hasGeneratorFrame(frame))) && (!(hasCustomLocals(frame)))) {
                            s0_ = new FreshPFrameCachedFDData();
                            s0_.cachedFD = cachedFD__;
                            PythonObjectFactory factory__ = this.factory;
                            if (factory__ == null) {
                                // insert adopts the new factory as a child of this node before it
                                // is stored.
                                factory__ = (PythonObjectFactory) super.insert((PythonObjectFactory.create()));
                                if (factory__ == null) {
                                    throw new IllegalStateException("Specialization '" + "freshPFrameCachedFD(Node, boolean, boolean, Frame, FrameDescriptor, PythonObjectFactory, SyncFrameValuesNode)" + "' contains a shared cache with name '" + "factory" + "' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                }
                            }
                            this.factory = factory__;
                            SyncFrameValuesNode syncValuesNode__ = this.syncValuesNode;
                            if (syncValuesNode__ == null) {
                                syncValuesNode__ = (SyncFrameValuesNode) super.insert((SyncFrameValuesNodeGen.create()));
                                if (syncValuesNode__ == null) {
                                    throw new IllegalStateException("Specialization '" + "freshPFrameCachedFD(Node, boolean, boolean, Frame, FrameDescriptor, PythonObjectFactory, SyncFrameValuesNode)" + "' contains a shared cache with name '" + "syncValuesNode" + "' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                }
                            }
                            this.syncValuesNode = syncValuesNode__;
                            // Succeeds only if the cache still holds the value read at the top of
                            // the loop; otherwise the loop rereads it and checks again.
                            if (!FRESH_P_FRAME_CACHED_F_D_CACHE_UPDATER.compareAndSet(this, freshPFrameCachedFD_cache_original, s0_)) {
                                // the cache was changed concurrently; retry
                                continue;
                            }
                            state_0 = state_0 | 0b1 /* add-active freshPFrameCachedFD(Node, boolean, boolean, Frame, FrameDescriptor, PythonObjectFactory, SyncFrameValuesNode) */;
                            state_0_ = state_0;
                        }
                    }
                    // Either an existing matching entry or the one just installed is used.
                    if (s0_ != null) {
                        return freshPFrameCachedFD(inliningTarget, markAsEscaped, forceSync, frame, s0_.cachedFD, this.factory, this.syncValuesNode);
                    }
                    break;
                }
            }
            // General fresh-frame case: any descriptor, no PFrame yet, not a generator, no custom
            // locals.
            if ((getPFrame(frame) == null) && (!(hasGeneratorFrame(frame))) && (!(hasCustomLocals(frame)))) {
                PythonObjectFactory factory__ = this.factory;
                if (factory__ == null) {
                    factory__ = (PythonObjectFactory) super.insert((PythonObjectFactory.create()));
                    if (factory__ == null) {
                        throw new IllegalStateException("Specialization '" + "freshPFrame(Node, boolean, boolean, Frame, PythonObjectFactory, SyncFrameValuesNode)" + "' contains a shared cache with name '" + "factory" + "' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                    // Makes sure the new child's own stores become visible before the field that
                    // publishes it, for threads that read the field without locking.
                    VarHandle.storeStoreFence();
                    this.factory = factory__;
                }
                SyncFrameValuesNode syncValuesNode__ = this.syncValuesNode;
                if (syncValuesNode__ == null) {
                    syncValuesNode__ = (SyncFrameValuesNode) super.insert((SyncFrameValuesNodeGen.create()));
                    if (syncValuesNode__ == null) {
                        throw new IllegalStateException("Specialization '" + "freshPFrame(Node, boolean, boolean, Frame, PythonObjectFactory, SyncFrameValuesNode)" + "' contains a shared cache with name '" + "syncValuesNode" + "' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                    VarHandle.storeStoreFence();
                    this.syncValuesNode = syncValuesNode__;
                }
                // Drops the single-descriptor case for good: the cache is cleared and mask
                // 0xfffffffe clears bit 0 while bit 1 is set, e.g. state 0b00001 becomes 0b00010.
                this.freshPFrameCachedFD_cache = null;
                state_0 = (state_0 & 0xfffffffe) | 0b10 /* set-active freshPFrame(Node, boolean, boolean, Frame, PythonObjectFactory, SyncFrameValuesNode) */;
                state_0_ = state_0;
                return freshPFrame(inliningTarget, markAsEscaped, forceSync, frame, factory__, syncValuesNode__);
            }
            // Fresh frame with custom locals; needs only the factory.
            if ((getPFrame(frame) == null) && (!(hasGeneratorFrame(frame))) && (hasCustomLocals(frame))) {
                PythonObjectFactory factory__ = this.factory;
                if (factory__ == null) {
                    factory__ = (PythonObjectFactory) super.insert((PythonObjectFactory.create()));
                    if (factory__ == null) {
                        throw new IllegalStateException("Specialization '" + "freshPFrameCusstomLocals(Node, boolean, boolean, Frame, PythonObjectFactory)" + "' contains a shared cache with name '" + "factory" + "' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                    VarHandle.storeStoreFence();
                    this.factory = factory__;
                }
                state_0 = state_0 | 0b100 /* add-active freshPFrameCusstomLocals(Node, boolean, boolean, Frame, PythonObjectFactory) */;
                state_0_ = state_0;
                return freshPFrameCusstomLocals(inliningTarget, markAsEscaped, forceSync, frame, factory__);
            }
            // Generator frame without a PFrame; like the custom-locals case it needs only the
            // factory.
            if ((getPFrame(frame) == null) && (hasGeneratorFrame(frame))) {
                PythonObjectFactory factory__ = this.factory;
                if (factory__ == null) {
                    factory__ = (PythonObjectFactory) super.insert((PythonObjectFactory.create()));
                    if (factory__ == null) {
                        throw new IllegalStateException("Specialization '" + "freshPFrameForGenerator(Node, boolean, boolean, Frame, PythonObjectFactory)" + "' contains a shared cache with name '" + "factory" + "' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                    VarHandle.storeStoreFence();
                    this.factory = factory__;
                }
                state_0 = state_0 | 0b1000 /* add-active freshPFrameForGenerator(Node, boolean, boolean, Frame, PythonObjectFactory) */;
                state_0_ = state_0;
                return freshPFrameForGenerator(inliningTarget, markAsEscaped, forceSync, frame, factory__);
            }
            // Frame already has a PFrame, so only the sync child is needed to bring its values up
            // to date.
            if ((getPFrame(frame) != null)) {
                SyncFrameValuesNode syncValuesNode__ = this.syncValuesNode;
                if (syncValuesNode__ == null) {
                    syncValuesNode__ = (SyncFrameValuesNode) super.insert((SyncFrameValuesNodeGen.create()));
                    if (syncValuesNode__ == null) {
                        throw new IllegalStateException("Specialization '" + "alreadyEscapedFrame(Node, boolean, boolean, Frame, Node, SyncFrameValuesNode, InlinedConditionProfile)" + "' contains a shared cache with name '" + "syncValuesNode" + "' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                    VarHandle.storeStoreFence();
                    this.syncValuesNode = syncValuesNode__;
                }
                state_0 = state_0 | 0b10000 /* add-active alreadyEscapedFrame(Node, boolean, boolean, Frame, Node, SyncFrameValuesNode, InlinedConditionProfile) */;
                state_0_ = state_0;
                return alreadyEscapedFrame(inliningTarget, markAsEscaped, forceSync, frame, this, syncValuesNode__, INLINED_ALREADY_ESCAPED_FRAME_SYNC_PROFILE_);
            }
            // The four guards above together cover every combination of the three frame tests, so
            // this is reached only if those tests disagree between calls.
            throw new UnsupportedSpecializationException(this, new Node[] { null, null, null, null }, inliningTarget, markAsEscaped, forceSync, frame);
        } finally {
            // Nothing is reported for the very first specialization, because no case was active
            // beforehand.
            if (allSpecalizationBits != 0) {
                checkForPolymorphicSpecialize(allSpecalizationBits);
            }
        }
    }

    /**
     * XOR of old and new case bits is nonzero exactly when a bit was added or removed. Example:
     * old 0b00001, new 0b00010 gives 0b00011, so a polymorphic specialization is reported.
     */
    private void checkForPolymorphicSpecialize(int oldSpecialization) {
        int state_0 = state_0_;
        // report if the set of active specializations changed
        int currentSpecialization = state_0 & 0b11111;
        if ((oldSpecialization ^ currentSpecialization) != 0) {
            reportPolymorphicSpecialize();
        }
    }

    /**
     * Reads only the five case bits, so profile bits 5 and 6 do not affect the result.
     */
    @Override
    public NodeCost getCost() {
        int state_0 = state_0_;
        if ((state_0 & 0b11111) == 0) {
            return NodeCost.UNINITIALIZED;
        } else {
            // x & (x - 1) clears the lowest set bit, so the result is zero only when one case is
            // active. Example: 0b00110 & 0b00101 = 0b00100, which is polymorphic.
            if (((state_0 & 0b11111) & ((state_0 & 0b11111) - 1)) == 0 /* only-active freshPFrameCachedFD(Node, boolean, boolean, Frame, FrameDescriptor, PythonObjectFactory, SyncFrameValuesNode) || freshPFrame(Node, boolean, boolean, Frame, PythonObjectFactory, SyncFrameValuesNode) || freshPFrameCusstomLocals(Node, boolean, boolean, Frame, PythonObjectFactory) || freshPFrameForGenerator(Node, boolean, boolean, Frame, PythonObjectFactory) || alreadyEscapedFrame(Node, boolean, boolean, Frame, Node, SyncFrameValuesNode, InlinedConditionProfile) */) {
                return NodeCost.MONOMORPHIC;
            }
            return NodeCost.POLYMORPHIC;
        }
    }

    /**
     * Returns a fresh node with no case active; its first execute always goes through
     * specialization.
     */
    @NeverDefault
    public static MaterializeFrameNode create() {
        return new MaterializeFrameNodeGen();
    }

    /**
     * Returns the shared stateless instance, for use where a node cannot be adopted into a tree.
     */
    @NeverDefault
    public static MaterializeFrameNode getUncached() {
        return UNCACHED;
    }

    /**
     * Wraps the cached descriptor so the whole entry can be swapped with one compareAndSet on
     * freshPFrameCachedFD_cache.
     */
    @DenyReplace
    @GeneratedBy(MaterializeFrameNode.class)
    private static final class FreshPFrameCachedFDData implements DSLSupport.SpecializationDataNode {

        /**
         * Set once before the entry is published and not changed after, so compiled code can treat
         * it as constant.
         */
        @CompilerDirectives.CompilationFinal FrameDescriptor cachedFD;
    }

    /**
     * Keeps no state: it re-runs the guards on every call, has no cached-descriptor case, and uses
     * uncached factory, sync node and profile.
     */
    @DenyReplace
    @GeneratedBy(MaterializeFrameNode.class)
    private static final class Uncached extends MaterializeFrameNode {

        @Override
        public PFrame execute(Node inliningTarget, boolean markAsEscaped, boolean forceSync, Frame frame) {
            // Forces a return to the interpreter if this path is reached from compiled code.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            // Same order and guards as executeAndSpecialize, minus the cached-descriptor case.
            if ((getPFrame(frame) == null) && (!(hasGeneratorFrame(frame))) && (!(hasCustomLocals(frame)))) {
                return freshPFrame(inliningTarget, markAsEscaped, forceSync, frame, PythonObjectFactory.getUncached(), SyncFrameValuesNodeGen.getUncached());
            }
            if ((getPFrame(frame) == null) && (!(hasGeneratorFrame(frame))) && (hasCustomLocals(frame))) {
                return freshPFrameCusstomLocals(inliningTarget, markAsEscaped, forceSync, frame, PythonObjectFactory.getUncached());
            }
            if ((getPFrame(frame) == null) && (hasGeneratorFrame(frame))) {
                return freshPFrameForGenerator(inliningTarget, markAsEscaped, forceSync, frame, PythonObjectFactory.getUncached());
            }
            if ((getPFrame(frame) != null)) {
                return alreadyEscapedFrame(inliningTarget, markAsEscaped, forceSync, frame, this, SyncFrameValuesNodeGen.getUncached(), InlinedConditionProfile.getUncached());
            }
            throw new UnsupportedSpecializationException(this, new Node[] { null, null, null, null }, inliningTarget, markAsEscaped, forceSync, frame);
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.MEGAMORPHIC;
        }

        @Override
        public boolean isAdoptable() {
            return false;
        }
    }

    /**
     * Copies a frame's values into its PFrame, choosing between an unrolled copy for one cached
     * descriptor, a loop over slots, and a custom-locals path.
     */
    @GeneratedBy(SyncFrameValuesNode.class)
    public static final class SyncFrameValuesNodeGen extends SyncFrameValuesNode {

        /**
         * Used for the volatile read and compareAndSet of syncExploded_cache when concurrent calls
         * race to install the one cached descriptor.
         */
        static final InlineSupport.ReferenceField<SyncExplodedData> SYNC_EXPLODED_CACHE_UPDATER =
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "syncExploded_cache", SyncExplodedData.class);
        private static final Uncached UNCACHED = new Uncached();

        /**
         * Bit 0 doSyncExploded, bit 1 doSyncLoop, bit 2 doCustomLocals; no profile bits share this
         * int, so getCost tests the whole value.
         */
        @CompilerDirectives.CompilationFinal private int state_0_;
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private SyncExplodedData syncExploded_cache;

        private SyncFrameValuesNodeGen() {
        }

        /**
         * Tries the active cases in order: exploded for the cached descriptor, then loop, then
         * custom locals; any miss goes to executeAndSpecialize.
         */
        @Override
        public void execute(PFrame pyFrame, Frame frame) {
            int state_0 = state_0_;
            if (state_0 != 0 /* is-active */) {
                if ((state_0 & 0b1) != 0 /* is-state_0 doSyncExploded */) {
                    SyncExplodedData s0_ = syncExploded_cache;
                    // The exploded case needs no custom locals and the same descriptor instance
                    // that was cached.
                    if (s0_ != null && !pyFrame.hasCustomLocals() && frame.getFrameDescriptor() == s0_.cachedFd) {
                        // Checks, only when assertions are on, that the slot-count guard still
                        // holds for the cached descriptor.
                        assert DSLSupport.assertIdempotence(variableSlotCount(s0_.cachedFd) < 32);
                        doSyncExploded(pyFrame, frame, s0_.cachedFd);
                        return;
                    }
                }
                // The loop case handles any descriptor without custom locals, so it is the
                // fallback once exploded is dropped.
                if ((state_0 & 0b10) != 0 /* is-state_0 doSyncLoop */ && !pyFrame.hasCustomLocals()) {
                    doSyncLoop(pyFrame, frame);
                    return;
                }
                if ((state_0 & 0b100) != 0 /* is-state_0 doCustomLocals */ && pyFrame.hasCustomLocals()) {
                    doCustomLocals(pyFrame, frame);
                    return;
                }
            }
            // The state is about to change, so compiled code built on the old state_0_ is
            // invalidated first.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            executeAndSpecialize(pyFrame, frame);
        }

        /**
         * Installs and runs the first case that fits this frame, keeping at most one cached
         * descriptor for the exploded copy.
         */
        private void executeAndSpecialize(PFrame pyFrame, Frame frame) {
            int state_0 = state_0_;
            // Once doSyncLoop is active, no exploded entry is created again.
            if ((state_0 & 0b10) == 0 /* is-not-state_0 doSyncLoop */) {
                while (true) {
                    int syncExploded_cache_count = 0;
                    SyncExplodedData s0_ = (SyncExplodedData) SYNC_EXPLODED_CACHE_UPDATER.getVolatile(this);
                    SyncExplodedData syncExploded_cache_original = s0_;
                    if (s0_ != null) {
                        // A cached entry that does not fit counts toward the limit of one, which
                        // blocks making a new entry and sends the call to doSyncLoop.
                        if (!pyFrame.hasCustomLocals() && frame.getFrameDescriptor() == s0_.cachedFd) {
                            assert DSLSupport.assertIdempotence(variableSlotCount(s0_.cachedFd) < 32);
                        } else {
                            syncExploded_cache_count++;
                            s0_ = null;
                        }
                    }
                    // only a single frame descriptor is cached
                    if (s0_ == null && syncExploded_cache_count < 1 && !pyFrame.hasCustomLocals()) {
                        FrameDescriptor cachedFd__ = frame.getFrameDescriptor();
                        // The exploded copy is limited to descriptors with fewer than 32 variable
                        // slots. Example: a descriptor with 40 slots fails this test, no entry is
                        // made, and the call falls through to doSyncLoop.
                        if (frame.getFrameDescriptor() == cachedFd__ && variableSlotCount(cachedFd__) < 32) {
                            s0_ = new SyncExplodedData();
                            s0_.cachedFd = cachedFd__;
                            // Succeeds only if the cache is unchanged since the volatile read;
                            // otherwise the loop rereads and retests.
                            if (!SYNC_EXPLODED_CACHE_UPDATER.compareAndSet(this, syncExploded_cache_original, s0_)) {
                                // the cache was changed concurrently; retry
                                continue;
                            }
                            state_0 = state_0 | 0b1 /* add-active doSyncExploded */;
                            state_0_ = state_0;
                        }
                    }
                    if (s0_ != null) {
                        doSyncExploded(pyFrame, frame, s0_.cachedFd);
                        return;
                    }
                    break;
                }
            }
            // Switching to the loop clears the cache and, with mask 0xfffffffe, bit 0, so execute
            // stops testing the cached descriptor.
            if (!pyFrame.hasCustomLocals()) {
                this.syncExploded_cache = null;
                state_0 = (state_0 & 0xfffffffe) | 0b10 /* set-active doSyncLoop */;
                state_0_ = state_0;
                doSyncLoop(pyFrame, frame);
                return;
            }
            // Always true when reached, since the opposite case returned just above.
            if (pyFrame.hasCustomLocals()) {
                state_0 = state_0 | 0b100 /* add-active doCustomLocals */;
                state_0_ = state_0;
                doCustomLocals(pyFrame, frame);
                return;
            }
            // Only reachable if hasCustomLocals returns different answers on the two tests above.
            throw new UnsupportedSpecializationException(this, new Node[] { null, null }, pyFrame, frame);
        }

        /**
         * With only three bits in use, state_0 & (state_0 - 1) is zero only when a single case is
         * active, e.g. 0b010; 0b110 gives 0b100 and so is polymorphic.
         */
        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                if ((state_0 & (state_0 - 1)) == 0) {
                    return NodeCost.MONOMORPHIC;
                }
                return NodeCost.POLYMORPHIC;
            }
        }

        /**
         * Returns a fresh node whose first execute always specializes.
         */
        @NeverDefault
        public static SyncFrameValuesNode create() {
            return new SyncFrameValuesNodeGen();
        }

        /**
         * Returns the shared stateless instance that needs no adoption.
         */
        @NeverDefault
        public static SyncFrameValuesNode getUncached() {
            return UNCACHED;
        }

        /**
         * Wraps the cached descriptor so it can be published or replaced with a single
         * compareAndSet.
         */
        @DenyReplace
        @GeneratedBy(SyncFrameValuesNode.class)
        private static final class SyncExplodedData implements DSLSupport.SpecializationDataNode {

            @CompilerDirectives.CompilationFinal FrameDescriptor cachedFd;
        }

        /**
         * Stateless variant with no exploded case: it picks the loop or the custom-locals copy on
         * each call.
         */
        @DenyReplace
        @GeneratedBy(SyncFrameValuesNode.class)
        private static final class Uncached extends SyncFrameValuesNode {

            @Override
            public void execute(PFrame pyFrame, Frame frame) {
                // Forces interpreter execution if this path is reached from compiled code.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                if (!pyFrame.hasCustomLocals()) {
                    doSyncLoop(pyFrame, frame);
                    return;
                }
                if (pyFrame.hasCustomLocals()) {
                    doCustomLocals(pyFrame, frame);
                    return;
                }
                throw new UnsupportedSpecializationException(this, new Node[] { null, null }, pyFrame, frame);
            }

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
}
