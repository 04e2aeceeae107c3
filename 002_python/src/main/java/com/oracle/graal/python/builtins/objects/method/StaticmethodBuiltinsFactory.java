/*
 * Supplies factories and specialized node implementations for three operations on PDecoratedMethod
 * receivers: attribute get, call and repr. getFactories hands out three singleton factories, and
 * each of them builds a fresh node from an empty argument list. Every node starts uninitialized.
 * Its execute fast path tests a state int and its cached fields. On a miss it leaves compiled code
 * and calls executeAndSpecialize, which fills the caches, sets state bits and runs the chosen
 * specialization. GetNodeImpl keeps a lock-free list of at most three weakly held
 * receiver/callable pairs before it falls back to an uncached path, while the call and repr nodes
 * insert their child nodes once.
 */
package com.oracle.graal.python.builtins.objects.method;

import com.oracle.graal.python.builtins.objects.function.PKeyword;
import com.oracle.graal.python.lib.PyObjectReprAsTruffleStringNode;
import com.oracle.graal.python.lib.PyObjectReprAsTruffleStringNodeGen;
import com.oracle.graal.python.nodes.call.CallNode;
import com.oracle.graal.python.nodes.function.PythonBuiltinBaseNode;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.ExplodeLoop;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.profiles.InlinedBranchProfile;
import com.oracle.truffle.api.strings.TruffleStringBuilder;
import com.oracle.truffle.api.utilities.TruffleWeakReference;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * Groups the factories of the three node kinds; getFactories is the one method that returns them
 * together.
 */
@GeneratedBy(StaticmethodBuiltins.class)
public final class StaticmethodBuiltinsFactory {

    /**
     * The list holds Get, CallMethod and Repr, in that order; each call builds a new list over the
     * same shared singleton factories.
     */
    public static List<NodeFactory<? extends PythonBuiltinBaseNode>> getFactories() {
        return Arrays.asList(com.oracle.graal.python.builtins.objects.method.StaticmethodBuiltinsFactory.GetNodeFactory.getInstance(), com.oracle.graal.python.builtins.objects.method.StaticmethodBuiltinsFactory.CallMethodNodeFactory.getInstance(), com.oracle.graal.python.builtins.objects.method.StaticmethodBuiltinsFactory.ReprNodeFactory.getInstance());
    }

    @GeneratedBy(StaticmethodBuiltins.GetNode.class)
    @SuppressWarnings("unused")
    static final class GetNodeFactory implements NodeFactory<StaticmethodBuiltins.GetNode> {

        /**
         * Shared singleton returned by getInstance and included by getFactories; the constructor
         * is private, so no other instance exists.
         */
        private static final GetNodeFactory GET_NODE_FACTORY_INSTANCE = new GetNodeFactory();

        private GetNodeFactory() {
        }

        public Class<StaticmethodBuiltins.GetNode> getNodeClass() {
            return StaticmethodBuiltins.GetNode.class;
        }


        /**
         * Three Node entries, one for each execute argument: self, obj and cls.
         */
        public java.util.List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class, Node.class, Node.class);

        }

        /**
         * A single signature with no parameters, which matches createNode accepting only an empty
         * argument array.
         */
        public java.util.List<java.util.List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                Arrays.asList(
                    ));
        }

        /**
         * Any non-empty argument array is rejected; for example, createNode("x") throws
         * IllegalArgumentException instead of ignoring the extra argument.
         */
        public StaticmethodBuiltins.GetNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<StaticmethodBuiltins.GetNode> getInstance() {
            return GET_NODE_FACTORY_INSTANCE;
        }

        /**
         * Returns a new, uninitialized node on every call and never returns null, so callers may
         * cache the result directly.
         */
        @NeverDefault
        public static StaticmethodBuiltins.GetNode create() {
            return new GetNodeImpl();
        }

        @GeneratedBy(StaticmethodBuiltins.GetNode.class)
        static final class GetNodeImpl extends StaticmethodBuiltins.GetNode {

            /**
             * Bit 0 marks the cached specialization as active and bit 1 the generic get
             * specialization; bit 2 is owned by the inlined branch profile.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state;
            private static final InlineSupport.StateField STATE_GET_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state");
            /**
             * Head of an immutable linked list of cache entries, newest first. It is replaced as a
             * whole through the updater below by compare-and-set, never edited in place.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private GetCachedData getCachedCache;
            static final InlineSupport.ReferenceField<GetCachedData> GET_CACHED_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getCachedCache", GetCachedData.class);
            /**
             * The branch profile keeps its single bit inside the same state int, through
             * subUpdater(2, 1), so it needs no field of its own.
             */
            private static final InlinedBranchProfile INLINED_GET_UNINITIALIZED = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class, STATE_GET_UPDATER.subUpdater(2, 1)));

            private GetNodeImpl() {
            }

            /**
             * Fast path. When a specialization bit is set and self is a PDecoratedMethod, it first
             * scans the cache for an entry whose still-live receiver is the very same object as
             * self and whose callable is still live. Next it tries the generic get. Anything else,
             * including a non-PDecoratedMethod self or a list whose entries have all been cleared
             * by the collector, deoptimizes and respecializes.
             */
            @Override
            @ExplodeLoop
            public Object execute(VirtualFrame frameValue, Object self, Object obj, Object cls) {
                int state_ = state;
                if ((state_ & 0b11) != 0 && self instanceof PDecoratedMethod) {
                    PDecoratedMethod self_ = (PDecoratedMethod) self;
                    if ((state_ & 0b1) != 0 /* getCached */) {
                        // Cache entries are added only in single-context mode, so that answer must
                        // not change once entries exist.
                        assert DSLSupport.assertIdempotence(isSingleContext());
                        GetCachedData s0_ = getCachedCache;
                        while (s0_ != null) {
                            {
                                // A cleared weak reference yields null; the stale entry is skipped
                                // but stays in the list, where it still counts toward the limit of
                                // three.
                                PDecoratedMethod cachedSelf__ = (PDecoratedMethod) s0_.weakCachedSelf.get();
                                if (cachedSelf__ != null && cachedSelf__ == self_) {
                                    Object cachedCallable__ = ((Object) s0_.weakCachedCallable.get());
                                    if (cachedCallable__ != null) {
                                        return StaticmethodBuiltins.GetNode.getCached(self_, obj, cls, cachedSelf__, cachedCallable__);
                                    }
                                }
                            }
                            s0_ = s0_.next;
                        }
                    }
                    if ((state_ & 0b10) != 0 /* get */) {
                        Node inliningTarget = this;
                        {
                            return get(self_, obj, cls, inliningTarget, INLINED_GET_UNINITIALIZED);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(self, obj, cls);
            }

            /**
             * Second entry point with the same dispatch as execute; both read the same state bits
             * and cache list, so specializing through either one serves both.
             */
            @Override
            @ExplodeLoop
            protected Object execute1(VirtualFrame frameValue, Object self, Object obj, Object cls) {
                int state_ = state;
                if ((state_ & 0b11) != 0 && self instanceof PDecoratedMethod) {
                    PDecoratedMethod self_ = (PDecoratedMethod) self;
                    if ((state_ & 0b1) != 0 /* getCached */) {
                        assert DSLSupport.assertIdempotence(isSingleContext());
                        GetCachedData s0_ = getCachedCache;
                        while (s0_ != null) {
                            {
                                PDecoratedMethod cachedSelf__ = (PDecoratedMethod) s0_.weakCachedSelf.get();
                                if (cachedSelf__ != null && cachedSelf__ == self_) {
                                    Object cachedCallable__ = ((Object) s0_.weakCachedCallable.get());
                                    if (cachedCallable__ != null) {
                                        return StaticmethodBuiltins.GetNode.getCached(self_, obj, cls, cachedSelf__, cachedCallable__);
                                    }
                                }
                            }
                            s0_ = s0_.next;
                        }
                    }
                    if ((state_ & 0b10) != 0 /* get */) {
                        Node inliningTarget = this;
                        {
                            return get(self_, obj, cls, inliningTarget, INLINED_GET_UNINITIALIZED);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(self, obj, cls);
            }

            /**
             * Runs in the interpreter after a fast-path miss. It records the previous state bits
             * and cache size so that the finally block can tell whether this call made the node
             * more polymorphic.
             */
            private Object executeAndSpecialize(Object self, Object obj, Object cls) {
                int state_ = state;
                {
                    int oldState_ = state_ & 0b11;
                    int oldCacheCount_ = countCaches();
                    try {
                        if (self instanceof PDecoratedMethod) {
                            PDecoratedMethod self_ = (PDecoratedMethod) self;
                            PDecoratedMethod cachedSelf__ = null;
                            Object cachedCallable__ = null;
                            // Caching is tried only while the generic get is inactive and only in
                            // single-context mode; once get is active, no entry is ever added
                            // again.
                            if ((state_ & 0b10) == 0 && isSingleContext()) {
                                // retried from a fresh cache read whenever another thread changed the cache list
                                outer: while (true) {
                                    // Counts every entry scanned, stale ones included, so the list
                                    // never grows past three entries.
                                    int count4_ = 0;
                                    // Volatile read, so a head just published by another thread's
                                    // compare-and-set is seen and rescanned rather than
                                    // overwritten.
                                    GetCachedData s0_ = (GetCachedData) GET_CACHED_CACHE_UPDATER.getVolatile(this);
                                    GetCachedData original_s0_ = s0_;
                                    while (true) {
                                        if (s0_ != null) {
                                            cachedSelf__ = (PDecoratedMethod) s0_.weakCachedSelf.get();
                                            if (cachedSelf__ != null && cachedSelf__ == self_) {
                                                cachedCallable__ = ((Object) s0_.weakCachedCallable.get());
                                                if (cachedCallable__ != null) {
                                                    return StaticmethodBuiltins.GetNode.getCached(self_, obj, cls, cachedSelf__, cachedCallable__);
                                                }
                                            }
                                            count4_++;
                                            s0_ = s0_.next;
                                            continue;
                                        }
                                        // Reached the end of the list without a usable hit, so the
                                        // code tries to prepend an entry for this receiver.
                                        if (s0_ == null) {
                                            {
                                                // The read-back can't be null here, because the
                                                // local self_ still holds the receiver strongly; the
                                                // identity check repeats the guard used on lookup.
                                                TruffleWeakReference<PDecoratedMethod> weakCachedSelf__ = new TruffleWeakReference<>(self_);
                                                cachedSelf__ = (PDecoratedMethod) weakCachedSelf__.get();
                                                if (cachedSelf__ != null && cachedSelf__ == self_) {
                                                    TruffleWeakReference<Object> weakCachedCallable__ = new TruffleWeakReference<>(self_.getCallable());
                                                    cachedCallable__ = ((Object) weakCachedCallable__.get());
                                                    // A null callable, or three entries already scanned,
                                                    // adds nothing; s0_ stays null and control falls
                                                    // through to the generic get. For example, a fourth
                                                    // distinct receiver finds count4_ == 3 and so
                                                    // switches the node to get.
                                                    if (cachedCallable__ != null && count4_ < (3)) {
                                                        // The new entry points at the head read earlier, so
                                                        // it goes in front of the existing entries; next is
                                                        // final, and readers can walk the list without
                                                        // locking.
                                                        s0_ = new GetCachedData(original_s0_);
                                                        s0_.weakCachedCallable = weakCachedCallable__;
                                                        s0_.weakCachedSelf = weakCachedSelf__;
                                                        // The compare-and-set fails if another thread
                                                        // replaced the head after the volatile read. The
                                                        // whole scan then restarts from a fresh read, so the
                                                        // other thread's entry is kept, and if it matches
                                                        // self it is found and used.
                                                        if (!GET_CACHED_CACHE_UPDATER.compareAndSet(this, original_s0_, s0_)) {
                                                            continue outer;
                                                        }
                                                        // The cached bit is set only after the new entry has
                                                        // been published, so the fast path never sees the
                                                        // bit with an empty list that this call was filling.
                                                        state_ = state_ | 0b1;
                                                        this.state = state_;
                                                    }
                                                }
                                            }
                                        }
                                        // s0_ is non-null here only if this call just added an
                                        // entry; otherwise the loop exits and the generic get
                                        // takes over.
                                        if (s0_ != null) {
                                            return StaticmethodBuiltins.GetNode.getCached(self_, obj, cls, cachedSelf__, cachedCallable__);
                                        } else {
                                            break outer;
                                        }
                                    }
                                }
                            }
                            {
                                Node inliningTarget = this;
                                // Dropping the list and clearing bit 0 leaves only the generic get
                                // active, so the fast path never scans entries that can no longer
                                // be added to.
                                getCachedCache = null;
                                state_ = state_ & 0xfffffffe;
                                state_ = state_ | 0b10;
                                this.state = state_;
                                return get(self_, obj, cls, inliningTarget, INLINED_GET_UNINITIALIZED);
                            }
                        }
                        // Reached only when self is not a PDecoratedMethod; the null array stands
                        // for the three arguments, none of which has a child node.
                        throw new UnsupportedSpecializationException(this, new Node[] {null, null, null}, self, obj, cls);
                    } finally {
                        // Skipped on the first specialization from an uninitialized node; only a
                        // change to a node that was already specialized is reported.
                        if (oldState_ != 0) {
                            checkForPolymorphicSpecialize(oldState_, oldCacheCount_);
                        }
                    }
                }
            }

            /**
             * Reports when the set of active specializations changed or the list grew. For
             * example, old bits 0b1 with one entry and now two entries reports; the same bits and
             * count do not.
             */
            private void checkForPolymorphicSpecialize(int oldState_, int oldCacheCount_) {
                int state = this.state;
                int newState = state & 0b11;
                if ((oldState_ ^ newState) != 0 || oldCacheCount_ < countCaches()) {
                    reportPolymorphicSpecialize();
                }
            }

            /**
             * Walks the whole list, stale entries included; the limit in executeAndSpecialize
             * keeps this to at most three steps.
             */
            private int countCaches() {
                int count = 0;
                GetCachedData s = getCachedCache;
                while (s != null) {
                    count++;
                    s = s.next;
                }
                return count;
            }

            /**
             * With no bits set the node is UNINITIALIZED. With exactly one bit set and at most one
             * entry it is MONOMORPHIC, for example get alone with a null list. Otherwise it is
             * POLYMORPHIC, for example the cached bit with two entries.
             */
            public NodeCost getCost() {
                int state_ = state;
                if ((state_ & 0b11) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    if (Integer.bitCount((state_ & 0b11)) == 1) {
                        GetCachedData s = getCachedCache;
                        if (s == null || s.next == null) {
                            return NodeCost.MONOMORPHIC;
                        }
                    }
                    return NodeCost.POLYMORPHIC;
                }
            }

            /**
             * One cache entry. Both references are weak, so the cache does not keep a decorated
             * method or its callable alive; a collected referent simply makes the entry miss.
             */
            @GeneratedBy(StaticmethodBuiltins.GetNode.class)
            @DenyReplace
            private static final class GetCachedData implements DSLSupport.SpecializationDataNode {

                /**
                 * Assigned right after construction and before the compare-and-set publishes the
                 * entry, so readers only see entries with both references set.
                 */
                @CompilerDirectives.CompilationFinal TruffleWeakReference<PDecoratedMethod> weakCachedSelf;
                @CompilerDirectives.CompilationFinal TruffleWeakReference<Object> weakCachedCallable;
                @CompilerDirectives.CompilationFinal final GetCachedData next;

                GetCachedData(GetCachedData next) {
                    this.next = next;
                }

            }

        }

    }

    /**
     * Factory for the call node; it follows the same singleton and zero-argument pattern as the
     * get factory.
     */
    @GeneratedBy(StaticmethodBuiltins.CallMethodNode.class)
    @SuppressWarnings("unused")
    static final class CallMethodNodeFactory implements NodeFactory<StaticmethodBuiltins.CallMethodNode> {

        private static final CallMethodNodeFactory CALL_METHOD_NODE_FACTORY_INSTANCE = new CallMethodNodeFactory();

        private CallMethodNodeFactory() {
        }

        public Class<StaticmethodBuiltins.CallMethodNode> getNodeClass() {
            return StaticmethodBuiltins.CallMethodNode.class;
        }


        public java.util.List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class, Node.class, Node.class);

        }

        public java.util.List<java.util.List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                Arrays.asList(
                    ));
        }

        public StaticmethodBuiltins.CallMethodNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<StaticmethodBuiltins.CallMethodNode> getInstance() {
            return CALL_METHOD_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static StaticmethodBuiltins.CallMethodNode create() {
            return new CallMethodNodeImpl();
        }

        @GeneratedBy(StaticmethodBuiltins.CallMethodNode.class)
        static final class CallMethodNodeImpl extends StaticmethodBuiltins.CallMethodNode {

            /**
             * Child call node created on first specialization and reused for every later call; the
             * fast path treats null as not yet specialized.
             */
            @Node.Child private CallNode callNodeCache;
            @CompilerDirectives.CompilationFinal private int state;

            private CallMethodNodeImpl() {
            }

            /**
             * Fast path: needs the state bit, a PDecoratedMethod self and a non-null cached call
             * node; any miss goes through executeAndSpecialize.
             */
            @Override
            public Object execute(VirtualFrame frameValue, Object self, Object[] args, PKeyword[] keywords) {
                int state_ = state;
                if (state_ != 0 && self instanceof PDecoratedMethod) {
                    PDecoratedMethod self_ = (PDecoratedMethod) self;
                    CallNode callNodeCache_ = this.callNodeCache;
                    if ((callNodeCache_ != null)) {
                        return StaticmethodBuiltins.CallMethodNode.call(frameValue, self_, args, keywords, callNodeCache_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, self, args, keywords);
            }

            /**
             * Inserts a new CallNode each time it runs, publishes it, sets the state bit and
             * performs the call right away, so the first call is not lost.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object self, Object[] args, PKeyword[] keywords) {
                int state_ = state;
                if (self instanceof PDecoratedMethod) {
                    PDecoratedMethod self_ = (PDecoratedMethod) self;
                    {
                        CallNode callNodeCache_ = this.insert(CallNode.create());
                        // A null child would leave the fast path failing forever, so it is
                        // rejected at once with a message naming the cache.
                        Objects.requireNonNull(callNodeCache_, "Specialization 'call(VirtualFrame, PDecoratedMethod, Object[], PKeyword[], CallNode)' cache 'callNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        // Makes the child's initialization visible before the field write that
                        // publishes it, so another thread that reads callNodeCache sees a fully
                        // built node.
                        VarHandle.storeStoreFence();
                        this.callNodeCache = callNodeCache_;
                        state_ = state_ | 0b1;
                        this.state = state_;
                        return StaticmethodBuiltins.CallMethodNode.call(frameValue, self_, args, keywords, callNodeCache_);
                    }
                }
                // Only a non-PDecoratedMethod self ends up here; the three nulls match the three
                // execute arguments, none of which has a child node.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null, null}, self, args, keywords);
            }

            /**
             * There is a single specialization, so the cost is either UNINITIALIZED or
             * MONOMORPHIC.
             */
            public NodeCost getCost() {
                int state_ = state;
                if (state_ == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }

    }

    /**
     * Factory for the repr node; it takes no arguments and is a singleton, like the other two
     * factories.
     */
    @GeneratedBy(StaticmethodBuiltins.ReprNode.class)
    @SuppressWarnings("unused")
    static final class ReprNodeFactory implements NodeFactory<StaticmethodBuiltins.ReprNode> {

        private static final ReprNodeFactory REPR_NODE_FACTORY_INSTANCE = new ReprNodeFactory();

        private ReprNodeFactory() {
        }

        public Class<StaticmethodBuiltins.ReprNode> getNodeClass() {
            return StaticmethodBuiltins.ReprNode.class;
        }


        public java.util.List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);

        }

        public java.util.List<java.util.List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                Arrays.asList(
                    ));
        }

        public StaticmethodBuiltins.ReprNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<StaticmethodBuiltins.ReprNode> getInstance() {
            return REPR_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static StaticmethodBuiltins.ReprNode create() {
            return new ReprNodeImpl();
        }

        @GeneratedBy(StaticmethodBuiltins.ReprNode.class)
        static final class ReprNodeImpl extends StaticmethodBuiltins.ReprNode {

            /**
             * Builder children used by repr to assemble the string; both are inserted once and are
             * null until the first specialization.
             */
            @Node.Child private TruffleStringBuilder.AppendStringNode appendNode;
            @Node.Child private TruffleStringBuilder.ToStringNode toStringNode;
            /**
             * Bit 0 marks repr as active; bits 1 to 31 belong to the inlined repr node, through
             * subUpdater(1, 31).
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state;
            private static final InlineSupport.StateField STATE_REPR_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state");
            /**
             * Eight child slots reserved for the inlined repr node; this class never reads them,
             * and INLINED_REPR reaches them through reference fields bound by name.
             */
            @Node.Child @InlineSupport.UnsafeAccessedField private Node reprField1;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node reprField2;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node reprField3;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node reprField4;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node reprField5;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node reprField6;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node reprField7;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node reprField8;
            /**
             * Static because per-node storage lives in this node's own state bits and eight slots;
             * the inlined node reads and writes those through the updaters given here.
             */
            private static final PyObjectReprAsTruffleStringNode INLINED_REPR = PyObjectReprAsTruffleStringNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectReprAsTruffleStringNode.class, STATE_REPR_UPDATER.subUpdater(1, 31), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "reprField1", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "reprField2", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "reprField3", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "reprField4", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "reprField5", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "reprField6", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "reprField7", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "reprField8", Node.class)));

            private ReprNodeImpl() {
            }

            /**
             * Fast path: needs bit 0, a PDecoratedMethod self and both builder children present;
             * any miss respecializes.
             */
            @Override
            public Object execute(VirtualFrame frameValue, Object self) {
                int state_ = state;
                if ((state_ & 0b1) != 0 && self instanceof PDecoratedMethod) {
                    PDecoratedMethod self_ = (PDecoratedMethod) self;
                    TruffleStringBuilder.AppendStringNode appendNode_ = this.appendNode;
                    if ((appendNode_ != null)) {
                        TruffleStringBuilder.ToStringNode toStringNode_ = this.toStringNode;
                        if ((toStringNode_ != null)) {
                            Node inliningTarget = this;
                            {
                                return repr(frameValue, self_, inliningTarget, INLINED_REPR, appendNode_, toStringNode_);
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, self);
            }

            /**
             * Inserts and publishes each builder child behind its own fence, and sets bit 0 last.
             * The fast path therefore sees the bit only after both children are set, and the first
             * repr is computed right away.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object self) {
                int state_ = state;
                Node inliningTarget = null;
                if (self instanceof PDecoratedMethod) {
                    PDecoratedMethod self_ = (PDecoratedMethod) self;
                    {
                        inliningTarget = this;
                        TruffleStringBuilder.AppendStringNode appendNode_ = this.insert(TruffleStringBuilder.AppendStringNode.create());
                        Objects.requireNonNull(appendNode_, "Specialization 'repr(VirtualFrame, PDecoratedMethod, Node, PyObjectReprAsTruffleStringNode, AppendStringNode, ToStringNode)' cache 'append' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        this.appendNode = appendNode_;
                        TruffleStringBuilder.ToStringNode toStringNode_ = this.insert(TruffleStringBuilder.ToStringNode.create());
                        Objects.requireNonNull(toStringNode_, "Specialization 'repr(VirtualFrame, PDecoratedMethod, Node, PyObjectReprAsTruffleStringNode, AppendStringNode, ToStringNode)' cache 'toString' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        this.toStringNode = toStringNode_;
                        state_ = state_ | 0b1;
                        this.state = state_;
                        return repr(frameValue, self_, inliningTarget, INLINED_REPR, appendNode_, toStringNode_);
                    }
                }
                // Reached only for a self that is not a PDecoratedMethod; the single null stands
                // for the single argument.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, self);
            }

            /**
             * Only bit 0 matters for cost; the upper bits belong to the inlined repr node and are
             * ignored here.
             */
            public NodeCost getCost() {
                int state_ = state;
                if ((state_ & 0b1) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }

    }

}
