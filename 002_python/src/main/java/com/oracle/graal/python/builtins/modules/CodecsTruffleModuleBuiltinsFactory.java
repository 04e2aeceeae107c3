/*
 * Node classes that carry out the codec helper operations declared in CodecsTruffleModuleBuiltins;
 * each overrides the abstract execute entry points and forwards to a specialization method the
 * superclass defines. On the first call a node drops to the interpreter, creates and adopts its
 * cached children (decode, encode, call, set-attribute or raise nodes), publishes them behind a
 * store-store fence, sets its active bit and then runs the specialization. Later calls test that
 * bit and the argument type and call straight through. Helper nodes such as PyObjectGetAttr are
 * inlined: their state sits in spare bits of the host's state int and their children in the host's
 * own fields. Three classes also offer a shared uncached instance for callers outside an adopted
 * tree.
 */
package com.oracle.graal.python.builtins.modules;

import com.oracle.graal.python.builtins.objects.PNone;
import com.oracle.graal.python.builtins.objects.function.PKeyword;
import com.oracle.graal.python.builtins.objects.object.PythonObject;
import com.oracle.graal.python.builtins.objects.tuple.TupleBuiltins;
import com.oracle.graal.python.builtins.objects.tuple.TupleBuiltinsFactory;
import com.oracle.graal.python.builtins.objects.type.TypeNodes;
import com.oracle.graal.python.builtins.objects.type.TypeNodesFactory;
import com.oracle.graal.python.lib.PyObjectCallMethodObjArgs;
import com.oracle.graal.python.lib.PyObjectCallMethodObjArgsNodeGen;
import com.oracle.graal.python.lib.PyObjectGetAttr;
import com.oracle.graal.python.lib.PyObjectGetAttrNodeGen;
import com.oracle.graal.python.lib.PyObjectStrAsTruffleStringNode;
import com.oracle.graal.python.lib.PyObjectStrAsTruffleStringNodeGen;
import com.oracle.graal.python.nodes.PGuards;
import com.oracle.graal.python.nodes.PRaiseNode;
import com.oracle.graal.python.nodes.attributes.SetAttributeNode;
import com.oracle.graal.python.nodes.call.CallNode;
import com.oracle.graal.python.nodes.call.special.CallVarargsMethodNode;
import com.oracle.graal.python.nodes.object.GetClassNode;
import com.oracle.graal.python.nodes.object.GetClassNodeGen;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.strings.TruffleString;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

/**
 * Holder with no fields of its own; each nested node is obtained through its static create(), and
 * LookupTextEncoding, GetPreferredEncoding and MakeIncrementalcodec also through getUncached().
 */
@GeneratedBy(CodecsTruffleModuleBuiltins.class)
public final class CodecsTruffleModuleBuiltinsFactory {

    /**
     * Single-specialization node: it accepts only a PythonObject first argument and forwards to
     * the superclass decode method, passing an inlined PyObjectGetAttr and a lazily created
     * CodecsDecodeNode.
     */
    @GeneratedBy(CodecsTruffleModuleBuiltins.CodecDecodeNode.class)
    protected static final class CodecDecodeNodeGen extends CodecsTruffleModuleBuiltins.CodecDecodeNode {

        /**
         * Gives inlined helpers atomic access to ranges of state_0_; bit 0 stays reserved for this
         * node's own decode flag.
         */
        private static final InlineSupport.StateField STATE_0_CodecDecodeNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * PyObjectGetAttr inlined into this node: subUpdater(1, 2) hands it bits 1 and 2 of
         * state_0_, and its children live in the two getAttrNode__ fields. The instance is static
         * and shared by every CodecDecodeNodeGen, so per-node data must stay in the host's fields,
         * which is why each call passes this node as inliningTarget.
         */
        private static final PyObjectGetAttr INLINED_GET_ATTR_NODE_ = PyObjectGetAttrNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectGetAttr.class,
                new InlineSupport.InlinableField[]{CodecDecodeNodeGen.STATE_0_CodecDecodeNode_UPDATER.subUpdater(1, 2),
                InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getAttrNode__field1_", Node.class),
                InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getAttrNode__field2_", Node.class)}));

        /**
         * CompilationFinal, so compiled code folds the bits as constants; any change must be
         * preceded by transferToInterpreterAndInvalidate, as execute does before specializing.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;

        /**
         * Child slots owned by the inlined PyObjectGetAttr; they are reached only through the
         * ReferenceField handles above, never read directly in this class.
         */
        @Node.Child @InlineSupport.UnsafeAccessedField private Node getAttrNode__field1_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node getAttrNode__field2_;
        /**
         * Cached decode child; null until the first specialization, which is why the fast path
         * checks it before use.
         */
        @Node.Child private CodecsModuleBuiltins.CodecsDecodeNode decode_;

        private CodecDecodeNodeGen() {
        }

        /**
         * Fast path: runs decode only when bit 0 is set, the first argument is a PythonObject and
         * decode_ has been published. Any miss falls back to executeAndSpecialize, which either
         * installs the specialization or throws.
         */
        @Override
        public Object execute(VirtualFrame frameValue, Object strValue, Object errorsValue, Object codec) {
            {
                // State is read into a local once so every test in this call sees the same value.
                int state_0 = state_0_;
                if ((state_0 & 0b1) != 0 /* is-active decode(VirtualFrame, PythonObject, Object, Object, Node, PyObjectGetAttr, CodecsDecodeNode) */ && strValue instanceof PythonObject) {
                    PythonObject strValue_ = (PythonObject) strValue;
                    CodecsModuleBuiltins.CodecsDecodeNode decode__ = decode_;
                    if (decode__ != null) {
                        Node inliningTarget = this;
                        return decode(frameValue, strValue_, errorsValue, codec, inliningTarget, INLINED_GET_ATTR_NODE_, decode__);
                    }
                }
            }
            // Leaves compiled code and discards it, because specializing writes CompilationFinal
            // fields that compiled code has folded as constants.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(frameValue, strValue, errorsValue, codec);
        }

        /**
         * Second abstract entry point of the superclass; it dispatches exactly as execute does, so
         * the two bodies must change together.
         */
        @Override
        protected Object execute1(VirtualFrame frameValue, Object strValue, Object errorsValue, Object codec) {
            {
                int state_0 = state_0_;
                if ((state_0 & 0b1) != 0 /* is-active decode(VirtualFrame, PythonObject, Object, Object, Node, PyObjectGetAttr, CodecsDecodeNode) */ && strValue instanceof PythonObject) {
                    PythonObject strValue_ = (PythonObject) strValue;
                    CodecsModuleBuiltins.CodecsDecodeNode decode__ = decode_;
                    if (decode__ != null) {
                        Node inliningTarget = this;
                        return decode(frameValue, strValue_, errorsValue, codec, inliningTarget, INLINED_GET_ATTR_NODE_, decode__);
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(frameValue, strValue, errorsValue, codec);
        }

        /**
         * Slow path, run in the interpreter. For a PythonObject first argument it builds the
         * cached decode node, stores it and sets bit 0; for anything else, such as a TruffleString
         * or an int, it throws, since no other specialization exists.
         */
        private Object executeAndSpecialize(VirtualFrame frameValue, Object strValue, Object errorsValue, Object codec) {
            int state_0 = state_0_;
            Node inliningTarget = null;
            if (strValue instanceof PythonObject) {
                PythonObject strValue_ = (PythonObject) strValue;
                inliningTarget = this;
                // insert adopts the new node as a child of this one, giving it a parent in the
                // tree before it is used.
                CodecsModuleBuiltins.CodecsDecodeNode decode__ = (CodecsModuleBuiltins.CodecsDecodeNode) insert(CodecsModuleBuiltinsFactory.CodecsDecodeNodeFactory.create());
                // The cache is declared never-default, so a null from the factory is treated as an
                // error rather than as an empty cache.
                Objects.requireNonNull(decode__, "Specialization 'decode(VirtualFrame, PythonObject, Object, Object, Node, PyObjectGetAttr, CodecsDecodeNode)' cache 'decode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // Orders the writes: the child reference must be visible before the state bit that
                // tells other threads the fast path may read it.
                VarHandle.storeStoreFence();
                decode_ = decode__;
                // Setting the flag after storing decode_ keeps the rule that bit 0 set implies a
                // published child; the fast path still guards against null.
                state_0 = state_0 | 0b1 /* add-active decode(VirtualFrame, PythonObject, Object, Object, Node, PyObjectGetAttr, CodecsDecodeNode) */;
                state_0_ = state_0;
                return decode(frameValue, strValue_, errorsValue, codec, inliningTarget, INLINED_GET_ATTR_NODE_, decode__);
            }
            // One null per argument because no child node evaluated these arguments; the values
            // themselves are passed so the error can report what was received.
            throw new UnsupportedSpecializationException(this, new Node[] {null, null, null}, strValue, errorsValue, codec);
        }

        /**
         * UNINITIALIZED until the first specialization, MONOMORPHIC afterwards, since only one
         * specialization can ever be active.
         */
        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if ((state_0 & 0b1) == 0 /* is-not-active decode(VirtualFrame, PythonObject, Object, Object, Node, PyObjectGetAttr, CodecsDecodeNode) */) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        /**
         * Each new node starts with state 0, so its first execute always takes the slow path.
         */
        @NeverDefault
        public static CodecsTruffleModuleBuiltins.CodecDecodeNode create() {
            return new CodecDecodeNodeGen();
        }

    }

    /**
     * Same shape as the decode node, but the third argument is a final type rather than a codec
     * and the cached child is a CodecsEncodeNode that the superclass encode method receives.
     */
    @GeneratedBy(CodecsTruffleModuleBuiltins.EncodeNode.class)
    protected static final class EncodeNodeGen extends CodecsTruffleModuleBuiltins.EncodeNode {

        private static final InlineSupport.StateField STATE_0_EncodeNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * Same bit layout as the decode node: bit 0 is the encode flag and bits 1-2 belong to this
         * inlined attribute lookup, whose children sit in the two getAttrNode__ fields.
         */
        private static final PyObjectGetAttr INLINED_GET_ATTR_NODE_ = PyObjectGetAttrNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectGetAttr.class,
                new InlineSupport.InlinableField[]{EncodeNodeGen.STATE_0_EncodeNode_UPDATER.subUpdater(1, 2),
                InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getAttrNode__field1_", Node.class),
                InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getAttrNode__field2_", Node.class)}));

        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;

        @Node.Child @InlineSupport.UnsafeAccessedField private Node getAttrNode__field1_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node getAttrNode__field2_;
        /**
         * Cached encode child, created on the first PythonObject call and reused for every call
         * after.
         */
        @Node.Child private CodecsModuleBuiltins.CodecsEncodeNode encode_;

        private EncodeNodeGen() {
        }

        /**
         * Fast path needs the encode flag, a PythonObject str value and a non-null encode_;
         * otherwise control goes to the slow path.
         */
        @Override
        public Object execute(VirtualFrame frameValue, Object strValue, Object errorsValue, Object finaltype) {
            {
                int state_0 = state_0_;
                if ((state_0 & 0b1) != 0 /* is-active encode(VirtualFrame, PythonObject, Object, Object, Node, PyObjectGetAttr, CodecsEncodeNode) */ && strValue instanceof PythonObject) {
                    PythonObject strValue_ = (PythonObject) strValue;
                    CodecsModuleBuiltins.CodecsEncodeNode encode__ = encode_;
                    if (encode__ != null) {
                        Node inliningTarget = this;
                        return encode(frameValue, strValue_, errorsValue, finaltype, inliningTarget, INLINED_GET_ATTR_NODE_, encode__);
                    }
                }
            }
            // Invalidation comes before specializing because the flag and the child field are
            // CompilationFinal.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(frameValue, strValue, errorsValue, finaltype);
        }

        /**
         * Mirrors execute so both superclass entry points share one specialization and one cached
         * child.
         */
        @Override
        protected Object execute1(VirtualFrame frameValue, Object strValue, Object errorsValue, Object finaltype) {
            {
                int state_0 = state_0_;
                if ((state_0 & 0b1) != 0 /* is-active encode(VirtualFrame, PythonObject, Object, Object, Node, PyObjectGetAttr, CodecsEncodeNode) */ && strValue instanceof PythonObject) {
                    PythonObject strValue_ = (PythonObject) strValue;
                    CodecsModuleBuiltins.CodecsEncodeNode encode__ = encode_;
                    if (encode__ != null) {
                        Node inliningTarget = this;
                        return encode(frameValue, strValue_, errorsValue, finaltype, inliningTarget, INLINED_GET_ATTR_NODE_, encode__);
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(frameValue, strValue, errorsValue, finaltype);
        }

        /**
         * On a PythonObject str value it creates and adopts the CodecsEncodeNode, publishes it and
         * then sets bit 0 before encoding; any other str value has no matching specialization.
         */
        private Object executeAndSpecialize(VirtualFrame frameValue, Object strValue, Object errorsValue, Object finaltype) {
            int state_0 = state_0_;
            Node inliningTarget = null;
            if (strValue instanceof PythonObject) {
                PythonObject strValue_ = (PythonObject) strValue;
                inliningTarget = this;
                CodecsModuleBuiltins.CodecsEncodeNode encode__ = (CodecsModuleBuiltins.CodecsEncodeNode) insert(CodecsModuleBuiltinsFactory.CodecsEncodeNodeFactory.create());
                Objects.requireNonNull(encode__, "Specialization 'encode(VirtualFrame, PythonObject, Object, Object, Node, PyObjectGetAttr, CodecsEncodeNode)' cache 'encode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // The fence keeps the encode_ store ahead of the state_0_ store as seen by other
                // threads.
                VarHandle.storeStoreFence();
                encode_ = encode__;
                state_0 = state_0 | 0b1 /* add-active encode(VirtualFrame, PythonObject, Object, Object, Node, PyObjectGetAttr, CodecsEncodeNode) */;
                state_0_ = state_0;
                return encode(frameValue, strValue_, errorsValue, finaltype, inliningTarget, INLINED_GET_ATTR_NODE_, encode__);
            }
            // Reported with three null child slots because the three inputs arrive as plain
            // arguments.
            throw new UnsupportedSpecializationException(this, new Node[] {null, null, null}, strValue, errorsValue, finaltype);
        }

        /**
         * Only one flag to test, so the cost is either UNINITIALIZED or MONOMORPHIC.
         */
        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if ((state_0 & 0b1) == 0 /* is-not-active encode(VirtualFrame, PythonObject, Object, Object, Node, PyObjectGetAttr, CodecsEncodeNode) */) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        @NeverDefault
        public static CodecsTruffleModuleBuiltins.EncodeNode create() {
            return new EncodeNodeGen();
        }

    }

    /**
     * Takes encoding and error-handler names as TruffleStrings and forwards to the superclass
     * lookup with an inlined codec lookup node, an inlined attribute lookup and a cached
     * PRaiseNode. It has no argument guard, so its slow path never throws, and it also offers a
     * shared uncached instance.
     */
    @GeneratedBy(CodecsTruffleModuleBuiltins.LookupTextEncoding.class)
    public static final class LookupTextEncodingNodeGen extends CodecsTruffleModuleBuiltins.LookupTextEncoding {

        /**
         * state_1_ is handed wholly to the inlined PyCodecLookupNode, which receives all 32 bits
         * of it plus one more bit of state_0_.
         */
        private static final InlineSupport.StateField STATE_1_LookupTextEncoding_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_1_");
        private static final InlineSupport.StateField STATE_0_LookupTextEncoding_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * PyCodecLookupNode inlined: its state spans state_1_ bits 0-31 and state_0_ bit 1, and
         * its ten children live in lookupNode__field2_ to field11_. Slots are named by their
         * position in this array, so numbering starts at 2 after the two state ranges.
         */
        private static final CodecsModuleBuiltins.PyCodecLookupNode INLINED_LOOKUP_NODE_ = CodecsModuleBuiltinsFactory.PyCodecLookupNodeGen.inline(InlineSupport.InlineTarget.create(CodecsModuleBuiltins.PyCodecLookupNode.class,
                new InlineSupport.InlinableField[]{LookupTextEncodingNodeGen.STATE_1_LookupTextEncoding_UPDATER.subUpdater(0, 32),
                LookupTextEncodingNodeGen.STATE_0_LookupTextEncoding_UPDATER.subUpdater(1, 1),
                InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupNode__field2_", Node.class),
                InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupNode__field3_", Node.class),
                InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupNode__field4_", Node.class),
                InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupNode__field5_", Node.class),
                InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupNode__field6_", Node.class),
                InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupNode__field7_", Node.class),
                InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupNode__field8_", Node.class),
                InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupNode__field9_", Node.class),
                InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupNode__field10_", Node.class),
                InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupNode__field11_", Node.class)}));
        /**
         * The inlined attribute lookup takes bits 2-3 of state_0_, giving the layout bit 0 own
         * flag, bit 1 codec lookup, bits 2-3 getattr.
         */
        private static final PyObjectGetAttr INLINED_GET_ATTRIBUTE_NODE_ = PyObjectGetAttrNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectGetAttr.class,
                new InlineSupport.InlinableField[]{LookupTextEncodingNodeGen.STATE_0_LookupTextEncoding_UPDATER.subUpdater(2, 2),
                InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getAttributeNode__field1_", Node.class),
                InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getAttributeNode__field2_", Node.class)}));

        /**
         * Single stateless instance returned by getUncached and shared by all callers.
         */
        private static final Uncached UNCACHED = new Uncached();

        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
        /**
         * Written only through the codec lookup node's updater; this class never reads it
         * directly.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_1_;

        @Node.Child @InlineSupport.UnsafeAccessedField private Node lookupNode__field2_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node lookupNode__field3_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node lookupNode__field4_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node lookupNode__field5_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node lookupNode__field6_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node lookupNode__field7_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node lookupNode__field8_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node lookupNode__field9_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node lookupNode__field10_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node lookupNode__field11_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node getAttributeNode__field1_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node getAttributeNode__field2_;

        /**
         * Cached raise node; it is the only child this node creates itself, so its presence plus
         * bit 0 decide the fast path.
         */
        @Node.Child private PRaiseNode raiseNode_;

        private LookupTextEncodingNodeGen() {
        }

        /**
         * The fast path needs only the flag and a published raiseNode_; no type guard is needed
         * because both parameters are already typed TruffleString. The Frame is cast to
         * VirtualFrame, so callers must pass a frame implementing it, or null.
         */
        @Override
        public Object execute(Frame frameValue, TruffleString encoding, TruffleString errors) {
            {
                // The child is read into a local once so the null test and the call see the same
                // reference.
                PRaiseNode raiseNode = raiseNode_;
                if ((state_0_ & 0b1) != 0 /* is-active lookup(VirtualFrame, TruffleString, TruffleString, Node, PyCodecLookupNode, PyObjectGetAttr, PRaiseNode) */ && raiseNode != null) {
                    Node inliningTarget = this;
                    return lookup((VirtualFrame) frameValue, encoding, errors, inliningTarget, INLINED_LOOKUP_NODE_, INLINED_GET_ATTRIBUTE_NODE_, raiseNode);
                }
            }
            // Invalidation precedes the slow path because it writes the CompilationFinal flag and
            // child.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(frameValue, encoding, errors);
        }

        /**
         * Slow path: unconditionally creates and adopts a PRaiseNode, publishes it behind the
         * fence and sets bit 0; every input matches, so no UnsupportedSpecializationException can
         * arise here.
         */
        private Object executeAndSpecialize(Frame frameValue, TruffleString encoding, TruffleString errors) {
            int state_0 = state_0_;
            Node inliningTarget = null;
            inliningTarget = this;
            PRaiseNode raiseNode__ = (PRaiseNode) insert(PRaiseNode.create());
            Objects.requireNonNull(raiseNode__, "Specialization 'lookup(VirtualFrame, TruffleString, TruffleString, Node, PyCodecLookupNode, PyObjectGetAttr, PRaiseNode)' cache 'raiseNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            raiseNode_ = raiseNode__;
            // The flag is ORed into the value read at entry, leaving the inlined helpers' bits of
            // state_0_ as they were when read.
            state_0_ = state_0 | 0b1 /* add-active lookup(VirtualFrame, TruffleString, TruffleString, Node, PyCodecLookupNode, PyObjectGetAttr, PRaiseNode) */;
            // The first call runs lookup with the freshly created raise node rather than
            // re-reading the field.
            return lookup((VirtualFrame) frameValue, encoding, errors, inliningTarget, INLINED_LOOKUP_NODE_, INLINED_GET_ATTRIBUTE_NODE_, raiseNode__);
        }

        /**
         * Cost depends only on bit 0; the inlined helpers' bits do not affect it.
         */
        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if ((state_0 & 0b1) == 0 /* is-not-active lookup(VirtualFrame, TruffleString, TruffleString, Node, PyCodecLookupNode, PyObjectGetAttr, PRaiseNode) */) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        @NeverDefault
        public static CodecsTruffleModuleBuiltins.LookupTextEncoding create() {
            return new LookupTextEncodingNodeGen();
        }

        /**
         * Returns the shared uncached instance; it is not adoptable, so it must not be inserted
         * into a node tree.
         */
        @NeverDefault
        public static CodecsTruffleModuleBuiltins.LookupTextEncoding getUncached() {
            return UNCACHED;
        }

        /**
         * Keeps no state: every call fetches the uncached forms of the three helpers and passes
         * itself as inliningTarget, so one instance can serve all callers.
         */
        @GeneratedBy(CodecsTruffleModuleBuiltins.LookupTextEncoding.class)
        @DenyReplace
        private static final class Uncached extends CodecsTruffleModuleBuiltins.LookupTextEncoding {

            @Override
            public Object execute(Frame frameValue, TruffleString encoding, TruffleString errors) {
                // If this is ever reached from compiled code, execution drops to the interpreter
                // here, keeping the uncached helper calls out of compiled code.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return lookup((VirtualFrame) frameValue, encoding, errors, this, CodecsModuleBuiltinsFactory.PyCodecLookupNodeGen.getUncached(), PyObjectGetAttr.getUncached(), PRaiseNode.getUncached());
            }

            @Override
            public NodeCost getCost() {
                // MEGAMORPHIC because it handles every input without specializing.
                return NodeCost.MEGAMORPHIC;
            }

            /**
             * Returning false stops the tree from adopting this singleton; inserting it as a child
             * would give one shared instance several parents.
             */
            @Override
            public boolean isAdoptable() {
                return false;
            }

        }
    }

    /**
     * Takes only a frame and returns a TruffleString from the superclass getpreferredencoding,
     * passing an inlined method-call node and an inlined str conversion node. It creates no
     * children of its own, so there is no specialization flag and no slow path.
     */
    @GeneratedBy(CodecsTruffleModuleBuiltins.GetPreferredEncoding.class)
    public static final class GetPreferredEncodingNodeGen extends CodecsTruffleModuleBuiltins.GetPreferredEncoding {

        private static final InlineSupport.StateField STATE_0_GetPreferredEncoding_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * Method-call helper owns bits 0-9 of state_0_ and fourteen child slots; bit 0 is free for
         * it because this node keeps no flag of its own.
         */
        private static final PyObjectCallMethodObjArgs INLINED_CALL_METHOD_NODE_ = PyObjectCallMethodObjArgsNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectCallMethodObjArgs.class,
                new InlineSupport.InlinableField[]{GetPreferredEncodingNodeGen.STATE_0_GetPreferredEncoding_UPDATER.subUpdater(0, 10),
                InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethodNode__field1_", Node.class),
                InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethodNode__field2_", Node.class),
                InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethodNode__field3_", Node.class),
                InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethodNode__field4_", Node.class),
                InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethodNode__field5_", Node.class),
                InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethodNode__field6_", Node.class),
                InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethodNode__field7_", Node.class),
                InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethodNode__field8_", Node.class),
                InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethodNode__field9_", Node.class),
                InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethodNode__field10_", Node.class),
                InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethodNode__field11_", Node.class),
                InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethodNode__field12_", Node.class),
                InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethodNode__field13_", Node.class),
                InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethodNode__field14_", Node.class)}));
        /**
         * The str-to-TruffleString helper takes bits 10-11, directly after the call helper's ten
         * bits, plus one child slot.
         */
        private static final PyObjectStrAsTruffleStringNode INLINED_STR_NODE_ = PyObjectStrAsTruffleStringNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectStrAsTruffleStringNode.class,
                new InlineSupport.InlinableField[]{GetPreferredEncodingNodeGen.STATE_0_GetPreferredEncoding_UPDATER.subUpdater(10, 2),
                InlineSupport.ReferenceField.create(MethodHandles.lookup(), "strNode__field1_", Node.class)}));

        /**
         * Shared uncached instance for callers that cannot adopt this node.
         */
        private static final Uncached UNCACHED = new Uncached();

        /**
         * Holds only the two inlined helpers' bits; execute never reads it.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;

        @Node.Child @InlineSupport.UnsafeAccessedField private Node callMethodNode__field1_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node callMethodNode__field2_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node callMethodNode__field3_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node callMethodNode__field4_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node callMethodNode__field5_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node callMethodNode__field6_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node callMethodNode__field7_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node callMethodNode__field8_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node callMethodNode__field9_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node callMethodNode__field10_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node callMethodNode__field11_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node callMethodNode__field12_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node callMethodNode__field13_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node callMethodNode__field14_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node strNode__field1_;

        private GetPreferredEncodingNodeGen() {
        }

        /**
         * Dispatches directly on every call: with nothing to create lazily, the first call and
         * every later one take the same path.
         */
        @Override
        public TruffleString execute(Frame frameValue) {
            Node inliningTarget = this;
            // The cast to VirtualFrame means a frame that does not implement it raises
            // ClassCastException here.
            return getpreferredencoding((VirtualFrame) frameValue, inliningTarget, INLINED_CALL_METHOD_NODE_, INLINED_STR_NODE_);
        }

        @Override
        public NodeCost getCost() {
            // Always MONOMORPHIC, even before the first call, since there is no uninitialized
            // state to report.
            return NodeCost.MONOMORPHIC;
        }

        @NeverDefault
        public static CodecsTruffleModuleBuiltins.GetPreferredEncoding create() {
            return new GetPreferredEncodingNodeGen();
        }

        /**
         * Hands out the shared uncached instance, which resolves its helpers anew on each call.
         */
        @NeverDefault
        public static CodecsTruffleModuleBuiltins.GetPreferredEncoding getUncached() {
            return UNCACHED;
        }

        /**
         * Uncached form: calls getpreferredencoding with the uncached method-call and str nodes
         * and itself as inliningTarget.
         */
        @GeneratedBy(CodecsTruffleModuleBuiltins.GetPreferredEncoding.class)
        @DenyReplace
        private static final class Uncached extends CodecsTruffleModuleBuiltins.GetPreferredEncoding {

            @Override
            public TruffleString execute(Frame frameValue) {
                // Deoptimizes if reached from compiled code, keeping the uncached helpers in the
                // interpreter.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return getpreferredencoding((VirtualFrame) frameValue, this, PyObjectCallMethodObjArgs.getUncached(), PyObjectStrAsTruffleStringNode.getUncached());
            }

            @Override
            public NodeCost getCost() {
                // Reported as MEGAMORPHIC because nothing is specialized.
                return NodeCost.MEGAMORPHIC;
            }

            @Override
            public boolean isAdoptable() {
                // Not adoptable, so the singleton never gets a parent in any tree.
                return false;
            }

        }
    }

    /**
     * Requires a PythonObject encoding plus positional and keyword arrays, and forwards to the
     * superclass init with five helpers: an inlined getattr, a cached SetAttributeNode, an inlined
     * class lookup for Python objects, an inlined base-class lookup and a cached CallNode.
     */
    @GeneratedBy(CodecsTruffleModuleBuiltins.CodecInitNode.class)
    protected static final class CodecInitNodeGen extends CodecsTruffleModuleBuiltins.CodecInitNode {

        private static final InlineSupport.StateField STATE_0_CodecInitNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * getattr takes bits 1-2 of state_0_, after the own flag in bit 0.
         */
        private static final PyObjectGetAttr INLINED_GET_ATTR_NODE_ = PyObjectGetAttrNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectGetAttr.class,
                new InlineSupport.InlinableField[]{CodecInitNodeGen.STATE_0_CodecInitNode_UPDATER.subUpdater(1, 2),
                InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getAttrNode__field1_", Node.class),
                InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getAttrNode__field2_", Node.class)}));
        /**
         * Class lookup takes bits 3-6 and three slots, the first typed Object rather than Node, so
         * it can hold a value that is not a node.
         */
        private static final GetClassNode.GetPythonObjectClassNode INLINED_GET_CLASS_ = GetClassNodeGen.GetPythonObjectClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.GetPythonObjectClassNode.class,
                new InlineSupport.InlinableField[]{CodecInitNodeGen.STATE_0_CodecInitNode_UPDATER.subUpdater(3, 4),
                InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getClass__field1_", Object.class),
                InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getClass__field2_", Node.class),
                InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getClass__field3_", Node.class)}));
        /**
         * Base-class lookup takes bits 7-11; overall the layout is bit 0 own flag, 1-2 getattr,
         * 3-6 class lookup, 7-11 base class, with higher bits not assigned here.
         */
        private static final TypeNodes.GetBaseClassNode INLINED_GET_BASE_CLASS_NODE_ = TypeNodesFactory.GetBaseClassNodeGen.inline(InlineSupport.InlineTarget.create(TypeNodes.GetBaseClassNode.class,
                new InlineSupport.InlinableField[]{CodecInitNodeGen.STATE_0_CodecInitNode_UPDATER.subUpdater(7, 5),
                InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getBaseClassNode__field1_", Node.class),
                InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getBaseClassNode__field2_", Object.class)}));

        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;

        @Node.Child @InlineSupport.UnsafeAccessedField private Node getAttrNode__field1_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node getAttrNode__field2_;
        @Node.Child private SetAttributeNode setAttrNode_;
        /**
         * CompilationFinal rather than Child because it holds an Object, not a node; the inlined
         * class lookup writes it through its ReferenceField.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private Object getClass__field1_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node getClass__field2_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node getClass__field3_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node getBaseClassNode__field1_;
        /**
         * Like the class lookup's first slot, an Object field for the base-class helper, folded as
         * constant in compiled code.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private Object getBaseClassNode__field2_;
        /**
         * Cached call node, published second in the slow path.
         */
        @Node.Child private CallNode callNode_;

        private CodecInitNodeGen() {
        }

        /**
         * Fast path requires bit 0, a PythonObject encoding and both cached children non-null; if
         * either child is still null the node re-enters the slow path even with the flag set.
         */
        @Override
        public Object execute(VirtualFrame frameValue, Object encoding, Object[] arg, PKeyword[] args) {
            {
                int state_0 = state_0_;
                if ((state_0 & 0b1) != 0 /* is-active init(VirtualFrame, PythonObject, Object[], PKeyword[], Node, PyObjectGetAttr, SetAttributeNode, GetPythonObjectClassNode, GetBaseClassNode, CallNode) */ && encoding instanceof PythonObject) {
                    PythonObject encoding_ = (PythonObject) encoding;
                    SetAttributeNode setAttrNode__ = setAttrNode_;
                    if (setAttrNode__ != null) {
                        CallNode callNode__ = callNode_;
                        if (callNode__ != null) {
                            Node inliningTarget = this;
                            return init(frameValue, encoding_, arg, args, inliningTarget, INLINED_GET_ATTR_NODE_, setAttrNode__, INLINED_GET_CLASS_, INLINED_GET_BASE_CLASS_NODE_, callNode__);
                        }
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(frameValue, encoding, arg, args);
        }

        /**
         * Creates the set-attribute node and then the call node, publishing each behind its own
         * fence, and sets bit 0 only after both stores. An encoding that is not a PythonObject,
         * such as a bare TruffleString, throws.
         */
        private Object executeAndSpecialize(VirtualFrame frameValue, Object encoding, Object[] arg, PKeyword[] args) {
            int state_0 = state_0_;
            Node inliningTarget = null;
            if (encoding instanceof PythonObject) {
                PythonObject encoding_ = (PythonObject) encoding;
                inliningTarget = this;
                // createSetAttr is supplied by the superclass, so how the set-attribute node is
                // built is decided there.
                SetAttributeNode setAttrNode__ = (SetAttributeNode) insert(createSetAttr());
                Objects.requireNonNull(setAttrNode__, "Specialization 'init(VirtualFrame, PythonObject, Object[], PKeyword[], Node, PyObjectGetAttr, SetAttributeNode, GetPythonObjectClassNode, GetBaseClassNode, CallNode)' cache 'setAttrNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                setAttrNode_ = setAttrNode__;
                CallNode callNode__ = (CallNode) insert(CallNode.create());
                Objects.requireNonNull(callNode__, "Specialization 'init(VirtualFrame, PythonObject, Object[], PKeyword[], Node, PyObjectGetAttr, SetAttributeNode, GetPythonObjectClassNode, GetBaseClassNode, CallNode)' cache 'callNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // Second fence orders the callNode_ store before the flag, just as the first did
                // for setAttrNode_.
                VarHandle.storeStoreFence();
                callNode_ = callNode__;
                state_0 = state_0 | 0b1 /* add-active init(VirtualFrame, PythonObject, Object[], PKeyword[], Node, PyObjectGetAttr, SetAttributeNode, GetPythonObjectClassNode, GetBaseClassNode, CallNode) */;
                state_0_ = state_0;
                // Specialization receives three inlined helpers as static instances and two cached
                // children read from locals.
                return init(frameValue, encoding_, arg, args, inliningTarget, INLINED_GET_ATTR_NODE_, setAttrNode__, INLINED_GET_CLASS_, INLINED_GET_BASE_CLASS_NODE_, callNode__);
            }
            // Three nulls match the three arguments: encoding, arg and args.
            throw new UnsupportedSpecializationException(this, new Node[] {null, null, null}, encoding, arg, args);
        }

        /**
         * MONOMORPHIC once bit 0 is set; the inlined helpers' bits do not change the result.
         */
        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if ((state_0 & 0b1) == 0 /* is-not-active init(VirtualFrame, PythonObject, Object[], PKeyword[], Node, PyObjectGetAttr, SetAttributeNode, GetPythonObjectClassNode, GetBaseClassNode, CallNode) */) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        @NeverDefault
        public static CodecsTruffleModuleBuiltins.CodecInitNode create() {
            return new CodecInitNodeGen();
        }

    }

    /**
     * Given a codec-info PythonObject and positional and keyword arrays, it forwards to the
     * superclass call with an inlined getattr and a cached CallVarargsMethodNode.
     */
    @GeneratedBy(CodecsTruffleModuleBuiltins.CallApplyNode.class)
    protected static final class CallApplyNodeGen extends CodecsTruffleModuleBuiltins.CallApplyNode {

        private static final InlineSupport.StateField STATE_0_CallApplyNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * Inlined getattr in bits 1-2 of state_0_, after this node's flag in bit 0.
         */
        private static final PyObjectGetAttr INLINED_GET_ATTR_NODE_ = PyObjectGetAttrNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectGetAttr.class,
                new InlineSupport.InlinableField[]{CallApplyNodeGen.STATE_0_CallApplyNode_UPDATER.subUpdater(1, 2),
                InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getAttrNode__field1_", Node.class),
                InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getAttrNode__field2_", Node.class)}));

        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;

        @Node.Child @InlineSupport.UnsafeAccessedField private Node getAttrNode__field1_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node getAttrNode__field2_;
        /**
         * Cached call node; null until the slow path publishes it.
         */
        @Node.Child private CallVarargsMethodNode callNode_;

        private CallApplyNodeGen() {
        }

        /**
         * Fast path needs bit 0, a PythonObject codec-info object and a published callNode_; the
         * two arrays are passed through unchecked.
         */
        @Override
        public Object execute(VirtualFrame frameValue, Object codecInfoObj, Object[] data, PKeyword[] args) {
            {
                int state_0 = state_0_;
                if ((state_0 & 0b1) != 0 /* is-active call(VirtualFrame, PythonObject, Object[], PKeyword[], Node, PyObjectGetAttr, CallVarargsMethodNode) */ && codecInfoObj instanceof PythonObject) {
                    PythonObject codecInfoObj_ = (PythonObject) codecInfoObj;
                    CallVarargsMethodNode callNode__ = callNode_;
                    if (callNode__ != null) {
                        Node inliningTarget = this;
                        return call(frameValue, codecInfoObj_, data, args, inliningTarget, INLINED_GET_ATTR_NODE_, callNode__);
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(frameValue, codecInfoObj, data, args);
        }

        /**
         * Slow path creates and adopts the call node, publishes it behind the fence, sets bit 0
         * and calls; any non-PythonObject codec info throws.
         */
        private Object executeAndSpecialize(VirtualFrame frameValue, Object codecInfoObj, Object[] data, PKeyword[] args) {
            int state_0 = state_0_;
            Node inliningTarget = null;
            if (codecInfoObj instanceof PythonObject) {
                PythonObject codecInfoObj_ = (PythonObject) codecInfoObj;
                inliningTarget = this;
                CallVarargsMethodNode callNode__ = (CallVarargsMethodNode) insert(CallVarargsMethodNode.create());
                Objects.requireNonNull(callNode__, "Specialization 'call(VirtualFrame, PythonObject, Object[], PKeyword[], Node, PyObjectGetAttr, CallVarargsMethodNode)' cache 'callNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // The fence keeps other threads from seeing bit 0 before the call node is visible.
                VarHandle.storeStoreFence();
                callNode_ = callNode__;
                state_0 = state_0 | 0b1 /* add-active call(VirtualFrame, PythonObject, Object[], PKeyword[], Node, PyObjectGetAttr, CallVarargsMethodNode) */;
                state_0_ = state_0;
                return call(frameValue, codecInfoObj_, data, args, inliningTarget, INLINED_GET_ATTR_NODE_, callNode__);
            }
            // Null child slots for all three arguments, since none came from child nodes.
            throw new UnsupportedSpecializationException(this, new Node[] {null, null, null}, codecInfoObj, data, args);
        }

        /**
         * A single possible specialization, so the cost is UNINITIALIZED or MONOMORPHIC.
         */
        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if ((state_0 & 0b1) == 0 /* is-not-active call(VirtualFrame, PythonObject, Object[], PKeyword[], Node, PyObjectGetAttr, CallVarargsMethodNode) */) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        @NeverDefault
        public static CodecsTruffleModuleBuiltins.CallApplyNode create() {
            return new CallApplyNodeGen();
        }

    }

    /**
     * Like the decode node but with four inputs: str value, errors, final type and a state object,
     * all forwarded unchanged to the superclass decode; only the first is type checked.
     */
    @GeneratedBy(CodecsTruffleModuleBuiltins.IncrementalDecodeNode.class)
    protected static final class IncrementalDecodeNodeGen extends CodecsTruffleModuleBuiltins.IncrementalDecodeNode {

        private static final InlineSupport.StateField STATE_0_IncrementalDecodeNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * Inlined getattr uses bits 1-2, leaving bit 0 to the decode flag.
         */
        private static final PyObjectGetAttr INLINED_GET_ATTR_NODE_ = PyObjectGetAttrNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectGetAttr.class,
                new InlineSupport.InlinableField[]{IncrementalDecodeNodeGen.STATE_0_IncrementalDecodeNode_UPDATER.subUpdater(1, 2),
                InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getAttrNode__field1_", Node.class),
                InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getAttrNode__field2_", Node.class)}));

        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;

        @Node.Child @InlineSupport.UnsafeAccessedField private Node getAttrNode__field1_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node getAttrNode__field2_;
        /**
         * Cached decode child, shared by every call once created.
         */
        @Node.Child private CodecsModuleBuiltins.CodecsDecodeNode decode_;

        private IncrementalDecodeNodeGen() {
        }

        /**
         * Only one entry point here, unlike the three-argument decode nodes that also override
         * execute1.
         */
        @Override
        public Object execute(VirtualFrame frameValue, Object strValue, Object errorsValue, Object finaltype, Object state) {
            {
                int state_0 = state_0_;
                if ((state_0 & 0b1) != 0 /* is-active decode(VirtualFrame, PythonObject, Object, Object, Object, Node, PyObjectGetAttr, CodecsDecodeNode) */ && strValue instanceof PythonObject) {
                    PythonObject strValue_ = (PythonObject) strValue;
                    CodecsModuleBuiltins.CodecsDecodeNode decode__ = decode_;
                    if (decode__ != null) {
                        Node inliningTarget = this;
                        return decode(frameValue, strValue_, errorsValue, finaltype, state, inliningTarget, INLINED_GET_ATTR_NODE_, decode__);
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(frameValue, strValue, errorsValue, finaltype, state);
        }

        /**
         * On a PythonObject str value it builds and publishes the decode node and sets bit 0; the
         * state argument is never inspected.
         */
        private Object executeAndSpecialize(VirtualFrame frameValue, Object strValue, Object errorsValue, Object finaltype, Object state) {
            int state_0 = state_0_;
            Node inliningTarget = null;
            if (strValue instanceof PythonObject) {
                PythonObject strValue_ = (PythonObject) strValue;
                inliningTarget = this;
                CodecsModuleBuiltins.CodecsDecodeNode decode__ = (CodecsModuleBuiltins.CodecsDecodeNode) insert(CodecsModuleBuiltinsFactory.CodecsDecodeNodeFactory.create());
                Objects.requireNonNull(decode__, "Specialization 'decode(VirtualFrame, PythonObject, Object, Object, Object, Node, PyObjectGetAttr, CodecsDecodeNode)' cache 'decode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                decode_ = decode__;
                state_0 = state_0 | 0b1 /* add-active decode(VirtualFrame, PythonObject, Object, Object, Object, Node, PyObjectGetAttr, CodecsDecodeNode) */;
                state_0_ = state_0;
                return decode(frameValue, strValue_, errorsValue, finaltype, state, inliningTarget, INLINED_GET_ATTR_NODE_, decode__);
            }
            // Four nulls, one per argument, because this node takes one more input than the other
            // decode nodes.
            throw new UnsupportedSpecializationException(this, new Node[] {null, null, null, null}, strValue, errorsValue, finaltype, state);
        }

        /**
         * Cost follows bit 0 alone.
         */
        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if ((state_0 & 0b1) == 0 /* is-not-active decode(VirtualFrame, PythonObject, Object, Object, Object, Node, PyObjectGetAttr, CodecsDecodeNode) */) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        @NeverDefault
        public static CodecsTruffleModuleBuiltins.IncrementalDecodeNode create() {
            return new IncrementalDecodeNodeGen();
        }

    }

    /**
     * Matches the plain decode node in layout and dispatch; its third argument is named finaltype
     * and goes to the superclass decode unchanged.
     */
    @GeneratedBy(CodecsTruffleModuleBuiltins.StreamDecodeNode.class)
    protected static final class StreamDecodeNodeGen extends CodecsTruffleModuleBuiltins.StreamDecodeNode {

        private static final InlineSupport.StateField STATE_0_StreamDecodeNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * Inlined getattr in bits 1-2 of state_0_.
         */
        private static final PyObjectGetAttr INLINED_GET_ATTR_NODE_ = PyObjectGetAttrNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectGetAttr.class,
                new InlineSupport.InlinableField[]{StreamDecodeNodeGen.STATE_0_StreamDecodeNode_UPDATER.subUpdater(1, 2),
                InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getAttrNode__field1_", Node.class),
                InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getAttrNode__field2_", Node.class)}));

        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;

        @Node.Child @InlineSupport.UnsafeAccessedField private Node getAttrNode__field1_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node getAttrNode__field2_;
        /**
         * Cached decode child, null until the slow path stores it.
         */
        @Node.Child private CodecsModuleBuiltins.CodecsDecodeNode decode_;

        private StreamDecodeNodeGen() {
        }

        /**
         * Fast path needs bit 0, a PythonObject str value and a published decode_.
         */
        @Override
        public Object execute(VirtualFrame frameValue, Object strValue, Object errorsValue, Object finaltype) {
            {
                int state_0 = state_0_;
                if ((state_0 & 0b1) != 0 /* is-active decode(VirtualFrame, PythonObject, Object, Object, Node, PyObjectGetAttr, CodecsDecodeNode) */ && strValue instanceof PythonObject) {
                    PythonObject strValue_ = (PythonObject) strValue;
                    CodecsModuleBuiltins.CodecsDecodeNode decode__ = decode_;
                    if (decode__ != null) {
                        Node inliningTarget = this;
                        return decode(frameValue, strValue_, errorsValue, finaltype, inliningTarget, INLINED_GET_ATTR_NODE_, decode__);
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(frameValue, strValue, errorsValue, finaltype);
        }

        /**
         * Same dispatch as execute, so either entry point shares the one cached decode child.
         */
        @Override
        protected Object execute1(VirtualFrame frameValue, Object strValue, Object errorsValue, Object finaltype) {
            {
                int state_0 = state_0_;
                if ((state_0 & 0b1) != 0 /* is-active decode(VirtualFrame, PythonObject, Object, Object, Node, PyObjectGetAttr, CodecsDecodeNode) */ && strValue instanceof PythonObject) {
                    PythonObject strValue_ = (PythonObject) strValue;
                    CodecsModuleBuiltins.CodecsDecodeNode decode__ = decode_;
                    if (decode__ != null) {
                        Node inliningTarget = this;
                        return decode(frameValue, strValue_, errorsValue, finaltype, inliningTarget, INLINED_GET_ATTR_NODE_, decode__);
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(frameValue, strValue, errorsValue, finaltype);
        }

        /**
         * Slow path creates the decode node, publishes it, sets bit 0 and decodes; any other first
         * argument throws.
         */
        private Object executeAndSpecialize(VirtualFrame frameValue, Object strValue, Object errorsValue, Object finaltype) {
            int state_0 = state_0_;
            Node inliningTarget = null;
            if (strValue instanceof PythonObject) {
                PythonObject strValue_ = (PythonObject) strValue;
                inliningTarget = this;
                CodecsModuleBuiltins.CodecsDecodeNode decode__ = (CodecsModuleBuiltins.CodecsDecodeNode) insert(CodecsModuleBuiltinsFactory.CodecsDecodeNodeFactory.create());
                Objects.requireNonNull(decode__, "Specialization 'decode(VirtualFrame, PythonObject, Object, Object, Node, PyObjectGetAttr, CodecsDecodeNode)' cache 'decode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // Publishes decode_ before the flag write that lets the fast path use it.
                VarHandle.storeStoreFence();
                decode_ = decode__;
                state_0 = state_0 | 0b1 /* add-active decode(VirtualFrame, PythonObject, Object, Object, Node, PyObjectGetAttr, CodecsDecodeNode) */;
                state_0_ = state_0;
                return decode(frameValue, strValue_, errorsValue, finaltype, inliningTarget, INLINED_GET_ATTR_NODE_, decode__);
            }
            // Three null child slots, one per argument.
            throw new UnsupportedSpecializationException(this, new Node[] {null, null, null}, strValue, errorsValue, finaltype);
        }

        /**
         * UNINITIALIZED before the first decode, MONOMORPHIC after.
         */
        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if ((state_0 & 0b1) == 0 /* is-not-active decode(VirtualFrame, PythonObject, Object, Object, Node, PyObjectGetAttr, CodecsDecodeNode) */) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        @NeverDefault
        public static CodecsTruffleModuleBuiltins.StreamDecodeNode create() {
            return new StreamDecodeNodeGen();
        }

    }

    /**
     * Guards on a PythonObject str value and forwards to the superclass encode with an inlined
     * getattr, a cached CodecsEncodeNode and a cached tuple GetItemNode.
     */
    @GeneratedBy(CodecsTruffleModuleBuiltins.IncrementalEncodeNode.class)
    protected static final class IncrementalEncodeNodeGen extends CodecsTruffleModuleBuiltins.IncrementalEncodeNode {

        private static final InlineSupport.StateField STATE_0_IncrementalEncodeNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * Inlined getattr in bits 1-2, after this node's encode flag in bit 0.
         */
        private static final PyObjectGetAttr INLINED_GET_ATTR_NODE_ = PyObjectGetAttrNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectGetAttr.class,
                new InlineSupport.InlinableField[]{IncrementalEncodeNodeGen.STATE_0_IncrementalEncodeNode_UPDATER.subUpdater(1, 2),
                InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getAttrNode__field1_", Node.class),
                InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getAttrNode__field2_", Node.class)}));

        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;

        @Node.Child @InlineSupport.UnsafeAccessedField private Node getAttrNode__field1_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node getAttrNode__field2_;
        @Node.Child private CodecsModuleBuiltins.CodecsEncodeNode encode_;
        /**
         * Second cached child; the fast path needs both encode_ and getItemNode_ non-null before
         * it calls encode.
         */
        @Node.Child private TupleBuiltins.GetItemNode getItemNode_;

        private IncrementalEncodeNodeGen() {
        }

        /**
         * Fast path checks the flag, the first argument's type and both children in turn; any
         * failure goes to the slow path.
         */
        @Override
        public Object execute(VirtualFrame frameValue, Object strValue, Object errorsValue, Object finaltype) {
            {
                int state_0 = state_0_;
                if ((state_0 & 0b1) != 0 /* is-active encode(VirtualFrame, PythonObject, Object, Object, Node, PyObjectGetAttr, CodecsEncodeNode, GetItemNode) */ && strValue instanceof PythonObject) {
                    PythonObject strValue_ = (PythonObject) strValue;
                    CodecsModuleBuiltins.CodecsEncodeNode encode__ = encode_;
                    if (encode__ != null) {
                        TupleBuiltins.GetItemNode getItemNode__ = getItemNode_;
                        if (getItemNode__ != null) {
                            Node inliningTarget = this;
                            return encode(frameValue, strValue_, errorsValue, finaltype, inliningTarget, INLINED_GET_ATTR_NODE_, encode__, getItemNode__);
                        }
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(frameValue, strValue, errorsValue, finaltype);
        }

        /**
         * Same checks as execute, so both entry points reuse the two cached children.
         */
        @Override
        protected Object execute1(VirtualFrame frameValue, Object strValue, Object errorsValue, Object finaltype) {
            {
                int state_0 = state_0_;
                if ((state_0 & 0b1) != 0 /* is-active encode(VirtualFrame, PythonObject, Object, Object, Node, PyObjectGetAttr, CodecsEncodeNode, GetItemNode) */ && strValue instanceof PythonObject) {
                    PythonObject strValue_ = (PythonObject) strValue;
                    CodecsModuleBuiltins.CodecsEncodeNode encode__ = encode_;
                    if (encode__ != null) {
                        TupleBuiltins.GetItemNode getItemNode__ = getItemNode_;
                        if (getItemNode__ != null) {
                            Node inliningTarget = this;
                            return encode(frameValue, strValue_, errorsValue, finaltype, inliningTarget, INLINED_GET_ATTR_NODE_, encode__, getItemNode__);
                        }
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(frameValue, strValue, errorsValue, finaltype);
        }

        /**
         * Builds and publishes the encode node and then the GetItemNode, each behind its own
         * fence, and sets bit 0 only after both; a non-PythonObject str value throws.
         */
        private Object executeAndSpecialize(VirtualFrame frameValue, Object strValue, Object errorsValue, Object finaltype) {
            int state_0 = state_0_;
            Node inliningTarget = null;
            if (strValue instanceof PythonObject) {
                PythonObject strValue_ = (PythonObject) strValue;
                inliningTarget = this;
                CodecsModuleBuiltins.CodecsEncodeNode encode__ = (CodecsModuleBuiltins.CodecsEncodeNode) insert(CodecsModuleBuiltinsFactory.CodecsEncodeNodeFactory.create());
                Objects.requireNonNull(encode__, "Specialization 'encode(VirtualFrame, PythonObject, Object, Object, Node, PyObjectGetAttr, CodecsEncodeNode, GetItemNode)' cache 'encode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                encode_ = encode__;
                // The GetItemNode comes from the tuple builtins factory and is adopted like the
                // encode node.
                TupleBuiltins.GetItemNode getItemNode__ = (TupleBuiltins.GetItemNode) insert(TupleBuiltinsFactory.GetItemNodeFactory.create());
                Objects.requireNonNull(getItemNode__, "Specialization 'encode(VirtualFrame, PythonObject, Object, Object, Node, PyObjectGetAttr, CodecsEncodeNode, GetItemNode)' cache 'getItemNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                getItemNode_ = getItemNode__;
                // The flag goes on last, so once it is set both children have been stored.
                state_0 = state_0 | 0b1 /* add-active encode(VirtualFrame, PythonObject, Object, Object, Node, PyObjectGetAttr, CodecsEncodeNode, GetItemNode) */;
                state_0_ = state_0;
                return encode(frameValue, strValue_, errorsValue, finaltype, inliningTarget, INLINED_GET_ATTR_NODE_, encode__, getItemNode__);
            }
            // Three nulls for the three plain arguments.
            throw new UnsupportedSpecializationException(this, new Node[] {null, null, null}, strValue, errorsValue, finaltype);
        }

        /**
         * Cost depends on bit 0 only.
         */
        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if ((state_0 & 0b1) == 0 /* is-not-active encode(VirtualFrame, PythonObject, Object, Object, Node, PyObjectGetAttr, CodecsEncodeNode, GetItemNode) */) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        @NeverDefault
        public static CodecsTruffleModuleBuiltins.IncrementalEncodeNode create() {
            return new IncrementalEncodeNodeGen();
        }

    }

    /**
     * Two specializations of getIncEncoder, chosen by the errors argument: bit 0 for a PNone
     * instance, bit 1 for a value that PGuards.isPNone rejects. Neither caches a child node, so
     * specializing only sets a bit; both may become active, making the node POLYMORPHIC.
     */
    @GeneratedBy(CodecsTruffleModuleBuiltins.MakeIncrementalcodecNode.class)
    public static final class MakeIncrementalcodecNodeGen extends CodecsTruffleModuleBuiltins.MakeIncrementalcodecNode {

        /**
         * Bits 0 and 1 are the two specialization flags, so the inlined method-call helper starts
         * at bit 2.
         */
        private static final InlineSupport.StateField STATE_0_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * Method-call helper owns bits 2-11 of state_0_ (offset 2, width 10) and fourteen child
         * slots; the same inlined instance serves both specializations.
         */
        private static final PyObjectCallMethodObjArgs INLINED_CALL_METHOD = PyObjectCallMethodObjArgsNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectCallMethodObjArgs.class,
                new InlineSupport.InlinableField[]{MakeIncrementalcodecNodeGen.STATE_0_UPDATER.subUpdater(2, 10),
                InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod_field1_", Node.class),
                InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod_field2_", Node.class),
                InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod_field3_", Node.class),
                InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod_field4_", Node.class),
                InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod_field5_", Node.class),
                InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod_field6_", Node.class),
                InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod_field7_", Node.class),
                InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod_field8_", Node.class),
                InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod_field9_", Node.class),
                InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod_field10_", Node.class),
                InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod_field11_", Node.class),
                InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod_field12_", Node.class),
                InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod_field13_", Node.class),
                InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod_field14_", Node.class)}));

        /**
         * Shared uncached instance, returned by getUncached.
         */
        private static final Uncached UNCACHED = new Uncached();

        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;

        @Node.Child @InlineSupport.UnsafeAccessedField private Node callMethod_field1_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node callMethod_field2_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node callMethod_field3_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node callMethod_field4_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node callMethod_field5_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node callMethod_field6_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node callMethod_field7_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node callMethod_field8_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node callMethod_field9_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node callMethod_field10_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node callMethod_field11_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node callMethod_field12_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node callMethod_field13_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node callMethod_field14_;

        private MakeIncrementalcodecNodeGen() {
        }

        /**
         * Tests the PNone case first, then the other. For example, with only bit 1 set, a PNone
         * errors value misses both checks, drops to the slow path and sets bit 0 as well.
         */
        @Override
        public Object execute(VirtualFrame frameValue, Object codecInfoObj, Object errorsObj, TruffleString encodingName) {
            {
                int state_0 = state_0_;
                if ((state_0 & 0b1) != 0 /* is-active getIncEncoder(VirtualFrame, Object, PNone, TruffleString, Node, PyObjectCallMethodObjArgs) */ && errorsObj instanceof PNone) {
                    PNone errorsObj_ = (PNone) errorsObj;
                    Node inliningTarget = this;
                    return getIncEncoder(frameValue, codecInfoObj, errorsObj_, encodingName, inliningTarget, INLINED_CALL_METHOD);
                }
                // The second guard negates PGuards.isPNone rather than instanceof, so it is tested
                // on its own.
                if ((state_0 & 0b10) != 0 /* is-active getIncEncoder(VirtualFrame, Object, Object, TruffleString, Node, PyObjectCallMethodObjArgs) */ && !(PGuards.isPNone(errorsObj))) {
                    Node inliningTarget1 = this;
                    return getIncEncoder(frameValue, codecInfoObj, errorsObj, encodingName, inliningTarget1, INLINED_CALL_METHOD);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(frameValue, codecInfoObj, errorsObj, encodingName);
        }

        /**
         * Picks the first guard that matches and ORs its bit into state_0_ without checking
         * whether it is already set; with no children to create, no fence is needed.
         */
        private Object executeAndSpecialize(VirtualFrame frameValue, Object codecInfoObj, Object errorsObj, TruffleString encodingName) {
            int state_0 = state_0_;
            Node inliningTarget = null;
            if (errorsObj instanceof PNone) {
                PNone errorsObj_ = (PNone) errorsObj;
                inliningTarget = this;
                state_0 = state_0 | 0b1 /* add-active getIncEncoder(VirtualFrame, Object, PNone, TruffleString, Node, PyObjectCallMethodObjArgs) */;
                state_0_ = state_0;
                return getIncEncoder(frameValue, codecInfoObj, errorsObj_, encodingName, inliningTarget, INLINED_CALL_METHOD);
            }
            // Each specialization has its own inliningTarget local; both end up as this.
            Node inliningTarget1 = null;
            if (!(PGuards.isPNone(errorsObj))) {
                inliningTarget1 = this;
                state_0 = state_0 | 0b10 /* add-active getIncEncoder(VirtualFrame, Object, Object, TruffleString, Node, PyObjectCallMethodObjArgs) */;
                state_0_ = state_0;
                return getIncEncoder(frameValue, codecInfoObj, errorsObj, encodingName, inliningTarget1, INLINED_CALL_METHOD);
            }
            // Reached only when errorsObj is not a PNone instance yet PGuards.isPNone accepts it.
            throw new UnsupportedSpecializationException(this, new Node[] {null, null, null}, codecInfoObj, errorsObj, encodingName);
        }

        /**
         * Masks the two flags to decide the cost, so the inlined helper's bits in 2-11 are
         * ignored.
         */
        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if ((state_0 & 0b11) == 0 /* is-not-active getIncEncoder(VirtualFrame, Object, PNone, TruffleString, Node, PyObjectCallMethodObjArgs) || getIncEncoder(VirtualFrame, Object, Object, TruffleString, Node, PyObjectCallMethodObjArgs) */) {
                return NodeCost.UNINITIALIZED;
            } else if ((state_0 & 0b11 & (state_0 & 0b11) - 1) == 0) {
                return NodeCost.MONOMORPHIC;
            } else {
                return NodeCost.POLYMORPHIC;
            }
        }

        @NeverDefault
        public static CodecsTruffleModuleBuiltins.MakeIncrementalcodecNode create() {
            return new MakeIncrementalcodecNodeGen();
        }

        @NeverDefault
        public static CodecsTruffleModuleBuiltins.MakeIncrementalcodecNode getUncached() {
            return UNCACHED;
        }

        /**
         * Uncached form checks the same two guards in the same order on every call, using an
         * uncached method-call node and itself as inliningTarget.
         */
        @GeneratedBy(CodecsTruffleModuleBuiltins.MakeIncrementalcodecNode.class)
        @DenyReplace
        private static final class Uncached extends CodecsTruffleModuleBuiltins.MakeIncrementalcodecNode {

            @Override
            public Object execute(VirtualFrame frameValue, Object codecInfoObj, Object errorsObj, TruffleString encodingName) {
                // Drops to the interpreter if reached from compiled code, since the uncached
                // helper is resolved per call.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                if (errorsObj instanceof PNone) {
                    PNone errorsObj_ = (PNone) errorsObj;
                    return getIncEncoder(frameValue, codecInfoObj, errorsObj_, encodingName, this, PyObjectCallMethodObjArgs.getUncached());
                }
                if (!(PGuards.isPNone(errorsObj))) {
                    return getIncEncoder(frameValue, codecInfoObj, errorsObj, encodingName, this, PyObjectCallMethodObjArgs.getUncached());
                }
                // Same failure as the cached slow path when neither guard accepts errorsObj.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null, null}, codecInfoObj, errorsObj, encodingName);
            }

            @Override
            public NodeCost getCost() {
                // MEGAMORPHIC, as it handles every input without recording any specialization.
                return NodeCost.MEGAMORPHIC;
            }

            @Override
            public boolean isAdoptable() {
                // The singleton must not be adopted, so it can never be inserted as a child of
                // another node.
                return false;
            }

        }
    }
}
