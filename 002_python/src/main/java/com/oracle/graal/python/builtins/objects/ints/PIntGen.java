/*
 * Exposes Python integer objects (PInt) to the Truffle interop protocol by registering an
 * InteropLibrary export. Each boolean and numeric message casts the receiver to PInt and delegates
 * to a same-named PInt method. Calls other than isBoolean and asBoolean also pass a node, a
 * condition profile and an interop library. A cached variant keeps its per-node state in the bit
 * field state_0_. For asShort, fitsInFloat, asFloat, fitsInDouble and asDouble it also keeps a
 * cached child library for the receiver's boxed int or long value, tries that library first and
 * falls back to an uncached lookup, specializing in the interpreter when neither path is set up.
 * An uncached variant does the same delegation behind Truffle boundaries with uncached profiles
 * and libraries. Both variants extend the PythonAbstractObject exports, so any message not
 * overridden here keeps that inherited behaviour.
 */
package com.oracle.graal.python.builtins.objects.ints;

import com.oracle.graal.python.builtins.objects.PythonAbstractObject;
import com.oracle.graal.python.builtins.objects.PythonAbstractObjectGen;
import com.oracle.graal.python.builtins.objects.type.TypeNodes;
import com.oracle.graal.python.nodes.attributes.ReadAttributeFromObjectNode;
import com.oracle.graal.python.nodes.classes.IsSubtypeNode;
import com.oracle.graal.python.nodes.object.GetClassNode;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.interop.InteropLibrary;
import com.oracle.truffle.api.interop.UnsupportedMessageException;
import com.oracle.truffle.api.library.LibraryExport;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.EncapsulatingNodeReference;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.object.DynamicObjectLibrary;
import com.oracle.truffle.api.profiles.InlinedConditionProfile;
import com.oracle.truffle.api.strings.TruffleString;

import java.lang.invoke.MethodHandles;
import java.util.Objects;

/**
 * Carries only the static export registration and the nested library types; it has no instance
 * state and its constructor is private.
 */
@GeneratedBy(PInt.class)
final class PIntGen
{

    /**
     * Resolved once and shared by every node in this file. It creates the cached child libraries
     * during specialization and fetches uncached ones on the fallback paths, in both cases for the
     * boxed int or long value of a PInt rather than for the PInt itself.
     */
    private static final LibraryFactory<InteropLibrary> INTEROP_LIBRARY_ = LibraryFactory.resolve(InteropLibrary.class);

    static {
        // Runs once when the class is initialized and ties the export below to PInt.class, so the
        // library factory can hand out the Cached or Uncached implementation for PInt receivers.
        LibraryExport.register(PInt.class, new LibraryExport[]{new InteropLibraryExports()});
    }

    private PIntGen() {
    }

    /**
     * Factory for the two library flavours. createCached builds a specializing instance that is
     * embedded as a node at one call site, and createUncached builds an instance that keeps no
     * state of its own.
     */
    @GeneratedBy(PInt.class)
    private static final class InteropLibraryExports extends LibraryExport<InteropLibrary>
    {

        private InteropLibraryExports() {
            super(InteropLibrary.class, PInt.class, false, false, 0);
        }

        @Override
        protected InteropLibrary createUncached(Object receiver) {
            // The receiver type is checked only when assertions are enabled. With assertions off,
            // a non-PInt receiver would fail later at the (PInt) cast that starts each message.
            assert receiver instanceof PInt;
            InteropLibrary lib = new Uncached(receiver);
            return lib;
        }

        @Override
        protected InteropLibrary createCached(Object receiver) {
            assert receiver instanceof PInt;
            // A new cached instance starts with state_0_ equal to zero and all cache fields null,
            // so the first call of each specializing message takes its slow path.
            return new Cached(receiver);
        }

        /**
         * Node-embedded library for one call site. Each of the five specializing messages owns two
         * bits in state_0_, one for "cached library installed" and one for "uncached fallback
         * taken". Compiled code reads these bits as constants, so every change to them must
         * invalidate that code first.
         */
        @GeneratedBy(PInt.class)
        private static final class Cached extends PythonAbstractObjectGen.InteropLibraryExports.Cached
        {

            /**
             * Handle to state_0_ that allows atomic and sub-range access. The inlined profile
             * below uses it to keep its own bits inside the same int.
             */
            private static final InlineSupport.StateField STATE_0_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * The profile passed to every PInt call except isBoolean and asBoolean. It stores its
             * state in two bits of state_0_ starting at bit 10, just above bits 0 to 9 that the
             * five specializing messages use. Adding a specialization bit would therefore have to
             * avoid bits 10 and 11.
             */
            private static final InlinedConditionProfile INLINED_IS_BOOLEAN = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class,
                    new InlineSupport.InlinableField[]{Cached.STATE_0_UPDATER.subUpdater(10, 2)}));
            /**
             * These updaters give volatile reads and compare-and-set on the cache fields. If two
             * threads specialize the same node at once, only one data node wins the swap and the
             * other thread retries against it; the same pattern repeats for each cache field
             * below.
             */
            static final InlineSupport.ReferenceField<AsShortNode_AsShort0Data> AS_SHORT_NODE__AS_SHORT0_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(),
                    "asShortNode__asShort0_cache", AsShortNode_AsShort0Data.class);
            static final InlineSupport.ReferenceField<FitsInFloatNode_FitsInFloat0Data> FITS_IN_FLOAT_NODE__FITS_IN_FLOAT0_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(),
                    "fitsInFloatNode__fitsInFloat0_cache", FitsInFloatNode_FitsInFloat0Data.class);
            static final InlineSupport.ReferenceField<AsFloatNode_AsFloat0Data> AS_FLOAT_NODE__AS_FLOAT0_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(),
                    "asFloatNode__asFloat0_cache", AsFloatNode_AsFloat0Data.class);
            static final InlineSupport.ReferenceField<FitsInDoubleNode_FitsInDouble0Data> FITS_IN_DOUBLE_NODE__FITS_IN_DOUBLE0_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(),
                    "fitsInDoubleNode__fitsInDouble0_cache", FitsInDoubleNode_FitsInDouble0Data.class);
            static final InlineSupport.ReferenceField<AsDoubleNode_AsDouble0Data> AS_DOUBLE_NODE__AS_DOUBLE0_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(),
                    "asDoubleNode__asDouble0_cache", AsDoubleNode_AsDouble0Data.class);

            /**
             * Bit layout: 0b1 and 0b10 are asShort cached and uncached; 0b100 and 0b1000 are
             * fitsInFloat; 0b10000 and 0b100000 are asFloat; 0b1000000 and 0b10000000 are
             * fitsInDouble; bits 8 and 9 are asDouble; bits 10 and 11 belong to the boolean
             * profile. Each message only ever sets its own cached bit or swaps it for its uncached
             * bit.
             */
            @CompilerDirectives.CompilationFinal
            @InlineSupport.UnsafeAccessedField
            private int state_0_;
            @Node.Child
            private TruffleString.FromJavaStringNode js2ts;
            @Node.Child
            private GetClassNode getClass;
            @Node.Child
            private PythonAbstractObject.PInteropSubscriptNode getItemNode;
            @Node.Child
            private PythonAbstractObject.PKeyInfoNode keyInfoNode;
            @Node.Child
            private TypeNodes.IsTypeNode isTypeNode;
            @Node.Child
            private ReadAttributeFromObjectNode readTypeNode;
            @Node.Child
            private IsSubtypeNode isSubtypeNode;
            @Node.Child
            private DynamicObjectLibrary dylib;
            /**
             * Holds the single cached library for asShort. It is null until the first
             * specialization and is set back to null when asShort moves to the uncached path, at
             * which point bit 0b1 is cleared with it.
             */
            @Node.Child
            @InlineSupport.UnsafeAccessedField
            private AsShortNode_AsShort0Data asShortNode__asShort0_cache;
            /**
             * The cached library for fitsInFloat. It is kept non-null only while bit 0b100 is set,
             * and is dropped when bit 0b1000 takes over.
             */
            @Node.Child
            @InlineSupport.UnsafeAccessedField
            private FitsInFloatNode_FitsInFloat0Data fitsInFloatNode__fitsInFloat0_cache;
            /**
             * The cached library for asFloat, paired with bit 0b10000. It is nulled when asFloat
             * switches to the uncached bit 0b100000.
             */
            @Node.Child
            @InlineSupport.UnsafeAccessedField
            private AsFloatNode_AsFloat0Data asFloatNode__asFloat0_cache;
            /**
             * The cached library for fitsInDouble, paired with bit 0b1000000. It is nulled once
             * bit 0b10000000 is set.
             */
            @Node.Child
            @InlineSupport.UnsafeAccessedField
            private FitsInDoubleNode_FitsInDouble0Data fitsInDoubleNode__fitsInDouble0_cache;
            /**
             * The cached library for asDouble, paired with bit 8 (0b100000000). It is cleared when
             * bit 9 (0b1000000000) marks the uncached path.
             */
            @Node.Child
            @InlineSupport.UnsafeAccessedField
            private AsDoubleNode_AsDouble0Data asDoubleNode__asDouble0_cache;

            protected Cached(Object receiver) {
                super(receiver);
            }

            /**
             * PInt gets this same library as its sub-library, so no child library or state bit is
             * kept for isBoolean.
             */
            @Override
            public boolean isBoolean(Object receiver) {
                // The accepts check catches a call site that passes a receiver this cached
                // instance was not created for. assertAdopted checks that the node already belongs
                // to a tree before it is used.
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                PInt r = (PInt) receiver;
                InteropLibrary subLib = this;
                return r.isBoolean(subLib);
            }

            /**
             * Reported as monomorphic because this instance serves a single receiver class and
             * never replaces itself with a different node.
             */
            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            /**
             * Same shape as isBoolean. An UnsupportedMessageException thrown by PInt.asBoolean
             * reaches the caller unchanged.
             */
            @Override
            public boolean asBoolean(Object receiver) throws UnsupportedMessageException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                PInt r = (PInt) receiver;
                InteropLibrary subLib = this;
                return r.asBoolean(subLib);
            }

            /**
             * From here on PInt also receives this node together with INLINED_IS_BOOLEAN. The
             * profile's bits live in this node's state_0_, so the profile needs this node as its
             * anchor.
             */
            @Override
            public boolean isNumber(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                PInt r = (PInt) receiver;
                Node subLibNode = this;
                InteropLibrary subLib = this;
                return r.isNumber(subLibNode, INLINED_IS_BOOLEAN, subLib);
            }

            /**
             * This message is not specialized: the library itself is the sub-library, so the only
             * state it touches is the profile's two bits.
             */
            @Override
            public boolean fitsInByte(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                PInt r = (PInt) receiver;
                Node subLibNode = this;
                InteropLibrary subLib = this;
                return r.fitsInByte(subLibNode, INLINED_IS_BOOLEAN, subLib);
            }

            /**
             * Delegates like fitsInByte. If the value does not fit, the exception raised by
             * PInt.asByte is passed on to the caller.
             */
            @Override
            public byte asByte(Object receiver) throws UnsupportedMessageException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                PInt r = (PInt) receiver;
                Node subLibNode = this;
                InteropLibrary subLib = this;
                return r.asByte(subLibNode, INLINED_IS_BOOLEAN, subLib);
            }

            /**
             * Unlike asShort below, this check keeps no cached child library and passes this
             * instance through.
             */
            @Override
            public boolean fitsInShort(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                PInt r = (PInt) receiver;
                Node subLibNode = this;
                InteropLibrary subLib = this;
                return r.fitsInShort(subLibNode, INLINED_IS_BOOLEAN, subLib);
            }

            /**
             * Fast path. The mask 0b11 tests whether either asShort path is active. For example,
             * state_0_ = 0b1 with an accepting cache returns through the cached library, 0b10 goes
             * to the boundary method, and 0 falls through to specialization.
             */
            @Override
            public short asShort(Object receiver) throws UnsupportedMessageException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                PInt r = (PInt) receiver;
                // state_0_ is read once into a local, so both bit tests see the same snapshot even
                // if another thread specializes meanwhile.
                int state_0 = state_0_;
                if ((state_0 & 0b11) != 0) {
                    if ((state_0 & 0b1) != 0) {
                        AsShortNode_AsShort0Data s0_ = asShortNode__asShort0_cache;
                        // The cached library was created for one boxed int value and may reject
                        // another receiver's value. The null test covers a cache cleared by the
                        // switch to uncached mode.
                        if (s0_ != null && s0_.interop.accepts(r.intValue())) {
                            Node subLibNode = this;
                            return r.asShort(subLibNode, INLINED_IS_BOOLEAN, s0_.interop);
                        }
                    }
                    // When the cached library rejects the value and the uncached bit is not set,
                    // control reaches specialization, which decides between the two paths.
                    if ((state_0 & 0b10) != 0) {
                        return asShortNode__AsShort1Boundary(state_0, r);
                    }
                }
                // The state bits are about to change, so compiled code that assumed the old bits
                // is invalidated and execution continues in the interpreter.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return asShortNode_AndSpecialize(r);
            }

            /**
             * The boundary keeps the uncached lookup and call out of compiled code. The
             * encapsulating node is set to this node for the duration of the call, and the finally
             * block restores the previous node even when asShort throws.
             */
            @CompilerDirectives.TruffleBoundary
            private short asShortNode__AsShort1Boundary(int state_0, PInt r) throws UnsupportedMessageException {
                EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
                Node prev_ = encapsulating_.set(this);
                try {
                    Node subLibNode = this;
                    // Nothing is cached in this mode, so the uncached library for the boxed
                    // intValue is looked up again on every call.
                    InteropLibrary subLib = INTEROP_LIBRARY_.getUncached(Integer.valueOf(r.intValue()));
                    return r.asShort(subLibNode, INLINED_IS_BOOLEAN, subLib);
                } finally {
                    encapsulating_.set(prev_);
                }
            }

            // Caches a single library; once it stops accepting, switches to the uncached library for good.
            private short asShortNode_AndSpecialize(PInt r) throws UnsupportedMessageException {
                // First-call trace from state 0: the loop reads a null cache and count0_ stays 0,
                // so a new data node is built and swapped in from null. Bit 0b1 is then set and
                // the result comes from the new library.
                int state_0 = state_0_;
                Node subLibNode = null;
                // Once 0b10 is set, caching is never tried again and the method goes straight to
                // the uncached tail.
                if ((state_0 & 0b10) == 0) {
                    while (true) {
                        int count0_ = 0;
                        // Volatile read, so a cache installed by another thread is seen;
                        // s0_original remembers the exact reference that the compare-and-set must
                        // replace.
                        AsShortNode_AsShort0Data s0_ = AS_SHORT_NODE__AS_SHORT0_CACHE_UPDATER.getVolatile(this);
                        AsShortNode_AsShort0Data s0_original = s0_;
                        if (s0_ != null) {
                            if (s0_.interop.accepts(r.intValue())) {
                                subLibNode = this;
                            } else {
                                // count0_ counts rejecting caches. With a limit of one, a
                                // rejection forbids building a replacement, and s0_ stays null so
                                // control breaks out to the uncached tail.
                                count0_++;
                                s0_ = null;
                            }
                        }
                        if (s0_ == null && count0_ < 1) {
                            // The data node is inserted first and the library is inserted as its
                            // child, so both are adopted into this tree before the cache reference
                            // is published.
                            s0_ = insert(new AsShortNode_AsShort0Data());
                            subLibNode = this;
                            InteropLibrary interop__ = s0_.insert(INTEROP_LIBRARY_.create(Integer.valueOf(r.intValue())));
                            // A null library here would break the later accepts calls, so it fails
                            // immediately with this message instead.
                            Objects.requireNonNull(interop__,
                                    "Specialization 'asShort(PInt, Node, InlinedConditionProfile, InteropLibrary)' cache 'interop' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            s0_.interop = interop__;
                            // If another thread changed the cache since the volatile read, the
                            // swap fails and the loop restarts, picking up that thread's cache
                            // instead of overwriting it.
                            if (!AS_SHORT_NODE__AS_SHORT0_CACHE_UPDATER.compareAndSet(this, s0_original, s0_)) {
                                continue;
                            }
                            // The cached bit is set only after a successful swap. It is ORed into
                            // the local copy, so any profile bits read earlier are kept.
                            state_0 |= 0b1;
                            state_0_ = state_0;
                        }
                        // s0_ is non-null here either because the existing cache accepted the
                        // value or because a new cache was just installed.
                        if (s0_ != null) {
                            return r.asShort(subLibNode, INLINED_IS_BOOLEAN, s0_.interop);
                        }
                        break;
                    }
                }
                // Uncached tail, reached when 0b10 was already set or when the existing cache
                // rejected the value.
                InteropLibrary interop__ = null;
                Node subLibNode1 = null;
                EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
                Node prev_ = encapsulating_.set(this);
                try {
                    subLibNode1 = this;
                    interop__ = INTEROP_LIBRARY_.getUncached(Integer.valueOf(r.intValue()));
                    // Dropping the cache, clearing 0b1 and setting 0b10 sends future fast-path
                    // calls straight to the boundary method. For example, state 0b1 becomes 0b10,
                    // and bits of other messages and of the profile are left as they were.
                    asShortNode__asShort0_cache = null;
                    state_0 &= ~0b1;
                    state_0 |= 0b10;
                    state_0_ = state_0;
                    // The state is written before PInt runs, so an exception from asShort still
                    // leaves the node in uncached mode.
                    return r.asShort(subLibNode1, INLINED_IS_BOOLEAN, interop__);
                } finally {
                    encapsulating_.set(prev_);
                }
            }

            /**
             * Not specialized; delegates with this library and the shared profile.
             */
            @Override
            public boolean fitsInInt(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                PInt r = (PInt) receiver;
                Node subLibNode = this;
                InteropLibrary subLib = this;
                return r.fitsInInt(subLibNode, INLINED_IS_BOOLEAN, subLib);
            }

            /**
             * Passes this library through. A value that does not fit surfaces as the exception
             * PInt.asInt throws.
             */
            @Override
            public int asInt(Object receiver) throws UnsupportedMessageException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                PInt r = (PInt) receiver;
                Node subLibNode = this;
                InteropLibrary subLib = this;
                return r.asInt(subLibNode, INLINED_IS_BOOLEAN, subLib);
            }

            /**
             * Not specialized, in the same way as fitsInInt.
             */
            @Override
            public boolean fitsInLong(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                PInt r = (PInt) receiver;
                Node subLibNode = this;
                InteropLibrary subLib = this;
                return r.fitsInLong(subLibNode, INLINED_IS_BOOLEAN, subLib);
            }

            /**
             * Delegates directly. Any UnsupportedMessageException from PInt.asLong propagates
             * unchanged.
             */
            @Override
            public long asLong(Object receiver) throws UnsupportedMessageException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                PInt r = (PInt) receiver;
                Node subLibNode = this;
                InteropLibrary subLib = this;
                return r.asLong(subLibNode, INLINED_IS_BOOLEAN, subLib);
            }

            /**
             * Specialized like asShort, but the child library is chosen for the boxed longValue
             * rather than for the intValue.
             */
            @Override
            public boolean fitsInFloat(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                PInt r = (PInt) receiver;
                int state_0 = state_0_;
                // The mask 0b1100 covers bits 2 and 3, the fitsInFloat cached and uncached bits.
                // For example, state_0_ = 0b1000 skips the cache test and calls the boundary
                // method.
                if ((state_0 & 0b1100) != 0) {
                    if ((state_0 & 0b100) != 0) {
                        FitsInFloatNode_FitsInFloat0Data s0_ = fitsInFloatNode__fitsInFloat0_cache;
                        // A cached library made for one long may reject another receiver's value.
                        // In that case control checks the uncached bit next and, if that is clear,
                        // respecializes.
                        if (s0_ != null && s0_.interop.accepts(r.longValue())) {
                            Node subLibNode = this;
                            return r.fitsInFloat(subLibNode, INLINED_IS_BOOLEAN, s0_.interop);
                        }
                    }
                    if ((state_0 & 0b1000) != 0) {
                        return fitsInFloatNode__FitsInFloat1Boundary(state_0, r);
                    }
                }
                // The node is about to rewrite its compilation-final bits, so compiled code is
                // invalidated before specializing.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return fitsInFloatNode_AndSpecialize(r);
            }

            /**
             * The uncached fitsInFloat call runs outside compiled code. This node is installed as
             * the encapsulating node and is restored in the finally block.
             */
            @CompilerDirectives.TruffleBoundary
            private boolean fitsInFloatNode__FitsInFloat1Boundary(int state_0, PInt r) {
                EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
                Node prev_ = encapsulating_.set(this);
                try {
                    Node subLibNode = this;
                    // Looks up the uncached library afresh for the boxed longValue on each call.
                    InteropLibrary subLib = INTEROP_LIBRARY_.getUncached(Long.valueOf(r.longValue()));
                    return r.fitsInFloat(subLibNode, INLINED_IS_BOOLEAN, subLib);
                } finally {
                    encapsulating_.set(prev_);
                }
            }

            /**
             * Same single-entry cache protocol as asShort's specialization, using bits 0b100 and
             * 0b1000 and the long-keyed cache field.
             */
            private boolean fitsInFloatNode_AndSpecialize(PInt r) {
                int state_0 = state_0_;
                Node subLibNode = null;
                // With bit 0b1000 already set, the loop is skipped and the result comes from the
                // uncached tail.
                if ((state_0 & 0b1000) == 0) {
                    while (true) {
                        int count0_ = 0;
                        FitsInFloatNode_FitsInFloat0Data s0_ = FITS_IN_FLOAT_NODE__FITS_IN_FLOAT0_CACHE_UPDATER.getVolatile(this);
                        FitsInFloatNode_FitsInFloat0Data s0_original = s0_;
                        if (s0_ != null) {
                            // An accepting cache is reused as it is, and no new data node is
                            // created.
                            if (s0_.interop.accepts(r.longValue())) {
                                subLibNode = this;
                            } else {
                                // After one rejection no replacement is built, so s0_ stays null
                                // and the uncached tail is chosen.
                                count0_++;
                                s0_ = null;
                            }
                        }
                        // Builds and adopts a new data node with a library created for the boxed
                        // longValue.
                        if (s0_ == null && count0_ < 1) {
                            s0_ = insert(new FitsInFloatNode_FitsInFloat0Data());
                            subLibNode = this;
                            InteropLibrary interop__ = s0_.insert(INTEROP_LIBRARY_.create(Long.valueOf(r.longValue())));
                            Objects.requireNonNull(interop__,
                                    "Specialization 'fitsInFloat(PInt, Node, InlinedConditionProfile, InteropLibrary)' cache 'interop' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            s0_.interop = interop__;
                            // A lost race retries the loop against the cache that the other thread
                            // installed.
                            if (!FITS_IN_FLOAT_NODE__FITS_IN_FLOAT0_CACHE_UPDATER.compareAndSet(this, s0_original, s0_)) {
                                continue;
                            }
                            // Bit 2 is published only after the field update succeeded.
                            state_0 |= 0b100;
                            state_0_ = state_0;
                        }
                        if (s0_ != null) {
                            return r.fitsInFloat(subLibNode, INLINED_IS_BOOLEAN, s0_.interop);
                        }
                        break;
                    }
                }
                // Switching to uncached mode is permanent for this node.
                InteropLibrary interop__ = null;
                Node subLibNode1 = null;
                EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
                Node prev_ = encapsulating_.set(this);
                try {
                    subLibNode1 = this;
                    interop__ = INTEROP_LIBRARY_.getUncached(Long.valueOf(r.longValue()));
                    // The cache is cleared and bit 0b100 is swapped for 0b1000. For example, state
                    // 0b101 (asShort and fitsInFloat cached) becomes 0b1001.
                    fitsInFloatNode__fitsInFloat0_cache = null;
                    state_0 &= ~0b100;
                    state_0 |= 0b1000;
                    state_0_ = state_0;
                    // The state is already stored, so a later fast-path call goes to the boundary
                    // method even if this call throws.
                    return r.fitsInFloat(subLibNode1, INLINED_IS_BOOLEAN, interop__);
                } finally {
                    encapsulating_.set(prev_);
                }
            }

            /**
             * Same two-path scheme with bits 4 and 5 (0b10000 and 0b100000) and a library keyed by
             * the boxed longValue.
             */
            @Override
            public float asFloat(Object receiver) throws UnsupportedMessageException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                PInt r = (PInt) receiver;
                int state_0 = state_0_;
                // The mask 0b110000 is 48, covering bit 4 (16) and bit 5 (32). A zero result means
                // asFloat has never been specialized on this node.
                if ((state_0 & 0b110000) != 0) {
                    if ((state_0 & 0b10000) != 0) {
                        AsFloatNode_AsFloat0Data s0_ = asFloatNode__asFloat0_cache;
                        // The cached library is used only while it accepts this receiver's long
                        // value. Otherwise the uncached bit is tried before respecializing.
                        if (s0_ != null && s0_.interop.accepts(r.longValue())) {
                            Node subLibNode = this;
                            return r.asFloat(subLibNode, INLINED_IS_BOOLEAN, s0_.interop);
                        }
                    }
                    if ((state_0 & 0b100000) != 0) {
                        return asFloatNode__AsFloat1Boundary(state_0, r);
                    }
                }
                // Invalidates compiled code that assumed the current asFloat bits before they are
                // changed.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return asFloatNode_AndSpecialize(r);
            }

            /**
             * The boundary-isolated uncached asFloat call. The previous encapsulating node is
             * restored whether asFloat returns or throws.
             */
            @CompilerDirectives.TruffleBoundary
            private float asFloatNode__AsFloat1Boundary(int state_0, PInt r) throws UnsupportedMessageException {
                EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
                Node prev_ = encapsulating_.set(this);
                try {
                    Node subLibNode = this;
                    // Fetches the uncached library for the boxed longValue, as nothing is stored
                    // in this mode.
                    InteropLibrary subLib = INTEROP_LIBRARY_.getUncached(Long.valueOf(r.longValue()));
                    return r.asFloat(subLibNode, INLINED_IS_BOOLEAN, subLib);
                } finally {
                    encapsulating_.set(prev_);
                }
            }

            /**
             * Installs at most one cached library for asFloat, then falls back to uncached for
             * good.
             */
            private float asFloatNode_AndSpecialize(PInt r) throws UnsupportedMessageException {
                int state_0 = state_0_;
                Node subLibNode = null;
                // Once bit 0b100000 is set, asFloat never creates a cache again on this node.
                if ((state_0 & 0b100000) == 0) {
                    while (true) {
                        int count0_ = 0;
                        AsFloatNode_AsFloat0Data s0_ = AS_FLOAT_NODE__AS_FLOAT0_CACHE_UPDATER.getVolatile(this);
                        AsFloatNode_AsFloat0Data s0_original = s0_;
                        if (s0_ != null) {
                            // Reuses the current cache when it accepts the value; a rejection
                            // counts toward the limit of one.
                            if (s0_.interop.accepts(r.longValue())) {
                                subLibNode = this;
                            } else {
                                count0_++;
                                s0_ = null;
                            }
                        }
                        // Only reached with no usable cache and no prior rejection in this pass.
                        // The new child library is created and adopted before the swap.
                        if (s0_ == null && count0_ < 1) {
                            s0_ = insert(new AsFloatNode_AsFloat0Data());
                            subLibNode = this;
                            InteropLibrary interop__ = s0_.insert(INTEROP_LIBRARY_.create(Long.valueOf(r.longValue())));
                            Objects.requireNonNull(interop__,
                                    "Specialization 'asFloat(PInt, Node, InlinedConditionProfile, InteropLibrary)' cache 'interop' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            s0_.interop = interop__;
                            // If the swap fails, another thread installed its own cache, and the
                            // loop re-reads it rather than overwriting it.
                            if (!AS_FLOAT_NODE__AS_FLOAT0_CACHE_UPDATER.compareAndSet(this, s0_original, s0_)) {
                                continue;
                            }
                            // Sets bit 4 in the local copy and stores it, so the fast path's
                            // cached branch becomes active.
                            state_0 |= 0b10000;
                            state_0_ = state_0;
                        }
                        if (s0_ != null) {
                            return r.asFloat(subLibNode, INLINED_IS_BOOLEAN, s0_.interop);
                        }
                        break;
                    }
                }
                // Reached after a rejection or when uncached mode was already chosen.
                InteropLibrary interop__ = null;
                Node subLibNode1 = null;
                EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
                Node prev_ = encapsulating_.set(this);
                try {
                    subLibNode1 = this;
                    interop__ = INTEROP_LIBRARY_.getUncached(Long.valueOf(r.longValue()));
                    // Clears the cache and swaps bit 0b10000 for 0b100000. For example, state
                    // 0b10000 (16) becomes 0b100000 (32).
                    asFloatNode__asFloat0_cache = null;
                    state_0 &= ~0b10000;
                    state_0 |= 0b100000;
                    state_0_ = state_0;
                    // The state is already stored, so an exception from asFloat does not undo the
                    // switch.
                    return r.asFloat(subLibNode1, INLINED_IS_BOOLEAN, interop__);
                } finally {
                    encapsulating_.set(prev_);
                }
            }

            /**
             * Specialized with bits 6 and 7 and a library keyed by the boxed longValue, in the
             * same way as fitsInFloat.
             */
            @Override
            public boolean fitsInDouble(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                PInt r = (PInt) receiver;
                int state_0 = state_0_;
                // The mask 0b11000000 (192) tests bits 6 and 7. When both are clear, the node has
                // not yet specialized fitsInDouble.
                if ((state_0 & 0b11000000) != 0) {
                    if ((state_0 & 0b1000000) != 0) {
                        FitsInDoubleNode_FitsInDouble0Data s0_ = fitsInDoubleNode__fitsInDouble0_cache;
                        // A cached library that rejects the current long falls through to the
                        // uncached bit test and then to respecialization.
                        if (s0_ != null && s0_.interop.accepts(r.longValue())) {
                            Node subLibNode = this;
                            return r.fitsInDouble(subLibNode, INLINED_IS_BOOLEAN, s0_.interop);
                        }
                    }
                    if ((state_0 & 0b10000000) != 0) {
                        return fitsInDoubleNode__FitsInDouble1Boundary(state_0, r);
                    }
                }
                // Compiled code is invalidated because the next step rewrites compilation-final
                // bits.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return fitsInDoubleNode_AndSpecialize(r);
            }

            /**
             * The uncached fitsInDouble path behind a boundary, with this node set as the
             * encapsulating node until the call ends.
             */
            @CompilerDirectives.TruffleBoundary
            private boolean fitsInDoubleNode__FitsInDouble1Boundary(int state_0, PInt r) {
                EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
                Node prev_ = encapsulating_.set(this);
                try {
                    Node subLibNode = this;
                    // A new uncached library lookup for the boxed longValue happens on every call
                    // in this mode.
                    InteropLibrary subLib = INTEROP_LIBRARY_.getUncached(Long.valueOf(r.longValue()));
                    return r.fitsInDouble(subLibNode, INLINED_IS_BOOLEAN, subLib);
                } finally {
                    encapsulating_.set(prev_);
                }
            }

            /**
             * The single-cache protocol for fitsInDouble, using bit 0b1000000 for cached and bit
             * 0b10000000 for uncached.
             */
            private boolean fitsInDoubleNode_AndSpecialize(PInt r) {
                int state_0 = state_0_;
                Node subLibNode = null;
                // A set uncached bit skips caching entirely.
                if ((state_0 & 0b10000000) == 0) {
                    while (true) {
                        int count0_ = 0;
                        FitsInDoubleNode_FitsInDouble0Data s0_ = FITS_IN_DOUBLE_NODE__FITS_IN_DOUBLE0_CACHE_UPDATER.getVolatile(this);
                        FitsInDoubleNode_FitsInDouble0Data s0_original = s0_;
                        if (s0_ != null) {
                            // Keeps the existing cache if it accepts this long value.
                            if (s0_.interop.accepts(r.longValue())) {
                                subLibNode = this;
                            } else {
                                // After a rejection, count0_ reaches the limit of one, so no new
                                // cache is built and the uncached tail runs.
                                count0_++;
                                s0_ = null;
                            }
                        }
                        // Creates the data node and its long-keyed child library, adopting both
                        // before publication.
                        if (s0_ == null && count0_ < 1) {
                            s0_ = insert(new FitsInDoubleNode_FitsInDouble0Data());
                            subLibNode = this;
                            InteropLibrary interop__ = s0_.insert(INTEROP_LIBRARY_.create(Long.valueOf(r.longValue())));
                            Objects.requireNonNull(interop__,
                                    "Specialization 'fitsInDouble(PInt, Node, InlinedConditionProfile, InteropLibrary)' cache 'interop' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            s0_.interop = interop__;
                            // If the cache changed under this thread, the loop restarts with the
                            // other thread's value.
                            if (!FITS_IN_DOUBLE_NODE__FITS_IN_DOUBLE0_CACHE_UPDATER.compareAndSet(this, s0_original, s0_)) {
                                continue;
                            }
                            // Bit 6 is set only after the cache reference is in place.
                            state_0 |= 0b1000000;
                            state_0_ = state_0;
                        }
                        if (s0_ != null) {
                            return r.fitsInDouble(subLibNode, INLINED_IS_BOOLEAN, s0_.interop);
                        }
                        break;
                    }
                }
                // Permanent switch to the uncached library for fitsInDouble.
                InteropLibrary interop__ = null;
                Node subLibNode1 = null;
                EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
                Node prev_ = encapsulating_.set(this);
                try {
                    subLibNode1 = this;
                    interop__ = INTEROP_LIBRARY_.getUncached(Long.valueOf(r.longValue()));
                    // Drops the cache and swaps bit 6 (64) for bit 7 (128). Other messages' bits
                    // and the profile bits at 10 and 11 are left unchanged.
                    fitsInDoubleNode__fitsInDouble0_cache = null;
                    state_0 &= ~0b1000000;
                    state_0 |= 0b10000000;
                    state_0_ = state_0;
                    return r.fitsInDouble(subLibNode1, INLINED_IS_BOOLEAN, interop__);
                } finally {
                    encapsulating_.set(prev_);
                }
            }

            /**
             * The last specialized message, using bits 8 and 9 and a long-keyed library.
             */
            @Override
            public double asDouble(Object receiver) throws UnsupportedMessageException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                PInt r = (PInt) receiver;
                int state_0 = state_0_;
                // The mask 0b1100000000 equals 768, which is bit 8 (256) plus bit 9 (512). It
                // stays below the profile's bits starting at 1024.
                if ((state_0 & 0b1100000000) != 0) {
                    if ((state_0 & 0b100000000) != 0) {
                        AsDoubleNode_AsDouble0Data s0_ = asDoubleNode__asDouble0_cache;
                        // The cached library serves only values it accepts. Others try the
                        // uncached bit and then respecialize.
                        if (s0_ != null && s0_.interop.accepts(r.longValue())) {
                            Node subLibNode = this;
                            return r.asDouble(subLibNode, INLINED_IS_BOOLEAN, s0_.interop);
                        }
                    }
                    if ((state_0 & 0b1000000000) != 0) {
                        return asDoubleNode__AsDouble1Boundary(state_0, r);
                    }
                }
                // Invalidates compiled code before bits 8 and 9 are changed.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return asDoubleNode_AndSpecialize(r);
            }

            /**
             * The uncached asDouble call behind a boundary. The finally block restores the
             * encapsulating node even when asDouble throws.
             */
            @CompilerDirectives.TruffleBoundary
            private double asDoubleNode__AsDouble1Boundary(int state_0, PInt r) throws UnsupportedMessageException {
                EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
                Node prev_ = encapsulating_.set(this);
                try {
                    Node subLibNode = this;
                    // Uncached library lookup for the boxed longValue, repeated on every call.
                    InteropLibrary subLib = INTEROP_LIBRARY_.getUncached(Long.valueOf(r.longValue()));
                    return r.asDouble(subLibNode, INLINED_IS_BOOLEAN, subLib);
                } finally {
                    encapsulating_.set(prev_);
                }
            }

            /**
             * Installs at most one cached library for asDouble before moving to uncached mode.
             */
            private double asDoubleNode_AndSpecialize(PInt r) throws UnsupportedMessageException {
                int state_0 = state_0_;
                Node subLibNode = null;
                // With bit 9 set, caching is skipped.
                if ((state_0 & 0b1000000000) == 0) {
                    while (true) {
                        int count0_ = 0;
                        AsDoubleNode_AsDouble0Data s0_ = AS_DOUBLE_NODE__AS_DOUBLE0_CACHE_UPDATER.getVolatile(this);
                        AsDoubleNode_AsDouble0Data s0_original = s0_;
                        if (s0_ != null) {
                            // An accepting cache is reused; a rejecting one is counted and dropped
                            // from consideration.
                            if (s0_.interop.accepts(r.longValue())) {
                                subLibNode = this;
                            } else {
                                count0_++;
                                s0_ = null;
                            }
                        }
                        // Builds the data node and its child library, adopting both before the
                        // swap publishes them.
                        if (s0_ == null && count0_ < 1) {
                            s0_ = insert(new AsDoubleNode_AsDouble0Data());
                            subLibNode = this;
                            InteropLibrary interop__ = s0_.insert(INTEROP_LIBRARY_.create(Long.valueOf(r.longValue())));
                            Objects.requireNonNull(interop__,
                                    "Specialization 'asDouble(PInt, Node, InlinedConditionProfile, InteropLibrary)' cache 'interop' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            s0_.interop = interop__;
                            // A failed swap means a concurrent update, so the loop re-reads the
                            // field.
                            if (!AS_DOUBLE_NODE__AS_DOUBLE0_CACHE_UPDATER.compareAndSet(this, s0_original, s0_)) {
                                continue;
                            }
                            // Sets bit 8 (256) once the new cache is published.
                            state_0 |= 0b100000000;
                            state_0_ = state_0;
                        }
                        if (s0_ != null) {
                            return r.asDouble(subLibNode, INLINED_IS_BOOLEAN, s0_.interop);
                        }
                        break;
                    }
                }
                // Reached after a rejection or when uncached mode is already active.
                InteropLibrary interop__ = null;
                Node subLibNode1 = null;
                EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
                Node prev_ = encapsulating_.set(this);
                try {
                    subLibNode1 = this;
                    interop__ = INTEROP_LIBRARY_.getUncached(Long.valueOf(r.longValue()));
                    // Clears the cache and moves from bit 8 to bit 9. For example, 0b100000000
                    // (256) becomes 0b1000000000 (512).
                    asDoubleNode__asDouble0_cache = null;
                    state_0 &= ~0b100000000;
                    state_0 |= 0b1000000000;
                    state_0_ = state_0;
                    // The state is committed before the call, so an exception from asDouble keeps
                    // the node uncached.
                    return r.asDouble(subLibNode1, INLINED_IS_BOOLEAN, interop__);
                } finally {
                    encapsulating_.set(prev_);
                }
            }

            /**
             * Wrapper node owning asShort's cached library as a child. Because the wrapper is one
             * reference, the cache can be installed or cleared with a single compare-and-set.
             * DenyReplace forbids node replacement of it.
             */
            @GeneratedBy(PInt.class)
            @DenyReplace
            private static final class AsShortNode_AsShort0Data extends Node implements DSLSupport.SpecializationDataNode
            {

                @Node.Child
                InteropLibrary interop;

                AsShortNode_AsShort0Data() {
                }

                /**
                 * Reports no cost, as this wrapper only holds the child library.
                 */
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }
            }

            /**
             * Holds fitsInFloat's cached library so it can be swapped as one reference, in the
             * same way as the asShort wrapper.
             */
            @GeneratedBy(PInt.class)
            @DenyReplace
            private static final class FitsInFloatNode_FitsInFloat0Data extends Node implements DSLSupport.SpecializationDataNode
            {

                @Node.Child
                InteropLibrary interop;

                FitsInFloatNode_FitsInFloat0Data() {
                }

                public NodeCost getCost() {
                    return NodeCost.NONE;
                }
            }

            /**
             * The single-child holder for asFloat's cached library.
             */
            @GeneratedBy(PInt.class)
            @DenyReplace
            private static final class AsFloatNode_AsFloat0Data extends Node implements DSLSupport.SpecializationDataNode
            {

                @Node.Child
                InteropLibrary interop;

                AsFloatNode_AsFloat0Data() {
                }

                public NodeCost getCost() {
                    return NodeCost.NONE;
                }
            }

            /**
             * The single-child holder for fitsInDouble's cached library.
             */
            @GeneratedBy(PInt.class)
            @DenyReplace
            private static final class FitsInDoubleNode_FitsInDouble0Data extends Node implements DSLSupport.SpecializationDataNode
            {

                @Node.Child
                InteropLibrary interop;

                FitsInDoubleNode_FitsInDouble0Data() {
                }

                public NodeCost getCost() {
                    return NodeCost.NONE;
                }
            }

            /**
             * The single-child holder for asDouble's cached library.
             */
            @GeneratedBy(PInt.class)
            @DenyReplace
            private static final class AsDoubleNode_AsDouble0Data extends Node implements DSLSupport.SpecializationDataNode
            {

                @Node.Child
                InteropLibrary interop;

                AsDoubleNode_AsDouble0Data() {
                }

                public NodeCost getCost() {
                    return NodeCost.NONE;
                }
            }

        }

        /**
         * Slow-path library that keeps no state. Every message runs behind a Truffle boundary and
         * uses an uncached profile, and the five messages that the cached variant specializes look
         * up an uncached library for the boxed value on each call.
         */
        @GeneratedBy(PInt.class)
        @DenyReplace
        private static final class Uncached extends PythonAbstractObjectGen.InteropLibraryExports.Uncached
        {

            protected Uncached(Object receiver) {
                super(receiver);
            }

            /**
             * Overridden only to place the inherited receiver check behind a boundary.
             */
            @Override
            @CompilerDirectives.TruffleBoundary
            public boolean accepts(Object receiver) {
                return super.accepts(receiver);
            }

            /**
             * Passes this instance as the sub-library, matching the cached variant's behaviour.
             */
            @Override
            @CompilerDirectives.TruffleBoundary
            public boolean isBoolean(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                PInt r = (PInt) receiver;
                InteropLibrary subLib = this;
                return r.isBoolean(subLib);
            }

            /**
             * Any UnsupportedMessageException from PInt.asBoolean reaches the caller unchanged.
             */
            @Override
            @CompilerDirectives.TruffleBoundary
            public boolean asBoolean(Object receiver) throws UnsupportedMessageException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                PInt r = (PInt) receiver;
                InteropLibrary subLib = this;
                return r.asBoolean(subLib);
            }

            /**
             * Uses the uncached form of the condition profile, since this instance has no state
             * field where the profile could keep its bits.
             */
            @Override
            @CompilerDirectives.TruffleBoundary
            public boolean isNumber(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                PInt r = (PInt) receiver;
                Node subLibNode = this;
                InlinedConditionProfile subLibProfile = InlinedConditionProfile.getUncached();
                InteropLibrary subLib = this;
                return r.isNumber(subLibNode, subLibProfile, subLib);
            }

            /**
             * Same delegation as the cached variant, but with an uncached profile and no
             * node-local state.
             */
            @Override
            @CompilerDirectives.TruffleBoundary
            public boolean fitsInByte(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                PInt r = (PInt) receiver;
                Node subLibNode = this;
                InlinedConditionProfile subLibProfile = InlinedConditionProfile.getUncached();
                InteropLibrary subLib = this;
                return r.fitsInByte(subLibNode, subLibProfile, subLib);
            }

            /**
             * The profile is fetched per call. Failure to convert propagates as PInt.asByte's
             * exception.
             */
            @Override
            @CompilerDirectives.TruffleBoundary
            public byte asByte(Object receiver) throws UnsupportedMessageException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                PInt r = (PInt) receiver;
                Node subLibNode = this;
                InlinedConditionProfile subLibProfile = InlinedConditionProfile.getUncached();
                InteropLibrary subLib = this;
                return r.asByte(subLibNode, subLibProfile, subLib);
            }

            /**
             * Delegates with this instance, the same way as the cached fitsInShort.
             */
            @Override
            @CompilerDirectives.TruffleBoundary
            public boolean fitsInShort(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                PInt r = (PInt) receiver;
                Node subLibNode = this;
                InlinedConditionProfile subLibProfile = InlinedConditionProfile.getUncached();
                InteropLibrary subLib = this;
                return r.fitsInShort(subLibNode, subLibProfile, subLib);
            }

            /**
             * Like the cached uncached path, the sub-library is an uncached library for the boxed
             * intValue, not this instance.
             */
            @Override
            @CompilerDirectives.TruffleBoundary
            public short asShort(Object receiver) throws UnsupportedMessageException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                PInt r = (PInt) receiver;
                Node subLibNode = this;
                InlinedConditionProfile subLibProfile = InlinedConditionProfile.getUncached();
                InteropLibrary subLib = INTEROP_LIBRARY_.getUncached(Integer.valueOf(r.intValue()));
                return r.asShort(subLibNode, subLibProfile, subLib);
            }

            /**
             * No per-value library is needed here, so this instance is passed through.
             */
            @Override
            @CompilerDirectives.TruffleBoundary
            public boolean fitsInInt(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                PInt r = (PInt) receiver;
                Node subLibNode = this;
                InlinedConditionProfile subLibProfile = InlinedConditionProfile.getUncached();
                InteropLibrary subLib = this;
                return r.fitsInInt(subLibNode, subLibProfile, subLib);
            }

            /**
             * Delegates with this instance; any conversion failure comes from PInt.asInt.
             */
            @Override
            @CompilerDirectives.TruffleBoundary
            public int asInt(Object receiver) throws UnsupportedMessageException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                PInt r = (PInt) receiver;
                Node subLibNode = this;
                InlinedConditionProfile subLibProfile = InlinedConditionProfile.getUncached();
                InteropLibrary subLib = this;
                return r.asInt(subLibNode, subLibProfile, subLib);
            }

            /**
             * Same pattern as fitsInInt.
             */
            @Override
            @CompilerDirectives.TruffleBoundary
            public boolean fitsInLong(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                PInt r = (PInt) receiver;
                Node subLibNode = this;
                InlinedConditionProfile subLibProfile = InlinedConditionProfile.getUncached();
                InteropLibrary subLib = this;
                return r.fitsInLong(subLibNode, subLibProfile, subLib);
            }

            /**
             * Delegates directly with this instance and an uncached profile.
             */
            @Override
            @CompilerDirectives.TruffleBoundary
            public long asLong(Object receiver) throws UnsupportedMessageException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                PInt r = (PInt) receiver;
                Node subLibNode = this;
                InlinedConditionProfile subLibProfile = InlinedConditionProfile.getUncached();
                InteropLibrary subLib = this;
                return r.asLong(subLibNode, subLibProfile, subLib);
            }

            /**
             * Uses an uncached library for the boxed longValue, matching the cached variant's
             * fallback path.
             */
            @Override
            @CompilerDirectives.TruffleBoundary
            public boolean fitsInFloat(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                PInt r = (PInt) receiver;
                Node subLibNode = this;
                InlinedConditionProfile subLibProfile = InlinedConditionProfile.getUncached();
                InteropLibrary subLib = INTEROP_LIBRARY_.getUncached(Long.valueOf(r.longValue()));
                return r.fitsInFloat(subLibNode, subLibProfile, subLib);
            }

            /**
             * Long-keyed uncached library, as on the cached fallback. Exceptions pass through.
             */
            @Override
            @CompilerDirectives.TruffleBoundary
            public float asFloat(Object receiver) throws UnsupportedMessageException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                PInt r = (PInt) receiver;
                Node subLibNode = this;
                InlinedConditionProfile subLibProfile = InlinedConditionProfile.getUncached();
                InteropLibrary subLib = INTEROP_LIBRARY_.getUncached(Long.valueOf(r.longValue()));
                return r.asFloat(subLibNode, subLibProfile, subLib);
            }

            /**
             * Looks up an uncached library for the boxed longValue on each call.
             */
            @Override
            @CompilerDirectives.TruffleBoundary
            public boolean fitsInDouble(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                PInt r = (PInt) receiver;
                Node subLibNode = this;
                InlinedConditionProfile subLibProfile = InlinedConditionProfile.getUncached();
                InteropLibrary subLib = INTEROP_LIBRARY_.getUncached(Long.valueOf(r.longValue()));
                return r.fitsInDouble(subLibNode, subLibProfile, subLib);
            }

            /**
             * Long-keyed uncached library, as in the cached variant's fallback. Any
             * UnsupportedMessageException propagates to the caller.
             */
            @Override
            @CompilerDirectives.TruffleBoundary
            public double asDouble(Object receiver) throws UnsupportedMessageException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                PInt r = (PInt) receiver;
                Node subLibNode = this;
                InlinedConditionProfile subLibProfile = InlinedConditionProfile.getUncached();
                InteropLibrary subLib = INTEROP_LIBRARY_.getUncached(Long.valueOf(r.longValue()));
                return r.asDouble(subLibNode, subLibProfile, subLib);
            }

        }
    }
}
