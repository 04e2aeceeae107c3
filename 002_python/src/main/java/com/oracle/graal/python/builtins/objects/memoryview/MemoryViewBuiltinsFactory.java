/*
 * Supplies the node factories and the self-specializing node classes behind the Python memoryview
 * builtins declared in MemoryViewBuiltins. getFactories hands out one singleton factory per
 * builtin, and each factory's create() builds a node subclass. Each node's execute reads bits of a
 * state_0_ int to pick a specialization that is already active. Otherwise it drops to
 * executeAndSpecialize, which type-checks the arguments, creates and inserts any missing child
 * nodes, publishes them behind a store-store fence, sets the specialization's bit and calls the
 * matching superclass method. Inlined profiles and helper nodes keep their own state in spare bits
 * of state_0_ or in fields of per-specialization data nodes.
 */
package com.oracle.graal.python.builtins.objects.memoryview;

import com.oracle.graal.python.builtins.objects.PNone;
import com.oracle.graal.python.builtins.objects.bytes.BytesNodes;
import com.oracle.graal.python.builtins.objects.bytes.BytesNodesFactory;
import com.oracle.graal.python.builtins.objects.bytes.PBytes;
import com.oracle.graal.python.builtins.objects.common.SequenceNodes;
import com.oracle.graal.python.builtins.objects.common.SequenceNodesFactory;
import com.oracle.graal.python.builtins.objects.common.SequenceStorageNodes;
import com.oracle.graal.python.builtins.objects.common.SequenceStorageNodesFactory;
import com.oracle.graal.python.builtins.objects.ellipsis.PEllipsis;
import com.oracle.graal.python.builtins.objects.slice.PSlice;
import com.oracle.graal.python.builtins.objects.slice.SliceNodes;
import com.oracle.graal.python.builtins.objects.slice.SliceNodesFactory;
import com.oracle.graal.python.builtins.objects.str.StringUtils;
import com.oracle.graal.python.builtins.objects.str.StringUtilsFactory;
import com.oracle.graal.python.lib.PyMemoryViewFromObject;
import com.oracle.graal.python.lib.PyNumberAsSizeNode;
import com.oracle.graal.python.lib.PyNumberAsSizeNodeGen;
import com.oracle.graal.python.lib.PyObjectRichCompareBool;
import com.oracle.graal.python.lib.PyObjectRichCompareBoolFactory;
import com.oracle.graal.python.nodes.PGuards;
import com.oracle.graal.python.nodes.function.PythonBuiltinBaseNode;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.ExplodeLoop;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.profiles.InlinedConditionProfile;
import com.oracle.truffle.api.strings.TruffleString;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * Container for one nested factory per memoryview builtin; it keeps no instance state and is used
 * only through getFactories and the static factory members.
 */
@GeneratedBy(MemoryViewBuiltins.class)
public final class MemoryViewBuiltinsFactory {

    /**
     * Returns all 27 factories in a fixed-size Arrays.asList list, so callers cannot add or remove
     * entries; every element is its factory's shared singleton, so repeated calls yield lists
     * holding the same instances in the same order.
     */
    public static List<NodeFactory<? extends PythonBuiltinBaseNode>> getFactories() {
        return Arrays.asList(GetItemNodeFactory.getInstance(),
                SetItemNodeFactory.getInstance(),
                EqNodeFactory.getInstance(),
                DelItemNodeFactory.getInstance(),
                ToListNodeFactory.getInstance(),
                ToBytesNodeFactory.getInstance(),
                HexNodeFactory.getInstance(),
                ToReadonlyNodeFactory.getInstance(),
                CastNodeFactory.getInstance(),
                LenNodeFactory.getInstance(),
                ReprNodeFactory.getInstance(),
                HashNodeFactory.getInstance(),
                EnterNodeFactory.getInstance(),
                ExitNodeFactory.getInstance(),
                ReleaseNodeFactory.getInstance(),
                ItemSizeNodeFactory.getInstance(),
                NBytesNodeFactory.getInstance(),
                ObjNodeFactory.getInstance(),
                FormatNodeFactory.getInstance(),
                ShapeNodeFactory.getInstance(),
                StridesNodeFactory.getInstance(),
                SuboffsetsNodeFactory.getInstance(),
                ReadonlyNodeFactory.getInstance(),
                NDimNodeFactory.getInstance(),
                CContiguousNodeFactory.getInstance(),
                FContiguousNodeFactory.getInstance(),
                ContiguousNodeFactory.getInstance());
    }

    /**
     * Factory for item access on memoryviews; it is package-private, so code outside this package
     * reaches GetItemNode only through getFactories, while SetItemNodeGen below calls its create()
     * directly for slice assignment.
     */
    @GeneratedBy(MemoryViewBuiltins.GetItemNode.class)
    static final class GetItemNodeFactory implements NodeFactory<MemoryViewBuiltins.GetItemNode> {

        /**
         * Dispatches indexing by key kind to getitem (any key that is neither a slice nor
         * Ellipsis), getitemSlice (PSlice) or getitemEllipsis (PEllipsis). Bits 0-2 of state_0_
         * record which of these have been activated, and bits 3-12 hold the state of the inlined
         * helpers declared below.
         */
        @GeneratedBy(MemoryViewBuiltins.GetItemNode.class)
        static final class GetItemNodeGen extends MemoryViewBuiltins.GetItemNode {

            /**
             * Updater over this node's state_0_; each inlined helper below gets its own bit window
             * through subUpdater(offset, length), and the windows must not overlap each other or
             * the specialization bits 0-2, or helpers would overwrite one another's state.
             */
            private static final InlineSupport.StateField STATE_0_GetItemNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * Zero-dimension profile of the slice path, stored in bits 3-4 of state_0_.
             */
            private static final InlinedConditionProfile INLINED_GETITEM_SLICE_ZERO_DIM_PROFILE_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, new InlineSupport.InlinableField[]{STATE_0_GetItemNode_UPDATER.subUpdater(3, 2)}));
            /**
             * Slice-unpacking helper inlined into this node: its state is bits 5-9 of state_0_
             * plus the two Node fields named here, which are found by their string names, so
             * renaming those fields breaks this lookup.
             */
            private static final SliceNodes.SliceUnpack INLINED_GETITEM_SLICE_SLICE_UNPACK_ = SliceNodesFactory.SliceUnpackNodeGen.inline(InlineSupport.InlineTarget.create(SliceNodes.SliceUnpack.class, new InlineSupport.InlinableField[]{STATE_0_GetItemNode_UPDATER.subUpdater(5, 5), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getitemSlice_sliceUnpack__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getitemSlice_sliceUnpack__field2_", Node.class)}));
            /**
             * Index-adjusting helper for slices, using bit 10 of state_0_ and one named Node
             * field.
             */
            private static final SliceNodes.AdjustIndices INLINED_GETITEM_SLICE_ADJUST_INDICES_ = SliceNodesFactory.AdjustIndicesNodeGen.inline(InlineSupport.InlineTarget.create(SliceNodes.AdjustIndices.class, new InlineSupport.InlinableField[]{STATE_0_GetItemNode_UPDATER.subUpdater(10, 1), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getitemSlice_adjustIndices__field1_", Node.class)}));
            /**
             * Flag initializer inlined with an empty field array, so it keeps no per-node state
             * and this one static instance serves every GetItemNodeGen.
             */
            private static final MemoryViewNodes.InitFlagsNode INLINED_GETITEM_SLICE_INIT_FLAGS_NODE_ = MemoryViewNodesFactory.InitFlagsNodeGen.inline(InlineSupport.InlineTarget.create(MemoryViewNodes.InitFlagsNode.class, new InlineSupport.InlinableField[0]));
            /**
             * Zero-dimension profile of the Ellipsis path in bits 11-12, separate from the slice
             * path's bits 3-4, so the two paths are profiled independently.
             */
            private static final InlinedConditionProfile INLINED_GETITEM_ELLIPSIS_ZERO_DIM_PROFILE_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, new InlineSupport.InlinableField[]{STATE_0_GetItemNode_UPDATER.subUpdater(11, 2)}));

            /**
             * Activated-specialization bits plus inlined helper state; CompilationFinal lets
             * compiled code fold the value as a constant, so every write to it is preceded by
             * transferToInterpreterAndInvalidate to discard code built on the old value.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;

            /**
             * Lookup child of the plain-index path; null until that path is first specialized, and
             * read back only after a null check.
             */
            @Child private MemoryViewNodes.PointerLookupNode getitem_pointerFromIndexNode_;

            /**
             * Item reader of the plain-index path; getitem receives it together with the lookup
             * child.
             */
            @Child private MemoryViewNodes.ReadItemAtNode getitem_readItemAtNode_;

            /**
             * Backing field for the inlined slice unpacker, touched only through the
             * ReferenceField handle built in INLINED_GETITEM_SLICE_SLICE_UNPACK_.
             */
            @Child @InlineSupport.UnsafeAccessedField private Node getitemSlice_sliceUnpack__field1_;

            /**
             * Second backing field of the inlined slice unpacker, likewise reached only through
             * its handle.
             */
            @Child @InlineSupport.UnsafeAccessedField private Node getitemSlice_sliceUnpack__field2_;

            /**
             * Backing field for the inlined index adjuster, looked up by the name given in
             * INLINED_GETITEM_SLICE_ADJUST_INDICES_.
             */
            @Child @InlineSupport.UnsafeAccessedField private Node getitemSlice_adjustIndices__field1_;

            /**
             * Private so instances come only from GetItemNodeFactory.create().
             */
            private GetItemNodeGen() {
            }

            /**
             * Fast path: copies state_0_ into a local once, so every check in this call sees the
             * same snapshot, then tries the active specializations in order; anything unmatched,
             * including every call while the state is still 0, deoptimizes and specializes.
             */
            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                {
                    int state_0_ = this.state_0_;
                    // All three specializations need a PMemoryView receiver, so one combined check
                    // lets the common case skip to the per-specialization tests and sends
                    // everything else to executeAndSpecialize.
                    if ((state_0_ & 0b111) != 0 /* is-active getitem(VirtualFrame, PMemoryView, Object, PointerLookupNode, ReadItemAtNode) || getitemSlice(PMemoryView, PSlice, Node, InlinedConditionProfile, SliceUnpack, AdjustIndices, InitFlagsNode) || getitemEllipsis(PMemoryView, PEllipsis, Node, InlinedConditionProfile) */ && arg0Value instanceof PMemoryView) {
                        PMemoryView arg0Value_ = (PMemoryView) arg0Value;
                        if ((state_0_ & 0b1) != 0 /* is-active getitem(VirtualFrame, PMemoryView, Object, PointerLookupNode, ReadItemAtNode) */) {
                            // The plain-index guard excludes slices and Ellipsis, making the three
                            // key kinds disjoint, so the order of the tests below cannot change
                            // which method runs.
                            if ((!(PGuards.isPSlice(arg1Value))) && (!(PGuards.isEllipsis(arg1Value)))) {
                                {
                                    MemoryViewNodes.PointerLookupNode pointerFromIndexNode__ = this.getitem_pointerFromIndexNode_;
                                    // The children are null-checked even though bit 0 is set,
                                    // because another thread may see the bit before the child
                                    // write; a null falls through to respecialization instead of
                                    // passing null to getitem.
                                    if (pointerFromIndexNode__ != null) {
                                        MemoryViewNodes.ReadItemAtNode readItemAtNode__ = this.getitem_readItemAtNode_;
                                        if (readItemAtNode__ != null) {
                                            return getitem(frameValue, arg0Value_, arg1Value, pointerFromIndexNode__, readItemAtNode__);
                                        }
                                    }
                                }
                            }
                        }
                        if ((state_0_ & 0b10) != 0 /* is-active getitemSlice(PMemoryView, PSlice, Node, InlinedConditionProfile, SliceUnpack, AdjustIndices, InitFlagsNode) */ && arg1Value instanceof PSlice) {
                            PSlice arg1Value_ = (PSlice) arg1Value;
                            // Inlined helpers read and write their state through this node's
                            // fields, so this node is the target they are handed.
                            Node inliningTarget__ = this;
                            return getitemSlice(arg0Value_, arg1Value_, inliningTarget__, INLINED_GETITEM_SLICE_ZERO_DIM_PROFILE_, INLINED_GETITEM_SLICE_SLICE_UNPACK_, INLINED_GETITEM_SLICE_ADJUST_INDICES_, INLINED_GETITEM_SLICE_INIT_FLAGS_NODE_);
                        }
                        if ((state_0_ & 0b100) != 0 /* is-active getitemEllipsis(PMemoryView, PEllipsis, Node, InlinedConditionProfile) */ && arg1Value instanceof PEllipsis) {
                            PEllipsis arg1Value_1 = (PEllipsis) arg1Value;
                            Node inliningTarget__ = this;
                            return getitemEllipsis(arg0Value_, arg1Value_1, inliningTarget__, INLINED_GETITEM_ELLIPSIS_ZERO_DIM_PROFILE_);
                        }
                    }
                }
                // Drops compiled code that assumed the current state, since executeAndSpecialize
                // is about to change state_0_ and possibly child fields.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value);
            }

            /**
             * Slow path: repeats execute's guards in the same order, creates what the chosen
             * specialization needs, sets its bit and runs it. Example: a first call with an int
             * key sets bit 0 (state 0b001); a later call with a slice adds bit 1 (0b011), after
             * which execute serves both key kinds without coming here.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0_ = this.state_0_;
                if (arg0Value instanceof PMemoryView) {
                    PMemoryView arg0Value_ = (PMemoryView) arg0Value;
                    if ((!(PGuards.isPSlice(arg1Value))) && (!(PGuards.isEllipsis(arg1Value)))) {
                        // insert adopts the new node as a child of this node, placing it in the
                        // tree so it can be found and replaced like any other child.
                        MemoryViewNodes.PointerLookupNode pointerFromIndexNode__ = (MemoryViewNodes.PointerLookupNode) this.insert((MemoryViewNodesFactory.PointerLookupNodeGen.create()));
                        // A cached child must never be null, because null marks the uninitialized
                        // state in execute's null checks.
                        pointerFromIndexNode__ = Objects.requireNonNull(pointerFromIndexNode__,
                                        "Specialization 'getitem(VirtualFrame, PMemoryView, Object, PointerLookupNode, ReadItemAtNode)' cache 'pointerFromIndexNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        // Orders the child's construction writes before the field write that
                        // publishes it, so a thread reading a non-null field also sees a fully
                        // built node.
                        VarHandle.storeStoreFence();
                        this.getitem_pointerFromIndexNode_ = pointerFromIndexNode__;
                        MemoryViewNodes.ReadItemAtNode readItemAtNode__ = (MemoryViewNodes.ReadItemAtNode) this.insert((MemoryViewNodesFactory.ReadItemAtNodeGen.create()));
                        readItemAtNode__ = Objects.requireNonNull(readItemAtNode__,
                                        "Specialization 'getitem(VirtualFrame, PMemoryView, Object, PointerLookupNode, ReadItemAtNode)' cache 'readItemAtNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        this.getitem_readItemAtNode_ = readItemAtNode__;
                        // The bit is set only after both children are stored, so within one thread
                        // execute never finds bit 0 without its children; across threads its null
                        // checks cover the gap.
                        this.state_0_ = state_0_ = state_0_ | 0b1 /* add-active getitem(VirtualFrame, PMemoryView, Object, PointerLookupNode, ReadItemAtNode) */;
                        return getitem(frameValue, arg0Value_, arg1Value, pointerFromIndexNode__, readItemAtNode__);
                    }
                    // The slice and Ellipsis paths create no children; they set their bit and use
                    // the static inlined helpers with this node as target.
                    Node inliningTarget__ = null;
                    if (arg1Value instanceof PSlice) {
                        PSlice arg1Value_ = (PSlice) arg1Value;
                        inliningTarget__ = this;
                        this.state_0_ = state_0_ = state_0_ | 0b10 /* add-active getitemSlice(PMemoryView, PSlice, Node, InlinedConditionProfile, SliceUnpack, AdjustIndices, InitFlagsNode) */;
                        return getitemSlice(arg0Value_, arg1Value_, inliningTarget__, INLINED_GETITEM_SLICE_ZERO_DIM_PROFILE_, INLINED_GETITEM_SLICE_SLICE_UNPACK_, INLINED_GETITEM_SLICE_ADJUST_INDICES_,
                                        INLINED_GETITEM_SLICE_INIT_FLAGS_NODE_);
                    }
                    Node inliningTarget__1 = null;
                    if (arg1Value instanceof PEllipsis) {
                        PEllipsis arg1Value_1 = (PEllipsis) arg1Value;
                        inliningTarget__1 = this;
                        this.state_0_ = state_0_ = state_0_ | 0b100 /* add-active getitemEllipsis(PMemoryView, PEllipsis, Node, InlinedConditionProfile) */;
                        return getitemEllipsis(arg0Value_, arg1Value_1, inliningTarget__1, INLINED_GETITEM_ELLIPSIS_ZERO_DIM_PROFILE_);
                    }
                }
                // Reached when no guard accepts the arguments, for example a receiver that is not
                // a PMemoryView; the exception carries both arguments and one null node slot per
                // argument.
                throw new UnsupportedSpecializationException(this, new Node[]{null, null}, arg0Value, arg1Value);
            }

            /**
             * Reports UNINITIALIZED with no bit among 0-2 set, MONOMORPHIC with exactly one,
             * POLYMORPHIC otherwise; the 0b111 mask keeps helper bits 3-12 from counting.
             */
            @Override
            public NodeCost getCost() {
                int state_0_ = this.state_0_;
                if ((state_0_ & 0b111) == 0 /* is-uninitialized getitem(VirtualFrame, PMemoryView, Object, PointerLookupNode, ReadItemAtNode) || getitemSlice(PMemoryView, PSlice, Node, InlinedConditionProfile, SliceUnpack, AdjustIndices, InitFlagsNode) || getitemEllipsis(PMemoryView, PEllipsis, Node, InlinedConditionProfile) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // x & (x - 1) clears the lowest set bit, so it is 0 only when one bit is set:
                    // 0b010 & 0b001 = 0 gives MONOMORPHIC, while 0b011 & 0b010 = 0b010 gives
                    // POLYMORPHIC.
                    if (((state_0_ & 0b111) & ((state_0_ & 0b111) - 1)) == 0) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
                return NodeCost.POLYMORPHIC;
            }
        }

        /**
         * Private so the only instance is the static singleton at the end of this class.
         */
        private GetItemNodeFactory() {
        }

        /**
         * Names the abstract node type this factory builds, not the concrete subclass it
         * instantiates.
         */
        @Override
        public Class<MemoryViewBuiltins.GetItemNode> getNodeClass() {
            return MemoryViewBuiltins.GetItemNode.class;
        }

        /**
         * Two entries, one per execute argument after the frame: the receiver and the key.
         */
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(new Class[]{Node.class, Node.class});
        }

        /**
         * A single constructor signature with no parameters, matching createNode's zero-argument
         * rule.
         */
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(new List[]{Arrays.asList(new Class[0])});
        }

        /**
         * Accepts only an empty argument array; any argument is rejected because the node has no
         * constructor parameters.
         */
        @Override
        public MemoryViewBuiltins.GetItemNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        /**
         * Returns the shared factory; the factory holds no state, so one instance serves every
         * caller.
         */
        static NodeFactory<MemoryViewBuiltins.GetItemNode> getInstance() {
            return GET_ITEM_NODE_FACTORY_INSTANCE;
        }

        /**
         * Marked NeverDefault because it always returns a new node, never null, so its result can
         * be cached where null means uninitialized.
         */
        @NeverDefault
        public static MemoryViewBuiltins.GetItemNode create() {
            return new GetItemNodeFactory.GetItemNodeGen();
        }

        /**
         * Static singleton read by getInstance; it is set during class initialization, before any
         * call can read it.
         */
        private static final NodeFactory<MemoryViewBuiltins.GetItemNode> GET_ITEM_NODE_FACTORY_INSTANCE = new GetItemNodeFactory();

    }

    /**
     * Factory for item assignment on memoryviews; unlike GetItemNodeFactory it is public.
     */
    @GeneratedBy(MemoryViewBuiltins.SetItemNode.class)
    public static final class SetItemNodeFactory implements NodeFactory<MemoryViewBuiltins.SetItemNode> {

        /**
         * Dispatches assignment by key kind: plain index (bit 0), PSlice (bit 1) and PEllipsis
         * (bit 2). pointerLookupNode is shared by the index and slice paths, and writeItemAtNode
         * by the index and Ellipsis paths, so whichever path runs first creates a shared child and
         * later paths reuse it.
         */
        @GeneratedBy(MemoryViewBuiltins.SetItemNode.class)
        public static final class SetItemNodeGen extends MemoryViewBuiltins.SetItemNode {

            /**
             * Updater over the private state int of Setitem1Data; the lookup comes from
             * Setitem1Data because only code inside that class can reach its private fields.
             */
            private static final InlineSupport.StateField SETITEM1__SET_ITEM_NODE_SETITEM1_STATE_0_UPDATER = InlineSupport.StateField.create(Setitem1Data.lookup_(), "setitem1_state_0_");
            /**
             * Updater over this node's own state_0_, used only for the Ellipsis profile.
             */
            private static final InlineSupport.StateField STATE_0_SetItemNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * Byte writer inlined into Setitem1Data, using bits 0-4 of setitem1_state_0_ and four
             * of its fields, so this state exists only after the slice path has been specialized.
             */
            private static final MemoryViewNodes.WriteBytesAtNode INLINED_SETITEM1_WRITE_BYTES_AT_NODE_ = MemoryViewNodesFactory.WriteBytesAtNodeGen.inline(InlineSupport.InlineTarget.create(MemoryViewNodes.WriteBytesAtNode.class, new InlineSupport.InlinableField[]{SETITEM1__SET_ITEM_NODE_SETITEM1_STATE_0_UPDATER.subUpdater(0, 5), InlineSupport.ReferenceField.create(Setitem1Data.lookup_(), "setitem1_writeBytesAtNode__field1_", Node.class), InlineSupport.ReferenceField.create(Setitem1Data.lookup_(), "setitem1_writeBytesAtNode__field2_", Object.class), InlineSupport.ReferenceField.create(Setitem1Data.lookup_(), "setitem1_writeBytesAtNode__field3_", Node.class), InlineSupport.ReferenceField.create(Setitem1Data.lookup_(), "setitem1_writeBytesAtNode__field4_", Node.class)}));
            /**
             * Ellipsis zero-dimension profile in bits 3-4 of state_0_, just above the three
             * specialization bits.
             */
            private static final InlinedConditionProfile INLINED_SETITEM2_ZERO_DIM_PROFILE_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, new InlineSupport.InlinableField[]{STATE_0_SetItemNode_UPDATER.subUpdater(3, 2)}));

            /**
             * Specialization bits 0-2 plus the Ellipsis profile bits 3-4.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;

            /**
             * Shared child: null means no path has created it yet; once set it is reused and never
             * replaced.
             */
            @Child private MemoryViewNodes.PointerLookupNode pointerLookupNode;

            /**
             * Shared by the index and Ellipsis paths; created by whichever of them is specialized
             * first.
             */
            @Child private MemoryViewNodes.WriteItemAtNode writeItemAtNode;

            /**
             * Holds every child of the slice path; non-null once bit 1 has been set.
             */
            @Child private Setitem1Data setitem1_cache;

            private SetItemNodeGen() {
            }

            /**
             * Same dispatch shape as item access, with the value to store as third argument passed
             * through unchanged.
             */
            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value) {
                {
                    int state_0_ = this.state_0_;
                    if ((state_0_ & 0b111) != 0 /* is-active setitem(VirtualFrame, PMemoryView, Object, Object, PointerLookupNode, WriteItemAtNode) || setitem(VirtualFrame, PMemoryView, PSlice, Object, Node, GetItemNode, PyMemoryViewFromObject, ReleaseNode, PointerLookupNode, ToJavaBytesNode, WriteBytesAtNode) || setitem(VirtualFrame, PMemoryView, PEllipsis, Object, Node, InlinedConditionProfile, WriteItemAtNode) */ &&
                                    arg0Value instanceof PMemoryView) {
                        PMemoryView arg0Value_ = (PMemoryView) arg0Value;
                        if ((state_0_ & 0b1) != 0 /* is-active setitem(VirtualFrame, PMemoryView, Object, Object, PointerLookupNode, WriteItemAtNode) */) {
                            if ((!(PGuards.isPSlice(arg1Value))) && (!(PGuards.isEllipsis(arg1Value)))) {
                                MemoryViewNodes.PointerLookupNode pointerLookupNode_ = this.pointerLookupNode;
                                if (pointerLookupNode_ != null) {
                                    MemoryViewNodes.WriteItemAtNode writeItemAtNode_ = this.writeItemAtNode;
                                    if (writeItemAtNode_ != null) {
                                        return setitem(frameValue, arg0Value_, arg1Value, arg2Value, pointerLookupNode_, writeItemAtNode_);
                                    }
                                }
                            }
                        }
                        if ((state_0_ & 0b10) != 0 /* is-active setitem(VirtualFrame, PMemoryView, PSlice, Object, Node, GetItemNode, PyMemoryViewFromObject, ReleaseNode, PointerLookupNode, ToJavaBytesNode, WriteBytesAtNode) */ && arg1Value instanceof PSlice) {
                            PSlice arg1Value_ = (PSlice) arg1Value;
                            // Reads the data node once into a local so all slice-path children
                            // come from the same instance.
                            Setitem1Data s1_ = this.setitem1_cache;
                            if (s1_ != null) {
                                MemoryViewNodes.PointerLookupNode pointerLookupNode_1 = this.pointerLookupNode;
                                if (pointerLookupNode_1 != null) {
                                    // The slice path hands the data node, not this node, to the
                                    // inlined byte writer, because that writer's fields live in
                                    // Setitem1Data.
                                    Node inliningTarget__ = s1_;
                                    return setitem(frameValue, arg0Value_, arg1Value_, arg2Value, inliningTarget__, s1_.getItemNode_, s1_.createMemoryView_, s1_.releaseNode_, pointerLookupNode_1, s1_.toJavaBytesNode_,
                                                    INLINED_SETITEM1_WRITE_BYTES_AT_NODE_);
                                }
                            }
                        }
                        // Ellipsis assignment needs only the shared writer child plus the profile
                        // held in this node's state.
                        if ((state_0_ & 0b100) != 0 /* is-active setitem(VirtualFrame, PMemoryView, PEllipsis, Object, Node, InlinedConditionProfile, WriteItemAtNode) */ && arg1Value instanceof PEllipsis) {
                            PEllipsis arg1Value_1 = (PEllipsis) arg1Value;
                            MemoryViewNodes.WriteItemAtNode writeItemAtNode_1 = this.writeItemAtNode;
                            if (writeItemAtNode_1 != null) {
                                Node inliningTarget__1 = this;
                                return setitem(frameValue, arg0Value_, arg1Value_1, arg2Value, inliningTarget__1, INLINED_SETITEM2_ZERO_DIM_PROFILE_, writeItemAtNode_1);
                            }
                        }
                    }
                }
                // Discards compiled code before any state change made by the slow path.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value, arg2Value);
            }

            /**
             * Creates only the children the chosen path still lacks. Example: an index assignment
             * creates pointerLookupNode and writeItemAtNode and sets bit 0; a later Ellipsis
             * assignment finds writeItemAtNode already set, creates nothing and only adds bit 2.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value) {
                int state_0_ = this.state_0_;
                if (arg0Value instanceof PMemoryView) {
                    PMemoryView arg0Value_ = (PMemoryView) arg0Value;
                    if ((!(PGuards.isPSlice(arg1Value))) && (!(PGuards.isEllipsis(arg1Value)))) {
                        MemoryViewNodes.PointerLookupNode pointerLookupNode_ = this.pointerLookupNode;
                        // Shared child: created here only if no earlier path made it.
                        if (pointerLookupNode_ == null) {
                            pointerLookupNode_ = (MemoryViewNodes.PointerLookupNode) this.insert((MemoryViewNodesFactory.PointerLookupNodeGen.create()));
                            // null cannot be stored in a shared child field, because null there
                            // means not yet created, so a null result is an error.
                            if (pointerLookupNode_ == null) {
                                throw new IllegalStateException(
                                                "Specialization 'setitem(VirtualFrame, PMemoryView, Object, Object, PointerLookupNode, WriteItemAtNode)' contains a shared cache with name 'pointerLookupNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                            // Fence before publishing, so other threads see the child fully built.
                            VarHandle.storeStoreFence();
                            this.pointerLookupNode = pointerLookupNode_;
                        }
                        MemoryViewNodes.WriteItemAtNode writeItemAtNode_ = this.writeItemAtNode;
                        if (writeItemAtNode_ == null) {
                            writeItemAtNode_ = (MemoryViewNodes.WriteItemAtNode) this.insert((MemoryViewNodesFactory.WriteItemAtNodeGen.create()));
                            if (writeItemAtNode_ == null) {
                                throw new IllegalStateException(
                                                "Specialization 'setitem(VirtualFrame, PMemoryView, Object, Object, PointerLookupNode, WriteItemAtNode)' contains a shared cache with name 'writeItemAtNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                            VarHandle.storeStoreFence();
                            this.writeItemAtNode = writeItemAtNode_;
                        }
                        // Bit 0 is set after both shared children are published.
                        this.state_0_ = state_0_ = state_0_ | 0b1 /* add-active setitem(VirtualFrame, PMemoryView, Object, Object, PointerLookupNode, WriteItemAtNode) */;
                        return setitem(frameValue, arg0Value_, arg1Value, arg2Value, pointerLookupNode_, writeItemAtNode_);
                    }
                    Node inliningTarget__ = null;
                    if (arg1Value instanceof PSlice) {
                        PSlice arg1Value_ = (PSlice) arg1Value;
                        // A fresh data node is inserted under this node, and the slice path's
                        // children are then inserted under the data node, one level deeper in the
                        // tree.
                        Setitem1Data s1_ = (Setitem1Data) this.insert(new Setitem1Data());
                        inliningTarget__ = s1_;
                        // Slice assignment builds its own nested item-access node, with
                        // specialization state independent of any other GetItemNode.
                        MemoryViewBuiltins.GetItemNode getItemNode__ = (MemoryViewBuiltins.GetItemNode) s1_.insert((GetItemNodeFactory.create()));
                        getItemNode__ = Objects.requireNonNull(getItemNode__,
                                        "Specialization 'setitem(VirtualFrame, PMemoryView, PSlice, Object, Node, GetItemNode, PyMemoryViewFromObject, ReleaseNode, PointerLookupNode, ToJavaBytesNode, WriteBytesAtNode)' cache 'getItemNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        s1_.getItemNode_ = getItemNode__;
                        PyMemoryViewFromObject createMemoryView__ = (PyMemoryViewFromObject) s1_.insert((PyMemoryViewFromObject.create()));
                        createMemoryView__ = Objects.requireNonNull(createMemoryView__,
                                        "Specialization 'setitem(VirtualFrame, PMemoryView, PSlice, Object, Node, GetItemNode, PyMemoryViewFromObject, ReleaseNode, PointerLookupNode, ToJavaBytesNode, WriteBytesAtNode)' cache 'createMemoryView' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        s1_.createMemoryView_ = createMemoryView__;
                        MemoryViewNodes.ReleaseNode releaseNode__ = (MemoryViewNodes.ReleaseNode) s1_.insert((MemoryViewNodesFactory.ReleaseNodeGen.create()));
                        releaseNode__ = Objects.requireNonNull(releaseNode__,
                                        "Specialization 'setitem(VirtualFrame, PMemoryView, PSlice, Object, Node, GetItemNode, PyMemoryViewFromObject, ReleaseNode, PointerLookupNode, ToJavaBytesNode, WriteBytesAtNode)' cache 'releaseNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        s1_.releaseNode_ = releaseNode__;
                        // If no earlier path created the shared lookup child, it is created here
                        // and inserted under the data node, while this node's field still refers
                        // to it.
                        MemoryViewNodes.PointerLookupNode pointerLookupNode_1 = this.pointerLookupNode;
                        if (pointerLookupNode_1 == null) {
                            pointerLookupNode_1 = (MemoryViewNodes.PointerLookupNode) s1_.insert((MemoryViewNodesFactory.PointerLookupNodeGen.create()));
                            if (pointerLookupNode_1 == null) {
                                throw new IllegalStateException(
                                                "Specialization 'setitem(VirtualFrame, PMemoryView, PSlice, Object, Node, GetItemNode, PyMemoryViewFromObject, ReleaseNode, PointerLookupNode, ToJavaBytesNode, WriteBytesAtNode)' contains a shared cache with name 'pointerLookupNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                            this.pointerLookupNode = pointerLookupNode_1;
                        }
                        // Byte conversion child, used only by the slice path.
                        MemoryViewNodes.ToJavaBytesNode toJavaBytesNode__ = (MemoryViewNodes.ToJavaBytesNode) s1_.insert((MemoryViewNodes.ToJavaBytesNode.create()));
                        toJavaBytesNode__ = Objects.requireNonNull(toJavaBytesNode__,
                                        "Specialization 'setitem(VirtualFrame, PMemoryView, PSlice, Object, Node, GetItemNode, PyMemoryViewFromObject, ReleaseNode, PointerLookupNode, ToJavaBytesNode, WriteBytesAtNode)' cache 'toJavaBytesNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        s1_.toJavaBytesNode_ = toJavaBytesNode__;
                        // One fence covers all the child writes into the data node above, before
                        // the data node itself is published.
                        VarHandle.storeStoreFence();
                        // Published last, so a thread that reads a non-null data node also sees
                        // its children.
                        this.setitem1_cache = s1_;
                        // Bit 1 is set after the data node is published, keeping the order execute
                        // relies on.
                        this.state_0_ = state_0_ = state_0_ | 0b10 /* add-active setitem(VirtualFrame, PMemoryView, PSlice, Object, Node, GetItemNode, PyMemoryViewFromObject, ReleaseNode, PointerLookupNode, ToJavaBytesNode, WriteBytesAtNode) */;
                        return setitem(frameValue, arg0Value_, arg1Value_, arg2Value, inliningTarget__, getItemNode__, createMemoryView__, releaseNode__, pointerLookupNode_1, toJavaBytesNode__,
                                        INLINED_SETITEM1_WRITE_BYTES_AT_NODE_);
                    }
                    Node inliningTarget__1 = null;
                    if (arg1Value instanceof PEllipsis) {
                        PEllipsis arg1Value_1 = (PEllipsis) arg1Value;
                        inliningTarget__1 = this;
                        MemoryViewNodes.WriteItemAtNode writeItemAtNode_1 = this.writeItemAtNode;
                        if (writeItemAtNode_1 == null) {
                            writeItemAtNode_1 = (MemoryViewNodes.WriteItemAtNode) this.insert((MemoryViewNodesFactory.WriteItemAtNodeGen.create()));
                            if (writeItemAtNode_1 == null) {
                                throw new IllegalStateException(
                                                "Specialization 'setitem(VirtualFrame, PMemoryView, PEllipsis, Object, Node, InlinedConditionProfile, WriteItemAtNode)' contains a shared cache with name 'writeItemAtNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                            VarHandle.storeStoreFence();
                            this.writeItemAtNode = writeItemAtNode_1;
                        }
                        this.state_0_ = state_0_ = state_0_ | 0b100 /* add-active setitem(VirtualFrame, PMemoryView, PEllipsis, Object, Node, InlinedConditionProfile, WriteItemAtNode) */;
                        return setitem(frameValue, arg0Value_, arg1Value_1, arg2Value, inliningTarget__1, INLINED_SETITEM2_ZERO_DIM_PROFILE_, writeItemAtNode_1);
                    }
                }
                // Reached when no guard fits; three null node slots, one per argument.
                throw new UnsupportedSpecializationException(this, new Node[]{null, null, null}, arg0Value, arg1Value, arg2Value);
            }

            /**
             * Second entry point with the same arguments and the same dispatch as execute; both
             * fall back to the one executeAndSpecialize, so they share one specialization state.
             */
            @Override
            protected Object execute1(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value) {
                {
                    int state_0_ = this.state_0_;
                    if ((state_0_ & 0b111) != 0 /* is-active setitem(VirtualFrame, PMemoryView, Object, Object, PointerLookupNode, WriteItemAtNode) || setitem(VirtualFrame, PMemoryView, PSlice, Object, Node, GetItemNode, PyMemoryViewFromObject, ReleaseNode, PointerLookupNode, ToJavaBytesNode, WriteBytesAtNode) || setitem(VirtualFrame, PMemoryView, PEllipsis, Object, Node, InlinedConditionProfile, WriteItemAtNode) */ &&
                                    arg0Value instanceof PMemoryView) {
                        PMemoryView arg0Value_ = (PMemoryView) arg0Value;
                        if ((state_0_ & 0b1) != 0 /* is-active setitem(VirtualFrame, PMemoryView, Object, Object, PointerLookupNode, WriteItemAtNode) */) {
                            if ((!(PGuards.isPSlice(arg1Value))) && (!(PGuards.isEllipsis(arg1Value)))) {
                                MemoryViewNodes.PointerLookupNode pointerLookupNode_ = this.pointerLookupNode;
                                if (pointerLookupNode_ != null) {
                                    MemoryViewNodes.WriteItemAtNode writeItemAtNode_ = this.writeItemAtNode;
                                    if (writeItemAtNode_ != null) {
                                        return setitem(frameValue, arg0Value_, arg1Value, arg2Value, pointerLookupNode_, writeItemAtNode_);
                                    }
                                }
                            }
                        }
                        if ((state_0_ & 0b10) != 0 /* is-active setitem(VirtualFrame, PMemoryView, PSlice, Object, Node, GetItemNode, PyMemoryViewFromObject, ReleaseNode, PointerLookupNode, ToJavaBytesNode, WriteBytesAtNode) */ && arg1Value instanceof PSlice) {
                            PSlice arg1Value_ = (PSlice) arg1Value;
                            Setitem1Data s1_ = this.setitem1_cache;
                            if (s1_ != null) {
                                MemoryViewNodes.PointerLookupNode pointerLookupNode_1 = this.pointerLookupNode;
                                if (pointerLookupNode_1 != null) {
                                    Node inliningTarget__ = s1_;
                                    return setitem(frameValue, arg0Value_, arg1Value_, arg2Value, inliningTarget__, s1_.getItemNode_, s1_.createMemoryView_, s1_.releaseNode_, pointerLookupNode_1, s1_.toJavaBytesNode_,
                                                    INLINED_SETITEM1_WRITE_BYTES_AT_NODE_);
                                }
                            }
                        }
                        if ((state_0_ & 0b100) != 0 /* is-active setitem(VirtualFrame, PMemoryView, PEllipsis, Object, Node, InlinedConditionProfile, WriteItemAtNode) */ && arg1Value instanceof PEllipsis) {
                            PEllipsis arg1Value_1 = (PEllipsis) arg1Value;
                            MemoryViewNodes.WriteItemAtNode writeItemAtNode_1 = this.writeItemAtNode;
                            if (writeItemAtNode_1 != null) {
                                Node inliningTarget__1 = this;
                                return setitem(frameValue, arg0Value_, arg1Value_1, arg2Value, inliningTarget__1, INLINED_SETITEM2_ZERO_DIM_PROFILE_, writeItemAtNode_1);
                            }
                        }
                    }
                }
                // Same deoptimize-then-specialize step as execute.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value, arg2Value);
            }

            /**
             * Same rule as for item access: the 0b111 mask counts only specialization bits, so the
             * profile bits 3-4 never affect the result.
             */
            @Override
            public NodeCost getCost() {
                int state_0_ = this.state_0_;
                if ((state_0_ & 0b111) == 0 /* is-uninitialized setitem(VirtualFrame, PMemoryView, Object, Object, PointerLookupNode, WriteItemAtNode) || setitem(VirtualFrame, PMemoryView, PSlice, Object, Node, GetItemNode, PyMemoryViewFromObject, ReleaseNode, PointerLookupNode, ToJavaBytesNode, WriteBytesAtNode) || setitem(VirtualFrame, PMemoryView, PEllipsis, Object, Node, InlinedConditionProfile, WriteItemAtNode) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    if (((state_0_ & 0b111) & ((state_0_ & 0b111) - 1)) == 0) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
                return NodeCost.POLYMORPHIC;
            }

            /**
             * Keeps the slice path's children and the inlined byte writer's state in one node,
             * created once when that path is first specialized; DenyReplace keeps this node from
             * being replaced in the tree, and it reports NONE because it only holds data.
             */
            @GeneratedBy(MemoryViewBuiltins.SetItemNode.class)
            @DenyReplace
            private static final class Setitem1Data extends Node implements DSLSupport.SpecializationDataNode {

                /**
                 * Bits 0-4 belong to the inlined byte writer.
                 */
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int setitem1_state_0_;

                /**
                 * Nested item-access node used by the slice path.
                 */
                @Child MemoryViewBuiltins.GetItemNode getItemNode_;

                /**
                 * Converts an object to a memoryview for the slice path.
                 */
                @Child PyMemoryViewFromObject createMemoryView_;

                /**
                 * Release child used by the slice path.
                 */
                @Child MemoryViewNodes.ReleaseNode releaseNode_;

                /**
                 * Byte conversion child used by the slice path.
                 */
                @Child MemoryViewNodes.ToJavaBytesNode toJavaBytesNode_;

                /**
                 * Backing field of the inlined byte writer, found by name through lookup_().
                 */
                @Child @InlineSupport.UnsafeAccessedField private Node setitem1_writeBytesAtNode__field1_;

                /**
                 * Also a writer backing field, but a CompilationFinal Object rather than a child
                 * node, so it is not adopted into the tree.
                 */
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private Object setitem1_writeBytesAtNode__field2_;

                /**
                 * Third writer backing field, a child node.
                 */
                @Child @InlineSupport.UnsafeAccessedField private Node setitem1_writeBytesAtNode__field3_;

                /**
                 * Fourth writer backing field, a child node.
                 */
                @Child @InlineSupport.UnsafeAccessedField private Node setitem1_writeBytesAtNode__field4_;

                Setitem1Data() {
                }

                /**
                 * NONE because this node only carries data and performs no work of its own.
                 */
                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

                /**
                 * Returns a lookup made inside this class, which can reach its private fields;
                 * SetItemNodeGen's static initializers use it to build field handles.
                 */
                private static MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }

            }
        }

        /**
         * Private so the static singleton is the only instance.
         */
        private SetItemNodeFactory() {
        }

        @Override
        public Class<MemoryViewBuiltins.SetItemNode> getNodeClass() {
            return MemoryViewBuiltins.SetItemNode.class;
        }

        /**
         * Three entries: receiver, key and value.
         */
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(new Class[]{Node.class, Node.class, Node.class});
        }

        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(new List[]{Arrays.asList(new Class[0])});
        }

        /**
         * Rejects any arguments; the node has no constructor parameters.
         */
        @Override
        public MemoryViewBuiltins.SetItemNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        /**
         * Public, unlike GetItemNodeFactory.getInstance, so code outside the package can fetch
         * this factory directly.
         */
        public static NodeFactory<MemoryViewBuiltins.SetItemNode> getInstance() {
            return SET_ITEM_NODE_FACTORY_INSTANCE;
        }

        /**
         * Always returns a new node and never null.
         */
        @NeverDefault
        public static MemoryViewBuiltins.SetItemNode create() {
            return new SetItemNodeFactory.SetItemNodeGen();
        }

        private static final NodeFactory<MemoryViewBuiltins.SetItemNode> SET_ITEM_NODE_FACTORY_INSTANCE = new SetItemNodeFactory();

    }

    /**
     * Factory for equality comparison of memoryviews.
     */
    @GeneratedBy(MemoryViewBuiltins.EqNode.class)
    public static final class EqNodeFactory implements NodeFactory<MemoryViewBuiltins.EqNode> {

        /**
         * Compares a memoryview receiver with another object. Bit 0 handles two PMemoryView
         * operands; bit 1 handles an operand that is not a memoryview, using a cached converter
         * and a release node; bit 2 is a fallback that calls the static EqNode.eq(Object, Object).
         * Both comparing paths share the two element readers and the inlined equality node.
         */
        @GeneratedBy(MemoryViewBuiltins.EqNode.class)
        public static final class EqNodeGen extends MemoryViewBuiltins.EqNode {

            /**
             * Updater over state_0_, used to carve out the inlined equality node's bits.
             */
            private static final InlineSupport.StateField STATE_0_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * Element-equality node inlined into this node, using bits 3-27 of state_0_ and two
             * child fields; the three specialization bits sit below it.
             */
            private static final PyObjectRichCompareBool.EqNode INLINED_EQ_NODE = PyObjectRichCompareBoolFactory.EqNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectRichCompareBool.EqNode.class, new InlineSupport.InlinableField[]{STATE_0_UPDATER.subUpdater(3, 25),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "eqNode_field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "eqNode_field2_", Node.class)}));

            /**
             * Bits 0-2 select specializations; bits 3-27 belong to the inlined equality node.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;

            /**
             * Reads elements of the receiver; shared by both comparing paths.
             */
            @Child private MemoryViewNodes.ReadItemAtNode readSelf;

            /**
             * Reads elements of the other operand; shared by both comparing paths.
             */
            @Child private MemoryViewNodes.ReadItemAtNode readOther;

            /**
             * Used only by the path for operands that are not memoryviews (bit 1).
             */
            @Child private PyMemoryViewFromObject eq1_memoryViewNode_;

            /**
             * Used only by the bit-1 path; created with the converter.
             */
            @Child private MemoryViewNodes.ReleaseNode eq1_releaseNode_;

            /**
             * First backing field of the inlined equality node.
             */
            @Child @InlineSupport.UnsafeAccessedField private Node eqNode_field1_;

            /**
             * Second backing field of the inlined equality node.
             */
            @Child @InlineSupport.UnsafeAccessedField private Node eqNode_field2_;

            private EqNodeGen() {
            }

            /**
             * Tries the memoryview-memoryview path, then the memoryview-other path, then the
             * fallback; any miss goes to executeAndSpecialize.
             */
            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                {
                    int state_0_ = this.state_0_;
                    if ((state_0_ & 0b111) != 0 /* is-active eq(VirtualFrame, PMemoryView, PMemoryView, Node, EqNode, ReadItemAtNode, ReadItemAtNode) || eq(VirtualFrame, PMemoryView, Object, Node, PyMemoryViewFromObject, ReleaseNode, EqNode, ReadItemAtNode, ReadItemAtNode) || fallback(Object, Object) */) {
                        // Both comparing paths need a PMemoryView receiver; without one, only the
                        // fallback below can apply.
                        if ((state_0_ & 0b11) != 0 /* is-active eq(VirtualFrame, PMemoryView, PMemoryView, Node, EqNode, ReadItemAtNode, ReadItemAtNode) || eq(VirtualFrame, PMemoryView, Object, Node, PyMemoryViewFromObject, ReleaseNode, EqNode, ReadItemAtNode, ReadItemAtNode) */ &&
                                        arg0Value instanceof PMemoryView) {
                            PMemoryView arg0Value_ = (PMemoryView) arg0Value;
                            if ((state_0_ & 0b1) != 0 /* is-active eq(VirtualFrame, PMemoryView, PMemoryView, Node, EqNode, ReadItemAtNode, ReadItemAtNode) */ &&
                                            arg1Value instanceof PMemoryView) {
                                PMemoryView arg1Value_ = (PMemoryView) arg1Value;
                                MemoryViewNodes.ReadItemAtNode readSelf_ = this.readSelf;
                                // The shared readers are null-checked because they are published
                                // separately from the state bit.
                                if (readSelf_ != null) {
                                    MemoryViewNodes.ReadItemAtNode readOther_ = this.readOther;
                                    if (readOther_ != null) {
                                        Node inliningTarget__ = this;
                                        return eq(frameValue, arg0Value_, arg1Value_, inliningTarget__, INLINED_EQ_NODE, readSelf_, readOther_);
                                    }
                                }
                            }
                            if ((state_0_ & 0b10) != 0 /* is-active eq(VirtualFrame, PMemoryView, Object, Node, PyMemoryViewFromObject, ReleaseNode, EqNode, ReadItemAtNode, ReadItemAtNode) */) {
                                PyMemoryViewFromObject memoryViewNode__ = this.eq1_memoryViewNode_;
                                if (memoryViewNode__ != null) {
                                    MemoryViewNodes.ReleaseNode releaseNode__ = this.eq1_releaseNode_;
                                    if (releaseNode__ != null) {
                                        MemoryViewNodes.ReadItemAtNode readSelf_1 = this.readSelf;
                                        if (readSelf_1 != null) {
                                            MemoryViewNodes.ReadItemAtNode readOther_1 = this.readOther;
                                            if (readOther_1 != null) {
                                                // This guard makes the bit-1 path disjoint from the
                                                // bit-0 path.
                                                if ((!(PGuards.isMemoryView(arg1Value)))) {
                                                    Node inliningTarget__1 = this;
                                                    return eq(frameValue, arg0Value_, arg1Value, inliningTarget__1, memoryViewNode__, releaseNode__, INLINED_EQ_NODE, readSelf_1, readOther_1);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // The fallback runs only when fallbackGuard_ confirms that no comparing
                        // path still inactive could take these arguments.
                        if ((state_0_ & 0b100) != 0 /* is-active fallback(Object, Object) */ && fallbackGuard_(state_0_, arg0Value, arg1Value)) {
                            return MemoryViewBuiltins.EqNode.eq(arg0Value, arg1Value);
                        }
                    }
                }
                // Deoptimizes before specializing a new path.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value);
            }

            /**
             * Returns false when a comparing specialization that is not yet active would accept
             * the arguments, so executeAndSpecialize gets the chance to activate it instead of the
             * fallback absorbing the call. Example: with only bit 2 set, a call with two
             * PMemoryView operands fails the first check and respecializes, adding bit 0.
             */
            private boolean fallbackGuard_(int state_0_, Object arg0Value, Object arg1Value) {
                if (arg0Value instanceof PMemoryView) {
                    if ((state_0_ & 0b1) == 0 /* is-not-active eq(VirtualFrame, PMemoryView, PMemoryView, Node, EqNode, ReadItemAtNode, ReadItemAtNode) */ && arg1Value instanceof PMemoryView) {
                        return false;
                    }
                    // Same rule for the bit-1 path: a receiver that is a PMemoryView and an
                    // operand that PGuards does not treat as a memoryview should activate bit 1,
                    // not use the fallback.
                    if ((state_0_ & 0b10) == 0 /* is-not-active eq(VirtualFrame, PMemoryView, Object, Node, PyMemoryViewFromObject, ReleaseNode, EqNode, ReadItemAtNode, ReadItemAtNode) */ && (!PGuards.isMemoryView(arg1Value))) {
                        return false;
                    }
                }
                return true;
            }

            /**
             * Tries memoryview-memoryview, then memoryview-other where PGuards finds the other
             * operand is not a memoryview, then the fallback, which needs no children.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0_ = this.state_0_;
                if (arg0Value instanceof PMemoryView) {
                    PMemoryView arg0Value_ = (PMemoryView) arg0Value;
                    Node inliningTarget__ = null;
                    // Two PMemoryView operands take bit 0 and create only the shared readers if
                    // they are missing.
                    if (arg1Value instanceof PMemoryView) {
                        PMemoryView arg1Value_ = (PMemoryView) arg1Value;
                        inliningTarget__ = this;
                        MemoryViewNodes.ReadItemAtNode readSelf_ = this.readSelf;
                        if (readSelf_ == null) {
                            readSelf_ = (MemoryViewNodes.ReadItemAtNode) this.insert((MemoryViewNodesFactory.ReadItemAtNodeGen.create()));
                            if (readSelf_ == null) {
                                throw new IllegalStateException(
                                                "Specialization 'eq(VirtualFrame, PMemoryView, PMemoryView, Node, EqNode, ReadItemAtNode, ReadItemAtNode)' contains a shared cache with name 'readSelf' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                            VarHandle.storeStoreFence();
                            this.readSelf = readSelf_;
                        }
                        MemoryViewNodes.ReadItemAtNode readOther_ = this.readOther;
                        if (readOther_ == null) {
                            readOther_ = (MemoryViewNodes.ReadItemAtNode) this.insert((MemoryViewNodesFactory.ReadItemAtNodeGen.create()));
                            if (readOther_ == null) {
                                throw new IllegalStateException(
                                                "Specialization 'eq(VirtualFrame, PMemoryView, PMemoryView, Node, EqNode, ReadItemAtNode, ReadItemAtNode)' contains a shared cache with name 'readOther' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                            VarHandle.storeStoreFence();
                            this.readOther = readOther_;
                        }
                        this.state_0_ = state_0_ = state_0_ | 0b1 /* add-active eq(VirtualFrame, PMemoryView, PMemoryView, Node, EqNode, ReadItemAtNode, ReadItemAtNode) */;
                        return eq(frameValue, arg0Value_, arg1Value_, inliningTarget__, INLINED_EQ_NODE, readSelf_, readOther_);
                    }
                    Node inliningTarget__1 = null;
                    // The bit-1 path creates its own converter and release node unconditionally,
                    // and the shared readers only if absent.
                    if ((!(PGuards.isMemoryView(arg1Value)))) {
                        inliningTarget__1 = this;
                        PyMemoryViewFromObject memoryViewNode__ = (PyMemoryViewFromObject) this.insert((PyMemoryViewFromObject.create()));
                        memoryViewNode__ = Objects.requireNonNull(memoryViewNode__,
                                        "Specialization 'eq(VirtualFrame, PMemoryView, Object, Node, PyMemoryViewFromObject, ReleaseNode, EqNode, ReadItemAtNode, ReadItemAtNode)' cache 'memoryViewNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        this.eq1_memoryViewNode_ = memoryViewNode__;
                        MemoryViewNodes.ReleaseNode releaseNode__ = (MemoryViewNodes.ReleaseNode) this.insert((MemoryViewNodesFactory.ReleaseNodeGen.create()));
                        releaseNode__ = Objects.requireNonNull(releaseNode__,
                                        "Specialization 'eq(VirtualFrame, PMemoryView, Object, Node, PyMemoryViewFromObject, ReleaseNode, EqNode, ReadItemAtNode, ReadItemAtNode)' cache 'releaseNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        this.eq1_releaseNode_ = releaseNode__;
                        MemoryViewNodes.ReadItemAtNode readSelf_1 = this.readSelf;
                        if (readSelf_1 == null) {
                            readSelf_1 = (MemoryViewNodes.ReadItemAtNode) this.insert((MemoryViewNodesFactory.ReadItemAtNodeGen.create()));
                            if (readSelf_1 == null) {
                                throw new IllegalStateException(
                                                "Specialization 'eq(VirtualFrame, PMemoryView, Object, Node, PyMemoryViewFromObject, ReleaseNode, EqNode, ReadItemAtNode, ReadItemAtNode)' contains a shared cache with name 'readSelf' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                            VarHandle.storeStoreFence();
                            this.readSelf = readSelf_1;
                        }
                        MemoryViewNodes.ReadItemAtNode readOther_1 = this.readOther;
                        if (readOther_1 == null) {
                            readOther_1 = (MemoryViewNodes.ReadItemAtNode) this.insert((MemoryViewNodesFactory.ReadItemAtNodeGen.create()));
                            if (readOther_1 == null) {
                                throw new IllegalStateException(
                                                "Specialization 'eq(VirtualFrame, PMemoryView, Object, Node, PyMemoryViewFromObject, ReleaseNode, EqNode, ReadItemAtNode, ReadItemAtNode)' contains a shared cache with name 'readOther' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                            VarHandle.storeStoreFence();
                            this.readOther = readOther_1;
                        }
                        this.state_0_ = state_0_ = state_0_ | 0b10 /* add-active eq(VirtualFrame, PMemoryView, Object, Node, PyMemoryViewFromObject, ReleaseNode, EqNode, ReadItemAtNode, ReadItemAtNode) */;
                        return eq(frameValue, arg0Value_, arg1Value, inliningTarget__1, memoryViewNode__, releaseNode__, INLINED_EQ_NODE, readSelf_1, readOther_1);
                    }
                }
                // Fallback needs no children; only its bit is recorded before delegating.
                this.state_0_ = state_0_ = state_0_ | 0b100 /* add-active fallback(Object, Object) */;
                return MemoryViewBuiltins.EqNode.eq(arg0Value, arg1Value);
            }

            /**
             * All of bits 0-2 count here, including the fallback, so a node using a comparing path
             * and the fallback reports POLYMORPHIC.
             */
            @Override
            public NodeCost getCost() {
                int state_0_ = this.state_0_;
                if ((state_0_ & 0b111) == 0 /* is-uninitialized eq(VirtualFrame, PMemoryView, PMemoryView, Node, EqNode, ReadItemAtNode, ReadItemAtNode) || eq(VirtualFrame, PMemoryView, Object, Node, PyMemoryViewFromObject, ReleaseNode, EqNode, ReadItemAtNode, ReadItemAtNode) || fallback(Object, Object) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    if (((state_0_ & 0b111) & ((state_0_ & 0b111) - 1)) == 0) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
                return NodeCost.POLYMORPHIC;
            }
        }

        /**
         * Private; the singleton below is the only instance.
         */
        private EqNodeFactory() {
        }

        @Override
        public Class<MemoryViewBuiltins.EqNode> getNodeClass() {
            return MemoryViewBuiltins.EqNode.class;
        }

        /**
         * Two entries: the receiver and the other operand.
         */
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(new Class[]{Node.class, Node.class});
        }

        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(new List[]{Arrays.asList(new Class[0])});
        }

        /**
         * Rejects any arguments; EqNodeGen has only a no-argument constructor.
         */
        @Override
        public MemoryViewBuiltins.EqNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<MemoryViewBuiltins.EqNode> getInstance() {
            return EQ_NODE_FACTORY_INSTANCE;
        }

        /**
         * Always returns a new node, never null.
         */
        @NeverDefault
        public static MemoryViewBuiltins.EqNode create() {
            return new EqNodeFactory.EqNodeGen();
        }

        private static final NodeFactory<MemoryViewBuiltins.EqNode> EQ_NODE_FACTORY_INSTANCE = new EqNodeFactory();

    }

    /**
     * Factory for item deletion on memoryviews.
     */
    @GeneratedBy(MemoryViewBuiltins.DelItemNode.class)
    public static final class DelItemNodeFactory implements NodeFactory<MemoryViewBuiltins.DelItemNode> {

        /**
         * Single specialization for a PMemoryView receiver that delegates to error; there are no
         * children, so state_0_ only ever holds bit 0.
         */
        @GeneratedBy(MemoryViewBuiltins.DelItemNode.class)
        public static final class DelItemNodeGen extends MemoryViewBuiltins.DelItemNode {

            @CompilerDirectives.CompilationFinal private int state_0_;

            private DelItemNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                {
                    int state_0_ = this.state_0_;
                    // Once bit 0 is set, any PMemoryView receiver goes straight to error.
                    if ((state_0_ & 0b1) != 0 /* is-active error(PMemoryView) */ && arg0Value instanceof PMemoryView) {
                        PMemoryView arg0Value_ = (PMemoryView) arg0Value;
                        return error(arg0Value_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value);
            }

            private Object executeAndSpecialize(Object arg0Value) {
                int state_0_ = this.state_0_;
                if (arg0Value instanceof PMemoryView) {
                    PMemoryView arg0Value_ = (PMemoryView) arg0Value;
                    // First call with a PMemoryView records bit 0, so later calls stay on the fast
                    // path.
                    this.state_0_ = state_0_ = state_0_ | 0b1 /* add-active error(PMemoryView) */;
                    return error(arg0Value_);
                }
                // A receiver that is not a PMemoryView matches no specialization.
                throw new UnsupportedSpecializationException(this, new Node[]{null}, arg0Value);
            }

            /**
             * Comparing the whole state to 0 is enough, since bit 0 is the only bit ever set.
             */
            @Override
            public NodeCost getCost() {
                int state_0_ = this.state_0_;
                if (state_0_ == 0 /* is-uninitialized error(PMemoryView) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }
        }

        private DelItemNodeFactory() {
        }

        @Override
        public Class<MemoryViewBuiltins.DelItemNode> getNodeClass() {
            return MemoryViewBuiltins.DelItemNode.class;
        }

        /**
         * One entry: the receiver only.
         */
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(new Class[]{Node.class});
        }

        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(new List[]{Arrays.asList(new Class[0])});
        }

        /**
         * Only the empty argument list is valid.
         */
        @Override
        public MemoryViewBuiltins.DelItemNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<MemoryViewBuiltins.DelItemNode> getInstance() {
            return DEL_ITEM_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static MemoryViewBuiltins.DelItemNode create() {
            return new DelItemNodeFactory.DelItemNodeGen();
        }

        private static final NodeFactory<MemoryViewBuiltins.DelItemNode> DEL_ITEM_NODE_FACTORY_INSTANCE = new DelItemNodeFactory();

    }

    /**
     * Factory for converting a memoryview to a list.
     */
    @GeneratedBy(MemoryViewBuiltins.ToListNode.class)
    public static final class ToListNodeFactory implements NodeFactory<MemoryViewBuiltins.ToListNode> {

        /**
         * Runs tolistCached for up to three distinct dimension counts below 8, each kept in a
         * linked cache entry, and tolist otherwise. Once tolist is active the cache is dropped and
         * never rebuilt, because executeAndSpecialize skips the cached search while bit 1 is set.
         */
        @GeneratedBy(MemoryViewBuiltins.ToListNode.class)
        public static final class ToListNodeGen extends MemoryViewBuiltins.ToListNode {

            /**
             * Handle on tolistCached_cache for volatile reads and compare-and-set, letting
             * concurrent specializations prepend entries without a lock.
             */
            static final InlineSupport.ReferenceField<ToListNodeGen.TolistCachedData> TOLIST_CACHED_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "tolistCached_cache",
                            ToListNodeGen.TolistCachedData.class);

            /**
             * Bit 0 means cached entries are in use; bit 1 means the uncached path is active. The
             * two are never set together, because activating bit 1 clears bit 0.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;

            /**
             * Shared item reader for both paths; created on first specialization.
             */
            @Child private MemoryViewNodes.ReadItemAtNode readItemAtNode;

            /**
             * One cache entry: a dimension count and a link to the entry that was head before it.
             * New entries are prepended, so the list runs from newest to oldest.
             */
            @DenyReplace
            @GeneratedBy(MemoryViewBuiltins.ToListNode.class)
            private static final class TolistCachedData implements DSLSupport.SpecializationDataNode {

                /**
                 * Final, so an entry's link never changes once published; only the head field
                 * moves.
                 */
                @CompilerDirectives.CompilationFinal final ToListNodeGen.TolistCachedData next_;
                /**
                 * Written right after construction and before compare-and-set publishes the entry.
                 */
                @CompilerDirectives.CompilationFinal int cachedDimensions_;

                /**
                 * Takes the current head so the new entry is prepended in front of it.
                 */
                TolistCachedData(ToListNodeGen.TolistCachedData next_) {
                    this.next_ = next_;
                }

            }

            /**
             * Head of the entry list; null when empty or after the switch to the uncached path.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private ToListNodeGen.TolistCachedData tolistCached_cache;

            private ToListNodeGen() {
            }

            /**
             * ExplodeLoop unrolls the walk over the entry list in compiled code, which works
             * because the list is CompilationFinal and holds at most three entries.
             */
            @ExplodeLoop
            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                {
                    int state_0_ = this.state_0_;
                    if ((state_0_ & 0b11) != 0 /* is-active tolistCached(VirtualFrame, PMemoryView, int, ReadItemAtNode) || tolist(VirtualFrame, PMemoryView, ReadItemAtNode) */ && arg0Value instanceof PMemoryView) {
                        PMemoryView arg0Value_ = (PMemoryView) arg0Value;
                        if ((state_0_ & 0b1) != 0 /* is-active tolistCached(VirtualFrame, PMemoryView, int, ReadItemAtNode) */) {
                            // Walks entries from newest to oldest, returning on the first one
                            // whose dimension count matches.
                            for (ToListNodeGen.TolistCachedData s0_ = this.tolistCached_cache; s0_ != null; s0_ = s0_.next_) {
                                MemoryViewNodes.ReadItemAtNode readItemAtNode_ = this.readItemAtNode;
                                if (readItemAtNode_ != null) {
                                    // An entry matches when the receiver's dimension count equals
                                    // the cached count; the assert rechecks that the cached value
                                    // still meets the < 8 guard.
                                    if ((arg0Value_.getDimensions()) == (s0_.cachedDimensions_)) {
                                        assert DSLSupport.assertIdempotence(s0_.cachedDimensions_ < 8);
                                        return tolistCached(frameValue, arg0Value_, s0_.cachedDimensions_, readItemAtNode_);
                                    }
                                }
                            }
                        }
                        // The uncached path accepts any PMemoryView and needs only the shared
                        // reader.
                        if ((state_0_ & 0b10) != 0 /* is-active tolist(VirtualFrame, PMemoryView, ReadItemAtNode) */) {
                            MemoryViewNodes.ReadItemAtNode readItemAtNode_1 = this.readItemAtNode;
                            if (readItemAtNode_1 != null) {
                                return tolist(frameValue, arg0Value_, readItemAtNode_1);
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value);
            }

            /**
             * Example: calls with 1-, 2- and 3-dimensional views add three entries; a
             * 4-dimensional view then finds no match with count0_ = 3, fails count0_ < 3 and falls
             * to the uncached path, which clears the cache. A 9-dimensional view fails < 8 on its
             * first call and goes straight to the uncached path.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value) {
                int state_0_ = this.state_0_;
                if (arg0Value instanceof PMemoryView) {
                    PMemoryView arg0Value_ = (PMemoryView) arg0Value;
                    // While the uncached path is active, cached entries are neither searched nor
                    // added.
                    if ((state_0_ & 0b10) == 0 /* is-not-active tolist(VirtualFrame, PMemoryView, ReadItemAtNode) */) {
                        // retried when a concurrent specialization replaced the cache head
                        while (true) {
                            // Counts the entries walked; it caps the list at three.
                            int count0_ = 0;
                            // Volatile read of the head, kept in s0_original as the value the
                            // later compare-and-set expects.
                            ToListNodeGen.TolistCachedData s0_ = (ToListNodeGen.TolistCachedData) ToListNodeGen.TOLIST_CACHED_CACHE_UPDATER.getVolatile(this);
                            ToListNodeGen.TolistCachedData s0_original = s0_;
                            while (s0_ != null) {
                                MemoryViewNodes.ReadItemAtNode readItemAtNode_ = this.readItemAtNode;
                                // Entries only count as hits once the shared reader exists,
                                // matching the fast path's check.
                                if (readItemAtNode_ != null) {
                                    if ((arg0Value_.getDimensions()) == (s0_.cachedDimensions_)) {
                                        assert DSLSupport.assertIdempotence(s0_.cachedDimensions_ < 8);
                                        break;
                                    }
                                }
                                count0_++;
                                s0_ = s0_.next_;
                            }
                            // No entry matched, so try to add one, limited to dimension counts
                            // below 8 and to three entries.
                            if (s0_ == null) {
                                int cachedDimensions__ = arg0Value_.getDimensions();
                                if ((arg0Value_.getDimensions()) == (cachedDimensions__) && cachedDimensions__ < 8 && count0_ < (3)) {
                                    // The new entry links to the head read earlier, so it is
                                    // prepended.
                                    s0_ = new ToListNodeGen.TolistCachedData(s0_original);
                                    s0_.cachedDimensions_ = cachedDimensions__;
                                    // Shared reader is created here if this is the first
                                    // specialization of either path.
                                    MemoryViewNodes.ReadItemAtNode readItemAtNode_ = this.readItemAtNode;
                                    if (readItemAtNode_ == null) {
                                        readItemAtNode_ = (MemoryViewNodes.ReadItemAtNode) this.insert((MemoryViewNodesFactory.ReadItemAtNodeGen.create()));
                                        if (readItemAtNode_ == null) {
                                            throw new IllegalStateException(
                                                            "Specialization 'tolistCached(VirtualFrame, PMemoryView, int, ReadItemAtNode)' contains a shared cache with name 'readItemAtNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                        }
                                        this.readItemAtNode = readItemAtNode_;
                                    }
                                    // Publishes the entry only if the head is still the one read
                                    // earlier; if another thread changed it, the search restarts
                                    // against the new list.
                                    if (!(ToListNodeGen.TOLIST_CACHED_CACHE_UPDATER.compareAndSet(this, s0_original, s0_))) {
                                        continue;
                                    }
                                    // Bit 0 is set only after the entry has been published.
                                    this.state_0_ = state_0_ = state_0_ | 0b1 /* add-active tolistCached(VirtualFrame, PMemoryView, int, ReadItemAtNode) */;
                                }
                            }
                            // s0_ is non-null either because an entry matched or because one was
                            // just added; if the limit or the < 8 guard blocked insertion, it
                            // stays null and the uncached path follows.
                            if (s0_ != null) {
                                // Reads the field rather than a local, since the shared reader was
                                // stored on this node in whichever branch ran above.
                                return tolistCached(frameValue, arg0Value_, s0_.cachedDimensions_, readItemAtNode);
                            }
                            // Leaves the retry loop without a result and goes on to the uncached
                            // path.
                            break;
                        }
                    }
                    // Reuses the shared reader if the cached path already created it.
                    MemoryViewNodes.ReadItemAtNode readItemAtNode_1 = this.readItemAtNode;
                    if (readItemAtNode_1 == null) {
                        readItemAtNode_1 = (MemoryViewNodes.ReadItemAtNode) this.insert((MemoryViewNodesFactory.ReadItemAtNodeGen.create()));
                        if (readItemAtNode_1 == null) {
                            throw new IllegalStateException(
                                            "Specialization 'tolist(VirtualFrame, PMemoryView, ReadItemAtNode)' contains a shared cache with name 'readItemAtNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                        VarHandle.storeStoreFence();
                        this.readItemAtNode = readItemAtNode_1;
                    }
                    // Drops every cached entry; the uncached path handles all dimension counts.
                    this.tolistCached_cache = null;
                    // Clears bit 0 and sets bit 1 in one write, moving state from cached to
                    // uncached: for example 0b01 becomes 0b10.
                    this.state_0_ = state_0_ = (state_0_ & 0xfffffffe) /* remove-active tolistCached(VirtualFrame, PMemoryView, int, ReadItemAtNode) */ | 0b10 /* add-active tolist(VirtualFrame, PMemoryView, ReadItemAtNode) */;
                    return tolist(frameValue, arg0Value_, readItemAtNode_1);
                }
                // A receiver that is not a PMemoryView matches neither path.
                throw new UnsupportedSpecializationException(this, new Node[]{null}, arg0Value);
            }

            /**
             * MONOMORPHIC needs a single active bit and, on the cached path, at most one entry;
             * two or more cached dimension counts report POLYMORPHIC even with only bit 0 set.
             */
            @Override
            public NodeCost getCost() {
                int state_0_ = this.state_0_;
                if ((state_0_ & 0b11) == 0 /* is-uninitialized tolistCached(VirtualFrame, PMemoryView, int, ReadItemAtNode) || tolist(VirtualFrame, PMemoryView, ReadItemAtNode) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // The whole state can be tested here because it holds only the two
                    // specialization bits.
                    if ((state_0_ & (state_0_ - 1)) == 0 /* is-single-active */) {
                        ToListNodeGen.TolistCachedData s0_ = this.tolistCached_cache;
                        if (s0_ == null || s0_.next_ == null) {
                            return NodeCost.MONOMORPHIC;
                        }
                    }
                }
                return NodeCost.POLYMORPHIC;
            }
        }

        private ToListNodeFactory() {
        }

        @Override
        public Class<MemoryViewBuiltins.ToListNode> getNodeClass() {
            return MemoryViewBuiltins.ToListNode.class;
        }

        /**
         * One entry: the receiver only.
         */
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(new Class[]{Node.class});
        }

        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(new List[]{Arrays.asList(new Class[0])});
        }

        /**
         * Only the empty argument list is accepted.
         */
        @Override
        public MemoryViewBuiltins.ToListNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<MemoryViewBuiltins.ToListNode> getInstance() {
            return TO_LIST_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static MemoryViewBuiltins.ToListNode create() {
            return new ToListNodeFactory.ToListNodeGen();
        }

        private static final NodeFactory<MemoryViewBuiltins.ToListNode> TO_LIST_NODE_FACTORY_INSTANCE = new ToListNodeFactory();

    }

    /**
     * Factory for converting a memoryview to bytes.
     */
    @GeneratedBy(MemoryViewBuiltins.ToBytesNode.class)
    public static final class ToBytesNodeFactory implements NodeFactory<MemoryViewBuiltins.ToBytesNode> {

        /**
         * Single specialization taking a PMemoryView receiver and a TruffleString second argument,
         * delegating to tobytes with a cached string-equality node.
         */
        @GeneratedBy(MemoryViewBuiltins.ToBytesNode.class)
        public static final class ToBytesNodeGen extends MemoryViewBuiltins.ToBytesNode {

            @CompilerDirectives.CompilationFinal private int state_0_;

            /**
             * Cached string-equality node passed to tobytes; null until first specialization.
             */
            @Child private TruffleString.EqualNode equalNode_;

            private ToBytesNodeGen() {
            }

            /**
             * The only entry point overridden here; the second argument must already be a
             * TruffleString, and anything else respecializes and then fails.
             */
            @Override
            protected Object executeWithoutClinic(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                {
                    int state_0_ = this.state_0_;
                    if ((state_0_ & 0b1) != 0 /* is-active tobytes(PMemoryView, TruffleString, EqualNode) */ && arg0Value instanceof PMemoryView) {
                        PMemoryView arg0Value_ = (PMemoryView) arg0Value;
                        if (arg1Value instanceof TruffleString) {
                            TruffleString arg1Value_ = (TruffleString) arg1Value;
                            TruffleString.EqualNode equalNode__ = this.equalNode_;
                            // Null check covers the window in which another thread sees bit 0
                            // before the child field.
                            if (equalNode__ != null) {
                                return tobytes(arg0Value_, arg1Value_, equalNode__);
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value, arg1Value);
            }

            /**
             * Returns PBytes, the result type of tobytes.
             */
            private PBytes executeAndSpecialize(Object arg0Value, Object arg1Value) {
                int state_0_ = this.state_0_;
                if (arg0Value instanceof PMemoryView) {
                    PMemoryView arg0Value_ = (PMemoryView) arg0Value;
                    if (arg1Value instanceof TruffleString) {
                        TruffleString arg1Value_ = (TruffleString) arg1Value;
                        // Created fresh on each call to this slow path and stored before the bit
                        // is set.
                        TruffleString.EqualNode equalNode__ = (TruffleString.EqualNode) this.insert((TruffleString.EqualNode.create()));
                        equalNode__ = Objects.requireNonNull(equalNode__,
                                        "Specialization 'tobytes(PMemoryView, TruffleString, EqualNode)' cache 'equalNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        this.equalNode_ = equalNode__;
                        this.state_0_ = state_0_ = state_0_ | 0b1 /* add-active tobytes(PMemoryView, TruffleString, EqualNode) */;
                        return tobytes(arg0Value_, arg1Value_, equalNode__);
                    }
                }
                // Reached when the receiver is not a PMemoryView or the second argument is not a
                // TruffleString.
                throw new UnsupportedSpecializationException(this, new Node[]{null, null}, arg0Value, arg1Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0_ = this.state_0_;
                // Bit 0 is the only specialization bit.
                if ((state_0_ & 0b1) == 0 /* is-uninitialized tobytes(PMemoryView, TruffleString, EqualNode) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }
        }

        private ToBytesNodeFactory() {
        }

        @Override
        public Class<MemoryViewBuiltins.ToBytesNode> getNodeClass() {
            return MemoryViewBuiltins.ToBytesNode.class;
        }

        /**
         * Two entries: receiver and second argument.
         */
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(new Class[]{Node.class, Node.class});
        }

        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(new List[]{Arrays.asList(new Class[0])});
        }

        @Override
        public MemoryViewBuiltins.ToBytesNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<MemoryViewBuiltins.ToBytesNode> getInstance() {
            return TO_BYTES_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static MemoryViewBuiltins.ToBytesNode create() {
            return new ToBytesNodeFactory.ToBytesNodeGen();
        }

        private static final NodeFactory<MemoryViewBuiltins.ToBytesNode> TO_BYTES_NODE_FACTORY_INSTANCE = new ToBytesNodeFactory();

    }

    /**
     * Factory for the hex builtin; package-private like GetItemNodeFactory.
     */
    @GeneratedBy(MemoryViewBuiltins.HexNode.class)
    static final class HexNodeFactory implements NodeFactory<MemoryViewBuiltins.HexNode> {

        /**
         * Two specializations chosen by the second argument: PNone runs none (bit 0) and a Byte
         * runs hex (bit 1); the third argument must be an Integer for either. The ToJavaBytesNode
         * child b, the ByteToHexNode child h and the profile INLINED_P are shared by both.
         */
        @GeneratedBy(MemoryViewBuiltins.HexNode.class)
        static final class HexNodeGen extends MemoryViewBuiltins.HexNode {

            /**
             * Updater over state_0_ used for the shared profile.
             */
            private static final InlineSupport.StateField STATE_0_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * One profile in bits 2-3 of state_0_, shared by both specializations, so branches
             * taken on either path feed the same counts.
             */
            private static final InlinedConditionProfile INLINED_P = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, new InlineSupport.InlinableField[]{STATE_0_UPDATER.subUpdater(
                            2, 2)}));

            /**
             * Bits 0-1 select a specialization; bits 2-3 belong to the profile.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;

            /**
             * Shared child of type ToJavaBytesNode, created by whichever specialization runs
             * first.
             */
            @Child private MemoryViewNodes.ToJavaBytesNode b;

            /**
             * Shared child of type ByteToHexNode, created alongside the other shared child.
             */
            @Child private BytesNodes.ByteToHexNode h;

            private HexNodeGen() {
            }

            /**
             * Same dispatch as executeWithoutClinic below; the PMemoryView and Integer checks come
             * first because both specializations need them.
             */
            @Override
            protected Object execute1(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value) {
                {
                    int state_0_ = this.state_0_;
                    if ((state_0_ & 0b11) != 0 /* is-active hex(PMemoryView, byte, int, Node, InlinedConditionProfile, ToJavaBytesNode, ByteToHexNode) || none(PMemoryView, PNone, int, Node, InlinedConditionProfile, ToJavaBytesNode, ByteToHexNode) */ && arg0Value instanceof PMemoryView &&
                                    arg2Value instanceof Integer) {
                        PMemoryView arg0Value_ = (PMemoryView) arg0Value;
                        int arg2Value_ = (int) arg2Value;
                        // PNone is tested before Byte; the types are disjoint, so the order does
                        // not change which method runs.
                        if ((state_0_ & 0b1) != 0 /* is-active none(PMemoryView, PNone, int, Node, InlinedConditionProfile, ToJavaBytesNode, ByteToHexNode) */ && arg1Value instanceof PNone) {
                            PNone arg1Value_ = (PNone) arg1Value;
                            // Both shared children must be non-null before use; b is read from the
                            // field and h through a local.
                            if (this.b != null) {
                                BytesNodes.ByteToHexNode h_ = this.h;
                                if (h_ != null) {
                                    Node inliningTarget__ = this;
                                    return none(arg0Value_, arg1Value_, arg2Value_, inliningTarget__, INLINED_P, this.b, h_);
                                }
                            }
                        }
                        if ((state_0_ & 0b10) != 0 /* is-active hex(PMemoryView, byte, int, Node, InlinedConditionProfile, ToJavaBytesNode, ByteToHexNode) */ && arg1Value instanceof Byte) {
                            // Unboxes the Byte to a primitive byte for hex.
                            byte arg1Value_1 = (byte) arg1Value;
                            if (this.b != null) {
                                BytesNodes.ByteToHexNode h_1 = this.h;
                                if (h_1 != null) {
                                    Node inliningTarget__ = this;
                                    return hex(arg0Value_, arg1Value_1, arg2Value_, inliningTarget__, INLINED_P, this.b, h_1);
                                }
                            }
                        }
                    }
                }
                // Deoptimizes before specializing.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value, arg1Value, arg2Value);
            }

            /**
             * Identical dispatch to execute1; both entry points share one executeAndSpecialize and
             * one state.
             */
            @Override
            protected Object executeWithoutClinic(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value) {
                {
                    int state_0_ = this.state_0_;
                    if ((state_0_ & 0b11) != 0 /* is-active hex(PMemoryView, byte, int, Node, InlinedConditionProfile, ToJavaBytesNode, ByteToHexNode) || none(PMemoryView, PNone, int, Node, InlinedConditionProfile, ToJavaBytesNode, ByteToHexNode) */ && arg0Value instanceof PMemoryView &&
                                    arg2Value instanceof Integer) {
                        PMemoryView arg0Value_ = (PMemoryView) arg0Value;
                        int arg2Value_ = (int) arg2Value;
                        if ((state_0_ & 0b1) != 0 /* is-active none(PMemoryView, PNone, int, Node, InlinedConditionProfile, ToJavaBytesNode, ByteToHexNode) */ && arg1Value instanceof PNone) {
                            PNone arg1Value_ = (PNone) arg1Value;
                            if (this.b != null) {
                                BytesNodes.ByteToHexNode h_ = this.h;
                                if (h_ != null) {
                                    Node inliningTarget__ = this;
                                    return none(arg0Value_, arg1Value_, arg2Value_, inliningTarget__, INLINED_P, this.b, h_);
                                }
                            }
                        }
                        if ((state_0_ & 0b10) != 0 /* is-active hex(PMemoryView, byte, int, Node, InlinedConditionProfile, ToJavaBytesNode, ByteToHexNode) */ && arg1Value instanceof Byte) {
                            byte arg1Value_1 = (byte) arg1Value;
                            if (this.b != null) {
                                BytesNodes.ByteToHexNode h_1 = this.h;
                                if (h_1 != null) {
                                    Node inliningTarget__ = this;
                                    return hex(arg0Value_, arg1Value_1, arg2Value_, inliningTarget__, INLINED_P, this.b, h_1);
                                }
                            }
                        }
                    }
                }
                // Same fallback as execute1.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value, arg1Value, arg2Value);
            }

            /**
             * Example: a first call with a Byte second argument creates both shared children and
             * sets bit 1; a later call with PNone finds them set, creates nothing and adds bit 0.
             */
            private TruffleString executeAndSpecialize(Object arg0Value, Object arg1Value, Object arg2Value) {
                int state_0_ = this.state_0_;
                if (arg0Value instanceof PMemoryView) {
                    PMemoryView arg0Value_ = (PMemoryView) arg0Value;
                    if (arg2Value instanceof Integer) {
                        int arg2Value_ = (int) arg2Value;
                        Node inliningTarget__ = null;
                        if (arg1Value instanceof PNone) {
                            PNone arg1Value_ = (PNone) arg1Value;
                            inliningTarget__ = this;
                            MemoryViewNodes.ToJavaBytesNode b_ = this.b;
                            // Shared child: created only when no earlier specialization made it.
                            if (b_ == null) {
                                b_ = (MemoryViewNodes.ToJavaBytesNode) this.insert((MemoryViewNodes.ToJavaBytesNode.create()));
                                if (b_ == null) {
                                    throw new IllegalStateException(
                                                    "Specialization 'none(PMemoryView, PNone, int, Node, InlinedConditionProfile, ToJavaBytesNode, ByteToHexNode)' contains a shared cache with name 'toJavaBytesNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                }
                                VarHandle.storeStoreFence();
                                this.b = b_;
                            }
                            BytesNodes.ByteToHexNode h_ = this.h;
                            if (h_ == null) {
                                h_ = (BytesNodes.ByteToHexNode) this.insert((BytesNodesFactory.ByteToHexNodeFactory.create()));
                                if (h_ == null) {
                                    throw new IllegalStateException(
                                                    "Specialization 'none(PMemoryView, PNone, int, Node, InlinedConditionProfile, ToJavaBytesNode, ByteToHexNode)' contains a shared cache with name 'toHexNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                }
                                VarHandle.storeStoreFence();
                                this.h = h_;
                            }
                            // Bit 0 is set after both shared children are published.
                            this.state_0_ = state_0_ = state_0_ | 0b1 /* add-active none(PMemoryView, PNone, int, Node, InlinedConditionProfile, ToJavaBytesNode, ByteToHexNode) */;
                            return none(arg0Value_, arg1Value_, arg2Value_, inliningTarget__, INLINED_P, b_, h_);
                        }
                        Node inliningTarget__1 = null;
                        if (arg1Value instanceof Byte) {
                            byte arg1Value_1 = (byte) arg1Value;
                            inliningTarget__1 = this;
                            MemoryViewNodes.ToJavaBytesNode b_1 = this.b;
                            if (b_1 == null) {
                                b_1 = (MemoryViewNodes.ToJavaBytesNode) this.insert((MemoryViewNodes.ToJavaBytesNode.create()));
                                if (b_1 == null) {
                                    throw new IllegalStateException(
                                                    "Specialization 'hex(PMemoryView, byte, int, Node, InlinedConditionProfile, ToJavaBytesNode, ByteToHexNode)' contains a shared cache with name 'toJavaBytesNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                }
                                VarHandle.storeStoreFence();
                                this.b = b_1;
                            }
                            BytesNodes.ByteToHexNode h_1 = this.h;
                            if (h_1 == null) {
                                h_1 = (BytesNodes.ByteToHexNode) this.insert((BytesNodesFactory.ByteToHexNodeFactory.create()));
                                if (h_1 == null) {
                                    throw new IllegalStateException(
                                                    "Specialization 'hex(PMemoryView, byte, int, Node, InlinedConditionProfile, ToJavaBytesNode, ByteToHexNode)' contains a shared cache with name 'toHexNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                }
                                VarHandle.storeStoreFence();
                                this.h = h_1;
                            }
                            // Bit 1 is set after both shared children are published.
                            this.state_0_ = state_0_ = state_0_ | 0b10 /* add-active hex(PMemoryView, byte, int, Node, InlinedConditionProfile, ToJavaBytesNode, ByteToHexNode) */;
                            return hex(arg0Value_, arg1Value_1, arg2Value_, inliningTarget__1, INLINED_P, b_1, h_1);
                        }
                    }
                }
                // Reached for a receiver that is not a PMemoryView, a third argument that is not
                // an Integer, or a second argument that is neither PNone nor Byte.
                throw new UnsupportedSpecializationException(this, new Node[]{null, null, null}, arg0Value, arg1Value, arg2Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0_ = this.state_0_;
                // Masks bits 0-1 so the profile bits 2-3 do not count.
                if ((state_0_ & 0b11) == 0 /* is-uninitialized hex(PMemoryView, byte, int, Node, InlinedConditionProfile, ToJavaBytesNode, ByteToHexNode) || none(PMemoryView, PNone, int, Node, InlinedConditionProfile, ToJavaBytesNode, ByteToHexNode) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    if (((state_0_ & 0b11) & ((state_0_ & 0b11) - 1)) == 0) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
                return NodeCost.POLYMORPHIC;
            }
        }

        private HexNodeFactory() {
        }

        @Override
        public Class<MemoryViewBuiltins.HexNode> getNodeClass() {
            return MemoryViewBuiltins.HexNode.class;
        }

        public List<Class<? extends Node>> getExecutionSignature() {
            // Three entries: receiver, second and third argument.
            return Arrays.asList(new Class[]{Node.class, Node.class, Node.class});
        }

        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(new List[]{Arrays.asList(new Class[0])});
        }

        @Override
        public MemoryViewBuiltins.HexNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<MemoryViewBuiltins.HexNode> getInstance() {
            return HEX_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static MemoryViewBuiltins.HexNode create() {
            return new HexNodeFactory.HexNodeGen();
        }

        private static final NodeFactory<MemoryViewBuiltins.HexNode> HEX_NODE_FACTORY_INSTANCE = new HexNodeFactory();

    }

    /**
     * Factory for the read-only view builtin.
     */
    @GeneratedBy(MemoryViewBuiltins.ToReadonlyNode.class)
    public static final class ToReadonlyNodeFactory implements NodeFactory<MemoryViewBuiltins.ToReadonlyNode> {

        /**
         * Single specialization delegating to toreadonly for a PMemoryView receiver; there are no
         * children or inlined state.
         */
        @GeneratedBy(MemoryViewBuiltins.ToReadonlyNode.class)
        public static final class ToReadonlyNodeGen extends MemoryViewBuiltins.ToReadonlyNode {

            @CompilerDirectives.CompilationFinal private int state_0_;

            private ToReadonlyNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                {
                    int state_0_ = this.state_0_;
                    if ((state_0_ & 0b1) != 0 /* is-active toreadonly(PMemoryView) */ && arg0Value instanceof PMemoryView) {
                        PMemoryView arg0Value_ = (PMemoryView) arg0Value;
                        // No cached state to check beyond bit 0, since toreadonly takes only the
                        // receiver.
                        return toreadonly(arg0Value_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value);
            }

            /**
             * Returns PMemoryView, the result type of toreadonly.
             */
            private PMemoryView executeAndSpecialize(Object arg0Value) {
                int state_0_ = this.state_0_;
                if (arg0Value instanceof PMemoryView) {
                    PMemoryView arg0Value_ = (PMemoryView) arg0Value;
                    this.state_0_ = state_0_ = state_0_ | 0b1 /* add-active toreadonly(PMemoryView) */;
                    return toreadonly(arg0Value_);
                }
                // Anything but a PMemoryView receiver fails.
                throw new UnsupportedSpecializationException(this, new Node[]{null}, arg0Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0_ = this.state_0_;
                // The whole state is compared to 0 because bit 0 is its only bit.
                if (state_0_ == 0 /* is-uninitialized toreadonly(PMemoryView) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }
        }

        private ToReadonlyNodeFactory() {
        }

        @Override
        public Class<MemoryViewBuiltins.ToReadonlyNode> getNodeClass() {
            return MemoryViewBuiltins.ToReadonlyNode.class;
        }

        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(new Class[]{Node.class});
        }

        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(new List[]{Arrays.asList(new Class[0])});
        }

        @Override
        public MemoryViewBuiltins.ToReadonlyNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<MemoryViewBuiltins.ToReadonlyNode> getInstance() {
            return TO_READONLY_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static MemoryViewBuiltins.ToReadonlyNode create() {
            return new ToReadonlyNodeFactory.ToReadonlyNodeGen();
        }

        private static final NodeFactory<MemoryViewBuiltins.ToReadonlyNode> TO_READONLY_NODE_FACTORY_INSTANCE = new ToReadonlyNodeFactory();

    }

    /**
     * Factory for the cast builtin.
     */
    @GeneratedBy(MemoryViewBuiltins.CastNode.class)
    public static final class CastNodeFactory implements NodeFactory<MemoryViewBuiltins.CastNode> {

        /**
         * Three specializations chosen by the third argument: PNone (bit 0), a tuple or list (bit
         * 1, whose inlined sequence and size helpers live in a Cast1Data node), and anything else
         * (bit 2, error). All require a PMemoryView receiver and a TruffleString second argument;
         * lengthNode and atIndexNode are shared by the two cast paths.
         */
        @GeneratedBy(MemoryViewBuiltins.CastNode.class)
        public static final class CastNodeGen extends MemoryViewBuiltins.CastNode {

            /**
             * Updater over the private state int of Cast1Data, built from that class's own lookup.
             */
            private static final InlineSupport.StateField CAST1__CAST_NODE_CAST1_STATE_0_UPDATER = InlineSupport.StateField.create(CastNodeGen.Cast1Data.lookup_(), "cast1_state_0_");
            /**
             * Sequence-storage helper inlined into Cast1Data, using bits 0-2 of its state and one
             * Object field.
             */
            private static final SequenceNodes.GetSequenceStorageNode INLINED_CAST1_GET_SEQUENCE_STORAGE_NODE_ = SequenceNodesFactory.GetSequenceStorageNodeGen.inline(
                            InlineSupport.InlineTarget.create(SequenceNodes.GetSequenceStorageNode.class, new InlineSupport.InlinableField[]{CAST1__CAST_NODE_CAST1_STATE_0_UPDATER.subUpdater(0, 3),
                                            InlineSupport.ReferenceField.create(CastNodeGen.Cast1Data.lookup_(), "cast1_getSequenceStorageNode__field1_", Object.class)}));
            /**
             * Scalar item helper using bits 3-10 and one child field of Cast1Data.
             */
            private static final SequenceStorageNodes.GetItemScalarNode INLINED_CAST1_GET_ITEM_SCALAR_NODE_ = SequenceStorageNodesFactory.GetItemScalarNodeGen.inline(
                            InlineSupport.InlineTarget.create(SequenceStorageNodes.GetItemScalarNode.class, new InlineSupport.InlinableField[]{CAST1__CAST_NODE_CAST1_STATE_0_UPDATER.subUpdater(3, 8),
                                            InlineSupport.ReferenceField.create(CastNodeGen.Cast1Data.lookup_(), "cast1_getItemScalarNode__field1_", Node.class)}));
            /**
             * Size-conversion helper using bits 11-15 and two child fields; with the two above,
             * the three windows fill bits 0-15 without overlap.
             */
            private static final PyNumberAsSizeNode INLINED_CAST1_AS_SIZE_NODE_ = PyNumberAsSizeNodeGen.inline(InlineSupport.InlineTarget.create(PyNumberAsSizeNode.class,
                            new InlineSupport.InlinableField[]{CAST1__CAST_NODE_CAST1_STATE_0_UPDATER.subUpdater(11, 5), InlineSupport.ReferenceField.create(CastNodeGen.Cast1Data.lookup_(), "cast1_asSizeNode__field1_",
                                            Node.class),
                                            InlineSupport.ReferenceField.create(CastNodeGen.Cast1Data.lookup_(), "cast1_asSizeNode__field2_", Node.class)}));

            /**
             * Holds only specialization bits 0-2; all inlined helper state lives in Cast1Data.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;

            /**
             * Code point length node shared by both cast paths.
             */
            @Child private TruffleString.CodePointLengthNode lengthNode;

            /**
             * Code point lookup node shared by both cast paths.
             */
            @Child private TruffleString.CodePointAtIndexNode atIndexNode;

            /**
             * Data node of the tuple-or-list path; non-null once bit 1 has been set.
             */
            @Child private CastNodeGen.Cast1Data cast1_cache;

            private CastNodeGen() {
            }

            /**
             * Tries the PNone path, then the tuple-or-list path, then the error path; all require
             * a PMemoryView receiver first.
             */
            @Override
            protected Object execute1(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value) {
                {
                    int state_0_ = this.state_0_;
                    if ((state_0_ & 0b111) != 0 /* is-active cast(PMemoryView, TruffleString, PNone, CodePointLengthNode, CodePointAtIndexNode) || cast(VirtualFrame, PMemoryView, TruffleString, Object, Node, GetSequenceStorageNode, GetItemScalarNode, PyNumberAsSizeNode, CodePointLengthNode, CodePointAtIndexNode) || error(PMemoryView, TruffleString, Object) */ &&
                                    arg0Value instanceof PMemoryView) {
                        PMemoryView arg0Value_ = (PMemoryView) arg0Value;
                        if ((state_0_ & 0b1) != 0 /* is-active cast(PMemoryView, TruffleString, PNone, CodePointLengthNode, CodePointAtIndexNode) */ && arg1Value instanceof TruffleString) {
                            TruffleString arg1Value_ = (TruffleString) arg1Value;
                            // The PNone path needs no data node, only the two shared string nodes.
                            if (arg2Value instanceof PNone) {
                                PNone arg2Value_ = (PNone) arg2Value;
                                TruffleString.CodePointLengthNode lengthNode_ = this.lengthNode;
                                if (lengthNode_ != null) {
                                    TruffleString.CodePointAtIndexNode atIndexNode_ = this.atIndexNode;
                                    if (atIndexNode_ != null) {
                                        return cast(arg0Value_, arg1Value_, arg2Value_, lengthNode_, atIndexNode_);
                                    }
                                }
                            }
                        }
                        // Bits 1 and 2 both require a TruffleString, so one type check covers
                        // both.
                        if ((state_0_ & 0b110) != 0 /* is-active cast(VirtualFrame, PMemoryView, TruffleString, Object, Node, GetSequenceStorageNode, GetItemScalarNode, PyNumberAsSizeNode, CodePointLengthNode, CodePointAtIndexNode) || error(PMemoryView, TruffleString, Object) */ &&
                                        arg1Value instanceof TruffleString) {
                            TruffleString arg1Value_1 = (TruffleString) arg1Value;
                            if ((state_0_ & 0b10) != 0 /* is-active cast(VirtualFrame, PMemoryView, TruffleString, Object, Node, GetSequenceStorageNode, GetItemScalarNode, PyNumberAsSizeNode, CodePointLengthNode, CodePointAtIndexNode) */) {
                                Cast1Data s1_ = this.cast1_cache;
                                if (s1_ != null) {
                                    TruffleString.CodePointLengthNode lengthNode_1 = this.lengthNode;
                                    if (lengthNode_1 != null) {
                                        TruffleString.CodePointAtIndexNode atIndexNode_1 = this.atIndexNode;
                                        if (atIndexNode_1 != null) {
                                            // Tuple-or-list guard; the error path below uses its
                                            // negation plus a not-None check, so the paths do not
                                            // overlap.
                                            if (PGuards.isPTuple(arg2Value) || PGuards.isList(arg2Value)) {
                                                // Inlined helpers keep their state in the data node,
                                                // so it is the target passed to them.
                                                Node inliningTarget__ = s1_;
                                                return cast(frameValue, arg0Value_, arg1Value_1, arg2Value, inliningTarget__, INLINED_CAST1_GET_SEQUENCE_STORAGE_NODE_, INLINED_CAST1_GET_ITEM_SCALAR_NODE_,
                                                                INLINED_CAST1_AS_SIZE_NODE_, lengthNode_1, atIndexNode_1);
                                            }
                                        }
                                    }
                                }
                            }
                            if ((state_0_ & 0b100) != 0 /* is-active error(PMemoryView, TruffleString, Object) */) {
                                // The error path accepts any third argument that is not a tuple,
                                // list or None.
                                if ((!(PGuards.isPTuple(arg2Value))) && (!(PGuards.isList(arg2Value))) && (!(PGuards.isPNone(arg2Value)))) {
                                    return error(arg0Value_, arg1Value_1, arg2Value);
                                }
                            }
                        }
                    }
                }
                // Deoptimizes before specializing.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value, arg2Value);
            }

            /**
             * Same dispatch as execute1; both entry points share one executeAndSpecialize and one
             * state.
             */
            @Override
            protected Object executeWithoutClinic(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value) {
                {
                    int state_0_ = this.state_0_;
                    if ((state_0_ & 0b111) != 0 /* is-active cast(PMemoryView, TruffleString, PNone, CodePointLengthNode, CodePointAtIndexNode) || cast(VirtualFrame, PMemoryView, TruffleString, Object, Node, GetSequenceStorageNode, GetItemScalarNode, PyNumberAsSizeNode, CodePointLengthNode, CodePointAtIndexNode) || error(PMemoryView, TruffleString, Object) */ &&
                                    arg0Value instanceof PMemoryView) {
                        PMemoryView arg0Value_ = (PMemoryView) arg0Value;
                        if ((state_0_ & 0b1) != 0 /* is-active cast(PMemoryView, TruffleString, PNone, CodePointLengthNode, CodePointAtIndexNode) */ && arg1Value instanceof TruffleString) {
                            TruffleString arg1Value_ = (TruffleString) arg1Value;
                            if (arg2Value instanceof PNone) {
                                PNone arg2Value_ = (PNone) arg2Value;
                                TruffleString.CodePointLengthNode lengthNode_ = this.lengthNode;
                                if (lengthNode_ != null) {
                                    TruffleString.CodePointAtIndexNode atIndexNode_ = this.atIndexNode;
                                    if (atIndexNode_ != null) {
                                        return cast(arg0Value_, arg1Value_, arg2Value_, lengthNode_, atIndexNode_);
                                    }
                                }
                            }
                        }
                        if ((state_0_ & 0b110) != 0 /* is-active cast(VirtualFrame, PMemoryView, TruffleString, Object, Node, GetSequenceStorageNode, GetItemScalarNode, PyNumberAsSizeNode, CodePointLengthNode, CodePointAtIndexNode) || error(PMemoryView, TruffleString, Object) */ &&
                                        arg1Value instanceof TruffleString) {
                            TruffleString arg1Value_1 = (TruffleString) arg1Value;
                            if ((state_0_ & 0b10) != 0 /* is-active cast(VirtualFrame, PMemoryView, TruffleString, Object, Node, GetSequenceStorageNode, GetItemScalarNode, PyNumberAsSizeNode, CodePointLengthNode, CodePointAtIndexNode) */) {
                                Cast1Data s1_ = this.cast1_cache;
                                if (s1_ != null) {
                                    TruffleString.CodePointLengthNode lengthNode_1 = this.lengthNode;
                                    if (lengthNode_1 != null) {
                                        TruffleString.CodePointAtIndexNode atIndexNode_1 = this.atIndexNode;
                                        if (atIndexNode_1 != null) {
                                            if (PGuards.isPTuple(arg2Value) || PGuards.isList(arg2Value)) {
                                                Node inliningTarget__ = s1_;
                                                return cast(frameValue, arg0Value_, arg1Value_1, arg2Value, inliningTarget__, INLINED_CAST1_GET_SEQUENCE_STORAGE_NODE_, INLINED_CAST1_GET_ITEM_SCALAR_NODE_,
                                                                INLINED_CAST1_AS_SIZE_NODE_, lengthNode_1, atIndexNode_1);
                                            }
                                        }
                                    }
                                }
                            }
                            if ((state_0_ & 0b100) != 0 /* is-active error(PMemoryView, TruffleString, Object) */) {
                                if ((!(PGuards.isPTuple(arg2Value))) && (!(PGuards.isList(arg2Value))) && (!(PGuards.isPNone(arg2Value)))) {
                                    return error(arg0Value_, arg1Value_1, arg2Value);
                                }
                            }
                        }
                    }
                }
                // Same fallback as execute1.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value, arg2Value);
            }

            /**
             * Example: a None third argument creates the two shared string nodes on this node and
             * sets bit 0; a later list argument creates Cast1Data, reuses both string nodes and
             * sets bit 1; an int argument then takes the error path and sets bit 2, making the
             * state 0b111.
             */
            private PMemoryView executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value) {
                int state_0_ = this.state_0_;
                if (arg0Value instanceof PMemoryView) {
                    PMemoryView arg0Value_ = (PMemoryView) arg0Value;
                    if (arg1Value instanceof TruffleString) {
                        TruffleString arg1Value_ = (TruffleString) arg1Value;
                        if (arg2Value instanceof PNone) {
                            PNone arg2Value_ = (PNone) arg2Value;
                            // Shared child: created only if no other cast path made it.
                            TruffleString.CodePointLengthNode lengthNode_ = this.lengthNode;
                            if (lengthNode_ == null) {
                                lengthNode_ = (TruffleString.CodePointLengthNode) this.insert((TruffleString.CodePointLengthNode.create()));
                                if (lengthNode_ == null) {
                                    throw new IllegalStateException(
                                                    "Specialization 'cast(PMemoryView, TruffleString, PNone, CodePointLengthNode, CodePointAtIndexNode)' contains a shared cache with name 'lengthNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                }
                                VarHandle.storeStoreFence();
                                this.lengthNode = lengthNode_;
                            }
                            TruffleString.CodePointAtIndexNode atIndexNode_ = this.atIndexNode;
                            if (atIndexNode_ == null) {
                                atIndexNode_ = (TruffleString.CodePointAtIndexNode) this.insert((TruffleString.CodePointAtIndexNode.create()));
                                if (atIndexNode_ == null) {
                                    throw new IllegalStateException(
                                                    "Specialization 'cast(PMemoryView, TruffleString, PNone, CodePointLengthNode, CodePointAtIndexNode)' contains a shared cache with name 'atIndexNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                }
                                VarHandle.storeStoreFence();
                                this.atIndexNode = atIndexNode_;
                            }
                            // Bit 0 is set after both shared string nodes are published.
                            this.state_0_ = state_0_ = state_0_ | 0b1 /* add-active cast(PMemoryView, TruffleString, PNone, CodePointLengthNode, CodePointAtIndexNode) */;
                            return cast(arg0Value_, arg1Value_, arg2Value_, lengthNode_, atIndexNode_);
                        }
                        Node inliningTarget__ = null;
                        // Tuple-or-list path: its helpers are inlined into a new data node rather
                        // than into this node.
                        if (PGuards.isPTuple(arg2Value) || PGuards.isList(arg2Value)) {
                            // The data node is inserted under this node before its state or
                            // children exist; it is published only at the end of this branch.
                            Cast1Data s1_ = (Cast1Data) this.insert(new Cast1Data());
                            inliningTarget__ = s1_;
                            TruffleString.CodePointLengthNode lengthNode_1 = this.lengthNode;
                            if (lengthNode_1 == null) {
                                // When the tuple-or-list path runs first, the shared string nodes
                                // are inserted under the data node while this node's fields refer
                                // to them.
                                lengthNode_1 = (TruffleString.CodePointLengthNode) s1_.insert((TruffleString.CodePointLengthNode.create()));
                                if (lengthNode_1 == null) {
                                    throw new IllegalStateException(
                                                    "Specialization 'cast(VirtualFrame, PMemoryView, TruffleString, Object, Node, GetSequenceStorageNode, GetItemScalarNode, PyNumberAsSizeNode, CodePointLengthNode, CodePointAtIndexNode)' contains a shared cache with name 'lengthNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                }
                                this.lengthNode = lengthNode_1;
                            }
                            TruffleString.CodePointAtIndexNode atIndexNode_1 = this.atIndexNode;
                            if (atIndexNode_1 == null) {
                                atIndexNode_1 = (TruffleString.CodePointAtIndexNode) s1_.insert((TruffleString.CodePointAtIndexNode.create()));
                                if (atIndexNode_1 == null) {
                                    throw new IllegalStateException(
                                                    "Specialization 'cast(VirtualFrame, PMemoryView, TruffleString, Object, Node, GetSequenceStorageNode, GetItemScalarNode, PyNumberAsSizeNode, CodePointLengthNode, CodePointAtIndexNode)' contains a shared cache with name 'atIndexNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                }
                                this.atIndexNode = atIndexNode_1;
                            }
                            // One fence covers the writes above before the data node is published.
                            VarHandle.storeStoreFence();
                            // Published before its bit is set, so execute's non-null check pairs
                            // with bit 1.
                            this.cast1_cache = s1_;
                            this.state_0_ = state_0_ = state_0_ | 0b10 /* add-active cast(VirtualFrame, PMemoryView, TruffleString, Object, Node, GetSequenceStorageNode, GetItemScalarNode, PyNumberAsSizeNode, CodePointLengthNode, CodePointAtIndexNode) */;
                            return cast(frameValue, arg0Value_, arg1Value_, arg2Value, inliningTarget__, INLINED_CAST1_GET_SEQUENCE_STORAGE_NODE_, INLINED_CAST1_GET_ITEM_SCALAR_NODE_, INLINED_CAST1_AS_SIZE_NODE_,
                                            lengthNode_1, atIndexNode_1);
                        }
                        // The error path needs no children; only its bit is set before delegating.
                        if ((!(PGuards.isPTuple(arg2Value))) && (!(PGuards.isList(arg2Value))) && (!(PGuards.isPNone(arg2Value)))) {
                            this.state_0_ = state_0_ = state_0_ | 0b100 /* add-active error(PMemoryView, TruffleString, Object) */;
                            return error(arg0Value_, arg1Value_, arg2Value);
                        }
                    }
                }
                // Reached when the receiver is not a PMemoryView or the second argument is not a
                // TruffleString, among other mismatches.
                throw new UnsupportedSpecializationException(this, new Node[]{null, null, null}, arg0Value, arg1Value, arg2Value);
            }

            /**
             * The whole state can be tested because this int holds only specialization bits: 0b010
             * reports MONOMORPHIC, 0b011 reports POLYMORPHIC.
             */
            @Override
            public NodeCost getCost() {
                int state_0_ = this.state_0_;
                if (state_0_ == 0 /* is-uninitialized cast(PMemoryView, TruffleString, PNone, CodePointLengthNode, CodePointAtIndexNode) || cast(VirtualFrame, PMemoryView, TruffleString, Object, Node, GetSequenceStorageNode, GetItemScalarNode, PyNumberAsSizeNode, CodePointLengthNode, CodePointAtIndexNode) || error(PMemoryView, TruffleString, Object) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    if ((state_0_ & (state_0_ - 1)) == 0) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
                return NodeCost.POLYMORPHIC;
            }

            /**
             * Per-node data for the tuple-or-list cast path, holding the state bits and fields of
             * its three inlined helpers; created once and never replaced.
             */
            @GeneratedBy(MemoryViewBuiltins.CastNode.class)
            @DenyReplace
            private static final class Cast1Data extends Node implements DSLSupport.SpecializationDataNode {

                /**
                 * Bits 0-15 are split among the three inlined helpers.
                 */
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int cast1_state_0_;

                /**
                 * A CompilationFinal Object rather than a child, so it is not adopted into the
                 * tree.
                 */
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private Object cast1_getSequenceStorageNode__field1_;

                /**
                 * Child field of the inlined scalar item helper.
                 */
                @Child @InlineSupport.UnsafeAccessedField private Node cast1_getItemScalarNode__field1_;

                /**
                 * First child field of the inlined size-conversion helper.
                 */
                @Child @InlineSupport.UnsafeAccessedField private Node cast1_asSizeNode__field1_;

                /**
                 * Second child field of the inlined size-conversion helper.
                 */
                @Child @InlineSupport.UnsafeAccessedField private Node cast1_asSizeNode__field2_;

                Cast1Data() {
                }

                @Override
                public NodeCost getCost() {
                    // NONE because this node only carries data.
                    return NodeCost.NONE;
                }

                /**
                 * Lookup made inside this class so CastNodeGen's static initializers can reach its
                 * private fields.
                 */
                private static MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }

            }
        }

        private CastNodeFactory() {
        }

        @Override
        public Class<MemoryViewBuiltins.CastNode> getNodeClass() {
            return MemoryViewBuiltins.CastNode.class;
        }

        public List<Class<? extends Node>> getExecutionSignature() {
            // Three entries: receiver, second and third argument.
            return Arrays.asList(new Class[]{Node.class, Node.class, Node.class});
        }

        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(new List[]{Arrays.asList(new Class[0])});
        }

        @Override
        public MemoryViewBuiltins.CastNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<MemoryViewBuiltins.CastNode> getInstance() {
            return CAST_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static MemoryViewBuiltins.CastNode create() {
            return new CastNodeFactory.CastNodeGen();
        }

        private static final NodeFactory<MemoryViewBuiltins.CastNode> CAST_NODE_FACTORY_INSTANCE = new CastNodeFactory();

    }

    /**
     * Factory for the length builtin.
     */
    @GeneratedBy(MemoryViewBuiltins.LenNode.class)
    public static final class LenNodeFactory implements NodeFactory<MemoryViewBuiltins.LenNode> {

        /**
         * Single specialization whose inlined zero-dimension profile lives in bits 1-2 of state_0_
         * and receives this node as target.
         */
        @GeneratedBy(MemoryViewBuiltins.LenNode.class)
        public static final class LenNodeGen extends MemoryViewBuiltins.LenNode {

            private static final InlineSupport.StateField STATE_0_LenNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * Profile window starts at bit 1, right above the single specialization bit.
             */
            private static final InlinedConditionProfile INLINED_ZERO_DIM_PROFILE_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class,
                            new InlineSupport.InlinableField[]{STATE_0_LenNode_UPDATER.subUpdater(1, 2)}));

            /**
             * Bit 0 marks the specialization; bits 1-2 belong to the profile.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;

            private LenNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                {
                    int state_0_ = this.state_0_;
                    // Once bit 0 is set, any PMemoryView receiver goes straight to len.
                    if ((state_0_ & 0b1) != 0 /* is-active len(PMemoryView, Node, InlinedConditionProfile) */ && arg0Value instanceof PMemoryView) {
                        PMemoryView arg0Value_ = (PMemoryView) arg0Value;
                        Node inliningTarget__ = this;
                        return len(arg0Value_, inliningTarget__, INLINED_ZERO_DIM_PROFILE_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value);
            }

            /**
             * Returns int; execute boxes it as Object.
             */
            private int executeAndSpecialize(Object arg0Value) {
                int state_0_ = this.state_0_;
                Node inliningTarget__ = null;
                if (arg0Value instanceof PMemoryView) {
                    PMemoryView arg0Value_ = (PMemoryView) arg0Value;
                    inliningTarget__ = this;
                    this.state_0_ = state_0_ = state_0_ | 0b1 /* add-active len(PMemoryView, Node, InlinedConditionProfile) */;
                    return len(arg0Value_, inliningTarget__, INLINED_ZERO_DIM_PROFILE_);
                }
                // Only a PMemoryView receiver is supported.
                throw new UnsupportedSpecializationException(this, new Node[]{null}, arg0Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0_ = this.state_0_;
                // Masks bit 0 so the profile's bits never affect the result.
                if ((state_0_ & 0b1) == 0 /* is-uninitialized len(PMemoryView, Node, InlinedConditionProfile) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }
        }

        private LenNodeFactory() {
        }

        @Override
        public Class<MemoryViewBuiltins.LenNode> getNodeClass() {
            return MemoryViewBuiltins.LenNode.class;
        }

        public List<Class<? extends Node>> getExecutionSignature() {
            // One entry: the receiver.
            return Arrays.asList(new Class[]{Node.class});
        }

        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(new List[]{Arrays.asList(new Class[0])});
        }

        @Override
        public MemoryViewBuiltins.LenNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<MemoryViewBuiltins.LenNode> getInstance() {
            return LEN_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static MemoryViewBuiltins.LenNode create() {
            return new LenNodeFactory.LenNodeGen();
        }

        private static final NodeFactory<MemoryViewBuiltins.LenNode> LEN_NODE_FACTORY_INSTANCE = new LenNodeFactory();

    }

    /**
     * Factory for the repr builtin; package-private like GetItemNodeFactory and HexNodeFactory.
     */
    @GeneratedBy(MemoryViewBuiltins.ReprNode.class)
    static final class ReprNodeFactory implements NodeFactory<MemoryViewBuiltins.ReprNode> {

        /**
         * Single specialization that passes the receiver and a cached
         * SimpleTruffleStringFormatNode to repr.
         */
        @GeneratedBy(MemoryViewBuiltins.ReprNode.class)
        static final class ReprNodeGen extends MemoryViewBuiltins.ReprNode {

            @CompilerDirectives.CompilationFinal private int state_0_;

            /**
             * Cached format node; null until first specialization.
             */
            @Child private StringUtils.SimpleTruffleStringFormatNode simpleTruffleStringFormatNode_;

            private ReprNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                {
                    int state_0_ = this.state_0_;
                    if ((state_0_ & 0b1) != 0 /* is-active repr(PMemoryView, SimpleTruffleStringFormatNode) */ && arg0Value instanceof PMemoryView) {
                        PMemoryView arg0Value_ = (PMemoryView) arg0Value;
                        StringUtils.SimpleTruffleStringFormatNode simpleTruffleStringFormatNode__ = this.simpleTruffleStringFormatNode_;
                        // Null check covers the window in which bit 0 is visible before the child
                        // field.
                        if (simpleTruffleStringFormatNode__ != null) {
                            return repr(arg0Value_, simpleTruffleStringFormatNode__);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value);
            }

            /**
             * Returns TruffleString, the result type of repr.
             */
            private TruffleString executeAndSpecialize(Object arg0Value) {
                int state_0_ = this.state_0_;
                if (arg0Value instanceof PMemoryView) {
                    PMemoryView arg0Value_ = (PMemoryView) arg0Value;
                    // Created and inserted as a child, then published behind the fence below.
                    StringUtils.SimpleTruffleStringFormatNode simpleTruffleStringFormatNode__ = (StringUtils.SimpleTruffleStringFormatNode) this.insert((StringUtilsFactory.SimpleTruffleStringFormatNodeGen.create()));
                    simpleTruffleStringFormatNode__ = Objects.requireNonNull(simpleTruffleStringFormatNode__,
                                    "Specialization 'repr(PMemoryView, SimpleTruffleStringFormatNode)' cache 'simpleTruffleStringFormatNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.simpleTruffleStringFormatNode_ = simpleTruffleStringFormatNode__;
                    this.state_0_ = state_0_ = state_0_ | 0b1 /* add-active repr(PMemoryView, SimpleTruffleStringFormatNode) */;
                    return repr(arg0Value_, simpleTruffleStringFormatNode__);
                }
                // Only a PMemoryView receiver is supported.
                throw new UnsupportedSpecializationException(this, new Node[]{null}, arg0Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0_ = this.state_0_;
                if ((state_0_ & 0b1) == 0 /* is-uninitialized repr(PMemoryView, SimpleTruffleStringFormatNode) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }
        }

        private ReprNodeFactory() {
        }

        @Override
        public Class<MemoryViewBuiltins.ReprNode> getNodeClass() {
            return MemoryViewBuiltins.ReprNode.class;
        }

        public List<Class<? extends Node>> getExecutionSignature() {
            // One entry: the receiver.
            return Arrays.asList(new Class[]{Node.class});
        }

        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(new List[]{Arrays.asList(new Class[0])});
        }

        @Override
        public MemoryViewBuiltins.ReprNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<MemoryViewBuiltins.ReprNode> getInstance() {
            return REPR_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static MemoryViewBuiltins.ReprNode create() {
            return new ReprNodeFactory.ReprNodeGen();
        }

        private static final NodeFactory<MemoryViewBuiltins.ReprNode> REPR_NODE_FACTORY_INSTANCE = new ReprNodeFactory();

    }

    /**
     * Factory for the hash builtin.
     */
    @GeneratedBy(MemoryViewBuiltins.HashNode.class)
    public static final class HashNodeFactory implements NodeFactory<MemoryViewBuiltins.HashNode> {

        /**
         * Single specialization passing two inlined profiles and a cached ToJavaBytesNode to hash.
         */
        @GeneratedBy(MemoryViewBuiltins.HashNode.class)
        public static final class HashNodeGen extends MemoryViewBuiltins.HashNode {

            private static final InlineSupport.StateField STATE_0_HashNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * First profile in bits 1-2 of state_0_.
             */
            private static final InlinedConditionProfile INLINED_CACHED_PROFILE_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class,
                            new InlineSupport.InlinableField[]{STATE_0_HashNode_UPDATER.subUpdater(1, 2)}));
            /**
             * Second profile in bits 3-4, directly after the first, so the two do not share bits.
             */
            private static final InlinedConditionProfile INLINED_WRITABLE_PROFILE_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class,
                            new InlineSupport.InlinableField[]{STATE_0_HashNode_UPDATER.subUpdater(3, 2)}));

            /**
             * Bit 0 marks the specialization; bits 1-4 belong to the two profiles.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;

            /**
             * Cached byte conversion child passed to hash.
             */
            @Child private MemoryViewNodes.ToJavaBytesNode toJavaBytesNode_;

            private HashNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                {
                    int state_0_ = this.state_0_;
                    if ((state_0_ & 0b1) != 0 /* is-active hash(PMemoryView, Node, InlinedConditionProfile, InlinedConditionProfile, ToJavaBytesNode) */ && arg0Value instanceof PMemoryView) {
                        PMemoryView arg0Value_ = (PMemoryView) arg0Value;
                        MemoryViewNodes.ToJavaBytesNode toJavaBytesNode__ = this.toJavaBytesNode_;
                        if (toJavaBytesNode__ != null) {
                            Node inliningTarget__ = this;
                            // This node is the target through which both inlined profiles update
                            // state_0_.
                            return hash(arg0Value_, inliningTarget__, INLINED_CACHED_PROFILE_, INLINED_WRITABLE_PROFILE_, toJavaBytesNode__);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value);
            }

            /**
             * Returns int; execute boxes it.
             */
            private int executeAndSpecialize(Object arg0Value) {
                int state_0_ = this.state_0_;
                Node inliningTarget__ = null;
                if (arg0Value instanceof PMemoryView) {
                    PMemoryView arg0Value_ = (PMemoryView) arg0Value;
                    inliningTarget__ = this;
                    MemoryViewNodes.ToJavaBytesNode toJavaBytesNode__ = (MemoryViewNodes.ToJavaBytesNode) this.insert((MemoryViewNodes.ToJavaBytesNode.create()));
                    toJavaBytesNode__ = Objects.requireNonNull(toJavaBytesNode__,
                                    "Specialization 'hash(PMemoryView, Node, InlinedConditionProfile, InlinedConditionProfile, ToJavaBytesNode)' cache 'toJavaBytesNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.toJavaBytesNode_ = toJavaBytesNode__;
                    // Bit 0 is set only after the child is published.
                    this.state_0_ = state_0_ = state_0_ | 0b1 /* add-active hash(PMemoryView, Node, InlinedConditionProfile, InlinedConditionProfile, ToJavaBytesNode) */;
                    return hash(arg0Value_, inliningTarget__, INLINED_CACHED_PROFILE_, INLINED_WRITABLE_PROFILE_, toJavaBytesNode__);
                }
                throw new UnsupportedSpecializationException(this, new Node[]{null}, arg0Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0_ = this.state_0_;
                // Masks bit 0 so profile bits 1-4 are ignored.
                if ((state_0_ & 0b1) == 0 /* is-uninitialized hash(PMemoryView, Node, InlinedConditionProfile, InlinedConditionProfile, ToJavaBytesNode) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }
        }

        private HashNodeFactory() {
        }

        @Override
        public Class<MemoryViewBuiltins.HashNode> getNodeClass() {
            return MemoryViewBuiltins.HashNode.class;
        }

        public List<Class<? extends Node>> getExecutionSignature() {
            // One entry: the receiver.
            return Arrays.asList(new Class[]{Node.class});
        }

        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(new List[]{Arrays.asList(new Class[0])});
        }

        @Override
        public MemoryViewBuiltins.HashNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<MemoryViewBuiltins.HashNode> getInstance() {
            return HASH_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static MemoryViewBuiltins.HashNode create() {
            return new HashNodeFactory.HashNodeGen();
        }

        private static final NodeFactory<MemoryViewBuiltins.HashNode> HASH_NODE_FACTORY_INSTANCE = new HashNodeFactory();

    }

    /**
     * Factory for the context-manager entry builtin.
     */
    @GeneratedBy(MemoryViewBuiltins.EnterNode.class)
    public static final class EnterNodeFactory implements NodeFactory<MemoryViewBuiltins.EnterNode> {

        /**
         * Single specialization delegating to enter for a PMemoryView receiver; no children or
         * inlined state.
         */
        @GeneratedBy(MemoryViewBuiltins.EnterNode.class)
        public static final class EnterNodeGen extends MemoryViewBuiltins.EnterNode {

            @CompilerDirectives.CompilationFinal private int state_0_;

            private EnterNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                {
                    int state_0_ = this.state_0_;
                    if ((state_0_ & 0b1) != 0 /* is-active enter(PMemoryView) */ && arg0Value instanceof PMemoryView) {
                        PMemoryView arg0Value_ = (PMemoryView) arg0Value;
                        // Returns whatever enter returns, unchanged.
                        return enter(arg0Value_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value);
            }

            private Object executeAndSpecialize(Object arg0Value) {
                int state_0_ = this.state_0_;
                if (arg0Value instanceof PMemoryView) {
                    PMemoryView arg0Value_ = (PMemoryView) arg0Value;
                    this.state_0_ = state_0_ = state_0_ | 0b1 /* add-active enter(PMemoryView) */;
                    return enter(arg0Value_);
                }
                // Only a PMemoryView receiver is supported.
                throw new UnsupportedSpecializationException(this, new Node[]{null}, arg0Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0_ = this.state_0_;
                // Bit 0 is the only bit ever set.
                if (state_0_ == 0 /* is-uninitialized enter(PMemoryView) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }
        }

        private EnterNodeFactory() {
        }

        @Override
        public Class<MemoryViewBuiltins.EnterNode> getNodeClass() {
            return MemoryViewBuiltins.EnterNode.class;
        }

        public List<Class<? extends Node>> getExecutionSignature() {
            // One entry: the receiver.
            return Arrays.asList(new Class[]{Node.class});
        }

        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(new List[]{Arrays.asList(new Class[0])});
        }

        @Override
        public MemoryViewBuiltins.EnterNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<MemoryViewBuiltins.EnterNode> getInstance() {
            return ENTER_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static MemoryViewBuiltins.EnterNode create() {
            return new EnterNodeFactory.EnterNodeGen();
        }

        private static final NodeFactory<MemoryViewBuiltins.EnterNode> ENTER_NODE_FACTORY_INSTANCE = new EnterNodeFactory();

    }

    /**
     * Factory for the context-manager exit builtin.
     */
    @GeneratedBy(MemoryViewBuiltins.ExitNode.class)
    public static final class ExitNodeFactory implements NodeFactory<MemoryViewBuiltins.ExitNode> {

        /**
         * Takes the receiver plus three further arguments, all passed unchanged to exit along with
         * a cached MemoryViewNodes.ReleaseNode.
         */
        @GeneratedBy(MemoryViewBuiltins.ExitNode.class)
        public static final class ExitNodeGen extends MemoryViewBuiltins.ExitNode {

            @CompilerDirectives.CompilationFinal private int state_0_;

            /**
             * Cached release child; null until first specialization.
             */
            @Child private MemoryViewNodes.ReleaseNode releaseNode_;

            private ExitNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value, Object arg3Value) {
                {
                    int state_0_ = this.state_0_;
                    // Only the receiver is type-checked; the other three arguments can be of any
                    // type.
                    if ((state_0_ & 0b1) != 0 /* is-active exit(VirtualFrame, PMemoryView, Object, Object, Object, ReleaseNode) */ && arg0Value instanceof PMemoryView) {
                        PMemoryView arg0Value_ = (PMemoryView) arg0Value;
                        MemoryViewNodes.ReleaseNode releaseNode__ = this.releaseNode_;
                        if (releaseNode__ != null) {
                            return exit(frameValue, arg0Value_, arg1Value, arg2Value, arg3Value, releaseNode__);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value, arg2Value, arg3Value);
            }

            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value, Object arg3Value) {
                int state_0_ = this.state_0_;
                if (arg0Value instanceof PMemoryView) {
                    PMemoryView arg0Value_ = (PMemoryView) arg0Value;
                    // Created on the first call with a PMemoryView receiver and published behind
                    // the fence below.
                    MemoryViewNodes.ReleaseNode releaseNode__ = (MemoryViewNodes.ReleaseNode) this.insert((MemoryViewNodesFactory.ReleaseNodeGen.create()));
                    releaseNode__ = Objects.requireNonNull(releaseNode__,
                                    "Specialization 'exit(VirtualFrame, PMemoryView, Object, Object, Object, ReleaseNode)' cache 'releaseNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.releaseNode_ = releaseNode__;
                    this.state_0_ = state_0_ = state_0_ | 0b1 /* add-active exit(VirtualFrame, PMemoryView, Object, Object, Object, ReleaseNode) */;
                    return exit(frameValue, arg0Value_, arg1Value, arg2Value, arg3Value, releaseNode__);
                }
                // Four null node slots, one per argument.
                throw new UnsupportedSpecializationException(this, new Node[]{null, null, null, null}, arg0Value, arg1Value, arg2Value, arg3Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0_ = this.state_0_;
                if (state_0_ == 0 /* is-uninitialized exit(VirtualFrame, PMemoryView, Object, Object, Object, ReleaseNode) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }
        }

        private ExitNodeFactory() {
        }

        @Override
        public Class<MemoryViewBuiltins.ExitNode> getNodeClass() {
            return MemoryViewBuiltins.ExitNode.class;
        }

        public List<Class<? extends Node>> getExecutionSignature() {
            // Four entries: the receiver and the three arguments exit takes.
            return Arrays.asList(new Class[]{Node.class, Node.class, Node.class, Node.class});
        }

        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(new List[]{Arrays.asList(new Class[0])});
        }

        @Override
        public MemoryViewBuiltins.ExitNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<MemoryViewBuiltins.ExitNode> getInstance() {
            return EXIT_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static MemoryViewBuiltins.ExitNode create() {
            return new ExitNodeFactory.ExitNodeGen();
        }

        private static final NodeFactory<MemoryViewBuiltins.ExitNode> EXIT_NODE_FACTORY_INSTANCE = new ExitNodeFactory();

    }

    /**
     * Factory for the release builtin.
     */
    @GeneratedBy(MemoryViewBuiltins.ReleaseNode.class)
    public static final class ReleaseNodeFactory implements NodeFactory<MemoryViewBuiltins.ReleaseNode> {

        /**
         * Builtin-level release node that delegates through a separate MemoryViewNodes.ReleaseNode
         * child, a different class that shares its simple name.
         */
        @GeneratedBy(MemoryViewBuiltins.ReleaseNode.class)
        public static final class ReleaseNodeGen extends MemoryViewBuiltins.ReleaseNode {

            @CompilerDirectives.CompilationFinal private int state_0_;

            /**
             * Child of the MemoryViewNodes release type, distinct from this class despite the
             * shared name.
             */
            @Child private MemoryViewNodes.ReleaseNode releaseNode_;

            private ReleaseNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                {
                    int state_0_ = this.state_0_;
                    if ((state_0_ & 0b1) != 0 /* is-active release(VirtualFrame, PMemoryView, ReleaseNode) */ && arg0Value instanceof PMemoryView) {
                        PMemoryView arg0Value_ = (PMemoryView) arg0Value;
                        MemoryViewNodes.ReleaseNode releaseNode__ = this.releaseNode_;
                        if (releaseNode__ != null) {
                            // Passes the frame through to release along with the child.
                            return release(frameValue, arg0Value_, releaseNode__);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value);
            }

            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value) {
                int state_0_ = this.state_0_;
                if (arg0Value instanceof PMemoryView) {
                    PMemoryView arg0Value_ = (PMemoryView) arg0Value;
                    // Created and inserted on first specialization, then published behind the
                    // fence below.
                    MemoryViewNodes.ReleaseNode releaseNode__ = (MemoryViewNodes.ReleaseNode) this.insert((MemoryViewNodesFactory.ReleaseNodeGen.create()));
                    releaseNode__ = Objects.requireNonNull(releaseNode__,
                                    "Specialization 'release(VirtualFrame, PMemoryView, ReleaseNode)' cache 'releaseNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.releaseNode_ = releaseNode__;
                    this.state_0_ = state_0_ = state_0_ | 0b1 /* add-active release(VirtualFrame, PMemoryView, ReleaseNode) */;
                    return release(frameValue, arg0Value_, releaseNode__);
                }
                // Only a PMemoryView receiver is supported.
                throw new UnsupportedSpecializationException(this, new Node[]{null}, arg0Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0_ = this.state_0_;
                if (state_0_ == 0 /* is-uninitialized release(VirtualFrame, PMemoryView, ReleaseNode) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }
        }

        private ReleaseNodeFactory() {
        }

        @Override
        public Class<MemoryViewBuiltins.ReleaseNode> getNodeClass() {
            return MemoryViewBuiltins.ReleaseNode.class;
        }

        public List<Class<? extends Node>> getExecutionSignature() {
            // One entry: the receiver.
            return Arrays.asList(new Class[]{Node.class});
        }

        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(new List[]{Arrays.asList(new Class[0])});
        }

        @Override
        public MemoryViewBuiltins.ReleaseNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<MemoryViewBuiltins.ReleaseNode> getInstance() {
            return RELEASE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static MemoryViewBuiltins.ReleaseNode create() {
            return new ReleaseNodeFactory.ReleaseNodeGen();
        }

        private static final NodeFactory<MemoryViewBuiltins.ReleaseNode> RELEASE_NODE_FACTORY_INSTANCE = new ReleaseNodeFactory();

    }

    /**
     * Factory for the item size attribute.
     */
    @GeneratedBy(MemoryViewBuiltins.ItemSizeNode.class)
    public static final class ItemSizeNodeFactory implements NodeFactory<MemoryViewBuiltins.ItemSizeNode> {

        /**
         * Single specialization delegating to get; there are no children, so state_0_ holds only
         * bit 0.
         */
        @GeneratedBy(MemoryViewBuiltins.ItemSizeNode.class)
        public static final class ItemSizeNodeGen extends MemoryViewBuiltins.ItemSizeNode {

            @CompilerDirectives.CompilationFinal private int state_0_;

            private ItemSizeNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                {
                    int state_0_ = this.state_0_;
                    if ((state_0_ & 0b1) != 0 /* is-active get(PMemoryView) */ && arg0Value instanceof PMemoryView) {
                        PMemoryView arg0Value_ = (PMemoryView) arg0Value;
                        // get's int result is boxed because execute returns Object.
                        return get(arg0Value_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value);
            }

            /**
             * Returns int, the result type of get.
             */
            private int executeAndSpecialize(Object arg0Value) {
                int state_0_ = this.state_0_;
                if (arg0Value instanceof PMemoryView) {
                    PMemoryView arg0Value_ = (PMemoryView) arg0Value;
                    this.state_0_ = state_0_ = state_0_ | 0b1 /* add-active get(PMemoryView) */;
                    return get(arg0Value_);
                }
                // Only a PMemoryView receiver is supported.
                throw new UnsupportedSpecializationException(this, new Node[]{null}, arg0Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0_ = this.state_0_;
                // Comparing the whole state to 0 works because bit 0 is the only bit.
                if (state_0_ == 0 /* is-uninitialized get(PMemoryView) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }
        }

        private ItemSizeNodeFactory() {
        }

        @Override
        public Class<MemoryViewBuiltins.ItemSizeNode> getNodeClass() {
            return MemoryViewBuiltins.ItemSizeNode.class;
        }

        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(new Class[]{Node.class});
        }

        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(new List[]{Arrays.asList(new Class[0])});
        }

        @Override
        public MemoryViewBuiltins.ItemSizeNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<MemoryViewBuiltins.ItemSizeNode> getInstance() {
            return ITEM_SIZE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static MemoryViewBuiltins.ItemSizeNode create() {
            return new ItemSizeNodeFactory.ItemSizeNodeGen();
        }

        private static final NodeFactory<MemoryViewBuiltins.ItemSizeNode> ITEM_SIZE_NODE_FACTORY_INSTANCE = new ItemSizeNodeFactory();

    }

    /**
     * Factory for the total byte count attribute.
     */
    @GeneratedBy(MemoryViewBuiltins.NBytesNode.class)
    public static final class NBytesNodeFactory implements NodeFactory<MemoryViewBuiltins.NBytesNode> {

        /**
         * Single specialization delegating to get, which returns int; no children or inlined
         * state.
         */
        @GeneratedBy(MemoryViewBuiltins.NBytesNode.class)
        public static final class NBytesNodeGen extends MemoryViewBuiltins.NBytesNode {

            @CompilerDirectives.CompilationFinal private int state_0_;

            private NBytesNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                {
                    int state_0_ = this.state_0_;
                    if ((state_0_ & 0b1) != 0 /* is-active get(PMemoryView) */ && arg0Value instanceof PMemoryView) {
                        PMemoryView arg0Value_ = (PMemoryView) arg0Value;
                        // Boxes get's int into the Object result.
                        return get(arg0Value_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value);
            }

            private int executeAndSpecialize(Object arg0Value) {
                int state_0_ = this.state_0_;
                if (arg0Value instanceof PMemoryView) {
                    PMemoryView arg0Value_ = (PMemoryView) arg0Value;
                    this.state_0_ = state_0_ = state_0_ | 0b1 /* add-active get(PMemoryView) */;
                    return get(arg0Value_);
                }
                // Only a PMemoryView receiver is supported.
                throw new UnsupportedSpecializationException(this, new Node[]{null}, arg0Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0_ = this.state_0_;
                if (state_0_ == 0 /* is-uninitialized get(PMemoryView) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }
        }

        private NBytesNodeFactory() {
        }

        @Override
        public Class<MemoryViewBuiltins.NBytesNode> getNodeClass() {
            return MemoryViewBuiltins.NBytesNode.class;
        }

        public List<Class<? extends Node>> getExecutionSignature() {
            // One entry: the receiver.
            return Arrays.asList(new Class[]{Node.class});
        }

        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(new List[]{Arrays.asList(new Class[0])});
        }

        @Override
        public MemoryViewBuiltins.NBytesNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<MemoryViewBuiltins.NBytesNode> getInstance() {
            return N_BYTES_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static MemoryViewBuiltins.NBytesNode create() {
            return new NBytesNodeFactory.NBytesNodeGen();
        }

        private static final NodeFactory<MemoryViewBuiltins.NBytesNode> N_BYTES_NODE_FACTORY_INSTANCE = new NBytesNodeFactory();

    }

    /**
     * Factory for the attribute returning the underlying object.
     */
    @GeneratedBy(MemoryViewBuiltins.ObjNode.class)
    public static final class ObjNodeFactory implements NodeFactory<MemoryViewBuiltins.ObjNode> {

        /**
         * Single specialization delegating to get, which returns Object; no children or inlined
         * state.
         */
        @GeneratedBy(MemoryViewBuiltins.ObjNode.class)
        public static final class ObjNodeGen extends MemoryViewBuiltins.ObjNode {

            @CompilerDirectives.CompilationFinal private int state_0_;

            private ObjNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                {
                    int state_0_ = this.state_0_;
                    if ((state_0_ & 0b1) != 0 /* is-active get(PMemoryView) */ && arg0Value instanceof PMemoryView) {
                        PMemoryView arg0Value_ = (PMemoryView) arg0Value;
                        // Returns get's result unchanged.
                        return get(arg0Value_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value);
            }

            private Object executeAndSpecialize(Object arg0Value) {
                int state_0_ = this.state_0_;
                if (arg0Value instanceof PMemoryView) {
                    PMemoryView arg0Value_ = (PMemoryView) arg0Value;
                    this.state_0_ = state_0_ = state_0_ | 0b1 /* add-active get(PMemoryView) */;
                    return get(arg0Value_);
                }
                // Only a PMemoryView receiver is supported.
                throw new UnsupportedSpecializationException(this, new Node[]{null}, arg0Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0_ = this.state_0_;
                if (state_0_ == 0 /* is-uninitialized get(PMemoryView) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }
        }

        private ObjNodeFactory() {
        }

        @Override
        public Class<MemoryViewBuiltins.ObjNode> getNodeClass() {
            return MemoryViewBuiltins.ObjNode.class;
        }

        public List<Class<? extends Node>> getExecutionSignature() {
            // One entry: the receiver.
            return Arrays.asList(new Class[]{Node.class});
        }

        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(new List[]{Arrays.asList(new Class[0])});
        }

        @Override
        public MemoryViewBuiltins.ObjNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<MemoryViewBuiltins.ObjNode> getInstance() {
            return OBJ_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static MemoryViewBuiltins.ObjNode create() {
            return new ObjNodeFactory.ObjNodeGen();
        }

        private static final NodeFactory<MemoryViewBuiltins.ObjNode> OBJ_NODE_FACTORY_INSTANCE = new ObjNodeFactory();

    }

    /**
     * Factory for the format attribute.
     */
    @GeneratedBy(MemoryViewBuiltins.FormatNode.class)
    public static final class FormatNodeFactory implements NodeFactory<MemoryViewBuiltins.FormatNode> {

        /**
         * Single specialization delegating to get, which returns Object; no children or inlined
         * state.
         */
        @GeneratedBy(MemoryViewBuiltins.FormatNode.class)
        public static final class FormatNodeGen extends MemoryViewBuiltins.FormatNode {

            @CompilerDirectives.CompilationFinal private int state_0_;

            private FormatNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                {
                    int state_0_ = this.state_0_;
                    if ((state_0_ & 0b1) != 0 /* is-active get(PMemoryView) */ && arg0Value instanceof PMemoryView) {
                        PMemoryView arg0Value_ = (PMemoryView) arg0Value;
                        // Returns get's result unchanged.
                        return get(arg0Value_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value);
            }

            private Object executeAndSpecialize(Object arg0Value) {
                int state_0_ = this.state_0_;
                if (arg0Value instanceof PMemoryView) {
                    PMemoryView arg0Value_ = (PMemoryView) arg0Value;
                    this.state_0_ = state_0_ = state_0_ | 0b1 /* add-active get(PMemoryView) */;
                    return get(arg0Value_);
                }
                // Only a PMemoryView receiver is supported.
                throw new UnsupportedSpecializationException(this, new Node[]{null}, arg0Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0_ = this.state_0_;
                if (state_0_ == 0 /* is-uninitialized get(PMemoryView) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }
        }

        private FormatNodeFactory() {
        }

        @Override
        public Class<MemoryViewBuiltins.FormatNode> getNodeClass() {
            return MemoryViewBuiltins.FormatNode.class;
        }

        public List<Class<? extends Node>> getExecutionSignature() {
            // One entry: the receiver.
            return Arrays.asList(new Class[]{Node.class});
        }

        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(new List[]{Arrays.asList(new Class[0])});
        }

        @Override
        public MemoryViewBuiltins.FormatNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<MemoryViewBuiltins.FormatNode> getInstance() {
            return FORMAT_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static MemoryViewBuiltins.FormatNode create() {
            return new FormatNodeFactory.FormatNodeGen();
        }

        private static final NodeFactory<MemoryViewBuiltins.FormatNode> FORMAT_NODE_FACTORY_INSTANCE = new FormatNodeFactory();

    }

    /**
     * Factory for the shape attribute.
     */
    @GeneratedBy(MemoryViewBuiltins.ShapeNode.class)
    public static final class ShapeNodeFactory implements NodeFactory<MemoryViewBuiltins.ShapeNode> {

        /**
         * Single specialization passing an inlined null profile, held in bits 1-2 of state_0_, to
         * get.
         */
        @GeneratedBy(MemoryViewBuiltins.ShapeNode.class)
        public static final class ShapeNodeGen extends MemoryViewBuiltins.ShapeNode {

            private static final InlineSupport.StateField STATE_0_ShapeNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * Null profile window starts at bit 1, above the specialization bit.
             */
            private static final InlinedConditionProfile INLINED_NULL_PROFILE_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, new InlineSupport.InlinableField[]{
                            STATE_0_ShapeNode_UPDATER.subUpdater(1, 2)}));

            /**
             * Bit 0 marks the specialization; bits 1-2 belong to the profile.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;

            private ShapeNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                {
                    int state_0_ = this.state_0_;
                    if ((state_0_ & 0b1) != 0 /* is-active get(PMemoryView, Node, InlinedConditionProfile) */ && arg0Value instanceof PMemoryView) {
                        PMemoryView arg0Value_ = (PMemoryView) arg0Value;
                        Node inliningTarget__ = this;
                        // This node is the target through which the profile updates state_0_.
                        return get(arg0Value_, inliningTarget__, INLINED_NULL_PROFILE_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value);
            }

            private Object executeAndSpecialize(Object arg0Value) {
                int state_0_ = this.state_0_;
                Node inliningTarget__ = null;
                if (arg0Value instanceof PMemoryView) {
                    PMemoryView arg0Value_ = (PMemoryView) arg0Value;
                    inliningTarget__ = this;
                    this.state_0_ = state_0_ = state_0_ | 0b1 /* add-active get(PMemoryView, Node, InlinedConditionProfile) */;
                    return get(arg0Value_, inliningTarget__, INLINED_NULL_PROFILE_);
                }
                // Only a PMemoryView receiver is supported.
                throw new UnsupportedSpecializationException(this, new Node[]{null}, arg0Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0_ = this.state_0_;
                // Masks bit 0 so the profile bits are ignored.
                if ((state_0_ & 0b1) == 0 /* is-uninitialized get(PMemoryView, Node, InlinedConditionProfile) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }
        }

        private ShapeNodeFactory() {
        }

        @Override
        public Class<MemoryViewBuiltins.ShapeNode> getNodeClass() {
            return MemoryViewBuiltins.ShapeNode.class;
        }

        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(new Class[]{Node.class});
        }

        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(new List[]{Arrays.asList(new Class[0])});
        }

        @Override
        public MemoryViewBuiltins.ShapeNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<MemoryViewBuiltins.ShapeNode> getInstance() {
            return SHAPE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static MemoryViewBuiltins.ShapeNode create() {
            return new ShapeNodeFactory.ShapeNodeGen();
        }

        private static final NodeFactory<MemoryViewBuiltins.ShapeNode> SHAPE_NODE_FACTORY_INSTANCE = new ShapeNodeFactory();

    }

    /**
     * Factory for the strides attribute.
     */
    @GeneratedBy(MemoryViewBuiltins.StridesNode.class)
    public static final class StridesNodeFactory implements NodeFactory<MemoryViewBuiltins.StridesNode> {

        /**
         * Single specialization passing an inlined null profile, held in bits 1-2 of state_0_, to
         * get; its layout matches ShapeNodeGen.
         */
        @GeneratedBy(MemoryViewBuiltins.StridesNode.class)
        public static final class StridesNodeGen extends MemoryViewBuiltins.StridesNode {

            private static final InlineSupport.StateField STATE_0_StridesNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * Profile in bits 1-2, next to the specialization bit.
             */
            private static final InlinedConditionProfile INLINED_NULL_PROFILE_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, new InlineSupport.InlinableField[]{
                            STATE_0_StridesNode_UPDATER.subUpdater(1, 2)}));

            /**
             * Bit 0 marks the specialization; bits 1-2 belong to the profile.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;

            private StridesNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                {
                    int state_0_ = this.state_0_;
                    if ((state_0_ & 0b1) != 0 /* is-active get(PMemoryView, Node, InlinedConditionProfile) */ && arg0Value instanceof PMemoryView) {
                        PMemoryView arg0Value_ = (PMemoryView) arg0Value;
                        Node inliningTarget__ = this;
                        // This node is the inlining target for the profile.
                        return get(arg0Value_, inliningTarget__, INLINED_NULL_PROFILE_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value);
            }

            private Object executeAndSpecialize(Object arg0Value) {
                int state_0_ = this.state_0_;
                Node inliningTarget__ = null;
                if (arg0Value instanceof PMemoryView) {
                    PMemoryView arg0Value_ = (PMemoryView) arg0Value;
                    inliningTarget__ = this;
                    this.state_0_ = state_0_ = state_0_ | 0b1 /* add-active get(PMemoryView, Node, InlinedConditionProfile) */;
                    return get(arg0Value_, inliningTarget__, INLINED_NULL_PROFILE_);
                }
                // Only a PMemoryView receiver is supported.
                throw new UnsupportedSpecializationException(this, new Node[]{null}, arg0Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0_ = this.state_0_;
                // Masks bit 0 so the profile bits are ignored.
                if ((state_0_ & 0b1) == 0 /* is-uninitialized get(PMemoryView, Node, InlinedConditionProfile) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }
        }

        private StridesNodeFactory() {
        }

        @Override
        public Class<MemoryViewBuiltins.StridesNode> getNodeClass() {
            return MemoryViewBuiltins.StridesNode.class;
        }

        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(new Class[]{Node.class});
        }

        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(new List[]{Arrays.asList(new Class[0])});
        }

        @Override
        public MemoryViewBuiltins.StridesNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<MemoryViewBuiltins.StridesNode> getInstance() {
            return STRIDES_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static MemoryViewBuiltins.StridesNode create() {
            return new StridesNodeFactory.StridesNodeGen();
        }

        private static final NodeFactory<MemoryViewBuiltins.StridesNode> STRIDES_NODE_FACTORY_INSTANCE = new StridesNodeFactory();

    }

    /**
     * Factory for the suboffsets attribute.
     */
    @GeneratedBy(MemoryViewBuiltins.SuboffsetsNode.class)
    public static final class SuboffsetsNodeFactory implements NodeFactory<MemoryViewBuiltins.SuboffsetsNode> {

        /**
         * Single specialization passing an inlined null profile, held in bits 1-2 of state_0_, to
         * get; its layout matches ShapeNodeGen and StridesNodeGen.
         */
        @GeneratedBy(MemoryViewBuiltins.SuboffsetsNode.class)
        public static final class SuboffsetsNodeGen extends MemoryViewBuiltins.SuboffsetsNode {

            private static final InlineSupport.StateField STATE_0_SuboffsetsNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * Profile in bits 1-2, next to the specialization bit.
             */
            private static final InlinedConditionProfile INLINED_NULL_PROFILE_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, new InlineSupport.InlinableField[]{
                            STATE_0_SuboffsetsNode_UPDATER.subUpdater(1, 2)}));

            /**
             * Bit 0 marks the specialization; bits 1-2 belong to the profile.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;

            private SuboffsetsNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                {
                    int state_0_ = this.state_0_;
                    if ((state_0_ & 0b1) != 0 /* is-active get(PMemoryView, Node, InlinedConditionProfile) */ && arg0Value instanceof PMemoryView) {
                        PMemoryView arg0Value_ = (PMemoryView) arg0Value;
                        Node inliningTarget__ = this;
                        // This node is the inlining target for the profile.
                        return get(arg0Value_, inliningTarget__, INLINED_NULL_PROFILE_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value);
            }

            private Object executeAndSpecialize(Object arg0Value) {
                int state_0_ = this.state_0_;
                Node inliningTarget__ = null;
                if (arg0Value instanceof PMemoryView) {
                    PMemoryView arg0Value_ = (PMemoryView) arg0Value;
                    inliningTarget__ = this;
                    this.state_0_ = state_0_ = state_0_ | 0b1 /* add-active get(PMemoryView, Node, InlinedConditionProfile) */;
                    return get(arg0Value_, inliningTarget__, INLINED_NULL_PROFILE_);
                }
                // Only a PMemoryView receiver is supported.
                throw new UnsupportedSpecializationException(this, new Node[]{null}, arg0Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0_ = this.state_0_;
                // Masks bit 0 so the profile bits are ignored.
                if ((state_0_ & 0b1) == 0 /* is-uninitialized get(PMemoryView, Node, InlinedConditionProfile) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }
        }

        private SuboffsetsNodeFactory() {
        }

        @Override
        public Class<MemoryViewBuiltins.SuboffsetsNode> getNodeClass() {
            return MemoryViewBuiltins.SuboffsetsNode.class;
        }

        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(new Class[]{Node.class});
        }

        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(new List[]{Arrays.asList(new Class[0])});
        }

        @Override
        public MemoryViewBuiltins.SuboffsetsNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<MemoryViewBuiltins.SuboffsetsNode> getInstance() {
            return SUBOFFSETS_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static MemoryViewBuiltins.SuboffsetsNode create() {
            return new SuboffsetsNodeFactory.SuboffsetsNodeGen();
        }

        private static final NodeFactory<MemoryViewBuiltins.SuboffsetsNode> SUBOFFSETS_NODE_FACTORY_INSTANCE = new SuboffsetsNodeFactory();

    }

    /**
     * Factory for the read-only flag attribute.
     */
    @GeneratedBy(MemoryViewBuiltins.ReadonlyNode.class)
    public static final class ReadonlyNodeFactory implements NodeFactory<MemoryViewBuiltins.ReadonlyNode> {

        /**
         * Single specialization delegating to get, which returns boolean; no children or inlined
         * state.
         */
        @GeneratedBy(MemoryViewBuiltins.ReadonlyNode.class)
        public static final class ReadonlyNodeGen extends MemoryViewBuiltins.ReadonlyNode {

            @CompilerDirectives.CompilationFinal private int state_0_;

            private ReadonlyNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                {
                    int state_0_ = this.state_0_;
                    if ((state_0_ & 0b1) != 0 /* is-active get(PMemoryView) */ && arg0Value instanceof PMemoryView) {
                        PMemoryView arg0Value_ = (PMemoryView) arg0Value;
                        // get's boolean is boxed into the Object result.
                        return get(arg0Value_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value);
            }

            /**
             * Returns boolean, the result type of get.
             */
            private boolean executeAndSpecialize(Object arg0Value) {
                int state_0_ = this.state_0_;
                if (arg0Value instanceof PMemoryView) {
                    PMemoryView arg0Value_ = (PMemoryView) arg0Value;
                    this.state_0_ = state_0_ = state_0_ | 0b1 /* add-active get(PMemoryView) */;
                    return get(arg0Value_);
                }
                // Only a PMemoryView receiver is supported.
                throw new UnsupportedSpecializationException(this, new Node[]{null}, arg0Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0_ = this.state_0_;
                if (state_0_ == 0 /* is-uninitialized get(PMemoryView) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }
        }

        private ReadonlyNodeFactory() {
        }

        @Override
        public Class<MemoryViewBuiltins.ReadonlyNode> getNodeClass() {
            return MemoryViewBuiltins.ReadonlyNode.class;
        }

        public List<Class<? extends Node>> getExecutionSignature() {
            // One entry: the receiver.
            return Arrays.asList(new Class[]{Node.class});
        }

        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(new List[]{Arrays.asList(new Class[0])});
        }

        @Override
        public MemoryViewBuiltins.ReadonlyNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<MemoryViewBuiltins.ReadonlyNode> getInstance() {
            return READONLY_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static MemoryViewBuiltins.ReadonlyNode create() {
            return new ReadonlyNodeFactory.ReadonlyNodeGen();
        }

        private static final NodeFactory<MemoryViewBuiltins.ReadonlyNode> READONLY_NODE_FACTORY_INSTANCE = new ReadonlyNodeFactory();

    }

    /**
     * Factory for the dimension count attribute.
     */
    @GeneratedBy(MemoryViewBuiltins.NDimNode.class)
    public static final class NDimNodeFactory implements NodeFactory<MemoryViewBuiltins.NDimNode> {

        /**
         * Single specialization delegating to get, which returns int; no children or inlined
         * state.
         */
        @GeneratedBy(MemoryViewBuiltins.NDimNode.class)
        public static final class NDimNodeGen extends MemoryViewBuiltins.NDimNode {

            @CompilerDirectives.CompilationFinal private int state_0_;

            private NDimNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                {
                    int state_0_ = this.state_0_;
                    if ((state_0_ & 0b1) != 0 /* is-active get(PMemoryView) */ && arg0Value instanceof PMemoryView) {
                        PMemoryView arg0Value_ = (PMemoryView) arg0Value;
                        // get's int is boxed into the Object result.
                        return get(arg0Value_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value);
            }

            private int executeAndSpecialize(Object arg0Value) {
                int state_0_ = this.state_0_;
                if (arg0Value instanceof PMemoryView) {
                    PMemoryView arg0Value_ = (PMemoryView) arg0Value;
                    this.state_0_ = state_0_ = state_0_ | 0b1 /* add-active get(PMemoryView) */;
                    return get(arg0Value_);
                }
                // Only a PMemoryView receiver is supported.
                throw new UnsupportedSpecializationException(this, new Node[]{null}, arg0Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0_ = this.state_0_;
                if (state_0_ == 0 /* is-uninitialized get(PMemoryView) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }
        }

        private NDimNodeFactory() {
        }

        @Override
        public Class<MemoryViewBuiltins.NDimNode> getNodeClass() {
            return MemoryViewBuiltins.NDimNode.class;
        }

        public List<Class<? extends Node>> getExecutionSignature() {
            // One entry: the receiver.
            return Arrays.asList(new Class[]{Node.class});
        }

        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(new List[]{Arrays.asList(new Class[0])});
        }

        @Override
        public MemoryViewBuiltins.NDimNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<MemoryViewBuiltins.NDimNode> getInstance() {
            return N_DIM_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static MemoryViewBuiltins.NDimNode create() {
            return new NDimNodeFactory.NDimNodeGen();
        }

        private static final NodeFactory<MemoryViewBuiltins.NDimNode> N_DIM_NODE_FACTORY_INSTANCE = new NDimNodeFactory();

    }

    /**
     * Factory for the C-contiguous flag attribute.
     */
    @GeneratedBy(MemoryViewBuiltins.CContiguousNode.class)
    public static final class CContiguousNodeFactory implements NodeFactory<MemoryViewBuiltins.CContiguousNode> {

        /**
         * Single specialization delegating to get, which returns boolean; no children or inlined
         * state.
         */
        @GeneratedBy(MemoryViewBuiltins.CContiguousNode.class)
        public static final class CContiguousNodeGen extends MemoryViewBuiltins.CContiguousNode {

            @CompilerDirectives.CompilationFinal private int state_0_;

            private CContiguousNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                {
                    int state_0_ = this.state_0_;
                    if ((state_0_ & 0b1) != 0 /* is-active get(PMemoryView) */ && arg0Value instanceof PMemoryView) {
                        PMemoryView arg0Value_ = (PMemoryView) arg0Value;
                        // get's boolean is boxed into the Object result.
                        return get(arg0Value_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value);
            }

            private boolean executeAndSpecialize(Object arg0Value) {
                int state_0_ = this.state_0_;
                if (arg0Value instanceof PMemoryView) {
                    PMemoryView arg0Value_ = (PMemoryView) arg0Value;
                    this.state_0_ = state_0_ = state_0_ | 0b1 /* add-active get(PMemoryView) */;
                    return get(arg0Value_);
                }
                // Only a PMemoryView receiver is supported.
                throw new UnsupportedSpecializationException(this, new Node[]{null}, arg0Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0_ = this.state_0_;
                if (state_0_ == 0 /* is-uninitialized get(PMemoryView) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }
        }

        private CContiguousNodeFactory() {
        }

        @Override
        public Class<MemoryViewBuiltins.CContiguousNode> getNodeClass() {
            return MemoryViewBuiltins.CContiguousNode.class;
        }

        public List<Class<? extends Node>> getExecutionSignature() {
            // One entry: the receiver.
            return Arrays.asList(new Class[]{Node.class});
        }

        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(new List[]{Arrays.asList(new Class[0])});
        }

        @Override
        public MemoryViewBuiltins.CContiguousNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<MemoryViewBuiltins.CContiguousNode> getInstance() {
            return C_CONTIGUOUS_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static MemoryViewBuiltins.CContiguousNode create() {
            return new CContiguousNodeFactory.CContiguousNodeGen();
        }

        private static final NodeFactory<MemoryViewBuiltins.CContiguousNode> C_CONTIGUOUS_NODE_FACTORY_INSTANCE = new CContiguousNodeFactory();

    }

    /**
     * Factory for the F-contiguous flag attribute.
     */
    @GeneratedBy(MemoryViewBuiltins.FContiguousNode.class)
    public static final class FContiguousNodeFactory implements NodeFactory<MemoryViewBuiltins.FContiguousNode> {

        /**
         * Single specialization delegating to get, which returns boolean; same layout as
         * CContiguousNodeGen.
         */
        @GeneratedBy(MemoryViewBuiltins.FContiguousNode.class)
        public static final class FContiguousNodeGen extends MemoryViewBuiltins.FContiguousNode {

            @CompilerDirectives.CompilationFinal private int state_0_;

            private FContiguousNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                {
                    int state_0_ = this.state_0_;
                    if ((state_0_ & 0b1) != 0 /* is-active get(PMemoryView) */ && arg0Value instanceof PMemoryView) {
                        PMemoryView arg0Value_ = (PMemoryView) arg0Value;
                        // get's boolean is boxed into the Object result.
                        return get(arg0Value_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value);
            }

            private boolean executeAndSpecialize(Object arg0Value) {
                int state_0_ = this.state_0_;
                if (arg0Value instanceof PMemoryView) {
                    PMemoryView arg0Value_ = (PMemoryView) arg0Value;
                    this.state_0_ = state_0_ = state_0_ | 0b1 /* add-active get(PMemoryView) */;
                    return get(arg0Value_);
                }
                // Only a PMemoryView receiver is supported.
                throw new UnsupportedSpecializationException(this, new Node[]{null}, arg0Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0_ = this.state_0_;
                if (state_0_ == 0 /* is-uninitialized get(PMemoryView) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }
        }

        private FContiguousNodeFactory() {
        }

        @Override
        public Class<MemoryViewBuiltins.FContiguousNode> getNodeClass() {
            return MemoryViewBuiltins.FContiguousNode.class;
        }

        public List<Class<? extends Node>> getExecutionSignature() {
            // One entry: the receiver.
            return Arrays.asList(new Class[]{Node.class});
        }

        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(new List[]{Arrays.asList(new Class[0])});
        }

        @Override
        public MemoryViewBuiltins.FContiguousNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<MemoryViewBuiltins.FContiguousNode> getInstance() {
            return F_CONTIGUOUS_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static MemoryViewBuiltins.FContiguousNode create() {
            return new FContiguousNodeFactory.FContiguousNodeGen();
        }

        private static final NodeFactory<MemoryViewBuiltins.FContiguousNode> F_CONTIGUOUS_NODE_FACTORY_INSTANCE = new FContiguousNodeFactory();

    }

    /**
     * Factory for the contiguous flag attribute, the last entry in getFactories.
     */
    @GeneratedBy(MemoryViewBuiltins.ContiguousNode.class)
    public static final class ContiguousNodeFactory implements NodeFactory<MemoryViewBuiltins.ContiguousNode> {

        /**
         * Single specialization delegating to get, which returns boolean; no children or inlined
         * state.
         */
        @GeneratedBy(MemoryViewBuiltins.ContiguousNode.class)
        public static final class ContiguousNodeGen extends MemoryViewBuiltins.ContiguousNode {

            @CompilerDirectives.CompilationFinal private int state_0_;

            private ContiguousNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                {
                    int state_0_ = this.state_0_;
                    if ((state_0_ & 0b1) != 0 /* is-active get(PMemoryView) */ && arg0Value instanceof PMemoryView) {
                        PMemoryView arg0Value_ = (PMemoryView) arg0Value;
                        // get's boolean is boxed into the Object result.
                        return get(arg0Value_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value);
            }

            private boolean executeAndSpecialize(Object arg0Value) {
                int state_0_ = this.state_0_;
                if (arg0Value instanceof PMemoryView) {
                    PMemoryView arg0Value_ = (PMemoryView) arg0Value;
                    this.state_0_ = state_0_ = state_0_ | 0b1 /* add-active get(PMemoryView) */;
                    return get(arg0Value_);
                }
                // Only a PMemoryView receiver is supported.
                throw new UnsupportedSpecializationException(this, new Node[]{null}, arg0Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0_ = this.state_0_;
                // Bit 0 is the only bit ever set, so the whole state is compared to 0.
                if (state_0_ == 0 /* is-uninitialized get(PMemoryView) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }
        }

        private ContiguousNodeFactory() {
        }

        @Override
        public Class<MemoryViewBuiltins.ContiguousNode> getNodeClass() {
            return MemoryViewBuiltins.ContiguousNode.class;
        }

        public List<Class<? extends Node>> getExecutionSignature() {
            // One entry: the receiver.
            return Arrays.asList(new Class[]{Node.class});
        }

        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(new List[]{Arrays.asList(new Class[0])});
        }

        @Override
        public MemoryViewBuiltins.ContiguousNode createNode(Object... arguments) {
            // Only the empty argument list is accepted.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<MemoryViewBuiltins.ContiguousNode> getInstance() {
            return CONTIGUOUS_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static MemoryViewBuiltins.ContiguousNode create() {
            // Always returns a new node, never null.
            return new ContiguousNodeFactory.ContiguousNodeGen();
        }

        private static final NodeFactory<MemoryViewBuiltins.ContiguousNode> CONTIGUOUS_NODE_FACTORY_INSTANCE = new ContiguousNodeFactory();

    }

}
