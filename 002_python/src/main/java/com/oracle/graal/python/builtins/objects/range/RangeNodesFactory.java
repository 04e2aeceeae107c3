/*
 * Supplies the working node classes for the range helpers declared in RangeNodes. These helpers
 * read start, stop and step from a range, turn any range into a PBigRange, compute range lengths
 * for int or BigInteger bounds, and build a PBigRange from bounds of any type. Each helper has two
 * forms: a shared Uncached instance that re-tests every case on each call and keeps no state, and
 * an Inlined form whose specialization bits live in StateField and ReferenceField slots owned by
 * the caller's node, reached through the inliningTarget argument. An Inlined fast path runs only
 * cases whose bits are already set; any miss deoptimizes and goes to executeAndSpecialize, which
 * sets the matching bit and runs that case. CoerceToBigRange and CreateBigRangeNode embed further
 * inlined nodes by handing them sub-ranges of their own state words, so the bit widths requested
 * by each inline method must add up exactly.
 */
package com.oracle.graal.python.builtins.objects.range;

import com.oracle.graal.python.nodes.PRaiseNode;
import com.oracle.graal.python.nodes.PRaiseNodeGen;
import com.oracle.graal.python.nodes.util.CastToJavaBigIntegerNode;
import com.oracle.graal.python.nodes.util.CastToJavaBigIntegerNodeGen;
import com.oracle.graal.python.runtime.object.PythonObjectFactory;
import com.oracle.graal.python.util.OverflowException;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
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

import java.math.BigInteger;

/**
 * Holds one nested class per helper node; it keeps no state of its own, and each nested class
 * offers getUncached and inline as the two ways to obtain a node.
 */
@GeneratedBy(RangeNodes.class)
public final class RangeNodesFactory {

    /**
     * Returns a range's start; the case that runs depends only on whether the range is a PIntRange
     * or a PBigRange.
     */
    @GeneratedBy(RangeNodes.PRangeStartNode.class)
    public static final class PRangeStartNodeGen {

        /**
         * Single stateless instance handed to every caller of getUncached.
         */
        private static final Uncached UNCACHED = new Uncached();

        @NeverDefault
        public static RangeNodes.PRangeStartNode getUncached() {
            return UNCACHED;
        }

        @GeneratedBy(RangeNodes.PRangeStartNode.class)
        @DenyReplace
        private static final class Uncached extends RangeNodes.PRangeStartNode {

            /**
             * The TruffleBoundary keeps this type dispatch out of partial evaluation. An r that is
             * neither PIntRange nor PBigRange, including null because instanceof is false for it,
             * ends in UnsupportedSpecializationException.
             */
            @CompilerDirectives.TruffleBoundary
            @Override
            public Object execute(Node inliningTarget, PRange r) {
                if (r instanceof PIntRange) {
                    PIntRange r1 = (PIntRange)r;
                    return doIntRange(r1);
                }
                if (r instanceof PBigRange) {
                    PBigRange r2 = (PBigRange)r;
                    return doBigRange(r2);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, inliningTarget, r);
            }

            /**
             * Reported as megamorphic because it accepts every argument class on every call.
             */
            @Override
            public NodeCost getCost() {
                return NodeCost.MEGAMORPHIC;
            }

            /**
             * Not adoptable, so this shared instance is never inserted as a child into any node
             * tree.
             */
            @Override
            public boolean isAdoptable() {
                return false;
            }
        }

        /**
         * Needs 2 state bits in the caller's node: bit 0 marks doIntRange as active and bit 1
         * marks doBigRange.
         */
        @NeverDefault
        public static RangeNodes.PRangeStartNode inline(@RequiredField(bits = 2, value = StateField.class) InlineTarget target) {
            return new PRangeStartNodeGen.Inlined(target);
        }

        @GeneratedBy(RangeNodes.PRangeStartNode.class)
        @DenyReplace
        private static final class Inlined extends RangeNodes.PRangeStartNode {

            private final StateField state_0_;

            /**
             * The assert checks that the target was requested for this node type; getState(0, 2)
             * binds the first required field to the 2 bits declared on inline.
             */
            private Inlined(InlineTarget target) {
                assert target.getTargetClass().isAssignableFrom(RangeNodes.PRangeStartNode.class);
                this.state_0_ = target.getState(0, 2);
            }

            @Override
            public Object execute(Node inliningTarget, PRange r) {
                // The state is read from inliningTarget on every call because the bits belong to
                // the caller's node and not to this object.
                int state_0 = this.state_0_.get(inliningTarget);
                // Zero means no case has run yet, so both tests are skipped and the call goes
                // straight to specialization.
                if (state_0 != 0 /* is-active doIntRange(PIntRange) || doBigRange(PBigRange) */) {
                    if ((state_0 & 0b1) != 0 /* is-active doIntRange(PIntRange) */ && r instanceof PIntRange) {
                        PIntRange r1 = (PIntRange)r;
                        return doIntRange(r1);
                    }
                    if ((state_0 & 0b10) != 0 /* is-active doBigRange(PBigRange) */ && r instanceof PBigRange) {
                        PBigRange r2 = (PBigRange)r;
                        return doBigRange(r2);
                    }
                }
                // Reached when the argument's class has no active bit. Deoptimizing before the
                // state changes discards compiled code that relied on the old bit set.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(inliningTarget, r);
            }

            /**
             * Tests the cases in the same order as the fast path, ORs in the bit of the first
             * match and stores it before running that case. Bits are only ever added, so once both
             * are set this node no longer deoptimizes. Example: a PIntRange on a fresh node turns
             * state 0b00 into 0b01.
             */
            private Object executeAndSpecialize(Node inliningTarget, PRange r) {
                int state_0 = this.state_0_.get(inliningTarget);
                if (r instanceof PIntRange) {
                    PIntRange r1 = (PIntRange)r;
                    state_0 = state_0 | 0b1 /* add-active doIntRange(PIntRange) */;
                    this.state_0_.set(inliningTarget, state_0);
                    return doIntRange(r1);
                }
                if (r instanceof PBigRange) {
                    PBigRange r2 = (PBigRange)r;
                    state_0 = state_0 | 0b10 /* add-active doBigRange(PBigRange) */;
                    this.state_0_.set(inliningTarget, state_0);
                    return doBigRange(r2);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, inliningTarget, r);
            }

            /**
             * An inlined node is held in a final field of its caller instead of being adopted as a
             * child.
             */
            @Override
            public boolean isAdoptable() {
                return false;
            }
        }
    }

    /**
     * Same two-case dispatch as the start node, applied to the stop value.
     */
    @GeneratedBy(RangeNodes.PRangeStopNode.class)
    public static final class PRangeStopNodeGen {

        private static final Uncached UNCACHED = new Uncached();

        @NeverDefault
        public static RangeNodes.PRangeStopNode getUncached() {
            return UNCACHED;
        }

        @GeneratedBy(RangeNodes.PRangeStopNode.class)
        @DenyReplace
        private static final class Uncached extends RangeNodes.PRangeStopNode {

            /**
             * Each call re-tests the class of r; an r of neither range class, or null, raises
             * UnsupportedSpecializationException.
             */
            @CompilerDirectives.TruffleBoundary
            @Override
            public Object execute(Node inliningTarget, PRange r) {
                if (r instanceof PIntRange) {
                    PIntRange r1 = (PIntRange)r;
                    return doIntRange(r1);
                }
                if (r instanceof PBigRange) {
                    PBigRange r2 = (PBigRange)r;
                    return doBigRange(r2);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, inliningTarget, r);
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
         * Uses the same 2-bit layout as the start node: bit 0 for PIntRange and bit 1 for
         * PBigRange.
         */
        @NeverDefault
        public static RangeNodes.PRangeStopNode inline(@RequiredField(bits = 2, value = StateField.class) InlineTarget target) {
            return new PRangeStopNodeGen.Inlined(target);
        }

        @GeneratedBy(RangeNodes.PRangeStopNode.class)
        @DenyReplace
        private static final class Inlined extends RangeNodes.PRangeStopNode {

            private final StateField state_0_;

            private Inlined(InlineTarget target) {
                assert target.getTargetClass().isAssignableFrom(RangeNodes.PRangeStopNode.class);
                this.state_0_ = target.getState(0, 2);
            }

            @Override
            public Object execute(Node inliningTarget, PRange r) {
                // A range whose class bit is unset, or a state of zero, skips both branches and
                // falls through to deoptimization.
                int state_0 = this.state_0_.get(inliningTarget);
                if (state_0 != 0 /* is-active doIntRange(PIntRange) || doBigRange(PBigRange) */) {
                    if ((state_0 & 0b1) != 0 /* is-active doIntRange(PIntRange) */ && r instanceof PIntRange) {
                        PIntRange r1 = (PIntRange)r;
                        return doIntRange(r1);
                    }
                    if ((state_0 & 0b10) != 0 /* is-active doBigRange(PBigRange) */ && r instanceof PBigRange) {
                        PBigRange r2 = (PBigRange)r;
                        return doBigRange(r2);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(inliningTarget, r);
            }

            /**
             * Adds the bit for the matched range class and keeps any bit already set, so a site
             * that has seen both range kinds ends at 0b11.
             */
            private Object executeAndSpecialize(Node inliningTarget, PRange r) {
                int state_0 = this.state_0_.get(inliningTarget);
                if (r instanceof PIntRange) {
                    PIntRange r1 = (PIntRange)r;
                    state_0 = state_0 | 0b1 /* add-active doIntRange(PIntRange) */;
                    this.state_0_.set(inliningTarget, state_0);
                    return doIntRange(r1);
                }
                if (r instanceof PBigRange) {
                    PBigRange r2 = (PBigRange)r;
                    state_0 = state_0 | 0b10 /* add-active doBigRange(PBigRange) */;
                    this.state_0_.set(inliningTarget, state_0);
                    return doBigRange(r2);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, inliningTarget, r);
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }
        }
    }

    /**
     * Returns a range's step through the same PIntRange/PBigRange dispatch.
     */
    @GeneratedBy(RangeNodes.PRangeStepNode.class)
    public static final class PRangeStepNodeGen {

        private static final Uncached UNCACHED = new Uncached();

        @NeverDefault
        public static RangeNodes.PRangeStepNode getUncached() {
            return UNCACHED;
        }

        @GeneratedBy(RangeNodes.PRangeStepNode.class)
        @DenyReplace
        private static final class Uncached extends RangeNodes.PRangeStepNode {

            @CompilerDirectives.TruffleBoundary
            @Override
            public Object execute(Node inliningTarget, PRange r) {
                if (r instanceof PIntRange) {
                    PIntRange r1 = (PIntRange)r;
                    return doIntRange(r1);
                }
                if (r instanceof PBigRange) {
                    PBigRange r2 = (PBigRange)r;
                    return doBigRange(r2);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, inliningTarget, r);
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
         * Uses 2 state bits: 0b01 enables the PIntRange case and 0b10 enables the PBigRange case.
         */
        @NeverDefault
        public static RangeNodes.PRangeStepNode inline(@RequiredField(bits = 2, value = StateField.class) InlineTarget target) {
            return new PRangeStepNodeGen.Inlined(target);
        }

        @GeneratedBy(RangeNodes.PRangeStepNode.class)
        @DenyReplace
        private static final class Inlined extends RangeNodes.PRangeStepNode {

            private final StateField state_0_;

            private Inlined(InlineTarget target) {
                assert target.getTargetClass().isAssignableFrom(RangeNodes.PRangeStepNode.class);
                this.state_0_ = target.getState(0, 2);
            }

            @Override
            public Object execute(Node inliningTarget, PRange r) {
                int state_0 = this.state_0_.get(inliningTarget);
                // Bits set by earlier calls only admit a case; the instanceof test still decides
                // which case runs.
                if (state_0 != 0 /* is-active doIntRange(PIntRange) || doBigRange(PBigRange) */) {
                    if ((state_0 & 0b1) != 0 /* is-active doIntRange(PIntRange) */ && r instanceof PIntRange) {
                        PIntRange r1 = (PIntRange)r;
                        return doIntRange(r1);
                    }
                    if ((state_0 & 0b10) != 0 /* is-active doBigRange(PBigRange) */ && r instanceof PBigRange) {
                        PBigRange r2 = (PBigRange)r;
                        return doBigRange(r2);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(inliningTarget, r);
            }

            /**
             * Stores the updated word through state_0_ before running the case, so the next call
             * finds the bit already set.
             */
            private Object executeAndSpecialize(Node inliningTarget, PRange r) {
                int state_0 = this.state_0_.get(inliningTarget);
                if (r instanceof PIntRange) {
                    PIntRange r1 = (PIntRange)r;
                    state_0 = state_0 | 0b1 /* add-active doIntRange(PIntRange) */;
                    this.state_0_.set(inliningTarget, state_0);
                    return doIntRange(r1);
                }
                if (r instanceof PBigRange) {
                    PBigRange r2 = (PBigRange)r;
                    state_0 = state_0 | 0b10 /* add-active doBigRange(PBigRange) */;
                    this.state_0_.set(inliningTarget, state_0);
                    return doBigRange(r2);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, inliningTarget, r);
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }
        }
    }

    /**
     * Produces a PBigRange from any range. A PBigRange goes to doBigRange with the factory, while
     * a PIntRange is converted through a nested CreateBigRangeNode, whose state this node holds.
     */
    @GeneratedBy(RangeNodes.CoerceToBigRange.class)
    public static final class CoerceToBigRangeNodeGen {

        private static final Uncached UNCACHED = new Uncached();

        @NeverDefault
        public static RangeNodes.CoerceToBigRange getUncached() {
            return UNCACHED;
        }

        @GeneratedBy(RangeNodes.CoerceToBigRange.class)
        @DenyReplace
        private static final class Uncached extends RangeNodes.CoerceToBigRange {

            @CompilerDirectives.TruffleBoundary
            @Override
            public PBigRange execute(Node inliningTarget, PRange r, PythonObjectFactory factory) {
                if (r instanceof PIntRange) {
                    PIntRange r1 = (PIntRange)r;
                    return doIntRange(inliningTarget, r1, factory, RangeNodesFactory.CreateBigRangeNodeGen.getUncached());
                }
                if (r instanceof PBigRange) {
                    PBigRange r2 = (PBigRange)r;
                    return doBigRange(r2, factory);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null, null, null}, inliningTarget, r, factory);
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
         * Asks the caller for 30 + 10 state bits and four node references. Two of the 30 bits
         * serve this node's own two cases, and the remaining 28 + 10 bits and all four references
         * go to the nested CreateBigRangeNode, whose inline method requests exactly that.
         */
        @NeverDefault
        public static RangeNodes.CoerceToBigRange inline(@RequiredFields({@RequiredField(bits = 30, value = StateField.class), @RequiredField(bits = 10, value = StateField.class), @RequiredField(type = Node.class, value = ReferenceField.class), @RequiredField(type = Node.class, value = ReferenceField.class), @RequiredField(type = Node.class, value = ReferenceField.class), @RequiredField(type = Node.class, value = ReferenceField.class)}) InlineTarget target) {
            return new CoerceToBigRangeNodeGen.Inlined(target);
        }

        @GeneratedBy(RangeNodes.CoerceToBigRange.class)
        @DenyReplace
        private static final class Inlined extends RangeNodes.CoerceToBigRange {

            private final StateField state_0_;
            private final StateField state_1_;
            /**
             * Reference slots that are only passed on to the nested CreateBigRangeNode and to the
             * validation asserts; this node never reads them itself.
             */
            private final ReferenceField<Node> intRange_cast__field2_;
            private final ReferenceField<Node> intRange_cast__field3_;
            private final ReferenceField<Node> intRange_cast__field4_;
            private final ReferenceField<Node> intRange_cast__field5_;
            /**
             * Nested inlined node used by the PIntRange case; its state is stored in the same
             * caller fields as this node's bits.
             */
            private final RangeNodes.CreateBigRangeNode intRange_cast_;

            private Inlined(InlineTarget target) {
                assert target.getTargetClass().isAssignableFrom(RangeNodes.CoerceToBigRange.class);
                this.state_0_ = target.getState(0, 30);
                this.state_1_ = target.getState(1, 10);
                this.intRange_cast__field2_ = target.getReference(2, Node.class);
                this.intRange_cast__field3_ = target.getReference(3, Node.class);
                this.intRange_cast__field4_ = target.getReference(4, Node.class);
                this.intRange_cast__field5_ = target.getReference(5, Node.class);
                // state_0_.subUpdater(2, 28) gives the nested node bits 2 to 29 and leaves bits 0
                // and 1 for this node. Overlapping ranges would let one node's specialization
                // overwrite the other's.
                this.intRange_cast_ = CreateBigRangeNodeGen.inline(InlineTarget.create(RangeNodes.CreateBigRangeNode.class, state_0_.subUpdater(2, 28), state_1_.subUpdater(0, 10), intRange_cast__field2_, intRange_cast__field3_, intRange_cast__field4_, intRange_cast__field5_));
            }

            @Override
            public PBigRange execute(Node inliningTarget, PRange r, PythonObjectFactory factory) {
                int state_0 = this.state_0_.get(inliningTarget);
                // Masks with 0b11 because bits 2 and up hold the nested CreateBigRangeNode's
                // state, so testing state_0 != 0 would mix the two.
                if ((state_0 & 0b11) != 0 /* is-active doIntRange(Node, PIntRange, PythonObjectFactory), doBigRange(PBigRange, PythonObjectFactory) */) {
                    if ((state_0 & 0b1) != 0 /* is-active doIntRange(Node, PIntRange, PythonObjectFactory) */ && r instanceof PIntRange) {
                        PIntRange r1 = (PIntRange)r;
                        // Assertion-only check that inliningTarget really carries the state and
                        // reference fields the nested node was built over, made before those
                        // fields are accessed through it.
                        assert InlineSupport.validate(inliningTarget, state_0_, state_1_, new InlineSupport.InlinableField[]{intRange_cast__field2_, intRange_cast__field3_, intRange_cast__field4_, intRange_cast__field5_});
                        return doIntRange(inliningTarget, r1, factory, intRange_cast_);
                    }
                    if ((state_0 & 0b10) != 0 /* is-active doBigRange(PBigRange, PythonObjectFactory) */ && r instanceof PBigRange) {
                        PBigRange r2 = (PBigRange)r;
                        return doBigRange(r2, factory);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(inliningTarget, r, factory);
            }

            /**
             * Sets bit 0 or bit 1 with an OR on the freshly read word, so bits 2 to 29, which the
             * nested node owns, keep their values when the word is written back.
             */
            private PBigRange executeAndSpecialize(Node inliningTarget, PRange r, PythonObjectFactory factory) {
                int state_0 = this.state_0_.get(inliningTarget);
                if (r instanceof PIntRange) {
                    PIntRange r1 = (PIntRange)r;
                    state_0 = state_0 | 0b1 /* add-active doIntRange(Node, PIntRange, PythonObjectFactory) */;
                    this.state_0_.set(inliningTarget, state_0);
                    assert InlineSupport.validate(inliningTarget, state_0_, state_1_, new InlineSupport.InlinableField[]{intRange_cast__field2_, intRange_cast__field3_, intRange_cast__field4_, intRange_cast__field5_});
                    return doIntRange(inliningTarget, r1, factory, intRange_cast_);
                }
                if (r instanceof PBigRange) {
                    PBigRange r2 = (PBigRange)r;
                    state_0 = state_0 | 0b10 /* add-active doBigRange(PBigRange, PythonObjectFactory) */;
                    this.state_0_.set(inliningTarget, state_0);
                    return doBigRange(r2, factory);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null, null, null}, inliningTarget, r, factory);
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }
        }
    }

    /**
     * Computes the length of an int range by choosing one of six cases from the signs and order of
     * start, stop and step. Its executeInt declares OverflowException, and two of the cases call
     * into RangeNodes.LenOfIntRangeNodeExact itself.
     */
    @GeneratedBy(RangeNodes.LenOfIntRangeNodeExact.class)
    public static final class LenOfIntRangeNodeExactNodeGen {

        private static final Uncached UNCACHED = new Uncached();

        @NeverDefault
        public static RangeNodes.LenOfIntRangeNodeExact getUncached() {
            return UNCACHED;
        }

        @GeneratedBy(RangeNodes.LenOfIntRangeNodeExact.class)
        @DenyReplace
        private static final class Uncached extends RangeNodes.LenOfIntRangeNodeExact {

            @CompilerDirectives.TruffleBoundary
            @Override
            public int executeInt(Node inliningTarget, int start, int stop, int step) throws OverflowException {
                // With step > 0, start > 0 and start < stop, stop - start is below
                // Integer.MAX_VALUE, so the difference of the bounds fits in an int.
                if (step > 0 && start > 0 && start < stop) {
                    return RangeNodes.LenOfIntRangeBaseNode.simple(start, stop, step);
                }
                // An empty ascending range, a positive step with start >= stop, for example start
                // = 5 and stop = 5.
                if (step > 0 && start >= stop) {
                    return RangeNodes.LenOfIntRangeBaseNode.zero1(start, stop, step);
                }
                // Mirror of the first case for negative steps: with start < 0 and start > stop,
                // start - stop is at most Integer.MAX_VALUE.
                if (step < 0 && start < 0 && start > stop) {
                    return RangeNodes.LenOfIntRangeBaseNode.simpleNegative(start, stop, step);
                }
                // An empty descending range, a negative step with start <= stop.
                if (step < 0 && start <= stop) {
                    return RangeNodes.LenOfIntRangeBaseNode.zero2(start, stop, step);
                }
                // The remaining ascending ranges have start <= 0, where stop - start can leave int
                // range; start = -2147483648 and stop = 2147483647 give a difference of 2^32 - 1.
                if (step > 0 && start < stop) {
                    return RangeNodes.LenOfIntRangeNodeExact.mightBeBig1(start, stop, step);
                }
                // The remaining descending ranges have start >= 0, where start - stop can likewise
                // leave int range.
                if (step < 0 && start > stop) {
                    return RangeNodes.LenOfIntRangeNodeExact.mightBeBig2(start, stop, step);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null, null, null, null}, inliningTarget, start, stop, step);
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
         * Uses 6 state bits, one per case in guard order: simple, zero1, simpleNegative, zero2,
         * mightBeBig1, mightBeBig2.
         */
        @NeverDefault
        public static RangeNodes.LenOfIntRangeNodeExact inline(@RequiredField(bits = 6, value = StateField.class) InlineTarget target) {
            return new LenOfIntRangeNodeExactNodeGen.Inlined(target);
        }

        @GeneratedBy(RangeNodes.LenOfIntRangeNodeExact.class)
        @DenyReplace
        private static final class Inlined extends RangeNodes.LenOfIntRangeNodeExact {

            private final StateField state_0_;

            private Inlined(InlineTarget target) {
                assert target.getTargetClass().isAssignableFrom(RangeNodes.LenOfIntRangeNodeExact.class);
                this.state_0_ = target.getState(0, 6);
            }

            @Override
            public int executeInt(Node inliningTarget, int start, int stop, int step) throws OverflowException {
                int state_0 = this.state_0_.get(inliningTarget);
                // Each active case still re-checks its guard, so a bit never selects a case on its
                // own. With only simple active, start = -1, stop = 10, step = 1 fails every active
                // guard and specializes again, adding the mightBeBig1 bit.
                if (state_0 != 0 /* is-active simple(int, int, int), zero1(int, int, int), simpleNegative(int, int, int), zero2(int, int, int), mightBeBig1(int, int, int), mightBeBig2(int, int, int) */) {
                    if ((state_0 & 0b1) != 0 /* is-active simple(int, int, int) */ && step > 0 && start > 0 && start < stop) {
                        return RangeNodes.LenOfIntRangeBaseNode.simple(start, stop, step);
                    }
                    if ((state_0 & 0b10) != 0 /* is-active zero1(int, int, int) */ && step > 0 && start >= stop) {
                        return RangeNodes.LenOfIntRangeBaseNode.zero1(start, stop, step);
                    }
                    if ((state_0 & 0b100) != 0 /* is-active simpleNegative(int, int, int) */ && step < 0 && start < 0 && start > stop) {
                        return RangeNodes.LenOfIntRangeBaseNode.simpleNegative(start, stop, step);
                    }
                    if ((state_0 & 0b1000) != 0 /* is-active zero2(int, int, int) */ && step < 0 && start <= stop) {
                        return RangeNodes.LenOfIntRangeBaseNode.zero2(start, stop, step);
                    }
                    if ((state_0 & 0b10000) != 0 /* is-active mightBeBig1(int, int, int) */ && step > 0 && start < stop) {
                        return RangeNodes.LenOfIntRangeNodeExact.mightBeBig1(start, stop, step);
                    }
                    if ((state_0 & 0b100000) != 0 /* is-active mightBeBig2(int, int, int) */ && step < 0 && start > stop) {
                        return RangeNodes.LenOfIntRangeNodeExact.mightBeBig2(start, stop, step);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(inliningTarget, start, stop, step);
            }

            /**
             * Uses the same guard order as the uncached path, so a given triple maps to the same
             * case in either form. The bit is stored before the case runs, so it stays set even if
             * that case throws OverflowException.
             */
            private int executeAndSpecialize(Node inliningTarget, int start, int stop, int step) throws OverflowException {
                int state_0 = this.state_0_.get(inliningTarget);
                if (step > 0 && start > 0 && start < stop) {
                    state_0 = state_0 | 0b1 /* add-active simple(int, int, int) */;
                    this.state_0_.set(inliningTarget, state_0);
                    return RangeNodes.LenOfIntRangeBaseNode.simple(start, stop, step);
                }
                if (step > 0 && start >= stop) {
                    state_0 = state_0 | 0b10 /* add-active zero1(int, int, int) */;
                    this.state_0_.set(inliningTarget, state_0);
                    return RangeNodes.LenOfIntRangeBaseNode.zero1(start, stop, step);
                }
                if (step < 0 && start < 0 && start > stop) {
                    state_0 = state_0 | 0b100 /* add-active simpleNegative(int, int, int) */;
                    this.state_0_.set(inliningTarget, state_0);
                    return RangeNodes.LenOfIntRangeBaseNode.simpleNegative(start, stop, step);
                }
                if (step < 0 && start <= stop) {
                    state_0 = state_0 | 0b1000 /* add-active zero2(int, int, int) */;
                    this.state_0_.set(inliningTarget, state_0);
                    return RangeNodes.LenOfIntRangeBaseNode.zero2(start, stop, step);
                }
                if (step > 0 && start < stop) {
                    state_0 = state_0 | 0b10000 /* add-active mightBeBig1(int, int, int) */;
                    this.state_0_.set(inliningTarget, state_0);
                    return RangeNodes.LenOfIntRangeNodeExact.mightBeBig1(start, stop, step);
                }
                if (step < 0 && start > stop) {
                    state_0 = state_0 | 0b100000 /* add-active mightBeBig2(int, int, int) */;
                    this.state_0_.set(inliningTarget, state_0);
                    return RangeNodes.LenOfIntRangeNodeExact.mightBeBig2(start, stop, step);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null, null, null, null}, inliningTarget, start, stop, step);
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }
        }
    }

    /**
     * Computes the length of a range either for int bounds or for BigInteger bounds. The int form
     * uses the same six guarded cases as the exact node, but with this class's own mightBeBig1 and
     * mightBeBig2; the BigInteger form uses doBigInt.
     */
    @GeneratedBy(RangeNodes.LenOfRangeNode.class)
    public static final class LenOfRangeNodeGen {

        private static final Uncached UNCACHED = new Uncached();

        @NeverDefault
        public static RangeNodes.LenOfRangeNode getUncached() {
            return UNCACHED;
        }

        @GeneratedBy(RangeNodes.LenOfRangeNode.class)
        @DenyReplace
        private static final class Uncached extends RangeNodes.LenOfRangeNode {

            @CompilerDirectives.TruffleBoundary
            @Override
            public BigInteger execute(Node inliningTarget, BigInteger start, BigInteger stop, BigInteger step) {
                return (BigInteger) doBigInt(start, stop, step);
            }

            @CompilerDirectives.TruffleBoundary
            @Override
            public int executeInt(Node inliningTarget, int start, int stop, int step) {
                if (step > 0 && start > 0 && start < stop) {
                    return RangeNodes.LenOfIntRangeBaseNode.simple(start, stop, step);
                }
                if (step > 0 && start >= stop) {
                    return RangeNodes.LenOfIntRangeBaseNode.zero1(start, stop, step);
                }
                if (step < 0 && start < 0 && start > stop) {
                    return RangeNodes.LenOfIntRangeBaseNode.simpleNegative(start, stop, step);
                }
                if (step < 0 && start <= stop) {
                    return RangeNodes.LenOfIntRangeBaseNode.zero2(start, stop, step);
                }
                if (step > 0 && start < stop) {
                    return mightBeBig1(start, stop, step);
                }
                if (step < 0 && start > stop) {
                    return mightBeBig2(start, stop, step);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null, null, null, null}, inliningTarget, start, stop, step);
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
         * Uses 7 state bits: bits 0 to 5 for the int cases in guard order and bit 6 (0b1000000)
         * for doBigInt. CreateBigRangeNode reserves exactly these 7 bits for it.
         */
        @NeverDefault
        public static RangeNodes.LenOfRangeNode inline(@RequiredField(bits = 7, value = StateField.class) InlineTarget target) {
            return new LenOfRangeNodeGen.Inlined(target);
        }

        @GeneratedBy(RangeNodes.LenOfRangeNode.class)
        @DenyReplace
        private static final class Inlined extends RangeNodes.LenOfRangeNode {

            private final StateField state_0_;

            private Inlined(InlineTarget target) {
                assert target.getTargetClass().isAssignableFrom(RangeNodes.LenOfRangeNode.class);
                this.state_0_ = target.getState(0, 7);
            }

            @Override
            public BigInteger execute(Node inliningTarget, BigInteger start, BigInteger stop, BigInteger step) {
                int state_0 = this.state_0_.get(inliningTarget);
                // Only bit 6 matters for BigInteger input because doBigInt has no guard. Any other
                // state, even one with int cases active, still specializes on the first BigInteger
                // call.
                if ((state_0 & 0b1000000) != 0 /* is-active doBigInt(BigInteger, BigInteger, BigInteger) */) {
                    return (BigInteger) doBigInt(start, stop, step);
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                // The BigInteger arguments pass through the Object-typed specializer unchanged,
                // and its result is cast back.
                return (BigInteger) executeAndSpecialize(inliningTarget, start, stop, step);
            }

            @Override
            public int executeInt(Node inliningTarget, int start, int stop, int step) {
                int state_0 = this.state_0_.get(inliningTarget);
                // The mask 0b111111 leaves out bit 6, so a node that has only seen BigInteger
                // bounds skips this block for int input.
                if ((state_0 & 0b111111) != 0 /* is-active simple(int, int, int), simpleNegative(int, int, int), zero2(int, int, int), zero1(int, int, int), mightBeBig1(int, int, int), mightBeBig2(int, int, int) */) {
                    if ((state_0 & 0b1) != 0 /* is-active simple(int, int, int) */ && step > 0 && start > 0 && start < stop) {
                        return RangeNodes.LenOfIntRangeBaseNode.simple(start, stop, step);
                    }
                    if ((state_0 & 0b10) != 0 /* is-active zero1(int, int, int) */ && step > 0 && start >= stop) {
                        return RangeNodes.LenOfIntRangeBaseNode.zero1(start, stop, step);
                    }
                    if ((state_0 & 0b100) != 0 /* is-active simpleNegative(int, int, int) */ && step < 0 && start < 0 && start > stop) {
                        return RangeNodes.LenOfIntRangeBaseNode.simpleNegative(start, stop, step);
                    }
                    if ((state_0 & 0b1000) != 0 /* is-active zero2(int, int, int) */ && step < 0 && start <= stop) {
                        return RangeNodes.LenOfIntRangeBaseNode.zero2(start, stop, step);
                    }
                    if ((state_0 & 0b10000) != 0 /* is-active mightBeBig1(int, int, int) */ && step > 0 && start < stop) {
                        return mightBeBig1(start, stop, step);
                    }
                    if ((state_0 & 0b100000) != 0 /* is-active mightBeBig2(int, int, int) */ && step < 0 && start > stop) {
                        return mightBeBig2(start, stop, step);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                // The ints are boxed to Integer for the shared specializer, which returns a boxed
                // int for every int case, so the cast back holds.
                return (Integer) executeAndSpecialize(inliningTarget, start, stop, step);
            }

            /**
             * Takes boxed arguments so one routine serves both execute and executeInt. Only an
             * all-Integer triple can reach the int cases, and only an all-BigInteger triple
             * reaches doBigInt. An Integer triple with step 0 passes every instanceof test but no
             * guard, then fails the BigInteger tests and throws
             * UnsupportedSpecializationException.
             */
            private Object executeAndSpecialize(Node inliningTarget, Object start, Object stop, Object step) {
                int state_0 = this.state_0_.get(inliningTarget);
                if (start instanceof Integer) {
                    int start_ = (int)start;
                    if (stop instanceof Integer) {
                        int stop_ = (int)stop;
                        if (step instanceof Integer) {
                            int step_ = (int)step;
                            if (step_ > 0 && start_ > 0 && start_ < stop_) {
                                state_0 = state_0 | 0b1 /* add-active simple(int, int, int) */;
                                this.state_0_.set(inliningTarget, state_0);
                                return RangeNodes.LenOfIntRangeBaseNode.simple(start_, stop_, step_);
                            }
                            if (step_ > 0 && start_ >= stop_) {
                                state_0 = state_0 | 0b10 /* add-active zero1(int, int, int) */;
                                this.state_0_.set(inliningTarget, state_0);
                                return RangeNodes.LenOfIntRangeBaseNode.zero1(start_, stop_, step_);
                            }
                            if (step_ < 0 && start_ < 0 && start_ > stop_) {
                                state_0 = state_0 | 0b100 /* add-active simpleNegative(int, int, int) */;
                                this.state_0_.set(inliningTarget, state_0);
                                return RangeNodes.LenOfIntRangeBaseNode.simpleNegative(start_, stop_, step_);
                            }
                            if (step_ < 0 && start_ <= stop_) {
                                state_0 = state_0 | 0b1000 /* add-active zero2(int, int, int) */;
                                this.state_0_.set(inliningTarget, state_0);
                                return RangeNodes.LenOfIntRangeBaseNode.zero2(start_, stop_, step_);
                            }
                            if (step_ > 0 && start_ < stop_) {
                                state_0 = state_0 | 0b10000 /* add-active mightBeBig1(int, int, int) */;
                                this.state_0_.set(inliningTarget, state_0);
                                return mightBeBig1(start_, stop_, step_);
                            }
                            if (step_ < 0 && start_ > stop_) {
                                state_0 = state_0 | 0b100000 /* add-active mightBeBig2(int, int, int) */;
                                this.state_0_.set(inliningTarget, state_0);
                                return mightBeBig2(start_, stop_, step_);
                            }
                        }
                    }
                }
                // A null bound fails these instanceof tests, so on this path it ends in
                // UnsupportedSpecializationException.
                if (start instanceof BigInteger) {
                    BigInteger start_ = (BigInteger)start;
                    if (stop instanceof BigInteger) {
                        BigInteger stop_ = (BigInteger)stop;
                        if (step instanceof BigInteger) {
                            BigInteger step_ = (BigInteger)step;
                            state_0 = state_0 | 0b1000000 /* add-active doBigInt(BigInteger, BigInteger, BigInteger) */;
                            this.state_0_.set(inliningTarget, state_0);
                            return doBigInt(start_, stop_, step_);
                        }
                    }
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null, null, null, null}, inliningTarget, start, stop, step);
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }
        }
    }

    /**
     * Builds a PBigRange from bounds of any type. The work is done in
     * RangeNodes.CreateBigRangeNode.createBigRange; this node only supplies a length node, one
     * BigInteger cast node each for start, stop and step, and a lazy raise node.
     */
    @GeneratedBy(RangeNodes.CreateBigRangeNode.class)
    public static final class CreateBigRangeNodeGen {

        private static final Uncached UNCACHED = new Uncached();

        @NeverDefault
        public static RangeNodes.CreateBigRangeNode getUncached() {
            return UNCACHED;
        }

        @GeneratedBy(RangeNodes.CreateBigRangeNode.class)
        @DenyReplace
        private static final class Uncached extends RangeNodes.CreateBigRangeNode {

            @CompilerDirectives.TruffleBoundary
            @Override
            public PBigRange execute(Node inliningTarget, Object start, Object stop, Object step, PythonObjectFactory factory) {
                // Each helper is passed in its uncached form, so this call keeps no profile
                // between invocations.
                return createBigRange(inliningTarget, start, stop, step, factory, RangeNodesFactory.LenOfRangeNodeGen.getUncached(), CastToJavaBigIntegerNodeGen.getUncached(), CastToJavaBigIntegerNodeGen.getUncached(), CastToJavaBigIntegerNodeGen.getUncached(), PRaiseNode.Lazy.getUncached());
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
         * Requests 28 + 10 state bits and four references. The references go one each to the three
         * cast nodes and the raise node, and the constructor splits the bits among all five nested
         * nodes.
         */
        @NeverDefault
        public static RangeNodes.CreateBigRangeNode inline(@RequiredFields({@RequiredField(bits = 28, value = StateField.class), @RequiredField(bits = 10, value = StateField.class), @RequiredField(type = Node.class, value = ReferenceField.class), @RequiredField(type = Node.class, value = ReferenceField.class), @RequiredField(type = Node.class, value = ReferenceField.class), @RequiredField(type = Node.class, value = ReferenceField.class)}) InlineTarget target) {
            return new CreateBigRangeNodeGen.Inlined(target);
        }

        @GeneratedBy(RangeNodes.CreateBigRangeNode.class)
        @DenyReplace
        private static final class Inlined extends RangeNodes.CreateBigRangeNode {

            private final StateField state_0_;
            private final StateField state_1_;
            /**
             * One reference slot per nested node that needs one; the length node takes only state
             * bits.
             */
            private final ReferenceField<Node> startToBI__field1_;
            private final ReferenceField<Node> stopToBI__field1_;
            private final ReferenceField<Node> stepToBI__field1_;
            private final ReferenceField<Node> raise__field1_;
            private final RangeNodes.LenOfRangeNode lenOfRangeNode_;
            private final CastToJavaBigIntegerNode startToBI_;
            private final CastToJavaBigIntegerNode stopToBI_;
            private final CastToJavaBigIntegerNode stepToBI_;
            private final PRaiseNode.Lazy raise_;

            private Inlined(InlineTarget target) {
                assert target.getTargetClass().isAssignableFrom(RangeNodes.CreateBigRangeNode.class);
                this.state_0_ = target.getState(0, 28);
                this.state_1_ = target.getState(1, 10);
                this.startToBI__field1_ = target.getReference(2, Node.class);
                this.stopToBI__field1_ = target.getReference(3, Node.class);
                this.stepToBI__field1_ = target.getReference(4, Node.class);
                this.raise__field1_ = target.getReference(5, Node.class);
                // Layout of state_0_: bits 0 to 6 go to the length node (its inline asks for 7), 7
                // to 16 to the start cast, 17 to 26 to the stop cast and bit 27 to the raise node,
                // filling all 28 bits. Changing one width means shifting every later offset and
                // the total declared on inline.
                this.lenOfRangeNode_ = LenOfRangeNodeGen.inline(InlineTarget.create(RangeNodes.LenOfRangeNode.class, state_0_.subUpdater(0, 7)));
                this.startToBI_ = CastToJavaBigIntegerNodeGen.inline(InlineTarget.create(CastToJavaBigIntegerNode.class, state_0_.subUpdater(7, 10), startToBI__field1_));
                this.stopToBI_ = CastToJavaBigIntegerNodeGen.inline(InlineTarget.create(CastToJavaBigIntegerNode.class, state_0_.subUpdater(17, 10), stopToBI__field1_));
                // The step cast takes all 10 bits of state_1_ because state_0_ has no bits left
                // after bit 27.
                this.stepToBI_ = CastToJavaBigIntegerNodeGen.inline(InlineTarget.create(CastToJavaBigIntegerNode.class, state_1_.subUpdater(0, 10), stepToBI__field1_));
                this.raise_ = PRaiseNodeGen.LazyNodeGen.inline(InlineTarget.create(PRaiseNode.Lazy.class, state_0_.subUpdater(27, 1), raise__field1_));
            }

            @Override
            public PBigRange execute(Node inliningTarget, Object start, Object stop, Object step, PythonObjectFactory factory) {
                assert InlineSupport.validate(inliningTarget, state_0_, state_0_, new InlineSupport.InlinableField[]{startToBI__field1_, state_0_, stopToBI__field1_, state_1_, stepToBI__field1_, state_0_, raise__field1_});
                // Has no specialization of its own: every call forwards to createBigRange with the
                // nested nodes, which read their own state from inliningTarget.
                return RangeNodes.CreateBigRangeNode.createBigRange(inliningTarget, start, stop, step, factory, this.lenOfRangeNode_, this.startToBI_, this.stopToBI_, this.stepToBI_, this.raise_);
            }

            /**
             * Held by its owner as a final field, never adopted into the tree.
             */
            @Override
            public boolean isAdoptable() {
                return false;
            }
        }
    }
}
