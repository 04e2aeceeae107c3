/*
 * Supplies an InteropLibrary on demand, in two forms. The inlined form keeps one state bit and a
 * library reference in fields of the host node described by an InlineTarget. On its first call it
 * creates a dispatched library, stores it and sets the bit, and afterwards hands the stored
 * library to doIt. The shared uncached form passes the uncached InteropLibrary to doIt on every
 * call.
 */
package com.oracle.graal.python.nodes.util;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.interop.InteropLibrary;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;

import java.lang.invoke.VarHandle;
import java.util.Objects;

@SuppressWarnings("javadoc")
@GeneratedBy(LazyInteropLibrary.class)
public final class LazyInteropLibraryNodeGen {

    /**
     * One instance serves every caller that asks for the uncached form.
     */
    private static final LazyInteropLibraryNodeGen.Uncached UNCACHED = new LazyInteropLibraryNodeGen.Uncached();
    /**
     * Resolved once and reused for both the dispatched and the uncached library.
     */
    private static final LibraryFactory<InteropLibrary> INTEROP_LIBRARY = LibraryFactory.resolve(InteropLibrary.class);

    @NeverDefault
    public static LazyInteropLibrary getUncached() {
        return UNCACHED;
    }

    /**
     * The target must supply a one-bit state field and one Node reference field; the reference
     * field holds the library.
     */
    @NeverDefault
    public static LazyInteropLibrary inline(@InlineSupport.RequiredField(bits = 1, value = InlineSupport.StateField.class) @InlineSupport.RequiredField(value = InlineSupport.ReferenceField.class, type = Node.class) InlineSupport.InlineTarget target) {
        return new LazyInteropLibraryNodeGen.Inlined(target);
    }

    @GeneratedBy(LazyInteropLibrary.class)
    @DenyReplace
    private static final class Inlined extends LazyInteropLibrary {

        private final InlineSupport.StateField stateField;
        private final InlineSupport.ReferenceField<InteropLibrary> libraryField;

        private Inlined(InlineSupport.InlineTarget target) {
            assert target.getTargetClass().isAssignableFrom(LazyInteropLibrary.class);
            this.stateField = target.getState(0, 1);
            this.libraryField = target.getReference(1, InteropLibrary.class);
        }

        @Override
        InteropLibrary execute(Node thisValue) {
            int state = stateField.get(thisValue);
            // The fast path needs both the set bit and a non-null stored library.
            if ((state != 0)) {
                InteropLibrary lib__ = (InteropLibrary) libraryField.get(thisValue);
                if (lib__ != null) {
                    return doIt(lib__);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(thisValue);
        }

        private InteropLibrary executeAndSpecialize(Node thisValue) {
            int state = stateField.get(thisValue);
            // A dispatched library with a limit of 3 is inserted as a child of the host node, so
            // it is adopted into the host's tree.
            InteropLibrary lib__ = (InteropLibrary) thisValue.insert((INTEROP_LIBRARY.createDispatched(3)));
            Objects.requireNonNull(lib__, "Specialization 'doIt(InteropLibrary)' cache 'lib' returned a 'null' default value. "
                            + "The cache initializer must never return a default value for this cache. " + "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            // The fence keeps the library's setup visible before its reference is stored.
            VarHandle.storeStoreFence();
            libraryField.set(thisValue, lib__);
            // The bit is set after the library is stored, so a reader that sees the bit finds the
            // library.
            state = state | 0b1 /* add-active doIt(InteropLibrary) */;
            stateField.set(thisValue, state);
            return doIt(lib__);
        }

        /**
         * Not adoptable: its state lives in the host node's fields, not in this object.
         */
        @Override
        public boolean isAdoptable() {
            return false;
        }

    }

    @GeneratedBy(LazyInteropLibrary.class)
    @DenyReplace
    private static final class Uncached extends LazyInteropLibrary {

        /**
         * TruffleBoundary keeps this call out of compiled code, where the uncached lookup would
         * not be folded.
         */
        @CompilerDirectives.TruffleBoundary
        @Override
        InteropLibrary execute(Node thisValue) {
            return doIt(INTEROP_LIBRARY.getUncached());
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.MEGAMORPHIC;
        }

        @Override
        public boolean isAdoptable() {
            return false;
        }

    }
}
