/*
 * Builds the Truffle nodes behind six LZMA decompressor builtins: initialization, decompress, and
 * the eof, needs_input, check and unused_data readers. Each factory is a stateless singleton whose
 * create method returns a fresh node. Each node keeps an int state_0_ bitmask recording which
 * specialization paths it has already seen. The fast execute method tests those bits plus the
 * matching guards and calls the specialization method inherited from LZMADecompressorBuiltins.
 * When nothing active matches, it invalidates compiled code and calls executeAndSpecialize, which
 * checks the guards in the same priority order, creates any cached child nodes, sets the bit and
 * runs the chosen path.
 */
package com.oracle.graal.python.builtins.modules.lzma;

import com.oracle.graal.python.builtins.objects.PNone;
import com.oracle.graal.python.builtins.objects.bytes.BytesNodes;
import com.oracle.graal.python.builtins.objects.bytes.PBytes;
import com.oracle.graal.python.builtins.objects.bytes.PBytesLike;
import com.oracle.graal.python.builtins.objects.common.SequenceStorageNodes;
import com.oracle.graal.python.builtins.objects.common.SequenceStorageNodesFactory;
import com.oracle.graal.python.nodes.PGuards;
import com.oracle.graal.python.nodes.function.PythonBuiltinBaseNode;
import com.oracle.graal.python.nodes.truffle.PythonArithmeticTypesGen;
import com.oracle.graal.python.nodes.util.CastToJavaIntExactNode;
import com.oracle.graal.python.nodes.util.CastToJavaIntExactNodeGen;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * Groups one NodeFactory per decompressor builtin; the nested node classes subclass the abstract
 * builtin nodes and add the dispatch logic described above.
 */
@GeneratedBy(LZMADecompressorBuiltins.class)
public final class LZMADecompressorBuiltinsFactory {

    /**
     * Returns all six factory singletons in a fixed order, so callers can register every builtin
     * of the decompressor type from one list; the list is a fixed-size Arrays.asList view, so
     * adding or removing entries fails.
     */
    public static List<NodeFactory<? extends PythonBuiltinBaseNode>> getFactories() {
        return Arrays.asList(InitNodeFactory.getInstance(),
                        DecompressNodeFactory.getInstance(),
                        EofNodeFactory.getInstance(),
                        NeedsInputNodeFactory.getInstance(),
                        CheckNodeFactory.getInstance(),
                        UnusedDataNodeFactory.getInstance());
    }

    /**
     * Factory for the initializer node, the only one of the six factories declared public here, so
     * other packages can reach it directly.
     */
    @GeneratedBy(LZMADecompressorBuiltins.InitNode.class)
    public static final class InitNodeFactory implements NodeFactory<LZMADecompressorBuiltins.InitNode> {

        /**
         * Eagerly built singleton; the factory holds no state, so one instance serves every node
         * creation.
         */
        private static final InitNodeFactory INIT_NODE_FACTORY_INSTANCE = new InitNodeFactory();

        private InitNodeFactory() {
        }

        @Override
        public Class<LZMADecompressorBuiltins.InitNode> getNodeClass() {
            return LZMADecompressorBuiltins.InitNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // One Node.class entry per execute argument: the decompressor object plus three
            // further arguments, matching the four Object parameters of executeWithoutClinic.
            return Arrays.asList(Node.class, Node.class, Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // A single empty signature, meaning nodes are built without constructor arguments;
            // createNode enforces the same rule.
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public LZMADecompressorBuiltins.InitNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<LZMADecompressorBuiltins.InitNode> getInstance() {
            return INIT_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static LZMADecompressorBuiltins.InitNode create() {
            return new InitNodeGen();
        }

        /**
         * Dispatches the initializer across seven paths selected by whether the second argument is
         * a raw format, whether it is a valid format, and whether the third and fourth arguments
         * are PNone.
         */
        @GeneratedBy(LZMADecompressorBuiltins.InitNode.class)
        public static final class InitNodeGen extends LZMADecompressorBuiltins.InitNode {

            /**
             * Gives the inlined cast node atomic access to a slice of this node's own state_0_
             * field, so the cast's state shares one int with the dispatch bits instead of needing
             * a separate field.
             */
            private static final InlineSupport.StateField STATE_0_InitNode_UPDATER = InlineSupport.StateField.create(
                            MethodHandles.lookup(), "state_0_");

            /**
             * Cast node inlined into this node: its state uses the 14 bits starting at bit 9 of
             * state_0_, and its single child lives in notRaw0_cast__field1_; it is handed to the
             * notRaw path that accepts a non-None third argument.
             */
            private static final CastToJavaIntExactNode INLINED_NOT_RAW0_CAST_ = CastToJavaIntExactNodeGen.inline(
                            InlineSupport.InlineTarget.create(CastToJavaIntExactNode.class,
                                            STATE_0_InitNode_UPDATER.subUpdater(9, 14),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "notRaw0_cast__field1_", Node.class)));

            /**
             * Bit layout: bits 0 to 6 mark which of the seven paths are active, bits 7 and 8 hold
             * the implicit-integer type code chosen for the second argument, and bits 9 to 22
             * belong to the inlined cast; CompilationFinal lets compiled code treat the value as a
             * constant until it is invalidated.
             */
            @CompilerDirectives.CompilationFinal @com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField private int state_0_;

            /**
             * Shared between both notRaw paths; whichever activates first creates it, and the
             * second reuses the same child instead of inserting another.
             */
            @Child private LZMANodes.LZMADecompressInit d;
            /**
             * Child used only by the raw path; it stays null until that path is specialized.
             */
            @Child private LZMANodes.LZMARawDecompressInit raw_decompressInit_;
            /**
             * Storage slot for the inlined cast node's child, reached through the ReferenceField
             * in INLINED_NOT_RAW0_CAST_ rather than by name.
             */
            @Child @InlineSupport.UnsafeAccessedField private Node notRaw0_cast__field1_;

            @SuppressWarnings("this-escape")
            private InitNodeGen() {
            }

            /**
             * Fast path: it only takes routes whose bit is already set, checking them in the same
             * order executeAndSpecialize uses, so a call resolves to the same path whether or not
             * the node has been specialized before.
             */
            @Override
            protected Object executeWithoutClinic(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value, Object arg3Value) {
                int state_0 = state_0_;
                // Mask 0b1111111 covers the seven path bits only; with none set, the node has
                // never run and falls straight to specialization.
                if ((state_0 & 0b1111111) != 0 && arg0Value instanceof LZMAObject.LZMADecompressor) {
                    LZMAObject.LZMADecompressor arg0Value_ = (LZMAObject.LZMADecompressor) arg0Value;
                    // Bits 7 and 8 are shifted down to recover the type code recorded at
                    // specialization; if the second argument now arrives in a representation that
                    // code does not cover, every route is skipped and the node re-specializes with
                    // a wider code.
                    if (PythonArithmeticTypesGen.isImplicitInteger(((state_0 & 0b110000000) >>> 7), arg1Value)) {
                        int arg1Value_ = PythonArithmeticTypesGen.asImplicitInteger(((state_0 & 0b110000000) >>> 7), arg1Value);
                        // Bits 0 and 1 are both notRaw routes, and both need the fourth argument
                        // to be PNone, so that check is made once for the pair.
                        if ((state_0 & 0b11) != 0 && arg3Value instanceof PNone) {
                            PNone arg3Value_ = (PNone) arg3Value;
                            // A null child means this route was activated by the other notRaw
                            // path's state but the shared child is missing; the code then falls
                            // through rather than dereferencing it.
                            if ((state_0 & 0b1) != 0) {
                                LZMANodes.LZMADecompressInit d__ = this.d;
                                if (d__ != null) {
                                    // The isRaw, validFormat and non-None guards are re-evaluated
                                    // on every call, because the bit only says the route was seen,
                                    // not that the current arguments satisfy it.
                                    if (!(isRaw(arg1Value_)) && validFormat(arg1Value_) && !(PGuards.isPNone(arg2Value))) {
                                        Node inliningTarget__ = this;
                                        // The node itself is passed as the inlining target so the
                                        // inlined cast can locate its state bits and child field
                                        // inside this instance.
                                        return notRaw(frameValue, arg0Value_, arg1Value_, arg2Value, arg3Value_, inliningTarget__, INLINED_NOT_RAW0_CAST_, d__);
                                    }
                                }
                            }
                            // Covers a third argument that is PNone; it reuses the same shared
                            // child d and needs no cast node.
                            if ((state_0 & 0b10) != 0 && arg2Value instanceof PNone) {
                                PNone arg2Value_ = (PNone) arg2Value;
                                LZMANodes.LZMADecompressInit d__1 = this.d;
                                if (d__1 != null) {
                                    if (!(isRaw(arg1Value_)) && validFormat(arg1Value_)) {
                                        return notRaw(frameValue, arg0Value_, arg1Value_, arg2Value_, arg3Value_, d__1);
                                    }
                                }
                            }
                        }
                        // Bits 2 and 3 are the two routes for raw formats that reach here, each
                        // with its own guard on the third argument.
                        if ((state_0 & 0b1100) != 0) {
                            if ((state_0 & 0b100) != 0 && arg2Value instanceof PNone) {
                                PNone arg2Value_ = (PNone) arg2Value;
                                LZMANodes.LZMARawDecompressInit decompressInit__ = this.raw_decompressInit_;
                                if (decompressInit__ != null) {
                                    // The raw route needs the third argument to be PNone and the
                                    // fourth to be something other than PNone.
                                    if (isRaw(arg1Value_) && !(PGuards.isPNone(arg3Value))) {
                                        return raw(frameValue, arg0Value_, arg1Value_, arg2Value_, arg3Value, decompressInit__);
                                    }
                                }
                            }
                            // A raw format with a non-None third argument is sent to rawError;
                            // this route has no cached child, so only its bit and guards are
                            // tested.
                            if ((state_0 & 0b1000) != 0 && isRaw(arg1Value_) && !(PGuards.isPNone(arg2Value))) {
                                return rawError(arg0Value_, arg1Value_, arg2Value, arg3Value);
                            }
                        }
                        // Bits 4 to 6 are the remaining error routes; the outer mask skips all
                        // three checks when none are active.
                        if ((state_0 & 0b1110000) != 0) {
                            // A raw format whose fourth argument is PNone is sent to
                            // rawFilterError.
                            if ((state_0 & 0b10000) != 0 && arg3Value instanceof PNone) {
                                PNone arg3Value_2 = (PNone) arg3Value;
                                if (isRaw(arg1Value_)) {
                                    return rawFilterError(arg0Value_, arg1Value_, arg2Value, arg3Value_2);
                                }
                            }
                            if ((state_0 & 0b1100000) != 0) {
                                // A non-raw format with a non-None fourth argument also goes to
                                // rawFilterError, through a separate bit because its guard differs
                                // from the raw case.
                                if ((state_0 & 0b100000) != 0 && !(isRaw(arg1Value_)) && !(PGuards.isPNone(arg3Value))) {
                                    return rawFilterError(arg0Value_, arg1Value_, arg2Value, arg3Value);
                                }
                                // Checked last, so a format that fails validFormat with a non-None
                                // fourth argument is handled by the rawFilterError route above
                                // before it could reach invalidFormat.
                                if ((state_0 & 0b1000000) != 0 && !(validFormat(arg1Value_))) {
                                    return invalidFormat(arg0Value_, arg1Value_, arg2Value, arg3Value);
                                }
                            }
                        }
                    }
                }
                // Reached when no active route fits; compiled code for this node is discarded
                // before the state is changed, so it is never run with stale assumptions.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value, arg2Value, arg3Value);
            }

            /**
             * Slow path: tests every route in priority order, activates the first whose guards
             * hold, and ORs its bit plus the type code into state_0_, so routes accumulate and are
             * never cleared.
             */
            private PNone executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value, Object arg3Value) {
                int state_0 = this.state_0_;
                if (arg0Value instanceof LZMAObject.LZMADecompressor) {
                    LZMAObject.LZMADecompressor arg0Value_ = (LZMAObject.LZMADecompressor) arg0Value;
                    // Returns a non-zero type code when the second argument has an implicit int
                    // form; the same code is stored in bits 7 and 8 so the fast path can convert
                    // later calls the same way.
                    int arg1Value__ = PythonArithmeticTypesGen.specializeImplicitInteger(arg1Value);
                    // A zero code means the argument has no int form; every route is skipped and
                    // the call ends in UnsupportedSpecializationException.
                    if (arg1Value__ != 0) {
                        int arg1Value_ = PythonArithmeticTypesGen.asImplicitInteger(arg1Value__, arg1Value);
                        if (arg3Value instanceof PNone) {
                            PNone arg3Value_ = (PNone) arg3Value;
                            Node inliningTarget__ = null;
                            // For example, a non-raw valid format with an int third argument and a
                            // PNone fourth argument lands here and sets bit 0b1, while the same
                            // call with a PNone third argument skips to the next block and sets
                            // 0b10.
                            if ((!(isRaw(arg1Value_))) && validFormat(arg1Value_) && !(PGuards.isPNone(arg2Value))) {
                                inliningTarget__ = this;
                                LZMANodes.LZMADecompressInit decompressInit__shared = this.d;
                                // The shared child is created only when absent, so activating the
                                // second notRaw route after the first reuses the existing node
                                // instead of replacing it.
                                if (decompressInit__shared == null) {
                                    decompressInit__shared = this.insert((LZMANodesFactory.LZMADecompressInitNodeGen.create()));
                                    // insert returning null would make the field indistinguishable
                                    // from the uninitialized state, so it is rejected with an
                                    // exception.
                                    if (decompressInit__shared == null) {
                                        throw new IllegalStateException("Specialization 'notRaw(VirtualFrame, LZMADecompressor, int, Object, PNone, Node, CastToJavaIntExactNode, LZMADecompressInit)' " +
                                                        "contains a shared cache with name 'decompressInit' that returned a default value for the cached initializer. " +
                                                        "Default values are not supported for shared cached initializers " +
                                                        "because the default value is reserved for the uninitialized state.");
                                    }
                                }
                                // The fence orders the child's construction before its publication
                                // in d, so another thread reading d never sees a partly built
                                // node.
                                if (this.d == null) {
                                    VarHandle.storeStoreFence();
                                    this.d = decompressInit__shared;
                                }
                                // Worked example: with type code 1 and no bits set before, the
                                // state becomes (1 << 7) | 0b1 = 0b10000001.
                                this.state_0_ = state_0 = state_0 | (arg1Value__ << 7) | 0b1;
                                return notRaw(frameValue, arg0Value_, arg1Value_, arg2Value, arg3Value_, inliningTarget__, INLINED_NOT_RAW0_CAST_, decompressInit__shared);
                            }
                            // Reached when the third argument is PNone, and also when the guard
                            // above failed; it activates the notRaw route that needs no cast node.
                            if (arg2Value instanceof PNone) {
                                PNone arg2Value_ = (PNone) arg2Value;
                                if ((!(isRaw(arg1Value_))) && validFormat(arg1Value_)) {
                                    LZMANodes.LZMADecompressInit decompressInit__shared1 = this.d;
                                    if (decompressInit__shared1 == null) {
                                        decompressInit__shared1 = this.insert((LZMANodesFactory.LZMADecompressInitNodeGen.create()));
                                        if (decompressInit__shared1 == null) {
                                            throw new IllegalStateException("Specialization 'notRaw(VirtualFrame, LZMADecompressor, int, PNone, PNone, LZMADecompressInit)' " +
                                                            "contains a shared cache with name 'decompressInit' that returned a default value for the cached initializer. " +
                                                            "Default values are not supported for shared cached initializers " +
                                                            "because the default value is reserved for the uninitialized state.");
                                        }
                                    }
                                    if (this.d == null) {
                                        VarHandle.storeStoreFence();
                                        this.d = decompressInit__shared1;
                                    }
                                    this.state_0_ = state_0 = state_0 | (arg1Value__ << 7) | 0b10;
                                    return notRaw(frameValue, arg0Value_, arg1Value_, arg2Value_, arg3Value_, decompressInit__shared1);
                                }
                            }
                        }
                        // The raw route is only taken for raw formats, with PNone as the third
                        // argument and a non-None fourth argument.
                        if (arg2Value instanceof PNone) {
                            PNone arg2Value_ = (PNone) arg2Value;
                            if (isRaw(arg1Value_) && !(PGuards.isPNone(arg3Value))) {
                                // The raw path gets its own child type; the null check afterwards
                                // rejects an initializer that yields null instead of storing it.
                                LZMANodes.LZMARawDecompressInit decompressInit__ = this.insert((LZMANodesFactory.LZMARawDecompressInitNodeGen.create()));
                                Objects.requireNonNull(decompressInit__,
                                                "Specialization 'raw(VirtualFrame, LZMADecompressor, int, PNone, Object, LZMARawDecompressInit)' cache 'decompressInit' returned a 'null' default value. "
                                                                + "The cache initializer must never return a default value for this cache. "
                                                                + "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                // Publishes the new child only after the fence, matching the
                                // ordering used for the shared child.
                                VarHandle.storeStoreFence();
                                this.raw_decompressInit_ = decompressInit__;
                                this.state_0_ = state_0 = state_0 | (arg1Value__ << 7) | 0b100;
                                return raw(frameValue, arg0Value_, arg1Value_, arg2Value_, arg3Value, decompressInit__);
                            }
                        }
                        // A raw format with any non-None third argument goes to rawError, whatever
                        // the fourth argument is.
                        if (isRaw(arg1Value_) && !(PGuards.isPNone(arg2Value))) {
                            this.state_0_ = state_0 = state_0 | (arg1Value__ << 7) | 0b1000;
                            return rawError(arg0Value_, arg1Value_, arg2Value, arg3Value);
                        }
                        // A raw format with PNone as both third and fourth argument fails the raw
                        // guard above and lands in rawFilterError through bit 0b10000.
                        if (arg3Value instanceof PNone) {
                            PNone arg3Value_2 = (PNone) arg3Value;
                            if (isRaw(arg1Value_)) {
                                this.state_0_ = state_0 = state_0 | (arg1Value__ << 7) | 0b10000;
                                return rawFilterError(arg0Value_, arg1Value_, arg2Value, arg3Value_2);
                            }
                        }
                        // Runs before the format validity check, so a non-raw format with a
                        // non-None fourth argument reports through rawFilterError even when
                        // validFormat would also fail.
                        if (!(isRaw(arg1Value_)) && !(PGuards.isPNone(arg3Value))) {
                            this.state_0_ = state_0 = state_0 | (arg1Value__ << 7) | 0b100000;
                            return rawFilterError(arg0Value_, arg1Value_, arg2Value, arg3Value);
                        }
                        // Remaining case: a non-raw format that fails validFormat with a PNone
                        // fourth argument; a valid one with PNone there was already taken by a
                        // notRaw route.
                        if (!(validFormat(arg1Value_))) {
                            this.state_0_ = state_0 = state_0 | (arg1Value__ << 7) | 0b1000000;
                            return invalidFormat(arg0Value_, arg1Value_, arg2Value, arg3Value);
                        }
                    }
                }
                // Checked case by case, the routes above cover every combination once the first
                // argument is a decompressor and the second has an int form, so this is reached
                // only when one of those two checks fails.
                throw new UnsupportedSpecializationException(this, new Node[]{null, null, null, null}, arg0Value, arg1Value, arg2Value, arg3Value);
            }

            /**
             * Reports specialization breadth from the seven path bits alone; the type-code and
             * cast bits are masked out.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = this.state_0_;
                if ((state_0 & 0b1111111) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // state & (state - 1) clears the lowest set bit, so a zero result means
                    // exactly one path is active; for example 0b110 & 0b101 = 0b100 is non-zero,
                    // giving POLYMORPHIC.
                    if ((state_0 & (state_0 - 1) & 0b1111111) == 0) {
                        return NodeCost.MONOMORPHIC;
                    }
                    return NodeCost.POLYMORPHIC;
                }
            }

        }
    }

    /**
     * Factory for the decompress node; getInstance is package-private, so outside code reaches it
     * through getFactories.
     */
    @GeneratedBy(LZMADecompressorBuiltins.DecompressNode.class)
    static final class DecompressNodeFactory implements NodeFactory<LZMADecompressorBuiltins.DecompressNode> {

        private static final DecompressNodeFactory DECOMPRESS_NODE_FACTORY_INSTANCE = new DecompressNodeFactory();

        private DecompressNodeFactory() {
        }

        @Override
        public Class<LZMADecompressorBuiltins.DecompressNode> getNodeClass() {
            return LZMADecompressorBuiltins.DecompressNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Three execute arguments: the decompressor, the data to decompress, and an int-like
            // third argument.
            return Arrays.asList(Node.class, Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public LZMADecompressorBuiltins.DecompressNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<LZMADecompressorBuiltins.DecompressNode> getInstance() {
            return DECOMPRESS_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static LZMADecompressorBuiltins.DecompressNode create() {
            return new DecompressNodeGen();
        }

        /**
         * Dispatches decompress to three routes: bytes-like data on a decompressor not yet at EOF,
         * any other data before EOF, and an error route once EOF is reached.
         */
        @GeneratedBy(LZMADecompressorBuiltins.DecompressNode.class)
        static final class DecompressNodeGen extends LZMADecompressorBuiltins.DecompressNode {

            /**
             * The two state fields live in the per-route holder nodes, so each updater is built
             * with that holder's own Lookup to reach its private field.
             */
            private static final InlineSupport.StateField BYTES__DECOMPRESS_NODE_BYTES_STATE_0_UPDATER = InlineSupport.StateField.create(BytesData.lookup_(), "bytes_state_0_");
            private static final InlineSupport.StateField OBJECT__DECOMPRESS_NODE_OBJECT_STATE_0_UPDATER = InlineSupport.StateField.create(ObjectData.lookup_(), "object_state_0_");

            /**
             * Inlined byte-array extractor for the bytes route, using bits 0 to 22 of
             * bytes_state_0_ and three child slots in BytesData.
             */
            private static final SequenceStorageNodes.GetInternalByteArrayNode INLINED_BYTES_TO_BYTES_ = SequenceStorageNodesFactory.GetInternalByteArrayNodeGen.inline(
                            InlineSupport.InlineTarget.create(SequenceStorageNodes.GetInternalByteArrayNode.class,
                                            BYTES__DECOMPRESS_NODE_BYTES_STATE_0_UPDATER.subUpdater(0, 23),
                                            InlineSupport.ReferenceField.create(BytesData.lookup_(), "bytes_toBytes__field1_", Node.class),
                                            InlineSupport.ReferenceField.create(BytesData.lookup_(), "bytes_toBytes__field2_", Node.class),
                                            InlineSupport.ReferenceField.create(BytesData.lookup_(), "bytes_toBytes__field3_", Node.class)));

            /**
             * Inlined LZMA decompress node for the bytes route; its state takes bits 23 to 28 of
             * the same bytes_state_0_, right after the extractor's bits, so the two share one int
             * without overlap.
             */
            private static final LZMANodes.DecompressNode INLINED_BYTES_DECOMPRESS_ = LZMANodesFactory.DecompressNodeGen.inline(
                            InlineSupport.InlineTarget.create(LZMANodes.DecompressNode.class,
                                            BYTES__DECOMPRESS_NODE_BYTES_STATE_0_UPDATER.subUpdater(23, 6),
                                            InlineSupport.ReferenceField.create(BytesData.lookup_(), "bytes_decompress__field1_", Node.class),
                                            InlineSupport.ReferenceField.create(BytesData.lookup_(), "bytes_decompress__field2_", Node.class),
                                            InlineSupport.ReferenceField.create(BytesData.lookup_(), "bytes_decompress__field3_", Node.class),
                                            InlineSupport.ReferenceField.create(BytesData.lookup_(), "bytes_decompress__field4_", Node.class),
                                            InlineSupport.ReferenceField.create(BytesData.lookup_(), "bytes_decompress__field5_", Node.class),
                                            InlineSupport.ReferenceField.create(BytesData.lookup_(), "bytes_decompress__field6_", Node.class),
                                            InlineSupport.ReferenceField.create(BytesData.lookup_(), "bytes_decompress__field7_", Node.class),
                                            InlineSupport.ReferenceField.create(BytesData.lookup_(), "bytes_decompress__field8_", Node.class)));

            /**
             * A second, independent decompress node for the object route, with its state in bits 0
             * to 5 of object_state_0_ and its eight child slots in ObjectData.
             */
            private static final LZMANodes.DecompressNode INLINED_OBJECT_DECOMPRESS_ = LZMANodesFactory.DecompressNodeGen.inline(
                            InlineSupport.InlineTarget.create(LZMANodes.DecompressNode.class,
                                            OBJECT__DECOMPRESS_NODE_OBJECT_STATE_0_UPDATER.subUpdater(0, 6),
                                            InlineSupport.ReferenceField.create(ObjectData.lookup_(), "object_decompress__field1_", Node.class),
                                            InlineSupport.ReferenceField.create(ObjectData.lookup_(), "object_decompress__field2_", Node.class),
                                            InlineSupport.ReferenceField.create(ObjectData.lookup_(), "object_decompress__field3_", Node.class),
                                            InlineSupport.ReferenceField.create(ObjectData.lookup_(), "object_decompress__field4_", Node.class),
                                            InlineSupport.ReferenceField.create(ObjectData.lookup_(), "object_decompress__field5_", Node.class),
                                            InlineSupport.ReferenceField.create(ObjectData.lookup_(), "object_decompress__field6_", Node.class),
                                            InlineSupport.ReferenceField.create(ObjectData.lookup_(), "object_decompress__field7_", Node.class),
                                            InlineSupport.ReferenceField.create(ObjectData.lookup_(), "object_decompress__field8_", Node.class)));

            /**
             * Bit 0 marks the bytes route, bit 1 the object route, bit 2 the EOF error route, and
             * bits 3 and 4 hold the implicit-integer type code for the third argument.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;

            /**
             * Holder for the bytes route's inlined state and children; a null field means that
             * route was never specialized.
             */
            @Child private BytesData bytes_cache;
            /**
             * Holder for the object route's ToBytesNode and inlined decompress state.
             */
            @Child private ObjectData object_cache;

            @SuppressWarnings("this-escape")
            private DecompressNodeGen() {
            }

            /**
             * Fast path, identical in logic to executeWithoutClinic; both re-check EOF on each
             * call because the same decompressor can reach EOF between calls and must then switch
             * to the error route.
             */
            @Override
            protected Object execute1(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value) {
                int state_0 = state_0_;
                // Mask 0b111 covers only the three route bits, not the type code.
                if ((state_0 & 0b111) != 0 && arg0Value instanceof LZMAObject.LZMADecompressor) {
                    LZMAObject.LZMADecompressor arg0Value_ = (LZMAObject.LZMADecompressor) arg0Value;
                    // Recovers the type code from bits 3 and 4; a third argument outside that code
                    // skips all routes and triggers re-specialization.
                    if (PythonArithmeticTypesGen.isImplicitInteger(((state_0 & 0b11000) >>> 3), arg2Value)) {
                        int arg2Value_ = PythonArithmeticTypesGen.asImplicitInteger(((state_0 & 0b11000) >>> 3), arg2Value);
                        // The bytes route is tried first, but only when its bit is set; if only
                        // the object route is active, bytes-like data falls through and is handled
                        // by doObject.
                        if ((state_0 & 0b1) != 0 && arg1Value instanceof PBytesLike) {
                            PBytesLike arg1Value_ = (PBytesLike) arg1Value;
                            BytesData bytes_cache_ = this.bytes_cache;
                            // The loop runs at most once: it either returns or breaks, acting as a
                            // null check on the holder.
                            while (bytes_cache_ != null) {
                                Node inliningTarget__ = bytes_cache_;
                                // The holder node is the inlining target, so the inlined extractor
                                // and decompressor find their state and children inside BytesData
                                // rather than in this node.
                                if (!(arg0Value_.isEOF())) {
                                    return doBytes(arg0Value_, arg1Value_, arg2Value_, inliningTarget__, INLINED_BYTES_TO_BYTES_, INLINED_BYTES_DECOMPRESS_);
                                }
                                break;
                            }
                        }
                        if ((state_0 & 0b110) != 0) {
                            if ((state_0 & 0b10) != 0) {
                                // The object route accepts any data; it converts it with the
                                // holder's cached toBytes_ child and is skipped once the
                                // decompressor reports EOF.
                                ObjectData object_cache_ = this.object_cache;
                                while (object_cache_ != null) {
                                    Node inliningTarget__1 = object_cache_;
                                    if (!(arg0Value_.isEOF())) {
                                        return doObject(frameValue, arg0Value_, arg1Value, arg2Value_, inliningTarget__1, object_cache_.toBytes_, INLINED_OBJECT_DECOMPRESS_);
                                    }
                                    break;
                                }
                            }
                            // After EOF every call goes here, regardless of the data argument,
                            // once the error route is active.
                            if ((state_0 & 0b100) != 0 /* is-active err(LZMADecompressor, Object, int) */ && arg0Value_.isEOF()) {
                                return err(arg0Value_, arg1Value, arg2Value_);
                            }
                        }
                    }
                }
                // No active route fits this call, for example the first call after EOF when only
                // bit 0 is set; compiled code is invalidated before the state changes.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value, arg2Value);
            }

            /**
             * Same dispatch as execute1; the two entry points share one state and the same holder
             * nodes, so specializing through either one benefits both.
             */
            @Override
            protected Object executeWithoutClinic(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value) {
                int state_0 = state_0_;
                if ((state_0 & 0b111) != 0 && arg0Value instanceof LZMAObject.LZMADecompressor) {
                    LZMAObject.LZMADecompressor arg0Value_ = (LZMAObject.LZMADecompressor) arg0Value;
                    if (PythonArithmeticTypesGen.isImplicitInteger(((state_0 & 0b11000) >>> 3), arg2Value)) {
                        int arg2Value_ = PythonArithmeticTypesGen.asImplicitInteger(((state_0 & 0b11000) >>> 3), arg2Value);
                        if ((state_0 & 0b1) != 0 && arg1Value instanceof PBytesLike) {
                            PBytesLike arg1Value_ = (PBytesLike) arg1Value;
                            BytesData bytes_cache_ = this.bytes_cache;
                            while (bytes_cache_ != null) {
                                Node inliningTarget__ = bytes_cache_;
                                if (!(arg0Value_.isEOF())) {
                                    return doBytes(arg0Value_, arg1Value_, arg2Value_, inliningTarget__, INLINED_BYTES_TO_BYTES_, INLINED_BYTES_DECOMPRESS_);
                                }
                                break;
                            }
                        }
                        if ((state_0 & 0b110) != 0) {
                            if ((state_0 & 0b10) != 0) {
                                ObjectData object_cache_ = this.object_cache;
                                while (object_cache_ != null) {
                                    Node inliningTarget__1 = object_cache_;
                                    if (!(arg0Value_.isEOF())) {
                                        return doObject(frameValue, arg0Value_, arg1Value, arg2Value_, inliningTarget__1, object_cache_.toBytes_, INLINED_OBJECT_DECOMPRESS_);
                                    }
                                    break;
                                }
                            }
                            if ((state_0 & 0b100) != 0 /* is-active err(LZMADecompressor, Object, int) */ && arg0Value_.isEOF()) {
                                return err(arg0Value_, arg1Value, arg2Value_);
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value, arg2Value);
            }

            /**
             * Chooses a route by data type and EOF status, creates the holder for that route, and
             * sets its bit together with the type code.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value) {
                int state_0 = this.state_0_;
                if (arg0Value instanceof LZMAObject.LZMADecompressor) {
                    LZMAObject.LZMADecompressor arg0Value_ = (LZMAObject.LZMADecompressor) arg0Value;
                    // A zero code means the third argument has no int form, so no route is tried
                    // and the call ends in UnsupportedSpecializationException.
                    int arg2Value__ = PythonArithmeticTypesGen.specializeImplicitInteger(arg2Value);
                    if (arg2Value__ != 0) {
                        int arg2Value_ = PythonArithmeticTypesGen.asImplicitInteger(arg2Value__, arg2Value);
                        Node inliningTarget__ = null;
                        // Bytes-like data before EOF always takes the bytes route here; worked
                        // example with type code 1: state becomes (1 << 3) | 0b1 = 0b1001.
                        if (arg1Value instanceof PBytesLike) {
                            PBytesLike arg1Value_ = (PBytesLike) arg1Value;
                            if (!(arg0Value_.isEOF())) {
                                // A fresh holder is inserted as a child so its own children are
                                // adopted into the tree before use.
                                BytesData bytes_cache_ = this.insert(new BytesData());
                                inliningTarget__ = bytes_cache_;
                                // Orders the holder's construction before it is published in
                                // bytes_cache, so a concurrent fast path never sees a partly built
                                // holder.
                                VarHandle.storeStoreFence();
                                this.bytes_cache = bytes_cache_;
                                this.state_0_ = state_0 = state_0 | (arg2Value__ << 3) | 0b1;
                                return doBytes(arg0Value_, arg1Value_, arg2Value_, inliningTarget__, INLINED_BYTES_TO_BYTES_, INLINED_BYTES_DECOMPRESS_);
                            }
                        }
                        // Reached for non-bytes data before EOF, and for any data once the bytes
                        // route was skipped.
                        Node inliningTarget__1 = null;
                        if (!(arg0Value_.isEOF())) {
                            ObjectData object_cache_ = this.insert(new ObjectData());
                            inliningTarget__1 = object_cache_;
                            // The ToBytesNode is inserted under the holder, not under this node,
                            // and stored in toBytes_ before the holder is published.
                            BytesNodes.ToBytesNode toBytes__ = object_cache_.insert((BytesNodes.ToBytesNode.create()));
                            Objects.requireNonNull(toBytes__,
                                            "Specialization 'doObject(VirtualFrame, LZMADecompressor, Object, int, Node, ToBytesNode, DecompressNode)' cache 'toBytes' returned a 'null' default value. "
                                                            + "The cache initializer must never return a default value for this cache. "
                                                            + "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            object_cache_.toBytes_ = toBytes__;
                            // Fence between filling the holder and publishing it in object_cache,
                            // for the same reason as the bytes route.
                            VarHandle.storeStoreFence();
                            this.object_cache = object_cache_;
                            this.state_0_ = state_0 = state_0 | (arg2Value__ << 3) | 0b10;
                            return doObject(frameValue, arg0Value_, arg1Value, arg2Value_, inliningTarget__1, toBytes__, INLINED_OBJECT_DECOMPRESS_);
                        }
                        // Only a decompressor at EOF reaches this point; the error route needs no
                        // cached state, only its bit.
                        if (arg0Value_.isEOF()) {
                            this.state_0_ = state_0 = state_0 | (arg2Value__ << 3) | 0b100 /* add-active err(LZMADecompressor, Object, int) */;
                            return err(arg0Value_, arg1Value, arg2Value_);
                        }
                    }
                }
                // Given a decompressor and an int-like third argument, one of the three routes
                // always applies, so this is reached only when one of those two checks fails.
                throw new UnsupportedSpecializationException(this, new Node[]{null, null, null}, arg0Value, arg1Value, arg2Value);
            }

            /**
             * Counts only the three route bits; type-code bits 3 and 4 are masked out.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = this.state_0_;
                if ((state_0 & 0b111) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // Clears the lowest set route bit; zero means a single route, for example
                    // 0b010, while 0b011 leaves 0b010 and counts as POLYMORPHIC.
                    if ((state_0 & (state_0 - 1) & 0b111) == 0) {
                        return NodeCost.MONOMORPHIC;
                    }
                    return NodeCost.POLYMORPHIC;
                }
            }

            /**
             * Per-route holder for the bytes route; DenyReplace keeps it from being swapped out of
             * the tree, so the inlined nodes' fields stay where their updaters point.
             */
            @GeneratedBy(LZMADecompressorBuiltins.DecompressNode.class)
            @DenyReplace
            private static final class BytesData extends Node implements DSLSupport.SpecializationDataNode {

                /**
                 * Shared by the inlined extractor (bits 0 to 22) and the inlined decompressor
                 * (bits 23 to 28); written only through the updater built in the outer class.
                 */
                @CompilerDirectives.CompilationFinal @com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField private int bytes_state_0_;

                /**
                 * Child slots for the inlined extractor, addressed by name through the
                 * ReferenceFields above, so renaming them breaks the lookup at class
                 * initialization.
                 */
                @Child @com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField private Node bytes_toBytes__field1_;
                @Child @com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField private Node bytes_toBytes__field2_;
                @Child @com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField private Node bytes_toBytes__field3_;
                /**
                 * Eight child slots for the inlined decompress node, in the order its
                 * ReferenceFields list them.
                 */
                @Child @com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField private Node bytes_decompress__field1_;
                @Child @com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField private Node bytes_decompress__field2_;
                @Child @com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField private Node bytes_decompress__field3_;
                @Child @com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField private Node bytes_decompress__field4_;
                @Child @com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField private Node bytes_decompress__field5_;
                @Child @com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField private Node bytes_decompress__field6_;
                @Child @com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField private Node bytes_decompress__field7_;
                @Child @com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField private Node bytes_decompress__field8_;

                BytesData() {
                }

                /**
                 * NONE keeps the holder out of cost reporting; the outer node's getCost already
                 * reflects its route bits.
                 */
                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

                /**
                 * Lookup created inside this class so it can reach the private fields named in the
                 * outer class's updaters.
                 */
                private static java.lang.invoke.MethodHandles.Lookup lookup_() {
                    return java.lang.invoke.MethodHandles.lookup();
                }

            }

            /**
             * Per-route holder for the object route, replace-protected for the same reason as
             * BytesData.
             */
            @GeneratedBy(LZMADecompressorBuiltins.DecompressNode.class)
            @DenyReplace
            private static final class ObjectData extends Node implements DSLSupport.SpecializationDataNode {

                /**
                 * Holds only the inlined decompress node's six state bits.
                 */
                @CompilerDirectives.CompilationFinal @com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField private int object_state_0_;

                /**
                 * Not inlined: a regular child set once during specialization and passed directly
                 * to doObject.
                 */
                @Child BytesNodes.ToBytesNode toBytes_;
                /**
                 * Eight child slots for the inlined decompress node, addressed by name through the
                 * ReferenceFields in the outer class.
                 */
                @Child @com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField private Node object_decompress__field1_;
                @Child @com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField private Node object_decompress__field2_;
                @Child @com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField private Node object_decompress__field3_;
                @Child @com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField private Node object_decompress__field4_;
                @Child @com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField private Node object_decompress__field5_;
                @Child @com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField private Node object_decompress__field6_;
                @Child @com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField private Node object_decompress__field7_;
                @Child @com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField private Node object_decompress__field8_;

                ObjectData() {
                }

                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

                /**
                 * Lookup with private access for building the object_state_0_ updater and the
                 * child-slot references.
                 */
                private static java.lang.invoke.MethodHandles.Lookup lookup_() {
                    return java.lang.invoke.MethodHandles.lookup();
                }

            }
        }
    }

    /**
     * Factory for the node that reads the decompressor's EOF status.
     */
    @GeneratedBy(LZMADecompressorBuiltins.EofNode.class)
    static final class EofNodeFactory implements NodeFactory<LZMADecompressorBuiltins.EofNode> {

        private static final EofNodeFactory EOF_NODE_FACTORY_INSTANCE = new EofNodeFactory();

        private EofNodeFactory() {
        }

        @Override
        public Class<LZMADecompressorBuiltins.EofNode> getNodeClass() {
            return LZMADecompressorBuiltins.EofNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public LZMADecompressorBuiltins.EofNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<LZMADecompressorBuiltins.EofNode> getInstance() {
            return EOF_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static LZMADecompressorBuiltins.EofNode create() {
            return new EofNodeGen();
        }

        /**
         * Single-route node: state_0_ is either 0 before the first call or 1 once doEof is active.
         */
        @GeneratedBy(LZMADecompressorBuiltins.EofNode.class)
        static final class EofNodeGen extends LZMADecompressorBuiltins.EofNode {

            @CompilerDirectives.CompilationFinal private int state_0_;

            private EofNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                // Any non-zero state means doEof is active; a non-decompressor argument falls to
                // the slow path.
                if (state_0 != 0 /* is-active doEof(LZMADecompressor) */ && arg0Value instanceof LZMAObject.LZMADecompressor) {
                    LZMAObject.LZMADecompressor arg0Value_ = (LZMAObject.LZMADecompressor) arg0Value;
                    return doEof(arg0Value_);
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value);
            }

            /**
             * A decompressor activates the single route; any other argument throws, and the state
             * stays zero.
             */
            private boolean executeAndSpecialize(Object arg0Value) {
                int state_0 = this.state_0_;
                if (arg0Value instanceof LZMAObject.LZMADecompressor) {
                    LZMAObject.LZMADecompressor arg0Value_ = (LZMAObject.LZMADecompressor) arg0Value;
                    this.state_0_ = state_0 = state_0 | 0b1 /* add-active doEof(LZMADecompressor) */;
                    return doEof(arg0Value_);
                }
                throw new UnsupportedSpecializationException(this, new Node[]{null}, arg0Value);
            }

            /**
             * With one possible route the node is never polymorphic.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = this.state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }

    /**
     * Factory for the needs-input reader, built the same way as the EOF node.
     */
    @GeneratedBy(LZMADecompressorBuiltins.NeedsInputNode.class)
    static final class NeedsInputNodeFactory implements NodeFactory<LZMADecompressorBuiltins.NeedsInputNode> {

        private static final NeedsInputNodeFactory NEEDS_INPUT_NODE_FACTORY_INSTANCE = new NeedsInputNodeFactory();

        private NeedsInputNodeFactory() {
        }

        @Override
        public Class<LZMADecompressorBuiltins.NeedsInputNode> getNodeClass() {
            return LZMADecompressorBuiltins.NeedsInputNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public LZMADecompressorBuiltins.NeedsInputNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<LZMADecompressorBuiltins.NeedsInputNode> getInstance() {
            return NEEDS_INPUT_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static LZMADecompressorBuiltins.NeedsInputNode create() {
            return new NeedsInputNodeGen();
        }

        /**
         * One-bit state: zero until the first decompressor argument, then 1 permanently.
         */
        @GeneratedBy(LZMADecompressorBuiltins.NeedsInputNode.class)
        static final class NeedsInputNodeGen extends LZMADecompressorBuiltins.NeedsInputNode {

            @CompilerDirectives.CompilationFinal private int state_0_;

            private NeedsInputNodeGen() {
            }

            /**
             * Active route plus decompressor argument goes straight to doNeedsInput; anything else
             * re-specializes.
             */
            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                if (state_0 != 0 /* is-active doNeedsInput(LZMADecompressor) */ && arg0Value instanceof LZMAObject.LZMADecompressor) {
                    LZMAObject.LZMADecompressor arg0Value_ = (LZMAObject.LZMADecompressor) arg0Value;
                    return doNeedsInput(arg0Value_);
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value);
            }

            /**
             * Only a decompressor argument is accepted; other values raise
             * UnsupportedSpecializationException without changing the state.
             */
            private boolean executeAndSpecialize(Object arg0Value) {
                int state_0 = this.state_0_;
                if (arg0Value instanceof LZMAObject.LZMADecompressor) {
                    LZMAObject.LZMADecompressor arg0Value_ = (LZMAObject.LZMADecompressor) arg0Value;
                    this.state_0_ = state_0 = state_0 | 0b1 /* add-active doNeedsInput(LZMADecompressor) */;
                    return doNeedsInput(arg0Value_);
                }
                throw new UnsupportedSpecializationException(this, new Node[]{null}, arg0Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = this.state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }

    /**
     * Factory for the check reader, which distinguishes the two decompressor implementations.
     */
    @GeneratedBy(LZMADecompressorBuiltins.CheckNode.class)
    static final class CheckNodeFactory implements NodeFactory<LZMADecompressorBuiltins.CheckNode> {

        private static final CheckNodeFactory CHECK_NODE_FACTORY_INSTANCE = new CheckNodeFactory();

        private CheckNodeFactory() {
        }

        @Override
        public Class<LZMADecompressorBuiltins.CheckNode> getNodeClass() {
            return LZMADecompressorBuiltins.CheckNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public LZMADecompressorBuiltins.CheckNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<LZMADecompressorBuiltins.CheckNode> getInstance() {
            return CHECK_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static LZMADecompressorBuiltins.CheckNode create() {
            return new CheckNodeGen();
        }

        /**
         * Bit 0 marks the Native subtype route and bit 1 the Java subtype route; both can be
         * active at once.
         */
        @GeneratedBy(LZMADecompressorBuiltins.CheckNode.class)
        static final class CheckNodeGen extends LZMADecompressorBuiltins.CheckNode {

            @CompilerDirectives.CompilationFinal private int state_0_;

            private CheckNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                // Skips both type tests when the node has never run.
                if (state_0 != 0 /* is-active doCheck(LZMADecompressor.Native) || doCheck(LZMADecompressor.Java) */) {
                    // Native is tested before Java, matching the slow path's order; each call
                    // resolves by the argument's runtime class.
                    if ((state_0 & 0b1) != 0 /* is-active doCheck(LZMADecompressor.Native) */ && arg0Value instanceof LZMAObject.LZMADecompressor.Native) {
                        LZMAObject.LZMADecompressor.Native arg0Value_ = (LZMAObject.LZMADecompressor.Native) arg0Value;
                        return doCheck(arg0Value_);
                    }
                    // Each route calls a different doCheck overload, selected by the cast type.
                    if ((state_0 & 0b10) != 0 /* is-active doCheck(LZMADecompressor.Java) */ && arg0Value instanceof LZMAObject.LZMADecompressor.Java) {
                        LZMAObject.LZMADecompressor.Java arg0Value_ = (LZMAObject.LZMADecompressor.Java) arg0Value;
                        return doCheck(arg0Value_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value);
            }

            /**
             * Activates the route for the argument's subtype; a plain decompressor of neither
             * subtype, or any other value, throws.
             */
            private int executeAndSpecialize(Object arg0Value) {
                int state_0 = this.state_0_;
                // Worked example: a Native argument first sets 0b01; a later Java argument fails
                // the fast path, re-enters here and sets 0b11.
                if (arg0Value instanceof LZMAObject.LZMADecompressor.Native) {
                    LZMAObject.LZMADecompressor.Native arg0Value_ = (LZMAObject.LZMADecompressor.Native) arg0Value;
                    this.state_0_ = state_0 = state_0 | 0b1 /* add-active doCheck(LZMADecompressor.Native) */;
                    return doCheck(arg0Value_);
                }
                // Java subtype route, reached only when the argument is not the Native subtype.
                if (arg0Value instanceof LZMAObject.LZMADecompressor.Java) {
                    LZMAObject.LZMADecompressor.Java arg0Value_1 = (LZMAObject.LZMADecompressor.Java) arg0Value;
                    this.state_0_ = state_0 = state_0 | 0b10 /* add-active doCheck(LZMADecompressor.Java) */;
                    return doCheck(arg0Value_1);
                }
                throw new UnsupportedSpecializationException(this, new Node[]{null}, arg0Value);
            }

            /**
             * Same single-bit test as the other nodes, without a mask because state_0_ holds only
             * the two route bits; 0b11 gives POLYMORPHIC.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = this.state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    if ((state_0 & (state_0 - 1)) == 0) {
                        return NodeCost.MONOMORPHIC;
                    }
                    return NodeCost.POLYMORPHIC;
                }
            }

        }
    }

    /**
     * Factory for the node that returns the decompressor's leftover input as bytes.
     */
    @GeneratedBy(LZMADecompressorBuiltins.UnusedDataNode.class)
    static final class UnusedDataNodeFactory implements NodeFactory<LZMADecompressorBuiltins.UnusedDataNode> {

        private static final UnusedDataNodeFactory UNUSED_DATA_NODE_FACTORY_INSTANCE = new UnusedDataNodeFactory();

        private UnusedDataNodeFactory() {
        }

        @Override
        public Class<LZMADecompressorBuiltins.UnusedDataNode> getNodeClass() {
            return LZMADecompressorBuiltins.UnusedDataNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public LZMADecompressorBuiltins.UnusedDataNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<LZMADecompressorBuiltins.UnusedDataNode> getInstance() {
            return UNUSED_DATA_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static LZMADecompressorBuiltins.UnusedDataNode create() {
            return new UnusedDataNodeGen();
        }

        /**
         * One-bit state like the EOF node; the slow path returns PBytes, the result type of
         * doUnusedData.
         */
        @GeneratedBy(LZMADecompressorBuiltins.UnusedDataNode.class)
        static final class UnusedDataNodeGen extends LZMADecompressorBuiltins.UnusedDataNode {

            @CompilerDirectives.CompilationFinal private int state_0_;

            private UnusedDataNodeGen() {
            }

            /**
             * Active route with a decompressor goes straight to doUnusedData; otherwise the node
             * re-specializes.
             */
            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                if (state_0 != 0 /* is-active doUnusedData(LZMADecompressor) */ && arg0Value instanceof LZMAObject.LZMADecompressor) {
                    LZMAObject.LZMADecompressor arg0Value_ = (LZMAObject.LZMADecompressor) arg0Value;
                    return doUnusedData(arg0Value_);
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value);
            }

            /**
             * Sets the single route bit and returns the bytes; non-decompressor arguments throw
             * and leave the state at zero.
             */
            private PBytes executeAndSpecialize(Object arg0Value) {
                int state_0 = this.state_0_;
                if (arg0Value instanceof LZMAObject.LZMADecompressor) {
                    LZMAObject.LZMADecompressor arg0Value_ = (LZMAObject.LZMADecompressor) arg0Value;
                    this.state_0_ = state_0 = state_0 | 0b1 /* add-active doUnusedData(LZMADecompressor) */;
                    return doUnusedData(arg0Value_);
                }
                throw new UnsupportedSpecializationException(this, new Node[]{null}, arg0Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = this.state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }
}
