/*
 * Converts a value into an awaitable by choosing between two paths: a `PGenerator` goes to
 * `GetAwaitableNode.doGenerator`, and anything else goes to `GetAwaitableNode.doGeneric`. The low
 * two bits of `state_0_` record which paths have been activated. `execute` dispatches on those
 * bits and falls back to `executeAndSpecialize`, which sets a bit and, for the generic path,
 * builds the `GenericData` holder of child nodes before use. Inlined helper nodes keep their state
 * in bit ranges of shared `int` fields, set up by the static updaters. A shared `Uncached`
 * instance runs the same dispatch without any cached state.
 */
package com.oracle.graal.python.builtins.objects.asyncio;

import com.oracle.graal.python.builtins.objects.generator.PGenerator;
import com.oracle.graal.python.builtins.objects.type.SpecialMethodSlot;
import com.oracle.graal.python.builtins.objects.type.TypeNodes;
import com.oracle.graal.python.builtins.objects.type.TypeNodesFactory;
import com.oracle.graal.python.lib.PyIterCheckNode;
import com.oracle.graal.python.lib.PyIterCheckNodeGen;
import com.oracle.graal.python.nodes.PRaiseNode;
import com.oracle.graal.python.nodes.PRaiseNodeGen;
import com.oracle.graal.python.nodes.call.special.CallUnaryMethodNode;
import com.oracle.graal.python.nodes.call.special.LookupSpecialMethodSlotNode;
import com.oracle.graal.python.nodes.object.GetClassNode;
import com.oracle.graal.python.nodes.object.GetClassNodeGen;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

@GeneratedBy(GetAwaitableNode.class)
public final class GetAwaitableNodeGen extends GetAwaitableNode {

    /**
     * Bits 0 and 1 of `state_0_` mark the generator and generic paths as active; bits 2 and 3 are
     * handed to the two inlined raise nodes of the generator path.
     */
    private static final InlineSupport.StateField STATE_0_GetAwaitableNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
    /**
     * These three updaters reach the packed `int` state fields inside `GenericData`, which belong
     * to the generic path's inlined nodes.
     */
    private static final InlineSupport.StateField GENERIC__GET_AWAITABLE_NODE_GENERIC_STATE_0_UPDATER = InlineSupport.StateField.create(GenericData.lookup_(), "generic_state_0_");
    private static final InlineSupport.StateField GENERIC__GET_AWAITABLE_NODE_GENERIC_STATE_1_UPDATER = InlineSupport.StateField.create(GenericData.lookup_(), "generic_state_1_");
    private static final InlineSupport.StateField GENERIC__GET_AWAITABLE_NODE_GENERIC_STATE_2_UPDATER = InlineSupport.StateField.create(GenericData.lookup_(), "generic_state_2_");

    /**
     * One state bit (bit 2 of `state_0_`) plus the `generator_raise__field1_` child slot back this
     * lazily created raise node.
     */
    private static final PRaiseNode.Lazy INLINED_GENERATOR_RAISE_ = PRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(PRaiseNode.Lazy.class,
                    STATE_0_GetAwaitableNode_UPDATER.subUpdater(2, 1),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "generator_raise__field1_", Node.class)));
    /**
     * Uses bit 3 of `state_0_`, right after the previous raise node's bit, so the two never
     * overlap.
     */
    private static final PRaiseNode.Lazy INLINED_GENERATOR_RAISE_REUSED_CORO_ = PRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(PRaiseNode.Lazy.class,
                    STATE_0_GetAwaitableNode_UPDATER.subUpdater(3, 1),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "generator_raiseReusedCoro__field1_", Node.class)));
    /**
     * Bits 0 and 1 of `generic_state_0_` are used by the two generic-path raise nodes, one bit
     * each.
     */
    private static final PRaiseNode.Lazy INLINED_GENERIC_RAISE_NO_AWAIT_ = PRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(PRaiseNode.Lazy.class,
                    GENERIC__GET_AWAITABLE_NODE_GENERIC_STATE_0_UPDATER.subUpdater(0, 1),
                    InlineSupport.ReferenceField.create(GenericData.lookup_(), "generic_raiseNoAwait__field1_", Node.class)));
    private static final PRaiseNode.Lazy INLINED_GENERIC_RAISE_NOT_ITER_ = PRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(PRaiseNode.Lazy.class,
                    GENERIC__GET_AWAITABLE_NODE_GENERIC_STATE_0_UPDATER.subUpdater(1, 1),
                    InlineSupport.ReferenceField.create(GenericData.lookup_(), "generic_raiseNotIter__field1_", Node.class)));
    /**
     * Takes 4 bits starting at bit 2, i.e. bits 2 to 5 of `generic_state_0_`.
     */
    private static final TypeNodes.GetNameNode INLINED_GENERIC_GET_NAME_ = TypeNodesFactory.GetNameNodeGen.inline(InlineSupport.InlineTarget.create(TypeNodes.GetNameNode.class,
                    GENERIC__GET_AWAITABLE_NODE_GENERIC_STATE_0_UPDATER.subUpdater(2, 4),
                    InlineSupport.ReferenceField.create(GenericData.lookup_(), "generic_getName__field1_", Node.class)));
    /**
     * Takes 17 bits starting at bit 6, i.e. bits 6 to 22, which leaves only 9 bits of
     * `generic_state_0_` free.
     */
    private static final GetClassNode INLINED_GENERIC_GET_AWAITABLE_TYPE_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class,
                    GENERIC__GET_AWAITABLE_NODE_GENERIC_STATE_0_UPDATER.subUpdater(6, 17),
                    InlineSupport.ReferenceField.create(GenericData.lookup_(), "generic_getAwaitableType__field1_", Node.class)));
    /**
     * A second 17-bit block cannot fit in the 9 bits left in `generic_state_0_`, so this class
     * lookup starts at bit 0 of `generic_state_1_`.
     */
    private static final GetClassNode INLINED_GENERIC_GET_ITERATOR_TYPE_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class,
                    GENERIC__GET_AWAITABLE_NODE_GENERIC_STATE_1_UPDATER.subUpdater(0, 17),
                    InlineSupport.ReferenceField.create(GenericData.lookup_(), "generic_getIteratorType__field1_", Node.class)));
    /**
     * Needs 25 bits and three child slots, so it gets `generic_state_2_` to itself.
     */
    private static final PyIterCheckNode INLINED_GENERIC_ITER_CHECK_ = PyIterCheckNodeGen.inline(InlineSupport.InlineTarget.create(PyIterCheckNode.class,
                    GENERIC__GET_AWAITABLE_NODE_GENERIC_STATE_2_UPDATER.subUpdater(0, 25),
                    InlineSupport.ReferenceField.create(GenericData.lookup_(), "generic_iterCheck__field1_", Node.class), InlineSupport.ReferenceField.create(GenericData.lookup_(), "generic_iterCheck__field2_", Node.class),
                    InlineSupport.ReferenceField.create(GenericData.lookup_(), "generic_iterCheck__field3_", Node.class)));

    /**
     * Single shared instance returned by `getUncached`.
     */
    private static final Uncached UNCACHED = new Uncached();

    /**
     * Read once per call into a local so all checks in one execution see the same snapshot.
     */
    @CompilationFinal @UnsafeAccessedField private int state_0_;
    /**
     * Child slots that the inlined raise nodes fill lazily; they stay null until an error actually
     * has to be raised.
     */
    @Child @UnsafeAccessedField private Node generator_raise__field1_;
    @Child @UnsafeAccessedField private Node generator_raiseReusedCoro__field1_;
    /**
     * Stays null until the generic path is first specialized; it is assigned only after all of its
     * fields are set.
     */
    @Child private GenericData generic_cache;

    private GetAwaitableNodeGen() {
    }

    @Override
    public Object execute(Frame frameValue, Object value) {
        int state_0 = state_0_;
        if ((state_0 & 0b11) != 0 /* is-active doGenerator(PGenerator, Node, Lazy, Lazy) || doGeneric(Frame, Object, Node, Lazy, Lazy, LookupSpecialMethodSlotNode, GetNameNode, GetClassNode, GetClassNode, CallUnaryMethodNode, PyIterCheckNode) */) {
            // The generator path needs both its bit and a `PGenerator` value; a non-generator
            // value seen with only bit 0 set falls through to respecialization.
            if ((state_0 & 0b1) != 0 /* is-active doGenerator(PGenerator, Node, Lazy, Lazy) */ && value instanceof PGenerator) {
                PGenerator value1 = (PGenerator) value;
                Node inliningTarget = this;
                return GetAwaitableNode.doGenerator(value1, inliningTarget, INLINED_GENERATOR_RAISE_, INLINED_GENERATOR_RAISE_REUSED_CORO_);
            } else if ((state_0 & 0b10) != 0 /* is-active doGeneric(Frame, Object, Node, Lazy, Lazy, LookupSpecialMethodSlotNode, GetNameNode, GetClassNode, GetClassNode, CallUnaryMethodNode, PyIterCheckNode) */) {
                // The null check guards against reading the generic bit before the cache reference
                // is seen.
                GenericData s1_ = generic_cache;
                if (s1_ != null) {
                    Node genericTarget = s1_;
                    return GetAwaitableNode.doGeneric(frameValue, value, genericTarget, INLINED_GENERIC_RAISE_NO_AWAIT_, INLINED_GENERIC_RAISE_NOT_ITER_, s1_.findAwait_, INLINED_GENERIC_GET_NAME_, INLINED_GENERIC_GET_AWAITABLE_TYPE_, INLINED_GENERIC_GET_ITERATOR_TYPE_, s1_.callAwait_, INLINED_GENERIC_ITER_CHECK_);
                }
            }
        }
        // Reached when no active path accepts the value, e.g. state 0b01 with a non-generator
        // value; execution deoptimizes and `executeAndSpecialize` adds bit 0b10.
        CompilerDirectives.transferToInterpreterAndInvalidate();
        return executeAndSpecialize(frameValue, value);
    }

    private Object executeAndSpecialize(Frame frameValue, Object value) {
        int state_0 = state_0_;
        Node inliningTarget;
        // Generators always take the generator path here, even when the generic path is already
        // active.
        if (value instanceof PGenerator) {
            PGenerator value1 = (PGenerator) value;
            inliningTarget = this;
            this.state_0_ = state_0 = state_0 | 0b1 /* add-active doGenerator(PGenerator, Node, Lazy, Lazy) */;
            return GetAwaitableNode.doGenerator(value1, inliningTarget, INLINED_GENERATOR_RAISE_, INLINED_GENERATOR_RAISE_REUSED_CORO_);
        }
        {
            Node genericTarget = null;
            GenericData s1_ = null;
            // Children are inserted under `s1_`, so `GenericData` owns them and serves as the
            // inlining target passed to `doGeneric`.
            s1_ = (GenericData) this.insert(new GenericData());
            genericTarget = s1_;
            LookupSpecialMethodSlotNode findAwait__ = (LookupSpecialMethodSlotNode) s1_.insert((LookupSpecialMethodSlotNode.create(SpecialMethodSlot.Await)));
            // The cache initializer must not yield null; a null here fails fast with the message
            // below instead of causing a later `NullPointerException` during execution.
            Objects.requireNonNull(findAwait__, "Specialization 'doGeneric(Frame, Object, Node, Lazy, Lazy, LookupSpecialMethodSlotNode, GetNameNode, GetClassNode, GetClassNode, CallUnaryMethodNode, PyIterCheckNode)'" +
                            " cache 'findAwait' returned a 'null' default value. The cache initializer must never return a default value for this cache. " +
                            "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            s1_.findAwait_ = findAwait__;
            CallUnaryMethodNode callAwait__ = (CallUnaryMethodNode) s1_.insert((CallUnaryMethodNode.create()));
            Objects.requireNonNull(callAwait__, "Specialization 'doGeneric(Frame, Object, Node, Lazy, Lazy, LookupSpecialMethodSlotNode, GetNameNode, GetClassNode, GetClassNode, CallUnaryMethodNode, PyIterCheckNode)'" +
                            " cache 'callAwait' returned a 'null' default value. The cache initializer must never return a default value for this cache. " +
                            "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            s1_.callAwait_ = callAwait__;
            // The fence keeps the writes to `findAwait_` and `callAwait_` ahead of publishing
            // `s1_`, so a thread that reads `generic_cache` in `execute` sees initialized
            // children.
            VarHandle.storeStoreFence();
            this.generic_cache = s1_;
            // The bit is set only after the cache is published, matching the order that `execute`
            // checks.
            this.state_0_ = state_0 = state_0 | 0b10 /* add-active doGeneric(Frame, Object, Node, Lazy, Lazy, LookupSpecialMethodSlotNode, GetNameNode, GetClassNode, GetClassNode, CallUnaryMethodNode, PyIterCheckNode) */;
            // Uses the freshly created locals rather than re-reading the fields of `s1_`.
            return GetAwaitableNode.doGeneric(frameValue, value, genericTarget, INLINED_GENERIC_RAISE_NO_AWAIT_, INLINED_GENERIC_RAISE_NOT_ITER_, findAwait__, INLINED_GENERIC_GET_NAME_, INLINED_GENERIC_GET_AWAITABLE_TYPE_, INLINED_GENERIC_GET_ITERATOR_TYPE_, callAwait__, INLINED_GENERIC_ITER_CHECK_);
        }
    }

    @Override
    public NodeCost getCost() {
        // Only the two path bits count toward the cost; the raise-node bits above them are
        // ignored.
        int state_0 = state_0_;
        if ((state_0 & 0b11) == 0) {
            return NodeCost.UNINITIALIZED;
        } else if ((state_0 & 0b11 & ((state_0 & 0b11) - 1)) == 0 /* is-single-active  */) {
            return NodeCost.MONOMORPHIC;
        }
        return NodeCost.POLYMORPHIC;
    }

    /**
     * Each call returns a new node with no path active.
     */
    @NeverDefault
    public static GetAwaitableNode create() {
        return new GetAwaitableNodeGen();
    }

    @NeverDefault
    public static GetAwaitableNode getUncached() {
        return UNCACHED;
    }

    @GeneratedBy(GetAwaitableNode.class)
    @DenyReplace
    private static final class GenericData extends Node implements DSLSupport.SpecializationDataNode {

        /**
         * Three `int`s split among the inlined nodes by bit range: raise nodes and name lookup in
         * the first, the two class lookups across the first two, the iterator check in the third.
         */
        @CompilationFinal @UnsafeAccessedField private int generic_state_0_;
        @CompilationFinal @UnsafeAccessedField private int generic_state_1_;
        @CompilationFinal @UnsafeAccessedField private int generic_state_2_;
        @Child @UnsafeAccessedField private Node generic_raiseNoAwait__field1_;
        @Child @UnsafeAccessedField private Node generic_raiseNotIter__field1_;
        @Child LookupSpecialMethodSlotNode findAwait_;
        @Child @UnsafeAccessedField private Node generic_getName__field1_;
        @Child @UnsafeAccessedField private Node generic_getAwaitableType__field1_;
        @Child @UnsafeAccessedField private Node generic_getIteratorType__field1_;
        @Child CallUnaryMethodNode callAwait_;
        @Child @UnsafeAccessedField private Node generic_iterCheck__field1_;
        @Child @UnsafeAccessedField private Node generic_iterCheck__field2_;
        @Child @UnsafeAccessedField private Node generic_iterCheck__field3_;

        GenericData() {
        }

        /**
         * Reports NONE so the holder adds nothing to cost accounting; the enclosing node reports
         * the cost.
         */
        @Override
        public NodeCost getCost() {
            return NodeCost.NONE;
        }

        /**
         * Gives the outer class's static updaters a lookup with access to this class's private
         * fields.
         */
        private static MethodHandles.Lookup lookup_() {
            return MethodHandles.lookup();
        }

    }

    @GeneratedBy(GetAwaitableNode.class)
    @DenyReplace
    private static final class Uncached extends GetAwaitableNode {

        @Override
        public Object execute(Frame frameValue, Object value) {
            // Calling this inside compiled code deoptimizes it, so this variant runs in the
            // interpreter.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            // Same order as the cached node: generators first, everything else through the generic
            // path.
            if (value instanceof PGenerator) {
                PGenerator value1 = (PGenerator) value;
                return GetAwaitableNode.doGenerator(value1, this, PRaiseNode.Lazy.getUncached(), PRaiseNode.Lazy.getUncached());
            }
            return GetAwaitableNode.doGeneric(frameValue, value, this, PRaiseNode.Lazy.getUncached(), PRaiseNode.Lazy.getUncached(), LookupSpecialMethodSlotNode.getUncached(SpecialMethodSlot.Await),
                            TypeNodesFactory.GetNameNodeGen.getUncached(), GetClassNode.getUncached(), GetClassNode.getUncached(), CallUnaryMethodNode.getUncached(), PyIterCheckNodeGen.getUncached());
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.MEGAMORPHIC;
        }

        @Override
        public boolean isAdoptable() {
            return false;
        }
    }
}
