/*
 * Supplies node factories for four builtins of enumerate objects: NextNode, IterNode, ReduceNode
 * and ClassGetItemNode. None of them takes construction arguments, so each createNode accepts only
 * an empty argument list. The first three nodes specialize once on PEnumerate: the first call goes
 * through executeAndSpecialize, which sets bit 0 of state (NextNode also creates its cached
 * GetNextNode there), and later calls go straight to the specialization. NextNode and ReduceNode
 * also keep inlined profile and class-lookup data in higher bits of the same state int through
 * StateField sub-updaters, so those bit ranges must not overlap bit 0. ClassGetItemNode has no
 * state and always forwards its two values.
 */
package com.oracle.graal.python.builtins.objects.enumerate;

import com.oracle.graal.python.builtins.objects.enumerate.EnumerateBuiltins.ClassGetItemNode;
import com.oracle.graal.python.builtins.objects.enumerate.EnumerateBuiltins.IterNode;
import com.oracle.graal.python.builtins.objects.enumerate.EnumerateBuiltins.NextNode;
import com.oracle.graal.python.builtins.objects.enumerate.EnumerateBuiltins.ReduceNode;
import com.oracle.graal.python.lib.GetNextNode;
import com.oracle.graal.python.nodes.function.PythonBuiltinBaseNode;
import com.oracle.graal.python.nodes.object.GetClassNode;
import com.oracle.graal.python.nodes.object.GetClassNodeGen;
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
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.profiles.InlinedConditionProfile;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

@GeneratedBy(EnumerateBuiltins.class)
@SuppressWarnings("unused")
public final class EnumerateBuiltinsFactory {

    @GeneratedBy(NextNode.class)
    public static final class NextNodeFactory implements NodeFactory<NextNode> {

        @Override
        public Class<NextNode> getNodeClass() {
            return NextNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // One Node entry stands for the single value passed to execute, while the node
            // signature below is empty because the node is built with no arguments.
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                Arrays.asList());
        }

        @Override
        public NextNode createNode(Object... arguments) {
            // Any non-empty argument array is rejected.
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        private static final NextNodeFactory NEXT_NODE_FACTORY_INSTANCE = new NextNodeFactory();

        private NextNodeFactory() {
        }

        public static NodeFactory<NextNode> getInstance() {
            return NEXT_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static NextNode create() {
            return new NextNodeFactory.NextNodeGen();
        }

        @GeneratedBy(NextNode.class)
        public static final class NextNodeGen extends NextNode {

            /**
             * Gives indexed bit access to the int field named "state"; the string must match the
             * field declared below.
             */
            private static final StateField STATE_NextNode_UPDATER = StateField.create(MethodHandles.lookup(), "state");
            /**
             * The condition profile keeps its data in state bits 1 and 2 (sub-updater offset 1,
             * length 2), leaving bit 0 for the specialization flag.
             */
            private static final InlinedConditionProfile INLINED_BIG_INT_INDEX_PROFILE = InlinedConditionProfile.inline(InlineTarget.create(InlinedConditionProfile.class, STATE_NextNode_UPDATER.subUpdater(1, 2)));
            @CompilationFinal @UnsafeAccessedField private int state;
            /**
             * Cached child used by doNext; null until the first PEnumerate call creates it.
             */
            @Child private GetNextNode next;

            private NextNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object iterValue) {
                int stateValue0 = state;
                if ((stateValue0 & 0b1) != 0b0 /* is-active doNext(VirtualFrame, PEnumerate, Node, InlinedConditionProfile, GetNextNode) */ && iterValue instanceof PEnumerate) {
                    PEnumerate iterValue1 = (PEnumerate) iterValue;
                    GetNextNode nextValue = next;
                    // state is read before next, so this check keeps a null cache from ever
                    // reaching doNext; such a call goes down the slow path instead.
                    if (nextValue != null) {
                        // The inlined profile reads and writes its bits in this node's state, so
                        // this node is passed as its inlining target.
                        Node inliningTarget = this;
                        return doNext(frameValue, iterValue1, inliningTarget, INLINED_BIG_INT_INDEX_PROFILE, nextValue);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, iterValue);
            }

            private Object executeAndSpecialize(VirtualFrame frameValue, Object iterValue) {
                int state = this.state;
                Node inliningTarget = null;
                if (iterValue instanceof PEnumerate) {
                    PEnumerate iterValue1 = (PEnumerate) iterValue;
                    inliningTarget = this;
                    // insert adopts the new child into the tree with this node as its parent
                    // before it is cached.
                    GetNextNode nextValue = super.insert(GetNextNode.create());
                    Objects.requireNonNull(nextValue, "Specialization 'doNext(VirtualFrame, PEnumerate, Node, InlinedConditionProfile, GetNextNode)' cache 'next' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // The store-store fence makes the fully built child visible before the field
                    // write and the state bit, so any thread that sees bit 0 also sees a
                    // constructed node.
                    VarHandle.storeStoreFence();
                    this.next = nextValue;
                    this.state = state = state | 0b1 /* add-active doNext(VirtualFrame, PEnumerate, Node, InlinedConditionProfile, GetNextNode) */;
                    return doNext(frameValue, iterValue1, inliningTarget, INLINED_BIG_INT_INDEX_PROFILE, nextValue);
                }
                // inliningTarget is still null on this path, so the reported node array holds a
                // single null.
                throw new UnsupportedSpecializationException(this, new Node[] {inliningTarget}, iterValue);
            }

            @Override
            public NodeCost getCost() {
                int stateValue0 = state;
                // Masks to bit 0 alone, so profile bits 1 and 2 never change the reported cost.
                if ((stateValue0 & 0b1) == 0 /* is-not-active doNext(VirtualFrame, PEnumerate, Node, InlinedConditionProfile, GetNextNode) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }

    @GeneratedBy(IterNode.class)
    public static final class IterNodeFactory implements NodeFactory<IterNode> {

        @Override
        public Class<IterNode> getNodeClass() {
            return IterNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                Arrays.asList());
        }

        @Override
        public IterNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        private static final IterNodeFactory ITER_NODE_FACTORY_INSTANCE = new IterNodeFactory();

        private IterNodeFactory() {
        }

        public static NodeFactory<IterNode> getInstance() {
            return ITER_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static IterNode create() {
            return new IterNodeFactory.IterNodeGen();
        }

        @GeneratedBy(IterNode.class)
        public static final class IterNodeGen extends IterNode {

            /**
             * No inlined parts here, so the whole int is just the flag for doGeneric(PEnumerate).
             */
            @CompilationFinal private int state;

            private IterNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object selfValue) {
                int stateValue0 = state;
                // Any non-zero state means the PEnumerate case is active, because bit 0 is the
                // only bit ever set.
                if (stateValue0 != 0) /* is-active doGeneric(PEnumerate) */  {
                    if (selfValue instanceof PEnumerate) {
                        PEnumerate selfValue1 = (PEnumerate) selfValue;
                        return doGeneric(selfValue1);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(selfValue);
            }

            private Object executeAndSpecialize(Object selfValue) {
                int state = this.state;
                if (selfValue instanceof PEnumerate) {
                    PEnumerate selfValue1 = (PEnumerate) selfValue;
                    this.state = state = state | 0b1 /* add-active doGeneric(PEnumerate) */;
                    return doGeneric(selfValue1);
                }
                // This node has no children, so a null placeholder stands in the node array.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, selfValue);
            }

            @Override
            public NodeCost getCost() {
                int stateValue0 = state;
                if (stateValue0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }

    @GeneratedBy(ReduceNode.class)
    public static final class ReduceNodeFactory implements NodeFactory<ReduceNode> {

        @Override
        public Class<ReduceNode> getNodeClass() {
            return ReduceNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // One Node entry for the receiver value passed to execute; the node itself is built
            // with no arguments.
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                Arrays.asList());
        }

        @Override
        public ReduceNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        private static final ReduceNodeFactory REDUCE_NODE_FACTORY_INSTANCE = new ReduceNodeFactory();

        private ReduceNodeFactory() {
        }

        public static NodeFactory<ReduceNode> getInstance() {
            return REDUCE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static ReduceNode create() {
            return new ReduceNodeFactory.ReduceNodeGen();
        }

        @GeneratedBy(ReduceNode.class)
        public static final class ReduceNodeGen extends ReduceNode {

            private static final StateField STATE_ReduceNode_UPDATER = StateField.create(MethodHandles.lookup(), "state");
            /**
             * Same profile layout as in NextNode: state bits 1 and 2.
             */
            private static final InlinedConditionProfile INLINED_BIG_INT_INDEX_PROFILE = InlinedConditionProfile.inline(InlineTarget.create(InlinedConditionProfile.class, STATE_ReduceNode_UPDATER.subUpdater(1, 2)));
            /**
             * The inlined GetClassNode stores its state in bits 3 through 19 (offset 3, length 17)
             * and its one child reference in the getClassNode field, found by name through the
             * lookup.
             */
            private static final GetClassNode INLINED_GET_CLASS_NODE = GetClassNodeGen.inline(InlineTarget.create(GetClassNode.class, STATE_ReduceNode_UPDATER.subUpdater(3, 17), ReferenceField.create(MethodHandles.lookup(), "getClassNode", Node.class)));
            @CompilationFinal @UnsafeAccessedField private int state;
            /**
             * Holds the inlined GetClassNode's child; written through the ReferenceField above, so
             * the field name must stay "getClassNode".
             */
            @Node.Child @UnsafeAccessedField private Node getClassNode;

            private ReduceNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object selfValue) {
                int stateValue0 = state;
                // Mask 0b01 tests only bit 0, ignoring the profile and class-lookup bits stored
                // above it.
                if ((stateValue0 & 0b01) != 0b00 /* is-active reduce(PEnumerate, Node, InlinedConditionProfile, GetClassNode) */ && selfValue instanceof PEnumerate) {
                    PEnumerate selfValue1 = (PEnumerate) selfValue;
                    Node inliningTarget = this;
                    // Both inlined helpers are static and shared by all instances; each node's own
                    // data lives in its state and getClassNode, reached through inliningTarget.
                    return reduce(selfValue1, inliningTarget, INLINED_BIG_INT_INDEX_PROFILE, INLINED_GET_CLASS_NODE);
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(selfValue);
            }

            private Object executeAndSpecialize(Object selfValue) {
                int state = this.state;
                Node inliningTarget = null;
                if (selfValue instanceof PEnumerate) {
                    PEnumerate selfValue1 = (PEnumerate) selfValue;
                    inliningTarget = this;
                    // There is no cached child to create here, so setting the flag is the whole
                    // specialization step.
                    this.state = state = state | 0b1 /* add-active reduce(PEnumerate, Node, InlinedConditionProfile, GetClassNode) */;
                    return reduce(selfValue1, inliningTarget, INLINED_BIG_INT_INDEX_PROFILE, INLINED_GET_CLASS_NODE);
                }
                // The receiver is the only value reported; no child node exists, hence the null
                // entry.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, selfValue);
            }

            @Override
            public NodeCost getCost() {
                int stateValue0 = state;
                if ((stateValue0 & 0b1) == 0 /* is-not-active reduce(PEnumerate, Node, InlinedConditionProfile, GetClassNode) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }

    @GeneratedBy(ClassGetItemNode.class)
    public static final class ClassGetItemNodeFactory implements NodeFactory<ClassGetItemNode> {

        @Override
        public Class<ClassGetItemNode> getNodeClass() {
            return ClassGetItemNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Two Node entries, one for each value passed to execute: the class and the key.
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                Arrays.asList());
        }

        @Override
        public ClassGetItemNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        private static final ClassGetItemNodeFactory CLASS_GET_ITEM_NODE_FACTORY_INSTANCE = new ClassGetItemNodeFactory();

        private ClassGetItemNodeFactory() {
        }

        public static NodeFactory<ClassGetItemNode> getInstance() {
            return CLASS_GET_ITEM_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static ClassGetItemNode create() {
            return new ClassGetItemNodeFactory.ClassGetItemNodeGen();
        }

        @GeneratedBy(ClassGetItemNode.class)
        public static final class ClassGetItemNodeGen extends ClassGetItemNode {

            private ClassGetItemNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object clsValue, Object keyValue) {
                // No type check and no state: both values go straight to classGetItem, which is
                // why getCost always reports MONOMORPHIC.
                return classGetItem(clsValue, keyValue);
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

        }
    }

    public static List<NodeFactory<? extends PythonBuiltinBaseNode>> getFactories() {
        // Lists the factories in a fixed order: next, iter, reduce, then class getitem.
        return Arrays.asList(NextNodeFactory.getInstance(), IterNodeFactory.getInstance(), ReduceNodeFactory.getInstance(), ClassGetItemNodeFactory.getInstance());
    }

}
