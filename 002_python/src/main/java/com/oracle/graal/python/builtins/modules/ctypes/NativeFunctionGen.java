/*
 * Makes the ctypes NativeFunction type answer InteropLibrary messages by forwarding them to the
 * object in its sym field. A static initializer registers an export with Truffle's library system,
 * which then asks it for either a cached delegate or a shared uncached one. The cached delegate
 * holds a child InteropLibrary built for one receiver's sym, while the uncached one looks up a
 * library for whatever sym it is handed. Both read sym from the receiver and report an empty
 * message set, so messages go to the sym's library.
 */
package com.oracle.graal.python.builtins.modules.ctypes;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.interop.InteropLibrary;
import com.oracle.truffle.api.library.DynamicDispatchLibrary;
import com.oracle.truffle.api.library.Library;
import com.oracle.truffle.api.library.LibraryExport;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.utilities.FinalBitSet;

// CheckStyle: start generated code
@GeneratedBy(CtypesModuleBuiltins.NativeFunction.class)
final class NativeFunctionGen {

    /**
     * Resolved once per class load and shared by both delegates and the export.
     */
    private static final LibraryFactory<InteropLibrary> INTEROP_LIBRARY_ = LibraryFactory.resolve(InteropLibrary.class);
    private static final LibraryFactory<DynamicDispatchLibrary> DYNAMIC_DISPATCH_LIBRARY_ = LibraryFactory.resolve(DynamicDispatchLibrary.class);


    static {
        // Runs when this class loads, so the library system can find the export for NativeFunction
        // receivers.
        LibraryExport.register(CtypesModuleBuiltins.NativeFunction.class, new InteropLibraryExports());
    }

    private NativeFunctionGen() {
    }

    @GeneratedBy(CtypesModuleBuiltins.NativeFunction.class)
    private static final class InteropLibraryExports extends LibraryExport<InteropLibrary> {

        // No messages are exported directly; everything is delegated to the symbol
        static final FinalBitSet ENABLED_MESSAGES = createMessageBitSet(INTEROP_LIBRARY_, new String[0]);

        /**
         * One stateless instance serves every uncached request.
         */
        private static final Uncached UNCACHED = new Uncached();

        private InteropLibraryExports() {
            super(InteropLibrary.class, CtypesModuleBuiltins.NativeFunction.class, false, false, 0);
        }

        @Override
        protected InteropLibrary createUncached(Object receiverValue) {
            assert receiverValue instanceof CtypesModuleBuiltins.NativeFunction;
            // Every receiver gets a wrapper around the same shared Uncached object, since it keeps
            // no per-receiver state.
            InteropLibrary uncachedDispatch_ = (InteropLibrary) createDelegate(INTEROP_LIBRARY_, UNCACHED);
            return uncachedDispatch_;
        }

        @Override
        protected InteropLibrary createCached(Object receiverValue) {
            assert receiverValue instanceof CtypesModuleBuiltins.NativeFunction;
            // A fresh Cached is built per receiver, so its child library is tied to that
            // receiver's current sym.
            return (InteropLibrary) createDelegate(INTEROP_LIBRARY_, new Cached(receiverValue));
        }

        @GeneratedBy(CtypesModuleBuiltins.NativeFunction.class)
        private static final class Cached extends InteropLibrary implements LibraryExport.DelegateExport {

            @Node.Child private InteropLibrary receiverSymInteropLibrary_;

            protected Cached(Object receiverValue) {
                CtypesModuleBuiltins.NativeFunction castReceiverValue = (CtypesModuleBuiltins.NativeFunction) receiverValue;
                // The child library is specialized to this sym, which is why accepts must later
                // recheck the sym of each new receiver.
                receiverSymInteropLibrary_ = (InteropLibrary) INTEROP_LIBRARY_.create(castReceiverValue.sym);
            }

            @Override
            public Library getDelegateExportLibrary(Object delegate) {
                // The delegate argument is ignored; the child created in the constructor is always
                // returned.
                return receiverSymInteropLibrary_;
            }

            @Override
            public FinalBitSet getDelegateExportMessages() {
                return ENABLED_MESSAGES;
            }

            @Override
            public Object readDelegateExport(Object receiverValue) {
                return ((CtypesModuleBuiltins.NativeFunction) receiverValue).sym;
            }

            @Override
            public boolean accepts(Object receiverValue) {
                // Fails under assertions if a NativeFunction also dispatches dynamically, since
                // this export expects a fixed receiver class.
                assert !(receiverValue instanceof CtypesModuleBuiltins.NativeFunction) || DYNAMIC_DISPATCH_LIBRARY_.getUncached().dispatch(receiverValue) == null : "Invalid library export. Exported receiver with dynamic dispatch found but not expected.";
                if (!(receiverValue instanceof CtypesModuleBuiltins.NativeFunction)) {
                    return false;
                }
                // A NativeFunction whose sym the child library rejects is refused, letting the
                // library system build another Cached for it instead of reusing a mismatched
                // child.
                if (!receiverSymInteropLibrary_.accepts(((CtypesModuleBuiltins.NativeFunction) receiverValue).sym)) {
                    return false;
                }
                return true;
            }
        }

        @GeneratedBy(CtypesModuleBuiltins.NativeFunction.class)
        @DenyReplace
        private static final class Uncached extends InteropLibrary implements LibraryExport.DelegateExport {

            protected Uncached() {
            }

            @Override
            public Library getDelegateExportLibrary(Object delegate) {
                // The uncached library is looked up anew for each delegate, so any sym can be
                // handled.
                return INTEROP_LIBRARY_.getUncached(delegate);
            }

            @Override
            public FinalBitSet getDelegateExportMessages() {
                return ENABLED_MESSAGES;
            }

            @Override
            public Object readDelegateExport(Object receiverValue) {
                return ((CtypesModuleBuiltins.NativeFunction) receiverValue).sym;
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public boolean accepts(Object receiverValue) {
                assert !(receiverValue instanceof CtypesModuleBuiltins.NativeFunction) || DYNAMIC_DISPATCH_LIBRARY_.getUncached().dispatch(receiverValue) == null : "Invalid library export. Exported receiver with dynamic dispatch found but not expected.";
                // Only the receiver class is checked here, because nothing in this delegate
                // depends on a particular sym.
                if (!(receiverValue instanceof CtypesModuleBuiltins.NativeFunction)) {
                    return false;
                }
                return true;
            }

            @Override
            public com.oracle.truffle.api.nodes.NodeCost getCost() {
                // Reported as megamorphic because the one instance handles every NativeFunction.
                return com.oracle.truffle.api.nodes.NodeCost.MEGAMORPHIC;
            }

            @Override
            public boolean isAdoptable() {
                // Not adoptable, so the shared instance is never inserted into a node tree as a
                // child.
                return false;
            }
        }
    }

}
// CheckStyle: end
