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

    // Node factory for the acosh builtin of the cmath module, with its generated node subclass
    // that picks a specialization at run time.
    @GeneratedBy(CmathModuleBuiltins.AcoshNode.class)
    static final class AcoshNodeFactory implements NodeFactory<CmathModuleBuiltins.AcoshNode> {

        /**
         * One shared stateless factory; each node it creates keeps its own specialization state.
         */
        private static final AcoshNodeFactory ACOSH_NODE_FACTORY_INSTANCE = new AcoshNodeFactory();

        @GeneratedBy(CmathModuleBuiltins.AcoshNode.class)
        static final class AcoshNodeGen extends CmathModuleBuiltins.AcoshNode {

            // bits 0-3: active specializations, bits 4-6: implicit long cast, bits 7-8: implicit double cast
            @CompilerDirectives.CompilationFinal private int state_0_;
            @Node.Child private CoerceToComplexNode general_coerceToComplex_;

            private AcoshNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object valueValue) {
                {
                    int state_0 = this.state_0_;
                    if ((state_0 & 0b1111) != 0) {
                        // Bits 4-6 hold the implicit long cast chosen when doL was first
                        // activated; a value that needs a different cast falls through and
                        // respecializes, widening the stored cast bits.
                        if ((state_0 & 0b1) != 0 && PythonArithmeticTypesGen.isImplicitLong((state_0 & 0b1110000) >>> 4, valueValue)) {
                            long valueValue_ = PythonArithmeticTypesGen.asImplicitLong((state_0 & 0b1110000) >>> 4, valueValue);
                            return doL(frameValue, valueValue_);
                        }
                        // Bits 7-8 hold the implicit double cast; shifting by 7 turns e.g. state
                        // 0b100000010 into cast code 0b10.
                        if ((state_0 & 0b10) != 0 && PythonArithmeticTypesGen.isImplicitDouble((state_0 & 0b110000000) >>> 7, valueValue)) {
                            double valueValue_ = PythonArithmeticTypesGen.asImplicitDouble((state_0 & 0b110000000) >>> 7, valueValue);
                            return doD(frameValue, valueValue_);
                        }
                        if ((state_0 & 0b100) != 0 && ((valueValue instanceof PComplex))) {
                            PComplex valueValue_ = (PComplex) valueValue;
                            return doC(frameValue, valueValue_);
                        }
                        if ((state_0 & 0b1000) != 0) {
                            CoerceToComplexNode generalCoerceToComplex__ = this.general_coerceToComplex_;
                            if (generalCoerceToComplex__ != null) {
                                return doGeneral(frameValue, valueValue, generalCoerceToComplex__);
                            }
                        }
                    }
                }
                // No active specialization matched this value, so compiled code is invalidated
                // before the state changes, and the node respecializes in the interpreter.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, valueValue);
            }

            @Override
            public PComplex executeComplex(VirtualFrame frameValue, Object valueValue) {
                {
                    int state_0 = this.state_0_;
                    if ((state_0 & 0b1111) != 0) {
                        // Bits 4-6 hold the implicit long cast chosen when doL was first
                        // activated; a value that needs a different cast falls through and
                        // respecializes, widening the stored cast bits.
                        if ((state_0 & 0b1) != 0 && PythonArithmeticTypesGen.isImplicitLong((state_0 & 0b1110000) >>> 4, valueValue)) {
                            long valueValue_ = PythonArithmeticTypesGen.asImplicitLong((state_0 & 0b1110000) >>> 4, valueValue);
                            return doL(frameValue, valueValue_);
                        }
                        if ((state_0 & 0b10) != 0 && PythonArithmeticTypesGen.isImplicitDouble((state_0 & 0b110000000) >>> 7, valueValue)) {
                            double valueValue_ = PythonArithmeticTypesGen.asImplicitDouble((state_0 & 0b110000000) >>> 7, valueValue);
                            return doD(frameValue, valueValue_);
                        }
                        if ((state_0 & 0b100) != 0 && ((valueValue instanceof PComplex))) {
                            PComplex valueValue_ = (PComplex) valueValue;
                            return doC(frameValue, valueValue_);
                        }
                        if ((state_0 & 0b1000) != 0) {
                            CoerceToComplexNode generalCoerceToComplex__ = this.general_coerceToComplex_;
                            if (generalCoerceToComplex__ != null) {
                                return doGeneral(frameValue, valueValue, generalCoerceToComplex__);
                            }
                        }
                    }
                }
                // No active specialization matched this value, so compiled code is invalidated
                // before the state changes, and the node respecializes in the interpreter.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, valueValue);
            }

            private PComplex executeAndSpecialize(VirtualFrame frameValue, Object valueValue) {
                int state_0 = this.state_0_;
                int valueValue_doL_state_0 = 0;
                // Order matters: long is tried before double, then PComplex, and only then the
                // general coercion, so a value accepted by an earlier check never activates a
                // later specialization.
                if ((valueValue_doL_state_0 = PythonArithmeticTypesGen.specializeImplicitLong(valueValue)) != 0) {
                    long valueValue_ = PythonArithmeticTypesGen.asImplicitLong(valueValue_doL_state_0, valueValue);
                    // Bits are only ever ORed in, so specializations accumulate and are never
                    // removed; the cast code is shifted into bits 4-6 next to the doL bit.
                    this.state_0_ = state_0 = state_0 | (valueValue_doL_state_0 << 4) | 0b1;
                    return doL(frameValue, valueValue_);
                }
                int valueValue_doD_state_0 = 0;
                if ((valueValue_doD_state_0 = PythonArithmeticTypesGen.specializeImplicitDouble(valueValue)) != 0) {
                    double valueValue_ = PythonArithmeticTypesGen.asImplicitDouble(valueValue_doD_state_0, valueValue);
                    this.state_0_ = state_0 = state_0 | (valueValue_doD_state_0 << 7) | 0b10;
                    return doD(frameValue, valueValue_);
                }
                if ((valueValue instanceof PComplex)) {
                    PComplex valueValue_ = (PComplex) valueValue;
                    this.state_0_ = state_0 = state_0 | 0b100;
                    return doC(frameValue, valueValue_);
                }
                {
                    // Any value not taken above reaches the general case; the coercion child is
                    // created once, adopted by this node through insert, and reused for later
                    // calls.
                    CoerceToComplexNode generalCoerceToComplex__ = (this.insert((CoerceToComplexNodeGen.create())));
                    generalCoerceToComplex__ = Objects.requireNonNull(generalCoerceToComplex__, "Specialization 'doGeneral(VirtualFrame, Object, CoerceToComplexNode)' cache 'coerceToComplex' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // Publishes the fully built child before the field store that exposes it, so a
                    // thread reading general_coerceToComplex_ never sees a partly constructed
                    // node.
                    VarHandle.storeStoreFence();
                    // The child is stored before bit 3 is set in state_0_, so a fast path that
                    // sees bit 3 finds a non-null child; the null check in execute still covers
                    // the window between the two stores.
                    this.general_coerceToComplex_ = generalCoerceToComplex__;
                    this.state_0_ = state_0 = state_0 | 0b1000;
                    return doGeneral(frameValue, valueValue, generalCoerceToComplex__);
                }
            }

            public NodeCost getCost() {
                int state_0 = this.state_0_;
                if ((state_0 & 0b1111) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // x & (x - 1) clears the lowest set bit, so it is zero only when exactly one
                    // specialization is active; e.g. 0b0100 gives monomorphic and 0b0101 gives
                    // polymorphic.
                    if ((state_0 & 0b1111 & ((state_0 & 0b1111) - 1)) == 0) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
                return NodeCost.POLYMORPHIC;
            }
        }

        private AcoshNodeFactory() {
        }

        @Override
        public Class<CmathModuleBuiltins.AcoshNode> getNodeClass() {
            return CmathModuleBuiltins.AcoshNode.class;
        }

        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                        Arrays.asList());
        }

        @Override
        public CmathModuleBuiltins.AcoshNode createNode(Object... arguments) {
            // The node takes no construction arguments; any non-empty argument array is rejected.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<CmathModuleBuiltins.AcoshNode> getInstance() {
            return ACOSH_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static CmathModuleBuiltins.AcoshNode create() {
            return new AcoshNodeGen();
        }

    }

    // Node factory for the asin builtin of the cmath module, with its generated node subclass
    // that picks a specialization at run time.
    @GeneratedBy(CmathModuleBuiltins.AsinNode.class)
    static final class AsinNodeFactory implements NodeFactory<CmathModuleBuiltins.AsinNode> {

        /**
         * One shared stateless factory; each node it creates keeps its own specialization state.
         */
        private static final AsinNodeFactory ASIN_NODE_FACTORY_INSTANCE = new AsinNodeFactory();

        @GeneratedBy(CmathModuleBuiltins.AsinNode.class)
        static final class AsinNodeGen extends CmathModuleBuiltins.AsinNode {

            // bits 0-3: active specializations, bits 4-6: implicit long cast, bits 7-8: implicit double cast
            @CompilerDirectives.CompilationFinal private int state_0_;
            @Node.Child private CoerceToComplexNode general_coerceToComplex_;

            private AsinNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object valueValue) {
                {
                    int state_0 = this.state_0_;
                    if ((state_0 & 0b1111) != 0) {
                        // Bits 4-6 hold the implicit long cast chosen when doL was first
                        // activated; a value that needs a different cast falls through and
                        // respecializes, widening the stored cast bits.
                        if ((state_0 & 0b1) != 0 && PythonArithmeticTypesGen.isImplicitLong((state_0 & 0b1110000) >>> 4, valueValue)) {
                            long valueValue_ = PythonArithmeticTypesGen.asImplicitLong((state_0 & 0b1110000) >>> 4, valueValue);
                            return doL(frameValue, valueValue_);
                        }
                        // Bits 7-8 hold the implicit double cast; shifting by 7 turns e.g. state
                        // 0b100000010 into cast code 0b10.
                        if ((state_0 & 0b10) != 0 && PythonArithmeticTypesGen.isImplicitDouble((state_0 & 0b110000000) >>> 7, valueValue)) {
                            double valueValue_ = PythonArithmeticTypesGen.asImplicitDouble((state_0 & 0b110000000) >>> 7, valueValue);
                            return doD(frameValue, valueValue_);
                        }
                        if ((state_0 & 0b100) != 0 && ((valueValue instanceof PComplex))) {
                            PComplex valueValue_ = (PComplex) valueValue;
                            return doC(frameValue, valueValue_);
                        }
                        if ((state_0 & 0b1000) != 0) {
                            CoerceToComplexNode generalCoerceToComplex__ = this.general_coerceToComplex_;
                            if (generalCoerceToComplex__ != null) {
                                return doGeneral(frameValue, valueValue, generalCoerceToComplex__);
                            }
                        }
                    }
                }
                // No active specialization matched this value, so compiled code is invalidated
                // before the state changes, and the node respecializes in the interpreter.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, valueValue);
            }

            @Override
            public PComplex executeComplex(VirtualFrame frameValue, Object valueValue) {
                {
                    int state_0 = this.state_0_;
                    if ((state_0 & 0b1111) != 0) {
                        // Bits 4-6 hold the implicit long cast chosen when doL was first
                        // activated; a value that needs a different cast falls through and
                        // respecializes, widening the stored cast bits.
                        if ((state_0 & 0b1) != 0 && PythonArithmeticTypesGen.isImplicitLong((state_0 & 0b1110000) >>> 4, valueValue)) {
                            long valueValue_ = PythonArithmeticTypesGen.asImplicitLong((state_0 & 0b1110000) >>> 4, valueValue);
                            return doL(frameValue, valueValue_);
                        }
                        if ((state_0 & 0b10) != 0 && PythonArithmeticTypesGen.isImplicitDouble((state_0 & 0b110000000) >>> 7, valueValue)) {
                            double valueValue_ = PythonArithmeticTypesGen.asImplicitDouble((state_0 & 0b110000000) >>> 7, valueValue);
                            return doD(frameValue, valueValue_);
                        }
                        if ((state_0 & 0b100) != 0 && ((valueValue instanceof PComplex))) {
                            PComplex valueValue_ = (PComplex) valueValue;
                            return doC(frameValue, valueValue_);
                        }
                        if ((state_0 & 0b1000) != 0) {
                            CoerceToComplexNode generalCoerceToComplex__ = this.general_coerceToComplex_;
                            if (generalCoerceToComplex__ != null) {
                                return doGeneral(frameValue, valueValue, generalCoerceToComplex__);
                            }
                        }
                    }
                }
                // No active specialization matched this value, so compiled code is invalidated
                // before the state changes, and the node respecializes in the interpreter.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, valueValue);
            }

            private PComplex executeAndSpecialize(VirtualFrame frameValue, Object valueValue) {
                int state_0 = this.state_0_;
                int valueValue_doL_state_0 = 0;
                // Order matters: long is tried before double, then PComplex, and only then the
                // general coercion, so a value accepted by an earlier check never activates a
                // later specialization.
                if ((valueValue_doL_state_0 = PythonArithmeticTypesGen.specializeImplicitLong(valueValue)) != 0) {
                    long valueValue_ = PythonArithmeticTypesGen.asImplicitLong(valueValue_doL_state_0, valueValue);
                    // Bits are only ever ORed in, so specializations accumulate and are never
                    // removed; the cast code is shifted into bits 4-6 next to the doL bit.
                    this.state_0_ = state_0 = state_0 | (valueValue_doL_state_0 << 4) | 0b1;
                    return doL(frameValue, valueValue_);
                }
                int valueValue_doD_state_0 = 0;
                if ((valueValue_doD_state_0 = PythonArithmeticTypesGen.specializeImplicitDouble(valueValue)) != 0) {
                    double valueValue_ = PythonArithmeticTypesGen.asImplicitDouble(valueValue_doD_state_0, valueValue);
                    this.state_0_ = state_0 = state_0 | (valueValue_doD_state_0 << 7) | 0b10;
                    return doD(frameValue, valueValue_);
                }
                if ((valueValue instanceof PComplex)) {
                    PComplex valueValue_ = (PComplex) valueValue;
                    this.state_0_ = state_0 = state_0 | 0b100;
                    return doC(frameValue, valueValue_);
                }
                {
                    // Any value not taken above reaches the general case; the coercion child is
                    // created once, adopted by this node through insert, and reused for later
                    // calls.
                    CoerceToComplexNode generalCoerceToComplex__ = (this.insert((CoerceToComplexNodeGen.create())));
                    generalCoerceToComplex__ = Objects.requireNonNull(generalCoerceToComplex__, "Specialization 'doGeneral(VirtualFrame, Object, CoerceToComplexNode)' cache 'coerceToComplex' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // Publishes the fully built child before the field store that exposes it, so a
                    // thread reading general_coerceToComplex_ never sees a partly constructed
                    // node.
                    VarHandle.storeStoreFence();
                    // The child is stored before bit 3 is set in state_0_, so a fast path that
                    // sees bit 3 finds a non-null child; the null check in execute still covers
                    // the window between the two stores.
                    this.general_coerceToComplex_ = generalCoerceToComplex__;
                    this.state_0_ = state_0 = state_0 | 0b1000;
                    return doGeneral(frameValue, valueValue, generalCoerceToComplex__);
                }
            }

            public NodeCost getCost() {
                int state_0 = this.state_0_;
                if ((state_0 & 0b1111) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // x & (x - 1) clears the lowest set bit, so it is zero only when exactly one
                    // specialization is active; e.g. 0b0100 gives monomorphic and 0b0101 gives
                    // polymorphic.
                    if ((state_0 & 0b1111 & ((state_0 & 0b1111) - 1)) == 0) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
                return NodeCost.POLYMORPHIC;
            }
        }

        private AsinNodeFactory() {
        }

        @Override
        public Class<CmathModuleBuiltins.AsinNode> getNodeClass() {
            return CmathModuleBuiltins.AsinNode.class;
        }

        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                        Arrays.asList());
        }

        @Override
        public CmathModuleBuiltins.AsinNode createNode(Object... arguments) {
            // The node takes no construction arguments; any non-empty argument array is rejected.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<CmathModuleBuiltins.AsinNode> getInstance() {
            return ASIN_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static CmathModuleBuiltins.AsinNode create() {
            return new AsinNodeGen();
        }

    }
}
