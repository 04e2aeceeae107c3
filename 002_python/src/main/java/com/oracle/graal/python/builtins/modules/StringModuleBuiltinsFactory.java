/*
 * Builds the nodes for two string-module builtins that each take a single argument. A factory is
 * exposed through getFactories, and its create method makes a fresh generated node. That node
 * starts with its state at zero. The first call with a TruffleString sets a state bit and runs the
 * parent's formatterParser, later string calls skip specialization, and any other argument type is
 * rejected. getCost reports whether that bit has been set.
 */
package com.oracle.graal.python.builtins.modules;

import com.oracle.graal.python.builtins.objects.iterator.PSequenceIterator;
import com.oracle.graal.python.nodes.function.builtins.PythonUnaryClinicBuiltinNode;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.strings.TruffleString;

import java.util.Arrays;
import java.util.List;

@GeneratedBy(StringModuleBuiltins.class)
public final class StringModuleBuiltinsFactory {

    /**
     * Returns both factories in a fixed order as a fixed-size list, so a new builtin in this
     * module has to be added here to be found.
     */
    public static List<NodeFactory<? extends PythonUnaryClinicBuiltinNode>> getFactories() {
        return Arrays.asList(FormaterParserNodeFactory.getInstance(), FormatterFieldNameSplitNodeFactory.getInstance());
    }

    @GeneratedBy(StringModuleBuiltins.FormaterParserNode.class)
    static final class FormaterParserNodeFactory implements NodeFactory<StringModuleBuiltins.FormaterParserNode> {

        /**
         * Shared singleton returned by getInstance. The factory holds no state, so one instance
         * serves every caller.
         */
        private static final FormaterParserNodeFactory FORMATER_PARSER_NODE_FACTORY_INSTANCE = new FormaterParserNodeFactory();

        private FormaterParserNodeFactory() {
        }

        @Override
        public Class<StringModuleBuiltins.FormaterParserNode> getNodeClass() {
            return StringModuleBuiltins.FormaterParserNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Reports one Node class entry, and getNodeSignatures reports a single empty
            // constructor signature, which matches createNode accepting only zero arguments.
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public StringModuleBuiltins.FormaterParserNode createNode(Object... arguments) {
            // Any non-empty argument array is rejected with IllegalArgumentException, because the
            // node has no constructor parameters to fill.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<StringModuleBuiltins.FormaterParserNode> getInstance() {
            return FORMATER_PARSER_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static StringModuleBuiltins.FormaterParserNode create() {
            // Each call returns a new node, because every node keeps its own specialization state
            // and cannot be shared between call sites.
            return new StringModuleBuiltinsFactory.FormaterParserNodeFactory.FormaterParserNodeGen();
        }

        @GeneratedBy(StringModuleBuiltins.FormaterParserNode.class)
        static final class FormaterParserNodeGen extends StringModuleBuiltins.FormaterParserNode {

            /**
             * Bit 0 records that the TruffleString case has been activated, and 0 means no call
             * has succeeded yet. As a CompilationFinal field it is treated as a constant by
             * compiled code, which is why it is only changed after
             * transferToInterpreterAndInvalidate.
             */
            @CompilerDirectives.CompilationFinal private int state;

            private FormaterParserNodeGen() {
            }

            @Override
            protected Object executeWithoutClinic(VirtualFrame frameValue, Object arg0Value) {
                int stateValue = this.state;
                // Fast path: once bit 0 is set, a TruffleString goes straight to formatterParser
                // without reading or writing the state again.
                if (stateValue != 0 /* is-active */ && arg0Value instanceof TruffleString) {
                    TruffleString arg0Value_ = (TruffleString) arg0Value;
                    return formatterParser(frameValue, arg0Value_);
                }
                // Any other case leaves compiled code and invalidates it, because
                // executeAndSpecialize may write state.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value);
            }

            private PSequenceIterator executeAndSpecialize(VirtualFrame frame, Object arg0Value) {
                int stateValue = this.state;
                // For example, the first call with a TruffleString sees state 0, stores 0b1 and
                // runs formatterParser. The next string call then takes the fast path above.
                if (arg0Value instanceof TruffleString) {
                    TruffleString arg0Value_ = (TruffleString) arg0Value;
                    this.state = stateValue = stateValue | 0b1 /* add-active  formatterParser(VirtualFrame, TruffleString) */;
                    return formatterParser(frame, arg0Value_);
                }
                // A non-string argument matches no specialization. It raises
                // UnsupportedSpecializationException naming the value and leaves the state
                // untouched, so an earlier activation stays in place.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0Value);
            }

            @Override
            public NodeCost getCost() {
                int stateValue = this.state;
                // The state is 0 only until the first string call, after which the node reports
                // MONOMORPHIC because it has a single specialization.
                if (stateValue == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }
        }
    }

    @GeneratedBy(StringModuleBuiltins.FormatterFieldNameSplitNode.class)
    static final class FormatterFieldNameSplitNodeFactory implements NodeFactory<StringModuleBuiltins.FormatterFieldNameSplitNode> {

        private static final FormatterFieldNameSplitNodeFactory FORMATTER_FIELD_NAME_SPLIT_NODE_FACTORY_INSTANCE = new FormatterFieldNameSplitNodeFactory();

        private FormatterFieldNameSplitNodeFactory() {
        }

        @Override
        public Class<StringModuleBuiltins.FormatterFieldNameSplitNode> getNodeClass() {
            return StringModuleBuiltins.FormatterFieldNameSplitNode.class;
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
        public StringModuleBuiltins.FormatterFieldNameSplitNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<StringModuleBuiltins.FormatterFieldNameSplitNode> getInstance() {
            return FORMATTER_FIELD_NAME_SPLIT_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static StringModuleBuiltins.FormatterFieldNameSplitNode create() {
            return new StringModuleBuiltinsFactory.FormatterFieldNameSplitNodeFactory.FormatterFieldNameSplitNodeGen();
        }

        /**
         * Same single-specialization layout as FormaterParserNodeGen, but its executeAndSpecialize
         * is declared to return Object rather than PSequenceIterator.
         */
        @GeneratedBy(StringModuleBuiltins.FormatterFieldNameSplitNode.class)
        static final class FormatterFieldNameSplitNodeGen extends StringModuleBuiltins.FormatterFieldNameSplitNode {

            @CompilerDirectives.CompilationFinal private int state;

            private FormatterFieldNameSplitNodeGen() {
            }

            @Override
            protected Object executeWithoutClinic(VirtualFrame frameValue,
                            Object arg0Value) {
                int stateValue = this.state;
                if (stateValue != 0 /* is-active */ && arg0Value instanceof TruffleString) {
                    TruffleString arg0Value_ = (TruffleString) arg0Value;
                    // The string case calls the inherited formatterParser method, just as the
                    // other generated node does.
                    return formatterParser(frameValue, arg0Value_);
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value);
            }

            private Object executeAndSpecialize(VirtualFrame frame, Object arg0Value) {
                int stateValue = this.state;
                if (arg0Value instanceof TruffleString) {
                    TruffleString arg0Value_ = (TruffleString) arg0Value;
                    // Setting bit 0 here is what lets executeWithoutClinic skip specialization for
                    // every later TruffleString argument.
                    this.state = stateValue = stateValue | 0b1 /* add-active  formatterParser(VirtualFrame, TruffleString) */;
                    return formatterParser(frame, arg0Value_);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0Value);
            }

            @Override
            public NodeCost getCost() {
                int stateValue = this.state;
                // The cost depends only on whether bit 0 has been set, since the node has no other
                // specialization to track.
                if (stateValue == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }
        }
    }
}
