/*
 * Supplies the node factories and self-specializing node classes behind the multibyte codec's
 * encode and decode builtins. Each node keeps an int bitmask, state_0_, recording which
 * specializations it has enabled. The execute methods test those bits, the argument types and the
 * cached child nodes, and on any mismatch fall back to executeAndSpecialize. That method creates
 * the missing children, sets the bit and runs the chosen specialization. Encoding has a
 * TruffleString-input path (ts) and an any-other-input path (notTS), whose inlined helper nodes
 * keep their state in a NotTSData holder; decoding has a single byte[]-input path. getFactories
 * hands both factories out as one list.
 */
package com.oracle.graal.python.builtins.modules.cjkcodecs;

import com.oracle.graal.python.lib.PyObjectStrAsObjectNode;
import com.oracle.graal.python.lib.PyObjectStrAsObjectNodeGen;
import com.oracle.graal.python.lib.PyUnicodeCheckNode;
import com.oracle.graal.python.lib.PyUnicodeCheckNodeGen;
import com.oracle.graal.python.nodes.PGuards;
import com.oracle.graal.python.nodes.function.builtins.PythonTernaryClinicBuiltinNode;
import com.oracle.graal.python.nodes.util.CastToTruffleStringNode;
import com.oracle.graal.python.nodes.util.CastToTruffleStringNodeGen;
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
import com.oracle.truffle.api.strings.TruffleString;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * Container for the encode and decode factories; callers reach them through getFactories or each
 * factory's getInstance rather than constructing anything here.
 */
@GeneratedBy(MultibyteCodecBuiltins.class)
public final class MultibyteCodecBuiltinsFactory {

    /**
     * Stateless singleton factory for encode nodes, which take no construction arguments. Its
     * execution signature lists three Node entries, one each for the self, input and errors
     * arguments passed to execute1 and executeWithoutClinic.
     */
    @GeneratedBy(MultibyteCodecBuiltins.EncodeNode.class)
    static final class EncodeNodeFactory implements NodeFactory<MultibyteCodecBuiltins.EncodeNode> {

        /**
         * The single instance handed out by getInstance; the private constructor below keeps it
         * the only one.
         */
        private static final EncodeNodeFactory ENCODE_NODE_FACTORY_INSTANCE = new EncodeNodeFactory();

        private EncodeNodeFactory() {
        }

        @Override
        public Class<MultibyteCodecBuiltins.EncodeNode> getNodeClass() {
            return MultibyteCodecBuiltins.EncodeNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Three entries, matching the three execute arguments self, input and errors.
            return Arrays.asList(Node.class, Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // One signature with no parameters: the node is built only from an empty argument
            // list, which createNode enforces.
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public MultibyteCodecBuiltins.EncodeNode createNode(Object... arguments) {
            // Any non-empty argument array is rejected, e.g. createNode("x") throws
            // IllegalArgumentException rather than ignoring the extra value.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<MultibyteCodecBuiltins.EncodeNode> getInstance() {
            return ENCODE_NODE_FACTORY_INSTANCE;
        }

        /**
         * Each call returns a new, non-null node, so a caller that caches it may treat null as
         * "not created yet".
         */
        @NeverDefault
        public static MultibyteCodecBuiltins.EncodeNode create() {
            return new EncodeNodeGen();
        }

        /**
         * Encode node whose bit 0 of state_0_ marks the ts specialization (TruffleString input) as
         * enabled and bit 1 marks notTS (any other input). Both bits may be set at once, after
         * which both input kinds run without respecializing.
         */
        @GeneratedBy(MultibyteCodecBuiltins.EncodeNode.class)
        @SuppressWarnings("javadoc")
        static final class EncodeNodeGen extends MultibyteCodecBuiltins.EncodeNode {

            /**
             * Updater for the int field notTS_state_0_ inside NotTSData. Each inlined helper gets
             * its own slice via subUpdater(offset, length): bits 0-2 for the unicode check, bits
             * 3-6 for the str node and bits 7-14 for the string cast, so the slices must not
             * overlap.
             */
            private static final InlineSupport.StateField NOT_T_S__ENCODE_NODE_NOT_T_S_STATE_0_UPDATER = InlineSupport.StateField.create(EncodeNodeGen.NotTSData.lookup_(), "notTS_state_0_");
            /**
             * The inlined helpers are static singletons; their per-node state and children live in
             * NotTSData fields looked up by the string names given here. Those strings must match
             * the field declarations in NotTSData exactly, or class initialization fails.
             */
            private static final PyUnicodeCheckNode INLINED_NOT_T_S_UNICODE_CHECK_ = PyUnicodeCheckNodeGen.inline(InlineSupport.InlineTarget.create(PyUnicodeCheckNode.class, NOT_T_S__ENCODE_NODE_NOT_T_S_STATE_0_UPDATER.subUpdater(0, 3), InlineSupport.ReferenceField.create(EncodeNodeGen.NotTSData.lookup_(), "notTS_unicodeCheck__field1_", Node.class)));
            private static final PyObjectStrAsObjectNode INLINED_NOT_T_S_STR_NODE_ = PyObjectStrAsObjectNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectStrAsObjectNode.class, NOT_T_S__ENCODE_NODE_NOT_T_S_STATE_0_UPDATER.subUpdater(3, 4), InlineSupport.ReferenceField.create(EncodeNodeGen.NotTSData.lookup_(), "notTS_strNode__field1_", Node.class), InlineSupport.ReferenceField.create(EncodeNodeGen.NotTSData.lookup_(), "notTS_strNode__field2_", Node.class)));
            private static final CastToTruffleStringNode INLINED_NOT_T_S_TO_TRUFFLE_STRING_NODE_ = CastToTruffleStringNodeGen.inline(InlineSupport.InlineTarget.create(CastToTruffleStringNode.class, NOT_T_S__ENCODE_NODE_NOT_T_S_STATE_0_UPDATER.subUpdater(7, 8), InlineSupport.ReferenceField.create(EncodeNodeGen.NotTSData.lookup_(), "notTS_toTruffleStringNode__field1_", Node.class), InlineSupport.ReferenceField.create(EncodeNodeGen.NotTSData.lookup_(), "notTS_toTruffleStringNode__field2_", Node.class), InlineSupport.ReferenceField.create(EncodeNodeGen.NotTSData.lookup_(), "notTS_toTruffleStringNode__field3_", Node.class)));

            /**
             * Compiled code treats this bitmask as a constant, which is why every change to it is
             * preceded by transferToInterpreterAndInvalidate.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;
            /**
             * These three children are shared by ts and notTS: whichever specialization is enabled
             * first creates them, and the other reuses them.
             */
            @Node.Child private MultibyteCodecUtil.EncodeNode encodeNode;
            @Node.Child private TruffleString.CodePointLengthNode codePointLengthNode;
            @Node.Child private TruffleString.EqualNode isEqual;
            /**
             * Non-null only after notTS has been enabled; it also serves as the inlining target
             * whose fields hold the inlined helpers' state.
             */
            @Node.Child private EncodeNodeGen.NotTSData notTS_cache;

            private EncodeNodeGen() {
            }

            @Override
            protected Object execute1(VirtualFrame frameValue, Object self, Object input, Object errors) {
                int state_0 = state_0_;
                MultibyteCodecObject codec;
                if ((state_0 & 0b11) != 0 /* is-state_0 ts(MultibyteCodecObject, TruffleString, TruffleString, EncodeNode, CodePointLengthNode, EqualNode) || notTS(MultibyteCodecObject, Object, TruffleString, Node, PyUnicodeCheckNode, PyObjectStrAsObjectNode, CastToTruffleStringNode, EncodeNode, CodePointLengthNode, EqualNode) */ && self instanceof MultibyteCodecObject) {
                    codec = (MultibyteCodecObject) self;
                    if (errors instanceof TruffleString) {
                        TruffleString errors1 = (TruffleString) errors;
                        // The null checks on the children ensure that a set bit alone is never
                        // trusted; the children must be visible too before the specialization
                        // runs.
                        if ((state_0 & 0b1) != 0 /* is-state_0 ts(MultibyteCodecObject, TruffleString, TruffleString, EncodeNode, CodePointLengthNode, EqualNode) */) {
                            if (input instanceof TruffleString) {
                                TruffleString input1 = (TruffleString) input;
                                MultibyteCodecUtil.EncodeNode encodeNode_ = this.encodeNode;
                                if (encodeNode_ != null) {
                                    TruffleString.CodePointLengthNode codePointLengthNode_ = this.codePointLengthNode;
                                    if (codePointLengthNode_ != null) {
                                        TruffleString.EqualNode isEqual_ = this.isEqual;
                                        if (isEqual_ != null) {
                                            return ts(frameValue, codec, input1, errors1, encodeNode_, codePointLengthNode_, isEqual_);
                                        }
                                    }
                                }
                            }
                        }
                        // Also reached when bit 0 is set but input is not a TruffleString, so a
                        // node that has seen both input kinds dispatches each without
                        // respecializing.
                        if ((state_0 & 0b10) != 0 /* is-state_0 notTS(MultibyteCodecObject, Object, TruffleString, Node, PyUnicodeCheckNode, PyObjectStrAsObjectNode, CastToTruffleStringNode, EncodeNode, CodePointLengthNode, EqualNode) */) {
                            EncodeNodeGen.NotTSData s1_ = this.notTS_cache;
                            if (s1_ != null) {
                                MultibyteCodecUtil.EncodeNode encodeNode_1 = this.encodeNode;
                                if (encodeNode_1 != null) {
                                    TruffleString.CodePointLengthNode codePointLengthNode_1 = this.codePointLengthNode;
                                    if (codePointLengthNode_1 != null) {
                                        TruffleString.EqualNode isEqual_1 = this.isEqual;
                                        if (isEqual_1 != null) {
                                            Object input21 = (input);
                                            // This guard is the exact negation of ts's type test,
                                            // which keeps the two specializations disjoint for any
                                            // input value.
                                            if (!PGuards.isTruffleString(input21)) {
                                                // The NotTSData instance is passed as the node the
                                                // inlined helpers read their state from.
                                                Node inliningTarget__ = s1_;
                                                return notTS(frameValue, codec, input21, errors1, inliningTarget__, INLINED_NOT_T_S_UNICODE_CHECK_, INLINED_NOT_T_S_STR_NODE_, INLINED_NOT_T_S_TO_TRUFFLE_STRING_NODE_, encodeNode_1, codePointLengthNode_1, isEqual_1);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Compiled code assumed the current state_0_, so it is invalidated before the slow
                // path changes that state.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, self, input, errors);
            }

            @Override
            protected Object executeWithoutClinic(VirtualFrame frameValue, Object self, Object input, Object errors) {
                int state_0 = state_0_;
                MultibyteCodecObject codec;
                if ((state_0 & 0b11) != 0 /* is-state_0 ts(MultibyteCodecObject, TruffleString, TruffleString, EncodeNode, CodePointLengthNode, EqualNode) || notTS(MultibyteCodecObject, Object, TruffleString, Node, PyUnicodeCheckNode, PyObjectStrAsObjectNode, CastToTruffleStringNode, EncodeNode, CodePointLengthNode, EqualNode) */ && self instanceof MultibyteCodecObject) {
                    codec = (MultibyteCodecObject) self;
                    if (errors instanceof TruffleString) {
                        TruffleString errors1 = (TruffleString) errors;
                        if ((state_0 & 0b1) != 0 /* is-state_0 ts(MultibyteCodecObject, TruffleString, TruffleString, EncodeNode, CodePointLengthNode, EqualNode) */) {
                            if (input instanceof TruffleString) {
                                TruffleString input1 = (TruffleString) input;
                                MultibyteCodecUtil.EncodeNode encodeNode_ = this.encodeNode;
                                if (encodeNode_ != null) {
                                    TruffleString.CodePointLengthNode codePointLengthNode_ = this.codePointLengthNode;
                                    if (codePointLengthNode_ != null) {
                                        TruffleString.EqualNode isEqual_ = this.isEqual;
                                        if (isEqual_ != null) {
                                            return ts(frameValue, codec, input1, errors1, encodeNode_, codePointLengthNode_, isEqual_);
                                        }
                                    }
                                }
                            }
                        }
                        if ((state_0 & 0b10) != 0 /* is-state_0 notTS(MultibyteCodecObject, Object, TruffleString, Node, PyUnicodeCheckNode, PyObjectStrAsObjectNode, CastToTruffleStringNode, EncodeNode, CodePointLengthNode, EqualNode) */) {
                            EncodeNodeGen.NotTSData s1_ = this.notTS_cache;
                            if (s1_ != null) {
                                MultibyteCodecUtil.EncodeNode encodeNode_1 = this.encodeNode;
                                if (encodeNode_1 != null) {
                                    TruffleString.CodePointLengthNode codePointLengthNode_1 = this.codePointLengthNode;
                                    if (codePointLengthNode_1 != null) {
                                        TruffleString.EqualNode isEqual_1 = this.isEqual;
                                        if (isEqual_1 != null) {
                                            Object input21 = (input);
                                            if (!PGuards.isTruffleString(input21)) {
                                                Node inliningTarget__ = s1_;
                                                return notTS(frameValue, codec, input21, errors1, inliningTarget__, INLINED_NOT_T_S_UNICODE_CHECK_, INLINED_NOT_T_S_STR_NODE_, INLINED_NOT_T_S_TO_TRUFFLE_STRING_NODE_, encodeNode_1, codePointLengthNode_1, isEqual_1);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, self, input, errors);
            }

            /**
             * Slow path. It re-checks the type guards, creates any missing children, sets the
             * specialization's state bit and then runs it. It throws
             * UnsupportedSpecializationException when self is not a MultibyteCodecObject or errors
             * is not a TruffleString, whatever the input.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object selfValue, Object inputValue, Object errorsValue) {
                int state_0 = state_0_;
                if (selfValue instanceof MultibyteCodecObject) {
                    MultibyteCodecObject self = (MultibyteCodecObject) selfValue;
                    if (errorsValue instanceof TruffleString) {
                        TruffleString errors = (TruffleString) errorsValue;
                        if (inputValue instanceof TruffleString) {
                            TruffleString input = (TruffleString) inputValue;
                            // Reuses a child that notTS may already have created, so both
                            // specializations share one instance.
                            MultibyteCodecUtil.EncodeNode encodeNode_shared = this.encodeNode;
                            MultibyteCodecUtil.EncodeNode encodeNode_;
                            if (encodeNode_shared != null) {
                                encodeNode_ = encodeNode_shared;
                            } else {
                                encodeNode_ = super.insert((MultibyteCodecUtilFactory.EncodeNodeGen.create()));
                                // A null child could not be told apart from an uninitialized
                                // field, so it is rejected here instead of being stored.
                                if (encodeNode_ == null) {
                                    throw new IllegalStateException("Specialization 'ts(VirtualFrame, MultibyteCodecObject, TruffleString, TruffleString, EncodeNode, CodePointLengthNode, EqualNode)' contains a shared cache with name 'encodeNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                }
                            }
                            if (this.encodeNode == null) {
                                // The fence makes the fully built child visible to other threads
                                // before the field that publishes it.
                                VarHandle.storeStoreFence();
                                this.encodeNode = encodeNode_;
                            }
                            TruffleString.CodePointLengthNode codePointLengthNode_shared = this.codePointLengthNode;
                            TruffleString.CodePointLengthNode codePointLengthNode_;
                            if (codePointLengthNode_shared != null) {
                                codePointLengthNode_ = codePointLengthNode_shared;
                            } else {
                                codePointLengthNode_ = super.insert((TruffleString.CodePointLengthNode.create()));
                                if (codePointLengthNode_ == null) {
                                    throw new IllegalStateException("Specialization 'ts(VirtualFrame, MultibyteCodecObject, TruffleString, TruffleString, EncodeNode, CodePointLengthNode, EqualNode)' contains a shared cache with name 'codePointLengthNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                }
                            }
                            if (this.codePointLengthNode == null) {
                                VarHandle.storeStoreFence();
                                this.codePointLengthNode = codePointLengthNode_;
                            }
                            TruffleString.EqualNode isEqual_shared = this.isEqual;
                            TruffleString.EqualNode isEqual_;
                            if (isEqual_shared != null) {
                                isEqual_ = isEqual_shared;
                            } else {
                                isEqual_ = super.insert((TruffleString.EqualNode.create()));
                                if (isEqual_ == null) {
                                    throw new IllegalStateException("Specialization 'ts(VirtualFrame, MultibyteCodecObject, TruffleString, TruffleString, EncodeNode, CodePointLengthNode, EqualNode)' contains a shared cache with name 'isEqual' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                }
                            }
                            if (this.isEqual == null) {
                                VarHandle.storeStoreFence();
                                this.isEqual = isEqual_;
                            }
                            // The bit is set only after all three children are stored, so the fast
                            // path never sees the bit set while a child is still missing.
                            state_0 = state_0 | 0b1 /* add-state_0 ts(MultibyteCodecObject, TruffleString, TruffleString, EncodeNode, CodePointLengthNode, EqualNode) */;
                            state_0_ = state_0;
                            return ts(frameValue, self, input, errors, encodeNode_, codePointLengthNode_, isEqual_);
                        }
                        // Non-TruffleString input: a new NotTSData holder is inserted, and the
                        // missing shared children below are adopted under it rather than under
                        // this node.
                        Node inliningTarget__ = null;
                        if (!PGuards.isTruffleString(inputValue)) {
                            EncodeNodeGen.NotTSData s1_ = super.insert(new EncodeNodeGen.NotTSData());
                            inliningTarget__ = s1_;
                            MultibyteCodecUtil.EncodeNode encodeNode_shared = this.encodeNode;
                            MultibyteCodecUtil.EncodeNode encodeNode_;
                            if (encodeNode_shared != null) {
                                encodeNode_ = encodeNode_shared;
                            } else {
                                // The same instance is also stored in this node's own field below,
                                // so later fast-path calls find it without going through s1_.
                                encodeNode_ = s1_.insert((MultibyteCodecUtilFactory.EncodeNodeGen.create()));
                                if (encodeNode_ == null) {
                                    throw new IllegalStateException("Specialization 'notTS(VirtualFrame, MultibyteCodecObject, Object, TruffleString, Node, PyUnicodeCheckNode, PyObjectStrAsObjectNode, CastToTruffleStringNode, EncodeNode, CodePointLengthNode, EqualNode)' contains a shared cache with name 'encodeNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                }
                            }
                            // No fence per child here; the single fence before notTS_cache is
                            // published orders all of these stores.
                            if (this.encodeNode == null) {
                                this.encodeNode = encodeNode_;
                            }
                            TruffleString.CodePointLengthNode codePointLengthNode_shared = this.codePointLengthNode;
                            TruffleString.CodePointLengthNode codePointLengthNode_;
                            if (codePointLengthNode_shared != null) {
                                codePointLengthNode_ = codePointLengthNode_shared;
                            } else {
                                codePointLengthNode_ = s1_.insert((TruffleString.CodePointLengthNode.create()));
                                if (codePointLengthNode_ == null) {
                                    throw new IllegalStateException("Specialization 'notTS(VirtualFrame, MultibyteCodecObject, Object, TruffleString, Node, PyUnicodeCheckNode, PyObjectStrAsObjectNode, CastToTruffleStringNode, EncodeNode, CodePointLengthNode, EqualNode)' contains a shared cache with name 'codePointLengthNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                }
                            }
                            if (this.codePointLengthNode == null) {
                                this.codePointLengthNode = codePointLengthNode_;
                            }
                            TruffleString.EqualNode isEqual_shared = this.isEqual;
                            TruffleString.EqualNode isEqual_;
                            if (isEqual_shared != null) {
                                isEqual_ = isEqual_shared;
                            } else {
                                isEqual_ = s1_.insert((TruffleString.EqualNode.create()));
                                if (isEqual_ == null) {
                                    throw new IllegalStateException("Specialization 'notTS(VirtualFrame, MultibyteCodecObject, Object, TruffleString, Node, PyUnicodeCheckNode, PyObjectStrAsObjectNode, CastToTruffleStringNode, EncodeNode, CodePointLengthNode, EqualNode)' contains a shared cache with name 'isEqual' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                }
                            }
                            if (this.isEqual == null) {
                                this.isEqual = isEqual_;
                            }
                            // Orders every earlier store, including the NotTSData fields, before
                            // notTS_cache and the state bit become visible.
                            VarHandle.storeStoreFence();
                            this.notTS_cache = s1_;
                            state_0 = state_0 | 0b10 /* add-state_0 notTS(MultibyteCodecObject, Object, TruffleString, Node, PyUnicodeCheckNode, PyObjectStrAsObjectNode, CastToTruffleStringNode, EncodeNode, CodePointLengthNode, EqualNode) */;
                            state_0_ = state_0;
                            // Runs notTS with the inlined helper singletons, which locate their
                            // state through inliningTarget__, that is, the new NotTSData holder.
                            return notTS(frameValue, self, inputValue, errors, inliningTarget__, INLINED_NOT_T_S_UNICODE_CHECK_, INLINED_NOT_T_S_STR_NODE_, INLINED_NOT_T_S_TO_TRUFFLE_STRING_NODE_, encodeNode_, codePointLengthNode_, isEqual_);
                        }
                    }
                }
                // Reached when self is not a MultibyteCodecObject or errors is not a
                // TruffleString. The three nulls mean that no child node produced any of the three
                // arguments.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null, null}, selfValue, inputValue, errorsValue);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // exactly one specialization active
                    if ((state_0 & (state_0 - 1)) == 0) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
                return NodeCost.POLYMORPHIC;
            }

            /**
             * Holder node created once per notTS activation. It carries the state bits and child
             * slots of the three inlined helpers, and it is the node they are inlined into. It
             * cannot be replaced and reports no cost of its own.
             */
            @GeneratedBy(MultibyteCodecBuiltins.EncodeNode.class)
            @DenyReplace
            @SuppressWarnings("unused")
            private static final class NotTSData extends Node implements DSLSupport.SpecializationDataNode {

                /**
                 * Packed state shared by the three inlined helpers, divided by the subUpdater
                 * ranges declared on EncodeNodeGen.
                 */
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int notTS_state_0_;

                /**
                 * Child slots written and read through the reference fields declared on
                 * EncodeNodeGen, by name, not by direct access in this class.
                 */
                @Node.Child @InlineSupport.UnsafeAccessedField private Node notTS_unicodeCheck__field1_;

                @Node.Child @InlineSupport.UnsafeAccessedField private Node notTS_strNode__field1_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node notTS_strNode__field2_;

                @Node.Child @InlineSupport.UnsafeAccessedField private Node notTS_toTruffleStringNode__field1_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node notTS_toTruffleStringNode__field2_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node notTS_toTruffleStringNode__field3_;

                NotTSData() {
                }

                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

                /**
                 * Gives EncodeNodeGen's static initializers access to this class's private fields
                 * when they build the state and reference field handles.
                 */
                private static MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }

            }

        }

    }

    /**
     * Stateless singleton factory for decode nodes, shaped like the encode factory: no
     * construction arguments and three execute arguments (self, input, errors).
     */
    @GeneratedBy(MultibyteCodecBuiltins.DecodeNode.class)
    static final class DecodeNodeFactory implements NodeFactory<MultibyteCodecBuiltins.DecodeNode> {

        /**
         * The single instance handed out by getInstance.
         */
        private static final DecodeNodeFactory DECODE_NODE_FACTORY_INSTANCE = new DecodeNodeFactory();

        private DecodeNodeFactory() {
        }

        @Override
        public Class<MultibyteCodecBuiltins.DecodeNode> getNodeClass() {
            return MultibyteCodecBuiltins.DecodeNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Three entries, matching self, input and errors.
            return Arrays.asList(Node.class, Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public MultibyteCodecBuiltins.DecodeNode createNode(Object... arguments) {
            // Only an empty argument array is accepted; anything else throws
            // IllegalArgumentException.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<MultibyteCodecBuiltins.DecodeNode> getInstance() {
            return DECODE_NODE_FACTORY_INSTANCE;
        }

        /**
         * Each call yields a new, non-null decode node.
         */
        @NeverDefault
        public static MultibyteCodecBuiltins.DecodeNode create() {
            return new DecodeNodeGen();
        }

        /**
         * Decode node with a single specialization, decode, marked by bit 0 of state_0_ and
         * needing a byte[] input.
         */
        @GeneratedBy(MultibyteCodecBuiltins.DecodeNode.class)
        @SuppressWarnings("javadoc")
        static final class DecodeNodeGen extends MultibyteCodecBuiltins.DecodeNode {

            /**
             * Only bit 0 is ever set, by executeAndSpecialize.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;
            /**
             * Both children are created together when decode is first enabled.
             */
            @Node.Child private MultibyteCodecUtil.DecodeErrorNode decodeErrorNode_;
            @Node.Child private TruffleString.EqualNode isEqual_;

            private DecodeNodeGen() {
            }

            @Override
            protected Object execute1(VirtualFrame frameValue, Object self, Object input, Object errors) {
                int state_0 = state_0_;
                MultibyteCodecObject codec;
                byte[] data;
                if (state_0 != 0 /* is-state_0 decode(MultibyteCodecObject, byte[], TruffleString, DecodeErrorNode, EqualNode) */ && self instanceof MultibyteCodecObject) {
                    codec = (MultibyteCodecObject) self;
                    if (input instanceof byte[]) {
                        data = (byte[]) input;
                        if (errors instanceof TruffleString) {
                            TruffleString errors1 = (TruffleString) errors;
                            MultibyteCodecUtil.DecodeErrorNode decodeErrorNode__ = this.decodeErrorNode_;
                            if (decodeErrorNode__ != null) {
                                TruffleString.EqualNode isEqual__ = this.isEqual_;
                                if (isEqual__ != null) {
                                    return decode(frameValue, codec, data, errors1, decodeErrorNode__, isEqual__);
                                }
                            }
                        }
                    }
                }
                // Compiled code is invalidated before the state changes, since state_0_ is treated
                // as constant there.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, self, input, errors);
            }

            @Override
            protected Object executeWithoutClinic(VirtualFrame frameValue, Object self, Object input, Object errors) {
                int state_0 = state_0_;
                MultibyteCodecObject codec;
                byte[] data;
                if (state_0 != 0 /* is-state_0 decode(MultibyteCodecObject, byte[], TruffleString, DecodeErrorNode, EqualNode) */ && self instanceof MultibyteCodecObject) {
                    codec = (MultibyteCodecObject) self;
                    if (input instanceof byte[]) {
                        data = (byte[]) input;
                        if (errors instanceof TruffleString) {
                            TruffleString errors1 = (TruffleString) errors;
                            MultibyteCodecUtil.DecodeErrorNode decodeErrorNode__ = this.decodeErrorNode_;
                            if (decodeErrorNode__ != null) {
                                TruffleString.EqualNode isEqual__ = this.isEqual_;
                                if (isEqual__ != null) {
                                    return decode(frameValue, codec, data, errors1, decodeErrorNode__, isEqual__);
                                }
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, self, input, errors);
            }

            /**
             * Slow path. It creates both children without looking for existing ones, publishes
             * each behind a fence, sets bit 0 and then decodes. These steps run only when all
             * three type guards pass; otherwise nothing is created and the call throws.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object selfValue, Object inputValue, Object errorsValue) {
                int state_0 = state_0_;
                if (selfValue instanceof MultibyteCodecObject) {
                    MultibyteCodecObject self = (MultibyteCodecObject) selfValue;
                    if (inputValue instanceof byte[]) {
                        byte[] input = (byte[]) inputValue;
                        if (errorsValue instanceof TruffleString) {
                            TruffleString errors = (TruffleString) errorsValue;
                            MultibyteCodecUtil.DecodeErrorNode decodeErrorNode__ = super.insert((MultibyteCodecUtilFactory.DecodeErrorNodeGen.create()));
                            // A null child would look uninitialized to the fast path, which would
                            // then respecialize forever, so null fails here at once.
                            Objects.requireNonNull(decodeErrorNode__, "Specialization 'decode(VirtualFrame, MultibyteCodecObject, byte[], TruffleString, DecodeErrorNode, EqualNode)' cache 'decodeErrorNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            VarHandle.storeStoreFence();
                            this.decodeErrorNode_ = decodeErrorNode__;
                            TruffleString.EqualNode isEqual__ = super.insert((TruffleString.EqualNode.create()));
                            Objects.requireNonNull(isEqual__, "Specialization 'decode(VirtualFrame, MultibyteCodecObject, byte[], TruffleString, DecodeErrorNode, EqualNode)' cache 'isEqual' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            VarHandle.storeStoreFence();
                            this.isEqual_ = isEqual__;
                            // Set only after both children are published, so the fast path sees
                            // bit 0 only once they are usable.
                            state_0 = state_0 | 0b1 /* add-state_0 decode(MultibyteCodecObject, byte[], TruffleString, DecodeErrorNode, EqualNode) */;
                            state_0_ = state_0;
                            return decode(frameValue, self, input, errors, decodeErrorNode__, isEqual__);
                        }
                    }
                }
                // Thrown for any argument combination other than codec object, byte[] and
                // TruffleString.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null, null}, selfValue, inputValue, errorsValue);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    if ((state_0 & 0b1) != 0 /* is-active decode(MultibyteCodecObject, byte[], TruffleString, DecodeErrorNode, EqualNode) */) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
                return NodeCost.POLYMORPHIC;
            }

        }

    }

    /**
     * Lists the encode factory first and the decode factory second, both typed as the common
     * three-argument builtin node so they can be registered together.
     */
    public static List<NodeFactory<? extends PythonTernaryClinicBuiltinNode>> getFactories() {
        return Arrays.asList(EncodeNodeFactory.getInstance(),
                DecodeNodeFactory.getInstance());
    }

}
