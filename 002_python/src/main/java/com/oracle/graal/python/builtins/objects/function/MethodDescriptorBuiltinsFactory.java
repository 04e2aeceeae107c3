/*
 * Builds the node objects for two method-descriptor builtins: a repr node for builtin functions
 * and a get node that binds functions to an instance. getFactories exposes both through their
 * singleton factories. Each node keeps an int bit set recording which cases it has seen. execute
 * tries only the recorded cases; on a miss it leaves compiled code and calls executeAndSpecialize,
 * which picks the first matching case, records its bit and runs it. getCost reads the same bit
 * set, and the repr node also shares one lazily created formatter child between its two cases.
 */
package com.oracle.graal.python.builtins.objects.function;

import com.oracle.graal.python.builtins.objects.PNone;
import com.oracle.graal.python.builtins.objects.function.MethodDescriptorBuiltins.GetNode;
import com.oracle.graal.python.builtins.objects.function.MethodDescriptorBuiltins.ReprNode;
import com.oracle.graal.python.builtins.objects.str.StringUtils;
import com.oracle.graal.python.builtins.objects.str.StringUtils.SimpleTruffleStringFormatNode;
import com.oracle.graal.python.builtins.objects.str.StringUtilsFactory;
import com.oracle.graal.python.nodes.PGuards;
import com.oracle.graal.python.nodes.function.PythonBuiltinBaseNode;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.strings.TruffleString;

import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.List;

@GeneratedBy(MethodDescriptorBuiltins.class)
public final class MethodDescriptorBuiltinsFactory {

    @GeneratedBy(MethodDescriptorBuiltins.ReprNode.class)
    static final class ReprNodeFactory implements NodeFactory<ReprNode> {

        /**
         * One stateless instance serves every caller of getInstance, so the factory is never
         * constructed anywhere else.
         */
        private static final ReprNodeFactory REPR_NODE_FACTORY_INSTANCE = new ReprNodeFactory();

        @GeneratedBy(MethodDescriptorBuiltins.ReprNode.class)
        static final class ReprNodeGen extends ReprNode {

            /**
             * Bit 0b1 marks reprModuleFunction and bit 0b10 marks reprClassFunction as seen.
             * CompilationFinal lets compiled code treat the value as a constant, which is why it
             * is only changed after transferToInterpreterAndInvalidate.
             */
            @CompilationFinal private int state_0_;
            /**
             * Stays null until the first call is specialized; after that, both repr cases use this
             * one instance.
             */
            @Node.Child private StringUtils.SimpleTruffleStringFormatNode formatter;

            private ReprNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                // A zero state means no case has run yet, so every type check is skipped and
                // control goes straight to the slow path.
                if (state_0 != 0 /* is-active */ ) {
                    if (arg0Value instanceof PBuiltinFunction) {
                        PBuiltinFunction arg0Value_ = (PBuiltinFunction) arg0Value;
                        if ((state_0 & 0b1) != 0 /* is-active reprModuleFunction(PBuiltinFunction, SimpleTruffleStringFormatNode) */) {
                            {
                                SimpleTruffleStringFormatNode formatter__ = this.formatter;
                                // The formatter null check keeps the fast path from calling a case
                                // before its child exists. A null enclosing type is what separates
                                // module-level functions from functions defined on a class.
                                if (formatter__ != null && (arg0Value_.getEnclosingType() == null)) {
                                    return reprModuleFunction(arg0Value_, formatter__);
                                }
                            }
                        }
                        if ((state_0 & 0b10) != 0 /* is-active reprClassFunction(PBuiltinFunction, SimpleTruffleStringFormatNode) */) {
                            {
                                SimpleTruffleStringFormatNode formatter__1 = this.formatter;
                                if (formatter__1 != null && (arg0Value_.getEnclosingType() != null)) {
                                    return reprClassFunction(arg0Value_, formatter__1);
                                }
                            }
                        }
                    }
                }
                // Compiled code built on the old state must be discarded, because the state field
                // is about to gain a bit.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value);
            }

            private TruffleString executeAndSpecialize(Object arg0Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PBuiltinFunction) {
                    PBuiltinFunction arg0Value_ = (PBuiltinFunction) arg0Value;
                    // For example, a builtin with no enclosing type takes this branch and sets
                    // state 0b01. If a class-bound builtin arrives later, it adds 0b10 and the
                    // state becomes 0b11.
                    if ((arg0Value_.getEnclosingType() == null)) {
                        SimpleTruffleStringFormatNode formatter__shared = this.formatter;
                        SimpleTruffleStringFormatNode formatter__;
                        if (formatter__shared != null) {
                            formatter__ = formatter__shared;
                        } else {
                            // insert adopts the new node as a child of this node, so it takes part
                            // in the node tree.
                            formatter__ = super.insert((StringUtilsFactory.SimpleTruffleStringFormatNodeGen.create()));
                            if (formatter__ == null) {
                                throw new IllegalStateException("Specialization 'reprModuleFunction(PBuiltinFunction, SimpleTruffleStringFormatNode)' contains a shared cache with name 'simpleTruffleStringFormatNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                        }
                        // The formatter is published only if no earlier call stored one, so both
                        // cases keep sharing a single instance. The fence orders the writes that
                        // build the child before the write that publishes its reference.
                        if (this.formatter == null) {
                            VarHandle.storeStoreFence();
                            this.formatter = formatter__;
                        }
                        // The bit is set only after the formatter is stored, so a later fast-path
                        // call that sees the bit finds a non-null child.
                        state_0 = state_0_ = state_0 | 0b1 /* add-active reprModuleFunction(PBuiltinFunction, SimpleTruffleStringFormatNode) */;
                        return reprModuleFunction(arg0Value_, formatter__);
                    }
                    if ((arg0Value_.getEnclosingType() != null)) {
                        SimpleTruffleStringFormatNode formatter__1_shared = this.formatter;
                        SimpleTruffleStringFormatNode formatter__1;
                        if (formatter__1_shared != null) {
                            formatter__1 = formatter__1_shared;
                        } else {
                            formatter__1 = super.insert((StringUtilsFactory.SimpleTruffleStringFormatNodeGen.create()));
                            if (formatter__1 == null) {
                                throw new IllegalStateException("Specialization 'reprClassFunction(PBuiltinFunction, SimpleTruffleStringFormatNode)' contains a shared cache with name 'simpleTruffleStringFormatNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                        }
                        if (this.formatter == null) {
                            VarHandle.storeStoreFence();
                            this.formatter = formatter__1;
                        }
                        state_0 = state_0_ = state_0 | 0b10 /* add-active reprClassFunction(PBuiltinFunction, SimpleTruffleStringFormatNode) */;
                        return reprClassFunction(arg0Value_, formatter__1);
                    }
                }
                // Reached for any argument that is not a PBuiltinFunction. The single null entry
                // stands for the one argument, which has no child node producing it.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                }
                // Subtracting one and masking clears the lowest set bit, so the result is zero
                // only when exactly one bit is set. For example, 0b10 & 0b01 is 0, giving
                // monomorphic, while 0b11 & 0b10 is 0b10, giving polymorphic.
                if ((state_0 & (state_0 - 1)) == 0 /* is-exactly-one */ ) {
                    return NodeCost.MONOMORPHIC;
                }
                return NodeCost.POLYMORPHIC;
            }

        }
        private ReprNodeFactory() {
        }

        @Override
        public Class<ReprNode> getNodeClass() {
            return ReprNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // One entry, matching the single argument that execute takes after the frame.
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // A single signature with no extra arguments, which is why createNode accepts only
            // empty bindings.
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public ReprNode createNode(Object... bindings) {
            // Any non-empty bindings array is rejected, because the node takes no construction
            // arguments.
            if (bindings.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<ReprNode> getInstance() {
            return REPR_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static ReprNode create() {
            return new ReprNodeGen();
        }

    }

    @GeneratedBy(MethodDescriptorBuiltins.GetNode.class)
    public static final class GetNodeFactory implements NodeFactory<GetNode> {

        private static final GetNodeFactory GET_NODE_FACTORY_INSTANCE = new GetNodeFactory();

        @GeneratedBy(MethodDescriptorBuiltins.GetNode.class)
        public static final class GetNodeGen extends GetNode {

            /**
             * The bits, from low to high, mark doMethod (0b1), doFunction (0b10), doBuiltinMethod
             * (0b100), doBuiltinMethodWithDeclaringClass (0b1000) and doBuiltinFunction (0b10000).
             */
            @CompilationFinal private int state_0_;

            private GetNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value) {
                int state_0 = state_0_;
                if (state_0 != 0 /* is-active */ ) {
                    // The mask 0b11 tests whether either PFunction case is active before the type
                    // check is paid for. If neither is active, the whole block is skipped.
                    if ((state_0 & 0b11) != 0 /* is-active doMethod(PFunction, Object, Object), doFunction(PFunction, PNone, Object) */ && arg0Value instanceof PFunction) {
                        PFunction arg0Value_ = (PFunction) arg0Value;
                        // The second argument decides the binding. When it is not None, the
                        // doMethod path is used; when it is a PNone, the doFunction path is used.
                        if ((state_0 & 0b1) != 0 /* is-active doMethod(PFunction, Object, Object) */ && (!(PGuards.isPNone(arg1Value)))) {
                            return doMethod(arg0Value_, arg1Value, arg2Value);
                        }
                        if ((state_0 & 0b10) != 0 /* is-active doFunction(PFunction, PNone, Object) */ && arg1Value instanceof PNone) {
                            return doFunction(arg0Value_, (PNone) arg1Value, arg2Value);
                        }
                    }
                    // The mask 0b11100 covers the three PBuiltinFunction cases together, in the
                    // same way as the PFunction mask above.
                    if ((state_0 & 0b11100) != 0 /* is-active doBuiltinMethod(PBuiltinFunction, Object, Object), doBuiltinMethodWithDeclaringClass(PBuiltinFunction, Object, Object), doBuiltinFunction(PBuiltinFunction, PNone, Object) */ && arg0Value instanceof PBuiltinFunction) {
                        PBuiltinFunction arg0Value_1 = (PBuiltinFunction) arg0Value;
                        // For builtins with a non-None instance, needsDeclaringType splits the
                        // call into the plain method case and the declaring-class case.
                        if ((state_0 & 0b100) != 0 /* is-active doBuiltinMethod(PBuiltinFunction, Object, Object) */ && (!(PGuards.isPNone(arg1Value))) && (!(arg0Value_1.needsDeclaringType()))) {
                            return doBuiltinMethod(arg0Value_1, arg1Value, arg2Value);
                        }
                        if ((state_0 & 0b1000) != 0 /* is-active doBuiltinMethodWithDeclaringClass(PBuiltinFunction, Object, Object) */ && (!(PGuards.isPNone(arg1Value))) && (arg0Value_1.needsDeclaringType())) {
                            return doBuiltinMethodWithDeclaringClass(arg0Value_1, arg1Value, arg2Value);
                        }
                        if ((state_0 & 0b10000) != 0 /* is-active doBuiltinFunction(PBuiltinFunction, PNone, Object) */ && arg1Value instanceof PNone) {
                            return doBuiltinFunction(arg0Value_1, (PNone) arg1Value, arg2Value);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value, arg1Value, arg2Value);
            }

            @Override
            protected Object execute1(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value) {
                // This second entry point forwards to execute, so both use the same state bits and
                // slow path.
                return execute(frameValue, arg0Value, arg1Value, arg2Value);
            }

            private Object executeAndSpecialize(Object arg0Value, Object arg1Value, Object arg2Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PFunction) {
                    PFunction arg0Value_ = (PFunction) arg0Value;
                    // The non-None check comes before the PNone test, so the order of these
                    // branches matches the fast path. For example, a PFunction with a PNone second
                    // argument fails this guard and records 0b10 below.
                    if ((!(PGuards.isPNone(arg1Value)))) {
                        state_0 = state_0_ = state_0 | 0b1 /* add-active doMethod(PFunction, Object, Object) */;
                        return doMethod(arg0Value_, arg1Value, arg2Value);
                    }
                    if (arg1Value instanceof PNone) {
                        state_0 = state_0_ = state_0 | 0b10 /* add-active doFunction(PFunction, PNone, Object) */;
                        return doFunction(arg0Value_, (PNone) arg1Value, arg2Value);
                    }
                }
                if (arg0Value instanceof PBuiltinFunction) {
                    PBuiltinFunction arg0Value_1 = (PBuiltinFunction) arg0Value;
                    // The order here matters as well. A builtin that needs no declaring type, with
                    // an instance present, records 0b100. One that does need it falls through and
                    // records 0b1000 in the next branch.
                    if ((!(PGuards.isPNone(arg1Value))) && (!(arg0Value_1.needsDeclaringType()))) {
                        state_0 = state_0_ = state_0 | 0b100 /* add-active doBuiltinMethod(PBuiltinFunction, Object, Object) */;
                        return doBuiltinMethod(arg0Value_1, arg1Value, arg2Value);
                    }
                    if ((!(PGuards.isPNone(arg1Value))) && (arg0Value_1.needsDeclaringType())) {
                        state_0 = state_0_ = state_0 | 0b1000 /* add-active doBuiltinMethodWithDeclaringClass(PBuiltinFunction, Object, Object) */;
                        return doBuiltinMethodWithDeclaringClass(arg0Value_1, arg1Value, arg2Value);
                    }
                    // Only a second argument that is a PNone reaches doBuiltinFunction and records
                    // 0b10000.
                    if (arg1Value instanceof PNone) {
                        state_0 = state_0_ = state_0 | 0b10000 /* add-active doBuiltinFunction(PBuiltinFunction, PNone, Object) */;
                        return doBuiltinFunction(arg0Value_1, (PNone) arg1Value, arg2Value);
                    }
                }
                // Reached when the first argument is neither a PFunction nor a PBuiltinFunction,
                // or when no guard above matched. There is one null entry for each of the three
                // arguments.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null, null}, arg0Value, arg1Value, arg2Value);
            }

            @Override
            public NodeCost getCost() {
                // The same rule as in the repr node: no bits means uninitialized, one bit means
                // monomorphic and several bits mean polymorphic.
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                }
                if ((state_0 & (state_0 - 1)) == 0 /* is-exactly-one */ ) {
                    return NodeCost.MONOMORPHIC;
                }
                return NodeCost.POLYMORPHIC;
            }

        }
        private GetNodeFactory() {
        }

        @Override
        public Class<GetNode> getNodeClass() {
            return GetNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Three entries, one for each argument that execute takes after the frame.
            return Arrays.asList(Node.class, Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public GetNode createNode(Object... bindings) {
            // As with the repr factory, only the empty bindings form is accepted.
            if (bindings.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<GetNode> getInstance() {
            return GET_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static GetNode create() {
            return new GetNodeGen();
        }

    }
    /**
     * Both singletons are returned in a fixed-size list, with the get factory first and the repr
     * factory second.
     */
    public static List<NodeFactory<? extends PythonBuiltinBaseNode>> getFactories() {
        return Arrays.asList(GetNodeFactory.getInstance(), ReprNodeFactory.getInstance());
    }

}
