/*
 * Registers the node factories for the cmath builtins and defines, for each builtin, a node
 * subclass that chooses an implementation method from the runtime types of its arguments. Each
 * node keeps an int state field. Its low bits mark which implementation methods are enabled, and
 * its higher bits record implicit long or double casts. execute tries the enabled methods in a
 * fixed order. On a miss it drops to the interpreter and calls executeAndSpecialize, which ORs in
 * new bits, may insert cached child nodes and runs the chosen method. No shown write clears a bit,
 * so a node only widens as it meets new argument types. getCost reads the same flag bits to report
 * the node as uninitialized, monomorphic or polymorphic.
 */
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
import com.oracle.graal.python.builtins.objects.complex.ComplexBuiltins;
import com.oracle.graal.python.builtins.objects.tuple.PTuple;
import com.oracle.graal.python.lib.PyFloatAsDoubleNode;
import com.oracle.graal.python.lib.PyFloatAsDoubleNodeGen;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.nodes.DenyReplace;
import java.lang.invoke.MethodHandles;
import com.oracle.graal.python.builtins.objects.PNone;
import com.oracle.graal.python.nodes.PGuards;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.graal.python.nodes.argument.ReadArgumentNode;

// Node factories and generated nodes for the builtins of the cmath module.
@GeneratedBy(CmathModuleBuiltins.class)
public final class CmathModuleBuiltinsFactory {

    /**
     * Returns one factory per builtin, twenty-three in all. Each is the singleton that its
     * getInstance hands out from a static final field. CmathComplexUnaryBuiltinNodeGen and
     * CmathBooleanUnaryBuiltinNodeGen have no factory in this list and are built only through
     * their own create methods. Arrays.asList gives a fixed-size list, so adding or removing
     * entries throws UnsupportedOperationException.
     */
    public static List<NodeFactory<? extends PythonBuiltinBaseNode>> getFactories() {
        return Arrays.asList(IsNanNodeFactory.getInstance(), IsInfNodeFactory.getInstance(), IsFiniteNodeFactory.getInstance(), PhaseNodeFactory.getInstance(), PolarNodeFactory.getInstance(), RectNodeFactory.getInstance(), LogNodeFactory.getInstance(), Log10NodeFactory.getInstance(), SqrtNodeFactory.getInstance(), AcosNodeFactory.getInstance(), AcoshNodeFactory.getInstance(), AsinNodeFactory.getInstance(), AsinhNodeFactory.getInstance(), AtanNodeFactory.getInstance(), AtanhNodeFactory.getInstance(), ExpNodeFactory.getInstance(), CosNodeFactory.getInstance(), CoshNodeFactory.getInstance(), SinNodeFactory.getInstance(), SinhNodeFactory.getInstance(), TanNodeFactory.getInstance(), TanhNodeFactory.getInstance(), IsCloseNodeFactory.getInstance());
    }

    /**
     * Concrete node for the shared complex-valued unary base. It tries doL, doD, doC and doGeneral
     * in that order. executeAndSpecialize is declared to return PComplex and returns each
     * do-method's result directly, so all four methods yield a PComplex. execute hands it on as an
     * Object; executeComplex returns it typed.
     */
    @GeneratedBy(CmathModuleBuiltins.CmathComplexUnaryBuiltinNode.class)
    static final class CmathComplexUnaryBuiltinNodeGen extends CmathModuleBuiltins.CmathComplexUnaryBuiltinNode {

        /**
         * Bits 0-3 flag doL, doD, doC and doGeneral as enabled. Bits 4-6 keep the implicit long
         * cast bits and bits 7-8 the implicit double cast bits that PythonArithmeticTypesGen
         * returned when those methods were enabled. The field is CompilationFinal, so compiled
         * code treats it as a constant; that is why every call that writes it is preceded by
         * transferToInterpreterAndInvalidate.
         */
        @CompilerDirectives.CompilationFinal private int state_0_;
        /**
         * Coercion child used only by doGeneral. It stays null until an argument matches none of
         * the first three methods; it is then inserted once and kept. The fast path tests it for
         * null as well as testing the flag.
         */
        @Node.Child private CoerceToComplexNode general_coerceToComplex_;

        private CmathComplexUnaryBuiltinNodeGen() {
        }

        @Override
        public Object execute(VirtualFrame frameValue, Object arg0Value) {
            // Copies the state once, so every test in this call works on the same bits even if
            // another thread specializes the node between two tests.
            int state_0 = state_0_;
            // When no flag is set, as in a new node whose field still holds the int default 0,
            // every test is skipped and the call goes to executeAndSpecialize.
            if ((state_0 & 0b1111) != 0 /* is-active doL(VirtualFrame, long) || doD(VirtualFrame, double) || doC(VirtualFrame, PComplex) || doGeneral(VirtualFrame, Object, CoerceToComplexNode) */) {
                // Only casts recorded during specialization are tried: bits 4-6 are masked and
                // shifted down before they go to isImplicitLong. Example: if
                // specializeImplicitLong once returned 0b010, the field holds 0b0100000 in that
                // range, and (state & 0b01110000) >>> 4 gives 0b010 again.
                if ((state_0 & 0b0001) != 0 /* is-active doL(VirtualFrame, long) */ && PythonArithmeticTypesGen.isImplicitLong((state_0 & 0b01110000) >>> 4, arg0Value)) {
                    long arg0Value_ = PythonArithmeticTypesGen.asImplicitLong((state_0 & 0b01110000) >>> 4, arg0Value);
                    return doL(frameValue, arg0Value_);
                }
                // Tested only after the long test fails. The mask 0b110000000 (0x180) takes bits
                // 7-8, and the shift by 7 brings them back down to the range 0-3 before
                // isImplicitDouble sees them.
                if ((state_0 & 0b0010) != 0 /* is-active doD(VirtualFrame, double) */ && PythonArithmeticTypesGen.isImplicitDouble((state_0 & 0b110000000) >>> 7, arg0Value)) {
                    double arg0Value_ = PythonArithmeticTypesGen.asImplicitDouble((state_0 & 0b110000000) >>> 7, arg0Value);
                    return doD(frameValue, arg0Value_);
                }
                // A plain instanceof test is enough here, because doC carries no cast bits and no
                // cached child.
                if ((state_0 & 0b0100) != 0 /* is-active doC(VirtualFrame, PComplex) */ && arg0Value instanceof PComplex) {
                    PComplex arg0Value_ = (PComplex) arg0Value;
                    return doC(frameValue, arg0Value_);
                }
                // Once doGeneral is enabled, this branch accepts any argument the earlier tests
                // let through, so execute stops reaching executeAndSpecialize. An argument type
                // that appears only later, such as a first PComplex while bit 2 is still clear, is
                // then handled by doGeneral instead of enabling doC.
                if ((state_0 & 0b1000) != 0 /* is-active doGeneral(VirtualFrame, Object, CoerceToComplexNode) */) {
                    CoerceToComplexNode coerceToComplex__ = this.general_coerceToComplex_;
                    // executeAndSpecialize writes the child before the flag, but a reader may
                    // still see the flag first. In that case the null test sends the call back to
                    // specialization instead of passing null into doGeneral.
                    if (coerceToComplex__ != null) {
                        return doGeneral(frameValue, arg0Value, coerceToComplex__);
                    }
                }
            }
            // No enabled method matched. Compiled code that relies on the current state must be
            // dropped before executeAndSpecialize changes the CompilationFinal field, so control
            // moves to the interpreter here.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(frameValue, arg0Value);
        }

        /**
         * Runs the same four tests as execute but returns the PComplex typed, for callers that
         * need the complex value without casting an Object.
         */
        @Override
        public PComplex executeComplex(VirtualFrame frameValue, Object arg0Value) {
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
         * Picks the first method whose type test passes, in the order long cast, double cast,
         * PComplex, anything else. It records that method in the state and runs it for this call.
         * Example: a first argument accepted by specializeImplicitLong enables doL; a later
         * argument accepted only as a double adds doD, leaving flags 0b0011 with both cast ranges
         * filled.
         */
        private PComplex executeAndSpecialize(VirtualFrame frameValue, Object arg0Value) {
            int state_0 = state_0_;
            int longCast0;
            // specializeImplicitLong returns 0 when no long cast applies. Any other value is the
            // cast bits, which are used right away for this call's conversion and stored for later
            // calls.
            if ((longCast0 = PythonArithmeticTypesGen.specializeImplicitLong(arg0Value)) != 0) {
                long arg0Value_ = PythonArithmeticTypesGen.asImplicitLong(longCast0, arg0Value);
                // Shifts the cast bits into 4-6 and adds flag 0b0001 by OR, so casts and methods
                // enabled earlier stay in place. The new value reaches the field in a single
                // store.
                this.state_0_ = state_0 = state_0 | (longCast0 << 4) | 0b0001 /* set-implicit-active doL(VirtualFrame, long) */;
                return doL(frameValue, arg0Value_);
            }
            int doubleCast0;
            // Tried only when no long cast applies, so a value that both casts accept always goes
            // to doL.
            if ((doubleCast0 = PythonArithmeticTypesGen.specializeImplicitDouble(arg0Value)) != 0) {
                double arg0Value_ = PythonArithmeticTypesGen.asImplicitDouble(doubleCast0, arg0Value);
                this.state_0_ = state_0 = state_0 | (doubleCast0 << 7) | 0b0010 /* set-implicit-active doD(VirtualFrame, double) */;
                return doD(frameValue, arg0Value_);
            }
            // A PComplex that neither numeric cast accepts reaches this test and enables doC.
            if (arg0Value instanceof PComplex) {
                PComplex arg0Value_ = (PComplex) arg0Value;
                this.state_0_ = state_0 = state_0 | 0b0100 /* add-active doC(VirtualFrame, PComplex) */;
                return doC(frameValue, arg0Value_);
            }
            {
                // insert adopts the new CoerceToComplexNode, making this node its parent before
                // the child is stored or used.
                CoerceToComplexNode coerceToComplex__ = this.insert(CoerceToComplexNodeGen.create());
                // Rejects a null child before it can be stored, because the fast path reads a null
                // field as a child that has not been created yet.
                Objects.requireNonNull(coerceToComplex__, "Specialization 'doGeneral(VirtualFrame, Object, CoerceToComplexNode)' cache 'coerceToComplex' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // Orders the stores that built and adopted the child before the store that
                // publishes it, so a thread that reads a non-null field also sees a fully set-up
                // child.
                VarHandle.storeStoreFence();
                this.general_coerceToComplex_ = coerceToComplex__;
                // The flag is added after the child field is written, which is the order the fast
                // path relies on when it tests the flag and then the field.
                this.state_0_ = state_0 = state_0 | 0b1000 /* add-active doGeneral(VirtualFrame, Object, CoerceToComplexNode) */;
                return doGeneral(frameValue, arg0Value, coerceToComplex__);
            }
        }

        /**
         * Classifies the node from the four flag bits only. x & (x - 1) clears the lowest set bit,
         * so the result is 0 exactly when one flag is set. Example: flags 0b0100 give 0b0100 &
         * 0b0011 = 0, MONOMORPHIC; flags 0b0110 give 0b0110 & 0b0101 = 0b0100, POLYMORPHIC; no
         * flags give UNINITIALIZED.
         */
        @Override
        public NodeCost getCost() {
            int state_0 = this.state_0_;
            if ((state_0 & 0b1111) == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                if ((state_0 & 0b1111 & ((state_0 & 0b1111) - 1)) == 0 /* is-single-active  */) {
                    return NodeCost.MONOMORPHIC;
                }
            }
            return NodeCost.POLYMORPHIC;
        }

        /**
         * Builds a node with every flag clear; it specializes on its first execution. NeverDefault
         * declares that the result is never null.
         */
        @NeverDefault
        public static CmathModuleBuiltins.CmathComplexUnaryBuiltinNode create() {
            return new CmathComplexUnaryBuiltinNodeGen();
        }

    }

    /**
     * Concrete node for the shared boolean unary base. doL, doD and doC take only the value,
     * without the frame; only doGeneral gets the frame, for its coercion. executeAndSpecialize is
     * typed boolean, so each method returns a boolean, which execute boxes.
     */
    @GeneratedBy(CmathModuleBuiltins.CmathBooleanUnaryBuiltinNode.class)
    static final class CmathBooleanUnaryBuiltinNodeGen extends CmathModuleBuiltins.CmathBooleanUnaryBuiltinNode {

        /**
         * Same layout as in the complex unary node: flags for doL, doD, doC and doGeneral in bits
         * 0-3, long cast bits in 4-6, double cast bits in 7-8.
         */
        @CompilerDirectives.CompilationFinal private int state_0_;
        /**
         * Null until doGeneral is first enabled, then kept.
         */
        @Node.Child private CoerceToComplexNode general_coerceToComplex_;

        private CmathBooleanUnaryBuiltinNodeGen() {
        }

        @Override
        public Object execute(VirtualFrame frameValue, Object arg0Value) {
            // Snapshot of the state, used for every test in this call.
            int state_0 = state_0_;
            if ((state_0 & 0b1111) != 0 /* is-active doL(long) || doD(double) || doC(PComplex) || doGeneral(VirtualFrame, Object, CoerceToComplexNode) */) {
                // Long cast bits come from 4-6. A value that needs a cast never recorded there
                // fails this test and goes on to the next method.
                if ((state_0 & 0b0001) != 0 /* is-active doL(long) */ && PythonArithmeticTypesGen.isImplicitLong((state_0 & 0b01110000) >>> 4, arg0Value)) {
                    long arg0Value_ = PythonArithmeticTypesGen.asImplicitLong((state_0 & 0b01110000) >>> 4, arg0Value);
                    return doL(arg0Value_);
                }
                // Double cast bits come from 7-8 and are tried only after the long test fails.
                if ((state_0 & 0b0010) != 0 /* is-active doD(double) */ && PythonArithmeticTypesGen.isImplicitDouble((state_0 & 0b110000000) >>> 7, arg0Value)) {
                    double arg0Value_ = PythonArithmeticTypesGen.asImplicitDouble((state_0 & 0b110000000) >>> 7, arg0Value);
                    return doD(arg0Value_);
                }
                if ((state_0 & 0b0100) != 0 /* is-active doC(PComplex) */ && arg0Value instanceof PComplex) {
                    PComplex arg0Value_ = (PComplex) arg0Value;
                    return doC(arg0Value_);
                }
                // Once doGeneral is enabled, this branch takes every argument the earlier tests
                // did not, so no further methods get enabled on this node.
                if ((state_0 & 0b1000) != 0 /* is-active doGeneral(VirtualFrame, Object, CoerceToComplexNode) */) {
                    CoerceToComplexNode coerceToComplex__ = this.general_coerceToComplex_;
                    if (coerceToComplex__ != null) {
                        return doGeneral(frameValue, arg0Value, coerceToComplex__);
                    }
                }
            }
            // Leave compiled code before the state field is changed.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(frameValue, arg0Value);
        }

        /**
         * Same order and same state updates as the complex unary node; only the result type and
         * the frame-less do-methods differ.
         */
        private boolean executeAndSpecialize(VirtualFrame frameValue, Object arg0Value) {
            int state_0 = state_0_;
            int longCast0;
            // A non-zero result is the long cast bits for this value; zero means try the next
            // kind.
            if ((longCast0 = PythonArithmeticTypesGen.specializeImplicitLong(arg0Value)) != 0) {
                long arg0Value_ = PythonArithmeticTypesGen.asImplicitLong(longCast0, arg0Value);
                // Cast bits go to 4-6 and flag 0b0001 is added, both in one store.
                this.state_0_ = state_0 = state_0 | (longCast0 << 4) | 0b0001 /* set-implicit-active doL(long) */;
                return doL(arg0Value_);
            }
            int doubleCast0;
            // Reached only when no long cast applies.
            if ((doubleCast0 = PythonArithmeticTypesGen.specializeImplicitDouble(arg0Value)) != 0) {
                double arg0Value_ = PythonArithmeticTypesGen.asImplicitDouble(doubleCast0, arg0Value);
                this.state_0_ = state_0 = state_0 | (doubleCast0 << 7) | 0b0010 /* set-implicit-active doD(double) */;
                return doD(arg0Value_);
            }
            // A PComplex with no numeric cast enables doC.
            if (arg0Value instanceof PComplex) {
                PComplex arg0Value_ = (PComplex) arg0Value;
                this.state_0_ = state_0 = state_0 | 0b0100 /* add-active doC(PComplex) */;
                return doC(arg0Value_);
            }
            {
                // Creates and adopts the coercion child that doGeneral will keep using.
                CoerceToComplexNode coerceToComplex__ = this.insert(CoerceToComplexNodeGen.create());
                Objects.requireNonNull(coerceToComplex__, "Specialization 'doGeneral(VirtualFrame, Object, CoerceToComplexNode)' cache 'coerceToComplex' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // Makes the child's setup visible before the field that publishes it.
                VarHandle.storeStoreFence();
                this.general_coerceToComplex_ = coerceToComplex__;
                // Flag last, after the child field.
                this.state_0_ = state_0 = state_0 | 0b1000 /* add-active doGeneral(VirtualFrame, Object, CoerceToComplexNode) */;
                return doGeneral(frameValue, arg0Value, coerceToComplex__);
            }
        }

        /**
         * Reports UNINITIALIZED, MONOMORPHIC or POLYMORPHIC from bits 0-3 with the single-bit
         * test. The cast bits above are masked off first, so a state such as 0b0100001 counts as
         * one method.
         */
        @Override
        public NodeCost getCost() {
            int state_0 = this.state_0_;
            if ((state_0 & 0b1111) == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                if ((state_0 & 0b1111 & ((state_0 & 0b1111) - 1)) == 0 /* is-single-active  */) {
                    return NodeCost.MONOMORPHIC;
                }
            }
            return NodeCost.POLYMORPHIC;
        }

        /**
         * New node with no flags set.
         */
        @NeverDefault
        public static CmathModuleBuiltins.CmathBooleanUnaryBuiltinNode create() {
            return new CmathBooleanUnaryBuiltinNodeGen();
        }

    }

    /**
     * Factory for IsNanNode. It has no state, exists as a single instance and builds a node only
     * from an empty argument list.
     */
    @GeneratedBy(CmathModuleBuiltins.IsNanNode.class)
    static final class IsNanNodeFactory implements NodeFactory<CmathModuleBuiltins.IsNanNode> {

        /**
         * The one instance that getInstance hands out; created when the class is initialized.
         */
        private static final IsNanNodeFactory IS_NAN_NODE_FACTORY_INSTANCE = new IsNanNodeFactory();

        /**
         * Private, so getInstance is the only way to obtain the factory.
         */
        private IsNanNodeFactory() {
        }

        @Override
        public Class<CmathModuleBuiltins.IsNanNode> getNodeClass() {
            return CmathModuleBuiltins.IsNanNode.class;
        }

        /**
         * One entry per value the node receives when it executes: IsNanNode takes a single
         * argument.
         */
        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        /**
         * One constructor signature, and it is empty: nodes are built with no arguments, which is
         * exactly what createNode checks for.
         */
        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        /**
         * Accepts only a zero-length argument array; any argument at all is rejected with
         * IllegalArgumentException rather than ignored.
         */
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

        /**
         * New IsNanNodeGen with every flag clear.
         */
        @NeverDefault
        public static CmathModuleBuiltins.IsNanNode create() {
            return new IsNanNodeFactory.IsNanNodeGen();
        }

        /**
         * Node for IsNanNode. executeAndSpecialize is typed boolean, so each of the four methods
         * returns a boolean.
         */
        @GeneratedBy(CmathModuleBuiltins.IsNanNode.class)
        static final class IsNanNodeGen extends CmathModuleBuiltins.IsNanNode {

            /**
             * Bits 0-3 flag doL, doD, doC and doGeneral; bits 4-6 hold long cast bits and bits 7-8
             * double cast bits.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;
            /**
             * Set only when doGeneral is first enabled.
             */
            @Node.Child private CoerceToComplexNode general_coerceToComplex_;

            private IsNanNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                // One read of the state for the whole dispatch.
                int state_0 = state_0_;
                // Skips straight to specialization while no method is enabled.
                if ((state_0 & 0b1111) != 0 /* is-active doL(long) || doD(double) || doC(PComplex) || doGeneral(VirtualFrame, Object, CoerceToComplexNode) */) {
                    // Tests the value against the recorded long cast bits only.
                    if ((state_0 & 0b0001) != 0 /* is-active doL(long) */ && PythonArithmeticTypesGen.isImplicitLong((state_0 & 0b01110000) >>> 4, arg0Value)) {
                        long arg0Value_ = PythonArithmeticTypesGen.asImplicitLong((state_0 & 0b01110000) >>> 4, arg0Value);
                        return doL(arg0Value_);
                    }
                    // Tests the recorded double cast bits, bits 7-8, after the long test fails.
                    if ((state_0 & 0b0010) != 0 /* is-active doD(double) */ && PythonArithmeticTypesGen.isImplicitDouble((state_0 & 0b110000000) >>> 7, arg0Value)) {
                        double arg0Value_ = PythonArithmeticTypesGen.asImplicitDouble((state_0 & 0b110000000) >>> 7, arg0Value);
                        return doD(arg0Value_);
                    }
                    // doC needs only the instanceof test.
                    if ((state_0 & 0b0100) != 0 /* is-active doC(PComplex) */ && arg0Value instanceof PComplex) {
                        PComplex arg0Value_ = (PComplex) arg0Value;
                        return doC(arg0Value_);
                    }
                    // Catches every remaining argument once doGeneral is enabled and its child is
                    // visible.
                    if ((state_0 & 0b1000) != 0 /* is-active doGeneral(VirtualFrame, Object, CoerceToComplexNode) */) {
                        CoerceToComplexNode coerceToComplex__ = this.general_coerceToComplex_;
                        if (coerceToComplex__ != null) {
                            return doGeneral(frameValue, arg0Value, coerceToComplex__);
                        }
                    }
                }
                // Leaves compiled code before the state changes.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value);
            }

            /**
             * Specializes in the fixed order long cast, double cast, PComplex, general. Example: a
             * first call with a PComplex sets only flag 0b0100; a later call with a value that
             * only doGeneral takes inserts the coercion child and adds 0b1000, giving 0b1100.
             */
            private boolean executeAndSpecialize(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                int longCast0;
                // Zero means no long cast; otherwise the result is the cast bits.
                if ((longCast0 = PythonArithmeticTypesGen.specializeImplicitLong(arg0Value)) != 0) {
                    long arg0Value_ = PythonArithmeticTypesGen.asImplicitLong(longCast0, arg0Value);
                    // Stores the cast bits in 4-6 together with flag 0b0001.
                    this.state_0_ = state_0 = state_0 | (longCast0 << 4) | 0b0001 /* set-implicit-active doL(long) */;
                    return doL(arg0Value_);
                }
                int doubleCast0;
                // Double cast tried only when the long cast failed.
                if ((doubleCast0 = PythonArithmeticTypesGen.specializeImplicitDouble(arg0Value)) != 0) {
                    double arg0Value_ = PythonArithmeticTypesGen.asImplicitDouble(doubleCast0, arg0Value);
                    // Cast bits to 7-8 plus flag 0b0010.
                    this.state_0_ = state_0 = state_0 | (doubleCast0 << 7) | 0b0010 /* set-implicit-active doD(double) */;
                    return doD(arg0Value_);
                }
                if (arg0Value instanceof PComplex) {
                    PComplex arg0Value_ = (PComplex) arg0Value;
                    // Flag 0b0100 enables doC.
                    this.state_0_ = state_0 = state_0 | 0b0100 /* add-active doC(PComplex) */;
                    return doC(arg0Value_);
                }
                {
                    // Creates and adopts the coercion child.
                    CoerceToComplexNode coerceToComplex__ = this.insert(CoerceToComplexNodeGen.create());
                    // A null child is refused here, since null means "not created" to the fast
                    // path.
                    Objects.requireNonNull(coerceToComplex__, "Specialization 'doGeneral(VirtualFrame, Object, CoerceToComplexNode)' cache 'coerceToComplex' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // Publishes the child only after its setup is complete.
                    VarHandle.storeStoreFence();
                    this.general_coerceToComplex_ = coerceToComplex__;
                    // The flag follows the child field.
                    this.state_0_ = state_0 = state_0 | 0b1000 /* add-active doGeneral(VirtualFrame, Object, CoerceToComplexNode) */;
                    return doGeneral(frameValue, arg0Value, coerceToComplex__);
                }
            }

            /**
             * Single-bit test on the masked flags; the cast bits never take part.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = this.state_0_;
                if ((state_0 & 0b1111) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    if ((state_0 & 0b1111 & ((state_0 & 0b1111) - 1)) == 0 /* is-single-active  */) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
                return NodeCost.POLYMORPHIC;
            }

        }

    }

    /**
     * Factory for IsInfNode. It is a single stateless instance that builds nodes from an empty
     * argument list.
     */
    @com.oracle.truffle.api.dsl.GeneratedBy(CmathModuleBuiltins.IsInfNode.class)
    static final class IsInfNodeFactory implements NodeFactory<CmathModuleBuiltins.IsInfNode> {

        /**
         * Singleton returned by getInstance.
         */
        private static final IsInfNodeFactory IS_INF_NODE_FACTORY_INSTANCE = new IsInfNodeFactory();

        private IsInfNodeFactory() {
        }

        @Override
        public Class<CmathModuleBuiltins.IsInfNode> getNodeClass() {
            return CmathModuleBuiltins.IsInfNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // IsInfNode executes with one value.
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // A single empty constructor signature, matching the zero-argument check in
            // createNode.
            return Arrays.asList(
                        Arrays.asList());
        }

        /**
         * Any non-empty argument array throws IllegalArgumentException.
         */
        @Override
        public CmathModuleBuiltins.IsInfNode createNode(java.lang.Object... arguments) {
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
            // New IsInfNodeGen with no flags set.
            return new IsInfNodeFactory.IsInfNodeGen();
        }

        /**
         * Node for IsInfNode. executeAndSpecialize is typed boolean, so every method returns a
         * boolean.
         */
        @com.oracle.truffle.api.dsl.GeneratedBy(CmathModuleBuiltins.IsInfNode.class)
        static final class IsInfNodeGen extends CmathModuleBuiltins.IsInfNode {

            /**
             * Same layout as the other unary nodes: flags in 0-3, long cast bits in 4-6, double
             * cast bits in 7-8.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;

            /**
             * Coercion child, created on the first call that only doGeneral can take.
             */
            @Node.Child private CoerceToComplexNode general_coerceToComplex_;

            private IsInfNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                // Local copy of the state for this call.
                int state_0 = state_0_;
                // Nothing enabled yet means no test can succeed.
                if ((state_0 & 0b1111) != 0 /* is-active doL(long) || doD(double) || doC(PComplex) || doGeneral(VirtualFrame, Object, CoerceToComplexNode) */) {
                    // The mask 0b1110000 is the same range 4-6 that other nodes write as
                    // 0b01110000.
                    if ((state_0 & 0b1) != 0 /* is-active doL(long) */ && PythonArithmeticTypesGen.isImplicitLong((state_0 & 0b1110000) >>> 4 /* extract-implicit-state-0-doL(long) */, arg0Value)) {
                        long arg0Value_ = PythonArithmeticTypesGen.asImplicitLong((state_0 & 0b1110000) >>> 4 /* extract-implicit-state-0-doL(long) */, arg0Value);
                        return doL(arg0Value_);
                    }
                    // Bits 7-8 give the double cast for this value.
                    if ((state_0 & 0b10) != 0 /* is-active doD(double) */ && PythonArithmeticTypesGen.isImplicitDouble((state_0 & 0b110000000) >>> 7 /* extract-implicit-state-0-doD(double) */, arg0Value)) {
                        double arg0Value_ = PythonArithmeticTypesGen.asImplicitDouble((state_0 & 0b110000000) >>> 7 /* extract-implicit-state-0-doD(double) */, arg0Value);
                        return doD(arg0Value_);
                    }
                    // Instance test for doC.
                    if ((state_0 & 0b100) != 0 /* is-active doC(PComplex) */ && arg0Value instanceof PComplex) {
                        PComplex arg0Value_ = (PComplex) arg0Value;
                        return doC(arg0Value_);
                    }
                    // Accepts any remaining argument once the coercion child exists.
                    if ((state_0 & 0b1000) != 0 /* is-active doGeneral(VirtualFrame, Object, CoerceToComplexNode) */) {
                        CoerceToComplexNode coerceToComplex__ = this.general_coerceToComplex_;
                        if (coerceToComplex__ != null) {
                            return doGeneral(frameValue, arg0Value, coerceToComplex__);
                        }
                    }
                }
                // Drops to the interpreter before the state is rewritten.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value);
            }

            /**
             * Builds the new state in a local and stores it once per branch, so the cast bits and
             * the flag reach the field together.
             */
            private boolean executeAndSpecialize(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                {
                    // The braces only limit the scope of the two cast locals.
                    int longCast0;
                    if ((longCast0 = PythonArithmeticTypesGen.specializeImplicitLong(arg0Value)) != 0) {
                        long arg0Value_ = PythonArithmeticTypesGen.asImplicitLong(longCast0, arg0Value);
                        // First ORs the long cast bits into 4-6.
                        state_0 = state_0 | (longCast0 << 4) /* set-active-state-0-doL(long) */;
                        // Then adds flag 0b1 for doL.
                        state_0 = state_0 | 0b1 /* add-active-state-0-doL(long) */;
                        // One store publishes both changes.
                        state_0_ = state_0;
                        return doL(arg0Value_);
                    }
                    int doubleCast0;
                    if ((doubleCast0 = PythonArithmeticTypesGen.specializeImplicitDouble(arg0Value)) != 0) {
                        double arg0Value_ = PythonArithmeticTypesGen.asImplicitDouble(doubleCast0, arg0Value);
                        // Double cast bits into 7-8.
                        state_0 = state_0 | (doubleCast0 << 7) /* set-active-state-0-doD(double) */;
                        // Flag 0b10 for doD.
                        state_0 = state_0 | 0b10 /* add-active-state-0-doD(double) */;
                        state_0_ = state_0;
                        return doD(arg0Value_);
                    }
                }
                if (arg0Value instanceof PComplex) {
                    PComplex arg0Value_ = (PComplex) arg0Value;
                    // Flag 0b100 for doC; no cast bits are needed.
                    state_0 = state_0 | 0b100 /* add-active-state-0-doC(PComplex) */;
                    state_0_ = state_0;
                    return doC(arg0Value_);
                }
                {
                    // insert is final in Node, so calling it through super is the same call as
                    // this.insert.
                    CoerceToComplexNode coerceToComplex__ = super.insert((CoerceToComplexNodeGen.create()));
                    Objects.requireNonNull(coerceToComplex__, "Specialization 'doGeneral(VirtualFrame, Object, CoerceToComplexNode)' cache 'coerceToComplex' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // Keeps the child's setup ahead of the store that publishes it.
                    VarHandle.storeStoreFence();
                    this.general_coerceToComplex_ = coerceToComplex__;
                    // Flag 0b1000 is added only after the child field is set.
                    state_0 = state_0 | 0b1000 /* add-active-state-0-doGeneral(VirtualFrame, Object, CoerceToComplexNode) */;
                    state_0_ = state_0;
                    return doGeneral(frameValue, arg0Value, coerceToComplex__);
                }
            }

            /**
             * Same classification as in the other unary nodes; here the POLYMORPHIC return sits
             * inside the else branch, which changes nothing.
             */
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
     * Factory for IsFiniteNode: one stateless instance, no construction arguments.
     */
    @com.oracle.truffle.api.dsl.GeneratedBy(CmathModuleBuiltins.IsFiniteNode.class)
    static final class IsFiniteNodeFactory implements NodeFactory<CmathModuleBuiltins.IsFiniteNode> {

        /**
         * Singleton returned by getInstance.
         */
        private static final IsFiniteNodeFactory IS_FINITE_NODE_FACTORY_INSTANCE = new IsFiniteNodeFactory();

        private IsFiniteNodeFactory() {
        }

        @Override
        public Class<CmathModuleBuiltins.IsFiniteNode> getNodeClass() {
            return CmathModuleBuiltins.IsFiniteNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // IsFiniteNode executes with one value.
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // One empty constructor signature.
            return Arrays.asList(
                        Arrays.asList());
        }

        /**
         * Rejects any non-empty argument array.
         */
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
            // New IsFiniteNodeGen with every flag clear.
            return new IsFiniteNodeFactory.IsFiniteNodeGen();
        }

        /**
         * Node for IsFiniteNode. executeAndSpecialize is typed boolean, so every method returns a
         * boolean.
         */
        @com.oracle.truffle.api.dsl.GeneratedBy(CmathModuleBuiltins.IsFiniteNode.class)
        static final class IsFiniteNodeGen extends CmathModuleBuiltins.IsFiniteNode {

            /**
             * Flags in 0-3, long cast bits in 4-6, double cast bits in 7-8.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;

            /**
             * Stays null until doGeneral is first needed.
             */
            @Node.Child private CoerceToComplexNode general_coerceToComplex_;

            private IsFiniteNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                // A single state read serves all tests.
                int state_0 = state_0_;
                if ((state_0 & 0b1111) != 0 /* is-active doL(long) || doD(double) || doC(PComplex) || doGeneral(VirtualFrame, Object, CoerceToComplexNode) */) {
                    // Long cast test limited to the recorded cast bits.
                    if ((state_0 & 0b1) != 0 /* is-active doL(long) */ && PythonArithmeticTypesGen.isImplicitLong((state_0 & 0b1110000) >>> 4 /* extract-implicit-state-0-doL(long) */, arg0Value)) {
                        long arg0Value_ = PythonArithmeticTypesGen.asImplicitLong((state_0 & 0b1110000) >>> 4 /* extract-implicit-state-0-doL(long) */, arg0Value);
                        return doL(arg0Value_);
                    }
                    // Double cast test, reached after the long test fails.
                    if ((state_0 & 0b10) != 0 /* is-active doD(double) */ && PythonArithmeticTypesGen.isImplicitDouble((state_0 & 0b110000000) >>> 7 /* extract-implicit-state-0-doD(double) */, arg0Value)) {
                        double arg0Value_ = PythonArithmeticTypesGen.asImplicitDouble((state_0 & 0b110000000) >>> 7 /* extract-implicit-state-0-doD(double) */, arg0Value);
                        return doD(arg0Value_);
                    }
                    // Instance test for doC.
                    if ((state_0 & 0b100) != 0 /* is-active doC(PComplex) */ && arg0Value instanceof PComplex) {
                        PComplex arg0Value_ = (PComplex) arg0Value;
                        return doC(arg0Value_);
                    }
                    // Final catch-all once doGeneral and its child are in place.
                    if ((state_0 & 0b1000) != 0 /* is-active doGeneral(VirtualFrame, Object, CoerceToComplexNode) */) {
                        CoerceToComplexNode coerceToComplex__ = this.general_coerceToComplex_;
                        if (coerceToComplex__ != null) {
                            return doGeneral(frameValue, arg0Value, coerceToComplex__);
                        }
                    }
                }
                // Invalidate before specializing.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value);
            }

            /**
             * Same order as the other unary nodes: long cast, double cast, PComplex, general, with
             * one store per branch.
             */
            private boolean executeAndSpecialize(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                {
                    int longCast0;
                    // Zero means the long cast does not apply.
                    if ((longCast0 = PythonArithmeticTypesGen.specializeImplicitLong(arg0Value)) != 0) {
                        long arg0Value_ = PythonArithmeticTypesGen.asImplicitLong(longCast0, arg0Value);
                        // Long cast bits move into 4-6, then flag 0b1 is added and the sum is
                        // stored.
                        state_0 = state_0 | (longCast0 << 4) /* set-active-state-0-doL(long) */;
                        state_0 = state_0 | 0b1 /* add-active-state-0-doL(long) */;
                        state_0_ = state_0;
                        return doL(arg0Value_);
                    }
                    int doubleCast0;
                    // Only reached when no long cast applies.
                    if ((doubleCast0 = PythonArithmeticTypesGen.specializeImplicitDouble(arg0Value)) != 0) {
                        double arg0Value_ = PythonArithmeticTypesGen.asImplicitDouble(doubleCast0, arg0Value);
                        // Double cast bits into 7-8, then flag 0b10.
                        state_0 = state_0 | (doubleCast0 << 7) /* set-active-state-0-doD(double) */;
                        state_0 = state_0 | 0b10 /* add-active-state-0-doD(double) */;
                        state_0_ = state_0;
                        return doD(arg0Value_);
                    }
                }
                if (arg0Value instanceof PComplex) {
                    PComplex arg0Value_ = (PComplex) arg0Value;
                    // Enables doC with flag 0b100.
                    state_0 = state_0 | 0b100 /* add-active-state-0-doC(PComplex) */;
                    state_0_ = state_0;
                    return doC(arg0Value_);
                }
                {
                    // Creates the coercion child under this node.
                    CoerceToComplexNode coerceToComplex__ = super.insert((CoerceToComplexNodeGen.create()));
                    Objects.requireNonNull(coerceToComplex__, "Specialization 'doGeneral(VirtualFrame, Object, CoerceToComplexNode)' cache 'coerceToComplex' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // Fence between building the child and publishing it.
                    VarHandle.storeStoreFence();
                    this.general_coerceToComplex_ = coerceToComplex__;
                    // Flag 0b1000 after the child field.
                    state_0 = state_0 | 0b1000 /* add-active-state-0-doGeneral(VirtualFrame, Object, CoerceToComplexNode) */;
                    state_0_ = state_0;
                    return doGeneral(frameValue, arg0Value, coerceToComplex__);
                }
            }

            /**
             * Single-bit test on bits 0-3.
             */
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
     * Factory for PhaseNode: one stateless instance, no construction arguments.
     */
    @com.oracle.truffle.api.dsl.GeneratedBy(CmathModuleBuiltins.PhaseNode.class)
    static final class PhaseNodeFactory implements NodeFactory<CmathModuleBuiltins.PhaseNode> {

        /**
         * Singleton returned by getInstance.
         */
        private static final PhaseNodeFactory PHASE_NODE_FACTORY_INSTANCE = new PhaseNodeFactory();

        private PhaseNodeFactory() {
        }

        @Override
        public Class<CmathModuleBuiltins.PhaseNode> getNodeClass() {
            return CmathModuleBuiltins.PhaseNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // PhaseNode executes with one value.
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                        Arrays.asList());
        }

        /**
         * Only a zero-length argument array builds a node.
         */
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
            // New PhaseNodeGen with every flag clear.
            return new PhaseNodeFactory.PhaseNodeGen();
        }

        /**
         * Node for PhaseNode. executeAndSpecialize is typed double, so each of the four methods
         * returns a double, which execute boxes.
         */
        @com.oracle.truffle.api.dsl.GeneratedBy(CmathModuleBuiltins.PhaseNode.class)
        static final class PhaseNodeGen extends CmathModuleBuiltins.PhaseNode {

            /**
             * Flags in 0-3, long cast bits in 4-6, double cast bits in 7-8.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;

            /**
             * Created on the first call that only doGeneral can take.
             */
            @Node.Child private CoerceToComplexNode general_coerceToComplex_;

            private PhaseNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                // State snapshot for this dispatch.
                int state_0 = state_0_;
                // Skip the tests while nothing is enabled.
                if ((state_0 & 0b1111) != 0 /* is-active doL(long) || doD(double) || doC(PComplex) || doGeneral(VirtualFrame, Object, CoerceToComplexNode) */) {
                    // Long cast test using bits 4-6.
                    if ((state_0 & 0b1) != 0 /* is-active doL(long) */ && PythonArithmeticTypesGen.isImplicitLong((state_0 & 0b1110000) >>> 4 /* extract-implicit-state-0-doL(long) */, arg0Value)) {
                        long arg0Value_ = PythonArithmeticTypesGen.asImplicitLong((state_0 & 0b1110000) >>> 4 /* extract-implicit-state-0-doL(long) */, arg0Value);
                        return doL(arg0Value_);
                    }
                    // Double cast test using bits 7-8.
                    if ((state_0 & 0b10) != 0 /* is-active doD(double) */ && PythonArithmeticTypesGen.isImplicitDouble((state_0 & 0b110000000) >>> 7 /* extract-implicit-state-0-doD(double) */, arg0Value)) {
                        double arg0Value_ = PythonArithmeticTypesGen.asImplicitDouble((state_0 & 0b110000000) >>> 7 /* extract-implicit-state-0-doD(double) */, arg0Value);
                        return doD(arg0Value_);
                    }
                    // doC for a PComplex.
                    if ((state_0 & 0b100) != 0 /* is-active doC(PComplex) */ && arg0Value instanceof PComplex) {
                        PComplex arg0Value_ = (PComplex) arg0Value;
                        return doC(arg0Value_);
                    }
                    // doGeneral catches every other argument once its child is visible.
                    if ((state_0 & 0b1000) != 0 /* is-active doGeneral(VirtualFrame, Object, CoerceToComplexNode) */) {
                        CoerceToComplexNode coerceToComplex__ = this.general_coerceToComplex_;
                        if (coerceToComplex__ != null) {
                            return doGeneral(frameValue, arg0Value, coerceToComplex__);
                        }
                    }
                }
                // Invalidate compiled code before the state changes.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value);
            }

            /**
             * Picks long cast, double cast, PComplex or general in that order and returns the
             * chosen method's double.
             */
            private double executeAndSpecialize(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                {
                    int longCast0;
                    // A non-zero result is the cast bits; they are stored and also used for this
                    // call.
                    if ((longCast0 = PythonArithmeticTypesGen.specializeImplicitLong(arg0Value)) != 0) {
                        long arg0Value_ = PythonArithmeticTypesGen.asImplicitLong(longCast0, arg0Value);
                        // Long cast bits go to 4-6, then flag 0b1.
                        state_0 = state_0 | (longCast0 << 4) /* set-active-state-0-doL(long) */;
                        state_0 = state_0 | 0b1 /* add-active-state-0-doL(long) */;
                        state_0_ = state_0;
                        return doL(arg0Value_);
                    }
                    int doubleCast0;
                    // Tried only after the long cast fails.
                    if ((doubleCast0 = PythonArithmeticTypesGen.specializeImplicitDouble(arg0Value)) != 0) {
                        double arg0Value_ = PythonArithmeticTypesGen.asImplicitDouble(doubleCast0, arg0Value);
                        // Double cast bits go to 7-8, then flag 0b10.
                        state_0 = state_0 | (doubleCast0 << 7) /* set-active-state-0-doD(double) */;
                        state_0 = state_0 | 0b10 /* add-active-state-0-doD(double) */;
                        state_0_ = state_0;
                        return doD(arg0Value_);
                    }
                }
                if (arg0Value instanceof PComplex) {
                    PComplex arg0Value_ = (PComplex) arg0Value;
                    // Flag 0b100 enables doC.
                    state_0 = state_0 | 0b100 /* add-active-state-0-doC(PComplex) */;
                    state_0_ = state_0;
                    return doC(arg0Value_);
                }
                {
                    // The child is adopted by this node through insert.
                    CoerceToComplexNode coerceToComplex__ = super.insert((CoerceToComplexNodeGen.create()));
                    Objects.requireNonNull(coerceToComplex__, "Specialization 'doGeneral(VirtualFrame, Object, CoerceToComplexNode)' cache 'coerceToComplex' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // Publication fence for the new child.
                    VarHandle.storeStoreFence();
                    this.general_coerceToComplex_ = coerceToComplex__;
                    // Flag 0b1000 follows the child store.
                    state_0 = state_0 | 0b1000 /* add-active-state-0-doGeneral(VirtualFrame, Object, CoerceToComplexNode) */;
                    state_0_ = state_0;
                    return doGeneral(frameValue, arg0Value, coerceToComplex__);
                }
            }

            /**
             * Flags only; the cast bits are masked away before the single-bit test.
             */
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
     * Factory for PolarNode; like the unary factories, it takes no construction arguments.
     */
    @GeneratedBy(CmathModuleBuiltins.PolarNode.class)
    static final class PolarNodeFactory implements NodeFactory<CmathModuleBuiltins.PolarNode> {

        private PolarNodeFactory() {
        }

        /**
         * Any non-empty argument array throws IllegalArgumentException.
         */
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
            // Arrays.<Class<?>>asList() spells out the element type of the empty inner list; it is
            // the same single empty signature the other factories return.
            return Arrays.asList(Arrays.<Class<?>>asList());
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // PolarNode executes with one value.
            return Arrays.asList(Node.class);
        }

        /**
         * Returns POLAR_NODE_FACTORY_INSTANCE, which is declared further down; class
         * initialization assigns it before this method can be called from outside.
         */
        static NodeFactory<CmathModuleBuiltins.PolarNode> getInstance() {
            return POLAR_NODE_FACTORY_INSTANCE;
        }

        /**
         * Node for PolarNode. executeAndSpecialize is typed PTuple, so each method returns a
         * PTuple. doC and doGeneral both receive the same cached AbsNode.
         */
        @GeneratedBy(CmathModuleBuiltins.PolarNode.class)
        static final class PolarNodeGen extends CmathModuleBuiltins.PolarNode {

            /**
             * Bits 0-3 flag doL, doD, doC and doGeneral; 0x70 (bits 4-6) holds long cast bits and
             * 0x180 (bits 7-8) double cast bits.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;
            /**
             * Shared cache. The first of doC or doGeneral to be enabled creates and inserts it,
             * and the other reuses it, so the node never holds two AbsNode children.
             */
            @Child private ComplexBuiltins.AbsNode absNode;
            /**
             * Belongs to doGeneral alone and is null until doGeneral is first enabled.
             */
            @Child private CoerceToComplexNode general_coerceToComplex_;

            private PolarNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object xValue) {
                // One read of the state for all tests.
                int stateValue = state_0_;
                // 0xf covers the four flags.
                if ((stateValue & 0xf) != 0 /* is-active doL(long) || doD(double) || doC(PComplex, AbsNode) || doGeneral(VirtualFrame, Object, CoerceToComplexNode, AbsNode) */) {
                    // Long cast test with the bits recorded in 0x70.
                    if ((stateValue & 0x1) != 0 /* is-active doL(long) */ && PythonArithmeticTypesGen.isImplicitLong((stateValue & 0x70) >>> 4 /* extract-bits */, xValue)) {
                        long xValue_ = PythonArithmeticTypesGen.asImplicitLong((stateValue & 0x70) >>> 4 /* extract-bits */, xValue);
                        return this.doL(xValue_);
                    } else if ((stateValue & 0x2) != 0 /* is-active doD(double) */ && PythonArithmeticTypesGen.isImplicitDouble((stateValue & 0x180) >>> 7 /* extract-bits */, xValue)) {
                        double xValue_ = PythonArithmeticTypesGen.asImplicitDouble((stateValue & 0x180) >>> 7 /* extract-bits */, xValue);
                        return this.doD(xValue_);
                    } else if ((stateValue & 0x4) != 0 /* is-active doC(PComplex, AbsNode) */ && xValue instanceof PComplex) {
                        PComplex xValue_ = (PComplex) xValue;
                        if (this.absNode != null) {
                            return this.doC(xValue_, this.absNode);
                        }
                    }
                    // doGeneral needs both its own coercion child and the shared absNode; if
                    // either is not yet visible, the call falls through to specialization.
                    if ((stateValue & 0x8) != 0 /* is-active doGeneral(VirtualFrame, Object, CoerceToComplexNode, AbsNode) */) {
                        if (this.general_coerceToComplex_ != null) {
                            if (this.absNode != null) {
                                return this.doGeneral(frameValue, xValue, this.general_coerceToComplex_, this.absNode);
                            }
                        }
                    }
                }
                // Invalidate before specializing.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, xValue);
            }

            /**
             * Same order as the unary nodes, plus the shared absNode: a PComplex creates it if it
             * is missing, and the general path creates it only if doC has not. Example: a PComplex
             * first sets flag 0x4 and creates absNode; a later value with no numeric cast and no
             * PComplex type creates only the coercion child, reuses absNode and adds 0x8.
             */
            private PTuple executeAndSpecialize(VirtualFrame frameValue, Object xValue) {
                int stateValue = state_0_;
                // Zero means no long cast; otherwise the result is the cast bits.
                int singleLong = PythonArithmeticTypesGen.specializeImplicitLong(xValue);
                if (singleLong != 0) {
                    long xValue_ = PythonArithmeticTypesGen.asImplicitLong(singleLong, xValue);
                    // Long cast bits shifted to 4-6 and flag 0x1, combined before the single
                    // store.
                    stateValue = stateValue
                            | (singleLong << 4) /* set-implict-state-0-doL(long) */
                            | 0x1 /* add-doL(long) */;
                    state_0_ = stateValue;
                    return this.doL(xValue_);
                }
                // Tried only after the long cast fails.
                int singleDouble = PythonArithmeticTypesGen.specializeImplicitDouble(xValue);
                if (singleDouble != 0) {
                    double xValue_ = PythonArithmeticTypesGen.asImplicitDouble(singleDouble, xValue);
                    // Double cast bits go to 7-8 with flag 0x2.
                    stateValue = stateValue
                            | (singleDouble << 7) /* set-implict-state-0-doD(double) */
                            | 0x2 /* add-doD(double) */;
                    state_0_ = stateValue;
                    return this.doD(xValue_);
                }
                // A PComplex with no numeric cast enables doC.
                if ((xValue instanceof PComplex)) {
                    PComplex xValue_ = (PComplex) xValue;
                    // Created only if doGeneral has not already made it.
                    if (this.absNode == null) {
                        ComplexBuiltins.AbsNode absNodeValue = this.insert(ComplexBuiltins.AbsNode.create());
                        if (absNodeValue == null) {
                            // A shared cache uses null for "not yet created", so a null result
                            // from AbsNode.create can't be stored and is reported as an
                            // IllegalStateException.
                            throw new IllegalStateException("Specialization 'doC(PComplex, AbsNode)' contains a shared cache with name 'absNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                        // The new AbsNode's setup becomes visible before the field that publishes
                        // it.
                        VarHandle.storeStoreFence();
                        this.absNode = absNodeValue;
                    }
                    // Flag 0x4 after absNode is in place.
                    stateValue = stateValue | 0x4 /* add-doC(PComplex, AbsNode) */;
                    state_0_ = stateValue;
                    return this.doC(xValue_, this.absNode);
                }
                // doGeneral's own coercion child. Once flag 0x8 and both children are set, the
                // fast path accepts every argument, so this point is normally passed only once.
                CoerceToComplexNode coerceToComplexNodeValue = this.insert(CoerceToComplexNodeGen.create());
                Objects.requireNonNull(coerceToComplexNodeValue, "Specialization 'doGeneral(VirtualFrame, Object, CoerceToComplexNode, AbsNode)' cache 'coerceToComplex' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.general_coerceToComplex_ = coerceToComplexNodeValue;
                // Reuses the AbsNode that doC may have created.
                if (this.absNode == null) {
                    ComplexBuiltins.AbsNode absNodeValue = this.insert(ComplexBuiltins.AbsNode.create());
                    if (absNodeValue == null) {
                        // Same shared-cache rule as in the doC branch: null is reserved for "not
                        // created".
                        throw new IllegalStateException("Specialization 'doGeneral(VirtualFrame, Object, CoerceToComplexNode, AbsNode)' contains a shared cache with name 'absNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                    VarHandle.storeStoreFence();
                    this.absNode = absNodeValue;
                }
                // Flag 0x8 is added after both children are stored.
                stateValue = stateValue | 0x8 /* add-doGeneral(VirtualFrame, Object, CoerceToComplexNode, AbsNode) */;
                state_0_ = stateValue;
                return this.doGeneral(frameValue, xValue, this.general_coerceToComplex_, this.absNode);
            }

            /**
             * The AND of state and state - 1 is taken on the whole value and masked afterwards.
             * Subtracting 1 changes only the bits up to the lowest set bit, which lies in the flag
             * nibble whenever a flag is set, so the result matches masking first. Example: state
             * 0x21 (cast bits 0b010, doL) gives 0x21 & 0x20 & 0xf = 0, MONOMORPHIC.
             */
            @Override
            public NodeCost getCost() {
                int stateValue = state_0_;
                if ((stateValue & 0xf) == /* no-active */ 0) {
                    return NodeCost.UNINITIALIZED;
                } else if ((stateValue & (stateValue - 1) & 0xf) == /* only-active */ 0) {
                    return NodeCost.MONOMORPHIC;
                }
                return NodeCost.POLYMORPHIC;
            }
        }

        /**
         * Declared after the methods that use it; class initialization assigns it before they can
         * run.
         */
        private static final PolarNodeFactory POLAR_NODE_FACTORY_INSTANCE = new PolarNodeFactory();

        /**
         * New PolarNodeGen with no flags and no children.
         */
        @NeverDefault
        public static CmathModuleBuiltins.PolarNode create() {
            return new PolarNodeGen();
        }
    }

    /**
     * Factory for RectNode: one instance, no construction arguments.
     */
    @GeneratedBy(CmathModuleBuiltins.RectNode.class)
    static final class RectNodeFactory implements NodeFactory<CmathModuleBuiltins.RectNode> {

        private RectNodeFactory() {
        }

        /**
         * Any non-empty argument array throws IllegalArgumentException.
         */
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
            // One empty constructor signature.
            return Arrays.asList(Arrays.<Class<?>>asList());
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Two Node entries: RectNode executes with two values, x and y.
            return Arrays.asList(Node.class, Node.class);
        }

        /**
         * Returns RECT_NODE_FACTORY_INSTANCE, declared below the node class.
         */
        static NodeFactory<CmathModuleBuiltins.RectNode> getInstance() {
            return RECT_NODE_FACTORY_INSTANCE;
        }

        /**
         * Node for RectNode, which takes two arguments. Four methods cover every pairing of a
         * long-cast and a double-cast argument; a fifth, doGeneral, converts anything else through
         * two inlined PyFloatAsDoubleNode instances whose state lives in a GeneralData child.
         * executeAndSpecialize is typed PComplex.
         */
        @GeneratedBy(CmathModuleBuiltins.RectNode.class)
        static final class RectNodeGen extends CmathModuleBuiltins.RectNode {

            /**
             * Updater over GeneralData's private general_state_0_, built with that class's own
             * lookup. It must stay declared above the two INLINED fields at the end of this class,
             * because static initializers run in textual order and those fields read it.
             */
            private static final InlineSupport.StateField GENERAL__RECT_NODE_GENERAL_STATE_0_UPDATER = InlineSupport.StateField.create(GeneralData.lookup_(), "general_state_0_");

            /**
             * Bits 0-4 flag doLL, doLD, doDL, doDD and doGeneral. Bits 5-7 hold x's long cast
             * bits, 8-10 y's long cast bits, 11-12 y's double cast bits and 13-14 x's double cast
             * bits. Each argument's cast is recorded once and shared by every method that takes
             * that argument with that type.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;
            /**
             * Holder for doGeneral's inlined state; null until doGeneral is first enabled.
             */
            @Child private GeneralData general_cache;

            private RectNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object x, Object y) {
                // One read of the state for the whole dispatch.
                int stateValue = state_0_;
                // 0x1f covers all five flags; nothing is tested while none is set.
                if ((stateValue & 0x1f) != 0 /* is-active doLL(long, long) || doLD(long, double) || doDL(double, long) || doDD(double, double) || doGeneral(VirtualFrame, Object, Object, Node, PyFloatAsDoubleNode, PyFloatAsDoubleNode) */) {
                    // x's long cast is tested once for both methods that take a long x (flags
                    // 0x3). y is then tested against the long bits 8-10 for doLL and the double
                    // bits 11-12 for doLD.
                    if ((stateValue & 0x3) != 0 /* is-active doLL(long, long) || doLD(long, double) */ && PythonArithmeticTypesGen.isImplicitLong((stateValue & 0xe0) >>> 5 /* extract-bits */, x)) {
                        long xValue_ = PythonArithmeticTypesGen.asImplicitLong((stateValue & 0xe0) >>> 5 /* extract-bits */, x);
                        // Bits 8-10 are y's long cast bits; doDL reads the same range, so both
                        // methods share one record of how y was cast to long.
                        if ((stateValue & 0x1) != 0 /* is-active doLL(long, long) */ && PythonArithmeticTypesGen.isImplicitLong((stateValue & 0x700) >>> 8 /* extract-bits */, y)) {
                            long yValue_ = PythonArithmeticTypesGen.asImplicitLong((stateValue & 0x700) >>> 8 /* extract-bits */, y);
                            return this.doLL(xValue_, yValue_);
                        } else if ((stateValue & 0x2) != 0 /* is-active doLD(long, double) */ && PythonArithmeticTypesGen.isImplicitDouble((stateValue & 0x1800) >>> 11 /* extract-bits */, y)) {
                            double yValue_ = PythonArithmeticTypesGen.asImplicitDouble((stateValue & 0x1800) >>> 11 /* extract-bits */, y);
                            return this.doLD(xValue_, yValue_);
                        }
                    }
                    // x as a double uses bits 13-14 (0x6000) and serves doDL and doDD. This test
                    // is also reached when x passed the long test but y matched neither y cast.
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
                    // doGeneral accepts any pair once its holder is visible.
                    if ((stateValue & 0x10) != 0 /* is-active doGeneral(VirtualFrame, Object, Object, Node, PyFloatAsDoubleNode, PyFloatAsDoubleNode) */) {
                        GeneralData s = this.general_cache;
                        if (s != null) {
                            // inliningTarget is the GeneralData node itself. The static INLINED
                            // nodes read and write their state in its fields, so each RectNodeGen
                            // keeps its own state even though all of them share those two
                            // instances.
                            Node inliningTarget = s;
                            return this.doGeneral(frameValue, x, y, inliningTarget, INLINED_GENERAL_R_AS_DOUBLE_NODE_, INLINED_GENERAL_PHI_AS_DOUBLE_NODE_);
                        }
                    }
                }
                // Invalidate before specializing.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, x, y);
            }

            /**
             * Tries the pairings (long, long), (long, double), (double, long) and (double,
             * double), then doGeneral. Example: if x is accepted as a long with cast bits a and y
             * only as a double with bits b, the state gets a << 5, b << 11 and flag 0x2, and doLD
             * runs.
             */
            private PComplex executeAndSpecialize(VirtualFrame frameValue, Object xValue, Object yValue) {
                int stateValue = state_0_;
                // Zero means x has no long cast; otherwise the result is x's cast bits.
                int singleLong = PythonArithmeticTypesGen.specializeImplicitLong(xValue);
                if (singleLong != 0) {
                    long xValue_ = PythonArithmeticTypesGen.asImplicitLong(singleLong, xValue);
                    // With x as a long, y is tried as a long first.
                    int singleLong1 = PythonArithmeticTypesGen.specializeImplicitLong(yValue);
                    if (singleLong1 != 0) {
                        long yValue_ = PythonArithmeticTypesGen.asImplicitLong(singleLong1, yValue);
                        // x's long bits go to 5-7, y's long bits to 8-10, and flag 0x1 is added.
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
                            // x's long bits go to 5-7, y's double bits to 11-12, and flag 0x2 is
                            // added.
                            stateValue = stateValue
                                    | (singleLong << 5) /* set-implict-state-0-doLD(long, double) */
                                    | (singleDouble << 11) /* set-implict-state-2-doLD(long, double) */
                                    | 0x2 /* add-doLD(long, double) */;
                            state_0_ = stateValue;
                            return this.doLD(xValue_, yValue_);
                        }
                    }
                }
                // Reached when x had no long cast, or when y matched neither cast alongside a long
                // x; x is now tried as a double.
                int singleDouble1 = PythonArithmeticTypesGen.specializeImplicitDouble(xValue);
                if (singleDouble1 != 0) {
                    double xValue_ = PythonArithmeticTypesGen.asImplicitDouble(singleDouble1, xValue);
                    // y tried as a long against a double x.
                    int singleLong1 = PythonArithmeticTypesGen.specializeImplicitLong(yValue);
                    if (singleLong1 != 0) {
                        long yValue_ = PythonArithmeticTypesGen.asImplicitLong(singleLong1, yValue);
                        // x's double bits go to 13-14 and y's long bits to 8-10, the range doLL
                        // also uses, with flag 0x4.
                        stateValue = stateValue
                                | (singleDouble1 << 13) /* set-implict-state-3-doDL(double, long) */
                                | (singleLong1 << 8) /* set-implict-state-1-doDL(double, long) */
                                | 0x4 /* add-doDL(double, long) */;
                        state_0_ = stateValue;
                        return this.doDL(xValue_, yValue_);
                    } else {
                        // y tried as a double against a double x.
                        int singleDouble2 = PythonArithmeticTypesGen.specializeImplicitDouble(yValue);
                        if (singleDouble2 != 0) {
                            double yValue_ = PythonArithmeticTypesGen.asImplicitDouble(singleDouble2, yValue);
                            // x's double bits to 13-14, y's double bits to 11-12, flag 0x8.
                            stateValue = stateValue
                                    | (singleDouble1 << 13) /* set-implict-state-3-doDD(double, double) */
                                    | (singleDouble2 << 11) /* set-implict-state-2-doDD(double, double) */
                                    | 0x8 /* add-doDD(double, double) */;
                            state_0_ = stateValue;
                            return this.doDD(xValue_, yValue_);
                        }
                    }
                }
                // No numeric pairing fits. A new GeneralData becomes the inlining target; it
                // starts with zero state and null fields.
                Node inliningTarget_ = null;
                // insert adopts the holder, so its fields belong to this node's tree.
                GeneralData s = this.insert(new GeneralData());
                inliningTarget_ = s;
                // The holder's setup is visible before the field that publishes it.
                VarHandle.storeStoreFence();
                this.general_cache = s;
                // Flag 0x10 is added after general_cache is set.
                stateValue = stateValue | 0x10 /* add-doGeneral(VirtualFrame, Object, Object, Node, PyFloatAsDoubleNode, PyFloatAsDoubleNode) */;
                state_0_ = stateValue;
                return this.doGeneral(frameValue, xValue, yValue, inliningTarget_, INLINED_GENERAL_R_AS_DOUBLE_NODE_, INLINED_GENERAL_PHI_AS_DOUBLE_NODE_);
            }

            /**
             * Five flags, bits 0-4. Masking after the AND gives the same answer as masking first
             * whenever a flag is set, since subtracting 1 changes only bits up to the lowest set
             * one. Example: state 0x22 (x long cast bits 1, doLD) gives 0x22 & 0x21 = 0x20, and
             * 0x20 & 0x1f = 0, MONOMORPHIC.
             */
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

            /**
             * Holds the state and node fields that doGeneral's two inlined PyFloatAsDoubleNode
             * instances use. It is inserted as a child, so those fields sit inside this node's
             * tree. DenyReplace keeps this holder from being replaced.
             */
            @GeneratedBy(CmathModuleBuiltins.RectNode.class)
            @DenyReplace
            private static final class GeneralData extends Node implements DSLSupport.SpecializationDataNode {

                /**
                 * Shared by both inlined converters: subUpdater(0, 7) gives bits 0-6 to the r
                 * conversion and subUpdater(7, 7) gives bits 7-13 to the phi conversion.
                 */
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int general_state_0_;
                /**
                 * Two node slots per inlined converter, reached through ReferenceField by name;
                 * renaming any of them breaks the string lookups in the static initializers.
                 */
                @Child @InlineSupport.UnsafeAccessedField private Node general_rAsDoubleNode__field1_;
                @Child @InlineSupport.UnsafeAccessedField private Node general_rAsDoubleNode__field2_;
                @Child @InlineSupport.UnsafeAccessedField private Node general_phiAsDoubleNode__field1_;
                @Child @InlineSupport.UnsafeAccessedField private Node general_phiAsDoubleNode__field2_;

                GeneralData() {
                }

                /**
                 * NONE keeps this holder from being counted as a node of its own in cost reports.
                 */
                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

                /**
                 * A lookup made inside GeneralData, which is what gives StateField and
                 * ReferenceField access to its private fields.
                 */
                private static MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }
            }

            /**
             * A single static instance shared by every RectNodeGen. It takes per-node state from
             * the GeneralData passed as its inlining target, using bits 0-6 and the two r fields.
             */
            private static final PyFloatAsDoubleNode INLINED_GENERAL_R_AS_DOUBLE_NODE_ = PyFloatAsDoubleNodeGen.inline(InlineSupport.InlineTarget.create(PyFloatAsDoubleNode.class, RectNodeGen.GENERAL__RECT_NODE_GENERAL_STATE_0_UPDATER.subUpdater(0, 7), InlineSupport.ReferenceField.create(GeneralData.lookup_(), "general_rAsDoubleNode__field1_", Node.class), InlineSupport.ReferenceField.create(GeneralData.lookup_(), "general_rAsDoubleNode__field2_", Node.class)));
            /**
             * Same for phi, using bits 7-13 and the two phi fields, so the two converters never
             * overlap in the shared int.
             */
            private static final PyFloatAsDoubleNode INLINED_GENERAL_PHI_AS_DOUBLE_NODE_ = PyFloatAsDoubleNodeGen.inline(InlineSupport.InlineTarget.create(PyFloatAsDoubleNode.class, RectNodeGen.GENERAL__RECT_NODE_GENERAL_STATE_0_UPDATER.subUpdater(7, 7), InlineSupport.ReferenceField.create(GeneralData.lookup_(), "general_phiAsDoubleNode__field1_", Node.class), InlineSupport.ReferenceField.create(GeneralData.lookup_(), "general_phiAsDoubleNode__field2_", Node.class)));
        }

        /**
         * Singleton returned by getInstance.
         */
        private static final RectNodeFactory RECT_NODE_FACTORY_INSTANCE = new RectNodeFactory();

        /**
         * New RectNodeGen with no flags and no holder.
         */
        @NeverDefault
        public static CmathModuleBuiltins.RectNode create() {
            return new RectNodeGen();
        }
    }

    /**
     * Factory for LogNode: one instance, no construction arguments.
     */
    @GeneratedBy(CmathModuleBuiltins.LogNode.class)
    static final class LogNodeFactory implements NodeFactory<CmathModuleBuiltins.LogNode> {

        private LogNodeFactory() {
        }

        @Override
        public Class<CmathModuleBuiltins.LogNode> getNodeClass() {
            return CmathModuleBuiltins.LogNode.class;
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // One empty constructor signature.
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // LogNode executes with two values: the number and an optional second argument.
            return Arrays.asList(Node.class, Node.class);
        }

        /**
         * Rejects any non-empty argument array.
         */
        @Override
        public CmathModuleBuiltins.LogNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        @NeverDefault
        public static CmathModuleBuiltins.LogNode create() {
            return new LogNodeGen();
        }

        /**
         * Singleton returned by getInstance.
         */
        private static final LogNodeFactory LOG_NODE_FACTORY_INSTANCE = new LogNodeFactory();

        static NodeFactory<CmathModuleBuiltins.LogNode> getInstance() {
            return LOG_NODE_FACTORY_INSTANCE;
        }

        /**
         * Node for LogNode with a value and an optional second argument. It has four methods:
         * doComplexNone (PComplex with a no-value PNone), doComplexComplex (two PComplex),
         * doGeneral without a second argument and doGeneral with one. No method uses an implicit
         * cast, so the state holds only flags.
         */
        @GeneratedBy(CmathModuleBuiltins.LogNode.class)
        static final class LogNodeGen extends CmathModuleBuiltins.LogNode {

            /**
             * Bits 0-3 flag doComplexNone, doComplexComplex, the one-argument doGeneral and the
             * two-argument doGeneral. Nothing else is stored, so execute and getCost compare the
             * whole int.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;
            /**
             * Shared by doComplexComplex and the two-argument doGeneral; whichever is enabled
             * first creates it.
             */
            @Child private ComplexBuiltins.DivNode divNode;
            /**
             * Shared by both doGeneral methods for coercing the first argument; created by
             * whichever is enabled first.
             */
            @Child private CoerceToComplexNode coerceXToComplex;
            /**
             * Used only by the two-argument doGeneral to coerce the second value.
             */
            @Child private CoerceToComplexNode general1_coerceYToComplex_;

            private LogNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                // One read of the state for this call.
                int state_0 = state_0_;
                // Any flag set; with no cast bits present, comparing the whole int with 0 is
                // enough.
                if (state_0 != 0 /* is-active */) {
                    // Both PComplex methods need a PComplex first argument, so it is tested once
                    // for both.
                    if ((state_0 & 0b11) != 0 /* is-active doComplexNone(PComplex, PNone) || doComplexComplex(VirtualFrame, PComplex, PComplex, DivNode) */ && arg0Value instanceof PComplex) {
                        PComplex arg0Value_ = (PComplex) arg0Value;
                        if ((state_0 & 0b1) != 0 /* is-active doComplexNone(PComplex, PNone) */ && arg1Value instanceof PNone) {
                            PNone arg1Value_ = (PNone) arg1Value;
                            // Being a PNone is not enough: PGuards.isNoValue must hold too, so
                            // other PNone values go on to the later tests.
                            if (PGuards.isNoValue(arg1Value_)) {
                                return doComplexNone(arg0Value_, arg1Value_);
                            }
                        }
                        // Two PComplex values go to doComplexComplex once its flag is set.
                        if ((state_0 & 0b10) != 0 /* is-active doComplexComplex(VirtualFrame, PComplex, PComplex, DivNode) */ && arg1Value instanceof PComplex) {
                            PComplex arg1Value_ = (PComplex) arg1Value;
                            ComplexBuiltins.DivNode divNodeValue = this.divNode;
                            // The shared divNode may still be unseen if this flag became visible
                            // first; falling through leads to specialization.
                            if (divNodeValue != null) {
                                return doComplexComplex(frameValue, arg0Value_, arg1Value_, divNodeValue);
                            }
                        }
                    }
                    // Both doGeneral methods accept any first argument; only the second decides
                    // between them.
                    if ((state_0 & 0b1100) != 0 /* is-active doGeneral(VirtualFrame, Object, PNone, CoerceToComplexNode) || doGeneral(VirtualFrame, Object, Object, CoerceToComplexNode, CoerceToComplexNode, DivNode) */) {
                        if ((state_0 & 0b100) != 0 /* is-active doGeneral(VirtualFrame, Object, PNone, CoerceToComplexNode) */ && arg1Value instanceof PNone) {
                            PNone arg1Value_ = (PNone) arg1Value;
                            CoerceToComplexNode coerceXToComplexNodeValue = this.coerceXToComplex;
                            if (coerceXToComplexNodeValue != null) {
                                // The one-argument doGeneral requires a no-value second argument
                                // and a visible coercion child.
                                if (PGuards.isNoValue(arg1Value_)) {
                                    return doGeneral(frameValue, arg0Value, arg1Value_, coerceXToComplexNodeValue);
                                }
                            }
                        }
                        // The two-argument doGeneral needs all three children and a second
                        // argument for which isNoValue is false.
                        if ((state_0 & 0b1000) != 0 /* is-active doGeneral(VirtualFrame, Object, Object, CoerceToComplexNode, CoerceToComplexNode, DivNode) */) {
                            CoerceToComplexNode coerceXToComplexNodeValue_ = this.coerceXToComplex;
                            if (coerceXToComplexNodeValue_ != null) {
                                CoerceToComplexNode coerceYToComplexNodeValue_ = this.general1_coerceYToComplex_;
                                if (coerceYToComplexNodeValue_ != null) {
                                    ComplexBuiltins.DivNode divNodeValue_ = this.divNode;
                                    if (divNodeValue_ != null) {
                                        if (!PGuards.isNoValue(arg1Value)) {
                                            return doGeneral(frameValue, arg0Value, arg1Value, coerceXToComplexNodeValue_, coerceYToComplexNodeValue_, divNodeValue_);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Invalidate before specializing.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value);
            }

            /**
             * Package-private override with the same tests as execute, returning the PComplex
             * typed.
             */
            @Override
            PComplex executeComplex(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                // Same snapshot rule as execute.
                int state_0 = state_0_;
                if (state_0 != 0 /* is-active */) {
                    // PComplex first argument shared by the first two methods.
                    if ((state_0 & 0b11) != 0 /* is-active doComplexNone(PComplex, PNone) || doComplexComplex(VirtualFrame, PComplex, PComplex, DivNode) */ && arg0Value instanceof PComplex) {
                        PComplex arg0Value_ = (PComplex) arg0Value;
                        if ((state_0 & 0b1) != 0 /* is-active doComplexNone(PComplex, PNone) */ && arg1Value instanceof PNone) {
                            PNone arg1Value_ = (PNone) arg1Value;
                            // No-value guard for doComplexNone.
                            if (PGuards.isNoValue(arg1Value_)) {
                                return doComplexNone(arg0Value_, arg1Value_);
                            }
                        }
                        if ((state_0 & 0b10) != 0 /* is-active doComplexComplex(VirtualFrame, PComplex, PComplex, DivNode) */ && arg1Value instanceof PComplex) {
                            PComplex arg1Value_ = (PComplex) arg1Value;
                            ComplexBuiltins.DivNode divNodeValue = this.divNode;
                            // Shared divNode must be visible before doComplexComplex can run.
                            if (divNodeValue != null) {
                                return doComplexComplex(frameValue, arg0Value_, arg1Value_, divNodeValue);
                            }
                        }
                    }
                    if ((state_0 & 0b1100) != 0 /* is-active doGeneral(VirtualFrame, Object, PNone, CoerceToComplexNode) || doGeneral(VirtualFrame, Object, Object, CoerceToComplexNode, CoerceToComplexNode, DivNode) */) {
                        if ((state_0 & 0b100) != 0 /* is-active doGeneral(VirtualFrame, Object, PNone, CoerceToComplexNode) */ && arg1Value instanceof PNone) {
                            PNone arg1Value_ = (PNone) arg1Value;
                            CoerceToComplexNode coerceXToComplexNodeValue = this.coerceXToComplex;
                            if (coerceXToComplexNodeValue != null) {
                                // No-value guard for the one-argument doGeneral.
                                if (PGuards.isNoValue(arg1Value_)) {
                                    return doGeneral(frameValue, arg0Value, arg1Value_, coerceXToComplexNodeValue);
                                }
                            }
                        }
                        if ((state_0 & 0b1000) != 0 /* is-active doGeneral(VirtualFrame, Object, Object, CoerceToComplexNode, CoerceToComplexNode, DivNode) */) {
                            CoerceToComplexNode coerceXToComplexNodeValue_ = this.coerceXToComplex;
                            if (coerceXToComplexNodeValue_ != null) {
                                CoerceToComplexNode coerceYToComplexNodeValue_ = this.general1_coerceYToComplex_;
                                if (coerceYToComplexNodeValue_ != null) {
                                    ComplexBuiltins.DivNode divNodeValue_ = this.divNode;
                                    if (divNodeValue_ != null) {
                                        // A no-value second argument never reaches the
                                        // two-argument doGeneral.
                                        if (!PGuards.isNoValue(arg1Value)) {
                                            return doGeneral(frameValue, arg0Value, arg1Value, coerceXToComplexNodeValue_, coerceYToComplexNodeValue_, divNodeValue_);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Invalidate before specializing.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value);
            }

            /**
             * Tries doComplexNone, doComplexComplex, the one-argument doGeneral and the
             * two-argument doGeneral in that order. Example: a PComplex with a no-value second
             * argument enables flag 0b1. A PComplex with a float second argument fails both
             * PComplex tests and is not a no-value PNone, so it enables flag 0b1000, creating
             * whichever children are still missing.
             */
            private PComplex executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PComplex) {
                    PComplex arg0Value_ = (PComplex) arg0Value;
                    if (arg1Value instanceof PNone) {
                        PNone arg1Value_ = (PNone) arg1Value;
                        if (PGuards.isNoValue(arg1Value_)) {
                            // Flag 0b1 for doComplexNone; it needs no children.
                            this.state_0_ = state_0 = state_0 | 0b1 /* add-active doComplexNone(PComplex, PNone) */;
                            return doComplexNone(arg0Value_, arg1Value_);
                        }
                    }
                    if (arg1Value instanceof PComplex) {
                        PComplex arg1Value_ = (PComplex) arg1Value;
                        // Reuses divNode if the two-argument doGeneral already created it.
                        ComplexBuiltins.DivNode divNode__shared = this.divNode;
                        if (divNode__shared == null) {
                            divNode__shared = divNode__shared = this.insert((ComplexBuiltins.DivNode.create()));
                            if (divNode__shared == null) {
                                // Null is reserved for "not created" in a shared cache, so a null
                                // DivNode is an error rather than a value to store.
                                throw new IllegalStateException("Specialization 'doComplexComplex(VirtualFrame, PComplex, PComplex, DivNode)' contains a shared cache with name 'divNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                            // The DivNode's setup is visible before the field is written.
                            VarHandle.storeStoreFence();
                            this.divNode = divNode__shared;
                        }
                        // Flag 0b10 after divNode is in place.
                        this.state_0_ = state_0 = state_0 | 0b10 /* add-active doComplexComplex(VirtualFrame, PComplex, PComplex, DivNode) */;
                        return doComplexComplex(frameValue, arg0Value_, arg1Value_, divNode__shared);
                    }
                }
                // Reached when the first argument isn't a PComplex, or when it is but the second
                // is neither a no-value PNone nor a PComplex.
                if (arg1Value instanceof PNone) {
                    PNone arg1Value_ = (PNone) arg1Value;
                    if (PGuards.isNoValue(arg1Value_)) {
                        // Reuses coerceXToComplex if the two-argument doGeneral made it first.
                        CoerceToComplexNode coerceXToComplexNode__shared = this.coerceXToComplex;
                        if (coerceXToComplexNode__shared == null) {
                            coerceXToComplexNode__shared = coerceXToComplexNode__shared = this.insert((CoerceToComplexNodeGen.create()));
                            if (coerceXToComplexNode__shared == null) {
                                throw new IllegalStateException("Specialization 'doGeneral(VirtualFrame, Object, PNone, CoerceToComplexNode)' contains a shared cache with name 'coerceXToComplex' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                            VarHandle.storeStoreFence();
                            this.coerceXToComplex = coerceXToComplexNode__shared;
                        }
                        // Flag 0b100 for the one-argument doGeneral.
                        this.state_0_ = state_0 = state_0 | 0b100 /* add-active doGeneral(VirtualFrame, Object, PNone, CoerceToComplexNode) */;
                        return doGeneral(frameValue, arg0Value, arg1Value_, coerceXToComplexNode__shared);
                    }
                }
                // Every second argument for which isNoValue is false ends up here.
                if (!PGuards.isNoValue(arg1Value)) {
                    // The same shared first-argument coercion as in the branch above.
                    CoerceToComplexNode coerceXToComplexNode__shared1 = this.coerceXToComplex;
                    if (coerceXToComplexNode__shared1 == null) {
                        coerceXToComplexNode__shared1 = coerceXToComplexNode__shared1 = this.insert((CoerceToComplexNodeGen.create()));
                        if (coerceXToComplexNode__shared1 == null) {
                            throw new IllegalStateException("Specialization 'doGeneral(VirtualFrame, Object, Object, CoerceToComplexNode, CoerceToComplexNode, DivNode)' contains a shared cache with name 'coerceXToComplex' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                        VarHandle.storeStoreFence();
                        this.coerceXToComplex = coerceXToComplexNode__shared1;
                    }
                    // The second coercion child belongs to this method alone and is checked with
                    // requireNonNull rather than with the shared-cache null check.
                    CoerceToComplexNode coerceYToComplexNode__ = this.insert((CoerceToComplexNodeGen.create()));
                    Objects.requireNonNull(coerceYToComplexNode__, "Specialization 'doGeneral(VirtualFrame, Object, Object, CoerceToComplexNode, CoerceToComplexNode, DivNode)' cache 'coerceYToComplex' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // Publishes the second coercion child after its setup.
                    VarHandle.storeStoreFence();
                    this.general1_coerceYToComplex_ = coerceYToComplexNode__;
                    // Reuses the divNode that doComplexComplex may have created.
                    ComplexBuiltins.DivNode divNode1_shared = this.divNode;
                    if (divNode1_shared == null) {
                        divNode1_shared = divNode1_shared = this.insert((ComplexBuiltins.DivNode.create()));
                        if (divNode1_shared == null) {
                            throw new IllegalStateException("Specialization 'doGeneral(VirtualFrame, Object, Object, CoerceToComplexNode, CoerceToComplexNode, DivNode)' contains a shared cache with name 'divNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                        VarHandle.storeStoreFence();
                        this.divNode = divNode1_shared;
                    }
                    // Flag 0b1000 is set after all three children are stored, matching the fast
                    // path's order of checks.
                    this.state_0_ = state_0 = state_0 | 0b1000 /* add-active doGeneral(VirtualFrame, Object, Object, CoerceToComplexNode, CoerceToComplexNode, DivNode) */;
                    return doGeneral(frameValue, arg0Value, arg1Value, coerceXToComplexNode__shared1, coerceYToComplexNode__, divNode1_shared);
                }
                // Reached only if neither outcome of isNoValue led to a method. The exception
                // carries both argument values, with null in place of argument nodes.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, arg0Value, arg1Value);
            }

            /**
             * Flags only, so the single-bit test runs on the whole int. Example: 0b1001 & 0b1000 =
             * 0b1000, POLYMORPHIC; 0b0100 & 0b0011 = 0, MONOMORPHIC.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0b0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    if ((state_0 & (state_0 - 1)) == 0 /* is-single-active  */) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
                return NodeCost.POLYMORPHIC;
            }
        }

    }

    /**
     * Factory for Log10Node: one instance, no construction arguments.
     */
    @GeneratedBy(CmathModuleBuiltins.Log10Node.class)
    static final class Log10NodeFactory implements NodeFactory<CmathModuleBuiltins.Log10Node> {

        private Log10NodeFactory() {
        }

        @Override
        public Class<CmathModuleBuiltins.Log10Node> getNodeClass() {
            return CmathModuleBuiltins.Log10Node.class;
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Log10Node executes with one value.
            return Arrays.asList(Node.class);
        }

        /**
         * Any non-empty argument array is rejected.
         */
        @Override
        public CmathModuleBuiltins.Log10Node createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        @NeverDefault
        public static CmathModuleBuiltins.Log10Node create() {
            return new Log10NodeGen();
        }

        /**
         * Singleton returned by getInstance.
         */
        private static final Log10NodeFactory LOG10_NODE_FACTORY_INSTANCE = new Log10NodeFactory();

        static NodeFactory<CmathModuleBuiltins.Log10Node> getInstance() {
            return LOG10_NODE_FACTORY_INSTANCE;
        }

        /**
         * Node for Log10Node with two methods: doComplex for a PComplex and doGeneral, which
         * coerces anything else. No casts are involved, so the state holds flags only, and
         * executeAndSpecialize is typed PComplex.
         */
        @GeneratedBy(CmathModuleBuiltins.Log10Node.class)
        static final class Log10NodeGen extends CmathModuleBuiltins.Log10Node {

            /**
             * Bit 0 flags doComplex and bit 1 flags doGeneral.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;
            /**
             * doGeneral's coercion child, null until first needed.
             */
            @Child private CoerceToComplexNode general_coerceXToComplex_;

            private Log10NodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                // State snapshot.
                int state_0 = state_0_;
                // Whole-int test, since only flag bits exist.
                if (state_0 != 0 /* is-active */) {
                    // doComplex needs only the instance test.
                    if ((state_0 & 0b1) != 0 /* is-active doComplex(VirtualFrame, PComplex) */ && arg0Value instanceof PComplex) {
                        PComplex arg0Value_ = (PComplex) arg0Value;
                        return doComplex(frameValue, arg0Value_);
                    }
                    // Once enabled, doGeneral takes any argument, a PComplex included when bit 0
                    // is still clear.
                    if ((state_0 & 0b10) != 0 /* is-active doGeneral(VirtualFrame, Object, CoerceToComplexNode) */) {
                        CoerceToComplexNode coerceXToComplexNodeValue = this.general_coerceXToComplex_;
                        if (coerceXToComplexNodeValue != null) {
                            return doGeneral(frameValue, arg0Value, coerceXToComplexNodeValue);
                        }
                    }
                }
                // Invalidate before specializing.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value);
            }

            /**
             * A PComplex enables doComplex; any other value inserts the coercion child and enables
             * doGeneral. Example: an int first, then a PComplex: the int sets 0b10, and the
             * PComplex is then taken by doGeneral's branch because bit 0 is clear, so the state
             * stays 0b10.
             */
            private PComplex executeAndSpecialize(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PComplex) {
                    PComplex arg0Value_ = (PComplex) arg0Value;
                    this.state_0_ = state_0 = state_0 | 0b1 /* add-active doComplex(VirtualFrame, PComplex) */;
                    return doComplex(frameValue, arg0Value_);
                }
                // Creates and adopts the coercion child.
                CoerceToComplexNode coerceXToComplexNode__ = this.insert((CoerceToComplexNodeGen.create()));
                Objects.requireNonNull(coerceXToComplexNode__, "Specialization 'doGeneral(VirtualFrame, Object, CoerceToComplexNode)' cache 'coerceXToComplex' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // Child setup becomes visible before publication.
                VarHandle.storeStoreFence();
                this.general_coerceXToComplex_ = coerceXToComplexNode__;
                // Flag 0b10 after the child field.
                this.state_0_ = state_0 = state_0 | 0b10 /* add-active doGeneral(VirtualFrame, Object, CoerceToComplexNode) */;
                return doGeneral(frameValue, arg0Value, coerceXToComplexNode__);
            }

            /**
             * Single-bit test on the whole int.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0b0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    if ((state_0 & (state_0 - 1)) == 0 /* is-single-active  */) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
                return NodeCost.POLYMORPHIC;
            }
        }

    }

    /**
     * Factory for SqrtNode: one instance, no construction arguments.
     */
    @GeneratedBy(CmathModuleBuiltins.SqrtNode.class)
    static final class SqrtNodeFactory implements NodeFactory<CmathModuleBuiltins.SqrtNode> {

        /**
         * Singleton returned by getInstance.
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
            // SqrtNode executes with one value.
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        /**
         * Rejects any non-empty argument array.
         */
        @Override
        public CmathModuleBuiltins.SqrtNode createNode(Object... arguments) {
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
            // New SqrtNodeGen with every flag clear.
            return new SqrtNodeGen();
        }

        /**
         * Complex unary node for SqrtNode with doL, doD, doC and doGeneral, each taking the frame.
         * The parameter inliningTarget carries the argument value being dispatched, and
         * executeAndSpecialize is typed PComplex.
         */
        @GeneratedBy(CmathModuleBuiltins.SqrtNode.class)
        static final class SqrtNodeGen extends CmathModuleBuiltins.SqrtNode {

            /**
             * Bits 0-3 (0xf) flag the four methods; 0x70 holds long cast bits and 0x180 double
             * cast bits.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;
            /**
             * Null until doGeneral is first enabled.
             */
            @Node.Child private CoerceToComplexNode general_coerceToComplex_;

            private SqrtNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object inliningTarget) {
                // One state read for the dispatch.
                int stateLocal0 = state_0_;
                // Skip every test while no flag is set.
                if ((stateLocal0 & 0xf) != 0 /* is-active doL(VirtualFrame, long) || doD(VirtualFrame, double) || doC(VirtualFrame, PComplex) || doGeneral(VirtualFrame, Object, CoerceToComplexNode) */) {
                    // The long cast test uses the recorded bits 4-6.
                    if ((stateLocal0 & 0x1) != 0 /* is-active doL(VirtualFrame, long) */ && PythonArithmeticTypesGen.isImplicitLong((stateLocal0 & 0x70) >>> 4, inliningTarget)) {
                        long inliningTarget1 = PythonArithmeticTypesGen.asImplicitLong((stateLocal0 & 0x70) >>> 4, inliningTarget);
                        return doL(frameValue, inliningTarget1);
                    }
                    // The double cast test uses bits 7-8.
                    if ((stateLocal0 & 0x2) != 0 /* is-active doD(VirtualFrame, double) */ && PythonArithmeticTypesGen.isImplicitDouble((stateLocal0 & 0x180) >>> 7, inliningTarget)) {
                        double inliningTarget2 = PythonArithmeticTypesGen.asImplicitDouble((stateLocal0 & 0x180) >>> 7, inliningTarget);
                        return doD(frameValue, inliningTarget2);
                    }
                    // Instance test for doC.
                    if ((stateLocal0 & 0x4) != 0 /* is-active doC(VirtualFrame, PComplex) */ && inliningTarget instanceof PComplex) {
                        PComplex inliningTarget3 = (PComplex) inliningTarget;
                        return doC(frameValue, inliningTarget3);
                    }
                    // Accepts any remaining value once the coercion child is visible.
                    if ((stateLocal0 & 0x8) != 0 /* is-active doGeneral(VirtualFrame, Object, CoerceToComplexNode) */) {
                        CoerceToComplexNode coerceToComplex__field1 = this.general_coerceToComplex_;
                        if (coerceToComplex__field1 != null) {
                            return doGeneral(frameValue, inliningTarget, coerceToComplex__field1);
                        }
                    }
                }
                // Invalidate before specializing.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, inliningTarget);
            }

            /**
             * Same tests as execute, returning the PComplex typed.
             */
            @Override
            public PComplex executeComplex(VirtualFrame frameValue, Object inliningTarget) {
                int stateLocal0 = state_0_;
                // No flags means straight to specialization.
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
                            // doGeneral catches the rest.
                            return doGeneral(frameValue, inliningTarget, coerceToComplex__field1);
                        }
                    }
                }
                // Invalidate first.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, inliningTarget);
            }

            /**
             * Specializes in the order long cast, double cast, PComplex, general. The locals
             * inliningTarget1 and inliningTarget3 hold cast bits, while inliningTarget2, 4 and 5
             * hold the converted value.
             */
            private PComplex executeAndSpecialize(VirtualFrame frameValue, Object inliningTarget) {
                int stateLocal0 = state_0_;
                int inliningTarget1 = PythonArithmeticTypesGen.specializeImplicitLong(inliningTarget);
                // Non-zero means the long cast applies.
                if (inliningTarget1 != 0) {
                    long inliningTarget2 = PythonArithmeticTypesGen.asImplicitLong(inliningTarget1, inliningTarget);
                    // Long cast bits into 4-6 plus flag 0x1, one store.
                    this.state_0_ = stateLocal0 = stateLocal0 | (inliningTarget1 << 4) | 0x1;
                    return doL(frameValue, inliningTarget2);
                }
                int inliningTarget3 = PythonArithmeticTypesGen.specializeImplicitDouble(inliningTarget);
                // Reached only when the long cast fails.
                if (inliningTarget3 != 0) {
                    double inliningTarget4 = PythonArithmeticTypesGen.asImplicitDouble(inliningTarget3, inliningTarget);
                    // Double cast bits into 7-8 plus flag 0x2.
                    this.state_0_ = stateLocal0 = stateLocal0 | (inliningTarget3 << 7) | 0x2;
                    return doD(frameValue, inliningTarget4);
                }
                if (inliningTarget instanceof PComplex) {
                    PComplex inliningTarget5 = (PComplex) inliningTarget;
                    // Flag 0x4 enables doC.
                    this.state_0_ = stateLocal0 = stateLocal0 | 0x4;
                    return doC(frameValue, inliningTarget5);
                }
                // Creates and adopts the coercion child.
                CoerceToComplexNode coerceToComplex__field1 = this.insert((CoerceToComplexNodeGen.create()));
                Objects.requireNonNull(coerceToComplex__field1, "Specialization 'doGeneral(VirtualFrame, Object, CoerceToComplexNode)' cache 'coerceToComplex' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // The child is fully visible before the field refers to it.
                VarHandle.storeStoreFence();
                this.general_coerceToComplex_ = coerceToComplex__field1;
                // Flag 0x8 after the child field.
                this.state_0_ = stateLocal0 = stateLocal0 | 0x8;
                return doGeneral(frameValue, inliningTarget, coerceToComplex__field1);
            }

            /**
             * 0xf isolates the flags before both tests, so the cast bits never count as methods.
             */
            @Override
            public NodeCost getCost() {
                int stateLocal0 = state_0_;
                if ((stateLocal0 & 0xf) == 0 /* is-not-active doL(VirtualFrame, long) || doD(VirtualFrame, double) || doC(VirtualFrame, PComplex) || doGeneral(VirtualFrame, Object, CoerceToComplexNode) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    if ((stateLocal0 & 0xf & ((stateLocal0 & 0xf) - 1 /* is-single-active doL(VirtualFrame, long) || doD(VirtualFrame, double) || doC(VirtualFrame, PComplex) || doGeneral(VirtualFrame, Object, CoerceToComplexNode) */)) == 0) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
                return NodeCost.POLYMORPHIC;
            }

        }
    }

    /**
     * Factory for AcosNode: one instance, no construction arguments.
     */
    @GeneratedBy(CmathModuleBuiltins.AcosNode.class)
    static final class AcosNodeFactory implements NodeFactory<CmathModuleBuiltins.AcosNode> {

        /**
         * Singleton returned by getInstance.
         */
        private static final AcosNodeFactory ACOS_NODE_FACTORY_INSTANCE = new AcosNodeFactory();

        private AcosNodeFactory() {
        }

        @Override
        public Class<CmathModuleBuiltins.AcosNode> getNodeClass() {
            return CmathModuleBuiltins.AcosNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // AcosNode executes with one value.
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        /**
         * Any non-empty argument array throws IllegalArgumentException.
         */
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
            // New AcosNodeGen with no flags.
            return new AcosNodeGen();
        }

        /**
         * Complex unary node for AcosNode. The argument travels as inliningTarget and every method
         * returns a PComplex.
         */
        @GeneratedBy(CmathModuleBuiltins.AcosNode.class)
        static final class AcosNodeGen extends CmathModuleBuiltins.AcosNode {

            /**
             * Flags in bits 0-3, long cast bits at 0x70, double cast bits at 0x180.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;
            /**
             * Coercion child for doGeneral, created on first need.
             */
            @Node.Child private CoerceToComplexNode general_coerceToComplex_;

            private AcosNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object inliningTarget) {
                // Snapshot of the state.
                int stateLocal0 = state_0_;
                // Nothing enabled means no test can pass.
                if ((stateLocal0 & 0xf) != 0 /* is-active doL(VirtualFrame, long) || doD(VirtualFrame, double) || doC(VirtualFrame, PComplex) || doGeneral(VirtualFrame, Object, CoerceToComplexNode) */) {
                    // Long cast limited to recorded bits.
                    if ((stateLocal0 & 0x1) != 0 /* is-active doL(VirtualFrame, long) */ && PythonArithmeticTypesGen.isImplicitLong((stateLocal0 & 0x70) >>> 4, inliningTarget)) {
                        long inliningTarget1 = PythonArithmeticTypesGen.asImplicitLong((stateLocal0 & 0x70) >>> 4, inliningTarget);
                        return doL(frameValue, inliningTarget1);
                    }
                    // Double cast via bits 7-8.
                    if ((stateLocal0 & 0x2) != 0 /* is-active doD(VirtualFrame, double) */ && PythonArithmeticTypesGen.isImplicitDouble((stateLocal0 & 0x180) >>> 7, inliningTarget)) {
                        double inliningTarget2 = PythonArithmeticTypesGen.asImplicitDouble((stateLocal0 & 0x180) >>> 7, inliningTarget);
                        return doD(frameValue, inliningTarget2);
                    }
                    // doC for a PComplex.
                    if ((stateLocal0 & 0x4) != 0 /* is-active doC(VirtualFrame, PComplex) */ && inliningTarget instanceof PComplex) {
                        PComplex inliningTarget3 = (PComplex) inliningTarget;
                        return doC(frameValue, inliningTarget3);
                    }
                    // Last resort once doGeneral is active and its child visible.
                    if ((stateLocal0 & 0x8) != 0 /* is-active doGeneral(VirtualFrame, Object, CoerceToComplexNode) */) {
                        CoerceToComplexNode coerceToComplex__field1 = this.general_coerceToComplex_;
                        if (coerceToComplex__field1 != null) {
                            return doGeneral(frameValue, inliningTarget, coerceToComplex__field1);
                        }
                    }
                }
                // Invalidate before the state changes.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, inliningTarget);
            }

            /**
             * Typed variant of execute.
             */
            @Override
            public PComplex executeComplex(VirtualFrame frameValue, Object inliningTarget) {
                int stateLocal0 = state_0_;
                // Same flag test as execute.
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
                            // doGeneral handles whatever the earlier tests rejected.
                            return doGeneral(frameValue, inliningTarget, coerceToComplex__field1);
                        }
                    }
                }
                // Invalidate first.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, inliningTarget);
            }

            /**
             * Same order as the other complex unary nodes: long cast, double cast, PComplex,
             * general.
             */
            private PComplex executeAndSpecialize(VirtualFrame frameValue, Object inliningTarget) {
                int stateLocal0 = state_0_;
                int inliningTarget1 = PythonArithmeticTypesGen.specializeImplicitLong(inliningTarget);
                if (inliningTarget1 != 0) {
                    long inliningTarget2 = PythonArithmeticTypesGen.asImplicitLong(inliningTarget1, inliningTarget);
                    // Long cast bits to 4-6 and flag 0x1 in one store.
                    this.state_0_ = stateLocal0 = stateLocal0 | (inliningTarget1 << 4) | 0x1;
                    return doL(frameValue, inliningTarget2);
                }
                int inliningTarget3 = PythonArithmeticTypesGen.specializeImplicitDouble(inliningTarget);
                if (inliningTarget3 != 0) {
                    double inliningTarget4 = PythonArithmeticTypesGen.asImplicitDouble(inliningTarget3, inliningTarget);
                    // Double cast bits to 7-8 and flag 0x2.
                    this.state_0_ = stateLocal0 = stateLocal0 | (inliningTarget3 << 7) | 0x2;
                    return doD(frameValue, inliningTarget4);
                }
                if (inliningTarget instanceof PComplex) {
                    PComplex inliningTarget5 = (PComplex) inliningTarget;
                    // Flag 0x4 for doC.
                    this.state_0_ = stateLocal0 = stateLocal0 | 0x4;
                    return doC(frameValue, inliningTarget5);
                }
                // New coercion child under this node.
                CoerceToComplexNode coerceToComplex__field1 = this.insert((CoerceToComplexNodeGen.create()));
                Objects.requireNonNull(coerceToComplex__field1, "Specialization 'doGeneral(VirtualFrame, Object, CoerceToComplexNode)' cache 'coerceToComplex' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // Fence before publishing the child.
                VarHandle.storeStoreFence();
                this.general_coerceToComplex_ = coerceToComplex__field1;
                // Flag 0x8 follows the child store.
                this.state_0_ = stateLocal0 = stateLocal0 | 0x8;
                return doGeneral(frameValue, inliningTarget, coerceToComplex__field1);
            }

            /**
             * Flags masked before the single-bit test.
             */
            @Override
            public NodeCost getCost() {
                int stateLocal0 = state_0_;
                if ((stateLocal0 & 0xf) == 0 /* is-not-active doL(VirtualFrame, long) || doD(VirtualFrame, double) || doC(VirtualFrame, PComplex) || doGeneral(VirtualFrame, Object, CoerceToComplexNode) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    if ((stateLocal0 & 0xf & ((stateLocal0 & 0xf) - 1 /* is-single-active doL(VirtualFrame, long) || doD(VirtualFrame, double) || doC(VirtualFrame, PComplex) || doGeneral(VirtualFrame, Object, CoerceToComplexNode) */)) == 0) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
                return NodeCost.POLYMORPHIC;
            }

        }
    }

    // Node factory for the acosh builtin of the cmath module, with its generated node subclass
    // that picks a specialization at run time.
    @GeneratedBy(CmathModuleBuiltins.AcoshNode.class)
    static final class AcoshNodeFactory implements NodeFactory<CmathModuleBuiltins.AcoshNode> {

        /**
         * Singleton returned by getInstance.
         */
        private static final AcoshNodeFactory ACOSH_NODE_FACTORY_INSTANCE = new AcoshNodeFactory();

        /**
         * Dispatches one value to doL, doD, doC or doGeneral. executeAndSpecialize is typed
         * PComplex, so all four return a PComplex.
         */
        @GeneratedBy(CmathModuleBuiltins.AcoshNode.class)
        static final class AcoshNodeGen extends CmathModuleBuiltins.AcoshNode {

            // bits 0-3: active specializations, bits 4-6: implicit long cast, bits 7-8: implicit double cast
            @CompilerDirectives.CompilationFinal private int state_0_;
            /**
             * Null until doGeneral is first enabled.
             */
            @Node.Child private CoerceToComplexNode general_coerceToComplex_;

            private AcoshNodeGen() {
            }

            /**
             * The inner braces only limit the scope of the state snapshot.
             */
            @Override
            public Object execute(VirtualFrame frameValue, Object valueValue) {
                {
                    // Read once so every test sees the same bits.
                    int state_0 = this.state_0_;
                    // Skip every test while no flag is set.
                    if ((state_0 & 0b1111) != 0) {
                        // Long cast test on the recorded bits 4-6.
                        if ((state_0 & 0b1) != 0 && PythonArithmeticTypesGen.isImplicitLong((state_0 & 0b1110000) >>> 4, valueValue)) {
                            long valueValue_ = PythonArithmeticTypesGen.asImplicitLong((state_0 & 0b1110000) >>> 4, valueValue);
                            return doL(frameValue, valueValue_);
                        }
                        // Double cast test on bits 7-8.
                        if ((state_0 & 0b10) != 0 && PythonArithmeticTypesGen.isImplicitDouble((state_0 & 0b110000000) >>> 7, valueValue)) {
                            double valueValue_ = PythonArithmeticTypesGen.asImplicitDouble((state_0 & 0b110000000) >>> 7, valueValue);
                            return doD(frameValue, valueValue_);
                        }
                        // doC needs only the instance test.
                        if ((state_0 & 0b100) != 0 && ((valueValue instanceof PComplex))) {
                            PComplex valueValue_ = (PComplex) valueValue;
                            return doC(frameValue, valueValue_);
                        }
                        // doGeneral takes any remaining value once its child is visible.
                        if ((state_0 & 0b1000) != 0) {
                            CoerceToComplexNode generalCoerceToComplex__ = this.general_coerceToComplex_;
                            if (generalCoerceToComplex__ != null) {
                                return doGeneral(frameValue, valueValue, generalCoerceToComplex__);
                            }
                        }
                    }
                }
                // Invalidate before specializing.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, valueValue);
            }

            /**
             * Same tests as execute, returning the PComplex typed.
             */
            @Override
            public PComplex executeComplex(VirtualFrame frameValue, Object valueValue) {
                {
                    int state_0 = this.state_0_;
                    // No flags means straight to specialization.
                    if ((state_0 & 0b1111) != 0) {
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
                                // doGeneral catches the rest.
                                return doGeneral(frameValue, valueValue, generalCoerceToComplex__);
                            }
                        }
                    }
                }
                // Invalidate first.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, valueValue);
            }

            /**
             * Picks long cast, double cast, PComplex or general, in that order.
             */
            private PComplex executeAndSpecialize(VirtualFrame frameValue, Object valueValue) {
                int state_0 = this.state_0_;
                // Starts at 0 and is overwritten by the cast test; a non-zero value means the long
                // cast applies.
                int valueValue_doL_state_0 = 0;
                if ((valueValue_doL_state_0 = PythonArithmeticTypesGen.specializeImplicitLong(valueValue)) != 0) {
                    long valueValue_ = PythonArithmeticTypesGen.asImplicitLong(valueValue_doL_state_0, valueValue);
                    // Long cast bits to 4-6 plus flag 0b1.
                    this.state_0_ = state_0 = state_0 | (valueValue_doL_state_0 << 4) | 0b1;
                    return doL(frameValue, valueValue_);
                }
                int valueValue_doD_state_0 = 0;
                // Tried only when the long cast fails.
                if ((valueValue_doD_state_0 = PythonArithmeticTypesGen.specializeImplicitDouble(valueValue)) != 0) {
                    double valueValue_ = PythonArithmeticTypesGen.asImplicitDouble(valueValue_doD_state_0, valueValue);
                    // Double cast bits to 7-8 plus flag 0b10.
                    this.state_0_ = state_0 = state_0 | (valueValue_doD_state_0 << 7) | 0b10;
                    return doD(frameValue, valueValue_);
                }
                if ((valueValue instanceof PComplex)) {
                    PComplex valueValue_ = (PComplex) valueValue;
                    // Flag 0b100 for doC.
                    this.state_0_ = state_0 = state_0 | 0b100;
                    return doC(frameValue, valueValue_);
                }
                {
                    // insert adopts the child; the extra parentheses change nothing.
                    CoerceToComplexNode generalCoerceToComplex__ = (this.insert((CoerceToComplexNodeGen.create())));
                    // requireNonNull returns its argument, so the reassignment keeps the same
                    // child.
                    generalCoerceToComplex__ = Objects.requireNonNull(generalCoerceToComplex__, "Specialization 'doGeneral(VirtualFrame, Object, CoerceToComplexNode)' cache 'coerceToComplex' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // Child setup is visible before publication.
                    VarHandle.storeStoreFence();
                    this.general_coerceToComplex_ = generalCoerceToComplex__;
                    // Flag 0b1000 after the child field.
                    this.state_0_ = state_0 = state_0 | 0b1000;
                    return doGeneral(frameValue, valueValue, generalCoerceToComplex__);
                }
            }

            /**
             * Overrides Node.getCost even without the annotation; the result depends on bits 0-3
             * only.
             */
            public NodeCost getCost() {
                int state_0 = this.state_0_;
                if ((state_0 & 0b1111) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    if ((state_0 & 0b1111 & ((state_0 & 0b1111) - 1)) == 0) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
                return NodeCost.POLYMORPHIC;
            }
        }

        /**
         * Private, so only the singleton exists.
         */
        private AcoshNodeFactory() {
        }

        @Override
        public Class<CmathModuleBuiltins.AcoshNode> getNodeClass() {
            return CmathModuleBuiltins.AcoshNode.class;
        }

        /**
         * Implements the NodeFactory method without the annotation; AcoshNode takes one value.
         */
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                        Arrays.asList());
        }

        /**
         * Only a zero-length argument array builds a node.
         */
        @Override
        public CmathModuleBuiltins.AcoshNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        /**
         * Returns the singleton declared at the top of this factory.
         */
        static NodeFactory<CmathModuleBuiltins.AcoshNode> getInstance() {
            return ACOSH_NODE_FACTORY_INSTANCE;
        }

        /**
         * New AcoshNodeGen with no flags.
         */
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
         * Singleton returned by getInstance.
         */
        private static final AsinNodeFactory ASIN_NODE_FACTORY_INSTANCE = new AsinNodeFactory();

        /**
         * Dispatches one value to doL, doD, doC or doGeneral. All four return a PComplex, as
         * executeAndSpecialize's type shows.
         */
        @GeneratedBy(CmathModuleBuiltins.AsinNode.class)
        static final class AsinNodeGen extends CmathModuleBuiltins.AsinNode {

            // bits 0-3: active specializations, bits 4-6: implicit long cast, bits 7-8: implicit double cast
            @CompilerDirectives.CompilationFinal private int state_0_;
            /**
             * Coercion child, null until doGeneral is first enabled.
             */
            @Node.Child private CoerceToComplexNode general_coerceToComplex_;

            private AsinNodeGen() {
            }

            /**
             * Boxed-result entry point.
             */
            @Override
            public Object execute(VirtualFrame frameValue, Object valueValue) {
                {
                    // State snapshot for every test below.
                    int state_0 = this.state_0_;
                    // Nothing enabled yet sends the call to specialization.
                    if ((state_0 & 0b1111) != 0) {
                        // Long cast test with bits 4-6.
                        if ((state_0 & 0b1) != 0 && PythonArithmeticTypesGen.isImplicitLong((state_0 & 0b1110000) >>> 4, valueValue)) {
                            long valueValue_ = PythonArithmeticTypesGen.asImplicitLong((state_0 & 0b1110000) >>> 4, valueValue);
                            return doL(frameValue, valueValue_);
                        }
                        // Double cast test with bits 7-8.
                        if ((state_0 & 0b10) != 0 && PythonArithmeticTypesGen.isImplicitDouble((state_0 & 0b110000000) >>> 7, valueValue)) {
                            double valueValue_ = PythonArithmeticTypesGen.asImplicitDouble((state_0 & 0b110000000) >>> 7, valueValue);
                            return doD(frameValue, valueValue_);
                        }
                        // Instance test for doC.
                        if ((state_0 & 0b100) != 0 && ((valueValue instanceof PComplex))) {
                            PComplex valueValue_ = (PComplex) valueValue;
                            return doC(frameValue, valueValue_);
                        }
                        // doGeneral accepts anything once its child is visible.
                        if ((state_0 & 0b1000) != 0) {
                            CoerceToComplexNode generalCoerceToComplex__ = this.general_coerceToComplex_;
                            if (generalCoerceToComplex__ != null) {
                                return doGeneral(frameValue, valueValue, generalCoerceToComplex__);
                            }
                        }
                    }
                }
                // Invalidate before specializing.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, valueValue);
            }

            /**
             * Typed PComplex entry point with the same tests.
             */
            @Override
            public PComplex executeComplex(VirtualFrame frameValue, Object valueValue) {
                {
                    int state_0 = this.state_0_;
                    if ((state_0 & 0b1111) != 0) {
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
                // Invalidate first.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, valueValue);
            }

            /**
             * Same order as the other unary nodes: long, double, PComplex, general.
             */
            private PComplex executeAndSpecialize(VirtualFrame frameValue, Object valueValue) {
                int state_0 = this.state_0_;
                int valueValue_doL_state_0 = 0;
                // Non-zero is the long cast bits.
                if ((valueValue_doL_state_0 = PythonArithmeticTypesGen.specializeImplicitLong(valueValue)) != 0) {
                    long valueValue_ = PythonArithmeticTypesGen.asImplicitLong(valueValue_doL_state_0, valueValue);
                    // Stored at 4-6 with flag 0b1.
                    this.state_0_ = state_0 = state_0 | (valueValue_doL_state_0 << 4) | 0b1;
                    return doL(frameValue, valueValue_);
                }
                int valueValue_doD_state_0 = 0;
                // Only after the long cast fails.
                if ((valueValue_doD_state_0 = PythonArithmeticTypesGen.specializeImplicitDouble(valueValue)) != 0) {
                    double valueValue_ = PythonArithmeticTypesGen.asImplicitDouble(valueValue_doD_state_0, valueValue);
                    // Stored at 7-8 with flag 0b10.
                    this.state_0_ = state_0 = state_0 | (valueValue_doD_state_0 << 7) | 0b10;
                    return doD(frameValue, valueValue_);
                }
                if ((valueValue instanceof PComplex)) {
                    PComplex valueValue_ = (PComplex) valueValue;
                    // Flag 0b100 enables doC.
                    this.state_0_ = state_0 = state_0 | 0b100;
                    return doC(frameValue, valueValue_);
                }
                {
                    // New coercion child, adopted by insert.
                    CoerceToComplexNode generalCoerceToComplex__ = (this.insert((CoerceToComplexNodeGen.create())));
                    generalCoerceToComplex__ = Objects.requireNonNull(generalCoerceToComplex__, "Specialization 'doGeneral(VirtualFrame, Object, CoerceToComplexNode)' cache 'coerceToComplex' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // Fence before the child becomes visible.
                    VarHandle.storeStoreFence();
                    this.general_coerceToComplex_ = generalCoerceToComplex__;
                    // Flag 0b1000 after the child.
                    this.state_0_ = state_0 = state_0 | 0b1000;
                    return doGeneral(frameValue, valueValue, generalCoerceToComplex__);
                }
            }

            /**
             * Overrides Node.getCost without the annotation; flags only.
             */
            public NodeCost getCost() {
                int state_0 = this.state_0_;
                if ((state_0 & 0b1111) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    if ((state_0 & 0b1111 & ((state_0 & 0b1111) - 1)) == 0) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
                return NodeCost.POLYMORPHIC;
            }
        }

        /**
         * Private, so only the singleton exists.
         */
        private AsinNodeFactory() {
        }

        @Override
        public Class<CmathModuleBuiltins.AsinNode> getNodeClass() {
            return CmathModuleBuiltins.AsinNode.class;
        }

        /**
         * AsinNode executes with one value.
         */
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                        Arrays.asList());
        }

        /**
         * Rejects any non-empty argument array.
         */
        @Override
        public CmathModuleBuiltins.AsinNode createNode(Object... arguments) {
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
            // New AsinNodeGen with no flags.
            return new AsinNodeGen();
        }

    }

    /**
     * Factory for AsinhNode: one instance, no construction arguments.
     */
    @GeneratedBy(CmathModuleBuiltins.AsinhNode.class)
    static final class AsinhNodeFactory implements NodeFactory<CmathModuleBuiltins.AsinhNode> {

        private AsinhNodeFactory() {
        }

        @Override
        public Class<CmathModuleBuiltins.AsinhNode> getNodeClass() {
            return CmathModuleBuiltins.AsinhNode.class;
        }

        /**
         * The fully qualified Node names the same class used elsewhere in this file; AsinhNode
         * executes with one value.
         */
        @Override
        public List<Class<? extends com.oracle.truffle.api.nodes.Node>> getExecutionSignature() {
            return Arrays.asList(com.oracle.truffle.api.nodes.Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        /**
         * Zero arguments only; anything else is an IllegalArgumentException.
         */
        @Override
        public CmathModuleBuiltins.AsinhNode createNode(java.lang.Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Returns ASINH_NODE_FACTORY_INSTANCE, declared below; class initialization assigns it
         * first.
         */
        static NodeFactory<CmathModuleBuiltins.AsinhNode> getInstance() {
            return ASINH_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static CmathModuleBuiltins.AsinhNode create() {
            return new AsinhNodeGen();
        }

        /**
         * Singleton instance.
         */
        private static final AsinhNodeFactory ASINH_NODE_FACTORY_INSTANCE = new AsinhNodeFactory();

        /**
         * Complex unary node for AsinhNode: doL, doD, doC, doGeneral, each returning a PComplex.
         */
        @GeneratedBy(CmathModuleBuiltins.AsinhNode.class)
        static final class AsinhNodeGen extends CmathModuleBuiltins.AsinhNode {

            /**
             * Flags in 0-3, long cast bits in 4-6, double cast bits in 7-8.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;

            /**
             * Null until doGeneral is first enabled.
             */
            @Node.Child private CoerceToComplexNode general_coerceToComplex_;

            private AsinhNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                // One state read for the call.
                int state_0 = state_0_;
                // Skip the tests when no flag is set.
                if ((state_0 & 0b1111) != 0 /* is-active doL(VirtualFrame, long) || doD(VirtualFrame, double) || doC(VirtualFrame, PComplex) || doGeneral(VirtualFrame, Object, CoerceToComplexNode) */) {
                    // Long cast test with the recorded bits.
                    if ((state_0 & 0b1) != 0 /* is-active doL(VirtualFrame, long) */ && PythonArithmeticTypesGen.isImplicitLong((state_0 & 0b1110000) >>> 4, arg0Value)) {
                        long arg0Value_ = PythonArithmeticTypesGen.asImplicitLong((state_0 & 0b1110000) >>> 4, arg0Value);
                        return doL(frameValue, arg0Value_);
                    }
                    // Double cast test.
                    if ((state_0 & 0b10) != 0 /* is-active doD(VirtualFrame, double) */ && PythonArithmeticTypesGen.isImplicitDouble((state_0 & 0b110000000) >>> 7, arg0Value)) {
                        double arg0Value_ = PythonArithmeticTypesGen.asImplicitDouble((state_0 & 0b110000000) >>> 7, arg0Value);
                        return doD(frameValue, arg0Value_);
                    }
                    // doC for a PComplex.
                    if ((state_0 & 0b100) != 0 /* is-active doC(VirtualFrame, PComplex) */ && arg0Value instanceof PComplex) {
                        PComplex arg0Value_ = (PComplex) arg0Value;
                        return doC(frameValue, arg0Value_);
                    }
                    // Catch-all once doGeneral is active.
                    if ((state_0 & 0b1000) != 0 /* is-active doGeneral(VirtualFrame, Object, CoerceToComplexNode) */) {
                        CoerceToComplexNode coerceToComplex__ = general_coerceToComplex_;
                        if (coerceToComplex__ != null) {
                            return doGeneral(frameValue, arg0Value, coerceToComplex__);
                        }
                    }
                }
                // Invalidate before specializing.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value);
            }

            /**
             * Typed variant of execute.
             */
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
                // Invalidate first.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value);
            }

            /**
             * Long cast, double cast, PComplex, general, in that order.
             */
            private PComplex executeAndSpecialize(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                int longCast0;
                if ((longCast0 = PythonArithmeticTypesGen.specializeImplicitLong(arg0Value)) != 0) {
                    long arg0Value_ = PythonArithmeticTypesGen.asImplicitLong(longCast0, arg0Value);
                    // Cast bits at 4-6 and flag 0b1 in one store.
                    this.state_0_ = state_0 = state_0 | (longCast0 << 4) | 0b1 /* add-active doL(VirtualFrame, long) */;
                    return doL(frameValue, arg0Value_);
                }
                int doubleCast0;
                if ((doubleCast0 = PythonArithmeticTypesGen.specializeImplicitDouble(arg0Value)) != 0) {
                    double arg0Value_ = PythonArithmeticTypesGen.asImplicitDouble(doubleCast0, arg0Value);
                    // Cast bits at 7-8 and flag 0b10.
                    this.state_0_ = state_0 = state_0 | (doubleCast0 << 7) | 0b10 /* add-active doD(VirtualFrame, double) */;
                    return doD(frameValue, arg0Value_);
                }
                if (arg0Value instanceof PComplex) {
                    PComplex arg0Value_ = (PComplex) arg0Value;
                    // Flag 0b100 for doC.
                    this.state_0_ = state_0 = state_0 | 0b100 /* add-active doC(VirtualFrame, PComplex) */;
                    return doC(frameValue, arg0Value_);
                }
                {
                    // The cast to CoerceToComplexNode has no effect, since insert returns the type
                    // it was given.
                    CoerceToComplexNode coerceToComplex__ = (CoerceToComplexNode) super.insert((CoerceToComplexNodeGen.create()));
                    Objects.requireNonNull(coerceToComplex__, "Specialization 'doGeneral(VirtualFrame, Object, CoerceToComplexNode)' cache 'coerceToComplex' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // Fence before publishing the child.
                    VarHandle.storeStoreFence();
                    this.general_coerceToComplex_ = coerceToComplex__;
                    // Flag 0b1000 after the child field.
                    this.state_0_ = state_0 = state_0 | 0b1000 /* add-active doGeneral(VirtualFrame, Object, CoerceToComplexNode) */;
                    return doGeneral(frameValue, arg0Value, coerceToComplex__);
                }
            }

            /**
             * Here the mask 15 (0b1111) is applied after the AND, which matches masking first
             * whenever a flag is set. Example: doL with long cast bits 0b001 and doD with double
             * cast bits 0b01 give state 0b10010011; state - 1 is 0b10010010, the AND is
             * 0b10010010, and & 15 leaves 0b0010, so POLYMORPHIC.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b1111) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    if ((state_0 & (state_0 - 1) & 15) == 0 /* is-single-active doL(VirtualFrame, long) || doD(VirtualFrame, double) || doC(VirtualFrame, PComplex) || doGeneral(VirtualFrame, Object, CoerceToComplexNode) */) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
                return NodeCost.POLYMORPHIC;
            }

        }
    }

    /**
     * Factory for AtanNode: one instance, no construction arguments.
     */
    @GeneratedBy(CmathModuleBuiltins.AtanNode.class)
    static final class AtanNodeFactory implements NodeFactory<CmathModuleBuiltins.AtanNode> {

        private AtanNodeFactory() {
        }

        @Override
        public Class<CmathModuleBuiltins.AtanNode> getNodeClass() {
            return CmathModuleBuiltins.AtanNode.class;
        }

        /**
         * AtanNode executes with one value.
         */
        @Override
        public List<Class<? extends com.oracle.truffle.api.nodes.Node>> getExecutionSignature() {
            return Arrays.asList(com.oracle.truffle.api.nodes.Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        /**
         * Only a zero-length argument array is accepted.
         */
        @Override
        public CmathModuleBuiltins.AtanNode createNode(java.lang.Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Returns the singleton declared below.
         */
        static NodeFactory<CmathModuleBuiltins.AtanNode> getInstance() {
            return ATAN_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static CmathModuleBuiltins.AtanNode create() {
            return new AtanNodeGen();
        }

        /**
         * Singleton instance.
         */
        private static final AtanNodeFactory ATAN_NODE_FACTORY_INSTANCE = new AtanNodeFactory();

        /**
         * Complex unary node for AtanNode; every method returns a PComplex.
         */
        @GeneratedBy(CmathModuleBuiltins.AtanNode.class)
        static final class AtanNodeGen extends CmathModuleBuiltins.AtanNode {

            /**
             * Flags in 0-3, long cast bits in 4-6, double cast bits in 7-8.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;

            /**
             * Coercion child for doGeneral, created on first need.
             */
            @Node.Child private CoerceToComplexNode general_coerceToComplex_;

            private AtanNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                // State snapshot.
                int state_0 = state_0_;
                // No flags, no tests.
                if ((state_0 & 0b1111) != 0 /* is-active doL(VirtualFrame, long) || doD(VirtualFrame, double) || doC(VirtualFrame, PComplex) || doGeneral(VirtualFrame, Object, CoerceToComplexNode) */) {
                    // Long cast test.
                    if ((state_0 & 0b1) != 0 /* is-active doL(VirtualFrame, long) */ && PythonArithmeticTypesGen.isImplicitLong((state_0 & 0b1110000) >>> 4, arg0Value)) {
                        long arg0Value_ = PythonArithmeticTypesGen.asImplicitLong((state_0 & 0b1110000) >>> 4, arg0Value);
                        return doL(frameValue, arg0Value_);
                    }
                    // Double cast test.
                    if ((state_0 & 0b10) != 0 /* is-active doD(VirtualFrame, double) */ && PythonArithmeticTypesGen.isImplicitDouble((state_0 & 0b110000000) >>> 7, arg0Value)) {
                        double arg0Value_ = PythonArithmeticTypesGen.asImplicitDouble((state_0 & 0b110000000) >>> 7, arg0Value);
                        return doD(frameValue, arg0Value_);
                    }
                    // doC for a PComplex.
                    if ((state_0 & 0b100) != 0 /* is-active doC(VirtualFrame, PComplex) */ && arg0Value instanceof PComplex) {
                        PComplex arg0Value_ = (PComplex) arg0Value;
                        return doC(frameValue, arg0Value_);
                    }
                    // doGeneral as the last branch.
                    if ((state_0 & 0b1000) != 0 /* is-active doGeneral(VirtualFrame, Object, CoerceToComplexNode) */) {
                        CoerceToComplexNode coerceToComplex__ = general_coerceToComplex_;
                        if (coerceToComplex__ != null) {
                            return doGeneral(frameValue, arg0Value, coerceToComplex__);
                        }
                    }
                }
                // Invalidate before specializing.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value);
            }

            /**
             * Typed PComplex variant.
             */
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
                // Invalidate first.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value);
            }

            /**
             * Same specialization order as the other unary nodes.
             */
            private PComplex executeAndSpecialize(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                int longCast0;
                if ((longCast0 = PythonArithmeticTypesGen.specializeImplicitLong(arg0Value)) != 0) {
                    long arg0Value_ = PythonArithmeticTypesGen.asImplicitLong(longCast0, arg0Value);
                    // Cast bits to 4-6 and flag 0b1.
                    this.state_0_ = state_0 = state_0 | (longCast0 << 4) | 0b1 /* add-active doL(VirtualFrame, long) */;
                    return doL(frameValue, arg0Value_);
                }
                int doubleCast0;
                if ((doubleCast0 = PythonArithmeticTypesGen.specializeImplicitDouble(arg0Value)) != 0) {
                    double arg0Value_ = PythonArithmeticTypesGen.asImplicitDouble(doubleCast0, arg0Value);
                    // Cast bits to 7-8 and flag 0b10.
                    this.state_0_ = state_0 = state_0 | (doubleCast0 << 7) | 0b10 /* add-active doD(VirtualFrame, double) */;
                    return doD(frameValue, arg0Value_);
                }
                if (arg0Value instanceof PComplex) {
                    PComplex arg0Value_ = (PComplex) arg0Value;
                    // Flag 0b100.
                    this.state_0_ = state_0 = state_0 | 0b100 /* add-active doC(VirtualFrame, PComplex) */;
                    return doC(frameValue, arg0Value_);
                }
                {
                    // New coercion child; the cast is redundant but harmless.
                    CoerceToComplexNode coerceToComplex__ = (CoerceToComplexNode) super.insert((CoerceToComplexNodeGen.create()));
                    Objects.requireNonNull(coerceToComplex__, "Specialization 'doGeneral(VirtualFrame, Object, CoerceToComplexNode)' cache 'coerceToComplex' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // Publication fence.
                    VarHandle.storeStoreFence();
                    this.general_coerceToComplex_ = coerceToComplex__;
                    // Flag 0b1000 last.
                    this.state_0_ = state_0 = state_0 | 0b1000 /* add-active doGeneral(VirtualFrame, Object, CoerceToComplexNode) */;
                    return doGeneral(frameValue, arg0Value, coerceToComplex__);
                }
            }

            /**
             * Single-bit test with the mask applied after the AND, as in the asinh node.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b1111) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    if ((state_0 & (state_0 - 1) & 15) == 0 /* is-single-active doL(VirtualFrame, long) || doD(VirtualFrame, double) || doC(VirtualFrame, PComplex) || doGeneral(VirtualFrame, Object, CoerceToComplexNode) */) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
                return NodeCost.POLYMORPHIC;
            }

        }
    }

    /**
     * Factory for AtanhNode: one instance, no construction arguments.
     */
    @GeneratedBy(CmathModuleBuiltins.AtanhNode.class)
    static final class AtanhNodeFactory implements NodeFactory<CmathModuleBuiltins.AtanhNode> {

        private AtanhNodeFactory() {
        }

        @Override
        public Class<CmathModuleBuiltins.AtanhNode> getNodeClass() {
            return CmathModuleBuiltins.AtanhNode.class;
        }

        /**
         * AtanhNode executes with one value.
         */
        @Override
        public List<Class<? extends com.oracle.truffle.api.nodes.Node>> getExecutionSignature() {
            return Arrays.asList(com.oracle.truffle.api.nodes.Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        /**
         * Non-empty argument arrays are rejected.
         */
        @Override
        public CmathModuleBuiltins.AtanhNode createNode(java.lang.Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Returns the singleton declared below.
         */
        static NodeFactory<CmathModuleBuiltins.AtanhNode> getInstance() {
            return ATANH_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static CmathModuleBuiltins.AtanhNode create() {
            return new AtanhNodeGen();
        }

        /**
         * Singleton instance.
         */
        private static final AtanhNodeFactory ATANH_NODE_FACTORY_INSTANCE = new AtanhNodeFactory();

        /**
         * Complex unary node for AtanhNode; all four methods return a PComplex.
         */
        @GeneratedBy(CmathModuleBuiltins.AtanhNode.class)
        static final class AtanhNodeGen extends CmathModuleBuiltins.AtanhNode {

            /**
             * Flags in 0-3, long cast bits in 4-6, double cast bits in 7-8.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;

            /**
             * Null until doGeneral is first enabled.
             */
            @Node.Child private CoerceToComplexNode general_coerceToComplex_;

            private AtanhNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                // One read of the state.
                int state_0 = state_0_;
                // Skip while nothing is enabled.
                if ((state_0 & 0b1111) != 0 /* is-active doL(VirtualFrame, long) || doD(VirtualFrame, double) || doC(VirtualFrame, PComplex) || doGeneral(VirtualFrame, Object, CoerceToComplexNode) */) {
                    // Long cast test.
                    if ((state_0 & 0b1) != 0 /* is-active doL(VirtualFrame, long) */ && PythonArithmeticTypesGen.isImplicitLong((state_0 & 0b1110000) >>> 4, arg0Value)) {
                        long arg0Value_ = PythonArithmeticTypesGen.asImplicitLong((state_0 & 0b1110000) >>> 4, arg0Value);
                        return doL(frameValue, arg0Value_);
                    }
                    // Double cast test.
                    if ((state_0 & 0b10) != 0 /* is-active doD(VirtualFrame, double) */ && PythonArithmeticTypesGen.isImplicitDouble((state_0 & 0b110000000) >>> 7, arg0Value)) {
                        double arg0Value_ = PythonArithmeticTypesGen.asImplicitDouble((state_0 & 0b110000000) >>> 7, arg0Value);
                        return doD(frameValue, arg0Value_);
                    }
                    // Instance test for doC.
                    if ((state_0 & 0b100) != 0 /* is-active doC(VirtualFrame, PComplex) */ && arg0Value instanceof PComplex) {
                        PComplex arg0Value_ = (PComplex) arg0Value;
                        return doC(frameValue, arg0Value_);
                    }
                    // doGeneral takes the remainder.
                    if ((state_0 & 0b1000) != 0 /* is-active doGeneral(VirtualFrame, Object, CoerceToComplexNode) */) {
                        CoerceToComplexNode coerceToComplex__ = general_coerceToComplex_;
                        if (coerceToComplex__ != null) {
                            return doGeneral(frameValue, arg0Value, coerceToComplex__);
                        }
                    }
                }
                // Invalidate before specializing.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value);
            }

            /**
             * Typed variant.
             */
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
                // Invalidate first.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value);
            }

            /**
             * Long cast, double cast, PComplex, general.
             */
            private PComplex executeAndSpecialize(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                int longCast0;
                if ((longCast0 = PythonArithmeticTypesGen.specializeImplicitLong(arg0Value)) != 0) {
                    long arg0Value_ = PythonArithmeticTypesGen.asImplicitLong(longCast0, arg0Value);
                    // Flag 0b1 with the long cast bits.
                    this.state_0_ = state_0 = state_0 | (longCast0 << 4) | 0b1 /* add-active doL(VirtualFrame, long) */;
                    return doL(frameValue, arg0Value_);
                }
                int doubleCast0;
                if ((doubleCast0 = PythonArithmeticTypesGen.specializeImplicitDouble(arg0Value)) != 0) {
                    double arg0Value_ = PythonArithmeticTypesGen.asImplicitDouble(doubleCast0, arg0Value);
                    // Flag 0b10 with the double cast bits.
                    this.state_0_ = state_0 = state_0 | (doubleCast0 << 7) | 0b10 /* add-active doD(VirtualFrame, double) */;
                    return doD(frameValue, arg0Value_);
                }
                if (arg0Value instanceof PComplex) {
                    PComplex arg0Value_ = (PComplex) arg0Value;
                    // Flag 0b100.
                    this.state_0_ = state_0 = state_0 | 0b100 /* add-active doC(VirtualFrame, PComplex) */;
                    return doC(frameValue, arg0Value_);
                }
                {
                    // Creates the coercion child.
                    CoerceToComplexNode coerceToComplex__ = (CoerceToComplexNode) super.insert((CoerceToComplexNodeGen.create()));
                    Objects.requireNonNull(coerceToComplex__, "Specialization 'doGeneral(VirtualFrame, Object, CoerceToComplexNode)' cache 'coerceToComplex' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // Fence before publication.
                    VarHandle.storeStoreFence();
                    this.general_coerceToComplex_ = coerceToComplex__;
                    // Flag 0b1000 after the child field.
                    this.state_0_ = state_0 = state_0 | 0b1000 /* add-active doGeneral(VirtualFrame, Object, CoerceToComplexNode) */;
                    return doGeneral(frameValue, arg0Value, coerceToComplex__);
                }
            }

            /**
             * Flag-only single-bit test.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b1111) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    if ((state_0 & (state_0 - 1) & 15) == 0 /* is-single-active doL(VirtualFrame, long) || doD(VirtualFrame, double) || doC(VirtualFrame, PComplex) || doGeneral(VirtualFrame, Object, CoerceToComplexNode) */) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
                return NodeCost.POLYMORPHIC;
            }

        }
    }

    /**
     * Factory for ExpNode: one instance, no construction arguments.
     */
    @GeneratedBy(CmathModuleBuiltins.ExpNode.class)
    static final class ExpNodeFactory implements NodeFactory<CmathModuleBuiltins.ExpNode> {

        /**
         * Singleton returned by getInstance.
         */
        private static final ExpNodeFactory EXP_NODE_FACTORY_INSTANCE = new ExpNodeFactory();

        private ExpNodeFactory() {
        }

        @Override
        public Class<CmathModuleBuiltins.ExpNode> getNodeClass() {
            return CmathModuleBuiltins.ExpNode.class;
        }

        /**
         * ExpNode executes with one value.
         */
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                            Arrays.asList());
        }

        /**
         * Rejects any non-empty argument array.
         */
        @Override
        public CmathModuleBuiltins.ExpNode createNode(Object... arguments) {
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
            // New ExpNodeGen with no flags.
            return new ExpNodeGen();
        }

        /**
         * Complex unary node for ExpNode. The frame arrives as arg0Value and the dispatched value
         * as xValue; every method returns a PComplex.
         */
        @GeneratedBy(CmathModuleBuiltins.ExpNode.class)
        static final class ExpNodeGen extends CmathModuleBuiltins.ExpNode {

            /**
             * Flags in 0x0000000f, long cast bits in 0x00000070, double cast bits in 0x00000180.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;

            /**
             * Null until doGeneral is first enabled.
             */
            @Node.Child private CoerceToComplexNode general_coerceToComplex_;

            private ExpNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame arg0Value, Object xValue) {
                // Reads the field at each test instead of copying it once; in compiled code these
                // reads fold to the same constant because the field is CompilationFinal.
                if ((this.state_0_ & 0x0000000f) != 0 /* is-active doL(VirtualFrame, long) || doD(VirtualFrame, double) || doC(VirtualFrame, PComplex) || doGeneral(VirtualFrame, Object, CoerceToComplexNode) */) {
                    // 0x00000070 is bits 4-6, the long cast bits.
                    if ((this.state_0_ & 0x00000001) != 0 /* is-active doL(VirtualFrame, long) */ && PythonArithmeticTypesGen.isImplicitLong((this.state_0_ & 0x00000070) >>> 4 /* extract-bits(ofs = 4, width = 3) */, xValue)) {
                        long xValue_ = PythonArithmeticTypesGen.asImplicitLong((this.state_0_ & 0x00000070) >>> 4 /* extract-bits(ofs = 4, width = 3) */, xValue);
                        return this.doL(arg0Value, xValue_);
                    }
                    // 0x00000180 is bits 7-8, the double cast bits.
                    if ((this.state_0_ & 0x00000002) != 0 /* is-active doD(VirtualFrame, double) */ && PythonArithmeticTypesGen.isImplicitDouble((this.state_0_ & 0x00000180) >>> 7 /* extract-bits(ofs = 7, width = 2) */, xValue)) {
                        double xValue_ = PythonArithmeticTypesGen.asImplicitDouble((this.state_0_ & 0x00000180) >>> 7 /* extract-bits(ofs = 7, width = 2) */, xValue);
                        return this.doD(arg0Value, xValue_);
                    }
                    // Instance test for doC.
                    if ((this.state_0_ & 0x00000004) != 0 /* is-active doC(VirtualFrame, PComplex) */ && xValue instanceof PComplex) {
                        PComplex xValue_ = (PComplex) xValue;
                        return this.doC(arg0Value, xValue_);
                    }
                    // doGeneral catches every remaining value.
                    if ((this.state_0_ & 0x00000008) != 0 /* is-active doGeneral(VirtualFrame, Object, CoerceToComplexNode) */) {
                        CoerceToComplexNode coerceToComplex__ = this.general_coerceToComplex_;
                        if (coerceToComplex__ != null) {
                            return this.doGeneral(arg0Value, xValue, coerceToComplex__);
                        }
                    }
                }
                // Invalidate before specializing.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return this.executeAndSpecialize(arg0Value, xValue);
            }

            /**
             * Typed variant with the same tests.
             */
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
                // Invalidate first.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return this.executeAndSpecialize(arg0Value, xValue);
            }

            /**
             * Tries long cast, double cast, PComplex, then general.
             */
            private PComplex executeAndSpecialize(VirtualFrame arg0Value, Object xValue) {
                int state = this.state_0_;
                int doLLong = PythonArithmeticTypesGen.specializeImplicitLong(xValue);
                if (doLLong != 0) {
                    long xValue_ = PythonArithmeticTypesGen.asImplicitLong(doLLong, xValue);
                    // 1 flags doL; the long cast bits are shifted by 4 into their three-bit range.
                    this.state_0_ = state = state | (doLLong << 4 /* implicit-signature-size = 3 */) | 1 /* add-active state for doL(VirtualFrame, long) */;
                    return this.doL(arg0Value, xValue_);
                }
                int doDDouble = PythonArithmeticTypesGen.specializeImplicitDouble(xValue);
                if (doDDouble != 0) {
                    double xValue_ = PythonArithmeticTypesGen.asImplicitDouble(doDDouble, xValue);
                    // 2 flags doD; the double cast bits take the two-bit range starting at 7.
                    this.state_0_ = state = state | (doDDouble << 7 /* implicit-signature-size = 2 */) | 2 /* add-active state for doD(VirtualFrame, double) */;
                    return this.doD(arg0Value, xValue_);
                }
                if (xValue instanceof PComplex) {
                    PComplex xValue_ = (PComplex) xValue;
                    // 4 flags doC.
                    this.state_0_ = state = state | 4 /* add-active state for doC(VirtualFrame, PComplex) */;
                    return this.doC(arg0Value, xValue_);
                }
                {
                    // Creates and adopts the coercion child.
                    CoerceToComplexNode coerceToComplex__ = this.insert(CoerceToComplexNodeGen.create());
                    Objects.requireNonNull(coerceToComplex__, "Specialization 'doGeneral(VirtualFrame, Object, CoerceToComplexNode)' cache 'coerceToComplex' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // Fence before publishing the child.
                    VarHandle.storeStoreFence();
                    this.general_coerceToComplex_ = coerceToComplex__;
                    // 8 flags doGeneral, after the child field is set.
                    this.state_0_ = state = state | 8 /* add-active state for doGeneral(VirtualFrame, Object, CoerceToComplexNode) */;
                    return this.doGeneral(arg0Value, xValue, coerceToComplex__);
                }
            }

            /**
             * state & 0xf & (state & 0xf) - 1 groups as (state & 0xf) & ((state & 0xf) - 1),
             * because minus binds tighter than &, which gives the single-bit test. Example: flags
             * 0b1000 yield 0b1000 & 0b0111 = 0, MONOMORPHIC.
             */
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

    /**
     * Factory for CosNode: one instance, no construction arguments.
     */
    @GeneratedBy(CmathModuleBuiltins.CosNode.class)
    static final class CosNodeFactory implements NodeFactory<CmathModuleBuiltins.CosNode> {

        /**
         * Singleton returned by getInstance.
         */
        private static final CosNodeFactory COS_NODE_FACTORY_INSTANCE = new CosNodeFactory();

        private CosNodeFactory() {
        }

        @Override
        public Class<CmathModuleBuiltins.CosNode> getNodeClass() {
            return CmathModuleBuiltins.CosNode.class;
        }

        /**
         * CosNode executes with one value.
         */
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                            Arrays.asList());
        }

        /**
         * Only zero-length argument arrays are accepted.
         */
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
            // New CosNodeGen with no flags.
            return new CosNodeGen();
        }

        /**
         * Complex unary node for CosNode, with the frame in arg0Value and the value in xValue; all
         * methods return a PComplex.
         */
        @GeneratedBy(CmathModuleBuiltins.CosNode.class)
        static final class CosNodeGen extends CmathModuleBuiltins.CosNode {

            /**
             * Flags at 0xf, long cast bits at 0x70, double cast bits at 0x180.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;

            /**
             * Coercion child for doGeneral, null until first needed.
             */
            @Node.Child private CoerceToComplexNode general_coerceToComplex_;

            private CosNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame arg0Value, Object xValue) {
                // Field read at each test; compiled code sees one constant.
                if ((this.state_0_ & 0x0000000f) != 0 /* is-active doL(VirtualFrame, long) || doD(VirtualFrame, double) || doC(VirtualFrame, PComplex) || doGeneral(VirtualFrame, Object, CoerceToComplexNode) */) {
                    // Long cast test on bits 4-6.
                    if ((this.state_0_ & 0x00000001) != 0 /* is-active doL(VirtualFrame, long) */ && PythonArithmeticTypesGen.isImplicitLong((this.state_0_ & 0x00000070) >>> 4 /* extract-bits(ofs = 4, width = 3) */, xValue)) {
                        long xValue_ = PythonArithmeticTypesGen.asImplicitLong((this.state_0_ & 0x00000070) >>> 4 /* extract-bits(ofs = 4, width = 3) */, xValue);
                        return this.doL(arg0Value, xValue_);
                    }
                    // Double cast test on bits 7-8.
                    if ((this.state_0_ & 0x00000002) != 0 /* is-active doD(VirtualFrame, double) */ && PythonArithmeticTypesGen.isImplicitDouble((this.state_0_ & 0x00000180) >>> 7 /* extract-bits(ofs = 7, width = 2) */, xValue)) {
                        double xValue_ = PythonArithmeticTypesGen.asImplicitDouble((this.state_0_ & 0x00000180) >>> 7 /* extract-bits(ofs = 7, width = 2) */, xValue);
                        return this.doD(arg0Value, xValue_);
                    }
                    // doC for a PComplex.
                    if ((this.state_0_ & 0x00000004) != 0 /* is-active doC(VirtualFrame, PComplex) */ && xValue instanceof PComplex) {
                        PComplex xValue_ = (PComplex) xValue;
                        return this.doC(arg0Value, xValue_);
                    }
                    // doGeneral handles the rest once its child is visible.
                    if ((this.state_0_ & 0x00000008) != 0 /* is-active doGeneral(VirtualFrame, Object, CoerceToComplexNode) */) {
                        CoerceToComplexNode coerceToComplex__ = this.general_coerceToComplex_;
                        if (coerceToComplex__ != null) {
                            return this.doGeneral(arg0Value, xValue, coerceToComplex__);
                        }
                    }
                }
                // Invalidate before specializing.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return this.executeAndSpecialize(arg0Value, xValue);
            }

            /**
             * Typed variant.
             */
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
                // Invalidate first.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return this.executeAndSpecialize(arg0Value, xValue);
            }

            /**
             * Same order: long cast, double cast, PComplex, general.
             */
            private PComplex executeAndSpecialize(VirtualFrame arg0Value, Object xValue) {
                int state = this.state_0_;
                int doLLong = PythonArithmeticTypesGen.specializeImplicitLong(xValue);
                if (doLLong != 0) {
                    long xValue_ = PythonArithmeticTypesGen.asImplicitLong(doLLong, xValue);
                    // Long cast bits to 4-6 and flag 1.
                    this.state_0_ = state = state | (doLLong << 4 /* implicit-signature-size = 3 */) | 1 /* add-active state for doL(VirtualFrame, long) */;
                    return this.doL(arg0Value, xValue_);
                }
                int doDDouble = PythonArithmeticTypesGen.specializeImplicitDouble(xValue);
                if (doDDouble != 0) {
                    double xValue_ = PythonArithmeticTypesGen.asImplicitDouble(doDDouble, xValue);
                    // Double cast bits to 7-8 and flag 2.
                    this.state_0_ = state = state | (doDDouble << 7 /* implicit-signature-size = 2 */) | 2 /* add-active state for doD(VirtualFrame, double) */;
                    return this.doD(arg0Value, xValue_);
                }
                if (xValue instanceof PComplex) {
                    PComplex xValue_ = (PComplex) xValue;
                    // Flag 4.
                    this.state_0_ = state = state | 4 /* add-active state for doC(VirtualFrame, PComplex) */;
                    return this.doC(arg0Value, xValue_);
                }
                {
                    // New coercion child.
                    CoerceToComplexNode coerceToComplex__ = this.insert(CoerceToComplexNodeGen.create());
                    Objects.requireNonNull(coerceToComplex__, "Specialization 'doGeneral(VirtualFrame, Object, CoerceToComplexNode)' cache 'coerceToComplex' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // Fence before the child becomes visible.
                    VarHandle.storeStoreFence();
                    this.general_coerceToComplex_ = coerceToComplex__;
                    // Flag 8 after the child field.
                    this.state_0_ = state = state | 8 /* add-active state for doGeneral(VirtualFrame, Object, CoerceToComplexNode) */;
                    return this.doGeneral(arg0Value, xValue, coerceToComplex__);
                }
            }

            /**
             * Minus binds before &, so this is the single-bit test on the masked flags.
             */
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

    /**
     * Factory for CoshNode: one instance, no construction arguments.
     */
    @GeneratedBy(CmathModuleBuiltins.CoshNode.class)
    static final class CoshNodeFactory implements NodeFactory<CmathModuleBuiltins.CoshNode> {

        /**
         * Singleton returned by getInstance.
         */
        private static final CoshNodeFactory COSH_NODE_FACTORY_INSTANCE = new CoshNodeFactory();

        private CoshNodeFactory() {
        }

        @Override
        public Class<CmathModuleBuiltins.CoshNode> getNodeClass() {
            return CmathModuleBuiltins.CoshNode.class;
        }

        /**
         * CoshNode executes with one value.
         */
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                            Arrays.asList());
        }

        /**
         * Rejects any non-empty argument array.
         */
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
            // New CoshNodeGen with no flags.
            return new CoshNodeGen();
        }

        /**
         * Complex unary node for CoshNode, with the frame in arg0Value and the value in xValue.
         */
        @GeneratedBy(CmathModuleBuiltins.CoshNode.class)
        static final class CoshNodeGen extends CmathModuleBuiltins.CoshNode {

            /**
             * Flags at 0xf, long cast bits at 0x70, double cast bits at 0x180.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;

            /**
             * Created on the first call that only doGeneral takes.
             */
            @Node.Child private CoerceToComplexNode general_coerceToComplex_;

            private CoshNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame arg0Value, Object xValue) {
                // Each test rereads the CompilationFinal field.
                if ((this.state_0_ & 0x0000000f) != 0 /* is-active doL(VirtualFrame, long) || doD(VirtualFrame, double) || doC(VirtualFrame, PComplex) || doGeneral(VirtualFrame, Object, CoerceToComplexNode) */) {
                    // Long cast with recorded bits.
                    if ((this.state_0_ & 0x00000001) != 0 /* is-active doL(VirtualFrame, long) */ && PythonArithmeticTypesGen.isImplicitLong((this.state_0_ & 0x00000070) >>> 4 /* extract-bits(ofs = 4, width = 3) */, xValue)) {
                        long xValue_ = PythonArithmeticTypesGen.asImplicitLong((this.state_0_ & 0x00000070) >>> 4 /* extract-bits(ofs = 4, width = 3) */, xValue);
                        return this.doL(arg0Value, xValue_);
                    }
                    // Double cast with recorded bits.
                    if ((this.state_0_ & 0x00000002) != 0 /* is-active doD(VirtualFrame, double) */ && PythonArithmeticTypesGen.isImplicitDouble((this.state_0_ & 0x00000180) >>> 7 /* extract-bits(ofs = 7, width = 2) */, xValue)) {
                        double xValue_ = PythonArithmeticTypesGen.asImplicitDouble((this.state_0_ & 0x00000180) >>> 7 /* extract-bits(ofs = 7, width = 2) */, xValue);
                        return this.doD(arg0Value, xValue_);
                    }
                    // Instance test for doC.
                    if ((this.state_0_ & 0x00000004) != 0 /* is-active doC(VirtualFrame, PComplex) */ && xValue instanceof PComplex) {
                        PComplex xValue_ = (PComplex) xValue;
                        return this.doC(arg0Value, xValue_);
                    }
                    // doGeneral as the final branch.
                    if ((this.state_0_ & 0x00000008) != 0 /* is-active doGeneral(VirtualFrame, Object, CoerceToComplexNode) */) {
                        CoerceToComplexNode coerceToComplex__ = this.general_coerceToComplex_;
                        if (coerceToComplex__ != null) {
                            return this.doGeneral(arg0Value, xValue, coerceToComplex__);
                        }
                    }
                }
                // Invalidate before specializing.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return this.executeAndSpecialize(arg0Value, xValue);
            }

            /**
             * Typed variant.
             */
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
                // Invalidate first.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return this.executeAndSpecialize(arg0Value, xValue);
            }

            /**
             * Long cast, double cast, PComplex, general.
             */
            private PComplex executeAndSpecialize(VirtualFrame arg0Value, Object xValue) {
                int state = this.state_0_;
                int doLLong = PythonArithmeticTypesGen.specializeImplicitLong(xValue);
                if (doLLong != 0) {
                    long xValue_ = PythonArithmeticTypesGen.asImplicitLong(doLLong, xValue);
                    // Flag 1 plus long cast bits.
                    this.state_0_ = state = state | (doLLong << 4 /* implicit-signature-size = 3 */) | 1 /* add-active state for doL(VirtualFrame, long) */;
                    return this.doL(arg0Value, xValue_);
                }
                int doDDouble = PythonArithmeticTypesGen.specializeImplicitDouble(xValue);
                if (doDDouble != 0) {
                    double xValue_ = PythonArithmeticTypesGen.asImplicitDouble(doDDouble, xValue);
                    // Flag 2 plus double cast bits.
                    this.state_0_ = state = state | (doDDouble << 7 /* implicit-signature-size = 2 */) | 2 /* add-active state for doD(VirtualFrame, double) */;
                    return this.doD(arg0Value, xValue_);
                }
                if (xValue instanceof PComplex) {
                    PComplex xValue_ = (PComplex) xValue;
                    // Flag 4.
                    this.state_0_ = state = state | 4 /* add-active state for doC(VirtualFrame, PComplex) */;
                    return this.doC(arg0Value, xValue_);
                }
                {
                    // Creates and adopts the coercion child.
                    CoerceToComplexNode coerceToComplex__ = this.insert(CoerceToComplexNodeGen.create());
                    Objects.requireNonNull(coerceToComplex__, "Specialization 'doGeneral(VirtualFrame, Object, CoerceToComplexNode)' cache 'coerceToComplex' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // Publication fence.
                    VarHandle.storeStoreFence();
                    this.general_coerceToComplex_ = coerceToComplex__;
                    // Flag 8 last.
                    this.state_0_ = state = state | 8 /* add-active state for doGeneral(VirtualFrame, Object, CoerceToComplexNode) */;
                    return this.doGeneral(arg0Value, xValue, coerceToComplex__);
                }
            }

            /**
             * Single-bit test on the flags; minus binds tighter than &.
             */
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

    /**
     * Factory for SinNode; the node class comes first here, and the singleton and creation methods
     * follow.
     */
    @GeneratedBy(CmathModuleBuiltins.SinNode.class)
    static final class SinNodeFactory implements NodeFactory<CmathModuleBuiltins.SinNode> {

        /**
         * Dispatches one value to doL, doD, doC or doGeneral, each returning a PComplex.
         */
        @GeneratedBy(CmathModuleBuiltins.SinNode.class)
        static final class SinNodeGen extends CmathModuleBuiltins.SinNode {

            // bits 0-3: active specializations, bits 4-6: implicit long cast, bits 7-8: implicit double cast
            @CompilerDirectives.CompilationFinal private int state_0_;
            /**
             * Coercion child for doGeneral, null until first needed.
             */
            @Child private CoerceToComplexNode general_coerceToComplex_;

            private SinNodeGen() {
            }

            /**
             * Boxed entry point.
             */
            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                // State snapshot.
                int state_0 = this.state_0_;
                // No flags means specialization.
                if ((state_0 & 0b1111) != 0) {
                    // Long cast test against bits 4-6.
                    if ((state_0 & 0b0001) != 0 && PythonArithmeticTypesGen.isImplicitLong((state_0 & 0b01110000) >>> 4, arg0Value)) {
                        long arg0Value_ = PythonArithmeticTypesGen.asImplicitLong((state_0 & 0b01110000) >>> 4, arg0Value);
                        return doL(frameValue, arg0Value_);
                    }
                    // Double cast test against bits 7-8.
                    if ((state_0 & 0b0010) != 0 && PythonArithmeticTypesGen.isImplicitDouble((state_0 & 0b110000000) >>> 7, arg0Value)) {
                        double arg0Value_ = PythonArithmeticTypesGen.asImplicitDouble((state_0 & 0b110000000) >>> 7, arg0Value);
                        return doD(frameValue, arg0Value_);
                    }
                    // doC for a PComplex.
                    if ((state_0 & 0b0100) != 0 && arg0Value instanceof PComplex) {
                        PComplex arg0Value_ = (PComplex) arg0Value;
                        return doC(frameValue, arg0Value_);
                    }
                    // doGeneral for anything else.
                    if ((state_0 & 0b1000) != 0) {
                        CoerceToComplexNode coerceToComplex__ = this.general_coerceToComplex_;
                        if (coerceToComplex__ != null) {
                            return doGeneral(frameValue, arg0Value, coerceToComplex__);
                        }
                    }
                }
                // Invalidate before specializing.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value);
            }

            /**
             * Typed variant.
             */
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
                // Invalidate first.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value);
            }

            /**
             * Long cast, double cast, PComplex, general.
             */
            private PComplex executeAndSpecialize(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = this.state_0_;
                int longCast0;
                if ((longCast0 = PythonArithmeticTypesGen.specializeImplicitLong(arg0Value)) != 0) {
                    long arg0Value_ = PythonArithmeticTypesGen.asImplicitLong(longCast0, arg0Value);
                    // Long cast bits to 4-6 and flag 0b0001.
                    this.state_0_ = state_0 = state_0 | (longCast0 << 4) | 0b0001;
                    return doL(frameValue, arg0Value_);
                }
                int doubleCast0;
                if ((doubleCast0 = PythonArithmeticTypesGen.specializeImplicitDouble(arg0Value)) != 0) {
                    double arg0Value_ = PythonArithmeticTypesGen.asImplicitDouble(doubleCast0, arg0Value);
                    // Double cast bits to 7-8 and flag 0b0010.
                    this.state_0_ = state_0 = state_0 | (doubleCast0 << 7) | 0b0010;
                    return doD(frameValue, arg0Value_);
                }
                if (arg0Value instanceof PComplex) {
                    PComplex arg0Value_ = (PComplex) arg0Value;
                    // Flag 0b0100.
                    this.state_0_ = state_0 = state_0 | 0b0100;
                    return doC(frameValue, arg0Value_);
                }
                // Creates and adopts the coercion child.
                CoerceToComplexNode coerceToComplex__ = this.insert(CoerceToComplexNodeGen.create());
                // requireNonNull returns the same child it checked.
                coerceToComplex__ = Objects.requireNonNull(coerceToComplex__, "Specialization 'doGeneral(VirtualFrame, Object, CoerceToComplexNode)' cache 'coerceToComplex' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // Fence before publication.
                VarHandle.storeStoreFence();
                this.general_coerceToComplex_ = coerceToComplex__;
                // Flag 0b1000 after the child field.
                this.state_0_ = state_0 = state_0 | 0b1000;
                return doGeneral(frameValue, arg0Value, coerceToComplex__);
            }

            /**
             * Masks before the AND, so the cast bits never take part.
             */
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

        /**
         * Singleton returned by getInstance.
         */
        private static final SinNodeFactory SIN_NODE_FACTORY_INSTANCE = new SinNodeFactory();

        /**
         * Private, so only the singleton exists.
         */
        private SinNodeFactory() {
        }

        @Override
        public Class<CmathModuleBuiltins.SinNode> getNodeClass() {
            return CmathModuleBuiltins.SinNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // SinNode executes with one value.
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        /**
         * Only zero-length argument arrays are accepted.
         */
        @Override
        public CmathModuleBuiltins.SinNode createNode(Object... arguments) {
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
            // New SinNodeGen with no flags.
            return new SinNodeGen();
        }

    }

    /**
     * Factory for SinhNode, laid out like the sin factory.
     */
    @GeneratedBy(CmathModuleBuiltins.SinhNode.class)
    static final class SinhNodeFactory implements NodeFactory<CmathModuleBuiltins.SinhNode> {

        /**
         * Dispatches one value to doL, doD, doC or doGeneral, each returning a PComplex.
         */
        @GeneratedBy(CmathModuleBuiltins.SinhNode.class)
        static final class SinhNodeGen extends CmathModuleBuiltins.SinhNode {

            // bits 0-3: active specializations, bits 4-6: implicit long cast, bits 7-8: implicit double cast
            @CompilerDirectives.CompilationFinal private int state_0_;
            /**
             * Null until doGeneral is first enabled.
             */
            @Child private CoerceToComplexNode general_coerceToComplex_;

            private SinhNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                // State snapshot.
                int state_0 = this.state_0_;
                // Skip every test when no flag is set.
                if ((state_0 & 0b1111) != 0) {
                    // Long cast test.
                    if ((state_0 & 0b0001) != 0 && PythonArithmeticTypesGen.isImplicitLong((state_0 & 0b01110000) >>> 4, arg0Value)) {
                        long arg0Value_ = PythonArithmeticTypesGen.asImplicitLong((state_0 & 0b01110000) >>> 4, arg0Value);
                        return doL(frameValue, arg0Value_);
                    }
                    // Double cast test.
                    if ((state_0 & 0b0010) != 0 && PythonArithmeticTypesGen.isImplicitDouble((state_0 & 0b110000000) >>> 7, arg0Value)) {
                        double arg0Value_ = PythonArithmeticTypesGen.asImplicitDouble((state_0 & 0b110000000) >>> 7, arg0Value);
                        return doD(frameValue, arg0Value_);
                    }
                    // Instance test for doC.
                    if ((state_0 & 0b0100) != 0 && arg0Value instanceof PComplex) {
                        PComplex arg0Value_ = (PComplex) arg0Value;
                        return doC(frameValue, arg0Value_);
                    }
                    // doGeneral for the rest.
                    if ((state_0 & 0b1000) != 0) {
                        CoerceToComplexNode coerceToComplex__ = this.general_coerceToComplex_;
                        if (coerceToComplex__ != null) {
                            return doGeneral(frameValue, arg0Value, coerceToComplex__);
                        }
                    }
                }
                // Invalidate before specializing.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value);
            }

            /**
             * Typed variant.
             */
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
                // Invalidate first.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value);
            }

            /**
             * Same order as the other unary nodes.
             */
            private PComplex executeAndSpecialize(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = this.state_0_;
                int longCast0;
                if ((longCast0 = PythonArithmeticTypesGen.specializeImplicitLong(arg0Value)) != 0) {
                    long arg0Value_ = PythonArithmeticTypesGen.asImplicitLong(longCast0, arg0Value);
                    // Flag 0b0001 with long cast bits.
                    this.state_0_ = state_0 = state_0 | (longCast0 << 4) | 0b0001;
                    return doL(frameValue, arg0Value_);
                }
                int doubleCast0;
                if ((doubleCast0 = PythonArithmeticTypesGen.specializeImplicitDouble(arg0Value)) != 0) {
                    double arg0Value_ = PythonArithmeticTypesGen.asImplicitDouble(doubleCast0, arg0Value);
                    // Flag 0b0010 with double cast bits.
                    this.state_0_ = state_0 = state_0 | (doubleCast0 << 7) | 0b0010;
                    return doD(frameValue, arg0Value_);
                }
                if (arg0Value instanceof PComplex) {
                    PComplex arg0Value_ = (PComplex) arg0Value;
                    // Flag 0b0100.
                    this.state_0_ = state_0 = state_0 | 0b0100;
                    return doC(frameValue, arg0Value_);
                }
                // New coercion child.
                CoerceToComplexNode coerceToComplex__ = this.insert(CoerceToComplexNodeGen.create());
                coerceToComplex__ = Objects.requireNonNull(coerceToComplex__, "Specialization 'doGeneral(VirtualFrame, Object, CoerceToComplexNode)' cache 'coerceToComplex' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // Fence before publication.
                VarHandle.storeStoreFence();
                this.general_coerceToComplex_ = coerceToComplex__;
                // Flag 0b1000 last.
                this.state_0_ = state_0 = state_0 | 0b1000;
                return doGeneral(frameValue, arg0Value, coerceToComplex__);
            }

            /**
             * Single-bit test on the masked flags.
             */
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

        /**
         * Singleton returned by getInstance.
         */
        private static final SinhNodeFactory SINH_NODE_FACTORY_INSTANCE = new SinhNodeFactory();

        private SinhNodeFactory() {
        }

        @Override
        public Class<CmathModuleBuiltins.SinhNode> getNodeClass() {
            return CmathModuleBuiltins.SinhNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // SinhNode executes with one value.
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        /**
         * Rejects any non-empty argument array.
         */
        @Override
        public CmathModuleBuiltins.SinhNode createNode(Object... arguments) {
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
            // New SinhNodeGen with no flags.
            return new SinhNodeGen();
        }

    }

    /**
     * Factory for TanNode, laid out like the sin factory.
     */
    @GeneratedBy(CmathModuleBuiltins.TanNode.class)
    static final class TanNodeFactory implements NodeFactory<CmathModuleBuiltins.TanNode> {

        /**
         * Dispatches one value to doL, doD, doC or doGeneral, each returning a PComplex.
         */
        @GeneratedBy(CmathModuleBuiltins.TanNode.class)
        static final class TanNodeGen extends CmathModuleBuiltins.TanNode {

            // bits 0-3: active specializations, bits 4-6: implicit long cast, bits 7-8: implicit double cast
            @CompilerDirectives.CompilationFinal private int state_0_;
            /**
             * Coercion child, null until first needed.
             */
            @Child private CoerceToComplexNode general_coerceToComplex_;

            private TanNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                // State snapshot.
                int state_0 = this.state_0_;
                // No flags means straight to specialization.
                if ((state_0 & 0b1111) != 0) {
                    // Long cast test.
                    if ((state_0 & 0b0001) != 0 && PythonArithmeticTypesGen.isImplicitLong((state_0 & 0b01110000) >>> 4, arg0Value)) {
                        long arg0Value_ = PythonArithmeticTypesGen.asImplicitLong((state_0 & 0b01110000) >>> 4, arg0Value);
                        return doL(frameValue, arg0Value_);
                    }
                    // Double cast test.
                    if ((state_0 & 0b0010) != 0 && PythonArithmeticTypesGen.isImplicitDouble((state_0 & 0b110000000) >>> 7, arg0Value)) {
                        double arg0Value_ = PythonArithmeticTypesGen.asImplicitDouble((state_0 & 0b110000000) >>> 7, arg0Value);
                        return doD(frameValue, arg0Value_);
                    }
                    // doC for a PComplex.
                    if ((state_0 & 0b0100) != 0 && arg0Value instanceof PComplex) {
                        PComplex arg0Value_ = (PComplex) arg0Value;
                        return doC(frameValue, arg0Value_);
                    }
                    // doGeneral as the catch-all.
                    if ((state_0 & 0b1000) != 0) {
                        CoerceToComplexNode coerceToComplex__ = this.general_coerceToComplex_;
                        if (coerceToComplex__ != null) {
                            return doGeneral(frameValue, arg0Value, coerceToComplex__);
                        }
                    }
                }
                // Invalidate before specializing.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value);
            }

            /**
             * Typed variant.
             */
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
                // Invalidate first.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value);
            }

            /**
             * Long cast, double cast, PComplex, general.
             */
            private PComplex executeAndSpecialize(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = this.state_0_;
                int longCast0;
                if ((longCast0 = PythonArithmeticTypesGen.specializeImplicitLong(arg0Value)) != 0) {
                    long arg0Value_ = PythonArithmeticTypesGen.asImplicitLong(longCast0, arg0Value);
                    // Flag 0b0001 with long cast bits.
                    this.state_0_ = state_0 = state_0 | (longCast0 << 4) | 0b0001;
                    return doL(frameValue, arg0Value_);
                }
                int doubleCast0;
                if ((doubleCast0 = PythonArithmeticTypesGen.specializeImplicitDouble(arg0Value)) != 0) {
                    double arg0Value_ = PythonArithmeticTypesGen.asImplicitDouble(doubleCast0, arg0Value);
                    // Flag 0b0010 with double cast bits.
                    this.state_0_ = state_0 = state_0 | (doubleCast0 << 7) | 0b0010;
                    return doD(frameValue, arg0Value_);
                }
                if (arg0Value instanceof PComplex) {
                    PComplex arg0Value_ = (PComplex) arg0Value;
                    // Flag 0b0100.
                    this.state_0_ = state_0 = state_0 | 0b0100;
                    return doC(frameValue, arg0Value_);
                }
                // New coercion child.
                CoerceToComplexNode coerceToComplex__ = this.insert(CoerceToComplexNodeGen.create());
                coerceToComplex__ = Objects.requireNonNull(coerceToComplex__, "Specialization 'doGeneral(VirtualFrame, Object, CoerceToComplexNode)' cache 'coerceToComplex' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // Fence before publication.
                VarHandle.storeStoreFence();
                this.general_coerceToComplex_ = coerceToComplex__;
                // Flag 0b1000 after the child.
                this.state_0_ = state_0 = state_0 | 0b1000;
                return doGeneral(frameValue, arg0Value, coerceToComplex__);
            }

            /**
             * Flag-only single-bit test.
             */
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

        /**
         * Singleton returned by getInstance.
         */
        private static final TanNodeFactory TAN_NODE_FACTORY_INSTANCE = new TanNodeFactory();

        private TanNodeFactory() {
        }

        @Override
        public Class<CmathModuleBuiltins.TanNode> getNodeClass() {
            return CmathModuleBuiltins.TanNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // TanNode executes with one value.
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        /**
         * Only zero-length argument arrays are accepted.
         */
        @Override
        public CmathModuleBuiltins.TanNode createNode(Object... arguments) {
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
            // New TanNodeGen with no flags.
            return new TanNodeGen();
        }

    }

    /**
     * Factory for TanhNode: one instance, no construction arguments.
     */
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
            // TanhNode executes with one value.
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                Arrays.asList());
        }

        /**
         * Rejects any non-empty argument array.
         */
        @Override
        public CmathModuleBuiltins.TanhNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                // Same as calling create directly; the class prefix changes nothing.
                return TanhNodeFactory.create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<CmathModuleBuiltins.TanhNode> getInstance() {
            return TANH_NODE_FACTORY_INSTANCE;
        }

        /**
         * Singleton; class initialization assigns it before getInstance can be called from
         * outside.
         */
        private static final TanhNodeFactory TANH_NODE_FACTORY_INSTANCE = new TanhNodeFactory();

        @NeverDefault
        public static CmathModuleBuiltins.TanhNode create() {
            // The fully qualified name points to the nested TanhNodeGen below.
            return new CmathModuleBuiltinsFactory.TanhNodeFactory.TanhNodeGen();
        }

        /**
         * Complex unary node for TanhNode; every method returns a PComplex.
         */
        @GeneratedBy(CmathModuleBuiltins.TanhNode.class)
        static final class TanhNodeGen extends CmathModuleBuiltins.TanhNode {

            /**
             * Field order has no effect on behaviour; this child stays null until doGeneral is
             * enabled.
             */
            @Child private CoerceToComplexNode general_coerceToComplex_;
            /**
             * Flags in 0-3, long cast bits in 4-6, double cast bits in 7-8.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;

            private TanhNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue,
                            Object xValue) {
                // One read of the state for the dispatch.
                int stateBits = this.state_0_;
                // Skip while nothing is enabled.
                if ((stateBits & 0b1111) != 0) {
                    // Long cast test on bits 4-6.
                    if ((stateBits & 0b1) != 0 /* is-active doL(VirtualFrame, long) */ && (PythonArithmeticTypesGen.isImplicitLong((stateBits & 0b1110000) >>> 4, xValue))) {
                        long xLong_ = PythonArithmeticTypesGen.asImplicitLong((stateBits & 0b1110000) >>> 4, xValue);
                        return doL(frameValue, xLong_);
                    }
                    // Double cast test on bits 7-8.
                    if ((stateBits & 0b10) != 0 /* is-active doD(VirtualFrame, double) */ && (PythonArithmeticTypesGen.isImplicitDouble((stateBits & 0b110000000) >>> 7, xValue))) {
                        double xDouble_ = PythonArithmeticTypesGen.asImplicitDouble((stateBits & 0b110000000) >>> 7, xValue);
                        return doD(frameValue, xDouble_);
                    }
                    // doC for a PComplex.
                    if ((stateBits & 0b100) != 0 /* is-active doC(VirtualFrame, PComplex) */ && (xValue instanceof PComplex)) {
                        PComplex xComplex_ = (PComplex) xValue;
                        return doC(frameValue, xComplex_);
                    }
                    // doGeneral takes the remaining values.
                    if ((stateBits & 0b1000) != 0 /* is-active doGeneral(VirtualFrame, Object, CoerceToComplexNode) */) {
                        CoerceToComplexNode coerceToComplexNodeValue_ = this.general_coerceToComplex_;
                        if (coerceToComplexNodeValue_ != null) {
                            return doGeneral(frameValue, xValue, coerceToComplexNodeValue_);
                        }
                    }
                }
                // Invalidate before specializing.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, xValue);
            }

            /**
             * Typed variant.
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
                // Invalidate first.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, xValue);
            }

            /**
             * Long cast, double cast, PComplex, general, with the state built in a local and
             * stored once per branch.
             */
            private PComplex executeAndSpecialize(VirtualFrame frameValue, Object xValue) {
                int stateBits = this.state_0_;
                {
                    // Non-zero is the long cast bits.
                    int doL__implicitState0__ = PythonArithmeticTypesGen.specializeImplicitLong(xValue);
                    if (doL__implicitState0__ != 0) {
                        long xLong_ = PythonArithmeticTypesGen.asImplicitLong(doL__implicitState0__, xValue);
                        // Shift binds tighter than |, so this is stateBits | (bits << 4) | 0b1.
                        stateBits = stateBits | doL__implicitState0__ << 4 /* set-implicit-state0 doL(VirtualFrame, long) */ | 0b1 /* set-active doL(VirtualFrame, long) */;
                        // One store publishes the cast bits and the flag together.
                        this.state_0_ = stateBits;
                        return doL(frameValue, xLong_);
                    }
                }
                {
                    // Tried only when the long cast fails.
                    int doD__implicitState1__ = PythonArithmeticTypesGen.specializeImplicitDouble(xValue);
                    if (doD__implicitState1__ != 0) {
                        double xDouble_ = PythonArithmeticTypesGen.asImplicitDouble(doD__implicitState1__, xValue);
                        // Double cast bits into 7-8 plus flag 0b10.
                        stateBits = stateBits | doD__implicitState1__ << 7 /* set-implicit-state1 doD(VirtualFrame, double) */ | 0b10 /* set-active doD(VirtualFrame, double) */;
                        this.state_0_ = stateBits;
                        return doD(frameValue, xDouble_);
                    }
                }
                // A PComplex enables doC.
                if (xValue instanceof PComplex) {
                    PComplex xComplex_ = (PComplex) xValue;
                    this.state_0_ = stateBits = stateBits | 0b100 /* set-active doC(VirtualFrame, PComplex) */;
                    return this.doC(frameValue, xComplex_);
                } else {
                    // Creates and adopts the coercion child.
                    CoerceToComplexNode coerceToComplexNodeValue = (CoerceToComplexNode) super.insert(CoerceToComplexNodeGen.create());
                    Objects.requireNonNull(coerceToComplexNodeValue,
                                    "Specialization 'doGeneral(VirtualFrame, Object, CoerceToComplexNode)' cache 'coerceToComplex' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // Fence before publication.
                    VarHandle.storeStoreFence();
                    this.general_coerceToComplex_ = coerceToComplexNodeValue;
                    // Flag 0b1000 after the child field.
                    this.state_0_ = stateBits = stateBits | 0b1000 /* set-active doGeneral(VirtualFrame, Object, CoerceToComplexNode) */;
                    return this.doGeneral(frameValue, xValue, coerceToComplexNodeValue);
                }
            }

            /**
             * Single-bit test on the masked flags.
             */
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

    /**
     * Factory for IsCloseNode. Unlike the others, it builds nodes from an array of
     * argument-reading nodes.
     */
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
            // Four argument readers: the node fetches its four values itself when executed.
            return Arrays.asList(ReadArgumentNode.class, ReadArgumentNode.class, ReadArgumentNode.class, ReadArgumentNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // One constructor signature taking a ReadArgumentNode array.
            return Arrays.asList(
                Arrays.asList(ReadArgumentNode[].class));
        }

        @Override
        public CmathModuleBuiltins.IsCloseNode createNode(Object... arguments) {
            // Accepts exactly one argument that is null or a ReadArgumentNode array; anything else
            // throws IllegalArgumentException.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return IsCloseNodeFactory.create((ReadArgumentNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        /**
         * Returns the singleton declared below.
         */
        static NodeFactory<CmathModuleBuiltins.IsCloseNode> getInstance() {
            return IS_CLOSE_NODE_FACTORY_INSTANCE;
        }

        /**
         * Singleton instance.
         */
        private static final IsCloseNodeFactory IS_CLOSE_NODE_FACTORY_INSTANCE = new IsCloseNodeFactory();

        /**
         * New node wired to the given argument readers.
         */
        @NeverDefault
        public static CmathModuleBuiltins.IsCloseNode create(ReadArgumentNode[] argumentNodes) {
            return new CmathModuleBuiltinsFactory.IsCloseNodeFactory.IsCloseNodeGen(argumentNodes);
        }

        /**
         * Node for IsCloseNode with four values. doCCDD takes two PComplex and two double-cast
         * tolerances, doCCNN two PComplex and two PNone, and doGeneral anything else, coercing
         * through children kept in a GeneralData holder. executeAndSpecialize is typed boolean.
         */
        @GeneratedBy(CmathModuleBuiltins.IsCloseNode.class)
        static final class IsCloseNodeGen extends CmathModuleBuiltins.IsCloseNode {

            /**
             * Holder for doGeneral's children and inlined state; null until doGeneral is first
             * enabled.
             */
            @Child private GeneralData general_cache;
            /**
             * Bits 0-2 flag doCCDD, doCCNN and doGeneral; bits 3-4 hold relTol's double cast bits
             * and bits 5-6 absTol's.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;
            /**
             * Readers for the four values, taken from the constructor array by position.
             */
            @Child private ReadArgumentNode arguments0_;
            @Child private ReadArgumentNode arguments1_;
            @Child private ReadArgumentNode arguments2_;
            @Child private ReadArgumentNode arguments3_;

            /**
             * A null array, or one shorter than four, leaves the missing readers null; extra
             * entries are ignored.
             */
            private IsCloseNodeGen(ReadArgumentNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.arguments2_ = arguments != null && 2 < arguments.length ? arguments[2] : null;
                this.arguments3_ = arguments != null && 3 < arguments.length ? arguments[3] : null;
            }

            /**
             * Reads all four values first, then dispatches on them.
             */
            @Override
            public Object execute(VirtualFrame frameValue) {
                // State snapshot.
                int stateBits = this.state_0_;
                // Evaluates all four readers in order 0 to 3 before any test, so each is read once
                // per call and the same values reach executeAndSpecialize on a miss.
                Object argument0Value_ = this.arguments0_.execute(frameValue);
                Object argument1Value_ = this.arguments1_.execute(frameValue);
                Object argument2Value_ = this.arguments2_.execute(frameValue);
                Object argument3Value_ = this.arguments3_.execute(frameValue);
                // 0b111 covers the three flags.
                if ((stateBits & 0b111) != 0) {
                    // Both PComplex methods need a PComplex first value; it is tested once for
                    // both.
                    if ((stateBits & 0b11) != 0 /* is-active doCCDD(PComplex, PComplex, double, double) || doCCNN(PComplex, PComplex, PNone, PNone) */ && (argument0Value_ instanceof PComplex)) {
                        PComplex a_ = (PComplex) argument0Value_;
                        // The second value must also be a PComplex for either method.
                        if ((argument1Value_ instanceof PComplex)) {
                            PComplex b_ = (PComplex) argument1Value_;
                            // relTol must pass its recorded double cast from bits 3-4 (0b11000).
                            if ((stateBits & 0b1) != 0 /* is-active doCCDD(PComplex, PComplex, double, double) */ && (PythonArithmeticTypesGen.isImplicitDouble((stateBits & 0b11000) >>> 3, argument2Value_))) {
                                double relTol_ = PythonArithmeticTypesGen.asImplicitDouble((stateBits & 0b11000) >>> 3, argument2Value_);
                                // absTol must pass its own recorded cast from bits 5-6
                                // (0b1100000); both casts are needed for doCCDD.
                                if ((PythonArithmeticTypesGen.isImplicitDouble((stateBits & 0b1100000) >>> 5, argument3Value_))) {
                                    double absTol_ = PythonArithmeticTypesGen.asImplicitDouble((stateBits & 0b1100000) >>> 5, argument3Value_);
                                    return doCCDD(a_, b_, relTol_, absTol_);
                                }
                            }
                            // doCCNN needs both tolerances to be PNone; no isNoValue test is made.
                            if ((stateBits & 0b10) != 0 /* is-active doCCNN(PComplex, PComplex, PNone, PNone) */ && (argument2Value_ instanceof PNone)) {
                                PNone relTol_1 = (PNone) argument2Value_;
                                if ((argument3Value_ instanceof PNone)) {
                                    PNone absTol_1 = (PNone) argument3Value_;
                                    return doCCNN(a_, b_, relTol_1, absTol_1);
                                }
                            }
                        }
                    }
                    // doGeneral takes any four values once its holder is visible.
                    if ((stateBits & 0b100) != 0 /* is-active doGeneral(VirtualFrame, Object, Object, Object, Object, Node, CoerceToComplexNode, CoerceToComplexNode, PyFloatAsDoubleNode, PyFloatAsDoubleNode) */) {
                        GeneralData s2_ = this.general_cache;
                        if (s2_ != null) {
                            // The holder serves as the inlining target and also supplies both
                            // coercion children.
                            return doGeneral(frameValue, argument0Value_, argument1Value_, argument2Value_, argument3Value_, s2_, s2_.coerceAToComplex_, s2_.coerceBToComplex_, INLINED_GENERAL_REL_AS_DOUBLE_NODE_, INLINED_GENERAL_ABS_AS_DOUBLE_NODE_);
                        }
                    }
                }
                // Invalidate before specializing.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, argument0Value_, argument1Value_, argument2Value_, argument3Value_);
            }

            /**
             * Tries doCCDD, then doCCNN, then doGeneral. Example: two PComplex with tolerances
             * that specializeImplicitDouble accepts, with cast bits r and a, give state r << 3 | a
             * << 5 | 0b1 and run doCCDD. Two PComplex with two PNone give 0b10. A pair whose third
             * value has a double cast but whose fourth has neither a double cast nor the PNone
             * type satisfies neither and goes to doGeneral.
             */
            private boolean executeAndSpecialize(VirtualFrame frameValue, Object argument0Value, Object argument1Value, Object argument2Value, Object argument3Value) {
                int stateBits = this.state_0_;
                if ((argument0Value instanceof PComplex)) {
                    PComplex a_ = (PComplex) argument0Value;
                    if ((argument1Value instanceof PComplex)) {
                        PComplex b_ = (PComplex) argument1Value;
                        {
                            // relTol's double cast bits; zero means no cast.
                            int doCCDD__implicitState0__ = PythonArithmeticTypesGen.specializeImplicitDouble(argument2Value);
                            if (doCCDD__implicitState0__ != 0) {
                                double relTol_ = PythonArithmeticTypesGen.asImplicitDouble(doCCDD__implicitState0__, argument2Value);
                                {
                                    // absTol's double cast bits, tried only after relTol passed.
                                    int doCCDD__implicitState1__ = PythonArithmeticTypesGen.specializeImplicitDouble(argument3Value);
                                    if (doCCDD__implicitState1__ != 0) {
                                        double absTol_ = PythonArithmeticTypesGen.asImplicitDouble(doCCDD__implicitState1__, argument3Value);
                                        // Shift binds tighter than |: relTol's bits go to 3-4,
                                        // absTol's to 5-6, plus flag 0b1.
                                        stateBits = stateBits | doCCDD__implicitState0__ << 3 /* set-implicit-state0 doCCDD(PComplex, PComplex, double, double) */ | doCCDD__implicitState1__ << 5 /* set-implicit-state1 doCCDD(PComplex, PComplex, double, double) */ | 0b1 /* set-active doCCDD(PComplex, PComplex, double, double) */;
                                        this.state_0_ = stateBits;
                                        return doCCDD(a_, b_, relTol_, absTol_);
                                    }
                                }
                            }
                        }
                        // Reached when either tolerance had no double cast.
                        if (argument2Value instanceof PNone) {
                            PNone relTol_1 = (PNone) argument2Value;
                            if (argument3Value instanceof PNone) {
                                PNone absTol_1 = (PNone) argument3Value;
                                // Flag 0b10 for doCCNN; it needs no children.
                                this.state_0_ = stateBits = stateBits | 0b10 /* set-active doCCNN(PComplex, PComplex, PNone, PNone) */;
                                return this.doCCNN(a_, b_, relTol_1, absTol_1);
                            }
                        }
                    }
                }
                // Any other combination goes to doGeneral with a new holder.
                Node inlineTarget_ = null;
                // insert adopts the holder under this node.
                GeneralData s2_ = super.insert(new GeneralData());
                inlineTarget_ = s2_;
                // Both coercion children are inserted into the GeneralData, not into this node, so
                // they sit under the holder that the inlined converters also use.
                CoerceToComplexNode coerceAToComplexNodeValue = (CoerceToComplexNode) s2_.insert((CoerceToComplexNodeGen.create()));
                Objects.requireNonNull(coerceAToComplexNodeValue,
                                "Specialization 'doGeneral(VirtualFrame, Object, Object, Object, Object, Node, CoerceToComplexNode, CoerceToComplexNode, PyFloatAsDoubleNode, PyFloatAsDoubleNode)' cache 'coerceAToComplex' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // Stored in the holder before it is published.
                s2_.coerceAToComplex_ = coerceAToComplexNodeValue;
                // Second coercion child, also under the holder.
                CoerceToComplexNode coerceBToComplexNodeValue = (CoerceToComplexNode) s2_.insert((CoerceToComplexNodeGen.create()));
                Objects.requireNonNull(coerceBToComplexNodeValue,
                                "Specialization 'doGeneral(VirtualFrame, Object, Object, Object, Object, Node, CoerceToComplexNode, CoerceToComplexNode, PyFloatAsDoubleNode, PyFloatAsDoubleNode)' cache 'coerceBToComplex' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s2_.coerceBToComplex_ = coerceBToComplexNodeValue;
                // One fence covers building the holder and setting both coercion fields before the
                // holder becomes visible.
                VarHandle.storeStoreFence();
                // From here execute can find the holder.
                this.general_cache = s2_;
                // Flag 0b100 after general_cache is set.
                this.state_0_ = stateBits = stateBits | 0b100 /* set-active doGeneral(VirtualFrame, Object, Object, Object, Object, Node, CoerceToComplexNode, CoerceToComplexNode, PyFloatAsDoubleNode, PyFloatAsDoubleNode) */;
                return this.doGeneral(frameValue, argument0Value, argument1Value, argument2Value, argument3Value, inlineTarget_, coerceAToComplexNodeValue, coerceBToComplexNodeValue, INLINED_GENERAL_REL_AS_DOUBLE_NODE_, INLINED_GENERAL_ABS_AS_DOUBLE_NODE_);
            }

            /**
             * Single-bit test on the three flags.
             */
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
             * Updater over the holder's private state int. It must stay above the two INLINED
             * fields, because static initializers run in textual order and those fields read it.
             */
            private static final InlineSupport.StateField GENERAL__IS_CLOSE_NODE_GENERAL_STATE_0_UPDATER = InlineSupport.StateField.create(GeneralData.lookup_(), "general_state_0_");
            /**
             * Static converter for relTol, shared by every IsCloseNodeGen. It uses bits 0-6 of
             * general_state_0_ and the two relAsDouble fields, whose names in these strings must
             * match the holder's declarations.
             */
            private static final PyFloatAsDoubleNode INLINED_GENERAL_REL_AS_DOUBLE_NODE_ = PyFloatAsDoubleNodeGen.inline(InlineSupport.InlineTarget.create(PyFloatAsDoubleNode.class, new InlineSupport.InlinableField[] {IsCloseNodeGen.GENERAL__IS_CLOSE_NODE_GENERAL_STATE_0_UPDATER.subUpdater(0, 7), InlineSupport.ReferenceField.create(GeneralData.lookup_(), "general_relAsDoubleNode__field1_", Node.class), InlineSupport.ReferenceField.create(GeneralData.lookup_(), "general_relAsDoubleNode__field2_", Node.class)}));
            /**
             * Converter for absTol, using bits 7-13 and the two absAsDouble fields, so it never
             * overlaps the relTol converter.
             */
            private static final PyFloatAsDoubleNode INLINED_GENERAL_ABS_AS_DOUBLE_NODE_ = PyFloatAsDoubleNodeGen.inline(InlineSupport.InlineTarget.create(PyFloatAsDoubleNode.class, new InlineSupport.InlinableField[] {IsCloseNodeGen.GENERAL__IS_CLOSE_NODE_GENERAL_STATE_0_UPDATER.subUpdater(7, 7), InlineSupport.ReferenceField.create(GeneralData.lookup_(), "general_absAsDoubleNode__field1_", Node.class), InlineSupport.ReferenceField.create(GeneralData.lookup_(), "general_absAsDoubleNode__field2_", Node.class)}));

            /**
             * Holds doGeneral's two coercion children and the state and fields of the two inlined
             * PyFloatAsDoubleNode converters. DenyReplace keeps it from being replaced, and its
             * cost is NONE.
             */
            @GeneratedBy(CmathModuleBuiltins.IsCloseNode.class)
            @DenyReplace
            private static final class GeneralData extends Node implements DSLSupport.SpecializationDataNode {

                /**
                 * Set once in executeAndSpecialize before general_cache is published; execute
                 * passes both to doGeneral.
                 */
                @Child CoerceToComplexNode coerceAToComplex_;
                @Child CoerceToComplexNode coerceBToComplex_;
                /**
                 * Split between the two converters: bits 0-6 for relTol and 7-13 for absTol.
                 */
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int general_state_0_;
                /**
                 * Node slots for the inlined converters, found by name through ReferenceField.
                 */
                @Child @InlineSupport.UnsafeAccessedField private Node general_relAsDoubleNode__field1_;
                @Child @InlineSupport.UnsafeAccessedField private Node general_relAsDoubleNode__field2_;
                @Child @InlineSupport.UnsafeAccessedField private Node general_absAsDoubleNode__field1_;
                @Child @InlineSupport.UnsafeAccessedField private Node general_absAsDoubleNode__field2_;

                GeneralData() {
                }

                /**
                 * NONE keeps the holder from being counted as a node of its own.
                 */
                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

                /**
                 * A lookup made inside GeneralData, which gives StateField and ReferenceField
                 * access to its private fields.
                 */
                private static MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }

            }

        }

    }

}
