/*
 * Builds the executable node classes behind the built-ins declared in JavaModuleBuiltins, and
 * hands them out through one singleton NodeFactory per built-in, collected by getFactories. Each
 * node subclass keeps an int bit set, state_0_, that records which specializations it has seen.
 * Its execute method tries only the enabled ones; otherwise it drops to the interpreter with
 * transferToInterpreterAndInvalidate and calls executeAndSpecialize. That method sets the matching
 * bit, fills any cached child node and then runs the chosen method of the parent class. Cached
 * children are stored after a store-store fence, and getCost derives UNINITIALIZED, MONOMORPHIC or
 * POLYMORPHIC from how many specialization bits are set. Helper nodes such as
 * CastToTruffleStringNode and IsForeignObjectNode are inlined, keeping their state in bit ranges
 * of this node's own int fields plus extra Node fields.
 */
package com.oracle.graal.python.builtins.modules;

import com.oracle.graal.python.builtins.modules.JavaModuleBuiltins.AddToClassPathNode;
import com.oracle.graal.python.builtins.modules.JavaModuleBuiltins.AsJavaByteArrayNode;
import com.oracle.graal.python.builtins.modules.JavaModuleBuiltins.GetAttrNode;
import com.oracle.graal.python.builtins.modules.JavaModuleBuiltins.InstanceOfNode;
import com.oracle.graal.python.builtins.modules.JavaModuleBuiltins.IsFunctionNode;
import com.oracle.graal.python.builtins.modules.JavaModuleBuiltins.IsObjectNode;
import com.oracle.graal.python.builtins.modules.JavaModuleBuiltins.IsSymbolNode;
import com.oracle.graal.python.builtins.modules.JavaModuleBuiltins.IsTypeNode;
import com.oracle.graal.python.builtins.modules.JavaModuleBuiltins.TypeNode;
import com.oracle.graal.python.builtins.objects.PNone;
import com.oracle.graal.python.builtins.objects.buffer.PythonBufferAccessLibrary;
import com.oracle.graal.python.builtins.objects.buffer.PythonBufferAcquireLibrary;
import com.oracle.graal.python.builtins.objects.bytes.PBytesLike;
import com.oracle.graal.python.builtins.objects.module.PythonModule;
import com.oracle.graal.python.builtins.objects.str.PString;
import com.oracle.graal.python.nodes.PGuards;
import com.oracle.graal.python.nodes.argument.ReadArgumentNode;
import com.oracle.graal.python.nodes.call.CallNode;
import com.oracle.graal.python.nodes.function.PythonBuiltinBaseNode;
import com.oracle.graal.python.nodes.object.IsForeignObjectNode;
import com.oracle.graal.python.nodes.object.IsForeignObjectNodeGen;
import com.oracle.graal.python.nodes.util.CastToTruffleStringNode;
import com.oracle.graal.python.nodes.util.CastToTruffleStringNodeGen;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.EncapsulatingNodeReference;
import com.oracle.truffle.api.nodes.ExplodeLoop;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.strings.TruffleString;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * Holds only static members: the nested factories, the two buffer library factories shared by
 * AsJavaByteArrayNodeGen, and getFactories.
 */
@GeneratedBy(JavaModuleBuiltins.class)
public final class JavaModuleBuiltinsFactory {

    /**
     * Factory to manage the creation of nodes.
     */
    @GeneratedBy(JavaModuleBuiltins.TypeNode.class)
    static final class TypeNodeFactory implements NodeFactory<TypeNode> {

        /**
         * The factory has no per-instance state, so this single instance serves every caller of
         * getInstance.
         */
        private static final TypeNodeFactory TYPE_NODE_FACTORY_INSTANCE = new TypeNodeFactory();

        /**
         * Private so that TYPE_NODE_FACTORY_INSTANCE stays the only instance.
         */
        private TypeNodeFactory() {
        }

        @Override
        public Class<TypeNode> getNodeClass() {
            return TypeNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // One entry, matching the single value that callers pass to execute(VirtualFrame,
            // Object) beyond the frame.
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // Exactly one constructor signature, and it has no parameters, so createNode accepts
            // only an empty argument array.
            return Arrays.asList(
                    Arrays.asList());
        }

        @Override
        public TypeNode createNode(Object... arguments) {
            // Any non-empty argument array is rejected with IllegalArgumentException instead of
            // being ignored.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<TypeNode> getInstance() {
            return TYPE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static TypeNode create() {
            // Each call yields a fresh node with state_0_ at zero, so its first execute always
            // goes through executeAndSpecialize.
            return new TypeNodeGen();
        }

        @GeneratedBy(JavaModuleBuiltins.TypeNode.class)
        static final class TypeNodeGen extends TypeNode {

            /**
             * Gives typed access to state_0_ so that the inlined cast node can be handed a
             * sub-range of its bits.
             */
            private static final InlineSupport.StateField STATE_0_TypeNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * subUpdater(3, 8) gives the inlined cast node bits 3 through 10 of state_0_, above
             * this node's own three specialization bits 0 to 2, and the three reference fields
             * below hold its child nodes.
             */
            private static final CastToTruffleStringNode INLINED_TYPE1_CAST_TO_STRING_NODE_ = CastToTruffleStringNodeGen.inline(InlineSupport.InlineTarget.create(CastToTruffleStringNode.class, STATE_0_TypeNode_UPDATER.subUpdater(3, 8), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "type1_castToStringNode__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "type1_castToStringNode__field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "type1_castToStringNode__field3_", Node.class)));

            /**
             * Bit 0b1 enables the TruffleString specialization, 0b10 the PString one and 0b100 the
             * doError fallback; higher bits belong to the inlined cast node and must not be
             * touched here.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            /**
             * Shared by both string specializations: whichever runs first creates it and the other
             * reuses the same instance.
             */
            @Node.Child private TruffleString.ToJavaStringNode toJavaStringNode;
            /**
             * Storage slots owned by INLINED_TYPE1_CAST_TO_STRING_NODE_; this class only declares
             * them and never reads them directly.
             */
            @Node.Child @InlineSupport.UnsafeAccessedField private Node type1_castToStringNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node type1_castToStringNode__field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node type1_castToStringNode__field3_;

            private TypeNodeGen() {
            }

            /**
             * Returns false when the value would fit a string specialization that is not yet
             * enabled, so such a value goes to executeAndSpecialize rather than to doError; with
             * state 0b100 and a TruffleString value, the first test returns false and
             * specialization later adds bit 0b1.
             */
            private boolean fallbackGuard(int state, Object value) {
                if ((state & 0b1) == 0
                        && value instanceof TruffleString) {
                    return false;
                }
                if ((state & 0b10) == 0
                        && value instanceof PString) {
                    return false;
                }
                return true;
            }

            @Override
            public Object execute(VirtualFrame frameValue,
                            Object value) {
                int state = state_0_;
                // Masking with 0b111 ignores the inlined cast node's bits; a result of zero means
                // no specialization has run yet.
                if ((state & 0b111) != 0) {
                    if ((state & 0b1) != 0
                                    && value instanceof TruffleString) {
                        TruffleString tsValue = (TruffleString) value;
                        {
                            TruffleString.ToJavaStringNode cachedToJavaString = this.toJavaStringNode;
                            // A null cache means the shared node has not been stored yet, so
                            // control falls through to specialization rather than passing null on.
                            if (cachedToJavaString != null) {
                                return type(tsValue, cachedToJavaString);
                            }
                        }
                    }
                    if ((state & 0b10) != 0) {
                        if (value instanceof PString) {
                            PString pStringValue = (PString) value;
                            {
                                TruffleString.ToJavaStringNode cachedToJavaString = this.toJavaStringNode;
                                if (cachedToJavaString != null) {
                                    // The inlined cast node finds its state and children through
                                    // this inlining target, so it must be this node.
                                    Node inliningTarget = this;
                                    return type(pStringValue, inliningTarget, INLINED_TYPE1_CAST_TO_STRING_NODE_, cachedToJavaString);
                                }
                            }
                        }
                    }
                    // doError runs only when its bit is set and neither string specialization
                    // could take the value.
                    if ((state & 0b100) != 0
                                    && fallbackGuard(state, value)) {
                        return doError(value);
                    }
                }
                // Compiled code built on the old state is invalidated before executeAndSpecialize
                // changes state_0_.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(value);
            }

            /**
             * Checks cases in a fixed order: TruffleString, then PString, then every other value
             * goes to doError; each hit ORs its bit into state and writes it back before calling
             * the target method.
             */
            private Object executeAndSpecialize(Object value) {
                int state = state_0_;
                if (value instanceof TruffleString) {
                    TruffleString tsValue = (TruffleString) value;
                    // Reuses the shared node if the PString path already created it.
                    TruffleString.ToJavaStringNode toJavaStringShared = (TruffleString.ToJavaStringNode) this.toJavaStringNode;
                    TruffleString.ToJavaStringNode toJavaString;
                    if (toJavaStringShared != null) {
                        toJavaString = toJavaStringShared;
                    } else {
                        // insert adopts the new node as a child of this node before it is used.
                        toJavaString = insert(TruffleString.ToJavaStringNode.create());
                        // Null is reserved for the not-yet-created state of a shared cache, so a
                        // null from create() cannot be stored.
                        if (toJavaString == null) {
                            throw new IllegalStateException("Specialization 'type(TruffleString, ToJavaStringNode)' contains a shared cache with name 'toJavaStringNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    // Only the first writer stores the node, and the fence makes its construction
                    // visible before the field becomes non-null to other threads.
                    if (this.toJavaStringNode == null) {
                        VarHandle.storeStoreFence();
                        this.toJavaStringNode = toJavaString;
                    }
                    // For example, a node that has only taken the error path moves from state
                    // 0b100 to 0b101.
                    state = state | 0b1;
                    state_0_ = state;

                    return type(tsValue, toJavaString);
                }
                PString pStringValue = null;
                Node inliningTarget = null;
                if (value instanceof PString) {
                    pStringValue = (PString) value;
                    // Same inlining target as in execute, so the inlined cast node sees the same
                    // fields on both paths.
                    inliningTarget = this;
                    TruffleString.ToJavaStringNode toJavaStringShared1 = (TruffleString.ToJavaStringNode) this.toJavaStringNode;
                    TruffleString.ToJavaStringNode toJavaString1;
                    if (toJavaStringShared1 != null) {
                        toJavaString1 = toJavaStringShared1;
                    } else {
                        toJavaString1 = insert(TruffleString.ToJavaStringNode.create());
                        if (toJavaString1 == null) {
                            throw new IllegalStateException("Specialization 'type(PString, Node, CastToTruffleStringNode, ToJavaStringNode)' contains a shared cache with name 'toJavaStringNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    if (this.toJavaStringNode == null) {
                        VarHandle.storeStoreFence();
                        this.toJavaStringNode = toJavaString1;
                    }
                    // A TruffleString bit already set stays set, so both string specializations
                    // can be active together.
                    state = state | 0b10;
                    state_0_ = state;

                    return type(pStringValue, inliningTarget, INLINED_TYPE1_CAST_TO_STRING_NODE_, toJavaString1);
                }
                // Any value that is neither a TruffleString nor a PString enables the doError
                // fallback, whose result is returned as is.
                state = state | 0b100;
                state_0_ = state;

                return doError(value);
            }

            /**
             * Only the three specialization bits are counted; bits of the inlined cast node do not
             * affect the cost.
             */
            @Override
            public NodeCost getCost() {
                int state = state_0_;
                if ((state & 0b111) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // x & (x - 1) clears the lowest set bit, so zero means exactly one bit is set:
                    // 0b010 & 0b001 is 0 and gives MONOMORPHIC, while 0b101 & 0b100 is 0b100 and
                    // gives POLYMORPHIC.
                    if ((state & 0b111 & (state & 0b111) - 1) == 0) {
                        return NodeCost.MONOMORPHIC;
                    } else {
                        return NodeCost.POLYMORPHIC;
                    }
                }
            }

        }
    }

    /**
     * Resolved once and shared by every AsJavaByteArrayNodeGen, which uses it both for per-value
     * cached libraries and for the uncached library.
     */
    private static final LibraryFactory<PythonBufferAcquireLibrary> PYTHON_BUFFER_ACQUIRE_LIBRARY_ = LibraryFactory.resolve(PythonBufferAcquireLibrary.class);
    /**
     * Shared the same way; AsJavaByteArrayNodeGen builds dispatched access libraries from it.
     */
    private static final LibraryFactory<PythonBufferAccessLibrary> PYTHON_BUFFER_ACCESS_LIBRARY_ = LibraryFactory.resolve(PythonBufferAccessLibrary.class);

    /**
     * Factory to manage the creation of nodes.
     */
    @GeneratedBy(JavaModuleBuiltins.AddToClassPathNode.class)
    static final class AddToClassPathNodeFactory implements NodeFactory<AddToClassPathNode> {

        /**
         * Stateless singleton returned by getInstance.
         */
        private static final AddToClassPathNodeFactory ADD_TO_CLASS_PATH_NODE_FACTORY_INSTANCE = new AddToClassPathNodeFactory();

        private AddToClassPathNodeFactory() {
        }

        @Override
        public Class<AddToClassPathNode> getNodeClass() {
            return AddToClassPathNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // The one execution child is a ReadArgumentNode; its value is expected to be an
            // Object[] of the call's arguments.
            return Arrays.asList(ReadArgumentNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList(ReadArgumentNode[].class));
        }

        @Override
        public AddToClassPathNode createNode(Object... arguments) {
            // Accepts exactly one argument that is either null or a ReadArgumentNode array; a null
            // array passes this check and reaches the constructor.
            if (arguments.length == 1
                    && (arguments[0] == null
                            || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<AddToClassPathNode> getInstance() {
            return ADD_TO_CLASS_PATH_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static AddToClassPathNode create(ReadArgumentNode[] arguments) {
            return new AddToClassPathNodeGen(arguments);
        }

        @GeneratedBy(JavaModuleBuiltins.AddToClassPathNode.class)
        static final class AddToClassPathNodeGen extends AddToClassPathNode {

            private static final InlineSupport.StateField STATE_0_AddToClassPathNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * The inlined cast node gets bits 1 through 8 of state_0_, since bit 0 is this node's
             * only specialization bit.
             */
            private static final CastToTruffleStringNode INLINED_CAST_TO_STRING_ = CastToTruffleStringNodeGen.inline(InlineSupport.InlineTarget.create(CastToTruffleStringNode.class, STATE_0_AddToClassPathNode_UPDATER.subUpdater(1, 8), InlineSupport.ReferenceField.create(
                            MethodHandles.lookup(), "castToString__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "castToString__field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(),
                                            "castToString__field3_", Node.class)));

            /**
             * Evaluated on every execute, before the state bits are consulted.
             */
            @Node.Child private ReadArgumentNode argumentsNode0;
            /**
             * Bit 0b1 enables the Object[] specialization; higher bits belong to the inlined cast
             * node.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node castToString__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node castToString__field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node castToString__field3_;

            private AddToClassPathNodeGen(ReadArgumentNode [] arguments) {
                // Only the first array element is used and any further ones are ignored; a null or
                // empty array leaves this child null.
                this.argumentsNode0 = ((arguments != null && 0 < arguments.length) ? arguments[0] : null);
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                int state = state_0_;
                Object argumentsValue0 = this.argumentsNode0.execute(frameValue);
                // The only specialization takes an Object[]; any other value goes to
                // executeAndSpecialize.
                if ((state & 0b1) != 0) {
                    if (argumentsValue0 instanceof Object[]) {
                        Object[] argumentsValue = (Object[]) argumentsValue0;
                        // The inlined cast node reaches its fields through this node, so this node
                        // is passed as inliningTarget.
                        Node inliningTarget = this;
                        return add(argumentsValue, inliningTarget, INLINED_CAST_TO_STRING_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(argumentsValue0);
            }

            /**
             * Enables the Object[] case on first use; the state bit is written before add runs, so
             * it stays set even if add throws.
             */
            private PNone executeAndSpecialize(Object argumentsValue0) {
                int state = state_0_;
                Object[] argumentsValue = null;
                Node inliningTarget = null;
                if (argumentsValue0 instanceof Object[]) {
                    argumentsValue = (Object[]) argumentsValue0;
                    inliningTarget = this;
                    state = state | 0b1;
                    state_0_ = state;

                    return add(argumentsValue, inliningTarget, INLINED_CAST_TO_STRING_);
                }
                // A non-array value throws UnsupportedSpecializationException naming the child
                // node and the value, and leaves state_0_ unchanged, so a later call tries
                // specialization again.
                throw new UnsupportedSpecializationException(this, new Node[] {this.argumentsNode0}, argumentsValue0);
            }

            @Override
            public NodeCost getCost() {
                int state = state_0_;
                // Only bit 0 is tested, because the inlined node's bits say nothing about this
                // node's own specialization.
                if ((state & 0b1) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }

    /**
     * Factory to manage the creation of nodes.
     */
    @GeneratedBy(JavaModuleBuiltins.IsFunctionNode.class)
    static final class IsFunctionNodeFactory implements NodeFactory<IsFunctionNode> {

        /**
         * Stateless singleton returned by getInstance.
         */
        private static final IsFunctionNodeFactory IS_FUNCTION_NODE_FACTORY_INSTANCE = new IsFunctionNodeFactory();

        private IsFunctionNodeFactory() {
        }

        @Override
        public Class<IsFunctionNode> getNodeClass() {
            return IsFunctionNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // One entry for the single value passed to execute.
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList());
        }

        @Override
        public IsFunctionNode createNode(Object... arguments) {
            // Only the empty argument array is a valid create signature.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<IsFunctionNode> getInstance() {
            return IS_FUNCTION_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static IsFunctionNode create() {
            return new IsFunctionNodeGen();
        }

        @GeneratedBy(JavaModuleBuiltins.IsFunctionNode.class)
        static final class IsFunctionNodeGen extends IsFunctionNode {

            /**
             * No fields or state: the node holds nothing between calls.
             */
            private IsFunctionNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue,
                            Object value) {
                // Every value goes straight to check, with no state bits and no caching.
                return check(value);
            }

            @Override
            public NodeCost getCost() {
                // Always MONOMORPHIC, because there is only one path and nothing to specialize.
                return NodeCost.MONOMORPHIC;
            }

        }
    }

    /**
     * Factory to manage the creation of nodes.
     */
    @GeneratedBy(JavaModuleBuiltins.IsObjectNode.class)
    static final class IsObjectNodeFactory implements NodeFactory<IsObjectNode> {

        /**
         * Stateless singleton returned by getInstance.
         */
        private static final IsObjectNodeFactory IS_OBJECT_NODE_FACTORY_INSTANCE = new IsObjectNodeFactory();

        private IsObjectNodeFactory() {
        }

        @Override
        public Class<IsObjectNode> getNodeClass() {
            return IsObjectNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // One entry for the single value passed to execute.
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList());
        }

        @Override
        public IsObjectNode createNode(Object... arguments) {
            // Only the empty argument array is a valid create signature.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<IsObjectNode> getInstance() {
            return IS_OBJECT_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static IsObjectNode create() {
            return new IsObjectNodeGen();
        }

        @GeneratedBy(JavaModuleBuiltins.IsObjectNode.class)
        static final class IsObjectNodeGen extends IsObjectNode {

            private IsObjectNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue,
                            Object value) {
                // Every value is passed to check unchanged; there is no state to update.
                return check(value);
            }

            @Override
            public NodeCost getCost() {
                // Fixed cost, since execute has a single path.
                return NodeCost.MONOMORPHIC;
            }

        }
    }

    /**
     * Factory to manage the creation of nodes.
     */
    @GeneratedBy(JavaModuleBuiltins.IsSymbolNode.class)
    static final class IsSymbolNodeFactory implements NodeFactory<IsSymbolNode> {

        /**
         * Stateless singleton returned by getInstance.
         */
        private static final IsSymbolNodeFactory IS_SYMBOL_NODE_FACTORY_INSTANCE = new IsSymbolNodeFactory();

        private IsSymbolNodeFactory() {
        }

        @Override
        public Class<IsSymbolNode> getNodeClass() {
            return IsSymbolNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // One entry for the single value passed to execute.
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList());
        }

        @Override
        public IsSymbolNode createNode(Object... arguments) {
            // Only the empty argument array is a valid create signature.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<IsSymbolNode> getInstance() {
            return IS_SYMBOL_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static IsSymbolNode create() {
            return new IsSymbolNodeGen();
        }

        @GeneratedBy(JavaModuleBuiltins.IsSymbolNode.class)
        static final class IsSymbolNodeGen extends IsSymbolNode {

            private IsSymbolNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue,
                            Object value) {
                // Delegates every value to check; there is no specialization state.
                return check(value);
            }

            @Override
            public NodeCost getCost() {
                // Fixed cost, since execute has a single path.
                return NodeCost.MONOMORPHIC;
            }

        }
    }

    /**
     * Factory to manage the creation of nodes.
     */
    @GeneratedBy(JavaModuleBuiltins.IsTypeNode.class)
    static final class IsTypeNodeFactory implements NodeFactory<IsTypeNode> {

        /**
         * Stateless singleton returned by getInstance.
         */
        private static final IsTypeNodeFactory IS_TYPE_NODE_FACTORY_INSTANCE = new IsTypeNodeFactory();

        private IsTypeNodeFactory() {
        }

        @Override
        public Class<IsTypeNode> getNodeClass() {
            return IsTypeNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // One entry for the single value passed to execute.
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList());
        }

        @Override
        public IsTypeNode createNode(Object... arguments) {
            // Only the empty argument array is a valid create signature.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<IsTypeNode> getInstance() {
            return IS_TYPE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static IsTypeNode create() {
            return new IsTypeNodeGen();
        }

        @GeneratedBy(JavaModuleBuiltins.IsTypeNode.class)
        static final class IsTypeNodeGen extends IsTypeNode {

            private IsTypeNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue,
                            Object value) {
                // Delegates to isType rather than check, with no state or caching.
                return isType(value);
            }

            @Override
            public NodeCost getCost() {
                // Fixed cost, since execute has a single path.
                return NodeCost.MONOMORPHIC;
            }

        }
    }

    /**
     * Factory to manage the creation of nodes.
     */
    @GeneratedBy(JavaModuleBuiltins.InstanceOfNode.class)
    static final class InstanceOfNodeFactory implements NodeFactory<InstanceOfNode> {

        /**
         * Stateless singleton returned by getInstance.
         */
        private static final InstanceOfNodeFactory INSTANCE_OF_NODE_FACTORY_INSTANCE = new InstanceOfNodeFactory();

        private InstanceOfNodeFactory() {
        }

        @Override
        public Class<InstanceOfNode> getNodeClass() {
            return InstanceOfNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Two entries, matching execute(VirtualFrame, value, other).
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList());
        }

        @Override
        public InstanceOfNode createNode(Object... arguments) {
            // Only the empty argument array is a valid create signature.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<InstanceOfNode> getInstance() {
            return INSTANCE_OF_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static InstanceOfNode create() {
            return new InstanceOfNodeGen();
        }

        @GeneratedBy(JavaModuleBuiltins.InstanceOfNode.class)
        static final class InstanceOfNodeGen extends InstanceOfNode {

            /**
             * Gives typed access to state_1_, which holds only the state of the two inlined
             * IsForeignObjectNode instances.
             */
            private static final InlineSupport.StateField STATE_1_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_1_");
            /**
             * Bits 0 to 7 of state_1_; this inlined node is always applied to the first argument,
             * value.
             */
            private static final IsForeignObjectNode INLINED_IS_FOREIGN1 = IsForeignObjectNodeGen.inline(InlineSupport.InlineTarget.create(IsForeignObjectNode.class, STATE_1_UPDATER.subUpdater(0, 8)));
            /**
             * Bits 8 to 15 of state_1_; this inlined node is always applied to the second
             * argument, other.
             */
            private static final IsForeignObjectNode INLINED_IS_FOREIGN2 = IsForeignObjectNodeGen.inline(InlineSupport.InlineTarget.create(IsForeignObjectNode.class, STATE_1_UPDATER.subUpdater(8, 8)));

            /**
             * Specialization bits are 0b1 for check (value not foreign, other foreign), 0b1000 for
             * checkForeign (both foreign) and 0b1000000 for fallback; 0b10, 0b100, 0b10000 and
             * 0b100000 record that the foreign test on value or other has run for check or
             * checkForeign.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_1_;

            private InstanceOfNodeGen() {
            }

            /**
             * Returns false when check's guard or checkForeign's guard holds, or when the bit
             * recording that guard's use is still clear, so fallback only runs for a value and
             * other that match neither; with two non-foreign values both blocks pass and the
             * method returns true.
             */
            private boolean fallbackGuard(int state, Object value,
                            Object other) {
                {
                    Node inliningTarget = this;
                    IsForeignObjectNode isForeignNode_ = INLINED_IS_FOREIGN1;
                    // Enters the inner test unless value is known to be foreign, since check needs
                    // a non-foreign value.
                    if ((state & 0b10) == 0 || inliningTarget == null || isForeignNode_ == null
                                    || !isForeignNode_.execute(inliningTarget, value)) {
                        isForeignNode_ = INLINED_IS_FOREIGN2;
                        // Returns false when other is foreign, meaning check's guard holds, or
                        // when that guard's use bit is clear.
                        if ((state & 0b100) == 0 || inliningTarget == null || isForeignNode_ == null
                                        || isForeignNode_.execute(inliningTarget, other)) {
                            return false;
                        }
                    }
                }
                {
                    Node inliningTarget = this;
                    IsForeignObjectNode isForeignNode_ = INLINED_IS_FOREIGN1;
                    // Here the test is reversed: the inner test is entered only when value is
                    // foreign, as checkForeign requires.
                    if ((state & 0b10000) == 0 || inliningTarget == null || isForeignNode_ == null
                                    || isForeignNode_.execute(inliningTarget, value)) {
                        isForeignNode_ = INLINED_IS_FOREIGN2;
                        // Returns false when other is also foreign, which is checkForeign's guard.
                        if ((state & 0b100000) == 0 || inliningTarget == null || isForeignNode_ == null
                                        || isForeignNode_.execute(inliningTarget, other)) {
                            return false;
                        }
                    }
                }
                return true;
            }

            @Override
            public Object execute(VirtualFrame frameValue,
                            Object value,
                            Object other) {
                int state = state_0_;
                // 0b1001001 is the union of the three specialization bits; the guard-use bits
                // alone do not count as initialized.
                if ((state & 0b1001001) != 0) {
                    if ((state & 0b1) != 0) {
                        Node inliningTarget = this;
                        // The guard of check: value is not foreign and other is.
                        if (!INLINED_IS_FOREIGN1.execute(inliningTarget, value) && INLINED_IS_FOREIGN2.execute(inliningTarget, other)) {
                            return check(value, other, inliningTarget, INLINED_IS_FOREIGN1, INLINED_IS_FOREIGN2);
                        }
                    }
                    if ((state & 0b1000) != 0) {
                        Node inliningTarget = this;
                        // The guard of checkForeign: both value and other are foreign.
                        if (INLINED_IS_FOREIGN1.execute(inliningTarget, value) && INLINED_IS_FOREIGN2.execute(inliningTarget, other)) {
                            return checkForeign(value, other, inliningTarget, INLINED_IS_FOREIGN1, INLINED_IS_FOREIGN2);
                        }
                    }
                    // fallback runs only if enabled and if fallbackGuard confirms that neither
                    // other guard holds.
                    if ((state & 0b1000000) != 0
                                    && fallbackGuard(state, value, other)) {
                        return fallback(value, other);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(value, other);
            }

            /**
             * Tries check, then checkForeign, then fallback; the guard-use bits are gathered in
             * the local state, and only the branch that returns writes them to state_0_ together
             * with its own bit.
             */
            private boolean executeAndSpecialize(Object value,
                            Object other) {
                int state = state_0_;
                Node inliningTarget = null;
                inliningTarget = this;
                IsForeignObjectNode isForeignNode_ = INLINED_IS_FOREIGN1;
                // Marks the foreign test on value as used for check before it runs; fallbackGuard
                // skips a guard whose use bit is clear.
                if ((state & 0b10) == 0) {
                    state = state | 0b10;
                }
                // Only a non-foreign value can match check; a foreign value skips directly to the
                // checkForeign block.
                if (!isForeignNode_.execute(inliningTarget, value)) {
                    IsForeignObjectNode isForeignNode1_ = INLINED_IS_FOREIGN2;
                    // Use bit for the foreign test on other within check; it is set only when
                    // value was not foreign.
                    if ((state & 0b100) == 0) {
                        state = state | 0b100;
                    }
                    if (isForeignNode1_.execute(inliningTarget, other)) {
                        // For a non-foreign value and a foreign other, state becomes 0b10 | 0b100
                        // | 0b1, which is 0b111.
                        state = state | 0b1;
                        state_0_ = state;

                        return check(value, other, inliningTarget, INLINED_IS_FOREIGN1, INLINED_IS_FOREIGN2);
                    }
                }
                {
                    Node inliningTarget1 = null;
                    inliningTarget1 = this;
                    IsForeignObjectNode isForeignNode2_ = INLINED_IS_FOREIGN1;
                    // Use bit for checkForeign's test on value; it is set even when check's tests
                    // ran just before.
                    if ((state & 0b10000) == 0) {
                        state = state | 0b10000;
                    }
                    // Reached when value is foreign, or when value is not foreign and other is not
                    // foreign either.
                    if (isForeignNode2_.execute(inliningTarget1, value)) {
                        IsForeignObjectNode isForeignNode3_ = INLINED_IS_FOREIGN2;
                        if ((state & 0b100000) == 0) {
                            state = state | 0b100000;
                        }
                        if (isForeignNode3_.execute(inliningTarget1, other)) {
                            // For two foreign arguments on a fresh node, state becomes 0b10 |
                            // 0b10000 | 0b100000 | 0b1000, which is 0b111010.
                            state = state | 0b1000;
                            state_0_ = state;

                            return checkForeign(value, other, inliningTarget1, INLINED_IS_FOREIGN1, INLINED_IS_FOREIGN2);
                        }
                    }
                }
                // For two non-foreign arguments, state becomes 0b10 | 0b100 | 0b10000 | 0b1000000,
                // which is 0b1010110.
                state = state | 0b1000000;
                state_0_ = state;

                return fallback(value, other);
            }

            @Override
            public NodeCost getCost() {
                // Uses only the specialization bits, so the guard-use bits never make the node
                // look polymorphic.
                int state = state_0_;
                if ((state & 0b1001001) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    int counter = 0;
                    // For example, 0b1010110 & 0b1001001 is 0b1000000, one bit, so the cost is
                    // MONOMORPHIC.
                    counter += Integer.bitCount((state & 0b1001001));
                    if (counter == 1) {
                        return NodeCost.MONOMORPHIC;
                    } else {
                        return NodeCost.POLYMORPHIC;
                    }
                }
            }

        }
    }

    /**
     * Factory to manage the creation of nodes.
     */
    @GeneratedBy(JavaModuleBuiltins.GetAttrNode.class)
    static final class GetAttrNodeFactory implements NodeFactory<GetAttrNode> {

        /**
         * Stateless singleton returned by getInstance.
         */
        private static final GetAttrNodeFactory GET_ATTR_NODE_FACTORY_INSTANCE = new GetAttrNodeFactory();

        private GetAttrNodeFactory() {
        }

        @Override
        public Class<GetAttrNode> getNodeClass() {
            return GetAttrNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Two ReadArgumentNode children, evaluated to the module and the name.
            return Arrays.asList(ReadArgumentNode.class, ReadArgumentNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList(ReadArgumentNode[].class));
        }

        @Override
        public GetAttrNode createNode(Object... arguments) {
            // Accepts exactly one argument that is either null or a ReadArgumentNode array.
            if (arguments.length == 1
                    && (arguments[0] == null
                            || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<GetAttrNode> getInstance() {
            return GET_ATTR_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static GetAttrNode create(ReadArgumentNode[] arguments) {
            return new GetAttrNodeGen(arguments);
        }

        @GeneratedBy(JavaModuleBuiltins.GetAttrNode.class)
        static final class GetAttrNodeGen extends GetAttrNode {

            /**
             * Child for the module argument, taken from index 0 of the constructor array.
             */
            @Node.Child private ReadArgumentNode argument0Node;
            /**
             * Child for the name argument, taken from index 1 of the constructor array.
             */
            @Node.Child private ReadArgumentNode argument1Node;
            /**
             * Any non-zero value means the single PythonModule specialization is enabled.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;
            /**
             * Created on the first call with a module and reused by every later call.
             */
            @Node.Child private CallNode callNode;

            private GetAttrNodeGen(ReadArgumentNode [] arguments) {
                // Elements beyond index 1 are ignored, and a short or null array leaves the
                // missing children null.
                this.argument0Node = ((arguments != null && 0 < arguments.length) ? arguments[0] : null);
                this.argument1Node = ((arguments != null && 1 < arguments.length) ? arguments[1] : null);
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                int state = state_0_;
                // Both children run on every call in argument order, before the state is checked,
                // so their side effects happen even on the specializing path.
                Object argument0Value_ = this.argument0Node.execute(frameValue);
                Object argument1Value_ = this.argument1Node.execute(frameValue);
                // There is only one specialization, so any set bit means none may run.
                if (state != 0) {
                    if (argument0Value_ instanceof PythonModule) {
                        PythonModule module = (PythonModule) argument0Value_;
                        CallNode callNode = this.callNode;
                        // A null CallNode means it is not yet stored, so control falls through to
                        // specialization.
                        if (callNode != null) {
                            // The name is passed through without any check of its type.
                            return none(frameValue, module, argument1Value_, callNode);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, argument0Value_, argument1Value_);
            }

            private Object executeAndSpecialize(VirtualFrame frameValue, Object module,
                            Object name) {
                int state = state_0_;
                if (module instanceof PythonModule) {
                    PythonModule asModule = (PythonModule) module;
                    // Creates and adopts the CallNode used by the none specialization.
                    CallNode callNodeShared = insert(CallNode.create());
                    // A null CallNode is rejected here instead of being stored, because null marks
                    // the cache as empty.
                    Objects.requireNonNull(callNodeShared, "Specialization 'none(VirtualFrame, PythonModule, Object, CallNode)' cache 'callNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // Makes the CallNode fully visible before the field that execute reads is set.
                    VarHandle.storeStoreFence();
                    this.callNode = callNodeShared;
                    state = state | 0b1;
                    state_0_ = state;

                    return none(frameValue, asModule, name, callNodeShared);
                }
                // A first argument that is not a PythonModule throws and leaves state_0_
                // unchanged.
                throw new UnsupportedSpecializationException(this, new Node[] {this.argument0Node, this.argument1Node}, module, name);
            }

            @Override
            public NodeCost getCost() {
                int state = state_0_;
                // Zero means the single specialization has not run; otherwise it is the only path
                // taken.
                if (state == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }

    /**
     * Factory to manage the creation of nodes.
     */
    @GeneratedBy(JavaModuleBuiltins.AsJavaByteArrayNode.class)
    static final class AsJavaByteArrayNodeFactory implements NodeFactory<AsJavaByteArrayNode> {

        /**
         * Stateless singleton returned by getInstance.
         */
        private static final AsJavaByteArrayNodeFactory AS_JAVA_BYTE_ARRAY_NODE_FACTORY_INSTANCE = new AsJavaByteArrayNodeFactory();

        private AsJavaByteArrayNodeFactory() {
        }

        @Override
        public Class<AsJavaByteArrayNode> getNodeClass() {
            return AsJavaByteArrayNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // One entry for the single value passed to execute.
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList());
        }

        @Override
        public AsJavaByteArrayNode createNode(Object... arguments) {
            // Only the empty argument array is a valid create signature.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<AsJavaByteArrayNode> getInstance() {
            return AS_JAVA_BYTE_ARRAY_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static AsJavaByteArrayNode create() {
            return new AsJavaByteArrayNodeGen();
        }

        @GeneratedBy(JavaModuleBuiltins.AsJavaByteArrayNode.class)
        static final class AsJavaByteArrayNodeGen extends AsJavaByteArrayNode {

            /**
             * Allows a volatile read and compareAndSet of buffer0_cache, so concurrent
             * specializations do not lose list entries.
             */
            static final InlineSupport.ReferenceField<Buffer0Data> BUFFER0_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "buffer0_cache", Buffer0Data.class);

            /**
             * Bit 0b1 enables doBytesByteStorage for PBytesLike values, 0b10 the cached doBuffer
             * list and 0b100 the uncached doBuffer path.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;
            /**
             * Head of a linked list of Buffer0Data entries with the newest first;
             * executeAndSpecialize adds an entry only while fewer than three exist.
             */
            @Node.Child @InlineSupport.UnsafeAccessedField private Buffer0Data buffer0_cache;
            /**
             * Dispatched access library used only by the uncached doBuffer path; it is set when
             * bit 0b100 is set.
             */
            @Node.Child private PythonBufferAccessLibrary bufferLibNode;

            private AsJavaByteArrayNodeGen() {
            }

            /**
             * The loop over buffer0_cache is unrolled when compiled; this relies on the list being
             * short and changed only in executeAndSpecialize.
             */
            @ExplodeLoop
            @Override
            public Object execute(VirtualFrame frameValue,
                            Object value) {
                int state = state_0_;
                if (state != 0) {
                    if ((state & 0b1) != 0) {
                        // PBytesLike values are checked first, so they never reach a buffer path
                        // while bit 0b1 is set.
                        if (value instanceof PBytesLike) {
                            PBytesLike bytesValue = (PBytesLike) value;
                            return doBytesByteStorage(bytesValue);
                        }
                    }
                    if ((state & 0b110) != 0) {
                        if ((state & 0b10) != 0) {
                            Buffer0Data s0_ = buffer0_cache;
                            while (s0_ != null) {
                                // An entry is used only if its acquire library accepts the value;
                                // entries that do not match are skipped by following next.
                                if (s0_.acquireLib.accepts(value)) {
                                    // Values for which PGuards.isBytes holds are never given to
                                    // doBuffer on either path.
                                    if (!PGuards.isBytes(value)) {
                                        return doBuffer(frameValue, value, s0_.acquireLib, s0_.bufferLib);
                                    }
                                }
                                s0_ = s0_.next;
                            }
                        }
                        if ((state & 0b100) != 0) {
                            // A null field means the uncached path is not yet fully stored, so
                            // control falls through to specialization.
                            PythonBufferAccessLibrary bufferLibNodeValue_ = this.bufferLibNode;
                            if (bufferLibNodeValue_ != null) {
                                if (!PGuards.isBytes(value)) {
                                    // While the uncached acquire library is in use, this node is
                                    // the current encapsulating node, and the previous one is
                                    // restored in finally even if doBuffer throws.
                                    EncapsulatingNodeReference encapsulatingNode_ = EncapsulatingNodeReference.getCurrent();
                                    Node prev_ = encapsulatingNode_.set(this);
                                    try {
                                        PythonBufferAcquireLibrary acquireLibValue = PYTHON_BUFFER_ACQUIRE_LIBRARY_.getUncached();
                                        return doBuffer(frameValue, value, acquireLibValue, bufferLibNodeValue_);
                                    } finally {
                                        encapsulatingNode_.set(prev_);
                                    }
                                }
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, value);
            }

            /**
             * Tries PBytesLike first, then the cached buffer list, then the uncached buffer path,
             * in that order.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object value) {
                int state = state_0_;
                if (value instanceof PBytesLike) {
                    PBytesLike bytesValue = (PBytesLike) value;
                    state = state | 0b1;
                    state_0_ = state;

                    return doBytesByteStorage(bytesValue);
                }
                // The cached list is searched and extended only until the uncached path is
                // enabled; after that every buffer goes straight to the uncached path.
                if ((state & 0b100) == 0) {
                    // The loop repeats only when compareAndSet below loses a race, and restarts
                    // from a fresh read of the list head.
                    while (true) {
                        int count0_ = 0;
                        // Volatile read of the current head, kept in s0_original_ as the expected
                        // value for compareAndSet.
                        Buffer0Data s0_ = BUFFER0_CACHE_UPDATER.getVolatile(this);
                        Buffer0Data s0_original_ = s0_;
                        // Looks for an entry that accepts the value, and counts the entries passed
                        // in count0_.
                        while (s0_ != null) {
                            if (s0_.acquireLib.accepts(value)) {
                                if (!PGuards.isBytes(value)) {
                                    break;
                                }
                            }
                            s0_ = s0_.next;
                            count0_++;
                        }
                        if (s0_ == null) {
                            // A new entry is added only for non-bytes values while the list holds
                            // fewer than three entries; otherwise s0_ stays null and the uncached
                            // path is used.
                            if (!PGuards.isBytes(value) && count0_ < (3)) {
                                // The new entry links to the old head, so the list grows at the
                                // front.
                                s0_ = insert(new Buffer0Data(s0_original_));
                                // The acquire library is specialized to this value and adopted by
                                // the entry, not by this node.
                                PythonBufferAcquireLibrary acquireLibCast = (PythonBufferAcquireLibrary) s0_.insert(PYTHON_BUFFER_ACQUIRE_LIBRARY_.create(value));
                                Objects.requireNonNull(acquireLibCast, "Specialization 'doBuffer(VirtualFrame, Object, PythonBufferAcquireLibrary, PythonBufferAccessLibrary)' cache 'acquireLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                s0_.acquireLib = acquireLibCast;
                                // createDispatched(1) yields an access library that dispatches
                                // over at most one cached receiver kind.
                                PythonBufferAccessLibrary bufferLibCast = (PythonBufferAccessLibrary) s0_.insert(PYTHON_BUFFER_ACCESS_LIBRARY_.createDispatched(1));
                                Objects.requireNonNull(bufferLibCast, "Specialization 'doBuffer(VirtualFrame, Object, PythonBufferAcquireLibrary, PythonBufferAccessLibrary)' cache 'bufferLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                s0_.bufferLib = bufferLibCast;
                                // If another thread changed the head since it was read, this entry
                                // is dropped and the search starts again.
                                if (!BUFFER0_CACHE_UPDATER.compareAndSet(this, s0_original_, s0_)) {
                                    continue;
                                }
                                state = state | 0b10;
                                state_0_ = state;

                            }
                        }
                        // s0_ is non-null when an entry was found or added; a bytes value or a
                        // full list falls through to the uncached path.
                        if (s0_ != null) {
                            return doBuffer(frameValue, value, s0_.acquireLib, s0_.bufferLib);
                        }
                        break;
                    }
                }
                // Uncached path: it replaces the cached list for all later calls.
                PythonBufferAcquireLibrary acquireLibValue = null;
                EncapsulatingNodeReference encapsulatingNode_ = EncapsulatingNodeReference.getCurrent();
                // The previous encapsulating node is saved so that finally can restore it on both
                // the normal and the exceptional path.
                Node prev_ = encapsulatingNode_.set(this);
                try {
                    if (!PGuards.isBytes(value)) {
                        acquireLibValue = PYTHON_BUFFER_ACQUIRE_LIBRARY_.getUncached();
                        PythonBufferAccessLibrary bufferLibValue = insert(PYTHON_BUFFER_ACCESS_LIBRARY_.createDispatched(1));
                        Objects.requireNonNull(bufferLibValue, "Specialization 'doBuffer(VirtualFrame, Object, PythonBufferAcquireLibrary, PythonBufferAccessLibrary)' cache 'bufferLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        this.bufferLibNode = bufferLibValue;
                        // Drops the cached list, since bit 0b10 is cleared and execute will no
                        // longer walk it.
                        this.buffer0_cache = null;
                        // the uncached variant replaces the cached one
                        state = (state & 0xfffffffd) | 0b100;
                        // The mask 0xfffffffd clears only bit 0b10, so state 0b11 becomes 0b01 and
                        // then 0b101 once 0b100 is added.
                        state_0_ = state;

                        return doBuffer(frameValue, value, acquireLibValue, bufferLibValue);
                    }
                } finally {
                    encapsulatingNode_.set(prev_);
                }
                // Reached only for a value that is not PBytesLike but for which PGuards.isBytes
                // holds; the node array holds null because the value comes from execute's
                // parameter, not from a child.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, value);
            }

            @Override
            public NodeCost getCost() {
                int state = state_0_;
                if (state == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // A single set bit counts as MONOMORPHIC only if the cached list has at most
                    // one entry; state 0b10 with two entries gives POLYMORPHIC.
                    if ((state & (state - 1)) == 0) {
                        Buffer0Data s0_ = this.buffer0_cache;
                        if ((s0_ == null || s0_.next == null)) {
                            return NodeCost.MONOMORPHIC;
                        }
                    }
                    return NodeCost.POLYMORPHIC;
                }
            }

            /**
             * One entry in the cached doBuffer list, holding the two libraries chosen for one kind
             * of receiver; it cannot be replaced through Node.replace.
             */
            @GeneratedBy(JavaModuleBuiltins.AsJavaByteArrayNode.class)
            @DenyReplace
            private static final class Buffer0Data extends Node implements DSLSupport.SpecializationDataNode {

                /**
                 * Older entry, or null at the end of the list.
                 */
                @Node.Child Buffer0Data next;
                /**
                 * Acquire library specialized to the value that created this entry, and tested
                 * with accepts on later calls.
                 */
                @Node.Child PythonBufferAcquireLibrary acquireLib;
                /**
                 * Dispatched access library passed to doBuffer with the acquire library above.
                 */
                @Node.Child PythonBufferAccessLibrary bufferLib;

                Buffer0Data(Buffer0Data next) {
                    this.next = next;
                }

                @Override
                public NodeCost getCost() {
                    // Reports NONE so that the entry adds nothing to cost reporting, which getCost
                    // of the owning node handles.
                    return NodeCost.NONE;
                }
            }

        }
    }

    /**
     * Returns a new list, on each call, of the nine singleton factories in a fixed order; the
     * factories themselves are shared across calls.
     */
    public static List<NodeFactory<? extends PythonBuiltinBaseNode>> getFactories() {
        return Arrays.asList(TypeNodeFactory.getInstance(),
                        AddToClassPathNodeFactory.getInstance(),
                        IsFunctionNodeFactory.getInstance(),
                        IsObjectNodeFactory.getInstance(),
                        IsSymbolNodeFactory.getInstance(),
                        IsTypeNodeFactory.getInstance(),
                        InstanceOfNodeFactory.getInstance(),
                        GetAttrNodeFactory.getInstance(),
                        AsJavaByteArrayNodeFactory.getInstance());
    }
}
