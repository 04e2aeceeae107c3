/*
 * Node classes that run the C-API bytes and bytearray builtins of PythonCextBytesBuiltins by
 * sending each call to one of the specialization methods those builtins define. Each node keeps an
 * int state_0_ whose low bits mark which specializations are active. execute tries the active ones
 * against the argument types; otherwise it drops to the interpreter and calls
 * executeAndSpecialize, which sets the bit, creates the cached child nodes and runs the chosen
 * method. Cached children are published only after a store-store fence. Inlined helper nodes keep
 * their state in bit ranges and fields of the owning node or of a per-specialization holder node.
 */
package com.oracle.graal.python.builtins.modules.cext;

import com.oracle.graal.python.builtins.modules.BuiltinConstructors.BytesNode;
import com.oracle.graal.python.builtins.modules.BuiltinConstructorsFactory.BytesNodeFactory;
import com.oracle.graal.python.builtins.modules.cext.PythonCextBytesBuiltins.PyBytes_AsString;
import com.oracle.graal.python.builtins.modules.cext.PythonCextBytesBuiltins.PyBytes_FromObject;
import com.oracle.graal.python.builtins.modules.cext.PythonCextBytesBuiltins.PyBytes_Size;
import com.oracle.graal.python.builtins.modules.cext.PythonCextBytesBuiltins.PyTruffleByteArray_FromStringAndSize;
import com.oracle.graal.python.builtins.modules.cext.PythonCextBytesBuiltins.PyTruffleBytes_Concat;
import com.oracle.graal.python.builtins.modules.cext.PythonCextBytesBuiltins.PyTruffleBytes_FromFormat;
import com.oracle.graal.python.builtins.modules.cext.PythonCextBytesBuiltins.PyTruffleBytes_FromStringAndSize;
import com.oracle.graal.python.builtins.modules.cext.PythonCextBytesBuiltins.PyTruffle_ByteArray_EmptyWithCapacity;
import com.oracle.graal.python.builtins.modules.cext.PythonCextBytesBuiltins.PyTruffle_Bytes_CheckEmbeddedNull;
import com.oracle.graal.python.builtins.modules.cext.PythonCextBytesBuiltins.PyTruffle_Bytes_EmptyWithCapacity;
import com.oracle.graal.python.builtins.modules.cext.PythonCextBytesBuiltins._PyBytes_Join;
import com.oracle.graal.python.builtins.modules.cext.PythonCextBytesBuiltins._PyTruffleBytes_Resize;
import com.oracle.graal.python.builtins.objects.bytes.BytesBuiltins.AddNode;
import com.oracle.graal.python.builtins.objects.bytes.BytesBuiltins.JoinNode;
import com.oracle.graal.python.builtins.objects.bytes.BytesBuiltinsFactory.AddNodeFactory;
import com.oracle.graal.python.builtins.objects.bytes.BytesBuiltinsFactory.JoinNodeFactory;
import com.oracle.graal.python.builtins.objects.bytes.BytesNodes.GetBytesStorage;
import com.oracle.graal.python.builtins.objects.bytes.BytesNodes.ToBytesNode;
import com.oracle.graal.python.builtins.objects.bytes.BytesNodesFactory.GetBytesStorageNodeGen;
import com.oracle.graal.python.builtins.objects.bytes.PByteArray;
import com.oracle.graal.python.builtins.objects.bytes.PBytes;
import com.oracle.graal.python.builtins.objects.bytes.PBytesLike;
import com.oracle.graal.python.builtins.objects.cext.PythonAbstractNativeObject;
import com.oracle.graal.python.builtins.objects.cext.capi.CApiGuards;
import com.oracle.graal.python.builtins.objects.cext.capi.PythonNativeWrapper;
import com.oracle.graal.python.builtins.objects.cext.capi.transitions.CApiTransitions.NativeToPythonNode;
import com.oracle.graal.python.builtins.objects.cext.capi.transitions.CApiTransitionsFactory.NativeToPythonNodeGen;
import com.oracle.graal.python.builtins.objects.cext.common.CExtCommonNodes.GetByteArrayNode;
import com.oracle.graal.python.builtins.objects.cext.common.CExtCommonNodesFactory.GetByteArrayNodeGen;
import com.oracle.graal.python.builtins.objects.cext.structs.CStructAccess.GetElementPtrNode;
import com.oracle.graal.python.builtins.objects.cext.structs.CStructAccess.ReadI64Node;
import com.oracle.graal.python.builtins.objects.cext.structs.CStructAccessFactory.GetElementPtrNodeGen;
import com.oracle.graal.python.builtins.objects.common.SequenceStorageNodes.GetItemNode;
import com.oracle.graal.python.builtins.objects.common.SequenceStorageNodes.GetItemScalarNode;
import com.oracle.graal.python.builtins.objects.common.SequenceStorageNodesFactory.GetItemScalarNodeGen;
import com.oracle.graal.python.builtins.objects.ints.PInt;
import com.oracle.graal.python.builtins.objects.str.StringBuiltins.EncodeNode;
import com.oracle.graal.python.builtins.objects.str.StringBuiltins.ModNode;
import com.oracle.graal.python.builtins.objects.str.StringBuiltinsFactory.EncodeNodeFactory;
import com.oracle.graal.python.builtins.objects.str.StringBuiltinsFactory.ModNodeFactory;
import com.oracle.graal.python.lib.PyBytesCheckNode;
import com.oracle.graal.python.lib.PyBytesCheckNodeGen;
import com.oracle.graal.python.lib.PyNumberAsSizeNode;
import com.oracle.graal.python.lib.PyNumberAsSizeNodeGen;
import com.oracle.graal.python.lib.PyObjectLookupAttr;
import com.oracle.graal.python.lib.PyObjectLookupAttrNodeGen;
import com.oracle.graal.python.lib.PyObjectSizeNode;
import com.oracle.graal.python.lib.PyObjectSizeNodeGen;
import com.oracle.graal.python.nodes.PRaiseNode;
import com.oracle.graal.python.nodes.classes.IsSubtypeNode;
import com.oracle.graal.python.nodes.object.GetClassNode;
import com.oracle.graal.python.nodes.object.GetClassNode.GetPythonObjectClassNode;
import com.oracle.graal.python.nodes.object.GetClassNodeGen;
import com.oracle.graal.python.nodes.util.CastToByteNode;
import com.oracle.graal.python.util.OverflowException;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.dsl.DSLSupport.SpecializationDataNode;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport.InlineTarget;
import com.oracle.truffle.api.dsl.InlineSupport.ReferenceField;
import com.oracle.truffle.api.dsl.InlineSupport.StateField;
import com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.strings.TruffleString;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodHandles.Lookup;
import java.lang.invoke.VarHandle;
import java.util.Objects;

@GeneratedBy(PythonCextBytesBuiltins.class)
public final class PythonCextBytesBuiltinsFactory {

    /**
     * Answers a size request for one object. A PBytes goes to doPBytes with an inlined
     * PyObjectSizeNode. A PythonAbstractNativeObject goes to doOther with an inlined
     * PyBytesCheckNode and a cached ReadI64Node. Any other object goes to fallback. Bit 0x1 of
     * state_0_ marks the PBytes case, 0x2 the native case and 0x4 the fallback, and more than one
     * can be set at once.
     */
    @GeneratedBy(PythonCextBytesBuiltins.PyBytes_Size.class)
    static final class PyBytes_SizeNodeGen extends PyBytes_Size {

        /**
         * The state word of the inlined size node lives in the pBytes_state_0_ field of each
         * PBytesData, not in this node's state_0_. Those bits therefore exist only once the PBytes
         * case has been specialized.
         */
        private static final StateField PBYTES_STATE_FIELD = StateField.create(PBytesData.lookupHandle(), "pBytes_state_0_");
        /**
         * Same arrangement for the inlined check node: its bits live in other_state_0_ of the
         * OtherData holder.
         */
        private static final StateField OTHER_STATE_FIELD = StateField.create(OtherData.lookupHandle(), "other_state_0_");
        /**
         * One static instance is shared by every PyBytes_SizeNodeGen and holds no per-node data
         * itself. Its state is split into bits 0 to 17 and bits 18 to 21 of pBytes_state_0_. Its
         * seven reference slots map onto pBytes_sizeNode__field2_ through field8_, so the
         * PBytesData passed as inliningTarget is where each call reads and writes that state.
         */
        private static final PyObjectSizeNode INLINED_P_BYTES_SIZE_NODE = PyObjectSizeNodeGen.inline(//
                        InlineTarget.create(PyObjectSizeNode.class,//
                                        PBYTES_STATE_FIELD.subUpdater(0, 18),
                                        PBYTES_STATE_FIELD.subUpdater(18, 4),
                                        ReferenceField.create(PBytesData.lookupHandle(), "pBytes_sizeNode__field2_", Object.class),
                                        ReferenceField.create(PBytesData.lookupHandle(), "pBytes_sizeNode__field3_", Node.class),
                                        ReferenceField.create(PBytesData.lookupHandle(), "pBytes_sizeNode__field4_", Node.class),
                                        ReferenceField.create(PBytesData.lookupHandle(), "pBytes_sizeNode__field5_", Node.class),
                                        ReferenceField.create(PBytesData.lookupHandle(), "pBytes_sizeNode__field6_", Node.class),
                                        ReferenceField.create(PBytesData.lookupHandle(), "pBytes_sizeNode__field7_", Node.class),
                                        ReferenceField.create(PBytesData.lookupHandle(), "pBytes_sizeNode__field8_", Node.class)));

        /**
         * Shared inlined check node whose state takes bits 0 to 19 of other_state_0_ and whose two
         * node slots are the other_check fields of OtherData. It must be called with the owning
         * OtherData as inliningTarget.
         */
        private static final PyBytesCheckNode INLINED_OTHER_CHECK = PyBytesCheckNodeGen.inline(//
                        InlineTarget.create(PyBytesCheckNode.class,//
                                        OTHER_STATE_FIELD.subUpdater(0, 20),
                                        ReferenceField.create(OtherData.lookupHandle(), "other_check__field1_", Node.class),
                                        ReferenceField.create(OtherData.lookupHandle(), "other_check__field2_", Node.class)));

        /**
         * Specialization bits are 0x1 for PBytes, 0x2 for a native object and 0x4 for the
         * fallback; zero means nothing has run yet. The field is compilation-final, so compiled
         * code treats it as a constant and any change must come after a deoptimization.
         */
        @CompilationFinal private int state_0_;
        /**
         * Null until the first PBytes call. After that it holds the inlined size node's fields and
         * is the inliningTarget passed to doPBytes.
         */
        @Child private PBytesData pBytesCache;
        /**
         * Null until the first native-object call. After that it holds the inlined check node's
         * fields and the ReadI64Node used by doOther.
         */
        @Child private OtherData otherCache;

        private PyBytes_SizeNodeGen() {
        }

        /**
         * Decides whether fallback may take obj under the given state. It returns false only when
         * obj matches a typed case whose bit is not yet set, so that object goes to
         * executeAndSpecialize to install its own case instead of ending in fallback. Example:
         * state 0x4 with a PBytes argument gives false, and the node later ends with state 0x5.
         * With state 0x5 the PBytes is taken by the first branch of execute before this guard is
         * consulted.
         */
        private boolean fallbackGuard_(int state, Object obj) {
            if ((state & 0x1) == 0 && obj instanceof PBytes) {
                return false;
            }
            if ((state & 0x2) == 0 && obj instanceof PythonAbstractNativeObject) {
                return false;
            }
            return true;
        }

        @Override
        public Object execute(Object obj) {
            // State is read once into a local, so all checks below see the same value.
            int state = state_0_;
            if (state != 0 /* is-active */) {
                if ((state & 0x1) != 0 /* is-active pBytes(PBytes) */ && obj instanceof PBytes) {
                    PBytes pBytes = (PBytes) obj;
                    PBytesData s0_ = pBytesCache;
                    // If the holder reads as null, the call takes the slow path rather than using
                    // an empty holder.
                    if (s0_ != null) {
                        Node inliningTarget = s0_;
                        return PyBytes_Size.doPBytes(pBytes, inliningTarget, INLINED_P_BYTES_SIZE_NODE);
                    }
                }
                if ((state & 0x2) != 0 /* is-active other(PythonAbstractNativeObject) */ && obj instanceof PythonAbstractNativeObject) {
                    PythonAbstractNativeObject object = (PythonAbstractNativeObject) obj;
                    OtherData s1_ = otherCache;
                    if (s1_ != null) {
                        Node inliningTarget1 = s1_;
                        // The check node is the shared static one; only its storage is per node,
                        // reached through s1_.
                        return doOther(object, inliningTarget1, INLINED_OTHER_CHECK, s1_.readI64Node_);
                    }
                }
                // The fallback branch also needs fallbackGuard_, because when only 0x4 is set a
                // PBytes or native object must not reach fallback.
                if ((state & 0x4) != 0 /* is-active fallback(Object) */ && fallbackGuard_(state, obj)) {
                    return fallback(obj);
                }
            }
            // No active case matched, so execution leaves compiled code and invalidates it.
            // executeAndSpecialize will change state_0_ and the set of children that the compiled
            // code assumed.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(obj);
        }

        /**
         * Chooses the case in the same order as execute: PBytes first, then
         * PythonAbstractNativeObject, then anything else. Each typed case builds its holder,
         * publishes it, ORs its bit into state_0_ and runs the method straight away, so the first
         * call already returns a real result. Bits are only added here, never removed.
         */
        private long executeAndSpecialize(Object obj) {
            int state = state_0_;
            Node inliningTarget = null;
            if (obj instanceof PBytes) {
                PBytes pBytes = (PBytes) obj;
                // insert adopts the new holder as a child of this node before it is used, which
                // the inlined size node needs for its own child fields.
                PBytesData s0_ = insert(new PBytesData());
                inliningTarget = s0_;
                // The fence makes every write into the new holder visible before the holder is
                // stored in pBytesCache. A thread that reads the field as non-null therefore sees
                // a fully built object.
                VarHandle.storeStoreFence();
                pBytesCache = s0_;
                state = state | 0x1 /* add-active pBytes(PBytes) */;
                state_0_ = state;
                return PyBytes_Size.doPBytes(pBytes, inliningTarget, INLINED_P_BYTES_SIZE_NODE);
            }
            Node inliningTarget1 = null;
            if (obj instanceof PythonAbstractNativeObject) {
                PythonAbstractNativeObject object = (PythonAbstractNativeObject) obj;
                // The native case gets its own holder, so its inlined check state and ReadI64Node
                // are not allocated for nodes that only ever see PBytes.
                OtherData s1_ = insert(new OtherData());
                inliningTarget1 = s1_;
                // The ReadI64Node is inserted under the holder, not under this node, and stored
                // into it before the fence below. No separate fence is needed, because the holder
                // is not reachable yet.
                ReadI64Node readI64Node = (s1_.insert(ReadI64Node.create()));
                Objects.requireNonNull(readI64Node, "Specialization 'doOther(PythonAbstractNativeObject, Node, PyBytesCheckNode, ReadI64Node)' cache 'readI64Node' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s1_.readI64Node_ = readI64Node;
                VarHandle.storeStoreFence();
                otherCache = s1_;
                state = state | 0x2 /* add-active other(PythonAbstractNativeObject) */;
                state_0_ = state;
                return doOther(object, inliningTarget1, INLINED_OTHER_CHECK, readI64Node);
            }
            // The fallback needs no cached data, so only the bit is set. Because fallbackGuard_
            // checks the typed bits, a later PBytes still triggers its own specialization.
            state = state | 0x4 /* add-active fallback(Object) */;
            state_0_ = state;
            return fallback(obj);
        }

        /**
         * Reports how specialized the node is. x & (x - 1) clears the lowest set bit, so it is
         * zero exactly when one bit is set. Example: state 0x2 gives 0x2 & 0x1 = 0, so
         * MONOMORPHIC; state 0x6 gives 0x6 & 0x5 = 0x4, so POLYMORPHIC.
         */
        @Override
        public NodeCost getCost() {
            int state = state_0_;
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
         * Factory used by callers. The constructor is private, so every instance starts with state
         * 0 and no holders.
         */
        @NeverDefault
        public static PyBytes_Size create() {
            return new PyBytes_SizeNodeGen();
        }

        /**
         * Per-node storage for the inlined size node of the PBytes case. It is a Node so that its
         * Node fields are proper children. It reports NONE so it adds nothing to cost reports, and
         * it cannot be replaced because the shared inlined node reaches its fields by handle.
         */
        @GeneratedBy(PyBytes_Size.class)
        @DenyReplace
        private static final class PBytesData extends Node implements SpecializationDataNode {

            @CompilationFinal @SuppressWarnings("unused") @UnsafeAccessedField private int pBytes_state_0_;
            @CompilationFinal @UnsafeAccessedField private Object pBytes_sizeNode__field2_;
            @Child @UnsafeAccessedField private Node pBytes_sizeNode__field3_;
            @Child @UnsafeAccessedField private Node pBytes_sizeNode__field4_;
            @Child @UnsafeAccessedField private Node pBytes_sizeNode__field5_;
            @Child @UnsafeAccessedField private Node pBytes_sizeNode__field6_;
            @Child @UnsafeAccessedField private Node pBytes_sizeNode__field7_;
            @Child @UnsafeAccessedField private Node pBytes_sizeNode__field8_;
            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }
            /**
             * A Lookup created inside this class gives the StateField and ReferenceField handles
             * above access to its private fields.
             */
            private static Lookup lookupHandle() {
                return MethodHandles.lookup();
            }
        }

        /**
         * Per-node storage for the native case: the inlined check node's state word and two
         * children, plus the cached ReadI64Node passed to doOther.
         */
        @GeneratedBy(PyBytes_Size.class)
        @DenyReplace
        private static final class OtherData extends Node implements SpecializationDataNode {

            @CompilationFinal @SuppressWarnings("unused") @UnsafeAccessedField private int other_state_0_;
            @Child @UnsafeAccessedField private Node other_check__field1_;
            @Child @UnsafeAccessedField private Node other_check__field2_;
            @Child ReadI64Node readI64Node_;

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

            private static Lookup lookupHandle() {
                return MethodHandles.lookup();
            }
        }
    }

    /**
     * Concatenation node with a single case. Both arguments, whatever their types, go to concat
     * together with one cached AddNode. Bit 0x1 means the AddNode has been created.
     */
    @GeneratedBy(PythonCextBytesBuiltins.PyTruffleBytes_Concat.class)
    static final class PyTruffleBytes_ConcatNodeGen extends PyTruffleBytes_Concat {

        @CompilationFinal private int state_0_;
        @Child private AddNode addNode;

        private PyTruffleBytes_ConcatNodeGen() {
        }

        @Override
        public Object execute(Object a, Object b) {
            int state = state_0_;
            if (state != 0 /* is-active */) {
                // The child is read into a local once; a null value means it is not yet published,
                // and the call specializes instead.
                AddNode addNode_ = this.addNode;
                if (addNode_ != null) {
                    return PyTruffleBytes_Concat.concat(a, b, addNode_);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(a, b);
        }

        /**
         * Creates the AddNode on first use, publishes it after a fence and sets bit 0x1. With no
         * type guard there is no failing case, so this method has no
         * UnsupportedSpecializationException branch.
         */
        private Object executeAndSpecialize(Object a, Object b) {
            int state = state_0_;
            AddNode addNode_ = this.insert(AddNodeFactory.create());
            Objects.requireNonNull(addNode_, "Specialization 'concat(Object, Object, AddNode)' cache 'addNode' returned a 'null' default value. "
                            + "The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow "
                            + "default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.addNode = addNode_;
            state = state | 0x1 /* add-active concat(Object, Object, AddNode) */;
            state_0_ = state;
            return PyTruffleBytes_Concat.concat(a, b, addNode_);
        }

        /**
         * Only one case exists, so any non-zero state is MONOMORPHIC.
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

        @NeverDefault
        public static PyTruffleBytes_Concat create() {
            return new PyTruffleBytes_ConcatNodeGen();
        }
    }

    /**
     * Join node shaped like the concat node: sep and iterable go, untyped, to join with one cached
     * JoinNode that is created and published on the first call.
     */
    @GeneratedBy(PythonCextBytesBuiltins._PyBytes_Join.class)
    static final class _PyBytes_JoinNodeGen extends _PyBytes_Join {

        @CompilationFinal private int state_0_;
        @Child private JoinNode joinNode;

        private _PyBytes_JoinNodeGen() {
        }

        @Override
        public Object execute(Object sep, Object iterable) {
            int state = state_0_;
            if (state != 0 /* is-active */) {
                JoinNode joinNode_ = this.joinNode;
                if (joinNode_ != null) {
                    return _PyBytes_Join.join(sep, iterable, joinNode_);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(sep, iterable);
        }

        private Object executeAndSpecialize(Object sep, Object iterable) {
            int state = state_0_;
            // requireNonNull turns a null from the factory into an immediate NullPointerException
            // with a message, because a null child would be mistaken for the not-yet-created
            // state.
            JoinNode joinNode_ = this.insert(JoinNodeFactory.create());
            Objects.requireNonNull(joinNode_, "Specialization 'join(Object, Object, JoinNode)' cache 'joinNode' returned a 'null' default value. "
                            + "The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow "
                            + "default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.joinNode = joinNode_;
            state = state | 0x1 /* add-active join(Object, Object, JoinNode) */;
            state_0_ = state;
            return _PyBytes_Join.join(sep, iterable, joinNode_);
        }

        @Override
        public NodeCost getCost() {
            int state = state_0_;
            if (state == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        @NeverDefault
        public static _PyBytes_Join create() {
            return new _PyBytes_JoinNodeGen();
        }
    }

    /**
     * Formatting node that accepts only a TruffleString format. It keeps a ModNode and an
     * EncodeNode, both created on the first matching call, and hands the format and args to
     * fromFormat. A format of any other type fails.
     */
    @GeneratedBy(PythonCextBytesBuiltins.PyTruffleBytes_FromFormat.class)
    static final class PyTruffleBytes_FromFormatNodeGen extends PyTruffleBytes_FromFormat {

        @CompilationFinal private int state_0_;
        @Child private ModNode modeNode;
        @Child private EncodeNode encodeNode;

        private PyTruffleBytes_FromFormatNodeGen() {
        }

        @Override
        public Object execute(Object formatO, Object args) {
            int state = state_0_;
            // The fast path needs both the active bit and a TruffleString. A format of another
            // type goes the slow way and ends in the exception at the bottom of
            // executeAndSpecialize.
            if (state != 0 /* is-active */ && formatO instanceof TruffleString) {
                TruffleString format = (TruffleString) formatO;
                ModNode modeNode_ = this.modeNode;
                // Both children must be non-null. Each is published separately, so a reader that
                // sees only one of them takes the specialization path.
                if (modeNode_ != null) {
                    EncodeNode encodeNode_ = this.encodeNode;
                    if (encodeNode_ != null) {
                        return PyTruffleBytes_FromFormat.fromFormat(format, args, modeNode_, encodeNode_);
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(formatO, args);
        }

        private Object executeAndSpecialize(Object formatO, Object args) {
            int state = state_0_;
            if (formatO instanceof TruffleString) {
                TruffleString format = (TruffleString) formatO;
                ModNode modeNode_ = this.insert(ModNodeFactory.create());
                Objects.requireNonNull(modeNode_, "Specialization 'fromFormat(TruffleString, Object, ModNode, EncodeNode)' cache 'modeNode' returned a 'null' default value. "
                                + "The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow "
                                + "default values for this cached value or make sure the cache initializer never returns 'null'.");
                // Each child is fenced before its own store, so no reader sees a field that points
                // to an object whose construction is not yet visible.
                VarHandle.storeStoreFence();
                this.modeNode = modeNode_;
                EncodeNode encodeNode_ = this.insert(EncodeNodeFactory.create());
                Objects.requireNonNull(encodeNode_, "Specialization 'fromFormat(TruffleString, Object, ModNode, EncodeNode)' cache 'encodeNode' returned a 'null' default value. "
                                + "The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow "
                                + "default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.encodeNode = encodeNode_;
                state = state | 0x1 /* add-active fromFormat(TruffleString, Object, ModNode, EncodeNode) */;
                state_0_ = state;
                return PyTruffleBytes_FromFormat.fromFormat(format, args, modeNode_, encodeNode_);
            }
            // Reached for a format that is not a TruffleString, with state_0_ left unchanged. The
            // two null entries stand for the two arguments, which have no child nodes of their
            // own.
            throw new UnsupportedSpecializationException(this, new Node[] {null, null}, new Object[] {formatO, args});
        }

        @Override
        public NodeCost getCost() {
            int state = state_0_;
            if (state == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        @NeverDefault
        public static PyTruffleBytes_FromFormat create() {
            return new PyTruffleBytes_FromFormatNodeGen();
        }
    }

    /**
     * Turns one object into bytes through fromObject, using an inlined GetClassNode, a cached
     * IsSubtypeNode, a cached BytesNode and an inlined PyObjectLookupAttr. There is one case,
     * tracked by bit 0x1; the other bits of state_0_ belong to the two inlined nodes.
     */
    @GeneratedBy(PythonCextBytesBuiltins.PyBytes_FromObject.class)
    static final class PyBytes_FromObjectNodeGen extends PyBytes_FromObject {

        /**
         * Handle to this node's own state_0_. The inlined nodes share that word with the
         * specialization bit instead of using a holder object.
         */
        private static final StateField STATE_FIELD = StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * The inlined class lookup keeps its state in bits 1 to 17 of state_0_, leaving bit 0 to
         * the specialization, and uses getClassNode__field1_ as its child slot.
         */
        private static final GetClassNode INLINED_GET_CLASS_NODE = GetClassNodeGen.inline(//
                        InlineTarget.create(GetClassNode.class,//
                                        STATE_FIELD.subUpdater(1, 17),
                                        ReferenceField.create(MethodHandles.lookup(), "getClassNode__field1_", Node.class)));
        /**
         * The inlined attribute lookup takes bits 18 to 22 of state_0_ and the ten lookupAttrNode
         * fields. The two inlined ranges do not overlap, and together with bit 0 they fill bits 0
         * to 22.
         */
        private static final PyObjectLookupAttr INLINED_LOOKUP_ATTR_NODE = PyObjectLookupAttrNodeGen.inline(//
                        InlineTarget.create(PyObjectLookupAttr.class,//
                                        STATE_FIELD.subUpdater(18, 5),
                                        ReferenceField.create(MethodHandles.lookup(), "lookupAttrNode__field1_", Node.class),
                                        ReferenceField.create(MethodHandles.lookup(), "lookupAttrNode__field2_", Node.class),
                                        ReferenceField.create(MethodHandles.lookup(), "lookupAttrNode__field3_", Node.class),
                                        ReferenceField.create(MethodHandles.lookup(), "lookupAttrNode__field4_", Node.class),
                                        ReferenceField.create(MethodHandles.lookup(), "lookupAttrNode__field5_", Node.class),
                                        ReferenceField.create(MethodHandles.lookup(), "lookupAttrNode__field6_", Node.class),
                                        ReferenceField.create(MethodHandles.lookup(), "lookupAttrNode__field7_", Node.class),
                                        ReferenceField.create(MethodHandles.lookup(), "lookupAttrNode__field8_", Node.class),
                                        ReferenceField.create(MethodHandles.lookup(), "lookupAttrNode__field9_", Node.class),
                                        ReferenceField.create(MethodHandles.lookup(), "lookupAttrNode__field10_", Node.class)));

        @CompilationFinal @UnsafeAccessedField private int state_0_;
        @Child @UnsafeAccessedField private Node getClassNode__field1_;
        @Child private IsSubtypeNode isSubtypeNode;
        @Child private BytesNode bytesNode;
        @Child @UnsafeAccessedField private Node lookupAttrNode__field1_;
        @Child @UnsafeAccessedField private Node lookupAttrNode__field2_;
        @Child @UnsafeAccessedField private Node lookupAttrNode__field3_;
        @Child @UnsafeAccessedField private Node lookupAttrNode__field4_;
        @Child @UnsafeAccessedField private Node lookupAttrNode__field5_;
        @Child @UnsafeAccessedField private Node lookupAttrNode__field6_;
        @Child @UnsafeAccessedField private Node lookupAttrNode__field7_;
        @Child @UnsafeAccessedField private Node lookupAttrNode__field8_;
        @Child @UnsafeAccessedField private Node lookupAttrNode__field9_;
        @Child @UnsafeAccessedField private Node lookupAttrNode__field10_;

        private PyBytes_FromObjectNodeGen() {
        }

        @Override
        public Object execute(Object object) {
            int state = state_0_;
            // Only bit 0x1 is tested, because the higher bits can be set by the inlined nodes and
            // do not by themselves mean the case is active.
            if ((state & 0x1) != 0 /* is-active fromObject(Object, Node, GetClassNode, IsSubtypeNode, BytesNode, PyObjectLookupAttr) */) {
                IsSubtypeNode isSubtypeNode_ = this.isSubtypeNode;
                if (isSubtypeNode_ != null) {
                    BytesNode bytesNode_ = this.bytesNode;
                    if (bytesNode_ != null) {
                        // This node itself is the inlining target, since the inlined nodes' fields
                        // live directly on it.
                        Node inliningTarget = this;
                        return fromObject(object, inliningTarget, INLINED_GET_CLASS_NODE, isSubtypeNode_, bytesNode_, INLINED_LOOKUP_ATTR_NODE);
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(object);
        }

        /**
         * Creates the IsSubtypeNode and the BytesNode on the first call, fencing and storing each,
         * then ORs in bit 0x1 while keeping whatever the inlined nodes have written to the upper
         * bits. There is no type guard, so every object is accepted.
         */
        private Object executeAndSpecialize(Object object) {
            int state = state_0_;
            Node inliningTarget = null;
            inliningTarget = this;
            IsSubtypeNode isSubtypeNode_ = this.insert(IsSubtypeNode.create());
            Objects.requireNonNull(isSubtypeNode_, "Specialization 'fromObject(Object, Node, GetClassNode, IsSubtypeNode, BytesNode, PyObjectLookupAttr)' cache 'isSubtypeNode' returned a 'null' default value. "
                            + "The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow "
                            + "default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.isSubtypeNode = isSubtypeNode_;
            BytesNode bytesNode_ = this.insert(BytesNodeFactory.create());
            Objects.requireNonNull(bytesNode_, "Specialization 'fromObject(Object, Node, GetClassNode, IsSubtypeNode, BytesNode, PyObjectLookupAttr)' cache 'bytesNode' returned a 'null' default value. "
                            + "The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow "
                            + "default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.bytesNode = bytesNode_;
            state = state | 0x1 /* add-active fromObject(Object, Node, GetClassNode, IsSubtypeNode, BytesNode, PyObjectLookupAttr) */;
            state_0_ = state;
            return fromObject(object, inliningTarget, INLINED_GET_CLASS_NODE, isSubtypeNode_, bytesNode_, INLINED_LOOKUP_ATTR_NODE);
        }

        @Override
        public NodeCost getCost() {
            int state = state_0_;
            // Masked with 0x1 for the same reason as in execute: bits from the inlined nodes do
            // not count as a specialization.
            if ((state & 0x1) == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        @NeverDefault
        public static PyBytes_FromObject create() {
            return new PyBytes_FromObjectNodeGen();
        }
    }

    /**
     * Builds a bytes result from a pointer and a size, and the size must be a Long. A
     * PythonNativeWrapper pointer goes to doGeneric with a NativeToPythonNode and a ToBytesNode
     * (bit 0x1). A pointer that CApiGuards.isNativeWrapper rejects goes to doNativePointer with a
     * GetByteArrayNode (bit 0x2). Both bits can be set on one node.
     */
    @GeneratedBy(PythonCextBytesBuiltins.PyTruffleBytes_FromStringAndSize.class)
    static final class PyTruffleBytes_FromStringAndSizeNodeGen extends PyTruffleBytes_FromStringAndSize {

        @CompilationFinal private int state_0_;
        /**
         * Children are prefixed by case: generic_ for doGeneric and nativePointer_ for
         * doNativePointer. Each is null until its case is first taken.
         */
        @Child private NativeToPythonNode generic_asPythonObjectNode;
        @Child private ToBytesNode generic_getByteArrayNode;
        @Child private GetByteArrayNode nativePointer_getByteArrayNode;

        private PyTruffleBytes_FromStringAndSizeNodeGen() {
        }

        @Override
        public Object execute(Object ptr, Object sizeObject) {
            int state = state_0_;
            // Both cases share the Long check. A size of any other type, even an Integer, always
            // takes the slow path and then fails.
            if (state != 0 /* is-active */ && sizeObject instanceof Long) {
                long size = (long) sizeObject;
                if ((state & 0x1) != 0 /* is-active doGeneric(PythonNativeWrapper, long, NativeToPythonNode, ToBytesNode) */ && ptr instanceof PythonNativeWrapper) {
                    PythonNativeWrapper pythonNativewrapper = (PythonNativeWrapper) ptr;
                    NativeToPythonNode asPythonObjectNode_ = this.generic_asPythonObjectNode;
                    if (asPythonObjectNode_ != null) {
                        ToBytesNode getByteArrayNode_ = this.generic_getByteArrayNode;
                        if (getByteArrayNode_ != null) {
                            return doGeneric(pythonNativewrapper, size, asPythonObjectNode_, getByteArrayNode_);
                        }
                    }
                }
                if ((state & 0x2) != 0 /* is-active doNativePointer(Object, long, GetByteArrayNode) */) {
                    GetByteArrayNode getByteArrayNode_1 = this.nativePointer_getByteArrayNode;
                    if (getByteArrayNode_1 != null) {
                        // This guard is evaluated on each call after the child is read. A pointer
                        // that is a native wrapper by this test but was not handled above goes to
                        // executeAndSpecialize.
                        if (!CApiGuards.isNativeWrapper(ptr)) {
                            return doNativePointer(ptr, size, getByteArrayNode_1);
                        }
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(ptr, sizeObject);
        }

        /**
         * Tries doGeneric before doNativePointer, as execute does. The PythonNativeWrapper test
         * comes first, so such a pointer never reaches the isNativeWrapper guard here.
         */
        private Object executeAndSpecialize(Object ptr, Object sizeObject) {
            int state = state_0_;
            if (sizeObject instanceof Long) {
                long size = (long) sizeObject;
                if (ptr instanceof PythonNativeWrapper) {
                    PythonNativeWrapper pythonNativewrapper = (PythonNativeWrapper) ptr;
                    NativeToPythonNode asPythonObjectNode_ = this.insert(NativeToPythonNodeGen.create());
                    Objects.requireNonNull(asPythonObjectNode_, "Specialization 'doGeneric(PythonNativeWrapper, long, NativeToPythonNode, ToBytesNode)' cache 'asPythonObjectNode' returned a 'null' default value. "
                                    + "The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow "
                                    + "default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.generic_asPythonObjectNode = asPythonObjectNode_;
                    ToBytesNode getByteArrayNode_ = this.insert(ToBytesNode.create());
                    Objects.requireNonNull(getByteArrayNode_, "Specialization 'doGeneric(PythonNativeWrapper, long, NativeToPythonNode, ToBytesNode)' cache 'getByteArrayNode' returned a 'null' default value. "
                                    + "The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow "
                                    + "default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.generic_getByteArrayNode = getByteArrayNode_;
                    state = state | 0x1 /* add-active doGeneric(PythonNativeWrapper, long, NativeToPythonNode, ToBytesNode) */;
                    state_0_ = state;
                    return doGeneric(pythonNativewrapper, size, asPythonObjectNode_, getByteArrayNode_);
                }
                // A pointer that is neither a PythonNativeWrapper nor a native wrapper by
                // CApiGuards takes the raw-pointer case.
                if (!CApiGuards.isNativeWrapper(ptr)) {
                    GetByteArrayNode getByteArrayNode_1 = this.insert(GetByteArrayNodeGen.create());
                    Objects.requireNonNull(getByteArrayNode_1, "Specialization 'doNativePointer(Object, long, GetByteArrayNode)' cache 'getByteArrayNode' returned a 'null' default value. "
                                    + "The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow "
                                    + "default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.nativePointer_getByteArrayNode = getByteArrayNode_1;
                    state = state | 0x2 /* add-active doNativePointer(Object, long, GetByteArrayNode) */;
                    state_0_ = state;
                    return doNativePointer(ptr, size, getByteArrayNode_1);
                }
            }
            // Thrown when the size is not a Long or the pointer fails both case guards; no bit is
            // set.
            throw new UnsupportedSpecializationException(this, new Node[] {null, null}, new Object[] {ptr, sizeObject});
        }

        @Override
        public NodeCost getCost() {
            // Same single-bit test as elsewhere: 0x1 or 0x2 alone is MONOMORPHIC, and 0x3 is
            // POLYMORPHIC.
            int state = state_0_;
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

        @NeverDefault
        public static PyTruffleBytes_FromStringAndSize create() {
            return new PyTruffleBytes_FromStringAndSizeNodeGen();
        }
    }

    /**
     * Same dispatch as the bytes variant above, on the same argument types and with the same child
     * layout. The doGeneric and doNativePointer it calls are those of the bytearray builtin.
     */
    @GeneratedBy(PythonCextBytesBuiltins.PyTruffleByteArray_FromStringAndSize.class)
    static final class PyTruffleByteArray_FromStringAndSizeNodeGen extends PyTruffleByteArray_FromStringAndSize {

        @CompilationFinal private int state_0_;
        @Child private NativeToPythonNode generic_asPythonObjectNode;
        @Child private ToBytesNode generic_getByteArrayNode;
        @Child private GetByteArrayNode nativePointer_getByteArrayNode;

        private PyTruffleByteArray_FromStringAndSizeNodeGen() {
        }

        @Override
        public Object execute(Object ptr, Object sizeObject) {
            int state = state_0_;
            // As above, a non-Long size skips both cases and specializes, which then fails.
            if (state != 0 /* is-active */ && sizeObject instanceof Long) {
                long size = (long) sizeObject;
                if ((state & 0x1) != 0 /* is-active doGeneric(PythonNativeWrapper, long, NativeToPythonNode, ToBytesNode) */ && ptr instanceof PythonNativeWrapper) {
                    PythonNativeWrapper pythonNativewrapper = (PythonNativeWrapper) ptr;
                    NativeToPythonNode asPythonObjectNode_ = this.generic_asPythonObjectNode;
                    if (asPythonObjectNode_ != null) {
                        ToBytesNode getByteArrayNode_ = this.generic_getByteArrayNode;
                        if (getByteArrayNode_ != null) {
                            return doGeneric(pythonNativewrapper, size, asPythonObjectNode_, getByteArrayNode_);
                        }
                    }
                }
                if ((state & 0x2) != 0 /* is-active doNativePointer(Object, long, GetByteArrayNode) */) {
                    GetByteArrayNode getByteArrayNode_1 = this.nativePointer_getByteArrayNode;
                    if (getByteArrayNode_1 != null) {
                        // A pointer rejected by this guard falls through to executeAndSpecialize
                        // even though the raw-pointer case is already installed.
                        if (!CApiGuards.isNativeWrapper(ptr)) {
                            return doNativePointer(ptr, size, getByteArrayNode_1);
                        }
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(ptr, sizeObject);
        }

        /**
         * Order and guards match execute: a Long size is required, then PythonNativeWrapper is
         * tried before the isNativeWrapper test.
         */
        private Object executeAndSpecialize(Object ptr, Object sizeObject) {
            int state = state_0_;
            if (sizeObject instanceof Long) {
                long size = (long) sizeObject;
                if (ptr instanceof PythonNativeWrapper) {
                    PythonNativeWrapper pythonNativewrapper = (PythonNativeWrapper) ptr;
                    NativeToPythonNode asPythonObjectNode_ = this.insert(NativeToPythonNodeGen.create());
                    Objects.requireNonNull(asPythonObjectNode_, "Specialization 'doGeneric(PythonNativeWrapper, long, NativeToPythonNode, ToBytesNode)' cache 'asPythonObjectNode' returned a 'null' default value. "
                                    + "The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow "
                                    + "default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.generic_asPythonObjectNode = asPythonObjectNode_;
                    ToBytesNode getByteArrayNode_ = this.insert(ToBytesNode.create());
                    Objects.requireNonNull(getByteArrayNode_, "Specialization 'doGeneric(PythonNativeWrapper, long, NativeToPythonNode, ToBytesNode)' cache 'getByteArrayNode' returned a 'null' default value. "
                                    + "The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow "
                                    + "default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.generic_getByteArrayNode = getByteArrayNode_;
                    state = state | 0x1 /* add-active doGeneric(PythonNativeWrapper, long, NativeToPythonNode, ToBytesNode) */;
                    state_0_ = state;
                    return doGeneric(pythonNativewrapper, size, asPythonObjectNode_, getByteArrayNode_);
                }
                if (!CApiGuards.isNativeWrapper(ptr)) {
                    GetByteArrayNode getByteArrayNode_1 = this.insert(GetByteArrayNodeGen.create());
                    Objects.requireNonNull(getByteArrayNode_1, "Specialization 'doNativePointer(Object, long, GetByteArrayNode)' cache 'getByteArrayNode' returned a 'null' default value. "
                                    + "The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow "
                                    + "default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.nativePointer_getByteArrayNode = getByteArrayNode_1;
                    state = state | 0x2 /* add-active doNativePointer(Object, long, GetByteArrayNode) */;
                    state_0_ = state;
                    return doNativePointer(ptr, size, getByteArrayNode_1);
                }
            }
            // A non-Long size, or a pointer that fits neither guard, ends here without changing
            // state_0_.
            throw new UnsupportedSpecializationException(this, new Node[] {null, null}, new Object[] {ptr, sizeObject});
        }

        @Override
        public NodeCost getCost() {
            int state = state_0_;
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

        @NeverDefault
        public static PyTruffleByteArray_FromStringAndSize create() {
            return new PyTruffleByteArray_FromStringAndSizeNodeGen();
        }
    }

    /**
     * Resizes a PBytesLike to a Long length through resize, with a cached GetItemNode, a cached
     * CastToByteNode and an inlined PyNumberAsSizeNode; any other argument pair goes to fallback.
     * Bit 0x1 is the resize case and 0x2 the fallback. Bits 2 to 6 belong to the inlined size
     * conversion, which is why the case bits are read through the mask 0x3.
     */
    @GeneratedBy(PythonCextBytesBuiltins._PyTruffleBytes_Resize.class)
    static final class _PyTruffleBytes_ResizeNodeGen extends _PyTruffleBytes_Resize {

        private static final StateField STATE_FIELD = StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * The inlined conversion is stored in bits 2 to 6 of this node's state_0_ and in the two
         * resize_asSizeNode fields; this node is its inlining target.
         */
        private static final PyNumberAsSizeNode INLINED_RESIZE_AS_SIZE_NODE = PyNumberAsSizeNodeGen.inline(//
                        InlineTarget.create(PyNumberAsSizeNode.class,//
                                        STATE_FIELD.subUpdater(2, 5),
                                        ReferenceField.create(MethodHandles.lookup(), "resize_asSizeNode__field1_", Node.class),
                                        ReferenceField.create(MethodHandles.lookup(), "resize_asSizeNode__field2_", Node.class)));

        @CompilationFinal @UnsafeAccessedField private int state_0_;
        @Child private GetItemNode resize_getItemNode;
        @Child @UnsafeAccessedField private Node resize_asSizeNode__field1_;
        @Child @UnsafeAccessedField private Node resize_asSizeNode__field2_;
        @Child private CastToByteNode resize_castToByteNode;

        private _PyTruffleBytes_ResizeNodeGen() {
        }

        /**
         * Returns false only for a PBytesLike with a Long size while the resize case is not yet
         * active, so that pair specializes resize instead of reaching fallback. Example: state 0x2
         * with a PBytesLike and 5L gives false, and the node then moves to 0x3.
         */
        private boolean fallbackGuard_(int state, Object bytes, Object requested) {
            if ((state & 0x1) == 0 && bytes instanceof PBytesLike && requested instanceof Long) {
                return false;
            }
            return true;
        }

        @Override
        public Object execute(Object bytes, Object requested) {
            int state = state_0_;
            // The mask 0x3 keeps out bits written by the inlined conversion, which would otherwise
            // make an unspecialized node look active.
            if ((state & 0x3) != 0 /* is-active resize(PBytesLike, long, Node, GetItemNode, PyNumberAsSizeNode, CastToByteNode), fallback(Object, Object) */) {
                if ((state & 0x1) != 0 /* is-active resize(PBytesLike, long, Node, GetItemNode, PyNumberAsSizeNode, CastToByteNode) */ && bytes instanceof PBytesLike && requested instanceof Long) {
                    PBytesLike pBytesLike = (PBytesLike) bytes;
                    long size = (long) requested;
                    GetItemNode getItemNode_ = this.resize_getItemNode;
                    if (getItemNode_ != null) {
                        CastToByteNode castToByteNode_ = this.resize_castToByteNode;
                        if (castToByteNode_ != null) {
                            // This node is passed as the inlining target because the inlined
                            // conversion's fields sit directly on it.
                            Node inliningTarget = this;
                            return _PyTruffleBytes_Resize.resize(pBytesLike, size, inliningTarget, getItemNode_, INLINED_RESIZE_AS_SIZE_NODE, castToByteNode_);
                        }
                    }
                }
                if ((state & 0x2) != 0 /* is-active fallback(Object, Object) */ && fallbackGuard_(state, bytes, requested)) {
                    return fallback(bytes, requested);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(bytes, requested);
        }

        /**
         * Returns an int from both branches. The resize case creates its two children, publishes
         * each after a fence and sets 0x1. Anything else sets 0x2 and calls fallback with no
         * cached data.
         */
        private int executeAndSpecialize(Object bytes, Object requested) {
            int state = state_0_;
            Node inliningTarget = null;
            if (bytes instanceof PBytesLike && requested instanceof Long) {
                PBytesLike pBytesLike = (PBytesLike) bytes;
                long size = (long) requested;
                inliningTarget = this;
                GetItemNode getItemNode_ = this.insert(GetItemNode.create());
                Objects.requireNonNull(getItemNode_, "Specialization 'resize(PBytesLike, long, Node, GetItemNode, PyNumberAsSizeNode, CastToByteNode)' cache 'getItemNode' returned a 'null' default value. "
                                + "The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow "
                                + "default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.resize_getItemNode = getItemNode_;
                CastToByteNode castToByteNode_ = this.insert(CastToByteNode.create());
                Objects.requireNonNull(castToByteNode_, "Specialization 'resize(PBytesLike, long, Node, GetItemNode, PyNumberAsSizeNode, CastToByteNode)' cache 'castToByteNode' returned a 'null' default value. "
                                + "The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow "
                                + "default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.resize_castToByteNode = castToByteNode_;
                state = state | 0x1 /* add-active resize(PBytesLike, long, Node, GetItemNode, PyNumberAsSizeNode, CastToByteNode) */;
                state_0_ = state;
                return _PyTruffleBytes_Resize.resize(pBytesLike, size, inliningTarget, getItemNode_, INLINED_RESIZE_AS_SIZE_NODE, castToByteNode_);
            }
            state = state | 0x2 /* add-active fallback(Object, Object) */;
            state_0_ = state;
            return fallback(bytes, requested);
        }

        @Override
        public NodeCost getCost() {
            int state = state_0_;
            if ((state & 0x3) == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                // Only the two case bits are considered. Example: state 0x5 (resize plus an
                // inlined bit) masks to 0x1 and is MONOMORPHIC; 0x3 masks to itself, and 0x3 & 0x2
                // is non-zero, so POLYMORPHIC.
                if ((((state & 0x3) & ((state & 0x3) - 1))) == 0 /* is-single-active */) {
                    return NodeCost.MONOMORPHIC;
                } else {
                    return NodeCost.POLYMORPHIC;
                }
            }
        }

        @NeverDefault
        public static _PyTruffleBytes_Resize create() {
            return new _PyTruffleBytes_ResizeNodeGen();
        }
    }

    /**
     * Creates an empty bytes object for a capacity given as Integer, Long or PInt. An Integer
     * always uses doInt. A Long first tries doLong and a PInt first tries doPInt. When those throw
     * OverflowException, the node switches for good to doLongOvf or doPIntOvf, which take the
     * shared PRaiseNode. Any other capacity type raises UnsupportedSpecializationException.
     */
    @GeneratedBy(PythonCextBytesBuiltins.PyTruffle_Bytes_EmptyWithCapacity.class)
    static final class PyTruffle_Bytes_EmptyWithCapacityNodeGen extends PyTruffle_Bytes_EmptyWithCapacity {

        /**
         * Bits: 0x1 doInt, 0x2 doLong, 0x4 doLong excluded, 0x8 doLongOvf, 0x10 doPInt, 0x20
         * doPInt excluded, 0x40 doPIntOvf. The two excluded bits record that a case overflowed
         * once and must not be chosen again; they are not active cases.
         */
        @CompilationFinal private int state_0_;
        /**
         * A single PRaiseNode shared by doLongOvf and doPIntOvf. Whichever of them is installed
         * first creates it, and the other reuses it.
         */
        @Child private PRaiseNode raiseNode;

        private PyTruffle_Bytes_EmptyWithCapacityNodeGen() {
        }

        @Override
        public Object execute(Object capacity) {
            int state = state_0_;
            // 0x5b is 0x1 | 0x2 | 0x8 | 0x10 | 0x40, the active-case bits, so a state holding only
            // exclusion bits counts as inactive here.
            if ((state & 0x5b) != 0 /* is-active doInt(int), doLong(long), doLongOvf(long, PRaiseNode), doPInt(PInt), doPIntOvf(PInt, PRaiseNode) */) {
                if ((state & 0x1) != 0 /* is-active doInt(int) */ && capacity instanceof Integer) {
                    int capacityInt = (int) capacity;
                    // doInt has no overflow handling, so an Integer never leaves this case.
                    return doInt(capacityInt);
                }
                // 0xa covers both Long cases; which one runs is then picked by its own bit.
                if ((state & 0xa) != 0 /* is-active doLong(long), doLongOvf(long, PRaiseNode) */ && capacity instanceof Long) {
                    long capacityLong = (long) capacity;
                    if ((state & 0x2) != 0 /* is-active doLong(long) */) {
                        try {
                            return doLong(capacityLong);
                        } catch (OverflowException e) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            state = state_0_;
                            state = state & 0xfffffffd /* remove-active doLong(long) */;
                            state = state | 0x4 /* add-inactive doLong(long) */;
                            state_0_ = state;
                            return executeAndSpecialize(capacityLong);
                        }
                    }
                    if ((state & 0x8) != 0 /* is-active doLongOvf(long, PRaiseNode) */) {
                        PRaiseNode raiseNode_ = this.raiseNode;
                        // The shared raise node may still read as null here. In that case the call
                        // specializes, which reuses or creates it.
                        if (raiseNode_ != null) {
                            return doLongOvf(capacityLong, raiseNode_);
                        }
                    }
                }
                // 0x50 covers doPInt and doPIntOvf.
                if ((state & 0x50) != 0 /* is-active doPInt(PInt), doPIntOvf(PInt, PRaiseNode) */ && capacity instanceof PInt) {
                    PInt capacityPInt = (PInt) capacity;
                    if ((state & 0x10) != 0 /* is-active doPInt(PInt) */) {
                        try {
                            return doPInt(capacityPInt);
                        } catch (OverflowException e) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            state = state_0_;
                            state = state & 0xffffffef /* remove-active doPInt(PInt) */;
                            state = state | 0x20 /* add-inactive doPInt(PInt) */;
                            state_0_ = state;
                            return executeAndSpecialize(capacityPInt);
                        }
                    }
                    if ((state & 0x40) != 0 /* is-active doPIntOvf(PInt, PRaiseNode) */) {
                        PRaiseNode raiseNode_1 = this.raiseNode;
                        if (raiseNode_1 != null) {
                            return doPIntOvf(capacityPInt, raiseNode_1);
                        }
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(capacity);
        }

        /**
         * Picks by type in the order Integer, Long, PInt. For Long and PInt, the first-try case is
         * chosen only while neither its overflow case nor its exclusion bit is set; otherwise the
         * overflow case is installed. An overflow during that first run still switches cases
         * within the same call.
         */
        private PBytes executeAndSpecialize(Object capacity) {
            int state = state_0_;
            if (capacity instanceof Integer) {
                int capacityInt = (int) capacity;
                state = state | 0x1 /* add-active doInt(int) */;
                state_0_ = state;
                return doInt(capacityInt);
            }
            if (capacity instanceof Long) {
                long capacityLong = (long) capacity;
                // Both bits must be clear: 0x8 set means the overflow case already took over, and
                // 0x4 set means doLong overflowed before.
                if ((state & 0x8) == 0 /* is-not-active doLongOvf(long, PRaiseNode) */ && (state & 0x4) == 0 /* is-not-active doLong(long) */) {
                    state = state | 0x2 /* add-active doLong(long) */;
                    state_0_ = state;
                    try {
                        return doLong(capacityLong);
                    } catch (OverflowException e) {
                        CompilerDirectives.transferToInterpreterAndInvalidate();
                        state = state_0_;
                        state = state & 0xfffffffd /* remove-active doLong(long) */;
                        state = state | 0x4 /* add-inactive doLong(long) */;
                        state_0_ = state;
                        return executeAndSpecialize(capacityLong);
                    }
                } else {
                    PRaiseNode raiseNode_;
                    PRaiseNode raiseNode__;
                    // Reuse the raise node if the PInt overflow case already created it; otherwise
                    // create it.
                    raiseNode_ = this.raiseNode;
                    if (raiseNode_ != null) {
                        raiseNode__ = raiseNode_;
                    } else {
                        raiseNode__ = this.insert(PRaiseNode.create());
                        // A null from create would be read as not yet created and would break the
                        // sharing, so it is refused at once.
                        if (raiseNode__ == null) {
                            throw new IllegalStateException("Specialization 'doLongOvf(long, PRaiseNode)' contains a shared cache with name 'raiseNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    // The field is stored and fenced only when the node was created here, so an
                    // existing shared child is never replaced.
                    if (raiseNode_ == null) {
                        VarHandle.storeStoreFence();
                        this.raiseNode = raiseNode__;
                    }
                    // Keeps doLong out of the active set alongside doLongOvf, so the fast path
                    // only ever runs the overflow case for a Long.
                    state = state & 0xfffffffd /* remove-active doLong(long) */;
                    state = state | 0x8 /* add-active doLongOvf(long, PRaiseNode) */;
                    state_0_ = state;
                    return doLongOvf(capacityLong, raiseNode__);
                }
            }
            if (capacity instanceof PInt) {
                PInt capacityPInt = (PInt) capacity;
                // Same rule for PInt, with bits 0x40 and 0x20.
                if ((state & 0x40) == 0 /* is-not-active doPIntOvf(PInt, PRaiseNode) */ && (state & 0x20) == 0 /* is-not-active doPInt(PInt) */) {
                    state = state | 0x10 /* add-active doPInt(PInt) */;
                    state_0_ = state;
                    try {
                        return doPInt(capacityPInt);
                    } catch (OverflowException e) {
                        CompilerDirectives.transferToInterpreterAndInvalidate();
                        state = state_0_;
                        state = state & 0xffffffef /* remove-active doPInt(PInt) */;
                        state = state | 0x20 /* add-inactive doPInt(PInt) */;
                        state_0_ = state;
                        return executeAndSpecialize(capacityPInt);
                    }
                } else {
                    PRaiseNode raiseNode_1;
                    PRaiseNode raiseNode__1;
                    raiseNode_1 = this.raiseNode;
                    if (raiseNode_1 != null) {
                        raiseNode__1 = raiseNode_1;
                    } else {
                        raiseNode__1 = this.insert(PRaiseNode.create());
                        if (raiseNode__1 == null) {
                            throw new IllegalStateException("Specialization 'doPIntOvf(PInt, PRaiseNode)' contains a shared cache with name 'raiseNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    if (raiseNode_1 == null) {
                        VarHandle.storeStoreFence();
                        this.raiseNode = raiseNode__1;
                    }
                    state = state & 0xffffffef /* remove-active doPInt(PInt) */;
                    state = state | 0x40 /* add-active doPIntOvf(PInt, PRaiseNode) */;
                    state_0_ = state;
                    return doPIntOvf(capacityPInt, raiseNode__1);
                }
            }
            // Reached for a capacity that is not an Integer, Long or PInt; state_0_ is not
            // changed.
            throw new UnsupportedSpecializationException(this, new Node[] {null}, new Object[] {capacity});
        }

        @Override
        public NodeCost getCost() {
            int state = state_0_;
            if ((state & 0x5b) == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                // Only active-case bits count. Example: after a Long overflow the state is 0xC,
                // and 0xC & 0x5b is 0x8, a single bit, so MONOMORPHIC despite the exclusion bit.
                if ((((state & 0x5b) & ((state & 0x5b) - 1))) == 0 /* is-single-active */) {
                    return NodeCost.MONOMORPHIC;
                } else {
                    return NodeCost.POLYMORPHIC;
                }
            }
        }

        @NeverDefault
        public static PyTruffle_Bytes_EmptyWithCapacity create() {
            return new PyTruffle_Bytes_EmptyWithCapacityNodeGen();
        }
    }

    /**
     * Bytearray counterpart of the node above. It uses the same seven bits, the same overflow
     * switches and the same shared PRaiseNode, and returns a PByteArray from the bytearray
     * builtin's doInt, doLong, doLongOvf, doPInt and doPIntOvf.
     */
    @GeneratedBy(PythonCextBytesBuiltins.PyTruffle_ByteArray_EmptyWithCapacity.class)
    static final class PyTruffle_ByteArray_EmptyWithCapacityNodeGen extends PyTruffle_ByteArray_EmptyWithCapacity {

        @CompilationFinal private int state_0_;
        @Child private PRaiseNode raiseNode;

        private PyTruffle_ByteArray_EmptyWithCapacityNodeGen() {
        }

        @Override
        public Object execute(Object size) {
            int state = state_0_;
            if ((state & 0x5b) != 0 /* is-active doInt(int), doLong(long), doLongOvf(long, PRaiseNode), doPInt(PInt), doPIntOvf(PInt, PRaiseNode) */) {
                if ((state & 0x1) != 0 /* is-active doInt(int) */ && size instanceof Integer) {
                    int sizeInt = (int) size;
                    return doInt(sizeInt);
                }
                if ((state & 0xa) != 0 /* is-active doLong(long), doLongOvf(long, PRaiseNode) */ && size instanceof Long) {
                    long sizeLong = (long) size;
                    if ((state & 0x2) != 0 /* is-active doLong(long) */) {
                        try {
                            return doLong(sizeLong);
                        } catch (OverflowException e) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            state = state_0_;
                            state = state & 0xfffffffd /* remove-active doLong(long) */;
                            state = state | 0x4 /* add-inactive doLong(long) */;
                            state_0_ = state;
                            return executeAndSpecialize(sizeLong);
                        }
                    }
                    if ((state & 0x8) != 0 /* is-active doLongOvf(long, PRaiseNode) */) {
                        PRaiseNode raiseNode_ = this.raiseNode;
                        if (raiseNode_ != null) {
                            return doLongOvf(sizeLong, raiseNode_);
                        }
                    }
                }
                if ((state & 0x50) != 0 /* is-active doPInt(PInt), doPIntOvf(PInt, PRaiseNode) */ && size instanceof PInt) {
                    PInt sizePInt = (PInt) size;
                    if ((state & 0x10) != 0 /* is-active doPInt(PInt) */) {
                        try {
                            return doPInt(sizePInt);
                        } catch (OverflowException e) {
                            // An overflow in doPInt replaces 0x10 with 0x20, after which the value
                            // goes to doPIntOvf.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            state = state_0_;
                            state = state & 0xffffffef /* remove-active doPInt(PInt) */;
                            state = state | 0x20 /* add-inactive doPInt(PInt) */;
                            state_0_ = state;
                            return executeAndSpecialize(sizePInt);
                        }
                    }
                    if ((state & 0x40) != 0 /* is-active doPIntOvf(PInt, PRaiseNode) */) {
                        PRaiseNode raiseNode_1 = this.raiseNode;
                        if (raiseNode_1 != null) {
                            return doPIntOvf(sizePInt, raiseNode_1);
                        }
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(size);
        }

        /**
         * Same selection as the bytes counterpart: Integer, then Long, then PInt, with the
         * first-try case barred once its exclusion or overflow bit is set.
         */
        private PByteArray executeAndSpecialize(Object size) {
            int state = state_0_;
            if (size instanceof Integer) {
                int sizeInt = (int) size;
                state = state | 0x1 /* add-active doInt(int) */;
                state_0_ = state;
                return doInt(sizeInt);
            }
            if (size instanceof Long) {
                long sizeLong = (long) size;
                if ((state & 0x8) == 0 /* is-not-active doLongOvf(long, PRaiseNode) */ && (state & 0x4) == 0 /* is-not-active doLong(long) */) {
                    state = state | 0x2 /* add-active doLong(long) */;
                    state_0_ = state;
                    try {
                        return doLong(sizeLong);
                    } catch (OverflowException e) {
                        CompilerDirectives.transferToInterpreterAndInvalidate();
                        state = state_0_;
                        state = state & 0xfffffffd /* remove-active doLong(long) */;
                        state = state | 0x4 /* add-inactive doLong(long) */;
                        state_0_ = state;
                        return executeAndSpecialize(sizeLong);
                    }
                } else {
                    PRaiseNode raiseNode_;
                    PRaiseNode raiseNode__;
                    // The raise node is shared with the PInt overflow case and created only if
                    // neither case has made it yet.
                    raiseNode_ = this.raiseNode;
                    if (raiseNode_ != null) {
                        raiseNode__ = raiseNode_;
                    } else {
                        raiseNode__ = this.insert(PRaiseNode.create());
                        if (raiseNode__ == null) {
                            throw new IllegalStateException("Specialization 'doLongOvf(long, PRaiseNode)' contains a shared cache with name 'raiseNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    if (raiseNode_ == null) {
                        VarHandle.storeStoreFence();
                        this.raiseNode = raiseNode__;
                    }
                    state = state & 0xfffffffd /* remove-active doLong(long) */;
                    state = state | 0x8 /* add-active doLongOvf(long, PRaiseNode) */;
                    state_0_ = state;
                    return doLongOvf(sizeLong, raiseNode__);
                }
            }
            if (size instanceof PInt) {
                PInt sizePInt = (PInt) size;
                if ((state & 0x40) == 0 /* is-not-active doPIntOvf(PInt, PRaiseNode) */ && (state & 0x20) == 0 /* is-not-active doPInt(PInt) */) {
                    state = state | 0x10 /* add-active doPInt(PInt) */;
                    state_0_ = state;
                    try {
                        return doPInt(sizePInt);
                    } catch (OverflowException e) {
                        CompilerDirectives.transferToInterpreterAndInvalidate();
                        state = state_0_;
                        state = state & 0xffffffef /* remove-active doPInt(PInt) */;
                        state = state | 0x20 /* add-inactive doPInt(PInt) */;
                        state_0_ = state;
                        return executeAndSpecialize(sizePInt);
                    }
                } else {
                    PRaiseNode raiseNode_1;
                    PRaiseNode raiseNode__1;
                    raiseNode_1 = this.raiseNode;
                    if (raiseNode_1 != null) {
                        raiseNode__1 = raiseNode_1;
                    } else {
                        // Same shared-child handling as the Long branch; a null result is refused
                        // with IllegalStateException.
                        raiseNode__1 = this.insert(PRaiseNode.create());
                        if (raiseNode__1 == null) {
                            throw new IllegalStateException("Specialization 'doPIntOvf(PInt, PRaiseNode)' contains a shared cache with name 'raiseNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    if (raiseNode_1 == null) {
                        VarHandle.storeStoreFence();
                        this.raiseNode = raiseNode__1;
                    }
                    state = state & 0xffffffef /* remove-active doPInt(PInt) */;
                    state = state | 0x40 /* add-active doPIntOvf(PInt, PRaiseNode) */;
                    state_0_ = state;
                    return doPIntOvf(sizePInt, raiseNode__1);
                }
            }
            // Any size that is not an Integer, Long or PInt fails here with state_0_ unchanged.
            throw new UnsupportedSpecializationException(this, new Node[] {null}, new Object[] {size});
        }

        @Override
        public NodeCost getCost() {
            int state = state_0_;
            if ((state & 0x5b) == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                // Exclusion bits 0x4 and 0x20 are masked out, so they never make the node look
                // polymorphic.
                if ((((state & 0x5b) & ((state & 0x5b) - 1))) == 0 /* is-single-active */) {
                    return NodeCost.MONOMORPHIC;
                } else {
                    return NodeCost.POLYMORPHIC;
                }
            }
        }

        @NeverDefault
        public static PyTruffle_ByteArray_EmptyWithCapacity create() {
            return new PyTruffle_ByteArray_EmptyWithCapacityNodeGen();
        }
    }

    /**
     * Calls doBytes on every object with an inlined GetBytesStorage and an inlined
     * GetItemScalarNode. It has no case bits of its own: all of state_0_ belongs to the inlined
     * nodes, bits 0 and 1 to the storage lookup and bits 2 to 9 to the item read.
     */
    @GeneratedBy(PythonCextBytesBuiltins.PyTruffle_Bytes_CheckEmbeddedNull.class)
    static final class PyTruffle_Bytes_CheckEmbeddedNullNodeGen extends PyTruffle_Bytes_CheckEmbeddedNull {

        private static final StateField STATE_FIELD = StateField.create(MethodHandles.lookup(), "state_0_");
        private static final GetBytesStorage INLINED_GET_BYTES_STORAGE = GetBytesStorageNodeGen.inline(//
                        InlineTarget.create(GetBytesStorage.class,//
                                        STATE_FIELD.subUpdater(0, 2),
                                        ReferenceField.create(MethodHandles.lookup(), "getBytesStorage__field1_", Node.class)));
        private static final GetItemScalarNode INLINED_GET_ITEM_SCALAR_NODE = GetItemScalarNodeGen.inline(//
                        InlineTarget.create(GetItemScalarNode.class,//
                                        STATE_FIELD.subUpdater(2, 8),
                                        ReferenceField.create(MethodHandles.lookup(), "getItemScalarNode__field1_", Node.class)));

        @CompilationFinal @SuppressWarnings("unused") @UnsafeAccessedField private int state_0_;
        @Child @UnsafeAccessedField private Node getBytesStorage__field1_;
        @Child @UnsafeAccessedField private Node getItemScalarNode__field1_;

        private PyTruffle_Bytes_CheckEmbeddedNullNodeGen() {
        }

        @Override
        public Object execute(Object obj) {
            Node inliningTarget = this;
            // There is no type test or specialization step; every argument goes directly to
            // doBytes with this node as inlining target.
            return doBytes(obj, inliningTarget, INLINED_GET_BYTES_STORAGE, INLINED_GET_ITEM_SCALAR_NODE);
        }

        @Override
        public NodeCost getCost() {
            // Always MONOMORPHIC, since there is only one path and no uninitialized state at this
            // level.
            return NodeCost.MONOMORPHIC;
        }

        @NeverDefault
        public static PyTruffle_Bytes_CheckEmbeddedNull create() {
            return new PyTruffle_Bytes_CheckEmbeddedNullNodeGen();
        }
    }

    /**
     * Returns the byte storage of an object as a string result. A PBytes uses doBytes with no
     * cache (bit 0x1). A PythonAbstractNativeObject uses doNative with a NativeData holder that
     * carries an inlined GetPythonObjectClassNode, an IsSubtypeNode and a GetElementPtrNode (bit
     * 0x2). Any other object goes to doError (bit 0x4).
     */
    @GeneratedBy(PythonCextBytesBuiltins.PyBytes_AsString.class)
    static final class PyBytes_AsStringNodeGen extends PyBytes_AsString {

        /**
         * The inlined class node keeps bits 0 to 3 in native_state_0_ of NativeData, so its
         * storage exists only on nodes that have seen a native object.
         */
        private static final StateField NATIVE_STATE_FIELD = StateField.create(NativeData.lookupHandle(), "native_state_0_");
        private static final GetPythonObjectClassNode INLINED_NATIVE_GET_CLASS_NODE = GetClassNodeGen.GetPythonObjectClassNodeGen.inline(//
                        InlineTarget.create(GetPythonObjectClassNode.class,//
                                        NATIVE_STATE_FIELD.subUpdater(0, 4),
                                        ReferenceField.create(NativeData.lookupHandle(), "native_getClassNode__field1_", Object.class),
                                        ReferenceField.create(NativeData.lookupHandle(), "native_getClassNode__field2_", Node.class),
                                        ReferenceField.create(NativeData.lookupHandle(), "native_getClassNode__field3_", Node.class)));

        @CompilationFinal private int state_0_;
        @Child private NativeData nativeCache;

        private PyBytes_AsStringNodeGen() {
        }

        /**
         * Same rule as the size node: an object matching an inactive typed case is kept from
         * doError so that case gets installed. Example: state 0x4 with a PBytes returns false, and
         * the node moves to 0x5.
         */
        private boolean fallbackGuard_(int state, Object object) {
            if ((state & 0x1) == 0 && object instanceof PBytes) {
                return false;
            }
            if ((state & 0x2) == 0 && object instanceof PythonAbstractNativeObject) {
                return false;
            }
            return true;
        }

        @Override
        public Object execute(Object object) {
            int state = state_0_;
            if (state != 0 /* is-active */) {
                if ((state & 0x1) != 0 /* is-active doBytes(PBytes) */ && object instanceof PBytes) {
                    PBytes bytes = (PBytes) object;
                    return doBytes(bytes);
                }
                if ((state & 0x2) != 0 /* is-active doNative(PythonAbstractNativeObject, Node, GetPythonObjectClassNode, IsSubtypeNode, GetElementPtrNode) */ && object instanceof PythonAbstractNativeObject) {
                    PythonAbstractNativeObject nativeObject = (PythonAbstractNativeObject) object;
                    NativeData s1_ = nativeCache;
                    if (s1_ != null) {
                        Node inliningTarget = s1_;
                        // The cached IsSubtypeNode and GetElementPtrNode are read from the holder
                        // in the call itself. Both are stored into the holder before it is
                        // published.
                        return doNative(nativeObject, inliningTarget, INLINED_NATIVE_GET_CLASS_NODE, s1_.isSubtypeNode, s1_.getArray);
                    }
                }
                if ((state & 0x4) != 0 /* is-active doError(Object) */ && fallbackGuard_(state, object)) {
                    return doError(object);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(object);
        }

        /**
         * Order is PBytes, then native object, then doError. The PBytes case only sets its bit
         * because it needs no children. The native case fills a new holder completely before one
         * fence and the store to nativeCache.
         */
        private Object executeAndSpecialize(Object object) {
            int state = state_0_;
            if (object instanceof PBytes) {
                PBytes bytes = (PBytes) object;
                state = state | 0x1 /* add-active doBytes(PBytes) */;
                state_0_ = state;
                return doBytes(bytes);
            }
            Node inliningTarget = null;
            if (object instanceof PythonAbstractNativeObject) {
                PythonAbstractNativeObject nativeObject = (PythonAbstractNativeObject) object;
                NativeData s1_ = insert(new NativeData());
                inliningTarget = s1_;
                IsSubtypeNode isSubtypeNode_ = (s1_.insert(IsSubtypeNode.create()));
                Objects.requireNonNull(isSubtypeNode_, "Specialization 'doNative(PythonAbstractNativeObject, Node, GetPythonObjectClassNode, IsSubtypeNode, GetElementPtrNode)' cache 'isSubtypeNode' returned a 'null' default value. "
                                + "The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow "
                                + "default values for this cached value or make sure the cache initializer never returns 'null'.");
                // Plain stores into the holder are enough, because no other thread can reach it
                // until nativeCache is written after the fence below.
                s1_.isSubtypeNode = isSubtypeNode_;
                GetElementPtrNode getArray_ = (s1_.insert(GetElementPtrNodeGen.create()));
                Objects.requireNonNull(getArray_, "Specialization 'doNative(PythonAbstractNativeObject, Node, GetPythonObjectClassNode, IsSubtypeNode, GetElementPtrNode)' cache 'getArray' returned a 'null' default value. "
                                + "The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow "
                                + "default values for this cached value or make sure the cache initializer never returns 'null'.");
                s1_.getArray = getArray_;
                VarHandle.storeStoreFence();
                nativeCache = s1_;
                state = state | 0x2 /* add-active doNative(PythonAbstractNativeObject, Node, GetPythonObjectClassNode, IsSubtypeNode, GetElementPtrNode) */;
                state_0_ = state;
                return doNative(nativeObject, inliningTarget, INLINED_NATIVE_GET_CLASS_NODE, isSubtypeNode_, getArray_);
            }
            // Every remaining type ends in doError. The bit is set so later calls of that kind
            // stay on the fast path.
            state = state | 0x4 /* add-active doError(Object) */;
            state_0_ = state;
            return doError(object);
        }

        @Override
        public NodeCost getCost() {
            int state = state_0_;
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

        @NeverDefault
        public static PyBytes_AsString create() {
            return new PyBytes_AsStringNodeGen();
        }

        /**
         * Holder for the native case: the inlined class node's state word and three reference
         * slots, plus the IsSubtypeNode and GetElementPtrNode passed to doNative. It adds nothing
         * to cost reports and cannot be replaced, since the inlined node reaches its fields by
         * handle.
         */
        @GeneratedBy(PyBytes_AsString.class)
        @DenyReplace
        private static final class NativeData extends Node implements SpecializationDataNode {

            @CompilationFinal @SuppressWarnings("unused") @UnsafeAccessedField private int native_state_0_;
            @CompilationFinal @UnsafeAccessedField private Object native_getClassNode__field1_;
            @Child @UnsafeAccessedField private Node native_getClassNode__field2_;
            @Child @UnsafeAccessedField private Node native_getClassNode__field3_;
            @Child IsSubtypeNode isSubtypeNode;
            @Child GetElementPtrNode getArray;

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

            private static Lookup lookupHandle() {
                return MethodHandles.lookup();
            }
        }
    }
}
