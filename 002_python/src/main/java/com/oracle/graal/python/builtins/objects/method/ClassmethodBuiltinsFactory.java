/*
 * Builds the nodes behind classmethod's descriptor get, call and repr operations on
 * PDecoratedMethod receivers, and hands out each through a single shared NodeFactory. Every node
 * class keeps a bit set in state_0_ that names its active specializations. execute tests those
 * bits on the fast path. Otherwise it drops to the interpreter, where executeAndSpecialize picks a
 * case, records its bit and runs it. The get node caches up to three receivers per owner case
 * behind weak references and switches to an uncached path when a receiver cannot be cached. A
 * MakeMethodNode helper is inlined into the get node and keeps its bits and object factory in the
 * get node's own fields.
 */
package com.oracle.graal.python.builtins.objects.method;

import com.oracle.graal.python.builtins.objects.function.PBuiltinFunction;
import com.oracle.graal.python.builtins.objects.function.PFunction;
import com.oracle.graal.python.builtins.objects.function.PKeyword;
import com.oracle.graal.python.lib.PyObjectReprAsTruffleStringNode;
import com.oracle.graal.python.lib.PyObjectReprAsTruffleStringNodeGen;
import com.oracle.graal.python.nodes.PGuards;
import com.oracle.graal.python.nodes.function.PythonBuiltinBaseNode;
import com.oracle.graal.python.nodes.object.GetClassNode;
import com.oracle.graal.python.nodes.object.GetClassNodeGen;
import com.oracle.graal.python.runtime.object.PythonObjectFactory;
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
 * Holds the three factory singletons and the inlined MakeMethodNode helper. The class itself has
 * no state.
 */
@GeneratedBy(ClassmethodBuiltins.class)
public final class ClassmethodBuiltinsFactory {

    /**
     * @see ClassmethodBuiltins#GetNode
     * @see ClassmethodBuiltins#CallNode
     * @see ClassmethodBuiltins#ReprNode
     */
    public static List<NodeFactory<? extends PythonBuiltinBaseNode>> getFactories() {
        // The list order is get, call, repr, matching the @see entries above. Each entry is the
        // one shared instance of its factory.
        return Arrays.asList(ClassmethodBuiltinsFactory.GetNodeFactory.getInstance(), ClassmethodBuiltinsFactory.CallNodeFactory.getInstance(), ClassmethodBuiltinsFactory.ReprNodeFactory.getInstance());
    }

    /**
     * Describes and creates GetNode instances. One instance of this factory is shared through
     * getInstance.
     */
    @GeneratedBy(ClassmethodBuiltins.GetNode.class)
    static final class GetNodeFactory implements NodeFactory<ClassmethodBuiltins.GetNode> {

        private static final GetNodeFactory GET_NODE_FACTORY_INSTANCE = new GetNodeFactory();

        private GetNodeFactory() {
        }

        @Override
        public Class<ClassmethodBuiltins.GetNode> getNodeClass() {
            return ClassmethodBuiltins.GetNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Three child slots of type Node, one for each of the self, instance and owner values
            // that the get node's execute takes.
            return Arrays.asList(Node.class, Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // A single signature with no parameters, because create takes no arguments.
            return Arrays.asList(
                    Arrays.asList());
        }

        @Override
        public ClassmethodBuiltins.GetNode createNode(Object... arguments) {
            // Only an empty argument array is accepted. Any argument makes this throw
            // IllegalArgumentException rather than be ignored.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<ClassmethodBuiltins.GetNode> getInstance() {
            return GetNodeFactory.GET_NODE_FACTORY_INSTANCE;
        }

        /**
         * @return a new node instance
         */
        @NeverDefault
        public static ClassmethodBuiltins.GetNode create() {
            // Each call returns a fresh node whose state bits are all zero, so its first execution
            // specializes.
            return new ClassmethodBuiltinsFactory.GetNodeFactory.GetNodeGen();
        }

        /**
         * Specializing GetNode. Calls with no owner go to getCached or get, and calls with an
         * owner go to getTypeCached or getType. Within each pair the cached form is tried first,
         * and the uncached form replaces it once it is chosen.
         */
        @GeneratedBy(ClassmethodBuiltins.GetNode.class)
        static final class GetNodeGen extends ClassmethodBuiltins.GetNode {

            /**
             * Gives the inlined helper nodes below access to slices of state_0_, so their bits
             * live in the same int as this node's own case bits.
             */
            private static final com.oracle.truffle.api.dsl.InlineSupport.StateField STATE_UPDATER = com.oracle.truffle.api.dsl.InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * Lets executeAndSpecialize read the getCached list head with volatile semantics and
             * publish a new head with compareAndSet.
             */
            static final com.oracle.truffle.api.dsl.InlineSupport.ReferenceField<GetNodeGen.GetCachedData> GET_CACHED_CACHE_UPDATER = com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getCached_cache", GetNodeGen.GetCachedData.class);
            /**
             * Same access for the getTypeCached list head.
             */
            static final com.oracle.truffle.api.dsl.InlineSupport.ReferenceField<GetNodeGen.GetTypeCachedData> GET_TYPE_CACHED_CACHE_UPDATER = com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getTypeCached_cache", GetNodeGen.GetTypeCachedData.class);
            /**
             * Class-lookup node inlined into this one. It uses 17 state bits starting at bit 4,
             * plus the getClass_field1_ child slot. Only the owner-less cases getCached and get
             * receive it.
             */
            private static final GetClassNode INLINED_GET_CLASS = GetClassNodeGen.inline(com.oracle.truffle.api.dsl.InlineSupport.InlineTarget.create(GetClassNode.class, GetNodeGen.STATE_UPDATER.subUpdater(4, 17), com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getClass_field1_", Node.class)));
            /**
             * MakeMethodNode inlined here. Its four case bits sit at bits 21 to 24 of state_0_,
             * and makeMethod_field1_ holds its shared object factory.
             */
            private static final ClassmethodBuiltins.MakeMethodNode INLINED_MAKE_METHOD = ClassmethodBuiltinsFactory.MakeMethodNodeGen.inline(com.oracle.truffle.api.dsl.InlineSupport.InlineTarget.create(ClassmethodBuiltins.MakeMethodNode.class, GetNodeGen.STATE_UPDATER.subUpdater(21, 4), com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.create(MethodHandles.lookup(), "makeMethod_field1_", Node.class)));
            /**
             * Branch profile using the single bit 25. It is passed to get and getType only, not to
             * the cached variants.
             */
            private static final InlinedBranchProfile INLINED_UNINITIALIZED = InlinedBranchProfile.inline(com.oracle.truffle.api.dsl.InlineSupport.InlineTarget.create(InlinedBranchProfile.class, GetNodeGen.STATE_UPDATER.subUpdater(25, 1)));
            /**
             * Bit layout: bit 0 getCached, bit 1 get, bit 2 getTypeCached, bit 3 getType, bits 4
             * to 20 the class-lookup node, bits 21 to 24 MakeMethodNode, bit 25 the branch
             * profile. This class tests only the low four bits itself. For example, a low nibble
             * of 0b1010 means get and getType are both active.
             */
            @CompilerDirectives.CompilationFinal @com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField
            private int state_0_;
            /**
             * Written and read only through INLINED_GET_CLASS, never touched directly in this
             * class.
             */
            @Child @com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField
            private Node getClass_field1_;
            /**
             * Holds the PythonObjectFactory that the inlined MakeMethodNode creates on its first
             * specialization. It stays null until then.
             */
            @Child @com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField
            private Node makeMethod_field1_;
            /**
             * Head of a singly linked list of cached receivers for owner-less calls. New entries
             * are prepended, and the list never grows past three. It is set to null when get takes
             * over.
             */
            @Child @com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField
            private GetNodeGen.GetCachedData getCached_cache;
            /**
             * Same kind of list for calls that pass an owner. It is used by getTypeCached and
             * cleared when getType takes over.
             */
            @Child @com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField
            private GetNodeGen.GetTypeCachedData getTypeCached_cache;

            private GetNodeGen() {
            }

            /**
             * Fast path. It tries the active cases in the order getCached, get, getTypeCached,
             * getType and returns from the first whose guards hold. Anything else, including a
             * receiver that is not a PDecoratedMethod, goes to executeAndSpecialize.
             */
            @Override
            @ExplodeLoop
            public Object execute(VirtualFrame frameValue, Object selfValue, Object instanceValue, Object ownerValue) {
                // Reads the field once, so every bit test below sees the same value even if
                // another thread specializes meanwhile.
                int state_0 = state_0_;
                // Non-zero bits 0 to 3 mean some case has been specialized. The instanceof test is
                // the guard that all four cases share.
                if ((state_0 & 0b1111) != 0 /* is-active getCached || get || getTypeCached || getType */ && selfValue instanceof PDecoratedMethod) {
                    PDecoratedMethod selfValue_ = (PDecoratedMethod) selfValue;
                    if ((state_0 & 0b1) != 0 /* is-active getCached */) {
                        // getCached is specialized only in single-context mode, so this assertion
                        // checks that the answer has not changed since then.
                        assert DSLSupport.assertIdempotence(isSingleContext());
                        // getCached and get handle calls without an owner argument, which
                        // PGuards.isNoValue recognises.
                        if (PGuards.isNoValue(ownerValue)) {
                            GetNodeGen.GetCachedData s1_ = getCached_cache;
                            // The list has at most three entries, so under @ExplodeLoop the scan
                            // unrolls into a short, bounded chain of identity checks in compiled
                            // code.
                            while (s1_ != null) {
                                PDecoratedMethod cachedSelf__;
                                // An entry whose weak reference was cleared, or that holds a
                                // different receiver, is skipped. Matching is by object identity,
                                // not equality.
                                if ((cachedSelf__ = s1_.weakCachedSelf.get()) != null) {
                                    if (cachedSelf__ == selfValue_) {
                                        Object cachedCallable__;
                                        // If the receiver still matches but its cached callable
                                        // was collected, the scan moves on. With no other match,
                                        // the call ends in executeAndSpecialize.
                                        if ((cachedCallable__ = s1_.weakCachedCallable.get()) != null) {
                                            Node inliningTarget__ = (this);
                                            return this.getCached(selfValue_, instanceValue, ownerValue, inliningTarget__, cachedSelf__, cachedCallable__, INLINED_GET_CLASS, INLINED_MAKE_METHOD);
                                        }
                                    }
                                }
                                s1_ = s1_.next_;
                            }
                        }
                    }
                    // get is the uncached owner-less case. It receives the branch profile as well
                    // as the class-lookup and method-making nodes.
                    if ((state_0 & 0b10) != 0 /* is-active get */) {
                        if (PGuards.isNoValue(ownerValue)) {
                            {
                                Node inliningTarget__1 = this;
                                return this.get(selfValue_, instanceValue, ownerValue, inliningTarget__1, INLINED_GET_CLASS, INLINED_UNINITIALIZED, INLINED_MAKE_METHOD);
                            }
                        }
                    }
                    // Same scheme as getCached, for calls that do pass an owner.
                    if ((state_0 & 0b100) != 0 /* is-active getTypeCached */) {
                        assert DSLSupport.assertIdempotence(isSingleContext());
                        if (!PGuards.isNoValue(ownerValue)) {
                            GetNodeGen.GetTypeCachedData s3_ = getTypeCached_cache;
                            while (s3_ != null) {
                                PDecoratedMethod cachedSelf1__;
                                {
                                    Object cachedCallable1__;
                                    // Self, identity and callable checks are joined in one
                                    // condition. If any one fails, the scan moves to the next
                                    // entry.
                                    if ((cachedSelf1__ = s3_.weakCachedSelf.get()) != null && (cachedSelf1__ == selfValue_) && (cachedCallable1__ = s3_.weakCachedCallable.get()) != null) {
                                        Node inliningTarget__3 = (this);
                                        return this.getTypeCached(selfValue_, instanceValue, ownerValue, inliningTarget__3, cachedSelf1__, cachedCallable1__, INLINED_MAKE_METHOD);
                                    }
                                }
                                s3_ = s3_.next_;
                            }
                        }
                    }
                    // Uncached case for calls with an owner. Unlike get, it is not given the
                    // class-lookup node.
                    if ((state_0 & 0b1000) != 0 /* is-active getType */) {
                        if (!PGuards.isNoValue(ownerValue)) {
                            {
                                Node inliningTarget__5 = this;
                                return this.getType(selfValue_, instanceValue, ownerValue, inliningTarget__5, INLINED_UNINITIALIZED, INLINED_MAKE_METHOD);
                            }
                        }
                    }
                }
                // Reaching here means no active case fit. Compiled code that assumed the current
                // state is discarded before the state changes.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(selfValue, instanceValue, ownerValue);
            }

            /**
             * Same body as execute, kept as a second entry point. Any change to the dispatch must
             * be made in both methods.
             */
            @Override
            @ExplodeLoop
            protected Object execute1(VirtualFrame frameValue, Object selfValue, Object instanceValue, Object ownerValue) {
                int state_0 = state_0_;
                if ((state_0 & 0b1111) != 0 /* is-active getCached || get || getTypeCached || getType */ && selfValue instanceof PDecoratedMethod) {
                    PDecoratedMethod selfValue_ = (PDecoratedMethod) selfValue;
                    if ((state_0 & 0b1) != 0 /* is-active getCached */) {
                        assert DSLSupport.assertIdempotence(isSingleContext());
                        if (PGuards.isNoValue(ownerValue)) {
                            GetNodeGen.GetCachedData s1_ = getCached_cache;
                            while (s1_ != null) {
                                PDecoratedMethod cachedSelf__;
                                if ((cachedSelf__ = s1_.weakCachedSelf.get()) != null) {
                                    if (cachedSelf__ == selfValue_) {
                                        Object cachedCallable__;
                                        if ((cachedCallable__ = s1_.weakCachedCallable.get()) != null) {
                                            Node inliningTarget__ = (this);
                                            return this.getCached(selfValue_, instanceValue, ownerValue, inliningTarget__, cachedSelf__, cachedCallable__, INLINED_GET_CLASS, INLINED_MAKE_METHOD);
                                        }
                                    }
                                }
                                s1_ = s1_.next_;
                            }
                        }
                    }
                    if ((state_0 & 0b10) != 0 /* is-active get */) {
                        if (PGuards.isNoValue(ownerValue)) {
                            {
                                Node inliningTarget__1 = this;
                                return this.get(selfValue_, instanceValue, ownerValue, inliningTarget__1, INLINED_GET_CLASS, INLINED_UNINITIALIZED, INLINED_MAKE_METHOD);
                            }
                        }
                    }
                    if ((state_0 & 0b100) != 0 /* is-active getTypeCached */) {
                        assert DSLSupport.assertIdempotence(isSingleContext());
                        if (!PGuards.isNoValue(ownerValue)) {
                            GetNodeGen.GetTypeCachedData s3_ = getTypeCached_cache;
                            while (s3_ != null) {
                                PDecoratedMethod cachedSelf1__;
                                {
                                    Object cachedCallable1__;
                                    if ((cachedSelf1__ = s3_.weakCachedSelf.get()) != null && (cachedSelf1__ == selfValue_) && (cachedCallable1__ = s3_.weakCachedCallable.get()) != null) {
                                        Node inliningTarget__3 = (this);
                                        return this.getTypeCached(selfValue_, instanceValue, ownerValue, inliningTarget__3, cachedSelf1__, cachedCallable1__, INLINED_MAKE_METHOD);
                                    }
                                }
                                s3_ = s3_.next_;
                            }
                        }
                    }
                    if ((state_0 & 0b1000) != 0 /* is-active getType */) {
                        if (!PGuards.isNoValue(ownerValue)) {
                            {
                                Node inliningTarget__5 = this;
                                return this.getType(selfValue_, instanceValue, ownerValue, inliningTarget__5, INLINED_UNINITIALIZED, INLINED_MAKE_METHOD);
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(selfValue, instanceValue, ownerValue);
            }

            /**
             * Slow path, run in the interpreter. It chooses the first case that fits, records its
             * bit in state_0_ and runs it. Cached cases are tried only while their uncached rival
             * is inactive and the node runs in single-context mode. For a PDecoratedMethod
             * receiver one of the two owner tests always matches, so the exception at the end is
             * reached only for other receivers.
             */
            private Object executeAndSpecialize(Object selfValue, Object instanceValue, Object ownerValue) {
                int state_0 = state_0_;
                // Snapshot of the four case bits and of the total cache size. The finally block
                // uses it to judge whether this call made the node more polymorphic.
                int oldState_0_ = state_0 & 0b1111;
                int oldCount_ = this.countCaches();
                try {
                    // Every case requires a PDecoratedMethod receiver, so this single test wraps
                    // all of them.
                    if (selfValue instanceof PDecoratedMethod) {
                        PDecoratedMethod selfValue_ = (PDecoratedMethod) selfValue;
                        Object cachedCallable__ = null;
                        PDecoratedMethod cachedSelf__ = null;
                        Node inliningTarget__ = null;
                        // Once get is active the owner-less cache is never consulted or grown
                        // again, because get already emptied it.
                        if ((state_0 & 0b10) == 0 /* is-not-active get */) {
                            // Receivers are cached by identity only in single-context mode.
                            if (isSingleContext()) {
                                if (PGuards.isNoValue(ownerValue)) {
                                    // Retry loop. It runs a second time only when compareAndSet
                                    // below loses a race.
                                    while (true) {
                                        int count1_ = 0;
                                        // Volatile read of the current head, also kept as the
                                        // expected value for compareAndSet.
                                        GetNodeGen.GetCachedData s1_ = GET_CACHED_CACHE_UPDATER.getVolatile(this);
                                        GetNodeGen.GetCachedData s1_original = s1_;
                                        // Linear search. On a match s1_ stays on that entry and
                                        // the loop breaks. Otherwise s1_ ends as null, and count1_
                                        // equals the number of entries scanned, whether live or
                                        // collected.
                                        while (s1_ != null) {
                                            cachedSelf__ = s1_.weakCachedSelf.get();
                                            if (cachedSelf__ != null && cachedSelf__ == selfValue_ && (cachedCallable__ = s1_.weakCachedCallable.get()) != null) {
                                                break;
                                            }
                                            count1_++;
                                            s1_ = s1_.next_;
                                        }
                                        if (s1_ != null) {
                                            inliningTarget__ = (this);
                                        }
                                        if (s1_ == null) {
                                            // A fresh weak reference to the receiver. selfValue_
                                            // is still held strongly here, so the get right after
                                            // it returns the same object and the identity check
                                            // passes.
                                            TruffleWeakReference<PDecoratedMethod> weakSelfRef = new TruffleWeakReference<>(selfValue_);
                                            cachedSelf__ = weakSelfRef.get();
                                            if (cachedSelf__ != null && cachedSelf__ == selfValue_) {
                                                // The callable is read now and also held weakly. If
                                                // getCallable returns null, no entry is made and the
                                                // call falls through to get.
                                                TruffleWeakReference<Object> weakCallableRef = new TruffleWeakReference<>(selfValue_.getCallable());
                                                cachedCallable__ = weakCallableRef.get();
                                                // At most three entries. With two entries count1_ is
                                                // 2, so a third is added. With three entries count1_
                                                // is 3, so nothing is added, s1_ stays null, and the
                                                // code falls through to get, which empties the list.
                                                if (cachedCallable__ != null && count1_ < (3)) {
                                                    // The new entry points at the head read above, so it
                                                    // is prepended. insert adopts it as a child of this
                                                    // node.
                                                    s1_ = this.insert(new GetNodeGen.GetCachedData(s1_original));
                                                    s1_.weakCachedCallable = weakCallableRef;
                                                    s1_.weakCachedSelf = weakSelfRef;
                                                    inliningTarget__ = (this);
                                                    // Publishes the entry only if the head is still the
                                                    // one read above. If another thread changed it, the
                                                    // loop re-reads and searches again, so an entry
                                                    // added by that thread can be found instead of
                                                    // duplicated.
                                                    if (!GET_CACHED_CACHE_UPDATER.compareAndSet(this, s1_original, s1_)) {
                                                        // the cache list was changed concurrently; retry
                                                        continue;
                                                    }
                                                    // The getCached bit is set only after the entry has
                                                    // been published in the list.
                                                    state_0 = state_0 | 0b1 /* add-active getCached */;
                                                    state_0_ = state_0;
                                                }
                                            }
                                        }
                                        // s1_ is non-null here either from the search or from a
                                        // new entry. Both paths set cachedSelf__ and
                                        // cachedCallable__ to the matched values.
                                        if (s1_ != null) {
                                            return this.getCached(selfValue_, instanceValue, ownerValue, inliningTarget__, cachedSelf__, cachedCallable__, INLINED_GET_CLASS, INLINED_MAKE_METHOD);
                                        }
                                        // The receiver could not be cached. The loop exits and the
                                        // call falls through to the uncached case below.
                                        break;
                                    }
                                }
                            }
                        }
                        Node inliningTarget__1 = null;
                        // Owner-less call that could not be served from the cache.
                        if (PGuards.isNoValue(ownerValue)) {
                            {
                                inliningTarget__1 = this;
                                // Drops the cached entries and the getCached bit before turning on
                                // get. From then on only get serves owner-less calls on this node.
                                GET_CACHED_CACHE_UPDATER.set(this, null);
                                state_0 = state_0 & 0xfffffffe /* remove-active getCached */;
                                state_0 = state_0 | 0b10 /* add-active get */;
                                state_0_ = state_0;
                                return this.get(selfValue_, instanceValue, ownerValue, inliningTarget__1, INLINED_GET_CLASS, INLINED_UNINITIALIZED, INLINED_MAKE_METHOD);
                            }
                        }
                        Object cachedCallable1__ = null;
                        PDecoratedMethod cachedSelf1__ = null;
                        Node inliningTarget__2 = null;
                        // Mirror of the owner-less block above for calls with an owner, using
                        // getTypeCached, its own list and bits 2 and 3.
                        if ((state_0 & 0b1000) == 0 /* is-not-active getType */) {
                            if (isSingleContext()) {
                                if (!PGuards.isNoValue(ownerValue)) {
                                    while (true) {
                                        int count3_ = 0;
                                        GetNodeGen.GetTypeCachedData s3_ = GET_TYPE_CACHED_CACHE_UPDATER.getVolatile(this);
                                        GetNodeGen.GetTypeCachedData s3_original = s3_;
                                        while (s3_ != null) {
                                            cachedSelf1__ = s3_.weakCachedSelf.get();
                                            if (cachedSelf1__ != null && cachedSelf1__ == selfValue_ && (cachedCallable1__ = s3_.weakCachedCallable.get()) != null) {
                                                break;
                                            }
                                            count3_++;
                                            s3_ = s3_.next_;
                                        }
                                        if (s3_ != null) {
                                            inliningTarget__2 = (this);
                                        }
                                        if (s3_ == null) {
                                            TruffleWeakReference<PDecoratedMethod> weakSelfRef1 = new TruffleWeakReference<>(selfValue_);
                                            cachedSelf1__ = weakSelfRef1.get();
                                            if (cachedSelf1__ != null && cachedSelf1__ == selfValue_) {
                                                TruffleWeakReference<Object> weakCallableRef1 = new TruffleWeakReference<>(selfValue_.getCallable());
                                                cachedCallable1__ = weakCallableRef1.get();
                                                // Same limit of three as for getCached, counted over
                                                // this list alone.
                                                if (cachedCallable1__ != null && count3_ < (3)) {
                                                    s3_ = this.insert(new GetNodeGen.GetTypeCachedData(s3_original));
                                                    s3_.weakCachedCallable = weakCallableRef1;
                                                    s3_.weakCachedSelf = weakSelfRef1;
                                                    inliningTarget__2 = (this);
                                                    if (!GET_TYPE_CACHED_CACHE_UPDATER.compareAndSet(this, s3_original, s3_)) {
                                                        // the cache list was changed concurrently; retry
                                                        continue;
                                                    }
                                                    state_0 = state_0 | 0b100 /* add-active getTypeCached */;
                                                    state_0_ = state_0;
                                                }
                                            }
                                        }
                                        if (s3_ != null) {
                                            return this.getTypeCached(selfValue_, instanceValue, ownerValue, inliningTarget__2, cachedSelf1__, cachedCallable1__, INLINED_MAKE_METHOD);
                                        }
                                        break;
                                    }
                                }
                            }
                        }
                        Node inliningTarget__3 = null;
                        if (!PGuards.isNoValue(ownerValue)) {
                            {
                                inliningTarget__3 = this;
                                // Clears the owner list and the getTypeCached bit, then activates
                                // getType.
                                GET_TYPE_CACHED_CACHE_UPDATER.set(this, null);
                                state_0 = state_0 & 0xfffffffb /* remove-active getTypeCached */;
                                state_0 = state_0 | 0b1000 /* add-active getType */;
                                state_0_ = state_0;
                                return this.getType(selfValue_, instanceValue, ownerValue, inliningTarget__3, INLINED_UNINITIALIZED, INLINED_MAKE_METHOD);
                            }
                        }
                    }
                    // Reached only when the receiver is not a PDecoratedMethod. The array holds
                    // one null entry per child slot of the execution signature.
                    throw new UnsupportedSpecializationException(this, new Node[] { null, null, null }, selfValue, instanceValue, ownerValue);
                } finally {
                    // Skipped on the first specialization, when oldState_0_ is zero, so a node
                    // moving from uninitialized to its first case is not reported.
                    if (oldState_0_ != 0) {
                        this.checkForPolymorphicSpecialize(oldState_0_, oldCount_);
                    }
                }
            }

            /**
             * Reports polymorphism when a case bit changed or the caches grew. Example: getCached
             * is active with one entry (old bits 0b1, count 1) and a second receiver is cached.
             * The bits are unchanged but the count goes from 1 to 2, so it reports.
             */
            private void checkForPolymorphicSpecialize(int oldState_0_, int oldCount) {
                int state_0 = state_0_;
                int changed_ = (oldState_0_ ^ (state_0 & 0b1111));
                if (changed_ != 0 || oldCount < this.countCaches()) {
                    this.reportPolymorphicSpecialize();
                }
            }

            /**
             * Total entries across both lists, live or collected. It is used only to compare sizes
             * before and after a specialization.
             */
            private int countCaches() {
                int count = 0;
                GetNodeGen.GetCachedData s1_ = getCached_cache;
                while (s1_ != null) {
                    count++;
                    s1_ = s1_.next_;
                }
                GetNodeGen.GetTypeCachedData s3_ = getTypeCached_cache;
                while (s3_ != null) {
                    count++;
                    s3_ = s3_.next_;
                }
                return count;
            }

            /**
             * UNINITIALIZED with no case bits. MONOMORPHIC with one case bit and no list longer
             * than one entry. POLYMORPHIC otherwise. Example: only getTypeCached active, with two
             * receivers cached, gives POLYMORPHIC.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b1111) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    NodeCost cost = null;
                    // A bitCount of at most one means a single active case. The list checks below
                    // can still raise the cost.
                    if (Integer.bitCount(state_0 & 0b1111) <= 1) {
                        cost = NodeCost.MONOMORPHIC;
                        {
                            GetNodeGen.GetCachedData s1_ = this.getCached_cache;
                            if (s1_ != null) {
                                if (s1_.next_ != null) {
                                    cost = NodeCost.POLYMORPHIC;
                                }
                            }
                            GetNodeGen.GetTypeCachedData s3_ = this.getTypeCached_cache;
                            if (s3_ != null) {
                                if (s3_.next_ != null) {
                                    cost = NodeCost.POLYMORPHIC;
                                }
                            }
                        }
                    } else {
                        cost = NodeCost.POLYMORPHIC;
                    }
                    return cost;
                }
            }

            /**
             * One cached receiver for owner-less calls, linked to the previous head through next_.
             */
            @GeneratedBy(ClassmethodBuiltins.GetNode.class)
            @DenyReplace
            private static final class GetCachedData extends Node implements DSLSupport.SpecializationDataNode {

                @Child
                GetCachedData next_;
                /**
                 * Compilation-final weak references. They are written before the entry is
                 * published and read as constants by compiled code, while not keeping the receiver
                 * or callable alive.
                 */
                @CompilerDirectives.CompilationFinal
                TruffleWeakReference<Object> weakCachedCallable;
                @CompilerDirectives.CompilationFinal
                TruffleWeakReference<PDecoratedMethod> weakCachedSelf;

                GetCachedData(GetCachedData next_) {
                    this.next_ = next_;
                }

                /**
                 * Entries report NONE, so only the owning node's cost counts.
                 */
                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

            }

            /**
             * Same shape as GetCachedData, for calls with an owner. It is a separate type so each
             * list has its own head and its own limit.
             */
            @GeneratedBy(ClassmethodBuiltins.GetNode.class)
            @DenyReplace
            private static final class GetTypeCachedData extends Node implements DSLSupport.SpecializationDataNode {

                @Child
                GetTypeCachedData next_;
                @CompilerDirectives.CompilationFinal
                TruffleWeakReference<Object> weakCachedCallable;
                @CompilerDirectives.CompilationFinal
                TruffleWeakReference<PDecoratedMethod> weakCachedSelf;

                GetTypeCachedData(GetTypeCachedData next_) {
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
         * Holder for the inlined form of MakeMethodNode. It has no instances of its own, only the
         * inline method.
         */
        @GeneratedBy(ClassmethodBuiltins.MakeMethodNode.class)
        static final class MakeMethodNodeGen {

            /**
             * @return the inlined node for the given target
             */
            @NeverDefault
            public static ClassmethodBuiltins.MakeMethodNode inline( @InlineSupport.RequiredFields({@InlineSupport.RequiredField(bits = 4, value = InlineSupport.StateField.class), @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class)}) InlineSupport.InlineTarget target) {
                // Requires four state bits and one Node reference field in the host. Each call
                // returns a new Inlined view over those fields.
                return new Inlined(target);
            }

            /**
             * A view with no state of its own: all data is read from and written to the host node
             * passed as inliningTarget. Cases by bit: 1 PFunction, 2 PBuiltinFunction without
             * declaring type, 4 PBuiltinFunction that needs one, 8 any other value that
             * PGuards.isFunction rejects.
             */
            @GeneratedBy(ClassmethodBuiltins.MakeMethodNode.class)
            @DenyReplace
            private static final class Inlined extends ClassmethodBuiltins.MakeMethodNode {

                /**
                 * Four-bit slice of the host's state int.
                 */
                private final InlineSupport.StateField stateField;
                /**
                 * The host's reference slot, shared by all four cases. It holds one
                 * PythonObjectFactory.
                 */
                private final InlineSupport.ReferenceField<PythonObjectFactory> factory;

                private Inlined(InlineSupport.InlineTarget target) {
                    // Checks that the target was made for MakeMethodNode.
                    assert target.getTargetClass().isAssignableFrom(ClassmethodBuiltins.MakeMethodNode.class);
                    // Index 0 is the state field that inline requires. Four bits match the four
                    // cases.
                    this.stateField = target.getState(0, 4);
                    // Index 1 is the reference field that inline requires, typed here as the
                    // factory.
                    this.factory = target.getReference(1, PythonObjectFactory.class);
                }

                @Override
                Object execute(Node inliningTarget, Object value, Object function) {
                    int state = stateField.get(inliningTarget);
                    if (state != 0) /* is-active */ {
                        // A PFunction matches only bit 0. The null check on the factory keeps the
                        // case from running before the factory was stored.
                        if ((state & 0b1) != 0 /* is-active method(Object, PFunction, PythonObjectFactory) */ && function instanceof PFunction) {
                            PFunction functionValue = (PFunction) function;
                            PythonObjectFactory factoryCached = factory.get(inliningTarget);
                            if (factoryCached != null) {
                                return method(value, functionValue, factoryCached);
                            }
                        }
                        // One instanceof test covers both builtin cases. needsDeclaringType then
                        // decides which of them applies.
                        if ((state & 0b110) != 0 /* is-active methodBuiltin(Object, PBuiltinFunction, PythonObjectFactory) || methodBuiltinWithDeclaringType(Object, PBuiltinFunction, PythonObjectFactory) */ && function instanceof PBuiltinFunction) {
                            PBuiltinFunction functionValue1 = (PBuiltinFunction) function;
                            if ((state & 0b10) != 0 /* is-active methodBuiltin(Object, PBuiltinFunction, PythonObjectFactory) */) {
                                PythonObjectFactory factoryCached1 = factory.get(inliningTarget);
                                if (factoryCached1 != null) {
                                    // Bits 1 and 2 split builtin functions by needsDeclaringType,
                                    // so a builtin matches at most one of them.
                                    if (!functionValue1.needsDeclaringType()) {
                                        return methodBuiltin(value, functionValue1, factoryCached1);
                                    }
                                }
                            }
                            if ((state & 0b100) != 0 /* is-active methodBuiltinWithDeclaringType(Object, PBuiltinFunction, PythonObjectFactory) */) {
                                PythonObjectFactory factoryCached2 = factory.get(inliningTarget);
                                if (factoryCached2 != null) {
                                    if (functionValue1.needsDeclaringType()) {
                                        return methodBuiltinWithDeclaringType(value, functionValue1, factoryCached2);
                                    }
                                }
                            }
                        }
                        // generic takes any function value that PGuards.isFunction rejects. The
                        // PFunction and PBuiltinFunction checks above run first.
                        if ((state & 0b1000) != 0 /* is-active generic(Object, Object, PythonObjectFactory) */) {
                            PythonObjectFactory factoryCached3 = factory.get(inliningTarget);
                            if (factoryCached3 != null) {
                                if (!PGuards.isFunction(function)) {
                                    return generic(value, function, factoryCached3);
                                }
                            }
                        }
                    }
                    // No active case matched. Compiled code is invalidated before the state is
                    // changed.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    return executeAndSpecialize(inliningTarget, value, function);
                }

                /**
                 * Picks the case by type, in the order PFunction, then PBuiltinFunction split on
                 * needsDeclaringType, then generic. Every case reuses the single factory in the
                 * host's reference field, creating and storing it the first time any case needs
                 * it. A value that PGuards.isFunction accepts but that is neither of the two types
                 * throws UnsupportedSpecializationException.
                 */
                private Object executeAndSpecialize(Node inliningTarget, Object value, Object function) {
                    int state = stateField.get(inliningTarget);
                    int oldState = state;
                    try {
                        if (function instanceof PFunction) {
                            PFunction functionValue = (PFunction) function;
                            // Reuses the factory stored by an earlier case, if there is one.
                            PythonObjectFactory factoryCached = (PythonObjectFactory) factory.get(inliningTarget);
                            if (factoryCached == null) {
                                // Created and adopted under the host node, because this inlined
                                // object is not itself adopted into the node tree.
                                factoryCached = inliningTarget.insert((PythonObjectFactory.create()));
                                // A null factory would be indistinguishable from the unset slot,
                                // so it is treated as an error.
                                if (factoryCached == null) {
                                    throw new IllegalStateException("Specialization 'method(Object, PFunction, PythonObjectFactory)' contains a shared cache with name 'factory' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                }
                            }
                            // Stored only while the slot is still empty, so an existing factory is
                            // not overwritten.
                            if (factory.get(inliningTarget) == null) {
                                // Orders the factory's construction before the reference is
                                // written, so a thread reading the field never sees a partly built
                                // node.
                                VarHandle.storeStoreFence();
                                factory.set(inliningTarget, factoryCached);
                            }
                            // The bit is written after the factory, so the fast path finds both.
                            state = state | 0b1 /* add-active method(Object, PFunction, PythonObjectFactory) */;
                            stateField.set(inliningTarget, state);
                            return method(value, functionValue, factoryCached);
                        }
                        if (function instanceof PBuiltinFunction) {
                            PBuiltinFunction functionValue1 = (PBuiltinFunction) function;
                            if (!functionValue1.needsDeclaringType()) {
                                PythonObjectFactory factoryCached1 = (PythonObjectFactory) factory.get(inliningTarget);
                                if (factoryCached1 == null) {
                                    factoryCached1 = inliningTarget.insert((PythonObjectFactory.create()));
                                    if (factoryCached1 == null) {
                                        throw new IllegalStateException("Specialization 'methodBuiltin(Object, PBuiltinFunction, PythonObjectFactory)' contains a shared cache with name 'factory' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                    }
                                }
                                if (factory.get(inliningTarget) == null) {
                                    VarHandle.storeStoreFence();
                                    factory.set(inliningTarget, factoryCached1);
                                }
                                state = state | 0b10 /* add-active methodBuiltin(Object, PBuiltinFunction, PythonObjectFactory) */;
                                stateField.set(inliningTarget, state);
                                return methodBuiltin(value, functionValue1, factoryCached1);
                            }
                            // Reached only when the opposite test above failed. It applies the
                            // guard of methodBuiltinWithDeclaringType.
                            if (functionValue1.needsDeclaringType()) {
                                PythonObjectFactory factoryCached2 = (PythonObjectFactory) factory.get(inliningTarget);
                                if (factoryCached2 == null) {
                                    factoryCached2 = inliningTarget.insert((PythonObjectFactory.create()));
                                    if (factoryCached2 == null) {
                                        throw new IllegalStateException("Specialization 'methodBuiltinWithDeclaringType(Object, PBuiltinFunction, PythonObjectFactory)' contains a shared cache with name 'factory' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                    }
                                }
                                if (factory.get(inliningTarget) == null) {
                                    VarHandle.storeStoreFence();
                                    factory.set(inliningTarget, factoryCached2);
                                }
                                state = state | 0b100 /* add-active methodBuiltinWithDeclaringType(Object, PBuiltinFunction, PythonObjectFactory) */;
                                stateField.set(inliningTarget, state);
                                return methodBuiltinWithDeclaringType(value, functionValue1, factoryCached2);
                            }
                        }
                        // Function-like values other than PFunction and PBuiltinFunction have no
                        // case here and are rejected.
                        if (PGuards.isFunction(function)) {
                            throw new UnsupportedSpecializationException(this, new Node[] { null, null, null }, inliningTarget, value, function);
                        }
                        // Same factory reuse as in the cases above.
                        PythonObjectFactory factoryCached3 = (PythonObjectFactory) factory.get(inliningTarget);
                        if (factoryCached3 == null) {
                            factoryCached3 = inliningTarget.insert((PythonObjectFactory.create()));
                            if (factoryCached3 == null) {
                                throw new IllegalStateException("Specialization 'generic(Object, Object, PythonObjectFactory)' contains a shared cache with name 'factory' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                        }
                        if (factory.get(inliningTarget) == null) {
                            VarHandle.storeStoreFence();
                            factory.set(inliningTarget, factoryCached3);
                        }
                        // Example: a host that has handled a PFunction (state 0b1) now receives a
                        // non-function value and becomes 0b1001.
                        state = state | 0b1000 /* add-active generic(Object, Object, PythonObjectFactory) */;
                        stateField.set(inliningTarget, state);
                        return generic(value, function, factoryCached3);
                    } finally {
                        // Not reported on the first specialization of this host slice.
                        if (oldState != 0) {
                            this.checkForPolymorphicSpecialize(inliningTarget, oldState);
                        }
                    }
                }

                /**
                 * Reports on the host node, not on this shared object, whenever the call changed
                 * the bits.
                 */
                private void checkForPolymorphicSpecialize(Node inliningTarget, int oldState) {
                    int state = stateField.get(inliningTarget);
                    int changed = (oldState ^ state);
                    if (changed != 0) {
                        inliningTarget.reportPolymorphicSpecialize();
                    }
                }

                @Override
                public boolean isAdoptable() {
                    return false;
                }

}

        }

    /**
     * Describes and creates CallNode instances. One instance of this factory is shared through
     * getInstance.
     */
    @GeneratedBy(ClassmethodBuiltins.CallNode.class)
    static final class CallNodeFactory implements NodeFactory<ClassmethodBuiltins.CallNode> {

        private static final CallNodeFactory CALL_NODE_FACTORY_INSTANCE = new CallNodeFactory();

        private CallNodeFactory() {
        }

        @Override
        public Class<ClassmethodBuiltins.CallNode> getNodeClass() {
            return ClassmethodBuiltins.CallNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Three child slots, one each for the self, positional-argument and keyword-argument
            // values that execute takes.
            return Arrays.asList(Node.class, Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList());
        }

        @Override
        public ClassmethodBuiltins.CallNode createNode(Object... arguments) {
            // Only an empty argument array is accepted. Anything else throws
            // IllegalArgumentException.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<ClassmethodBuiltins.CallNode> getInstance() {
            return CallNodeFactory.CALL_NODE_FACTORY_INSTANCE;
        }

        /**
         * @return a new node instance
         */
        @NeverDefault
        public static ClassmethodBuiltins.CallNode create() {
            return new ClassmethodBuiltinsFactory.CallNodeFactory.CallNodeGen();
        }

        /**
         * CallNode with a single case, doIt, which applies to any PDecoratedMethod receiver.
         */
        @GeneratedBy(ClassmethodBuiltins.CallNode.class)
        static final class CallNodeGen extends ClassmethodBuiltins.CallNode {

            /**
             * Bit 0 is set once doIt has been specialized. No other bits are used.
             */
            @CompilerDirectives.CompilationFinal
            private int state_0_;

            private CallNodeGen() {
            }

            /**
             * The first call, and any receiver that is not a PDecoratedMethod, go to
             * executeAndSpecialize.
             */
            @Override
            public Object execute(VirtualFrame frameValue, Object selfValue, Object[] argsValue, PKeyword[] kwargsValue) {
                int state_0 = state_0_;
                if (state_0 != 0 /* is-active doIt */ && selfValue instanceof PDecoratedMethod) {
                    PDecoratedMethod selfValue_ = (PDecoratedMethod) selfValue;
                    return doIt(frameValue, selfValue_, argsValue, kwargsValue);
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, selfValue, argsValue, kwargsValue);
            }

            /**
             * Sets the doIt bit and runs it; there is no cache to fill. Other receivers throw
             * UnsupportedSpecializationException.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object selfValue, Object[] argsValue, PKeyword[] kwargsValue) {
                int state_0 = state_0_;
                if (selfValue instanceof PDecoratedMethod) {
                    PDecoratedMethod selfValue_ = (PDecoratedMethod) selfValue;
                    state_0 = state_0 | 0b1 /* add-active doIt */;
                    state_0_ = state_0;
                    return doIt(frameValue, selfValue_, argsValue, kwargsValue);
                }
                throw new UnsupportedSpecializationException(this, new Node[] { null, null, null }, selfValue, argsValue, kwargsValue);
            }

            /**
             * MONOMORPHIC once doIt is active, since it is the only case.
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
     * Describes and creates ReprNode instances. One instance of this factory is shared through
     * getInstance.
     */
    @GeneratedBy(ClassmethodBuiltins.ReprNode.class)
    static final class ReprNodeFactory implements NodeFactory<ClassmethodBuiltins.ReprNode> {

        private static final ReprNodeFactory REPR_NODE_FACTORY_INSTANCE = new ReprNodeFactory();

        private ReprNodeFactory() {
        }

        @Override
        public Class<ClassmethodBuiltins.ReprNode> getNodeClass() {
            return ClassmethodBuiltins.ReprNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // A single child slot, for the receiver.
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList());
        }

        @Override
        public ClassmethodBuiltins.ReprNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<ClassmethodBuiltins.ReprNode> getInstance() {
            return ReprNodeFactory.REPR_NODE_FACTORY_INSTANCE;
        }

        /**
         * @return a new node instance
         */
        @NeverDefault
        public static ClassmethodBuiltins.ReprNode create() {
            return new ClassmethodBuiltinsFactory.ReprNodeFactory.ReprNodeGen();
        }

        /**
         * ReprNode with a single case, repr. That case receives an inlined object-repr node plus
         * string builder append and to-string nodes.
         */
        @GeneratedBy(ClassmethodBuiltins.ReprNode.class)
        static final class ReprNodeGen extends ClassmethodBuiltins.ReprNode {

            /**
             * Lets the inlined object-repr node store its state in state_0_, next to the case bit.
             */
            private static final com.oracle.truffle.api.dsl.InlineSupport.StateField STATE_UPDATER = com.oracle.truffle.api.dsl.InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * The object-repr node uses 31 state bits starting at bit 1 and eight child slots,
             * repr__field1_ to repr__field8_.
             */
            private static final PyObjectReprAsTruffleStringNode INLINED_REPR_ = PyObjectReprAsTruffleStringNodeGen.inline(com.oracle.truffle.api.dsl.InlineSupport.InlineTarget.create(PyObjectReprAsTruffleStringNode.class, ReprNodeGen.STATE_UPDATER.subUpdater(1, 31), com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.create(MethodHandles.lookup(), "repr__field1_", Node.class), com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.create(MethodHandles.lookup(), "repr__field2_", Node.class), com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.create(MethodHandles.lookup(), "repr__field3_", Node.class), com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.create(MethodHandles.lookup(), "repr__field4_", Node.class), com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.create(MethodHandles.lookup(), "repr__field5_", Node.class), com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.create(MethodHandles.lookup(), "repr__field6_", Node.class), com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.create(MethodHandles.lookup(), "repr__field7_", Node.class), com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.create(MethodHandles.lookup(), "repr__field8_", Node.class)));
            /**
             * Bit 0 marks repr as active. Bits 1 to 31 belong to the inlined object-repr node.
             */
            @CompilerDirectives.CompilationFinal @com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField
            private int state_0_;
            /**
             * The first of eight slots reserved for the inlined object-repr node, written only
             * through INLINED_REPR_.
             */
            @Child @com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField
            private Node repr__field1_;
            @Child @com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField
            private Node repr__field2_;
            @Child @com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField
            private Node repr__field3_;
            @Child @com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField
            private Node repr__field4_;
            @Child @com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField
            private Node repr__field5_;
            @Child @com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField
            private Node repr__field6_;
            @Child @com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField
            private Node repr__field7_;
            @Child @com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField
            private Node repr__field8_;
            /**
             * Created on first specialization and null until then, which the fast path checks.
             */
            @Child
            private TruffleStringBuilder.AppendStringNode appendNode;
            @Child
            private TruffleStringBuilder.ToStringNode toStringNode;

            private ReprNodeGen() {
            }

            /**
             * Runs repr only when its bit is set and both builder nodes are present. Otherwise it
             * specializes.
             */
            @Override
            public Object execute(VirtualFrame frameValue, Object selfValue) {
                int state_0 = state_0_;
                if ((state_0 & 0b1) != 0 /* is-active repr */ && selfValue instanceof PDecoratedMethod) {
                    PDecoratedMethod selfValue_ = (PDecoratedMethod) selfValue;
                    // Each child is read once into a local and checked for null. A null child
                    // sends the call to executeAndSpecialize.
                    TruffleStringBuilder.AppendStringNode appendNodeCached = appendNode;
                    if (appendNodeCached != null) {
                        TruffleStringBuilder.ToStringNode toStringNodeCached = toStringNode;
                        if (toStringNodeCached != null) {
                            Node inliningTarget = (this);
                            return repr(frameValue, selfValue_, inliningTarget, INLINED_REPR_, appendNodeCached, toStringNodeCached);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, selfValue);
            }

            /**
             * Creates the two builder nodes and publishes each behind a fence. It sets the repr
             * bit last, after both children are stored. A receiver that is not a PDecoratedMethod
             * throws instead.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object selfValue) {
                int state_0 = state_0_;
                Node inliningTarget = null;
                if (selfValue instanceof PDecoratedMethod) {
                    PDecoratedMethod selfValue_ = (PDecoratedMethod) selfValue;
                    inliningTarget = this;
                    // The new child is adopted under this node through insert.
                    TruffleStringBuilder.AppendStringNode appendNodeCached = (this.insert((TruffleStringBuilder.AppendStringNode.create())));
                    Objects.requireNonNull(appendNodeCached, "Specialization 'repr(VirtualFrame, PDecoratedMethod, Node, PyObjectReprAsTruffleStringNode, AppendStringNode, ToStringNode)' cache 'append' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // Orders the child's construction before the field write, so a reader never
                    // sees a partly built node.
                    VarHandle.storeStoreFence();
                    appendNode = appendNodeCached;
                    TruffleStringBuilder.ToStringNode toStringNodeCached = (this.insert((TruffleStringBuilder.ToStringNode.create())));
                    Objects.requireNonNull(toStringNodeCached, "Specialization 'repr(VirtualFrame, PDecoratedMethod, Node, PyObjectReprAsTruffleStringNode, AppendStringNode, ToStringNode)' cache 'toString' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    toStringNode = toStringNodeCached;
                    state_0 = state_0 | 0b1 /* add-active repr */;
                    state_0_ = state_0;
                    return repr(frameValue, selfValue_, inliningTarget, INLINED_REPR_, appendNodeCached, toStringNodeCached);
                }
                // Only receivers that are not a PDecoratedMethod reach this point.
                throw new UnsupportedSpecializationException(this, new Node[] { null }, selfValue);
            }

            /**
             * Only bit 0 is tested, so the object-repr node's bits do not affect the cost.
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
}
