/*
 * Supplies the factory for CodecsJPModuleBuiltins.GetCodecNode and the node it builds.
 * getFactories hands out one shared factory, whose create returns a fresh node. That node starts
 * unspecialized: its first execute goes to executeAndSpecialize, which adopts a
 * TruffleString.EqualNode child, sets bit 0 of state_0_ and calls getcodec. Later calls find the
 * bit and the child and call getcodec directly, along with three inlined helper nodes that keep
 * their own state in higher bits of that same state_0_ word.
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
import java.util.Objects;

@GeneratedBy(CodecsJPModuleBuiltins.class)
public final class CodecsJPModuleBuiltinsFactory {

    /**
     * Holds no state; its one instance is GET_CODEC_NODE_FACTORY_INSTANCE.
     */
    @GeneratedBy(CodecsJPModuleBuiltins.GetCodecNode.class)
    static final class GetCodecNodeFactory implements NodeFactory<CodecsJPModuleBuiltins.GetCodecNode> {

        private GetCodecNodeFactory() {
        }

        @Override
        public java.lang.Class<CodecsJPModuleBuiltins.GetCodecNode> getNodeClass() {
            return CodecsJPModuleBuiltins.GetCodecNode.class;
        }

        @Override
        public java.util.List<java.lang.Class<? extends com.oracle.truffle.api.nodes.Node>> getExecutionSignature() {
            return java.util.Arrays.asList(Node.class);
        }

        @Override
        public java.util.List<java.util.List<java.lang.Class<?>>> getNodeSignatures() {
            // A single signature with no parameters, so the node can only be built with no
            // bindings.
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public CodecsJPModuleBuiltins.GetCodecNode createNode(java.lang.Object... bindings) {
            // Any non-empty bindings array, even one value, ends in IllegalArgumentException
            // rather than being ignored.
            if (bindings.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        private static final GetCodecNodeFactory GET_CODEC_NODE_FACTORY_INSTANCE = new GetCodecNodeFactory();

        static NodeFactory<CodecsJPModuleBuiltins.GetCodecNode> getInstance() {
            return GET_CODEC_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static CodecsJPModuleBuiltins.GetCodecNode create() {
            // Each call yields a new node whose state_0_ is 0, so its first execute takes the slow
            // path.
            return new CodecsJPModuleBuiltinsFactory.GetCodecNodeFactory.GetCodecNodeGen();
        }

        /**
         * Node with one specialization; its caches are the isEqual_ child plus inlined nodes whose
         * state is packed into state_0_.
         */
        @GeneratedBy(CodecsJPModuleBuiltins.GetCodecNode.class)
        static final class GetCodecNodeGen extends CodecsJPModuleBuiltins.GetCodecNode {

            private static final InlineSupport.StateField STATE_0_GetCodecNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * Layout of state_0_: bit 0 marks getcodec active and this check owns bits 1 to 3
             * (offset 1, length 3), keeping its node in unicodeCheckNode__field1_.
             */
            private static final PyUnicodeCheckNode INLINED_UNICODE_CHECK_NODE_ = PyUnicodeCheckNodeGen.inline(InlineSupport.InlineTarget.create(PyUnicodeCheckNode.class, STATE_0_GetCodecNode_UPDATER.subUpdater(1, 3), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "unicodeCheckNode__field1_", Node.class)));
            /**
             * Owns eight bits from bit 4, that is bits 4 to 11, plus three reference fields.
             */
            private static final CastToTruffleStringNode INLINED_AS_U_T_F8_NODE_ = CastToTruffleStringNodeGen.inline(InlineSupport.InlineTarget.create(CastToTruffleStringNode.class, STATE_0_GetCodecNode_UPDATER.subUpdater(4, 8), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "asUTF8Node__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "asUTF8Node__field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "asUTF8Node__field3_", Node.class)));
            /**
             * Owns bits 12 to 14, just above the cast node's slice, so no two slices overlap.
             */
            private static final PyCapsuleNameMatchesNode INLINED_NAME_MATCHES_NODE_ = PyCapsuleNameMatchesNodeGen.inline(InlineSupport.InlineTarget.create(PyCapsuleNameMatchesNode.class, STATE_0_GetCodecNode_UPDATER.subUpdater(12, 3), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "nameMatchesNode__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "nameMatchesNode__field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "nameMatchesNode__field3_", Node.class)));

            /**
             * CompilationFinal lets compiled code fold this word as a constant, so every change to
             * it must follow an invalidation, as execute does.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            /**
             * Null until the first specialization, then set once and reused.
             */
            @Node.Child private TruffleString.EqualNode isEqual_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node unicodeCheckNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node asUTF8Node__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node asUTF8Node__field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node asUTF8Node__field3_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node nameMatchesNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node nameMatchesNode__field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node nameMatchesNode__field3_;

            private GetCodecNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                if ((state_0 & 0b1) != 0 /* is-active getcodec(Object, Node, EqualNode, PyUnicodeCheckNode, CastToTruffleStringNode, PyCapsuleNameMatchesNode) */) {
                    TruffleString.EqualNode isEqual__ = isEqual_;
                    // Both the bit and a non-null child are needed; if either is missing the call
                    // goes to the slow path.
                    if (isEqual__ != null) {
                        Node inliningTarget__ = this;
                        return getcodec(arg0Value, inliningTarget__, isEqual__, INLINED_UNICODE_CHECK_NODE_, INLINED_AS_U_T_F8_NODE_, INLINED_NAME_MATCHES_NODE_);
                    }
                }
                // Leaves compiled code and invalidates it, because the slow path is about to
                // change state_0_.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value);
            }

            /**
             * Builds the cache, publishes it, then calls getcodec with the same arguments as the
             * fast path. Example: the first call reads state_0_ as 0 and stores 0b1, so the second
             * call takes the fast path.
             */
            private Object executeAndSpecialize(Object arg0Value) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                inliningTarget__ = this;
                TruffleString.EqualNode isEqual__ = insert(TruffleString.EqualNode.create());
                Objects.requireNonNull(isEqual__, "Specialization 'getcodec(Object, Node, EqualNode, PyUnicodeCheckNode, CastToTruffleStringNode, PyCapsuleNameMatchesNode)' cache 'isEqual' returned a 'null' default value." + " The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // Makes the fully built child visible before isEqual_ points to it.
                VarHandle.storeStoreFence();
                isEqual_ = isEqual__;
                // The bit is set only after isEqual_ is stored; the OR keeps any other bits read
                // on entry.
                state_0 = state_0 | 0b1 /* add-active getcodec(Object, Node, EqualNode, PyUnicodeCheckNode, CastToTruffleStringNode, PyCapsuleNameMatchesNode) */;
                state_0_ = state_0;
                return getcodec(arg0Value, inliningTarget__, isEqual__, INLINED_UNICODE_CHECK_NODE_, INLINED_AS_U_T_F8_NODE_, INLINED_NAME_MATCHES_NODE_);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // UNINITIALIZED until a first call has set bit 0, then MONOMORPHIC, as there is
                // only one specialization.
                if ((state_0 & 0b1) == 0 /* is-not-active getcodec(Object, Node, EqualNode, PyUnicodeCheckNode, CastToTruffleStringNode, PyCapsuleNameMatchesNode) */) {
                    return NodeCost.UNINITIALIZED;
                }
                return NodeCost.MONOMORPHIC;
            }

        }
    }

    public static java.util.List<NodeFactory<CodecsJPModuleBuiltins.GetCodecNode>> getFactories() {
        // An unmodifiable one-element list holding the shared factory.
        return Collections.singletonList(GetCodecNodeFactory.getInstance());
    }

}
