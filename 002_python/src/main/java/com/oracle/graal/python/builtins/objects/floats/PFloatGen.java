/*
 * Registers an InteropLibrary export for PFloat so that polyglot callers can query a Python float
 * as a number and convert it to Java primitive types. Loading PFloatGen runs a static block that
 * registers the export, and the export then hands out one of two library variants. The uncached
 * variant looks up a library for the float's wrapped value on every call and runs each message
 * behind a TruffleBoundary. The cached variant is a node that creates that value library once,
 * from the receiver seen at construction, and keeps it as a child. Both variants delegate each
 * message to a PFloat method, passing the value library only to the float and integer-width fit
 * and conversion messages.
 */
package com.oracle.graal.python.builtins.objects.floats;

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
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.object.DynamicObjectLibrary;
import com.oracle.truffle.api.strings.TruffleString;

@GeneratedBy(PFloat.class)
public final class PFloatGen {
    // Start of generated content <InteropLibraryExports>
    private static final LibraryFactory<InteropLibrary> INTEROP_LIBRARY_ = LibraryFactory.resolve(InteropLibrary.class);
    static {
        // Runs when PFloatGen is loaded, binding the PFloat class to this export so that library
        // lookups for PFloat receivers find it.
        LibraryExport.register(PFloat.class, new InteropLibraryExports());
    }

    @GeneratedBy(PFloat.class)
    public static class InteropLibraryExports extends LibraryExport<InteropLibrary> {

        private InteropLibraryExports() {
            // Declares that this export implements InteropLibrary messages for receivers of class
            // PFloat.
            super(InteropLibrary.class, PFloat.class, false, false, 0);
        }

        @Override
        protected InteropLibrary createUncached(Object receiver) {
            // Only PFloat receivers are expected here, and the check runs only when assertions are
            // enabled.
            assert receiver instanceof PFloat;
            InteropLibrary uncached = new InteropLibraryExports.Uncached(receiver);
            return uncached;
        }

        @Override
        protected InteropLibrary createCached(Object receiver) {
            assert receiver instanceof PFloat;
            // The Cached constructor casts the receiver and reads its value, so a non-PFloat
            // receiver fails there rather than later.
            return new InteropLibraryExports.Cached(receiver);
        }

        @GeneratedBy(PFloat.class)
        public static class Uncached extends PythonAbstractObjectGen.InteropLibraryExports.Uncached {

            protected Uncached(Object receiver) {
                super(receiver);
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public boolean accepts(Object receiver) {
                // Acceptance is left entirely to the superclass; the wrapped value is not checked
                // here because each message looks up its value library again.
                return super.accepts(receiver);
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public boolean isNumber(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                // isNumber needs no value library, so PFloat answers on its own.
                return ((PFloat) receiver).isNumber();
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public boolean fitsInFloat(Object argument) {
                assert accepts(argument) : "Invalid library usage. Library does not accept given receiver.";
                PFloat floatValue = ((PFloat) argument);
                // Fetches an uncached library for the current wrapped value on every call, then
                // lets PFloat decide whether that value fits in a float.
                return floatValue.fitsInFloat((InteropLibrary) INTEROP_LIBRARY_.getUncached(floatValue.value));
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public float asFloat(Object argument) throws UnsupportedMessageException {
                assert accepts(argument) : "Invalid library usage. Library does not accept given receiver.";
                PFloat floatValue = ((PFloat) argument);
                // Any UnsupportedMessageException raised by PFloat.asFloat reaches the caller
                // unchanged; under the interop contract, callers check fitsInFloat first.
                return floatValue.asFloat((InteropLibrary) INTEROP_LIBRARY_.getUncached(floatValue.value));
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public boolean fitsInDouble(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                // fitsInDouble and asDouble take no value library, unlike the narrower float and
                // integer messages.
                return ((PFloat) receiver).fitsInDouble();
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public double asDouble(Object receiver) throws UnsupportedMessageException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return ((PFloat) receiver).asDouble();
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public boolean fitsInByte(Object argument) {
                assert accepts(argument) : "Invalid library usage. Library does not accept given receiver.";
                PFloat floatValue = ((PFloat) argument);
                // The byte, short, int and long messages follow this same pattern: each one does a
                // fresh uncached lookup for the wrapped value, then delegates to the matching
                // PFloat method.
                return floatValue.fitsInByte((InteropLibrary) INTEROP_LIBRARY_.getUncached(floatValue.value));
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public byte asByte(Object argument) throws UnsupportedMessageException {
                assert accepts(argument) : "Invalid library usage. Library does not accept given receiver.";
                PFloat floatValue = ((PFloat) argument);
                // A value for which fitsInByte is false should not be converted here; PFloat
                // decides whether to throw UnsupportedMessageException.
                return floatValue.asByte((InteropLibrary) INTEROP_LIBRARY_.getUncached(floatValue.value));
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public boolean fitsInShort(Object argument) {
                assert accepts(argument) : "Invalid library usage. Library does not accept given receiver.";
                PFloat floatValue = ((PFloat) argument);
                return floatValue.fitsInShort((InteropLibrary) INTEROP_LIBRARY_.getUncached(floatValue.value));
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public short asShort(Object argument) throws UnsupportedMessageException {
                assert accepts(argument) : "Invalid library usage. Library does not accept given receiver.";
                PFloat floatValue = ((PFloat) argument);
                // The value library is looked up again here rather than reused from fitsInShort,
                // because the two calls share no state.
                return floatValue.asShort((InteropLibrary) INTEROP_LIBRARY_.getUncached(floatValue.value));
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public boolean fitsInInt(Object argument) {
                assert accepts(argument) : "Invalid library usage. Library does not accept given receiver.";
                PFloat floatValue = ((PFloat) argument);
                return floatValue.fitsInInt((InteropLibrary) INTEROP_LIBRARY_.getUncached(floatValue.value));
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public int asInt(Object argument) throws UnsupportedMessageException {
                assert accepts(argument) : "Invalid library usage. Library does not accept given receiver.";
                PFloat floatValue = ((PFloat) argument);
                // Same lookup-and-delegate step as fitsInInt, and a failed conversion surfaces as
                // UnsupportedMessageException.
                return floatValue.asInt((InteropLibrary) INTEROP_LIBRARY_.getUncached(floatValue.value));
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public boolean fitsInLong(Object argument) {
                assert accepts(argument) : "Invalid library usage. Library does not accept given receiver.";
                PFloat floatValue = ((PFloat) argument);
                return floatValue.fitsInLong((InteropLibrary) INTEROP_LIBRARY_.getUncached(floatValue.value));
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public long asLong(Object argument) throws UnsupportedMessageException {
                assert accepts(argument) : "Invalid library usage. Library does not accept given receiver.";
                PFloat floatValue = ((PFloat) argument);
                // The widest integer conversion; whether it succeeds rests on PFloat.asLong and
                // the value library.
                return floatValue.asLong((InteropLibrary) INTEROP_LIBRARY_.getUncached(floatValue.value));
            }

        }

        @GeneratedBy(PFloat.class)
        public static class Cached extends PythonAbstractObjectGen.InteropLibraryExports.Cached {

            /**
             * Created once in the constructor from the first receiver's value and reused by every
             * fit and conversion message, which avoids a lookup per call.
             */
            @Node.Child private InteropLibrary receiverValueInteropLibrary_;
            @Node.Child private TruffleString.FromJavaStringNode js2ts;
            @Node.Child private GetClassNode getClass;
            @Node.Child private PythonAbstractObject.PInteropSubscriptNode getItemNode;
            @Node.Child private PythonAbstractObject.PKeyInfoNode keyInfoNode;
            @Node.Child private TypeNodes.IsTypeNode isTypeNode;
            @Node.Child private ReadAttributeFromObjectNode readTypeNode;
            @Node.Child private IsSubtypeNode isSubtypeNode;
            @Node.Child private DynamicObjectLibrary dylib;

            protected Cached(Object receiver) {
                super(receiver);
                PFloat castReceiver = ((PFloat) receiver);
                // Ties this node to the library created for castReceiver.value; receivers whose
                // value this library rejects are turned away by accepts.
                receiverValueInteropLibrary_ = (InteropLibrary) PFloatGen.INTEROP_LIBRARY_.create(castReceiver.value);
            }

            @Override
            public boolean accepts(Object receiver) {
                // First gate: the receiver must pass the superclass's acceptance test.
                if (!super.accepts(receiver)) {
                    return false;
                }
                // Second gate: the stored value library must accept this receiver's current value.
                // Otherwise the caller has to use a different library instance, because every
                // message here relies on receiverValueInteropLibrary_.
                if (!receiverValueInteropLibrary_.accepts(((PFloat) receiver).value)) {
                    return false;
                }
                return true;
            }

            @Override
            public boolean isNumber(Object receiver) {
                // The assertion calls super.accepts, not this.accepts, so the value-library check
                // is not repeated on each message.
                assert super.accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                // Checks that this node has been adopted into a node tree before use, as cached
                // library nodes require.
                assert assertAdopted();
                return ((PFloat) receiver).isNumber();
            }

            @Override
            public boolean fitsInFloat(Object argument) {
                assert super.accepts(argument) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                PFloat floatValue = ((PFloat) argument);
                // Reads the child library stored at construction instead of doing a lookup, which
                // is the main difference from the uncached fitsInFloat.
                InteropLibrary interop = this.receiverValueInteropLibrary_;
                return floatValue.fitsInFloat(interop);
            }

            @Override
            public float asFloat(Object argument) throws UnsupportedMessageException {
                assert super.accepts(argument) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                PFloat floatValue = ((PFloat) argument);
                InteropLibrary interop = this.receiverValueInteropLibrary_;
                return floatValue.asFloat(interop);
            }

            @Override
            public boolean fitsInDouble(Object receiver) {
                assert super.accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                // No child library is involved, so this path is the same as the uncached one apart
                // from the TruffleBoundary.
                return ((PFloat) receiver).fitsInDouble();
            }

            @Override
            public double asDouble(Object receiver) throws UnsupportedMessageException {
                assert super.accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                return ((PFloat) receiver).asDouble();
            }

            @Override
            public boolean fitsInByte(Object argument) {
                assert super.accepts(argument) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                PFloat floatValue = ((PFloat) argument);
                InteropLibrary interop = this.receiverValueInteropLibrary_;
                // Valid only for receivers that accepts approved, since the stored library is
                // assumed to match floatValue.value.
                return floatValue.fitsInByte(interop);
            }

            @Override
            public byte asByte(Object argument) throws UnsupportedMessageException {
                assert super.accepts(argument) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                PFloat floatValue = ((PFloat) argument);
                InteropLibrary interop = this.receiverValueInteropLibrary_;
                // Under the interop contract, callers check fitsInByte first; otherwise
                // PFloat.asByte decides whether UnsupportedMessageException is thrown.
                return floatValue.asByte(interop);
            }

            @Override
            public boolean fitsInShort(Object argument) {
                assert super.accepts(argument) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                PFloat floatValue = ((PFloat) argument);
                InteropLibrary interop = this.receiverValueInteropLibrary_;
                return floatValue.fitsInShort(interop);
            }

            @Override
            public short asShort(Object argument) throws UnsupportedMessageException {
                assert super.accepts(argument) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                PFloat floatValue = ((PFloat) argument);
                InteropLibrary interop = this.receiverValueInteropLibrary_;
                // Uses the same stored library as fitsInShort, so both messages see the value
                // through one specialization.
                return floatValue.asShort(interop);
            }

            @Override
            public boolean fitsInInt(Object argument) {
                assert super.accepts(argument) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                PFloat floatValue = ((PFloat) argument);
                InteropLibrary interop = this.receiverValueInteropLibrary_;
                return floatValue.fitsInInt(interop);
            }

            @Override
            public int asInt(Object argument) throws UnsupportedMessageException {
                assert super.accepts(argument) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                PFloat floatValue = ((PFloat) argument);
                InteropLibrary interop = this.receiverValueInteropLibrary_;
                // Delegates with the stored library; a value outside the int range is left to
                // PFloat.asInt to reject.
                return floatValue.asInt(interop);
            }

            @Override
            public boolean fitsInLong(Object argument) {
                assert super.accepts(argument) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                PFloat floatValue = ((PFloat) argument);
                InteropLibrary interop = this.receiverValueInteropLibrary_;
                return floatValue.fitsInLong(interop);
            }

            @Override
            public long asLong(Object argument) throws UnsupportedMessageException {
                assert super.accepts(argument) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                PFloat floatValue = ((PFloat) argument);
                InteropLibrary interop = this.receiverValueInteropLibrary_;
                // The widest integer conversion, with the same stored library and delegation as
                // the narrower ones.
                return floatValue.asLong(interop);
            }

            @Override
            public NodeCost getCost() {
                // Reports this node as specialized for a single case, which matches its one stored
                // value library.
                return NodeCost.MONOMORPHIC;
            }

        }

    }
    // End of generated content <InteropLibraryExports>

    private PFloatGen() {
    }
}
