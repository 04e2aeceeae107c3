/*
 * Builds the Truffle nodes behind five bz2 decompressor builtins: initialization, decompress,
 * unused data, needs-input and end-of-stream. getFactories hands out one singleton factory per
 * builtin, and each factory's create returns a node subclass that dispatches to handlers inherited
 * from the builtin classes (init, doNativeBytes, doNativeObject, err, doit). On its first call a
 * node runs executeAndSpecialize, which checks argument types, sets a bit in its state field for
 * the chosen handler and then calls it. Later calls try the fast path guarded by those bits, and
 * fall back to executeAndSpecialize after invalidating compiled code. The decompress node also
 * packs the state of inlined helper nodes into spare bits of its two state ints.
 */
package com.oracle.graal.python.builtins.modules.bz2;

import com.oracle.graal.python.builtins.modules.bz2.BZ2DecompressorBuiltins.DecompressNode;
import com.oracle.graal.python.builtins.modules.bz2.BZ2DecompressorBuiltins.EOFNode;
import com.oracle.graal.python.builtins.modules.bz2.BZ2DecompressorBuiltins.InitNode;
import com.oracle.graal.python.builtins.modules.bz2.BZ2DecompressorBuiltins.NeedsInputNode;
import com.oracle.graal.python.builtins.modules.bz2.BZ2DecompressorBuiltins.UnusedDataNode;
import com.oracle.graal.python.builtins.modules.bz2.BZ2Object.BZ2Decompressor;
import com.oracle.graal.python.builtins.objects.PNone;
import com.oracle.graal.python.builtins.objects.bytes.BytesNodes.ToBytesNode;
import com.oracle.graal.python.builtins.objects.bytes.PBytes;
import com.oracle.graal.python.builtins.objects.bytes.PBytesLike;
import com.oracle.graal.python.builtins.objects.common.SequenceStorageNodes;
import com.oracle.graal.python.builtins.objects.common.SequenceStorageNodesFactory;
import com.oracle.graal.python.nodes.function.PythonBuiltinBaseNode;
import com.oracle.graal.python.runtime.NativeLibrary;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.InlineSupport.InlineTarget;
import com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.Node.Child;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.profiles.InlinedConditionProfile;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * Holder of the factory classes only; it has no instance state, and every member is static.
 */
@GeneratedBy(BZ2DecompressorBuiltins.class)
public final class BZ2DecompressorBuiltinsFactory {

    /**
     * The list order is fixed: Init, Decompress, UnusedData, NeedsInput, EOF. Arrays.asList gives
     * a fixed-size list, so callers can read or replace entries but cannot add or remove any.
     */
    public static List<NodeFactory<? extends PythonBuiltinBaseNode>> getFactories() {
        return Arrays.asList(InitNodeFactory.getInstance(), DecompressNodeFactory.getInstance(), UnusedDataNodeFactory.getInstance(), NeedsInputNodeFactory.getInstance(), EOFNodeFactory.getInstance());
    }

    @GeneratedBy(BZ2DecompressorBuiltins.InitNode.class)
    public static final class InitNodeFactory implements NodeFactory<InitNode> {

        /**
         * Created eagerly when the class loads, so getInstance always returns this same object and
         * never null.
         */
        private static final InitNodeFactory INIT_NODE_FACTORY_INSTANCE = new InitNodeFactory();

        private InitNodeFactory() {
        }

        @Override
        public Class<InitNode> getNodeClass() {
            return InitNode.class;
        }

        @Override
        public InitNode createNode(Object... arguments) {
            // Only an empty argument array is accepted, which matches the single empty signature
            // from getNodeSignatures; passing any argument throws IllegalArgumentException instead
            // of being ignored.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // One signature with no parameters: the node takes nothing at construction and gets
            // all its inputs at execution time.
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // One entry per value the node is executed with; here that is only the decompressor
            // object.
            return Arrays.asList(Node.class);
        }

        @NeverDefault
        public static InitNode create() {
            return new InitNodeFactory.InitNodeGen();
        }

        /**
         * Public, unlike the other factories' getInstance methods, so code outside this package
         * can reach the init factory directly.
         */
        public static NodeFactory<InitNode> getInstance() {
            return INIT_NODE_FACTORY_INSTANCE;
        }

        @GeneratedBy(BZ2DecompressorBuiltins.InitNode.class)
        public static final class InitNodeGen extends InitNode {

            /**
             * Handle onto the state0 field below, which lets inlined helpers read and write their
             * own slice of that int.
             */
            private static final InlineSupport.StateField STATE_0_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state0");
            /**
             * The error profile takes bits 1 and 2 of state0 (offset 1, length 2), and bit 0 stays
             * as the flag for the init specialization. Changing either layout would make the
             * profile and the flag overwrite each other.
             */
            private static final InlinedConditionProfile INLINED_ERR_PROFILE = InlinedConditionProfile.inline(InlineTarget.create(InlinedConditionProfile.class, InitNodeGen.STATE_0_UPDATER.subUpdater(1, 2)));

            /**
             * Bit 0 set means the init specialization has been taken at least once and its
             * children are in place. The field is compilation-final, so compiled code treats its
             * value as a constant until invalidation.
             */
            @CompilationFinal @UnsafeAccessedField private int state0;

            /**
             * Both native-call children stay null until the first executeAndSpecialize creates and
             * adopts them. The fast path tests for null before using them.
             */
            @Child private NativeLibrary.InvokeNativeFunction createStreamNode;
            @Child private NativeLibrary.InvokeNativeFunction compressInitNode;

            private InitNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object decompObjectValue) {
                int state0 = this.state0;
                // The fast path needs three things: the active bit, an argument that really is a
                // BZ2Decompressor, and both children present. If any is missing, control drops to
                // the slow path below.
                if ((state0 & 0b1) != 0 /* is-active init(BZ2Decompressor, Node, InvokeNativeFunction, InvokeNativeFunction, InlinedConditionProfile) */ && decompObjectValue instanceof BZ2Decompressor) {
                    BZ2Decompressor decompObject = (BZ2Decompressor) decompObjectValue;
                    NativeLibrary.InvokeNativeFunction createStreamNodeValue = this.createStreamNode;
                    if (createStreamNodeValue != null) {
                        NativeLibrary.InvokeNativeFunction compressInitNodeValue = this.compressInitNode;
                        if (compressInitNodeValue != null) {
                            Node inliningTarget = this;
                            return init(decompObject, inliningTarget, createStreamNodeValue, compressInitNodeValue, INLINED_ERR_PROFILE);
                        }
                    }
                }
                // The node is about to change its state, so any compiled code that assumed the old
                // state is discarded, and execution continues in the interpreter.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(decompObjectValue);
            }

            /**
             * Slow path that installs the only specialization. It has to run before the fast path
             * can ever succeed, and returns the same result init would.
             */
            private PNone executeAndSpecialize(Object decompObjectValue) {
                int state0 = this.state0;
                Node inliningTarget = null;
                if (decompObjectValue instanceof BZ2Decompressor) {
                    BZ2Decompressor decompObject = (BZ2Decompressor) decompObjectValue;
                    inliningTarget = this;
                    // insert adopts the new node as a child of this one. The requireNonNull turns
                    // a null from create into an immediate error, so a null never gets cached.
                    NativeLibrary.InvokeNativeFunction createStreamNodeValue = (NativeLibrary.InvokeNativeFunction) this.insert(NativeLibrary.InvokeNativeFunction.create());
                    createStreamNodeValue = Objects.requireNonNull(createStreamNodeValue, "Specialization 'init(BZ2Decompressor, Node, InvokeNativeFunction, InvokeNativeFunction, InlinedConditionProfile)' cache 'createStream' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // The fence makes the new child's own writes visible before the child
                    // reference itself is published, so another thread reading the field on the
                    // fast path never sees a half-built node.
                    VarHandle.storeStoreFence();
                    this.createStreamNode = createStreamNodeValue;
                    NativeLibrary.InvokeNativeFunction compressInitNodeValue_ = (NativeLibrary.InvokeNativeFunction) this.insert(NativeLibrary.InvokeNativeFunction.create());
                    compressInitNodeValue_ = Objects.requireNonNull(compressInitNodeValue_, "Specialization 'init(BZ2Decompressor, Node, InvokeNativeFunction, InvokeNativeFunction, InlinedConditionProfile)' cache 'compressInit' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.compressInitNode = compressInitNodeValue_;
                    // The active bit is set only after both children are stored, so a reader that
                    // sees the bit also finds the children it needs.
                    state0 = state0 | 0b1 /* add-active init(BZ2Decompressor, Node, InvokeNativeFunction, InvokeNativeFunction, InlinedConditionProfile) */;
                    this.state0 = state0;
                    return init(decompObject, inliningTarget, createStreamNodeValue, compressInitNodeValue_, INLINED_ERR_PROFILE);
                }
                // Any argument that is not a BZ2Decompressor ends here. The array holds one null
                // per argument because none of them comes from a child node.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, decompObjectValue);
            }

            @Override
            public NodeCost getCost() {
                // Reports UNINITIALIZED until the single specialization is active, and MONOMORPHIC
                // afterwards. There is no polymorphic state because only one bit is ever used.
                int state0 = this.state0;
                if ((state0 & 0b1) == 0 /* is-not-active init(BZ2Decompressor, Node, InvokeNativeFunction, InvokeNativeFunction, InlinedConditionProfile) */) {
                    return NodeCost.UNINITIALIZED;
                }
                return NodeCost.MONOMORPHIC;
            }
        }
    }

    @GeneratedBy(BZ2DecompressorBuiltins.DecompressNode.class)
    static final class DecompressNodeFactory implements NodeFactory<DecompressNode> {

        private static final DecompressNodeFactory DECOMPRESS_NODE_FACTORY_INSTANCE = new DecompressNodeFactory();

        private DecompressNodeFactory() {
        }

        @Override
        public Class<DecompressNode> getNodeClass() {
            return DecompressNode.class;
        }

        @Override
        public DecompressNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Three execution values: the decompressor, the input data and the maximum output
            // length.
            return Arrays.asList(Node.class, Node.class, Node.class);
        }

        @NeverDefault
        public static DecompressNode create() {
            return new DecompressNodeFactory.DecompressNodeGen();
        }

        static NodeFactory<DecompressNode> getInstance() {
            return DECOMPRESS_NODE_FACTORY_INSTANCE;
        }

        @GeneratedBy(BZ2DecompressorBuiltins.DecompressNode.class)
        static final class DecompressNodeGen extends DecompressNode {

            /**
             * Two state ints are needed because the three specialization flags plus the inlined
             * helpers' bits do not fit in one.
             */
            private static final InlineSupport.StateField STATE_0_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state0");
            private static final InlineSupport.StateField STATE_1_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state1");
            /**
             * The byte-array helper keeps its state in bits 3 through 25 of state0 (offset 3,
             * length 23) and its cached nodes in the three nativeBytesToBytes fields. Bits 0 to 2
             * stay reserved for the specialization flags.
             */
            private static final SequenceStorageNodes.GetInternalByteArrayNode INLINED_NATIVE_BYTES_TO_BYTES = SequenceStorageNodesFactory.GetInternalByteArrayNodeGen.inline(InlineTarget.create(SequenceStorageNodes.GetInternalByteArrayNode.class,
                            DecompressNodeGen.STATE_0_UPDATER.subUpdater(3, 23),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "nativeBytesToBytes1_cache", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "nativeBytesToBytes2_cache", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "nativeBytesToBytes3_cache", Node.class)));
            /**
             * The decompress helper for the bytes-like path takes bits 26 through 31 (26 + 6 =
             * 32), which fills state0 completely.
             */
            private static final Bz2Nodes.Bz2NativeDecompress INLINED_NATIVE_BYTES_DECOMPRESS = Bz2NodesFactory.Bz2NativeDecompressNodeGen.inline(InlineTarget.create(Bz2Nodes.Bz2NativeDecompress.class,
                            DecompressNodeGen.STATE_0_UPDATER.subUpdater(26, 6),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "nativeBytesDecompress1_cache", Node.class)));
            /**
             * The second decompress helper, used by the generic-object path, therefore lives in
             * bits 0 to 5 of state1, with its cached node in nativeObjectDecompress1_cache.
             */
            private static final Bz2Nodes.Bz2NativeDecompress INLINED_NATIVE_OBJECT_DECOMPRESS = Bz2NodesFactory.Bz2NativeDecompressNodeGen.inline(InlineTarget.create(Bz2Nodes.Bz2NativeDecompress.class,
                            DecompressNodeGen.STATE_1_UPDATER.subUpdater(0, 6),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "nativeObjectDecompress1_cache", Node.class)));

            /**
             * Bit 0 is doNativeBytes, bit 1 is doNativeObject and bit 2 is err. The higher bits
             * belong to the inlined helpers described above.
             */
            @CompilationFinal @UnsafeAccessedField private int state0;
            @CompilationFinal @UnsafeAccessedField private int state1;
            /**
             * These Node fields are the inlined helpers' reference slots. They are written only
             * through the ReferenceField handles declared above, never by name in this class.
             */
            @Child @UnsafeAccessedField private Node nativeBytesToBytes1_cache;
            @Child @UnsafeAccessedField private Node nativeBytesToBytes2_cache;
            @Child @UnsafeAccessedField private Node nativeBytesToBytes3_cache;
            @Child @UnsafeAccessedField private Node nativeBytesDecompress1_cache;
            /**
             * An ordinary adopted child, used only by doNativeObject. It stays null until that
             * specialization is first selected.
             */
            @Child private ToBytesNode nativeObjectToBytes_cache;
            @Child @UnsafeAccessedField private Node nativeObjectDecompress1_cache;

            private DecompressNodeGen() {
            }

            @Override
            protected Object execute1(VirtualFrame frameValue, Object decompObjectValue, Object dataValue, Object maxLengthValue) {
                int state0 = this.state0;
                // The combined mask only skips all checks when no specialization is active yet.
                // Each branch below then re-tests its own bit and guards.
                if ((state0 & 0b111) != 0 /* is-active doNativeBytes(BZ2Decompressor, PBytesLike, int, Node, GetInternalByteArrayNode, Bz2NativeDecompress) || doNativeObject(VirtualFrame, BZ2Decompressor, Object, int, Node, ToBytesNode, Bz2NativeDecompress) || err(BZ2Decompressor, PBytesLike, int) */ && decompObjectValue instanceof BZ2Decompressor) {
                    BZ2Decompressor decompObject = (BZ2Decompressor) decompObjectValue;
                    if (maxLengthValue instanceof Integer) {
                        int maxLength = (int) maxLengthValue;
                        // The EOF check is part of the guard, so the same decompressor can switch
                        // from this branch to err once it reaches end of stream. For example,
                        // bytes-like data with isEOF true skips this branch and the next, and
                        // lands in err.
                        if ((state0 & 0b1) != 0 /* is-active doNativeBytes(BZ2Decompressor, PBytesLike, int, Node, GetInternalByteArrayNode, Bz2NativeDecompress) */ && dataValue instanceof PBytesLike && !(decompObject.isEOF())) {
                            PBytesLike data = (PBytesLike) dataValue;
                            Node inliningTarget = this;
                            return doNativeBytes(decompObject, data, maxLength, inliningTarget, INLINED_NATIVE_BYTES_TO_BYTES, INLINED_NATIVE_BYTES_DECOMPRESS);
                        }
                        // If only this bit is active, bytes-like data is also handled here,
                        // because doNativeBytes is tried first only when its own bit is set.
                        if ((state0 & 0b10) != 0 /* is-active doNativeObject(VirtualFrame, BZ2Decompressor, Object, int, Node, ToBytesNode, Bz2NativeDecompress) */) {
                            ToBytesNode nativeObjectToBytesValue = this.nativeObjectToBytes_cache;
                            if (nativeObjectToBytesValue != null && !(decompObject.isEOF())) {
                                Node inliningTarget_ = this;
                                return doNativeObject(frameValue, decompObject, dataValue, maxLength, inliningTarget_, nativeObjectToBytesValue, INLINED_NATIVE_OBJECT_DECOMPRESS);
                            }
                        }
                        // Reached only at EOF. Input that is not bytes-like at EOF matches none of
                        // the three branches, and in the slow path it ends in
                        // UnsupportedSpecializationException.
                        if ((state0 & 0b100) != 0 /* is-active err(BZ2Decompressor, PBytesLike, int) */ && dataValue instanceof PBytesLike && decompObject.isEOF()) {
                            PBytesLike data = (PBytesLike) dataValue;
                            return err(decompObject, data, maxLength);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, decompObjectValue, dataValue, maxLengthValue);
            }

            @Override
            protected Object executeWithoutClinic(VirtualFrame frameValue, Object decompObjectValue, Object dataValue, Object maxLengthValue) {
                int state0 = this.state0;
                if ((state0 & 0b111) != 0 /* is-active doNativeBytes(BZ2Decompressor, PBytesLike, int, Node, GetInternalByteArrayNode, Bz2NativeDecompress) || doNativeObject(VirtualFrame, BZ2Decompressor, Object, int, Node, ToBytesNode, Bz2NativeDecompress) || err(BZ2Decompressor, PBytesLike, int) */ && decompObjectValue instanceof BZ2Decompressor) {
                    BZ2Decompressor decompObject = (BZ2Decompressor) decompObjectValue;
                    if (maxLengthValue instanceof Integer) {
                        int maxLength = (int) maxLengthValue;
                        if ((state0 & 0b1) != 0 /* is-active doNativeBytes(BZ2Decompressor, PBytesLike, int, Node, GetInternalByteArrayNode, Bz2NativeDecompress) */ && dataValue instanceof PBytesLike && !(decompObject.isEOF())) {
                            PBytesLike data = (PBytesLike) dataValue;
                            Node inliningTarget = this;
                            return doNativeBytes(decompObject, data, maxLength, inliningTarget, INLINED_NATIVE_BYTES_TO_BYTES, INLINED_NATIVE_BYTES_DECOMPRESS);
                        }
                        if ((state0 & 0b10) != 0 /* is-active doNativeObject(VirtualFrame, BZ2Decompressor, Object, int, Node, ToBytesNode, Bz2NativeDecompress) */) {
                            ToBytesNode nativeObjectToBytesValue = this.nativeObjectToBytes_cache;
                            if (nativeObjectToBytesValue != null && !(decompObject.isEOF())) {
                                Node inliningTarget_ = this;
                                return doNativeObject(frameValue, decompObject, dataValue, maxLength, inliningTarget_, nativeObjectToBytesValue, INLINED_NATIVE_OBJECT_DECOMPRESS);
                            }
                        }
                        if ((state0 & 0b100) != 0 /* is-active err(BZ2Decompressor, PBytesLike, int) */ && dataValue instanceof PBytesLike && decompObject.isEOF()) {
                            PBytesLike data = (PBytesLike) dataValue;
                            return err(decompObject, data, maxLength);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, decompObjectValue, dataValue, maxLengthValue);
            }

            /**
             * The order of checks decides which bit gets set. Bytes-like input while not at EOF
             * always activates doNativeBytes, and doNativeObject is activated only for other data
             * while not at EOF.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object decompObjectValue, Object dataValue, Object maxLengthValue) {
                int state0 = this.state0;
                if (decompObjectValue instanceof BZ2Decompressor) {
                    BZ2Decompressor decompObject = (BZ2Decompressor) decompObjectValue;
                    if (maxLengthValue instanceof Integer) {
                        int maxLength = (int) maxLengthValue;
                        // inliningTarget stays null unless a specialization is chosen, and is then
                        // set to this node, which owns the inlined helpers' fields.
                        Node inliningTarget = null;
                        if (dataValue instanceof PBytesLike && !(decompObject.isEOF())) {
                            PBytesLike data = (PBytesLike) dataValue;
                            inliningTarget = this;
                            // doNativeBytes needs no new child here because its helpers are
                            // inlined into this node's fields and state bits, so setting the flag
                            // is enough.
                            state0 = state0 | 0b1 /* add-active doNativeBytes(BZ2Decompressor, PBytesLike, int, Node, GetInternalByteArrayNode, Bz2NativeDecompress) */;
                            this.state0 = state0;
                            return doNativeBytes(decompObject, data, maxLength, inliningTarget, INLINED_NATIVE_BYTES_TO_BYTES, INLINED_NATIVE_BYTES_DECOMPRESS);
                        }
                        Node inliningTarget_ = null;
                        // Any non-bytes-like object reaches this branch as long as the stream is
                        // not at EOF; conversion to bytes is left to the ToBytesNode created next.
                        if (!(decompObject.isEOF())) {
                            inliningTarget_ = this;
                            ToBytesNode nativeObjectToBytesValue = (ToBytesNode) this.insert(ToBytesNode.create());
                            nativeObjectToBytesValue = Objects.requireNonNull(nativeObjectToBytesValue, "Specialization 'doNativeObject(VirtualFrame, BZ2Decompressor, Object, int, Node, ToBytesNode, Bz2NativeDecompress)' cache 'toBytes' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            // Same publication rule as in the init node: the child is complete
                            // before its reference and then the flag become visible.
                            VarHandle.storeStoreFence();
                            this.nativeObjectToBytes_cache = nativeObjectToBytesValue;
                            state0 = state0 | 0b10 /* add-active doNativeObject(VirtualFrame, BZ2Decompressor, Object, int, Node, ToBytesNode, Bz2NativeDecompress) */;
                            this.state0 = state0;
                            return doNativeObject(frameValue, decompObject, dataValue, maxLength, inliningTarget_, nativeObjectToBytesValue, INLINED_NATIVE_OBJECT_DECOMPRESS);
                        }
                        // The flag for err is added only when the decompressor already reports EOF
                        // and the data is bytes-like.
                        if (dataValue instanceof PBytesLike && decompObject.isEOF()) {
                            PBytesLike data = (PBytesLike) dataValue;
                            state0 = state0 | 0b100 /* add-active err(BZ2Decompressor, PBytesLike, int) */;
                            this.state0 = state0;
                            return err(decompObject, data, maxLength);
                        }
                    }
                }
                // Reached for a non-BZ2Decompressor object, a non-Integer max length, or
                // non-bytes-like data at EOF. All three raw arguments are reported.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null, null}, decompObjectValue, dataValue, maxLengthValue);
            }

            @Override
            public NodeCost getCost() {
                int state0 = this.state0;
                // Only the low three bits are counted, so the helpers' bits never affect the
                // reported cost.
                if ((state0 & 0b111) == 0 /* is-not-active doNativeBytes(BZ2Decompressor, PBytesLike, int, Node, GetInternalByteArrayNode, Bz2NativeDecompress) && doNativeObject(VirtualFrame, BZ2Decompressor, Object, int, Node, ToBytesNode, Bz2NativeDecompress) && err(BZ2Decompressor, PBytesLike, int) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    int count = 0;
                    // For example, state0 with bits 0 and 2 set gives a count of 2, which is
                    // reported as POLYMORPHIC. A single active specialization is MONOMORPHIC.
                    count += Integer.bitCount((state0 & 0b111) /* is-active doNativeBytes(BZ2Decompressor, PBytesLike, int, Node, GetInternalByteArrayNode, Bz2NativeDecompress) || doNativeObject(VirtualFrame, BZ2Decompressor, Object, int, Node, ToBytesNode, Bz2NativeDecompress) || err(BZ2Decompressor, PBytesLike, int) */);
                    if (count == 1) {
                        return NodeCost.MONOMORPHIC;
                    }
                    return NodeCost.POLYMORPHIC;
                }
            }
        }
    }

    @GeneratedBy(BZ2DecompressorBuiltins.UnusedDataNode.class)
    static final class UnusedDataNodeFactory implements NodeFactory<UnusedDataNode> {

        private static final UnusedDataNodeFactory UNUSED_DATA_NODE_FACTORY_INSTANCE = new UnusedDataNodeFactory();

        private UnusedDataNodeFactory() {
        }

        @Override
        public Class<UnusedDataNode> getNodeClass() {
            return UnusedDataNode.class;
        }

        @Override
        public UnusedDataNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // A single execution value, the decompressor whose unused data is read.
            return Arrays.asList(Node.class);
        }

        @NeverDefault
        public static UnusedDataNode create() {
            return new UnusedDataNodeFactory.UnusedDataNodeGen();
        }

        static NodeFactory<UnusedDataNode> getInstance() {
            return UNUSED_DATA_NODE_FACTORY_INSTANCE;
        }

        @GeneratedBy(BZ2DecompressorBuiltins.UnusedDataNode.class)
        static final class UnusedDataNodeGen extends UnusedDataNode {

            /**
             * Non-zero means doit is active. Only bit 0 is ever set, so testing against 0 is
             * equivalent to testing that bit.
             */
            @CompilationFinal private int state0;

            private UnusedDataNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object decompObjectValue) {
                int state0 = this.state0;
                // Once active, any BZ2Decompressor goes straight to doit. There are no other
                // guards or cached children.
                if (state0 != 0 /* is-active doit(BZ2Decompressor) */ && decompObjectValue instanceof BZ2Decompressor) {
                    BZ2Decompressor decompObject = (BZ2Decompressor) decompObjectValue;
                    return doit(decompObject);
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(decompObjectValue);
            }

            /**
             * First call, or a call with a non-decompressor argument. A valid decompressor sets
             * the flag and returns doit's PBytes directly.
             */
            private PBytes executeAndSpecialize(Object decompObjectValue) {
                int state0 = this.state0;
                if (decompObjectValue instanceof BZ2Decompressor) {
                    BZ2Decompressor decompObject = (BZ2Decompressor) decompObjectValue;
                    state0 = state0 | 0b1 /* add-active doit(BZ2Decompressor) */;
                    this.state0 = state0;
                    return doit(decompObject);
                }
                // The only failure case is an argument that is not a BZ2Decompressor.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, decompObjectValue);
            }

            @Override
            public NodeCost getCost() {
                int state0 = this.state0;
                if (state0 == 0) {
                    return NodeCost.UNINITIALIZED;
                }
                return NodeCost.MONOMORPHIC;
            }
        }
    }

    @GeneratedBy(BZ2DecompressorBuiltins.NeedsInputNode.class)
    static final class NeedsInputNodeFactory implements NodeFactory<NeedsInputNode> {

        private static final NeedsInputNodeFactory NEEDS_INPUT_NODE_FACTORY_INSTANCE = new NeedsInputNodeFactory();

        private NeedsInputNodeFactory() {
        }

        @Override
        public Class<NeedsInputNode> getNodeClass() {
            return NeedsInputNode.class;
        }

        @Override
        public NeedsInputNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        @NeverDefault
        public static NeedsInputNode create() {
            return new NeedsInputNodeFactory.NeedsInputNodeGen();
        }

        static NodeFactory<NeedsInputNode> getInstance() {
            return NEEDS_INPUT_NODE_FACTORY_INSTANCE;
        }

        @GeneratedBy(BZ2DecompressorBuiltins.NeedsInputNode.class)
        static final class NeedsInputNodeGen extends NeedsInputNode {

            /**
             * Same single-flag scheme as the unused-data node: zero until the first successful
             * call, then 1.
             */
            @CompilationFinal private int state0;

            private NeedsInputNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object decompObjectValue) {
                int state0 = this.state0;
                // Returns doit's boolean boxed as Object on the fast path, whereas
                // executeAndSpecialize returns the primitive.
                if (state0 != 0 /* is-active doit(BZ2Decompressor) */ && decompObjectValue instanceof BZ2Decompressor) {
                    BZ2Decompressor decompObject = (BZ2Decompressor) decompObjectValue;
                    return doit(decompObject);
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(decompObjectValue);
            }

            /**
             * Marks doit active before calling it, so even if doit throws, later calls take the
             * fast path.
             */
            private boolean executeAndSpecialize(Object decompObjectValue) {
                int state0 = this.state0;
                if (decompObjectValue instanceof BZ2Decompressor) {
                    BZ2Decompressor decompObject = (BZ2Decompressor) decompObjectValue;
                    state0 = state0 | 0b1 /* add-active doit(BZ2Decompressor) */;
                    this.state0 = state0;
                    return doit(decompObject);
                }
                // Any other argument type is rejected here without changing state.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, decompObjectValue);
            }

            @Override
            public NodeCost getCost() {
                int state0 = this.state0;
                if (state0 == 0) {
                    return NodeCost.UNINITIALIZED;
                }
                return NodeCost.MONOMORPHIC;
            }
        }
    }

    @GeneratedBy(BZ2DecompressorBuiltins.EOFNode.class)
    static final class EOFNodeFactory implements NodeFactory<EOFNode> {

        private static final EOFNodeFactory EOF_NODE_FACTORY_INSTANCE = new EOFNodeFactory();

        private EOFNodeFactory() {
        }

        @Override
        public Class<EOFNode> getNodeClass() {
            return EOFNode.class;
        }

        @Override
        public EOFNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        @NeverDefault
        public static EOFNode create() {
            return new EOFNodeFactory.EOFNodeGen();
        }

        static NodeFactory<EOFNode> getInstance() {
            return EOF_NODE_FACTORY_INSTANCE;
        }

        @GeneratedBy(BZ2DecompressorBuiltins.EOFNode.class)
        static final class EOFNodeGen extends EOFNode {

            /**
             * Zero until a BZ2Decompressor has been seen, then 1. getCost below reads the same
             * field.
             */
            @CompilationFinal private int state0;

            private EOFNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object decompObjectValue) {
                int state0 = this.state0;
                // The fast path only checks the argument's type. The result comes entirely from
                // doit reading the decompressor.
                if (state0 != 0 /* is-active doit(BZ2Decompressor) */ && decompObjectValue instanceof BZ2Decompressor) {
                    BZ2Decompressor decompObject = (BZ2Decompressor) decompObjectValue;
                    return doit(decompObject);
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(decompObjectValue);
            }

            /**
             * Sets the flag and delegates to doit for the first BZ2Decompressor argument, and
             * throws for anything else.
             */
            private boolean executeAndSpecialize(Object decompObjectValue) {
                int state0 = this.state0;
                if (decompObjectValue instanceof BZ2Decompressor) {
                    BZ2Decompressor decompObject = (BZ2Decompressor) decompObjectValue;
                    state0 = state0 | 0b1 /* add-active doit(BZ2Decompressor) */;
                    this.state0 = state0;
                    return doit(decompObject);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, decompObjectValue);
            }

            @Override
            public NodeCost getCost() {
                int state0 = this.state0;
                // UNINITIALIZED before the first successful call, MONOMORPHIC afterwards.
                if (state0 == 0) {
                    return NodeCost.UNINITIALIZED;
                }
                return NodeCost.MONOMORPHIC;
            }
        }
    }
}
