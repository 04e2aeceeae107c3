/*
 * Python integer operations for the C API run through self-specializing nodes, one nested class
 * per operation, each subclassing its abstract counterpart in PythonCextLongBuiltins and
 * forwarding to that class's methods. Apart from the two argument-free nodes, each node keeps a
 * bit set in state_0_ that records which cases it has seen. execute tries only those cases; on a
 * miss it leaves compiled code and calls executeAndSpecialize, which sets the matching bit,
 * creates and publishes any cached helper nodes, and then runs the case. getCost reads the same
 * bits. Some nodes also keep bounded, lock-free linked lists of per-case data, and some embed
 * inlined helper nodes whose state lives in spare bits of state_0_ or of a list entry.
 */
package com.oracle.graal.python.builtins.modules.cext;

import com.oracle.graal.python.builtins.modules.BuiltinConstructors;
import com.oracle.graal.python.builtins.modules.BuiltinConstructorsFactory;
import com.oracle.graal.python.builtins.objects.cext.PythonNativeVoidPtr;
import com.oracle.graal.python.builtins.objects.cext.capi.CExtNodes;
import com.oracle.graal.python.builtins.objects.cext.capi.CExtNodesFactory;
import com.oracle.graal.python.builtins.objects.cext.common.CExtCommonNodes;
import com.oracle.graal.python.builtins.objects.cext.common.CExtCommonNodesFactory;
import com.oracle.graal.python.builtins.objects.cext.structs.CStructAccess;
import com.oracle.graal.python.builtins.objects.cext.structs.CStructAccessFactory;
import com.oracle.graal.python.builtins.objects.ints.IntBuiltins;
import com.oracle.graal.python.builtins.objects.ints.PInt;
import com.oracle.graal.python.lib.PyLongFromDoubleNode;
import com.oracle.graal.python.lib.PyLongFromDoubleNodeGen;
import com.oracle.graal.python.nodes.PGuards;
import com.oracle.graal.python.nodes.PRaiseNode;
import com.oracle.graal.python.nodes.classes.IsSubtypeNode;
import com.oracle.graal.python.nodes.object.GetClassNode;
import com.oracle.graal.python.nodes.object.GetClassNodeGen;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.interop.InteropLibrary;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.EncapsulatingNodeReference;
import com.oracle.truffle.api.nodes.ExplodeLoop;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.profiles.BranchProfile;
import com.oracle.truffle.api.profiles.InlinedConditionProfile;
import com.oracle.truffle.api.strings.TruffleString;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

/**
 * Container with one shared static field and the nested node classes; each node is built through
 * its own static create method, because every constructor is private.
 */
@GeneratedBy(PythonCextLongBuiltins.class)
public final class PythonCextLongBuiltinsFactory {

    /**
     * One InteropLibrary factory shared by the two pointer-accepting nodes below. create(value)
     * builds a library bound to one kind of receiver for their cached lists, and
     * getUncached(value) serves their slow path once a list has been abandoned.
     */
    private static final LibraryFactory<InteropLibrary> INTEROP_LIBRARY_ = LibraryFactory.resolve(InteropLibrary.class);

    /**
     * Turns an Integer, Long, PInt or PythonNativeVoidPtr into a pointer result through the
     * matching doPointer overload, and hands any other object to doGeneric. State bits: 0b1 int,
     * 0b10 long, 0b100 PInt, 0b1000 native pointer, 0b10000 generic.
     */
    @GeneratedBy(PythonCextLongBuiltins.PyLong_AsVoidPtr.class)
    public static final class PyLong_AsVoidPtrNodeGen extends PythonCextLongBuiltins.PyLong_AsVoidPtr {

        /**
         * Bit set of the cases activated so far. It is CompilationFinal, so compiled code treats
         * it as a constant, which is why every change to it is preceded by
         * transferToInterpreterAndInvalidate in execute.
         */
        @CompilerDirectives.CompilationFinal private int state_0_;
        /**
         * Profile used only by the PInt case. It stays null until that case is first taken and is
         * written after a store fence, so a thread that reads it as non-null also sees the profile
         * fully built.
         */
        @CompilerDirectives.CompilationFinal private BranchProfile pointer2_overflowProfile_;

        private PyLong_AsVoidPtrNodeGen() {
        }

        /**
         * Decides whether doGeneric may take the object. It refuses a value whose type has its own
         * case that is not yet active, so that value goes to executeAndSpecialize and gets its own
         * case instead of being absorbed by the generic one. Example: with state 0b10000 and an
         * Integer argument, bit 0b1 is clear, so the method returns false and the int case is
         * added.
         */
        private boolean fallbackGuard_(int state_0, Object object) {
            if (((state_0 & 0b1)) == 0 /* is-not doPointer(int) */ && (object instanceof Integer)) {
                return false;
            }
            if (((state_0 & 0b10)) == 0 /* is-not doPointer(long) */ && (object instanceof Long)) {
                return false;
            }
            if (((state_0 & 0b100)) == 0 /* is-not doPointer(PInt, BranchProfile) */ && (object instanceof PInt)) {
                return false;
            }
            if (((state_0 & 0b1000)) == 0 /* is-not doPointer(PythonNativeVoidPtr) */ && (object instanceof PythonNativeVoidPtr)) {
                return false;
            }
            return true;
        }

        @Override
        public Object execute(Object object) {
            // The field is read once, so every test below works on one snapshot even if another
            // thread specializes this node at the same time.
            int state_0 = state_0_;
            if (state_0 != 0 /* is-active */) {
                if ((state_0 & 0b1) != 0 /* is-active doPointer(int) */ && object instanceof Integer) {
                    int object1 = (int) object;
                    return PythonCextLongBuiltins.PyLong_AsVoidPtr.doPointer(object1);
                }
                if ((state_0 & 0b10) != 0 /* is-active doPointer(long) */ && object instanceof Long) {
                    long object2 = (long) object;
                    return PythonCextLongBuiltins.PyLong_AsVoidPtr.doPointer(object2);
                }
                if ((state_0 & 0b100) != 0 /* is-active doPointer(PInt, BranchProfile) */ && object instanceof PInt) {
                    PInt object3 = (PInt) object;
                    BranchProfile pointer2OverflowProfileValue = this.pointer2_overflowProfile_;
                    // A set PInt bit with a still-null profile can be observed while another
                    // thread is publishing the case; the call then falls through to
                    // executeAndSpecialize instead of passing null to doPointer.
                    if (pointer2OverflowProfileValue != null) {
                        return doPointer(object3, pointer2OverflowProfileValue);
                    }
                }
                if ((state_0 & 0b1000) != 0 /* is-active doPointer(PythonNativeVoidPtr) */ && object instanceof PythonNativeVoidPtr) {
                    PythonNativeVoidPtr object4 = (PythonNativeVoidPtr) object;
                    return PythonCextLongBuiltins.PyLong_AsVoidPtr.doPointer(object4);
                }
                // The generic case is tested last, and only for values that fallbackGuard_
                // accepts, so a type with a dedicated case is not routed here while that case is
                // inactive.
                if ((state_0 & 0b10000) != 0 /* is-active doGeneric(Object) */ && fallbackGuard_(state_0, object)) {
                    return doGeneric(object);
                }
            }
            // No active case matched. Compiled code is discarded here so it can be rebuilt with
            // the bit that executeAndSpecialize is about to set.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(object);
        }

        @SuppressWarnings("unused")
        private Object executeAndSpecialize(Object object) {
            // Cases are tried in the same order as in execute. The first type test that holds sets
            // its bit and runs the case, and a value of none of the four types activates the
            // generic case.
            int state_0 = state_0_;
            if (object instanceof Integer) {
                int object1 = (int) object;
                this.state_0_ = state_0 = state_0 | 0b1 /* add-active doPointer(int) */;
                return PythonCextLongBuiltins.PyLong_AsVoidPtr.doPointer(object1);
            }
            if (object instanceof Long) {
                long object2 = (long) object;
                this.state_0_ = state_0 = state_0 | 0b10 /* add-active doPointer(long) */;
                return PythonCextLongBuiltins.PyLong_AsVoidPtr.doPointer(object2);
            }
            if (object instanceof PInt) {
                PInt object3 = (PInt) object;
                // The profile is created, checked against null and fenced before the field store,
                // and the state bit is set after that store, so a reader that sees the bit finds a
                // usable profile.
                BranchProfile pointer2OverflowProfileValue = BranchProfile.create();
                Objects.requireNonNull(pointer2OverflowProfileValue, "Specialization 'doPointer(PInt, BranchProfile)' cache 'overflowProfile' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.pointer2_overflowProfile_ = pointer2OverflowProfileValue;
                this.state_0_ = state_0 = state_0 | 0b100 /* add-active doPointer(PInt, BranchProfile) */;
                return doPointer(object3, pointer2OverflowProfileValue);
            }
            if (object instanceof PythonNativeVoidPtr) {
                PythonNativeVoidPtr object4 = (PythonNativeVoidPtr) object;
                this.state_0_ = state_0 = state_0 | 0b1000 /* add-active doPointer(PythonNativeVoidPtr) */;
                return PythonCextLongBuiltins.PyLong_AsVoidPtr.doPointer(object4);
            }
            // Reaching this line means the object is none of the four types, so the generic bit is
            // set with no further test.
            this.state_0_ = state_0 = state_0 | 0b10000 /* add-active doGeneric(Object) */;
            return doGeneric(object);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                // state & (state - 1) clears the lowest set bit and leaves zero only when exactly
                // one bit is set. Example: 0b100 & 0b011 = 0 gives monomorphic, while 0b101 &
                // 0b100 = 0b100 gives polymorphic.
                if ((state_0 & (state_0 - 1)) == 0 /* is-single-active */) {
                    return NodeCost.MONOMORPHIC;
                }
                return NodeCost.POLYMORPHIC;
            }
        }

        /**
         * Public way to build this node; the constructor is private, and the result is never null.
         */
        @NeverDefault
        public static PythonCextLongBuiltins.PyLong_AsVoidPtr create() {
            return new PyLong_AsVoidPtrNodeGen();
        }

    }

    /**
     * Passes a TruffleString and an int base to convert together with one cached IntNode. It has a
     * single case with bit 0b1, so any other argument types end in
     * UnsupportedSpecializationException.
     */
    @GeneratedBy(PythonCextLongBuiltins.PyLong_FromUnicodeObject.class)
    static final class PyLong_FromUnicodeObjectNodeGen extends PythonCextLongBuiltins.PyLong_FromUnicodeObject {

        @CompilerDirectives.CompilationFinal private int state_0_;
        /**
         * Child handed to convert; it is inserted into this node's tree on first use so it has a
         * parent, and it stays null until then.
         */
        @Node.Child private BuiltinConstructors.IntNode intNode_;

        private PyLong_FromUnicodeObjectNodeGen() {
        }

        @Override
        public Object execute(Object string, Object base) {
            int state_0 = state_0_;
            if (state_0 != 0 /* is-active */) {
                if (string instanceof TruffleString) {
                    TruffleString string1 = (TruffleString) string;
                    if (base instanceof Integer) {
                        int base1 = (int) base;
                        BuiltinConstructors.IntNode intNodeValue = this.intNode_;
                        // A null IntNode means the case's publication is not yet visible to this
                        // thread; the call then specializes instead of passing null.
                        if ((intNodeValue != null)) {
                            return PythonCextLongBuiltins.PyLong_FromUnicodeObject.convert(string1, base1, intNodeValue);
                        }
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(string, base);
        }

        @SuppressWarnings("unused")
        private Object executeAndSpecialize(Object string, Object base) {
            int state_0 = state_0_;
            if (string instanceof TruffleString) {
                TruffleString string1 = (TruffleString) string;
                if (base instanceof Integer) {
                    int base1 = (int) base;
                    // insert adopts the new IntNode as a child of this node before it is checked,
                    // fenced and stored.
                    BuiltinConstructors.IntNode intNodeValue = (BuiltinConstructors.IntNode) insert(BuiltinConstructorsFactory.IntNodeFactory.create());
                    Objects.requireNonNull(intNodeValue, "Specialization 'convert(TruffleString, int, IntNode)' cache 'intNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.intNode_ = intNodeValue;
                    this.state_0_ = state_0 = state_0 | 0b1 /* add-active convert(TruffleString, int, IntNode) */;
                    return PythonCextLongBuiltins.PyLong_FromUnicodeObject.convert(string1, base1, intNodeValue);
                }
            }
            // Arguments that are not a TruffleString with an Integer base reach this line; the
            // node array holds one null entry per argument.
            throw new UnsupportedSpecializationException(this, new Node[] {null, null}, string, base);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                // With a single case, any non-zero state means that case is active, so the node
                // cannot be polymorphic.
                return NodeCost.MONOMORPHIC;
            }
        }

        @NeverDefault
        public static PythonCextLongBuiltins.PyLong_FromUnicodeObject create() {
            return new PyLong_FromUnicodeObjectNodeGen();
        }

    }

    /**
     * Builds an integer result from a signed value: Integer goes to doSignedInt, Long to
     * doSignedLong, and other non-integer values to doPointer with an InteropLibrary. State bits:
     * 0b1 int, 0b10 long, 0b100 cached library list, 0b1000 uncached library.
     */
    @GeneratedBy(PythonCextLongBuiltins.PyLong_FromLongLong.class)
    static final class PyLong_FromLongLongNodeGen extends PythonCextLongBuiltins.PyLong_FromLongLong {

        /**
         * Atomic accessor for pointer0Cache, used to read the list head with volatile semantics
         * and to swap it with compareAndSet when a new entry is prepended.
         */
        static final InlineSupport.ReferenceField<Pointer0Data> POINTER0_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "pointer0Cache", Pointer0Data.class);

        @CompilerDirectives.CompilationFinal private int state_0_;
        /**
         * Head of a linked list of Pointer0Data entries, newest first, holding at most two
         * entries. It is set to null when the node switches to the uncached library.
         */
        @Node.Child @InlineSupport.UnsafeAccessedField private Pointer0Data pointer0Cache;

        private PyLong_FromLongLongNodeGen() {
        }

        /**
         * The list walk in execute is bounded by the two-entry limit, which lets this loop be
         * unrolled in compiled code.
         */
        @ExplodeLoop
        @Override
        public Object execute(Object value) {
            int state_0 = state_0_;
            if (state_0 != 0 /* is-active */) {
                if ((state_0 & 0b1) != 0 /* is-active doSignedInt(int) */ && value instanceof Integer) {
                    int value1 = (int) value;
                    return PythonCextLongBuiltins.PyLong_FromLongLong.doSignedInt(value1);
                }
                if ((state_0 & 0b10) != 0 /* is-active doSignedLong(long) */ && value instanceof Long) {
                    long value2 = (long) value;
                    return PythonCextLongBuiltins.PyLong_FromLongLong.doSignedLong(value2);
                }
                // Both library cases share the !PGuards.isInteger guard. The cached list is
                // searched first, and the uncached path catches everything else once it has
                // replaced the list.
                if ((state_0 & 0b1100) != 0 /* is-active doPointer(Object, InteropLibrary) cached || uncached */) {
                    if ((state_0 & 0b100) != 0 /* is-active doPointer(Object, InteropLibrary) cached */) {
                        Pointer0Data s1_ = pointer0Cache;
                        while (s1_ != null) {
                            // An entry is used only if its library accepts the value, meaning the
                            // library was created for a compatible receiver, and the value is not
                            // an integer.
                            if ((s1_.lib.accepts(value)) && (!PGuards.isInteger(value))) {
                                return doPointer(value, s1_.lib);
                            }
                            s1_ = s1_.next;
                        }
                    }
                    if ((state_0 & 0b1000) != 0 /* is-active doPointer(Object, InteropLibrary) uncached */ && (!PGuards.isInteger(value))) {
                        // The uncached library lookup and call run outside compiled code through
                        // pointer1Boundary.
                        return pointer1Boundary(state_0, value);
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(value);
        }

        /**
         * TruffleBoundary keeps the uncached library call out of partial evaluation. This node is
         * set as the current encapsulating node so the uncached library has a location in the
         * tree, and the finally block restores the previous node even when doPointer throws.
         */
        @CompilerDirectives.TruffleBoundary
        private Object pointer1Boundary(int state_0, Object value) {
            EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
            Node encapsulatingNode_ = encapsulating_.set(this);
            try {
                InteropLibrary lib = INTEROP_LIBRARY_.getUncached(value);
                return doPointer(value, lib);
            } finally {
                encapsulating_.set(encapsulatingNode_);
            }
        }

        /**
         * Slow path, entered only from execute after compiled code has been invalidated. Integer
         * and Long are handled first and never reach the library cases.
         */
        @SuppressWarnings("unused")
        private Object executeAndSpecialize(Object value) {
            int state_0 = state_0_;
            if (value instanceof Integer) {
                int value1 = (int) value;
                this.state_0_ = state_0 = state_0 | 0b1 /* add-active doSignedInt(int) */;
                return PythonCextLongBuiltins.PyLong_FromLongLong.doSignedInt(value1);
            }
            if (value instanceof Long) {
                long value2 = (long) value;
                this.state_0_ = state_0 = state_0 | 0b10 /* add-active doSignedLong(long) */;
                return PythonCextLongBuiltins.PyLong_FromLongLong.doSignedLong(value2);
            }
            // The cached list grows only while the uncached case is inactive; once the uncached
            // bit is set, non-integer values go straight to the uncached block below.
            if ((state_0 & 0b1000) == 0 /* is-not doPointer(Object, InteropLibrary) uncached */) {
                // Retry loop for the lock-free list update: if another thread replaced the head
                // between the volatile read and compareAndSet, the walk starts again from the new
                // head.
                while (true) {
                    int count0_ = 0;
                    Pointer0Data s0_ = (Pointer0Data) POINTER0_CACHE_UPDATER.getVolatile(this);
                    Pointer0Data s0_original = s0_;
                    // The walk skips entries whose library rejects the value, or every entry if
                    // the value is an integer, and counts the entries passed.
                    while (s0_ != null && ((!(s0_.lib.accepts(value)) || PGuards.isInteger(value)))) {
                        s0_ = s0_.next;
                        count0_++;
                    }
                    if (s0_ == null) {
                        // A new entry is added only for a non-integer value and while fewer than
                        // two entries exist. Trace: the first unknown receiver sees count0_ 0 and
                        // gets an entry; a second kind sees 1 and gets another; a third kind sees
                        // 2, gets none, and falls to the uncached block.
                        if ((!PGuards.isInteger(value)) && (count0_ < (2))) {
                            // The new entry links to the head read earlier, so it is prepended. It
                            // is adopted into the tree before its library is created, and
                            // s0_.insert makes the entry the library's parent.
                            s0_ = this.insert(new Pointer0Data(s0_original));
                            InteropLibrary lib = s0_.insert(INTEROP_LIBRARY_.create(value));
                            Objects.requireNonNull(lib, "Specialization 'doPointer(Object, InteropLibrary)' cache 'lib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            s0_.lib = lib;
                            // The entry is published only if the head is still the one that was
                            // read; on failure the prepared entry is dropped and the loop retries.
                            if (!POINTER0_CACHE_UPDATER.compareAndSet(this, s0_original, s0_)) {
                                continue;
                            }
                            this.state_0_ = state_0 = state_0 | 0b100 /* add-active doPointer(Object, InteropLibrary) cached */;
                        }
                    }
                    if (s0_ != null) {
                        return doPointer(value, s0_.lib);
                    }
                    // No entry matched and none could be added, so the loop is left for the
                    // uncached case.
                    break;
                }
            }
            {
                // The uncached lookup is wrapped in the same encapsulating-node set and restore as
                // in pointer1Boundary.
                EncapsulatingNodeReference encapsulating__ = EncapsulatingNodeReference.getCurrent();
                Node encapsulating = encapsulating__.set(this);
                try {
                    if ((!PGuards.isInteger(value))) {
                        InteropLibrary lib = INTEROP_LIBRARY_.getUncached(value);
                        // Switching to the uncached library drops the list. The mask 0xfffffffb
                        // clears the cached bit 0b100 while 0b1000 is added, so execute no longer
                        // walks entries.
                        this.pointer0Cache = null;
                        this.state_0_ = state_0 = (state_0 & 0xfffffffb /* remove-active doPointer(Object, InteropLibrary) cached */) | 0b1000 /* add-active doPointer(Object, InteropLibrary) uncached */;
                        return doPointer(value, lib);
                    }
                } finally {
                    encapsulating__.set(encapsulating);
                }
            }
            // Only a value that PGuards.isInteger accepts but that is neither Integer nor Long can
            // reach this line.
            throw new UnsupportedSpecializationException(this, new Node[] {null}, value);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                if ((state_0 & (state_0 - 1)) == 0 /* is-single-active */) {
                    Pointer0Data pointer0Cache = this.pointer0Cache;
                    // Monomorphic needs one active bit and a list of at most one entry; two cached
                    // libraries count as polymorphic even with only bit 0b100 set.
                    if ((pointer0Cache == null || pointer0Cache.next == null)) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
                return NodeCost.POLYMORPHIC;
            }
        }

        @NeverDefault
        public static PythonCextLongBuiltins.PyLong_FromLongLong create() {
            return new PyLong_FromLongLongNodeGen();
        }

        /**
         * One list entry: a node holding a receiver-bound InteropLibrary as a child and the next,
         * older entry. DenyReplace blocks Node.replace on it, and its cost is NONE so only the
         * owning node is counted.
         */
        @GeneratedBy(PythonCextLongBuiltins.PyLong_FromLongLong.class)
        @DenyReplace
        private static final class Pointer0Data extends Node implements DSLSupport.SpecializationDataNode {

            @Child Pointer0Data next;
            @Child InteropLibrary lib;

            Pointer0Data(Pointer0Data next) {
                this.next = next;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

        }
    }

    /**
     * Same shape as the signed variant above, except that Long values split on their sign: values
     * >= 0 go to doUnsignedLongPositive and values < 0 to doUnsignedLongNegative. State bits: 0b1
     * int, 0b10 non-negative long, 0b100 negative long, 0b1000 cached library list, 0b10000
     * uncached library.
     */
    @GeneratedBy(PythonCextLongBuiltins.PyLong_FromUnsignedLongLong.class)
    static final class PyLong_FromUnsignedLongLongNodeGen extends PythonCextLongBuiltins.PyLong_FromUnsignedLongLong {

        /**
         * Atomic accessor for this class's own pointer0Cache head, used for the volatile read and
         * compareAndSet in executeAndSpecialize.
         */
        static final InlineSupport.ReferenceField<Pointer0Data> POINTER0_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "pointer0Cache", Pointer0Data.class);

        @CompilerDirectives.CompilationFinal private int state_0_;
        /**
         * List head, newest first, at most two entries; set to null once the uncached library
         * takes over.
         */
        @Node.Child @InlineSupport.UnsafeAccessedField private Pointer0Data pointer0Cache;

        private PyLong_FromUnsignedLongLongNodeGen() {
        }

        @ExplodeLoop
        @Override
        public Object execute(Object value) {
            int state_0 = state_0_;
            if (state_0 != 0 /* is-active */) {
                if ((state_0 & 0b1) != 0 /* is-active doUnsignedInt(int) */ && value instanceof Integer) {
                    int value1 = (int) value;
                    return PythonCextLongBuiltins.PyLong_FromUnsignedLongLong.doUnsignedInt(value1);
                }
                // Both long cases sit under one type test, and the sign guard then picks the case,
                // so a node that has only seen non-negative values specializes again on its first
                // negative one. Example: -1 with only bit 0b10 set fails both checks and goes to
                // executeAndSpecialize, which adds 0b100.
                if ((state_0 & 0b110) != 0 /* is-active doUnsignedLongPositive(long) || doUnsignedLongNegative(long) */ && value instanceof Long) {
                    long value2 = (long) value;
                    if ((state_0 & 0b10) != 0 /* is-active doUnsignedLongPositive(long) */ && (value2 >= 0L)) {
                        return PythonCextLongBuiltins.PyLong_FromUnsignedLongLong.doUnsignedLongPositive(value2);
                    }
                    if ((state_0 & 0b100) != 0 /* is-active doUnsignedLongNegative(long) */ && (value2 < 0L)) {
                        return doUnsignedLongNegative(value2);
                    }
                }
                // Library cases reached only by non-integer values; the cached list is walked
                // before the uncached path is tried.
                if ((state_0 & 0b11000) != 0 /* is-active doPointer(Object, InteropLibrary) cached || uncached */) {
                    if ((state_0 & 0b1000) != 0 /* is-active doPointer(Object, InteropLibrary) cached */) {
                        Pointer0Data s1_ = pointer0Cache;
                        while (s1_ != null) {
                            if ((s1_.lib.accepts(value)) && (!PGuards.isInteger(value))) {
                                return doPointer(value, s1_.lib);
                            }
                            s1_ = s1_.next;
                        }
                    }
                    if ((state_0 & 0b10000) != 0 /* is-active doPointer(Object, InteropLibrary) uncached */ && (!PGuards.isInteger(value))) {
                        return pointer1Boundary(state_0, value);
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(value);
        }

        /**
         * Runs the uncached library outside compiled code, with this node recorded as the
         * encapsulating node for the call and the previous one restored in finally.
         */
        @CompilerDirectives.TruffleBoundary
        private Object pointer1Boundary(int state_0, Object value) {
            EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
            Node encapsulatingNode_ = encapsulating_.set(this);
            try {
                InteropLibrary lib = INTEROP_LIBRARY_.getUncached(value);
                return doPointer(value, lib);
            } finally {
                encapsulating_.set(encapsulatingNode_);
            }
        }

        @SuppressWarnings("unused")
        private Object executeAndSpecialize(Object value) {
            int state_0 = state_0_;
            if (value instanceof Integer) {
                int value1 = (int) value;
                this.state_0_ = state_0 = state_0 | 0b1 /* add-active doUnsignedInt(int) */;
                return PythonCextLongBuiltins.PyLong_FromUnsignedLongLong.doUnsignedInt(value1);
            }
            if (value instanceof Long) {
                long value2 = (long) value;
                // The guards >= 0 and < 0 together cover every long, so a Long value never reaches
                // the pointer cases below.
                if ((value2 >= 0L)) {
                    this.state_0_ = state_0 = state_0 | 0b10 /* add-active doUnsignedLongPositive(long) */;
                    return PythonCextLongBuiltins.PyLong_FromUnsignedLongLong.doUnsignedLongPositive(value2);
                }
                if ((value2 < 0L)) {
                    this.state_0_ = state_0 = state_0 | 0b100 /* add-active doUnsignedLongNegative(long) */;
                    return doUnsignedLongNegative(value2);
                }
            }
            // Same bounded list logic as the signed node, but here the uncached bit is 0b10000 and
            // the cached bit is 0b1000.
            if ((state_0 & 0b10000) == 0 /* is-not doPointer(Object, InteropLibrary) uncached */) {
                while (true) {
                    int count0_ = 0;
                    Pointer0Data s0_ = (Pointer0Data) POINTER0_CACHE_UPDATER.getVolatile(this);
                    Pointer0Data s0_original = s0_;
                    while (s0_ != null && ((!(s0_.lib.accepts(value)) || PGuards.isInteger(value)))) {
                        s0_ = s0_.next;
                        count0_++;
                    }
                    if (s0_ == null) {
                        // At most two cached libraries: the third receiver kind that no entry
                        // accepts is sent to the uncached path.
                        if ((!PGuards.isInteger(value)) && (count0_ < (2))) {
                            s0_ = this.insert(new Pointer0Data(s0_original));
                            InteropLibrary lib = s0_.insert(INTEROP_LIBRARY_.create(value));
                            Objects.requireNonNull(lib, "Specialization 'doPointer(Object, InteropLibrary)' cache 'lib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            s0_.lib = lib;
                            // If another thread changed the head since the volatile read, the
                            // prepared entry is dropped and the walk restarts.
                            if (!POINTER0_CACHE_UPDATER.compareAndSet(this, s0_original, s0_)) {
                                continue;
                            }
                            this.state_0_ = state_0 = state_0 | 0b1000 /* add-active doPointer(Object, InteropLibrary) cached */;
                        }
                    }
                    if (s0_ != null) {
                        return doPointer(value, s0_.lib);
                    }
                    break;
                }
            }
            {
                EncapsulatingNodeReference encapsulating__ = EncapsulatingNodeReference.getCurrent();
                Node encapsulating = encapsulating__.set(this);
                try {
                    if ((!PGuards.isInteger(value))) {
                        InteropLibrary lib = INTEROP_LIBRARY_.getUncached(value);
                        this.pointer0Cache = null;
                        // The mask 0xfffffff7 clears the cached bit 0b1000 while the uncached bit
                        // 0b10000 is added; the list field is cleared just before.
                        this.state_0_ = state_0 = (state_0 & 0xfffffff7 /* remove-active doPointer(Object, InteropLibrary) cached */) | 0b10000 /* add-active doPointer(Object, InteropLibrary) uncached */;
                        return doPointer(value, lib);
                    }
                } finally {
                    encapsulating__.set(encapsulating);
                }
            }
            // Reached only by a value that PGuards.isInteger accepts but that is neither Integer
            // nor Long.
            throw new UnsupportedSpecializationException(this, new Node[] {null}, value);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                if ((state_0 & (state_0 - 1)) == 0 /* is-single-active */) {
                    Pointer0Data pointer0Cache = this.pointer0Cache;
                    // One active bit and at most one list entry give monomorphic; anything more is
                    // polymorphic.
                    if ((pointer0Cache == null || pointer0Cache.next == null)) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
                return NodeCost.POLYMORPHIC;
            }
        }

        @NeverDefault
        public static PythonCextLongBuiltins.PyLong_FromUnsignedLongLong create() {
            return new PyLong_FromUnsignedLongLongNodeGen();
        }

        /**
         * List entry for this node: a receiver-bound InteropLibrary child and the link to the
         * older entry, reported with cost NONE.
         */
        @GeneratedBy(PythonCextLongBuiltins.PyLong_FromUnsignedLongLong.class)
        @DenyReplace
        private static final class Pointer0Data extends Node implements DSLSupport.SpecializationDataNode {

            @Child Pointer0Data next;
            @Child InteropLibrary lib;

            Pointer0Data(Pointer0Data next) {
                this.next = next;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

        }
    }

    /**
     * Converts value in an int base into an integer through one of two fromString overloads chosen
     * by sign: sign 0 uses an IntNode, any other sign also gets a NegNode. State bits: 0b1 zero
     * sign, 0b10 non-zero sign.
     */
    @GeneratedBy(PythonCextLongBuiltins.PyTruffleLong_FromString.class)
    static final class PyTruffleLong_FromStringNodeGen extends PythonCextLongBuiltins.PyTruffleLong_FromString {

        @CompilerDirectives.CompilationFinal private int state_0_;
        /**
         * Each case owns its IntNode: the non-zero-sign case keeps its own instance in
         * fromString1IntNode_ rather than sharing this one.
         */
        @Node.Child private BuiltinConstructors.IntNode fromString0IntNode;
        @Node.Child private BuiltinConstructors.IntNode fromString1IntNode_;
        /**
         * Extra child used only by the non-zero-sign case.
         */
        @Node.Child private IntBuiltins.NegNode fromString1NegNode_;

        private PyTruffleLong_FromStringNodeGen() {
        }

        @Override
        public Object execute(Object value, Object base, Object sign) {
            int state_0 = state_0_;
            if (state_0 != 0 /* is-active */) {
                if (base instanceof Integer) {
                    int base1 = (int) base;
                    if (sign instanceof Integer) {
                        int sign1 = (int) sign;
                        // The sign guards are exclusive, so at most one of the two cases can match
                        // a call. Example: sign -1 with only bit 0b1 active fails sign1 == 0 and
                        // specializes, which adds 0b10.
                        if ((state_0 & 0b11) != 0 /* is-active fromString(Object, int, int, IntNode) || fromString(Object, int, int, IntNode, NegNode) */) {
                            if (((state_0 & 0b1) != 0) && (sign1 == 0)) {
                                BuiltinConstructors.IntNode intNode = this.fromString0IntNode;
                                // A null child means its publication is not yet visible here; the
                                // call then falls through to specialize.
                                if ((intNode != null)) {
                                    return fromString(value, base1, sign1, intNode);
                                }
                            }
                            if (((state_0 & 0b10) != 0) && (sign1 != 0)) {
                                BuiltinConstructors.IntNode intNode1 = this.fromString1IntNode_;
                                if ((intNode1 != null)) {
                                    IntBuiltins.NegNode negNode = this.fromString1NegNode_;
                                    // Both children of the non-zero case are null-checked, since
                                    // they are stored one after the other before the bit.
                                    if ((negNode != null)) {
                                        return fromString(value, base1, sign1, intNode1, negNode);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(value, base, sign);
        }

        @SuppressWarnings("unused")
        private Object executeAndSpecialize(Object value, Object base, Object sign) {
            int state_0 = state_0_;
            if (base instanceof Integer) {
                int base1 = (int) base;
                if (sign instanceof Integer) {
                    int sign1 = (int) sign;
                    // Only base and sign are type-checked; value is passed to fromString as it is.
                    if ((sign1 == 0)) {
                        BuiltinConstructors.IntNode intNode = (BuiltinConstructors.IntNode) this.insert(BuiltinConstructorsFactory.IntNodeFactory.create());
                        Objects.requireNonNull(intNode, "Specialization 'fromString(Object, int, int, IntNode)' cache 'intNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        this.fromString0IntNode = intNode;
                        this.state_0_ = state_0 = state_0 | 0b1 /* add-active fromString(Object, int, int, IntNode) */;
                        return fromString(value, base1, sign1, intNode);
                    }
                    // After the sign1 == 0 branch has returned, this guard holds for every
                    // remaining int; it repeats the guard used in execute.
                    if ((sign1 != 0)) {
                        BuiltinConstructors.IntNode intNode1 = (BuiltinConstructors.IntNode) this.insert(BuiltinConstructorsFactory.IntNodeFactory.create());
                        Objects.requireNonNull(intNode1, "Specialization 'fromString(Object, int, int, IntNode, NegNode)' cache 'intNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        this.fromString1IntNode_ = intNode1;
                        // Both children are stored, each after its own fence, before the state bit
                        // 0b10 is set.
                        IntBuiltins.NegNode negNode = (IntBuiltins.NegNode) this.insert(IntBuiltins.NegNode.create());
                        Objects.requireNonNull(negNode, "Specialization 'fromString(Object, int, int, IntNode, NegNode)' cache 'negNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        this.fromString1NegNode_ = negNode;
                        this.state_0_ = state_0 = state_0 | 0b10 /* add-active fromString(Object, int, int, IntNode, NegNode) */;
                        return fromString(value, base1, sign1, intNode1, negNode);
                    }
                }
            }
            // Reached when base or sign is not an Integer; value is not type-checked on this node.
            throw new UnsupportedSpecializationException(this, new Node[] {null, null, null}, value, base, sign);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                if ((state_0 & (state_0 - 1)) == 0 /* is-single-active */) {
                    return NodeCost.MONOMORPHIC;
                }
                return NodeCost.POLYMORPHIC;
            }
        }

        @NeverDefault
        public static PythonCextLongBuiltins.PyTruffleLong_FromString create() {
            return new PyTruffleLong_FromStringNodeGen();
        }

    }

    /**
     * Converts value to a primitive through doGeneric, which receives a subtype test, an inlined
     * class lookup, a PInt-to-primitive converter and a native long cast. There is one case, bit
     * 0b1, needing an Integer sign and a Long exception argument; bits 1 to 17 of state_0_ belong
     * to the inlined GetClassNode.
     */
    @GeneratedBy(PythonCextLongBuiltins.PyTruffleLong_AsPrimitive.class)
    static final class PyTruffleLong_AsPrimitiveNodeGen extends PythonCextLongBuiltins.PyTruffleLong_AsPrimitive {

        /**
         * Gives the inlined GetClassNode atomic access to state_0_; subUpdater(1, 17) assigns it
         * 17 bits starting at bit 1, leaving bit 0 for this node's own case.
         */
        private static final InlineSupport.StateField STATE_PyTruffleLong_AsPrimitive_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");

        /**
         * One static GetClassNode serves every node of this class: it keeps no per-node data
         * itself and reads and writes the state bits and getClassNodeField1 of the node passed as
         * inliningTarget.
         */
        private static final GetClassNode INLINED_GET_CLASS_NODE = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class, STATE_PyTruffleLong_AsPrimitive_UPDATER.subUpdater(1, 17),
                InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getClassNodeField1", Node.class)));

        /**
         * Holds both this node's case bit and the inlined GetClassNode's state; this node changes
         * only bit 0, by OR, so the inlined bits are kept.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
        @Node.Child private IsSubtypeNode isSubtypeNode;
        /**
         * Child slot the inlined GetClassNode writes through the reference field given to its
         * inline target; typed as plain Node.
         */
        @Node.Child @InlineSupport.UnsafeAccessedField private Node getClassNodeField1;
        @Node.Child private CExtCommonNodes.ConvertPIntToPrimitiveNode convertPIntToPrimitiveNode;
        @Node.Child private CExtNodes.CastToNativeLongNode castLongNode;

        private PyTruffleLong_AsPrimitiveNodeGen() {
        }

        @Override
        public Object execute(Object value, Object sign, Object exception) {
            int state_0 = state_0_;
            // All three cached children are null-checked because a thread may read the bit before
            // their stores are visible; any null leads to specialization.
            if ((state_0 & 0b1) != 0 /* is-active doGeneric(Object, int, long, Node, IsSubtypeNode, GetClassNode, ConvertPIntToPrimitiveNode, CastToNativeLongNode) */ && sign instanceof Integer) {
                int sign1 = (int) sign;
                if (exception instanceof Long) {
                    long exception1 = (long) exception;
                    IsSubtypeNode isSubtypeNodeValue = this.isSubtypeNode;
                    if ((isSubtypeNodeValue != null)) {
                        CExtCommonNodes.ConvertPIntToPrimitiveNode convertPIntToPrimitiveNodeValue = this.convertPIntToPrimitiveNode;
                        if ((convertPIntToPrimitiveNodeValue != null)) {
                            CExtNodes.CastToNativeLongNode castLongNodeValue = this.castLongNode;
                            if ((castLongNodeValue != null)) {
                                // The node itself is the inlining target, which is how the shared
                                // INLINED_GET_CLASS_NODE finds this instance's state bits and
                                // child slot.
                                Node inliningTarget = this;
                                return doGeneric(value, sign1, exception1, inliningTarget, isSubtypeNodeValue, INLINED_GET_CLASS_NODE, convertPIntToPrimitiveNodeValue, castLongNodeValue);
                            }
                        }
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(value, sign, exception);
        }

        @SuppressWarnings("unused")
        private Object executeAndSpecialize(Object value, Object sign, Object exception) {
            int state_0 = state_0_;
            if (sign instanceof Integer) {
                int sign1 = (int) sign;
                if (exception instanceof Long) {
                    long exception1 = (long) exception;
                    Node inliningTarget = this;
                    // Each child is created, inserted, null-checked, fenced and stored in turn,
                    // and the state bit is set only after all three fields are written.
                    IsSubtypeNode isSubtypeNode1 = (IsSubtypeNode) this.insert(IsSubtypeNode.create());
                    Objects.requireNonNull(isSubtypeNode1, "Specialization 'doGeneric(Object, int, long, Node, IsSubtypeNode, GetClassNode, ConvertPIntToPrimitiveNode, CastToNativeLongNode)' cache 'isSubtypeNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.isSubtypeNode = isSubtypeNode1;
                    CExtCommonNodes.ConvertPIntToPrimitiveNode convertPIntToPrimitiveNode1 = (CExtCommonNodes.ConvertPIntToPrimitiveNode) this.insert(CExtCommonNodesFactory.ConvertPIntToPrimitiveNodeGen.create());
                    Objects.requireNonNull(convertPIntToPrimitiveNode1, "Specialization 'doGeneric(Object, int, long, Node, IsSubtypeNode, GetClassNode, ConvertPIntToPrimitiveNode, CastToNativeLongNode)' cache 'convertPIntToPrimitiveNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.convertPIntToPrimitiveNode = convertPIntToPrimitiveNode1;
                    CExtNodes.CastToNativeLongNode castLongNode1 = (CExtNodes.CastToNativeLongNode) this.insert(CExtNodesFactory.CastToNativeLongNodeGen.create());
                    Objects.requireNonNull(castLongNode1, "Specialization 'doGeneric(Object, int, long, Node, IsSubtypeNode, GetClassNode, ConvertPIntToPrimitiveNode, CastToNativeLongNode)' cache 'castToNativeLongNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.castLongNode = castLongNode1;
                    this.state_0_ = state_0 = state_0 | 0b1 /* add-active doGeneric(Object, int, long, Node, IsSubtypeNode, GetClassNode, ConvertPIntToPrimitiveNode, CastToNativeLongNode) */;
                    return doGeneric(value, sign1, exception1, inliningTarget, isSubtypeNode1, INLINED_GET_CLASS_NODE, convertPIntToPrimitiveNode1, castLongNode1);
                }
            }
            // Reached when sign is not an Integer or exception is not a Long; value is not
            // type-checked here.
            throw new UnsupportedSpecializationException(this, new Node[] {null, null, null}, value, sign, exception);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            // Only bit 0 is tested, since bits 1 to 17 hold the inlined class lookup's state and
            // could be non-zero without this node's case being active.
            if ((state_0 & 0b1) == 0 /* is-not doGeneric(Object, int, long, Node, IsSubtypeNode, GetClassNode, ConvertPIntToPrimitiveNode, CastToNativeLongNode) */) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        @NeverDefault
        public static PythonCextLongBuiltins.PyTruffleLong_AsPrimitive create() {
            return new PyTruffleLong_AsPrimitiveNodeGen();
        }

    }

    /**
     * Converts a Double through fromDouble with an inlined PyLongFromDoubleNode. Bit 0 is this
     * node's one case, bits 1 to 4 belong to the inlined node, which also keeps two child slots in
     * this class.
     */
    @GeneratedBy(PythonCextLongBuiltins.PyLong_FromDouble.class)
    static final class PyLong_FromDoubleNodeGen extends PythonCextLongBuiltins.PyLong_FromDouble {

        /**
         * Atomic accessor to state_0_ handed to the inlined node and narrowed by subUpdater(1, 4)
         * to four bits starting at bit 1.
         */
        private static final InlineSupport.StateField STATE_PyLong_FromDouble_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");

        /**
         * One static inlined instance whose two reference fields point at
         * pyLongFromDoubleNodeField1 and pyLongFromDoubleNodeField2 of the node passed as
         * inliningTarget.
         */
        private static final PyLongFromDoubleNode INLINED_PY_LONG_FROM_DOUBLE_NODE = PyLongFromDoubleNodeGen.inline(InlineSupport.InlineTarget.create(PyLongFromDoubleNode.class,
                        STATE_PyLong_FromDouble_UPDATER.subUpdater(1, 4),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "pyLongFromDoubleNodeField1", Node.class),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "pyLongFromDoubleNodeField2", Node.class)));

        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node pyLongFromDoubleNodeField1;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node pyLongFromDoubleNodeField2;

        private PyLong_FromDoubleNodeGen() {
        }

        @Override
        public Object execute(Object value) {
            int state_0 = state_0_;
            // Only the Double type test is needed on the fast path; the inlined node's children
            // live in the reference-field slots and are not null-checked here.
            if ((state_0 & 0b1) != 0 /* is-active fromDouble(double, Node, PyLongFromDoubleNode) */ && value instanceof Double) {
                double value1 = (double) value;
                Node inliningTarget = this;
                return PythonCextLongBuiltins.PyLong_FromDouble.fromDouble(value1, inliningTarget, INLINED_PY_LONG_FROM_DOUBLE_NODE);
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(value);
        }

        @SuppressWarnings("unused")
        private Object executeAndSpecialize(Object value) {
            int state_0 = state_0_;
            Node inliningTarget;
            if (value instanceof Double) {
                double value1 = (double) value;
                // No cached child has to be created; setting the bit is enough, and the inlined
                // node manages its own state and slots.
                inliningTarget = this;
                this.state_0_ = state_0 = state_0 | 0b1 /* add-active fromDouble(double, Node, PyLongFromDoubleNode) */;
                return PythonCextLongBuiltins.PyLong_FromDouble.fromDouble(value1, inliningTarget, INLINED_PY_LONG_FROM_DOUBLE_NODE);
            }
            // A value that is not a Double has no case and is rejected.
            throw new UnsupportedSpecializationException(this, new Node[] {null}, value);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            // Masking with 0b1 keeps the inlined node's state bits from counting as an active
            // case.
            if ((state_0 & 0b1) == 0 /* is-not fromDouble(double, Node, PyLongFromDoubleNode) */) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        @NeverDefault
        public static PythonCextLongBuiltins.PyLong_FromDouble create() {
            return new PyLong_FromDoubleNodeGen();
        }

    }

    /**
     * Computes the sign of a value. Zero, negative and positive int and long values, true and
     * false, and PInt each have a case. Other objects go to signNative when PGuards.canBeInteger
     * is false and isPIntSubtype holds, or to sign(Object) when they are not integers or PInt and
     * isPIntSubtype fails. Bits: 0 to 2 int zero, negative, positive; 3 to 5 the same for long; 6
     * true; 7 false; 8 PInt; 9 signNative list; 10 sign(Object) list.
     */
    @GeneratedBy(PythonCextLongBuiltins._PyLong_Sign.class)
    static final class _PyLong_SignNodeGen extends PythonCextLongBuiltins._PyLong_Sign {

        /**
         * These state updaters point into each list entry rather than into this node, so every
         * SignNativeData or Sign3Data entry carries its own inlined class-lookup state.
         */
        private static final InlineSupport.StateField SIGN_NATIVE_STATE_UPDATER = InlineSupport.StateField.create(SignNativeData.lookup_(), "signNative_state_0_");
        private static final InlineSupport.StateField SIGN3_STATE_UPDATER = InlineSupport.StateField.create(Sign3Data.lookup_(), "sign3_state_0_");

        /**
         * Atomic accessors for the two list heads, used for volatile reads and compareAndSet when
         * an entry is prepended.
         */
        static final InlineSupport.ReferenceField<SignNativeData> SIGN_NATIVE_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "signNativeCache", SignNativeData.class);
        static final InlineSupport.ReferenceField<Sign3Data> SIGN3_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "sign3Cache", Sign3Data.class);

        /**
         * The signNative list's inlined GetClassNode uses 17 bits from bit 0 of the entry's own
         * state field and the entry's signNativeGetClassNode slot; the entry is passed as
         * inliningTarget.
         */
        private static final GetClassNode INLINED_SIGN_NATIVE_GET_CLASS_NODE = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class, SIGN_NATIVE_STATE_UPDATER.subUpdater(0, 17),
                        InlineSupport.ReferenceField.create(SignNativeData.lookup_(), "signNativeGetClassNode", Node.class)));
        /**
         * Same arrangement for the sign(Object) list, bound to Sign3Data's own state field and
         * sign3GetClassNode slot.
         */
        private static final GetClassNode INLINED_SIGN3_GET_CLASS_NODE = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class, SIGN3_STATE_UPDATER.subUpdater(0, 17),
                        InlineSupport.ReferenceField.create(Sign3Data.lookup_(), "sign3GetClassNode", Node.class)));

        @CompilerDirectives.CompilationFinal private int state_0_;
        /**
         * Holder of the PInt case's two branch profiles. It is a plain object, not a Node, so it
         * is kept as a CompilationFinal field rather than a child.
         */
        @CompilerDirectives.CompilationFinal private _PyLong_SignNodeGen.Sign2Data sign2Cache;
        /**
         * Heads of the two bounded lists, newest entry first, each holding at most three entries.
         */
        @Node.Child @InlineSupport.UnsafeAccessedField private _PyLong_SignNodeGen.SignNativeData signNativeCache;
        @Node.Child @InlineSupport.UnsafeAccessedField private _PyLong_SignNodeGen.Sign3Data sign3Cache;

        private _PyLong_SignNodeGen() {
        }

        /**
         * Both list walks are bounded by three entries, so they can be unrolled in compiled code.
         */
        @ExplodeLoop
        @Override
        public Object execute(Object object) {
            int state_0 = state_0_;
            if (state_0 != 0 /* is-active */) {
                // The three int cases share one type test. Their guards == 0, < 0 and > 0 are
                // exclusive and cover every int, so a miss only means that sign has not been seen
                // yet. Example: state 0b1 with argument -5 fails the zero guard, specializes and
                // adds 0b10.
                if ((state_0 & 0b111) != 0 /* is-active sign(int) || signNeg(int) || signPos(int) */ && object instanceof Integer) {
                    int object1 = (int) object;
                    if ((state_0 & 0b1) != 0 /* is-active sign(int) */ && ((object1 == 0))) {
                        return PythonCextLongBuiltins._PyLong_Sign.sign(object1);
                    }
                    if ((state_0 & 0b10) != 0 /* is-active signNeg(int) */ && ((object1 < 0))) {
                        return PythonCextLongBuiltins._PyLong_Sign.signNeg(object1);
                    }
                    if ((state_0 & 0b100) != 0 /* is-active signPos(int) */ && ((object1 > 0))) {
                        return PythonCextLongBuiltins._PyLong_Sign.signPos(object1);
                    }
                }
                // The long cases follow the same three-way split on bits 0b1000, 0b10000 and
                // 0b100000.
                if ((state_0 & 0b111000) != 0 /* is-active sign(long) || signNeg(long) || signPos(long) */ && object instanceof Long) {
                    long object2 = (long) object;
                    if ((state_0 & 0b1000) != 0 /* is-active sign(long) */ && ((object2 == 0L))) {
                        return PythonCextLongBuiltins._PyLong_Sign.sign(object2);
                    }
                    if ((state_0 & 0b10000) != 0 /* is-active signNeg(long) */ && ((object2 < 0L))) {
                        return PythonCextLongBuiltins._PyLong_Sign.signNeg(object2);
                    }
                    if ((state_0 & 0b100000) != 0 /* is-active signPos(long) */ && ((object2 > 0L))) {
                        return PythonCextLongBuiltins._PyLong_Sign.signPos(object2);
                    }
                }
                // true and false are separate cases, so a node that has seen both booleans has two
                // bits set.
                if ((state_0 & 0b11000000) != 0 /* is-active signTrue(boolean) || signFalse(boolean) */ && object instanceof Boolean) {
                    boolean object3 = (boolean) object;
                    if ((state_0 & 0b1000000) != 0 /* is-active signTrue(boolean) */ && ((object3))) {
                        return PythonCextLongBuiltins._PyLong_Sign.signTrue(object3);
                    }
                    if ((state_0 & 0b10000000) != 0 /* is-active signFalse(boolean) */ && ((!object3))) {
                        return PythonCextLongBuiltins._PyLong_Sign.signFalse(object3);
                    }
                }
                if ((state_0 & 0b100000000) != 0 /* is-active sign(PInt, BranchProfile, BranchProfile) */ && object instanceof PInt) {
                    PInt object4 = (PInt) object;
                    _PyLong_SignNodeGen.Sign2Data s3_ = sign2Cache;
                    // A null holder means the PInt case is still being published; the call falls
                    // through to specialize.
                    if (s3_ != null) {
                        return PythonCextLongBuiltins._PyLong_Sign.sign(object4, s3_.zeroProfile, s3_.negProfile);
                    }
                }
                if ((state_0 & 0b11000000000) != 0 /* is-active signNative(Object, Node, GetClassNode, IsSubtypeNode) || sign(Object, Node, GetClassNode, IsSubtypeNode) */) {
                    // The signNative list is consulted only for values where PGuards.canBeInteger
                    // is false.
                    if ((state_0 & 0b1000000000) != 0 /* is-active signNative(Object, Node, GetClassNode, IsSubtypeNode) */ && (!PGuards.canBeInteger(object))) {
                        _PyLong_SignNodeGen.SignNativeData s1_ = signNativeCache;
                        while (s1_ != null) {
                            // The entry is the inlining target, so the class lookup uses that
                            // entry's own state bits and child slot.
                            Node inliningTarget = s1_;
                            // The first entry whose isPIntSubtype check passes handles the value;
                            // entries are matched by this guard, not by class, so one entry can
                            // serve several kinds of object.
                            if (isPIntSubtype(inliningTarget, object, INLINED_SIGN_NATIVE_GET_CLASS_NODE, s1_.isSubtypeNode)) {
                                return PythonCextLongBuiltins._PyLong_Sign.signNative(object, inliningTarget, INLINED_SIGN_NATIVE_GET_CLASS_NODE, s1_.isSubtypeNode);
                            }
                            s1_ = s1_.next;
                        }
                    }
                    // The sign(Object) case excludes integers and PInt, then takes the first entry
                    // whose isPIntSubtype check fails, the opposite of the signNative guard.
                    if ((state_0 & 0b10000000000) != 0 /* is-active sign(Object, Node, GetClassNode, IsSubtypeNode) */ && (!PGuards.isInteger(object)) && (!PGuards.isPInt(object))) {
                        _PyLong_SignNodeGen.Sign3Data s2_ = sign3Cache;
                        while (s2_ != null) {
                            Node inliningTarget = s2_;
                            if ((!(isPIntSubtype(inliningTarget, object, INLINED_SIGN3_GET_CLASS_NODE, s2_.isSubtypeNode)))) {
                                return PythonCextLongBuiltins._PyLong_Sign.sign(object, inliningTarget, INLINED_SIGN3_GET_CLASS_NODE, s2_.isSubtypeNode);
                            }
                            s2_ = s2_.next;
                        }
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(object);
        }

        @SuppressWarnings("unused")
        private Object executeAndSpecialize(Object object) {
            int state_0 = state_0_;
            // The int cases are tried in the order zero, negative, positive; exactly one of the
            // three guards holds for any int.
            if (object instanceof Integer) {
                int object1 = (int) object;
                if (((object1 == 0))) {
                    this.state_0_ = state_0 = state_0 | 0b1 /* add-active sign(int) */;
                    return PythonCextLongBuiltins._PyLong_Sign.sign(object1);
                }
                if (((object1 < 0))) {
                    this.state_0_ = state_0 = state_0 | 0b10 /* add-active signNeg(int) */;
                    return PythonCextLongBuiltins._PyLong_Sign.signNeg(object1);
                }
                if (((object1 > 0))) {
                    this.state_0_ = state_0 = state_0 | 0b100 /* add-active signPos(int) */;
                    return PythonCextLongBuiltins._PyLong_Sign.signPos(object1);
                }
            }
            // Same three-way split for Long values, on bits 0b1000 to 0b100000.
            if (object instanceof Long) {
                long object2 = (long) object;
                if (((object2 == 0L))) {
                    this.state_0_ = state_0 = state_0 | 0b1000 /* add-active sign(long) */;
                    return PythonCextLongBuiltins._PyLong_Sign.sign(object2);
                }
                if (((object2 < 0L))) {
                    this.state_0_ = state_0 = state_0 | 0b10000 /* add-active signNeg(long) */;
                    return PythonCextLongBuiltins._PyLong_Sign.signNeg(object2);
                }
                if (((object2 > 0L))) {
                    this.state_0_ = state_0 = state_0 | 0b100000 /* add-active signPos(long) */;
                    return PythonCextLongBuiltins._PyLong_Sign.signPos(object2);
                }
            }
            // A Boolean takes signTrue or signFalse depending on its value.
            if (object instanceof Boolean) {
                boolean object3 = (boolean) object;
                if (((object3))) {
                    this.state_0_ = state_0 = state_0 | 0b1000000 /* add-active signTrue(boolean) */;
                    return PythonCextLongBuiltins._PyLong_Sign.signTrue(object3);
                }
                if (((!object3))) {
                    this.state_0_ = state_0 = state_0 | 0b10000000 /* add-active signFalse(boolean) */;
                    return PythonCextLongBuiltins._PyLong_Sign.signFalse(object3);
                }
            }
            if (object instanceof PInt) {
                PInt object4 = (PInt) object;
                // Both profiles go into the fresh holder before one fence and a single store of
                // sign2Cache, so a reader that sees the holder sees both profiles.
                _PyLong_SignNodeGen.Sign2Data s3_ = new _PyLong_SignNodeGen.Sign2Data();
                BranchProfile zeroProfile = BranchProfile.create();
                Objects.requireNonNull(zeroProfile, "Specialization 'sign(PInt, BranchProfile, BranchProfile)' cache 'zeroProfile' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s3_.zeroProfile = zeroProfile;
                BranchProfile negProfile = BranchProfile.create();
                Objects.requireNonNull(negProfile, "Specialization 'sign(PInt, BranchProfile, BranchProfile)' cache 'negProfile' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s3_.negProfile = negProfile;
                VarHandle.storeStoreFence();
                this.sign2Cache = s3_;
                this.state_0_ = state_0 = state_0 | 0b100000000 /* add-active sign(PInt, BranchProfile, BranchProfile) */;
                return PythonCextLongBuiltins._PyLong_Sign.sign(object4, zeroProfile, negProfile);
            }
            Node inliningTarget;
            IsSubtypeNode isSubtypeNode;
            inliningTarget = null;
            // signNative is tried first; a value that fails its guard, or finds its list full,
            // continues to the sign(Object) case below.
            if ((!PGuards.canBeInteger(object))) {
                while (true) {
                    int count0_ = 0;
                    _PyLong_SignNodeGen.SignNativeData s1_ = (_PyLong_SignNodeGen.SignNativeData) SIGN_NATIVE_CACHE_UPDATER.getVolatile(this);
                    _PyLong_SignNodeGen.SignNativeData s1_original = s1_;
                    // Walk the existing entries, stopping at the first whose guard passes and
                    // counting the entries passed.
                    while (s1_ != null) {
                        inliningTarget = s1_;
                        if ((isPIntSubtype(inliningTarget, object, INLINED_SIGN_NATIVE_GET_CLASS_NODE, s1_.isSubtypeNode))) {
                            break;
                        }
                        s1_ = s1_.next;
                        count0_++;
                    }
                    // No entry matched: a candidate entry is built and adopted, and a fresh
                    // IsSubtypeNode under it evaluates the guard before the entry is kept.
                    if (s1_ == null) {
                        s1_ = this.insert(new _PyLong_SignNodeGen.SignNativeData(s1_original));
                        inliningTarget = s1_;
                        isSubtypeNode = s1_.insert(IsSubtypeNode.create());
                        // The candidate is kept only if the guard holds and fewer than three
                        // entries exist. Trace: with three entries and none matching, count0_ is
                        // 3, so the candidate is discarded by setting s1_ to null.
                        if ((isPIntSubtype(inliningTarget, object, INLINED_SIGN_NATIVE_GET_CLASS_NODE, isSubtypeNode)) && (count0_ < (3))) {
                            Objects.requireNonNull(s1_.insert(isSubtypeNode), "Specialization 'signNative(Object, Node, GetClassNode, IsSubtypeNode)' cache 'isSubtypeNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            s1_.isSubtypeNode = isSubtypeNode;
                            // Publish only if the head is unchanged; otherwise retry, so the next
                            // walk sees the entry another thread added.
                            if (!SIGN_NATIVE_CACHE_UPDATER.compareAndSet(this, s1_original, s1_)) {
                                continue;
                            }
                            this.state_0_ = state_0 = state_0 | 0b1000000000 /* add-active signNative(Object, Node, GetClassNode, IsSubtypeNode) */;
                        } else {
                            // Guard failed or list full: signNative gives no result and the value
                            // moves on to the next case.
                            s1_ = null;
                        }
                    }
                    if (s1_ != null) {
                        return PythonCextLongBuiltins._PyLong_Sign.signNative(object, inliningTarget, INLINED_SIGN_NATIVE_GET_CLASS_NODE, s1_.isSubtypeNode);
                    }
                    break;
                }
            }
            {
                inliningTarget = null;
                // Same list procedure with the opposite guard: an entry is reused or added when
                // isPIntSubtype is false for the value.
                if ((!PGuards.isInteger(object)) && (!PGuards.isPInt(object))) {
                    while (true) {
                        int count1_ = 0;
                        _PyLong_SignNodeGen.Sign3Data s2_ = (_PyLong_SignNodeGen.Sign3Data) SIGN3_CACHE_UPDATER.getVolatile(this);
                        _PyLong_SignNodeGen.Sign3Data s2_original = s2_;
                        while (s2_ != null) {
                            inliningTarget = s2_;
                            if ((!(isPIntSubtype(inliningTarget, object, INLINED_SIGN3_GET_CLASS_NODE, s2_.isSubtypeNode)))) {
                                break;
                            }
                            s2_ = s2_.next;
                            count1_++;
                        }
                        if (s2_ == null) {
                            s2_ = this.insert(new _PyLong_SignNodeGen.Sign3Data(s2_original));
                            inliningTarget = s2_;
                            isSubtypeNode = s2_.insert(IsSubtypeNode.create());
                            // Three entries at most here as well; with the list full and no entry
                            // matching, the candidate is discarded and the value falls through.
                            if ((!(isPIntSubtype(inliningTarget, object, INLINED_SIGN3_GET_CLASS_NODE, isSubtypeNode))) && (count1_ < (3))) {
                                Objects.requireNonNull(s2_.insert(isSubtypeNode), "Specialization 'sign(Object, Node, GetClassNode, IsSubtypeNode)' cache 'isSubtypeNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                s2_.isSubtypeNode = isSubtypeNode;
                                // A changed head means another thread prepended first; the
                                // prepared entry is dropped and the walk restarts.
                                if (!SIGN3_CACHE_UPDATER.compareAndSet(this, s2_original, s2_)) {
                                    continue;
                                }
                                this.state_0_ = state_0 = state_0 | 0b10000000000 /* add-active sign(Object, Node, GetClassNode, IsSubtypeNode) */;
                            } else {
                                s2_ = null;
                            }
                        }
                        if (s2_ != null) {
                            return PythonCextLongBuiltins._PyLong_Sign.sign(object, inliningTarget, INLINED_SIGN3_GET_CLASS_NODE, s2_.isSubtypeNode);
                        }
                        break;
                    }
                }
            }
            // Reached when no case takes the value; besides unsupported types, this includes
            // objects that find both bounded lists full with no entry whose guard passes.
            throw new UnsupportedSpecializationException(this, new Node[] {null}, object);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                if ((state_0 & (state_0 - 1)) == 0 /* is-single-active */) {
                    _PyLong_SignNodeGen.SignNativeData signNativeCache = this.signNativeCache;
                    _PyLong_SignNodeGen.Sign3Data sign3Cache = this.sign3Cache;
                    // Monomorphic needs one active bit and neither list holding more than one
                    // entry.
                    if ((signNativeCache == null || signNativeCache.next == null) && (sign3Cache == null || sign3Cache.next == null)) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
                return NodeCost.POLYMORPHIC;
            }
        }

        @NeverDefault
        public static PythonCextLongBuiltins._PyLong_Sign create() {
            return new _PyLong_SignNodeGen();
        }

        /**
         * Plain holder for the PInt case's zero and negative branch profiles, written once before
         * it is published.
         */
        @GeneratedBy(PythonCextLongBuiltins._PyLong_Sign.class)
        @DenyReplace
        private static final class Sign2Data implements DSLSupport.SpecializationDataNode {

            @CompilerDirectives.CompilationFinal BranchProfile zeroProfile;
            @CompilerDirectives.CompilationFinal BranchProfile negProfile;

            Sign2Data() {
            }

        }

        /**
         * List entry and inlining target for signNative: it carries the inlined GetClassNode's
         * child slot and state field, its own IsSubtypeNode, and the link to the older entry. Its
         * cost is NONE so only the owning node is counted.
         */
        @GeneratedBy(PythonCextLongBuiltins._PyLong_Sign.class)
        @DenyReplace
        private static final class SignNativeData extends Node implements DSLSupport.SpecializationDataNode {

            @Child @InlineSupport.UnsafeAccessedField private Node signNativeGetClassNode;
            @Child IsSubtypeNode isSubtypeNode;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int signNative_state_0_;
            @Child SignNativeData next;

            SignNativeData(SignNativeData next) {
                this.next = next;
            }

            /**
             * Lookup with access to this class's private fields, needed to build the state and
             * reference accessors that point into entries.
             */
            private static MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

        }

        /**
         * Same layout as SignNativeData, serving the sign(Object) list with its own state field,
         * child slot and IsSubtypeNode.
         */
        @GeneratedBy(PythonCextLongBuiltins._PyLong_Sign.class)
        @DenyReplace
        private static final class Sign3Data extends Node implements DSLSupport.SpecializationDataNode {

            @Child @InlineSupport.UnsafeAccessedField private Node sign3GetClassNode;
            @Child IsSubtypeNode isSubtypeNode;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int sign3_state_0_;
            @Child Sign3Data next;

            Sign3Data(Sign3Data next) {
                this.next = next;
            }

            private static MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

        }
    }

    /**
     * Argument-free node: execute returns PyTruffleLong_Zero.run() and keeps no state, so its cost
     * is fixed at monomorphic.
     */
    @GeneratedBy(PythonCextLongBuiltins.PyTruffleLong_Zero.class)
    static final class PyTruffleLong_ZeroNodeGen extends PythonCextLongBuiltins.PyTruffleLong_Zero {

        private PyTruffleLong_ZeroNodeGen() {
        }

        @Override
        public Object execute() {
            return PythonCextLongBuiltins.PyTruffleLong_Zero.run();
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.MONOMORPHIC;
        }

        @NeverDefault
        public static PythonCextLongBuiltins.PyTruffleLong_Zero create() {
            return new PyTruffleLong_ZeroNodeGen();
        }

    }

    /**
     * Argument-free node: execute returns PyTruffleLong_One.run() with no state or cached
     * children, so its cost is fixed at monomorphic.
     */
    @GeneratedBy(PythonCextLongBuiltins.PyTruffleLong_One.class)
    static final class PyTruffleLong_OneNodeGen extends PythonCextLongBuiltins.PyTruffleLong_One {

        private PyTruffleLong_OneNodeGen() {
        }

        @Override
        public Object execute() {
            return PythonCextLongBuiltins.PyTruffleLong_One.run();
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.MONOMORPHIC;
        }

        @NeverDefault
        public static PythonCextLongBuiltins.PyTruffleLong_One create() {
            return new PyTruffleLong_OneNodeGen();
        }

    }

    /**
     * Passes value, bytes, n and the two flags to get, with separate cases for int, long and PInt
     * values. All three need a Long n and Integer littleEndian and isSigned, and share one
     * PRaiseNode and one WriteByteNode. Bits 0 to 2 mark the int, long and PInt cases; bits 3 and
     * 4 hold the inlined condition profile.
     */
    @GeneratedBy(PythonCextLongBuiltins._PyLong_AsByteArray.class)
    static final class _PyLong_AsByteArrayNodeGen extends PythonCextLongBuiltins._PyLong_AsByteArray {

        private static final InlineSupport.StateField STATE_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");

        /**
         * Inlined condition profile whose state takes two bits starting at bit 3, above the three
         * case bits; one static instance serves every node through the inliningTarget argument.
         */
        private static final InlinedConditionProfile INLINED_PROFILE = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, STATE_UPDATER.subUpdater(3, 2)));

        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
        /**
         * Cached children shared by all three cases: the first case to specialize creates them and
         * later cases reuse the same instances.
         */
        @Node.Child private PRaiseNode raise;
        @Node.Child private CStructAccess.WriteByteNode write;

        private _PyLong_AsByteArrayNodeGen() {
        }

        @Override
        public Object execute(Object value, Object bytes, Object n, Object littleEndian, Object isSigned) {
            int state_0 = state_0_;
            // n, littleEndian and isSigned are type-checked once for all three cases before the
            // value's type picks one.
            if ((state_0 & 0b111) != 0 /* is-active get(int, Object, long, int, int, Node, InlinedConditionProfile, PRaiseNode, WriteByteNode) || get(PInt, Object, long, int, int, Node, InlinedConditionProfile, PRaiseNode, WriteByteNode) || get(long, Object, long, int, int, Node, InlinedConditionProfile, PRaiseNode, WriteByteNode) */ &&
                            n instanceof Long) {
                long n1 = (long) n;
                if (littleEndian instanceof Integer) {
                    int littleEndian1 = (int) littleEndian;
                    if (isSigned instanceof Integer) {
                        int isSigned1 = (int) isSigned;
                        if ((state_0 & 0b1) != 0 /* is-active get(int, Object, long, int, int, Node, InlinedConditionProfile, PRaiseNode, WriteByteNode) */ && value instanceof Integer) {
                            int value1 = (int) value;
                            // Shared children are null-checked on each fast path, since they are
                            // published before the bit but read here without synchronization.
                            PRaiseNode raiseValue = this.raise;
                            if (raiseValue != null) {
                                CStructAccess.WriteByteNode writeValue = this.write;
                                if (writeValue != null) {
                                    Node inliningTarget = this;
                                    return PythonCextLongBuiltins._PyLong_AsByteArray.get(value1, bytes, n1, littleEndian1, isSigned1, inliningTarget, INLINED_PROFILE, raiseValue, writeValue);
                                }
                            }
                        }
                        if ((state_0 & 0b10) != 0 /* is-active get(long, Object, long, int, int, Node, InlinedConditionProfile, PRaiseNode, WriteByteNode) */ && value instanceof Long) {
                            long value2 = (long) value;
                            PRaiseNode raiseValue = this.raise;
                            if (raiseValue != null) {
                                CStructAccess.WriteByteNode writeValue = this.write;
                                if (writeValue != null) {
                                    Node inliningTarget = this;
                                    return PythonCextLongBuiltins._PyLong_AsByteArray.get(value2, bytes, n1, littleEndian1, isSigned1, inliningTarget, INLINED_PROFILE, raiseValue, writeValue);
                                }
                            }
                        }
                        if ((state_0 & 0b100) != 0 /* is-active get(PInt, Object, long, int, int, Node, InlinedConditionProfile, PRaiseNode, WriteByteNode) */ && value instanceof PInt) {
                            PInt value3 = (PInt) value;
                            PRaiseNode raiseValue = this.raise;
                            if (raiseValue != null) {
                                CStructAccess.WriteByteNode writeValue = this.write;
                                if (writeValue != null) {
                                    Node inliningTarget = this;
                                    return PythonCextLongBuiltins._PyLong_AsByteArray.get(value3, bytes, n1, littleEndian1, isSigned1, inliningTarget, INLINED_PROFILE, raiseValue, writeValue);
                                }
                            }
                        }
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(value, bytes, n, littleEndian, isSigned);
        }

        @SuppressWarnings("unused")
        private Object executeAndSpecialize(Object value, Object bytes, Object n, Object littleEndian, Object isSigned) {
            int state_0 = state_0_;
            Node inliningTarget;
            PRaiseNode raiseValue;
            CStructAccess.WriteByteNode writeValue;
            if (n instanceof Long) {
                long n1 = (long) n;
                if (littleEndian instanceof Integer) {
                    int littleEndian1 = (int) littleEndian;
                    if (isSigned instanceof Integer) {
                        int isSigned1 = (int) isSigned;
                        inliningTarget = null;
                        if (value instanceof Integer) {
                            int value1 = (int) value;
                            inliningTarget = this;
                            // Reuse the shared PRaiseNode if an earlier case created it, otherwise
                            // create and adopt one. A null result could not be told apart from an
                            // unset field, so it fails hard instead.
                            PRaiseNode raiseShared = this.raise;
                            if (raiseShared != null) {
                                raiseValue = raiseShared;
                            } else {
                                raiseValue = (PRaiseNode) insert(PRaiseNode.create());
                                if (raiseValue == null) {
                                    throw new IllegalStateException("Specialization 'get(int, Object, long, int, int, Node, InlinedConditionProfile, PRaiseNode, WriteByteNode)' contains a shared cache with name 'raise' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                }
                            }
                            // Store only while the field is still unset, after a fence, so an
                            // existing shared child is never overwritten.
                            if (this.raise == null) {
                                VarHandle.storeStoreFence();
                                this.raise = raiseValue;
                            }
                            // The WriteByteNode follows the same reuse-or-create rule as the
                            // PRaiseNode.
                            CStructAccess.WriteByteNode writeShared = this.write;
                            if (writeShared != null) {
                                writeValue = writeShared;
                            } else {
                                writeValue = (CStructAccess.WriteByteNode) insert(CStructAccessFactory.WriteByteNodeGen.create());
                                if (writeValue == null) {
                                    throw new IllegalStateException("Specialization 'get(int, Object, long, int, int, Node, InlinedConditionProfile, PRaiseNode, WriteByteNode)' contains a shared cache with name 'write' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                }
                            }
                            if (this.write == null) {
                                VarHandle.storeStoreFence();
                                this.write = writeValue;
                            }
                            this.state_0_ = state_0 = state_0 | 0b1 /* add-active get(int, Object, long, int, int, Node, InlinedConditionProfile, PRaiseNode, WriteByteNode) */;
                            return PythonCextLongBuiltins._PyLong_AsByteArray.get(value1, bytes, n1, littleEndian1, isSigned1, inliningTarget, INLINED_PROFILE, raiseValue, writeValue);
                        }
                        // The long and PInt cases repeat the same shared-child setup; whichever
                        // case runs first creates the children for the others.
                        inliningTarget = null;
                        if (value instanceof Long) {
                            long value2 = (long) value;
                            inliningTarget = this;
                            PRaiseNode raiseShared = this.raise;
                            if (raiseShared != null) {
                                raiseValue = raiseShared;
                            } else {
                                raiseValue = (PRaiseNode) insert(PRaiseNode.create());
                                if (raiseValue == null) {
                                    throw new IllegalStateException("Specialization 'get(long, Object, long, int, int, Node, InlinedConditionProfile, PRaiseNode, WriteByteNode)' contains a shared cache with name 'raise' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                }
                            }
                            if (this.raise == null) {
                                VarHandle.storeStoreFence();
                                this.raise = raiseValue;
                            }
                            CStructAccess.WriteByteNode writeShared = this.write;
                            if (writeShared != null) {
                                writeValue = writeShared;
                            } else {
                                writeValue = (CStructAccess.WriteByteNode) insert(CStructAccessFactory.WriteByteNodeGen.create());
                                if (writeValue == null) {
                                    throw new IllegalStateException("Specialization 'get(long, Object, long, int, int, Node, InlinedConditionProfile, PRaiseNode, WriteByteNode)' contains a shared cache with name 'write' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                }
                            }
                            if (this.write == null) {
                                VarHandle.storeStoreFence();
                                this.write = writeValue;
                            }
                            this.state_0_ = state_0 = state_0 | 0b10 /* add-active get(long, Object, long, int, int, Node, InlinedConditionProfile, PRaiseNode, WriteByteNode) */;
                            return PythonCextLongBuiltins._PyLong_AsByteArray.get(value2, bytes, n1, littleEndian1, isSigned1, inliningTarget, INLINED_PROFILE, raiseValue, writeValue);
                        }
                        inliningTarget = null;
                        if (value instanceof PInt) {
                            PInt value3 = (PInt) value;
                            inliningTarget = this;
                            PRaiseNode raiseShared = this.raise;
                            if (raiseShared != null) {
                                raiseValue = raiseShared;
                            } else {
                                raiseValue = (PRaiseNode) insert(PRaiseNode.create());
                                if (raiseValue == null) {
                                    throw new IllegalStateException("Specialization 'get(PInt, Object, long, int, int, Node, InlinedConditionProfile, PRaiseNode, WriteByteNode)' contains a shared cache with name 'raise' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                }
                            }
                            if (this.raise == null) {
                                VarHandle.storeStoreFence();
                                this.raise = raiseValue;
                            }
                            CStructAccess.WriteByteNode writeShared = this.write;
                            if (writeShared != null) {
                                writeValue = writeShared;
                            } else {
                                writeValue = (CStructAccess.WriteByteNode) insert(CStructAccessFactory.WriteByteNodeGen.create());
                                if (writeValue == null) {
                                    throw new IllegalStateException("Specialization 'get(PInt, Object, long, int, int, Node, InlinedConditionProfile, PRaiseNode, WriteByteNode)' contains a shared cache with name 'write' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                }
                            }
                            if (this.write == null) {
                                VarHandle.storeStoreFence();
                                this.write = writeValue;
                            }
                            this.state_0_ = state_0 = state_0 | 0b100 /* add-active get(PInt, Object, long, int, int, Node, InlinedConditionProfile, PRaiseNode, WriteByteNode) */;
                            return PythonCextLongBuiltins._PyLong_AsByteArray.get(value3, bytes, n1, littleEndian1, isSigned1, inliningTarget, INLINED_PROFILE, raiseValue, writeValue);
                        }
                    }
                }
            }
            // Reached when n is not a Long, a flag is not an Integer, or value is none of Integer,
            // Long and PInt.
            throw new UnsupportedSpecializationException(this, new Node[] {null, null, null, null, null}, value, bytes, n, littleEndian, isSigned);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            // Only the three case bits count; the profile's bits 3 and 4 are masked off.
            if ((state_0 & 0b111) == 0 /* is-not get(int, Object, long, int, int, Node, InlinedConditionProfile, PRaiseNode, WriteByteNode) && is-not get(PInt, Object, long, int, int, Node, InlinedConditionProfile, PRaiseNode, WriteByteNode) && is-not get(long, Object, long, int, int, Node, InlinedConditionProfile, PRaiseNode, WriteByteNode) */) {
                return NodeCost.UNINITIALIZED;
            } else {
                // Single-bit test on the masked case bits. Example: state 0b11010 masks to 0b010,
                // and 0b010 & 0b001 = 0, so the node is monomorphic although the raw state has
                // several bits set.
                if ((state_0 & 0b111 & ((state_0 & 0b111) - 1)) == 0 /* is-single-active */) {
                    return NodeCost.MONOMORPHIC;
                }
                return NodeCost.POLYMORPHIC;
            }
        }

        @NeverDefault
        public static PythonCextLongBuiltins._PyLong_AsByteArray create() {
            return new _PyLong_AsByteArrayNodeGen();
        }

    }
}
