/*
 * Node classes for the number-protocol binary operations declared in
 * LookupAndCallNbNumbersBinaryNode. PyNumberAddNodeGen, PyNumberMultiplyNodeGen and
 * BinaryOpNodeGen keep a newest-first list of up to five data nodes, keyed by the operands' exact
 * Java classes. When a sixth pair appears they switch to one generic data node, and either way
 * they pass a BinaryOp1Node and a Slot1BINFULLNode into the base-class specialization.
 * BinaryOp1NodeGen and Slot1BINFULLNodeGen choose a specialization from guards on two long
 * arguments and give it inlined DispatchSpecialMethodSlotNode helpers. Each operation node keeps a
 * bit mask in state_0_; a fast path tests it, and a miss deoptimizes and runs
 * executeAndSpecialize.
 */
package com.oracle.graal.python.nodes.call.special;

import com.oracle.graal.python.builtins.objects.type.SpecialMethodSlot;
import com.oracle.graal.python.lib.GetMethodsFlagsNode;
import com.oracle.graal.python.lib.GetMethodsFlagsNodeGen;
import com.oracle.graal.python.nodes.object.GetClassNode;
import com.oracle.graal.python.nodes.object.GetClassNodeGen;
import com.oracle.graal.python.util.Supplier;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.ExplodeLoop;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.profiles.InlinedConditionProfile;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.graal.python.builtins.objects.type.TypeNodes.GetNameNode;
import com.oracle.graal.python.builtins.objects.type.TypeNodesFactory;
import com.oracle.graal.python.nodes.PRaiseNode.Lazy;
import com.oracle.graal.python.nodes.PRaiseNodeGen;
import com.oracle.graal.python.nodes.call.special.LookupAndCallBinaryNode.GetEnclosingType;
import com.oracle.graal.python.nodes.call.special.LookupAndCallNbNumbersBinaryNode.BinaryOp1Node;
import com.oracle.graal.python.nodes.call.special.LookupAndCallNbNumbersBinaryNode.DispatchSpecialMethodSlotNode;
import com.oracle.graal.python.nodes.classes.IsSubtypeNode;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.dsl.InlineSupport.InlineTarget;
import com.oracle.truffle.api.dsl.InlineSupport.ReferenceField;
import com.oracle.truffle.api.dsl.InlineSupport.RequiredField;
import com.oracle.truffle.api.dsl.InlineSupport.StateField;
import com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField;
import com.oracle.truffle.api.nodes.Node.Child;
import com.oracle.graal.python.builtins.objects.type.TypeNodes.IsSameTypeNode;
import com.oracle.graal.python.builtins.objects.type.TypeNodesFactory.IsSameTypeNodeGen;
import com.oracle.graal.python.nodes.call.special.LookupAndCallBinaryNode.AreSameCallables;
import com.oracle.graal.python.nodes.call.special.LookupAndCallBinaryNodeFactory.AreSameCallablesNodeGen;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.graal.python.builtins.objects.type.TypeNodes;

/**
 * Holds no state of its own. Callers obtain nodes through the nested classes' static create
 * methods, or through inline for the dispatch node, and the package-private nesting gives the base
 * class access to these subclasses.
 */
@GeneratedBy(LookupAndCallNbNumbersBinaryNode.class)
@SuppressWarnings("unused")
final class LookupAndCallNbNumbersBinaryNodeFactory {

    /**
     * Implements the two specializations of PyNumberAddNode. addC is cached per exact pair of
     * operand classes and lives in a list of at most five AddCData entries. add is the generic
     * one-entry fallback in AddData, and once it is active it replaces the list for good. Both
     * receive a LookupSpecialMethodSlotNode created for SpecialMethodSlot.Add plus a BinaryOp1Node
     * and a Slot1BINFULLNode, all owned by the entry.
     */
    @GeneratedBy(LookupAndCallNbNumbersBinaryNode.PyNumberAddNode.class)
    @SuppressWarnings("hiding")
    protected static final class PyNumberAddNodeGen extends LookupAndCallNbNumbersBinaryNode.PyNumberAddNode {

        /**
         * StateField handles over the three int state words of AddCData and the three of AddData.
         * The subUpdater slices below carve these words into bit ranges, one range per inlined
         * helper. That lets a helper be a single static object while its state lives in whichever
         * entry is passed as the inlining target.
         */
        private static final InlineSupport.StateField ADD_C__PY_NUMBER_ADD_NODE_ADD_C_STATE_0_UPDATER = InlineSupport.StateField.create(AddCData.lookup_(), "addC_state_0_");
        private static final InlineSupport.StateField ADD_C__PY_NUMBER_ADD_NODE_ADD_C_STATE_1_UPDATER = InlineSupport.StateField.create(AddCData.lookup_(), "addC_state_1_");
        private static final InlineSupport.StateField ADD_C__PY_NUMBER_ADD_NODE_ADD_C_STATE_2_UPDATER = InlineSupport.StateField.create(AddCData.lookup_(), "addC_state_2_");
        private static final InlineSupport.StateField ADD__PY_NUMBER_ADD_NODE_ADD_STATE_0_UPDATER = InlineSupport.StateField.create(AddData.lookup_(), "add_state_0_");
        private static final InlineSupport.StateField ADD__PY_NUMBER_ADD_NODE_ADD_STATE_1_UPDATER = InlineSupport.StateField.create(AddData.lookup_(), "add_state_1_");
        private static final InlineSupport.StateField ADD__PY_NUMBER_ADD_NODE_ADD_STATE_2_UPDATER = InlineSupport.StateField.create(AddData.lookup_(), "add_state_2_");
        /**
         * Atomic view of addC_cache. executeAndSpecialize reads the list head through it with
         * volatile semantics and publishes a new head with compareAndSet, so two threads
         * specializing at once cannot both overwrite the head.
         */
        static final InlineSupport.ReferenceField<AddCData> ADD_C_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "addC_cache", AddCData.class);
        /**
         * Layout of addC_state_0_: bits 0 to 16 belong to this GetClassNode, bits 17 to 21 to the
         * GetMethodsFlagsNode, and bits 22 to 27 to three two-bit condition profiles. The
         * reference fields name the entry's child slots that each helper fills lazily, so the
         * entry must be the node passed as the inlining target.
         */
        private static final GetClassNode INLINED_ADD_C_GET_CLASS_NODE_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class, new InlineSupport.InlinableField[]{PyNumberAddNodeGen.ADD_C__PY_NUMBER_ADD_NODE_ADD_C_STATE_0_UPDATER.subUpdater(0, 17), InlineSupport.ReferenceField.create(AddCData.lookup_(), "addC_getClassNode__field1_", Node.class)}));
        private static final GetMethodsFlagsNode INLINED_ADD_C_GET_METHODS_FLAGS_NODE_ = GetMethodsFlagsNodeGen.inline(InlineSupport.InlineTarget.create(GetMethodsFlagsNode.class, new InlineSupport.InlinableField[]{PyNumberAddNodeGen.ADD_C__PY_NUMBER_ADD_NODE_ADD_C_STATE_0_UPDATER.subUpdater(17, 5), InlineSupport.ReferenceField.create(AddCData.lookup_(), "addC_getMethodsFlagsNode__field1_", Object.class), InlineSupport.ReferenceField.create(AddCData.lookup_(), "addC_getMethodsFlagsNode__field2_", Node.class)}));
        /**
         * The left and right GetClassNodes each take bits 0 to 16 of their own state word,
         * addC_state_1_ and addC_state_2_, because seventeen bits per helper would not fit next to
         * the others in one int.
         */
        private static final GetClassNode INLINED_ADD_C_GETL_CLASS_NODE_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class, new InlineSupport.InlinableField[]{PyNumberAddNodeGen.ADD_C__PY_NUMBER_ADD_NODE_ADD_C_STATE_1_UPDATER.subUpdater(0, 17), InlineSupport.ReferenceField.create(AddCData.lookup_(), "addC_getlClassNode__field1_", Node.class)}));
        private static final GetClassNode INLINED_ADD_C_GETR_CLASS_NODE_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class, new InlineSupport.InlinableField[]{PyNumberAddNodeGen.ADD_C__PY_NUMBER_ADD_NODE_ADD_C_STATE_2_UPDATER.subUpdater(0, 17), InlineSupport.ReferenceField.create(AddCData.lookup_(), "addC_getrClassNode__field1_", Node.class)}));
        /**
         * Two-bit profiles sharing addC_state_0_ after the GetMethodsFlagsNode range: P1 uses bits
         * 22 to 23, P2 bits 24 to 25 and P3 bits 26 to 27, leaving bits 28 to 31 unused.
         */
        private static final InlinedConditionProfile INLINED_ADD_C_P1_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, new InlineSupport.InlinableField[]{PyNumberAddNodeGen.ADD_C__PY_NUMBER_ADD_NODE_ADD_C_STATE_0_UPDATER.subUpdater(22, 2)}));
        private static final InlinedConditionProfile INLINED_ADD_C_P2_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, new InlineSupport.InlinableField[]{PyNumberAddNodeGen.ADD_C__PY_NUMBER_ADD_NODE_ADD_C_STATE_0_UPDATER.subUpdater(24, 2)}));
        private static final InlinedConditionProfile INLINED_ADD_C_P3_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, new InlineSupport.InlinableField[]{PyNumberAddNodeGen.ADD_C__PY_NUMBER_ADD_NODE_ADD_C_STATE_0_UPDATER.subUpdater(26, 2)}));
        /**
         * Same helper set and bit layout as the addC group, but bound to the fields of the single
         * AddData entry, so the generic specialization profiles all operand classes together in
         * one set of states.
         */
        private static final GetClassNode INLINED_ADD_GET_CLASS_NODE_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class, new InlineSupport.InlinableField[]{PyNumberAddNodeGen.ADD__PY_NUMBER_ADD_NODE_ADD_STATE_0_UPDATER.subUpdater(0, 17), InlineSupport.ReferenceField.create(AddData.lookup_(), "add_getClassNode__field1_", Node.class)}));
        private static final GetMethodsFlagsNode INLINED_ADD_GET_METHODS_FLAGS_NODE_ = GetMethodsFlagsNodeGen.inline(InlineSupport.InlineTarget.create(GetMethodsFlagsNode.class, new InlineSupport.InlinableField[]{PyNumberAddNodeGen.ADD__PY_NUMBER_ADD_NODE_ADD_STATE_0_UPDATER.subUpdater(17, 5), InlineSupport.ReferenceField.create(AddData.lookup_(), "add_getMethodsFlagsNode__field1_", Object.class), InlineSupport.ReferenceField.create(AddData.lookup_(), "add_getMethodsFlagsNode__field2_", Node.class)}));
        private static final GetClassNode INLINED_ADD_GETL_CLASS_NODE_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class, new InlineSupport.InlinableField[]{PyNumberAddNodeGen.ADD__PY_NUMBER_ADD_NODE_ADD_STATE_1_UPDATER.subUpdater(0, 17), InlineSupport.ReferenceField.create(AddData.lookup_(), "add_getlClassNode__field1_", Node.class)}));
        private static final GetClassNode INLINED_ADD_GETR_CLASS_NODE_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class, new InlineSupport.InlinableField[]{PyNumberAddNodeGen.ADD__PY_NUMBER_ADD_NODE_ADD_STATE_2_UPDATER.subUpdater(0, 17), InlineSupport.ReferenceField.create(AddData.lookup_(), "add_getrClassNode__field1_", Node.class)}));
        private static final InlinedConditionProfile INLINED_ADD_P1_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, new InlineSupport.InlinableField[]{PyNumberAddNodeGen.ADD__PY_NUMBER_ADD_NODE_ADD_STATE_0_UPDATER.subUpdater(22, 2)}));
        private static final InlinedConditionProfile INLINED_ADD_P2_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, new InlineSupport.InlinableField[]{PyNumberAddNodeGen.ADD__PY_NUMBER_ADD_NODE_ADD_STATE_0_UPDATER.subUpdater(24, 2)}));
        private static final InlinedConditionProfile INLINED_ADD_P3_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, new InlineSupport.InlinableField[]{PyNumberAddNodeGen.ADD__PY_NUMBER_ADD_NODE_ADD_STATE_0_UPDATER.subUpdater(26, 2)}));

        /**
         * Bit 0 means addC is active and bit 1 means add is active; zero means nothing has run
         * yet. The two bits are never set together, because turning on add also clears bit 0.
         * CompilationFinal lets compiled code fold the value, so every change goes through a
         * deoptimizing path.
         */
        @CompilerDirectives.CompilationFinal private int state_0_;
        /**
         * Head of the addC list, newest entry first, at most five long. It is replaced through
         * ADD_C_CACHE_UPDATER while the list grows and set to null when the generic specialization
         * takes over.
         */
        @Node.Child @InlineSupport.UnsafeAccessedField private AddCData addC_cache;

        /**
         * Generic entry; null until add is first chosen, then kept for the life of the node.
         */
        @Node.Child private AddData add_cache;

        /**
         * handlerFactory is passed to the base class as is. Nothing is specialized here; the first
         * executeObject call finds state_0_ at zero and specializes.
         */
        private PyNumberAddNodeGen(Supplier<LookupAndCallBinaryNode.NotImplementedHandler> handlerFactory) {
            super(handlerFactory);
        }

        /**
         * Fast path: scan the class-pair list, then try the generic entry, passing the chosen
         * entry as the inlining target so the static helpers use that entry's state. If state_0_
         * is zero or no entry matches, control leaves compiled code and executeAndSpecialize picks
         * or builds a specialization. ExplodeLoop unrolls the list walk, which the five-entry
         * limit keeps short.
         */
        @ExplodeLoop
        @Override
        public Object executeObject(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
            int state_0 = state_0_;
            if (state_0 != 0 /* is-active */) {
                if ((state_0 & 0b1) != 0 /* is-active addC(VirtualFrame, Object, Object, Node, Class<>, Class<>, GetClassNode, LookupSpecialMethodSlotNode, GetMethodsFlagsNode, GetClassNode, GetClassNode, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, BinaryOp1Node, Slot1BINFULLNode) */) {
                    // Entries match by reference equality of the operands' exact Java classes, so
                    // an instance of a subclass misses and needs its own entry. A null operand
                    // throws NullPointerException at getClass.
                    for (AddCData s0_ = addC_cache; s0_ != null; s0_ = s0_.next_) {
                        if ((arg0Value.getClass() == s0_.cachedLeftClass_) && (arg1Value.getClass() == s0_.cachedRightClass_)) {
                            Node inliningTarget__ = s0_;
                            return addC(frameValue, arg0Value, arg1Value, inliningTarget__, s0_.cachedLeftClass_, s0_.cachedRightClass_, INLINED_ADD_C_GET_CLASS_NODE_, s0_.getattr_, INLINED_ADD_C_GET_METHODS_FLAGS_NODE_, INLINED_ADD_C_GETL_CLASS_NODE_, INLINED_ADD_C_GETR_CLASS_NODE_, INLINED_ADD_C_P1_, INLINED_ADD_C_P2_, INLINED_ADD_C_P3_, s0_.binaryOp1Node_, s0_.slot1BINFULLNode_);
                        }
                    }
                }
                // Reached only when no list entry matched or the list is inactive; because the
                // bits are exclusive, at most one of these two blocks does any work.
                if ((state_0 & 0b10) != 0 /* is-active add(VirtualFrame, Object, Object, Node, GetClassNode, LookupSpecialMethodSlotNode, GetMethodsFlagsNode, GetClassNode, GetClassNode, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, BinaryOp1Node, Slot1BINFULLNode) */) {
                    AddData s1_ = add_cache;
                    if (s1_ != null) {
                        Node inliningTarget__1 = s1_;
                        return add(frameValue, arg0Value, arg1Value, inliningTarget__1, INLINED_ADD_GET_CLASS_NODE_, s1_.getattr_, INLINED_ADD_GET_METHODS_FLAGS_NODE_, INLINED_ADD_GETL_CLASS_NODE_, INLINED_ADD_GETR_CLASS_NODE_, INLINED_ADD_P1_, INLINED_ADD_P2_, INLINED_ADD_P3_, s1_.binaryOp1Node_, s1_.slot1BINFULLNode_);
                    }
                }
            }
            // Compiled code has folded state_0_ and the cache fields as constants, so it is
            // invalidated before executeAndSpecialize changes them; otherwise the stale machine
            // code would keep running the old specializations.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(frameValue, arg0Value, arg1Value);
        }

        /**
         * Finds or creates the matching specialization and runs it. Example with classes A and B
         * cached and a call with classes C and C: the walk misses twice, count0_ is 2, which is
         * below 5, so an entry for the pair is prepended and used. With five entries cached and a
         * sixth pair, count0_ reaches 5, no entry is made, and control falls through to the
         * generic setup.
         */
        private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
            int state_0 = state_0_;
            Node inliningTarget__ = null;
            // Once add is active the class-pair list is never consulted or grown again; every call
            // goes straight to the generic entry.
            if ((state_0 & 0b10) == 0 /* is-not-active add(VirtualFrame, Object, Object, Node, GetClassNode, LookupSpecialMethodSlotNode, GetMethodsFlagsNode, GetClassNode, GetClassNode, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, BinaryOp1Node, Slot1BINFULLNode) */) {
                // Retries from a fresh volatile read whenever compareAndSet loses to another
                // thread that changed the head; the loop ends by returning or by the break at its
                // bottom.
                while (true) {
                    int count0_ = 0;
                    // s0_original remembers the head seen by this attempt; it becomes the new
                    // entry's next_ and the expected value of the compareAndSet.
                    AddCData s0_ = ADD_C_CACHE_UPDATER.getVolatile(this);
                    AddCData s0_original = s0_;
                    for (; s0_ != null; s0_ = s0_.next_) {
                        if ((arg0Value.getClass() == s0_.cachedLeftClass_) && (arg1Value.getClass() == s0_.cachedRightClass_)) {
                            inliningTarget__ = s0_;
                            break;
                        }
                        // Counts only entries that did not match; after a full walk it equals the
                        // list length, which is what the limit check compares against.
                        count0_++;
                    }
                    // No entry matched. The two class re-reads below hold by construction, so the
                    // real condition for creating an entry is count0_ below five.
                    if (s0_ == null) {
                        Class<?> cachedLeftClass__ = arg0Value.getClass();
                        if (arg0Value.getClass() == cachedLeftClass__) {
                            Class<?> cachedRightClass__ = arg1Value.getClass();
                            if ((arg1Value.getClass() == cachedRightClass__) && count0_ < (5)) {
                                // The entry points at the head seen by this attempt, so publishing
                                // it prepends it. insert adopts it as a child of this node before
                                // it is visible to other threads.
                                s0_ = insert(new AddCData(s0_original));
                                inliningTarget__ = s0_;
                                s0_.cachedLeftClass_ = cachedLeftClass__;
                                s0_.cachedRightClass_ = cachedRightClass__;
                                // Each entry owns its own lookup node for the Add slot, created
                                // once here; requireNonNull turns a null result into a
                                // NullPointerException with the specialization named.
                                LookupSpecialMethodSlotNode getattr__ = (s0_.insert(LookupSpecialMethodSlotNode.create(SpecialMethodSlot.Add)));
                                Objects.requireNonNull(getattr__, "Specialization 'addC(VirtualFrame, Object, Object, Node, Class<>, Class<>, GetClassNode, LookupSpecialMethodSlotNode, GetMethodsFlagsNode, GetClassNode, GetClassNode, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, BinaryOp1Node, Slot1BINFULLNode)' cache 'getattr' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                s0_.getattr_ = getattr__;
                                LookupAndCallNbNumbersBinaryNode.BinaryOp1Node binaryOp1Node__ = (s0_.insert(BinaryOp1NodeGen.create()));
                                Objects.requireNonNull(binaryOp1Node__, "Specialization 'addC(VirtualFrame, Object, Object, Node, Class<>, Class<>, GetClassNode, LookupSpecialMethodSlotNode, GetMethodsFlagsNode, GetClassNode, GetClassNode, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, BinaryOp1Node, Slot1BINFULLNode)' cache 'binaryOp1Node' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                s0_.binaryOp1Node_ = binaryOp1Node__;
                                LookupAndCallNbNumbersBinaryNode.Slot1BINFULLNode slot1BINFULLNode__ = (s0_.insert(Slot1BINFULLNodeGen.create()));
                                Objects.requireNonNull(slot1BINFULLNode__, "Specialization 'addC(VirtualFrame, Object, Object, Node, Class<>, Class<>, GetClassNode, LookupSpecialMethodSlotNode, GetMethodsFlagsNode, GetClassNode, GetClassNode, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, BinaryOp1Node, Slot1BINFULLNode)' cache 'slot1BINFULLNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                s0_.slot1BINFULLNode_ = slot1BINFULLNode__;
                                // Publishes the entry only if the head is still the one this
                                // attempt started from. On failure another thread changed the
                                // list, and the whole scan restarts, possibly finding that
                                // thread's entry for the same pair.
                                if (!ADD_C_CACHE_UPDATER.compareAndSet(this, s0_original, s0_)) {
                                    continue;
                                }
                                // The bit is set only after the entry is reachable from
                                // addC_cache, so a fast path that sees bit 0 always finds a
                                // non-null list to walk.
                                state_0 = state_0 | 0b1 /* add-active addC(VirtualFrame, Object, Object, Node, Class<>, Class<>, GetClassNode, LookupSpecialMethodSlotNode, GetMethodsFlagsNode, GetClassNode, GetClassNode, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, BinaryOp1Node, Slot1BINFULLNode) */;
                                state_0_ = state_0;
                            }
                        }
                    }
                    // s0_ is non-null either for an existing match or for a freshly published
                    // entry. It stays null only when the five-entry limit was hit, and then the
                    // break leaves the loop for the generic path.
                    if (s0_ != null) {
                        return addC(frameValue, arg0Value, arg1Value, inliningTarget__, s0_.cachedLeftClass_, s0_.cachedRightClass_, INLINED_ADD_C_GET_CLASS_NODE_, s0_.getattr_, INLINED_ADD_C_GET_METHODS_FLAGS_NODE_, INLINED_ADD_C_GETL_CLASS_NODE_, INLINED_ADD_C_GETR_CLASS_NODE_, INLINED_ADD_C_P1_, INLINED_ADD_C_P2_, INLINED_ADD_C_P3_, s0_.binaryOp1Node_, s0_.slot1BINFULLNode_);
                    }
                    break;
                }
            }
            // Generic specialization: a single AddData entry for every class pair. All its
            // children are created and stored before the fence, and only then is add_cache
            // written, so a thread that reads add_cache sees a fully built entry.
            Node inliningTarget__1 = null;
            AddData s1_ = (insert(new AddData()));
            inliningTarget__1 = s1_;
            LookupSpecialMethodSlotNode getattr__1 = (s1_.insert(LookupSpecialMethodSlotNode.create(SpecialMethodSlot.Add)));
            Objects.requireNonNull(getattr__1, "Specialization 'add(VirtualFrame, Object, Object, Node, GetClassNode, LookupSpecialMethodSlotNode, GetMethodsFlagsNode, GetClassNode, GetClassNode, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, BinaryOp1Node, Slot1BINFULLNode)' cache 'getattr' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            s1_.getattr_ = getattr__1;
            LookupAndCallNbNumbersBinaryNode.BinaryOp1Node binaryOp1Node__1 = (s1_.insert(BinaryOp1NodeGen.create()));
            Objects.requireNonNull(binaryOp1Node__1, "Specialization 'add(VirtualFrame, Object, Object, Node, GetClassNode, LookupSpecialMethodSlotNode, GetMethodsFlagsNode, GetClassNode, GetClassNode, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, BinaryOp1Node, Slot1BINFULLNode)' cache 'binaryOp1Node' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            s1_.binaryOp1Node_ = binaryOp1Node__1;
            LookupAndCallNbNumbersBinaryNode.Slot1BINFULLNode slot1BINFULLNode__1 = (s1_.insert(Slot1BINFULLNodeGen.create()));
            Objects.requireNonNull(slot1BINFULLNode__1, "Specialization 'add(VirtualFrame, Object, Object, Node, GetClassNode, LookupSpecialMethodSlotNode, GetMethodsFlagsNode, GetClassNode, GetClassNode, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, BinaryOp1Node, Slot1BINFULLNode)' cache 'slot1BINFULLNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            s1_.slot1BINFULLNode_ = slot1BINFULLNode__1;
            // Orders the child stores above before the publishing store of add_cache below, since
            // readers on the fast path take no lock.
            VarHandle.storeStoreFence();
            add_cache = s1_;
            // Dropping the list lets its entries and their children be collected. Nothing can read
            // it again, because the bit-1 check at the top of this method skips the class-pair
            // path from now on.
            addC_cache = null;
            // Example: state 0b01 becomes 0b00 after the mask and then 0b10; a first call with
            // state 0 also ends at 0b10.
            state_0 = state_0 & 0xfffffffe /* remove-inactive addC(VirtualFrame, Object, Object, Node, Class<>, Class<>, GetClassNode, LookupSpecialMethodSlotNode, GetMethodsFlagsNode, GetClassNode, GetClassNode, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, BinaryOp1Node, Slot1BINFULLNode) */;
            state_0 = state_0 | 0b10 /* add-active add(VirtualFrame, Object, Object, Node, GetClassNode, LookupSpecialMethodSlotNode, GetMethodsFlagsNode, GetClassNode, GetClassNode, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, BinaryOp1Node, Slot1BINFULLNode) */;
            state_0_ = state_0;
            // Uses the local references rather than re-reading the fields, so this call runs on
            // the entry it just built.
            return add(frameValue, arg0Value, arg1Value, inliningTarget__1, INLINED_ADD_GET_CLASS_NODE_, getattr__1, INLINED_ADD_GET_METHODS_FLAGS_NODE_, INLINED_ADD_GETL_CLASS_NODE_, INLINED_ADD_GETR_CLASS_NODE_, INLINED_ADD_P1_, INLINED_ADD_P2_, INLINED_ADD_P3_, binaryOp1Node__1, slot1BINFULLNode__1);
        }

        /**
         * UNINITIALIZED for state 0, MONOMORPHIC when exactly one bit is set and the list holds at
         * most one entry, POLYMORPHIC otherwise. state & (state - 1) clears the lowest set bit:
         * 0b10 & 0b01 is 0, so one bit is set, while 0b11 & 0b10 is 0b10, so two are.
         */
        @Override
        public NodeCost getCost() {
            final int state_0 = state_0_;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                // exactly one specialization active
                if ((state_0 & (state_0 - 1)) == 0) {
                    final AddCData s0_ = addC_cache;
                    if (s0_ == null || s0_.next_ == null) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
                return NodeCost.POLYMORPHIC;
            }
        }

        /**
         * Only factory for this node. NeverDefault records that the result is never null, which
         * lets the DSL skip null checks when this node is held as a cached value.
         */
        @NeverDefault
        public static LookupAndCallNbNumbersBinaryNode.PyNumberAddNode create(final Supplier<LookupAndCallBinaryNode.NotImplementedHandler> handlerFactory) {
            return new PyNumberAddNodeGen(handlerFactory);
        }

        /**
         * One entry of the addC list. It is the inlining target for the static helpers, so the
         * private state and reference fields below hold per-entry helper state. DenyReplace
         * forbids node replacement on it, and getCost reports NONE because it only carries data.
         */
        @GeneratedBy(LookupAndCallNbNumbersBinaryNode.PyNumberAddNode.class)
        @DenyReplace
        private static final class AddCData extends Node implements DSLSupport.SpecializationDataNode {

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int addC_state_0_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int addC_state_1_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int addC_state_2_;
            /**
             * Exact classes this entry matches. They are set once before the entry is published
             * and then read as compile-time constants, which is what lets compiled code specialize
             * on them.
             */
            @CompilerDirectives.CompilationFinal Class<?> cachedLeftClass_;
            @CompilerDirectives.CompilationFinal Class<?> cachedRightClass_;
            /**
             * Next older entry, or null at the tail. It is fixed by the constructor, so the list
             * only ever grows by prepending a new head.
             */
            @Node.Child AddCData next_;
            /**
             * Backing slots for the inlined helpers; they start null and are filled by the helpers
             * themselves through the ReferenceField handles declared on the outer class.
             */
            @Node.Child @InlineSupport.UnsafeAccessedField private Node addC_getClassNode__field1_;
            @Node.Child LookupSpecialMethodSlotNode getattr_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private Object addC_getMethodsFlagsNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node addC_getMethodsFlagsNode__field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node addC_getlClassNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node addC_getrClassNode__field1_;
            @Node.Child LookupAndCallNbNumbersBinaryNode.BinaryOp1Node binaryOp1Node_;
            @Node.Child LookupAndCallNbNumbersBinaryNode.Slot1BINFULLNode slot1BINFULLNode_;

            AddCData(final AddCData next__) {
                this.next_ = next__;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

            /**
             * Gives the static StateField and ReferenceField factories on the outer class private
             * access to this class's fields.
             */
            private static MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }
        }

        /**
         * Single entry of the generic add specialization. It has the same helper layout as
         * AddCData but no class pair and no link, because one entry serves every operand pair.
         */
        @GeneratedBy(LookupAndCallNbNumbersBinaryNode.PyNumberAddNode.class)
        @DenyReplace
        private static final class AddData extends Node implements DSLSupport.SpecializationDataNode {

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int add_state_0_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int add_state_1_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int add_state_2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node add_getClassNode__field1_;
            @Node.Child LookupSpecialMethodSlotNode getattr_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private Object add_getMethodsFlagsNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node add_getMethodsFlagsNode__field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node add_getlClassNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node add_getrClassNode__field1_;
            @Node.Child LookupAndCallNbNumbersBinaryNode.BinaryOp1Node binaryOp1Node_;
            @Node.Child LookupAndCallNbNumbersBinaryNode.Slot1BINFULLNode slot1BINFULLNode_;

            AddData() {
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

            private static MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }
        }
    }

    /**
     * Multiplication counterpart of PyNumberAddNodeGen, with the same two-tier scheme. mulC is
     * cached per exact class pair in a list of at most five MulCData entries, and mul is a generic
     * fallback in one MulData entry that replaces the list when a sixth pair appears. Lookup nodes
     * are created for SpecialMethodSlot.Mul.
     */
    @GeneratedBy(LookupAndCallNbNumbersBinaryNode.PyNumberMultiplyNode.class)
    protected static final class PyNumberMultiplyNodeGen extends LookupAndCallNbNumbersBinaryNode.PyNumberMultiplyNode {

        /**
         * State words of MulCData and MulData, sliced into per-helper bit ranges exactly as in the
         * add node: bits 0 to 16 GetClassNode, 17 to 21 GetMethodsFlagsNode, 22 to 27 three
         * profiles in word 0, and left and right GetClassNode in words 1 and 2.
         */
        private static final InlineSupport.StateField MUL_C__PY_NUMBER_MULTIPLY_NODE_MUL_C_STATE_0_UPDATER = InlineSupport.StateField.create(MulCData.lookup_(), "mulC_state_0_");
        private static final InlineSupport.StateField MUL_C__PY_NUMBER_MULTIPLY_NODE_MUL_C_STATE_1_UPDATER = InlineSupport.StateField.create(MulCData.lookup_(), "mulC_state_1_");
        private static final InlineSupport.StateField MUL_C__PY_NUMBER_MULTIPLY_NODE_MUL_C_STATE_2_UPDATER = InlineSupport.StateField.create(MulCData.lookup_(), "mulC_state_2_");
        private static final InlineSupport.StateField MUL__PY_NUMBER_MULTIPLY_NODE_MUL_STATE_0_UPDATER = InlineSupport.StateField.create(MulData.lookup_(), "mul_state_0_");
        private static final InlineSupport.StateField MUL__PY_NUMBER_MULTIPLY_NODE_MUL_STATE_1_UPDATER = InlineSupport.StateField.create(MulData.lookup_(), "mul_state_1_");
        private static final InlineSupport.StateField MUL__PY_NUMBER_MULTIPLY_NODE_MUL_STATE_2_UPDATER = InlineSupport.StateField.create(MulData.lookup_(), "mul_state_2_");
        /**
         * Atomic view of mulC_cache, used for the volatile head read and the compareAndSet that
         * prepends a new entry.
         */
        static final InlineSupport.ReferenceField<MulCData> MUL_C_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "mulC_cache", MulCData.class);
        /**
         * Static helper instances bound to MulCData fields; each works on the entry passed as the
         * inlining target, never on this node.
         */
        private static final GetClassNode INLINED_MUL_C_GET_CLASS_NODE_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class,
                        MUL_C__PY_NUMBER_MULTIPLY_NODE_MUL_C_STATE_0_UPDATER.subUpdater(0, 17),
                        InlineSupport.ReferenceField.create(MulCData.lookup_(), "mulC_getClassNode__field1_", Node.class)));
        private static final GetMethodsFlagsNode INLINED_MUL_C_GET_METHODS_FLAGS_NODE_ = GetMethodsFlagsNodeGen.inline(
                        InlineSupport.InlineTarget.create(GetMethodsFlagsNode.class,
                                        MUL_C__PY_NUMBER_MULTIPLY_NODE_MUL_C_STATE_0_UPDATER.subUpdater(17, 5),
                                        InlineSupport.ReferenceField.create(MulCData.lookup_(), "mulC_getMethodsFlagsNode__field1_", Object.class),
                                        InlineSupport.ReferenceField.create(MulCData.lookup_(), "mulC_getMethodsFlagsNode__field2_", Node.class)));
        private static final GetClassNode INLINED_MUL_C_GETL_CLASS_NODE_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(
                        GetClassNode.class,
                        MUL_C__PY_NUMBER_MULTIPLY_NODE_MUL_C_STATE_1_UPDATER.subUpdater(0, 17),
                        InlineSupport.ReferenceField.create(MulCData.lookup_(), "mulC_getlClassNode__field1_", Node.class)));
        private static final GetClassNode INLINED_MUL_C_GETR_CLASS_NODE_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(
                        GetClassNode.class,
                        MUL_C__PY_NUMBER_MULTIPLY_NODE_MUL_C_STATE_2_UPDATER.subUpdater(0, 17),
                        InlineSupport.ReferenceField.create(MulCData.lookup_(), "mulC_getrClassNode__field1_", Node.class)));
        private static final InlinedConditionProfile INLINED_MUL_C_P1_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(
                        InlinedConditionProfile.class,
                        MUL_C__PY_NUMBER_MULTIPLY_NODE_MUL_C_STATE_0_UPDATER.subUpdater(22, 2)));
        private static final InlinedConditionProfile INLINED_MUL_C_P2_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(
                        InlinedConditionProfile.class,
                        MUL_C__PY_NUMBER_MULTIPLY_NODE_MUL_C_STATE_0_UPDATER.subUpdater(24, 2)));
        private static final InlinedConditionProfile INLINED_MUL_C_P3_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(
                        InlinedConditionProfile.class,
                        MUL_C__PY_NUMBER_MULTIPLY_NODE_MUL_C_STATE_0_UPDATER.subUpdater(26, 2)));
        /**
         * Same helpers bound to MulData, used only by the generic mul specialization.
         */
        private static final GetClassNode INLINED_MUL_GET_CLASS_NODE_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class,
                        MUL__PY_NUMBER_MULTIPLY_NODE_MUL_STATE_0_UPDATER.subUpdater(0, 17),
                        InlineSupport.ReferenceField.create(MulData.lookup_(), "mul_getClassNode__field1_", Node.class)));
        private static final GetMethodsFlagsNode INLINED_MUL_GET_METHODS_FLAGS_NODE_ = GetMethodsFlagsNodeGen.inline(
                        InlineSupport.InlineTarget.create(GetMethodsFlagsNode.class,
                                        MUL__PY_NUMBER_MULTIPLY_NODE_MUL_STATE_0_UPDATER.subUpdater(17, 5),
                                        InlineSupport.ReferenceField.create(MulData.lookup_(), "mul_getMethodsFlagsNode__field1_", Object.class),
                                        InlineSupport.ReferenceField.create(MulData.lookup_(), "mul_getMethodsFlagsNode__field2_", Node.class)));
        private static final GetClassNode INLINED_MUL_GETL_CLASS_NODE_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class,
                        MUL__PY_NUMBER_MULTIPLY_NODE_MUL_STATE_1_UPDATER.subUpdater(0, 17),
                        InlineSupport.ReferenceField.create(MulData.lookup_(), "mul_getlClassNode__field1_", Node.class)));
        private static final GetClassNode INLINED_MUL_GETR_CLASS_NODE_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class,
                        MUL__PY_NUMBER_MULTIPLY_NODE_MUL_STATE_2_UPDATER.subUpdater(0, 17),
                        InlineSupport.ReferenceField.create(MulData.lookup_(), "mul_getrClassNode__field1_", Node.class)));
        private static final InlinedConditionProfile INLINED_MUL_P1_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(
                        InlinedConditionProfile.class,
                        MUL__PY_NUMBER_MULTIPLY_NODE_MUL_STATE_0_UPDATER.subUpdater(22, 2)));
        private static final InlinedConditionProfile INLINED_MUL_P2_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(
                        InlinedConditionProfile.class,
                        MUL__PY_NUMBER_MULTIPLY_NODE_MUL_STATE_0_UPDATER.subUpdater(24, 2)));
        private static final InlinedConditionProfile INLINED_MUL_P3_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(
                        InlinedConditionProfile.class,
                        MUL__PY_NUMBER_MULTIPLY_NODE_MUL_STATE_0_UPDATER.subUpdater(26, 2)));

        /**
         * Bit 0 means mulC is active and bit 1 means mul is active; the method that sets bit 1
         * also clears bit 0, so they are never set together.
         */
        @CompilerDirectives.CompilationFinal private int state_0_;
        /**
         * Head of the mulC list, newest first, at most five entries; null before first use and
         * again after the switch to mul.
         */
        @Node.Child @InlineSupport.UnsafeAccessedField private MulCData mulC_cache;
        /**
         * Generic entry; written once when mul becomes active.
         */
        @Node.Child private MulData mul_cache;

        /**
         * Passes handlerFactory to the base class; specialization waits for the first
         * executeObject.
         */
        private PyNumberMultiplyNodeGen(final Supplier<LookupAndCallBinaryNode.NotImplementedHandler> handlerFactory) {
            super(handlerFactory);
        }

        /**
         * Same dispatch order as the add node: class-pair list first, generic entry second, and
         * anything else deoptimizes into executeAndSpecialize. ExplodeLoop unrolls the walk, whose
         * length the five-entry limit bounds.
         */
        @Override
        @ExplodeLoop
        public Object executeObject(final VirtualFrame frameValue, final Object arg0Value, final Object arg1Value) {
            int state_0 = state_0_;
            if (state_0 != 0) {
                // cached-class specialization
                if ((state_0 & 0b1) != 0) {
                    // Exact-class match on both operands; the first matching entry, the newest
                    // one, wins.
                    for (MulCData s0_ = mulC_cache; s0_ != null; s0_ = s0_.next_) {
                        if ((arg0Value.getClass() == s0_.cachedLeftClass_) && (arg1Value.getClass() == s0_.cachedRightClass_)) {
                            final Node inliningTarget__ = s0_;
                            return mulC(frameValue, arg0Value, arg1Value, inliningTarget__, s0_.cachedLeftClass_, s0_.cachedRightClass_, INLINED_MUL_C_GET_CLASS_NODE_, s0_.getattr_, INLINED_MUL_C_GET_METHODS_FLAGS_NODE_, INLINED_MUL_C_GETL_CLASS_NODE_, INLINED_MUL_C_GETR_CLASS_NODE_, INLINED_MUL_C_P1_, INLINED_MUL_C_P2_, INLINED_MUL_C_P3_, s0_.binaryOp1Node_, s0_.slot1BINFULLNode_);
                        }
                    }
                }
                // generic specialization
                if ((state_0 & 0b10) != 0) {
                    MulData s1_ = mul_cache;
                    if (s1_ != null) {
                        final Node inliningTarget__1 = s1_;
                        return mul(frameValue, arg0Value, arg1Value, inliningTarget__1, INLINED_MUL_GET_CLASS_NODE_, s1_.getattr_, INLINED_MUL_GET_METHODS_FLAGS_NODE_, INLINED_MUL_GETL_CLASS_NODE_, INLINED_MUL_GETR_CLASS_NODE_, INLINED_MUL_P1_, INLINED_MUL_P2_, INLINED_MUL_P3_, s1_.binaryOp1Node_, s1_.slot1BINFULLNode_);
                    }
                }
            }
            // Invalidates compiled code before the CompilationFinal fields change, so no machine
            // code keeps acting on the old state.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(frameValue, arg0Value, arg1Value);
        }

        /**
         * Finds or creates the specialization for this call. Example: with two entries cached and
         * an unseen pair, count0_ ends at 2 and a third entry is prepended. With five cached,
         * count0_ reaches 5, no entry is created, and mul replaces the whole list.
         */
        private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
            int state_0 = state_0_;
            Node inliningTarget__ = null;
            // Skipped once mul is active, so the list is neither searched nor rebuilt after the
            // generic switch.
            if ((state_0 & 0b10) == 0 /* is-not-active mul(VirtualFrame, Object, Object, Node, GetClassNode, LookupSpecialMethodSlotNode, GetMethodsFlagsNode, GetClassNode, GetClassNode, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, BinaryOp1Node, Slot1BINFULLNode) */) {
                // Retried when a concurrent update of the cache list wins the compare-and-set
                while (true) {
                    int count0_ = 0;
                    // Head read with volatile semantics, because another thread may have prepended
                    // an entry since this node last ran.
                    MulCData s0_ = (MulCData) MUL_C_CACHE_UPDATER.getVolatile(this);
                    MulCData s0_original = s0_;
                    for (; s0_ != null; s0_ = s0_.next_) {
                        if ((arg0Value.getClass() == s0_.cachedLeftClass_)
                                        && (arg1Value.getClass() == s0_.cachedRightClass_)) {
                            inliningTarget__ = s0_;
                            break;
                        }
                        count0_++;
                    }
                    // Nothing matched. The class re-reads below hold by construction; only the
                    // count0_ limit can prevent a new entry.
                    if (s0_ == null) {
                        {
                            Class<?> cachedLeftClass__ = arg0Value.getClass();
                            if (arg0Value.getClass() == cachedLeftClass__) {
                                Class<?> cachedRightClass__ = arg1Value.getClass();
                                if (arg1Value.getClass() == cachedRightClass__) {
                                    if (count0_ < (5)) {
                                        // Links the new entry in front of the head seen by this
                                        // attempt; insert adopts it before it is made visible.
                                        s0_ = (MulCData) this.insert(new MulCData(s0_original));
                                        inliningTarget__ = s0_;
                                        s0_.cachedLeftClass_ = cachedLeftClass__;
                                        s0_.cachedRightClass_ = cachedRightClass__;
                                        {
                                            // The entry's own lookup node for the Mul slot; a null
                                            // from create is reported by requireNonNull with the
                                            // specialization named.
                                            LookupSpecialMethodSlotNode getattr__ = (LookupSpecialMethodSlotNode) s0_.insert((LookupSpecialMethodSlotNode.create(SpecialMethodSlot.Mul)));
                                            Objects.requireNonNull(getattr__, "Specialization 'mulC(VirtualFrame, Object, Object, Node, Class<>, Class<>, GetClassNode, LookupSpecialMethodSlotNode, GetMethodsFlagsNode, GetClassNode, GetClassNode, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, BinaryOp1Node, Slot1BINFULLNode)' cache 'getattr' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                            s0_.getattr_ = getattr__;
                                        }
                                        {
                                            LookupAndCallNbNumbersBinaryNode.BinaryOp1Node binaryOp1Node__ = (LookupAndCallNbNumbersBinaryNode.BinaryOp1Node) s0_.insert((BinaryOp1NodeGen.create()));
                                            Objects.requireNonNull(binaryOp1Node__, "Specialization 'mulC(VirtualFrame, Object, Object, Node, Class<>, Class<>, GetClassNode, LookupSpecialMethodSlotNode, GetMethodsFlagsNode, GetClassNode, GetClassNode, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, BinaryOp1Node, Slot1BINFULLNode)' cache 'binaryOp1Node' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                            s0_.binaryOp1Node_ = binaryOp1Node__;
                                        }
                                        {
                                            LookupAndCallNbNumbersBinaryNode.Slot1BINFULLNode slot1BINFULLNode__ = (LookupAndCallNbNumbersBinaryNode.Slot1BINFULLNode) s0_.insert((Slot1BINFULLNodeGen.create()));
                                            Objects.requireNonNull(slot1BINFULLNode__, "Specialization 'mulC(VirtualFrame, Object, Object, Node, Class<>, Class<>, GetClassNode, LookupSpecialMethodSlotNode, GetMethodsFlagsNode, GetClassNode, GetClassNode, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, BinaryOp1Node, Slot1BINFULLNode)' cache 'slot1BINFULLNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                            s0_.slot1BINFULLNode_ = slot1BINFULLNode__;
                                        }
                                        // If another thread replaced the head meanwhile, the
                                        // compareAndSet fails and the scan restarts from the new
                                        // head, so no concurrent entry is lost.
                                        if (!MUL_C_CACHE_UPDATER.compareAndSet(this, s0_original, s0_)) {
                                            continue;
                                        }
                                        // Stores the new mask to both the local copy and the field
                                        // in one assignment; the bit follows the publish so the
                                        // fast path never sees the bit with an empty list.
                                        this.state_0_ = state_0 = state_0 | 0b1 /* add-active mulC(VirtualFrame, Object, Object, Node, Class<>, Class<>, GetClassNode, LookupSpecialMethodSlotNode, GetMethodsFlagsNode, GetClassNode, GetClassNode, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, BinaryOp1Node, Slot1BINFULLNode) */;
                                    }
                                }
                            }
                        }
                    }
                    // Non-null for a found or newly published entry; null only when the limit
                    // stopped creation, leading to the break and the generic setup.
                    if (s0_ != null) {
                        return mulC(frameValue, arg0Value, arg1Value, inliningTarget__, s0_.cachedLeftClass_, s0_.cachedRightClass_, INLINED_MUL_C_GET_CLASS_NODE_, s0_.getattr_, INLINED_MUL_C_GET_METHODS_FLAGS_NODE_, INLINED_MUL_C_GETL_CLASS_NODE_, INLINED_MUL_C_GETR_CLASS_NODE_, INLINED_MUL_C_P1_, INLINED_MUL_C_P2_, INLINED_MUL_C_P3_, s0_.binaryOp1Node_, s0_.slot1BINFULLNode_);
                    }
                    break;
                }
            }
            // Generic setup: build the MulData entry completely before publishing it.
            Node inliningTarget__1 = null;
            MulData s1_ = this.insert(new MulData());
            inliningTarget__1 = s1_;
            LookupSpecialMethodSlotNode getattr__1 = (LookupSpecialMethodSlotNode) s1_.insert((LookupSpecialMethodSlotNode.create(SpecialMethodSlot.Mul)));
            Objects.requireNonNull(getattr__1, "Specialization 'mul(VirtualFrame, Object, Object, Node, GetClassNode, LookupSpecialMethodSlotNode, GetMethodsFlagsNode, GetClassNode, GetClassNode, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, BinaryOp1Node, Slot1BINFULLNode)' cache 'getattr' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            s1_.getattr_ = getattr__1;
            LookupAndCallNbNumbersBinaryNode.BinaryOp1Node binaryOp1Node__1 = (LookupAndCallNbNumbersBinaryNode.BinaryOp1Node) s1_.insert((BinaryOp1NodeGen.create()));
            Objects.requireNonNull(binaryOp1Node__1, "Specialization 'mul(VirtualFrame, Object, Object, Node, GetClassNode, LookupSpecialMethodSlotNode, GetMethodsFlagsNode, GetClassNode, GetClassNode, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, BinaryOp1Node, Slot1BINFULLNode)' cache 'binaryOp1Node' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            s1_.binaryOp1Node_ = binaryOp1Node__1;
            LookupAndCallNbNumbersBinaryNode.Slot1BINFULLNode slot1BINFULLNode__1 = (LookupAndCallNbNumbersBinaryNode.Slot1BINFULLNode) s1_.insert((Slot1BINFULLNodeGen.create()));
            Objects.requireNonNull(slot1BINFULLNode__1, "Specialization 'mul(VirtualFrame, Object, Object, Node, GetClassNode, LookupSpecialMethodSlotNode, GetMethodsFlagsNode, GetClassNode, GetClassNode, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, BinaryOp1Node, Slot1BINFULLNode)' cache 'slot1BINFULLNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            s1_.slot1BINFULLNode_ = slot1BINFULLNode__1;
            // Makes the child stores above visible before the store of mul_cache, since readers
            // check that field without locking.
            VarHandle.storeStoreFence();
            this.mul_cache = s1_;
            // The class-pair entries are dropped, and the cleared bit 0 below keeps the fast path
            // from walking a null list.
            this.mulC_cache = null;
            state_0 = state_0 & 0xfffffffe /* remove-inactive mulC(VirtualFrame, Object, Object, Node, Class<>, Class<>, GetClassNode, LookupSpecialMethodSlotNode, GetMethodsFlagsNode, GetClassNode, GetClassNode, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, BinaryOp1Node, Slot1BINFULLNode) */;
            // Example: 0b01 masked to 0b00, then or-ed to 0b10; the combined assignment writes
            // both the field and the local.
            this.state_0_ = state_0 = state_0 | 0b10 /* add-active mul(VirtualFrame, Object, Object, Node, GetClassNode, LookupSpecialMethodSlotNode, GetMethodsFlagsNode, GetClassNode, GetClassNode, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, BinaryOp1Node, Slot1BINFULLNode) */;
            return mul(frameValue, arg0Value, arg1Value, inliningTarget__1, INLINED_MUL_GET_CLASS_NODE_, getattr__1, INLINED_MUL_GET_METHODS_FLAGS_NODE_, INLINED_MUL_GETL_CLASS_NODE_, INLINED_MUL_GETR_CLASS_NODE_, INLINED_MUL_P1_, INLINED_MUL_P2_, INLINED_MUL_P3_, binaryOp1Node__1, slot1BINFULLNode__1);
        }

        /**
         * UNINITIALIZED at 0, MONOMORPHIC for one active bit with no more than one list entry,
         * POLYMORPHIC otherwise. For instance state 0b01 with two entries reports POLYMORPHIC.
         */
        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                if ((state_0 & (state_0 - 1)) == 0 /* is-single-active */) {
                    MulCData s0_ = this.mulC_cache;
                    if (s0_ == null || s0_.next_ == null) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
                return NodeCost.POLYMORPHIC;
            }
        }

        /**
         * Only factory; the result is never null.
         */
        @NeverDefault
        public static LookupAndCallNbNumbersBinaryNode.PyNumberMultiplyNode create(Supplier<LookupAndCallBinaryNode.NotImplementedHandler> handlerFactory) {
            return new PyNumberMultiplyNodeGen(handlerFactory);
        }

        /**
         * One mulC list entry and the inlining target of the mulC helpers; its next_ is set only
         * by the constructor, so entries are only ever prepended.
         */
        @GeneratedBy(LookupAndCallNbNumbersBinaryNode.PyNumberMultiplyNode.class)
        @DenyReplace
        private static final class MulCData extends Node implements DSLSupport.SpecializationDataNode {

            @Node.Child MulCData next_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int mulC_state_0_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int mulC_state_1_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int mulC_state_2_;
            /**
             * Exact operand classes for this entry, written before publication and treated as
             * constants by compiled code.
             */
            @CompilerDirectives.CompilationFinal Class<?> cachedLeftClass_;
            @CompilerDirectives.CompilationFinal Class<?> cachedRightClass_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node mulC_getClassNode__field1_;
            @Node.Child LookupSpecialMethodSlotNode getattr_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private Object mulC_getMethodsFlagsNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node mulC_getMethodsFlagsNode__field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node mulC_getlClassNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node mulC_getrClassNode__field1_;
            @Node.Child LookupAndCallNbNumbersBinaryNode.BinaryOp1Node binaryOp1Node_;
            @Node.Child LookupAndCallNbNumbersBinaryNode.Slot1BINFULLNode slot1BINFULLNode_;

            MulCData(MulCData next_) {
                this.next_ = next_;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

            private static MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }

        }

        /**
         * Single entry of the generic mul specialization, serving every operand pair with one set
         * of helper states.
         */
        @GeneratedBy(LookupAndCallNbNumbersBinaryNode.PyNumberMultiplyNode.class)
        @DenyReplace
        private static final class MulData extends Node implements DSLSupport.SpecializationDataNode {

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int mul_state_0_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int mul_state_1_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int mul_state_2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node mul_getClassNode__field1_;
            @Node.Child LookupSpecialMethodSlotNode getattr_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private Object mul_getMethodsFlagsNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node mul_getMethodsFlagsNode__field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node mul_getlClassNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node mul_getrClassNode__field1_;
            @Node.Child LookupAndCallNbNumbersBinaryNode.BinaryOp1Node binaryOp1Node_;
            @Node.Child LookupAndCallNbNumbersBinaryNode.Slot1BINFULLNode slot1BINFULLNode_;

            MulData() {
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

            private static MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }

        }
    }

    /**
     * Specialized node for BinaryOpNode, which receives its slot and reversed slot as constructor
     * arguments instead of fixing them. It follows the same per-class-pair list and generic
     * fallback as the add and multiply nodes, but its entries create no
     * LookupSpecialMethodSlotNode. They hold only a BinaryOp1Node and a Slot1BINFULLNode, with a
     * GetMethodsFlagsNode, two GetClassNodes and two profiles as inlined helpers.
     */
    @GeneratedBy(LookupAndCallNbNumbersBinaryNode.BinaryOpNode.class)
    protected static final class BinaryOpNodeGen extends LookupAndCallNbNumbersBinaryNode.BinaryOpNode {

        /**
         * Two state words per entry kind are enough here. Word 0 holds GetMethodsFlagsNode in bits
         * 0 to 4, the left GetClassNode in bits 5 to 21 and the profiles in bits 22 to 25; word 1
         * holds the right GetClassNode in bits 0 to 16. The helpers themselves are declared at the
         * end of this class.
         */
        private static final InlineSupport.StateField BINARY_OP_C__BINARY_OP_NODE_BINARY_OP_C_STATE_0_UPDATER = InlineSupport.StateField.create(BinaryOpCData.lookup_(), "binaryOpC_state_0_");
        private static final InlineSupport.StateField BINARY_OP_C__BINARY_OP_NODE_BINARY_OP_C_STATE_1_UPDATER = InlineSupport.StateField.create(BinaryOpCData.lookup_(), "binaryOpC_state_1_");
        private static final InlineSupport.StateField BINARY_OP__BINARY_OP_NODE_BINARY_OP_STATE_0_UPDATER = InlineSupport.StateField.create(BinaryOpData.lookup_(), "binaryOp_state_0_");
        private static final InlineSupport.StateField BINARY_OP__BINARY_OP_NODE_BINARY_OP_STATE_1_UPDATER = InlineSupport.StateField.create(BinaryOpData.lookup_(), "binaryOp_state_1_");
        /**
         * Atomic view of binaryOpC_cache for the volatile read and the compareAndSet publish of a
         * new list head.
         */
        static final InlineSupport.ReferenceField<BinaryOpCData> BINARY_OP_C_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "binaryOpC_cache", BinaryOpCData.class);

        /**
         * Bit 0 means binaryOpC is active and bit 1 means binaryOp is active; turning on bit 1
         * clears bit 0.
         */
        @CompilerDirectives.CompilationFinal private int state_0_;
        /**
         * Newest-first list of at most five class-pair entries, nulled when binaryOp takes over.
         */
        @Node.Child @InlineSupport.UnsafeAccessedField private BinaryOpCData binaryOpC_cache;
        /**
         * Generic entry used by binaryOp for any operand pair.
         */
        @Node.Child private BinaryOpData binaryOp_cache;

        /**
         * slot, rslot and handlerFactory go to the base class, which holds them for the
         * specializations.
         */
        private BinaryOpNodeGen(SpecialMethodSlot slot, SpecialMethodSlot rslot, Supplier<LookupAndCallBinaryNode.NotImplementedHandler> handlerFactory) {
            super(slot, rslot, handlerFactory);
        }

        /**
         * Tries the class-pair list, then the generic entry; an inactive state or a miss
         * deoptimizes into executeAndSpecialize. The list walk is unrolled in compiled code and
         * bounded by the five-entry limit.
         */
        @Override
        @ExplodeLoop
        public Object executeObject(VirtualFrame frameValue, Object leftValue, Object rightValue) {
            int state = this.state_0_;
            if (state != 0 /* is-active */) {
                if ((state & 0b1) != 0 /* is-active binaryOpC(Object, Object, Node, Class<>, Class<>, GetMethodsFlagsNode, GetClassNode, GetClassNode, InlinedConditionProfile, InlinedConditionProfile, BinaryOp1Node, Slot1BINFULLNode) */) {
                    BinaryOpCData s1_ = binaryOpC_cache;
                    // Compares exact Java classes by reference, so each distinct pair of concrete
                    // classes needs its own entry; a null operand fails with NullPointerException
                    // at getClass.
                    while (s1_ != null) {
                        if (leftValue.getClass() == s1_.cachedLeftClass_ && rightValue.getClass() == s1_.cachedRightClass_) {
                            Node inliningTargetC = s1_;
                            return binaryOpC(frameValue, leftValue, rightValue, inliningTargetC, s1_.cachedLeftClass_, s1_.cachedRightClass_, INLINED_BINARY_OP_C_GET_METHODS_FLAGS_NODE_, INLINED_BINARY_OP_C_GETL_CLASS_NODE_, INLINED_BINARY_OP_C_GETR_CLASS_NODE_, INLINED_BINARY_OP_C_P1_, INLINED_BINARY_OP_C_P2_, s1_.binaryOp1Node_, s1_.slot1BINFULLNode_);
                        }
                        s1_ = s1_.next_;
                    }
                }
                // Only one of the two bits can be set, so this block runs only when the list path
                // is inactive.
                if ((state & 0b10) != 0 /* is-active binaryOp(Object, Object, Node, GetMethodsFlagsNode, GetClassNode, GetClassNode, InlinedConditionProfile, InlinedConditionProfile, BinaryOp1Node, Slot1BINFULLNode) */) {
                    BinaryOpData s6_ = binaryOp_cache;
                    if (s6_ != null) {
                        Node inliningTargetB = s6_;
                        return binaryOp(frameValue, leftValue, rightValue, inliningTargetB, INLINED_BINARY_OP_GET_METHODS_FLAGS_NODE_, INLINED_BINARY_OP_GETL_CLASS_NODE_, INLINED_BINARY_OP_GETR_CLASS_NODE_, INLINED_BINARY_OP_P1_, INLINED_BINARY_OP_P2_, s6_.binaryOp1Node_, s6_.slot1BINFULLNode_);
                    }
                }
            }
            // Invalidates compiled code first, because executeAndSpecialize rewrites state that
            // compiled code has folded as constant.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(frameValue, leftValue, rightValue);
        }

        /**
         * Looks for a matching entry, adds one while fewer than five exist, and otherwise installs
         * the generic entry. Example: four entries cached and a new pair gives count1_ equal to 4,
         * so a fifth entry is added; the next new pair finds count1_ equal to 5 and triggers
         * binaryOp.
         */
        private Object executeAndSpecialize(VirtualFrame frameValue, Object leftValue, Object rightValue) {
            int state = this.state_0_;
            Node inliningTarget = null;
            if ((state & 0b10) == 0 /* is-not binaryOp(Object, Object, Node, GetMethodsFlagsNode, GetClassNode, GetClassNode, InlinedConditionProfile, InlinedConditionProfile, BinaryOp1Node, Slot1BINFULLNode) */) {
                // Repeated only when compareAndSet fails; each round starts from a fresh volatile
                // read of the head.
                while (true) {
                    int count1_ = 0;
                    BinaryOpCData s1_ = BINARY_OP_C_CACHE_UPDATER.getVolatile(this);
                    BinaryOpCData original = s1_;
                    // count1_ ends as the number of entries walked without a match, which equals
                    // the list length when the pair is new.
                    while (s1_ != null) {
                        if (leftValue.getClass() == s1_.cachedLeftClass_ && rightValue.getClass() == s1_.cachedRightClass_) {
                            inliningTarget = s1_;
                            break;
                        }
                        s1_ = s1_.next_;
                        count1_++;
                    }
                    // No match. The class re-reads hold trivially, so only the limit decides
                    // whether a new entry is created.
                    if (s1_ == null) {
                        Class<?> leftValueClass = leftValue.getClass();
                        if (leftValue.getClass() == leftValueClass) {
                            Class<?> rightValueClass = rightValue.getClass();
                            if (rightValue.getClass() == rightValueClass) {
                                // Five is the maximum list length; reaching it sends the call to
                                // the generic specialization instead.
                                if (count1_ < (5)) {
                                    // Prepends by linking to the head this attempt read; insert
                                    // adopts the entry as a child of this node before it becomes
                                    // visible.
                                    s1_ = insert(new BinaryOpCData(original));
                                    inliningTarget = s1_;
                                    s1_.cachedLeftClass_ = leftValueClass;
                                    s1_.cachedRightClass_ = rightValueClass;
                                    LookupAndCallNbNumbersBinaryNode.BinaryOp1Node binaryOp1Node__ = (s1_.insert((BinaryOp1NodeGen.create())));
                                    binaryOp1Node__ = Objects.requireNonNull(binaryOp1Node__, "Specialization 'binaryOpC(VirtualFrame, Object, Object, Node, Class<>, Class<>, GetMethodsFlagsNode, GetClassNode, GetClassNode, InlinedConditionProfile, InlinedConditionProfile, BinaryOp1Node, Slot1BINFULLNode)' cache 'binaryOp1Node' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                    s1_.binaryOp1Node_ = binaryOp1Node__;
                                    LookupAndCallNbNumbersBinaryNode.Slot1BINFULLNode slot1BINFULLNode__ = (s1_.insert((Slot1BINFULLNodeGen.create())));
                                    slot1BINFULLNode__ = Objects.requireNonNull(slot1BINFULLNode__, "Specialization 'binaryOpC(VirtualFrame, Object, Object, Node, Class<>, Class<>, GetMethodsFlagsNode, GetClassNode, GetClassNode, InlinedConditionProfile, InlinedConditionProfile, BinaryOp1Node, Slot1BINFULLNode)' cache 'slot1BINFULLNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                    s1_.slot1BINFULLNode_ = slot1BINFULLNode__;
                                    // the cache head changed concurrently; look it up again
                                    if (!BINARY_OP_C_CACHE_UPDATER.compareAndSet(this, original, s1_)) {
                                        continue;
                                    }
                                    // Set after a successful publish, so the fast path never sees
                                    // bit 0 with a null list.
                                    state = state | 0b1 /* add-active binaryOpC(Object, Object, Node, Class<>, Class<>, GetMethodsFlagsNode, GetClassNode, GetClassNode, InlinedConditionProfile, InlinedConditionProfile, BinaryOp1Node, Slot1BINFULLNode) */;
                                    this.state_0_ = state;
                                }
                            }
                        }
                    }
                    // Runs the found or new entry; null here means the limit was hit and the loop
                    // breaks to the generic setup.
                    if (s1_ != null) {
                        return binaryOpC(frameValue, leftValue, rightValue, inliningTarget, s1_.cachedLeftClass_, s1_.cachedRightClass_, INLINED_BINARY_OP_C_GET_METHODS_FLAGS_NODE_, INLINED_BINARY_OP_C_GETL_CLASS_NODE_, INLINED_BINARY_OP_C_GETR_CLASS_NODE_, INLINED_BINARY_OP_C_P1_, INLINED_BINARY_OP_C_P2_, s1_.binaryOp1Node_, s1_.slot1BINFULLNode_);
                    }
                    break;
                }
            }
            // Builds the one generic entry with both of its children before any store that makes
            // it reachable.
            Node inliningTargetB = null;
            BinaryOpData s6_ = insert(new BinaryOpData());
            inliningTargetB = s6_;
            LookupAndCallNbNumbersBinaryNode.BinaryOp1Node binaryOp1Node__ = (s6_.insert((BinaryOp1NodeGen.create())));
            binaryOp1Node__ = Objects.requireNonNull(binaryOp1Node__, "Specialization 'binaryOp(VirtualFrame, Object, Object, Node, GetMethodsFlagsNode, GetClassNode, GetClassNode, InlinedConditionProfile, InlinedConditionProfile, BinaryOp1Node, Slot1BINFULLNode)' cache 'binaryOp1Node' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            s6_.binaryOp1Node_ = binaryOp1Node__;
            LookupAndCallNbNumbersBinaryNode.Slot1BINFULLNode slot1BINFULLNode__ = (s6_.insert((Slot1BINFULLNodeGen.create())));
            slot1BINFULLNode__ = Objects.requireNonNull(slot1BINFULLNode__, "Specialization 'binaryOp(VirtualFrame, Object, Object, Node, GetMethodsFlagsNode, GetClassNode, GetClassNode, InlinedConditionProfile, InlinedConditionProfile, BinaryOp1Node, Slot1BINFULLNode)' cache 'slot1BINFULLNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            s6_.slot1BINFULLNode_ = slot1BINFULLNode__;
            // Keeps the child stores ordered before the store of binaryOp_cache, which lock-free
            // readers on the fast path depend on.
            VarHandle.storeStoreFence();
            this.binaryOp_cache = s6_;
            // Discards the list; with bit 0 cleared below, neither the fast path nor this method
            // reads it again.
            this.binaryOpC_cache = null;
            state = state & 0xfffffffe /* remove-active binaryOpC(Object, Object, Node, Class<>, Class<>, GetMethodsFlagsNode, GetClassNode, GetClassNode, InlinedConditionProfile, InlinedConditionProfile, BinaryOp1Node, Slot1BINFULLNode) */;
            state = state | 0b10 /* add-active binaryOp(Object, Object, Node, GetMethodsFlagsNode, GetClassNode, GetClassNode, InlinedConditionProfile, InlinedConditionProfile, BinaryOp1Node, Slot1BINFULLNode) */;
            this.state_0_ = state;
            return binaryOp(frameValue, leftValue, rightValue, inliningTargetB, INLINED_BINARY_OP_GET_METHODS_FLAGS_NODE_, INLINED_BINARY_OP_GETL_CLASS_NODE_, INLINED_BINARY_OP_GETR_CLASS_NODE_, INLINED_BINARY_OP_P1_, INLINED_BINARY_OP_P2_, binaryOp1Node__, slot1BINFULLNode__);
        }

        /**
         * UNINITIALIZED at 0, MONOMORPHIC with one active bit and no more than one list entry,
         * POLYMORPHIC otherwise; the bit test uses state & (state - 1), which is zero only for a
         * single set bit.
         */
        @Override
        public NodeCost getCost() {
            int state = this.state_0_;
            if (state == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                if ((state & (state - 1)) == 0 /* is-single-active  */) {
                    BinaryOpCData s1_ = this.binaryOpC_cache;
                    if (s1_ == null || s1_.next_ == null) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
                return NodeCost.POLYMORPHIC;
            }
        }

        /**
         * Only factory; the slot pair and handler factory pass straight to the constructor.
         */
        @NeverDefault
        public static LookupAndCallNbNumbersBinaryNode.BinaryOpNode create(SpecialMethodSlot slot, SpecialMethodSlot rslot, Supplier<LookupAndCallBinaryNode.NotImplementedHandler> handlerFactory) {
            return new BinaryOpNodeGen(slot, rslot, handlerFactory);
        }

        /**
         * DSL-generated data node to hold state for one cached class pair of the binaryOpC
         * specialization. Chained through {@code next_} starting at {@link #binaryOpC_cache}.
         */
        @DenyReplace
        @GeneratedBy(LookupAndCallNbNumbersBinaryNode.BinaryOpNode.class)
        private static final class BinaryOpCData extends Node implements DSLSupport.SpecializationDataNode {

            @Node.Child BinaryOpCData next_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int binaryOpC_state_0_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int binaryOpC_state_1_;
            /**
             * Class pair this entry matches; written before publication and read as constants
             * afterwards.
             */
            @CompilerDirectives.CompilationFinal Class<?> cachedLeftClass_;
            @CompilerDirectives.CompilationFinal Class<?> cachedRightClass_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private Object binaryOpC_getMethodsFlagsNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node binaryOpC_getMethodsFlagsNode__field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node binaryOpC_getlClassNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node binaryOpC_getrClassNode__field1_;
            @Node.Child LookupAndCallNbNumbersBinaryNode.BinaryOp1Node binaryOp1Node_;
            @Node.Child LookupAndCallNbNumbersBinaryNode.Slot1BINFULLNode slot1BINFULLNode_;

            BinaryOpCData(BinaryOpCData next_) {
                this.next_ = next_;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

            private static MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }
        }

        /**
         * DSL-generated data node to hold state for the binaryOp specialization. Contained in
         * {@link #binaryOp_cache}.
         */
        @DenyReplace
        @GeneratedBy(LookupAndCallNbNumbersBinaryNode.BinaryOpNode.class)
        private static final class BinaryOpData extends Node implements DSLSupport.SpecializationDataNode {

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int binaryOp_state_0_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int binaryOp_state_1_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private Object binaryOp_getMethodsFlagsNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node binaryOp_getMethodsFlagsNode__field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node binaryOp_getlClassNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node binaryOp_getrClassNode__field1_;
            @Node.Child LookupAndCallNbNumbersBinaryNode.BinaryOp1Node binaryOp1Node_;
            @Node.Child LookupAndCallNbNumbersBinaryNode.Slot1BINFULLNode slot1BINFULLNode_;

            BinaryOpData() {
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

            private static MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }
        }

        /**
         * Helpers are static and bound to entry fields. Word 0 of each entry kind holds
         * GetMethodsFlagsNode at bits 0 to 4, the left GetClassNode at 5 to 21, P1 at 22 to 23 and
         * P2 at 24 to 25, while the right GetClassNode sits in word 1 at 0 to 16. These are static
         * fields initialized in textual order, and they are read only inside methods, so their
         * position after the nested classes does not matter.
         */
        private static final InlinedConditionProfile INLINED_BINARY_OP_C_P1_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, BINARY_OP_C__BINARY_OP_NODE_BINARY_OP_C_STATE_0_UPDATER.subUpdater(22, 2)));
        private static final InlinedConditionProfile INLINED_BINARY_OP_P1_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, BINARY_OP__BINARY_OP_NODE_BINARY_OP_STATE_0_UPDATER.subUpdater(22, 2)));
        private static final GetClassNode INLINED_BINARY_OP_C_GETL_CLASS_NODE_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class, BINARY_OP_C__BINARY_OP_NODE_BINARY_OP_C_STATE_0_UPDATER.subUpdater(5, 17), InlineSupport.ReferenceField.create(BinaryOpCData.lookup_(), "binaryOpC_getlClassNode__field1_", Node.class)));
        private static final InlinedConditionProfile INLINED_BINARY_OP_C_P2_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, BINARY_OP_C__BINARY_OP_NODE_BINARY_OP_C_STATE_0_UPDATER.subUpdater(24, 2)));
        private static final GetClassNode INLINED_BINARY_OP_GETL_CLASS_NODE_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class, BINARY_OP__BINARY_OP_NODE_BINARY_OP_STATE_0_UPDATER.subUpdater(5, 17), InlineSupport.ReferenceField.create(BinaryOpData.lookup_(), "binaryOp_getlClassNode__field1_", Node.class)));
        private static final InlinedConditionProfile INLINED_BINARY_OP_P2_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, BINARY_OP__BINARY_OP_NODE_BINARY_OP_STATE_0_UPDATER.subUpdater(24, 2)));
        private static final GetMethodsFlagsNode INLINED_BINARY_OP_C_GET_METHODS_FLAGS_NODE_ = GetMethodsFlagsNodeGen.inline(InlineSupport.InlineTarget.create(GetMethodsFlagsNode.class, BINARY_OP_C__BINARY_OP_NODE_BINARY_OP_C_STATE_0_UPDATER.subUpdater(0, 5),
                        InlineSupport.ReferenceField.create(BinaryOpCData.lookup_(), "binaryOpC_getMethodsFlagsNode__field1_", Object.class),
                        InlineSupport.ReferenceField.create(BinaryOpCData.lookup_(), "binaryOpC_getMethodsFlagsNode__field2_", Node.class)));
        private static final GetClassNode INLINED_BINARY_OP_GETR_CLASS_NODE_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class, BINARY_OP__BINARY_OP_NODE_BINARY_OP_STATE_1_UPDATER.subUpdater(0, 17), InlineSupport.ReferenceField.create(BinaryOpData.lookup_(), "binaryOp_getrClassNode__field1_", Node.class)));
        private static final GetMethodsFlagsNode INLINED_BINARY_OP_GET_METHODS_FLAGS_NODE_ = GetMethodsFlagsNodeGen.inline(InlineSupport.InlineTarget.create(GetMethodsFlagsNode.class, BINARY_OP__BINARY_OP_NODE_BINARY_OP_STATE_0_UPDATER.subUpdater(0, 5),
                        InlineSupport.ReferenceField.create(BinaryOpData.lookup_(), "binaryOp_getMethodsFlagsNode__field1_", Object.class),
                        InlineSupport.ReferenceField.create(BinaryOpData.lookup_(), "binaryOp_getMethodsFlagsNode__field2_", Node.class)));
        private static final GetClassNode INLINED_BINARY_OP_C_GETR_CLASS_NODE_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class, BINARY_OP_C__BINARY_OP_NODE_BINARY_OP_C_STATE_1_UPDATER.subUpdater(0, 17), InlineSupport.ReferenceField.create(BinaryOpCData.lookup_(), "binaryOpC_getrClassNode__field1_", Node.class)));
    }

    /**
     * Implements the one dispatch specialization, which passes its arguments with the helper nodes
     * to the static DispatchSpecialMethodSlotNode.dispatch. It comes in two forms: this class is a
     * standalone node holding its state in its own fields, and Inlined keeps the same state in
     * fields of a host node. The first execute argument names that host and is ignored by this
     * form, which passes itself instead.
     */
    @GeneratedBy(LookupAndCallNbNumbersBinaryNode.DispatchSpecialMethodSlotNode.class)
    static final class DispatchSpecialMethodSlotNodeGen extends DispatchSpecialMethodSlotNode {

        /**
         * One state word for this node: bit 0 marks the specialization active, bits 1 to 2 the
         * enclosing profile, 3 to 6 GetEnclosingType, bit 7 the lazy raise node and 8 to 11
         * GetNameNode. That is twelve bits, the width the inline method demands from a host.
         */
        private static final StateField STATE_0_DispatchSpecialMethodSlotNode_UPDATER = StateField.create(MethodHandles.lookup(), "state_0_");

        private static final InlinedConditionProfile INLINED_IS_ENCLOSING_PROFILE_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, STATE_0_DispatchSpecialMethodSlotNode_UPDATER.subUpdater(1, 2)));
        private static final GetEnclosingType INLINED_GET_ENCLOSING_TYPE_ = LookupAndCallBinaryNodeFactory.GetEnclosingTypeNodeGen.inline(InlineSupport.InlineTarget.create(GetEnclosingType.class, STATE_0_DispatchSpecialMethodSlotNode_UPDATER.subUpdater(3, 4)));
        private static final Lazy INLINED_RAISE_NODE_ = PRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(Lazy.class, STATE_0_DispatchSpecialMethodSlotNode_UPDATER.subUpdater(7, 1), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "raiseNode__field1_", Node.class)));
        private static final GetNameNode INLINED_GET_NAME_NODE_ = TypeNodesFactory.GetNameNodeGen.inline(InlineSupport.InlineTarget.create(GetNameNode.class, STATE_0_DispatchSpecialMethodSlotNode_UPDATER.subUpdater(8, 4), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getNameNode__field1_", Node.class)));

        /**
         * The specialization bit plus the inlined helpers' state, laid out as in the updater
         * slices above.
         */
        @CompilationFinal @UnsafeAccessedField private int state_0_;
        /**
         * Cached callers created on first specialization; the fast path requires both to be
         * non-null besides bit 0.
         */
        @Child private CallBinaryMethodNode dispatch_;
        @Child private IsSubtypeNode isSubtype_;
        /**
         * Lazily filled child slots of the inlined raise and name helpers.
         */
        @Child @UnsafeAccessedField private Node raiseNode__field1_;
        @Child @UnsafeAccessedField private Node getNameNode__field1_;

        /**
         * No setup; execute builds the children on first use.
         */
        private DispatchSpecialMethodSlotNodeGen() {
        }

        /**
         * Runs dispatch with this node as the inlining target when the bit is set and both
         * children exist; otherwise it deoptimizes and specializes. The arg0Value host is not used
         * in this form.
         */
        @Override
        Object execute(VirtualFrame frameValue, Node arg0Value, Object arg1Value, Object arg2Value, Object arg3Value, Object arg4Value, SpecialMethodSlot arg5Value) {
            int state_0 = this.state_0_;
            if ((state_0 & 0b1) != 0 /* is-active dispatch(VirtualFrame, Node, Object, Object, Object, Object, SpecialMethodSlot, InlinedConditionProfile, CallBinaryMethodNode, IsSubtypeNode, GetEnclosingType, Lazy, GetNameNode) */) {
                CallBinaryMethodNode dispatch__ = this.dispatch_;
                if (dispatch__ != null) {
                    IsSubtypeNode isSubtype__ = this.isSubtype_;
                    if (isSubtype__ != null) {
                        return DispatchSpecialMethodSlotNode.dispatch(frameValue, this, arg1Value, arg2Value, arg3Value, arg4Value, arg5Value, INLINED_IS_ENCLOSING_PROFILE_, dispatch__, isSubtype__, INLINED_GET_ENCLOSING_TYPE_, INLINED_RAISE_NODE_, INLINED_GET_NAME_NODE_);
                    }
                }
            }
            // Leaves compiled code before the children and state bit are written.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(frameValue, arg0Value, arg1Value, arg2Value, arg3Value, arg4Value, arg5Value);
        }

        /**
         * Creates both children, publishes each behind a store-store fence, then sets the bit, so
         * a fast path seeing bit 0 finds both fields set. Existing children, if any, are replaced.
         */
        private Object executeAndSpecialize(VirtualFrame frameValue, Node arg0Value, Object arg1Value, Object arg2Value, Object arg3Value, Object arg4Value, SpecialMethodSlot arg5Value) {
            int state_0 = this.state_0_;
            CallBinaryMethodNode dispatch__ = this.insert(CallBinaryMethodNode.create());
            Objects.requireNonNull(dispatch__, "Specialization 'dispatch(VirtualFrame, Node, Object, Object, Object, Object, SpecialMethodSlot, InlinedConditionProfile, CallBinaryMethodNode, IsSubtypeNode, GetEnclosingType, Lazy, GetNameNode)' cache 'dispatch' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            // The fence orders the construction of the child before the field store that makes it
            // visible to lock-free readers.
            VarHandle.storeStoreFence();
            this.dispatch_ = dispatch__;
            IsSubtypeNode isSubtype__ = this.insert(IsSubtypeNode.create());
            Objects.requireNonNull(isSubtype__, "Specialization 'dispatch(VirtualFrame, Node, Object, Object, Object, Object, SpecialMethodSlot, InlinedConditionProfile, CallBinaryMethodNode, IsSubtypeNode, GetEnclosingType, Lazy, GetNameNode)' cache 'isSubtype' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.isSubtype_ = isSubtype__;
            // A single specialization, so the only transition is from 0 to bit 0 set; the helper
            // bits above bit 0 are left as they were.
            state_0 = state_0 | 0b1 /* add-active dispatch(VirtualFrame, Node, Object, Object, Object, Object, SpecialMethodSlot, InlinedConditionProfile, CallBinaryMethodNode, IsSubtypeNode, GetEnclosingType, Lazy, GetNameNode) */;
            this.state_0_ = state_0;
            return DispatchSpecialMethodSlotNode.dispatch(frameValue, this, arg1Value, arg2Value, arg3Value, arg4Value, arg5Value, INLINED_IS_ENCLOSING_PROFILE_, dispatch__, isSubtype__, INLINED_GET_ENCLOSING_TYPE_, INLINED_RAISE_NODE_, INLINED_GET_NAME_NODE_);
        }

        /**
         * Only UNINITIALIZED or MONOMORPHIC are possible, since there is one specialization and no
         * per-class cache.
         */
        @Override
        public NodeCost getCost() {
            int state_0 = this.state_0_;
            if ((state_0 & 0b1) == 0 /* is-not-active dispatch(VirtualFrame, Node, Object, Object, Object, Object, SpecialMethodSlot, InlinedConditionProfile, CallBinaryMethodNode, IsSubtypeNode, GetEnclosingType, Lazy, GetNameNode) */) {
                return NodeCost.UNINITIALIZED;
            }
            return NodeCost.MONOMORPHIC;
        }

        /**
         * Standalone factory; the node owns its fields.
         */
        @NeverDefault
        public static DispatchSpecialMethodSlotNode create() {
            return new DispatchSpecialMethodSlotNodeGen();
        }

        /**
         * Factory for the inlined form. The host must supply a twelve-bit state slice plus four
         * Node reference fields, in the order used by the Inlined constructor: dispatch,
         * isSubtype, the raise helper slot and the name helper slot.
         */
        @NeverDefault
        public static DispatchSpecialMethodSlotNode inline(@RequiredField(bits = 12, value = StateField.class) @RequiredField(type = Node.class, value = ReferenceField.class) @RequiredField(type = Node.class, value = ReferenceField.class) @RequiredField(type = Node.class, value = ReferenceField.class) @RequiredField(type = Node.class, value = ReferenceField.class) InlineTarget target) {
            return new Inlined(target);
        }

        /**
         * Inlined form: every field here is a handle into the host node, which is passed as the
         * first argument of each call, so one instance can serve many hosts.
         */
        @GeneratedBy(LookupAndCallNbNumbersBinaryNode.DispatchSpecialMethodSlotNode.class)
        @DenyReplace
        private static final class Inlined extends DispatchSpecialMethodSlotNode {

            /**
             * Handles into the host; reading or writing through them needs the host node as the
             * receiver.
             */
            private final StateField state_0_;
            private final ReferenceField<CallBinaryMethodNode> dispatch_;
            private final ReferenceField<IsSubtypeNode> isSubtype_;
            private final ReferenceField<Node> raiseNode__field1_;
            private final ReferenceField<Node> getNameNode__field1_;

            /**
             * Helper instances built from sub-slices of the host's state word, with the same bit
             * positions as the standalone layout.
             */
            private final InlinedConditionProfile isEnclosingProfile_;
            private final GetEnclosingType getEnclosingType_;
            private final Lazy raiseNode_;
            private final GetNameNode getNameNode_;

            /**
             * Index 0 is the state slice and indices 1 to 4 are the reference fields, matching the
             * RequiredField list on inline; the assert checks that the target class can hold this
             * node type.
             */
            private Inlined(InlineTarget target) {
                assert target.getTargetClass().isAssignableFrom(DispatchSpecialMethodSlotNode.class);
                this.state_0_ = target.getState(0, 12);
                this.dispatch_ = target.getReference(1, CallBinaryMethodNode.class);
                this.isSubtype_ = target.getReference(2, IsSubtypeNode.class);
                this.raiseNode__field1_ = target.getReference(3, Node.class);
                this.getNameNode__field1_ = target.getReference(4, Node.class);
                // Bits 1 to 2, 3 to 6, 7 and 8 to 11 of the host's slice go to the four helpers,
                // keeping bit 0 for the specialization flag.
                this.isEnclosingProfile_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, this.state_0_.subUpdater(1, 2)));
                this.getEnclosingType_ = LookupAndCallBinaryNodeFactory.GetEnclosingTypeNodeGen.inline(InlineSupport.InlineTarget.create(GetEnclosingType.class, this.state_0_.subUpdater(3, 4)));
                this.raiseNode_ = PRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(Lazy.class, this.state_0_.subUpdater(7, 1), this.raiseNode__field1_));
                this.getNameNode_ = TypeNodesFactory.GetNameNodeGen.inline(InlineSupport.InlineTarget.create(GetNameNode.class, this.state_0_.subUpdater(8, 4), this.getNameNode__field1_));
            }

            /**
             * Same checks as the standalone execute, but each read goes through the host node
             * passed as arg0Value.
             */
            @Override
            Object execute(VirtualFrame frameValue, Node arg0Value, Object arg1Value, Object arg2Value, Object arg3Value, Object arg4Value, SpecialMethodSlot arg5Value) {
                // State is read from the host, so two hosts sharing this object keep separate
                // specialization states.
                int state_0 = this.state_0_.get(arg0Value);
                if ((state_0 & 0b1) != 0 /* is-active dispatch(VirtualFrame, Node, Object, Object, Object, Object, SpecialMethodSlot, InlinedConditionProfile, CallBinaryMethodNode, IsSubtypeNode, GetEnclosingType, Lazy, GetNameNode) */) {
                    CallBinaryMethodNode dispatch__ = this.dispatch_.get(arg0Value);
                    if (dispatch__ != null) {
                        IsSubtypeNode isSubtype__ = this.isSubtype_.get(arg0Value);
                        if (isSubtype__ != null) {
                            // Debug check that the host really owns the inlined fields; it has no
                            // effect when assertions are disabled.
                            assert InlineSupport.validate(arg0Value, state_0_, state_0_, new InlineSupport.InlinableField[]{state_0_, raiseNode__field1_, state_0_, getNameNode__field1_});
                            return DispatchSpecialMethodSlotNode.dispatch(frameValue, arg0Value, arg1Value, arg2Value, arg3Value, arg4Value, arg5Value, isEnclosingProfile_, dispatch__, isSubtype__, getEnclosingType_, raiseNode_, getNameNode_);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value, arg2Value, arg3Value, arg4Value, arg5Value);
            }

            /**
             * Creates the children and inserts them into the host rather than into this object,
             * because this object is not part of the tree.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Node arg0Value, Object arg1Value, Object arg2Value, Object arg3Value, Object arg4Value, SpecialMethodSlot arg5Value) {
                int state_0 = this.state_0_.get(arg0Value);
                // insert on the host adopts the child, which makes the host its parent for node
                // tree purposes.
                CallBinaryMethodNode dispatch__ = (CallBinaryMethodNode) arg0Value.insert(CallBinaryMethodNode.create());
                Objects.requireNonNull(dispatch__, "Specialization 'dispatch(VirtualFrame, Node, Object, Object, Object, Object, SpecialMethodSlot, InlinedConditionProfile, CallBinaryMethodNode, IsSubtypeNode, GetEnclosingType, Lazy, GetNameNode)' cache 'dispatch' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                // The fence before each set keeps a reader on another thread from seeing the field
                // before the child's construction is visible.
                this.dispatch_.set(arg0Value, dispatch__);
                IsSubtypeNode isSubtype__ = (IsSubtypeNode) arg0Value.insert(IsSubtypeNode.create());
                Objects.requireNonNull(isSubtype__, "Specialization 'dispatch(VirtualFrame, Node, Object, Object, Object, Object, SpecialMethodSlot, InlinedConditionProfile, CallBinaryMethodNode, IsSubtypeNode, GetEnclosingType, Lazy, GetNameNode)' cache 'isSubtype' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.isSubtype_.set(arg0Value, isSubtype__);
                state_0 = state_0 | 0b1 /* add-active dispatch(VirtualFrame, Node, Object, Object, Object, Object, SpecialMethodSlot, InlinedConditionProfile, CallBinaryMethodNode, IsSubtypeNode, GetEnclosingType, Lazy, GetNameNode) */;
                // The bit goes in last, so a fast path on another thread that sees it also sees
                // both children.
                this.state_0_.set(arg0Value, state_0);
                assert InlineSupport.validate(arg0Value, state_0_, state_0_, new InlineSupport.InlinableField[]{state_0_, raiseNode__field1_, state_0_, getNameNode__field1_});
                return DispatchSpecialMethodSlotNode.dispatch(frameValue, arg0Value, arg1Value, arg2Value, arg3Value, arg4Value, arg5Value, isEnclosingProfile_, dispatch__, isSubtype__, getEnclosingType_, raiseNode_, getNameNode_);
            }

            /**
             * Returns false so the tree never adopts this object as a child; all its state lives
             * in the host.
             */
            @Override
            public boolean isAdoptable() {
                return false;
            }

        }
    }

    /**
     * Implements the four BinaryOp1Node specializations. Each is chosen by guards on the slot
     * argument and two long arguments, named timesValue and revTimesValue in execute, using the
     * base-class predicates isSLOT1BINFULL, isBothSLOT1BINFULL and canDoOp. Their data nodes are
     * created at most once each and never removed, so several can be active together. All four
     * share one LookupSpecialMethodSlotNode, opSlot, created from the slot seen on the first
     * specialization.
     */
    @GeneratedBy(LookupAndCallNbNumbersBinaryNode.BinaryOp1Node.class)
    protected static final class BinaryOp1NodeGen extends BinaryOp1Node {

        /**
         * One state word each for the vOnlySlot and wOnlySlot entries and two each for fullSlots
         * and full; each is sliced into helper ranges below.
         */
        private static final StateField BINARY_OP1V_ONLY_SLOT__BINARY_OP1_NODE_BINARY_OP1V_ONLY_SLOT_STATE_0_UPDATER = StateField.create(BinaryOp1vOnlySlotData.lookup_(), "binaryOp1vOnlySlot_state_0_");
        private static final StateField BINARY_OP1W_ONLY_SLOT__BINARY_OP1_NODE_BINARY_OP1W_ONLY_SLOT_STATE_0_UPDATER = StateField.create(BinaryOp1wOnlySlotData.lookup_(), "binaryOp1wOnlySlot_state_0_");
        private static final StateField BINARY_OP1FULL_SLOTS__BINARY_OP1_NODE_BINARY_OP1FULL_SLOTS_STATE_0_UPDATER = StateField.create(BinaryOp1fullSlotsData.lookup_(), "binaryOp1fullSlots_state_0_");
        private static final StateField BINARY_OP1FULL_SLOTS__BINARY_OP1_NODE_BINARY_OP1FULL_SLOTS_STATE_1_UPDATER = StateField.create(BinaryOp1fullSlotsData.lookup_(), "binaryOp1fullSlots_state_1_");
        private static final StateField BINARY_OP1FULL__BINARY_OP1_NODE_BINARY_OP1FULL_STATE_0_UPDATER = StateField.create(BinaryOp1fullData.lookup_(), "binaryOp1full_state_0_");
        private static final StateField BINARY_OP1FULL__BINARY_OP1_NODE_BINARY_OP1FULL_STATE_1_UPDATER = StateField.create(BinaryOp1fullData.lookup_(), "binaryOp1full_state_1_");

        /**
         * In the vOnlySlot and wOnlySlot entries, bits 0 to 1 hold the profile and bits 2 to 13
         * the twelve-bit state of the inlined dispatch node, whose four Node slots are the entry's
         * dispatchNode fields.
         */
        private static final InlinedConditionProfile INLINED_BINARY_OP1V_ONLY_SLOT_P1_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, BINARY_OP1V_ONLY_SLOT__BINARY_OP1_NODE_BINARY_OP1V_ONLY_SLOT_STATE_0_UPDATER.subUpdater(0, 2)));
        private static final DispatchSpecialMethodSlotNode INLINED_BINARY_OP1V_ONLY_SLOT_DISPATCH_NODE_ = DispatchSpecialMethodSlotNodeGen.inline(InlineSupport.InlineTarget.create(DispatchSpecialMethodSlotNode.class, BINARY_OP1V_ONLY_SLOT__BINARY_OP1_NODE_BINARY_OP1V_ONLY_SLOT_STATE_0_UPDATER.subUpdater(2, 12), InlineSupport.ReferenceField.create(BinaryOp1vOnlySlotData.lookup_(), "binaryOp1vOnlySlot_dispatchNode__field1_", Node.class), InlineSupport.ReferenceField.create(BinaryOp1vOnlySlotData.lookup_(), "binaryOp1vOnlySlot_dispatchNode__field2_", Node.class), InlineSupport.ReferenceField.create(BinaryOp1vOnlySlotData.lookup_(), "binaryOp1vOnlySlot_dispatchNode__field3_", Node.class), InlineSupport.ReferenceField.create(BinaryOp1vOnlySlotData.lookup_(), "binaryOp1vOnlySlot_dispatchNode__field4_", Node.class)));
        private static final InlinedConditionProfile INLINED_BINARY_OP1W_ONLY_SLOT_P2_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, BINARY_OP1W_ONLY_SLOT__BINARY_OP1_NODE_BINARY_OP1W_ONLY_SLOT_STATE_0_UPDATER.subUpdater(0, 2)));
        private static final DispatchSpecialMethodSlotNode INLINED_BINARY_OP1W_ONLY_SLOT_DISPATCH_NODE_ = DispatchSpecialMethodSlotNodeGen.inline(InlineSupport.InlineTarget.create(DispatchSpecialMethodSlotNode.class, BINARY_OP1W_ONLY_SLOT__BINARY_OP1_NODE_BINARY_OP1W_ONLY_SLOT_STATE_0_UPDATER.subUpdater(2, 12), InlineSupport.ReferenceField.create(BinaryOp1wOnlySlotData.lookup_(), "binaryOp1wOnlySlot_dispatchNode__field1_", Node.class), InlineSupport.ReferenceField.create(BinaryOp1wOnlySlotData.lookup_(), "binaryOp1wOnlySlot_dispatchNode__field2_", Node.class), InlineSupport.ReferenceField.create(BinaryOp1wOnlySlotData.lookup_(), "binaryOp1wOnlySlot_dispatchNode__field3_", Node.class), InlineSupport.ReferenceField.create(BinaryOp1wOnlySlotData.lookup_(), "binaryOp1wOnlySlot_dispatchNode__field4_", Node.class)));

        /**
         * fullSlots word 0: profiles at bits 0 to 7, AreSameCallables at 8 to 15 and
         * IsSameTypeNode at 16 to 21. Word 1, bits 0 to 11, belongs to its dispatch node.
         */
        private static final InlinedConditionProfile INLINED_BINARY_OP1FULL_SLOTS_P1_ = InlinedConditionProfile.inline(
                        InlineTarget.create(InlinedConditionProfile.class, BINARY_OP1FULL_SLOTS__BINARY_OP1_NODE_BINARY_OP1FULL_SLOTS_STATE_0_UPDATER.subUpdater(0, 2)));
        private static final InlinedConditionProfile INLINED_BINARY_OP1FULL_SLOTS_P2_ = InlinedConditionProfile.inline(
                        InlineTarget.create(InlinedConditionProfile.class, BINARY_OP1FULL_SLOTS__BINARY_OP1_NODE_BINARY_OP1FULL_SLOTS_STATE_0_UPDATER.subUpdater(2, 2)));
        private static final InlinedConditionProfile INLINED_BINARY_OP1FULL_SLOTS_P3_ = InlinedConditionProfile.inline(
                        InlineTarget.create(InlinedConditionProfile.class, BINARY_OP1FULL_SLOTS__BINARY_OP1_NODE_BINARY_OP1FULL_SLOTS_STATE_0_UPDATER.subUpdater(4, 2)));
        private static final InlinedConditionProfile INLINED_BINARY_OP1FULL_SLOTS_P4_ = InlinedConditionProfile.inline(
                        InlineTarget.create(InlinedConditionProfile.class, BINARY_OP1FULL_SLOTS__BINARY_OP1_NODE_BINARY_OP1FULL_SLOTS_STATE_0_UPDATER.subUpdater(6, 2)));
        private static final AreSameCallables INLINED_BINARY_OP1FULL_SLOTS_ARE_SAME_CALLABLES_ = AreSameCallablesNodeGen.inline(
                        InlineTarget.create(AreSameCallables.class, BINARY_OP1FULL_SLOTS__BINARY_OP1_NODE_BINARY_OP1FULL_SLOTS_STATE_0_UPDATER.subUpdater(8, 8)));
        private static final IsSameTypeNode INLINED_BINARY_OP1FULL_SLOTS_IS_SAME_TYPE_NODE_ = IsSameTypeNodeGen.inline(
                        InlineTarget.create(IsSameTypeNode.class, BINARY_OP1FULL_SLOTS__BINARY_OP1_NODE_BINARY_OP1FULL_SLOTS_STATE_0_UPDATER.subUpdater(16, 6),
                                        ReferenceField.create(BinaryOp1fullSlotsData.lookup_(), "binaryOp1fullSlots_isSameTypeNode__field1_", Node.class)));
        private static final DispatchSpecialMethodSlotNode INLINED_BINARY_OP1FULL_SLOTS_DISPATCH_NODE_ = DispatchSpecialMethodSlotNodeGen.inline(
                        InlineTarget.create(DispatchSpecialMethodSlotNode.class, BINARY_OP1FULL_SLOTS__BINARY_OP1_NODE_BINARY_OP1FULL_SLOTS_STATE_1_UPDATER.subUpdater(0, 12),
                                        ReferenceField.create(BinaryOp1fullSlotsData.lookup_(), "binaryOp1fullSlots_dispatchNode__field1_", Node.class),
                                        ReferenceField.create(BinaryOp1fullSlotsData.lookup_(), "binaryOp1fullSlots_dispatchNode__field2_", Node.class),
                                        ReferenceField.create(BinaryOp1fullSlotsData.lookup_(), "binaryOp1fullSlots_dispatchNode__field3_", Node.class),
                                        ReferenceField.create(BinaryOp1fullSlotsData.lookup_(), "binaryOp1fullSlots_dispatchNode__field4_", Node.class)));

        /**
         * full word 0: eight two-bit profiles at bits 0 to 15, AreSameCallables at 16 to 23 and
         * IsSameTypeNode at 24 to 29; word 1, bits 0 to 11, is the dispatch node's.
         */
        private static final InlinedConditionProfile INLINED_BINARY_OP1FULL_P1_ = InlinedConditionProfile.inline(
                        InlineTarget.create(InlinedConditionProfile.class, BINARY_OP1FULL__BINARY_OP1_NODE_BINARY_OP1FULL_STATE_0_UPDATER.subUpdater(0, 2)));
        private static final InlinedConditionProfile INLINED_BINARY_OP1FULL_P2_ = InlinedConditionProfile.inline(
                        InlineTarget.create(InlinedConditionProfile.class, BINARY_OP1FULL__BINARY_OP1_NODE_BINARY_OP1FULL_STATE_0_UPDATER.subUpdater(2, 2)));
        private static final InlinedConditionProfile INLINED_BINARY_OP1FULL_P3_ = InlinedConditionProfile.inline(
                        InlineTarget.create(InlinedConditionProfile.class, BINARY_OP1FULL__BINARY_OP1_NODE_BINARY_OP1FULL_STATE_0_UPDATER.subUpdater(4, 2)));
        private static final InlinedConditionProfile INLINED_BINARY_OP1FULL_P4_ = InlinedConditionProfile.inline(
                        InlineTarget.create(InlinedConditionProfile.class, BINARY_OP1FULL__BINARY_OP1_NODE_BINARY_OP1FULL_STATE_0_UPDATER.subUpdater(6, 2)));
        private static final InlinedConditionProfile INLINED_BINARY_OP1FULL_P5_ = InlinedConditionProfile.inline(
                        InlineTarget.create(InlinedConditionProfile.class, BINARY_OP1FULL__BINARY_OP1_NODE_BINARY_OP1FULL_STATE_0_UPDATER.subUpdater(8, 2)));
        private static final InlinedConditionProfile INLINED_BINARY_OP1FULL_P6_ = InlinedConditionProfile.inline(
                        InlineTarget.create(InlinedConditionProfile.class, BINARY_OP1FULL__BINARY_OP1_NODE_BINARY_OP1FULL_STATE_0_UPDATER.subUpdater(10, 2)));
        private static final InlinedConditionProfile INLINED_BINARY_OP1FULL_P7_ = InlinedConditionProfile.inline(
                        InlineTarget.create(InlinedConditionProfile.class, BINARY_OP1FULL__BINARY_OP1_NODE_BINARY_OP1FULL_STATE_0_UPDATER.subUpdater(12, 2)));
        private static final InlinedConditionProfile INLINED_BINARY_OP1FULL_P8_ = InlinedConditionProfile.inline(
                        InlineTarget.create(InlinedConditionProfile.class, BINARY_OP1FULL__BINARY_OP1_NODE_BINARY_OP1FULL_STATE_0_UPDATER.subUpdater(14, 2)));
        private static final AreSameCallables INLINED_BINARY_OP1FULL_ARE_SAME_CALLABLES_ = AreSameCallablesNodeGen.inline(
                        InlineTarget.create(AreSameCallables.class, BINARY_OP1FULL__BINARY_OP1_NODE_BINARY_OP1FULL_STATE_0_UPDATER.subUpdater(16, 8)));
        private static final IsSameTypeNode INLINED_BINARY_OP1FULL_IS_SAME_TYPE_NODE_ = IsSameTypeNodeGen.inline(
                        InlineTarget.create(IsSameTypeNode.class, BINARY_OP1FULL__BINARY_OP1_NODE_BINARY_OP1FULL_STATE_0_UPDATER.subUpdater(24, 6),
                                        ReferenceField.create(BinaryOp1fullData.lookup_(), "binaryOp1full_isSameTypeNode__field1_", Node.class)));
        private static final DispatchSpecialMethodSlotNode INLINED_BINARY_OP1FULL_DISPATCH_NODE_ = DispatchSpecialMethodSlotNodeGen.inline(
                        InlineTarget.create(DispatchSpecialMethodSlotNode.class, BINARY_OP1FULL__BINARY_OP1_NODE_BINARY_OP1FULL_STATE_1_UPDATER.subUpdater(0, 12),
                                        ReferenceField.create(BinaryOp1fullData.lookup_(), "binaryOp1full_dispatchNode__field1_", Node.class),
                                        ReferenceField.create(BinaryOp1fullData.lookup_(), "binaryOp1full_dispatchNode__field2_", Node.class),
                                        ReferenceField.create(BinaryOp1fullData.lookup_(), "binaryOp1full_dispatchNode__field3_", Node.class),
                                        ReferenceField.create(BinaryOp1fullData.lookup_(), "binaryOp1full_dispatchNode__field4_", Node.class)));

        /**
         * Bits 0 to 3 mark vOnlySlot, wOnlySlot, fullSlots and full as active; any combination may
         * be set, because the bits are only ever added.
         */
        @CompilationFinal private int state_0_;

        /**
         * Shared among the four specializations. It is created once from the slot passed on the
         * first specialization, inserted under that specialization's data node, and reused by the
         * others.
         */
        @Child private LookupSpecialMethodSlotNode opSlot;

        /**
         * One data node per specialization, each written once behind a fence and then never
         * replaced.
         */
        @Child private BinaryOp1vOnlySlotData binaryOp1vOnlySlot_cache;
        @Child private BinaryOp1wOnlySlotData binaryOp1wOnlySlot_cache;
        @Child private BinaryOp1fullSlotsData binaryOp1fullSlots_cache;
        @Child private BinaryOp1fullData binaryOp1full_cache;

        private BinaryOp1NodeGen() {
        }

        /**
         * Tries the active specializations in order and runs the first whose guard holds. The four
         * guard sets are pairwise exclusive: vOnlySlot and wOnlySlot differ on canDoOp of
         * timesValue, each conflicts with the other two on canDoOp of one side, and fullSlots
         * needs neither side to pass isSLOT1BINFULL while full needs one to. So at most one guard
         * can hold and the order does not change the result.
         */
        @Override
        Object execute(VirtualFrame frameValue, Object leftValue, Object rightValue, SpecialMethodSlot slotValue, SpecialMethodSlot revSlotValue, long timesValue, long revTimesValue, Object leftClassValue,
                        Object rightClassValue) {
            int state_0 = state_0_;
            if (state_0 != 0 /* is-active */) {
                if ((state_0 & 0b1) != 0 /* is-active binaryOp1vOnlySlot */) {
                    BinaryOp1vOnlySlotData binaryOp1vOnlySlot_cache = this.binaryOp1vOnlySlot_cache;
                    LookupSpecialMethodSlotNode opSlot_ = this.opSlot;
                    // Besides the guard, the data node and the shared opSlot must be non-null,
                    // which holds once the matching executeAndSpecialize branch has published
                    // them.
                    if (binaryOp1vOnlySlot_cache != null && opSlot_ != null && !(isSLOT1BINFULL(timesValue)) && canDoOp(slotValue, timesValue) && !(canDoOp(slotValue, revTimesValue))) {
                        return binaryOp1vOnlySlot(frameValue, leftValue, rightValue, slotValue, revSlotValue, timesValue, revTimesValue, leftClassValue, rightClassValue, binaryOp1vOnlySlot_cache, INLINED_BINARY_OP1V_ONLY_SLOT_P1_, opSlot_, INLINED_BINARY_OP1V_ONLY_SLOT_DISPATCH_NODE_);
                    }
                }
                if ((state_0 & 0b10) != 0 /* is-active binaryOp1wOnlySlot */) {
                    BinaryOp1wOnlySlotData binaryOp1wOnlySlot_cache = this.binaryOp1wOnlySlot_cache;
                    LookupSpecialMethodSlotNode opSlot_ = this.opSlot;
                    // The mirror of the previous guard: only the revTimesValue side passes
                    // canDoOp, and that side must not pass isSLOT1BINFULL.
                    if (binaryOp1wOnlySlot_cache != null && opSlot_ != null && !(isSLOT1BINFULL(revTimesValue)) && !(canDoOp(slotValue, timesValue)) && canDoOp(slotValue, revTimesValue)) {
                        return binaryOp1wOnlySlot(frameValue, leftValue, rightValue, slotValue, revSlotValue, timesValue, revTimesValue, leftClassValue, rightClassValue, binaryOp1wOnlySlot_cache, INLINED_BINARY_OP1W_ONLY_SLOT_P2_, opSlot_,
                                        INLINED_BINARY_OP1W_ONLY_SLOT_DISPATCH_NODE_);
                    }
                }
                if ((state_0 & 0b100) != 0 /* is-active binaryOp1fullSlots */) {
                    BinaryOp1fullSlotsData binaryOp1fullSlots_cache = this.binaryOp1fullSlots_cache;
                    LookupSpecialMethodSlotNode opSlot_ = this.opSlot;
                    // Both sides pass canDoOp and neither passes isSLOT1BINFULL; this
                    // specialization also gets the entry's own IsSubtypeNode.
                    if (binaryOp1fullSlots_cache != null && opSlot_ != null && !(isSLOT1BINFULL(timesValue)) && !(isSLOT1BINFULL(revTimesValue)) && canDoOp(slotValue, timesValue) && canDoOp(slotValue, revTimesValue)) {
                        return binaryOp1fullSlots(frameValue, leftValue, rightValue, slotValue, revSlotValue, timesValue, revTimesValue, leftClassValue, rightClassValue, binaryOp1fullSlots_cache, opSlot_,
                                        INLINED_BINARY_OP1FULL_SLOTS_P1_, INLINED_BINARY_OP1FULL_SLOTS_P2_, INLINED_BINARY_OP1FULL_SLOTS_P3_, INLINED_BINARY_OP1FULL_SLOTS_P4_, binaryOp1fullSlots_cache.isSubtype_,
                                        INLINED_BINARY_OP1FULL_SLOTS_ARE_SAME_CALLABLES_, INLINED_BINARY_OP1FULL_SLOTS_IS_SAME_TYPE_NODE_, INLINED_BINARY_OP1FULL_SLOTS_DISPATCH_NODE_);
                    }
                }
                if ((state_0 & 0b1000) != 0 /* is-active binaryOp1full */) {
                    BinaryOp1fullData binaryOp1full_cache = this.binaryOp1full_cache;
                    LookupSpecialMethodSlotNode opSlot_ = this.opSlot;
                    // Both sides pass canDoOp and at least one passes isSLOT1BINFULL but not
                    // isBothSLOT1BINFULL; only this specialization owns a Slot1BINFULLNode.
                    if (binaryOp1full_cache != null && opSlot_ != null && !(isBothSLOT1BINFULL(timesValue, revTimesValue)) && (isSLOT1BINFULL(timesValue) || isSLOT1BINFULL(revTimesValue)) && canDoOp(slotValue, timesValue) && canDoOp(slotValue, revTimesValue)) {
                        return binaryOp1full(frameValue, leftValue, rightValue, slotValue, revSlotValue, timesValue, revTimesValue, leftClassValue, rightClassValue, binaryOp1full_cache, opSlot_, INLINED_BINARY_OP1FULL_P1_,
                                        INLINED_BINARY_OP1FULL_P2_, INLINED_BINARY_OP1FULL_P3_, INLINED_BINARY_OP1FULL_P4_, INLINED_BINARY_OP1FULL_P5_, INLINED_BINARY_OP1FULL_P6_, INLINED_BINARY_OP1FULL_P7_,
                                        INLINED_BINARY_OP1FULL_P8_, binaryOp1full_cache.isSubtype_, INLINED_BINARY_OP1FULL_ARE_SAME_CALLABLES_, INLINED_BINARY_OP1FULL_IS_SAME_TYPE_NODE_,
                                        binaryOp1full_cache.slot1BINFULLNode_, INLINED_BINARY_OP1FULL_DISPATCH_NODE_);
                    }
                }
            }
            // A call whose guards match no active specialization lands here; compiled code is
            // invalidated because a new bit and data node may be added.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(frameValue, leftValue, rightValue, slotValue, revSlotValue, timesValue, revTimesValue, leftClassValue, rightClassValue);
        }

        /**
         * Evaluates the four guards in the same order as execute and activates the first that
         * holds, creating its data node. Example: canDoOp true for arg4Value and false for
         * arg5Value, with isSLOT1BINFULL false for arg4Value, selects vOnlySlot. If canDoOp is
         * false for both, no branch matches and UnsupportedSpecializationException is thrown.
         */
        private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value, SpecialMethodSlot arg2Value, SpecialMethodSlot arg3Value, long arg4Value, long arg5Value, Object arg6Value, Object arg7Value) {
            int state_0 = state_0_;
            if (((!isSLOT1BINFULL(arg4Value)) && canDoOp(arg2Value, arg4Value) && (!(canDoOp(arg2Value, arg5Value)))))  {
                BinaryOp1vOnlySlotData s0_ = insert(new BinaryOp1vOnlySlotData());
                // Reuses opSlot when an earlier specialization already created it; otherwise it is
                // created here from arg2Value and adopted by the new data node.
                LookupSpecialMethodSlotNode opSlot__shared = opSlot;
                if (opSlot__shared == null) {
                    opSlot__shared = (LookupSpecialMethodSlotNode) s0_.insert(LookupSpecialMethodSlotNode.create(arg2Value));
                    // Defensive check: a null from create would collide with null meaning not yet
                    // initialized for a shared cache, so it is rejected outright.
                    if (opSlot__shared == null) {
                        throw new IllegalStateException("Specialization 'binaryOp1vOnlySlot(VirtualFrame, Object, Object, SpecialMethodSlot, SpecialMethodSlot, long, long, Object, Object, Node, InlinedConditionProfile, LookupSpecialMethodSlotNode, DispatchSpecialMethodSlotNode)' contains a shared cache with name 'opSlot' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                // Stored only if still unset, so the first created lookup node stays shared by
                // every specialization.
                if (opSlot == null) {
                    opSlot = opSlot__shared;
                }
                // Orders the data node's construction before its publication in the cache field.
                VarHandle.storeStoreFence();
                binaryOp1vOnlySlot_cache = s0_;
                // Adds bit 0 without touching the others, so specializations accumulate; example:
                // 0b0100 becomes 0b0101.
                this.state_0_ = state_0 = state_0 | 0b1 /* add */;
                return binaryOp1vOnlySlot(frameValue, arg0Value, arg1Value, arg2Value, arg3Value, arg4Value, arg5Value, arg6Value, arg7Value, s0_, INLINED_BINARY_OP1V_ONLY_SLOT_P1_, opSlot__shared, INLINED_BINARY_OP1V_ONLY_SLOT_DISPATCH_NODE_);
            } else if (((!isSLOT1BINFULL(arg5Value)) && (!(canDoOp(arg2Value, arg4Value))) && canDoOp(arg2Value, arg5Value)))  {
                BinaryOp1wOnlySlotData s1_ = insert(new BinaryOp1wOnlySlotData());
                LookupSpecialMethodSlotNode opSlot__shared1 = opSlot;
                if (opSlot__shared1 == null) {
                    opSlot__shared1 = (LookupSpecialMethodSlotNode) s1_.insert(LookupSpecialMethodSlotNode.create(arg2Value));
                    if (opSlot__shared1 == null) {
                        throw new IllegalStateException("Specialization 'binaryOp1wOnlySlot(VirtualFrame, Object, Object, SpecialMethodSlot, SpecialMethodSlot, long, long, Object, Object, Node, InlinedConditionProfile, LookupSpecialMethodSlotNode, DispatchSpecialMethodSlotNode)' contains a shared cache with name 'opSlot' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (opSlot == null) {
                    opSlot = opSlot__shared1;
                }
                VarHandle.storeStoreFence();
                binaryOp1wOnlySlot_cache = s1_;
                this.state_0_ = state_0 = state_0 | 0b10 /* add */;
                return binaryOp1wOnlySlot(frameValue, arg0Value, arg1Value, arg2Value, arg3Value, arg4Value, arg5Value, arg6Value, arg7Value, s1_, INLINED_BINARY_OP1W_ONLY_SLOT_P2_, opSlot__shared1, INLINED_BINARY_OP1W_ONLY_SLOT_DISPATCH_NODE_);
            } else if (((!isSLOT1BINFULL(arg4Value)) && (!(isSLOT1BINFULL(arg5Value))) && canDoOp(arg2Value, arg4Value) && canDoOp(arg2Value, arg5Value)))  {
                BinaryOp1fullSlotsData s2_ = insert(new BinaryOp1fullSlotsData());
                LookupSpecialMethodSlotNode opSlot__shared2 = opSlot;
                if (opSlot__shared2 == null) {
                    opSlot__shared2 = (LookupSpecialMethodSlotNode) s2_.insert(LookupSpecialMethodSlotNode.create(arg2Value));
                    if (opSlot__shared2 == null) {
                        throw new IllegalStateException("Specialization 'binaryOp1fullSlots(VirtualFrame, Object, Object, SpecialMethodSlot, SpecialMethodSlot, long, long, Object, Object, Node, LookupSpecialMethodSlotNode, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, IsSubtypeNode, AreSameCallables, IsSameTypeNode, DispatchSpecialMethodSlotNode)' contains a shared cache with name 'opSlot' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (opSlot == null) {
                    opSlot = opSlot__shared2;
                }
                // A per-entry IsSubtypeNode, unlike opSlot, so its cached state is not shared with
                // other specializations.
                IsSubtypeNode isSubtype__ = (IsSubtypeNode) s2_.insert((IsSubtypeNode.create()));
                Objects.requireNonNull(isSubtype__, "Specialization 'binaryOp1fullSlots(VirtualFrame, Object, Object, SpecialMethodSlot, SpecialMethodSlot, long, long, Object, Object, Node, LookupSpecialMethodSlotNode, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, IsSubtypeNode, AreSameCallables, IsSameTypeNode, DispatchSpecialMethodSlotNode)' cache 'isSubtype' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s2_.isSubtype_ = isSubtype__;
                VarHandle.storeStoreFence();
                binaryOp1fullSlots_cache = s2_;
                this.state_0_ = state_0 = state_0 | 0b100 /* add */;
                return binaryOp1fullSlots(frameValue, arg0Value, arg1Value, arg2Value, arg3Value, arg4Value, arg5Value, arg6Value, arg7Value, s2_, opSlot__shared2, INLINED_BINARY_OP1FULL_SLOTS_P1_, INLINED_BINARY_OP1FULL_SLOTS_P2_, INLINED_BINARY_OP1FULL_SLOTS_P3_, INLINED_BINARY_OP1FULL_SLOTS_P4_, isSubtype__, INLINED_BINARY_OP1FULL_SLOTS_ARE_SAME_CALLABLES_, INLINED_BINARY_OP1FULL_SLOTS_IS_SAME_TYPE_NODE_, INLINED_BINARY_OP1FULL_SLOTS_DISPATCH_NODE_);
            } else if (((!isBothSLOT1BINFULL(arg4Value, arg5Value)) && (isSLOT1BINFULL(arg4Value) || isSLOT1BINFULL(arg5Value)) && canDoOp(arg2Value, arg4Value) && canDoOp(arg2Value, arg5Value)))  {
                BinaryOp1fullData s3_ = insert(new BinaryOp1fullData());
                LookupSpecialMethodSlotNode opSlot__shared3 = opSlot;
                if (opSlot__shared3 == null) {
                    opSlot__shared3 = (LookupSpecialMethodSlotNode) s3_.insert(LookupSpecialMethodSlotNode.create(arg2Value));
                    if (opSlot__shared3 == null) {
                        throw new IllegalStateException("Specialization 'binaryOp1full(VirtualFrame, Object, Object, SpecialMethodSlot, SpecialMethodSlot, long, long, Object, Object, Node, LookupSpecialMethodSlotNode, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, IsSubtypeNode, AreSameCallables, IsSameTypeNode, Slot1BINFULLNode, DispatchSpecialMethodSlotNode)' contains a shared cache with name 'opSlot' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (opSlot == null) {
                    opSlot = opSlot__shared3;
                }
                IsSubtypeNode isSubtype__1 = (IsSubtypeNode) s3_.insert((IsSubtypeNode.create()));
                Objects.requireNonNull(isSubtype__1, "Specialization 'binaryOp1full(VirtualFrame, Object, Object, SpecialMethodSlot, SpecialMethodSlot, long, long, Object, Object, Node, LookupSpecialMethodSlotNode, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, IsSubtypeNode, AreSameCallables, IsSameTypeNode, Slot1BINFULLNode, DispatchSpecialMethodSlotNode)' cache 'isSubtype' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s3_.isSubtype_ = isSubtype__1;
                // Only this specialization builds a nested Slot1BINFULLNode, which selects its own
                // left, right or both specialization per call.
                LookupAndCallNbNumbersBinaryNode.Slot1BINFULLNode slot1BINFULLNode__ = (LookupAndCallNbNumbersBinaryNode.Slot1BINFULLNode) s3_.insert((Slot1BINFULLNodeGen.create()));
                Objects.requireNonNull(slot1BINFULLNode__, "Specialization 'binaryOp1full(VirtualFrame, Object, Object, SpecialMethodSlot, SpecialMethodSlot, long, long, Object, Object, Node, LookupSpecialMethodSlotNode, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, IsSubtypeNode, AreSameCallables, IsSameTypeNode, Slot1BINFULLNode, DispatchSpecialMethodSlotNode)' cache 'slot1BINFULLNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s3_.slot1BINFULLNode_ = slot1BINFULLNode__;
                VarHandle.storeStoreFence();
                binaryOp1full_cache = s3_;
                this.state_0_ = state_0 = state_0 | 0b1000 /* add */;
                return binaryOp1full(frameValue, arg0Value, arg1Value, arg2Value, arg3Value, arg4Value, arg5Value, arg6Value, arg7Value, s3_, opSlot__shared3, INLINED_BINARY_OP1FULL_P1_, INLINED_BINARY_OP1FULL_P2_, INLINED_BINARY_OP1FULL_P3_, INLINED_BINARY_OP1FULL_P4_, INLINED_BINARY_OP1FULL_P5_, INLINED_BINARY_OP1FULL_P6_, INLINED_BINARY_OP1FULL_P7_, INLINED_BINARY_OP1FULL_P8_, isSubtype__1, INLINED_BINARY_OP1FULL_ARE_SAME_CALLABLES_, INLINED_BINARY_OP1FULL_IS_SAME_TYPE_NODE_, slot1BINFULLNode__, INLINED_BINARY_OP1FULL_DISPATCH_NODE_);
            }
            // No guard held, for example when canDoOp fails on both sides or isBothSLOT1BINFULL
            // holds. The null node array and the eight argument values let the exception report
            // what was passed.
            throw new UnsupportedSpecializationException(this, new Node[] { null, null, null, null, null, null, null, null}, new Object[] { arg0Value, arg1Value, arg2Value, arg3Value, arg4Value, arg5Value, arg6Value, arg7Value });
        }

        /**
         * UNINITIALIZED with no bits, MONOMORPHIC with exactly one and POLYMORPHIC with several;
         * example: 0b0101 & 0b0100 is nonzero, so two bits are set.
         */
        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0b0) {
                return NodeCost.UNINITIALIZED;
            } else if ((state_0 & (state_0 - 0b1)) == 0 /* is-single */) {
                return NodeCost.MONOMORPHIC;
            } else {
                return NodeCost.POLYMORPHIC;
            }
        }

        /**
         * Only factory; the node starts with no specialization active.
         */
        @NeverDefault
        public static LookupAndCallNbNumbersBinaryNode.BinaryOp1Node create() {
            return new BinaryOp1NodeGen();
        }

        /**
         * Data node for vOnlySlot: one state word plus the four Node slots its inlined dispatch
         * node fills lazily.
         */
        @GeneratedBy(LookupAndCallNbNumbersBinaryNode.BinaryOp1Node.class)
        @DenyReplace
        private static final class BinaryOp1vOnlySlotData extends Node implements DSLSupport.SpecializationDataNode {

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int binaryOp1vOnlySlot_state_0_;
            @Child @InlineSupport.UnsafeAccessedField private Node binaryOp1vOnlySlot_dispatchNode__field1_;
            @Child @InlineSupport.UnsafeAccessedField private Node binaryOp1vOnlySlot_dispatchNode__field2_;
            @Child @InlineSupport.UnsafeAccessedField private Node binaryOp1vOnlySlot_dispatchNode__field3_;
            @Child @InlineSupport.UnsafeAccessedField private Node binaryOp1vOnlySlot_dispatchNode__field4_;

            BinaryOp1vOnlySlotData() {
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

            private static MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }
        }

        /**
         * Data node for wOnlySlot with the same layout as the vOnlySlot entry, so the two
         * specializations keep separate profile and dispatch states.
         */
        @GeneratedBy(LookupAndCallNbNumbersBinaryNode.BinaryOp1Node.class)
        @DenyReplace
        private static final class BinaryOp1wOnlySlotData extends Node implements DSLSupport.SpecializationDataNode {

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int binaryOp1wOnlySlot_state_0_;
            @Child @InlineSupport.UnsafeAccessedField private Node binaryOp1wOnlySlot_dispatchNode__field1_;
            @Child @InlineSupport.UnsafeAccessedField private Node binaryOp1wOnlySlot_dispatchNode__field2_;
            @Child @InlineSupport.UnsafeAccessedField private Node binaryOp1wOnlySlot_dispatchNode__field3_;
            @Child @InlineSupport.UnsafeAccessedField private Node binaryOp1wOnlySlot_dispatchNode__field4_;

            BinaryOp1wOnlySlotData() {
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

            private static MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }
        }

        /**
         * Data node for fullSlots: two state words, a cached IsSubtypeNode, the IsSameTypeNode
         * slot and four dispatch slots.
         */
        @GeneratedBy(LookupAndCallNbNumbersBinaryNode.BinaryOp1Node.class)
        @DenyReplace
        private static final class BinaryOp1fullSlotsData extends Node implements DSLSupport.SpecializationDataNode {

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int binaryOp1fullSlots_state_0_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int binaryOp1fullSlots_state_1_;
            /**
             * Set once in executeAndSpecialize before the entry is published; the fast path passes
             * it into fullSlots.
             */
            @Child IsSubtypeNode isSubtype_;
            @Child @InlineSupport.UnsafeAccessedField private Node binaryOp1fullSlots_isSameTypeNode__field1_;
            @Child @InlineSupport.UnsafeAccessedField private Node binaryOp1fullSlots_dispatchNode__field1_;
            @Child @InlineSupport.UnsafeAccessedField private Node binaryOp1fullSlots_dispatchNode__field2_;
            @Child @InlineSupport.UnsafeAccessedField private Node binaryOp1fullSlots_dispatchNode__field3_;
            @Child @InlineSupport.UnsafeAccessedField private Node binaryOp1fullSlots_dispatchNode__field4_;

            BinaryOp1fullSlotsData() {
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

            private static MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }
        }

        /**
         * Data node for full, which additionally owns the Slot1BINFULLNode that fullSlots lacks.
         */
        @GeneratedBy(LookupAndCallNbNumbersBinaryNode.BinaryOp1Node.class)
        @DenyReplace
        private static final class BinaryOp1fullData extends Node implements DSLSupport.SpecializationDataNode {

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int binaryOp1full_state_0_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int binaryOp1full_state_1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node binaryOp1full_isSameTypeNode__field1_;
            /**
             * Nested node created with the entry; it picks among its three specializations from
             * the same long arguments.
             */
            @Node.Child LookupAndCallNbNumbersBinaryNode.Slot1BINFULLNode slot1BINFULLNode_;
            @Node.Child IsSubtypeNode isSubtype_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node binaryOp1full_dispatchNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node binaryOp1full_dispatchNode__field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node binaryOp1full_dispatchNode__field3_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node binaryOp1full_dispatchNode__field4_;

            BinaryOp1fullData() {
            }

            private static MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }
        }

    }

    /**
     * Implements the three Slot1BINFULLNode specializations, chosen by isSLOT1BINFULL on the two
     * long arguments: left only, right only, or both. The guards are mutually exclusive, and a
     * call that passes neither side throws. The left-only one keeps its helpers directly in this
     * node. The other two have data nodes, and opId for the left slot and ropId for the right slot
     * are each shared with the both case.
     */
    @GeneratedBy(LookupAndCallNbNumbersBinaryNode.Slot1BINFULLNode.class)
    protected static final class Slot1BINFULLNodeGen extends LookupAndCallNbNumbersBinaryNode.Slot1BINFULLNode {

        /**
         * Updaters for this node's own state word and for the state words of the right-only and
         * both entries.
         */
        private static final InlineSupport.StateField STATE_0_Slot1BINFULLNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        private static final InlineSupport.StateField SLOT1BINFULL_RIGHT_ONLY__SLOT1_B_I_N_F_U_L_L_NODE_SLOT1BINFULL_RIGHT_ONLY_STATE_0_UPDATER = InlineSupport.StateField.create(Slot1binfullRightOnlyData.lookup_(), "slot1binfullRightOnly_state_0_");
        private static final InlineSupport.StateField SLOT1BINFULL__SLOT1_B_I_N_F_U_L_L_NODE_SLOT1BINFULL_STATE_0_UPDATER = InlineSupport.StateField.create(Slot1binfullData.lookup_(), "slot1binfull_state_0_");
        private static final InlineSupport.StateField SLOT1BINFULL__SLOT1_B_I_N_F_U_L_L_NODE_SLOT1BINFULL_STATE_1_UPDATER = InlineSupport.StateField.create(Slot1binfullData.lookup_(), "slot1binfull_state_1_");

        /**
         * The left-only helpers live on this node: its profile uses bits 3 to 4 of state_0_ and
         * its dispatch node bits 5 to 16, above the three specialization bits 0 to 2, with the
         * four slot1binfullLeftOnly dispatch fields as child slots.
         */
        private static final InlinedConditionProfile INLINED_SLOT1BINFULL_LEFT_ONLY_P1_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, Slot1BINFULLNodeGen.STATE_0_Slot1BINFULLNode_UPDATER.subUpdater(3, 2)));
        private static final LookupAndCallNbNumbersBinaryNode.DispatchSpecialMethodSlotNode INLINED_SLOT1BINFULL_LEFT_ONLY_DISPATCH_NODE_ = DispatchSpecialMethodSlotNodeGen.inline(InlineSupport.InlineTarget.create(LookupAndCallNbNumbersBinaryNode.DispatchSpecialMethodSlotNode.class, Slot1BINFULLNodeGen.STATE_0_Slot1BINFULLNode_UPDATER.subUpdater(5, 12), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "slot1binfullLeftOnly_dispatchNode__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "slot1binfullLeftOnly_dispatchNode__field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "slot1binfullLeftOnly_dispatchNode__field3_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "slot1binfullLeftOnly_dispatchNode__field4_", Node.class)));
        /**
         * Right-only entry word: profile at bits 0 to 1 and dispatch state at bits 2 to 13.
         */
        private static final InlinedConditionProfile INLINED_SLOT1BINFULL_RIGHT_ONLY_P2_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, Slot1BINFULLNodeGen.SLOT1BINFULL_RIGHT_ONLY__SLOT1_B_I_N_F_U_L_L_NODE_SLOT1BINFULL_RIGHT_ONLY_STATE_0_UPDATER.subUpdater(0, 2)));
        private static final LookupAndCallNbNumbersBinaryNode.DispatchSpecialMethodSlotNode INLINED_SLOT1BINFULL_RIGHT_ONLY_DISPATCH_NODE_ = DispatchSpecialMethodSlotNodeGen.inline(InlineSupport.InlineTarget.create(LookupAndCallNbNumbersBinaryNode.DispatchSpecialMethodSlotNode.class, Slot1BINFULLNodeGen.SLOT1BINFULL_RIGHT_ONLY__SLOT1_B_I_N_F_U_L_L_NODE_SLOT1BINFULL_RIGHT_ONLY_STATE_0_UPDATER.subUpdater(2, 12), InlineSupport.ReferenceField.create(Slot1binfullRightOnlyData.lookup_(), "slot1binfullRightOnly_dispatchNode__field1_", Node.class), InlineSupport.ReferenceField.create(Slot1binfullRightOnlyData.lookup_(), "slot1binfullRightOnly_dispatchNode__field2_", Node.class), InlineSupport.ReferenceField.create(Slot1binfullRightOnlyData.lookup_(), "slot1binfullRightOnly_dispatchNode__field3_", Node.class), InlineSupport.ReferenceField.create(Slot1binfullRightOnlyData.lookup_(), "slot1binfullRightOnly_dispatchNode__field4_", Node.class)));
        /**
         * Both-case entry word 0: seven two-bit profiles at bits 0 to 13, IsSameTypeNode at 14 to
         * 19 and AreSameCallables at 20 to 27. Word 1, bits 0 to 11, holds its dispatch node.
         */
        private static final InlinedConditionProfile INLINED_SLOT1BINFULL_P1_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, Slot1BINFULLNodeGen.SLOT1BINFULL__SLOT1_B_I_N_F_U_L_L_NODE_SLOT1BINFULL_STATE_0_UPDATER.subUpdater(0, 2)));
        private static final InlinedConditionProfile INLINED_SLOT1BINFULL_P2_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, Slot1BINFULLNodeGen.SLOT1BINFULL__SLOT1_B_I_N_F_U_L_L_NODE_SLOT1BINFULL_STATE_0_UPDATER.subUpdater(2, 2)));
        private static final InlinedConditionProfile INLINED_SLOT1BINFULL_P3_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, Slot1BINFULLNodeGen.SLOT1BINFULL__SLOT1_B_I_N_F_U_L_L_NODE_SLOT1BINFULL_STATE_0_UPDATER.subUpdater(4, 2)));
        private static final InlinedConditionProfile INLINED_SLOT1BINFULL_P4_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, Slot1BINFULLNodeGen.SLOT1BINFULL__SLOT1_B_I_N_F_U_L_L_NODE_SLOT1BINFULL_STATE_0_UPDATER.subUpdater(6, 2)));
        private static final InlinedConditionProfile INLINED_SLOT1BINFULL_P5_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, Slot1BINFULLNodeGen.SLOT1BINFULL__SLOT1_B_I_N_F_U_L_L_NODE_SLOT1BINFULL_STATE_0_UPDATER.subUpdater(8, 2)));
        private static final InlinedConditionProfile INLINED_SLOT1BINFULL_P6_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, Slot1BINFULLNodeGen.SLOT1BINFULL__SLOT1_B_I_N_F_U_L_L_NODE_SLOT1BINFULL_STATE_0_UPDATER.subUpdater(10, 2)));
        private static final InlinedConditionProfile INLINED_SLOT1BINFULL_P7_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, Slot1BINFULLNodeGen.SLOT1BINFULL__SLOT1_B_I_N_F_U_L_L_NODE_SLOT1BINFULL_STATE_0_UPDATER.subUpdater(12, 2)));
        private static final TypeNodes.IsSameTypeNode INLINED_SLOT1BINFULL_IS_SAME_TYPE_NODE_ = TypeNodesFactory.IsSameTypeNodeGen.inline(InlineSupport.InlineTarget.create(TypeNodes.IsSameTypeNode.class, Slot1BINFULLNodeGen.SLOT1BINFULL__SLOT1_B_I_N_F_U_L_L_NODE_SLOT1BINFULL_STATE_0_UPDATER.subUpdater(14, 6), InlineSupport.ReferenceField.create(Slot1binfullData.lookup_(), "slot1binfull_isSameTypeNode__field1_", Node.class)));
        private static final LookupAndCallBinaryNode.AreSameCallables INLINED_SLOT1BINFULL_ARE_SAME_CALLABLES_ = LookupAndCallBinaryNodeFactory.AreSameCallablesNodeGen.inline(InlineSupport.InlineTarget.create(LookupAndCallBinaryNode.AreSameCallables.class, Slot1BINFULLNodeGen.SLOT1BINFULL__SLOT1_B_I_N_F_U_L_L_NODE_SLOT1BINFULL_STATE_0_UPDATER.subUpdater(20, 8)));
        private static final LookupAndCallNbNumbersBinaryNode.DispatchSpecialMethodSlotNode INLINED_SLOT1BINFULL_DISPATCH_NODE_ = DispatchSpecialMethodSlotNodeGen.inline(InlineSupport.InlineTarget.create(LookupAndCallNbNumbersBinaryNode.DispatchSpecialMethodSlotNode.class, Slot1BINFULLNodeGen.SLOT1BINFULL__SLOT1_B_I_N_F_U_L_L_NODE_SLOT1BINFULL_STATE_1_UPDATER.subUpdater(0, 12), InlineSupport.ReferenceField.create(Slot1binfullData.lookup_(), "slot1binfull_dispatchNode__field1_", Node.class), InlineSupport.ReferenceField.create(Slot1binfullData.lookup_(), "slot1binfull_dispatchNode__field2_", Node.class), InlineSupport.ReferenceField.create(Slot1binfullData.lookup_(), "slot1binfull_dispatchNode__field3_", Node.class), InlineSupport.ReferenceField.create(Slot1binfullData.lookup_(), "slot1binfull_dispatchNode__field4_", Node.class)));

        /**
         * Bits 0, 1 and 2 mark left only, right only and both as active; the higher bits belong to
         * the left-only helpers, which is why cost and activity tests mask with 0b111.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
        /**
         * Lookup for the left slot, created by whichever of left only or both specializes first
         * and then reused by the other.
         */
        @Node.Child private LookupSpecialMethodSlotNode opId;
        /**
         * Lookup for the right slot, shared the same way between right only and both.
         */
        @Node.Child private LookupSpecialMethodSlotNode ropId;
        /**
         * Child slots of the left-only dispatch node, held here because that specialization has no
         * data node of its own.
         */
        @Node.Child @InlineSupport.UnsafeAccessedField private Node slot1binfullLeftOnly_dispatchNode__field1_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node slot1binfullLeftOnly_dispatchNode__field2_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node slot1binfullLeftOnly_dispatchNode__field3_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node slot1binfullLeftOnly_dispatchNode__field4_;
        /**
         * Entries for the right-only and both specializations, each written once behind a fence.
         */
        @Node.Child private Slot1binfullRightOnlyData slot1binfullRightOnly_cache;
        @Node.Child private Slot1binfullData slot1binfull_cache;

        /**
         * No setup; specialization waits for the first execute.
         */
        private Slot1BINFULLNodeGen() {
        }

        // Runs the first active specialization whose guards hold; otherwise respecializes.
        @Override
        Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value, SpecialMethodSlot arg2Value, SpecialMethodSlot arg3Value, long arg4Value, long arg5Value, Object arg6Value, Object arg7Value) {
            int state_0 = state_0_;
            // Masks to the specialization bits so that helper state stored in the higher bits of
            // state_0_ does not count as an active specialization.
            if ((state_0 & 0b111) != 0) {
                if ((state_0 & 0b1) != 0) {
                    LookupSpecialMethodSlotNode opId_ = opId;
                    if (opId_ != null) {
                        // Left only: the first long argument passes isSLOT1BINFULL and the second
                        // does not. Here this node itself is the inlining target.
                        if (LookupAndCallNbNumbersBinaryNode.Slot1BINFULLNode.isSLOT1BINFULL(arg4Value) && !(LookupAndCallNbNumbersBinaryNode.Slot1BINFULLNode.isSLOT1BINFULL(arg5Value))) {
                            Node inliningTarget__ = this;
                            return LookupAndCallNbNumbersBinaryNode.Slot1BINFULLNode.slot1binfullLeftOnly(frameValue, arg0Value, arg1Value, arg2Value, arg3Value, arg4Value, arg5Value, arg6Value, arg7Value, inliningTarget__, INLINED_SLOT1BINFULL_LEFT_ONLY_P1_, opId_, INLINED_SLOT1BINFULL_LEFT_ONLY_DISPATCH_NODE_);
                        }
                    }
                }
                if ((state_0 & 0b10) != 0) {
                    Slot1binfullRightOnlyData s1_ = slot1binfullRightOnly_cache;
                    if (s1_ != null) {
                        LookupSpecialMethodSlotNode ropId_ = ropId;
                        if (ropId_ != null) {
                            // Right only is the mirror case; its entry s1_ is the inlining target,
                            // and ropId must already be set.
                            if (!(LookupAndCallNbNumbersBinaryNode.Slot1BINFULLNode.isSLOT1BINFULL(arg4Value)) && LookupAndCallNbNumbersBinaryNode.Slot1BINFULLNode.isSLOT1BINFULL(arg5Value)) {
                                Node inliningTarget__1 = s1_;
                                return LookupAndCallNbNumbersBinaryNode.Slot1BINFULLNode.slot1binfullRightOnly(frameValue, arg0Value, arg1Value, arg2Value, arg3Value, arg4Value, arg5Value, arg6Value, arg7Value, inliningTarget__1, INLINED_SLOT1BINFULL_RIGHT_ONLY_P2_, ropId_, INLINED_SLOT1BINFULL_RIGHT_ONLY_DISPATCH_NODE_);
                            }
                        }
                    }
                }
                if ((state_0 & 0b100) != 0) {
                    Slot1binfullData s2_ = slot1binfull_cache;
                    if (s2_ != null) {
                        LookupSpecialMethodSlotNode opId_1 = opId;
                        if (opId_1 != null) {
                            LookupSpecialMethodSlotNode ropId_1 = ropId;
                            if (ropId_1 != null) {
                                // Both arguments pass isSLOT1BINFULL; this case needs opId, ropId
                                // and the entry's IsSubtypeNode.
                                if (LookupAndCallNbNumbersBinaryNode.Slot1BINFULLNode.isSLOT1BINFULL(arg4Value) && LookupAndCallNbNumbersBinaryNode.Slot1BINFULLNode.isSLOT1BINFULL(arg5Value)) {
                                    Node inliningTarget__2 = s2_;
                                    return LookupAndCallNbNumbersBinaryNode.Slot1BINFULLNode.slot1binfull(frameValue, arg0Value, arg1Value, arg2Value, arg3Value, arg4Value, arg5Value, arg6Value, arg7Value, inliningTarget__2, opId_1, ropId_1, INLINED_SLOT1BINFULL_P1_, INLINED_SLOT1BINFULL_P2_, INLINED_SLOT1BINFULL_P3_, INLINED_SLOT1BINFULL_P4_, INLINED_SLOT1BINFULL_P5_, INLINED_SLOT1BINFULL_P6_, INLINED_SLOT1BINFULL_P7_, INLINED_SLOT1BINFULL_IS_SAME_TYPE_NODE_, s2_.isSubtype_, INLINED_SLOT1BINFULL_ARE_SAME_CALLABLES_, INLINED_SLOT1BINFULL_DISPATCH_NODE_);
                                }
                            }
                        }
                    }
                }
            }
            // No active specialization accepted the arguments, so compiled code is dropped before
            // the state changes.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(frameValue, arg0Value, arg1Value, arg2Value, arg3Value, arg4Value, arg5Value, arg6Value, arg7Value);
        }

        /**
         * Entry for right only: one state word and four dispatch child slots.
         */
        @DenyReplace
        @GeneratedBy(LookupAndCallNbNumbersBinaryNode.Slot1BINFULLNode.class)
        private static final class Slot1binfullRightOnlyData extends Node implements DSLSupport.SpecializationDataNode {

            @CompilerDirectives.CompilationFinal
            @InlineSupport.UnsafeAccessedField
            private int slot1binfullRightOnly_state_0_;
            @Child @InlineSupport.UnsafeAccessedField private Node slot1binfullRightOnly_dispatchNode__field1_;
            @Child @InlineSupport.UnsafeAccessedField private Node slot1binfullRightOnly_dispatchNode__field2_;
            @Child @InlineSupport.UnsafeAccessedField private Node slot1binfullRightOnly_dispatchNode__field3_;
            @Child @InlineSupport.UnsafeAccessedField private Node slot1binfullRightOnly_dispatchNode__field4_;

            Slot1binfullRightOnlyData() {
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

            private static MethodHandles.Lookup lookup_() { return MethodHandles.lookup();}
        }

        /**
         * Entry for the both case: two state words, an IsSameTypeNode slot, its own IsSubtypeNode
         * and four dispatch slots.
         */
        @DenyReplace
        @GeneratedBy(LookupAndCallNbNumbersBinaryNode.Slot1BINFULLNode.class)
        private static final class Slot1binfullData extends Node implements DSLSupport.SpecializationDataNode {

            @CompilerDirectives.CompilationFinal
            @InlineSupport.UnsafeAccessedField
            private int slot1binfull_state_0_;

            @CompilerDirectives.CompilationFinal
            @InlineSupport.UnsafeAccessedField
            private int slot1binfull_state_1_;
            @Child @InlineSupport.UnsafeAccessedField private Node slot1binfull_isSameTypeNode__field1_;
            @Child IsSubtypeNode isSubtype_;
            @Child @InlineSupport.UnsafeAccessedField private Node slot1binfull_dispatchNode__field1_;
            @Child @InlineSupport.UnsafeAccessedField private Node slot1binfull_dispatchNode__field2_;
            @Child @InlineSupport.UnsafeAccessedField private Node slot1binfull_dispatchNode__field3_;
            @Child @InlineSupport.UnsafeAccessedField private Node slot1binfull_dispatchNode__field4_;

            Slot1binfullData() {
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

            private static MethodHandles.Lookup lookup_() { return MethodHandles.lookup();}
        }

        /**
         * Picks the one specialization whose guard holds for these long arguments, builds what it
         * needs and runs it. Example: the first long argument passes isSLOT1BINFULL and the second
         * does not, so left only is chosen and only opId is created. If neither passes, all three
         * branches are skipped and UnsupportedSpecializationException is thrown.
         */
        private Object executeAndSpecialize(VirtualFrame frameValue, Object receiverValue, Object arg1Value, SpecialMethodSlot leftSlotValue, SpecialMethodSlot rightSlotValue, long primarySlotsValue, long secondarySlotsValue, Object reverseLeftValue, Object reverseRightValue) {
            int state_0 = state_0_;
            Node inliningTarget__ = null;
            if (isSLOT1BINFULL(primarySlotsValue) && !isSLOT1BINFULL(secondarySlotsValue)) {
                // Left only has no data node, so its inlined helpers use this node's own fields
                // and state bits.
                inliningTarget__ = this;
                LookupSpecialMethodSlotNode opId__shared = this.opId;
                LookupSpecialMethodSlotNode opId_;
                if (opId__shared != null) {
                    opId_ = (opId__shared);
                } else {
                    // opId is created from leftSlotValue and adopted by this node; a later both
                    // specialization reuses it rather than building another.
                    opId_ = this.insert((LookupSpecialMethodSlotNode.create(leftSlotValue)));
                    if (opId_ == null) {
                        throw new IllegalStateException("Specialization 'slot1binfullLeftOnly(VirtualFrame, Object, Object, SpecialMethodSlot, SpecialMethodSlot, long, long, Object, Object, Node, InlinedConditionProfile, LookupSpecialMethodSlotNode, DispatchSpecialMethodSlotNode)' contains a shared cache with name 'opId' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                // The fence precedes the store because the fast path reads opId without locking.
                if (this.opId == null) {
                    VarHandle.storeStoreFence();
                    this.opId = opId_;
                }
                // Adds bit 0 and leaves the helper bits above bit 2 untouched, since the or only
                // sets a bit.
                state_0 = state_0 | 0b1 /* add SLOT1BINFULL_LEFT_ONLY */;
                this.state_0_ = state_0;
                return LookupAndCallNbNumbersBinaryNode.Slot1BINFULLNode.slot1binfullLeftOnly(frameValue, receiverValue, arg1Value, leftSlotValue, rightSlotValue, primarySlotsValue, secondarySlotsValue, reverseLeftValue, reverseRightValue, inliningTarget__, INLINED_SLOT1BINFULL_LEFT_ONLY_P1_, opId_, INLINED_SLOT1BINFULL_LEFT_ONLY_DISPATCH_NODE_);
            }
            Node inliningTarget__1 = null;
            if (!isSLOT1BINFULL(primarySlotsValue) && isSLOT1BINFULL(secondarySlotsValue)) {
                // The entry is adopted before use so that its inlined dispatch node can insert
                // children beneath it.
                Slot1binfullRightOnlyData s1_ = this.insert(new Slot1binfullRightOnlyData());
                inliningTarget__1 = s1_;
                LookupSpecialMethodSlotNode ropId__shared = this.ropId;
                LookupSpecialMethodSlotNode ropId_;
                if (ropId__shared != null) {
                    ropId_ = (ropId__shared);
                } else {
                    // ropId is created from rightSlotValue under the new entry; a later both
                    // specialization finds it in the field and shares it.
                    ropId_ = s1_.insert((LookupSpecialMethodSlotNode.create(rightSlotValue)));
                    if (ropId_ == null) {
                        throw new IllegalStateException("Specialization 'slot1binfullRightOnly(VirtualFrame, Object, Object, SpecialMethodSlot, SpecialMethodSlot, long, long, Object, Object, Node, InlinedConditionProfile, LookupSpecialMethodSlotNode, DispatchSpecialMethodSlotNode)' contains a shared cache with name 'ropId' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                // Kept if already set, so right only and both use the same lookup node.
                if (this.ropId == null) {
                    this.ropId = ropId_;
                }
                // Orders the entry's construction and ropId before the store of
                // slot1binfullRightOnly_cache, which the fast path checks first.
                VarHandle.storeStoreFence();
                this.slot1binfullRightOnly_cache = s1_;
                state_0 = state_0 | 0b10 /* add SLOT1BINFULL_RIGHT_ONLY */;
                this.state_0_ = state_0;
                return LookupAndCallNbNumbersBinaryNode.Slot1BINFULLNode.slot1binfullRightOnly(frameValue, receiverValue, arg1Value, leftSlotValue, rightSlotValue, primarySlotsValue, secondarySlotsValue, reverseLeftValue, reverseRightValue, inliningTarget__1, INLINED_SLOT1BINFULL_RIGHT_ONLY_P2_, ropId_, INLINED_SLOT1BINFULL_RIGHT_ONLY_DISPATCH_NODE_);
            }
            Node inliningTarget__2 = null;
            // Both arguments pass isSLOT1BINFULL. This case reuses opId and ropId when the
            // single-sided cases already made them, and creates any that are missing under its own
            // entry.
            if (isSLOT1BINFULL(primarySlotsValue) && isSLOT1BINFULL(secondarySlotsValue)) {
                Slot1binfullData s2_ = this.insert(new Slot1binfullData());
                inliningTarget__2 = s2_;
                // The left lookup is taken from the shared field if left only ran before;
                // otherwise it is made here and stored for later reuse.
                LookupSpecialMethodSlotNode opId_1_shared = this.opId;
                LookupSpecialMethodSlotNode opId_1;
                if (opId_1_shared != null) {
                    opId_1 = (opId_1_shared);
                } else {
                    opId_1 = s2_.insert((LookupSpecialMethodSlotNode.create(leftSlotValue)));
                    if (opId_1 == null) {
                        throw new IllegalStateException("Specialization 'slot1binfull(VirtualFrame, Object, Object, SpecialMethodSlot, SpecialMethodSlot, long, long, Object, Object, Node, LookupSpecialMethodSlotNode, LookupSpecialMethodSlotNode, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, IsSameTypeNode, IsSubtypeNode, AreSameCallables, DispatchSpecialMethodSlotNode)' contains a shared cache with name 'opId' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (this.opId == null) {
                    this.opId = opId_1;
                }
                // The same reuse logic for the right lookup, so at most one right-slot lookup node
                // exists per node.
                LookupSpecialMethodSlotNode ropId_1_shared = this.ropId;
                LookupSpecialMethodSlotNode ropId_1;
                if (ropId_1_shared != null) {
                    ropId_1 = (ropId_1_shared);
                } else {
                    ropId_1 = s2_.insert((LookupSpecialMethodSlotNode.create(rightSlotValue)));
                    if (ropId_1 == null) {
                        throw new IllegalStateException("Specialization 'slot1binfull(VirtualFrame, Object, Object, SpecialMethodSlot, SpecialMethodSlot, long, long, Object, Object, Node, LookupSpecialMethodSlotNode, LookupSpecialMethodSlotNode, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, IsSameTypeNode, IsSubtypeNode, AreSameCallables, DispatchSpecialMethodSlotNode)' contains a shared cache with name 'ropId' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (this.ropId == null) {
                    this.ropId = ropId_1;
                }
                // The IsSubtypeNode belongs to this entry alone and is stored before the entry is
                // published.
                IsSubtypeNode isSubtype__ = s2_.insert((IsSubtypeNode.create()));
                Objects.requireNonNull(isSubtype__, "Specialization 'slot1binfull(VirtualFrame, Object, Object, SpecialMethodSlot, SpecialMethodSlot, long, long, Object, Object, Node, LookupSpecialMethodSlotNode, LookupSpecialMethodSlotNode, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, IsSameTypeNode, IsSubtypeNode, AreSameCallables, DispatchSpecialMethodSlotNode)' cache 'isSubtype' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s2_.isSubtype_ = isSubtype__;
                // Publishes the complete entry; the state bit follows, so the fast path never sees
                // bit 2 with a null entry.
                VarHandle.storeStoreFence();
                this.slot1binfull_cache = s2_;
                state_0 = state_0 | 0b100 /* add SLOT1BINFULL */;
                this.state_0_ = state_0;
                return LookupAndCallNbNumbersBinaryNode.Slot1BINFULLNode.slot1binfull(frameValue, receiverValue, arg1Value, leftSlotValue, rightSlotValue, primarySlotsValue, secondarySlotsValue, reverseLeftValue, reverseRightValue, inliningTarget__2, opId_1, ropId_1, INLINED_SLOT1BINFULL_P1_, INLINED_SLOT1BINFULL_P2_, INLINED_SLOT1BINFULL_P3_, INLINED_SLOT1BINFULL_P4_, INLINED_SLOT1BINFULL_P5_, INLINED_SLOT1BINFULL_P6_, INLINED_SLOT1BINFULL_P7_, INLINED_SLOT1BINFULL_IS_SAME_TYPE_NODE_, isSubtype__, INLINED_SLOT1BINFULL_ARE_SAME_CALLABLES_, INLINED_SLOT1BINFULL_DISPATCH_NODE_);
            }
            // Neither long argument passes isSLOT1BINFULL; this node has no specialization for
            // that case, and the exception carries the eight argument values.
            throw new UnsupportedSpecializationException(this, new Node[] {null, null, null, null, null, null, null, null}, new Object[] {receiverValue, arg1Value, leftSlotValue, rightSlotValue, primarySlotsValue, secondarySlotsValue, reverseLeftValue, reverseRightValue});
        }

        /**
         * Masks out the left-only helper bits before counting. Example: state 0b101 masked to
         * 0b101, then 0b101 & 0b100 is nonzero, so POLYMORPHIC; 0b010 alone gives MONOMORPHIC.
         */
        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if ((state_0 & 0b111) == 0 /* is-uninitialized */) {
                return NodeCost.UNINITIALIZED;
            } else if ((((state_0 & 0b111) & ((state_0 & 0b111) - 1)) /* is-single */) == 0) {
                return NodeCost.MONOMORPHIC;
            } else {
                return NodeCost.POLYMORPHIC;
            }
        }

        /**
         * Only factory; the node starts with no specialization active.
         */
        @NeverDefault
        public static LookupAndCallNbNumbersBinaryNode.Slot1BINFULLNode create() {
            return new Slot1BINFULLNodeGen();
        }

    }
}
