/*
 * Turns a Python-style index into a position in a sequence of a given length, with or without a
 * bounds check, and provides the bounds check that the first variant inlines. Each cached node
 * records in one state word which typed handler it has already seen: int, boolean, long, PInt, or
 * a long index with a long length. Later calls jump straight to that handler; a call with an
 * unseen type leaves compiled code, sets the handler's bit in executeAndSpecialize and runs it.
 * When a long or PInt handler throws OverflowException, it is excluded for good and replaced by
 * its Ovf variant, which takes one shared, lazily inserted PRaiseNode. Each node type also has an
 * uncached singleton that chooses the handler by type on every call.
 */
package com.oracle.graal.python.builtins.objects.common;

import com.oracle.graal.python.builtins.objects.common.IndexNodes.BoundsCheckNode;
import com.oracle.graal.python.builtins.objects.common.IndexNodes.NormalizeIndexWithBoundsCheckNode;
import com.oracle.graal.python.builtins.objects.common.IndexNodes.NormalizeIndexWithoutBoundsCheckNode;
import com.oracle.graal.python.builtins.objects.ints.PInt;
import com.oracle.graal.python.nodes.PRaiseNode;
import com.oracle.graal.python.nodes.PRaiseNode.Lazy;
import com.oracle.graal.python.nodes.PRaiseNodeGen.LazyNodeGen;
import com.oracle.graal.python.util.OverflowException;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport.InlineTarget;
import com.oracle.truffle.api.dsl.InlineSupport.ReferenceField;
import com.oracle.truffle.api.dsl.InlineSupport.RequiredField;
import com.oracle.truffle.api.dsl.InlineSupport.StateField;
import com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.Node.Child;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.profiles.InlinedConditionProfile;
import com.oracle.truffle.api.strings.TruffleString;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;

/**
 * Groups the node implementations for IndexNodes. Callers get nodes only through the static
 * create, getUncached and inline methods, because every node constructor here is private.
 */
@GeneratedBy(IndexNodes.class)
public final class IndexNodesFactory {

    /**
     * Cached form of the normalizing node that also checks bounds. Dispatch depends on the runtime
     * type of the index and on whether the length is an int or a long. Its negative-index profile
     * and its bounds-check node keep their state inside this node's own fields, so both can be
     * shared static instances.
     */
    @GeneratedBy(IndexNodes.NormalizeIndexWithBoundsCheckNode.class)
    static final class NormalizeIndexWithBoundsCheckNodeGen extends IndexNodes.NormalizeIndexWithBoundsCheckNode {

        /**
         * Handle on the state_0_ field. The inlined profile and the inlined bounds-check node each
         * receive a sub-range of it, so all of this node's state sits in one int.
         */
        private static final StateField STATE_0_UPDATER = StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * The profile gets two bits starting at bit 9, just above the nine dispatch bits 0 to 8.
         * Moving these bits would make them overlap the dispatch flags tested by the execute
         * methods.
         */
        private static final InlinedConditionProfile INLINED_NEGATIVE_INDEX_PROFILE = InlinedConditionProfile.inline(InlineTarget.create(InlinedConditionProfile.class, STATE_0_UPDATER.subUpdater(9, 2)));
        /**
         * The bounds-check node gets five bits starting at bit 11, so bits 11 to 15, plus
         * boundsCheckNode_field1_ as its one reference slot. These match the five-bit state field
         * and the Node reference that BoundsCheckNodeGen.inline declares it needs. It can be
         * static because it reads and writes only through the inliningTarget passed to it.
         */
        private static final BoundsCheckNode INLINED_BOUNDS_CHECK_NODE = BoundsCheckNodeGen.inline(InlineTarget.create(BoundsCheckNode.class, STATE_0_UPDATER.subUpdater(11, 5), ReferenceField.create(MethodHandles.lookup(), "boundsCheckNode_field1_", Node.class)));

        /**
         * Single shared instance returned by getUncached. It holds no state, so one copy serves
         * every caller.
         */
        private static final Uncached UNCACHED = new Uncached();

        /**
         * Bit layout: 0 doInt, 1 doBool, 2 doLong, 3 doLong excluded, 4 doLongOvf, 5 doPInt, 6
         * doPInt excluded, 7 doPIntOvf, 8 doLongLong; 9 to 10 profile; 11 to 15 bounds check.
         * Example: an int call followed by a long call that overflowed gives 0b1 | 0b1000 |
         * 0b10000 = 0b11001. Compiled code treats the value as constant, so every change is made
         * after transferToInterpreterAndInvalidate.
         */
        @CompilationFinal @UnsafeAccessedField private int state_0_;
        /**
         * Reference slot owned by the inlined bounds-check node. It is reached through the
         * ReferenceField handle created at INLINED_BOUNDS_CHECK_NODE, not by name in this class.
         */
        @Child @UnsafeAccessedField private Node boundsCheckNode_field1_;
        /**
         * Single child shared by doLongOvf and doPIntOvf. It stays null until executeAndSpecialize
         * first activates one of those two handlers.
         */
        @Child private PRaiseNode raiseNode;

        private NormalizeIndexWithBoundsCheckNodeGen() {
        }

        /**
         * Fast path for a boxed index with an int length. It tries each handler whose bit is set
         * and whose type matches; anything else falls through to specialization.
         */
        @Override
        public int execute(Object indexVal, int length, TruffleString errorMessage) {
            int state_0 = state_0_;
            // The mask 0b10110111 selects the active bits 0, 1, 2, 4, 5 and 7. It leaves out
            // exclusion bits 3 and 6, and bit 8, whose handler needs a long length this method
            // never receives. A result of zero means no handler has been seen yet, so all type
            // tests are skipped.
            if ((state_0 & 0b10110111) != 0) {
                // A handler runs only if both its bit is set and the index has its type. An
                // Integer arriving at a node that has only seen Long still goes to
                // executeAndSpecialize.
                if ((state_0 & 0b1) != 0 /* is-active doInt(int, int, TruffleString, Node, InlinedConditionProfile, BoundsCheckNode) */ && indexVal instanceof Integer) {
                    int indexVal_ = (int) indexVal;
                    // The node itself is the inlining target, because the inlined profile and
                    // bounds-check node find their bits and reference slot in this object.
                    Node inliningTarget = this;
                    return NormalizeIndexWithBoundsCheckNode.doInt(indexVal_, length, errorMessage, inliningTarget, INLINED_NEGATIVE_INDEX_PROFILE, INLINED_BOUNDS_CHECK_NODE);
                }
                if ((state_0 & 0b10) != 0 /* is-active doBool(boolean, int, TruffleString, Node, BoundsCheckNode) */ && indexVal instanceof Boolean) {
                    boolean indexVal_ = (boolean) indexVal;
                    Node inliningTarget = this;
                    return NormalizeIndexWithBoundsCheckNode.doBool(indexVal_, length, errorMessage, inliningTarget, INLINED_BOUNDS_CHECK_NODE);
                }
                // 0b10100 is bit 2 or bit 4, so a Long index enters this block if either doLong or
                // its overflow variant is active.
                if ((state_0 & 0b10100) != 0 /* is-active doLong(long, int, TruffleString, Node, InlinedConditionProfile, BoundsCheckNode) || doLongOvf(long, int, TruffleString, Node, InlinedConditionProfile, BoundsCheckNode, PRaiseNode) */ && indexVal instanceof Long) {
                    long indexVal_ = (long) indexVal;
                    if ((state_0 & 0b100) != 0 /* is-active doLong(long, int, TruffleString, Node, InlinedConditionProfile, BoundsCheckNode) */) {
                        Node inliningTarget = this;
                        try {
                            return NormalizeIndexWithBoundsCheckNode.doLong(indexVal_, length, errorMessage, inliningTarget, INLINED_NEGATIVE_INDEX_PROFILE, INLINED_BOUNDS_CHECK_NODE);
                        } catch (OverflowException ex) {
                            // Invalidates compiled code before state_0_ changes, since that code
                            // was built assuming the field's current value.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            // Reads the field again instead of reusing the local. During the
                            // failed call, the profile and bounds check may have written bits 9 to
                            // 15, and writing back the stale local would erase them.
                            state_0 = state_0_;
                            // 0xfffffffb clears only bit 2, which deactivates doLong.
                            state_0 = state_0 & 0xfffffffb /* remove doLong(long, int, TruffleString, Node, InlinedConditionProfile, BoundsCheckNode) */;
                            // Bit 3 blocks executeAndSpecialize from turning doLong back on, so
                            // the retry below takes the doLongOvf branch.
                            state_0 = state_0 | 0b1000 /* add-exclude doLong(long, int, TruffleString, Node, InlinedConditionProfile, BoundsCheckNode) */;
                            state_0_ = state_0;
                            // Reruns the same arguments, now with doLong excluded.
                            // executeAndSpecialize returns a boxed Integer here because the length
                            // is an int.
                            return (int) executeAndSpecialize(indexVal_, length, errorMessage);
                        }
                    }
                    if ((state_0 & 0b10000) != 0 /* is-active doLongOvf(long, int, TruffleString, Node, InlinedConditionProfile, BoundsCheckNode, PRaiseNode) */) {
                        // Copies the shared child into a local so it is read once. If it is still
                        // null, the call skips this handler and ends in executeAndSpecialize,
                        // rather than passing null on.
                        PRaiseNode raiseNode_ = this.raiseNode;
                        if (raiseNode_ != null) {
                            Node inliningTarget = this;
                            return doLongOvf(indexVal_, length, errorMessage, inliningTarget, INLINED_NEGATIVE_INDEX_PROFILE, INLINED_BOUNDS_CHECK_NODE, raiseNode_);
                        }
                    }
                }
                // 0b10100000 is bit 5 or bit 7, meaning doPInt or doPIntOvf. This is the same
                // two-stage scheme as for Long.
                if ((state_0 & 0b10100000) != 0 /* is-active doPInt(PInt, int, TruffleString, Node, InlinedConditionProfile, BoundsCheckNode) || doPIntOvf(PInt, int, TruffleString, Node, InlinedConditionProfile, BoundsCheckNode, PRaiseNode) */ && indexVal instanceof PInt) {
                    PInt indexVal_ = (PInt) indexVal;
                    if ((state_0 & 0b100000) != 0 /* is-active doPInt(PInt, int, TruffleString, Node, InlinedConditionProfile, BoundsCheckNode) */) {
                        Node inliningTarget = this;
                        try {
                            return NormalizeIndexWithBoundsCheckNode.doPInt(indexVal_, length, errorMessage, inliningTarget, INLINED_NEGATIVE_INDEX_PROFILE, INLINED_BOUNDS_CHECK_NODE);
                        } catch (OverflowException ex) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            state_0 = state_0_;
                            // 0xffffffdf clears bit 5 (doPInt). Bit 6, set next, keeps it from
                            // coming back.
                            state_0 = state_0 & 0xffffffdf /* remove doPInt(PInt, int, TruffleString, Node, InlinedConditionProfile, BoundsCheckNode) */;
                            state_0 = state_0 | 0b1000000 /* add-exclude doPInt(PInt, int, TruffleString, Node, InlinedConditionProfile, BoundsCheckNode) */;
                            state_0_ = state_0;
                            return (int) executeAndSpecialize(indexVal_, length, errorMessage);
                        }
                    }
                    // The overflow variant runs only once the shared raise node is visible.
                    // Otherwise control continues to the generic fallback below.
                    if ((state_0 & 0b10000000) != 0 /* is-active doPIntOvf(PInt, int, TruffleString, Node, InlinedConditionProfile, BoundsCheckNode, PRaiseNode) */) {
                        PRaiseNode raiseNode_ = this.raiseNode;
                        if (raiseNode_ != null) {
                            Node inliningTarget = this;
                            return doPIntOvf(indexVal_, length, errorMessage, inliningTarget, INLINED_NEGATIVE_INDEX_PROFILE, INLINED_BOUNDS_CHECK_NODE, raiseNode_);
                        }
                    }
                }
            }
            // Reached when no active handler matched, for example the first call or a new index
            // type.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return (int) executeAndSpecialize(indexVal, length, errorMessage);
        }

        /**
         * Typed entry for a primitive boolean index. Only doBool can apply, so only bit 1 is
         * tested.
         */
        @Override
        public int execute(boolean indexVal, int length, TruffleString errorMessage) {
            int state_0 = state_0_;
            if ((state_0 & 0b10) != 0 /* is-active doBool(boolean, int, TruffleString, Node, BoundsCheckNode) */) {
                Node inliningTarget = this;
                return NormalizeIndexWithBoundsCheckNode.doBool(indexVal, length, errorMessage, inliningTarget, INLINED_BOUNDS_CHECK_NODE);
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return (int) executeAndSpecialize(indexVal, length, errorMessage);
        }

        /**
         * Typed entry for a primitive int index. Only doInt (bit 0) can apply, and any other state
         * goes to specialization.
         */
        @Override
        public int execute(int indexVal, int length, TruffleString errorMessage) {
            int state_0 = state_0_;
            if ((state_0 & 0b1) != 0 /* is-active doInt(int, int, TruffleString, Node, InlinedConditionProfile, BoundsCheckNode) */) {
                Node inliningTarget = this;
                return NormalizeIndexWithBoundsCheckNode.doInt(indexVal, length, errorMessage, inliningTarget, INLINED_NEGATIVE_INDEX_PROFILE, INLINED_BOUNDS_CHECK_NODE);
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return (int) executeAndSpecialize(indexVal, length, errorMessage);
        }

        /**
         * Typed entry for a primitive long index with an int length. It follows the same doLong
         * then doLongOvf sequence as the Long branch of the Object entry.
         */
        @Override
        public int execute(long indexVal, int length, TruffleString errorMessage) {
            int state_0 = state_0_;
            if ((state_0 & 0b10100) != 0 /* is-active doLong(long, int, TruffleString, Node, InlinedConditionProfile, BoundsCheckNode) || doLongOvf(long, int, TruffleString, Node, InlinedConditionProfile, BoundsCheckNode, PRaiseNode) */) {
                // doLong is tried first. If it throws OverflowException, the node switches
                // permanently to doLongOvf for every later long index.
                if ((state_0 & 0b100) != 0 /* is-active doLong(long, int, TruffleString, Node, InlinedConditionProfile, BoundsCheckNode) */) {
                    Node inliningTarget = this;
                    try {
                        return NormalizeIndexWithBoundsCheckNode.doLong(indexVal, length, errorMessage, inliningTarget, INLINED_NEGATIVE_INDEX_PROFILE, INLINED_BOUNDS_CHECK_NODE);
                    } catch (OverflowException ex) {
                        CompilerDirectives.transferToInterpreterAndInvalidate();
                        state_0 = state_0_;
                        state_0 = state_0 & 0xfffffffb /* remove doLong(long, int, TruffleString, Node, InlinedConditionProfile, BoundsCheckNode) */;
                        state_0 = state_0 | 0b1000 /* add-exclude doLong(long, int, TruffleString, Node, InlinedConditionProfile, BoundsCheckNode) */;
                        state_0_ = state_0;
                        return (int) executeAndSpecialize(indexVal, length, errorMessage);
                    }
                }
                if ((state_0 & 0b10000) != 0 /* is-active doLongOvf(long, int, TruffleString, Node, InlinedConditionProfile, BoundsCheckNode, PRaiseNode) */) {
                    PRaiseNode raiseNode_ = this.raiseNode;
                    if (raiseNode_ != null) {
                        Node inliningTarget = this;
                        return doLongOvf(indexVal, length, errorMessage, inliningTarget, INLINED_NEGATIVE_INDEX_PROFILE, INLINED_BOUNDS_CHECK_NODE, raiseNode_);
                    }
                }
            }
            // Also reached when bit 4 is set but the raise node has not been published yet.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return (int) executeAndSpecialize(indexVal, length, errorMessage);
        }

        /**
         * Entry for a long length. doLongLong (bit 8) is the only handler that accepts a long
         * length, and it has no overflow variant here.
         */
        @Override
        public long executeLong(long indexVal, long length, TruffleString errorMessage) {
            int state_0 = state_0_;
            if ((state_0 & 0b100000000) != 0 /* is-active doLongLong(long, long, TruffleString, Node, InlinedConditionProfile, BoundsCheckNode) */) {
                Node inliningTarget = this;
                return NormalizeIndexWithBoundsCheckNode.doLongLong(indexVal, length, errorMessage, inliningTarget, INLINED_NEGATIVE_INDEX_PROFILE, INLINED_BOUNDS_CHECK_NODE);
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            // Both arguments are boxed as Long, so executeAndSpecialize goes to its long/long
            // block. The boxed long result is unboxed by this cast.
            return (long) executeAndSpecialize(indexVal, length, errorMessage);
        }

        /**
         * Runs in the interpreter and chooses the handler by type. An int length tries Integer,
         * Boolean, Long and then PInt in that order; a Long index with a Long length selects
         * doLongLong. Each branch records its bit in state_0_ before calling the handler, so later
         * calls take the fast path. The length is typed Object so that both int and long callers
         * can use this one method.
         */
        private Object executeAndSpecialize(Object indexVal, Object length, TruffleString errorMessage) {
            int state_0 = state_0_;
            // All handlers except doLongLong need an int length. A boxed Long length skips this
            // whole block.
            if (length instanceof Integer) {
                int length_ = (int) length;
                {
                    Node inliningTarget = null;
                    if (indexVal instanceof Integer) {
                        int indexVal_ = (int) indexVal;
                        inliningTarget = this;
                        // The bit is stored before the handler is called, so it stays set even if
                        // the handler throws.
                        state_0 = state_0 | 0b1 /* add doInt(int, int, TruffleString, Node, InlinedConditionProfile, BoundsCheckNode) */;
                        state_0_ = state_0;
                        return NormalizeIndexWithBoundsCheckNode.doInt(indexVal_, length_, errorMessage, inliningTarget, INLINED_NEGATIVE_INDEX_PROFILE, INLINED_BOUNDS_CHECK_NODE);
                    }
                    inliningTarget = null;
                    if (indexVal instanceof Boolean) {
                        boolean indexVal_ = (boolean) indexVal;
                        inliningTarget = this;
                        // doBool takes the bounds-check node but no negative-index profile, so the
                        // profile bits are not involved here.
                        state_0 = state_0 | 0b10 /* add doBool(boolean, int, TruffleString, Node, BoundsCheckNode) */;
                        state_0_ = state_0;
                        return NormalizeIndexWithBoundsCheckNode.doBool(indexVal_, length_, errorMessage, inliningTarget, INLINED_BOUNDS_CHECK_NODE);
                    }
                    if (indexVal instanceof Long) {
                        long indexVal_ = (long) indexVal;
                        {
                            Node inliningTarget1 = null;
                            // doLong is chosen only while doLongOvf is inactive and doLong is not
                            // excluded. Example: with state 0b1000 after an overflow, the test
                            // fails and control goes to the doLongOvf setup below. Once doLongOvf
                            // is active, doLong is never chosen again.
                            if ((state_0 & 0b10000) == 0 /* is-not-active doLongOvf(long, int, TruffleString, Node, InlinedConditionProfile, BoundsCheckNode, PRaiseNode) */ && (state_0 & 0b1000) == 0 /* is-not-excluded doLong(long, int, TruffleString, Node, InlinedConditionProfile, BoundsCheckNode) */) {
                                inliningTarget1 = this;
                                state_0 = state_0 | 0b100 /* add doLong(long, int, TruffleString, Node, InlinedConditionProfile, BoundsCheckNode) */;
                                state_0_ = state_0;
                                try {
                                    return NormalizeIndexWithBoundsCheckNode.doLong(indexVal_, length_, errorMessage, inliningTarget1, INLINED_NEGATIVE_INDEX_PROFILE, INLINED_BOUNDS_CHECK_NODE);
                                } catch (OverflowException ex) {
                                    CompilerDirectives.transferToInterpreterAndInvalidate();
                                    // Re-reads the field so that profile and bounds-check bits
                                    // written during the call survive.
                                    state_0 = state_0_;
                                    state_0 = state_0 & 0xfffffffb /* remove doLong(long, int, TruffleString, Node, InlinedConditionProfile, BoundsCheckNode) */;
                                    state_0 = state_0 | 0b1000 /* add-exclude doLong(long, int, TruffleString, Node, InlinedConditionProfile, BoundsCheckNode) */;
                                    state_0_ = state_0;
                                    // This recursion ends after one level, because bit 3 is now
                                    // set and the next pass goes straight to doLongOvf.
                                    return executeAndSpecialize(indexVal_, length_, errorMessage);
                                }
                            }
                            inliningTarget1 = null;
                            inliningTarget1 = this;
                            // doLongOvf and doPIntOvf share this one field, so whichever activates
                            // first creates the node and the other reuses it.
                            PRaiseNode raiseNode_1 = this.raiseNode;
                            if ((raiseNode_1) == null) {
                                // insert adopts the new node as a child of this node before it is
                                // stored in the @Child field.
                                raiseNode_1 = insert((PRaiseNode.create()));
                                if (raiseNode_1 == null) {
                                    // Null cannot be accepted from create, because a null field is
                                    // what marks the shared child as not yet created.
                                    throw new IllegalStateException("Specialization 'doLongOvf(long, int, TruffleString, Node, InlinedConditionProfile, BoundsCheckNode, PRaiseNode)' contains a shared cache with name 'raiseNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                }
                                // Makes the node's construction visible before the field is
                                // published. Another thread that reads a non-null raiseNode
                                // therefore sees a fully built node.
                                VarHandle.storeStoreFence();
                                this.raiseNode = raiseNode_1;
                            }
                            // Clears bit 2 and then sets bit 4, so doLong and doLongOvf are never
                            // active together. The fast path checks doLong first and would
                            // otherwise keep using it.
                            state_0 = state_0 & 0xfffffffb /* remove doLong(long, int, TruffleString, Node, InlinedConditionProfile, BoundsCheckNode) */;
                            state_0 = state_0 | 0b10000 /* add doLongOvf(long, int, TruffleString, Node, InlinedConditionProfile, BoundsCheckNode, PRaiseNode) */;
                            state_0_ = state_0;
                            return doLongOvf(indexVal_, length_, errorMessage, inliningTarget1, INLINED_NEGATIVE_INDEX_PROFILE, INLINED_BOUNDS_CHECK_NODE, raiseNode_1);
                        }
                    }
                    // The PInt branch mirrors the Long branch, using bit 5 for doPInt, bit 6 for
                    // its exclusion and bit 7 for doPIntOvf.
                    if (indexVal instanceof PInt) {
                        PInt indexVal_ = (PInt) indexVal;
                        {
                            Node inliningTarget1 = null;
                            // doPInt is allowed only while doPIntOvf is inactive and doPInt has
                            // not overflowed before.
                            if ((state_0 & 0b10000000) == 0 /* is-not-active doPIntOvf(PInt, int, TruffleString, Node, InlinedConditionProfile, BoundsCheckNode, PRaiseNode) */ && (state_0 & 0b1000000) == 0 /* is-not-excluded doPInt(PInt, int, TruffleString, Node, InlinedConditionProfile, BoundsCheckNode) */) {
                                inliningTarget1 = this;
                                state_0 = state_0 | 0b100000 /* add doPInt(PInt, int, TruffleString, Node, InlinedConditionProfile, BoundsCheckNode) */;
                                state_0_ = state_0;
                                try {
                                    return NormalizeIndexWithBoundsCheckNode.doPInt(indexVal_, length_, errorMessage, inliningTarget1, INLINED_NEGATIVE_INDEX_PROFILE, INLINED_BOUNDS_CHECK_NODE);
                                } catch (OverflowException ex) {
                                    CompilerDirectives.transferToInterpreterAndInvalidate();
                                    state_0 = state_0_;
                                    state_0 = state_0 & 0xffffffdf /* remove doPInt(PInt, int, TruffleString, Node, InlinedConditionProfile, BoundsCheckNode) */;
                                    state_0 = state_0 | 0b1000000 /* add-exclude doPInt(PInt, int, TruffleString, Node, InlinedConditionProfile, BoundsCheckNode) */;
                                    state_0_ = state_0;
                                    // Terminates after one level for the same reason as the Long
                                    // case: bit 6 is now set.
                                    return executeAndSpecialize(indexVal_, length_, errorMessage);
                                }
                            }
                            inliningTarget1 = null;
                            inliningTarget1 = this;
                            // Reuses the raise node if doLongOvf already created it, so the node
                            // holds at most one PRaiseNode.
                            PRaiseNode raiseNode_1 = this.raiseNode;
                            if ((raiseNode_1) == null) {
                                raiseNode_1 = insert((PRaiseNode.create()));
                                if (raiseNode_1 == null) {
                                    throw new IllegalStateException("Specialization 'doPIntOvf(PInt, int, TruffleString, Node, InlinedConditionProfile, BoundsCheckNode, PRaiseNode)' contains a shared cache with name 'raiseNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                }
                                VarHandle.storeStoreFence();
                                this.raiseNode = raiseNode_1;
                            }
                            // Clears bit 5 and sets bit 7, keeping doPInt and doPIntOvf mutually
                            // exclusive.
                            state_0 = state_0 & 0xffffffdf /* remove doPInt(PInt, int, TruffleString, Node, InlinedConditionProfile, BoundsCheckNode) */;
                            state_0 = state_0 | 0b10000000 /* add doPIntOvf(PInt, int, TruffleString, Node, InlinedConditionProfile, BoundsCheckNode, PRaiseNode) */;
                            state_0_ = state_0;
                            return doPIntOvf(indexVal_, length_, errorMessage, inliningTarget1, INLINED_NEGATIVE_INDEX_PROFILE, INLINED_BOUNDS_CHECK_NODE, raiseNode_1);
                        }
                    }
                }
            }
            {
                Node inliningTarget = null;
                // Reached for a Long length, or for an int length with an index of a type none of
                // the branches above accepted. Only a Long index with a Long length selects
                // doLongLong.
                if (indexVal instanceof Long) {
                    long indexVal_ = (long) indexVal;
                    if (length instanceof Long) {
                        long length_ = (long) length;
                        inliningTarget = this;
                        state_0 = state_0 | 0b100000000 /* add doLongLong(long, long, TruffleString, Node, InlinedConditionProfile, BoundsCheckNode) */;
                        state_0_ = state_0;
                        return NormalizeIndexWithBoundsCheckNode.doLongLong(indexVal_, length_, errorMessage, inliningTarget, INLINED_NEGATIVE_INDEX_PROFILE, INLINED_BOUNDS_CHECK_NODE);
                    }
                }
            }
            // Any other combination is rejected, for example a String index, or an Integer index
            // with a Long length. The three nulls mean no child node is reported for any argument.
            throw new UnsupportedSpecializationException(this, new Node[] {null, null, null}, indexVal, length, errorMessage);
        }

        /**
         * Derives the node's polymorphism from the dispatch bits alone, ignoring exclusion and
         * profile bits.
         */
        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            // 0b110110111 adds bit 8 to the earlier mask. If no handler bit is set, the node
            // counts as uninitialized.
            if ((state_0 & 0b110110111) == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                // x & (x - 1) clears the lowest set bit, so the result is zero only when exactly
                // one handler bit is set. Example: 0b100 & 0b011 = 0 is monomorphic; 0b10001 &
                // 0b10000 = 0b10000 is polymorphic.
                if (((state_0 & 0b110110111) & ((state_0 & 0b110110111) - 1)) == 0 /* is-single-active  */) {
                    return NodeCost.MONOMORPHIC;
                } else {
                    return NodeCost.POLYMORPHIC;
                }
            }
        }

        /**
         * Returns a fresh cached node whose state is zero, so its first call of any kind goes
         * through executeAndSpecialize.
         */
        @NeverDefault
        public static NormalizeIndexWithBoundsCheckNode create() {
            return new NormalizeIndexWithBoundsCheckNodeGen();
        }

        /**
         * Returns the shared uncached node for callers that run outside a node tree.
         */
        @NeverDefault
        public static NormalizeIndexWithBoundsCheckNode getUncached() {
            return UNCACHED;
        }

        /**
         * Stateless form that tests types on every call and uses uncached profiles and nodes. It
         * cannot record an earlier overflow, so for Long and PInt it always calls the Ovf variants
         * and never the plain doLong or doPInt.
         */
        @GeneratedBy(IndexNodes.NormalizeIndexWithBoundsCheckNode.class)
        @DenyReplace
        private static final class Uncached extends NormalizeIndexWithBoundsCheckNode {

            @Override
            @TruffleBoundary
            public int execute(Object indexVal, int length, TruffleString errorMessage) {
                // With uncached helpers, the inlining target passed along is only this singleton,
                // and nothing is stored in it.
                Node inliningTarget = this;
                if (indexVal instanceof Integer) {
                    int indexVal_ = (int) indexVal;
                    return NormalizeIndexWithBoundsCheckNode.doInt(indexVal_, length, errorMessage, inliningTarget, InlinedConditionProfile.getUncached(), BoundsCheckNodeGen.getUncached());
                }
                if (indexVal instanceof Boolean) {
                    boolean indexVal_ = (boolean) indexVal;
                    return NormalizeIndexWithBoundsCheckNode.doBool(indexVal_, length, errorMessage, inliningTarget, BoundsCheckNodeGen.getUncached());
                }
                // Uses doLongOvf directly, because without state there is no way to remember that
                // doLong once overflowed.
                if (indexVal instanceof Long) {
                    long indexVal_ = (long) indexVal;
                    return doLongOvf(indexVal_, length, errorMessage, inliningTarget, InlinedConditionProfile.getUncached(), BoundsCheckNodeGen.getUncached(), PRaiseNode.getUncached());
                }
                if (indexVal instanceof PInt) {
                    PInt indexVal_ = (PInt) indexVal;
                    return doPIntOvf(indexVal_, length, errorMessage, inliningTarget, InlinedConditionProfile.getUncached(), BoundsCheckNodeGen.getUncached(), PRaiseNode.getUncached());
                }
                // Same rejection as in the cached node. There is no long-length branch here
                // because this entry receives an int length.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null, null}, indexVal, length, errorMessage);
            }

            @Override
            @TruffleBoundary
            public int execute(boolean indexVal, int length, TruffleString errorMessage) {
                Node inliningTarget = this;
                return NormalizeIndexWithBoundsCheckNode.doBool(indexVal, length, errorMessage, inliningTarget, BoundsCheckNodeGen.getUncached());
            }

            @Override
            @TruffleBoundary
            public int execute(int indexVal, int length, TruffleString errorMessage) {
                Node inliningTarget = this;
                return NormalizeIndexWithBoundsCheckNode.doInt(indexVal, length, errorMessage, inliningTarget, InlinedConditionProfile.getUncached(), BoundsCheckNodeGen.getUncached());
            }

            @Override
            @TruffleBoundary
            public int execute(long indexVal, int length, TruffleString errorMessage) {
                Node inliningTarget = this;
                return doLongOvf(indexVal, length, errorMessage, inliningTarget, InlinedConditionProfile.getUncached(), BoundsCheckNodeGen.getUncached(), PRaiseNode.getUncached());
            }

            /**
             * A long length always goes to doLongLong, matching bit 8 of the cached node.
             */
            @Override
            @TruffleBoundary
            public long executeLong(long indexVal, long length, TruffleString errorMessage) {
                Node inliningTarget = this;
                return NormalizeIndexWithBoundsCheckNode.doLongLong(indexVal, length, errorMessage, inliningTarget, InlinedConditionProfile.getUncached(), BoundsCheckNodeGen.getUncached());
            }

            /**
             * Reported as megamorphic because every call re-dispatches on type.
             */
            @Override
            public NodeCost getCost() {
                return NodeCost.MEGAMORPHIC;
            }

            /**
             * Returning false keeps the singleton from being adopted into any tree, so one
             * instance can serve everywhere.
             */
            @Override
            public boolean isAdoptable() {
                return false;
            }
        }
    }

    /**
     * Cached normalizing node without the bounds check. Its dispatch and bits 0 to 8 match
     * NormalizeIndexWithBoundsCheckNodeGen, but it has no inlined bounds-check node, so bits 11 to
     * 15 and the extra reference field are absent.
     */
    @GeneratedBy(IndexNodes.NormalizeIndexWithoutBoundsCheckNode.class)
    static final class NormalizeIndexWithoutBoundsCheckNodeGen extends IndexNodes.NormalizeIndexWithoutBoundsCheckNode {

        /**
         * Handle on state_0_, used here only to give the negative-index profile its sub-range.
         */
        private static final StateField STATE_0_UPDATER = StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * The profile uses bits 9 and 10, directly above the dispatch bits, as in the
         * bounds-checking node.
         */
        private static final InlinedConditionProfile INLINED_NEGATIVE_INDEX_PROFILE = InlinedConditionProfile.inline(InlineTarget.create(InlinedConditionProfile.class, STATE_0_UPDATER.subUpdater(9, 2)));

        private static final Uncached UNCACHED = new Uncached();

        /**
         * Bits 0 to 8 follow the same layout as the bounds-checking node: handler flags, with bits
         * 3 and 6 marking an excluded doLong and doPInt.
         */
        @CompilationFinal @UnsafeAccessedField private int state_0_;
        /**
         * Shared by doLongOvf and doPIntOvf and created on first need in executeAndSpecialize. A
         * null value means it has not been created yet.
         */
        @Child private PRaiseNode raiseNode;

        private NormalizeIndexWithoutBoundsCheckNodeGen() {
        }

        @Override
        public int execute(Object indexVal, int length, TruffleString errorMessage) {
            int state_0 = state_0_;
            // Same mask as the bounds-checking node: the active int-length handlers, without
            // exclusion bits or bit 8.
            if ((state_0 & 0b10110111) != 0) {
                if ((state_0 & 0b1) != 0 /* is-active doInt(int, int, TruffleString, Node, InlinedConditionProfile) */ && indexVal instanceof Integer) {
                    int indexVal_ = (int) indexVal;
                    Node inliningTarget = this;
                    return NormalizeIndexWithoutBoundsCheckNode.doInt(indexVal_, length, errorMessage, inliningTarget, INLINED_NEGATIVE_INDEX_PROFILE);
                }
                // doBool here takes neither an inlining target nor a profile, so it touches none
                // of this node's state.
                if ((state_0 & 0b10) != 0 /* is-active doBool(boolean, int, TruffleString) */ && indexVal instanceof Boolean) {
                    boolean indexVal_ = (boolean) indexVal;
                    return NormalizeIndexWithoutBoundsCheckNode.doBool(indexVal_, length, errorMessage);
                }
                if ((state_0 & 0b10100) != 0 /* is-active doLong(long, int, TruffleString, Node, InlinedConditionProfile) || doLongOvf(long, int, TruffleString, Node, InlinedConditionProfile, PRaiseNode) */ && indexVal instanceof Long) {
                    long indexVal_ = (long) indexVal;
                    if ((state_0 & 0b100) != 0 /* is-active doLong(long, int, TruffleString, Node, InlinedConditionProfile) */) {
                        Node inliningTarget = this;
                        try {
                            return NormalizeIndexWithoutBoundsCheckNode.doLong(indexVal_, length, errorMessage, inliningTarget, INLINED_NEGATIVE_INDEX_PROFILE);
                        } catch (OverflowException ex) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            // Re-read so the profile bits the failed doLong may have written into
                            // state_0_ are kept.
                            state_0 = state_0_;
                            state_0 = state_0 & 0xfffffffb /* remove doLong(long, int, TruffleString, Node, InlinedConditionProfile) */;
                            // Excludes doLong permanently, so the retry and every later long index
                            // use doLongOvf.
                            state_0 = state_0 | 0b1000 /* add-exclude doLong(long, int, TruffleString, Node, InlinedConditionProfile) */;
                            state_0_ = state_0;
                            return (int) executeAndSpecialize(indexVal_, length, errorMessage);
                        }
                    }
                    if ((state_0 & 0b10000) != 0 /* is-active doLongOvf(long, int, TruffleString, Node, InlinedConditionProfile, PRaiseNode) */) {
                        PRaiseNode raiseNode_ = this.raiseNode;
                        // If the shared raise node is not yet visible, the call skips this handler
                        // and falls to executeAndSpecialize.
                        if (raiseNode_ != null) {
                            Node inliningTarget = this;
                            return NormalizeIndexWithoutBoundsCheckNode.doLongOvf(indexVal_, length, errorMessage, inliningTarget, INLINED_NEGATIVE_INDEX_PROFILE, raiseNode_);
                        }
                    }
                }
                if ((state_0 & 0b10100000) != 0 /* is-active doPInt(PInt, int, TruffleString, Node, InlinedConditionProfile) || doPIntOvf(PInt, int, TruffleString, Node, InlinedConditionProfile, PRaiseNode) */ && indexVal instanceof PInt) {
                    PInt indexVal_ = (PInt) indexVal;
                    if ((state_0 & 0b100000) != 0 /* is-active doPInt(PInt, int, TruffleString, Node, InlinedConditionProfile) */) {
                        Node inliningTarget = this;
                        try {
                            return NormalizeIndexWithoutBoundsCheckNode.doPInt(indexVal_, length, errorMessage, inliningTarget, INLINED_NEGATIVE_INDEX_PROFILE);
                        } catch (OverflowException ex) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            state_0 = state_0_;
                            state_0 = state_0 & 0xffffffdf /* remove doPInt(PInt, int, TruffleString, Node, InlinedConditionProfile) */;
                            // Bit 6 keeps doPInt from being re-chosen after its first
                            // OverflowException.
                            state_0 = state_0 | 0b1000000 /* add-exclude doPInt(PInt, int, TruffleString, Node, InlinedConditionProfile) */;
                            state_0_ = state_0;
                            return (int) executeAndSpecialize(indexVal_, length, errorMessage);
                        }
                    }
                    if ((state_0 & 0b10000000) != 0 /* is-active doPIntOvf(PInt, int, TruffleString, Node, InlinedConditionProfile, PRaiseNode) */) {
                        PRaiseNode raiseNode_ = this.raiseNode;
                        if (raiseNode_ != null) {
                            Node inliningTarget = this;
                            return NormalizeIndexWithoutBoundsCheckNode.doPIntOvf(indexVal_, length, errorMessage, inliningTarget, INLINED_NEGATIVE_INDEX_PROFILE, raiseNode_);
                        }
                    }
                }
            }
            // Reached on first use, for a new index type, or when the shared raise node is not yet
            // visible.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return (int) executeAndSpecialize(indexVal, length, errorMessage);
        }

        @Override
        public int execute(boolean indexVal, int length, TruffleString errorMessage) {
            int state_0 = state_0_;
            // Only doBool applies to a primitive boolean, so only bit 1 is tested.
            if ((state_0 & 0b10) != 0 /* is-active doBool(boolean, int, TruffleString) */) {
                return NormalizeIndexWithoutBoundsCheckNode.doBool(indexVal, length, errorMessage);
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return (int) executeAndSpecialize(indexVal, length, errorMessage);
        }

        @Override
        public int execute(int indexVal, int length, TruffleString errorMessage) {
            int state_0 = state_0_;
            // Only doInt (bit 0) applies to a primitive int index.
            if ((state_0 & 0b1) != 0 /* is-active doInt(int, int, TruffleString, Node, InlinedConditionProfile) */) {
                Node inliningTarget = this;
                return NormalizeIndexWithoutBoundsCheckNode.doInt(indexVal, length, errorMessage, inliningTarget, INLINED_NEGATIVE_INDEX_PROFILE);
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return (int) executeAndSpecialize(indexVal, length, errorMessage);
        }

        @Override
        public int execute(long indexVal, int length, TruffleString errorMessage) {
            int state_0 = state_0_;
            if ((state_0 & 0b10100) != 0 /* is-active doLong(long, int, TruffleString, Node, InlinedConditionProfile) || doLongOvf(long, int, TruffleString, Node, InlinedConditionProfile, PRaiseNode) */) {
                // doLong runs while it is active. After one OverflowException it is excluded and
                // doLongOvf takes over.
                if ((state_0 & 0b100) != 0 /* is-active doLong(long, int, TruffleString, Node, InlinedConditionProfile) */) {
                    Node inliningTarget = this;
                    try {
                        return NormalizeIndexWithoutBoundsCheckNode.doLong(indexVal, length, errorMessage, inliningTarget, INLINED_NEGATIVE_INDEX_PROFILE);
                    } catch (OverflowException ex) {
                        CompilerDirectives.transferToInterpreterAndInvalidate();
                        state_0 = state_0_;
                        state_0 = state_0 & 0xfffffffb /* remove doLong(long, int, TruffleString, Node, InlinedConditionProfile) */;
                        state_0 = state_0 | 0b1000 /* add-exclude doLong(long, int, TruffleString, Node, InlinedConditionProfile) */;
                        state_0_ = state_0;
                        return (int) executeAndSpecialize(indexVal, length, errorMessage);
                    }
                }
                if ((state_0 & 0b10000) != 0 /* is-active doLongOvf(long, int, TruffleString, Node, InlinedConditionProfile, PRaiseNode) */) {
                    PRaiseNode raiseNode_ = this.raiseNode;
                    if (raiseNode_ != null) {
                        Node inliningTarget = this;
                        return NormalizeIndexWithoutBoundsCheckNode.doLongOvf(indexVal, length, errorMessage, inliningTarget, INLINED_NEGATIVE_INDEX_PROFILE, raiseNode_);
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return (int) executeAndSpecialize(indexVal, length, errorMessage);
        }

        @Override
        public long executeLong(long indexVal, long length, TruffleString errorMessage) {
            int state_0 = state_0_;
            // Bit 8 (doLongLong) is the only handler for a long length.
            if ((state_0 & 0b100000000) != 0 /* is-active doLongLong(long, long, TruffleString, Node, InlinedConditionProfile) */) {
                Node inliningTarget = this;
                return NormalizeIndexWithoutBoundsCheckNode.doLongLong(indexVal, length, errorMessage, inliningTarget, INLINED_NEGATIVE_INDEX_PROFILE);
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return (long) executeAndSpecialize(indexVal, length, errorMessage);
        }

        /**
         * Same selection order and state changes as the bounds-checking node's
         * executeAndSpecialize: Integer, Boolean, Long, PInt for an int length, then Long with
         * Long.
         */
        private Object executeAndSpecialize(Object indexVal, Object length, TruffleString errorMessage) {
            int state_0 = state_0_;
            if (length instanceof Integer) {
                int length_ = (int) length;
                {
                    Node inliningTarget = null;
                    if (indexVal instanceof Integer) {
                        int indexVal_ = (int) indexVal;
                        inliningTarget = this;
                        state_0 = state_0 | 0b1 /* add doInt(int, int, TruffleString, Node, InlinedConditionProfile) */;
                        state_0_ = state_0;
                        return NormalizeIndexWithoutBoundsCheckNode.doInt(indexVal_, length_, errorMessage, inliningTarget, INLINED_NEGATIVE_INDEX_PROFILE);
                    }
                    // Unlike the other branches, no inlining target is set up, because doBool
                    // needs none.
                    if (indexVal instanceof Boolean) {
                        boolean indexVal_ = (boolean) indexVal;
                        state_0 = state_0 | 0b10 /* add doBool(boolean, int, TruffleString) */;
                        state_0_ = state_0;
                        return NormalizeIndexWithoutBoundsCheckNode.doBool(indexVal_, length_, errorMessage);
                    }
                    if (indexVal instanceof Long) {
                        long indexVal_ = (long) indexVal;
                        {
                            Node inliningTarget1 = null;
                            // doLong is chosen only if doLongOvf is not active and doLong has
                            // never overflowed (bit 3 clear).
                            if ((state_0 & 0b10000) == 0 /* is-not-active doLongOvf(long, int, TruffleString, Node, InlinedConditionProfile, PRaiseNode) */ && (state_0 & 0b1000) == 0 /* is-not-excluded doLong(long, int, TruffleString, Node, InlinedConditionProfile) */) {
                                inliningTarget1 = this;
                                state_0 = state_0 | 0b100 /* add doLong(long, int, TruffleString, Node, InlinedConditionProfile) */;
                                state_0_ = state_0;
                                try {
                                    return NormalizeIndexWithoutBoundsCheckNode.doLong(indexVal_, length_, errorMessage, inliningTarget1, INLINED_NEGATIVE_INDEX_PROFILE);
                                } catch (OverflowException ex) {
                                    CompilerDirectives.transferToInterpreterAndInvalidate();
                                    state_0 = state_0_;
                                    state_0 = state_0 & 0xfffffffb /* remove doLong(long, int, TruffleString, Node, InlinedConditionProfile) */;
                                    state_0 = state_0 | 0b1000 /* add-exclude doLong(long, int, TruffleString, Node, InlinedConditionProfile) */;
                                    state_0_ = state_0;
                                    // Recurses once with bit 3 set, which leads to the doLongOvf
                                    // branch.
                                    return executeAndSpecialize(indexVal_, length_, errorMessage);
                                }
                            }
                            inliningTarget1 = null;
                            inliningTarget1 = this;
                            PRaiseNode raiseNode_1 = this.raiseNode;
                            if ((raiseNode_1) == null) {
                                // Creates and adopts the shared raise node the first time either
                                // Ovf handler is activated.
                                raiseNode_1 = insert((PRaiseNode.create()));
                                if (raiseNode_1 == null) {
                                    throw new IllegalStateException("Specialization 'doLongOvf(long, int, TruffleString, Node, InlinedConditionProfile, PRaiseNode)' contains a shared cache with name 'raiseNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                }
                                // Orders the node's construction before publishing it in the field
                                // that other threads read.
                                VarHandle.storeStoreFence();
                                this.raiseNode = raiseNode_1;
                            }
                            // Replaces doLong by doLongOvf in one write, so at most one of bits 2
                            // and 4 is set.
                            state_0 = state_0 & 0xfffffffb /* remove doLong(long, int, TruffleString, Node, InlinedConditionProfile) */;
                            state_0 = state_0 | 0b10000 /* add doLongOvf(long, int, TruffleString, Node, InlinedConditionProfile, PRaiseNode) */;
                            state_0_ = state_0;
                            return NormalizeIndexWithoutBoundsCheckNode.doLongOvf(indexVal_, length_, errorMessage, inliningTarget1, INLINED_NEGATIVE_INDEX_PROFILE, raiseNode_1);
                        }
                    }
                    if (indexVal instanceof PInt) {
                        PInt indexVal_ = (PInt) indexVal;
                        {
                            Node inliningTarget1 = null;
                            // doPInt is allowed only while doPIntOvf is inactive and doPInt is not
                            // excluded.
                            if ((state_0 & 0b10000000) == 0 /* is-not-active doPIntOvf(PInt, int, TruffleString, Node, InlinedConditionProfile, PRaiseNode) */ && (state_0 & 0b1000000) == 0 /* is-not-excluded doPInt(PInt, int, TruffleString, Node, InlinedConditionProfile) */) {
                                inliningTarget1 = this;
                                state_0 = state_0 | 0b100000 /* add doPInt(PInt, int, TruffleString, Node, InlinedConditionProfile) */;
                                state_0_ = state_0;
                                try {
                                    return NormalizeIndexWithoutBoundsCheckNode.doPInt(indexVal_, length_, errorMessage, inliningTarget1, INLINED_NEGATIVE_INDEX_PROFILE);
                                } catch (OverflowException ex) {
                                    CompilerDirectives.transferToInterpreterAndInvalidate();
                                    state_0 = state_0_;
                                    state_0 = state_0 & 0xffffffdf /* remove doPInt(PInt, int, TruffleString, Node, InlinedConditionProfile) */;
                                    state_0 = state_0 | 0b1000000 /* add-exclude doPInt(PInt, int, TruffleString, Node, InlinedConditionProfile) */;
                                    state_0_ = state_0;
                                    return executeAndSpecialize(indexVal_, length_, errorMessage);
                                }
                            }
                            inliningTarget1 = null;
                            inliningTarget1 = this;
                            PRaiseNode raiseNode_1 = this.raiseNode;
                            if ((raiseNode_1) == null) {
                                raiseNode_1 = insert((PRaiseNode.create()));
                                if (raiseNode_1 == null) {
                                    throw new IllegalStateException("Specialization 'doPIntOvf(PInt, int, TruffleString, Node, InlinedConditionProfile, PRaiseNode)' contains a shared cache with name 'raiseNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                }
                                VarHandle.storeStoreFence();
                                this.raiseNode = raiseNode_1;
                            }
                            // Swaps bit 5 for bit 7 before calling doPIntOvf.
                            state_0 = state_0 & 0xffffffdf /* remove doPInt(PInt, int, TruffleString, Node, InlinedConditionProfile) */;
                            state_0 = state_0 | 0b10000000 /* add doPIntOvf(PInt, int, TruffleString, Node, InlinedConditionProfile, PRaiseNode) */;
                            state_0_ = state_0;
                            return NormalizeIndexWithoutBoundsCheckNode.doPIntOvf(indexVal_, length_, errorMessage, inliningTarget1, INLINED_NEGATIVE_INDEX_PROFILE, raiseNode_1);
                        }
                    }
                }
            }
            {
                // Only a Long index with a Long length reaches doLongLong. An int length never
                // does.
                Node inliningTarget = null;
                if (indexVal instanceof Long) {
                    long indexVal_ = (long) indexVal;
                    if (length instanceof Long) {
                        long length_ = (long) length;
                        inliningTarget = this;
                        state_0 = state_0 | 0b100000000 /* add doLongLong(long, long, TruffleString, Node, InlinedConditionProfile) */;
                        state_0_ = state_0;
                        return NormalizeIndexWithoutBoundsCheckNode.doLongLong(indexVal_, length_, errorMessage, inliningTarget, INLINED_NEGATIVE_INDEX_PROFILE);
                    }
                }
            }
            // Any other argument types are rejected with the three values attached.
            throw new UnsupportedSpecializationException(this, new Node[] {null, null, null}, indexVal, length, errorMessage);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            // No handler bit set means uninitialized. Exclusion bits 3 and 6 and the profile bits
            // do not count.
            if ((state_0 & 0b110110111) == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                // Exactly one set handler bit gives monomorphic. Example: 0b1 is monomorphic, 0b11
                // (int and bool) is polymorphic.
                if (((state_0 & 0b110110111) & ((state_0 & 0b110110111) - 1)) == 0 /* is-single-active  */) {
                    return NodeCost.MONOMORPHIC;
                } else {
                    return NodeCost.POLYMORPHIC;
                }
            }
        }

        @NeverDefault
        public static NormalizeIndexWithoutBoundsCheckNode create() {
            return new NormalizeIndexWithoutBoundsCheckNodeGen();
        }

        @NeverDefault
        public static NormalizeIndexWithoutBoundsCheckNode getUncached() {
            return UNCACHED;
        }

        /**
         * Stateless variant that tests types on every call. It calls the Ovf handlers directly for
         * Long and PInt indices, since it cannot remember overflows.
         */
        @GeneratedBy(IndexNodes.NormalizeIndexWithoutBoundsCheckNode.class)
        @DenyReplace
        private static final class Uncached extends NormalizeIndexWithoutBoundsCheckNode {

            @Override
            @TruffleBoundary
            public int execute(Object indexVal, int length, TruffleString errorMessage) {
                Node inliningTarget = this;
                if (indexVal instanceof Integer) {
                    int indexVal_ = (int) indexVal;
                    return NormalizeIndexWithoutBoundsCheckNode.doInt(indexVal_, length, errorMessage, inliningTarget, InlinedConditionProfile.getUncached());
                }
                if (indexVal instanceof Boolean) {
                    boolean indexVal_ = (boolean) indexVal;
                    return NormalizeIndexWithoutBoundsCheckNode.doBool(indexVal_, length, errorMessage);
                }
                // doLongOvf is used for every Long index, because there is no state in which to
                // record an exclusion.
                if (indexVal instanceof Long) {
                    long indexVal_ = (long) indexVal;
                    return NormalizeIndexWithoutBoundsCheckNode.doLongOvf(indexVal_, length, errorMessage, inliningTarget, InlinedConditionProfile.getUncached(), PRaiseNode.getUncached());
                }
                if (indexVal instanceof PInt) {
                    PInt indexVal_ = (PInt) indexVal;
                    return NormalizeIndexWithoutBoundsCheckNode.doPIntOvf(indexVal_, length, errorMessage, inliningTarget, InlinedConditionProfile.getUncached(), PRaiseNode.getUncached());
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null, null, null}, indexVal, length, errorMessage);
            }

            @Override
            @TruffleBoundary
            public int execute(boolean indexVal, int length, TruffleString errorMessage) {
                // doBool needs no inlining target or profile, so nothing is passed besides the
                // arguments.
                return NormalizeIndexWithoutBoundsCheckNode.doBool(indexVal, length, errorMessage);
            }

            @Override
            @TruffleBoundary
            public int execute(int indexVal, int length, TruffleString errorMessage) {
                Node inliningTarget = this;
                return NormalizeIndexWithoutBoundsCheckNode.doInt(indexVal, length, errorMessage, inliningTarget, InlinedConditionProfile.getUncached());
            }

            @Override
            @TruffleBoundary
            public int execute(long indexVal, int length, TruffleString errorMessage) {
                Node inliningTarget = this;
                // The primitive long entry also always uses the overflow variant.
                return NormalizeIndexWithoutBoundsCheckNode.doLongOvf(indexVal, length, errorMessage, inliningTarget, InlinedConditionProfile.getUncached(), PRaiseNode.getUncached());
            }

            @Override
            @TruffleBoundary
            public long executeLong(long indexVal, long length, TruffleString errorMessage) {
                Node inliningTarget = this;
                return NormalizeIndexWithoutBoundsCheckNode.doLongLong(indexVal, length, errorMessage, inliningTarget, InlinedConditionProfile.getUncached());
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

    /**
     * Provides the bounds check in two forms: an inlined form whose state lives in a host node,
     * and an uncached singleton. It has no cached node class of its own; the shown host is
     * NormalizeIndexWithBoundsCheckNodeGen, which inlines it.
     */
    @GeneratedBy(IndexNodes.BoundsCheckNode.class)
    public static final class BoundsCheckNodeGen {

        /**
         * Stateless singleton returned by getUncached.
         */
        private static final Uncached UNCACHED = new Uncached();

        @NeverDefault
        public static BoundsCheckNode getUncached() {
            return UNCACHED;
        }

        /**
         * The host must supply five bits of its state word and one Node reference field; the
         * annotations on target declare this need. The returned object keeps only handles, so a
         * host can hold it in a static field.
         */
        @NeverDefault
        public static BoundsCheckNode inline(@RequiredField(bits = 5, value = StateField.class) @RequiredField(value = ReferenceField.class, type = Node.class) InlineTarget target) {
            return new Inlined(target);
        }

        @GeneratedBy(IndexNodes.BoundsCheckNode.class)
        @DenyReplace
        private static final class Inlined extends BoundsCheckNode {

            /**
             * Five-bit view of the host's state word: bit 0 is the int handler, bit 1 the long
             * handler, bits 2 to 3 the profile, and bit 4 the lazy raise node.
             */
            private final StateField state_0_;
            /**
             * Host field given to the lazy raise node as its reference slot.
             */
            private final ReferenceField<Node> raiseNode__field1_;
            /**
             * Profile passed to doBoundsCheck as its out-of-bounds profile. Its state is bits 2
             * and 3 of the view.
             */
            private final InlinedConditionProfile outOfBoundsProfile;
            /**
             * Lazy raise node handed to doBoundsCheck. It gets bit 4 and the reference field.
             */
            private final Lazy raiseNode;

            private Inlined(InlineTarget target) {
                // Checks that the target was created for BoundsCheckNode, so the bits and field it
                // carries are meant for this class.
                assert target.getTargetClass().isAssignableFrom(BoundsCheckNode.class);
                // Takes the first state field of the target, five bits wide, as declared by the
                // RequiredField on inline.
                this.state_0_ = target.getState(0, 5);
                this.raiseNode__field1_ = target.getReference(1, Node.class);
                // Sub-ranges are relative to the five-bit view. In
                // NormalizeIndexWithBoundsCheckNodeGen, which starts the view at bit 11, these are
                // host bits 13 and 14.
                this.outOfBoundsProfile = InlinedConditionProfile.inline(InlineTarget.create(InlinedConditionProfile.class, state_0_.subUpdater(2, 2)));
                // Bit 4 of the view is host bit 15 in NormalizeIndexWithBoundsCheckNodeGen, the
                // last of the five bits it reserves.
                this.raiseNode = LazyNodeGen.inline(InlineTarget.create(Lazy.class, state_0_.subUpdater(4, 1), raiseNode__field1_));
            }

            @Override
            public void execute(Node inliningTarget, TruffleString type, int index, int length) {
                // The state is read from the host node, not from this object, which holds no
                // per-use state.
                int state_0 = state_0_.get(inliningTarget);
                // Bit 0 marks that the int/int form has been seen.
                if ((state_0 & 0b1) != 0 /* is-active doBoundsCheck(Node, TruffleString, int, int, InlinedConditionProfile, Lazy) */) {
                    BoundsCheckNode.doBoundsCheck(inliningTarget, type, index, length, outOfBoundsProfile, raiseNode);
                    return;
                }
                // First int/int call for this host: leave compiled code, record the bit, then run
                // the check.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                executeAndSpecialize(inliningTarget, type, index, length);
            }

            @Override
            public void execute(Node inliningTarget, TruffleString type, long index, long length) {
                int state_0 = state_0_.get(inliningTarget);
                // Bit 1 marks the long/long form. It is independent of bit 0, so both can be
                // active at once.
                if ((state_0 & 0b10) != 0 /* is-active doBoundsCheck(Node, TruffleString, long, long, InlinedConditionProfile, Lazy) */) {
                    BoundsCheckNode.doBoundsCheck(inliningTarget, type, index, length, outOfBoundsProfile, raiseNode);
                    return;
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                executeAndSpecialize(inliningTarget, type, index, length);
            }

            /**
             * Sets the bit for the matching primitive pair in the host's state and runs the check.
             * Mixed int and long arguments match neither branch.
             */
            private void executeAndSpecialize(Node inliningTarget, TruffleString type, Object index, Object length) {
                int state_0 = state_0_.get(inliningTarget);
                if (index instanceof Integer) {
                    int index_ = (int) index;
                    if (length instanceof Integer) {
                        int length_ = (int) length;
                        state_0 = state_0 | 0b1 /* add doBoundsCheck(Node, TruffleString, int, int, InlinedConditionProfile, Lazy) */;
                        // The updated state is written back through the handle into the host's
                        // state word.
                        state_0_.set(inliningTarget, state_0);
                        BoundsCheckNode.doBoundsCheck(inliningTarget, type, index_, length_, outOfBoundsProfile, raiseNode);
                        return;
                    }
                }
                if (index instanceof Long) {
                    long index_ = (long) index;
                    if (length instanceof Long) {
                        long length_ = (long) length;
                        state_0 = state_0 | 0b10 /* add doBoundsCheck(Node, TruffleString, long, long, InlinedConditionProfile, Lazy) */;
                        state_0_.set(inliningTarget, state_0);
                        BoundsCheckNode.doBoundsCheck(inliningTarget, type, index_, length_, outOfBoundsProfile, raiseNode);
                        return;
                    }
                }
                // Reached only if the boxed index and length are not both Integer or both Long.
                // Four nulls correspond to the four arguments.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null, null, null}, inliningTarget, type, index, length);
            }

            /**
             * Returning false keeps this shared handle object out of any node tree.
             */
            @Override
            public boolean isAdoptable() {
                return false;
            }
        }

        /**
         * Uncached bounds check that calls doBoundsCheck with uncached profile and raise helpers
         * on every call.
         */
        @GeneratedBy(IndexNodes.BoundsCheckNode.class)
        @DenyReplace
        private static final class Uncached extends BoundsCheckNode {

            @Override
            @TruffleBoundary
            public void execute(Node inliningTarget, TruffleString type, int index, int length) {
                // The uncached profile and Lazy.getUncached() keep no state, so nothing is
                // recorded between calls.
                BoundsCheckNode.doBoundsCheck(inliningTarget, type, index, length, InlinedConditionProfile.getUncached(), Lazy.getUncached());
            }

            @Override
            @TruffleBoundary
            public void execute(Node inliningTarget, TruffleString type, long index, long length) {
                BoundsCheckNode.doBoundsCheck(inliningTarget, type, index, length, InlinedConditionProfile.getUncached(), Lazy.getUncached());
            }

            @Override
            public NodeCost getCost() {
                // Reported as megamorphic, like the other uncached nodes.
                return NodeCost.MEGAMORPHIC;
            }

            @Override
            public boolean isAdoptable() {
                // Not adoptable, so the single instance is never attached to a tree.
                return false;
            }
        }
    }
}
