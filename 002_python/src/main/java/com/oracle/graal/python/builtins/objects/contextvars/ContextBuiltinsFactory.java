/*
 * Builds the Python builtin nodes for context objects, with one singleton NodeFactory per
 * operation; each factory creates a node subclass that specializes on PContextVarsContext. Each
 * node keeps an int state_0_ whose bit 0 marks the single specialization as active. The first
 * execution, or any later one whose guard fails, deoptimizes and enters executeAndSpecialize,
 * which checks the argument types, caches any helper nodes, sets bit 0 and calls the inherited
 * operation; an argument that is not a PContextVarsContext raises
 * UnsupportedSpecializationException. Run, GetMethod and Contains read their own arguments through
 * ReadArgumentNode children, while the others receive them as execute parameters. getFactories
 * gathers all ten factories for registration.
 */
package com.oracle.graal.python.builtins.objects.contextvars;

import com.oracle.graal.python.builtins.objects.contextvars.ContextBuiltins.Contains;
import com.oracle.graal.python.builtins.objects.contextvars.ContextBuiltins.Copy;
import com.oracle.graal.python.builtins.objects.contextvars.ContextBuiltins.GetContextVar;
import com.oracle.graal.python.builtins.objects.contextvars.ContextBuiltins.GetMethod;
import com.oracle.graal.python.builtins.objects.contextvars.ContextBuiltins.Items;
import com.oracle.graal.python.builtins.objects.contextvars.ContextBuiltins.Iter;
import com.oracle.graal.python.builtins.objects.contextvars.ContextBuiltins.Keys;
import com.oracle.graal.python.builtins.objects.contextvars.ContextBuiltins.LenNode;
import com.oracle.graal.python.builtins.objects.contextvars.ContextBuiltins.Run;
import com.oracle.graal.python.builtins.objects.contextvars.ContextBuiltins.Values;
import com.oracle.graal.python.builtins.objects.function.PKeyword;
import com.oracle.graal.python.nodes.PRaiseNode;
import com.oracle.graal.python.nodes.PRaiseNodeGen;
import com.oracle.graal.python.nodes.argument.ReadArgumentNode;
import com.oracle.graal.python.nodes.call.CallNode;
import com.oracle.graal.python.nodes.function.PythonBuiltinBaseNode;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.profiles.InlinedConditionProfile;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * Only a namespace for the nested factories; its only state is the static singleton in each nested
 * factory.
 */
@GeneratedBy(ContextBuiltins.class)
public final class ContextBuiltinsFactory {

    /**
     * Returns the ten factory singletons in a fixed order. The array is a raw NodeFactory[], so
     * Arrays.asList yields a fixed-size list that is converted unchecked to the wildcard element
     * type; adding to or removing from it throws.
     */
    public static List<NodeFactory<? extends PythonBuiltinBaseNode>> getFactories() {
        return Arrays.asList(new NodeFactory[]{LenNodeFactory.getInstance(), GetContextVarFactory.getInstance(),
                IterFactory.getInstance(), KeysFactory.getInstance(), ValuesFactory.getInstance(),
                ItemsFactory.getInstance(), RunFactory.getInstance(), CopyFactory.getInstance(),
                GetMethodFactory.getInstance(), ContainsFactory.getInstance()});
    }

    /// LenNode
    @GeneratedBy(LenNode.class)
    public static final class LenNodeFactory implements NodeFactory<LenNode> {
        /**
         * Node for LenNode with one specialization over PContextVarsContext; the context arrives
         * as an execute parameter rather than from a child node.
         */
        @GeneratedBy(LenNode.class)
        public static final class LenNodeGen extends LenNode {
            /**
             * Bit 0 is set once the PContextVarsContext specialization has been taken. Because the
             * field is CompilationFinal, compiled code treats it as a constant, so it is only
             * written on the interpreter side after a deoptimization.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;
            private LenNodeGen() {}
            @Override
            public Object execute(VirtualFrame frameValue, Object context) {
                int state_0 = state_0_;
                // The fast path runs only when the node is already specialized and the argument is
                // still a PContextVarsContext; every other case falls through to the slow path
                // below.
                if (state_0 != 0) {
                    if (context instanceof PContextVarsContext) {
                        PContextVarsContext context0 = (PContextVarsContext) context;
                        return len(context0);
                    }
                }
                // Drops compiled code before the state changes, so the next compilation sees the
                // new bit instead of the old constant-folded zero.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(context);
            }
            /**
             * Its return type is int, so len yields an int here, which execute boxes when it
             * returns it as Object.
             */
            private int executeAndSpecialize(Object contextValue) {
                int state_0 = state_0_;
                if (contextValue instanceof PContextVarsContext) {
                    PContextVarsContext context1 = (PContextVarsContext) contextValue;
                    // ORs in the bit instead of assigning it, so any other state bits survive; on
                    // a second pass through this method the value stays 0b1.
                    state_0 = state_0 | 0b1;
                    this.state_0_ = state_0;
                    return len(context1);
                }
                // The null entry stands for the single value, which came in as a parameter and not
                // from a child node, so there is no child to report.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, contextValue);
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
        /**
         * The single shared instance; the private constructor leaves getInstance as the only way
         * to obtain it.
         */
        private static final LenNodeFactory LEN_NODE_FACTORY_INSTANCE = new LenNodeFactory();
        private LenNodeFactory() {}
        @Override
        public Class<LenNode> getNodeClass() {
            return LenNode.class;
        }
        /**
         * One Node entry for the one execute argument, the context.
         */
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }
        /**
         * One signature with no parameters, matching create().
         */
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                Arrays.asList());
        }
        @Override
        public LenNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }
        public static NodeFactory<LenNode> getInstance() {
            return LEN_NODE_FACTORY_INSTANCE;
        }
        /**
         * NeverDefault tells the DSL that callers caching this result never get null.
         */
        @NeverDefault
        public static LenNode create() {
            return new LenNodeGen();
        }
    }

    /// GetContextVar
    @GeneratedBy(GetContextVar.class)
    public static final class GetContextVarFactory implements NodeFactory<GetContextVar> {
        /**
         * Node for GetContextVar that passes the context and key to the inherited get together
         * with an inlined lazy raise node.
         */
        @GeneratedBy(GetContextVar.class)
        public static final class GetContextVarNodeGen extends GetContextVar {
            /**
             * Gives field-updater access to state_0_, so inlined helpers can keep their own state
             * bits inside this node's single int.
             */
            private static final InlineSupport.StateField STATE_0_GetContextVar_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * A static inlined PRaiseNode.Lazy shared by every instance: subUpdater(1, 1) gives it
             * one bit starting at bit 1 of state_0_, just above the specialization bit, and
             * raise__field1_ holds its lazily created child. Every call passes the current node as
             * inlining target, so the helper reads and writes that instance's fields.
             */
            private static final PRaiseNode.Lazy INLINED_RAISE_ = PRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(PRaiseNode.Lazy.class,
                    new InlineSupport.InlinableField[]{GetContextVarNodeGen.STATE_0_GetContextVar_UPDATER.subUpdater(1, 1),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "raise__field1_", Node.class)}));
            /**
             * UnsafeAccessedField is required because the inlined raise helper writes bit 1
             * through the updater instead of through plain field access.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            /**
             * Slot for the child that the inlined raise helper creates on demand; it stays null
             * until the helper first needs it.
             */
            @Node.Child @InlineSupport.UnsafeAccessedField private Node raise__field1_;
            private GetContextVarNodeGen() {}
            @Override
            public Object execute(VirtualFrame frameValue, Object contextValue, Object key) {
                int state_0 = state_0_;
                // Masks bit 0 instead of testing for non-zero, since bit 1 belongs to the raise
                // helper; a state of 0b10 alone must not count as specialized.
                if ((state_0 & 0b1) != 0) {
                    if (contextValue instanceof PContextVarsContext) {
                        PContextVarsContext context = (PContextVarsContext) contextValue;
                        // Tells the inlined helper which node instance owns the fields it uses.
                        Node inliningTarget__ = this;
                        return get(context, key, inliningTarget__, INLINED_RAISE_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(contextValue, key);
            }
            private Object executeAndSpecialize(Object contextValue, Object key) {
                int state_0 = state_0_;
                // Stays null on the failing path, where no inlined helper is used.
                Node inliningTarget__ = null;
                if (contextValue instanceof PContextVarsContext) {
                    PContextVarsContext context1 = (PContextVarsContext) contextValue;
                    inliningTarget__ = this;
                    state_0 = state_0 | 0b1;
                    this.state_0_ = state_0;
                    return get(context1, key, inliningTarget__, INLINED_RAISE_);
                }
                // Two nulls, because both the context and the key arrived as parameters.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, contextValue, key);
            }
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // Same bit-0 mask as in execute; helper bits alone still read as UNINITIALIZED.
                if ((state_0 & 0b1) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }
        }
        private static final GetContextVarFactory GET_CONTEXT_VAR_FACTORY_INSTANCE = new GetContextVarFactory();
        private GetContextVarFactory() {}
        @Override
        public Class<GetContextVar> getNodeClass() {
            return GetContextVar.class;
        }
        public List<Class<? extends Node>> getExecutionSignature() {
            // Two Node entries, one for the context and one for the key.
            return Arrays.asList(Node.class, Node.class);
        }
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                Arrays.asList());
        }
        @Override
        public GetContextVar createNode(Object... arguments) {
            // As with the other parameterless factories, any argument to createNode is rejected.
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }
        public static NodeFactory<GetContextVar> getInstance() {
            return GET_CONTEXT_VAR_FACTORY_INSTANCE;
        }
        @NeverDefault
        public static GetContextVar create() {
            return new GetContextVarNodeGen();
        }
    }

    /// Iter
    @GeneratedBy(Iter.class)
    public static final class IterFactory implements NodeFactory<Iter> {
        /**
         * Node for Iter with the same single PContextVarsContext specialization and a context
         * passed by parameter.
         */
        @GeneratedBy(Iter.class)
        public static final class IterNodeGen extends Iter {
            /**
             * Bit 0 is the only bit used, so a plain non-zero test is enough to tell whether the
             * node is specialized.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;
            private IterNodeGen() {}
            @Override
            public Object execute(VirtualFrame frameValue, Object context) {
                int state_0 = state_0_;
                if (state_0 != 0) {
                    if (context instanceof PContextVarsContext) {
                        PContextVarsContext context0 = (PContextVarsContext) context;
                        // Delegates to the inherited iter for the matched context.
                        return iter(context0);
                    }
                }
                // Reached on the first call or when a non-context argument appears; either way the
                // node leaves compiled code first.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(context);
            }
            private Object executeAndSpecialize(Object contextValue) {
                int state_0 = state_0_;
                if (contextValue instanceof PContextVarsContext) {
                    PContextVarsContext context1 = (PContextVarsContext) contextValue;
                    state_0 = state_0 | 0b1;
                    this.state_0_ = state_0;
                    return iter(context1);
                }
                // A non-context argument ends here even after earlier successful calls, because no
                // other specialization exists.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, contextValue);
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
        /**
         * The single shared IterFactory returned by getInstance.
         */
        private static final IterFactory ITER_FACTORY_INSTANCE = new IterFactory();
        private IterFactory() {}
        @Override
        public Class<Iter> getNodeClass() {
            return Iter.class;
        }
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                Arrays.asList());
        }
        @Override
        public Iter createNode(Object... arguments) {
            // Exactly zero arguments are accepted; e.g. createNode() builds an IterNodeGen.
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }
        public static NodeFactory<Iter> getInstance() {
            return ITER_FACTORY_INSTANCE;
        }
        @NeverDefault
        public static Iter create() {
            return new IterNodeGen();
        }
    }

    /// Keys
    @GeneratedBy(Keys.class)
    public static final class KeysFactory implements NodeFactory<Keys> {
        /**
         * Node for Keys; the context arrives as a parameter and is handed to the inherited keys.
         */
        @GeneratedBy(Keys.class)
        public static final class KeysNodeGen extends Keys {
            @CompilerDirectives.CompilationFinal private int state_0_;
            private KeysNodeGen() {}
            @Override
            public Object execute(VirtualFrame frameValue, Object context) {
                int state_0 = state_0_;
                // With no inlined helpers, the non-zero test is the same as testing bit 0.
                if (state_0 != 0) {
                    if (context instanceof PContextVarsContext) {
                        PContextVarsContext context0 = (PContextVarsContext) context;
                        return keys(context0);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(context);
            }
            private Object executeAndSpecialize(Object contextValue) {
                int state_0 = state_0_;
                if (contextValue instanceof PContextVarsContext) {
                    PContextVarsContext context1 = (PContextVarsContext) contextValue;
                    // Records the specialization before calling keys, so the next call takes the
                    // fast path even if this call throws.
                    state_0 = state_0 | 0b1;
                    this.state_0_ = state_0;
                    return keys(context1);
                }
                // Any value that is not a PContextVarsContext, including null, fails the
                // instanceof test and lands here.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, contextValue);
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
        /**
         * The single shared KeysFactory.
         */
        private static final KeysFactory KEYS_FACTORY_INSTANCE = new KeysFactory();
        private KeysFactory() {}
        @Override
        public Class<Keys> getNodeClass() {
            return Keys.class;
        }
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                Arrays.asList());
        }
        @Override
        public Keys createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }
        public static NodeFactory<Keys> getInstance() {
            return KEYS_FACTORY_INSTANCE;
        }
        @NeverDefault
        public static Keys create() {
            return new KeysNodeGen();
        }
    }

    /// Values
    @GeneratedBy(Values.class)
    public static final class ValuesFactory implements NodeFactory<Values> {
        /**
         * Node for Values with the single PContextVarsContext specialization; only the context is
         * passed in.
         */
        @GeneratedBy(Values.class)
        public static final class ValuesNodeGen extends Values {
            @CompilerDirectives.CompilationFinal private int state_0_;
            private ValuesNodeGen() {}
            @Override
            public Object execute(VirtualFrame frameValue, Object context) {
                int state_0 = state_0_;
                // The guard rechecks the type on every call, because a specialized node may still
                // be handed some other object.
                if (state_0 != 0) {
                    if (context instanceof PContextVarsContext) {
                        PContextVarsContext context0 = (PContextVarsContext) context;
                        return values(context0);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(context);
            }
            private Object executeAndSpecialize(Object contextValue) {
                int state_0 = state_0_;
                if (contextValue instanceof PContextVarsContext) {
                    PContextVarsContext context1 = (PContextVarsContext) contextValue;
                    // Bit 0 is the only flag; once set it is never cleared here.
                    state_0 = state_0 | 0b1;
                    this.state_0_ = state_0;
                    return values(context1);
                }
                // No child nodes, so the null entry marks the parameter-supplied context.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, contextValue);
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
        /**
         * The single shared ValuesFactory.
         */
        private static final ValuesFactory VALUES_FACTORY_INSTANCE = new ValuesFactory();
        private ValuesFactory() {}
        @Override
        public Class<Values> getNodeClass() {
            return Values.class;
        }
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                Arrays.asList());
        }
        @Override
        public Values createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }
        public static NodeFactory<Values> getInstance() {
            return VALUES_FACTORY_INSTANCE;
        }
        @NeverDefault
        public static Values create() {
            return new ValuesNodeGen();
        }
    }

    /// Items
    @GeneratedBy(Items.class)
    public static final class ItemsFactory implements NodeFactory<Items> {
        /**
         * Node for Items; it matches only PContextVarsContext and hands it to the inherited items.
         */
        @GeneratedBy(Items.class)
        public static final class ItemsNodeGen extends Items {
            @CompilerDirectives.CompilationFinal private int state_0_;
            private ItemsNodeGen() {}
            @Override
            public Object execute(VirtualFrame frameValue, Object context) {
                int state_0 = state_0_;
                if (state_0 != 0) {
                    if (context instanceof PContextVarsContext) {
                        PContextVarsContext context0 = (PContextVarsContext) context;
                        // Fast path taken only after specialization and when the argument is a
                        // context.
                        return items(context0);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(context);
            }
            private Object executeAndSpecialize(Object contextValue) {
                int state_0 = state_0_;
                if (contextValue instanceof PContextVarsContext) {
                    PContextVarsContext context1 = (PContextVarsContext) contextValue;
                    // Same single bit as the other one-argument nodes.
                    state_0 = state_0 | 0b1;
                    this.state_0_ = state_0;
                    return items(context1);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, contextValue);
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
        /**
         * The single shared ItemsFactory.
         */
        private static final ItemsFactory ITEMS_FACTORY_INSTANCE = new ItemsFactory();
        private ItemsFactory() {}
        @Override
        public Class<Items> getNodeClass() {
            return Items.class;
        }
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                Arrays.asList());
        }
        @Override
        public Items createNode(Object... arguments) {
            // Rejects any argument, because create() takes none.
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }
        public static NodeFactory<Items> getInstance() {
            return ITEMS_FACTORY_INSTANCE;
        }
        @NeverDefault
        public static Items create() {
            return new ItemsNodeGen();
        }
    }

    /// Run
    @GeneratedBy(Run.class)
    public static final class RunFactory implements NodeFactory<Run> {
        /**
         * Node for Run that reads four arguments from child nodes and calls the inherited get with
         * a cached CallNode and an inlined lazy raise node.
         */
        @GeneratedBy(Run.class)
        public static final class RunNodeGen extends Run {
            /**
             * Field-updater access to state_0_ that the inlined raise helper uses to keep its bit
             * there.
             */
            private static final InlineSupport.StateField STATE_0_Run_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * Inlined lazy raise helper: it owns bit 1 of state_0_ (bit 0 is the specialization
             * bit) and keeps its child in raise__field1_.
             */
            private static final PRaiseNode.Lazy INLINED_RAISE_ = PRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(PRaiseNode.Lazy.class,
                    new InlineSupport.InlinableField[]{RunNodeGen.STATE_0_Run_UPDATER.subUpdater(1, 1),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "raise__field1_", Node.class)}));
            /**
             * Four argument readers taken from the constructor array by position, 0 through 3.
             */
            @Node.Child private ReadArgumentNode arguments0_;
            @Node.Child private ReadArgumentNode arguments1_;
            @Node.Child private ReadArgumentNode arguments2_;
            @Node.Child private ReadArgumentNode arguments3_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            /**
             * Created on the first specialization; until then it is null, which the fast path
             * treats as not specialized.
             */
            @Node.Child private CallNode call_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node raise__field1_;
            /**
             * Each child is the array entry at its position; a null array, or one shorter than the
             * position, leaves that child null.
             */
            private RunNodeGen(ReadArgumentNode[] arguments) {
                this.arguments0_ = ((arguments != null) && (0 < arguments.length)) ? arguments[0] : null;
                this.arguments1_ = ((arguments != null) && (1 < arguments.length)) ? arguments[1] : null;
                this.arguments2_ = ((arguments != null) && (2 < arguments.length)) ? arguments[2] : null;
                this.arguments3_ = ((arguments != null) && (3 < arguments.length)) ? arguments[3] : null;
            }
            @Override
            public Object execute(VirtualFrame frameValue) {
                int state_0 = state_0_;
                // All four arguments are read before any guard, so each reader runs once per call
                // even on the slow path, which gets these values instead of reading them again.
                Object arguments0Value_ = this.arguments0_.execute(frameValue);
                Object arguments1Value_ = this.arguments1_.execute(frameValue);
                Object arguments2Value_ = this.arguments2_.execute(frameValue);
                Object arguments3Value_ = this.arguments3_.execute(frameValue);
                if ((state_0 & 0b1) != 0) {
                    // Argument 0 must be a PContextVarsContext, argument 2 an Object[] and
                    // argument 3 a PKeyword[]; argument 1 is passed through unchecked.
                    if (arguments0Value_ instanceof PContextVarsContext) {
                        PContextVarsContext arguments0Value__ = (PContextVarsContext) arguments0Value_;
                        if (arguments2Value_ instanceof Object[]) {
                            Object[] arguments2Value__ = (Object[]) arguments2Value_;
                            if (arguments3Value_ instanceof PKeyword[]) {
                                PKeyword[] arguments3Value__ = (PKeyword[]) arguments3Value_;
                                CallNode call__ = this.call_;
                                // Guards on the cached CallNode too, so a state bit seen without
                                // its CallNode falls back to the slow path instead of calling
                                // through null.
                                if (call__ != null) {
                                    Node inliningTarget__ = this;
                                    return get(frameValue, arguments0Value__, arguments1Value_, arguments2Value__, arguments3Value__, inliningTarget__, call__, INLINED_RAISE_);
                                }
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_);
            }
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arguments0Value_,
                    Object arguments1Value_, Object arguments2Value_, Object arguments3Value_) {
                int state_0 = state_0_;
                // Stays null unless every type check below passes.
                Node inliningTarget__ = null;
                if (arguments0Value_ instanceof PContextVarsContext) {
                    PContextVarsContext arguments0Value__ = (PContextVarsContext) arguments0Value_;
                    if (arguments2Value_ instanceof Object[]) {
                        Object[] arguments2Value__ = (Object[]) arguments2Value_;
                        if (arguments3Value_ instanceof PKeyword[]) {
                            PKeyword[] arguments3Value__ = (PKeyword[]) arguments3Value_;
                            inliningTarget__ = this;
                            // insert adopts the new CallNode as a child of this node before it is
                            // cached.
                            CallNode call__ = (CallNode) this.insert((CallNode.create()));
                            // A null CallNode could not be told apart from the unset cache, so a
                            // null result from create fails here at once.
                            Objects.requireNonNull(call__, "Specialization 'get(VirtualFrame, PContextVarsContext, Object, Object[], PKeyword[], Node, CallNode, Lazy)' cache 'call' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            // Orders the write of call_ before the state write below, so code that
                            // sees bit 0 set also sees the cached CallNode.
                            VarHandle.storeStoreFence();
                            this.call_ = call__;
                            state_0 = state_0 | 0b1;
                            this.state_0_ = state_0;
                            // The first call uses the just-cached CallNode directly rather than
                            // reading the field again.
                            return get(frameValue, arguments0Value__, arguments1Value_, arguments2Value__, arguments3Value__, inliningTarget__, call__, INLINED_RAISE_);
                        }
                    }
                }
                // Lists the four readers as children here, because these values came from child
                // nodes.
                throw new UnsupportedSpecializationException(this, new Node[] {arguments0_, arguments1_, arguments2_, arguments3_}, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_);
            }
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // Masks bit 0, since bit 1 belongs to the inlined raise helper.
                if ((state_0 & 0b1) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }
        }
        private static final RunFactory RUN_FACTORY_INSTANCE = new RunFactory();
        private RunFactory() {}
        @Override
        public Class<Run> getNodeClass() {
            return Run.class;
        }
        public List<Class<? extends Node>> getExecutionSignature() {
            // Four ReadArgumentNode entries, matching the four children.
            return Arrays.asList(ReadArgumentNode.class, ReadArgumentNode.class, ReadArgumentNode.class, ReadArgumentNode.class);
        }
        public List<List<Class<?>>> getNodeSignatures() {
            // One signature, taking a single ReadArgumentNode[].
            return Arrays.asList(
                Arrays.asList(ReadArgumentNode[].class));
        }
        @Override
        public Run createNode(Object... arguments) {
            // Accepts exactly one argument that is null or a ReadArgumentNode[]; e.g.
            // createNode(new ReadArgumentNode[4]) builds a RunNodeGen, while createNode() throws.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }
        public static NodeFactory<Run> getInstance() {
            return RUN_FACTORY_INSTANCE;
        }
        @NeverDefault
        public static Run create(ReadArgumentNode[] arguments) {
            return new RunNodeGen(arguments);
        }
    }

    /// Copy
    @GeneratedBy(Copy.class)
    public static final class CopyFactory implements NodeFactory<Copy> {
        /**
         * Node for Copy that matches a PContextVarsContext and returns the inherited doCopy
         * result.
         */
        @GeneratedBy(Copy.class)
        public static final class CopyNodeGen extends Copy {
            @CompilerDirectives.CompilationFinal private int state_0_;
            private CopyNodeGen() {}
            @Override
            public Object execute(VirtualFrame frameValue, Object context) {
                int state_0 = state_0_;
                // A non-zero state means bit 0 is set, since nothing else uses this int.
                if (state_0 != 0) {
                    if (context instanceof PContextVarsContext) {
                        PContextVarsContext context0 = (PContextVarsContext) context;
                        return doCopy(context0);
                    }
                }
                // Leaves compiled code before changing state_0_, which compiled code treats as a
                // constant.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(context);
            }
            private Object executeAndSpecialize(Object contextValue) {
                int state_0 = state_0_;
                if (contextValue instanceof PContextVarsContext) {
                    PContextVarsContext context1 = (PContextVarsContext) contextValue;
                    // Sets the only specialization bit.
                    state_0 = state_0 | 0b1;
                    this.state_0_ = state_0;
                    return doCopy(context1);
                }
                // Non-context arguments are rejected with the one parameter value listed.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, contextValue);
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
        /**
         * The single shared CopyFactory.
         */
        private static final CopyFactory COPY_FACTORY_INSTANCE = new CopyFactory();
        private CopyFactory() {}
        @Override
        public Class<Copy> getNodeClass() {
            return Copy.class;
        }
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                Arrays.asList());
        }
        @Override
        public Copy createNode(Object... arguments) {
            // Only the parameterless form is valid.
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }
        public static NodeFactory<Copy> getInstance() {
            return COPY_FACTORY_INSTANCE;
        }
        @NeverDefault
        public static Copy create() {
            return new CopyNodeGen();
        }
    }

    /// GetMethod
    @GeneratedBy(GetMethod.class)
    public static final class GetMethodFactory implements NodeFactory<GetMethod> {
        /**
         * Node for GetMethod that reads three arguments and calls the inherited doGetDefault with
         * an inlined condition profile and an inlined lazy raise node.
         */
        @GeneratedBy(GetMethod.class)
        public static final class GetMethodNodeGen extends GetMethod {
            /**
             * Field-updater access to state_0_, shared by both inlined helpers below.
             */
            private static final InlineSupport.StateField STATE_0_GetMethod_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * Inlined condition profile given two bits starting at bit 1, one for each branch
             * outcome it has seen.
             */
            private static final InlinedConditionProfile INLINED_NO_VALUE_PROFILE_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class,
                    new InlineSupport.InlinableField[]{GetMethodNodeGen.STATE_0_GetMethod_UPDATER.subUpdater(1, 2)}));
            /**
             * Inlined lazy raise helper given bit 3, after the profile's bits 1 and 2, with its
             * child in raise__field1_. The state layout is bit 0 for the specialization, bits 1
             * and 2 for the profile and bit 3 for the raise helper.
             */
            private static final PRaiseNode.Lazy INLINED_RAISE_ = PRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(PRaiseNode.Lazy.class,
                    new InlineSupport.InlinableField[]{GetMethodNodeGen.STATE_0_GetMethod_UPDATER.subUpdater(3, 1),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "raise__field1_", Node.class)}));
            /**
             * Three argument readers from the constructor array, positions 0 to 2.
             */
            @Node.Child private ReadArgumentNode arguments0_;
            @Node.Child private ReadArgumentNode arguments1_;
            @Node.Child private ReadArgumentNode arguments2_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node raise__field1_;
            /**
             * Missing array entries, or a null array, leave the matching child null.
             */
            private GetMethodNodeGen(ReadArgumentNode[] arguments) {
                this.arguments0_ = ((arguments != null) && (0 < arguments.length)) ? arguments[0] : null;
                this.arguments1_ = ((arguments != null) && (1 < arguments.length)) ? arguments[1] : null;
                this.arguments2_ = ((arguments != null) && (2 < arguments.length)) ? arguments[2] : null;
            }
            @Override
            public Object execute(VirtualFrame frameValue) {
                int state_0 = state_0_;
                // All three readers run before the guard, and their values are handed to the slow
                // path as they are.
                Object arguments0Value_ = this.arguments0_.execute(frameValue);
                Object arguments1Value_ = this.arguments1_.execute(frameValue);
                Object arguments2Value_ = this.arguments2_.execute(frameValue);
                // The bit-0 mask matters here: profile or raise bits may be set, and a non-zero
                // test would mistake them for the specialization.
                if ((state_0 & 0b1) != 0) {
                    if (arguments0Value_ instanceof PContextVarsContext) {
                        PContextVarsContext arguments0Value__ = (PContextVarsContext) arguments0Value_;
                        Node inliningTarget__ = this;
                        // Only argument 0 is type-checked; arguments 1 and 2 go to doGetDefault as
                        // plain Objects.
                        return doGetDefault(arguments0Value__, arguments1Value_, arguments2Value_, inliningTarget__, INLINED_NO_VALUE_PROFILE_, INLINED_RAISE_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arguments0Value_, arguments1Value_, arguments2Value_);
            }
            private Object executeAndSpecialize(Object arguments0Value_, Object arguments1Value_,
                    Object arguments2Value_) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                if (arguments0Value_ instanceof PContextVarsContext) {
                    PContextVarsContext arguments0Value__ = (PContextVarsContext) arguments0Value_;
                    inliningTarget__ = this;
                    // ORs in bit 0 and leaves the profile and raise bits already stored in
                    // state_0_ unchanged.
                    state_0 = state_0 | 0b1;
                    this.state_0_ = state_0;
                    return doGetDefault(arguments0Value__, arguments1Value_, arguments2Value_, inliningTarget__, INLINED_NO_VALUE_PROFILE_, INLINED_RAISE_);
                }
                // Reports the three readers as children together with the values they produced.
                throw new UnsupportedSpecializationException(this, new Node[] {arguments0_, arguments1_, arguments2_}, arguments0Value_, arguments1Value_, arguments2Value_);
            }
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // Only bit 0 decides the cost; helper bits alone still read as UNINITIALIZED.
                if ((state_0 & 0b1) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }
        }
        private static final GetMethodFactory GET_METHOD_FACTORY_INSTANCE = new GetMethodFactory();
        private GetMethodFactory() {}
        @Override
        public Class<GetMethod> getNodeClass() {
            return GetMethod.class;
        }
        public List<Class<? extends Node>> getExecutionSignature() {
            // Three ReadArgumentNode entries, one for each child.
            return Arrays.asList(ReadArgumentNode.class, ReadArgumentNode.class, ReadArgumentNode.class);
        }
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                Arrays.asList(ReadArgumentNode[].class));
        }
        @Override
        public GetMethod createNode(Object... arguments) {
            // Exactly one argument, null or a ReadArgumentNode[], is accepted; any other shape
            // throws.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }
        public static NodeFactory<GetMethod> getInstance() {
            return GET_METHOD_FACTORY_INSTANCE;
        }
        @NeverDefault
        public static GetMethod create(ReadArgumentNode[] arguments) {
            return new GetMethodNodeGen(arguments);
        }
    }

    /// Contains
    @GeneratedBy(Contains.class)
    public static final class ContainsFactory implements NodeFactory<Contains> {
        /**
         * Node for Contains that reads two arguments and calls the inherited doIn with a cached
         * PRaiseNode.
         */
        @GeneratedBy(Contains.class)
        public static final class ContainsNodeGen extends Contains {
            /**
             * The two argument readers, positions 0 and 1 of the constructor array.
             */
            @Node.Child private ReadArgumentNode arguments0_;
            @Node.Child private ReadArgumentNode arguments1_;
            /**
             * A plain int without an updater, because nothing here is inlined; only bit 0 is ever
             * set.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;
            /**
             * The raise node is a regular cached child, created on the first specialization and
             * null until then.
             */
            @Node.Child private PRaiseNode raise_;
            private ContainsNodeGen(ReadArgumentNode[] arguments) {
                this.arguments0_ = ((arguments != null) && (0 < arguments.length)) ? arguments[0] : null;
                this.arguments1_ = ((arguments != null) && (1 < arguments.length)) ? arguments[1] : null;
            }
            @Override
            public Object execute(VirtualFrame frameValue) {
                int state_0 = state_0_;
                Object arguments0Value_ = this.arguments0_.execute(frameValue);
                Object arguments1Value_ = this.arguments1_.execute(frameValue);
                // A non-zero test is enough here, because no helper shares this int.
                if (state_0 != 0) {
                    if (arguments0Value_ instanceof PContextVarsContext) {
                        PContextVarsContext arguments0Value__ = (PContextVarsContext) arguments0Value_;
                        PRaiseNode raise__ = this.raise_;
                        // Also checks the cached PRaiseNode, so a node whose bit is visible before
                        // its child falls back to the slow path.
                        if (raise__ != null) {
                            return doIn(arguments0Value__, arguments1Value_, raise__);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arguments0Value_, arguments1Value_);
            }
            /**
             * Its return type is boolean, so doIn yields a boolean here, which execute boxes as
             * Object.
             */
            private boolean executeAndSpecialize(Object arguments0Value_, Object arguments1Value_) {
                int state_0 = state_0_;
                if (arguments0Value_ instanceof PContextVarsContext) {
                    PContextVarsContext arguments0Value__ = (PContextVarsContext) arguments0Value_;
                    // Creates the PRaiseNode and adopts it as a child through insert.
                    PRaiseNode raise__ = (PRaiseNode) this.insert((PRaiseNode.create()));
                    // Rejects a null PRaiseNode, since null in raise_ is what marks the cache as
                    // empty.
                    Objects.requireNonNull(raise__, "Specialization 'doIn(PContextVarsContext, Object, PRaiseNode)' cache 'raise' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // Makes the raise_ write visible before the state bit is set below.
                    VarHandle.storeStoreFence();
                    this.raise_ = raise__;
                    state_0 = state_0 | 0b1;
                    this.state_0_ = state_0;
                    return doIn(arguments0Value__, arguments1Value_, raise__);
                }
                // Lists the two readers as children together with their values.
                throw new UnsupportedSpecializationException(this, new Node[] {arguments0_, arguments1_}, arguments0Value_, arguments1Value_);
            }
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // UNINITIALIZED before the first successful call, MONOMORPHIC afterwards.
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }
        }
        private static final ContainsFactory CONTAINS_FACTORY_INSTANCE = new ContainsFactory();
        private ContainsFactory() {}
        @Override
        public Class<Contains> getNodeClass() {
            return Contains.class;
        }
        public List<Class<? extends Node>> getExecutionSignature() {
            // Two ReadArgumentNode entries, matching the two children.
            return Arrays.asList(ReadArgumentNode.class, ReadArgumentNode.class);
        }
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                Arrays.asList(ReadArgumentNode[].class));
        }
        @Override
        public Contains createNode(Object... arguments) {
            // Same single-argument check as the other reader-based factories: null or a
            // ReadArgumentNode[].
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }
        public static NodeFactory<Contains> getInstance() {
            return CONTAINS_FACTORY_INSTANCE;
        }
        @NeverDefault
        public static Contains create(ReadArgumentNode[] arguments) {
            return new ContainsNodeGen(arguments);
        }
    }
}
