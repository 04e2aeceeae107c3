/*
 * Registers PMethod's implementation of the interop library. It answers executable-name and
 * source-location queries by delegating to PMethod methods, passing along an interop library for
 * the method's function field. The uncached variant fetches that function library on each call.
 * The cached variant creates one when it is constructed and, through accepts, handles only
 * receivers whose function that library still accepts. Other interop messages are inherited from
 * the PythonAbstractObject export classes that both variants extend.
 */
package com.oracle.graal.python.builtins.objects.method;

import com.oracle.graal.python.builtins.objects.PythonAbstractObject;
import com.oracle.graal.python.builtins.objects.PythonAbstractObjectGen;
import com.oracle.graal.python.builtins.objects.type.TypeNodes;
import com.oracle.graal.python.nodes.attributes.ReadAttributeFromObjectNode;
import com.oracle.graal.python.nodes.classes.IsSubtypeNode;
import com.oracle.graal.python.nodes.object.GetClassNode;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.interop.InteropLibrary;
import com.oracle.truffle.api.interop.UnsupportedMessageException;
import com.oracle.truffle.api.library.LibraryExport;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.object.DynamicObjectLibrary;
import com.oracle.truffle.api.source.SourceSection;
import com.oracle.truffle.api.strings.TruffleString;

@GeneratedBy(PMethod.class)
@SuppressWarnings("unused")
final class PMethodGen {

    static {
        // Runs when the class is initialized, so the PMethod export is registered with the library
        // system before any lookup for a PMethod receiver.
        LibraryExport.register(PMethod.class, new InteropLibraryExports());
    }

    /**
     * Resolved once, then used both to build cached libraries for a given function and to fetch
     * uncached ones.
     */
    private static final LibraryFactory<InteropLibrary> INTEROP_LIBRARY = LibraryFactory.resolve(InteropLibrary.class);

    private PMethodGen() {
    }

    @GeneratedBy(PMethod.class)
    private static final class InteropLibraryExports extends LibraryExport<InteropLibrary> {

        private InteropLibraryExports() {
            super(InteropLibrary.class, PMethod.class, false, false, 0);
        }

        /**
         * Returns a new uncached library bound to the given receiver; the type check runs only
         * when assertions are enabled.
         */
        @Override
        protected InteropLibrary createUncached(Object receiverValue) {
            assert receiverValue instanceof PMethod;
            InteropLibrary uncached = new InteropLibraryExports.Uncached(receiverValue);
            return uncached;
        }

        /**
         * The cast is needed because the cached variant reads the receiver's function field at
         * construction in order to specialize on it.
         */
        @Override
        protected InteropLibrary createCached(Object receiverValue) {
            assert receiverValue instanceof PMethod;
            return new InteropLibraryExports.Cached(((PMethod) receiverValue));
        }

        /**
         * Handles any PMethod without specializing on it; DenyReplace keeps this node from being
         * replaced in a tree.
         */
        @GeneratedBy(PMethod.class)
        @DenyReplace
        private static final class Uncached extends PythonAbstractObjectGen.InteropLibraryExports.Uncached {

            protected Uncached(Object receiverValue) {
                super(receiverValue);
            }

            /**
             * TruffleBoundary stops partial evaluation from compiling through these slow-path
             * calls.
             */
            @Override
            @CompilerDirectives.TruffleBoundary
            public boolean accepts(Object receiverValue) {
                return super.accepts(receiverValue);
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public boolean hasExecutableName(Object receiverValue) {
                assert accepts(receiverValue) : "Invalid library usage. Library does not accept given receiver.";
                final PMethod castReceiverValue = (PMethod) receiverValue;
                // The function library is looked up fresh on each call, so no per-receiver state
                // is kept between calls.
                return castReceiverValue.hasExecutableName(PMethodGen.INTEROP_LIBRARY.getUncached(castReceiverValue.function));
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public Object getExecutableName(Object receiverValue) throws UnsupportedMessageException {
                assert accepts(receiverValue) : "Invalid library usage. Library does not accept given receiver.";
                final PMethod castReceiverValue = (PMethod) receiverValue;
                return castReceiverValue.getExecutableName(PMethodGen.INTEROP_LIBRARY.getUncached(castReceiverValue.function));
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public SourceSection getSourceLocation(Object receiverValue) throws UnsupportedMessageException {
                assert accepts(receiverValue) : "Invalid library usage. Library does not accept given receiver.";
                final PMethod castReceiverValue = (PMethod) receiverValue;
                return castReceiverValue.getSourceLocation(PMethodGen.INTEROP_LIBRARY.getUncached(castReceiverValue.function));
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public boolean hasSourceLocation(Object receiverValue) {
                assert accepts(receiverValue) : "Invalid library usage. Library does not accept given receiver.";
                final PMethod castReceiverValue = (PMethod) receiverValue;
                return castReceiverValue.hasSourceLocation(PMethodGen.INTEROP_LIBRARY.getUncached(castReceiverValue.function));
            }

        }

        /**
         * Specialized on the function held by the PMethod it was created for; accepts rejects a
         * PMethod whose function that library does not accept.
         */
        @GeneratedBy(PMethod.class)
        private static final class Cached extends PythonAbstractObjectGen.InteropLibraryExports.Cached {

            /**
             * Built in the constructor from the first receiver's function and reused for every
             * later call this node accepts.
             */
            @Child private InteropLibrary receiverFunctionInteropLibrary;
            @Child private TruffleString.FromJavaStringNode js2ts;
            @Child private GetClassNode getClass;
            @Child private PythonAbstractObject.PInteropSubscriptNode getItemNode;
            @Child private PythonAbstractObject.PKeyInfoNode keyInfoNode;
            @Child private TypeNodes.IsTypeNode isTypeNode;
            @Child private ReadAttributeFromObjectNode readTypeNode;
            @Child private IsSubtypeNode isSubtypeNode;
            @Child private DynamicObjectLibrary dylib;

            protected Cached(PMethod receiverValue) {
                super(receiverValue);
                this.receiverFunctionInteropLibrary = (InteropLibrary) PMethodGen.INTEROP_LIBRARY.create(receiverValue.function);
            }

            @Override
            public boolean accepts(Object receiverValue) {
                // Both checks must pass, the inherited receiver check first and then the function
                // check; the cast below relies on the first check having passed.
                if (!super.accepts(receiverValue)) {
                    return false;
                }
                if (!this.receiverFunctionInteropLibrary.accepts(((PMethod) receiverValue).function)) {
                    return false;
                }
                return true;
            }

            @Override
            public boolean hasExecutableName(Object receiverValue) {
                assert super.accepts(receiverValue) : "Invalid library usage. Library does not accept given receiver.";
                // assertAdopted checks that this node is in a tree before its child library is
                // used.
                assert assertAdopted();
                final PMethod castReceiverValue = (PMethod) receiverValue;
                final InteropLibrary receiverFunctionInteropLibraryValue = this.receiverFunctionInteropLibrary;
                return castReceiverValue.hasExecutableName(receiverFunctionInteropLibraryValue);
            }

            /**
             * Always reports MONOMORPHIC, because each instance is tied to one function library.
             */
            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object getExecutableName(Object receiverValue) throws UnsupportedMessageException {
                assert super.accepts(receiverValue) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                final PMethod castReceiverValue = (PMethod) receiverValue;
                // Passes the library built at construction, which accepts has already matched to
                // this receiver's function.
                final InteropLibrary receiverFunctionInteropLibraryValue = this.receiverFunctionInteropLibrary;
                return castReceiverValue.getExecutableName(receiverFunctionInteropLibraryValue);
            }

            @Override
            public SourceSection getSourceLocation(Object receiverValue) throws UnsupportedMessageException {
                assert super.accepts(receiverValue) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                final PMethod castReceiverValue = (PMethod) receiverValue;
                final InteropLibrary receiverFunctionInteropLibraryValue = this.receiverFunctionInteropLibrary;
                return castReceiverValue.getSourceLocation(receiverFunctionInteropLibraryValue);
            }

            @Override
            public boolean hasSourceLocation(Object receiverValue) {
                assert super.accepts(receiverValue) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                final PMethod castReceiverValue = (PMethod) receiverValue;
                final InteropLibrary receiverFunctionInteropLibraryValue = this.receiverFunctionInteropLibrary;
                return castReceiverValue.hasSourceLocation(receiverFunctionInteropLibraryValue);
            }

        }

    }
}
