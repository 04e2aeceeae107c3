/*
 * Merges keyword arguments for a call by handing them to the static KwargsMergeNode.merge together
 * with a dict-concatenation child, a lazy raise node and two branch profiles. Bit 0 of state_0_
 * marks that the single specialization is active and concatNode is set. The raise node and
 * profiles use bits 1 to 3. The first execute finds bit 0 clear, leaves compiled code and runs
 * executeAndSpecialize, which creates and inserts the child, publishes it, sets the bit and then
 * merges. Later calls take the fast path straight to merge. getUncached() returns a shared
 * instance that uses uncached helpers on every call.
 */
package com.oracle.graal.python.nodes.bytecode;

import com.oracle.graal.python.nodes.PRaiseNode;
import com.oracle.graal.python.nodes.PRaiseNodeGen;
import com.oracle.graal.python.nodes.argument.keywords.ConcatDictToStorageNode;
import com.oracle.graal.python.nodes.argument.keywords.ConcatDictToStorageNodeGen;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.profiles.InlinedBranchProfile;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

@GeneratedBy(KwargsMergeNode.class)
@SuppressWarnings("unused")
public final class KwargsMergeNodeGen extends KwargsMergeNode {

    private static final InlineSupport.StateField STATE_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
    /**
     * Bit 0 stays free for the specialization flag, so the helpers start at bit 1.
     */
    private static final PRaiseNode.Lazy RAISE = PRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(PRaiseNode.Lazy.class, STATE_UPDATER.subUpdater(1, 1), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "raise__field1_", Node.class)));
    private static final InlinedBranchProfile KEYWORDS_ERROR1 = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class, STATE_UPDATER.subUpdater(2, 1)));
    private static final InlinedBranchProfile KEYWORDS_ERROR2 = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class, STATE_UPDATER.subUpdater(3, 1)));

    private static final Uncached UNCACHED = new Uncached();

    @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
    @Node.Child private ConcatDictToStorageNode concatNode;
    @Node.Child @InlineSupport.UnsafeAccessedField private Node raise__field1_;

    private KwargsMergeNodeGen() {
    }

    @Override
    public int execute(Frame frame, int numArgs) {
        // Reading the field once gives a single consistent view of the flags for this call.
        int state_0 = state_0_;
        if ((state_0 & 0b1) != 0 /* is-active merge(VirtualFrame, int, Node, ConcatDictToStorageNode, Lazy, InlinedBranchProfile, InlinedBranchProfile) */) {
            ConcatDictToStorageNode concatNode__ = this.concatNode;
            // The flag alone is not trusted: a null child also falls through to specialization.
            if (concatNode__ != null) {
                Node inliningTarget = this;
                return KwargsMergeNode.merge((VirtualFrame) frame, numArgs, inliningTarget, concatNode__, RAISE, KEYWORDS_ERROR1, KEYWORDS_ERROR2);
            }
        }
        // Specializing rewrites the node, so compiled code that assumed the old state is
        // invalidated first.
        CompilerDirectives.transferToInterpreterAndInvalidate();
        return executeAndSpecialize(frame, numArgs);
    }

    private int executeAndSpecialize(Frame frame, int numArgs) {
        int state_0 = state_0_;
        Node inliningTarget = null;
        inliningTarget = this;
        // insert adopts the new child so it gets this node as its parent before being stored.
        ConcatDictToStorageNode concatNode__ = (ConcatDictToStorageNode) insert(ConcatDictToStorageNodeGen.create());
        Objects.requireNonNull(concatNode__, "Specialization 'merge(VirtualFrame, int, Node, ConcatDictToStorageNode, Lazy, InlinedBranchProfile, InlinedBranchProfile)' cache 'concatNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
        // The fence orders the child's construction before its publication, so another thread that
        // reads concatNode sees a fully built node.
        VarHandle.storeStoreFence();
        this.concatNode = concatNode__;
        // The flag is set only after concatNode is stored, so the fast path never sees bit 0 with
        // the field still unset on the same thread.
        state_0 = state_0 | 0b1 /* add-active merge(VirtualFrame, int, Node, ConcatDictToStorageNode, Lazy, InlinedBranchProfile, InlinedBranchProfile) */;
        state_0_ = state_0;
        return KwargsMergeNode.merge((VirtualFrame) frame, numArgs, inliningTarget, concatNode__, RAISE, KEYWORDS_ERROR1, KEYWORDS_ERROR2);
    }

    @Override
    public NodeCost getCost() {
        int state_0 = state_0_;
        // Only bit 0 decides the cost, because bits 1 to 3 belong to the helpers; for example, a
        // state of 0b0110 means a profile fired but the node is still unspecialized, giving
        // UNINITIALIZED.
        if ((state_0 & 0b1) == 0) {
            return NodeCost.UNINITIALIZED;
        }
        return NodeCost.MONOMORPHIC;
    }

    @NeverDefault
    public static KwargsMergeNode create() {
        return new KwargsMergeNodeGen();
    }

    @NeverDefault
    public static KwargsMergeNode getUncached() {
        return UNCACHED;
    }

    @GeneratedBy(KwargsMergeNode.class)
    @DenyReplace
    private static final class Uncached extends KwargsMergeNode {

        @Override
        public int execute(Frame frame, int numArgs) {
            CompilerDirectives.transferToInterpreterAndInvalidate();
            // Each call gets uncached helpers, so nothing is kept between calls and no child is
            // ever inserted.
            return KwargsMergeNode.merge((VirtualFrame) frame, numArgs, this, ConcatDictToStorageNodeGen.getUncached(), PRaiseNode.Lazy.getUncached(), InlinedBranchProfile.getUncached(), InlinedBranchProfile.getUncached());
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
