/*
 * Builds and specializes the executable node for BufferedRandomBuiltins.InitNode, along with an
 * inlined, shareable form of BufferedRandomInit that keeps all of its state in the calling node's
 * fields. InitNodeFactory creates an InitNodeGen whose three ReadArgumentNode children supply the
 * call's arguments. On the first call with a PBuffered first argument, InitNodeGen sets bit 0 of
 * state_0_ and from then on passes the values to InitNode's doIt, together with two static inlined
 * helpers, InitBufferSizeNode and BufferedRandomInit. Those helpers write their specialization
 * bits into slices of state_0_, state_1_ and state_2_ and their cached nodes into the numbered
 * reference fields. The slice offsets and field order in INLINED_INIT_BUFFER_SIZE_NODE,
 * INLINED_INIT and the Inlined constructor must therefore stay in step with each other.
 */
package com.oracle.graal.python.builtins.modules.io;

import com.oracle.graal.python.builtins.modules.io.AbstractBufferedIOBuiltins.BufferedInitNode;
import com.oracle.graal.python.builtins.modules.io.AbstractBufferedIOBuiltins.InitBufferSizeNode;
import com.oracle.graal.python.builtins.modules.io.BufferedRandomBuiltins.BufferedRandomInit;
import com.oracle.graal.python.builtins.modules.io.BufferedRandomBuiltins.InitNode;
import com.oracle.graal.python.builtins.modules.io.IOBaseBuiltins.CheckBoolMethodHelperNode;
import com.oracle.graal.python.nodes.argument.ReadArgumentNode;
import com.oracle.graal.python.nodes.object.GetClassNode;
import com.oracle.graal.python.nodes.object.GetClassNode.GetPythonObjectClassNode;
import com.oracle.graal.python.nodes.object.GetClassNodeGen;
import com.oracle.graal.python.runtime.object.PythonObjectFactory;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.InlineSupport.InlineTarget;
import com.oracle.truffle.api.dsl.InlineSupport.ReferenceField;
import com.oracle.truffle.api.dsl.InlineSupport.RequiredField;
import com.oracle.truffle.api.dsl.InlineSupport.StateField;
import com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;

import java.lang.invoke.MethodHandles;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@GeneratedBy(BufferedRandomBuiltins.class)
public final class BufferedRandomBuiltinsFactory {

    /**
     * Returns a one-element immutable list because this class offers exactly one node factory;
     * callers that register builtins iterate this list.
     */
    public static List<NodeFactory<InitNode>> getFactories() {
        return Collections.singletonList(InitNodeFactory.getInstance());
    }

    /**
     * NodeFactory for InitNode that builds InitNodeGen instances and describes their child and
     * constructor signatures to generic callers.
     */
    @GeneratedBy(BufferedRandomBuiltins.InitNode.class)
    public static final class InitNodeFactory implements NodeFactory<InitNode> {

        /**
         * Single shared instance handed out by getInstance and getFactories; the factory has no
         * fields, so one instance serves every caller.
         */
        private static final InitNodeFactory INIT_NODE_FACTORY_INSTANCE = new InitNodeFactory();

        /**
         * Private so that INIT_NODE_FACTORY_INSTANCE remains the only instance.
         */
        private InitNodeFactory() {
        }

        /**
         * Executable InitNode with one specialization, doIt, which is used whenever the first
         * argument is a PBuffered. All state lives in int bit fields and numbered Node fields
         * shared with the static inlined helpers, so every instance of this class carries its own
         * cache while the helper objects themselves are shared.
         */
        @GeneratedBy(BufferedRandomBuiltins.InitNode.class)
        @SuppressWarnings("unused")
        public static final class InitNodeGen extends InitNode {

            /**
             * Children that produce the three call arguments on each execute; arguments0 must
             * yield a PBuffered, while arguments1 and arguments2 go on to doIt as plain Objects.
             */
            @Child private ReadArgumentNode arguments0;
            @Child private ReadArgumentNode arguments1;
            @Child private ReadArgumentNode arguments2;

            @CompilationFinal @UnsafeAccessedField private int state_0_;
            /**
             * Field updater over state_0_ through which the inlined helpers read and write their
             * sub-slices of bits on this node.
             */
            private static final InlineSupport.StateField STATE_0_InitNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");

            private @Child @UnsafeAccessedField Node initBufferSizeNode__field1_;
            private @Child @UnsafeAccessedField Node initBufferSizeNode__field2_;

            /**
             * One static InitBufferSizeNode shared by all InitNodeGen instances, given bits 1 to 8
             * of state_0_ (offset 1, length 8) and the two fields above. Its per-call state is
             * found through the inliningTarget passed to doIt, which is why one instance is
             * enough.
             */
            private static final InitBufferSizeNode INLINED_INIT_BUFFER_SIZE_NODE = AbstractBufferedIOBuiltinsFactory.InitBufferSizeNodeGen.inline(InlineSupport.InlineTarget.create(InitBufferSizeNode.class, InitNodeGen.STATE_0_InitNode_UPDATER.subUpdater(1, 8), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "initBufferSizeNode__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "initBufferSizeNode__field2_", Node.class)));

            /**
             * All 30 low bits of this field make up BufferedRandomInit's state0 slice: bits 0 to
             * 11 for the seekable check, 12 to 23 for the readable check, 24 to 25 for
             * BufferedInitNode and 26 to 29 for the self class lookup.
             */
            @CompilationFinal @UnsafeAccessedField private int state_1_;
            private static final InlineSupport.StateField STATE_1_InitNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_1_");

            /**
             * Bits 0 to 16 are BufferedRandomInit's state2 slice, all of which go to the
             * GetClassNode that looks up the raw object's class.
             */
            @CompilationFinal @UnsafeAccessedField private int state_2_;
            private static final InlineSupport.StateField STATE_2_InitNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_2_");

            /**
             * Fields 3 to 56 are the 54 reference slots of BufferedRandomInit, in the order the
             * Inlined constructor reads them: 3 to 18 for the seekable check, 19 to 34 readable,
             * 35 to 50 writable, 51 to 52 BufferedInitNode, 53 to 55 self class lookup and 56 raw
             * class lookup. The suffix number equals the index passed to getReference.
             */
            private @Child @UnsafeAccessedField Node init__field3_;
            private @Child @UnsafeAccessedField Node init__field4_;
            private @Child @UnsafeAccessedField Node init__field5_;
            private @Child @UnsafeAccessedField Node init__field6_;
            private @Child @UnsafeAccessedField Node init__field7_;
            private @Child @UnsafeAccessedField Node init__field8_;
            private @Child @UnsafeAccessedField Node init__field9_;
            private @Child @UnsafeAccessedField Node init__field10_;
            private @Child @UnsafeAccessedField Node init__field11_;
            private @Child @UnsafeAccessedField Node init__field12_;
            private @Child @UnsafeAccessedField Node init__field13_;
            private @Child @UnsafeAccessedField Node init__field14_;
            private @Child @UnsafeAccessedField Node init__field15_;
            private @Child @UnsafeAccessedField Node init__field16_;
            private @Child @UnsafeAccessedField Node init__field17_;
            private @Child @UnsafeAccessedField Node init__field18_;
            private @Child @UnsafeAccessedField Node init__field19_;
            private @Child @UnsafeAccessedField Node init__field20_;
            private @Child @UnsafeAccessedField Node init__field21_;
            private @Child @UnsafeAccessedField Node init__field22_;
            private @Child @UnsafeAccessedField Node init__field23_;
            private @Child @UnsafeAccessedField Node init__field24_;
            private @Child @UnsafeAccessedField Node init__field25_;
            private @Child @UnsafeAccessedField Node init__field26_;
            private @Child @UnsafeAccessedField Node init__field27_;
            private @Child @UnsafeAccessedField Node init__field28_;
            private @Child @UnsafeAccessedField Node init__field29_;
            private @Child @UnsafeAccessedField Node init__field30_;
            private @Child @UnsafeAccessedField Node init__field31_;
            private @Child @UnsafeAccessedField Node init__field32_;
            private @Child @UnsafeAccessedField Node init__field33_;
            private @Child @UnsafeAccessedField Node init__field34_;
            private @Child @UnsafeAccessedField Node init__field35_;
            private @Child @UnsafeAccessedField Node init__field36_;
            private @Child @UnsafeAccessedField Node init__field37_;
            private @Child @UnsafeAccessedField Node init__field38_;
            private @Child @UnsafeAccessedField Node init__field39_;
            private @Child @UnsafeAccessedField Node init__field40_;
            private @Child @UnsafeAccessedField Node init__field41_;
            private @Child @UnsafeAccessedField Node init__field42_;
            private @Child @UnsafeAccessedField Node init__field43_;
            private @Child @UnsafeAccessedField Node init__field44_;
            private @Child @UnsafeAccessedField Node init__field45_;
            private @Child @UnsafeAccessedField Node init__field46_;
            private @Child @UnsafeAccessedField Node init__field47_;
            private @Child @UnsafeAccessedField Node init__field48_;
            private @Child @UnsafeAccessedField Node init__field49_;
            private @Child @UnsafeAccessedField Node init__field50_;
            private @Child @UnsafeAccessedField Node init__field51_;
            private @Child @UnsafeAccessedField Node init__field52_;
            private @CompilationFinal @UnsafeAccessedField Object init__field53_;
            private @Child @UnsafeAccessedField Node init__field54_;
            private @Child @UnsafeAccessedField Node init__field55_;
            private @Child @UnsafeAccessedField Node init__field56_;

            /**
             * Static BufferedRandomInit shared by every InitNodeGen. Its three state slices are
             * passed in this order: state_1_ bits 0 to 29, state_0_ bits 9 to 20 and state_2_ bits
             * 0 to 16. These become target states 0, 1 and 2 in Inlined, and the reference fields
             * follow as target indices 3 to 56. Reordering this list without changing the Inlined
             * constructor would give helpers each other's bits and fields.
             */
            private static final BufferedRandomInit INLINED_INIT = BufferedRandomInitNodeGen.inline(InlineSupport.InlineTarget.create(BufferedRandomInit.class,
                    InitNodeGen.STATE_1_InitNode_UPDATER.subUpdater(0, 30),
                    InitNodeGen.STATE_0_InitNode_UPDATER.subUpdater(9, 12),
                    InitNodeGen.STATE_2_InitNode_UPDATER.subUpdater(0, 17),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "init__field3_", Node.class),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "init__field4_", Node.class),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "init__field5_", Node.class),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "init__field6_", Node.class),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "init__field7_", Node.class),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "init__field8_", Node.class),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "init__field9_", Node.class),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "init__field10_", Node.class),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "init__field11_", Node.class),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "init__field12_", Node.class),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "init__field13_", Node.class),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "init__field14_", Node.class),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "init__field15_", Node.class),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "init__field16_", Node.class),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "init__field17_", Node.class),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "init__field18_", Node.class),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "init__field19_", Node.class),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "init__field20_", Node.class),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "init__field21_", Node.class),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "init__field22_", Node.class),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "init__field23_", Node.class),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "init__field24_", Node.class),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "init__field25_", Node.class),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "init__field26_", Node.class),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "init__field27_", Node.class),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "init__field28_", Node.class),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "init__field29_", Node.class),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "init__field30_", Node.class),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "init__field31_", Node.class),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "init__field32_", Node.class),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "init__field33_", Node.class),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "init__field34_", Node.class),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "init__field35_", Node.class),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "init__field36_", Node.class),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "init__field37_", Node.class),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "init__field38_", Node.class),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "init__field39_", Node.class),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "init__field40_", Node.class),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "init__field41_", Node.class),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "init__field42_", Node.class),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "init__field43_", Node.class),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "init__field44_", Node.class),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "init__field45_", Node.class),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "init__field46_", Node.class),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "init__field47_", Node.class),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "init__field48_", Node.class),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "init__field49_", Node.class),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "init__field50_", Node.class),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "init__field51_", Node.class),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "init__field52_", Node.class),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "init__field53_", Object.class),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "init__field54_", Node.class),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "init__field55_", Node.class),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "init__field56_", Node.class)));

            /**
             * Copies up to three entries of the given array into the argument children. A null
             * array or a shorter one leaves the missing children null, and entries past index 2
             * are ignored.
             */
            private InitNodeGen(ReadArgumentNode[] arguments) {
                this.arguments0 = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1 = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.arguments2 = arguments != null && 2 < arguments.length ? arguments[2] : null;
            }

            /**
             * Fast path: runs doIt when it is already active and the first argument is a
             * PBuffered. Any other combination leaves compiled code and specializes in the
             * interpreter.
             */
            @Override
            public Object execute(VirtualFrame frameValue) {
                int state_0 = state_0_;
                // All three arguments are evaluated before the type check, so each child runs
                // exactly once per call whichever path is taken afterwards.
                Object arguments0Value_ = arguments0.execute(frameValue);
                Object arguments1Value_ = arguments1.execute(frameValue);
                Object arguments2Value_ = arguments2.execute(frameValue);
                // The state bit is tested first so that, before the first specialization, control
                // always goes to executeAndSpecialize, which records the bit.
                if ((state_0 & 0b1) != 0 /* is-active doIt(VirtualFrame, PBuffered, Object, Object, Node, InitBufferSizeNode, BufferedRandomInit) */ && arguments0Value_ instanceof PBuffered) {
                    PBuffered arguments0Value = (PBuffered) arguments0Value_;
                    // The inlined helpers locate their state through this node, so the node that
                    // owns the state_ and field slots must be the one passed as the inlining
                    // target.
                    Node inliningTarget = this;
                    return doIt(frameValue, arguments0Value, arguments1Value_, arguments2Value_, inliningTarget, INLINED_INIT_BUFFER_SIZE_NODE, INLINED_INIT);
                }
                // Invalidates any compiled code built on the current state before the state
                // changes, so the next compilation sees the updated bits.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
            }

            /**
             * Slow path that activates doIt for a PBuffered first argument and otherwise fails. It
             * receives the values already computed in execute, so the argument children are not
             * run a second time.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                int state_0 = state_0_;
                Node inliningTarget = null;
                if (arguments0Value instanceof PBuffered) {
                    PBuffered arguments0Value_ = (PBuffered) arguments0Value;
                    inliningTarget = this;
                    // Sets bit 0 before calling doIt; getCost and the fast path in execute both
                    // read this bit. For example, state 0 becomes 1, and the next call with a
                    // PBuffered takes the fast path.
                    this.state_0_ = state_0 = state_0 | 0b1 /* add doIt(VirtualFrame, PBuffered, Object, Object, Node, InitBufferSizeNode, BufferedRandomInit) */;
                    return doIt(frameValue, arguments0Value_, arguments1Value, arguments2Value, inliningTarget, INLINED_INIT_BUFFER_SIZE_NODE, INLINED_INIT);
                }
                // Any first argument other than a PBuffered, including null, has no matching
                // specialization. The exception carries the three children and their values so the
                // caller can report which inputs failed.
                throw new UnsupportedSpecializationException(this, new Node[] {this.arguments0, this.arguments1, this.arguments2}, arguments0Value, arguments1Value, arguments2Value);
            }

            /**
             * Reports UNINITIALIZED until doIt has been activated once and MONOMORPHIC afterwards,
             * since doIt is the only specialization there is.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b1) == 0 /* is-uninitialized */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
        /**
         * Lets generic callers learn which node type this factory produces without creating one.
         */
        @Override
        public Class<InitNode> getNodeClass() {
            return InitNode.class;
        }

        /**
         * Declares the three execute-time children, in the same order as arguments0 to arguments2.
         */
        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(ReadArgumentNode.class, ReadArgumentNode.class, ReadArgumentNode.class);
        }

        /**
         * Lists one constructor shape, taking a single ReadArgumentNode array; createNode accepts
         * only that shape.
         */
        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList(new Class<?>[] {ReadArgumentNode[].class}));
        }

        /**
         * Reflective creation path. For example, createNode(someArray) or createNode((Object)
         * null) builds a node, while createNode(a, b) or passing anything other than a
         * ReadArgumentNode array throws IllegalArgumentException.
         */
        @Override
        public InitNode createNode(Object... arguments) {
            // A null element is accepted here and passed on as a null array, which the constructor
            // handles by leaving all children null.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        /**
         * Returns the shared factory instance; getFactories returns the same object.
         */
        public static NodeFactory<InitNode> getInstance() {
            return INIT_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static InitNode create(ReadArgumentNode[] arguments) {
            return new InitNodeGen(arguments);
        }

    }
    /**
     * Entry point for obtaining BufferedRandomInit in inlined form, where state and cached nodes
     * live in fields of a host node instead of in a separate child node.
     */
    @GeneratedBy(BufferedRandomBuiltins.BufferedRandomInit.class)
    public static final class BufferedRandomInitNodeGen {

        @NeverDefault
        public static BufferedRandomInit inline(@RequiredField(bits = 30,value = StateField.class) @RequiredField(bits = 12,value = StateField.class) @RequiredField(bits = 17,value = StateField.class) @RequiredField(value = ReferenceField.class, type = Node.class) @RequiredField(value = ReferenceField.class, type = Node.class) @RequiredField(value = ReferenceField.class, type = Node.class) @RequiredField(value = ReferenceField.class, type = Node.class) @RequiredField(value = ReferenceField.class, type = Node.class) @RequiredField(value = ReferenceField.class, type = Node.class) @RequiredField(value = ReferenceField.class, type = Node.class) @RequiredField(value = ReferenceField.class, type = Node.class) @RequiredField(value = ReferenceField.class, type = Node.class) @RequiredField(value = ReferenceField.class, type = Node.class) @RequiredField(value = ReferenceField.class, type = Node.class) @RequiredField(value = ReferenceField.class, type = Node.class) @RequiredField(value = ReferenceField.class, type = Node.class) @RequiredField(value = ReferenceField.class, type = Node.class) @RequiredField(value = ReferenceField.class, type = Node.class) @RequiredField(value = ReferenceField.class, type = Node.class) @RequiredField(value = ReferenceField.class, type = Node.class) @RequiredField(value = ReferenceField.class, type = Node.class) @RequiredField(value = ReferenceField.class, type = Node.class) @RequiredField(value = ReferenceField.class, type = Node.class) @RequiredField(value = ReferenceField.class, type = Node.class) @RequiredField(value = ReferenceField.class, type = Node.class) @RequiredField(value = ReferenceField.class, type = Node.class) @RequiredField(value = ReferenceField.class, type = Node.class) @RequiredField(value = ReferenceField.class, type = Node.class) @RequiredField(value = ReferenceField.class, type = Node.class) @RequiredField(value = ReferenceField.class, type = Node.class) @RequiredField(value = ReferenceField.class, type = Node.class) @RequiredField(value = ReferenceField.class, type = Node.class) @RequiredField(value = ReferenceField.class, type = Node.class) @RequiredField(value = ReferenceField.class, type = Node.class) @RequiredField(value = ReferenceField.class, type = Node.class) @RequiredField(value = ReferenceField.class, type = Node.class) @RequiredField(value = ReferenceField.class, type = Node.class) @RequiredField(value = ReferenceField.class, type = Node.class) @RequiredField(value = ReferenceField.class, type = Node.class) @RequiredField(value = ReferenceField.class, type = Node.class) @RequiredField(value = ReferenceField.class, type = Node.class) @RequiredField(value = ReferenceField.class, type = Node.class) @RequiredField(value = ReferenceField.class, type = Node.class) @RequiredField(value = ReferenceField.class, type = Node.class) @RequiredField(value = ReferenceField.class, type = Node.class) @RequiredField(value = ReferenceField.class, type = Node.class) @RequiredField(value = ReferenceField.class, type = Node.class) @RequiredField(value = ReferenceField.class, type = Node.class) @RequiredField(value = ReferenceField.class, type = Node.class) @RequiredField(value = ReferenceField.class, type = Node.class) @RequiredField(value = ReferenceField.class, type = Node.class) @RequiredField(value = ReferenceField.class, type = Node.class) @RequiredField(value = ReferenceField.class, type = Node.class) @RequiredField(value = ReferenceField.class, type = Node.class) @RequiredField(value = ReferenceField.class, type = Node.class) @RequiredField(value = ReferenceField.class, type = Object.class) @RequiredField(value = ReferenceField.class, type = Node.class) @RequiredField(value = ReferenceField.class, type = Node.class) @RequiredField(value = ReferenceField.class, type = Node.class) InlineTarget target) {
            return new Inlined(target);
        }

        @GeneratedBy(BufferedRandomBuiltins.BufferedRandomInit.class)
        @DenyReplace
        private static final class Inlined extends BufferedRandomInit {

            /**
             * Accessor for target state 0, which in InitNodeGen is state_1_ bits 0 to 29; it is
             * then split among the seekable and readable checks, BufferedInitNode and the self
             * class lookup.
             */
            private final StateField state0;
            private final ReferenceField<Node> checkSeekableNodeField1;
            private final ReferenceField<Node> checkSeekableNodeField2;
            private final ReferenceField<Node> checkSeekableNodeField3;
            private final ReferenceField<Node> checkSeekableNodeField4;
            private final ReferenceField<Node> checkSeekableNodeField5;
            private final ReferenceField<Node> checkSeekableNodeField6;
            private final ReferenceField<Node> checkSeekableNodeField7;
            private final ReferenceField<Node> checkSeekableNodeField8;
            private final ReferenceField<Node> checkSeekableNodeField9;
            private final ReferenceField<Node> checkSeekableNodeField10;
            private final ReferenceField<Node> checkSeekableNodeField11;
            private final ReferenceField<Node> checkSeekableNodeField12;
            private final ReferenceField<Node> checkSeekableNodeField13;
            private final ReferenceField<Node> checkSeekableNodeField14;
            private final ReferenceField<Node> checkSeekableNodeField15;
            private final ReferenceField<Node> checkSeekableNodeField16;
            private final ReferenceField<Node> checkReadableNodeField1;
            private final ReferenceField<Node> checkReadableNodeField2;
            private final ReferenceField<Node> checkReadableNodeField3;
            private final ReferenceField<Node> checkReadableNodeField4;
            private final ReferenceField<Node> checkReadableNodeField5;
            private final ReferenceField<Node> checkReadableNodeField6;
            private final ReferenceField<Node> checkReadableNodeField7;
            private final ReferenceField<Node> checkReadableNodeField8;
            private final ReferenceField<Node> checkReadableNodeField9;
            private final ReferenceField<Node> checkReadableNodeField10;
            private final ReferenceField<Node> checkReadableNodeField11;
            private final ReferenceField<Node> checkReadableNodeField12;
            private final ReferenceField<Node> checkReadableNodeField13;
            private final ReferenceField<Node> checkReadableNodeField14;
            private final ReferenceField<Node> checkReadableNodeField15;
            private final ReferenceField<Node> checkReadableNodeField16;
            /**
             * Accessor for target state 1, which maps to state_0_ bits 9 to 20 in InitNodeGen; it
             * is used by the writable check alone.
             */
            private final StateField state1;
            private final ReferenceField<Node> checkWritableNodeField1;
            private final ReferenceField<Node> checkWritableNodeField2;
            private final ReferenceField<Node> checkWritableNodeField3;
            private final ReferenceField<Node> checkWritableNodeField4;
            private final ReferenceField<Node> checkWritableNodeField5;
            private final ReferenceField<Node> checkWritableNodeField6;
            private final ReferenceField<Node> checkWritableNodeField7;
            private final ReferenceField<Node> checkWritableNodeField8;
            private final ReferenceField<Node> checkWritableNodeField9;
            private final ReferenceField<Node> checkWritableNodeField10;
            private final ReferenceField<Node> checkWritableNodeField11;
            private final ReferenceField<Node> checkWritableNodeField12;
            private final ReferenceField<Node> checkWritableNodeField13;
            private final ReferenceField<Node> checkWritableNodeField14;
            private final ReferenceField<Node> checkWritableNodeField15;
            private final ReferenceField<Node> checkWritableNodeField16;
            private final ReferenceField<Node> bufferedInitNodeField1;
            private final ReferenceField<Node> bufferedInitNodeField2;
            private final ReferenceField<Object> getSelfClassField1;
            private final ReferenceField<Node> getSelfClassField2;
            private final ReferenceField<Node> getSelfClassField3;
            /**
             * Accessor for target state 2, which maps to state_2_ bits 0 to 16 in InitNodeGen; it
             * is used by the raw class lookup alone.
             */
            private final StateField state2;
            private final ReferenceField<Node> getRawClassField1;
            /**
             * Inlined helper nodes built over the accessors above; doInit receives them as
             * parameters in this order.
             */
            private final CheckBoolMethodHelperNode checkSeekableNode;
            private final CheckBoolMethodHelperNode checkReadableNode;
            private final CheckBoolMethodHelperNode checkWritableNode;
            private final BufferedInitNode bufferedInitNode;
            private final GetPythonObjectClassNode getSelfClass;
            private final GetClassNode getRawClass;

            /**
             * Reads the state slices and reference fields from the target by index, then cuts them
             * into narrower InlineTargets for each helper, so each helper sees only its own bits
             * and slots.
             */
            @SuppressWarnings("unchecked")
            private Inlined(InlineTarget target) {
                super();
                // The target must have been created for BufferedRandomInit or a supertype;
                // otherwise the indices below would refer to another node's layout.
                assert target.getTargetClass().isAssignableFrom(BufferedRandomInit.class);
                // Index 0 with 30 bits, matching the first @RequiredField; the length must match
                // the slice the host declared.
                this.state0 = target.getState(0, 30);
                // Reference indices start at 3 because indices 0 to 2 are taken by the three state
                // slices.
                this.checkSeekableNodeField1 = target.getReference(3, Node.class);
                this.checkSeekableNodeField2 = target.getReference(4, Node.class);
                this.checkSeekableNodeField3 = target.getReference(5, Node.class);
                this.checkSeekableNodeField4 = target.getReference(6, Node.class);
                this.checkSeekableNodeField5 = target.getReference(7, Node.class);
                this.checkSeekableNodeField6 = target.getReference(8, Node.class);
                this.checkSeekableNodeField7 = target.getReference(9, Node.class);
                this.checkSeekableNodeField8 = target.getReference(10, Node.class);
                this.checkSeekableNodeField9 = target.getReference(11, Node.class);
                this.checkSeekableNodeField10 = target.getReference(12, Node.class);
                this.checkSeekableNodeField11 = target.getReference(13, Node.class);
                this.checkSeekableNodeField12 = target.getReference(14, Node.class);
                this.checkSeekableNodeField13 = target.getReference(15, Node.class);
                this.checkSeekableNodeField14 = target.getReference(16, Node.class);
                this.checkSeekableNodeField15 = target.getReference(17, Node.class);
                this.checkSeekableNodeField16 = target.getReference(18, Node.class);
                this.checkReadableNodeField1 = target.getReference(19, Node.class);
                this.checkReadableNodeField2 = target.getReference(20, Node.class);
                this.checkReadableNodeField3 = target.getReference(21, Node.class);
                this.checkReadableNodeField4 = target.getReference(22, Node.class);
                this.checkReadableNodeField5 = target.getReference(23, Node.class);
                this.checkReadableNodeField6 = target.getReference(24, Node.class);
                this.checkReadableNodeField7 = target.getReference(25, Node.class);
                this.checkReadableNodeField8 = target.getReference(26, Node.class);
                this.checkReadableNodeField9 = target.getReference(27, Node.class);
                this.checkReadableNodeField10 = target.getReference(28, Node.class);
                this.checkReadableNodeField11 = target.getReference(29, Node.class);
                this.checkReadableNodeField12 = target.getReference(30, Node.class);
                this.checkReadableNodeField13 = target.getReference(31, Node.class);
                this.checkReadableNodeField14 = target.getReference(32, Node.class);
                this.checkReadableNodeField15 = target.getReference(33, Node.class);
                this.checkReadableNodeField16 = target.getReference(34, Node.class);
                // Index 1, the 12-bit slice, is read here, between the readable and writable
                // fields. The order of getState and getReference calls does not matter; only the
                // index does.
                this.state1 = target.getState(1, 12);
                this.checkWritableNodeField1 = target.getReference(35, Node.class);
                this.checkWritableNodeField2 = target.getReference(36, Node.class);
                this.checkWritableNodeField3 = target.getReference(37, Node.class);
                this.checkWritableNodeField4 = target.getReference(38, Node.class);
                this.checkWritableNodeField5 = target.getReference(39, Node.class);
                this.checkWritableNodeField6 = target.getReference(40, Node.class);
                this.checkWritableNodeField7 = target.getReference(41, Node.class);
                this.checkWritableNodeField8 = target.getReference(42, Node.class);
                this.checkWritableNodeField9 = target.getReference(43, Node.class);
                this.checkWritableNodeField10 = target.getReference(44, Node.class);
                this.checkWritableNodeField11 = target.getReference(45, Node.class);
                this.checkWritableNodeField12 = target.getReference(46, Node.class);
                this.checkWritableNodeField13 = target.getReference(47, Node.class);
                this.checkWritableNodeField14 = target.getReference(48, Node.class);
                this.checkWritableNodeField15 = target.getReference(49, Node.class);
                this.checkWritableNodeField16 = target.getReference(50, Node.class);
                this.bufferedInitNodeField1 = target.getReference(51, Node.class);
                this.bufferedInitNodeField2 = target.getReference(52, Node.class);
                // Index 53 is requested as Object, matching both the Object-typed @RequiredField
                // and the Object-typed host field init__field53_.
                this.getSelfClassField1 = target.getReference(53, Object.class);
                this.getSelfClassField2 = target.getReference(54, Node.class);
                this.getSelfClassField3 = target.getReference(55, Node.class);
                // Index 2 with 17 bits, which is then given entirely to the raw class lookup.
                this.state2 = target.getState(2, 17);
                this.getRawClassField1 = target.getReference(56, Node.class);
                // The seekable check uses state0 bits 0 to 11. With INLINED_INIT, state0 begins at
                // state_1_ bit 0, so these are state_1_ bits 0 to 11.
                this.checkSeekableNode = IOBaseBuiltinsFactory.CheckBoolMethodHelperNodeGen.inline(InlineTarget.create(CheckBoolMethodHelperNode.class, state0.subUpdater(0, 12), checkSeekableNodeField1, checkSeekableNodeField2, checkSeekableNodeField3, checkSeekableNodeField4, checkSeekableNodeField5, checkSeekableNodeField6, checkSeekableNodeField7, checkSeekableNodeField8, checkSeekableNodeField9, checkSeekableNodeField10, checkSeekableNodeField11, checkSeekableNodeField12, checkSeekableNodeField13, checkSeekableNodeField14, checkSeekableNodeField15, checkSeekableNodeField16));
                // The readable check uses state0 bits 12 to 23, which are state_1_ bits 12 to 23
                // when hosted by InitNodeGen.
                this.checkReadableNode = IOBaseBuiltinsFactory.CheckBoolMethodHelperNodeGen.inline(InlineTarget.create(CheckBoolMethodHelperNode.class, state0.subUpdater(12, 12), checkReadableNodeField1, checkReadableNodeField2, checkReadableNodeField3, checkReadableNodeField4, checkReadableNodeField5, checkReadableNodeField6, checkReadableNodeField7, checkReadableNodeField8, checkReadableNodeField9, checkReadableNodeField10, checkReadableNodeField11, checkReadableNodeField12, checkReadableNodeField13, checkReadableNodeField14, checkReadableNodeField15, checkReadableNodeField16));
                // The writable check has the whole 12-bit state1 slice. That slice starts at
                // state_0_ bit 9, so the check's bits 0 to 11 are state_0_ bits 9 to 20.
                this.checkWritableNode = IOBaseBuiltinsFactory.CheckBoolMethodHelperNodeGen.inline(InlineTarget.create(CheckBoolMethodHelperNode.class, state1.subUpdater(0, 12), checkWritableNodeField1, checkWritableNodeField2, checkWritableNodeField3, checkWritableNodeField4, checkWritableNodeField5, checkWritableNodeField6, checkWritableNodeField7, checkWritableNodeField8, checkWritableNodeField9, checkWritableNodeField10, checkWritableNodeField11, checkWritableNodeField12, checkWritableNodeField13, checkWritableNodeField14, checkWritableNodeField15, checkWritableNodeField16));
                // BufferedInitNode gets state0 bits 24 and 25 (offset 24, length 2), which
                // together with the 24 bits of the two checks above fills state0 up to bit 25.
                this.bufferedInitNode = AbstractBufferedIOBuiltinsFactory.BufferedInitNodeGen.inline(InlineTarget.create(BufferedInitNode.class, state0.subUpdater(24, 2), bufferedInitNodeField1, bufferedInitNodeField2));
                // The self class lookup takes state0 bits 26 to 29, the last four of the 30-bit
                // slice (12 + 12 + 2 + 4 = 30), plus the Object field and two Node fields.
                this.getSelfClass = GetClassNodeGen.GetPythonObjectClassNodeGen.inline(InlineTarget.create(GetPythonObjectClassNode.class, state0.subUpdater(26, 4), getSelfClassField1, getSelfClassField2, getSelfClassField3));
                // The raw class lookup takes all 17 bits of state2 and one reference field.
                this.getRawClass = GetClassNodeGen.inline(InlineTarget.create(GetClassNode.class, state2.subUpdater(0, 17), getRawClassField1));
            }

            /**
             * Implements BufferedRandomInit's execute by handing the arguments and the six inlined
             * helpers to doInit. The helpers read and write state on inliningTarget, so callers
             * must pass the same host node that the accessors were created for.
             */
            @Override
            public void execute(VirtualFrame frame, Node inliningTarget, PBuffered self, Object raw, int bufferSize, PythonObjectFactory factory) {
                // Assertion check that inliningTarget really declares every state and reference
                // field used by the helpers. state0 appears once for each helper that draws on it.
                assert InlineSupport.validate(inliningTarget, this.state0, this.checkSeekableNodeField1, this.checkSeekableNodeField2, this.checkSeekableNodeField3, this.checkSeekableNodeField4, this.checkSeekableNodeField5, this.checkSeekableNodeField6, this.checkSeekableNodeField7, this.checkSeekableNodeField8, this.checkSeekableNodeField9, this.checkSeekableNodeField10, this.checkSeekableNodeField11, this.checkSeekableNodeField12, this.checkSeekableNodeField13, this.checkSeekableNodeField14, this.checkSeekableNodeField15, this.checkSeekableNodeField16, this.state0, this.checkReadableNodeField1, this.checkReadableNodeField2, this.checkReadableNodeField3, this.checkReadableNodeField4, this.checkReadableNodeField5, this.checkReadableNodeField6, this.checkReadableNodeField7, this.checkReadableNodeField8, this.checkReadableNodeField9, this.checkReadableNodeField10, this.checkReadableNodeField11, this.checkReadableNodeField12, this.checkReadableNodeField13, this.checkReadableNodeField14, this.checkReadableNodeField15, this.checkReadableNodeField16, this.state1, this.checkWritableNodeField1, this.checkWritableNodeField2, this.checkWritableNodeField3, this.checkWritableNodeField4, this.checkWritableNodeField5, this.checkWritableNodeField6, this.checkWritableNodeField7, this.checkWritableNodeField8, this.checkWritableNodeField9, this.checkWritableNodeField10, this.checkWritableNodeField11, this.checkWritableNodeField12, this.checkWritableNodeField13, this.checkWritableNodeField14, this.checkWritableNodeField15, this.checkWritableNodeField16, this.state0, this.bufferedInitNodeField1, this.bufferedInitNodeField2, this.state0, this.getSelfClassField1, this.getSelfClassField2, this.getSelfClassField3, this.state2, this.getRawClassField1);
                // Helpers are passed in the same order as declared: the seekable, readable and
                // writable checks, then buffered init, self class lookup and raw class lookup.
                doInit(frame, inliningTarget, self, raw, bufferSize, factory, this.checkSeekableNode, this.checkReadableNode, this.checkWritableNode, this.bufferedInitNode, this.getSelfClass, this.getRawClass);
            }

            /**
             * Returning false keeps this shared object from being adopted as a child of any one
             * node tree.
             */
            @Override
            public boolean isAdoptable() {
                return false;
            }
        }
    }
}
