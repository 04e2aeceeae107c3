/*
 * Supplies node factories and specializing node classes for the builtins of a zlib decompression
 * object: decompress, three copy entry points, flush, unused data, unconsumed tail and
 * end-of-stream. Each node keeps an int of bits that records which specializations have run. The
 * fast execute path tests only those bits and their guards. Any miss deoptimizes and falls to
 * executeAndSpecialize, which picks the first matching specialization, builds its caches,
 * publishes them behind a store fence and sets its bit. Calls are split between native-backed and
 * Java-backed compression objects, and uninitialized, end-of-stream and bad-length cases go to
 * their own specializations.
 */
package com.oracle.graal.python.builtins.modules.zlib;

import com.oracle.graal.python.builtins.modules.zlib.ZlibDecompressBuiltins.BaseCopyNode;
import com.oracle.graal.python.builtins.modules.zlib.ZlibDecompressBuiltins.CopyNode;
import com.oracle.graal.python.builtins.modules.zlib.ZlibDecompressBuiltins.DecompressNode;
import com.oracle.graal.python.builtins.modules.zlib.ZlibDecompressBuiltins.DeepCopyNode;
import com.oracle.graal.python.builtins.modules.zlib.ZlibDecompressBuiltins.EOFNode;
import com.oracle.graal.python.builtins.modules.zlib.ZlibDecompressBuiltins.FlushNode;
import com.oracle.graal.python.builtins.modules.zlib.ZlibDecompressBuiltins.UnconsumedTailNode;
import com.oracle.graal.python.builtins.modules.zlib.ZlibDecompressBuiltins.UndescoreCopyNode;
import com.oracle.graal.python.builtins.modules.zlib.ZlibDecompressBuiltins.UnusedDataNode;
import com.oracle.graal.python.builtins.objects.PythonAbstractObject;
import com.oracle.graal.python.builtins.objects.bytes.BytesNodes;
import com.oracle.graal.python.builtins.objects.bytes.PBytes;
import com.oracle.graal.python.builtins.objects.bytes.PBytesLike;
import com.oracle.graal.python.builtins.objects.common.SequenceStorageNodes;
import com.oracle.graal.python.builtins.objects.common.SequenceStorageNodesFactory;
import com.oracle.graal.python.nodes.PGuards;
import com.oracle.graal.python.nodes.PRaiseNode;
import com.oracle.graal.python.nodes.function.PythonBuiltinBaseNode;
import com.oracle.graal.python.runtime.NativeLibrary.InvokeNativeFunction;
import com.oracle.graal.python.runtime.PythonContext;
import com.oracle.graal.python.runtime.object.PythonObjectFactory;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.InlineSupport.InlineTarget;
import com.oracle.truffle.api.dsl.InlineSupport.ReferenceField;
import com.oracle.truffle.api.dsl.InlineSupport.RequiredField;
import com.oracle.truffle.api.dsl.InlineSupport.StateField;
import com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField;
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
 * Holder for one NodeFactory per builtin plus the specializing node subclasses those factories
 * create; getFactories at the bottom is the single entry point that hands all eight factories out.
 */
@GeneratedBy(ZlibDecompressBuiltins.class)
public final class ZlibDecompressBuiltinsFactory {

   /**
    * Factory for the builtin node {@link ZlibDecompressBuiltins.DecompressNode}.
    */
   @GeneratedBy(ZlibDecompressBuiltins.DecompressNode.class)
   static final class DecompressNodeFactory implements NodeFactory<DecompressNode> {

      /**
       * Private so that DECOMPRESS_NODE_FACTORY_INSTANCE stays the only instance; callers reach it
       * through getInstance.
       */
      private DecompressNodeFactory() {
      }

      @Override
      public Class<DecompressNode> getNodeClass() {
         return DecompressNode.class;
      }

      @Override
      public List<Class<? extends Node>> getExecutionSignature() {
         // One Node entry per argument the builtin receives: three here, for the compression
         // object, the data and the maximum length handed to execute1 or executeWithoutClinic.
         return Arrays.asList(Node.class, Node.class, Node.class);
      }

      @Override
      public List<List<Class<?>>> getNodeSignatures() {
         // A single empty signature means create takes no arguments, which is what createNode
         // below enforces.
         return Arrays.asList(Arrays.<Class<?>>asList());
      }

      @Override
      public DecompressNode createNode(Object... arguments) {
         // Only an empty argument array is accepted; passing any argument, even one, throws
         // IllegalArgumentException instead of being ignored.
         if (arguments.length == 0) {
            return create();
         }
         else {
            throw new IllegalArgumentException("Invalid create signature.");
         }
      }

      static NodeFactory<DecompressNode> getInstance() {
         return DecompressNodeFactory.DECOMPRESS_NODE_FACTORY_INSTANCE;
      }

      /**
       * The factory holds no per-node state, so one static instance serves every lookup made
       * through getInstance.
       */
      private static final DecompressNodeFactory DECOMPRESS_NODE_FACTORY_INSTANCE = new DecompressNodeFactory();

      @NeverDefault
      public static DecompressNode create() {
         // Each call yields a fresh node with all state bits zero, so its first execution always
         // goes through executeAndSpecialize.
         return new DecompressNodeGen();
      }

      @GeneratedBy(ZlibDecompressBuiltins.DecompressNode.class)
      static final class DecompressNodeGen extends DecompressNode {

         private DecompressNodeGen() {
         }

         /**
          * Updater for NativeBytesData.nativeBytes_state_0_; the two inlined nodes below carve
          * this int into disjoint ranges, bits 0 to 22 for the byte-array access node and bits 23
          * to 25 for the native decompress node.
          */
         private static final StateField NATIVE_BYTES__DECOMPRESS_NODE_NATIVE_BYTES_STATE_0_UPDATER = StateField.create(NativeBytesData.lookup_(), "nativeBytes_state_0_");

         private static final StateField NATIVE_OBJECT__DECOMPRESS_NODE_NATIVE_OBJECT_STATE_0_UPDATER = StateField.create(NativeObjectData.lookup_(), "nativeObject_state_0_");

         /**
          * Static and shared by every DecompressNodeGen: the inlined node keeps no fields of its
          * own, and each call passes a NativeBytesData node as inlining target, from which it
          * reads its 23 state bits and three child references.
          */
         private static final SequenceStorageNodes.GetInternalByteArrayNode INLINED_NATIVE_BYTES_TO_BYTES_ = SequenceStorageNodesFactory.GetInternalByteArrayNodeGen.inline(InlineSupport.InlineTarget.create(
               SequenceStorageNodes.GetInternalByteArrayNode.class, NATIVE_BYTES__DECOMPRESS_NODE_NATIVE_BYTES_STATE_0_UPDATER.subUpdater(0, 23), 
               InlineSupport.ReferenceField.create(NativeBytesData.lookup_(), "nativeBytes_toBytes__field1_", Node.class), 
               InlineSupport.ReferenceField.create(NativeBytesData.lookup_(), "nativeBytes_toBytes__field2_", Node.class), 
               InlineSupport.ReferenceField.create(NativeBytesData.lookup_(), "nativeBytes_toBytes__field3_", Node.class)));

         /**
          * Starts at bit 23 and takes 3 bits, so it ends at bit 25; 23 + 3 = 26 bits of the 32-bit
          * int are used and never overlap the 0 to 22 range above.
          */
         private static final ZlibNodes.ZlibNativeDecompressObj INLINED_NATIVE_BYTES_DECOMPRESS_OBJ_ = ZlibNodesFactory.ZlibNativeDecompressObjNodeGen.inline(InlineSupport.InlineTarget.create(
               ZlibNodes.ZlibNativeDecompressObj.class, NATIVE_BYTES__DECOMPRESS_NODE_NATIVE_BYTES_STATE_0_UPDATER.subUpdater(23, 3), 
               InlineSupport.ReferenceField.create(NativeBytesData.lookup_(), "nativeBytes_decompressObj__field1_", Node.class), 
               InlineSupport.ReferenceField.create(NativeBytesData.lookup_(), "nativeBytes_decompressObj__field2_", Node.class), 
               InlineSupport.ReferenceField.create(NativeBytesData.lookup_(), "nativeBytes_decompressObj__field3_", Node.class), 
               InlineSupport.ReferenceField.create(NativeBytesData.lookup_(), "nativeBytes_decompressObj__field4_", Node.class), 
               InlineSupport.ReferenceField.create(NativeBytesData.lookup_(), "nativeBytes_decompressObj__field5_", Node.class)));

         /**
          * Same kind of inlined decompress node, but bound to NativeObjectData fields and bits 0
          * to 2 of nativeObject_state_0_, so doNativeBytes and doNativeObject keep separate cached
          * state.
          */
         private static final ZlibNodes.ZlibNativeDecompressObj INLINED_NATIVE_OBJECT_DECOMPRESS_OBJ_ = ZlibNodesFactory.ZlibNativeDecompressObjNodeGen.inline(InlineSupport.InlineTarget.create(
               ZlibNodes.ZlibNativeDecompressObj.class, NATIVE_OBJECT__DECOMPRESS_NODE_NATIVE_OBJECT_STATE_0_UPDATER.subUpdater(0, 3), 
               InlineSupport.ReferenceField.create(NativeObjectData.lookup_(), "nativeObject_decompressObj__field1_", Node.class), 
               InlineSupport.ReferenceField.create(NativeObjectData.lookup_(), "nativeObject_decompressObj__field2_", Node.class), 
               InlineSupport.ReferenceField.create(NativeObjectData.lookup_(), "nativeObject_decompressObj__field3_", Node.class), 
               InlineSupport.ReferenceField.create(NativeObjectData.lookup_(), "nativeObject_decompressObj__field4_", Node.class), 
               InlineSupport.ReferenceField.create(NativeObjectData.lookup_(), "nativeObject_decompressObj__field5_", Node.class)));

         /**
          * Bit set of active specializations: 0b1 doNativeBytes, 0b10 doNativeObject, 0b100 doit
          * for Java objects, 0b1000 error for uninitialized objects, 0b10000 err for a negative
          * length. Inlined nodes keep their state in the data nodes, so only these five bits ever
          * appear here. Compiled code treats the field as constant, hence the deoptimization
          * before every change.
          */
         @CompilerDirectives.CompilationFinal
         private int state_0_;

         /**
          * Null until doNativeBytes is first activated; afterwards it is both a child node and the
          * inlining target whose fields hold the inlined nodes' state.
          */
         @Node.Child
         private DecompressNodeGen.NativeBytesData nativeBytes_cache;

         /**
          * Null until doNativeObject is activated; carries its own ToBytesNode child plus the
          * state of the inlined decompress node bound to NativeObjectData.
          */
         @Node.Child
         private DecompressNodeGen.NativeObjectData nativeObject_cache;

         /**
          * Used only by the Java specialization doit; set once, before bit 0b100 is published.
          */
         @Node.Child
         private BytesNodes.ToBytesNode it_toBytes_;

         @Override
         protected Object execute1(VirtualFrame frameValue, Object compObjValue, Object dataValue, Object lengthObjValue) {
            // Reads the state once into a local so that every test below sees the same bits; each
            // specialization is tried only if its bit is set, in declaration order, and the first
            // whose guards hold returns.
            int state_0 = state_0_;
            if (state_0 != 0 /* is-active */) {
               // The length must arrive boxed as an Integer; any other type skips every branch and
               // reaches executeAndSpecialize, which then throws
               // UnsupportedSpecializationException.
               if (lengthObjValue instanceof Integer) {
                  int lengthValue = (int) ((Integer) lengthObjValue);
                  // Testing both native bits together skips the instanceof check entirely when
                  // neither native specialization has been activated.
                  if ((state_0 & 0b11) != 0 /* is-active doNativeBytes(NativeZlibCompObject, PBytesLike, int, Node, GetInternalByteArrayNode, ZlibNativeDecompressObj) || doNativeObject(VirtualFrame, NativeZlibCompObject, Object, int, Node, ToBytesNode, ZlibNativeDecompressObj) */ && compObjValue instanceof ZLibCompObject.NativeZlibCompObject) {
                     ZLibCompObject.NativeZlibCompObject nativeCompObj = (ZLibCompObject.NativeZlibCompObject) compObjValue;
                     if ((state_0 & 0b1) != 0 /* is-active doNativeBytes(NativeZlibCompObject, PBytesLike, int, Node, GetInternalByteArrayNode, ZlibNativeDecompressObj) */ && dataValue instanceof PBytesLike) {
                        PBytesLike data = (PBytesLike) dataValue;
                        DecompressNodeGen.NativeBytesData s1_ = nativeBytes_cache;
                        // The null check guards against a cache field that has not been set yet,
                        // since this path only reads and never creates caches.
                        if (s1_ != null) {
                           // Guards are rechecked on every call because they depend on runtime
                           // values: a negative length or an object that is no longer initialized
                           // fails here and falls through to the later branches.
                           if ((lengthValue >= 0 && nativeCompObj.isInitialized())) {
                              // The data node itself is the inlining target, so the shared static
                              // inlined nodes read their state from this node's NativeBytesData.
                              Node bytesInliningTarget__ = s1_;
                              return  doNativeBytes(nativeCompObj, data, lengthValue, bytesInliningTarget__, INLINED_NATIVE_BYTES_TO_BYTES_, INLINED_NATIVE_BYTES_DECOMPRESS_OBJ_);
                           }
                        }
                     }
                     if ((state_0 & 0b10) != 0 /* is-active doNativeObject(VirtualFrame, NativeZlibCompObject, Object, int, Node, ToBytesNode, ZlibNativeDecompressObj) */) {
                        DecompressNodeGen.NativeObjectData s3_ = nativeObject_cache;
                        if (s3_ != null) {
                           // The isBytes exclusion keeps doNativeObject off bytes objects; for
                           // those, doNativeBytes is the route, and when its guards fail they
                           // continue to the later branches.
                           if ((lengthValue >= 0 && nativeCompObj.isInitialized()) && !(PGuards.isBytes(dataValue))) {
                              Node objectInliningTarget__ = s3_;
                              // The ToBytesNode comes from the data node while the decompress node
                              // is the static inlined one bound to NativeObjectData fields.
                              return  doNativeObject(frameValue, nativeCompObj, dataValue, lengthValue, objectInliningTarget__, s3_.toBytes_, INLINED_NATIVE_OBJECT_DECOMPRESS_OBJ_);
                           }
                        }
                     }
                  }
                  // One mask for all three non-native specializations avoids the per-branch checks
                  // below when none of them is active.
                  if ((state_0 & 0b11100) != 0 /* is-active doit(VirtualFrame, JavaZlibCompObject, Object, int, ToBytesNode) || error(ZLibCompObject, Object, int) || err(ZLibCompObject, Object, int) */) {
                     if ((state_0 & 0b100) != 0 /* is-active doit(VirtualFrame, JavaZlibCompObject, Object, int, ToBytesNode) */ && compObjValue instanceof ZLibCompObject.JavaZlibCompObject) {
                        ZLibCompObject.JavaZlibCompObject javaCompObj = (ZLibCompObject.JavaZlibCompObject) compObjValue;
                        BytesNodes.ToBytesNode toBytesNode__ = it_toBytes_;
                        if (toBytesNode__ != null) {
                           // Java objects need an initialized object and a non-negative length;
                           // otherwise control moves to the error branches.
                           if ((lengthValue >= 0 && javaCompObj.isInitialized())) {
                              return  doit(frameValue, javaCompObj, dataValue, lengthValue, toBytesNode__);
                           }
                        }
                     }
                     // error and err accept any ZLibCompObject, native or Java, so they are
                     // reached after the type-specific branches have failed.
                     if ((state_0 & 0b11000) != 0 /* is-active error(ZLibCompObject, Object, int) || err(ZLibCompObject, Object, int) */ && compObjValue instanceof ZLibCompObject) {
                        ZLibCompObject compObj = (ZLibCompObject) compObjValue;
                        if ((state_0 & 0b1000) != 0 /* is-active error(ZLibCompObject, Object, int) */) {
                           // error covers non-negative lengths on an uninitialized object; for
                           // example length 0 on an object that was never initialized lands here.
                           if ((lengthValue >= 0 && !compObj.isInitialized())) {
                              return  error(compObj, dataValue, lengthValue);
                           }
                        }
                        if ((state_0 & 0b10000) != 0 /* is-active err(ZLibCompObject, Object, int) */) {
                           // Any negative length ends in err whatever the object's state: for
                           // length -1 every earlier guard, which all require a length of at least
                           // 0, fails.
                           if ((lengthValue < 0)) {
                              return  err(compObj, dataValue, lengthValue);
                           }
                        }
                     }
                  }
               }
            }
            // No active specialization fits. Compiled code that assumed the current state is
            // invalidated first, because executeAndSpecialize is about to change state_0_.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(frameValue, compObjValue, dataValue, lengthObjValue);
         }

         @Override
         protected Object executeWithoutClinic(VirtualFrame frameValue, Object compObjValue, Object dataValue, Object lengthObjValue) {
            // Mirrors execute1 over the same state and caches, so a specialization activated
            // through either entry point is immediately usable by the other.
            int state_0 = state_0_;
            if (state_0 != 0 /* is-active */) {
               if (lengthObjValue instanceof Integer) {
                  int lengthValue = (int) ((Integer) lengthObjValue);
                  if ((state_0 & 0b11) != 0 /* is-active doNativeBytes(NativeZlibCompObject, PBytesLike, int, Node, GetInternalByteArrayNode, ZlibNativeDecompressObj) || doNativeObject(VirtualFrame, NativeZlibCompObject, Object, int, Node, ToBytesNode, ZlibNativeDecompressObj) */ && compObjValue instanceof ZLibCompObject.NativeZlibCompObject) {
                     ZLibCompObject.NativeZlibCompObject nativeCompObj = (ZLibCompObject.NativeZlibCompObject) compObjValue;
                     if ((state_0 & 0b1) != 0 /* is-active doNativeBytes(NativeZlibCompObject, PBytesLike, int, Node, GetInternalByteArrayNode, ZlibNativeDecompressObj) */ && dataValue instanceof PBytesLike) {
                        PBytesLike data = (PBytesLike) dataValue;
                        DecompressNodeGen.NativeBytesData s1_ = nativeBytes_cache;
                        if (s1_ != null) {
                           if ((lengthValue >= 0 && nativeCompObj.isInitialized())) {
                              Node bytesInliningTarget__ = s1_;
                              return  doNativeBytes(nativeCompObj, data, lengthValue, bytesInliningTarget__, INLINED_NATIVE_BYTES_TO_BYTES_, INLINED_NATIVE_BYTES_DECOMPRESS_OBJ_);
                           }
                        }
                     }
                     if ((state_0 & 0b10) != 0 /* is-active doNativeObject(VirtualFrame, NativeZlibCompObject, Object, int, Node, ToBytesNode, ZlibNativeDecompressObj) */) {
                        DecompressNodeGen.NativeObjectData s3_ = nativeObject_cache;
                        if (s3_ != null) {
                           if ((lengthValue >= 0 && nativeCompObj.isInitialized()) && !(PGuards.isBytes(dataValue))) {
                              Node objectInliningTarget__ = s3_;
                              return  doNativeObject(frameValue, nativeCompObj, dataValue, lengthValue, objectInliningTarget__, s3_.toBytes_, INLINED_NATIVE_OBJECT_DECOMPRESS_OBJ_);
                           }
                        }
                     }
                  }
                  if ((state_0 & 0b11100) != 0 /* is-active doit(VirtualFrame, JavaZlibCompObject, Object, int, ToBytesNode) || error(ZLibCompObject, Object, int) || err(ZLibCompObject, Object, int) */) {
                     if ((state_0 & 0b100) != 0 /* is-active doit(VirtualFrame, JavaZlibCompObject, Object, int, ToBytesNode) */ && compObjValue instanceof ZLibCompObject.JavaZlibCompObject) {
                        ZLibCompObject.JavaZlibCompObject javaCompObj = (ZLibCompObject.JavaZlibCompObject) compObjValue;
                        BytesNodes.ToBytesNode toBytesNode__ = it_toBytes_;
                        if (toBytesNode__ != null) {
                           if ((lengthValue >= 0 && javaCompObj.isInitialized())) {
                              return  doit(frameValue, javaCompObj, dataValue, lengthValue, toBytesNode__);
                           }
                        }
                     }
                     if ((state_0 & 0b11000) != 0 /* is-active error(ZLibCompObject, Object, int) || err(ZLibCompObject, Object, int) */ && compObjValue instanceof ZLibCompObject) {
                        ZLibCompObject compObj = (ZLibCompObject) compObjValue;
                        if ((state_0 & 0b1000) != 0 /* is-active error(ZLibCompObject, Object, int) */) {
                           if ((lengthValue >= 0 && !compObj.isInitialized())) {
                              return  error(compObj, dataValue, lengthValue);
                           }
                        }
                        if ((state_0 & 0b10000) != 0 /* is-active err(ZLibCompObject, Object, int) */) {
                           if ((lengthValue < 0)) {
                              return  err(compObj, dataValue, lengthValue);
                           }
                        }
                     }
                  }
               }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(frameValue, compObjValue, dataValue, lengthObjValue);
         }

         /**
          * Slow path. It evaluates the guards in declaration order, creates the caches the first
          * matching specialization needs, publishes them, adds its bit and calls it. Bits are only
          * ever added, so once active a specialization stays on the fast path, and the node can
          * end up with several bits set (polymorphic).
          */
         private PythonAbstractObject executeAndSpecialize(VirtualFrame frameValue, Object compObjValue, Object dataValue, Object lengthObjValue) {
            int state_0 = state_0_;
            if (lengthObjValue instanceof Integer) {
               int lengthValue = (int) ((Integer) lengthObjValue);
               if (compObjValue instanceof ZLibCompObject.NativeZlibCompObject) {
                  ZLibCompObject.NativeZlibCompObject nativeCompObj = (ZLibCompObject.NativeZlibCompObject) compObjValue;
                  Node bytesInliningTarget__ = null;
                  if (dataValue instanceof PBytesLike) {
                     PBytesLike data = (PBytesLike) dataValue;
                     // A native, initialized object with bytes-like data and non-negative length
                     // always takes doNativeBytes before doNativeObject is considered.
                     if ((lengthValue >= 0 && nativeCompObj.isInitialized())) {
                        // insert adopts the new data node as a child of this node, so it and the
                        // child references written through the inlined nodes belong to the AST.
                        DecompressNodeGen.NativeBytesData s1_ = insert(new DecompressNodeGen.NativeBytesData());
                        bytesInliningTarget__ = (Node) (s1_);
                        // Fence: all writes into the new data node become visible before the cache
                        // field that exposes it, so another thread that sees the cache sees a
                        // fully built node.
                        VarHandle.storeStoreFence();
                        nativeBytes_cache = s1_;
                        state_0 = state_0 | 0b1 /* add-active doNativeBytes(NativeZlibCompObject, PBytesLike, int, Node, GetInternalByteArrayNode, ZlibNativeDecompressObj) */;
                        // The state is written after the cache field, so a fast path that sees the
                        // new bit also finds the cache; the fast path still null-checks it.
                        state_0_ = state_0;
                        return  doNativeBytes(nativeCompObj, data, lengthValue, bytesInliningTarget__, INLINED_NATIVE_BYTES_TO_BYTES_, INLINED_NATIVE_BYTES_DECOMPRESS_OBJ_);
                     }
                  }
                  Node objectInliningTarget__ = null;
                  // Data not accepted above, but not a bytes object, goes to doNativeObject as
                  // long as the object is initialized and the length is at least 0.
                  if ((lengthValue >= 0 && nativeCompObj.isInitialized()) && !(PGuards.isBytes(dataValue))) {
                     DecompressNodeGen.NativeObjectData s3_ = insert(new DecompressNodeGen.NativeObjectData());
                     objectInliningTarget__ = (Node) (s3_);
                     // requireNonNull enforces that the cache is never null, since a null field is
                     // what marks this cache as not yet created.
                     BytesNodes.ToBytesNode toBytes__ = s3_.insert((BytesNodes.ToBytesNode.create()));
                     Objects.requireNonNull(toBytes__, "Specialization 'doNativeObject(VirtualFrame, NativeZlibCompObject, Object, int, Node, ToBytesNode, ZlibNativeDecompressObj)' cache 'toBytes' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'." );
                     s3_.toBytes_ = (toBytes__);
                     VarHandle.storeStoreFence();
                     nativeObject_cache = s3_;
                     state_0 = state_0 | 0b10 /* add-active doNativeObject(VirtualFrame, NativeZlibCompObject, Object, int, Node, ToBytesNode, ZlibNativeDecompressObj) */;
                     state_0_ = state_0;
                     return  doNativeObject(frameValue, nativeCompObj, dataValue, lengthValue, objectInliningTarget__, toBytes__, INLINED_NATIVE_OBJECT_DECOMPRESS_OBJ_);
                  }
               }
               // Java objects need only a ToBytesNode, kept directly on this node, with no data
               // node around it.
               if (compObjValue instanceof ZLibCompObject.JavaZlibCompObject) {
                  ZLibCompObject.JavaZlibCompObject javaCompObj = (ZLibCompObject.JavaZlibCompObject) compObjValue;
                  if ((lengthValue >= 0 && javaCompObj.isInitialized())) {
                     BytesNodes.ToBytesNode toBytes__1 = insert((BytesNodes.ToBytesNode.create()));
                     Objects.requireNonNull(toBytes__1, "Specialization 'doit(VirtualFrame, JavaZlibCompObject, Object, int, ToBytesNode)' cache 'toBytes' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'." );
                     VarHandle.storeStoreFence();
                     it_toBytes_ = toBytes__1;
                     state_0 = state_0 | 0b100 /* add-active doit(VirtualFrame, JavaZlibCompObject, Object, int, ToBytesNode) */;
                     state_0_ = state_0;
                     return  doit(frameValue, javaCompObj, dataValue, lengthValue, toBytes__1);
                  }
               }
               // Reached for any ZLibCompObject whose earlier guards failed. For example, a Java
               // object that is not initialized with length 5 goes to error, and any object with
               // length -3 goes to err.
               if (compObjValue instanceof ZLibCompObject) {
                  ZLibCompObject compObj = (ZLibCompObject) compObjValue;
                  if ((lengthValue >= 0 && !compObj.isInitialized())) {
                     state_0 = state_0 | 0b1000 /* add-active error(ZLibCompObject, Object, int) */;
                     state_0_ = state_0;
                     return  error(compObj, dataValue, lengthValue);
                  }
                  if ((lengthValue < 0)) {
                     state_0 = state_0 | 0b10000 /* add-active err(ZLibCompObject, Object, int) */;
                     state_0_ = state_0;
                     return  err(compObj, dataValue, lengthValue);
                  }
               }
            }
            // No guard matched, for instance a length that is not an Integer or a first argument
            // that is not a ZLibCompObject; the null array means no child nodes are reported.
            throw new UnsupportedSpecializationException(this, new Node[] { null, null, null}, compObjValue, dataValue, lengthObjValue);
         }

         @Override
         public NodeCost getCost() {
            // State 0 means nothing has run yet. Otherwise x & (x - 1) clears the lowest set bit,
            // so zero means exactly one specialization: 0b100 & 0b011 = 0 is monomorphic, while
            // 0b101 & 0b100 = 0b100 is polymorphic.
            int state_0 = state_0_;
            if (state_0 == 0) {
               return NodeCost.UNINITIALIZED;
            } else {
               if ((state_0 & (state_0 - 1)) == 0 /* is-single-active */) {
                  return NodeCost.MONOMORPHIC;
               }
               return NodeCost.POLYMORPHIC;
            }
         }

         /**
          * Data node for doNativeBytes. It holds the state int and child references that the two
          * inlined nodes reach through StateField and ReferenceField. It is marked not replaceable
          * because those handles address its fields directly.
          */
         @GeneratedBy(ZlibDecompressBuiltins.DecompressNode.class)
         @DenyReplace
         private static final class NativeBytesData extends Node implements DSLSupport.SpecializationDataNode {

            /**
             * Read and written only through
             * NATIVE_BYTES__DECOMPRESS_NODE_NATIVE_BYTES_STATE_0_UPDATER, never by name in this
             * class.
             */
            @CompilerDirectives.CompilationFinal @UnsafeAccessedField
            private int nativeBytes_state_0_;
            /**
             * Three slots for the byte-array node and five for the decompress node below; each
             * name must match the string given in the updater set-up, since fields are resolved by
             * name.
             */
            @Node.Child @UnsafeAccessedField
            private Node nativeBytes_toBytes__field1_;
            @Node.Child @UnsafeAccessedField
            private Node nativeBytes_toBytes__field2_;
            @Node.Child @UnsafeAccessedField
            private Node nativeBytes_toBytes__field3_;
            @Node.Child @UnsafeAccessedField
            private Node nativeBytes_decompressObj__field1_;
            @Node.Child @UnsafeAccessedField
            private Node nativeBytes_decompressObj__field2_;
            @Node.Child @UnsafeAccessedField
            private Node nativeBytes_decompressObj__field3_;
            @Node.Child @UnsafeAccessedField
            private Node nativeBytes_decompressObj__field4_;
            @Node.Child @UnsafeAccessedField
            private Node nativeBytes_decompressObj__field5_;

            NativeBytesData() {
            }

            @Override
            public NodeCost getCost() {
               // Pure storage with no behaviour of its own, so it reports no cost.
               return NodeCost.NONE;
            }

            /**
             * A lookup created inside this class grants StateField and ReferenceField access to
             * its private fields; the static initializers of DecompressNodeGen call it before any
             * instance exists.
             */
            private static MethodHandles.Lookup lookup_() {
               return MethodHandles.lookup();
            }

         }
         /**
          * Data node for doNativeObject. It is laid out like NativeBytesData except that the
          * ToBytesNode is an ordinary child, not an inlined one.
          */
         @GeneratedBy(ZlibDecompressBuiltins.DecompressNode.class)
         @DenyReplace
         private static final class NativeObjectData extends Node implements DSLSupport.SpecializationDataNode {

            @CompilerDirectives.CompilationFinal @UnsafeAccessedField
            private int nativeObject_state_0_;
            /**
             * Package-private so the fast path can read it as s3_.toBytes_; written once by
             * executeAndSpecialize before the data node is published.
             */
            @Node.Child
            BytesNodes.ToBytesNode toBytes_;
            @Node.Child @UnsafeAccessedField
            private Node nativeObject_decompressObj__field1_;
            @Node.Child @UnsafeAccessedField
            private Node nativeObject_decompressObj__field2_;
            @Node.Child @UnsafeAccessedField
            private Node nativeObject_decompressObj__field3_;
            @Node.Child @UnsafeAccessedField
            private Node nativeObject_decompressObj__field4_;
            @Node.Child @UnsafeAccessedField
            private Node nativeObject_decompressObj__field5_;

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
    * Inlined implementation of {@link ZlibDecompressBuiltins.BaseCopyNode}.
    */
   @GeneratedBy(ZlibDecompressBuiltins.BaseCopyNode.class)
   static final class BaseCopyNodeGen {

      /**
       * Updater for NativeData.native_state_0_; bit 0 is the only bit used, by the inlined native
       * error handling node.
       */
      private static final StateField NATIVE__BASE_COPY_NODE_NATIVE_STATE_0_UPDATER = StateField.create(NativeData.lookup_(), "native_state_0_");

      /**
       * Builds an Inlined instance bound to fields supplied by the caller: 4 state bits and two
       * Node references, used for the raise node and the native cache. Each copy builtin passes
       * bits 1 to 4 of its own state_0_ and its two copyNode fields.
       */
      @NeverDefault
      public static BaseCopyNode inline(@RequiredField(bits = 4, value = StateField.class) @RequiredField(value = ReferenceField.class, type = Node.class) @RequiredField(value = ReferenceField.class, type = Node.class) InlineTarget target) {
         return new Inlined(target);
      }

      @GeneratedBy(ZlibDecompressBuiltins.BaseCopyNode.class)
      @DenyReplace
      private static final class Inlined extends BaseCopyNode {

         /**
          * These are handles into the inlining target's fields, not values, so a single Inlined
          * instance can serve any number of caller nodes.
          */
         private final StateField state_0_;
         private final ReferenceField<PRaiseNode> raise;
         private final ReferenceField<NativeData> native_cache;
         private final ZlibNodes.ZlibNativeErrorHandling native_errorHandling_;

         private Inlined(InlineTarget inlineTarget) {
            assert inlineTarget.getTargetClass().isAssignableFrom(BaseCopyNode.class);
            // Indexes follow the order of the RequiredField annotations on inline: 0 is the state,
            // 1 the raise node, 2 the native cache.
            this.state_0_ = inlineTarget.getState(0, 4);
            this.raise = inlineTarget.getReference(1, PRaiseNode.class);
            this.native_cache = inlineTarget.getReference(2, NativeData.class);
            // The error handling node is inlined into NativeData, not into the caller, so its one
            // state bit and two fields exist only after doNative has been activated.
            this.native_errorHandling_ = ZlibNodesFactory.ZlibNativeErrorHandlingNodeGen.inline(InlineTarget.create(ZlibNodes.ZlibNativeErrorHandling.class, NATIVE__BASE_COPY_NODE_NATIVE_STATE_0_UPDATER.subUpdater(0, 1), ReferenceField.create(NativeData.lookup_(), "native_errorHandling__field1_", Node.class), ReferenceField.create(NativeData.lookup_(), "native_errorHandling__field2_", Node.class)));
         }

         @Override
         public Object execute(Node inliningTarget, ZLibCompObject compObj, PythonContext context, PythonObjectFactory factory) {
            // Bits read from the inlining target: 0b1 doNative, 0b10 doJava, 0b100 error for a
            // Java object that cannot be copied, 0b1000 error for an uninitialized object.
            int state_0 = state_0_.get(inliningTarget);
            if (state_0 != 0 /* is-active */) {
               if ((state_0 & 0b1) != 0 /* is-active doNative(Node, NativeZlibCompObject, PythonContext, PythonObjectFactory, InvokeNativeFunction, InvokeNativeFunction, InvokeNativeFunction, ZlibNativeErrorHandling) */ && compObj instanceof ZLibCompObject.NativeZlibCompObject) {
                  ZLibCompObject.NativeZlibCompObject nativeCompObj = (ZLibCompObject.NativeZlibCompObject) compObj;
                  NativeData s0_ = this.native_cache.get(inliningTarget);
                  if (s0_ != null) {
                     if ((nativeCompObj.isInitialized())) {
                        // The NativeData node is passed as inlining target so
                        // native_errorHandling_ resolves its fields there; the three
                        // InvokeNativeFunction children create the new object, copy the stream and
                        // deallocate it.
                        return  doNative(s0_, nativeCompObj, context, factory, s0_.createCompObject_, s0_.decompressObjCopy_, s0_.deallocateStream_, this.native_errorHandling_);
                     }
                  }
               }
               if ((state_0 & 0b110) != 0 /* is-active doJava(Node, JavaZlibCompObject, PythonContext, PythonObjectFactory) || error(JavaZlibCompObject, PythonContext, PythonObjectFactory, PRaiseNode) */ && compObj instanceof ZLibCompObject.JavaZlibCompObject) {
                  ZLibCompObject.JavaZlibCompObject javaCompObj = (ZLibCompObject.JavaZlibCompObject) compObj;
                  if ((state_0 & 0b10) != 0 /* is-active doJava(Node, JavaZlibCompObject, PythonContext, PythonObjectFactory) */) {
                     // Copying a Java object needs it initialized and copyable; an initialized
                     // object with canCopy false goes to the error branch below.
                     if ((javaCompObj.isInitialized() && javaCompObj.canCopy())) {
                        return  doJava(inliningTarget, javaCompObj, context, factory);
                     }
                  }
                  if ((state_0 & 0b100) != 0 /* is-active error(JavaZlibCompObject, PythonContext, PythonObjectFactory, PRaiseNode) */) {
                     // The raise node is shared by both error specializations; it stays null until
                     // one of them has been activated.
                     PRaiseNode raiseNodeShared_ = this.raise.get(inliningTarget);
                     if (raiseNodeShared_ != null) {
                        if ((javaCompObj.isInitialized() && !javaCompObj.canCopy())) {
                           return  error(javaCompObj, context, factory, raiseNodeShared_);
                        }
                     }
                  }
               }
               // Last branch, for any uninitialized object, native or Java; no instanceof is
               // needed because the parameter already has type ZLibCompObject.
               if ((state_0 & 0b1000) != 0 /* is-active error(ZLibCompObject, PythonContext, PythonObjectFactory, PRaiseNode) */) {
                  PRaiseNode raiseNodeShared1_ = this.raise.get(inliningTarget);
                  if (raiseNodeShared1_ != null) {
                     if ((!compObj.isInitialized())) {
                        return  error(compObj, context, factory, raiseNodeShared1_);
                     }
                  }
               }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            // Same hand-off as in the other nodes, but all state is read and written on
            // inliningTarget.
            return executeAndSpecialize(inliningTarget, compObj, context, factory);
         }

         private Object executeAndSpecialize(Node inliningTarget, ZLibCompObject compObj, PythonContext context, PythonObjectFactory factory) {
            // Slow path order: initialized native, copyable Java, non-copyable Java, then any
            // uninitialized object. For example, an uninitialized native object fails the first
            // guard, skips the Java branch and reaches the final error.
            int state_0 = state_0_.get(inliningTarget);
            if (compObj instanceof ZLibCompObject.NativeZlibCompObject) {
               ZLibCompObject.NativeZlibCompObject nativeCompObj = (ZLibCompObject.NativeZlibCompObject) compObj;
               if ((nativeCompObj.isInitialized())) {
                  // The data node is inserted under the caller node, because Inlined itself is
                  // never part of the tree.
                  NativeData s0_ = inliningTarget.insert(new NativeData());
                  InvokeNativeFunction createCompObject__ = s0_.insert((InvokeNativeFunction.create()));
                  Objects.requireNonNull(createCompObject__, "Specialization 'doNative(Node, NativeZlibCompObject, PythonContext, PythonObjectFactory, InvokeNativeFunction, InvokeNativeFunction, InvokeNativeFunction, ZlibNativeErrorHandling)' cache 'createCompObject' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'." );
                  s0_.createCompObject_ = (createCompObject__);
                  InvokeNativeFunction decompressObjCopy__ = s0_.insert((InvokeNativeFunction.create()));
                  Objects.requireNonNull(decompressObjCopy__, "Specialization 'doNative(Node, NativeZlibCompObject, PythonContext, PythonObjectFactory, InvokeNativeFunction, InvokeNativeFunction, InvokeNativeFunction, ZlibNativeErrorHandling)' cache 'decompressObjCopy' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'." );
                  s0_.decompressObjCopy_ = (decompressObjCopy__);
                  InvokeNativeFunction deallocateStream__ = s0_.insert((InvokeNativeFunction.create()));
                  Objects.requireNonNull(deallocateStream__, "Specialization 'doNative(Node, NativeZlibCompObject, PythonContext, PythonObjectFactory, InvokeNativeFunction, InvokeNativeFunction, InvokeNativeFunction, ZlibNativeErrorHandling)' cache 'deallocateStream' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'." );
                  s0_.deallocateStream_ = (deallocateStream__);
                  // Fence: the three filled children become visible before the cache reference
                  // that exposes them.
                  VarHandle.storeStoreFence();
                  this.native_cache.set(inliningTarget, s0_);
                  state_0 = state_0 | 0b1 /* add-active doNative(Node, NativeZlibCompObject, PythonContext, PythonObjectFactory, InvokeNativeFunction, InvokeNativeFunction, InvokeNativeFunction, ZlibNativeErrorHandling) */;
                  // The state bit is set after the cache, so the fast path never sees bit 0b1
                  // without a NativeData to use.
                  state_0_.set(inliningTarget, state_0);
                  return  doNative(s0_, nativeCompObj, context, factory, createCompObject__, decompressObjCopy__, deallocateStream__, this.native_errorHandling_);
               }
            }
            if (compObj instanceof ZLibCompObject.JavaZlibCompObject) {
               ZLibCompObject.JavaZlibCompObject javaCompObj = (ZLibCompObject.JavaZlibCompObject) compObj;
               if ((javaCompObj.isInitialized() && javaCompObj.canCopy())) {
                  // doJava needs no cache, so only the bit is set.
                  state_0 = state_0 | 0b10 /* add-active doJava(Node, JavaZlibCompObject, PythonContext, PythonObjectFactory) */;
                  state_0_.set(inliningTarget, state_0);
                  return  doJava(inliningTarget, javaCompObj, context, factory);
               }
               if ((javaCompObj.isInitialized() && !javaCompObj.canCopy())) {
                  // Reuses the raise node if the other error specialization already created it;
                  // otherwise it creates one and rejects a null result, because null marks the
                  // shared field as empty.
                  PRaiseNode raiseNodeShared_ = this.raise.get(inliningTarget);
                  PRaiseNode raiseNodeNew_;
                  if (raiseNodeShared_ != null) {
                     raiseNodeNew_ = raiseNodeShared_;
                  } else {
                     raiseNodeNew_ = inliningTarget.insert((PRaiseNode.create()));
                     if (raiseNodeNew_ == null) {
                        throw new IllegalStateException("Specialization 'error(JavaZlibCompObject, PythonContext, PythonObjectFactory, PRaiseNode)' contains a shared cache with name 'raise' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                     }
                  }
                  // Stored only while the field is still empty, so both error specializations end
                  // up sharing one PRaiseNode.
                  if (raise.get(inliningTarget) == null) {
                     VarHandle.storeStoreFence();
                     raise.set(inliningTarget, raiseNodeNew_);
                  }
                  state_0 = state_0 | 0b100 /* add-active error(JavaZlibCompObject, PythonContext, PythonObjectFactory, PRaiseNode) */;
                  state_0_.set(inliningTarget, state_0);
                  return  error(javaCompObj, context, factory, raiseNodeNew_);
               }
            }
            if ((!compObj.isInitialized())) {
               // Same sharing logic as for the non-copyable case, for the uninitialized-object
               // error.
               PRaiseNode raiseNodeShared1_ = this.raise.get(inliningTarget);
               PRaiseNode raiseNodeNew1_;
               if (raiseNodeShared1_ != null) {
                  raiseNodeNew1_ = raiseNodeShared1_;
               } else {
                  raiseNodeNew1_ = inliningTarget.insert((PRaiseNode.create()));
                  if (raiseNodeNew1_ == null) {
                     throw new IllegalStateException("Specialization 'error(ZLibCompObject, PythonContext, PythonObjectFactory, PRaiseNode)' contains a shared cache with name 'raise' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                  }
               }
               if (raise.get(inliningTarget) == null) {
                  VarHandle.storeStoreFence();
                  raise.set(inliningTarget, raiseNodeNew1_);
               }
               state_0 = state_0 | 0b1000 /* add-active error(ZLibCompObject, PythonContext, PythonObjectFactory, PRaiseNode) */;
               state_0_.set(inliningTarget, state_0);
               return  error(compObj, context, factory, raiseNodeNew1_);
            }
            // Reached only for an initialized object that is neither the native nor the Java
            // subtype, since every other combination matches a branch above.
            throw new UnsupportedSpecializationException(this, new Node[] { null, null, null, null}, inliningTarget, compObj, context, factory);
         }

         @Override
         public boolean isAdoptable() {
            // Inlined is held in static fields of the callers and shared, so it must never be
            // adopted as a child; all of its state lives in the inlining target.
            return false;
         }

      }
      /**
       * Per-caller data node for doNative, created once when that specialization is first
       * activated and kept in the caller's native cache reference.
       */
      @GeneratedBy(ZlibDecompressBuiltins.BaseCopyNode.class)
      @DenyReplace
      private static final class NativeData extends Node implements DSLSupport.SpecializationDataNode {

         /**
          * Holds only the one error handling bit, accessed through
          * NATIVE__BASE_COPY_NODE_NATIVE_STATE_0_UPDATER.
          */
         @CompilerDirectives.CompilationFinal @UnsafeAccessedField
         private int native_state_0_;
         @Node.Child
         InvokeNativeFunction createCompObject_;
         @Node.Child
         InvokeNativeFunction decompressObjCopy_;
         @Node.Child
         InvokeNativeFunction deallocateStream_;
         @Node.Child @UnsafeAccessedField
         private Node native_errorHandling__field1_;
         @Node.Child @UnsafeAccessedField
         private Node native_errorHandling__field2_;

         NativeData() {
         }

         @Override
         public NodeCost getCost() {
            // Storage only, so it reports no cost.
            return NodeCost.NONE;
         }

         /**
          * Lookup from inside NativeData so the updater and reference fields can reach its private
          * fields.
          */
         private static MethodHandles.Lookup lookup_() {
            return MethodHandles.lookup();
         }

      }
   }

   /**
    * Factory for the builtin node {@link ZlibDecompressBuiltins.CopyNode}.
    */
   @GeneratedBy(ZlibDecompressBuiltins.CopyNode.class)
   static final class CopyNodeFactory implements NodeFactory<CopyNode> {

      /**
       * Private so COPY_NODE_FACTORY_INSTANCE stays the only instance.
       */
      private CopyNodeFactory() {
      }

      @Override
      public Class<CopyNode> getNodeClass() {
         return CopyNode.class;
      }

      @Override
      public List<Class<? extends Node>> getExecutionSignature() {
         // One argument: the compression object to copy.
         return Arrays.asList(Node.class);
      }

      @Override
      public List<List<Class<?>>> getNodeSignatures() {
         // Single empty signature; create takes no arguments.
         return Arrays.asList(Arrays.<Class<?>>asList());
      }

      @Override
      public CopyNode createNode(Object... arguments) {
         // Any argument at all is rejected with IllegalArgumentException.
         if (arguments.length == 0) {
            return create();
         }
         else {
            throw new IllegalArgumentException("Invalid create signature.");
         }
      }

      static NodeFactory<CopyNode> getInstance() {
         return CopyNodeFactory.COPY_NODE_FACTORY_INSTANCE;
      }

      private static final CopyNodeFactory COPY_NODE_FACTORY_INSTANCE = new CopyNodeFactory();

      @NeverDefault
      public static CopyNode create() {
         // New node with state 0, so its first call specializes.
         return new CopyNodeGen();
      }

      @GeneratedBy(ZlibDecompressBuiltins.CopyNode.class)
      static final class CopyNodeGen extends CopyNode {

         /**
          * Updater over this class's own state_0_, which lets the inlined copy node share the same
          * int.
          */
         private static final StateField STATE_0_CopyNode_UPDATER = StateField.create(MethodHandles.lookup(), "state_0_");

         /**
          * Bits 1 to 4 go to the inlined BaseCopyNode, matching its 4 required bits, while bit 0
          * stays for doit; the two copyNode fields become its raise and native-cache references.
          */
         private static final ZlibDecompressBuiltins.BaseCopyNode INLINED_COPY_NODE_ = BaseCopyNodeGen.inline(InlineSupport.InlineTarget.create(ZlibDecompressBuiltins.BaseCopyNode.class, 
               STATE_0_CopyNode_UPDATER.subUpdater(1, 4), 
               InlineSupport.ReferenceField.create(MethodHandles.lookup(), "copyNode__field1_", Node.class), 
               InlineSupport.ReferenceField.create(MethodHandles.lookup(), "copyNode__field2_", Node.class)));

         /**
          * Bit 0 records doit as active; bits 1 to 4 belong to the inlined copy node and change
          * independently.
          */
         @CompilerDirectives.CompilationFinal @UnsafeAccessedField
         private int state_0_;

         /**
          * Field slots owned by the inlined copy node: the shared raise node and the native data
          * node.
          */
         @Node.Child @UnsafeAccessedField
         private Node copyNode__field1_;
         @Node.Child @UnsafeAccessedField
         private Node copyNode__field2_;

         private CopyNodeGen() {
         }

         @Override
         public Object execute(VirtualFrame frameValue, Object compObjValue) {
            int state_0 = state_0_;
            // Only bit 0 and the type are checked; every ZLibCompObject goes to doit, and deeper
            // choices are made inside the inlined copy node.
            if ((state_0 & 0b1) != 0 /* is-active doit(ZLibCompObject, Node, BaseCopyNode) */ && compObjValue instanceof ZLibCompObject) {
               ZLibCompObject compObj = (ZLibCompObject) compObjValue;
               // This node is the inlining target, so INLINED_COPY_NODE_ resolves its state bits
               // and references in this instance's fields.
               Node inliningTarget = this;
               return  doit(compObj, inliningTarget, INLINED_COPY_NODE_);
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(compObjValue);
         }

         private Object executeAndSpecialize(Object compObjValue) {
            // Activates doit for the first ZLibCompObject; any other argument type throws
            // UnsupportedSpecializationException.
            int state_0 = state_0_;
            Node inliningTarget = null;
            if (compObjValue instanceof ZLibCompObject) {
               ZLibCompObject compObj = (ZLibCompObject) compObjValue;
               inliningTarget = this;
               state_0 = state_0 | 0b1 /* add-active doit(ZLibCompObject, Node, BaseCopyNode) */;
               state_0_ = state_0;
               return  doit(compObj, inliningTarget, INLINED_COPY_NODE_);
            }
            throw new UnsupportedSpecializationException(this, new Node[] { null}, compObjValue);
         }

         @Override
         public NodeCost getCost() {
            int state_0 = state_0_;
            // Only bit 0 is examined, because bits 1 to 4 reflect the inlined node's state and
            // would misreport if the whole int were compared with 0.
            if ((state_0 & 0b1) == 0 /* is-uninitialized */) {
               return NodeCost.UNINITIALIZED;
            }
            return NodeCost.MONOMORPHIC;
         }
      }
   }

   /**
    * Factory for the builtin node {@link ZlibDecompressBuiltins.UndescoreCopyNode}.
    */
   @GeneratedBy(ZlibDecompressBuiltins.UndescoreCopyNode.class)
   static final class UndescoreCopyNodeFactory implements NodeFactory<UndescoreCopyNode> {

      /**
       * Private so UNDESCORE_COPY_NODE_FACTORY_INSTANCE stays the only instance.
       */
      private UndescoreCopyNodeFactory() {
      }

      @Override
      public Class<UndescoreCopyNode> getNodeClass() {
         return UndescoreCopyNode.class;
      }

      @Override
      public List<Class<? extends Node>> getExecutionSignature() {
         // One argument, the compression object.
         return Arrays.asList(Node.class);
      }

      @Override
      public List<List<Class<?>>> getNodeSignatures() {
         return Arrays.asList(Arrays.<Class<?>>asList());
      }

      @Override
      public UndescoreCopyNode createNode(Object... arguments) {
         // Rejects any argument, like the other factories here.
         if (arguments.length == 0) {
            return create();
         }
         else {
            throw new IllegalArgumentException("Invalid create signature.");
         }
      }

      static NodeFactory<UndescoreCopyNode> getInstance() {
         return UndescoreCopyNodeFactory.UNDESCORE_COPY_NODE_FACTORY_INSTANCE;
      }

      private static final UndescoreCopyNodeFactory UNDESCORE_COPY_NODE_FACTORY_INSTANCE = new UndescoreCopyNodeFactory();

      @NeverDefault
      public static UndescoreCopyNode create() {
         // Fresh node starting with no state bits set.
         return new UndescoreCopyNodeGen();
      }

      @GeneratedBy(ZlibDecompressBuiltins.UndescoreCopyNode.class)
      static final class UndescoreCopyNodeGen extends UndescoreCopyNode {

         /**
          * Updater over this class's state_0_, split the same way as in CopyNodeGen.
          */
         private static final StateField STATE_0_UndescoreCopyNode_UPDATER = StateField.create(MethodHandles.lookup(), "state_0_");

         /**
          * A separate static inlined copy node bound to this class's fields, so the state of this
          * builtin is kept apart from CopyNodeGen's.
          */
         private static final ZlibDecompressBuiltins.BaseCopyNode INLINED_COPY_NODE_ = BaseCopyNodeGen.inline(InlineSupport.InlineTarget.create(ZlibDecompressBuiltins.BaseCopyNode.class, 
               STATE_0_UndescoreCopyNode_UPDATER.subUpdater(1, 4), 
               InlineSupport.ReferenceField.create(MethodHandles.lookup(), "copyNode__field1_", Node.class), 
               InlineSupport.ReferenceField.create(MethodHandles.lookup(), "copyNode__field2_", Node.class)));

         /**
          * Bit 0 marks doit active; bits 1 to 4 hold the inlined copy node's state.
          */
         @CompilerDirectives.CompilationFinal @UnsafeAccessedField
         private int state_0_;

         /**
          * Storage owned by the inlined copy node: the shared raise node and the native data node.
          */
         @Node.Child @UnsafeAccessedField
         private Node copyNode__field1_;
         @Node.Child @UnsafeAccessedField
         private Node copyNode__field2_;

         private UndescoreCopyNodeGen() {
         }

         @Override
         public Object execute(VirtualFrame frameValue, Object compObjValue) {
            int state_0 = state_0_;
            // Any ZLibCompObject is handled by doit once bit 0 is set.
            if ((state_0 & 0b1) != 0 /* is-active doit(ZLibCompObject, Node, BaseCopyNode) */ && compObjValue instanceof ZLibCompObject) {
               ZLibCompObject compObj = (ZLibCompObject) compObjValue;
               Node inliningTarget = this;
               return  doit(compObj, inliningTarget, INLINED_COPY_NODE_);
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(compObjValue);
         }

         private Object executeAndSpecialize(Object compObjValue) {
            // First call with a ZLibCompObject sets bit 0; other types throw.
            int state_0 = state_0_;
            Node inliningTarget = null;
            if (compObjValue instanceof ZLibCompObject) {
               ZLibCompObject compObj = (ZLibCompObject) compObjValue;
               inliningTarget = this;
               state_0 = state_0 | 0b1 /* add-active doit(ZLibCompObject, Node, BaseCopyNode) */;
               state_0_ = state_0;
               return  doit(compObj, inliningTarget, INLINED_COPY_NODE_);
            }
            throw new UnsupportedSpecializationException(this, new Node[] { null}, compObjValue);
         }

         @Override
         public NodeCost getCost() {
            int state_0 = state_0_;
            // Bit 0 only, for the same reason as in CopyNodeGen.
            if ((state_0 & 0b1) == 0 /* is-uninitialized */) {
               return NodeCost.UNINITIALIZED;
            }
            return NodeCost.MONOMORPHIC;
         }
      }
   }

   /**
    * Factory for the builtin node {@link ZlibDecompressBuiltins.DeepCopyNode}.
    */
   @GeneratedBy(ZlibDecompressBuiltins.DeepCopyNode.class)
   static final class DeepCopyNodeFactory implements NodeFactory<DeepCopyNode> {

      /**
       * Private so DEEP_COPY_NODE_FACTORY_INSTANCE stays the only instance.
       */
      private DeepCopyNodeFactory() {
      }

      @Override
      public Class<DeepCopyNode> getNodeClass() {
         return DeepCopyNode.class;
      }

      @Override
      public List<Class<? extends Node>> getExecutionSignature() {
         // Two arguments: the compression object and the memo value.
         return Arrays.asList(Node.class, Node.class);
      }

      @Override
      public List<List<Class<?>>> getNodeSignatures() {
         return Arrays.asList(Arrays.<Class<?>>asList());
      }

      @Override
      public DeepCopyNode createNode(Object... arguments) {
         // No creation arguments are accepted.
         if (arguments.length == 0) {
            return create();
         }
         else {
            throw new IllegalArgumentException("Invalid create signature.");
         }
      }

      static NodeFactory<DeepCopyNode> getInstance() {
         return DeepCopyNodeFactory.DEEP_COPY_NODE_FACTORY_INSTANCE;
      }

      private static final DeepCopyNodeFactory DEEP_COPY_NODE_FACTORY_INSTANCE = new DeepCopyNodeFactory();

      @NeverDefault
      public static DeepCopyNode create() {
         // Fresh node with state 0.
         return new DeepCopyNodeGen();
      }

      @GeneratedBy(ZlibDecompressBuiltins.DeepCopyNode.class)
      static final class DeepCopyNodeGen extends DeepCopyNode {

         /**
          * Updater over this class's state_0_, shared with the inlined copy node.
          */
         private static final StateField STATE_0_DeepCopyNode_UPDATER = StateField.create(MethodHandles.lookup(), "state_0_");

         /**
          * Bits 1 to 4 and the two copyNode fields go to the inlined BaseCopyNode, exactly as in
          * the other two copy builtins.
          */
         private static final ZlibDecompressBuiltins.BaseCopyNode INLINED_COPY_NODE_ = BaseCopyNodeGen.inline(InlineSupport.InlineTarget.create(ZlibDecompressBuiltins.BaseCopyNode.class, 
               STATE_0_DeepCopyNode_UPDATER.subUpdater(1, 4), 
               InlineSupport.ReferenceField.create(MethodHandles.lookup(), "copyNode__field1_", Node.class), 
               InlineSupport.ReferenceField.create(MethodHandles.lookup(), "copyNode__field2_", Node.class)));

         /**
          * Bit 0 is doit; bits 1 to 4 belong to the inlined copy node.
          */
         @CompilerDirectives.CompilationFinal @UnsafeAccessedField
         private int state_0_;

         @Node.Child @UnsafeAccessedField
         private Node copyNode__field1_;
         @Node.Child @UnsafeAccessedField
         private Node copyNode__field2_;

         private DeepCopyNodeGen() {
         }

         @Override
         public Object execute(VirtualFrame frameValue, Object compObjValue, Object memoValue) {
            int state_0 = state_0_;
            // The memo value is passed through to doit without any type check; only the first
            // argument is tested.
            if ((state_0 & 0b1) != 0 /* is-active doit(ZLibCompObject, Object, Node, BaseCopyNode) */ && compObjValue instanceof ZLibCompObject) {
               ZLibCompObject compObj = (ZLibCompObject) compObjValue;
               Node inliningTarget = this;
               return  doit(compObj, memoValue, inliningTarget, INLINED_COPY_NODE_);
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(compObjValue, memoValue);
         }

         private Object executeAndSpecialize(Object compObjValue, Object memoValue) {
            // The memo plays no part in choosing the specialization; only a non-ZLibCompObject
            // first argument causes the exception.
            int state_0 = state_0_;
            Node inliningTarget = null;
            if (compObjValue instanceof ZLibCompObject) {
               ZLibCompObject compObj = (ZLibCompObject) compObjValue;
               inliningTarget = this;
               state_0 = state_0 | 0b1 /* add-active doit(ZLibCompObject, Object, Node, BaseCopyNode) */;
               state_0_ = state_0;
               return  doit(compObj, memoValue, inliningTarget, INLINED_COPY_NODE_);
            }
            throw new UnsupportedSpecializationException(this, new Node[] { null, null}, compObjValue, memoValue);
         }

         @Override
         public NodeCost getCost() {
            int state_0 = state_0_;
            // Ignores the inlined node's bits and reports only whether doit has run.
            if ((state_0 & 0b1) == 0 /* is-uninitialized */) {
               return NodeCost.UNINITIALIZED;
            }
            return NodeCost.MONOMORPHIC;
         }
      }
   }

   /**
    * Factory for the builtin node {@link ZlibDecompressBuiltins.FlushNode}.
    */
   @GeneratedBy(ZlibDecompressBuiltins.FlushNode.class)
   static final class FlushNodeFactory implements NodeFactory<FlushNode> {

      /**
       * Private so FLUSH_NODE_FACTORY_INSTANCE stays the only instance.
       */
      private FlushNodeFactory() {
      }

      @Override
      public Class<FlushNode> getNodeClass() {
         return FlushNode.class;
      }

      @Override
      public List<Class<? extends Node>> getExecutionSignature() {
         // Two arguments: the compression object and the length.
         return Arrays.asList(Node.class, Node.class);
      }

      @Override
      public List<List<Class<?>>> getNodeSignatures() {
         return Arrays.asList(Arrays.<Class<?>>asList());
      }

      @Override
      public FlushNode createNode(Object... arguments) {
         // Rejects any creation argument.
         if (arguments.length == 0) {
            return create();
         }
         else {
            throw new IllegalArgumentException("Invalid create signature.");
         }
      }

      static NodeFactory<FlushNode> getInstance() {
         return FlushNodeFactory.FLUSH_NODE_FACTORY_INSTANCE;
      }

      private static final FlushNodeFactory FLUSH_NODE_FACTORY_INSTANCE = new FlushNodeFactory();

      @NeverDefault
      public static FlushNode create() {
         // Fresh node with all bits clear.
         return new FlushNodeGen();
      }

      @GeneratedBy(ZlibDecompressBuiltins.FlushNode.class)
      static final class FlushNodeGen extends FlushNode {

         /**
          * Updater over It0Data.it0_state_0_, split among three inlined nodes: buffer access at
          * bit 0, deallocation at bits 1 to 2, error handling at bit 3.
          */
         private static final StateField IT0__FLUSH_NODE_IT0_STATE_0_UPDATER = StateField.create(It0Data.lookup_(), "it0_state_0_");

         /**
          * Static and shared; it reads its bit and two references from the It0Data passed as
          * inlining target.
          */
         private static final ZlibNodes.GetNativeBufferNode INLINED_IT0_GET_BUFFER_ = ZlibNodesFactory.GetNativeBufferNodeGen.inline(InlineSupport.InlineTarget.create(ZlibNodes.GetNativeBufferNode.class, 
               IT0__FLUSH_NODE_IT0_STATE_0_UPDATER.subUpdater(0, 1), 
               InlineSupport.ReferenceField.create(It0Data.lookup_(), "it0_getBuffer__field1_", Node.class), 
               InlineSupport.ReferenceField.create(It0Data.lookup_(), "it0_getBuffer__field2_", Node.class)));

         /**
          * Two bits starting at 1, right after the buffer node's single bit.
          */
         private static final ZlibNodes.NativeDeallocation INLINED_IT0_PROCESS_DEALLOCATION_ = ZlibNodesFactory.NativeDeallocationNodeGen.inline(InlineSupport.InlineTarget.create(ZlibNodes.NativeDeallocation.class, 
               IT0__FLUSH_NODE_IT0_STATE_0_UPDATER.subUpdater(1, 2), 
               InlineSupport.ReferenceField.create(It0Data.lookup_(), "it0_processDeallocation__field1_", Node.class), 
               InlineSupport.ReferenceField.create(It0Data.lookup_(), "it0_processDeallocation__field2_", Node.class)));

         /**
          * Bit 3, the last of the four bits used in it0_state_0_.
          */
         private static final ZlibNodes.ZlibNativeErrorHandling INLINED_IT0_ERROR_HANDLING_ = ZlibNodesFactory.ZlibNativeErrorHandlingNodeGen.inline(InlineSupport.InlineTarget.create(ZlibNodes.ZlibNativeErrorHandling.class, 
               IT0__FLUSH_NODE_IT0_STATE_0_UPDATER.subUpdater(3, 1), 
               InlineSupport.ReferenceField.create(It0Data.lookup_(), "it0_errorHandling__field1_", Node.class), 
               InlineSupport.ReferenceField.create(It0Data.lookup_(), "it0_errorHandling__field2_", Node.class)));

         /**
          * Bits: 0b1 native doit, 0b10 Java doit, 0b100 empty for Java, 0b1000 empty for native,
          * 0b10000 error for a length of zero or below.
          */
         @CompilerDirectives.CompilationFinal
         private int state_0_;

         /**
          * Null until the native doit is activated; serves as its inlining target and holds its
          * two native function children.
          */
         @Node.Child
         private FlushNodeGen.It0Data it0_cache;

         /**
          * ToBytesNode for the Java doit, set before bit 0b10 is published.
          */
         @Node.Child
         private BytesNodes.ToBytesNode it1_toBytes_;

         private FlushNodeGen() {
         }

         @Override
         protected Object executeWithoutClinic(VirtualFrame frameValue, Object compObjValue, Object lengthObjValue) {
            // The only execute entry this node overrides; dispatch follows the same bit-then-guard
            // pattern as DecompressNodeGen.
            int state_0 = state_0_;
            if (state_0 != 0 /* is-active */) {
               if (lengthObjValue instanceof Integer) {
                  int lengthValue = (int) ((Integer) lengthObjValue);
                  if ((state_0 & 0b1) != 0 /* is-active doit(NativeZlibCompObject, int, Node, InvokeNativeFunction, GetNativeBufferNode, InvokeNativeFunction, NativeDeallocation, ZlibNativeErrorHandling) */ && compObjValue instanceof ZLibCompObject.NativeZlibCompObject) {
                     ZLibCompObject.NativeZlibCompObject nativeCompObj = (ZLibCompObject.NativeZlibCompObject) compObjValue;
                     FlushNodeGen.It0Data s0_ = it0_cache;
                     if (s0_ != null) {
                        // Native flush needs a positive length, a stream not at end-of-stream and
                        // an initialized object; for example length 1 on an active stream comes
                        // here.
                        if ((lengthValue > 0 && !nativeCompObj.isEof() && nativeCompObj.isInitialized())) {
                           Node inliningTarget__ = s0_;
                           // Two native function children come from the data node, while the
                           // buffer, deallocation and error nodes are the static inlined ones
                           // bound to It0Data fields.
                           return  doit(nativeCompObj, lengthValue, inliningTarget__, s0_.decompressObjFlush_, INLINED_IT0_GET_BUFFER_, s0_.getIsInitialised_, INLINED_IT0_PROCESS_DEALLOCATION_, INLINED_IT0_ERROR_HANDLING_);
                        }
                     }
                  }
                  if ((state_0 & 0b110) != 0 /* is-active doit(VirtualFrame, JavaZlibCompObject, int, ToBytesNode) || empty(JavaZlibCompObject, int) */ && compObjValue instanceof ZLibCompObject.JavaZlibCompObject) {
                     ZLibCompObject.JavaZlibCompObject javaCompObj = (ZLibCompObject.JavaZlibCompObject) compObjValue;
                     if ((state_0 & 0b10) != 0 /* is-active doit(VirtualFrame, JavaZlibCompObject, int, ToBytesNode) */) {
                        BytesNodes.ToBytesNode toBytesNode__ = it1_toBytes_;
                        if (toBytesNode__ != null) {
                           // The same three guards, applied to a Java object.
                           if ((lengthValue > 0 && !javaCompObj.isEof() && javaCompObj.isInitialized())) {
                              return  doit(frameValue, javaCompObj, lengthValue, toBytesNode__);
                           }
                        }
                     }
                     if ((state_0 & 0b100) != 0 /* is-active empty(JavaZlibCompObject, int) */) {
                        if ((lengthValue > 0)) {
                           // A Java object at end-of-stream or not initialized goes to empty, as
                           // long as the length is positive.
                           if ((javaCompObj.isEof() || !javaCompObj.isInitialized())) {
                              return  empty(javaCompObj, lengthValue);
                           }
                        }
                     }
                  }
                  if ((state_0 & 0b1000) != 0 /* is-active empty(NativeZlibCompObject, int) */ && compObjValue instanceof ZLibCompObject.NativeZlibCompObject) {
                     ZLibCompObject.NativeZlibCompObject nativeCompObj1 = (ZLibCompObject.NativeZlibCompObject) compObjValue;
                     // Native counterpart of the empty case, recorded under its own bit 0b1000.
                     if ((lengthValue > 0 && (nativeCompObj1.isEof() || !nativeCompObj1.isInitialized()))) {
                        return  empty(nativeCompObj1, lengthValue);
                     }
                  }
                  if ((state_0 & 0b10000) != 0 /* is-active error(ZLibCompObject, int) */ && compObjValue instanceof ZLibCompObject) {
                     ZLibCompObject compObj = (ZLibCompObject) compObjValue;
                     // Any length of zero or below goes to error before the object's state is
                     // consulted; for example length 0 on an active stream.
                     if ((lengthValue <= 0)) {
                        return  error(compObj, lengthValue);
                     }
                  }
               }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            // Deoptimize, then choose a specialization in the interpreter.
            return executeAndSpecialize(frameValue, compObjValue, lengthObjValue);
         }

         private PBytes executeAndSpecialize(VirtualFrame frameValue, Object compObjValue, Object lengthObjValue) {
            // Slow path in declaration order: native active, Java active, Java empty, native
            // empty, error. For every int length one of these matches for either subtype: positive
            // lengths split on end-of-stream and initialization, and everything else goes to
            // error.
            int state_0 = state_0_;
            if (lengthObjValue instanceof Integer) {
               int lengthValue = (int) ((Integer) lengthObjValue);
               Node inliningTarget__ = null;
               if (compObjValue instanceof ZLibCompObject.NativeZlibCompObject) {
                  ZLibCompObject.NativeZlibCompObject nativeCompObj = (ZLibCompObject.NativeZlibCompObject) compObjValue;
                  if ((lengthValue > 0 && !nativeCompObj.isEof() && nativeCompObj.isInitialized())) {
                     // The data node is adopted by this node before its children are inserted into
                     // it.
                     FlushNodeGen.It0Data s0_ = insert(new FlushNodeGen.It0Data());
                     inliningTarget__ = (Node) (s0_);
                     // Both InvokeNativeFunction children live in It0Data and must be non-null,
                     // since null marks an absent cache.
                     InvokeNativeFunction decompressObjFlush__ = s0_.insert((InvokeNativeFunction.create()));
                     Objects.requireNonNull(decompressObjFlush__, "Specialization 'doit(NativeZlibCompObject, int, Node, InvokeNativeFunction, GetNativeBufferNode, InvokeNativeFunction, NativeDeallocation, ZlibNativeErrorHandling)' cache 'decompressObjFlush' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'." );
                     s0_.decompressObjFlush_ = (decompressObjFlush__);
                     InvokeNativeFunction getIsInitialised__ = s0_.insert((InvokeNativeFunction.create()));
                     Objects.requireNonNull(getIsInitialised__, "Specialization 'doit(NativeZlibCompObject, int, Node, InvokeNativeFunction, GetNativeBufferNode, InvokeNativeFunction, NativeDeallocation, ZlibNativeErrorHandling)' cache 'getIsInitialised' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'." );
                     s0_.getIsInitialised_ = (getIsInitialised__);
                     // Fence: the filled data node becomes visible before it0_cache exposes it.
                     VarHandle.storeStoreFence();
                     it0_cache = s0_;
                     state_0 = state_0 | 0b1 /* add-active doit(NativeZlibCompObject, int, Node, InvokeNativeFunction, GetNativeBufferNode, InvokeNativeFunction, NativeDeallocation, ZlibNativeErrorHandling) */;
                     state_0_ = state_0;
                     return  doit(nativeCompObj, lengthValue, inliningTarget__, decompressObjFlush__, INLINED_IT0_GET_BUFFER_, getIsInitialised__, INLINED_IT0_PROCESS_DEALLOCATION_, INLINED_IT0_ERROR_HANDLING_);
                  }
               }
               if (compObjValue instanceof ZLibCompObject.JavaZlibCompObject) {
                  ZLibCompObject.JavaZlibCompObject javaCompObj = (ZLibCompObject.JavaZlibCompObject) compObjValue;
                  if ((lengthValue > 0 && !javaCompObj.isEof() && javaCompObj.isInitialized())) {
                     // Java flush keeps its ToBytesNode directly on this node.
                     BytesNodes.ToBytesNode toBytes__ = insert((BytesNodes.ToBytesNode.create()));
                     Objects.requireNonNull(toBytes__, "Specialization 'doit(VirtualFrame, JavaZlibCompObject, int, ToBytesNode)' cache 'toBytes' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'." );
                     VarHandle.storeStoreFence();
                     it1_toBytes_ = toBytes__;
                     state_0 = state_0 | 0b10 /* add-active doit(VirtualFrame, JavaZlibCompObject, int, ToBytesNode) */;
                     state_0_ = state_0;
                     return  doit(frameValue, javaCompObj, lengthValue, toBytes__);
                  }
                  // The positive length is checked apart from the other guards, because the
                  // active-object guard above already failed.
                  if ((lengthValue > 0)) {
                     if ((javaCompObj.isEof() || !javaCompObj.isInitialized())) {
                        state_0 = state_0 | 0b100 /* add-active empty(JavaZlibCompObject, int) */;
                        state_0_ = state_0;
                        return  empty(javaCompObj, lengthValue);
                     }
                  }
               }
               // A second instanceof on the native type: the earlier native branch covers only
               // active streams, and this one covers the rest with a positive length.
               if (compObjValue instanceof ZLibCompObject.NativeZlibCompObject) {
                  ZLibCompObject.NativeZlibCompObject nativeCompObj1 = (ZLibCompObject.NativeZlibCompObject) compObjValue;
                  if ((lengthValue > 0 && (nativeCompObj1.isEof() || !nativeCompObj1.isInitialized()))) {
                     state_0 = state_0 | 0b1000 /* add-active empty(NativeZlibCompObject, int) */;
                     state_0_ = state_0;
                     return  empty(nativeCompObj1, lengthValue);
                  }
               }
               if (compObjValue instanceof ZLibCompObject) {
                  ZLibCompObject compObj = (ZLibCompObject) compObjValue;
                  if ((lengthValue <= 0)) {
                     state_0 = state_0 | 0b10000 /* add-active error(ZLibCompObject, int) */;
                     state_0_ = state_0;
                     return  error(compObj, lengthValue);
                  }
               }
            }
            // Reached when the length is not an Integer, the object is not a ZLibCompObject, or
            // the object is a positive-length ZLibCompObject of neither subtype.
            throw new UnsupportedSpecializationException(this, new Node[] { null, null}, compObjValue, lengthObjValue);
         }

         @Override
         public NodeCost getCost() {
            // Inlined state lives in It0Data, so state_0_ holds only specialization bits and needs
            // no mask here.
            int state_0 = state_0_;
            if (state_0 == 0) {
               return NodeCost.UNINITIALIZED;
            } else {
               if ((state_0 & (state_0 - 1)) == 0 /* is-single-active */) {
                  return NodeCost.MONOMORPHIC;
               }
               return NodeCost.POLYMORPHIC;
            }
         }

         /**
          * Data node for the native flush: two native function children plus slots and state for
          * the three inlined nodes.
          */
         @GeneratedBy(ZlibDecompressBuiltins.FlushNode.class)
         @DenyReplace
         private static final class It0Data extends Node implements DSLSupport.SpecializationDataNode {

            /**
             * The four bits shared by the buffer, deallocation and error handling nodes, accessed
             * only through IT0__FLUSH_NODE_IT0_STATE_0_UPDATER.
             */
            @CompilerDirectives.CompilationFinal @UnsafeAccessedField
            private int it0_state_0_;
            @Node.Child
            InvokeNativeFunction decompressObjFlush_;
            /**
             * Each pair of fields below belongs to one inlined node, and the names must match the
             * strings in the static initializers above.
             */
            @Node.Child @UnsafeAccessedField
            private Node it0_getBuffer__field1_;
            @Node.Child @UnsafeAccessedField
            private Node it0_getBuffer__field2_;
            @Node.Child
            InvokeNativeFunction getIsInitialised_;
            @Node.Child @UnsafeAccessedField
            private Node it0_processDeallocation__field1_;
            @Node.Child @UnsafeAccessedField
            private Node it0_processDeallocation__field2_;
            @Node.Child @UnsafeAccessedField
            private Node it0_errorHandling__field1_;
            @Node.Child @UnsafeAccessedField
            private Node it0_errorHandling__field2_;

            It0Data() {
            }

            @Override
            public NodeCost getCost() {
               // Storage only, so it reports no cost.
               return NodeCost.NONE;
            }

            /**
             * Lookup inside It0Data so the updater can reach its private fields.
             */
            private static MethodHandles.Lookup lookup_() {
               return MethodHandles.lookup();
            }

         }
      }
   }

   /**
    * Factory for the builtin node {@link ZlibDecompressBuiltins.UnusedDataNode}.
    */
   @GeneratedBy(ZlibDecompressBuiltins.UnusedDataNode.class)
   static final class UnusedDataNodeFactory implements NodeFactory<UnusedDataNode> {

      /**
       * Private so UNUSED_DATA_NODE_FACTORY_INSTANCE stays the only instance.
       */
      private UnusedDataNodeFactory() {
      }

      @Override
      public Class<UnusedDataNode> getNodeClass() {
         return UnusedDataNode.class;
      }

      @Override
      public List<Class<? extends Node>> getExecutionSignature() {
         // One argument, the compression object.
         return Arrays.asList(Node.class);
      }

      @Override
      public List<List<Class<?>>> getNodeSignatures() {
         return Arrays.asList(Arrays.<Class<?>>asList());
      }

      @Override
      public UnusedDataNode createNode(Object... arguments) {
         // Rejects any creation argument.
         if (arguments.length == 0) {
            return create();
         }
         else {
            throw new IllegalArgumentException("Invalid create signature.");
         }
      }

      static NodeFactory<UnusedDataNode> getInstance() {
         return UnusedDataNodeFactory.UNUSED_DATA_NODE_FACTORY_INSTANCE;
      }

      private static final UnusedDataNodeFactory UNUSED_DATA_NODE_FACTORY_INSTANCE = new UnusedDataNodeFactory();

      @NeverDefault
      public static UnusedDataNode create() {
         // Fresh node with all bits clear.
         return new UnusedDataNodeGen();
      }

      @GeneratedBy(ZlibDecompressBuiltins.UnusedDataNode.class)
      static final class UnusedDataNodeGen extends UnusedDataNode {

         /**
          * Updater over this class's own state_0_, shared with the inlined buffer node.
          */
         private static final StateField STATE_0_UnusedDataNode_UPDATER = StateField.create(MethodHandles.lookup(), "state_0_");

         /**
          * The buffer node gets bit 3 of state_0_, while bits 0 to 2 are specialization bits,
          * which is why the checks below mask with 0b111 instead of comparing the whole int with
          * 0.
          */
         private static final ZlibNodes.GetNativeBufferNode INLINED_IT0_GET_BUFFER_ = ZlibNodesFactory.GetNativeBufferNodeGen.inline(InlineSupport.InlineTarget.create(ZlibNodes.GetNativeBufferNode.class, 
               STATE_0_UnusedDataNode_UPDATER.subUpdater(3, 1), 
               InlineSupport.ReferenceField.create(MethodHandles.lookup(), "it0_getBuffer__field1_", Node.class), 
               InlineSupport.ReferenceField.create(MethodHandles.lookup(), "it0_getBuffer__field2_", Node.class)));

         /**
          * Bits: 0b1 native doit, 0b10 doeof, 0b100 Java doit; bit 3 belongs to the inlined buffer
          * node.
          */
         @CompilerDirectives.CompilationFinal @UnsafeAccessedField
         private int state_0_;

         /**
          * Slots for the inlined buffer node, reached with this node as inlining target.
          */
         @Node.Child @UnsafeAccessedField
         private Node it0_getBuffer__field1_;
         @Node.Child @UnsafeAccessedField
         private Node it0_getBuffer__field2_;

         private UnusedDataNodeGen() {
         }

         @Override
         public Object execute(VirtualFrame frameValue, Object compObjValue) {
            int state_0 = state_0_;
            // The 0b111 mask ignores bit 3, which the inlined node may set on its own without any
            // specialization being active here.
            if ((state_0 & 0b111) != 0 /* is-active doit(NativeZlibCompObject, Node, GetNativeBufferNode) || doeof(NativeZlibCompObject) || doit(JavaZlibCompObject) */) {
               if ((state_0 & 0b11) != 0 /* is-active doit(NativeZlibCompObject, Node, GetNativeBufferNode) || doeof(NativeZlibCompObject) */ && compObjValue instanceof ZLibCompObject.NativeZlibCompObject) {
                  ZLibCompObject.NativeZlibCompObject nativeCompObj = (ZLibCompObject.NativeZlibCompObject) compObjValue;
                  if ((state_0 & 0b1) != 0 /* is-active doit(NativeZlibCompObject, Node, GetNativeBufferNode) */) {
                     // An initialized native object reads its buffer through the inlined node; an
                     // uninitialized one goes to doeof.
                     if ((nativeCompObj.isInitialized())) {
                        Node inliningTarget = this;
                        return  doit(nativeCompObj, inliningTarget, INLINED_IT0_GET_BUFFER_);
                     }
                  }
                  if ((state_0 & 0b10) != 0 /* is-active doeof(NativeZlibCompObject) */) {
                     if ((!nativeCompObj.isInitialized())) {
                        return  doeof(nativeCompObj);
                     }
                  }
               }
               if ((state_0 & 0b100) != 0 /* is-active doit(JavaZlibCompObject) */ && compObjValue instanceof ZLibCompObject.JavaZlibCompObject) {
                  ZLibCompObject.JavaZlibCompObject javaCompObj = (ZLibCompObject.JavaZlibCompObject) compObjValue;
                  // Java objects have no guard: once bit 0b100 is set, every Java object goes
                  // straight to doit.
                  return  doit(javaCompObj);
               }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(compObjValue);
         }

         private PBytes executeAndSpecialize(Object compObjValue) {
            // The native cases split only on initialization, so every native object matches one of
            // the two; Java objects always match; only other argument types throw.
            int state_0 = state_0_;
            if (compObjValue instanceof ZLibCompObject.NativeZlibCompObject) {
               ZLibCompObject.NativeZlibCompObject nativeCompObj = (ZLibCompObject.NativeZlibCompObject) compObjValue;
               Node inliningTarget = null;
               if ((nativeCompObj.isInitialized())) {
                  inliningTarget = this;
                  state_0 = state_0 | 0b1 /* add-active doit(NativeZlibCompObject, Node, GetNativeBufferNode) */;
                  state_0_ = state_0;
                  return  doit(nativeCompObj, inliningTarget, INLINED_IT0_GET_BUFFER_);
               }
               if ((!nativeCompObj.isInitialized())) {
                  state_0 = state_0 | 0b10 /* add-active doeof(NativeZlibCompObject) */;
                  state_0_ = state_0;
                  return  doeof(nativeCompObj);
               }
            }
            if (compObjValue instanceof ZLibCompObject.JavaZlibCompObject) {
               ZLibCompObject.JavaZlibCompObject javaCompObj = (ZLibCompObject.JavaZlibCompObject) compObjValue;
               state_0 = state_0 | 0b100 /* add-active doit(JavaZlibCompObject) */;
               state_0_ = state_0;
               return  doit(javaCompObj);
            }
            throw new UnsupportedSpecializationException(this, new Node[] { null}, compObjValue);
         }

         @Override
         public NodeCost getCost() {
            int state_0 = state_0_;
            // Masked, so that a set bit 3 alone still reports uninitialized.
            if ((state_0 & 0b111) == 0 /* is-uninitialized */) {
               return NodeCost.UNINITIALIZED;
            } else {
               // Masking removes bit 3 from the single-bit test: for state 0b1001, 0b1001 & 0b1000
               // = 0b1000, and masking with 0b111 gives 0, so it is monomorphic, whereas without
               // the mask it would wrongly count as polymorphic.
               if ((state_0 & (state_0 - 1) & 0b111) == 0 /* is-single-active */) {
                  return NodeCost.MONOMORPHIC;
               }
               return NodeCost.POLYMORPHIC;
            }
         }
      }
   }

   /**
    * Factory for the builtin node {@link ZlibDecompressBuiltins.UnconsumedTailNode}.
    */
   @GeneratedBy(ZlibDecompressBuiltins.UnconsumedTailNode.class)
   static final class UnconsumedTailNodeFactory implements NodeFactory<UnconsumedTailNode> {

      /**
       * Private so UNCONSUMED_TAIL_NODE_FACTORY_INSTANCE stays the only instance.
       */
      private UnconsumedTailNodeFactory() {
      }

      @Override
      public Class<UnconsumedTailNode> getNodeClass() {
         return UnconsumedTailNode.class;
      }

      @Override
      public List<Class<? extends Node>> getExecutionSignature() {
         // One argument, the compression object.
         return Arrays.asList(Node.class);
      }

      @Override
      public List<List<Class<?>>> getNodeSignatures() {
         return Arrays.asList(Arrays.<Class<?>>asList());
      }

      @Override
      public UnconsumedTailNode createNode(Object... arguments) {
         // Rejects any creation argument.
         if (arguments.length == 0) {
            return create();
         }
         else {
            throw new IllegalArgumentException("Invalid create signature.");
         }
      }

      static NodeFactory<UnconsumedTailNode> getInstance() {
         return UnconsumedTailNodeFactory.UNCONSUMED_TAIL_NODE_FACTORY_INSTANCE;
      }

      private static final UnconsumedTailNodeFactory UNCONSUMED_TAIL_NODE_FACTORY_INSTANCE = new UnconsumedTailNodeFactory();

      @NeverDefault
      public static UnconsumedTailNode create() {
         // Fresh node with all bits clear.
         return new UnconsumedTailNodeGen();
      }

      @GeneratedBy(ZlibDecompressBuiltins.UnconsumedTailNode.class)
      static final class UnconsumedTailNodeGen extends UnconsumedTailNode {

         /**
          * Updater over this class's own state_0_, split as in UnusedDataNodeGen.
          */
         private static final StateField STATE_0_UnconsumedTailNode_UPDATER = StateField.create(MethodHandles.lookup(), "state_0_");

         /**
          * Its own static buffer node bound to this class's fields at bit 3, independent of the
          * one in UnusedDataNodeGen.
          */
         private static final ZlibNodes.GetNativeBufferNode INLINED_IT0_GET_BUFFER_ = ZlibNodesFactory.GetNativeBufferNodeGen.inline(InlineSupport.InlineTarget.create(ZlibNodes.GetNativeBufferNode.class, 
               STATE_0_UnconsumedTailNode_UPDATER.subUpdater(3, 1), 
               InlineSupport.ReferenceField.create(MethodHandles.lookup(), "it0_getBuffer__field1_", Node.class), 
               InlineSupport.ReferenceField.create(MethodHandles.lookup(), "it0_getBuffer__field2_", Node.class)));

         /**
          * Bits 0 to 2 for doit native, doeof and doit Java; bit 3 for the inlined buffer node.
          */
         @CompilerDirectives.CompilationFinal @UnsafeAccessedField
         private int state_0_;

         /**
          * Slots for the inlined buffer node.
          */
         @Node.Child @UnsafeAccessedField
         private Node it0_getBuffer__field1_;
         @Node.Child @UnsafeAccessedField
         private Node it0_getBuffer__field2_;

         private UnconsumedTailNodeGen() {
         }

         @Override
         public Object execute(VirtualFrame frameValue, Object compObjValue) {
            int state_0 = state_0_;
            // The mask leaves out bit 3, which belongs to the inlined node.
            if ((state_0 & 0b111) != 0 /* is-active doit(NativeZlibCompObject, Node, GetNativeBufferNode) || doeof(NativeZlibCompObject) || doit(JavaZlibCompObject) */) {
               if ((state_0 & 0b11) != 0 /* is-active doit(NativeZlibCompObject, Node, GetNativeBufferNode) || doeof(NativeZlibCompObject) */ && compObjValue instanceof ZLibCompObject.NativeZlibCompObject) {
                  ZLibCompObject.NativeZlibCompObject nativeCompObj = (ZLibCompObject.NativeZlibCompObject) compObjValue;
                  if ((state_0 & 0b1) != 0 /* is-active doit(NativeZlibCompObject, Node, GetNativeBufferNode) */) {
                     // Buffer read only when initialized; otherwise doeof answers without touching
                     // the native side.
                     if ((nativeCompObj.isInitialized())) {
                        Node inliningTarget = this;
                        return  doit(nativeCompObj, inliningTarget, INLINED_IT0_GET_BUFFER_);
                     }
                  }
                  if ((state_0 & 0b10) != 0 /* is-active doeof(NativeZlibCompObject) */) {
                     if ((!nativeCompObj.isInitialized())) {
                        return  doeof(nativeCompObj);
                     }
                  }
               }
               if ((state_0 & 0b100) != 0 /* is-active doit(JavaZlibCompObject) */ && compObjValue instanceof ZLibCompObject.JavaZlibCompObject) {
                  ZLibCompObject.JavaZlibCompObject javaCompObj = (ZLibCompObject.JavaZlibCompObject) compObjValue;
                  // Every Java object is accepted without a guard.
                  return  doit(javaCompObj);
               }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(compObjValue);
         }

         private PBytes executeAndSpecialize(Object compObjValue) {
            // Same selection as in UnusedDataNodeGen: native splits on initialization, Java always
            // matches.
            int state_0 = state_0_;
            if (compObjValue instanceof ZLibCompObject.NativeZlibCompObject) {
               ZLibCompObject.NativeZlibCompObject nativeCompObj = (ZLibCompObject.NativeZlibCompObject) compObjValue;
               Node inliningTarget = null;
               if ((nativeCompObj.isInitialized())) {
                  inliningTarget = this;
                  state_0 = state_0 | 0b1 /* add-active doit(NativeZlibCompObject, Node, GetNativeBufferNode) */;
                  state_0_ = state_0;
                  return  doit(nativeCompObj, inliningTarget, INLINED_IT0_GET_BUFFER_);
               }
               if ((!nativeCompObj.isInitialized())) {
                  state_0 = state_0 | 0b10 /* add-active doeof(NativeZlibCompObject) */;
                  state_0_ = state_0;
                  return  doeof(nativeCompObj);
               }
            }
            if (compObjValue instanceof ZLibCompObject.JavaZlibCompObject) {
               ZLibCompObject.JavaZlibCompObject javaCompObj = (ZLibCompObject.JavaZlibCompObject) compObjValue;
               state_0 = state_0 | 0b100 /* add-active doit(JavaZlibCompObject) */;
               state_0_ = state_0;
               return  doit(javaCompObj);
            }
            throw new UnsupportedSpecializationException(this, new Node[] { null}, compObjValue);
         }

         @Override
         public NodeCost getCost() {
            int state_0 = state_0_;
            // Masked to bits 0 to 2 so the inlined node's bit does not count.
            if ((state_0 & 0b111) == 0 /* is-uninitialized */) {
               return NodeCost.UNINITIALIZED;
            } else {
               // Same masked single-bit test; for example 0b1010 masks to 0 and is monomorphic.
               if ((state_0 & (state_0 - 1) & 0b111) == 0 /* is-single-active */) {
                  return NodeCost.MONOMORPHIC;
               }
               return NodeCost.POLYMORPHIC;
            }
         }
      }
   }

   /**
    * Factory for the builtin node {@link ZlibDecompressBuiltins.EOFNode}.
    */
   @GeneratedBy(ZlibDecompressBuiltins.EOFNode.class)
   static final class EOFNodeFactory implements NodeFactory<EOFNode> {

      /**
       * Private so E_O_F_NODE_FACTORY_INSTANCE stays the only instance.
       */
      private EOFNodeFactory() {
      }

      @Override
      public Class<EOFNode> getNodeClass() {
         return EOFNode.class;
      }

      @Override
      public List<Class<? extends Node>> getExecutionSignature() {
         // One argument, the compression object.
         return Arrays.asList(Node.class);
      }

      @Override
      public List<List<Class<?>>> getNodeSignatures() {
         return Arrays.asList(Arrays.<Class<?>>asList());
      }

      @Override
      public EOFNode createNode(Object... arguments) {
         // Rejects any creation argument.
         if (arguments.length == 0) {
            return create();
         }
         else {
            throw new IllegalArgumentException("Invalid create signature.");
         }
      }

      static NodeFactory<EOFNode> getInstance() {
         return EOFNodeFactory.E_O_F_NODE_FACTORY_INSTANCE;
      }

      private static final EOFNodeFactory E_O_F_NODE_FACTORY_INSTANCE = new EOFNodeFactory();

      @NeverDefault
      public static EOFNode create() {
         // Fresh node with all bits clear.
         return new EOFNodeGen();
      }

      @GeneratedBy(ZlibDecompressBuiltins.EOFNode.class)
      static final class EOFNodeGen extends EOFNode {

         /**
          * Bits: 0b1 doit for a native object at end-of-stream or uninitialized, 0b10 getit for an
          * active native object, 0b100 doit for Java objects.
          */
         @CompilerDirectives.CompilationFinal
         private int state_0_;

         /**
          * Native function child used only by getit; null until that specialization is activated.
          */
         @Node.Child
         private InvokeNativeFunction getit_getEOF_;

         private EOFNodeGen() {
         }

         @Override
         public Object execute(VirtualFrame frameValue, Object compObjValue) {
            int state_0 = state_0_;
            if (state_0 != 0 /* is-active */) {
               if ((state_0 & 0b11) != 0 /* is-active doit(NativeZlibCompObject) || getit(NativeZlibCompObject, InvokeNativeFunction) */ && compObjValue instanceof ZLibCompObject.NativeZlibCompObject) {
                  ZLibCompObject.NativeZlibCompObject nativeCompObj = (ZLibCompObject.NativeZlibCompObject) compObjValue;
                  if ((state_0 & 0b1) != 0 /* is-active doit(NativeZlibCompObject) */) {
                     // An object already flagged at end-of-stream, or never initialized, is
                     // answered without a native call.
                     if ((nativeCompObj.isEof() || !nativeCompObj.isInitialized())) {
                        return  doit(nativeCompObj);
                     }
                  }
                  if ((state_0 & 0b10) != 0 /* is-active getit(NativeZlibCompObject, InvokeNativeFunction) */) {
                     InvokeNativeFunction getEOF__ = getit_getEOF_;
                     if (getEOF__ != null) {
                        // Only an active native stream asks the native side through getEOF.
                        if ((!nativeCompObj.isEof() && nativeCompObj.isInitialized())) {
                           return  getit(nativeCompObj, getEOF__);
                        }
                     }
                  }
               }
               if ((state_0 & 0b100) != 0 /* is-active doit(JavaZlibCompObject) */ && compObjValue instanceof ZLibCompObject.JavaZlibCompObject) {
                  ZLibCompObject.JavaZlibCompObject javaCompObj = (ZLibCompObject.JavaZlibCompObject) compObjValue;
                  // Java objects have no guard once bit 0b100 is set.
                  return  doit(javaCompObj);
               }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(compObjValue);
         }

         private boolean executeAndSpecialize(Object compObjValue) {
            // The two native guards are complementary, so every native object matches one of them;
            // only non-ZLibCompObject arguments, or other subtypes, throw.
            int state_0 = state_0_;
            if (compObjValue instanceof ZLibCompObject.NativeZlibCompObject) {
               ZLibCompObject.NativeZlibCompObject nativeCompObj = (ZLibCompObject.NativeZlibCompObject) compObjValue;
               if ((nativeCompObj.isEof() || !nativeCompObj.isInitialized())) {
                  state_0 = state_0 | 0b1 /* add-active doit(NativeZlibCompObject) */;
                  state_0_ = state_0;
                  return  doit(nativeCompObj);
               }
               if ((!nativeCompObj.isEof() && nativeCompObj.isInitialized())) {
                  // The native function node is a direct child of this node and must not be null,
                  // since null marks it as not yet created.
                  InvokeNativeFunction getEOF__ = insert((InvokeNativeFunction.create()));
                  Objects.requireNonNull(getEOF__, "Specialization 'getit(NativeZlibCompObject, InvokeNativeFunction)' cache 'getEOF' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'." );
                  // Fence before publishing getit_getEOF_, so the fast path never reads a
                  // half-built node.
                  VarHandle.storeStoreFence();
                  getit_getEOF_ = getEOF__;
                  state_0 = state_0 | 0b10 /* add-active getit(NativeZlibCompObject, InvokeNativeFunction) */;
                  state_0_ = state_0;
                  return  getit(nativeCompObj, getEOF__);
               }
            }
            if (compObjValue instanceof ZLibCompObject.JavaZlibCompObject) {
               ZLibCompObject.JavaZlibCompObject javaCompObj = (ZLibCompObject.JavaZlibCompObject) compObjValue;
               state_0 = state_0 | 0b100 /* add-active doit(JavaZlibCompObject) */;
               state_0_ = state_0;
               return  doit(javaCompObj);
            }
            throw new UnsupportedSpecializationException(this, new Node[] { null}, compObjValue);
         }

         @Override
         public NodeCost getCost() {
            int state_0 = state_0_;
            // No inlined state lives in this int, so a plain zero test and single-bit test
            // suffice.
            if (state_0 == 0) {
               return NodeCost.UNINITIALIZED;
            } else {
               if ((state_0 & (state_0 - 1)) == 0 /* is-single-active */) {
                  return NodeCost.MONOMORPHIC;
               }
               return NodeCost.POLYMORPHIC;
            }
         }
      }
   }

   /**
    * Get all factories for the builtin nodes in this module.
    *
    * @return a list of all node factories used by the builtin nodes in this module.
    */
   public static List<NodeFactory<? extends PythonBuiltinBaseNode>> getFactories() {
      // Fixed order of the eight factories; each getInstance returns its class's single static
      // instance, so repeated calls hand back the same factory objects in a new list.
      return Arrays.<NodeFactory<? extends PythonBuiltinBaseNode>>asList(
            DecompressNodeFactory.getInstance(), 
            CopyNodeFactory.getInstance(), 
            UndescoreCopyNodeFactory.getInstance(), 
            DeepCopyNodeFactory.getInstance(), 
            FlushNodeFactory.getInstance(), 
            UnusedDataNodeFactory.getInstance(), 
            UnconsumedTailNodeFactory.getInstance(), 
            EOFNodeFactory.getInstance());
   }

}
