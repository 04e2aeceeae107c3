/*
 * Supplies node factories for three builtins of the warnings module, along with the
 * self-specializing nodes those factories build. getFactories hands out one shared factory per
 * builtin, and each factory builds its node from a single ReadArgumentNode array that fills the
 * node's argument children in order. Each node keeps its progress in state_0_ bits. On the first
 * run, or whenever the fast path's checks fail, the node drops to the interpreter and runs
 * executeAndSpecialize. That method creates the cached child nodes, publishes them before setting
 * the state bit, and then runs the builtin's body, or throws UnsupportedSpecializationException
 * for argument types it cannot handle. The filters-mutated node also switches from one cached
 * DynamicObjectLibrary to the uncached library once a module appears that the cached one rejects.
 */
package com.oracle.graal.python.builtins.modules;

import com.oracle.graal.python.builtins.modules.WarningsModuleBuiltins.FiltersMutated;
import com.oracle.graal.python.builtins.modules.WarningsModuleBuiltins.WarnBuiltinNode;
import com.oracle.graal.python.builtins.modules.WarningsModuleBuiltins.WarnExplicitBuiltinNode;
import com.oracle.graal.python.builtins.modules.WarningsModuleBuiltins.WarningsModuleNode;
import com.oracle.graal.python.builtins.objects.PNone;
import com.oracle.graal.python.builtins.objects.module.PythonModule;
import com.oracle.graal.python.nodes.argument.ReadArgumentNode;
import com.oracle.graal.python.nodes.function.PythonBuiltinNode;
import com.oracle.graal.python.nodes.util.CastToTruffleStringNode;
import com.oracle.graal.python.nodes.util.CastToTruffleStringNodeGen;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.object.DynamicObjectLibrary;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

@GeneratedBy(WarningsModuleBuiltins.class)
public final class WarningsModuleBuiltinsFactory {
    /**
     * Resolved once and shared by every FiltersMutatedNodeGen, both to create the per-node cached
     * library and to fetch the uncached library on the fallback path.
     */
    private static final LibraryFactory<DynamicObjectLibrary> DYNAMIC_OBJECT_LIBRARY_ = LibraryFactory.resolve(DynamicObjectLibrary.class);

    public static List<NodeFactory<? extends PythonBuiltinNode>> getFactories() {
        // Each entry is the factory's shared singleton, so repeated calls return the same three
        // factory objects in the order warn, explicit warn, filters mutated.
        return Arrays.asList(WarnBuiltinNodeFactory.getInstance(), WarnExplicitBuiltinNodeFactory.getInstance(), FiltersMutatedFactory.getInstance());
    }

    @GeneratedBy(WarningsModuleBuiltins.WarnBuiltinNode.class)
    public static final class WarnBuiltinNodeFactory implements NodeFactory<WarnBuiltinNode> {
        private static final WarnBuiltinNodeFactory WARN_BUILTIN_NODE_FACTORY_INSTANCE = new WarnBuiltinNodeFactory();

        private WarnBuiltinNodeFactory() {
        }

        @Override
        public Class<WarnBuiltinNode> getNodeClass() {
            return WarnBuiltinNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Five argument reads, matching the children arguments0_ to arguments4_ that the node
            // evaluates left to right.
            return Arrays.asList(ReadArgumentNode.class, ReadArgumentNode.class, ReadArgumentNode.class, ReadArgumentNode.class, ReadArgumentNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                            Arrays.asList(ReadArgumentNode[].class));
        }

        @Override
        public WarnBuiltinNode createNode(Object... arguments) {
            // A null array is accepted and passed on, because the constructor treats null as "no
            // argument nodes" and leaves every child null. Any other shape or argument count is
            // rejected.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<WarnBuiltinNode> getInstance() {
            return WARN_BUILTIN_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static WarnBuiltinNode create(ReadArgumentNode[] arguments) {
            return new WarnBuiltinNodeGen(arguments);
        }

        @GeneratedBy(WarningsModuleBuiltins.WarnBuiltinNode.class)
        public static final class WarnBuiltinNodeGen extends WarnBuiltinNode {
            /**
             * Zero means no specialization has run yet. Bit 0b1 means doWarn and its cached
             * WarningsModuleNode are installed. Compiled code treats the value as constant, which
             * is why every change is preceded by transferToInterpreterAndInvalidate.
             */
            @CompilationFinal private int state_0_;
            @Child private ReadArgumentNode arguments0_;
            @Child private ReadArgumentNode arguments1_;
            @Child private ReadArgumentNode arguments2_;
            @Child private ReadArgumentNode arguments3_;
            @Child private ReadArgumentNode arguments4_;
            @Child private WarningsModuleNode moduleFunctionsNode_;

            private WarnBuiltinNodeGen(ReadArgumentNode[] arguments) {
                // The array goes through createCasts before it is split into children. Positions
                // past the array's length stay null, so a three-element array leaves arguments3_
                // and arguments4_ null.
                ReadArgumentNode[] arguments_ = arguments != null ? createCasts(arguments) : null;
                this.arguments0_ = ((arguments_ != null && (0) < arguments_.length)) ? arguments_[0] : null;
                this.arguments1_ = ((arguments_ != null && (1) < arguments_.length)) ? arguments_[1] : null;
                this.arguments2_ = ((arguments_ != null && (2) < arguments_.length)) ? arguments_[2] : null;
                this.arguments3_ = ((arguments_ != null && (3) < arguments_.length)) ? arguments_[3] : null;
                this.arguments4_ = ((arguments_ != null && (4) < arguments_.length)) ? arguments_[4] : null;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                int state_0 = state_0_;
                // All five arguments are evaluated before any type check, so their side effects
                // always happen, even when the call then falls through to specialization or to an
                // exception.
                Object arguments0Value = this.arguments0_.execute(frameValue);
                Object arguments1Value = this.arguments1_.execute(frameValue);
                Object arguments2Value = this.arguments2_.execute(frameValue);
                Object arguments3Value = this.arguments3_.execute(frameValue);
                Object arguments4Value = this.arguments4_.execute(frameValue);
                // The fast path needs four things: the state bit set, a PythonModule first
                // argument, an Integer fourth argument, and a published cached node. The null
                // check covers a thread that sees the state before the node field.
                if ((state_0 != 0)) {
                    if ((arguments0Value instanceof PythonModule)) {
                        PythonModule arguments0Value_ = (PythonModule) arguments0Value;
                        if ((arguments3Value instanceof Integer)) {
                            int arguments3Value_ = (int) arguments3Value;
                            WarningsModuleNode moduleFunctionsNode__ = this.moduleFunctionsNode_;
                            if (moduleFunctionsNode__ != null) {
                                return doWarn(frameValue, arguments0Value_, arguments1Value, arguments2Value, arguments3Value_, arguments4Value, moduleFunctionsNode__);
                            }
                        }
                    }
                }
                // Any failed check discards compiled code for this node and respecializes in the
                // interpreter with the values already read.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value, arguments4Value);
            }

            @Override
            public Object execute(VirtualFrame frameValue, PythonModule arguments0Value, Object arguments1Value, Object arguments2Value, int arguments3Value,
                            Object arguments4Value) {
                int state_0 = state_0_;
                if ((state_0 != 0)) {
                    WarningsModuleNode moduleFunctionsNode__ = this.moduleFunctionsNode_;
                    if (moduleFunctionsNode__ != null) {
                        return doWarn(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value, arguments4Value, moduleFunctionsNode__);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value, arguments4Value);
            }

            private Object executeAndSpecialize(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value,
                            Object arguments4Value) {
                int state_0 = state_0_;
                if ((arguments0Value instanceof PythonModule)) {
                    PythonModule arguments0Value_ = (PythonModule) arguments0Value;
                    if ((arguments3Value instanceof Integer)) {
                        int arguments3Value_ = (int) arguments3Value;
                        WarningsModuleNode moduleFunctionsNode__ = (WarningsModuleNode) this.insert((WarningsModuleNode.create()));
                        Objects.requireNonNull(moduleFunctionsNode__, "Specialization 'doWarn(VirtualFrame, PythonModule, Object, Object, int, Object, WarningsModuleNode)' cache 'moduleFunctionsNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        // Makes sure the inserted node's construction is visible before the field
                        // and state writes, so a thread that reads state_0_ as set never sees a
                        // half-built child.
                        VarHandle.storeStoreFence();
                        this.moduleFunctionsNode_ = moduleFunctionsNode__;
                        state_0 = state_0 | 0b1;
                        state_0_ = state_0;
                        return doWarn(frameValue, arguments0Value_, arguments1Value, arguments2Value, arguments3Value_, arguments4Value, moduleFunctionsNode__);
                    }
                }
                // Reached when the first argument is not a PythonModule or the fourth is not an
                // Integer. For example, a Long in the fourth position fails the Integer check. The
                // exception carries all five children and values.
                throw new UnsupportedSpecializationException(this, new Node[] {this.arguments0_, this.arguments1_, this.arguments2_, this.arguments3_, this.arguments4_}, arguments0Value, arguments1Value, arguments2Value, arguments3Value, arguments4Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // With only one specialization, the cost is either uninitialized (state 0) or
                // monomorphic (state 1).
                if ((state_0) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }
        }
    }

    @GeneratedBy(WarningsModuleBuiltins.WarnExplicitBuiltinNode.class)
    static final class WarnExplicitBuiltinNodeFactory implements NodeFactory<WarnExplicitBuiltinNode> {
        private static final WarnExplicitBuiltinNodeFactory WARN_EXPLICIT_BUILTIN_NODE_FACTORY_INSTANCE = new WarnExplicitBuiltinNodeFactory();

        private WarnExplicitBuiltinNodeFactory() {
        }

        @Override
        public Class<WarnExplicitBuiltinNode> getNodeClass() {
            return WarnExplicitBuiltinNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Nine argument reads, one per child arguments0_ to arguments8_.
            return Arrays.asList(ReadArgumentNode.class, ReadArgumentNode.class, ReadArgumentNode.class, ReadArgumentNode.class, ReadArgumentNode.class, ReadArgumentNode.class,
                            ReadArgumentNode.class, ReadArgumentNode.class, ReadArgumentNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                            Arrays.asList(ReadArgumentNode[].class));
        }

        @Override
        public WarnExplicitBuiltinNode createNode(Object... arguments) {
            // Same creation contract as the warn factory: exactly one argument, which is either
            // null or a ReadArgumentNode array.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<WarnExplicitBuiltinNode> getInstance() {
            return WARN_EXPLICIT_BUILTIN_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static WarnExplicitBuiltinNode create(ReadArgumentNode[] arguments) {
            return new WarnExplicitBuiltinNodeGen(arguments);
        }

        @GeneratedBy(WarningsModuleBuiltins.WarnExplicitBuiltinNode.class)
        static final class WarnExplicitBuiltinNodeGen extends WarnExplicitBuiltinNode {
            /**
             * Shared state word. Bit 0 marks the doWarn specialization, and bits 1 to 8 are lent
             * to the inlined CastToTruffleStringNode through subUpdater(1, 8). That node writes
             * its part through a StateField, which is why the field is marked as unsafely
             * accessed.
             */
            @CompilationFinal @UnsafeAccessedField private int state_0_;
            @Child private ReadArgumentNode arguments0_;
            @Child private ReadArgumentNode arguments1_;
            @Child private ReadArgumentNode arguments2_;
            @Child private ReadArgumentNode arguments3_;
            @Child private ReadArgumentNode arguments4_;
            @Child private ReadArgumentNode arguments5_;
            @Child private ReadArgumentNode arguments6_;
            @Child private ReadArgumentNode arguments7_;
            @Child private ReadArgumentNode arguments8_;
            /**
             * These three child slots belong to the inlined string cast. They are reached only
             * through the ReferenceFields built into INLINED_CAST_STR_, so their names must match
             * the strings used there.
             */
            @Child @UnsafeAccessedField private Node castStr__field1_;
            @Child @UnsafeAccessedField private Node castStr__field2_;
            @Child @UnsafeAccessedField private Node castStr__field3_;
            @Child private WarningsModuleNode moduleFunctionsNode_;

            private WarnExplicitBuiltinNodeGen(ReadArgumentNode[] arguments) {
                ReadArgumentNode[] arguments_ = arguments != null ? createCasts(arguments) : null;
                this.arguments0_ = ((arguments_ != null && (0) < arguments_.length)) ? arguments_[0] : null;
                this.arguments1_ = ((arguments_ != null && (1) < arguments_.length)) ? arguments_[1] : null;
                this.arguments2_ = ((arguments_ != null && (2) < arguments_.length)) ? arguments_[2] : null;
                this.arguments3_ = ((arguments_ != null && (3) < arguments_.length)) ? arguments_[3] : null;
                this.arguments4_ = ((arguments_ != null && (4) < arguments_.length)) ? arguments_[4] : null;
                this.arguments5_ = ((arguments_ != null && (5) < arguments_.length)) ? arguments_[5] : null;
                this.arguments6_ = ((arguments_ != null && (6) < arguments_.length)) ? arguments_[6] : null;
                this.arguments7_ = ((arguments_ != null && (7) < arguments_.length)) ? arguments_[7] : null;
                this.arguments8_ = ((arguments_ != null && (8) < arguments_.length)) ? arguments_[8] : null;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                int state_0 = state_0_;
                Object arguments0Value = this.arguments0_.execute(frameValue);
                Object arguments1Value = this.arguments1_.execute(frameValue);
                Object arguments2Value = this.arguments2_.execute(frameValue);
                Object arguments3Value = this.arguments3_.execute(frameValue);
                Object arguments4Value = this.arguments4_.execute(frameValue);
                Object arguments5Value = this.arguments5_.execute(frameValue);
                Object arguments6Value = this.arguments6_.execute(frameValue);
                Object arguments7Value = this.arguments7_.execute(frameValue);
                Object arguments8Value = this.arguments8_.execute(frameValue);
                // Tests only bit 0 with a mask, because the cast node's bits 1 to 8 can be nonzero
                // while doWarn is still uninstalled, and a plain nonzero test would then be wrong.
                if ((state_0 & 0b1) != 0) {
                    if ((arguments0Value instanceof PythonModule)) {
                        PythonModule arguments0Value_ = (PythonModule) arguments0Value;
                        // In this builtin the Integer check applies to the fifth argument (index
                        // 4), not the fourth as in the warn node.
                        if ((arguments4Value instanceof Integer)) {
                            int arguments4Value_ = (int) arguments4Value;
                            WarningsModuleNode moduleFunctionsNode__ = this.moduleFunctionsNode_;
                            if (moduleFunctionsNode__ != null) {
                                // The shared inlined cast node has no fields of its own. Passing
                                // this node as the inlining target lets it read and write the
                                // state bits and child slots of this particular instance.
                                Node inliningTarget__ = this;
                                return doWarn(frameValue, arguments0Value_, arguments1Value, arguments2Value, arguments3Value, arguments4Value_, arguments5Value, arguments6Value, arguments7Value, arguments8Value, inliningTarget__, INLINED_CAST_STR_, moduleFunctionsNode__);
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value, arguments4Value, arguments5Value, arguments6Value, arguments7Value,
                                arguments8Value);
            }

            private Object executeAndSpecialize(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value,
                            Object arguments5Value, Object arguments6Value, Object arguments7Value, Object arguments8Value) {
                int state_0 = state_0_;
                if ((arguments0Value instanceof PythonModule)) {
                    PythonModule arguments0Value_ = (PythonModule) arguments0Value;
                    if ((arguments4Value instanceof Integer)) {
                        int arguments4Value_ = (int) arguments4Value;
                        Node inliningTarget__ = this;
                        // A fresh WarningsModuleNode is inserted as a child each time
                        // specialization runs, and it replaces any earlier one.
                        WarningsModuleNode moduleFunctionsNode__ = (WarningsModuleNode) this.insert((WarningsModuleNode.create()));
                        Objects.requireNonNull(moduleFunctionsNode__, "Specialization 'doWarn(VirtualFrame, PythonModule, Object, Object, Object, int, Object, Object, Object, Object, Node, CastToTruffleStringNode, WarningsModuleNode)' cache 'moduleFunctionsNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        this.moduleFunctionsNode_ = moduleFunctionsNode__;
                        // OR-ing in bit 0 keeps whatever state bits the inlined cast has already
                        // recorded.
                        state_0 = state_0 | 0b1;
                        state_0_ = state_0;
                        return doWarn(frameValue, arguments0Value_, arguments1Value, arguments2Value, arguments3Value, arguments4Value_, arguments5Value, arguments6Value, arguments7Value,
                                        arguments8Value, inliningTarget__, INLINED_CAST_STR_, moduleFunctionsNode__);
                    }
                }
                // Thrown when the first argument is not a PythonModule or the fifth is not an
                // Integer. All nine children and values are reported.
                throw new UnsupportedSpecializationException(this, new Node[] {this.arguments0_, this.arguments1_, this.arguments2_, this.arguments3_, this.arguments4_, this.arguments5_, this.arguments6_,
                                this.arguments7_, this.arguments8_}, arguments0Value, arguments1Value, arguments2Value, arguments3Value, arguments4Value, arguments5Value, arguments6Value, arguments7Value,
                                arguments8Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // Masks to bit 0 so that the cast node's state in the higher bits never changes
                // the reported cost.
                if ((state_0 & 0b1) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

            /**
             * Built by field name through the class's lookup, so renaming state_0_ would break
             * this at class initialization.
             */
            private static final InlineSupport.StateField STATE_0_WarnExplicitBuiltinNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * A single static inlined cast instance is shared by every node of this class. All
             * per-node data lives in the state bits and the three reference fields given here,
             * which is why each call must pass its own inlining target.
             */
            private static final CastToTruffleStringNode INLINED_CAST_STR_ = CastToTruffleStringNodeGen.inline(
                            InlineSupport.InlineTarget.create(CastToTruffleStringNode.class,
                                            STATE_0_WarnExplicitBuiltinNode_UPDATER.subUpdater(1, 8),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "castStr__field1_", Node.class),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "castStr__field2_", Node.class),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "castStr__field3_", Node.class)));
        }
    }

    @GeneratedBy(WarningsModuleBuiltins.FiltersMutated.class)
    static final class FiltersMutatedFactory implements NodeFactory<FiltersMutated> {
        private static final FiltersMutatedFactory FILTERS_MUTATED_FACTORY_INSTANCE = new FiltersMutatedFactory();

        private FiltersMutatedFactory() {
        }

        @Override
        public Class<FiltersMutated> getNodeClass() {
            return FiltersMutated.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // One argument read: the module whose filters are marked as mutated.
            return Arrays.asList(ReadArgumentNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                            Arrays.asList(ReadArgumentNode[].class));
        }

        @Override
        public FiltersMutated createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<FiltersMutated> getInstance() {
            return FILTERS_MUTATED_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static FiltersMutated create(ReadArgumentNode[] arguments) {
            return new FiltersMutatedNodeGen(arguments);
        }

        @GeneratedBy(WarningsModuleBuiltins.FiltersMutated.class)
        static final class FiltersMutatedNodeGen extends FiltersMutated {
            /**
             * Gives volatile reads and compare-and-set on mutate0_cache, so that concurrent
             * specializers agree on a single cached library holder.
             */
            static final InlineSupport.ReferenceField<Mutate0Data> MUTATE0_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "mutate0_cache", Mutate0Data.class);
            /**
             * Bit 0b1 means the cached-library specialization is active, and 0b10 means the
             * uncached fallback is active. Setting 0b10 clears 0b1, and the cached branch is never
             * tried again after that.
             */
            @CompilationFinal private int state_0_;
            /**
             * Holds the one cached DynamicObjectLibrary inside a node, so the whole entry can be
             * swapped atomically and adopted into the tree.
             */
            @Child @UnsafeAccessedField private Mutate0Data mutate0_cache;
            @Child private ReadArgumentNode arguments0_;

            private FiltersMutatedNodeGen(ReadArgumentNode[] arguments) {
                // Unlike the warn nodes, the array goes straight into the single child without
                // createCasts.
                this.arguments0_ = ((arguments != null && (0) < arguments.length)) ? arguments[0] : null;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                int state_0 = state_0_;
                Object arguments0Value = this.arguments0_.execute(frameValue);
                if ((state_0 != 0)) {
                    if ((arguments0Value instanceof PythonModule)) {
                        PythonModule arguments0Value_ = (PythonModule) arguments0Value;
                        if ((state_0 & 0b1) != 0) {
                            Mutate0Data s0_ = this.mutate0_cache;
                            if (s0_ != null) {
                                // The cached library is used only if it accepts this module.
                                // Otherwise the call falls through to the uncached check or to
                                // respecialization.
                                if ((s0_.dylib_.accepts(arguments0Value_))) {
                                    return WarningsModuleBuiltins.FiltersMutated.mutate(arguments0Value_, s0_.dylib_);
                                }
                            }
                        }
                        if ((state_0 & 0b10) != 0) {
                            // Once the uncached fallback is active, every module goes through the
                            // boundary call, whatever library was cached before.
                            return mutate1Boundary(state_0, arguments0Value_);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arguments0Value);
            }

            /**
             * Keeps the uncached library lookup and the mutate call out of compiled code, since
             * that library is not specialized to any receiver.
             */
            @TruffleBoundary
            private Object mutate1Boundary(int state_0, PythonModule arguments0Value_) {
                DynamicObjectLibrary dylibUncached__ = DYNAMIC_OBJECT_LIBRARY_.getUncached(arguments0Value_);
                return WarningsModuleBuiltins.FiltersMutated.mutate(arguments0Value_, dylibUncached__);
            }

            private PNone executeAndSpecialize(Object arguments0Value) {
                int state_0 = state_0_;
                if ((arguments0Value instanceof PythonModule)) {
                    PythonModule arguments0Value_ = (PythonModule) arguments0Value;
                    // The cached path is tried only until the uncached fallback has been enabled,
                    // so a node that has gone uncached stays that way.
                    if ((state_0 & 0b10) == 0) {
                        // Single cached library entry; retried if another thread replaced the cache concurrently.
                        while (true) {
                            // Counts cache entries that reject the module, against a limit of one.
                            // A first call finds no cache, creates an entry and sets 0b1. A later
                            // call whose module the cached library rejects counts one rejection,
                            // creates nothing, and breaks out to the uncached path.
                            int mutate0_cacheCount__ = 0;
                            Mutate0Data s0_ = MUTATE0_CACHE_UPDATER.getVolatile(this);
                            Mutate0Data s0_original__ = s0_;
                            if (s0_ != null && !s0_.dylib_.accepts(arguments0Value_)) {
                                mutate0_cacheCount__++;
                                s0_ = null;
                            }
                            if (s0_ == null && mutate0_cacheCount__ < 1) {
                                // The new holder and its library are built and adopted before
                                // publication. If the compare-and-set then fails, the loop rereads
                                // the field and starts over.
                                s0_ = this.insert(new Mutate0Data());
                                DynamicObjectLibrary dylibCached__ = s0_.insert(DYNAMIC_OBJECT_LIBRARY_.create(arguments0Value_));
                                Objects.requireNonNull(dylibCached__, "Specialization 'mutate(PythonModule, DynamicObjectLibrary)' cache 'dylib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                s0_.dylib_ = dylibCached__;
                                // Fails if another thread replaced the cache since the volatile
                                // read, in which case the decision is retried against the newer
                                // entry.
                                if (!MUTATE0_CACHE_UPDATER.compareAndSet(this, s0_original__, s0_)) {
                                    continue;
                                }
                                state_0 = state_0 | 0b1;
                                state_0_ = state_0;
                            }
                            // s0_ is either an existing entry that accepts the module or the entry
                            // just published. It is null only when the single slot is taken by a
                            // library that rejects the module.
                            if (s0_ != null) {
                                return WarningsModuleBuiltins.FiltersMutated.mutate(arguments0Value_, s0_.dylib_);
                            }
                            break;
                        }
                    }
                    DynamicObjectLibrary dylibUncached_ = DYNAMIC_OBJECT_LIBRARY_.getUncached(arguments0Value_);
                    // Switching to the uncached fallback drops the cached holder and moves the
                    // state from 0b1 to 0b10, so later fast-path calls take the boundary route.
                    this.mutate0_cache = null;
                    state_0 = state_0 & ~0b1;
                    state_0 = state_0 | 0b10;
                    state_0_ = state_0;
                    return WarningsModuleBuiltins.FiltersMutated.mutate(arguments0Value_, dylibUncached_);
                }
                // Only a non-PythonModule argument reaches this point, because every module is
                // handled by either the cached path or the uncached path.
                throw new UnsupportedSpecializationException(this, new Node[] {this.arguments0_}, arguments0Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // x & (x - 1) is zero only when exactly one bit is set. For example, 0b10 &
                    // 0b01 is 0, so a node in either single mode reports monomorphic.
                    if ((state_0 & (state_0 - 1)) == 0) {
                        return NodeCost.MONOMORPHIC;
                    } else {
                        return NodeCost.POLYMORPHIC;
                    }
                }
            }

            @GeneratedBy(WarningsModuleBuiltins.FiltersMutated.class)
            @DenyReplace
            private static final class Mutate0Data extends Node implements DSLSupport.SpecializationDataNode {

                /**
                 * The library created for the first module this node specialized on. Its accepts
                 * check gates reuse on the fast path.
                 */
                @Child DynamicObjectLibrary dylib_;

                Mutate0Data() {
                }

                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }
            }
        }
    }
}
