/*
 * Builds the specializing nodes behind four IONodes operations: choosing and initializing a
 * buffered wrapper for a raw file object, converting a name argument, turning a value into a
 * TruffleString, and parsing an IO mode. Each node keeps an int of state bits, one per
 * specialization it has met. execute tests the active bits and their guards first. On a miss it
 * leaves compiled code, and executeAndSpecialize sets the matching bit, builds any cache node and
 * runs the specialization. Bits are only ever OR-ed in, never cleared, and cache nodes are filled
 * before a store-store fence publishes them.
 */
package com.oracle.graal.python.builtins.modules.io;

import com.oracle.graal.python.builtins.modules.WarningsModuleBuiltins.WarnNode;
import com.oracle.graal.python.builtins.modules.io.BufferedRandomBuiltins.BufferedRandomInit;
import com.oracle.graal.python.builtins.modules.io.BufferedRandomBuiltinsFactory.BufferedRandomInitNodeGen;
import com.oracle.graal.python.builtins.modules.io.BufferedReaderBuiltins.BufferedReaderInit;
import com.oracle.graal.python.builtins.modules.io.BufferedReaderBuiltinsFactory.BufferedReaderInitNodeGen;
import com.oracle.graal.python.builtins.modules.io.BufferedWriterBuiltins.BufferedWriterInit;
import com.oracle.graal.python.builtins.modules.io.BufferedWriterBuiltinsFactory.BufferedWriterInitNodeGen;
import com.oracle.graal.python.builtins.modules.io.IONodes.CastOpenNameNode;
import com.oracle.graal.python.builtins.modules.io.IONodes.CreateBufferedIONode;
import com.oracle.graal.python.builtins.modules.io.IONodes.CreateIOModeNode;
import com.oracle.graal.python.builtins.modules.io.IONodes.IOMode;
import com.oracle.graal.python.builtins.modules.io.IONodes.ToTruffleStringNode;
import com.oracle.graal.python.builtins.objects.PNone;
import com.oracle.graal.python.builtins.objects.bytes.BytesNodes.DecodeUTF8FSPathNode;
import com.oracle.graal.python.builtins.objects.bytes.BytesNodesFactory;
import com.oracle.graal.python.lib.PyIndexCheckNode;
import com.oracle.graal.python.lib.PyIndexCheckNodeGen;
import com.oracle.graal.python.lib.PyNumberAsSizeNode;
import com.oracle.graal.python.lib.PyNumberAsSizeNodeGen;
import com.oracle.graal.python.nodes.PGuards;
import com.oracle.graal.python.nodes.util.CastToTruffleStringNode;
import com.oracle.graal.python.nodes.util.CastToTruffleStringNodeGen;
import com.oracle.graal.python.runtime.object.PythonObjectFactory;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.dsl.DSLSupport.SpecializationDataNode;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.InlineSupport.InlineTarget;
import com.oracle.truffle.api.dsl.InlineSupport.ReferenceField;
import com.oracle.truffle.api.dsl.InlineSupport.RequiredField;
import com.oracle.truffle.api.dsl.InlineSupport.RequiredFields;
import com.oracle.truffle.api.dsl.InlineSupport.StateField;
import com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.Node.Child;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.profiles.InlinedBranchProfile;
import com.oracle.truffle.api.profiles.InlinedConditionProfile;
import com.oracle.truffle.api.strings.TruffleString;
import com.oracle.truffle.api.strings.TruffleString.CreateCodePointIteratorNode;
import com.oracle.truffle.api.strings.TruffleStringIterator;
import com.oracle.truffle.api.strings.TruffleStringIterator.NextNode;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

/**
 * Holds no state of its own. It only nests the four node implementations, each reached through its
 * static create or inline method.
 */
@GeneratedBy(IONodes.class)
public final class IONodesFactory {

    /**
     * Offers only an inline factory. The returned object keeps field handles, not values, and
     * reads its bits and caches from the node passed to execute as inliningTargetValue, so all of
     * its storage lives in that host node.
     */
    @GeneratedBy(CreateBufferedIONode.class)
    public static final class CreateBufferedIONodeGen {

        /**
         * Updaters for the two int words inside each per-case data node. The constructor carves
         * them into sub-ranges for the nested init node of each case. Each lookup_ call supplies
         * the private access that StateField.create needs to reach those fields by name.
         */
        private static final InlineSupport.StateField CREATE_RANDOM__CREATE_BUFFERED_I_O_NODE_CREATE_RANDOM_STATE_0_UPDATER = InlineSupport.StateField.create(CreateRandomData.lookup_(), "createRandom_state_0_");
        private static final InlineSupport.StateField CREATE_RANDOM__CREATE_BUFFERED_I_O_NODE_CREATE_RANDOM_STATE_1_UPDATER = InlineSupport.StateField.create(CreateRandomData.lookup_(), "createRandom_state_1_");
        private static final InlineSupport.StateField CREATE_WRITER0__CREATE_BUFFERED_I_O_NODE_CREATE_WRITER0_STATE_0_UPDATER = InlineSupport.StateField.create(CreateWriter0Data.lookup_(), "createWriter0_state_0_");
        private static final InlineSupport.StateField CREATE_WRITER0__CREATE_BUFFERED_I_O_NODE_CREATE_WRITER0_STATE_1_UPDATER = InlineSupport.StateField.create(CreateWriter0Data.lookup_(), "createWriter0_state_1_");
        private static final InlineSupport.StateField CREATE_WRITER1__CREATE_BUFFERED_I_O_NODE_CREATE_WRITER1_STATE_0_UPDATER = InlineSupport.StateField.create(CreateWriter1Data.lookup_(), "createWriter1_state_0_");
        private static final InlineSupport.StateField CREATE_WRITER1__CREATE_BUFFERED_I_O_NODE_CREATE_WRITER1_STATE_1_UPDATER = InlineSupport.StateField.create(CreateWriter1Data.lookup_(), "createWriter1_state_1_");

        /**
         * The host must reserve three state bits, one per specialization, and three Node reference
         * slots for the data nodes of the random, writing and reading cases. The constructor reads
         * them in that order as indices 0 to 3 of the target.
         */
        @NeverDefault
        public static CreateBufferedIONode inline(@RequiredFields({@RequiredField(bits = 3, value = InlineSupport.StateField.class), @RequiredField(value = InlineSupport.ReferenceField.class, type = Node.class), @RequiredField(value = InlineSupport.ReferenceField.class, type = Node.class), @RequiredField(value = InlineSupport.ReferenceField.class, type = Node.class)}) InlineTarget target) {
            return new Inlined(target);
        }

        @GeneratedBy(CreateBufferedIONode.class)
        @DenyReplace
        private static final class Inlined extends CreateBufferedIONode {

            /**
             * Three-bit state in the host: 0b1 for the random case, 0b10 for the writing case and
             * 0b100 for the reading case. A bit is set only after its cache reference has been
             * stored.
             */
            private final StateField state_0_;
            /**
             * Each reference stays null until its case first runs on the slow path. After that it
             * points at a data node that was inserted as a child of the host.
             */
            private final ReferenceField<CreateRandomData> createRandom_cache;
            private final ReferenceField<CreateWriter0Data> createWriter0_cache;
            private final ReferenceField<CreateWriter1Data> createWriter1_cache;
            /**
             * Inlined init nodes, one per case. Their state lives inside the matching data node,
             * not in the host, so each one works only once that data node has been installed.
             */
            private final BufferedRandomInit createRandom_initBuffered_;
            private final BufferedWriterInit createWriter0_initBuffered_;
            private final BufferedReaderInit createWriter1_initBuffered_;

            /**
             * Resolves the host's field handles and wires each nested init node to the private
             * fields of its data class. No data node exists yet, so none of the nested storage can
             * be touched until a specialization has run.
             */
            private Inlined(InlineTarget target) {
                assert target.getTargetClass().isAssignableFrom(CreateBufferedIONode.class);
                this.state_0_ = target.getState(0, 3);
                this.createRandom_cache = target.getReference(1, CreateRandomData.class);
                this.createWriter0_cache = target.getReference(2, CreateWriter0Data.class);
                this.createWriter1_cache = target.getReference(3, CreateWriter1Data.class);
                // BufferedRandomInit is inlined into CreateRandomData. It uses bits 0 to 29 of
                // createRandom_state_0_, and bits 0 to 11 and 12 to 28 of createRandom_state_1_.
                // It also uses 54 reference slots, field3 through field56, where field53 is the
                // one typed Object rather than Node.
                this.createRandom_initBuffered_ = BufferedRandomInitNodeGen.inline(InlineTarget.create(BufferedRandomInit.class, CREATE_RANDOM__CREATE_BUFFERED_I_O_NODE_CREATE_RANDOM_STATE_0_UPDATER.subUpdater(0, 30), CREATE_RANDOM__CREATE_BUFFERED_I_O_NODE_CREATE_RANDOM_STATE_1_UPDATER.subUpdater(0, 12), CREATE_RANDOM__CREATE_BUFFERED_I_O_NODE_CREATE_RANDOM_STATE_1_UPDATER.subUpdater(12, 17), InlineSupport.ReferenceField.create(CreateRandomData.lookup_(), "createRandom_initBuffered__field3_", Node.class), InlineSupport.ReferenceField.create(CreateRandomData.lookup_(), "createRandom_initBuffered__field4_", Node.class), InlineSupport.ReferenceField.create(CreateRandomData.lookup_(), "createRandom_initBuffered__field5_", Node.class), InlineSupport.ReferenceField.create(CreateRandomData.lookup_(), "createRandom_initBuffered__field6_", Node.class), InlineSupport.ReferenceField.create(CreateRandomData.lookup_(), "createRandom_initBuffered__field7_", Node.class), InlineSupport.ReferenceField.create(CreateRandomData.lookup_(), "createRandom_initBuffered__field8_", Node.class), InlineSupport.ReferenceField.create(CreateRandomData.lookup_(), "createRandom_initBuffered__field9_", Node.class), InlineSupport.ReferenceField.create(CreateRandomData.lookup_(), "createRandom_initBuffered__field10_", Node.class), InlineSupport.ReferenceField.create(CreateRandomData.lookup_(), "createRandom_initBuffered__field11_", Node.class), InlineSupport.ReferenceField.create(CreateRandomData.lookup_(), "createRandom_initBuffered__field12_", Node.class), InlineSupport.ReferenceField.create(CreateRandomData.lookup_(), "createRandom_initBuffered__field13_", Node.class), InlineSupport.ReferenceField.create(CreateRandomData.lookup_(), "createRandom_initBuffered__field14_", Node.class), InlineSupport.ReferenceField.create(CreateRandomData.lookup_(), "createRandom_initBuffered__field15_", Node.class), InlineSupport.ReferenceField.create(CreateRandomData.lookup_(), "createRandom_initBuffered__field16_", Node.class), InlineSupport.ReferenceField.create(CreateRandomData.lookup_(), "createRandom_initBuffered__field17_", Node.class), InlineSupport.ReferenceField.create(CreateRandomData.lookup_(), "createRandom_initBuffered__field18_", Node.class), InlineSupport.ReferenceField.create(CreateRandomData.lookup_(), "createRandom_initBuffered__field19_", Node.class), InlineSupport.ReferenceField.create(CreateRandomData.lookup_(), "createRandom_initBuffered__field20_", Node.class), InlineSupport.ReferenceField.create(CreateRandomData.lookup_(), "createRandom_initBuffered__field21_", Node.class), InlineSupport.ReferenceField.create(CreateRandomData.lookup_(), "createRandom_initBuffered__field22_", Node.class), InlineSupport.ReferenceField.create(CreateRandomData.lookup_(), "createRandom_initBuffered__field23_", Node.class), InlineSupport.ReferenceField.create(CreateRandomData.lookup_(), "createRandom_initBuffered__field24_", Node.class), InlineSupport.ReferenceField.create(CreateRandomData.lookup_(), "createRandom_initBuffered__field25_", Node.class), InlineSupport.ReferenceField.create(CreateRandomData.lookup_(), "createRandom_initBuffered__field26_", Node.class), InlineSupport.ReferenceField.create(CreateRandomData.lookup_(), "createRandom_initBuffered__field27_", Node.class), InlineSupport.ReferenceField.create(CreateRandomData.lookup_(), "createRandom_initBuffered__field28_", Node.class), InlineSupport.ReferenceField.create(CreateRandomData.lookup_(), "createRandom_initBuffered__field29_", Node.class), InlineSupport.ReferenceField.create(CreateRandomData.lookup_(), "createRandom_initBuffered__field30_", Node.class), InlineSupport.ReferenceField.create(CreateRandomData.lookup_(), "createRandom_initBuffered__field31_", Node.class), InlineSupport.ReferenceField.create(CreateRandomData.lookup_(), "createRandom_initBuffered__field32_", Node.class), InlineSupport.ReferenceField.create(CreateRandomData.lookup_(), "createRandom_initBuffered__field33_", Node.class), InlineSupport.ReferenceField.create(CreateRandomData.lookup_(), "createRandom_initBuffered__field34_", Node.class), InlineSupport.ReferenceField.create(CreateRandomData.lookup_(), "createRandom_initBuffered__field35_", Node.class), InlineSupport.ReferenceField.create(CreateRandomData.lookup_(), "createRandom_initBuffered__field36_", Node.class), InlineSupport.ReferenceField.create(CreateRandomData.lookup_(), "createRandom_initBuffered__field37_", Node.class), InlineSupport.ReferenceField.create(CreateRandomData.lookup_(), "createRandom_initBuffered__field38_", Node.class), InlineSupport.ReferenceField.create(CreateRandomData.lookup_(), "createRandom_initBuffered__field39_", Node.class), InlineSupport.ReferenceField.create(CreateRandomData.lookup_(), "createRandom_initBuffered__field40_", Node.class), InlineSupport.ReferenceField.create(CreateRandomData.lookup_(), "createRandom_initBuffered__field41_", Node.class), InlineSupport.ReferenceField.create(CreateRandomData.lookup_(), "createRandom_initBuffered__field42_", Node.class), InlineSupport.ReferenceField.create(CreateRandomData.lookup_(), "createRandom_initBuffered__field43_", Node.class), InlineSupport.ReferenceField.create(CreateRandomData.lookup_(), "createRandom_initBuffered__field44_", Node.class), InlineSupport.ReferenceField.create(CreateRandomData.lookup_(), "createRandom_initBuffered__field45_", Node.class), InlineSupport.ReferenceField.create(CreateRandomData.lookup_(), "createRandom_initBuffered__field46_", Node.class), InlineSupport.ReferenceField.create(CreateRandomData.lookup_(), "createRandom_initBuffered__field47_", Node.class), InlineSupport.ReferenceField.create(CreateRandomData.lookup_(), "createRandom_initBuffered__field48_", Node.class), InlineSupport.ReferenceField.create(CreateRandomData.lookup_(), "createRandom_initBuffered__field49_", Node.class), InlineSupport.ReferenceField.create(CreateRandomData.lookup_(), "createRandom_initBuffered__field50_", Node.class), InlineSupport.ReferenceField.create(CreateRandomData.lookup_(), "createRandom_initBuffered__field51_", Node.class), InlineSupport.ReferenceField.create(CreateRandomData.lookup_(), "createRandom_initBuffered__field52_", Node.class), InlineSupport.ReferenceField.create(CreateRandomData.lookup_(), "createRandom_initBuffered__field53_", Object.class), InlineSupport.ReferenceField.create(CreateRandomData.lookup_(), "createRandom_initBuffered__field54_", Node.class), InlineSupport.ReferenceField.create(CreateRandomData.lookup_(), "createRandom_initBuffered__field55_", Node.class), InlineSupport.ReferenceField.create(CreateRandomData.lookup_(), "createRandom_initBuffered__field56_", Node.class)));
                // BufferedWriterInit is inlined into CreateWriter0Data. It uses 18 bits of the
                // first word, 17 bits of the second, and 22 reference slots, field2 through
                // field23, where field20 is typed Object.
                this.createWriter0_initBuffered_ = BufferedWriterInitNodeGen.inline(InlineTarget.create(BufferedWriterInit.class, CREATE_WRITER0__CREATE_BUFFERED_I_O_NODE_CREATE_WRITER0_STATE_0_UPDATER.subUpdater(0, 18), CREATE_WRITER0__CREATE_BUFFERED_I_O_NODE_CREATE_WRITER0_STATE_1_UPDATER.subUpdater(0, 17), InlineSupport.ReferenceField.create(CreateWriter0Data.lookup_(), "createWriter0_initBuffered__field2_", Node.class), InlineSupport.ReferenceField.create(CreateWriter0Data.lookup_(), "createWriter0_initBuffered__field3_", Node.class), InlineSupport.ReferenceField.create(CreateWriter0Data.lookup_(), "createWriter0_initBuffered__field4_", Node.class), InlineSupport.ReferenceField.create(CreateWriter0Data.lookup_(), "createWriter0_initBuffered__field5_", Node.class), InlineSupport.ReferenceField.create(CreateWriter0Data.lookup_(), "createWriter0_initBuffered__field6_", Node.class), InlineSupport.ReferenceField.create(CreateWriter0Data.lookup_(), "createWriter0_initBuffered__field7_", Node.class), InlineSupport.ReferenceField.create(CreateWriter0Data.lookup_(), "createWriter0_initBuffered__field8_", Node.class), InlineSupport.ReferenceField.create(CreateWriter0Data.lookup_(), "createWriter0_initBuffered__field9_", Node.class), InlineSupport.ReferenceField.create(CreateWriter0Data.lookup_(), "createWriter0_initBuffered__field10_", Node.class), InlineSupport.ReferenceField.create(CreateWriter0Data.lookup_(), "createWriter0_initBuffered__field11_", Node.class), InlineSupport.ReferenceField.create(CreateWriter0Data.lookup_(), "createWriter0_initBuffered__field12_", Node.class), InlineSupport.ReferenceField.create(CreateWriter0Data.lookup_(), "createWriter0_initBuffered__field13_", Node.class), InlineSupport.ReferenceField.create(CreateWriter0Data.lookup_(), "createWriter0_initBuffered__field14_", Node.class), InlineSupport.ReferenceField.create(CreateWriter0Data.lookup_(), "createWriter0_initBuffered__field15_", Node.class), InlineSupport.ReferenceField.create(CreateWriter0Data.lookup_(), "createWriter0_initBuffered__field16_", Node.class), InlineSupport.ReferenceField.create(CreateWriter0Data.lookup_(), "createWriter0_initBuffered__field17_", Node.class), InlineSupport.ReferenceField.create(CreateWriter0Data.lookup_(), "createWriter0_initBuffered__field18_", Node.class), InlineSupport.ReferenceField.create(CreateWriter0Data.lookup_(), "createWriter0_initBuffered__field19_", Node.class), InlineSupport.ReferenceField.create(CreateWriter0Data.lookup_(), "createWriter0_initBuffered__field20_", Object.class), InlineSupport.ReferenceField.create(CreateWriter0Data.lookup_(), "createWriter0_initBuffered__field21_", Node.class), InlineSupport.ReferenceField.create(CreateWriter0Data.lookup_(), "createWriter0_initBuffered__field22_", Node.class), InlineSupport.ReferenceField.create(CreateWriter0Data.lookup_(), "createWriter0_initBuffered__field23_", Node.class)));
                // Uses the same layout as the writing case, but the node inlined into
                // CreateWriter1Data is a BufferedReaderInit. That reader initializer is what the
                // third specialization later passes to createWriter.
                this.createWriter1_initBuffered_ = BufferedReaderInitNodeGen.inline(InlineTarget.create(BufferedReaderInit.class, CREATE_WRITER1__CREATE_BUFFERED_I_O_NODE_CREATE_WRITER1_STATE_0_UPDATER.subUpdater(0, 18), CREATE_WRITER1__CREATE_BUFFERED_I_O_NODE_CREATE_WRITER1_STATE_1_UPDATER.subUpdater(0, 17), InlineSupport.ReferenceField.create(CreateWriter1Data.lookup_(), "createWriter1_initBuffered__field2_", Node.class), InlineSupport.ReferenceField.create(CreateWriter1Data.lookup_(), "createWriter1_initBuffered__field3_", Node.class), InlineSupport.ReferenceField.create(CreateWriter1Data.lookup_(), "createWriter1_initBuffered__field4_", Node.class), InlineSupport.ReferenceField.create(CreateWriter1Data.lookup_(), "createWriter1_initBuffered__field5_", Node.class), InlineSupport.ReferenceField.create(CreateWriter1Data.lookup_(), "createWriter1_initBuffered__field6_", Node.class), InlineSupport.ReferenceField.create(CreateWriter1Data.lookup_(), "createWriter1_initBuffered__field7_", Node.class), InlineSupport.ReferenceField.create(CreateWriter1Data.lookup_(), "createWriter1_initBuffered__field8_", Node.class), InlineSupport.ReferenceField.create(CreateWriter1Data.lookup_(), "createWriter1_initBuffered__field9_", Node.class), InlineSupport.ReferenceField.create(CreateWriter1Data.lookup_(), "createWriter1_initBuffered__field10_", Node.class), InlineSupport.ReferenceField.create(CreateWriter1Data.lookup_(), "createWriter1_initBuffered__field11_", Node.class), InlineSupport.ReferenceField.create(CreateWriter1Data.lookup_(), "createWriter1_initBuffered__field12_", Node.class), InlineSupport.ReferenceField.create(CreateWriter1Data.lookup_(), "createWriter1_initBuffered__field13_", Node.class), InlineSupport.ReferenceField.create(CreateWriter1Data.lookup_(), "createWriter1_initBuffered__field14_", Node.class), InlineSupport.ReferenceField.create(CreateWriter1Data.lookup_(), "createWriter1_initBuffered__field15_", Node.class), InlineSupport.ReferenceField.create(CreateWriter1Data.lookup_(), "createWriter1_initBuffered__field16_", Node.class), InlineSupport.ReferenceField.create(CreateWriter1Data.lookup_(), "createWriter1_initBuffered__field17_", Node.class), InlineSupport.ReferenceField.create(CreateWriter1Data.lookup_(), "createWriter1_initBuffered__field18_", Node.class), InlineSupport.ReferenceField.create(CreateWriter1Data.lookup_(), "createWriter1_initBuffered__field19_", Node.class), InlineSupport.ReferenceField.create(CreateWriter1Data.lookup_(), "createWriter1_initBuffered__field20_", Object.class), InlineSupport.ReferenceField.create(CreateWriter1Data.lookup_(), "createWriter1_initBuffered__field21_", Node.class), InlineSupport.ReferenceField.create(CreateWriter1Data.lookup_(), "createWriter1_initBuffered__field22_", Node.class), InlineSupport.ReferenceField.create(CreateWriter1Data.lookup_(), "createWriter1_initBuffered__field23_", Node.class)));
            }

            /**
             * Tries the cases in a fixed order: random, then non-random writing, then non-random,
             * non-writing reading. The guards are built so that at most one can hold for a given
             * mode. For example, a random mode fails both later guards through !isRandom, even if
             * it also writes.
             */
            @Override
            public PBuffered execute(VirtualFrame frameValue, Node inliningTargetValue, PFileIO raw, int bufferSize, PythonObjectFactory factory, IOMode mode) {
                int state_0 = state_0_.get(inliningTargetValue);
                // A zero state means no case has run yet, so every guard check is skipped and
                // control goes straight to the slow path.
                if (state_0 != 0) {
                    if ((state_0 & 0b1) != 0) {
                        CreateRandomData s0_ = createRandom_cache.get(inliningTargetValue);
                        // A set bit with a null cache falls through to the slow path instead of
                        // passing absent storage to createRandom.
                        if (s0_ != null && isRandom(mode)) {
                            return createRandom(frameValue, s0_, raw, bufferSize, factory, mode, createRandom_initBuffered_);
                        }
                    }
                    if ((state_0 & 0b10) != 0) {
                        CreateWriter0Data s1_ = createWriter0_cache.get(inliningTargetValue);
                        // Only the writing case is reached when the mode is both writing and
                        // reading but not random, because the reading guard below also requires
                        // !isWriting.
                        if (s1_ != null && !isRandom(mode) && isWriting(mode)) {
                            return createWriter(frameValue, s1_, raw, bufferSize, factory, mode, createWriter0_initBuffered_);
                        }
                    }
                    if ((state_0 & 0b100) != 0) {
                        CreateWriter1Data s2_ = createWriter1_cache.get(inliningTargetValue);
                        // A mode that is read-only and not random lands here. It calls
                        // createWriter with the reader initializer held by CreateWriter1Data.
                        if (s2_ != null && !isRandom(mode) && !isWriting(mode) && isReading(mode)) {
                            return createWriter(frameValue, s2_, raw, bufferSize, factory, mode, createWriter1_initBuffered_);
                        }
                    }
                }
                // The mode has not been seen yet, or no cache is present. Compiled code that
                // assumed the old state is invalidated before the state is changed.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, inliningTargetValue, raw, bufferSize, factory, mode);
            }

            /**
             * Re-evaluates the same three guards in the same order and enables the first that
             * matches. Later calls whose mode matches an active case stay on the fast path in
             * execute. Example: a random call followed by a writing call leaves the state at
             * 0b011.
             */
            private PBuffered executeAndSpecialize(VirtualFrame frameValue, Node inliningTargetValue, PFileIO raw, int bufferSize, PythonObjectFactory factory, IOMode mode) {
                int state_0 = state_0_.get(inliningTargetValue);
                if (isRandom(mode)) {
                    // insert adopts the new data node as a child of the host. The nested init
                    // node's child fields are then part of the tree and can be adopted and
                    // replaced correctly.
                    CreateRandomData s0_ = inliningTargetValue.insert(new CreateRandomData());
                    // Makes the data node's construction visible before the reference to it is
                    // published. Another thread that reads a non-null cache then never sees a
                    // partly built node.
                    VarHandle.storeStoreFence();
                    createRandom_cache.set(inliningTargetValue, s0_);
                    // The bit is set after the cache store, which matches the fast path's null
                    // check on the cache.
                    state_0_.set(inliningTargetValue, state_0 = state_0 | 0b1);
                    return createRandom(frameValue, s0_, raw, bufferSize, factory, mode, createRandom_initBuffered_);
                }
                if (!isRandom(mode) && isWriting(mode)) {
                    CreateWriter0Data s1_ = inliningTargetValue.insert(new CreateWriter0Data());
                    VarHandle.storeStoreFence();
                    createWriter0_cache.set(inliningTargetValue, s1_);
                    state_0_.set(inliningTargetValue, state_0 = state_0 | 0b10);
                    return createWriter(frameValue, s1_, raw, bufferSize, factory, mode, createWriter0_initBuffered_);
                }
                if (!isRandom(mode) && !isWriting(mode) && isReading(mode)) {
                    CreateWriter1Data s2_ = inliningTargetValue.insert(new CreateWriter1Data());
                    VarHandle.storeStoreFence();
                    createWriter1_cache.set(inliningTargetValue, s2_);
                    state_0_.set(inliningTargetValue, state_0 = state_0 | 0b100);
                    return createWriter(frameValue, s2_, raw, bufferSize, factory, mode, createWriter1_initBuffered_);
                }
                // Raised when the mode is neither random, writing nor reading. The array holds one
                // null per reported value because none of those values came from a child node.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null, null, null, null}, inliningTargetValue, raw, bufferSize, factory, mode);
            }

            /**
             * Returning false keeps this object out of the node tree. It is a set of field handles
             * into the host, not a node with state of its own.
             */
            @Override
            public boolean isAdoptable() {
                return false;
            }
        }

        /**
         * Storage for the random case. It holds two state words and the child and object slots
         * that the inlined BufferedRandomInit reaches through reference fields. getCost returns
         * NONE, so this node does not count as a separate polymorphic site.
         */
        @GeneratedBy(CreateBufferedIONode.class)
        @DenyReplace
        private static final class CreateRandomData extends Node implements SpecializationDataNode {

            /**
             * Written only through the static updaters. CompilationFinal lets compiled code fold
             * the bits as constants until a slow-path update invalidates them.
             */
            @CompilationFinal @UnsafeAccessedField private int createRandom_state_0_;
            @CompilationFinal @UnsafeAccessedField private int createRandom_state_1_;
            /**
             * Generic Node slots whose meaning belongs to the inlined init node. They are marked
             * Child so that the values written into them are adopted into the tree.
             */
            @Child @UnsafeAccessedField private Node createRandom_initBuffered__field3_;
            @Child @UnsafeAccessedField private Node createRandom_initBuffered__field4_;
            @Child @UnsafeAccessedField private Node createRandom_initBuffered__field5_;
            @Child @UnsafeAccessedField private Node createRandom_initBuffered__field6_;
            @Child @UnsafeAccessedField private Node createRandom_initBuffered__field7_;
            @Child @UnsafeAccessedField private Node createRandom_initBuffered__field8_;
            @Child @UnsafeAccessedField private Node createRandom_initBuffered__field9_;
            @Child @UnsafeAccessedField private Node createRandom_initBuffered__field10_;
            @Child @UnsafeAccessedField private Node createRandom_initBuffered__field11_;
            @Child @UnsafeAccessedField private Node createRandom_initBuffered__field12_;
            @Child @UnsafeAccessedField private Node createRandom_initBuffered__field13_;
            @Child @UnsafeAccessedField private Node createRandom_initBuffered__field14_;
            @Child @UnsafeAccessedField private Node createRandom_initBuffered__field15_;
            @Child @UnsafeAccessedField private Node createRandom_initBuffered__field16_;
            @Child @UnsafeAccessedField private Node createRandom_initBuffered__field17_;
            @Child @UnsafeAccessedField private Node createRandom_initBuffered__field18_;
            @Child @UnsafeAccessedField private Node createRandom_initBuffered__field19_;
            @Child @UnsafeAccessedField private Node createRandom_initBuffered__field20_;
            @Child @UnsafeAccessedField private Node createRandom_initBuffered__field21_;
            @Child @UnsafeAccessedField private Node createRandom_initBuffered__field22_;
            @Child @UnsafeAccessedField private Node createRandom_initBuffered__field23_;
            @Child @UnsafeAccessedField private Node createRandom_initBuffered__field24_;
            @Child @UnsafeAccessedField private Node createRandom_initBuffered__field25_;
            @Child @UnsafeAccessedField private Node createRandom_initBuffered__field26_;
            @Child @UnsafeAccessedField private Node createRandom_initBuffered__field27_;
            @Child @UnsafeAccessedField private Node createRandom_initBuffered__field28_;
            @Child @UnsafeAccessedField private Node createRandom_initBuffered__field29_;
            @Child @UnsafeAccessedField private Node createRandom_initBuffered__field30_;
            @Child @UnsafeAccessedField private Node createRandom_initBuffered__field31_;
            @Child @UnsafeAccessedField private Node createRandom_initBuffered__field32_;
            @Child @UnsafeAccessedField private Node createRandom_initBuffered__field33_;
            @Child @UnsafeAccessedField private Node createRandom_initBuffered__field34_;
            @Child @UnsafeAccessedField private Node createRandom_initBuffered__field35_;
            @Child @UnsafeAccessedField private Node createRandom_initBuffered__field36_;
            @Child @UnsafeAccessedField private Node createRandom_initBuffered__field37_;
            @Child @UnsafeAccessedField private Node createRandom_initBuffered__field38_;
            @Child @UnsafeAccessedField private Node createRandom_initBuffered__field39_;
            @Child @UnsafeAccessedField private Node createRandom_initBuffered__field40_;
            @Child @UnsafeAccessedField private Node createRandom_initBuffered__field41_;
            @Child @UnsafeAccessedField private Node createRandom_initBuffered__field42_;
            @Child @UnsafeAccessedField private Node createRandom_initBuffered__field43_;
            @Child @UnsafeAccessedField private Node createRandom_initBuffered__field44_;
            @Child @UnsafeAccessedField private Node createRandom_initBuffered__field45_;
            @Child @UnsafeAccessedField private Node createRandom_initBuffered__field46_;
            @Child @UnsafeAccessedField private Node createRandom_initBuffered__field47_;
            @Child @UnsafeAccessedField private Node createRandom_initBuffered__field48_;
            @Child @UnsafeAccessedField private Node createRandom_initBuffered__field49_;
            @Child @UnsafeAccessedField private Node createRandom_initBuffered__field50_;
            @Child @UnsafeAccessedField private Node createRandom_initBuffered__field51_;
            @Child @UnsafeAccessedField private Node createRandom_initBuffered__field52_;
            /**
             * The one non-node slot of the inlined initializer. It is CompilationFinal rather than
             * Child, so it is read as a constant in compiled code and is not adopted.
             */
            @CompilationFinal @UnsafeAccessedField private Object createRandom_initBuffered__field53_;
            @Child @UnsafeAccessedField private Node createRandom_initBuffered__field54_;
            @Child @UnsafeAccessedField private Node createRandom_initBuffered__field55_;
            @Child @UnsafeAccessedField private Node createRandom_initBuffered__field56_;

            CreateRandomData() {
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

            /**
             * Gives StateField.create and ReferenceField.create a lookup with private access to
             * this class, which they need to bind the fields above by name.
             */
            private static MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }

        }

        /**
         * Storage for the non-random writing case. It has the same shape as CreateRandomData but
         * is sized for BufferedWriterInit: two state words, 21 Node slots and one Object slot.
         */
        @GeneratedBy(CreateBufferedIONode.class)
        @DenyReplace
        private static final class CreateWriter0Data extends Node implements SpecializationDataNode {

            @CompilationFinal @UnsafeAccessedField private int createWriter0_state_0_;
            @CompilationFinal @UnsafeAccessedField private int createWriter0_state_1_;
            @Child @UnsafeAccessedField private Node createWriter0_initBuffered__field2_;
            @Child @UnsafeAccessedField private Node createWriter0_initBuffered__field3_;
            @Child @UnsafeAccessedField private Node createWriter0_initBuffered__field4_;
            @Child @UnsafeAccessedField private Node createWriter0_initBuffered__field5_;
            @Child @UnsafeAccessedField private Node createWriter0_initBuffered__field6_;
            @Child @UnsafeAccessedField private Node createWriter0_initBuffered__field7_;
            @Child @UnsafeAccessedField private Node createWriter0_initBuffered__field8_;
            @Child @UnsafeAccessedField private Node createWriter0_initBuffered__field9_;
            @Child @UnsafeAccessedField private Node createWriter0_initBuffered__field10_;
            @Child @UnsafeAccessedField private Node createWriter0_initBuffered__field11_;
            @Child @UnsafeAccessedField private Node createWriter0_initBuffered__field12_;
            @Child @UnsafeAccessedField private Node createWriter0_initBuffered__field13_;
            @Child @UnsafeAccessedField private Node createWriter0_initBuffered__field14_;
            @Child @UnsafeAccessedField private Node createWriter0_initBuffered__field15_;
            @Child @UnsafeAccessedField private Node createWriter0_initBuffered__field16_;
            @Child @UnsafeAccessedField private Node createWriter0_initBuffered__field17_;
            @Child @UnsafeAccessedField private Node createWriter0_initBuffered__field18_;
            @Child @UnsafeAccessedField private Node createWriter0_initBuffered__field19_;
            /**
             * The only Object-typed slot of the inlined writer initializer. It is
             * CompilationFinal, not a child.
             */
            @CompilationFinal @UnsafeAccessedField private Object createWriter0_initBuffered__field20_;
            @Child @UnsafeAccessedField private Node createWriter0_initBuffered__field21_;
            @Child @UnsafeAccessedField private Node createWriter0_initBuffered__field22_;
            @Child @UnsafeAccessedField private Node createWriter0_initBuffered__field23_;

            CreateWriter0Data() {
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

            private static MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }

        }

        /**
         * Storage for the non-random, non-writing reading case. Its layout matches
         * CreateWriter0Data, but the slots are used by the inlined BufferedReaderInit.
         */
        @GeneratedBy(CreateBufferedIONode.class)
        @DenyReplace
        private static final class CreateWriter1Data extends Node implements SpecializationDataNode {

            @CompilationFinal @UnsafeAccessedField private int createWriter1_state_0_;
            @CompilationFinal @UnsafeAccessedField private int createWriter1_state_1_;
            @Child @UnsafeAccessedField private Node createWriter1_initBuffered__field2_;
            @Child @UnsafeAccessedField private Node createWriter1_initBuffered__field3_;
            @Child @UnsafeAccessedField private Node createWriter1_initBuffered__field4_;
            @Child @UnsafeAccessedField private Node createWriter1_initBuffered__field5_;
            @Child @UnsafeAccessedField private Node createWriter1_initBuffered__field6_;
            @Child @UnsafeAccessedField private Node createWriter1_initBuffered__field7_;
            @Child @UnsafeAccessedField private Node createWriter1_initBuffered__field8_;
            @Child @UnsafeAccessedField private Node createWriter1_initBuffered__field9_;
            @Child @UnsafeAccessedField private Node createWriter1_initBuffered__field10_;
            @Child @UnsafeAccessedField private Node createWriter1_initBuffered__field11_;
            @Child @UnsafeAccessedField private Node createWriter1_initBuffered__field12_;
            @Child @UnsafeAccessedField private Node createWriter1_initBuffered__field13_;
            @Child @UnsafeAccessedField private Node createWriter1_initBuffered__field14_;
            @Child @UnsafeAccessedField private Node createWriter1_initBuffered__field15_;
            @Child @UnsafeAccessedField private Node createWriter1_initBuffered__field16_;
            @Child @UnsafeAccessedField private Node createWriter1_initBuffered__field17_;
            @Child @UnsafeAccessedField private Node createWriter1_initBuffered__field18_;
            @Child @UnsafeAccessedField private Node createWriter1_initBuffered__field19_;
            /**
             * The only Object-typed slot of the inlined reader initializer.
             */
            @CompilationFinal @UnsafeAccessedField private Object createWriter1_initBuffered__field20_;
            @Child @UnsafeAccessedField private Node createWriter1_initBuffered__field21_;
            @Child @UnsafeAccessedField private Node createWriter1_initBuffered__field22_;
            @Child @UnsafeAccessedField private Node createWriter1_initBuffered__field23_;

            CreateWriter1Data() {
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

            private static MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }

        }
    }

    /**
     * Converts a name argument. Non-negative Integer values, and Long values that fit a
     * non-negative int, go to fast. Negative Integer and Long values go to err. Anything
     * PGuards.isInteger rejects goes to generic, which uses an fspath decoder, an index check and
     * a size conversion.
     */
    @GeneratedBy(CastOpenNameNode.class)
    public static final class CastOpenNameNodeGen extends CastOpenNameNode {

        /**
         * One int in GenericData carries the bits of all three inlined helpers. The error profile
         * uses bits 0 and 1, the index check bits 2 to 8, and the size conversion bits 9 to 13.
         */
        private static final InlineSupport.StateField GENERIC__CAST_OPEN_NAME_NODE_GENERIC_STATE_0_UPDATER = InlineSupport.StateField.create(GenericData.lookup_(), "generic_state_0_");
        /**
         * These inlined helpers are static and shared by all instances. Their state is read from
         * whichever GenericData is passed as the inlining target.
         */
        private static final InlinedConditionProfile INLINED_GENERIC_ERROR_PROFILE_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, GENERIC__CAST_OPEN_NAME_NODE_GENERIC_STATE_0_UPDATER.subUpdater(0, 2)));
        private static final PyIndexCheckNode INLINED_GENERIC_INDEX_CHECK_NODE_ = PyIndexCheckNodeGen.inline(InlineSupport.InlineTarget.create(PyIndexCheckNode.class, GENERIC__CAST_OPEN_NAME_NODE_GENERIC_STATE_0_UPDATER.subUpdater(2, 7), InlineSupport.ReferenceField.create(GenericData.lookup_(), "generic_indexCheckNode__field1_", Node.class)));
        private static final PyNumberAsSizeNode INLINED_GENERIC_AS_SIZE_NODE_ = PyNumberAsSizeNodeGen.inline(InlineSupport.InlineTarget.create(PyNumberAsSizeNode.class, GENERIC__CAST_OPEN_NAME_NODE_GENERIC_STATE_0_UPDATER.subUpdater(9, 5), InlineSupport.ReferenceField.create(GenericData.lookup_(), "generic_asSizeNode__field1_", Node.class), InlineSupport.ReferenceField.create(GenericData.lookup_(), "generic_asSizeNode__field2_", Node.class)));

        /**
         * Activation bits: 0b1 for fast(int), 0b10 for fast(long), 0b100 for generic, 0b1000 for
         * err(int) and 0b10000 for err(long).
         */
        @CompilationFinal private int state_0_;
        /**
         * Created only on the first generic call. It carries the fspath decoder and the storage of
         * the three inlined helpers.
         */
        @Child private GenericData generic_cache;

        private CastOpenNameNodeGen() {
        }

        /**
         * Checks the cases in declaration order: fast int, fast long, generic, err int, err long.
         * Every check needs both the case's bit and its guard. For example, 7 takes fast(int) and
         * -3 takes err(int) once those bits are set.
         */
        @Override
        public Object execute(VirtualFrame frameValue, Object nameObj) {
            int state_0 = state_0_;
            if (state_0 != 0) {
                if ((state_0 & 0b1) != 0 /* is-active fast(int) */ 
                    && nameObj instanceof Integer) {
                    int nameObjInt_ = (int) nameObj;
                    // Zero counts as non-negative, so it uses fast and never err.
                    if (nameObjInt_ >= 0) {
                        return fast(nameObjInt_);
                    }
                }
                if ((state_0 & 0b10) != 0 /* is-active fast(long) */ 
                    && nameObj instanceof Long) {
                    long nameObjLong_ = (long) nameObj;
                    // A Long is fast only within 0 to 0x7fff_ffff, the int range without its
                    // negative half. So 5L takes fast(long), and 0x8000_0000L fails this guard.
                    if (nameObjLong_ >= 0L && nameObjLong_ <= 0x7fff_ffffL) {
                        return fast(nameObjLong_);
                    }
                }
                if ((state_0 & 0b100) != 0 /* is-active generic(VirtualFrame, Object, Node, DecodeUTF8FSPathNode, InlinedConditionProfile, PyIndexCheckNode, PyNumberAsSizeNode) */) {
                    GenericData s1_ = generic_cache;
                    // The cache null check keeps a bit that is visible before its cache from using
                    // absent storage.
                    if (s1_ != null && !PGuards.isInteger(nameObj)) {
                        // The data node, not this node, is the inlining target, because the
                        // helpers' state fields are declared in GenericData.
                        Node inliningTarget_ = s1_;
                        return generic(frameValue, nameObj, inliningTarget_, s1_.fspath_, INLINED_GENERIC_ERROR_PROFILE_, INLINED_GENERIC_INDEX_CHECK_NODE_, INLINED_GENERIC_AS_SIZE_NODE_);
                    }
                }
                if ((state_0 & 0b1000) != 0 /* is-active err(int) */ 
                    && nameObj instanceof Integer) {
                    int nameObjInt = (int) nameObj;
                    if (nameObjInt < 0) {
                        return err(nameObjInt);
                    }
                }
                if ((state_0 & 0b10000) != 0 /* is-active err(long) */ 
                    && nameObj instanceof Long) {
                    long nameObjLong = (long) nameObj;
                    if (nameObjLong < 0L) {
                        return err(nameObjLong);
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(frameValue, nameObj);
        }

        /**
         * Uses the same guards and order as execute. It enables the first match and runs it, so
         * the set of active cases grows with each new shape of input.
         */
        private Object executeAndSpecialize(VirtualFrame frameValue, Object nameObj) {
            int state_0 = state_0_;
            if (nameObj instanceof Integer) {
                int nameObjInt_ = (int) nameObj;
                if (nameObjInt_ >= 0) {
                    // The bit is OR-ed in, so cases already enabled stay active. A later long
                    // input then gives a state of 0b11.
                    this.state_0_ = state_0 = state_0 | 0b1;
                    return fast(nameObjInt_);
                }
            }
            if (nameObj instanceof Long) {
                long nameObjLong_ = (long) nameObj;
                if (nameObjLong_ >= 0L && nameObjLong_ <= 0x7fff_ffffL) {
                    this.state_0_ = state_0 = state_0 | 0b10;
                    return fast(nameObjLong_);
                }
            }
            Node inliningTarget;
            // Builds GenericData, then its fspath decoder, then publishes both. A second path
            // through here would replace the cache, but execute reaches this only while generic is
            // inactive or its cache is missing.
            if (!PGuards.isInteger(nameObj)) {
                GenericData s1_ = insert(new GenericData());
                inliningTarget = s1_;
                DecodeUTF8FSPathNode fspath = s1_.insert(BytesNodesFactory.DecodeUTF8FSPathNodeGen.create());
                // The cache is declared never-default. A null from the decoder's factory would
                // break the fast path's assumption, so it is rejected at once.
                Objects.requireNonNull(fspath, "Specialization 'generic(VirtualFrame, Object, Node, DecodeUTF8FSPathNode, InlinedConditionProfile, PyIndexCheckNode, PyNumberAsSizeNode)' cache 'fspath' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s1_.fspath_ = fspath;
                // The fspath decoder must be visible before generic_cache is, because the fast
                // path dereferences s1_.fspath_ right after reading a non-null cache.
                VarHandle.storeStoreFence();
                this.generic_cache = s1_;
                this.state_0_ = state_0 = state_0 | 0b100;
                return generic(frameValue, nameObj, inliningTarget, s1_.fspath_, INLINED_GENERIC_ERROR_PROFILE_, INLINED_GENERIC_INDEX_CHECK_NODE_, INLINED_GENERIC_AS_SIZE_NODE_);
            }
            if (nameObj instanceof Integer) {
                int nameObjInt = (int) nameObj;
                if (nameObjInt < 0) {
                    // The local copy of the state is not refreshed, since nothing later in this
                    // call reads it.
                    this.state_0_ = state_0 | 0b1000;
                    return err(nameObjInt);
                }
            }
            if (nameObj instanceof Long) {
                long nameObjLong = (long) nameObj;
                if (nameObjLong < 0L) {
                    this.state_0_ = state_0 | 0b10000;
                    return err(nameObjLong);
                }
            }
            // A Long above 0x7fff_ffff that PGuards.isInteger accepts fails every guard above and
            // ends here.
            throw new UnsupportedSpecializationException(this, new Node[] {null}, nameObj);
        }

        /**
         * Zero bits means nothing has run. The test state & (state - 1) clears the lowest set bit,
         * so it is zero only when exactly one bit is set. For example, 0b100 is monomorphic, while
         * 0b101 gives 0b100 and is polymorphic.
         */
        @Override
        public NodeCost getCost() {
            int state = state_0_;
            if (state == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                if ((state & (state - 1)) == 0 /* is-single-active */ ) {
                    return NodeCost.MONOMORPHIC;
                }
                return NodeCost.POLYMORPHIC;
            }
        }

        @NeverDefault
        public static CastOpenNameNode create() {
            return new CastOpenNameNodeGen();
        }

        @GeneratedBy(CastOpenNameNode.class)
        @DenyReplace
        private static final class GenericData extends Node implements SpecializationDataNode {

            @CompilationFinal @UnsafeAccessedField private int generic_state_0_;
            /**
             * A regular cached child rather than an inlined one. It is set once in
             * executeAndSpecialize before the cache is published.
             */
            @Child private DecodeUTF8FSPathNode fspath_;
            @Child @UnsafeAccessedField private Node generic_indexCheckNode__field1_;
            @Child @UnsafeAccessedField private Node generic_asSizeNode__field1_;
            @Child @UnsafeAccessedField private Node generic_asSizeNode__field2_;

            GenericData() {
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

            private static MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }

        }
    }

    /**
     * Returns a TruffleString input unchanged through string(). Any input that isString rejects
     * goes through an inlined CastToTruffleStringNode whose state is stored in this node itself.
     */
    @GeneratedBy(ToTruffleStringNode.class)
    public static final class ToTruffleStringNodeGen extends ToTruffleStringNode {

        /**
         * A single state word in this node. Bits 0 and 1 mark the two specializations, and bits 2
         * to 9 belong to the inlined cast.
         */
        private static final InlineSupport.StateField STATE_0_ToTruffleStringNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * The inlined cast keeps its children in str_str__field1_ through str_str__field3_ of this
         * node, so the shared static instance works with this node as its inlining target.
         */
        private static final CastToTruffleStringNode INLINED_STR_STR_ = CastToTruffleStringNodeGen.inline(InlineSupport.InlineTarget.create(CastToTruffleStringNode.class, STATE_0_ToTruffleStringNode_UPDATER.subUpdater(2, 8), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "str_str__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "str_str__field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "str_str__field3_", Node.class)));

        @CompilationFinal @UnsafeAccessedField private int state_0_;
        @Child @UnsafeAccessedField private Node str_str__field1_;
        @Child @UnsafeAccessedField private Node str_str__field2_;
        @Child @UnsafeAccessedField private Node str_str__field3_;

        private ToTruffleStringNodeGen() {
        }

        @Override
        public TruffleString execute(Object obj) {
            int state_0 = state_0_;
            // Only the low two bits are tested, because the cast's own bits above them can be set
            // without changing which cases are active.
            if ((state_0 & 0b11) != 0) {
                if ((state_0 & 0b1) != 0 /* is-active string(TruffleString) */ 
                    && obj instanceof TruffleString) {
                    TruffleString objTruffleString_ = (TruffleString) obj;
                    return string(objTruffleString_);
                }
                // This is reached only when obj is not a TruffleString or the string bit is unset.
                // So a TruffleString still goes to the slow path, and string gets enabled there,
                // rather than being handled here.
                if ((state_0 & 0b10) != 0 /* is-active str(Object, Node, CastToTruffleStringNode) */ 
                    && !isString(obj)) {
                    // This node is the inlining target, since the cast's fields are declared here
                    // and not in a separate data node.
                    Node inliningTarget_ = this;
                    {
                        return str(obj, inliningTarget_, INLINED_STR_STR_);
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(obj);
        }

        private TruffleString executeAndSpecialize(Object obj) {
            int state_0 = state_0_;
            if (obj instanceof TruffleString) {
                TruffleString objTruffleString = (TruffleString) obj;
                this.state_0_ = state_0 = state_0 | 0b1;
                return string(objTruffleString);
            }
            Node inliningTarget;
            // An object that is not a TruffleString yet passes isString matches neither case and
            // reaches the exception below.
            if (!isString(obj)) {
                inliningTarget = this;
                this.state_0_ = state_0 | 0b10;
                return str(obj, inliningTarget, INLINED_STR_STR_);
            }
            throw new UnsupportedSpecializationException(this, new Node[] {null}, obj);
        }

        @Override
        public NodeCost getCost() {
            int state = state_0_;
            // Masks with 3 so that the inlined cast's bits do not count as extra specializations.
            // For example, a state of 0b1_0000_0010 is still monomorphic.
            if ((state & 3) == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                if (((state & 3) & ((state & 3) - 1)) == 0 /* is-single-active */ ) {
                    return NodeCost.MONOMORPHIC;
                }
                return NodeCost.POLYMORPHIC;
            }
        }

        @NeverDefault
        public static ToTruffleStringNode create() {
            return new ToTruffleStringNodeGen();
        }
    }

    /**
     * Builds an IOMode. PNone goes to none and an existing IOMode is passed through done. Any
     * other value takes generic, which casts it to a TruffleString, walks its code points, may
     * take one of three error branches and may emit a warning.
     */
    @GeneratedBy(CreateIOModeNode.class)
    public static final class CreateIOModeNodeGen extends CreateIOModeNode {

        /**
         * One int in FallbackData holds the inlined cast in bits 0 to 7 and the three error branch
         * profiles in bits 8, 9 and 10.
         */
        private static final InlineSupport.StateField FALLBACK__CREATE_I_O_MODE_NODE_FALLBACK_STATE_0_UPDATER = InlineSupport.StateField.create(FallbackData.lookup_(), "fallback_state_0_");
        private static final CastToTruffleStringNode INLINED_FALLBACK_TO_STRING_ = CastToTruffleStringNodeGen.inline(InlineSupport.InlineTarget.create(CastToTruffleStringNode.class, FALLBACK__CREATE_I_O_MODE_NODE_FALLBACK_STATE_0_UPDATER.subUpdater(0, 8), InlineSupport.ReferenceField.create(FallbackData.lookup_(), "fallback_toString__field1_", Node.class), InlineSupport.ReferenceField.create(FallbackData.lookup_(), "fallback_toString__field2_", Node.class), InlineSupport.ReferenceField.create(FallbackData.lookup_(), "fallback_toString__field3_", Node.class)));
        private static final InlinedBranchProfile INLINED_FALLBACK_ERR_PROFILE1_ = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class, FALLBACK__CREATE_I_O_MODE_NODE_FALLBACK_STATE_0_UPDATER.subUpdater(8, 1)));
        private static final InlinedBranchProfile INLINED_FALLBACK_ERR_PROFILE2_ = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class, FALLBACK__CREATE_I_O_MODE_NODE_FALLBACK_STATE_0_UPDATER.subUpdater(9, 1)));
        private static final InlinedBranchProfile INLINED_FALLBACK_ERR_PROFILE3_ = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class, FALLBACK__CREATE_I_O_MODE_NODE_FALLBACK_STATE_0_UPDATER.subUpdater(10, 1)));

        /**
         * Activation bits: 0b1 for none, 0b10 for done and 0b100 for generic.
         */
        @CompilationFinal private int state_0_;
        /**
         * Created on the first call that is neither PNone nor IOMode. It holds the code point
         * iterator factory, the iterator step node and the warning node.
         */
        @Child private FallbackData fallback_cache;

        /**
         * The warnUniversal flag goes to the superclass constructor, so each created node carries
         * its own setting.
         */
        private CreateIOModeNodeGen(boolean warnUniversal) {
            super(warnUniversal);
        }

        /**
         * Rejects a PNone while none is inactive, and an IOMode while done is inactive. Such a
         * value then reaches the slow path and enables its exact case instead of being taken by
         * generic. With none active, a PNone is caught earlier in execute.
         */
        private boolean fallbackGuard_(int state_0, Object mode) {
            if ((state_0 & 0b1) == 0    /* only-active none(PNone) */ && (mode instanceof PNone)) {
                return false;
            }
            if ((state_0 & 0b10) == 0    /* only-active done(IOMode) */ && (mode instanceof IOMode)) {
                return false;
            }
            return true;
        }

        @Override
        public IOMode execute(VirtualFrame frameValue, Object mode) {
            int state_0 = state_0_;
            if (state_0 != 0) {
                if ((state_0 & 0b1) != 0 /* is-active none(PNone) */ 
                    && mode instanceof PNone) {
                    PNone modeNone = (PNone) mode;
                    return none(modeNone);
                }
                if ((state_0 & 0b10) != 0 /* is-active done(IOMode) */ 
                    && mode instanceof IOMode) {
                    IOMode modeIOMode = (IOMode) mode;
                    return done(modeIOMode);
                }
                // The generic bit alone is not enough. The cache must be present and
                // fallbackGuard_ must pass, so a first PNone or IOMode after generic is active
                // still gets specialized.
                if ((state_0 & 0b100) != 0 /* is-active generic(VirtualFrame, Object, Node, CastToTruffleStringNode, CreateCodePointIteratorNode, NextNode, InlinedBranchProfile, InlinedBranchProfile, InlinedBranchProfile, WarnNode) */) {
                    FallbackData s2_ = fallback_cache;
                    if (s2_ != null) {
                        // FallbackData is the inlining target because the cast's and profiles'
                        // state fields are declared there.
                        Node inliningTarget_ = s2_;
                        if (fallbackGuard_(state_0, mode)) {
                            return generic(frameValue, mode, inliningTarget_, INLINED_FALLBACK_TO_STRING_, s2_.createCodePointIteratorNode_, s2_.nextNode_, INLINED_FALLBACK_ERR_PROFILE1_, INLINED_FALLBACK_ERR_PROFILE2_, INLINED_FALLBACK_ERR_PROFILE3_, s2_.warnNode_);
                        }
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(frameValue, mode);
        }

        /**
         * PNone and IOMode are checked before the fallback, so generic is built only for other
         * values. Every value matches one of the three cases, and the method has no
         * unsupported-input exit.
         */
        private IOMode executeAndSpecialize(VirtualFrame frameValue, Object mode) {
            int state_0 = state_0_;
            if (mode instanceof PNone) {
                PNone modeNone_ = (PNone) mode;
                this.state_0_ = state_0 = state_0 | 0b1;
                return none(modeNone_);
            }
            if (mode instanceof IOMode) {
                IOMode modeIOMode_ = (IOMode) mode;
                this.state_0_ = state_0 = state_0 | 0b10;
                return done(modeIOMode_);
            }
            Node inliningTarget;
            // Builds the data node and its three cached children in turn, each adopted under
            // FallbackData. Each child is checked for null before it is stored.
            FallbackData s2_ = insert(new FallbackData());
            inliningTarget = s2_;
            CreateCodePointIteratorNode createCodePointIteratorNode = s2_.insert(TruffleString.CreateCodePointIteratorNode.create());
            // The cached children are declared never-default. A null from their factory is
            // rejected here, before the fast path can read it.
            Objects.requireNonNull(createCodePointIteratorNode, "Specialization 'generic(VirtualFrame, Object, Node, CastToTruffleStringNode, CreateCodePointIteratorNode, NextNode, InlinedBranchProfile, InlinedBranchProfile, InlinedBranchProfile, WarnNode)' cache 'createCodePointIteratorNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            s2_.createCodePointIteratorNode_ = createCodePointIteratorNode;
            NextNode nextNode = s2_.insert(TruffleStringIterator.NextNode.create());
            Objects.requireNonNull(nextNode, "Specialization 'generic(VirtualFrame, Object, Node, CastToTruffleStringNode, CreateCodePointIteratorNode, NextNode, InlinedBranchProfile, InlinedBranchProfile, InlinedBranchProfile, WarnNode)' cache 'nextNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            s2_.nextNode_ = nextNode;
            WarnNode warnNode = s2_.insert(WarnNode.create());
            Objects.requireNonNull(warnNode, "Specialization 'generic(VirtualFrame, Object, Node, CastToTruffleStringNode, CreateCodePointIteratorNode, NextNode, InlinedBranchProfile, InlinedBranchProfile, InlinedBranchProfile, WarnNode)' cache 'warnNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            s2_.warnNode_ = warnNode;
            // All three children must be visible before fallback_cache is, because the fast path
            // reads them from s2_ right after a non-null cache check.
            VarHandle.storeStoreFence();
            this.fallback_cache = s2_;
            this.state_0_ = state_0 = state_0 | 0b100;
            return generic(frameValue, mode, inliningTarget, INLINED_FALLBACK_TO_STRING_, s2_.createCodePointIteratorNode_, s2_.nextNode_, INLINED_FALLBACK_ERR_PROFILE1_, INLINED_FALLBACK_ERR_PROFILE2_, INLINED_FALLBACK_ERR_PROFILE3_, s2_.warnNode_);
        }

        /**
         * Same single-bit test as above. For example, a node that has seen only None reports
         * monomorphic, and one that has also seen a string reports polymorphic.
         */
        @Override
        public NodeCost getCost() {
            int state = state_0_;
            if (state == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                if ((state & (state - 1)) == 0 /* is-single-active */ ) {
                    return NodeCost.MONOMORPHIC;
                }
                return NodeCost.POLYMORPHIC;
            }
        }

        @NeverDefault
        public static CreateIOModeNode create(boolean warnUniversal) {
            return new CreateIOModeNodeGen(warnUniversal);
        }

        @GeneratedBy(CreateIOModeNode.class)
        @DenyReplace
        private static final class FallbackData extends Node implements SpecializationDataNode {

            /**
             * State for the inlined cast and the three branch profiles, written only through the
             * static updaters.
             */
            @CompilationFinal @UnsafeAccessedField private int fallback_state_0_;
            @Child @UnsafeAccessedField private Node fallback_toString__field1_;
            @Child @UnsafeAccessedField private Node fallback_toString__field2_;
            @Child @UnsafeAccessedField private Node fallback_toString__field3_;
            /**
             * Plain cached children, set once on the slow path before the cache is published, and
             * read on every generic call.
             */
            @Child private CreateCodePointIteratorNode createCodePointIteratorNode_;
            @Child private NextNode nextNode_;
            @Child private WarnNode warnNode_;

            FallbackData() {
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

            private static MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }

        }
    }
}
