/*
 * Builds the specialized nodes behind the LZMACompressor builtins: initialization, compressing a
 * chunk of data, flushing, and a helper that converts one option argument to an unsigned 32-bit
 * value. Each node keeps an int state_0_ whose low bits mark which specializations are active. Its
 * execute method first tries only those specializations. If none of their guards holds, it leaves
 * compiled code and calls executeAndSpecialize, which tests the guards in a fixed order, creates
 * and caches any child nodes the chosen case needs, records the new bits, and calls the matching
 * method inherited from LZMACompressorBuiltins. getFactories returns the factories for the three
 * builtins, and ExpectUINT32NodeGen is built directly through its own create method.
 */
package com.oracle.graal.python.builtins.modules.lzma;

import com.oracle.graal.python.builtins.modules.lzma.LZMACompressorBuiltins.CompressNode;
import com.oracle.graal.python.builtins.modules.lzma.LZMACompressorBuiltins.ExpectUINT32Node;
import com.oracle.graal.python.builtins.modules.lzma.LZMACompressorBuiltins.FlushNode;
import com.oracle.graal.python.builtins.modules.lzma.LZMACompressorBuiltins.InitNode;
import com.oracle.graal.python.builtins.modules.lzma.LZMAObject.LZMACompressor;
import com.oracle.graal.python.builtins.objects.PNone;
import com.oracle.graal.python.builtins.objects.PythonAbstractObject;
import com.oracle.graal.python.builtins.objects.bytes.BytesNodes;
import com.oracle.graal.python.builtins.objects.bytes.PBytesLike;
import com.oracle.graal.python.builtins.objects.common.SequenceStorageNodes;
import com.oracle.graal.python.builtins.objects.common.SequenceStorageNodesFactory;
import com.oracle.graal.python.nodes.PGuards;
import com.oracle.graal.python.nodes.argument.ReadArgumentNode;
import com.oracle.graal.python.nodes.function.PythonBuiltinBaseNode;
import com.oracle.graal.python.nodes.truffle.PythonArithmeticTypesGen;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * Holder for the per-builtin factories; it has no state of its own.
 */
@GeneratedBy(com.oracle.graal.python.builtins.modules.lzma.LZMACompressorBuiltins.class)
public final class LZMACompressorBuiltinsFactory {

    /**
     * Factory for the init builtin; its nodes get their five argument values from ReadArgumentNode
     * children rather than from parameters passed to execute.
     */
    @GeneratedBy(com.oracle.graal.python.builtins.modules.lzma.LZMACompressorBuiltins.InitNode.class)
    public static final class InitNodeFactory implements NodeFactory<com.oracle.graal.python.builtins.modules.lzma.LZMACompressorBuiltins.InitNode> {

        private InitNodeFactory() {
        }

        @Override
        public Class<com.oracle.graal.python.builtins.modules.lzma.LZMACompressorBuiltins.InitNode> getNodeClass() {
            return com.oracle.graal.python.builtins.modules.lzma.LZMACompressorBuiltins.InitNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Five readers, one per positional argument of init; argument 0 is the receiver that
            // must be an LZMACompressor for any specialization to match.
            return Arrays.<Class<? extends Node>>asList(com.oracle.graal.python.nodes.argument.ReadArgumentNode.class, com.oracle.graal.python.nodes.argument.ReadArgumentNode.class, com.oracle.graal.python.nodes.argument.ReadArgumentNode.class, com.oracle.graal.python.nodes.argument.ReadArgumentNode.class, com.oracle.graal.python.nodes.argument.ReadArgumentNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // The only constructor shape accepted is a single ReadArgumentNode array, matching
            // createNode and create below.
            return Arrays.asList(Arrays.<Class<?>>asList(ReadArgumentNode[].class));
        }

        @Override
        public InitNode createNode(Object... arguments) {
            // Exactly one argument is accepted, and it must be null or a ReadArgumentNode array; a
            // null array leaves all five readers null, and any other shape throws
            // IllegalArgumentException.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<InitNode> getInstance() {
            return INSTANCE;
        }

        /**
         * Created once when the class loads, so getInstance returns the same factory object on
         * every call.
         */
        private static final InitNodeFactory INSTANCE = new InitNodeFactory();

        @NeverDefault
        public static InitNode create(ReadArgumentNode[] arguments) {
            return new InitNodeGen(arguments);
        }

        @GeneratedBy(com.oracle.graal.python.builtins.modules.lzma.LZMACompressorBuiltins.InitNode.class)
        public static final class InitNodeGen extends InitNode {

            /**
             * Child readers for arguments 0 to 4; a reader whose index is beyond the supplied
             * array's length stays null.
             */
            @Node.Child private ReadArgumentNode arg0Node_;
            @Node.Child private ReadArgumentNode arg1Node_;
            @Node.Child private ReadArgumentNode arg2Node_;
            @Node.Child private ReadArgumentNode arg3Node_;
            @Node.Child private ReadArgumentNode arg4Node_;

            /**
             * Bit layout: bits 0 to 4 flag init with a long preset and PNone filters, init with a
             * PNone preset, integrityError, presetError and rawError. Bits 5-6 and 7-8 hold
             * implicit-int type codes for arguments 1 and 2, and bits 9-11 hold the implicit-long
             * code for argument 3. Bits 12-14 and 15-17 hold implicit-long codes for arguments 1
             * and 2 on the error paths. It is compilation-final, so every change is preceded by
             * invalidating compiled code.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;
            /**
             * One compressInit child shared by both init specializations; it is inserted the first
             * time either of them is chosen and reused afterwards.
             */
            @Node.Child private LZMANodes.LZMACompressInit compressInit_;

            private InitNodeGen(ReadArgumentNode[] arguments) {
                // The supplied readers pass through createCasts before they are stored; the null
                // check keeps a null array from reaching that call.
                ReadArgumentNode[] arguments_ = (arguments != null) ? createCasts(arguments) : null;
                this.arg0Node_ = arguments_ != null && 0 < arguments_.length ? arguments_[0] : null;
                this.arg1Node_ = arguments_ != null && 1 < arguments_.length ? arguments_[1] : null;
                this.arg2Node_ = arguments_ != null && 2 < arguments_.length ? arguments_[2] : null;
                this.arg3Node_ = arguments_ != null && 3 < arguments_.length ? arguments_[3] : null;
                this.arg4Node_ = arguments_ != null && 4 < arguments_.length ? arguments_[4] : null;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // The state is read once into a local so every guard below tests the same
                // snapshot, even if another call adds bits meanwhile.
                int state = state_0_;
                // All five arguments are evaluated up front, in order, before any dispatch, so
                // each reader runs exactly once per call whichever branch is taken.
                Object arguments0Value = this.arg0Node_.execute(frameValue);
                Object arguments1Value = this.arg1Node_.execute(frameValue);
                Object arguments2Value = this.arg2Node_.execute(frameValue);
                Object arguments3Value = this.arg3Node_.execute(frameValue);
                Object arguments4Value = this.arg4Node_.execute(frameValue);
                // The fast path applies only if at least one of the five specializations is active
                // and the receiver is an LZMACompressor; otherwise control drops to the slow path.
                if ((state & 0b11111) != 0 /* is-active init(VirtualFrame, LZMACompressor, int, int, long, PNone, LZMACompressInit) || init(VirtualFrame, LZMACompressor, int, int, PNone, Object, LZMACompressInit) || integrityError(LZMACompressor, long, long, Object, Object) || presetError(LZMACompressor, long, long, Object, Object) || rawError(LZMACompressor, long, long, Object, PNone) */ && arguments0Value instanceof LZMACompressor) {
                    LZMACompressor arguments0Value_ = (LZMACompressor) arguments0Value;
                    // The conversion uses the type code saved in bits 5-6, so it accepts only the
                    // input kind seen when this path was specialized. For example, a state of
                    // 0b100001 yields (0b100001 & 0b1100000) >>> 5 = 1, the code recorded for
                    // argument 1.
                    if ((state & 0b11) != 0 /* is-active init(VirtualFrame, LZMACompressor, int, int, long, PNone, LZMACompressInit) || init(VirtualFrame, LZMACompressor, int, int, PNone, Object, LZMACompressInit) */ && PythonArithmeticTypesGen.isImplicitInteger((state & 0b01100000) >>> 5 /* extract-bits s0_ */, arguments1Value)) {
                        int arguments1Value_ = PythonArithmeticTypesGen.asImplicitInteger((state & 0b01100000) >>> 5, arguments1Value);
                        if (PythonArithmeticTypesGen.isImplicitInteger((state & 0b110000000) >>> 7 /* extract-bits s0_ */, arguments2Value)) {
                            int arguments2Value_ = PythonArithmeticTypesGen.asImplicitInteger((state & 0b110000000) >>> 7, arguments2Value);
                            if ((state & 0b1) != 0 /* is-active init(VirtualFrame, LZMACompressor, int, int, long, PNone, LZMACompressInit) */ && PythonArithmeticTypesGen.isImplicitLong((state & 0b111000000000) >>> 9 /* extract-bits s0_ */, arguments3Value)) {
                                long arguments3Value_ = PythonArithmeticTypesGen.asImplicitLong((state & 0b111000000000) >>> 9, arguments3Value);
                                if (arguments4Value instanceof PNone) {
                                    PNone arguments4Value_ = (PNone) arguments4Value;
                                    LZMANodes.LZMACompressInit compressInitValue = this.compressInit_;
                                    if (compressInitValue != null) {
                                        // The guards are checked again on every call because a
                                        // cached init path must not run for inputs that fail the
                                        // integrity or raw-filter checks; such inputs must reach
                                        // the error specializations instead.
                                        if (!(InitNode.badIntegrity(arguments1Value_, arguments2Value_))) {
                                            if (!(InitNode.badRawFilter(arguments1Value_, arguments4Value_))) {
                                                return init(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_, compressInitValue);
                                            }
                                        }
                                    }
                                }
                            }
                            // The second init form applies when argument 3 is PNone; argument 4 is
                            // then passed as a plain Object, and only the raw-filter guard limits
                            // it.
                            if ((state & 0b10) != 0 /* is-active init(VirtualFrame, LZMACompressor, int, int, PNone, Object, LZMACompressInit) */ && arguments3Value instanceof PNone) {
                                PNone arguments3Value_ = (PNone) arguments3Value;
                                LZMANodes.LZMACompressInit compressInitValue = this.compressInit_;
                                if (compressInitValue != null) {
                                    if (!(InitNode.badIntegrity(arguments1Value_, arguments2Value_))) {
                                        if (!(InitNode.badRawFilter(arguments1Value_, arguments4Value))) {
                                            return init(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value, compressInitValue);
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // The three error specializations read arguments 1 and 2 as long values, using
                    // their own type codes in bits 12-14 and 15-17, independent of the int codes
                    // the init paths use.
                    if ((state & 0b11100) != 0 /* is-active integrityError(LZMACompressor, long, long, Object, Object) || presetError(LZMACompressor, long, long, Object, Object) || rawError(LZMACompressor, long, long, Object, PNone) */ && PythonArithmeticTypesGen.isImplicitLong((state & 0b111000000000000) >>> 12 /* extract-bits s0_ */, arguments1Value)) {
                        long arguments1Value_ = PythonArithmeticTypesGen.asImplicitLong((state & 0b111000000000000) >>> 12, arguments1Value);
                        if (PythonArithmeticTypesGen.isImplicitLong((state & 0b111000000000000000) >>> 15 /* extract-bits s0_ */, arguments2Value)) {
                            long arguments2Value_ = PythonArithmeticTypesGen.asImplicitLong((state & 0b111000000000000000) >>> 15, arguments2Value);
                            if ((state & 0b1100) != 0 /* is-active integrityError(LZMACompressor, long, long, Object, Object) || presetError(LZMACompressor, long, long, Object, Object) */) {
                                // The guard order gives integrityError priority; presetError
                                // applies only when the integrity check passes, and rawError only
                                // when both the integrity and preset checks pass.
                                if ((state & 0b100) != 0 /* is-active integrityError(LZMACompressor, long, long, Object, Object) */ && InitNode.badIntegrity(arguments1Value_, arguments2Value_)) {
                                    return integrityError(arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value, arguments4Value);
                                }
                                if ((state & 0b1000) != 0 /* is-active presetError(LZMACompressor, long, long, Object, Object) */ && !(InitNode.badIntegrity(arguments1Value_, arguments2Value_))) {
                                    if (InitNode.badPresetFilters(arguments3Value, arguments4Value)) {
                                        return presetError(arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value, arguments4Value);
                                    }
                                }
                            }
                            // rawError additionally needs argument 4 to be PNone, so badRawFilter
                            // is evaluated here with a PNone value.
                            if ((state & 0b10000) != 0 /* is-active rawError(LZMACompressor, long, long, Object, PNone) */ && arguments4Value instanceof PNone) {
                                PNone arguments4Value_ = (PNone) arguments4Value;
                                if (!(InitNode.badIntegrity(arguments1Value_, arguments2Value_))) {
                                    if (!(InitNode.badPresetFilters(arguments3Value, arguments4Value_))) {
                                        if (InitNode.badRawFilter(arguments1Value_, arguments4Value_)) {
                                            return rawError(arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value, arguments4Value_);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Any miss invalidates compiled code for this node before the slow path runs,
                // because the slow path may add bits to the compilation-final state.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value, arguments4Value);
            }

            /**
             * Tests the five cases in the same order as the fast path: init with a long preset,
             * init with a PNone preset, integrityError, presetError, rawError. The first case
             * whose guards hold has its active bit and type codes OR-ed into state_0_. Bits are
             * only ever added, so a node that has seen several input shapes keeps all of those
             * paths active.
             */
            private PNone executeAndSpecialize(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value) {
                int state = state_0_;
                if (arguments0Value instanceof LZMACompressor) {
                    LZMACompressor arguments0Value_ = (LZMACompressor) arguments0Value;
                    // specializeImplicitInteger returns a nonzero type code when the value can be
                    // taken as an int and 0 when it cannot; the code is stored in the state so
                    // later fast-path calls convert the same way.
                    int arguments1Value_Int1 = PythonArithmeticTypesGen.specializeImplicitInteger(arguments1Value);
                    if (arguments1Value_Int1 != 0) {
                        int arguments1Value_ = PythonArithmeticTypesGen.asImplicitInteger(arguments1Value_Int1, arguments1Value);
                        int arguments2Value_Int1 = PythonArithmeticTypesGen.specializeImplicitInteger(arguments2Value);
                        if (arguments2Value_Int1 != 0) {
                            int arguments2Value_ = PythonArithmeticTypesGen.asImplicitInteger(arguments2Value_Int1, arguments2Value);
                            // A nonzero code here means argument 3 can be taken as a long and the
                            // first init form may apply; when it is zero the PNone-preset form
                            // below is tried instead.
                            int arguments3Value_Long1 = PythonArithmeticTypesGen.specializeImplicitLong(arguments3Value);
                            if (arguments3Value_Long1 != 0) {
                                long arguments3Value_ = PythonArithmeticTypesGen.asImplicitLong(arguments3Value_Long1, arguments3Value);
                                if (arguments4Value instanceof PNone) {
                                    PNone arguments4Value_ = (PNone) arguments4Value;
                                    if (!(InitNode.badIntegrity(arguments1Value_, arguments2Value_))) {
                                        if (!(InitNode.badRawFilter(arguments1Value_, arguments4Value_))) {
                                            LZMANodes.LZMACompressInit compressInitValue = this.compressInit_;
                                            if (compressInitValue == null) {
                                                // insert adopts the new node as a child of this one;
                                                // a null result throws IllegalStateException because
                                                // a null field already means the cache is not yet
                                                // filled.
                                                compressInitValue = (LZMANodes.LZMACompressInit) super.insert(LZMANodesFactory.LZMACompressInitNodeGen.create());
                                                if (compressInitValue == null) {
                                                    throw new IllegalStateException("Specialization 'init(VirtualFrame, LZMACompressor, int, int, long, PNone, LZMACompressInit)' contains a shared cache with name 'compressInit' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                                }
                                                // The fence makes the child's own fields visible
                                                // before the reference is published, so a concurrent
                                                // fast path that sees a non-null compressInit_ never
                                                // sees a half-built node.
                                                VarHandle.storeStoreFence();
                                                this.compressInit_ = compressInitValue;
                                            }
                                            // Example: with type code 1 for arguments 1 and 2 and
                                            // code 2 for argument 3, the state gains 1<<5 | 1<<7 |
                                            // 2<<9 | 1 = 32 + 128 + 1024 + 1 = 1185.
                                            this.state_0_ = state = state | ((arguments1Value_Int1) << 5) | ((arguments2Value_Int1) << 7) | ((arguments3Value_Long1) << 9) | 0b1 /* add-active init(VirtualFrame, LZMACompressor, int, int, long, PNone, LZMACompressInit) */;
                                            return init(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_, compressInitValue);
                                        }
                                    }
                                }
                            }
                            // This branch is reached if argument 3 could not be taken as a long,
                            // or if the first form's other guards failed; argument 3 must then be
                            // PNone.
                            if (arguments3Value instanceof PNone) {
                                PNone arguments3Value_ = (PNone) arguments3Value;
                                if (!(InitNode.badIntegrity(arguments1Value_, arguments2Value_))) {
                                    if (!(InitNode.badRawFilter(arguments1Value_, arguments4Value))) {
                                        LZMANodes.LZMACompressInit compressInitValue = this.compressInit_;
                                        if (compressInitValue == null) {
                                            compressInitValue = (LZMANodes.LZMACompressInit) super.insert(LZMANodesFactory.LZMACompressInitNodeGen.create());
                                            if (compressInitValue == null) {
                                                throw new IllegalStateException("Specialization 'init(VirtualFrame, LZMACompressor, int, int, PNone, Object, LZMACompressInit)' contains a shared cache with name 'compressInit' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                            }
                                            VarHandle.storeStoreFence();
                                            this.compressInit_ = compressInitValue;
                                        }
                                        // Only the type codes for arguments 1 and 2 are recorded,
                                        // because in this form argument 3 is taken as PNone
                                        // without any conversion.
                                        this.state_0_ = state = state | ((arguments1Value_Int1) << 5) | ((arguments2Value_Int1) << 7) | 0b10 /* add-active init(VirtualFrame, LZMACompressor, int, int, PNone, Object, LZMACompressInit) */;
                                        return init(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value, compressInitValue);
                                    }
                                }
                            }
                        }
                    }
                    // If neither init form applied, arguments 1 and 2 are converted again, this
                    // time as long values, for the error specializations.
                    int arguments1Value_Long1 = PythonArithmeticTypesGen.specializeImplicitLong(arguments1Value);
                    if (arguments1Value_Long1 != 0) {
                        long arguments1Value_ = PythonArithmeticTypesGen.asImplicitLong(arguments1Value_Long1, arguments1Value);
                        int arguments2Value_Long1 = PythonArithmeticTypesGen.specializeImplicitLong(arguments2Value);
                        if (arguments2Value_Long1 != 0) {
                            long arguments2Value_ = PythonArithmeticTypesGen.asImplicitLong(arguments2Value_Long1, arguments2Value);
                            if (InitNode.badIntegrity(arguments1Value_, arguments2Value_)) {
                                // Records the long type codes in bits 12-14 and 15-17 together
                                // with the integrityError bit, then reports the error through the
                                // inherited method.
                                this.state_0_ = state = state | ((arguments1Value_Long1) << 12) | ((arguments2Value_Long1) << 15) | 0b100 /* add-active integrityError(LZMACompressor, long, long, Object, Object) */;
                                return integrityError(arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value, arguments4Value);
                            }
                            if (!(InitNode.badIntegrity(arguments1Value_, arguments2Value_))) {
                                if (InitNode.badPresetFilters(arguments3Value, arguments4Value)) {
                                    this.state_0_ = state = state | ((arguments1Value_Long1) << 12) | ((arguments2Value_Long1) << 15) | 0b1000 /* add-active presetError(LZMACompressor, long, long, Object, Object) */;
                                    return presetError(arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value, arguments4Value);
                                }
                            }
                            // rawError is chosen only when the integrity and preset checks both
                            // pass, argument 4 is PNone and badRawFilter reports a problem.
                            if (arguments4Value instanceof PNone) {
                                PNone arguments4Value_ = (PNone) arguments4Value;
                                if (!(InitNode.badIntegrity(arguments1Value_, arguments2Value_))) {
                                    if (!(InitNode.badPresetFilters(arguments3Value, arguments4Value_))) {
                                        if (InitNode.badRawFilter(arguments1Value_, arguments4Value_)) {
                                            this.state_0_ = state = state | ((arguments1Value_Long1) << 12) | ((arguments2Value_Long1) << 15) | 0b10000 /* add-active rawError(LZMACompressor, long, long, Object, PNone) */;
                                            return rawError(arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value, arguments4Value_);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached when the receiver is not an LZMACompressor or no guard combination
                // matched; the exception carries the five reader nodes and the values they
                // produced.
                throw new UnsupportedSpecializationException(this, new Node[] {this.arg0Node_, this.arg1Node_, this.arg2Node_, this.arg3Node_, this.arg4Node_}, arguments0Value, arguments1Value, arguments2Value, arguments3Value, arguments4Value);
            }

            /**
             * Counts only the five specialization bits and ignores the type-code bits: no bits
             * gives UNINITIALIZED, one bit gives MONOMORPHIC, and more, such as 0b00011, gives
             * POLYMORPHIC.
             */
            @Override
            public NodeCost getCost() {
                int state = state_0_;
                if ((state & 0b00011111) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    if (!((Integer.bitCount((state & 0b00011111))) <= 1)) {
                        return NodeCost.POLYMORPHIC;
                    } else {
                        return NodeCost.MONOMORPHIC;
                    }
                }
            }

        }
    }

    /**
     * Factory for the compress builtin; its nodes have no argument children, so the caller passes
     * the receiver and the data straight to execute.
     */
    @GeneratedBy(com.oracle.graal.python.builtins.modules.lzma.LZMACompressorBuiltins.CompressNode.class)
    static final class CompressNodeFactory implements NodeFactory<com.oracle.graal.python.builtins.modules.lzma.LZMACompressorBuiltins.CompressNode> {

        private CompressNodeFactory() {
        }

        @Override
        public Class<com.oracle.graal.python.builtins.modules.lzma.LZMACompressorBuiltins.CompressNode> getNodeClass() {
            return com.oracle.graal.python.builtins.modules.lzma.LZMACompressorBuiltins.CompressNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Two placeholder entries, one for the receiver and one for the data argument.
            return Arrays.<Class<? extends Node>>asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.<Class<?>>asList());
        }

        @Override
        public CompressNode createNode(Object... arguments) {
            // Only a call with no arguments is accepted, since the node has no child readers to
            // supply.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<CompressNode> getInstance() {
            return INSTANCE;
        }

        private static final CompressNodeFactory INSTANCE = new CompressNodeFactory();

        @NeverDefault
        public static CompressNode create() {
            return new CompressNodeGen();
        }

        @GeneratedBy(com.oracle.graal.python.builtins.modules.lzma.LZMACompressorBuiltins.CompressNode.class)
        static final class CompressNodeGen extends CompressNode {

            /**
             * Gives field-handle access to state_0_ so the inlined byte-array node can keep its
             * own state in the upper bits of this node's state.
             */
            private static final InlineSupport.StateField STATE_0_CompressNode_UPDATER = InlineSupport.StateField.create(CompressNodeGen.lookup_(), "state_0_");

            /**
             * Bit 0 marks doBytes, bit 1 doObject and bit 2 error; the range from bit 3 onward is
             * handed to the inlined GetInternalByteArrayNode through subUpdater(3, 23).
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            /**
             * Compression child shared by doBytes and doObject; whichever specializes first
             * creates it, and the other reuses it.
             */
            @Node.Child private LZMANodes.CompressNode compress_;
            /**
             * These three fields hold the inlined node's child references; they are looked up by
             * name in INLINED_BYTES_TO_BYTES_, so renaming them breaks that lookup.
             */
            @Node.Child @InlineSupport.UnsafeAccessedField private Node bytes_toBytes__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node bytes_toBytes__field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node bytes_toBytes__field3_;
            /**
             * Converter used only by doObject to turn an arbitrary argument into bytes before
             * compressing.
             */
            @Node.Child private BytesNodes.ToBytesNode objectToBytes_;

            private CompressNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arguments0Value, Object data) {
                int state = state_0_;
                // A receiver that is not an LZMACompressor always falls through to the slow path,
                // which then throws.
                if ((state & 0b111) != 0 /* is-active doBytes(LZMACompressor, PBytesLike, Node, GetInternalByteArrayNode, CompressNode) || doObject(VirtualFrame, LZMACompressor, Object, ToBytesNode, CompressNode) || error(LZMACompressor, Object) */) {
                    if (arguments0Value instanceof LZMACompressor) {
                        LZMACompressor arguments0Value_ = (LZMACompressor) arguments0Value;
                        // doBytes handles bytes-like data on a compressor that is not yet flushed;
                        // it passes this node as the owner of the inlined byte-array node's state.
                        if ((state & 0b001) != 0 /* is-active doBytes(LZMACompressor, PBytesLike, Node, GetInternalByteArrayNode, CompressNode) */ && data instanceof PBytesLike) {
                            PBytesLike dataCast = (PBytesLike) data;
                            LZMANodes.CompressNode compressValue = this.compress_;
                            if (compressValue != null) {
                                if (!(arguments0Value_.isFlushed())) {
                                    return doBytes(arguments0Value_, dataCast, this, CompressNodeGen.INLINED_BYTES_TO_BYTES_, compressValue);
                                }
                            }
                        }
                        // doObject's guard tests only the flushed flag, not the data type, so it
                        // also accepts bytes-like data whenever doBytes is not active or does not
                        // match.
                        if ((state & 0b110) != 0 /* is-active doObject(VirtualFrame, LZMACompressor, Object, ToBytesNode, CompressNode) || error(LZMACompressor, Object) */) {
                            if ((state & 0b010) != 0 /* is-active doObject(VirtualFrame, LZMACompressor, Object, ToBytesNode, CompressNode) */) {
                                BytesNodes.ToBytesNode toBytesValue = this.objectToBytes_;
                                if (toBytesValue != null) {
                                    LZMANodes.CompressNode compressValue = this.compress_;
                                    if (compressValue != null) {
                                        if (!(arguments0Value_.isFlushed())) {
                                            return doObject(frameValue, arguments0Value_, data, toBytesValue, compressValue);
                                        }
                                    }
                                }
                            }
                            // error applies only after the compressor has been flushed, whatever
                            // the data is.
                            if ((state & 0b100) != 0 /* is-active error(LZMACompressor, Object) */) {
                                if (arguments0Value_.isFlushed()) {
                                    return error(arguments0Value_, data);
                                }
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arguments0Value, data);
            }

            /**
             * Order: doBytes for bytes-like data on an unflushed compressor, then doObject for any
             * data on an unflushed compressor, then error on a flushed one. Because a compressor
             * is either flushed or not, every LZMACompressor receiver matches one of these, and
             * the exception is reached only for other receivers.
             */
            private PythonAbstractObject executeAndSpecialize(VirtualFrame frameValue, Object arguments0Value, Object data) {
                int state = state_0_;
                if (arguments0Value instanceof LZMACompressor) {
                    LZMACompressor arguments0Value_ = (LZMACompressor) arguments0Value;
                    if (data instanceof PBytesLike) {
                        PBytesLike dataCast = (PBytesLike) data;
                        if (!(arguments0Value_.isFlushed())) {
                            LZMANodes.CompressNode compressValue = this.compress_;
                            if (compressValue == null) {
                                compressValue = (LZMANodes.CompressNode) super.insert(LZMANodesFactory.CompressNodeGen.create());
                                if (compressValue == null) {
                                    throw new IllegalStateException("Specialization 'doBytes(LZMACompressor, PBytesLike, Node, GetInternalByteArrayNode, CompressNode)' contains a shared cache with name 'compress' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                }
                                VarHandle.storeStoreFence();
                                this.compress_ = compressValue;
                            }
                            // doBytes needs no type codes, so only its active bit is added.
                            this.state_0_ = state = state | 0b1 /* add-active doBytes(LZMACompressor, PBytesLike, Node, GetInternalByteArrayNode, CompressNode) */;
                            return doBytes(arguments0Value_, dataCast, this, CompressNodeGen.INLINED_BYTES_TO_BYTES_, compressValue);
                        }
                    }
                    if (!(arguments0Value_.isFlushed())) {
                        // The converter is created and stored each time doObject is specialized;
                        // the requireNonNull check rejects a null result.
                        BytesNodes.ToBytesNode toBytesValue = super.insert(BytesNodes.ToBytesNode.create());
                        Objects.requireNonNull(toBytesValue, "Specialization 'doObject(VirtualFrame, LZMACompressor, Object, ToBytesNode, CompressNode)' cache 'toBytes' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        this.objectToBytes_ = toBytesValue;
                        LZMANodes.CompressNode compressValue = this.compress_;
                        if (compressValue == null) {
                            compressValue = (LZMANodes.CompressNode) super.insert(LZMANodesFactory.CompressNodeGen.create());
                            if (compressValue == null) {
                                throw new IllegalStateException("Specialization 'doObject(VirtualFrame, LZMACompressor, Object, ToBytesNode, CompressNode)' contains a shared cache with name 'compress' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                            VarHandle.storeStoreFence();
                            this.compress_ = compressValue;
                        }
                        // Sets doObject's bit after both of its children are published, so the
                        // fast path never runs doObject with a missing child.
                        this.state_0_ = state = state | 0b10 /* add-active doObject(VirtualFrame, LZMACompressor, Object, ToBytesNode, CompressNode) */;
                        return doObject(frameValue, arguments0Value_, data, toBytesValue, compressValue);
                    }
                    if (arguments0Value_.isFlushed()) {
                        this.state_0_ = state = state | 0b100 /* add-active error(LZMACompressor, Object) */;
                        return error(arguments0Value_, data);
                    }
                }
                // The node array holds nulls because this node reads no arguments through children
                // of its own.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, arguments0Value, data);
            }

            /**
             * Counts only bits 0 to 2, so the inlined node's state bits from bit 3 upward do not
             * affect the reported cost.
             */
            @Override
            public NodeCost getCost() {
                int state = state_0_;
                if ((state & 0b111) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    if (!((Integer.bitCount((state & 0b111))) <= 1)) {
                        return NodeCost.POLYMORPHIC;
                    } else {
                        return NodeCost.MONOMORPHIC;
                    }
                }
            }

            /**
             * A single static description of the inlined byte-array node, shared by all instances
             * of this class. Its state sits at bits 3 to 25 of state_0_ and its children sit in
             * the three bytes_toBytes fields. Because of that it must always be called with this
             * node as the inlining target, as doBytes does.
             */
            private static final SequenceStorageNodes.GetInternalByteArrayNode INLINED_BYTES_TO_BYTES_ = SequenceStorageNodesFactory.GetInternalByteArrayNodeGen.inline(InlineSupport.InlineTarget.create(SequenceStorageNodes.GetInternalByteArrayNode.class, CompressNodeGen.STATE_0_CompressNode_UPDATER.subUpdater(3, 23), InlineSupport.ReferenceField.create(CompressNodeGen.lookup_(), "bytes_toBytes__field1_", Node.class), InlineSupport.ReferenceField.create(CompressNodeGen.lookup_(), "bytes_toBytes__field2_", Node.class), InlineSupport.ReferenceField.create(CompressNodeGen.lookup_(), "bytes_toBytes__field3_", Node.class)));

            /**
             * Gives the state and reference field handles access to this class's private fields.
             */
            private static MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }
        }
    }

    /**
     * Factory for the flush builtin; the receiver is the only value passed to execute.
     */
    @GeneratedBy(com.oracle.graal.python.builtins.modules.lzma.LZMACompressorBuiltins.FlushNode.class)
    static final class FlushNodeFactory implements NodeFactory<com.oracle.graal.python.builtins.modules.lzma.LZMACompressorBuiltins.FlushNode> {

        private FlushNodeFactory() {
        }

        @Override
        public Class<com.oracle.graal.python.builtins.modules.lzma.LZMACompressorBuiltins.FlushNode> getNodeClass() {
            return com.oracle.graal.python.builtins.modules.lzma.LZMACompressorBuiltins.FlushNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.<Class<? extends Node>>asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.<Class<?>>asList());
        }

        @Override
        public FlushNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<FlushNode> getInstance() {
            return INSTANCE;
        }

        private static final FlushNodeFactory INSTANCE = new FlushNodeFactory();

        @NeverDefault
        public static FlushNode create() {
            return new FlushNodeGen();
        }

        @GeneratedBy(com.oracle.graal.python.builtins.modules.lzma.LZMACompressorBuiltins.FlushNode.class)
        static final class FlushNodeGen extends FlushNode {

            /**
             * Bit 0 marks doit, which flushes an unflushed compressor, and bit 1 marks error,
             * which applies to a flushed one.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;
            @Node.Child private LZMANodes.CompressNode compress_;

            private FlushNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arguments0Value) {
                int state = state_0_;
                // Any nonzero state means at least one of the two specializations has been chosen
                // before.
                if (state != 0 /* is-active doit(LZMACompressor, CompressNode) || error(LZMACompressor) */) {
                    if (arguments0Value instanceof LZMACompressor) {
                        LZMACompressor arguments0Value_ = (LZMACompressor) arguments0Value;
                        if ((state & 0b01) != 0 /* is-active doit(LZMACompressor, CompressNode) */) {
                            LZMANodes.CompressNode compressValue = this.compress_;
                            if (compressValue != null) {
                                if (!(arguments0Value_.isFlushed())) {
                                    return doit(arguments0Value_, compressValue);
                                }
                            }
                        }
                        if ((state & 0b10) != 0 /* is-active error(LZMACompressor) */) {
                            if (arguments0Value_.isFlushed()) {
                                return error(arguments0Value_);
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arguments0Value);
            }

            /**
             * An unflushed compressor gets doit and a flushed one gets error; these two cases
             * cover every LZMACompressor, so the exception is reached only for other receivers.
             */
            private PythonAbstractObject executeAndSpecialize(Object arguments0Value) {
                int state = state_0_;
                if (arguments0Value instanceof LZMACompressor) {
                    LZMACompressor arguments0Value_ = (LZMACompressor) arguments0Value;
                    if (!(arguments0Value_.isFlushed())) {
                        // A new compression child is inserted each time doit is specialized,
                        // replacing any previous compress_ value rather than reusing it.
                        LZMANodes.CompressNode compressValue = super.insert(LZMANodesFactory.CompressNodeGen.create());
                        Objects.requireNonNull(compressValue, "Specialization 'doit(LZMACompressor, CompressNode)' cache 'compress' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        this.compress_ = compressValue;
                        this.state_0_ = state = state | 0b01 /* add-active doit(LZMACompressor, CompressNode) */;
                        return doit(arguments0Value_, compressValue);
                    }
                    if (arguments0Value_.isFlushed()) {
                        this.state_0_ = state = state | 0b10 /* add-active error(LZMACompressor) */;
                        return error(arguments0Value_);
                    }
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, arguments0Value);
            }

            /**
             * The whole state counts here, since this node's state holds only the two
             * specialization bits.
             */
            @Override
            public NodeCost getCost() {
                int state = state_0_;
                if (state == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    if (!((Integer.bitCount(state)) <= 1)) {
                        return NodeCost.POLYMORPHIC;
                    } else {
                        return NodeCost.MONOMORPHIC;
                    }
                }
            }

        }
    }

    /**
     * Converts one option argument: PNone goes to none, which is defined in ExpectUINT32Node, and
     * any other value goes to doOthers, which converts it through a ToUINT32Option child. The
     * default value passed to create is handed to the superclass constructor.
     */
    @GeneratedBy(com.oracle.graal.python.builtins.modules.lzma.LZMACompressorBuiltins.ExpectUINT32Node.class)
    public static final class ExpectUINT32NodeGen extends ExpectUINT32Node {

        /**
         * Bit 0 marks the none specialization and bit 1 the doOthers specialization.
         */
        @CompilerDirectives.CompilationFinal private int state_0_;
        /**
         * Converter child, created the first time doOthers is specialized.
         */
        @Node.Child private LZMANodes.ToUINT32Option toUINT32OptionNode_;

        private ExpectUINT32NodeGen(Object defaultValue) {
            super(defaultValue);
        }

        @Override
        public Object execute(VirtualFrame frameValue, Object arguments0Value) {
            int state = state_0_;
            if (state != 0 /* is-active none(PNone) || doOthers(Object, ToUINT32Option) */) {
                // An instanceof check is used for the PNone case, while doOthers below uses
                // PGuards.isPNone as its guard.
                if ((state & 0b01) != 0 /* is-active none(PNone) */ && arguments0Value instanceof PNone) {
                    PNone arguments0Value_ = (PNone) arguments0Value;
                    return none(arguments0Value_);
                }
                if ((state & 0b10) != 0 /* is-active doOthers(Object, ToUINT32Option) */) {
                    LZMANodes.ToUINT32Option toUINT32OptionNodeValue = this.toUINT32OptionNode_;
                    if (toUINT32OptionNodeValue != null) {
                        // Non-PNone values reach doOthers only after the converter has been
                        // published; a null child sends the call to the slow path.
                        if (!(PGuards.isPNone(arguments0Value))) {
                            return doOthers(arguments0Value, toUINT32OptionNodeValue);
                        }
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arguments0Value);
        }

        /**
         * PNone values are tried first and set bit 0; every other value that passes the isPNone
         * guard inserts the converter and sets bit 1.
         */
        private Object executeAndSpecialize(Object arguments0Value) {
            int state = state_0_;
            if (arguments0Value instanceof PNone) {
                PNone arguments0Value_ = (PNone) arguments0Value;
                this.state_0_ = state = state | 0b01 /* add-active none(PNone) */;
                return none(arguments0Value_);
            }
            if (!(PGuards.isPNone(arguments0Value))) {
                LZMANodes.ToUINT32Option toUINT32OptionNodeValue = super.insert(LZMANodes.ToUINT32Option.create());
                Objects.requireNonNull(toUINT32OptionNodeValue, "Specialization 'doOthers(Object, ToUINT32Option)' cache 'toUINT32Option' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.toUINT32OptionNode_ = toUINT32OptionNodeValue;
                this.state_0_ = state = state | 0b10 /* add-active doOthers(Object, ToUINT32Option) */;
                return doOthers(arguments0Value, toUINT32OptionNodeValue);
            }
            // Reached only if the value is not a PNone instance and still fails the doOthers
            // guard.
            throw new UnsupportedSpecializationException(this, new Node[] {null}, arguments0Value);
        }

        @Override
        public NodeCost getCost() {
            int state = state_0_;
            if (state == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                if (!((Integer.bitCount(state)) <= 1)) {
                    return NodeCost.POLYMORPHIC;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }
        }

        /**
         * The only way to build this node; the default value is stored by the superclass, not by
         * this class.
         */
        @NeverDefault
        public static ExpectUINT32Node create(Object defaultValue) {
            return new ExpectUINT32NodeGen(defaultValue);
        }

    }

    /**
     * Lists the init, compress and flush factories in that order; ExpectUINT32NodeGen is not among
     * them and is built only through its own create method.
     */
    public static List<NodeFactory<? extends PythonBuiltinBaseNode>> getFactories() {
        return Arrays.asList(InitNodeFactory.getInstance(), CompressNodeFactory.getInstance(), FlushNodeFactory.getInstance());
    }
}
