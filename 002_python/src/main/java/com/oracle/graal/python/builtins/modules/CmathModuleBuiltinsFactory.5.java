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
 * Generated factories for the cmath module builtins. The sqrt and acos nodes dispatch on the
 * argument type (long, double, complex, or a general value coerced to complex) and cache the
 * matching specialization.
 */
@GeneratedBy(CmathModuleBuiltins.class)
public final class CmathModuleBuiltinsFactory {

    @GeneratedBy(CmathModuleBuiltins.SqrtNode.class)
    static final class SqrtNodeFactory implements NodeFactory<CmathModuleBuiltins.SqrtNode> {

        /**
         * Only one shared factory exists, because the constructor is private and getInstance
         * returns this instance.
         */
        private static final SqrtNodeFactory SQRT_NODE_FACTORY_INSTANCE = new SqrtNodeFactory();

        private SqrtNodeFactory() {
        }

        @Override
        public Class<CmathModuleBuiltins.SqrtNode> getNodeClass() {
            return CmathModuleBuiltins.SqrtNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // The node has one execution parameter.
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public CmathModuleBuiltins.SqrtNode createNode(Object... arguments) {
            // The node takes no constructor arguments. Passing any arguments does not match the
            // signature from getNodeSignatures and is rejected.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<CmathModuleBuiltins.SqrtNode> getInstance() {
            return SQRT_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static CmathModuleBuiltins.SqrtNode create() {
            return new SqrtNodeGen();
        }

        @GeneratedBy(CmathModuleBuiltins.SqrtNode.class)
        static final class SqrtNodeGen extends CmathModuleBuiltins.SqrtNode {

            @CompilerDirectives.CompilationFinal private int state_0_;
            @Node.Child private CoerceToComplexNode general_coerceToComplex_;

            private SqrtNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object inliningTarget) {
                int stateLocal0 = state_0_;
                // Mask 0xf covers the four specialization bits. When none is set, the node is
                // uninitialized and every call goes to the slow path.
                if ((stateLocal0 & 0xf) != 0 /* is-active doL(VirtualFrame, long) || doD(VirtualFrame, double) || doC(VirtualFrame, PComplex) || doGeneral(VirtualFrame, Object, CoerceToComplexNode) */) {
                    // Bit 0x1 only says that doL was used before. The stored cast code must also
                    // accept this value, otherwise the code falls through to the next
                    // specialization.
                    if ((stateLocal0 & 0x1) != 0 /* is-active doL(VirtualFrame, long) */ && PythonArithmeticTypesGen.isImplicitLong((stateLocal0 & 0x70) >>> 4, inliningTarget)) {
                        long inliningTarget1 = PythonArithmeticTypesGen.asImplicitLong((stateLocal0 & 0x70) >>> 4, inliningTarget);
                        return doL(frameValue, inliningTarget1);
                    }
                    if ((stateLocal0 & 0x2) != 0 /* is-active doD(VirtualFrame, double) */ && PythonArithmeticTypesGen.isImplicitDouble((stateLocal0 & 0x180) >>> 7, inliningTarget)) {
                        double inliningTarget2 = PythonArithmeticTypesGen.asImplicitDouble((stateLocal0 & 0x180) >>> 7, inliningTarget);
                        return doD(frameValue, inliningTarget2);
                    }
                    if ((stateLocal0 & 0x4) != 0 /* is-active doC(VirtualFrame, PComplex) */ && inliningTarget instanceof PComplex) {
                        PComplex inliningTarget3 = (PComplex) inliningTarget;
                        return doC(frameValue, inliningTarget3);
                    }
                    if ((stateLocal0 & 0x8) != 0 /* is-active doGeneral(VirtualFrame, Object, CoerceToComplexNode) */) {
                        CoerceToComplexNode coerceToComplex__field1 = this.general_coerceToComplex_;
                        if (coerceToComplex__field1 != null) {
                            return doGeneral(frameValue, inliningTarget, coerceToComplex__field1);
                        }
                    }
                }
                // A value that matches no active specialization changes the node's state, so
                // compiled code that assumed the old state is invalidated before respecializing.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, inliningTarget);
            }

            @Override
            public PComplex executeComplex(VirtualFrame frameValue, Object inliningTarget) {
                // Same dispatch as execute, but typed to PComplex. executeAndSpecialize already
                // returns PComplex, so both entry points share it.
                int stateLocal0 = state_0_;
                if ((stateLocal0 & 0xf) != 0 /* is-active doL(VirtualFrame, long) || doD(VirtualFrame, double) || doC(VirtualFrame, PComplex) || doGeneral(VirtualFrame, Object, CoerceToComplexNode) */) {
                    if ((stateLocal0 & 0x1) != 0 /* is-active doL(VirtualFrame, long) */ && PythonArithmeticTypesGen.isImplicitLong((stateLocal0 & 0x70) >>> 4, inliningTarget)) {
                        long inliningTarget1 = PythonArithmeticTypesGen.asImplicitLong((stateLocal0 & 0x70) >>> 4, inliningTarget);
                        return doL(frameValue, inliningTarget1);
                    }
                    if ((stateLocal0 & 0x2) != 0 /* is-active doD(VirtualFrame, double) */ && PythonArithmeticTypesGen.isImplicitDouble((stateLocal0 & 0x180) >>> 7, inliningTarget)) {
                        double inliningTarget2 = PythonArithmeticTypesGen.asImplicitDouble((stateLocal0 & 0x180) >>> 7, inliningTarget);
                        return doD(frameValue, inliningTarget2);
                    }
                    if ((stateLocal0 & 0x4) != 0 /* is-active doC(VirtualFrame, PComplex) */ && inliningTarget instanceof PComplex) {
                        PComplex inliningTarget3 = (PComplex) inliningTarget;
                        return doC(frameValue, inliningTarget3);
                    }
                    if ((stateLocal0 & 0x8) != 0 /* is-active doGeneral(VirtualFrame, Object, CoerceToComplexNode) */) {
                        CoerceToComplexNode coerceToComplex__field1 = this.general_coerceToComplex_;
                        if (coerceToComplex__field1 != null) {
                            return doGeneral(frameValue, inliningTarget, coerceToComplex__field1);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, inliningTarget);
            }

            /**
             * Slow path, entered only after the fast path found no active specialization that
             * accepts the value. It tries doL, then doD, then doC, then doGeneral, and sets the
             * bit of the first match in state_0_ so that later calls take the fast path. Bits are
             * only ever added, so a node that has seen several argument types keeps all of them
             * active.
             */
            private PComplex executeAndSpecialize(VirtualFrame frameValue, Object inliningTarget) {
                int stateLocal0 = state_0_;
                int inliningTarget1 = PythonArithmeticTypesGen.specializeImplicitLong(inliningTarget);
                if (inliningTarget1 != 0) {
                    long inliningTarget2 = PythonArithmeticTypesGen.asImplicitLong(inliningTarget1, inliningTarget);
                    // The implicit-cast code returned by specializeImplicitLong is stored in bits
                    // 4 to 6 (mask 0x70), next to the doL bit 0x1. The fast path reads it back
                    // with (state & 0x70) >>> 4. A cast code of 3, for example, gives 3 << 4 =
                    // 0x30, and the new state is state | 0x31.
                    this.state_0_ = stateLocal0 = stateLocal0 | (inliningTarget1 << 4) | 0x1;
                    return doL(frameValue, inliningTarget2);
                }
                int inliningTarget3 = PythonArithmeticTypesGen.specializeImplicitDouble(inliningTarget);
                if (inliningTarget3 != 0) {
                    double inliningTarget4 = PythonArithmeticTypesGen.asImplicitDouble(inliningTarget3, inliningTarget);
                    // The double cast code is stored in bits 7 and 8 (mask 0x180), so it must fit
                    // in two bits. A cast code of 2, for example, becomes 2 << 7 = 0x100 and is
                    // read back by (state & 0x180) >>> 7.
                    this.state_0_ = stateLocal0 = stateLocal0 | (inliningTarget3 << 7) | 0x2;
                    return doD(frameValue, inliningTarget4);
                }
                if (inliningTarget instanceof PComplex) {
                    PComplex inliningTarget5 = (PComplex) inliningTarget;
                    this.state_0_ = stateLocal0 = stateLocal0 | 0x4;
                    return doC(frameValue, inliningTarget5);
                }
                // doGeneral is the fallback for any value that is not an implicit long, an
                // implicit double or a PComplex. The coercion node is adopted with insert() so
                // that it becomes a child of this node.
                CoerceToComplexNode coerceToComplex__field1 = this.insert((CoerceToComplexNodeGen.create()));
                Objects.requireNonNull(coerceToComplex__field1, "Specialization 'doGeneral(VirtualFrame, Object, CoerceToComplexNode)' cache 'coerceToComplex' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // The fence makes the fully built child visible before the field write, and the
                // field write happens before the 0x8 bit is set. A thread that sees the 0x8 bit
                // may still read a null field, so the fast path checks for null and then falls
                // back to this method.
                VarHandle.storeStoreFence();
                this.general_coerceToComplex_ = coerceToComplex__field1;
                this.state_0_ = stateLocal0 = stateLocal0 | 0x8;
                return doGeneral(frameValue, inliningTarget, coerceToComplex__field1);
            }

            @Override
            public NodeCost getCost() {
                int stateLocal0 = state_0_;
                if ((stateLocal0 & 0xf) == 0 /* is-not-active doL(VirtualFrame, long) || doD(VirtualFrame, double) || doC(VirtualFrame, PComplex) || doGeneral(VirtualFrame, Object, CoerceToComplexNode) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // x & (x - 1) clears the lowest set bit, so the result is zero only when
                    // exactly one of the four bits is set. For example, 0x4 & 0x3 = 0 gives
                    // MONOMORPHIC, while 0x5 & 0x4 = 0x4 gives POLYMORPHIC.
                    if ((stateLocal0 & 0xf & ((stateLocal0 & 0xf) - 1 /* is-single-active doL(VirtualFrame, long) || doD(VirtualFrame, double) || doC(VirtualFrame, PComplex) || doGeneral(VirtualFrame, Object, CoerceToComplexNode) */)) == 0) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
                return NodeCost.POLYMORPHIC;
            }

        }
    }

    @GeneratedBy(CmathModuleBuiltins.AcosNode.class)
    static final class AcosNodeFactory implements NodeFactory<CmathModuleBuiltins.AcosNode> {

        private static final AcosNodeFactory ACOS_NODE_FACTORY_INSTANCE = new AcosNodeFactory();

        private AcosNodeFactory() {
        }

        @Override
        public Class<CmathModuleBuiltins.AcosNode> getNodeClass() {
            return CmathModuleBuiltins.AcosNode.class;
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
        public CmathModuleBuiltins.AcosNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<CmathModuleBuiltins.AcosNode> getInstance() {
            return ACOS_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static CmathModuleBuiltins.AcosNode create() {
            return new AcosNodeGen();
        }

        @GeneratedBy(CmathModuleBuiltins.AcosNode.class)
        static final class AcosNodeGen extends CmathModuleBuiltins.AcosNode {

            @CompilerDirectives.CompilationFinal private int state_0_;
            @Node.Child private CoerceToComplexNode general_coerceToComplex_;

            private AcosNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object inliningTarget) {
                int stateLocal0 = state_0_;
                // No specialization bit is set yet, so the call goes straight to
                // executeAndSpecialize.
                if ((stateLocal0 & 0xf) != 0 /* is-active doL(VirtualFrame, long) || doD(VirtualFrame, double) || doC(VirtualFrame, PComplex) || doGeneral(VirtualFrame, Object, CoerceToComplexNode) */) {
                    if ((stateLocal0 & 0x1) != 0 /* is-active doL(VirtualFrame, long) */ && PythonArithmeticTypesGen.isImplicitLong((stateLocal0 & 0x70) >>> 4, inliningTarget)) {
                        long inliningTarget1 = PythonArithmeticTypesGen.asImplicitLong((stateLocal0 & 0x70) >>> 4, inliningTarget);
                        return doL(frameValue, inliningTarget1);
                    }
                    if ((stateLocal0 & 0x2) != 0 /* is-active doD(VirtualFrame, double) */ && PythonArithmeticTypesGen.isImplicitDouble((stateLocal0 & 0x180) >>> 7, inliningTarget)) {
                        double inliningTarget2 = PythonArithmeticTypesGen.asImplicitDouble((stateLocal0 & 0x180) >>> 7, inliningTarget);
                        return doD(frameValue, inliningTarget2);
                    }
                    if ((stateLocal0 & 0x4) != 0 /* is-active doC(VirtualFrame, PComplex) */ && inliningTarget instanceof PComplex) {
                        PComplex inliningTarget3 = (PComplex) inliningTarget;
                        return doC(frameValue, inliningTarget3);
                    }
                    if ((stateLocal0 & 0x8) != 0 /* is-active doGeneral(VirtualFrame, Object, CoerceToComplexNode) */) {
                        CoerceToComplexNode coerceToComplex__field1 = this.general_coerceToComplex_;
                        if (coerceToComplex__field1 != null) {
                            return doGeneral(frameValue, inliningTarget, coerceToComplex__field1);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, inliningTarget);
            }

            @Override
            public PComplex executeComplex(VirtualFrame frameValue, Object inliningTarget) {
                int stateLocal0 = state_0_;
                if ((stateLocal0 & 0xf) != 0 /* is-active doL(VirtualFrame, long) || doD(VirtualFrame, double) || doC(VirtualFrame, PComplex) || doGeneral(VirtualFrame, Object, CoerceToComplexNode) */) {
                    if ((stateLocal0 & 0x1) != 0 /* is-active doL(VirtualFrame, long) */ && PythonArithmeticTypesGen.isImplicitLong((stateLocal0 & 0x70) >>> 4, inliningTarget)) {
                        long inliningTarget1 = PythonArithmeticTypesGen.asImplicitLong((stateLocal0 & 0x70) >>> 4, inliningTarget);
                        return doL(frameValue, inliningTarget1);
                    }
                    if ((stateLocal0 & 0x2) != 0 /* is-active doD(VirtualFrame, double) */ && PythonArithmeticTypesGen.isImplicitDouble((stateLocal0 & 0x180) >>> 7, inliningTarget)) {
                        double inliningTarget2 = PythonArithmeticTypesGen.asImplicitDouble((stateLocal0 & 0x180) >>> 7, inliningTarget);
                        return doD(frameValue, inliningTarget2);
                    }
                    if ((stateLocal0 & 0x4) != 0 /* is-active doC(VirtualFrame, PComplex) */ && inliningTarget instanceof PComplex) {
                        PComplex inliningTarget3 = (PComplex) inliningTarget;
                        return doC(frameValue, inliningTarget3);
                    }
                    if ((stateLocal0 & 0x8) != 0 /* is-active doGeneral(VirtualFrame, Object, CoerceToComplexNode) */) {
                        CoerceToComplexNode coerceToComplex__field1 = this.general_coerceToComplex_;
                        if (coerceToComplex__field1 != null) {
                            return doGeneral(frameValue, inliningTarget, coerceToComplex__field1);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, inliningTarget);
            }

            /**
             * Slow path for acos. It follows the same order and the same state layout as the sqrt
             * node: doL bit 0x1 with its cast code in bits 4 to 6, doD bit 0x2 with its cast code
             * in bits 7 and 8, doC bit 0x4 and doGeneral bit 0x8.
             */
            private PComplex executeAndSpecialize(VirtualFrame frameValue, Object inliningTarget) {
                int stateLocal0 = state_0_;
                int inliningTarget1 = PythonArithmeticTypesGen.specializeImplicitLong(inliningTarget);
                if (inliningTarget1 != 0) {
                    long inliningTarget2 = PythonArithmeticTypesGen.asImplicitLong(inliningTarget1, inliningTarget);
                    this.state_0_ = stateLocal0 = stateLocal0 | (inliningTarget1 << 4) | 0x1;
                    return doL(frameValue, inliningTarget2);
                }
                int inliningTarget3 = PythonArithmeticTypesGen.specializeImplicitDouble(inliningTarget);
                if (inliningTarget3 != 0) {
                    double inliningTarget4 = PythonArithmeticTypesGen.asImplicitDouble(inliningTarget3, inliningTarget);
                    this.state_0_ = stateLocal0 = stateLocal0 | (inliningTarget3 << 7) | 0x2;
                    return doD(frameValue, inliningTarget4);
                }
                if (inliningTarget instanceof PComplex) {
                    PComplex inliningTarget5 = (PComplex) inliningTarget;
                    this.state_0_ = stateLocal0 = stateLocal0 | 0x4;
                    return doC(frameValue, inliningTarget5);
                }
                CoerceToComplexNode coerceToComplex__field1 = this.insert((CoerceToComplexNodeGen.create()));
                Objects.requireNonNull(coerceToComplex__field1, "Specialization 'doGeneral(VirtualFrame, Object, CoerceToComplexNode)' cache 'coerceToComplex' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // The coercion child is published before the 0x8 bit. The fast path still checks
                // the field for null before it calls doGeneral.
                VarHandle.storeStoreFence();
                this.general_coerceToComplex_ = coerceToComplex__field1;
                this.state_0_ = stateLocal0 = stateLocal0 | 0x8;
                return doGeneral(frameValue, inliningTarget, coerceToComplex__field1);
            }

            @Override
            public NodeCost getCost() {
                int stateLocal0 = state_0_;
                if ((stateLocal0 & 0xf) == 0 /* is-not-active doL(VirtualFrame, long) || doD(VirtualFrame, double) || doC(VirtualFrame, PComplex) || doGeneral(VirtualFrame, Object, CoerceToComplexNode) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // Exactly one specialization bit is set, which makes the node MONOMORPHIC. Two
                    // or more set bits make it POLYMORPHIC.
                    if ((stateLocal0 & 0xf & ((stateLocal0 & 0xf) - 1 /* is-single-active doL(VirtualFrame, long) || doD(VirtualFrame, double) || doC(VirtualFrame, PComplex) || doGeneral(VirtualFrame, Object, CoerceToComplexNode) */)) == 0) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
                return NodeCost.POLYMORPHIC;
            }

        }
    }
}
