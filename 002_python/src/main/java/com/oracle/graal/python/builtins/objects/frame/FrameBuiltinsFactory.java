/*
 * Builds the call nodes for the Python frame object's builtins and hands them out through one
 * shared factory object per node type. getFactories collects every factory in a fixed order. Each
 * factory checks the construction arguments it is given and returns a fresh node subclass. The
 * first call to such a node runs in the interpreter. That call checks the argument types, creates
 * and adopts any helper child nodes, sets bits in the node's int state field, and then calls the
 * specialization method on the FrameBuiltins node class. Later calls take a fast path guarded by
 * those bits, and go back to the slow path whenever a guard fails.
 */
package com.oracle.graal.python.builtins.objects.frame;

import com.oracle.graal.python.builtins.objects.PNone;
import com.oracle.graal.python.builtins.objects.code.PCode;
import com.oracle.graal.python.builtins.objects.frame.FrameBuiltins.FrameClearNode;
import com.oracle.graal.python.builtins.objects.frame.FrameBuiltins.GetBackrefNode;
import com.oracle.graal.python.builtins.objects.frame.FrameBuiltins.GetBuiltinsNode;
import com.oracle.graal.python.builtins.objects.frame.FrameBuiltins.GetCodeNode;
import com.oracle.graal.python.builtins.objects.frame.FrameBuiltins.GetGlobalsNode;
import com.oracle.graal.python.builtins.objects.frame.FrameBuiltins.GetLastiNode;
import com.oracle.graal.python.builtins.objects.frame.FrameBuiltins.GetLinenoNode;
import com.oracle.graal.python.builtins.objects.frame.FrameBuiltins.GetLocalsNode;
import com.oracle.graal.python.builtins.objects.frame.FrameBuiltins.GetTraceNode;
import com.oracle.graal.python.builtins.objects.frame.FrameBuiltins.ReprNode;
import com.oracle.graal.python.builtins.objects.frame.FrameBuiltins.TraceLinesNode;
import com.oracle.graal.python.builtins.objects.str.StringUtils.SimpleTruffleStringFormatNode;
import com.oracle.graal.python.builtins.objects.str.StringUtilsFactory.SimpleTruffleStringFormatNodeGen;
import com.oracle.graal.python.nodes.PGuards;
import com.oracle.graal.python.nodes.PRaiseNode;
import com.oracle.graal.python.nodes.argument.ReadArgumentNode;
import com.oracle.graal.python.nodes.frame.GetFrameLocalsNode;
import com.oracle.graal.python.nodes.frame.GetFrameLocalsNodeGen;
import com.oracle.graal.python.nodes.frame.MaterializeFrameNode;
import com.oracle.graal.python.nodes.frame.ReadCallerFrameNode;
import com.oracle.graal.python.nodes.function.PythonBuiltinBaseNode;
import com.oracle.graal.python.nodes.util.CastToJavaBooleanNode;
import com.oracle.graal.python.nodes.util.CastToJavaBooleanNodeGen;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.InlineSupport.StateField;
import com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.Node.Child;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.profiles.InlinedBranchProfile;
import com.oracle.truffle.api.profiles.InlinedConditionProfile;
import com.oracle.truffle.api.strings.TruffleString;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * Holder for one nested factory class per frame builtin. Each factory keeps no mutable state, so
 * its single static instance can be shared by every caller; all per-call-site state lives in the
 * node objects it creates.
 */
@GeneratedBy(FrameBuiltins.class)
public final class FrameBuiltinsFactory {

    /**
     * Returns all eleven factories, from repr through clear, through Arrays.asList. The result is
     * a fixed-size list, so add or remove on it throws UnsupportedOperationException. Adding a
     * builtin means adding its getInstance call here as well; otherwise the new node is never
     * registered.
     */
    public static List<NodeFactory<? extends PythonBuiltinBaseNode>> getFactories() {
        return Arrays.asList(ReprNodeFactory.getInstance(), GetGlobalsNodeFactory.getInstance(),
                        GetBuiltinsNodeFactory.getInstance(), GetLinenoNodeFactory.getInstance(),
                        GetLastiNodeFactory.getInstance(), GetTraceNodeFactory.getInstance(),
                        TraceLinesNodeFactory.getInstance(), GetCodeNodeFactory.getInstance(),
                        GetLocalsNodeFactory.getInstance(), GetBackrefNodeFactory.getInstance(),
                        FrameClearNodeFactory.getInstance());
    }

    /**
     * Factory for the repr node. Unlike the other factories it is package-private, and it takes no
     * construction arguments, because the node receives its frame operand directly from the caller
     * rather than through a ReadArgumentNode child.
     */
    @GeneratedBy(FrameBuiltins.ReprNode.class)
    @SuppressWarnings("unused")
    static final class ReprNodeFactory implements NodeFactory<ReprNode> {

        /**
         * The private constructor leaves the static field below as the only instance of this
         * factory.
         */
        private ReprNodeFactory() {
        }

        @Override
        public Class<ReprNode> getNodeClass() {
            return ReprNode.class;
        }

        /**
         * Declares exactly one construction signature, and it is empty; this must stay in step
         * with createNode, which accepts only zero arguments.
         */
        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList());
        }

        /**
         * A single Node.class entry means one operand with no argument-reading child, so execute
         * is handed the operand value by its caller.
         */
        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(
                    Node.class);
        }

        /**
         * Any non-empty argument array is rejected with IllegalArgumentException, even an array
         * holding a single null; for example, createNode() succeeds and createNode((Object) null)
         * throws.
         */
        @Override
        public ReprNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        /**
         * Created eagerly when the class is initialised, so getInstance returns the same object on
         * every call without any locking.
         */
        private static final ReprNodeFactory REPR_NODE_FACTORY_INSTANCE = new ReprNodeFactory();

        static NodeFactory<ReprNode> getInstance() {
            return REPR_NODE_FACTORY_INSTANCE;
        }

        /**
         * Every call allocates a new node, because each node keeps its own specialization state
         * and children and must not be shared between two places in a tree.
         */
        @NeverDefault
        public static ReprNode create() {
            return new ReprNodeGen();
        }

        /**
         * Node with a single specialization, which needs three cached helper children: one reads
         * the frame's code, one reads its line number, and one formats the result string.
         */
        @GeneratedBy(FrameBuiltins.ReprNode.class)
        static final class ReprNodeGen extends ReprNode {

            /**
             * Bit 0 is set once the specialization has been activated; zero means the node has not
             * yet run. Being compilation-final, the value is treated as a constant in compiled
             * code, so every change to it is paired with an invalidation.
             */
            @CompilationFinal private int state_0_;
            /**
             * Stays null until the first call with a PFrame creates it, as do the two children
             * below; the fast path checks all three for null before it uses them.
             */
            @Child private GetCodeNode getCodeNode_;
            @Child private GetLinenoNode getLinenoNode_;
            @Child private SimpleTruffleStringFormatNode simpleTruffleStringFormatNode_;

            private ReprNodeGen() {
            }

            /**
             * The fast path needs the state bit to be set, the operand to be a PFrame and all
             * three children to be present. If any of these fails, control drops through to
             * specialization, which also raises the error for a non-frame operand.
             */
            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                if (state_0 != 0 /* is-active repr(VirtualFrame, PFrame, GetCodeNode, GetLinenoNode, SimpleTruffleStringFormatNode) */) {
                    if (arg0Value instanceof PFrame) {
                        PFrame arg0Value_ = (PFrame) arg0Value;
                        GetCodeNode getCodeNode__ = this.getCodeNode_;
                        if (getCodeNode__ != null) {
                            GetLinenoNode getLinenoNode__ = this.getLinenoNode_;
                            if (getLinenoNode__ != null) {
                                SimpleTruffleStringFormatNode simpleTruffleStringFormatNode__ = this.simpleTruffleStringFormatNode_;
                                if (simpleTruffleStringFormatNode__ != null) {
                                    return ReprNode.repr(frameValue, arg0Value_, getCodeNode__, getLinenoNode__, simpleTruffleStringFormatNode__);
                                }
                            }
                        }
                    }
                }
                // Compiled code built for the current state cannot handle this case. This call
                // discards that code so that it is compiled again after executeAndSpecialize has
                // updated the state; in the interpreter it has no effect.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value);
            }

            /**
             * Runs each time the fast path misses. It creates fresh children on every such call
             * and overwrites the fields, then sets bit 0 and formats the result with the new
             * children.
             */
            private TruffleString executeAndSpecialize(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PFrame) {
                    PFrame arg0Value_ = (PFrame) arg0Value;
                    // insert adopts the new node as a child of this one, so it has a parent in the
                    // tree before it is stored in the field and used.
                    GetCodeNode getCodeNode__ = (GetCodeNode) insert(GetCodeNode.create());
                    // The repr specialization expects non-null helpers; a factory that returned
                    // null would fail here with this message instead of failing later inside repr.
                    Objects.requireNonNull(getCodeNode__, "Specialization 'repr(VirtualFrame, PFrame, GetCodeNode, GetLinenoNode, SimpleTruffleStringFormatNode)' cache 'getCodeNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // Orders all stores made while creating and adopting the child before the
                    // store that publishes it. Another thread that sees the field as non-null
                    // therefore also sees a fully built node; the same fence comes before each of
                    // the other two child stores.
                    VarHandle.storeStoreFence();
                    this.getCodeNode_ = getCodeNode__;
                    GetLinenoNode getLinenoNode__ = (GetLinenoNode) insert(GetLinenoNode.create());
                    Objects.requireNonNull(getLinenoNode__, "Specialization 'repr(VirtualFrame, PFrame, GetCodeNode, GetLinenoNode, SimpleTruffleStringFormatNode)' cache 'getLinenoNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.getLinenoNode_ = getLinenoNode__;
                    SimpleTruffleStringFormatNode simpleTruffleStringFormatNode__ = (SimpleTruffleStringFormatNode) insert(SimpleTruffleStringFormatNodeGen.create());
                    Objects.requireNonNull(simpleTruffleStringFormatNode__, "Specialization 'repr(VirtualFrame, PFrame, GetCodeNode, GetLinenoNode, SimpleTruffleStringFormatNode)' cache 'simpleTruffleStringFormatNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.simpleTruffleStringFormatNode_ = simpleTruffleStringFormatNode__;
                    // The state bit is written only after all three children are stored, so a fast
                    // path that sees bit 0 set also finds its children in place.
                    state_0 = state_0 | 0b1 /* add-active repr(VirtualFrame, PFrame, GetCodeNode, GetLinenoNode, SimpleTruffleStringFormatNode) */;
                    state_0_ = state_0;
                    return ReprNode.repr(frameValue, arg0Value_, getCodeNode__, getLinenoNode__, simpleTruffleStringFormatNode__);
                }
                // Reached only for an operand that is not a PFrame. The null in the node array
                // stands for the operand position, which has no child node reading it.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0Value);
            }

            /**
             * Reports UNINITIALIZED before the first successful call and MONOMORPHIC after it,
             * because this node has only one specialization.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }

    /**
     * Factory for the globals node. Its single construction argument is an array of
     * argument-reading nodes, and the node uses the first of them to obtain its frame.
     */
    @GeneratedBy(FrameBuiltins.GetGlobalsNode.class)
    @SuppressWarnings("unused")
    public static final class GetGlobalsNodeFactory implements NodeFactory<GetGlobalsNode> {

        private GetGlobalsNodeFactory() {
        }

        @Override
        public Class<GetGlobalsNode> getNodeClass() {
            return GetGlobalsNode.class;
        }

        /**
         * One signature whose only parameter is a ReadArgumentNode array, matching the
         * one-argument check in createNode.
         */
        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList(ReadArgumentNode[].class));
        }

        /**
         * One ReadArgumentNode entry means execute(VirtualFrame) reads one operand through a
         * child, which the constructor takes from the first slot of the array.
         */
        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(
                    ReadArgumentNode.class);
        }

        /**
         * Accepts exactly one argument that is either null or a ReadArgumentNode array. A null
         * array is passed through to the constructor, which leaves the child field null.
         */
        @Override
        public GetGlobalsNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        private static final GetGlobalsNodeFactory GET_GLOBALS_NODE_FACTORY_INSTANCE = new GetGlobalsNodeFactory();

        public static NodeFactory<GetGlobalsNode> getInstance() {
            return GET_GLOBALS_NODE_FACTORY_INSTANCE;
        }

        /**
         * Returns a new node for every call, so each call site gets its own state bit and argument
         * child.
         */
        @NeverDefault
        public static GetGlobalsNode create(ReadArgumentNode[] arguments) {
            return new GetGlobalsNodeGen(arguments);
        }

        /**
         * Node with a single specialization that needs no cached helpers; it keeps only one state
         * bit and the child that reads the frame argument.
         */
        @GeneratedBy(FrameBuiltins.GetGlobalsNode.class)
        public static final class GetGlobalsNodeGen extends GetGlobalsNode {

            /**
             * Bit 0 marks the get specialization as active; no other bits are used.
             */
            @CompilationFinal private int state_0_;
            /**
             * Taken from the first slot of the construction array; only execute(VirtualFrame)
             * reads it.
             */
            @Child private ReadArgumentNode arguments0_;

            /**
             * Only the first slot of the array is used, and any further entries are ignored. A
             * null or empty array leaves the child null, so only the typed execute overload can be
             * used on such a node.
             */
            private GetGlobalsNodeGen(ReadArgumentNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            /**
             * Typed entry for callers that already hold a PFrame. No type check is needed, so the
             * only branch is on the state bit.
             */
            @Override
            public Object execute(VirtualFrame frameValue, PFrame arguments0Value) {
                int state_0 = state_0_;
                if (state_0 != 0 /* is-active get(VirtualFrame, PFrame) */) {
                    return get(frameValue, arguments0Value);
                } else {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    return executeAndSpecialize(frameValue, arguments0Value);
                }
            }

            /**
             * Entry used when the node reads its own argument. The child is run before the state
             * is tested, so the operand is evaluated once and the same value goes to whichever
             * path is taken.
             */
            @Override
            public Object execute(VirtualFrame frameValue) {
                int state_0 = state_0_;
                Object arguments0Value_ = this.arguments0_.execute(frameValue);
                if (state_0 != 0 /* is-active get(VirtualFrame, PFrame) */) {
                    if (arguments0Value_ instanceof PFrame) {
                        PFrame arguments0Value__ = (PFrame) arguments0Value_;
                        return get(frameValue, arguments0Value__);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arguments0Value_);
            }

            /**
             * With no helpers to create, specializing only sets bit 0 and calls get; a value other
             * than a PFrame throws and leaves the state unchanged.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arguments0Value) {
                int state_0 = state_0_;
                if (arguments0Value instanceof PFrame) {
                    PFrame arguments0Value_ = (PFrame) arguments0Value;
                    state_0 = state_0 | 0b1 /* add-active get(VirtualFrame, PFrame) */;
                    state_0_ = state_0;
                    return get(frameValue, arguments0Value_);
                }
                // The argument child is reported next to the rejected value so the error can point
                // to the expression that produced it.
                throw new UnsupportedSpecializationException(this, new Node[] {this.arguments0_}, arguments0Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }

    /**
     * Factory for the builtins node. Its construction signature and argument check are the same as
     * those of the globals factory.
     */
    @GeneratedBy(FrameBuiltins.GetBuiltinsNode.class)
    @SuppressWarnings("unused")
    public static final class GetBuiltinsNodeFactory implements NodeFactory<GetBuiltinsNode> {

        private GetBuiltinsNodeFactory() {
        }

        @Override
        public Class<GetBuiltinsNode> getNodeClass() {
            return GetBuiltinsNode.class;
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList(ReadArgumentNode[].class));
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(
                    ReadArgumentNode.class);
        }

        @Override
        public GetBuiltinsNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        private static final GetBuiltinsNodeFactory GET_BUILTINS_NODE_FACTORY_INSTANCE = new GetBuiltinsNodeFactory();

        public static NodeFactory<GetBuiltinsNode> getInstance() {
            return GET_BUILTINS_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static GetBuiltinsNode create(ReadArgumentNode[] arguments) {
            return new GetBuiltinsNodeGen(arguments);
        }

        /**
         * Same shape as the globals node: one state bit, one argument child, and a typed and an
         * untyped execute that both lead to get.
         */
        @GeneratedBy(FrameBuiltins.GetBuiltinsNode.class)
        public static final class GetBuiltinsNodeGen extends GetBuiltinsNode {

            @CompilationFinal private int state_0_;
            @Child private ReadArgumentNode arguments0_;

            /**
             * A null or empty array leaves the child null; only the first entry is read.
             */
            private GetBuiltinsNodeGen(ReadArgumentNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            /**
             * For callers that already hold a PFrame; the only guard is bit 0 of the state.
             */
            @Override
            public Object execute(VirtualFrame frameValue, PFrame arguments0Value) {
                int state_0 = state_0_;
                if (state_0 != 0 /* is-active get(VirtualFrame, PFrame) */) {
                    return get(frameValue, arguments0Value);
                } else {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    return executeAndSpecialize(frameValue, arguments0Value);
                }
            }

            /**
             * Evaluates the argument child first and then checks both the state bit and that the
             * value is a PFrame before calling get.
             */
            @Override
            public Object execute(VirtualFrame frameValue) {
                int state_0 = state_0_;
                Object arguments0Value_ = this.arguments0_.execute(frameValue);
                if (state_0 != 0 /* is-active get(VirtualFrame, PFrame) */) {
                    if (arguments0Value_ instanceof PFrame) {
                        PFrame arguments0Value__ = (PFrame) arguments0Value_;
                        return get(frameValue, arguments0Value__);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arguments0Value_);
            }

            /**
             * Activates the specialization and calls get. Writing this.state_0_ stores to the same
             * field as the unqualified name would.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arguments0Value) {
                int state_0 = state_0_;
                if (arguments0Value instanceof PFrame) {
                    PFrame arguments0Value_ = (PFrame) arguments0Value;
                    state_0 = state_0 | 0b1 /* add-active get(VirtualFrame, PFrame) */;
                    this.state_0_ = state_0;
                    return get(frameValue, arguments0Value_);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {this.arguments0_}, arguments0Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }

    /**
     * Factory for the line-number node, built from one ReadArgumentNode array whose first entry
     * supplies the frame.
     */
    @GeneratedBy(FrameBuiltins.GetLinenoNode.class)
    @SuppressWarnings("unused")
    public static final class GetLinenoNodeFactory implements NodeFactory<GetLinenoNode> {

        private GetLinenoNodeFactory() {
        }

        @Override
        public Class<GetLinenoNode> getNodeClass() {
            return GetLinenoNode.class;
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList(ReadArgumentNode[].class));
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(
                    ReadArgumentNode.class);
        }

        @Override
        public GetLinenoNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        private static final GetLinenoNodeFactory GET_LINENO_NODE_FACTORY_INSTANCE = new GetLinenoNodeFactory();

        public static NodeFactory<GetLinenoNode> getInstance() {
            return GET_LINENO_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static GetLinenoNode create(ReadArgumentNode[] arguments) {
            return new GetLinenoNodeGen(arguments);
        }

        /**
         * Node whose one specialization needs a cached frame-materializing child and a condition
         * profile. The profile has no field of its own and keeps its state in bits of state_0_.
         */
        @GeneratedBy(FrameBuiltins.GetLinenoNode.class)
        public static final class GetLinenoNodeGen extends GetLinenoNode {

            /**
             * Gives shared code access to state_0_ of each instance through a method-handle
             * lookup, so an inlined profile can read and write its own bits of that field.
             */
            private static final StateField STATE_0_GetLinenoNode_UPDATER = StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * Binds the condition profile to two bits of state_0_ starting at bit 1, so bit 0
             * stays free for the specialization flag. The profile object is static and shared; the
             * state it records belongs to whichever node is passed as the inlining target.
             */
            private static final InlinedConditionProfile INLINED_IS_CURRENT_FRAME_PROFILE_ = InlinedConditionProfile.inline(
                            InlineSupport.InlineTarget.create(InlinedConditionProfile.class,
                                            STATE_0_GetLinenoNode_UPDATER.subUpdater(1, 2)));

            /**
             * Bit 0 marks get as active and bits 1 to 2 hold the condition profile. The field is
             * also written through the updater, which is why it carries the unsafe-access
             * annotation.
             */
            @CompilationFinal @UnsafeAccessedField private int state_0_;
            /**
             * Created on the first call with a PFrame and passed to get on every later call.
             */
            @Child private MaterializeFrameNode materializeNode_;
            @Child private ReadArgumentNode arguments0_;

            private GetLinenoNodeGen(ReadArgumentNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            /**
             * Int-returning entry for callers that hold a PFrame, which lets them use the line
             * number without boxing it. It requires bit 0 and a non-null materializing child.
             */
            @Override
            public int executeInt(VirtualFrame frameValue, PFrame arguments0Value) {
                int state_0 = state_0_;
                if ((state_0 & 0b1) != 0 /* is-active get(VirtualFrame, PFrame, Node, InlinedConditionProfile, MaterializeFrameNode) */) {
                    MaterializeFrameNode materializeNode__ = this.materializeNode_;
                    if (materializeNode__ != null) {
                        // The inlined profile keeps its state in this node's state_0_, so this
                        // node is passed to get as the target where the profile reads and writes
                        // its bits.
                        Node inliningTarget__ = this;
                        return get(frameValue, arguments0Value, inliningTarget__, INLINED_IS_CURRENT_FRAME_PROFILE_, materializeNode__);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arguments0Value);
            }

            /**
             * Boxed entry used when the node reads its own frame argument. Its guards match the
             * typed entry, plus a PFrame type check.
             */
            @Override
            public Object execute(VirtualFrame frameValue) {
                int state_0 = state_0_;
                Object arguments0Value_ = this.arguments0_.execute(frameValue);
                if ((state_0 & 0b1) != 0 /* is-active get(VirtualFrame, PFrame, Node, InlinedConditionProfile, MaterializeFrameNode) */) {
                    if (arguments0Value_ instanceof PFrame) {
                        PFrame arguments0Value__ = (PFrame) arguments0Value_;
                        MaterializeFrameNode materializeNode__ = this.materializeNode_;
                        if (materializeNode__ != null) {
                            Node inliningTarget__ = this;
                            return get(frameValue, arguments0Value__, inliningTarget__, INLINED_IS_CURRENT_FRAME_PROFILE_, materializeNode__);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arguments0Value_);
            }

            /**
             * Both locals start as null and are filled only on the PFrame branch; for any other
             * value the method throws without changing the state.
             */
            private int executeAndSpecialize(VirtualFrame frameValue, Object arguments0Value) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                InlinedConditionProfile isCurrentFrameProfile__ = null;
                if (arguments0Value instanceof PFrame) {
                    PFrame arguments0Value_ = (PFrame) arguments0Value;
                    inliningTarget__ = this;
                    isCurrentFrameProfile__ = INLINED_IS_CURRENT_FRAME_PROFILE_;
                    // A new materializing child is created and adopted on each pass through here,
                    // replacing any earlier one.
                    MaterializeFrameNode materializeNode__ = (MaterializeFrameNode) insert(MaterializeFrameNode.create());
                    Objects.requireNonNull(materializeNode__, "Specialization 'get(VirtualFrame, PFrame, Node, InlinedConditionProfile, MaterializeFrameNode)' cache 'materializeNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.materializeNode_ = materializeNode__;
                    state_0 = state_0 | 0b1 /* add-active get(VirtualFrame, PFrame, Node, InlinedConditionProfile, MaterializeFrameNode) */;
                    state_0_ = state_0;
                    return get(frameValue, arguments0Value_, inliningTarget__, isCurrentFrameProfile__, materializeNode__);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {this.arguments0_}, arguments0Value);
            }

            /**
             * Only bit 0 decides the result, because bits 1 to 2 belong to the profile. For
             * example, a state of 0b101 masks to 1 and is reported as MONOMORPHIC.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b1) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }

    /**
     * Factory for the last-instruction node. It takes no construction arguments, because its node
     * receives the frame directly from the caller.
     */
    @GeneratedBy(FrameBuiltins.GetLastiNode.class)
    @SuppressWarnings("unused")
    public static final class GetLastiNodeFactory implements NodeFactory<GetLastiNode> {

        private GetLastiNodeFactory() {
        }

        @Override
        public Class<GetLastiNode> getNodeClass() {
            return GetLastiNode.class;
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList());
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(
                    Node.class);
        }

        @Override
        public GetLastiNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        private static final GetLastiNodeFactory GET_LASTI_NODE_FACTORY_INSTANCE = new GetLastiNodeFactory();

        public static NodeFactory<GetLastiNode> getInstance() {
            return GET_LASTI_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static GetLastiNode create() {
            return new GetLastiNodeGen();
        }

        /**
         * Single-specialization node that keeps only a state bit; its get takes nothing but the
         * frame.
         */
        @GeneratedBy(FrameBuiltins.GetLastiNode.class)
        public static final class GetLastiNodeGen extends GetLastiNode {

            @CompilationFinal private int state_0_;

            private GetLastiNodeGen() {
            }

            /**
             * The VirtualFrame parameter is not used on either path here. A non-PFrame operand
             * misses the fast path and is rejected during specialization.
             */
            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                if (state_0 != 0 /* is-active get(PFrame) */) {
                    if (arg0Value instanceof PFrame) {
                        PFrame arg0Value_ = (PFrame) arg0Value;
                        return get(arg0Value_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value);
            }

            /**
             * get returns an int here, which the caller's Object return type boxes.
             */
            private int executeAndSpecialize(Object arg0Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PFrame) {
                    PFrame arg0Value_ = (PFrame) arg0Value;
                    state_0 = state_0 | 0b1 /* add-active get(PFrame) */;
                    state_0_ = state_0;
                    return get(arg0Value_);
                }
                // The null entry marks that the operand has no child node reading it.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }

    /**
     * Factory for the trace node. Its execution signature lists two ReadArgumentNode entries: the
     * frame, and a second value that chooses between reading, setting or deleting.
     */
    @GeneratedBy(FrameBuiltins.GetTraceNode.class)
    @SuppressWarnings("unused")
    public static final class GetTraceNodeFactory implements NodeFactory<GetTraceNode> {

        private GetTraceNodeFactory() {
        }

        @Override
        public Class<GetTraceNode> getNodeClass() {
            return GetTraceNode.class;
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList(ReadArgumentNode[].class));
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(
                    ReadArgumentNode.class,
                    ReadArgumentNode.class);
        }

        @Override
        public GetTraceNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        private static final GetTraceNodeFactory GET_TRACE_NODE_FACTORY_INSTANCE = new GetTraceNodeFactory();

        public static NodeFactory<GetTraceNode> getInstance() {
            return GET_TRACE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static GetTraceNode create(ReadArgumentNode[] arguments) {
            return new GetTraceNodeGen(arguments);
        }

        /**
         * Node with three specializations. The choice depends on the second argument: doGet for
         * the no-value marker, doDel for the delete marker, and doSet for any other value.
         */
        @GeneratedBy(FrameBuiltins.GetTraceNode.class)
        public static final class GetTraceNodeGen extends GetTraceNode {

            /**
             * Bit 0 is doGet, bit 1 is doSet and bit 2 is doDel. Bits are only ever added, so a
             * node that has seen reads and deletes holds 0b101.
             */
            @CompilationFinal private int state_0_;
            @Child private ReadArgumentNode arguments0_;
            @Child private ReadArgumentNode arguments1_;

            /**
             * Takes the first two array entries, one per child. A slot the array does not reach
             * leaves that child null.
             */
            private GetTraceNodeGen(ReadArgumentNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            /**
             * Both children are evaluated before any guard is checked, so each argument expression
             * runs exactly once per call, whichever specialization handles it.
             */
            @Override
            public Object execute(VirtualFrame frameValue) {
                int state_0 = state_0_;
                Object arguments0Value_ = this.arguments0_.execute(frameValue);
                Object arguments1Value_ = this.arguments1_.execute(frameValue);
                // Skips all guard checks while no specialization is active, so the first call goes
                // straight to specialization.
                if (state_0 != 0 /* is-active doGet(PFrame, PNone) || doSet(PFrame, Object) || doDel(PFrame, Object) */) {
                    if (arguments0Value_ instanceof PFrame) {
                        PFrame arguments0Value__ = (PFrame) arguments0Value_;
                        // doGet runs only for a PNone that is the no-value marker. Any other
                        // value, including a different PNone, moves on to the set and delete
                        // checks.
                        if ((state_0 & 0b1) != 0 /* is-active doGet(PFrame, PNone) */ && arguments1Value_ instanceof PNone) {
                            PNone arguments1Value__ = (PNone) arguments1Value_;
                            if (PGuards.isNoValue(arguments1Value__)) {
                                return GetTraceNode.doGet(arguments0Value__, arguments1Value__);
                            }
                        }
                        // Tests the doSet and doDel bits together, so a node that has only read
                        // values skips both guards.
                        if ((state_0 & 0b110) != 0) {
                            // doSet and doDel have guards that exclude each other on the delete
                            // marker, so at most one of them can match a given value.
                            if ((state_0 & 0b10) != 0 /* is-active doSet(PFrame, Object) */ && !(PGuards.isNoValue(arguments1Value_))
                                            && !(PGuards.isDeleteMarker(arguments1Value_))) {
                                return GetTraceNode.doSet(arguments0Value__, arguments1Value_);
                            }
                            if ((state_0 & 0b100) != 0 /* is-active doDel(PFrame, Object) */ && !(PGuards.isNoValue(arguments1Value_))
                                            && PGuards.isDeleteMarker(arguments1Value_)) {
                                return GetTraceNode.doDel(arguments0Value__, arguments1Value_);
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arguments0Value_, arguments1Value_);
            }

            /**
             * Tries doGet, doSet and doDel in that order and activates the first whose guards
             * hold. For example, setting a trace callable on a fresh node sets 0b010; a later read
             * misses the fast path, comes here and sets bit 0, which gives 0b011.
             */
            private Object executeAndSpecialize(Object arguments0Value, Object arguments1Value) {
                int state_0 = state_0_;
                if (arguments0Value instanceof PFrame) {
                    PFrame arguments0Value_ = (PFrame) arguments0Value;
                    // The PNone cast is made only after the instanceof test, so a value of any
                    // other type falls through to the next checks.
                    if (arguments1Value instanceof PNone && PGuards.isNoValue((PNone) arguments1Value)) {
                        PNone arguments1Value_ = (PNone) arguments1Value;
                        state_0 = state_0 | 0b1 /* add-active doGet(PFrame, PNone) */;
                        state_0_ = state_0;
                        return GetTraceNode.doGet(arguments0Value_, arguments1Value_);
                    }
                    if (!(PGuards.isNoValue(arguments1Value)) && !(PGuards.isDeleteMarker(arguments1Value))) {
                        state_0 = state_0 | 0b10 /* add-active doSet(PFrame, Object) */;
                        state_0_ = state_0;
                        return GetTraceNode.doSet(arguments0Value_, arguments1Value);
                    }
                    if (!(PGuards.isNoValue(arguments1Value)) && PGuards.isDeleteMarker(arguments1Value)) {
                        state_0 = state_0 | 0b100 /* add-active doDel(PFrame, Object) */;
                        state_0_ = state_0;
                        return GetTraceNode.doDel(arguments0Value_, arguments1Value);
                    }
                }
                // Reached when the first argument is not a PFrame. In this method every non-frame
                // value lands here, because all three guards sit inside the PFrame branch.
                throw new UnsupportedSpecializationException(this, new Node[] {this.arguments0_, this.arguments1_}, arguments0Value, arguments1Value);
            }

            /**
             * Uses x & (x - 1), which is zero exactly when a single bit is set. For example, 0b010
             * gives 0b010 & 0b001 = 0 and so MONOMORPHIC, while 0b011 gives 0b010 and so
             * POLYMORPHIC.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    if ((state_0 & (state_0 - 0b1)) == 0 /* is-single-active  */) {
                        return NodeCost.MONOMORPHIC;
                    }
                    return NodeCost.POLYMORPHIC;
                }
            }

        }
    }

    /**
     * Factory for the line-tracing node, which, like the trace node, receives the frame and a
     * second value through two argument children.
     */
    @GeneratedBy(FrameBuiltins.TraceLinesNode.class)
    @SuppressWarnings("unused")
    public static final class TraceLinesNodeFactory implements NodeFactory<TraceLinesNode> {

        private TraceLinesNodeFactory() {
        }

        @Override
        public Class<TraceLinesNode> getNodeClass() {
            return TraceLinesNode.class;
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList(ReadArgumentNode[].class));
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(
                    ReadArgumentNode.class,
                    ReadArgumentNode.class);
        }

        @Override
        public TraceLinesNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        private static final TraceLinesNodeFactory TRACE_LINES_NODE_FACTORY_INSTANCE = new TraceLinesNodeFactory();

        public static NodeFactory<TraceLinesNode> getInstance() {
            return TRACE_LINES_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static TraceLinesNode create(ReadArgumentNode[] arguments) {
            return new TraceLinesNodeGen(arguments);
        }

        /**
         * Node with two specializations. doGet handles the no-value marker, and doSet handles
         * every other second argument using a raise node and an inlined cast to a Java boolean.
         */
        @GeneratedBy(FrameBuiltins.TraceLinesNode.class)
        public static final class TraceLinesNodeGen extends TraceLinesNode {

            /**
             * Lets the inlined cast node below reach this instance's state_0_ through a
             * method-handle lookup.
             */
            private static final StateField STATE_0_TraceLinesNode_UPDATER = StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * The cast node uses 23 bits of state_0_ starting at bit 2, together with the two
             * reference fields named here. These names must match the fields declared below,
             * because they are looked up by string.
             */
            private static final CastToJavaBooleanNode INLINED_SET_CAST_ = CastToJavaBooleanNodeGen.inline(
                            InlineSupport.InlineTarget.create(CastToJavaBooleanNode.class,
                                            STATE_0_TraceLinesNode_UPDATER.subUpdater(2, 23),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "set_cast__field1_", Node.class),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "set_cast__field2_", Node.class)));

            /**
             * Bits 0 and 1 mark doGet and doSet, and bits 2 to 24 are owned by the inlined cast
             * node.
             */
            @CompilationFinal @UnsafeAccessedField private int state_0_;
            /**
             * Created during specialization for doSet, and null until then; the fast path checks
             * it before calling doSet.
             */
            @Child private PRaiseNode set_raise_;
            /**
             * Storage for the inlined cast node's children, together with the next field. This
             * node never reads them directly; they are accessed by name through the reference
             * fields set up above.
             */
            @Child @UnsafeAccessedField private Node set_cast__field1_;
            @Child @UnsafeAccessedField private Node set_cast__field2_;
            /**
             * First argument child, which supplies the frame; the next field supplies the value.
             */
            @Child private ReadArgumentNode arguments0_;
            @Child private ReadArgumentNode arguments1_;

            private TraceLinesNodeGen(ReadArgumentNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            /**
             * Evaluates both argument children once, then tries the fast path before falling back
             * to specialization.
             */
            @Override
            public Object execute(VirtualFrame frameValue) {
                int state_0 = state_0_;
                Object arguments0Value_ = this.arguments0_.execute(frameValue);
                Object arguments1Value_ = this.arguments1_.execute(frameValue);
                // Masks off the cast node's bits, so the test depends only on whether doGet or
                // doSet is active.
                if ((state_0 & 0b11) != 0 /* is-active doGet(PFrame, PNone) || doSet(PFrame, Object, Node, PRaiseNode, CastToJavaBooleanNode) */) {
                    if (arguments0Value_ instanceof PFrame) {
                        PFrame arguments0Value__ = (PFrame) arguments0Value_;
                        if ((state_0 & 0b1) != 0 /* is-active doGet(PFrame, PNone) */ && arguments1Value_ instanceof PNone) {
                            PNone arguments1Value__ = (PNone) arguments1Value_;
                            if (PGuards.isNoValue(arguments1Value__)) {
                                return TraceLinesNode.doGet(arguments0Value__, arguments1Value__);
                            }
                        }
                        // doSet's only guard is that the value is not the no-value marker, so once
                        // it is active it accepts any other value, such as True or 0.
                        if ((state_0 & 0b10) != 0 /* is-active doSet(PFrame, Object, Node, PRaiseNode, CastToJavaBooleanNode) */) {
                            PRaiseNode raise__ = set_raise_;
                            if (raise__ != null && !(PGuards.isNoValue(arguments1Value_))) {
                                Node inliningTarget__ = this;
                                return TraceLinesNode.doSet(arguments0Value__, arguments1Value_, inliningTarget__, raise__, INLINED_SET_CAST_);
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arguments0Value_, arguments1Value_);
            }

            /**
             * Checks doGet before doSet. A no-value PNone activates bit 0; any other value creates
             * the raise node and activates bit 1.
             */
            private Object executeAndSpecialize(Object arguments0Value, Object arguments1Value) {
                int state_0 = state_0_;
                if (arguments0Value instanceof PFrame) {
                    PFrame arguments0Value_ = (PFrame) arguments0Value;
                    if (arguments1Value instanceof PNone && PGuards.isNoValue((PNone) arguments1Value)) {
                        PNone arguments1Value_ = (PNone) arguments1Value;
                        state_0 = state_0 | 0b1 /* add-active doGet(PFrame, PNone) */;
                        state_0_ = state_0;
                        return TraceLinesNode.doGet(arguments0Value_, arguments1Value_);
                    }
                    if (!(PGuards.isNoValue(arguments1Value))) {
                        Node inliningTarget__ = this;
                        // Creates and adopts the raise node that doSet receives; the cast node
                        // needs no creation here because it lives in this node's fields.
                        PRaiseNode raise__ = (PRaiseNode) insert(PRaiseNode.create());
                        Objects.requireNonNull(raise__, "Specialization 'doSet(PFrame, Object, Node, PRaiseNode, CastToJavaBooleanNode)' cache 'raise' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        this.set_raise_ = raise__;
                        state_0 = state_0 | 0b10 /* add-active doSet(PFrame, Object, Node, PRaiseNode, CastToJavaBooleanNode) */;
                        state_0_ = state_0;
                        return TraceLinesNode.doSet(arguments0Value_, arguments1Value, inliningTarget__, raise__, INLINED_SET_CAST_);
                    }
                }
                // Reached only when the first argument is not a PFrame, because every second value
                // matches one of the two guards.
                throw new UnsupportedSpecializationException(this, new Node[] {this.arguments0_, this.arguments1_}, arguments0Value, arguments1Value);
            }

            /**
             * Both tests mask to bits 0 and 1, so bits set by the cast node do not affect the
             * result. For example, 0b1110 masks to 0b10, a single bit, and is reported as
             * MONOMORPHIC.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b11) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    if ((state_0 & 0b11 & (state_0 & 0b11) - 0b1) == 0 /* is-single-active  */) {
                        return NodeCost.MONOMORPHIC;
                    }
                    return NodeCost.POLYMORPHIC;
                }
            }

        }
    }

    /**
     * Factory for the code node, built from one ReadArgumentNode array; the repr node also creates
     * this node type for its own use.
     */
    @GeneratedBy(FrameBuiltins.GetCodeNode.class)
    @SuppressWarnings("unused")
    public static final class GetCodeNodeFactory implements NodeFactory<GetCodeNode> {

        private GetCodeNodeFactory() {
        }

        @Override
        public Class<GetCodeNode> getNodeClass() {
            return GetCodeNode.class;
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList(ReadArgumentNode[].class));
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(
                    ReadArgumentNode.class);
        }

        @Override
        public GetCodeNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        private static final GetCodeNodeFactory GET_CODE_NODE_FACTORY_INSTANCE = new GetCodeNodeFactory();

        public static NodeFactory<GetCodeNode> getInstance() {
            return GET_CODE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static GetCodeNode create(ReadArgumentNode[] arguments) {
            return new GetCodeNodeGen(arguments);
        }

        /**
         * Single-specialization node with one state bit and one argument child.
         */
        @GeneratedBy(FrameBuiltins.GetCodeNode.class)
        public static final class GetCodeNodeGen extends GetCodeNode {

            @CompilationFinal private int state_0_;
            @Child private ReadArgumentNode arguments0_;

            private GetCodeNodeGen(ReadArgumentNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            /**
             * Typed entry returning PCode for callers that hold a PFrame. The repr node gets its
             * code helper through this node type.
             */
            @Override
            public PCode executeObject(VirtualFrame frameValue, PFrame arguments0Value) {
                int state_0 = state_0_;
                if (state_0 != 0 /* is-active get(PFrame) */) {
                    return get(arguments0Value);
                } else {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    return executeAndSpecialize(arguments0Value);
                }
            }

            /**
             * Boxed entry used when the node reads its own argument. It requires both bit 0 and a
             * PFrame operand.
             */
            @Override
            public Object execute(VirtualFrame frameValue) {
                int state_0 = state_0_;
                Object arguments0Value_ = this.arguments0_.execute(frameValue);
                if (state_0 != 0 /* is-active get(PFrame) */) {
                    if (arguments0Value_ instanceof PFrame) {
                        PFrame arguments0Value__ = (PFrame) arguments0Value_;
                        return get(arguments0Value__);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arguments0Value_);
            }

            /**
             * Sets bit 0 and returns the frame's code. A non-frame value throws before the state
             * changes.
             */
            private PCode executeAndSpecialize(Object arguments0Value) {
                int state_0 = state_0_;
                if (arguments0Value instanceof PFrame) {
                    PFrame arguments0Value_ = (PFrame) arguments0Value;
                    state_0 = state_0 | 0b1 /* add-active get(PFrame) */;
                    state_0_ = state_0;
                    return get(arguments0Value_);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {this.arguments0_}, arguments0Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }

    /**
     * Factory for the locals node. It takes no construction arguments, because the frame arrives
     * as an execute parameter.
     */
    @GeneratedBy(FrameBuiltins.GetLocalsNode.class)
    @SuppressWarnings("unused")
    public static final class GetLocalsNodeFactory implements NodeFactory<GetLocalsNode> {

        private GetLocalsNodeFactory() {
        }

        @Override
        public Class<GetLocalsNode> getNodeClass() {
            return GetLocalsNode.class;
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList());
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(
                    Node.class);
        }

        @Override
        public GetLocalsNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        private static final GetLocalsNodeFactory GET_LOCALS_NODE_FACTORY_INSTANCE = new GetLocalsNodeFactory();

        public static NodeFactory<GetLocalsNode> getInstance() {
            return GET_LOCALS_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static GetLocalsNode create() {
            return new GetLocalsNodeGen();
        }

        /**
         * Node whose single specialization uses a cached materializing child, an inlined condition
         * profile and an inlined frame-locals node. Both inlined parts keep their state inside
         * this node.
         */
        @GeneratedBy(FrameBuiltins.GetLocalsNode.class)
        public static final class GetLocalsNodeGen extends GetLocalsNode {

            /**
             * Lets the inlined profile and frame-locals node reach this instance's state_0_
             * through a method-handle lookup.
             */
            private static final StateField STATE_0_GetLocalsNode_UPDATER = StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * Gives the profile bits 1 and 2 of state_0_, leaving bit 0 for the specialization
             * flag.
             */
            private static final InlinedConditionProfile INLINED_PROFILE_ = InlinedConditionProfile.inline(
                            InlineSupport.InlineTarget.create(InlinedConditionProfile.class,
                                            STATE_0_GetLocalsNode_UPDATER.subUpdater(1, 2)));
            /**
             * Gives the frame-locals node bits 3 and 4 of state_0_ and two child fields. The field
             * names passed here must match the declarations below.
             */
            private static final GetFrameLocalsNode INLINED_GET_FRAME_LOCALS_NODE_ = GetFrameLocalsNodeGen.inline(
                            InlineSupport.InlineTarget.create(GetFrameLocalsNode.class,
                                            STATE_0_GetLocalsNode_UPDATER.subUpdater(3, 2),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getFrameLocalsNode__field1_", Node.class),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getFrameLocalsNode__field2_", Node.class)));

            /**
             * Bit 0 marks getUpdating as active, bits 1 to 2 hold the profile, and bits 3 to 4
             * belong to the inlined frame-locals node.
             */
            @CompilationFinal @UnsafeAccessedField private int state_0_;
            /**
             * Set on the first call with a PFrame; the fast path checks it for null before calling
             * getUpdating.
             */
            @Child private MaterializeFrameNode materializeNode_;
            /**
             * Storage for the inlined frame-locals node, together with the next field; it is
             * reached only through the reference fields bound above.
             */
            @Child @UnsafeAccessedField private Node getFrameLocalsNode__field1_;
            @Child @UnsafeAccessedField private Node getFrameLocalsNode__field2_;

            private GetLocalsNodeGen() {
            }

            /**
             * The fast path needs bit 0, a PFrame operand and the materializing child. The inlined
             * nodes are static objects whose state comes from this node, so nothing is checked for
             * them.
             */
            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                if ((state_0 & 0b1) != 0 /* is-active getUpdating(VirtualFrame, PFrame, Node, InlinedConditionProfile, MaterializeFrameNode, GetFrameLocalsNode) */) {
                    if (arg0Value instanceof PFrame) {
                        PFrame arg0Value_ = (PFrame) arg0Value;
                        MaterializeFrameNode materializeNode__ = this.materializeNode_;
                        if (materializeNode__ != null) {
                            Node inliningTarget__ = this;
                            return getUpdating(frameValue, arg0Value_, inliningTarget__, INLINED_PROFILE_, materializeNode__, INLINED_GET_FRAME_LOCALS_NODE_);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value);
            }

            /**
             * Only the materializing child is created here. The profile and the frame-locals node
             * need no creation, because their storage already exists in this node's fields.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                InlinedConditionProfile profile__ = null;
                if (arg0Value instanceof PFrame) {
                    PFrame arg0Value_ = (PFrame) arg0Value;
                    inliningTarget__ = this;
                    profile__ = INLINED_PROFILE_;
                    MaterializeFrameNode materializeNode__ = (MaterializeFrameNode) insert(MaterializeFrameNode.create());
                    Objects.requireNonNull(materializeNode__, "Specialization 'getUpdating(VirtualFrame, PFrame, Node, InlinedConditionProfile, MaterializeFrameNode, GetFrameLocalsNode)' cache 'materializeNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.materializeNode_ = materializeNode__;
                    state_0 = state_0 | 0b1 /* add-active getUpdating(VirtualFrame, PFrame, Node, InlinedConditionProfile, MaterializeFrameNode, GetFrameLocalsNode) */;
                    state_0_ = state_0;
                    return getUpdating(frameValue, arg0Value_, inliningTarget__, profile__, materializeNode__, INLINED_GET_FRAME_LOCALS_NODE_);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0Value);
            }

            /**
             * Masks to bit 0 so that the bits owned by the profile and the frame-locals node do
             * not affect the cost reported.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b1) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }

    /**
     * Factory for the back-reference node, built from one ReadArgumentNode array whose first entry
     * supplies the frame.
     */
    @GeneratedBy(FrameBuiltins.GetBackrefNode.class)
    @SuppressWarnings("unused")
    public static final class GetBackrefNodeFactory implements NodeFactory<GetBackrefNode> {

        private GetBackrefNodeFactory() {
        }

        @Override
        public Class<GetBackrefNode> getNodeClass() {
            return GetBackrefNode.class;
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList(ReadArgumentNode[].class));
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(
                    ReadArgumentNode.class);
        }

        @Override
        public GetBackrefNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        private static final GetBackrefNodeFactory GET_BACKREF_NODE_FACTORY_INSTANCE = new GetBackrefNodeFactory();

        public static NodeFactory<GetBackrefNode> getInstance() {
            return GET_BACKREF_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static GetBackrefNode create(ReadArgumentNode[] arguments) {
            return new GetBackrefNodeGen(arguments);
        }

        /**
         * Node whose single specialization uses a cached caller-frame reader, two branch profiles
         * and a condition profile. All three profiles keep their state in this node's state field.
         */
        @GeneratedBy(FrameBuiltins.GetBackrefNode.class)
        public static final class GetBackrefNodeGen extends GetBackrefNode {

            /**
             * Lets the three inlined profiles reach this instance's state_0_ through a
             * method-handle lookup.
             */
            private static final StateField STATE_0_GetBackrefNode_UPDATER = StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * The first branch profile uses the one bit at index 1.
             */
            private static final InlinedBranchProfile INLINED_NO_BACKREF_ = InlinedBranchProfile.inline(
                            InlineSupport.InlineTarget.create(InlinedBranchProfile.class,
                                            STATE_0_GetBackrefNode_UPDATER.subUpdater(1, 1)));
            /**
             * The second branch profile uses the one bit at index 2.
             */
            private static final InlinedBranchProfile INLINED_TOP_REF_ = InlinedBranchProfile.inline(
                            InlineSupport.InlineTarget.create(InlinedBranchProfile.class,
                                            STATE_0_GetBackrefNode_UPDATER.subUpdater(2, 1)));
            /**
             * The condition profile uses bits 3 and 4, which leaves bit 0 for the specialization
             * flag.
             */
            private static final InlinedConditionProfile INLINED_NOT_MATERIALIZED_ = InlinedConditionProfile.inline(
                            InlineSupport.InlineTarget.create(InlinedConditionProfile.class,
                                            STATE_0_GetBackrefNode_UPDATER.subUpdater(3, 2)));

            /**
             * Bit 0 marks getBackref as active; bits 1 to 4 belong to the profiles described
             * above.
             */
            @CompilationFinal @UnsafeAccessedField private int state_0_;
            /**
             * Caller-frame reader created on the first call with a PFrame. The fast paths require
             * it to be non-null.
             */
            @Child private ReadCallerFrameNode readCallerFrame_;
            @Child private ReadArgumentNode arguments0_;

            private GetBackrefNodeGen(ReadArgumentNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            /**
             * Typed entry for callers that hold a PFrame; the only checks are bit 0 and the
             * presence of the reader child.
             */
            @Override
            public Object execute(VirtualFrame frameValue, PFrame arguments0Value) {
                int state_0 = state_0_;
                if ((state_0 & 0b1) != 0 /* is-active getBackref(VirtualFrame, PFrame, Node, InlinedBranchProfile, InlinedBranchProfile, InlinedConditionProfile, ReadCallerFrameNode) */) {
                    ReadCallerFrameNode readCallerFrame__ = this.readCallerFrame_;
                    if (readCallerFrame__ != null) {
                        Node inliningTarget__ = this;
                        return getBackref(frameValue, arguments0Value, inliningTarget__, INLINED_NO_BACKREF_, INLINED_TOP_REF_, INLINED_NOT_MATERIALIZED_, readCallerFrame__);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arguments0Value);
            }

            /**
             * Evaluates the argument child once, then requires bit 0, a PFrame value and the
             * reader child before calling getBackref.
             */
            @Override
            public Object execute(VirtualFrame frameValue) {
                int state_0 = state_0_;
                Object arguments0Value_ = this.arguments0_.execute(frameValue);
                if ((state_0 & 0b1) != 0 /* is-active getBackref(VirtualFrame, PFrame, Node, InlinedBranchProfile, InlinedBranchProfile, InlinedConditionProfile, ReadCallerFrameNode) */) {
                    if (arguments0Value_ instanceof PFrame) {
                        PFrame arguments0Value__ = (PFrame) arguments0Value_;
                        ReadCallerFrameNode readCallerFrame__ = this.readCallerFrame_;
                        if (readCallerFrame__ != null) {
                            Node inliningTarget__ = this;
                            return getBackref(frameValue, arguments0Value__, inliningTarget__, INLINED_NO_BACKREF_, INLINED_TOP_REF_, INLINED_NOT_MATERIALIZED_, readCallerFrame__);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arguments0Value_);
            }

            /**
             * All four locals stay null unless the operand is a PFrame; in that case they are
             * bound to this node and the shared profile objects.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arguments0Value) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                InlinedBranchProfile noBackref__ = null;
                InlinedBranchProfile topRef__ = null;
                InlinedConditionProfile notMaterialized__ = null;
                if (arguments0Value instanceof PFrame) {
                    PFrame arguments0Value_ = (PFrame) arguments0Value;
                    inliningTarget__ = this;
                    noBackref__ = INLINED_NO_BACKREF_;
                    topRef__ = INLINED_TOP_REF_;
                    notMaterialized__ = INLINED_NOT_MATERIALIZED_;
                    // Creates and adopts a new caller-frame reader, replacing any earlier one,
                    // before the state bit is set.
                    ReadCallerFrameNode readCallerFrame__ = (ReadCallerFrameNode) insert(ReadCallerFrameNode.create());
                    Objects.requireNonNull(readCallerFrame__, "Specialization 'getBackref(VirtualFrame, PFrame, Node, InlinedBranchProfile, InlinedBranchProfile, InlinedConditionProfile, ReadCallerFrameNode)' cache 'readCallerFrame' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.readCallerFrame_ = readCallerFrame__;
                    state_0 = state_0 | 0b1 /* add-active getBackref(VirtualFrame, PFrame, Node, InlinedBranchProfile, InlinedBranchProfile, InlinedConditionProfile, ReadCallerFrameNode) */;
                    state_0_ = state_0;
                    return getBackref(frameValue, arguments0Value_, inliningTarget__, noBackref__, topRef__, notMaterialized__, readCallerFrame__);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {this.arguments0_}, arguments0Value);
            }

            /**
             * Masks to bit 0, because the profile bits can be set once the node has run and would
             * otherwise change the result.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b1) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }

    /**
     * Factory for the clear node, built from one ReadArgumentNode array whose first entry supplies
     * the frame.
     */
    @GeneratedBy(FrameBuiltins.FrameClearNode.class)
    @SuppressWarnings("unused")
    public static final class FrameClearNodeFactory implements NodeFactory<FrameClearNode> {

        private FrameClearNodeFactory() {
        }

        @Override
        public Class<FrameClearNode> getNodeClass() {
            return FrameClearNode.class;
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList(ReadArgumentNode[].class));
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(
                    ReadArgumentNode.class);
        }

        @Override
        public FrameClearNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        private static final FrameClearNodeFactory FRAME_CLEAR_NODE_FACTORY_INSTANCE = new FrameClearNodeFactory();

        public static NodeFactory<FrameClearNode> getInstance() {
            return FRAME_CLEAR_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static FrameClearNode create(ReadArgumentNode[] arguments) {
            return new FrameClearNodeGen(arguments);
        }

        /**
         * Single-specialization node with one state bit and the argument child that reads the
         * frame.
         */
        @GeneratedBy(FrameBuiltins.FrameClearNode.class)
        public static final class FrameClearNodeGen extends FrameClearNode {

            @CompilationFinal private int state_0_;
            @Child private ReadArgumentNode arguments0_;

            /**
             * Only the first entry of the array is kept; a null or empty array leaves the child
             * null.
             */
            private FrameClearNodeGen(ReadArgumentNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            /**
             * The only entry point. It evaluates the argument, then calls clear directly when bit
             * 0 is set and the value is a PFrame.
             */
            @Override
            public Object execute(VirtualFrame frameValue) {
                int state_0 = state_0_;
                Object arguments0Value_ = this.arguments0_.execute(frameValue);
                if (state_0 != 0 /* is-active clear(PFrame) */) {
                    if (arguments0Value_ instanceof PFrame) {
                        PFrame arguments0Value__ = (PFrame) arguments0Value_;
                        return clear(arguments0Value__);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arguments0Value_);
            }

            /**
             * Sets bit 0 and calls clear for a PFrame; any other value throws and leaves the state
             * unchanged.
             */
            private Object executeAndSpecialize(Object arguments0Value) {
                int state_0 = state_0_;
                if (arguments0Value instanceof PFrame) {
                    PFrame arguments0Value_ = (PFrame) arguments0Value;
                    state_0 = state_0 | 0b1 /* add-active clear(PFrame) */;
                    state_0_ = state_0;
                    return clear(arguments0Value_);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {this.arguments0_}, arguments0Value);
            }

            /**
             * Reports UNINITIALIZED until the first successful call and MONOMORPHIC after it.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }
}
