/*
 * Builds and serves the node that computes the str() text of a KeyError. A single shared factory
 * hands out KeyErrorStrNodeGen instances. On its first call with a PBaseException, an instance
 * inserts a BaseExceptionBuiltins.StrNode child and sets state bit 0, and from then on it calls
 * KeyErrorStrNode.str directly. Three helpers (args lookup, scalar item read, repr) are shared
 * static instances whose per-node state lives in this node's state_0_ and state_1_ bits and
 * reference fields, so each call passes the owning node as inlining target.
 */
package com.oracle.graal.python.builtins.objects.exception;

import com.oracle.graal.python.builtins.objects.common.SequenceStorageNodes.GetItemScalarNode;
import com.oracle.graal.python.builtins.objects.common.SequenceStorageNodesFactory;
import com.oracle.graal.python.builtins.objects.exception.ExceptionNodes.GetArgsNode;
import com.oracle.graal.python.builtins.objects.exception.KeyErrorBuiltins.KeyErrorStrNode;
import com.oracle.graal.python.lib.PyObjectReprAsTruffleStringNode;
import com.oracle.graal.python.lib.PyObjectReprAsTruffleStringNodeGen;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport.InlineTarget;
import com.oracle.truffle.api.dsl.InlineSupport.ReferenceField;
import com.oracle.truffle.api.dsl.InlineSupport.StateField;
import com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.Node.Child;
import com.oracle.truffle.api.nodes.NodeCost;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

@GeneratedBy(KeyErrorBuiltins.class)
public final class KeyErrorBuiltinsFactory {

    /**
     * The list holds exactly one entry, the shared KeyErrorStrNodeFactory instance, and
     * Collections.singletonList makes it unmodifiable.
     */
    public static List<NodeFactory<KeyErrorStrNode>> getFactories() {
        return Collections.singletonList(KeyErrorStrNodeFactory.getInstance());
    }

    /**
     * Holds no state; the private constructor and the static instance field below keep it to one
     * shared object.
     */
    @GeneratedBy(KeyErrorBuiltins.KeyErrorStrNode.class)
    static final class KeyErrorStrNodeFactory implements NodeFactory<KeyErrorStrNode> {

        private KeyErrorStrNodeFactory() {
        }

        @Override
        public Class<KeyErrorStrNode> getNodeClass() {
            return KeyErrorStrNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // One Node entry, matching the single object argument that execute receives after the
            // frame.
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // One empty signature: the node takes no constructor arguments, which createNode
            // enforces.
            return Arrays.asList(
                    Arrays.asList());
        }

        @Override
        public KeyErrorStrNode createNode(Object... arguments) {
            // Any non-empty argument array, even one holding only null, is rejected with
            // IllegalArgumentException.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<KeyErrorStrNode> getInstance() {
            return KEY_ERROR_STR_NODE_FACTORY_INSTANCE;
        }

        /**
         * NeverDefault records that this never returns null, so callers caching the result need no
         * null handling.
         */
        @NeverDefault
        public static KeyErrorStrNode create() {
            return new KeyErrorStrNodeGen();
        }

        private static final KeyErrorStrNodeFactory KEY_ERROR_STR_NODE_FACTORY_INSTANCE = new KeyErrorStrNodeFactory();

        /**
         * Holds the only specialization of KeyErrorStrNode plus the storage its inlined helpers
         * read and write.
         */
        @GeneratedBy(KeyErrorBuiltins.KeyErrorStrNode.class)
        static final class KeyErrorStrNodeGen extends KeyErrorStrNode {

            /**
             * Updaters over the two int state fields; each inlined helper below is handed its own
             * bit range of one of them.
             */
            private static final StateField STATE_0_KeyErrorStrNode_UPDATER = StateField.create(MethodHandles.lookup(), "state_0_");
            private static final StateField STATE_1_KeyErrorStrNode_UPDATER = StateField.create(MethodHandles.lookup(), "state_1_");
            /**
             * The args helper gets a range starting at bit 1 with width 7 (bits 1 to 7) plus three
             * child slots, leaving bit 0 for this node's active flag.
             */
            private static final GetArgsNode INLINED_ARGS_NODE_ = ExceptionNodesFactory.GetArgsNodeGen.inline(InlineTarget.create(GetArgsNode.class, STATE_0_KeyErrorStrNode_UPDATER.subUpdater(
                            1, 7),
                            ReferenceField.create(MethodHandles.lookup(), "argsNode__field1_", Node.class),
                            ReferenceField.create(MethodHandles.lookup(), "argsNode__field2_", Node.class),
                            ReferenceField.create(MethodHandles.lookup(), "argsNode__field3_", Node.class)));
            /**
             * The item helper gets bits 8 to 15, starting right after the args range so the two
             * never overlap.
             */
            private static final GetItemScalarNode INLINED_GET_ITEM_NODE_ = SequenceStorageNodesFactory.GetItemScalarNodeGen.inline(InlineTarget.create(GetItemScalarNode.class,
                            STATE_0_KeyErrorStrNode_UPDATER.subUpdater(8, 8),
                            ReferenceField.create(MethodHandles.lookup(), "getItemNode__field1_", Node.class)));
            /**
             * The repr helper needs 31 bits, more than remain in state_0_, so it takes bits 0 to
             * 30 of the separate state_1_ plus eight child slots.
             */
            private static final PyObjectReprAsTruffleStringNode INLINED_REPR_NODE_ = PyObjectReprAsTruffleStringNodeGen.inline(InlineTarget.create(PyObjectReprAsTruffleStringNode.class,
                            STATE_1_KeyErrorStrNode_UPDATER.subUpdater(0, 31),
                            ReferenceField.create(MethodHandles.lookup(), "reprNode__field1_", Node.class),
                            ReferenceField.create(MethodHandles.lookup(), "reprNode__field2_", Node.class),
                            ReferenceField.create(MethodHandles.lookup(), "reprNode__field3_", Node.class),
                            ReferenceField.create(MethodHandles.lookup(), "reprNode__field4_", Node.class),
                            ReferenceField.create(MethodHandles.lookup(), "reprNode__field5_", Node.class),
                            ReferenceField.create(MethodHandles.lookup(), "reprNode__field6_", Node.class),
                            ReferenceField.create(MethodHandles.lookup(), "reprNode__field7_", Node.class),
                            ReferenceField.create(MethodHandles.lookup(), "reprNode__field8_", Node.class)));

            /**
             * Bit 0 marks the str specialization active. CompilationFinal lets compiled code treat
             * the value as constant, so any change must first call
             * transferToInterpreterAndInvalidate.
             */
            @CompilationFinal @UnsafeAccessedField private int state_0_;
            @CompilationFinal @UnsafeAccessedField private int state_1_;
            @Child @UnsafeAccessedField private Node argsNode__field1_;
            @Child @UnsafeAccessedField private Node argsNode__field2_;
            @Child @UnsafeAccessedField private Node argsNode__field3_;
            @Child @UnsafeAccessedField private Node getItemNode__field1_;
            /**
             * The only child that is not inlined; it stays null until the first specializing call
             * inserts it.
             */
            @Child private BaseExceptionBuiltins.StrNode baseStrNode_;
            @Child @UnsafeAccessedField private Node reprNode__field1_;
            @Child @UnsafeAccessedField private Node reprNode__field2_;
            @Child @UnsafeAccessedField private Node reprNode__field3_;
            @Child @UnsafeAccessedField private Node reprNode__field4_;
            @Child @UnsafeAccessedField private Node reprNode__field5_;
            @Child @UnsafeAccessedField private Node reprNode__field6_;
            @Child @UnsafeAccessedField private Node reprNode__field7_;
            @Child @UnsafeAccessedField private Node reprNode__field8_;

            private KeyErrorStrNodeGen() {
            }

            /**
             * Fast path needs bit 0 set, a PBaseException argument and a non-null baseStrNode_;
             * for example, a second call with any exception object returns here without
             * specializing again.
             */
            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                {
                    int state_0 = state_0_;
                    if ((state_0 & 0b1) != 0 /* is-active str(VirtualFrame, PBaseException, Node, GetArgsNode, GetItemScalarNode, StrNode, PyObjectReprAsTruffleStringNode) */ && arg0Value instanceof PBaseException) {
                        PBaseException arg0Value_ = (PBaseException) arg0Value;
                        BaseExceptionBuiltins.StrNode baseStrNode__ = this.baseStrNode_;
                        if (baseStrNode__ != null) {
                            // Passing this node lets the shared static helpers locate their state
                            // in this instance's fields.
                            Node inliningTarget__ = this;
                            return str(frameValue, arg0Value_, inliningTarget__, INLINED_ARGS_NODE_, INLINED_GET_ITEM_NODE_, baseStrNode__, INLINED_REPR_NODE_);
                        }
                    }
                }
                // Invalidating before specializing keeps compiled code from relying on state that
                // is about to change.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value);
            }

            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                if (arg0Value instanceof PBaseException) {
                    PBaseException arg0Value_ = (PBaseException) arg0Value;
                    inliningTarget__ = this;
                    // insert adopts the new StrNode into this node's tree before it is first used.
                    BaseExceptionBuiltins.StrNode baseStrNode__ = this.insert((BaseExceptionBuiltinsFactory.StrNodeFactory.create()));
                    Objects.requireNonNull(baseStrNode__, "Specialization 'str(VirtualFrame, PBaseException, Node, GetArgsNode, GetItemScalarNode, StrNode, PyObjectReprAsTruffleStringNode)' cache 'baseStrNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // The fence orders the child's construction writes before its store into
                    // baseStrNode_, so a thread that sees the field non-null sees a fully built
                    // node.
                    VarHandle.storeStoreFence();
                    this.baseStrNode_ = baseStrNode__;
                    // The bit is set only after the child is stored; execute still re-checks the
                    // child for null.
                    state_0 = state_0 | 0b1 /* add-active str(VirtualFrame, PBaseException, Node, GetArgsNode, GetItemScalarNode, StrNode, PyObjectReprAsTruffleStringNode) */;
                    state_0_ = state_0;
                    return str(frameValue, arg0Value_, inliningTarget__, (INLINED_ARGS_NODE_), (INLINED_GET_ITEM_NODE_), baseStrNode__, (INLINED_REPR_NODE_));
                }
                // Non-PBaseException arguments end here; the one-element null array reports that
                // the argument has no child node.
                throw new UnsupportedSpecializationException(this, new Node[]{null}, arg0Value);
            }

            @Override
            public NodeCost getCost() {
                // UNINITIALIZED until bit 0 is set, then MONOMORPHIC, since there is only one
                // specialization.
                int state_0 = state_0_;
                if ((state_0 & 0b1) == 0 /* is-not-active str(VirtualFrame, PBaseException, Node, GetArgsNode, GetItemScalarNode, StrNode, PyObjectReprAsTruffleStringNode) */) {
                    return NodeCost.UNINITIALIZED;
                }
                return NodeCost.MONOMORPHIC;
            }

        }

    }
}
