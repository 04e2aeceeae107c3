package com.oracle.graal.python.builtins.modules;
import com.oracle.graal.python.builtins.objects.complex.PComplex;
import com.oracle.graal.python.nodes.truffle.PythonArithmeticTypesGen;
import com.oracle.graal.python.nodes.util.CoerceToComplexNode;
import com.oracle.graal.python.nodes.util.CoerceToComplexNodeGen;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * Holds one node factory per cmath builtin (asinh, atan, atanh). The three factories have the same
 * shape, and their nodes pick among four specializations in the same order.
 */
@GeneratedBy(CmathModuleBuiltins.class)
public final class CmathModuleBuiltinsFactory {

    @GeneratedBy(CmathModuleBuiltins.AsinhNode.class)
    static final class AsinhNodeFactory implements NodeFactory<CmathModuleBuiltins.AsinhNode> {

        private AsinhNodeFactory() {
        }

        @Override
        public Class<CmathModuleBuiltins.AsinhNode> getNodeClass() {
            return CmathModuleBuiltins.AsinhNode.class;
        }

        @Override
        public List<Class<? extends com.oracle.truffle.api.nodes.Node>> getExecutionSignature() {
            // The execution signature lists one child slot, and the node signature is an empty
            // argument list. This is why createNode accepts only zero arguments.
            return Arrays.asList(com.oracle.truffle.api.nodes.Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public CmathModuleBuiltins.AsinhNode createNode(java.lang.Object... arguments) {
            // Any non-empty argument array is rejected, because there is no constructor that takes
            // arguments.
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<CmathModuleBuiltins.AsinhNode> getInstance() {
            return ASINH_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static CmathModuleBuiltins.AsinhNode create() {
            return new AsinhNodeGen();
        }

        private static final AsinhNodeFactory ASINH_NODE_FACTORY_INSTANCE = new AsinhNodeFactory();

        @GeneratedBy(CmathModuleBuiltins.AsinhNode.class)
        static final class AsinhNodeGen extends CmathModuleBuiltins.AsinhNode {

            /**
             * CompilationFinal means compiled code treats the value as constant. Every write
             * therefore happens after transferToInterpreterAndInvalidate, which forces
             * recompilation with the new state.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;

            /**
             * Created lazily on the first input that falls through to doGeneral. It stays null
             * until then, and the fast paths check for that.
             */
            @Node.Child private CoerceToComplexNode general_coerceToComplex_;

            private AsinhNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                if ((state_0 & 0b1111) != 0 /* is-active doL(VirtualFrame, long) || doD(VirtualFrame, double) || doC(VirtualFrame, PComplex) || doGeneral(VirtualFrame, Object, CoerceToComplexNode) */) {
                    // (state & 0b1110000) >>> 4 recovers the cast index that was stored when doL
                    // was enabled. The argument only matches if it still fits that same implicit
                    // conversion.
                    if ((state_0 & 0b1) != 0 /* is-active doL(VirtualFrame, long) */ && PythonArithmeticTypesGen.isImplicitLong((state_0 & 0b1110000) >>> 4, arg0Value)) {
                        long arg0Value_ = PythonArithmeticTypesGen.asImplicitLong((state_0 & 0b1110000) >>> 4, arg0Value);
                        return doL(frameValue, arg0Value_);
                    }
                    // (state & 0b110000000) >>> 7 recovers the two-bit double cast index. An
                    // argument of a different source type than the recorded one misses here even
                    // if it is numeric.
                    if ((state_0 & 0b10) != 0 /* is-active doD(VirtualFrame, double) */ && PythonArithmeticTypesGen.isImplicitDouble((state_0 & 0b110000000) >>> 7, arg0Value)) {
                        double arg0Value_ = PythonArithmeticTypesGen.asImplicitDouble((state_0 & 0b110000000) >>> 7, arg0Value);
                        return doD(frameValue, arg0Value_);
                    }
                    if ((state_0 & 0b100) != 0 /* is-active doC(VirtualFrame, PComplex) */ && arg0Value instanceof PComplex) {
                        PComplex arg0Value_ = (PComplex) arg0Value;
                        return doC(frameValue, arg0Value_);
                    }
                    if ((state_0 & 0b1000) != 0 /* is-active doGeneral(VirtualFrame, Object, CoerceToComplexNode) */) {
                        CoerceToComplexNode coerceToComplex__ = general_coerceToComplex_;
                        // The null check covers a reader that sees the doGeneral bit before the
                        // child field. In that case it falls through to re-specialize instead of
                        // calling with null.
                        if (coerceToComplex__ != null) {
                            return doGeneral(frameValue, arg0Value, coerceToComplex__);
                        }
                    }
                }
                // Leaves compiled code and discards it before state_0_ is changed. Without this
                // step, compiled code would keep using the stale constant state.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value);
            }

            @Override
            public PComplex executeComplex(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                if ((state_0 & 0b1111) != 0 /* is-active doL(VirtualFrame, long) || doD(VirtualFrame, double) || doC(VirtualFrame, PComplex) || doGeneral(VirtualFrame, Object, CoerceToComplexNode) */) {
                    if ((state_0 & 0b1) != 0 /* is-active doL(VirtualFrame, long) */ && PythonArithmeticTypesGen.isImplicitLong((state_0 & 0b1110000) >>> 4, arg0Value)) {
                        long arg0Value_ = PythonArithmeticTypesGen.asImplicitLong((state_0 & 0b1110000) >>> 4, arg0Value);
                        return doL(frameValue, arg0Value_);
                    }
                    if ((state_0 & 0b10) != 0 /* is-active doD(VirtualFrame, double) */ && PythonArithmeticTypesGen.isImplicitDouble((state_0 & 0b110000000) >>> 7, arg0Value)) {
                        double arg0Value_ = PythonArithmeticTypesGen.asImplicitDouble((state_0 & 0b110000000) >>> 7, arg0Value);
                        return doD(frameValue, arg0Value_);
                    }
                    if ((state_0 & 0b100) != 0 /* is-active doC(VirtualFrame, PComplex) */ && arg0Value instanceof PComplex) {
                        PComplex arg0Value_ = (PComplex) arg0Value;
                        return doC(frameValue, arg0Value_);
                    }
                    if ((state_0 & 0b1000) != 0 /* is-active doGeneral(VirtualFrame, Object, CoerceToComplexNode) */) {
                        CoerceToComplexNode coerceToComplex__ = general_coerceToComplex_;
                        if (coerceToComplex__ != null) {
                            return doGeneral(frameValue, arg0Value, coerceToComplex__);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value);
            }

            /**
             * Slow path. It enables the first specialization that accepts the argument and runs
             * it. The order matters: an argument accepted as an implicit long never reaches doD or
             * doGeneral, even though those could also handle it.
             */
            private PComplex executeAndSpecialize(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                int longCast0;
                // A nonzero result is both the "accepted" flag and the cast index. Zero means no
                // implicit long conversion applies.
                if ((longCast0 = PythonArithmeticTypesGen.specializeImplicitLong(arg0Value)) != 0) {
                    long arg0Value_ = PythonArithmeticTypesGen.asImplicitLong(longCast0, arg0Value);
                    // The cast index is shifted into bits 4-6, so it must be below 8. It is ORed
                    // in, so indices from several calls accumulate in the field.
                    this.state_0_ = state_0 = state_0 | (longCast0 << 4) | 0b1 /* add-active doL(VirtualFrame, long) */;
                    return doL(frameValue, arg0Value_);
                }
                int doubleCast0;
                if ((doubleCast0 = PythonArithmeticTypesGen.specializeImplicitDouble(arg0Value)) != 0) {
                    double arg0Value_ = PythonArithmeticTypesGen.asImplicitDouble(doubleCast0, arg0Value);
                    // The double cast index goes into bits 7-8, so it must be below 4.
                    this.state_0_ = state_0 = state_0 | (doubleCast0 << 7) | 0b10 /* add-active doD(VirtualFrame, double) */;
                    return doD(frameValue, arg0Value_);
                }
                if (arg0Value instanceof PComplex) {
                    PComplex arg0Value_ = (PComplex) arg0Value;
                    this.state_0_ = state_0 = state_0 | 0b100 /* add-active doC(VirtualFrame, PComplex) */;
                    return doC(frameValue, arg0Value_);
                }
                {
                    // insert() adopts the new node as a child of this one before it is used.
                    CoerceToComplexNode coerceToComplex__ = (CoerceToComplexNode) super.insert((CoerceToComplexNodeGen.create()));
                    Objects.requireNonNull(coerceToComplex__, "Specialization 'doGeneral(VirtualFrame, Object, CoerceToComplexNode)' cache 'coerceToComplex' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // Makes sure the child's construction and adoption are visible before the
                    // field and state bit that let other readers use it.
                    VarHandle.storeStoreFence();
                    this.general_coerceToComplex_ = coerceToComplex__;
                    // The state bit is set only after the child field is written. The fast paths
                    // rely on this order together with their null check.
                    this.state_0_ = state_0 = state_0 | 0b1000 /* add-active doGeneral(VirtualFrame, Object, CoerceToComplexNode) */;
                    return doGeneral(frameValue, arg0Value, coerceToComplex__);
                }
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b1111) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // x & (x - 1) clears the lowest set bit, and masking with 15 keeps only the
                    // four active bits. For example, 0b0001 gives 0 (monomorphic), while 0b0101 &
                    // 0b0100 = 0b0100 (polymorphic). Cast bits above bit 3 are ignored by the
                    // mask.
                    if ((state_0 & (state_0 - 1) & 15) == 0 /* is-single-active doL(VirtualFrame, long) || doD(VirtualFrame, double) || doC(VirtualFrame, PComplex) || doGeneral(VirtualFrame, Object, CoerceToComplexNode) */) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
                return NodeCost.POLYMORPHIC;
            }

        }
    }

    @GeneratedBy(CmathModuleBuiltins.AtanNode.class)
    static final class AtanNodeFactory implements NodeFactory<CmathModuleBuiltins.AtanNode> {

        private AtanNodeFactory() {
        }

        @Override
        public Class<CmathModuleBuiltins.AtanNode> getNodeClass() {
            return CmathModuleBuiltins.AtanNode.class;
        }

        @Override
        public List<Class<? extends com.oracle.truffle.api.nodes.Node>> getExecutionSignature() {
            return Arrays.asList(com.oracle.truffle.api.nodes.Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public CmathModuleBuiltins.AtanNode createNode(java.lang.Object... arguments) {
            // Only an empty argument array is accepted. Anything else throws
            // IllegalArgumentException.
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<CmathModuleBuiltins.AtanNode> getInstance() {
            return ATAN_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static CmathModuleBuiltins.AtanNode create() {
            return new AtanNodeGen();
        }

        private static final AtanNodeFactory ATAN_NODE_FACTORY_INSTANCE = new AtanNodeFactory();

        @GeneratedBy(CmathModuleBuiltins.AtanNode.class)
        static final class AtanNodeGen extends CmathModuleBuiltins.AtanNode {

            @CompilerDirectives.CompilationFinal private int state_0_;

            @Node.Child private CoerceToComplexNode general_coerceToComplex_;

            private AtanNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                // Specializations are tried in long, double, PComplex, general order. A miss on
                // every active one goes to the slow path.
                if ((state_0 & 0b1111) != 0 /* is-active doL(VirtualFrame, long) || doD(VirtualFrame, double) || doC(VirtualFrame, PComplex) || doGeneral(VirtualFrame, Object, CoerceToComplexNode) */) {
                    if ((state_0 & 0b1) != 0 /* is-active doL(VirtualFrame, long) */ && PythonArithmeticTypesGen.isImplicitLong((state_0 & 0b1110000) >>> 4, arg0Value)) {
                        long arg0Value_ = PythonArithmeticTypesGen.asImplicitLong((state_0 & 0b1110000) >>> 4, arg0Value);
                        return doL(frameValue, arg0Value_);
                    }
                    if ((state_0 & 0b10) != 0 /* is-active doD(VirtualFrame, double) */ && PythonArithmeticTypesGen.isImplicitDouble((state_0 & 0b110000000) >>> 7, arg0Value)) {
                        double arg0Value_ = PythonArithmeticTypesGen.asImplicitDouble((state_0 & 0b110000000) >>> 7, arg0Value);
                        return doD(frameValue, arg0Value_);
                    }
                    if ((state_0 & 0b100) != 0 /* is-active doC(VirtualFrame, PComplex) */ && arg0Value instanceof PComplex) {
                        PComplex arg0Value_ = (PComplex) arg0Value;
                        return doC(frameValue, arg0Value_);
                    }
                    if ((state_0 & 0b1000) != 0 /* is-active doGeneral(VirtualFrame, Object, CoerceToComplexNode) */) {
                        CoerceToComplexNode coerceToComplex__ = general_coerceToComplex_;
                        // Falls through to re-specialize if the child is not yet visible, rather
                        // than passing null.
                        if (coerceToComplex__ != null) {
                            return doGeneral(frameValue, arg0Value, coerceToComplex__);
                        }
                    }
                }
                // Invalidates compiled code before state_0_ changes, because that field is
                // compiled as a constant.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value);
            }

            @Override
            public PComplex executeComplex(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                if ((state_0 & 0b1111) != 0 /* is-active doL(VirtualFrame, long) || doD(VirtualFrame, double) || doC(VirtualFrame, PComplex) || doGeneral(VirtualFrame, Object, CoerceToComplexNode) */) {
                    if ((state_0 & 0b1) != 0 /* is-active doL(VirtualFrame, long) */ && PythonArithmeticTypesGen.isImplicitLong((state_0 & 0b1110000) >>> 4, arg0Value)) {
                        long arg0Value_ = PythonArithmeticTypesGen.asImplicitLong((state_0 & 0b1110000) >>> 4, arg0Value);
                        return doL(frameValue, arg0Value_);
                    }
                    if ((state_0 & 0b10) != 0 /* is-active doD(VirtualFrame, double) */ && PythonArithmeticTypesGen.isImplicitDouble((state_0 & 0b110000000) >>> 7, arg0Value)) {
                        double arg0Value_ = PythonArithmeticTypesGen.asImplicitDouble((state_0 & 0b110000000) >>> 7, arg0Value);
                        return doD(frameValue, arg0Value_);
                    }
                    if ((state_0 & 0b100) != 0 /* is-active doC(VirtualFrame, PComplex) */ && arg0Value instanceof PComplex) {
                        PComplex arg0Value_ = (PComplex) arg0Value;
                        return doC(frameValue, arg0Value_);
                    }
                    if ((state_0 & 0b1000) != 0 /* is-active doGeneral(VirtualFrame, Object, CoerceToComplexNode) */) {
                        CoerceToComplexNode coerceToComplex__ = general_coerceToComplex_;
                        if (coerceToComplex__ != null) {
                            return doGeneral(frameValue, arg0Value, coerceToComplex__);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value);
            }

            /**
             * Enables the first accepting specialization in fixed order. Enabled bits are never
             * removed.
             */
            private PComplex executeAndSpecialize(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                int longCast0;
                if ((longCast0 = PythonArithmeticTypesGen.specializeImplicitLong(arg0Value)) != 0) {
                    long arg0Value_ = PythonArithmeticTypesGen.asImplicitLong(longCast0, arg0Value);
                    this.state_0_ = state_0 = state_0 | (longCast0 << 4) | 0b1 /* add-active doL(VirtualFrame, long) */;
                    return doL(frameValue, arg0Value_);
                }
                int doubleCast0;
                if ((doubleCast0 = PythonArithmeticTypesGen.specializeImplicitDouble(arg0Value)) != 0) {
                    double arg0Value_ = PythonArithmeticTypesGen.asImplicitDouble(doubleCast0, arg0Value);
                    this.state_0_ = state_0 = state_0 | (doubleCast0 << 7) | 0b10 /* add-active doD(VirtualFrame, double) */;
                    return doD(frameValue, arg0Value_);
                }
                if (arg0Value instanceof PComplex) {
                    PComplex arg0Value_ = (PComplex) arg0Value;
                    this.state_0_ = state_0 = state_0 | 0b100 /* add-active doC(VirtualFrame, PComplex) */;
                    return doC(frameValue, arg0Value_);
                }
                {
                    // The child is adopted through insert() and published only after the fence
                    // below.
                    CoerceToComplexNode coerceToComplex__ = (CoerceToComplexNode) super.insert((CoerceToComplexNodeGen.create()));
                    Objects.requireNonNull(coerceToComplex__, "Specialization 'doGeneral(VirtualFrame, Object, CoerceToComplexNode)' cache 'coerceToComplex' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // Orders the child's setup before the field write and the doGeneral bit that
                    // make it reachable.
                    VarHandle.storeStoreFence();
                    this.general_coerceToComplex_ = coerceToComplex__;
                    this.state_0_ = state_0 = state_0 | 0b1000 /* add-active doGeneral(VirtualFrame, Object, CoerceToComplexNode) */;
                    return doGeneral(frameValue, arg0Value, coerceToComplex__);
                }
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b1111) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // Clears the lowest active bit. Any remaining bit within mask 15 means more
                    // than one specialization is active.
                    if ((state_0 & (state_0 - 1) & 15) == 0 /* is-single-active doL(VirtualFrame, long) || doD(VirtualFrame, double) || doC(VirtualFrame, PComplex) || doGeneral(VirtualFrame, Object, CoerceToComplexNode) */) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
                return NodeCost.POLYMORPHIC;
            }

        }
    }

    @GeneratedBy(CmathModuleBuiltins.AtanhNode.class)
    static final class AtanhNodeFactory implements NodeFactory<CmathModuleBuiltins.AtanhNode> {

        private AtanhNodeFactory() {
        }

        @Override
        public Class<CmathModuleBuiltins.AtanhNode> getNodeClass() {
            return CmathModuleBuiltins.AtanhNode.class;
        }

        @Override
        public List<Class<? extends com.oracle.truffle.api.nodes.Node>> getExecutionSignature() {
            return Arrays.asList(com.oracle.truffle.api.nodes.Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public CmathModuleBuiltins.AtanhNode createNode(java.lang.Object... arguments) {
            // Only an empty argument array is accepted. Anything else throws
            // IllegalArgumentException.
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<CmathModuleBuiltins.AtanhNode> getInstance() {
            return ATANH_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static CmathModuleBuiltins.AtanhNode create() {
            return new AtanhNodeGen();
        }

        private static final AtanhNodeFactory ATANH_NODE_FACTORY_INSTANCE = new AtanhNodeFactory();

        @GeneratedBy(CmathModuleBuiltins.AtanhNode.class)
        static final class AtanhNodeGen extends CmathModuleBuiltins.AtanhNode {

            @CompilerDirectives.CompilationFinal private int state_0_;

            @Node.Child private CoerceToComplexNode general_coerceToComplex_;

            private AtanhNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                // Specializations are tried in long, double, PComplex, general order. A miss on
                // every active one goes to the slow path.
                if ((state_0 & 0b1111) != 0 /* is-active doL(VirtualFrame, long) || doD(VirtualFrame, double) || doC(VirtualFrame, PComplex) || doGeneral(VirtualFrame, Object, CoerceToComplexNode) */) {
                    if ((state_0 & 0b1) != 0 /* is-active doL(VirtualFrame, long) */ && PythonArithmeticTypesGen.isImplicitLong((state_0 & 0b1110000) >>> 4, arg0Value)) {
                        long arg0Value_ = PythonArithmeticTypesGen.asImplicitLong((state_0 & 0b1110000) >>> 4, arg0Value);
                        return doL(frameValue, arg0Value_);
                    }
                    if ((state_0 & 0b10) != 0 /* is-active doD(VirtualFrame, double) */ && PythonArithmeticTypesGen.isImplicitDouble((state_0 & 0b110000000) >>> 7, arg0Value)) {
                        double arg0Value_ = PythonArithmeticTypesGen.asImplicitDouble((state_0 & 0b110000000) >>> 7, arg0Value);
                        return doD(frameValue, arg0Value_);
                    }
                    if ((state_0 & 0b100) != 0 /* is-active doC(VirtualFrame, PComplex) */ && arg0Value instanceof PComplex) {
                        PComplex arg0Value_ = (PComplex) arg0Value;
                        return doC(frameValue, arg0Value_);
                    }
                    if ((state_0 & 0b1000) != 0 /* is-active doGeneral(VirtualFrame, Object, CoerceToComplexNode) */) {
                        CoerceToComplexNode coerceToComplex__ = general_coerceToComplex_;
                        // Falls through to re-specialize if the child is not yet visible, rather
                        // than passing null.
                        if (coerceToComplex__ != null) {
                            return doGeneral(frameValue, arg0Value, coerceToComplex__);
                        }
                    }
                }
                // Invalidates compiled code before state_0_ changes, because that field is
                // compiled as a constant.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value);
            }

            @Override
            public PComplex executeComplex(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                if ((state_0 & 0b1111) != 0 /* is-active doL(VirtualFrame, long) || doD(VirtualFrame, double) || doC(VirtualFrame, PComplex) || doGeneral(VirtualFrame, Object, CoerceToComplexNode) */) {
                    if ((state_0 & 0b1) != 0 /* is-active doL(VirtualFrame, long) */ && PythonArithmeticTypesGen.isImplicitLong((state_0 & 0b1110000) >>> 4, arg0Value)) {
                        long arg0Value_ = PythonArithmeticTypesGen.asImplicitLong((state_0 & 0b1110000) >>> 4, arg0Value);
                        return doL(frameValue, arg0Value_);
                    }
                    if ((state_0 & 0b10) != 0 /* is-active doD(VirtualFrame, double) */ && PythonArithmeticTypesGen.isImplicitDouble((state_0 & 0b110000000) >>> 7, arg0Value)) {
                        double arg0Value_ = PythonArithmeticTypesGen.asImplicitDouble((state_0 & 0b110000000) >>> 7, arg0Value);
                        return doD(frameValue, arg0Value_);
                    }
                    if ((state_0 & 0b100) != 0 /* is-active doC(VirtualFrame, PComplex) */ && arg0Value instanceof PComplex) {
                        PComplex arg0Value_ = (PComplex) arg0Value;
                        return doC(frameValue, arg0Value_);
                    }
                    if ((state_0 & 0b1000) != 0 /* is-active doGeneral(VirtualFrame, Object, CoerceToComplexNode) */) {
                        CoerceToComplexNode coerceToComplex__ = general_coerceToComplex_;
                        if (coerceToComplex__ != null) {
                            return doGeneral(frameValue, arg0Value, coerceToComplex__);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value);
            }

            /**
             * Enables the first accepting specialization in fixed order. Enabled bits are never
             * removed.
             */
            private PComplex executeAndSpecialize(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                int longCast0;
                if ((longCast0 = PythonArithmeticTypesGen.specializeImplicitLong(arg0Value)) != 0) {
                    long arg0Value_ = PythonArithmeticTypesGen.asImplicitLong(longCast0, arg0Value);
                    this.state_0_ = state_0 = state_0 | (longCast0 << 4) | 0b1 /* add-active doL(VirtualFrame, long) */;
                    return doL(frameValue, arg0Value_);
                }
                int doubleCast0;
                if ((doubleCast0 = PythonArithmeticTypesGen.specializeImplicitDouble(arg0Value)) != 0) {
                    double arg0Value_ = PythonArithmeticTypesGen.asImplicitDouble(doubleCast0, arg0Value);
                    this.state_0_ = state_0 = state_0 | (doubleCast0 << 7) | 0b10 /* add-active doD(VirtualFrame, double) */;
                    return doD(frameValue, arg0Value_);
                }
                if (arg0Value instanceof PComplex) {
                    PComplex arg0Value_ = (PComplex) arg0Value;
                    this.state_0_ = state_0 = state_0 | 0b100 /* add-active doC(VirtualFrame, PComplex) */;
                    return doC(frameValue, arg0Value_);
                }
                {
                    CoerceToComplexNode coerceToComplex__ = (CoerceToComplexNode) super.insert((CoerceToComplexNodeGen.create()));
                    Objects.requireNonNull(coerceToComplex__, "Specialization 'doGeneral(VirtualFrame, Object, CoerceToComplexNode)' cache 'coerceToComplex' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // Orders the child's setup before the field write and the doGeneral bit that
                    // make it reachable.
                    VarHandle.storeStoreFence();
                    this.general_coerceToComplex_ = coerceToComplex__;
                    this.state_0_ = state_0 = state_0 | 0b1000 /* add-active doGeneral(VirtualFrame, Object, CoerceToComplexNode) */;
                    return doGeneral(frameValue, arg0Value, coerceToComplex__);
                }
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b1111) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // Clears the lowest active bit. Any remaining bit within mask 15 means more
                    // than one specialization is active.
                    if ((state_0 & (state_0 - 1) & 15) == 0 /* is-single-active doL(VirtualFrame, long) || doD(VirtualFrame, double) || doC(VirtualFrame, PComplex) || doGeneral(VirtualFrame, Object, CoerceToComplexNode) */) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
                return NodeCost.POLYMORPHIC;
            }

        }
    }

}
