package com.oracle.graal.python.builtins.modules.io;
import com.oracle.graal.python.nodes.argument.ReadArgumentNode;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.nodes.Node;

import java.lang.invoke.MethodHandles;

/**
 * Holds the factory for the init builtin of TextIOWrapperBuiltins, as tied to it by the
 * GeneratedBy annotation.
 */
@GeneratedBy(TextIOWrapperBuiltins.class)
public final class TextIOWrapperBuiltinsFactory {

    /**
     * Factory for InitNode instances, declared through the NodeFactory interface.
     */
    @GeneratedBy(TextIOWrapperBuiltins.InitNode.class)
    public static final class InitNodeFactory implements NodeFactory<TextIOWrapperBuiltins.InitNode> {

        /**
         * Concrete InitNode that keeps its argument readers and the inlined init node's state and
         * fields directly in this object.
         */
        @GeneratedBy(TextIOWrapperBuiltins.InitNode.class)
        public static final class InitNodeGen extends TextIOWrapperBuiltins.InitNode {

            /**
             * The four state updaters find their int field by its string name through this class's
             * lookup. Renaming a state field without changing its string here makes class setup
             * fail, not compilation.
             */
            private static final InlineSupport.StateField STATE_1_InitNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_1_");
            private static final InlineSupport.StateField STATE_2_InitNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_2_");
            private static final InlineSupport.StateField STATE_3_InitNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_3_");
            /**
             * state_0 is created last but is used twice in the inline target below. Its upper bits
             * (20 to 23) are listed before its lower bits (1 to 19), and that order matches the
             * slots the inlined node expects.
             */
            private static final InlineSupport.StateField STATE_0_InitNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * Hands the inlined init node its slice of this node's state, so the argument order is
             * a fixed layout and must not be changed. Its first five arguments are bit ranges
             * given as (offset, length): all 32 bits of state_1, bits 0 to 26 of state_2, all 32
             * bits of state_3, bits 20 to 23 of state_0, and bits 1 to 19 of state_0. That is 32 +
             * 27 + 32 + 4 + 19 = 114 state bits. The two state_0 ranges sit side by side and do
             * not overlap, and bit 0 of state_0 is not passed on. Widening either range into the
             * other would make two users write the same bits. The remaining arguments bind field5
             * to field83 by name and type, and the declared type must match, so field8, field42
             * and field73 are Object while the rest are Node.
             */
            private static final TextIOWrapperNodes.TextIOWrapperInitNode INLINED_INIT_NODE_ = TextIOWrapperNodesFactory.TextIOWrapperInitNodeGen.inline(InlineSupport.InlineTarget.create(TextIOWrapperNodes.TextIOWrapperInitNode.class, STATE_1_InitNode_UPDATER.subUpdater(0, 32), STATE_2_InitNode_UPDATER.subUpdater(0, 27), STATE_3_InitNode_UPDATER.subUpdater(0, 32), STATE_0_InitNode_UPDATER.subUpdater(20, 4), STATE_0_InitNode_UPDATER.subUpdater(1, 19), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "initNode__field5_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "initNode__field6_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "initNode__field7_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "initNode__field8_", Object.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "initNode__field9_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "initNode__field10_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "initNode__field11_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "initNode__field12_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "initNode__field13_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "initNode__field14_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "initNode__field15_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "initNode__field16_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "initNode__field17_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "initNode__field18_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "initNode__field19_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "initNode__field20_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "initNode__field21_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "initNode__field22_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "initNode__field23_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "initNode__field24_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "initNode__field25_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "initNode__field26_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "initNode__field27_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "initNode__field28_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "initNode__field29_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "initNode__field30_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "initNode__field31_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "initNode__field32_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "initNode__field33_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "initNode__field34_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "initNode__field35_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "initNode__field36_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "initNode__field37_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "initNode__field38_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "initNode__field39_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "initNode__field40_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "initNode__field41_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "initNode__field42_", Object.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "initNode__field43_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "initNode__field44_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "initNode__field45_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "initNode__field46_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "initNode__field47_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "initNode__field48_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "initNode__field49_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "initNode__field50_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "initNode__field51_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "initNode__field52_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "initNode__field53_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "initNode__field54_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "initNode__field55_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "initNode__field56_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "initNode__field57_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "initNode__field58_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "initNode__field59_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "initNode__field60_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "initNode__field61_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "initNode__field62_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "initNode__field63_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "initNode__field64_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "initNode__field65_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "initNode__field66_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "initNode__field67_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "initNode__field68_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "initNode__field69_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "initNode__field70_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "initNode__field71_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "initNode__field72_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "initNode__field73_", Object.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "initNode__field74_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "initNode__field75_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "initNode__field76_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "initNode__field77_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "initNode__field78_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "initNode__field79_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "initNode__field80_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "initNode__field81_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "initNode__field82_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "initNode__field83_", Node.class)));
            /**
             * The seven argument readers are fixed children. Slot n is filled only when the array
             * given to the constructor has more than n entries.
             */
            @Node.Child private ReadArgumentNode arguments0_;
            @Node.Child private ReadArgumentNode arguments1_;
            @Node.Child private ReadArgumentNode arguments2_;
            @Node.Child private ReadArgumentNode arguments3_;
            @Node.Child private ReadArgumentNode arguments4_;
            @Node.Child private ReadArgumentNode arguments5_;
            @Node.Child private ReadArgumentNode arguments6_;
            /**
             * state_0 is shared. Bits 1 to 23 belong to the inlined init node, and the shown code
             * keeps bit 0 outside that range.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            /**
             * state_1 is handed to the inlined init node in full, as its first state range.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_1_;
            /**
             * Only bits 0 to 26 of state_2 go to the inlined init node; the top five bits are not
             * part of that range.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_2_;
            /**
             * state_3 is handed over in full, as the third state range. It is CompilationFinal,
             * like the others, so compiled code reads it as a constant and a change must go
             * through the updater.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_3_;
            /**
             * field5 to field83 hold the inlined init node's data and are reached only through the
             * reference fields created above, by name. Their names and declared types must stay in
             * step with those strings.
             */
            @Node.Child @InlineSupport.UnsafeAccessedField private Node initNode__field5_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node initNode__field6_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node initNode__field7_;
            /**
             * This slot holds a plain Object rather than a Node, so it is CompilationFinal instead
             * of Child and is treated as constant once compiled.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private Object initNode__field8_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node initNode__field9_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node initNode__field10_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node initNode__field11_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node initNode__field12_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node initNode__field13_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node initNode__field14_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node initNode__field15_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node initNode__field16_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node initNode__field17_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node initNode__field18_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node initNode__field19_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node initNode__field20_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node initNode__field21_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node initNode__field22_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node initNode__field23_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node initNode__field24_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node initNode__field25_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node initNode__field26_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node initNode__field27_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node initNode__field28_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node initNode__field29_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node initNode__field30_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node initNode__field31_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node initNode__field32_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node initNode__field33_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node initNode__field34_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node initNode__field35_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node initNode__field36_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node initNode__field37_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node initNode__field38_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node initNode__field39_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node initNode__field40_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node initNode__field41_;
            /**
             * This is another Object slot, with the same rule as field8: it is CompilationFinal,
             * not Child.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private Object initNode__field42_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node initNode__field43_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node initNode__field44_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node initNode__field45_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node initNode__field46_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node initNode__field47_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node initNode__field48_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node initNode__field49_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node initNode__field50_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node initNode__field51_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node initNode__field52_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node initNode__field53_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node initNode__field54_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node initNode__field55_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node initNode__field56_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node initNode__field57_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node initNode__field58_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node initNode__field59_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node initNode__field60_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node initNode__field61_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node initNode__field62_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node initNode__field63_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node initNode__field64_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node initNode__field65_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node initNode__field66_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node initNode__field67_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node initNode__field68_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node initNode__field69_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node initNode__field70_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node initNode__field71_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node initNode__field72_;
            /**
             * This is the last Object slot. Its ReferenceField is created with Object.class, and
             * the two must agree.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private Object initNode__field73_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node initNode__field74_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node initNode__field75_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node initNode__field76_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node initNode__field77_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node initNode__field78_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node initNode__field79_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node initNode__field80_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node initNode__field81_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node initNode__field82_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node initNode__field83_;

            /**
             * Builds the seven argument readers from the given array. A null array leaves every
             * slot null. A shorter array leaves the missing slots null, and entries past index 6
             * are ignored. Each slot is taken from the array returned by createCasts, not from the
             * parameter directly.
             */
            private InitNodeGen(ReadArgumentNode[] arguments) {
                // createCasts is applied only to a non-null array. A null input skips it, and all
                // seven slots become null.
                ReadArgumentNode[] arguments_ = arguments != null ? createCasts(arguments) : null;
                // Index 0 is read only when the array is non-null and non-empty; otherwise the
                // slot stays null.
                this.arguments0_ = (arguments_ != null && 0 < arguments_.length) ? arguments_[0] : null;
                this.arguments1_ = (arguments_ != null && 1 < arguments_.length) ? arguments_[1] : null;
                this.arguments2_ = (arguments_ != null && 2 < arguments_.length) ? arguments_[2] : null;
                this.arguments3_ = (arguments_ != null && 3 < arguments_.length) ? arguments_[3] : null;
                this.arguments4_ = (arguments_ != null && 4 < arguments_.length) ? arguments_[4] : null;
                this.arguments5_ = (arguments_ != null && 5 < arguments_.length) ? arguments_[5] : null;
                // Index 6 is the last slot kept. An array of length 7 fills every slot, and longer
                // arrays lose their extra entries.
                this.arguments6_ = (arguments_ != null && 6 < arguments_.length) ? arguments_[6] : null;
            }

        }
    }
}
