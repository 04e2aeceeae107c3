/*
 * Implements the send, throw and close builtins on generator objects, along with a resume helper
 * that all three embed. Each builtin node accepts only a PGenerator receiver. Its first call goes
 * through executeAndSpecialize, which sets bit 0 of state_0_; later calls take the fast path while
 * that bit is set, and any other receiver raises UnsupportedSpecializationException. The resume
 * helper keeps its state in bit ranges of the host node's state ints and in child fields the host
 * declares, so each host must declare exactly the fields its InlineTarget names. Resuming first
 * uses a chain of direct calls keyed by the generator's current call target, then falls back to a
 * single generic invoke node.
 */
package com.oracle.graal.python.builtins.objects.generator;

import com.oracle.graal.python.builtins.objects.exception.ExceptionNodes;
import com.oracle.graal.python.builtins.objects.exception.ExceptionNodesFactory;
import com.oracle.graal.python.builtins.objects.exception.PrepareExceptionNode;
import com.oracle.graal.python.builtins.objects.exception.PrepareExceptionNodeGen;
import com.oracle.graal.python.builtins.objects.generator.CommonGeneratorBuiltins.CloseNode;
import com.oracle.graal.python.builtins.objects.generator.CommonGeneratorBuiltins.ResumeGeneratorNode;
import com.oracle.graal.python.builtins.objects.generator.CommonGeneratorBuiltins.SendNode;
import com.oracle.graal.python.builtins.objects.generator.CommonGeneratorBuiltins.ThrowNode;
import com.oracle.graal.python.nodes.PRaiseNode;
import com.oracle.graal.python.nodes.PRaiseNodeGen;
import com.oracle.graal.python.nodes.call.CallTargetInvokeNode;
import com.oracle.graal.python.nodes.call.GenericInvokeNode;
import com.oracle.graal.python.nodes.function.PythonBuiltinBaseNode;
import com.oracle.graal.python.nodes.object.BuiltinClassProfiles;
import com.oracle.graal.python.nodes.object.BuiltinClassProfilesFactory;
import com.oracle.graal.python.runtime.PythonOptions;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.dsl.DSLSupport;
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
import com.oracle.truffle.api.nodes.ExplodeLoop;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.Node.Child;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.profiles.InlinedBranchProfile;
import com.oracle.truffle.api.profiles.InlinedConditionProfile;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * Holds one factory per generator builtin, plus the inline factory for the resume helper they
 * share.
 */
@GeneratedBy(CommonGeneratorBuiltins.class)
public final class CommonGeneratorBuiltinsFactory {
    /**
     * Returns the singleton factories in the order send, throw, close.
     */
    public static List<com.oracle.truffle.api.dsl.NodeFactory<? extends PythonBuiltinBaseNode>> getFactories() {
        return Arrays.asList(CommonGeneratorBuiltinsFactory.SendNodeFactory.getInstance(), CommonGeneratorBuiltinsFactory.ThrowNodeFactory.getInstance(), CommonGeneratorBuiltinsFactory.CloseNodeFactory.getInstance());
    }

    /**
     * Creates SendNode instances; it has one shared instance and a single zero-argument creation
     * path.
     */
    @GeneratedBy(CommonGeneratorBuiltins.SendNode.class)
    public static final class SendNodeFactory implements NodeFactory<SendNode> {
        /**
         * This is the only instance, and getInstance hands it out.
         */
        private static final SendNodeFactory SEND_NODE_FACTORY_INSTANCE = new SendNodeFactory();

        private SendNodeFactory() {
        }

        /**
         * Concrete SendNode that dispatches only on PGenerator receivers and forwards to send with
         * an inlined resume helper.
         */
        @GeneratedBy(CommonGeneratorBuiltins.SendNode.class)
        public static final class SendNodeGen extends SendNode {
            /**
             * Updater over state_0_. Bit 0 marks the send specialization as active, and the
             * inlined resume helper is handed bits 1 to 26, which is 26 bits starting at offset 1.
             */
            private static final InlineSupport.StateField STATE_0_SendNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * Binds the shared resume helper to this node's bits 1 to 26 and to the four
             * resumeGeneratorNode fields below; the field name strings must match the declared
             * fields exactly.
             */
            private static final CommonGeneratorBuiltins.ResumeGeneratorNode INLINED_RESUME_GENERATOR_NODE_ = ResumeGeneratorNodeGen.inline(InlineTarget.create(CommonGeneratorBuiltins.ResumeGeneratorNode.class, STATE_0_SendNode_UPDATER.subUpdater(1, 26), ReferenceField.create(MethodHandles.lookup(), "resumeGeneratorNode__field1_", Node.class), ReferenceField.create(MethodHandles.lookup(), "resumeGeneratorNode__field2_", Node.class), ReferenceField.create(MethodHandles.lookup(), "resumeGeneratorNode__field3_", Node.class), ReferenceField.create(MethodHandles.lookup(), "resumeGeneratorNode__field4_", Node.class)));

            /**
             * Packed specialization and profile state; it is compilation-final, so changing it
             * must be preceded by invalidating compiled code.
             */
            @CompilationFinal @UnsafeAccessedField private int state_0_;
            /**
             * The inlined resume helper uses these four slots in order: the head of its cached
             * direct-call chain, its generic invoke node, and the child fields of its error
             * profile and raise node.
             */
            @Child @UnsafeAccessedField private Node resumeGeneratorNode__field1_;
            @Child @UnsafeAccessedField private Node resumeGeneratorNode__field2_;
            @Child @UnsafeAccessedField private Node resumeGeneratorNode__field3_;
            @Child @UnsafeAccessedField private Node resumeGeneratorNode__field4_;

            private SendNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if ((state_0 & 0b1) != 0 /* is-active send(VirtualFrame, PGenerator, Object, Node, ResumeGeneratorNode) */ && arg0Value instanceof PGenerator) {
                    PGenerator arg0Value_ = (PGenerator) arg0Value;
                    // Passing this node as the inlining target makes the inlined helper read and
                    // write its state in this node's fields.
                    Node inliningTarget__ = this;
                    return this.send(frameValue, arg0Value_, arg1Value, inliningTarget__, INLINED_RESUME_GENERATOR_NODE_);
                }
                // Deoptimizes before the state changes, so compiled code built on the old state is
                // thrown away.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value);
            }

            /**
             * Called on the first execution or on a receiver that is not a generator. A generator
             * activates the single specialization; anything else is rejected.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                if (arg0Value instanceof PGenerator) {
                    PGenerator arg0Value_ = (PGenerator) arg0Value;
                    inliningTarget__ = this;
                    // The active bit is stored before send runs, so it stays set even if send
                    // throws, and the next call takes the fast path.
                    state_0 = state_0 | 0b1 /* add-active send(VirtualFrame, PGenerator, Object, Node, ResumeGeneratorNode) */;
                    state_0_ = state_0;
                    return this.send(frameValue, arg0Value_, arg1Value, inliningTarget__, INLINED_RESUME_GENERATOR_NODE_);
                }
                // The array of nulls records that no child node produced the two arguments.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, new Object[] {arg0Value, arg1Value});
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b1) == 0 /* is-not-active send(VirtualFrame, PGenerator, Object, Node, ResumeGeneratorNode) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }
        }

        @Override
        public Class<SendNode> getNodeClass() {
            return SendNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public SendNode createNode(java.lang.Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<SendNode> getInstance() {
            return SEND_NODE_FACTORY_INSTANCE;
        }

        /**
         * Each call returns a new, uninitialized node whose state_0_ is 0.
         */
        @com.oracle.truffle.api.dsl.NeverDefault
        public static SendNode create() {
            return new SendNodeGen();
        }
    }

    /**
     * Creates ThrowNode instances; it has one shared instance and a single zero-argument creation
     * path.
     */
    @GeneratedBy(CommonGeneratorBuiltins.ThrowNode.class)
    public static final class ThrowNodeFactory implements NodeFactory<ThrowNode> {
        private static final ThrowNodeFactory THROW_NODE_FACTORY_INSTANCE = new ThrowNodeFactory();

        private ThrowNodeFactory() {
        }

        /**
         * Concrete ThrowNode that specializes only on PGenerator receivers and forwards all four
         * arguments, together with its profiles and helper nodes, to sendThrow.
         */
        @GeneratedBy(CommonGeneratorBuiltins.ThrowNode.class)
        public static final class ThrowNodeGen extends ThrowNode {
            /**
             * Layout of state_0_: bit 0 is active, bits 1-2 the traceback-present profile, bits
             * 3-4 the started profile, bit 5 the invalid-traceback branch, bit 6 the running
             * branch, bits 7-10 set-traceback, bits 11-14 set-context and bits 15-19
             * get-traceback.
             */
            private static final InlineSupport.StateField STATE_0_ThrowNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * A second int is needed because the resume helper's 26 bits cannot fit after bit 19
             * of state_0_ within 32 bits, so it gets bits 0 to 25 of state_1_.
             */
            private static final InlineSupport.StateField STATE_1_ThrowNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_1_");
            /**
             * Each condition profile takes two bits, while branch profiles at offsets 5 and 6 take
             * one bit each.
             */
            private static final InlinedConditionProfile INLINED_HAS_TB_PROFILE_ = InlinedConditionProfile.inline(InlineTarget.create(InlinedConditionProfile.class, STATE_0_ThrowNode_UPDATER.subUpdater(1, 2)));
            private static final InlinedConditionProfile INLINED_STARTED_PROFILE_ = InlinedConditionProfile.inline(InlineTarget.create(InlinedConditionProfile.class, STATE_0_ThrowNode_UPDATER.subUpdater(3, 2)));
            private static final InlinedBranchProfile INLINED_INVALID_TB_PROFILE_ = InlinedBranchProfile.inline(InlineTarget.create(InlinedBranchProfile.class, STATE_0_ThrowNode_UPDATER.subUpdater(5, 1)));
            private static final InlinedBranchProfile INLINED_RUNNING_PROFILE_ = InlinedBranchProfile.inline(InlineTarget.create(InlinedBranchProfile.class, STATE_0_ThrowNode_UPDATER.subUpdater(6, 1)));
            /**
             * This resume helper lives entirely in state_1_, unlike in SendNodeGen, where it
             * shares state_0_ with the activation bit.
             */
            private static final CommonGeneratorBuiltins.ResumeGeneratorNode INLINED_RESUME_GENERATOR_NODE_ = ResumeGeneratorNodeGen.inline(InlineTarget.create(CommonGeneratorBuiltins.ResumeGeneratorNode.class, STATE_1_ThrowNode_UPDATER.subUpdater(0, 26), ReferenceField.create(MethodHandles.lookup(), "resumeGeneratorNode__field1_", Node.class), ReferenceField.create(MethodHandles.lookup(), "resumeGeneratorNode__field2_", Node.class), ReferenceField.create(MethodHandles.lookup(), "resumeGeneratorNode__field3_", Node.class), ReferenceField.create(MethodHandles.lookup(), "resumeGeneratorNode__field4_", Node.class)));
            /**
             * The get-traceback helper takes five bits starting at 15 (bits 15 to 19) and uses the
             * two getTracebackNode fields as its children.
             */
            private static final ExceptionNodes.GetTracebackNode INLINED_GET_TRACEBACK_NODE_ = ExceptionNodesFactory.GetTracebackNodeGen.inline(InlineTarget.create(ExceptionNodes.GetTracebackNode.class, STATE_0_ThrowNode_UPDATER.subUpdater(15, 5), ReferenceField.create(MethodHandles.lookup(), "getTracebackNode__field1_", Node.class), ReferenceField.create(MethodHandles.lookup(), "getTracebackNode__field2_", Node.class)));
            private static final ExceptionNodes.SetTracebackNode INLINED_SET_TRACEBACK_NODE_ = ExceptionNodesFactory.SetTracebackNodeGen.inline(InlineTarget.create(ExceptionNodes.SetTracebackNode.class, STATE_0_ThrowNode_UPDATER.subUpdater(7, 4), ReferenceField.create(MethodHandles.lookup(), "setTracebackNode__field1_", Node.class)));
            private static final ExceptionNodes.SetContextNode INLINED_SET_CONTEXT_NODE_ = ExceptionNodesFactory.SetContextNodeGen.inline(InlineTarget.create(ExceptionNodes.SetContextNode.class, STATE_0_ThrowNode_UPDATER.subUpdater(11, 4), ReferenceField.create(MethodHandles.lookup(), "setContextNode__field1_", Node.class)));

            /**
             * Holds the activation bit and the profile and helper bits laid out above.
             */
            @CompilationFinal @UnsafeAccessedField private int state_0_;
            /**
             * Used only by the inlined resume helper.
             */
            @CompilationFinal @UnsafeAccessedField private int state_1_;
            /**
             * An ordinary child that stays null until the first specialization creates it; the
             * fast path needs it to be non-null.
             */
            @Child private PrepareExceptionNode prepareExceptionNode_;
            /**
             * These child slots are reserved for the inlined helpers, in the order given to their
             * InlineTargets.
             */
            @Child @UnsafeAccessedField private Node resumeGeneratorNode__field1_;
            @Child @UnsafeAccessedField private Node resumeGeneratorNode__field2_;
            @Child @UnsafeAccessedField private Node resumeGeneratorNode__field3_;
            @Child @UnsafeAccessedField private Node resumeGeneratorNode__field4_;
            @Child @UnsafeAccessedField private Node getTracebackNode__field1_;
            @Child @UnsafeAccessedField private Node getTracebackNode__field2_;
            @Child @UnsafeAccessedField private Node setTracebackNode__field1_;
            @Child @UnsafeAccessedField private Node setContextNode__field1_;

            private ThrowNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value, Object arg3Value) {
                int state_0 = state_0_;
                if ((state_0 & 0b1) != 0 /* is-active sendThrow(VirtualFrame, PGenerator, Object, Object, Object, Node, InlinedConditionProfile, InlinedConditionProfile, InlinedBranchProfile, InlinedBranchProfile, PrepareExceptionNode, ResumeGeneratorNode, GetTracebackNode, SetTracebackNode, SetContextNode) */ && arg0Value instanceof PGenerator) {
                    PGenerator arg0Value_ = (PGenerator) arg0Value;
                    PrepareExceptionNode prepareExceptionNode__ = this.prepareExceptionNode_;
                    // The null check keeps a thread that already sees the state bit, but not yet
                    // the child, off the fast path; it specializes instead.
                    if (prepareExceptionNode__ != null) {
                        Node inliningTarget__ = this;
                        return this.sendThrow(frameValue, arg0Value_, arg1Value, arg2Value, arg3Value, inliningTarget__, INLINED_HAS_TB_PROFILE_, INLINED_STARTED_PROFILE_, INLINED_INVALID_TB_PROFILE_, INLINED_RUNNING_PROFILE_, prepareExceptionNode__, INLINED_RESUME_GENERATOR_NODE_, INLINED_GET_TRACEBACK_NODE_, INLINED_SET_TRACEBACK_NODE_, INLINED_SET_CONTEXT_NODE_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value, arg2Value, arg3Value);
            }

            /**
             * On the first generator receiver, creates and adopts the prepare-exception child,
             * publishes it and sets the active bit before delegating.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value, Object arg3Value) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                if (arg0Value instanceof PGenerator) {
                    PGenerator arg0Value_ = (PGenerator) arg0Value;
                    inliningTarget__ = this;
                    // insert makes the new child part of this node's tree, so it is adopted before
                    // any execution.
                    PrepareExceptionNode prepareExceptionNode__ = (PrepareExceptionNode) this.insert(PrepareExceptionNodeGen.create());
                    Objects.requireNonNull(prepareExceptionNode__, "Specialization 'sendThrow(VirtualFrame, PGenerator, Object, Object, Object, Node, InlinedConditionProfile, InlinedConditionProfile, InlinedBranchProfile, InlinedBranchProfile, PrepareExceptionNode, ResumeGeneratorNode, GetTracebackNode, SetTracebackNode, SetContextNode)' cache 'prepareExceptionNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // The fence orders the node's construction before it is published, so a thread
                    // that reads prepareExceptionNode_ sees a fully initialized node.
                    VarHandle.storeStoreFence();
                    prepareExceptionNode_ = prepareExceptionNode__;
                    state_0 = state_0 | 0b1 /* add-active sendThrow(VirtualFrame, PGenerator, Object, Object, Object, Node, InlinedConditionProfile, InlinedConditionProfile, InlinedBranchProfile, InlinedBranchProfile, PrepareExceptionNode, ResumeGeneratorNode, GetTracebackNode, SetTracebackNode, SetContextNode) */;
                    // The child is stored before the bit is set, so a thread that observes the bit
                    // also finds the child non-null.
                    state_0_ = state_0;
                    return this.sendThrow(frameValue, arg0Value_, arg1Value, arg2Value, arg3Value, inliningTarget__, INLINED_HAS_TB_PROFILE_, INLINED_STARTED_PROFILE_, INLINED_INVALID_TB_PROFILE_, INLINED_RUNNING_PROFILE_, prepareExceptionNode__, INLINED_RESUME_GENERATOR_NODE_, INLINED_GET_TRACEBACK_NODE_, INLINED_SET_TRACEBACK_NODE_, INLINED_SET_CONTEXT_NODE_);
                }
                // Any receiver that is not a generator ends here, with four null child slots for
                // the four arguments.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null, null, null}, new Object[] {arg0Value, arg1Value, arg2Value, arg3Value});
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b1) == 0 /* is-not-active sendThrow(VirtualFrame, PGenerator, Object, Object, Object, Node, InlinedConditionProfile, InlinedConditionProfile, InlinedBranchProfile, InlinedBranchProfile, PrepareExceptionNode, ResumeGeneratorNode, GetTracebackNode, SetTracebackNode, SetContextNode) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }
        }

        @Override
        public Class<ThrowNode> getNodeClass() {
            return ThrowNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class, Node.class, Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public ThrowNode createNode(java.lang.Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<ThrowNode> getInstance() {
            return THROW_NODE_FACTORY_INSTANCE;
        }

        @com.oracle.truffle.api.dsl.NeverDefault
        public static ThrowNode create() {
            return new ThrowNodeGen();
        }
    }

    /**
     * Creates CloseNode instances; it has one shared instance and a single zero-argument creation
     * path.
     */
    @GeneratedBy(CommonGeneratorBuiltins.CloseNode.class)
    public static final class CloseNodeFactory implements NodeFactory<CloseNode> {
        private static final CloseNodeFactory CLOSE_NODE_FACTORY_INSTANCE = new CloseNodeFactory();

        private CloseNodeFactory() {
        }

        /**
         * Concrete CloseNode that specializes only on PGenerator receivers and forwards to close
         * with two exception-class profiles, the resume helper and a started-state profile.
         */
        @GeneratedBy(CommonGeneratorBuiltins.CloseNode.class)
        public static final class CloseNodeGen extends CloseNode {
            /**
             * Layout of state_0_: bit 0 is active, bits 1-20 the GeneratorExit class profile and
             * bits 21-22 the started profile.
             */
            private static final InlineSupport.StateField STATE_0_CloseNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * The StopIteration profile needs 20 more bits and would not fit in state_0_, so it
             * gets bits 0-19 of state_1_.
             */
            private static final InlineSupport.StateField STATE_1_CloseNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_1_");
            /**
             * The resume helper's 26 bits get their own int, as bits 0-25 of state_2_.
             */
            private static final InlineSupport.StateField STATE_2_CloseNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_2_");
            /**
             * The builtin-class profile that checks for GeneratorExit, bound to bits 1-20 of
             * state_0_ and to isGeneratorExit__field1_.
             */
            private static final BuiltinClassProfiles.IsBuiltinObjectProfile INLINED_IS_GENERATOR_EXIT_ = BuiltinClassProfilesFactory.IsBuiltinObjectProfileNodeGen.inline(InlineTarget.create(BuiltinClassProfiles.IsBuiltinObjectProfile.class, STATE_0_CloseNode_UPDATER.subUpdater(1, 20), ReferenceField.create(MethodHandles.lookup(), "isGeneratorExit__field1_", Node.class)));
            private static final BuiltinClassProfiles.IsBuiltinObjectProfile INLINED_IS_STOP_ITERATION_ = BuiltinClassProfilesFactory.IsBuiltinObjectProfileNodeGen.inline(InlineTarget.create(BuiltinClassProfiles.IsBuiltinObjectProfile.class, STATE_1_CloseNode_UPDATER.subUpdater(0, 20), ReferenceField.create(MethodHandles.lookup(), "isStopIteration__field1_", Node.class)));
            private static final CommonGeneratorBuiltins.ResumeGeneratorNode INLINED_RESUME_GENERATOR_NODE_ = ResumeGeneratorNodeGen.inline(InlineTarget.create(CommonGeneratorBuiltins.ResumeGeneratorNode.class, STATE_2_CloseNode_UPDATER.subUpdater(0, 26), ReferenceField.create(MethodHandles.lookup(), "resumeGeneratorNode__field1_", Node.class), ReferenceField.create(MethodHandles.lookup(), "resumeGeneratorNode__field2_", Node.class), ReferenceField.create(MethodHandles.lookup(), "resumeGeneratorNode__field3_", Node.class), ReferenceField.create(MethodHandles.lookup(), "resumeGeneratorNode__field4_", Node.class)));
            /**
             * Placed at offset 21 so that it sits directly after the 20 bits the GeneratorExit
             * profile uses.
             */
            private static final InlinedConditionProfile INLINED_IS_STARTED_PORFILE_ = InlinedConditionProfile.inline(InlineTarget.create(InlinedConditionProfile.class, STATE_0_CloseNode_UPDATER.subUpdater(21, 2)));

            /**
             * Only bit 0 of state_0_ decides the fast path; state_1_ and state_2_ belong entirely
             * to the inlined profiles and the resume helper.
             */
            @CompilationFinal @UnsafeAccessedField private int state_0_;
            @CompilationFinal @UnsafeAccessedField private int state_1_;
            @CompilationFinal @UnsafeAccessedField private int state_2_;
            /**
             * Child slots owned by the inlined class profiles and by the resume helper; the names
             * must match the strings in the ReferenceFields.
             */
            @Child @UnsafeAccessedField private Node isGeneratorExit__field1_;
            @Child @UnsafeAccessedField private Node isStopIteration__field1_;
            @Child @UnsafeAccessedField private Node resumeGeneratorNode__field1_;
            @Child @UnsafeAccessedField private Node resumeGeneratorNode__field2_;
            @Child @UnsafeAccessedField private Node resumeGeneratorNode__field3_;
            @Child @UnsafeAccessedField private Node resumeGeneratorNode__field4_;

            private CloseNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                if ((state_0 & 0b1) != 0 /* is-active close(VirtualFrame, PGenerator, Node, IsBuiltinObjectProfile, IsBuiltinObjectProfile, ResumeGeneratorNode, InlinedConditionProfile) */ && arg0Value instanceof PGenerator) {
                    PGenerator arg0Value_ = (PGenerator) arg0Value;
                    Node inliningTarget__ = this;
                    return this.close(frameValue, arg0Value_, inliningTarget__, INLINED_IS_GENERATOR_EXIT_, INLINED_IS_STOP_ITERATION_, INLINED_RESUME_GENERATOR_NODE_, INLINED_IS_STARTED_PORFILE_);
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value);
            }

            /**
             * Activates the close specialization on the first generator; any other receiver is
             * rejected.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                if (arg0Value instanceof PGenerator) {
                    PGenerator arg0Value_ = (PGenerator) arg0Value;
                    inliningTarget__ = this;
                    // As with send, the bit is committed before close runs, so it stays set even
                    // if close raises.
                    state_0 = state_0 | 0b1 /* add-active close(VirtualFrame, PGenerator, Node, IsBuiltinObjectProfile, IsBuiltinObjectProfile, ResumeGeneratorNode, InlinedConditionProfile) */;
                    state_0_ = state_0;
                    return this.close(frameValue, arg0Value_, inliningTarget__, INLINED_IS_GENERATOR_EXIT_, INLINED_IS_STOP_ITERATION_, INLINED_RESUME_GENERATOR_NODE_, INLINED_IS_STARTED_PORFILE_);
                }
                // A single null child slot, because close takes only the receiver.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, new Object[] {arg0Value});
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b1) == 0 /* is-not-active close(VirtualFrame, PGenerator, Node, IsBuiltinObjectProfile, IsBuiltinObjectProfile, ResumeGeneratorNode, InlinedConditionProfile) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }
        }

        @Override
        public Class<CloseNode> getNodeClass() {
            return CloseNode.class;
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
        public CloseNode createNode(java.lang.Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<CloseNode> getInstance() {
            return CLOSE_NODE_FACTORY_INSTANCE;
        }

        @com.oracle.truffle.api.dsl.NeverDefault
        public static CloseNode create() {
            return new CloseNodeGen();
        }
    }

    /**
     * Holds only the inline factory and the support classes for the resume helper; it has no
     * instances of its own.
     */
    @GeneratedBy(CommonGeneratorBuiltins.ResumeGeneratorNode.class)
    static final class ResumeGeneratorNodeGen {
        /**
         * Updater over each cache entry's own state int. Bit 0 is the return profile, bits 1-20
         * the error profile and bit 21 the raise node, so every entry profiles its own call
         * separately.
         */
        private static final InlineSupport.StateField CACHED__RESUME_GENERATOR_NODE_CACHED_STATE_0_UPDATER = InlineSupport.StateField.create(ResumeGeneratorNodeGen.CachedData.lookup_(), "cached_state_0_");

        /**
         * The target must supply a 26-bit state range followed by four Node reference fields, in
         * the order that the Inlined constructor reads them.
         */
        @com.oracle.truffle.api.dsl.NeverDefault
        public static CommonGeneratorBuiltins.ResumeGeneratorNode inline(@InlineSupport.RequiredFields({@RequiredField(bits = 26, value = InlineSupport.StateField.class), @RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class), @RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class), @RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class), @RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class)}) InlineTarget target) {
            return new Inlined(target);
        }

        /**
         * One entry in the direct-call cache, keyed by a call target. A new entry's next_ is the
         * previous head, so the newest target is checked first.
         */
        @DenyReplace
        @GeneratedBy(CommonGeneratorBuiltins.ResumeGeneratorNode.class)
        private static final class CachedData extends Node implements DSLSupport.SpecializationDataNode {
            /**
             * Link to the previously added entry; it is null at the end of the chain.
             */
            @Child CachedData next_;
            /**
             * Direct call node for this entry's call target; the entry is its parent.
             */
            @Child CallTargetInvokeNode call_;
            /**
             * Per-entry profile bits, using the layout described at the updater above.
             */
            @CompilationFinal @UnsafeAccessedField private int cached_state_0_;
            @Child @UnsafeAccessedField private Node cached_errorProfile__field1_;
            @Child @UnsafeAccessedField private Node cached_raiseNode__field1_;

            CachedData(CachedData next_) {
                this.next_ = next_;
            }

            /**
             * A cache entry is only a data holder, so it adds no cost of its own.
             */
            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

            /**
             * Gives the updaters private access to this class's fields.
             */
            private static MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }
        }

        /**
         * Resume helper with no node state of its own. Every read and write goes through the host
         * node passed as arg0Value, which lets one static instance serve every host of the same
         * class.
         */
        @DenyReplace
        @GeneratedBy(CommonGeneratorBuiltins.ResumeGeneratorNode.class)
        private static final class Inlined extends CommonGeneratorBuiltins.ResumeGeneratorNode {
            /**
             * The host's 26-bit range: bit 0 means cached is active, bit 1 generic, bits 2-3 the
             * frame profile, bit 4 the return profile, bits 5-24 the error profile and bit 25 the
             * raise node.
             */
            private final StateField state_0_;
            /**
             * Host field holding the head of the CachedData chain; it is null while nothing is
             * cached and once generic takes over.
             */
            private final ReferenceField<CachedData> cached_cache;
            /**
             * Host field holding the generic invoke node; it stays null until the generic
             * specialization is chosen.
             */
            private final ReferenceField<GenericInvokeNode> generic_call_;
            private final ReferenceField<Node> generic_errorProfile__field1_;
            private final ReferenceField<Node> generic_raiseNode__field1_;
            /**
             * These three profiles are bound to CachedData's state field, so they operate on
             * whichever chain entry is passed to them.
             */
            private final InlinedBranchProfile cached_returnProfile_;
            private final BuiltinClassProfiles.IsBuiltinObjectProfile cached_errorProfile_;
            private final PRaiseNode.Lazy cached_raiseNode_;
            /**
             * These profiles are bound to the host's state range and fields, and are used only by
             * the generic specialization.
             */
            private final InlinedConditionProfile generic_hasFrameProfile_;
            private final InlinedBranchProfile generic_returnProfile_;
            private final BuiltinClassProfiles.IsBuiltinObjectProfile generic_errorProfile_;
            private final PRaiseNode.Lazy generic_raiseNode_;

            private Inlined(InlineTarget target) {
                // Reference ordinals 1 to 4 follow the order of the RequiredFields on inline: the
                // chain head, the generic call, then the error profile and raise node fields.
                assert target.getTargetClass().isAssignableFrom(CommonGeneratorBuiltins.ResumeGeneratorNode.class);
                this.state_0_ = target.getState(0, 26);
                this.cached_cache = target.getReference(1, CachedData.class);
                this.generic_call_ = target.getReference(2, GenericInvokeNode.class);
                this.generic_errorProfile__field1_ = target.getReference(3, Node.class);
                this.generic_raiseNode__field1_ = target.getReference(4, Node.class);
                // These profiles read and write an entry's cached_state_0_ rather than the host's
                // state, because cached passes the entry in as the node.
                this.cached_returnProfile_ = InlinedBranchProfile.inline(InlineTarget.create(InlinedBranchProfile.class, CACHED__RESUME_GENERATOR_NODE_CACHED_STATE_0_UPDATER.subUpdater(0, 1)));
                this.cached_errorProfile_ = BuiltinClassProfilesFactory.IsBuiltinObjectProfileNodeGen.inline(InlineTarget.create(BuiltinClassProfiles.IsBuiltinObjectProfile.class, CACHED__RESUME_GENERATOR_NODE_CACHED_STATE_0_UPDATER.subUpdater(1, 20), ReferenceField.create(CachedData.lookup_(), "cached_errorProfile__field1_", Node.class)));
                this.cached_raiseNode_ = PRaiseNodeGen.LazyNodeGen.inline(InlineTarget.create(PRaiseNode.Lazy.class, CACHED__RESUME_GENERATOR_NODE_CACHED_STATE_0_UPDATER.subUpdater(21, 1), ReferenceField.create(CachedData.lookup_(), "cached_raiseNode__field1_", Node.class)));
                // The generic profiles are carved out of the host range, for example subUpdater(5,
                // 20) covers host bits 5 through 24.
                this.generic_hasFrameProfile_ = InlinedConditionProfile.inline(InlineTarget.create(InlinedConditionProfile.class, this.state_0_.subUpdater(2, 2)));
                this.generic_returnProfile_ = InlinedBranchProfile.inline(InlineTarget.create(InlinedBranchProfile.class, this.state_0_.subUpdater(4, 1)));
                this.generic_errorProfile_ = BuiltinClassProfilesFactory.IsBuiltinObjectProfileNodeGen.inline(InlineTarget.create(BuiltinClassProfiles.IsBuiltinObjectProfile.class, this.state_0_.subUpdater(5, 20), this.generic_errorProfile__field1_));
                this.generic_raiseNode_ = PRaiseNodeGen.LazyNodeGen.inline(InlineTarget.create(PRaiseNode.Lazy.class, this.state_0_.subUpdater(25, 1), this.generic_raiseNode__field1_));
            }

            @ExplodeLoop
            @Override
            public Object execute(VirtualFrame frameValue, Node arg0Value, PGenerator arg1Value, Object arg2Value) {
                int state_0 = state_0_.get(arg0Value);
                // If neither bit 0 nor bit 1 is set, nothing is specialized yet, so control goes
                // straight to specialization.
                if ((state_0 & 0b11) != 0 /* is-active */) {
                    if ((state_0 & 0b1) != 0 /* is-active cached(VirtualFrame, PGenerator, Object, CallTargetInvokeNode, Node, InlinedBranchProfile, IsBuiltinObjectProfile, Lazy) */) {
                        // An entry matches when sameCallTarget holds for the generator's current
                        // target and the entry's call target. The first match wins, so a generator
                        // whose target changes is matched against a different entry.
                        for (CachedData s0_ = (CachedData) this.cached_cache.get(arg0Value); s0_ != null; s0_ = s0_.next_) {
                            if (ResumeGeneratorNode.sameCallTarget(arg1Value.getCurrentCallTarget(), s0_.call_.getCallTarget())) {
                                return ResumeGeneratorNode.cached(frameValue, s0_, arg1Value, arg2Value, s0_.call_, this.cached_returnProfile_, this.cached_errorProfile_, this.cached_raiseNode_);
                            }
                        }
                    }
                    // Reached when no cached entry matched, or when cached is not active but
                    // generic is.
                    if ((state_0 & 0b10) != 0 /* is-active generic(VirtualFrame, Node, PGenerator, Object, InlinedConditionProfile, GenericInvokeNode, InlinedBranchProfile, IsBuiltinObjectProfile, Lazy) */) {
                        GenericInvokeNode call__ = (GenericInvokeNode) this.generic_call_.get(arg0Value);
                        // A null generic call means the field has not been published yet, so the
                        // thread specializes instead.
                        if (call__ != null) {
                            // Checks that the host actually declares the fields this helper was
                            // bound to.
                            assert InlineSupport.validate(arg0Value, this.state_0_, this.state_0_, new InlineSupport.InlinableField[] {this.state_0_, this.generic_errorProfile__field1_, this.state_0_, this.generic_raiseNode__field1_});
                            return ResumeGeneratorNode.generic(frameValue, arg0Value, arg1Value, arg2Value, this.generic_hasFrameProfile_, call__, this.generic_returnProfile_, this.generic_errorProfile_, this.generic_raiseNode_);
                        }
                    }
                }
                // A cache miss with no generic fallback invalidates compiled code before the chain
                // or the state changes.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value, arg2Value);
            }

            /**
             * Adds a new direct-call entry while the chain is below the depth limit; otherwise it
             * installs the generic call, drops the chain and clears the cached bit.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Node arg0Value, PGenerator arg1Value, Object arg2Value) {
                int state_0 = state_0_.get(arg0Value);
                // Only the two activation bits are kept, to detect afterwards whether this call
                // moved the node to generic.
                int oldState_0 = state_0 & 0b11;
                try {
                    // Once generic is active, no further entries are cached, and the code goes
                    // straight to the generic path.
                    if ((state_0 & 0b10) == 0 /* is-not-active generic(VirtualFrame, Node, PGenerator, Object, InlinedConditionProfile, GenericInvokeNode, InlinedBranchProfile, IsBuiltinObjectProfile, Lazy) */) {
                        // The loop repeats only when another thread replaced the chain head
                        // between the read and the compareAndSet.
                        while (true) {
                            int count0_ = 0;
                            CachedData s0_ = (CachedData) cached_cache.getVolatile(arg0Value);
                            CachedData s0_original = s0_;
                            // count0_ ends up as the number of entries scanned without a match. If
                            // the option returned 3 and three entries all missed, count0_ would be
                            // 3, 3 < 3 fails, and no entry would be added.
                            while (s0_ != null && !(ResumeGeneratorNode.sameCallTarget(arg1Value.getCurrentCallTarget(), s0_.call_.getCallTarget()))) {
                                count0_++;
                                s0_ = s0_.next_;
                            }
                            if (s0_ == null) {
                                // Creates a direct call for the generator's current target and
                                // adopts it into the host node before it is moved into the new
                                // entry.
                                CallTargetInvokeNode call__1 = (CallTargetInvokeNode) arg0Value.insert((ResumeGeneratorNode.createDirectCall(arg1Value.getCurrentCallTarget())));
                                // The new entry is kept only if its call node reports the same
                                // target and the chain is still below the configured depth.
                                if (ResumeGeneratorNode.sameCallTarget(arg1Value.getCurrentCallTarget(), call__1.getCallTarget()) && count0_ < PythonOptions.getCallSiteInlineCacheMaxDepth()) {
                                    // The new entry takes the head observed at the scan as its
                                    // next_, so it is prepended.
                                    s0_ = (CachedData) arg0Value.insert((new CachedData(s0_original)));
                                    // Re-parents the call node under the entry it belongs to.
                                    s0_.call_ = (CallTargetInvokeNode) s0_.insert((call__1));
                                    // If the head changed since it was read, the new entry is
                                    // discarded and the scan starts again on the current chain.
                                    if (!(cached_cache.compareAndSet(arg0Value, s0_original, s0_))) {
                                        continue;
                                    }
                                    // The cached bit is set only after the new head has been
                                    // published successfully.
                                    state_0 = state_0 | 0b1 /* add-active cached(VirtualFrame, PGenerator, Object, CallTargetInvokeNode, Node, InlinedBranchProfile, IsBuiltinObjectProfile, Lazy) */;
                                    state_0_.set(arg0Value, state_0);
                                }
                            }
                            // s0_ is non-null when the scan found an entry or a new one was added;
                            // in both cases the call goes through that entry.
                            if (s0_ != null) {
                                return ResumeGeneratorNode.cached(frameValue, s0_, arg1Value, arg2Value, s0_.call_, this.cached_returnProfile_, this.cached_errorProfile_, this.cached_raiseNode_);
                            }
                            // Reached when the depth limit was hit or the new call node's target
                            // did not match; control then falls to the generic specialization.
                            break;
                        }
                    }
                    // The generic invoke node accepts any call target, so it replaces the whole
                    // chain of direct calls.
                    GenericInvokeNode call__ = (GenericInvokeNode) arg0Value.insert((GenericInvokeNode.create()));
                    Objects.requireNonNull(call__, "Specialization 'generic(VirtualFrame, Node, PGenerator, Object, InlinedConditionProfile, GenericInvokeNode, InlinedBranchProfile, IsBuiltinObjectProfile, Lazy)' cache 'call' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // The fence orders the node's construction before its publication in the host
                    // field.
                    VarHandle.storeStoreFence();
                    generic_call_.set(arg0Value, call__);
                    // Clearing the head frees the cached entries, and clearing bit 0 below means
                    // execute never walks the chain again.
                    cached_cache.set(arg0Value, null);
                    state_0 = state_0 & 0xfffffffe /* remove-active cached(VirtualFrame, PGenerator, Object, CallTargetInvokeNode, Node, InlinedBranchProfile, IsBuiltinObjectProfile, Lazy) */;
                    state_0 = state_0 | 0b10 /* add-active generic(VirtualFrame, Node, PGenerator, Object, InlinedConditionProfile, GenericInvokeNode, InlinedBranchProfile, IsBuiltinObjectProfile, Lazy) */;
                    state_0_.set(arg0Value, state_0);
                    assert InlineSupport.validate(arg0Value, this.state_0_, this.state_0_, new InlineSupport.InlinableField[] {this.state_0_, this.generic_errorProfile__field1_, this.state_0_, this.generic_raiseNode__field1_});
                    return ResumeGeneratorNode.generic(frameValue, arg0Value, arg1Value, arg2Value, this.generic_hasFrameProfile_, call__, this.generic_returnProfile_, this.generic_errorProfile_, this.generic_raiseNode_);
                } finally {
                    // A node that was unspecialized before this call has nothing to report.
                    if (oldState_0 != 0) {
                        checkForPolymorphicSpecialize(arg0Value, oldState_0);
                    }
                }
            }

            /**
             * Reports only the transition from a state without generic to a state with generic, so
             * a host moving from cached to generic is reported exactly once.
             */
            private void checkForPolymorphicSpecialize(Node arg0Value, int oldState_0) {
                if ((oldState_0 & 0b10) == 0 /* is-not-active generic(VirtualFrame, Node, PGenerator, Object, InlinedConditionProfile, GenericInvokeNode, InlinedBranchProfile, IsBuiltinObjectProfile, Lazy) */ && (this.state_0_.get(arg0Value) & 0b10) != 0 /* is-active generic(VirtualFrame, Node, PGenerator, Object, InlinedConditionProfile, GenericInvokeNode, InlinedBranchProfile, IsBuiltinObjectProfile, Lazy) */) {
                    arg0Value.reportPolymorphicSpecialize();
                }
            }

            /**
             * The single instance lives in a static field of each host class and is shared by all
             * nodes of that class, so it cannot be adopted by one of them.
             */
            @Override
            public boolean isAdoptable() {
                return false;
            }
        }
    }
}
