/*
 * Supplies the node factories for the two sentinel-iterator builtins, the next and iter
 * operations, along with the specializing node classes those factories build. getFactories hands
 * out one shared factory per builtin, and each factory returns a fresh node. Each node tests a
 * state bit on every execute call. While the bit is clear, or the argument is not a
 * PSentinelIterator, control drops to the interpreter, and executeAndSpecialize sets the bit and
 * dispatches; later calls with a PSentinelIterator take the fast path directly. The next node also
 * keeps a call child and inlined profile and equality helpers whose state is packed into int
 * fields.
 */
package com.oracle.graal.python.builtins.objects.iterator;

import com.oracle.graal.python.lib.PyObjectRichCompareBool;
import com.oracle.graal.python.lib.PyObjectRichCompareBoolFactory;
import com.oracle.graal.python.nodes.call.CallNode;
import com.oracle.graal.python.nodes.function.builtins.PythonUnaryBuiltinNode;
import com.oracle.graal.python.nodes.object.BuiltinClassProfiles;
import com.oracle.graal.python.nodes.object.BuiltinClassProfilesFactory;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

@GeneratedBy(SentinelIteratorBuiltins.class)
public final class SentinelIteratorBuiltinsFactory {

    /**
     * Lists the next factory before the iter factory. Arrays.asList wraps a fixed array, so the
     * returned list cannot grow or shrink.
     */
    public static List<NodeFactory<? extends PythonUnaryBuiltinNode>> getFactories() {
        return Arrays.asList(new NodeFactory[]{NextNodeFactory.getInstance(), IterNodeFactory.getInstance()});
    }

    @GeneratedBy(SentinelIteratorBuiltins.NextNode.class)
    public static final class NextNodeFactory implements NodeFactory<SentinelIteratorBuiltins.NextNode> {

        /**
         * Single shared instance handed out by getInstance. The private constructor keeps any
         * other instance from being made.
         */
        private static final NextNodeFactory NEXT_NODE_FACTORY_INSTANCE = new NextNodeFactory();

        private NextNodeFactory() {
        }

        @Override
        public Class<SentinelIteratorBuiltins.NextNode> getNodeClass() {
            return SentinelIteratorBuiltins.NextNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        /**
         * Both signature lists are empty, so only a zero-length argument array is accepted.
         * Passing any argument throws IllegalArgumentException rather than being ignored.
         */
        @Override
        public SentinelIteratorBuiltins.NextNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<SentinelIteratorBuiltins.NextNode> getInstance() {
            return NEXT_NODE_FACTORY_INSTANCE;
        }

        /**
         * Each call builds a new node with every state bit clear, so its first execute always goes
         * through executeAndSpecialize.
         */
        @NeverDefault
        public static SentinelIteratorBuiltins.NextNode create() {
            return new NextNodeGen();
        }

        @GeneratedBy(SentinelIteratorBuiltins.NextNode.class)
        public static final class NextNodeGen extends SentinelIteratorBuiltins.NextNode {

            /**
             * Stays null until the first PSentinelIterator arrives. The fast path treats null as
             * not yet specialized even if the state bit is set.
             */
            @Child private CallNode callNode_;
            /**
             * Bit 0 marks doIterator as active. Bits 1 to 20 are lent to the inlined error profile
             * through the sub-updater built below.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            /**
             * Bits 0 to 24 belong entirely to the inlined equality node. No specialization bit of
             * this node lives here.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_1_;
            /**
             * These reference slots are read and written only through the ReferenceField handles
             * passed to the inlined helpers, never directly by this class.
             */
            @Child @InlineSupport.UnsafeAccessedField private Node errorProfile__field1_;
            @Child @InlineSupport.UnsafeAccessedField private Node eqNode__field1_;
            @Child @InlineSupport.UnsafeAccessedField private Node eqNode__field2_;

            private static final InlineSupport.StateField STATE_0_NextNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            private static final InlineSupport.StateField STATE_1_NextNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_1_");
            /**
             * Shared by all NextNodeGen instances and holding no per-node data itself. Each call
             * passes this node as the inlining target, so the profile works on the calling node's
             * state_0_ bits and errorProfile__field1_.
             */
            private static final BuiltinClassProfiles.IsBuiltinObjectProfile INLINED_ERROR_PROFILE_ = BuiltinClassProfilesFactory.IsBuiltinObjectProfileNodeGen.inline(InlineSupport.InlineTarget.create(BuiltinClassProfiles.IsBuiltinObjectProfile.class, new InlineSupport.InlinableField[]{STATE_0_NextNode_UPDATER.subUpdater(1, 20), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "errorProfile__field1_", Node.class)}));
            /**
             * Like the error profile, the equality node reads its state from the calling node's
             * state_1_ and its two reference slots.
             */
            private static final PyObjectRichCompareBool.EqNode INLINED_EQ_NODE_ = PyObjectRichCompareBoolFactory.EqNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectRichCompareBool.EqNode.class, new InlineSupport.InlinableField[]{STATE_1_NextNode_UPDATER.subUpdater(0, 25), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "eqNode__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "eqNode__field2_", Node.class)}));

            private NextNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = this.state_0_;
                // The fast path needs the active bit, a PSentinelIterator argument and an
                // installed callNode_. Failing any of the three check leads to respecialization
                // below.
                if ((state_0 & 0b1) != 0 /* is-active doIterator(VirtualFrame, PSentinelIterator, Node, CallNode, IsBuiltinObjectProfile, EqNode) */) {
                    if (arg0Value instanceof PSentinelIterator) {
                        PSentinelIterator arg0Value_ = (PSentinelIterator) arg0Value;
                        CallNode callNode__ = this.callNode_;
                        if (callNode__ != null) {
                            Node inliningTarget__ = this;
                            return doIterator(frameValue, arg0Value_, inliningTarget__, callNode__, INLINED_ERROR_PROFILE_, INLINED_EQ_NODE_);
                        }
                    }
                }
                // Reached on the first call or for an argument of another type. Invalidating
                // compiled code lets the next compilation see the updated state.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value);
            }

            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = this.state_0_;
                Node inliningTarget__ = null;
                if (arg0Value instanceof PSentinelIterator) {
                    PSentinelIterator arg0Value_ = (PSentinelIterator) arg0Value;
                    inliningTarget__ = this;
                    // insert adopts the new CallNode as a child of this node before it is stored
                    // in the field.
                    CallNode callNode__ = (CallNode) super.insert((CallNode.create()));
                    callNode__ = Objects.requireNonNull(callNode__, "Specialization 'doIterator(VirtualFrame, PSentinelIterator, Node, CallNode, IsBuiltinObjectProfile, EqNode)' cache 'callNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // The fence orders the child's construction before the field write, so a
                    // thread that reads callNode_ as non-null on the fast path sees a fully built
                    // node. The state bit is set only after the field.
                    VarHandle.storeStoreFence();
                    this.callNode_ = callNode__;
                    state_0 = this.state_0_ = state_0 | 0b1 /* add-active doIterator(VirtualFrame, PSentinelIterator, Node, CallNode, IsBuiltinObjectProfile, EqNode) */;
                    return doIterator(frameValue, arg0Value_, inliningTarget__, callNode__, INLINED_ERROR_PROFILE_, INLINED_EQ_NODE_);
                }
                // Any argument that is not a PSentinelIterator, for example an int, ends here even
                // after specialization, because no other case exists. The null entry marks that no
                // child node produced the value.
                throw new UnsupportedSpecializationException(this, new Node[] { null }, new Object[] { arg0Value });
            }

            @Override
            public NodeCost getCost() {
                int state_0 = this.state_0_;
                if ((state_0 & 0b1) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }

    @GeneratedBy(SentinelIteratorBuiltins.IterNode.class)
    public static final class IterNodeFactory implements NodeFactory<SentinelIteratorBuiltins.IterNode> {

        private static final IterNodeFactory ITER_NODE_FACTORY_INSTANCE = new IterNodeFactory();

        private IterNodeFactory() {
        }

        @Override
        public Class<SentinelIteratorBuiltins.IterNode> getNodeClass() {
            return SentinelIteratorBuiltins.IterNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public SentinelIteratorBuiltins.IterNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<SentinelIteratorBuiltins.IterNode> getInstance() {
            return ITER_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static SentinelIteratorBuiltins.IterNode create() {
            return new IterNodeGen();
        }

        @GeneratedBy(SentinelIteratorBuiltins.IterNode.class)
        public static final class IterNodeGen extends SentinelIteratorBuiltins.IterNode {

            /**
             * Nonzero once doPSentinelIterator has been enabled. No other bits are ever set, so
             * execute compares the whole int against zero.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;

            private IterNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = this.state_0_;
                // doPSentinelIterator is static and takes no cached children, so the fast path
                // needs only the state check and the type check.
                if (state_0 != 0 /* is-active doPSentinelIterator(PSentinelIterator) */) {
                    if (arg0Value instanceof PSentinelIterator) {
                        PSentinelIterator arg0Value_ = (PSentinelIterator) arg0Value;
                        return SentinelIteratorBuiltins.IterNode.doPSentinelIterator(arg0Value_);
                    }
                }
                // Taken on the first call, or whenever the argument is not a PSentinelIterator.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value);
            }

            private Object executeAndSpecialize(Object arg0Value) {
                int state_0 = this.state_0_;
                if (arg0Value instanceof PSentinelIterator) {
                    PSentinelIterator arg0Value_ = (PSentinelIterator) arg0Value;
                    // No cached value has to be published, so setting the bit is the only step
                    // before dispatch. Repeating it on a later call leaves the state unchanged.
                    state_0 = this.state_0_ = state_0 | 0b1 /* add-active doPSentinelIterator(PSentinelIterator) */;
                    return SentinelIteratorBuiltins.IterNode.doPSentinelIterator(arg0Value_);
                }
                // Non-sentinel arguments always fail here. There is no generic fallback
                // specialization.
                throw new UnsupportedSpecializationException(this, new Node[] { null }, new Object[] { arg0Value });
            }

            @Override
            public NodeCost getCost() {
                int state_0 = this.state_0_;
                // The state is zero only before the first successful call, which is what
                // UNINITIALIZED reports.
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }
}
