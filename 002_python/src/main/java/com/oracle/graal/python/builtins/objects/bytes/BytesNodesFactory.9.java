package com.oracle.graal.python.builtins.objects.bytes;
import com.oracle.graal.python.builtins.objects.cext.PythonAbstractNativeObject;
import com.oracle.graal.python.builtins.objects.cext.structs.CStructAccess;
import com.oracle.graal.python.builtins.objects.cext.structs.CStructAccessFactory;
import com.oracle.graal.python.nodes.PGuards;
import com.oracle.graal.python.runtime.sequence.storage.NativeByteSequenceStorage;
import com.oracle.graal.python.runtime.sequence.storage.SequenceStorage;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.strings.TruffleString;
import com.oracle.truffle.api.strings.TruffleStringIterator;
import java.lang.invoke.VarHandle;
import java.util.Objects;

@GeneratedBy(BytesNodes.class)
public final class BytesNodesFactory {

    @GeneratedBy(BytesNodes.HexStringToBytesNode.class)
    public static final class HexStringToBytesNodeGen extends BytesNodes.HexStringToBytesNode {

        @Child private TruffleString.GetCodeRangeNode getCodeRange;
        @Child private TruffleString.SwitchEncodingNode asciiSwitchEncodingNode;
        @Child private TruffleString.GetInternalByteArrayNode asciiGetInternalByteArrayNode;
        @Child private TruffleString.CreateCodePointIteratorNode nonAsciiCreateCodePointIteratorNode;
        @Child private TruffleStringIterator.NextNode nonAsciiNextNode;

        @CompilerDirectives.CompilationFinal private int state;

        private HexStringToBytesNodeGen() {
        }

        @Override
        public byte[] execute(TruffleString string) {
            // Fast path. The state is read once into a local, and each cached child is
            // null-checked before use, so a partly initialized node falls through to
            // specialization instead of failing.
            int state = this.state;
            if (state != 0) {
                if ((state & 0b1) != 0) {
                    TruffleString.GetCodeRangeNode codeRange = getCodeRange;
                    if (codeRange != null) {
                        TruffleString.SwitchEncodingNode switchEncodingNode = asciiSwitchEncodingNode;
                        if (switchEncodingNode != null) {
                            TruffleString.GetInternalByteArrayNode getInternalByteArrayNode = asciiGetInternalByteArrayNode;
                            if (getInternalByteArrayNode != null && (PGuards.isAscii(string, codeRange))) {
                                return ascii(string, codeRange, switchEncodingNode, getInternalByteArrayNode);
                            }
                        }
                    }
                }
                if ((state & 0b10) != 0) {
                    TruffleString.GetCodeRangeNode nonAsciiCodeRange = getCodeRange;
                    if (nonAsciiCodeRange != null) {
                        TruffleString.CreateCodePointIteratorNode createCodePointIteratorNode = nonAsciiCreateCodePointIteratorNode;
                        if (createCodePointIteratorNode != null) {
                            TruffleStringIterator.NextNode nextNode = nonAsciiNextNode;
                            // The code-range node is shared with the ascii branch, so it is the
                            // same child under a different local name.
                            if (nextNode != null && (!PGuards.isAscii(string, nonAsciiCodeRange))) {
                                return nonAscii(string, nonAsciiCodeRange, createCodePointIteratorNode, nextNode);
                            }
                        }
                    }
                }
            }
            // A miss deoptimizes compiled code before the state changes, so the compiled fast path
            // never runs against stale state.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(string);
        }

        private byte[] executeAndSpecialize(TruffleString stringLocal) {
            int state = this.state;
            TruffleString.GetCodeRangeNode getCodeRangeNode__shared = this.getCodeRange;
            TruffleString.GetCodeRangeNode codeRange;
            if (getCodeRangeNode__shared != null) {
                codeRange = getCodeRangeNode__shared;
            } else {
                codeRange = this.insert(TruffleString.GetCodeRangeNode.create());
                if (codeRange == null) {
                    throw new IllegalStateException("Specialization 'ascii(TruffleString, GetCodeRangeNode, SwitchEncodingNode, GetInternalByteArrayNode)' contains a shared cache with name 'getCodeRangeNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                }
            }
            // The ascii guard is tried first; only a string that fails it falls through to the
            // non-ascii check below, so each string matches exactly one specialization.
            if ((PGuards.isAscii(stringLocal, codeRange))) {
                if (this.getCodeRange == null) {
                    // Publish the shared code-range node only if no earlier specialization did, so
                    // both branches keep using one child; the fence makes the inserted node's
                    // fields visible before any reader can see the reference.
                    VarHandle.storeStoreFence();
                    this.getCodeRange = codeRange;
                }
                TruffleString.SwitchEncodingNode switchEncodingNode = this.insert(TruffleString.SwitchEncodingNode.create());
                Objects.requireNonNull(switchEncodingNode,
                        "Specialization 'ascii(TruffleString, GetCodeRangeNode, SwitchEncodingNode, GetInternalByteArrayNode)' cache 'switchEncodingNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // The store-store fence orders the node's initialization before the field write,
                // so a thread that reads the field on the fast path never sees a half-built child.
                VarHandle.storeStoreFence();
                this.asciiSwitchEncodingNode = switchEncodingNode;
                TruffleString.GetInternalByteArrayNode getInternalByteArrayNode = this.insert(TruffleString.GetInternalByteArrayNode.create());
                Objects.requireNonNull(getInternalByteArrayNode,
                        "Specialization 'ascii(TruffleString, GetCodeRangeNode, SwitchEncodingNode, GetInternalByteArrayNode)' cache 'getInternalByteArrayNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.asciiGetInternalByteArrayNode = getInternalByteArrayNode;
                // The state bit is set only after every cached child is stored, so a fast path
                // that sees bit 0b1 can rely on the ascii children being present.
                this.state = state = state | 0b1;
                return ascii(stringLocal, codeRange, switchEncodingNode, getInternalByteArrayNode);
            }
            // Re-read the shared field here because the ascii branch may already have published
            // it; when it is set, the node created above is reused instead of inserting a second
            // one.
            TruffleString.GetCodeRangeNode getCodeRangeNode__shared1 = this.getCodeRange;
            TruffleString.GetCodeRangeNode nonAsciiCodeRange;
            if (getCodeRangeNode__shared1 != null) {
                nonAsciiCodeRange = getCodeRangeNode__shared1;
            } else {
                nonAsciiCodeRange = this.insert(TruffleString.GetCodeRangeNode.create());
                if (nonAsciiCodeRange == null) {
                    throw new IllegalStateException("Specialization 'nonAscii(TruffleString, GetCodeRangeNode, CreateCodePointIteratorNode, NextNode)' contains a shared cache with name 'getCodeRangeNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                }
            }
            if (!(PGuards.isAscii(stringLocal, nonAsciiCodeRange))) {
                // The same publish-once rule as the ascii branch, so whichever specialization
                // activates first owns the shared code-range child.
                if (this.getCodeRange == null) {
                    VarHandle.storeStoreFence();
                    this.getCodeRange = nonAsciiCodeRange;
                }
                TruffleString.CreateCodePointIteratorNode createCodePointIteratorNode = this.insert(TruffleString.CreateCodePointIteratorNode.create());
                Objects.requireNonNull(createCodePointIteratorNode,
                        "Specialization 'nonAscii(TruffleString, GetCodeRangeNode, CreateCodePointIteratorNode, NextNode)' cache 'createCodePointIteratorNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.nonAsciiCreateCodePointIteratorNode = createCodePointIteratorNode;
                TruffleStringIterator.NextNode nextNode = this.insert(TruffleStringIterator.NextNode.create());
                Objects.requireNonNull(nextNode,
                        "Specialization 'nonAscii(TruffleString, GetCodeRangeNode, CreateCodePointIteratorNode, NextNode)' cache 'nextNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.nonAsciiNextNode = nextNode;
                // Bit 0b10 marks nonAscii as active; it can coexist with 0b1, which makes the node
                // polymorphic.
                this.state = state = state | 0b10;
                return nonAscii(stringLocal, nonAsciiCodeRange, createCodePointIteratorNode, nextNode);
            }
            // Only reachable if neither the ascii guard nor its negation held for the same string,
            // which the paired guards rule out in practice.
            throw new UnsupportedSpecializationException(this, new Node[] {null}, stringLocal);
        }

        @Override
        public NodeCost getCost() {
            int state = this.state;
            if (state == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                // Exactly one bit set means a single specialization is active. For example, 0b10 &
                // 0b01 == 0 gives monomorphic, while 0b11 & 0b10 != 0 gives polymorphic.
                if ((state & (state - 1)) == 0) {
                    return NodeCost.MONOMORPHIC;
                } else {
                    return NodeCost.POLYMORPHIC;
                }
            }
        }

        @NeverDefault
        public static BytesNodes.HexStringToBytesNode create() {
            return new HexStringToBytesNodeGen();
        }

    }

    @GeneratedBy(BytesNodes.GetBytesStorage.class)
    public static final class GetBytesStorageNodeGen {

        @NeverDefault
        public static BytesNodes.GetBytesStorage inline(@InlineSupport.RequiredFields({@InlineSupport.RequiredField(bits = 2, value = InlineSupport.StateField.class),
                @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class)}) InlineSupport.InlineTarget target) {
            return new Inlined(target);
        }

        @GeneratedBy(BytesNodes.GetBytesStorage.class)
        @DenyReplace
        private static final class Inlined extends BytesNodes.GetBytesStorage {

            private final InlineSupport.StateField state;
            private final InlineSupport.ReferenceField<BytesNodes.GetNativeBytesStorage> getNativeStorage;

            private Inlined(InlineSupport.InlineTarget target) {
                assert target.getTargetClass().isAssignableFrom(BytesNodes.GetBytesStorage.class);
                // Bits 0..1 of the host's state field belong to this node; bit 0b1 is managed and
                // bit 0b10 is native.
                this.state = target.getState(0, 2);
                this.getNativeStorage = target.getReference(1, BytesNodes.GetNativeBytesStorage.class);
            }

            @Override
            public SequenceStorage execute(Node inliningTarget, Object obj) {
                int state = this.state.get(inliningTarget);
                if (state != 0) {
                    // A PBytesLike object needs no cached child, so only its state bit is checked.
                    if ((state & 0b1) != 0 && obj instanceof PBytesLike) {
                        PBytesLike bytesLike = (PBytesLike) obj;
                        return getManaged(bytesLike);
                    }
                    if ((state & 0b10) != 0 && obj instanceof PythonAbstractNativeObject) {
                        PythonAbstractNativeObject nativeObject = (PythonAbstractNativeObject) obj;
                        BytesNodes.GetNativeBytesStorage getNativeStorageNode = this.getNativeStorage.get(inliningTarget);
                        // The reference lives in the inlining target and may still be null while
                        // the state bit is set, so a null falls back to specialization.
                        if (getNativeStorageNode != null) {
                            return getNative(nativeObject, getNativeStorageNode);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(inliningTarget, obj);
            }

            private SequenceStorage executeAndSpecialize(Node inliningTarget, Object obj) {
                int state = this.state.get(inliningTarget);
                // PBytesLike is tested before the native case; any other type, including null,
                // ends in UnsupportedSpecializationException.
                if (obj instanceof PBytesLike) {
                    PBytesLike bytesLike = (PBytesLike) obj;
                    state = state | 0b1;
                    this.state.set(inliningTarget, state);
                    return getManaged(bytesLike);
                } else if (obj instanceof PythonAbstractNativeObject) {
                    PythonAbstractNativeObject nativeObject = (PythonAbstractNativeObject) obj;
                    // The child is adopted by inliningTarget, because this inlined node has no
                    // parent of its own and cannot be adopted.
                    BytesNodes.GetNativeBytesStorage getNativeStorageNode = inliningTarget.insert(GetNativeBytesStorageNodeGen.create());
                    Objects.requireNonNull(getNativeStorageNode,
                            "Specialization 'getNative(PythonAbstractNativeObject, GetNativeBytesStorage)' cache 'getNativeTupleStorage' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // The fence orders the child's construction before its reference is published
                    // in the host's field.
                    VarHandle.storeStoreFence();
                    this.getNativeStorage.set(inliningTarget, getNativeStorageNode);
                    state = state | 0b10;
                    // The state is written after the reference is stored, so the fast path never
                    // sees bit 0b10 without a child to use.
                    this.state.set(inliningTarget, state);
                    return getNative(nativeObject, getNativeStorageNode);
                } else {
                    throw new UnsupportedSpecializationException(this, new Node[] {null, null}, inliningTarget, obj);
                }
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }

        }
    }

    @GeneratedBy(BytesNodes.GetNativeBytesStorage.class)
    public static final class GetNativeBytesStorageNodeGen extends BytesNodes.GetNativeBytesStorage {

        @Child private CStructAccess.GetElementPtrNode getContents;
        @Child private CStructAccess.ReadI64Node readI64Node;

        @CompilerDirectives.CompilationFinal private int state;

        private GetNativeBytesStorageNodeGen() {
        }

        @Override
        public NativeByteSequenceStorage execute(PythonAbstractNativeObject nativeObject) {
            int state = this.state;
            if (state != 0) {
                CStructAccess.GetElementPtrNode getContentsNode = this.getContents;
                if (getContentsNode != null) {
                    CStructAccess.ReadI64Node readI64NodeNode = this.readI64Node;
                    // Both children are checked as well as the state, because they are stored one
                    // after the other during specialization.
                    if (readI64NodeNode != null) {
                        return getNative(nativeObject, getContentsNode, readI64NodeNode);
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(nativeObject);
        }

        private NativeByteSequenceStorage executeAndSpecialize(PythonAbstractNativeObject nativeObjectLocal) {
            int state = this.state;
            CStructAccess.GetElementPtrNode getContentsNode = this.insert(CStructAccessFactory.GetElementPtrNodeGen.create());
            Objects.requireNonNull(getContentsNode,
                    "Specialization 'getNative(PythonAbstractNativeObject, GetElementPtrNode, ReadI64Node)' cache 'getContents' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.getContents = getContentsNode;
            CStructAccess.ReadI64Node readI64NodeNode = this.insert(CStructAccess.ReadI64Node.create());
            Objects.requireNonNull(readI64NodeNode,
                    "Specialization 'getNative(PythonAbstractNativeObject, GetElementPtrNode, ReadI64Node)' cache 'readI64Node' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.readI64Node = readI64NodeNode;
            // The state is set last, after both children are published with their fences.
            this.state = state = state | 0b1;
            return getNative(nativeObjectLocal, getContentsNode, readI64NodeNode);
        }

        @Override
        public NodeCost getCost() {
            int state = this.state;
            if (state == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                // With only one specialization, any nonzero state is monomorphic.
                return NodeCost.MONOMORPHIC;
            }
        }

        @NeverDefault
        public static BytesNodes.GetNativeBytesStorage create() {
            return new GetNativeBytesStorageNodeGen();
        }

    }
}
