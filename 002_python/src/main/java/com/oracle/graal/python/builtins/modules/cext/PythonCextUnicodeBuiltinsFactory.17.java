package com.oracle.graal.python.builtins.modules.cext;
import com.oracle.graal.python.builtins.modules.CodecsModuleBuiltins;
import com.oracle.graal.python.builtins.modules.CodecsModuleBuiltinsFactory;
import com.oracle.graal.python.builtins.objects.PNone;
import com.oracle.graal.python.builtins.objects.bytes.PBytes;
import com.oracle.graal.python.builtins.objects.cext.common.CExtCommonNodes;
import com.oracle.graal.python.builtins.objects.cext.common.CExtCommonNodesFactory;
import com.oracle.graal.python.builtins.objects.memoryview.PMemoryView;
import com.oracle.graal.python.builtins.objects.str.PString;
import com.oracle.graal.python.nodes.PGuards;
import com.oracle.graal.python.nodes.util.CastToTruffleStringNode;
import com.oracle.graal.python.nodes.util.CastToTruffleStringNodeGen;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.strings.TruffleString;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.nio.charset.Charset;
import java.util.Objects;

// Generated node classes that back several unicode builtins: UTF-8 stateful decoding, general
// decoding, file-system encoding, wide-char conversion and native encoding.
// Each node keeps a state bitmask and caches its child nodes as it specializes.
@GeneratedBy(PythonCextUnicodeBuiltins.class)
public final class PythonCextUnicodeBuiltinsFactory {

/**
 * Node for the stateful UTF-8 decode. It has a single specialization, so state_0_ is either 0
 * (unset) or 0b1 (active).
 */
@GeneratedBy(PythonCextUnicodeBuiltins.PyTruffleUnicode_DecodeUTF8Stateful.class)
static final class PyTruffleUnicode_DecodeUTF8StatefulNodeGen extends PythonCextUnicodeBuiltins.PyTruffleUnicode_DecodeUTF8Stateful {

    @CompilerDirectives.CompilationFinal private int state_0_;
    @Node.Child private CExtCommonNodes.GetByteArrayNode getByteArrayNode_;

    private PyTruffleUnicode_DecodeUTF8StatefulNodeGen() {
    }

    @Override
    public Object execute(Object obj, Object size, Object errors, Object consumed) {
        int state = this.state_0_;
        // The fast path needs the active bit, a size boxed as Long, errors as a TruffleString,
        // consumed boxed as Integer and an already published child. Anything else goes to the slow
        // path.
        if (state != 0 && size instanceof Long) {
            long sizeTyped = (long) size;
            if (errors instanceof TruffleString) {
                TruffleString errorsTyped = (TruffleString) errors;
                if (consumed instanceof Integer) {
                    int consumedTyped = (int) consumed;
                    CExtCommonNodes.GetByteArrayNode getByteArrayNode__ = this.getByteArrayNode_;
                    if (getByteArrayNode__ != null) {
                        return doUtf8Decode(obj, sizeTyped, errorsTyped, consumedTyped, getByteArrayNode__);
                    }
                }
            }
        }
        // state_0_ is compilation-final, so compiled code has to be invalidated before the slow
        // path changes it. Otherwise compiled code would keep using the old state value.
        CompilerDirectives.transferToInterpreterAndInvalidate();
        return executeAndSpecialize(obj, size, errors, consumed);
    }

    private Object executeAndSpecialize(Object obj, Object size, Object errors, Object consumed) {
        int state = this.state_0_;
        if (size instanceof Long) {
            long sizeTyped = (long) size;
            if (errors instanceof TruffleString) {
                TruffleString errorsTyped = (TruffleString) errors;
                if (consumed instanceof Integer) {
                    int consumedTyped = (int) consumed;
                    // The child is adopted through insert so it becomes part of this node's tree
                    // before it is used.
                    CExtCommonNodes.GetByteArrayNode getByteArrayNode__ = (CExtCommonNodes.GetByteArrayNode) insert((CExtCommonNodes.GetByteArrayNode) (CExtCommonNodesFactory.GetByteArrayNodeGen.create()));
                    Objects.requireNonNull(getByteArrayNode__, "Specialization 'doUtf8Decode(Object, long, TruffleString, int, GetByteArrayNode)' cache 'getByteArrayNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // The fence orders the child's construction before its publication. A thread
                    // that reads a non-null field therefore sees a fully built node.
                    VarHandle.storeStoreFence();
                    this.getByteArrayNode_ = getByteArrayNode__;
                    // The child is stored before the state bit is set, and the fast path checks
                    // both. A set bit never leads the fast path to a null child.
                    state = state | 0b1 /* add-active */;
                    this.state_0_ = state;
                    return doUtf8Decode(obj, sizeTyped, errorsTyped, consumedTyped, getByteArrayNode__);
                }
            }
        }
        // Reached when no specialization matches, for example a size boxed as Integer or consumed
        // boxed as Long. The array of nulls means no argument came from a child node.
        throw new UnsupportedSpecializationException(this, new Node[] {null, null, null, null }, obj, size, errors, consumed);
    }

    @Override
    public NodeCost getCost() {
        int state = this.state_0_;
        // With only one specialization, any set bit means monomorphic.
        if (state == 0) {
            return NodeCost.UNINITIALIZED;
        } else {
            return NodeCost.MONOMORPHIC;
        }
    }

    /**
     * Always returns a fresh node and never null, so callers may cache it without a null check.
     */
    @NeverDefault
    public static PythonCextUnicodeBuiltins.PyTruffleUnicode_DecodeUTF8Stateful create() {
        return new PyTruffleUnicode_DecodeUTF8StatefulNodeGen();
    }

}

/**
 * Node for decoding a memoryview buffer with a given encoding and error mode. It has one
 * specialization guarded by bit 0b1.
 */
@GeneratedBy(PythonCextUnicodeBuiltins.PyTruffleUnicode_Decode.class)
static final class PyTruffleUnicode_DecodeNodeGen extends PythonCextUnicodeBuiltins.PyTruffleUnicode_Decode {

    @CompilerDirectives.CompilationFinal private int state_0_;
    @Node.Child private CodecsModuleBuiltins.DecodeNode decodeNode_;

    private PyTruffleUnicode_DecodeNodeGen() {
    }

    @Override
    public Object execute(Object buffer, Object encoding, Object errors) {
        int state = this.state_0_;
        // Only a PMemoryView buffer with TruffleString encoding and errors takes the fast path.
        // Other buffer types fall through and end in UnsupportedSpecializationException.
        if (state != 0 && buffer instanceof PMemoryView) {
            PMemoryView bufferTyped = (PMemoryView) buffer;
            if (encoding instanceof TruffleString) {
                TruffleString encodingTyped = (TruffleString) encoding;
                if (errors instanceof TruffleString) {
                    TruffleString errorsTyped = (TruffleString) errors;
                    CodecsModuleBuiltins.DecodeNode decodeNode__ = this.decodeNode_;
                    if (decodeNode__ != null) {
                        return doDecode(bufferTyped, encodingTyped, errorsTyped, decodeNode__);
                    }
                }
            }
        }
        CompilerDirectives.transferToInterpreterAndInvalidate();
        return executeAndSpecialize(buffer, encoding, errors);
    }

    private Object executeAndSpecialize(Object buffer, Object encoding, Object errors) {
        int state = this.state_0_;
        if (buffer instanceof PMemoryView) {
            PMemoryView bufferTyped = (PMemoryView) buffer;
            if (encoding instanceof TruffleString) {
                TruffleString encodingTyped = (TruffleString) encoding;
                if (errors instanceof TruffleString) {
                    TruffleString errorsTyped = (TruffleString) errors;
                    CodecsModuleBuiltins.DecodeNode decodeNode__ = (CodecsModuleBuiltins.DecodeNode) insert((CodecsModuleBuiltins.DecodeNode) (CodecsModuleBuiltinsFactory.DecodeNodeFactory.create()));
                    Objects.requireNonNull(decodeNode__, "Specialization 'doDecode(PMemoryView, TruffleString, TruffleString, DecodeNode)' cache 'decodeNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // Same publication order as elsewhere in this file: fence, then the child,
                    // then the state bit.
                    VarHandle.storeStoreFence();
                    this.decodeNode_ = decodeNode__;
                    state = state | 0b1 /* add-active */;
                    this.state_0_ = state;
                    return doDecode(bufferTyped, encodingTyped, errorsTyped, decodeNode__);
                }
            }
        }
        throw new UnsupportedSpecializationException(this, new Node[] {null, null, null }, buffer, encoding, errors);
    }

    @Override
    public NodeCost getCost() {
        int state = this.state_0_;
        if (state == 0) {
            return NodeCost.UNINITIALIZED;
        } else {
            return NodeCost.MONOMORPHIC;
        }
    }

    @NeverDefault
    public static PythonCextUnicodeBuiltins.PyTruffleUnicode_Decode create() {
        return new PyTruffleUnicode_DecodeNodeGen();
    }

}

/**
 * Node that encodes a value with the file-system default encoding. A TruffleString input takes a
 * direct path; any other object is first cast through the inlined cast node.
 */
@GeneratedBy(PythonCextUnicodeBuiltins.PyUnicode_EncodeFSDefault.class)
static final class PyUnicode_EncodeFSDefaultNodeGen extends PythonCextUnicodeBuiltins.PyUnicode_EncodeFSDefault {

    /**
     * The updater finds state_0_ by name, so renaming that field breaks this lookup when the class
     * initializes.
     */
    private static final InlineSupport.StateField STATE_0_PyUnicode_EncodeFSDefault_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
    // the inlined cast node keeps its state in bits 2..9 of state_0_ and its children in the three fields below
    private static final CastToTruffleStringNode INLINED_FROM_OBJECT1_CAST_STR_ = CastToTruffleStringNodeGen.inline(InlineSupport.InlineTarget.create(CastToTruffleStringNode.class, STATE_0_PyUnicode_EncodeFSDefault_UPDATER.subUpdater(2, 8), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "fromObject1_castStr__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "fromObject1_castStr__field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "fromObject1_castStr__field3_", Node.class)));

    /**
     * Bits 0 and 1 mark the two fromObject specializations. Higher bits belong to the inlined cast
     * node, so every specialization test masks with 0b11 first.
     */
    @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
    @Node.Child private CExtCommonNodes.EncodeNativeStringNode encode;

    @Node.Child @InlineSupport.UnsafeAccessedField private Node fromObject1_castStr__field1_;
    @Node.Child @InlineSupport.UnsafeAccessedField private Node fromObject1_castStr__field2_;
    @Node.Child @InlineSupport.UnsafeAccessedField private Node fromObject1_castStr__field3_;

    private PyUnicode_EncodeFSDefaultNodeGen() {
    }

    @Override
    public Object execute(Object obj) {
        int state = this.state_0_;
        if ((state & 0b11) != 0) /* is-active */ {
            // A TruffleString takes this branch only while bit 0b1 is set. Otherwise it falls to
            // the generic branch if bit 0b10 is active.
            if ((state & 0b1) != 0 /* is-active fromObject(TruffleString, EncodeNativeStringNode) */ && obj instanceof TruffleString) {
                TruffleString objTyped = (TruffleString) obj;
                CExtCommonNodes.EncodeNativeStringNode encode_ = this.encode;
                if (encode_ != null) {
                    return fromObject(objTyped, encode_);
                }
            }
            if ((state & 0b10) != 0 /* is-active fromObject(Object, Node, CastToTruffleStringNode, EncodeNativeStringNode) */) {
                CExtCommonNodes.EncodeNativeStringNode encode_1 = this.encode;
                if (encode_1 != null) {
                    // The inlined cast node keeps its state in this node's own fields. This node
                    // must be passed as the target of every call through castStr.
                    Node inliningTarget = this;
                    CastToTruffleStringNode castStr = PyUnicode_EncodeFSDefaultNodeGen.INLINED_FROM_OBJECT1_CAST_STR_;
                    return fromObject(obj, inliningTarget, castStr, encode_1);
                }
            }
        }
        CompilerDirectives.transferToInterpreterAndInvalidate();
        return executeAndSpecialize(obj);
    }

    private PBytes executeAndSpecialize(Object obj) {
        int state = this.state_0_;
        if (obj instanceof TruffleString) {
            TruffleString objTyped = (TruffleString) obj;
            CExtCommonNodes.EncodeNativeStringNode encode_;
            // Both specializations share the one encode child. If the other specialization already
            // created it, it is reused, so at most one encoder node is ever inserted.
            CExtCommonNodes.EncodeNativeStringNode encodeShared = this.encode;
            if (encodeShared != null) {
                encode_ = encodeShared;
            } else {
                encode_ = insert((CExtCommonNodes.EncodeNativeStringNode) (CExtCommonNodesFactory.EncodeNativeStringNodeGen.create()));
                // Null is reserved for the unset field, so a null from the factory cannot be
                // stored.
                if (encode_ == null) {
                    throw new IllegalStateException("Specialization 'fromObject(TruffleString, EncodeNativeStringNode)' contains a shared cache with name 'encode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                }
            }
            // The field is written only while it is still unset, so the first inserted child is
            // kept.
            if (this.encode == null) {
                VarHandle.storeStoreFence();
                this.encode = encode_;
            }

            state = state | 0b1 /* add-active */;
            this.state_0_ = state;
            return fromObject(objTyped, encode_);
        } else {
            // The first assignment is immediately replaced. The inlining target is always this
            // node.
            Node inliningTarget = null;
            inliningTarget = this;
            CExtCommonNodes.EncodeNativeStringNode encode_1;
            CExtCommonNodes.EncodeNativeStringNode encodeShared1 = this.encode;
            if (encodeShared1 != null) {
                encode_1 = encodeShared1;
            } else {
                encode_1 = insert((CExtCommonNodes.EncodeNativeStringNode) (CExtCommonNodesFactory.EncodeNativeStringNodeGen.create()));
                if (encode_1 == null) {
                    throw new IllegalStateException("Specialization 'fromObject(Object, Node, CastToTruffleStringNode, EncodeNativeStringNode)' contains a shared cache with name 'encode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                }
            }
            if (this.encode == null) {
                VarHandle.storeStoreFence();
                this.encode = encode_1;
            }

            // The generic specialization is added alongside the TruffleString one, not in its
            // place. A node that has seen both kinds of input ends up with state 0b11.
            state = state | 0b10 /* add-active */;
            this.state_0_ = state;
            CastToTruffleStringNode castStr = PyUnicode_EncodeFSDefaultNodeGen.INLINED_FROM_OBJECT1_CAST_STR_;
            return fromObject(obj, inliningTarget, castStr, encode_1);
        }
    }

    @Override
    public NodeCost getCost() {
        int state = this.state_0_;
        // Only the two specialization bits count. Clearing the lowest set bit leaves zero exactly
        // when one bit is set: 0b10 & 0b01 = 0 is monomorphic, while 0b11 & 0b10 = 0b10 is
        // polymorphic.
        if ((state & 0b11) == 0) {
            return NodeCost.UNINITIALIZED;
        } else if (((state & 0b11 & ((state & 0b11) - 1)) == 0)) {
            return NodeCost.MONOMORPHIC;
        } else {
            return NodeCost.POLYMORPHIC;
        }
    }

    @NeverDefault
    public static PythonCextUnicodeBuiltins.PyUnicode_EncodeFSDefault create() {
        return new PyUnicode_EncodeFSDefaultNodeGen();
    }

}

/**
 * Node building a string from a wide-char array. Its single specialization needs two children: one
 * reading the array and one building a UTF-32 string.
 */
@GeneratedBy(PythonCextUnicodeBuiltins.PyUnicode_FromWideChar.class)
static final class PyUnicode_FromWideCharNodeGen extends PythonCextUnicodeBuiltins.PyUnicode_FromWideChar {

    @CompilerDirectives.CompilationFinal private int state_0_;
    @Node.Child private CExtCommonNodes.ReadUnicodeArrayNode readArray_;
    @Node.Child private TruffleString.FromIntArrayUTF32Node fromArray_;

    private PyUnicode_FromWideCharNodeGen() {
    }

    @Override
    public Object execute(Object obj, Object length) {
        int state = this.state_0_;
        // Only length is type-checked and must be boxed as Long. obj is passed on unchecked.
        if (state != 0 && length instanceof Long) {
            long lengthTyped = (long) length;
            CExtCommonNodes.ReadUnicodeArrayNode readArray__ = this.readArray_;
            if (readArray__ != null) {
                TruffleString.FromIntArrayUTF32Node fromArray__ = this.fromArray_;
                if (fromArray__ != null) {
                    return doInt(obj, lengthTyped, readArray__, fromArray__);
                }
            }
        }
        CompilerDirectives.transferToInterpreterAndInvalidate();
        return executeAndSpecialize(obj, length);
    }

    private Object executeAndSpecialize(Object obj, Object length) {
        int state = this.state_0_;
        if (length instanceof Long) {
            long lengthTyped = (long) length;
            // Each child gets its own fence before it is published. The fast path runs only when
            // both fields are non-null.
            CExtCommonNodes.ReadUnicodeArrayNode readArray__ = (CExtCommonNodes.ReadUnicodeArrayNode) insert((CExtCommonNodes.ReadUnicodeArrayNode) (CExtCommonNodesFactory.ReadUnicodeArrayNodeGen.create()));
            Objects.requireNonNull(readArray__, "Specialization 'doInt(Object, long, ReadUnicodeArrayNode, FromIntArrayUTF32Node)' cache 'readArray' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.readArray_ = readArray__;
            TruffleString.FromIntArrayUTF32Node fromArray__ = (TruffleString.FromIntArrayUTF32Node) insert((TruffleString.FromIntArrayUTF32Node) (TruffleString.FromIntArrayUTF32Node.create()));
            Objects.requireNonNull(fromArray__, "Specialization 'doInt(Object, long, ReadUnicodeArrayNode, FromIntArrayUTF32Node)' cache 'fromArray' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.fromArray_ = fromArray__;
            state = state | 0b1 /* add-active */;
            this.state_0_ = state;
            return doInt(obj, lengthTyped, readArray__, fromArray__);
        }
        // Reached only when length is not a Long.
        throw new UnsupportedSpecializationException(this, new Node[] {null, null }, obj, length);
    }

    @Override
    public NodeCost getCost() {
        int state = this.state_0_;
        if (state == 0) {
            return NodeCost.UNINITIALIZED;
        } else {
            return NodeCost.MONOMORPHIC;
        }
    }

    @NeverDefault
    public static PythonCextUnicodeBuiltins.PyUnicode_FromWideChar create() {
        return new PyUnicode_FromWideCharNodeGen();
    }

}

/**
 * Encoder node bound to a charset. Bit 0b1 covers a PString with no value, bit 0b10 a PString with
 * a TruffleString, and bit 0b100 the generic fallback.
 */
@GeneratedBy(PythonCextUnicodeBuiltins.NativeEncoderNode.class)
static final class NativeEncoderNodeGen extends PythonCextUnicodeBuiltins.NativeEncoderNode {

    @CompilerDirectives.CompilationFinal private int state_0_;
    @Node.Child private CExtCommonNodes.EncodeNativeStringNode encodeNode;

    private NativeEncoderNodeGen(Charset charset) {
        super(charset);
    }

    /**
     * The fallback may run only for inputs no specialized branch should take. A PString paired
     * with the no-value PNone is always excluded.
     */
    private boolean fallbackGuard_(int state, Object self, Object value) {
        if (self instanceof PString) {
            if (value instanceof PNone && PGuards.isNoValue((PNone) value)) {
                return false;
            }
            // A PString with a TruffleString is excluded only while its specialization is still
            // inactive. This forces one pass through the slow path so that bit 0b10 gets set. Once
            // the bit is active, the branch above handles the pair first.
            if ((state & 0b10) == 0 /* is-not-active doUnicode(PString, TruffleString, EncodeNativeStringNode) */ && value instanceof TruffleString) {
                return false;
            }
        }
        return true;
    }

    @Override
    public Object execute(Object self, Object value) {
        int state = this.state_0_;
        if (state != 0) {
            // Masking with 0b11 skips the PString branches when only the fallback bit is set.
            if ((state & 0b11) != 0 && self instanceof PString) {
                PString selfTyped = (PString) self;
                if ((state & 0b1) != 0 /* is-active doUnicode(PString, PNone, EncodeNativeStringNode) */ && value instanceof PNone) {
                    PNone valueTyped = (PNone) value;
                    CExtCommonNodes.EncodeNativeStringNode encodeNode_ = this.encodeNode;
                    if (encodeNode_ != null) {
                        // A PNone other than the no-value marker skips this branch and can reach
                        // the fallback.
                        if (PGuards.isNoValue(valueTyped)) {
                            return doUnicode(selfTyped, valueTyped, encodeNode_);
                        }
                    }
                }
                if ((state & 0b10) != 0 /* is-active doUnicode(PString, TruffleString, EncodeNativeStringNode) */ && value instanceof TruffleString) {
                    TruffleString valueTyped = (TruffleString) value;
                    CExtCommonNodes.EncodeNativeStringNode encodeNode1 = this.encodeNode;
                    if (encodeNode1 != null) {
                        return doUnicode(selfTyped, valueTyped, encodeNode1);
                    }
                }
            }
            // The fallback uses no cached child, so it needs no null check. The guard alone
            // decides whether it applies.
            if ((state & 0b100) != 0 /* is-active doUnicode(Object, Object) */) {
                if (fallbackGuard_(state, self, value)) {
                    return doUnicode(self, value);
                }
            }
        }
        CompilerDirectives.transferToInterpreterAndInvalidate();
        return executeAndSpecialize(self, value);
    }

    private Object executeAndSpecialize(Object self, Object value) {
        int state = this.state_0_;
        if (self instanceof PString) {
            PString selfTyped = (PString) self;
            if (value instanceof PNone) {
                PNone valueTyped = (PNone) value;
                if (PGuards.isNoValue(valueTyped)) {
                    // Both PString specializations share encodeNode. It is created on first use
                    // and kept once set.
                    CExtCommonNodes.EncodeNativeStringNode encodeNode_;
                    CExtCommonNodes.EncodeNativeStringNode encodeNodeShared = this.encodeNode;
                    if (encodeNodeShared != null) {
                        encodeNode_ = encodeNodeShared;
                    } else {
                        encodeNode_ = insert((CExtCommonNodes.EncodeNativeStringNode) (CExtCommonNodesFactory.EncodeNativeStringNodeGen.create()));
                        // Null marks the unset shared field, so the factory may not return it.
                        if (encodeNode_ == null) {
                            throw new IllegalStateException("Specialization 'doUnicode(PString, PNone, EncodeNativeStringNode)' contains a shared cache with name 'encodeNativeStringNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    if (this.encodeNode == null) {
                        VarHandle.storeStoreFence();
                        this.encodeNode = encodeNode_;
                    }

                    state = state | 0b1 /* add-active */;
                    this.state_0_ = state;
                    return doUnicode(selfTyped, valueTyped, encodeNode_);
                }
            }
            if (value instanceof TruffleString) {
                TruffleString valueTyped = (TruffleString) value;
                CExtCommonNodes.EncodeNativeStringNode encodeNode1;
                CExtCommonNodes.EncodeNativeStringNode encodeNodeShared1 = this.encodeNode;
                if (encodeNodeShared1 != null) {
                    encodeNode1 = encodeNodeShared1;
                } else {
                    encodeNode1 = insert((CExtCommonNodes.EncodeNativeStringNode) (CExtCommonNodesFactory.EncodeNativeStringNodeGen.create()));
                    if (encodeNode1 == null) {
                        throw new IllegalStateException("Specialization 'doUnicode(PString, TruffleString, EncodeNativeStringNode)' contains a shared cache with name 'encodeNativeStringNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (this.encodeNode == null) {
                    VarHandle.storeStoreFence();
                    this.encodeNode = encodeNode1;
                }

                state = state | 0b10 /* add-active */;
                this.state_0_ = state;
                return doUnicode(selfTyped, valueTyped, encodeNode1);
            }
        }
        // Any other pair, including a PString with a PNone that is not no-value, activates the
        // fallback. This path inserts no child and never throws
        // UnsupportedSpecializationException.
        state = state | 0b100 /* add-active */;
        this.state_0_ = state;
        return doUnicode(self, value);
    }

    @Override
    public NodeCost getCost() {
        int state = this.state_0_;
        if (state == 0) {
            return NodeCost.UNINITIALIZED;
        } else if ((state & (state - 1)) == 0) {
            return NodeCost.MONOMORPHIC;
        } else {
            return NodeCost.POLYMORPHIC;
        }
    }

    /**
     * The charset is fixed per node. Nodes for different charsets must be created separately.
     */
    @NeverDefault
    public static PythonCextUnicodeBuiltins.NativeEncoderNode create(Charset charset) {
        return new NativeEncoderNodeGen(charset);
    }

}
}
