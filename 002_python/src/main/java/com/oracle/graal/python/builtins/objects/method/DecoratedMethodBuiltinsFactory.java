/*
 * Supplies node factories and concrete node classes for four Python built-in operations on
 * PDecoratedMethod objects: initialising one from a function, reading its wrapped function,
 * getting or replacing its dictionary, and checking whether it is abstract. getFactories hands out
 * one shared factory per operation, and each factory builds a fresh node with no arguments. Each
 * node keeps int state fields whose low bits mark which specialization is active. execute takes a
 * fast path when that bit is set and the argument types match; otherwise it drops to the
 * interpreter through executeAndSpecialize, which sets the bit and calls the same operation.
 * Inlined helper nodes keep their own state in fixed bit slices of those ints and in named child
 * fields, so the slices must never overlap.
 */
package com.oracle.graal.python.builtins.objects.method;

import com.oracle.graal.python.builtins.objects.PNone;
import com.oracle.graal.python.builtins.objects.dict.PDict;
import com.oracle.graal.python.lib.PyObjectIsTrueNode;
import com.oracle.graal.python.lib.PyObjectIsTrueNodeGen;
import com.oracle.graal.python.lib.PyObjectLookupAttr;
import com.oracle.graal.python.lib.PyObjectLookupAttrNodeGen;
import com.oracle.graal.python.lib.PyObjectSetAttr;
import com.oracle.graal.python.lib.PyObjectSetAttrNodeGen;
import com.oracle.graal.python.nodes.PGuards;
import com.oracle.graal.python.nodes.function.PythonBuiltinBaseNode;
import com.oracle.graal.python.nodes.object.GetOrCreateDictNode;
import com.oracle.graal.python.nodes.object.GetOrCreateDictNodeGen;
import com.oracle.graal.python.nodes.object.SetDictNode;
import com.oracle.graal.python.nodes.object.SetDictNodeGen;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.InlineSupport.InlineTarget;
import com.oracle.truffle.api.dsl.InlineSupport.ReferenceField;
import com.oracle.truffle.api.dsl.InlineSupport.StateField;
import com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.profiles.InlinedConditionProfile;

import java.lang.invoke.MethodHandles;
import java.util.Arrays;
import java.util.List;

/**
 * Groups the four factories as nested classes; the annotation ties the container to
 * DecoratedMethodBuiltins, whose abstract node classes hold the actual operation logic called from
 * here.
 */
@GeneratedBy(DecoratedMethodBuiltins.class)
public final class DecoratedMethodBuiltinsFactory {

    /**
     * Returns the four shared factory instances in a fixed order: init, func, dict, then
     * isAbstractMethod. Arrays.asList yields a fixed-size list, so callers can read it but not add
     * or remove entries.
     */
    public static List<NodeFactory<? extends PythonBuiltinBaseNode>> getFactories() {
        return Arrays.asList(InitNodeFactory.getInstance(), FuncNodeFactory.getInstance(), DictNodeFactory.getInstance(), IsAbstractMethodNodeFactory.getInstance());
    }

    /**
     * Factory for the init operation. It is stateless, so the single shared instance can serve
     * every caller.
     */
    @GeneratedBy(DecoratedMethodBuiltins.InitNode.class)
    static final class InitNodeFactory implements NodeFactory<DecoratedMethodBuiltins.InitNode> {

        /**
         * Created once at class load; the private constructor below keeps this the only instance,
         * and getInstance hands it out.
         */
        private static final InitNodeFactory INIT_NODE_FACTORY_INSTANCE = new InitNodeFactory();

        private InitNodeFactory() {
        }

        @Override
        public Class<DecoratedMethodBuiltins.InitNode> getNodeClass() {
            return DecoratedMethodBuiltins.InitNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Two Node entries describe the two values execute receives besides the frame: the
            // method object and the function to wrap.
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // One signature with no entries, meaning the node is constructed without arguments;
            // createNode enforces this.
            return Arrays.asList(
                    Arrays.asList());
        }

        @Override
        public DecoratedMethodBuiltins.InitNode createNode(Object... arguments) {
            // Only an empty argument array is accepted. For example, createNode() returns a new
            // node, while createNode(x) for any x throws IllegalArgumentException.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<DecoratedMethodBuiltins.InitNode> getInstance() {
            return INIT_NODE_FACTORY_INSTANCE;
        }

        /**
         * Every call allocates a new node, because node state and child fields belong to one
         * position in one tree. NeverDefault records that the result is never null.
         */
        @NeverDefault
        public static DecoratedMethodBuiltins.InitNode create() {
            return new InitNodeGen();
        }

        /**
         * Concrete init node. Ten inlined attribute helpers (a lookup and a set each for module,
         * name, qualname, doc and annotations) are packed into five state ints and 95 child
         * fields.
         */
        @GeneratedBy(DecoratedMethodBuiltins.InitNode.class)
        static final class InitNodeGen extends DecoratedMethodBuiltins.InitNode {

            /**
             * Each updater gives access to one state int by field name, so the inlined helpers
             * below can read and write sub-ranges of it. Renaming a state field breaks these
             * lookups when the class loads.
             */
            private static final StateField STATE_0_InitNode_UPDATER = StateField.create(MethodHandles.lookup(), "state_0_");
            private static final StateField STATE_1_InitNode_UPDATER = StateField.create(MethodHandles.lookup(), "state_1_");
            private static final StateField STATE_2_InitNode_UPDATER = StateField.create(MethodHandles.lookup(), "state_2_");
            private static final StateField STATE_3_InitNode_UPDATER = StateField.create(MethodHandles.lookup(), "state_3_");
            private static final StateField STATE_4_InitNode_UPDATER = StateField.create(MethodHandles.lookup(), "state_4_");
            /**
             * Module lookup helper: bits 1 to 5 of state_0_ (offset 1, length 5) plus ten child
             * fields. Bit 0 is left free because it is the init specialization flag.
             */
            private static final PyObjectLookupAttr INLINED_LOOKUP_MODULE_ = PyObjectLookupAttrNodeGen.inline(InlineTarget.create(PyObjectLookupAttr.class, STATE_0_InitNode_UPDATER.subUpdater(1, 5), ReferenceField.create(MethodHandles.lookup(), "lookupModule__field1_", Node.class), ReferenceField.create(MethodHandles.lookup(), "lookupModule__field2_", Node.class), ReferenceField.create(MethodHandles.lookup(), "lookupModule__field3_", Node.class), ReferenceField.create(MethodHandles.lookup(), "lookupModule__field4_", Node.class), ReferenceField.create(MethodHandles.lookup(), "lookupModule__field5_", Node.class), ReferenceField.create(MethodHandles.lookup(), "lookupModule__field6_", Node.class), ReferenceField.create(MethodHandles.lookup(), "lookupModule__field7_", Node.class), ReferenceField.create(MethodHandles.lookup(), "lookupModule__field8_", Node.class), ReferenceField.create(MethodHandles.lookup(), "lookupModule__field9_", Node.class), ReferenceField.create(MethodHandles.lookup(), "lookupModule__field10_", Node.class)));
            /**
             * Module set helper: 22 bits starting at bit 6 of state_0_, so bits 6 to 27, plus nine
             * child fields. Together with bit 0 and the lookup slice this uses bits 0 to 27.
             */
            private static final PyObjectSetAttr INLINED_SET_MODULE_ = PyObjectSetAttrNodeGen.inline(InlineTarget.create(PyObjectSetAttr.class, STATE_0_InitNode_UPDATER.subUpdater(6, 22), ReferenceField.create(MethodHandles.lookup(), "setModule__field1_", Node.class), ReferenceField.create(MethodHandles.lookup(), "setModule__field2_", Node.class), ReferenceField.create(MethodHandles.lookup(), "setModule__field3_", Node.class), ReferenceField.create(MethodHandles.lookup(), "setModule__field4_", Node.class), ReferenceField.create(MethodHandles.lookup(), "setModule__field5_", Node.class), ReferenceField.create(MethodHandles.lookup(), "setModule__field6_", Node.class), ReferenceField.create(MethodHandles.lookup(), "setModule__field7_", Node.class), ReferenceField.create(MethodHandles.lookup(), "setModule__field8_", Node.class), ReferenceField.create(MethodHandles.lookup(), "setModule__field9_", Node.class)));
            /**
             * Name lookup helper: bits 0 to 4 of state_1_. state_1_ has no specialization flag, so
             * its slices start at bit 0.
             */
            private static final PyObjectLookupAttr INLINED_LOOKUP_NAME_ = PyObjectLookupAttrNodeGen.inline(InlineTarget.create(PyObjectLookupAttr.class, STATE_1_InitNode_UPDATER.subUpdater(0, 5), ReferenceField.create(MethodHandles.lookup(), "lookupName__field1_", Node.class), ReferenceField.create(MethodHandles.lookup(), "lookupName__field2_", Node.class), ReferenceField.create(MethodHandles.lookup(), "lookupName__field3_", Node.class), ReferenceField.create(MethodHandles.lookup(), "lookupName__field4_", Node.class), ReferenceField.create(MethodHandles.lookup(), "lookupName__field5_", Node.class), ReferenceField.create(MethodHandles.lookup(), "lookupName__field6_", Node.class), ReferenceField.create(MethodHandles.lookup(), "lookupName__field7_", Node.class), ReferenceField.create(MethodHandles.lookup(), "lookupName__field8_", Node.class), ReferenceField.create(MethodHandles.lookup(), "lookupName__field9_", Node.class), ReferenceField.create(MethodHandles.lookup(), "lookupName__field10_", Node.class)));
            /**
             * Name set helper: bits 5 to 26 of state_1_ (offset 5, length 22).
             */
            private static final PyObjectSetAttr INLINED_SET_NAME_ = PyObjectSetAttrNodeGen.inline(InlineTarget.create(PyObjectSetAttr.class, STATE_1_InitNode_UPDATER.subUpdater(5, 22), ReferenceField.create(MethodHandles.lookup(), "setName__field1_", Node.class), ReferenceField.create(MethodHandles.lookup(), "setName__field2_", Node.class), ReferenceField.create(MethodHandles.lookup(), "setName__field3_", Node.class), ReferenceField.create(MethodHandles.lookup(), "setName__field4_", Node.class), ReferenceField.create(MethodHandles.lookup(), "setName__field5_", Node.class), ReferenceField.create(MethodHandles.lookup(), "setName__field6_", Node.class), ReferenceField.create(MethodHandles.lookup(), "setName__field7_", Node.class), ReferenceField.create(MethodHandles.lookup(), "setName__field8_", Node.class), ReferenceField.create(MethodHandles.lookup(), "setName__field9_", Node.class)));
            /**
             * Qualname lookup helper: bits 27 to 31 of state_1_, which fills all 32 bits of that
             * int together with the two name slices.
             */
            private static final PyObjectLookupAttr INLINED_LOOKUP_QUALNAME_ = PyObjectLookupAttrNodeGen.inline(InlineTarget.create(PyObjectLookupAttr.class, STATE_1_InitNode_UPDATER.subUpdater(27, 5), ReferenceField.create(MethodHandles.lookup(), "lookupQualname__field1_", Node.class), ReferenceField.create(MethodHandles.lookup(), "lookupQualname__field2_", Node.class), ReferenceField.create(MethodHandles.lookup(), "lookupQualname__field3_", Node.class), ReferenceField.create(MethodHandles.lookup(), "lookupQualname__field4_", Node.class), ReferenceField.create(MethodHandles.lookup(), "lookupQualname__field5_", Node.class), ReferenceField.create(MethodHandles.lookup(), "lookupQualname__field6_", Node.class), ReferenceField.create(MethodHandles.lookup(), "lookupQualname__field7_", Node.class), ReferenceField.create(MethodHandles.lookup(), "lookupQualname__field8_", Node.class), ReferenceField.create(MethodHandles.lookup(), "lookupQualname__field9_", Node.class), ReferenceField.create(MethodHandles.lookup(), "lookupQualname__field10_", Node.class)));
            /**
             * Qualname set helper: bits 0 to 21 of state_2_.
             */
            private static final PyObjectSetAttr INLINED_SET_QUALNAME_ = PyObjectSetAttrNodeGen.inline(InlineTarget.create(PyObjectSetAttr.class, STATE_2_InitNode_UPDATER.subUpdater(0, 22), ReferenceField.create(MethodHandles.lookup(), "setQualname__field1_", Node.class), ReferenceField.create(MethodHandles.lookup(), "setQualname__field2_", Node.class), ReferenceField.create(MethodHandles.lookup(), "setQualname__field3_", Node.class), ReferenceField.create(MethodHandles.lookup(), "setQualname__field4_", Node.class), ReferenceField.create(MethodHandles.lookup(), "setQualname__field5_", Node.class), ReferenceField.create(MethodHandles.lookup(), "setQualname__field6_", Node.class), ReferenceField.create(MethodHandles.lookup(), "setQualname__field7_", Node.class), ReferenceField.create(MethodHandles.lookup(), "setQualname__field8_", Node.class), ReferenceField.create(MethodHandles.lookup(), "setQualname__field9_", Node.class)));
            /**
             * Doc lookup helper: bits 22 to 26 of state_2_. The doc setter's 22-bit slice does not
             * fit into the remaining bits, so it goes into state_3_.
             */
            private static final PyObjectLookupAttr INLINED_LOOKUP_DOC_ = PyObjectLookupAttrNodeGen.inline(InlineTarget.create(PyObjectLookupAttr.class, STATE_2_InitNode_UPDATER.subUpdater(22, 5), ReferenceField.create(MethodHandles.lookup(), "lookupDoc__field1_", Node.class), ReferenceField.create(MethodHandles.lookup(), "lookupDoc__field2_", Node.class), ReferenceField.create(MethodHandles.lookup(), "lookupDoc__field3_", Node.class), ReferenceField.create(MethodHandles.lookup(), "lookupDoc__field4_", Node.class), ReferenceField.create(MethodHandles.lookup(), "lookupDoc__field5_", Node.class), ReferenceField.create(MethodHandles.lookup(), "lookupDoc__field6_", Node.class), ReferenceField.create(MethodHandles.lookup(), "lookupDoc__field7_", Node.class), ReferenceField.create(MethodHandles.lookup(), "lookupDoc__field8_", Node.class), ReferenceField.create(MethodHandles.lookup(), "lookupDoc__field9_", Node.class), ReferenceField.create(MethodHandles.lookup(), "lookupDoc__field10_", Node.class)));
            /**
             * Doc set helper: bits 0 to 21 of state_3_, the only slice stored in that int.
             */
            private static final PyObjectSetAttr INLINED_SET_DOC_ = PyObjectSetAttrNodeGen.inline(InlineTarget.create(PyObjectSetAttr.class, STATE_3_InitNode_UPDATER.subUpdater(0, 22), ReferenceField.create(MethodHandles.lookup(), "setDoc__field1_", Node.class), ReferenceField.create(MethodHandles.lookup(), "setDoc__field2_", Node.class), ReferenceField.create(MethodHandles.lookup(), "setDoc__field3_", Node.class), ReferenceField.create(MethodHandles.lookup(), "setDoc__field4_", Node.class), ReferenceField.create(MethodHandles.lookup(), "setDoc__field5_", Node.class), ReferenceField.create(MethodHandles.lookup(), "setDoc__field6_", Node.class), ReferenceField.create(MethodHandles.lookup(), "setDoc__field7_", Node.class), ReferenceField.create(MethodHandles.lookup(), "setDoc__field8_", Node.class), ReferenceField.create(MethodHandles.lookup(), "setDoc__field9_", Node.class)));
            /**
             * Annotations lookup helper: bits 27 to 31 of state_2_, filling that int completely.
             */
            private static final PyObjectLookupAttr INLINED_LOOKUP_ANNOTATIONS_ = PyObjectLookupAttrNodeGen.inline(InlineTarget.create(PyObjectLookupAttr.class, STATE_2_InitNode_UPDATER.subUpdater(27, 5), ReferenceField.create(MethodHandles.lookup(), "lookupAnnotations__field1_", Node.class), ReferenceField.create(MethodHandles.lookup(), "lookupAnnotations__field2_", Node.class), ReferenceField.create(MethodHandles.lookup(), "lookupAnnotations__field3_", Node.class), ReferenceField.create(MethodHandles.lookup(), "lookupAnnotations__field4_", Node.class), ReferenceField.create(MethodHandles.lookup(), "lookupAnnotations__field5_", Node.class), ReferenceField.create(MethodHandles.lookup(), "lookupAnnotations__field6_", Node.class), ReferenceField.create(MethodHandles.lookup(), "lookupAnnotations__field7_", Node.class), ReferenceField.create(MethodHandles.lookup(), "lookupAnnotations__field8_", Node.class), ReferenceField.create(MethodHandles.lookup(), "lookupAnnotations__field9_", Node.class), ReferenceField.create(MethodHandles.lookup(), "lookupAnnotations__field10_", Node.class)));
            /**
             * Annotations set helper: bits 0 to 21 of state_4_, the only slice stored in that int.
             */
            private static final PyObjectSetAttr INLINED_SET_ANNOTATIONS_ = PyObjectSetAttrNodeGen.inline(InlineTarget.create(PyObjectSetAttr.class, STATE_4_InitNode_UPDATER.subUpdater(0, 22), ReferenceField.create(MethodHandles.lookup(), "setAnnotations__field1_", Node.class), ReferenceField.create(MethodHandles.lookup(), "setAnnotations__field2_", Node.class), ReferenceField.create(MethodHandles.lookup(), "setAnnotations__field3_", Node.class), ReferenceField.create(MethodHandles.lookup(), "setAnnotations__field4_", Node.class), ReferenceField.create(MethodHandles.lookup(), "setAnnotations__field5_", Node.class), ReferenceField.create(MethodHandles.lookup(), "setAnnotations__field6_", Node.class), ReferenceField.create(MethodHandles.lookup(), "setAnnotations__field7_", Node.class), ReferenceField.create(MethodHandles.lookup(), "setAnnotations__field8_", Node.class), ReferenceField.create(MethodHandles.lookup(), "setAnnotations__field9_", Node.class)));

            /**
             * Bit 0 marks the init specialization as active; bits 1 to 27 belong to the module
             * helpers. CompilationFinal lets compiled code treat the value as a constant, so every
             * write must be preceded by invalidation.
             */
            @CompilationFinal @UnsafeAccessedField private int state_0_;
            /**
             * Holds only helper state: the name lookup and set slices and the qualname lookup
             * slice.
             */
            @CompilationFinal @UnsafeAccessedField private int state_1_;
            /**
             * Holds the qualname set, doc lookup and annotations lookup slices.
             */
            @CompilationFinal @UnsafeAccessedField private int state_2_;
            @CompilationFinal @UnsafeAccessedField private int state_3_;
            @CompilationFinal @UnsafeAccessedField private int state_4_;
            /**
             * The helper nodes for the module lookup are stored in these fields, which are reached
             * only through the ReferenceField handles made above by field name. The names and the
             * count of ten must stay in step with those handles.
             */
            @Child @UnsafeAccessedField private Node lookupModule__field1_;
            @Child @UnsafeAccessedField private Node lookupModule__field2_;
            @Child @UnsafeAccessedField private Node lookupModule__field3_;
            @Child @UnsafeAccessedField private Node lookupModule__field4_;
            @Child @UnsafeAccessedField private Node lookupModule__field5_;
            @Child @UnsafeAccessedField private Node lookupModule__field6_;
            @Child @UnsafeAccessedField private Node lookupModule__field7_;
            @Child @UnsafeAccessedField private Node lookupModule__field8_;
            @Child @UnsafeAccessedField private Node lookupModule__field9_;
            @Child @UnsafeAccessedField private Node lookupModule__field10_;
            /**
             * Child fields used by the module set helper, nine in all, matched by name to its
             * ReferenceField list.
             */
            @Child @UnsafeAccessedField private Node setModule__field1_;
            @Child @UnsafeAccessedField private Node setModule__field2_;
            @Child @UnsafeAccessedField private Node setModule__field3_;
            @Child @UnsafeAccessedField private Node setModule__field4_;
            @Child @UnsafeAccessedField private Node setModule__field5_;
            @Child @UnsafeAccessedField private Node setModule__field6_;
            @Child @UnsafeAccessedField private Node setModule__field7_;
            @Child @UnsafeAccessedField private Node setModule__field8_;
            @Child @UnsafeAccessedField private Node setModule__field9_;
            /**
             * Child fields for the name lookup helper.
             */
            @Child @UnsafeAccessedField private Node lookupName__field1_;
            @Child @UnsafeAccessedField private Node lookupName__field2_;
            @Child @UnsafeAccessedField private Node lookupName__field3_;
            @Child @UnsafeAccessedField private Node lookupName__field4_;
            @Child @UnsafeAccessedField private Node lookupName__field5_;
            @Child @UnsafeAccessedField private Node lookupName__field6_;
            @Child @UnsafeAccessedField private Node lookupName__field7_;
            @Child @UnsafeAccessedField private Node lookupName__field8_;
            @Child @UnsafeAccessedField private Node lookupName__field9_;
            @Child @UnsafeAccessedField private Node lookupName__field10_;
            /**
             * Child fields for the name set helper.
             */
            @Child @UnsafeAccessedField private Node setName__field1_;
            @Child @UnsafeAccessedField private Node setName__field2_;
            @Child @UnsafeAccessedField private Node setName__field3_;
            @Child @UnsafeAccessedField private Node setName__field4_;
            @Child @UnsafeAccessedField private Node setName__field5_;
            @Child @UnsafeAccessedField private Node setName__field6_;
            @Child @UnsafeAccessedField private Node setName__field7_;
            @Child @UnsafeAccessedField private Node setName__field8_;
            @Child @UnsafeAccessedField private Node setName__field9_;
            /**
             * Child fields for the qualname lookup helper.
             */
            @Child @UnsafeAccessedField private Node lookupQualname__field1_;
            @Child @UnsafeAccessedField private Node lookupQualname__field2_;
            @Child @UnsafeAccessedField private Node lookupQualname__field3_;
            @Child @UnsafeAccessedField private Node lookupQualname__field4_;
            @Child @UnsafeAccessedField private Node lookupQualname__field5_;
            @Child @UnsafeAccessedField private Node lookupQualname__field6_;
            @Child @UnsafeAccessedField private Node lookupQualname__field7_;
            @Child @UnsafeAccessedField private Node lookupQualname__field8_;
            @Child @UnsafeAccessedField private Node lookupQualname__field9_;
            @Child @UnsafeAccessedField private Node lookupQualname__field10_;
            /**
             * Child fields for the qualname set helper.
             */
            @Child @UnsafeAccessedField private Node setQualname__field1_;
            @Child @UnsafeAccessedField private Node setQualname__field2_;
            @Child @UnsafeAccessedField private Node setQualname__field3_;
            @Child @UnsafeAccessedField private Node setQualname__field4_;
            @Child @UnsafeAccessedField private Node setQualname__field5_;
            @Child @UnsafeAccessedField private Node setQualname__field6_;
            @Child @UnsafeAccessedField private Node setQualname__field7_;
            @Child @UnsafeAccessedField private Node setQualname__field8_;
            @Child @UnsafeAccessedField private Node setQualname__field9_;
            /**
             * Child fields for the doc lookup helper.
             */
            @Child @UnsafeAccessedField private Node lookupDoc__field1_;
            @Child @UnsafeAccessedField private Node lookupDoc__field2_;
            @Child @UnsafeAccessedField private Node lookupDoc__field3_;
            @Child @UnsafeAccessedField private Node lookupDoc__field4_;
            @Child @UnsafeAccessedField private Node lookupDoc__field5_;
            @Child @UnsafeAccessedField private Node lookupDoc__field6_;
            @Child @UnsafeAccessedField private Node lookupDoc__field7_;
            @Child @UnsafeAccessedField private Node lookupDoc__field8_;
            @Child @UnsafeAccessedField private Node lookupDoc__field9_;
            @Child @UnsafeAccessedField private Node lookupDoc__field10_;
            /**
             * Child fields for the doc set helper.
             */
            @Child @UnsafeAccessedField private Node setDoc__field1_;
            @Child @UnsafeAccessedField private Node setDoc__field2_;
            @Child @UnsafeAccessedField private Node setDoc__field3_;
            @Child @UnsafeAccessedField private Node setDoc__field4_;
            @Child @UnsafeAccessedField private Node setDoc__field5_;
            @Child @UnsafeAccessedField private Node setDoc__field6_;
            @Child @UnsafeAccessedField private Node setDoc__field7_;
            @Child @UnsafeAccessedField private Node setDoc__field8_;
            @Child @UnsafeAccessedField private Node setDoc__field9_;
            /**
             * Child fields for the annotations lookup helper.
             */
            @Child @UnsafeAccessedField private Node lookupAnnotations__field1_;
            @Child @UnsafeAccessedField private Node lookupAnnotations__field2_;
            @Child @UnsafeAccessedField private Node lookupAnnotations__field3_;
            @Child @UnsafeAccessedField private Node lookupAnnotations__field4_;
            @Child @UnsafeAccessedField private Node lookupAnnotations__field5_;
            @Child @UnsafeAccessedField private Node lookupAnnotations__field6_;
            @Child @UnsafeAccessedField private Node lookupAnnotations__field7_;
            @Child @UnsafeAccessedField private Node lookupAnnotations__field8_;
            @Child @UnsafeAccessedField private Node lookupAnnotations__field9_;
            @Child @UnsafeAccessedField private Node lookupAnnotations__field10_;
            /**
             * Child fields for the annotations set helper.
             */
            @Child @UnsafeAccessedField private Node setAnnotations__field1_;
            @Child @UnsafeAccessedField private Node setAnnotations__field2_;
            @Child @UnsafeAccessedField private Node setAnnotations__field3_;
            @Child @UnsafeAccessedField private Node setAnnotations__field4_;
            @Child @UnsafeAccessedField private Node setAnnotations__field5_;
            @Child @UnsafeAccessedField private Node setAnnotations__field6_;
            @Child @UnsafeAccessedField private Node setAnnotations__field7_;
            @Child @UnsafeAccessedField private Node setAnnotations__field8_;
            @Child @UnsafeAccessedField private Node setAnnotations__field9_;

            private InitNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object methodValue, Object funcValue) {
                int state_0 = state_0_;
                // Fast path only when bit 0 is already set and the receiver is a PDecoratedMethod.
                // Any other receiver, or the first call, falls through to specialization.
                if ((state_0 & 0b1) != 0 /* is-active init */ && methodValue instanceof PDecoratedMethod) {
                    // Passing this node as the inlining target tells each inlined helper to keep
                    // its state in this node's fields and bit slices.
                    Node inliningTarget__ = this;
                    PDecoratedMethod pyMethod = (PDecoratedMethod) methodValue;
                    return init(frameValue, pyMethod, funcValue, inliningTarget__, INLINED_LOOKUP_MODULE_, INLINED_SET_MODULE_, INLINED_LOOKUP_NAME_, INLINED_SET_NAME_, INLINED_LOOKUP_QUALNAME_, INLINED_SET_QUALNAME_, INLINED_LOOKUP_DOC_, INLINED_SET_DOC_, INLINED_LOOKUP_ANNOTATIONS_, INLINED_SET_ANNOTATIONS_);
                }
                // The state int is about to change, so compiled code that assumed the old value is
                // discarded and execution continues in the interpreter.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, methodValue, funcValue);
            }

            /**
             * Slow path: specializes on the first PDecoratedMethod receiver. Later calls with such
             * a receiver take the fast path in execute.
             */
            private PNone executeAndSpecialize(VirtualFrame frameValue, Object methodValue, Object funcValue) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                if (methodValue instanceof PDecoratedMethod) {
                    PDecoratedMethod pyMethod = (PDecoratedMethod) methodValue;
                    inliningTarget__ = this;
                    // The flag is stored before init runs, so even if init throws, later calls use
                    // the fast path.
                    state_0 = state_0_ = state_0 | 0b1;
                    return init(frameValue, pyMethod, funcValue, inliningTarget__, INLINED_LOOKUP_MODULE_, INLINED_SET_MODULE_, INLINED_LOOKUP_NAME_, INLINED_SET_NAME_, INLINED_LOOKUP_QUALNAME_, INLINED_SET_QUALNAME_, INLINED_LOOKUP_DOC_, INLINED_SET_DOC_, INLINED_LOOKUP_ANNOTATIONS_, INLINED_SET_ANNOTATIONS_);
                }
                // Any receiver that is not a PDecoratedMethod has no specialization; both
                // arguments go into the exception, with null entries because there are no child
                // nodes for them.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, methodValue, funcValue);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b1) == 0) {
                    return NodeCost.UNINITIALIZED;
                }
                return NodeCost.MONOMORPHIC;
            }

        }
    }

    /**
     * Factory for the func operation. It has the same singleton and zero-argument creation rules
     * as the init factory.
     */
    @GeneratedBy(DecoratedMethodBuiltins.FuncNode.class)
    static final class FuncNodeFactory implements NodeFactory<DecoratedMethodBuiltins.FuncNode> {

        private static final FuncNodeFactory FUNC_NODE_FACTORY_INSTANCE = new FuncNodeFactory();

        private FuncNodeFactory() {
        }

        @Override
        public Class<DecoratedMethodBuiltins.FuncNode> getNodeClass() {
            return DecoratedMethodBuiltins.FuncNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // One Node entry for the single value execute receives besides the frame: the method
            // object.
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList());
        }

        @Override
        public DecoratedMethodBuiltins.FuncNode createNode(Object... arguments) {
            // Any non-empty argument array is rejected with IllegalArgumentException.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<DecoratedMethodBuiltins.FuncNode> getInstance() {
            return FUNC_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static DecoratedMethodBuiltins.FuncNode create() {
            // Always a new, non-null node, because state is kept per node.
            return new FuncNodeGen();
        }

        @GeneratedBy(DecoratedMethodBuiltins.FuncNode.class)
        static final class FuncNodeGen extends DecoratedMethodBuiltins.FuncNode {

            /**
             * Only bit 0 is ever set, which is why execute can test the whole int against zero.
             */
            @CompilationFinal private int state_0_;

            private FuncNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object methodValue) {
                int state_0 = state_0_;
                // A non-zero state together with a PDecoratedMethod receiver selects func
                // directly. The frame is never used on this path.
                if (state_0 != 0 /* is-active func(PDecoratedMethod) */ && methodValue instanceof PDecoratedMethod) {
                    PDecoratedMethod method = (PDecoratedMethod) methodValue;
                    return func(method);
                }
                // Invalidates compiled code before the state changes; the frame is not passed on
                // because func does not take one.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(methodValue);
            }

            private Object executeAndSpecialize(Object methodValue) {
                int state_0 = state_0_;
                if (methodValue instanceof PDecoratedMethod) {
                    PDecoratedMethod method = (PDecoratedMethod) methodValue;
                    // Marks the func specialization active, so every later PDecoratedMethod call
                    // stays on the fast path.
                    state_0 = state_0_ = state_0 | 0b1;
                    return func(method);
                }
                // A receiver that is not a PDecoratedMethod cannot be handled and is reported with
                // its value.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, methodValue);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                }
                return NodeCost.MONOMORPHIC;
            }

        }
    }

    /**
     * Factory for the dict operation. Unlike the other three factories, it and its node class are
     * public, so code outside this package can create the node directly.
     */
    @GeneratedBy(DecoratedMethodBuiltins.DictNode.class)
    public static final class DictNodeFactory implements NodeFactory<DecoratedMethodBuiltins.DictNode> {

        private static final DictNodeFactory DICT_NODE_FACTORY_INSTANCE = new DictNodeFactory();

        private DictNodeFactory() {
        }

        @Override
        public Class<DecoratedMethodBuiltins.DictNode> getNodeClass() {
            return DecoratedMethodBuiltins.DictNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Two Node entries for the method object and the value argument, which selects between
            // reading and replacing the dictionary.
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList());
        }

        @Override
        public DecoratedMethodBuiltins.DictNode createNode(Object... arguments) {
            // Only a zero-length argument array produces a node; anything else throws.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<DecoratedMethodBuiltins.DictNode> getInstance() {
            return DICT_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static DecoratedMethodBuiltins.DictNode create() {
            // Each call returns a fresh, non-null node.
            return new DictNodeGen();
        }

        @GeneratedBy(DecoratedMethodBuiltins.DictNode.class)
        public static final class DictNodeGen extends DecoratedMethodBuiltins.DictNode {

            private static final StateField STATE_0_DictNode_UPDATER = StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * Dict get-or-create helper: bits 3 to 9 of state_0_ (offset 3, length 7) and four
             * child fields. It starts above the three specialization flags.
             */
            private static final GetOrCreateDictNode INLINED_GET_DICT_GET_DICT_ = GetOrCreateDictNodeGen.inline(InlineTarget.create(GetOrCreateDictNode.class, STATE_0_DictNode_UPDATER.subUpdater(3, 7), ReferenceField.create(MethodHandles.lookup(), "getDict_getDict__field1_", Node.class), ReferenceField.create(MethodHandles.lookup(), "getDict_getDict__field2_", Node.class), ReferenceField.create(MethodHandles.lookup(), "getDict_getDict__field3_", Node.class), ReferenceField.create(MethodHandles.lookup(), "getDict_getDict__field4_", Node.class)));
            /**
             * Dict set helper: bits 10 to 13 of state_0_ and two child fields. Bits 14 and up are
             * unused.
             */
            private static final SetDictNode INLINED_SET_DICT0_SET_DICT_ = SetDictNodeGen.inline(InlineTarget.create(SetDictNode.class, STATE_0_DictNode_UPDATER.subUpdater(10, 4), ReferenceField.create(MethodHandles.lookup(), "setDict0_setDict__field1_", Node.class), ReferenceField.create(MethodHandles.lookup(), "setDict0_setDict__field2_", Node.class)));

            /**
             * Holds the three specialization flags plus the two helper slices; all writes to it
             * follow invalidation.
             */
            @CompilationFinal @UnsafeAccessedField private int state_0_;
            /**
             * Child fields for the get-or-create helper, matched by name to the ReferenceField
             * handles.
             */
            @Child @UnsafeAccessedField private Node getDict_getDict__field1_;
            @Child @UnsafeAccessedField private Node getDict_getDict__field2_;
            @Child @UnsafeAccessedField private Node getDict_getDict__field3_;
            @Child @UnsafeAccessedField private Node getDict_getDict__field4_;
            /**
             * Child fields for the dict set helper.
             */
            @Child @UnsafeAccessedField private Node setDict0_setDict__field1_;
            @Child @UnsafeAccessedField private Node setDict0_setDict__field2_;

            private DictNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object methodValue, Object valueValue) {
                int state_0 = state_0_;
                // Checks that at least one of the three flags is set, and that the receiver is a
                // PDecoratedMethod, before trying the individual specializations in order.
                if ((state_0 & 0b111) != 0 /* is-active getDict || setDict(PDict) || setDict(Object) */ && methodValue instanceof PDecoratedMethod) {
                    PDecoratedMethod method = (PDecoratedMethod) methodValue;
                    // A PNone value selects the read path. This test comes first, so no PNone
                    // reaches the two setDict branches below.
                    if ((state_0 & 0b1) != 0 /* is-active getDict */ && valueValue instanceof PNone) {
                        PNone value = (PNone) valueValue;
                        Node inliningTarget__ = this;
                        // Returns whatever getDict returns, using the get-or-create helper stored
                        // in this node.
                        return getDict(method, value, inliningTarget__, INLINED_GET_DICT_GET_DICT_);
                    }
                    // A PDict value goes to the setDict overload that takes the inlined dict set
                    // helper.
                    if ((state_0 & 0b10) != 0 /* is-active setDict(PDict) */ && valueValue instanceof PDict) {
                        PDict value = (PDict) valueValue;
                        Node inliningTarget__ = this;
                        return setDict(method, value, inliningTarget__, INLINED_SET_DICT0_SET_DICT_);
                    }
                    // Values that are neither the no-value marker nor a dict go to the
                    // two-argument setDict overload, which uses no helper node.
                    if ((state_0 & 0b100) != 0 /* is-active setDict(Object) */ && !PGuards.isNoValue(valueValue) &&
                                    !PGuards.isDict(valueValue)) {
                        Object value = valueValue;
                        return setDict(method, value);
                    }
                }
                // No active specialization matched this receiver and value pair, so the node
                // leaves compiled code and specializes again.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(methodValue, valueValue);
            }

            /**
             * Tries the three cases in the same order as execute and sets the matching bit. A node
             * that has seen both a read and a dict write ends up with state 0b011.
             */
            private Object executeAndSpecialize(Object methodValue, Object valueValue) {
                int state_0 = state_0_;
                if (methodValue instanceof PDecoratedMethod) {
                    PDecoratedMethod method = (PDecoratedMethod) methodValue;
                    Node inliningTarget__ = null;
                    if (valueValue instanceof PNone) {
                        PNone value = (PNone) valueValue;
                        inliningTarget__ = this;
                        // Enables the read specialization; other flags already set stay set.
                        state_0 = state_0_ = state_0 | 0b1;
                        return getDict(method, value, inliningTarget__, INLINED_GET_DICT_GET_DICT_);
                    }
                    Node inliningTarget__1 = null;
                    if (valueValue instanceof PDict) {
                        PDict value = (PDict) valueValue;
                        inliningTarget__1 = this;
                        // Enables the dict-typed write specialization alongside any earlier ones.
                        state_0 = state_0_ = state_0 | 0b10;
                        return setDict(method, value, inliningTarget__1, INLINED_SET_DICT0_SET_DICT_);
                    }
                    if (!PGuards.isNoValue(valueValue) && !PGuards.isDict(valueValue)) {
                        Object value = valueValue;
                        // Enables the generic write specialization.
                        state_0 = state_0_ = state_0 | 0b100;
                        return setDict(method, value);
                    }
                }
                // Reached when the receiver is not a PDecoratedMethod or the value fits none of
                // the three guards.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, methodValue, valueValue);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // Bits 0 to 2 all clear means nothing has been specialized yet. The mask keeps
                // helper state in the higher bits out of the test.
                if ((state_0 & 0b111) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else if ((state_0 & 0b111 & state_0 - 1) == 0) {
                    return NodeCost.MONOMORPHIC;
                }
                return NodeCost.POLYMORPHIC;
            }

        }
    }

    /**
     * Factory for the isAbstractMethod operation. It follows the same shared-instance,
     * zero-argument pattern as the others.
     */
    @GeneratedBy(DecoratedMethodBuiltins.IsAbstractMethodNode.class)
    static final class IsAbstractMethodNodeFactory implements NodeFactory<DecoratedMethodBuiltins.IsAbstractMethodNode> {

        private static final IsAbstractMethodNodeFactory IS_ABSTRACT_METHOD_NODE_FACTORY_INSTANCE = new IsAbstractMethodNodeFactory();

        private IsAbstractMethodNodeFactory() {
        }

        @Override
        public Class<DecoratedMethodBuiltins.IsAbstractMethodNode> getNodeClass() {
            return DecoratedMethodBuiltins.IsAbstractMethodNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // One Node entry for the method object passed to execute.
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList());
        }

        @Override
        public DecoratedMethodBuiltins.IsAbstractMethodNode createNode(Object... arguments) {
            // Only an empty argument array is valid; all other calls throw
            // IllegalArgumentException.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<DecoratedMethodBuiltins.IsAbstractMethodNode> getInstance() {
            return IS_ABSTRACT_METHOD_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static DecoratedMethodBuiltins.IsAbstractMethodNode create() {
            // Returns a new, non-null node for each call.
            return new IsAbstractMethodNodeGen();
        }

        @GeneratedBy(DecoratedMethodBuiltins.IsAbstractMethodNode.class)
        static final class IsAbstractMethodNodeGen extends DecoratedMethodBuiltins.IsAbstractMethodNode {

            /**
             * This single updater serves all three inlined helpers through their sub-ranges of
             * state_0_.
             */
            private static final StateField STATE_0_IsAbstractMethodNode_UPDATER = StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * Attribute lookup helper: bits 1 to 5 of state_0_ and ten child fields. Bit 0 is the
             * specialization flag.
             */
            private static final PyObjectLookupAttr INLINED_LOOKUP_ = PyObjectLookupAttrNodeGen.inline(InlineTarget.create(PyObjectLookupAttr.class, STATE_0_IsAbstractMethodNode_UPDATER.subUpdater(1, 5), ReferenceField.create(MethodHandles.lookup(), "lookup__field1_", Node.class), ReferenceField.create(MethodHandles.lookup(), "lookup__field2_", Node.class), ReferenceField.create(MethodHandles.lookup(), "lookup__field3_", Node.class), ReferenceField.create(MethodHandles.lookup(), "lookup__field4_", Node.class), ReferenceField.create(MethodHandles.lookup(), "lookup__field5_", Node.class), ReferenceField.create(MethodHandles.lookup(), "lookup__field6_", Node.class), ReferenceField.create(MethodHandles.lookup(), "lookup__field7_", Node.class), ReferenceField.create(MethodHandles.lookup(), "lookup__field8_", Node.class), ReferenceField.create(MethodHandles.lookup(), "lookup__field9_", Node.class), ReferenceField.create(MethodHandles.lookup(), "lookup__field10_", Node.class)));
            /**
             * The truthiness helper takes two slices: bits 6 to 24 (19 bits) and bits 25 to 28 (4
             * bits). It also takes one Object field and four Node child fields.
             */
            private static final PyObjectIsTrueNode INLINED_IS_TRUE_ = PyObjectIsTrueNodeGen.inline(InlineTarget.create(PyObjectIsTrueNode.class, STATE_0_IsAbstractMethodNode_UPDATER.subUpdater(6, 19), STATE_0_IsAbstractMethodNode_UPDATER.subUpdater(25, 4), ReferenceField.create(MethodHandles.lookup(), "isTrue__field2_", Object.class), ReferenceField.create(MethodHandles.lookup(), "isTrue__field3_", Node.class), ReferenceField.create(MethodHandles.lookup(), "isTrue__field4_", Node.class), ReferenceField.create(MethodHandles.lookup(), "isTrue__field5_", Node.class), ReferenceField.create(MethodHandles.lookup(), "isTrue__field6_", Node.class)));
            /**
             * Two-bit condition profile at bits 29 and 30. Together with the slices above it
             * leaves only bit 31 of state_0_ unused.
             */
            private static final InlinedConditionProfile INLINED_HAS_ATTR_PROFILE_ = InlinedConditionProfile.inline(InlineTarget.create(InlinedConditionProfile.class, STATE_0_IsAbstractMethodNode_UPDATER.subUpdater(29, 2)));

            /**
             * Holds the isAbstract flag in bit 0 and every helper slice; adding state to any
             * helper would need bits beyond 31.
             */
            @CompilationFinal @UnsafeAccessedField private int state_0_;
            /**
             * Child fields for the attribute lookup helper, matched by name to its ten
             * ReferenceField handles.
             */
            @Child @UnsafeAccessedField private Node lookup__field1_;
            @Child @UnsafeAccessedField private Node lookup__field2_;
            @Child @UnsafeAccessedField private Node lookup__field3_;
            @Child @UnsafeAccessedField private Node lookup__field4_;
            @Child @UnsafeAccessedField private Node lookup__field5_;
            @Child @UnsafeAccessedField private Node lookup__field6_;
            @Child @UnsafeAccessedField private Node lookup__field7_;
            @Child @UnsafeAccessedField private Node lookup__field8_;
            @Child @UnsafeAccessedField private Node lookup__field9_;
            @Child @UnsafeAccessedField private Node lookup__field10_;
            /**
             * Non-node value kept by the truthiness helper. It is CompilationFinal rather than a
             * child, so compiled code may treat it as a constant until invalidated.
             */
            @CompilationFinal @UnsafeAccessedField private Object isTrue__field2_;
            /**
             * Node child fields for the truthiness helper.
             */
            @Child @UnsafeAccessedField private Node isTrue__field3_;
            @Child @UnsafeAccessedField private Node isTrue__field4_;
            @Child @UnsafeAccessedField private Node isTrue__field5_;
            @Child @UnsafeAccessedField private Node isTrue__field6_;

            private IsAbstractMethodNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object methodValue) {
                int state_0 = state_0_;
                // Fast path once bit 0 is set, for any PDecoratedMethod receiver; the frame is
                // passed through to isAbstract.
                if ((state_0 & 0b1) != 0 /* is-active isAbstract(VirtualFrame, PDecoratedMethod, Node, PyObjectLookupAttr, PyObjectIsTrueNode, InlinedConditionProfile) */ && methodValue instanceof PDecoratedMethod) {
                    // This node is the inlining target, so the lookup, truthiness and profile
                    // helpers all use its fields.
                    Node inliningTarget__ = this;
                    PDecoratedMethod method = (PDecoratedMethod) methodValue;
                    return isAbstract(frameValue, method, inliningTarget__, INLINED_LOOKUP_, INLINED_IS_TRUE_, INLINED_HAS_ATTR_PROFILE_);
                }
                // Invalidates compiled code before specialization writes to the state int.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, methodValue);
            }

            /**
             * Returns a primitive boolean, matching the return type of isAbstract.
             */
            private boolean executeAndSpecialize(VirtualFrame frameValue, Object methodValue) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                if (methodValue instanceof PDecoratedMethod) {
                    PDecoratedMethod method = (PDecoratedMethod) methodValue;
                    inliningTarget__ = this;
                    // Sets bit 0 before the call, so later calls skip specialization even if this
                    // call throws.
                    state_0 = state_0_ = state_0 | 0b1;
                    return isAbstract(frameValue, method, inliningTarget__, INLINED_LOOKUP_, INLINED_IS_TRUE_, INLINED_HAS_ATTR_PROFILE_);
                }
                // Non-PDecoratedMethod receivers are rejected with an exception carrying the
                // value.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, methodValue);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b1) == 0) {
                    return NodeCost.UNINITIALIZED;
                }
                return NodeCost.MONOMORPHIC;
            }

        }
    }
}
