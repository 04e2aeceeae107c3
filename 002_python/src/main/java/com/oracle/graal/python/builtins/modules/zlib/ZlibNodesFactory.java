package com.oracle.graal.python.builtins.modules.zlib;

import com.oracle.graal.python.builtins.objects.str.StringUtils;
import com.oracle.graal.python.builtins.objects.str.StringUtilsFactory;
import com.oracle.graal.python.nodes.PRaiseNode;
import com.oracle.graal.python.runtime.NFIZlibSupport;
import com.oracle.graal.python.runtime.NativeLibrary;
import com.oracle.graal.python.runtime.PythonContext;
import com.oracle.graal.python.runtime.object.PythonObjectFactory;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.strings.TruffleString;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

/**
 * Holds no state of its own. Each nested class is the entry point for one ZlibNodes node type and
 * offers some of inline, create and getUncached, depending on whether that node is embedded in a
 * host, owned as a child, or used without caching.
 */
@GeneratedBy(ZlibNodes.class)
public final class ZlibNodesFactory {

    /**
     * Entry point for the compress-object node, which is only available in inlined form; callers
     * must embed it in a host node that declares matching state and reference fields.
     */
    @GeneratedBy(ZlibNodes.ZlibNativeCompressObj.class)
    public static final class ZlibNativeCompressObjNodeGen {

        /**
         * The RequiredFields list fixes the layout the host must supply: index 0 is a 3-bit state
         * field and indices 1 to 5 are Node references. The Inlined constructor reads them by
         * these same indices, so reordering the entries would make a cache land in the wrong host
         * field.
         */
        @NeverDefault
        public static ZlibNodes.ZlibNativeCompressObj inline(@InlineSupport.RequiredFields({@InlineSupport.RequiredField(bits = 3, value = InlineSupport.StateField.class),
                        @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class),
                        @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class),
                        @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class),
                        @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class),
                        @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class)}) InlineSupport.InlineTarget inlineTarget) {
            // A new Inlined holds only field accessors; the values themselves always live in the
            // host node passed to execute.
            return new Inlined(inlineTarget);
        }

        /**
         * Reads and writes all of its caches through the accessors on the node passed as the first
         * execute argument. The same Inlined object therefore serves every host instance of the
         * class it was built for.
         */
        @GeneratedBy(ZlibNodes.ZlibNativeCompressObj.class)
        @DenyReplace
        private static final class Inlined extends ZlibNodes.ZlibNativeCompressObj {
            /**
             * Three bits shared by three users: bit 0 marks nativeCompress active, bit 1 belongs
             * to the nested buffer node and bit 2 to the nested error handler, as set up by the
             * subUpdater calls in the constructor.
             */
            private final InlineSupport.StateField state;
            /**
             * Host reference at index 1. It holds the InvokeNativeFunction used for the compress
             * call, and is non-null only once the slow path has created it.
             */
            private final InlineSupport.ReferenceField<NativeLibrary.InvokeNativeFunction> compressObjRef;
            /**
             * Host references 2 and 3 are handed to the nested GetNativeBufferNode, which keeps
             * its own two cached functions there.
             */
            private final InlineSupport.ReferenceField<Node> getBufferField1;
            private final InlineSupport.ReferenceField<Node> getBufferField2;
            /**
             * Host references 4 and 5 are handed to the nested ZlibNativeErrorHandling for its two
             * caches.
             */
            private final InlineSupport.ReferenceField<Node> errorHandlingField1;
            private final InlineSupport.ReferenceField<Node> errorHandlingField2;
            /**
             * The nested node is itself inlined, so it has no storage of its own. It uses bit 1 of
             * this node's state and the two buffer reference fields on whatever host node is
             * passed along.
             */
            private final ZlibNodes.GetNativeBufferNode getBufferNode;
            private final ZlibNodes.ZlibNativeErrorHandling errorHandlingNode;

            private Inlined(InlineSupport.InlineTarget inlineTarget) {
                // Under assertions, rejects a target whose class cannot hold this node, because
                // the field indices below would then point at unrelated fields.
                assert inlineTarget.getTargetClass().isAssignableFrom(ZlibNodes.ZlibNativeCompressObj.class);
                // Claims 3 bits of the host's state field. Bit 0 is kept for this node, and bits 1
                // and 2 are sub-ranged below.
                state = inlineTarget.getState(0, 3);
                compressObjRef = inlineTarget.getReference(1, NativeLibrary.InvokeNativeFunction.class);
                getBufferField1 = inlineTarget.getReference(2, Node.class);
                getBufferField2 = inlineTarget.getReference(3, Node.class);
                errorHandlingField1 = inlineTarget.getReference(4, Node.class);
                errorHandlingField2 = inlineTarget.getReference(5, Node.class);
                // subUpdater(1, 1) exposes one bit starting at bit 1. For example, a host state of
                // 0b011 means nativeCompress is active and the nested buffer node sees its own
                // single bit as set, while the error handler's bit 2 is still clear.
                getBufferNode = GetNativeBufferNodeGen.inline(InlineSupport.InlineTarget.create(ZlibNodes.GetNativeBufferNode.class,
                                state.subUpdater(1, 1), getBufferField1, getBufferField2));
                // The error handler gets bit 2 via subUpdater(2, 1), so its initialization never
                // disturbs bit 0 or the buffer node's bit.
                errorHandlingNode = ZlibNativeErrorHandlingNodeGen.inline(InlineSupport.InlineTarget.create(ZlibNodes.ZlibNativeErrorHandling.class,
                                state.subUpdater(2, 1), errorHandlingField1, errorHandlingField2));
            }

            /**
             * Fast path. It returns nativeCompress's result only when bit 0 is set and the
             * compress function is already cached, and in every other case falls to the slow path.
             */
            @Override
            public byte[] execute(Node node, ZLibCompObject.NativeZlibCompObject self, PythonContext context, byte[] bytes, int len) {
                int state = this.state.get(node);
                if ((state & 0b1) != 0 /* is-active nativeCompress */) {
                    NativeLibrary.InvokeNativeFunction compressObj_ = compressObjRef.get(node);
                    // A set state bit is not enough on its own; a null cached function also sends
                    // the call to executeAndSpecialize, which creates the function again.
                    if (compressObj_ != null) {
                        // Under assertions, checks that the host node really carries the state and
                        // reference fields of both nested inlined nodes before they are used.
                        assert InlineSupport.validate(node, this.state, getBufferField1, getBufferField2, this.state, errorHandlingField1, errorHandlingField2);
                        return nativeCompress(node, self, context, bytes, len, compressObj_, getBufferNode, errorHandlingNode);
                    }
                }
                // The host state is treated as a compilation constant, so compiled code is
                // invalidated before the slow path changes it; the next compilation sees the new
                // bits.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(node, self, context, bytes, len);
            }

            /**
             * Slow path. It is reached on the first call or when the cache is missing, and it
             * always ends by running nativeCompress with the freshly created function.
             */
            private byte[] executeAndSpecialize(Node node, ZLibCompObject.NativeZlibCompObject self, PythonContext context, byte[] bytes, int len) {
                int state = this.state.get(node);
                // The new child is inserted under the host node, not under this Inlined object,
                // because inlined nodes are not adoptable and have no parent of their own.
                NativeLibrary.InvokeNativeFunction compressObj_ = node.insert(NativeLibrary.InvokeNativeFunction.create());
                // Null is reserved to mean "not yet created", so a null from create() would make
                // the fast path loop back here forever; it is rejected instead.
                Objects.requireNonNull(compressObj_,
                                "Specialization 'nativeCompress(Node, NativeZlibCompObject, PythonContext, byte[], int, InvokeNativeFunction, GetNativeBufferNode, ZlibNativeErrorHandling)' cache 'compressObj' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // The fence orders the child's initializing stores before the reference store, so
                // another thread that sees the reference also sees a fully built node.
                VarHandle.storeStoreFence();
                compressObjRef.set(node, compressObj_);
                // The state bit is set only after the reference is stored, so a reader that sees
                // bit 0 finds the function cache already filled.
                state = state | 0b1 /* add-active nativeCompress */;
                this.state.set(node, state);
                assert InlineSupport.validate(node, this.state, getBufferField1, getBufferField2, this.state, errorHandlingField1, errorHandlingField2);
                return nativeCompress(node, self, context, bytes, len, compressObj_, getBufferNode, errorHandlingNode);
            }

            /**
             * Returning false keeps this accessor object out of the node tree; children are
             * adopted by the host node instead.
             */
            @Override
            public boolean isAdoptable() {
                return false;
            }
        }
    }

    /**
     * Entry point for the one-shot compress node, which is only available in inlined form and
     * needs three cached native functions plus the two nested inlined helpers.
     */
    @GeneratedBy(ZlibNodes.ZlibNativeCompress.class)
    public static final class ZlibNativeCompressNodeGen {

        @NeverDefault
        public static ZlibNodes.ZlibNativeCompress inline(@InlineSupport.RequiredFields({@InlineSupport.RequiredField(bits = 3, value = InlineSupport.StateField.class),
                        @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class),
                        @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class),
                        @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class),
                        @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class),
                        @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class),
                        @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class),
                        @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class)}) InlineSupport.InlineTarget inlineTarget) {
            return new Inlined(inlineTarget);
        }

        @GeneratedBy(ZlibNodes.ZlibNativeCompress.class)
        @DenyReplace
        private static final class Inlined extends ZlibNodes.ZlibNativeCompress {
            /**
             * Bit 0 marks nativeCompress active, bit 1 is the nested buffer node's bit and bit 2
             * the error handler's bit.
             */
            private final InlineSupport.StateField state;
            /**
             * Host reference 1. The three function caches are filled only together in
             * executeAndSpecialize, so they are either all set or all still null after a completed
             * specialization.
             */
            private final InlineSupport.ReferenceField<NativeLibrary.InvokeNativeFunction> createStreamRef;
            private final InlineSupport.ReferenceField<NativeLibrary.InvokeNativeFunction> deallocateStreamRef;
            private final InlineSupport.ReferenceField<NativeLibrary.InvokeNativeFunction> deflateOffHeapRef;
            private final InlineSupport.ReferenceField<Node> getBufferField1;
            private final InlineSupport.ReferenceField<Node> getBufferField2;
            private final InlineSupport.ReferenceField<Node> errorHandlingField1;
            private final InlineSupport.ReferenceField<Node> errorHandlingField2;
            private final ZlibNodes.GetNativeBufferNode getBufferNode;
            private final ZlibNodes.ZlibNativeErrorHandling errorHandlingNode;

            private Inlined(InlineSupport.InlineTarget inlineTarget) {
                assert inlineTarget.getTargetClass().isAssignableFrom(ZlibNodes.ZlibNativeCompress.class);
                // Takes the same 3-bit slice as the other compress and decompress nodes; only the
                // reference indices of the nested nodes differ, shifted to 4 through 7.
                state = inlineTarget.getState(0, 3);
                createStreamRef = inlineTarget.getReference(1, NativeLibrary.InvokeNativeFunction.class);
                deallocateStreamRef = inlineTarget.getReference(2, NativeLibrary.InvokeNativeFunction.class);
                deflateOffHeapRef = inlineTarget.getReference(3, NativeLibrary.InvokeNativeFunction.class);
                getBufferField1 = inlineTarget.getReference(4, Node.class);
                getBufferField2 = inlineTarget.getReference(5, Node.class);
                errorHandlingField1 = inlineTarget.getReference(6, Node.class);
                errorHandlingField2 = inlineTarget.getReference(7, Node.class);
                // The buffer node uses references 4 and 5 here, after the three function slots,
                // where the compress-object node used 2 and 3.
                getBufferNode = GetNativeBufferNodeGen.inline(InlineSupport.InlineTarget.create(ZlibNodes.GetNativeBufferNode.class,
                                state.subUpdater(1, 1), getBufferField1, getBufferField2));
                errorHandlingNode = ZlibNativeErrorHandlingNodeGen.inline(InlineSupport.InlineTarget.create(ZlibNodes.ZlibNativeErrorHandling.class,
                                state.subUpdater(2, 1), errorHandlingField1, errorHandlingField2));
            }

            /**
             * Fast path. nativeCompress receives bytes, len, level and context plus the three
             * cached functions and the two nested nodes, and its byte array is returned unchanged.
             */
            @Override
            public byte[] execute(Node node, byte[] bytes, int len, int level, PythonContext context) {
                int state = this.state.get(node);
                // The guards nest in cache order: a missing createStream, deallocateStream or
                // deflateOffHeap at any level drops straight to the slow path.
                if ((state & 0b1) != 0 /* is-active nativeCompress */) {
                    NativeLibrary.InvokeNativeFunction createStream_ = createStreamRef.get(node);
                    if (createStream_ != null) {
                        NativeLibrary.InvokeNativeFunction deallocateStream_ = deallocateStreamRef.get(node);
                        if (deallocateStream_ != null) {
                            NativeLibrary.InvokeNativeFunction deflateOffHeap_ = deflateOffHeapRef.get(node);
                            if (deflateOffHeap_ != null) {
                                assert InlineSupport.validate(node, this.state, getBufferField1, getBufferField2, this.state, errorHandlingField1, errorHandlingField2);
                                return nativeCompress(node, bytes, len, level, context, createStream_, deallocateStream_, deflateOffHeap_, getBufferNode, errorHandlingNode);
                            }
                        }
                    }
                }
                // Deoptimizes before the slow path writes state or references, so compiled code
                // built on the old values is not reused.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(node, bytes, len, level, context);
            }

            /**
             * Creates all three functions anew, publishes each one behind its own fence, and only
             * then sets bit 0 and runs nativeCompress.
             */
            private byte[] executeAndSpecialize(Node node, byte[] bytes, int len, int level, PythonContext context) {
                int state = this.state.get(node);
                // Each function is inserted as a child of the host node; the three are separate
                // instances even though they share a type.
                NativeLibrary.InvokeNativeFunction createStream_ = node.insert(NativeLibrary.InvokeNativeFunction.create());
                Objects.requireNonNull(createStream_,
                                "Specialization 'nativeCompress(Node, byte[], int, int, PythonContext, InvokeNativeFunction, InvokeNativeFunction, InvokeNativeFunction, GetNativeBufferNode, ZlibNativeErrorHandling)' cache 'createStream' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // Published before deallocateStream is created, so each reference store follows
                // the stores that built its own node.
                VarHandle.storeStoreFence();
                createStreamRef.set(node, createStream_);
                NativeLibrary.InvokeNativeFunction deallocateStream_ = node.insert(NativeLibrary.InvokeNativeFunction.create());
                Objects.requireNonNull(deallocateStream_,
                                "Specialization 'nativeCompress(Node, byte[], int, int, PythonContext, InvokeNativeFunction, InvokeNativeFunction, InvokeNativeFunction, GetNativeBufferNode, ZlibNativeErrorHandling)' cache 'deallocateStream' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                deallocateStreamRef.set(node, deallocateStream_);
                NativeLibrary.InvokeNativeFunction deflateOffHeap_ = node.insert(NativeLibrary.InvokeNativeFunction.create());
                Objects.requireNonNull(deflateOffHeap_,
                                "Specialization 'nativeCompress(Node, byte[], int, int, PythonContext, InvokeNativeFunction, InvokeNativeFunction, InvokeNativeFunction, GetNativeBufferNode, ZlibNativeErrorHandling)' cache 'deflateOffHeap' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                deflateOffHeapRef.set(node, deflateOffHeap_);
                // Bit 0 goes on last, after all three references are stored; the fast path then
                // finds every cache filled.
                state = state | 0b1 /* add-active nativeCompress */;
                this.state.set(node, state);
                assert InlineSupport.validate(node, this.state, getBufferField1, getBufferField2, this.state, errorHandlingField1, errorHandlingField2);
                return nativeCompress(node, bytes, len, level, context, createStream_, deallocateStream_, deflateOffHeap_, getBufferNode, errorHandlingNode);
            }

            /**
             * Not adoptable: inserted children belong to the host node.
             */
            @Override
            public boolean isAdoptable() {
                return false;
            }
        }
    }

    /**
     * Entry point for the decompress-object node, available only in inlined form. It mirrors the
     * compress-object node with an extra maxLength argument.
     */
    @GeneratedBy(ZlibNodes.ZlibNativeDecompressObj.class)
    public static final class ZlibNativeDecompressObjNodeGen {

        @NeverDefault
        public static ZlibNodes.ZlibNativeDecompressObj inline(@InlineSupport.RequiredFields({@InlineSupport.RequiredField(bits = 3, value = InlineSupport.StateField.class),
                        @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class),
                        @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class),
                        @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class),
                        @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class),
                        @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class)}) InlineSupport.InlineTarget inlineTarget) {
            return new Inlined(inlineTarget);
        }

        @GeneratedBy(ZlibNodes.ZlibNativeDecompressObj.class)
        @DenyReplace
        private static final class Inlined extends ZlibNodes.ZlibNativeDecompressObj {
            /**
             * Bit 0 marks nativeDecompress active, bit 1 belongs to the buffer node and bit 2 to
             * the error handler.
             */
            private final InlineSupport.StateField state;
            /**
             * Host reference 1. It is filled once by the slow path and read on every fast-path
             * call.
             */
            private final InlineSupport.ReferenceField<NativeLibrary.InvokeNativeFunction> decompressObjRef;
            private final InlineSupport.ReferenceField<Node> getBufferField1;
            private final InlineSupport.ReferenceField<Node> getBufferField2;
            private final InlineSupport.ReferenceField<Node> errorHandlingField1;
            private final InlineSupport.ReferenceField<Node> errorHandlingField2;
            private final ZlibNodes.GetNativeBufferNode getBufferNode;
            private final ZlibNodes.ZlibNativeErrorHandling errorHandlingNode;

            private Inlined(InlineSupport.InlineTarget inlineTarget) {
                assert inlineTarget.getTargetClass().isAssignableFrom(ZlibNodes.ZlibNativeDecompressObj.class);
                // Claims 3 bits, the same count the compress nodes claim, so a host can use the
                // same field declarations for either node.
                state = inlineTarget.getState(0, 3);
                decompressObjRef = inlineTarget.getReference(1, NativeLibrary.InvokeNativeFunction.class);
                getBufferField1 = inlineTarget.getReference(2, Node.class);
                getBufferField2 = inlineTarget.getReference(3, Node.class);
                errorHandlingField1 = inlineTarget.getReference(4, Node.class);
                errorHandlingField2 = inlineTarget.getReference(5, Node.class);
                // The buffer node's state is bit 1 of this node's state, and its two caches are
                // host references 2 and 3.
                getBufferNode = GetNativeBufferNodeGen.inline(InlineSupport.InlineTarget.create(ZlibNodes.GetNativeBufferNode.class,
                                state.subUpdater(1, 1), getBufferField1, getBufferField2));
                errorHandlingNode = ZlibNativeErrorHandlingNodeGen.inline(InlineSupport.InlineTarget.create(ZlibNodes.ZlibNativeErrorHandling.class,
                                state.subUpdater(2, 1), errorHandlingField1, errorHandlingField2));
            }

            /**
             * Fast path. When bit 0 is set and the function is cached, it returns
             * nativeDecompress's result; maxLength is passed through unchanged.
             */
            @Override
            public byte[] execute(Node node, ZLibCompObject.NativeZlibCompObject self, PythonContext context, byte[] bytes, int len, int maxLength) {
                int state = this.state.get(node);
                if ((state & 0b1) != 0 /* is-active nativeDecompress */) {
                    NativeLibrary.InvokeNativeFunction decompressObj_ = decompressObjRef.get(node);
                    if (decompressObj_ != null) {
                        assert InlineSupport.validate(node, this.state, getBufferField1, getBufferField2, this.state, errorHandlingField1, errorHandlingField2);
                        return nativeDecompress(node, self, context, bytes, len, maxLength, decompressObj_, getBufferNode, errorHandlingNode);
                    }
                }
                // Invalidates compiled code first, because the slow path is about to change state
                // that compiled code treats as constant.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(node, self, context, bytes, len, maxLength);
            }

            /**
             * Creates and inserts the single function, fences, stores it, sets bit 0 and then runs
             * nativeDecompress with it.
             */
            private byte[] executeAndSpecialize(Node node, ZLibCompObject.NativeZlibCompObject self, PythonContext context, byte[] bytes, int len, int maxLength) {
                int state = this.state.get(node);
                NativeLibrary.InvokeNativeFunction decompressObj_ = node.insert(NativeLibrary.InvokeNativeFunction.create());
                Objects.requireNonNull(decompressObj_,
                                "Specialization 'nativeDecompress(Node, NativeZlibCompObject, PythonContext, byte[], int, int, InvokeNativeFunction, GetNativeBufferNode, ZlibNativeErrorHandling)' cache 'decompressObj' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                decompressObjRef.set(node, decompressObj_);
                // The bit is written after the reference store, which matches the fast path's
                // check order of state first, then reference.
                state = state | 0b1 /* add-active nativeDecompress */;
                this.state.set(node, state);
                assert InlineSupport.validate(node, this.state, getBufferField1, getBufferField2, this.state, errorHandlingField1, errorHandlingField2);
                return nativeDecompress(node, self, context, bytes, len, maxLength, decompressObj_, getBufferNode, errorHandlingNode);
            }

            /**
             * Not adoptable: the inserted function belongs to the host node.
             */
            @Override
            public boolean isAdoptable() {
                return false;
            }
        }
    }

    /**
     * Entry point for the one-shot decompress node, available only in inlined form. It takes wbits
     * and bufsize and needs three cached native functions.
     */
    @GeneratedBy(ZlibNodes.ZlibNativeDecompress.class)
    public static final class ZlibNativeDecompressNodeGen {

        @NeverDefault
        public static ZlibNodes.ZlibNativeDecompress inline(@InlineSupport.RequiredFields({@InlineSupport.RequiredField(bits = 3, value = InlineSupport.StateField.class),
                        @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class),
                        @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class),
                        @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class),
                        @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class),
                        @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class),
                        @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class),
                        @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class)}) InlineSupport.InlineTarget inlineTarget) {
            return new Inlined(inlineTarget);
        }

        @GeneratedBy(ZlibNodes.ZlibNativeDecompress.class)
        @DenyReplace
        private static final class Inlined extends ZlibNodes.ZlibNativeDecompress {
            /**
             * Bit 0 marks that single specialization active, bit 1 belongs to the buffer node and
             * bit 2 to the error handler.
             */
            private final InlineSupport.StateField state;
            private final InlineSupport.ReferenceField<NativeLibrary.InvokeNativeFunction> createStreamRef;
            private final InlineSupport.ReferenceField<NativeLibrary.InvokeNativeFunction> deallocateStreamRef;
            /**
             * Host reference 3. It is filled by the slow path alongside createStream and
             * deallocateStream.
             */
            private final InlineSupport.ReferenceField<NativeLibrary.InvokeNativeFunction> inflateOffHeapRef;
            private final InlineSupport.ReferenceField<Node> getBufferField1;
            private final InlineSupport.ReferenceField<Node> getBufferField2;
            private final InlineSupport.ReferenceField<Node> errorHandlingField1;
            private final InlineSupport.ReferenceField<Node> errorHandlingField2;
            private final ZlibNodes.GetNativeBufferNode getBufferNode;
            private final ZlibNodes.ZlibNativeErrorHandling errorHandlingNode;

            private Inlined(InlineSupport.InlineTarget inlineTarget) {
                assert inlineTarget.getTargetClass().isAssignableFrom(ZlibNodes.ZlibNativeDecompress.class);
                // Same 3-bit slice as the other three compress and decompress nodes.
                state = inlineTarget.getState(0, 3);
                createStreamRef = inlineTarget.getReference(1, NativeLibrary.InvokeNativeFunction.class);
                deallocateStreamRef = inlineTarget.getReference(2, NativeLibrary.InvokeNativeFunction.class);
                inflateOffHeapRef = inlineTarget.getReference(3, NativeLibrary.InvokeNativeFunction.class);
                getBufferField1 = inlineTarget.getReference(4, Node.class);
                getBufferField2 = inlineTarget.getReference(5, Node.class);
                errorHandlingField1 = inlineTarget.getReference(6, Node.class);
                errorHandlingField2 = inlineTarget.getReference(7, Node.class);
                getBufferNode = GetNativeBufferNodeGen.inline(InlineSupport.InlineTarget.create(ZlibNodes.GetNativeBufferNode.class,
                                state.subUpdater(1, 1), getBufferField1, getBufferField2));
                // The error handler uses bit 2 and host references 6 and 7, after the buffer
                // node's pair at 4 and 5.
                errorHandlingNode = ZlibNativeErrorHandlingNodeGen.inline(InlineSupport.InlineTarget.create(ZlibNodes.ZlibNativeErrorHandling.class,
                                state.subUpdater(2, 1), errorHandlingField1, errorHandlingField2));
            }

            /**
             * Fast path. It requires bit 0 and all three functions, then forwards bytes, len,
             * wbits, bufsize and context to nativeCompress.
             */
            @Override
            public byte[] execute(Node node, byte[] bytes, int len, int wbits, int bufsize, PythonContext context) {
                int state = this.state.get(node);
                if ((state & 0b1) != 0 /* is-active nativeCompress */) {
                    NativeLibrary.InvokeNativeFunction createStream_ = createStreamRef.get(node);
                    if (createStream_ != null) {
                        NativeLibrary.InvokeNativeFunction deallocateStream_ = deallocateStreamRef.get(node);
                        if (deallocateStream_ != null) {
                            NativeLibrary.InvokeNativeFunction inflateOffHeap_ = inflateOffHeapRef.get(node);
                            if (inflateOffHeap_ != null) {
                                assert InlineSupport.validate(node, this.state, getBufferField1, getBufferField2, this.state, errorHandlingField1, errorHandlingField2);
                                return nativeCompress(node, bytes, len, wbits, bufsize, context, createStream_, deallocateStream_, inflateOffHeap_, getBufferNode, errorHandlingNode);
                            }
                        }
                    }
                }
                // Invalidates compiled code before the slow path below changes state and
                // references.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(node, bytes, len, wbits, bufsize, context);
            }

            /**
             * Creates the three functions in the same order the fast path checks them, each
             * published behind a fence, then sets bit 0.
             */
            private byte[] executeAndSpecialize(Node node, byte[] bytes, int len, int wbits, int bufsize, PythonContext context) {
                int state = this.state.get(node);
                NativeLibrary.InvokeNativeFunction createStream_ = node.insert(NativeLibrary.InvokeNativeFunction.create());
                Objects.requireNonNull(createStream_,
                                "Specialization 'nativeCompress(Node, byte[], int, int, int, PythonContext, InvokeNativeFunction, InvokeNativeFunction, InvokeNativeFunction, GetNativeBufferNode, ZlibNativeErrorHandling)' cache 'createStream' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                createStreamRef.set(node, createStream_);
                NativeLibrary.InvokeNativeFunction deallocateStream_ = node.insert(NativeLibrary.InvokeNativeFunction.create());
                Objects.requireNonNull(deallocateStream_,
                                "Specialization 'nativeCompress(Node, byte[], int, int, int, PythonContext, InvokeNativeFunction, InvokeNativeFunction, InvokeNativeFunction, GetNativeBufferNode, ZlibNativeErrorHandling)' cache 'deallocateStream' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                deallocateStreamRef.set(node, deallocateStream_);
                // inflateOffHeap is the last cache created. Until its reference is stored, bit 0
                // is still clear.
                NativeLibrary.InvokeNativeFunction inflateOffHeap_ = node.insert(NativeLibrary.InvokeNativeFunction.create());
                Objects.requireNonNull(inflateOffHeap_,
                                "Specialization 'nativeCompress(Node, byte[], int, int, int, PythonContext, InvokeNativeFunction, InvokeNativeFunction, InvokeNativeFunction, GetNativeBufferNode, ZlibNativeErrorHandling)' cache 'inflateOffHeap' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                inflateOffHeapRef.set(node, inflateOffHeap_);
                // Setting bit 0 only after all three stores lets the fast path trust that every
                // function is present once the bit is seen.
                state = state | 0b1 /* add-active nativeCompress */;
                this.state.set(node, state);
                assert InlineSupport.validate(node, this.state, getBufferField1, getBufferField2, this.state, errorHandlingField1, errorHandlingField2);
                return nativeCompress(node, bytes, len, wbits, bufsize, context, createStream_, deallocateStream_, inflateOffHeap_, getBufferNode, errorHandlingNode);
            }

            /**
             * Not adoptable: the three inserted functions belong to the host node.
             */
            @Override
            public boolean isAdoptable() {
                return false;
            }
        }
    }

    @GeneratedBy(ZlibNodes.ZlibNativeErrorMsg.class)
    public static final class ZlibNativeErrorMsgNodeGen extends ZlibNodes.ZlibNativeErrorMsg {

        /**
         * One shared uncached instance serves every caller of getUncached; it holds no state.
         */
        private static final Uncached UNCACHED = new Uncached();

        /**
         * Bit 0 marks doVersionError active and bit 1 doError. Both bits can be set at once after
         * the node has seen both kinds of code.
         */
        @CompilerDirectives.CompilationFinal private int state;
        /**
         * Shared by both specializations: whichever specializes first creates it, and the other
         * reuses the same child.
         */
        @Node.Child private NativeLibrary.InvokeNativeFunction deallocateStream;
        /**
         * Also shared between doVersionError and doError, so it is created at most once per node
         * while it stays non-null.
         */
        @Node.Child private PRaiseNode raise;
        /**
         * Used only by doError, so it is created only when doError is specialized.
         */
        @Node.Child private NativeLibrary.InvokeNativeFunction hasStreamErrorMsg;
        @Node.Child private NativeLibrary.InvokeNativeFunction getStreamErrorMsg;

        /**
         * Private; instances come from create().
         */
        private ZlibNativeErrorMsgNodeGen() {
        }

        /**
         * Checks doVersionError first, then doError, each with its own children non-null and its
         * guard on errorCode. Only when neither matches does it specialize.
         */
        @Override
        public void execute(Object node, int errorCode, TruffleString fallbackMsg,
                        NFIZlibSupport zlibSupport, boolean isCompress) {
            int state = this.state;
            // A state of 0 means no specialization has run, so all guard checks are skipped and
            // the call goes straight to specialization.
            if (state != 0) {
                if ((state & 0b1) != 0 /* is-active doVersionError(Object, int, TruffleString, NFIZlibSupport, boolean, InvokeNativeFunction, PRaiseNode) */) {
                    NativeLibrary.InvokeNativeFunction deallocateStreamNode_ = this.deallocateStream;
                    if (deallocateStreamNode_ != null) {
                        PRaiseNode raiseNode_ = this.raise;
                        if (raiseNode_ != null) {
                            // Both the state bit and the value test are required. For example,
                            // with only bit 1 set, a call with -6 skips this branch and fails
                            // doError's guard, so it specializes doVersionError.
                            if (errorCode == -6) {
                                doVersionError(node, errorCode, fallbackMsg, zlibSupport, isCompress, deallocateStreamNode_, raiseNode_);
                                return;
                            }
                        }
                    }
                }
                if ((state & 0b10) != 0 /* is-active doError(Object, int, TruffleString, NFIZlibSupport, boolean, PRaiseNode, InvokeNativeFunction, InvokeNativeFunction, InvokeNativeFunction) */) {
                    PRaiseNode raiseNode1_ = this.raise;
                    if (raiseNode1_ != null) {
                        NativeLibrary.InvokeNativeFunction deallocateStreamNode1_ = this.deallocateStream;
                        if (deallocateStreamNode1_ != null) {
                            NativeLibrary.InvokeNativeFunction hasStreamErrorMsgNode_ = this.hasStreamErrorMsg;
                            if (hasStreamErrorMsgNode_ != null) {
                                NativeLibrary.InvokeNativeFunction getStreamErrorMsgNode_ = this.getStreamErrorMsg;
                                if (getStreamErrorMsgNode_ != null) {
                                    // Rejects -6 so that code reaches only doVersionError, even
                                    // when both bits are set.
                                    if (errorCode != -6) {
                                        doError(node, errorCode, fallbackMsg, zlibSupport, isCompress, raiseNode1_, deallocateStreamNode1_, hasStreamErrorMsgNode_, getStreamErrorMsgNode_);
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Invalidates compiled code before the slow path changes the compilation-final state
            // or children.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            executeAndSpecialize(node, errorCode, fallbackMsg, zlibSupport, isCompress);
        }

        /**
         * Picks the specialization from errorCode alone, creates only the children it still lacks,
         * records its bit and runs it. Shared children already made by the other specialization
         * are reused as they are.
         */
        private void executeAndSpecialize(Object node, int errorCode, TruffleString fallbackMsg, NFIZlibSupport zlibSupport, boolean isCompress) {
            int state = this.state;
            if (errorCode == -6) {
                NativeLibrary.InvokeNativeFunction deallocateStreamNode_ = this.deallocateStream;
                // A shared child is created only when it is still null, so a raise node made
                // earlier for doError is reused here rather than replaced.
                if (deallocateStreamNode_ == null) {
                    deallocateStreamNode_ = this.insert(NativeLibrary.InvokeNativeFunction.create());
                    if (deallocateStreamNode_ != null) {
                        VarHandle.storeStoreFence();
                        this.deallocateStream = deallocateStreamNode_;
                    } else {
                        // For a shared cache, null marks the uninitialized slot, so a create()
                        // returning null cannot be stored and is reported as an error.
                        throw new IllegalStateException("Specialization 'doVersionError(Object, int, TruffleString, NFIZlibSupport, boolean, InvokeNativeFunction, PRaiseNode)' contains a shared cache with name 'deallocateStream' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                PRaiseNode raiseNode_ = this.raise;
                if (raiseNode_ == null) {
                    raiseNode_ = this.insert(PRaiseNode.create());
                    if (raiseNode_ != null) {
                        VarHandle.storeStoreFence();
                        this.raise = raiseNode_;
                    } else {
                        throw new IllegalStateException("Specialization 'doVersionError(Object, int, TruffleString, NFIZlibSupport, boolean, InvokeNativeFunction, PRaiseNode)' contains a shared cache with name 'raise' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                // Adding the bit keeps any bit already set. For example, 0b10 becomes 0b11 once
                // both codes have been seen.
                state = state | 0b1 /* add-active doVersionError(Object, int, TruffleString, NFIZlibSupport, boolean, InvokeNativeFunction, PRaiseNode) */;
                this.state = state;
                doVersionError(node, errorCode, fallbackMsg, zlibSupport, isCompress, deallocateStreamNode_, raiseNode_);
                return;
            }
            if (errorCode != -6) {
                // Same reuse rule as above, now on the doError side: a raise node made for
                // doVersionError is kept.
                PRaiseNode raiseNode1_ = this.raise;
                if (raiseNode1_ == null) {
                    raiseNode1_ = this.insert(PRaiseNode.create());
                    if (raiseNode1_ != null) {
                        VarHandle.storeStoreFence();
                        this.raise = raiseNode1_;
                    } else {
                        throw new IllegalStateException("Specialization 'doError(Object, int, TruffleString, NFIZlibSupport, boolean, PRaiseNode, InvokeNativeFunction, InvokeNativeFunction, InvokeNativeFunction)' contains a shared cache with name 'raise' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                NativeLibrary.InvokeNativeFunction deallocateStreamNode1_ = this.deallocateStream;
                if (deallocateStreamNode1_ == null) {
                    deallocateStreamNode1_ = this.insert(NativeLibrary.InvokeNativeFunction.create());
                    if (deallocateStreamNode1_ != null) {
                        VarHandle.storeStoreFence();
                        this.deallocateStream = deallocateStreamNode1_;
                    } else {
                        throw new IllegalStateException("Specialization 'doError(Object, int, TruffleString, NFIZlibSupport, boolean, PRaiseNode, InvokeNativeFunction, InvokeNativeFunction, InvokeNativeFunction)' contains a shared cache with name 'deallocateStream' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                // Not shared, so it is created and inserted unconditionally here; this branch only
                // runs while doError is not yet usable.
                NativeLibrary.InvokeNativeFunction hasStreamErrorMsgNode_ = this.insert(NativeLibrary.InvokeNativeFunction.create());
                // A null here would leave the fast path unable to find the cache, so it fails fast
                // with the message below.
                Objects.requireNonNull(hasStreamErrorMsgNode_,
                                "Specialization 'doError(Object, int, TruffleString, NFIZlibSupport, boolean, PRaiseNode, InvokeNativeFunction, InvokeNativeFunction, InvokeNativeFunction)' cache 'hasStreamErrorMsg' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // Fence before publishing, as for the shared children, so the child is fully built
                // when seen.
                VarHandle.storeStoreFence();
                this.hasStreamErrorMsg = hasStreamErrorMsgNode_;
                NativeLibrary.InvokeNativeFunction getStreamErrorMsgNode_ = this.insert(NativeLibrary.InvokeNativeFunction.create());
                Objects.requireNonNull(getStreamErrorMsgNode_,
                                "Specialization 'doError(Object, int, TruffleString, NFIZlibSupport, boolean, PRaiseNode, InvokeNativeFunction, InvokeNativeFunction, InvokeNativeFunction)' cache 'getStreamErrorMsg' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.getStreamErrorMsg = getStreamErrorMsgNode_;
                // Bit 1 is recorded after all four doError children are stored, so the fast path
                // finds them on the next call.
                state = state | 0b10 /* add-active doError(Object, int, TruffleString, NFIZlibSupport, boolean, PRaiseNode, InvokeNativeFunction, InvokeNativeFunction, InvokeNativeFunction) */;
                this.state = state;
                doError(node, errorCode, fallbackMsg, zlibSupport, isCompress, raiseNode1_, deallocateStreamNode1_, hasStreamErrorMsgNode_, getStreamErrorMsgNode_);
                return;
            }
            throw new UnsupportedSpecializationException(this, new Node[]{null, null, null, null, null}, node, errorCode, fallbackMsg, zlibSupport, isCompress);
        }

        /**
         * Reports the node's polymorphism from the bit count: no bits, exactly one bit, or more
         * than one.
         */
        @Override
        public NodeCost getCost() {
            int state = this.state;
            if (state == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                // x & (x - 1) clears the lowest set bit, so the result is zero only for a single
                // bit. For example, 0b10 & 0b01 = 0 gives MONOMORPHIC, while 0b11 & 0b10 = 0b10
                // gives POLYMORPHIC.
                if ((state & (state - 1)) == 0 /* is-single-active */) {
                    return NodeCost.MONOMORPHIC;
                } else {
                    return NodeCost.POLYMORPHIC;
                }
            }
        }

        /**
         * Each call returns a fresh, uninitialized node that must be inserted into a tree before
         * use, since its children are created with insert.
         */
        @NeverDefault
        public static ZlibNodes.ZlibNativeErrorMsg create() {
            return new ZlibNativeErrorMsgNodeGen();
        }

        /**
         * Returns the shared stateless instance, for callers without a node tree.
         */
        @NeverDefault
        public static ZlibNodes.ZlibNativeErrorMsg getUncached() {
            return UNCACHED;
        }

        /**
         * Variant without caches or state: every call re-tests the error code and passes uncached
         * helper nodes.
         */
        @GeneratedBy(ZlibNodes.ZlibNativeErrorMsg.class)
        @DenyReplace
        private static final class Uncached extends ZlibNodes.ZlibNativeErrorMsg {

            /**
             * The boundary keeps this call out of partial evaluation; the uncached path is meant
             * for code that is not compiled.
             */
            @Override
            @CompilerDirectives.TruffleBoundary
            public void execute(Object node, int errorCode, TruffleString fallbackMsg, NFIZlibSupport zlibSupport, boolean isCompress) {
                // Same split as the cached node: -6 goes to doVersionError with uncached function
                // and raise nodes.
                if (errorCode == -6) {
                    doVersionError(node, errorCode, fallbackMsg, zlibSupport, isCompress, NativeLibrary.InvokeNativeFunction.getUncached(), PRaiseNode.getUncached());
                    return;
                }
                // Every other code goes to doError, with the uncached function node passed for
                // each of its three function parameters.
                if (errorCode != -6) {
                    doError(node, errorCode, fallbackMsg, zlibSupport, isCompress, PRaiseNode.getUncached(), NativeLibrary.InvokeNativeFunction.getUncached(), NativeLibrary.InvokeNativeFunction.getUncached(),
                                    NativeLibrary.InvokeNativeFunction.getUncached());
                    return;
                }
                throw new UnsupportedSpecializationException(this, new Node[]{null, null, null, null, null}, node, errorCode, fallbackMsg, zlibSupport, isCompress);
            }

            /**
             * Always MEGAMORPHIC, since this instance handles every input without specializing.
             */
            @Override
            public NodeCost getCost() {
                return NodeCost.MEGAMORPHIC;
            }

            /**
             * Not adoptable, so the one instance can be shared without being inserted into any
             * tree.
             */
            @Override
            public boolean isAdoptable() {
                return false;
            }
        }
    }

    /**
     * Entry point for the error-handling node used by the compress and decompress nodes. It comes
     * inlined with one state bit or as a shared uncached instance.
     */
    @GeneratedBy(ZlibNodes.ZlibNativeErrorHandling.class)
    public static final class ZlibNativeErrorHandlingNodeGen {

        /**
         * Shared stateless instance returned by getUncached.
         */
        private static final Uncached UNCACHED = new Uncached();

        /**
         * Inlined form. Its single specialization doError always needs a
         * ZlibFunctionNativeErrorHandling node and one native function, both kept in host
         * references.
         */
        @GeneratedBy(ZlibNodes.ZlibNativeErrorHandling.class)
        @DenyReplace
        private static final class Inlined extends ZlibNodes.ZlibNativeErrorHandling {
            /**
             * One bit, set when doError's two caches are filled. In the compress and decompress
             * nodes this is bit 2 of their state.
             */
            private final InlineSupport.StateField state;
            /**
             * Holds a standalone node, not an inlined one; that node keeps its own sixteen-bit
             * state in its own fields after insertion under the host.
             */
            private final InlineSupport.ReferenceField<ZlibNodes.ZlibFunctionNativeErrorHandling> errorHandlingRef;
            private final InlineSupport.ReferenceField<NativeLibrary.InvokeNativeFunction> getErrorFunctionRef;

            private Inlined(InlineSupport.InlineTarget target) {
                assert target.getTargetClass().isAssignableFrom(ZlibNodes.ZlibNativeErrorHandling.class);
                state = target.getState(0, 1);
                errorHandlingRef = target.getReference(1, ZlibNodes.ZlibFunctionNativeErrorHandling.class);
                // Host reference 2 carries the native function passed to doError as its last
                // argument.
                getErrorFunctionRef = target.getReference(2, NativeLibrary.InvokeNativeFunction.class);
            }

            /**
             * node is the host that owns the fields, while target is forwarded to doError as the
             * object the error concerns. The boolean selects the compress-object side.
             */
            @Override
            public void execute(Node node, Object target, int code, NFIZlibSupport zlibSupport, boolean isCompressObj) {
                int state = this.state.get(node);
                // With the bit clear, no cache is read; the call goes directly to specialization.
                if (state != 0) {
                    ZlibNodes.ZlibFunctionNativeErrorHandling errorHandlingNode_ = errorHandlingRef.get(node);
                    if (errorHandlingNode_ != null) {
                        NativeLibrary.InvokeNativeFunction getErrorFunction_ = getErrorFunctionRef.get(node);
                        if (getErrorFunction_ != null) {
                            // code is passed through untouched, and the routing by code happens
                            // inside the standalone node that doError receives.
                            doError(target, code, zlibSupport, isCompressObj, errorHandlingNode_, getErrorFunction_);
                            return;
                        }
                    }
                }
                // Invalidates compiled code before the host's state bit and references are
                // written.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                executeAndSpecialize(node, target, code, zlibSupport, isCompressObj);
            }

            /**
             * Always creates both caches, because it is only reached when the bit is clear or a
             * cache is missing.
             */
            private void executeAndSpecialize(Node node, Object target, int code, NFIZlibSupport zlibSupport, boolean isCompressObj) {
                int state = this.state.get(node);
                // Created with create() and inserted under the host node, so the standalone
                // handler gets a parent even though this Inlined object has none.
                ZlibNodes.ZlibFunctionNativeErrorHandling errorHandlingNode_ = node.insert(ZlibFunctionNativeErrorHandlingNodeGen.create());
                Objects.requireNonNull(errorHandlingNode_,
                                "Specialization 'doError(Object, int, NFIZlibSupport, boolean, ZlibFunctionNativeErrorHandling, InvokeNativeFunction)' cache 'errorHandling' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // Fence before the reference store, so a reader that sees the handler also sees
                // its initialized fields.
                VarHandle.storeStoreFence();
                errorHandlingRef.set(node, errorHandlingNode_);
                NativeLibrary.InvokeNativeFunction getErrorFunction_ = node.insert(NativeLibrary.InvokeNativeFunction.create());
                Objects.requireNonNull(getErrorFunction_,
                                "Specialization 'doError(Object, int, NFIZlibSupport, boolean, ZlibFunctionNativeErrorHandling, InvokeNativeFunction)' cache 'getErrorFunction' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                getErrorFunctionRef.set(node, getErrorFunction_);
                // The bit is set after both references, matching the fast path's order of checks.
                state = state | 0b1 /* add-active doError(Object, int, NFIZlibSupport, boolean, ZlibFunctionNativeErrorHandling, InvokeNativeFunction) */;
                this.state.set(node, state);
                doError(target, code, zlibSupport, isCompressObj, errorHandlingNode_, getErrorFunction_);
            }

            /**
             * Not adoptable: children hang off the host node.
             */
            @Override
            public boolean isAdoptable() {
                return false;
            }
        }

        /**
         * Uncached variant that runs doError with the uncached standalone handler and uncached
         * native function on every call.
         */
        @GeneratedBy(ZlibNodes.ZlibNativeErrorHandling.class)
        @DenyReplace
        private static final class Uncached extends ZlibNodes.ZlibNativeErrorHandling {
            /**
             * No state is read or written, so the call does the same work each time, behind a
             * TruffleBoundary.
             */
            @Override
            @CompilerDirectives.TruffleBoundary
            public void execute(Node node, Object target, int code, NFIZlibSupport zlibSupport, boolean isCompressObj) {
                doError(target, code, zlibSupport, isCompressObj, ZlibFunctionNativeErrorHandlingNodeGen.getUncached(), NativeLibrary.InvokeNativeFunction.getUncached());
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MEGAMORPHIC;
            }
        }

        /**
         * Needs one state bit and two Node references, matching the subUpdater(2, 1) slice and the
         * reference pairs the compress and decompress nodes pass in.
         */
        @NeverDefault
        public static ZlibNodes.ZlibNativeErrorHandling inline(@InlineSupport.RequiredFields({@InlineSupport.RequiredField(bits = 1, value = InlineSupport.StateField.class),
                        @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class),
                        @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class)}) InlineSupport.InlineTarget inlineTarget) {
            return new Inlined(inlineTarget);
        }

        /**
         * Shared stateless instance, for callers that have no host node to inline into.
         */
        @NeverDefault
        public static ZlibNodes.ZlibNativeErrorHandling getUncached() {
            return UNCACHED;
        }
    }

    /**
     * Standalone node that maps an integer code to one handler method. The fifteen known codes
     * each have a bit, and one extra bit marks the fallback for any other code.
     */
    @GeneratedBy(ZlibNodes.ZlibFunctionNativeErrorHandling.class)
    public static final class ZlibFunctionNativeErrorHandlingNodeGen extends ZlibNodes.ZlibFunctionNativeErrorHandling {

        /**
         * Shared uncached instance used by getUncached; it dispatches on code every call.
         */
        private static final Uncached UNCACHED = new Uncached();

        /**
         * Sixteen bits in use. Bits 0 to 14 follow the order of the checks in execute (101, 104,
         * 106, 206, 103, 201, 204, 203, 102, 202, 107, 207, 105, 205, 999), and bit 15 marks
         * fallback.
         */
        @CompilerDirectives.CompilationFinal private int state;
        /**
         * Shared by every handler that takes a raise node. It is created once by whichever handler
         * specializes first and reused by the rest.
         */
        @Node.Child private PRaiseNode raise;
        /**
         * Shared in the same way among the handlers that take a deallocation function, including
         * deflateDictError and memError.
         */
        @Node.Child private NativeLibrary.InvokeNativeFunction deallocateStream;
        /**
         * Shared among every handler that takes a ZlibNativeErrorMsg. That node is standalone, so
         * it specializes on its own error codes independently of this node's bits.
         */
        @Node.Child private ZlibNodes.ZlibNativeErrorMsg zlibError;
        /**
         * Shared among the handlers that take a format node; deflateDictError, inflateDictError,
         * the two flush handlers and memError do not use it.
         */
        @Node.Child private StringUtils.SimpleTruffleStringFormatNode formatNode;

        /**
         * Private; instances come from create().
         */
        private ZlibFunctionNativeErrorHandlingNodeGen() {
        }

        /**
         * Checks the active handlers in bit order. Each branch needs its bit set, its children
         * non-null and an exact code match, and returns after the handler. Fallback is tried last
         * and only if its guard passes; everything else specializes.
         */
        @Override
        public void execute(Object node, int code, int errorCode, NFIZlibSupport zlibSupport, boolean fromDeflate) {
            int state = this.state;
            // An uninitialized node skips all sixteen checks and specializes immediately.
            if (state != 0) {
                if ((state & 0b1) != 0 /* is-active deflateInitError(Object, int, int, NFIZlibSupport, boolean, PRaiseNode, InvokeNativeFunction, ZlibNativeErrorMsg, SimpleTruffleStringFormatNode) */) {
                    PRaiseNode raiseNode_ = this.raise;
                    if (raiseNode_ != null) {
                        NativeLibrary.InvokeNativeFunction deallocateStreamNode_ = this.deallocateStream;
                        if (deallocateStreamNode_ != null) {
                            ZlibNodes.ZlibNativeErrorMsg zlibErrorNode_ = this.zlibError;
                            if (zlibErrorNode_ != null) {
                                StringUtils.SimpleTruffleStringFormatNode formatNodeNode_ = this.formatNode;
                                if (formatNodeNode_ != null) {
                                    // Exact equality on code: with bit 0 set, only 101 reaches
                                    // deflateInitError, and any other code continues down the
                                    // chain.
                                    if (code == 101) {
                                        deflateInitError(node, code, errorCode, zlibSupport, fromDeflate, raiseNode_, deallocateStreamNode_, zlibErrorNode_, formatNodeNode_);
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
                if ((state & 0b10) != 0 /* is-active deflateObjInitError(Object, int, int, NFIZlibSupport, boolean, PRaiseNode, InvokeNativeFunction, ZlibNativeErrorMsg, SimpleTruffleStringFormatNode) */) {
                    PRaiseNode raiseNode1_ = this.raise;
                    if (raiseNode1_ != null) {
                        NativeLibrary.InvokeNativeFunction deallocateStreamNode1_ = this.deallocateStream;
                        if (deallocateStreamNode1_ != null) {
                            ZlibNodes.ZlibNativeErrorMsg zlibErrorNode1_ = this.zlibError;
                            if (zlibErrorNode1_ != null) {
                                StringUtils.SimpleTruffleStringFormatNode formatNodeNode1_ = this.formatNode;
                                if (formatNodeNode1_ != null) {
                                    if (code == 104) {
                                        deflateObjInitError(node, code, errorCode, zlibSupport, fromDeflate, raiseNode1_, deallocateStreamNode1_, zlibErrorNode1_, formatNodeNode1_);
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
                if ((state & 0b100) != 0 /* is-active deflateCopyError(Object, int, int, NFIZlibSupport, boolean, PRaiseNode, InvokeNativeFunction, ZlibNativeErrorMsg, SimpleTruffleStringFormatNode) */) {
                    PRaiseNode raiseNode2_ = this.raise;
                    if (raiseNode2_ != null) {
                        NativeLibrary.InvokeNativeFunction deallocateStreamNode2_ = this.deallocateStream;
                        if (deallocateStreamNode2_ != null) {
                            ZlibNodes.ZlibNativeErrorMsg zlibErrorNode2_ = this.zlibError;
                            if (zlibErrorNode2_ != null) {
                                StringUtils.SimpleTruffleStringFormatNode formatNodeNode2_ = this.formatNode;
                                if (formatNodeNode2_ != null) {
                                    if (code == 106) {
                                        deflateCopyError(node, code, errorCode, zlibSupport, fromDeflate, raiseNode2_, deallocateStreamNode2_, zlibErrorNode2_, formatNodeNode2_);
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
                if ((state & 0b1000) != 0 /* is-active inflateCopyError(Object, int, int, NFIZlibSupport, boolean, PRaiseNode, InvokeNativeFunction, ZlibNativeErrorMsg, SimpleTruffleStringFormatNode) */) {
                    PRaiseNode raiseNode3_ = this.raise;
                    if (raiseNode3_ != null) {
                        NativeLibrary.InvokeNativeFunction deallocateStreamNode3_ = this.deallocateStream;
                        if (deallocateStreamNode3_ != null) {
                            ZlibNodes.ZlibNativeErrorMsg zlibErrorNode3_ = this.zlibError;
                            if (zlibErrorNode3_ != null) {
                                StringUtils.SimpleTruffleStringFormatNode formatNodeNode3_ = this.formatNode;
                                if (formatNodeNode3_ != null) {
                                    if (code == 206) {
                                        inflateCopyError(node, code, errorCode, zlibSupport, fromDeflate, raiseNode3_, deallocateStreamNode3_, zlibErrorNode3_, formatNodeNode3_);
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
                // deflateDictError reads only the deallocation function and raise node. Its guard
                // order differs from the branches above, but both are shared caches, so the result
                // is the same.
                if ((state & 0b10000) != 0 /* is-active deflateDictError(Object, int, int, NFIZlibSupport, boolean, InvokeNativeFunction, PRaiseNode) */) {
                    NativeLibrary.InvokeNativeFunction deallocateStreamNode4_ = this.deallocateStream;
                    if (deallocateStreamNode4_ != null) {
                        PRaiseNode raiseNode4_ = this.raise;
                        if (raiseNode4_ != null) {
                            if (code == 103) {
                                deflateDictError(node, code, errorCode, zlibSupport, fromDeflate, deallocateStreamNode4_, raiseNode4_);
                                return;
                            }
                        }
                    }
                }
                if ((state & 0b100000) != 0 /* is-active inflateInitError(Object, int, int, NFIZlibSupport, boolean, PRaiseNode, InvokeNativeFunction, ZlibNativeErrorMsg, SimpleTruffleStringFormatNode) */) {
                    PRaiseNode raiseNode5_ = this.raise;
                    if (raiseNode5_ != null) {
                        NativeLibrary.InvokeNativeFunction deallocateStreamNode5_ = this.deallocateStream;
                        if (deallocateStreamNode5_ != null) {
                            ZlibNodes.ZlibNativeErrorMsg zlibErrorNode4_ = this.zlibError;
                            if (zlibErrorNode4_ != null) {
                                StringUtils.SimpleTruffleStringFormatNode formatNodeNode4_ = this.formatNode;
                                if (formatNodeNode4_ != null) {
                                    if (code == 201) {
                                        inflateInitError(node, code, errorCode, zlibSupport, fromDeflate, raiseNode5_, deallocateStreamNode5_, zlibErrorNode4_, formatNodeNode4_);
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
                if ((state & 0b1000000) != 0 /* is-active inflateObjInitError(Object, int, int, NFIZlibSupport, boolean, PRaiseNode, InvokeNativeFunction, ZlibNativeErrorMsg, SimpleTruffleStringFormatNode) */) {
                    PRaiseNode raiseNode6_ = this.raise;
                    if (raiseNode6_ != null) {
                        NativeLibrary.InvokeNativeFunction deallocateStreamNode6_ = this.deallocateStream;
                        if (deallocateStreamNode6_ != null) {
                            ZlibNodes.ZlibNativeErrorMsg zlibErrorNode5_ = this.zlibError;
                            if (zlibErrorNode5_ != null) {
                                StringUtils.SimpleTruffleStringFormatNode formatNodeNode5_ = this.formatNode;
                                if (formatNodeNode5_ != null) {
                                    if (code == 204) {
                                        inflateObjInitError(node, code, errorCode, zlibSupport, fromDeflate, raiseNode6_, deallocateStreamNode6_, zlibErrorNode5_, formatNodeNode5_);
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
                // inflateDictError needs only the shared ZlibNativeErrorMsg child, so no other
                // child has to be present for this branch.
                if ((state & 0b10000000) != 0 /* is-active inflateDictError(Object, int, int, NFIZlibSupport, boolean, ZlibNativeErrorMsg) */) {
                    ZlibNodes.ZlibNativeErrorMsg zlibErrorNode6_ = this.zlibError;
                    if (zlibErrorNode6_ != null) {
                        if (code == 203) {
                            inflateDictError(node, code, errorCode, zlibSupport, fromDeflate, zlibErrorNode6_);
                            return;
                        }
                    }
                }
                if ((state & 0b100000000) != 0 /* is-active deflateEndError(Object, int, int, NFIZlibSupport, boolean, ZlibNativeErrorMsg, SimpleTruffleStringFormatNode) */) {
                    ZlibNodes.ZlibNativeErrorMsg zlibErrorNode7_ = this.zlibError;
                    if (zlibErrorNode7_ != null) {
                        StringUtils.SimpleTruffleStringFormatNode formatNodeNode6_ = this.formatNode;
                        if (formatNodeNode6_ != null) {
                            if (code == 102) {
                                deflateEndError(node, code, errorCode, zlibSupport, fromDeflate, zlibErrorNode7_, formatNodeNode6_);
                                return;
                            }
                        }
                    }
                }
                if ((state & 0b1000000000) != 0 /* is-active inflateEndError(Object, int, int, NFIZlibSupport, boolean, ZlibNativeErrorMsg, SimpleTruffleStringFormatNode) */) {
                    ZlibNodes.ZlibNativeErrorMsg zlibErrorNode8_ = this.zlibError;
                    if (zlibErrorNode8_ != null) {
                        StringUtils.SimpleTruffleStringFormatNode formatNodeNode7_ = this.formatNode;
                        if (formatNodeNode7_ != null) {
                            if (code == 202) {
                                inflateEndError(node, code, errorCode, zlibSupport, fromDeflate, zlibErrorNode8_, formatNodeNode7_);
                                return;
                            }
                        }
                    }
                }
                if ((state & 0b10000000000) != 0 /* is-active deflateError(Object, int, int, NFIZlibSupport, boolean, ZlibNativeErrorMsg, SimpleTruffleStringFormatNode) */) {
                    ZlibNodes.ZlibNativeErrorMsg zlibErrorNode9_ = this.zlibError;
                    if (zlibErrorNode9_ != null) {
                        StringUtils.SimpleTruffleStringFormatNode formatNodeNode8_ = this.formatNode;
                        if (formatNodeNode8_ != null) {
                            if (code == 107) {
                                deflateError(node, code, errorCode, zlibSupport, fromDeflate, zlibErrorNode9_, formatNodeNode8_);
                                return;
                            }
                        }
                    }
                }
                if ((state & 0b100000000000) != 0 /* is-active inflateError(Object, int, int, NFIZlibSupport, boolean, ZlibNativeErrorMsg, SimpleTruffleStringFormatNode) */) {
                    ZlibNodes.ZlibNativeErrorMsg zlibErrorNode10_ = this.zlibError;
                    if (zlibErrorNode10_ != null) {
                        StringUtils.SimpleTruffleStringFormatNode formatNodeNode9_ = this.formatNode;
                        if (formatNodeNode9_ != null) {
                            if (code == 207) {
                                inflateError(node, code, errorCode, zlibSupport, fromDeflate, zlibErrorNode10_, formatNodeNode9_);
                                return;
                            }
                        }
                    }
                }
                if ((state & 0b1000000000000) != 0 /* is-active deflateFlushError(Object, int, int, NFIZlibSupport, boolean, ZlibNativeErrorMsg) */) {
                    ZlibNodes.ZlibNativeErrorMsg zlibErrorNode11_ = this.zlibError;
                    if (zlibErrorNode11_ != null) {
                        if (code == 105) {
                            deflateFlushError(node, code, errorCode, zlibSupport, fromDeflate, zlibErrorNode11_);
                            return;
                        }
                    }
                }
                if ((state & 0b10000000000000) != 0 /* is-active inflateFlushError(Object, int, int, NFIZlibSupport, boolean, ZlibNativeErrorMsg) */) {
                    ZlibNodes.ZlibNativeErrorMsg zlibErrorNode12_ = this.zlibError;
                    if (zlibErrorNode12_ != null) {
                        if (code == 205) {
                            inflateFlushError(node, code, errorCode, zlibSupport, fromDeflate, zlibErrorNode12_);
                            return;
                        }
                    }
                }
                // memError, for code 999, reads only the shared deallocation function and raise
                // node.
                if ((state & 0b100000000000000) != 0 /* is-active memError(Object, int, int, NFIZlibSupport, boolean, InvokeNativeFunction, PRaiseNode) */) {
                    NativeLibrary.InvokeNativeFunction deallocateStreamNode7_ = this.deallocateStream;
                    if (deallocateStreamNode7_ != null) {
                        PRaiseNode raiseNode7_ = this.raise;
                        if (raiseNode7_ != null) {
                            if (code == 999) {
                                memError(node, code, errorCode, zlibSupport, fromDeflate, deallocateStreamNode7_, raiseNode7_);
                                return;
                            }
                        }
                    }
                }
                // Fallback has no children, so its bit alone is not enough; fallbackGuard_ also
                // has to confirm that no not-yet-active specific handler is meant to take this
                // code.
                if ((state & 0b1000000000000000) != 0 /* is-active fallback(Object, int, int, NFIZlibSupport, boolean) */ && fallbackGuard_(state, node, code, errorCode, zlibSupport, fromDeflate)) {
                    fallback(node, code, errorCode, zlibSupport, fromDeflate);
                    return;
                }
            }
            // Invalidates compiled code before the slow path adds a bit or creates children.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            executeAndSpecialize(node, code, errorCode, zlibSupport, fromDeflate);
        }

        /**
         * Tests code against the fifteen known values in the same order as execute. Each matching
         * branch fills only that handler's missing children, adds its bit and runs it; any other
         * code adds the fallback bit and runs fallback without creating children.
         */
        private void executeAndSpecialize(Object node, int code, int errorCode, NFIZlibSupport zlibSupport, boolean fromDeflate) {
            int state = this.state;
            // For example, a first call with code 101 on a fresh node creates all four shared
            // children and leaves state as 0b1.
            if (code == 101) {
                PRaiseNode raiseNode_ = this.raise;
                // A shared child that an earlier handler already created is reused unchanged. Only
                // a null slot triggers creation.
                if (raiseNode_ == null) {
                    raiseNode_ = this.insert(PRaiseNode.create());
                    if (raiseNode_ != null) {
                        VarHandle.storeStoreFence();
                        this.raise = raiseNode_;
                    } else {
                        // Null is the "not yet created" marker for shared slots, so a create()
                        // returning null is rejected instead of stored.
                        throw new IllegalStateException("Specialization 'deflateInitError(Object, int, int, NFIZlibSupport, boolean, PRaiseNode, InvokeNativeFunction, ZlibNativeErrorMsg, SimpleTruffleStringFormatNode)' contains a shared cache with name 'raise' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                NativeLibrary.InvokeNativeFunction deallocateStreamNode_ = this.deallocateStream;
                if (deallocateStreamNode_ == null) {
                    deallocateStreamNode_ = this.insert(NativeLibrary.InvokeNativeFunction.create());
                    if (deallocateStreamNode_ != null) {
                        VarHandle.storeStoreFence();
                        this.deallocateStream = deallocateStreamNode_;
                    } else {
                        throw new IllegalStateException("Specialization 'deflateInitError(Object, int, int, NFIZlibSupport, boolean, PRaiseNode, InvokeNativeFunction, ZlibNativeErrorMsg, SimpleTruffleStringFormatNode)' contains a shared cache with name 'deallocateStream' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                ZlibNodes.ZlibNativeErrorMsg zlibErrorNode_ = this.zlibError;
                if (zlibErrorNode_ == null) {
                    // The ZlibNativeErrorMsg child comes from its own create(), so this node owns
                    // a fresh standalone message node that begins uninitialized.
                    zlibErrorNode_ = this.insert(ZlibNativeErrorMsgNodeGen.create());
                    if (zlibErrorNode_ != null) {
                        VarHandle.storeStoreFence();
                        this.zlibError = zlibErrorNode_;
                    } else {
                        throw new IllegalStateException("Specialization 'deflateInitError(Object, int, int, NFIZlibSupport, boolean, PRaiseNode, InvokeNativeFunction, ZlibNativeErrorMsg, SimpleTruffleStringFormatNode)' contains a shared cache with name 'zlibError' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                StringUtils.SimpleTruffleStringFormatNode formatNodeNode_ = this.formatNode;
                if (formatNodeNode_ == null) {
                    // The format node is created through StringUtilsFactory, the same way the
                    // other shared children are created through their own factories.
                    formatNodeNode_ = this.insert(StringUtilsFactory.SimpleTruffleStringFormatNodeGen.create());
                    if (formatNodeNode_ != null) {
                        VarHandle.storeStoreFence();
                        this.formatNode = formatNodeNode_;
                    } else {
                        throw new IllegalStateException("Specialization 'deflateInitError(Object, int, int, NFIZlibSupport, boolean, PRaiseNode, InvokeNativeFunction, ZlibNativeErrorMsg, SimpleTruffleStringFormatNode)' contains a shared cache with name 'formatNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                // Adds bit 0 without clearing others, so handlers specialized earlier stay active.
                state = state | 0b1 /* add-active deflateInitError(Object, int, int, NFIZlibSupport, boolean, PRaiseNode, InvokeNativeFunction, ZlibNativeErrorMsg, SimpleTruffleStringFormatNode) */;
                this.state = state;
                deflateInitError(node, code, errorCode, zlibSupport, fromDeflate, raiseNode_, deallocateStreamNode_, zlibErrorNode_, formatNodeNode_);
                return;
            }
            // Code 104 needs the same four children as 101. On a node that already handled 101,
            // all four are reused and only bit 1 is added.
            if (code == 104) {
                PRaiseNode raiseNode1_ = this.raise;
                if (raiseNode1_ == null) {
                    raiseNode1_ = this.insert(PRaiseNode.create());
                    if (raiseNode1_ != null) {
                        VarHandle.storeStoreFence();
                        this.raise = raiseNode1_;
                    } else {
                        throw new IllegalStateException("Specialization 'deflateObjInitError(Object, int, int, NFIZlibSupport, boolean, PRaiseNode, InvokeNativeFunction, ZlibNativeErrorMsg, SimpleTruffleStringFormatNode)' contains a shared cache with name 'raise' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                NativeLibrary.InvokeNativeFunction deallocateStreamNode1_ = this.deallocateStream;
                if (deallocateStreamNode1_ == null) {
                    deallocateStreamNode1_ = this.insert(NativeLibrary.InvokeNativeFunction.create());
                    if (deallocateStreamNode1_ != null) {
                        VarHandle.storeStoreFence();
                        this.deallocateStream = deallocateStreamNode1_;
                    } else {
                        throw new IllegalStateException("Specialization 'deflateObjInitError(Object, int, int, NFIZlibSupport, boolean, PRaiseNode, InvokeNativeFunction, ZlibNativeErrorMsg, SimpleTruffleStringFormatNode)' contains a shared cache with name 'deallocateStream' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                ZlibNodes.ZlibNativeErrorMsg zlibErrorNode1_ = this.zlibError;
                if (zlibErrorNode1_ == null) {
                    zlibErrorNode1_ = this.insert(ZlibNativeErrorMsgNodeGen.create());
                    if (zlibErrorNode1_ != null) {
                        VarHandle.storeStoreFence();
                        this.zlibError = zlibErrorNode1_;
                    } else {
                        throw new IllegalStateException("Specialization 'deflateObjInitError(Object, int, int, NFIZlibSupport, boolean, PRaiseNode, InvokeNativeFunction, ZlibNativeErrorMsg, SimpleTruffleStringFormatNode)' contains a shared cache with name 'zlibError' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                StringUtils.SimpleTruffleStringFormatNode formatNodeNode1_ = this.formatNode;
                if (formatNodeNode1_ == null) {
                    formatNodeNode1_ = this.insert(StringUtilsFactory.SimpleTruffleStringFormatNodeGen.create());
                    if (formatNodeNode1_ != null) {
                        VarHandle.storeStoreFence();
                        this.formatNode = formatNodeNode1_;
                    } else {
                        throw new IllegalStateException("Specialization 'deflateObjInitError(Object, int, int, NFIZlibSupport, boolean, PRaiseNode, InvokeNativeFunction, ZlibNativeErrorMsg, SimpleTruffleStringFormatNode)' contains a shared cache with name 'formatNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                state = state | 0b10 /* add-active deflateObjInitError(Object, int, int, NFIZlibSupport, boolean, PRaiseNode, InvokeNativeFunction, ZlibNativeErrorMsg, SimpleTruffleStringFormatNode) */;
                this.state = state;
                deflateObjInitError(node, code, errorCode, zlibSupport, fromDeflate, raiseNode1_, deallocateStreamNode1_, zlibErrorNode1_, formatNodeNode1_);
                return;
            }
            if (code == 106) {
                PRaiseNode raiseNode2_ = this.raise;
                if (raiseNode2_ == null) {
                    raiseNode2_ = this.insert(PRaiseNode.create());
                    if (raiseNode2_ != null) {
                        VarHandle.storeStoreFence();
                        this.raise = raiseNode2_;
                    } else {
                        throw new IllegalStateException("Specialization 'deflateCopyError(Object, int, int, NFIZlibSupport, boolean, PRaiseNode, InvokeNativeFunction, ZlibNativeErrorMsg, SimpleTruffleStringFormatNode)' contains a shared cache with name 'raise' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                NativeLibrary.InvokeNativeFunction deallocateStreamNode2_ = this.deallocateStream;
                if (deallocateStreamNode2_ == null) {
                    deallocateStreamNode2_ = this.insert(NativeLibrary.InvokeNativeFunction.create());
                    if (deallocateStreamNode2_ != null) {
                        VarHandle.storeStoreFence();
                        this.deallocateStream = deallocateStreamNode2_;
                    } else {
                        throw new IllegalStateException("Specialization 'deflateCopyError(Object, int, int, NFIZlibSupport, boolean, PRaiseNode, InvokeNativeFunction, ZlibNativeErrorMsg, SimpleTruffleStringFormatNode)' contains a shared cache with name 'deallocateStream' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                ZlibNodes.ZlibNativeErrorMsg zlibErrorNode2_ = this.zlibError;
                if (zlibErrorNode2_ == null) {
                    zlibErrorNode2_ = this.insert(ZlibNativeErrorMsgNodeGen.create());
                    if (zlibErrorNode2_ != null) {
                        VarHandle.storeStoreFence();
                        this.zlibError = zlibErrorNode2_;
                    } else {
                        throw new IllegalStateException("Specialization 'deflateCopyError(Object, int, int, NFIZlibSupport, boolean, PRaiseNode, InvokeNativeFunction, ZlibNativeErrorMsg, SimpleTruffleStringFormatNode)' contains a shared cache with name 'zlibError' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                StringUtils.SimpleTruffleStringFormatNode formatNodeNode2_ = this.formatNode;
                if (formatNodeNode2_ == null) {
                    formatNodeNode2_ = this.insert(StringUtilsFactory.SimpleTruffleStringFormatNodeGen.create());
                    if (formatNodeNode2_ != null) {
                        VarHandle.storeStoreFence();
                        this.formatNode = formatNodeNode2_;
                    } else {
                        throw new IllegalStateException("Specialization 'deflateCopyError(Object, int, int, NFIZlibSupport, boolean, PRaiseNode, InvokeNativeFunction, ZlibNativeErrorMsg, SimpleTruffleStringFormatNode)' contains a shared cache with name 'formatNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                state = state | 0b100 /* add-active deflateCopyError(Object, int, int, NFIZlibSupport, boolean, PRaiseNode, InvokeNativeFunction, ZlibNativeErrorMsg, SimpleTruffleStringFormatNode) */;
                this.state = state;
                deflateCopyError(node, code, errorCode, zlibSupport, fromDeflate, raiseNode2_, deallocateStreamNode2_, zlibErrorNode2_, formatNodeNode2_);
                return;
            }
            if (code == 206) {
                PRaiseNode raiseNode3_ = this.raise;
                if (raiseNode3_ == null) {
                    raiseNode3_ = this.insert(PRaiseNode.create());
                    if (raiseNode3_ != null) {
                        VarHandle.storeStoreFence();
                        this.raise = raiseNode3_;
                    } else {
                        throw new IllegalStateException("Specialization 'inflateCopyError(Object, int, int, NFIZlibSupport, boolean, PRaiseNode, InvokeNativeFunction, ZlibNativeErrorMsg, SimpleTruffleStringFormatNode)' contains a shared cache with name 'raise' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                NativeLibrary.InvokeNativeFunction deallocateStreamNode3_ = this.deallocateStream;
                if (deallocateStreamNode3_ == null) {
                    deallocateStreamNode3_ = this.insert(NativeLibrary.InvokeNativeFunction.create());
                    if (deallocateStreamNode3_ != null) {
                        VarHandle.storeStoreFence();
                        this.deallocateStream = deallocateStreamNode3_;
                    } else {
                        throw new IllegalStateException("Specialization 'inflateCopyError(Object, int, int, NFIZlibSupport, boolean, PRaiseNode, InvokeNativeFunction, ZlibNativeErrorMsg, SimpleTruffleStringFormatNode)' contains a shared cache with name 'deallocateStream' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                ZlibNodes.ZlibNativeErrorMsg zlibErrorNode3_ = this.zlibError;
                if (zlibErrorNode3_ == null) {
                    zlibErrorNode3_ = this.insert(ZlibNativeErrorMsgNodeGen.create());
                    if (zlibErrorNode3_ != null) {
                        VarHandle.storeStoreFence();
                        this.zlibError = zlibErrorNode3_;
                    } else {
                        throw new IllegalStateException("Specialization 'inflateCopyError(Object, int, int, NFIZlibSupport, boolean, PRaiseNode, InvokeNativeFunction, ZlibNativeErrorMsg, SimpleTruffleStringFormatNode)' contains a shared cache with name 'zlibError' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                StringUtils.SimpleTruffleStringFormatNode formatNodeNode3_ = this.formatNode;
                if (formatNodeNode3_ == null) {
                    formatNodeNode3_ = this.insert(StringUtilsFactory.SimpleTruffleStringFormatNodeGen.create());
                    if (formatNodeNode3_ != null) {
                        VarHandle.storeStoreFence();
                        this.formatNode = formatNodeNode3_;
                    } else {
                        throw new IllegalStateException("Specialization 'inflateCopyError(Object, int, int, NFIZlibSupport, boolean, PRaiseNode, InvokeNativeFunction, ZlibNativeErrorMsg, SimpleTruffleStringFormatNode)' contains a shared cache with name 'formatNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                state = state | 0b1000 /* add-active inflateCopyError(Object, int, int, NFIZlibSupport, boolean, PRaiseNode, InvokeNativeFunction, ZlibNativeErrorMsg, SimpleTruffleStringFormatNode) */;
                this.state = state;
                inflateCopyError(node, code, errorCode, zlibSupport, fromDeflate, raiseNode3_, deallocateStreamNode3_, zlibErrorNode3_, formatNodeNode3_);
                return;
            }
            // deflateDictError creates at most the deallocation function and raise node, in that
            // order. A node that has only seen 103 therefore has null zlibError and formatNode.
            if (code == 103) {
                NativeLibrary.InvokeNativeFunction deallocateStreamNode4_ = this.deallocateStream;
                if (deallocateStreamNode4_ == null) {
                    deallocateStreamNode4_ = this.insert(NativeLibrary.InvokeNativeFunction.create());
                    if (deallocateStreamNode4_ != null) {
                        VarHandle.storeStoreFence();
                        this.deallocateStream = deallocateStreamNode4_;
                    } else {
                        throw new IllegalStateException("Specialization 'deflateDictError(Object, int, int, NFIZlibSupport, boolean, InvokeNativeFunction, PRaiseNode)' contains a shared cache with name 'deallocateStream' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                PRaiseNode raiseNode4_ = this.raise;
                if (raiseNode4_ == null) {
                    raiseNode4_ = this.insert(PRaiseNode.create());
                    if (raiseNode4_ != null) {
                        VarHandle.storeStoreFence();
                        this.raise = raiseNode4_;
                    } else {
                        throw new IllegalStateException("Specialization 'deflateDictError(Object, int, int, NFIZlibSupport, boolean, InvokeNativeFunction, PRaiseNode)' contains a shared cache with name 'raise' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                state = state | 0b10000 /* add-active deflateDictError(Object, int, int, NFIZlibSupport, boolean, InvokeNativeFunction, PRaiseNode) */;
                this.state = state;
                deflateDictError(node, code, errorCode, zlibSupport, fromDeflate, deallocateStreamNode4_, raiseNode4_);
                return;
            }
            if (code == 201) {
                PRaiseNode raiseNode5_ = this.raise;
                if (raiseNode5_ == null) {
                    raiseNode5_ = this.insert(PRaiseNode.create());
                    if (raiseNode5_ != null) {
                        VarHandle.storeStoreFence();
                        this.raise = raiseNode5_;
                    } else {
                        throw new IllegalStateException("Specialization 'inflateInitError(Object, int, int, NFIZlibSupport, boolean, PRaiseNode, InvokeNativeFunction, ZlibNativeErrorMsg, SimpleTruffleStringFormatNode)' contains a shared cache with name 'raise' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                NativeLibrary.InvokeNativeFunction deallocateStreamNode5_ = this.deallocateStream;
                if (deallocateStreamNode5_ == null) {
                    deallocateStreamNode5_ = this.insert(NativeLibrary.InvokeNativeFunction.create());
                    if (deallocateStreamNode5_ != null) {
                        VarHandle.storeStoreFence();
                        this.deallocateStream = deallocateStreamNode5_;
                    } else {
                        throw new IllegalStateException("Specialization 'inflateInitError(Object, int, int, NFIZlibSupport, boolean, PRaiseNode, InvokeNativeFunction, ZlibNativeErrorMsg, SimpleTruffleStringFormatNode)' contains a shared cache with name 'deallocateStream' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                ZlibNodes.ZlibNativeErrorMsg zlibErrorNode5_ = this.zlibError;
                if (zlibErrorNode5_ == null) {
                    zlibErrorNode5_ = this.insert(ZlibNativeErrorMsgNodeGen.create());
                    if (zlibErrorNode5_ != null) {
                        VarHandle.storeStoreFence();
                        this.zlibError = zlibErrorNode5_;
                    } else {
                        throw new IllegalStateException("Specialization 'inflateInitError(Object, int, int, NFIZlibSupport, boolean, PRaiseNode, InvokeNativeFunction, ZlibNativeErrorMsg, SimpleTruffleStringFormatNode)' contains a shared cache with name 'zlibError' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                StringUtils.SimpleTruffleStringFormatNode formatNodeNode5_ = this.formatNode;
                if (formatNodeNode5_ == null) {
                    formatNodeNode5_ = this.insert(StringUtilsFactory.SimpleTruffleStringFormatNodeGen.create());
                    if (formatNodeNode5_ != null) {
                        VarHandle.storeStoreFence();
                        this.formatNode = formatNodeNode5_;
                    } else {
                        throw new IllegalStateException("Specialization 'inflateInitError(Object, int, int, NFIZlibSupport, boolean, PRaiseNode, InvokeNativeFunction, ZlibNativeErrorMsg, SimpleTruffleStringFormatNode)' contains a shared cache with name 'formatNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                state = state | 0b100000 /* add-active inflateInitError(Object, int, int, NFIZlibSupport, boolean, PRaiseNode, InvokeNativeFunction, ZlibNativeErrorMsg, SimpleTruffleStringFormatNode) */;
                this.state = state;
                inflateInitError(node, code, errorCode, zlibSupport, fromDeflate, raiseNode5_, deallocateStreamNode5_, zlibErrorNode5_, formatNodeNode5_);
                return;
            }
            if (code == 204) {
                PRaiseNode raiseNode6_ = this.raise;
                if (raiseNode6_ == null) {
                    raiseNode6_ = this.insert(PRaiseNode.create());
                    if (raiseNode6_ != null) {
                        VarHandle.storeStoreFence();
                        this.raise = raiseNode6_;
                    } else {
                        throw new IllegalStateException("Specialization 'inflateObjInitError(Object, int, int, NFIZlibSupport, boolean, PRaiseNode, InvokeNativeFunction, ZlibNativeErrorMsg, SimpleTruffleStringFormatNode)' contains a shared cache with name 'raise' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                NativeLibrary.InvokeNativeFunction deallocateStreamNode6_ = this.deallocateStream;
                if (deallocateStreamNode6_ == null) {
                    deallocateStreamNode6_ = this.insert(NativeLibrary.InvokeNativeFunction.create());
                    if (deallocateStreamNode6_ != null) {
                        VarHandle.storeStoreFence();
                        this.deallocateStream = deallocateStreamNode6_;
                    } else {
                        throw new IllegalStateException("Specialization 'inflateObjInitError(Object, int, int, NFIZlibSupport, boolean, PRaiseNode, InvokeNativeFunction, ZlibNativeErrorMsg, SimpleTruffleStringFormatNode)' contains a shared cache with name 'deallocateStream' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                ZlibNodes.ZlibNativeErrorMsg zlibErrorNode6_ = this.zlibError;
                if (zlibErrorNode6_ == null) {
                    zlibErrorNode6_ = this.insert(ZlibNativeErrorMsgNodeGen.create());
                    if (zlibErrorNode6_ != null) {
                        VarHandle.storeStoreFence();
                        this.zlibError = zlibErrorNode6_;
                    } else {
                        throw new IllegalStateException("Specialization 'inflateObjInitError(Object, int, int, NFIZlibSupport, boolean, PRaiseNode, InvokeNativeFunction, ZlibNativeErrorMsg, SimpleTruffleStringFormatNode)' contains a shared cache with name 'zlibError' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                StringUtils.SimpleTruffleStringFormatNode formatNodeNode6_ = this.formatNode;
                if (formatNodeNode6_ == null) {
                    formatNodeNode6_ = this.insert(StringUtilsFactory.SimpleTruffleStringFormatNodeGen.create());
                    if (formatNodeNode6_ != null) {
                        VarHandle.storeStoreFence();
                        this.formatNode = formatNodeNode6_;
                    } else {
                        throw new IllegalStateException("Specialization 'inflateObjInitError(Object, int, int, NFIZlibSupport, boolean, PRaiseNode, InvokeNativeFunction, ZlibNativeErrorMsg, SimpleTruffleStringFormatNode)' contains a shared cache with name 'formatNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                state = state | 0b1000000 /* add-active inflateObjInitError(Object, int, int, NFIZlibSupport, boolean, PRaiseNode, InvokeNativeFunction, ZlibNativeErrorMsg, SimpleTruffleStringFormatNode) */;
                this.state = state;
                inflateObjInitError(node, code, errorCode, zlibSupport, fromDeflate, raiseNode6_, deallocateStreamNode6_, zlibErrorNode6_, formatNodeNode6_);
                return;
            }
            // For example, on a fresh node, code 203 creates only zlibError and leaves state as
            // 0b10000000; a later 101 then reuses that zlibError and creates the other three.
            if (code == 203) {
                ZlibNodes.ZlibNativeErrorMsg zlibErrorNode7_ = this.zlibError;
                if (zlibErrorNode7_ == null) {
                    zlibErrorNode7_ = this.insert(ZlibNativeErrorMsgNodeGen.create());
                    if (zlibErrorNode7_ != null) {
                        VarHandle.storeStoreFence();
                        this.zlibError = zlibErrorNode7_;
                    } else {
                        throw new IllegalStateException("Specialization 'inflateDictError(Object, int, int, NFIZlibSupport, boolean, ZlibNativeErrorMsg)' contains a shared cache with name 'zlibError' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                state = state | 0b10000000 /* add-active inflateDictError(Object, int, int, NFIZlibSupport, boolean, ZlibNativeErrorMsg) */;
                this.state = state;
                inflateDictError(node, code, errorCode, zlibSupport, fromDeflate, zlibErrorNode7_);
                return;
            }
            // The end-error handlers need ZlibNativeErrorMsg and the format node, but no raise
            // node or deallocation function.
            if (code == 102) {
                ZlibNodes.ZlibNativeErrorMsg zlibErrorNode8_ = this.zlibError;
                if (zlibErrorNode8_ == null) {
                    zlibErrorNode8_ = this.insert(ZlibNativeErrorMsgNodeGen.create());
                    if (zlibErrorNode8_ != null) {
                        VarHandle.storeStoreFence();
                        this.zlibError = zlibErrorNode8_;
                    } else {
                        throw new IllegalStateException("Specialization 'deflateEndError(Object, int, int, NFIZlibSupport, boolean, ZlibNativeErrorMsg, SimpleTruffleStringFormatNode)' contains a shared cache with name 'zlibError' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                StringUtils.SimpleTruffleStringFormatNode formatNodeNode7_ = this.formatNode;
                if (formatNodeNode7_ == null) {
                    formatNodeNode7_ = this.insert(StringUtilsFactory.SimpleTruffleStringFormatNodeGen.create());
                    if (formatNodeNode7_ != null) {
                        VarHandle.storeStoreFence();
                        this.formatNode = formatNodeNode7_;
                    } else {
                        throw new IllegalStateException("Specialization 'deflateEndError(Object, int, int, NFIZlibSupport, boolean, ZlibNativeErrorMsg, SimpleTruffleStringFormatNode)' contains a shared cache with name 'formatNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                state = state | 0b100000000 /* add-active deflateEndError(Object, int, int, NFIZlibSupport, boolean, ZlibNativeErrorMsg, SimpleTruffleStringFormatNode) */;
                this.state = state;
                deflateEndError(node, code, errorCode, zlibSupport, fromDeflate, zlibErrorNode8_, formatNodeNode7_);
                return;
            }
            if (code == 202) {
                ZlibNodes.ZlibNativeErrorMsg zlibErrorNode9_ = this.zlibError;
                if (zlibErrorNode9_ == null) {
                    zlibErrorNode9_ = this.insert(ZlibNativeErrorMsgNodeGen.create());
                    if (zlibErrorNode9_ != null) {
                        VarHandle.storeStoreFence();
                        this.zlibError = zlibErrorNode9_;
                    } else {
                        throw new IllegalStateException("Specialization 'inflateEndError(Object, int, int, NFIZlibSupport, boolean, ZlibNativeErrorMsg, SimpleTruffleStringFormatNode)' contains a shared cache with name 'zlibError' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                StringUtils.SimpleTruffleStringFormatNode formatNodeNode8_ = this.formatNode;
                if (formatNodeNode8_ == null) {
                    formatNodeNode8_ = this.insert(StringUtilsFactory.SimpleTruffleStringFormatNodeGen.create());
                    if (formatNodeNode8_ != null) {
                        VarHandle.storeStoreFence();
                        this.formatNode = formatNodeNode8_;
                    } else {
                        throw new IllegalStateException("Specialization 'inflateEndError(Object, int, int, NFIZlibSupport, boolean, ZlibNativeErrorMsg, SimpleTruffleStringFormatNode)' contains a shared cache with name 'formatNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                state = state | 0b1000000000 /* add-active inflateEndError(Object, int, int, NFIZlibSupport, boolean, ZlibNativeErrorMsg, SimpleTruffleStringFormatNode) */;
                this.state = state;
                inflateEndError(node, code, errorCode, zlibSupport, fromDeflate, zlibErrorNode9_, formatNodeNode8_);
                return;
            }
            if (code == 107) {
                ZlibNodes.ZlibNativeErrorMsg zlibErrorNode10_ = this.zlibError;
                if (zlibErrorNode10_ == null) {
                    zlibErrorNode10_ = this.insert(ZlibNativeErrorMsgNodeGen.create());
                    if (zlibErrorNode10_ != null) {
                        VarHandle.storeStoreFence();
                        this.zlibError = zlibErrorNode10_;
                    } else {
                        throw new IllegalStateException("Specialization 'deflateError(Object, int, int, NFIZlibSupport, boolean, ZlibNativeErrorMsg, SimpleTruffleStringFormatNode)' contains a shared cache with name 'zlibError' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                StringUtils.SimpleTruffleStringFormatNode formatNodeNode9_ = this.formatNode;
                if (formatNodeNode9_ == null) {
                    formatNodeNode9_ = this.insert(StringUtilsFactory.SimpleTruffleStringFormatNodeGen.create());
                    if (formatNodeNode9_ != null) {
                        VarHandle.storeStoreFence();
                        this.formatNode = formatNodeNode9_;
                    } else {
                        throw new IllegalStateException("Specialization 'deflateError(Object, int, int, NFIZlibSupport, boolean, ZlibNativeErrorMsg, SimpleTruffleStringFormatNode)' contains a shared cache with name 'formatNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                state = state | 0b10000000000 /* add-active deflateError(Object, int, int, NFIZlibSupport, boolean, ZlibNativeErrorMsg, SimpleTruffleStringFormatNode) */;
                this.state = state;
                deflateError(node, code, errorCode, zlibSupport, fromDeflate, zlibErrorNode10_, formatNodeNode9_);
                return;
            }
            if (code == 207) {
                ZlibNodes.ZlibNativeErrorMsg zlibErrorNode11_ = this.zlibError;
                if (zlibErrorNode11_ == null) {
                    zlibErrorNode11_ = this.insert(ZlibNativeErrorMsgNodeGen.create());
                    if (zlibErrorNode11_ != null) {
                        VarHandle.storeStoreFence();
                        this.zlibError = zlibErrorNode11_;
                    } else {
                        throw new IllegalStateException("Specialization 'inflateError(Object, int, int, NFIZlibSupport, boolean, ZlibNativeErrorMsg, SimpleTruffleStringFormatNode)' contains a shared cache with name 'zlibError' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                StringUtils.SimpleTruffleStringFormatNode formatNodeNode10_ = this.formatNode;
                if (formatNodeNode10_ == null) {
                    formatNodeNode10_ = this.insert(StringUtilsFactory.SimpleTruffleStringFormatNodeGen.create());
                    if (formatNodeNode10_ != null) {
                        VarHandle.storeStoreFence();
                        this.formatNode = formatNodeNode10_;
                    } else {
                        throw new IllegalStateException("Specialization 'inflateError(Object, int, int, NFIZlibSupport, boolean, ZlibNativeErrorMsg, SimpleTruffleStringFormatNode)' contains a shared cache with name 'formatNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                state = state | 0b100000000000 /* add-active inflateError(Object, int, int, NFIZlibSupport, boolean, ZlibNativeErrorMsg, SimpleTruffleStringFormatNode) */;
                this.state = state;
                inflateError(node, code, errorCode, zlibSupport, fromDeflate, zlibErrorNode11_, formatNodeNode10_);
                return;
            }
            // The flush handlers need only ZlibNativeErrorMsg, like inflateDictError.
            if (code == 105) {
                ZlibNodes.ZlibNativeErrorMsg zlibErrorNode12_ = this.zlibError;
                if (zlibErrorNode12_ == null) {
                    zlibErrorNode12_ = this.insert(ZlibNativeErrorMsgNodeGen.create());
                    if (zlibErrorNode12_ != null) {
                        VarHandle.storeStoreFence();
                        this.zlibError = zlibErrorNode12_;
                    } else {
                        throw new IllegalStateException("Specialization 'deflateFlushError(Object, int, int, NFIZlibSupport, boolean, ZlibNativeErrorMsg)' contains a shared cache with name 'zlibError' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                state = state | 0b1000000000000 /* add-active deflateFlushError(Object, int, int, NFIZlibSupport, boolean, ZlibNativeErrorMsg) */;
                this.state = state;
                deflateFlushError(node, code, errorCode, zlibSupport, fromDeflate, zlibErrorNode12_);
                return;
            }
            if (code == 205) {
                ZlibNodes.ZlibNativeErrorMsg zlibErrorNode13_ = this.zlibError;
                if (zlibErrorNode13_ == null) {
                    zlibErrorNode13_ = this.insert(ZlibNativeErrorMsgNodeGen.create());
                    if (zlibErrorNode13_ != null) {
                        VarHandle.storeStoreFence();
                        this.zlibError = zlibErrorNode13_;
                    } else {
                        throw new IllegalStateException("Specialization 'inflateFlushError(Object, int, int, NFIZlibSupport, boolean, ZlibNativeErrorMsg)' contains a shared cache with name 'zlibError' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                state = state | 0b10000000000000 /* add-active inflateFlushError(Object, int, int, NFIZlibSupport, boolean, ZlibNativeErrorMsg) */;
                this.state = state;
                inflateFlushError(node, code, errorCode, zlibSupport, fromDeflate, zlibErrorNode13_);
                return;
            }
            // memError is the last specific code tested. Like deflateDictError, it creates the
            // deallocation function before the raise node.
            if (code == 999) {
                NativeLibrary.InvokeNativeFunction deallocateStreamNode13_ = this.deallocateStream;
                if (deallocateStreamNode13_ == null) {
                    deallocateStreamNode13_ = this.insert(NativeLibrary.InvokeNativeFunction.create());
                    if (deallocateStreamNode13_ != null) {
                        VarHandle.storeStoreFence();
                        this.deallocateStream = deallocateStreamNode13_;
                    } else {
                        throw new IllegalStateException("Specialization 'memError(Object, int, int, NFIZlibSupport, boolean, InvokeNativeFunction, PRaiseNode)' contains a shared cache with name 'deallocateStream' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                PRaiseNode raiseNode7_ = this.raise;
                if (raiseNode7_ == null) {
                    raiseNode7_ = this.insert(PRaiseNode.create());
                    if (raiseNode7_ != null) {
                        VarHandle.storeStoreFence();
                        this.raise = raiseNode7_;
                    } else {
                        throw new IllegalStateException("Specialization 'memError(Object, int, int, NFIZlibSupport, boolean, InvokeNativeFunction, PRaiseNode)' contains a shared cache with name 'raise' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                state = state | 0b100000000000000 /* add-active memError(Object, int, int, NFIZlibSupport, boolean, InvokeNativeFunction, PRaiseNode) */;
                this.state = state;
                memError(node, code, errorCode, zlibSupport, fromDeflate, deallocateStreamNode13_, raiseNode7_);
                return;
            }
            // Reached for any code outside the fifteen values above. For example, code 0 on a
            // fresh node sets only bit 15 and calls fallback.
            state = state | 0b1000000000000000 /* add-active fallback(Object, int, int, NFIZlibSupport, boolean) */;
            this.state = state;
            fallback(node, code, errorCode, zlibSupport, fromDeflate);
        }

        /**
         * Same single-bit test as in ZlibNativeErrorMsg. For example, after codes 101 and 0, state
         * 0b1000000000000001 has two bits and reports POLYMORPHIC.
         */
        @Override
        public NodeCost getCost() {
            int state = this.state;
            if (state == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                if ((state & (state - 1)) == 0 /* is-single-active */) {
                    return NodeCost.MONOMORPHIC;
                } else {
                    return NodeCost.POLYMORPHIC;
                }
            }
        }

        /**
         * Returns false when code equals one of the specific codes whose handler is not active
         * yet, so that call goes to specialization instead of fallback. For example, with only bit
         * 15 set, code 104 fails the second test and specializes deflateObjInitError, while code 5
         * passes every test and runs fallback.
         */
        private boolean fallbackGuard_(int state, Object node, int code, int errorCode, NFIZlibSupport zlibSupport, boolean fromDeflate) {
            // A code whose handler is already active never reaches this guard, because execute
            // tests that handler's branch before the fallback.
            if ((state & 0b1) == 0 /* is-not-active deflateInitError(Object, int, int, NFIZlibSupport, boolean, PRaiseNode, InvokeNativeFunction, ZlibNativeErrorMsg, SimpleTruffleStringFormatNode) */ && code == 101) {
                return false;
            }
            if ((state & 0b10) == 0 /* is-not-active deflateObjInitError(Object, int, int, NFIZlibSupport, boolean, PRaiseNode, InvokeNativeFunction, ZlibNativeErrorMsg, SimpleTruffleStringFormatNode) */ && code == 104) {
                return false;
            }
            if ((state & 0b100) == 0 /* is-not-active deflateCopyError(Object, int, int, NFIZlibSupport, boolean, PRaiseNode, InvokeNativeFunction, ZlibNativeErrorMsg, SimpleTruffleStringFormatNode) */ && code == 106) {
                return false;
            }
            if ((state & 0b1000) == 0 /* is-not-active inflateCopyError(Object, int, int, NFIZlibSupport, boolean, PRaiseNode, InvokeNativeFunction, ZlibNativeErrorMsg, SimpleTruffleStringFormatNode) */ && code == 206) {
                return false;
            }
            if ((state & 0b10000) == 0 /* is-not-active deflateDictError(Object, int, int, NFIZlibSupport, boolean, InvokeNativeFunction, PRaiseNode) */ && code == 103) {
                return false;
            }
            if ((state & 0b100000) == 0 /* is-not-active inflateInitError(Object, int, int, NFIZlibSupport, boolean, PRaiseNode, InvokeNativeFunction, ZlibNativeErrorMsg, SimpleTruffleStringFormatNode) */ && code == 201) {
                return false;
            }
            if ((state & 0b1000000) == 0 /* is-not-active inflateObjInitError(Object, int, int, NFIZlibSupport, boolean, PRaiseNode, InvokeNativeFunction, ZlibNativeErrorMsg, SimpleTruffleStringFormatNode) */ && code == 204) {
                return false;
            }
            if ((state & 0b10000000) == 0 /* is-not-active inflateDictError(Object, int, int, NFIZlibSupport, boolean, ZlibNativeErrorMsg) */ && code == 203) {
                return false;
            }
            if ((state & 0b100000000) == 0 /* is-not-active deflateEndError(Object, int, int, NFIZlibSupport, boolean, ZlibNativeErrorMsg, SimpleTruffleStringFormatNode) */ && code == 102) {
                return false;
            }
            if ((state & 0b1000000000) == 0 /* is-not-active inflateEndError(Object, int, int, NFIZlibSupport, boolean, ZlibNativeErrorMsg, SimpleTruffleStringFormatNode) */ && code == 202) {
                return false;
            }
            if ((state & 0b10000000000) == 0 /* is-not-active deflateError(Object, int, int, NFIZlibSupport, boolean, ZlibNativeErrorMsg, SimpleTruffleStringFormatNode) */ && code == 107) {
                return false;
            }
            if ((state & 0b100000000000) == 0 /* is-not-active inflateError(Object, int, int, NFIZlibSupport, boolean, ZlibNativeErrorMsg, SimpleTruffleStringFormatNode) */ && code == 207) {
                return false;
            }
            if ((state & 0b1000000000000) == 0 /* is-not-active deflateFlushError(Object, int, int, NFIZlibSupport, boolean, ZlibNativeErrorMsg) */ && code == 105) {
                return false;
            }
            if ((state & 0b10000000000000) == 0 /* is-not-active inflateFlushError(Object, int, int, NFIZlibSupport, boolean, ZlibNativeErrorMsg) */ && code == 205) {
                return false;
            }
            if ((state & 0b100000000000000) == 0 /* is-not-active memError(Object, int, int, NFIZlibSupport, boolean, InvokeNativeFunction, PRaiseNode) */ && code == 999) {
                return false;
            }
            // No specific code matched an inactive handler, so fallback may take this call.
            return true;
        }

        /**
         * Each call returns a fresh node; it must be inserted before use, since its children are
         * added with insert.
         */
        @NeverDefault
        public static ZlibNodes.ZlibFunctionNativeErrorHandling create() {
            return new ZlibFunctionNativeErrorHandlingNodeGen();
        }

        /**
         * Shared stateless instance, for calls made without a node tree.
         */
        @NeverDefault
        public static ZlibNodes.ZlibFunctionNativeErrorHandling getUncached() {
            return UNCACHED;
        }

        /**
         * Variant without state: each call walks the same code order as the cached node and passes
         * uncached helpers to the chosen handler.
         */
        @GeneratedBy(ZlibNodes.ZlibFunctionNativeErrorHandling.class)
        @DenyReplace
        private static final class Uncached extends ZlibNodes.ZlibFunctionNativeErrorHandling {

            /**
             * Behind a TruffleBoundary, so this chain of comparisons is never partially evaluated.
             */
            @Override
            @CompilerDirectives.TruffleBoundary
            public void execute(Object node, int code, int errorCode, NFIZlibSupport zlibSupport, boolean fromDeflate) {
                // The code order matches the cached execute, so a given code reaches the same
                // handler on the cached and uncached paths.
                if (code == 101) {
                    deflateInitError(node, code, errorCode, zlibSupport, fromDeflate, PRaiseNode.getUncached(), NativeLibrary.InvokeNativeFunction.getUncached(), ZlibNativeErrorMsgNodeGen.getUncached(),
                                    StringUtils.SimpleTruffleStringFormatNode.getUncached());
                    return;
                }
                if (code == 104) {
                    deflateObjInitError(node, code, errorCode, zlibSupport, fromDeflate, PRaiseNode.getUncached(), NativeLibrary.InvokeNativeFunction.getUncached(), ZlibNativeErrorMsgNodeGen.getUncached(),
                                    StringUtils.SimpleTruffleStringFormatNode.getUncached());
                    return;
                }
                if (code == 106) {
                    deflateCopyError(node, code, errorCode, zlibSupport, fromDeflate, PRaiseNode.getUncached(), NativeLibrary.InvokeNativeFunction.getUncached(), ZlibNativeErrorMsgNodeGen.getUncached(),
                                    StringUtils.SimpleTruffleStringFormatNode.getUncached());
                    return;
                }
                if (code == 206) {
                    inflateCopyError(node, code, errorCode, zlibSupport, fromDeflate, PRaiseNode.getUncached(), NativeLibrary.InvokeNativeFunction.getUncached(), ZlibNativeErrorMsgNodeGen.getUncached(),
                                    StringUtils.SimpleTruffleStringFormatNode.getUncached());
                    return;
                }
                if (code == 103) {
                    deflateDictError(node, code, errorCode, zlibSupport, fromDeflate, NativeLibrary.InvokeNativeFunction.getUncached(), PRaiseNode.getUncached());
                    return;
                }
                if (code == 201) {
                    inflateInitError(node, code, errorCode, zlibSupport, fromDeflate, PRaiseNode.getUncached(), NativeLibrary.InvokeNativeFunction.getUncached(), ZlibNativeErrorMsgNodeGen.getUncached(),
                                    StringUtils.SimpleTruffleStringFormatNode.getUncached());
                    return;
                }
                if (code == 204) {
                    inflateObjInitError(node, code, errorCode, zlibSupport, fromDeflate, PRaiseNode.getUncached(), NativeLibrary.InvokeNativeFunction.getUncached(), ZlibNativeErrorMsgNodeGen.getUncached(),
                                    StringUtils.SimpleTruffleStringFormatNode.getUncached());
                    return;
                }
                if (code == 203) {
                    inflateDictError(node, code, errorCode, zlibSupport, fromDeflate, ZlibNativeErrorMsgNodeGen.getUncached());
                    return;
                }
                if (code == 102) {
                    deflateEndError(node, code, errorCode, zlibSupport, fromDeflate, ZlibNativeErrorMsgNodeGen.getUncached(), StringUtils.SimpleTruffleStringFormatNode.getUncached());
                    return;
                }
                if (code == 202) {
                    inflateEndError(node, code, errorCode, zlibSupport, fromDeflate, ZlibNativeErrorMsgNodeGen.getUncached(), StringUtils.SimpleTruffleStringFormatNode.getUncached());
                    return;
                }
                if (code == 107) {
                    deflateError(node, code, errorCode, zlibSupport, fromDeflate, ZlibNativeErrorMsgNodeGen.getUncached(), StringUtils.SimpleTruffleStringFormatNode.getUncached());
                    return;
                }
                if (code == 207) {
                    inflateError(node, code, errorCode, zlibSupport, fromDeflate, ZlibNativeErrorMsgNodeGen.getUncached(), StringUtils.SimpleTruffleStringFormatNode.getUncached());
                    return;
                }
                if (code == 105) {
                    deflateFlushError(node, code, errorCode, zlibSupport, fromDeflate, ZlibNativeErrorMsgNodeGen.getUncached());
                    return;
                }
                if (code == 205) {
                    inflateFlushError(node, code, errorCode, zlibSupport, fromDeflate, ZlibNativeErrorMsgNodeGen.getUncached());
                    return;
                }
                if (code == 999) {
                    memError(node, code, errorCode, zlibSupport, fromDeflate, NativeLibrary.InvokeNativeFunction.getUncached(), PRaiseNode.getUncached());
                    return;
                }
                {
                    // Any code not matched above reaches fallback. Unlike the cached node, there
                    // is no guard, since no handler is ever inactive here.
                    fallback(node, code, errorCode, zlibSupport, fromDeflate);
                    return;
                }
            }

            /**
             * Always MEGAMORPHIC: no specialization is recorded.
             */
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

    /**
     * Entry point for the native deallocation node. It offers an inlined form with two state bits
     * and a shared uncached instance, and chooses the compress or decompress path from
     * isCompressObj.
     */
    @GeneratedBy(ZlibNodes.NativeDeallocation.class)
    public static final class NativeDeallocationNodeGen {

        /**
         * State accessor over DecompressObjData's decompressObjState field, built through that
         * class's private lookup. Its bits 0 and 1 are given to the two nested buffer nodes below.
         */
        private static final InlineSupport.StateField DECOMPRESS_OBJ_STATE_UPDATER = InlineSupport.StateField.create(DecompressObjData.lookup(), "decompressObjState");
        /**
         * Shared stateless instance returned by getUncached.
         */
        private static final Uncached UNCACHED = new Uncached();

        /**
         * Inlined form. Bit 0 of its host state marks doCompressObj active and bit 1 marks
         * doDecompressObj active; the deallocation function is shared between them.
         */
        @GeneratedBy(ZlibNodes.NativeDeallocation.class)
        @DenyReplace
        private static final class Inlined extends ZlibNodes.NativeDeallocation {
            /**
             * Two bits in the host's state field: bit 0 for doCompressObj and bit 1 for
             * doDecompressObj.
             */
            private final InlineSupport.StateField state;
            /**
             * Host reference 1, shared by both specializations. Whichever path runs first creates
             * it, and the other reuses it.
             */
            private final InlineSupport.ReferenceField<NativeLibrary.InvokeNativeFunction> deallocateStreamRef;
            /**
             * Host reference 2. It holds the DecompressObjData node that carries the decompress
             * path's nested buffer-node state, and stays null until that path is specialized.
             */
            private final InlineSupport.ReferenceField<DecompressObjData> decompressObjCache;
            /**
             * Inlined buffer node whose state and references live in DecompressObjData, not in the
             * host, so it costs the host nothing until the decompress path is used.
             */
            private final ZlibNodes.GetNativeBufferNode decompressObjUnusedDataBuffer;
            private final ZlibNodes.GetNativeBufferNode decompressObjUnconsumedBuffer;

            private Inlined(InlineSupport.InlineTarget inlineTarget) {
                assert inlineTarget.getTargetClass().isAssignableFrom(ZlibNodes.NativeDeallocation.class);
                // Claims 2 bits at index 0; the nested buffer nodes take no bits from the host.
                state = inlineTarget.getState(0, 2);
                deallocateStreamRef = inlineTarget.getReference(1, NativeLibrary.InvokeNativeFunction.class);
                decompressObjCache = inlineTarget.getReference(2, DecompressObjData.class);
                // Bit 0 of decompressObjState and the two decompressObjUnusedDataBuffer fields of
                // DecompressObjData back this nested node.
                decompressObjUnusedDataBuffer = GetNativeBufferNodeGen.inline(InlineSupport.InlineTarget.create(ZlibNodes.GetNativeBufferNode.class,
                                NativeDeallocationNodeGen.DECOMPRESS_OBJ_STATE_UPDATER.subUpdater(0, 1),
                                InlineSupport.ReferenceField.create(DecompressObjData.lookup(), "decompressObjUnusedDataBufferField1", Node.class),
                                InlineSupport.ReferenceField.create(DecompressObjData.lookup(), "decompressObjUnusedDataBufferField2", Node.class)));
                // Bit 1 of decompressObjState and the two decompressObjUnconsumedBuffer fields
                // back the second buffer node, so the two never share state.
                decompressObjUnconsumedBuffer = GetNativeBufferNodeGen.inline(InlineSupport.InlineTarget.create(ZlibNodes.GetNativeBufferNode.class,
                                NativeDeallocationNodeGen.DECOMPRESS_OBJ_STATE_UPDATER.subUpdater(1, 1),
                                InlineSupport.ReferenceField.create(DecompressObjData.lookup(), "decompressObjUnconsumedBufferField1", Node.class),
                                InlineSupport.ReferenceField.create(DecompressObjData.lookup(), "decompressObjUnconsumedBufferField2", Node.class)));
            }

            /**
             * Fast path. A true isCompressObj runs doCompressObj when its bit and function are
             * ready, and a false one runs doDecompressObj when its bit, data node and function are
             * ready; anything else specializes.
             */
            @Override
            public void execute(Node node, ZLibCompObject.NativeZlibCompObject zlibCompObj, PythonContext context,
                            PythonObjectFactory factory, boolean isCompressObj) {
                int state = this.state.get(node);
                if (state != 0) {
                    if ((state & 0b1) != 0 /* is-active doCompressObj(NativeZlibCompObject, PythonContext, PythonObjectFactory, boolean, InvokeNativeFunction) */) {
                        NativeLibrary.InvokeNativeFunction deallocateStream_ = deallocateStreamRef.get(node);
                        if (deallocateStream_ != null) {
                            // isCompressObj acts as the guard: doCompressObj is never run for a
                            // decompress object, even with its bit set.
                            if (isCompressObj) {
                                doCompressObj(zlibCompObj, context, factory, isCompressObj, deallocateStream_);
                                return;
                            }
                        }
                    }
                    if ((state & 0b10) != 0 /* is-active doDecompressObj(Node, NativeZlibCompObject, PythonContext, PythonObjectFactory, boolean, GetNativeBufferNode, GetNativeBufferNode, InvokeNativeFunction) */) {
                        // The data node is read before the function, and a null one sends the call
                        // to specialization.
                        DecompressObjData decompressObjData = this.decompressObjCache.get(node);
                        if (decompressObjData != null) {
                            NativeLibrary.InvokeNativeFunction deallocateStream1_ = deallocateStreamRef.get(node);
                            if (deallocateStream1_ != null) {
                                if (!isCompressObj) {
                                    // The data node is passed where doDecompressObj expects a
                                    // Node, so the two nested buffer nodes resolve their state and
                                    // children against it rather than the host.
                                    doDecompressObj(decompressObjData, zlibCompObj, context, factory, isCompressObj, decompressObjUnusedDataBuffer, decompressObjUnconsumedBuffer, deallocateStream1_);
                                    return;
                                }
                            }
                        }
                    }
                }
                // Invalidates compiled code before host state and references change.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                executeAndSpecialize(node, zlibCompObj, context, factory, isCompressObj);
            }

            /**
             * Chooses the specialization from isCompressObj, fills only what it still lacks, adds
             * its bit and runs it.
             */
            private void executeAndSpecialize(Node node, ZLibCompObject.NativeZlibCompObject zlibCompObj, PythonContext context, PythonObjectFactory factory, boolean isCompressObj) {
                int state = this.state.get(node);
                if (isCompressObj) {
                    NativeLibrary.InvokeNativeFunction deallocateStream_ = deallocateStreamRef.get(node);
                    if (deallocateStream_ == null) {
                        // Inserted under the host node, as this Inlined object cannot adopt
                        // children.
                        deallocateStream_ = node.insert(NativeLibrary.InvokeNativeFunction.create());
                        if (deallocateStream_ != null) {
                            // Stores the function only if the shared slot is still empty, so a
                            // function already published by the other path is not replaced.
                            if (deallocateStreamRef.get(node) == null) {
                                VarHandle.storeStoreFence();
                                deallocateStreamRef.set(node, deallocateStream_);
                            }
                        } else {
                            throw new IllegalStateException("Specialization 'doCompressObj(NativeZlibCompObject, PythonContext, PythonObjectFactory, boolean, InvokeNativeFunction)' contains a shared cache with name 'deallocateStream' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    // Adds bit 0. For example, a host that already had 0b10 from a decompress call
                    // ends with 0b11.
                    state = state | 0b1 /* add-active doCompressObj(NativeZlibCompObject, PythonContext, PythonObjectFactory, boolean, InvokeNativeFunction) */;
                    this.state.set(node, state);
                    doCompressObj(zlibCompObj, context, factory, isCompressObj, deallocateStream_);
                    return;
                }
                if (!isCompressObj) {
                    // A new data node is built and inserted under the host each time this branch
                    // runs; its buffer-node state starts at zero.
                    DecompressObjData decompressObjData = node.insert(new DecompressObjData());
                    NativeLibrary.InvokeNativeFunction deallocateStream1_ = deallocateStreamRef.get(node);
                    if (deallocateStream1_ == null) {
                        // When no shared function exists yet, it is created under the data node
                        // rather than directly under the host.
                        deallocateStream1_ = decompressObjData.insert(NativeLibrary.InvokeNativeFunction.create());
                        if (deallocateStream1_ != null) {
                            if (deallocateStreamRef.get(node) == null) {
                                deallocateStreamRef.set(node, deallocateStream1_);
                            }
                        } else {
                            throw new IllegalStateException("Specialization 'doDecompressObj(Node, NativeZlibCompObject, PythonContext, PythonObjectFactory, boolean, GetNativeBufferNode, GetNativeBufferNode, InvokeNativeFunction)' contains a shared cache with name 'deallocateStream' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    // The fence precedes publishing the data node, so its inserted children and
                    // fields are visible to any thread that reads the reference.
                    VarHandle.storeStoreFence();
                    decompressObjCache.set(node, decompressObjData);
                    // Bit 1 is set only after the data node is stored, matching the fast path's
                    // order: state, then data node, then function.
                    state = state | 0b10 /* add-active doDecompressObj(Node, NativeZlibCompObject, PythonContext, PythonObjectFactory, boolean, GetNativeBufferNode, GetNativeBufferNode, InvokeNativeFunction) */;
                    this.state.set(node, state);
                    doDecompressObj(decompressObjData, zlibCompObj, context, factory, isCompressObj, decompressObjUnusedDataBuffer, decompressObjUnconsumedBuffer, deallocateStream1_);
                    return;
                }
                throw new UnsupportedSpecializationException(this, new Node[]{null, null, null, null, null}, node, zlibCompObj, context, factory, isCompressObj);
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }
        }

        /**
         * Uncached variant: branches on isCompressObj on every call and passes uncached buffer and
         * function nodes.
         */
        @GeneratedBy(ZlibNodes.NativeDeallocation.class)
        @DenyReplace
        private static final class Uncached extends ZlibNodes.NativeDeallocation {
            @Override
            @CompilerDirectives.TruffleBoundary
            public void execute(Node node, ZLibCompObject.NativeZlibCompObject zlibCompObj, PythonContext context,
                            PythonObjectFactory factory, boolean isCompressObj) {
                if (isCompressObj) {
                    doCompressObj(zlibCompObj, context, factory, isCompressObj, NativeLibrary.InvokeNativeFunction.getUncached());
                    return;
                }
                if (!isCompressObj) {
                    // The caller's node is passed where the cached path passes DecompressObjData,
                    // because the uncached buffer nodes read no inlined state.
                    doDecompressObj(node, zlibCompObj, context, factory, isCompressObj, GetNativeBufferNodeGen.getUncached(), GetNativeBufferNodeGen.getUncached(),
                                    NativeLibrary.InvokeNativeFunction.getUncached());
                    return;
                }
                throw new UnsupportedSpecializationException(this, new Node[]{null, null, null, null, null}, node, zlibCompObj, context, factory, isCompressObj);
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }

            /**
             * Always MEGAMORPHIC, since no specialization is recorded.
             */
            @Override
            public NodeCost getCost() {
                return NodeCost.MEGAMORPHIC;
            }
        }

        /**
         * The host must supply a 2-bit state field and two Node references: index 1 for the shared
         * deallocation function and index 2 for the DecompressObjData node.
         */
        @NeverDefault
        public static ZlibNodes.NativeDeallocation inline(@InlineSupport.RequiredFields({@InlineSupport.RequiredField(bits = 2, value = InlineSupport.StateField.class),
                        @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class),
                        @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class)}) InlineSupport.InlineTarget inlineTarget) {
            return new Inlined(inlineTarget);
        }

        /**
         * Holder node for the decompress path's nested buffer nodes. It is inserted into the host
         * like a child, and its fields are reached only through InlineSupport accessors built from
         * its lookup.
         */
        @GeneratedBy(ZlibNodes.NativeDeallocation.class)
        @DenyReplace
        private static final class DecompressObjData extends Node implements DSLSupport.SpecializationDataNode {

            /**
             * Bits 0 and 1 are owned by the unused-data and unconsumed buffer nodes respectively,
             * through the subUpdater slices of DECOMPRESS_OBJ_STATE_UPDATER.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int decompressObjState;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node decompressObjUnusedDataBufferField1;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node decompressObjUnusedDataBufferField2;
            /**
             * This pair holds the unconsumed buffer node's two cached functions, separate from the
             * pair above.
             */
            @Node.Child @InlineSupport.UnsafeAccessedField private Node decompressObjUnconsumedBufferField1;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node decompressObjUnconsumedBufferField2;

            DecompressObjData() {
            }

            /**
             * Gives the outer class private access to these fields, so that the accessor objects
             * can be created by field name.
             */
            private static MethodHandles.Lookup lookup() {
                return MethodHandles.lookup();
            }

            /**
             * NONE, since this node only carries state for other nodes and runs nothing itself.
             */
            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }
        }

        /**
         * Shared stateless instance, for callers without a host node.
         */
        @NeverDefault
        public static ZlibNodes.NativeDeallocation getUncached() {
            return UNCACHED;
        }
    }

    /**
     * Entry point for the native buffer reader, offered as an inlined node with one state bit or
     * as a shared uncached instance.
     */
    @GeneratedBy(ZlibNodes.GetNativeBufferNode.class)
    public static final class GetNativeBufferNodeGen {

        /**
         * Shared stateless instance returned by getUncached.
         */
        private static final Uncached UNCACHED = new Uncached();

        /**
         * Inlined form. Its single specialization getBuffer needs two cached native functions
         * stored in host references 1 and 2.
         */
        @GeneratedBy(ZlibNodes.GetNativeBufferNode.class)
        @DenyReplace
        private static final class Inlined extends ZlibNodes.GetNativeBufferNode {
            /**
             * One bit, set once both functions are cached. In the compress and decompress nodes
             * this bit is bit 1 of their state; in NativeDeallocation it is a bit of
             * decompressObjState.
             */
            private final InlineSupport.StateField state;
            /**
             * Host reference 1. It is passed to getBuffer alongside getBufferRef, and both are
             * filled together by the slow path.
             */
            private final InlineSupport.ReferenceField<NativeLibrary.InvokeNativeFunction> getBufferSizeRef;
            private final InlineSupport.ReferenceField<NativeLibrary.InvokeNativeFunction> getBufferRef;

            private Inlined(InlineSupport.InlineTarget inlineTarget) {
                assert inlineTarget.getTargetClass().isAssignableFrom(ZlibNodes.GetNativeBufferNode.class);
                state = inlineTarget.getState(0, 1);
                getBufferSizeRef = inlineTarget.getReference(1, NativeLibrary.InvokeNativeFunction.class);
                getBufferRef = inlineTarget.getReference(2, NativeLibrary.InvokeNativeFunction.class);
            }

            /**
             * Fast path. It returns getBuffer's array for ptr and bufSize when the bit is set and
             * both functions are present.
             */
            @Override
            public byte[] execute(Node node, Object ptr, int bufSize, PythonContext context) {
                int state = this.state.get(node);
                // A clear bit means nothing has been cached, so no reference is read.
                if (state != 0) {
                    NativeLibrary.InvokeNativeFunction getBufferSize_ = getBufferSizeRef.get(node);
                    if (getBufferSize_ != null) {
                        NativeLibrary.InvokeNativeFunction getBuffer_ = getBufferRef.get(node);
                        if (getBuffer_ != null) {
                            return getBuffer(ptr, bufSize, context, getBufferSize_, getBuffer_);
                        }
                    }
                }
                // Invalidates compiled code before the host's bit and references are written.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(node, ptr, bufSize, context);
            }

            /**
             * Creates both functions every time it runs and publishes each behind a fence before
             * setting the bit.
             */
            private byte[] executeAndSpecialize(Node node, Object ptr, int bufSize, PythonContext context) {
                int state = this.state.get(node);
                // Inserted under the host node passed in, which for NativeDeallocation's
                // decompress path is the DecompressObjData node.
                NativeLibrary.InvokeNativeFunction getBufferSize_ = node.insert(NativeLibrary.InvokeNativeFunction.create());
                Objects.requireNonNull(getBufferSize_,
                                "Specialization 'getBuffer(Object, int, PythonContext, InvokeNativeFunction, InvokeNativeFunction)' cache 'getBufferSize' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                getBufferSizeRef.set(node, getBufferSize_);
                NativeLibrary.InvokeNativeFunction getBuffer_ = node.insert(NativeLibrary.InvokeNativeFunction.create());
                Objects.requireNonNull(getBuffer_,
                                "Specialization 'getBuffer(Object, int, PythonContext, InvokeNativeFunction, InvokeNativeFunction)' cache 'getBuffer' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                getBufferRef.set(node, getBuffer_);
                // The bit is set after both references are stored, so a reader that sees it finds
                // both caches filled.
                state = state | 0b1 /* add-active getBuffer(Object, int, PythonContext, InvokeNativeFunction, InvokeNativeFunction) */;
                this.state.set(node, state);
                return getBuffer(ptr, bufSize, context, getBufferSize_, getBuffer_);
            }

            /**
             * Not adoptable: the inserted functions belong to the host.
             */
            @Override
            public boolean isAdoptable() {
                return false;
            }
        }

        /**
         * Uncached variant that calls getBuffer with two uncached function nodes and keeps no
         * state.
         */
        @GeneratedBy(ZlibNodes.GetNativeBufferNode.class)
        @DenyReplace
        private static final class Uncached extends ZlibNodes.GetNativeBufferNode {
            @Override
            @CompilerDirectives.TruffleBoundary
            public byte[] execute(Node node, Object ptr, int bufSize, PythonContext context) {
                // The same uncached function instance fills both function parameters.
                return getBuffer(ptr, bufSize, context, NativeLibrary.InvokeNativeFunction.getUncached(), NativeLibrary.InvokeNativeFunction.getUncached());
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MEGAMORPHIC;
            }
        }

        /**
         * The host must provide one state bit and two Node references. This matches the
         * subUpdater(…, 1) slices and reference pairs the other nodes in this file pass in.
         */
        @NeverDefault
        public static ZlibNodes.GetNativeBufferNode inline(@InlineSupport.RequiredFields({@InlineSupport.RequiredField(bits = 1, value = InlineSupport.StateField.class),
                        @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class),
                        @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class)}) InlineSupport.InlineTarget inlineTarget) {
            return new Inlined(inlineTarget);
        }

        /**
         * Shared stateless instance, for callers that have no host node to inline into.
         */
        @NeverDefault
        public static ZlibNodes.GetNativeBufferNode getUncached() {
            return UNCACHED;
        }
    }
}
