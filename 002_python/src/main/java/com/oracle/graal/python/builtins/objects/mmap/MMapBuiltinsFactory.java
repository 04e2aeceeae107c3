/*
 * Supplies the node factories and self-specializing node subclasses behind the Python mmap
 * builtins, from item access and length through read, write, seek, find and flush. A caller gets
 * the factories from getFactories and builds nodes with them. Each node's execute method first
 * tests the bits of its int state_0_ and its cached-library guards; on a miss it deoptimizes and
 * calls executeAndSpecialize, which records the chosen case, inserts any cached children and runs
 * the MMapBuiltins method. Inlined helper nodes keep their state in bit ranges of the same int.
 * The write and find nodes keep up to three cached library sets in a linked list, then switch to
 * uncached libraries.
 */
package com.oracle.graal.python.builtins.objects.mmap;

import com.oracle.graal.python.builtins.objects.PNone;
import com.oracle.graal.python.builtins.objects.buffer.PythonBufferAccessLibrary;
import com.oracle.graal.python.builtins.objects.bytes.PBytes;
import com.oracle.graal.python.builtins.objects.bytes.PBytesLike;
import com.oracle.graal.python.builtins.objects.common.SequenceStorageNodes;
import com.oracle.graal.python.builtins.objects.common.SequenceStorageNodesFactory;
import com.oracle.graal.python.builtins.objects.range.RangeNodes;
import com.oracle.graal.python.builtins.objects.range.RangeNodesFactory;
import com.oracle.graal.python.builtins.objects.slice.PSlice;
import com.oracle.graal.python.builtins.objects.slice.SliceNodes;
import com.oracle.graal.python.builtins.objects.slice.SliceNodesFactory;
import com.oracle.graal.python.lib.PyIndexCheckNode;
import com.oracle.graal.python.lib.PyIndexCheckNodeGen;
import com.oracle.graal.python.lib.PyLongAsLongNode;
import com.oracle.graal.python.lib.PyLongAsLongNodeGen;
import com.oracle.graal.python.lib.PyNumberAsSizeNode;
import com.oracle.graal.python.lib.PyNumberAsSizeNodeGen;
import com.oracle.graal.python.nodes.PConstructAndRaiseNode;
import com.oracle.graal.python.nodes.PConstructAndRaiseNodeGen;
import com.oracle.graal.python.nodes.PGuards;
import com.oracle.graal.python.nodes.argument.ReadArgumentNode;
import com.oracle.graal.python.nodes.call.special.LookupAndCallUnaryNode;
import com.oracle.graal.python.nodes.function.PythonBuiltinBaseNode;
import com.oracle.graal.python.nodes.function.builtins.clinic.LongIndexConverterNode;
import com.oracle.graal.python.nodes.truffle.PythonArithmeticTypesGen;
import com.oracle.graal.python.nodes.util.CastToByteNode;
import com.oracle.graal.python.runtime.PosixSupportLibrary;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.EncapsulatingNodeReference;
import com.oracle.truffle.api.nodes.ExplodeLoop;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.profiles.InlinedBranchProfile;
import com.oracle.truffle.api.profiles.InlinedConditionProfile;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * Groups one NodeFactory per MMapBuiltins node type. Apart from its nested classes, the only state
 * it declares is the two static library factories below, which every nested node reads.
 */
@GeneratedBy(MMapBuiltins.class)
public final class MMapBuiltinsFactory {

    /**
     * Resolved once when the class is initialized and shared by every node in this class that
     * needs a PosixSupportLibrary. create(getPosixSupport()) gives a cached library for the
     * current posix support object, and getUncached() gives the shared uncached one that the write
     * and find fallbacks use.
     */
    private static final LibraryFactory<PosixSupportLibrary> POSIX_SUPPORT_LIBRARY_ = LibraryFactory.resolve(PosixSupportLibrary.class);
    /**
     * Used only by the write and find nodes. They create a cached PythonBufferAccessLibrary for
     * each data or sub argument that no existing cache entry accepts, up to three, and otherwise
     * use getUncached().
     */
    private static final LibraryFactory<PythonBufferAccessLibrary> PYTHON_BUFFER_ACCESS_LIBRARY_ = LibraryFactory.resolve(PythonBufferAccessLibrary.class);

    /**
     * Returns one factory for each of the 17 node types below, in a fixed-size list from
     * Arrays.asList, so callers can read or replace entries but cannot add or remove them.
     */
    public static List<NodeFactory<? extends PythonBuiltinBaseNode>> getFactories() {
        return Arrays.asList(GetItemNodeFactory.getInstance(), SetItemNodeFactory.getInstance(),
                        LenNodeFactory.getInstance(), EnterNodeFactory.getInstance(), ExitNodeFactory.getInstance(),
                        CloseNodeFactory.getInstance(), ClosedNodeFactory.getInstance(), SizeNodeFactory.getInstance(),
                        ResizeNodeFactory.getInstance(), TellNodeFactory.getInstance(), ReadByteNodeFactory.getInstance(),
                        ReadNodeFactory.getInstance(), ReadlineNodeFactory.getInstance(), WriteNodeFactory.getInstance(),
                        SeekNodeFactory.getInstance(), FindNodeFactory.getInstance(), FlushNodeFactory.getInstance());
    }

    /**
     * Stateless singleton that describes GetItemNodeGen to callers and builds it. Its metadata
     * reports two operand slots and a constructor with no parameters.
     */
    @GeneratedBy(MMapBuiltins.GetItemNode.class)
    public static final class GetItemNodeFactory implements NodeFactory<MMapBuiltins.GetItemNode> {

        /**
         * Created eagerly at class initialization. Because the constructor below is private,
         * getInstance hands out this one object on every call.
         */
        private static final GetItemNodeFactory GET_ITEM_NODE_FACTORY_INSTANCE = new GetItemNodeFactory();

        private GetItemNodeFactory() {
        }

        @Override
        public Class<MMapBuiltins.GetItemNode> getNodeClass() {
            return MMapBuiltins.GetItemNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Two operand slots, mmap and index, to match execute(frame, mmap, index). They are
            // plain Node.class entries because this node receives its operands as values and does
            // not read arguments through child nodes.
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // A single constructor signature with no parameters, which is why createNode below
            // accepts only an empty argument array.
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public MMapBuiltins.GetItemNode createNode(Object... arguments) {
            // Any non-empty argument array is rejected with IllegalArgumentException, including an
            // array holding one null.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<MMapBuiltins.GetItemNode> getInstance() {
            return GET_ITEM_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static MMapBuiltins.GetItemNode create() {
            // Each call builds a new node whose state_0_ is zero. Its first execute therefore
            // always fails the fast-path test and goes through executeAndSpecialize.
            return new GetItemNodeGen();
        }

        /**
         * Two specializations share this node. Bit 0 of state_0_ enables doSingle for any index
         * that is not a slice, and bit 1 enables doSlice for PSlice indexes. Both can be active at
         * once after the node has seen both kinds of index, and getCost then reports POLYMORPHIC.
         */
        @GeneratedBy(MMapBuiltins.GetItemNode.class)
        public static final class GetItemNodeGen extends MMapBuiltins.GetItemNode {

            /**
             * Updater that gives the inlined helpers below access to parts of state_0_. Bits 0-1
             * are the specialization flags, bits 2-8 belong to the PyLongAsLongNode and bit 9 to
             * the lazy raise node, so the helpers must never be given ranges that overlap these.
             */
            private static final InlineSupport.StateField STATE_0_GetItemNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * Updater for the int held in SliceData rather than in this node. Bits 0-1 hold the
             * empty-slice profile, bits 2-3 the CoerceToIntSlice, bits 4-10 the LenOfRangeNode and
             * bit 11 the slice raise node. This state is allocated only once a slice index has
             * been seen.
             */
            private static final InlineSupport.StateField SLICE__GET_ITEM_NODE_SLICE_STATE_0_UPDATER = InlineSupport.StateField.create(SliceData.lookup_(), "slice_state_0_");
            /**
             * One static instance shared by every GetItemNodeGen. Its seven state bits live in
             * state_0_ bits 2-8, and its two child nodes live in the single_asLongNode__field
             * fields of whatever node is passed as inliningTarget. That is why doSingle is always
             * called with this node as the target.
             */
            private static final PyLongAsLongNode INLINED_SINGLE_AS_LONG_NODE_ = PyLongAsLongNodeGen.inline(InlineSupport.InlineTarget.create(PyLongAsLongNode.class, new InlineSupport.InlinableField[]{
                            GetItemNodeGen.STATE_0_GetItemNode_UPDATER.subUpdater(2, 7),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "single_asLongNode__field1_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "single_asLongNode__field2_", Node.class)}));
            /**
             * Lazy raise helper for doSingle. It uses only bit 9 of state_0_ plus one reference
             * field, and its child node is created when first needed rather than at specialization
             * time.
             */
            private static final PConstructAndRaiseNode.Lazy INLINED_SINGLE_CONSTRUCT_AND_RAISE_NODE_ = PConstructAndRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(PConstructAndRaiseNode.Lazy.class,
                            new InlineSupport.InlinableField[]{GetItemNodeGen.STATE_0_GetItemNode_UPDATER.subUpdater(9, 1),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "single_constructAndRaiseNode__field1_", Node.class)}));
            /**
             * Condition profile for doSlice that takes two bits (0-1) of the SliceData state,
             * enough to record whether each outcome of its condition has been seen.
             */
            private static final InlinedConditionProfile INLINED_SLICE_EMPTY_PROFILE_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class,
                            new InlineSupport.InlinableField[]{GetItemNodeGen.SLICE__GET_ITEM_NODE_SLICE_STATE_0_UPDATER.subUpdater(0, 2)}));
            /**
             * Slice-to-int coercion helper for doSlice. It uses SliceData state bits 2-3 and the
             * slice_sliceCast__field1_ child field of the SliceData node.
             */
            private static final SliceNodes.CoerceToIntSlice INLINED_SLICE_SLICE_CAST_ = SliceNodesFactory.CoerceToIntSliceNodeGen.inline(InlineSupport.InlineTarget.create(SliceNodes.CoerceToIntSlice.class, new InlineSupport.InlinableField[]{
                            GetItemNodeGen.SLICE__GET_ITEM_NODE_SLICE_STATE_0_UPDATER.subUpdater(2, 2),
                            InlineSupport.ReferenceField.create(SliceData.lookup_(), "slice_sliceCast__field1_", Node.class)}));
            /**
             * Range-length helper that needs seven bits, 4-10 of the SliceData state, and no
             * reference fields.
             */
            private static final RangeNodes.LenOfRangeNode INLINED_SLICE_SLICE_LEN_NODE_ = RangeNodesFactory.LenOfRangeNodeGen.inline(InlineSupport.InlineTarget.create(RangeNodes.LenOfRangeNode.class,
                            new InlineSupport.InlinableField[]{GetItemNodeGen.SLICE__GET_ITEM_NODE_SLICE_STATE_0_UPDATER.subUpdater(4, 7)}));
            /**
             * Slice-path raise helper, kept apart from the single-index one so each path has its
             * own lazily created child, here stored in SliceData.
             */
            private static final PConstructAndRaiseNode.Lazy INLINED_SLICE_CONSTRUCT_AND_RAISE_NODE_ = PConstructAndRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(
                            PConstructAndRaiseNode.Lazy.class, new InlineSupport.InlinableField[]{GetItemNodeGen.SLICE__GET_ITEM_NODE_SLICE_STATE_0_UPDATER.subUpdater(11, 1),
                                            InlineSupport.ReferenceField.create(SliceData.lookup_(), "slice_constructAndRaiseNode__field1_", Node.class)}));

            /**
             * The compiler treats this as a constant in compiled code. Each change is therefore
             * made only in executeAndSpecialize, after execute has called
             * transferToInterpreterAndInvalidate.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            /**
             * Cached posix library for doSingle. It stays null until doSingle is first
             * specialized, and the fast path checks for null before using it.
             */
            @Child private PosixSupportLibrary single_posixSupportLib_;
            /**
             * These three fields back the inlined helpers and are read and written only through
             * the static updaters, never directly by this class.
             */
            @Child @InlineSupport.UnsafeAccessedField private Node single_asLongNode__field1_;
            @Child @InlineSupport.UnsafeAccessedField private Node single_asLongNode__field2_;
            @Child @InlineSupport.UnsafeAccessedField private Node single_constructAndRaiseNode__field1_;
            /**
             * Holds all doSlice cached state. It is null until the first slice index arrives, so
             * nodes that only ever see integer indexes do not allocate it.
             */
            @Child private GetItemNodeGen.SliceData slice_cache;

            private GetItemNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object mmapValue, Object indexValue) {
                // The state is read once into a local, so every bit test in this call sees the
                // same snapshot even if another thread respecializes in the meantime.
                int state = state_0_;
                // A zero in both specialization bits means nothing is specialized yet. That skips
                // straight to the slow path, as does an mmap argument that is not a PMMap.
                if ((state & 0b11) != 0 && mmapValue instanceof PMMap) {
                    PMMap mmap_ = (PMMap) mmapValue;
                    if ((state & 0b1) != 0) {
                        PosixSupportLibrary single_posixSupportLib__ = this.single_posixSupportLib_;
                        // doSingle runs only if its library has been published, the library
                        // accepts the current posix support object, and the index is not a slice.
                        // A different posix support object falls through and causes
                        // respecialization.
                        if (single_posixSupportLib__ != null && (single_posixSupportLib__.accepts(getPosixSupport())) && !(PGuards.isPSlice(indexValue))) {
                            Node inliningTarget = this;
                            return this.doSingle(frameValue, mmap_, indexValue, inliningTarget, single_posixSupportLib__, INLINED_SINGLE_AS_LONG_NODE_, INLINED_SINGLE_CONSTRUCT_AND_RAISE_NODE_);
                        }
                    }
                    // Reached when doSingle is inactive or its guards failed. The instanceof test
                    // both guards and casts the slice index.
                    if ((state & 0b10) != 0 && indexValue instanceof PSlice) {
                        PSlice index_ = (PSlice) indexValue;
                        GetItemNodeGen.SliceData slice_cache__ = this.slice_cache;
                        // Besides its own guard, slice_cache must be non-null, because state bit 1
                        // and the cache reference are written separately.
                        if (slice_cache__ != null && (slice_cache__.posixSupportLib_.accepts(getPosixSupport()))) {
                            // The SliceData node is the inlining target here, because the inlined
                            // slice helpers keep their child fields and state in SliceData, not in
                            // this node.
                            Node sliceInliningTarget = slice_cache__;
                            return this.doSlice(frameValue, mmap_, index_, sliceInliningTarget, slice_cache__.posixSupportLib_, INLINED_SLICE_EMPTY_PROFILE_, INLINED_SLICE_SLICE_CAST_, slice_cache__.compute_, INLINED_SLICE_SLICE_LEN_NODE_, INLINED_SLICE_CONSTRUCT_AND_RAISE_NODE_);
                        }
                    }
                }
                // Every fast-path miss lands here. Compiled code that assumed the old state is
                // invalidated before executeAndSpecialize changes state_0_ or the cached children.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, mmapValue, indexValue);
            }

            /**
             * Chooses and records a specialization for the current operands, then runs it. A
             * non-slice index always goes to doSingle first; only slices reach doSlice. Each call
             * replaces the cached library for the chosen path, so a new posix support object is
             * handled by re-creating the library.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object mmapValue, Object indexValue) {
                int state = state_0_;
                if (mmapValue instanceof PMMap) {
                    PMMap mmap_ = (PMMap) mmapValue;
                    // Left null unless doSingle is chosen. doSlice uses its own target.
                    Node inliningTarget = null;
                    if (!(PGuards.isPSlice(indexValue))) {
                        inliningTarget = this;
                        // Creating the library for getPosixSupport() and inserting it adopts it as
                        // a child of this node, so it belongs to this tree and can use its frame
                        // context.
                        PosixSupportLibrary single_posixSupportLib__ = this.insert((PosixSupportLibrary) (MMapBuiltinsFactory.POSIX_SUPPORT_LIBRARY_.create(getPosixSupport())));
                        // Fails fast with a descriptive message if the library factory ever
                        // returns null, because the fast path treats null as not yet specialized.
                        single_posixSupportLib__ = Objects.requireNonNull(single_posixSupportLib__,
                                        "Specialization 'doSingle(VirtualFrame, PMMap, Object, Node, PosixSupportLibrary, PyLongAsLongNode, Lazy)' cache 'posixSupportLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        // The store fence makes the fully built library visible to other threads
                        // before the field that publishes it. A reader that sees the field then
                        // never sees a partly built library.
                        VarHandle.storeStoreFence();
                        this.single_posixSupportLib_ = single_posixSupportLib__;
                        // Bit 0 is set only after the library is stored. A concurrent fast path
                        // that sees the bit still checks the field for null.
                        state |= 0b1;
                        state_0_ = state;
                        return this.doSingle(frameValue, mmap_, indexValue, inliningTarget, single_posixSupportLib__, INLINED_SINGLE_AS_LONG_NODE_, INLINED_SINGLE_CONSTRUCT_AND_RAISE_NODE_);
                    }
                    Node sliceInliningTarget = null;
                    if (indexValue instanceof PSlice) {
                        PSlice index_ = (PSlice) indexValue;
                        // A new SliceData node is inserted under this node. Its slice helper state
                        // starts at zero, so every inlined slice profile starts uncommitted.
                        GetItemNodeGen.SliceData slice_cache__ = (GetItemNodeGen.SliceData) this.insert(new GetItemNodeGen.SliceData());
                        sliceInliningTarget = slice_cache__;
                        // This library is inserted under the SliceData node, not this node, so it
                        // lives with the rest of the slice state.
                        PosixSupportLibrary slice_posixSupportLib__ = slice_cache__.insert((PosixSupportLibrary) (MMapBuiltinsFactory.POSIX_SUPPORT_LIBRARY_.create(getPosixSupport())));
                        slice_posixSupportLib__ = Objects.requireNonNull(slice_posixSupportLib__,
                                        "Specialization 'doSlice(VirtualFrame, PMMap, PSlice, Node, PosixSupportLibrary, InlinedConditionProfile, CoerceToIntSlice, ComputeIndices, LenOfRangeNode, Lazy)' cache 'posixSupportLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        // Stored without a fence because SliceData itself is not yet visible. The
                        // single fence before slice_cache is published covers both this field and
                        // compute_.
                        slice_cache__.posixSupportLib_ = slice_posixSupportLib__;
                        // ComputeIndices is held as an ordinary child in SliceData rather than
                        // inlined, so doSlice receives it through slice_cache__.compute_.
                        SliceNodes.ComputeIndices compute__ = (SliceNodes.ComputeIndices) slice_cache__.insert((SliceNodesFactory.ComputeIndicesNodeGen.create()));
                        compute__ = Objects.requireNonNull(compute__,
                                        "Specialization 'doSlice(VirtualFrame, PMMap, PSlice, Node, PosixSupportLibrary, InlinedConditionProfile, CoerceToIntSlice, ComputeIndices, LenOfRangeNode, Lazy)' cache 'compute' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        slice_cache__.compute_ = compute__;
                        // One fence covers both SliceData fields written above, because readers
                        // reach them only through the slice_cache reference published next.
                        VarHandle.storeStoreFence();
                        this.slice_cache = slice_cache__;
                        // Bit 1 is combined with the local snapshot, so an already active doSingle
                        // bit stays set and the node becomes polymorphic.
                        state |= 0b10;
                        state_0_ = state;
                        return this.doSlice(frameValue, mmap_, index_, sliceInliningTarget, slice_posixSupportLib__, INLINED_SLICE_EMPTY_PROFILE_, INLINED_SLICE_SLICE_CAST_, compute__, INLINED_SLICE_SLICE_LEN_NODE_,
                                        INLINED_SLICE_CONSTRUCT_AND_RAISE_NODE_);
                    }
                }
                // Reached when mmapValue is not a PMMap, or when the index matched neither branch.
                // The null entries mean this node has no operand children to name.
                throw new UnsupportedSpecializationException(this, new Node[]{null, null}, mmapValue, indexValue);
            }

            /**
             * Reports specialization level from the two flag bits alone: zero bits means
             * UNINITIALIZED, exactly one bit MONOMORPHIC and both bits POLYMORPHIC.
             */
            @Override
            public NodeCost getCost() {
                int state = state_0_;
                if ((state & 0b11) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // x & (x - 1) clears the lowest set bit, so the result is zero only when at
                    // most one bit is set. For state & 0b11 == 0b11 it gives 3 & 2 = 2, so the
                    // node is polymorphic; for 0b10 it gives 2 & 1 = 0, so it is monomorphic.
                    if ((state & 0b11 & (state & 0b11) - 1) == 0 /* is-single-active */) {
                        return NodeCost.MONOMORPHIC;
                    } else {
                        return NodeCost.POLYMORPHIC;
                    }
                }
            }

            @GeneratedBy(MMapBuiltins.GetItemNode.class)
            @DenyReplace
            private static final class SliceData extends Node implements DSLSupport.SpecializationDataNode {

                /**
                 * Twelve of these 32 bits are used, 0-11, as laid out by the updater on SliceData.
                 */
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int slice_state_0_;

                /**
                 * Package-private so the outer node can read it directly on the fast path without
                 * an updater.
                 */
                @Child PosixSupportLibrary posixSupportLib_;
                @Child @InlineSupport.UnsafeAccessedField private Node slice_sliceCast__field1_;
                @Child SliceNodes.ComputeIndices compute_;
                @Child @InlineSupport.UnsafeAccessedField private Node slice_constructAndRaiseNode__field1_;

                SliceData() {
                }

                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

                /**
                 * Supplies a Lookup with access to SliceData's private fields. The static updaters
                 * in the outer class need it because a Lookup from the outer class is made for
                 * that class.
                 */
                private static MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }
            }
        }
    }

    /**
     * Singleton factory for SetItemNodeGen: three operand slots and a constructor with no
     * parameters.
     */
    @GeneratedBy(MMapBuiltins.SetItemNode.class)
    public static final class SetItemNodeFactory implements NodeFactory<MMapBuiltins.SetItemNode> {

        /**
         * Eager singleton, handed out by getInstance on every call.
         */
        private static final SetItemNodeFactory SET_ITEM_NODE_FACTORY_INSTANCE = new SetItemNodeFactory();

        private SetItemNodeFactory() {
        }

        @Override
        public Class<MMapBuiltins.SetItemNode> getNodeClass() {
            return MMapBuiltins.SetItemNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Three operand slots to match execute(frame, mmap, index, value).
            return Arrays.asList(Node.class, Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // Only a constructor with no parameters exists, so createNode below accepts only an
            // empty array.
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public MMapBuiltins.SetItemNode createNode(Object... arguments) {
            // Any supplied argument is rejected with IllegalArgumentException.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<MMapBuiltins.SetItemNode> getInstance() {
            return SET_ITEM_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static MMapBuiltins.SetItemNode create() {
            // A fresh node with all state bits zero, so it specializes on its first call.
            return new SetItemNodeGen();
        }

        /**
         * Item assignment node with two specializations. Bit 0 enables doSingle for any index that
         * is not a slice with any value, and bit 1 enables doSlice, which needs both a PSlice
         * index and a PBytesLike value. A slice paired with any other value matches neither case
         * and raises UnsupportedSpecializationException.
         */
        @GeneratedBy(MMapBuiltins.SetItemNode.class)
        public static final class SetItemNodeGen extends MMapBuiltins.SetItemNode {

            /**
             * Layout of state_0_: bits 0-1 are specialization flags, bits 2-8 the
             * PyLongAsLongNode, bits 9-10 the out-of-range profile and bit 11 the single-index
             * raise helper.
             */
            private static final InlineSupport.StateField STATE_0_SetItemNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * The first slice state int is filled completely: 27 bits for ToByteArrayNode (0-26),
             * 2 for the invalid-step profile (27-28), 2 for the slice cast (29-30) and 1 for the
             * raise helper (31). 27 + 2 + 2 + 1 = 32.
             */
            private static final InlineSupport.StateField SLICE__SET_ITEM_NODE_SLICE_STATE_0_UPDATER = InlineSupport.StateField.create(SliceData.lookup_(), "slice_state_0_");
            /**
             * A second slice state int exists only because the first has no bits left. It holds
             * the seven LenOfRangeNode bits at positions 0-6.
             */
            private static final InlineSupport.StateField SLICE__SET_ITEM_NODE_SLICE_STATE_1_UPDATER = InlineSupport.StateField.create(SliceData.lookup_(), "slice_state_1_");
            /**
             * Same layout idea as in the item-read node: seven bits of state_0_ at 2-8 plus two
             * child fields on the inlining target, which is this node for doSingle.
             */
            private static final PyLongAsLongNode INLINED_SINGLE_AS_LONG_NODE_ = PyLongAsLongNodeGen.inline(InlineSupport.InlineTarget.create(PyLongAsLongNode.class, new InlineSupport.InlinableField[]{
                            SetItemNodeGen.STATE_0_SetItemNode_UPDATER.subUpdater(2, 7),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "single_asLongNode__field1_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "single_asLongNode__field2_", Node.class)}));
            /**
             * Two-bit condition profile at state_0_ bits 9-10, passed to doSingle with the other
             * helpers.
             */
            private static final InlinedConditionProfile INLINED_SINGLE_OUT_OF_RANGE_PROFILE_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class,
                            new InlineSupport.InlinableField[]{SetItemNodeGen.STATE_0_SetItemNode_UPDATER.subUpdater(9, 2)}));
            /**
             * Raise helper for the single-index path at bit 11. Its child node is created lazily
             * through single_constructAndRaiseNode__field1_.
             */
            private static final PConstructAndRaiseNode.Lazy INLINED_SINGLE_CONSTRUCT_AND_RAISE_NODE_ = PConstructAndRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(
                            PConstructAndRaiseNode.Lazy.class, new InlineSupport.InlinableField[]{SetItemNodeGen.STATE_0_SetItemNode_UPDATER.subUpdater(11, 1),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "single_constructAndRaiseNode__field1_", Node.class)}));
            /**
             * The widest inlined helper here. It uses 27 state bits and three child fields, all
             * stored in SliceData.
             */
            private static final SequenceStorageNodes.ToByteArrayNode INLINED_SLICE_TO_BYTE_ARRAY_NODE_ = SequenceStorageNodesFactory.ToByteArrayNodeGen.inline(InlineSupport.InlineTarget.create(SequenceStorageNodes.ToByteArrayNode.class, new InlineSupport.InlinableField[]{
                            SetItemNodeGen.SLICE__SET_ITEM_NODE_SLICE_STATE_0_UPDATER.subUpdater(0, 27),
                            InlineSupport.ReferenceField.create(SliceData.lookup_(), "slice_toByteArrayNode__field1_", Node.class),
                            InlineSupport.ReferenceField.create(SliceData.lookup_(), "slice_toByteArrayNode__field2_", Node.class),
                            InlineSupport.ReferenceField.create(SliceData.lookup_(), "slice_toByteArrayNode__field3_", Node.class)}));
            /**
             * Two-bit profile at SliceData bits 27-28, passed to doSlice as the invalid-step
             * profile.
             */
            private static final InlinedConditionProfile INLINED_SLICE_INVALID_STEP_PROFILE_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class,
                            new InlineSupport.InlinableField[]{SetItemNodeGen.SLICE__SET_ITEM_NODE_SLICE_STATE_0_UPDATER.subUpdater(27, 2)}));
            /**
             * Slice coercion helper at SliceData bits 29-30 with one child field.
             */
            private static final SliceNodes.CoerceToIntSlice INLINED_SLICE_SLICE_CAST_ = SliceNodesFactory.CoerceToIntSliceNodeGen.inline(InlineSupport.InlineTarget.create(SliceNodes.CoerceToIntSlice.class, new InlineSupport.InlinableField[]{
                            SetItemNodeGen.SLICE__SET_ITEM_NODE_SLICE_STATE_0_UPDATER.subUpdater(29, 2),
                            InlineSupport.ReferenceField.create(SliceData.lookup_(), "slice_sliceCast__field1_", Node.class)}));
            /**
             * Draws its bits from slice_state_1_, not slice_state_0_, because bits 0-31 of the
             * first slice int are already taken.
             */
            private static final RangeNodes.LenOfRangeNode INLINED_SLICE_SLICE_LEN_ = RangeNodesFactory.LenOfRangeNodeGen.inline(InlineSupport.InlineTarget.create(RangeNodes.LenOfRangeNode.class,
                            new InlineSupport.InlinableField[]{SetItemNodeGen.SLICE__SET_ITEM_NODE_SLICE_STATE_1_UPDATER.subUpdater(0, 7)}));
            /**
             * Takes the last free bit, 31, of the first slice state int.
             */
            private static final PConstructAndRaiseNode.Lazy INLINED_SLICE_CONSTRUCT_AND_RAISE_NODE_ = PConstructAndRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(
                            PConstructAndRaiseNode.Lazy.class, new InlineSupport.InlinableField[]{SetItemNodeGen.SLICE__SET_ITEM_NODE_SLICE_STATE_0_UPDATER.subUpdater(31, 1),
                                            InlineSupport.ReferenceField.create(SliceData.lookup_(), "slice_constructAndRaiseNode__field1_", Node.class)}));

            /**
             * Compilation-final state written only after deoptimization in executeAndSpecialize.
             * Its bit layout is given by the updaters above.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @Child private PosixSupportLibrary single_posixSupportLib_;
            @Child @InlineSupport.UnsafeAccessedField private Node single_asLongNode__field1_;
            @Child @InlineSupport.UnsafeAccessedField private Node single_asLongNode__field2_;
            /**
             * Byte-coercion node for doSingle, made by MMapBuiltins.SetItemNode.createCoerce. The
             * fast path requires it to be non-null as well as the library.
             */
            @Child private CastToByteNode single_castToByteNode_;
            @Child @InlineSupport.UnsafeAccessedField private Node single_constructAndRaiseNode__field1_;
            /**
             * Null until a slice index with a PBytesLike value first arrives.
             */
            @Child private SliceData slice_cache;

            private SetItemNodeGen() {
            }

            /**
             * One of two entry points with identical bodies, execute and execute1. Both run the
             * same guard sequence and fall back to the same executeAndSpecialize.
             */
            @Override
            public Object execute(VirtualFrame frameValue, Object mmap, Object index, Object value) {
                int state = state_0_;
                if ((state & 0b11) != 0 && mmap instanceof PMMap) {
                    PMMap mmap_ = (PMMap) mmap;
                    if ((state & 0b1) != 0) {
                        PosixSupportLibrary single_posixSupportLib__ = this.single_posixSupportLib_;
                        // doSingle needs both of its cached children. They are published one after
                        // the other, so each one is null-checked separately.
                        if (single_posixSupportLib__ != null) {
                            CastToByteNode single_castToByteNode__ = this.single_castToByteNode_;
                            // The library must accept the posix support object seen now. The slice
                            // check keeps slice indexes out of doSingle even when a value of
                            // another kind arrives.
                            if (single_castToByteNode__ != null && (single_posixSupportLib__.accepts(getPosixSupport())) && !(PGuards.isPSlice(index))) {
                                Node inliningTarget = this;
                                return this.doSingle(frameValue, mmap_, index, value, inliningTarget, single_posixSupportLib__, INLINED_SINGLE_AS_LONG_NODE_, single_castToByteNode__, INLINED_SINGLE_OUT_OF_RANGE_PROFILE_,
                                                INLINED_SINGLE_CONSTRUCT_AND_RAISE_NODE_);
                            }
                        }
                    }
                    // The slice path checks operand types before touching slice_cache, so a
                    // non-bytes value never reads SliceData.
                    if ((state & 0b10) != 0 && index instanceof PSlice && value instanceof PBytesLike) {
                        PSlice index_ = (PSlice) index;
                        PBytesLike value_ = (PBytesLike) value;
                        SetItemNodeGen.SliceData slice_cache__ = this.slice_cache;
                        if (slice_cache__ != null && (slice_cache__.posixSupportLib_.accepts(getPosixSupport()))) {
                            // The SliceData node is the inlining target because every inlined
                            // slice helper keeps its fields there.
                            Node sliceInliningTarget = slice_cache__;
                            return this.doSlice(frameValue, mmap_, index_, value_, sliceInliningTarget, slice_cache__.posixSupportLib_, INLINED_SLICE_TO_BYTE_ARRAY_NODE_, INLINED_SLICE_INVALID_STEP_PROFILE_,
                                            INLINED_SLICE_SLICE_CAST_, slice_cache__.compute_, INLINED_SLICE_SLICE_LEN_, INLINED_SLICE_CONSTRUCT_AND_RAISE_NODE_);
                        }
                    }
                }
                // Deoptimizes before any state change, because the bits and the cached children
                // are compilation-final.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, mmap, index, value);
            }

            /**
             * Same logic as execute. Keeping the two copies identical matters, since a change to
             * one guard without the other would let the two entry points disagree on which
             * specialization runs.
             */
            @Override
            protected Object execute1(VirtualFrame frameValue, Object mmap, Object index, Object value) {
                int state = state_0_;
                if ((state & 0b11) != 0 && mmap instanceof PMMap) {
                    PMMap mmap_ = (PMMap) mmap;
                    if ((state & 0b1) != 0) {
                        PosixSupportLibrary single_posixSupportLib__ = this.single_posixSupportLib_;
                        if (single_posixSupportLib__ != null) {
                            CastToByteNode single_castToByteNode__ = this.single_castToByteNode_;
                            if (single_castToByteNode__ != null && (single_posixSupportLib__.accepts(getPosixSupport())) && !(PGuards.isPSlice(index))) {
                                Node inliningTarget = this;
                                return this.doSingle(frameValue, mmap_, index, value, inliningTarget, single_posixSupportLib__, INLINED_SINGLE_AS_LONG_NODE_, single_castToByteNode__, INLINED_SINGLE_OUT_OF_RANGE_PROFILE_,
                                                INLINED_SINGLE_CONSTRUCT_AND_RAISE_NODE_);
                            }
                        }
                    }
                    if ((state & 0b10) != 0 && index instanceof PSlice && value instanceof PBytesLike) {
                        PSlice index_ = (PSlice) index;
                        PBytesLike value_ = (PBytesLike) value;
                        SetItemNodeGen.SliceData slice_cache__ = this.slice_cache;
                        if (slice_cache__ != null && (slice_cache__.posixSupportLib_.accepts(getPosixSupport()))) {
                            Node sliceInliningTarget = slice_cache__;
                            return this.doSlice(frameValue, mmap_, index_, value_, sliceInliningTarget, slice_cache__.posixSupportLib_, INLINED_SLICE_TO_BYTE_ARRAY_NODE_, INLINED_SLICE_INVALID_STEP_PROFILE_,
                                            INLINED_SLICE_SLICE_CAST_, slice_cache__.compute_, INLINED_SLICE_SLICE_LEN_, INLINED_SLICE_CONSTRUCT_AND_RAISE_NODE_);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, mmap, index, value);
            }

            /**
             * Specializes for the current operands. It returns PNone, because both doSingle and
             * doSlice produce PNone here, and throws when no case fits.
             */
            private PNone executeAndSpecialize(VirtualFrame frameValue, Object mmap, Object index, Object value) {
                int state = state_0_;
                if (mmap instanceof PMMap) {
                    PMMap mmap_ = (PMMap) mmap;
                    Node inliningTarget = null;
                    // Non-slice indexes always pick doSingle, whatever the value. The value is
                    // checked and coerced later through the cached CastToByteNode.
                    if (!(PGuards.isPSlice(index))) {
                        inliningTarget = this;
                        // Inserted as a child so the library is adopted by this node.
                        PosixSupportLibrary single_posixSupportLib__ = this.insert((PosixSupportLibrary) (MMapBuiltinsFactory.POSIX_SUPPORT_LIBRARY_.create(getPosixSupport())));
                        single_posixSupportLib__ = Objects.requireNonNull(single_posixSupportLib__,
                                        "Specialization 'doSingle(VirtualFrame, PMMap, Object, Object, Node, PosixSupportLibrary, PyLongAsLongNode, CastToByteNode, InlinedConditionProfile, Lazy)' cache 'posixSupportLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        // Publishes the library only after it is fully built. The second fence
                        // below does the same for the coercion node.
                        VarHandle.storeStoreFence();
                        this.single_posixSupportLib_ = single_posixSupportLib__;
                        // The coercion node comes from MMapBuiltins.SetItemNode.createCoerce, not
                        // from a plain create call.
                        CastToByteNode single_castToByteNode__ = this.insert((MMapBuiltins.SetItemNode.createCoerce()));
                        single_castToByteNode__ = Objects.requireNonNull(single_castToByteNode__,
                                        "Specialization 'doSingle(VirtualFrame, PMMap, Object, Object, Node, PosixSupportLibrary, PyLongAsLongNode, CastToByteNode, InlinedConditionProfile, Lazy)' cache 'castToByteNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        this.single_castToByteNode_ = single_castToByteNode__;
                        // Bit 0 is set after both children are stored. The fast path also
                        // null-checks each child, so a reader that sees the bit early still falls
                        // back safely.
                        state |= 0b1;
                        state_0_ = state;
                        return this.doSingle(frameValue, mmap_, index, value, inliningTarget, single_posixSupportLib__, INLINED_SINGLE_AS_LONG_NODE_, single_castToByteNode__, INLINED_SINGLE_OUT_OF_RANGE_PROFILE_,
                                        INLINED_SINGLE_CONSTRUCT_AND_RAISE_NODE_);
                    }
                    Node sliceInliningTarget = null;
                    if (index instanceof PSlice) {
                        PSlice _index = (PSlice) index;
                        // A slice index is specialized only when the value is PBytesLike.
                        // Otherwise control falls out of both branches to the exception below.
                        if (value instanceof PBytesLike) {
                            PBytesLike value_ = (PBytesLike) value;
                            // A fresh SliceData with both state ints at zero. It is inserted
                            // before its own children so they are adopted under it.
                            SetItemNodeGen.SliceData slice_cache__ = (SetItemNodeGen.SliceData) this.insert(new SetItemNodeGen.SliceData());
                            sliceInliningTarget = slice_cache__;
                            PosixSupportLibrary slice_posixSupportLib__ = slice_cache__.insert((PosixSupportLibrary) (MMapBuiltinsFactory.POSIX_SUPPORT_LIBRARY_.create(getPosixSupport())));
                            slice_posixSupportLib__ = Objects.requireNonNull(slice_posixSupportLib__,
                                            "Specialization 'doSlice(VirtualFrame, PMMap, PSlice, PBytesLike, Node, PosixSupportLibrary, ToByteArrayNode, InlinedConditionProfile, CoerceToIntSlice, ComputeIndices, LenOfRangeNode, Lazy)' cache 'posixSupportLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            // No fence yet: SliceData is not reachable until slice_cache is
                            // written, and the fence before that covers these stores.
                            slice_cache__.posixSupportLib_ = slice_posixSupportLib__;
                            SliceNodes.ComputeIndices compute__ = (SliceNodes.ComputeIndices) slice_cache__.insert((SliceNodesFactory.ComputeIndicesNodeGen.create()));
                            compute__ = Objects.requireNonNull(compute__,
                                            "Specialization 'doSlice(VirtualFrame, PMMap, PSlice, PBytesLike, Node, PosixSupportLibrary, ToByteArrayNode, InlinedConditionProfile, CoerceToIntSlice, ComputeIndices, LenOfRangeNode, Lazy)' cache 'compute' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            slice_cache__.compute_ = compute__;
                            // One fence publishes the library and ComputeIndices stored in
                            // SliceData above together with the SliceData reference itself.
                            VarHandle.storeStoreFence();
                            this.slice_cache = slice_cache__;
                            // Adds bit 1 and keeps bit 0 if it is already set, which makes the
                            // node polymorphic.
                            state |= 0b10;
                            state_0_ = state;
                            return this.doSlice(frameValue, mmap_, _index, value_, sliceInliningTarget, slice_posixSupportLib__, INLINED_SLICE_TO_BYTE_ARRAY_NODE_, INLINED_SLICE_INVALID_STEP_PROFILE_,
                                            INLINED_SLICE_SLICE_CAST_, compute__, INLINED_SLICE_SLICE_LEN_, INLINED_SLICE_CONSTRUCT_AND_RAISE_NODE_);
                        }
                    }
                }
                // Reached for a mmap that is not a PMMap, or for a slice index paired with a value
                // that is not PBytesLike.
                throw new UnsupportedSpecializationException(this, new Node[]{null, null, null}, mmap, index, value);
            }

            /**
             * Counts the active specialization bits. For example, 0b01 or 0b10 gives MONOMORPHIC
             * and 0b11 gives POLYMORPHIC.
             */
            @Override
            public NodeCost getCost() {
                int state = state_0_;
                if ((state & 0b11) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    if ((state & 0b11 & (state & 0b11) - 1) == 0 /* is-single-active */) {
                        return NodeCost.MONOMORPHIC;
                    } else {
                        return NodeCost.POLYMORPHIC;
                    }
                }
            }

            /**
             * Slice-only cached state for item assignment. It needs two state ints because its
             * inlined helpers together need 32 + 7 = 39 bits.
             */
            @GeneratedBy(MMapBuiltins.SetItemNode.class)
            @DenyReplace
            private static final class SliceData extends Node implements DSLSupport.SpecializationDataNode {

                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int slice_state_0_;
                /**
                 * Only bits 0-6 are used, all by the LenOfRangeNode.
                 */
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int slice_state_1_;

                /**
                 * Read directly by the outer node's fast path and passed to doSlice.
                 */
                @Child PosixSupportLibrary posixSupportLib_;
                @Child @InlineSupport.UnsafeAccessedField private Node slice_toByteArrayNode__field1_;
                @Child @InlineSupport.UnsafeAccessedField private Node slice_toByteArrayNode__field2_;
                @Child @InlineSupport.UnsafeAccessedField private Node slice_toByteArrayNode__field3_;
                @Child @InlineSupport.UnsafeAccessedField private Node slice_sliceCast__field1_;
                @Child SliceNodes.ComputeIndices compute_;
                @Child @InlineSupport.UnsafeAccessedField private Node slice_constructAndRaiseNode__field1_;

                SliceData() {
                }

                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

                /**
                 * Lookup scoped to SliceData so the outer updaters can reach its private fields.
                 */
                private static MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }
            }
        }
    }

    /**
     * Public singleton factory for the length node: one operand slot, no constructor parameters.
     */
    @GeneratedBy(MMapBuiltins.LenNode.class)
    public static final class LenNodeFactory implements NodeFactory<MMapBuiltins.LenNode> {

        private static final LenNodeFactory LEN_NODE_FACTORY_INSTANCE = new LenNodeFactory();

        private LenNodeFactory() {
        }

        @Override
        public Class<MMapBuiltins.LenNode> getNodeClass() {
            return MMapBuiltins.LenNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // A single operand, the mmap object.
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public MMapBuiltins.LenNode createNode(Object... arguments) {
            // Only a call with no arguments builds a node. Any argument raises
            // IllegalArgumentException.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<MMapBuiltins.LenNode> getInstance() {
            return LEN_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static MMapBuiltins.LenNode create() {
            // A new node starts with state 0 and specializes on its first call.
            return new LenNodeGen();
        }

        /**
         * Single-specialization node with no cached children. Bit 0 only records that len has been
         * chosen, so after the first PMMap call the fast path is just a type check.
         */
        @GeneratedBy(MMapBuiltins.LenNode.class)
        public static final class LenNodeGen extends MMapBuiltins.LenNode {

            /**
             * Only bit 0 is used. It is not accessed through an updater because no inlined helper
             * shares this int.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;

            private LenNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object mmapValue) {
                int state = state_0_;
                // The fast path needs nothing but a set bit and a PMMap operand.
                if (state != 0 && mmapValue instanceof PMMap) {
                    PMMap mmap = (PMMap) mmapValue;
                    return MMapBuiltins.LenNode.len(mmap);
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                // Reached on the first call, or whenever a non-PMMap arrives; that second case
                // rethrows from executeAndSpecialize on every call.
                return executeAndSpecialize(mmapValue);
            }

            /**
             * Returns the long from LenNode.len; execute boxes it when it returns the value as
             * Object.
             */
            private long executeAndSpecialize(Object mmapValue) {
                int state = state_0_;
                if (mmapValue instanceof PMMap) {
                    PMMap mmap = (PMMap) mmapValue;
                    // No children or fences are needed before the bit is set, because len uses no
                    // cached state.
                    state = state | 0b1;
                    state_0_ = state;
                    return MMapBuiltins.LenNode.len(mmap);
                }
                // Reports the rejected operand. There are no child nodes, hence the single null.
                throw new UnsupportedSpecializationException(this, new Node[]{null}, mmapValue);
            }

            /**
             * Only two levels are possible because there is a single specialization: UNINITIALIZED
             * before the first PMMap call, MONOMORPHIC after.
             */
            @Override
            public NodeCost getCost() {
                int state = state_0_;
                if (state == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }
        }
    }

    /**
     * Package-private factory for the enter node: one operand, no constructor parameters.
     */
    @GeneratedBy(MMapBuiltins.EnterNode.class)
    static final class EnterNodeFactory implements NodeFactory<MMapBuiltins.EnterNode> {

        private static final EnterNodeFactory ENTER_NODE_FACTORY_INSTANCE = new EnterNodeFactory();

        private EnterNodeFactory() {
        }

        @Override
        public Class<MMapBuiltins.EnterNode> getNodeClass() {
            return MMapBuiltins.EnterNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // The one operand is the mmap, received as selfValue.
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public MMapBuiltins.EnterNode createNode(Object... arguments) {
            // An empty argument array is the only accepted form.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<MMapBuiltins.EnterNode> getInstance() {
            return ENTER_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static MMapBuiltins.EnterNode create() {
            // Each call gives a separate node with its own state.
            return new EnterNodeGen();
        }

        /**
         * One specialization with no cached children. Both paths call the static EnterNode.size
         * with the PMMap and return what it gives.
         */
        @GeneratedBy(MMapBuiltins.EnterNode.class)
        static final class EnterNodeGen extends MMapBuiltins.EnterNode {

            @CompilerDirectives.CompilationFinal private int state_0_;

            private EnterNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object selfValue) {
                int state = state_0_;
                // After the first successful call, a PMMap operand is the only requirement.
                if (state != 0 && selfValue instanceof PMMap) {
                    PMMap self = (PMMap) selfValue;
                    return MMapBuiltins.EnterNode.size(self);
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(selfValue);
            }

            /**
             * Records bit 0 and runs the static method. Non-PMMap operands are rejected without
             * changing state.
             */
            private Object executeAndSpecialize(Object selfValue) {
                int state = state_0_;
                if (selfValue instanceof PMMap) {
                    PMMap self = (PMMap) selfValue;
                    state = state | 0b1;
                    state_0_ = state;
                    return MMapBuiltins.EnterNode.size(self);
                }
                // The operand is reported for the error, with no child nodes to name.
                throw new UnsupportedSpecializationException(this, new Node[]{null}, selfValue);
            }

            /**
             * UNINITIALIZED until bit 0 is set, MONOMORPHIC afterwards.
             */
            @Override
            public NodeCost getCost() {
                int state = state_0_;
                if (state == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }
        }
    }

    /**
     * Factory for the exit node. Unlike most nodes here, it reads its own four arguments through
     * ReadArgumentNode children.
     */
    @GeneratedBy(MMapBuiltins.ExitNode.class)
    static final class ExitNodeFactory implements NodeFactory<MMapBuiltins.ExitNode> {

        private static final ExitNodeFactory EXIT_NODE_FACTORY_INSTANCE = new ExitNodeFactory();

        private ExitNodeFactory() {
        }

        @Override
        public Class<MMapBuiltins.ExitNode> getNodeClass() {
            return MMapBuiltins.ExitNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Four child slots, read in order as self, exception type, exception value and
            // traceback.
            return Arrays.asList(ReadArgumentNode.class, ReadArgumentNode.class, ReadArgumentNode.class, ReadArgumentNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // The only constructor takes a single ReadArgumentNode array rather than separate
            // nodes.
            return Arrays.asList(Arrays.asList(ReadArgumentNode[].class));
        }

        @Override
        public MMapBuiltins.ExitNode createNode(Object... arguments) {
            // Accepts exactly one argument that is null or a ReadArgumentNode array. Any other
            // count or type is rejected.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<MMapBuiltins.ExitNode> getInstance() {
            return EXIT_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static MMapBuiltins.ExitNode create(ReadArgumentNode[] arguments) {
            // The array is split into the four child fields by the constructor below.
            return new ExitNodeGen(arguments);
        }

        /**
         * Exit node with one specialization. It caches a LookupAndCallUnaryNode and passes it,
         * with the three exception values, to the static ExitNode.size.
         */
        @GeneratedBy(MMapBuiltins.ExitNode.class)
        static final class ExitNodeGen extends MMapBuiltins.ExitNode {

            @Child private ReadArgumentNode arguments0_;
            @Child private ReadArgumentNode arguments1_;
            @Child private ReadArgumentNode arguments2_;
            @Child private ReadArgumentNode arguments3_;
            @CompilerDirectives.CompilationFinal private int state_0_;
            /**
             * Null until first specialization. The fast path requires it to be non-null in
             * addition to state bit 0.
             */
            @Child private LookupAndCallUnaryNode callCloseNode_;

            private ExitNodeGen(ReadArgumentNode[] arguments) {
                // Each child takes the array element at its position, or null when the array is
                // null or too short. For example, a two-element array leaves arguments2_ and
                // arguments3_ null.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.arguments2_ = arguments != null && 2 < arguments.length ? arguments[2] : null;
                this.arguments3_ = arguments != null && 3 < arguments.length ? arguments[3] : null;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                int state = state_0_;
                // All four arguments are read before any guard is checked, and the values are
                // handed on to executeAndSpecialize. Each argument node therefore runs exactly
                // once per call, even on the slow path.
                Object selfValue = this.arguments0_.execute(frameValue);
                Object excTypeValue = this.arguments1_.execute(frameValue);
                Object excValueValue = this.arguments2_.execute(frameValue);
                Object tracebackValue = this.arguments3_.execute(frameValue);
                if (state != 0 && selfValue instanceof PMMap) {
                    PMMap self = (PMMap) selfValue;
                    LookupAndCallUnaryNode callCloseNode__ = this.callCloseNode_;
                    // Checked separately from the state bit, because the call node is published in
                    // its own store.
                    if (callCloseNode__ != null) {
                        // The exception values are passed through untouched and untyped, so this
                        // node makes no decision based on them.
                        return MMapBuiltins.ExitNode.size(frameValue, self, excTypeValue, excValueValue, tracebackValue, callCloseNode__);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, selfValue, excTypeValue, excValueValue, tracebackValue);
            }

            /**
             * Specializes on self only. The exception arguments can be any objects, and only a
             * non-PMMap self is rejected.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object selfValue, Object excTypeValue, Object excValueValue, Object tracebackValue) {
                int state = state_0_;
                if (selfValue instanceof PMMap) {
                    PMMap self = (PMMap) selfValue;
                    // The call node is built for the method name held in ExitNode.T_CLOSE and
                    // inserted as a child so it is adopted into this tree.
                    LookupAndCallUnaryNode callCloseNode__ = this.insert((LookupAndCallUnaryNode.create(MMapBuiltins.ExitNode.T_CLOSE)));
                    callCloseNode__ = Objects.requireNonNull(callCloseNode__,
                                    "Specialization 'size(VirtualFrame, PMMap, Object, Object, Object, LookupAndCallUnaryNode)' cache 'callCloseNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // Publishes the fully built call node before the field that readers check.
                    VarHandle.storeStoreFence();
                    this.callCloseNode_ = callCloseNode__;
                    state = state | 0b1;
                    state_0_ = state;
                    return MMapBuiltins.ExitNode.size(frameValue, self, excTypeValue, excValueValue, tracebackValue, callCloseNode__);
                }
                // Unlike the nodes that get their operands as values, this error names the four
                // argument children, so it can point at the expressions that produced each value.
                throw new UnsupportedSpecializationException(this, new Node[]{this.arguments0_, this.arguments1_, this.arguments2_, this.arguments3_}, selfValue, excTypeValue, excValueValue,
                                tracebackValue);
            }

            /**
             * UNINITIALIZED before the first PMMap self, MONOMORPHIC afterwards.
             */
            @Override
            public NodeCost getCost() {
                int state = state_0_;
                if (state == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }
        }
    }

    /**
     * Factory for the close node: one operand and a constructor with no parameters.
     */
    @GeneratedBy(MMapBuiltins.CloseNode.class)
    static final class CloseNodeFactory implements NodeFactory<MMapBuiltins.CloseNode> {

        private static final CloseNodeFactory CLOSE_NODE_FACTORY_INSTANCE = new CloseNodeFactory();

        private CloseNodeFactory() {
        }

        @Override
        public Class<MMapBuiltins.CloseNode> getNodeClass() {
            return MMapBuiltins.CloseNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // The single operand is the mmap to close.
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public MMapBuiltins.CloseNode createNode(Object... arguments) {
            // Only an empty argument array is accepted.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<MMapBuiltins.CloseNode> getInstance() {
            return CLOSE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static MMapBuiltins.CloseNode create() {
            // A fresh node with no cached library yet.
            return new CloseNodeGen();
        }

        /**
         * Close node with one specialization. It caches a PosixSupportLibrary for the current
         * posix support object and passes it to the instance method close.
         */
        @GeneratedBy(MMapBuiltins.CloseNode.class)
        static final class CloseNodeGen extends MMapBuiltins.CloseNode {

            @CompilerDirectives.CompilationFinal private int state_0_;
            /**
             * Null until first specialization, then replaced on each respecialization.
             */
            @Child private PosixSupportLibrary posixSupportLib_;

            private CloseNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object mmapValue) {
                int state = state_0_;
                if (state != 0 && mmapValue instanceof PMMap) {
                    PMMap mmap = (PMMap) mmapValue;
                    PosixSupportLibrary posixSupportLib__ = this.posixSupportLib_;
                    // If getPosixSupport() now returns an object the cached library does not
                    // accept, the call respecializes and the cached library is replaced.
                    if (posixSupportLib__ != null && (posixSupportLib__.accepts(getPosixSupport()))) {
                        return close(mmap, posixSupportLib__);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(mmapValue);
            }

            /**
             * Returns PNone, the result type of close, after creating and publishing the library
             * and setting bit 0.
             */
            private PNone executeAndSpecialize(Object mmapValue) {
                int state = state_0_;
                if (mmapValue instanceof PMMap) {
                    PMMap mmap = (PMMap) mmapValue;
                    // Created for the current posix support object and adopted as a child of this
                    // node.
                    PosixSupportLibrary posixSupportLib__ = this.insert((PosixSupportLibrary) (MMapBuiltinsFactory.POSIX_SUPPORT_LIBRARY_.create(getPosixSupport())));
                    posixSupportLib__ = Objects.requireNonNull(posixSupportLib__,
                                    "Specialization 'close(PMMap, PosixSupportLibrary)' cache 'posixSupportLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // Fence first, so a thread that sees the library field sees a complete
                    // library.
                    VarHandle.storeStoreFence();
                    this.posixSupportLib_ = posixSupportLib__;
                    // The bit is set after the library is stored; the fast path's null check
                    // covers a reader that sees them out of order.
                    state = state | 0b1;
                    state_0_ = state;
                    return close(mmap, posixSupportLib__);
                }
                // Only a non-PMMap operand reaches this throw.
                throw new UnsupportedSpecializationException(this, new Node[]{null}, mmapValue);
            }

            /**
             * UNINITIALIZED until the first close specialization, MONOMORPHIC afterwards.
             */
            @Override
            public NodeCost getCost() {
                int state = state_0_;
                if (state == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }
        }
    }

    /**
     * Factory for the closed node: one operand, no constructor parameters.
     */
    @GeneratedBy(MMapBuiltins.ClosedNode.class)
    static final class ClosedNodeFactory implements NodeFactory<MMapBuiltins.ClosedNode> {

        private static final ClosedNodeFactory CLOSED_NODE_FACTORY_INSTANCE = new ClosedNodeFactory();

        private ClosedNodeFactory() {
        }

        @Override
        public Class<MMapBuiltins.ClosedNode> getNodeClass() {
            return MMapBuiltins.ClosedNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // One operand, the mmap whose state is queried.
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public MMapBuiltins.ClosedNode createNode(Object... arguments) {
            // Rejects any supplied argument.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<MMapBuiltins.ClosedNode> getInstance() {
            return CLOSED_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static MMapBuiltins.ClosedNode create() {
            // Each node starts with state 0.
            return new ClosedNodeGen();
        }

        /**
         * One specialization with no cached children. Both paths return the boolean from the
         * static ClosedNode.close for a PMMap operand.
         */
        @GeneratedBy(MMapBuiltins.ClosedNode.class)
        static final class ClosedNodeGen extends MMapBuiltins.ClosedNode {

            @CompilerDirectives.CompilationFinal private int state_0_;

            private ClosedNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object mmapValue) {
                int state = state_0_;
                // Only the state bit and a PMMap type check guard the fast path.
                if (state != 0 && mmapValue instanceof PMMap) {
                    PMMap mmap = (PMMap) mmapValue;
                    return MMapBuiltins.ClosedNode.close(mmap);
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(mmapValue);
            }

            /**
             * Returns a primitive boolean, which execute boxes when it returns the value as
             * Object.
             */
            private boolean executeAndSpecialize(Object mmapValue) {
                int state = state_0_;
                if (mmapValue instanceof PMMap) {
                    PMMap mmap = (PMMap) mmapValue;
                    // Setting bit 0 needs no fence, since no cached child is published.
                    state = state | 0b1;
                    state_0_ = state;
                    return MMapBuiltins.ClosedNode.close(mmap);
                }
                // Rejects operands that are not a PMMap.
                throw new UnsupportedSpecializationException(this, new Node[]{null}, mmapValue);
            }

            /**
             * Two levels only: UNINITIALIZED before the first PMMap call, MONOMORPHIC after.
             */
            @Override
            public NodeCost getCost() {
                int state = state_0_;
                if (state == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }
        }
    }

    /**
     * Factory for the size node. Like the exit node, it reads its operand through a
     * ReadArgumentNode child.
     */
    @GeneratedBy(MMapBuiltins.SizeNode.class)
    static final class SizeNodeFactory implements NodeFactory<MMapBuiltins.SizeNode> {

        private static final SizeNodeFactory SIZE_NODE_FACTORY_INSTANCE = new SizeNodeFactory();

        private SizeNodeFactory() {
        }

        @Override
        public Class<MMapBuiltins.SizeNode> getNodeClass() {
            return MMapBuiltins.SizeNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // One ReadArgumentNode child for the mmap object.
            return Arrays.asList(ReadArgumentNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // The constructor takes one ReadArgumentNode array.
            return Arrays.asList(Arrays.asList(ReadArgumentNode[].class));
        }

        @Override
        public MMapBuiltins.SizeNode createNode(Object... arguments) {
            // One argument, null or a ReadArgumentNode array, is the only accepted form.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<MMapBuiltins.SizeNode> getInstance() {
            return SIZE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static MMapBuiltins.SizeNode create(ReadArgumentNode[] arguments) {
            // The array's first element becomes the argument child.
            return new SizeNodeGen(arguments);
        }

        /**
         * Reads self through its child and returns the long from the static SizeNode.size once
         * self is a PMMap.
         */
        @GeneratedBy(MMapBuiltins.SizeNode.class)
        static final class SizeNodeGen extends MMapBuiltins.SizeNode {

            @Child private ReadArgumentNode arguments0_;
            @CompilerDirectives.CompilationFinal private int state_0_;

            private SizeNodeGen(ReadArgumentNode[] arguments) {
                // Takes element 0 when present, otherwise null.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                int state = state_0_;
                // The argument is read before the guard and passed on, so a miss does not read it
                // a second time.
                Object selfValue = this.arguments0_.execute(frameValue);
                if (state != 0 && selfValue instanceof PMMap) {
                    PMMap self = (PMMap) selfValue;
                    return MMapBuiltins.SizeNode.size(self);
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(selfValue);
            }

            /**
             * Returns a primitive long, boxed by execute when returned as Object.
             */
            private long executeAndSpecialize(Object selfValue) {
                int state = state_0_;
                if (selfValue instanceof PMMap) {
                    PMMap self = (PMMap) selfValue;
                    // No cached children, so the bit can be set immediately.
                    state = state | 0b1;
                    state_0_ = state;
                    return MMapBuiltins.SizeNode.size(self);
                }
                // The error names the argument child, so it can point at the expression that
                // produced self.
                throw new UnsupportedSpecializationException(this, new Node[]{this.arguments0_}, selfValue);
            }

            /**
             * MONOMORPHIC once bit 0 is set, UNINITIALIZED before.
             */
            @Override
            public NodeCost getCost() {
                int state = state_0_;
                if (state == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }
        }
    }

    /**
     * Factory for the resize node, which reads self and the new size through two ReadArgumentNode
     * children.
     */
    @GeneratedBy(MMapBuiltins.ResizeNode.class)
    static final class ResizeNodeFactory implements NodeFactory<MMapBuiltins.ResizeNode> {

        private static final ResizeNodeFactory RESIZE_NODE_FACTORY_INSTANCE = new ResizeNodeFactory();

        private ResizeNodeFactory() {
        }

        @Override
        public Class<MMapBuiltins.ResizeNode> getNodeClass() {
            return MMapBuiltins.ResizeNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Two child slots, in the order self and new size.
            return Arrays.asList(ReadArgumentNode.class, ReadArgumentNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // A single ReadArgumentNode array parameter.
            return Arrays.asList(Arrays.asList(ReadArgumentNode[].class));
        }

        @Override
        public MMapBuiltins.ResizeNode createNode(Object... arguments) {
            // Accepts one null or ReadArgumentNode array argument and nothing else.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<MMapBuiltins.ResizeNode> getInstance() {
            return RESIZE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static MMapBuiltins.ResizeNode create(ReadArgumentNode[] arguments) {
            // The array is spread over the two argument children.
            return new ResizeNodeGen(arguments);
        }

        /**
         * One specialization that guards only on self. newSizeValue is passed to the instance
         * method resize as an untyped Object, so its conversion is left to resize.
         */
        @GeneratedBy(MMapBuiltins.ResizeNode.class)
        static final class ResizeNodeGen extends MMapBuiltins.ResizeNode {

            @Child private ReadArgumentNode arguments0_;
            @Child private ReadArgumentNode arguments1_;
            @CompilerDirectives.CompilationFinal private int state_0_;

            private ResizeNodeGen(ReadArgumentNode[] arguments) {
                // A shorter array leaves the missing child null. A one-element array, for example,
                // sets only arguments0_.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                int state = state_0_;
                // Both arguments are read before the guard, so each is evaluated once per call.
                Object selfValue = this.arguments0_.execute(frameValue);
                Object newSizeValue = this.arguments1_.execute(frameValue);
                if (state != 0 && selfValue instanceof PMMap) {
                    PMMap self = (PMMap) selfValue;
                    // Calls the instance method resize with the raw new-size object.
                    return resize(self, newSizeValue);
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(selfValue, newSizeValue);
            }

            /**
             * The specialization is chosen from self alone, and its long result is returned to
             * execute.
             */
            private long executeAndSpecialize(Object selfValue, Object newSizeValue) {
                int state = state_0_;
                if (selfValue instanceof PMMap) {
                    PMMap self = (PMMap) selfValue;
                    // No cached children, so the bit is set straight away.
                    state = state | 0b1;
                    state_0_ = state;
                    return resize(self, newSizeValue);
                }
                // The error lists both argument children, matching the two rejected values.
                throw new UnsupportedSpecializationException(this, new Node[]{this.arguments0_, this.arguments1_}, selfValue, newSizeValue);
            }

            /**
             * UNINITIALIZED or MONOMORPHIC, depending on bit 0.
             */
            @Override
            public NodeCost getCost() {
                int state = state_0_;
                if (state == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }
        }
    }

    /**
     * Factory for the tell node, which reads its self argument through one ReadArgumentNode child.
     */
    @GeneratedBy(MMapBuiltins.TellNode.class)
    static final class TellNodeFactory implements NodeFactory<MMapBuiltins.TellNode> {

        private static final TellNodeFactory TELL_NODE_FACTORY_INSTANCE = new TellNodeFactory();

        private TellNodeFactory() {
        }

        @Override
        public Class<MMapBuiltins.TellNode> getNodeClass() {
            return MMapBuiltins.TellNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // A single argument child.
            return Arrays.asList(ReadArgumentNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // Built from one ReadArgumentNode array.
            return Arrays.asList(Arrays.asList(ReadArgumentNode[].class));
        }

        @Override
        public MMapBuiltins.TellNode createNode(Object... arguments) {
            // Only one argument, null or a ReadArgumentNode array, is accepted.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<MMapBuiltins.TellNode> getInstance() {
            return TELL_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static MMapBuiltins.TellNode create(ReadArgumentNode[] arguments) {
            // The first array element becomes the argument child.
            return new TellNodeGen(arguments);
        }

        /**
         * Guards only on self being a PMMap and returns the long from the static
         * TellNode.readline.
         */
        @GeneratedBy(MMapBuiltins.TellNode.class)
        static final class TellNodeGen extends MMapBuiltins.TellNode {

            @Child private ReadArgumentNode arguments0_;
            @CompilerDirectives.CompilationFinal private int state_0_;

            private TellNodeGen(ReadArgumentNode[] arguments) {
                // The child is null when the array is null or empty.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                int state = state_0_;
                // The argument is evaluated once before the guard and reused on the slow path.
                Object selfValue = this.arguments0_.execute(frameValue);
                if (state != 0 && selfValue instanceof PMMap) {
                    PMMap self = (PMMap) selfValue;
                    // The static method takes only the mmap and needs no cached library.
                    return MMapBuiltins.TellNode.readline(self);
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(selfValue);
            }

            /**
             * Sets bit 0 and delegates. A non-PMMap self throws without changing state.
             */
            private long executeAndSpecialize(Object selfValue) {
                int state = state_0_;
                if (selfValue instanceof PMMap) {
                    PMMap self = (PMMap) selfValue;
                    state = state | 0b1;
                    state_0_ = state;
                    return MMapBuiltins.TellNode.readline(self);
                }
                // The error names the single argument child.
                throw new UnsupportedSpecializationException(this, new Node[]{this.arguments0_}, selfValue);
            }

            /**
             * Two-level cost based on bit 0 alone.
             */
            @Override
            public NodeCost getCost() {
                int state = state_0_;
                if (state == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }
        }
    }

    /**
     * Factory for the read_byte node: one operand, no constructor parameters.
     */
    @GeneratedBy(MMapBuiltins.ReadByteNode.class)
    static final class ReadByteNodeFactory implements NodeFactory<MMapBuiltins.ReadByteNode> {

        private static final ReadByteNodeFactory READ_BYTE_NODE_FACTORY_INSTANCE = new ReadByteNodeFactory();

        private ReadByteNodeFactory() {
        }

        @Override
        public Class<MMapBuiltins.ReadByteNode> getNodeClass() {
            return MMapBuiltins.ReadByteNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // One operand, the mmap to read from.
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public MMapBuiltins.ReadByteNode createNode(Object... arguments) {
            // Only an empty argument array is accepted.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<MMapBuiltins.ReadByteNode> getInstance() {
            return READ_BYTE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static MMapBuiltins.ReadByteNode create() {
            // A fresh node with no library and state 0.
            return new ReadByteNodeGen();
        }

        /**
         * One specialization that caches a PosixSupportLibrary and an inlined raise helper. Both
         * paths return readByte's int result.
         */
        @GeneratedBy(MMapBuiltins.ReadByteNode.class)
        static final class ReadByteNodeGen extends MMapBuiltins.ReadByteNode {

            /**
             * state_0_ layout: bit 0 marks readByte active and bit 1 belongs to the lazy raise
             * helper.
             */
            private static final InlineSupport.StateField STATE_0_ReadByteNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * The raise helper takes bit 1 and one child field of this node, so this node must be
             * the inlining target on both paths.
             */
            private static final PConstructAndRaiseNode.Lazy INLINED_CONSTRUCT_AND_RAISE_NODE_ = PConstructAndRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(
                            PConstructAndRaiseNode.Lazy.class, new InlineSupport.InlinableField[]{ReadByteNodeGen.STATE_0_ReadByteNode_UPDATER.subUpdater(1, 1),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "constructAndRaiseNode__field1_", Node.class)}));

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @Child private PosixSupportLibrary posixSupportLib_;
            @Child @InlineSupport.UnsafeAccessedField private Node constructAndRaiseNode__field1_;

            private ReadByteNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object mmapValue) {
                int state = state_0_;
                // Tests only bit 0, since bit 1 belongs to the raise helper and is not a
                // specialization flag.
                if ((state & 0b1) != 0 && mmapValue instanceof PMMap) {
                    PMMap mmap = (PMMap) mmapValue;
                    PosixSupportLibrary posixSupportLib__ = this.posixSupportLib_;
                    // The library must be published and must accept the current posix support
                    // object, or the call respecializes.
                    if (posixSupportLib__ != null && (posixSupportLib__.accepts(getPosixSupport()))) {
                        Node inliningTarget = this;
                        return readByte(frameValue, mmap, inliningTarget, posixSupportLib__, INLINED_CONSTRUCT_AND_RAISE_NODE_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, mmapValue);
            }

            /**
             * Creates and publishes the library, sets bit 0 and reads one byte. The int return
             * matches readByte.
             */
            private int executeAndSpecialize(VirtualFrame frameValue, Object mmapValue) {
                int state = state_0_;
                Node inliningTarget = null;
                if (mmapValue instanceof PMMap) {
                    PMMap mmap = (PMMap) mmapValue;
                    // The raise helper's field lives on this node, so this node is the inlining
                    // target.
                    inliningTarget = this;
                    PosixSupportLibrary posixSupportLib__ = this.insert((PosixSupportLibrary) (MMapBuiltinsFactory.POSIX_SUPPORT_LIBRARY_.create(getPosixSupport())));
                    posixSupportLib__ = Objects.requireNonNull(posixSupportLib__,
                                    "Specialization 'readByte(VirtualFrame, PMMap, Node, PosixSupportLibrary, Lazy)' cache 'posixSupportLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // Publishes the fully built library before the field is visible.
                    VarHandle.storeStoreFence();
                    this.posixSupportLib_ = posixSupportLib__;
                    // ORing into the snapshot keeps any bit the raise helper has already set.
                    state |= 0b1;
                    state_0_ = state;
                    return readByte(frameValue, mmap, inliningTarget, posixSupportLib__, INLINED_CONSTRUCT_AND_RAISE_NODE_);
                }
                // Reached only for an operand that is not a PMMap.
                throw new UnsupportedSpecializationException(this, new Node[]{null}, mmapValue);
            }

            /**
             * Masks with 0b1 so that raise helper bits never make the node look specialized.
             */
            @Override
            public NodeCost getCost() {
                int state = state_0_;
                if ((state & 0b1) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }
        }
    }

    /**
     * Factory for the read node, which takes mmap and size through two ReadArgumentNode children.
     */
    @GeneratedBy(MMapBuiltins.ReadNode.class)
    static final class ReadNodeFactory implements NodeFactory<MMapBuiltins.ReadNode> {

        private static final ReadNodeFactory READ_NODE_FACTORY_INSTANCE = new ReadNodeFactory();

        private ReadNodeFactory() {
        }

        @Override
        public Class<MMapBuiltins.ReadNode> getNodeClass() {
            return MMapBuiltins.ReadNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Two argument children, in the order mmap and size.
            return Arrays.asList(ReadArgumentNode.class, ReadArgumentNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // The constructor takes a ReadArgumentNode array.
            return Arrays.asList(Arrays.asList(ReadArgumentNode[].class));
        }

        @Override
        public MMapBuiltins.ReadNode createNode(Object... arguments) {
            // One argument that is null or a ReadArgumentNode array is the only accepted form.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<MMapBuiltins.ReadNode> getInstance() {
            return READ_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static MMapBuiltins.ReadNode create(ReadArgumentNode[] arguments) {
            // The two leading array elements become the argument children.
            return new ReadNodeGen(arguments);
        }

        /**
         * One specialization for read, which receives one cached PosixSupportLibrary and six
         * inlined helpers: three condition profiles, an index check, a size conversion and a raise
         * helper. All helper state is packed into state_0_.
         */
        @GeneratedBy(MMapBuiltins.ReadNode.class)
        static final class ReadNodeGen extends MMapBuiltins.ReadNode {

            /**
             * Bit usage in state_0_: 0 for the specialization, 1-2 and 3-4 for the first two
             * profiles, 5-11 for the index check, 12-16 for size conversion, 17-18 for the third
             * profile and 19 for the raise helper. That is 20 bits, 0 through 19.
             */
            private static final InlineSupport.StateField STATE_0_ReadNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * Two bits, 1-2, passed to read as its first profile argument.
             */
            private static final InlinedConditionProfile INLINED_NONE_PROFILE_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class,
                            new InlineSupport.InlinableField[]{ReadNodeGen.STATE_0_ReadNode_UPDATER.subUpdater(1, 2)}));
            /**
             * Two bits, 3-4, passed to read as the second profile.
             */
            private static final InlinedConditionProfile INLINED_EMPTY_PROFILE_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class,
                            new InlineSupport.InlinableField[]{ReadNodeGen.STATE_0_ReadNode_UPDATER.subUpdater(3, 2)}));
            /**
             * Index check helper with seven bits, 5-11, and one child field on this node.
             */
            private static final PyIndexCheckNode INLINED_INDEX_CHECK_NODE_ = PyIndexCheckNodeGen.inline(InlineSupport.InlineTarget.create(PyIndexCheckNode.class, new InlineSupport.InlinableField[]{
                            ReadNodeGen.STATE_0_ReadNode_UPDATER.subUpdater(5, 7),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "indexCheckNode__field1_", Node.class)}));
            /**
             * Size conversion helper with five bits, 12-16, and two child fields.
             */
            private static final PyNumberAsSizeNode INLINED_AS_SIZE_NODE_ = PyNumberAsSizeNodeGen.inline(InlineSupport.InlineTarget.create(PyNumberAsSizeNode.class, new InlineSupport.InlinableField[]{
                            ReadNodeGen.STATE_0_ReadNode_UPDATER.subUpdater(12, 5),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "asSizeNode__field1_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "asSizeNode__field2_", Node.class)}));
            /**
             * Two bits, 17-18, for read's third profile, passed after the conversion helpers.
             */
            private static final InlinedConditionProfile INLINED_NEGATIVE_PROFILE_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class,
                            new InlineSupport.InlinableField[]{ReadNodeGen.STATE_0_ReadNode_UPDATER.subUpdater(17, 2)}));
            /**
             * Lazy raise helper at bit 19 with its own child field.
             */
            private static final PConstructAndRaiseNode.Lazy INLINED_CONSTRUCT_AND_RAISE_NODE_ = PConstructAndRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(
                            PConstructAndRaiseNode.Lazy.class, new InlineSupport.InlinableField[]{ReadNodeGen.STATE_0_ReadNode_UPDATER.subUpdater(19, 1),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "constructAndRaiseNode__field1_", Node.class)}));

            @Child private ReadArgumentNode arguments0_;
            @Child private ReadArgumentNode arguments1_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            /**
             * Cached library for the posix support object seen at specialization. It is replaced
             * whenever the accepts check fails.
             */
            @Child private PosixSupportLibrary posixLib_;
            @Child @InlineSupport.UnsafeAccessedField private Node indexCheckNode__field1_;
            @Child @InlineSupport.UnsafeAccessedField private Node asSizeNode__field1_;
            @Child @InlineSupport.UnsafeAccessedField private Node asSizeNode__field2_;
            @Child @InlineSupport.UnsafeAccessedField private Node constructAndRaiseNode__field1_;

            private ReadNodeGen(ReadArgumentNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                // The size child is null when the array has fewer than two elements.
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                int state = state_0_;
                // Both arguments are evaluated once, before the guards, and passed to the slow
                // path if needed.
                Object mmapValue = this.arguments0_.execute(frameValue);
                Object sizeValue = this.arguments1_.execute(frameValue);
                // Only bit 0 is a specialization flag. Bits 1-19 are helper state and are ignored
                // by this test.
                if ((state & 0b1) != 0 && mmapValue instanceof PMMap) {
                    PMMap mmap = (PMMap) mmapValue;
                    PosixSupportLibrary posixLib__ = this.posixLib_;
                    if (posixLib__ != null && (posixLib__.accepts(getPosixSupport()))) {
                        Node inliningTarget = this;
                        // sizeValue reaches read as an untyped Object. Its checking and conversion
                        // happen there, through the helpers passed in.
                        return read(frameValue, mmap, sizeValue, inliningTarget, INLINED_NONE_PROFILE_, INLINED_EMPTY_PROFILE_, posixLib__, INLINED_INDEX_CHECK_NODE_, INLINED_AS_SIZE_NODE_, INLINED_NEGATIVE_PROFILE_,
                                        INLINED_CONSTRUCT_AND_RAISE_NODE_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, mmapValue, sizeValue);
            }

            /**
             * Specializes on the mmap alone, publishes the library and calls read. Its PBytes
             * result is returned as is.
             */
            private PBytes executeAndSpecialize(VirtualFrame frameValue, Object mmapValue, Object sizeValue) {
                int state = state_0_;
                Node inliningTarget = null;
                if (mmapValue instanceof PMMap) {
                    PMMap mmap = (PMMap) mmapValue;
                    // All inlined helpers keep their fields on this node, which is therefore the
                    // inlining target.
                    inliningTarget = this;
                    PosixSupportLibrary posixLib__ = this.insert((PosixSupportLibrary) MMapBuiltinsFactory.POSIX_SUPPORT_LIBRARY_.create(getPosixSupport()));
                    posixLib__ = Objects.requireNonNull(posixLib__,
                                    "Specialization 'read(VirtualFrame, PMMap, Object, Node, InlinedConditionProfile, InlinedConditionProfile, PosixSupportLibrary, PyIndexCheckNode, PyNumberAsSizeNode, InlinedConditionProfile, Lazy)' cache 'posixLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // Fences the library before its field is visible to other threads.
                    VarHandle.storeStoreFence();
                    this.posixLib_ = posixLib__;
                    // Preserves helper bits already present in the snapshot while adding the
                    // specialization bit.
                    state |= 0b1;
                    state_0_ = state;
                    return read(frameValue, mmap, sizeValue, inliningTarget, INLINED_NONE_PROFILE_, INLINED_EMPTY_PROFILE_, posixLib__, INLINED_INDEX_CHECK_NODE_, INLINED_AS_SIZE_NODE_, INLINED_NEGATIVE_PROFILE_,
                                    INLINED_CONSTRUCT_AND_RAISE_NODE_);
                }
                // The error lists both argument children, since this node reads its own operands.
                throw new UnsupportedSpecializationException(this, new Node[]{this.arguments0_, this.arguments1_}, mmapValue, sizeValue);
            }

            /**
             * Checks bit 0 only, so helper bits cannot make the node look initialized.
             */
            @Override
            public NodeCost getCost() {
                int state = state_0_;
                if ((state & 0b1) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }
        }
    }

    /**
     * Factory for the readline node: one operand, no constructor parameters.
     */
    @GeneratedBy(MMapBuiltins.ReadlineNode.class)
    static final class ReadlineNodeFactory implements NodeFactory<MMapBuiltins.ReadlineNode> {

        private static final ReadlineNodeFactory READLINE_NODE_FACTORY_INSTANCE = new ReadlineNodeFactory();

        private ReadlineNodeFactory() {
        }

        @Override
        public Class<MMapBuiltins.ReadlineNode> getNodeClass() {
            return MMapBuiltins.ReadlineNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // A single operand, the mmap.
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public MMapBuiltins.ReadlineNode createNode(Object... arguments) {
            // Any argument leads to IllegalArgumentException.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<MMapBuiltins.ReadlineNode> getInstance() {
            return READLINE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static MMapBuiltins.ReadlineNode create() {
            // A fresh node that specializes on its first call.
            return new ReadlineNodeGen();
        }

        /**
         * One specialization that passes readline a cached PosixSupportLibrary, an inlined
         * AppendNode and a raise helper.
         */
        @GeneratedBy(MMapBuiltins.ReadlineNode.class)
        static final class ReadlineNodeGen extends MMapBuiltins.ReadlineNode {

            /**
             * state_0_ layout: bit 0 for the specialization, bits 1-4 for AppendNode and bit 5 for
             * the raise helper.
             */
            private static final InlineSupport.StateField STATE_0_ReadlineNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * AppendNode needs four state bits and three child fields, all stored on this node.
             */
            private static final SequenceStorageNodes.AppendNode INLINED_APPEND_NODE_ = SequenceStorageNodesFactory.AppendNodeGen.inline(InlineSupport.InlineTarget.create(SequenceStorageNodes.AppendNode.class,
                            new InlineSupport.InlinableField[]{ReadlineNodeGen.STATE_0_ReadlineNode_UPDATER.subUpdater(1, 4),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "appendNode__field1_", Node.class),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "appendNode__field2_", Node.class),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "appendNode__field3_", Node.class)}));
            /**
             * The raise helper takes bit 5, right after the append helper's range.
             */
            private static final PConstructAndRaiseNode.Lazy INLINED_CONSTRUCT_AND_RAISE_NODE_ = PConstructAndRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(
                            PConstructAndRaiseNode.Lazy.class, new InlineSupport.InlinableField[]{ReadlineNodeGen.STATE_0_ReadlineNode_UPDATER.subUpdater(5, 1),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "constructAndRaiseNode__field1_", Node.class)}));

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @Child private PosixSupportLibrary posixLib_;
            @Child @InlineSupport.UnsafeAccessedField private Node appendNode__field1_;
            @Child @InlineSupport.UnsafeAccessedField private Node appendNode__field2_;
            @Child @InlineSupport.UnsafeAccessedField private Node appendNode__field3_;
            @Child @InlineSupport.UnsafeAccessedField private Node constructAndRaiseNode__field1_;

            private ReadlineNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object mmapValue) {
                int state = state_0_;
                // Only bit 0 decides whether the fast path may run.
                if ((state & 0b1) != 0 && mmapValue instanceof PMMap) {
                    PMMap mmap = (PMMap) mmapValue;
                    PosixSupportLibrary posixLib__ = this.posixLib_;
                    // The library must accept the current posix support object, or the node
                    // respecializes and replaces it.
                    if (posixLib__ != null && (posixLib__.accepts(getPosixSupport()))) {
                        Node inliningTarget = this;
                        return readline(frameValue, mmap, inliningTarget, posixLib__, INLINED_APPEND_NODE_, INLINED_CONSTRUCT_AND_RAISE_NODE_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, mmapValue);
            }

            /**
             * Creates and publishes the library, then runs readline with the shared inlined
             * helpers.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object mmapValue) {
                int state = state_0_;
                Node inliningTarget = null;
                if (mmapValue instanceof PMMap) {
                    PMMap mmap = (PMMap) mmapValue;
                    // The inlined helpers read their fields from this node.
                    inliningTarget = this;
                    PosixSupportLibrary posixLib__ = this.insert((PosixSupportLibrary) MMapBuiltinsFactory.POSIX_SUPPORT_LIBRARY_.create(getPosixSupport()));
                    posixLib__ = Objects.requireNonNull(posixLib__,
                                    "Specialization 'readline(VirtualFrame, PMMap, Node, PosixSupportLibrary, AppendNode, Lazy)' cache 'posixLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // Publication fence for the library field.
                    VarHandle.storeStoreFence();
                    this.posixLib_ = posixLib__;
                    // Keeps helper bits 1-5 as they are while adding bit 0.
                    state |= 0b1;
                    state_0_ = state;
                    return readline(frameValue, mmap, inliningTarget, posixLib__, INLINED_APPEND_NODE_, INLINED_CONSTRUCT_AND_RAISE_NODE_);
                }
                // Only a non-PMMap operand reaches this throw.
                throw new UnsupportedSpecializationException(this, new Node[]{null}, mmapValue);
            }

            /**
             * Uses bit 0 alone to tell UNINITIALIZED from MONOMORPHIC.
             */
            @Override
            public NodeCost getCost() {
                int state = state_0_;
                if ((state & 0b1) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }
        }
    }

    /**
     * Factory for the write node: two operands, no constructor parameters.
     */
    @GeneratedBy(MMapBuiltins.WriteNode.class)
    static final class WriteNodeFactory implements NodeFactory<MMapBuiltins.WriteNode> {

        private static final WriteNodeFactory WRITE_NODE_FACTORY_INSTANCE = new WriteNodeFactory();

        private WriteNodeFactory() {
        }

        @Override
        public Class<MMapBuiltins.WriteNode> getNodeClass() {
            return MMapBuiltins.WriteNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Two operand slots, mmap and data.
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public MMapBuiltins.WriteNode createNode(Object... arguments) {
            // Only the form with no arguments is valid.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<MMapBuiltins.WriteNode> getInstance() {
            return WRITE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static MMapBuiltins.WriteNode create() {
            // A new node with an empty cache list and state 0.
            return new WriteNodeGen();
        }

        /**
         * doIt runs in one of two modes. it0 keeps a linked list of up to three It0Data entries,
         * each caching a buffer library for one kind of data argument plus a posix library. it1
         * uses uncached libraries for any data. Once it1 is chosen, it0 is dropped for good and
         * never comes back.
         */
        @GeneratedBy(MMapBuiltins.WriteNode.class)
        static final class WriteNodeGen extends MMapBuiltins.WriteNode {

            /**
             * Updater for the one-bit state inside each It0Data, which holds only that entry's
             * raise helper.
             */
            private static final InlineSupport.StateField IT0__WRITE_NODE_IT0_STATE_0_UPDATER = InlineSupport.StateField.create(It0Data.lookup_(), "it0_state_0_");
            /**
             * state_0_ layout: bit 0 marks it0 active, bit 1 marks it1 active and bit 2 belongs to
             * the it1 raise helper.
             */
            private static final InlineSupport.StateField STATE_0_WriteNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * Used for the volatile read and compare-and-set of the list head. Racing
             * specializations thus never lose an entry or publish a half-built one.
             */
            static final InlineSupport.ReferenceField<It0Data> IT0_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "it0_cache", It0Data.class);
            /**
             * The it0 raise helper stores its bit and child field in the It0Data entry passed as
             * the inlining target, so each list entry has its own.
             */
            private static final PConstructAndRaiseNode.Lazy INLINED_IT0_CONSTRUCT_AND_RAISE_NODE_ = PConstructAndRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(
                            PConstructAndRaiseNode.Lazy.class, new InlineSupport.InlinableField[]{WriteNodeGen.IT0__WRITE_NODE_IT0_STATE_0_UPDATER.subUpdater(0, 1),
                                            InlineSupport.ReferenceField.create(It0Data.lookup_(), "it0_constructAndRaiseNode__field1_", Node.class)}));
            /**
             * The it1 raise helper lives on this node at state_0_ bit 2, because the uncached path
             * has no entry node.
             */
            private static final PConstructAndRaiseNode.Lazy INLINED_IT1_CONSTRUCT_AND_RAISE_NODE_ = PConstructAndRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(
                            PConstructAndRaiseNode.Lazy.class, new InlineSupport.InlinableField[]{WriteNodeGen.STATE_0_WriteNode_UPDATER.subUpdater(2, 1),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "it1_constructAndRaiseNode__field1_", Node.class)}));

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            /**
             * Head of the it0 list. New entries are pushed at the front, so the most recent kind
             * of data is tested first.
             */
            @Child @InlineSupport.UnsafeAccessedField private It0Data it0_cache;
            @Child @InlineSupport.UnsafeAccessedField private Node it1_constructAndRaiseNode__field1_;

            private WriteNodeGen() {
            }

            @Override
            @ExplodeLoop
            protected Object executeWithoutClinic(VirtualFrame frameValue, Object mmapValue, Object dataValue) {
                // One state snapshot drives both the it0 and it1 tests.
                int state = state_0_;
                if ((state & 0b11) != 0 && mmapValue instanceof PMMap) {
                    PMMap mmap = (PMMap) mmapValue;
                    if ((state & 0b1) != 0) {
                        // @ExplodeLoop unrolls this walk over the list; the list holds at most
                        // three entries. The first entry whose buffer library accepts the data and
                        // whose posix library accepts the current support object wins.
                        for (It0Data it0_cache_ = this.it0_cache; it0_cache_ != null; it0_cache_ = it0_cache_.next_) {
                            if ((it0_cache_.bufferLib_.accepts(dataValue)) && (it0_cache_.posixLib_.accepts(getPosixSupport()))) {
                                // Each entry is its own inlining target, so the raise helper's
                                // state and child are kept per entry.
                                Node inliningTarget = it0_cache_;
                                return this.doIt(frameValue, mmap, dataValue, inliningTarget, it0_cache_.bufferLib_, it0_cache_.posixLib_, INLINED_IT0_CONSTRUCT_AND_RAISE_NODE_);
                            }
                        }
                    }
                    // The uncached mode accepts any data. Only the operand check on mmap guards
                    // it.
                    if ((state & 0b10) != 0) {
                        // Sets this node as the current encapsulating node while uncached
                        // libraries run, so code reached through them sees this node. The finally
                        // restores the previous value even when doIt throws.
                        EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
                        Node encapsulating = encapsulating_.set(this);
                        try {
                            Node inliningTarget = this;
                            PythonBufferAccessLibrary bufferLib = MMapBuiltinsFactory.PYTHON_BUFFER_ACCESS_LIBRARY_.getUncached();
                            PosixSupportLibrary posixLib = MMapBuiltinsFactory.POSIX_SUPPORT_LIBRARY_.getUncached();
                            return doIt(frameValue, mmap, dataValue, inliningTarget, bufferLib, posixLib, INLINED_IT1_CONSTRUCT_AND_RAISE_NODE_);
                        } finally {
                            encapsulating_.set(encapsulating);
                        }
                    }
                }
                // Reached when no entry accepts the data and it1 is not active, or when mmap is
                // not a PMMap.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, mmapValue, dataValue);
            }

            /**
             * Chooses between adding an it0 entry and moving to it1. A retry loop around a
             * compare-and-set keeps concurrent specializations from overwriting each other's list
             * changes.
             */
            private int executeAndSpecialize(VirtualFrame frameValue, Object mmapValue, Object dataValue) {
                int state = state_0_;
                if (mmapValue instanceof PMMap) {
                    PMMap mmap = (PMMap) mmapValue;
                    Node inliningTarget = null;
                    // Once bit 1 is set the cached list is never searched or extended again, so an
                    // it1 node stays uncached.
                    if ((state & 0b10) == 0) {
                        while (true) {
                            int it0_count = 0;
                            // Volatile read of the head. The copy kept next is the expected value
                            // for the compare-and-set below.
                            It0Data it0_cache_ = IT0_CACHE_UPDATER.getVolatile(this);
                            It0Data it0_originalCache = it0_cache_;
                            // Walks the whole list, counting entries that do not match. For
                            // example, with two entries and no match the walk ends with it0_count
                            // == 2 and it0_cache_ == null.
                            while (it0_cache_ != null) {
                                if ((it0_cache_.bufferLib_.accepts(dataValue)) && (it0_cache_.posixLib_.accepts(getPosixSupport()))) {
                                    inliningTarget = it0_cache_;
                                    break;
                                }
                                it0_cache_ = it0_cache_.next_;
                                it0_count++;
                            }
                            // A new entry is made only while fewer than three exist. With three
                            // entries and no match the count is 3, control leaves the loop and the
                            // uncached path below takes over.
                            if (it0_cache_ == null && it0_count < 3) {
                                // The new entry links to the head read earlier and is inserted
                                // under this node before its own children are added.
                                it0_cache_ = this.insert(new It0Data(it0_originalCache));
                                inliningTarget = it0_cache_;
                                // The buffer library is created for this specific data value, so
                                // the entry accepts only data of the same kind.
                                PythonBufferAccessLibrary bufferLib__ = it0_cache_.insert((PythonBufferAccessLibrary) (MMapBuiltinsFactory.PYTHON_BUFFER_ACCESS_LIBRARY_).create((dataValue)));
                                bufferLib__ = Objects.requireNonNull(bufferLib__,
                                                "Specialization 'doIt(VirtualFrame, PMMap, Object, Node, PythonBufferAccessLibrary, PosixSupportLibrary, Lazy)' cache 'bufferLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                it0_cache_.bufferLib_ = bufferLib__;
                                PosixSupportLibrary posixLib__ = it0_cache_.insert((PosixSupportLibrary) (MMapBuiltinsFactory.POSIX_SUPPORT_LIBRARY_.create(getPosixSupport())));
                                posixLib__ = Objects.requireNonNull(posixLib__,
                                                "Specialization 'doIt(VirtualFrame, PMMap, Object, Node, PythonBufferAccessLibrary, PosixSupportLibrary, Lazy)' cache 'posixLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                // Stored without a fence: the entry is not reachable until the
                                // compare-and-set publishes it.
                                it0_cache_.posixLib_ = posixLib__;
                                // If another thread changed the head since it was read, this entry
                                // is thrown away and the loop starts again with a fresh head.
                                if (!IT0_CACHE_UPDATER.compareAndSet(this, it0_originalCache, it0_cache_)) {
                                    continue;
                                }
                                // Bit 0 is set only after the new entry is the head.
                                state = state | 0b1 /* add-active it0 */;
                                state_0_ = state;
                            }
                            // Covers both a freshly added entry and an existing entry that matched
                            // during the walk.
                            if (it0_cache_ != null) {
                                return doIt(frameValue, mmap, dataValue, inliningTarget, it0_cache_.bufferLib_, it0_cache_.posixLib_, INLINED_IT0_CONSTRUCT_AND_RAISE_NODE_);
                            }
                            // Leaves the retry loop only when no entry fits and none can be added.
                            break;
                        }
                    }
                    // Set up for the uncached mode, entered when the list is full or it1 is
                    // already active.
                    PosixSupportLibrary posixLib = null;
                    PythonBufferAccessLibrary bufferLib = null;
                    Node uncached_inliningTarget = null;
                    // Marks this node as encapsulating for the duration of the uncached call and
                    // restores the previous one afterwards.
                    EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
                    Node encapsulating = encapsulating_.set(this);
                    try {
                        uncached_inliningTarget = this;
                        bufferLib = MMapBuiltinsFactory.PYTHON_BUFFER_ACCESS_LIBRARY_.getUncached();
                        posixLib = MMapBuiltinsFactory.POSIX_SUPPORT_LIBRARY_.getUncached();
                        // The cached list is dropped here. Later fast paths find no entries, and
                        // bit 0 is cleared in the next step.
                        this.it0_cache = null;
                        // Clears it0 and sets it1 in one state write. From now on the node runs
                        // only the uncached path.
                        state = state & ~0b1 /* remove-active it0 */;
                        state |= 0b10;
                        state_0_ = state;
                        return doIt(frameValue, mmap, dataValue, uncached_inliningTarget, bufferLib, posixLib, INLINED_IT1_CONSTRUCT_AND_RAISE_NODE_);
                    } finally {
                        encapsulating_.set(encapsulating);
                    }
                }
                // Only a non-PMMap mmap reaches this throw.
                throw new UnsupportedSpecializationException(this, new Node[]{null, null}, mmapValue, dataValue);
            }

            /**
             * An active it0 counts as MONOMORPHIC only while the list has at most one entry. Two
             * or three entries, or both mode bits at once, give POLYMORPHIC.
             */
            @Override
            public NodeCost getCost() {
                int state = state_0_;
                if ((state & 0b11) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    if ((state & 0b11 & (state & 0b11) - 1) == 0 /* is-single-active */) {
                        It0Data it0_cache_ = this.it0_cache;
                        // A null head counts as monomorphic too. That covers an it1-only node,
                        // whose list has been cleared.
                        if (it0_cache_ == null || it0_cache_.next_ == null) {
                            return NodeCost.MONOMORPHIC;
                        }
                    }
                    return NodeCost.POLYMORPHIC;
                }
            }

            /**
             * One entry of the it0 list. It holds the buffer and posix libraries for one kind of
             * data argument, the raise helper state, and a link to the next older entry.
             */
            @GeneratedBy(MMapBuiltins.WriteNode.class)
            @DenyReplace
            private static final class It0Data extends Node implements DSLSupport.SpecializationDataNode {

                /**
                 * Link to the older entry. It is a child field, so the whole chain stays adopted
                 * in the node tree.
                 */
                @Child It0Data next_;
                /**
                 * Only bit 0 is used, by this entry's raise helper.
                 */
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int it0_state_0_;

                @Child PythonBufferAccessLibrary bufferLib_;
                @Child PosixSupportLibrary posixLib_;
                @Child @InlineSupport.UnsafeAccessedField private Node it0_constructAndRaiseNode__field1_;

                /**
                 * The next entry is fixed when the entry is created, since entries are only ever
                 * pushed at the head.
                 */
                It0Data(It0Data next_) {
                    this.next_ = next_;
                }

                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

                /**
                 * Lookup for It0Data's private fields, used by the static updaters of the outer
                 * node.
                 */
                private static MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }
            }
        }
    }

    /**
     * Factory for the seek node: three operands (self, position, whence), no constructor
     * parameters.
     */
    @GeneratedBy(MMapBuiltins.SeekNode.class)
    static final class SeekNodeFactory implements NodeFactory<MMapBuiltins.SeekNode> {

        private static final SeekNodeFactory SEEK_NODE_FACTORY_INSTANCE = new SeekNodeFactory();

        private SeekNodeFactory() {
        }

        @Override
        public Class<MMapBuiltins.SeekNode> getNodeClass() {
            return MMapBuiltins.SeekNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Three operand slots to match the self, pos and whence values.
            return Arrays.asList(Node.class, Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public MMapBuiltins.SeekNode createNode(Object... arguments) {
            // Only an empty argument array builds a node.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<MMapBuiltins.SeekNode> getInstance() {
            return SEEK_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static MMapBuiltins.SeekNode create() {
            // A fresh node with all cast bits clear, so it specializes on its first call.
            return new SeekNodeGen();
        }

        /**
         * One specialization, seek(self, long pos, int whence). It accepts any pos and whence that
         * the implicit long and int casts can convert, and state_0_ remembers which cast was used
         * for each.
         */
        @GeneratedBy(MMapBuiltins.SeekNode.class)
        static final class SeekNodeGen extends MMapBuiltins.SeekNode {

            /**
             * state_0_ layout: bit 0 for the specialization, bits 1-3 for the pos cast code, bits
             * 4-5 for the whence cast code and bit 6 for the error profile.
             */
            private static final InlineSupport.StateField STATE_0_SeekNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * The branch profile uses bit 6, just above the two cast fields.
             */
            private static final InlinedBranchProfile INLINED_ERROR_PROFILE_ = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class,
                            new InlineSupport.InlinableField[]{SeekNodeGen.STATE_0_SeekNode_UPDATER.subUpdater(6, 1)}));

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;

            private SeekNodeGen() {
            }

            /**
             * execute1 and executeWithoutClinic are identical. Both must keep the same cast
             * decoding, or one entry point would accept values the other rejects.
             */
            @Override
            protected Object execute1(VirtualFrame frameValue, Object selfValue, Object posValue, Object whenceValue) {
                int state = state_0_;
                // (state & 0xe) >>> 1 pulls out the pos cast code that was stored shifted left by
                // one. A stored 0b0110 yields code 3, for example, and isImplicitLong checks pos
                // against that cast only.
                if ((state & 0b1) != 0 && selfValue instanceof PMMap && PythonArithmeticTypesGen.isImplicitLong((state & 0xe) >>> 1, posValue)) {
                    PMMap self = (PMMap) selfValue;
                    // Converts pos with the same cast code the guard just checked.
                    long posValue_ = PythonArithmeticTypesGen.asImplicitLong((state & 0xe) >>> 1, posValue);
                    // (state & 0x30) >>> 4 pulls out the two-bit whence cast code. A value that
                    // code cannot convert sends the call to the slow path.
                    if (PythonArithmeticTypesGen.isImplicitInteger((state & 0x30) >>> 4, whenceValue)) {
                        int whenceValue_ = PythonArithmeticTypesGen.asImplicitInteger((state & 0x30) >>> 4, whenceValue);
                        Node inliningTarget = this;
                        // The error profile lives in this node's state, so this node is the
                        // inlining target.
                        return seek(self, posValue_, whenceValue_, inliningTarget, INLINED_ERROR_PROFILE_);
                    }
                }
                // Reached for a new pos or whence representation, or on the first call, before the
                // cast codes are widened.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(selfValue, posValue, whenceValue);
            }

            @Override
            protected Object executeWithoutClinic(VirtualFrame frameValue, Object selfValue, Object posValue, Object whenceValue) {
                int state = state_0_;
                if ((state & 0b1) != 0 && selfValue instanceof PMMap && PythonArithmeticTypesGen.isImplicitLong((state & 0xe) >>> 1, posValue)) {
                    PMMap self = (PMMap) selfValue;
                    long posValue_ = PythonArithmeticTypesGen.asImplicitLong((state & 0xe) >>> 1, posValue);
                    if (PythonArithmeticTypesGen.isImplicitInteger((state & 0x30) >>> 4, whenceValue)) {
                        int whenceValue_ = PythonArithmeticTypesGen.asImplicitInteger((state & 0x30) >>> 4, whenceValue);
                        Node inliningTarget = this;
                        return seek(self, posValue_, whenceValue_, inliningTarget, INLINED_ERROR_PROFILE_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(selfValue, posValue, whenceValue);
            }

            /**
             * Finds cast codes that accept the current pos and whence and ORs them into state_0_.
             * Codes from earlier calls stay set, so the node keeps accepting every representation
             * it has seen.
             */
            private Object executeAndSpecialize(Object selfValue, Object posValue, Object whenceValue) {
                int state = state_0_;
                Node inliningTarget = null;
                if (selfValue instanceof PMMap) {
                    PMMap self = (PMMap) selfValue;
                    int posValue_cast = 0;
                    // A zero result means no implicit long cast accepts pos. Control then falls
                    // through to the exception.
                    posValue_cast = PythonArithmeticTypesGen.specializeImplicitLong(posValue);
                    if (posValue_cast != 0) {
                        // Converts pos with the cast code just found for it.
                        long posValue_ = PythonArithmeticTypesGen.asImplicitLong(posValue_cast, posValue);
                        int whenceValue_cast = 0;
                        // The same check for whence with the integer casts. Zero again means no
                        // cast accepts it.
                        whenceValue_cast = PythonArithmeticTypesGen.specializeImplicitInteger(whenceValue);
                        if (whenceValue_cast != 0) {
                            int whenceValue_ = PythonArithmeticTypesGen.asImplicitInteger(whenceValue_cast, whenceValue);
                            inliningTarget = this;
                            // Stores the pos cast code at bits 1-3. For example, code 2 becomes 2
                            // << 1 = 0b100.
                            state = state | posValue_cast << 1;
                            // Stores the whence code at bits 4-5. Code 1 becomes 1 << 4 = 0b10000.
                            state = state | whenceValue_cast << 4;
                            // Bit 0 is added last, after both cast codes, so the fast path's cast
                            // tests always have codes to match against.
                            state = state | 0b1;
                            state_0_ = state;
                            return seek(self, posValue_, whenceValue_, inliningTarget, INLINED_ERROR_PROFILE_);
                        }
                    }
                }
                // Thrown when self is not a PMMap or when pos or whence has no matching implicit
                // cast.
                throw new UnsupportedSpecializationException(this, new Node[]{null, null, null}, selfValue, posValue, whenceValue);
            }

            /**
             * Checks bit 0 only. The cast fields add representations but not specializations.
             */
            @Override
            public NodeCost getCost() {
                int state = state_0_;
                if ((state & 0b1) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }
        }
    }

    /**
     * Public factory for the find node: four operands (self, sub, start, end), no constructor
     * parameters.
     */
    @GeneratedBy(MMapBuiltins.FindNode.class)
    public static final class FindNodeFactory implements NodeFactory<MMapBuiltins.FindNode> {

        private static final FindNodeFactory FIND_NODE_FACTORY_INSTANCE = new FindNodeFactory();

        private FindNodeFactory() {
        }

        @Override
        public Class<MMapBuiltins.FindNode> getNodeClass() {
            return MMapBuiltins.FindNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Four operand slots, in the order self, sub, start, end.
            return Arrays.asList(Node.class, Node.class, Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public MMapBuiltins.FindNode createNode(Object... arguments) {
            // Any argument supplied is rejected.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<MMapBuiltins.FindNode> getInstance() {
            return FIND_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static MMapBuiltins.FindNode create() {
            // A new node with an empty find0 list.
            return new FindNodeGen();
        }

        /**
         * find runs in one of two modes. find0 keeps up to three Find0Data entries, each with a
         * buffer library for one kind of sub argument, its own start and end converters, and a
         * posix library. find1 uses uncached libraries but cached converters held on this node.
         * Once find1 is chosen, find0 is not used again.
         */
        @GeneratedBy(MMapBuiltins.FindNode.class)
        public static final class FindNodeGen extends MMapBuiltins.FindNode {

            /**
             * Updater for each Find0Data's one-bit state, used only by that entry's raise helper.
             */
            private static final InlineSupport.StateField FIND0__FIND_NODE_FIND0_STATE_0_UPDATER = InlineSupport.StateField.create(Find0Data.lookup_(), "find0_state_0_");
            /**
             * state_0_ layout: bit 0 marks find0 active, bit 1 marks find1 active and bit 2
             * belongs to the find1 raise helper.
             */
            private static final InlineSupport.StateField STATE_0_FindNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * Volatile read and compare-and-set of the list head, so concurrent specializations
             * cannot lose entries.
             */
            static final InlineSupport.ReferenceField<Find0Data> FIND0_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "find0_cache", Find0Data.class);
            /**
             * The find0 raise helper keeps its bit and child field in the entry passed as the
             * inlining target.
             */
            private static final PConstructAndRaiseNode.Lazy INLINED_FIND0_CONSTRUCT_AND_RAISE_NODE_ = PConstructAndRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(
                            PConstructAndRaiseNode.Lazy.class, new InlineSupport.InlinableField[]{FindNodeGen.FIND0__FIND_NODE_FIND0_STATE_0_UPDATER.subUpdater(0, 1),
                                            InlineSupport.ReferenceField.create(Find0Data.lookup_(), "find0_constructAndRaiseNode__field1_", Node.class)}));
            /**
             * The find1 raise helper keeps its bit and child field on this node, since find1 has
             * no entry node.
             */
            private static final PConstructAndRaiseNode.Lazy INLINED_FIND1_CONSTRUCT_AND_RAISE_NODE_ = PConstructAndRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(
                            PConstructAndRaiseNode.Lazy.class, new InlineSupport.InlinableField[]{FindNodeGen.STATE_0_FindNode_UPDATER.subUpdater(2, 1),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "find1_constructAndRaiseNode__field1_", Node.class)}));

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            /**
             * Head of the find0 list. The most recently added kind of sub is tested first.
             */
            @Child @InlineSupport.UnsafeAccessedField private Find0Data find0_cache;
            /**
             * The find1 converters are cached even though its libraries are uncached. The fast
             * path checks each one for null, since they are published separately.
             */
            @Child private LongIndexConverterNode find1_startConverter_;
            @Child private LongIndexConverterNode find1_endConverter_;
            @Child @InlineSupport.UnsafeAccessedField private Node find1_constructAndRaiseNode__field1_;

            private FindNodeGen() {
            }

            @Override
            @ExplodeLoop
            protected Object executeWithoutClinic(VirtualFrame frameValue, Object selfValue, Object subValue, Object startValue, Object endValue) {
                int state = state_0_;
                if ((state & 0b11) != 0 && selfValue instanceof PMMap) {
                    PMMap self = (PMMap) selfValue;
                    if ((state & 0b1) != 0) {
                        // Walks at most three entries, unrolled by @ExplodeLoop. The first entry
                        // whose buffer library accepts sub and whose posix library accepts the
                        // current support object runs find.
                        for (Find0Data find0_cache_ = this.find0_cache; find0_cache_ != null; find0_cache_ = find0_cache_.next_) {
                            if ((find0_cache_.bufferLib_.accepts(subValue)) && (find0_cache_.posixLib_.accepts(getPosixSupport()))) {
                                // Each entry is the inlining target so its own raise helper state
                                // is used.
                                Node inliningTarget = find0_cache_;
                                // start and end go in unconverted, together with that entry's
                                // converters. Conversion happens inside find.
                                return this.find(frameValue, self, subValue, startValue, endValue, inliningTarget, find0_cache_.bufferLib_, find0_cache_.startConverter_, find0_cache_.endConverter_, find0_cache_.posixLib_,
                                                INLINED_FIND0_CONSTRUCT_AND_RAISE_NODE_);
                            }
                        }
                    }
                    // The find1 fast path needs both converters published. Only the operand check
                    // on self guards the rest.
                    if ((state & 0b10) != 0) {
                        LongIndexConverterNode find1_startConverter__ = this.find1_startConverter_;
                        if (find1_startConverter__ != null) {
                            LongIndexConverterNode find1_endConverter__ = this.find1_endConverter_;
                            if (find1_endConverter__ != null) {
                                // While the uncached libraries run, this node is the current
                                // encapsulating node. The finally restores the previous one even
                                // if find throws.
                                EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
                                Node encapsulating = encapsulating_.set(this);
                                try {
                                    Node inliningTarget = this;
                                    PythonBufferAccessLibrary bufferLib = MMapBuiltinsFactory.PYTHON_BUFFER_ACCESS_LIBRARY_.getUncached();
                                    PosixSupportLibrary posixLib = MMapBuiltinsFactory.POSIX_SUPPORT_LIBRARY_.getUncached();
                                    return find(frameValue, self, subValue, startValue, endValue, inliningTarget, bufferLib, find1_startConverter__, find1_endConverter__, posixLib, INLINED_FIND1_CONSTRUCT_AND_RAISE_NODE_);
                                } finally {
                                    encapsulating_.set(encapsulating);
                                }
                            }
                        }
                    }
                }
                // Reached on the first call, when no entry accepts sub, or for a non-PMMap self.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, selfValue, subValue, startValue, endValue);
            }

            /**
             * Mirrors the write node's choice. It adds a find0 entry while fewer than three exist,
             * otherwise it moves to find1, and it retries through compare-and-set when another
             * thread changes the list head.
             */
            private long executeAndSpecialize(VirtualFrame frameValue, Object selfValue, Object subValue, Object startValue, Object endValue) {
                int state = state_0_;
                if (selfValue instanceof PMMap) {
                    PMMap self = (PMMap) selfValue;
                    Node inliningTarget = null;
                    // With bit 1 already set, the cached list is skipped entirely.
                    if ((state & 0b10) == 0) {
                        while (true) {
                            int find0_count = 0;
                            // The head read here is also the expected value for the
                            // compare-and-set below.
                            Find0Data find0_cache_ = FIND0_CACHE_UPDATER.getVolatile(this);
                            Find0Data find0_originalCache = find0_cache_;
                            // Counts non-matching entries. Three non-matching entries give
                            // find0_count == 3, which blocks a fourth.
                            while (find0_cache_ != null) {
                                if ((find0_cache_.bufferLib_.accepts(subValue)) && (find0_cache_.posixLib_.accepts(getPosixSupport()))) {
                                    inliningTarget = find0_cache_;
                                    break;
                                }
                                find0_cache_ = find0_cache_.next_;
                                find0_count++;
                            }
                            // A new entry is allowed only while fewer than three exist. The new
                            // entry points at the head read above.
                            if (find0_cache_ == null && find0_count < 3) {
                                find0_cache_ = this.insert(new Find0Data(find0_originalCache));
                                inliningTarget = find0_cache_;
                                // The buffer library is created for this particular sub value, so
                                // the entry accepts only subs of the same kind.
                                PythonBufferAccessLibrary bufferLib__ = find0_cache_.insert((PythonBufferAccessLibrary) (MMapBuiltinsFactory.PYTHON_BUFFER_ACCESS_LIBRARY_).create((subValue)));
                                bufferLib__ = Objects.requireNonNull(bufferLib__,
                                                "Specialization 'find(VirtualFrame, PMMap, Object, Object, Object, Node, PythonBufferAccessLibrary, LongIndexConverterNode, LongIndexConverterNode, PosixSupportLibrary, Lazy)' cache 'bufferLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                find0_cache_.bufferLib_ = bufferLib__;
                                // Each entry gets its own start and end converters, inserted under
                                // the entry rather than under this node.
                                LongIndexConverterNode startConverter__ = find0_cache_.insert(LongIndexConverterNode.create());
                                startConverter__ = Objects.requireNonNull(startConverter__,
                                                "Specialization 'find(VirtualFrame, PMMap, Object, Object, Object, Node, PythonBufferAccessLibrary, LongIndexConverterNode, LongIndexConverterNode, PosixSupportLibrary, Lazy)' cache 'startConverter' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                find0_cache_.startConverter_ = startConverter__;
                                LongIndexConverterNode endConverter__ = find0_cache_.insert(LongIndexConverterNode.create());
                                endConverter__ = Objects.requireNonNull(endConverter__,
                                                "Specialization 'find(VirtualFrame, PMMap, Object, Object, Object, Node, PythonBufferAccessLibrary, LongIndexConverterNode, LongIndexConverterNode, PosixSupportLibrary, Lazy)' cache 'endConverter' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                find0_cache_.endConverter_ = endConverter__;
                                // The posix library is created for the support object current at
                                // this moment, and the fast path rechecks it with accepts.
                                PosixSupportLibrary posixLib__ = find0_cache_.insert((PosixSupportLibrary) (MMapBuiltinsFactory.POSIX_SUPPORT_LIBRARY_.create(getPosixSupport())));
                                posixLib__ = Objects.requireNonNull(posixLib__,
                                                "Specialization 'find(VirtualFrame, PMMap, Object, Object, Object, Node, PythonBufferAccessLibrary, LongIndexConverterNode, LongIndexConverterNode, PosixSupportLibrary, Lazy)' cache 'posixLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                find0_cache_.posixLib_ = posixLib__;
                                // On a lost race the built entry is discarded and the loop rereads
                                // the head.
                                if (!FIND0_CACHE_UPDATER.compareAndSet(this, find0_originalCache, find0_cache_)) {
                                    continue;
                                }
                                // Bit 0 is set only after the entry is visible at the head.
                                state = state | 0b1 /* add-active find0 */;
                                state_0_ = state;
                            }
                            // Runs find with the matched or newly added entry.
                            if (find0_cache_ != null) {
                                return find(frameValue, self, subValue, startValue, endValue, inliningTarget, find0_cache_.bufferLib_, find0_cache_.startConverter_, find0_cache_.endConverter_, find0_cache_.posixLib_, INLINED_FIND0_CONSTRUCT_AND_RAISE_NODE_);
                            }
                            // Leaves the loop to switch to find1 when the list is full and nothing
                            // matched.
                            break;
                        }
                    }
                    PosixSupportLibrary posixLib = null;
                    PythonBufferAccessLibrary bufferLib = null;
                    Node uncached_inliningTarget = null;
                    // Marks this node as encapsulating while the uncached path runs.
                    EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
                    Node encapsulating = encapsulating_.set(this);
                    try {
                        uncached_inliningTarget = this;
                        bufferLib = MMapBuiltinsFactory.PYTHON_BUFFER_ACCESS_LIBRARY_.getUncached();
                        // The find1 converters are made fresh each time this path is reached and
                        // published on this node with fences. The fast path reads these fields.
                        LongIndexConverterNode find1_startConverter__ = this.insert(LongIndexConverterNode.create());
                        find1_startConverter__ = Objects.requireNonNull(find1_startConverter__,
                                        "Specialization 'find(VirtualFrame, PMMap, Object, Object, Object, Node, PythonBufferAccessLibrary, LongIndexConverterNode, LongIndexConverterNode, PosixSupportLibrary, Lazy)' cache 'startConverter' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        // The fence publishes the fully built start converter before its field is
                        // visible.
                        VarHandle.storeStoreFence();
                        this.find1_startConverter_ = find1_startConverter__;
                        LongIndexConverterNode find1_endConverter__ = this.insert(LongIndexConverterNode.create());
                        find1_endConverter__ = Objects.requireNonNull(find1_endConverter__,
                                        "Specialization 'find(VirtualFrame, PMMap, Object, Object, Object, Node, PythonBufferAccessLibrary, LongIndexConverterNode, LongIndexConverterNode, PosixSupportLibrary, Lazy)' cache 'endConverter' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        // The same fence step for the end converter.
                        VarHandle.storeStoreFence();
                        this.find1_endConverter_ = find1_endConverter__;
                        posixLib = MMapBuiltinsFactory.POSIX_SUPPORT_LIBRARY_.getUncached();
                        // Drops the find0 list. The state update below clears bit 0 and sets bit 1
                        // together.
                        this.find0_cache = null;
                        state = state & ~0b1 /* remove-active find0 */;
                        state |= 0b10;
                        state_0_ = state;
                        return find(frameValue, self, subValue, startValue, endValue, uncached_inliningTarget, bufferLib, find1_startConverter__, find1_endConverter__, posixLib, INLINED_FIND1_CONSTRUCT_AND_RAISE_NODE_);
                    } finally {
                        encapsulating_.set(encapsulating);
                    }
                }
                // Only a non-PMMap self reaches this throw.
                throw new UnsupportedSpecializationException(this, new Node[]{null, null, null, null}, selfValue, subValue, startValue, endValue);
            }

            /**
             * An active find0 with at most one entry counts as MONOMORPHIC; more entries, or both
             * mode bits, give POLYMORPHIC.
             */
            @Override
            public NodeCost getCost() {
                int state = state_0_;
                if ((state & 0b11) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    if ((state & 0b11 & (state & 0b11) - 1) == 0 /* is-single-active */) {
                        Find0Data find0_cache_ = this.find0_cache;
                        // A cleared list, as in find1-only mode, also counts as monomorphic.
                        if (find0_cache_ == null || find0_cache_.next_ == null) {
                            return NodeCost.MONOMORPHIC;
                        }
                    }
                    return NodeCost.POLYMORPHIC;
                }
            }

            /**
             * One entry of the find0 list. It holds the libraries and converters for one kind of
             * sub argument and links to the next older entry.
             */
            @GeneratedBy(MMapBuiltins.FindNode.class)
            @DenyReplace
            private static final class Find0Data extends Node implements DSLSupport.SpecializationDataNode {

                /**
                 * Child link to the next older entry, so the chain stays adopted in the tree.
                 */
                @Child Find0Data next_;
                /**
                 * Bit 0 is the entry's raise helper state.
                 */
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int find0_state_0_;

                @Child PythonBufferAccessLibrary bufferLib_;
                @Child LongIndexConverterNode startConverter_;
                @Child LongIndexConverterNode endConverter_;
                @Child PosixSupportLibrary posixLib_;
                @Child @InlineSupport.UnsafeAccessedField private Node find0_constructAndRaiseNode__field1_;

                /**
                 * The link is set once, when the entry is pushed at the head.
                 */
                Find0Data(Find0Data next_) {
                    this.next_ = next_;
                }

                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

                /**
                 * Lookup for Find0Data's private fields, used by the updaters in the outer node.
                 */
                private static MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }
            }
        }
    }

    /**
     * Factory for the flush node: three operands (self, size, extra), no constructor parameters.
     */
    @GeneratedBy(MMapBuiltins.FlushNode.class)
    static final class FlushNodeFactory implements NodeFactory<MMapBuiltins.FlushNode> {

        private static final FlushNodeFactory FLUSH_NODE_FACTORY_INSTANCE = new FlushNodeFactory();

        private FlushNodeFactory() {
        }

        @Override
        public Class<MMapBuiltins.FlushNode> getNodeClass() {
            return MMapBuiltins.FlushNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Three operand slots, in the order self, size and an extra value.
            return Arrays.asList(Node.class, Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public MMapBuiltins.FlushNode createNode(Object... arguments) {
            // Only an empty argument array is accepted.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<MMapBuiltins.FlushNode> getInstance() {
            return FLUSH_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static MMapBuiltins.FlushNode create() {
            // A fresh node that specializes on its first call.
            return new FlushNodeGen();
        }

        /**
         * One specialization, flush(self, long size, extra). It caches a LongIndexConverterNode
         * and a PosixSupportLibrary. The size operand must already be a boxed Long: other
         * representations are rejected by every path here.
         */
        @GeneratedBy(MMapBuiltins.FlushNode.class)
        static final class FlushNodeGen extends MMapBuiltins.FlushNode {

            /**
             * state_0_ layout: bit 0 for the specialization and bit 1 for the lazy raise helper.
             */
            private static final InlineSupport.StateField STATE_0_FlushNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * The raise helper keeps bit 1 and a child field on this node.
             */
            private static final PConstructAndRaiseNode.Lazy INLINED_CONSTRUCT_AND_RAISE_NODE_ = PConstructAndRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(
                            PConstructAndRaiseNode.Lazy.class, new InlineSupport.InlinableField[]{FlushNodeGen.STATE_0_FlushNode_UPDATER.subUpdater(1, 1),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "constructAndRaiseNode__field1_", Node.class)}));

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            /**
             * Converter passed to flush. It is null until first specialization and is checked
             * before the library.
             */
            @Child private LongIndexConverterNode sizeConversion_;
            @Child private PosixSupportLibrary posixLib_;
            @Child @InlineSupport.UnsafeAccessedField private Node constructAndRaiseNode__field1_;

            private FlushNodeGen() {
            }

            /**
             * Identical to executeWithoutClinic below. The two entry points must stay in step, or
             * they would accept different operands.
             */
            @Override
            protected Object execute1(VirtualFrame frameValue, Object selfValue, Object sizeValue, Object extraValue) {
                int state = state_0_;
                // The Long test is both guard and unboxing step. An Integer size, for example,
                // fails it and the call goes to executeAndSpecialize, which rejects it as well.
                if ((state & 0b1) != 0 && selfValue instanceof PMMap && sizeValue instanceof Long) {
                    PMMap self = (PMMap) selfValue;
                    long sizeValue_ = (Long) sizeValue;
                    LongIndexConverterNode sizeConversion__ = this.sizeConversion_;
                    if (sizeConversion__ != null) {
                        PosixSupportLibrary posixLib__ = this.posixLib_;
                        // The cached library must still accept the current posix support object.
                        if (posixLib__ != null && (posixLib__.accepts(getPosixSupport()))) {
                            Node inliningTarget = this;
                            // extraValue is passed to flush as is, without a type check.
                            return flush(frameValue, self, sizeValue_, extraValue, inliningTarget, sizeConversion__, posixLib__, INLINED_CONSTRUCT_AND_RAISE_NODE_);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, selfValue, sizeValue, extraValue);
            }

            @Override
            protected Object executeWithoutClinic(VirtualFrame frameValue, Object selfValue, Object sizeValue, Object extraValue) {
                int state = state_0_;
                if ((state & 0b1) != 0 && selfValue instanceof PMMap && sizeValue instanceof Long) {
                    PMMap self = (PMMap) selfValue;
                    long sizeValue_ = (Long) sizeValue;
                    LongIndexConverterNode sizeConversion__ = this.sizeConversion_;
                    if (sizeConversion__ != null) {
                        PosixSupportLibrary posixLib__ = this.posixLib_;
                        if (posixLib__ != null && (posixLib__.accepts(getPosixSupport()))) {
                            Node inliningTarget = this;
                            return flush(frameValue, self, sizeValue_, extraValue, inliningTarget, sizeConversion__, posixLib__, INLINED_CONSTRUCT_AND_RAISE_NODE_);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, selfValue, sizeValue, extraValue);
            }

            /**
             * Specializes only for a PMMap self and a Long size. It creates both cached children,
             * publishes each behind a fence and then sets bit 0.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object selfValue, Object sizeValue, Object extraValue) {
                int state = state_0_;
                Node inliningTarget = null;
                if (selfValue instanceof PMMap && sizeValue instanceof Long) {
                    PMMap self = (PMMap) selfValue;
                    long sizeValue_ = (Long) sizeValue;
                    inliningTarget = this;
                    // The converter is inserted as a child before it is published.
                    LongIndexConverterNode sizeConversion__ = this.insert(LongIndexConverterNode.create());
                    sizeConversion__ = Objects.requireNonNull(sizeConversion__,
                                    "Specialization 'flush(VirtualFrame, PMMap, long, Object, Node, LongIndexConverterNode, PosixSupportLibrary, Lazy)' cache 'sizeConversion' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // The fence makes the converter fully visible before its field is.
                    VarHandle.storeStoreFence();
                    this.sizeConversion_ = sizeConversion__;
                    // The library is created for the posix support object current now.
                    PosixSupportLibrary posixLib__ = this.insert((PosixSupportLibrary) (MMapBuiltinsFactory.POSIX_SUPPORT_LIBRARY_.create(getPosixSupport())));
                    posixLib__ = Objects.requireNonNull(posixLib__,
                                    "Specialization 'flush(VirtualFrame, PMMap, long, Object, Node, LongIndexConverterNode, PosixSupportLibrary, Lazy)' cache 'posixLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.posixLib_ = posixLib__;
                    // Setting bit 0 keeps the raise helper's bit 1 from the snapshot.
                    state |= 0b1;
                    state_0_ = state;
                    return flush(frameValue, self, sizeValue_, extraValue, inliningTarget, sizeConversion__, posixLib__, INLINED_CONSTRUCT_AND_RAISE_NODE_);
                }
                // Thrown when self is not a PMMap or size is not a Long.
                throw new UnsupportedSpecializationException(this, new Node[]{null, null, null}, selfValue, sizeValue, extraValue);
            }

            /**
             * Bit 0 alone decides the cost; bit 1 is helper state.
             */
            @Override
            public NodeCost getCost() {
                int state = state_0_;
                if ((state & 0b1) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }
        }
    }
}
