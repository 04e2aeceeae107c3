/*
 * Builds the node that calls a native function of a NativeLibrary, with two paths: a per-context
 * cache and a shared multi-context path. `execute` reads the bits of `state_0_`. Bit 0 enables a
 * linked list of `SingleContextData` entries, each bound to one library, function and resolved
 * function object. Bit 1 enables the multi-context path, which uses one dispatched
 * `InteropLibrary`. When no enabled path matches, `execute` deoptimizes and calls
 * `executeAndSpecialize`. That method either prepends a list entry (at most three) or switches to
 * the multi-context path and drops the list, and `getCost` reads the same bits.
 */
package com.oracle.graal.python.runtime;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.interop.InteropLibrary;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.ExplodeLoop;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.profiles.InlinedExactClassProfile;
import com.oracle.truffle.api.utilities.TruffleWeakReference;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

@GeneratedBy(NativeLibrary.class)
public final class NativeLibraryFactory {

    /**
     * Resolved once and shared by all nodes. `create(obj)` yields a library specialized for one
     * receiver, and `createDispatched(1)` yields one that dispatches over receivers.
     */
    private static final LibraryFactory<InteropLibrary> INTEROP_LIBRARY = LibraryFactory.resolve(InteropLibrary.class);

    @GeneratedBy(NativeLibrary.InvokeNativeFunction.class)
    public static final class InvokeNativeFunctionNodeGen extends NativeLibrary.InvokeNativeFunction {

        /**
         * In `state_0_`, bit 0 marks `doSingleContext` active and bit 1 marks `doMultiContext`
         * active. Bits 2 and 3 are handed to the inlined class profile through `subUpdater(2, 2)`.
         */
        private static final InlineSupport.StateField STATE_0_InvokeNativeFunction_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * Gives volatile reads and compare-and-set on the list head. Two threads specializing at
         * once therefore cannot silently overwrite each other's new entry.
         */
        static final InlineSupport.ReferenceField<InvokeNativeFunctionNodeGen.SingleContextData> SINGLE_CONTEXT_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "singleContext_cache", InvokeNativeFunctionNodeGen.SingleContextData.class);
        /**
         * Exact-class profile for the multi-context path. It keeps its state in bits 2–3 of
         * `state_0_` and its cached class in `multiContext_functionClassProfile__field1_`, so it
         * needs no separate node.
         */
        private static final InlinedExactClassProfile INLINED_MULTI_CONTEXT_FUNCTION_CLASS_PROFILE_ = InlinedExactClassProfile.inline(InlineSupport.InlineTarget.create(InlinedExactClassProfile.class, STATE_0_InvokeNativeFunction_UPDATER.subUpdater(2, 2), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "multiContext_functionClassProfile__field1_", Class.class)));

        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
        /**
         * Head of the cache list. New entries are linked in front of the old head, so the newest
         * entry is checked first.
         */
        @Child @InlineSupport.UnsafeAccessedField private InvokeNativeFunctionNodeGen.SingleContextData singleContext_cache;
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private Class<?> multiContext_functionClassProfile__field1_;
        /**
         * Written only when the node switches to the multi-context path. `execute` checks it for
         * null before use.
         */
        @Child private InteropLibrary multiContextFunctionInterop;

        private InvokeNativeFunctionNodeGen(InteropLibrary resultInterop) {
            super(resultInterop);
        }

        @Override
        @ExplodeLoop
        protected Object execute(NativeLibrary library, NativeLibrary.NativeFunction function, Object[] arguments) {
            int state = state_0_;
            // Fast path: try only the specializations whose state bits are set.
            if ((state & 0b11) != 0 /* is-active doSingleContext(NativeLibrary, NativeFunction, Object[], NativeLibrary, NativeFunction, Object, InteropLibrary) || doMultiContext(NativeLibrary, NativeFunction, Object[], Node, InlinedExactClassProfile, InteropLibrary) */) {
                if ((state & 0b1) != 0 /* is-active doSingleContext(NativeLibrary, NativeFunction, Object[], NativeLibrary, NativeFunction, Object, InteropLibrary) */) {
                    SingleContextData s0_ = singleContext_cache;
                    // An entry matches only if its weak function object is still alive, its
                    // interop library accepts that object, the function is identical, and the
                    // weakly held library is alive and identical. Entries that fail are skipped
                    // but stay in the list.
                    while (s0_ != null) {
                        Object functionObject__ = (s0_.weakFunctionObject.get());
                        if (functionObject__ != null && s0_.functionInterop.accepts(functionObject__)) {
                            assert DSLSupport.assertIdempotence(isSingleContext());
                            if ((function == s0_.cachedFunction)) {
                                NativeLibrary cachedLibrary__ = (s0_.weakCachedLibrary.get());
                                if (cachedLibrary__ != null && (library == cachedLibrary__)) {
                                    return NativeLibrary.InvokeNativeFunction.doSingleContext(library, function, arguments, cachedLibrary__, s0_.cachedFunction, functionObject__, s0_.functionInterop);
                                }
                            }
                        }
                        // If no entry matches, control falls through to the multi-context check
                        // and then to specialization.
                        s0_ = s0_.next;
                    }
                }
                if ((state & 0b10) != 0 /* is-active doMultiContext(NativeLibrary, NativeFunction, Object[], Node, InlinedExactClassProfile, InteropLibrary) */) {
                    InteropLibrary functionInterop__ = this.multiContextFunctionInterop;
                    if (functionInterop__ != null) {
                        Node inliningTarget__ = this;
                        return NativeLibrary.InvokeNativeFunction.doMultiContext(library, function, arguments, inliningTarget__, INLINED_MULTI_CONTEXT_FUNCTION_CLASS_PROFILE_, functionInterop__);
                    }
                }
            }
            // Nothing matched. Control goes back to the interpreter and compiled code is
            // invalidated, so the new specialization is recompiled.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(library, function, arguments);
        }

        private Object executeAndSpecialize(NativeLibrary library, NativeLibrary.NativeFunction function, Object[] arguments) {
            int state = state_0_;
            Object functionObject__ = null;
            NativeLibrary cachedLibrary__ = null;
            // Once the multi-context path is active, the list is never searched or extended again.
            if ((state & 0b10) == 0) /* is-not-active doMultiContext(NativeLibrary, NativeFunction, Object[], Node, InlinedExactClassProfile, InteropLibrary) */ {
                // retried from the start when another thread replaced the cache head concurrently
                retry: while (true) {
                    // `count0_` counts every entry walked past, including dead ones. The limit
                    // below therefore bounds list length, not the number of live entries.
                    int count0_ = 0;
                    InvokeNativeFunctionNodeGen.SingleContextData s0_ = SINGLE_CONTEXT_CACHE_UPDATER.getVolatile(this);
                    // The head seen at the start is kept as the expected value for the
                    // compare-and-set that publishes a new entry.
                    InvokeNativeFunctionNodeGen.SingleContextData s0_original = s0_;
                    while (true) {
                        if (s0_ != null) {
                            functionObject__ = (s0_.weakFunctionObject.get());
                            if (functionObject__ == null || !s0_.functionInterop.accepts(functionObject__)) {
                                count0_++;
                                s0_ = s0_.next;
                                continue;
                            }
                            assert DSLSupport.assertIdempotence(isSingleContext());
                            if (function != s0_.cachedFunction
                                    || (cachedLibrary__ = s0_.weakCachedLibrary.get()) == null
                                    || library != cachedLibrary__) {
                                count0_++;
                                s0_ = s0_.next;
                                continue;
                            }
                        }
                        if (s0_ == null) {
                            // The function object is resolved through `getFunction` and read back
                            // out of its weak reference. If that gives null, no entry is added and
                            // the multi-context path is used.
                            TruffleWeakReference<Object> weakFunctionObject__ = new TruffleWeakReference<>((Object) ((getFunction(library, function))));
                            functionObject__ = weakFunctionObject__.get();
                            if (functionObject__ != null) {
                                // Entries are only cached when the node runs in a single context.
                                // Otherwise control falls straight through to the multi-context
                                // path.
                                if (isSingleContext()) {
                                    TruffleWeakReference<NativeLibrary> weakCachedLibrary__ = new TruffleWeakReference<>(library);
                                    cachedLibrary__ = weakCachedLibrary__.get();
                                    if (cachedLibrary__ != null && (library == cachedLibrary__)) {
                                        // Limit of three entries. For example, if three
                                        // non-matching entries were walked, `count0_` is 3,
                                        // nothing is added, `s0_` stays null and the node switches
                                        // to multi-context.
                                        if ((count0_ < (3))) {
                                            // The new entry points at the head seen at the start.
                                            // It is adopted as a child so its own child interop
                                            // library can be inserted under it.
                                            s0_ = this.insert(new InvokeNativeFunctionNodeGen.SingleContextData(s0_original));
                                            s0_.weakFunctionObject = (weakFunctionObject__);
                                            s0_.weakCachedLibrary = (weakCachedLibrary__);
                                            s0_.cachedFunction = (function);
                                            InteropLibrary functionInterop = s0_.insert(INTEROP_LIBRARY.create(functionObject__));
                                            Objects.requireNonNull(functionInterop, "Specialization 'doSingleContext(NativeLibrary, NativeFunction, Object[], NativeLibrary, NativeFunction, Object, InteropLibrary)' cache 'funInterop' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                            s0_.functionInterop = (functionInterop);
                                            // Another thread changed the head since it was read.
                                            // Breaking here re-enters the outer retry loop, which
                                            // re-reads the head and searches again.
                                            if (!SINGLE_CONTEXT_CACHE_UPDATER.compareAndSet(this, s0_original, s0_)) {
                                                break;
                                            }
                                            state |= 0b1 /* add-active doSingleContext(NativeLibrary, NativeFunction, Object[], NativeLibrary, NativeFunction, Object, InteropLibrary) */;
                                            state_0_ = state;
                                        }
                                    }
                                }
                            }
                        }
                        // `s0_` is non-null either because a matching entry was found or because a
                        // new one was just published.
                        if (s0_ != null) {
                            return NativeLibrary.InvokeNativeFunction.doSingleContext(library, function, arguments, cachedLibrary__, s0_.cachedFunction, functionObject__, s0_.functionInterop);
                        }
                        // Leaves the retry loop to take the multi-context path below.
                        break retry;
                    }
                }
            }
            {
                Node inliningTarget__ = null;
                inliningTarget__ = this;
                // Dispatched library with a cache of one receiver class, used for any function
                // object whatever its context.
                InteropLibrary functionInterop = this.insert(INTEROP_LIBRARY.createDispatched(1));
                Objects.requireNonNull(functionInterop, "Specialization 'doMultiContext(NativeLibrary, NativeFunction, Object[], Node, InlinedExactClassProfile, InteropLibrary)' cache 'funInterop' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // Makes the stores that set up the inserted interop node visible before the field
                // that publishes it. A racing `execute` then never sees a half-built library.
                VarHandle.storeStoreFence();
                this.multiContextFunctionInterop = functionInterop;
                // Dropping the list releases its entries. Clearing bit 0 while setting bit 1 keeps
                // only one of the two bits set.
                this.singleContext_cache = null;
                state = state & 0xfffffffe /* remove-active doSingleContext(NativeLibrary, NativeFunction, Object[], NativeLibrary, NativeFunction, Object, InteropLibrary) */;
                state |= 0b10 /* add-active doMultiContext(NativeLibrary, NativeFunction, Object[], Node, InlinedExactClassProfile, InteropLibrary) */;
                state_0_ = state;
                return NativeLibrary.InvokeNativeFunction.doMultiContext(library, function, arguments, inliningTarget__, INLINED_MULTI_CONTEXT_FUNCTION_CLASS_PROFILE_, functionInterop);
            }
        }

        @Override
        public NodeCost getCost() {
            int state = state_0_;
            // Neither path is active yet.
            if ((state & 0b11) == 0) {
                return NodeCost.UNINITIALIZED;
            } else if ((state & 0b11 & (state & 0b11) - 1) == 0 /* is-single doSingleContext(NativeLibrary, NativeFunction, Object[], NativeLibrary, NativeFunction, Object, InteropLibrary) || doMultiContext(NativeLibrary, NativeFunction, Object[], Node, InlinedExactClassProfile, InteropLibrary) */) {
                InvokeNativeFunctionNodeGen.SingleContextData s0_ = this.singleContext_cache;
                // With bit 1 active the list is null, so the node counts as monomorphic. With bit
                // 0 it counts as monomorphic only if the list has a single entry.
                if ((s0_ == null || s0_.next == null)) {
                    return NodeCost.MONOMORPHIC;
                }
            }
            return NodeCost.POLYMORPHIC;
        }

        @NeverDefault
        public static NativeLibrary.InvokeNativeFunction create(InteropLibrary resultInterop) {
            return new InvokeNativeFunctionNodeGen(resultInterop);
        }

        @GeneratedBy(NativeLibrary.InvokeNativeFunction.class)
        @DenyReplace
        private static final class SingleContextData extends Node implements DSLSupport.SpecializationDataNode {

            @Child InvokeNativeFunctionNodeGen.SingleContextData next;
            /**
             * Weak references keep the cache from holding the function object or library alive. A
             * collected referent makes the entry stop matching.
             */
            @CompilerDirectives.CompilationFinal TruffleWeakReference<Object> weakFunctionObject;
            @CompilerDirectives.CompilationFinal TruffleWeakReference<NativeLibrary> weakCachedLibrary;
            /**
             * Compared by identity with the incoming function in both search loops.
             */
            @CompilerDirectives.CompilationFinal NativeLibrary.NativeFunction cachedFunction;
            /**
             * Library specialized for this entry's function object. `accepts` is checked before
             * each use.
             */
            @Child InteropLibrary functionInterop;

            SingleContextData(InvokeNativeFunctionNodeGen.SingleContextData next) {
                this.next = next;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }
        }
    }
}
