/*
 * Registers an InteropLibrary export that lets interop callers ask whether a
 * CApiTransitions.HandleReleaser is executable and then execute it. A static initializer registers
 * the export when the class initializes, and the export hands out a new uncached or cached library
 * each time one is requested. The uncached library forwards each call across a Truffle boundary
 * and passes the uncached interop library to HandleReleaser.execute. On its first execute, the
 * cached library creates one dispatched InteropLibrary child and sets a state bit; later calls
 * pass that child to HandleReleaser.execute.
 */
package com.oracle.graal.python.builtins.objects.cext.capi.transitions;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.interop.ArityException;
import com.oracle.truffle.api.interop.InteropLibrary;
import com.oracle.truffle.api.interop.UnsupportedMessageException;
import com.oracle.truffle.api.interop.UnsupportedTypeException;
import com.oracle.truffle.api.library.DynamicDispatchLibrary;
import com.oracle.truffle.api.library.LibraryExport;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.NodeCost;

import java.lang.invoke.VarHandle;
import java.util.Objects;

@GeneratedBy(CApiTransitions.HandleReleaser.class)
@SuppressWarnings("unused")
final class HandleReleaserGen {

    private HandleReleaserGen() {
    }

    /**
     * Used only in assertions, to check that a receiver names no dynamic dispatch target, because
     * this export binds to the receiver class alone.
     */
    private static final LibraryFactory<DynamicDispatchLibrary> DYNAMIC_DISPATCH_LIBRARY = LibraryFactory.resolve(DynamicDispatchLibrary.class);
    /**
     * Supplies the uncached interop library for the uncached path and the dispatched child for the
     * cached path.
     */
    private static final LibraryFactory<InteropLibrary> INTEROP_LIBRARY = LibraryFactory.resolve(InteropLibrary.class);

    static {
        // Makes this export findable by the library lookup for HandleReleaser receivers once this
        // class has been initialized.
        LibraryExport.register(CApiTransitions.HandleReleaser.class, new InteropLibraryExports());
    }

    @GeneratedBy(CApiTransitions.HandleReleaser.class)
    private static final class InteropLibraryExports extends LibraryExport<InteropLibrary> {

        private InteropLibraryExports() {
            super(InteropLibrary.class, CApiTransitions.HandleReleaser.class, false, false, 0);
        }

        @Override
        @SuppressWarnings("unchecked")
        protected InteropLibrary createUncached(Object receiver) {
            assert receiver instanceof CApiTransitions.HandleReleaser;
            // Each request gets a new instance, although this variant holds no state of its own.
            return new Uncached();
        }

        @Override
        protected InteropLibrary createCached(Object receiver) {
            assert receiver instanceof CApiTransitions.HandleReleaser;
            // A new instance per request is required, because each cached library keeps its own
            // lib_ child and state bit, and sharing one would mix caches between call sites.
            return new Cached();
        }

        @GeneratedBy(CApiTransitions.HandleReleaser.class)
        @DenyReplace
        private static final class Uncached extends InteropLibrary {

            protected Uncached() {
            }

            @Override
            public boolean isAdoptable() {
                // Never adopted into a node tree, so it can be used from any context without
                // insertion.
                return false;
            }

            @TruffleBoundary
            @Override
            public boolean accepts(Object receiver) {
                // The result is a plain class check; the assertion only fires with assertions
                // enabled and rejects receivers that declare a dynamic dispatch target.
                assert !(receiver instanceof CApiTransitions.HandleReleaser) || DYNAMIC_DISPATCH_LIBRARY.getUncached().dispatch(receiver) == null : "Invalid library export. Exported receiver with dynamic dispatch found but not expected.";
                return receiver instanceof CApiTransitions.HandleReleaser;
            }

            @TruffleBoundary
            @Override
            public boolean isExecutable(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return ((CApiTransitions.HandleReleaser) receiver).isExecutable();
            }

            @TruffleBoundary
            @Override
            public Object execute(Object receiver, Object... args) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                CApiTransitions.HandleReleaser rcv = (CApiTransitions.HandleReleaser) receiver;
                // The receiver gets the uncached interop library so it can send interop messages
                // without any cached node.
                return rcv.execute(args, INTEROP_LIBRARY.getUncached());
            }

            @Override
            public NodeCost getCost() {
                // Reported as megamorphic because it serves every accepted receiver without
                // specializing.
                return NodeCost.MEGAMORPHIC;
            }
        }

        @GeneratedBy(CApiTransitions.HandleReleaser.class)
        private static final class Cached extends InteropLibrary {

            /**
             * Bit 0 is set once lib_ exists, and 0 means not yet specialized; being
             * compilation-final, it is folded as a constant, so changing it needs the invalidation
             * done in execute.
             */
            @CompilerDirectives.CompilationFinal private int msgExecuteCachedState_;

            /**
             * Adopted child passed to every cached execute; it is null until the first call
             * specializes.
             */
            @Child private InteropLibrary lib_;

            protected Cached() {
            }

            @Override
            public boolean accepts(Object receiver) {
                assert !(receiver instanceof CApiTransitions.HandleReleaser) || DYNAMIC_DISPATCH_LIBRARY.getUncached().dispatch(receiver) == null : "Invalid library export. Exported receiver with dynamic dispatch found but not expected.";
                return receiver instanceof CApiTransitions.HandleReleaser;
            }

            @Override
            public boolean isExecutable(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                // A cached library must already be a child of a node tree before use; this is
                // checked only when assertions are on.
                assert assertAdopted();
                return ((CApiTransitions.HandleReleaser) receiver).isExecutable();
            }

            @Override
            @SuppressWarnings("static-method")
            public Object execute(Object receiver, Object... args) throws UnsupportedTypeException, ArityException, UnsupportedMessageException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                CApiTransitions.HandleReleaser rcv = (CApiTransitions.HandleReleaser) receiver;
                int msgExecuteCachedState = this.msgExecuteCachedState_;
                // The fast path needs both the state bit and a non-null child; otherwise it falls
                // through to specialization.
                if (msgExecuteCachedState != 0) {
                    InteropLibrary lib = this.lib_;
                    if (lib != null) {
                        return rcv.execute(args, lib);
                    }
                }
                // Compiled code is invalidated before a compilation-final field changes, so it is
                // not left holding the old constant.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(rcv, args);
            }

            private Object executeAndSpecialize(CApiTransitions.HandleReleaser rcv, Object[] args) {
                int msgExecuteCachedState = this.msgExecuteCachedState_;
                // The dispatched library caches up to 5 receiver kinds before going generic;
                // insert adopts it as a child of this node.
                InteropLibrary lib = (InteropLibrary) insert((InteropLibrary) INTEROP_LIBRARY.createDispatched(5));
                Objects.requireNonNull(lib, "Specialization 'execute(HandleReleaser, Object[], InteropLibrary)' cache 'lib' returned a 'null' default value. " + "The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // Orders the writes that built the child before the store that publishes it, so
                // another thread that reads lib_ never sees it half-built.
                VarHandle.storeStoreFence();
                this.lib_ = lib;
                // For example, state 0 becomes 1 and later calls take the fast path; a repeat call
                // leaves it at 1.
                msgExecuteCachedState = (msgExecuteCachedState | 0b1);
                this.msgExecuteCachedState_ = msgExecuteCachedState;
                return rcv.execute(args, lib);
            }

            @Override
            public NodeCost getCost() {
                // A state of 0 reports UNINITIALIZED; any set bit reports MONOMORPHIC.
                return msgExecuteCachedState_ == 0 ? NodeCost.UNINITIALIZED : NodeCost.MONOMORPHIC;
            }
        }
    }
}
