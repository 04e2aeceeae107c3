/*
 * Implements the Truffle InteropLibrary messages for PythonCextBuiltins.CApiBuiltinExecutable
 * receivers and registers a cached and an uncached implementation when the class loads. The cached
 * library serves execute from a linked list of per-receiver entries. Each entry pairs a receiver,
 * compared by identity, with an ExecuteCApiBuiltinNode created for it. At most three receivers get
 * entries; any further receiver goes to doFallback. state_0_ records which of the two paths has
 * been enabled. isExecutable, isPointer, asPointer and toNative are forwarded to the receiver
 * unchanged in both implementations, and the uncached execute fetches an uncached call node on
 * every call.
 */
package com.oracle.graal.python.builtins.modules.cext;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.interop.ArityException;
import com.oracle.truffle.api.interop.InteropLibrary;
import com.oracle.truffle.api.interop.UnsupportedMessageException;
import com.oracle.truffle.api.interop.UnsupportedTypeException;
import com.oracle.truffle.api.library.DynamicDispatchLibrary;
import com.oracle.truffle.api.library.LibraryExport;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.ExplodeLoop;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;

import java.lang.invoke.MethodHandles;

@GeneratedBy(PythonCextBuiltins.CApiBuiltinExecutable.class)
final class CApiBuiltinExecutableGen {

    /**
     * Used only inside the accepts assertions, to confirm that an accepted receiver does not also
     * ask for dynamic dispatch.
     */
    private static final LibraryFactory<DynamicDispatchLibrary> DYNAMIC_DISPATCH_LIBRARY_ = LibraryFactory.resolve(DynamicDispatchLibrary.class);

    private CApiBuiltinExecutableGen() {
    }

    static {
        // Binds these implementations to the receiver class, so InteropLibrary lookups for
        // CApiBuiltinExecutable objects resolve to Cached or Uncached below.
        LibraryExport.register(PythonCextBuiltins.CApiBuiltinExecutable.class, new InteropLibraryExports());
    }

    @GeneratedBy(PythonCextBuiltins.CApiBuiltinExecutable.class)
    private static final class InteropLibraryExports extends LibraryExport<InteropLibrary> {

        private InteropLibraryExports() {
            super(InteropLibrary.class, PythonCextBuiltins.CApiBuiltinExecutable.class, false, false, 0);
        }

        @Override
        protected InteropLibrary createUncached(Object receiver) {
            assert receiver instanceof PythonCextBuiltins.CApiBuiltinExecutable;
            // Uncached has no fields, so a fresh instance behaves exactly like any other.
            InteropLibrary uncached = new Uncached();
            return uncached;
        }

        @Override
        protected InteropLibrary createCached(Object receiver) {
            assert receiver instanceof PythonCextBuiltins.CApiBuiltinExecutable;
            // A new cached library starts with state 0 and an empty list, so its first execute
            // always goes through executeAndSpecialize.
            return new Cached();
        }

        @GeneratedBy(PythonCextBuiltins.CApiBuiltinExecutable.class)
        private static final class Cached extends InteropLibrary {

            /**
             * Bit 0b1 means doExecute entries may exist and bit 0b10 means doFallback is enabled;
             * 0 means execute has not run yet. Being compilation-final, compiled code treats these
             * bits as constants, so every change to them is preceded by
             * transferToInterpreterAndInvalidate.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;
            /**
             * Head of a singly linked list, newest entry first; it is replaced only through
             * EXECUTE_CACHE_UPDATER's compare-and-set, so concurrent specializations cannot lose
             * each other's entries.
             */
            @Node.Child @InlineSupport.UnsafeAccessedField private ExecuteData execute_cache;
            private static final InlineSupport.ReferenceField<ExecuteData> EXECUTE_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "execute_cache", ExecuteData.class);

            protected Cached() {
            }

            @Override
            public boolean accepts(Object receiver) {
                // The export is bound statically to the class, so a receiver that also answers
                // dynamic dispatch would indicate a conflicting export.
                assert !(receiver instanceof PythonCextBuiltins.CApiBuiltinExecutable) || DYNAMIC_DISPATCH_LIBRARY_.getUncached().dispatch(receiver) == null : "Invalid library export. Exported receiver with dynamic dispatch found but not expected.";
                return receiver instanceof PythonCextBuiltins.CApiBuiltinExecutable;
            }

            @Override
            @ExplodeLoop
            public Object execute(Object receiver_, Object... arguments) throws UnsupportedTypeException, ArityException, UnsupportedMessageException {
                assert accepts(receiver_) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                PythonCextBuiltins.CApiBuiltinExecutable receiver = (PythonCextBuiltins.CApiBuiltinExecutable) receiver_;
                int state_0 = state_0_;
                {
                    // Fast path: with state 0 nothing is cached yet, so control falls straight
                    // through to specialization.
                    if (state_0 != 0) {
                        if ((state_0 & 0b1) != 0 /* is-active doExecute */) {
                            for (ExecuteData s0_ = this.execute_cache; s0_ != null; s0_ = s0_.next_) {
                                // Identity comparison: two distinct receiver objects never share
                                // an entry, even if they are equal in any other sense.
                                if ((receiver == s0_.cachedSelf_)) {
                                    return PythonCextBuiltins.CApiBuiltinExecutable.Execute.doExecute(receiver, arguments, s0_.cachedSelf_, s0_.call_);
                                }
                            }
                        }
                        // Reached only on a list miss, so receivers that already have an entry
                        // keep using their own call node even after doFallback is enabled.
                        if ((state_0 & 0b10) != 0 /* is-active doFallback */) {
                            return PythonCextBuiltins.CApiBuiltinExecutable.Execute.doFallback(receiver, arguments);
                        }
                    }
                }
                // Reached on the first call, or on a miss before doFallback is enabled; compiled
                // code is invalidated because the state or the list is about to change.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(receiver, arguments);
            }

            /**
             * Rescans the list because another thread may have added this receiver since the fast
             * path ran. A hit is used directly; a miss with fewer than three entries prepends a
             * new one; otherwise doFallback is enabled. Example: with A, B and C cached, a call
             * for D walks past all three, count0_ reaches 3, s0_ ends up null, and D is handled by
             * doFallback with bit 0b10 set.
             */
            private Object executeAndSpecialize(PythonCextBuiltins.CApiBuiltinExecutable receiver, Object[] arguments) {
                int state_0 = this.state_0_;
                ExecuteData s0_;
                while (true) {
                    int count0_ = 0;
                    // Volatile read, so a list published by another thread's compare-and-set is
                    // seen with its fields fully set.
                    s0_ = EXECUTE_CACHE_UPDATER.getVolatile(this);
                    ExecuteData s0_original = s0_;
                    for (; s0_ != null && receiver != s0_.cachedSelf_; s0_ = s0_.next_) {
                        count0_++;
                    }
                    // at most three receivers are cached before falling back
                    if (s0_ != null || count0_ >= 3) {
                        // Leaves with s0_ non-null on a hit, or with s0_ null when the list
                        // already holds three entries.
                        break;
                    }
                    // The new entry links to the head read above, so it is prepended; insert
                    // adopts it as a child of this library.
                    s0_ = this.insert(new ExecuteData(s0_original));
                    s0_.cachedSelf_ = receiver;
                    // The call node is created and adopted before the entry is published, so no
                    // reader can see an entry without its call node.
                    s0_.call_ = s0_.insert(PythonCextBuiltins.ExecuteCApiBuiltinNode.create(s0_.cachedSelf_));
                    // If another thread replaced the head since the read, the set fails, the new
                    // entry is discarded and the loop scans the updated list again.
                    if (EXECUTE_CACHE_UPDATER.compareAndSet(this, s0_original, s0_)) {
                        state_0 = state_0 | 0b1 /* add-active doExecute */;
                        this.state_0_ = state_0;
                        break;
                    }
                }
                // Non-null here means either an existing hit or the entry just published.
                if (s0_ != null) {
                    return PythonCextBuiltins.CApiBuiltinExecutable.Execute.doExecute(receiver, arguments, s0_.cachedSelf_, s0_.call_);
                }
                // The 0b1 bit is kept, so later calls still try the cached entries before falling
                // back.
                state_0 = state_0 | 0b10 /* add-active doFallback */;
                this.state_0_ = state_0;
                return PythonCextBuiltins.CApiBuiltinExecutable.Execute.doFallback(receiver, arguments);
            }

            @Override
            public boolean isExecutable(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                return ((PythonCextBuiltins.CApiBuiltinExecutable) receiver).isExecutable();
            }

            @Override
            public boolean isPointer(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                return ((PythonCextBuiltins.CApiBuiltinExecutable) receiver).isPointer();
            }

            @Override
            public long asPointer(Object receiver) throws UnsupportedMessageException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                return ((PythonCextBuiltins.CApiBuiltinExecutable) receiver).asPointer();
            }

            @Override
            public void toNative(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                ((PythonCextBuiltins.CApiBuiltinExecutable) receiver).toNative();
            }

            /**
             * Reports UNINITIALIZED for state 0, MONOMORPHIC when exactly one path bit is set and
             * the list has at most one entry, and POLYMORPHIC otherwise. For example, with state
             * 0b11, 0b11 & 0b10 is non-zero, so the result is POLYMORPHIC.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // x & (x - 1) clears the lowest set bit, so the result is zero only when
                    // exactly one bit is set.
                    if ((state_0 & (state_0 - 1)) == 0 /* is-single-active  */) {
                        ExecuteData s0_ = execute_cache;
                        if (s0_ == null || s0_.next_ == null) {
                            return NodeCost.MONOMORPHIC;
                        }
                    }
                    return NodeCost.POLYMORPHIC;
                }
            }

            /**
             * One cached receiver in the list. It cannot be replaced as a node, and reports cost
             * NONE so that only the owning library's cost counts.
             */
            @GeneratedBy(PythonCextBuiltins.CApiBuiltinExecutable.class)
            @DenyReplace
            private static final class ExecuteData extends Node implements DSLSupport.SpecializationDataNode {

                @Node.Child ExecuteData next_;
                /**
                 * Compilation-final, so compiled code can compare against this receiver as a
                 * constant.
                 */
                @CompilerDirectives.CompilationFinal PythonCextBuiltins.CApiBuiltinExecutable cachedSelf_;
                @Node.Child PythonCextBuiltins.ExecuteCApiBuiltinNode call_;

                ExecuteData(ExecuteData next_) {
                    this.next_ = next_;
                }

                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }
            }
        }

        /**
         * Used where no node caching is possible: every message runs behind a TruffleBoundary and
         * keeps no state between calls.
         */
        @GeneratedBy(PythonCextBuiltins.CApiBuiltinExecutable.class)
        @DenyReplace
        private static final class Uncached extends InteropLibrary {

            protected Uncached() {
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public boolean accepts(Object receiver) {
                assert !(receiver instanceof PythonCextBuiltins.CApiBuiltinExecutable) || DYNAMIC_DISPATCH_LIBRARY_.getUncached().dispatch(receiver) == null : "Invalid library export. Exported receiver with dynamic dispatch found but not expected.";
                return receiver instanceof PythonCextBuiltins.CApiBuiltinExecutable;
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public Object execute(Object receiver_, Object... arguments) {
                assert accepts(receiver_) : "Invalid library usage. Library does not accept given receiver.";
                PythonCextBuiltins.CApiBuiltinExecutable receiver = (PythonCextBuiltins.CApiBuiltinExecutable) receiver_;
                // The receiver also fills the cached-self argument, and an uncached call node for
                // it is fetched on every call.
                return PythonCextBuiltins.CApiBuiltinExecutable.Execute.doExecute(receiver, arguments, receiver, PythonCextBuiltins.ExecuteCApiBuiltinNode.getUncached(receiver));
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public boolean isExecutable(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return ((PythonCextBuiltins.CApiBuiltinExecutable) receiver).isExecutable();
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public boolean isPointer(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return ((PythonCextBuiltins.CApiBuiltinExecutable) receiver).isPointer();
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public long asPointer(Object receiver) throws UnsupportedMessageException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return ((PythonCextBuiltins.CApiBuiltinExecutable) receiver).asPointer();
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public void toNative(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                ((PythonCextBuiltins.CApiBuiltinExecutable) receiver).toNative();
            }

            @Override
            public boolean isAdoptable() {
                // Not adoptable, so one instance can be used without being attached to any node
                // tree.
                return false;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MEGAMORPHIC;
            }
        }
    }
}
