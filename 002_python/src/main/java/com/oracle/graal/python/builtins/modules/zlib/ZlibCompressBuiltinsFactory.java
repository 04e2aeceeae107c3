/*
 * Supplies node factories for five ZlibCompressBuiltins operations and the nodes they create. On
 * its first call, each node picks a specialization from the runtime type and initialization state
 * of a ZLibCompObject and from its other arguments. It records that choice in an int bit set, and
 * on later calls it dispatches straight to the matching specialization while the guards still
 * hold. Native compressor objects use cached native-function nodes and inlined helpers held in
 * separate data nodes, Java compressor objects call the Java paths directly, and uninitialized
 * objects go to error specializations. The three copy-style nodes share one inlined BaseCopyNode,
 * whose 4 state bits and two references live in the host node.
 */
package com.oracle.graal.python.builtins.modules.zlib;

import com.oracle.graal.python.builtins.objects.PythonAbstractObject;
import com.oracle.graal.python.builtins.objects.bytes.BytesNodes;
import com.oracle.graal.python.builtins.objects.bytes.PBytes;
import com.oracle.graal.python.builtins.objects.bytes.PBytesLike;
import com.oracle.graal.python.builtins.objects.common.SequenceStorageNodes;
import com.oracle.graal.python.builtins.objects.common.SequenceStorageNodesFactory;
import com.oracle.graal.python.nodes.PGuards;
import com.oracle.graal.python.nodes.PRaiseNode;
import com.oracle.graal.python.nodes.function.PythonBuiltinBaseNode;
import com.oracle.graal.python.runtime.NativeLibrary;
import com.oracle.graal.python.runtime.PythonContext;
import com.oracle.graal.python.runtime.object.PythonObjectFactory;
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
 * Holder for the factories and node classes; it has no instances and is used only through its
 * static members.
 */
@GeneratedBy(ZlibCompressBuiltins.class)
public final class ZlibCompressBuiltinsFactory {

    /**
     * Returns one factory per builtin in a fixed order: compress, copy, the UndescoreCopyNode
     * copy, deep copy and flush. BaseCopyNode has no factory in this list; here it is reached only
     * through the inline targets of the three copy nodes.
     */
    public static List<NodeFactory<? extends PythonBuiltinBaseNode>> getFactories() {
        return Arrays.asList(CompressNodeFactory.getInstance(), CopyNodeFactory.getInstance(), UndescoreCopyNodeFactory.getInstance(), DeepCopyNodeFactory.getInstance(), FlushNodeFactory.getInstance());
    }

    /**
     * Factory for the compress node; it holds no state, so one shared instance serves every
     * caller.
     */
    @GeneratedBy(ZlibCompressBuiltins.CompressNode.class)
    static final class CompressNodeFactory implements NodeFactory<ZlibCompressBuiltins.CompressNode> {

        private CompressNodeFactory() {
        }

        @Override
        public Class<ZlibCompressBuiltins.CompressNode> getNodeClass() {
            return ZlibCompressBuiltins.CompressNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Two child slots, matching the two argument values that execute takes after the
            // frame: the compressor object and the data.
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // A single signature with no parameters, so createNode accepts only an empty argument
            // array.
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public ZlibCompressBuiltins.CompressNode createNode(Object... arguments) {
            // Any non-empty argument array is rejected with IllegalArgumentException; an empty one
            // yields a fresh node with no specialization active.
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Created eagerly when the class initializes; getInstance hands out this same instance
         * every time.
         */
        private static final CompressNodeFactory COMPRESS_NODE_FACTORY_INSTANCE = new CompressNodeFactory();

        static NodeFactory<ZlibCompressBuiltins.CompressNode> getInstance() {
            return COMPRESS_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static ZlibCompressBuiltins.CompressNode create() {
            return new CompressNodeGen();
        }

        /**
         * Compress node. It dispatches on whether the compressor object is native or Java and
         * initialized, and on whether the data is bytes-like, and it caches helper nodes
         * separately for each specialization.
         */
        @GeneratedBy(ZlibCompressBuiltins.CompressNode.class)
        static final class CompressNodeGen extends ZlibCompressBuiltins.CompressNode {

            /**
             * Handle to the int state field inside NativeBytesData, sliced below between the two
             * inlined helpers of doNativeBytes; those bits are separate from state_0_.
             */
            private static final InlineSupport.StateField NATIVE_BYTES__COMPRESS_NODE_NATIVE_BYTES_STATE_0_UPDATER = InlineSupport.StateField.create(NativeBytesData.lookup_(), "nativeBytes_state_0_");
            /**
             * Handle to the state int inside NativeObjectData, used by the inlined compress helper
             * of doNativeObject.
             */
            private static final InlineSupport.StateField NATIVE_OBJECT__COMPRESS_NODE_NATIVE_OBJECT_STATE_0_UPDATER = InlineSupport.StateField.create(NativeObjectData.lookup_(), "nativeObject_state_0_");
            /**
             * Set once by executeAndSpecialize when doNativeBytes is first chosen; the fast path
             * checks both bit 0 and this field for null before using it.
             */
            @Node.Child private CompressNodeGen.NativeBytesData nativeBytes_cache;
            @Node.Child private CompressNodeGen.NativeObjectData nativeObject_cache;
            /**
             * ToBytesNode for the Java doit path, adopted directly by this node rather than
             * through a data node.
             */
            @Node.Child private BytesNodes.ToBytesNode it_toBytes_;

            // bit 0: doNativeBytes, bit 1: doNativeObject, bit 2: doit, bit 3: error
            @CompilerDirectives.CompilationFinal private int state_0_;

            private CompressNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object zLibCompObjValue, Object dataValue) {
                int state_0 = state_0_;
                // A zero state means no specialization is active yet, so all guard checks are
                // skipped.
                if (state_0 != 0) {
                    // The mask 0b11 covers both native specializations, so one instanceof test
                    // serves them both.
                    if ((state_0 & 0b11) != 0 && zLibCompObjValue instanceof ZLibCompObject.NativeZlibCompObject) {
                        ZLibCompObject.NativeZlibCompObject nativeZLibCompObject_ = (ZLibCompObject.NativeZlibCompObject) zLibCompObjValue;
                        if ((state_0 & 0b1) != 0 && dataValue instanceof PBytesLike) {
                            PBytesLike nativeBytes_dataCast_ = (PBytesLike) dataValue;
                            CompressNodeGen.NativeBytesData s0_ = this.nativeBytes_cache;
                            // isInitialized is read on every call because it is a property of the
                            // argument, not of the node; an uninitialized native object falls
                            // through to the error check further down.
                            if (s0_ != null && nativeZLibCompObject_.isInitialized()) {
                                // The data node doubles as the inlining target, so the static
                                // inlined helpers find their per-node state and children inside
                                // it.
                                Node inliningTarget = s0_;
                                return doNativeBytes(nativeZLibCompObject_, nativeBytes_dataCast_, inliningTarget, INLINED_NATIVE_BYTES_TO_BYTES_, INLINED_NATIVE_BYTES_COMPRESS_OBJ_);
                            }
                        }
                        if ((state_0 & 0b10) != 0) {
                            CompressNodeGen.NativeObjectData s6_ = this.nativeObject_cache;
                            // Data for which PGuards.isBytes holds is kept off doNativeObject,
                            // both here and in executeAndSpecialize.
                            if (s6_ != null && nativeZLibCompObject_.isInitialized() && !(PGuards.isBytes(dataValue))) {
                                Node inliningTarget = s6_;
                                // s6_.toBytes_ is the per-node child; the compress helper is a
                                // static instance that keeps its state in s6_.
                                return doNativeObject(frameValue, nativeZLibCompObject_, dataValue, inliningTarget, s6_.toBytes_, INLINED_NATIVE_OBJECT_COMPRESS_OBJ_);
                            }
                        }
                    }
                    // The mask 0b1100 covers the Java specialization and the uninitialized-object
                    // specialization.
                    if ((state_0 & 0b1100) != 0) {
                        if ((state_0 & 0b100) != 0 && zLibCompObjValue instanceof ZLibCompObject.JavaZlibCompObject) {
                            ZLibCompObject.JavaZlibCompObject javaZlibCompObject_ = (ZLibCompObject.JavaZlibCompObject) zLibCompObjValue;
                            BytesNodes.ToBytesNode toBytesNodeValue_ = this.it_toBytes_;
                            // The cached ToBytesNode must be present and the object initialized;
                            // otherwise control falls through to the error check or the slow path.
                            if (toBytesNodeValue_ != null && javaZlibCompObject_.isInitialized()) {
                                return doit(frameValue, javaZlibCompObject_, dataValue, toBytesNodeValue_);
                            }
                        }
                        // The error specialization accepts any ZLibCompObject subtype, native or
                        // Java, provided that isInitialized is false.
                        if ((state_0 & 0b1000) != 0 && zLibCompObjValue instanceof ZLibCompObject) {
                            ZLibCompObject uninitializedValue = (ZLibCompObject) zLibCompObjValue;
                            if (!(uninitializedValue.isInitialized())) {
                                return error(uninitializedValue, dataValue);
                            }
                        }
                    }
                }
                // No active specialization matched. Leaving compiled code and invalidating it lets
                // the next compilation see the updated state bits.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, zLibCompObjValue, dataValue);
            }

            /**
             * Slow path. It checks the specializations in declaration order, activates the first
             * whose guards pass by caching its helpers and setting its bit, then runs it. Bits set
             * earlier are kept: a node that saw native bytes data and later a Java object ends
             * with 0b101.
             */
            private PBytes executeAndSpecialize(VirtualFrame frameValue, Object zLibCompObjValue, Object dataValue) {
                // Read once; new bits are OR'ed into this copy and written back before the chosen
                // specialization runs.
                int state_0 = state_0_;
                if (zLibCompObjValue instanceof ZLibCompObject.NativeZlibCompObject) {
                    ZLibCompObject.NativeZlibCompObject nativeZLibCompObject_ = (ZLibCompObject.NativeZlibCompObject) zLibCompObjValue;
                    if (dataValue instanceof PBytesLike && nativeZLibCompObject_.isInitialized()) {
                        PBytesLike nativeBytes_dataCast_ = (PBytesLike) dataValue;
                        // insert adopts the new data node as a child, so its inlined helper
                        // children have a parent in the tree.
                        CompressNodeGen.NativeBytesData s0_ = (CompressNodeGen.NativeBytesData) this.insert(new CompressNodeGen.NativeBytesData());
                        Node inliningTarget = s0_;
                        // The fence orders every write into the data node before its publication
                        // in nativeBytes_cache, so a reader that sees the cache also sees its
                        // contents.
                        VarHandle.storeStoreFence();
                        this.nativeBytes_cache = s0_;
                        // The bit is set only after the cache is stored; the fast path still
                        // checks the cache for null.
                        state_0 = state_0 | 0b1;
                        state_0_ = state_0;
                        return doNativeBytes(nativeZLibCompObject_, nativeBytes_dataCast_, inliningTarget, INLINED_NATIVE_BYTES_TO_BYTES_, INLINED_NATIVE_BYTES_COMPRESS_OBJ_);
                    }
                    if (nativeZLibCompObject_.isInitialized() && !(PGuards.isBytes(dataValue))) {
                        CompressNodeGen.NativeObjectData s6_ = (CompressNodeGen.NativeObjectData) this.insert(new CompressNodeGen.NativeObjectData());
                        Node inliningTarget = s6_;
                        // The ToBytesNode is adopted by the data node rather than by this node,
                        // and is kept in NativeObjectData.toBytes_.
                        BytesNodes.ToBytesNode toBytes__ = (BytesNodes.ToBytesNode) s6_.insert((BytesNodes.ToBytesNode.create()));
                        // A null from ToBytesNode.create could not be told apart from an empty
                        // cache, so it is rejected with a NullPointerException carrying this
                        // message.
                        Objects.requireNonNull(toBytes__, "Specialization 'doNativeObject(VirtualFrame, NativeZlibCompObject, Object, Node, ToBytesNode, ZlibNativeCompressObj)' " + "cache 'toBytes' returned a 'null' default value. The cache initializer must never return a default value for this cache. " + "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the " + "cache initializer never returns 'null'.");
                        s6_.toBytes_ = toBytes__;
                        VarHandle.storeStoreFence();
                        this.nativeObject_cache = s6_;
                        state_0 = state_0 | 0b10;
                        state_0_ = state_0;
                        return doNativeObject(frameValue, nativeZLibCompObject_, dataValue, inliningTarget, toBytes__, INLINED_NATIVE_OBJECT_COMPRESS_OBJ_);
                    }
                }
                // A Java object must also be initialized; an uninitialized Java object goes on to
                // the error branch below.
                if (zLibCompObjValue instanceof ZLibCompObject.JavaZlibCompObject && ((ZLibCompObject.JavaZlibCompObject) zLibCompObjValue).isInitialized()) {
                    ZLibCompObject.JavaZlibCompObject javaZlibCompObject_ = (ZLibCompObject.JavaZlibCompObject) zLibCompObjValue;
                    BytesNodes.ToBytesNode toBytesNodeValue_ = this.insert((BytesNodes.ToBytesNode.create()));
                    Objects.requireNonNull(toBytesNodeValue_, "Specialization 'doit(VirtualFrame, JavaZlibCompObject, Object, ToBytesNode)' " + "cache 'toBytes' returned a 'null' default value. The cache initializer must never return a default value for this cache. " + "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the " + "cache initializer never returns 'null'.");
                    // Publishes the adopted ToBytesNode only after the fence, the same ordering
                    // rule as for the native data nodes.
                    VarHandle.storeStoreFence();
                    this.it_toBytes_ = toBytesNodeValue_;
                    state_0 = state_0 | 0b100;
                    state_0_ = state_0;
                    return doit(frameValue, javaZlibCompObject_, dataValue, toBytesNodeValue_);
                }
                // Reached by an uninitialized object of either kind. No helper is cached; only bit
                // 3 is recorded.
                if (zLibCompObjValue instanceof ZLibCompObject && !((ZLibCompObject) zLibCompObjValue).isInitialized()) {
                    ZLibCompObject uninitializedValue = (ZLibCompObject) zLibCompObjValue;
                    state_0 = state_0 | 0b1000;
                    state_0_ = state_0;
                    return error(uninitializedValue, dataValue);
                }
                // Reached by any compressor argument that is not a ZLibCompObject, because none of
                // the four guards accepts it.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, zLibCompObjValue, dataValue);
            }

            @Override
            public NodeCost getCost() {
                int state_0_local = state_0_;
                if (state_0_local == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // x & (x - 1) clears the lowest set bit, so zero means exactly one bit is set.
                    // For example, 0b100 & 0b011 = 0 gives MONOMORPHIC, while 0b101 & 0b100 =
                    // 0b100 gives POLYMORPHIC.
                    if ((state_0_local & (state_0_local - 1)) == 0) {
                        return NodeCost.MONOMORPHIC;
                    }
                    return NodeCost.POLYMORPHIC;
                }
            }

            /**
             * A static helper shared by every compress node. It keeps its state in bits 0-22 of
             * nativeBytes_state_0_ and its three children in NativeBytesData fields, so per-node
             * data lives in each node's own data node.
             */
            private static final SequenceStorageNodes.GetInternalByteArrayNode INLINED_NATIVE_BYTES_TO_BYTES_ = SequenceStorageNodesFactory.GetInternalByteArrayNodeGen.inline(InlineSupport.InlineTarget.create(SequenceStorageNodes.GetInternalByteArrayNode.class,
                            NATIVE_BYTES__COMPRESS_NODE_NATIVE_BYTES_STATE_0_UPDATER.subUpdater(0, 23),
                            InlineSupport.ReferenceField.create(NativeBytesData.lookup_(), "nativeBytes_toBytes__field1_", Node.class),
                            InlineSupport.ReferenceField.create(NativeBytesData.lookup_(), "nativeBytes_toBytes__field2_", Node.class),
                            InlineSupport.ReferenceField.create(NativeBytesData.lookup_(), "nativeBytes_toBytes__field3_", Node.class)
                    ));
            /**
             * Uses bits 23-25 of the same int, directly after the byte-array helper's 23 bits,
             * plus five reference fields. The two ranges share one int and must not overlap.
             */
            private static final ZlibNodes.ZlibNativeCompressObj INLINED_NATIVE_BYTES_COMPRESS_OBJ_ = ZlibNodesFactory.ZlibNativeCompressObjNodeGen.inline(InlineSupport.InlineTarget.create(ZlibNodes.ZlibNativeCompressObj.class,
                            NATIVE_BYTES__COMPRESS_NODE_NATIVE_BYTES_STATE_0_UPDATER.subUpdater(23, 3),
                            InlineSupport.ReferenceField.create(NativeBytesData.lookup_(), "nativeBytes_compressObj__field1_", Node.class),
                            InlineSupport.ReferenceField.create(NativeBytesData.lookup_(), "nativeBytes_compressObj__field2_", Node.class),
                            InlineSupport.ReferenceField.create(NativeBytesData.lookup_(), "nativeBytes_compressObj__field3_", Node.class),
                            InlineSupport.ReferenceField.create(NativeBytesData.lookup_(), "nativeBytes_compressObj__field4_", Node.class),
                            InlineSupport.ReferenceField.create(NativeBytesData.lookup_(), "nativeBytes_compressObj__field5_", Node.class)
                    ));
            /**
             * The compress helper for doNativeObject, using bits 0-2 of NativeObjectData's own
             * state int and its five reference fields.
             */
            private static final ZlibNodes.ZlibNativeCompressObj INLINED_NATIVE_OBJECT_COMPRESS_OBJ_ = ZlibNodesFactory.ZlibNativeCompressObjNodeGen.inline(InlineSupport.InlineTarget.create(ZlibNodes.ZlibNativeCompressObj.class,
                            NATIVE_OBJECT__COMPRESS_NODE_NATIVE_OBJECT_STATE_0_UPDATER.subUpdater(0, 3),
                            InlineSupport.ReferenceField.create(NativeObjectData.lookup_(), "nativeObject_compressObj__field1_", Node.class),
                            InlineSupport.ReferenceField.create(NativeObjectData.lookup_(), "nativeObject_compressObj__field2_", Node.class),
                            InlineSupport.ReferenceField.create(NativeObjectData.lookup_(), "nativeObject_compressObj__field3_", Node.class),
                            InlineSupport.ReferenceField.create(NativeObjectData.lookup_(), "nativeObject_compressObj__field4_", Node.class),
                            InlineSupport.ReferenceField.create(NativeObjectData.lookup_(), "nativeObject_compressObj__field5_", Node.class)
                    ));

            /**
             * Per-node storage for doNativeBytes. Its fields are located by name through
             * InlineSupport, so renaming one breaks the string lookups in the helper definitions
             * above.
             */
            @GeneratedBy(ZlibCompressBuiltins.CompressNode.class)
            @DenyReplace
            private static final class NativeBytesData extends Node implements DSLSupport.SpecializationDataNode {

                /**
                 * State shared by the two inlined helpers, split 23 + 3 bits between them.
                 */
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int nativeBytes_state_0_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node nativeBytes_toBytes__field1_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node nativeBytes_toBytes__field2_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node nativeBytes_toBytes__field3_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node nativeBytes_compressObj__field1_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node nativeBytes_compressObj__field2_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node nativeBytes_compressObj__field3_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node nativeBytes_compressObj__field4_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node nativeBytes_compressObj__field5_;

                NativeBytesData() {
                }

                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

                /**
                 * Gives InlineSupport private access to this class's fields, for building the
                 * StateField and ReferenceField handles.
                 */
                private static MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }
            }

            /**
             * Per-node storage for doNativeObject: an adopted ToBytesNode, plus the state and five
             * references of the inlined compress helper.
             */
            @GeneratedBy(ZlibCompressBuiltins.CompressNode.class)
            @DenyReplace
            private static final class NativeObjectData extends Node implements DSLSupport.SpecializationDataNode {

                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int nativeObject_state_0_;
                /**
                 * Not reached by name, so it carries no UnsafeAccessedField marker; it is read
                 * directly as s6_.toBytes_.
                 */
                @Node.Child BytesNodes.ToBytesNode toBytes_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node nativeObject_compressObj__field1_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node nativeObject_compressObj__field2_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node nativeObject_compressObj__field3_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node nativeObject_compressObj__field4_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node nativeObject_compressObj__field5_;

                NativeObjectData() {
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
    }

    /**
     * Inlinable copy logic shared by the three copy nodes. It keeps no per-node state itself; it
     * reads and writes a 4-bit range and two reference slots supplied by the host node.
     */
    @GeneratedBy(ZlibCompressBuiltins.BaseCopyNode.class)
    static final class BaseCopyNodeGen {

        /**
         * Handle to the state int inside NativeData, used to give the inlined error-handling
         * helper a one-bit range.
         */
        private static final InlineSupport.StateField NATIVE__BASE_COPY_NODE_NATIVE_STATE_0_UPDATER = InlineSupport.StateField.create(NativeData.lookup_(), "native_state_0_");

        @NeverDefault
        public static ZlibCompressBuiltins.BaseCopyNode inline(@InlineSupport.RequiredFields({@InlineSupport.RequiredField(bits = 4, value = InlineSupport.StateField.class), @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class), @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class)}) InlineSupport.InlineTarget target) {
            return new BaseCopyNodeGen.Inlined(target);
        }

        @GeneratedBy(ZlibCompressBuiltins.BaseCopyNode.class)
        @DenyReplace
        private static final class Inlined extends ZlibCompressBuiltins.BaseCopyNode {

            private final InlineSupport.StateField state_0_;
            private final InlineSupport.ReferenceField<PRaiseNode> raise;
            private final InlineSupport.ReferenceField<NativeData> native_cache;
            private final ZlibNodes.ZlibNativeErrorHandling native_errorHandling_;

            private Inlined(InlineSupport.InlineTarget target) {
                assert target.getTargetClass().isAssignableFrom(ZlibCompressBuiltins.BaseCopyNode.class);
                // Indices 0, 1 and 2 follow the order of the RequiredFields entries; bits 0-3 of
                // the state range are the four specialization bits tested in execute.
                this.state_0_ = target.getState(0, 4);
                this.raise = target.getReference(1, PRaiseNode.class);
                this.native_cache = target.getReference(2, NativeData.class);
                // The error-handling helper keeps its state and references in NativeData rather
                // than in the host, so it can only run once native_cache holds a data node.
                this.native_errorHandling_ = ZlibNodesFactory.ZlibNativeErrorHandlingNodeGen.inline(InlineSupport.InlineTarget.create(ZlibNodes.ZlibNativeErrorHandling.class,
                        NATIVE__BASE_COPY_NODE_NATIVE_STATE_0_UPDATER.subUpdater(0, 1),
                        InlineSupport.ReferenceField.create(NativeData.lookup_(), "native_errorHandling__field1_", Node.class),
                        InlineSupport.ReferenceField.create(NativeData.lookup_(), "native_errorHandling__field2_", Node.class)));
            }

            @Override
            public Object execute(Node inliningTarget, ZLibCompObject selfValue, PythonContext ctxValue, PythonObjectFactory factoryValue) {
                // The state is read through the handle, because the bits live in the host node and
                // not in this object.
                int state_0 = state_0_.get(inliningTarget);
                if (state_0 != 0) {
                    if ((state_0 & 0b1) != 0 && selfValue instanceof ZLibCompObject.NativeZlibCompObject) {
                        ZLibCompObject.NativeZlibCompObject nativeSelf_ = (ZLibCompObject.NativeZlibCompObject) selfValue;
                        BaseCopyNodeGen.NativeData s0_ = (BaseCopyNodeGen.NativeData) this.native_cache.get(inliningTarget);
                        // NativeData doubles as the inlining target that doNative receives.
                        if (s0_ != null && (nativeSelf_.isInitialized())) {
                            return ZlibCompressBuiltins.BaseCopyNode.doNative(s0_, nativeSelf_, ctxValue, factoryValue, s0_.createCompObject_, s0_.compressObjCopy_, s0_.deallocateStream_, native_errorHandling_);
                        }
                    }
                    if ((state_0 & 0b110) != 0 && selfValue instanceof ZLibCompObject.JavaZlibCompObject) {
                        ZLibCompObject.JavaZlibCompObject javaSelf = (ZLibCompObject.JavaZlibCompObject) selfValue;
                        // canCopy splits initialized Java objects between doJava and the error
                        // path, so a Java object that cannot be copied never reaches doJava.
                        if ((state_0 & 0b10) != 0 && (javaSelf.isInitialized()) && (javaSelf.canCopy())) {
                            return ZlibCompressBuiltins.BaseCopyNode.doJava(javaSelf, ctxValue, factoryValue);
                        }
                        if ((state_0 & 0b100) != 0) {
                            // One PRaiseNode slot is shared by both error specializations.
                            PRaiseNode raiseNodeObject = this.raise.get(inliningTarget);
                            if (raiseNodeObject != null && (javaSelf.isInitialized()) && !(javaSelf.canCopy())) {
                                return ZlibCompressBuiltins.BaseCopyNode.error(javaSelf, ctxValue, factoryValue, raiseNodeObject);
                            }
                        }
                    }
                    if ((state_0 & 0b1000) != 0) {
                        PRaiseNode raiseNodeObject = this.raise.get(inliningTarget);
                        // Applies to any subtype, native or Java, whose isInitialized is false.
                        if (raiseNodeObject != null && !(selfValue.isInitialized())) {
                            return ZlibCompressBuiltins.BaseCopyNode.error(selfValue, ctxValue, factoryValue, raiseNodeObject);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                // Execution leaves compiled code before the slow path, because the state bits in
                // the host may change there.
                return executeAndSpecialize(inliningTarget, selfValue, ctxValue, factoryValue);
            }

            /**
             * Slow path. It activates the first matching specialization by caching what that
             * specialization needs and setting its bit in the host's 4-bit range, then returns its
             * result.
             */
            private Object executeAndSpecialize(Node inliningTarget, ZLibCompObject selfValue, PythonContext ctxValue, PythonObjectFactory factoryValue) {
                int state_0 = state_0_.get(inliningTarget);
                Object result;
                if (selfValue instanceof ZLibCompObject.NativeZlibCompObject) {
                    ZLibCompObject.NativeZlibCompObject nativeSelf_ = (ZLibCompObject.NativeZlibCompObject) selfValue;
                    if ((nativeSelf_.isInitialized())) {
                        // The data node is adopted by the host node (inliningTarget), since this
                        // inlined object is not itself part of the node tree.
                        BaseCopyNodeGen.NativeData s0_ = (BaseCopyNodeGen.NativeData) inliningTarget.insert(new BaseCopyNodeGen.NativeData());
                        // Three separate native-function nodes are created and adopted by the data
                        // node, and each is checked for null before it is stored.
                        NativeLibrary.InvokeNativeFunction createCompObjectNode__ = (NativeLibrary.InvokeNativeFunction) s0_.insert((NativeLibrary.InvokeNativeFunction.create()));
                        Objects.requireNonNull(createCompObjectNode__, "Specialization 'doNative(Node, NativeZlibCompObject, PythonContext, PythonObjectFactory, InvokeNativeFunction, InvokeNativeFunction, InvokeNativeFunction, ZlibNativeErrorHandling)' " + "cache 'createCompObject' returned a 'null' default value. The cache initializer must never return a default value for this cache. " + "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the " + "cache initializer never returns 'null'.");
                        s0_.createCompObject_ = createCompObjectNode__;
                        NativeLibrary.InvokeNativeFunction compressObjCopyNode__ = (NativeLibrary.InvokeNativeFunction) s0_.insert((NativeLibrary.InvokeNativeFunction.create()));
                        Objects.requireNonNull(compressObjCopyNode__, "Specialization 'doNative(Node, NativeZlibCompObject, PythonContext, PythonObjectFactory, InvokeNativeFunction, InvokeNativeFunction, InvokeNativeFunction, ZlibNativeErrorHandling)' " + "cache 'compressObjCopy' returned a 'null' default value. The cache initializer must never return a default value for this cache. " + "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the " + "cache initializer never returns 'null'.");
                        s0_.compressObjCopy_ = compressObjCopyNode__;
                        NativeLibrary.InvokeNativeFunction deallocateStreamNode__ = (NativeLibrary.InvokeNativeFunction) s0_.insert((NativeLibrary.InvokeNativeFunction.create()));
                        Objects.requireNonNull(deallocateStreamNode__, "Specialization 'doNative(Node, NativeZlibCompObject, PythonContext, PythonObjectFactory, InvokeNativeFunction, InvokeNativeFunction, InvokeNativeFunction, ZlibNativeErrorHandling)' " + "cache 'deallocateStream' returned a 'null' default value. The cache initializer must never return a default value for this cache. " + "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the " + "cache initializer never returns 'null'.");
                        s0_.deallocateStream_ = deallocateStreamNode__;
                        VarHandle.storeStoreFence();
                        // Storing the data node after the fence makes its three children visible
                        // together; the state bit follows after that.
                        this.native_cache.set(inliningTarget, s0_);
                        state_0 = state_0 | 0b1;
                        state_0_.set(inliningTarget, state_0);
                        result = ZlibCompressBuiltins.BaseCopyNode.doNative(s0_, nativeSelf_, ctxValue, factoryValue, createCompObjectNode__, compressObjCopyNode__, deallocateStreamNode__, native_errorHandling_);
                        return result;
                    }
                }
                if (selfValue instanceof ZLibCompObject.JavaZlibCompObject) {
                    ZLibCompObject.JavaZlibCompObject javaSelf = (ZLibCompObject.JavaZlibCompObject) selfValue;
                    // No helper is cached for doJava, so only bit 1 is set.
                    if ((javaSelf.isInitialized()) && (javaSelf.canCopy())) {
                        state_0 = state_0 | 0b10;
                        state_0_.set(inliningTarget, state_0);
                        result = ZlibCompressBuiltins.BaseCopyNode.doJava(javaSelf, ctxValue, factoryValue);
                        return result;
                    }
                    // The same object kind as the previous branch, with the opposite canCopy
                    // result.
                    if ((javaSelf.isInitialized()) && !(javaSelf.canCopy())) {
                        PRaiseNode raiseNodeObject = this.raise.get(inliningTarget);
                        // The shared raise slot may already hold a node placed there by the other
                        // error specialization; if so, that node is reused.
                        if (raiseNodeObject == null) {
                            raiseNodeObject = inliningTarget.insert(PRaiseNode.create());
                            if (raiseNodeObject == null) {
                                throw new IllegalStateException("Specialization 'error(JavaZlibCompObject, PythonContext, PythonObjectFactory, PRaiseNode)' " + "contains a shared cache with name 'raise' that returned a default value " + "for the cached initializer. Default values are not supported for shared cached " + "initializers because the default value is reserved for the uninitialized state.");
                            }
                        }
                        // Re-checked before storing, so the slot is written at most once and a
                        // node stored earlier is never replaced.
                        if (this.raise.get(inliningTarget) == null) {
                            VarHandle.storeStoreFence();
                            this.raise.set(inliningTarget, raiseNodeObject);
                        }
                        state_0 = state_0 | 0b100;
                        state_0_.set(inliningTarget, state_0);
                        result = ZlibCompressBuiltins.BaseCopyNode.error(javaSelf, ctxValue, factoryValue, raiseNodeObject);
                        return result;
                    }
                }
                // Catches any remaining uninitialized object, native or Java.
                if ((!(selfValue.isInitialized()))) {
                    PRaiseNode raiseNodeObject = this.raise.get(inliningTarget);
                    if (raiseNodeObject == null) {
                        raiseNodeObject = inliningTarget.insert(PRaiseNode.create());
                        if (raiseNodeObject == null) {
                            throw new IllegalStateException("Specialization 'error(ZLibCompObject, PythonContext, PythonObjectFactory, PRaiseNode)' " + "contains a shared cache with name 'raise' that returned a default value " + "for the cached initializer. Default values are not supported for shared cached " + "initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    if (this.raise.get(inliningTarget) == null) {
                        VarHandle.storeStoreFence();
                        this.raise.set(inliningTarget, raiseNodeObject);
                    }
                    state_0 = state_0 | 0b1000;
                    state_0_.set(inliningTarget, state_0);
                    result = ZlibCompressBuiltins.BaseCopyNode.error(selfValue, ctxValue, factoryValue, raiseNodeObject);
                    return result;
                }
                // Reached only when selfValue is initialized but is neither a NativeZlibCompObject
                // nor a JavaZlibCompObject.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null, null, null}, inliningTarget, selfValue, ctxValue, factoryValue);
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }
        }

        @GeneratedBy(ZlibCompressBuiltins.BaseCopyNode.class)
        @DenyReplace
        private static final class NativeData extends Node implements DSLSupport.SpecializationDataNode {

            /**
             * Holds only the error handler's single bit; the specialization bits live in the host.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int native_state_0_;
            @Node.Child NativeLibrary.InvokeNativeFunction createCompObject_;
            @Node.Child NativeLibrary.InvokeNativeFunction compressObjCopy_;
            @Node.Child NativeLibrary.InvokeNativeFunction deallocateStream_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node native_errorHandling__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node native_errorHandling__field2_;

            NativeData() {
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
     * Factory for the copy node; its structure matches the compress factory, with one child
     * instead of two.
     */
    @GeneratedBy(ZlibCompressBuiltins.CopyNode.class)
    static final class CopyNodeFactory implements NodeFactory<ZlibCompressBuiltins.CopyNode> {

        private CopyNodeFactory() {
        }

        @Override
        public Class<ZlibCompressBuiltins.CopyNode> getNodeClass() {
            return ZlibCompressBuiltins.CopyNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // One child slot: the compressor object.
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public ZlibCompressBuiltins.CopyNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        private static final CopyNodeFactory COPY_NODE_FACTORY_INSTANCE = new CopyNodeFactory();

        static NodeFactory<ZlibCompressBuiltins.CopyNode> getInstance() {
            return COPY_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static ZlibCompressBuiltins.CopyNode create() {
            return new CopyNodeGen();
        }

        @GeneratedBy(ZlibCompressBuiltins.CopyNode.class)
        static final class CopyNodeGen extends ZlibCompressBuiltins.CopyNode {

            /**
             * Handle on this node's own state_0_. It is sliced below so that bit 0 stays with this
             * node and bits 1-4 go to the inlined copy node.
             */
            private static final InlineSupport.StateField STATE_0_CopyNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");

            // bit 0: doit; bits 1-4 hold the state of the inlined copy node
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            /**
             * Reference slots for the inlined copy node: field1 receives the PRaiseNode and field2
             * the NativeData, matching the reference indices in BaseCopyNodeGen.Inlined.
             */
            @Node.Child @InlineSupport.UnsafeAccessedField private Node copyNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node copyNode__field2_;

            private CopyNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object zLibCompObjValue) {
                int state_0 = state_0_;
                if ((state_0 & 0b1) != 0 && zLibCompObjValue instanceof ZLibCompObject) {
                    ZLibCompObject zLibCompObjectCast_ = (ZLibCompObject) zLibCompObjValue;
                    // Passing this node lets BaseCopyNode's StateField and ReferenceFields resolve
                    // against this node's own fields.
                    Node inliningTarget = this;
                    return doit(zLibCompObjectCast_, inliningTarget, INLINED_COPY_NODE_);
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(zLibCompObjValue);
            }

            /**
             * Sets bit 0 without touching bits 1-4, which the inlined copy node manages itself.
             */
            private Object executeAndSpecialize(Object zLibCompObjValue) {
                int state_0 = state_0_;
                if (zLibCompObjValue instanceof ZLibCompObject) {
                    ZLibCompObject zLibCompObjectCast_ = (ZLibCompObject) zLibCompObjValue;
                    Node inliningTarget = this;
                    state_0 = state_0 | 0b1;
                    state_0_ = state_0;
                    return doit(zLibCompObjectCast_, inliningTarget, INLINED_COPY_NODE_);
                }
                // A non-ZLibCompObject argument has no specialization and raises
                // UnsupportedSpecializationException.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, zLibCompObjValue);
            }

            @Override
            public NodeCost getCost() {
                // Only bit 0 is consulted, so the copy node's inner specializations never change
                // the reported cost.
                return (state_0_ & 0b1) == 0 ? NodeCost.UNINITIALIZED : NodeCost.MONOMORPHIC;
            }

            /**
             * subUpdater(1, 4) gives the copy node the four bits its inline method requires,
             * directly above this node's bit 0.
             */
            private static final ZlibCompressBuiltins.BaseCopyNode INLINED_COPY_NODE_ = BaseCopyNodeGen.inline(InlineSupport.InlineTarget.create(ZlibCompressBuiltins.BaseCopyNode.class,
                            STATE_0_CopyNode_UPDATER.subUpdater(1, 4),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "copyNode__field1_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "copyNode__field2_", Node.class)
                    ));
        }
    }

    /**
     * Factory for UndescoreCopyNode, laid out the same way as the copy factory, with one child and
     * a no-argument create.
     */
    @GeneratedBy(ZlibCompressBuiltins.UndescoreCopyNode.class)
    static final class UndescoreCopyNodeFactory implements NodeFactory<ZlibCompressBuiltins.UndescoreCopyNode> {

        private UndescoreCopyNodeFactory() {
        }

        @Override
        public Class<ZlibCompressBuiltins.UndescoreCopyNode> getNodeClass() {
            return ZlibCompressBuiltins.UndescoreCopyNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // One child slot: the compressor object.
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public ZlibCompressBuiltins.UndescoreCopyNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        private static final UndescoreCopyNodeFactory UNDESCORE_COPY_NODE_FACTORY_INSTANCE = new UndescoreCopyNodeFactory();

        static NodeFactory<ZlibCompressBuiltins.UndescoreCopyNode> getInstance() {
            return UNDESCORE_COPY_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static ZlibCompressBuiltins.UndescoreCopyNode create() {
            return new UndescoreCopyNodeGen();
        }

        @GeneratedBy(ZlibCompressBuiltins.UndescoreCopyNode.class)
        static final class UndescoreCopyNodeGen extends ZlibCompressBuiltins.UndescoreCopyNode {

            private static final InlineSupport.StateField STATE_0_UndescoreCopyNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");

            // bit 0: doit; bits 1-4 hold the state of the inlined copy node
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node copyNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node copyNode__field2_;

            private UndescoreCopyNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object zLibCompObjValue) {
                int state_0 = state_0_;
                if ((state_0 & 0b1) != 0 && zLibCompObjValue instanceof ZLibCompObject) {
                    ZLibCompObject zLibCompObjectCast_ = (ZLibCompObject) zLibCompObjValue;
                    Node inliningTarget = this;
                    return doit(zLibCompObjectCast_, inliningTarget, INLINED_COPY_NODE_);
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(zLibCompObjValue);
            }

            private Object executeAndSpecialize(Object zLibCompObjValue) {
                int state_0 = state_0_;
                if (zLibCompObjValue instanceof ZLibCompObject) {
                    ZLibCompObject zLibCompObjectCast_ = (ZLibCompObject) zLibCompObjValue;
                    Node inliningTarget = this;
                    state_0 = state_0 | 0b1;
                    state_0_ = state_0;
                    return doit(zLibCompObjectCast_, inliningTarget, INLINED_COPY_NODE_);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, zLibCompObjValue);
            }

            @Override
            public NodeCost getCost() {
                return (state_0_ & 0b1) == 0 ? NodeCost.UNINITIALIZED : NodeCost.MONOMORPHIC;
            }

            /**
             * A separate static copy helper for this host class, bound to this class's own
             * state_0_ and reference fields.
             */
            private static final ZlibCompressBuiltins.BaseCopyNode INLINED_COPY_NODE_ = BaseCopyNodeGen.inline(InlineSupport.InlineTarget.create(ZlibCompressBuiltins.BaseCopyNode.class,
                            STATE_0_UndescoreCopyNode_UPDATER.subUpdater(1, 4),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "copyNode__field1_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "copyNode__field2_", Node.class)
                    ));
        }
    }

    /**
     * Factory for the deep-copy node; it differs from the copy factories only in taking a second
     * argument.
     */
    @GeneratedBy(ZlibCompressBuiltins.DeepCopyNode.class)
    static final class DeepCopyNodeFactory implements NodeFactory<ZlibCompressBuiltins.DeepCopyNode> {

        private DeepCopyNodeFactory() {
        }

        @Override
        public Class<ZlibCompressBuiltins.DeepCopyNode> getNodeClass() {
            return ZlibCompressBuiltins.DeepCopyNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Two child slots: the compressor object and a memo argument.
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public ZlibCompressBuiltins.DeepCopyNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        private static final DeepCopyNodeFactory DEEP_COPY_NODE_FACTORY_INSTANCE = new DeepCopyNodeFactory();

        static NodeFactory<ZlibCompressBuiltins.DeepCopyNode> getInstance() {
            return DEEP_COPY_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static ZlibCompressBuiltins.DeepCopyNode create() {
            return new DeepCopyNodeGen();
        }

        @GeneratedBy(ZlibCompressBuiltins.DeepCopyNode.class)
        static final class DeepCopyNodeGen extends ZlibCompressBuiltins.DeepCopyNode {

            private static final InlineSupport.StateField STATE_0_DeepCopyNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");

            // bit 0: doit; bits 1-4 hold the state of the inlined copy node
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node copyNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node copyNode__field2_;

            private DeepCopyNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object zLibCompObjValue, Object memoValue) {
                int state_0 = state_0_;
                if ((state_0 & 0b1) != 0 && zLibCompObjValue instanceof ZLibCompObject) {
                    ZLibCompObject zLibCompObjectCast_ = (ZLibCompObject) zLibCompObjValue;
                    Node inliningTarget = this;
                    return doit(zLibCompObjectCast_, memoValue, inliningTarget, INLINED_COPY_NODE_);
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(zLibCompObjValue, memoValue);
            }

            private Object executeAndSpecialize(Object zLibCompObjValue, Object memoValue) {
                int state_0 = state_0_;
                if (zLibCompObjValue instanceof ZLibCompObject) {
                    ZLibCompObject zLibCompObjectCast_ = (ZLibCompObject) zLibCompObjValue;
                    Node inliningTarget = this;
                    state_0 = state_0 | 0b1;
                    state_0_ = state_0;
                    return doit(zLibCompObjectCast_, memoValue, inliningTarget, INLINED_COPY_NODE_);
                }
                // The memo value is reported along with the object, although only the object's
                // type can cause this failure.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, zLibCompObjValue, memoValue);
            }

            @Override
            public NodeCost getCost() {
                return (state_0_ & 0b1) == 0 ? NodeCost.UNINITIALIZED : NodeCost.MONOMORPHIC;
            }

            /**
             * Bound to this class's own state_0_ bits 1-4 and its two reference fields, like the
             * other copy hosts.
             */
            private static final ZlibCompressBuiltins.BaseCopyNode INLINED_COPY_NODE_ = BaseCopyNodeGen.inline(InlineSupport.InlineTarget.create(ZlibCompressBuiltins.BaseCopyNode.class,
                            STATE_0_DeepCopyNode_UPDATER.subUpdater(1, 4),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "copyNode__field1_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "copyNode__field2_", Node.class)
                    ));
        }
    }

    /**
     * Factory for the flush node, with two child slots and a no-argument create.
     */
    @GeneratedBy(ZlibCompressBuiltins.FlushNode.class)
    static final class FlushNodeFactory implements NodeFactory<ZlibCompressBuiltins.FlushNode> {

        private FlushNodeFactory() {
        }

        @Override
        public Class<ZlibCompressBuiltins.FlushNode> getNodeClass() {
            return ZlibCompressBuiltins.FlushNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Two child slots: the compressor object and the mode.
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public ZlibCompressBuiltins.FlushNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        private static final FlushNodeFactory FLUSH_NODE_FACTORY_INSTANCE = new FlushNodeFactory();

        static NodeFactory<ZlibCompressBuiltins.FlushNode> getInstance() {
            return FLUSH_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static ZlibCompressBuiltins.FlushNode create() {
            return new FlushNodeGen();
        }

        @GeneratedBy(ZlibCompressBuiltins.FlushNode.class)
        static final class FlushNodeGen extends ZlibCompressBuiltins.FlushNode {

            /**
             * Handle to the state int inside It0Data, sliced among the three inlined helpers of
             * the native flush.
             */
            private static final InlineSupport.StateField IT0__FLUSH_NODE_IT0_STATE_0_UPDATER = InlineSupport.StateField.create(It0Data.lookup_(), "it0_state_0_");
            /**
             * Created on the first native flush; holds the native-function nodes and the per-node
             * storage of the inlined helpers.
             */
            @Node.Child private FlushNodeGen.It0Data it0_cache;

            // bit 0: empty, bit 1: native doit, bit 2: java doit, bit 3: error
            @CompilerDirectives.CompilationFinal private int state_0_;

            private FlushNodeGen() {
            }

            @Override
            protected Object executeWithoutClinic(VirtualFrame frameValue, Object compObjValue, Object modeValue) {
                int state_0 = state_0_;
                // The mode is unboxed once and reused in every guard below.
                if (state_0 != 0 && modeValue instanceof Integer) {
                    int modeCast_ = (int) modeValue;
                    // The mode test comes before any initialization test, so when bit 0 is active
                    // a zero mode returns empty even for an uninitialized object.
                    if ((state_0 & 0b1) != 0 && compObjValue instanceof ZLibCompObject && modeCast_ == 0) {
                        ZLibCompObject compObj_ = (ZLibCompObject) compObjValue;
                        return empty(compObj_, modeCast_);
                    }
                    if ((state_0 & 0b10) != 0 && compObjValue instanceof ZLibCompObject.NativeZlibCompObject) {
                        ZLibCompObject.NativeZlibCompObject nativeCompObj_ = (ZLibCompObject.NativeZlibCompObject) compObjValue;
                        FlushNodeGen.It0Data s0_ = this.it0_cache;
                        // A nonzero mode, a cached data node and an initialized native object must
                        // all hold.
                        if (s0_ != null && modeCast_ != 0 && (nativeCompObj_.isInitialized())) {
                            Node inliningTarget = s0_;
                            return doit(nativeCompObj_, modeCast_, inliningTarget, s0_.compressObjFlush_, INLINED_IT0_GET_BUFFER_, s0_.getIsInitialised_, INLINED_IT0_PROCESS_DEALLOCATION_, INLINED_IT0_ERROR_HANDLING_);
                        }
                    }
                    if ((state_0 & 0b100) != 0 && compObjValue instanceof ZLibCompObject.JavaZlibCompObject) {
                        ZLibCompObject.JavaZlibCompObject javaCompObj_ = (ZLibCompObject.JavaZlibCompObject) compObjValue;
                        // The Java flush caches nothing and needs only the nonzero-mode and
                        // initialization guards.
                        if (modeCast_ != 0 && (javaCompObj_.isInitialized())) {
                            return doit(javaCompObj_, modeCast_);
                        }
                    }
                    // Covers uninitialized objects of either kind.
                    if ((state_0 & 0b1000) != 0 && compObjValue instanceof ZLibCompObject) {
                        ZLibCompObject uninitializedValue = (ZLibCompObject) compObjValue;
                        if (!((uninitializedValue.isInitialized()))) {
                            return error(uninitializedValue, modeCast_);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(compObjValue, modeValue);
            }

            /**
             * Slow path in the order empty, native, Java, error. For example, an initialized
             * native object with mode 2 fails the empty guard, passes the native guard, creates
             * It0Data and sets bit 1.
             */
            private PythonAbstractObject executeAndSpecialize(Object compObjValue, Object modeValue) {
                int state_0 = state_0_;
                if (modeValue instanceof Integer) {
                    int modeCast_ = (int) modeValue;
                    // A zero mode wins over every other guard, including the initialization checks
                    // that follow.
                    if (compObjValue instanceof ZLibCompObject && modeCast_ == 0) {
                        ZLibCompObject compObj_ = (ZLibCompObject) compObjValue;
                        state_0 = state_0 | 0b1;
                        this.state_0_ = state_0;
                        return empty(compObj_, modeCast_);
                    }
                    if (compObjValue instanceof ZLibCompObject.NativeZlibCompObject && (modeCast_ != 0 && ((ZLibCompObject.NativeZlibCompObject) compObjValue).isInitialized())) {
                        ZLibCompObject.NativeZlibCompObject nativeCompObj_ = (ZLibCompObject.NativeZlibCompObject) compObjValue;
                        // It0Data is adopted by this node and serves as the inlining target for
                        // the three inlined helpers.
                        FlushNodeGen.It0Data s0_ = this.insert(new FlushNodeGen.It0Data());
                        Node inliningTarget = s0_;
                        // Both native-function nodes are created, adopted by It0Data and
                        // null-checked before the data node is published.
                        NativeLibrary.InvokeNativeFunction compressObjFlushNode__ = (NativeLibrary.InvokeNativeFunction) s0_.insert((NativeLibrary.InvokeNativeFunction.create()));
                        Objects.requireNonNull(compressObjFlushNode__, "Specialization 'doit(NativeZlibCompObject, int, Node, InvokeNativeFunction, GetNativeBufferNode, InvokeNativeFunction, NativeDeallocation, ZlibNativeErrorHandling)' " + "cache 'compressObjFlush' returned a 'null' default value. The cache initializer must never return a default value for this cache. " + "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the " + "cache initializer never returns 'null'.");
                        s0_.compressObjFlush_ = compressObjFlushNode__;
                        NativeLibrary.InvokeNativeFunction getIsInitialisedNode__ = (NativeLibrary.InvokeNativeFunction) s0_.insert((NativeLibrary.InvokeNativeFunction.create()));
                        Objects.requireNonNull(getIsInitialisedNode__, "Specialization 'doit(NativeZlibCompObject, int, Node, InvokeNativeFunction, GetNativeBufferNode, InvokeNativeFunction, NativeDeallocation, ZlibNativeErrorHandling)' " + "cache 'getIsInitialised' returned a 'null' default value. The cache initializer must never return a default value for this cache. " + "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the " + "cache initializer never returns 'null'.");
                        s0_.getIsInitialised_ = getIsInitialisedNode__;
                        // The fence makes the two stored children visible before it0_cache is
                        // published.
                        VarHandle.storeStoreFence();
                        this.it0_cache = s0_;
                        state_0 = state_0 | 0b10;
                        this.state_0_ = state_0;
                        return doit(nativeCompObj_, modeCast_, inliningTarget, compressObjFlushNode__, INLINED_IT0_GET_BUFFER_, getIsInitialisedNode__, INLINED_IT0_PROCESS_DEALLOCATION_, INLINED_IT0_ERROR_HANDLING_);
                    }
                    // The Java path needs no cached nodes, so only bit 2 is recorded.
                    if (compObjValue instanceof ZLibCompObject.JavaZlibCompObject && (modeCast_ != 0 && ((ZLibCompObject.JavaZlibCompObject) compObjValue).isInitialized())) {
                        ZLibCompObject.JavaZlibCompObject javaCompObj_ = (ZLibCompObject.JavaZlibCompObject) compObjValue;
                        state_0 = state_0 | 0b100;
                        this.state_0_ = state_0;
                        return doit(javaCompObj_, modeCast_);
                    }
                    // A zero mode has already returned above, so only an uninitialized object with
                    // a nonzero mode is tested here.
                    if (compObjValue instanceof ZLibCompObject && !((ZLibCompObject) compObjValue).isInitialized()) {
                        ZLibCompObject uninitializedValue = (ZLibCompObject) compObjValue;
                        state_0 = state_0 | 0b1000;
                        this.state_0_ = state_0;
                        return error(uninitializedValue, modeCast_);
                    }
                }
                // Reached when the mode is not an Integer, when compObj is not a ZLibCompObject,
                // or when an initialized object is neither native nor Java.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, compObjValue, modeValue);
            }

            @Override
            public NodeCost getCost() {
                int state_0_local = state_0_;
                if (state_0_local == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    if ((state_0_local & (state_0_local - 1)) == 0) {
                        return NodeCost.MONOMORPHIC;
                    }
                    return NodeCost.POLYMORPHIC;
                }
            }

            /**
             * Layout of it0_state_0_: bit 0 for the buffer helper, bits 1-2 for deallocation and
             * bit 3 for error handling; these ranges must stay disjoint.
             */
            private static final ZlibNodes.GetNativeBufferNode INLINED_IT0_GET_BUFFER_ = ZlibNodesFactory.GetNativeBufferNodeGen.inline(InlineSupport.InlineTarget.create(ZlibNodes.GetNativeBufferNode.class,
                            IT0__FLUSH_NODE_IT0_STATE_0_UPDATER.subUpdater(0, 1),
                            InlineSupport.ReferenceField.create(FlushNodeGen.It0Data.lookup_(), "it0_getBuffer__field1_", Node.class),
                            InlineSupport.ReferenceField.create(FlushNodeGen.It0Data.lookup_(), "it0_getBuffer__field2_", Node.class)
                    ));
            /**
             * Uses the two bits directly above the buffer helper's bit, plus two reference fields
             * in It0Data.
             */
            private static final ZlibNodes.NativeDeallocation INLINED_IT0_PROCESS_DEALLOCATION_ = ZlibNodesFactory.NativeDeallocationNodeGen.inline(InlineSupport.InlineTarget.create(ZlibNodes.NativeDeallocation.class,
                            IT0__FLUSH_NODE_IT0_STATE_0_UPDATER.subUpdater(1, 2),
                            InlineSupport.ReferenceField.create(FlushNodeGen.It0Data.lookup_(), "it0_processDeallocation__field1_", Node.class),
                            InlineSupport.ReferenceField.create(FlushNodeGen.It0Data.lookup_(), "it0_processDeallocation__field2_", Node.class)
                    ));
            /**
             * Uses the last bit, 3, of it0_state_0_, plus its own two reference fields.
             */
            private static final ZlibNodes.ZlibNativeErrorHandling INLINED_IT0_ERROR_HANDLING_ = ZlibNodesFactory.ZlibNativeErrorHandlingNodeGen.inline(InlineSupport.InlineTarget.create(ZlibNodes.ZlibNativeErrorHandling.class,
                            IT0__FLUSH_NODE_IT0_STATE_0_UPDATER.subUpdater(3, 1),
                            InlineSupport.ReferenceField.create(FlushNodeGen.It0Data.lookup_(), "it0_errorHandling__field1_", Node.class),
                            InlineSupport.ReferenceField.create(FlushNodeGen.It0Data.lookup_(), "it0_errorHandling__field2_", Node.class)
                    ));

            @GeneratedBy(ZlibCompressBuiltins.FlushNode.class)
            @DenyReplace
            private static final class It0Data extends Node implements DSLSupport.SpecializationDataNode {

                /**
                 * Four bits in total, shared by the three inlined helpers.
                 */
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int it0_state_0_;
                @Node.Child NativeLibrary.InvokeNativeFunction compressObjFlush_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it0_getBuffer__field1_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it0_getBuffer__field2_;
                /**
                 * Adopted directly and read as s0_.getIsInitialised_; it is not reached by name.
                 */
                @Node.Child NativeLibrary.InvokeNativeFunction getIsInitialised_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it0_processDeallocation__field1_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it0_processDeallocation__field2_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it0_errorHandling__field1_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it0_errorHandling__field2_;

                It0Data() {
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
    }
}
