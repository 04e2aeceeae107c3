/*
 * Builds the nodes behind the locale module's localeconv and setlocale builtins and exposes both
 * factories through getFactories. Each factory is a stateless singleton that checks the
 * one-argument create signature and wraps an array of ReadArgumentNode children in a node class.
 * The localeconv node ignores its argument readers and calls localeconv directly. The setlocale
 * node reads two arguments on each call and dispatches on a bit set in state_0_. A call that
 * matches no active bit drops to the interpreter, which picks a case, records its bit and runs it,
 * so later calls of the same shape take the direct path.
 */
package com.oracle.graal.python.builtins.modules;

import com.oracle.graal.python.builtins.modules.LocaleModuleBuiltins.LocaleConvNode;
import com.oracle.graal.python.builtins.modules.LocaleModuleBuiltins.SetLocaleNode;
import com.oracle.graal.python.builtins.objects.PNone;
import com.oracle.graal.python.lib.PyLongAsLongNode;
import com.oracle.graal.python.lib.PyLongAsLongNodeGen;
import com.oracle.graal.python.nodes.argument.ReadArgumentNode;
import com.oracle.graal.python.nodes.function.PythonBuiltinNode;
import com.oracle.graal.python.nodes.util.CastToTruffleStringNode;
import com.oracle.graal.python.nodes.util.CastToTruffleStringNodeGen;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.dsl.DSLSupport.SpecializationDataNode;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport.InlineTarget;
import com.oracle.truffle.api.dsl.InlineSupport.ReferenceField;
import com.oracle.truffle.api.dsl.InlineSupport.StateField;
import com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.strings.TruffleString;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.List;

@GeneratedBy(LocaleModuleBuiltins.class)
@SuppressWarnings("unused")
public final class LocaleModuleBuiltinsFactory {

    public static List<NodeFactory<? extends PythonBuiltinNode>> getFactories() {
        // Returns the two singletons, localeconv first; Arrays.asList gives a fixed-size list over
        // them.
        return Arrays.asList(LocaleModuleBuiltinsFactory.LocaleConvNodeFactory.getInstance(), LocaleModuleBuiltinsFactory.SetLocaleNodeFactory.getInstance());
    }

    @GeneratedBy(LocaleModuleBuiltins.LocaleConvNode.class)
    public static final class LocaleConvNodeFactory implements NodeFactory<LocaleConvNode> {

        private static final LocaleConvNodeFactory LOCALE_CONV_NODE_FACTORY_INSTANCE = new LocaleConvNodeFactory();

        private LocaleConvNodeFactory() {
        }

        @Override
        public Class<LocaleConvNode> getNodeClass() {
            return LocaleConvNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // The execution signature is empty because localeconv takes no evaluated arguments,
            // matching a node that ignores its readers.
            return Arrays.asList();
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                            Arrays.asList(ReadArgumentNode[].class));
        }

        @Override
        public LocaleConvNode createNode(Object... arguments) {
            // Accepts exactly one argument that is a ReadArgumentNode[] or null; null is allowed
            // explicitly because instanceof is false for it. Any other count or type raises
            // IllegalArgumentException.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<LocaleConvNode> getInstance() {
            return LocaleConvNodeFactory.LOCALE_CONV_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static LocaleConvNode create(ReadArgumentNode[] arguments) {
            return new LocaleConvNodeFactory.LocaleConvNodeGen(arguments);
        }

        @GeneratedBy(LocaleModuleBuiltins.LocaleConvNode.class)
        public static final class LocaleConvNodeGen extends LocaleConvNode {

            /**
             * The reader array is dropped, because execute never reads arguments and so no
             * children need to be kept.
             */
            private LocaleConvNodeGen(ReadArgumentNode[] arguments) {
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return localeconv();
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }
        }
    }

    @GeneratedBy(LocaleModuleBuiltins.SetLocaleNode.class)
    public static final class SetLocaleNodeFactory implements NodeFactory<SetLocaleNode> {

        private static final SetLocaleNodeFactory SET_LOCALE_NODE_FACTORY_INSTANCE = new SetLocaleNodeFactory();

        private SetLocaleNodeFactory() {
        }

        @Override
        public Class<SetLocaleNode> getNodeClass() {
            return SetLocaleNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(
                            ReadArgumentNode.class,
                            ReadArgumentNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                            Arrays.asList(ReadArgumentNode[].class));
        }

        @Override
        public SetLocaleNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<SetLocaleNode> getInstance() {
            return SetLocaleNodeFactory.SET_LOCALE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static SetLocaleNode create(ReadArgumentNode[] arguments) {
            return new SetLocaleNodeFactory.SetLocaleNodeGen(arguments);
        }

        @GeneratedBy(LocaleModuleBuiltins.SetLocaleNode.class)
        public static final class SetLocaleNodeGen extends SetLocaleNode {

            /**
             * @see SetLocaleNode#isValidCategory(int)
             * @see SetLocaleNode#doWithoutLocaleID(int, PNone)
             * @see SetLocaleNode#doWithLocaleID(int, TruffleString)
             * @see SetLocaleNode#doGeneric(VirtualFrame, Object, Object, Node, PyLongAsLongNode, CastToTruffleStringNode)
             */
            @DenyReplace
            @GeneratedBy(LocaleModuleBuiltins.SetLocaleNode.class)
            private static final class GenericData extends Node implements SpecializationDataNode {

                /**
                 * Lets the static StateField and ReferenceField creators below reach this class's
                 * private fields.
                 */
                private static final MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }

                /**
                 * The first two child slots belong to the inlined PyLongAsLongNode and the last
                 * three to the inlined CastToTruffleStringNode; they are reached through the
                 * ReferenceField handles below.
                 */
                @Child @UnsafeAccessedField private Node generic_asLongNode__field1_;
                @Child @UnsafeAccessedField private Node generic_asLongNode__field2_;
                @Child @UnsafeAccessedField private Node generic_castToStringNode__field1_;
                @Child @UnsafeAccessedField private Node generic_castToStringNode__field2_;
                @Child @UnsafeAccessedField private Node generic_castToStringNode__field3_;
                /**
                 * Bit state shared by both inlined nodes: bits 0 to 6 belong to the long
                 * conversion and bits 7 to 14 to the string cast, following the subUpdater ranges
                 * below.
                 */
                @CompilationFinal @UnsafeAccessedField private int generic_state_0_;

                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

            }
            private static final StateField GENERIC__SET_LOCALE_NODE_GENERIC_STATE_0_UPDATER = StateField.create(GenericData.lookup_(), "generic_state_0_");
            /**
             * subUpdater(0, 7) gives the long conversion 7 bits starting at bit 0, and its two
             * ReferenceFields point at the first two child slots of GenericData.
             */
            private static final PyLongAsLongNode INLINED_GENERIC_AS_LONG_NODE_ = PyLongAsLongNodeGen.inline(InlineTarget.create(PyLongAsLongNode.class, GENERIC__SET_LOCALE_NODE_GENERIC_STATE_0_UPDATER.subUpdater(0, 7), ReferenceField.create(GenericData.lookup_(), "generic_asLongNode__field1_", Node.class), ReferenceField.create(GenericData.lookup_(), "generic_asLongNode__field2_", Node.class)));
            /**
             * subUpdater(7, 8) gives the string cast the next 8 bits, 7 through 14, so the two
             * inlined nodes never overlap inside generic_state_0_.
             */
            private static final CastToTruffleStringNode INLINED_GENERIC_CAST_TO_STRING_NODE_ = CastToTruffleStringNodeGen.inline(InlineTarget.create(CastToTruffleStringNode.class, GENERIC__SET_LOCALE_NODE_GENERIC_STATE_0_UPDATER.subUpdater(7, 8), ReferenceField.create(GenericData.lookup_(), "generic_castToStringNode__field1_", Node.class), ReferenceField.create(GenericData.lookup_(), "generic_castToStringNode__field2_", Node.class), ReferenceField.create(GenericData.lookup_(), "generic_castToStringNode__field3_", Node.class)));
            /**
             * Bit 0b1 marks doWithoutLocaleID, 0b10 marks doGeneric and 0b100 marks
             * doWithLocaleID; zero means no call has specialized the node yet.
             */
            @CompilationFinal private int state_0_;
            /**
             * Set when doGeneric is first chosen; it is also the inlining target node handed to
             * doGeneric.
             */
            @Child private GenericData generic_cache;
            @Child private ReadArgumentNode arguments0_;
            @Child private ReadArgumentNode arguments1_;

            private SetLocaleNodeGen(ReadArgumentNode[] arguments) {
                // When the array is null or shorter than needed, the missing readers stay null.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                int state_0 = state_0_;
                // Both arguments are evaluated before any state check, so each reader runs exactly
                // once per call whichever path follows.
                Object arguments0Value = this.arguments0_.execute(frameValue);
                Object arguments1Value = this.arguments1_.execute(frameValue);
                if (state_0 != 0 /* is-active */) {
                    // The int-based cases are tried only if bit 0b1 or 0b100 is set and the
                    // category is a boxed Integer; a Long or any other object skips them.
                    if ((state_0 & 0b101) != 0 /* is-active TruffleString doWithLocaleID(int, TruffleString) || doWithoutLocaleID(int, PNone) */ && arguments0Value instanceof Integer) {
                        int arguments0Value_ = (int) arguments0Value;
                        if ((state_0 & 0b1) != 0 /* is-active doWithoutLocaleID(int, PNone) */ && arguments1Value instanceof PNone) {
                            PNone arguments1Value_ = (PNone) arguments1Value;
                            // isValidCategory is checked again on every call, so an Integer
                            // category that fails it falls through to doGeneric or to
                            // respecialization.
                            if (isValidCategory(arguments0Value_)) {
                                return doWithoutLocaleID(arguments0Value_, arguments1Value_);
                            }
                        }
                        if ((state_0 & 0b100) != 0 /* is-active doWithLocaleID(int, TruffleString) */ && arguments1Value instanceof TruffleString) {
                            TruffleString arguments1Value_ = (TruffleString) arguments1Value;
                            if (isValidCategory(arguments0Value_)) {
                                return doWithLocaleID(arguments0Value_, arguments1Value_);
                            }
                        }
                    }
                    if ((state_0 & 0b10) != 0 /* is-active doGeneric(VirtualFrame, Object, Object, Node, PyLongAsLongNode, CastToTruffleStringNode) */) {
                        // doGeneric runs only once the holder has been published; a null here
                        // sends the call to executeAndSpecialize like any other miss.
                        Node inliningTarget__ = this.generic_cache;
                        if (inliningTarget__ != null) {
                            return doGeneric(frameValue, arguments0Value, arguments1Value, inliningTarget__, INLINED_GENERIC_AS_LONG_NODE_, INLINED_GENERIC_CAST_TO_STRING_NODE_);
                        }
                    }
                }
                // No active case matched, for example state 0b1 with a TruffleString locale.
                // Compiled code is invalidated and the interpreter picks a case, which in that
                // example adds 0b100.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arguments0Value, arguments1Value);
            }

            private TruffleString executeAndSpecialize(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                int state_0 = state_0_;
                if (arguments0Value instanceof Integer) {
                    int arguments0Value_ = (int) arguments0Value;
                    // The int cases are offered only while doGeneric is inactive, so once the node
                    // is generic every later call stays generic.
                    if ((state_0 & 0b10) == 0 /* is-not doGeneric(VirtualFrame, Object, Object, Node, PyLongAsLongNode, CastToTruffleStringNode) */ && arguments1Value instanceof PNone) {
                        PNone arguments1Value_ = (PNone) arguments1Value;
                        if (isValidCategory(arguments0Value_)) {
                            // Example: an Integer category that passes isValidCategory with a
                            // PNone locale turns state 0 into 0b1, and later calls of that shape
                            // hit the direct path.
                            this.state_0_ = state_0 = state_0 | 0b1 /* add-active doWithoutLocaleID(int, PNone) */;
                            return doWithoutLocaleID(arguments0Value_, arguments1Value_);
                        }
                    }
                    if ((state_0 & 0b10) == 0 /* is-not doGeneric(VirtualFrame, Object, Object, Node, PyLongAsLongNode, CastToTruffleStringNode) */ && arguments1Value instanceof TruffleString) {
                        TruffleString arguments1Value_1 = (TruffleString) arguments1Value;
                        if (isValidCategory(arguments0Value_)) {
                            this.state_0_ = state_0 = state_0 | 0b100 /* add-active doWithLocaleID(int, TruffleString) */;
                            return doWithLocaleID(arguments0Value_, arguments1Value_1);
                        }
                    }
                }
                // Reached by a non-Integer category, an invalid category, or a locale that is
                // neither PNone nor TruffleString; doGeneric then takes over from both int cases.
                Node inliningTarget__ = null;
                {
                    GenericData s2_ = this.insert(new GenericData());
                    inliningTarget__ = s2_;
                    // The fence makes the new GenericData's fields visible before generic_cache
                    // publishes it to a thread reading it in execute.
                    VarHandle.storeStoreFence();
                    this.generic_cache = s2_;
                    // Masking with 0xfffffffa clears bits 0b1 and 0b100, so for example 0b101
                    // becomes 0 and then 0b10 on the next line.
                    state_0 = state_0 & 0xfffffffa /* remove-active TruffleString doWithLocaleID(int, TruffleString) || doWithoutLocaleID(int, PNone) */;
                    this.state_0_ = state_0 = state_0 | 0b10 /* add-active doGeneric(VirtualFrame, Object, Object, Node, PyLongAsLongNode, CastToTruffleStringNode) */;
                }
                return doGeneric(frameValue, arguments0Value, arguments1Value, inliningTarget__, INLINED_GENERIC_AS_LONG_NODE_, INLINED_GENERIC_CAST_TO_STRING_NODE_);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // x & (x - 1) clears the lowest set bit, so zero means exactly one active
                    // case: 0b10 gives MONOMORPHIC, while 0b101 leaves 0b100 and gives
                    // POLYMORPHIC.
                    if ((state_0 & (state_0 - 1)) == 0 /* is-single-active */) {
                        return NodeCost.MONOMORPHIC;
                    }
                    return NodeCost.POLYMORPHIC;
                }
            }
        }
    }

}
