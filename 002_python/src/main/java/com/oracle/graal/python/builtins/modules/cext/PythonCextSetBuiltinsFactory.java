/*
 * Specialized execution nodes for the C API set functions: creating sets and frozensets,
 * membership tests, reading entries by position, pop, discard, clear, add and size. Each nested
 * class extends its counterpart in PythonCextSetBuiltins and keeps a bit set in state_0_ that
 * records which of the parent's specialization methods have been seen. execute tests only the
 * active cases and otherwise leaves compiled code and calls executeAndSpecialize, which picks the
 * first matching case, caches its helper nodes, sets its bit and runs it. Inlined helpers keep
 * their state in reserved bit ranges of an owner's int field and their children in fixed reference
 * fields, wired up by static InlineTarget descriptors. The entry reader keeps linked chains of
 * per-case data nodes, grown with compare-and-set so a concurrent change to a chain head makes the
 * specializing thread retry instead of overwriting it.
 */
package com.oracle.graal.python.builtins.modules.cext;

import com.oracle.graal.python.builtins.modules.BuiltinConstructors;
import com.oracle.graal.python.builtins.modules.BuiltinConstructorsFactory;
import com.oracle.graal.python.builtins.objects.PNone;
import com.oracle.graal.python.builtins.objects.common.HashingCollectionNodes;
import com.oracle.graal.python.builtins.objects.common.HashingCollectionNodesFactory;
import com.oracle.graal.python.builtins.objects.common.HashingStorageNodes;
import com.oracle.graal.python.builtins.objects.common.HashingStorageNodesFactory;
import com.oracle.graal.python.builtins.objects.set.PBaseSet;
import com.oracle.graal.python.builtins.objects.set.PFrozenSet;
import com.oracle.graal.python.builtins.objects.set.PSet;
import com.oracle.graal.python.builtins.objects.set.SetBuiltins;
import com.oracle.graal.python.builtins.objects.set.SetBuiltinsFactory;
import com.oracle.graal.python.builtins.objects.set.SetNodes;
import com.oracle.graal.python.builtins.objects.set.SetNodesFactory;
import com.oracle.graal.python.lib.PyObjectSizeNode;
import com.oracle.graal.python.lib.PyObjectSizeNodeGen;
import com.oracle.graal.python.nodes.PGuards;
import com.oracle.graal.python.nodes.classes.IsSubtypeNode;
import com.oracle.graal.python.nodes.object.GetClassNode;
import com.oracle.graal.python.nodes.object.GetClassNodeGen;
import com.oracle.graal.python.nodes.truffle.PythonTypesGen;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.ExplodeLoop;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.profiles.LoopConditionProfile;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

/**
 * Holder for the node classes below; it has no fields or methods of its own, and callers reach
 * each node only through that node's static create method.
 */
@GeneratedBy(PythonCextSetBuiltins.class)
public final class PythonCextSetBuiltinsFactory {

    /**
     * Dispatches PySet_New to one of two parent methods: newSet(Object, ConstructSetNode) for an
     * argument that is neither None nor NoValue according to PGuards (bit 0x1), and newSet(PNone)
     * for a PNone instance (bit 0x2). Both bits can be set at once when the node has seen both
     * kinds of argument.
     */
    @GeneratedBy(PythonCextSetBuiltins.PySet_New.class)
    static final class PySet_NewNodeGen extends PythonCextSetBuiltins.PySet_New {

        /**
         * Child node handed to the iterable case; it stays null until the slow path first
         * activates that case, so the fast path tests it for null before use.
         */
        @Child private SetNodes.ConstructSetNode newSet0_constructSetNode_;
        /**
         * Bit set of active cases. CompilationFinal lets compiled code treat the value as a
         * constant, which is why every write to it happens only after compiled code has been
         * invalidated.
         */
        @CompilerDirectives.CompilationFinal private int state_0_;

        private PySet_NewNodeGen() {
        }

        @Override
        public Object execute(Object arg0Value) {
            // Read the state once so that every test below works on the same snapshot, even if
            // another thread specializes the node meanwhile.
            int state_0 = this.state_0_;
            if (state_0 != 0) {
                if ((state_0 & 0x1) != 0) {
                    SetNodes.ConstructSetNode newSet0_constructSetNode__ = this.newSet0_constructSetNode_;
                    if (newSet0_constructSetNode__ != null) {
                        // The guard is tested again on every call: a cached node only shows that
                        // this case was seen once, not that the current argument fits it.
                        if (!PGuards.isNone(arg0Value) && !PGuards.isNoValue(arg0Value)) {
                            return newSet(arg0Value, newSet0_constructSetNode__);
                        }
                    }
                }
                if ((state_0 & 0x2) != 0) {
                    // The PNone case is chosen by instanceof, not by the PGuards checks above, so
                    // it needs no cached node.
                    if (arg0Value instanceof PNone) {
                        PNone arg0Value_ = (PNone) arg0Value;
                        return newSet(arg0Value_);
                    }
                }
            }
            // No active case fits: throw away compiled code built on the current state before the
            // slow path changes it, since that code treats state_0_ as a constant.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0Value);
        }

        /**
         * Slow path. Cases are tried in the same order as in execute; the first whose guard holds
         * is activated and run. An argument that PGuards treats as None or NoValue but that is not
         * a PNone instance fits neither case and ends in UnsupportedSpecializationException.
         */
        private Object executeAndSpecialize(Object arg0Value) {
            int state_0 = this.state_0_;
            if (!PGuards.isNone(arg0Value) && !PGuards.isNoValue(arg0Value)) {
                // insert adopts the new node as a child of this node, so it belongs to the tree
                // before it is first executed.
                SetNodes.ConstructSetNode newSet0_constructSetNode__ = this.insert(SetNodes.ConstructSetNode.create());
                // A null create result is rejected here with a message instead of failing later
                // inside newSet.
                newSet0_constructSetNode__ = Objects.requireNonNull(newSet0_constructSetNode__, "Specialization 'newSet(Object, ConstructSetNode)' cache 'constructSetNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // Orders the writes so a thread that sees the field set also sees the fully built
                // child; the state bit is written after the field, and execute still tests the
                // field for null because the two are separate writes.
                VarHandle.storeStoreFence();
                this.newSet0_constructSetNode_ = newSet0_constructSetNode__;
                state_0 = state_0 | 0x1;
                this.state_0_ = state_0;
                return newSet(arg0Value, newSet0_constructSetNode__);
            } else {
                if (arg0Value instanceof PNone) {
                    PNone arg0Value_ = (PNone) arg0Value;
                    state_0 = state_0 | 0x2;
                    this.state_0_ = state_0;
                    return newSet(arg0Value_);
                }
            }
            // Reports the argument that fit no case; the null entry stands for the one argument
            // position without a child node.
            throw new UnsupportedSpecializationException(this, new Node[] {null}, new Object[] {arg0Value});
        }

        /**
         * UNINITIALIZED when no bit is set, MONOMORPHIC when exactly one is, POLYMORPHIC
         * otherwise. state & (state - 1) clears the lowest set bit: 0x2 & 0x1 is 0, so one case is
         * active; 0x3 & 0x2 is 0x2, so both are.
         */
        @Override
        public NodeCost getCost() {
            int state_0 = this.state_0_;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                if ((state_0 & (state_0 - 1)) == 0) {
                    return NodeCost.MONOMORPHIC;
                } else {
                    return NodeCost.POLYMORPHIC;
                }
            }
        }

        /**
         * NeverDefault states that the result is never null; each call returns a new node whose
         * state is 0, so its first execution always goes through the slow path.
         */
        @NeverDefault
        public static PythonCextSetBuiltins.PySet_New create() {
            return new PySet_NewNodeGen();
        }

    }

    /**
     * Dispatches PySet_Contains on the type of the first argument: PSet (bit 0b1), PFrozenSet (bit
     * 0b10) or any other value through fallback (bit 0b100). Both set cases use an inlined
     * HashingStorageGetItem; the PSet case keeps its state in bits 3..10 of state_0_ and its
     * children in the five fields below, while the PFrozenSet case keeps them in a separate
     * Contains1Data child, so the two inlined instances never share bits or fields.
     */
    @GeneratedBy(PythonCextSetBuiltins.PySet_Contains.class)
    static final class PySet_ContainsNodeGen extends PythonCextSetBuiltins.PySet_Contains {

        /**
         * Child slots owned by the inlined getItem of the PSet case; only that inlined node reads
         * or writes them, through the ReferenceField handles passed into
         * INLINED_CONTAINS0_GET_ITEM_.
         */
        @Node.Child @InlineSupport.UnsafeAccessedField private Node contains0_getItem__field1_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node contains0_getItem__field2_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node contains0_getItem__field3_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node contains0_getItem__field4_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node contains0_getItem__field5_;

        /**
         * Data node of the PFrozenSet case; it also serves as the inlining target of that case, so
         * its inlined getItem finds its state and children in this object rather than in the outer
         * node.
         */
        @Node.Child private Contains1Data contains1_cache;

        /**
         * The low three bits mark active cases; bits 3..10 belong to the inlined getItem of the
         * PSet case, which accesses them through STATE_0_PySet_Contains_UPDATER, hence the
         * unsafe-access marking.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;

        /* Implicit fields for specialization contains(PSet, Object, Node, HashingStorageGetItem) */
        private static final InlineSupport.StateField STATE_0_PySet_Contains_UPDATER = //
                        InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");

        /**
         * DenyReplace keeps this holder from being replaced in the tree, and its NONE cost keeps
         * it out of the node's cost reporting; its only job is to carry the inline state of the
         * frozen-set case.
         */
        @GeneratedBy(PythonCextSetBuiltins.PySet_Contains.class)
        @DenyReplace
        private static final class Contains1Data extends Node implements DSLSupport.SpecializationDataNode {

            @Node.Child @InlineSupport.UnsafeAccessedField private Node contains1_getItem__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node contains1_getItem__field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node contains1_getItem__field3_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node contains1_getItem__field4_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node contains1_getItem__field5_;

            /**
             * All eight low bits, subUpdater(0, 8), belong to the inlined getItem of the
             * frozen-set case; no case bits live here.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int contains1_state_0_;

            Contains1Data() {
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

            /**
             * Gives the outer class a lookup with access to this class's private fields, which
             * building the StateField and ReferenceField handles for them requires.
             */
            private static MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }
        }
        /* Implicit fields for specialization contains(PFrozenSet, Object, Node, HashingStorageGetItem) */
        private static final InlineSupport.StateField CONTAINS1__PY_SET__CONTAINS_CONTAINS1_STATE_0_UPDATER = //
                        InlineSupport.StateField.create(Contains1Data.lookup_(), "contains1_state_0_");
        /* Inlined nodes for contains(PSet, Object, Node, HashingStorageGetItem) */
        private static final HashingStorageNodes.HashingStorageGetItem INLINED_CONTAINS0_GET_ITEM_ = //
                        HashingStorageNodesFactory.HashingStorageGetItemNodeGen.inline( //
                                        InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageGetItem.class, //
                                                        STATE_0_PySet_Contains_UPDATER.subUpdater(3, 8), //
                                                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "contains0_getItem__field1_", Node.class), //
                                                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "contains0_getItem__field2_", Node.class), //
                                                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "contains0_getItem__field3_", Node.class), //
                                                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "contains0_getItem__field4_", Node.class), //
                                                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "contains0_getItem__field5_", Node.class)));
        /* Inlined nodes for contains(PFrozenSet, Object, Node, HashingStorageGetItem) */
        private static final HashingStorageNodes.HashingStorageGetItem INLINED_CONTAINS1_GET_ITEM_ = //
                        HashingStorageNodesFactory.HashingStorageGetItemNodeGen.inline( //
                                        InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageGetItem.class, //
                                                        CONTAINS1__PY_SET__CONTAINS_CONTAINS1_STATE_0_UPDATER.subUpdater(0, 8), //
                                                        InlineSupport.ReferenceField.create(Contains1Data.lookup_(), "contains1_getItem__field1_", Node.class), //
                                                        InlineSupport.ReferenceField.create(Contains1Data.lookup_(), "contains1_getItem__field2_", Node.class), //
                                                        InlineSupport.ReferenceField.create(Contains1Data.lookup_(), "contains1_getItem__field3_", Node.class), //
                                                        InlineSupport.ReferenceField.create(Contains1Data.lookup_(), "contains1_getItem__field4_", Node.class), //
                                                        InlineSupport.ReferenceField.create(Contains1Data.lookup_(), "contains1_getItem__field5_", Node.class)));

        private PySet_ContainsNodeGen() {
        }

        @Override
        public Object execute(Object arg0Value, Object arg1Value) {
            int state_0 = this.state_0_;
            // One mask test skips all dispatch when nothing has been specialized yet.
            if ((state_0 & 0b111) != 0 /* is-active contains(PSet, Object, Node, HashingStorageGetItem) || contains(PFrozenSet, Object, Node, HashingStorageGetItem) || fallback(Object, Object) */) {
                if ((state_0 & 0b1) != 0) /* is-active contains(PSet, Object, Node, HashingStorageGetItem) */ {
                    if (arg0Value instanceof PSet) {
                        PSet arg0Value_ = (PSet) arg0Value;
                        // The outer node is the inlining target of the PSet case, so the inlined
                        // getItem resolves its state and child fields against this object.
                        Node inliningTarget__ = this;
                        return contains(arg0Value_, arg1Value, inliningTarget__, INLINED_CONTAINS0_GET_ITEM_);
                    }
                }
                if ((state_0 & 0b10) != 0) /* is-active contains(PFrozenSet, Object, Node, HashingStorageGetItem) */ {
                    if (arg0Value instanceof PFrozenSet) {
                        PFrozenSet arg0Value_ = (PFrozenSet) arg0Value;
                        Contains1Data s1_ = this.contains1_cache;
                        // A null cache means the frozen-set case cannot run from here, and the
                        // call drops through to the fallback test and then to the slow path.
                        if (s1_ != null) {
                            Node inliningTarget__1 = s1_;
                            return contains(arg0Value_, arg1Value, inliningTarget__1, INLINED_CONTAINS1_GET_ITEM_);
                        }
                    }
                }
                if ((state_0 & 0b100) != 0) /* is-active fallback(Object, Object) */ {
                    // fallback may run only when its guard agrees, so a set arriving while its own
                    // case is still inactive is not swallowed by fallback.
                    if (fallbackGuard_(state_0, arg0Value, arg1Value)) {
                        return fallback(arg0Value, arg1Value);
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0Value, arg1Value);
        }

        /**
         * Returns int because contains and fallback both produce values assignable to int here;
         * execute hands the result back boxed.
         */
        private int executeAndSpecialize(Object arg0Value, Object arg1Value) {
            int state_0 = this.state_0_;
            Node inliningTarget__ = null;
            if (arg0Value instanceof PSet) {
                PSet arg0Value_ = (PSet) arg0Value;
                inliningTarget__ = this;
                state_0 = state_0 | 0b1 /* add-active contains(PSet, Object, Node, HashingStorageGetItem) */;
                this.state_0_ = state_0;
                return contains(arg0Value_, arg1Value, inliningTarget__, INLINED_CONTAINS0_GET_ITEM_);
            }
            Node inliningTarget__1 = null;
            if (arg0Value instanceof PFrozenSet) {
                PFrozenSet arg0Value_ = (PFrozenSet) arg0Value;
                // A new Contains1Data is inserted each time this branch runs; it is stored as the
                // cache before the case bit is set.
                Contains1Data s1_ = this.insert(new Contains1Data());
                inliningTarget__1 = s1_;
                // Makes the inserted data node fully visible before the cache field points to it,
                // so a reader that sees the field also sees a complete node.
                VarHandle.storeStoreFence();
                this.contains1_cache = s1_;
                state_0 = state_0 | 0b10 /* add-active contains(PFrozenSet, Object, Node, HashingStorageGetItem) */;
                this.state_0_ = state_0;
                return contains(arg0Value_, arg1Value, inliningTarget__1, INLINED_CONTAINS1_GET_ITEM_);
            }
            // Neither set type matched, so every other first argument is handled by fallback.
            state_0 = state_0 | 0b100 /* add-active fallback(Object, Object) */;
            this.state_0_ = state_0;
            return fallback(arg0Value, arg1Value);
        }

        /**
         * Refuses fallback for a set type whose own case is not active yet, sending it to the slow
         * path so that case gets activated. Example: state 0b100 with a PSet argument gives false,
         * and the slow path adds bit 0b1; with state 0b101 the PSet case is tried first in execute
         * anyway.
         */
        private boolean fallbackGuard_(int state_0, Object arg0Value, Object arg1Value) {
            if ((state_0 & 0b1) == 0 /* is-not-active contains(PSet, Object, Node, HashingStorageGetItem) */ && arg0Value instanceof PSet) {
                return false;
            }
            if ((state_0 & 0b10) == 0 /* is-not-active contains(PFrozenSet, Object, Node, HashingStorageGetItem) */ && arg0Value instanceof PFrozenSet) {
                return false;
            }
            return true;
        }

        @Override
        public NodeCost getCost() {
            int state_0 = this.state_0_;
            if ((state_0 & 0b111) == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                // Only the three case bits count; the getItem bits from 3 upward are masked off so
                // inline state never makes the node look polymorphic.
                if (((state_0 & 0b111) & ((state_0 & 0b111) - 1)) == 0) {
                    return NodeCost.MONOMORPHIC;
                } else {
                    return NodeCost.POLYMORPHIC;
                }
            }
        }

        @NeverDefault
        public static PythonCextSetBuiltins.PySet_Contains create() {
            return new PySet_ContainsNodeGen();
        }
    }

    /**
     * Dispatches _PyTruffleSet_NextEntry over five cases, bits 0b1 to 0b10000 of state_0_:
     * nextEntry for a PSet whose position is below its size, the same for a PFrozenSet,
     * nextEntry(Object, long) for either set type with the position at or past the size,
     * nextNative for other objects that pass isSetSubtype, and nextEntry(Object, Object, ...) for
     * other objects that fail it. Bits 5 and 6 record which implicit conversion turns the second
     * argument into a long. Each case keeps its helpers in its own data nodes; four cases chain up
     * to three of them, the past-the-end case holds at most one.
     */
    @GeneratedBy(PythonCextSetBuiltins._PyTruffleSet_NextEntry.class)
    static final class _PyTruffleSet_NextEntryNodeGen extends PythonCextSetBuiltins._PyTruffleSet_NextEntry {

        /**
         * Heads of the per-case data chains. The slow path reads them with getVolatile and
         * replaces them with compareAndSet through the ReferenceField handles declared further
         * down, hence the unsafe-access marking.
         */
        @Child @InlineSupport.UnsafeAccessedField private NextEntry0Data nextEntry0_cache;

        @Child @InlineSupport.UnsafeAccessedField private NextEntry1Data nextEntry1_cache;

        @Child @InlineSupport.UnsafeAccessedField private NextEntry2Data nextEntry2_cache;

        @Child @InlineSupport.UnsafeAccessedField private NextNativeData nextNative_cache;

        @Child @InlineSupport.UnsafeAccessedField private NextEntry3Data nextEntry3_cache;

        /**
         * Case bits 0..4 plus the implicit-long conversion record in bits 5..6; inline state of
         * the helpers lives in the data nodes, not here.
         */
        @CompilerDirectives.CompilationFinal private int state_0_;

        /* Implicit fields for specialization nextEntry(PSet, long, Node, PyObjectSizeNode, HashingStorageGetIterator, HashingStorageIteratorNext, HashingStorageIteratorKey, HashingStorageIteratorKeyHash) */
        private static final InlineSupport.StateField NEXT_ENTRY0___PY_TRUFFLE_SET__NEXT_ENTRY_NEXT_ENTRY0_STATE_0_UPDATER = //
                        InlineSupport.StateField.create(NextEntry0Data.lookup_(), "nextEntry0_state_0_");
        /**
         * Second state word for the PSet case: the inlined helpers of this case need more bits
         * than one int holds, so iterator-next and key-hash move here.
         */
        private static final InlineSupport.StateField NEXT_ENTRY0___PY_TRUFFLE_SET__NEXT_ENTRY_NEXT_ENTRY0_STATE_1_UPDATER = //
                        InlineSupport.StateField.create(NextEntry0Data.lookup_(), "nextEntry0_state_1_");

        /**
         * One cached instance of the PSet case: a link to an older entry, child slots and two
         * state words for the inlined size, iterator and key-hash nodes, and the loop profile
         * handed to nextEntry.
         */
        @GeneratedBy(PythonCextSetBuiltins._PyTruffleSet_NextEntry.class)
        @DenyReplace
        private static final class NextEntry0Data extends Node implements DSLSupport.SpecializationDataNode {

            /**
             * Link to the entry that was the chain head when this one was built; new entries are
             * put in front, so walks go from newest to oldest.
             */
            @Node.Child NextEntry0Data next_;
            @Child @InlineSupport.UnsafeAccessedField private Node nextEntry0_sizeNode__field3_;
            /**
             * The inlined size node uses one non-Node slot; CompilationFinal lets compiled code
             * treat its value as a constant once set.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private Object nextEntry0_sizeNode__field2_;
            @Child @InlineSupport.UnsafeAccessedField private Node nextEntry0_sizeNode__field4_;
            @Child @InlineSupport.UnsafeAccessedField private Node nextEntry0_sizeNode__field5_;
            @Child @InlineSupport.UnsafeAccessedField private Node nextEntry0_sizeNode__field6_;
            @Child @InlineSupport.UnsafeAccessedField private Node nextEntry0_sizeNode__field7_;
            @Child @InlineSupport.UnsafeAccessedField private Node nextEntry0_sizeNode__field8_;
            @Child @InlineSupport.UnsafeAccessedField private Node nextEntry0_getIterator__field1_;
            @Child @InlineSupport.UnsafeAccessedField private Node nextEntry0_itKeyHash__field1_;
            /**
             * Filled in before the entry is published by compareAndSet, so a reader that finds the
             * entry in the chain finds the profile set.
             */
            @CompilerDirectives.CompilationFinal LoopConditionProfile loopProfile_;

            /**
             * Holds the size node in bits 0..21, the iterator getter in bits 22..25 and the key
             * node in bits 26..29.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int nextEntry0_state_0_;
            /**
             * Holds the iterator-next node in bits 0..6 and the key-hash node in bits 7..10.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int nextEntry0_state_1_;

            NextEntry0Data(NextEntry0Data next_) {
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
        /* Implicit fields for specialization nextEntry(PFrozenSet, long, Node, PyObjectSizeNode, HashingStorageGetIterator, HashingStorageIteratorNext, HashingStorageIteratorKey, HashingStorageIteratorKeyHash) */
        private static final InlineSupport.StateField NEXT_ENTRY1__PY_TRUFFLE_SET__NEXT_ENTRY_NEXT_ENTRY1_STATE_0_UPDATER = //
                        InlineSupport.StateField.create(NextEntry1Data.lookup_(), "nextEntry1_state_0_");
        /**
         * Same second state word as for the PSet case, for the frozen-set chain.
         */
        private static final InlineSupport.StateField NEXT_ENTRY1__PY_TRUFFLE_SET__NEXT_ENTRY_NEXT_ENTRY1_STATE_1_UPDATER = //
                        InlineSupport.StateField.create(NextEntry1Data.lookup_(), "nextEntry1_state_1_");

        /**
         * Counterpart of NextEntry0Data for PFrozenSet arguments, with the same field layout, so
         * the two chains never share inline state.
         */
        @GeneratedBy(PythonCextSetBuiltins._PyTruffleSet_NextEntry.class)
        @DenyReplace
        private static final class NextEntry1Data extends Node implements DSLSupport.SpecializationDataNode {

            @Node.Child NextEntry1Data next_;
            @Child @InlineSupport.UnsafeAccessedField private Node nextEntry1_sizeNode__field3_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private Object nextEntry1_sizeNode__field2_;
            @Child @InlineSupport.UnsafeAccessedField private Node nextEntry1_sizeNode__field4_;
            @Child @InlineSupport.UnsafeAccessedField private Node nextEntry1_sizeNode__field5_;
            @Child @InlineSupport.UnsafeAccessedField private Node nextEntry1_sizeNode__field6_;
            @Child @InlineSupport.UnsafeAccessedField private Node nextEntry1_sizeNode__field7_;
            @Child @InlineSupport.UnsafeAccessedField private Node nextEntry1_sizeNode__field8_;
            @Child @InlineSupport.UnsafeAccessedField private Node nextEntry1_getIterator__field1_;
            @Child @InlineSupport.UnsafeAccessedField private Node nextEntry1_itKeyHash__field1_;
            @CompilerDirectives.CompilationFinal LoopConditionProfile loopProfile_;

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int nextEntry1_state_0_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int nextEntry1_state_1_;

            NextEntry1Data(NextEntry1Data next_) {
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
        /* Implicit fields for specialization nextEntry(Object, long, Node, PyObjectSizeNode) */
        private static final InlineSupport.StateField NEXT_ENTRY2__PY_TRUFFLE_SET__NEXT_ENTRY_NEXT_ENTRY2_STATE_0_UPDATER = //
                        InlineSupport.StateField.create(NextEntry2Data.lookup_(), "nextEntry2_state_0_");

        /**
         * Single data node of the past-the-end case. It has no next_ link because the slow path
         * allows one instance only, and it carries just a size node, the only helper passed to
         * that case.
         */
        @GeneratedBy(PythonCextSetBuiltins._PyTruffleSet_NextEntry.class)
        @DenyReplace
        private static final class NextEntry2Data extends Node implements DSLSupport.SpecializationDataNode {

            @Child @InlineSupport.UnsafeAccessedField private Node nextEntry2_sizeNode__field3_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private Object nextEntry2_sizeNode__field2_;
            @Child @InlineSupport.UnsafeAccessedField private Node nextEntry2_sizeNode__field4_;
            @Child @InlineSupport.UnsafeAccessedField private Node nextEntry2_sizeNode__field5_;
            @Child @InlineSupport.UnsafeAccessedField private Node nextEntry2_sizeNode__field6_;
            @Child @InlineSupport.UnsafeAccessedField private Node nextEntry2_sizeNode__field7_;
            @Child @InlineSupport.UnsafeAccessedField private Node nextEntry2_sizeNode__field8_;

            /**
             * Bits 0..21 of this word belong to the inlined size node, split as 18 plus 4 bits
             * like in the other cases.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int nextEntry2_state_0_;

            NextEntry2Data() {
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

            private static MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }
        }
        /* Implicit fields for specialization nextNative(Object, Object, Node, GetClassNode, IsSubtypeNode) */
        private static final InlineSupport.StateField NEXT_NATIVE__PY_TRUFFLE_SET__NEXT_ENTRY_NEXT_NATIVE_STATE_0_UPDATER = //
                        InlineSupport.StateField.create(NextNativeData.lookup_(), "nextNative_state_0_");

        /**
         * Chain entry of the nextNative case: the inlined class lookup keeps its state in
         * nextNative_state_0_ and its child in one field, while the subtype test is a separate
         * IsSubtypeNode child; both feed the isSetSubtype guard and nextNative itself.
         */
        @GeneratedBy(PythonCextSetBuiltins._PyTruffleSet_NextEntry.class)
        @DenyReplace
        private static final class NextNativeData extends Node implements DSLSupport.SpecializationDataNode {

            @Node.Child NextNativeData next_;
            @Child @InlineSupport.UnsafeAccessedField private Node nextNative_getClassNode__field1_;
            /**
             * Built and inserted by the slow path before the entry is published, because the guard
             * needs it to decide whether the entry is kept.
             */
            @Child IsSubtypeNode isSubtypeNode_;

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int nextNative_state_0_;

            NextNativeData(NextNativeData next_) {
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
        /* Implicit fields for specialization nextEntry(Object, Object, Node, GetClassNode, IsSubtypeNode, StrNode) */
        private static final InlineSupport.StateField NEXT_ENTRY3__PY_TRUFFLE_SET__NEXT_ENTRY_NEXT_ENTRY3_STATE_0_UPDATER = //
                        InlineSupport.StateField.create(NextEntry3Data.lookup_(), "nextEntry3_state_0_");

        /**
         * Chain entry of the object case for values that fail isSetSubtype; besides the class
         * lookup and subtype test it holds the StrNode passed to that case.
         */
        @GeneratedBy(PythonCextSetBuiltins._PyTruffleSet_NextEntry.class)
        @DenyReplace
        private static final class NextEntry3Data extends Node implements DSLSupport.SpecializationDataNode {

            @Node.Child NextEntry3Data next_;
            @Child @InlineSupport.UnsafeAccessedField private Node nextEntry3_getClassNode__field1_;
            @Child IsSubtypeNode isSubtypeNode_;
            @Child BuiltinConstructors.StrNode strNode_;

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int nextEntry3_state_0_;

            NextEntry3Data(NextEntry3Data next_) {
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

        /* Implicit fields for specialization nextEntry(PSet, long, Node, PyObjectSizeNode, HashingStorageGetIterator, HashingStorageIteratorNext, HashingStorageIteratorKey, HashingStorageIteratorKeyHash) */
        static final InlineSupport.ReferenceField<NextEntry0Data> NEXT_ENTRY0_CACHE_UPDATER = //
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "nextEntry0_cache", NextEntry0Data.class);
        /* Implicit fields for specialization nextEntry(PFrozenSet, long, Node, PyObjectSizeNode, HashingStorageGetIterator, HashingStorageIteratorNext, HashingStorageIteratorKey, HashingStorageIteratorKeyHash) */
        static final InlineSupport.ReferenceField<NextEntry1Data> NEXT_ENTRY1_CACHE_UPDATER = //
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "nextEntry1_cache", NextEntry1Data.class);
        /* Implicit fields for specialization nextEntry(Object, long, Node, PyObjectSizeNode) */
        static final InlineSupport.ReferenceField<NextEntry2Data> NEXT_ENTRY2_CACHE_UPDATER = //
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "nextEntry2_cache", NextEntry2Data.class);
        /* Implicit fields for specialization nextNative(Object, Object, Node, GetClassNode, IsSubtypeNode) */
        static final InlineSupport.ReferenceField<NextNativeData> NEXT_NATIVE_CACHE_UPDATER = //
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "nextNative_cache", NextNativeData.class);
        /* Implicit fields for specialization nextEntry(Object, Object, Node, GetClassNode, IsSubtypeNode, StrNode) */
        static final InlineSupport.ReferenceField<NextEntry3Data> NEXT_ENTRY3_CACHE_UPDATER = //
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "nextEntry3_cache", NextEntry3Data.class);
        /* Inlined nodes for nextEntry(PSet, long, Node, PyObjectSizeNode, HashingStorageGetIterator, HashingStorageIteratorNext, HashingStorageIteratorKey, HashingStorageIteratorKeyHash) */
        private static final PyObjectSizeNode INLINED_NEXT_ENTRY0_SIZE_NODE_ = //
                        PyObjectSizeNodeGen.inline( //
                                        InlineSupport.InlineTarget.create(PyObjectSizeNode.class, //
                                                        NEXT_ENTRY0___PY_TRUFFLE_SET__NEXT_ENTRY_NEXT_ENTRY0_STATE_0_UPDATER.subUpdater(0, 18), //
                                                        NEXT_ENTRY0___PY_TRUFFLE_SET__NEXT_ENTRY_NEXT_ENTRY0_STATE_0_UPDATER.subUpdater(18, 4), //
                                                        InlineSupport.ReferenceField.create(NextEntry0Data.lookup_(), "nextEntry0_sizeNode__field2_", Object.class), //
                                                        InlineSupport.ReferenceField.create(NextEntry0Data.lookup_(), "nextEntry0_sizeNode__field3_", Node.class), //
                                                        InlineSupport.ReferenceField.create(NextEntry0Data.lookup_(), "nextEntry0_sizeNode__field4_", Node.class), //
                                                        InlineSupport.ReferenceField.create(NextEntry0Data.lookup_(), "nextEntry0_sizeNode__field5_", Node.class), //
                                                        InlineSupport.ReferenceField.create(NextEntry0Data.lookup_(), "nextEntry0_sizeNode__field6_", Node.class), //
                                                        InlineSupport.ReferenceField.create(NextEntry0Data.lookup_(), "nextEntry0_sizeNode__field7_", Node.class), //
                                                        InlineSupport.ReferenceField.create(NextEntry0Data.lookup_(), "nextEntry0_sizeNode__field8_", Node.class)));
        /**
         * The iterator getter takes bits 22..25 of the first word, right after the 22 bits of the
         * size node (0..17 and 18..21).
         */
        private static final HashingStorageNodes.HashingStorageGetIterator INLINED_NEXT_ENTRY0_GET_ITERATOR_ = //
                        HashingStorageNodesFactory.HashingStorageGetIteratorNodeGen.inline( //
                                        InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageGetIterator.class, //
                                                        NEXT_ENTRY0___PY_TRUFFLE_SET__NEXT_ENTRY_NEXT_ENTRY0_STATE_0_UPDATER.subUpdater(22, 4), //
                                                        InlineSupport.ReferenceField.create(NextEntry0Data.lookup_(), "nextEntry0_getIterator__field1_", Node.class)));
        /**
         * The iterator-next node gets bits 0..6 of the second word: with bits 0..29 of the first
         * word taken only two remain, fewer than the seven it needs.
         */
        private static final HashingStorageNodes.HashingStorageIteratorNext INLINED_NEXT_ENTRY0_IT_NEXT_ = //
                        HashingStorageNodesFactory.HashingStorageIteratorNextNodeGen.inline( //
                                        InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageIteratorNext.class, //
                                                        NEXT_ENTRY0___PY_TRUFFLE_SET__NEXT_ENTRY_NEXT_ENTRY0_STATE_1_UPDATER.subUpdater(0, 7)));
        /**
         * The key node needs no child fields, only bits 26..29 of the first word, which brings
         * that word's used range to 30 bits.
         */
        private static final HashingStorageNodes.HashingStorageIteratorKey INLINED_NEXT_ENTRY0_IT_KEY_ = //
                        HashingStorageNodesFactory.HashingStorageIteratorKeyNodeGen.inline( //
                                        InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageIteratorKey.class, //
                                                        NEXT_ENTRY0___PY_TRUFFLE_SET__NEXT_ENTRY_NEXT_ENTRY0_STATE_0_UPDATER.subUpdater(26, 4)));
        /**
         * Key-hash follows iterator-next in the second word, taking bits 7..10 plus one child
         * field.
         */
        private static final HashingStorageNodes.HashingStorageIteratorKeyHash INLINED_NEXT_ENTRY0_IT_KEY_HASH_ = //
                        HashingStorageNodesFactory.HashingStorageIteratorKeyHashNodeGen.inline( //
                                        InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageIteratorKeyHash.class, //
                                                        NEXT_ENTRY0___PY_TRUFFLE_SET__NEXT_ENTRY_NEXT_ENTRY0_STATE_1_UPDATER.subUpdater(7, 4), //
                                                        InlineSupport.ReferenceField.create(NextEntry0Data.lookup_(), "nextEntry0_itKeyHash__field1_", Node.class)));
        /* Inlined nodes for nextEntry(PFrozenSet, long, Node, PyObjectSizeNode, HashingStorageGetIterator, HashingStorageIteratorNext, HashingStorageIteratorKey, HashingStorageIteratorKeyHash) */
        private static final PyObjectSizeNode INLINED_NEXT_ENTRY1_SIZE_NODE_ = //
                        PyObjectSizeNodeGen.inline( //
                                        InlineSupport.InlineTarget.create(PyObjectSizeNode.class, //
                                                        NEXT_ENTRY1__PY_TRUFFLE_SET__NEXT_ENTRY_NEXT_ENTRY1_STATE_0_UPDATER.subUpdater(0, 18), //
                                                        NEXT_ENTRY1__PY_TRUFFLE_SET__NEXT_ENTRY_NEXT_ENTRY1_STATE_0_UPDATER.subUpdater(18, 4), //
                                                        InlineSupport.ReferenceField.create(NextEntry1Data.lookup_(), "nextEntry1_sizeNode__field2_", Object.class), //
                                                        InlineSupport.ReferenceField.create(NextEntry1Data.lookup_(), "nextEntry1_sizeNode__field3_", Node.class), //
                                                        InlineSupport.ReferenceField.create(NextEntry1Data.lookup_(), "nextEntry1_sizeNode__field4_", Node.class), //
                                                        InlineSupport.ReferenceField.create(NextEntry1Data.lookup_(), "nextEntry1_sizeNode__field5_", Node.class), //
                                                        InlineSupport.ReferenceField.create(NextEntry1Data.lookup_(), "nextEntry1_sizeNode__field6_", Node.class), //
                                                        InlineSupport.ReferenceField.create(NextEntry1Data.lookup_(), "nextEntry1_sizeNode__field7_", Node.class), //
                                                        InlineSupport.ReferenceField.create(NextEntry1Data.lookup_(), "nextEntry1_sizeNode__field8_", Node.class)));
        /**
         * Same bit assignment as in the PSet case, applied to the NextEntry1Data fields.
         */
        private static final HashingStorageNodes.HashingStorageGetIterator INLINED_NEXT_ENTRY1_GET_ITERATOR_ = //
                        HashingStorageNodesFactory.HashingStorageGetIteratorNodeGen.inline( //
                                        InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageGetIterator.class, //
                                                        NEXT_ENTRY1__PY_TRUFFLE_SET__NEXT_ENTRY_NEXT_ENTRY1_STATE_0_UPDATER.subUpdater(22, 4), //
                                                        InlineSupport.ReferenceField.create(NextEntry1Data.lookup_(), "nextEntry1_getIterator__field1_", Node.class)));
        private static final HashingStorageNodes.HashingStorageIteratorNext INLINED_NEXT_ENTRY1_IT_NEXT_ = //
                        HashingStorageNodesFactory.HashingStorageIteratorNextNodeGen.inline( //
                                        InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageIteratorNext.class, //
                                                        NEXT_ENTRY1__PY_TRUFFLE_SET__NEXT_ENTRY_NEXT_ENTRY1_STATE_1_UPDATER.subUpdater(0, 7)));
        private static final HashingStorageNodes.HashingStorageIteratorKey INLINED_NEXT_ENTRY1_IT_KEY_ = //
                        HashingStorageNodesFactory.HashingStorageIteratorKeyNodeGen.inline( //
                                        InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageIteratorKey.class, //
                                                        NEXT_ENTRY1__PY_TRUFFLE_SET__NEXT_ENTRY_NEXT_ENTRY1_STATE_0_UPDATER.subUpdater(26, 4)));
        private static final HashingStorageNodes.HashingStorageIteratorKeyHash INLINED_NEXT_ENTRY1_IT_KEY_HASH_ = //
                        HashingStorageNodesFactory.HashingStorageIteratorKeyHashNodeGen.inline( //
                                        InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageIteratorKeyHash.class, //
                                                        NEXT_ENTRY1__PY_TRUFFLE_SET__NEXT_ENTRY_NEXT_ENTRY1_STATE_1_UPDATER.subUpdater(7, 4), //
                                                        InlineSupport.ReferenceField.create(NextEntry1Data.lookup_(), "nextEntry1_itKeyHash__field1_", Node.class)));
        /* Inlined nodes for nextEntry(Object, long, Node, PyObjectSizeNode) */
        private static final PyObjectSizeNode INLINED_NEXT_ENTRY2_SIZE_NODE_ = //
                        PyObjectSizeNodeGen.inline( //
                                        InlineSupport.InlineTarget.create(PyObjectSizeNode.class, //
                                                        NEXT_ENTRY2__PY_TRUFFLE_SET__NEXT_ENTRY_NEXT_ENTRY2_STATE_0_UPDATER.subUpdater(0, 18), //
                                                        NEXT_ENTRY2__PY_TRUFFLE_SET__NEXT_ENTRY_NEXT_ENTRY2_STATE_0_UPDATER.subUpdater(18, 4), //
                                                        InlineSupport.ReferenceField.create(NextEntry2Data.lookup_(), "nextEntry2_sizeNode__field2_", Object.class), //
                                                        InlineSupport.ReferenceField.create(NextEntry2Data.lookup_(), "nextEntry2_sizeNode__field3_", Node.class), //
                                                        InlineSupport.ReferenceField.create(NextEntry2Data.lookup_(), "nextEntry2_sizeNode__field4_", Node.class), //
                                                        InlineSupport.ReferenceField.create(NextEntry2Data.lookup_(), "nextEntry2_sizeNode__field5_", Node.class), //
                                                        InlineSupport.ReferenceField.create(NextEntry2Data.lookup_(), "nextEntry2_sizeNode__field6_", Node.class), //
                                                        InlineSupport.ReferenceField.create(NextEntry2Data.lookup_(), "nextEntry2_sizeNode__field7_", Node.class), //
                                                        InlineSupport.ReferenceField.create(NextEntry2Data.lookup_(), "nextEntry2_sizeNode__field8_", Node.class)));
        /* Inlined nodes for nextNative(Object, Object, Node, GetClassNode, IsSubtypeNode) */
        private static final GetClassNode INLINED_NEXT_NATIVE_GET_CLASS_NODE_ = //
                        GetClassNodeGen.inline( //
                                        InlineSupport.InlineTarget.create(GetClassNode.class, //
                                                        NEXT_NATIVE__PY_TRUFFLE_SET__NEXT_ENTRY_NEXT_NATIVE_STATE_0_UPDATER.subUpdater(0, 17), //
                                                        InlineSupport.ReferenceField.create(NextNativeData.lookup_(), "nextNative_getClassNode__field1_", Node.class)));
        /* Inlined nodes for nextEntry(Object, Object, Node, GetClassNode, IsSubtypeNode, StrNode) */
        private static final GetClassNode INLINED_NEXT_ENTRY3_GET_CLASS_NODE_ = //
                        GetClassNodeGen.inline( //
                                        InlineSupport.InlineTarget.create(GetClassNode.class, //
                                                        NEXT_ENTRY3__PY_TRUFFLE_SET__NEXT_ENTRY_NEXT_ENTRY3_STATE_0_UPDATER.subUpdater(0, 17), //
                                                        InlineSupport.ReferenceField.create(NextEntry3Data.lookup_(), "nextEntry3_getClassNode__field1_", Node.class)));

        private _PyTruffleSet_NextEntryNodeGen() {
        }

        /**
         * Fast path. ExplodeLoop unrolls the chain walks when compiled, which stays bounded
         * because a chain holds at most three entries. The second argument is converted to long
         * once, using the conversion recorded in bits 5..6, and only if one of the three long
         * cases is active.
         */
        @Override
        @ExplodeLoop
        public Object execute(Object arg0Value, Object arg1Value) {
            int state_0 = this.state_0_;
            if ((state_0 & 0b11111) != 0 /* is-active nextEntry(PSet, long, Node, PyObjectSizeNode, HashingStorageGetIterator, HashingStorageIteratorNext, HashingStorageIteratorKey, HashingStorageIteratorKeyHash) || nextEntry(PFrozenSet, long, Node, PyObjectSizeNode, HashingStorageGetIterator, HashingStorageIteratorNext, HashingStorageIteratorKey, HashingStorageIteratorKeyHash) || nextEntry(Object, long, Node, PyObjectSizeNode) || nextNative(Object, Object, Node, GetClassNode, IsSubtypeNode) || nextEntry(Object, Object, Node, GetClassNode, IsSubtypeNode, StrNode) */) {
                // isImplicitLong accepts the second argument only through the conversion kinds
                // recorded so far; a kind not yet seen fails here and the call goes to the slow
                // path, which records it.
                if ((state_0 & 0b111) != 0 /* is-active nextEntry(PSet, long, Node, PyObjectSizeNode, HashingStorageGetIterator, HashingStorageIteratorNext, HashingStorageIteratorKey, HashingStorageIteratorKeyHash) || nextEntry(PFrozenSet, long, Node, PyObjectSizeNode, HashingStorageGetIterator, HashingStorageIteratorNext, HashingStorageIteratorKey, HashingStorageIteratorKeyHash) || nextEntry(Object, long, Node, PyObjectSizeNode) */ && PythonTypesGen.isImplicitLong((state_0 & 0b1100000) >>> 5 /* extract-active-bits nextEntry(PSet, long, Node, PyObjectSizeNode, HashingStorageGetIterator, HashingStorageIteratorNext, HashingStorageIteratorKey, HashingStorageIteratorKeyHash) || nextEntry(PFrozenSet, long, Node, PyObjectSizeNode, HashingStorageGetIterator, HashingStorageIteratorNext, HashingStorageIteratorKey, HashingStorageIteratorKeyHash) || nextEntry(Object, long, Node, PyObjectSizeNode) */, arg1Value)) {
                    long arg1Value_ = PythonTypesGen.asImplicitLong((state_0 & 0b1100000) >>> 5 /* extract-active-bits nextEntry(PSet, long, Node, PyObjectSizeNode, HashingStorageGetIterator, HashingStorageIteratorNext, HashingStorageIteratorKey, HashingStorageIteratorKeyHash) || nextEntry(PFrozenSet, long, Node, PyObjectSizeNode, HashingStorageGetIterator, HashingStorageIteratorNext, HashingStorageIteratorKey, HashingStorageIteratorKeyHash) || nextEntry(Object, long, Node, PyObjectSizeNode) */, arg1Value);
                    if ((state_0 & 0b1 /* is-active nextEntry(PSet, long, Node, PyObjectSizeNode, HashingStorageGetIterator, HashingStorageIteratorNext, HashingStorageIteratorKey, HashingStorageIteratorKeyHash) */) != 0) {
                        if (arg0Value instanceof PSet) {
                            PSet arg0Value_ = (PSet) arg0Value;
                            // Walk entries newest first; the first entry whose guard holds runs.
                            // The guard is evaluated with each entry's own inlined size node,
                            // since the inline state is per entry.
                            for (NextEntry0Data s0_ = this.nextEntry0_cache; s0_ != null; s0_ = s0_.next_) {
                                Node inliningTarget__ = s0_;
                                // Worked case: for a three-element set, positions 0, 1 and 2 take
                                // this case; position 3 does not and goes on to the past-the-end
                                // case.
                                if ((arg1Value_ < size(inliningTarget__, arg0Value_, INLINED_NEXT_ENTRY0_SIZE_NODE_))) {
                                    return nextEntry(arg0Value_, arg1Value_, inliningTarget__, INLINED_NEXT_ENTRY0_SIZE_NODE_, INLINED_NEXT_ENTRY0_GET_ITERATOR_, INLINED_NEXT_ENTRY0_IT_NEXT_, INLINED_NEXT_ENTRY0_IT_KEY_, INLINED_NEXT_ENTRY0_IT_KEY_HASH_, s0_.loopProfile_);
                                }
                            }
                        }
                    }
                    if ((state_0 & 0b10 /* is-active nextEntry(PFrozenSet, long, Node, PyObjectSizeNode, HashingStorageGetIterator, HashingStorageIteratorNext, HashingStorageIteratorKey, HashingStorageIteratorKeyHash) */) != 0) {
                        if (arg0Value instanceof PFrozenSet) {
                            PFrozenSet arg0Value_ = (PFrozenSet) arg0Value;
                            for (NextEntry1Data s1_ = this.nextEntry1_cache; s1_ != null; s1_ = s1_.next_) {
                                Node inliningTarget__1 = s1_;
                                if ((arg1Value_ < size(inliningTarget__1, arg0Value_, INLINED_NEXT_ENTRY1_SIZE_NODE_))) {
                                    return nextEntry(arg0Value_, arg1Value_, inliningTarget__1, INLINED_NEXT_ENTRY1_SIZE_NODE_, INLINED_NEXT_ENTRY1_GET_ITERATOR_, INLINED_NEXT_ENTRY1_IT_NEXT_, INLINED_NEXT_ENTRY1_IT_KEY_, INLINED_NEXT_ENTRY1_IT_KEY_HASH_, s1_.loopProfile_);
                                }
                            }
                        }
                    }
                    if ((state_0 & 0b100 /* is-active nextEntry(Object, long, Node, PyObjectSizeNode) */) != 0) {
                        NextEntry2Data s2_ = this.nextEntry2_cache;
                        if (s2_ != null) {
                            // The past-the-end case accepts either set type; it tests them through
                            // PGuards because its first argument stays typed Object.
                            if ((PGuards.isPSet(arg0Value) || PGuards.isPFrozenSet(arg0Value))) {
                                Node inliningTarget__2 = s2_;
                                // Complementary guard to the two set cases: position 3 on a
                                // three-element set lands here.
                                if ((arg1Value_ >= size(inliningTarget__2, arg0Value, INLINED_NEXT_ENTRY2_SIZE_NODE_))) {
                                    return nextEntry(arg0Value, arg1Value_, inliningTarget__2, INLINED_NEXT_ENTRY2_SIZE_NODE_);
                                }
                            }
                        }
                    }
                }
                if ((state_0 & 0b11000) != 0 /* is-active nextNative(Object, Object, Node, GetClassNode, IsSubtypeNode) || nextEntry(Object, Object, Node, GetClassNode, IsSubtypeNode, StrNode) */) {
                    if ((state_0 & 0b1000 /* is-active nextNative(Object, Object, Node, GetClassNode, IsSubtypeNode) */) != 0) {
                        // Both object cases exclude set instances, so a PSet or PFrozenSet whose
                        // position has no long conversion matches nothing here.
                        if ((!PGuards.isPSet(arg0Value) && !PGuards.isPFrozenSet(arg0Value))) {
                            for (NextNativeData s3_ = this.nextNative_cache; s3_ != null; s3_ = s3_.next_) {
                                Node inliningTarget__3 = s3_;
                                // Objects that isSetSubtype accepts go to nextNative; the guard
                                // uses this entry's own class lookup and IsSubtypeNode.
                                if ((isSetSubtype(inliningTarget__3, arg0Value, INLINED_NEXT_NATIVE_GET_CLASS_NODE_, s3_.isSubtypeNode_))) {
                                    return nextNative(arg0Value, arg1Value, inliningTarget__3, INLINED_NEXT_NATIVE_GET_CLASS_NODE_, s3_.isSubtypeNode_);
                                }
                            }
                        }
                    }
                    if ((state_0 & 0b10000 /* is-active nextEntry(Object, Object, Node, GetClassNode, IsSubtypeNode, StrNode) */) != 0) {
                        if ((!PGuards.isPSet(arg0Value) && !PGuards.isPFrozenSet(arg0Value))) {
                            for (NextEntry3Data s4_ = this.nextEntry3_cache; s4_ != null; s4_ = s4_.next_) {
                                Node inliningTarget__4 = s4_;
                                // Negated guard: objects that isSetSubtype rejects go to this
                                // case, which also receives the entry's StrNode.
                                if ((!isSetSubtype(inliningTarget__4, arg0Value, INLINED_NEXT_ENTRY3_GET_CLASS_NODE_, s4_.isSubtypeNode_))) {
                                    return nextEntry(arg0Value, arg1Value, inliningTarget__4, INLINED_NEXT_ENTRY3_GET_CLASS_NODE_, s4_.isSubtypeNode_, s4_.strNode_);
                                }
                            }
                        }
                    }
                }
            }
            // No active case fits; invalidate compiled code before the slow path changes the state
            // it treated as constant.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0Value, arg1Value);
        }

        /**
         * Slow path, trying cases in the order of execute. For a chained case it reads the head
         * with getVolatile, looks for an entry whose guard holds, and otherwise builds a new entry
         * in front of the old head and publishes it with compareAndSet. A failed swap means
         * another thread changed the head, so the loop restarts from the new head.
         */
        private Object executeAndSpecialize(Object arg0Value, Object arg1Value) {
            int state_0 = this.state_0_;
            int pythonTypesGen__Long2;
            // specializeImplicitLong returns a nonzero code naming the conversion that applies to
            // the second argument, or 0 if none does; the code is shifted into bits 5..6 when a
            // long case is activated. With 0, all three long cases are skipped.
            if ((pythonTypesGen__Long2 = PythonTypesGen.specializeImplicitLong(arg1Value)) != 0) {
                long arg1Value_ = PythonTypesGen.asImplicitLong(pythonTypesGen__Long2, arg1Value);
                Node inliningTarget__ = null;
                if (arg0Value instanceof PSet) {
                    PSet arg0Value_ = (PSet) arg0Value;
                    while (true) {
                        // Counts entries whose guard failed; the count caps how far the chain may
                        // grow.
                        int count0_ = 0;
                        NextEntry0Data s0_ = NEXT_ENTRY0_CACHE_UPDATER.getVolatile(this);
                        NextEntry0Data s0_original = s0_;
                        while (s0_ != null) {
                            inliningTarget__ = s0_;
                            if ((arg1Value_ < size(inliningTarget__, arg0Value_, INLINED_NEXT_ENTRY0_SIZE_NODE_))) {
                                break;
                            }
                            count0_++;
                            s0_ = s0_.next_;
                        }
                        // No entry matched: build one linked to the old head. insert adopts it so
                        // its inlined size node can run against it for the guard before it is
                        // published.
                        if (s0_ == null) {
                            s0_ = this.insert(new NextEntry0Data(s0_original));
                            inliningTarget__ = s0_;
                            // The new entry is kept only if the guard holds and fewer than three
                            // entries exist. With three already, or with the position at or past
                            // the size, s0_ becomes null and later cases are tried.
                            if ((arg1Value_ < size(inliningTarget__, arg0Value_, INLINED_NEXT_ENTRY0_SIZE_NODE_)) && count0_ < (3)) {
                                LoopConditionProfile loopProfile__ = LoopConditionProfile.create();
                                loopProfile__ = Objects.requireNonNull(loopProfile__, "Specialization 'nextEntry(PSet, long, Node, PyObjectSizeNode, HashingStorageGetIterator, HashingStorageIteratorNext, HashingStorageIteratorKey, HashingStorageIteratorKeyHash, LoopConditionProfile)' cache 'loopProfile' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                s0_.loopProfile_ = loopProfile__;
                                // The head changed since it was read; the new entry is dropped and
                                // the search restarts so no concurrently added entry is lost.
                                if (!NEXT_ENTRY0_CACHE_UPDATER.compareAndSet(this, s0_original, s0_)) {
                                    continue;
                                }
                                // Record the conversion kind and case bit only after the entry is
                                // reachable from the chain, so the fast path finds it once the
                                // bits are visible.
                                state_0 = state_0 | (pythonTypesGen__Long2 << 5);
                                state_0 = state_0 | (0b1 /* add-active nextEntry(PSet, long, Node, PyObjectSizeNode, HashingStorageGetIterator, HashingStorageIteratorNext, HashingStorageIteratorKey, HashingStorageIteratorKeyHash) */);
                                this.state_0_ = state_0;
                            } else {
                                s0_ = null;
                            }
                        } else {
                            // An existing entry matched. Setting the bits again changes nothing if
                            // they are present, but adds the conversion kind when the position
                            // arrived through one not yet recorded.
                            state_0 = state_0 | (pythonTypesGen__Long2 << 5);
                            state_0 = state_0 | (0b1 /* add-active nextEntry(PSet, long, Node, PyObjectSizeNode, HashingStorageGetIterator, HashingStorageIteratorNext, HashingStorageIteratorKey, HashingStorageIteratorKeyHash) */);
                            this.state_0_ = state_0;
                        }
                        if (s0_ != null) {
                            return nextEntry(arg0Value_, arg1Value_, inliningTarget__, INLINED_NEXT_ENTRY0_SIZE_NODE_, INLINED_NEXT_ENTRY0_GET_ITERATOR_, INLINED_NEXT_ENTRY0_IT_NEXT_, INLINED_NEXT_ENTRY0_IT_KEY_, INLINED_NEXT_ENTRY0_IT_KEY_HASH_, s0_.loopProfile_);
                        }
                        // Leave the retry loop: either the entry ran and returned, or this case
                        // does not apply and the next case is tried.
                        break;
                    }
                }
                Node inliningTarget__1 = null;
                // Same procedure as for PSet, over the NextEntry1Data chain and its own handles.
                if (arg0Value instanceof PFrozenSet) {
                    PFrozenSet arg0Value_ = (PFrozenSet) arg0Value;
                    while (true) {
                        int count1_ = 0;
                        NextEntry1Data s1_ = NEXT_ENTRY1_CACHE_UPDATER.getVolatile(this);
                        NextEntry1Data s1_original = s1_;
                        while (s1_ != null) {
                            inliningTarget__1 = s1_;
                            if ((arg1Value_ < size(inliningTarget__1, arg0Value_, INLINED_NEXT_ENTRY1_SIZE_NODE_))) {
                                break;
                            }
                            count1_++;
                            s1_ = s1_.next_;
                        }
                        if (s1_ == null) {
                            s1_ = this.insert(new NextEntry1Data(s1_original));
                            inliningTarget__1 = s1_;
                            if ((arg1Value_ < size(inliningTarget__1, arg0Value_, INLINED_NEXT_ENTRY1_SIZE_NODE_)) && count1_ < (3)) {
                                LoopConditionProfile loopProfile__1 = LoopConditionProfile.create();
                                loopProfile__1 = Objects.requireNonNull(loopProfile__1, "Specialization 'nextEntry(PFrozenSet, long, Node, PyObjectSizeNode, HashingStorageGetIterator, HashingStorageIteratorNext, HashingStorageIteratorKey, HashingStorageIteratorKeyHash, LoopConditionProfile)' cache 'loopProfile' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                s1_.loopProfile_ = loopProfile__1;
                                if (!NEXT_ENTRY1_CACHE_UPDATER.compareAndSet(this, s1_original, s1_)) {
                                    continue;
                                }
                                state_0 = state_0 | (pythonTypesGen__Long2 << 5);
                                state_0 = state_0 | (0b10 /* add-active nextEntry(PFrozenSet, long, Node, PyObjectSizeNode, HashingStorageGetIterator, HashingStorageIteratorNext, HashingStorageIteratorKey, HashingStorageIteratorKeyHash) */);
                                this.state_0_ = state_0;
                            } else {
                                s1_ = null;
                            }
                        } else {
                            state_0 = state_0 | (pythonTypesGen__Long2 << 5);
                            state_0 = state_0 | (0b10 /* add-active nextEntry(PFrozenSet, long, Node, PyObjectSizeNode, HashingStorageGetIterator, HashingStorageIteratorNext, HashingStorageIteratorKey, HashingStorageIteratorKeyHash) */);
                            this.state_0_ = state_0;
                        }
                        if (s1_ != null) {
                            return nextEntry(arg0Value_, arg1Value_, inliningTarget__1, INLINED_NEXT_ENTRY1_SIZE_NODE_, INLINED_NEXT_ENTRY1_GET_ITERATOR_, INLINED_NEXT_ENTRY1_IT_NEXT_, INLINED_NEXT_ENTRY1_IT_KEY_, INLINED_NEXT_ENTRY1_IT_KEY_HASH_, s1_.loopProfile_);
                        }
                        break;
                    }
                }
                Node inliningTarget__2 = null;
                // The past-the-end case allows one data node. An existing node is reused only when
                // the first argument is a set and the position is not below its size; otherwise
                // count2_ becomes 1, no second node is built and the case is skipped.
                while (true) {
                    int count2_ = 0;
                    NextEntry2Data s2_ = NEXT_ENTRY2_CACHE_UPDATER.getVolatile(this);
                    NextEntry2Data s2_original = s2_;
                    if (s2_ != null) {
                        if ((PGuards.isPSet(arg0Value) || PGuards.isPFrozenSet(arg0Value))) {
                            inliningTarget__2 = s2_;
                            if ((arg1Value_ < size(inliningTarget__2, arg0Value, INLINED_NEXT_ENTRY2_SIZE_NODE_))) {
                                count2_++;
                                s2_ = null;
                            }
                        } else {
                            count2_++;
                            s2_ = null;
                        }
                    }
                    // Build the only node when none exists; if the first argument is not a set,
                    // nothing is built and the object cases are tried next.
                    if (s2_ == null && count2_ < (1)) {
                        if ((PGuards.isPSet(arg0Value) || PGuards.isPFrozenSet(arg0Value))) {
                            s2_ = this.insert(new NextEntry2Data());
                            inliningTarget__2 = s2_;
                            // Worked case: position 5 on a two-element set gives 5 >= 2, so the
                            // node is published and bit 0b100 set; position 1 fails the test and
                            // the node is dropped.
                            if ((arg1Value_ >= size(inliningTarget__2, arg0Value, INLINED_NEXT_ENTRY2_SIZE_NODE_))) {
                                if (!NEXT_ENTRY2_CACHE_UPDATER.compareAndSet(this, s2_original, s2_)) {
                                    continue;
                                }
                                state_0 = state_0 | (pythonTypesGen__Long2 << 5);
                                state_0 = state_0 | (0b100 /* add-active nextEntry(Object, long, Node, PyObjectSizeNode) */);
                                this.state_0_ = state_0;
                            } else {
                                s2_ = null;
                            }
                        }
                    } else {
                        state_0 = state_0 | (pythonTypesGen__Long2 << 5);
                        state_0 = state_0 | (0b100 /* add-active nextEntry(Object, long, Node, PyObjectSizeNode) */);
                        this.state_0_ = state_0;
                    }
                    if (s2_ != null) {
                        return nextEntry(arg0Value, arg1Value_, inliningTarget__2, INLINED_NEXT_ENTRY2_SIZE_NODE_);
                    }
                    break;
                }
            }
            Node inliningTarget__3 = null;
            // The object cases take the second argument unconverted, so they are tried whether or
            // not it had a long conversion, but only for first arguments that are not sets.
            if ((!PGuards.isPSet(arg0Value) && !PGuards.isPFrozenSet(arg0Value))) {
                while (true) {
                    int count3_ = 0;
                    NextNativeData s3_ = NEXT_NATIVE_CACHE_UPDATER.getVolatile(this);
                    NextNativeData s3_original = s3_;
                    while (s3_ != null) {
                        inliningTarget__3 = s3_;
                        if ((isSetSubtype(inliningTarget__3, arg0Value, INLINED_NEXT_NATIVE_GET_CLASS_NODE_, s3_.isSubtypeNode_))) {
                            break;
                        }
                        count3_++;
                        s3_ = s3_.next_;
                    }
                    if (s3_ == null) {
                        s3_ = this.insert(new NextNativeData(s3_original));
                        inliningTarget__3 = s3_;
                        // A fresh IsSubtypeNode is inserted into the new entry so the guard can be
                        // evaluated before the entry joins the chain.
                        IsSubtypeNode isSubtypeNode__ = s3_.insert(IsSubtypeNode.create());
                        // Keep the entry only if isSetSubtype holds and fewer than three entries
                        // exist; otherwise it is dropped and the next object case is tried.
                        if ((isSetSubtype(inliningTarget__3, arg0Value, INLINED_NEXT_NATIVE_GET_CLASS_NODE_, isSubtypeNode__)) && count3_ < (3)) {
                            isSubtypeNode__ = Objects.requireNonNull(s3_.insert(isSubtypeNode__), "Specialization 'nextNative(Object, Object, Node, GetClassNode, IsSubtypeNode)' cache 'isSubtypeNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            s3_.isSubtypeNode_ = isSubtypeNode__;
                            // A failed swap means the chain head changed; restart so the new entry
                            // is linked to the current head.
                            if (!NEXT_NATIVE_CACHE_UPDATER.compareAndSet(this, s3_original, s3_)) {
                                continue;
                            }
                            state_0 = state_0 | (0b1000 /* add-active nextNative(Object, Object, Node, GetClassNode, IsSubtypeNode) */);
                            this.state_0_ = state_0;
                        } else {
                            s3_ = null;
                        }
                    }
                    if (s3_ != null) {
                        return nextNative(arg0Value, arg1Value, inliningTarget__3, INLINED_NEXT_NATIVE_GET_CLASS_NODE_, s3_.isSubtypeNode_);
                    }
                    break;
                }
            }
            Node inliningTarget__4 = null;
            // Mirror of the nextNative search with the guard negated, so together the two object
            // cases cover every non-set first argument while their chains have room.
            if ((!PGuards.isPSet(arg0Value) && !PGuards.isPFrozenSet(arg0Value))) {
                while (true) {
                    int count4_ = 0;
                    NextEntry3Data s4_ = NEXT_ENTRY3_CACHE_UPDATER.getVolatile(this);
                    NextEntry3Data s4_original = s4_;
                    while (s4_ != null) {
                        inliningTarget__4 = s4_;
                        if ((!isSetSubtype(inliningTarget__4, arg0Value, INLINED_NEXT_ENTRY3_GET_CLASS_NODE_, s4_.isSubtypeNode_))) {
                            break;
                        }
                        count4_++;
                        s4_ = s4_.next_;
                    }
                    if (s4_ == null) {
                        s4_ = this.insert(new NextEntry3Data(s4_original));
                        inliningTarget__4 = s4_;
                        // The subtype node is built before the guard, because the guard needs it
                        // to decide whether the entry is kept.
                        IsSubtypeNode isSubtypeNode__1 = s4_.insert(IsSubtypeNode.create());
                        if ((!isSetSubtype(inliningTarget__4, arg0Value, INLINED_NEXT_ENTRY3_GET_CLASS_NODE_, isSubtypeNode__1)) && count4_ < (3)) {
                            isSubtypeNode__1 = Objects.requireNonNull(s4_.insert(isSubtypeNode__1), "Specialization 'nextEntry(Object, Object, Node, GetClassNode, IsSubtypeNode, StrNode)' cache 'isSubtypeNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            s4_.isSubtypeNode_ = isSubtypeNode__1;
                            // The StrNode is created only once the entry is going to be kept, as
                            // only this case uses one.
                            s4_.strNode_ = s4_.insert(BuiltinConstructors.StrNode.create());
                            if (!NEXT_ENTRY3_CACHE_UPDATER.compareAndSet(this, s4_original, s4_)) {
                                continue;
                            }
                            state_0 = state_0 | (0b10000 /* add-active nextEntry(Object, Object, Node, GetClassNode, IsSubtypeNode, StrNode) */);
                            this.state_0_ = state_0;
                        } else {
                            s4_ = null;
                        }
                    }
                    if (s4_ != null) {
                        return nextEntry(arg0Value, arg1Value, inliningTarget__4, INLINED_NEXT_ENTRY3_GET_CLASS_NODE_, s4_.isSubtypeNode_, s4_.strNode_);
                    }
                    break;
                }
            }
            // Reached when no case could be matched or added, for example a PSet or PFrozenSet
            // whose position has no implicit long conversion.
            throw new UnsupportedSpecializationException(this, new Node[] {null, null}, new Object[] {arg0Value, arg1Value});
        }

        /**
         * MONOMORPHIC needs exactly one case bit and no chain longer than one entry; the
         * past-the-end node is not checked because it never has more than one.
         */
        @Override
        public NodeCost getCost() {
            int state_0 = this.state_0_;
            // Only the five case bits count; the conversion record in bits 5..6 is masked off.
            if ((state_0 & 0b11111) == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                if (((state_0 & 0b11111) & ((state_0 & 0b11111) - 1)) == 0) {
                    NextEntry0Data s0_ = this.nextEntry0_cache;
                    NextEntry1Data s1_ = this.nextEntry1_cache;
                    NextNativeData s3_ = this.nextNative_cache;
                    NextEntry3Data s4_ = this.nextEntry3_cache;
                    if ((s0_ == null || s0_.next_ == null) && (s1_ == null || s1_.next_ == null) && (s3_ == null || s3_.next_ == null) && (s4_ == null || s4_.next_ == null)) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
                return NodeCost.POLYMORPHIC;
            }
        }

        @NeverDefault
        public static PythonCextSetBuiltins._PyTruffleSet_NextEntry create() {
            return new _PyTruffleSet_NextEntryNodeGen();
        }

    }

    /**
     * Dispatches PySet_Pop: a PSet goes to pop with a cached SetBuiltins.PopNode (bit 0x1); any
     * other value goes to fallback (bit 0x2).
     */
    @GeneratedBy(PythonCextSetBuiltins.PySet_Pop.class)
    static final class PySet_PopNodeGen extends PythonCextSetBuiltins.PySet_Pop {

        /**
         * Cached pop helper, null until the PSet case is first activated; execute tests it for
         * null before use.
         */
        @Child private SetBuiltins.PopNode pop_popNode_;
        @CompilerDirectives.CompilationFinal private int state_0_;

        private PySet_PopNodeGen() {
        }

        @Override
        public Object execute(Object arg0Value) {
            int state_0 = this.state_0_;
            if (state_0 != 0) {
                if ((state_0 & 0x1) != 0) {
                    if (arg0Value instanceof PSet) {
                        PSet arg0Value_ = (PSet) arg0Value;
                        SetBuiltins.PopNode pop_popNode__ = this.pop_popNode_;
                        // A set bit alone does not prove the field is visible yet, so the null
                        // test guards the call.
                        if (pop_popNode__ != null) {
                            return pop(arg0Value_, pop_popNode__);
                        }
                    }
                }
                if ((state_0 & 0x2) != 0) {
                    // fallback runs only for values its guard accepts, which keeps a PSet from
                    // reaching it while the pop case is inactive.
                    if (fallbackGuard_(state_0, arg0Value)) {
                        return fallback(arg0Value);
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0Value);
        }

        private Object executeAndSpecialize(Object arg0Value) {
            int state_0 = this.state_0_;
            if (arg0Value instanceof PSet) {
                PSet arg0Value_ = (PSet) arg0Value;
                // Create and adopt the pop helper; the fence below publishes it before the field
                // and state write.
                SetBuiltins.PopNode pop_popNode__ = this.insert(SetBuiltinsFactory.PopNodeFactory.create());
                pop_popNode__ = Objects.requireNonNull(pop_popNode__, "Specialization 'pop(PSet, PopNode)' cache 'popNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.pop_popNode_ = pop_popNode__;
                state_0 = state_0 | 0x1;
                this.state_0_ = state_0;
                return pop(arg0Value_, pop_popNode__);
            }
            // Any non-PSet value goes to fallback; no exception path exists in this node.
            state_0 = state_0 | 0x2;
            this.state_0_ = state_0;
            return fallback(arg0Value);
        }

        /**
         * Sends a PSet back to the slow path while the pop case is inactive. Example: state 0x2
         * with a PSet gives false, and the slow path adds 0x1; once 0x1 is set the PSet case in
         * execute is tried first.
         */
        private boolean fallbackGuard_(int state_0, Object arg0Value) {
            if ((state_0 & 0x1) == 0 && arg0Value instanceof PSet) {
                return false;
            }
            return true;
        }

        @Override
        public NodeCost getCost() {
            int state_0 = this.state_0_;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                if ((state_0 & (state_0 - 1)) == 0) {
                    return NodeCost.MONOMORPHIC;
                } else {
                    return NodeCost.POLYMORPHIC;
                }
            }
        }

        @NeverDefault
        public static PythonCextSetBuiltins.PySet_Pop create() {
            return new PySet_PopNodeGen();
        }

    }

    /**
     * Dispatches PyFrozenSet_New like the set constructor above: an argument that is neither None
     * nor NoValue by PGuards goes to newFrozenSet with a cached FrozenSetNode (bit 0x1), a PNone
     * instance goes to newFrozenSet(PNone) (bit 0x2).
     */
    @GeneratedBy(PythonCextSetBuiltins.PyFrozenSet_New.class)
    static final class PyFrozenSet_NewNodeGen extends PythonCextSetBuiltins.PyFrozenSet_New {

        /**
         * Cached frozenset constructor node, null until the iterable case is first activated.
         */
        @Child private BuiltinConstructors.FrozenSetNode newFrozenSet0_frozenSetNode_;
        @CompilerDirectives.CompilationFinal private int state_0_;

        private PyFrozenSet_NewNodeGen() {
        }

        @Override
        public Object execute(Object arg0Value) {
            int state_0 = this.state_0_;
            if (state_0 != 0) {
                if ((state_0 & 0x1) != 0) {
                    BuiltinConstructors.FrozenSetNode newFrozenSet0_frozenSetNode__ = this.newFrozenSet0_frozenSetNode_;
                    if (newFrozenSet0_frozenSetNode__ != null) {
                        // The guard is tested again per call; the cached node only shows the case
                        // was seen once.
                        if (!PGuards.isNone(arg0Value) && !PGuards.isNoValue(arg0Value)) {
                            return newFrozenSet(arg0Value, newFrozenSet0_frozenSetNode__);
                        }
                    }
                }
                if ((state_0 & 0x2) != 0) {
                    if (arg0Value instanceof PNone) {
                        PNone arg0Value_ = (PNone) arg0Value;
                        return newFrozenSet(arg0Value_);
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0Value);
        }

        /**
         * Slow path with the same order as execute; a value that PGuards treats as None or NoValue
         * but is not a PNone instance ends in UnsupportedSpecializationException.
         */
        private Object executeAndSpecialize(Object arg0Value) {
            int state_0 = this.state_0_;
            if (!PGuards.isNone(arg0Value) && !PGuards.isNoValue(arg0Value)) {
                BuiltinConstructors.FrozenSetNode newFrozenSet0_frozenSetNode__ = this.insert(BuiltinConstructorsFactory.FrozenSetNodeFactory.create());
                newFrozenSet0_frozenSetNode__ = Objects.requireNonNull(newFrozenSet0_frozenSetNode__, "Specialization 'newFrozenSet(Object, FrozenSetNode)' cache 'frozenSetNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // Publishes the fully built child before the field refers to it; the state bit is
                // written afterwards.
                VarHandle.storeStoreFence();
                this.newFrozenSet0_frozenSetNode_ = newFrozenSet0_frozenSetNode__;
                state_0 = state_0 | 0x1;
                this.state_0_ = state_0;
                return newFrozenSet(arg0Value, newFrozenSet0_frozenSetNode__);
            } else {
                if (arg0Value instanceof PNone) {
                    PNone arg0Value_ = (PNone) arg0Value;
                    state_0 = state_0 | 0x2;
                    this.state_0_ = state_0;
                    return newFrozenSet(arg0Value_);
                }
            }
            throw new UnsupportedSpecializationException(this, new Node[] {null}, new Object[] {arg0Value});
        }

        @Override
        public NodeCost getCost() {
            int state_0 = this.state_0_;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                if ((state_0 & (state_0 - 1)) == 0) {
                    return NodeCost.MONOMORPHIC;
                } else {
                    return NodeCost.POLYMORPHIC;
                }
            }
        }

        @NeverDefault
        public static PythonCextSetBuiltins.PyFrozenSet_New create() {
            return new PyFrozenSet_NewNodeGen();
        }

    }

    /**
     * Dispatches PySet_Discard: a PSet that passes both PGuards checks goes to discard with a
     * cached SetNodes.DiscardNode (bit 0x1); every other first argument goes to fallback (bit
     * 0x2).
     */
    @GeneratedBy(PythonCextSetBuiltins.PySet_Discard.class)
    static final class PySet_DiscardNodeGen extends PythonCextSetBuiltins.PySet_Discard {

        @Child private SetNodes.DiscardNode discard_discardNode_;
        @CompilerDirectives.CompilationFinal private int state_0_;

        private PySet_DiscardNodeGen() {
        }

        @Override
        public Object execute(Object arg0Value, Object arg1Value) {
            int state_0 = this.state_0_;
            if (state_0 != 0) {
                if ((state_0 & 0x1) != 0) {
                    if (arg0Value instanceof PSet) {
                        PSet arg0Value_ = (PSet) arg0Value;
                        SetNodes.DiscardNode discard_discardNode__ = this.discard_discardNode_;
                        if (discard_discardNode__ != null) {
                            // The PGuards checks are part of the case's guard and are tested on
                            // every call, like the instanceof test before them.
                            if (!PGuards.isNone(arg0Value_) && !PGuards.isNoValue(arg0Value_)) {
                                return discard(arg0Value_, arg1Value, discard_discardNode__);
                            }
                        }
                    }
                }
                if ((state_0 & 0x2) != 0) {
                    // fallback takes its guard result regardless of state, so a PSet that passes
                    // the checks can never reach it.
                    if (fallbackGuard_(arg0Value, arg1Value)) {
                        return fallback(arg0Value, arg1Value);
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0Value, arg1Value);
        }

        private Object executeAndSpecialize(Object arg0Value, Object arg1Value) {
            int state_0 = this.state_0_;
            if (arg0Value instanceof PSet) {
                PSet arg0Value_ = (PSet) arg0Value;
                if (!PGuards.isNone(arg0Value_) && !PGuards.isNoValue(arg0Value_)) {
                    // Create and adopt the discard helper; it is published by the fence and field
                    // write before the case bit is set.
                    SetNodes.DiscardNode discard_discardNode__ = this.insert(SetNodesFactory.DiscardNodeGen.create());
                    discard_discardNode__ = Objects.requireNonNull(discard_discardNode__, "Specialization 'discard(PSet, Object, DiscardNode)' cache 'discardNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.discard_discardNode_ = discard_discardNode__;
                    state_0 = state_0 | 0x1;
                    this.state_0_ = state_0;
                    return discard(arg0Value_, arg1Value, discard_discardNode__);
                }
            }
            // Everything that did not enter the discard case ends here; no exception path exists
            // in this node.
            state_0 = state_0 | 0x2;
            this.state_0_ = state_0;
            return fallback(arg0Value, arg1Value);
        }

        /**
         * Unlike the pop node's guard, this one ignores the state: any PSet passing the PGuards
         * checks is refused, so such a set takes the discard case or the slow path, never
         * fallback.
         */
        private boolean fallbackGuard_(Object arg0Value, Object arg1Value) {
            if (arg0Value instanceof PSet) {
                PSet arg0Value_ = (PSet) arg0Value;
                if ((!PGuards.isNone(arg0Value_) && !PGuards.isNoValue(arg0Value_))) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public NodeCost getCost() {
            int state_0 = this.state_0_;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                if ((state_0 & (state_0 - 1)) == 0) {
                    return NodeCost.MONOMORPHIC;
                } else {
                    return NodeCost.POLYMORPHIC;
                }
            }
        }

        @NeverDefault
        public static PythonCextSetBuiltins.PySet_Discard create() {
            return new PySet_DiscardNodeGen();
        }

    }

    /**
     * Dispatches PySet_Clear with the same shape as the discard node: a PSet passing both PGuards
     * checks goes to clear with a cached SetBuiltins.ClearNode (bit 0x1), all else to fallback
     * (bit 0x2).
     */
    @GeneratedBy(PythonCextSetBuiltins.PySet_Clear.class)
    static final class PySet_ClearNodeGen extends PythonCextSetBuiltins.PySet_Clear {

        @Child private SetBuiltins.ClearNode clear_clearNode_;
        @CompilerDirectives.CompilationFinal private int state_0_;

        private PySet_ClearNodeGen() {
        }

        @Override
        public Object execute(Object arg0Value) {
            int state_0 = this.state_0_;
            if (state_0 != 0) {
                if ((state_0 & 0x1) != 0) {
                    if (arg0Value instanceof PSet) {
                        PSet arg0Value_ = (PSet) arg0Value;
                        SetBuiltins.ClearNode clear_clearNode__ = this.clear_clearNode_;
                        if (clear_clearNode__ != null) {
                            // The PGuards checks belong to the case's guard and are repeated on
                            // every call.
                            if (!PGuards.isNone(arg0Value_) && !PGuards.isNoValue(arg0Value_)) {
                                return clear(arg0Value_, clear_clearNode__);
                            }
                        }
                    }
                }
                if ((state_0 & 0x2) != 0) {
                    // A PSet that passes the checks is refused by this guard whatever the state,
                    // so it waits for the clear case instead of running fallback.
                    if (fallbackGuard_(arg0Value)) {
                        return fallback(arg0Value);
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0Value);
        }

        private Object executeAndSpecialize(Object arg0Value) {
            int state_0 = this.state_0_;
            if (arg0Value instanceof PSet) {
                PSet arg0Value_ = (PSet) arg0Value;
                if (!PGuards.isNone(arg0Value_) && !PGuards.isNoValue(arg0Value_)) {
                    // Create and adopt the clear helper before publishing it through the fence and
                    // field write.
                    SetBuiltins.ClearNode clear_clearNode__ = this.insert(SetBuiltinsFactory.ClearNodeFactory.create());
                    clear_clearNode__ = Objects.requireNonNull(clear_clearNode__, "Specialization 'clear(PSet, ClearNode)' cache 'clearNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.clear_clearNode_ = clear_clearNode__;
                    state_0 = state_0 | 0x1;
                    this.state_0_ = state_0;
                    return clear(arg0Value_, clear_clearNode__);
                }
            }
            state_0 = state_0 | 0x2;
            this.state_0_ = state_0;
            return fallback(arg0Value);
        }

        /**
         * Returns false exactly for values that would enter the clear case, keeping the two cases
         * disjoint.
         */
        private boolean fallbackGuard_(Object arg0Value) {
            if (arg0Value instanceof PSet) {
                PSet arg0Value_ = (PSet) arg0Value;
                if ((!PGuards.isNone(arg0Value_) && !PGuards.isNoValue(arg0Value_))) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public NodeCost getCost() {
            int state_0 = this.state_0_;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                if ((state_0 & (state_0 - 1)) == 0) {
                    return NodeCost.MONOMORPHIC;
                } else {
                    return NodeCost.POLYMORPHIC;
                }
            }
        }

        @NeverDefault
        public static PythonCextSetBuiltins.PySet_Clear create() {
            return new PySet_ClearNodeGen();
        }

    }

    /**
     * Dispatches PySet_Add: any PBaseSet goes to add with an inlined SetItemNode whose state takes
     * bits 2..7 of state_0_ (bit 0b1), and a value for which PGuards.isAnySet is false goes to
     * add(Object, Object) (bit 0b10).
     */
    @GeneratedBy(PythonCextSetBuiltins.PySet_Add.class)
    static final class PySet_AddNodeGen extends PythonCextSetBuiltins.PySet_Add {

        /**
         * Child slots of the inlined SetItemNode; only that node touches them, through the
         * ReferenceField handles in INLINED_ADD0_SET_ITEM_NODE_.
         */
        @Child @InlineSupport.UnsafeAccessedField private Node add0_setItemNode__field1_;
        @Child @InlineSupport.UnsafeAccessedField private Node add0_setItemNode__field2_;
        @Child @InlineSupport.UnsafeAccessedField private Node add0_setItemNode__field3_;
        @Child @InlineSupport.UnsafeAccessedField private Node add0_setItemNode__field4_;
        @Child @InlineSupport.UnsafeAccessedField private Node add0_setItemNode__field5_;

        /**
         * Case bits 0..1 plus the SetItemNode's inline state in bits 2..7, which it reaches
         * through STATE_0_PySet_Add_UPDATER.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;

        /* Implicit fields for specialization add(PBaseSet, Object, Node, SetItemNode) */
        private static final InlineSupport.StateField STATE_0_PySet_Add_UPDATER = //
                        InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /* Inlined nodes for add(PBaseSet, Object, Node, SetItemNode) */
        private static final HashingCollectionNodes.SetItemNode INLINED_ADD0_SET_ITEM_NODE_ = //
                        HashingCollectionNodesFactory.SetItemNodeGen.inline( //
                                        InlineSupport.InlineTarget.create(HashingCollectionNodes.SetItemNode.class, //
                                                        STATE_0_PySet_Add_UPDATER.subUpdater(2, 6), //
                                                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "add0_setItemNode__field1_", Node.class), //
                                                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "add0_setItemNode__field2_", Node.class), //
                                                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "add0_setItemNode__field3_", Node.class), //
                                                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "add0_setItemNode__field4_", Node.class), //
                                                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "add0_setItemNode__field5_", Node.class)));

        private PySet_AddNodeGen() {
        }

        @Override
        public Object execute(Object arg0Value, Object arg1Value) {
            int state_0 = this.state_0_;
            if ((state_0 & 0b11) != 0 /* is-active add(PBaseSet, Object, Node, SetItemNode) || add(Object, Object) */) {
                if ((state_0 & 0b1) != 0) /* is-active add(PBaseSet, Object, Node, SetItemNode) */ {
                    if (arg0Value instanceof PBaseSet) {
                        PBaseSet arg0Value_ = (PBaseSet) arg0Value;
                        // The outer node is the inlining target, so the inlined SetItemNode finds
                        // its fields on this object.
                        Node inliningTarget__ = this;
                        return add(arg0Value_, arg1Value, inliningTarget__, INLINED_ADD0_SET_ITEM_NODE_);
                    }
                }
                if ((state_0 & 0b10) != 0) /* is-active add(Object, Object) */ {
                    // The second case only takes values that isAnySet rejects; anything else must
                    // be a PBaseSet to be handled.
                    if (!PGuards.isAnySet(arg0Value)) {
                        return add(arg0Value, arg1Value);
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0Value, arg1Value);
        }

        /**
         * Returns int because both add methods yield values assignable to int here; execute hands
         * the result back boxed.
         */
        private int executeAndSpecialize(Object arg0Value, Object arg1Value) {
            int state_0 = this.state_0_;
            Node inliningTarget__ = null;
            if (arg0Value instanceof PBaseSet) {
                PBaseSet arg0Value_ = (PBaseSet) arg0Value;
                inliningTarget__ = this;
                state_0 = state_0 | 0b1 /* add-active add(PBaseSet, Object, Node, SetItemNode) */;
                this.state_0_ = state_0;
                return add(arg0Value_, arg1Value, inliningTarget__, INLINED_ADD0_SET_ITEM_NODE_);
            }
            if (!PGuards.isAnySet(arg0Value)) {
                state_0 = state_0 | 0b10 /* add-active add(Object, Object) */;
                this.state_0_ = state_0;
                return add(arg0Value, arg1Value);
            }
            // Reached by a value that is not a PBaseSet yet satisfies isAnySet.
            throw new UnsupportedSpecializationException(this, new Node[] {null, null}, new Object[] {arg0Value, arg1Value});
        }

        @Override
        public NodeCost getCost() {
            int state_0 = this.state_0_;
            if ((state_0 & 0b11) == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                // Only the two case bits count; the SetItemNode bits from 2 upward are masked off.
                if (((state_0 & 0b11) & ((state_0 & 0b11) - 1)) == 0) {
                    return NodeCost.MONOMORPHIC;
                } else {
                    return NodeCost.POLYMORPHIC;
                }
            }
        }

        @NeverDefault
        public static PythonCextSetBuiltins.PySet_Add create() {
            return new PySet_AddNodeGen();
        }

    }

    /**
     * PySet_Size supports PBaseSet only: get uses an inlined HashingStorageLen whose state sits in
     * bits 1..4 of state_0_, next to the single case bit 0b1. Any other argument ends in
     * UnsupportedSpecializationException.
     */
    @GeneratedBy(PythonCextSetBuiltins.PySet_Size.class)
    static final class PySet_SizeNodeGen extends PythonCextSetBuiltins.PySet_Size {

        /**
         * Child slot of the inlined HashingStorageLen, reached through the ReferenceField handle
         * in INLINED_LEN_NODE_.
         */
        @Child @InlineSupport.UnsafeAccessedField private Node lenNode__field1_;

        /**
         * Bit 0 marks the size case; bits 1..4 hold the inlined length node's state.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;

        /* Implicit fields for specialization get(PBaseSet, Node, HashingStorageLen) */
        private static final InlineSupport.StateField STATE_0_PySet_Size_UPDATER = //
                        InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /* Inlined nodes for get(PBaseSet, Node, HashingStorageLen) */
        private static final HashingStorageNodes.HashingStorageLen INLINED_LEN_NODE_ = //
                        HashingStorageNodesFactory.HashingStorageLenNodeGen.inline( //
                                        InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageLen.class, //
                                                        STATE_0_PySet_Size_UPDATER.subUpdater(1, 4), //
                                                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lenNode__field1_", Node.class)));

        private PySet_SizeNodeGen() {
        }

        @Override
        public Object execute(Object arg0Value) {
            int state_0 = this.state_0_;
            // With a single case there is no further dispatch: a PBaseSet runs get, anything else
            // goes to the slow path.
            if ((state_0 & 0b1) != 0 /* is-active get(PBaseSet, Node, HashingStorageLen) */) {
                if (arg0Value instanceof PBaseSet) {
                    PBaseSet arg0Value_ = (PBaseSet) arg0Value;
                    Node inliningTarget__ = this;
                    return get(arg0Value_, inliningTarget__, INLINED_LEN_NODE_);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0Value);
        }

        /**
         * Returns long because get yields a long; execute returns it boxed as Object.
         */
        private long executeAndSpecialize(Object arg0Value) {
            int state_0 = this.state_0_;
            Node inliningTarget__ = null;
            if (arg0Value instanceof PBaseSet) {
                PBaseSet arg0Value_ = (PBaseSet) arg0Value;
                inliningTarget__ = this;
                state_0 = state_0 | 0b1 /* add-active get(PBaseSet, Node, HashingStorageLen) */;
                this.state_0_ = state_0;
                return get(arg0Value_, inliningTarget__, INLINED_LEN_NODE_);
            }
            throw new UnsupportedSpecializationException(this, new Node[] {null}, new Object[] {arg0Value});
        }

        /**
         * With only one case the cost is either UNINITIALIZED or MONOMORPHIC; the inline-state
         * bits are masked off.
         */
        @Override
        public NodeCost getCost() {
            int state_0 = this.state_0_;
            if ((state_0 & 0b1) == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        @NeverDefault
        public static PythonCextSetBuiltins.PySet_Size create() {
            return new PySet_SizeNodeGen();
        }

    }
}
