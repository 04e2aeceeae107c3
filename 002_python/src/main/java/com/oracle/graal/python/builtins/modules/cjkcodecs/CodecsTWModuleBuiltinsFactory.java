/*
 * Supplies the node factory for the getcodec builtin and the node that runs it. On its first
 * execution the node creates a TruffleString.EqualNode, records that in bit 0 of state_0_, and
 * from then on calls getcodec directly. getcodec also receives three inlined helper nodes. Their
 * state lives in other bit ranges of the same int, and their child nodes live in this node's
 * reference fields. getFactories exposes a single-element list holding the one factory instance.
 */
package com.oracle.graal.python.builtins.modules.cjkcodecs;

import com.oracle.graal.python.builtins.objects.capsule.PyCapsuleNameMatchesNode;
import com.oracle.graal.python.builtins.objects.capsule.PyCapsuleNameMatchesNodeGen;
import com.oracle.graal.python.lib.PyUnicodeCheckNode;
import com.oracle.graal.python.lib.PyUnicodeCheckNodeGen;
import com.oracle.graal.python.nodes.util.CastToTruffleStringNode;
import com.oracle.graal.python.nodes.util.CastToTruffleStringNodeGen;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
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

@GeneratedBy(CodecsTWModuleBuiltins.class)
public final class CodecsTWModuleBuiltinsFactory {

    @GeneratedBy(CodecsTWModuleBuiltins.GetCodecNode.class)
    static final class GetCodecNodeFactory implements NodeFactory<CodecsTWModuleBuiltins.GetCodecNode> {

        /**
         * Only instance, since the constructor is private; getInstance and getFactories both
         * return it.
         */
        private static final GetCodecNodeFactory GET_CODEC_NODE_FACTORY_INSTANCE = new GetCodecNodeFactory();

        private GetCodecNodeFactory() {
        }

        @Override
        public Class<CodecsTWModuleBuiltins.GetCodecNode> getNodeClass() {
            return CodecsTWModuleBuiltins.GetCodecNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Lists one Node class as the execution signature.
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // Exactly one construction signature, and it has no parameters, which is why
            // createNode accepts only an empty argument array.
            return Arrays.asList(
                            Arrays.asList());
        }

        @Override
        public CodecsTWModuleBuiltins.GetCodecNode createNode(Object... arguments) {
            // A call with one or more arguments matches no signature and fails instead of ignoring
            // the extras.
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<CodecsTWModuleBuiltins.GetCodecNode> getInstance() {
            return GET_CODEC_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static CodecsTWModuleBuiltins.GetCodecNode create() {
            return new GetCodecNodeGen();
        }

        @GeneratedBy(CodecsTWModuleBuiltins.GetCodecNode.class)
        static final class GetCodecNodeGen extends CodecsTWModuleBuiltins.GetCodecNode {

            /**
             * One StateField over state_0_ is shared by this node and its inlined helpers, and
             * each subUpdater(offset, length) hands a helper its own slice. Bit 0 is this node's
             * specialization flag. subUpdater(1, 3) gives the unicode check bits 1 to 3, (4, 8)
             * gives the string cast bits 4 to 11, and (12, 3) gives the name-match node bits 12 to
             * 14.
             */
            private static final InlineSupport.StateField STATE_0_GetCodecNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            private static final PyUnicodeCheckNode INLINED_UNICODE_CHECK_NODE_ = PyUnicodeCheckNodeGen.inline(InlineSupport.InlineTarget.create(PyUnicodeCheckNode.class, STATE_0_GetCodecNode_UPDATER.subUpdater(1, 3),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "unicodeCheckNode__field1_", Node.class)));
            /**
             * Takes three reference fields, so its cached children are stored in
             * asUTF8Node__field1_ to field3_ of this node.
             */
            private static final CastToTruffleStringNode INLINED_AS_U_T_F8_NODE_ = CastToTruffleStringNodeGen.inline(InlineSupport.InlineTarget.create(CastToTruffleStringNode.class, STATE_0_GetCodecNode_UPDATER.subUpdater(4, 8),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "asUTF8Node__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "asUTF8Node__field2_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "asUTF8Node__field3_", Node.class)));
            private static final PyCapsuleNameMatchesNode INLINED_NAME_MATCHES_NODE_ = PyCapsuleNameMatchesNodeGen.inline(InlineSupport.InlineTarget.create(PyCapsuleNameMatchesNode.class, STATE_0_GetCodecNode_UPDATER.subUpdater(12, 3),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "nameMatchesNode__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "nameMatchesNode__field2_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "nameMatchesNode__field3_", Node.class)));

            /**
             * Compilation-final, so compiled code treats the bits as constants; any change must go
             * through a deoptimizing path such as executeAndSpecialize.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            /**
             * Stays null until the first execution fills it.
             */
            @Child private TruffleString.EqualNode isEqual_;
            /**
             * Written only through the ReferenceField handles above, on behalf of the inlined
             * nodes.
             */
            @Child @InlineSupport.UnsafeAccessedField private Node unicodeCheckNode__field1_;
            @Child @InlineSupport.UnsafeAccessedField private Node asUTF8Node__field1_;
            @Child @InlineSupport.UnsafeAccessedField private Node asUTF8Node__field2_;
            @Child @InlineSupport.UnsafeAccessedField private Node asUTF8Node__field3_;
            @Child @InlineSupport.UnsafeAccessedField private Node nameMatchesNode__field1_;
            @Child @InlineSupport.UnsafeAccessedField private Node nameMatchesNode__field2_;
            @Child @InlineSupport.UnsafeAccessedField private Node nameMatchesNode__field3_;

            private GetCodecNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0) {
                int state_0 = state_0_;
                // The fast path needs both the active bit and a non-null isEqual_ before it can
                // pass the cached node to getcodec.
                if ((state_0 & 0b1) != 0 /* is-active getcodec(Object, Node, EqualNode, PyUnicodeCheckNode, CastToTruffleStringNode, PyCapsuleNameMatchesNode) */ && isEqual_ != null) {
                    // The inlined helpers read and write their state in this node's fields, so
                    // this node is passed as their target.
                    Node inliningTarget = this;
                    return getcodec(arg0, inliningTarget, isEqual_, INLINED_UNICODE_CHECK_NODE_, INLINED_AS_U_T_F8_NODE_, INLINED_NAME_MATCHES_NODE_);
                }
                // Leaves compiled code and invalidates it, because specializing changes
                // compilation-final state.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0);
            }

            private Object executeAndSpecialize(Object arg0) {
                int state_0 = state_0_;
                Node inliningTarget = this;
                // insert adopts the new node as a child of this node, so it is part of the node
                // tree before it is used.
                TruffleString.EqualNode isEqual = (TruffleString.EqualNode) super.insert(TruffleString.EqualNode.create());
                Objects.requireNonNull(isEqual, "Specialization 'getcodec(Object, Node, EqualNode, PyUnicodeCheckNode, CastToTruffleStringNode, PyCapsuleNameMatchesNode)' cache 'isEqual' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // Orders the new node's initializing writes before the store of its reference, so
                // another thread that reads isEqual_ does not see a partly built node.
                VarHandle.storeStoreFence();
                this.isEqual_ = isEqual;
                // Set only after isEqual_ is stored; the fast path still checks isEqual_ for null
                // as well.
                state_0 = state_0 | 0b1; /* add-active-specialization-set getcodec(Object, Node, EqualNode, PyUnicodeCheckNode, CastToTruffleStringNode, PyCapsuleNameMatchesNode) */
                state_0_ = state_0;
                return getcodec(arg0, inliningTarget, isEqual, INLINED_UNICODE_CHECK_NODE_, INLINED_AS_U_T_F8_NODE_, INLINED_NAME_MATCHES_NODE_);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // Reports UNINITIALIZED until the first execution sets bit 0, and MONOMORPHIC
                // after that, since getcodec is the only specialization.
                if ((state_0 & 0b1) == 0 /* is-not-active getcodec(Object, Node, EqualNode, PyUnicodeCheckNode, CastToTruffleStringNode, PyCapsuleNameMatchesNode) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }

    }

    /**
     * Wraps the single factory in an immutable one-element list.
     */
    public static List<NodeFactory<CodecsTWModuleBuiltins.GetCodecNode>> getFactories() {
        return Collections.singletonList(GetCodecNodeFactory.getInstance());
    }

}
