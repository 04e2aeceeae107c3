/*
 * Routes a request to set a file's times to one of two static specializations on SetUTimeNode:
 * doCurrentTime when the times array is null, and doGivenTime when both times and file are
 * non-null. There are two dispatch forms. The inlined form keeps a 3-bit state inside the caller's
 * node, plus a reference slot holding a TruffleString.EqualNode that both specializations share.
 * The uncached singleton decides on every call and passes uncached profile and equality nodes. The
 * inlined fast path can only take a branch after executeAndSpecialize has set the matching state
 * bit.
 */
package com.oracle.graal.python.runtime;

import com.oracle.graal.python.runtime.PosixSupportLibrary.PosixException;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.TruffleFile;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport.InlineTarget;
import com.oracle.truffle.api.dsl.InlineSupport.ReferenceField;
import com.oracle.truffle.api.dsl.InlineSupport.RequiredField;
import com.oracle.truffle.api.dsl.InlineSupport.RequiredFields;
import com.oracle.truffle.api.dsl.InlineSupport.StateField;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.profiles.InlinedBranchProfile;
import com.oracle.truffle.api.strings.TruffleString;
import com.oracle.truffle.api.strings.TruffleString.EqualNode;

import java.lang.invoke.VarHandle;

@GeneratedBy(EmulatedPosixSupport.class)
public final class EmulatedPosixSupportFactory {

    @GeneratedBy(EmulatedPosixSupport.SetUTimeNode.class)
    public static final class SetUTimeNodeGen {

        /**
         * One instance with no fields serves every uncached caller, because the uncached form
         * keeps no state between calls.
         */
        private static final Uncached UNCACHED = new Uncached();

        @NeverDefault
        public static EmulatedPosixSupport.SetUTimeNode getUncached() {
            return UNCACHED;
        }

        /**
         * The target must supply 3 state bits and one Node reference slot. Bits 0 and 1 mark which
         * specializations are active, and bit 2 is handed to the error branch profile.
         */
        @NeverDefault
        public static EmulatedPosixSupport.SetUTimeNode inline(@RequiredFields({@RequiredField(bits = 3, value = StateField.class), @RequiredField(type = Node.class, value = ReferenceField.class)}) InlineTarget target) {
            return new Inlined(target);
        }

        @DenyReplace
        @GeneratedBy(EmulatedPosixSupport.SetUTimeNode.class)
        private static final class Inlined extends EmulatedPosixSupport.SetUTimeNode {

            /**
             * Bit layout: 0b1 means doCurrentTime has been seen, 0b10 means doGivenTime has been
             * seen, and 0b100 is owned by errorBranch. All three bits are zero before the first
             * call.
             */
            private final StateField stateField;
            /**
             * Shared by both specializations. It is null until the first specialization creates
             * the EqualNode, and after that it is never replaced.
             */
            private final ReferenceField<TruffleString.EqualNode> eqNode;
            private final InlinedBranchProfile errorBranch;

            private Inlined(InlineTarget target) {
                super();
                assert target.getTargetClass().isAssignableFrom(EmulatedPosixSupport.SetUTimeNode.class);
                this.stateField = target.getState(0, 3);
                this.eqNode = target.getReference(1, TruffleString.EqualNode.class);
                // subUpdater(2, 1) gives the profile one bit starting at offset 2. The profile
                // therefore shares the state word without touching the two specialization bits.
                this.errorBranch = InlinedBranchProfile.inline(InlineTarget.create(InlinedBranchProfile.class, stateField.subUpdater(2, 1)));
            }

            @Override
            void execute(Node node, TruffleFile file, long[] times, boolean followSymlinks) throws PosixException {
                // The state is read once per call. For example, with state 0b01 and times null,
                // the call goes straight to doCurrentTime. With state 0b01 and a non-null times,
                // it falls through to executeAndSpecialize, which adds 0b10.
                int stateField_ = this.stateField.get(node);
                if ((stateField_ & 0b11) != 0 /* is-state_0 doCurrentTime(Node, TruffleFile, long[], boolean, InlinedBranchProfile, EqualNode) || doGivenTime(Node, TruffleFile, long[], boolean, InlinedBranchProfile, EqualNode) */) {
                    if ((stateField_ & 0b1) != 0 /* is-state_0 doCurrentTime(Node, TruffleFile, long[], boolean, InlinedBranchProfile, EqualNode) */) {
                        TruffleString.EqualNode eqNodeCached__ = (EqualNode) this.eqNode.get(node);
                        if (eqNodeCached__ != null) {
                            // A set bit only records that a specialization was seen before, so the
                            // argument guard must still be checked against the current call.
                            if (times == null) {
                                EmulatedPosixSupport.SetUTimeNode.doCurrentTime(node, file, times, followSymlinks, errorBranch, eqNodeCached__);
                                return;
                            }
                        }
                    }
                    if ((stateField_ & 0b10) != 0 /* is-state_0 doGivenTime(Node, TruffleFile, long[], boolean, InlinedBranchProfile, EqualNode) */) {
                        TruffleString.EqualNode eqNodeCached = (EqualNode) this.eqNode.get(node);
                        if (eqNodeCached != null) {
                            if (times != null) {
                                // When times is non-null but file is null, no guard matches, and
                                // the call ends in executeAndSpecialize's exception.
                                if (file != null) {
                                    EmulatedPosixSupport.SetUTimeNode.doGivenTime(node, file, times, followSymlinks, errorBranch, eqNodeCached);
                                    return;
                                }
                            }
                        }
                    }
                }
                // Every miss, including the all-zero state on the first call, drops compiled code
                // before specializing. Compiled code can then be rebuilt with the widened state.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                executeAndSpecialize(node, file, times, followSymlinks);
            }

            private void executeAndSpecialize(Node node, TruffleFile file, long[] times, boolean followSymlinks) throws PosixException {
                int stateField_ = this.stateField.get(node);
                // doCurrentTime is tested first, and its guard only looks at times. With times
                // null, the file argument is never checked and may be null.
                if (times == null) {
                    TruffleString.EqualNode eqNodeShared = (EqualNode) this.eqNode.get(node);
                    TruffleString.EqualNode eqNodeCached;
                    if (eqNodeShared != null) {
                        eqNodeCached = eqNodeShared;
                    } else {
                        // node.insert adopts the new EqualNode under the caller's node. This
                        // Inlined object is not adoptable and cannot be the parent.
                        eqNodeCached = node.insert(TruffleString.EqualNode.create());
                        if (eqNodeCached == null) {
                            throw new IllegalStateException("Specialization 'doCurrentTime(Node, TruffleFile, long[], boolean, InlinedBranchProfile, EqualNode)' contains a shared cache with name 'eqNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    // The slot is only written while it is still empty, so both specializations
                    // end up with the same instance. The fence makes the new node's contents
                    // visible before its reference is published to threads running the fast path.
                    if (this.eqNode.get(node) == null) {
                        VarHandle.storeStoreFence();
                        this.eqNode.set(node, eqNodeCached);
                    }
                    // The state bit is written only after the cache slot holds a node. The fast
                    // path still checks the node for null, so either order of visibility ends in a
                    // correct call.
                    stateField_ = stateField_ | 0b1 /* add-state_0 doCurrentTime(Node, TruffleFile, long[], boolean, InlinedBranchProfile, EqualNode) */;
                    this.stateField.set(node, stateField_);
                    EmulatedPosixSupport.SetUTimeNode.doCurrentTime(node, file, times, followSymlinks, errorBranch, eqNodeCached);
                    return;
                }
                if (times != null) {
                    if (file != null) {
                        TruffleString.EqualNode eqNodeShared1 = (EqualNode) this.eqNode.get(node);
                        TruffleString.EqualNode eqNodeCached1;
                        if (eqNodeShared1 != null) {
                            eqNodeCached1 = eqNodeShared1;
                        } else {
                            eqNodeCached1 = node.insert(TruffleString.EqualNode.create());
                            if (eqNodeCached1 == null) {
                                throw new IllegalStateException("Specialization 'doGivenTime(Node, TruffleFile, long[], boolean, InlinedBranchProfile, EqualNode)' contains a shared cache with name 'eqNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                        }
                        if (this.eqNode.get(node) == null) {
                            VarHandle.storeStoreFence();
                            this.eqNode.set(node, eqNodeCached1);
                        }
                        stateField_ = stateField_ | 0b10 /* add-state_0 doGivenTime(Node, TruffleFile, long[], boolean, InlinedBranchProfile, EqualNode) */;
                        this.stateField.set(node, stateField_);
                        EmulatedPosixSupport.SetUTimeNode.doGivenTime(node, file, times, followSymlinks, errorBranch, eqNodeCached1);
                        return;
                    }
                }
                // This is reached only when times is non-null and file is null. The array holds
                // one null per argument because no argument came from a child node.
                throw new UnsupportedSpecializationException(this, new Node[]{null, null, null, null}, node, file, times, followSymlinks);
            }

            @Override
            public boolean isAdoptable() {
                // The inlined object is held in a field and keeps its state in the node passed to
                // execute, so it must not be adopted into a tree.
                return false;
            }
        }

        @DenyReplace
        @GeneratedBy(EmulatedPosixSupport.SetUTimeNode.class)
        private static final class Uncached extends EmulatedPosixSupport.SetUTimeNode {

            @Override
            @TruffleBoundary
            void execute(Node node, TruffleFile file, long[] times, boolean followSymlinks) throws PosixException {
                // The guards are tested in the same order as in the inlined form. Each call passes
                // uncached profile and EqualNode instances, so nothing is recorded.
                if (times == null) {
                    EmulatedPosixSupport.SetUTimeNode.doCurrentTime(node, file, times, followSymlinks, InlinedBranchProfile.getUncached(), TruffleString.EqualNode.getUncached());
                    return;
                }
                if (times != null) {
                    if (file != null) {
                        EmulatedPosixSupport.SetUTimeNode.doGivenTime(node, file, times, followSymlinks, InlinedBranchProfile.getUncached(), TruffleString.EqualNode.getUncached());
                        return;
                    }
                }
                throw new UnsupportedSpecializationException(this, new Node[]{null, null, null, null}, node, file, times, followSymlinks);
            }

            /**
             * A single instance handles every argument shape, so it reports itself as megamorphic.
             */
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
