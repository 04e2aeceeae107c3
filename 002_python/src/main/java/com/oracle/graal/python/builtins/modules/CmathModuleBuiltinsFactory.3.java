package com.oracle.graal.python.builtins.modules;
import com.oracle.graal.python.builtins.objects.complex.ComplexBuiltins;
import com.oracle.graal.python.builtins.objects.complex.PComplex;
import com.oracle.graal.python.builtins.objects.tuple.PTuple;
import com.oracle.graal.python.lib.PyFloatAsDoubleNode;
import com.oracle.graal.python.lib.PyFloatAsDoubleNodeGen;
import com.oracle.graal.python.nodes.truffle.PythonArithmeticTypesGen;
import com.oracle.graal.python.nodes.util.CoerceToComplexNode;
import com.oracle.graal.python.nodes.util.CoerceToComplexNodeGen;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

@GeneratedBy(CmathModuleBuiltins.class)
public final class CmathModuleBuiltinsFactory {

    @GeneratedBy(CmathModuleBuiltins.PolarNode.class)
    static final class PolarNodeFactory implements NodeFactory<CmathModuleBuiltins.PolarNode> {

        private PolarNodeFactory() {
        }

        @Override
        public CmathModuleBuiltins.PolarNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @Override
        public Class<CmathModuleBuiltins.PolarNode> getNodeClass() {
            return CmathModuleBuiltins.PolarNode.class;
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.<Class<?>>asList());
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        static NodeFactory<CmathModuleBuiltins.PolarNode> getInstance() {
            return POLAR_NODE_FACTORY_INSTANCE;
        }

        @GeneratedBy(CmathModuleBuiltins.PolarNode.class)
        static final class PolarNodeGen extends CmathModuleBuiltins.PolarNode {

            @CompilerDirectives.CompilationFinal private int state_0_;
            @Child private ComplexBuiltins.AbsNode absNode;
            @Child private CoerceToComplexNode general_coerceToComplex_;

            private PolarNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object xValue) {
                int stateValue = state_0_;
                if ((stateValue & 0xf) != 0 /* is-active doL(long) || doD(double) || doC(PComplex, AbsNode) || doGeneral(VirtualFrame, Object, CoerceToComplexNode, AbsNode) */) {
                    // Bits 0-3 of state_0_ mark which specializations are active; bits 4-6 hold
                    // the implicit-long type state and bits 7-8 the implicit-double type state.
                    // Each guard re-checks the stored type state, so an input that changes
                    // representation falls through to the next case instead of being cast wrongly.
                    if ((stateValue & 0x1) != 0 /* is-active doL(long) */ && PythonArithmeticTypesGen.isImplicitLong((stateValue & 0x70) >>> 4 /* extract-bits */, xValue)) {
                        long xValue_ = PythonArithmeticTypesGen.asImplicitLong((stateValue & 0x70) >>> 4 /* extract-bits */, xValue);
                        return this.doL(xValue_);
                    } else if ((stateValue & 0x2) != 0 /* is-active doD(double) */ && PythonArithmeticTypesGen.isImplicitDouble((stateValue & 0x180) >>> 7 /* extract-bits */, xValue)) {
                        double xValue_ = PythonArithmeticTypesGen.asImplicitDouble((stateValue & 0x180) >>> 7 /* extract-bits */, xValue);
                        return this.doD(xValue_);
                    } else if ((stateValue & 0x4) != 0 /* is-active doC(PComplex, AbsNode) */ && xValue instanceof PComplex) {
                        PComplex xValue_ = (PComplex) xValue;
                        // absNode is shared by doC and doGeneral, so the active bit alone does not
                        // prove it is set; a null here means the shared cache is not yet published
                        // and execution drops to respecialization.
                        if (this.absNode != null) {
                            return this.doC(xValue_, this.absNode);
                        }
                    }
                    if ((stateValue & 0x8) != 0 /* is-active doGeneral(VirtualFrame, Object, CoerceToComplexNode, AbsNode) */) {
                        if (this.general_coerceToComplex_ != null) {
                            if (this.absNode != null) {
                                return this.doGeneral(frameValue, xValue, this.general_coerceToComplex_, this.absNode);
                            }
                        }
                    }
                }
                // Every guard missed, so a new case is needed; compiled code is invalidated first,
                // because respecializing changes state_0_, which the compiler treats as a
                // constant.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, xValue);
            }

            /**
             * The checks run in the same order as execute: implicit long, then implicit double,
             * then PComplex, then the general case. An input is therefore always handled by the
             * narrowest case that accepts it, and state bits are only ever added, never cleared.
             */
            private PTuple executeAndSpecialize(VirtualFrame frameValue, Object xValue) {
                int stateValue = state_0_;
                int singleLong = PythonArithmeticTypesGen.specializeImplicitLong(xValue);
                if (singleLong != 0) {
                    long xValue_ = PythonArithmeticTypesGen.asImplicitLong(singleLong, xValue);
                    // The implicit-long type code from specializeImplicitLong goes into bits 4-6.
                    // For example, a code of 1 gives 1 << 4 = 0x10, so the state becomes 0x11
                    // together with the doL bit.
                    stateValue = stateValue
                            | (singleLong << 4) /* set-implict-state-0-doL(long) */
                            | 0x1 /* add-doL(long) */;
                    state_0_ = stateValue;
                    return this.doL(xValue_);
                }
                int singleDouble = PythonArithmeticTypesGen.specializeImplicitDouble(xValue);
                if (singleDouble != 0) {
                    double xValue_ = PythonArithmeticTypesGen.asImplicitDouble(singleDouble, xValue);
                    stateValue = stateValue
                            | (singleDouble << 7) /* set-implict-state-0-doD(double) */
                            | 0x2 /* add-doD(double) */;
                    state_0_ = stateValue;
                    return this.doD(xValue_);
                }
                if ((xValue instanceof PComplex)) {
                    PComplex xValue_ = (PComplex) xValue;
                    // absNode may already have been created by doGeneral. It is reused rather than
                    // replaced, so both specializations keep using the same child.
                    if (this.absNode == null) {
                        ComplexBuiltins.AbsNode absNodeValue = this.insert(ComplexBuiltins.AbsNode.create());
                        if (absNodeValue == null) {
                            throw new IllegalStateException("Specialization 'doC(PComplex, AbsNode)' contains a shared cache with name 'absNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                        // The fence orders the construction of the inserted node before the field
                        // write, so another thread that reads a non-null absNode never sees a
                        // partly built node.
                        VarHandle.storeStoreFence();
                        this.absNode = absNodeValue;
                    }
                    // The state is written only after the cache field is set. Because of this
                    // order, a reader that sees the active bit also finds the cache, or else falls
                    // back to respecializing.
                    stateValue = stateValue | 0x4 /* add-doC(PComplex, AbsNode) */;
                    state_0_ = stateValue;
                    return this.doC(xValue_, this.absNode);
                }
                // doGeneral is the catch-all case and has no guard. Reaching it means the input
                // was none of long, double or PComplex.
                CoerceToComplexNode coerceToComplexNodeValue = this.insert(CoerceToComplexNodeGen.create());
                Objects.requireNonNull(coerceToComplexNodeValue, "Specialization 'doGeneral(VirtualFrame, Object, CoerceToComplexNode, AbsNode)' cache 'coerceToComplex' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.general_coerceToComplex_ = coerceToComplexNodeValue;
                // If doC has already run, the shared absNode is kept as it is.
                if (this.absNode == null) {
                    ComplexBuiltins.AbsNode absNodeValue = this.insert(ComplexBuiltins.AbsNode.create());
                    if (absNodeValue == null) {
                        throw new IllegalStateException("Specialization 'doGeneral(VirtualFrame, Object, CoerceToComplexNode, AbsNode)' contains a shared cache with name 'absNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                    VarHandle.storeStoreFence();
                    this.absNode = absNodeValue;
                }
                stateValue = stateValue | 0x8 /* add-doGeneral(VirtualFrame, Object, CoerceToComplexNode, AbsNode) */;
                state_0_ = stateValue;
                return this.doGeneral(frameValue, xValue, this.general_coerceToComplex_, this.absNode);
            }

            @Override
            public NodeCost getCost() {
                int stateValue = state_0_;
                // Only the low four bits count as specializations; the type-state bits above them
                // are ignored here.
                if ((stateValue & 0xf) == /* no-active */ 0) {
                    return NodeCost.UNINITIALIZED;
                } else if ((stateValue & (stateValue - 1) & 0xf) == /* only-active */ 0) {
                    return NodeCost.MONOMORPHIC;
                }
                return NodeCost.POLYMORPHIC;
            }
        }

        private static final PolarNodeFactory POLAR_NODE_FACTORY_INSTANCE = new PolarNodeFactory();

        @NeverDefault
        public static CmathModuleBuiltins.PolarNode create() {
            return new PolarNodeGen();
        }
    }

    @GeneratedBy(CmathModuleBuiltins.RectNode.class)
    static final class RectNodeFactory implements NodeFactory<CmathModuleBuiltins.RectNode> {

        private RectNodeFactory() {
        }

        @Override
        public CmathModuleBuiltins.RectNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @Override
        public Class<CmathModuleBuiltins.RectNode> getNodeClass() {
            return CmathModuleBuiltins.RectNode.class;
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.<Class<?>>asList());
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class, Node.class);
        }

        static NodeFactory<CmathModuleBuiltins.RectNode> getInstance() {
            return RECT_NODE_FACTORY_INSTANCE;
        }

        @GeneratedBy(CmathModuleBuiltins.RectNode.class)
        static final class RectNodeGen extends CmathModuleBuiltins.RectNode {

            /**
             * This is a state updater over GeneralData.general_state_0_. Both inlined
             * PyFloatAsDoubleNode instances take their own bit ranges from this one int.
             */
            private static final InlineSupport.StateField GENERAL__RECT_NODE_GENERAL_STATE_0_UPDATER = InlineSupport.StateField.create(GeneralData.lookup_(), "general_state_0_");

            @CompilerDirectives.CompilationFinal private int state_0_;
            @Child private GeneralData general_cache;

            private RectNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object x, Object y) {
                int stateValue = state_0_;
                // The layout of state_0_ is as follows. Bits 0-4 are the active flags for doLL,
                // doLD, doDL, doDD and doGeneral. Bits 5-7 hold the implicit type of x as a long,
                // and bits 13-14 its type as a double. Bits 8-10 hold the type of y as a long, and
                // bits 11-12 its type as a double. The y fields are shared between cases that have
                // the same y type.
                if ((stateValue & 0x1f) != 0 /* is-active doLL(long, long) || doLD(long, double) || doDL(double, long) || doDD(double, double) || doGeneral(VirtualFrame, Object, Object, Node, PyFloatAsDoubleNode, PyFloatAsDoubleNode) */) {
                    // The x conversion is done once and covers both doLL and doLD; if neither y
                    // check matches, control continues to the double-x cases.
                    if ((stateValue & 0x3) != 0 /* is-active doLL(long, long) || doLD(long, double) */ && PythonArithmeticTypesGen.isImplicitLong((stateValue & 0xe0) >>> 5 /* extract-bits */, x)) {
                        long xValue_ = PythonArithmeticTypesGen.asImplicitLong((stateValue & 0xe0) >>> 5 /* extract-bits */, x);
                        if ((stateValue & 0x1) != 0 /* is-active doLL(long, long) */ && PythonArithmeticTypesGen.isImplicitLong((stateValue & 0x700) >>> 8 /* extract-bits */, y)) {
                            long yValue_ = PythonArithmeticTypesGen.asImplicitLong((stateValue & 0x700) >>> 8 /* extract-bits */, y);
                            return this.doLL(xValue_, yValue_);
                        } else if ((stateValue & 0x2) != 0 /* is-active doLD(long, double) */ && PythonArithmeticTypesGen.isImplicitDouble((stateValue & 0x1800) >>> 11 /* extract-bits */, y)) {
                            double yValue_ = PythonArithmeticTypesGen.asImplicitDouble((stateValue & 0x1800) >>> 11 /* extract-bits */, y);
                            return this.doLD(xValue_, yValue_);
                        }
                    }
                    if ((stateValue & 0xc) != 0 /* is-active doDL(double, long) || doDD(double, double) */ && PythonArithmeticTypesGen.isImplicitDouble((stateValue & 0x6000) >>> 13 /* extract-bits */, x)) {
                        double xValue_ = PythonArithmeticTypesGen.asImplicitDouble((stateValue & 0x6000) >>> 13 /* extract-bits */, x);
                        if ((stateValue & 0x4) != 0 /* is-active doDL(double, long) */ && PythonArithmeticTypesGen.isImplicitLong((stateValue & 0x700) >>> 8 /* extract-bits */, y)) {
                            long yValue_ = PythonArithmeticTypesGen.asImplicitLong((stateValue & 0x700) >>> 8 /* extract-bits */, y);
                            return this.doDL(xValue_, yValue_);
                        } else if ((stateValue & 0x8) != 0 /* is-active doDD(double, double) */ && PythonArithmeticTypesGen.isImplicitDouble((stateValue & 0x1800) >>> 11 /* extract-bits */, y)) {
                            double yValue_ = PythonArithmeticTypesGen.asImplicitDouble((stateValue & 0x1800) >>> 11 /* extract-bits */, y);
                            return this.doDD(xValue_, yValue_);
                        }
                    }
                    if ((stateValue & 0x10) != 0 /* is-active doGeneral(VirtualFrame, Object, Object, Node, PyFloatAsDoubleNode, PyFloatAsDoubleNode) */) {
                        // general_cache acts as the inlining target. It can be null while the bit
                        // is set if another thread has not yet published it, and in that case
                        // execution falls through to respecialize.
                        GeneralData s = this.general_cache;
                        if (s != null) {
                            Node inliningTarget = s;
                            return this.doGeneral(frameValue, x, y, inliningTarget, INLINED_GENERAL_R_AS_DOUBLE_NODE_, INLINED_GENERAL_PHI_AS_DOUBLE_NODE_);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, x, y);
            }

            /**
             * The specializations are tried in a fixed order: long x first, then double x. Within
             * each, y is tried as long before double. Any pair not covered falls to doGeneral,
             * which converts through PyFloatAsDoubleNode.
             */
            private PComplex executeAndSpecialize(VirtualFrame frameValue, Object xValue, Object yValue) {
                int stateValue = state_0_;
                int singleLong = PythonArithmeticTypesGen.specializeImplicitLong(xValue);
                if (singleLong != 0) {
                    long xValue_ = PythonArithmeticTypesGen.asImplicitLong(singleLong, xValue);
                    int singleLong1 = PythonArithmeticTypesGen.specializeImplicitLong(yValue);
                    if (singleLong1 != 0) {
                        long yValue_ = PythonArithmeticTypesGen.asImplicitLong(singleLong1, yValue);
                        // Type codes go to their own fields. For example, x-code 1 and y-code 2
                        // give (1 << 5) | (2 << 8) | 0x1 = 0x221.
                        stateValue = stateValue
                                | (singleLong << 5) /* set-implict-state-0-doLL(long, long) */
                                | (singleLong1 << 8) /* set-implict-state-1-doLL(long, long) */
                                | 0x1 /* add-doLL(long, long) */;
                        state_0_ = stateValue;
                        return this.doLL(xValue_, yValue_);
                    } else {
                        int singleDouble = PythonArithmeticTypesGen.specializeImplicitDouble(yValue);
                        if (singleDouble != 0) {
                            double yValue_ = PythonArithmeticTypesGen.asImplicitDouble(singleDouble, yValue);
                            stateValue = stateValue
                                    | (singleLong << 5) /* set-implict-state-0-doLD(long, double) */
                                    | (singleDouble << 11) /* set-implict-state-2-doLD(long, double) */
                                    | 0x2 /* add-doLD(long, double) */;
                            state_0_ = stateValue;
                            return this.doLD(xValue_, yValue_);
                        }
                    }
                }
                int singleDouble1 = PythonArithmeticTypesGen.specializeImplicitDouble(xValue);
                if (singleDouble1 != 0) {
                    double xValue_ = PythonArithmeticTypesGen.asImplicitDouble(singleDouble1, xValue);
                    int singleLong1 = PythonArithmeticTypesGen.specializeImplicitLong(yValue);
                    if (singleLong1 != 0) {
                        long yValue_ = PythonArithmeticTypesGen.asImplicitLong(singleLong1, yValue);
                        stateValue = stateValue
                                | (singleDouble1 << 13) /* set-implict-state-3-doDL(double, long) */
                                | (singleLong1 << 8) /* set-implict-state-1-doDL(double, long) */
                                | 0x4 /* add-doDL(double, long) */;
                        state_0_ = stateValue;
                        return this.doDL(xValue_, yValue_);
                    } else {
                        int singleDouble2 = PythonArithmeticTypesGen.specializeImplicitDouble(yValue);
                        if (singleDouble2 != 0) {
                            double yValue_ = PythonArithmeticTypesGen.asImplicitDouble(singleDouble2, yValue);
                            stateValue = stateValue
                                    | (singleDouble1 << 13) /* set-implict-state-3-doDD(double, double) */
                                    | (singleDouble2 << 11) /* set-implict-state-2-doDD(double, double) */
                                    | 0x8 /* add-doDD(double, double) */;
                            state_0_ = stateValue;
                            return this.doDD(xValue_, yValue_);
                        }
                    }
                }
                // A GeneralData node is created each time this branch runs. The fence makes its
                // insertion visible before general_cache is published and before the state bit is
                // set.
                Node inliningTarget_ = null;
                GeneralData s = this.insert(new GeneralData());
                inliningTarget_ = s;
                VarHandle.storeStoreFence();
                this.general_cache = s;
                stateValue = stateValue | 0x10 /* add-doGeneral(VirtualFrame, Object, Object, Node, PyFloatAsDoubleNode, PyFloatAsDoubleNode) */;
                state_0_ = stateValue;
                return this.doGeneral(frameValue, xValue, yValue, inliningTarget_, INLINED_GENERAL_R_AS_DOUBLE_NODE_, INLINED_GENERAL_PHI_AS_DOUBLE_NODE_);
            }

            @Override
            public NodeCost getCost() {
                int stateValue = state_0_;
                if ((stateValue & 0x1f) == /* no-active */ 0) {
                    return NodeCost.UNINITIALIZED;
                } else if ((stateValue & (stateValue - 1) & 0x1f) == /* only-active */ 0) {
                    return NodeCost.MONOMORPHIC;
                }
                return NodeCost.POLYMORPHIC;
            }

            @GeneratedBy(CmathModuleBuiltins.RectNode.class)
            @DenyReplace
            private static final class GeneralData extends Node implements DSLSupport.SpecializationDataNode {

                /**
                 * Both inlined float converters keep their state in this int. The r converter uses
                 * bits 0-6 and the phi converter uses bits 7-13, as set by the subUpdater ranges
                 * below.
                 */
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int general_state_0_;
                @Child @InlineSupport.UnsafeAccessedField private Node general_rAsDoubleNode__field1_;
                @Child @InlineSupport.UnsafeAccessedField private Node general_rAsDoubleNode__field2_;
                @Child @InlineSupport.UnsafeAccessedField private Node general_phiAsDoubleNode__field1_;
                @Child @InlineSupport.UnsafeAccessedField private Node general_phiAsDoubleNode__field2_;

                GeneralData() {
                }

                @Override
                public NodeCost getCost() {
                    // This node only carries data for the inlined nodes, so it adds no cost of its
                    // own.
                    return NodeCost.NONE;
                }

                /**
                 * The lookup gives InlineSupport access to the private fields of this class by
                 * name. Those field names must match the strings passed below.
                 */
                private static MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }
            }

            /**
             * Each inlined node takes a 7-bit state slice and two child fields. The slices (0, 7)
             * and (7, 7) must not overlap, or the two converters would corrupt each other's state.
             */
            private static final PyFloatAsDoubleNode INLINED_GENERAL_R_AS_DOUBLE_NODE_ = PyFloatAsDoubleNodeGen.inline(InlineSupport.InlineTarget.create(PyFloatAsDoubleNode.class, RectNodeGen.GENERAL__RECT_NODE_GENERAL_STATE_0_UPDATER.subUpdater(0, 7), InlineSupport.ReferenceField.create(GeneralData.lookup_(), "general_rAsDoubleNode__field1_", Node.class), InlineSupport.ReferenceField.create(GeneralData.lookup_(), "general_rAsDoubleNode__field2_", Node.class)));
            private static final PyFloatAsDoubleNode INLINED_GENERAL_PHI_AS_DOUBLE_NODE_ = PyFloatAsDoubleNodeGen.inline(InlineSupport.InlineTarget.create(PyFloatAsDoubleNode.class, RectNodeGen.GENERAL__RECT_NODE_GENERAL_STATE_0_UPDATER.subUpdater(7, 7), InlineSupport.ReferenceField.create(GeneralData.lookup_(), "general_phiAsDoubleNode__field1_", Node.class), InlineSupport.ReferenceField.create(GeneralData.lookup_(), "general_phiAsDoubleNode__field2_", Node.class)));
        }

        private static final RectNodeFactory RECT_NODE_FACTORY_INSTANCE = new RectNodeFactory();

        @NeverDefault
        public static CmathModuleBuiltins.RectNode create() {
            return new RectNodeGen();
        }
    }
}
