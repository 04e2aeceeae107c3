/*
 * Provides the Truffle node factory for the getcodec builtin of CodecsHKModuleBuiltins, together
 * with the concrete node class that runs it. getFactories gives the module a one-element list
 * holding a single shared factory, and that factory's create builds an unspecialized
 * GetCodecNodeGen. On its first execute, the node leaves compiled code and creates and adopts a
 * TruffleString.EqualNode. It then marks its only specialization active in bit 0 of state_0_ and
 * calls getcodec; later calls go straight to getcodec. The three helper nodes are inlined: their
 * state lives in higher bits of the same state_0_ int, and their children live in this node's own
 * fields.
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

@GeneratedBy(CodecsHKModuleBuiltins.class)
public final class CodecsHKModuleBuiltinsFactory {

    /**
     * Returns exactly one factory because the module exposes only the getcodec builtin; the
     * returned list is immutable.
     */
    public static List<NodeFactory<CodecsHKModuleBuiltins.GetCodecNode>> getFactories() {
        return Collections.singletonList(GetCodecNodeFactory.getInstance());
    }

    @GeneratedBy(CodecsHKModuleBuiltins.GetCodecNode.class)
    static final class GetCodecNodeFactory implements NodeFactory<CodecsHKModuleBuiltins.GetCodecNode> {

        /**
         * One shared, stateless instance that getInstance always returns, while each createNode
         * call still yields a new node.
         */
        private static final GetCodecNodeFactory GET_CODEC_NODE_FACTORY_INSTANCE = new GetCodecNodeFactory();

        private GetCodecNodeFactory() {
        }

        @Override
        public CodecsHKModuleBuiltins.GetCodecNode createNode(Object... arguments) {
            // The node takes no constructor arguments, so only an empty argument array is accepted
            // and any non-empty array throws IllegalArgumentException.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        @Override
        public Class<CodecsHKModuleBuiltins.GetCodecNode> getNodeClass() {
            return CodecsHKModuleBuiltins.GetCodecNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // One entry, matching the single argument that execute takes besides the frame.
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // A single parameterless constructor signature, consistent with createNode accepting
            // only zero arguments.
            return Arrays.asList(
                Collections.<Class<?>>emptyList());
        }

        static NodeFactory<CodecsHKModuleBuiltins.GetCodecNode> getInstance() {
            return GET_CODEC_NODE_FACTORY_INSTANCE;
        }

        /**
         * Never returns null, and each call gives a fresh node whose state_0_ starts at 0, meaning
         * no specialization is active yet.
         */
        @NeverDefault
        public static CodecsHKModuleBuiltins.GetCodecNode create() {
            return new GetCodecNodeGen();
        }

        @GeneratedBy(CodecsHKModuleBuiltins.GetCodecNode.class)
        static final class GetCodecNodeGen extends CodecsHKModuleBuiltins.GetCodecNode {

            /**
             * Cached string comparer, null until executeAndSpecialize installs it; execute also
             * tests it for null, so a node whose state bit is set but whose field is not yet
             * visible still falls back to specializing.
             */
            @Node.Child private TruffleString.EqualNode isEqual_;
            /**
             * Child storage for the inlined helpers: one slot for the unicode check and three each
             * for the string cast and the capsule name match, matching the ReferenceField lists
             * passed below.
             */
            @Node.Child @InlineSupport.UnsafeAccessedField private Node unicodeCheckNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node asUTF8Node__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node asUTF8Node__field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node asUTF8Node__field3_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node nameMatchesNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node nameMatchesNode__field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node nameMatchesNode__field3_;

            /**
             * Bit layout of state_0_ (subUpdater takes an offset and a bit count): bit 0 is this
             * node's specialization flag, bits 1-3 belong to the unicode check, bits 4-11 to the
             * string cast and bits 12-14 to the capsule name match, so the ranges never overlap.
             */
            private static final InlineSupport.StateField STATE_0_GetCodecNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            private static final PyUnicodeCheckNode INLINED_UNICODE_CHECK_NODE_ = PyUnicodeCheckNodeGen.inline(InlineSupport.InlineTarget.create(PyUnicodeCheckNode.class, STATE_0_GetCodecNode_UPDATER.subUpdater(1, 3), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "unicodeCheckNode__field1_", Node.class)));
            private static final CastToTruffleStringNode INLINED_AS_U_T_F8_NODE_ = CastToTruffleStringNodeGen.inline(InlineSupport.InlineTarget.create(CastToTruffleStringNode.class, STATE_0_GetCodecNode_UPDATER.subUpdater(4, 8), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "asUTF8Node__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "asUTF8Node__field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "asUTF8Node__field3_", Node.class)));
            private static final PyCapsuleNameMatchesNode INLINED_NAME_MATCHES_NODE_ = PyCapsuleNameMatchesNodeGen.inline(InlineSupport.InlineTarget.create(PyCapsuleNameMatchesNode.class, STATE_0_GetCodecNode_UPDATER.subUpdater(12, 3), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "nameMatchesNode__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "nameMatchesNode__field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "nameMatchesNode__field3_", Node.class)));
            /**
             * CompilationFinal lets compiled code treat the value as a constant, which is why it
             * is only changed after transferToInterpreterAndInvalidate.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;

            private GetCodecNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                // Fast path: both the flag and the cached comparer must be present before getcodec
                // can run without specializing.
                if ((state_0 & 0b1) != 0 /* is-active getcodec(Object, Node, EqualNode, PyUnicodeCheckNode, CastToTruffleStringNode, PyCapsuleNameMatchesNode) */) {
                    TruffleString.EqualNode isEqual__ = this.isEqual_;
                    if (isEqual__ != null) {
                        Node inliningTarget__ = this;
                        return getcodec(arg0Value, inliningTarget__, isEqual__, INLINED_UNICODE_CHECK_NODE_, INLINED_AS_U_T_F8_NODE_, INLINED_NAME_MATCHES_NODE_);
                    }
                }
                // Drops compiled code that assumed the old state, so the state change made in
                // executeAndSpecialize is picked up by later compilations.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value);
            }

            private Object executeAndSpecialize(Object arg0Value) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                inliningTarget__ = this;
                // insert adopts the new EqualNode as a child of this node before it is stored in
                // the field.
                TruffleString.EqualNode isEqual__ = this.insert((TruffleString.EqualNode.create()));
                Objects.requireNonNull(isEqual__, "Specialization 'getcodec(Object, Node, EqualNode, PyUnicodeCheckNode, CastToTruffleStringNode, PyCapsuleNameMatchesNode)' cache 'isEqual' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // Orders the writes made while building and adopting the comparer before the store
                // that publishes it, so a thread that reads a non-null isEqual_ sees a fully
                // set-up node.
                VarHandle.storeStoreFence();
                this.isEqual_ = isEqual__;
                // The flag is set only after isEqual_ is stored; getcodec then runs with the same
                // inlined helpers as the fast path.
                state_0 = state_0 | 0b1 /* add-active getcodec(Object, Node, EqualNode, PyUnicodeCheckNode, CastToTruffleStringNode, PyCapsuleNameMatchesNode) */;
                state_0_ = state_0;
                return getcodec(arg0Value, inliningTarget__, isEqual__, INLINED_UNICODE_CHECK_NODE_, INLINED_AS_U_T_F8_NODE_, INLINED_NAME_MATCHES_NODE_);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // A clear bit 0 means execute has not run yet; once it is set, the node has
                // exactly one active specialization.
                if ((state_0 & 0b1) == 0 /* is-not-active getcodec(Object, Node, EqualNode, PyUnicodeCheckNode, CastToTruffleStringNode, PyCapsuleNameMatchesNode) */) {
                    return NodeCost.UNINITIALIZED;
                }
                return NodeCost.MONOMORPHIC;
            }
        }
    }
}
