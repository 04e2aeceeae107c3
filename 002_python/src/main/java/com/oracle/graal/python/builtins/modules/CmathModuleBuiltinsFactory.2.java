package com.oracle.graal.python.builtins.modules;

import com.oracle.graal.python.builtins.objects.complex.PComplex;
import com.oracle.graal.python.nodes.truffle.PythonArithmeticTypesGen;
import com.oracle.graal.python.nodes.util.CoerceToComplexNode;
import com.oracle.graal.python.nodes.util.CoerceToComplexNodeGen;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

@com.oracle.truffle.api.dsl.GeneratedBy(CmathModuleBuiltins.class)
public final class CmathModuleBuiltinsFactory {

    /**
     * Factory for IsInfNode. The node takes no constructor arguments and a single shared instance
     * is handed out.
     */
    @com.oracle.truffle.api.dsl.GeneratedBy(CmathModuleBuiltins.IsInfNode.class)
    static final class IsInfNodeFactory implements NodeFactory<CmathModuleBuiltins.IsInfNode> {

        private static final IsInfNodeFactory IS_INF_NODE_FACTORY_INSTANCE = new IsInfNodeFactory();

        private IsInfNodeFactory() {
        }

        @Override
        public Class<CmathModuleBuiltins.IsInfNode> getNodeClass() {
            return CmathModuleBuiltins.IsInfNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                        Arrays.asList());
        }

        @Override
        public CmathModuleBuiltins.IsInfNode createNode(java.lang.Object... arguments) {
            // Only the empty argument list is accepted, matching the single empty node signature.
            // Any other arity is rejected.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<CmathModuleBuiltins.IsInfNode> getInstance() {
            return IS_INF_NODE_FACTORY_INSTANCE;
        }

        @com.oracle.truffle.api.dsl.NeverDefault
        public static CmathModuleBuiltins.IsInfNode create() {
            return new IsInfNodeFactory.IsInfNodeGen();
        }

        /**
         * Specializing node for IsInfNode. It dispatches one argument to doL, doD, doC or
         * doGeneral based on the bits recorded in state_0_.
         */
        @com.oracle.truffle.api.dsl.GeneratedBy(CmathModuleBuiltins.IsInfNode.class)
        static final class IsInfNodeGen extends CmathModuleBuiltins.IsInfNode {

            /**
             * This field is compilation-final, so compiled code treats its value as constant and
             * must be invalidated before it changes.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;

            @Node.Child private CoerceToComplexNode general_coerceToComplex_;

            private IsInfNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                // The low four bits mark which of doL, doD, doC and doGeneral have been activated.
                // When all are clear the node has never run and goes straight to specialization.
                if ((state_0 & 0b1111) != 0 /* is-active doL(long) || doD(double) || doC(PComplex) || doGeneral(VirtualFrame, Object, CoerceToComplexNode) */) {
                    // The cast code saved at specialization time is passed back in, so the same
                    // implicit conversion is applied again. If the argument's current type is not
                    // covered by that code, the check fails and the next specialization is tried.
                    if ((state_0 & 0b1) != 0 /* is-active doL(long) */ && PythonArithmeticTypesGen.isImplicitLong((state_0 & 0b1110000) >>> 4 /* extract-implicit-state-0-doL(long) */, arg0Value)) {
                        long arg0Value_ = PythonArithmeticTypesGen.asImplicitLong((state_0 & 0b1110000) >>> 4 /* extract-implicit-state-0-doL(long) */, arg0Value);
                        return doL(arg0Value_);
                    }
                    if ((state_0 & 0b10) != 0 /* is-active doD(double) */ && PythonArithmeticTypesGen.isImplicitDouble((state_0 & 0b110000000) >>> 7 /* extract-implicit-state-0-doD(double) */, arg0Value)) {
                        double arg0Value_ = PythonArithmeticTypesGen.asImplicitDouble((state_0 & 0b110000000) >>> 7 /* extract-implicit-state-0-doD(double) */, arg0Value);
                        return doD(arg0Value_);
                    }
                    if ((state_0 & 0b100) != 0 /* is-active doC(PComplex) */ && arg0Value instanceof PComplex) {
                        PComplex arg0Value_ = (PComplex) arg0Value;
                        return doC(arg0Value_);
                    }
                    if ((state_0 & 0b1000) != 0 /* is-active doGeneral(VirtualFrame, Object, CoerceToComplexNode) */) {
                        CoerceToComplexNode coerceToComplex__ = this.general_coerceToComplex_;
                        // The child is read once into a local and tested for null. A concurrent
                        // specialization can set the state bit before the field store becomes
                        // visible, so when the field is still null the call falls through to
                        // respecialization.
                        if (coerceToComplex__ != null) {
                            return doGeneral(frameValue, arg0Value, coerceToComplex__);
                        }
                    }
                }
                // When no active specialization accepts the argument, compiled code is invalidated
                // before the state changes. Otherwise compiled code built on the old state_0_
                // would keep running.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value);
            }

            /**
             * The order here is long, then double, then PComplex, then the general coercion, and
             * the first match wins. States only accumulate and bits are never cleared, so once a
             * type has been seen it stays on the fast path.
             */
            private boolean executeAndSpecialize(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                {
                    int longCast0;
                    // A zero cast code means the value has no implicit long conversion. The same
                    // holds for the double check below, and in either case control falls through
                    // to the later cases.
                    if ((longCast0 = PythonArithmeticTypesGen.specializeImplicitLong(arg0Value)) != 0) {
                        long arg0Value_ = PythonArithmeticTypesGen.asImplicitLong(longCast0, arg0Value);
                        // Bits 4-6 keep the implicit-long cast code from specializeImplicitLong
                        // and execute reads them back with mask 0b1110000 >>> 4. A code wider than
                        // three bits would spill into the doD cast field at bit 7.
                        state_0 = state_0 | (longCast0 << 4) /* set-active-state-0-doL(long) */;
                        state_0 = state_0 | 0b1 /* add-active-state-0-doL(long) */;
                        // The state is written back before the specialization runs. If doL throws,
                        // the node stays specialized for longs.
                        state_0_ = state_0;
                        return doL(arg0Value_);
                    }
                    int doubleCast0;
                    if ((doubleCast0 = PythonArithmeticTypesGen.specializeImplicitDouble(arg0Value)) != 0) {
                        double arg0Value_ = PythonArithmeticTypesGen.asImplicitDouble(doubleCast0, arg0Value);
                        // Bits 7-8 keep the implicit-double cast code, read back with mask
                        // 0b110000000 >>> 7. Only two bits are reserved, so the code must fit in
                        // the range 1 to 3. It starts above the long field so the two never
                        // overlap.
                        state_0 = state_0 | (doubleCast0 << 7) /* set-active-state-0-doD(double) */;
                        state_0 = state_0 | 0b10 /* add-active-state-0-doD(double) */;
                        state_0_ = state_0;
                        return doD(arg0Value_);
                    }
                }
                // Complex values are matched by exact instanceof. Anything that is none of long,
                // double or PComplex reaches doGeneral.
                if (arg0Value instanceof PComplex) {
                    PComplex arg0Value_ = (PComplex) arg0Value;
                    state_0 = state_0 | 0b100 /* add-active-state-0-doC(PComplex) */;
                    state_0_ = state_0;
                    return doC(arg0Value_);
                }
                {
                    // The coercion child is created lazily, only on the first argument that needs
                    // it, and is adopted into the tree through insert.
                    CoerceToComplexNode coerceToComplex__ = super.insert((CoerceToComplexNodeGen.create()));
                    // The cache is declared never-default, so a null here is treated as a
                    // construction error rather than a missing value.
                    Objects.requireNonNull(coerceToComplex__, "Specialization 'doGeneral(VirtualFrame, Object, CoerceToComplexNode)' cache 'coerceToComplex' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // The fence makes the inserted child's construction visible before the field
                    // store. A thread that sees the doGeneral bit and a non-null child then never
                    // sees it half built.
                    VarHandle.storeStoreFence();
                    this.general_coerceToComplex_ = coerceToComplex__;
                    // The doGeneral bit is set only after the child field has been stored. This is
                    // the order the null check in execute relies on.
                    state_0 = state_0 | 0b1000 /* add-active-state-0-doGeneral(VirtualFrame, Object, CoerceToComplexNode) */;
                    state_0_ = state_0;
                    return doGeneral(frameValue, arg0Value, coerceToComplex__);
                }
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // No bit set among the four specialization flags means the node has not executed
                // yet.
                if ((state_0 & 0b1111) == (0b0)) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // Clearing the lowest set bit with x & (x - 1) leaves zero only when exactly
                    // one of the four specialization bits is set. For example 0b0100 gives
                    // MONOMORPHIC, while 0b0101 & 0b0100 = 0b0100, which is nonzero, so it gives
                    // POLYMORPHIC.
                    if ((state_0 & 0b1111 & ((state_0 & 0b1111) - 1)) == 0 /* is-single-active */) {
                        return NodeCost.MONOMORPHIC;
                    }
                    return NodeCost.POLYMORPHIC;
                }
            }

        }
    }

    /**
     * Factory for IsFiniteNode. It has the same dispatch and state layout as IsInfNodeFactory.
     */
    @com.oracle.truffle.api.dsl.GeneratedBy(CmathModuleBuiltins.IsFiniteNode.class)
    static final class IsFiniteNodeFactory implements NodeFactory<CmathModuleBuiltins.IsFiniteNode> {

        private static final IsFiniteNodeFactory IS_FINITE_NODE_FACTORY_INSTANCE = new IsFiniteNodeFactory();

        private IsFiniteNodeFactory() {
        }

        @Override
        public Class<CmathModuleBuiltins.IsFiniteNode> getNodeClass() {
            return CmathModuleBuiltins.IsFiniteNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                        Arrays.asList());
        }

        @Override
        public CmathModuleBuiltins.IsFiniteNode createNode(java.lang.Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<CmathModuleBuiltins.IsFiniteNode> getInstance() {
            return IS_FINITE_NODE_FACTORY_INSTANCE;
        }

        @com.oracle.truffle.api.dsl.NeverDefault
        public static CmathModuleBuiltins.IsFiniteNode create() {
            return new IsFiniteNodeFactory.IsFiniteNodeGen();
        }

        /**
         * Specializing node for IsFiniteNode. It uses the same bit layout: 0-3 for active cases,
         * 4-6 for the long cast and 7-8 for the double cast.
         */
        @com.oracle.truffle.api.dsl.GeneratedBy(CmathModuleBuiltins.IsFiniteNode.class)
        static final class IsFiniteNodeGen extends CmathModuleBuiltins.IsFiniteNode {

            @CompilerDirectives.CompilationFinal private int state_0_;

            @Node.Child private CoerceToComplexNode general_coerceToComplex_;

            private IsFiniteNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                if ((state_0 & 0b1111) != 0 /* is-active doL(long) || doD(double) || doC(PComplex) || doGeneral(VirtualFrame, Object, CoerceToComplexNode) */) {
                    if ((state_0 & 0b1) != 0 /* is-active doL(long) */ && PythonArithmeticTypesGen.isImplicitLong((state_0 & 0b1110000) >>> 4 /* extract-implicit-state-0-doL(long) */, arg0Value)) {
                        long arg0Value_ = PythonArithmeticTypesGen.asImplicitLong((state_0 & 0b1110000) >>> 4 /* extract-implicit-state-0-doL(long) */, arg0Value);
                        return doL(arg0Value_);
                    }
                    if ((state_0 & 0b10) != 0 /* is-active doD(double) */ && PythonArithmeticTypesGen.isImplicitDouble((state_0 & 0b110000000) >>> 7 /* extract-implicit-state-0-doD(double) */, arg0Value)) {
                        double arg0Value_ = PythonArithmeticTypesGen.asImplicitDouble((state_0 & 0b110000000) >>> 7 /* extract-implicit-state-0-doD(double) */, arg0Value);
                        return doD(arg0Value_);
                    }
                    if ((state_0 & 0b100) != 0 /* is-active doC(PComplex) */ && arg0Value instanceof PComplex) {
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

            private boolean executeAndSpecialize(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                {
                    int longCast0;
                    if ((longCast0 = PythonArithmeticTypesGen.specializeImplicitLong(arg0Value)) != 0) {
                        long arg0Value_ = PythonArithmeticTypesGen.asImplicitLong(longCast0, arg0Value);
                        state_0 = state_0 | (longCast0 << 4) /* set-active-state-0-doL(long) */;
                        state_0 = state_0 | 0b1 /* add-active-state-0-doL(long) */;
                        state_0_ = state_0;
                        return doL(arg0Value_);
                    }
                    int doubleCast0;
                    if ((doubleCast0 = PythonArithmeticTypesGen.specializeImplicitDouble(arg0Value)) != 0) {
                        double arg0Value_ = PythonArithmeticTypesGen.asImplicitDouble(doubleCast0, arg0Value);
                        state_0 = state_0 | (doubleCast0 << 7) /* set-active-state-0-doD(double) */;
                        state_0 = state_0 | 0b10 /* add-active-state-0-doD(double) */;
                        state_0_ = state_0;
                        return doD(arg0Value_);
                    }
                }
                if (arg0Value instanceof PComplex) {
                    PComplex arg0Value_ = (PComplex) arg0Value;
                    state_0 = state_0 | 0b100 /* add-active-state-0-doC(PComplex) */;
                    state_0_ = state_0;
                    return doC(arg0Value_);
                }
                {
                    CoerceToComplexNode coerceToComplex__ = super.insert((CoerceToComplexNodeGen.create()));
                    Objects.requireNonNull(coerceToComplex__, "Specialization 'doGeneral(VirtualFrame, Object, CoerceToComplexNode)' cache 'coerceToComplex' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.general_coerceToComplex_ = coerceToComplex__;
                    state_0 = state_0 | 0b1000 /* add-active-state-0-doGeneral(VirtualFrame, Object, CoerceToComplexNode) */;
                    state_0_ = state_0;
                    return doGeneral(frameValue, arg0Value, coerceToComplex__);
                }
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b1111) == (0b0)) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    if ((state_0 & 0b1111 & ((state_0 & 0b1111) - 1)) == 0 /* is-single-active */) {
                        return NodeCost.MONOMORPHIC;
                    }
                    return NodeCost.POLYMORPHIC;
                }
            }

        }
    }

    /**
     * Factory for PhaseNode. It follows the same layout as the other factories here.
     */
    @com.oracle.truffle.api.dsl.GeneratedBy(CmathModuleBuiltins.PhaseNode.class)
    static final class PhaseNodeFactory implements NodeFactory<CmathModuleBuiltins.PhaseNode> {

        private static final PhaseNodeFactory PHASE_NODE_FACTORY_INSTANCE = new PhaseNodeFactory();

        private PhaseNodeFactory() {
        }

        @Override
        public Class<CmathModuleBuiltins.PhaseNode> getNodeClass() {
            return CmathModuleBuiltins.PhaseNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                        Arrays.asList());
        }

        @Override
        public CmathModuleBuiltins.PhaseNode createNode(java.lang.Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<CmathModuleBuiltins.PhaseNode> getInstance() {
            return PHASE_NODE_FACTORY_INSTANCE;
        }

        @com.oracle.truffle.api.dsl.NeverDefault
        public static CmathModuleBuiltins.PhaseNode create() {
            return new PhaseNodeFactory.PhaseNodeGen();
        }

        /**
         * Specializing node for PhaseNode. Its executeAndSpecialize returns a double rather than a
         * boolean, but the dispatch order is the same.
         */
        @com.oracle.truffle.api.dsl.GeneratedBy(CmathModuleBuiltins.PhaseNode.class)
        static final class PhaseNodeGen extends CmathModuleBuiltins.PhaseNode {

            @CompilerDirectives.CompilationFinal private int state_0_;

            @Node.Child private CoerceToComplexNode general_coerceToComplex_;

            private PhaseNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                if ((state_0 & 0b1111) != 0 /* is-active doL(long) || doD(double) || doC(PComplex) || doGeneral(VirtualFrame, Object, CoerceToComplexNode) */) {
                    if ((state_0 & 0b1) != 0 /* is-active doL(long) */ && PythonArithmeticTypesGen.isImplicitLong((state_0 & 0b1110000) >>> 4 /* extract-implicit-state-0-doL(long) */, arg0Value)) {
                        long arg0Value_ = PythonArithmeticTypesGen.asImplicitLong((state_0 & 0b1110000) >>> 4 /* extract-implicit-state-0-doL(long) */, arg0Value);
                        return doL(arg0Value_);
                    }
                    if ((state_0 & 0b10) != 0 /* is-active doD(double) */ && PythonArithmeticTypesGen.isImplicitDouble((state_0 & 0b110000000) >>> 7 /* extract-implicit-state-0-doD(double) */, arg0Value)) {
                        double arg0Value_ = PythonArithmeticTypesGen.asImplicitDouble((state_0 & 0b110000000) >>> 7 /* extract-implicit-state-0-doD(double) */, arg0Value);
                        return doD(arg0Value_);
                    }
                    if ((state_0 & 0b100) != 0 /* is-active doC(PComplex) */ && arg0Value instanceof PComplex) {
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
             * The return type is double because the phase specializations produce a double.
             * execute boxes the value into an Object.
             */
            private double executeAndSpecialize(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                {
                    int longCast0;
                    if ((longCast0 = PythonArithmeticTypesGen.specializeImplicitLong(arg0Value)) != 0) {
                        long arg0Value_ = PythonArithmeticTypesGen.asImplicitLong(longCast0, arg0Value);
                        state_0 = state_0 | (longCast0 << 4) /* set-active-state-0-doL(long) */;
                        state_0 = state_0 | 0b1 /* add-active-state-0-doL(long) */;
                        state_0_ = state_0;
                        return doL(arg0Value_);
                    }
                    int doubleCast0;
                    if ((doubleCast0 = PythonArithmeticTypesGen.specializeImplicitDouble(arg0Value)) != 0) {
                        double arg0Value_ = PythonArithmeticTypesGen.asImplicitDouble(doubleCast0, arg0Value);
                        state_0 = state_0 | (doubleCast0 << 7) /* set-active-state-0-doD(double) */;
                        state_0 = state_0 | 0b10 /* add-active-state-0-doD(double) */;
                        state_0_ = state_0;
                        return doD(arg0Value_);
                    }
                }
                if (arg0Value instanceof PComplex) {
                    PComplex arg0Value_ = (PComplex) arg0Value;
                    state_0 = state_0 | 0b100 /* add-active-state-0-doC(PComplex) */;
                    state_0_ = state_0;
                    return doC(arg0Value_);
                }
                {
                    CoerceToComplexNode coerceToComplex__ = super.insert((CoerceToComplexNodeGen.create()));
                    // The cache is declared never-default, so a null from the initializer is
                    // reported at once.
                    Objects.requireNonNull(coerceToComplex__, "Specialization 'doGeneral(VirtualFrame, Object, CoerceToComplexNode)' cache 'coerceToComplex' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.general_coerceToComplex_ = coerceToComplex__;
                    state_0 = state_0 | 0b1000 /* add-active-state-0-doGeneral(VirtualFrame, Object, CoerceToComplexNode) */;
                    state_0_ = state_0;
                    return doGeneral(frameValue, arg0Value, coerceToComplex__);
                }
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b1111) == (0b0)) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    if ((state_0 & 0b1111 & ((state_0 & 0b1111) - 1)) == 0 /* is-single-active */) {
                        return NodeCost.MONOMORPHIC;
                    }
                    return NodeCost.POLYMORPHIC;
                }
            }

        }
    }
}
