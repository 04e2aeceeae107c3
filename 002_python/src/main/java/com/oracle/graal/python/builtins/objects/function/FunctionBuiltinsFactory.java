/*
 * Provides one node factory per function builtin, and inside each factory a specializing node that
 * picks a handler from the runtime types and values of its arguments. getFactories hands out all
 * eight factories together, and each factory builds its node with no arguments. Every node keeps
 * an int state word of handler bits. The fast execute path tries only handlers whose bit is set;
 * on a miss it leaves compiled code and calls executeAndSpecialize, which picks a handler, ORs in
 * its bit and runs it. Some nodes lazily create child nodes, or embed inlined helper nodes that
 * keep their own state in higher bits of the same word.
 */
package com.oracle.graal.python.builtins.objects.function;

import com.oracle.graal.python.builtins.objects.PNone;
import com.oracle.graal.python.builtins.objects.code.PCode;
import com.oracle.graal.python.builtins.objects.common.SequenceNodes.GetObjectArrayNode;
import com.oracle.graal.python.builtins.objects.common.SequenceNodesFactory.GetObjectArrayNodeGen;
import com.oracle.graal.python.builtins.objects.dict.PDict;
import com.oracle.graal.python.builtins.objects.function.FunctionBuiltins.GetCodeNode;
import com.oracle.graal.python.builtins.objects.function.FunctionBuiltins.GetDefaultsNode;
import com.oracle.graal.python.builtins.objects.function.FunctionBuiltins.GetFunctionSourceNode;
import com.oracle.graal.python.builtins.objects.function.FunctionBuiltins.GetKeywordDefaultsNode;
import com.oracle.graal.python.builtins.objects.function.FunctionBuiltins.GetNode;
import com.oracle.graal.python.builtins.objects.function.FunctionBuiltins.NameNode;
import com.oracle.graal.python.builtins.objects.function.FunctionBuiltins.QualnameNode;
import com.oracle.graal.python.builtins.objects.function.FunctionBuiltins.ReprNode;
import com.oracle.graal.python.builtins.objects.method.PMethod;
import com.oracle.graal.python.builtins.objects.str.StringNodes.CastToTruffleStringCheckedNode;
import com.oracle.graal.python.builtins.objects.str.StringNodesFactory.CastToTruffleStringCheckedNodeGen;
import com.oracle.graal.python.builtins.objects.str.StringUtils.SimpleTruffleStringFormatNode;
import com.oracle.graal.python.builtins.objects.str.StringUtilsFactory;
import com.oracle.graal.python.builtins.objects.tuple.PTuple;
import com.oracle.graal.python.nodes.PGuards;
import com.oracle.graal.python.nodes.builtins.FunctionNodes.GetFunctionCodeNode;
import com.oracle.graal.python.nodes.builtins.FunctionNodesFactory.GetFunctionCodeNodeGen;
import com.oracle.graal.python.nodes.function.PythonBuiltinBaseNode;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.dsl.GeneratedBy;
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
import com.oracle.truffle.api.strings.TruffleString;
import com.oracle.truffle.api.strings.TruffleString.FromJavaStringNode;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * Has no instance state; callers use only its static members and nested factories.
 */
@GeneratedBy(FunctionBuiltins.class)
public final class FunctionBuiltinsFactory {

    /**
     * Returns a fixed-size list over the eight singleton factories, in the order get, repr, name,
     * qualname, defaults, keyword defaults, source, code. Arrays.asList rejects add and remove, so
     * callers cannot change the count.
     */
    public static List<NodeFactory<? extends PythonBuiltinBaseNode>> getFactories() {
        return Arrays.asList(GetNodeFactory.getInstance(), ReprNodeFactory.getInstance(),
                NameNodeFactory.getInstance(), QualnameNodeFactory.getInstance(), GetDefaultsNodeFactory.getInstance(),
                GetKeywordDefaultsNodeFactory.getInstance(), GetFunctionSourceNodeFactory.getInstance(),
                GetCodeNodeFactory.getInstance());
    }

    /**
     * Singleton factory for the three-argument GetNode. It is public, unlike the repr, name and
     * qualname factories, so code outside this package can reach getInstance and create.
     */
    @GeneratedBy(FunctionBuiltins.GetNode.class)
    public static final class GetNodeFactory implements NodeFactory<FunctionBuiltins.GetNode> {

        /**
         * Created once at class initialization; getInstance always returns this same object.
         */
        private static final GetNodeFactory GET_NODE_FACTORY_INSTANCE = new GetNodeFactory();

        /**
         * Private, so the instance above stays the only one.
         */
        private GetNodeFactory() {
        }

        @Override
        public Class<FunctionBuiltins.GetNode> getNodeClass() {
            return FunctionBuiltins.GetNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // One Node.class entry per executed argument (function, obj and type), matching the
            // three-parameter execute.
            return java.util.Arrays.<Class<? extends Node>>asList(Node.class, Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // A single empty signature: the node takes no construction arguments, which is the one
            // form createNode accepts.
            return java.util.Arrays.asList(
                java.util.Arrays.<Class<?>>asList());
        }

        @Override
        public FunctionBuiltins.GetNode createNode(Object... arguments) {
            // Any argument at all is rejected; for example, createNode(x) throws
            // IllegalArgumentException, because only the empty signature is declared.
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<FunctionBuiltins.GetNode> getInstance() {
            return GET_NODE_FACTORY_INSTANCE;
        }

        /**
         * NeverDefault marks that this never returns null, so a caller caching the result may use
         * null to mean "not yet created".
         */
        @NeverDefault
        public static FunctionBuiltins.GetNode create() {
            return new GetNodeGen();
        }

        /**
         * Specializing node for GetNode. With a PFunction first argument it calls doMethod when
         * obj passes the not-PNone guard, and doFunction when obj is a PNone; any other input is
         * unsupported.
         */
        @GeneratedBy(FunctionBuiltins.GetNode.class)
        public static final class GetNodeGen extends GetNode {

            /**
             * Bit 0 marks doMethod active and bit 1 marks doFunction; 0 means nothing has run yet.
             * CompilationFinal lets compiled code treat the value as a constant, which is why
             * every change first goes through a deoptimizing path.
             */
            @CompilationFinal private int state_0_;

            private GetNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object function, Object obj, Object type) {
                // Read once into a local, so every check in this call sees the same bits even if
                // another call specializes meanwhile.
                int state_0 = state_0_;
                if (state_0 != 0 /* is-active GetNode(PFunction, Object, Object) */) {
                    if (function instanceof PFunction) {
                        PFunction functionCasted4 = (PFunction) function;
                        if ((state_0 & 0b11) != 0 /* is-active doMethod(PFunction, Object, Object) || doFunction(PFunction, PNone, Object) */) {
                            // doMethod is tried before doFunction, the same order the slow path
                            // uses when choosing a handler.
                            if ((state_0 & 0b1) != 0 /* is-active doMethod(PFunction, Object, Object) */ && (!(PGuards.isPNone(obj)))) {
                                return doMethod(functionCasted4, obj, type);
                            }
                            if ((state_0 & 0b10) != 0 /* is-active doFunction(PFunction, PNone, Object) */ && obj instanceof PNone) {
                                PNone objCasted4 = (PNone) obj;
                                return GetNode.doFunction(functionCasted4, objCasted4, type);
                            }
                        }
                    }
                }
                // No active handler matched. Invalidate compiled code that assumed the current
                // state and continue in the interpreter, since the next step writes the state
                // field.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(function, obj, type);
            }

            /**
             * Same dispatch as execute under a second entry point declared by GetNode; both share
             * the state word and the slow path.
             */
            @Override
            protected Object execute1(VirtualFrame frameValue, Object function, Object obj, Object type) {
                int state_0 = state_0_;
                if (state_0 != 0 /* is-active GetNode(PFunction, Object, Object) */) {
                    if (function instanceof PFunction) {
                        PFunction functionCasted6 = (PFunction) function;
                        if ((state_0 & 0b11) != 0 /* is-active doMethod(PFunction, Object, Object) || doFunction(PFunction, PNone, Object) */) {
                            if ((state_0 & 0b1) != 0 /* is-active doMethod(PFunction, Object, Object) */ && (!(PGuards.isPNone(obj)))) {
                                return doMethod(functionCasted6, obj, type);
                            }
                            if ((state_0 & 0b10) != 0 /* is-active doFunction(PFunction, PNone, Object) */ && obj instanceof PNone) {
                                PNone objCasted6 = (PNone) obj;
                                return GetNode.doFunction(functionCasted6, objCasted6, type);
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(function, obj, type);
            }

            /**
             * Slow path: picks the first handler whose guard holds and ORs its bit into the state
             * before calling it, so later calls of the same shape take the fast path. Example:
             * from state 0, an obj that is not a PNone sets 0b1; a later PNone adds 0b10, giving
             * 0b11.
             */
            private Object executeAndSpecialize(Object function, Object obj, Object type) {
                int state_0 = state_0_;
                if (function instanceof PFunction) {
                    PFunction functionCasted_ = (PFunction) function;
                    if ((!(PGuards.isPNone(obj)))) {
                        this.state_0_ = state_0 = state_0 | 0b1 /* add-active doMethod(PFunction, Object, Object) */;
                        return doMethod(functionCasted_, obj, type);
                    } else if (obj instanceof PNone) {
                        PNone objCasted_ = (PNone) obj;
                        this.state_0_ = state_0 = state_0 | 0b10 /* add-active doFunction(PFunction, PNone, Object) */;
                        return GetNode.doFunction(functionCasted_, objCasted_, type);
                    }
                }
                // Reached when function is not a PFunction or obj matches neither guard. The null
                // Node array says no child nodes produced the arguments.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null, null}, function, obj, type);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0 /* is-uninitialized GetNode(PFunction, Object, Object) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // x & (x - 1) clears the lowest set bit, so it is zero only when exactly one
                    // bit is set. For 0b10: 0b10 & 0b01 = 0, monomorphic. For 0b11: 0b11 & 0b10 =
                    // 0b10, polymorphic.
                    if ((state_0 & (state_0 - 1)) == 0 /* is-single-active  */) {
                        return NodeCost.MONOMORPHIC;
                    } else {
                        return NodeCost.POLYMORPHIC;
                    }
                }
            }

        }
    }

    /**
     * Package-private singleton factory for the one-argument ReprNode; otherwise shaped like the
     * other factories.
     */
    @GeneratedBy(FunctionBuiltins.ReprNode.class)
    static final class ReprNodeFactory implements NodeFactory<FunctionBuiltins.ReprNode> {

        private static final ReprNodeFactory REPR_NODE_FACTORY_INSTANCE = new ReprNodeFactory();

        private ReprNodeFactory() {
        }

        @Override
        public Class<FunctionBuiltins.ReprNode> getNodeClass() {
            return FunctionBuiltins.ReprNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // One executed argument, self.
            return java.util.Arrays.<Class<? extends Node>>asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return java.util.Arrays.asList(
                java.util.Arrays.<Class<?>>asList());
        }

        @Override
        public FunctionBuiltins.ReprNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<FunctionBuiltins.ReprNode> getInstance() {
            return REPR_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static FunctionBuiltins.ReprNode create() {
            return new ReprNodeGen();
        }

        /**
         * Specializing node for ReprNode with a single handler, reprFunction, for a PFunction
         * self. It owns a formatting child created on first use.
         */
        @GeneratedBy(FunctionBuiltins.ReprNode.class)
        static final class ReprNodeGen extends ReprNode {

            /**
             * Only bit 0 is used; it is set once reprFunction has been specialized.
             */
            @CompilationFinal private int state_0_;
            /**
             * Lazily created child passed to reprFunction. It is null until the first PFunction is
             * seen and is not replaced afterwards by this class.
             */
            @Node.Child private SimpleTruffleStringFormatNode simpleTruffleStringFormatNode_;

            private ReprNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object self) {
                int state_0 = state_0_;
                if (state_0 != 0 /* is-active ReprNode(PFunction) */) {
                    if (self instanceof PFunction) {
                        PFunction selfCasted2 = (PFunction) self;
                        // Both the bit and a non-null child are required; if the child is still
                        // null, the call drops to executeAndSpecialize, which creates it.
                        SimpleTruffleStringFormatNode simpleTruffleStringFormatNode__ = this.simpleTruffleStringFormatNode_;
                        if (simpleTruffleStringFormatNode__ != null) {
                            return ReprNode.reprFunction(selfCasted2, simpleTruffleStringFormatNode__);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(self);
            }

            /**
             * Creates and adopts the formatter, publishes it, sets bit 0 and formats self with it.
             * Any self that is not a PFunction throws instead.
             */
            private TruffleString executeAndSpecialize(Object self) {
                int state_0 = state_0_;
                if (self instanceof PFunction) {
                    PFunction selfCasted2 = (PFunction) self;
                    // insert adopts the new node as a child of this one, so it is part of the tree
                    // before it is used.
                    SimpleTruffleStringFormatNode simpleTruffleStringFormatNode__ = insert(StringUtilsFactory.SimpleTruffleStringFormatNodeGen.create());
                    Objects.requireNonNull(simpleTruffleStringFormatNode__, "Specialization 'reprFunction(PFunction, SimpleTruffleStringFormatNode)' cache 'simpleTruffleStringFormatNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // Orders the child's construction before the field write, so a reader that
                    // sees a non-null field also sees a fully built node.
                    VarHandle.storeStoreFence();
                    this.simpleTruffleStringFormatNode_ = simpleTruffleStringFormatNode__;
                    // The bit is set only after the child is stored, matching the fast path's test
                    // of both bit and child.
                    this.state_0_ = state_0 = state_0 | 0b1 /* add-active reprFunction(PFunction, SimpleTruffleStringFormatNode) */;
                    return ReprNode.reprFunction(selfCasted2, simpleTruffleStringFormatNode__);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, self);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0 /* is-uninitialized ReprNode(PFunction) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // Only one handler exists, so any nonzero state is monomorphic.
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }

    /**
     * Package-private singleton factory for NameNode, which takes self and a value.
     */
    @GeneratedBy(FunctionBuiltins.NameNode.class)
    static final class NameNodeFactory implements NodeFactory<FunctionBuiltins.NameNode> {

        private static final NameNodeFactory NAME_NODE_FACTORY_INSTANCE = new NameNodeFactory();

        private NameNodeFactory() {
        }

        @Override
        public Class<FunctionBuiltins.NameNode> getNodeClass() {
            return FunctionBuiltins.NameNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return java.util.Arrays.<Class<? extends Node>>asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return java.util.Arrays.asList(
                java.util.Arrays.<Class<?>>asList());
        }

        @Override
        public FunctionBuiltins.NameNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<FunctionBuiltins.NameNode> getInstance() {
            return NAME_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static FunctionBuiltins.NameNode create() {
            return new NameNodeGen();
        }

        /**
         * Specializing node for NameNode, which reads or writes a function's name. For a PFunction
         * self, a PNone passing isNoValue goes to getName and a TruffleString goes to the direct
         * setName. Any other value that is not a no-value goes to the setName that casts through
         * an inlined CastToTruffleStringCheckedNode.
         */
        @GeneratedBy(FunctionBuiltins.NameNode.class)
        static final class NameNodeGen extends NameNode {

            /**
             * Bits 0 to 2 mark the three handlers; bits 3 and 4 belong to the inlined cast node,
             * which is why checks here mask with 0b111. UnsafeAccessedField marks that the inlined
             * node's updater also writes this field.
             */
            @CompilationFinal @UnsafeAccessedField private int state_0_;
            /**
             * Reference slot owned by the inlined cast node and reached through its
             * ReferenceField; this class never reads it directly.
             */
            @Node.Child @UnsafeAccessedField private Node setName1_cast__field1_;

            private NameNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object self, Object val) {
                int state_0 = state_0_;
                // Masking with 0b111 ignores the cast node's bits, so a state holding only those
                // bits still counts as having no active handler.
                if ((state_0 & 0b111) != 0 /* is-active NameNode(PFunction, Object) */) {
                    if (self instanceof PFunction) {
                        PFunction selfCasted2 = (PFunction) self;
                        // Only a value passing isNoValue routes to getName; any other PNone falls
                        // through to the later checks.
                        if ((state_0 & 0b1) != 0 /* is-active getName(PFunction, PNone) */ && val instanceof PNone) {
                            PNone valCasted2 = (PNone) val;
                            if (PGuards.isNoValue(valCasted2)) {
                                return NameNode.getName(selfCasted2, valCasted2);
                            }
                        }
                        // A value that is already a TruffleString uses the setter that needs no
                        // cast node.
                        if ((state_0 & 0b10) != 0 /* is-active setName(PFunction, TruffleString) */ && val instanceof TruffleString) {
                            TruffleString valCasted2_ = (TruffleString) val;
                            return NameNode.setName(selfCasted2, valCasted2_);
                        }
                        // Generic setter: anything not caught above, other than a no-value, is
                        // cast by the inlined node. It receives this node as inliningTarget so it
                        // can reach its state bits and slot in this instance.
                        if ((state_0 & 0b100) != 0 /* is-active setName(PFunction, Object, Node, CastToTruffleStringCheckedNode) */) {
                            if ((!(PGuards.isNoValue(val)))) {
                                Node inliningTarget = this;
                                return NameNode.setName(selfCasted2, val, inliningTarget, INLINED_SET_NAME1_CAST_);
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(self, val);
            }

            /**
             * Slow path, in the same order as execute (getter, TruffleString setter, then casting
             * setter), each ORing in its own bit. Example: a first call with a non-string object
             * sets 0b100; a later TruffleString adds 0b10, giving 0b110, which is reported as
             * polymorphic.
             */
            private Object executeAndSpecialize(Object self, Object val) {
                int state_0 = state_0_;
                if (self instanceof PFunction) {
                    PFunction selfCasted2_ = (PFunction) self;
                    if (val instanceof PNone) {
                        PNone valCasted2_ = (PNone) val;
                        if (PGuards.isNoValue(valCasted2_)) {
                            this.state_0_ = state_0 = state_0 | 0b1 /* add-active getName(PFunction, PNone) */;
                            return NameNode.getName(selfCasted2_, valCasted2_);
                        }
                    }
                    if (val instanceof TruffleString) {
                        TruffleString valCasted2__ = (TruffleString) val;
                        this.state_0_ = state_0 = state_0 | 0b10 /* add-active setName(PFunction, TruffleString) */;
                        return NameNode.setName(selfCasted2_, valCasted2__);
                    }
                    // inliningTarget stays null unless the casting branch is taken, the only
                    // branch that passes it on.
                    Node inliningTarget = null;
                    if ((!(PGuards.isNoValue(val)))) {
                        inliningTarget = this;
                        this.state_0_ = state_0 = state_0 | 0b100 /* add-active setName(PFunction, Object, Node, CastToTruffleStringCheckedNode) */;
                        return NameNode.setName(selfCasted2_, val, inliningTarget, INLINED_SET_NAME1_CAST_);
                    }
                }
                // Thrown when self is not a PFunction or no guard above accepts val.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, self, val);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b111) == 0 /* is-uninitialized NameNode(PFunction, Object) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // Same lowest-bit test as the other nodes, limited to the three handler bits:
                    // 0b100 alone is monomorphic, 0b101 is polymorphic, and cast-node bits never
                    // change the answer.
                    if ((state_0 & 0b111 & ((state_0 & 0b111) - 1)) == 0 /* is-single-active  */) {
                        return NodeCost.MONOMORPHIC;
                    } else {
                        return NodeCost.POLYMORPHIC;
                    }
                }
            }

            /**
             * Handle on this class's state_0_, used to carve out sub-ranges for inlined nodes.
             */
            private static final StateField STATE_0_NameNode_UPDATER = StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * Inlined cast node shared by all NameNodeGen instances. subUpdater(3, 2) gives it 2
             * state bits starting at bit 3, and the ReferenceField gives it the
             * setName1_cast__field1_ slot of whichever node is passed as inliningTarget.
             */
            private static final CastToTruffleStringCheckedNode INLINED_SET_NAME1_CAST_ = CastToTruffleStringCheckedNodeGen.inline(InlineTarget.create(CastToTruffleStringCheckedNode.class, STATE_0_NameNode_UPDATER.subUpdater(3, 2), ReferenceField.create(MethodHandles.lookup(), "setName1_cast__field1_", Node.class)));
        }
    }

    /**
     * Package-private singleton factory for QualnameNode, shaped like the name factory.
     */
    @GeneratedBy(FunctionBuiltins.QualnameNode.class)
    static final class QualnameNodeFactory implements NodeFactory<FunctionBuiltins.QualnameNode> {

        private static final QualnameNodeFactory QUALNAME_NODE_FACTORY_INSTANCE = new QualnameNodeFactory();

        private QualnameNodeFactory() {
        }

        @Override
        public Class<FunctionBuiltins.QualnameNode> getNodeClass() {
            return FunctionBuiltins.QualnameNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return java.util.Arrays.<Class<? extends Node>>asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return java.util.Arrays.asList(
                java.util.Arrays.<Class<?>>asList());
        }

        @Override
        public FunctionBuiltins.QualnameNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<FunctionBuiltins.QualnameNode> getInstance() {
            return QUALNAME_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static FunctionBuiltins.QualnameNode create() {
            return new QualnameNodeGen();
        }

        /**
         * Specializing node for QualnameNode with the same three-way routing as the name node. A
         * no-value PNone goes to getQualname, a TruffleString to the direct setQualname, and any
         * other non-no-value to the casting setQualname.
         */
        @GeneratedBy(FunctionBuiltins.QualnameNode.class)
        static final class QualnameNodeGen extends QualnameNode {

            /**
             * Bits 0 to 2 mark handlers, and bits 3 and 4 belong to the inlined cast node, exactly
             * as in the name node.
             */
            @CompilationFinal @UnsafeAccessedField private int state_0_;
            @Node.Child @UnsafeAccessedField private Node setQualname1_cast__field1_;

            private QualnameNodeGen() {
            }

            /**
             * Checks run in getter, string setter, casting setter order; a miss deoptimizes and
             * specializes.
             */
            @Override
            public Object execute(VirtualFrame frameValue, Object self, Object val) {
                int state_0 = state_0_;
                if ((state_0 & 0b111) != 0 /* is-active QualnameNode(PFunction, Object) */) {
                    if (self instanceof PFunction) {
                        PFunction selfCasted2 = (PFunction) self;
                        if ((state_0 & 0b1) != 0 /* is-active getQualname(PFunction, PNone) */ && val instanceof PNone) {
                            PNone valCasted2 = (PNone) val;
                            if (PGuards.isNoValue(valCasted2)) {
                                return QualnameNode.getQualname(selfCasted2, valCasted2);
                            }
                        }
                        if ((state_0 & 0b10) != 0 /* is-active setQualname(PFunction, TruffleString) */ && val instanceof TruffleString) {
                            TruffleString valCasted2_ = (TruffleString) val;
                            return QualnameNode.setQualname(selfCasted2, valCasted2_);
                        }
                        if ((state_0 & 0b100) != 0 /* is-active setQualname(PFunction, Object, Node, CastToTruffleStringCheckedNode) */) {
                            if ((!(PGuards.isNoValue(val)))) {
                                Node inliningTarget = this;
                                return QualnameNode.setQualname(selfCasted2, val, inliningTarget, INLINED_SET_QUALNAME1_CAST_);
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(self, val);
            }

            /**
             * Adds the first matching handler's bit and runs it; throws when self is not a
             * PFunction or no guard accepts val.
             */
            private Object executeAndSpecialize(Object self, Object val) {
                int state_0 = state_0_;
                if (self instanceof PFunction) {
                    PFunction selfCasted2_ = (PFunction) self;
                    if (val instanceof PNone) {
                        PNone valCasted2_ = (PNone) val;
                        if (PGuards.isNoValue(valCasted2_)) {
                            this.state_0_ = state_0 = state_0 | 0b1 /* add-active getQualname(PFunction, PNone) */;
                            return QualnameNode.getQualname(selfCasted2_, valCasted2_);
                        }
                    }
                    if (val instanceof TruffleString) {
                        TruffleString valCasted2__ = (TruffleString) val;
                        this.state_0_ = state_0 = state_0 | 0b10 /* add-active setQualname(PFunction, TruffleString) */;
                        return QualnameNode.setQualname(selfCasted2_, valCasted2__);
                    }
                    Node inliningTarget = null;
                    if ((!(PGuards.isNoValue(val)))) {
                        inliningTarget = this;
                        this.state_0_ = state_0 = state_0 | 0b100 /* add-active setQualname(PFunction, Object, Node, CastToTruffleStringCheckedNode) */;
                        return QualnameNode.setQualname(selfCasted2_, val, inliningTarget, INLINED_SET_QUALNAME1_CAST_);
                    }
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, self, val);
            }

            /**
             * Counts only bits 0 to 2, ignoring the inlined node's bits.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b111) == 0 /* is-uninitialized QualnameNode(PFunction, Object) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    if ((state_0 & 0b111 & ((state_0 & 0b111) - 1)) == 0 /* is-single-active  */) {
                        return NodeCost.MONOMORPHIC;
                    } else {
                        return NodeCost.POLYMORPHIC;
                    }
                }
            }

            /**
             * Handle on state_0_ from which the cast node's sub-range is taken.
             */
            private static final StateField STATE_0_QualnameNode_UPDATER = StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * Inlined cast node using state bits 3 and 4 and the setQualname1_cast__field1_ slot
             * of whichever node passes itself as inliningTarget.
             */
            private static final CastToTruffleStringCheckedNode INLINED_SET_QUALNAME1_CAST_ = CastToTruffleStringCheckedNodeGen.inline(InlineTarget.create(CastToTruffleStringCheckedNode.class, STATE_0_QualnameNode_UPDATER.subUpdater(3, 2), ReferenceField.create(MethodHandles.lookup(), "setQualname1_cast__field1_", Node.class)));
        }
    }

    /**
     * Public singleton factory for GetDefaultsNode, which takes self and a value.
     */
    @GeneratedBy(FunctionBuiltins.GetDefaultsNode.class)
    public static final class GetDefaultsNodeFactory implements NodeFactory<FunctionBuiltins.GetDefaultsNode> {

        private static final GetDefaultsNodeFactory GET_DEFAULTS_NODE_FACTORY_INSTANCE = new GetDefaultsNodeFactory();

        private GetDefaultsNodeFactory() {
        }

        @Override
        public Class<FunctionBuiltins.GetDefaultsNode> getNodeClass() {
            return FunctionBuiltins.GetDefaultsNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return java.util.Arrays.<Class<? extends Node>>asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return java.util.Arrays.asList(
                java.util.Arrays.<Class<?>>asList());
        }

        @Override
        public FunctionBuiltins.GetDefaultsNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<FunctionBuiltins.GetDefaultsNode> getInstance() {
            return GET_DEFAULTS_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static FunctionBuiltins.GetDefaultsNode create() {
            return new GetDefaultsNodeGen();
        }

        /**
         * Specializing node for GetDefaultsNode with five handlers. For a PFunction self, a
         * no-value PNone is read via defaults, and a PTuple is stored through setDefaults with an
         * inlined GetObjectArrayNode. A delete marker and any other PNone go to their own
         * setDefaults overloads. Every remaining input, including a self that is not a PFunction,
         * goes to the fallback setDefaults(Object, Object), so this node itself raises no
         * unsupported-specialization error.
         */
        @GeneratedBy(FunctionBuiltins.GetDefaultsNode.class)
        public static final class GetDefaultsNodeGen extends GetDefaultsNode {

            /**
             * Bits 0 to 3 mark the PFunction handlers, bit 4 the fallback, and bits 5 to 11 belong
             * to the inlined GetObjectArrayNode.
             */
            @CompilationFinal @UnsafeAccessedField private int state_0_;
            /**
             * Object slot owned by the inlined GetObjectArrayNode; it is CompilationFinal, unlike
             * the Node slot below.
             */
            @CompilationFinal @UnsafeAccessedField private Object setDefaults0_getObjectArrayNode__field1_;
            /**
             * Child-node slot owned by the inlined GetObjectArrayNode, reached through its
             * ReferenceField.
             */
            @Node.Child @UnsafeAccessedField private Node setDefaults0_getObjectArrayNode__field2_;

            private GetDefaultsNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object self, Object value) {
                int state_0 = state_0_;
                // 0b11111 covers the five handler bits, leaving the inlined node's bits out of the
                // activity test.
                if ((state_0 & 0b11111) != 0 /* is-active GetDefaultsNode(PFunction, Object) */) {
                    // The four PFunction handlers share one type check, which is skipped entirely
                    // when only the fallback is active.
                    if ((state_0 & 0b1111) != 0 /* is-active defaults(PFunction, PNone) || setDefaults(PFunction, PTuple, Node, GetObjectArrayNode) || setDefaults(PFunction, Object) || setDefaults(PFunction, PNone) */ && self instanceof PFunction) {
                        PFunction selfCasted1 = (PFunction) self;
                        if ((state_0 & 0b1) != 0 /* is-active defaults(PFunction, PNone) */ && value instanceof PNone) {
                            PNone valueCasted1 = (PNone) value;
                            if (PGuards.isNoValue(valueCasted1)) {
                                return defaults(selfCasted1, valueCasted1);
                            }
                        }
                        // The tuple setter passes this node as inliningTarget, so the shared
                        // inlined node uses this instance's state bits and slots.
                        if ((state_0 & 0b10) != 0 /* is-active setDefaults(PFunction, PTuple, Node, GetObjectArrayNode) */) {
                            if (value instanceof PTuple) {
                                PTuple valueCasted1_ = (PTuple) value;
                                Node inliningTarget = this;
                                return GetDefaultsNode.setDefaults(selfCasted1, valueCasted1_, inliningTarget, INLINED_SET_DEFAULTS0_GET_OBJECT_ARRAY_NODE_);
                            }
                        }
                        // isDeleteMarker is tested before the generic PNone setter, matching the
                        // order in executeAndSpecialize.
                        if ((state_0 & 0b100) != 0 /* is-active setDefaults(PFunction, Object) */) {
                            if (PGuards.isDeleteMarker(value)) {
                                return GetDefaultsNode.setDefaults(selfCasted1, value);
                            }
                        }
                        if ((state_0 & 0b1000) != 0 /* is-active setDefaults(PFunction, PNone) */ && value instanceof PNone) {
                            PNone valueCasted1_ = (PNone) value;
                            // Only a PNone that fails isNoValue reaches this setter; when defaults
                            // is active, the absent-value case has already been taken above.
                            if ((!(PGuards.isNoValue(valueCasted1_)))) {
                                return GetDefaultsNode.setDefaults(selfCasted1, valueCasted1_);
                            }
                        }
                    }
                    // The fallback runs only when fallbackGuard_ confirms no PFunction handler
                    // should take the input; otherwise the call respecializes, so the proper
                    // handler gets its bit.
                    if ((state_0 & 0b10000) != 0 /* is-active setDefaults(Object, Object) */ && fallbackGuard_(state_0, self, value)) {
                        return setDefaults(self, value);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(self, value);
            }

            /**
             * Tries guards in the order read, tuple, delete marker, other PNone, ORs in the first
             * match's bit and calls it. If none match, or self is not a PFunction, it sets bit 4
             * and runs the fallback. Example: an int self with any value gives state 0b10000.
             */
            private Object executeAndSpecialize(Object self, Object value) {
                int state_0 = state_0_;
                if (self instanceof PFunction) {
                    PFunction selfCasted1_ = (PFunction) self;
                    if (value instanceof PNone) {
                        PNone valueCasted1_ = (PNone) value;
                        if (PGuards.isNoValue(valueCasted1_)) {
                            this.state_0_ = state_0 = state_0 | 0b1 /* add-active defaults(PFunction, PNone) */;
                            return defaults(selfCasted1_, valueCasted1_);
                        }
                    }
                    // inliningTarget is set only on the tuple branch, the one handler that uses
                    // the inlined node.
                    Node inliningTarget = null;
                    if (value instanceof PTuple) {
                        PTuple valueCasted1__ = (PTuple) value;
                        inliningTarget = this;
                        this.state_0_ = state_0 = state_0 | 0b10 /* add-active setDefaults(PFunction, PTuple, Node, GetObjectArrayNode) */;
                        return GetDefaultsNode.setDefaults(selfCasted1_, valueCasted1__, inliningTarget, INLINED_SET_DEFAULTS0_GET_OBJECT_ARRAY_NODE_);
                    }
                    if (PGuards.isDeleteMarker(value)) {
                        this.state_0_ = state_0 = state_0 | 0b100 /* add-active setDefaults(PFunction, Object) */;
                        return GetDefaultsNode.setDefaults(selfCasted1_, value);
                    }
                    if (value instanceof PNone) {
                        PNone valueCasted1__ = (PNone) value;
                        if ((!(PGuards.isNoValue(valueCasted1__)))) {
                            this.state_0_ = state_0 = state_0 | 0b1000 /* add-active setDefaults(PFunction, PNone) */;
                            return GetDefaultsNode.setDefaults(selfCasted1_, valueCasted1__);
                        }
                    }
                }
                // No specific guard matched, so the fallback is recorded and used; there is no
                // error path here.
                this.state_0_ = state_0 = state_0 | 0b10000 /* add-active setDefaults(Object, Object) */;
                return setDefaults(self, value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // Only the five handler bits decide the cost; the inlined node's bits are masked
                // out.
                if ((state_0 & 0b11111) == 0 /* is-uninitialized GetDefaultsNode(PFunction, Object) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    if ((state_0 & 0b11111 & ((state_0 & 0b11111) - 1)) == 0 /* is-single-active  */) {
                        return NodeCost.MONOMORPHIC;
                    } else {
                        return NodeCost.POLYMORPHIC;
                    }
                }
            }

            /**
             * Returns true when none of the PFunction handlers would accept self and value. With a
             * PFunction self, any PNone is always claimed. A PTuple or delete marker is claimed
             * only while its handler is inactive, because once active, execute has already routed
             * such input. Example: a PFunction with a PTuple and bit 1 clear gives false, forcing
             * the tuple setter to specialize.
             */
            private boolean fallbackGuard_(int state_0, Object self, Object value) {
                if (self instanceof PFunction) {
                    if (value instanceof PNone) {
                        PNone valueCasted1 = (PNone) value;
                        if (PGuards.isNoValue(valueCasted1)) {
                            return false;
                        }
                    }
                    if ((state_0 & 0b10) == 0 /* is-not-active setDefaults(PFunction, PTuple, Node, GetObjectArrayNode) */ && value instanceof PTuple) {
                        return false;
                    }
                    if ((state_0 & 0b100) == 0 /* is-not-active setDefaults(PFunction, Object) */ && PGuards.isDeleteMarker(value)) {
                        return false;
                    }
                    if (value instanceof PNone) {
                        PNone valueCasted1__ = (PNone) value;
                        if ((!(PGuards.isNoValue(valueCasted1__)))) {
                            return false;
                        }
                    }
                }
                // A self that is not a PFunction, or a PFunction paired with a value none of the
                // checks above claim, belongs to the fallback.
                return true;
            }

            /**
             * Handle on state_0_ from which the inlined node's sub-range is taken.
             */
            private static final StateField STATE_0_GetDefaultsNode_UPDATER = StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * Inlined GetObjectArrayNode shared by all instances. subUpdater(5, 7) gives it state
             * bits 5 to 11, plus one Object slot and one Node slot of the node passed as
             * inliningTarget.
             */
            private static final GetObjectArrayNode INLINED_SET_DEFAULTS0_GET_OBJECT_ARRAY_NODE_ = GetObjectArrayNodeGen.inline(InlineTarget.create(GetObjectArrayNode.class, STATE_0_GetDefaultsNode_UPDATER.subUpdater(5, 7), ReferenceField.create(MethodHandles.lookup(), "setDefaults0_getObjectArrayNode__field1_", Object.class), ReferenceField.create(MethodHandles.lookup(), "setDefaults0_getObjectArrayNode__field2_", Node.class)));
        }
    }

    /**
     * Public singleton factory for GetKeywordDefaultsNode, which takes self and a value.
     */
    @GeneratedBy(FunctionBuiltins.GetKeywordDefaultsNode.class)
    public static final class GetKeywordDefaultsNodeFactory implements NodeFactory<FunctionBuiltins.GetKeywordDefaultsNode> {

        private static final GetKeywordDefaultsNodeFactory GET_KEYWORD_DEFAULTS_NODE_FACTORY_INSTANCE = new GetKeywordDefaultsNodeFactory();

        private GetKeywordDefaultsNodeFactory() {
        }

        @Override
        public Class<FunctionBuiltins.GetKeywordDefaultsNode> getNodeClass() {
            return FunctionBuiltins.GetKeywordDefaultsNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return java.util.Arrays.<Class<? extends Node>>asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return java.util.Arrays.asList(
                java.util.Arrays.<Class<?>>asList());
        }

        @Override
        public FunctionBuiltins.GetKeywordDefaultsNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<FunctionBuiltins.GetKeywordDefaultsNode> getInstance() {
            return GET_KEYWORD_DEFAULTS_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static FunctionBuiltins.GetKeywordDefaultsNode create() {
            return new GetKeywordDefaultsNodeGen();
        }

        /**
         * Specializing node for GetKeywordDefaultsNode. For a PFunction self, a PNone passing
         * isNoValue goes to get, any other PNone to set(PFunction, PNone), and a PDict to
         * set(PFunction, PDict); other inputs are unsupported.
         */
        @GeneratedBy(FunctionBuiltins.GetKeywordDefaultsNode.class)
        public static final class GetKeywordDefaultsNodeGen extends GetKeywordDefaultsNode {

            /**
             * Bit 0 is get, bit 1 the PNone setter and bit 2 the PDict setter. No inlined nodes
             * share this word, so the tests use the whole int.
             */
            @CompilationFinal private int state_0_;

            private GetKeywordDefaultsNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object self, Object value) {
                int state_0 = state_0_;
                if (state_0 != 0 /* is-active GetKeywordDefaultsNode(PFunction, Object) */) {
                    if (self instanceof PFunction) {
                        PFunction selfCasted2 = (PFunction) self;
                        // Both PNone handlers share one cast; within it, isNoValue chooses between
                        // reading and writing.
                        if ((state_0 & 0b11) != 0 /* is-active get(PFunction, PNone) || set(PFunction, PNone) */ && value instanceof PNone) {
                            PNone valueCasted2 = (PNone) value;
                            if ((state_0 & 0b1) != 0 /* is-active get(PFunction, PNone) */ && PGuards.isNoValue(valueCasted2)) {
                                return get(selfCasted2, valueCasted2);
                            }
                            if ((state_0 & 0b10) != 0 /* is-active set(PFunction, PNone) */ && (!(PGuards.isNoValue(valueCasted2)))) {
                                return GetKeywordDefaultsNode.set(selfCasted2, valueCasted2);
                            }
                        }
                        // The PDict handler also requires the value to fail isNoValue, the same
                        // guard the slow path uses.
                        if ((state_0 & 0b100) != 0 /* is-active set(PFunction, PDict) */ && value instanceof PDict) {
                            PDict valueCasted2_ = (PDict) value;
                            if ((!(PGuards.isNoValue(valueCasted2_)))) {
                                return set(selfCasted2, valueCasted2_);
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(self, value);
            }

            /**
             * Adds the bit of the first matching handler and runs it. Example: an absent value
             * sets 0b1; assigning a dict later adds 0b100, giving 0b101 and a polymorphic cost.
             */
            private Object executeAndSpecialize(Object self, Object value) {
                int state_0 = state_0_;
                if (self instanceof PFunction) {
                    PFunction selfCasted2_ = (PFunction) self;
                    if (value instanceof PNone) {
                        PNone valueCasted2_ = (PNone) value;
                        if (PGuards.isNoValue(valueCasted2_)) {
                            this.state_0_ = state_0 = state_0 | 0b1 /* add-active get(PFunction, PNone) */;
                            return get(selfCasted2_, valueCasted2_);
                        }
                        if ((!(PGuards.isNoValue(valueCasted2_)))) {
                            this.state_0_ = state_0 = state_0 | 0b10 /* add-active set(PFunction, PNone) */;
                            return GetKeywordDefaultsNode.set(selfCasted2_, valueCasted2_);
                        }
                    }
                    if (value instanceof PDict) {
                        PDict valueCasted2__ = (PDict) value;
                        if ((!(PGuards.isNoValue(valueCasted2__)))) {
                            this.state_0_ = state_0 = state_0 | 0b100 /* add-active set(PFunction, PDict) */;
                            return set(selfCasted2_, valueCasted2__);
                        }
                    }
                }
                // Thrown when self is not a PFunction or the value is neither a PNone nor a PDict
                // passing the guards.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, self, value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0 /* is-uninitialized GetKeywordDefaultsNode(PFunction, Object) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    if ((state_0 & (state_0 - 1)) == 0 /* is-single-active  */) {
                        return NodeCost.MONOMORPHIC;
                    } else {
                        return NodeCost.POLYMORPHIC;
                    }
                }
            }

        }
    }

    /**
     * Public singleton factory for GetFunctionSourceNode, which takes one argument.
     */
    @GeneratedBy(FunctionBuiltins.GetFunctionSourceNode.class)
    public static final class GetFunctionSourceNodeFactory implements NodeFactory<FunctionBuiltins.GetFunctionSourceNode> {

        private static final GetFunctionSourceNodeFactory GET_FUNCTION_SOURCE_NODE_FACTORY_INSTANCE = new GetFunctionSourceNodeFactory();

        private GetFunctionSourceNodeFactory() {
        }

        @Override
        public Class<FunctionBuiltins.GetFunctionSourceNode> getNodeClass() {
            return FunctionBuiltins.GetFunctionSourceNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return java.util.Arrays.<Class<? extends Node>>asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return java.util.Arrays.asList(
                java.util.Arrays.<Class<?>>asList());
        }

        @Override
        public FunctionBuiltins.GetFunctionSourceNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<FunctionBuiltins.GetFunctionSourceNode> getInstance() {
            return GET_FUNCTION_SOURCE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static FunctionBuiltins.GetFunctionSourceNode create() {
            return new GetFunctionSourceNodeGen();
        }

        /**
         * Specializing node for GetFunctionSourceNode: doFunction for a PFunction and doMethod for
         * a PMethod, both given the same FromJavaStringNode, and doGeneric for anything else.
         */
        @GeneratedBy(FunctionBuiltins.GetFunctionSourceNode.class)
        public static final class GetFunctionSourceNodeGen extends GetFunctionSourceNode {

            /**
             * Bit 0 is doFunction, bit 1 doMethod and bit 2 doGeneric.
             */
            @CompilationFinal private int state_0_;
            /**
             * One FromJavaStringNode shared by doFunction and doMethod. Whichever of them
             * specializes first creates it, and the other reuses it.
             */
            @Node.Child private FromJavaStringNode js2ts;

            private GetFunctionSourceNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object f) {
                int state_0 = state_0_;
                if (state_0 != 0 /* is-active GetFunctionSourceNode(Object) */) {
                    // The two handlers using the shared child are grouped under one test, ahead of
                    // the generic fallback.
                    if ((state_0 & 0b11) != 0 /* is-active doFunction(PFunction, FromJavaStringNode) || doMethod(PMethod, FromJavaStringNode) */) {
                        if ((state_0 & 0b1) != 0 /* is-active doFunction(PFunction, FromJavaStringNode) */ && f instanceof PFunction) {
                            PFunction fCasted1 = (PFunction) f;
                            FromJavaStringNode js2tsNode__ = this.js2ts;
                            // A null child sends the call to the slow path, which creates it.
                            if (js2tsNode__ != null) {
                                return GetFunctionSourceNode.doFunction(fCasted1, js2tsNode__);
                            }
                        }
                        if ((state_0 & 0b10) != 0 /* is-active doMethod(PMethod, FromJavaStringNode) */ && f instanceof PMethod) {
                            PMethod fCasted1_ = (PMethod) f;
                            FromJavaStringNode js2tsNode___ = this.js2ts;
                            if (js2tsNode___ != null) {
                                return GetFunctionSourceNode.doMethod(fCasted1_, js2tsNode___);
                            }
                        }
                    }
                    // doGeneric runs only when fallbackGuard_ confirms f is not a PFunction or
                    // PMethod whose handler still needs specializing.
                    if ((state_0 & 0b100) != 0 /* is-active doGeneric(Object) */ && fallbackGuard_(state_0, f)) {
                        return doGeneric(f);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(f);
            }

            /**
             * For a PFunction or PMethod, reuses the shared child if present, otherwise creates
             * and adopts one. It stores the child only if the field is still empty, then sets the
             * handler bit and calls the handler. Any other f sets bit 2 and runs doGeneric, so
             * this node raises no unsupported-specialization error.
             */
            private Object executeAndSpecialize(Object f) {
                int state_0 = state_0_;
                if (f instanceof PFunction) {
                    PFunction fCasted1_ = (PFunction) f;
                    FromJavaStringNode js2tsNode___shared = this.js2ts;
                    FromJavaStringNode js2tsNode__;
                    if (js2tsNode___shared != null) {
                        js2tsNode__ = js2tsNode___shared;
                    } else {
                        js2tsNode__ = insert(FromJavaStringNode.create());
                        // The shared field uses null to mean "not created", so a null from create
                        // cannot be cached and is reported as an error.
                        if (js2tsNode__ == null) {
                            throw new IllegalStateException("Specialization 'doFunction(PFunction, FromJavaStringNode)' contains a shared cache with name 'fromJavaStringNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    // Writes the field only while it is empty; an existing child is kept.
                    if (this.js2ts == null) {
                        // Makes the child's construction visible before its reference to other
                        // readers of the field.
                        VarHandle.storeStoreFence();
                        this.js2ts = js2tsNode__;
                    }
                    this.state_0_ = state_0 = state_0 | 0b1 /* add-active doFunction(PFunction, FromJavaStringNode) */;
                    return GetFunctionSourceNode.doFunction(fCasted1_, js2tsNode__);
                } else if (f instanceof PMethod) {
                    PMethod fCasted1__ = (PMethod) f;
                    FromJavaStringNode js2tsNode___shared = this.js2ts;
                    FromJavaStringNode js2tsNode__;
                    if (js2tsNode___shared != null) {
                        js2tsNode__ = js2tsNode___shared;
                    } else {
                        js2tsNode__ = insert(FromJavaStringNode.create());
                        if (js2tsNode__ == null) {
                            throw new IllegalStateException("Specialization 'doMethod(PMethod, FromJavaStringNode)' contains a shared cache with name 'fromJavaStringNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    if (this.js2ts == null) {
                        VarHandle.storeStoreFence();
                        this.js2ts = js2tsNode__;
                    }
                    this.state_0_ = state_0 = state_0 | 0b10 /* add-active doMethod(PMethod, FromJavaStringNode) */;
                    return GetFunctionSourceNode.doMethod(fCasted1__, js2tsNode__);
                } else {
                    this.state_0_ = state_0 = state_0 | 0b100 /* add-active doGeneric(Object) */;
                    return doGeneric(f);
                }
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0 /* is-uninitialized GetFunctionSourceNode(Object) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    if ((state_0 & (state_0 - 1)) == 0 /* is-single-active  */) {
                        return NodeCost.MONOMORPHIC;
                    } else {
                        return NodeCost.POLYMORPHIC;
                    }
                }
            }

            /**
             * Returns false when f is a PFunction or PMethod whose handler is still inactive, so
             * the call respecializes instead of taking the generic path; returns true for any
             * other f. Example: with state 0b100, a PMethod gives false, and specializing adds
             * 0b10.
             */
            private boolean fallbackGuard_(int state_0, Object f) {
                if ((state_0 & 0b1) == 0 /* is-not-active doFunction(PFunction, FromJavaStringNode) */ && f instanceof PFunction) {
                    return false;
                }
                if ((state_0 & 0b10) == 0 /* is-not-active doMethod(PMethod, FromJavaStringNode) */ && f instanceof PMethod) {
                    return false;
                }
                return true;
            }
        }
    }

    /**
     * Public singleton factory for GetCodeNode, which takes self and a value.
     */
    @GeneratedBy(FunctionBuiltins.GetCodeNode.class)
    public static final class GetCodeNodeFactory implements NodeFactory<FunctionBuiltins.GetCodeNode> {

        private static final GetCodeNodeFactory GET_CODE_NODE_FACTORY_INSTANCE = new GetCodeNodeFactory();

        private GetCodeNodeFactory() {
        }

        @Override
        public Class<FunctionBuiltins.GetCodeNode> getNodeClass() {
            return FunctionBuiltins.GetCodeNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return java.util.Arrays.<Class<? extends Node>>asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return java.util.Arrays.asList(
                java.util.Arrays.<Class<?>>asList());
        }

        @Override
        public FunctionBuiltins.GetCodeNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<FunctionBuiltins.GetCodeNode> getInstance() {
            return GET_CODE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static FunctionBuiltins.GetCodeNode create() {
            return new GetCodeNodeGen();
        }

        /**
         * Specializing node for GetCodeNode. For a PFunction self, a PNone passing isNoValue is
         * read through getCodeU with an inlined GetFunctionCodeNode, and a PCode is stored by
         * setCode; anything else is unsupported.
         */
        @GeneratedBy(FunctionBuiltins.GetCodeNode.class)
        public static final class GetCodeNodeGen extends GetCodeNode {

            /**
             * Bits 0 and 1 mark getCodeU and setCode; bits 2 and 3 belong to the inlined
             * GetFunctionCodeNode.
             */
            @CompilationFinal @UnsafeAccessedField private int state_0_;
            /**
             * Object slot owned by the inlined GetFunctionCodeNode, reached only through its
             * ReferenceField.
             */
            @CompilationFinal @UnsafeAccessedField private Object getCodeU_getFunctionCodeNode__field1_;

            private GetCodeNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object self, Object val) {
                int state_0 = state_0_;
                // Masking with 0b11 keeps the inlined node's bits from counting as an active
                // handler.
                if ((state_0 & 0b11) != 0 /* is-active GetCodeNode(PFunction, Object) */) {
                    if (self instanceof PFunction) {
                        PFunction selfCasted2 = (PFunction) self;
                        // getCodeU passes this node as inliningTarget, so the inlined node works
                        // on this instance's state bits and slot.
                        if ((state_0 & 0b1) != 0 /* is-active getCodeU(PFunction, PNone, Node, GetFunctionCodeNode) */ && val instanceof PNone) {
                            PNone valCasted2 = (PNone) val;
                            if (PGuards.isNoValue(valCasted2)) {
                                Node inliningTarget = this;
                                return GetCodeNode.getCodeU(selfCasted2, valCasted2, inliningTarget, INLINED_GET_CODE_U_GET_FUNCTION_CODE_NODE_);
                            }
                        }
                        if ((state_0 & 0b10) != 0 /* is-active setCode(PFunction,PCode) */ && val instanceof PCode) {
                            PCode valCasted2_ = (PCode) val;
                            return setCode(selfCasted2, valCasted2_);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(self, val);
            }

            /**
             * Tries the read first, then the PCode write, ORing in the matching bit before the
             * call. Example: reading and then assigning a PCode gives state 0b11, reported as
             * polymorphic.
             */
            private Object executeAndSpecialize(Object self, Object val) {
                int state_0 = state_0_;
                if (self instanceof PFunction) {
                    PFunction selfCasted2_ = (PFunction) self;
                    // Stays null unless the read branch is taken, the only one that uses the
                    // inlined node.
                    Node inliningTarget = null;
                    if (val instanceof PNone) {
                        PNone valCasted2_ = (PNone) val;
                        if (PGuards.isNoValue(valCasted2_)) {
                            inliningTarget = this;
                            this.state_0_ = state_0 = state_0 | 0b1 /* add-active getCodeU(PFunction, PNone, Node, GetFunctionCodeNode) */;
                            return GetCodeNode.getCodeU(selfCasted2_, valCasted2_, inliningTarget, INLINED_GET_CODE_U_GET_FUNCTION_CODE_NODE_);
                        }
                    }
                    if (val instanceof PCode) {
                        PCode valCasted2__ = (PCode) val;
                        this.state_0_ = state_0 = state_0 | 0b10 /* add-active setCode(PFunction,PCode) */;
                        return setCode(selfCasted2_, valCasted2__);
                    }
                }
                // Thrown when self is not a PFunction, or val is neither a PNone passing isNoValue
                // nor a PCode.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, self, val);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b11) == 0 /* is-uninitialized GetCodeNode(PFunction, Object) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // Lowest-bit test over the two handler bits only: 0b01 or 0b10 is monomorphic,
                    // 0b11 is polymorphic.
                    if ((state_0 & 0b11 & ((state_0 & 0b11) - 1)) == 0 /* is-single-active  */) {
                        return NodeCost.MONOMORPHIC;
                    } else {
                        return NodeCost.POLYMORPHIC;
                    }
                }
            }

            /**
             * Handle on state_0_ from which the inlined node's sub-range is taken.
             */
            private static final StateField STATE_0_GetCodeNode_UPDATER = StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * Inlined GetFunctionCodeNode shared by all instances. subUpdater(2, 2) gives it state
             * bits 2 and 3, plus one Object slot of the inliningTarget node.
             */
            private static final GetFunctionCodeNode INLINED_GET_CODE_U_GET_FUNCTION_CODE_NODE_ = GetFunctionCodeNodeGen.inline(InlineTarget.create(GetFunctionCodeNode.class, STATE_0_GetCodeNode_UPDATER.subUpdater(2, 2), ReferenceField.create(MethodHandles.lookup(), "getCodeU_getFunctionCodeNode__field1_", Object.class)));
        }
    }
}
