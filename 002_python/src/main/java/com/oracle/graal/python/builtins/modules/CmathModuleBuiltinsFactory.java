package com.oracle.graal.python.builtins.modules;

import com.oracle.graal.python.builtins.objects.complex.PComplex;
import com.oracle.graal.python.nodes.function.PythonBuiltinBaseNode;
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

// Node factories and generated nodes for the builtins of the cmath module.
@GeneratedBy(CmathModuleBuiltins.class)
public final class CmathModuleBuiltinsFactory {

    /**
     * One factory per cmath builtin, in a fixed list. A new builtin node only becomes visible once
     * its factory is added here.
     */
    public static List<NodeFactory<? extends PythonBuiltinBaseNode>> getFactories() {
        return Arrays.asList(IsNanNodeFactory.getInstance(), IsInfNodeFactory.getInstance(), IsFiniteNodeFactory.getInstance(), PhaseNodeFactory.getInstance(), PolarNodeFactory.getInstance(), RectNodeFactory.getInstance(), LogNodeFactory.getInstance(), Log10NodeFactory.getInstance(), SqrtNodeFactory.getInstance(), AcosNodeFactory.getInstance(), AcoshNodeFactory.getInstance(), AsinNodeFactory.getInstance(), AsinhNodeFactory.getInstance(), AtanNodeFactory.getInstance(), AtanhNodeFactory.getInstance(), ExpNodeFactory.getInstance(), CosNodeFactory.getInstance(), CoshNodeFactory.getInstance(), SinNodeFactory.getInstance(), SinhNodeFactory.getInstance(), TanNodeFactory.getInstance(), TanhNodeFactory.getInstance(), IsCloseNodeFactory.getInstance());
    }

    @GeneratedBy(CmathModuleBuiltins.CmathComplexUnaryBuiltinNode.class)
    static final class CmathComplexUnaryBuiltinNodeGen extends CmathModuleBuiltins.CmathComplexUnaryBuiltinNode {

        /**
         * Compilation-final state word. It is read as a constant by compiled code and is only
         * written on the slow path after invalidation.
         */
        @CompilerDirectives.CompilationFinal private int state_0_;
        /**
         * Created lazily by the general specialization. It stays null until bit 0b1000 is set.
         */
        @Node.Child private CoerceToComplexNode general_coerceToComplex_;

        private CmathComplexUnaryBuiltinNodeGen() {
        }

        @Override
        public Object execute(VirtualFrame frameValue, Object arg0Value) {
            int state_0 = state_0_;
            // The low four bits are one flag per specialization. If all of them are zero, nothing
            // has been specialized yet and every call goes straight to executeAndSpecialize.
            if ((state_0 & 0b1111) != 0 /* is-active doL(VirtualFrame, long) || doD(VirtualFrame, double) || doC(VirtualFrame, PComplex) || doGeneral(VirtualFrame, Object, CoerceToComplexNode) */) {
                // The stored cast code makes later calls accept only the implicit-long source type
                // that was seen first. A different source type falls through to the next check or
                // to respecialization.
                if ((state_0 & 0b0001) != 0 /* is-active doL(VirtualFrame, long) */ && PythonArithmeticTypesGen.isImplicitLong((state_0 & 0b01110000) >>> 4, arg0Value)) {
                    long arg0Value_ = PythonArithmeticTypesGen.asImplicitLong((state_0 & 0b01110000) >>> 4, arg0Value);
                    return doL(frameValue, arg0Value_);
                }
                if ((state_0 & 0b0010) != 0 /* is-active doD(VirtualFrame, double) */ && PythonArithmeticTypesGen.isImplicitDouble((state_0 & 0b110000000) >>> 7, arg0Value)) {
                    double arg0Value_ = PythonArithmeticTypesGen.asImplicitDouble((state_0 & 0b110000000) >>> 7, arg0Value);
                    return doD(frameValue, arg0Value_);
                }
                if ((state_0 & 0b0100) != 0 /* is-active doC(VirtualFrame, PComplex) */ && arg0Value instanceof PComplex) {
                    PComplex arg0Value_ = (PComplex) arg0Value;
                    return doC(frameValue, arg0Value_);
                }
                // doGeneral has no type guard, so once it is active any value not caught above
                // ends here.
                if ((state_0 & 0b1000) != 0 /* is-active doGeneral(VirtualFrame, Object, CoerceToComplexNode) */) {
                    CoerceToComplexNode coerceToComplex__ = this.general_coerceToComplex_;
                    // The null check still guards the general path even when its bit is set. It
                    // only falls through to specialization if the child has not been published
                    // yet.
                    if (coerceToComplex__ != null) {
                        return doGeneral(frameValue, arg0Value, coerceToComplex__);
                    }
                }
            }
            // Nothing active matched this value. Invalidating first makes compiled code that
            // folded state_0_ as a constant deoptimize, so it does not keep running with the old
            // state.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(frameValue, arg0Value);
        }

        @Override
        public PComplex executeComplex(VirtualFrame frameValue, Object arg0Value) {
            // Same dispatch as execute, but with the PComplex return type. Both methods must test
            // the bits in the same order and with the same masks.
            int state_0 = state_0_;
            if ((state_0 & 0b1111) != 0 /* is-active doL(VirtualFrame, long) || doD(VirtualFrame, double) || doC(VirtualFrame, PComplex) || doGeneral(VirtualFrame, Object, CoerceToComplexNode) */) {
                if ((state_0 & 0b0001) != 0 /* is-active doL(VirtualFrame, long) */ && PythonArithmeticTypesGen.isImplicitLong((state_0 & 0b01110000) >>> 4, arg0Value)) {
                    long arg0Value_ = PythonArithmeticTypesGen.asImplicitLong((state_0 & 0b01110000) >>> 4, arg0Value);
                    return doL(frameValue, arg0Value_);
                }
                if ((state_0 & 0b0010) != 0 /* is-active doD(VirtualFrame, double) */ && PythonArithmeticTypesGen.isImplicitDouble((state_0 & 0b110000000) >>> 7, arg0Value)) {
                    double arg0Value_ = PythonArithmeticTypesGen.asImplicitDouble((state_0 & 0b110000000) >>> 7, arg0Value);
                    return doD(frameValue, arg0Value_);
                }
                if ((state_0 & 0b0100) != 0 /* is-active doC(VirtualFrame, PComplex) */ && arg0Value instanceof PComplex) {
                    PComplex arg0Value_ = (PComplex) arg0Value;
                    return doC(frameValue, arg0Value_);
                }
                if ((state_0 & 0b1000) != 0 /* is-active doGeneral(VirtualFrame, Object, CoerceToComplexNode) */) {
                    CoerceToComplexNode coerceToComplex__ = this.general_coerceToComplex_;
                    if (coerceToComplex__ != null) {
                        return doGeneral(frameValue, arg0Value, coerceToComplex__);
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(frameValue, arg0Value);
        }

        /**
         * Runs only in the interpreter, after the caller has invalidated compiled code. Each
         * branch ORs in its active bit and never clears one, so the set of specializations only
         * grows. Checks run in a fixed order: long, double, PComplex, general. A value that can
         * coerce implicitly to long always takes doL, even if doD could accept it.
         */
        private PComplex executeAndSpecialize(VirtualFrame frameValue, Object arg0Value) {
            int state_0 = state_0_;
            int longCast0;
            if ((longCast0 = PythonArithmeticTypesGen.specializeImplicitLong(arg0Value)) != 0) {
                long arg0Value_ = PythonArithmeticTypesGen.asImplicitLong(longCast0, arg0Value);
                // Bits 4..6 keep the implicit-long cast code and bit 0 marks doL active. For
                // example, a cast code of 2 becomes 2 << 4 = 0b0100000. Later calls pass (state &
                // 0b01110000) >>> 4 back to isImplicitLong, so the field widths must match here.
                this.state_0_ = state_0 = state_0 | (longCast0 << 4) | 0b0001 /* set-implicit-active doL(VirtualFrame, long) */;
                return doL(frameValue, arg0Value_);
            }
            int doubleCast0;
            if ((doubleCast0 = PythonArithmeticTypesGen.specializeImplicitDouble(arg0Value)) != 0) {
                double arg0Value_ = PythonArithmeticTypesGen.asImplicitDouble(doubleCast0, arg0Value);
                // Bits 7..8 keep the implicit-double cast code, so it must fit in two bits. For
                // example, a cast code of 1 becomes 1 << 7 = 0b10000000, read back with mask
                // 0b110000000.
                this.state_0_ = state_0 = state_0 | (doubleCast0 << 7) | 0b0010 /* set-implicit-active doD(VirtualFrame, double) */;
                return doD(frameValue, arg0Value_);
            }
            if (arg0Value instanceof PComplex) {
                PComplex arg0Value_ = (PComplex) arg0Value;
                this.state_0_ = state_0 = state_0 | 0b0100 /* add-active doC(VirtualFrame, PComplex) */;
                return doC(frameValue, arg0Value_);
            }
            {
                // Inserting adopts the new coercion node as a child of this node. That must happen
                // before it is published in the field below.
                CoerceToComplexNode coerceToComplex__ = this.insert(CoerceToComplexNodeGen.create());
                Objects.requireNonNull(coerceToComplex__, "Specialization 'doGeneral(VirtualFrame, Object, CoerceToComplexNode)' cache 'coerceToComplex' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // The fence orders the child store before the state store below. A fast-path
                // reader that sees bit 0b1000 therefore also sees a non-null child. Reversing the
                // two stores would let execute run doGeneral with a stale field.
                VarHandle.storeStoreFence();
                this.general_coerceToComplex_ = coerceToComplex__;
                this.state_0_ = state_0 = state_0 | 0b1000 /* add-active doGeneral(VirtualFrame, Object, CoerceToComplexNode) */;
                return doGeneral(frameValue, arg0Value, coerceToComplex__);
            }
        }

        /**
         * Derived only from the four active bits. The cast-code bits above them do not affect the
         * reported cost.
         */
        @Override
        public NodeCost getCost() {
            int state_0 = this.state_0_;
            if ((state_0 & 0b1111) == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                // x & (x - 1) clears the lowest set bit, so the result is zero only when exactly
                // one of the four active bits is set. For example, 0b0100 gives 0b0100 & 0b0011 =
                // 0, which is monomorphic. 0b0101 gives 0b0100, which is polymorphic.
                if ((state_0 & 0b1111 & ((state_0 & 0b1111) - 1)) == 0 /* is-single-active  */) {
                    return NodeCost.MONOMORPHIC;
                }
            }
            return NodeCost.POLYMORPHIC;
        }

        /**
         * Each call returns a fresh node with no active specializations. It is never null.
         */
        @NeverDefault
        public static CmathModuleBuiltins.CmathComplexUnaryBuiltinNode create() {
            return new CmathComplexUnaryBuiltinNodeGen();
        }

    }

    @GeneratedBy(CmathModuleBuiltins.CmathBooleanUnaryBuiltinNode.class)
    static final class CmathBooleanUnaryBuiltinNodeGen extends CmathModuleBuiltins.CmathBooleanUnaryBuiltinNode {

        @CompilerDirectives.CompilationFinal private int state_0_;
        @Node.Child private CoerceToComplexNode general_coerceToComplex_;

        private CmathBooleanUnaryBuiltinNodeGen() {
        }

        @Override
        public Object execute(VirtualFrame frameValue, Object arg0Value) {
            int state_0 = state_0_;
            if ((state_0 & 0b1111) != 0 /* is-active doL(long) || doD(double) || doC(PComplex) || doGeneral(VirtualFrame, Object, CoerceToComplexNode) */) {
                if ((state_0 & 0b0001) != 0 /* is-active doL(long) */ && PythonArithmeticTypesGen.isImplicitLong((state_0 & 0b01110000) >>> 4, arg0Value)) {
                    long arg0Value_ = PythonArithmeticTypesGen.asImplicitLong((state_0 & 0b01110000) >>> 4, arg0Value);
                    return doL(arg0Value_);
                }
                if ((state_0 & 0b0010) != 0 /* is-active doD(double) */ && PythonArithmeticTypesGen.isImplicitDouble((state_0 & 0b110000000) >>> 7, arg0Value)) {
                    double arg0Value_ = PythonArithmeticTypesGen.asImplicitDouble((state_0 & 0b110000000) >>> 7, arg0Value);
                    return doD(arg0Value_);
                }
                if ((state_0 & 0b0100) != 0 /* is-active doC(PComplex) */ && arg0Value instanceof PComplex) {
                    PComplex arg0Value_ = (PComplex) arg0Value;
                    return doC(arg0Value_);
                }
                if ((state_0 & 0b1000) != 0 /* is-active doGeneral(VirtualFrame, Object, CoerceToComplexNode) */) {
                    CoerceToComplexNode coerceToComplex__ = this.general_coerceToComplex_;
                    if (coerceToComplex__ != null) {
                        return doGeneral(frameValue, arg0Value, coerceToComplex__);
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(frameValue, arg0Value);
        }

        /**
         * Same specialization order and bit layout as the complex unary node, but it returns a
         * boolean.
         */
        private boolean executeAndSpecialize(VirtualFrame frameValue, Object arg0Value) {
            int state_0 = state_0_;
            int longCast0;
            if ((longCast0 = PythonArithmeticTypesGen.specializeImplicitLong(arg0Value)) != 0) {
                long arg0Value_ = PythonArithmeticTypesGen.asImplicitLong(longCast0, arg0Value);
                this.state_0_ = state_0 = state_0 | (longCast0 << 4) | 0b0001 /* set-implicit-active doL(long) */;
                return doL(arg0Value_);
            }
            int doubleCast0;
            if ((doubleCast0 = PythonArithmeticTypesGen.specializeImplicitDouble(arg0Value)) != 0) {
                double arg0Value_ = PythonArithmeticTypesGen.asImplicitDouble(doubleCast0, arg0Value);
                this.state_0_ = state_0 = state_0 | (doubleCast0 << 7) | 0b0010 /* set-implicit-active doD(double) */;
                return doD(arg0Value_);
            }
            if (arg0Value instanceof PComplex) {
                PComplex arg0Value_ = (PComplex) arg0Value;
                this.state_0_ = state_0 = state_0 | 0b0100 /* add-active doC(PComplex) */;
                return doC(arg0Value_);
            }
            {
                CoerceToComplexNode coerceToComplex__ = this.insert(CoerceToComplexNodeGen.create());
                Objects.requireNonNull(coerceToComplex__, "Specialization 'doGeneral(VirtualFrame, Object, CoerceToComplexNode)' cache 'coerceToComplex' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // Publishes the child before its active bit, for the same reason as the fence in
                // the complex unary node.
                VarHandle.storeStoreFence();
                this.general_coerceToComplex_ = coerceToComplex__;
                this.state_0_ = state_0 = state_0 | 0b1000 /* add-active doGeneral(VirtualFrame, Object, CoerceToComplexNode) */;
                return doGeneral(frameValue, arg0Value, coerceToComplex__);
            }
        }

        @Override
        public NodeCost getCost() {
            int state_0 = this.state_0_;
            // Zero in the low four bits means no call has specialized this node yet.
            if ((state_0 & 0b1111) == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                if ((state_0 & 0b1111 & ((state_0 & 0b1111) - 1)) == 0 /* is-single-active  */) {
                    return NodeCost.MONOMORPHIC;
                }
            }
            return NodeCost.POLYMORPHIC;
        }

        @NeverDefault
        public static CmathModuleBuiltins.CmathBooleanUnaryBuiltinNode create() {
            return new CmathBooleanUnaryBuiltinNodeGen();
        }

    }

    @GeneratedBy(CmathModuleBuiltins.IsNanNode.class)
    static final class IsNanNodeFactory implements NodeFactory<CmathModuleBuiltins.IsNanNode> {

        /**
         * The factory is stateless, so a single shared instance serves every lookup.
         */
        private static final IsNanNodeFactory IS_NAN_NODE_FACTORY_INSTANCE = new IsNanNodeFactory();

        private IsNanNodeFactory() {
        }

        @Override
        public Class<CmathModuleBuiltins.IsNanNode> getNodeClass() {
            return CmathModuleBuiltins.IsNanNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // A single signature with no arguments, which matches createNode accepting only an
            // empty argument list.
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public CmathModuleBuiltins.IsNanNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<CmathModuleBuiltins.IsNanNode> getInstance() {
            return IS_NAN_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static CmathModuleBuiltins.IsNanNode create() {
            return new IsNanNodeFactory.IsNanNodeGen();
        }

        @GeneratedBy(CmathModuleBuiltins.IsNanNode.class)
        static final class IsNanNodeGen extends CmathModuleBuiltins.IsNanNode {

            /**
             * Same layout as the other nodes here: bits 0..3 hold the active flags, 4..6 the long
             * cast code, and 7..8 the double cast code.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;
            @Node.Child private CoerceToComplexNode general_coerceToComplex_;

            private IsNanNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                if ((state_0 & 0b1111) != 0 /* is-active doL(long) || doD(double) || doC(PComplex) || doGeneral(VirtualFrame, Object, CoerceToComplexNode) */) {
                    if ((state_0 & 0b0001) != 0 /* is-active doL(long) */ && PythonArithmeticTypesGen.isImplicitLong((state_0 & 0b01110000) >>> 4, arg0Value)) {
                        long arg0Value_ = PythonArithmeticTypesGen.asImplicitLong((state_0 & 0b01110000) >>> 4, arg0Value);
                        return doL(arg0Value_);
                    }
                    if ((state_0 & 0b0010) != 0 /* is-active doD(double) */ && PythonArithmeticTypesGen.isImplicitDouble((state_0 & 0b110000000) >>> 7, arg0Value)) {
                        double arg0Value_ = PythonArithmeticTypesGen.asImplicitDouble((state_0 & 0b110000000) >>> 7, arg0Value);
                        return doD(arg0Value_);
                    }
                    if ((state_0 & 0b0100) != 0 /* is-active doC(PComplex) */ && arg0Value instanceof PComplex) {
                        PComplex arg0Value_ = (PComplex) arg0Value;
                        return doC(arg0Value_);
                    }
                    if ((state_0 & 0b1000) != 0 /* is-active doGeneral(VirtualFrame, Object, CoerceToComplexNode) */) {
                        CoerceToComplexNode coerceToComplex__ = this.general_coerceToComplex_;
                        if (coerceToComplex__ != null) {
                            return doGeneral(frameValue, arg0Value, coerceToComplex__);
                        }
                    }
                }
                // No active path took the value. Leave compiled code before the state is changed.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value);
            }

            /**
             * Picks the first path that accepts the value, records it in the state, and then runs
             * it. The general path is the fallback and always applies.
             */
            private boolean executeAndSpecialize(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                int longCast0;
                if ((longCast0 = PythonArithmeticTypesGen.specializeImplicitLong(arg0Value)) != 0) {
                    long arg0Value_ = PythonArithmeticTypesGen.asImplicitLong(longCast0, arg0Value);
                    this.state_0_ = state_0 = state_0 | (longCast0 << 4) | 0b0001 /* set-implicit-active doL(long) */;
                    return doL(arg0Value_);
                }
                int doubleCast0;
                if ((doubleCast0 = PythonArithmeticTypesGen.specializeImplicitDouble(arg0Value)) != 0) {
                    double arg0Value_ = PythonArithmeticTypesGen.asImplicitDouble(doubleCast0, arg0Value);
                    this.state_0_ = state_0 = state_0 | (doubleCast0 << 7) | 0b0010 /* set-implicit-active doD(double) */;
                    return doD(arg0Value_);
                }
                if (arg0Value instanceof PComplex) {
                    PComplex arg0Value_ = (PComplex) arg0Value;
                    this.state_0_ = state_0 = state_0 | 0b0100 /* add-active doC(PComplex) */;
                    return doC(arg0Value_);
                }
                {
                    CoerceToComplexNode coerceToComplex__ = this.insert(CoerceToComplexNodeGen.create());
                    Objects.requireNonNull(coerceToComplex__, "Specialization 'doGeneral(VirtualFrame, Object, CoerceToComplexNode)' cache 'coerceToComplex' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // The child must be visible before the 0b1000 bit is, so the fast path never
                    // sees the bit with a null field.
                    VarHandle.storeStoreFence();
                    this.general_coerceToComplex_ = coerceToComplex__;
                    this.state_0_ = state_0 = state_0 | 0b1000 /* add-active doGeneral(VirtualFrame, Object, CoerceToComplexNode) */;
                    return doGeneral(frameValue, arg0Value, coerceToComplex__);
                }
            }

            @Override
            public NodeCost getCost() {
                int state_0 = this.state_0_;
                // No specialization bit is set yet, so the node is reported as uninitialized.
                if ((state_0 & 0b1111) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // Exactly one active bit means monomorphic. The cast-code bits are masked off
                    // first.
                    if ((state_0 & 0b1111 & ((state_0 & 0b1111) - 1)) == 0 /* is-single-active  */) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
                return NodeCost.POLYMORPHIC;
            }

        }

    }

}
