/*
 * Supplies the node factories and specialized node classes that run the cell object's six rich
 * comparisons, its repr and its CellContentsNode operation, plus an inlinable reader of a cell's
 * reference. Each factory is a stateless singleton that builds a node from an array of
 * ReadArgumentNode children. Each node evaluates those children, then picks a method of its
 * CellBuiltins superclass by testing bit flags in its state_0_ field. The first call down any path
 * runs executeAndSpecialize, which sets that path's flag and calls the method, so later calls with
 * the same argument shapes go straight to it. Inlined helper nodes receive the host node itself
 * and keep their state bits and cache references in further fields of that host.
 */
package com.oracle.graal.python.builtins.objects.cell;

import com.oracle.graal.python.builtins.objects.PNone;
import com.oracle.graal.python.builtins.objects.str.StringUtils;
import com.oracle.graal.python.builtins.objects.str.StringUtilsFactory;
import com.oracle.graal.python.builtins.objects.type.TypeNodes;
import com.oracle.graal.python.builtins.objects.type.TypeNodesFactory;
import com.oracle.graal.python.lib.PyObjectRichCompareBool;
import com.oracle.graal.python.lib.PyObjectRichCompareBoolFactory;
import com.oracle.graal.python.nodes.PGuards;
import com.oracle.graal.python.nodes.argument.ReadArgumentNode;
import com.oracle.graal.python.nodes.function.PythonBuiltinNode;
import com.oracle.graal.python.nodes.object.GetClassNode;
import com.oracle.graal.python.nodes.object.GetClassNodeGen;
import com.oracle.truffle.api.Assumption;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.profiles.InlinedConditionProfile;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * Holds only nested classes and static members, so it has no state of its own; getFactories is the
 * one method that hands out all the operation factories together.
 */
@GeneratedBy(CellBuiltins.class)
public final class CellBuiltinsFactory {

    /**
     * Stateless singleton reached through getInstance; a caller that builds nodes by reflection
     * goes through createNode, while code that knows the type can call the static create directly.
     */
    @GeneratedBy(CellBuiltins.EqNode.class)
    public static final class EqNodeFactory implements NodeFactory<CellBuiltins.EqNode> {

        private EqNodeFactory() {
        }

        /**
         * Reports the abstract node type, not EqNodeGen, so callers see the declared builtin
         * class.
         */
        public Class<CellBuiltins.EqNode> getNodeClass() {
            return CellBuiltins.EqNode.class;
        }

        /**
         * Two argument readers, one per operand, matching the arguments0_ and arguments1_ children
         * that EqNodeGen stores.
         */
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(ReadArgumentNode.class, ReadArgumentNode.class);
        }

        /**
         * One accepted constructor shape: a single ReadArgumentNode array, which is what
         * createNode checks for below.
         */
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList(ReadArgumentNode[].class));
        }

        /**
         * Accepts exactly one argument that is a ReadArgumentNode array or null; for example
         * createNode() or createNode(a, b) throws IllegalArgumentException, while
         * createNode((Object) null) passes and yields a node whose two children are null.
         */
        public CellBuiltins.EqNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Returns the same shared instance on every call; the factory keeps no per-node data, so
         * sharing it across callers is fine.
         */
        public static NodeFactory<CellBuiltins.EqNode> getInstance() {
            return EQ_NODE_FACTORY_INSTANCE;
        }

        /**
         * Marked NeverDefault because it always returns a freshly built node, never null; an array
         * shorter than two leaves the missing child fields null.
         */
        @NeverDefault
        public static com.oracle.graal.python.builtins.objects.cell.CellBuiltins.EqNode create(
                ReadArgumentNode[] arguments) {
            return new EqNodeGen(arguments);
        }

        /**
         * Created once when the class initializes, before any call to getInstance can read it.
         */
        private static final EqNodeFactory EQ_NODE_FACTORY_INSTANCE = new EqNodeFactory();

        /**
         * Equality node for cells. state_0_ bit 0 marks the cell-and-cell path and bit 1 the
         * fallback for any other pair; bits 2 to 30 and state_1_ bits 0 to 1 belong to the inlined
         * helpers declared below.
         */
        @GeneratedBy(CellBuiltins.EqNode.class)
        public static final class EqNodeGen extends CellBuiltins.EqNode {

            /**
             * Handle onto this node's own state_0_ field; subUpdater carves it into the bit ranges
             * that the inlined helpers read and write.
             */
            private static final InlineSupport.StateField STATE_0_EqNode_UPDATER = InlineSupport.StateField
                    .create(MethodHandles.lookup(), "state_0_");
            /**
             * Handle onto state_1_, which is needed only because state_0_ has too few bits left
             * for the right-hand reference reader.
             */
            private static final InlineSupport.StateField STATE_1_EqNode_UPDATER = InlineSupport.StateField
                    .create(MethodHandles.lookup(), "state_1_");
            /**
             * Rich-compare helper inlined into this node: subUpdater(2, 25) gives it the 25 state
             * bits starting at bit 2, so bits 2 to 26, plus the two Node slots eq_eqNode__field1_
             * and eq_eqNode__field2_ for its children.
             */
            private static final PyObjectRichCompareBool.EqNode INLINED_EQ_EQ_NODE_ = PyObjectRichCompareBoolFactory.EqNodeGen
                    .inline(InlineSupport.InlineTarget.create(PyObjectRichCompareBool.EqNode.class, STATE_0_EqNode_UPDATER.subUpdater(2, 25),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "eq_eqNode__field1_", Node.class),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "eq_eqNode__field2_", Node.class)));
            /**
             * Condition profile taking bits 27 and 28 of state_0_, right after the 25 bits of the
             * rich-compare helper.
             */
            private static final InlinedConditionProfile INLINED_EQ_NON_EMPTY_PROFILE_ = InlinedConditionProfile
                    .inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, STATE_0_EqNode_UPDATER.subUpdater(27, 2)));
            /**
             * Reader for the left cell's reference, using bits 29 and 30 of state_0_ and the
             * Object slot eq_getRefL__field1_ for its cache. After it only bit 31 of state_0_ is
             * free, which is one bit short of the two the right reader needs.
             */
            private static final CellBuiltins.GetRefNode INLINED_EQ_GET_REF_L_ = GetRefNodeGen.inline(InlineSupport.InlineTarget
                    .create(CellBuiltins.GetRefNode.class, STATE_0_EqNode_UPDATER.subUpdater(29, 2), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "eq_getRefL__field1_", Object.class)));
            /**
             * Reader for the right cell's reference; its two state bits are bits 0 and 1 of
             * state_1_, since bits 0 to 30 of state_0_ are already taken (2 + 25 + 2 + 2 = 31).
             */
            private static final CellBuiltins.GetRefNode INLINED_EQ_GET_REF_R_ = GetRefNodeGen.inline(InlineSupport.InlineTarget
                    .create(CellBuiltins.GetRefNode.class, STATE_1_EqNode_UPDATER.subUpdater(0, 2), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "eq_getRefR__field1_", Object.class)));

            /**
             * Produces the left operand from the frame; execute calls it before every dispatch.
             */
            @Child private ReadArgumentNode arguments0_;
            @Child private ReadArgumentNode arguments1_;
            
            /**
             * Compilation-final, so compiled code treats the flags as constants; any change to
             * them has to be paired with invalidating that code, as execute does before
             * respecializing.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            
            /**
             * Only bits 0 and 1 are used, and only by the right reference reader; the node's own
             * dispatch never reads this field.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_1_;
            
            /**
             * Child slots owned by the inlined rich-compare helper; being children, whatever it
             * stores here is adopted into this node's tree.
             */
            @Child @InlineSupport.UnsafeAccessedField private Node eq_eqNode__field1_;
            
            @Child @InlineSupport.UnsafeAccessedField private Node eq_eqNode__field2_;
            
            /**
             * Cache slot of the left reference reader; it holds that reader's CachedData or null,
             * never a Node.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private Object eq_getRefL__field1_;
            
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private Object eq_getRefR__field1_;

            /**
             * Copies the first two array entries into the child fields; a null array or one
             * shorter than two leaves the missing children null.
             */
            private EqNodeGen(ReadArgumentNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            /**
             * Returns false only while the cell-and-cell flag is unset and both values are cells.
             * Such a pair must go through executeAndSpecialize to activate the cell path instead
             * of being answered by the fallback; once bit 0 is set, the cell branch in execute
             * catches that pair first.
             */
            private boolean fallbackGuard_(int state_0, Object arguments0Value, Object arguments1Value) {
                if ((state_0 & 0b1) == 0 /* not-active */ ) {
                    if (arguments0Value instanceof PCell && arguments1Value instanceof PCell) {
                        return false;
                    }
                }
                return true;
            }

            /**
             * Fast path: both operands are always evaluated, then the flags choose the method.
             * Anything the set flags do not cover drops to executeAndSpecialize.
             */
            @Override
            public Object execute(VirtualFrame frameValue) {
                // Reads the flags once into a local so every test in this call sees the same
                // value.
                int state_0 = state_0_;
                Object arguments0Value_ = arguments0_.execute(frameValue);
                Object arguments1Value_ = arguments1_.execute(frameValue);
                // Checks bits 0 and 1 only; the helper bits above them say nothing about which of
                // this node's paths are active.
                if ((state_0 & 0b11) != 0 /* is-active */ ) {
                    // Cell-and-cell path: taken only when its flag is set and both operands turn
                    // out to be cells.
                    if ((state_0 & 0b1) != 0 /* is-active eq(PCell, PCell) */  && arguments0Value_ instanceof PCell) {
                        PCell arguments0Value__ = (PCell) arguments0Value_;
                        if (arguments1Value_ instanceof PCell) {
                            PCell arguments1Value__ = (PCell) arguments1Value_;
                            // The node itself is the inlining target, because all the inlined
                            // helpers keep their state in this node's fields.
                            Node inliningTarget__ = this;
                            return eq(frameValue, arguments0Value__, arguments1Value__, inliningTarget__, INLINED_EQ_EQ_NODE_, INLINED_EQ_NON_EMPTY_PROFILE_, INLINED_EQ_GET_REF_L_, INLINED_EQ_GET_REF_R_);
                        }
                    }
                    // Fallback path; the guard keeps it from answering a pair of cells while the
                    // cell path has never been activated.
                    if ((state_0 & 0b10) != 0 /* is-active eq(Object, Object) */  && fallbackGuard_(state_0, arguments0Value_, arguments1Value_)) {
                        return eq(arguments0Value_, arguments1Value_);
                    }
                }
                // Leaves compiled code and discards it, since the next step may change the
                // compilation-final flags that the code was built on.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arguments0Value_, arguments1Value_);
            }

            /**
             * Slow path, run in the interpreter: tests the argument types from scratch, adds the
             * flag of the path it picks and then calls that path. Flags are only ever added, never
             * cleared, so a node moves from uninitialized to one or both paths and stays there.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                if (arguments0Value instanceof PCell) {
                    PCell arguments0Value_ = (PCell) arguments0Value;
                    if (arguments1Value instanceof PCell) {
                        PCell arguments1Value_ = (PCell) arguments1Value;
                        inliningTarget__ = this;
                        // The flag is stored before the call, so the next execute already takes
                        // the fast path even if this eq call throws.
                        state_0 = state_0_ = state_0 | 0b1 /* add eq(PCell, PCell) */;
                        return eq(frameValue, arguments0Value_, arguments1Value_, inliningTarget__, INLINED_EQ_EQ_NODE_, INLINED_EQ_NON_EMPTY_PROFILE_, INLINED_EQ_GET_REF_L_, INLINED_EQ_GET_REF_R_);
                    }
                }
                // Any pair that is not two cells lands here, for example a cell and an int. If bit
                // 0 is already set from an earlier cell pair, state_0_ becomes 0b11.
                state_0 = state_0_ = state_0 | 0b10 /* add eq(Object, Object) */;
                return eq(arguments0Value, arguments1Value);
            }

            /**
             * Counts the set bits among bits 0 and 1: 0b00 gives UNINITIALIZED, 0b01 or 0b10 give
             * MONOMORPHIC, and 0b11 gives POLYMORPHIC.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b11) == 0b0 /* is-uninitialized */ ) {
                    return NodeCost.UNINITIALIZED;
                }
                int counter = 0;
                counter += Integer.bitCount((state_0 & 0b11) /* count active specializations */);
                if (counter == 1) {
                    return NodeCost.MONOMORPHIC;
                }
                return NodeCost.POLYMORPHIC;
            }

        }
    }
    /**
     * Factory for the inequality node, with the same reflective checks and singleton handling as
     * the equality factory.
     */
    @GeneratedBy(CellBuiltins.NeNode.class)
    public static final class NeNodeFactory implements NodeFactory<CellBuiltins.NeNode> {

        private NeNodeFactory() {
        }

        public Class<CellBuiltins.NeNode> getNodeClass() {
            return CellBuiltins.NeNode.class;
        }

        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(ReadArgumentNode.class, ReadArgumentNode.class);
        }

        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList(ReadArgumentNode[].class));
        }

        public CellBuiltins.NeNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<CellBuiltins.NeNode> getInstance() {
            return NE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static com.oracle.graal.python.builtins.objects.cell.CellBuiltins.NeNode create(
                ReadArgumentNode[] arguments) {
            return new NeNodeGen(arguments);
        }

        private static final NeNodeFactory NE_NODE_FACTORY_INSTANCE = new NeNodeFactory();

        /**
         * Inequality node with the same bit layout as EqNodeGen: bit 0 for the cell-and-cell path,
         * bit 1 for the fallback, and helper bits from bit 2 up plus state_1_ bits 0 to 1.
         */
        @GeneratedBy(CellBuiltins.NeNode.class)
        public static final class NeNodeGen extends CellBuiltins.NeNode {

            private static final InlineSupport.StateField STATE_0_NeNode_UPDATER = InlineSupport.StateField
                    .create(MethodHandles.lookup(), "state_0_");
            private static final InlineSupport.StateField STATE_1_NeNode_UPDATER = InlineSupport.StateField
                    .create(MethodHandles.lookup(), "state_1_");
            /**
             * Inlined inequality compare helper in bits 2 to 26 of state_0_, with its two Node
             * slots.
             */
            private static final PyObjectRichCompareBool.NeNode INLINED_NE_NE_NODE_ = PyObjectRichCompareBoolFactory.NeNodeGen
                    .inline(InlineSupport.InlineTarget.create(PyObjectRichCompareBool.NeNode.class, STATE_0_NeNode_UPDATER.subUpdater(2, 25),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "ne_neNode__field1_", Node.class),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "ne_neNode__field2_", Node.class)));
            private static final InlinedConditionProfile INLINED_NE_NON_EMPTY_PROFILE_ = InlinedConditionProfile
                    .inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, STATE_0_NeNode_UPDATER.subUpdater(27, 2)));
            private static final CellBuiltins.GetRefNode INLINED_NE_GET_REF_L_ = GetRefNodeGen.inline(InlineSupport.InlineTarget
                    .create(CellBuiltins.GetRefNode.class, STATE_0_NeNode_UPDATER.subUpdater(29, 2), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "ne_getRefL__field1_", Object.class)));
            /**
             * Right-hand reference reader; its bits go into state_1_ because state_0_ has only bit
             * 31 left after the other three helpers.
             */
            private static final CellBuiltins.GetRefNode INLINED_NE_GET_REF_R_ = GetRefNodeGen.inline(InlineSupport.InlineTarget
                    .create(CellBuiltins.GetRefNode.class, STATE_1_NeNode_UPDATER.subUpdater(0, 2), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "ne_getRefR__field1_", Object.class)));

            @Child private ReadArgumentNode arguments0_;
            @Child private ReadArgumentNode arguments1_;
            
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_1_;
            
            @Child @InlineSupport.UnsafeAccessedField private Node ne_neNode__field1_;
            
            @Child @InlineSupport.UnsafeAccessedField private Node ne_neNode__field2_;
            
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private Object ne_getRefL__field1_;
            
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private Object ne_getRefR__field1_;

            private NeNodeGen(ReadArgumentNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            /**
             * Same rule as in the equality node: two cells never take the fallback until the cell
             * path has been activated.
             */
            private boolean fallbackGuard_(int state_0, Object arguments0Value, Object arguments1Value) {
                if ((state_0 & 0b1) == 0 /* not-active */ ) {
                    if (arguments0Value instanceof PCell && arguments1Value instanceof PCell) {
                        return false;
                    }
                }
                return true;
            }

            /**
             * Evaluates both operands, then dispatches on bits 0 and 1 as the equality node does.
             */
            @Override
            public Object execute(VirtualFrame frameValue) {
                int state_0 = state_0_;
                Object arguments0Value_ = arguments0_.execute(frameValue);
                Object arguments1Value_ = arguments1_.execute(frameValue);
                if ((state_0 & 0b11) != 0 /* is-active */ ) {
                    if ((state_0 & 0b1) != 0 /* is-active ne(PCell, PCell) */  && arguments0Value_ instanceof PCell) {
                        PCell arguments0Value__ = (PCell) arguments0Value_;
                        if (arguments1Value_ instanceof PCell) {
                            PCell arguments1Value__ = (PCell) arguments1Value_;
                            Node inliningTarget__ = this;
                            return ne(frameValue, arguments0Value__, arguments1Value__, inliningTarget__, INLINED_NE_NE_NODE_, INLINED_NE_NON_EMPTY_PROFILE_, INLINED_NE_GET_REF_L_, INLINED_NE_GET_REF_R_);
                        }
                    }
                    // The fallback here calls the eq method that NeNode inherits, with the two
                    // unconverted operands.
                    if ((state_0 & 0b10) != 0 /* is-active eq(Object, Object) */  && fallbackGuard_(state_0, arguments0Value_, arguments1Value_)) {
                        return eq(arguments0Value_, arguments1Value_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arguments0Value_, arguments1Value_);
            }

            /**
             * Slow path; adds bit 0 for a pair of cells and bit 1 for anything else, and never
             * clears either.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                if (arguments0Value instanceof PCell) {
                    PCell arguments0Value_ = (PCell) arguments0Value;
                    if (arguments1Value instanceof PCell) {
                        PCell arguments1Value_ = (PCell) arguments1Value;
                        inliningTarget__ = this;
                        state_0 = state_0_ = state_0 | 0b1 /* add ne(PCell, PCell) */;
                        return ne(frameValue, arguments0Value_, arguments1Value_, inliningTarget__, INLINED_NE_NE_NODE_, INLINED_NE_NON_EMPTY_PROFILE_, INLINED_NE_GET_REF_L_, INLINED_NE_GET_REF_R_);
                    }
                }
                // Non-cell pairs are routed to the inherited eq method, for example a cell
                // compared with None.
                state_0 = state_0_ = state_0 | 0b10 /* add eq(Object, Object) */;
                return eq(arguments0Value, arguments1Value);
            }

            /**
             * With only bits 0 and 1 counted, the same thresholds as the equality node apply.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b11) == 0b0 /* is-uninitialized */ ) {
                    return NodeCost.UNINITIALIZED;
                }
                int counter = 0;
                counter += Integer.bitCount((state_0 & 0b11) /* count active specializations */);
                if (counter == 1) {
                    return NodeCost.MONOMORPHIC;
                }
                return NodeCost.POLYMORPHIC;
            }

        }
    }
    /**
     * Factory for the less-than node; it differs from the equality factory only in the node class
     * it builds.
     */
    @GeneratedBy(CellBuiltins.LtNode.class)
    public static final class LtNodeFactory implements NodeFactory<CellBuiltins.LtNode> {

        private LtNodeFactory() {
        }

        public Class<CellBuiltins.LtNode> getNodeClass() {
            return CellBuiltins.LtNode.class;
        }

        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(ReadArgumentNode.class, ReadArgumentNode.class);
        }

        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList(ReadArgumentNode[].class));
        }

        public CellBuiltins.LtNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<CellBuiltins.LtNode> getInstance() {
            return LT_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static com.oracle.graal.python.builtins.objects.cell.CellBuiltins.LtNode create(
                ReadArgumentNode[] arguments) {
            return new LtNodeGen(arguments);
        }

        private static final LtNodeFactory LT_NODE_FACTORY_INSTANCE = new LtNodeFactory();

        /**
         * Less-than node: bit 0 activates lt for two cells, and bit 1 activates notImplemented for
         * any other pair.
         */
        @GeneratedBy(CellBuiltins.LtNode.class)
        public static final class LtNodeGen extends CellBuiltins.LtNode {

            private static final InlineSupport.StateField STATE_0_LtNode_UPDATER = InlineSupport.StateField
                    .create(MethodHandles.lookup(), "state_0_");
            private static final InlineSupport.StateField STATE_1_LtNode_UPDATER = InlineSupport.StateField
                    .create(MethodHandles.lookup(), "state_1_");
            /**
             * Inlined less-than compare helper with 25 state bits starting at bit 2 and two Node
             * child slots.
             */
            private static final PyObjectRichCompareBool.LtNode INLINED_LT_LT_NODE_ = PyObjectRichCompareBoolFactory.LtNodeGen
                    .inline(InlineSupport.InlineTarget.create(PyObjectRichCompareBool.LtNode.class, STATE_0_LtNode_UPDATER.subUpdater(2, 25),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lt_ltNode__field1_", Node.class),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lt_ltNode__field2_", Node.class)));
            private static final InlinedConditionProfile INLINED_LT_NON_EMPTY_PROFILE_ = InlinedConditionProfile
                    .inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, STATE_0_LtNode_UPDATER.subUpdater(27, 2)));
            private static final CellBuiltins.GetRefNode INLINED_LT_GET_REF_L_ = GetRefNodeGen.inline(InlineSupport.InlineTarget
                    .create(CellBuiltins.GetRefNode.class, STATE_0_LtNode_UPDATER.subUpdater(29, 2), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lt_getRefL__field1_", Object.class)));
            private static final CellBuiltins.GetRefNode INLINED_LT_GET_REF_R_ = GetRefNodeGen.inline(InlineSupport.InlineTarget
                    .create(CellBuiltins.GetRefNode.class, STATE_1_LtNode_UPDATER.subUpdater(0, 2), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lt_getRefR__field1_", Object.class)));

            @Child private ReadArgumentNode arguments0_;
            @Child private ReadArgumentNode arguments1_;
            
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_1_;
            
            @Child @InlineSupport.UnsafeAccessedField private Node lt_ltNode__field1_;
            
            @Child @InlineSupport.UnsafeAccessedField private Node lt_ltNode__field2_;
            
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private Object lt_getRefL__field1_;
            
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private Object lt_getRefR__field1_;

            private LtNodeGen(ReadArgumentNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            /**
             * Blocks notImplemented for a pair of cells until the lt path exists, so two cells
             * never get notImplemented as their first answer.
             */
            private boolean fallbackGuard_(int state_0, Object arguments0Value, Object arguments1Value) {
                if ((state_0 & 0b1) == 0 /* not-active */ ) {
                    if (arguments0Value instanceof PCell && arguments1Value instanceof PCell) {
                        return false;
                    }
                }
                return true;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                int state_0 = state_0_;
                Object arguments0Value_ = arguments0_.execute(frameValue);
                Object arguments1Value_ = arguments1_.execute(frameValue);
                if ((state_0 & 0b11) != 0 /* is-active */ ) {
                    if ((state_0 & 0b1) != 0 /* is-active lt(PCell, PCell) */  && arguments0Value_ instanceof PCell) {
                        PCell arguments0Value__ = (PCell) arguments0Value_;
                        if (arguments1Value_ instanceof PCell) {
                            PCell arguments1Value__ = (PCell) arguments1Value_;
                            Node inliningTarget__ = this;
                            return lt(frameValue, arguments0Value__, arguments1Value__, inliningTarget__, INLINED_LT_LT_NODE_, INLINED_LT_NON_EMPTY_PROFILE_, INLINED_LT_GET_REF_L_, INLINED_LT_GET_REF_R_);
                        }
                    }
                    // Any pair other than two cells gets notImplemented, handed both operands as
                    // they were read.
                    if ((state_0 & 0b10) != 0 /* is-active notImplemented(Object, Object) */  && fallbackGuard_(state_0, arguments0Value_, arguments1Value_)) {
                        return notImplemented(arguments0Value_, arguments1Value_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arguments0Value_, arguments1Value_);
            }

            private Object executeAndSpecialize(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                if (arguments0Value instanceof PCell) {
                    PCell arguments0Value_ = (PCell) arguments0Value;
                    if (arguments1Value instanceof PCell) {
                        PCell arguments1Value_ = (PCell) arguments1Value;
                        inliningTarget__ = this;
                        state_0 = state_0_ = state_0 | 0b1 /* add lt(PCell, PCell) */;
                        return lt(frameValue, arguments0Value_, arguments1Value_, inliningTarget__, INLINED_LT_LT_NODE_, INLINED_LT_NON_EMPTY_PROFILE_, INLINED_LT_GET_REF_L_, INLINED_LT_GET_REF_R_);
                    }
                }
                // Records the notImplemented path for mixed or non-cell operands; the flag stays
                // set for the life of the node.
                state_0 = state_0_ = state_0 | 0b10 /* add notImplemented(Object, Object) */;
                return notImplemented(arguments0Value, arguments1Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b11) == 0b0 /* is-uninitialized */ ) {
                    return NodeCost.UNINITIALIZED;
                }
                int counter = 0;
                counter += Integer.bitCount((state_0 & 0b11) /* count active specializations */);
                if (counter == 1) {
                    return NodeCost.MONOMORPHIC;
                }
                return NodeCost.POLYMORPHIC;
            }

        }
    }
    /**
     * Factory for the less-or-equal node, with the same single-argument-array rule as the other
     * comparison factories.
     */
    @GeneratedBy(CellBuiltins.LeNode.class)
    public static final class LeNodeFactory implements NodeFactory<CellBuiltins.LeNode> {

        private LeNodeFactory() {
        }

        public Class<CellBuiltins.LeNode> getNodeClass() {
            return CellBuiltins.LeNode.class;
        }

        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(ReadArgumentNode.class, ReadArgumentNode.class);
        }

        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList(ReadArgumentNode[].class));
        }

        public CellBuiltins.LeNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<CellBuiltins.LeNode> getInstance() {
            return LE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static com.oracle.graal.python.builtins.objects.cell.CellBuiltins.LeNode create(
                ReadArgumentNode[] arguments) {
            return new LeNodeGen(arguments);
        }

        private static final LeNodeFactory LE_NODE_FACTORY_INSTANCE = new LeNodeFactory();

        /**
         * Less-or-equal node: bit 0 activates le for two cells and bit 1 activates notImplemented;
         * helpers share the rest of state_0_ and state_1_ as in the other comparisons.
         */
        @GeneratedBy(CellBuiltins.LeNode.class)
        public static final class LeNodeGen extends CellBuiltins.LeNode {

            private static final InlineSupport.StateField STATE_0_LeNode_UPDATER = InlineSupport.StateField
                    .create(MethodHandles.lookup(), "state_0_");
            private static final InlineSupport.StateField STATE_1_LeNode_UPDATER = InlineSupport.StateField
                    .create(MethodHandles.lookup(), "state_1_");
            private static final PyObjectRichCompareBool.LeNode INLINED_LE_LE_NODE_ = PyObjectRichCompareBoolFactory.LeNodeGen
                    .inline(InlineSupport.InlineTarget.create(PyObjectRichCompareBool.LeNode.class, STATE_0_LeNode_UPDATER.subUpdater(2, 25),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "le_leNode__field1_", Node.class),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "le_leNode__field2_", Node.class)));
            private static final InlinedConditionProfile INLINED_LE_NON_EMPTY_PROFILE_ = InlinedConditionProfile
                    .inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, STATE_0_LeNode_UPDATER.subUpdater(27, 2)));
            private static final CellBuiltins.GetRefNode INLINED_LE_GET_REF_L_ = GetRefNodeGen.inline(InlineSupport.InlineTarget
                    .create(CellBuiltins.GetRefNode.class, STATE_0_LeNode_UPDATER.subUpdater(29, 2), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "le_getRefL__field1_", Object.class)));
            private static final CellBuiltins.GetRefNode INLINED_LE_GET_REF_R_ = GetRefNodeGen.inline(InlineSupport.InlineTarget
                    .create(CellBuiltins.GetRefNode.class, STATE_1_LeNode_UPDATER.subUpdater(0, 2), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "le_getRefR__field1_", Object.class)));

            @Child private ReadArgumentNode arguments0_;
            @Child private ReadArgumentNode arguments1_;
            
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_1_;
            
            @Child @InlineSupport.UnsafeAccessedField private Node le_leNode__field1_;
            
            @Child @InlineSupport.UnsafeAccessedField private Node le_leNode__field2_;
            
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private Object le_getRefL__field1_;
            
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private Object le_getRefR__field1_;

            private LeNodeGen(ReadArgumentNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            private boolean fallbackGuard_(int state_0, Object arguments0Value, Object arguments1Value) {
                if ((state_0 & 0b1) == 0 /* not-active */ ) {
                    if (arguments0Value instanceof PCell && arguments1Value instanceof PCell) {
                        return false;
                    }
                }
                return true;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                int state_0 = state_0_;
                Object arguments0Value_ = arguments0_.execute(frameValue);
                Object arguments1Value_ = arguments1_.execute(frameValue);
                if ((state_0 & 0b11) != 0 /* is-active */ ) {
                    if ((state_0 & 0b1) != 0 /* is-active le(PCell, PCell) */  && arguments0Value_ instanceof PCell) {
                        PCell arguments0Value__ = (PCell) arguments0Value_;
                        if (arguments1Value_ instanceof PCell) {
                            PCell arguments1Value__ = (PCell) arguments1Value_;
                            Node inliningTarget__ = this;
                            return le(frameValue, arguments0Value__, arguments1Value__, inliningTarget__, INLINED_LE_LE_NODE_, INLINED_LE_NON_EMPTY_PROFILE_, INLINED_LE_GET_REF_L_, INLINED_LE_GET_REF_R_);
                        }
                    }
                    // A pair of cells reaches this branch only after bit 0 is set, and by then the
                    // cell branch above has already returned.
                    if ((state_0 & 0b10) != 0 /* is-active notImplemented(Object, Object) */  && fallbackGuard_(state_0, arguments0Value_, arguments1Value_)) {
                        return notImplemented(arguments0Value_, arguments1Value_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arguments0Value_, arguments1Value_);
            }

            private Object executeAndSpecialize(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                if (arguments0Value instanceof PCell) {
                    PCell arguments0Value_ = (PCell) arguments0Value;
                    if (arguments1Value instanceof PCell) {
                        PCell arguments1Value_ = (PCell) arguments1Value;
                        inliningTarget__ = this;
                        state_0 = state_0_ = state_0 | 0b1 /* add le(PCell, PCell) */;
                        return le(frameValue, arguments0Value_, arguments1Value_, inliningTarget__, INLINED_LE_LE_NODE_, INLINED_LE_NON_EMPTY_PROFILE_, INLINED_LE_GET_REF_L_, INLINED_LE_GET_REF_R_);
                    }
                }
                // Mixed operands such as a cell and a str end here and set bit 1.
                state_0 = state_0_ = state_0 | 0b10 /* add notImplemented(Object, Object) */;
                return notImplemented(arguments0Value, arguments1Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b11) == 0b0 /* is-uninitialized */ ) {
                    return NodeCost.UNINITIALIZED;
                }
                int counter = 0;
                counter += Integer.bitCount((state_0 & 0b11) /* count active specializations */);
                if (counter == 1) {
                    return NodeCost.MONOMORPHIC;
                }
                return NodeCost.POLYMORPHIC;
            }

        }
    }
    /**
     * Factory for the greater-than node, built the same way as the other comparison factories.
     */
    @GeneratedBy(CellBuiltins.GtNode.class)
    public static final class GtNodeFactory implements NodeFactory<CellBuiltins.GtNode> {

        private GtNodeFactory() {
        }

        public Class<CellBuiltins.GtNode> getNodeClass() {
            return CellBuiltins.GtNode.class;
        }

        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(ReadArgumentNode.class, ReadArgumentNode.class);
        }

        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList(ReadArgumentNode[].class));
        }

        public CellBuiltins.GtNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<CellBuiltins.GtNode> getInstance() {
            return GT_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static com.oracle.graal.python.builtins.objects.cell.CellBuiltins.GtNode create(
                ReadArgumentNode[] arguments) {
            return new GtNodeGen(arguments);
        }

        private static final GtNodeFactory GT_NODE_FACTORY_INSTANCE = new GtNodeFactory();

        /**
         * Greater-than node with the same flag scheme: bit 0 for gt on two cells, bit 1 for
         * notImplemented.
         */
        @GeneratedBy(CellBuiltins.GtNode.class)
        public static final class GtNodeGen extends CellBuiltins.GtNode {

            private static final InlineSupport.StateField STATE_0_GtNode_UPDATER = InlineSupport.StateField
                    .create(MethodHandles.lookup(), "state_0_");
            private static final InlineSupport.StateField STATE_1_GtNode_UPDATER = InlineSupport.StateField
                    .create(MethodHandles.lookup(), "state_1_");
            private static final PyObjectRichCompareBool.GtNode INLINED_GT_GT_NODE_ = PyObjectRichCompareBoolFactory.GtNodeGen
                    .inline(InlineSupport.InlineTarget.create(PyObjectRichCompareBool.GtNode.class, STATE_0_GtNode_UPDATER.subUpdater(2, 25),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "gt_gtNode__field1_", Node.class),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "gt_gtNode__field2_", Node.class)));
            private static final InlinedConditionProfile INLINED_GT_NON_EMPTY_PROFILE_ = InlinedConditionProfile
                    .inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, STATE_0_GtNode_UPDATER.subUpdater(27, 2)));
            private static final CellBuiltins.GetRefNode INLINED_GT_GET_REF_L_ = GetRefNodeGen.inline(InlineSupport.InlineTarget
                    .create(CellBuiltins.GetRefNode.class, STATE_0_GtNode_UPDATER.subUpdater(29, 2), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "gt_getRefL__field1_", Object.class)));
            private static final CellBuiltins.GetRefNode INLINED_GT_GET_REF_R_ = GetRefNodeGen.inline(InlineSupport.InlineTarget
                    .create(CellBuiltins.GetRefNode.class, STATE_1_GtNode_UPDATER.subUpdater(0, 2), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "gt_getRefR__field1_", Object.class)));

            @Child private ReadArgumentNode arguments0_;
            @Child private ReadArgumentNode arguments1_;
            
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_1_;
            
            @Child @InlineSupport.UnsafeAccessedField private Node gt_gtNode__field1_;
            
            @Child @InlineSupport.UnsafeAccessedField private Node gt_gtNode__field2_;
            
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private Object gt_getRefL__field1_;
            
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private Object gt_getRefR__field1_;

            private GtNodeGen(ReadArgumentNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            private boolean fallbackGuard_(int state_0, Object arguments0Value, Object arguments1Value) {
                if ((state_0 & 0b1) == 0 /* not-active */ ) {
                    if (arguments0Value instanceof PCell && arguments1Value instanceof PCell) {
                        return false;
                    }
                }
                return true;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                int state_0 = state_0_;
                Object arguments0Value_ = arguments0_.execute(frameValue);
                Object arguments1Value_ = arguments1_.execute(frameValue);
                if ((state_0 & 0b11) != 0 /* is-active */ ) {
                    if ((state_0 & 0b1) != 0 /* is-active gt(PCell, PCell) */  && arguments0Value_ instanceof PCell) {
                        PCell arguments0Value__ = (PCell) arguments0Value_;
                        if (arguments1Value_ instanceof PCell) {
                            PCell arguments1Value__ = (PCell) arguments1Value_;
                            Node inliningTarget__ = this;
                            return gt(frameValue, arguments0Value__, arguments1Value__, inliningTarget__, INLINED_GT_GT_NODE_, INLINED_GT_NON_EMPTY_PROFILE_, INLINED_GT_GET_REF_L_, INLINED_GT_GET_REF_R_);
                        }
                    }
                    // Fallback for every pair that is not two cells.
                    if ((state_0 & 0b10) != 0 /* is-active notImplemented(Object, Object) */  && fallbackGuard_(state_0, arguments0Value_, arguments1Value_)) {
                        return notImplemented(arguments0Value_, arguments1Value_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arguments0Value_, arguments1Value_);
            }

            private Object executeAndSpecialize(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                if (arguments0Value instanceof PCell) {
                    PCell arguments0Value_ = (PCell) arguments0Value;
                    if (arguments1Value instanceof PCell) {
                        PCell arguments1Value_ = (PCell) arguments1Value;
                        inliningTarget__ = this;
                        state_0 = state_0_ = state_0 | 0b1 /* add gt(PCell, PCell) */;
                        return gt(frameValue, arguments0Value_, arguments1Value_, inliningTarget__, INLINED_GT_GT_NODE_, INLINED_GT_NON_EMPTY_PROFILE_, INLINED_GT_GET_REF_L_, INLINED_GT_GET_REF_R_);
                    }
                }
                state_0 = state_0_ = state_0 | 0b10 /* add notImplemented(Object, Object) */;
                return notImplemented(arguments0Value, arguments1Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b11) == 0b0 /* is-uninitialized */ ) {
                    return NodeCost.UNINITIALIZED;
                }
                int counter = 0;
                counter += Integer.bitCount((state_0 & 0b11) /* count active specializations */);
                if (counter == 1) {
                    return NodeCost.MONOMORPHIC;
                }
                return NodeCost.POLYMORPHIC;
            }

        }
    }
    /**
     * Factory for the greater-or-equal node, built the same way as the other comparison factories.
     */
    @GeneratedBy(CellBuiltins.GeNode.class)
    public static final class GeNodeFactory implements NodeFactory<CellBuiltins.GeNode> {

        private GeNodeFactory() {
        }

        public Class<CellBuiltins.GeNode> getNodeClass() {
            return CellBuiltins.GeNode.class;
        }

        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(ReadArgumentNode.class, ReadArgumentNode.class);
        }

        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList(ReadArgumentNode[].class));
        }

        public CellBuiltins.GeNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<CellBuiltins.GeNode> getInstance() {
            return GE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static com.oracle.graal.python.builtins.objects.cell.CellBuiltins.GeNode create(
                ReadArgumentNode[] arguments) {
            return new GeNodeGen(arguments);
        }

        private static final GeNodeFactory GE_NODE_FACTORY_INSTANCE = new GeNodeFactory();

        /**
         * Greater-or-equal node: bit 0 for ge on two cells, bit 1 for notImplemented, helper bits
         * above them.
         */
        @GeneratedBy(CellBuiltins.GeNode.class)
        public static final class GeNodeGen extends CellBuiltins.GeNode {

            private static final InlineSupport.StateField STATE_0_GeNode_UPDATER = InlineSupport.StateField
                    .create(MethodHandles.lookup(), "state_0_");
            private static final InlineSupport.StateField STATE_1_GeNode_UPDATER = InlineSupport.StateField
                    .create(MethodHandles.lookup(), "state_1_");
            private static final PyObjectRichCompareBool.GeNode INLINED_GE_GE_NODE_ = PyObjectRichCompareBoolFactory.GeNodeGen
                    .inline(InlineSupport.InlineTarget.create(PyObjectRichCompareBool.GeNode.class, STATE_0_GeNode_UPDATER.subUpdater(2, 25),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "ge_geNode__field1_", Node.class),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "ge_geNode__field2_", Node.class)));
            private static final InlinedConditionProfile INLINED_GE_NON_EMPTY_PROFILE_ = InlinedConditionProfile
                    .inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, STATE_0_GeNode_UPDATER.subUpdater(27, 2)));
            private static final CellBuiltins.GetRefNode INLINED_GE_GET_REF_L_ = GetRefNodeGen.inline(InlineSupport.InlineTarget
                    .create(CellBuiltins.GetRefNode.class, STATE_0_GeNode_UPDATER.subUpdater(29, 2), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "ge_getRefL__field1_", Object.class)));
            private static final CellBuiltins.GetRefNode INLINED_GE_GET_REF_R_ = GetRefNodeGen.inline(InlineSupport.InlineTarget
                    .create(CellBuiltins.GetRefNode.class, STATE_1_GeNode_UPDATER.subUpdater(0, 2), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "ge_getRefR__field1_", Object.class)));

            @Child private ReadArgumentNode arguments0_;
            @Child private ReadArgumentNode arguments1_;
            
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_1_;
            
            @Child @InlineSupport.UnsafeAccessedField private Node ge_geNode__field1_;
            
            @Child @InlineSupport.UnsafeAccessedField private Node ge_geNode__field2_;
            
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private Object ge_getRefL__field1_;
            
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private Object ge_getRefR__field1_;

            private GeNodeGen(ReadArgumentNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            private boolean fallbackGuard_(int state_0, Object arguments0Value, Object arguments1Value) {
                if ((state_0 & 0b1) == 0 /* not-active */ ) {
                    if (arguments0Value instanceof PCell && arguments1Value instanceof PCell) {
                        return false;
                    }
                }
                return true;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                int state_0 = state_0_;
                Object arguments0Value_ = arguments0_.execute(frameValue);
                Object arguments1Value_ = arguments1_.execute(frameValue);
                if ((state_0 & 0b11) != 0 /* is-active */ ) {
                    if ((state_0 & 0b1) != 0 /* is-active ge(PCell, PCell) */  && arguments0Value_ instanceof PCell) {
                        PCell arguments0Value__ = (PCell) arguments0Value_;
                        if (arguments1Value_ instanceof PCell) {
                            PCell arguments1Value__ = (PCell) arguments1Value_;
                            Node inliningTarget__ = this;
                            return ge(frameValue, arguments0Value__, arguments1Value__, inliningTarget__, INLINED_GE_GE_NODE_, INLINED_GE_NON_EMPTY_PROFILE_, INLINED_GE_GET_REF_L_, INLINED_GE_GET_REF_R_);
                        }
                    }
                    // Fallback for every pair that is not two cells, once bit 1 has been set.
                    if ((state_0 & 0b10) != 0 /* is-active notImplemented(Object, Object) */  && fallbackGuard_(state_0, arguments0Value_, arguments1Value_)) {
                        return notImplemented(arguments0Value_, arguments1Value_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arguments0Value_, arguments1Value_);
            }

            private Object executeAndSpecialize(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                if (arguments0Value instanceof PCell) {
                    PCell arguments0Value_ = (PCell) arguments0Value;
                    if (arguments1Value instanceof PCell) {
                        PCell arguments1Value_ = (PCell) arguments1Value;
                        inliningTarget__ = this;
                        state_0 = state_0_ = state_0 | 0b1 /* add ge(PCell, PCell) */;
                        return ge(frameValue, arguments0Value_, arguments1Value_, inliningTarget__, INLINED_GE_GE_NODE_, INLINED_GE_NON_EMPTY_PROFILE_, INLINED_GE_GET_REF_L_, INLINED_GE_GET_REF_R_);
                    }
                }
                // Records the notImplemented path and answers this first non-cell pair with it.
                state_0 = state_0_ = state_0 | 0b10 /* add notImplemented(Object, Object) */;
                return notImplemented(arguments0Value, arguments1Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b11) == 0b0 /* is-uninitialized */ ) {
                    return NodeCost.UNINITIALIZED;
                }
                int counter = 0;
                counter += Integer.bitCount((state_0 & 0b11) /* count active specializations */);
                if (counter == 1) {
                    return NodeCost.MONOMORPHIC;
                }
                return NodeCost.POLYMORPHIC;
            }

        }
    }

    /**
     * Returns the eight factories in a fixed order: six comparisons, repr, then contents. Each
     * entry is the shared singleton, so repeated calls hand out the same factory objects inside a
     * new list.
     */
    public static List<NodeFactory<? extends PythonBuiltinNode>> getFactories() {
        return Arrays.asList(
                    EqNodeFactory.getInstance(),
                    NeNodeFactory.getInstance(),
                    LtNodeFactory.getInstance(),
                    LeNodeFactory.getInstance(),
                    GtNodeFactory.getInstance(),
                    GeNodeFactory.getInstance(),
                    ReprNodeFactory.getInstance(),
                    CellContentsNodeFactory.getInstance());
    }

    /**
     * Factory for the cell contents node; its nodes take two argument readers, the cell and a
     * value or marker.
     */
    @GeneratedBy(CellBuiltins.CellContentsNode.class)
    public static final class CellContentsNodeFactory implements NodeFactory<CellBuiltins.CellContentsNode> {

        private CellContentsNodeFactory() {
        }

        public Class<CellBuiltins.CellContentsNode> getNodeClass() {
            return CellBuiltins.CellContentsNode.class;
        }

        /**
         * Two readers: the first yields the cell and the second yields the value, a no-value
         * marker or a delete marker.
         */
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(ReadArgumentNode.class, ReadArgumentNode.class);
        }

        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList(ReadArgumentNode[].class));
        }

        public CellBuiltins.CellContentsNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<CellBuiltins.CellContentsNode> getInstance() {
            return CELL_CONTENTS_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static com.oracle.graal.python.builtins.objects.cell.CellBuiltins.CellContentsNode create(
                ReadArgumentNode[] arguments) {
            return new CellContentsNodeGen(arguments);
        }

        private static final CellContentsNodeFactory CELL_CONTENTS_NODE_FACTORY_INSTANCE = new CellContentsNodeFactory();

        /**
         * Cell contents node with three flags in state_0_: bit 0 get, bit 1 delete and bit 2 set.
         * Bits 3 and 4 belong to the inlined reference reader, and there is no fallback path.
         */
        @GeneratedBy(CellBuiltins.CellContentsNode.class)
        public static final class CellContentsNodeGen extends CellBuiltins.CellContentsNode {

            private static final InlineSupport.StateField STATE_0_CellContentsNode_UPDATER = InlineSupport.StateField
                    .create(MethodHandles.lookup(), "state_0_");
            /**
             * Reference reader inlined at bits 3 and 4 of state_0_, directly above the three path
             * flags, with its cache in get_getRef__field1_.
             */
            private static final CellBuiltins.GetRefNode INLINED_GET_GET_REF_ = GetRefNodeGen.inline(InlineSupport.InlineTarget
                    .create(CellBuiltins.GetRefNode.class, STATE_0_CellContentsNode_UPDATER.subUpdater(3, 2), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "get_getRef__field1_", Object.class)));

            @Child private ReadArgumentNode arguments0_;
            @Child private ReadArgumentNode arguments1_;
            
            /**
             * Bits 0 to 2 select among get, delete and set; bits 3 to 4 are the reader's.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            
            /**
             * Cache slot of the inlined reference reader, holding its CachedData or null.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private Object get_getRef__field1_;

            /**
             * Only the first two array entries are used; missing entries leave the children null.
             */
            private CellContentsNodeGen(ReadArgumentNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            /**
             * Dispatches on the second operand: a PNone that is the no-value marker means get, a
             * delete marker means delete, and anything else means set. The first operand must be a
             * cell on every path.
             */
            @Override
            public Object execute(VirtualFrame frameValue) {
                int state_0 = state_0_;
                Object arguments0Value_ = arguments0_.execute(frameValue);
                Object arguments1Value_ = arguments1_.execute(frameValue);
                // Masks bits 0 to 2 only, so the reader's bits 3 and 4 cannot make an
                // uninitialized node look active.
                if ((state_0 & 0b111) != 0 /* is-active */ ) {
                    if (arguments0Value_ instanceof PCell) {
                        PCell arguments0Value__ = (PCell) arguments0Value_;
                        // The get path needs both the PNone type test and the no-value check, so a
                        // different PNone value cannot reach get.
                        if ((state_0 & 0b1) != 0 /* is-active get(PCell, Object, Node, GetRefNode) */ ) {
                            if (arguments1Value_ instanceof PNone) {
                                PNone arguments1Value__ = (PNone) arguments1Value_;
                                if (PGuards.isNoValue(arguments1Value__)) {
                                    Node inliningTarget__ = this;
                                    return get(arguments0Value__, arguments1Value__, inliningTarget__, INLINED_GET_GET_REF_);
                                }
                            }
                        }
                        // Tests delete and set together with one mask before checking each
                        // separately, so a node that has only get active skips both checks.
                        if ((state_0 & 0b110) != 0 /* is-active delete or set */ ) {
                            // The delete guard looks only at the marker; the get and set guards
                            // exclude it, so the three paths never overlap.
                            if ((state_0 & 0b10) != 0 /* is-active delete(PCell, Object) */  && PGuards.isDeleteMarker(arguments1Value_)) {
                                return delete(arguments0Value__, arguments1Value_);
                            }
                            // Set accepts any value that is neither marker, for example an int or
                            // None, and passes it on unchanged.
                            if ((state_0 & 0b100) != 0 /* is-active set(PCell, Object) */  && !(PGuards.isNoValue(arguments1Value_)) && !(PGuards.isDeleteMarker(arguments1Value_))) {
                                return set(arguments0Value__, arguments1Value_);
                            }
                        }
                    }
                }
                // Reached when no active path fits, including a first operand that is not a cell;
                // it leaves compiled code before the flags change.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arguments0Value_, arguments1Value_);
            }

            /**
             * Slow path without a frame, since none of the three methods takes one. It tests get,
             * then delete, then set, adds the matching flag and calls that method.
             */
            private Object executeAndSpecialize(Object arguments0Value, Object arguments1Value) {
                int state_0 = state_0_;
                if (arguments0Value instanceof PCell) {
                    PCell arguments0Value_ = (PCell) arguments0Value;
                    Node inliningTarget__ = null;
                    // The get check comes first so that the no-value marker is treated as a read
                    // and never reaches the set guard.
                    if (arguments1Value instanceof PNone) {
                        PNone arguments1Value_ = (PNone) arguments1Value;
                        if (PGuards.isNoValue(arguments1Value_)) {
                            inliningTarget__ = this;
                            state_0 = state_0_ = state_0 | 0b1 /* add get(PCell, Object, Node, GetRefNode) */;
                            return get(arguments0Value_, arguments1Value_, inliningTarget__, INLINED_GET_GET_REF_);
                        }
                    }
                    // A delete marker sets bit 1; if get was already active, state_0_ becomes
                    // 0b011 and the node reports POLYMORPHIC.
                    if (PGuards.isDeleteMarker(arguments1Value)) {
                        state_0 = state_0_ = state_0 | 0b10 /* add delete(PCell, Object) */;
                        return delete(arguments0Value_, arguments1Value);
                    }
                    // The same negated guards as in execute, so what is activated here is exactly
                    // what the fast path accepts later.
                    if (!(PGuards.isNoValue(arguments1Value)) && !(PGuards.isDeleteMarker(arguments1Value))) {
                        state_0 = state_0_ = state_0 | 0b100 /* add set(PCell, Object) */;
                        return set(arguments0Value_, arguments1Value);
                    }
                }
                // Any input that fits no path ends here, for example a first operand that is not a
                // PCell. The exception names both child nodes and both values for the error
                // report.
                throw new UnsupportedSpecializationException(this, new Node[] {this.arguments0_, this.arguments1_}, arguments0Value, arguments1Value);
            }

            /**
             * Reports cost from bits 0 to 2 only.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b111) == 0b0 /* is-uninitialized */ ) {
                    return NodeCost.UNINITIALIZED;
                }
                // x & (x - 1) clears the lowest set bit, so the result is zero only when one flag
                // is set. For example, 0b100 & 0b011 = 0 gives MONOMORPHIC, while 0b101 & 0b100 =
                // 0b100 gives POLYMORPHIC.
                if ((state_0 & 0b111 & (state_0 & 0b111) - 1) == 0 /* is-single-active */ ) {
                    return NodeCost.MONOMORPHIC;
                }
                return NodeCost.POLYMORPHIC;
            }

        }
    }

    /**
     * Offers only an inlined form of the reference reader: the node object is shared, and each
     * host node supplies the fields that hold its state and cache.
     */
    @GeneratedBy(CellBuiltins.GetRefNode.class)
    public static final class GetRefNodeGen {

        /**
         * Requires exactly two state bits and one Object reference slot from the host, matching
         * the subUpdater(…, 2) and ReferenceField pairs used by every host above.
         */
        @NeverDefault
        public static CellBuiltins.GetRefNode inline(
                @InlineSupport.RequiredFields({
                    // Bit 0 of the two will mean the cached path is active and bit 1 the uncached
                    // path.
                    @InlineSupport.RequiredField(bits = 2, value = InlineSupport.StateField.class),
                    @InlineSupport.RequiredField(type = Object.class, value = InlineSupport.ReferenceField.class)
                }) InlineSupport.InlineTarget target) {
            return new Inlined(target);
        }

        /**
         * Stateless reader node stored in a static field of each host class; every call gets its
         * state from the host node passed as arg0Value. DenyReplace stops it from being swapped
         * out in a tree.
         */
        @GeneratedBy(CellBuiltins.GetRefNode.class)
        @DenyReplace
        private static final class Inlined extends CellBuiltins.GetRefNode {

            /**
             * Accessor for the two state bits inside the host's int field, not a field of this
             * object.
             */
            private final InlineSupport.StateField state_0_;
            /**
             * Accessor for the host slot that holds this reader's single CachedData entry.
             */
            private final InlineSupport.ReferenceField<CachedData> cached_cache;

            /**
             * Binds the accessors to the host's fields once; every later read or write goes
             * through them using the host passed in at call time.
             */
            private Inlined(InlineSupport.InlineTarget target) {
                // Checked only when assertions are on; it catches a target declared for some other
                // node class.
                assert target.getTargetClass().isAssignableFrom(CellBuiltins.GetRefNode.class);
                // Index 0 of the required fields is the two-bit state.
                this.state_0_ = target.getState(0, 2);
                // Index 1 is the reference slot, typed as CachedData.
                this.cached_cache = target.getReference(1, CachedData.class);
            }

            /**
             * arg0Value is the host node whose fields hold the state and cache; arg1Value is the
             * cell to read. A cached hit returns the reference stored when the cache was filled;
             * otherwise the uncached method reads the cell.
             */
            @Override
            public Object execute(Node arg0Value, PCell arg1Value) {
                // State is read through the host each call, since one Inlined object serves every
                // host instance of the same class.
                int state_0 = state_0_.get(arg0Value);
                if (state_0 != 0 /* is-active */ ) {
                    // Cached path: usable only if an entry exists, its assumption is still valid,
                    // and the very same cell object is passed.
                    if ((state_0 & 0b1) != 0 /* is-active cached(PCell, PCell) */ ) {
                        // The entry may be null even with bit 0 set, for example while another
                        // thread is switching this host to uncached.
                        CachedData s0_ = (CachedData) cached_cache.get(arg0Value);
                        if (s0_ != null) {
                            // An invalidated assumption throws away the entry and bit 0 and
                            // respecializes; the cell may then be cached again if its new
                            // assumption is valid.
                            if (!(Assumption.isValidAssumption(s0_.assumption0_))) {
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                removeCached_(arg0Value, s0_);
                                return executeAndSpecialize(arg0Value, arg1Value);
                            }
                            // Assertion-only check that the single-context answer does not change
                            // between calls, because the cache was built on that answer.
                            assert DSLSupport.assertIdempotence(isSingleContext());
                            // Matches by object identity, not by Python equality, so an equal but
                            // distinct cell misses the cache.
                            if (arg1Value == s0_.cachedSelf_) {
                                return cached(arg1Value, s0_.cachedSelf_, s0_.ref_);
                            }
                        }
                    }
                    // Once bit 1 is set, every cell is read directly, whether or not it matches a
                    // cached one.
                    if ((state_0 & 0b10) != 0 /* is-active uncached(PCell) */ ) {
                        return uncached(arg1Value);
                    }
                }
                // A miss with no uncached path active, such as a fresh host or a different cell,
                // leaves compiled code and respecializes.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value, arg1Value);
            }

            /**
             * Keeps at most one cached cell per host. It caches the first cell seen, if the
             * context is single and the cell's assumption is valid; any later mismatch switches
             * the host to uncached for good. Example: cell A is cached, giving state 0b01; a call
             * with cell B counts one miss, builds nothing, then clears the cache and sets state to
             * 0b10.
             */
            private Object executeAndSpecialize(Node arg0Value, PCell arg1Value) {
                int state_0 = state_0_.get(arg0Value);
                // Once uncached is active, caching is never tried again, since the only other
                // write of bit 1 here is the one that sets it.
                if ((state_0 & 0b10) == 0 /* is-not-active uncached(PCell) */ ) {
                    // Loops only when the compare-and-set below loses a race; each retry starts
                    // from a fresh read of the slot.
                    while (true) {
                        // Volatile read so that an entry installed by another thread is seen fully
                        // built.
                        CachedData s0_ = cached_cache.getVolatile(arg0Value);
                        // Kept as the expected value for the compare-and-set, so a slot changed by
                        // another thread makes the swap fail and retry.
                        CachedData s0_original = s0_;
                        int count0_ = 0;
                        if (s0_ != null) {
                            assert DSLSupport.assertIdempotence(isSingleContext());
                            // An entry for another cell or with a dead assumption counts as a
                            // miss; with a limit of one entry, a single miss rules out building a
                            // new one.
                            if (arg1Value != s0_.cachedSelf_ || !Assumption.isValidAssumption(s0_.assumption0_)) {
                                count0_++;
                                s0_ = null;
                            }
                        }
                        // A new entry is built only when the slot held nothing usable, no miss was
                        // counted and the context is single; otherwise control reaches the
                        // uncached switch.
                        if (s0_ == null && count0_ < 1 && isSingleContext()) {
                            PCell cachedSelf__ = arg1Value;
                            // The cell's own assumption guards the cached reference; if it is
                            // already invalid, nothing is cached and control falls through to
                            // uncached.
                            Assumption assumption0 = cachedSelf__.isEffectivelyFinalAssumption();
                            if (Assumption.isValidAssumption(assumption0)) {
                                s0_ = new CachedData();
                                // The null check cannot fail here, because the cell was already
                                // dereferenced one line up.
                                s0_.cachedSelf_ = Objects.requireNonNull(cachedSelf__, "Specialization 'cached(PCell, PCell, Object)' cache 'cachedSelf' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                // Reads the reference once now; cached hits return this stored
                                // value for as long as the entry stays in place.
                                s0_.ref_ = arg1Value.getRef();
                                s0_.assumption0_ = assumption0;
                                // Publishes the entry only if the slot still holds what was read
                                // at the top of the loop; on a lost race it starts over.
                                if (!cached_cache.compareAndSet(arg0Value, s0_original, s0_)) {
                                    continue;
                                }
                                // The cached flag is set only after the entry is in place, so a
                                // fast path that sees bit 0 also finds an entry, or a null it
                                // treats as a miss.
                                state_0 |= 0b1 /* add cached(PCell, PCell) */;
                                state_0_.set(arg0Value, state_0);
                            }
                        }
                        // Returns through the entry that matched or was just built, passing its
                        // cell and stored reference.
                        if (s0_ != null) {
                            return cached(arg1Value, s0_.cachedSelf_, s0_.ref_);
                        }
                        // No entry could be used: not single-context, an invalid assumption, or a
                        // miss against another cell.
                        break;
                    }
                }
                // Implicit state transition: remove cached(PCell, PCell)
                cached_cache.set(arg0Value, null);
                // Clears the cached flag and sets the uncached one in a single write; together
                // with the cleared slot above, this makes uncached permanent for the host.
                state_0 = state_0 & ~(0b1) | (0b10) /* set is-active uncached(PCell) */ ;
                state_0_.set(arg0Value, state_0);
                return uncached(arg1Value);
            }

            /**
             * Drops the cached path for this host: clears bit 0, keeps bit 1 as it was, and
             * empties the slot. s0_ is not used, since the slot holds at most one entry.
             */
            void removeCached_(Node arg0Value, CachedData s0_) {
                state_0_.set(arg0Value, state_0_.get(arg0Value) & ~(0b1) /* remove cached(PCell, PCell) */);
                cached_cache.set(arg0Value, (CachedData) null);
            }

            /**
             * False because this object is shared through static fields and must never be given a
             * parent; all its per-host data lives in the host.
             */
            @Override
            public boolean isAdoptable() {
                return false;
            }

        }

        /**
         * The single cache entry: the cell it was built for, the reference read from it, and the
         * assumption that keeps it usable.
         */
        @GeneratedBy(CellBuiltins.GetRefNode.class)
        @DenyReplace
        private static final class CachedData extends Object implements DSLSupport.SpecializationDataNode {

            /**
             * Compared by identity against each incoming cell.
             */
            @CompilerDirectives.CompilationFinal PCell cachedSelf_;
            /**
             * Returned on a cache hit without reading the cell again.
             */
            @CompilerDirectives.CompilationFinal Object ref_;
            /**
             * Checked on every hit; once invalid, the entry is removed.
             */
            @CompilerDirectives.CompilationFinal Assumption assumption0_;

            CachedData() {
                super();
            }

        }
    }
    /**
     * Package-private, unlike the other factories, yet still listed by getFactories in the same
     * outer class. Its nodes read one argument.
     */
    @GeneratedBy(CellBuiltins.ReprNode.class)
    static final class ReprNodeFactory implements NodeFactory<CellBuiltins.ReprNode> {

        private ReprNodeFactory() {
        }

        public Class<CellBuiltins.ReprNode> getNodeClass() {
            return CellBuiltins.ReprNode.class;
        }

        /**
         * A single reader, since repr takes only the cell itself.
         */
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(ReadArgumentNode.class);
        }

        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList(ReadArgumentNode[].class));
        }

        public CellBuiltins.ReprNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Package-private accessor, reachable from getFactories and from the same package.
         */
        static NodeFactory<CellBuiltins.ReprNode> getInstance() {
            return REPR_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static com.oracle.graal.python.builtins.objects.cell.CellBuiltins.ReprNode create(
                ReadArgumentNode[] arguments) {
            return new ReprNodeGen(arguments);
        }

        private static final ReprNodeFactory REPR_NODE_FACTORY_INSTANCE = new ReprNodeFactory();

        /**
         * Repr node: bit 0 activates repr for a cell and bit 1 the fallback eq for any other
         * value. Bits 2 to 24 hold three inlined helpers, and the string format node is a normal
         * child created on first use.
         */
        @GeneratedBy(CellBuiltins.ReprNode.class)
        static final class ReprNodeGen extends CellBuiltins.ReprNode {

            private static final InlineSupport.StateField STATE_0_ReprNode_UPDATER = InlineSupport.StateField
                    .create(MethodHandles.lookup(), "state_0_");
            /**
             * Reference reader at bits 2 and 3 of state_0_.
             */
            private static final CellBuiltins.GetRefNode INLINED_REPR_GET_REF_ = GetRefNodeGen.inline(InlineSupport.InlineTarget
                    .create(CellBuiltins.GetRefNode.class, STATE_0_ReprNode_UPDATER.subUpdater(2, 2), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "repr_getRef__field1_", Object.class)));
            /**
             * Class lookup helper at bits 4 to 20, that is 17 bits starting at bit 4, with one
             * Node child slot.
             */
            private static final GetClassNode INLINED_REPR_GET_CLASS_NODE_ = GetClassNodeGen.inline(InlineSupport.InlineTarget
                    .create(GetClassNode.class, STATE_0_ReprNode_UPDATER.subUpdater(4, 17), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "repr_getClassNode__field1_", Node.class)));
            /**
             * Type name helper at bits 21 to 24, four bits starting at bit 21, with one Node child
             * slot.
             */
            private static final TypeNodes.GetNameNode INLINED_REPR_GET_NAME_NODE_ = TypeNodesFactory.GetNameNodeGen.inline(InlineSupport.InlineTarget
                    .create(TypeNodes.GetNameNode.class, STATE_0_ReprNode_UPDATER.subUpdater(21, 4), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "repr_getNameNode__field1_", Node.class)));

            @Child private ReadArgumentNode arguments0_;
            
            /**
             * Bits 0 and 1 choose the path; bits 2 to 24 belong to the three inlined helpers.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private Object repr_getRef__field1_;
            
            @Child @InlineSupport.UnsafeAccessedField private Node repr_getClassNode__field1_;
            
            @Child @InlineSupport.UnsafeAccessedField private Node repr_getNameNode__field1_;
            
            /**
             * Created and adopted on the first call with a cell; null until then.
             */
            @Child private StringUtils.SimpleTruffleStringFormatNode repr_simpleTruffleStringFormatNode_;

            /**
             * Only the first array entry is used; a null or empty array leaves the child null.
             */
            private ReprNodeGen(ReadArgumentNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            /**
             * Returns false only for a cell while the repr path is inactive, so a cell is never
             * first answered by the fallback.
             */
            private boolean fallbackGuard_(int state_0, Object arguments0Value) {
                if ((state_0 & 0b1) == 0 /* not-active */ ) {
                    if (arguments0Value instanceof PCell) {
                        return false;
                    }
                }
                return true;
            }

            /**
             * Evaluates the single operand, then calls repr for a cell when that path and its
             * format child are ready, or the fallback for other values.
             */
            @Override
            public Object execute(VirtualFrame frameValue) {
                int state_0 = state_0_;
                Object arguments0Value_ = arguments0_.execute(frameValue);
                if ((state_0 & 0b11) != 0 /* is-active */ ) {
                    // Masks with bit 0 only, since bits 2 and up are helper state.
                    if ((state_0 & 0b1) != 0 /* is-active repr(PCell, Node, GetRefNode, GetClassNode, GetNameNode, SimpleTruffleStringFormatNode) */  && arguments0Value_ instanceof PCell) {
                        PCell arguments0Value__ = (PCell) arguments0Value_;
                        // Reads the child into a local once, so the null check and the call use
                        // the same node.
                        StringUtils.SimpleTruffleStringFormatNode repr_simpleTruffleStringFormatNode__ = this.repr_simpleTruffleStringFormatNode_;
                        // A null child sends the call to executeAndSpecialize rather than passing
                        // null into repr; that covers a caller that sees the flag before it sees
                        // the child.
                        if (repr_simpleTruffleStringFormatNode__ != null) {
                            Node inliningTarget__ = this;
                            return repr(arguments0Value__, inliningTarget__, INLINED_REPR_GET_REF_, INLINED_REPR_GET_CLASS_NODE_, INLINED_REPR_GET_NAME_NODE_, repr_simpleTruffleStringFormatNode__);
                        }
                    }
                    // Any non-cell value, once bit 1 is set, goes to the one-argument eq method.
                    if ((state_0 & 0b10) != 0 /* is-active eq(Object) */  && fallbackGuard_(state_0, arguments0Value_)) {
                        return eq(arguments0Value_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arguments0Value_);
            }

            /**
             * Slow path: for a cell it creates and adopts the format child, publishes it, sets bit
             * 0 and calls repr; any other value sets bit 1 and calls eq.
             */
            private Object executeAndSpecialize(Object arguments0Value) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                if (arguments0Value instanceof PCell) {
                    PCell arguments0Value_ = (PCell) arguments0Value;
                    inliningTarget__ = this;
                    // insert makes the new node a child of this one, so it has a parent in the
                    // tree before repr uses it.
                    StringUtils.SimpleTruffleStringFormatNode repr_simpleTruffleStringFormatNode__ = (StringUtils.SimpleTruffleStringFormatNode) this.insert(StringUtilsFactory.SimpleTruffleStringFormatNodeGen.create());
                    // Cannot fail for the node just created above; it enforces the rule that this
                    // cached value is never null.
                    repr_simpleTruffleStringFormatNode__ = Objects.requireNonNull(repr_simpleTruffleStringFormatNode__, "Specialization 'repr(PCell, Node, GetRefNode, GetClassNode, GetNameNode, SimpleTruffleStringFormatNode)' cache 'simpleTruffleStringFormatNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // Orders the writes that built and inserted the child before the write that
                    // publishes it, so another thread that reads the field sees a finished node.
                    VarHandle.storeStoreFence();
                    // The child is published before the flag below, so the flag is never set while
                    // the child is still missing from this thread's view.
                    this.repr_simpleTruffleStringFormatNode_ = repr_simpleTruffleStringFormatNode__;
                    state_0 = state_0_ = state_0 | 0b1 /* add repr(PCell, Node, GetRefNode, GetClassNode, GetNameNode, SimpleTruffleStringFormatNode) */;
                    return repr(arguments0Value_, inliningTarget__, INLINED_REPR_GET_REF_, INLINED_REPR_GET_CLASS_NODE_, INLINED_REPR_GET_NAME_NODE_, repr_simpleTruffleStringFormatNode__);
                }
                // Any value that is not a cell, for example an int, activates the fallback.
                state_0 = state_0_ = state_0 | 0b10 /* add eq(Object) */;
                return eq(arguments0Value);
            }

            /**
             * Uses the same single-bit test as the contents node: 0b01 or 0b10 gives MONOMORPHIC,
             * and 0b11 & 0b10 = 0b10 gives POLYMORPHIC.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b11) == 0b0 /* is-uninitialized */ ) {
                    return NodeCost.UNINITIALIZED;
                }
                if ((state_0 & 0b11 & (state_0 & 0b11) - 1) == 0 /* is-single-active */ ) {
                    return NodeCost.MONOMORPHIC;
                }
                return NodeCost.POLYMORPHIC;
            }

        }
    }
}
