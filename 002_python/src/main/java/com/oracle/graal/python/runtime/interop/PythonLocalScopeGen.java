/*
 * Makes PythonLocalScope usable through the Truffle InteropLibrary by registering a library export
 * for it when this class is initialized. The export always hands out one shared cached and one
 * shared uncached library object, since neither holds per-receiver state. Each interop message
 * casts the receiver to PythonLocalScope and calls that object's method of the same name, passing
 * arguments, results and exceptions through unchanged. The two variants differ only in that the
 * uncached one marks every message as a Truffle boundary and reports megamorphic cost. Callers
 * must first get true from accepts, which is a plain instanceof test on PythonLocalScope.
 */
package com.oracle.graal.python.runtime.interop;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.interop.InteropLibrary;
import com.oracle.truffle.api.interop.UnknownIdentifierException;
import com.oracle.truffle.api.interop.UnsupportedMessageException;
import com.oracle.truffle.api.interop.UnsupportedTypeException;
import com.oracle.truffle.api.library.DynamicDispatchLibrary;
import com.oracle.truffle.api.library.LibraryExport;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.source.SourceSection;

@GeneratedBy(PythonLocalScope.class)
final class PythonLocalScopeGen {

    private PythonLocalScopeGen() {
    }

    /**
     * Resolved once and read only inside the accepts assertions, which require that a
     * PythonLocalScope receiver reports no dynamic dispatch class, so that this static export is
     * the one actually used for it.
     */
    private static final LibraryFactory<DynamicDispatchLibrary> DYNAMIC_DISPATCH_LIBRARY = LibraryFactory.resolve(DynamicDispatchLibrary.class);

    static {
        // Registering in the static initializer ties the export to PythonLocalScope as soon as
        // this holder class is initialized, before any InteropLibrary lookup for that receiver
        // class can resolve to it.
        LibraryExport.register(PythonLocalScope.class, new InteropLibraryExports());
    }

    @GeneratedBy(PythonLocalScope.class)
    private static final class InteropLibraryExports extends LibraryExport<InteropLibrary> {

        /**
         * Both singletons are stateless, so one instance of each serves every receiver and every
         * call site.
         */
        private static final InteropLibraryExports.Uncached UNCACHED = new InteropLibraryExports.Uncached();
        private static final InteropLibraryExports.Cached CACHE = new InteropLibraryExports.Cached();

        private InteropLibraryExports() {
            // Binds this export to InteropLibrary as the library and PythonLocalScope as the
            // receiver class.
            super(InteropLibrary.class, PythonLocalScope.class, false, false, 0);
        }

        @Override
        protected InteropLibrary createUncached(Object receiver) {
            // Apart from this assertion the receiver is ignored, because the returned instance
            // carries no receiver-specific data.
            assert receiver instanceof PythonLocalScope;
            return UNCACHED;
        }

        @Override
        protected InteropLibrary createCached(Object receiver) {
            assert receiver instanceof PythonLocalScope;
            return CACHE;
        }

        @GeneratedBy(PythonLocalScope.class)
        private static final class Cached extends InteropLibrary {

            protected Cached() {
            }

            @Override
            public boolean accepts(Object receiver) {
                // With assertions disabled this reduces to the instanceof test, so subclasses of
                // PythonLocalScope are accepted as well.
                assert !(receiver instanceof PythonLocalScope) || DYNAMIC_DISPATCH_LIBRARY.getUncached().dispatch(receiver) == null : "Invalid library export. Exported receiver with dynamic dispatch found but not expected.";
                return receiver instanceof PythonLocalScope;
            }

            @Override
            public boolean isAdoptable() {
                // Not adoptable, so the object is never inserted into a node tree; that is what
                // allows the single CACHE instance to be shared by all call sites.
                return false;
            }

            @Override
            public boolean hasMembers(Object receiver) {
                // Precondition for every message: the receiver must be accepted. With assertions
                // off, a wrong receiver fails at the cast with a ClassCastException instead of at
                // this assertion.
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return ((PythonLocalScope) receiver).hasMembers();
            }

            @Override
            public boolean isMemberInsertable(Object receiver, String member) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return ((PythonLocalScope) receiver).isMemberInsertable(member);
            }

            @Override
            public Object readMember(Object receiver, String member) throws UnsupportedMessageException, UnknownIdentifierException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                // UnsupportedMessageException and UnknownIdentifierException thrown by
                // PythonLocalScope reach the caller unchanged; no lookup or conversion happens at
                // this layer.
                return ((PythonLocalScope) receiver).readMember(member);
            }

            @Override
            public Object getMembers(Object receiver, boolean includeInternal) throws UnsupportedMessageException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                // The includeInternal flag is forwarded as is, so any filtering of internal
                // members is decided by PythonLocalScope.
                return ((PythonLocalScope) receiver).getMembers(includeInternal);
            }

            @Override
            public boolean isMemberReadable(Object receiver, String member) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return ((PythonLocalScope) receiver).isMemberReadable(member);
            }

            @Override
            public boolean isMemberModifiable(Object receiver, String member) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return ((PythonLocalScope) receiver).isMemberModifiable(member);
            }

            @Override
            public void writeMember(Object receiver, String member, Object value) throws UnsupportedMessageException, UnknownIdentifierException, UnsupportedTypeException {
                // The value is handed over without any interop conversion, so type checks and the
                // UnsupportedTypeException case belong to PythonLocalScope.writeMember.
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                ((PythonLocalScope) receiver).writeMember(member, value);
            }

            @Override
            public boolean hasSourceLocation(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return ((PythonLocalScope) receiver).hasSourceLocation();
            }

            @Override
            public SourceSection getSourceLocation(Object receiver) throws UnsupportedMessageException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                // Callers are expected to check hasSourceLocation first; otherwise
                // PythonLocalScope decides whether to throw UnsupportedMessageException.
                return ((PythonLocalScope) receiver).getSourceLocation();
            }

            @Override
            public boolean hasLanguage(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return ((PythonLocalScope) receiver).hasLanguage();
            }

            @Override
            public java.lang.Class<? extends com.oracle.truffle.api.TruffleLanguage<?>> getLanguage(Object receiver) throws UnsupportedMessageException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                // Returns whatever language class PythonLocalScope reports; hasLanguage is the
                // matching guard.
                return ((PythonLocalScope) receiver).getLanguage();
            }

            @Override
            public boolean isScope(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return ((PythonLocalScope) receiver).isScope();
            }

            @Override
            public Object toDisplayString(Object receiver, boolean allowSideEffects) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                // allowSideEffects is forwarded so PythonLocalScope alone decides whether building
                // the display string may run code.
                return ((PythonLocalScope) receiver).toDisplayString(allowSideEffects);
            }

        }

        @DenyReplace
        @GeneratedBy(PythonLocalScope.class)
        private static final class Uncached extends InteropLibrary {

            protected Uncached() {
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public boolean accepts(Object receiver) {
                // Same rule as the cached accepts: only PythonLocalScope instances, with the
                // dynamic dispatch check active only under assertions.
                assert !(receiver instanceof PythonLocalScope) || DYNAMIC_DISPATCH_LIBRARY.getUncached().dispatch(receiver) == null : "Invalid library export. Exported receiver with dynamic dispatch found but not expected.";
                return receiver instanceof PythonLocalScope;
            }

            @Override
            public boolean isAdoptable() {
                // Not adoptable for the same reason as the cached variant: UNCACHED is a
                // process-wide shared instance.
                return false;
            }

            @Override
            public NodeCost getCost() {
                // Megamorphic cost marks that one instance handles every accepted receiver without
                // specializing.
                return NodeCost.MEGAMORPHIC;
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public boolean hasMembers(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                // Delegation is identical to the cached variant; only the boundary annotation
                // differs.
                return ((PythonLocalScope) receiver).hasMembers();
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public boolean isMemberInsertable(Object receiver, String member) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return ((PythonLocalScope) receiver).isMemberInsertable(member);
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public Object readMember(Object receiver, String member) throws UnsupportedMessageException, UnknownIdentifierException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return ((PythonLocalScope) receiver).readMember(member);
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public Object getMembers(Object receiver, boolean includeInternal) throws UnsupportedMessageException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return ((PythonLocalScope) receiver).getMembers(includeInternal);
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public boolean isMemberReadable(Object receiver, String member) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return ((PythonLocalScope) receiver).isMemberReadable(member);
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public boolean isMemberModifiable(Object receiver, String member) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return ((PythonLocalScope) receiver).isMemberModifiable(member);
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public void writeMember(Object receiver, String member, Object value) throws UnsupportedMessageException, UnknownIdentifierException, UnsupportedTypeException {
                // As in the cached variant, failures from PythonLocalScope.writeMember propagate
                // unchanged.
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                ((PythonLocalScope) receiver).writeMember(member, value);
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public boolean hasSourceLocation(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return ((PythonLocalScope) receiver).hasSourceLocation();
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public SourceSection getSourceLocation(Object receiver) throws UnsupportedMessageException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return ((PythonLocalScope) receiver).getSourceLocation();
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public boolean hasLanguage(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return ((PythonLocalScope) receiver).hasLanguage();
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public java.lang.Class<? extends com.oracle.truffle.api.TruffleLanguage<?>> getLanguage(Object receiver) throws UnsupportedMessageException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return ((PythonLocalScope) receiver).getLanguage();
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public boolean isScope(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return ((PythonLocalScope) receiver).isScope();
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public Object toDisplayString(Object receiver, boolean allowSideEffects) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return ((PythonLocalScope) receiver).toDisplayString(allowSideEffects);
            }

        }
    }
}
