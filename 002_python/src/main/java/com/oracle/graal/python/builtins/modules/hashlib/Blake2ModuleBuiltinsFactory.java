/*
 * Builds BlakeNode instances and runs them: the node evaluates fourteen argument-reading children
 * and then calls either newDigest or fail. The choice is tracked in the int state_0_. Bit 0 marks
 * newDigest as active and bit 1 marks fail as active. Bits 2 and 3 are lent to the inlined
 * CreateDigestNode through subUpdater(2, 2). A fresh node has no active bit, so its first call
 * goes to executeAndSpecialize, which sets a bit and runs the matching method. Later calls take
 * the fast path while the argument types fit, and otherwise return to the interpreter to widen the
 * state.
 */
package com.oracle.graal.python.builtins.modules.hashlib;

import com.oracle.graal.python.builtins.modules.hashlib.Blake2ModuleBuiltins.BlakeNode;
import com.oracle.graal.python.builtins.modules.hashlib.HashlibModuleBuiltins.CreateDigestNode;
import com.oracle.graal.python.builtins.modules.hashlib.HashlibModuleBuiltinsFactory.CreateDigestNodeGen;
import com.oracle.graal.python.builtins.objects.PNone;
import com.oracle.graal.python.nodes.argument.ReadArgumentNode;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport.InlineTarget;
import com.oracle.truffle.api.dsl.InlineSupport.ReferenceField;
import com.oracle.truffle.api.dsl.InlineSupport.StateField;
import com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;

import java.lang.invoke.MethodHandles;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Holder for the BlakeNode factory. getFactories at the end is the only public way to reach it.
 */
@GeneratedBy(Blake2ModuleBuiltins.class)
public final class Blake2ModuleBuiltinsFactory {

    /**
     * Stateless factory. Its only instance is the static singleton below, and each createNode call
     * builds a new BlakeNodeGen.
     */
    @GeneratedBy(Blake2ModuleBuiltins.BlakeNode.class)
    static final class BlakeNodeFactory implements NodeFactory<BlakeNode> {

        private BlakeNodeFactory() {
        }

        @Override
        public Class<BlakeNode> getNodeClass() {
            return BlakeNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Fourteen entries, one per child field arg0Node to arg13Node, in the same order that
            // execute evaluates them.
            return Arrays.asList(ReadArgumentNode.class,
                            ReadArgumentNode.class,
                            ReadArgumentNode.class,
                            ReadArgumentNode.class,
                            ReadArgumentNode.class,
                            ReadArgumentNode.class,
                            ReadArgumentNode.class,
                            ReadArgumentNode.class,
                            ReadArgumentNode.class,
                            ReadArgumentNode.class,
                            ReadArgumentNode.class,
                            ReadArgumentNode.class,
                            ReadArgumentNode.class,
                            ReadArgumentNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // There is exactly one accepted creation shape: a single ReadArgumentNode array.
            return Arrays.asList(Arrays.asList(ReadArgumentNode[].class));
        }

        @Override
        public BlakeNode createNode(Object... arguments) {
            // Requires exactly one argument that is null or a ReadArgumentNode array. A null array
            // is passed on and leaves every child slot null. Zero arguments, two arguments, or one
            // argument of another type all throw IllegalArgumentException.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return BlakeNodeFactory.create((ReadArgumentNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<BlakeNode> getInstance() {
            return BLAKE_NODE_FACTORY_INSTANCE;
        }

        /**
         * Created eagerly when the class loads, so getInstance returns this same object on every
         * call.
         */
        private static final BlakeNodeFactory BLAKE_NODE_FACTORY_INSTANCE = new BlakeNodeFactory();

        @NeverDefault
        public static BlakeNode create(ReadArgumentNode[] arguments) {
            // Returns a fresh node each time, never null, as the @NeverDefault contract requires.
            return new BlakeNodeGen(arguments);
        }

        @GeneratedBy(Blake2ModuleBuiltins.BlakeNode.class)
        static final class BlakeNodeGen extends BlakeNode {

            @Node.Child private ReadArgumentNode arg0Node;
            @Node.Child private ReadArgumentNode arg1Node;
            @Node.Child private ReadArgumentNode arg2Node;
            @Node.Child private ReadArgumentNode arg3Node;
            @Node.Child private ReadArgumentNode arg4Node;
            @Node.Child private ReadArgumentNode arg5Node;
            @Node.Child private ReadArgumentNode arg6Node;
            @Node.Child private ReadArgumentNode arg7Node;
            @Node.Child private ReadArgumentNode arg8Node;
            @Node.Child private ReadArgumentNode arg9Node;
            @Node.Child private ReadArgumentNode arg10Node;
            @Node.Child private ReadArgumentNode arg11Node;
            @Node.Child private ReadArgumentNode arg12Node;
            @Node.Child private ReadArgumentNode arg13Node;
            @CompilationFinal @UnsafeAccessedField private int state_0_;
            /**
             * Gives the inlined CreateDigestNode access to state_0_, so its state bits live in the
             * same int as this node's state.
             */
            private static final StateField BLAKE_NODE_STATE_UPDATER = StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * Together with the three fields below, this is storage for the children of the
             * inlined CreateDigestNode. They are reached only through the ReferenceField handles
             * in INLINED_NEW_DIGEST_CREATE_NODE.
             */
            @Node.Child @UnsafeAccessedField private Node newDigest_createNode__field1_;
            @Node.Child @UnsafeAccessedField private Node newDigest_createNode__field2_;
            @Node.Child @UnsafeAccessedField private Node newDigest_createNode__field3_;
            @Node.Child @UnsafeAccessedField private Node newDigest_createNode__field4_;
            /**
             * One static instance is shared by every BlakeNodeGen. It reads and writes bits 2 and
             * 3 and the four fields of whichever node is passed to it as inliningTarget, which is
             * why newDigest always receives this node as that target.
             */
            private static final CreateDigestNode INLINED_NEW_DIGEST_CREATE_NODE = CreateDigestNodeGen.inline(InlineTarget.create(CreateDigestNode.class, BLAKE_NODE_STATE_UPDATER.subUpdater(2, 2),
                            ReferenceField.create(MethodHandles.lookup(), "newDigest_createNode__field1_", Node.class),
                            ReferenceField.create(MethodHandles.lookup(), "newDigest_createNode__field2_", Node.class),
                            ReferenceField.create(MethodHandles.lookup(), "newDigest_createNode__field3_", Node.class),
                            ReferenceField.create(MethodHandles.lookup(), "newDigest_createNode__field4_", Node.class)));

            private BlakeNodeGen(ReadArgumentNode[] arguments) {
                // Entries go through createCasts before they are split into slots. Slots beyond
                // the array's length stay null: a three-element array fills arg0Node to arg2Node
                // only. Entries past index 13 are ignored.
                ReadArgumentNode[] args_ = arguments != null ? this.createCasts(arguments) : null;
                this.arg0Node = args_ != null && 0 < args_.length ? args_[0] : null;
                this.arg1Node = args_ != null && 1 < args_.length ? args_[1] : null;
                this.arg2Node = args_ != null && 2 < args_.length ? args_[2] : null;
                this.arg3Node = args_ != null && 3 < args_.length ? args_[3] : null;
                this.arg4Node = args_ != null && 4 < args_.length ? args_[4] : null;
                this.arg5Node = args_ != null && 5 < args_.length ? args_[5] : null;
                this.arg6Node = args_ != null && 6 < args_.length ? args_[6] : null;
                this.arg7Node = args_ != null && 7 < args_.length ? args_[7] : null;
                this.arg8Node = args_ != null && 8 < args_.length ? args_[8] : null;
                this.arg9Node = args_ != null && 9 < args_.length ? args_[9] : null;
                this.arg10Node = args_ != null && 10 < args_.length ? args_[10] : null;
                this.arg11Node = args_ != null && 11 < args_.length ? args_[11] : null;
                this.arg12Node = args_ != null && 12 < args_.length ? args_[12] : null;
                this.arg13Node = args_ != null && 13 < args_.length ? args_[13] : null;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // The state is read once into a local, so every check in this call sees the same
                // snapshot.
                int state_0 = state_0_;
                // All fourteen children run in order before any type test, so their effects happen
                // whichever method is finally chosen.
                Object arg0Value_ = this.arg0Node.execute(frameValue);
                Object arg1Value_ = this.arg1Node.execute(frameValue);
                Object arg2Value_ = this.arg2Node.execute(frameValue);
                Object arg3Value_ = this.arg3Node.execute(frameValue);
                Object arg4Value_ = this.arg4Node.execute(frameValue);
                Object arg5Value_ = this.arg5Node.execute(frameValue);
                Object arg6Value_ = this.arg6Node.execute(frameValue);
                Object arg7Value_ = this.arg7Node.execute(frameValue);
                Object arg8Value_ = this.arg8Node.execute(frameValue);
                Object arg9Value_ = this.arg9Node.execute(frameValue);
                Object arg10Value_ = this.arg10Node.execute(frameValue);
                Object arg11Value_ = this.arg11Node.execute(frameValue);
                Object arg12Value_ = this.arg12Node.execute(frameValue);
                Object arg13Value_ = this.arg13Node.execute(frameValue);
                // A fresh node with state 0 skips both checks and goes straight to specialization.
                if ((state_0 & 0b11) != 0 /* is-active newDigest || fail */) {
                    // The newDigest path needs arg2 and arg6 to arg11 to be Integer, arg3 to arg5
                    // to be PNone, and arg12 and arg13 to be Boolean. arg0 and arg1 are passed
                    // through unchecked. If any test fails, control falls through to the fail
                    // check.
                    if ((state_0 & 0b1) != 0 /* is-state_0 newDigest */ && arg2Value_ instanceof Integer) {
                        int arg2Value__ = (int) arg2Value_;
                        if (arg3Value_ instanceof PNone) {
                            PNone arg3Value__ = (PNone) arg3Value_;
                            if (arg4Value_ instanceof PNone) {
                                PNone arg4Value__ = (PNone) arg4Value_;
                                if (arg5Value_ instanceof PNone) {
                                    PNone arg5Value__ = (PNone) arg5Value_;
                                    if (arg6Value_ instanceof Integer) {
                                        int arg6Value__ = (int) arg6Value_;
                                        if (arg7Value_ instanceof Integer) {
                                            int arg7Value__ = (int) arg7Value_;
                                            if (arg8Value_ instanceof Integer) {
                                                int arg8Value__ = (int) arg8Value_;
                                                if (arg9Value_ instanceof Integer) {
                                                    int arg9Value__ = (int) arg9Value_;
                                                    if (arg10Value_ instanceof Integer) {
                                                        int arg10Value__ = (int) arg10Value_;
                                                        if (arg11Value_ instanceof Integer) {
                                                            int arg11Value__ = (int) arg11Value_;
                                                            if (arg12Value_ instanceof Boolean) {
                                                                boolean arg12Value__ = (boolean) arg12Value_;
                                                                if (arg13Value_ instanceof Boolean) {
                                                                    boolean arg13Value__ = (boolean) arg13Value_;
                                                                    // Passing this node as the target makes the shared
                                                                    // inlined CreateDigestNode use this node's own state
                                                                    // bits and fields.
                                                                    Node inliningTarget = this;
                                                                    return newDigest(frameValue, arg0Value_, arg1Value_, arg2Value__, arg3Value__, arg4Value__, arg5Value__, arg6Value__, arg7Value__, arg8Value__, arg9Value__, arg10Value__, arg11Value__, arg12Value__, arg13Value__, inliningTarget, INLINED_NEW_DIGEST_CREATE_NODE);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // fail runs only when its bit is set and the arguments do not suit an inactive
                    // newDigest. For example, a call with a non-Integer arg2 sets state 0b10. A
                    // later call with all matching types fails the guard and is respecialized,
                    // giving 0b11.
                    if ((state_0 & 0b10) != 0 /* is-state_0 fail */ && fallbackGuard_(state_0, arg0Value_, arg1Value_, arg2Value_, arg3Value_, arg4Value_, arg5Value_, arg6Value_, arg7Value_, arg8Value_, arg9Value_, arg10Value_, arg11Value_, arg12Value_, arg13Value_)) {
                        return fail(frameValue, arg0Value_, arg1Value_, arg2Value_, arg3Value_, arg4Value_, arg5Value_, arg6Value_, arg7Value_, arg8Value_, arg9Value_, arg10Value_, arg11Value_, arg12Value_, arg13Value_);
                    }
                }
                // The state is about to change, so any compiled code that relied on the old
                // state_0_ is discarded and execution continues in the interpreter.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value_, arg1Value_, arg2Value_, arg3Value_, arg4Value_, arg5Value_, arg6Value_, arg7Value_, arg8Value_, arg9Value_, arg10Value_, arg11Value_, arg12Value_, arg13Value_);
            }

            private boolean fallbackGuard_(int state_0, Object arg0Value, Object arg1Value, Object arg2Value, Object arg3Value, Object arg4Value, Object arg5Value, Object arg6Value, Object arg7Value,
                            Object arg8Value, Object arg9Value, Object arg10Value, Object arg11Value, Object arg12Value, Object arg13Value) {
                // Returns false only when newDigest is not yet active and the values match every
                // newDigest type test. That case must go to executeAndSpecialize so newDigest gets
                // enabled instead of being answered by fail.
                if ((state_0 & 0b1) == 0 /* newDigest not active */ && arg2Value instanceof Integer && arg3Value instanceof PNone && arg4Value instanceof PNone && arg5Value instanceof PNone && arg6Value instanceof Integer && arg7Value instanceof Integer
                                && arg8Value instanceof Integer && arg9Value instanceof Integer && arg10Value instanceof Integer && arg11Value instanceof Integer && arg12Value instanceof Boolean && arg13Value instanceof Boolean) {
                    return false;
                }
                return true;
            }

            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value, Object arg3Value, Object arg4Value, Object arg5Value, Object arg6Value,
                            Object arg7Value, Object arg8Value, Object arg9Value, Object arg10Value, Object arg11Value, Object arg12Value, Object arg13Value) {
                int state_0 = state_0_;
                Node inliningTarget = null;
                if (arg2Value instanceof Integer) {
                    int arg2Value_ = (int) arg2Value;
                    if (arg3Value instanceof PNone) {
                        PNone arg3Value_ = (PNone) arg3Value;
                        if (arg4Value instanceof PNone) {
                            PNone arg4Value_ = (PNone) arg4Value;
                            if (arg5Value instanceof PNone) {
                                PNone arg5Value_ = (PNone) arg5Value;
                                if (arg6Value instanceof Integer) {
                                    int arg6Value_ = (int) arg6Value;
                                    if (arg7Value instanceof Integer) {
                                        int arg7Value_ = (int) arg7Value;
                                        if (arg8Value instanceof Integer) {
                                            int arg8Value_ = (int) arg8Value;
                                            if (arg9Value instanceof Integer) {
                                                int arg9Value_ = (int) arg9Value;
                                                if (arg10Value instanceof Integer) {
                                                    int arg10Value_ = (int) arg10Value;
                                                    if (arg11Value instanceof Integer) {
                                                        int arg11Value_ = (int) arg11Value;
                                                        if (arg12Value instanceof Boolean) {
                                                            boolean arg12Value_ = (boolean) arg12Value;
                                                            if (arg13Value instanceof Boolean) {
                                                                boolean arg13Value_ = (boolean) arg13Value;
                                                                inliningTarget = this;
                                                                // The bit is stored before newDigest runs, so later
                                                                // calls take the fast path even if this call throws.
                                                                this.state_0_ = state_0 = state_0 | 0b1 /* add-active newDigest */;
                                                                return newDigest(frameValue, arg0Value, arg1Value, arg2Value_, arg3Value_, arg4Value_, arg5Value_, arg6Value_, arg7Value_, arg8Value_, arg9Value_, arg10Value_, arg11Value_, arg12Value_, arg13Value_, inliningTarget, INLINED_NEW_DIGEST_CREATE_NODE);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Any value combination that misses a newDigest type test ends here. Bits are only
                // ever added, never cleared, so the state never narrows.
                this.state_0_ = state_0 = state_0 | 0b10 /* add-active fail */;
                return fail(frameValue, arg0Value, arg1Value, arg2Value, arg3Value, arg4Value, arg5Value, arg6Value, arg7Value, arg8Value, arg9Value, arg10Value, arg11Value, arg12Value, arg13Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // Only bits 0 and 1 are examined, so the inlined node's bits 2 and 3 do not affect
                // the result.
                if ((state_0 & 0b11) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else if ((state_0 & 0b11 & (state_0 & 0b11) - 1) == 0) {
                    return NodeCost.MONOMORPHIC;
                }
                return NodeCost.POLYMORPHIC;
            }
        }

    }

    /**
     * Wraps the singleton in a one-element immutable list.
     */
    public static List<NodeFactory<BlakeNode>> getFactories() {
        return Collections.singletonList(BlakeNodeFactory.getInstance());
    }

}
