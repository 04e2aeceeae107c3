/*
 * Supplies the node factories and the specialized node classes behind the MethodBuiltins
 * operations that take a PMethod receiver. Each factory is a singleton that checks its
 * construction arguments and builds one node class, and getFactories lists all eight for
 * registration. Every node keeps an int state word whose low bits record which specializations are
 * active. execute takes the fast path when the right bit is set and the receiver matches its
 * guard; otherwise it drops to the interpreter, where executeAndSpecialize sets the bit, creates
 * any cached child node and calls the MethodBuiltins specialization. Inlined helper nodes are
 * shared static objects that keep their per-node state in reserved bit ranges of the state words
 * and in @Child fields of the node passed to them.
 */
package com.oracle.graal.python.builtins.objects.method;

import com.oracle.graal.python.builtins.objects.object.ObjectBuiltins;
import com.oracle.graal.python.builtins.objects.str.StringUtils;
import com.oracle.graal.python.builtins.objects.str.StringUtilsFactory;
import com.oracle.graal.python.builtins.objects.type.SpecialMethodSlot;
import com.oracle.graal.python.lib.PyObjectLookupAttr;
import com.oracle.graal.python.lib.PyObjectLookupAttrNodeGen;
import com.oracle.graal.python.lib.PyObjectReprAsTruffleStringNode;
import com.oracle.graal.python.lib.PyObjectReprAsTruffleStringNodeGen;
import com.oracle.graal.python.nodes.PGuards;
import com.oracle.graal.python.nodes.argument.ReadArgumentNode;
import com.oracle.graal.python.nodes.builtins.FunctionNodes;
import com.oracle.graal.python.nodes.builtins.FunctionNodesFactory;
import com.oracle.graal.python.nodes.call.special.LookupAndCallBinaryNode;
import com.oracle.graal.python.nodes.function.PythonBuiltinBaseNode;
import com.oracle.graal.python.nodes.object.BuiltinClassProfiles;
import com.oracle.graal.python.nodes.object.BuiltinClassProfilesFactory;
import com.oracle.graal.python.nodes.object.GetOrCreateDictNode;
import com.oracle.graal.python.nodes.object.GetOrCreateDictNodeGen;
import com.oracle.graal.python.nodes.util.CastToTruffleStringNode;
import com.oracle.graal.python.nodes.util.CastToTruffleStringNodeGen;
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
 * Holds only static members: the list of factories and one nested factory per builtin node, each
 * with its node class nested inside.
 */
@GeneratedBy(MethodBuiltins.class)
public final class MethodBuiltinsFactory {

    /**
     * Builds a new fixed-size list on each call, in the same order every time: func, code, dict,
     * getattribute, repr, defaults, kwdefaults, get. Callers get the shared factory singletons,
     * not new factories.
     */
    public static List<NodeFactory<? extends PythonBuiltinBaseNode>> getFactories() {
        // The raw NodeFactory array is needed because Java cannot create a generic array. The
        // unchecked conversion is sound because each element implements NodeFactory for a subclass
        // of PythonBuiltinBaseNode.
        return Arrays.asList(new NodeFactory[]{FuncNodeFactory.getInstance(), CodeNodeFactory.getInstance(),
                DictNodeFactory.getInstance(), GetattributeNodeFactory.getInstance(), ReprNodeFactory.getInstance(),
                GetMethodDefaultsNodeFactory.getInstance(), GetMethodKwdefaultsNodeFactory.getInstance(),
                GetNodeFactory.getInstance()});
    }

    /**
     * Factory for the node that reads one argument through a ReadArgumentNode child and hands a
     * PMethod receiver to FuncNode.doIt.
     */
    @GeneratedBy(MethodBuiltins.FuncNode.class)
    public static final class FuncNodeFactory implements NodeFactory<MethodBuiltins.FuncNode> {

        /**
         * Single shared instance returned by getInstance; the private constructor below keeps it
         * the only one.
         */
        private static final FuncNodeFactory FUNC_NODE_FACTORY_INSTANCE = new FuncNodeFactory();

        private FuncNodeFactory() {
        }

        @Override
        public MethodBuiltins.FuncNode createNode(Object... arguments) {
            // Accepts exactly one argument that is a ReadArgumentNode[] or null. A null array is
            // allowed and reaches the constructor, which then leaves the child unset. Any other
            // count or type falls through to the exception.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            } else {
                // Reached, for example, by createNode() with no arguments or by createNode("x"),
                // where the single argument is not an array of ReadArgumentNode.
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @Override
        public Class<MethodBuiltins.FuncNode> getNodeClass() {
            return MethodBuiltins.FuncNode.class;
        }

        /**
         * Declares the one construction shape accepted by createNode: a single ReadArgumentNode[]
         * parameter.
         */
        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList(ReadArgumentNode[].class));
        }

        /**
         * Declares that the node runs one argument child when executed, matching the single
         * arguments0_ field of the node class.
         */
        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(ReadArgumentNode.class);
        }

        public static NodeFactory<MethodBuiltins.FuncNode> getInstance() {
            return FUNC_NODE_FACTORY_INSTANCE;
        }

        /**
         * Never returns null, so callers may cache the result as a non-default value.
         */
        @NeverDefault
        public static MethodBuiltins.FuncNode create(ReadArgumentNode[] arguments) {
            return new FuncNodeGen(arguments);
        }

        /**
         * Node with a single specialization, so a state word of 0 means uninitialized and any
         * non-zero value means doIt is active.
         */
        @GeneratedBy(MethodBuiltins.FuncNode.class)
        public static final class FuncNodeGen extends MethodBuiltins.FuncNode {
            @Node.Child private ReadArgumentNode arguments0_;
            /**
             * Marked compilation-final so compiled code treats the value as a constant. Every
             * change therefore goes through transferToInterpreterAndInvalidate first.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;

            private FuncNodeGen(ReadArgumentNode[] arguments) {
                // Takes only the first element. An empty or null array leaves the child null, and
                // execute would then fail on its first call.
                this.arguments0_ = (arguments != null && 0 < arguments.length) ? arguments[0] : null;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                int state_0 = state_0_;
                // The argument child is always evaluated before the state check, so its side
                // effects happen once per call on both the fast and the slow path.
                Object arguments0Value_ = this.arguments0_.execute(frameValue);
                // Fast path: only after doIt has been activated and the value is a PMethod. Any
                // other value, even after activation, goes to the slow path and ends in the
                // exception there.
                if (state_0 != 0 /* is-active doIt(PMethod) */) {
                    if (arguments0Value_ instanceof PMethod) {
                        PMethod arguments0Value__ = (PMethod) arguments0Value_;
                        return doIt(arguments0Value__);
                    }
                }
                // Invalidates compiled code containing this node before the state changes, so the
                // next compilation sees the new state instead of a stale constant.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arguments0Value_);
            }

            /**
             * Slow path. It activates doIt on the first PMethod and is otherwise the single place
             * that rejects unsupported receivers.
             */
            private Object executeAndSpecialize(Object arguments0Value) {
                int state_0 = state_0_;
                if (arguments0Value instanceof PMethod) {
                    PMethod arguments0Value_ = (PMethod) arguments0Value;
                    // Sets bit 0 before calling doIt, so later calls take the fast path even if
                    // this call throws inside doIt.
                    state_0 = state_0_ = state_0 | 0b1 /* add-active doIt(PMethod) */;
                    return doIt(arguments0Value_);
                }
                // Reports the argument node and the offending value, for example an int passed
                // where a PMethod was expected.
                throw new UnsupportedSpecializationException(this, new Node[] {this.arguments0_}, arguments0Value);
            }

            /**
             * Reports the node's state for tooling: UNINITIALIZED before the first PMethod,
             * MONOMORPHIC afterwards, since only one specialization exists.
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
     * Factory for the code node, built from a single ReadArgumentNode[] argument, with the same
     * checks as the func factory.
     */
    @GeneratedBy(MethodBuiltins.CodeNode.class)
    public static final class CodeNodeFactory implements NodeFactory<MethodBuiltins.CodeNode> {

        private static final CodeNodeFactory CODE_NODE_FACTORY_INSTANCE = new CodeNodeFactory();

        private CodeNodeFactory() {
        }

        @Override
        public MethodBuiltins.CodeNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @Override
        public Class<MethodBuiltins.CodeNode> getNodeClass() {
            return MethodBuiltins.CodeNode.class;
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList(ReadArgumentNode[].class));
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(ReadArgumentNode.class);
        }

        public static NodeFactory<MethodBuiltins.CodeNode> getInstance() {
            return CODE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static MethodBuiltins.CodeNode create(ReadArgumentNode[] arguments) {
            return new CodeNodeGen(arguments);
        }

        /**
         * Like the func node, but the specialization also needs a cached LookupAndCallBinaryNode,
         * created once on first use.
         */
        @GeneratedBy(MethodBuiltins.CodeNode.class)
        public static final class CodeNodeGen extends MethodBuiltins.CodeNode {
            @Node.Child private ReadArgumentNode arguments0_;
            @CompilerDirectives.CompilationFinal private int state_0_;
            /**
             * Created lazily on the slow path for the GetAttribute special-method slot. It stays
             * null until the first PMethod arrives and is reused on every call after that.
             */
            @Node.Child private LookupAndCallBinaryNode getCode_;

            private CodeNodeGen(ReadArgumentNode[] arguments) {
                this.arguments0_ = (arguments != null && 0 < arguments.length) ? arguments[0] : null;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                int state_0 = state_0_;
                Object arguments0Value_ = this.arguments0_.execute(frameValue);
                if (state_0 != 0 /* is-active doIt(VirtualFrame, PMethod, LookupAndCallBinaryNode) */) {
                    if (arguments0Value_ instanceof PMethod) {
                        PMethod arguments0Value__ = (PMethod) arguments0Value_;
                        LookupAndCallBinaryNode getCode__ = this.getCode_;
                        // The null check covers a call on another thread that sees the state bit
                        // before the cached child is published; that call falls back to the slow
                        // path.
                        if (getCode__ != null) {
                            return doIt(frameValue, arguments0Value__, getCode__);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arguments0Value_);
            }

            /**
             * Slow path. It creates and adopts the cached lookup node, publishes it, then
             * activates doIt.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arguments0Value) {
                int state_0 = state_0_;
                if (arguments0Value instanceof PMethod) {
                    PMethod arguments0Value_ = (PMethod) arguments0Value;
                    // insert adopts the new node as a child of this node so it takes part in the
                    // tree, for example for replacement and source lookup.
                    LookupAndCallBinaryNode getCode__ = (LookupAndCallBinaryNode) super.insert(LookupAndCallBinaryNode.create(SpecialMethodSlot.GetAttribute));
                    // A null here would make the fast path's null check fail forever, so each call
                    // would reinitialize. Failing early keeps that rule visible.
                    Objects.requireNonNull(getCode__,
                                    "Specialization 'doIt(VirtualFrame, PMethod, LookupAndCallBinaryNode)' cache 'getCode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // Orders the writes that built the child node before the store that publishes
                    // it, so a thread that reads a non-null getCode_ also sees a fully built node.
                    VarHandle.storeStoreFence();
                    this.getCode_ = getCode__;
                    // The bit is set only after the cache field is assigned, so the fast path
                    // never sees an active state with a missing node from this thread.
                    state_0 = state_0_ = state_0 | 0b1 /* add-active doIt(VirtualFrame, PMethod, LookupAndCallBinaryNode) */;
                    return doIt(frameValue, arguments0Value_, getCode__);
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
     * Factory for the dict node, built from a single ReadArgumentNode[] argument.
     */
    @GeneratedBy(MethodBuiltins.DictNode.class)
    public static final class DictNodeFactory implements NodeFactory<MethodBuiltins.DictNode> {

        private static final DictNodeFactory DICT_NODE_FACTORY_INSTANCE = new DictNodeFactory();

        private DictNodeFactory() {
        }

        @Override
        public MethodBuiltins.DictNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @Override
        public Class<MethodBuiltins.DictNode> getNodeClass() {
            return MethodBuiltins.DictNode.class;
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList(ReadArgumentNode[].class));
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(ReadArgumentNode.class);
        }

        public static NodeFactory<MethodBuiltins.DictNode> getInstance() {
            return DICT_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static MethodBuiltins.DictNode create(ReadArgumentNode[] arguments) {
            return new DictNodeGen(arguments);
        }

        /**
         * Node whose only specialization calls an inlined GetOrCreateDictNode. It shares this
         * node's state word and four child fields rather than having its own node instance.
         */
        @GeneratedBy(MethodBuiltins.DictNode.class)
        public static final class DictNodeGen extends MethodBuiltins.DictNode {

            /**
             * Handle on state_0_ used to derive bit-range updaters for the inlined node. It needs
             * the class lookup because the field is private.
             */
            private static final InlineSupport.StateField STATE_0_DICT_NODE_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(),
                            "state_0_");

            /**
             * One inlined instance shared by all DictNodeGen objects. Per-node data lives in the
             * node passed as its first argument, never in this object.
             */
            private static final GetOrCreateDictNode INLINED_GET_DICT;

            @Node.Child private ReadArgumentNode arguments0_;
            /**
             * Bit layout: bit 0 marks doIt active, and bits 1 to 7 belong to the inlined
             * GetOrCreateDictNode through subUpdater(1, 7).
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            /**
             * The four reference fields are reserved storage for the inlined dict node's own
             * cached children and are reached only through the ReferenceField handles built below.
             */
            @Node.Child @InlineSupport.UnsafeAccessedField private Node getDict__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node getDict__field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node getDict__field3_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node getDict__field4_;

            private DictNodeGen(ReadArgumentNode[] arguments) {
                this.arguments0_ = (arguments != null && 0 < arguments.length) ? arguments[0] : null;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                int state_0 = DictNodeGen.this.state_0_;
                Object arguments0Value_ = this.arguments0_.execute(frameValue);
                // Masks bit 0 only, because the higher bits may be set by the inlined node and say
                // nothing about whether doIt is active.
                if ((state_0 & 0b1) != 0 /* is-active doIt(PMethod, Node, GetOrCreateDictNode) */) {
                    if (arguments0Value_ instanceof PMethod) {
                        PMethod arguments0Value__ = (PMethod) arguments0Value_;
                        // Passes this node as the owner for the inlined call, so the shared
                        // INLINED_GET_DICT reads and writes this node's state bits and fields.
                        Node doInlinedNode0__ = this;
                        GetOrCreateDictNode doInlinedCallNode1__ = INLINED_GET_DICT;
                        return doIt(arguments0Value__, doInlinedNode0__, doInlinedCallNode1__);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arguments0Value_);
            }

            private Object executeAndSpecialize(Object arguments0Value) {
                int state_0 = this.state_0_;
                Node doInlinedNode0__ = null;
                if (arguments0Value instanceof PMethod) {
                    PMethod arguments0Value_ = (PMethod) arguments0Value;
                    doInlinedNode0__ = this;
                    // The word was read on entry and no inlined node has run since, so writing
                    // back state_0 | 1 keeps any bits the inlined node set earlier.
                    state_0 = this.state_0_ = state_0 | 0b1 /* add-active doIt(PMethod, Node, GetOrCreateDictNode) */;
                    GetOrCreateDictNode doInlinedCallNode1__ = INLINED_GET_DICT;
                    return doIt(arguments0Value_, doInlinedNode0__, doInlinedCallNode1__);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {this.arguments0_}, arguments0Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = this.state_0_;
                // A state of 0b10 with bit 0 clear still counts as uninitialized, since only bit 0
                // describes this node's own specialization.
                if ((state_0 & 0b1) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

            static {
                // Binds the shared inlined node to bits 1 to 7 of state_0_ and to the four getDict
                // fields. This must run before any execute, which class initialization guarantees.
                INLINED_GET_DICT = GetOrCreateDictNodeGen.inline(InlineSupport.InlineTarget.create(GetOrCreateDictNode.class, STATE_0_DICT_NODE_UPDATER.subUpdater(1, 7), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getDict__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getDict__field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getDict__field3_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getDict__field4_", Node.class)));
            }
        }
    }

    /**
     * Factory for the getattribute node, which reads two arguments: the receiver and the key.
     */
    @GeneratedBy(MethodBuiltins.GetattributeNode.class)
    public static final class GetattributeNodeFactory implements NodeFactory<MethodBuiltins.GetattributeNode> {

        private static final GetattributeNodeFactory GETATTRIBUTE_NODE_FACTORY_INSTANCE = new GetattributeNodeFactory();

        private GetattributeNodeFactory() {
        }

        @Override
        public MethodBuiltins.GetattributeNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @Override
        public Class<MethodBuiltins.GetattributeNode> getNodeClass() {
            return MethodBuiltins.GetattributeNode.class;
        }

        /**
         * The construction shape is still one ReadArgumentNode[] even though two children are
         * read; both come from that single array.
         */
        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList(ReadArgumentNode[].class));
        }

        /**
         * Lists two argument children, matching arguments0_ and arguments1_ in the node class.
         */
        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(ReadArgumentNode.class, ReadArgumentNode.class);
        }

        public static NodeFactory<MethodBuiltins.GetattributeNode> getInstance() {
            return GETATTRIBUTE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static MethodBuiltins.GetattributeNode create(ReadArgumentNode[] arguments) {
            return new GetattributeNodeGen(arguments);
        }

        /**
         * Node with two specializations chosen by receiver type: doIt for a PMethod, with cached
         * and inlined helpers, and getattribute for any other value. Because the guards exclude
         * each other, at most one of them applies to a given call.
         */
        @GeneratedBy(MethodBuiltins.GetattributeNode.class)
        public static final class GetattributeNodeGen extends MethodBuiltins.GetattributeNode {

            private static final InlineSupport.StateField STATE_0_GETATTRIBUTE_NODE_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(),
                            "state_0_");

            private static final BuiltinClassProfiles.IsBuiltinObjectProfile INLINED_IT_ERROR_PROFILE_;
            private static final CastToTruffleStringNode INLINED_IT_CAST_KEY_TO_STRING_NODE_;

            @Node.Child private ReadArgumentNode arguments0_;
            @Node.Child private ReadArgumentNode arguments1_;
            /**
             * Bit layout: bit 0 doIt, bit 1 getattribute, bits 2 to 21 for the inlined error
             * profile and bits 22 to 29 for the inlined key cast, so 30 of the 32 bits are in use.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            /**
             * Ordinary cached child for doIt, created on the first PMethod receiver. It is kept as
             * a real child because it is not inlined.
             */
            @Node.Child private ObjectBuiltins.GetAttributeNode it_objectGetattrNode_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node it_errorProfile__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node it_castKeyToStringNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node it_castKeyToStringNode__field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node it_castKeyToStringNode__field3_;

            private GetattributeNodeGen(ReadArgumentNode[] arguments) {
                this.arguments0_ = (arguments != null && 0 < arguments.length) ? arguments[0] : null;
                // Reads the second array element for the key. An array shorter than two leaves the
                // missing children null.
                this.arguments1_ = (arguments != null && 1 < arguments.length) ? arguments[1] : null;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                int state_0 = state_0_;
                Object arguments0Value_ = this.arguments0_.execute(frameValue);
                // Both children are evaluated before any guard, so argument evaluation order and
                // side effects never depend on which specialization is active.
                Object arguments1Value_ = this.arguments1_.execute(frameValue);
                // Quick exit when neither specialization bit is set. Inlined-node bits above bit 1
                // are masked out so they cannot fake an active specialization.
                if ((state_0 & 0b11) != 0 /* is-active doIt(VirtualFrame, PMethod, Object, Node, GetAttributeNode, IsBuiltinObjectProfile, CastToTruffleStringNode) || is-active getattribute(Object, Object) */) {
                    // Checked first, so a PMethod always goes to doIt when it is active. A PMethod
                    // never reaches getattribute, whose guard below excludes it.
                    if ((state_0 & 0b1) != 0 /* is-active doIt(VirtualFrame, PMethod, Object, Node, GetAttributeNode, IsBuiltinObjectProfile, CastToTruffleStringNode) */) {
                        if (arguments0Value_ instanceof PMethod) {
                            PMethod arguments0Value__ = (PMethod) arguments0Value_;
                            ObjectBuiltins.GetAttributeNode objectGetattrNode__ = this.it_objectGetattrNode_;
                            // Covers a concurrent reader that sees bit 0 before the cached node is
                            // published; that reader then goes to the slow path.
                            if (objectGetattrNode__ != null) {
                                Node doInlinedNode2__ = this;
                                BuiltinClassProfiles.IsBuiltinObjectProfile doInlinedCallNode3__ = INLINED_IT_ERROR_PROFILE_;
                                CastToTruffleStringNode doInlinedCallNode4__ = INLINED_IT_CAST_KEY_TO_STRING_NODE_;
                                return doIt(frameValue, arguments0Value__, arguments1Value_, doInlinedNode2__, objectGetattrNode__, doInlinedCallNode3__, doInlinedCallNode4__);
                            }
                        }
                    }
                    // Reached when doIt is inactive, when the receiver is not a PMethod, or when
                    // the cache was not yet visible. Its guard admits only non-PMethod values.
                    if ((state_0 & 0b10) != 0 /* is-active getattribute(Object, Object) */) {
                        // The guard is needed because bit 1 can be set while a PMethod arrives
                        // with doIt still inactive; such a call must specialize doIt instead.
                        if (!PGuards.isPMethod(arguments0Value_)) {
                            return getattribute(arguments0Value_, arguments1Value_);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arguments0Value_, arguments1Value_);
            }

            /**
             * Activates whichever specialization fits the receiver, so a node that sees both kinds
             * of receiver ends with both bits set.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                int state_0 = state_0_;
                Node doInlinedNode2__ = null;
                // The PMethod case is tried before the general one, mirroring the order in
                // execute.
                if (arguments0Value instanceof PMethod) {
                    PMethod arguments0Value_ = (PMethod) arguments0Value;
                    doInlinedNode2__ = this;
                    // A new GetAttributeNode is created on each activation. Since bit 0 is set
                    // afterwards, later calls reuse the one stored here.
                    ObjectBuiltins.GetAttributeNode objectGetattrNode__ = (ObjectBuiltins.GetAttributeNode) super.insert(ObjectBuiltins.GetAttributeNode.create());
                    Objects.requireNonNull(objectGetattrNode__,
                                    "Specialization 'doIt(VirtualFrame, PMethod, Object, Node, GetAttributeNode, IsBuiltinObjectProfile, CastToTruffleStringNode)' cache 'objectGetattrNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.it_objectGetattrNode_ = objectGetattrNode__;
                    state_0 = state_0_ = state_0 | 0b1 /* add-active doIt(VirtualFrame, PMethod, Object, Node, GetAttributeNode, IsBuiltinObjectProfile, CastToTruffleStringNode) */;
                    BuiltinClassProfiles.IsBuiltinObjectProfile doInlinedCallNode3__ = INLINED_IT_ERROR_PROFILE_;
                    CastToTruffleStringNode doInlinedCallNode4__ = INLINED_IT_CAST_KEY_TO_STRING_NODE_;
                    return doIt(frameValue, arguments0Value_, arguments1Value, doInlinedNode2__, objectGetattrNode__, doInlinedCallNode3__, doInlinedCallNode4__);
                }
                // Any non-PMethod receiver is accepted. No helper nodes are needed, so only the
                // bit is recorded.
                if (!PGuards.isPMethod(arguments0Value)) {
                    state_0 = state_0_ = state_0 | 0b10 /* add-active getattribute(Object, Object) */;
                    return getattribute(arguments0Value, arguments1Value);
                }
                // In practice unreachable, since the two guards cover every value, but it keeps
                // the method total.
                throw new UnsupportedSpecializationException(this, new Node[] {this.arguments0_, this.arguments1_}, arguments0Value, arguments1Value);
            }

            /**
             * Counts only bits 0 and 1. For example, state 0b10 gives one active specialization
             * and MONOMORPHIC, and 0b11 gives two and POLYMORPHIC.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b11) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // bitCount is at least 1 here because the masked state is non-zero, so the
                    // branch separates exactly one active specialization from two.
                    if (Integer.bitCount(state_0 & 0b11) <= 1) {
                        return NodeCost.MONOMORPHIC;
                    } else {
                        return NodeCost.POLYMORPHIC;
                    }
                }
            }

            static {
                // Gives the error profile 20 bits starting at bit 2 and one reference field for
                // its per-node data.
                INLINED_IT_ERROR_PROFILE_ = BuiltinClassProfilesFactory.IsBuiltinObjectProfileNodeGen.inline(InlineSupport.InlineTarget.create(BuiltinClassProfiles.IsBuiltinObjectProfile.class, STATE_0_GETATTRIBUTE_NODE_UPDATER.subUpdater(2, 20), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "it_errorProfile__field1_", Node.class)));
                // Gives the key cast 8 bits starting at bit 22, directly after the profile's
                // range, plus three reference fields. Overlapping ranges would corrupt both
                // inlined nodes' state.
                INLINED_IT_CAST_KEY_TO_STRING_NODE_ = CastToTruffleStringNodeGen.inline(InlineSupport.InlineTarget.create(CastToTruffleStringNode.class, STATE_0_GETATTRIBUTE_NODE_UPDATER.subUpdater(22, 8), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "it_castKeyToStringNode__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "it_castKeyToStringNode__field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "it_castKeyToStringNode__field3_", Node.class)));
            }
        }
    }

    /**
     * Package-private factory for the repr node. Unlike the others it takes no construction
     * arguments; the receiver is passed straight to execute.
     */
    @GeneratedBy(MethodBuiltins.ReprNode.class)
    static final class ReprNodeFactory implements NodeFactory<MethodBuiltins.ReprNode> {

        private static final ReprNodeFactory REPR_NODE_FACTORY_INSTANCE = new ReprNodeFactory();

        private ReprNodeFactory() {
        }

        @Override
        public MethodBuiltins.ReprNode createNode(Object... arguments) {
            // Only the no-argument shape is accepted, since the node has no argument children to
            // install.
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @Override
        public Class<MethodBuiltins.ReprNode> getNodeClass() {
            return MethodBuiltins.ReprNode.class;
        }

        /**
         * A single empty signature, matching create() with no parameters.
         */
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        /**
         * One generic Node entry describing the single value passed to execute(VirtualFrame,
         * Object).
         */
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        /**
         * Package-private like the class, so only code in this package can reach this factory
         * directly.
         */
        static NodeFactory<MethodBuiltins.ReprNode> getInstance() {
            return REPR_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static MethodBuiltins.ReprNode create() {
            return new ReprNodeGen();
        }

        /**
         * Node with a single specialization that combines three inlined helpers (repr, cast to
         * string, attribute lookup) and one cached format node to build the repr text.
         */
        @GeneratedBy(MethodBuiltins.ReprNode.class)
        static final class ReprNodeGen extends MethodBuiltins.ReprNode {

            /**
             * Two state words are needed because the inlined repr node alone takes 31 bits of the
             * first word.
             */
            private static final InlineSupport.StateField STATE_0_REPR_NODE_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(),
                            "state_0_");
            private static final InlineSupport.StateField STATE_1_REPR_NODE_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(),
                            "state_1_");

            /**
             * The three shared inlined helpers. Each is bound once to its own bit range and child
             * fields in the static block below.
             */
            private static final PyObjectReprAsTruffleStringNode INLINED_REPR;
            private static final CastToTruffleStringNode INLINED_TO_STRING_NODE_;
            private static final PyObjectLookupAttr INLINED_LOOKUP_;

            /**
             * state_0_ holds bit 0 for reprMethod and bits 1 to 31 for the inlined repr node, so
             * the word is fully used.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            /**
             * state_1_ holds bits 0 to 7 for the inlined cast and bits 8 to 12 for the inlined
             * lookup, leaving its upper bits unused.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node repr__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node repr__field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node repr__field3_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node repr__field4_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node repr__field5_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node repr__field6_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node repr__field7_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node repr__field8_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node toStringNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node toStringNode__field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node toStringNode__field3_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node lookup__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node lookup__field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node lookup__field3_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node lookup__field4_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node lookup__field5_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node lookup__field6_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node lookup__field7_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node lookup__field8_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node lookup__field9_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node lookup__field10_;
            /**
             * Ordinary cached child, created on the first PMethod and published with the same
             * fence pattern as the other cached nodes.
             */
            @Node.Child private StringUtils.SimpleTruffleStringFormatNode simpleTruffleStringFormatNode_;

            private ReprNodeGen() {
            }

            /**
             * The receiver arrives as a parameter rather than from a child node, so no argument is
             * evaluated here.
             */
            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = ReprNodeGen.this.state_0_;
                // Checks only bit 0 of state_0_. The other bits of both words belong to inlined
                // nodes and do not affect dispatch.
                if ((state_0 & 0b1) != 0 /* is-active reprMethod(VirtualFrame, PMethod, Node, PyObjectReprAsTruffleStringNode, CastToTruffleStringNode, PyObjectLookupAttr, SimpleTruffleStringFormatNode) */) {
                    if (arg0Value instanceof PMethod) {
                        PMethod arg0Value_ = (PMethod) arg0Value;
                        StringUtils.SimpleTruffleStringFormatNode simpleTruffleStringFormatNode__ = this.simpleTruffleStringFormatNode_;
                        if (simpleTruffleStringFormatNode__ != null) {
                            Node doInlinedNode0__ = this;
                            PyObjectReprAsTruffleStringNode doInlinedCallNode1__ = INLINED_REPR;
                            CastToTruffleStringNode doInlinedCallNode2__ = INLINED_TO_STRING_NODE_;
                            PyObjectLookupAttr doInlinedCallNode3__ = INLINED_LOOKUP_;
                            return reprMethod(frameValue, arg0Value_, doInlinedNode0__, doInlinedCallNode1__, doInlinedCallNode2__, doInlinedCallNode3__, simpleTruffleStringFormatNode__);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value);
            }

            /**
             * Declared to return TruffleString, so reprMethod's result is a TruffleString on this
             * path; execute itself widens it to Object.
             */
            private TruffleString executeAndSpecialize(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = this.state_0_;
                Node doInlinedNode0__ = null;
                if (arg0Value instanceof PMethod) {
                    PMethod arg0Value_ = (PMethod) arg0Value;
                    doInlinedNode0__ = this;
                    // Creates and adopts the format node before anything else, so reprMethod
                    // always receives a non-null formatter.
                    StringUtils.SimpleTruffleStringFormatNode simpleTruffleStringFormatNode__ = (StringUtils.SimpleTruffleStringFormatNode) super.insert(StringUtilsFactory.SimpleTruffleStringFormatNodeGen.create());
                    Objects.requireNonNull(simpleTruffleStringFormatNode__,
                                    "Specialization 'reprMethod(VirtualFrame, PMethod, Node, PyObjectReprAsTruffleStringNode, CastToTruffleStringNode, PyObjectLookupAttr, SimpleTruffleStringFormatNode)' cache 'simpleTruffleStringFormatNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.simpleTruffleStringFormatNode_ = simpleTruffleStringFormatNode__;
                    // The bit is merged into the local copy read on entry and then stored, which
                    // keeps the inlined repr node's bits 1 to 31 as they were.
                    state_0 |= 0b1 /* add-active reprMethod(VirtualFrame, PMethod, Node, PyObjectReprAsTruffleStringNode, CastToTruffleStringNode, PyObjectLookupAttr, SimpleTruffleStringFormatNode) */;
                    this.state_0_ = state_0;
                    PyObjectReprAsTruffleStringNode doInlinedCallNode1__ = INLINED_REPR;
                    CastToTruffleStringNode doInlinedCallNode2__ = INLINED_TO_STRING_NODE_;
                    PyObjectLookupAttr doInlinedCallNode3__ = INLINED_LOOKUP_;
                    return reprMethod(frameValue, arg0Value_, doInlinedNode0__, doInlinedCallNode1__, doInlinedCallNode2__, doInlinedCallNode3__, simpleTruffleStringFormatNode__);
                }
                // The node array holds a single null entry, because the rejected value came from a
                // parameter and not from a child node.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0Value);
            }

            /**
             * Reports only on bit 0: UNINITIALIZED until the first PMethod, MONOMORPHIC
             * afterwards.
             */
            public NodeCost getCost() {
                int state_0 = ReprNodeGen.this.state_0_;
                if ((state_0 & 0b1) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

            static {
                // Binds the inlined repr node to bits 1 to 31 of state_0_ and to its eight
                // reference fields.
                INLINED_REPR = PyObjectReprAsTruffleStringNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectReprAsTruffleStringNode.class, STATE_0_REPR_NODE_UPDATER.subUpdater(1, 31), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "repr__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "repr__field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "repr__field3_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "repr__field4_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "repr__field5_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "repr__field6_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "repr__field7_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "repr__field8_", Node.class)));
                // Binds the inlined cast to bits 0 to 7 of state_1_ and to three reference fields.
                // It starts at bit 0 because reprMethod's own bit lives in the other word.
                INLINED_TO_STRING_NODE_ = CastToTruffleStringNodeGen.inline(InlineSupport.InlineTarget.create(CastToTruffleStringNode.class, STATE_1_REPR_NODE_UPDATER.subUpdater(0, 8), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "toStringNode__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "toStringNode__field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "toStringNode__field3_", Node.class)));
                // Binds the inlined lookup to bits 8 to 12 of state_1_, directly after the cast's
                // range, and to ten reference fields.
                INLINED_LOOKUP_ = PyObjectLookupAttrNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectLookupAttr.class, STATE_1_REPR_NODE_UPDATER.subUpdater(8, 5), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookup__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookup__field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookup__field3_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookup__field4_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookup__field5_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookup__field6_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookup__field7_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookup__field8_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookup__field9_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookup__field10_", Node.class)));
            }
        }
    }

    /**
     * Factory for the node that returns the defaults of a PMethod through an inlined
     * GetDefaultsNode; it takes no construction arguments.
     */
    @GeneratedBy(MethodBuiltins.GetMethodDefaultsNode.class)
    public static final class GetMethodDefaultsNodeFactory implements NodeFactory<MethodBuiltins.GetMethodDefaultsNode> {

        private static final GetMethodDefaultsNodeFactory GET_METHOD_DEFAULTS_NODE_FACTORY_INSTANCE = new GetMethodDefaultsNodeFactory();

        private GetMethodDefaultsNodeFactory() {
        }

        @Override
        public MethodBuiltins.GetMethodDefaultsNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @Override
        public Class<MethodBuiltins.GetMethodDefaultsNode> getNodeClass() {
            return MethodBuiltins.GetMethodDefaultsNode.class;
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        public static NodeFactory<MethodBuiltins.GetMethodDefaultsNode> getInstance() {
            return GET_METHOD_DEFAULTS_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static MethodBuiltins.GetMethodDefaultsNode create() {
            return new GetMethodDefaultsNodeGen();
        }

        /**
         * Single-specialization node whose only helper is inlined, so besides the state word it
         * has no fields of its own.
         */
        @GeneratedBy(MethodBuiltins.GetMethodDefaultsNode.class)
        public static final class GetMethodDefaultsNodeGen extends MethodBuiltins.GetMethodDefaultsNode {

            private static final InlineSupport.StateField STATE_0_GET_METHOD_DEFAULTS_NODE_UPDATER = InlineSupport.StateField.create(
                            MethodHandles.lookup(),
                            "state_0_");

            /**
             * Shared inlined helper. It has no reference fields, so all of its per-node data fits
             * in state bits.
             */
            private static final FunctionNodes.GetDefaultsNode INLINED_GET_DEFAULTS_NODE_;

            /**
             * Bit 0 marks defaults active, and bits 1 to 5 belong to the inlined GetDefaultsNode.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;

            private GetMethodDefaultsNodeGen() {
            }

            /**
             * Fast path for an active specialization and a PMethod receiver. This node is passed
             * as the owner of the inlined helper's state.
             */
            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = GetMethodDefaultsNodeGen.this.state_0_;
                if ((state_0 & 0b1) != 0 /* is-active defaults(PMethod, Node, GetDefaultsNode) */) {
                    if (arg0Value instanceof PMethod) {
                        PMethod arg0Value_ = (PMethod) arg0Value;
                        Node doInlinedNode0__ = this;
                        FunctionNodes.GetDefaultsNode doInlinedCallNode1__ = INLINED_GET_DEFAULTS_NODE_;
                        return defaults(arg0Value_, doInlinedNode0__, doInlinedCallNode1__);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value);
            }

            /**
             * Slow path: activates defaults for a PMethod and rejects every other value with the
             * exception.
             */
            private Object executeAndSpecialize(Object arg0Value) {
                int state_0 = this.state_0_;
                Node doInlinedNode0__ = null;
                if (arg0Value instanceof PMethod) {
                    PMethod arg0Value_ = (PMethod) arg0Value;
                    doInlinedNode0__ = this;
                    state_0 = this.state_0_ = state_0 | 0b1 /* add-active defaults(PMethod, Node, GetDefaultsNode) */;
                    FunctionNodes.GetDefaultsNode doInlinedCallNode1__ = INLINED_GET_DEFAULTS_NODE_;
                    return defaults(arg0Value_, doInlinedNode0__, doInlinedCallNode1__);
                }
                // The single null entry stands for the receiver, which has no child node.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = this.state_0_;
                if ((state_0 & 0b1) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

            static {
                // Binds the inlined helper to bits 1 to 5 of state_0_, just above the
                // specialization bit.
                INLINED_GET_DEFAULTS_NODE_ = FunctionNodesFactory.GetDefaultsNodeGen.inline(InlineSupport.InlineTarget.create(FunctionNodes.GetDefaultsNode.class, STATE_0_GET_METHOD_DEFAULTS_NODE_UPDATER.subUpdater(1, 5)));
            }
        }
    }

    /**
     * Factory for the kwdefaults node, the keyword-defaults counterpart of the defaults node, laid
     * out the same way.
     */
    @GeneratedBy(MethodBuiltins.GetMethodKwdefaultsNode.class)
    public static final class GetMethodKwdefaultsNodeFactory implements NodeFactory<MethodBuiltins.GetMethodKwdefaultsNode> {

        private static final GetMethodKwdefaultsNodeFactory GET_METHOD_KWDEFAULTS_NODE_FACTORY_INSTANCE = new GetMethodKwdefaultsNodeFactory();

        private GetMethodKwdefaultsNodeFactory() {
        }

        @Override
        public MethodBuiltins.GetMethodKwdefaultsNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @Override
        public Class<MethodBuiltins.GetMethodKwdefaultsNode> getNodeClass() {
            return MethodBuiltins.GetMethodKwdefaultsNode.class;
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        public static NodeFactory<MethodBuiltins.GetMethodKwdefaultsNode> getInstance() {
            return GET_METHOD_KWDEFAULTS_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static MethodBuiltins.GetMethodKwdefaultsNode create() {
            return new GetMethodKwdefaultsNodeGen();
        }

        /**
         * Mirrors the defaults node but uses an inlined GetKeywordDefaultsNode. It follows the
         * same state layout and dispatch.
         */
        @GeneratedBy(MethodBuiltins.GetMethodKwdefaultsNode.class)
        public static final class GetMethodKwdefaultsNodeGen extends MethodBuiltins.GetMethodKwdefaultsNode {

            private static final InlineSupport.StateField STATE_0_GET_METHOD_KWDEFAULTS_NODE_UPDATER = InlineSupport.StateField.create(
                            MethodHandles.lookup(), "state_0_");

            /**
             * Shared inlined helper whose per-node data lives only in bits 1 to 5 of state_0_.
             */
            private static final FunctionNodes.GetKeywordDefaultsNode INLINED_GET_KEYWORD_DEFAULTS_NODE_;

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;

            private GetMethodKwdefaultsNodeGen() {
            }

            /**
             * Takes the fast path once kwDefaults is active and the receiver is a PMethod;
             * anything else goes to the slow path.
             */
            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = GetMethodKwdefaultsNodeGen.this.state_0_;
                if ((state_0 & 0b1) != 0 /* is-active kwDefaults(PMethod, Node, GetKeywordDefaultsNode) */) {
                    if (arg0Value instanceof PMethod) {
                        PMethod arg0Value_ = (PMethod) arg0Value;
                        Node doInlinedNode0__ = this;
                        FunctionNodes.GetKeywordDefaultsNode doInlinedCallNode1__ = INLINED_GET_KEYWORD_DEFAULTS_NODE_;
                        return kwDefaults(arg0Value_, doInlinedNode0__, doInlinedCallNode1__);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value);
            }

            /**
             * Slow path: the bit is set before kwDefaults runs, so an exception inside kwDefaults
             * still leaves the node specialized.
             */
            private Object executeAndSpecialize(Object arg0Value) {
                int state_0 = this.state_0_;
                Node doInlinedNode0__ = null;
                if (arg0Value instanceof PMethod) {
                    PMethod arg0Value_ = (PMethod) arg0Value;
                    doInlinedNode0__ = this;
                    state_0 = this.state_0_ = state_0 | 0b1 /* add-active kwDefaults(PMethod, Node, GetKeywordDefaultsNode) */;
                    FunctionNodes.GetKeywordDefaultsNode doInlinedCallNode1__ = INLINED_GET_KEYWORD_DEFAULTS_NODE_;
                    return kwDefaults(arg0Value_, doInlinedNode0__, doInlinedCallNode1__);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = this.state_0_;
                if ((state_0 & 0b1) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

            static {
                // Binds the inlined helper to bits 1 to 5 of state_0_. Keeping bit 0 out of its
                // range keeps the specialization flag intact.
                INLINED_GET_KEYWORD_DEFAULTS_NODE_ = FunctionNodesFactory.GetKeywordDefaultsNodeGen.inline(InlineSupport.InlineTarget.create(FunctionNodes.GetKeywordDefaultsNode.class, STATE_0_GET_METHOD_KWDEFAULTS_NODE_UPDATER.subUpdater(1, 5)));
            }
        }
    }

    /**
     * Factory for the three-argument get node. It takes no construction arguments because all
     * three values are passed to execute.
     */
    @GeneratedBy(MethodBuiltins.GetNode.class)
    public static final class GetNodeFactory implements NodeFactory<MethodBuiltins.GetNode> {

        private static final GetNodeFactory GET_NODE_FACTORY_INSTANCE = new GetNodeFactory();

        private GetNodeFactory() {
        }

        @Override
        public MethodBuiltins.GetNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @Override
        public Class<MethodBuiltins.GetNode> getNodeClass() {
            return MethodBuiltins.GetNode.class;
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Three generic Node entries, one for each of the three values handed to execute.
            return Arrays.asList(Node.class, Node.class, Node.class);
        }

        public static NodeFactory<MethodBuiltins.GetNode> getInstance() {
            return GET_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static MethodBuiltins.GetNode create() {
            return new GetNodeGen();
        }

        /**
         * Single-specialization node with no cached or inlined helpers, so its state word is just
         * 0 or 1.
         */
        @GeneratedBy(MethodBuiltins.GetNode.class)
        public static final class GetNodeGen extends MethodBuiltins.GetNode {

            /**
             * Only bit 0 is ever set, which is why the checks below compare the whole word with 0.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;

            private GetNodeGen() {
            }

            /**
             * Forwards the second and third values to doGeneric without checks; only the
             * receiver's type is guarded.
             */
            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value) {
                int state_0 = GetNodeGen.this.state_0_;
                if (state_0 != 0 /* is-active doGeneric(PMethod, Object, Object) */) {
                    if (arg0Value instanceof PMethod) {
                        PMethod arg0Value_ = (PMethod) arg0Value;
                        return doGeneric(arg0Value_, arg1Value, arg2Value);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value, arg1Value, arg2Value);
            }

            /**
             * A second entry point with the same dispatch as execute, so either override leads to
             * the same doGeneric call and the same specialization bit.
             */
            @Override
            protected Object execute1(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value) {
                int state_0 = GetNodeGen.this.state_0_;
                if (state_0 != 0 /* is-active doGeneric(PMethod, Object, Object) */) {
                    if (arg0Value instanceof PMethod) {
                        PMethod arg0Value_ = (PMethod) arg0Value;
                        return doGeneric(arg0Value_, arg1Value, arg2Value);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value, arg1Value, arg2Value);
            }

            /**
             * Declared to return PMethod, so doGeneric yields a PMethod; both execute methods
             * widen it to Object.
             */
            private PMethod executeAndSpecialize(Object arg0Value, Object arg1Value, Object arg2Value) {
                int state_0 = this.state_0_;
                if (arg0Value instanceof PMethod) {
                    PMethod arg0Value_ = (PMethod) arg0Value;
                    state_0 = this.state_0_ = state_0 | 0b1 /* add-active doGeneric(PMethod, Object, Object) */;
                    return doGeneric(arg0Value_, arg1Value, arg2Value);
                }
                // Three null entries because none of the three values came from a child node.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null, null}, arg0Value, arg1Value, arg2Value);
            }

            /**
             * UNINITIALIZED until the first PMethod receiver, MONOMORPHIC afterwards, since the
             * node has a single specialization.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = GetNodeGen.this.state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }
        }
    }
}
