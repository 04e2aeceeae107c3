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

    @GeneratedBy(CmathModuleBuiltins.ExpNode.class)
    static final class ExpNodeFactory implements NodeFactory<CmathModuleBuiltins.ExpNode> {

        /**
         * A single shared factory instance is used. The constructor is private, so getInstance is
         * the only way to obtain it.
         */
        private static final ExpNodeFactory EXP_NODE_FACTORY_INSTANCE = new ExpNodeFactory();

        private ExpNodeFactory() {
        }

        @Override
        public Class<CmathModuleBuiltins.ExpNode> getNodeClass() {
            return CmathModuleBuiltins.ExpNode.class;
        }

        public List<Class<? extends Node>> getExecutionSignature() {
            // The execution signature lists a single Node.class entry.
            return Arrays.asList(Node.class);
        }

        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                            Arrays.asList());
        }

        @Override
        public CmathModuleBuiltins.ExpNode createNode(Object... arguments) {
            // Only the no-argument form is accepted, matching the single empty node signature. Any
            // arguments at all cause IllegalArgumentException.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<CmathModuleBuiltins.ExpNode> getInstance() {
            return EXP_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static CmathModuleBuiltins.ExpNode create() {
            return new ExpNodeGen();
        }

        @GeneratedBy(CmathModuleBuiltins.ExpNode.class)
        static final class ExpNodeGen extends CmathModuleBuiltins.ExpNode {

            /**
             * Bits 0..3 record which specializations are active (doL, doD, doC, doGeneral). Bits
             * 4..6 and 7..8 hold the implicit-cast masks for long and double. It is
             * compilation-final, so every write to it has to be preceded by invalidation.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;

            @Node.Child private CoerceToComplexNode general_coerceToComplex_;

            private ExpNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame arg0Value, Object xValue) {
                // This outer check skips every guard while no specialization is active, so the
                // first call always goes straight to specialization.
                if ((this.state_0_ & 0x0000000f) != 0 /* is-active doL(VirtualFrame, long) || doD(VirtualFrame, double) || doC(VirtualFrame, PComplex) || doGeneral(VirtualFrame, Object, CoerceToComplexNode) */) {
                    // The guard reads back the cast mask saved during specialization, so only the
                    // conversions already seen are tried. A value that needs a conversion not yet
                    // recorded fails here and reaches executeAndSpecialize, which widens the mask.
                    if ((this.state_0_ & 0x00000001) != 0 /* is-active doL(VirtualFrame, long) */ && PythonArithmeticTypesGen.isImplicitLong((this.state_0_ & 0x00000070) >>> 4 /* extract-bits(ofs = 4, width = 3) */, xValue)) {
                        long xValue_ = PythonArithmeticTypesGen.asImplicitLong((this.state_0_ & 0x00000070) >>> 4 /* extract-bits(ofs = 4, width = 3) */, xValue);
                        return this.doL(arg0Value, xValue_);
                    }
                    if ((this.state_0_ & 0x00000002) != 0 /* is-active doD(VirtualFrame, double) */ && PythonArithmeticTypesGen.isImplicitDouble((this.state_0_ & 0x00000180) >>> 7 /* extract-bits(ofs = 7, width = 2) */, xValue)) {
                        double xValue_ = PythonArithmeticTypesGen.asImplicitDouble((this.state_0_ & 0x00000180) >>> 7 /* extract-bits(ofs = 7, width = 2) */, xValue);
                        return this.doD(arg0Value, xValue_);
                    }
                    if ((this.state_0_ & 0x00000004) != 0 /* is-active doC(VirtualFrame, PComplex) */ && xValue instanceof PComplex) {
                        PComplex xValue_ = (PComplex) xValue;
                        return this.doC(arg0Value, xValue_);
                    }
                    // The active bit alone is not enough here. The child field is read again and
                    // null-checked, because another thread may have set the bit but not yet
                    // published the field.
                    if ((this.state_0_ & 0x00000008) != 0 /* is-active doGeneral(VirtualFrame, Object, CoerceToComplexNode) */) {
                        CoerceToComplexNode coerceToComplex__ = this.general_coerceToComplex_;
                        if (coerceToComplex__ != null) {
                            return this.doGeneral(arg0Value, xValue, coerceToComplex__);
                        }
                    }
                }
                // Reached when no active specialization accepts the value or the general child is
                // not yet visible. Compiled code is invalidated before state_0_ changes, because
                // state_0_ is compilation-final and compiled code assumes it stays constant.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return this.executeAndSpecialize(arg0Value, xValue);
            }

            @Override
            public PComplex executeComplex(VirtualFrame arg0Value, Object xValue) {
                // This is the same dispatch as execute, but typed to return PComplex. Each
                // do-method result is returned directly as a PComplex.
                if ((this.state_0_ & 0x0000000f) != 0 /* is-active doL(VirtualFrame, long) || doD(VirtualFrame, double) || doC(VirtualFrame, PComplex) || doGeneral(VirtualFrame, Object, CoerceToComplexNode) */) {
                    if ((this.state_0_ & 0x00000001) != 0 /* is-active doL(VirtualFrame, long) */ && PythonArithmeticTypesGen.isImplicitLong((this.state_0_ & 0x00000070) >>> 4 /* extract-bits(ofs = 4, width = 3) */, xValue)) {
                        long xValue_ = PythonArithmeticTypesGen.asImplicitLong((this.state_0_ & 0x00000070) >>> 4 /* extract-bits(ofs = 4, width = 3) */, xValue);
                        return this.doL(arg0Value, xValue_);
                    }
                    if ((this.state_0_ & 0x00000002) != 0 /* is-active doD(VirtualFrame, double) */ && PythonArithmeticTypesGen.isImplicitDouble((this.state_0_ & 0x00000180) >>> 7 /* extract-bits(ofs = 7, width = 2) */, xValue)) {
                        double xValue_ = PythonArithmeticTypesGen.asImplicitDouble((this.state_0_ & 0x00000180) >>> 7 /* extract-bits(ofs = 7, width = 2) */, xValue);
                        return this.doD(arg0Value, xValue_);
                    }
                    if ((this.state_0_ & 0x00000004) != 0 /* is-active doC(VirtualFrame, PComplex) */ && xValue instanceof PComplex) {
                        PComplex xValue_ = (PComplex) xValue;
                        return this.doC(arg0Value, xValue_);
                    }
                    if ((this.state_0_ & 0x00000008) != 0 /* is-active doGeneral(VirtualFrame, Object, CoerceToComplexNode) */) {
                        CoerceToComplexNode coerceToComplex__ = this.general_coerceToComplex_;
                        if (coerceToComplex__ != null) {
                            return this.doGeneral(arg0Value, xValue, coerceToComplex__);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return this.executeAndSpecialize(arg0Value, xValue);
            }

            /**
             * Specializations are tried in a fixed order: implicit long, implicit double,
             * PComplex, then the general coercion. The order decides which path a value takes when
             * more than one could accept it, so it has to match the order of checks in execute and
             * executeComplex. Active bits are only ever added and never removed, so the node only
             * grows more general.
             */
            private PComplex executeAndSpecialize(VirtualFrame arg0Value, Object xValue) {
                int state = this.state_0_;
                int doLLong = PythonArithmeticTypesGen.specializeImplicitLong(xValue);
                if (doLLong != 0) {
                    long xValue_ = PythonArithmeticTypesGen.asImplicitLong(doLLong, xValue);
                    // Bits 4..6 keep the implicit-cast mask for doL and bit 0 marks doL active.
                    // The mask is shifted by 4 because the low four bits hold one active bit per
                    // specialization. If specializeImplicitLong returned 2, the new state is state
                    // | 0x20 | 1.
                    this.state_0_ = state = state | (doLLong << 4 /* implicit-signature-size = 3 */) | 1 /* add-active state for doL(VirtualFrame, long) */;
                    return this.doL(arg0Value, xValue_);
                }
                int doDDouble = PythonArithmeticTypesGen.specializeImplicitDouble(xValue);
                if (doDDouble != 0) {
                    double xValue_ = PythonArithmeticTypesGen.asImplicitDouble(doDDouble, xValue);
                    // Bits 7..8 keep the implicit-cast mask for doD and bit 1 marks it active. The
                    // shift is 7 because the doL mask ends at bit 6. A cast mask of 1 makes this
                    // state | 0x80 | 2.
                    this.state_0_ = state = state | (doDDouble << 7 /* implicit-signature-size = 2 */) | 2 /* add-active state for doD(VirtualFrame, double) */;
                    return this.doD(arg0Value, xValue_);
                }
                if (xValue instanceof PComplex) {
                    PComplex xValue_ = (PComplex) xValue;
                    this.state_0_ = state = state | 4 /* add-active state for doC(VirtualFrame, PComplex) */;
                    return this.doC(arg0Value, xValue_);
                }
                {
                    // doGeneral has no guard, so it accepts any value the three earlier checks
                    // turned down. Each time this block runs, a new coercion child is created and
                    // inserted into the tree.
                    CoerceToComplexNode coerceToComplex__ = this.insert(CoerceToComplexNodeGen.create());
                    // The cache is declared never-default, so a null here would break the null
                    // check the fast path uses to detect an uninitialised child.
                    Objects.requireNonNull(coerceToComplex__, "Specialization 'doGeneral(VirtualFrame, Object, CoerceToComplexNode)' cache 'coerceToComplex' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // Publishes the child before its state bit is set; without this store-store
                    // fence another thread could see bit 8 set while general_coerceToComplex_
                    // still reads null or points to an unfinished node. The fast path still
                    // null-checks the field and falls back to specialization when it sees null.
                    VarHandle.storeStoreFence();
                    this.general_coerceToComplex_ = coerceToComplex__;
                    this.state_0_ = state = state | 8 /* add-active state for doGeneral(VirtualFrame, Object, CoerceToComplexNode) */;
                    return this.doGeneral(arg0Value, xValue, coerceToComplex__);
                }
            }

            public NodeCost getCost() {
                int state = this.state_0_;
                if ((state & 0x0000000f) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else if ((state & 0x0000000f & (state & 0x0000000f) - 1) == 0) {
                    return NodeCost.MONOMORPHIC;
                } else {
                    return NodeCost.POLYMORPHIC;
                }
            }

        }

    }

    @GeneratedBy(CmathModuleBuiltins.CosNode.class)
    static final class CosNodeFactory implements NodeFactory<CmathModuleBuiltins.CosNode> {

        private static final CosNodeFactory COS_NODE_FACTORY_INSTANCE = new CosNodeFactory();

        private CosNodeFactory() {
        }

        @Override
        public Class<CmathModuleBuiltins.CosNode> getNodeClass() {
            return CmathModuleBuiltins.CosNode.class;
        }

        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                            Arrays.asList());
        }

        @Override
        public CmathModuleBuiltins.CosNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<CmathModuleBuiltins.CosNode> getInstance() {
            return COS_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static CmathModuleBuiltins.CosNode create() {
            return new CosNodeGen();
        }

        @GeneratedBy(CmathModuleBuiltins.CosNode.class)
        static final class CosNodeGen extends CmathModuleBuiltins.CosNode {

            @CompilerDirectives.CompilationFinal private int state_0_;

            @Node.Child private CoerceToComplexNode general_coerceToComplex_;

            private CosNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame arg0Value, Object xValue) {
                if ((this.state_0_ & 0x0000000f) != 0 /* is-active doL(VirtualFrame, long) || doD(VirtualFrame, double) || doC(VirtualFrame, PComplex) || doGeneral(VirtualFrame, Object, CoerceToComplexNode) */) {
                    if ((this.state_0_ & 0x00000001) != 0 /* is-active doL(VirtualFrame, long) */ && PythonArithmeticTypesGen.isImplicitLong((this.state_0_ & 0x00000070) >>> 4 /* extract-bits(ofs = 4, width = 3) */, xValue)) {
                        long xValue_ = PythonArithmeticTypesGen.asImplicitLong((this.state_0_ & 0x00000070) >>> 4 /* extract-bits(ofs = 4, width = 3) */, xValue);
                        return this.doL(arg0Value, xValue_);
                    }
                    if ((this.state_0_ & 0x00000002) != 0 /* is-active doD(VirtualFrame, double) */ && PythonArithmeticTypesGen.isImplicitDouble((this.state_0_ & 0x00000180) >>> 7 /* extract-bits(ofs = 7, width = 2) */, xValue)) {
                        double xValue_ = PythonArithmeticTypesGen.asImplicitDouble((this.state_0_ & 0x00000180) >>> 7 /* extract-bits(ofs = 7, width = 2) */, xValue);
                        return this.doD(arg0Value, xValue_);
                    }
                    if ((this.state_0_ & 0x00000004) != 0 /* is-active doC(VirtualFrame, PComplex) */ && xValue instanceof PComplex) {
                        PComplex xValue_ = (PComplex) xValue;
                        return this.doC(arg0Value, xValue_);
                    }
                    if ((this.state_0_ & 0x00000008) != 0 /* is-active doGeneral(VirtualFrame, Object, CoerceToComplexNode) */) {
                        CoerceToComplexNode coerceToComplex__ = this.general_coerceToComplex_;
                        if (coerceToComplex__ != null) {
                            return this.doGeneral(arg0Value, xValue, coerceToComplex__);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return this.executeAndSpecialize(arg0Value, xValue);
            }

            @Override
            public PComplex executeComplex(VirtualFrame arg0Value, Object xValue) {
                if ((this.state_0_ & 0x0000000f) != 0 /* is-active doL(VirtualFrame, long) || doD(VirtualFrame, double) || doC(VirtualFrame, PComplex) || doGeneral(VirtualFrame, Object, CoerceToComplexNode) */) {
                    if ((this.state_0_ & 0x00000001) != 0 /* is-active doL(VirtualFrame, long) */ && PythonArithmeticTypesGen.isImplicitLong((this.state_0_ & 0x00000070) >>> 4 /* extract-bits(ofs = 4, width = 3) */, xValue)) {
                        long xValue_ = PythonArithmeticTypesGen.asImplicitLong((this.state_0_ & 0x00000070) >>> 4 /* extract-bits(ofs = 4, width = 3) */, xValue);
                        return this.doL(arg0Value, xValue_);
                    }
                    if ((this.state_0_ & 0x00000002) != 0 /* is-active doD(VirtualFrame, double) */ && PythonArithmeticTypesGen.isImplicitDouble((this.state_0_ & 0x00000180) >>> 7 /* extract-bits(ofs = 7, width = 2) */, xValue)) {
                        double xValue_ = PythonArithmeticTypesGen.asImplicitDouble((this.state_0_ & 0x00000180) >>> 7 /* extract-bits(ofs = 7, width = 2) */, xValue);
                        return this.doD(arg0Value, xValue_);
                    }
                    if ((this.state_0_ & 0x00000004) != 0 /* is-active doC(VirtualFrame, PComplex) */ && xValue instanceof PComplex) {
                        PComplex xValue_ = (PComplex) xValue;
                        return this.doC(arg0Value, xValue_);
                    }
                    if ((this.state_0_ & 0x00000008) != 0 /* is-active doGeneral(VirtualFrame, Object, CoerceToComplexNode) */) {
                        CoerceToComplexNode coerceToComplex__ = this.general_coerceToComplex_;
                        if (coerceToComplex__ != null) {
                            return this.doGeneral(arg0Value, xValue, coerceToComplex__);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return this.executeAndSpecialize(arg0Value, xValue);
            }

            private PComplex executeAndSpecialize(VirtualFrame arg0Value, Object xValue) {
                int state = this.state_0_;
                int doLLong = PythonArithmeticTypesGen.specializeImplicitLong(xValue);
                if (doLLong != 0) {
                    long xValue_ = PythonArithmeticTypesGen.asImplicitLong(doLLong, xValue);
                    // Same layout as in ExpNodeGen: the long cast mask goes in bits 4..6 and bit 0
                    // marks doL active.
                    this.state_0_ = state = state | (doLLong << 4 /* implicit-signature-size = 3 */) | 1 /* add-active state for doL(VirtualFrame, long) */;
                    return this.doL(arg0Value, xValue_);
                }
                int doDDouble = PythonArithmeticTypesGen.specializeImplicitDouble(xValue);
                if (doDDouble != 0) {
                    double xValue_ = PythonArithmeticTypesGen.asImplicitDouble(doDDouble, xValue);
                    this.state_0_ = state = state | (doDDouble << 7 /* implicit-signature-size = 2 */) | 2 /* add-active state for doD(VirtualFrame, double) */;
                    return this.doD(arg0Value, xValue_);
                }
                if (xValue instanceof PComplex) {
                    PComplex xValue_ = (PComplex) xValue;
                    this.state_0_ = state = state | 4 /* add-active state for doC(VirtualFrame, PComplex) */;
                    return this.doC(arg0Value, xValue_);
                }
                {
                    CoerceToComplexNode coerceToComplex__ = this.insert(CoerceToComplexNodeGen.create());
                    Objects.requireNonNull(coerceToComplex__, "Specialization 'doGeneral(VirtualFrame, Object, CoerceToComplexNode)' cache 'coerceToComplex' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // The fence makes sure the child is visible before the doGeneral bit is set,
                    // so that readers who see bit 8 either get the node or get null and fall back.
                    VarHandle.storeStoreFence();
                    this.general_coerceToComplex_ = coerceToComplex__;
                    this.state_0_ = state = state | 8 /* add-active state for doGeneral(VirtualFrame, Object, CoerceToComplexNode) */;
                    return this.doGeneral(arg0Value, xValue, coerceToComplex__);
                }
            }

            public NodeCost getCost() {
                int state = this.state_0_;
                if ((state & 0x0000000f) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else if ((state & 0x0000000f & (state & 0x0000000f) - 1) == 0) {
                    return NodeCost.MONOMORPHIC;
                } else {
                    return NodeCost.POLYMORPHIC;
                }
            }

        }

    }

    @GeneratedBy(CmathModuleBuiltins.CoshNode.class)
    static final class CoshNodeFactory implements NodeFactory<CmathModuleBuiltins.CoshNode> {

        private static final CoshNodeFactory COSH_NODE_FACTORY_INSTANCE = new CoshNodeFactory();

        private CoshNodeFactory() {
        }

        @Override
        public Class<CmathModuleBuiltins.CoshNode> getNodeClass() {
            return CmathModuleBuiltins.CoshNode.class;
        }

        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                            Arrays.asList());
        }

        @Override
        public CmathModuleBuiltins.CoshNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<CmathModuleBuiltins.CoshNode> getInstance() {
            return COSH_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static CmathModuleBuiltins.CoshNode create() {
            return new CoshNodeGen();
        }

        @GeneratedBy(CmathModuleBuiltins.CoshNode.class)
        static final class CoshNodeGen extends CmathModuleBuiltins.CoshNode {

            @CompilerDirectives.CompilationFinal private int state_0_;

            @Node.Child private CoerceToComplexNode general_coerceToComplex_;

            private CoshNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame arg0Value, Object xValue) {
                if ((this.state_0_ & 0x0000000f) != 0 /* is-active doL(VirtualFrame, long) || doD(VirtualFrame, double) || doC(VirtualFrame, PComplex) || doGeneral(VirtualFrame, Object, CoerceToComplexNode) */) {
                    if ((this.state_0_ & 0x00000001) != 0 /* is-active doL(VirtualFrame, long) */ && PythonArithmeticTypesGen.isImplicitLong((this.state_0_ & 0x00000070) >>> 4 /* extract-bits(ofs = 4, width = 3) */, xValue)) {
                        long xValue_ = PythonArithmeticTypesGen.asImplicitLong((this.state_0_ & 0x00000070) >>> 4 /* extract-bits(ofs = 4, width = 3) */, xValue);
                        return this.doL(arg0Value, xValue_);
                    }
                    if ((this.state_0_ & 0x00000002) != 0 /* is-active doD(VirtualFrame, double) */ && PythonArithmeticTypesGen.isImplicitDouble((this.state_0_ & 0x00000180) >>> 7 /* extract-bits(ofs = 7, width = 2) */, xValue)) {
                        double xValue_ = PythonArithmeticTypesGen.asImplicitDouble((this.state_0_ & 0x00000180) >>> 7 /* extract-bits(ofs = 7, width = 2) */, xValue);
                        return this.doD(arg0Value, xValue_);
                    }
                    if ((this.state_0_ & 0x00000004) != 0 /* is-active doC(VirtualFrame, PComplex) */ && xValue instanceof PComplex) {
                        PComplex xValue_ = (PComplex) xValue;
                        return this.doC(arg0Value, xValue_);
                    }
                    if ((this.state_0_ & 0x00000008) != 0 /* is-active doGeneral(VirtualFrame, Object, CoerceToComplexNode) */) {
                        CoerceToComplexNode coerceToComplex__ = this.general_coerceToComplex_;
                        if (coerceToComplex__ != null) {
                            return this.doGeneral(arg0Value, xValue, coerceToComplex__);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return this.executeAndSpecialize(arg0Value, xValue);
            }

            @Override
            public PComplex executeComplex(VirtualFrame arg0Value, Object xValue) {
                if ((this.state_0_ & 0x0000000f) != 0 /* is-active doL(VirtualFrame, long) || doD(VirtualFrame, double) || doC(VirtualFrame, PComplex) || doGeneral(VirtualFrame, Object, CoerceToComplexNode) */) {
                    if ((this.state_0_ & 0x00000001) != 0 /* is-active doL(VirtualFrame, long) */ && PythonArithmeticTypesGen.isImplicitLong((this.state_0_ & 0x00000070) >>> 4 /* extract-bits(ofs = 4, width = 3) */, xValue)) {
                        long xValue_ = PythonArithmeticTypesGen.asImplicitLong((this.state_0_ & 0x00000070) >>> 4 /* extract-bits(ofs = 4, width = 3) */, xValue);
                        return this.doL(arg0Value, xValue_);
                    }
                    if ((this.state_0_ & 0x00000002) != 0 /* is-active doD(VirtualFrame, double) */ && PythonArithmeticTypesGen.isImplicitDouble((this.state_0_ & 0x00000180) >>> 7 /* extract-bits(ofs = 7, width = 2) */, xValue)) {
                        double xValue_ = PythonArithmeticTypesGen.asImplicitDouble((this.state_0_ & 0x00000180) >>> 7 /* extract-bits(ofs = 7, width = 2) */, xValue);
                        return this.doD(arg0Value, xValue_);
                    }
                    if ((this.state_0_ & 0x00000004) != 0 /* is-active doC(VirtualFrame, PComplex) */ && xValue instanceof PComplex) {
                        PComplex xValue_ = (PComplex) xValue;
                        return this.doC(arg0Value, xValue_);
                    }
                    if ((this.state_0_ & 0x00000008) != 0 /* is-active doGeneral(VirtualFrame, Object, CoerceToComplexNode) */) {
                        CoerceToComplexNode coerceToComplex__ = this.general_coerceToComplex_;
                        if (coerceToComplex__ != null) {
                            return this.doGeneral(arg0Value, xValue, coerceToComplex__);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return this.executeAndSpecialize(arg0Value, xValue);
            }

            private PComplex executeAndSpecialize(VirtualFrame arg0Value, Object xValue) {
                int state = this.state_0_;
                int doLLong = PythonArithmeticTypesGen.specializeImplicitLong(xValue);
                if (doLLong != 0) {
                    long xValue_ = PythonArithmeticTypesGen.asImplicitLong(doLLong, xValue);
                    // Same layout as in ExpNodeGen: the long cast mask goes in bits 4..6 and bit 0
                    // marks doL active.
                    this.state_0_ = state = state | (doLLong << 4 /* implicit-signature-size = 3 */) | 1 /* add-active state for doL(VirtualFrame, long) */;
                    return this.doL(arg0Value, xValue_);
                }
                int doDDouble = PythonArithmeticTypesGen.specializeImplicitDouble(xValue);
                if (doDDouble != 0) {
                    double xValue_ = PythonArithmeticTypesGen.asImplicitDouble(doDDouble, xValue);
                    this.state_0_ = state = state | (doDDouble << 7 /* implicit-signature-size = 2 */) | 2 /* add-active state for doD(VirtualFrame, double) */;
                    return this.doD(arg0Value, xValue_);
                }
                if (xValue instanceof PComplex) {
                    PComplex xValue_ = (PComplex) xValue;
                    this.state_0_ = state = state | 4 /* add-active state for doC(VirtualFrame, PComplex) */;
                    return this.doC(arg0Value, xValue_);
                }
                {
                    CoerceToComplexNode coerceToComplex__ = this.insert(CoerceToComplexNodeGen.create());
                    Objects.requireNonNull(coerceToComplex__, "Specialization 'doGeneral(VirtualFrame, Object, CoerceToComplexNode)' cache 'coerceToComplex' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // The fence makes sure the child is visible before the doGeneral bit is set,
                    // so that readers who see bit 8 either get the node or get null and fall back.
                    VarHandle.storeStoreFence();
                    this.general_coerceToComplex_ = coerceToComplex__;
                    this.state_0_ = state = state | 8 /* add-active state for doGeneral(VirtualFrame, Object, CoerceToComplexNode) */;
                    return this.doGeneral(arg0Value, xValue, coerceToComplex__);
                }
            }

            public NodeCost getCost() {
                int state = this.state_0_;
                if ((state & 0x0000000f) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else if ((state & 0x0000000f & (state & 0x0000000f) - 1) == 0) {
                    return NodeCost.MONOMORPHIC;
                } else {
                    return NodeCost.POLYMORPHIC;
                }
            }

        }

    }
}
