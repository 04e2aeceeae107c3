/*
 * Builds the Truffle nodes behind six builtins that work on PTee objects. Each nested factory is a
 * singleton that creates one node class, and getFactories returns all six. Every node starts with
 * its state bits clear. Its first execution leaves compiled code, lazily creates any cached child
 * nodes, sets a state bit and calls the inherited method for that case. Later calls take the fast
 * path while the bit is set and the argument still matches; any other case goes back through
 * executeAndSpecialize. The NextNode is the only one with two cases, split on the tee's index.
 */
package com.oracle.graal.python.builtins.objects.itertools;

import com.oracle.graal.python.builtins.modules.BuiltinFunctions;
import com.oracle.graal.python.builtins.modules.BuiltinFunctionsFactory;
import com.oracle.graal.python.builtins.objects.object.PythonObject;
import com.oracle.graal.python.builtins.objects.tuple.TupleBuiltins;
import com.oracle.graal.python.builtins.objects.tuple.TupleBuiltinsFactory;
import com.oracle.graal.python.lib.PyObjectGetIter;
import com.oracle.graal.python.lib.PyObjectGetIterNodeGen;
import com.oracle.graal.python.nodes.call.special.LookupAndCallUnaryNode;
import com.oracle.graal.python.nodes.function.PythonBuiltinBaseNode;
import com.oracle.graal.python.nodes.object.GetClassNode;
import com.oracle.graal.python.nodes.object.GetClassNodeGen;
import com.oracle.graal.python.nodes.util.CastToJavaIntLossyNode;
import com.oracle.graal.python.nodes.util.CastToJavaIntLossyNodeGen;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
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

/**
 * Groups the node factories for the PTee builtins; it holds no state of its own and only exposes
 * the singletons through getFactories.
 */
@GeneratedBy(TeeBuiltins.class)
public final class TeeBuiltinsFactory {

    /**
     * Creates NewNodeGen instances; NEW_NODE_FACTORY_INSTANCE is its only instance, since the
     * constructor is private.
     */
    @GeneratedBy(TeeBuiltins.NewNode.class)
    public static final class NewNodeFactory implements NodeFactory<TeeBuiltins.NewNode> {

        private static final NewNodeFactory NEW_NODE_FACTORY_INSTANCE = new NewNodeFactory();

        private NewNodeFactory() {
        }

        @Override
        public Class<TeeBuiltins.NewNode> getNodeClass() {
            return TeeBuiltins.NewNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Two Node entries, one for each execute argument after the frame: sequence and value.
            return Arrays.<Class<? extends Node>>asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // A single empty signature, so a node can be created only with no arguments, which is
            // the case createNode accepts.
            return Arrays.<List<Class<?>>>asList(Arrays.<Class<?>>asList());
        }

        @Override
        public TeeBuiltins.NewNode createNode(Object... arguments) {
            // Any non-empty argument array is rejected, matching the single empty signature
            // declared above.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<TeeBuiltins.NewNode> getInstance() {
            return NEW_NODE_FACTORY_INSTANCE;
        }

        /**
         * Never returns null, so callers may cache the result without a null check.
         */
        @NeverDefault
        public static TeeBuiltins.NewNode create() {
            return new NewNodeGen();
        }

        @GeneratedBy(TeeBuiltins.NewNode.class)
        public static final class NewNodeGen extends TeeBuiltins.NewNode {

            /**
             * All specialization and inlined-node state lives in the one int field state_0_; bit 0
             * marks newTee as active, and the inlined nodes below are given their own bit ranges
             * inside it.
             */
            private static final InlineSupport.StateField STATE_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * The inlined iterator lookup keeps its state in bits 1 and 2 of state_0_ and its
             * child nodes in the two getIter__field fields below, so it needs no node instance of
             * its own; these field names must match the declarations.
             */
            private static final PyObjectGetIter INLINED_GET_ITER = PyObjectGetIterNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectGetIter.class, STATE_UPDATER.subUpdater(1, 2), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getIter__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getIter__field2_", Node.class)));
            /**
             * The inlined condition profile keeps its counts in the two bits starting at bit 3,
             * next to the iterator lookup's bits, so none of the ranges overlap.
             */
            private static final InlinedConditionProfile INLINED_IS_TEE_INSTANCE_PROFILE = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, STATE_UPDATER.subUpdater(3, 2)));

            /**
             * Compiled code treats this as a constant, so every write to it is preceded by
             * transferToInterpreterAndInvalidate to drop code built on the old value.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @InlineSupport.UnsafeAccessedField @Node.Child private Node getIter__field1_;
            @InlineSupport.UnsafeAccessedField @Node.Child private Node getIter__field2_;
            /**
             * Created once, on the first execution, through the inherited createCopyNode and
             * adopted as a child of this node.
             */
            @Node.Child private LookupAndCallUnaryNode copyNode;

            private NewNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object sequence, Object value) {
                int state_0 = state_0_;
                LookupAndCallUnaryNode copyNodeValue_;
                // The fast path needs both the active bit and a non-null copyNode, so a thread
                // that sees the bit before the field is published still falls into the slow path.
                if (((state_0 & 0b1)) != 0 && (copyNodeValue_ = this.copyNode) != null) {
                    return newTee(frameValue, sequence, value, this, INLINED_GET_ITER, copyNodeValue_, INLINED_IS_TEE_INSTANCE_PROFILE);
                }
                // Leaves compiled code and invalidates it, because the slow path below changes the
                // compilation-final state.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, sequence, value);
            }

            private Object executeAndSpecialize(VirtualFrame frameValue, Object sequence, Object value) {
                int state_0 = state_0_;
                Node inliningTarget = null;
                inliningTarget = this;
                // insert adopts the new node as a child of this one; requireNonNull then enforces
                // the rule that the cache is never null.
                LookupAndCallUnaryNode copyNodeValue_ = (LookupAndCallUnaryNode) super.insert((createCopyNode()));
                Objects.requireNonNull(copyNodeValue_, "Specialization 'newTee(VirtualFrame, Object, Object, Node, PyObjectGetIter, LookupAndCallUnaryNode, InlinedConditionProfile)' cache 'copyNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // The fence makes the fully built child visible before the field that publishes
                // it, so another thread never reads a half-initialized node.
                VarHandle.storeStoreFence();
                this.copyNode = copyNodeValue_;
                // The state bit is set only after copyNode is stored, so the fast path never sees
                // the bit without its cache.
                state_0 = state_0 | 0b1;
                state_0_ = state_0;
                // The newly created copyNode is passed directly instead of being read back from
                // the field.
                return newTee(frameValue, sequence, value, inliningTarget, INLINED_GET_ITER, copyNodeValue_, INLINED_IS_TEE_INSTANCE_PROFILE);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b1) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }

    /**
     * Creates CopyNodeGen instances; it follows the same singleton and no-argument rules as the
     * factory above.
     */
    @GeneratedBy(TeeBuiltins.CopyNode.class)
    public static final class CopyNodeFactory implements NodeFactory<TeeBuiltins.CopyNode> {

        private static final CopyNodeFactory COPY_NODE_FACTORY_INSTANCE = new CopyNodeFactory();

        private CopyNodeFactory() {
        }

        @Override
        public Class<TeeBuiltins.CopyNode> getNodeClass() {
            return TeeBuiltins.CopyNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // One Node entry, for the single obj argument.
            return Arrays.<Class<? extends Node>>asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.<List<Class<?>>>asList(Arrays.<Class<?>>asList());
        }

        @Override
        public TeeBuiltins.CopyNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<TeeBuiltins.CopyNode> getInstance() {
            return COPY_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static TeeBuiltins.CopyNode create() {
            return new CopyNodeGen();
        }

        @GeneratedBy(TeeBuiltins.CopyNode.class)
        public static final class CopyNodeGen extends TeeBuiltins.CopyNode {

            /**
             * Zero until the first call with a PTee; bit 0 then marks copy as active. No other bit
             * is ever set.
             */
            @CompilerDirectives.CompilationFinal private int state;

            private CopyNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object obj) {
                int state_ = state;
                PTee objCasted_;
                // Both checks are needed: a set bit alone does not prove that this call's argument
                // is a PTee.
                if (state_ != 0 /* is-active copy(PTee) */ && obj instanceof PTee) {
                    objCasted_ = (PTee) obj;
                    return copy(objCasted_);
                }
                // A non-PTee argument, or the first call, leaves compiled code before the state is
                // changed.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(obj);
            }

            private Object executeAndSpecialize(Object obj) {
                int state_ = state;
                PTee objCasted_;
                // Only a PTee activates copy; there is no cache to create, so setting the bit is
                // the whole specialization step.
                if (obj instanceof PTee) {
                    objCasted_ = (PTee) obj;
                    state_ |= 0b1 /* add-active copy(PTee) */;
                    state = state_;
                    return copy(objCasted_);
                }
                // Any other type is rejected without touching state, so each later call with such
                // an argument takes this slow path again and throws again.
                throw new UnsupportedSpecializationException(this, new Node[]{null}, obj);
            }

            @Override
            public NodeCost getCost() {
                int state_ = state;
                // Any non-zero state means the single copy case is active.
                if (state_ == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }

    /**
     * Creates IterNodeGen instances, again as a no-argument singleton.
     */
    @GeneratedBy(TeeBuiltins.IterNode.class)
    public static final class IterNodeFactory implements NodeFactory<TeeBuiltins.IterNode> {

        private static final IterNodeFactory ITER_NODE_FACTORY_INSTANCE = new IterNodeFactory();

        private IterNodeFactory() {
        }

        @Override
        public Class<TeeBuiltins.IterNode> getNodeClass() {
            return TeeBuiltins.IterNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.<Class<? extends Node>>asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.<List<Class<?>>>asList(Arrays.<Class<?>>asList());
        }

        @Override
        public TeeBuiltins.IterNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<TeeBuiltins.IterNode> getInstance() {
            return ITER_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static TeeBuiltins.IterNode create() {
            return new IterNodeGen();
        }

        @GeneratedBy(TeeBuiltins.IterNode.class)
        public static final class IterNodeGen extends TeeBuiltins.IterNode {

            /**
             * Zero until a PTee has been seen; bit 0 then marks iter as active.
             */
            @CompilerDirectives.CompilationFinal private int state;

            private IterNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object self) {
                int state_ = state;
                PTee selfCasted_;
                // Takes the fast path only when iter is active and self is a PTee; every other
                // case goes through the slow path.
                if (state_ != 0 /* is-active iter(PTee) */ && self instanceof PTee) {
                    selfCasted_ = (PTee) self;
                    return iter(selfCasted_);
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(self);
            }

            private Object executeAndSpecialize(Object self) {
                int state_ = state;
                PTee selfCasted_;
                // The first PTee activates iter; there is no cached child, so only the bit
                // changes.
                if (self instanceof PTee) {
                    selfCasted_ = (PTee) self;
                    state_ |= 0b1 /* add-active iter(PTee) */;
                    state = state_;
                    return iter(selfCasted_);
                }
                // A non-PTee self throws without changing state, so such calls never get a fast
                // path.
                throw new UnsupportedSpecializationException(this, new Node[]{null}, self);
            }

            @Override
            public NodeCost getCost() {
                int state_ = state;
                if (state_ == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }

    /**
     * Creates NextNodeGen instances, again as a no-argument singleton.
     */
    @GeneratedBy(TeeBuiltins.NextNode.class)
    public static final class NextNodeFactory implements NodeFactory<TeeBuiltins.NextNode> {

        private static final NextNodeFactory NEXT_NODE_FACTORY_INSTANCE = new NextNodeFactory();

        private NextNodeFactory() {
        }

        @Override
        public Class<TeeBuiltins.NextNode> getNodeClass() {
            return TeeBuiltins.NextNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.<Class<? extends Node>>asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.<List<Class<?>>>asList(Arrays.<Class<?>>asList());
        }

        @Override
        public TeeBuiltins.NextNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<TeeBuiltins.NextNode> getInstance() {
            return NEXT_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static TeeBuiltins.NextNode create() {
            return new NextNodeGen();
        }

        @GeneratedBy(TeeBuiltins.NextNode.class)
        public static final class NextNodeGen extends TeeBuiltins.NextNode {

            /**
             * Bit 0 marks next as active (index below 128) and bit 1 marks nextNext as active
             * (index 128 or more); both bits can be set at once.
             */
            @CompilerDirectives.CompilationFinal private int state;
            /**
             * One child shared by both cases; whichever case runs first creates it and the other
             * reuses it.
             */
            @Node.Child private BuiltinFunctions.NextNode nextNode;

            private NextNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object tee) {
                int state_ = state;
                PTee teeCasted_;
                BuiltinFunctions.NextNode nextNodeValue_;
                // A non-zero state proves at least one case is active, but the PTee check and the
                // index test below still decide which case, if any, may run.
                if (state_ != 0 /* is-active next(VirtualFrame, PTee, NextNode), nextNext(VirtualFrame, PTee, NextNode) */ && tee instanceof PTee) {
                    teeCasted_ = (PTee) tee;
                    if ((state_ & 0b11) != 0 /* is-active next(VirtualFrame, PTee, NextNode), nextNext(VirtualFrame, PTee, NextNode) */ && (nextNodeValue_ = this.nextNode) != null) {
                        // The split is made on the tee's current index at each call, so a tee
                        // whose index crosses 128 moves from next to nextNext.
                        if ((state_ & 0b1) != 0 /* is-active next(VirtualFrame, PTee, NextNode) */ && teeCasted_.getIndex() < 128) {
                            return next(frameValue, teeCasted_, nextNodeValue_);
                        }
                        // If the index falls on the side whose bit is not yet set, neither branch
                        // matches and control goes to the slow path, which activates that side.
                        if ((state_ & 0b10) != 0 /* is-active nextNext(VirtualFrame, PTee, NextNode) */ && teeCasted_.getIndex() >= 128) {
                            return nextNext(frameValue, teeCasted_, nextNodeValue_);
                        }
                    }
                }
                // Reached for a non-PTee argument, a missing nextNode, or an index whose case is
                // not yet active.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, tee);
            }

            private Object executeAndSpecialize(VirtualFrame frameValue, Object tee) {
                int state_ = state;
                PTee teeCasted_;
                BuiltinFunctions.NextNode nextNodeValue_;
                BuiltinFunctions.NextNode nextNextNodeShared_;
                BuiltinFunctions.NextNode nextNodeShared_;
                if (tee instanceof PTee) {
                    teeCasted_ = (PTee) tee;
                    // Example: a tee with index 5 takes this branch and sets bit 0; a later tee
                    // with index 130 takes the branch below and sets bit 1, reusing the same
                    // nextNode.
                    if (teeCasted_.getIndex() < 128) {
                        // Reuses the shared child if the other case has already created it.
                        nextNodeShared_ = this.nextNode;
                        if (nextNodeShared_ != null) {
                            nextNodeValue_ = nextNodeShared_;
                        } else {
                            // Created only when neither case has made the shared child yet; insert
                            // adopts it into this node.
                            nextNodeValue_ = (BuiltinFunctions.NextNode) super.insert((BuiltinFunctionsFactory.NextNodeFactory.create()));
                            if (nextNodeValue_ == null) {
                                throw new IllegalStateException("Specialization 'next(VirtualFrame, PTee, NextNode)' contains a shared cache with name 'nextNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                        }
                        // Writes the field back only when it was just created, so an existing
                        // shared child is never replaced.
                        if (nextNodeShared_ == null) {
                            VarHandle.storeStoreFence();
                            this.nextNode = nextNodeValue_;
                        }
                        // ORs into the current state, so a bit set earlier for nextNext survives.
                        state_ |= 0b1 /* add-active next(VirtualFrame, PTee, NextNode) */;
                        state = state_;
                        return next(frameValue, teeCasted_, nextNodeValue_);
                    } else if (teeCasted_.getIndex() >= 128) {
                        // Same shared-cache lookup as above, done for the nextNext case.
                        nextNextNodeShared_ = this.nextNode;
                        if (nextNextNodeShared_ != null) {
                            nextNodeValue_ = nextNextNodeShared_;
                        } else {
                            nextNodeValue_ = (BuiltinFunctions.NextNode) super.insert((BuiltinFunctionsFactory.NextNodeFactory.create()));
                            if (nextNodeValue_ == null) {
                                throw new IllegalStateException("Specialization 'nextNext(VirtualFrame, PTee, NextNode)' contains a shared cache with name 'nextNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                        }
                        // Publishes the child only if this call created it, with the fence making
                        // the new node visible before the field.
                        if (nextNextNodeShared_ == null) {
                            VarHandle.storeStoreFence();
                            this.nextNode = nextNodeValue_;
                        }
                        // Adds bit 1 and keeps bit 0, so after both ranges have been seen the
                        // state is 0b11.
                        state_ |= 0b10 /* add-active nextNext(VirtualFrame, PTee, NextNode) */;
                        state = state_;
                        return nextNext(frameValue, teeCasted_, nextNodeValue_);
                    }
                }
                // Only a non-PTee argument gets here; it throws and leaves the state unchanged.
                throw new UnsupportedSpecializationException(this, new Node[]{null}, tee);
            }

            @Override
            public NodeCost getCost() {
                int state_ = state;
                if (state_ == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // state & (state - 1) clears the lowest set bit. For state 1 or 2 this gives
                    // 0, so the node is MONOMORPHIC; for 3 it gives 2 (3 & 2), so the node is
                    // POLYMORPHIC.
                    if ((state_ & (state_ - 1)) == 0 /* is-single-active */) {
                        return NodeCost.MONOMORPHIC;
                    } else {
                        return NodeCost.POLYMORPHIC;
                    }
                }
            }

        }
    }

    /**
     * Creates ReduceNodeGen instances, again as a no-argument singleton.
     */
    @GeneratedBy(TeeBuiltins.ReduceNode.class)
    public static final class ReduceNodeFactory implements NodeFactory<TeeBuiltins.ReduceNode> {

        private static final ReduceNodeFactory REDUCE_NODE_FACTORY_INSTANCE = new ReduceNodeFactory();

        private ReduceNodeFactory() {
        }

        @Override
        public Class<TeeBuiltins.ReduceNode> getNodeClass() {
            return TeeBuiltins.ReduceNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.<Class<? extends Node>>asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.<List<Class<?>>>asList(Arrays.<Class<?>>asList());
        }

        @Override
        public TeeBuiltins.ReduceNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<TeeBuiltins.ReduceNode> getInstance() {
            return REDUCE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static TeeBuiltins.ReduceNode create() {
            return new ReduceNodeGen();
        }

        @GeneratedBy(TeeBuiltins.ReduceNode.class)
        public static final class ReduceNodeGen extends TeeBuiltins.ReduceNode {

            /**
             * Bit 0 of state_0_ marks reduce as active; the inlined class lookup owns the bits
             * above it.
             */
            private static final InlineSupport.StateField STATE_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * The inlined class lookup takes 17 bits starting at bit 1, plus one reference field,
             * getClass__field1_, whose name must match the declaration below.
             */
            private static final GetClassNode INLINED_GET_CLASS = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class, STATE_UPDATER.subUpdater(1, 17), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getClass__field1_", Node.class)));

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @InlineSupport.UnsafeAccessedField @Node.Child private Node getClass__field1_;

            private ReduceNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object tee) {
                int state_0 = state_0_;
                PTee teeCasted_;
                // The fast path passes this node as the inlining target, because the inlined class
                // lookup keeps its state in this node's fields.
                if ((state_0 & 0b1) != 0 && tee instanceof PTee) {
                    teeCasted_ = (PTee) tee;
                    return reduce(teeCasted_, this, INLINED_GET_CLASS);
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(tee);
            }

            private Object executeAndSpecialize(Object tee) {
                int state_0 = state_0_;
                PTee teeCasted_;
                // inliningTarget stays null unless the PTee branch runs; that branch is the only
                // place it is used.
                Node inliningTarget = null;
                if (tee instanceof PTee) {
                    teeCasted_ = (PTee) tee;
                    inliningTarget = this;
                    // Setting the bit with an OR keeps the inlined class lookup's bits in state_0_
                    // intact.
                    state_0 = state_0 | 0b1;
                    state_0_ = state_0;
                    return reduce(teeCasted_, inliningTarget, INLINED_GET_CLASS);
                }
                // A non-PTee argument throws and leaves state_0_ unchanged.
                throw new UnsupportedSpecializationException(this, new Node[]{null}, tee);
            }

            /**
             * An overload for a PythonObject argument that follows the same path; a PythonObject
             * that is not a PTee also ends in the exception above.
             */
            @Override
            Object execute(VirtualFrame frameValue, PythonObject tee) {
                int state_0 = state_0_;
                PTee teeCasted_;
                if ((state_0 & 0b1) != 0 && tee instanceof PTee) {
                    teeCasted_ = (PTee) tee;
                    return reduce(teeCasted_, this, INLINED_GET_CLASS);
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(tee);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // Only bit 0 is tested, since the higher bits belong to the inlined node and do
                // not count as specializations.
                if ((state_0 & 0b1) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }

    /**
     * Creates SetStateNodeGen instances, again as a no-argument singleton.
     */
    @GeneratedBy(TeeBuiltins.SetStateNode.class)
    public static final class SetStateNodeFactory implements NodeFactory<TeeBuiltins.SetStateNode> {

        private static final SetStateNodeFactory SET_STATE_NODE_FACTORY_INSTANCE = new SetStateNodeFactory();

        private SetStateNodeFactory() {
        }

        @Override
        public Class<TeeBuiltins.SetStateNode> getNodeClass() {
            return TeeBuiltins.SetStateNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Two entries, one for tee and one for state.
            return Arrays.<Class<? extends Node>>asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.<List<Class<?>>>asList(Arrays.<Class<?>>asList());
        }

        @Override
        public TeeBuiltins.SetStateNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<TeeBuiltins.SetStateNode> getInstance() {
            return SET_STATE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static TeeBuiltins.SetStateNode create() {
            return new SetStateNodeGen();
        }

        @GeneratedBy(TeeBuiltins.SetStateNode.class)
        public static final class SetStateNodeGen extends TeeBuiltins.SetStateNode {

            private static final InlineSupport.StateField STATE_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * The inlined lossy int cast keeps its state in 11 bits starting at bit 1; it has no
             * reference fields.
             */
            private static final CastToJavaIntLossyNode INLINED_CAST_TO_INT_NODE = CastToJavaIntLossyNodeGen.inline(InlineSupport.InlineTarget.create(CastToJavaIntLossyNode.class, STATE_UPDATER.subUpdater(1, 11)));

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            /**
             * lenNode and getItemNode are created together on the first PTee call and are never
             * replaced afterwards.
             */
            @Node.Child private TupleBuiltins.LenNode lenNode;
            @Node.Child private TupleBuiltins.GetItemNode getItemNode;

            private SetStateNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object tee, Object state) {
                int state_0 = state_0_;
                PTee teeCasted_;
                TupleBuiltins.LenNode lenNodeValue_;
                TupleBuiltins.GetItemNode getItemNodeValue_;
                if ((state_0 & 0b1) != 0 && tee instanceof PTee) {
                    teeCasted_ = (PTee) tee;
                    // Both tuple nodes must be non-null as well as the bit set, so a thread that
                    // sees the bit before either child is visible falls back to the slow path.
                    if ((lenNodeValue_ = this.lenNode) != null && (getItemNodeValue_ = this.getItemNode) != null) {
                        return setState(frameValue, teeCasted_, state, this, lenNodeValue_, getItemNodeValue_, INLINED_CAST_TO_INT_NODE);
                    }
                }
                // A non-PTee tee, or a cache not yet visible, leaves compiled code first.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, tee, state);
            }

            private Object executeAndSpecialize(VirtualFrame frameValue, Object tee, Object state) {
                int state_0 = state_0_;
                PTee teeCasted_;
                Node inliningTarget = null;
                if (tee instanceof PTee) {
                    teeCasted_ = (PTee) tee;
                    inliningTarget = this;
                    // Creates, adopts and publishes lenNode before getItemNode, each behind its
                    // own fence, and only then sets the state bit.
                    TupleBuiltins.LenNode lenNodeValue_ = (TupleBuiltins.LenNode) super.insert((TupleBuiltinsFactory.LenNodeFactory.create()));
                    Objects.requireNonNull(lenNodeValue_, "Specialization 'setState(VirtualFrame, PTee, Object, Node, LenNode, GetItemNode, CastToJavaIntLossyNode)' cache 'lenNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.lenNode = lenNodeValue_;
                    TupleBuiltins.GetItemNode getItemNodeValue_ = (TupleBuiltins.GetItemNode) super.insert((TupleBuiltinsFactory.GetItemNodeFactory.create()));
                    Objects.requireNonNull(getItemNodeValue_, "Specialization 'setState(VirtualFrame, PTee, Object, Node, LenNode, GetItemNode, CastToJavaIntLossyNode)' cache 'getItemNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.getItemNode = getItemNodeValue_;
                    // The bit is set last, after both children are stored, so the fast path never
                    // runs with only one of them.
                    state_0 = state_0 | 0b1;
                    state_0_ = state_0;
                    // The argument named state is passed through unchanged; it is not checked
                    // here, only tee's type is.
                    return setState(frameValue, teeCasted_, state, inliningTarget, lenNodeValue_, getItemNodeValue_, INLINED_CAST_TO_INT_NODE);
                }
                // Both arguments are reported to the exception, matching the two-entry execution
                // signature.
                throw new UnsupportedSpecializationException(this, new Node[]{null, null}, tee, state);
            }

            /**
             * Same logic as the Object overload, for callers that already hold a PythonObject.
             */
            @Override
            Object execute(VirtualFrame frameValue, PythonObject tee, Object state) {
                int state_0 = state_0_;
                PTee teeCasted_;
                TupleBuiltins.LenNode lenNodeValue_;
                TupleBuiltins.GetItemNode getItemNodeValue_;
                if ((state_0 & 0b1) != 0 && tee instanceof PTee) {
                    teeCasted_ = (PTee) tee;
                    if ((lenNodeValue_ = this.lenNode) != null && (getItemNodeValue_ = this.getItemNode) != null) {
                        return setState(frameValue, teeCasted_, state, this, lenNodeValue_, getItemNodeValue_, INLINED_CAST_TO_INT_NODE);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, tee, state);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // As in ReduceNodeGen, the bits owned by the inlined cast are ignored when
                // reporting cost.
                if ((state_0 & 0b1) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }

    /**
     * Lists the six factory singletons in a fixed order: new, copy, iter, next, reduce, setstate.
     */
    public static List<NodeFactory<? extends PythonBuiltinBaseNode>> getFactories() {
        return Arrays.<NodeFactory<? extends PythonBuiltinBaseNode>>asList(NewNodeFactory.getInstance(),
                CopyNodeFactory.getInstance(),
                IterNodeFactory.getInstance(),
                NextNodeFactory.getInstance(),
                ReduceNodeFactory.getInstance(),
                SetStateNodeFactory.getInstance());
    }
}
