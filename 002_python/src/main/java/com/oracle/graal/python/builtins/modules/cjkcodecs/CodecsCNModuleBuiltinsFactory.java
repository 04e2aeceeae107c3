/*
 * Provides the one node factory for GetCodecNode and a node that passes the encoding argument to
 * getcodec, together with a cached TruffleString.EqualNode and three inlined helper nodes.
 * getcodec is the only case and has no guard, so the first call creates the EqualNode, sets bit 0
 * of state_0_ and runs it, and from then on every call goes straight to getcodec. The inlined
 * helpers keep their state in higher bits of state_0_ and their child references in this node's
 * own fields, because this node is passed as their inlining target.
 */
package com.oracle.graal.python.builtins.modules.cjkcodecs;

import com.oracle.graal.python.builtins.modules.cjkcodecs.CodecsCNModuleBuiltins.GetCodecNode;
import com.oracle.graal.python.builtins.objects.capsule.PyCapsuleNameMatchesNode;
import com.oracle.graal.python.builtins.objects.capsule.PyCapsuleNameMatchesNodeGen;
import com.oracle.graal.python.lib.PyUnicodeCheckNode;
import com.oracle.graal.python.lib.PyUnicodeCheckNodeGen;
import com.oracle.graal.python.nodes.util.CastToTruffleStringNode;
import com.oracle.graal.python.nodes.util.CastToTruffleStringNodeGen;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.InlineSupport.InlineTarget;
import com.oracle.truffle.api.dsl.InlineSupport.ReferenceField;
import com.oracle.truffle.api.dsl.InlineSupport.StateField;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.strings.TruffleString;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

@GeneratedBy(CodecsCNModuleBuiltins.class)
public final class CodecsCNModuleBuiltinsFactory {

    /**
     * The list always holds exactly one factory, the shared GetCodecNodeFactory singleton.
     */
    public static List<NodeFactory<GetCodecNode>> getFactories() {
        return Collections.singletonList(GetCodecNodeFactory.getInstance());
    }

    @GeneratedBy(CodecsCNModuleBuiltins.GetCodecNode.class)
    static final class GetCodecNodeFactory implements NodeFactory<GetCodecNode> {

        private GetCodecNodeFactory() {
        }

        @Override
        public Class<GetCodecNode> getNodeClass() {
            return GetCodecNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // One Node entry, for the encoding argument.
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public GetCodecNode createNode(Object[] arguments) {
            // Only an empty argument array is accepted; anything else throws
            // IllegalArgumentException.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<GetCodecNode> getInstance() {
            return GET_CODEC_NODE_FACTORY_INSTANCE;
        }

        private static final GetCodecNodeFactory GET_CODEC_NODE_FACTORY_INSTANCE = new GetCodecNodeFactory();

        @NeverDefault
        public static GetCodecNode create() {
            return new GetCodecNodeGen();
        }

        @GeneratedBy(GetCodecNode.class)
        static final class GetCodecNodeGen extends GetCodecNode {

            /**
             * Null until the first call specializes the node; the fast path checks it before use.
             */
            @Child private TruffleString.EqualNode isEqual_;
            /**
             * Child references for the inlined helpers, reached only through the ReferenceField
             * handles below.
             */
            @Child @InlineSupport.UnsafeAccessedField private Node unicodeCheckNode__field1_;
            @Child @InlineSupport.UnsafeAccessedField private Node asUTF8Node__field1_;
            @Child @InlineSupport.UnsafeAccessedField private Node asUTF8Node__field2_;
            @Child @InlineSupport.UnsafeAccessedField private Node asUTF8Node__field3_;
            @Child @InlineSupport.UnsafeAccessedField private Node nameMatchesNode__field1_;
            @Child @InlineSupport.UnsafeAccessedField private Node nameMatchesNode__field2_;
            @Child @InlineSupport.UnsafeAccessedField private Node nameMatchesNode__field3_;

            /**
             * Bit 0 marks getcodec as active, and bits 1 to 14 belong to the inlined helpers
             * through the sub-updaters.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;

            private GetCodecNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object encoding) {
                int state_0 = state_0_;
                // With a single unguarded case, the active bit plus a stored EqualNode is all the
                // fast path needs; the encoding type is not checked here.
                if ((state_0 & 0b1) != 0 /* is-active getcodec(Object, Node, EqualNode, PyUnicodeCheckNode, CastToTruffleStringNode, PyCapsuleNameMatchesNode) */) {
                    TruffleString.EqualNode isEqual__ = this.isEqual_;
                    if (isEqual__ != null) {
                        // This node is the inlining target, so the inlined helpers read and write
                        // the fields declared above.
                        Node inliningTarget__ = this;
                        return getcodec(encoding, inliningTarget__, isEqual__, INLINED_UNICODE_CHECK_NODE_, INLINED_AS_U_T_F8_NODE_, INLINED_NAME_MATCHES_NODE_);
                    }
                }
                // Reached only before the first specialization, when bit 0 is still clear.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(encoding);
            }

            private Object executeAndSpecialize(Object encoding) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                inliningTarget__ = this;
                // insert adopts the new EqualNode as a child of this node before it is stored.
                TruffleString.EqualNode isEqual__ = this.insert(TruffleString.EqualNode.create());
                Objects.requireNonNull(isEqual__, "Specialization 'getcodec(Object, Node, EqualNode, PyUnicodeCheckNode, CastToTruffleStringNode, PyCapsuleNameMatchesNode)' cache 'isEqual' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // The fence makes the new child fully visible before it is published in isEqual_
                // and before the state bit is set.
                VarHandle.storeStoreFence();
                this.isEqual_ = isEqual__;
                this.state_0_ = state_0 = state_0 | 0b1 /* add-active getcodec(Object, Node, EqualNode, PyUnicodeCheckNode, CastToTruffleStringNode, PyCapsuleNameMatchesNode) */;
                return getcodec(encoding, inliningTarget__, isEqual__, INLINED_UNICODE_CHECK_NODE_, INLINED_AS_U_T_F8_NODE_, INLINED_NAME_MATCHES_NODE_);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // Only two outcomes exist, because there is a single case: not yet run, or active.
                if ((state_0 & 0b1) == 0 /* is-not-active getcodec(Object, Node, EqualNode, PyUnicodeCheckNode, CastToTruffleStringNode, PyCapsuleNameMatchesNode) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

            /**
             * The lookup is taken inside this class so that the updater can reach the private
             * state_0_.
             */
            private static final StateField STATE_0_GetCodecNode_UPDATER = StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * subUpdater(1, 3) gives the unicode check node bits 1 to 3, leaving bit 0 for the
             * activation flag.
             */
            private static final PyUnicodeCheckNode INLINED_UNICODE_CHECK_NODE_ = PyUnicodeCheckNodeGen.inline(InlineTarget.create(PyUnicodeCheckNode.class,
                    STATE_0_GetCodecNode_UPDATER.subUpdater(1, 3),
                    ReferenceField.create(MethodHandles.lookup(), "unicodeCheckNode__field1_", Node.class)));
            /**
             * subUpdater(4, 8) gives the cast node bits 4 to 11, just after the unicode check
             * bits.
             */
            private static final CastToTruffleStringNode INLINED_AS_U_T_F8_NODE_ = CastToTruffleStringNodeGen.inline(InlineTarget.create(CastToTruffleStringNode.class,
                    STATE_0_GetCodecNode_UPDATER.subUpdater(4, 8),
                    ReferenceField.create(MethodHandles.lookup(), "asUTF8Node__field1_", Node.class),
                    ReferenceField.create(MethodHandles.lookup(), "asUTF8Node__field2_", Node.class),
                    ReferenceField.create(MethodHandles.lookup(), "asUTF8Node__field3_", Node.class)));
            /**
             * subUpdater(12, 3) gives bits 12 to 14, so none of the three helpers' ranges overlap.
             */
            private static final PyCapsuleNameMatchesNode INLINED_NAME_MATCHES_NODE_ = PyCapsuleNameMatchesNodeGen.inline(InlineTarget.create(PyCapsuleNameMatchesNode.class,
                    STATE_0_GetCodecNode_UPDATER.subUpdater(12, 3),
                    ReferenceField.create(MethodHandles.lookup(), "nameMatchesNode__field1_", Node.class),
                    ReferenceField.create(MethodHandles.lookup(), "nameMatchesNode__field2_", Node.class),
                    ReferenceField.create(MethodHandles.lookup(), "nameMatchesNode__field3_", Node.class)));
        }
    }
}
