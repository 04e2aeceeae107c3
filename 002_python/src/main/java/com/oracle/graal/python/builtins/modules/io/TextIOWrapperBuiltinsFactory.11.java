package com.oracle.graal.python.builtins.modules.io;

import com.oracle.graal.python.lib.PyNumberIndexNode;
import com.oracle.graal.python.lib.PyNumberIndexNodeGen;
import com.oracle.graal.python.lib.PyObjectCallMethodObjArgs;
import com.oracle.graal.python.lib.PyObjectCallMethodObjArgsNodeGen;
import com.oracle.graal.python.nodes.util.CastToJavaLongLossyNode;
import com.oracle.graal.python.nodes.util.CastToJavaLongLossyNodeGen;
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
import com.oracle.truffle.api.profiles.InlinedConditionProfile;

import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.List;

@GeneratedBy(TextIOWrapperBuiltins.class)
public final class TextIOWrapperBuiltinsFactory {

    @GeneratedBy(TextIOWrapperBuiltins.IsAttyNode.class)
    @SuppressWarnings("unused")
    static final class IsAttyNodeFactory implements NodeFactory<TextIOWrapperBuiltins.IsAttyNode> {

        private IsAttyNodeFactory() {
        }

        @Override
        public Class<TextIOWrapperBuiltins.IsAttyNode> getNodeClass() {
            return TextIOWrapperBuiltins.IsAttyNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // There is one execution child, matching the single receiver argument of execute.
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        /**
         * The node takes no construction arguments. Any non-empty argument array is rejected,
         * matching the single empty signature in getNodeSignatures.
         */
        @Override
        public TextIOWrapperBuiltins.IsAttyNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * NeverDefault marks that the returned node is never null, so callers need no default
         * check.
         */
        @NeverDefault
        public static TextIOWrapperBuiltins.IsAttyNode create() {
            return new IsAttyNodeGen();
        }

        static NodeFactory<TextIOWrapperBuiltins.IsAttyNode> getInstance() {
            return TextIOWrapperBuiltinsFactory.IsAttyNodeFactory.IS_ATTY_NODE_FACTORY_INSTANCE;
        }

        /**
         * One shared factory instance is returned by getInstance.
         */
        private static final TextIOWrapperBuiltinsFactory.IsAttyNodeFactory IS_ATTY_NODE_FACTORY_INSTANCE = new TextIOWrapperBuiltinsFactory.IsAttyNodeFactory();

        @GeneratedBy(TextIOWrapperBuiltins.IsAttyNode.class)
        static final class IsAttyNodeGen extends TextIOWrapperBuiltins.IsAttyNode {

            /**
             * The inlined call node keeps its state in bits 0..9 of isatty_state_0_, taken by
             * subUpdater(0, 10). The field name string must match the field declared in
             * IsattyData.
             */
            private static final InlineSupport.StateField ISATTY__IS_ATTY_NODE_ISATTY_STATE_0_UPDATER = InlineSupport.StateField.create(IsattyData.lookup_(), "isatty_state_0_");
            /**
             * The static node is one stateless accessor shared by all IsAttyNodeGen instances. Its
             * per-instance data lives in the IsattyData fields named here, which are looked up by
             * name through lookup_(), so renaming a field breaks class initialisation.
             */
            private static final PyObjectCallMethodObjArgs INLINED_ISATTY_CALL_METHOD_ = PyObjectCallMethodObjArgsNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectCallMethodObjArgs.class,
                            ISATTY__IS_ATTY_NODE_ISATTY_STATE_0_UPDATER.subUpdater(0, 10),
                            InlineSupport.ReferenceField.create(IsattyData.lookup_(), "isatty_callMethod__field1_", Node.class), InlineSupport.ReferenceField.create(IsattyData.lookup_(), "isatty_callMethod__field2_", Node.class),
                            InlineSupport.ReferenceField.create(IsattyData.lookup_(), "isatty_callMethod__field3_", Node.class), InlineSupport.ReferenceField.create(IsattyData.lookup_(), "isatty_callMethod__field4_", Node.class),
                            InlineSupport.ReferenceField.create(IsattyData.lookup_(), "isatty_callMethod__field5_", Node.class), InlineSupport.ReferenceField.create(IsattyData.lookup_(), "isatty_callMethod__field6_", Node.class),
                            InlineSupport.ReferenceField.create(IsattyData.lookup_(), "isatty_callMethod__field7_", Node.class), InlineSupport.ReferenceField.create(IsattyData.lookup_(), "isatty_callMethod__field8_", Node.class),
                            InlineSupport.ReferenceField.create(IsattyData.lookup_(), "isatty_callMethod__field9_", Node.class), InlineSupport.ReferenceField.create(IsattyData.lookup_(), "isatty_callMethod__field10_", Node.class),
                            InlineSupport.ReferenceField.create(IsattyData.lookup_(), "isatty_callMethod__field11_", Node.class), InlineSupport.ReferenceField.create(IsattyData.lookup_(), "isatty_callMethod__field12_", Node.class),
                            InlineSupport.ReferenceField.create(IsattyData.lookup_(), "isatty_callMethod__field13_", Node.class), InlineSupport.ReferenceField.create(IsattyData.lookup_(), "isatty_callMethod__field14_", Node.class)));

            /**
             * Bit 0b1 means initError is active, 0b10 attachError, and 0b100 isatty. Compiled code
             * treats the value as a constant.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;

            @Node.Child private IsattyData isatty_cache;

            private IsAttyNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object selfValueObject) {
                int state_0 = state_0_;
                // The fast path runs only when some specialization is active and the receiver is a
                // PTextIO. Anything else falls through to respecialization below.
                if (state_0 != 0 /* is-active isatty(frame, PTextIO, Node, PyObjectCallMethodObjArgs) || initError(PTextIO) || attachError(PTextIO) */ && selfValueObject instanceof PTextIO) {
                    PTextIO selfValueCast0 = (PTextIO) selfValueObject;
                    // The init-error check must come first, so an object that is not OK reports
                    // its init error even if it also looks detached.
                    if ((state_0 & 0b1) != 0 /* is-active initError(PTextIO) */ && !selfValueCast0.isOK()) {
                        return initError(selfValueCast0);
                    }
                    // isOK() is tested again so this guard excludes the initError case even when
                    // both bits are active.
                    if ((state_0 & 0b10) != 0 /* is-active attachError(PTextIO) */ && selfValueCast0.isOK() && selfValueCast0.isDetached()) {
                        return attachError(selfValueCast0);
                    }
                    if ((state_0 & 0b100) != 0 /* is-active isatty(VirtualFrame, PTextIO, Node, PyObjectCallMethodObjArgs) */) {
                        IsattyData s2_ = isatty_cache;
                        // The cache is null until executeAndSpecialize publishes it. A reader that
                        // sees bit 0b100 before the field store must not dereference it.
                        if ((s2_ != null)) {
                            // The attachment guard is re-evaluated on every call. If it fails,
                            // execution drops to the respecializing path instead of calling
                            // isatty.
                            if (TextIOWrapperBuiltins.AttachedCheckPythonUnaryBuiltinNode.checkAttached(selfValueCast0)) {
                                return TextIOWrapperBuiltins.IsAttyNode.isatty(frameValue, selfValueCast0, s2_, INLINED_ISATTY_CALL_METHOD_);
                            }
                        }
                    }
                }
                // state_0_ is compilation-final, so compiled code that guessed wrong is
                // invalidated before the state can change.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, selfValueObject);
            }

            /**
             * State bits are only ever OR-ed in and never cleared, so once seen, a case stays on
             * the fast path. The guard order matches execute so both paths pick the same
             * specialization.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object selfValueObject) {
                int state_0 = state_0_;
                if (selfValueObject instanceof PTextIO) {
                    PTextIO selfValueCast0 = (PTextIO) selfValueObject;
                    if (!selfValueCast0.isOK()) {
                        state_0 = state_0 | 0b1 /* add-active initError(PTextIO) */;
                        // The new state is written before returning, so the next call for a not-OK
                        // object takes the fast path.
                        state_0_ = state_0;
                        return initError(selfValueCast0);
                    }
                    if (selfValueCast0.isOK() && selfValueCast0.isDetached()) {
                        state_0 = state_0 | 0b10 /* add-active attachError(PTextIO) */;
                        state_0_ = state_0;
                        return attachError(selfValueCast0);
                    }
                    if (TextIOWrapperBuiltins.AttachedCheckPythonUnaryBuiltinNode.checkAttached(selfValueCast0)) {
                        // insert adopts the cache node into this tree, so the inlined call node
                        // stored in its fields gets a parent.
                        IsattyData s2_ = (insert((new IsattyData())));
                        // The fence orders the initialisation of the cache node before its
                        // publication. Without it, another thread could read isatty_cache and see
                        // a partly built node.
                        VarHandle.storeStoreFence();
                        isatty_cache = s2_;
                        state_0 = state_0 | 0b100 /* add-active isatty(VirtualFrame, PTextIO, Node, PyObjectCallMethodObjArgs) */;
                        state_0_ = state_0;
                        return TextIOWrapperBuiltins.IsAttyNode.isatty(frameValue, selfValueCast0, s2_, INLINED_ISATTY_CALL_METHOD_);
                    }
                }
                // This is reached for a non-PTextIO receiver or when no guard matched. The node
                // array has one null entry because the single argument has no child node.
                throw new UnsupportedSpecializationException(this, new Node[]{null}, selfValueObject);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // UNINITIALIZED means no specialization has ever been activated.
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // x & (x - 1) clears the lowest set bit, so it is zero only when exactly one
                    // bit is set. For example, 0b100 & 0b011 = 0 is monomorphic, and 0b101 & 0b100
                    // = 0b100 is polymorphic.
                    if ((state_0 & (state_0 - 1)) == 0 /* is-single-active */) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
                return NodeCost.POLYMORPHIC;
            }

            /**
             * IsattyData holds the state bits and the fourteen child slots of the inlined
             * PyObjectCallMethodObjArgs. DenyReplace keeps the holder itself from being swapped
             * out of the tree.
             */
            @GeneratedBy(TextIOWrapperBuiltins.IsAttyNode.class)
            @DenyReplace
            private static final class IsattyData extends Node implements DSLSupport.SpecializationDataNode {

                @SuppressWarnings("unused") @InlineSupport.UnsafeAccessedField @CompilerDirectives.CompilationFinal private int isatty_state_0_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node isatty_callMethod__field1_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node isatty_callMethod__field2_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node isatty_callMethod__field3_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node isatty_callMethod__field4_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node isatty_callMethod__field5_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node isatty_callMethod__field6_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node isatty_callMethod__field7_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node isatty_callMethod__field8_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node isatty_callMethod__field9_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node isatty_callMethod__field10_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node isatty_callMethod__field11_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node isatty_callMethod__field12_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node isatty_callMethod__field13_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node isatty_callMethod__field14_;

                IsattyData() {
                }

                /**
                 * The holder only carries data and reports no cost of its own.
                 */
                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

                /**
                 * The lookup is made inside IsattyData so the InlineSupport field handles can
                 * reach its private fields.
                 */
                private static java.lang.invoke.MethodHandles.Lookup lookup_() {
                    return java.lang.invoke.MethodHandles.lookup();
                }
            }
        }
    }

    @GeneratedBy(TextIOWrapperBuiltins.SeekNode.class)
    @SuppressWarnings("unused")
    static final class SeekNodeFactory implements NodeFactory<TextIOWrapperBuiltins.SeekNode> {

        private SeekNodeFactory() {
        }

        @Override
        public Class<TextIOWrapperBuiltins.SeekNode> getNodeClass() {
            return TextIOWrapperBuiltins.SeekNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // There are three execution children, one per argument slot of the seek builtin.
            return Arrays.asList(Node.class, Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        /**
         * The node takes no construction arguments. Any other count throws
         * IllegalArgumentException.
         */
        @Override
        public TextIOWrapperBuiltins.SeekNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @NeverDefault
        public static TextIOWrapperBuiltins.SeekNode create() {
            return new SeekNodeGen();
        }

        static NodeFactory<TextIOWrapperBuiltins.SeekNode> getInstance() {
            return TextIOWrapperBuiltinsFactory.SeekNodeFactory.SEEK_NODE_FACTORY_INSTANCE;
        }

        private static final TextIOWrapperBuiltinsFactory.SeekNodeFactory SEEK_NODE_FACTORY_INSTANCE = new TextIOWrapperBuiltinsFactory.SeekNodeFactory();

        @GeneratedBy(TextIOWrapperBuiltins.SeekNode.class)
        static final class SeekNodeGen extends TextIOWrapperBuiltins.SeekNode {

            /**
             * The inlined helpers split seek_state_0_ as follows: the overflow profile takes bits
             * 0..1, toLong takes 2..10, indexNode takes 11..16, and callMethodTell takes 17..26.
             * Ranges must not overlap and must fit in 32 bits.
             */
            private static final InlineSupport.StateField SEEK__SEEK_NODE_SEEK_STATE_0_UPDATER = InlineSupport.StateField.create(SeekData.lookup_(), "seek_state_0_");
            /**
             * In seek_state_1_, callMethodFlush takes bits 0..9 and callMethodSeek takes bits
             * 10..19.
             */
            private static final InlineSupport.StateField SEEK__SEEK_NODE_SEEK_STATE_1_UPDATER = InlineSupport.StateField.create(SeekData.lookup_(), "seek_state_1_");
            private static final InlineSupport.StateField SEEK__SEEK_NODE_SEEK_STATE_2_UPDATER = InlineSupport.StateField.create(SeekData.lookup_(), "seek_state_2_");
            /**
             * A condition profile needs two bits, one for each outcome that has been seen.
             */
            private static final InlinedConditionProfile INLINED_SEEK_OVERFLOW_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, SEEK__SEEK_NODE_SEEK_STATE_0_UPDATER.subUpdater(0, 2)));

            /**
             * subUpdater(2, 9) starts right after the profile's two bits, so offsets shift if any
             * width changes.
             */
            private static final CastToJavaLongLossyNode INLINED_SEEK_TO_LONG_ = CastToJavaLongLossyNodeGen.inline(InlineSupport.InlineTarget.create(CastToJavaLongLossyNode.class,
                            SEEK__SEEK_NODE_SEEK_STATE_0_UPDATER.subUpdater(2, 9),
                            InlineSupport.ReferenceField.create(SeekData.lookup_(), "seek_toLong__field1_", Node.class)));

            /**
             * subUpdater(11, 6) starts where toLong's range ends, at 2 + 9 = 11.
             */
            private static final PyNumberIndexNode INLINED_SEEK_INDEX_NODE_ = PyNumberIndexNodeGen.inline(InlineSupport.InlineTarget.create(PyNumberIndexNode.class, SEEK__SEEK_NODE_SEEK_STATE_0_UPDATER.subUpdater(11, 6),
                            InlineSupport.ReferenceField.create(SeekData.lookup_(), "seek_indexNode__field1_", Node.class), InlineSupport.ReferenceField.create(SeekData.lookup_(), "seek_indexNode__field2_", Node.class),
                            InlineSupport.ReferenceField.create(SeekData.lookup_(), "seek_indexNode__field3_", Node.class), InlineSupport.ReferenceField.create(SeekData.lookup_(), "seek_indexNode__field4_", Node.class),
                            InlineSupport.ReferenceField.create(SeekData.lookup_(), "seek_indexNode__field5_", Node.class)));

            /**
             * subUpdater(17, 10) starts at 11 + 6 = 17 and ends at bit 26.
             */
            private static final PyObjectCallMethodObjArgs INLINED_SEEK_CALL_METHOD_TELL_ = PyObjectCallMethodObjArgsNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectCallMethodObjArgs.class,
                            SEEK__SEEK_NODE_SEEK_STATE_0_UPDATER.subUpdater(17, 10),
                            InlineSupport.ReferenceField.create(SeekData.lookup_(), "seek_callMethodTell__field1_", Node.class), InlineSupport.ReferenceField.create(SeekData.lookup_(), "seek_callMethodTell__field2_", Node.class),
                            InlineSupport.ReferenceField.create(SeekData.lookup_(), "seek_callMethodTell__field3_", Node.class), InlineSupport.ReferenceField.create(SeekData.lookup_(), "seek_callMethodTell__field4_", Node.class),
                            InlineSupport.ReferenceField.create(SeekData.lookup_(), "seek_callMethodTell__field5_", Node.class), InlineSupport.ReferenceField.create(SeekData.lookup_(), "seek_callMethodTell__field6_", Node.class),
                            InlineSupport.ReferenceField.create(SeekData.lookup_(), "seek_callMethodTell__field7_", Node.class), InlineSupport.ReferenceField.create(SeekData.lookup_(), "seek_callMethodTell__field8_", Node.class),
                            InlineSupport.ReferenceField.create(SeekData.lookup_(), "seek_callMethodTell__field9_", Node.class), InlineSupport.ReferenceField.create(SeekData.lookup_(), "seek_callMethodTell__field10_", Node.class),
                            InlineSupport.ReferenceField.create(SeekData.lookup_(), "seek_callMethodTell__field11_", Node.class), InlineSupport.ReferenceField.create(SeekData.lookup_(), "seek_callMethodTell__field12_", Node.class),
                            InlineSupport.ReferenceField.create(SeekData.lookup_(), "seek_callMethodTell__field13_", Node.class), InlineSupport.ReferenceField.create(SeekData.lookup_(), "seek_callMethodTell__field14_", Node.class)));

            /**
             * The flush and seek call nodes each need ten state bits, so they are placed in a
             * second state field rather than after bit 26 of the first.
             */
            private static final PyObjectCallMethodObjArgs INLINED_SEEK_CALL_METHOD_FLUSH_ = PyObjectCallMethodObjArgsNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectCallMethodObjArgs.class,
                            SEEK__SEEK_NODE_SEEK_STATE_1_UPDATER.subUpdater(0, 10),
                            InlineSupport.ReferenceField.create(SeekData.lookup_(), "seek_callMethodFlush__field1_", Node.class), InlineSupport.ReferenceField.create(SeekData.lookup_(), "seek_callMethodFlush__field2_", Node.class),
                            InlineSupport.ReferenceField.create(SeekData.lookup_(), "seek_callMethodFlush__field3_", Node.class), InlineSupport.ReferenceField.create(SeekData.lookup_(), "seek_callMethodFlush__field4_", Node.class),
                            InlineSupport.ReferenceField.create(SeekData.lookup_(), "seek_callMethodFlush__field5_", Node.class), InlineSupport.ReferenceField.create(SeekData.lookup_(), "seek_callMethodFlush__field6_", Node.class),
                            InlineSupport.ReferenceField.create(SeekData.lookup_(), "seek_callMethodFlush__field7_", Node.class), InlineSupport.ReferenceField.create(SeekData.lookup_(), "seek_callMethodFlush__field8_", Node.class),
                            InlineSupport.ReferenceField.create(SeekData.lookup_(), "seek_callMethodFlush__field9_", Node.class), InlineSupport.ReferenceField.create(SeekData.lookup_(), "seek_callMethodFlush__field10_", Node.class),
                            InlineSupport.ReferenceField.create(SeekData.lookup_(), "seek_callMethodFlush__field11_", Node.class), InlineSupport.ReferenceField.create(SeekData.lookup_(), "seek_callMethodFlush__field12_", Node.class),
                            InlineSupport.ReferenceField.create(SeekData.lookup_(), "seek_callMethodFlush__field13_", Node.class), InlineSupport.ReferenceField.create(SeekData.lookup_(), "seek_callMethodFlush__field14_", Node.class)));

            private static final PyObjectCallMethodObjArgs INLINED_SEEK_CALL_METHOD_SEEK_ = PyObjectCallMethodObjArgsNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectCallMethodObjArgs.class,
                            SEEK__SEEK_NODE_SEEK_STATE_1_UPDATER.subUpdater(10, 10),
                            InlineSupport.ReferenceField.create(SeekData.lookup_(), "seek_callMethodSeek__field1_", Node.class), InlineSupport.ReferenceField.create(SeekData.lookup_(), "seek_callMethodSeek__field2_", Node.class),
                            InlineSupport.ReferenceField.create(SeekData.lookup_(), "seek_callMethodSeek__field3_", Node.class), InlineSupport.ReferenceField.create(SeekData.lookup_(), "seek_callMethodSeek__field4_", Node.class),
                            InlineSupport.ReferenceField.create(SeekData.lookup_(), "seek_callMethodSeek__field5_", Node.class), InlineSupport.ReferenceField.create(SeekData.lookup_(), "seek_callMethodSeek__field6_", Node.class),
                            InlineSupport.ReferenceField.create(SeekData.lookup_(), "seek_callMethodSeek__field7_", Node.class), InlineSupport.ReferenceField.create(SeekData.lookup_(), "seek_callMethodSeek__field8_", Node.class),
                            InlineSupport.ReferenceField.create(SeekData.lookup_(), "seek_callMethodSeek__field9_", Node.class), InlineSupport.ReferenceField.create(SeekData.lookup_(), "seek_callMethodSeek__field10_", Node.class),
                            InlineSupport.ReferenceField.create(SeekData.lookup_(), "seek_callMethodSeek__field11_", Node.class), InlineSupport.ReferenceField.create(SeekData.lookup_(), "seek_callMethodSeek__field12_", Node.class),
                            InlineSupport.ReferenceField.create(SeekData.lookup_(), "seek_callMethodSeek__field13_", Node.class), InlineSupport.ReferenceField.create(SeekData.lookup_(), "seek_callMethodSeek__field14_", Node.class)));

        }
    }
}
