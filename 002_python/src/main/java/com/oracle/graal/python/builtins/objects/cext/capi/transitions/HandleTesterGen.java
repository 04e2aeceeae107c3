/*
 * Registers an InteropLibrary export that makes a CApiTransitions.HandleTester executable through
 * interop. The static initializer registers the export when the class initializes, and each
 * library request returns a new uncached or cached instance. The uncached instance calls
 * HandleTester.execute with the uncached interop library behind a Truffle boundary. The cached
 * instance creates a dispatched InteropLibrary child on its first execute, records this in a state
 * bit, and reuses that child for every later call.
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

@GeneratedBy(CApiTransitions.HandleTester.class)
@SuppressWarnings("unused")
final class HandleTesterGen {

    private HandleTesterGen() {
    }

    /**
     * Consulted only inside assertions to confirm a receiver has no dynamic dispatch target,
     * because the export is bound to the class itself.
     */
    private static final LibraryFactory<DynamicDispatchLibrary> DYNAMIC_DISPATCH_LIBRARY = LibraryFactory.resolve(DynamicDispatchLibrary.class);
    /**
     * Source of both the uncached library for the uncached path and the dispatched child for the
     * cached path.
     */
    private static final LibraryFactory<InteropLibrary> INTEROP_LIBRARY = LibraryFactory.resolve(InteropLibrary.class);

    static {
        // Registration runs during class initialization, after which HandleTester receivers
        // resolve to this export.
        LibraryExport.register(CApiTransitions.HandleTester.class, new InteropLibraryExports());
    }

    @GeneratedBy(CApiTransitions.HandleTester.class)
    private static final class InteropLibraryExports extends LibraryExport<InteropLibrary> {

        private InteropLibraryExports() {
            super(InteropLibrary.class, CApiTransitions.HandleTester.class, false, false, 0);
        }

        @Override
        @SuppressWarnings("unchecked")
        protected InteropLibrary createUncached(Object receiver) {
            assert receiver instanceof CApiTransitions.HandleTester;
            // A new uncached instance for each request.
            return new Uncached();
        }

        @Override
        protected InteropLibrary createCached(Object receiver) {
            assert receiver instanceof CApiTransitions.HandleTester;
            // Not shared, because each cached instance owns its lib_ child and state, which belong
            // to a single call site.
            return new Cached();
        }

        @GeneratedBy(CApiTransitions.HandleTester.class)
        @DenyReplace
        private static final class Uncached extends InteropLibrary {

            protected Uncached() {
            }

            @Override
            public boolean isAdoptable() {
                // Not adoptable, so callers use it directly without inserting it into a node tree.
                return false;
            }

            @TruffleBoundary
            @Override
            public boolean accepts(Object receiver) {
                assert !(receiver instanceof CApiTransitions.HandleTester) || DYNAMIC_DISPATCH_LIBRARY.getUncached().dispatch(receiver) == null : "Invalid library export. Exported receiver with dynamic dispatch found but not expected.";
                // Acceptance is just an instanceof test on HandleTester; the assertion above only
                // runs with assertions enabled.
                return receiver instanceof CApiTransitions.HandleTester;
            }

            @TruffleBoundary
            @Override
            public boolean isExecutable(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return ((CApiTransitions.HandleTester) receiver).isExecutable();
            }

            @TruffleBoundary
            @Override
            public Object execute(Object receiver, Object... args) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                CApiTransitions.HandleTester rcv = (CApiTransitions.HandleTester) receiver;
                // Passing the uncached interop library lets HandleTester.execute send interop
                // messages without needing a cached node.
                return rcv.execute(args, INTEROP_LIBRARY.getUncached());
            }

            @Override
            public NodeCost getCost() {
                // Always megamorphic, since it serves any accepted receiver without specializing.
                return NodeCost.MEGAMORPHIC;
            }
        }

        @GeneratedBy(CApiTransitions.HandleTester.class)
        private static final class Cached extends InteropLibrary {

            /**
             * Bit 0 marks that lib_ has been created; compiled code folds this field as a
             * constant, so it may change only after invalidation.
             */
            @CompilerDirectives.CompilationFinal private int msgExecuteCachedState_;

            /**
             * The child interop library handed to HandleTester.execute; it stays null until the
             * first execute.
             */
            @Child private InteropLibrary lib_;

            protected Cached() {
            }

            @Override
            public boolean accepts(Object receiver) {
                assert !(receiver instanceof CApiTransitions.HandleTester) || DYNAMIC_DISPATCH_LIBRARY.getUncached().dispatch(receiver) == null : "Invalid library export. Exported receiver with dynamic dispatch found but not expected.";
                return receiver instanceof CApiTransitions.HandleTester;
            }

            @Override
            public boolean isExecutable(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                // Requires that this cached library has been adopted as a child before use;
                // checked only with assertions enabled.
                assert assertAdopted();
                return ((CApiTransitions.HandleTester) receiver).isExecutable();
            }

            @Override
            @SuppressWarnings("static-method")
            public Object execute(Object receiver, Object... args) throws UnsupportedTypeException, ArityException, UnsupportedMessageException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                CApiTransitions.HandleTester rcv = (CApiTransitions.HandleTester) receiver;
                int msgExecuteCachedState = this.msgExecuteCachedState_;
                // Takes the fast path only when the bit is set and the child is present; anything
                // else goes to specialization.
                if (msgExecuteCachedState != 0) {
                    InteropLibrary lib = this.lib_;
                    if (lib != null) {
                        return rcv.execute(args, lib);
                    }
                }
                // Invalidates compiled code first, because specializing writes a compilation-final
                // field.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(rcv, args);
            }

            private Object executeAndSpecialize(CApiTransitions.HandleTester rcv, Object[] args) {
                int msgExecuteCachedState = this.msgExecuteCachedState_;
                // Up to 5 receiver kinds are cached by the dispatched library before it turns
                // generic; insert makes it a child of this node.
                InteropLibrary lib = (InteropLibrary) insert((InteropLibrary) INTEROP_LIBRARY.createDispatched(5));
                Objects.requireNonNull(lib, "Specialization 'execute(HandleTester, Object[], InteropLibrary)' cache 'lib' returned a 'null' default value. " + "The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // Publishing the child after this fence means a thread that reads lib_ sees it
                // fully built.
                VarHandle.storeStoreFence();
                this.lib_ = lib;
                // State 0 becomes 1 here; running this again leaves 1, so the state never moves
                // past one bit.
                msgExecuteCachedState = (msgExecuteCachedState | 0b1);
                this.msgExecuteCachedState_ = msgExecuteCachedState;
                return rcv.execute(args, lib);
            }

            @Override
            public NodeCost getCost() {
                // UNINITIALIZED while the state is 0, MONOMORPHIC once the bit is set.
                return msgExecuteCachedState_ == 0 ? NodeCost.UNINITIALIZED : NodeCost.MONOMORPHIC;
            }
        }
    }
}
