package com.oracle.graal.python.builtins.modules;

import com.oracle.graal.python.builtins.objects.PNone;
import com.oracle.graal.python.builtins.objects.complex.PComplex;
import com.oracle.graal.python.lib.PyFloatAsDoubleNode;
import com.oracle.graal.python.lib.PyFloatAsDoubleNodeGen;
import com.oracle.graal.python.nodes.argument.ReadArgumentNode;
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

    @GeneratedBy(CmathModuleBuiltins.TanhNode.class)
    static final class TanhNodeFactory implements NodeFactory<CmathModuleBuiltins.TanhNode> {

        private TanhNodeFactory() {
        }

        @Override
        public Class<CmathModuleBuiltins.TanhNode> getNodeClass() {
            return CmathModuleBuiltins.TanhNode.class;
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
        public CmathModuleBuiltins.TanhNode createNode(Object... arguments) {
            // Only the no-argument signature is accepted; any other count is rejected rather than
            // ignored.
            if (arguments.length == 0) {
                return TanhNodeFactory.create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<CmathModuleBuiltins.TanhNode> getInstance() {
            return TANH_NODE_FACTORY_INSTANCE;
        }

        private static final TanhNodeFactory TANH_NODE_FACTORY_INSTANCE = new TanhNodeFactory();

        @NeverDefault
        public static CmathModuleBuiltins.TanhNode create() {
            return new CmathModuleBuiltinsFactory.TanhNodeFactory.TanhNodeGen();
        }

        @GeneratedBy(CmathModuleBuiltins.TanhNode.class)
        static final class TanhNodeGen extends CmathModuleBuiltins.TanhNode {

            @Child private CoerceToComplexNode general_coerceToComplex_;
            @CompilerDirectives.CompilationFinal private int state_0_;

            private TanhNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue,
                            Object xValue) {
                int stateBits = this.state_0_;
                // Bits 0-3 are the active specializations; if none is set the node has never run,
                // so it goes straight to specialization.
                if ((stateBits & 0b1111) != 0) {
                    // The variant stored at specialization time picks which implicit conversion to
                    // test, so a value of another boxed kind fails here and falls through to
                    // respecialize rather than being cast wrongly.
                    if ((stateBits & 0b1) != 0 /* is-active doL(VirtualFrame, long) */ && (PythonArithmeticTypesGen.isImplicitLong((stateBits & 0b1110000) >>> 4, xValue))) {
                        long xLong_ = PythonArithmeticTypesGen.asImplicitLong((stateBits & 0b1110000) >>> 4, xValue);
                        return doL(frameValue, xLong_);
                    }
                    if ((stateBits & 0b10) != 0 /* is-active doD(VirtualFrame, double) */ && (PythonArithmeticTypesGen.isImplicitDouble((stateBits & 0b110000000) >>> 7, xValue))) {
                        double xDouble_ = PythonArithmeticTypesGen.asImplicitDouble((stateBits & 0b110000000) >>> 7, xValue);
                        return doD(frameValue, xDouble_);
                    }
                    if ((stateBits & 0b100) != 0 /* is-active doC(VirtualFrame, PComplex) */ && (xValue instanceof PComplex)) {
                        PComplex xComplex_ = (PComplex) xValue;
                        return doC(frameValue, xComplex_);
                    }
                    if ((stateBits & 0b1000) != 0 /* is-active doGeneral(VirtualFrame, Object, CoerceToComplexNode) */) {
                        CoerceToComplexNode coerceToComplexNodeValue_ = this.general_coerceToComplex_;
                        if (coerceToComplexNodeValue_ != null) {
                            return doGeneral(frameValue, xValue, coerceToComplexNodeValue_);
                        }
                    }
                }
                // Reaching here means no active specialization accepts the value; compiled code is
                // invalidated because the state is about to change.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, xValue);
            }

            /**
             * Same dispatch as execute, typed to return PComplex; both share the state bits and
             * executeAndSpecialize.
             */
            @Override
            public PComplex executeComplex(VirtualFrame frameValue,
                            Object xValue) {
                int stateBits = this.state_0_;
                if ((stateBits & 0b1111) != 0) {
                    if ((stateBits & 0b1) != 0 /* is-active doL(VirtualFrame, long) */ && (PythonArithmeticTypesGen.isImplicitLong((stateBits & 0b1110000) >>> 4, xValue))) {
                        long xLong_ = PythonArithmeticTypesGen.asImplicitLong((stateBits & 0b1110000) >>> 4, xValue);
                        return doL(frameValue, xLong_);
                    }
                    if ((stateBits & 0b10) != 0 /* is-active doD(VirtualFrame, double) */ && (PythonArithmeticTypesGen.isImplicitDouble((stateBits & 0b110000000) >>> 7, xValue))) {
                        double xDouble_ = PythonArithmeticTypesGen.asImplicitDouble((stateBits & 0b110000000) >>> 7, xValue);
                        return doD(frameValue, xDouble_);
                    }
                    if ((stateBits & 0b100) != 0 /* is-active doC(VirtualFrame, PComplex) */ && (xValue instanceof PComplex)) {
                        PComplex xComplex_ = (PComplex) xValue;
                        return doC(frameValue, xComplex_);
                    }
                    if ((stateBits & 0b1000) != 0 /* is-active doGeneral(VirtualFrame, Object, CoerceToComplexNode) */) {
                        CoerceToComplexNode coerceToComplexNodeValue_ = this.general_coerceToComplex_;
                        if (coerceToComplexNodeValue_ != null) {
                            return doGeneral(frameValue, xValue, coerceToComplexNodeValue_);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, xValue);
            }

            /**
             * The order of checks is long, then double, then PComplex, then the general coercion,
             * so an argument takes the first and narrowest path that fits and doGeneral only
             * catches what the others reject. State bits are only ever added, never cleared.
             */
            private PComplex executeAndSpecialize(VirtualFrame frameValue, Object xValue) {
                int stateBits = this.state_0_;
                {
                    int doL__implicitState0__ = PythonArithmeticTypesGen.specializeImplicitLong(xValue);
                    if (doL__implicitState0__ != 0) {
                        long xLong_ = PythonArithmeticTypesGen.asImplicitLong(doL__implicitState0__, xValue);
                        // Bits 4-6 hold the implicit-cast variant for the long argument and bit 0
                        // marks doL active; e.g. a variant code of 2 gives 2 << 4 = 0b100000, so
                        // the state becomes 0b100001.
                        stateBits = stateBits | doL__implicitState0__ << 4 /* set-implicit-state0 doL(VirtualFrame, long) */ | 0b1 /* set-active doL(VirtualFrame, long) */;
                        this.state_0_ = stateBits;
                        return doL(frameValue, xLong_);
                    }
                }
                {
                    int doD__implicitState1__ = PythonArithmeticTypesGen.specializeImplicitDouble(xValue);
                    if (doD__implicitState1__ != 0) {
                        double xDouble_ = PythonArithmeticTypesGen.asImplicitDouble(doD__implicitState1__, xValue);
                        // Bits 7-8 hold the implicit-cast variant for the double argument and bit
                        // 1 marks doD active; the fields are kept apart so doL and doD can both be
                        // active at once.
                        stateBits = stateBits | doD__implicitState1__ << 7 /* set-implicit-state1 doD(VirtualFrame, double) */ | 0b10 /* set-active doD(VirtualFrame, double) */;
                        this.state_0_ = stateBits;
                        return doD(frameValue, xDouble_);
                    }
                }
                // Any value that is neither an implicit long, an implicit double nor a PComplex
                // falls to doGeneral, which activates a coercion node once and keeps it for all
                // later calls.
                if (xValue instanceof PComplex) {
                    PComplex xComplex_ = (PComplex) xValue;
                    this.state_0_ = stateBits = stateBits | 0b100 /* set-active doC(VirtualFrame, PComplex) */;
                    return this.doC(frameValue, xComplex_);
                } else {
                    // The child is adopted through insert before it is published, so it has this
                    // node as parent when first run.
                    CoerceToComplexNode coerceToComplexNodeValue = (CoerceToComplexNode) super.insert(CoerceToComplexNodeGen.create());
                    Objects.requireNonNull(coerceToComplexNodeValue,
                                    "Specialization 'doGeneral(VirtualFrame, Object, CoerceToComplexNode)' cache 'coerceToComplex' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // The fence orders the cached node's store before the state bit below, so a
                    // reader that sees bit 0b1000 set never sees a null child; execute still
                    // null-checks it as a guard.
                    VarHandle.storeStoreFence();
                    this.general_coerceToComplex_ = coerceToComplexNodeValue;
                    this.state_0_ = stateBits = stateBits | 0b1000 /* set-active doGeneral(VirtualFrame, Object, CoerceToComplexNode) */;
                    return this.doGeneral(frameValue, xValue, coerceToComplexNodeValue);
                }
            }

            @Override
            public NodeCost getCost() {
                int stateBits = this.state_0_;
                if ((stateBits & 0b1111) == 0b0) {
                    return NodeCost.UNINITIALIZED;
                } else if ((stateBits & 0b1111 & ((stateBits & 0b1111) - 1)) == 0 /* is-single-active doL(VirtualFrame, long) || doD(VirtualFrame, double) || doC(VirtualFrame, PComplex) || doGeneral(VirtualFrame, Object, CoerceToComplexNode) */) {
                    return NodeCost.MONOMORPHIC;
                } else {
                    return NodeCost.POLYMORPHIC;
                }
            }

        }

    }

    @GeneratedBy(CmathModuleBuiltins.IsCloseNode.class)
    static final class IsCloseNodeFactory implements NodeFactory<CmathModuleBuiltins.IsCloseNode> {

        private IsCloseNodeFactory() {
        }

        @Override
        public Class<CmathModuleBuiltins.IsCloseNode> getNodeClass() {
            return CmathModuleBuiltins.IsCloseNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(ReadArgumentNode.class, ReadArgumentNode.class, ReadArgumentNode.class, ReadArgumentNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                Arrays.asList(ReadArgumentNode[].class));
        }

        @Override
        public CmathModuleBuiltins.IsCloseNode createNode(Object... arguments) {
            // A null array is let through; the constructor then leaves all four argument children
            // null.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return IsCloseNodeFactory.create((ReadArgumentNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<CmathModuleBuiltins.IsCloseNode> getInstance() {
            return IS_CLOSE_NODE_FACTORY_INSTANCE;
        }

        private static final IsCloseNodeFactory IS_CLOSE_NODE_FACTORY_INSTANCE = new IsCloseNodeFactory();

        @NeverDefault
        public static CmathModuleBuiltins.IsCloseNode create(ReadArgumentNode[] argumentNodes) {
            return new CmathModuleBuiltinsFactory.IsCloseNodeFactory.IsCloseNodeGen(argumentNodes);
        }

        @GeneratedBy(CmathModuleBuiltins.IsCloseNode.class)
        static final class IsCloseNodeGen extends CmathModuleBuiltins.IsCloseNode {

            @Child private GeneralData general_cache;
            @CompilerDirectives.CompilationFinal private int state_0_;
            @Child private ReadArgumentNode arguments0_;
            @Child private ReadArgumentNode arguments1_;
            @Child private ReadArgumentNode arguments2_;
            @Child private ReadArgumentNode arguments3_;

            /**
             * Missing entries become null children, and execute would fail on them, so callers are
             * expected to pass four readers for a, b, rel_tol and abs_tol.
             */
            private IsCloseNodeGen(ReadArgumentNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.arguments2_ = arguments != null && 2 < arguments.length ? arguments[2] : null;
                this.arguments3_ = arguments != null && 3 < arguments.length ? arguments[3] : null;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                int stateBits = this.state_0_;
                // All four arguments are read before any state check, so each reader runs exactly
                // once per call whatever path is taken.
                Object argument0Value_ = this.arguments0_.execute(frameValue);
                Object argument1Value_ = this.arguments1_.execute(frameValue);
                Object argument2Value_ = this.arguments2_.execute(frameValue);
                Object argument3Value_ = this.arguments3_.execute(frameValue);
                if ((stateBits & 0b111) != 0) {
                    // Both complex-operand paths need a and b to be PComplex, so those checks are
                    // shared before the tolerances are examined.
                    if ((stateBits & 0b11) != 0 /* is-active doCCDD(PComplex, PComplex, double, double) || doCCNN(PComplex, PComplex, PNone, PNone) */ && (argument0Value_ instanceof PComplex)) {
                        PComplex a_ = (PComplex) argument0Value_;
                        if ((argument1Value_ instanceof PComplex)) {
                            PComplex b_ = (PComplex) argument1Value_;
                            // Bits 3-4 and 5-6 hold the implicit double variants for rel_tol and
                            // abs_tol; both must still match or the call drops to the next path.
                            if ((stateBits & 0b1) != 0 /* is-active doCCDD(PComplex, PComplex, double, double) */ && (PythonArithmeticTypesGen.isImplicitDouble((stateBits & 0b11000) >>> 3, argument2Value_))) {
                                double relTol_ = PythonArithmeticTypesGen.asImplicitDouble((stateBits & 0b11000) >>> 3, argument2Value_);
                                if ((PythonArithmeticTypesGen.isImplicitDouble((stateBits & 0b1100000) >>> 5, argument3Value_))) {
                                    double absTol_ = PythonArithmeticTypesGen.asImplicitDouble((stateBits & 0b1100000) >>> 5, argument3Value_);
                                    return doCCDD(a_, b_, relTol_, absTol_);
                                }
                            }
                            // doCCNN covers both tolerances omitted, seen as PNone; a call with
                            // only one tolerance given matches neither complex path and goes to
                            // doGeneral.
                            if ((stateBits & 0b10) != 0 /* is-active doCCNN(PComplex, PComplex, PNone, PNone) */ && (argument2Value_ instanceof PNone)) {
                                PNone relTol_1 = (PNone) argument2Value_;
                                if ((argument3Value_ instanceof PNone)) {
                                    PNone absTol_1 = (PNone) argument3Value_;
                                    return doCCNN(a_, b_, relTol_1, absTol_1);
                                }
                            }
                        }
                    }
                    if ((stateBits & 0b100) != 0 /* is-active doGeneral(VirtualFrame, Object, Object, Object, Object, Node, CoerceToComplexNode, CoerceToComplexNode, PyFloatAsDoubleNode, PyFloatAsDoubleNode) */) {
                        GeneralData s2_ = this.general_cache;
                        if (s2_ != null) {
                            return doGeneral(frameValue, argument0Value_, argument1Value_, argument2Value_, argument3Value_, s2_, s2_.coerceAToComplex_, s2_.coerceBToComplex_, INLINED_GENERAL_REL_AS_DOUBLE_NODE_, INLINED_GENERAL_ABS_AS_DOUBLE_NODE_);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, argument0Value_, argument1Value_, argument2Value_, argument3Value_);
            }

            /**
             * doCCDD is tried before doCCNN, and doGeneral is installed only when neither matches,
             * so plain complex calls never build the coercion caches.
             */
            private boolean executeAndSpecialize(VirtualFrame frameValue, Object argument0Value, Object argument1Value, Object argument2Value, Object argument3Value) {
                int stateBits = this.state_0_;
                if ((argument0Value instanceof PComplex)) {
                    PComplex a_ = (PComplex) argument0Value;
                    if ((argument1Value instanceof PComplex)) {
                        PComplex b_ = (PComplex) argument1Value;
                        {
                            int doCCDD__implicitState0__ = PythonArithmeticTypesGen.specializeImplicitDouble(argument2Value);
                            if (doCCDD__implicitState0__ != 0) {
                                double relTol_ = PythonArithmeticTypesGen.asImplicitDouble(doCCDD__implicitState0__, argument2Value);
                                {
                                    int doCCDD__implicitState1__ = PythonArithmeticTypesGen.specializeImplicitDouble(argument3Value);
                                    if (doCCDD__implicitState1__ != 0) {
                                        double absTol_ = PythonArithmeticTypesGen.asImplicitDouble(doCCDD__implicitState1__, argument3Value);
                                        stateBits = stateBits | doCCDD__implicitState0__ << 3 /* set-implicit-state0 doCCDD(PComplex, PComplex, double, double) */ | doCCDD__implicitState1__ << 5 /* set-implicit-state1 doCCDD(PComplex, PComplex, double, double) */ | 0b1 /* set-active doCCDD(PComplex, PComplex, double, double) */;
                                        this.state_0_ = stateBits;
                                        return doCCDD(a_, b_, relTol_, absTol_);
                                    }
                                }
                            }
                        }
                        if (argument2Value instanceof PNone) {
                            PNone relTol_1 = (PNone) argument2Value;
                            if (argument3Value instanceof PNone) {
                                PNone absTol_1 = (PNone) argument3Value;
                                this.state_0_ = stateBits = stateBits | 0b10 /* set-active doCCNN(PComplex, PComplex, PNone, PNone) */;
                                return this.doCCNN(a_, b_, relTol_1, absTol_1);
                            }
                        }
                    }
                }
                // The GeneralData node serves as the inline target, so the inlined float
                // conversions keep their state in its fields rather than in this node.
                Node inlineTarget_ = null;
                GeneralData s2_ = super.insert(new GeneralData());
                inlineTarget_ = s2_;
                // Each coerced child is inserted into GeneralData, not into this node, so the
                // whole cache is published in one step below.
                CoerceToComplexNode coerceAToComplexNodeValue = (CoerceToComplexNode) s2_.insert((CoerceToComplexNodeGen.create()));
                Objects.requireNonNull(coerceAToComplexNodeValue,
                                "Specialization 'doGeneral(VirtualFrame, Object, Object, Object, Object, Node, CoerceToComplexNode, CoerceToComplexNode, PyFloatAsDoubleNode, PyFloatAsDoubleNode)' cache 'coerceAToComplex' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s2_.coerceAToComplex_ = coerceAToComplexNodeValue;
                CoerceToComplexNode coerceBToComplexNodeValue = (CoerceToComplexNode) s2_.insert((CoerceToComplexNodeGen.create()));
                Objects.requireNonNull(coerceBToComplexNodeValue,
                                "Specialization 'doGeneral(VirtualFrame, Object, Object, Object, Object, Node, CoerceToComplexNode, CoerceToComplexNode, PyFloatAsDoubleNode, PyFloatAsDoubleNode)' cache 'coerceBToComplex' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s2_.coerceBToComplex_ = coerceBToComplexNodeValue;
                // All GeneralData fields are written before the fence, so a thread that reads
                // general_cache as non-null sees both coercion nodes set.
                VarHandle.storeStoreFence();
                this.general_cache = s2_;
                this.state_0_ = stateBits = stateBits | 0b100 /* set-active doGeneral(VirtualFrame, Object, Object, Object, Object, Node, CoerceToComplexNode, CoerceToComplexNode, PyFloatAsDoubleNode, PyFloatAsDoubleNode) */;
                return this.doGeneral(frameValue, argument0Value, argument1Value, argument2Value, argument3Value, inlineTarget_, coerceAToComplexNodeValue, coerceBToComplexNodeValue, INLINED_GENERAL_REL_AS_DOUBLE_NODE_, INLINED_GENERAL_ABS_AS_DOUBLE_NODE_);
            }

            @Override
            public NodeCost getCost() {
                int stateBits = this.state_0_;
                if ((stateBits & 0b111) == 0b0) {
                    return NodeCost.UNINITIALIZED;
                } else if ((stateBits & 0b111 & ((stateBits & 0b111) - 1)) == 0 /* is-single-active doCCDD(PComplex, PComplex, double, double) || doCCNN(PComplex, PComplex, PNone, PNone) || doGeneral(VirtualFrame, Object, Object, Object, Object, Node, CoerceToComplexNode, CoerceToComplexNode, PyFloatAsDoubleNode, PyFloatAsDoubleNode) */) {
                    return NodeCost.MONOMORPHIC;
                } else {
                    return NodeCost.POLYMORPHIC;
                }
            }

            /**
             * One int in GeneralData holds the state of both inlined float conversions.
             */
            private static final InlineSupport.StateField GENERAL__IS_CLOSE_NODE_GENERAL_STATE_0_UPDATER = InlineSupport.StateField.create(GeneralData.lookup_(), "general_state_0_");
            /**
             * The rel_tol converter uses state bits 0-6 of general_state_0_ and the abs_tol
             * converter bits 7-13, so the two ranges must not overlap if either width changes.
             */
            private static final PyFloatAsDoubleNode INLINED_GENERAL_REL_AS_DOUBLE_NODE_ = PyFloatAsDoubleNodeGen.inline(InlineSupport.InlineTarget.create(PyFloatAsDoubleNode.class, new InlineSupport.InlinableField[] {IsCloseNodeGen.GENERAL__IS_CLOSE_NODE_GENERAL_STATE_0_UPDATER.subUpdater(0, 7), InlineSupport.ReferenceField.create(GeneralData.lookup_(), "general_relAsDoubleNode__field1_", Node.class), InlineSupport.ReferenceField.create(GeneralData.lookup_(), "general_relAsDoubleNode__field2_", Node.class)}));
            private static final PyFloatAsDoubleNode INLINED_GENERAL_ABS_AS_DOUBLE_NODE_ = PyFloatAsDoubleNodeGen.inline(InlineSupport.InlineTarget.create(PyFloatAsDoubleNode.class, new InlineSupport.InlinableField[] {IsCloseNodeGen.GENERAL__IS_CLOSE_NODE_GENERAL_STATE_0_UPDATER.subUpdater(7, 7), InlineSupport.ReferenceField.create(GeneralData.lookup_(), "general_absAsDoubleNode__field1_", Node.class), InlineSupport.ReferenceField.create(GeneralData.lookup_(), "general_absAsDoubleNode__field2_", Node.class)}));

            @GeneratedBy(CmathModuleBuiltins.IsCloseNode.class)
            @DenyReplace
            private static final class GeneralData extends Node implements DSLSupport.SpecializationDataNode {

                @Child CoerceToComplexNode coerceAToComplex_;
                @Child CoerceToComplexNode coerceBToComplex_;
                /**
                 * These fields are found by name through lookup_ in the static initializers above,
                 * so renaming them breaks the inlined converters.
                 */
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int general_state_0_;
                @Child @InlineSupport.UnsafeAccessedField private Node general_relAsDoubleNode__field1_;
                @Child @InlineSupport.UnsafeAccessedField private Node general_relAsDoubleNode__field2_;
                @Child @InlineSupport.UnsafeAccessedField private Node general_absAsDoubleNode__field1_;
                @Child @InlineSupport.UnsafeAccessedField private Node general_absAsDoubleNode__field2_;

                GeneralData() {
                }

                @Override
                public NodeCost getCost() {
                    // Reports NONE because it only holds data; the cost belongs to the owning
                    // IsClose node.
                    return NodeCost.NONE;
                }

                /**
                 * Gives the inline-field factories access to the private fields of this class.
                 */
                private static MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }

            }

        }

    }

}
