/*
 * Supplies the single factory for CreateCodecNode and the node class it builds, which sends each
 * argument down one of two createCodec paths. A PyCapsule goes to the overload that takes the
 * capsule and an inlined capsule-name matcher, and any other object goes to the overload that
 * takes the frame and the raw value. Bits 0 and 1 of state_0_ record which paths have been seen.
 * execute runs the recorded paths directly and otherwise leaves compiled code so that
 * executeAndSpecialize can set the missing bit and run the call. getCost reads the same two bits.
 */
package com.oracle.graal.python.builtins.modules.cjkcodecs;

import com.oracle.graal.python.builtins.modules.cjkcodecs.MultibytecodecModuleBuiltins.CreateCodecNode;
import com.oracle.graal.python.builtins.objects.capsule.PyCapsule;
import com.oracle.graal.python.builtins.objects.capsule.PyCapsuleNameMatchesNode;
import com.oracle.graal.python.builtins.objects.capsule.PyCapsuleNameMatchesNodeGen;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;

import java.lang.invoke.MethodHandles;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@GeneratedBy(MultibytecodecModuleBuiltins.class)
public final class MultibytecodecModuleBuiltinsFactory {

    /**
     * The list always has exactly one entry, the shared CreateCodecNodeFactory instance.
     */
    public static List<NodeFactory<CreateCodecNode>> getFactories() {
        return Collections.singletonList(CreateCodecNodeFactory.getInstance());
    }

    @GeneratedBy(CreateCodecNode.class)
    static final class CreateCodecNodeFactory implements NodeFactory<CreateCodecNode> {

        private CreateCodecNodeFactory() {
        }

        @Override
        public Class<CreateCodecNode> getNodeClass() {
            return CreateCodecNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // There is one creation signature and it has no parameters, which is why createNode
            // accepts only an empty argument array.
            return Arrays.asList(
                Arrays.asList());
        }

        @Override
        public CreateCodecNode createNode(Object... arguments) {
            // Any non-empty argument array is rejected with IllegalArgumentException instead of
            // being ignored.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<CreateCodecNode> getInstance() {
            return CREATE_CODEC_NODE_FACTORY_INSTANCE;
        }

        private static final CreateCodecNodeFactory CREATE_CODEC_NODE_FACTORY_INSTANCE = new CreateCodecNodeFactory();

        @NeverDefault
        public static CreateCodecNode create() {
            return new CreateCodecNodeGen();
        }

        @GeneratedBy(CreateCodecNode.class)
        static final class CreateCodecNodeGen extends CreateCodecNode {

            /**
             * Updater over the int field state_0_: bit 0 marks the capsule path, bit 1 marks the
             * generic path, and bits 2 to 4 belong to the inlined name matcher.
             */
            private static final InlineSupport.StateField STATE_0_CreateCodecNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");

            /**
             * The matcher object is static and shared by every node, because its per-node state
             * sits in bits 2 to 4 of each node's state_0_ and in the three Node fields below, all
             * reached through the node passed to it.
             */
            private static final PyCapsuleNameMatchesNode INLINED_CREATE_CODEC_NAME_MATCHES_NODE_ = PyCapsuleNameMatchesNodeGen.inline(InlineSupport.InlineTarget.create(PyCapsuleNameMatchesNode.class,
                            STATE_0_CreateCodecNode_UPDATER.subUpdater(2, 3),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "createCodec_nameMatchesNode__field1_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "createCodec_nameMatchesNode__field2_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "createCodec_nameMatchesNode__field3_", Node.class)));

            /**
             * Compiled code treats this field as constant, so each change to it happens only after
             * transferToInterpreterAndInvalidate has discarded that code.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @Child @InlineSupport.UnsafeAccessedField private Node createCodec_nameMatchesNode__field1_;
            @Child @InlineSupport.UnsafeAccessedField private Node createCodec_nameMatchesNode__field2_;
            @Child @InlineSupport.UnsafeAccessedField private Node createCodec_nameMatchesNode__field3_;

            private CreateCodecNodeGen() {
            }

            /**
             * Returns false only when the capsule path is not yet recorded and the value is a
             * PyCapsule, so a capsule arriving at a node that has seen only non-capsules goes to
             * executeAndSpecialize instead of the generic overload.
             */
            private boolean fallbackGuard_(int state_0, Object arg0Value) {
                if ((state_0 & 0b1) == 0 /* is-state_0 createCodec(CreateCodecNode, PyCapsule) */) {
                    if (arg0Value instanceof PyCapsule) {
                        return false;
                    }
                }
                return true;
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                // The mask 0b11 tests whether either path has been recorded; a fresh node with
                // state 0 goes straight to specialization.
                if ((state_0 & 0b11) != 0 /* is-active createCodec(CreateCodecNode, PyCapsule) || createCodec(VirtualFrame, Object) */) {
                    if ((state_0 & 0b1) != 0 /* is-state_0 createCodec(CreateCodecNode, PyCapsule) */ && arg0Value instanceof PyCapsule) {
                        PyCapsule arg0Value_ = (PyCapsule) arg0Value;
                        return createCodec(arg0Value_, INLINED_CREATE_CODEC_NAME_MATCHES_NODE_);
                    }
                    if ((state_0 & 0b10) != 0 /* is-state_0 createCodec(VirtualFrame, Object) */ && fallbackGuard_(state_0, arg0Value)) {
                        return createCodec(frameValue, arg0Value);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value);
            }

            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                // The capsule test comes first, so a PyCapsule always takes the capsule path and
                // never reaches the generic overload.
                if (arg0Value instanceof PyCapsule) {
                    PyCapsule arg0Value_ = (PyCapsule) arg0Value;
                    // The bit is stored before the call, so the path stays recorded even if
                    // createCodec throws.
                    state_0 = state_0 | 0b1 /* add-state_0 createCodec(CreateCodecNode, PyCapsule) */;
                    state_0_ = state_0;
                    return createCodec(arg0Value_, INLINED_CREATE_CODEC_NAME_MATCHES_NODE_);
                }
                state_0 = state_0 | 0b10 /* add-state_0 createCodec(VirtualFrame, Object) */;
                state_0_ = state_0;
                return createCodec(frameValue, arg0Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b11) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // x & (x - 1) clears the lowest set bit, so the result is zero only for a
                    // single path: 0b10 & 0b01 = 0 gives MONOMORPHIC, while 0b11 & 0b10 = 0b10
                    // gives POLYMORPHIC.
                    if (((state_0 & 0b11) & ((state_0 & 0b11) - 1)) == 0 /* is-single-state_0 */) {
                        return NodeCost.MONOMORPHIC;
                    }
                    return NodeCost.POLYMORPHIC;
                }
            }
        }

    }
}
