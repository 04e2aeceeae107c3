/*
 * Builds the Truffle nodes behind six builtins (init, decode, getstate, setstate, reset and
 * newline) that act on PNLDecoder receivers, and hands their factories out as one list. Each
 * nested factory is a singleton whose createNode checks the argument count and makes a fresh node.
 * Each node class checks argument types, records in a bit field which specialization has been
 * used, and calls the matching method of its superclass. A first call, or a call that no active
 * specialization covers, leaves compiled code, sets a bit and may allocate cached child nodes,
 * while later calls take the fast path. Inputs that no specialization accepts raise
 * UnsupportedSpecializationException, except in setstate, which routes them to a fallback.
 */
package com.oracle.graal.python.builtins.modules.io;

import com.oracle.graal.python.builtins.objects.PNone;
import com.oracle.graal.python.builtins.objects.common.SequenceNodes;
import com.oracle.graal.python.builtins.objects.common.SequenceNodesFactory;
import com.oracle.graal.python.builtins.objects.tuple.PTuple;
import com.oracle.graal.python.lib.PyIndexCheckNode;
import com.oracle.graal.python.lib.PyIndexCheckNodeGen;
import com.oracle.graal.python.lib.PyNumberAsSizeNode;
import com.oracle.graal.python.lib.PyNumberAsSizeNodeGen;
import com.oracle.graal.python.lib.PyObjectCallMethodObjArgs;
import com.oracle.graal.python.lib.PyObjectCallMethodObjArgsNodeGen;
import com.oracle.graal.python.nodes.argument.ReadArgumentNode;
import com.oracle.graal.python.nodes.function.PythonBuiltinBaseNode;
import com.oracle.graal.python.nodes.util.CastToTruffleStringNode;
import com.oracle.graal.python.nodes.util.CastToTruffleStringNodeGen;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.Node.Child;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.profiles.InlinedBranchProfile;
import com.oracle.truffle.api.profiles.InlinedConditionProfile;
import com.oracle.truffle.api.strings.TruffleString;
import com.oracle.truffle.api.strings.TruffleStringBuilder;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * Holds one nested factory class per builtin, each pairing a singleton NodeFactory with the node
 * subclass it instantiates.
 */
@GeneratedBy(IncrementalNewlineDecoderBuiltins.class)
public final class IncrementalNewlineDecoderBuiltinsFactory {

    /**
     * Returns the six factories in a fixed order: init, decode, getstate, setstate, reset,
     * newline. Arrays.asList over an array yields a fixed-size list, so callers cannot add or
     * remove entries.
     */
    public static List<NodeFactory<? extends PythonBuiltinBaseNode>> getFactories() {
        return Arrays.asList(new NodeFactory[]{InitNodeFactory.getInstance(), DecodeNodeFactory.getInstance(),
                GetStateNodeFactory.getInstance(), SetStateNodeFactory.getInstance(), ResetNodeFactory.getInstance(),
                NewlineNodeFactory.getInstance()});
    }

    /**
     * Factory for the init node. It is public, unlike the other five factories, and so is its
     * getInstance.
     */
    @GeneratedBy(IncrementalNewlineDecoderBuiltins.InitNode.class)
    public static final class InitNodeFactory implements NodeFactory<IncrementalNewlineDecoderBuiltins.InitNode> {

        private InitNodeFactory() {
        }

        @Override
        public Class<IncrementalNewlineDecoderBuiltins.InitNode> getNodeClass() {
            return IncrementalNewlineDecoderBuiltins.InitNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Four child slots, one per value the node's execute receives: self, input, translate
            // and errors, matching executeWithoutClinic below.
            return Arrays.asList(Node.class, Node.class, Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // A single empty signature: the node takes no constructor arguments, so createNode
            // accepts only a zero-length argument array.
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public IncrementalNewlineDecoderBuiltins.InitNode createNode(Object... arguments) {
            // Extra arguments are rejected rather than ignored, so a caller that passes argument
            // nodes here gets IllegalArgumentException.
            if (arguments.length == 0) {
                return create(                );
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        /**
         * Eagerly created singleton; getInstance and getFactories hand out this same object.
         */
        private static final InitNodeFactory INIT_NODE_FACTORY_INSTANCE = new InitNodeFactory();

        public static NodeFactory<IncrementalNewlineDecoderBuiltins.InitNode> getInstance() {
            return INIT_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static IncrementalNewlineDecoderBuiltins.InitNode create() {
            return new IncrementalNewlineDecoderBuiltinsFactory.InitNodeFactory.InitNodeGen();
        }

        @GeneratedBy(IncrementalNewlineDecoderBuiltins.InitNode.class)
        public static final class InitNodeGen extends IncrementalNewlineDecoderBuiltins.InitNode {

            /**
             * Bit 0 set means the single doInit specialization has been activated. Because the
             * field is compilation-final, compiled code treats its value as a constant, and every
             * change must be preceded by invalidation.
             */
            @CompilationFinal private int stateBits;

            private InitNodeGen() {
            }

            @Override
            protected final Object executeWithoutClinic(VirtualFrame frameValue,
                    Object selfValue, Object inputValue, Object translateValue,
                    Object errorsValue) {
                // Fast path, taken only when the specialization is already active and self is a
                // PNLDecoder, translate a Boolean and errors a TruffleString. Input is passed
                // through unchecked as an Object.
                int state_0 = stateBits;
                if (state_0 != 0 && selfValue instanceof PNLDecoder) {
                    PNLDecoder self = (PNLDecoder) selfValue;
                    if (translateValue instanceof Boolean) {
                        boolean translate = (boolean) translateValue;
                        if (errorsValue instanceof TruffleString) {
                            TruffleString errors = (TruffleString) errorsValue;
                            return doInit(self, inputValue, translate, errors);
                        }
                    }
                }
                // Leaving compiled code before executeAndSpecialize is required because that
                // method writes stateBits, which compiled code assumed to be constant.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(selfValue, inputValue, translateValue, errorsValue);
            }

            /**
             * Slow path: repeats the type checks, marks the specialization active and runs it. For
             * example, a first call with a decoder, any input, true and a string for errors moves
             * stateBits from 0 to 1 and returns doInit's result.
             */
            private PNone executeAndSpecialize(Object selfValue, Object inputValue,
                    Object translateValue, Object errorsValue) {
                int state_0 = stateBits;
                if (selfValue instanceof PNLDecoder) {
                    PNLDecoder self = (PNLDecoder) selfValue;
                    if (translateValue instanceof Boolean) {
                        boolean translate = (boolean) translateValue;
                        if (errorsValue instanceof TruffleString) {
                            TruffleString errors = (TruffleString) errorsValue;
                            // The bit is written before doInit runs, so it stays set even if
                            // doInit throws.
                            this.stateBits = state_0 = state_0 | 0b1;
                            return doInit(self, inputValue, translate, errors);
                        }
                    }
                }
                // Reached when any of the three typed arguments has the wrong type, for example
                // translate given as an int. The four null entries say that no child node produced
                // those values.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null, null, null}, selfValue, inputValue, translateValue, errorsValue);
            }

            @Override
            public NodeCost getCost() {
                // With one specialization bit only two outcomes exist: zero reports UNINITIALIZED,
                // and anything else reports MONOMORPHIC.
                int state_0 = stateBits;
                if (state_0 == 0b0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }

    /**
     * Factory for the decode node, which has one specialization but packs the state of several
     * inlined helper nodes into a shared int.
     */
    @GeneratedBy(IncrementalNewlineDecoderBuiltins.DecodeNode.class)
    static final class DecodeNodeFactory implements NodeFactory<IncrementalNewlineDecoderBuiltins.DecodeNode> {

        private DecodeNodeFactory() {
        }

        @Override
        public Class<IncrementalNewlineDecoderBuiltins.DecodeNode> getNodeClass() {
            return IncrementalNewlineDecoderBuiltins.DecodeNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Three child slots, for self, input and final.
            return Arrays.asList(Node.class, Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public IncrementalNewlineDecoderBuiltins.DecodeNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create(                );
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        private static final DecodeNodeFactory DECODE_NODE_FACTORY_INSTANCE = new DecodeNodeFactory();

        static NodeFactory<IncrementalNewlineDecoderBuiltins.DecodeNode> getInstance() {
            return DECODE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static IncrementalNewlineDecoderBuiltins.DecodeNode create() {
            // Returns a fresh node whose cached string nodes are all null until the first call
            // specializes it.
            return new IncrementalNewlineDecoderBuiltinsFactory.DecodeNodeFactory.DecodeNodeGen();
        }

        /**
         * Decode node. Its inlined helpers read and write slices of state_0_ and the toString__
         * and callMethod__ child fields through the updaters declared below, while the seven
         * string nodes are ordinary children.
         */
        @GeneratedBy(IncrementalNewlineDecoderBuiltins.DecodeNode.class)
        static final class DecodeNodeGen extends IncrementalNewlineDecoderBuiltins.DecodeNode {

            /**
             * Field handle on state_0_. The sub-updaters below split it into bit ranges so that
             * several inlined helpers can share one int without clashing.
             */
            private static final InlineSupport.StateField STATE_DECODE_NODE_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * Branch profile kept in a single bit, bit 1, just above the specialization bit 0.
             */
            private static final InlinedBranchProfile INLINED_HAS_DECODER_PROFILE_ = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class, STATE_DECODE_NODE_UPDATER.subUpdater(1, 1)));
            /**
             * Condition profile kept in bits 2 and 3, two bits so that it can record both
             * outcomes.
             */
            private static final InlinedConditionProfile INLINED_LEN0_PROFILE_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, STATE_DECODE_NODE_UPDATER.subUpdater(2, 2)));
            /**
             * Cast helper state occupies bits 4 through 11 (offset 4, length 8), and its three
             * child nodes live in the toString__field fields.
             */
            private static final CastToTruffleStringNode INLINED_TO_STRING_ = CastToTruffleStringNodeGen.inline(InlineSupport.InlineTarget.create(CastToTruffleStringNode.class, STATE_DECODE_NODE_UPDATER.subUpdater(4, 8), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "toString__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "toString__field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "toString__field3_", Node.class)));
            /**
             * Method-call helper state occupies bits 12 through 21 (offset 12, length 10) and uses
             * fourteen child fields. With the ranges above, 22 of the 32 bits are in use, so
             * widening any range means shifting the later offsets.
             */
            private static final PyObjectCallMethodObjArgs INLINED_CALL_METHOD_ = PyObjectCallMethodObjArgsNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectCallMethodObjArgs.class, STATE_DECODE_NODE_UPDATER.subUpdater(12, 10), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field3_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field4_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field5_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field6_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field7_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field8_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field9_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field10_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field11_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field12_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field13_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field14_", Node.class)));

            /**
             * Bit 0 marks the decode specialization active, and the higher bits belong to the
             * inlined helpers. Code that tests for activity must therefore mask with 0b1 instead
             * of comparing the whole word with zero.
             */
            @CompilationFinal @UnsafeAccessedField private int state_0_;
            /**
             * Child slots filled lazily by the inlined cast helper. They are reached by name
             * through the ReferenceField handles, so renaming them breaks the lookup.
             */
            @Child @UnsafeAccessedField private Node toString__field1_;
            @Child @UnsafeAccessedField private Node toString__field2_;
            @Child @UnsafeAccessedField private Node toString__field3_;
            /**
             * Cached string nodes for the decode specialization. Each is set once in
             * executeAndSpecialize and read into a local on every fast-path call.
             */
            @Child private TruffleString.CodePointLengthNode codePointLengthNode_;
            @Child private TruffleString.CodePointAtIndexNode codePointAtIndexNode_;
            @Child private TruffleString.IndexOfCodePointNode indexOfCodePointNode_;
            @Child private TruffleString.SubstringNode substringNode_;
            @Child private TruffleString.ConcatNode concatNode_;
            @Child private TruffleStringBuilder.AppendCodePointNode appendCodePointNode_;
            @Child private TruffleStringBuilder.ToStringNode toStringNode_;
            @Child @UnsafeAccessedField private Node callMethod__field1_;
            @Child @UnsafeAccessedField private Node callMethod__field2_;
            @Child @UnsafeAccessedField private Node callMethod__field3_;
            @Child @UnsafeAccessedField private Node callMethod__field4_;
            @Child @UnsafeAccessedField private Node callMethod__field5_;
            @Child @UnsafeAccessedField private Node callMethod__field6_;
            @Child @UnsafeAccessedField private Node callMethod__field7_;
            @Child @UnsafeAccessedField private Node callMethod__field8_;
            @Child @UnsafeAccessedField private Node callMethod__field9_;
            @Child @UnsafeAccessedField private Node callMethod__field10_;
            @Child @UnsafeAccessedField private Node callMethod__field11_;
            @Child @UnsafeAccessedField private Node callMethod__field12_;
            @Child @UnsafeAccessedField private Node callMethod__field13_;
            @Child @UnsafeAccessedField private Node callMethod__field14_;

            private DecodeNodeGen() {
            }

            /**
             * Entry point with the same body as executeWithoutClinic. Both end in the noDecoder
             * method of the superclass, which receives the profiles, the cached nodes and this
             * node as the inlining target.
             */
            @Override
            protected final Object execute1(VirtualFrame frameValue, Object selfValue,
                    Object inputValue, Object finalValue) {
                int state_0 = state_0_;
                // The mask keeps helper bits from counting as activity. Self must be a PNLDecoder
                // and final a Boolean, while input stays an unchecked Object.
                if ((state_0 & 0b1) != 0 && selfValue instanceof PNLDecoder) {
                    PNLDecoder self = (PNLDecoder) selfValue;
                    if (finalValue instanceof Boolean) {
                        boolean final_ = (boolean) finalValue;
                        TruffleString.CodePointLengthNode codePointLengthNode__ = this.codePointLengthNode_;
                        TruffleString.CodePointAtIndexNode codePointAtIndexNode__ = this.codePointAtIndexNode_;
                        TruffleString.IndexOfCodePointNode indexOfCodePointNode__ = this.indexOfCodePointNode_;
                        TruffleString.SubstringNode substringNode__ = this.substringNode_;
                        TruffleString.ConcatNode concatNode__ = this.concatNode_;
                        TruffleStringBuilder.AppendCodePointNode appendCodePointNode__ = this.appendCodePointNode_;
                        TruffleStringBuilder.ToStringNode toStringNode__ = this.toStringNode_;
                        // All seven cached nodes must be non-null. The check guards against
                        // reading a partly published set of fields, and it sends such a call to
                        // the slow path instead of passing a null into noDecoder.
                        if (codePointLengthNode__ != null && codePointAtIndexNode__ != null && indexOfCodePointNode__ != null && substringNode__ != null && concatNode__ != null && appendCodePointNode__ != null && toStringNode__ != null) {
                            return noDecoder(frameValue, self, inputValue, final_, this, INLINED_HAS_DECODER_PROFILE_, INLINED_LEN0_PROFILE_, INLINED_TO_STRING_, codePointLengthNode__, codePointAtIndexNode__, indexOfCodePointNode__, substringNode__, concatNode__, appendCodePointNode__, toStringNode__, INLINED_CALL_METHOD_);
                        }
                    }
                }
                // Invalidation comes before the state write in executeAndSpecialize, as in the
                // other nodes of this class.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, selfValue, inputValue, finalValue);
            }

            /**
             * Same dispatch as execute1; a change to one body must be mirrored in the other.
             */
            @Override
            protected final Object executeWithoutClinic(VirtualFrame frameValue, Object selfValue,
                    Object inputValue, Object finalValue) {
                int state_0 = state_0_;
                if ((state_0 & 0b1) != 0 && selfValue instanceof PNLDecoder) {
                    PNLDecoder self = (PNLDecoder) selfValue;
                    if (finalValue instanceof Boolean) {
                        boolean final_ = (boolean) finalValue;
                        TruffleString.CodePointLengthNode codePointLengthNode__ = this.codePointLengthNode_;
                        TruffleString.CodePointAtIndexNode codePointAtIndexNode__ = this.codePointAtIndexNode_;
                        TruffleString.IndexOfCodePointNode indexOfCodePointNode__ = this.indexOfCodePointNode_;
                        TruffleString.SubstringNode substringNode__ = this.substringNode_;
                        TruffleString.ConcatNode concatNode__ = this.concatNode_;
                        TruffleStringBuilder.AppendCodePointNode appendCodePointNode__ = this.appendCodePointNode_;
                        TruffleStringBuilder.ToStringNode toStringNode__ = this.toStringNode_;
                        if (codePointLengthNode__ != null && codePointAtIndexNode__ != null && indexOfCodePointNode__ != null && substringNode__ != null && concatNode__ != null && appendCodePointNode__ != null && toStringNode__ != null) {
                            return noDecoder(frameValue, self, inputValue, final_, this, INLINED_HAS_DECODER_PROFILE_, INLINED_LEN0_PROFILE_, INLINED_TO_STRING_, codePointLengthNode__, codePointAtIndexNode__, indexOfCodePointNode__, substringNode__, concatNode__, appendCodePointNode__, toStringNode__, INLINED_CALL_METHOD_);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, selfValue, inputValue, finalValue);
            }

            /**
             * Creates and adopts the seven string nodes, publishes each one, then sets bit 0 and
             * runs the specialization. If self is not a PNLDecoder or final is not a Boolean,
             * nothing is created and the call fails.
             */
            private TruffleString executeAndSpecialize(VirtualFrame frameValue, Object selfValue,
                    Object inputValue, Object finalValue) {
                int state_0 = state_0_;
                if (selfValue instanceof PNLDecoder) {
                    PNLDecoder self = (PNLDecoder) selfValue;
                    if (finalValue instanceof Boolean) {
                        boolean final_ = (boolean) finalValue;
                        // insert adopts the new node as a child of this one, so it has a parent
                        // before use. requireNonNull enforces the rule that this cache never holds
                        // a default value.
                        TruffleString.CodePointLengthNode codePointLengthNode__ = (TruffleString.CodePointLengthNode) this.insert(TruffleString.CodePointLengthNode.create());
                        Objects.requireNonNull(codePointLengthNode__, "Specialization 'noDecoder(VirtualFrame, PNLDecoder, Object, boolean, Node, InlinedBranchProfile, InlinedConditionProfile, CastToTruffleStringNode, CodePointLengthNode, CodePointAtIndexNode, IndexOfCodePointNode, SubstringNode, ConcatNode, AppendCodePointNode, ToStringNode, PyObjectCallMethodObjArgs)' cache 'codePointLengthNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        // The store-store fence makes the node's own fields be written before the
                        // reference is published, so another thread that reads the field sees a
                        // fully built node.
                        VarHandle.storeStoreFence();
                        this.codePointLengthNode_ = codePointLengthNode__;
                        TruffleString.CodePointAtIndexNode codePointAtIndexNode__ = (TruffleString.CodePointAtIndexNode) this.insert(TruffleString.CodePointAtIndexNode.create());
                        Objects.requireNonNull(codePointAtIndexNode__, "Specialization 'noDecoder(VirtualFrame, PNLDecoder, Object, boolean, Node, InlinedBranchProfile, InlinedConditionProfile, CastToTruffleStringNode, CodePointLengthNode, CodePointAtIndexNode, IndexOfCodePointNode, SubstringNode, ConcatNode, AppendCodePointNode, ToStringNode, PyObjectCallMethodObjArgs)' cache 'codePointAtIndexNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        this.codePointAtIndexNode_ = codePointAtIndexNode__;
                        TruffleString.IndexOfCodePointNode indexOfCodePointNode__ = (TruffleString.IndexOfCodePointNode) this.insert(TruffleString.IndexOfCodePointNode.create());
                        Objects.requireNonNull(indexOfCodePointNode__, "Specialization 'noDecoder(VirtualFrame, PNLDecoder, Object, boolean, Node, InlinedBranchProfile, InlinedConditionProfile, CastToTruffleStringNode, CodePointLengthNode, CodePointAtIndexNode, IndexOfCodePointNode, SubstringNode, ConcatNode, AppendCodePointNode, ToStringNode, PyObjectCallMethodObjArgs)' cache 'indexOfCodePointNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        this.indexOfCodePointNode_ = indexOfCodePointNode__;
                        TruffleString.SubstringNode substringNode__ = (TruffleString.SubstringNode) this.insert(TruffleString.SubstringNode.create());
                        Objects.requireNonNull(substringNode__, "Specialization 'noDecoder(VirtualFrame, PNLDecoder, Object, boolean, Node, InlinedBranchProfile, InlinedConditionProfile, CastToTruffleStringNode, CodePointLengthNode, CodePointAtIndexNode, IndexOfCodePointNode, SubstringNode, ConcatNode, AppendCodePointNode, ToStringNode, PyObjectCallMethodObjArgs)' cache 'substringNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        this.substringNode_ = substringNode__;
                        TruffleString.ConcatNode concatNode__ = (TruffleString.ConcatNode) this.insert(TruffleString.ConcatNode.create());
                        Objects.requireNonNull(concatNode__, "Specialization 'noDecoder(VirtualFrame, PNLDecoder, Object, boolean, Node, InlinedBranchProfile, InlinedConditionProfile, CastToTruffleStringNode, CodePointLengthNode, CodePointAtIndexNode, IndexOfCodePointNode, SubstringNode, ConcatNode, AppendCodePointNode, ToStringNode, PyObjectCallMethodObjArgs)' cache 'concatNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        this.concatNode_ = concatNode__;
                        TruffleStringBuilder.AppendCodePointNode appendCodePointNode__ = (TruffleStringBuilder.AppendCodePointNode) this.insert(TruffleStringBuilder.AppendCodePointNode.create());
                        Objects.requireNonNull(appendCodePointNode__, "Specialization 'noDecoder(VirtualFrame, PNLDecoder, Object, boolean, Node, InlinedBranchProfile, InlinedConditionProfile, CastToTruffleStringNode, CodePointLengthNode, CodePointAtIndexNode, IndexOfCodePointNode, SubstringNode, ConcatNode, AppendCodePointNode, ToStringNode, PyObjectCallMethodObjArgs)' cache 'appendCodePointNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        this.appendCodePointNode_ = appendCodePointNode__;
                        TruffleStringBuilder.ToStringNode toStringNode__ = (TruffleStringBuilder.ToStringNode) this.insert(TruffleStringBuilder.ToStringNode.create());
                        Objects.requireNonNull(toStringNode__, "Specialization 'noDecoder(VirtualFrame, PNLDecoder, Object, boolean, Node, InlinedBranchProfile, InlinedConditionProfile, CastToTruffleStringNode, CodePointLengthNode, CodePointAtIndexNode, IndexOfCodePointNode, SubstringNode, ConcatNode, AppendCodePointNode, ToStringNode, PyObjectCallMethodObjArgs)' cache 'toStringNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        this.toStringNode_ = toStringNode__;
                        // Bit 0 is set only after all seven fields are stored. The fast path's
                        // null checks rely on this order.
                        state_0 = state_0 | 0b1;
                        this.state_0_ = state_0;
                        return noDecoder(frameValue, self, inputValue, final_, this, INLINED_HAS_DECODER_PROFILE_, INLINED_LEN0_PROFILE_, INLINED_TO_STRING_, codePointLengthNode__, codePointAtIndexNode__, indexOfCodePointNode__, substringNode__, concatNode__, appendCodePointNode__, toStringNode__, INLINED_CALL_METHOD_);
                    }
                }
                // Three nulls, because none of self, input or final came from a child node of this
                // one.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null, null}, selfValue, inputValue, finalValue);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // Masks bit 0 so that state written by the inlined helpers does not change the
                // reported cost.
                if ((state_0 & 0b1) == 0b0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }

    /**
     * Factory for the getstate node. Its node chooses between two specializations by whether the
     * receiver has a decoder.
     */
    @GeneratedBy(IncrementalNewlineDecoderBuiltins.GetStateNode.class)
    static final class GetStateNodeFactory implements NodeFactory<IncrementalNewlineDecoderBuiltins.GetStateNode> {

        private GetStateNodeFactory() {
        }

        @Override
        public Class<IncrementalNewlineDecoderBuiltins.GetStateNode> getNodeClass() {
            return IncrementalNewlineDecoderBuiltins.GetStateNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // One child slot, for self.
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public IncrementalNewlineDecoderBuiltins.GetStateNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create(                );
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        private static final GetStateNodeFactory GET_STATE_NODE_FACTORY_INSTANCE = new GetStateNodeFactory();

        static NodeFactory<IncrementalNewlineDecoderBuiltins.GetStateNode> getInstance() {
            return GET_STATE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static IncrementalNewlineDecoderBuiltins.GetStateNode create() {
            return new IncrementalNewlineDecoderBuiltinsFactory.GetStateNodeFactory.GetStateNodeGen();
        }

        /**
         * Getstate node. Bit 0 of stateBits marks the no-decoder path and bit 1 the with-decoder
         * path; both may be set once receivers of both kinds have been seen.
         */
        @GeneratedBy(IncrementalNewlineDecoderBuiltins.GetStateNode.class)
        static final class GetStateNodeGen extends IncrementalNewlineDecoderBuiltins.GetStateNode {

            /**
             * State handle on a field of WithDecoderData, not of this node, so the with-decoder
             * helpers keep their state in the lazily allocated data object.
             */
            private static final InlineSupport.StateField WITH_DECODER_GET_STATE_UPDATER = InlineSupport.StateField.create(WithDecoderData.lookup(), "withDecoder_state_0_");
            /**
             * Sequence-to-array helper, using bits 0 through 6 of the data object's state plus one
             * Object field and one Node field there.
             */
            private static final SequenceNodes.GetObjectArrayNode INLINED_WITH_DECODER_GET_OBJECT_ARRAY_NODE = SequenceNodesFactory.GetObjectArrayNodeGen.inline(InlineSupport.InlineTarget.create(SequenceNodes.GetObjectArrayNode.class, WITH_DECODER_GET_STATE_UPDATER.subUpdater(0, 7), InlineSupport.ReferenceField.create(WithDecoderData.lookup(), "withDecoder_getObjectArrayNode__field1_", Object.class), InlineSupport.ReferenceField.create(WithDecoderData.lookup(), "withDecoder_getObjectArrayNode__field2_", Node.class)));
            /**
             * Index-check helper in bits 7 through 13.
             */
            private static final PyIndexCheckNode INLINED_WITH_DECODER_INDEX_CHECK_NODE = PyIndexCheckNodeGen.inline(InlineSupport.InlineTarget.create(PyIndexCheckNode.class, WITH_DECODER_GET_STATE_UPDATER.subUpdater(7, 7), InlineSupport.ReferenceField.create(WithDecoderData.lookup(), "withDecoder_indexCheckNode__field1_", Node.class)));
            /**
             * Size-conversion helper in bits 14 through 18.
             */
            private static final PyNumberAsSizeNode INLINED_WITH_DECODER_AS_SIZE_NODE = PyNumberAsSizeNodeGen.inline(InlineSupport.InlineTarget.create(PyNumberAsSizeNode.class, WITH_DECODER_GET_STATE_UPDATER.subUpdater(14, 5), InlineSupport.ReferenceField.create(WithDecoderData.lookup(), "withDecoder_asSizeNode__field1_", Node.class), InlineSupport.ReferenceField.create(WithDecoderData.lookup(), "withDecoder_asSizeNode__field2_", Node.class)));
            /**
             * Method-call helper in bits 19 through 28, with its fourteen child fields in the data
             * object. The four ranges are contiguous, so inserting one means moving all the later
             * offsets.
             */
            private static final PyObjectCallMethodObjArgs INLINED_WITH_DECODER_CALL_METHOD = PyObjectCallMethodObjArgsNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectCallMethodObjArgs.class, WITH_DECODER_GET_STATE_UPDATER.subUpdater(19, 10), InlineSupport.ReferenceField.create(WithDecoderData.lookup(), "withDecoder_callMethod__field1_", Node.class), InlineSupport.ReferenceField.create(WithDecoderData.lookup(), "withDecoder_callMethod__field2_", Node.class), InlineSupport.ReferenceField.create(WithDecoderData.lookup(), "withDecoder_callMethod__field3_", Node.class), InlineSupport.ReferenceField.create(WithDecoderData.lookup(), "withDecoder_callMethod__field4_", Node.class), InlineSupport.ReferenceField.create(WithDecoderData.lookup(), "withDecoder_callMethod__field5_", Node.class), InlineSupport.ReferenceField.create(WithDecoderData.lookup(), "withDecoder_callMethod__field6_", Node.class), InlineSupport.ReferenceField.create(WithDecoderData.lookup(), "withDecoder_callMethod__field7_", Node.class), InlineSupport.ReferenceField.create(WithDecoderData.lookup(), "withDecoder_callMethod__field8_", Node.class), InlineSupport.ReferenceField.create(WithDecoderData.lookup(), "withDecoder_callMethod__field9_", Node.class), InlineSupport.ReferenceField.create(WithDecoderData.lookup(), "withDecoder_callMethod__field10_", Node.class), InlineSupport.ReferenceField.create(WithDecoderData.lookup(), "withDecoder_callMethod__field11_", Node.class), InlineSupport.ReferenceField.create(WithDecoderData.lookup(), "withDecoder_callMethod__field12_", Node.class), InlineSupport.ReferenceField.create(WithDecoderData.lookup(), "withDecoder_callMethod__field13_", Node.class), InlineSupport.ReferenceField.create(WithDecoderData.lookup(), "withDecoder_callMethod__field14_", Node.class)));

            /**
             * Holds only specialization bits. Unlike in the decode node, no inlined helper state
             * is packed here, so getCost can test the whole word.
             */
            @CompilationFinal private int stateBits;
            /**
             * Holds the with-decoder helpers. It stays null until that specialization is first
             * taken, so a node that only sees receivers without a decoder never allocates it.
             */
            @Child private WithDecoderData withDecoderCache;

            private GetStateNodeGen() {
            }

            @Override
            public final Object execute(VirtualFrame frameValue, Object selfValue) {
                // A non-zero state_0 means at least one specialization is active. Each branch
                // still re-checks hasDecoder, because the same node may see receivers of both
                // kinds.
                int state_0 = stateBits;
                if (state_0 != 0 && selfValue instanceof PNLDecoder) {
                    PNLDecoder self = (PNLDecoder) selfValue;
                    // The no-decoder branch needs both its bit and a receiver without a decoder.
                    // Such a receiver reaching a node that has only activated the other path goes
                    // to the slow path.
                    if ((state_0 & 0b1) != 0 && !self.hasDecoder()) {
                        return noDecoder(self);
                    }
                    if ((state_0 & 0b10) != 0) {
                        WithDecoderData s1_ = this.withDecoderCache;
                        // The cache reference is tested together with the guard, and a null cache
                        // falls through to the slow path.
                        if (s1_ != null && self.hasDecoder()) {
                            return withDecoder(frameValue, self, s1_, INLINED_WITH_DECODER_GET_OBJECT_ARRAY_NODE, INLINED_WITH_DECODER_INDEX_CHECK_NODE, INLINED_WITH_DECODER_AS_SIZE_NODE, INLINED_WITH_DECODER_CALL_METHOD);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, selfValue);
            }

            /**
             * Slow path: activates the specialization that matches this receiver and adds its bit
             * to any already set. Example: a node first used without a decoder has stateBits 0b01,
             * and a later receiver with a decoder makes it 0b11 and allocates the data object.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object selfValue) {
                int state_0 = stateBits;
                if (selfValue instanceof PNLDecoder) {
                    PNLDecoder self = (PNLDecoder) selfValue;
                    if (!(self.hasDecoder())) {
                        // This path needs no allocation, because noDecoder takes only self.
                        this.stateBits = state_0 = state_0 | 0b1;
                        return noDecoder(self);
                    }
                    if (self.hasDecoder()) {
                        // A fresh data object is inserted as a child, so the helper nodes later
                        // stored in its child fields belong to this node's tree.
                        WithDecoderData s1_ = this.insert(new WithDecoderData());
                        // The fence comes before publication, so readers of withDecoderCache see
                        // the object's initial field values.
                        VarHandle.storeStoreFence();
                        this.withDecoderCache = s1_;
                        this.stateBits = state_0 = state_0 | 0b10;
                        return withDecoder(frameValue, self, s1_, INLINED_WITH_DECODER_GET_OBJECT_ARRAY_NODE, INLINED_WITH_DECODER_INDEX_CHECK_NODE, INLINED_WITH_DECODER_AS_SIZE_NODE, INLINED_WITH_DECODER_CALL_METHOD);
                    }
                }
                // Receivers that are not a PNLDecoder end here. The single null entry says that
                // self came from no child node.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, selfValue);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = stateBits;
                if (state_0 == 0b0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // Subtracting 1 and masking clears the lowest set bit, so the result is zero
                    // when exactly one bit is set. For example, 0b10 & 0b01 is 0, which is
                    // MONOMORPHIC, while 0b11 & 0b10 is 0b10, which is POLYMORPHIC.
                    if ((state_0 & (state_0 - 1)) == 0) {
                        return NodeCost.MONOMORPHIC;
                    }
                    return NodeCost.POLYMORPHIC;
                }
            }

            /**
             * Per-node data object for the with-decoder path. It is a Node so that its child
             * fields are adopted, and DenyReplace keeps node replacement from swapping it out.
             */
            @GeneratedBy(IncrementalNewlineDecoderBuiltins.GetStateNode.class)
            @DenyReplace
            private static final class WithDecoderData extends Node implements DSLSupport.SpecializationDataNode {

                /**
                 * A lookup created inside this class lets the enclosing node build field handles
                 * for the private fields below.
                 */
                private static final MethodHandles.Lookup WITH_DECODER_LOOKUP = MethodHandles.lookup();
                /**
                 * State word shared by the four helpers, laid out by the enclosing node's
                 * sub-updaters.
                 */
                @CompilationFinal @UnsafeAccessedField private int withDecoder_state_0_;
                /**
                 * A compilation-final Object slot, not a child, that holds the sequence helper's
                 * cached value.
                 */
                @CompilationFinal @UnsafeAccessedField private Object withDecoder_getObjectArrayNode__field1_;
                @Child @UnsafeAccessedField private Node withDecoder_getObjectArrayNode__field2_;
                @Child @UnsafeAccessedField private Node withDecoder_indexCheckNode__field1_;
                @Child @UnsafeAccessedField private Node withDecoder_asSizeNode__field1_;
                @Child @UnsafeAccessedField private Node withDecoder_asSizeNode__field2_;
                @Child @UnsafeAccessedField private Node withDecoder_callMethod__field1_;
                @Child @UnsafeAccessedField private Node withDecoder_callMethod__field2_;
                @Child @UnsafeAccessedField private Node withDecoder_callMethod__field3_;
                @Child @UnsafeAccessedField private Node withDecoder_callMethod__field4_;
                @Child @UnsafeAccessedField private Node withDecoder_callMethod__field5_;
                @Child @UnsafeAccessedField private Node withDecoder_callMethod__field6_;
                @Child @UnsafeAccessedField private Node withDecoder_callMethod__field7_;
                @Child @UnsafeAccessedField private Node withDecoder_callMethod__field8_;
                @Child @UnsafeAccessedField private Node withDecoder_callMethod__field9_;
                @Child @UnsafeAccessedField private Node withDecoder_callMethod__field10_;
                @Child @UnsafeAccessedField private Node withDecoder_callMethod__field11_;
                @Child @UnsafeAccessedField private Node withDecoder_callMethod__field12_;
                @Child @UnsafeAccessedField private Node withDecoder_callMethod__field13_;
                @Child @UnsafeAccessedField private Node withDecoder_callMethod__field14_;

                WithDecoderData() {
                }

                /**
                 * Reports NONE, so the data object does not count toward cost on its own.
                 */
                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

                /**
                 * Used by the static initializers of the enclosing node to resolve these field
                 * names. It must stay in this class for the private fields to be reachable.
                 */
                private static MethodHandles.Lookup lookup() {
                    return WITH_DECODER_LOOKUP;
                }

            }
        }
    }

    /**
     * Factory for the setstate node.
     */
    @GeneratedBy(IncrementalNewlineDecoderBuiltins.SetStateNode.class)
    static final class SetStateNodeFactory implements NodeFactory<IncrementalNewlineDecoderBuiltins.SetStateNode> {

        private SetStateNodeFactory() {
        }

        @Override
        public Class<IncrementalNewlineDecoderBuiltins.SetStateNode> getNodeClass() {
            return IncrementalNewlineDecoderBuiltins.SetStateNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Two child slots, for self and the state value.
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public IncrementalNewlineDecoderBuiltins.SetStateNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create(                );
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        private static final SetStateNodeFactory SET_STATE_NODE_FACTORY_INSTANCE = new SetStateNodeFactory();

        static NodeFactory<IncrementalNewlineDecoderBuiltins.SetStateNode> getInstance() {
            return SET_STATE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static IncrementalNewlineDecoderBuiltins.SetStateNode create() {
            return new IncrementalNewlineDecoderBuiltinsFactory.SetStateNodeFactory.SetStateNodeGen();
        }

        /**
         * Setstate node. The low three bits of state_0_ record which of noDecoder, withDecoder and
         * the err fallback have been used, and bits 3 and up hold the no-decoder helpers' state.
         */
        @GeneratedBy(IncrementalNewlineDecoderBuiltins.SetStateNode.class)
        static final class SetStateNodeGen extends IncrementalNewlineDecoderBuiltins.SetStateNode {

            /**
             * Handle on this node's own state word, used by the no-decoder helpers.
             */
            private static final InlineSupport.StateField STATE_SET_STATE_NODE_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * Handle on the data object's state word, used by the with-decoder helpers.
             */
            private static final InlineSupport.StateField WITH_DECODER_SET_STATE_UPDATER = InlineSupport.StateField.create(WithDecoderData.lookup(), "withDecoder_state_0_");
            /**
             * No-decoder sequence helper in bits 3 through 9 of state_0_, starting above the three
             * specialization bits.
             */
            private static final SequenceNodes.GetObjectArrayNode INLINED_NO_DECODER_GET_OBJECT_ARRAY_NODE_ = SequenceNodesFactory.GetObjectArrayNodeGen.inline(InlineSupport.InlineTarget.create(SequenceNodes.GetObjectArrayNode.class, STATE_SET_STATE_NODE_UPDATER.subUpdater(3, 7), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "noDecoder_getObjectArrayNode__field1_", Object.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "noDecoder_getObjectArrayNode__field2_", Node.class)));
            /**
             * Index-check helper in bits 10 through 16.
             */
            private static final PyIndexCheckNode INLINED_NO_DECODER_INDEX_CHECK_NODE_ = PyIndexCheckNodeGen.inline(InlineSupport.InlineTarget.create(PyIndexCheckNode.class, STATE_SET_STATE_NODE_UPDATER.subUpdater(10, 7), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "noDecoder_indexCheckNode__field1_", Node.class)));
            /**
             * Size-conversion helper in bits 17 through 21.
             */
            private static final PyNumberAsSizeNode INLINED_NO_DECODER_AS_SIZE_NODE_ = PyNumberAsSizeNodeGen.inline(InlineSupport.InlineTarget.create(PyNumberAsSizeNode.class, STATE_SET_STATE_NODE_UPDATER.subUpdater(17, 5), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "noDecoder_asSizeNode__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "noDecoder_asSizeNode__field2_", Node.class)));
            /**
             * The with-decoder helpers use the same layout as the getstate node's data object:
             * bits 0 to 6, 7 to 13, 14 to 18 and 19 to 28.
             */
            private static final SequenceNodes.GetObjectArrayNode INLINED_WITH_DECODER_GET_OBJECT_ARRAY_NODE = SequenceNodesFactory.GetObjectArrayNodeGen.inline(InlineSupport.InlineTarget.create(SequenceNodes.GetObjectArrayNode.class, WITH_DECODER_SET_STATE_UPDATER.subUpdater(0, 7), InlineSupport.ReferenceField.create(WithDecoderData.lookup(), "withDecoder_getObjectArrayNode__field1_", Object.class), InlineSupport.ReferenceField.create(WithDecoderData.lookup(), "withDecoder_getObjectArrayNode__field2_", Node.class)));
            private static final PyIndexCheckNode INLINED_WITH_DECODER_INDEX_CHECK_NODE = PyIndexCheckNodeGen.inline(InlineSupport.InlineTarget.create(PyIndexCheckNode.class, WITH_DECODER_SET_STATE_UPDATER.subUpdater(7, 7), InlineSupport.ReferenceField.create(WithDecoderData.lookup(), "withDecoder_indexCheckNode__field1_", Node.class)));
            private static final PyNumberAsSizeNode INLINED_WITH_DECODER_AS_SIZE_NODE = PyNumberAsSizeNodeGen.inline(InlineSupport.InlineTarget.create(PyNumberAsSizeNode.class, WITH_DECODER_SET_STATE_UPDATER.subUpdater(14, 5), InlineSupport.ReferenceField.create(WithDecoderData.lookup(), "withDecoder_asSizeNode__field1_", Node.class), InlineSupport.ReferenceField.create(WithDecoderData.lookup(), "withDecoder_asSizeNode__field2_", Node.class)));
            private static final PyObjectCallMethodObjArgs INLINED_WITH_DECODER_CALL_METHOD = PyObjectCallMethodObjArgsNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectCallMethodObjArgs.class, WITH_DECODER_SET_STATE_UPDATER.subUpdater(19, 10), InlineSupport.ReferenceField.create(WithDecoderData.lookup(), "withDecoder_callMethod__field1_", Node.class), InlineSupport.ReferenceField.create(WithDecoderData.lookup(), "withDecoder_callMethod__field2_", Node.class), InlineSupport.ReferenceField.create(WithDecoderData.lookup(), "withDecoder_callMethod__field3_", Node.class), InlineSupport.ReferenceField.create(WithDecoderData.lookup(), "withDecoder_callMethod__field4_", Node.class), InlineSupport.ReferenceField.create(WithDecoderData.lookup(), "withDecoder_callMethod__field5_", Node.class), InlineSupport.ReferenceField.create(WithDecoderData.lookup(), "withDecoder_callMethod__field6_", Node.class), InlineSupport.ReferenceField.create(WithDecoderData.lookup(), "withDecoder_callMethod__field7_", Node.class), InlineSupport.ReferenceField.create(WithDecoderData.lookup(), "withDecoder_callMethod__field8_", Node.class), InlineSupport.ReferenceField.create(WithDecoderData.lookup(), "withDecoder_callMethod__field9_", Node.class), InlineSupport.ReferenceField.create(WithDecoderData.lookup(), "withDecoder_callMethod__field10_", Node.class), InlineSupport.ReferenceField.create(WithDecoderData.lookup(), "withDecoder_callMethod__field11_", Node.class), InlineSupport.ReferenceField.create(WithDecoderData.lookup(), "withDecoder_callMethod__field12_", Node.class), InlineSupport.ReferenceField.create(WithDecoderData.lookup(), "withDecoder_callMethod__field13_", Node.class), InlineSupport.ReferenceField.create(WithDecoderData.lookup(), "withDecoder_callMethod__field14_", Node.class)));

            /**
             * Mixed word holding specialization bits 0 to 2 and helper state from bit 3 up, so
             * every activity test masks with 0b111.
             */
            @CompilationFinal @UnsafeAccessedField private int state_0_;
            /**
             * The no-decoder helper fields live directly on this node, because that path needs no
             * separate allocation.
             */
            @CompilationFinal @UnsafeAccessedField private Object noDecoder_getObjectArrayNode__field1_;
            @Child @UnsafeAccessedField private Node noDecoder_getObjectArrayNode__field2_;
            @Child @UnsafeAccessedField private Node noDecoder_indexCheckNode__field1_;
            @Child @UnsafeAccessedField private Node noDecoder_asSizeNode__field1_;
            @Child @UnsafeAccessedField private Node noDecoder_asSizeNode__field2_;
            /**
             * Null until the with-decoder specialization is taken.
             */
            @Child private WithDecoderData withDecoderCache;

            private SetStateNodeGen() {
            }

            // True when neither the noDecoder nor the withDecoder specialization applies.
            private boolean fallbackGuard_(Object selfValue, Object stateValue) {
                // Only a PNLDecoder self paired with a PTuple state is covered. In that case one
                // of the two hasDecoder branches returns false, so the guard is true when the
                // types do not match, for example when a list is passed as the state.
                if ((selfValue instanceof PNLDecoder) && (stateValue instanceof PTuple)) {
                    PNLDecoder self = (PNLDecoder) selfValue;
                    if ((!self.hasDecoder())) {
                        return false;
                    }
                    if (self.hasDecoder()) {
                        return false;
                    }
                }
                return true;
            }

            /**
             * Fast path over three specializations, tried in the same order as in the slow path.
             */
            @Override
            public Object execute(VirtualFrame frameValue, Object selfValue, Object stateValue) {
                int state_0 = state_0_;
                // While no specialization bit is set, the call goes straight to the slow path,
                // whatever the helper bits above bit 2 hold.
                if ((state_0 & 0b111) != 0) {
                    // Both typed specializations share these type checks, which are tested once
                    // for either bit.
                    if ((state_0 & 0b11) != 0 && selfValue instanceof PNLDecoder && stateValue instanceof PTuple) {
                        PNLDecoder self = (PNLDecoder) selfValue;
                        PTuple state = (PTuple) stateValue;
                        if ((state_0 & 0b1) != 0 && !self.hasDecoder()) {
                            return noDecoder(frameValue, self, state, this, INLINED_NO_DECODER_GET_OBJECT_ARRAY_NODE_, INLINED_NO_DECODER_INDEX_CHECK_NODE_, INLINED_NO_DECODER_AS_SIZE_NODE_);
                        }
                        if ((state_0 & 0b10) != 0) {
                            WithDecoderData s2_ = this.withDecoderCache;
                            if (s2_ != null && self.hasDecoder()) {
                                return withDecoder(frameValue, self, state, s2_, INLINED_WITH_DECODER_GET_OBJECT_ARRAY_NODE, INLINED_WITH_DECODER_INDEX_CHECK_NODE, INLINED_WITH_DECODER_AS_SIZE_NODE, INLINED_WITH_DECODER_CALL_METHOD);
                            }
                        }
                    }
                    // The fallback is used only when its bit is set and the guard confirms that
                    // neither typed specialization applies.
                    if ((state_0 & 0b100) != 0) {
                        if (fallbackGuard_(selfValue, stateValue)) {
                            return err(selfValue, stateValue);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, selfValue, stateValue);
            }

            /**
             * Slow path. Unlike getstate and reset, it never throws for wrong types: anything that
             * fails to match the typed cases sets bit 2 and goes to err.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object selfValue,
                    Object stateValue) {
                int state_0 = state_0_;
                if (selfValue instanceof PNLDecoder) {
                    PNLDecoder self = (PNLDecoder) selfValue;
                    if (stateValue instanceof PTuple) {
                        PTuple state = (PTuple) stateValue;
                        if (!(self.hasDecoder())) {
                            this.state_0_ = state_0 = state_0 | 0b1;
                            return noDecoder(frameValue, self, state, this, INLINED_NO_DECODER_GET_OBJECT_ARRAY_NODE_, INLINED_NO_DECODER_INDEX_CHECK_NODE_, INLINED_NO_DECODER_AS_SIZE_NODE_);
                        }
                        if (self.hasDecoder()) {
                            // A fresh data object is adopted as a child before its helpers fill
                            // its fields.
                            WithDecoderData s2_ = this.insert(new WithDecoderData());
                            VarHandle.storeStoreFence();
                            this.withDecoderCache = s2_;
                            this.state_0_ = state_0 = state_0 | 0b10;
                            return withDecoder(frameValue, self, state, s2_, INLINED_WITH_DECODER_GET_OBJECT_ARRAY_NODE, INLINED_WITH_DECODER_INDEX_CHECK_NODE, INLINED_WITH_DECODER_AS_SIZE_NODE, INLINED_WITH_DECODER_CALL_METHOD);
                        }
                    }
                }
                // Example: self is a PNLDecoder but state is an int. No typed branch matches, so
                // state_0_ gains 0b100 and err handles the call.
                this.state_0_ = state_0 = state_0 | 0b100;
                return err(selfValue, stateValue);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // If the three low bits are zero, nothing has been specialized yet, whatever the
                // helper bits hold.
                if ((state_0 & 0b111) == 0b0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // Same lowest-bit test as in getstate, applied to the masked bits. For
                    // example, 0b0101_0010 masks to 0b010, which is MONOMORPHIC; without the mask,
                    // its helper bits would make it read as POLYMORPHIC.
                    if ((state_0 & 0b111 & ((state_0 & 0b111) - 1)) == 0) {
                        return NodeCost.MONOMORPHIC;
                    }
                    return NodeCost.POLYMORPHIC;
                }
            }

            /**
             * Same shape as the getstate data object, with its own lookup and its own fields.
             */
            @GeneratedBy(IncrementalNewlineDecoderBuiltins.SetStateNode.class)
            @DenyReplace
            private static final class WithDecoderData extends Node implements DSLSupport.SpecializationDataNode {

                private static final MethodHandles.Lookup WITH_DECODER_LOOKUP = MethodHandles.lookup();
                @CompilationFinal @UnsafeAccessedField private int withDecoder_state_0_;
                @CompilationFinal @UnsafeAccessedField private Object withDecoder_getObjectArrayNode__field1_;
                @Child @UnsafeAccessedField private Node withDecoder_getObjectArrayNode__field2_;
                @Child @UnsafeAccessedField private Node withDecoder_indexCheckNode__field1_;
                @Child @UnsafeAccessedField private Node withDecoder_asSizeNode__field1_;
                @Child @UnsafeAccessedField private Node withDecoder_asSizeNode__field2_;
                @Child @UnsafeAccessedField private Node withDecoder_callMethod__field1_;
                @Child @UnsafeAccessedField private Node withDecoder_callMethod__field2_;
                @Child @UnsafeAccessedField private Node withDecoder_callMethod__field3_;
                @Child @UnsafeAccessedField private Node withDecoder_callMethod__field4_;
                @Child @UnsafeAccessedField private Node withDecoder_callMethod__field5_;
                @Child @UnsafeAccessedField private Node withDecoder_callMethod__field6_;
                @Child @UnsafeAccessedField private Node withDecoder_callMethod__field7_;
                @Child @UnsafeAccessedField private Node withDecoder_callMethod__field8_;
                @Child @UnsafeAccessedField private Node withDecoder_callMethod__field9_;
                @Child @UnsafeAccessedField private Node withDecoder_callMethod__field10_;
                @Child @UnsafeAccessedField private Node withDecoder_callMethod__field11_;
                @Child @UnsafeAccessedField private Node withDecoder_callMethod__field12_;
                @Child @UnsafeAccessedField private Node withDecoder_callMethod__field13_;
                @Child @UnsafeAccessedField private Node withDecoder_callMethod__field14_;

                WithDecoderData() {
                }

                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

                private static MethodHandles.Lookup lookup() {
                    return WITH_DECODER_LOOKUP;
                }

            }
        }
    }

    /**
     * Factory for the reset node.
     */
    @GeneratedBy(IncrementalNewlineDecoderBuiltins.ResetNode.class)
    static final class ResetNodeFactory implements NodeFactory<IncrementalNewlineDecoderBuiltins.ResetNode> {

        private ResetNodeFactory() {
        }

        @Override
        public Class<IncrementalNewlineDecoderBuiltins.ResetNode> getNodeClass() {
            return IncrementalNewlineDecoderBuiltins.ResetNode.class;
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
        public IncrementalNewlineDecoderBuiltins.ResetNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create(                );
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        private static final ResetNodeFactory RESET_NODE_FACTORY_INSTANCE = new ResetNodeFactory();

        static NodeFactory<IncrementalNewlineDecoderBuiltins.ResetNode> getInstance() {
            return RESET_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static IncrementalNewlineDecoderBuiltins.ResetNode create() {
            return new IncrementalNewlineDecoderBuiltinsFactory.ResetNodeFactory.ResetNodeGen();
        }

        /**
         * Reset node: the same two-way split as getstate, but the with-decoder path needs only the
         * method-call helper.
         */
        @GeneratedBy(IncrementalNewlineDecoderBuiltins.ResetNode.class)
        static final class ResetNodeGen extends IncrementalNewlineDecoderBuiltins.ResetNode {

            private static final InlineSupport.StateField WITH_DECODER_RESET_UPDATER = InlineSupport.StateField.create(WithDecoderData.lookup(), "withDecoder_state_0_");
            /**
             * Method-call helper in bits 0 through 9 of the data object's state word, with
             * fourteen child fields.
             */
            private static final PyObjectCallMethodObjArgs INLINED_WITH_DECODER_CALL_METHOD_ = PyObjectCallMethodObjArgsNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectCallMethodObjArgs.class, WITH_DECODER_RESET_UPDATER.subUpdater(0, 10), InlineSupport.ReferenceField.create(WithDecoderData.lookup(), "withDecoder_callMethod__field1_", Node.class), InlineSupport.ReferenceField.create(WithDecoderData.lookup(), "withDecoder_callMethod__field2_", Node.class), InlineSupport.ReferenceField.create(WithDecoderData.lookup(), "withDecoder_callMethod__field3_", Node.class), InlineSupport.ReferenceField.create(WithDecoderData.lookup(), "withDecoder_callMethod__field4_", Node.class), InlineSupport.ReferenceField.create(WithDecoderData.lookup(), "withDecoder_callMethod__field5_", Node.class), InlineSupport.ReferenceField.create(WithDecoderData.lookup(), "withDecoder_callMethod__field6_", Node.class), InlineSupport.ReferenceField.create(WithDecoderData.lookup(), "withDecoder_callMethod__field7_", Node.class), InlineSupport.ReferenceField.create(WithDecoderData.lookup(), "withDecoder_callMethod__field8_", Node.class), InlineSupport.ReferenceField.create(WithDecoderData.lookup(), "withDecoder_callMethod__field9_", Node.class), InlineSupport.ReferenceField.create(WithDecoderData.lookup(), "withDecoder_callMethod__field10_", Node.class), InlineSupport.ReferenceField.create(WithDecoderData.lookup(), "withDecoder_callMethod__field11_", Node.class), InlineSupport.ReferenceField.create(WithDecoderData.lookup(), "withDecoder_callMethod__field12_", Node.class), InlineSupport.ReferenceField.create(WithDecoderData.lookup(), "withDecoder_callMethod__field13_", Node.class), InlineSupport.ReferenceField.create(WithDecoderData.lookup(), "withDecoder_callMethod__field14_", Node.class)));

            /**
             * Bits 0 and 1 mark the no-decoder and with-decoder paths; no helper state shares this
             * word.
             */
            @CompilationFinal private int stateBits;
            @Child private WithDecoderData withDecoderCache;

            private ResetNodeGen() {
            }

            /**
             * Fast path in which each branch re-checks hasDecoder on the receiver, since one node
             * may serve receivers of both kinds.
             */
            @Override
            public Object execute(VirtualFrame frameValue, Object selfValue) {
                int state_0 = stateBits;
                if (state_0 != 0 && selfValue instanceof PNLDecoder) {
                    PNLDecoder self = (PNLDecoder) selfValue;
                    if ((state_0 & 0b1) != 0 && !self.hasDecoder()) {
                        return noDecoder(self);
                    }
                    if ((state_0 & 0b10) != 0) {
                        WithDecoderData s1_ = this.withDecoderCache;
                        if (s1_ != null && self.hasDecoder()) {
                            return withDecoder(frameValue, self, s1_, INLINED_WITH_DECODER_CALL_METHOD_);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, selfValue);
            }

            /**
             * Slow path: adds the bit for the receiver's case, and allocates a data object only on
             * the with-decoder path.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object selfValue) {
                int state_0 = stateBits;
                if (selfValue instanceof PNLDecoder) {
                    PNLDecoder self = (PNLDecoder) selfValue;
                    if (!(self.hasDecoder())) {
                        this.stateBits = state_0 = state_0 | 0b1;
                        return noDecoder(self);
                    }
                    if (self.hasDecoder()) {
                        // Inserted and fenced before publication, as in getstate.
                        WithDecoderData s1_ = this.insert(new WithDecoderData());
                        VarHandle.storeStoreFence();
                        this.withDecoderCache = s1_;
                        this.stateBits = state_0 = state_0 | 0b10;
                        return withDecoder(frameValue, self, s1_, INLINED_WITH_DECODER_CALL_METHOD_);
                    }
                }
                // Receivers that are not a PNLDecoder fail here.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, selfValue);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = stateBits;
                if (state_0 == 0b0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // 0b01 or 0b10 alone reports MONOMORPHIC, and 0b11 reports POLYMORPHIC.
                    if ((state_0 & (state_0 - 1)) == 0) {
                        return NodeCost.MONOMORPHIC;
                    }
                    return NodeCost.POLYMORPHIC;
                }
            }

            /**
             * Data object that holds only the method-call helper's state and children.
             */
            @GeneratedBy(IncrementalNewlineDecoderBuiltins.ResetNode.class)
            @DenyReplace
            private static final class WithDecoderData extends Node implements DSLSupport.SpecializationDataNode {

                private static final MethodHandles.Lookup WITH_DECODER_LOOKUP = MethodHandles.lookup();
                @CompilationFinal @UnsafeAccessedField private int withDecoder_state_0_;
                @Child @UnsafeAccessedField private Node withDecoder_callMethod__field1_;
                @Child @UnsafeAccessedField private Node withDecoder_callMethod__field2_;
                @Child @UnsafeAccessedField private Node withDecoder_callMethod__field3_;
                @Child @UnsafeAccessedField private Node withDecoder_callMethod__field4_;
                @Child @UnsafeAccessedField private Node withDecoder_callMethod__field5_;
                @Child @UnsafeAccessedField private Node withDecoder_callMethod__field6_;
                @Child @UnsafeAccessedField private Node withDecoder_callMethod__field7_;
                @Child @UnsafeAccessedField private Node withDecoder_callMethod__field8_;
                @Child @UnsafeAccessedField private Node withDecoder_callMethod__field9_;
                @Child @UnsafeAccessedField private Node withDecoder_callMethod__field10_;
                @Child @UnsafeAccessedField private Node withDecoder_callMethod__field11_;
                @Child @UnsafeAccessedField private Node withDecoder_callMethod__field12_;
                @Child @UnsafeAccessedField private Node withDecoder_callMethod__field13_;
                @Child @UnsafeAccessedField private Node withDecoder_callMethod__field14_;

                WithDecoderData() {
                }

                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

                private static MethodHandles.Lookup lookup() {
                    return WITH_DECODER_LOOKUP;
                }

            }
        }
    }

    /**
     * Factory for the newline node, the only one here built from argument-reading child nodes
     * instead of receiving values directly.
     */
    @GeneratedBy(IncrementalNewlineDecoderBuiltins.NewlineNode.class)
    static final class NewlineNodeFactory implements NodeFactory<IncrementalNewlineDecoderBuiltins.NewlineNode> {

        private NewlineNodeFactory() {
        }

        @Override
        public Class<IncrementalNewlineDecoderBuiltins.NewlineNode> getNodeClass() {
            return IncrementalNewlineDecoderBuiltins.NewlineNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // One child slot, a ReadArgumentNode that supplies self.
            return Arrays.asList(ReadArgumentNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // One constructor signature, taking an array of argument nodes.
            return Arrays.asList(Arrays.asList(ReadArgumentNode[].class));
        }

        @Override
        public IncrementalNewlineDecoderBuiltins.NewlineNode createNode(Object... arguments) {
            // Accepts exactly one argument that is either null or a ReadArgumentNode array; a null
            // is passed on to create unchanged.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        private static final NewlineNodeFactory NEWLINE_NODE_FACTORY_INSTANCE = new NewlineNodeFactory();

        static NodeFactory<IncrementalNewlineDecoderBuiltins.NewlineNode> getInstance() {
            return NEWLINE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static IncrementalNewlineDecoderBuiltins.NewlineNode create(
                ReadArgumentNode[] argumentNodes) {
            return new IncrementalNewlineDecoderBuiltinsFactory.NewlineNodeFactory.NewlineNodeGen(argumentNodes);
        }

        /**
         * Newline node: reads its receiver through argument0Node and has a single specialization.
         */
        @GeneratedBy(IncrementalNewlineDecoderBuiltins.NewlineNode.class)
        static final class NewlineNodeGen extends IncrementalNewlineDecoderBuiltins.NewlineNode {

            /**
             * Child node that produces self on each call.
             */
            @Child private ReadArgumentNode argument0Node;
            @CompilationFinal private int stateBits;

            private NewlineNodeGen(ReadArgumentNode[] argumentNodes) {
                // Takes the first array element, and a null or empty array leaves the child null.
                this.argument0Node = argumentNodes != null && 0 < argumentNodes.length ? argumentNodes[0] : null;
            }

            @Override
            public final Object execute(VirtualFrame frameValue) {
                int state_0 = stateBits;
                // The argument is read before the state check, and its value is handed to the slow
                // path, so it is not evaluated twice in one call.
                Object argument0Value_ = this.argument0Node.execute(frameValue);
                // The fast path needs only the specialization bit and a PNLDecoder value.
                if (state_0 != 0 && argument0Value_ instanceof PNLDecoder) {
                    PNLDecoder self = (PNLDecoder) argument0Value_;
                    return newline(self);
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(argument0Value_);
            }

            /**
             * The slow path receives the value that has already been read instead of re-executing
             * the child.
             */
            private Object executeAndSpecialize(Object argument0Value) {
                int state_0 = stateBits;
                if (argument0Value instanceof PNLDecoder) {
                    PNLDecoder self = (PNLDecoder) argument0Value;
                    // The bit is set before newline runs, so it stays set if newline throws.
                    this.stateBits = state_0 = state_0 | 0b1;
                    return newline(self);
                }
                // Passes argument0Node as the node that produced the rejected value, unlike the
                // other nodes here, which pass null.
                throw new UnsupportedSpecializationException(this, new Node[] {this.argument0Node}, argument0Value);
            }

            @Override
            public NodeCost getCost() {
                // One bit: zero reports UNINITIALIZED, and anything else MONOMORPHIC.
                int state_0 = stateBits;
                if (state_0 == 0b0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }
}
