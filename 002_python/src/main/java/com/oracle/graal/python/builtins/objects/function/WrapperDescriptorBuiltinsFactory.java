/*
 * Supplies NodeFactory instances for two builtin nodes: GetNode, which takes three arguments, and
 * ReprNode, which takes one. getFactories returns both so they can be registered together. Each
 * created node keeps a state_0_ bit mask of the cases already seen; its execute methods test those
 * bits plus type guards on a fast path, and otherwise leave compiled code, pick a case in
 * executeAndSpecialize, set its bit and run it. Arguments that match no case end in
 * UnsupportedSpecializationException.
 */
package com.oracle.graal.python.builtins.objects.function;

import com.oracle.graal.python.builtins.objects.PNone;
import com.oracle.graal.python.builtins.objects.str.StringUtils;
import com.oracle.graal.python.builtins.objects.str.StringUtilsFactory;
import com.oracle.graal.python.nodes.PGuards;
import com.oracle.graal.python.nodes.function.PythonBuiltinBaseNode;
import com.oracle.truffle.api.CompilerDirectives;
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
import java.util.Objects;

@GeneratedBy(WrapperDescriptorBuiltins.class)
public final class WrapperDescriptorBuiltinsFactory {

    public static List<NodeFactory<? extends PythonBuiltinBaseNode>> getFactories() {
        // GetNode comes first, then ReprNode; both factories are singletons, so repeated calls
        // return the same instances.
        return Arrays.asList(GetNodeFactory.getInstance(), ReprNodeFactory.getInstance());
    }

    /**
     * Factory to generate {@link WrapperDescriptorBuiltins.GetNode}.
     */
    @GeneratedBy(WrapperDescriptorBuiltins.GetNode.class)
    public static final class GetNodeFactory implements NodeFactory<WrapperDescriptorBuiltins.GetNode> {

        private GetNodeFactory() {
        }

        @Override
        public Class<WrapperDescriptorBuiltins.GetNode> getNodeClass() {
            return WrapperDescriptorBuiltins.GetNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Three child slots, one per argument that execute receives.
            return Arrays.asList(Node.class, Node.class,
                            Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // One empty signature: create takes no arguments, which matches the length check in
            // createNode.
            return Arrays.asList(
                            Arrays.asList());
        }

        @Override
        public WrapperDescriptorBuiltins.GetNode createNode(Object... arguments) {
            // Only an empty argument array is accepted; any argument, even null, is rejected.
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<WrapperDescriptorBuiltins.GetNode> getInstance() {
            return GET_NODE_FACTORY_INSTANCE;
        }

        /**
         * Created during class initialization, before any getInstance call can return it.
         */
        private static final GetNodeFactory GET_NODE_FACTORY_INSTANCE = new GetNodeFactory();

        @NeverDefault
        public static WrapperDescriptorBuiltins.GetNode create() {
            return new GetNodeGen();
        }

        @GeneratedBy(WrapperDescriptorBuiltins.GetNode.class)
        public static final class GetNodeGen extends WrapperDescriptorBuiltins.GetNode {

            /**
             * Bit 0b1 is doMethod, 0b10 doFunction, 0b100 doBuiltinMethod, 0b1000
             * doBuiltinFunction. Bits are only ever added, never cleared.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;

            private GetNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value) {
                int state_0 = this.state_0_;
                if (state_0 != 0 /* is-active */) {
                    // The pair test (0b11) lets a PFunction skip both case checks when neither
                    // PFunction case has been seen yet; it then falls through to specialization.
                    if ((state_0 & 0b11) != 0 /* is-active doFunction(PFunction, PNone, Object) || doMethod(PFunction, Object, Object) */ && arg0Value instanceof PFunction) {
                        PFunction arg0Value_ = (PFunction) arg0Value;
                        // The method case is tested before the function case. A second argument
                        // that PGuards.isPNone rejects selects doMethod; a PNone second argument
                        // selects doFunction. For example, a PFunction with PNone as the second
                        // argument and only bit 0b1 set misses both tests and goes on to
                        // specialize doFunction.
                        if ((state_0 & 0b1) != 0 /* is-active doMethod(PFunction, Object, Object) */ && !PGuards.isPNone(arg1Value)) {
                            return doMethod(arg0Value_, arg1Value, arg2Value);
                        }
                        if ((state_0 & 0b10) != 0 /* is-active doFunction(PFunction, PNone, Object) */ && arg1Value instanceof PNone) {
                            PNone arg1Value_ = (PNone) arg1Value;
                            return doFunction(arg0Value_, arg1Value_, arg2Value);
                        }
                    }
                    // Same two-way split for PBuiltinFunction, under the 0b1100 pair of bits.
                    if ((state_0 & 0b1100) != 0 /* is-active doBuiltinFunction(PBuiltinFunction, PNone, Object) || doBuiltinMethod(PBuiltinFunction, Object, Object) */ && arg0Value instanceof PBuiltinFunction) {
                        PBuiltinFunction arg0Value_1 = (PBuiltinFunction) arg0Value;
                        if ((state_0 & 0b100) != 0 /* is-active doBuiltinMethod(PBuiltinFunction, Object, Object) */ && !PGuards.isPNone(arg1Value)) {
                            return doBuiltinMethod(arg0Value_1, arg1Value, arg2Value);
                        }
                        if ((state_0 & 0b1000) != 0 /* is-active doBuiltinFunction(PBuiltinFunction, PNone, Object) */ && arg1Value instanceof PNone) {
                            PNone arg1Value_ = (PNone) arg1Value;
                            return doBuiltinFunction(arg0Value_1, arg1Value_, arg2Value);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value, arg1Value, arg2Value);
            }

            /**
             * Same dispatch as execute and the same state word, so a case specialized through one
             * entry point is also fast on the other.
             */
            @Override
            protected Object execute1(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value) {
                int state_0 = this.state_0_;
                if (state_0 != 0 /* is-active */) {
                    if ((state_0 & 0b11) != 0 /* is-active doFunction(PFunction, PNone, Object) || doMethod(PFunction, Object, Object) */ && arg0Value instanceof PFunction) {
                        PFunction arg0Value_ = (PFunction) arg0Value;
                        if ((state_0 & 0b1) != 0 /* is-active doMethod(PFunction, Object, Object) */ && !PGuards.isPNone(arg1Value)) {
                            return doMethod(arg0Value_, arg1Value, arg2Value);
                        }
                        if ((state_0 & 0b10) != 0 /* is-active doFunction(PFunction, PNone, Object) */ && arg1Value instanceof PNone) {
                            PNone arg1Value_ = (PNone) arg1Value;
                            return doFunction(arg0Value_, arg1Value_, arg2Value);
                        }
                    }
                    if ((state_0 & 0b1100) != 0 /* is-active doBuiltinFunction(PBuiltinFunction, PNone, Object) || doBuiltinMethod(PBuiltinFunction, Object, Object) */ && arg0Value instanceof PBuiltinFunction) {
                        PBuiltinFunction arg0Value_1 = (PBuiltinFunction) arg0Value;
                        if ((state_0 & 0b100) != 0 /* is-active doBuiltinMethod(PBuiltinFunction, Object, Object) */ && !PGuards.isPNone(arg1Value)) {
                            return doBuiltinMethod(arg0Value_1, arg1Value, arg2Value);
                        }
                        if ((state_0 & 0b1000) != 0 /* is-active doBuiltinFunction(PBuiltinFunction, PNone, Object) */ && arg1Value instanceof PNone) {
                            PNone arg1Value_ = (PNone) arg1Value;
                            return doBuiltinFunction(arg0Value_1, arg1Value_, arg2Value);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value, arg1Value, arg2Value);
            }

            /**
             * Tests the cases in the same order as the fast path, adds the bit of the first match
             * and runs it. There are no cached nodes here, so no fence is needed. For example, a
             * first call with a PBuiltinFunction and PNone gives 0b1000; a later call with a
             * PFunction and a non-None object adds 0b1, giving 0b1001.
             */
            private Object executeAndSpecialize(Object arg0Value, Object arg1Value, Object arg2Value) {
                int state_0 = this.state_0_;
                if (arg0Value instanceof PFunction) {
                    PFunction arg0Value_ = (PFunction) arg0Value;
                    if (!PGuards.isPNone(arg1Value)) {
                        this.state_0_ = state_0 = state_0 | 0b1 /* add-active doMethod(PFunction, Object, Object) */;
                        return doMethod(arg0Value_, arg1Value, arg2Value);
                    }
                    if (arg1Value instanceof PNone) {
                        PNone arg1Value_ = (PNone) arg1Value;
                        this.state_0_ = state_0 = state_0 | 0b10 /* add-active doFunction(PFunction, PNone, Object) */;
                        return doFunction(arg0Value_, arg1Value_, arg2Value);
                    }
                }
                if (arg0Value instanceof PBuiltinFunction) {
                    PBuiltinFunction arg0Value_1 = (PBuiltinFunction) arg0Value;
                    if (!PGuards.isPNone(arg1Value)) {
                        this.state_0_ = state_0 = state_0 | 0b100 /* add-active doBuiltinMethod(PBuiltinFunction, Object, Object) */;
                        return doBuiltinMethod(arg0Value_1, arg1Value, arg2Value);
                    }
                    if (arg1Value instanceof PNone) {
                        PNone arg1Value_ = (PNone) arg1Value;
                        this.state_0_ = state_0 = state_0 | 0b1000 /* add-active doBuiltinFunction(PBuiltinFunction, PNone, Object) */;
                        return doBuiltinFunction(arg0Value_1, arg1Value_, arg2Value);
                    }
                }
                // Reached when the first argument is neither PFunction nor PBuiltinFunction, or
                // when the second argument passes neither the non-PNone guard nor the PNone type
                // test.
                throw new UnsupportedSpecializationException(this, new Node[]{null, null, null}, arg0Value, arg1Value, arg2Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = this.state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // Clearing the lowest set bit leaves zero only when exactly one bit is set:
                    // 0b100 & 0b011 is 0, so MONOMORPHIC; 0b1001 & 0b1000 is 0b1000, so
                    // POLYMORPHIC.
                    if ((state_0 & (state_0 - 1)) == 0 /* is-single-active */) {
                        return NodeCost.MONOMORPHIC;
                    } else {
                        return NodeCost.POLYMORPHIC;
                    }
                }
            }

        }
    }

    /**
     * Factory to generate {@link WrapperDescriptorBuiltins.ReprNode}.
     */
    @GeneratedBy(WrapperDescriptorBuiltins.ReprNode.class)
    static final class ReprNodeFactory implements NodeFactory<WrapperDescriptorBuiltins.ReprNode> {

        private ReprNodeFactory() {
        }

        @Override
        public Class<WrapperDescriptorBuiltins.ReprNode> getNodeClass() {
            return WrapperDescriptorBuiltins.ReprNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // A single child slot for the one argument.
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                            Arrays.asList());
        }

        @Override
        public WrapperDescriptorBuiltins.ReprNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<WrapperDescriptorBuiltins.ReprNode> getInstance() {
            return REPR_NODE_FACTORY_INSTANCE;
        }

        private static final ReprNodeFactory REPR_NODE_FACTORY_INSTANCE = new ReprNodeFactory();

        @NeverDefault
        public static WrapperDescriptorBuiltins.ReprNode create() {
            return new ReprNodeGen();
        }

        @GeneratedBy(WrapperDescriptorBuiltins.ReprNode.class)
        static final class ReprNodeGen extends WrapperDescriptorBuiltins.ReprNode {

            /**
             * Only bit 0b1 is used, for reprClassFunction.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;
            /**
             * Formatting node used by reprClassFunction; set once during specialization and read
             * on every fast call after that.
             */
            @Node.Child private StringUtils.SimpleTruffleStringFormatNode simpleTruffleStringFormatNode_;

            private ReprNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = this.state_0_;
                // The fast path needs the bit, a PBuiltinFunction argument and a non-null format
                // node. Any other argument type reaches executeAndSpecialize, which throws.
                if (state_0 != 0 /* is-active */ && arg0Value instanceof PBuiltinFunction) {
                    PBuiltinFunction arg0Value_ = (PBuiltinFunction) arg0Value;
                    StringUtils.SimpleTruffleStringFormatNode simpleTruffleStringFormatNode__ = this.simpleTruffleStringFormatNode_;
                    if (simpleTruffleStringFormatNode__ != null) {
                        return reprClassFunction(arg0Value_, simpleTruffleStringFormatNode__);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value);
            }

            private TruffleString executeAndSpecialize(Object arg0Value) {
                int state_0 = this.state_0_;
                if (arg0Value instanceof PBuiltinFunction) {
                    PBuiltinFunction arg0Value_ = (PBuiltinFunction) arg0Value;
                    StringUtils.SimpleTruffleStringFormatNode simpleTruffleStringFormatNode__;
                    // Inserting the node adopts it as a child. The fence below makes it fully
                    // visible before the field is set, and the state bit is set only after that.
                    simpleTruffleStringFormatNode__ = (StringUtils.SimpleTruffleStringFormatNode) this.insert(StringUtilsFactory.SimpleTruffleStringFormatNodeGen.create());
                    Objects.requireNonNull(simpleTruffleStringFormatNode__, "Specialization 'reprClassFunction(PBuiltinFunction, SimpleTruffleStringFormatNode)' cache 'simpleTruffleStringFormatNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.simpleTruffleStringFormatNode_ = simpleTruffleStringFormatNode__;
                    this.state_0_ = state_0 = state_0 | 0b1 /* add-active reprClassFunction(PBuiltinFunction, SimpleTruffleStringFormatNode) */;
                    return reprClassFunction(arg0Value_, simpleTruffleStringFormatNode__);
                }
                // Only PBuiltinFunction is handled; every other receiver is reported as an
                // unsupported specialization.
                throw new UnsupportedSpecializationException(this, new Node[]{null}, arg0Value);
            }

            @Override
            public NodeCost getCost() {
                // With a single case, any nonzero state means MONOMORPHIC.
                int state_0 = this.state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }
}
