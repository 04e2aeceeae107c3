/*
 * Builds the executable nodes for two Python builtins, one reading five arguments and one reading
 * seven, and hands out one factory for each. Each node evaluates all of its argument children,
 * then either takes a fast path guarded by bit 0 of state_0_ or falls into executeAndSpecialize.
 * executeAndSpecialize type-checks the values, inserts the cached child nodes, sets the bit and
 * calls doGeneric. The two node classes share a layout: bit 0 of state_0_ records their single
 * specialization, and bit 1 is lent to an inlined lazy raising node whose storage is
 * constructAndRaiseNode__field1_. getFactories exposes the two singleton factories in a fixed
 * order.
 */
package com.oracle.graal.python.builtins.modules;

import com.oracle.graal.python.nodes.PConstructAndRaiseNode;
import com.oracle.graal.python.nodes.PConstructAndRaiseNodeGen;
import com.oracle.graal.python.nodes.argument.ReadArgumentNode;
import com.oracle.graal.python.nodes.attributes.WriteAttributeToObjectNode;
import com.oracle.graal.python.nodes.function.builtins.PythonClinicBuiltinNode;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.strings.TruffleString;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * Holds no state of its own; the nested node and factory classes are reached through getFactories.
 */
@GeneratedBy(GraalHPyUniversalModuleBuiltins.class)
public final class GraalHPyUniversalModuleBuiltinsFactory {

    /**
     * Node for the five-argument builtin. It only dispatches: the work is done by the inherited
     * doGeneric once the argument types match.
     */
    @GeneratedBy(GraalHPyUniversalModuleBuiltins.HPyUniversalLoadNode.class)
    static final class HPyUniversalLoadNodeGen extends GraalHPyUniversalModuleBuiltins.HPyUniversalLoadNode {

        /**
         * Lets the inlined lazy node below read and write bits of state_0_ through a handle
         * instead of through a field of its own.
         */
        private static final InlineSupport.StateField STATE_0_HPyUniversalLoadNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * Shared by every instance of this class. It is given bit 1 of state_0_ (offset 1, length
         * 1), leaving bit 0 for the specialization, and keeps its node in
         * constructAndRaiseNode__field1_ of whichever instance is passed as the inlining target.
         */
        private static final PConstructAndRaiseNode.Lazy INLINED_CONSTRUCT_AND_RAISE_NODE_ = PConstructAndRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(PConstructAndRaiseNode.Lazy.class, STATE_0_HPyUniversalLoadNode_UPDATER.subUpdater(1, 1), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "constructAndRaiseNode__field1_", Node.class)));

        /**
         * Children that produce the five argument values in order; execute calls each of them on
         * every run, so none may be null by then.
         */
        @Child private ReadArgumentNode arguments0_;
        @Child private ReadArgumentNode arguments1_;
        @Child private ReadArgumentNode arguments2_;
        @Child private ReadArgumentNode arguments3_;
        @Child private ReadArgumentNode arguments4_;

        /**
         * Bit 0 is set once doGeneric has been specialized, and bit 1 belongs to the inlined
         * raising node. CompilationFinal lets compiled code treat the value as a constant, so any
         * change must come after a deoptimization, as it does in execute.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
        /**
         * Created on the first specialization and never replaced afterwards; the fast path still
         * checks it for null before use.
         */
        @Child private TruffleString.EqualNode eqNode_;
        /**
         * Storage slot owned by the inlined raising node; only that node touches it, through the
         * reference field handed over above.
         */
        @Child @InlineSupport.UnsafeAccessedField private Node constructAndRaiseNode__field1_;

        /**
         * Takes up to five children from the array after passing it through createCasts; missing
         * positions and a null array both leave children null. Example: a three-element array sets
         * arguments0_ to arguments2_ and leaves arguments3_ and arguments4_ null.
         */
        private HPyUniversalLoadNodeGen(ReadArgumentNode[] arguments) {
            ReadArgumentNode[] arguments_ = (arguments != null) ? createCasts(arguments) : null;
            this.arguments0_ = ((arguments_) != null && 0 < (arguments_).length) ? ((arguments_)[0]) : null;
            this.arguments1_ = ((arguments_) != null && 1 < (arguments_).length) ? ((arguments_)[1]) : null;
            this.arguments2_ = ((arguments_) != null && 2 < (arguments_).length) ? ((arguments_)[2]) : null;
            this.arguments3_ = ((arguments_) != null && 3 < (arguments_).length) ? ((arguments_)[3]) : null;
            this.arguments4_ = ((arguments_) != null && 4 < (arguments_).length) ? ((arguments_)[4]) : null;
        }

        /**
         * Evaluates all five children first, in order, so each child runs exactly once per call
         * whichever path follows; the values are then passed on rather than read again.
         */
        @Override
        public Object execute(VirtualFrame frameValue) {
            int state_0 = this.state_0_;
            Object arguments0Value_ = this.arguments0_.execute(frameValue);
            Object arguments1Value_ = this.arguments1_.execute(frameValue);
            Object arguments2Value_ = this.arguments2_.execute(frameValue);
            Object arguments3Value_ = this.arguments3_.execute(frameValue);
            Object arguments4Value_ = this.arguments4_.execute(frameValue);
            // Fast path, taken only when the bit is already set, arguments 0 and 1 are
            // TruffleStrings, 3 is a Boolean and 4 is an Integer; argument 2 is passed through as
            // an Object with no check.
            if ((state_0 & 0b1) != 0 /* is-active doGeneric(VirtualFrame, TruffleString, TruffleString, Object, boolean, int, Node, EqualNode, Lazy) */ && arguments0Value_ instanceof TruffleString) {
                TruffleString arguments0Value__ = (TruffleString) arguments0Value_;
                if (arguments1Value_ instanceof TruffleString) {
                    TruffleString arguments1Value__ = (TruffleString) arguments1Value_;
                    if (arguments3Value_ instanceof Boolean) {
                        boolean arguments3Value__ = (boolean) arguments3Value_;
                        if (arguments4Value_ instanceof Integer) {
                            int arguments4Value__ = (int) arguments4Value_;
                            {
                                TruffleString.EqualNode eqNode__ = this.eqNode_;
                                if (eqNode__ != null) {
                                    // The node itself is the inlining target, so the inlined
                                    // raising node finds its state bit and its field on this
                                    // instance.
                                    Node inliningTarget__ = this;
                                    return doGeneric(frameValue, arguments0Value__, arguments1Value__, arguments2Value_, arguments3Value__, arguments4Value__, inliningTarget__, eqNode__, INLINED_CONSTRUCT_AND_RAISE_NODE_);
                                }
                            }
                        }
                    }
                }
            }
            // Reached on the first call or whenever a guard fails; compiled code must be
            // invalidated because executeAndSpecialize may change the CompilationFinal state.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_);
        }

        /**
         * Repeats the type checks, then creates the cached EqualNode, publishes it, sets bit 0 and
         * calls doGeneric. Example: (TruffleString, TruffleString, x, Boolean.TRUE, Integer 0) on
         * a fresh node finds state 0, installs eqNode_, stores state 1 and returns doGeneric's
         * result; the next call with the same types takes the fast path in execute. If argument 4
         * is a Long such as 5L, no branch matches and the exception at the end is thrown.
         */
        private Object executeAndSpecialize(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value) {
            int state_0 = this.state_0_;
            Node inliningTarget__ = null;
            if (arguments0Value instanceof TruffleString) {
                TruffleString arguments0Value_ = (TruffleString) arguments0Value;
                if (arguments1Value instanceof TruffleString) {
                    TruffleString arguments1Value_ = (TruffleString) arguments1Value;
                    if (arguments3Value instanceof Boolean) {
                        boolean arguments3Value_ = (boolean) arguments3Value;
                        if (arguments4Value instanceof Integer) {
                            int arguments4Value_ = (int) arguments4Value;
                            inliningTarget__ = this;
                            // insert adopts the new node as a child of this one, giving it a
                            // parent in the tree.
                            TruffleString.EqualNode eqNode__ = (TruffleString.EqualNode) insert(TruffleString.EqualNode.create());
                            Objects.requireNonNull(eqNode__, "Specialization 'doGeneric(VirtualFrame, TruffleString, TruffleString, Object, boolean, int, Node, EqualNode, Lazy)' cache 'eqNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            // The fence keeps the construction of the child from being seen after
                            // the field store that publishes it, so a thread that reads a non-null
                            // eqNode_ sees a complete node.
                            VarHandle.storeStoreFence();
                            this.eqNode_ = eqNode__;
                            // State is written after the cached field, so a reader that sees the
                            // bit also finds eqNode_ set.
                            state_0 = state_0 | 0b1 /* add-active doGeneric(VirtualFrame, TruffleString, TruffleString, Object, boolean, int, Node, EqualNode, Lazy) */;
                            this.state_0_ = state_0;
                            return doGeneric(frameValue, arguments0Value_, arguments1Value_, arguments2Value, arguments3Value_, arguments4Value_, inliningTarget__, eqNode__, INLINED_CONSTRUCT_AND_RAISE_NODE_);
                        }
                    }
                }
            }
            // Carries the node, its five children and the raw values so the failure can report
            // which argument types were rejected.
            throw new UnsupportedSpecializationException(this, new Node[] {arguments0_, arguments1_, arguments2_, arguments3_, arguments4_}, arguments0Value, arguments1Value, arguments2Value, arguments3Value, arguments4Value);
        }

        /**
         * There is only one specialization, so the cost moves from UNINITIALIZED to MONOMORPHIC
         * once bit 0 is set and never reports anything else.
         */
        @Override
        public NodeCost getCost() {
            int state_0 = this.state_0_;
            if ((state_0 & 0b1) == 0 /* is-not-active doGeneric(VirtualFrame, TruffleString, TruffleString, Object, boolean, int, Node, EqualNode, Lazy) */) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

    }

    /**
     * Stateless factory for the five-argument node, kept as one shared instance.
     */
    @GeneratedBy(GraalHPyUniversalModuleBuiltins.HPyUniversalLoadNode.class)
    static final class HPyUniversalLoadNodeFactory implements NodeFactory<GraalHPyUniversalModuleBuiltins.HPyUniversalLoadNode> {

        private static final HPyUniversalLoadNodeFactory HPY_UNIVERSAL_LOAD_NODE_FACTORY_INSTANCE = new HPyUniversalLoadNodeFactory();

        private HPyUniversalLoadNodeFactory() {
        }

        @Override
        public Class<GraalHPyUniversalModuleBuiltins.HPyUniversalLoadNode> getNodeClass() {
            return GraalHPyUniversalModuleBuiltins.HPyUniversalLoadNode.class;
        }

        /**
         * One ReadArgumentNode class per child, in the order execute evaluates them.
         */
        @SuppressWarnings("unchecked")
        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(ReadArgumentNode.class, ReadArgumentNode.class, ReadArgumentNode.class, ReadArgumentNode.class, ReadArgumentNode.class);
        }

        /**
         * Offers a single constructor shape: one ReadArgumentNode array.
         */
        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList(ReadArgumentNode[].class));
        }

        /**
         * Accepts exactly one argument that is null or a ReadArgumentNode array. Example:
         * createNode((Object) new ReadArgumentNode[5]) builds a node, and the cast is needed
         * because an array passed alone is spread into the varargs; createNode() or a String
         * argument throws IllegalArgumentException.
         */
        @Override
        public GraalHPyUniversalModuleBuiltins.HPyUniversalLoadNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        @NeverDefault
        public static GraalHPyUniversalModuleBuiltins.HPyUniversalLoadNode create(ReadArgumentNode[] arguments) {
            return new HPyUniversalLoadNodeGen(arguments);
        }

        static NodeFactory<GraalHPyUniversalModuleBuiltins.HPyUniversalLoadNode> getInstance() {
            return HPY_UNIVERSAL_LOAD_NODE_FACTORY_INSTANCE;
        }

    }

    /**
     * Node for the seven-argument builtin. It uses the same dispatch scheme as the node above, but
     * with two cached children and different type guards.
     */
    @GeneratedBy(GraalHPyUniversalModuleBuiltins.HPyUniversalLoadBootstrapNode.class)
    static final class HPyUniversalLoadBootstrapNodeGen extends GraalHPyUniversalModuleBuiltins.HPyUniversalLoadBootstrapNode {

        private static final InlineSupport.StateField STATE_0_HPyUniversalLoadBootstrapNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * Same bit split as in the five-argument node, applied to this class's own state_0_: bit 1
         * for the raising node, bit 0 for doGeneric.
         */
        private static final PConstructAndRaiseNode.Lazy INLINED_CONSTRUCT_AND_RAISE_NODE_ = PConstructAndRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(PConstructAndRaiseNode.Lazy.class, STATE_0_HPyUniversalLoadBootstrapNode_UPDATER.subUpdater(1, 1), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "constructAndRaiseNode__field1_", Node.class)));

        /**
         * Seven argument children; all are evaluated on every call, so each must be set before
         * execute runs.
         */
        @Child private ReadArgumentNode arguments0_;
        @Child private ReadArgumentNode arguments1_;
        @Child private ReadArgumentNode arguments2_;
        @Child private ReadArgumentNode arguments3_;
        @Child private ReadArgumentNode arguments4_;
        @Child private ReadArgumentNode arguments5_;
        @Child private ReadArgumentNode arguments6_;

        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
        @Child private TruffleString.EqualNode eqNode_;
        /**
         * Second cached child, created right after eqNode_ during specialization.
         */
        @Child private WriteAttributeToObjectNode writeAttrNode_;
        @Child @InlineSupport.UnsafeAccessedField private Node constructAndRaiseNode__field1_;

        /**
         * Follows the same rule as the five-argument constructor, for up to seven positions.
         */
        private HPyUniversalLoadBootstrapNodeGen(ReadArgumentNode[] arguments) {
            ReadArgumentNode[] arguments_ = (arguments != null) ? createCasts(arguments) : null;
            this.arguments0_ = ((arguments_) != null && 0 < (arguments_).length) ? ((arguments_)[0]) : null;
            this.arguments1_ = ((arguments_) != null && 1 < (arguments_).length) ? ((arguments_)[1]) : null;
            this.arguments2_ = ((arguments_) != null && 2 < (arguments_).length) ? ((arguments_)[2]) : null;
            this.arguments3_ = ((arguments_) != null && 3 < (arguments_).length) ? ((arguments_)[3]) : null;
            this.arguments4_ = ((arguments_) != null && 4 < (arguments_).length) ? ((arguments_)[4]) : null;
            this.arguments5_ = ((arguments_) != null && 5 < (arguments_).length) ? ((arguments_)[5]) : null;
            this.arguments6_ = ((arguments_) != null && 6 < (arguments_).length) ? ((arguments_)[6]) : null;
        }

        /**
         * Only arguments 0, 1 and 3 are type-checked, each as a TruffleString; arguments 2, 4, 5
         * and 6 go through as plain Objects.
         */
        @Override
        public Object execute(VirtualFrame frameValue) {
            int state_0 = this.state_0_;
            Object arguments0Value_ = this.arguments0_.execute(frameValue);
            Object arguments1Value_ = this.arguments1_.execute(frameValue);
            Object arguments2Value_ = this.arguments2_.execute(frameValue);
            Object arguments3Value_ = this.arguments3_.execute(frameValue);
            Object arguments4Value_ = this.arguments4_.execute(frameValue);
            Object arguments5Value_ = this.arguments5_.execute(frameValue);
            Object arguments6Value_ = this.arguments6_.execute(frameValue);
            if ((state_0 & 0b1) != 0 /* is-active doGeneric(VirtualFrame, TruffleString, TruffleString, Object, TruffleString, Object, Object, Object, Node, EqualNode, WriteAttributeToObjectNode, Lazy) */ && arguments0Value_ instanceof TruffleString) {
                TruffleString arguments0Value__ = (TruffleString) arguments0Value_;
                if (arguments1Value_ instanceof TruffleString) {
                    TruffleString arguments1Value__ = (TruffleString) arguments1Value_;
                    if (arguments3Value_ instanceof TruffleString) {
                        TruffleString arguments3Value__ = (TruffleString) arguments3Value_;
                        {
                            TruffleString.EqualNode eqNode__ = this.eqNode_;
                            // Both cached nodes must be present; if either is null the call falls
                            // through to specialization.
                            if (eqNode__ != null) {
                                WriteAttributeToObjectNode writeAttrNode__ = this.writeAttrNode_;
                                if (writeAttrNode__ != null) {
                                    Node inliningTarget__ = this;
                                    return doGeneric(frameValue, arguments0Value__, arguments1Value__, arguments2Value_, arguments3Value__, arguments4Value_, arguments5Value_, arguments6Value_, inliningTarget__, eqNode__, writeAttrNode__, INLINED_CONSTRUCT_AND_RAISE_NODE_);
                                }
                            }
                        }
                    }
                }
            }
            // Any guard failure lands here, including a value in position 3 that is not a
            // TruffleString.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_, arguments5Value_, arguments6Value_);
        }

        /**
         * Creates eqNode_ and then writeAttrNode_, each adopted, null-checked and fenced, before
         * bit 0 is set. Example: (TruffleString, TruffleString, x, TruffleString, a, b, c)
         * installs both and returns doGeneric's result; an Integer in position 0 reaches the
         * exception with no state change.
         */
        private Object executeAndSpecialize(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value, Object arguments5Value, Object arguments6Value) {
            int state_0 = this.state_0_;
            Node inliningTarget__ = null;
            if (arguments0Value instanceof TruffleString) {
                TruffleString arguments0Value_ = (TruffleString) arguments0Value;
                if (arguments1Value instanceof TruffleString) {
                    TruffleString arguments1Value_ = (TruffleString) arguments1Value;
                    if (arguments3Value instanceof TruffleString) {
                        TruffleString arguments3Value_ = (TruffleString) arguments3Value;
                        inliningTarget__ = this;
                        TruffleString.EqualNode eqNode__ = (TruffleString.EqualNode) insert(TruffleString.EqualNode.create());
                        Objects.requireNonNull(eqNode__, "Specialization 'doGeneric(VirtualFrame, TruffleString, TruffleString, Object, TruffleString, Object, Object, Object, Node, EqualNode, WriteAttributeToObjectNode, Lazy)' cache 'eqNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        this.eqNode_ = eqNode__;
                        WriteAttributeToObjectNode writeAttrNode__ = (WriteAttributeToObjectNode) insert(WriteAttributeToObjectNode.create());
                        Objects.requireNonNull(writeAttrNode__, "Specialization 'doGeneric(VirtualFrame, TruffleString, TruffleString, Object, TruffleString, Object, Object, Object, Node, EqualNode, WriteAttributeToObjectNode, Lazy)' cache 'writeAttrNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        this.writeAttrNode_ = writeAttrNode__;
                        // The bit is set only after both caches are stored, so it never marks a
                        // half-built specialization.
                        state_0 = state_0 | 0b1 /* add-active doGeneric(VirtualFrame, TruffleString, TruffleString, Object, TruffleString, Object, Object, Object, Node, EqualNode, WriteAttributeToObjectNode, Lazy) */;
                        this.state_0_ = state_0;
                        return doGeneric(frameValue, arguments0Value_, arguments1Value_, arguments2Value, arguments3Value_, arguments4Value, arguments5Value, arguments6Value, inliningTarget__, eqNode__, writeAttrNode__, INLINED_CONSTRUCT_AND_RAISE_NODE_);
                    }
                }
            }
            // Lists all seven children and their values for the error report.
            throw new UnsupportedSpecializationException(this, new Node[] {arguments0_, arguments1_, arguments2_, arguments3_, arguments4_, arguments5_, arguments6_}, arguments0Value, arguments1Value, arguments2Value, arguments3Value, arguments4Value, arguments5Value, arguments6Value);
        }

        /**
         * Has the same two-state cost as the five-argument node.
         */
        @Override
        public NodeCost getCost() {
            int state_0 = this.state_0_;
            if ((state_0 & 0b1) == 0 /* is-not-active doGeneric(VirtualFrame, TruffleString, TruffleString, Object, TruffleString, Object, Object, Object, Node, EqualNode, WriteAttributeToObjectNode, Lazy) */) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

    }

    /**
     * Singleton factory for the seven-argument node.
     */
    @GeneratedBy(GraalHPyUniversalModuleBuiltins.HPyUniversalLoadBootstrapNode.class)
    static final class HPyUniversalLoadBootstrapNodeFactory implements NodeFactory<GraalHPyUniversalModuleBuiltins.HPyUniversalLoadBootstrapNode> {

        private static final HPyUniversalLoadBootstrapNodeFactory HPY_UNIVERSAL_LOAD_BOOTSTRAP_NODE_FACTORY_INSTANCE = new HPyUniversalLoadBootstrapNodeFactory();

        private HPyUniversalLoadBootstrapNodeFactory() {
        }

        @Override
        public Class<GraalHPyUniversalModuleBuiltins.HPyUniversalLoadBootstrapNode> getNodeClass() {
            return GraalHPyUniversalModuleBuiltins.HPyUniversalLoadBootstrapNode.class;
        }

        @SuppressWarnings("unchecked")
        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Seven entries, one per child, in evaluation order.
            return Arrays.asList(ReadArgumentNode.class, ReadArgumentNode.class, ReadArgumentNode.class, ReadArgumentNode.class, ReadArgumentNode.class, ReadArgumentNode.class,
                            ReadArgumentNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList(ReadArgumentNode[].class));
        }

        /**
         * Same single-argument rule as the other factory; a null argument builds a node whose
         * children are all null.
         */
        @Override
        public GraalHPyUniversalModuleBuiltins.HPyUniversalLoadBootstrapNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        @NeverDefault
        public static GraalHPyUniversalModuleBuiltins.HPyUniversalLoadBootstrapNode create(ReadArgumentNode[] arguments) {
            return new HPyUniversalLoadBootstrapNodeGen(arguments);
        }

        static NodeFactory<GraalHPyUniversalModuleBuiltins.HPyUniversalLoadBootstrapNode> getInstance() {
            return HPY_UNIVERSAL_LOAD_BOOTSTRAP_NODE_FACTORY_INSTANCE;
        }

    }

    /**
     * Returns the two factories in a fixed order, the five-argument one first; both are shared
     * singletons, so repeated calls return the same instances.
     */
    public static List<NodeFactory<? extends PythonClinicBuiltinNode>> getFactories() {
        return Arrays.asList(HPyUniversalLoadNodeFactory.getInstance(), HPyUniversalLoadBootstrapNodeFactory.getInstance());
    }

}
