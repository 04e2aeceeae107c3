/*
 * Provides the one node factory for CodecCtxNode and a node that, for a
 * MultibyteStatefulCodecContext, either returns its errors setting (when errorsArg is the no-value
 * marker) or sets it (for any other value). Bits in state_0_ record which of the two cases has
 * been seen: bit 0 for the get case and bit 1 for the set case. execute tries the recorded cases
 * first and otherwise drops to the interpreter, where executeAndSpecialize records the matching
 * case and runs it. The set case keeps its cached EqualNode, and the fields and state bits behind
 * its two inlined helper nodes, in a separate CodecctxErrorsSetData child.
 */
package com.oracle.graal.python.builtins.modules.cjkcodecs;

import com.oracle.graal.python.builtins.modules.cjkcodecs.CodecCtxBuiltins.CodecCtxNode;
import com.oracle.graal.python.builtins.objects.PNone;
import com.oracle.graal.python.lib.PyUnicodeCheckNode;
import com.oracle.graal.python.lib.PyUnicodeCheckNodeGen;
import com.oracle.graal.python.nodes.PGuards;
import com.oracle.graal.python.nodes.util.CastToTruffleStringNode;
import com.oracle.graal.python.nodes.util.CastToTruffleStringNodeGen;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.InlineSupport.InlineTarget;
import com.oracle.truffle.api.dsl.InlineSupport.ReferenceField;
import com.oracle.truffle.api.dsl.InlineSupport.StateField;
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
import java.util.Collections;
import java.util.List;
import java.util.Objects;

@GeneratedBy(CodecCtxBuiltins.class)
public final class CodecCtxBuiltinsFactory {

    /**
     * The list always holds exactly one factory, the shared CodecCtxNodeFactory singleton.
     */
    public static List<NodeFactory<CodecCtxNode>> getFactories() {
        return Collections.singletonList(CodecCtxNodeFactory.getInstance());
    }

    @GeneratedBy(CodecCtxBuiltins.CodecCtxNode.class)
    protected static final class CodecCtxNodeFactory implements NodeFactory<CodecCtxNode> {

        private CodecCtxNodeFactory() {
        }

        @Override
        public Class<CodecCtxNode> getNodeClass() {
            return CodecCtxNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Two Node entries, one for each execute argument: the codec context and the errors
            // value.
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // A single signature with no parameters, matching createNode, which accepts only an
            // empty argument array.
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public CodecCtxNode createNode(Object[] arguments) {
            // Any non-empty argument array is rejected with IllegalArgumentException rather than
            // ignored.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        protected static NodeFactory<CodecCtxNode> getInstance() {
            return CODEC_CTX_NODE_FACTORY_INSTANCE;
        }

        private static final CodecCtxNodeFactory CODEC_CTX_NODE_FACTORY_INSTANCE = new CodecCtxNodeFactory();

        @NeverDefault
        public static CodecCtxNode create() {
            return new CodecCtxNodeGen();
        }

        @GeneratedBy(CodecCtxNode.class)
        protected static final class CodecCtxNodeGen extends CodecCtxNode {

            /**
             * Stays null until the set case is first taken; once assigned, it is adopted as a
             * child of this node and is not replaced.
             */
            @Child private CodecctxErrorsSetData codecctxErrorsSet_cache;

            /**
             * Bit 0 marks the get case as active and bit 1 the set case; 0 means neither has run
             * yet. Because the field is compilation-final, compiled code treats it as a constant,
             * so every change to it is preceded by an invalidation.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;

            private CodecCtxNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object codecctxArg, Object errorsArg) {
                int state_0 = state_0_;
                // Arguments that are not a MultibyteStatefulCodecContext never match here and go
                // to executeAndSpecialize, which throws for them.
                if (state_0 != 0 /* is-active  codecctxErrorsGet(MultibyteStatefulCodecContext, Object) || codecctxErrorsSet(MultibyteStatefulCodecContext, Object, Node, EqualNode, CastToTruffleStringNode, PyUnicodeCheckNode) */ && codecctxArg instanceof MultibyteStatefulCodecContext) {
                    MultibyteStatefulCodecContext codecctxArg_ = (MultibyteStatefulCodecContext) codecctxArg;
                    if ((state_0 & 0b1) != 0 /* is-active */ && errorsArg instanceof PNone) {
                        PNone errorsArg_ = (PNone) errorsArg;
                        // A PNone that is not the no-value marker fails this check and falls
                        // through to the set case below, since isNoValue is also false for it
                        // there.
                        if (PGuards.isNoValue(errorsArg_)) {
                            return codecctxErrorsGet(codecctxArg_, errorsArg_);
                        }
                    }
                    if ((state_0 & 0b10) != 0 /* is-active */) {
                        CodecctxErrorsSetData s2_ = codecctxErrorsSet_cache;
                        // The cache is checked for null before use, so the set case runs only once
                        // its data node has been stored.
                        if (s2_ != null) {
                            if (!PGuards.isNoValue(errorsArg)) {
                                return codecctxErrorsSet(codecctxArg_, errorsArg, s2_, s2_.isEqual, INLINED_CODECCTX_ERRORS_SET_CAST_TO_STRING_NODE_, INLINED_CODECCTX_ERRORS_SET_UNICODE_CHECK_NODE_);
                            }
                        }
                    }
                }
                // Any miss changes state_0_, so compiled code that assumed the old state is
                // discarded before specializing.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(codecctxArg, errorsArg);
            }

            private Object executeAndSpecialize(Object codecctxArg, Object errorsArg) {
                int state_0 = state_0_;
                if (codecctxArg instanceof MultibyteStatefulCodecContext) {
                    MultibyteStatefulCodecContext codecctxArg_ = (MultibyteStatefulCodecContext) codecctxArg;
                    if (errorsArg instanceof PNone) {
                        PNone errorsArg_ = (PNone) errorsArg;
                        if (PGuards.isNoValue(errorsArg_)) {
                            // The get case needs no cached nodes, so only the state bit is
                            // recorded before delegating.
                            this.state_0_ = state_0 = state_0 | 0b1 /* add-active codecctxErrorsGet(MultibyteStatefulCodecContext, Object) */;
                            return codecctxErrorsGet(codecctxArg_, errorsArg_);
                        }
                    }
                    // For the set case the inlining target becomes the data node, so the inlined
                    // helpers keep their state in that node's fields rather than in this node.
                    Node inliningTarget__ = null;
                    if (!PGuards.isNoValue(errorsArg)) {
                        // insert adopts the new data node as a child of this node, so it is part
                        // of the node tree before its own children are inserted.
                        CodecctxErrorsSetData s2_ = (CodecctxErrorsSetData) super.insert(new CodecctxErrorsSetData());
                        inliningTarget__ = s2_;
                        TruffleString.EqualNode isEqual = s2_.insert(TruffleString.EqualNode.create());
                        Objects.requireNonNull(isEqual, "Specialization 'codecctxErrorsSet(MultibyteStatefulCodecContext, Object, Node, EqualNode, CastToTruffleStringNode, PyUnicodeCheckNode)' cache 'isEqual' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        s2_.isEqual = isEqual;
                        // The fence makes the stored isEqual child visible before the data node is
                        // published through codecctxErrorsSet_cache.
                        VarHandle.storeStoreFence();
                        codecctxErrorsSet_cache = s2_;
                        // The cache is stored before bit 1 is set, so a reader that sees the bit
                        // also finds the cache.
                        this.state_0_ = state_0 = state_0 | 0b10 /* add-active codecctxErrorsSet(MultibyteStatefulCodecContext, Object, Node, EqualNode, CastToTruffleStringNode, PyUnicodeCheckNode) */;
                        return codecctxErrorsSet(codecctxArg_, errorsArg, inliningTarget__, isEqual, INLINED_CODECCTX_ERRORS_SET_CAST_TO_STRING_NODE_, INLINED_CODECCTX_ERRORS_SET_UNICODE_CHECK_NODE_);
                    }
                }
                // Reached when the context has another type; both original arguments are passed
                // with the exception.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, codecctxArg, errorsArg);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 == 0b0)) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // state & (state - 1) is zero only when one bit is set: 0b01 or 0b10 give
                    // MONOMORPHIC, while 0b11 falls through to POLYMORPHIC.
                    if ((((state_0 & (state_0 - 0b1)) == 0b0))) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
                return NodeCost.POLYMORPHIC;
            }

            @GeneratedBy(CodecCtxBuiltins.CodecCtxNode.class)
            @DenyReplace
            private static final class CodecctxErrorsSetData extends Node implements DSLSupport.SpecializationDataNode {

                /**
                 * Holds state only for the inlined helpers: bits 0 to 7 for the string cast node
                 * and bits 8 to 10 for the unicode check node.
                 */
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int codecctxErrorsSet_state_0_;
                @Node.Child TruffleString.EqualNode isEqual;
                /**
                 * These three fields back the inlined string cast node; they are reached through
                 * the ReferenceField handles below.
                 */
                @Node.Child @InlineSupport.UnsafeAccessedField private Node codecctxErrorsSet_castToStringNode__field1_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node codecctxErrorsSet_castToStringNode__field2_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node codecctxErrorsSet_castToStringNode__field3_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node codecctxErrorsSet_unicodeCheckNode__field1_;

                CodecctxErrorsSetData() {
                }

                @Override
                public NodeCost getCost() {
                    // Reports no cost of its own, since it only holds cached values for its
                    // parent.
                    return NodeCost.NONE;
                }

                /**
                 * Gives the static initializers of the enclosing node access to this class's
                 * private fields.
                 */
                private static MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }
            }

            /**
             * One updater over codecctxErrorsSet_state_0_, split by subUpdater between the two
             * inlined helpers.
             */
            private static final StateField CODECCTX_ERRORS_SET__CODEC_CTX_NODE_CODECCTX_ERRORS_SET_STATE_0_UPDATER = StateField.create(CodecctxErrorsSetData.lookup_(), "codecctxErrorsSet_state_0_");
            /**
             * The inlined cast node is a shared static instance; the per-node state sits in bits 0
             * to 7 of the data node's state plus its three reference fields, reached through the
             * inlining target passed on each call.
             */
            private static final CastToTruffleStringNode INLINED_CODECCTX_ERRORS_SET_CAST_TO_STRING_NODE_ = CastToTruffleStringNodeGen.inline(InlineTarget.create(CastToTruffleStringNode.class,
                    CODECCTX_ERRORS_SET__CODEC_CTX_NODE_CODECCTX_ERRORS_SET_STATE_0_UPDATER.subUpdater(0, 8),
                    ReferenceField.create(CodecctxErrorsSetData.lookup_(), "codecctxErrorsSet_castToStringNode__field1_", Node.class),
                    ReferenceField.create(CodecctxErrorsSetData.lookup_(), "codecctxErrorsSet_castToStringNode__field2_", Node.class),
                    ReferenceField.create(CodecctxErrorsSetData.lookup_(), "codecctxErrorsSet_castToStringNode__field3_", Node.class)));
            /**
             * Bits 8 to 10 start where the cast node's 8 bits end, so the two helpers never share
             * a state bit.
             */
            private static final PyUnicodeCheckNode INLINED_CODECCTX_ERRORS_SET_UNICODE_CHECK_NODE_ = PyUnicodeCheckNodeGen.inline(InlineTarget.create(PyUnicodeCheckNode.class,
                    CODECCTX_ERRORS_SET__CODEC_CTX_NODE_CODECCTX_ERRORS_SET_STATE_0_UPDATER.subUpdater(8, 3),
                    ReferenceField.create(CodecctxErrorsSetData.lookup_(), "codecctxErrorsSet_unicodeCheckNode__field1_", Node.class)));
        }
    }
}
