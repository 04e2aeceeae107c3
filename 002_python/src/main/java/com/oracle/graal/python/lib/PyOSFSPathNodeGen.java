package com.oracle.graal.python.lib;

import com.oracle.graal.python.builtins.objects.bytes.PBytes;
import com.oracle.graal.python.builtins.objects.str.PString;
import com.oracle.graal.python.nodes.PRaiseNode;
import com.oracle.graal.python.nodes.PRaiseNode.Lazy;
import com.oracle.graal.python.nodes.PRaiseNodeGen;
import com.oracle.graal.python.nodes.call.special.CallUnaryMethodNode;
import com.oracle.graal.python.nodes.call.special.LookupSpecialMethodNode;
import com.oracle.graal.python.nodes.call.special.LookupSpecialMethodNodeGen;
import com.oracle.graal.python.nodes.object.GetClassNode;
import com.oracle.graal.python.nodes.object.GetClassNodeGen;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.InlineSupport.InlineTarget;
import com.oracle.truffle.api.dsl.InlineSupport.ReferenceField;
import com.oracle.truffle.api.dsl.InlineSupport.RequiredField;
import com.oracle.truffle.api.dsl.InlineSupport.StateField;
import com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.strings.TruffleString;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodHandles.Lookup;
import java.lang.invoke.VarHandle;
import java.util.Objects;

@GeneratedBy(PyOSFSPathNode.class)
public final class PyOSFSPathNodeGen {

    /**
     * Accessor for FallbackData.fallback_state_0_, which the three inlined helper nodes in Inlined
     * split by bit range: 0 to 16 for class lookup, 17 to 23 for the __fspath__ lookup and bit 24
     * for the lazy raise node. The ranges must not overlap, because all three share one int.
     */
    private static final InlineSupport.StateField FALLBACK_STATE_UPDATER = InlineSupport.StateField.create(FallbackData.lookup(), "fallback_state_0_");
    /**
     * One shared instance serves every caller of getUncached. It keeps no per-call state, so
     * sharing it is possible.
     */
    private static final Uncached UNCACHED = new Uncached();

    @NeverDefault
    public static PyOSFSPathNode getUncached() {
        return UNCACHED;
    }

    /**
     * The host must give four state bits, one per specialization (string, pstring, pbytes,
     * fallback). It must also give one reference slot, which later holds the FallbackData node for
     * the fallback path.
     */
    @NeverDefault
    public static PyOSFSPathNode inline(@RequiredField(bits = 4, value = InlineSupport.StateField.class) @RequiredField(value = InlineSupport.ReferenceField.class, type = Node.class) InlineTarget inlineTarget) {
        return new Inlined(inlineTarget);
    }

    @GeneratedBy(PyOSFSPathNode.class)
    @DenyReplace
    private static final class Inlined extends PyOSFSPathNode {

        private final StateField stateField;
        /**
         * Stays null until the fallback specialization is first taken in executeAndSpecialize.
         */
        private final ReferenceField<FallbackData> fallback_cache;
        private final GetClassNode fallback_getClassNode_;
        private final LookupSpecialMethodNode.Dynamic fallback_lookupFSPath_;
        private final Lazy fallback_raiseNode_;

        private Inlined(InlineTarget target) {
            assert target.getTargetClass().isAssignableFrom(PyOSFSPathNode.class);
            // Reads bits 0 to 3 of the host's state. Masks 0x1, 0x2, 0x4 and 0x8 below index into
            // this window.
            this.stateField = target.getState(0, 4);
            this.fallback_cache = target.getReference(1, FallbackData.class);
            // The helper nodes are inlined into FallbackData rather than into the host. Their
            // state and child fields live only in the lazily created cache, so they may be used
            // only after fallback_cache is set.
            this.fallback_getClassNode_ = GetClassNodeGen.inline(InlineTarget.create(GetClassNode.class, FALLBACK_STATE_UPDATER.subUpdater(0, 17), InlineSupport.ReferenceField.create(FallbackData.lookup(), "fallback_getClassNode__field1_", Node.class)));
            this.fallback_lookupFSPath_ = LookupSpecialMethodNodeGen.DynamicNodeGen.inline(InlineTarget.create(LookupSpecialMethodNode.Dynamic.class, FALLBACK_STATE_UPDATER.subUpdater(17, 7), InlineSupport.ReferenceField.create(FallbackData.lookup(), "fallback_lookupFSPath__field1_", Node.class), InlineSupport.ReferenceField.create(FallbackData.lookup(), "fallback_lookupFSPath__field2_", Node.class)));
            this.fallback_raiseNode_ = PRaiseNodeGen.LazyNodeGen.inline(InlineTarget.create(Lazy.class, FALLBACK_STATE_UPDATER.subUpdater(24, 1), InlineSupport.ReferenceField.create(FallbackData.lookup(), "fallback_raiseNode__field1_", Node.class)));
        }

        /**
         * Rejects the fallback when path is a TruffleString, PString or PBytes whose own
         * specialization is not yet active. Such a value then goes to executeAndSpecialize and
         * gets its dedicated bit. Example: with state 0x8 and a TruffleString path this returns
         * false, and the next specialization sets 0x1.
         */
        private boolean fallbackGuard(int fbgg, Node inliningTarget, Object path) {
            if ((fbgg & 0x1) == 0 /* is-not-active string */ && (path instanceof TruffleString)) {
                return false;
            }
            if ((fbgg & 0x2) == 0 /* is-not-active pstring */ && (path instanceof PString)) {
                return false;
            }
            if ((fbgg & 0x4) == 0 /* is-not-active pbytes */ && (path instanceof PBytes)) {
                return false;
            }
            return true;
        }

        @Override
        public Object execute(Frame frame, Node inliningTarget, Object path) {
            // The state is read once per call, so every check below sees the same bits.
            int fbgg = stateField.get(inliningTarget);
            if (fbgg != 0 /* is-active */) {
                if ((fbgg & 0x1) != 0 /* is-active string */ && path instanceof TruffleString) {
                    TruffleString pathCast0 = (TruffleString) path;
                    return doString(pathCast0);
                }
                if ((fbgg & 0x2) != 0 /* is-active pstring */ && path instanceof PString) {
                    PString pathCast1 = (PString) path;
                    return doPString(pathCast1);
                }
                if ((fbgg & 0x4) != 0 /* is-active pbytes */ && path instanceof PBytes) {
                    PBytes pathCast2 = (PBytes) path;
                    return doBytes(pathCast2);
                }
                // Active type-specific bits are tested first. So a value reaching here with its
                // bit set has already returned, and fallbackGuard only needs to filter the types
                // whose bits are clear.
                if ((fbgg & 0x8) != 0 /* is-active fallback */) {
                    FallbackData s3_ = fallback_cache.get(inliningTarget);
                    // The null check covers a reader that sees bit 0x8 before the cache reference.
                    // In executeAndSpecialize the state is written after the cache, but no fence
                    // orders these two writes for other threads.
                    if ((s3_ != null) && (fallbackGuard(fbgg, inliningTarget, path))) {
                        return callFspath((VirtualFrame) frame, s3_, path, this.fallback_getClassNode_, this.fallback_lookupFSPath_, s3_.callFSPath_, this.fallback_raiseNode_);
                    }
                }
            }

            // Any change to the state bits makes compiled code built on the old bits invalid, so
            // control returns to the interpreter before specializing.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(frame, inliningTarget, path);
        }

        /**
         * Tests the types in the same order as execute. It adds the matching bit and keeps earlier
         * bits, so specializations only accumulate and are never removed.
         */
        private Object executeAndSpecialize(Frame frame, Node inliningTarget, Object path) {
            int fbgg = stateField.get(inliningTarget);
            if (path instanceof TruffleString) {
                fbgg |= 0x1; /* add-active string */
                stateField.set(inliningTarget, fbgg);
                TruffleString pathCast0 = (TruffleString) path;
                return doString(pathCast0);
            }
            if (path instanceof PString) {
                fbgg |= 0x2; /* add-active pstring */
                stateField.set(inliningTarget, fbgg);
                PString pathCast1 = (PString) path;
                return doPString(pathCast1);
            }
            if (path instanceof PBytes) {
                fbgg |= 0x4; /* add-active pbytes */
                stateField.set(inliningTarget, fbgg);
                PBytes pathCast2 = (PBytes) path;
                return doBytes(pathCast2);
            }
            // insert adopts the new cache node under the inlining target. Its @Child fields then
            // become part of that target's tree.
            FallbackData newCache = inliningTarget.insert(new FallbackData());
            CallUnaryMethodNode callFSPathNode__ = newCache.insert((CallUnaryMethodNode.create()));
            // CallUnaryMethodNode.create must never yield null here. A null would leave the cached
            // call node unusable on the fast path.
            Objects.requireNonNull(callFSPathNode__, "Specialization 'callFspath(VirtualFrame, Node, Object, GetClassNode, Dynamic, CallUnaryMethodNode, Lazy)' cache 'callFSPath' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            newCache.callFSPath_ = callFSPathNode__;
            // The fence makes the callFSPath_ write visible before the cache reference is
            // published. A thread that reads fallback_cache then never sees a half-built
            // FallbackData.
            VarHandle.storeStoreFence();
            fallback_cache.set(inliningTarget, newCache);
            // Set only after fallback_cache holds the new node.
            fbgg |= 0x8 /* add-active fallback */;
            stateField.set(inliningTarget, fbgg);
            // Uses the local call node rather than re-reading from the cache, since this thread
            // just built it.
            return callFspath((VirtualFrame) frame, newCache, path, this.fallback_getClassNode_, this.fallback_lookupFSPath_, callFSPathNode__, this.fallback_raiseNode_);
        }

        @Override
        public boolean isAdoptable() {
            // The inlined node is not a tree child itself. All of its mutable state lives in the
            // inlining target's fields and in FallbackData.
            return false;
        }

    }

    @GeneratedBy(PyOSFSPathNode.class)
    @DenyReplace
    private static final class Uncached extends PyOSFSPathNode {

        @Override
        public Object execute(Frame frame, Node inliningTarget, Object path) {
            {
                // Every call runs in the interpreter. Dispatch is by instanceof alone, in the same
                // order as the cached node, with no state to record.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                if (path instanceof TruffleString) {
                    TruffleString pathCast0 = (TruffleString) path;
                    return doString(pathCast0);
                }
                if (path instanceof PString) {
                    PString pathCast1 = (PString) path;
                    return doPString(pathCast1);
                }
                if (path instanceof PBytes) {
                    PBytes pathCast2 = (PBytes) path;
                    return doBytes(pathCast2);
                }
            }

            // With no FallbackData, inliningTarget is passed where the cache node is expected.
            // Uncached instances of each helper replace the inlined ones.
            return callFspath((VirtualFrame) frame, inliningTarget, path, GetClassNode.getUncached(), LookupSpecialMethodNodeGen.DynamicNodeGen.getUncached(), CallUnaryMethodNode.getUncached(), Lazy.getUncached());
        }

        @Override
        public NodeCost getCost() {
            // Reports the uncached node as handling any type without specializing.
            return NodeCost.MEGAMORPHIC;
        }

        @Override
        public boolean isAdoptable() {
            return false;
        }

    }

    /**
     * Created on the first fallback call. It owns the cached __fspath__ call node and the storage
     * for the three inlined helper nodes in Inlined.
     */
    @GeneratedBy(PyOSFSPathNode.class)
    @DenyReplace
    private static final class FallbackData extends Node implements DSLSupport.SpecializationDataNode {

        @Child CallUnaryMethodNode callFSPath_;
        /**
         * Compilation-final: compiled code treats the helper state bits as constants, and they are
         * written only through FALLBACK_STATE_UPDATER.
         */
        @CompilerDirectives.CompilationFinal @UnsafeAccessedField private int fallback_state_0_;
        @Child @UnsafeAccessedField private Node fallback_getClassNode__field1_;
        @Child @UnsafeAccessedField private Node fallback_lookupFSPath__field1_;
        @Child @UnsafeAccessedField private Node fallback_lookupFSPath__field2_;
        @Child @UnsafeAccessedField private Node fallback_raiseNode__field1_;

        FallbackData() {
        }

        @Override
        public NodeCost getCost() {
            // Cost NONE marks it as a holder of specialization data rather than a node with
            // behaviour of its own.
            return NodeCost.NONE;
        }

        /**
         * Gives InlineSupport a lookup able to reach the private fields above when building state
         * and reference accessors.
         */
        private static Lookup lookup() {
            return MethodHandles.lookup();
        }

    }

}
