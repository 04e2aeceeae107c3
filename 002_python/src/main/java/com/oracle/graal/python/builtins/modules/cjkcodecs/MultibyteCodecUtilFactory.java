/*
 * Supplies the executable node classes behind the encode, encode-error, decode-error and
 * error-callback operations of MultibyteCodecUtil. Each node starts with no child nodes and a zero
 * state word. The first execute leaves compiled code, creates and adopts the cached children, sets
 * bit 0, then calls the matching MultibyteCodecUtil method; later calls find the bit and the
 * children and go straight through. Small helper nodes are inlined: their state lives in fixed bit
 * ranges of the host's int fields and their children in the host's reference fields, so ranges
 * sharing one int must never overlap. EncodeNode and EncodeErrorNode each create the other only on
 * first use, which keeps their mutual nesting finite.
 */
package com.oracle.graal.python.builtins.modules.cjkcodecs;

import com.oracle.graal.python.builtins.modules.codecs.CodecsRegistry;
import com.oracle.graal.python.builtins.modules.codecs.CodecsRegistryFactory;
import com.oracle.graal.python.builtins.objects.bytes.BytesNodes;
import com.oracle.graal.python.builtins.objects.bytes.PBytes;
import com.oracle.graal.python.builtins.objects.common.SequenceStorageNodes;
import com.oracle.graal.python.builtins.objects.common.SequenceStorageNodesFactory;
import com.oracle.graal.python.builtins.objects.exception.BaseExceptionAttrNode;
import com.oracle.graal.python.builtins.objects.exception.BaseExceptionAttrNodeGen;
import com.oracle.graal.python.lib.PyBytesCheckNode;
import com.oracle.graal.python.lib.PyBytesCheckNodeGen;
import com.oracle.graal.python.lib.PyLongAsIntNode;
import com.oracle.graal.python.lib.PyLongAsIntNodeGen;
import com.oracle.graal.python.lib.PyLongCheckNode;
import com.oracle.graal.python.lib.PyLongCheckNodeGen;
import com.oracle.graal.python.lib.PyUnicodeCheckNode;
import com.oracle.graal.python.lib.PyUnicodeCheckNodeGen;
import com.oracle.graal.python.nodes.call.CallNode;
import com.oracle.graal.python.nodes.util.CastToJavaStringNode;
import com.oracle.graal.python.nodes.util.CastToJavaStringNodeGen;
import com.oracle.graal.python.nodes.util.CastToTruffleStringNode;
import com.oracle.graal.python.nodes.util.CastToTruffleStringNodeGen;
import com.oracle.graal.python.runtime.object.PythonObjectFactory;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.strings.TruffleString;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

/**
 * Holder for the node classes; it has no state or instances of its own, and callers reach the
 * nodes through each class's static create or inline method.
 */
@GeneratedBy(MultibyteCodecUtil.class)
public final class MultibyteCodecUtilFactory {

    /**
     * Wraps the encode method: its only cached value is an EncodeErrorNode child, built on the
     * first execution rather than in the constructor.
     */
    @GeneratedBy(MultibyteCodecUtil.EncodeNode.class)
    @SuppressWarnings({"javadoc", "unused"})
    static final class EncodeNodeGen extends MultibyteCodecUtil.EncodeNode {

        // Bit 0 is set once the EncodeErrorNode child has been created; it is read by compiled
        // code as a constant, so it may only change after deoptimization.
        @CompilationFinal private int state_0_;
        // Stays null until the first execution; creating it eagerly would recurse forever, because
        // each EncodeErrorNode builds its own EncodeNode child, which would build another
        // EncodeErrorNode, and so on.
        @Child private MultibyteCodecUtil.EncodeErrorNode encodeErrorNode_;

        private EncodeNodeGen() {
        }

        // The fast path needs both the state bit and a non-null child; if either is missing,
        // execution falls through to the slow path, which initializes the node.
        @Override
        PBytes execute(VirtualFrame frame, MultibyteCodec codec, MultibyteCodecState state, MultibyteEncodeBuffer buf, Object unicodeObj, int length, PythonObjectFactory factory) {
            // The state is copied into a local so the bit test and the child read work from one
            // snapshot of the field.
            int state_0_ = this.state_0_;
            if (state_0_ != 0) {
                MultibyteCodecUtil.EncodeErrorNode encodeErrorNode__ = this.encodeErrorNode_;
                if (encodeErrorNode__ != null) {
                        return encode(frame, codec, state, buf, unicodeObj, length, factory, encodeErrorNode__);
                }
            }
            // Compiled code treated the zero state as final, so it must be invalidated before the
            // slow path rewrites the field; otherwise compiled callers would keep taking the
            // uninitialized branch.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(frame, codec, state, buf, unicodeObj, length, factory);
        }

        // Runs at most once in the usual case: it creates the child, publishes it, marks bit 0 and
        // then performs the real encode with the new child.
        private PBytes executeAndSpecialize(VirtualFrame frame, MultibyteCodec codec, MultibyteCodecState state, MultibyteEncodeBuffer buf, Object unicodeObj, int length,
                        PythonObjectFactory factory) {
            int state_0_ = this.state_0_;
            // insert adopts the new node as a child of this one, so it gets a parent and takes
            // part in this node tree's rewriting and compilation.
            MultibyteCodecUtil.EncodeErrorNode encodeErrorNode__ = this.insert(EncodeErrorNodeGen.create());
            // The cache must never hold null, because the fast path reads null as "not yet
            // initialized" and would otherwise keep re-entering this slow path.
            Objects.requireNonNull(encodeErrorNode__, "Specialization 'encode(VirtualFrame, MultibyteCodec, MultibyteCodecState, MultibyteEncodeBuffer, Object, int, PythonObjectFactory, EncodeErrorNode)' cache 'encodeErrorNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            // The fence orders the child write before the later state write, so a thread that sees
            // bit 0 set also sees the fully built child, not a half-published reference.
            VarHandle.storeStoreFence();
            this.encodeErrorNode_ = encodeErrorNode__;
            // Setting bit 0 is the only state change this node makes; afterwards execute always
            // takes the fast path while the child stays non-null.
            state_0_ |= 0b1;
            this.state_0_ = state_0_;
            // The call that triggered initialization is completed here with the freshly created
            // child, so the caller sees no difference between the first call and later ones.
            return encode(frame, codec, state, buf, unicodeObj, length, factory, encodeErrorNode__);
        }
        // Reports UNINITIALIZED while the state word is zero and MONOMORPHIC once the single
        // specialization is active; there is no polymorphic or megamorphic case.
        public NodeCost getCost() {
            return state_0_ == 0 ? NodeCost.UNINITIALIZED : NodeCost.MONOMORPHIC;
        }

        // Marked never-default because it always returns a fresh, non-null node, which lets
        // callers cache it without a null check.
        @NeverDefault
        public static MultibyteCodecUtil.EncodeNode create() {
            return new EncodeNodeGen();
        }
    }

    /**
     * Calls the Python error callback named by errors. It can be used as a standalone node or
     * inlined into a host node that lends it 12 state bits and five reference fields.
     */
    @GeneratedBy(MultibyteCodecUtil.CallErrorCallbackNode.class)
    @SuppressWarnings({"javadoc", "unused"})
    static final class CallErrorCallbackNodeGen extends MultibyteCodecUtil.CallErrorCallbackNode {

        // Gives the inlined helpers below access to this node's own state_0_ field, so a
        // standalone instance can host them the same way an error node does.
        private static final InlineSupport.StateField STATE_0_CallErrorCallbackNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        // The string cast uses state bits 1 to 8 and three reference fields; bit 0 is kept for
        // this node's own "initialized" flag.
        private static final CastToTruffleStringNode INLINED_CAST_TO_STRING_NODE_ = CastToTruffleStringNodeGen.inline(InlineSupport.InlineTarget.create(CastToTruffleStringNode.class, STATE_0_CallErrorCallbackNode_UPDATER.subUpdater(1, 8), InlineSupport.ReferenceField.create(MethodHandles.lookup(),
                        "castToStringNode__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "castToStringNode__field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "castToStringNode__field3_", Node.class)));
        // The error-handler lookup uses bits 9 to 11, so bits 0 to 11 are in use, which matches
        // the 12 state bits the inline method asks a host to provide.
        private static final CodecsRegistry.PyCodecLookupErrorNode INLINED_LOOKUP_ERROR_NODE_ = CodecsRegistryFactory.PyCodecLookupErrorNodeGen.inline(InlineSupport.InlineTarget.create(CodecsRegistry.PyCodecLookupErrorNode.class, STATE_0_CallErrorCallbackNode_UPDATER.subUpdater(9, 3), InlineSupport.ReferenceField.create(MethodHandles.lookup(),
                        "lookupErrorNode__field1_", Node.class)));

        // Holds bit 0 for this node and bits 1 to 11 for the two inlined helpers; it is reached
        // through the state updater as well as directly.
        @SuppressWarnings("unused")
        @CompilationFinal @UnsafeAccessedField private int state_0_;
        // These four fields are the storage slots behind the inlined string-cast and lookup
        // helpers; they are written through the reference-field handles, not by name.
        @Child @UnsafeAccessedField private Node castToStringNode__field1_;
        @Child @UnsafeAccessedField private Node castToStringNode__field2_;
        @Child @UnsafeAccessedField private Node castToStringNode__field3_;
        @Child @UnsafeAccessedField private Node lookupErrorNode__field1_;
        // The only child this node creates itself; it performs the actual Python-level call and is
        // built lazily on first execution.
        @Child private CallNode callNode_;

        private CallErrorCallbackNodeGen() {
        }

        // The standalone node passes itself as the inlining target, because the inlined helpers'
        // state is kept in its own fields, not in the caller's node.
        @Override
        Object execute(VirtualFrame frame, Node inliningTarget, Object errors, Object unicodeObj) {
            int state_0_ = this.state_0_;
            // Both the flag and a non-null CallNode are required before taking the fast path,
            // mirroring the checks in the other nodes of this class.
            if ((state_0_ & 0b1) != 0) {
                CallNode callNode__ = this.callNode_;
                if (callNode__ != null) {
                        // The shared static helper instances are used with this node as target, so
                        // every instance keeps separate helper state even though the helper
                        // objects are static.
                        return callErrorCallback(this, errors, unicodeObj, INLINED_CAST_TO_STRING_NODE_, INLINED_LOOKUP_ERROR_NODE_, callNode__);
                }
            }
            // Leaves compiled code before the compilation-final state is changed, so no compiled
            // caller keeps relying on the uninitialized state.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(inliningTarget, errors, unicodeObj);
        }

        // Creates and adopts the CallNode, publishes it, sets bit 0 and then runs the callback
        // with it.
        private Object executeAndSpecialize(Node inliningTarget, Object errors, Object unicodeObj) {
            int state_0_ = this.state_0_;
            // Adopted by this node so that the call site belongs to this node tree.
            CallNode callNode__ = this.insert(CallNode.create());
            Objects.requireNonNull(callNode__, "Specialization 'callErrorCallback(Node, Object, Object, CastToTruffleStringNode, PyCodecLookupErrorNode, CallNode)' cache 'callNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.callNode_ = callNode__;
            state_0_ |= 0b1;
            this.state_0_ = state_0_;
            // As in the fast path, this node is the target for the inlined helpers, whatever
            // target the caller supplied.
            return callErrorCallback(this, errors, unicodeObj, INLINED_CAST_TO_STRING_NODE_, INLINED_LOOKUP_ERROR_NODE_, callNode__);
        }
        // Only bit 0 decides the reported cost; bits from the inlined helpers do not count toward
        // it.
        public NodeCost getCost() {
            return (state_0_ & 0b1) == 0 ? NodeCost.UNINITIALIZED : NodeCost.MONOMORPHIC;
        }

        @NeverDefault
        public static MultibyteCodecUtil.CallErrorCallbackNode create() {
            return new CallErrorCallbackNodeGen();
        }

        // The required fields must match what Inlined reads in order: one 12-bit state slice at
        // index 0, then five node references at indices 1 to 5 for the cast helper, the lookup
        // helper and the CallNode.
        @NeverDefault
        public static MultibyteCodecUtil.CallErrorCallbackNode inline(@InlineSupport.RequiredFields({@InlineSupport.RequiredField(bits = 12, value = InlineSupport.StateField.class),
                        @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class),
                        @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class),
                        @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class),
                        @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class),
                        @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class)}) InlineSupport.InlineTarget target) {
            // Each call returns a new Inlined view bound to the given target's fields, so hosts
            // can keep one shared static instance per field layout.
            return new Inlined(target);
        }

        // Inlined form: it holds no state of its own and reads and writes everything through field
        // handles into the host node passed as inliningTarget.
        @GeneratedBy(MultibyteCodecUtil.CallErrorCallbackNode.class)
        @DenyReplace
        @SuppressWarnings({"hiding", "javadoc", "unused"})
        private static final class Inlined extends MultibyteCodecUtil.CallErrorCallbackNode {

            // Nested helpers built on top of the host's fields, so a three-level chain such as
            // error node, callback node and string cast shares one host object.
            private final CastToTruffleStringNode castToStringNode_;
            private final CodecsRegistry.PyCodecLookupErrorNode lookupErrorNode_;

            // Handle to a 12-bit slice of some host int; bit 0 of the slice is this node's flag
            // and the rest go to the nested helpers.
            private final InlineSupport.StateField state_0_;
            private final InlineSupport.ReferenceField<CallNode> callNode_;
            private final InlineSupport.ReferenceField<Node> castToStringNode__field1_;
            private final InlineSupport.ReferenceField<Node> castToStringNode__field2_;
            private final InlineSupport.ReferenceField<Node> castToStringNode__field3_;
            private final InlineSupport.ReferenceField<Node> lookupErrorNode__field1_;

            // The field order here must match the inline method's RequiredFields list; a mismatch
            // would point a handle at the wrong host field.
            private Inlined(InlineSupport.InlineTarget inlineTarget) {
                assert inlineTarget.getTargetClass().isAssignableFrom(MultibyteCodecUtil.CallErrorCallbackNode.class);
                // Takes 12 bits starting at slice index 0; bits 1 to 8 and 9 to 11 of this slice
                // are then given to the nested helpers.
                this.state_0_ = inlineTarget.getState(0, 12);
                this.castToStringNode__field1_ = inlineTarget.getReference(1, Node.class);
                this.castToStringNode__field2_ = inlineTarget.getReference(2, Node.class);
                this.castToStringNode__field3_ = inlineTarget.getReference(3, Node.class);
                this.lookupErrorNode__field1_ = inlineTarget.getReference(4, Node.class);
                this.callNode_ = inlineTarget.getReference(5, CallNode.class);
                // The cast helper gets a sub-slice of this node's own slice, so its bits remain
                // inside the range the host gave this node.
                this.castToStringNode_ = CastToTruffleStringNodeGen.inline(InlineSupport.InlineTarget.create(CastToTruffleStringNode.class, state_0_.subUpdater(1, 8), castToStringNode__field1_, castToStringNode__field2_, castToStringNode__field3_));
                // The lookup helper gets bits 9 to 11 of the slice; together with the cast
                // helper's 1 to 8 and the flag at 0, the 12 bits are fully used.
                this.lookupErrorNode_ = CodecsRegistryFactory.PyCodecLookupErrorNodeGen.inline(InlineSupport.InlineTarget.create(CodecsRegistry.PyCodecLookupErrorNode.class, state_0_.subUpdater(9, 3), lookupErrorNode__field1_));
            }

            @Override
            Object execute(VirtualFrame frameValue, Node inliningTarget, Object errors, Object unicodeObj) {
                // State is read from the host node, so the same Inlined object gives different
                // answers for different hosts.
                int state_0 = state_0_.get(inliningTarget);
                if ((state_0 & 0b1 /* is-active */) != 0 /* is-active specialization 0 callErrorCallback(Node, Object, Object, CastToTruffleStringNode, PyCodecLookupErrorNode, CallNode) */) {
                    // The CallNode lives in a host reference field; a null value there means the
                    // host's copy of this node has not been initialized yet.
                    CallNode callNode__ = (CallNode) callNode_.get(inliningTarget);
                    if (callNode__ != null) {
                        // Assertion-only check that the host really provides the fields these
                        // handles expect; it has no effect when assertions are off.
                        assert (InlineSupport.validate(inliningTarget, state_0_, castToStringNode__field1_, castToStringNode__field2_, castToStringNode__field3_, state_0_, lookupErrorNode__field1_));
                        return callErrorCallback(inliningTarget, errors, unicodeObj, castToStringNode_, lookupErrorNode_, callNode__);
                    }
                }
                // Deoptimizes before the host's compilation-final state is rewritten.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(inliningTarget, errors, unicodeObj);
            }

            // Same initialization as the standalone version, but writes go to the host node's
            // fields through the handles.
            private Object executeAndSpecialize(Node inliningTarget, Object errors, Object unicodeObj) {
                int state_0 = state_0_.get(inliningTarget);
                // The CallNode is adopted by the host, since this Inlined object is not part of
                // any node tree and cannot have children.
                CallNode callNode__ = (CallNode) inliningTarget.insert((CallNode.create()));
                Objects.requireNonNull(callNode__, "Specialization 'callErrorCallback(Node, Object, Object, CastToTruffleStringNode, PyCodecLookupErrorNode, CallNode)' cache 'callNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // Keeps the CallNode write ahead of the state write, so a reader that sees the
                // flag in the host also sees the CallNode.
                VarHandle.storeStoreFence();
                this.callNode_.set(inliningTarget, callNode__);
                state_0 |= 0b1;
                state_0_.set(inliningTarget, state_0);
                assert (InlineSupport.validate(inliningTarget, state_0_, castToStringNode__field1_, castToStringNode__field2_, castToStringNode__field3_, state_0_, lookupErrorNode__field1_));
                return callErrorCallback(inliningTarget, errors, unicodeObj, castToStringNode_, lookupErrorNode_, callNode__);
            }

            // Returns false so this shared, host-independent object is never given a parent;
            // adopting it would tie it to one tree although many hosts use it.
            @Override
            public boolean isAdoptable() {
                return false;
            }


        }
    }

    /**
     * Wraps encerror, which handles an encoding error for a multibyte codec and returns an int to
     * the caller. It caches five adopted children and seven inlined helpers, and the helpers'
     * state is spread over three int fields.
     */
    @GeneratedBy(MultibyteCodecUtil.EncodeErrorNode.class)
    @SuppressWarnings({"javadoc", "unused"})
    static final class EncodeErrorNodeGen extends MultibyteCodecUtil.EncodeErrorNode {

        // Three separate state ints are needed because the inlined helpers together use more bits
        // than one int can hold.
        private static final InlineSupport.StateField STATE_0_EncodeErrorNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        private static final InlineSupport.StateField STATE_1_EncodeErrorNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_1_");
        private static final InlineSupport.StateField STATE_2_EncodeErrorNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_2_");
        // The object-array helper takes bits 1 to 26 of state_0_, leaving bit 0 for this node's
        // flag.
        private static final SequenceStorageNodes.GetInternalObjectArrayNode INLINED_GET_ARRAY_ = SequenceStorageNodesFactory.GetInternalObjectArrayNodeGen.inline(InlineSupport.InlineTarget.create(SequenceStorageNodes.GetInternalObjectArrayNode.class, STATE_0_EncodeErrorNode_UPDATER.subUpdater(1, 26), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getArray__field1_",
                        Object.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getArray__field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getArray__field3_", Node.class)));
        // Unicode check uses bits 27 to 29 of state_0_, directly after the array helper, so
        // state_0_ uses bits 0 to 29.
        private static final PyUnicodeCheckNode INLINED_UNICODE_CHECK_NODE_ = PyUnicodeCheckNodeGen.inline(InlineSupport.InlineTarget.create(PyUnicodeCheckNode.class, STATE_0_EncodeErrorNode_UPDATER.subUpdater(27, 3), InlineSupport.ReferenceField.create(MethodHandles.lookup(),
                        "unicodeCheckNode__field1_", Node.class)));
        // The string cast starts at bit 0 of state_1_, because state_0_ has too few free bits left
        // for its 8 bits.
        private static final CastToTruffleStringNode INLINED_TO_T_STRING_ = CastToTruffleStringNodeGen.inline(InlineSupport.InlineTarget.create(CastToTruffleStringNode.class, STATE_1_EncodeErrorNode_UPDATER.subUpdater(0, 8), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "toTString__field1_",
                        Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "toTString__field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "toTString__field3_", Node.class)));
        // The long check takes bits 8 to 12 of state_1_, immediately after the string cast's 0 to
        // 7.
        private static final PyLongCheckNode INLINED_LONG_CHECK_NODE_ = PyLongCheckNodeGen.inline(InlineSupport.InlineTarget.create(PyLongCheckNode.class, STATE_1_EncodeErrorNode_UPDATER.subUpdater(8, 5), InlineSupport.ReferenceField.create(MethodHandles.lookup(),
                        "longCheckNode__field1_", Node.class)));
        // The bytes check needs 20 bits, so it starts a third int at bit 0 of state_2_.
        private static final PyBytesCheckNode INLINED_BYTES_CHECK_NODE_ = PyBytesCheckNodeGen.inline(InlineSupport.InlineTarget.create(PyBytesCheckNode.class, STATE_2_EncodeErrorNode_UPDATER.subUpdater(0, 20), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "bytesCheckNode__field1_",
                        Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "bytesCheckNode__field2_", Node.class)));
        // The int conversion fills bits 20 to 28 of state_2_, after the bytes check.
        private static final PyLongAsIntNode INLINED_AS_SIZE_NODE_ = PyLongAsIntNodeGen.inline(InlineSupport.InlineTarget.create(PyLongAsIntNode.class, STATE_2_EncodeErrorNode_UPDATER.subUpdater(20, 9), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "asSizeNode__field1_",
                        Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "asSizeNode__field2_", Node.class)));
        // The inlined error-callback node takes the 12 bits 13 to 24 of state_1_ and five
        // reference fields, matching what its inline method requires.
        private static final MultibyteCodecUtil.CallErrorCallbackNode INLINED_CALL_ERROR_CALLBACK_NODE_ = CallErrorCallbackNodeGen.inline(InlineSupport.InlineTarget.create(MultibyteCodecUtil.CallErrorCallbackNode.class, STATE_1_EncodeErrorNode_UPDATER.subUpdater(13, 12), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callErrorCallbackNode__field1_", Node.class),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callErrorCallbackNode__field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callErrorCallbackNode__field3_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callErrorCallbackNode__field4_",
                                        Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callErrorCallbackNode__field5_", Node.class)));

        // Bit 0 is this node's flag; the other bits of state_0_, state_1_ and state_2_ belong to
        // the inlined helpers and are changed through the updaters.
        @SuppressWarnings("unused")
        @CompilationFinal @UnsafeAccessedField private int state_0_;
        @SuppressWarnings("unused")
        @CompilationFinal @UnsafeAccessedField private int state_1_;
        @SuppressWarnings("unused")
        @CompilationFinal @UnsafeAccessedField private int state_2_;
        // Object factory adopted as a child; it is created by the slow path together with the
        // other four cached children.
        @Child private PythonObjectFactory factory_;
        @Child private BaseExceptionAttrNode attrNode_;
        // Marked compilation-final rather than child because the array helper stores an Object
        // here, not a Node.
        @CompilationFinal @UnsafeAccessedField private Object getArray__field1_;
        @Child @UnsafeAccessedField private Node getArray__field2_;
        @Child @UnsafeAccessedField private Node getArray__field3_;
        @Child @UnsafeAccessedField private Node unicodeCheckNode__field1_;
        // Code-point length node created on first execution and then reused on every call.
        @Child private TruffleString.CodePointLengthNode codePointLengthNode_;
        @Child @UnsafeAccessedField private Node toTString__field1_;
        @Child @UnsafeAccessedField private Node toTString__field2_;
        @Child @UnsafeAccessedField private Node toTString__field3_;
        @Child @UnsafeAccessedField private Node longCheckNode__field1_;
        @Child @UnsafeAccessedField private Node bytesCheckNode__field1_;
        @Child @UnsafeAccessedField private Node bytesCheckNode__field2_;
        @Child @UnsafeAccessedField private Node asSizeNode__field1_;
        @Child @UnsafeAccessedField private Node asSizeNode__field2_;
        @Child @UnsafeAccessedField private Node callErrorCallbackNode__field1_;
        @Child @UnsafeAccessedField private Node callErrorCallbackNode__field2_;
        @Child @UnsafeAccessedField private Node callErrorCallbackNode__field3_;
        @Child @UnsafeAccessedField private Node callErrorCallbackNode__field4_;
        @Child @UnsafeAccessedField private Node callErrorCallbackNode__field5_;
        @Child private BytesNodes.ToBytesNode toBytesNode_;
        // Nested EncodeNode created on first execution, so encerror can encode text again;
        // creating it lazily stops the EncodeNode and EncodeErrorNode pair from nesting without
        // end.
        @Child private MultibyteCodecUtil.EncodeNode encodeNode_;

        private EncodeErrorNodeGen() {
        }

        // The fast path needs the flag and all five adopted children to be non-null; the inlined
        // helpers are not checked here because their state is kept in the bit fields.
        @Override
        int execute(VirtualFrame frame, MultibyteCodec codec, MultibyteCodecState state, MultibyteEncodeBuffer buf, Object unicodeObj, int length) {
            int state_0 = this.state_0_;
            // Only bit 0 is tested; the helpers' bits in the same int do not affect which path is
            // taken.
            if ((state_0 & 0b1) != 0) {
                PythonObjectFactory factory__ = this.factory_;
                if (factory__ != null) {
                    BaseExceptionAttrNode attrNode__ = this.attrNode_;
                    if (attrNode__ != null) {
                        TruffleString.CodePointLengthNode codePointLengthNode__ = this.codePointLengthNode_;
                        if (codePointLengthNode__ != null) {
                            BytesNodes.ToBytesNode toBytesNode__ = this.toBytesNode_;
                            if (toBytesNode__ != null) {
                                MultibyteCodecUtil.EncodeNode encodeNode__ = this.encodeNode_;
                                if (encodeNode__ != null) {
                                    // This node serves as the inlining target, so every inlined
                                    // helper reads and writes its state in this instance's fields.
                                    Node inliningTarget__ = this;
                                    return encerror(frame, codec, state, buf, unicodeObj, length, inliningTarget__, factory__, attrNode__, INLINED_GET_ARRAY_, INLINED_UNICODE_CHECK_NODE_
                                        , codePointLengthNode__, INLINED_TO_T_STRING_, INLINED_LONG_CHECK_NODE_, INLINED_BYTES_CHECK_NODE_, INLINED_AS_SIZE_NODE_,
                                        INLINED_CALL_ERROR_CALLBACK_NODE_, toBytesNode__, encodeNode__);
                                }
                            }
                        }
                    }
                }
            }
            // Invalidates compiled code before the compilation-final fields are rewritten.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(frame, codec, state, buf, unicodeObj, length);
        }

        // Creates the five adopted children in a fixed order, publishes each one behind a fence,
        // sets bit 0, and then runs encerror.
        private int executeAndSpecialize(VirtualFrame frame, MultibyteCodec codec, MultibyteCodecState state, MultibyteEncodeBuffer buf, Object unicodeObj, int length) {
            int state_0 = this.state_0_;
            // The inlining target is always this node; the block exists only to assign it before
            // the children are built.
            Node inliningTarget__ = null;
            // Implicit inliningTarget_
            {
                inliningTarget__ = this;
            }
            // Each child is adopted right after creation and checked for null before it is
            // published.
            PythonObjectFactory factory__ = this.insert((PythonObjectFactory.create()));
            Objects.requireNonNull(factory__, "Specialization 'encerror(VirtualFrame, MultibyteCodec, MultibyteCodecState, MultibyteEncodeBuffer, Object, int, Node, PythonObjectFactory, BaseExceptionAttrNode, GetInternalObjectArrayNode, PyUnicodeCheckNode, CodePointLengthNode, CastToTruffleStringNode, PyLongCheckNode, PyBytesCheckNode, PyLongAsIntNode, CallErrorCallbackNode, ToBytesNode, EncodeNode)' cache 'factory' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            // Each fence orders the preceding child write ahead of the final state write, so the
            // flag is never seen before all children are visible.
            VarHandle.storeStoreFence();
            this.factory_ = factory__;
            BaseExceptionAttrNode attrNode__ = this.insert(BaseExceptionAttrNodeGen.create());
            Objects.requireNonNull(attrNode__, "Specialization 'encerror(VirtualFrame, MultibyteCodec, MultibyteCodecState, MultibyteEncodeBuffer, Object, int, Node, PythonObjectFactory, BaseExceptionAttrNode, GetInternalObjectArrayNode, PyUnicodeCheckNode, CodePointLengthNode, CastToTruffleStringNode, PyLongCheckNode, PyBytesCheckNode, PyLongAsIntNode, CallErrorCallbackNode, ToBytesNode, EncodeNode)' cache 'attrNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.attrNode_ = attrNode__;
            // If creation of a later child throws, bit 0 stays clear and the next call runs this
            // slow path again, creating fresh nodes.
            TruffleString.CodePointLengthNode codePointLengthNode__ = this.insert(TruffleString.CodePointLengthNode.create());
            Objects.requireNonNull(codePointLengthNode__, "Specialization 'encerror(VirtualFrame, MultibyteCodec, MultibyteCodecState, MultibyteEncodeBuffer, Object, int, Node, PythonObjectFactory, BaseExceptionAttrNode, GetInternalObjectArrayNode, PyUnicodeCheckNode, CodePointLengthNode, CastToTruffleStringNode, PyLongCheckNode, PyBytesCheckNode, PyLongAsIntNode, CallErrorCallbackNode, ToBytesNode, EncodeNode)' cache 'codePointLengthNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.codePointLengthNode_ = codePointLengthNode__;
            BytesNodes.ToBytesNode toBytesNode__ = this.insert(BytesNodes.ToBytesNode.create());
            Objects.requireNonNull(toBytesNode__, "Specialization 'encerror(VirtualFrame, MultibyteCodec, MultibyteCodecState, MultibyteEncodeBuffer, Object, int, Node, PythonObjectFactory, BaseExceptionAttrNode, GetInternalObjectArrayNode, PyUnicodeCheckNode, CodePointLengthNode, CastToTruffleStringNode, PyLongCheckNode, PyBytesCheckNode, PyLongAsIntNode, CallErrorCallbackNode, ToBytesNode, EncodeNode)' cache 'toBytesNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.toBytesNode_ = toBytesNode__;
            // The EncodeNode here starts empty and builds its own EncodeErrorNode only when it
            // first runs, so this creation does not recurse.
            MultibyteCodecUtil.EncodeNode encodeNode__ = this.insert(EncodeNodeGen.create());
            Objects.requireNonNull(encodeNode__, "Specialization 'encerror(VirtualFrame, MultibyteCodec, MultibyteCodecState, MultibyteEncodeBuffer, Object, int, Node, PythonObjectFactory, BaseExceptionAttrNode, GetInternalObjectArrayNode, PyUnicodeCheckNode, CodePointLengthNode, CastToTruffleStringNode, PyLongCheckNode, PyBytesCheckNode, PyLongAsIntNode, CallErrorCallbackNode, ToBytesNode, EncodeNode)' cache 'encodeNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.encodeNode_ = encodeNode__;
            // The flag is set only after all five children are stored, so the fast path never
            // finds it set with a child missing.
            state_0 |= 0b1;
            this.state_0_ = state_0;
            // The triggering call is completed with the children that were just created.
            return encerror(frame, codec, state, buf, unicodeObj, length, inliningTarget__, factory__, attrNode__, INLINED_GET_ARRAY_, INLINED_UNICODE_CHECK_NODE_
                    , codePointLengthNode__, INLINED_TO_T_STRING_, INLINED_LONG_CHECK_NODE_, INLINED_BYTES_CHECK_NODE_, INLINED_AS_SIZE_NODE_,
                    INLINED_CALL_ERROR_CALLBACK_NODE_, toBytesNode__, encodeNode__);
        }
        // Uses only bit 0 of state_0_; the helpers' bits elsewhere do not change the reported
        // cost.
        public NodeCost getCost() {
            return (state_0_ & 0b1) == 0 ? NodeCost.UNINITIALIZED : NodeCost.MONOMORPHIC;
        }

        // Always returns a new, uninitialized node, so each caller gets its own children.
        @NeverDefault
        public static MultibyteCodecUtil.EncodeErrorNode create() {
            return new EncodeErrorNodeGen();
        }
    }

    /**
     * Wraps decerror for decoding errors. Unlike the encode side, execute returns nothing and gets
     * the input as a TruffleString. It caches three adopted children and five inlined helpers,
     * whose state is spread over two int fields.
     */
    @GeneratedBy(MultibyteCodecUtil.DecodeErrorNode.class)
    @SuppressWarnings({"javadoc", "unused"})
    static final class DecodeErrorNodeGen extends MultibyteCodecUtil.DecodeErrorNode {

        // Two ints are enough here because this node has fewer inlined helpers than
        // EncodeErrorNodeGen.
        private static final InlineSupport.StateField STATE_0_DecodeErrorNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        private static final InlineSupport.StateField STATE_1_DecodeErrorNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_1_");
        // Same layout as on the encode side: bit 0 for the flag, bits 1 to 26 for the array
        // helper.
        private static final SequenceStorageNodes.GetInternalObjectArrayNode INLINED_GET_ARRAY_ = SequenceStorageNodesFactory.GetInternalObjectArrayNodeGen.inline(InlineSupport.InlineTarget.create(SequenceStorageNodes.GetInternalObjectArrayNode.class, STATE_0_DecodeErrorNode_UPDATER.subUpdater(1, 26), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getArray__field1_",
                        Object.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getArray__field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getArray__field3_",
                                        Node.class)));
        private static final PyUnicodeCheckNode INLINED_UNICODE_CHECK_NODE_ = PyUnicodeCheckNodeGen.inline(InlineSupport.InlineTarget.create(PyUnicodeCheckNode.class, STATE_0_DecodeErrorNode_UPDATER.subUpdater(27, 3), InlineSupport.ReferenceField.create(MethodHandles.lookup(),
                        "unicodeCheckNode__field1_", Node.class)));
        // The long check starts state_1_ at bit 0, because state_0_ is full up to bit 29 after the
        // unicode check.
        private static final PyLongCheckNode INLINED_LONG_CHECK_NODE_ = PyLongCheckNodeGen.inline(InlineSupport.InlineTarget.create(PyLongCheckNode.class, STATE_1_DecodeErrorNode_UPDATER.subUpdater(0, 5), InlineSupport.ReferenceField.create(MethodHandles.lookup(),
                        "longCheckNode__field1_", Node.class)));
        // The int conversion uses bits 5 to 13 of state_1_, directly after the long check.
        private static final PyLongAsIntNode INLINED_AS_SIZE_NODE_ = PyLongAsIntNodeGen.inline(InlineSupport.InlineTarget.create(PyLongAsIntNode.class, STATE_1_DecodeErrorNode_UPDATER.subUpdater(5, 9), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "asSizeNode__field1_",
                        Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "asSizeNode__field2_", Node.class)));
        // The error-callback node gets bits 14 to 25 of state_1_, the 12 bits its inline method
        // requires.
        private static final MultibyteCodecUtil.CallErrorCallbackNode INLINED_CALL_ERROR_CALLBACK_NODE_ = CallErrorCallbackNodeGen.inline(InlineSupport.InlineTarget.create(MultibyteCodecUtil.CallErrorCallbackNode.class, STATE_1_DecodeErrorNode_UPDATER.subUpdater(14, 12), InlineSupport.ReferenceField.create(MethodHandles.lookup(),
                        "callErrorCallbackNode__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callErrorCallbackNode__field2_", Node.class), InlineSupport.ReferenceField.create(
                                        MethodHandles.lookup(), "callErrorCallbackNode__field3_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callErrorCallbackNode__field4_",
                                                        Node.class),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callErrorCallbackNode__field5_", Node.class)));

        // Bit 0 marks that the three adopted children are ready; the other bits in state_0_ and
        // state_1_ belong to the inlined helpers.
        @SuppressWarnings("unused")
        @CompilationFinal @UnsafeAccessedField private int state_0_;
        @SuppressWarnings("unused")
        @CompilationFinal @UnsafeAccessedField private int state_1_;
        @Child private PythonObjectFactory factory_;
        @Child private BaseExceptionAttrNode attrNode_;
        @CompilationFinal @UnsafeAccessedField private Object getArray__field1_;
        @Child @UnsafeAccessedField private Node getArray__field2_;
        @Child @UnsafeAccessedField private Node getArray__field3_;
        @Child @UnsafeAccessedField private Node unicodeCheckNode__field1_;
        @Child @UnsafeAccessedField private Node longCheckNode__field1_;
        @Child @UnsafeAccessedField private Node asSizeNode__field1_;
        @Child @UnsafeAccessedField private Node asSizeNode__field2_;
        // Converts to a Java string; it is an adopted child here rather than an inlined one, so it
        // is checked for null on the fast path.
        @Child private CastToJavaStringNode toString_;
        @Child @UnsafeAccessedField private Node callErrorCallbackNode__field1_;
        @Child @UnsafeAccessedField private Node callErrorCallbackNode__field2_;
        @Child @UnsafeAccessedField private Node callErrorCallbackNode__field3_;
        @Child @UnsafeAccessedField private Node callErrorCallbackNode__field4_;
        @Child @UnsafeAccessedField private Node callErrorCallbackNode__field5_;

        private DecodeErrorNodeGen() {
        }

        // The fast path requires the flag and the factory, attribute and string-cast children; any
        // missing piece sends the call to initialization.
        @Override
        void execute(VirtualFrame frame, MultibyteCodec codec, MultibyteDecodeBuffer buf, TruffleString unicodeObj, int length) {
            int state_0 = this.state_0_;
            // Only the flag bit decides this branch; helper bits stored in the same int are
            // ignored.
            if ((state_0 & 0b1) != 0) {
                PythonObjectFactory factory__ = this.factory_;
                if (factory__ != null) {
                    BaseExceptionAttrNode attrNode__ = this.attrNode_;
                    if (attrNode__ != null) {
                        CastToJavaStringNode toString__ = this.toString_;
                        if (toString__ != null) {
                            Node inliningTarget__ = this;
                            // This node is passed as inlining target, binding the shared static
                            // helpers to this instance's fields.
                            decerror(frame, codec, buf, unicodeObj, length, inliningTarget__, factory__, attrNode__, INLINED_GET_ARRAY_, INLINED_UNICODE_CHECK_NODE_
                                , INLINED_LONG_CHECK_NODE_, INLINED_AS_SIZE_NODE_, toString__, INLINED_CALL_ERROR_CALLBACK_NODE_);
                            // Returns at once so the slow path below runs only when the fast path
                            // was not taken.
                            return;
                        }
                    }
                }
            }
            // Deoptimizes before the compilation-final state is changed.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            executeAndSpecialize(frame, codec, buf, unicodeObj, length);
        }

        // Builds the three children in order, publishing each one behind a fence, then sets bit 0
        // and runs decerror.
        private void executeAndSpecialize(VirtualFrame frame, MultibyteCodec codec, MultibyteDecodeBuffer buf, TruffleString unicodeObj, int length) {
            int state_0 = this.state_0_;
            Node inliningTarget__ = null;
            // Implicit inliningTarget_
            {
                inliningTarget__ = this;
            }
            // Created and adopted here; a null result is rejected before the field is written.
            PythonObjectFactory factory__ = this.insert((PythonObjectFactory.create()));
            Objects.requireNonNull(factory__, "Specialization 'decerror(VirtualFrame, MultibyteCodec, MultibyteDecodeBuffer, TruffleString, int, Node, PythonObjectFactory, BaseExceptionAttrNode, GetInternalObjectArrayNode, PyUnicodeCheckNode, PyLongCheckNode, PyLongAsIntNode, CastToJavaStringNode, CallErrorCallbackNode)' cache 'factory' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.factory_ = factory__;
            BaseExceptionAttrNode attrNode__ = this.insert(BaseExceptionAttrNodeGen.create());
            Objects.requireNonNull(attrNode__, "Specialization 'decerror(VirtualFrame, MultibyteCodec, MultibyteDecodeBuffer, TruffleString, int, Node, PythonObjectFactory, BaseExceptionAttrNode, GetInternalObjectArrayNode, PyUnicodeCheckNode, PyLongCheckNode, PyLongAsIntNode, CastToJavaStringNode, CallErrorCallbackNode)' cache 'attrNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.attrNode_ = attrNode__;
            // The string cast is the last child published, so all three are visible before the
            // flag is set below.
            CastToJavaStringNode toString__ = this.insert(CastToJavaStringNodeGen.create());
            Objects.requireNonNull(toString__, "Specialization 'decerror(VirtualFrame, MultibyteCodec, MultibyteDecodeBuffer, TruffleString, int, Node, PythonObjectFactory, BaseExceptionAttrNode, GetInternalObjectArrayNode, PyUnicodeCheckNode, PyLongCheckNode, PyLongAsIntNode, CastToJavaStringNode, CallErrorCallbackNode)' cache 'toString' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.toString_ = toString__;
            // Setting the flag after the last child write keeps the fast path from running with a
            // missing child.
            state_0 |= 0b1;
            this.state_0_ = state_0;
            // Completes the call that caused initialization using the newly stored children.
            decerror(frame, codec, buf, unicodeObj, length, inliningTarget__, factory__, attrNode__, INLINED_GET_ARRAY_, INLINED_UNICODE_CHECK_NODE_, INLINED_LONG_CHECK_NODE_
                , INLINED_AS_SIZE_NODE_, toString__, INLINED_CALL_ERROR_CALLBACK_NODE_);
        }
        // UNINITIALIZED until bit 0 is set, then MONOMORPHIC; no other cost is ever reported.
        public NodeCost getCost() {
            return (state_0_ & 0b1) == 0 ? NodeCost.UNINITIALIZED : NodeCost.MONOMORPHIC;
        }

        // Returns a new node with no children, which the slow path fills on first execution.
        @NeverDefault
        public static MultibyteCodecUtil.DecodeErrorNode create() {
            return new DecodeErrorNodeGen();
        }
    }
}
