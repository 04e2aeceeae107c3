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

@GeneratedBy(CmathModuleBuiltins.class)
public final class CmathModuleBuiltinsFactory {

    @GeneratedBy(CmathModuleBuiltins.SinNode.class)
    static final class SinNodeFactory implements NodeFactory<CmathModuleBuiltins.SinNode> {

        @GeneratedBy(CmathModuleBuiltins.SinNode.class)
        static final class SinNodeGen extends CmathModuleBuiltins.SinNode {

            // bits 0-3: active specializations, bits 4-6: implicit long cast, bits 7-8: implicit double cast
            @CompilerDirectives.CompilationFinal private int state_0_;
            /**
             * Created lazily on the first call that needs general coercion and stays null until
             * then.
             */
            @Child private CoerceToComplexNode general_coerceToComplex_;

            private SinNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = this.state_0_;
                // A zero in bits 0-3 means nothing has been specialized yet. Checks run in the
                // same order as in executeAndSpecialize, so a value that several active
                // specializations could accept always reaches the same method.
                if ((state_0 & 0b1111) != 0) {
                    // The cast kind is taken from bits 4-6 and shifted down; the value is accepted
                    // only if a cast kind already recorded can convert it.
                    if ((state_0 & 0b0001) != 0 && PythonArithmeticTypesGen.isImplicitLong((state_0 & 0b01110000) >>> 4, arg0Value)) {
                        long arg0Value_ = PythonArithmeticTypesGen.asImplicitLong((state_0 & 0b01110000) >>> 4, arg0Value);
                        return doL(frameValue, arg0Value_);
                    }
                    // The double cast kind sits in bits 7-8, mask 0b110000000, shifted right by 7.
                    if ((state_0 & 0b0010) != 0 && PythonArithmeticTypesGen.isImplicitDouble((state_0 & 0b110000000) >>> 7, arg0Value)) {
                        double arg0Value_ = PythonArithmeticTypesGen.asImplicitDouble((state_0 & 0b110000000) >>> 7, arg0Value);
                        return doD(frameValue, arg0Value_);
                    }
                    if ((state_0 & 0b0100) != 0 && arg0Value instanceof PComplex) {
                        PComplex arg0Value_ = (PComplex) arg0Value;
                        return doC(frameValue, arg0Value_);
                    }
                    // The field is read into a local once and null-checked because it is written
                    // later than other state; if it is null, control drops to the slow path rather
                    // than calling with no coercion node.
                    if ((state_0 & 0b1000) != 0) {
                        CoerceToComplexNode coerceToComplex__ = this.general_coerceToComplex_;
                        if (coerceToComplex__ != null) {
                            return doGeneral(frameValue, arg0Value, coerceToComplex__);
                        }
                    }
                }
                // Reached when no state bit is set yet or no active specialization accepts the
                // value. Compiled code is invalidated because the state will change, and each
                // rewrite only adds bits, so at most four new specializations can be enabled over
                // the node's lifetime.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value);
            }

            @Override
            public PComplex executeComplex(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = this.state_0_;
                // Same dispatch as execute, but the declared result is PComplex; every
                // specialization here returns one.
                if ((state_0 & 0b1111) != 0) {
                    if ((state_0 & 0b0001) != 0 && PythonArithmeticTypesGen.isImplicitLong((state_0 & 0b01110000) >>> 4, arg0Value)) {
                        long arg0Value_ = PythonArithmeticTypesGen.asImplicitLong((state_0 & 0b01110000) >>> 4, arg0Value);
                        return doL(frameValue, arg0Value_);
                    }
                    if ((state_0 & 0b0010) != 0 && PythonArithmeticTypesGen.isImplicitDouble((state_0 & 0b110000000) >>> 7, arg0Value)) {
                        double arg0Value_ = PythonArithmeticTypesGen.asImplicitDouble((state_0 & 0b110000000) >>> 7, arg0Value);
                        return doD(frameValue, arg0Value_);
                    }
                    if ((state_0 & 0b0100) != 0 && arg0Value instanceof PComplex) {
                        PComplex arg0Value_ = (PComplex) arg0Value;
                        return doC(frameValue, arg0Value_);
                    }
                    if ((state_0 & 0b1000) != 0) {
                        CoerceToComplexNode coerceToComplex__ = this.general_coerceToComplex_;
                        if (coerceToComplex__ != null) {
                            return doGeneral(frameValue, arg0Value, coerceToComplex__);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value);
            }

            private PComplex executeAndSpecialize(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = this.state_0_;
                int longCast0;
                // Order matters: integers are tried as long before double, so a value fitting both
                // is handled by doL; complex values come next, and anything else goes through
                // coercion to complex.
                if ((longCast0 = PythonArithmeticTypesGen.specializeImplicitLong(arg0Value)) != 0) {
                    long arg0Value_ = PythonArithmeticTypesGen.asImplicitLong(longCast0, arg0Value);
                    // The cast kind chosen for this value is stored in bits 4-6 next to the active
                    // bit. Later calls accept only values that same kind can convert, and a new
                    // kind ORs into the bits already present. Example: a cast kind of 2 makes this
                    // state | 0b100000 | 0b0001.
                    this.state_0_ = state_0 = state_0 | (longCast0 << 4) | 0b0001;
                    return doL(frameValue, arg0Value_);
                }
                int doubleCast0;
                if ((doubleCast0 = PythonArithmeticTypesGen.specializeImplicitDouble(arg0Value)) != 0) {
                    double arg0Value_ = PythonArithmeticTypesGen.asImplicitDouble(doubleCast0, arg0Value);
                    // The double cast kind goes into bits 7-8 beside the active bit. Example: cast
                    // kind 1 adds 0b10000000 | 0b0010 to the state.
                    this.state_0_ = state_0 = state_0 | (doubleCast0 << 7) | 0b0010;
                    return doD(frameValue, arg0Value_);
                }
                // Only an exact PComplex instance takes doC; other objects, including ones that
                // might convert to complex, fall through to the general path.
                if (arg0Value instanceof PComplex) {
                    PComplex arg0Value_ = (PComplex) arg0Value;
                    this.state_0_ = state_0 = state_0 | 0b0100;
                    return doC(frameValue, arg0Value_);
                }
                CoerceToComplexNode coerceToComplex__ = this.insert(CoerceToComplexNodeGen.create());
                // The cache is declared never-default, so a null from the initializer fails here
                // instead of leaving the general specialization half set up.
                coerceToComplex__ = Objects.requireNonNull(coerceToComplex__, "Specialization 'doGeneral(VirtualFrame, Object, CoerceToComplexNode)' cache 'coerceToComplex' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // The fence keeps the inserted child node's initialization ordered before its
                // publication in the field, so a thread that sees the reference never sees a
                // partly built node.
                VarHandle.storeStoreFence();
                this.general_coerceToComplex_ = coerceToComplex__;
                // The state bit is set only after the field is stored, so the fast path never
                // finds bit 3 set while the cached node is still null; the null check there covers
                // a racing reader anyway.
                this.state_0_ = state_0 = state_0 | 0b1000;
                return doGeneral(frameValue, arg0Value, coerceToComplex__);
            }

            @Override
            public NodeCost getCost() {
                int state = this.state_0_;
                // Takes only the four specialization bits, so the cast-kind bits never count as
                // extra specializations.
                if ((state & 0b1111) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else if (((state & 0b1111) & ((state & 0b1111) - 1)) == 0) {
                    return NodeCost.MONOMORPHIC;
                }
                return NodeCost.POLYMORPHIC;
            }
        }

        /**
         * One shared stateless instance; each create call still returns a fresh node with empty
         * state.
         */
        private static final SinNodeFactory SIN_NODE_FACTORY_INSTANCE = new SinNodeFactory();

        private SinNodeFactory() {
        }

        @Override
        public Class<CmathModuleBuiltins.SinNode> getNodeClass() {
            return CmathModuleBuiltins.SinNode.class;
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
        public CmathModuleBuiltins.SinNode createNode(Object... arguments) {
            // Only an empty argument list is a valid signature; any arguments cause an
            // IllegalArgumentException.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<CmathModuleBuiltins.SinNode> getInstance() {
            return SIN_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static CmathModuleBuiltins.SinNode create() {
            return new SinNodeGen();
        }

    }

    @GeneratedBy(CmathModuleBuiltins.SinhNode.class)
    static final class SinhNodeFactory implements NodeFactory<CmathModuleBuiltins.SinhNode> {

        @GeneratedBy(CmathModuleBuiltins.SinhNode.class)
        static final class SinhNodeGen extends CmathModuleBuiltins.SinhNode {

            // bits 0-3: active specializations, bits 4-6: implicit long cast, bits 7-8: implicit double cast
            @CompilerDirectives.CompilationFinal private int state_0_;
            @Child private CoerceToComplexNode general_coerceToComplex_;

            private SinhNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = this.state_0_;
                if ((state_0 & 0b1111) != 0) {
                    if ((state_0 & 0b0001) != 0 && PythonArithmeticTypesGen.isImplicitLong((state_0 & 0b01110000) >>> 4, arg0Value)) {
                        long arg0Value_ = PythonArithmeticTypesGen.asImplicitLong((state_0 & 0b01110000) >>> 4, arg0Value);
                        return doL(frameValue, arg0Value_);
                    }
                    if ((state_0 & 0b0010) != 0 && PythonArithmeticTypesGen.isImplicitDouble((state_0 & 0b110000000) >>> 7, arg0Value)) {
                        double arg0Value_ = PythonArithmeticTypesGen.asImplicitDouble((state_0 & 0b110000000) >>> 7, arg0Value);
                        return doD(frameValue, arg0Value_);
                    }
                    if ((state_0 & 0b0100) != 0 && arg0Value instanceof PComplex) {
                        PComplex arg0Value_ = (PComplex) arg0Value;
                        return doC(frameValue, arg0Value_);
                    }
                    if ((state_0 & 0b1000) != 0) {
                        CoerceToComplexNode coerceToComplex__ = this.general_coerceToComplex_;
                        if (coerceToComplex__ != null) {
                            return doGeneral(frameValue, arg0Value, coerceToComplex__);
                        }
                    }
                }
                // No active specialization matched, so compiled code is invalidated before the
                // state grows.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value);
            }

            @Override
            public PComplex executeComplex(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = this.state_0_;
                if ((state_0 & 0b1111) != 0) {
                    if ((state_0 & 0b0001) != 0 && PythonArithmeticTypesGen.isImplicitLong((state_0 & 0b01110000) >>> 4, arg0Value)) {
                        long arg0Value_ = PythonArithmeticTypesGen.asImplicitLong((state_0 & 0b01110000) >>> 4, arg0Value);
                        return doL(frameValue, arg0Value_);
                    }
                    if ((state_0 & 0b0010) != 0 && PythonArithmeticTypesGen.isImplicitDouble((state_0 & 0b110000000) >>> 7, arg0Value)) {
                        double arg0Value_ = PythonArithmeticTypesGen.asImplicitDouble((state_0 & 0b110000000) >>> 7, arg0Value);
                        return doD(frameValue, arg0Value_);
                    }
                    if ((state_0 & 0b0100) != 0 && arg0Value instanceof PComplex) {
                        PComplex arg0Value_ = (PComplex) arg0Value;
                        return doC(frameValue, arg0Value_);
                    }
                    if ((state_0 & 0b1000) != 0) {
                        CoerceToComplexNode coerceToComplex__ = this.general_coerceToComplex_;
                        if (coerceToComplex__ != null) {
                            return doGeneral(frameValue, arg0Value, coerceToComplex__);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value);
            }

            private PComplex executeAndSpecialize(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = this.state_0_;
                int longCast0;
                if ((longCast0 = PythonArithmeticTypesGen.specializeImplicitLong(arg0Value)) != 0) {
                    long arg0Value_ = PythonArithmeticTypesGen.asImplicitLong(longCast0, arg0Value);
                    // Records the long cast kind in bits 4-6 with active bit 0, ORed into earlier
                    // state.
                    this.state_0_ = state_0 = state_0 | (longCast0 << 4) | 0b0001;
                    return doL(frameValue, arg0Value_);
                }
                int doubleCast0;
                if ((doubleCast0 = PythonArithmeticTypesGen.specializeImplicitDouble(arg0Value)) != 0) {
                    double arg0Value_ = PythonArithmeticTypesGen.asImplicitDouble(doubleCast0, arg0Value);
                    // Records the double cast kind in bits 7-8 with active bit 1.
                    this.state_0_ = state_0 = state_0 | (doubleCast0 << 7) | 0b0010;
                    return doD(frameValue, arg0Value_);
                }
                if (arg0Value instanceof PComplex) {
                    PComplex arg0Value_ = (PComplex) arg0Value;
                    this.state_0_ = state_0 = state_0 | 0b0100;
                    return doC(frameValue, arg0Value_);
                }
                CoerceToComplexNode coerceToComplex__ = this.insert(CoerceToComplexNodeGen.create());
                coerceToComplex__ = Objects.requireNonNull(coerceToComplex__, "Specialization 'doGeneral(VirtualFrame, Object, CoerceToComplexNode)' cache 'coerceToComplex' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // Stores the child fully before the field is published, so that concurrent readers
                // never see a partly built node.
                VarHandle.storeStoreFence();
                this.general_coerceToComplex_ = coerceToComplex__;
                // Bit 3 is set only after the field store; the fast path also checks the field for
                // null.
                this.state_0_ = state_0 = state_0 | 0b1000;
                return doGeneral(frameValue, arg0Value, coerceToComplex__);
            }

            @Override
            public NodeCost getCost() {
                int state = this.state_0_;
                if ((state & 0b1111) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else if (((state & 0b1111) & ((state & 0b1111) - 1)) == 0) {
                    return NodeCost.MONOMORPHIC;
                }
                return NodeCost.POLYMORPHIC;
            }
        }

        private static final SinhNodeFactory SINH_NODE_FACTORY_INSTANCE = new SinhNodeFactory();

        private SinhNodeFactory() {
        }

        @Override
        public Class<CmathModuleBuiltins.SinhNode> getNodeClass() {
            return CmathModuleBuiltins.SinhNode.class;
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
        public CmathModuleBuiltins.SinhNode createNode(Object... arguments) {
            // Any creation argument is rejected.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<CmathModuleBuiltins.SinhNode> getInstance() {
            return SINH_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static CmathModuleBuiltins.SinhNode create() {
            return new SinhNodeGen();
        }

    }

    @GeneratedBy(CmathModuleBuiltins.TanNode.class)
    static final class TanNodeFactory implements NodeFactory<CmathModuleBuiltins.TanNode> {

        @GeneratedBy(CmathModuleBuiltins.TanNode.class)
        static final class TanNodeGen extends CmathModuleBuiltins.TanNode {

            // bits 0-3: active specializations, bits 4-6: implicit long cast, bits 7-8: implicit double cast
            @CompilerDirectives.CompilationFinal private int state_0_;
            @Child private CoerceToComplexNode general_coerceToComplex_;

            private TanNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = this.state_0_;
                if ((state_0 & 0b1111) != 0) {
                    if ((state_0 & 0b0001) != 0 && PythonArithmeticTypesGen.isImplicitLong((state_0 & 0b01110000) >>> 4, arg0Value)) {
                        long arg0Value_ = PythonArithmeticTypesGen.asImplicitLong((state_0 & 0b01110000) >>> 4, arg0Value);
                        return doL(frameValue, arg0Value_);
                    }
                    if ((state_0 & 0b0010) != 0 && PythonArithmeticTypesGen.isImplicitDouble((state_0 & 0b110000000) >>> 7, arg0Value)) {
                        double arg0Value_ = PythonArithmeticTypesGen.asImplicitDouble((state_0 & 0b110000000) >>> 7, arg0Value);
                        return doD(frameValue, arg0Value_);
                    }
                    if ((state_0 & 0b0100) != 0 && arg0Value instanceof PComplex) {
                        PComplex arg0Value_ = (PComplex) arg0Value;
                        return doC(frameValue, arg0Value_);
                    }
                    if ((state_0 & 0b1000) != 0) {
                        CoerceToComplexNode coerceToComplex__ = this.general_coerceToComplex_;
                        if (coerceToComplex__ != null) {
                            return doGeneral(frameValue, arg0Value, coerceToComplex__);
                        }
                    }
                }
                // Invalidation runs before rewriting, because the state is compilation-final.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value);
            }

            @Override
            public PComplex executeComplex(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = this.state_0_;
                if ((state_0 & 0b1111) != 0) {
                    if ((state_0 & 0b0001) != 0 && PythonArithmeticTypesGen.isImplicitLong((state_0 & 0b01110000) >>> 4, arg0Value)) {
                        long arg0Value_ = PythonArithmeticTypesGen.asImplicitLong((state_0 & 0b01110000) >>> 4, arg0Value);
                        return doL(frameValue, arg0Value_);
                    }
                    if ((state_0 & 0b0010) != 0 && PythonArithmeticTypesGen.isImplicitDouble((state_0 & 0b110000000) >>> 7, arg0Value)) {
                        double arg0Value_ = PythonArithmeticTypesGen.asImplicitDouble((state_0 & 0b110000000) >>> 7, arg0Value);
                        return doD(frameValue, arg0Value_);
                    }
                    if ((state_0 & 0b0100) != 0 && arg0Value instanceof PComplex) {
                        PComplex arg0Value_ = (PComplex) arg0Value;
                        return doC(frameValue, arg0Value_);
                    }
                    if ((state_0 & 0b1000) != 0) {
                        CoerceToComplexNode coerceToComplex__ = this.general_coerceToComplex_;
                        if (coerceToComplex__ != null) {
                            return doGeneral(frameValue, arg0Value, coerceToComplex__);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value);
            }

            private PComplex executeAndSpecialize(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = this.state_0_;
                int longCast0;
                if ((longCast0 = PythonArithmeticTypesGen.specializeImplicitLong(arg0Value)) != 0) {
                    long arg0Value_ = PythonArithmeticTypesGen.asImplicitLong(longCast0, arg0Value);
                    // Records the long cast kind in bits 4-6 with active bit 0.
                    this.state_0_ = state_0 = state_0 | (longCast0 << 4) | 0b0001;
                    return doL(frameValue, arg0Value_);
                }
                int doubleCast0;
                if ((doubleCast0 = PythonArithmeticTypesGen.specializeImplicitDouble(arg0Value)) != 0) {
                    double arg0Value_ = PythonArithmeticTypesGen.asImplicitDouble(doubleCast0, arg0Value);
                    // Records the double cast kind in bits 7-8 with active bit 1.
                    this.state_0_ = state_0 = state_0 | (doubleCast0 << 7) | 0b0010;
                    return doD(frameValue, arg0Value_);
                }
                if (arg0Value instanceof PComplex) {
                    PComplex arg0Value_ = (PComplex) arg0Value;
                    this.state_0_ = state_0 = state_0 | 0b0100;
                    return doC(frameValue, arg0Value_);
                }
                CoerceToComplexNode coerceToComplex__ = this.insert(CoerceToComplexNodeGen.create());
                coerceToComplex__ = Objects.requireNonNull(coerceToComplex__, "Specialization 'doGeneral(VirtualFrame, Object, CoerceToComplexNode)' cache 'coerceToComplex' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // This fence orders construction of the child before its reference is published.
                VarHandle.storeStoreFence();
                this.general_coerceToComplex_ = coerceToComplex__;
                // Bit 3 is set after the field store, so a set bit points at a stored node.
                this.state_0_ = state_0 = state_0 | 0b1000;
                return doGeneral(frameValue, arg0Value, coerceToComplex__);
            }

            @Override
            public NodeCost getCost() {
                int state = this.state_0_;
                if ((state & 0b1111) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else if (((state & 0b1111) & ((state & 0b1111) - 1)) == 0) {
                    return NodeCost.MONOMORPHIC;
                }
                return NodeCost.POLYMORPHIC;
            }
        }

        private static final TanNodeFactory TAN_NODE_FACTORY_INSTANCE = new TanNodeFactory();

        private TanNodeFactory() {
        }

        @Override
        public Class<CmathModuleBuiltins.TanNode> getNodeClass() {
            return CmathModuleBuiltins.TanNode.class;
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
        public CmathModuleBuiltins.TanNode createNode(Object... arguments) {
            // Only a call with no arguments creates the node.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<CmathModuleBuiltins.TanNode> getInstance() {
            return TAN_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static CmathModuleBuiltins.TanNode create() {
            return new TanNodeGen();
        }

    }

}
