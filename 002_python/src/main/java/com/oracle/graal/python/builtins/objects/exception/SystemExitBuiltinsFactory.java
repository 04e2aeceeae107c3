/*
 * Provides Truffle node factories for two Python exception builtins, an initializer and a code
 * accessor, and lists both for registration. Each factory accepts one ReadArgumentNode[] and
 * builds a node whose first two readers become its children. On every call the node evaluates both
 * readers, then takes a fast path once its state bit is set and its cached helper child is
 * present. Otherwise it drops to the interpreter, inserts the helper, sets the bit and runs the
 * call there.
 */
package com.oracle.graal.python.builtins.objects.exception;

import com.oracle.graal.python.builtins.objects.exception.SystemExitBuiltins.CodeNode;
import com.oracle.graal.python.builtins.objects.exception.SystemExitBuiltins.InitNode;
import com.oracle.graal.python.nodes.argument.ReadArgumentNode;
import com.oracle.graal.python.nodes.function.PythonBuiltinNode;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;

import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

@GeneratedBy(SystemExitBuiltins.class)
public final class SystemExitBuiltinsFactory {

    @GeneratedBy(SystemExitBuiltins.InitNode.class)
    public static final class InitNodeFactory implements NodeFactory<InitNode> {

        /**
         * There is one create signature, a single ReadArgumentNode[]; createNode checks for
         * exactly this shape.
         */
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList(ReadArgumentNode[].class));
        }

        public Class<InitNode> getNodeClass() {
            return InitNode.class;
        }

        /**
         * The executed node reads two values: the first reader yields self and the second yields
         * the argument array.
         */
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(
                    ReadArgumentNode.class,
                    ReadArgumentNode.class);
        }

        /**
         * Only a one-element varargs call is accepted; two elements, or a non-array element, throw
         * IllegalArgumentException. A null element passes the check, and the constructor then
         * leaves both child readers null.
         */
        public InitNode createNode(Object... arguments) {
            if (arguments.length != 1) {
                throw new IllegalArgumentException("Invalid create signature.");
            } else if (!(arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                throw new IllegalArgumentException("Invalid create signature.");
            } else {
                return create((ReadArgumentNode[]) arguments[0]);
            }
        }

        public static NodeFactory<InitNode> getInstance() {
            return INSTANCE;
        }

        @NeverDefault
        public static InitNode create(ReadArgumentNode[] arguments) {
            return new InitNodeGen(arguments);
        }

        @GeneratedBy(SystemExitBuiltins.InitNode.class)
        public static final class InitNodeGen extends InitNode {

            @Child private ReadArgumentNode arguments0Node_;
            @Child private ReadArgumentNode arguments1Node_;
            /**
             * Bit 0b1 marks the initNoArgs specialization as active, and zero means no call has
             * specialized yet. Because the field is compilation-final, compiled code treats it as
             * a constant, so any write must be preceded by invalidation.
             */
            @CompilerDirectives.CompilationFinal private int state_;
            @Child private BaseExceptionBuiltins.BaseExceptionInitNode baseExceptionInitNode_;

            private InitNodeGen(ReadArgumentNode[] arguments) {
                // A missing array or a short array yields null readers; entries after the second
                // are ignored.
                this.arguments0Node_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1Node_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                int state = state_;
                Object arguments0Value = this.arguments0Node_.execute(frameValue);
                Object arguments1Value = this.arguments1Node_.execute(frameValue);
                // The fast path needs the active bit, a PBaseException self, an Object[] args and
                // an already published helper. If any one fails, control falls through to
                // respecialization.
                if (state != 0 && arguments0Value instanceof PBaseException) {
                    PBaseException self = (PBaseException) arguments0Value;
                    if (arguments1Value instanceof Object[]) {
                        Object[] args = (Object[]) arguments1Value;
                        BaseExceptionBuiltins.BaseExceptionInitNode baseExceptionInitNodeValue = this.baseExceptionInitNode_;
                        if (baseExceptionInitNodeValue != null) {
                            return initNoArgs(self, args, baseExceptionInitNodeValue);
                        }
                    }
                }
                // Leaves compiled code and invalidates it, because executeAndSpecialize may write
                // state_ and the child field that compiled code assumed fixed.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arguments0Value, arguments1Value);
            }

            private Object executeAndSpecialize(Object arguments0Value, Object arguments1Value) {
                int state = state_;
                if (arguments0Value instanceof PBaseException) {
                    PBaseException self = (PBaseException) arguments0Value;
                    if (arguments1Value instanceof Object[]) {
                        Object[] args = (Object[]) arguments1Value;
                        // insert adopts the new helper into this node's tree so that it gets a
                        // parent before it runs.
                        BaseExceptionBuiltins.BaseExceptionInitNode baseExceptionInitNodeValue = this.insert((BaseExceptionBuiltins.BaseExceptionInitNode) BaseExceptionBuiltinsFactory.BaseExceptionInitNodeFactory.create());
                        Objects.requireNonNull(baseExceptionInitNodeValue, "Specialization 'initNoArgs(PBaseException, Object[], BaseExceptionInitNode)' cache 'baseExceptionInitNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        // The fence orders the helper's construction before its publication in the
                        // field, so a thread that reads the field never sees a partly built node.
                        VarHandle.storeStoreFence();
                        this.baseExceptionInitNode_ = baseExceptionInitNodeValue;
                        // The bit is set only after the helper is stored, so a fast path that sees
                        // the bit also finds the helper; the null check on the helper still guards
                        // the other order.
                        state = state | 0b1 /* add-active-specialization-instance */;
                        state_ = state;
                        return initNoArgs(self, args, baseExceptionInitNodeValue);
                    }
                }
                // Reached, for example, when self is not a PBaseException or the second value is
                // not an Object[]; the exception carries both child readers and both values.
                throw new UnsupportedSpecializationException(this, new Node[] {this.arguments0Node_, this.arguments1Node_}, arguments0Value, arguments1Value);
            }

            @Override
            public NodeCost getCost() {
                int state = state_;
                if (state == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }

        /**
         * A single shared factory instance is returned by getInstance, and getFactories passes it
         * on.
         */
        private static final InitNodeFactory INSTANCE = new InitNodeFactory();

    }
    @GeneratedBy(SystemExitBuiltins.CodeNode.class)
    public static final class CodeNodeFactory implements NodeFactory<CodeNode> {

        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList(ReadArgumentNode[].class));
        }

        public Class<CodeNode> getNodeClass() {
            return CodeNode.class;
        }

        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(
                    ReadArgumentNode.class,
                    ReadArgumentNode.class);
        }

        public CodeNode createNode(Object... arguments) {
            if (arguments.length != 1) {
                throw new IllegalArgumentException("Invalid create signature.");
            } else if (!(arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                throw new IllegalArgumentException("Invalid create signature.");
            } else {
                return create((ReadArgumentNode[]) arguments[0]);
            }
        }

        public static NodeFactory<CodeNode> getInstance() {
            return INSTANCE;
        }

        @NeverDefault
        public static CodeNode create(ReadArgumentNode[] arguments) {
            return new CodeNodeGen(arguments);
        }

        @GeneratedBy(SystemExitBuiltins.CodeNode.class)
        public static final class CodeNodeGen extends CodeNode {

            /**
             * These mirror the init node's readers: the first yields self and the second is passed
             * unchecked as the value argument of generic.
             */
            @Child private ReadArgumentNode arguments0Node_;
            @Child private ReadArgumentNode arguments1Node_;
            /**
             * Bit 0b1 records that the generic specialization is active and that attrNode_ has
             * been published.
             */
            @CompilerDirectives.CompilationFinal private int state_;
            @Child private BaseExceptionAttrNode attrNode_;

            private CodeNodeGen(ReadArgumentNode[] arguments) {
                this.arguments0Node_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1Node_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                int state = state_;
                Object arguments0Value = this.arguments0Node_.execute(frameValue);
                Object arguments1Value = this.arguments1Node_.execute(frameValue);
                // Unlike the init node, this fast path does not test the second value, so any
                // object, including null, reaches generic.
                if (state != 0 && arguments0Value instanceof PBaseException) {
                    PBaseException self = (PBaseException) arguments0Value;
                    BaseExceptionAttrNode attrNodeValue = this.attrNode_;
                    if (attrNodeValue != null) {
                        return generic(self, arguments1Value, attrNodeValue);
                    }
                }
                // A state of zero, a self that is not a PBaseException, or a helper not yet seen
                // all lead here and rebuild the specialization in the interpreter.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arguments0Value, arguments1Value);
            }

            private Object executeAndSpecialize(Object arguments0Value, Object arguments1Value) {
                int state = state_;
                if (arguments0Value instanceof PBaseException) {
                    PBaseException self = (PBaseException) arguments0Value;
                    // This creates and adopts a new attribute helper. It runs only while
                    // specializing, and later calls reuse the stored child.
                    BaseExceptionAttrNode attrNodeValue = this.insert(BaseExceptionAttrNodeGen.create());
                    Objects.requireNonNull(attrNodeValue, "Specialization 'generic(PBaseException, Object, BaseExceptionAttrNode)' cache 'attrNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // As in the init node, the fence makes the helper fully visible before the
                    // field write that exposes it.
                    VarHandle.storeStoreFence();
                    this.attrNode_ = attrNodeValue;
                    state = state | 0b1 /* add-active-specialization-instance */;
                    state_ = state;
                    return generic(self, arguments1Value, attrNodeValue);
                }
                // Only a first value that is not a PBaseException can reach this throw, since the
                // second value is not constrained.
                throw new UnsupportedSpecializationException(this, new Node[] {this.arguments0Node_, this.arguments1Node_}, arguments0Value, arguments1Value);
            }

            @Override
            public NodeCost getCost() {
                int state = state_;
                if (state == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }

        private static final CodeNodeFactory INSTANCE = new CodeNodeFactory();

    }

    /**
     * Returns both factory singletons in a fixed order, InitNodeFactory first, typed as
     * PythonBuiltinNode factories so that callers can register them together.
     */
    public static List<NodeFactory<? extends PythonBuiltinNode>> getFactories() {
        return Arrays.asList(
                InitNodeFactory.getInstance(),
                CodeNodeFactory.getInstance());
    }

}
