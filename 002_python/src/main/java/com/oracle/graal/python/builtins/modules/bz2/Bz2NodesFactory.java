/*
 * Provides the node classes behind bz2 compression and decompression. On the first call, each node
 * creates and adopts its child nodes (native-function invokers and an output-buffer reader), sets
 * bit 0 of an int state word, and delegates to a specialization method declared in Bz2Nodes. Later
 * calls see the bit set and the children non-null, so they call the specialization directly;
 * otherwise they drop out of compiled code and specialize again. The compressor and the internal
 * decompressor each pass a GetOutputNativeBufferNodeGen child into their specialization. The
 * inlined decompressor keeps its state and its Bz2NativeInternalDecompress child in fields of a
 * host node.
 */
package com.oracle.graal.python.builtins.modules.bz2;

import com.oracle.graal.python.builtins.modules.bz2.Bz2Nodes.Bz2NativeDecompress;
import com.oracle.graal.python.builtins.modules.bz2.Bz2Nodes.Bz2NativeInternalDecompress;
import com.oracle.graal.python.builtins.modules.bz2.Bz2Nodes.GetOutputNativeBufferNode;
import com.oracle.graal.python.runtime.NativeLibrary.InvokeNativeFunction;
import com.oracle.graal.python.runtime.PythonContext;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.InlineSupport.InlinableField;
import com.oracle.truffle.api.dsl.InlineSupport.InlineTarget;
import com.oracle.truffle.api.dsl.InlineSupport.ReferenceField;
import com.oracle.truffle.api.dsl.InlineSupport.RequiredField;
import com.oracle.truffle.api.dsl.InlineSupport.StateField;
import com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.Node.Child;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.profiles.InlinedBranchProfile;
import com.oracle.truffle.api.profiles.InlinedConditionProfile;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

/**
 * Holds one concrete node class for each abstract node in Bz2Nodes. Callers obtain instances
 * through the static create() methods, or through inline(target) for the decompressor, which has
 * no standalone form here.
 */
@GeneratedBy(Bz2Nodes.class)
public final class Bz2NodesFactory {

    @GeneratedBy(Bz2Nodes.Bz2NativeCompress.class)
    public static final class Bz2NativeCompressNodeGen extends Bz2Nodes.Bz2NativeCompress {

        /**
         * The updater reaches state_0_ by name through a lookup on this class, so the string must
         * match the field declared below. The static profiles are carved out of this same int.
         */
        private static final StateField STATE_0_Bz2NativeCompress_UPDATER = StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * Uses offset 1 and width 2, which places the error profile in bits 1–2 and leaves bit 0
         * for the active flag. Because the profile is static, it stores nothing itself; each call
         * reads and writes the bits of the node passed as the inlining target.
         */
        private static final InlinedConditionProfile INLINED_ERR_PROFILE_ = InlinedConditionProfile.inline(InlineTarget.create(InlinedConditionProfile.class, STATE_0_Bz2NativeCompress_UPDATER.subUpdater(1, 2)));

        /**
         * Bit 0 set means the nativeCompress specialization is active, and bits 1–2 belong to the
         * error profile. Compiled code treats the field as a constant, so any change to it first
         * has to invalidate that code.
         */
        @CompilationFinal @UnsafeAccessedField private int state_0_;
        @Child private InvokeNativeFunction compress_;
        @Child private GetOutputNativeBufferNode getBuffer_;

        private Bz2NativeCompressNodeGen() {
        }

        @Override
        public byte[] execute(BZ2Object.BZ2Compressor compressor, PythonContext context, byte[] data, int offset, int length) {
            int state_0 = state_0_;
            // The call needs both the active bit and non-null children. If a racing thread makes
            // the state bit visible before a child reference, execution falls through to
            // specialization instead of passing null into nativeCompress.
            if ((state_0 & 0b1) != 0 /* is-active execute(BZ2Compressor, PythonContext, byte[], int, int) */ && compress_ != null && getBuffer_ != null) {
                Node inliningTarget__ = this;
                return nativeCompress(compressor, context, data, offset, length, inliningTarget__, compress_, getBuffer_, INLINED_ERR_PROFILE_);
            }
            // Discards compiled code that assumed this node was uninitialized and continues in the
            // interpreter, where the children can be created.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(compressor, context, data, offset, length);
        }

        /**
         * Builds both cached children in a fixed order: create, adopt with insert, reject null,
         * fence, then store. It sets the active bit only after both fields are assigned, and it
         * calls the specialization with the local copies rather than rereading the fields.
         */
        private byte[] executeAndSpecialize(BZ2Object.BZ2Compressor compressor, PythonContext context, byte[] data, int offset, int length) {
            int state_0 = state_0_;
            Node inliningTarget__ = null;
            inliningTarget__ = this;
            InvokeNativeFunction compress__ = (InvokeNativeFunction) this.insert(InvokeNativeFunction.create());
            Objects.requireNonNull(compress__, "Specialization 'nativeCompress(BZ2Compressor, PythonContext, byte[], int, int, Node, InvokeNativeFunction, GetOutputNativeBufferNode, InlinedConditionProfile)' cache 'compress' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            // The store-store fence publishes the fully built child before its reference. Another
            // thread that reads compress_ on the fast path therefore never sees a partly
            // constructed node.
            VarHandle.storeStoreFence();
            this.compress_ = compress__;
            GetOutputNativeBufferNode getBuffer__ = (GetOutputNativeBufferNode) this.insert(GetOutputNativeBufferNodeGen.create());
            Objects.requireNonNull(getBuffer__, "Specialization 'nativeCompress(BZ2Compressor, PythonContext, byte[], int, int, Node, InvokeNativeFunction, GetOutputNativeBufferNode, InlinedConditionProfile)' cache 'getBuffer' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.getBuffer_ = getBuffer__;
            // Sets the active bit last, so the fast path in execute becomes reachable only after
            // compress_ and getBuffer_ are both in place. Bits 1–2 of the profile are kept through
            // the OR with the value read at entry.
            state_0 = state_0 | 0b1 /* add-active execute(BZ2Compressor, PythonContext, byte[], int, int) */;
            state_0_ = state_0;
            return nativeCompress(compressor, context, data, offset, length, inliningTarget__, compress__, getBuffer__, INLINED_ERR_PROFILE_);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if ((state_0 & 0b1) == 0 /* is-not-active execute(BZ2Compressor, PythonContext, byte[], int, int) */) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        @NeverDefault
        public static Bz2Nodes.Bz2NativeCompress create() {
            return new Bz2NativeCompressNodeGen();
        }

    }

    @GeneratedBy(Bz2Nodes.Bz2NativeDecompress.class)
    public static final class Bz2NativeDecompressNodeGen {

        @NeverDefault
        public static Bz2Nodes.Bz2NativeDecompress inline(@RequiredField(bits = 6, value = StateField.class) @RequiredField(value = ReferenceField.class, type = Node.class) InlineTarget target) {
            return new Inlined(target);
        }

        @GeneratedBy(Bz2Nodes.Bz2NativeDecompress.class)
        @DenyReplace
        private static final class Inlined extends Bz2Nodes.Bz2NativeDecompress {

            /**
             * The 6 bits split as follows: bit 0 is the active flag, bits 1–2 the hasNextInt
             * condition profile, bit 3 the isEof profile, bit 4 the bzsAvail profile, and bit 5
             * the noInputBufferInUse profile. The subUpdater calls in the constructor encode these
             * offsets and widths, for example (3, 1) for isEof.
             */
            private final StateField state_0_;
            private final ReferenceField<Bz2NativeInternalDecompress> decompress_;
            private final InlinedConditionProfile hasNextIntProfile_;
            private final InlinedBranchProfile isEofProfile_;
            private final InlinedBranchProfile bzsAvailProfile_;
            private final InlinedBranchProfile noInputBufferInUseProfile_;

            private Inlined(InlineTarget target) {
                super();
                // Guards against building the inlined form from a target meant for an unrelated
                // node class.
                assert target.getTargetClass().isAssignableFrom(Bz2Nodes.Bz2NativeDecompress.class);
                state_0_ = target.getState(0, 6);
                decompress_ = target.getReference(1, Bz2NativeInternalDecompress.class);
                hasNextIntProfile_ = InlinedConditionProfile.inline(InlineTarget.create(InlinedConditionProfile.class, state_0_.subUpdater(1, 2)));
                isEofProfile_ = InlinedBranchProfile.inline(InlineTarget.create(InlinedBranchProfile.class, state_0_.subUpdater(3, 1)));
                bzsAvailProfile_ = InlinedBranchProfile.inline(InlineTarget.create(InlinedBranchProfile.class, state_0_.subUpdater(4, 1)));
                noInputBufferInUseProfile_ = InlinedBranchProfile.inline(InlineTarget.create(InlinedBranchProfile.class, state_0_.subUpdater(5, 1)));
            }

            @Override
            public byte[] execute(Node node, BZ2Object.BZ2Decompressor decompressor, byte[] data, int offset, int length) {
                // Reads the state from the node argument rather than from this, because this
                // instance holds only accessors. Callers must pass the same host node whose fields
                // the target described.
                int state_0 = state_0_.get(node);
                if ((state_0 & 0b1) != 0 /* is-active execute(Node, BZ2Decompressor, byte[], int, int) */ && decompress_.get(node) != null) {
                    // The assertion checks that node really owns the fields these accessors
                    // address. Passing a different node would otherwise read and write unrelated
                    // state.
                    assert InlineSupport.validate(node, state_0_, state_0_, new InlinableField[]{state_0_, state_0_});
                    return Bz2NativeDecompress.nativeDecompress(node, decompressor, data, offset, length, hasNextIntProfile_, isEofProfile_, bzsAvailProfile_, noInputBufferInUseProfile_, decompress_.get(node));
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(node, decompressor, data, offset, length);
            }

            private byte[] executeAndSpecialize(Node node, BZ2Object.BZ2Decompressor decompressor, byte[] data, int offset, int length) {
                int state_0 = state_0_.get(node);
                // Adopts the new child into the host node, because this inlined instance cannot be
                // a parent itself (isAdoptable returns false).
                Bz2NativeInternalDecompress decompress__ = (Bz2NativeInternalDecompress) node.insert(Bz2NativeInternalDecompressNodeGen.create());
                Objects.requireNonNull(decompress__, "Specialization 'nativeDecompress(Node, BZ2Decompressor, byte[], int, int, InlinedConditionProfile, InlinedBranchProfile, InlinedBranchProfile, InlinedBranchProfile, Bz2NativeInternalDecompress)' cache 'decompress' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                // As in the standalone nodes, the child reference is stored after the fence and
                // before the active bit. A fast-path reader that sees bit 0 can then still check
                // decompress_ for null.
                decompress_.set(node, decompress__);
                state_0 = state_0 | 0b1 /* add-active execute(Node, BZ2Decompressor, byte[], int, int) */;
                state_0_.set(node, state_0);
                assert InlineSupport.validate(node, state_0_, state_0_, new InlinableField[]{state_0_, state_0_});
                return Bz2NativeDecompress.nativeDecompress(node, decompressor, data, offset, length, hasNextIntProfile_, isEofProfile_, bzsAvailProfile_, noInputBufferInUseProfile_, decompress__);
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }

        }
    }

    @GeneratedBy(Bz2Nodes.Bz2NativeInternalDecompress.class)
    public static final class Bz2NativeInternalDecompressNodeGen extends Bz2Nodes.Bz2NativeInternalDecompress {

        private static final StateField STATE_0_Bz2NativeInternalDecompress_UPDATER = StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * Reserves bits 1–2 of state_0_ for the error condition profile.
         */
        private static final InlinedConditionProfile INLINED_ERR_PROFILE_ = InlinedConditionProfile.inline(InlineTarget.create(InlinedConditionProfile.class, STATE_0_Bz2NativeInternalDecompress_UPDATER.subUpdater(1, 2)));
        /**
         * Places the OF branch profile in bit 3, just above the error profile, so neither overlaps
         * the active flag in bit 0.
         */
        private static final InlinedBranchProfile INLINED_OF_PROFILE_ = InlinedBranchProfile.inline(InlineTarget.create(InlinedBranchProfile.class, STATE_0_Bz2NativeInternalDecompress_UPDATER.subUpdater(3, 1)));

        @CompilationFinal @UnsafeAccessedField private int state_0_;
        @Child private InvokeNativeFunction decompress_;
        @Child private InvokeNativeFunction getBzsAvailInReal_;
        @Child private InvokeNativeFunction getNextInIndex_;
        @Child private GetOutputNativeBufferNode getBuffer_;

        private Bz2NativeInternalDecompressNodeGen() {
        }

        @Override
        public byte[] execute(BZ2Object.BZ2Decompressor decompressor, int length) {
            int state_0 = state_0_;
            // Falls through to specialization if any one of the four children is still null, even
            // when the active bit is already visible.
            if ((state_0 & 0b1) != 0 /* is-active execute(BZ2Decompressor, int) */ && decompress_ != null && getBzsAvailInReal_ != null && getNextInIndex_ != null && getBuffer_ != null) {
                Node inliningTarget__ = this;
                return nativeInternalDecompress(decompressor, length, inliningTarget__, decompress_, getBzsAvailInReal_, getNextInIndex_, getBuffer_, INLINED_ERR_PROFILE_, INLINED_OF_PROFILE_);
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(decompressor, length);
        }

        /**
         * Creates the four children in the same order as the parameters of
         * nativeInternalDecompress. Each child is fenced and stored before the active bit is set,
         * and the call uses the local references.
         */
        private byte[] executeAndSpecialize(BZ2Object.BZ2Decompressor decompressor, int length) {
            int state_0 = state_0_;
            Node inliningTarget__ = null;
            inliningTarget__ = this;
            InvokeNativeFunction decompress__ = (InvokeNativeFunction) this.insert(InvokeNativeFunction.create());
            Objects.requireNonNull(decompress__, "Specialization 'nativeInternalDecompress(BZ2Decompressor, int, Node, InvokeNativeFunction, InvokeNativeFunction, InvokeNativeFunction, GetOutputNativeBufferNode, InlinedConditionProfile, InlinedBranchProfile)' cache 'decompress' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.decompress_ = decompress__;
            InvokeNativeFunction getBzsAvailInReal__ = (InvokeNativeFunction) this.insert(InvokeNativeFunction.create());
            Objects.requireNonNull(getBzsAvailInReal__, "Specialization 'nativeInternalDecompress(BZ2Decompressor, int, Node, InvokeNativeFunction, InvokeNativeFunction, InvokeNativeFunction, GetOutputNativeBufferNode, InlinedConditionProfile, InlinedBranchProfile)' cache 'getBzsAvailInReal' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.getBzsAvailInReal_ = getBzsAvailInReal__;
            InvokeNativeFunction getNextInIndex__ = (InvokeNativeFunction) this.insert(InvokeNativeFunction.create());
            Objects.requireNonNull(getNextInIndex__, "Specialization 'nativeInternalDecompress(BZ2Decompressor, int, Node, InvokeNativeFunction, InvokeNativeFunction, InvokeNativeFunction, GetOutputNativeBufferNode, InlinedConditionProfile, InlinedBranchProfile)' cache 'getNextInIndex' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.getNextInIndex_ = getNextInIndex__;
            GetOutputNativeBufferNode getBuffer__ = (GetOutputNativeBufferNode) this.insert(GetOutputNativeBufferNodeGen.create());
            Objects.requireNonNull(getBuffer__, "Specialization 'nativeInternalDecompress(BZ2Decompressor, int, Node, InvokeNativeFunction, InvokeNativeFunction, InvokeNativeFunction, GetOutputNativeBufferNode, InlinedConditionProfile, InlinedBranchProfile)' cache 'getBuffer' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.getBuffer_ = getBuffer__;
            // Marking the specialization active only after all four stores keeps the fast-path
            // condition in execute consistent.
            state_0 = state_0 | 0b1 /* add-active execute(BZ2Decompressor, int) */;
            state_0_ = state_0;
            return nativeInternalDecompress(decompressor, length, inliningTarget__, decompress__, getBzsAvailInReal__, getNextInIndex__, getBuffer__, INLINED_ERR_PROFILE_, INLINED_OF_PROFILE_);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if ((state_0 & 0b1) == 0 /* is-not-active execute(BZ2Decompressor, int) */) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        @NeverDefault
        public static Bz2Nodes.Bz2NativeInternalDecompress create() {
            return new Bz2NativeInternalDecompressNodeGen();
        }

    }

    @GeneratedBy(Bz2Nodes.GetOutputNativeBufferNode.class)
    public static final class GetOutputNativeBufferNodeGen extends Bz2Nodes.GetOutputNativeBufferNode {

        private static final StateField STATE_0_GetOutputNativeBufferNode_UPDATER = StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * Offset 1 with width 1 gives the OF profile bit 1, and bit 0 stays the active flag.
         */
        private static final InlinedBranchProfile INLINED_OF_PROFILE_ = InlinedBranchProfile.inline(InlineTarget.create(InlinedBranchProfile.class, STATE_0_GetOutputNativeBufferNode_UPDATER.subUpdater(1, 1)));

        @CompilationFinal @UnsafeAccessedField private int state_0_;
        @Child private InvokeNativeFunction getBufferSize_;
        @Child private InvokeNativeFunction getBuffer_;

        private GetOutputNativeBufferNodeGen() {
        }

        @Override
        public byte[] execute(Object object, PythonContext context) {
            int state_0 = state_0_;
            if ((state_0 & 0b1) != 0 /* is-active execute(Object, PythonContext) */ && getBufferSize_ != null && getBuffer_ != null) {
                Node inliningTarget__ = this;
                return getBuffer(object, context, inliningTarget__, getBufferSize_, getBuffer_, INLINED_OF_PROFILE_);
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(object, context);
        }

        /**
         * Creates getBufferSize_ before getBuffer_, fencing and storing each before bit 0 is set,
         * so the fast path never runs with either child missing.
         */
        private byte[] executeAndSpecialize(Object object, PythonContext context) {
            int state_0 = state_0_;
            Node inliningTarget__ = null;
            inliningTarget__ = this;
            InvokeNativeFunction getBufferSize__ = (InvokeNativeFunction) this.insert(InvokeNativeFunction.create());
            Objects.requireNonNull(getBufferSize__, "Specialization 'getBuffer(Object, PythonContext, Node, InvokeNativeFunction, InvokeNativeFunction, InlinedBranchProfile)' cache 'getBufferSize' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.getBufferSize_ = getBufferSize__;
            InvokeNativeFunction getBuffer__ = (InvokeNativeFunction) this.insert(InvokeNativeFunction.create());
            Objects.requireNonNull(getBuffer__, "Specialization 'getBuffer(Object, PythonContext, Node, InvokeNativeFunction, InvokeNativeFunction, InlinedBranchProfile)' cache 'getBuffer' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.getBuffer_ = getBuffer__;
            state_0 = state_0 | 0b1 /* add-active execute(Object, PythonContext) */;
            state_0_ = state_0;
            return getBuffer(object, context, inliningTarget__, getBufferSize__, getBuffer__, INLINED_OF_PROFILE_);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if ((state_0 & 0b1) == 0 /* is-not-active execute(Object, PythonContext) */) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        @NeverDefault
        public static Bz2Nodes.GetOutputNativeBufferNode create() {
            return new GetOutputNativeBufferNodeGen();
        }

    }
}
