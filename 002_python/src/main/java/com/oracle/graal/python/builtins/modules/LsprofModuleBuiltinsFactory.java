/*
 * Builds the node for the lsprof module's LsprofNew builtin and exposes its single factory through
 * getFactories. The factory checks the one-argument create signature and wraps three
 * ReadArgumentNode children. The node has one case, doit, which needs the second argument to be an
 * Object[] and the third a PKeyword[]. The first matching call records that case in state_0_, and
 * later calls test the same types directly. A mismatch at that point raises
 * UnsupportedSpecializationException.
 */
package com.oracle.graal.python.builtins.modules;

import com.oracle.graal.python.builtins.objects.function.PKeyword;
import com.oracle.graal.python.nodes.argument.ReadArgumentNode;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@GeneratedBy(LsprofModuleBuiltins.class)
@SuppressWarnings("unused")
public final class LsprofModuleBuiltinsFactory {

    public static List<NodeFactory<LsprofModuleBuiltins.LsprofNew>> getFactories() {
        // singletonList returns an immutable one-element list holding the shared factory.
        return Collections.singletonList(LsprofModuleBuiltinsFactory.LsprofNewFactory.getInstance());
    }

    @GeneratedBy(LsprofModuleBuiltins.LsprofNew.class)
    static final class LsprofNewFactory implements NodeFactory<LsprofModuleBuiltins.LsprofNew> {

        private static final LsprofModuleBuiltinsFactory.LsprofNewFactory LSPROF_NEW_FACTORY_INSTANCE = new LsprofModuleBuiltinsFactory.LsprofNewFactory();

        private LsprofNewFactory() {
        }

        @Override
        public Class<LsprofModuleBuiltins.LsprofNew> getNodeClass() {
            return LsprofModuleBuiltins.LsprofNew.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Three evaluated arguments in order: one handed to doit as a plain Object, then the
            // positional array and the keyword array.
            return Arrays.asList(
                            ReadArgumentNode.class,
                            ReadArgumentNode.class,
                            ReadArgumentNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                            Arrays.asList(ReadArgumentNode[].class));
        }

        @Override
        public LsprofModuleBuiltins.LsprofNew createNode(Object... arguments) {
            // Exactly one argument, either null or a ReadArgumentNode[], is accepted; anything
            // else raises IllegalArgumentException.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Package-private, unlike the public create, so only code in this package obtains the
         * singleton through this method.
         */
        static NodeFactory<LsprofModuleBuiltins.LsprofNew> getInstance() {
            return LsprofModuleBuiltinsFactory.LsprofNewFactory.LSPROF_NEW_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static LsprofModuleBuiltins.LsprofNew create(ReadArgumentNode[] arguments) {
            return new LsprofModuleBuiltinsFactory.LsprofNewFactory.LsprofNewNodeGen(arguments);
        }

        @GeneratedBy(LsprofModuleBuiltins.LsprofNew.class)
        static final class LsprofNewNodeGen extends LsprofModuleBuiltins.LsprofNew {

            /**
             * Only bit 0b1 is used, for doit; zero means no call has been specialized yet.
             */
            @CompilationFinal private int state_0_;
            @Child private ReadArgumentNode arguments0_;
            @Child private ReadArgumentNode arguments1_;
            @Child private ReadArgumentNode arguments2_;

            private LsprofNewNodeGen(ReadArgumentNode[] arguments) {
                // When the array is null or shorter than three, the missing readers stay null.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.arguments2_ = arguments != null && 2 < arguments.length ? arguments[2] : null;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                int state_0 = state_0_;
                // All three arguments are evaluated before the type test, so each reader runs once
                // per call.
                Object arguments0Value = this.arguments0_.execute(frameValue);
                Object arguments1Value = this.arguments1_.execute(frameValue);
                Object arguments2Value = this.arguments2_.execute(frameValue);
                if (state_0 != 0 /* is-active */) {
                    // The first argument is not type-checked, because doit takes any Object there.
                    if ((state_0 & 0b1) != 0 /* is-active doit(Object, Object[], PKeyword[]) */ && arguments1Value instanceof Object[]) {
                        Object[] arguments1Value_ = (Object[]) arguments1Value;
                        if (arguments2Value instanceof PKeyword[]) {
                            PKeyword[] arguments2Value_ = (PKeyword[]) arguments2Value;
                            return doit(arguments0Value, arguments1Value_, arguments2Value_);
                        }
                    }
                }
                // Reached on the first call or when the argument types are not Object[] and
                // PKeyword[]; compiled code is invalidated and the slow path decides.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arguments0Value, arguments1Value, arguments2Value);
            }

            private Profiler executeAndSpecialize(Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                int state_0 = state_0_;
                if (arguments1Value instanceof Object[]) {
                    Object[] arguments1Value_ = (Object[]) arguments1Value;
                    if (arguments2Value instanceof PKeyword[]) {
                        PKeyword[] arguments2Value_1 = (PKeyword[]) arguments2Value;
                        // The bit is set before doit runs, so the case stays active even if doit
                        // throws.
                        this.state_0_ = state_0 = state_0 | 0b1 /* add-active doit(Object, Object[], PKeyword[]) */;
                        return doit(arguments0Value, arguments1Value_, arguments2Value_1);
                    }
                }
                // On a type mismatch, the exception carries the three reader nodes and the values
                // they produced, in matching order.
                throw new UnsupportedSpecializationException(this, new Node[] {this.arguments0_, this.arguments1_, this.arguments2_}, arguments0Value, arguments1Value, arguments2Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                }
                // Any nonzero state can only be the single doit bit, so the cost is MONOMORPHIC.
                return NodeCost.MONOMORPHIC;
            }
        }
    }

}
