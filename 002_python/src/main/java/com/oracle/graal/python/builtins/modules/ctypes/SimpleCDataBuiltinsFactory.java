/*
 * Supplies the node factories behind six ctypes simple-data builtins: creating, initialising,
 * reading or writing the value, converting from an out-parameter, truth testing, and repr. Each
 * factory is a singleton whose create method builds a node subclass that specialises on first use.
 * On a miss, the node leaves compiled code and runs executeAndSpecialize. That method checks the
 * argument types, inserts the cached child nodes it needs, sets a bit in the node's state int, and
 * then calls the specialisation method on the parent class. Later calls take the fast path when
 * that bit is set and the types still match. Inlined helper nodes keep their own state in higher
 * bit ranges of the same int.
 */
package com.oracle.graal.python.builtins.modules.ctypes;

import com.oracle.graal.python.builtins.modules.ctypes.memory.PointerNodes;
import com.oracle.graal.python.builtins.modules.ctypes.memory.PointerNodesFactory;
import com.oracle.graal.python.builtins.objects.PNone;
import com.oracle.graal.python.builtins.objects.function.PKeyword;
import com.oracle.graal.python.builtins.objects.str.StringUtils;
import com.oracle.graal.python.builtins.objects.str.StringUtilsFactory;
import com.oracle.graal.python.builtins.objects.type.TypeNodes;
import com.oracle.graal.python.builtins.objects.type.TypeNodesFactory;
import com.oracle.graal.python.nodes.PGuards;
import com.oracle.graal.python.nodes.argument.ReadArgumentNode;
import com.oracle.graal.python.nodes.function.PythonBuiltinBaseNode;
import com.oracle.graal.python.nodes.object.GetClassNode;
import com.oracle.graal.python.nodes.object.GetClassNodeGen;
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

@GeneratedBy(SimpleCDataBuiltins.class)
public final class SimpleCDataBuiltinsFactory {
    /**
     * Returns the six factory singletons in a fixed order: New, Init, SimpleValue,
     * CtypesFromOutparam, SimpleBool, Repr. Arrays.asList wraps the raw array, so the list is
     * fixed-size and its element type is unchecked.
     */
    public static List<NodeFactory<? extends PythonBuiltinBaseNode>> getFactories() {
        return Arrays.asList(new NodeFactory[]{NewNodeFactory.getInstance(), InitNodeFactory.getInstance(),
                SimpleValueNodeFactory.getInstance(), CtypesFromOutparamNodeFactory.getInstance(),
                SimpleBoolNodeFactory.getInstance(), ReprNodeFactory.getInstance()});
    }

    /**
     * Builds InitNode instances that read their three operands through ReadArgumentNode children
     * instead of receiving them as execute parameters.
     */
    @GeneratedBy(SimpleCDataBuiltins.InitNode.class)
    protected static final class InitNodeFactory implements NodeFactory<SimpleCDataBuiltins.InitNode> {
        /**
         * The only instance of this factory, because the constructor below is private; getInstance
         * hands it out.
         */
        private static final InitNodeFactory INIT_NODE_FACTORY_INSTANCE = new InitNodeFactory();

        private InitNodeFactory() {}

        @Override
        public Class<SimpleCDataBuiltins.InitNode> getNodeClass() {
            return SimpleCDataBuiltins.InitNode.class;
        }

        /**
         * Describes the three children execute evaluates: the receiver, the positional-argument
         * array and the keyword array, in that order.
         */
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(new Class[]{ReadArgumentNode.class, ReadArgumentNode.class, ReadArgumentNode.class});
        }

        /**
         * Exactly one creation signature exists: a single ReadArgumentNode[] parameter, matching
         * the create method below.
         */
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(new List[]{Arrays.asList(new Class[]{ReadArgumentNode[].class})});
        }

        @Override
        public SimpleCDataBuiltins.InitNode createNode(Object... arguments) {
            // The check accepts a null array as well as a real one. A null array makes the
            // constructor leave all three reader fields null.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            }
            // Any other arity or argument type is rejected, for example two arrays or a single
            // non-array object.
            throw new IllegalArgumentException("Invalid create signature.");
        }

        protected static NodeFactory<SimpleCDataBuiltins.InitNode> getInstance() {
            return INIT_NODE_FACTORY_INSTANCE;
        }

        /**
         * The NeverDefault annotation records that create never returns null; each call allocates
         * a new node.
         */
        @NeverDefault
        public static SimpleCDataBuiltins.InitNode create(ReadArgumentNode[] arguments) {
            return new InitNodeGen(arguments);
        }

        /**
         * Concrete InitNode with one specialisation, Simple_init. It needs a CDataObject receiver,
         * an Object[] of positional arguments and a PKeyword[] of keywords.
         */
        @GeneratedBy(SimpleCDataBuiltins.InitNode.class)
        protected static final class InitNodeGen extends SimpleCDataBuiltins.InitNode {

            /**
             * The three cached children stay null until executeAndSpecialize installs them. The
             * fast path checks each one for null before using them.
             */
            @Child private CFieldBuiltins.SetFuncNode setFuncNode_;
            @Child private CDataTypeBuiltins.KeepRefNode keepRefNode_;
            @Child private StgDictBuiltins.PyObjectStgDictNode pyObjectStgDictNode_;
            /**
             * Reader children that produce the receiver, the positional arguments and the
             * keywords; they are set once in the constructor.
             */
            @Child private ReadArgumentNode arguments0_;
            @Child private ReadArgumentNode arguments1_;
            @Child private ReadArgumentNode arguments2_;
            /**
             * Only bit 0 is used here, and it is set once Simple_init is active. CompilationFinal
             * lets compiled code treat the value as a constant, so any change must first
             * invalidate that code.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;

            /**
             * Copies up to three readers from the array and leaves missing slots null. For
             * example, an array of length 2 fills arguments0_ and arguments1_ and leaves
             * arguments2_ null.
             */
            private InitNodeGen(ReadArgumentNode[] arguments) {
                this.arguments0_ = (arguments != null && (arguments.length) > (0) ? arguments[0] : null);
                this.arguments1_ = (arguments != null && (arguments.length) > (1) ? arguments[1] : null);
                this.arguments2_ = (arguments != null && (arguments.length) > (2) ? arguments[2] : null);
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                int state_0 = state_0_;
                Object arguments0Value_ = this.arguments0_.execute(frameValue);
                Object arguments1Value_ = this.arguments1_.execute(frameValue);
                Object arguments2Value_ = this.arguments2_.execute(frameValue);
                // Fast path: the state must be non-zero, each value must have the expected Java
                // type, and every cached child must be present.
                if ((state_0) != (0)) {
                    if ((arguments0Value_ instanceof CDataObject)) {
                        CDataObject arguments0Value__ = (CDataObject) arguments0Value_;
                        if ((arguments1Value_ instanceof Object[])) {
                            Object[] arguments1Value__ = (Object[]) arguments1Value_;
                            if ((arguments2Value_ instanceof PKeyword[])) {
                                PKeyword[] arguments2Value__ = (PKeyword[]) arguments2Value_;
                                if ((setFuncNode_ != null)) {
                                    if ((keepRefNode_ != null)) {
                                        if ((pyObjectStgDictNode_ != null)) {
                                            return Simple_init(frameValue, arguments0Value__, arguments1Value__, arguments2Value__, this.setFuncNode_, this.keepRefNode_, this.pyObjectStgDictNode_);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reaching here means the state or the types did not match. Compiled code is
                // discarded because specialising rewrites state_0_ and the child fields.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
            }

            /**
             * Runs in the interpreter. It re-checks the types and only then creates the children,
             * so a type mismatch throws before anything is inserted.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                int state_0 = state_0_;
                if ((arguments0Value instanceof CDataObject)) {
                    CDataObject arguments0Value_ = (CDataObject) arguments0Value;
                    if ((arguments1Value instanceof Object[])) {
                        Object[] arguments1Value_ = (Object[]) arguments1Value;
                        if ((arguments2Value instanceof PKeyword[])) {
                            PKeyword[] arguments2Value_ = (PKeyword[]) arguments2Value;
                            // insert adopts the new child into this node's tree. The null check
                            // enforces the never-default rule. The store-store fence makes the
                            // child's construction visible before another thread can read the
                            // published field.
                            CFieldBuiltins.SetFuncNode setFuncNode__ = super.insert(CFieldBuiltinsFactory.SetFuncNodeGen.create());
                            Objects.requireNonNull(setFuncNode__, "Specialization 'Simple_init(VirtualFrame, CDataObject, Object[], PKeyword[], SetFuncNode, KeepRefNode, PyObjectStgDictNode)' cache 'setFuncNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            VarHandle.storeStoreFence();
                            this.setFuncNode_ = setFuncNode__;
                            CDataTypeBuiltins.KeepRefNode keepRefNode__ = super.insert(CDataTypeBuiltinsFactory.KeepRefNodeGen.create());
                            Objects.requireNonNull(keepRefNode__, "Specialization 'Simple_init(VirtualFrame, CDataObject, Object[], PKeyword[], SetFuncNode, KeepRefNode, PyObjectStgDictNode)' cache 'keepRefNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            VarHandle.storeStoreFence();
                            this.keepRefNode_ = keepRefNode__;
                            StgDictBuiltins.PyObjectStgDictNode pyObjectStgDictNode__ = super.insert(StgDictBuiltinsFactory.PyObjectStgDictNodeGen.create());
                            Objects.requireNonNull(pyObjectStgDictNode__, "Specialization 'Simple_init(VirtualFrame, CDataObject, Object[], PKeyword[], SetFuncNode, KeepRefNode, PyObjectStgDictNode)' cache 'pyObjectStgDictNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            VarHandle.storeStoreFence();
                            this.pyObjectStgDictNode_ = pyObjectStgDictNode__;
                            // The bit is set only after all three children are stored, so the fast
                            // path never finds the bit set while the children are missing.
                            state_0 = state_0_ = state_0 | 0b1;
                            return Simple_init(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, setFuncNode__, keepRefNode__, pyObjectStgDictNode__);
                        }
                    }
                }
                // Raised when any operand has the wrong type, for instance when the positional
                // operand is not an Object[]. It carries the reader nodes and the offending
                // values.
                throw new UnsupportedSpecializationException(this, new Node[] {this.arguments0_, this.arguments1_, this.arguments2_}, arguments0Value, arguments1Value, arguments2Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0) == (0)) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }
        }
    }

    /**
     * Builds SimpleValueNode, a two-operand node whose operands come in as execute parameters
     * rather than from child readers.
     */
    @GeneratedBy(SimpleCDataBuiltins.SimpleValueNode.class)
    protected static final class SimpleValueNodeFactory implements NodeFactory<SimpleCDataBuiltins.SimpleValueNode> {
        private static final SimpleValueNodeFactory SIMPLE_VALUE_NODE_FACTORY_INSTANCE = new SimpleValueNodeFactory();

        private SimpleValueNodeFactory() {}

        @Override
        public Class<SimpleCDataBuiltins.SimpleValueNode> getNodeClass() {
            return SimpleCDataBuiltins.SimpleValueNode.class;
        }

        public List<Class<? extends Node>> getExecutionSignature() {
            // The two entries stand for the receiver and the optional new value passed to execute;
            // no reader children exist.
            return Arrays.asList(new Class[]{Node.class, Node.class});
        }

        public List<List<Class<?>>> getNodeSignatures() {
            // The only creation signature takes no parameters.
            return Arrays.asList(new List[]{Arrays.asList(new Class[0])});
        }

        @Override
        public SimpleCDataBuiltins.SimpleValueNode createNode(Object... arguments) {
            // Any argument passed to createNode is rejected, because the node has no constructor
            // parameters.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        /**
         * Hands out the shared factory instance; the private constructor prevents others.
         */
        protected static NodeFactory<SimpleCDataBuiltins.SimpleValueNode> getInstance() {
            return SIMPLE_VALUE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static SimpleCDataBuiltins.SimpleValueNode create() {
            return new SimpleValueNodeGen();
        }

        /**
         * Two specialisations share this node. Simple_get_value is chosen when the second operand
         * is the NO_VALUE marker, and set_value handles other second operands.
         */
        @GeneratedBy(SimpleCDataBuiltins.SimpleValueNode.class)
        protected static final class SimpleValueNodeGen extends SimpleCDataBuiltins.SimpleValueNode {

            /**
             * Children for the getter: a storage-dictionary lookup node and a getter-function
             * node, installed together.
             */
            @Child private StgDictBuiltins.PyObjectStgDictNode simple_get_value_pyObjectStgDictNode_;
            @Child private CFieldBuiltins.GetFuncNode simple_get_value_getFuncNode_;
            /**
             * Children for the setter. The setter keeps its own PyObjectStgDictNode separate from
             * the getter's, so the two specialisations never share a cached child.
             */
            @Child private CFieldBuiltins.SetFuncNode set_value_setFuncNode_;
            @Child private CDataTypeBuiltins.KeepRefNode set_value_keepRefNode_;
            @Child private StgDictBuiltins.PyObjectStgDictNode set_value_pyObjectStgDictNode_;
            /**
             * Bit 0b1 marks the getter as active and bit 0b10 marks the setter. Both can be set at
             * the same time once both paths have been seen.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;

            private SimpleValueNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if ((state_0) != (0)) {
                    if ((arg0Value instanceof CDataObject)) {
                        CDataObject arg0Value_ = (CDataObject) arg0Value;
                        if ((state_0 & 0b1) != 0 /* is-active Simple_get_value(CDataObject, PNone, PyObjectStgDictNode, GetFuncNode) */) {
                            if ((arg1Value instanceof PNone)) {
                                PNone arg1Value_ = (PNone) arg1Value;
                                if ((simple_get_value_pyObjectStgDictNode_ != null)) {
                                    if ((simple_get_value_getFuncNode_ != null)) {
                                        // A PNone that is not the NO_VALUE marker fails this guard
                                        // and can continue to the setter branch below.
                                        if ((PGuards.isNoValue(arg1Value_))) {
                                            return Simple_get_value(arg0Value_, arg1Value_, this.simple_get_value_pyObjectStgDictNode_, this.simple_get_value_getFuncNode_);
                                        }
                                    }
                                }
                            }
                        }
                        if ((state_0 & 0b10) != 0 /* is-active set_value(VirtualFrame, CDataObject, Object, SetFuncNode, KeepRefNode, PyObjectStgDictNode) */) {
                            if ((set_value_setFuncNode_ != null)) {
                                if ((set_value_keepRefNode_ != null)) {
                                    if ((set_value_pyObjectStgDictNode_ != null)) {
                                        return set_value(frameValue, arg0Value_, arg1Value, this.set_value_setFuncNode_, this.set_value_keepRefNode_, this.set_value_pyObjectStgDictNode_);
                                    }
                                }
                            }
                        }
                    }
                }
                // No active branch matched, so compiled code is invalidated before the state and
                // children change.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value);
            }

            /**
             * Chooses the specialisation from the operands. With a CDataObject receiver and
             * NO_VALUE it installs the two getter children and sets 0b1. With a CDataObject and
             * any other second operand it installs the three setter children and sets 0b10.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if ((arg0Value instanceof CDataObject)) {
                    CDataObject arg0Value_ = (CDataObject) arg0Value;
                    if ((arg1Value instanceof PNone)) {
                        PNone arg1Value_ = (PNone) arg1Value;
                        // For example, a call with a CDataObject and NO_VALUE returns here through
                        // Simple_get_value. A call with a CDataObject and 5 skips this block and
                        // reaches the setter.
                        if ((PGuards.isNoValue(arg1Value_))) {
                            StgDictBuiltins.PyObjectStgDictNode pyObjectStgDictNode__ = super.insert(StgDictBuiltinsFactory.PyObjectStgDictNodeGen.create());
                            Objects.requireNonNull(pyObjectStgDictNode__, "Specialization 'Simple_get_value(CDataObject, PNone, PyObjectStgDictNode, GetFuncNode)' cache 'pyObjectStgDictNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            VarHandle.storeStoreFence();
                            this.simple_get_value_pyObjectStgDictNode_ = pyObjectStgDictNode__;
                            CFieldBuiltins.GetFuncNode getFuncNode__ = super.insert(CFieldBuiltinsFactory.GetFuncNodeGen.create());
                            Objects.requireNonNull(getFuncNode__, "Specialization 'Simple_get_value(CDataObject, PNone, PyObjectStgDictNode, GetFuncNode)' cache 'getFuncNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            VarHandle.storeStoreFence();
                            this.simple_get_value_getFuncNode_ = getFuncNode__;
                            // ORing the bit keeps any setter bit already present, so the node
                            // becomes polymorphic rather than losing the other path.
                            state_0 = state_0_ = state_0 | 0b1;
                            return Simple_get_value(arg0Value_, arg1Value_, pyObjectStgDictNode__, getFuncNode__);
                        }
                    }
                    // Reached for every CDataObject call that did not qualify for the getter,
                    // including a PNone that is not NO_VALUE.
                    CFieldBuiltins.SetFuncNode setFuncNode__ = super.insert(CFieldBuiltinsFactory.SetFuncNodeGen.create());
                    Objects.requireNonNull(setFuncNode__, "Specialization 'set_value(VirtualFrame, CDataObject, Object, SetFuncNode, KeepRefNode, PyObjectStgDictNode)' cache 'setFuncNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.set_value_setFuncNode_ = setFuncNode__;
                    CDataTypeBuiltins.KeepRefNode keepRefNode__ = super.insert(CDataTypeBuiltinsFactory.KeepRefNodeGen.create());
                    Objects.requireNonNull(keepRefNode__, "Specialization 'set_value(VirtualFrame, CDataObject, Object, SetFuncNode, KeepRefNode, PyObjectStgDictNode)' cache 'keepRefNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.set_value_keepRefNode_ = keepRefNode__;
                    StgDictBuiltins.PyObjectStgDictNode pyObjectStgDictNode__ = super.insert(StgDictBuiltinsFactory.PyObjectStgDictNodeGen.create());
                    Objects.requireNonNull(pyObjectStgDictNode__, "Specialization 'set_value(VirtualFrame, CDataObject, Object, SetFuncNode, KeepRefNode, PyObjectStgDictNode)' cache 'pyObjectStgDictNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.set_value_pyObjectStgDictNode_ = pyObjectStgDictNode__;
                    // Adds the setter bit while keeping the getter bit, mirroring the getter case
                    // above.
                    state_0 = state_0_ = state_0 | 0b10;
                    return set_value(frameValue, arg0Value_, arg1Value, setFuncNode__, keepRefNode__, pyObjectStgDictNode__);
                }
                // Only a receiver that is not a CDataObject lands here. The node array holds nulls
                // because the operands come from execute parameters, not from child nodes.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, arg0Value, arg1Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0) == (0)) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // state & (state - 1) clears the lowest set bit, so the result is zero only
                    // when exactly one bit is set. For example, 0b10 gives 0b10 & 0b01 = 0 and so
                    // MONOMORPHIC, while 0b11 gives 0b11 & 0b10 = 0b10 and so POLYMORPHIC.
                    if ((state_0 & (state_0 - 1)) == 0 /* is-single-active  */) {
                        return NodeCost.MONOMORPHIC;
                    }
                    return NodeCost.POLYMORPHIC;
                }
            }
        }
    }

    /**
     * Builds CtypesFromOutparamNode, a one-operand node whose specialisation combines three
     * inlined type helpers with three cached children.
     */
    @GeneratedBy(SimpleCDataBuiltins.CtypesFromOutparamNode.class)
    protected static final class CtypesFromOutparamNodeFactory
            implements NodeFactory<SimpleCDataBuiltins.CtypesFromOutparamNode> {
        private static final CtypesFromOutparamNodeFactory CTYPES_FROM_OUTPARAM_NODE_FACTORY_INSTANCE = new CtypesFromOutparamNodeFactory();

        private CtypesFromOutparamNodeFactory() {}

        @Override
        public Class<SimpleCDataBuiltins.CtypesFromOutparamNode> getNodeClass() {
            return SimpleCDataBuiltins.CtypesFromOutparamNode.class;
        }

        public List<Class<? extends Node>> getExecutionSignature() {
            // One operand, the receiver, passed straight to execute.
            return Arrays.asList(new Class[]{Node.class});
        }

        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(new List[]{Arrays.asList(new Class[0])});
        }

        @Override
        public SimpleCDataBuiltins.CtypesFromOutparamNode createNode(Object... arguments) {
            // Only a zero-argument creation request is valid; anything else throws.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        protected static NodeFactory<SimpleCDataBuiltins.CtypesFromOutparamNode> getInstance() {
            return CTYPES_FROM_OUTPARAM_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static SimpleCDataBuiltins.CtypesFromOutparamNode create() {
            return new CtypesFromOutparamNodeGen();
        }

        /**
         * Concrete node for Simple_from_outparm. Bit 0 of state_0_ is its own, and the higher bits
         * belong to the inlined helpers.
         */
        @GeneratedBy(SimpleCDataBuiltins.CtypesFromOutparamNode.class)
        protected static final class CtypesFromOutparamNodeGen extends SimpleCDataBuiltins.CtypesFromOutparamNode {
            /**
             * Field updater over state_0_. The inlined helpers use it through subUpdater to read
             * and write their own bit ranges of this int.
             */
            private static final InlineSupport.StateField STATE_0_CtypesFromOutparamNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * Inlined class lookup owning bits 1 to 4 of state_0_ (offset 1, length 4), plus three
             * reference fields named below. The field names in the ReferenceField.create calls
             * must match the declared fields, because the lookup is resolved by name.
             */
            private static final GetClassNode.GetPythonObjectClassNode INLINED_GET_CLASS_NODE_ = GetClassNodeGen.GetPythonObjectClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.GetPythonObjectClassNode.class,
                    new InlineSupport.InlinableField[]{CtypesFromOutparamNodeGen.STATE_0_CtypesFromOutparamNode_UPDATER.subUpdater(1, 4),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getClassNode__field1_", Object.class),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getClassNode__field2_", Node.class),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getClassNode__field3_", Node.class)}));
            /**
             * Inlined same-type check owning bits 5 to 10 (offset 5, length 6) and one child
             * field. Its range starts right after the class lookup's bits, so the two do not
             * overlap.
             */
            private static final TypeNodes.IsSameTypeNode INLINED_IS_SAME_TYPE_NODE_ = TypeNodesFactory.IsSameTypeNodeGen.inline(InlineSupport.InlineTarget.create(TypeNodes.IsSameTypeNode.class,
                    new InlineSupport.InlinableField[]{CtypesFromOutparamNodeGen.STATE_0_CtypesFromOutparamNode_UPDATER.subUpdater(5, 6),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "isSameTypeNode__field1_", Node.class)}));
            /**
             * Inlined base-class lookup owning bits 11 to 15 (offset 11, length 5) and two fields.
             * That leaves bit 0 free for the specialisation flag.
             */
            private static final TypeNodes.GetBaseClassNode INLINED_GET_BASE_CLASS_NODE_ = TypeNodesFactory.GetBaseClassNodeGen.inline(InlineSupport.InlineTarget.create(TypeNodes.GetBaseClassNode.class,
                    new InlineSupport.InlinableField[]{CtypesFromOutparamNodeGen.STATE_0_CtypesFromOutparamNode_UPDATER.subUpdater(11, 5),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getBaseClassNode__field1_", Node.class),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getBaseClassNode__field2_", Object.class)}));

            /**
             * Ordinary cached children, installed by executeAndSpecialize and checked for null on
             * the fast path.
             */
            @Child private CtypesNodes.PyTypeCheck pyTypeCheck_;
            @Child private StgDictBuiltins.PyObjectStgDictNode pyObjectStgDictNode_;
            @Child private CFieldBuiltins.GetFuncNode getFuncNode_;
            /**
             * Shared state word: bit 0 marks the specialisation as active and bits 1 to 15 hold
             * the inlined helpers' state. UnsafeAccessedField marks it as reached through updaters
             * as well as directly.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            /**
             * Storage for the inlined class lookup. These fields are written through the
             * ReferenceField handles built above, not by this class's own code.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private Object getClassNode__field1_;
            @Child @InlineSupport.UnsafeAccessedField private Node getClassNode__field2_;
            @Child @InlineSupport.UnsafeAccessedField private Node getClassNode__field3_;
            /**
             * Storage for the inlined same-type check and the base-class lookup.
             */
            @Child @InlineSupport.UnsafeAccessedField private Node isSameTypeNode__field1_;
            @Child @InlineSupport.UnsafeAccessedField private Node getBaseClassNode__field1_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private Object getBaseClassNode__field2_;

            private CtypesFromOutparamNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                if ((state_0 & 0b1) != 0 /* is-active Simple_from_outparm(CDataObject, Node, GetPythonObjectClassNode, IsSameTypeNode, GetBaseClassNode, PyTypeCheck, PyObjectStgDictNode, GetFuncNode) */) {
                    if ((arg0Value instanceof CDataObject)) {
                        CDataObject arg0Value_ = (CDataObject) arg0Value;
                        Node inliningTarget__ = this;
                        if ((pyTypeCheck_ != null)) {
                            if ((pyObjectStgDictNode_ != null)) {
                                if ((getFuncNode_ != null)) {
                                    return Simple_from_outparm(arg0Value_, inliningTarget__, INLINED_GET_CLASS_NODE_, INLINED_IS_SAME_TYPE_NODE_, INLINED_GET_BASE_CLASS_NODE_, this.pyTypeCheck_, this.pyObjectStgDictNode_, this.getFuncNode_);
                                }
                            }
                        }
                    }
                }
                // A non-CDataObject receiver, or a state without bit 0, leads here after compiled
                // code is invalidated.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value);
            }

            /**
             * Installs the three children in order: type check, storage-dictionary lookup, then
             * getter function. Each one is fenced and published before the next.
             */
            private Object executeAndSpecialize(Object arg0Value) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                if ((arg0Value instanceof CDataObject)) {
                    CDataObject arg0Value_ = (CDataObject) arg0Value;
                    inliningTarget__ = this;
                    CtypesNodes.PyTypeCheck pyTypeCheck__ = super.insert(CtypesNodesFactory.PyTypeCheckNodeGen.create());
                    Objects.requireNonNull(pyTypeCheck__, "Specialization 'Simple_from_outparm(CDataObject, Node, GetPythonObjectClassNode, IsSameTypeNode, GetBaseClassNode, PyTypeCheck, PyObjectStgDictNode, GetFuncNode)' cache 'pyTypeCheck' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.pyTypeCheck_ = pyTypeCheck__;
                    StgDictBuiltins.PyObjectStgDictNode pyObjectStgDictNode__ = super.insert(StgDictBuiltinsFactory.PyObjectStgDictNodeGen.create());
                    Objects.requireNonNull(pyObjectStgDictNode__, "Specialization 'Simple_from_outparm(CDataObject, Node, GetPythonObjectClassNode, IsSameTypeNode, GetBaseClassNode, PyTypeCheck, PyObjectStgDictNode, GetFuncNode)' cache 'pyObjectStgDictNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.pyObjectStgDictNode_ = pyObjectStgDictNode__;
                    CFieldBuiltins.GetFuncNode getFuncNode__ = super.insert(CFieldBuiltinsFactory.GetFuncNodeGen.create());
                    Objects.requireNonNull(getFuncNode__, "Specialization 'Simple_from_outparm(CDataObject, Node, GetPythonObjectClassNode, IsSameTypeNode, GetBaseClassNode, PyTypeCheck, PyObjectStgDictNode, GetFuncNode)' cache 'getFuncNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.getFuncNode_ = getFuncNode__;
                    // ORing in bit 0 keeps whatever the inlined helpers have already written to
                    // the higher bits.
                    state_0 = state_0_ = state_0 | 0b1 /* add-active Simple_from_outparm(CDataObject, Node, GetPythonObjectClassNode, IsSameTypeNode, GetBaseClassNode, PyTypeCheck, PyObjectStgDictNode, GetFuncNode) */;
                    return Simple_from_outparm(arg0Value_, inliningTarget__, INLINED_GET_CLASS_NODE_, INLINED_IS_SAME_TYPE_NODE_, INLINED_GET_BASE_CLASS_NODE_, pyTypeCheck__, pyObjectStgDictNode__, getFuncNode__);
                }
                // Thrown for any receiver that is not a CDataObject.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (((state_0 & 0b1)) == 0 /* is-not-active Simple_from_outparm(CDataObject, Node, GetPythonObjectClassNode, IsSameTypeNode, GetBaseClassNode, PyTypeCheck, PyObjectStgDictNode, GetFuncNode) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }
        }
    }

    /**
     * Builds SimpleBoolNode, whose truth test reads bytes through one inlined reader and needs no
     * cached children.
     */
    @GeneratedBy(SimpleCDataBuiltins.SimpleBoolNode.class)
    protected static final class SimpleBoolNodeFactory implements NodeFactory<SimpleCDataBuiltins.SimpleBoolNode> {
        private static final SimpleBoolNodeFactory SIMPLE_BOOL_NODE_FACTORY_INSTANCE = new SimpleBoolNodeFactory();

        private SimpleBoolNodeFactory() {}

        @Override
        public Class<SimpleCDataBuiltins.SimpleBoolNode> getNodeClass() {
            return SimpleCDataBuiltins.SimpleBoolNode.class;
        }

        public List<Class<? extends Node>> getExecutionSignature() {
            // Single operand, the receiver, passed to execute.
            return Arrays.asList(new Class[]{Node.class});
        }

        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(new List[]{Arrays.asList(new Class[0])});
        }

        @Override
        public SimpleCDataBuiltins.SimpleBoolNode createNode(Object... arguments) {
            // Zero creation arguments are required; other calls throw.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        protected static NodeFactory<SimpleCDataBuiltins.SimpleBoolNode> getInstance() {
            return SIMPLE_BOOL_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static SimpleCDataBuiltins.SimpleBoolNode create() {
            return new SimpleBoolNodeGen();
        }

        /**
         * Concrete node that calls the static Simple_bool directly, since that method needs no
         * instance state beyond the inlining target.
         */
        @GeneratedBy(SimpleCDataBuiltins.SimpleBoolNode.class)
        protected static final class SimpleBoolNodeGen extends SimpleCDataBuiltins.SimpleBoolNode {
            /**
             * Updater over state_0_ that the inlined byte reader uses for its own bit range.
             */
            private static final InlineSupport.StateField STATE_0_SimpleBoolNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * Inlined byte reader owning bits 1 to 7 of state_0_ (offset 1, length 7) and two
             * child fields, leaving bit 0 for this node's specialisation flag.
             */
            private static final PointerNodes.ReadBytesNode INLINED_READ_ = PointerNodesFactory.ReadBytesNodeGen.inline(InlineSupport.InlineTarget.create(PointerNodes.ReadBytesNode.class,
                    new InlineSupport.InlinableField[]{SimpleBoolNodeGen.STATE_0_SimpleBoolNode_UPDATER.subUpdater(1, 7),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "read__field1_", Node.class),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "read__field2_", Node.class)}));

            /**
             * Bit 0 marks Simple_bool as active; bits 1 to 7 belong to the inlined reader.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            /**
             * Child slots for the inlined reader, reached through the ReferenceField handles named
             * "read__field1_" and "read__field2_".
             */
            @Child @InlineSupport.UnsafeAccessedField private Node read__field1_;
            @Child @InlineSupport.UnsafeAccessedField private Node read__field2_;

            private SimpleBoolNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                if ((state_0 & 0b1) != 0 /* is-active Simple_bool(CDataObject, Node, ReadBytesNode) */) {
                    if ((arg0Value instanceof CDataObject)) {
                        CDataObject arg0Value_ = (CDataObject) arg0Value;
                        Node inliningTarget__ = this;
                        return SimpleCDataBuiltins.SimpleBoolNode.Simple_bool(arg0Value_, inliningTarget__, INLINED_READ_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value);
            }

            /**
             * Returns a primitive boolean that execute boxes into Object. Specialising here sets
             * only the bit, since nothing needs to be inserted.
             */
            private boolean executeAndSpecialize(Object arg0Value) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                if ((arg0Value instanceof CDataObject)) {
                    CDataObject arg0Value_ = (CDataObject) arg0Value;
                    inliningTarget__ = this;
                    // The bit is set before the call, so a later call whose receiver is a
                    // CDataObject takes the fast path.
                    state_0 = state_0_ = state_0 | 0b1 /* add-active Simple_bool(CDataObject, Node, ReadBytesNode) */;
                    return SimpleCDataBuiltins.SimpleBoolNode.Simple_bool(arg0Value_, inliningTarget__, INLINED_READ_);
                }
                // Thrown when the receiver is not a CDataObject.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (((state_0 & 0b1)) == 0 /* is-not-active Simple_bool(CDataObject, Node, ReadBytesNode) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }
        }
    }

    /**
     * Builds ReprNode. Unlike the other factories, this class and its getInstance have package
     * visibility rather than protected.
     */
    @GeneratedBy(SimpleCDataBuiltins.ReprNode.class)
    static final class ReprNodeFactory implements NodeFactory<SimpleCDataBuiltins.ReprNode> {
        private static final ReprNodeFactory REPR_NODE_FACTORY_INSTANCE = new ReprNodeFactory();

        private ReprNodeFactory() {}

        @Override
        public Class<SimpleCDataBuiltins.ReprNode> getNodeClass() {
            return SimpleCDataBuiltins.ReprNode.class;
        }

        public List<Class<? extends Node>> getExecutionSignature() {
            // Single operand, the object being represented.
            return Arrays.asList(new Class[]{Node.class});
        }

        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(new List[]{Arrays.asList(new Class[0])});
        }

        @Override
        public SimpleCDataBuiltins.ReprNode createNode(Object... arguments) {
            // Only the zero-argument form is accepted.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<SimpleCDataBuiltins.ReprNode> getInstance() {
            return REPR_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static SimpleCDataBuiltins.ReprNode create() {
            return new ReprNodeGen();
        }

        /**
         * Concrete node for Simple_repr, which returns a TruffleString. It combines three inlined
         * type helpers with four cached children.
         */
        @GeneratedBy(SimpleCDataBuiltins.ReprNode.class)
        static final class ReprNodeGen extends SimpleCDataBuiltins.ReprNode {
            /**
             * Updater giving the inlined helpers access to their bit ranges of state_0_.
             */
            private static final InlineSupport.StateField STATE_0_ReprNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * Inlined class lookup on bits 1 to 4, with three reference fields, laid out the same
             * way as in the out-parameter node.
             */
            private static final GetClassNode.GetPythonObjectClassNode INLINED_GET_CLASS_NODE_ = GetClassNodeGen.GetPythonObjectClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.GetPythonObjectClassNode.class,
                    new InlineSupport.InlinableField[]{ReprNodeGen.STATE_0_ReprNode_UPDATER.subUpdater(1, 4),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getClassNode__field1_", Object.class),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getClassNode__field2_", Node.class),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getClassNode__field3_", Node.class)}));
            /**
             * Inlined same-type check on bits 5 to 10 with one child field.
             */
            private static final TypeNodes.IsSameTypeNode INLINED_IS_SAME_TYPE_NODE_ = TypeNodesFactory.IsSameTypeNodeGen.inline(InlineSupport.InlineTarget.create(TypeNodes.IsSameTypeNode.class,
                    new InlineSupport.InlinableField[]{ReprNodeGen.STATE_0_ReprNode_UPDATER.subUpdater(5, 6),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "isSameTypeNode__field1_", Node.class)}));
            /**
             * Inlined type-name lookup on bits 11 to 14 (offset 11, length 4) with one child
             * field.
             */
            private static final TypeNodes.GetNameNode INLINED_GET_NAME_NODE_ = TypeNodesFactory.GetNameNodeGen.inline(InlineSupport.InlineTarget.create(TypeNodes.GetNameNode.class,
                    new InlineSupport.InlinableField[]{ReprNodeGen.STATE_0_ReprNode_UPDATER.subUpdater(11, 4),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getNameNode__field1_", Node.class)}));

            /**
             * Cached children: storage-dictionary lookup, getter function, string formatter and
             * Java-string converter. All four are null until the first specialisation.
             */
            @Child private StgDictBuiltins.PyObjectStgDictNode pyObjectStgDictNode_;
            @Child private CFieldBuiltins.GetFuncNode getFuncNode_;
            @Child private StringUtils.SimpleTruffleStringFormatNode simpleTruffleStringFormatNode_;
            @Child private TruffleString.FromJavaStringNode fromJavaStringNode_;
            /**
             * Bit 0 is the specialisation flag and bits 1 to 14 belong to the inlined helpers.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            /**
             * Backing storage for the inlined helpers, bound by name through the ReferenceField
             * handles above.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private Object getClassNode__field1_;
            @Child @InlineSupport.UnsafeAccessedField private Node getClassNode__field2_;
            @Child @InlineSupport.UnsafeAccessedField private Node getClassNode__field3_;
            @Child @InlineSupport.UnsafeAccessedField private Node isSameTypeNode__field1_;
            @Child @InlineSupport.UnsafeAccessedField private Node getNameNode__field1_;

            private ReprNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                if ((state_0 & 0b1) != 0 /* is-active Simple_repr(CDataObject, Node, GetPythonObjectClassNode, IsSameTypeNode, GetNameNode, PyObjectStgDictNode, GetFuncNode, SimpleTruffleStringFormatNode, FromJavaStringNode) */) {
                    if ((arg0Value instanceof CDataObject)) {
                        CDataObject arg0Value_ = (CDataObject) arg0Value;
                        Node inliningTarget__ = this;
                        if ((pyObjectStgDictNode_ != null)) {
                            if ((getFuncNode_ != null)) {
                                if ((simpleTruffleStringFormatNode_ != null)) {
                                    if ((fromJavaStringNode_ != null)) {
                                        return Simple_repr(arg0Value_, inliningTarget__, INLINED_GET_CLASS_NODE_, INLINED_IS_SAME_TYPE_NODE_, INLINED_GET_NAME_NODE_, this.pyObjectStgDictNode_, this.getFuncNode_, this.simpleTruffleStringFormatNode_, this.fromJavaStringNode_);
                                    }
                                }
                            }
                        }
                    }
                }
                // Any miss invalidates compiled code and re-specialises in the interpreter.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value);
            }

            /**
             * Declared to return TruffleString, matching the result type of Simple_repr. It
             * inserts the four children one after another, each fenced before it is published.
             */
            private TruffleString executeAndSpecialize(Object arg0Value) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                if ((arg0Value instanceof CDataObject)) {
                    CDataObject arg0Value_ = (CDataObject) arg0Value;
                    inliningTarget__ = this;
                    StgDictBuiltins.PyObjectStgDictNode pyObjectStgDictNode__ = super.insert(StgDictBuiltinsFactory.PyObjectStgDictNodeGen.create());
                    Objects.requireNonNull(pyObjectStgDictNode__, "Specialization 'Simple_repr(CDataObject, Node, GetPythonObjectClassNode, IsSameTypeNode, GetNameNode, PyObjectStgDictNode, GetFuncNode, SimpleTruffleStringFormatNode, FromJavaStringNode)' cache 'pyObjectStgDictNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.pyObjectStgDictNode_ = pyObjectStgDictNode__;

                    CFieldBuiltins.GetFuncNode getFuncNode__ = super.insert(CFieldBuiltinsFactory.GetFuncNodeGen.create());
                    Objects.requireNonNull(getFuncNode__, "Specialization 'Simple_repr(CDataObject, Node, GetPythonObjectClassNode, IsSameTypeNode, GetNameNode, PyObjectStgDictNode, GetFuncNode, SimpleTruffleStringFormatNode, FromJavaStringNode)' cache 'getFuncNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.getFuncNode_ = getFuncNode__;

                    StringUtils.SimpleTruffleStringFormatNode simpleTruffleStringFormatNode__ = super.insert(StringUtilsFactory.SimpleTruffleStringFormatNodeGen.create());
                    Objects.requireNonNull(simpleTruffleStringFormatNode__, "Specialization 'Simple_repr(CDataObject, Node, GetPythonObjectClassNode, IsSameTypeNode, GetNameNode, PyObjectStgDictNode, GetFuncNode, SimpleTruffleStringFormatNode, FromJavaStringNode)' cache 'simpleTruffleStringFormatNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.simpleTruffleStringFormatNode_ = simpleTruffleStringFormatNode__;

                    // FromJavaStringNode comes from the Truffle strings library and is created
                    // through its own factory method.
                    TruffleString.FromJavaStringNode fromJavaStringNode__ = super.insert(TruffleString.FromJavaStringNode.create());
                    Objects.requireNonNull(fromJavaStringNode__, "Specialization 'Simple_repr(CDataObject, Node, GetPythonObjectClassNode, IsSameTypeNode, GetNameNode, PyObjectStgDictNode, GetFuncNode, SimpleTruffleStringFormatNode, FromJavaStringNode)' cache 'fromJavaStringNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.fromJavaStringNode_ = fromJavaStringNode__;
                    // Bit 0 is ORed in only after all four children are stored, so the inlined
                    // helpers' bits are preserved.
                    state_0 = state_0_ = state_0 | 0b1 /* add-active Simple_repr(CDataObject, Node, GetPythonObjectClassNode, IsSameTypeNode, GetNameNode, PyObjectStgDictNode, GetFuncNode, SimpleTruffleStringFormatNode, FromJavaStringNode) */;
                    return Simple_repr(arg0Value_, inliningTarget__, INLINED_GET_CLASS_NODE_, INLINED_IS_SAME_TYPE_NODE_, INLINED_GET_NAME_NODE_, pyObjectStgDictNode__, getFuncNode__, simpleTruffleStringFormatNode__, fromJavaStringNode__);
                }
                // Thrown when the receiver is not a CDataObject.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (((state_0 & 0b1)) == 0 /* is-not-active Simple_repr(CDataObject, Node, GetPythonObjectClassNode, IsSameTypeNode, GetNameNode, PyObjectStgDictNode, GetFuncNode, SimpleTruffleStringFormatNode, FromJavaStringNode) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }
        }
    }

    /**
     * Builds NewNode. Like InitNode, it reads its operands through ReadArgumentNode children: the
     * class, the positional arguments and the keywords.
     */
    @GeneratedBy(SimpleCDataBuiltins.NewNode.class)
    protected static final class NewNodeFactory implements NodeFactory<SimpleCDataBuiltins.NewNode> {
        private static final NewNodeFactory NEW_NODE_FACTORY_INSTANCE = new NewNodeFactory();

        private NewNodeFactory() {}

        @Override
        public Class<SimpleCDataBuiltins.NewNode> getNodeClass() {
            return SimpleCDataBuiltins.NewNode.class;
        }

        public List<Class<? extends Node>> getExecutionSignature() {
            // Three reader children, evaluated in order by execute.
            return Arrays.asList(new Class[]{ReadArgumentNode.class, ReadArgumentNode.class, ReadArgumentNode.class});
        }

        public List<List<Class<?>>> getNodeSignatures() {
            // One creation signature: a ReadArgumentNode[] parameter.
            return Arrays.asList(new List[]{Arrays.asList(new Class[]{ReadArgumentNode[].class})});
        }

        @Override
        public SimpleCDataBuiltins.NewNode createNode(Object... arguments) {
            // A null array is accepted and forwarded, which leaves all three reader fields null.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            }
            // Every other argument shape is rejected.
            throw new IllegalArgumentException("Invalid create signature.");
        }

        protected static NodeFactory<SimpleCDataBuiltins.NewNode> getInstance() {
            return NEW_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static SimpleCDataBuiltins.NewNode create(ReadArgumentNode[] arguments) {
            return new NewNodeGen(arguments);
        }

        /**
         * Concrete node for newCData. The first operand is not type-checked; only the argument and
         * keyword arrays are.
         */
        @GeneratedBy(SimpleCDataBuiltins.NewNode.class)
        protected static final class NewNodeGen extends SimpleCDataBuiltins.NewNode {
            /**
             * Updater that gives the inlined creation helper its slice of state_0_.
             */
            private static final InlineSupport.StateField STATE_0_NewNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * Inlined generic creation helper owning a single bit, bit 1 (offset 1, length 1),
             * plus two child fields. Bit 0 is left for the specialisation flag.
             */
            private static final CtypesNodes.GenericPyCDataNewNode INLINED_PY_C_DATA_NEW_NODE_ = CtypesNodesFactory.GenericPyCDataNewNodeGen.inline(InlineSupport.InlineTarget.create(CtypesNodes.GenericPyCDataNewNode.class,
                    new InlineSupport.InlinableField[]{NewNodeGen.STATE_0_NewNode_UPDATER.subUpdater(1, 1),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "pyCDataNewNode__field1_", Node.class),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "pyCDataNewNode__field2_", Node.class)}));

            /**
             * The storage-dictionary lookup for the type, installed lazily. The three readers
             * below are fixed at construction.
             */
            @Child private StgDictBuiltins.PyTypeStgDictNode pyTypeStgDictNode_;
            @Child private ReadArgumentNode arguments0_;
            @Child private ReadArgumentNode arguments1_;
            @Child private ReadArgumentNode arguments2_;
            /**
             * Bit 0 marks newCData as active and bit 1 belongs to the inlined helper.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @Child @InlineSupport.UnsafeAccessedField private Node pyCDataNewNode__field1_;
            @Child @InlineSupport.UnsafeAccessedField private Node pyCDataNewNode__field2_;

            /**
             * Copies up to three readers and leaves missing positions null; a longer array has its
             * extra entries ignored.
             */
            private NewNodeGen(ReadArgumentNode[] arguments) {
                this.arguments0_ = (arguments != null && (arguments.length) > (0) ? arguments[0] : null);
                this.arguments1_ = (arguments != null && (arguments.length) > (1) ? arguments[1] : null);
                this.arguments2_ = (arguments != null && (arguments.length) > (2) ? arguments[2] : null);
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                int state_0 = state_0_;
                Object arguments0Value_ = this.arguments0_.execute(frameValue);
                Object arguments1Value_ = this.arguments1_.execute(frameValue);
                Object arguments2Value_ = this.arguments2_.execute(frameValue);
                // The first operand passes through as a plain Object, so any value reaches
                // newCData as long as the two arrays have the right types.
                if ((state_0 & 0b1) != 0 /* is-active newCData(Object, Object[], PKeyword[], Node, PyTypeStgDictNode, GenericPyCDataNewNode) */) {
                    if ((arguments1Value_ instanceof Object[])) {
                        Object[] arguments1Value__ = (Object[]) arguments1Value_;
                        if ((arguments2Value_ instanceof PKeyword[])) {
                            PKeyword[] arguments2Value__ = (PKeyword[]) arguments2Value_;
                            Node inliningTarget__ = this;
                            if ((pyTypeStgDictNode_ != null)) {
                                return newCData(arguments0Value_, arguments1Value__, arguments2Value__, inliningTarget__, this.pyTypeStgDictNode_, INLINED_PY_C_DATA_NEW_NODE_);
                            }
                        }
                    }
                }
                // Reached on first use or when an array has an unexpected type.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arguments0Value_, arguments1Value_, arguments2Value_);
            }

            /**
             * Checks only the positional and keyword arrays. It then installs the one cached child
             * and sets bit 0 while keeping the helper's bit.
             */
            private Object executeAndSpecialize(Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                if ((arguments1Value instanceof Object[])) {
                    Object[] arguments1Value_ = (Object[]) arguments1Value;
                    if ((arguments2Value instanceof PKeyword[])) {
                        PKeyword[] arguments2Value_ = (PKeyword[]) arguments2Value;
                        inliningTarget__ = this;
                        StgDictBuiltins.PyTypeStgDictNode pyTypeStgDictNode__ = super.insert(StgDictBuiltinsFactory.PyTypeStgDictNodeGen.create());
                        Objects.requireNonNull(pyTypeStgDictNode__, "Specialization 'newCData(Object, Object[], PKeyword[], Node, PyTypeStgDictNode, GenericPyCDataNewNode)' cache 'pyTypeStgDictNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        this.pyTypeStgDictNode_ = pyTypeStgDictNode__;
                        state_0 = state_0_ = state_0 | 0b1 /* add-active newCData(Object, Object[], PKeyword[], Node, PyTypeStgDictNode, GenericPyCDataNewNode) */;
                        return newCData(arguments0Value, arguments1Value_, arguments2Value_, inliningTarget__, pyTypeStgDictNode__, INLINED_PY_C_DATA_NEW_NODE_);
                    }
                }
                // Thrown when the positional operand is not an Object[] or the keyword operand is
                // not a PKeyword[]. It includes the reader nodes and all three values.
                throw new UnsupportedSpecializationException(this, new Node[] {this.arguments0_, this.arguments1_, this.arguments2_}, arguments0Value, arguments1Value, arguments2Value);
            }

            @Override
            public NodeCost getCost() {
                // Tests bit 0 alone; the helper's bit does not make the node count as initialised.
                int state_0 = state_0_;
                if (((state_0 & 0b1)) == 0 /* is-not-active newCData(Object, Object[], PKeyword[], Node, PyTypeStgDictNode, GenericPyCDataNewNode) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }
        }
    }
}
