/*
 * Builds the specializing nodes behind the built-in operations of bound method objects: calling,
 * reading self, equality, hashing, module, doc, name, qualified name and reduce. getFactories
 * hands out one singleton factory per operation, and each factory's create method builds a node
 * subclass that dispatches on whether the receiver is a PMethod or a PBuiltinMethod. Every node
 * keeps a bit set in state_0_ of the cases it has already seen. execute tries only those cases and
 * otherwise deoptimizes into executeAndSpecialize, which picks the first matching case, records
 * its bit and runs it. getCost reports uninitialized, monomorphic or polymorphic from those bits,
 * and several nodes pack the state of inlined helper nodes into the higher bits of the same ints.
 */
package com.oracle.graal.python.builtins.objects.method;

import com.oracle.graal.python.builtins.objects.PNone;
import com.oracle.graal.python.builtins.objects.function.PKeyword;
import com.oracle.graal.python.builtins.objects.method.AbstractMethodBuiltins.CallNode;
import com.oracle.graal.python.builtins.objects.method.AbstractMethodBuiltins.DocNode;
import com.oracle.graal.python.builtins.objects.method.AbstractMethodBuiltins.EqNode;
import com.oracle.graal.python.builtins.objects.method.AbstractMethodBuiltins.GetModuleNode;
import com.oracle.graal.python.builtins.objects.method.AbstractMethodBuiltins.HashNode;
import com.oracle.graal.python.builtins.objects.method.AbstractMethodBuiltins.NameNode;
import com.oracle.graal.python.builtins.objects.method.AbstractMethodBuiltins.QualNameNode;
import com.oracle.graal.python.builtins.objects.method.AbstractMethodBuiltins.ReduceNode;
import com.oracle.graal.python.builtins.objects.method.AbstractMethodBuiltins.SelfNode;
import com.oracle.graal.python.builtins.objects.str.StringUtils;
import com.oracle.graal.python.builtins.objects.str.StringUtilsFactory;
import com.oracle.graal.python.builtins.objects.type.TypeNodes;
import com.oracle.graal.python.builtins.objects.type.TypeNodesFactory;
import com.oracle.graal.python.lib.PyObjectGetAttr;
import com.oracle.graal.python.lib.PyObjectGetAttrNodeGen;
import com.oracle.graal.python.lib.PyObjectLookupAttr;
import com.oracle.graal.python.lib.PyObjectLookupAttrNodeGen;
import com.oracle.graal.python.nodes.IndirectCallNode;
import com.oracle.graal.python.nodes.PGuards;
import com.oracle.graal.python.nodes.SpecialAttributeNames;
import com.oracle.graal.python.nodes.argument.ReadArgumentNode;
import com.oracle.graal.python.nodes.attributes.GetAttributeNode;
import com.oracle.graal.python.nodes.attributes.ReadAttributeFromObjectNode;
import com.oracle.graal.python.nodes.function.PythonBuiltinBaseNode;
import com.oracle.graal.python.nodes.object.GetClassNode;
import com.oracle.graal.python.nodes.object.GetClassNodeGen;
import com.oracle.graal.python.nodes.util.CastToTruffleStringNode;
import com.oracle.graal.python.nodes.util.CastToTruffleStringNodeGen;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.InlineSupport.InlineTarget;
import com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.ExplodeLoop;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.object.DynamicObjectLibrary;
import com.oracle.truffle.api.strings.TruffleString;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * Holds no instance state; every factory is a static nested class reached through its own
 * getInstance method or through getFactories.
 */
@GeneratedBy(AbstractMethodBuiltins.class)
public final class AbstractMethodBuiltinsFactory {

    public static List<NodeFactory<? extends PythonBuiltinBaseNode>> getFactories() {
        // Arrays.asList wraps a new array on each call, so the returned list has a fixed size and
        // a fixed order, call first and reduce last; an operation missing from this array is never
        // registered through this method.
        return Arrays.asList(new NodeFactory[]{CallNodeFactory.getInstance(), SelfNodeFactory.getInstance(),
                EqNodeFactory.getInstance(), HashNodeFactory.getInstance(), GetModuleNodeFactory.getInstance(),
                DocNodeFactory.getInstance(), NameNodeFactory.getInstance(), QualNameNodeFactory.getInstance(),
                ReduceNodeFactory.getInstance()});
    }

    @GeneratedBy(AbstractMethodBuiltins.CallNode.class)
    public static final class CallNodeFactory implements NodeFactory<CallNode> {

        private CallNodeFactory() {
        }

        @Override
        public Class<CallNode> getNodeClass() {
            return CallNode.class;
        }

        @Override
        public CallNode createNode(Object... arguments) {
            // Only the no-argument form is accepted, matching the single empty entry in
            // getNodeSignatures; passing any arguments raises IllegalArgumentException instead of
            // building a node.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // One entry per value execute takes after the frame: the callee, the positional
            // argument array and the keyword array, each listed with the placeholder type
            // Node.class.
            return Arrays.asList(Node.class, Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // A single constructor signature with no parameters, the one create() uses.
            return Arrays.asList(Arrays.asList());
        }

        /**
         * The factory holds no state, so this one instance serves every caller of getInstance.
         */
        private static final CallNodeFactory CALL_NODE_FACTORY_INSTANCE = new CallNodeFactory();

        public static NodeFactory<CallNode> getInstance() {
            return CALL_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static CallNode create() {
            return new CallNodeGen();
        }

        @GeneratedBy(AbstractMethodBuiltins.CallNode.class)
        public static final class CallNodeGen extends CallNode {

            @CompilationFinal private int state_0_;

            private CallNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object[] arg1Value, PKeyword[] arg2Value) {
                int state_0 = state_0_;
                // Zero means no case has run yet, so every check is skipped and the first call
                // always goes to executeAndSpecialize.
                if (state_0 != 0 /* is-active */) {
                    // Each case re-tests both its bit and its guard; a PMethod whose getFunction
                    // is not a function fails here and is tried again under bit 0b100.
                    if ((state_0 & 0b1) != 0 && arg0Value instanceof PMethod) {
                        PMethod arg0Value_ = (PMethod) arg0Value;
                        if (PGuards.isFunction(arg0Value_.getFunction())) {
                            return doIt(frameValue, arg0Value_, arg1Value, arg2Value);
                        }
                    }
                    if ((state_0 & 0b10) != 0 && arg0Value instanceof PBuiltinMethod) {
                        PBuiltinMethod arg0Value_1 = (PBuiltinMethod) arg0Value;
                        if (PGuards.isFunction(arg0Value_1.getFunction())) {
                            return doIt(frameValue, arg0Value_1, arg1Value, arg2Value);
                        }
                    }
                    // The non-function cases are the exact complement of the function cases, so
                    // for a PMethod or PBuiltinMethod one of each pair always matches once both
                    // bits are set.
                    if ((state_0 & 0b100) != 0 && arg0Value instanceof PMethod) {
                        PMethod arg0Value_2 = (PMethod) arg0Value;
                        if (!PGuards.isFunction(arg0Value_2.getFunction())) {
                            return doItNonFunction(frameValue, arg0Value_2, arg1Value, arg2Value);
                        }
                    }
                    if ((state_0 & 0b1000) != 0 && arg0Value instanceof PBuiltinMethod) {
                        PBuiltinMethod arg0Value_3 = (PBuiltinMethod) arg0Value;
                        if (!PGuards.isFunction(arg0Value_3.getFunction())) {
                            return doItNonFunction(frameValue, arg0Value_3, arg1Value, arg2Value);
                        }
                    }
                }
                // Reached when no active case matches: compiled code is invalidated so the bit
                // that executeAndSpecialize adds is honored when the method is compiled again.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value, arg2Value);
            }

            /**
             * Tests the cases in the same order as execute and stores the new bit before calling
             * doIt or doItNonFunction, so the bit stays set even if the call throws. Example: a
             * PMethod wrapping a function sets 0b1; a later PBuiltinMethod wrapping a non-function
             * adds 0b1000, leaving state_0_ at 0b1001.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object[] arg1Value, PKeyword[] arg2Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PMethod) {
                    PMethod arg0Value_ = (PMethod) arg0Value;
                    if (PGuards.isFunction(arg0Value_.getFunction())) {
                        state_0 = state_0 | 0b1;
                        state_0_ = state_0;
                        return doIt(frameValue, arg0Value_, arg1Value, arg2Value);
                    }
                }
                if (arg0Value instanceof PBuiltinMethod) {
                    PBuiltinMethod arg0Value_1 = (PBuiltinMethod) arg0Value;
                    if (PGuards.isFunction(arg0Value_1.getFunction())) {
                        state_0 = state_0 | 0b10;
                        state_0_ = state_0;
                        return doIt(frameValue, arg0Value_1, arg1Value, arg2Value);
                    }
                }
                if (arg0Value instanceof PMethod) {
                    PMethod arg0Value_2 = (PMethod) arg0Value;
                    if (!PGuards.isFunction(arg0Value_2.getFunction())) {
                        state_0 = state_0 | 0b100;
                        state_0_ = state_0;
                        return doItNonFunction(frameValue, arg0Value_2, arg1Value, arg2Value);
                    }
                }
                if (arg0Value instanceof PBuiltinMethod) {
                    PBuiltinMethod arg0Value_3 = (PBuiltinMethod) arg0Value;
                    if (!PGuards.isFunction(arg0Value_3.getFunction())) {
                        state_0 = state_0 | 0b1000;
                        state_0_ = state_0;
                        return doItNonFunction(frameValue, arg0Value_3, arg1Value, arg2Value);
                    }
                }
                // Any callee that is neither a PMethod nor a PBuiltinMethod ends here; the three
                // null entries stand for the values, none of which came from a child node.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null, null}, arg0Value, arg1Value, arg2Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // x & (x - 1) clears the lowest set bit, so it is zero only when exactly one
                    // case is active; 0b100 gives 0b100 & 0b011 = 0, monomorphic, while 0b101
                    // gives 0b100, polymorphic.
                    if ((state_0 & state_0 - 1) == 0 /* is-single-state_0 */) {
                        return NodeCost.MONOMORPHIC;
                    } else {
                        return NodeCost.POLYMORPHIC;
                    }
                }
            }
        }
    }

    /**
     * Builds the self-reading node, which, like the reduce node and unlike the other operations
     * here, reads its receiver from the frame through a ReadArgumentNode child.
     */
    @GeneratedBy(AbstractMethodBuiltins.SelfNode.class)
    public static final class SelfNodeFactory implements NodeFactory<SelfNode> {

        private SelfNodeFactory() {
        }

        @Override
        public Class<SelfNode> getNodeClass() {
            return SelfNode.class;
        }

        @Override
        public SelfNode createNode(Object... arguments) {
            // Accepts exactly one argument that is null or a ReadArgumentNode array; a null is
            // passed on unchanged and then leaves the node without a child.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // A single ReadArgumentNode supplies the receiver.
            return Arrays.asList(ReadArgumentNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList(ReadArgumentNode[].class));
        }

        private static final SelfNodeFactory SELF_NODE_FACTORY_INSTANCE = new SelfNodeFactory();

        public static NodeFactory<SelfNode> getInstance() {
            return SELF_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static SelfNode create(ReadArgumentNode[] arguments) {
            return new SelfNodeGen(arguments);
        }

        @GeneratedBy(AbstractMethodBuiltins.SelfNode.class)
        public static final class SelfNodeGen extends SelfNode {

            /**
             * Child that produces the receiver on every execute; taken from slot 0 of the
             * constructor array.
             */
            @Child private ReadArgumentNode arguments0_;
            @CompilationFinal private int state_0_;

            private SelfNodeGen(ReadArgumentNode[] arguments) {
                // Only slot 0 is used; extra entries are ignored, and a null or empty array leaves
                // the child null.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                int state_0 = state_0_;
                // The argument is evaluated before the state check, exactly once per call, and
                // executeAndSpecialize receives the value rather than re-running the child.
                Object arguments0Value_ = arguments0_.execute(frameValue);
                if (state_0 != 0 /* is-active */) {
                    // Both cases only test the receiver type and call the matching static
                    // SelfNode.doIt overload; there is no further guard.
                    if ((state_0 & 0b1) != 0 && arguments0Value_ instanceof PMethod) {
                        PMethod arguments0Value__ = (PMethod) arguments0Value_;
                        return SelfNode.doIt(arguments0Value__);
                    }
                    if ((state_0 & 0b10) != 0 && arguments0Value_ instanceof PBuiltinMethod) {
                        PBuiltinMethod arguments0Value__1 = (PBuiltinMethod) arguments0Value_;
                        return SelfNode.doIt(arguments0Value__1);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arguments0Value_);
            }

            private Object executeAndSpecialize(Object arguments0Value) {
                int state_0 = state_0_;
                if (arguments0Value instanceof PMethod) {
                    PMethod arguments0Value_ = (PMethod) arguments0Value;
                    state_0 = state_0 | 0b1;
                    state_0_ = state_0;
                    return SelfNode.doIt(arguments0Value_);
                }
                if (arguments0Value instanceof PBuiltinMethod) {
                    PBuiltinMethod arguments0Value_1 = (PBuiltinMethod) arguments0Value;
                    state_0 = state_0 | 0b10;
                    state_0_ = state_0;
                    return SelfNode.doIt(arguments0Value_1);
                }
                // Passes the child along with the value so the exception can tell which node
                // produced the rejected receiver.
                throw new UnsupportedSpecializationException(this, new Node[] {this.arguments0_}, arguments0Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    if ((state_0 & state_0 - 1) == 0 /* is-single-state_0 */) {
                        return NodeCost.MONOMORPHIC;
                    } else {
                        return NodeCost.POLYMORPHIC;
                    }
                }
            }
        }
    }

    /**
     * Package-private, like the hash, module and doc factories, so outside this package it is
     * reachable only through getFactories.
     */
    @GeneratedBy(AbstractMethodBuiltins.EqNode.class)
    static final class EqNodeFactory implements NodeFactory<EqNode> {

        private EqNodeFactory() {
        }

        @Override
        public Class<EqNode> getNodeClass() {
            return EqNode.class;
        }

        @Override
        public EqNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        private static final EqNodeFactory EQ_NODE_FACTORY_INSTANCE = new EqNodeFactory();

        static NodeFactory<EqNode> getInstance() {
            return EQ_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static EqNode create() {
            return new EqNodeGen();
        }

        @GeneratedBy(AbstractMethodBuiltins.EqNode.class)
        static final class EqNodeGen extends EqNode {

            /**
             * Bits: 0b1 both operands PMethod, 0b10 both PBuiltinMethod, 0b100 any other pair
             * through the generic eq.
             */
            @CompilationFinal private int state_0_;

            private EqNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if (state_0 != 0 /* is-active */) {
                    // Both operands must have the same method type; a PMethod compared with a
                    // PBuiltinMethod fits neither typed case and can only be handled by the
                    // generic one.
                    if ((state_0 & 0b1) != 0 && arg0Value instanceof PMethod) {
                        PMethod arg0Value_ = (PMethod) arg0Value;
                        if (arg1Value instanceof PMethod) {
                            PMethod arg1Value_ = (PMethod) arg1Value;
                            return eq(arg0Value_, arg1Value_);
                        }
                    }
                    if ((state_0 & 0b10) != 0 && arg0Value instanceof PBuiltinMethod) {
                        PBuiltinMethod arg0Value_1 = (PBuiltinMethod) arg0Value;
                        if (arg1Value instanceof PBuiltinMethod) {
                            PBuiltinMethod arg1Value_1 = (PBuiltinMethod) arg1Value;
                            return eq(arg0Value_1, arg1Value_1);
                        }
                    }
                    // The generic case runs only when fallbackGuard_ confirms the pair does not
                    // belong to a typed case that is still inactive.
                    if ((state_0 & 0b100) != 0) {
                        if (fallbackGuard_(state_0, arg0Value, arg1Value)) {
                            return eq(arg0Value, arg1Value);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value, arg1Value);
            }

            /**
             * Returns boolean because each eq call used here yields one; execute returns it boxed
             * as Object.
             */
            private boolean executeAndSpecialize(Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PMethod) {
                    PMethod arg0Value_ = (PMethod) arg0Value;
                    if (arg1Value instanceof PMethod) {
                        PMethod arg1Value_ = (PMethod) arg1Value;
                        state_0 = state_0 | 0b1;
                        state_0_ = state_0;
                        return eq(arg0Value_, arg1Value_);
                    }
                }
                if (arg0Value instanceof PBuiltinMethod) {
                    PBuiltinMethod arg0Value_1 = (PBuiltinMethod) arg0Value;
                    if (arg1Value instanceof PBuiltinMethod) {
                        PBuiltinMethod arg1Value_1 = (PBuiltinMethod) arg1Value;
                        state_0 = state_0 | 0b10;
                        state_0_ = state_0;
                        return eq(arg0Value_1, arg1Value_1);
                    }
                }
                // No path throws: any pair not caught by the typed cases activates the generic eq,
                // so this node accepts operands of every type.
                state_0 = state_0 | 0b100;
                state_0_ = state_0;
                return eq(arg0Value, arg1Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    if ((state_0 & state_0 - 1) == 0 /* is-single-state_0 */) {
                        return NodeCost.MONOMORPHIC;
                    } else {
                        return NodeCost.POLYMORPHIC;
                    }
                }
            }

            /**
             * Rejects a pair only when it fits a typed case whose bit is still clear, so execute
             * respecializes instead of letting the generic case absorb it. Example: with only
             * 0b100 set, two PMethods make this return false, execute falls into
             * executeAndSpecialize and state_0_ becomes 0b101; from then on the first typed check
             * in execute catches such pairs before this guard is consulted.
             */
            private boolean fallbackGuard_(int state_0, Object arg0Value, Object arg1Value) {
                if (((state_0 & 0b1) == 0
                     && (arg0Value instanceof PMethod) && (arg1Value instanceof PMethod))) {
                    return false;
                }
                if (((state_0 & 0b10) == 0
                     && (arg0Value instanceof PBuiltinMethod) && (arg1Value instanceof PBuiltinMethod))) {
                    return false;
                }
                return true;
            }
        }
    }

    /**
     * Builds the hashing node, which accepts only PMethod and PBuiltinMethod receivers.
     */
    @GeneratedBy(AbstractMethodBuiltins.HashNode.class)
    static final class HashNodeFactory implements NodeFactory<HashNode> {

        private HashNodeFactory() {
        }

        @Override
        public Class<HashNode> getNodeClass() {
            return HashNode.class;
        }

        @Override
        public HashNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        private static final HashNodeFactory HASH_NODE_FACTORY_INSTANCE = new HashNodeFactory();

        static NodeFactory<HashNode> getInstance() {
            return HASH_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static HashNode create() {
            return new HashNodeGen();
        }

        @GeneratedBy(AbstractMethodBuiltins.HashNode.class)
        static final class HashNodeGen extends HashNode {

            /**
             * Bit 0b1 marks the PMethod case, 0b10 the PBuiltinMethod case.
             */
            @CompilationFinal private int state_0_;

            private HashNodeGen() {
            }

            /**
             * Each case only tests the receiver type before calling the static HashNode.hash
             * overload.
             */
            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                if (state_0 != 0 /* is-active */) {
                    if ((state_0 & 0b1) != 0 && arg0Value instanceof PMethod) {
                        PMethod arg0Value_ = (PMethod) arg0Value;
                        return HashNode.hash(arg0Value_);
                    }
                    if ((state_0 & 0b10) != 0 && arg0Value instanceof PBuiltinMethod) {
                        PBuiltinMethod arg0Value_1 = (PBuiltinMethod) arg0Value;
                        return HashNode.hash(arg0Value_1);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value);
            }

            /**
             * Returns the long hash unboxed; execute boxes it as Object.
             */
            private long executeAndSpecialize(Object arg0Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PMethod) {
                    PMethod arg0Value_ = (PMethod) arg0Value;
                    state_0 = state_0 | 0b1;
                    state_0_ = state_0;
                    return HashNode.hash(arg0Value_);
                }
                if (arg0Value instanceof PBuiltinMethod) {
                    PBuiltinMethod arg0Value_1 = (PBuiltinMethod) arg0Value;
                    state_0 = state_0 | 0b10;
                    state_0_ = state_0;
                    return HashNode.hash(arg0Value_1);
                }
                // Receivers of any other type are rejected here rather than hashed generically.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    if ((state_0 & state_0 - 1) == 0 /* is-single-state_0 */) {
                        return NodeCost.MONOMORPHIC;
                    } else {
                        return NodeCost.POLYMORPHIC;
                    }
                }
            }
        }
    }

    /**
     * Builds the module node, which takes a method and a second value and splits its cases on the
     * method type and on whether PGuards.isNoValue accepts that second value.
     */
    @GeneratedBy(AbstractMethodBuiltins.GetModuleNode.class)
    static final class GetModuleNodeFactory implements NodeFactory<GetModuleNode> {

        private GetModuleNodeFactory() {
        }

        @Override
        public Class<GetModuleNode> getNodeClass() {
            return GetModuleNode.class;
        }

        @Override
        public GetModuleNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        private static final GetModuleNodeFactory GET_MODULE_NODE_FACTORY_INSTANCE = new GetModuleNodeFactory();

        static NodeFactory<GetModuleNode> getInstance() {
            return GET_MODULE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static GetModuleNode create() {
            return new GetModuleNodeGen();
        }

        /**
         * Six cases share state_0_: 0b1 and 0b10 handle a PBuiltinMethod with no second value
         * through a receiver-specific or the uncached DynamicObjectLibrary, 0b100 and 0b1000 the
         * same receiver with a second value, 0b10000 and 0b100000 a PMethod without or with one.
         * Each cached case holds at most two entries before its uncached partner replaces it.
         */
        @GeneratedBy(AbstractMethodBuiltins.GetModuleNode.class)
        static final class GetModuleNodeGen extends GetModuleNode {

            /**
             * Updaters over the private state ints inside the cache entry classes; the inlined
             * lookup helpers keep their bits there, so each cache entry carries its own lookup
             * state.
             */
            private static final InlineSupport.StateField GET_MODULE0__GET_MODULE_NODE_GET_MODULE0_STATE_0_UPDATER = InlineSupport.StateField.create(GetModule0Data.lookup_(), "getModule0_state_0_");
            private static final InlineSupport.StateField GET_MODULE1__GET_MODULE_NODE_GET_MODULE1_STATE_0_UPDATER = InlineSupport.StateField.create(GetModule1Data.lookup_(), "getModule1_state_0_");
            /**
             * Reference updaters used for getVolatile and compareAndSet on the two list heads,
             * letting concurrent specializations add entries without a lock.
             */
            static final InlineSupport.ReferenceField<GetModule0Data> GET_MODULE0_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getModule0_cache", GetModule0Data.class);
            static final InlineSupport.ReferenceField<GetModule2Data> GET_MODULE2_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getModule2_cache", GetModule2Data.class);
            /**
             * Resolved once; create(receiver) gives a library tied to one receiver for cache
             * entries, while getUncached serves the overflow cases.
             */
            private static final LibraryFactory<DynamicObjectLibrary> DYNAMIC_OBJECT_LIBRARY_ = LibraryFactory.resolve(DynamicObjectLibrary.class);
            /**
             * Shared inlined lookup whose state is bits 0 to 4 of getModule0_state_0_ and whose
             * children are the ten getModule0_lookup__field fields; the instance is static, and
             * the data it touches lives in whichever GetModule0Data node is passed as inlining
             * target.
             */
            @SuppressWarnings("unchecked")
            private static final PyObjectLookupAttr INLINED_GET_MODULE0_LOOKUP_ = PyObjectLookupAttrNodeGen.inline(InlineTarget.create(PyObjectLookupAttr.class, GET_MODULE0__GET_MODULE_NODE_GET_MODULE0_STATE_0_UPDATER.subUpdater(0, 5), InlineSupport.ReferenceField.create(GetModule0Data.lookup_(), "getModule0_lookup__field1_", Node.class), InlineSupport.ReferenceField.create(GetModule0Data.lookup_(), "getModule0_lookup__field2_", Node.class), InlineSupport.ReferenceField.create(GetModule0Data.lookup_(), "getModule0_lookup__field3_", Node.class), InlineSupport.ReferenceField.create(GetModule0Data.lookup_(), "getModule0_lookup__field4_", Node.class), InlineSupport.ReferenceField.create(GetModule0Data.lookup_(), "getModule0_lookup__field5_", Node.class), InlineSupport.ReferenceField.create(GetModule0Data.lookup_(), "getModule0_lookup__field6_", Node.class), InlineSupport.ReferenceField.create(GetModule0Data.lookup_(), "getModule0_lookup__field7_", Node.class), InlineSupport.ReferenceField.create(GetModule0Data.lookup_(), "getModule0_lookup__field8_", Node.class), InlineSupport.ReferenceField.create(GetModule0Data.lookup_(), "getModule0_lookup__field9_", Node.class), InlineSupport.ReferenceField.create(GetModule0Data.lookup_(), "getModule0_lookup__field10_", Node.class)));
            /**
             * Same layout as the lookup above, but bound to the fields of GetModule1Data, the
             * single overflow entry.
             */
            @SuppressWarnings("unchecked")
            private static final PyObjectLookupAttr INLINED_GET_MODULE1_LOOKUP_ = PyObjectLookupAttrNodeGen.inline(InlineTarget.create(PyObjectLookupAttr.class, GET_MODULE1__GET_MODULE_NODE_GET_MODULE1_STATE_0_UPDATER.subUpdater(0, 5), InlineSupport.ReferenceField.create(GetModule1Data.lookup_(), "getModule1_lookup__field1_", Node.class), InlineSupport.ReferenceField.create(GetModule1Data.lookup_(), "getModule1_lookup__field2_", Node.class), InlineSupport.ReferenceField.create(GetModule1Data.lookup_(), "getModule1_lookup__field3_", Node.class), InlineSupport.ReferenceField.create(GetModule1Data.lookup_(), "getModule1_lookup__field4_", Node.class), InlineSupport.ReferenceField.create(GetModule1Data.lookup_(), "getModule1_lookup__field5_", Node.class), InlineSupport.ReferenceField.create(GetModule1Data.lookup_(), "getModule1_lookup__field6_", Node.class), InlineSupport.ReferenceField.create(GetModule1Data.lookup_(), "getModule1_lookup__field7_", Node.class), InlineSupport.ReferenceField.create(GetModule1Data.lookup_(), "getModule1_lookup__field8_", Node.class), InlineSupport.ReferenceField.create(GetModule1Data.lookup_(), "getModule1_lookup__field9_", Node.class), InlineSupport.ReferenceField.create(GetModule1Data.lookup_(), "getModule1_lookup__field10_", Node.class)));
            /**
             * Case bits as listed for this class; activating 0b10 clears 0b1 and activating 0b1000
             * clears 0b100, so each cached case and its uncached partner are never active
             * together.
             */
            @CompilationFinal private int state_0_;
            /**
             * Head of a list of at most two entries for the no-value case; new entries are pushed
             * at the front, and the field is set to null once the uncached case takes over.
             */
            @Child @UnsafeAccessedField private GetModule0Data getModule0_cache;
            /**
             * Single entry created when the no-value list overflows; it carries only the inlined
             * lookup state, since its library is the uncached one.
             */
            @Child private GetModule1Data getModule1_cache;
            /**
             * Head of the list for the value-given case, capped at two entries like
             * getModule0_cache and cleared when bit 0b1000 is set.
             */
            @Child @UnsafeAccessedField private GetModule2Data getModule2_cache;
            /**
             * Attribute reader for __module__ used by the PMethod no-value case; non-null only
             * once that case has been activated.
             */
            @Child private GetAttributeNode getModule4_getAttributeNode_;

            private GetModuleNodeGen() {
            }

            @Override
            @ExplodeLoop
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if (state_0 != 0 /* is-active */) {
                    // 0b1111 groups the four PBuiltinMethod cases; 0b11 below narrows to the
                    // no-value pair and 0b1100 to the value-given pair.
                    if ((state_0 & 0b1111) != 0 && arg0Value instanceof PBuiltinMethod) {
                        PBuiltinMethod arg0Value_ = (PBuiltinMethod) arg0Value;
                        if ((state_0 & 0b11) != 0) {
                            // The no-value cases need the second value to be a PNone; a PNone that
                            // isNoValue rejects skips them and is tried against the value-given
                            // cases.
                            if (arg1Value instanceof PNone) {
                                PNone arg1Value_ = (PNone) arg1Value;
                                if ((state_0 & 0b1) != 0) {
                                    for (GetModule0Data s0_ = getModule0_cache; s0_ != null; s0_ = s0_.next_) {
                                        // An entry matches only if its library accepts this
                                        // receiver; the isNoValue test repeats the case guard for
                                        // each entry.
                                        if (s0_.dylib_.accepts(arg0Value_) && PGuards.isNoValue(arg1Value_)) {
                                            // The entry node is the inlining target, so the shared
                                            // inlined lookup reads and writes that entry's own
                                            // fields.
                                            Node inliningTarget__ = s0_;
                                            IndirectCallNode indirectCallNode__ = (getThisAsIndirectCallNode());
                                            return getModule(frameValue, arg0Value_, arg1Value_, inliningTarget__, indirectCallNode__, INLINED_GET_MODULE0_LOOKUP_, s0_.dylib_);
                                        }
                                    }
                                }
                                if ((state_0 & 0b10) != 0) {
                                    GetModule1Data s1_ = getModule1_cache;
                                    if (s1_ != null) {
                                        if (PGuards.isNoValue(arg1Value_)) {
                                            Node inliningTarget__ = s1_;
                                            IndirectCallNode indirectCallNode__ = (getThisAsIndirectCallNode());
                                            // The uncached library works for any receiver, so this
                                            // case has no accepts check and needs no list.
                                            DynamicObjectLibrary dylib__ = DYNAMIC_OBJECT_LIBRARY_.getUncached();
                                            return getModule(frameValue, arg0Value_, arg1Value_, inliningTarget__, indirectCallNode__, INLINED_GET_MODULE1_LOOKUP_, dylib__);
                                        }
                                    }
                                }
                            }
                        }
                        if ((state_0 & 0b1100) != 0) {
                            if ((state_0 & 0b100) != 0) {
                                for (GetModule2Data s2_ = getModule2_cache; s2_ != null; s2_ = s2_.next_) {
                                    // Value-given case with a receiver-specific library; this
                                    // overload takes neither the frame nor a lookup helper.
                                    if (s2_.dylib_.accepts(arg0Value_) && !PGuards.isNoValue(arg1Value)) {
                                        return getModule(arg0Value_, arg1Value, s2_.dylib_);
                                    }
                                }
                            }
                            if ((state_0 & 0b1000) != 0) {
                                if (!PGuards.isNoValue(arg1Value)) {
                                    // The uncached library is obtained behind a TruffleBoundary,
                                    // keeping that lookup out of compiled code.
                                    return getModule3Boundary(state_0, arg0Value_, arg1Value);
                                }
                            }
                        }
                    }
                    // 0b110000 groups the two PMethod cases, neither of which uses a library.
                    if ((state_0 & 0b110000) != 0 && arg0Value instanceof PMethod) {
                        PMethod arg0Value_1 = (PMethod) arg0Value;
                        if ((state_0 & 0b10000) != 0) {
                            GetAttributeNode getAttributeNode__ = this.getModule4_getAttributeNode_;
                            // A still-null reader sends the call to executeAndSpecialize rather
                            // than running the case.
                            if (getAttributeNode__ != null) {
                                if (PGuards.isNoValue(arg1Value)) {
                                    return getModule(frameValue, arg0Value_1, arg1Value, getAttributeNode__);
                                }
                            }
                        }
                        if ((state_0 & 0b100000) != 0) {
                            if (!PGuards.isNoValue(arg1Value)) {
                                // PMethod with a second value: calls the two-argument getModule
                                // with no cached helper.
                                return getModule(arg0Value_1, arg1Value);
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value);
            }

            /**
             * Runs outside compiled code; getUncached(receiver) picks an uncached library for this
             * receiver, whereas the no-value overflow case uses the argument-free getUncached.
             */
            @TruffleBoundary
            private Object getModule3Boundary(int state_0, PBuiltinMethod arg0Value_, Object arg1Value) {
                DynamicObjectLibrary dylib__1 = DYNAMIC_OBJECT_LIBRARY_.getUncached(arg0Value_);
                return getModule(arg0Value_, arg1Value, dylib__1);
            }

            /**
             * Tries the cases in the same order as execute, may add a cache entry, and returns
             * that case's result; the inner loops restart when another thread changes a cache list
             * at the same moment.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PBuiltinMethod) {
                    PBuiltinMethod arg0Value_ = (PBuiltinMethod) arg0Value;
                    if (arg1Value instanceof PNone) {
                        PNone arg1Value_ = (PNone) arg1Value;
                        // Once bit 0b10 is set the list is abandoned, so the search is skipped and
                        // the uncached case below is used directly.
                        if ((state_0 & 0b10) == 0) {
                            while (true) {
                                int count0_ = 0;
                                // The volatile read gives the current head; s0_original keeps it
                                // for the compareAndSet that detects a concurrent change.
                                GetModule0Data s0_ = GET_MODULE0_CACHE_UPDATER.getVolatile(this);
                                GetModule0Data s0_original = s0_;
                                // Walks the list for an entry whose library already accepts this
                                // receiver, counting the entries passed over.
                                while (s0_ != null) {
                                    if (s0_.dylib_.accepts(arg0Value_) && PGuards.isNoValue(arg1Value_)) {
                                        break;
                                    }
                                    s0_ = s0_.next_;
                                    count0_++;
                                }
                                // A new entry is made only when none matched and fewer than two
                                // exist. Example: two entries accept two different receivers and a
                                // third kind arrives; count0_ reaches 2, nothing is added, the
                                // loop breaks and the uncached case below takes over.
                                if (s0_ == null && PGuards.isNoValue(arg1Value_) && count0_ < (2)) {
                                    // The new entry becomes the head and links to the previous
                                    // head; insert adopts it as a child of this node.
                                    s0_ = insert(new GetModule0Data(s0_original));
                                    // The library is created for this receiver and adopted by the
                                    // entry, so later accepts calls test other receivers against
                                    // it.
                                    DynamicObjectLibrary dylib__ = s0_.insert((DYNAMIC_OBJECT_LIBRARY_.create(arg0Value_)));
                                    // A null library is refused, since a null field could not be
                                    // told apart from an unfilled one.
                                    Objects.requireNonNull(dylib__, "Specialization 'getModule(VirtualFrame, PBuiltinMethod, PNone, Node, IndirectCallNode, PyObjectLookupAttr, DynamicObjectLibrary)' cache 'dylib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                    s0_.dylib_ = dylib__;
                                    // another thread changed the cache list meanwhile, so search again
                                    if (!GET_MODULE0_CACHE_UPDATER.compareAndSet(this, s0_original, s0_)) {
                                        continue;
                                    }
                                    // The bit is set only after the new head was published, so an
                                    // entry that lost the race never marks the case active.
                                    state_0 = state_0 | 0b1;
                                    state_0_ = state_0;
                                }
                                // Reached both when an existing entry matched and when a new one
                                // was just published.
                                if (s0_ != null) {
                                    Node inliningTarget__ = s0_;
                                    IndirectCallNode indirectCallNode__ = (getThisAsIndirectCallNode());
                                    return getModule(frameValue, arg0Value_, arg1Value_, inliningTarget__, indirectCallNode__, INLINED_GET_MODULE0_LOOKUP_, s0_.dylib_);
                                }
                                // No match and no room: leave the loop and fall through to the
                                // overflow path.
                                break;
                            }
                        }
                        DynamicObjectLibrary dylib__ = null;
                        // cache limit exceeded: replace the cached entries by the uncached library
                        if (PGuards.isNoValue(arg1Value_)) {
                            // The overflow entry is built and adopted first; the fence orders its
                            // construction before the field write, so a thread reading
                            // getModule1_cache sees a complete node.
                            GetModule1Data s1_ = insert(new GetModule1Data());
                            dylib__ = DYNAMIC_OBJECT_LIBRARY_.getUncached();
                            VarHandle.storeStoreFence();
                            getModule1_cache = s1_;
                            // Dropping the list and clearing bit 0b1 with mask 0xfffffffe sends
                            // every later no-value call to this one uncached entry.
                            getModule0_cache = null;
                            state_0 = (state_0 & 0xfffffffe);
                            state_0 = state_0 | 0b10;
                            state_0_ = state_0;
                            return getModule(frameValue, arg0Value_, arg1Value_, s1_, (getThisAsIndirectCallNode()), INLINED_GET_MODULE1_LOOKUP_, dylib__);
                        }
                    }
                    // Skipped once the uncached value-given case (0b1000) is active; otherwise
                    // uses the same bounded, lock-free list scheme as the no-value case, this time
                    // for calls whose second value is present.
                    if ((state_0 & 0b1000) == 0) {
                        while (true) {
                            int count2_ = 0;
                            GetModule2Data s2_ = GET_MODULE2_CACHE_UPDATER.getVolatile(this);
                            GetModule2Data s2_original = s2_;
                            while (s2_ != null) {
                                if (s2_.dylib_.accepts(arg0Value_) && !PGuards.isNoValue(arg1Value)) {
                                    break;
                                }
                                s2_ = s2_.next_;
                                count2_++;
                            }
                            // Also capped at two entries; a third receiver no entry accepts leaves
                            // s2_ null and falls to the uncached case below.
                            if (s2_ == null && !PGuards.isNoValue(arg1Value) && count2_ < (2)) {
                                s2_ = insert(new GetModule2Data(s2_original));
                                DynamicObjectLibrary dylib__1 = s2_.insert((DYNAMIC_OBJECT_LIBRARY_.create(arg0Value_)));
                                Objects.requireNonNull(dylib__1, "Specialization 'getModule(PBuiltinMethod, Object, DynamicObjectLibrary)' cache 'dylib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                s2_.dylib_ = dylib__1;
                                if (!GET_MODULE2_CACHE_UPDATER.compareAndSet(this, s2_original, s2_)) {
                                    continue;
                                }
                                state_0 = state_0 | 0b100;
                                state_0_ = state_0;
                            }
                            if (s2_ != null) {
                                return getModule(arg0Value_, arg1Value, s2_.dylib_);
                            }
                            break;
                        }
                    }
                    // Overflow of the value-given case: clears the list and bit 0b100 with mask
                    // 0xfffffffb and sets 0b1000, so later calls go through getModule3Boundary.
                    if (!PGuards.isNoValue(arg1Value)) {
                        DynamicObjectLibrary dylib__1 = DYNAMIC_OBJECT_LIBRARY_.getUncached(arg0Value_);
                        getModule2_cache = null;
                        state_0 = (state_0 & 0xfffffffb);
                        state_0 = state_0 | 0b1000;
                        state_0_ = state_0;
                        return getModule(arg0Value_, arg1Value, dylib__1);
                    }
                }
                // PMethod receivers are checked only after every PBuiltinMethod case.
                if (arg0Value instanceof PMethod) {
                    PMethod arg0Value_1 = (PMethod) arg0Value;
                    if (PGuards.isNoValue(arg1Value)) {
                        // The __module__ reader is created once and published behind a store fence
                        // before its bit is set, matching the null check in execute.
                        GetAttributeNode getAttributeNode__ = insert(GetAttributeNode.create(SpecialAttributeNames.T___MODULE__));
                        Objects.requireNonNull(getAttributeNode__, "Specialization 'getModule(VirtualFrame, PMethod, Object, GetAttributeNode)' cache 'getAttributeNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        this.getModule4_getAttributeNode_ = getAttributeNode__;
                        state_0 = state_0 | 0b10000;
                        state_0_ = state_0;
                        return getModule(frameValue, arg0Value_1, arg1Value, getAttributeNode__);
                    }
                    // The two PMethod guards are complements, so a PMethod always reaches one of
                    // these returns.
                    if (!PGuards.isNoValue(arg1Value)) {
                        state_0 = state_0 | 0b100000;
                        state_0_ = state_0;
                        return getModule(arg0Value_1, arg1Value);
                    }
                }
                // Reached only for a receiver of some other type, or a PBuiltinMethod whose second
                // value fits no case.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, arg0Value, arg1Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    if ((state_0 & state_0 - 1) == 0 /* is-single-state_0 */) {
                        GetModule0Data s0_ = getModule0_cache;
                        GetModule2Data s2_ = getModule2_cache;
                        // A single active bit still counts as polymorphic when the active cache
                        // list holds two entries.
                        if ((s0_ == null || s0_.next_ == null) && (s2_ == null || s2_.next_ == null)) {
                            return NodeCost.MONOMORPHIC;
                        }
                    }
                    return NodeCost.POLYMORPHIC;
                }
            }

            @GeneratedBy(AbstractMethodBuiltins.GetModuleNode.class)
            @DenyReplace
            private static final class GetModule0Data extends Node implements DSLSupport.SpecializationDataNode {

                @Child GetModule0Data next_;
                /**
                 * Bits 0 to 4 hold the inlined lookup's state for this entry only.
                 */
                @CompilationFinal @UnsafeAccessedField private int getModule0_state_0_;
                @Child @UnsafeAccessedField private Node getModule0_lookup__field1_;
                @Child @UnsafeAccessedField private Node getModule0_lookup__field2_;
                @Child @UnsafeAccessedField private Node getModule0_lookup__field3_;
                @Child @UnsafeAccessedField private Node getModule0_lookup__field4_;
                @Child @UnsafeAccessedField private Node getModule0_lookup__field5_;
                @Child @UnsafeAccessedField private Node getModule0_lookup__field6_;
                @Child @UnsafeAccessedField private Node getModule0_lookup__field7_;
                @Child @UnsafeAccessedField private Node getModule0_lookup__field8_;
                @Child @UnsafeAccessedField private Node getModule0_lookup__field9_;
                @Child @UnsafeAccessedField private Node getModule0_lookup__field10_;
                /**
                 * Set right after construction and before the entry is published; accepts on it
                 * decides whether the entry matches a receiver.
                 */
                @Child DynamicObjectLibrary dylib_;

                GetModule0Data(GetModule0Data next_) {
                    this.next_ = next_;
                }

                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

                /**
                 * Gives the static updaters access to this class's private fields.
                 */
                private static MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }
            }

            /**
             * Overflow entry of the no-value case; it has no link and no library because only one
             * exists and it uses the uncached library.
             */
            @GeneratedBy(AbstractMethodBuiltins.GetModuleNode.class)
            @DenyReplace
            private static final class GetModule1Data extends Node implements DSLSupport.SpecializationDataNode {

                @CompilationFinal @UnsafeAccessedField private int getModule1_state_0_;
                @Child @UnsafeAccessedField private Node getModule1_lookup__field1_;
                @Child @UnsafeAccessedField private Node getModule1_lookup__field2_;
                @Child @UnsafeAccessedField private Node getModule1_lookup__field3_;
                @Child @UnsafeAccessedField private Node getModule1_lookup__field4_;
                @Child @UnsafeAccessedField private Node getModule1_lookup__field5_;
                @Child @UnsafeAccessedField private Node getModule1_lookup__field6_;
                @Child @UnsafeAccessedField private Node getModule1_lookup__field7_;
                @Child @UnsafeAccessedField private Node getModule1_lookup__field8_;
                @Child @UnsafeAccessedField private Node getModule1_lookup__field9_;
                @Child @UnsafeAccessedField private Node getModule1_lookup__field10_;

                GetModule1Data() {
                }

                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

                private static MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }
            }

            /**
             * Entry of the value-given case; only a link and a receiver-specific library, since
             * that overload takes no inlined lookup.
             */
            @GeneratedBy(AbstractMethodBuiltins.GetModuleNode.class)
            @DenyReplace
            private static final class GetModule2Data extends Node implements DSLSupport.SpecializationDataNode {

                @Child GetModule2Data next_;
                @Child DynamicObjectLibrary dylib_;

                GetModule2Data(GetModule2Data next_) {
                    this.next_ = next_;
                }

                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }
            }
        }
    }

    /**
     * Builds the doc node, which serves PMethod and PBuiltinMethod receivers through one shared
     * attribute reader.
     */
    @GeneratedBy(AbstractMethodBuiltins.DocNode.class)
    static final class DocNodeFactory implements NodeFactory<DocNode> {

        private DocNodeFactory() {
        }

        @Override
        public Class<DocNode> getNodeClass() {
            return DocNode.class;
        }

        @Override
        public DocNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        private static final DocNodeFactory DOC_NODE_FACTORY_INSTANCE = new DocNodeFactory();

        static NodeFactory<DocNode> getInstance() {
            return DOC_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static DocNode create() {
            return new DocNodeGen();
        }

        /**
         * Both cases share one ReadAttributeFromObjectNode, created by whichever case runs first.
         */
        @GeneratedBy(AbstractMethodBuiltins.DocNode.class)
        static final class DocNodeGen extends DocNode {

            @CompilationFinal private int state_0_;
            /**
             * Shared child; null until the first specialization and never replaced afterwards.
             */
            @Child private ReadAttributeFromObjectNode readNode;

            private DocNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                if (state_0 != 0 /* is-active */) {
                    if ((state_0 & 0b1) != 0 && arg0Value instanceof PMethod) {
                        PMethod arg0Value_ = (PMethod) arg0Value;
                        ReadAttributeFromObjectNode readNode_ = this.readNode;
                        // The field is null only before any specialization; the check sends such
                        // calls to executeAndSpecialize.
                        if (readNode_ != null) {
                            return DocNode.getDoc(arg0Value_, readNode_);
                        }
                    }
                    if ((state_0 & 0b10) != 0 && arg0Value instanceof PBuiltinMethod) {
                        PBuiltinMethod arg0Value_1 = (PBuiltinMethod) arg0Value;
                        ReadAttributeFromObjectNode readNode_1 = this.readNode;
                        if (readNode_1 != null) {
                            return DocNode.getDoc(arg0Value_1, readNode_1);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value);
            }

            private Object executeAndSpecialize(Object arg0Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PMethod) {
                    PMethod arg0Value_ = (PMethod) arg0Value;
                    ReadAttributeFromObjectNode readNode_shared = this.readNode;
                    // Reused if the other case already made it, so activating the second case adds
                    // no node. Example: a PMethod creates the reader and sets 0b1; a later
                    // PBuiltinMethod finds it non-null and only adds 0b10.
                    if (readNode_shared == null) {
                        readNode_shared = insert(ReadAttributeFromObjectNode.create());
                        // A null result would look like the unfilled state, so it is treated as an
                        // error instead of being stored.
                        if (readNode_shared == null) {
                            throw new IllegalStateException("Specialization 'getDoc(PMethod, ReadAttributeFromObjectNode)' contains a shared cache with name 'readNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                        // Fence so a thread that sees the field non-null also sees a fully built
                        // node.
                        VarHandle.storeStoreFence();
                        this.readNode = readNode_shared;
                    }
                    state_0 = state_0 | 0b1;
                    state_0_ = state_0;
                    return DocNode.getDoc(arg0Value_, readNode_shared);
                }
                if (arg0Value instanceof PBuiltinMethod) {
                    PBuiltinMethod arg0Value_1 = (PBuiltinMethod) arg0Value;
                    ReadAttributeFromObjectNode readNode_shared1 = this.readNode;
                    if (readNode_shared1 == null) {
                        readNode_shared1 = insert(ReadAttributeFromObjectNode.create());
                        if (readNode_shared1 == null) {
                            throw new IllegalStateException("Specialization 'getDoc(PBuiltinMethod, ReadAttributeFromObjectNode)' contains a shared cache with name 'readNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                        VarHandle.storeStoreFence();
                        this.readNode = readNode_shared1;
                    }
                    state_0 = state_0 | 0b10;
                    state_0_ = state_0;
                    return DocNode.getDoc(arg0Value_1, readNode_shared1);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    if ((state_0 & state_0 - 1) == 0 /* is-single-state_0 */) {
                        return NodeCost.MONOMORPHIC;
                    } else {
                        return NodeCost.POLYMORPHIC;
                    }
                }
            }
        }
    }

    /**
     * Builds the name node, accepting PBuiltinMethod and PMethod receivers.
     */
    @GeneratedBy(AbstractMethodBuiltins.NameNode.class)
    public static final class NameNodeFactory implements NodeFactory<NameNode> {

        private NameNodeFactory() {
        }

        @Override
        public Class<NameNode> getNodeClass() {
            return NameNode.class;
        }

        @Override
        public NameNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        private static final NameNodeFactory NAME_NODE_FACTORY_INSTANCE = new NameNodeFactory();

        public static NodeFactory<NameNode> getInstance() {
            return NAME_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static NameNode create() {
            return new NameNodeGen();
        }

        /**
         * Tests PBuiltinMethod before PMethod; both cases call getName with the same two inlined
         * helpers and this node as inlining target.
         */
        @GeneratedBy(AbstractMethodBuiltins.NameNode.class)
        public static final class NameNodeGen extends NameNode {

            /**
             * Updater for state_0_, which holds helper state as well as case bits.
             */
            private static final InlineSupport.StateField STATE_0_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * Inlined string cast keeping its state in bits 2 to 9 of state_0_ and its children in
             * the three toStringNode fields.
             */
            @SuppressWarnings("unchecked")
            private static final CastToTruffleStringNode INLINED_TO_STRING_NODE = CastToTruffleStringNodeGen.inline(InlineTarget.create(CastToTruffleStringNode.class, STATE_0_UPDATER.subUpdater(2, 8), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "toStringNode_field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "toStringNode_field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "toStringNode_field3_", Node.class)));
            /**
             * Inlined attribute read using bits 10 and 11 of state_0_ and the two getAttr fields.
             */
            @SuppressWarnings("unchecked")
            private static final PyObjectGetAttr INLINED_GET_ATTR = PyObjectGetAttrNodeGen.inline(InlineTarget.create(PyObjectGetAttr.class, STATE_0_UPDATER.subUpdater(10, 2), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getAttr_field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getAttr_field2_", Node.class)));
            /**
             * Only bit 0 (PBuiltinMethod) and bit 1 (PMethod) belong to this node's cases; the
             * higher bits belong to the helpers, so every case test masks with 0b11.
             */
            @CompilationFinal @UnsafeAccessedField private int state_0_;
            @Child @UnsafeAccessedField private Node toStringNode_field1_;
            @Child @UnsafeAccessedField private Node toStringNode_field2_;
            @Child @UnsafeAccessedField private Node toStringNode_field3_;
            @Child @UnsafeAccessedField private Node getAttr_field1_;
            @Child @UnsafeAccessedField private Node getAttr_field2_;

            private NameNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                // The mask ignores helper bits, so only the two case bits decide whether the fast
                // path applies.
                if ((state_0 & 0b11) != 0) {
                    if ((state_0 & 0b1) != 0 && arg0Value instanceof PBuiltinMethod) {
                        PBuiltinMethod arg0Value_ = (PBuiltinMethod) arg0Value;
                        Node inliningTarget__ = this;
                        return getName(frameValue, arg0Value_, inliningTarget__, INLINED_TO_STRING_NODE, INLINED_GET_ATTR);
                    }
                    if ((state_0 & 0b10) != 0 && arg0Value instanceof PMethod) {
                        PMethod arg0Value_1 = (PMethod) arg0Value;
                        Node inliningTarget__1 = this;
                        return getName(frameValue, arg0Value_1, inliningTarget__1, INLINED_TO_STRING_NODE, INLINED_GET_ATTR);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value);
            }

            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                // Set to this only inside a matching branch; the null start value never reaches a
                // helper.
                Node inliningTarget__ = (null);
                if (arg0Value instanceof PBuiltinMethod) {
                    PBuiltinMethod arg0Value_ = (PBuiltinMethod) arg0Value;
                    inliningTarget__ = this;
                    state_0 = state_0 | 0b1;
                    state_0_ = state_0;
                    return getName(frameValue, arg0Value_, inliningTarget__, INLINED_TO_STRING_NODE, INLINED_GET_ATTR);
                }
                Node inliningTarget__1 = (null);
                if (arg0Value instanceof PMethod) {
                    PMethod arg0Value_1 = (PMethod) arg0Value;
                    inliningTarget__1 = this;
                    state_0 = state_0 | 0b10;
                    state_0_ = state_0;
                    return getName(frameValue, arg0Value_1, inliningTarget__1, INLINED_TO_STRING_NODE, INLINED_GET_ATTR);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b11) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // The single-bit test on the masked value: with state_0_ 0b101000000001 only
                    // bit 0 remains after masking, so the node is monomorphic.
                    if ((state_0 & 0b11 & (state_0 & 0b11) - 1) == 0 /* is-single-state_0 */) {
                        return NodeCost.MONOMORPHIC;
                    } else {
                        return NodeCost.POLYMORPHIC;
                    }
                }
            }
        }
    }

    /**
     * Builds the qualified-name node, accepting PMethod and PBuiltinMethod receivers.
     */
    @GeneratedBy(AbstractMethodBuiltins.QualNameNode.class)
    public static final class QualNameNodeFactory implements NodeFactory<QualNameNode> {

        private QualNameNodeFactory() {
        }

        @Override
        public Class<QualNameNode> getNodeClass() {
            return QualNameNode.class;
        }

        @Override
        public QualNameNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        private static final QualNameNodeFactory QUAL_NAME_NODE_FACTORY_INSTANCE = new QualNameNodeFactory();

        public static NodeFactory<QualNameNode> getInstance() {
            return QUAL_NAME_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static QualNameNode create() {
            return new QualNameNodeGen();
        }

        /**
         * Chooses doSelfIsModule when isSelfModuleOrNull holds for the method and doSelfIsObjet
         * otherwise; the second path also uses the class lookup, type test, qualname read and a
         * shared formatter. Each path exists once for PMethod and once for PBuiltinMethod.
         */
        @GeneratedBy(AbstractMethodBuiltins.QualNameNode.class)
        public static final class QualNameNodeGen extends QualNameNode {

            /**
             * Bits 0 to 23 of state_0_ are taken by the cases and four helpers, and the class
             * lookup needs 17 more, so it lives in state_1_.
             */
            private static final InlineSupport.StateField STATE_0_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            private static final InlineSupport.StateField STATE_1_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_1_");
            /**
             * String cast: bits 4 to 11 of state_0_ and three toStringNode fields.
             */
            @SuppressWarnings("unchecked")
            private static final CastToTruffleStringNode INLINED_TO_STRING_NODE = CastToTruffleStringNodeGen.inline(InlineTarget.create(CastToTruffleStringNode.class, STATE_0_UPDATER.subUpdater(4, 8), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "toStringNode_field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "toStringNode_field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "toStringNode_field3_", Node.class)));
            /**
             * Name lookup: bits 12 to 16 of state_0_ and ten lookupName fields.
             */
            @SuppressWarnings("unchecked")
            private static final PyObjectLookupAttr INLINED_LOOKUP_NAME = PyObjectLookupAttrNodeGen.inline(InlineTarget.create(PyObjectLookupAttr.class, STATE_0_UPDATER.subUpdater(12, 5), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupName_field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupName_field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupName_field3_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupName_field4_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupName_field5_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupName_field6_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupName_field7_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupName_field8_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupName_field9_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupName_field10_", Node.class)));
            /**
             * Class lookup: bits 0 to 16 of state_1_ and one child field.
             */
            private static final GetClassNode INLINED_GET_CLASS_NODE = GetClassNodeGen.inline(InlineTarget.create(GetClassNode.class, STATE_1_UPDATER.subUpdater(0, 17), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getClassNode_field1_", Node.class)));
            /**
             * Type test: bits 17 to 21 of state_0_ and one child field.
             */
            private static final TypeNodes.IsTypeNode INLINED_IS_TYPE_NODE = TypeNodesFactory.IsTypeNodeGen.inline(InlineTarget.create(TypeNodes.IsTypeNode.class, STATE_0_UPDATER.subUpdater(17, 5), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "isTypeNode_field1_", Node.class)));
            /**
             * Qualname read: bits 22 and 23 of state_0_ and two child fields.
             */
            @SuppressWarnings("unchecked")
            private static final PyObjectGetAttr INLINED_GET_QUALNAME = PyObjectGetAttrNodeGen.inline(InlineTarget.create(PyObjectGetAttr.class, STATE_0_UPDATER.subUpdater(22, 2), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getQualname_field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getQualname_field2_", Node.class)));
            /**
             * Bits 0 to 3 of state_0_ are the cases: 0b1 and 0b10 a module-or-null self for
             * PMethod and PBuiltinMethod, 0b100 and 0b1000 any other self for the same two types.
             */
            @CompilationFinal @UnsafeAccessedField private int state_0_;
            @CompilationFinal @UnsafeAccessedField private int state_1_;
            @Child @UnsafeAccessedField private Node toStringNode_field1_;
            @Child @UnsafeAccessedField private Node toStringNode_field2_;
            @Child @UnsafeAccessedField private Node toStringNode_field3_;
            @Child @UnsafeAccessedField private Node lookupName_field1_;
            @Child @UnsafeAccessedField private Node lookupName_field2_;
            @Child @UnsafeAccessedField private Node lookupName_field3_;
            @Child @UnsafeAccessedField private Node lookupName_field4_;
            @Child @UnsafeAccessedField private Node lookupName_field5_;
            @Child @UnsafeAccessedField private Node lookupName_field6_;
            @Child @UnsafeAccessedField private Node lookupName_field7_;
            @Child @UnsafeAccessedField private Node lookupName_field8_;
            @Child @UnsafeAccessedField private Node lookupName_field9_;
            @Child @UnsafeAccessedField private Node lookupName_field10_;
            @Child @UnsafeAccessedField private Node getClassNode_field1_;
            @Child @UnsafeAccessedField private Node isTypeNode_field1_;
            @Child @UnsafeAccessedField private Node getQualname_field1_;
            @Child @UnsafeAccessedField private Node getQualname_field2_;
            /**
             * Formatter shared by both doSelfIsObjet cases; null until the first of them runs.
             */
            @Child private StringUtils.SimpleTruffleStringFormatNode formatter;

            private QualNameNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                if ((state_0 & 0b1111) != 0) {
                    if ((state_0 & 0b1) != 0 && arg0Value instanceof PMethod) {
                        PMethod arg0Value_ = (PMethod) arg0Value;
                        // isSelfModuleOrNull is tested on every call, because a case bit only says
                        // the case was seen, not that this method's self fits it.
                        if (isSelfModuleOrNull(arg0Value_)) {
                            Node inliningTarget__ = this;
                            return doSelfIsModule(frameValue, arg0Value_, inliningTarget__, INLINED_TO_STRING_NODE, INLINED_LOOKUP_NAME);
                        }
                    }
                    if ((state_0 & 0b10) != 0 && arg0Value instanceof PBuiltinMethod) {
                        PBuiltinMethod arg0Value_1 = (PBuiltinMethod) arg0Value;
                        if (isSelfModuleOrNull(arg0Value_1)) {
                            Node inliningTarget__1 = this;
                            return doSelfIsModule(frameValue, arg0Value_1, inliningTarget__1, INLINED_TO_STRING_NODE, INLINED_LOOKUP_NAME);
                        }
                    }
                    if ((state_0 & 0b100) != 0 && arg0Value instanceof PMethod) {
                        PMethod arg0Value_2 = (PMethod) arg0Value;
                        StringUtils.SimpleTruffleStringFormatNode formatter_ = this.formatter;
                        // A null formatter sends the call to executeAndSpecialize, which creates
                        // it.
                        if (formatter_ != null) {
                            if (!isSelfModuleOrNull(arg0Value_2)) {
                                Node inliningTarget__2 = this;
                                return doSelfIsObjet(frameValue, arg0Value_2, inliningTarget__2, INLINED_GET_CLASS_NODE, INLINED_IS_TYPE_NODE, INLINED_TO_STRING_NODE, INLINED_GET_QUALNAME, INLINED_LOOKUP_NAME, formatter_);
                            }
                        }
                    }
                    if ((state_0 & 0b1000) != 0 && arg0Value instanceof PBuiltinMethod) {
                        PBuiltinMethod arg0Value_3 = (PBuiltinMethod) arg0Value;
                        StringUtils.SimpleTruffleStringFormatNode formatter_1 = this.formatter;
                        if (formatter_1 != null) {
                            if (!isSelfModuleOrNull(arg0Value_3)) {
                                Node inliningTarget__3 = this;
                                return doSelfIsObjet(frameValue, arg0Value_3, inliningTarget__3, INLINED_GET_CLASS_NODE, INLINED_IS_TYPE_NODE, INLINED_TO_STRING_NODE, INLINED_GET_QUALNAME, INLINED_LOOKUP_NAME, formatter_1);
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value);
            }

            /**
             * Returns TruffleString since every target method yields one.
             */
            private TruffleString executeAndSpecialize(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                Node inliningTarget__ = (null);
                if (arg0Value instanceof PMethod) {
                    PMethod arg0Value_ = (PMethod) arg0Value;
                    if (isSelfModuleOrNull(arg0Value_)) {
                        inliningTarget__ = this;
                        state_0 = state_0 | 0b1;
                        state_0_ = state_0;
                        return doSelfIsModule(frameValue, arg0Value_, inliningTarget__, INLINED_TO_STRING_NODE, INLINED_LOOKUP_NAME);
                    }
                }
                Node inliningTarget__1 = (null);
                if (arg0Value instanceof PBuiltinMethod) {
                    PBuiltinMethod arg0Value_1 = (PBuiltinMethod) arg0Value;
                    if (isSelfModuleOrNull(arg0Value_1)) {
                        inliningTarget__1 = this;
                        state_0 = state_0 | 0b10;
                        state_0_ = state_0;
                        return doSelfIsModule(frameValue, arg0Value_1, inliningTarget__1, INLINED_TO_STRING_NODE, INLINED_LOOKUP_NAME);
                    }
                }
                Node inliningTarget__2 = (null);
                if (arg0Value instanceof PMethod) {
                    PMethod arg0Value_2 = (PMethod) arg0Value;
                    if (!isSelfModuleOrNull(arg0Value_2)) {
                        inliningTarget__2 = this;
                        // Whichever of the two object cases runs first creates the formatter; the
                        // other finds it set and reuses it.
                        StringUtils.SimpleTruffleStringFormatNode formatter_shared = this.formatter;
                        if (formatter_shared == null) {
                            formatter_shared = insert(StringUtilsFactory.SimpleTruffleStringFormatNodeGen.create());
                            if (formatter_shared == null) {
                                throw new IllegalStateException("Specialization 'doSelfIsObjet(VirtualFrame, PMethod, Node, GetClassNode, IsTypeNode, CastToTruffleStringNode, PyObjectGetAttr, PyObjectLookupAttr, SimpleTruffleStringFormatNode)' contains a shared cache with name 'simpleTruffleStringFormatNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                            // Fence so a thread that sees the formatter non-null also sees it
                            // fully built.
                            VarHandle.storeStoreFence();
                            this.formatter = formatter_shared;
                        }
                        state_0 = state_0 | 0b100;
                        state_0_ = state_0;
                        return doSelfIsObjet(frameValue, arg0Value_2, inliningTarget__2, INLINED_GET_CLASS_NODE, INLINED_IS_TYPE_NODE, INLINED_TO_STRING_NODE, INLINED_GET_QUALNAME, INLINED_LOOKUP_NAME, formatter_shared);
                    }
                }
                Node inliningTarget__3 = (null);
                if (arg0Value instanceof PBuiltinMethod) {
                    PBuiltinMethod arg0Value_3 = (PBuiltinMethod) arg0Value;
                    if (!isSelfModuleOrNull(arg0Value_3)) {
                        inliningTarget__3 = this;
                        StringUtils.SimpleTruffleStringFormatNode formatter_1_shared = this.formatter;
                        if (formatter_1_shared == null) {
                            formatter_1_shared = insert(StringUtilsFactory.SimpleTruffleStringFormatNodeGen.create());
                            if (formatter_1_shared == null) {
                                throw new IllegalStateException("Specialization 'doSelfIsObjet(VirtualFrame, PBuiltinMethod, Node, GetClassNode, IsTypeNode, CastToTruffleStringNode, PyObjectGetAttr, PyObjectLookupAttr, SimpleTruffleStringFormatNode)' contains a shared cache with name 'simpleTruffleStringFormatNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                            VarHandle.storeStoreFence();
                            this.formatter = formatter_1_shared;
                        }
                        state_0 = state_0 | 0b1000;
                        state_0_ = state_0;
                        return doSelfIsObjet(frameValue, arg0Value_3, inliningTarget__3, INLINED_GET_CLASS_NODE, INLINED_IS_TYPE_NODE, INLINED_TO_STRING_NODE, INLINED_GET_QUALNAME, INLINED_LOOKUP_NAME, formatter_1_shared);
                    }
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b1111) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // Counts active case bits only: with 0b0110 the count is 2 and the node is
                    // polymorphic; helper bits above bit 3 are masked away.
                    int counter = 0;
                    counter += Integer.bitCount(state_0 & 0b1111);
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
     * Builds the reduce node, which reads both of its arguments from the frame through
     * ReadArgumentNode children.
     */
    @GeneratedBy(AbstractMethodBuiltins.ReduceNode.class)
    public static final class ReduceNodeFactory implements NodeFactory<ReduceNode> {

        private ReduceNodeFactory() {
        }

        @Override
        public Class<ReduceNode> getNodeClass() {
            return ReduceNode.class;
        }

        @Override
        public ReduceNode createNode(Object... arguments) {
            // Accepts one argument that is null or a ReadArgumentNode array; an array shorter than
            // two leaves the missing children null.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Two children: the method and a second argument.
            return Arrays.asList(ReadArgumentNode.class, ReadArgumentNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList(ReadArgumentNode[].class));
        }

        private static final ReduceNodeFactory REDUCE_NODE_FACTORY_INSTANCE = new ReduceNodeFactory();

        public static NodeFactory<ReduceNode> getInstance() {
            return REDUCE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static ReduceNode create(ReadArgumentNode[] arguments) {
            return new ReduceNodeGen(arguments);
        }

        /**
         * Like the qualified-name node, splits on isSelfModuleOrNull for each receiver type; the
         * module-or-null path uses the string cast and name read, the other path also reads an
         * attribute through INLINED_GET_GET_ATTR. The PMethod object case calls doSelfIsObjet and
         * the PBuiltinMethod one calls doSelfIsObject.
         */
        @GeneratedBy(AbstractMethodBuiltins.ReduceNode.class)
        public static final class ReduceNodeGen extends ReduceNode {

            private static final InlineSupport.StateField STATE_0_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * String cast: bits 4 to 11 of state_0_ and three toStringNode fields.
             */
            @SuppressWarnings("unchecked")
            private static final CastToTruffleStringNode INLINED_TO_STRING_NODE = CastToTruffleStringNodeGen.inline(InlineTarget.create(CastToTruffleStringNode.class, STATE_0_UPDATER.subUpdater(4, 8), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "toStringNode_field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "toStringNode_field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "toStringNode_field3_", Node.class)));
            /**
             * Name read: bits 12 and 13 of state_0_ and two getName fields.
             */
            @SuppressWarnings("unchecked")
            private static final PyObjectGetAttr INLINED_GET_NAME = PyObjectGetAttrNodeGen.inline(InlineTarget.create(PyObjectGetAttr.class, STATE_0_UPDATER.subUpdater(12, 2), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getName_field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getName_field2_", Node.class)));
            /**
             * Second attribute read: bits 14 and 15 of state_0_ and two getGetAttr fields.
             */
            @SuppressWarnings("unchecked")
            private static final PyObjectGetAttr INLINED_GET_GET_ATTR = PyObjectGetAttrNodeGen.inline(InlineTarget.create(PyObjectGetAttr.class, STATE_0_UPDATER.subUpdater(14, 2), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getGetAttr_field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getGetAttr_field2_", Node.class)));
            /**
             * Children for the method and the second argument, taken from array slots 0 and 1.
             */
            @Child private ReadArgumentNode arguments0_;
            @Child private ReadArgumentNode arguments1_;
            /**
             * Bits 0 to 3 are the four cases, laid out as in the qualified-name node; bits 4 to 15
             * belong to the inlined helpers.
             */
            @CompilationFinal @UnsafeAccessedField private int state_0_;
            @Child @UnsafeAccessedField private Node toStringNode_field1_;
            @Child @UnsafeAccessedField private Node toStringNode_field2_;
            @Child @UnsafeAccessedField private Node toStringNode_field3_;
            @Child @UnsafeAccessedField private Node getName_field1_;
            @Child @UnsafeAccessedField private Node getName_field2_;
            @Child @UnsafeAccessedField private Node getGetAttr_field1_;
            @Child @UnsafeAccessedField private Node getGetAttr_field2_;

            private ReduceNodeGen(ReadArgumentNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                // Slot 1 is used only when the array has at least two entries; otherwise this
                // child stays null.
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                int state_0 = state_0_;
                // Both arguments are evaluated once, before dispatch; both values go to every case
                // although only the first decides which one applies.
                Object arguments0Value_ = arguments0_.execute(frameValue);
                Object arguments1Value_ = arguments1_.execute(frameValue);
                // Masked with 0b1111 so helper bits alone never enable the fast path.
                if ((state_0 & 0b1111) != 0) {
                    if ((state_0 & 0b1) != 0 && arguments0Value_ instanceof PMethod) {
                        PMethod arguments0Value__ = (PMethod) arguments0Value_;
                        if (isSelfModuleOrNull(arguments0Value__)) {
                            Node inliningTarget__ = this;
                            return doSelfIsModule(frameValue, arguments0Value__, arguments1Value_, inliningTarget__, INLINED_TO_STRING_NODE, INLINED_GET_NAME);
                        }
                    }
                    if ((state_0 & 0b10) != 0 && arguments0Value_ instanceof PBuiltinMethod) {
                        PBuiltinMethod arguments0Value__1 = (PBuiltinMethod) arguments0Value_;
                        if (isSelfModuleOrNull(arguments0Value__1)) {
                            Node inliningTarget__1 = this;
                            return doSelfIsModule(frameValue, arguments0Value__1, arguments1Value_, inliningTarget__1, INLINED_TO_STRING_NODE, INLINED_GET_NAME);
                        }
                    }
                    // The object cases are the complement of the module-or-null cases for each
                    // type, so with all four bits set every method receiver hits one.
                    if ((state_0 & 0b100) != 0 && arguments0Value_ instanceof PMethod) {
                        PMethod arguments0Value__2 = (PMethod) arguments0Value_;
                        if (!isSelfModuleOrNull(arguments0Value__2)) {
                            Node inliningTarget__2 = this;
                            return doSelfIsObjet(frameValue, arguments0Value__2, arguments1Value_, inliningTarget__2, INLINED_TO_STRING_NODE, INLINED_GET_GET_ATTR, INLINED_GET_NAME);
                        }
                    }
                    if ((state_0 & 0b1000) != 0 && arguments0Value_ instanceof PBuiltinMethod) {
                        PBuiltinMethod arguments0Value__3 = (PBuiltinMethod) arguments0Value_;
                        if (!isSelfModuleOrNull(arguments0Value__3)) {
                            Node inliningTarget__3 = this;
                            return doSelfIsObject(frameValue, arguments0Value__3, arguments1Value_, inliningTarget__3, INLINED_TO_STRING_NODE, INLINED_GET_GET_ATTR, INLINED_GET_NAME);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arguments0Value_, arguments1Value_);
            }

            /**
             * Same case order as execute; the second argument is passed through untouched and
             * never affects the choice.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                int state_0 = state_0_;
                Node inliningTarget__ = (null);
                if (arguments0Value instanceof PMethod) {
                    PMethod arguments0Value_ = (PMethod) arguments0Value;
                    if (isSelfModuleOrNull(arguments0Value_)) {
                        inliningTarget__ = this;
                        state_0 = state_0 | 0b1;
                        state_0_ = state_0;
                        return doSelfIsModule(frameValue, arguments0Value_, arguments1Value, inliningTarget__, INLINED_TO_STRING_NODE, INLINED_GET_NAME);
                    }
                }
                Node inliningTarget__1 = (null);
                if (arguments0Value instanceof PBuiltinMethod) {
                    PBuiltinMethod arguments0Value_1 = (PBuiltinMethod) arguments0Value;
                    if (isSelfModuleOrNull(arguments0Value_1)) {
                        inliningTarget__1 = this;
                        state_0 = state_0 | 0b10;
                        state_0_ = state_0;
                        return doSelfIsModule(frameValue, arguments0Value_1, arguments1Value, inliningTarget__1, INLINED_TO_STRING_NODE, INLINED_GET_NAME);
                    }
                }
                Node inliningTarget__2 = (null);
                if (arguments0Value instanceof PMethod) {
                    PMethod arguments0Value_2 = (PMethod) arguments0Value;
                    if (!isSelfModuleOrNull(arguments0Value_2)) {
                        inliningTarget__2 = this;
                        state_0 = state_0 | 0b100;
                        state_0_ = state_0;
                        return doSelfIsObjet(frameValue, arguments0Value_2, arguments1Value, inliningTarget__2, INLINED_TO_STRING_NODE, INLINED_GET_GET_ATTR, INLINED_GET_NAME);
                    }
                }
                Node inliningTarget__3 = (null);
                if (arguments0Value instanceof PBuiltinMethod) {
                    PBuiltinMethod arguments0Value_3 = (PBuiltinMethod) arguments0Value;
                    if (!isSelfModuleOrNull(arguments0Value_3)) {
                        inliningTarget__3 = this;
                        state_0 = state_0 | 0b1000;
                        state_0_ = state_0;
                        return doSelfIsObject(frameValue, arguments0Value_3, arguments1Value, inliningTarget__3, INLINED_TO_STRING_NODE, INLINED_GET_GET_ATTR, INLINED_GET_NAME);
                    }
                }
                // Reports both children with their values when the first argument is neither
                // method type.
                throw new UnsupportedSpecializationException(this, new Node[] {this.arguments0_, this.arguments1_}, arguments0Value, arguments1Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b1111) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // Single-bit test on the four case bits only, ignoring the helper state held
                    // above them.
                    if ((state_0 & 0b1111 & (state_0 & 0b1111) - 1) == 0 /* is-single-state_0 */) {
                        return NodeCost.MONOMORPHIC;
                    } else {
                        return NodeCost.POLYMORPHIC;
                    }
                }
            }
        }
    }
}
