/*
 * Provides Truffle nodes for four operations on Python integers given as Integer, Long or PInt: a
 * bit count, a sign, building an integer from a byte array, and writing an integer into a byte
 * array. Each node keeps a bit mask of the cases it has seen. The fast execute path tests those
 * bits together with the argument's type, and on a miss leaves compiled code and calls
 * executeAndSpecialize, which picks a case, records its bit and runs it. The two byte-array nodes
 * also keep a list of up to four cached lengths, grown by compare-and-set, and come both as
 * standalone nodes and as inlined forms whose state lives in fields of a host node.
 */
package com.oracle.graal.python.builtins.objects.ints;

import com.oracle.graal.python.builtins.objects.ints.IntNodes.PyLongAsByteArray;
import com.oracle.graal.python.builtins.objects.ints.IntNodes.PyLongFromByteArray;
import com.oracle.graal.python.builtins.objects.ints.IntNodes.PyLongNumBits;
import com.oracle.graal.python.builtins.objects.ints.IntNodes.PyLongSign;
import com.oracle.graal.python.nodes.PRaiseNode.Lazy;
import com.oracle.graal.python.nodes.PRaiseNodeGen;
import com.oracle.graal.python.runtime.object.PythonObjectFactory;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.dsl.DSLSupport.SpecializationDataNode;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.InlineSupport.InlineTarget;
import com.oracle.truffle.api.dsl.InlineSupport.ReferenceField;
import com.oracle.truffle.api.dsl.InlineSupport.RequiredField;
import com.oracle.truffle.api.dsl.InlineSupport.StateField;
import com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.ExplodeLoop;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.Node.Child;
import com.oracle.truffle.api.nodes.NodeCost;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

@GeneratedBy(IntNodes.class)
public final class IntNodesFactory {

    @GeneratedBy(IntNodes.PyLongNumBits.class)
    public static final class PyLongNumBitsNodeGen extends PyLongNumBits {

        /**
         * Bit 0b1 enables doInt, 0b10 doLong and 0b100 doPInt; zero means no call has run yet, and
         * the shown code only ever sets bits.
         */
        @CompilationFinal private int state;

        /**
         * Instances come only from create().
         */
        private PyLongNumBitsNodeGen() {
        }

        @Override
        public int execute(Object x) {
            // Reads the mask once into a local, so every test in this call sees the same snapshot.
            int state = this.state;
            if (state != 0 /* is-active */) {
                if ((state & 0b1) != 0 /* is-active doInt(int) */ && x instanceof Integer) {
                    int xCast = (int) x;
                    return doInt(xCast);
                }
                if ((state & 0b10) != 0 /* is-active doLong(long) */ && x instanceof Long) {
                    long xCast = (long) x;
                    return doLong(xCast);
                }
                if ((state & 0b100) != 0 /* is-active doPInt(PInt) */ && x instanceof PInt) {
                    PInt xCast = (PInt) x;
                    return doPInt(xCast);
                }
            }
            // The mask is compilation-final, so compiled code that assumed the old mask is
            // discarded before it changes.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(x);
        }

        /**
         * Tests Integer, then Long, then PInt; the bit is stored before the specialization runs,
         * so later calls with this type take the fast path even if this call throws.
         */
        private int executeAndSpecialize(Object x) {
            int state = this.state;
            int result;
            if (x instanceof Integer) {
                int xCast = (int) x;
                state = state | 0b1 /* add-active doInt(int) */;
                this.state = state;
                result = doInt(xCast);
            } else if (x instanceof Long) {
                long xCast = (long) x;
                state = state | 0b10 /* add-active doLong(long) */;
                this.state = state;
                result = doLong(xCast);
            } else if (x instanceof PInt) {
                PInt xCast = (PInt) x;
                state = state | 0b100 /* add-active doPInt(PInt) */;
                this.state = state;
                result = doPInt(xCast);
            } else {
                // Any other type, including null, is rejected; the array holds one null entry per
                // execute argument.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, x);
            }
            return result;
        }

        @Override
        public NodeCost getCost() {
            int state = this.state;
            if (state == 0) {
                return NodeCost.UNINITIALIZED;
            }
            // state & (state - 1) clears the lowest set bit, so it is zero only when exactly one
            // case is active: 0b100 & 0b011 = 0 is monomorphic, while 0b101 & 0b100 = 0b100 is
            // polymorphic.
            if ((state & (state - 1)) == 0) {
                return NodeCost.MONOMORPHIC;
            }
            return NodeCost.POLYMORPHIC;
        }

        @NeverDefault
        public static PyLongNumBits create() {
            return new PyLongNumBitsNodeGen();
        }

    }

    @GeneratedBy(IntNodes.PyLongSign.class)
    public static final class PyLongSignNodeGen extends PyLongSign {

        /**
         * One Uncached instance is shared by every caller of getUncached().
         */
        private static final Uncached UNCACHED = new Uncached();

        @CompilationFinal private int state;

        private PyLongSignNodeGen() {
        }

        @Override
        public int execute(Object x) {
            int state = this.state;
            if (state != 0 /* is-active */) {
                if ((state & 0b1) != 0 /* is-active doInt(int) */ && x instanceof Integer) {
                    int xCast = (int) x;
                    return doInt(xCast);
                }
                if ((state & 0b10) != 0 /* is-active doLong(long) */ && x instanceof Long) {
                    long xCast = (long) x;
                    return doLong(xCast);
                }
                if ((state & 0b100) != 0 /* is-active doPInt(PInt) */ && x instanceof PInt) {
                    PInt xCast = (PInt) x;
                    return doPInt(xCast);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(x);
        }

        private int executeAndSpecialize(Object x) {
            int state = this.state;
            int result;
            if (x instanceof Integer) {
                int xCast = (int) x;
                state = state | 0b1 /* add-active doInt(int) */;
                this.state = state;
                result = doInt(xCast);
            } else if (x instanceof Long) {
                long xCast = (long) x;
                state = state | 0b10 /* add-active doLong(long) */;
                this.state = state;
                result = doLong(xCast);
            } else if (x instanceof PInt) {
                PInt xCast = (PInt) x;
                state = state | 0b100 /* add-active doPInt(PInt) */;
                this.state = state;
                result = doPInt(xCast);
            } else {
                throw new UnsupportedSpecializationException(this, new Node[] {null}, x);
            }
            return result;
        }

        @Override
        public NodeCost getCost() {
            int state = this.state;
            if (state == 0) {
                return NodeCost.UNINITIALIZED;
            }
            if ((state & (state - 1)) == 0) {
                return NodeCost.MONOMORPHIC;
            }
            return NodeCost.POLYMORPHIC;
        }

        @NeverDefault
        public static PyLongSign create() {
            return new PyLongSignNodeGen();
        }

        @NeverDefault
        public static PyLongSign getUncached() {
            // Returns the same object every time, so callers must not expect a fresh node.
            return UNCACHED;
        }

        @GeneratedBy(IntNodes.PyLongSign.class)
        @DenyReplace
        private static final class Uncached extends PyLongSign {

            /**
             * The boundary keeps this type-test chain out of compiled code.
             */
            @TruffleBoundary
            @Override
            public int execute(Object x) {
                if (x instanceof Integer) {
                    int xCast = (int) x;
                    return doInt(xCast);
                } else if (x instanceof Long) {
                    long xCast = (long) x;
                    return doLong(xCast);
                } else if (x instanceof PInt) {
                    PInt xCast = (PInt) x;
                    return doPInt(xCast);
                } else {
                    throw new UnsupportedSpecializationException(this, new Node[] {null}, x);
                }
            }

            @Override
            public NodeCost getCost() {
                // Always reports megamorphic, since it accepts every supported type without
                // specializing.
                return NodeCost.MEGAMORPHIC;
            }

            @Override
            public boolean isAdoptable() {
                // Refusing adoption keeps the single shared instance from being attached under any
                // parent node.
                return false;
            }
        }

    }

    @GeneratedBy(IntNodes.PyLongFromByteArray.class)
    public static final class PyLongFromByteArrayNodeGen extends PyLongFromByteArray {

        /**
         * Gives volatile reads and compare-and-set on long_cache, which the specializing path
         * needs to grow the list safely across threads.
         */
        static final InlineSupport.ReferenceField<LongData> LONG_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "long_cache", LongData.class);

        /**
         * Bit 0b1 enables the cached-length doLong path, 0b10 doArbitraryBytesLong and 0b100
         * doPInt.
         */
        @CompilationFinal private int state;
        /**
         * Head of a singly linked list of array lengths, newest first; nodes are only prepended,
         * never removed.
         */
        @CompilationFinal @UnsafeAccessedField private LongData long_cache;
        /**
         * Stays null until the first call that takes the doPInt path creates it.
         */
        @Child private PythonObjectFactory pIntFactory;

        private PyLongFromByteArrayNodeGen() {
        }

        /**
         * The cache loop is unrolled in compiled code, which is sound because the list only
         * changes after invalidation.
         */
        @Override
        @ExplodeLoop
        public Object execute(Node inliningTarget, byte[] bytes, boolean signed) {
            int state = this.state;
            if (state != 0 /* is-active */) {
                if ((state & 0b1) != 0 /* is-active doLong(byte[], boolean, int) */) {
                    // Walks the list for a node whose length equals bytes.length; with cached
                    // lengths 8 then 4, a 4-byte array matches the second node.
                    for (LongData s = this.long_cache; s != null; s = s.next) {
                        if (bytes.length == s.cachedLength) {
                            return doLong(bytes, signed, s.cachedLength);
                        }
                    }
                }
                // The bit records only that this case was seen, so fitsInLong is still tested on
                // every call.
                if ((state & 0b10) != 0 /* is-active doArbitraryBytesLong(byte[], boolean) */ && PyLongFromByteArray.fitsInLong(bytes)) {
                    return doArbitraryBytesLong(bytes, signed);
                }
                if ((state & 0b100) != 0 /* is-active doPInt(byte[], boolean, PythonObjectFactory) */) {
                    PythonObjectFactory pIntFactoryValue = this.pIntFactory;
                    // Once bit 0b100 is set the factory has already been stored, because
                    // executeAndSpecialize writes it first behind a store-store fence.
                    if (pIntFactoryValue != null && !PyLongFromByteArray.fitsInLong(bytes)) {
                        return doPInt(bytes, signed, pIntFactoryValue);
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(inliningTarget, bytes, signed);
        }

        /**
         * First finds or adds a cache node for bytes.length, then falls back to the
         * length-independent cases.
         */
        private Object executeAndSpecialize(Node inliningTarget, byte[] bytes, boolean signed) {
            int state = this.state;
            Object result;
            LongData s1;
            // retry when another thread replaced the cache list concurrently
            while (true) {
                // Counts the nodes walked, so after a miss it equals the list length.
                int s = 0;
                s1 = LONG_CACHE_UPDATER.getVolatile(this);
                LongData originalS1 = s1;
                while (s1 != null) {
                    if (bytes.length == s1.cachedLength) {
                        break;
                    }
                    s1 = s1.next;
                    s++;
                }
                if (s1 == null) {
                    // A length is cached only when asWellSizedData returns it unchanged; any other
                    // length skips the cache and falls through.
                    int newLength = PyLongFromByteArray.asWellSizedData(bytes.length);
                    // The cap keeps at most four lengths: once four are stored, a fifth distinct
                    // length goes to the fitsInLong or PInt path instead.
                    if (bytes.length == newLength && s < (4)) {
                        // The new node points at the head seen at the start of the scan, so it can
                        // be published only if the head is still that node.
                        s1 = new LongData(originalS1);
                        s1.cachedLength = newLength;
                        // A failed swap means another thread changed the list since it was read;
                        // the retry rereads and rescans, so no entry is lost and a length added
                        // meanwhile is found rather than added twice.
                        if (LONG_CACHE_UPDATER.compareAndSet(this, originalS1, s1)) {
                            state = state | 0b1 /* add-active doLong(byte[], boolean, int) */;
                            this.state = state;
                        } else {
                            continue;
                        }
                    }
                }
                // Leaves with s1 set to a matching or newly added node, or null when the length is
                // not cacheable.
                break;
            }
            if (s1 != null) {
                result = doLong(bytes, signed, s1.cachedLength);
            } else if (PyLongFromByteArray.fitsInLong(bytes)) {
                state = state | 0b10 /* add-active doArbitraryBytesLong(byte[], boolean) */;
                this.state = state;
                result = doArbitraryBytesLong(bytes, signed);
            } else if (!PyLongFromByteArray.fitsInLong(bytes)) {
                // Inserting adopts the factory as a child of this node before it is used.
                PythonObjectFactory pIntFactoryValue = (PythonObjectFactory) this.insert(PythonObjectFactory.create());
                Objects.requireNonNull(pIntFactoryValue, "Specialization 'doPInt(byte[], boolean, PythonObjectFactory)' cache 'factory' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // The fence makes the factory's construction visible before the field and the
                // state bit publish it to the fast path, which reads both without locking.
                VarHandle.storeStoreFence();
                this.pIntFactory = pIntFactoryValue;
                state = state | 0b100 /* add-active doPInt(byte[], boolean, PythonObjectFactory) */;
                this.state = state;
                result = doPInt(bytes, signed, pIntFactoryValue);
            } else {
                throw new UnsupportedSpecializationException(this, new Node[] {null, null, null}, inliningTarget, bytes, signed);
            }
            return result;
        }

        @Override
        public NodeCost getCost() {
            int state = this.state;
            if (state == 0) {
                return NodeCost.UNINITIALIZED;
            }
            // Monomorphic needs a single active bit and at most one cached length; state 0b1 with
            // cached lengths 8 and 4 reports polymorphic.
            if ((state & (state - 1)) == 0) {
                LongData s = this.long_cache;
                if (s == null || s.next == null) {
                    return NodeCost.MONOMORPHIC;
                }
            }
            return NodeCost.POLYMORPHIC;
        }

        @NeverDefault
        public static PyLongFromByteArray create() {
            return new PyLongFromByteArrayNodeGen();
        }

        @NeverDefault
        public static PyLongFromByteArray inline(@RequiredField(bits = 3, value = StateField.class) @RequiredField(type = Object.class, value = ReferenceField.class) @RequiredField(type = Node.class, value = ReferenceField.class) InlineTarget target) {
            return new Inlined(target);
        }

        @GeneratedBy(IntNodes.PyLongFromByteArray.class)
        @DenyReplace
        private static final class Inlined extends PyLongFromByteArray {

            private final StateField state;
            private final ReferenceField<LongData> longCache;
            private final ReferenceField<PythonObjectFactory> pIntFactory;

            private Inlined(InlineTarget target) {
                assert target.getTargetClass().isAssignableFrom(IntNodes.PyLongFromByteArray.class);
                // Index 0 with three bits is the state; indices 1 and 2 are the list and the
                // factory, matching the required-field order.
                state = target.getState(0, 3);
                longCache = target.getReference(1, LongData.class);
                pIntFactory = target.getReference(2, PythonObjectFactory.class);
            }

            @Override
            @ExplodeLoop
            public Object execute(Node inliningTarget, byte[] bytes, boolean signed) {
                // The state is read from the host node on each call rather than from this object.
                int state = this.state.get(inliningTarget);
                Object result;
                if (state != 0 /* is-active */) {
                    if ((state & 0b1) != 0 /* is-active doLong(byte[], boolean, int) */) {
                        for (LongData s = longCache.get(inliningTarget); s != null; s = s.next) {
                            if (bytes.length == s.cachedLength) {
                                result = doLong(bytes, signed, s.cachedLength);
                                return result;
                            }
                        }
                    }
                    if ((state & 0b10) != 0 /* is-active doArbitraryBytesLong(byte[], boolean) */ && PyLongFromByteArray.fitsInLong(bytes)) {
                        result = doArbitraryBytesLong(bytes, signed);
                        return result;
                    }
                    if ((state & 0b100) != 0 /* is-active doPInt(byte[], boolean, PythonObjectFactory) */) {
                        PythonObjectFactory pIntFactoryValue = pIntFactory.get(inliningTarget);
                        if (pIntFactoryValue != null) {
                            if (!PyLongFromByteArray.fitsInLong(bytes)) {
                                result = doPInt(bytes, signed, pIntFactoryValue);
                                return result;
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                result = executeAndSpecialize(inliningTarget, bytes, signed);
                return result;
            }

            private Object executeAndSpecialize(Node inliningTarget, byte[] bytes, boolean signed) {
                int state = this.state.get(inliningTarget);
                Object result;
                LongData s1;
                // retry when another thread replaced the cache list concurrently
                while (true) {
                    int s = 0;
                    // Volatile read of the host's list, paired with the compare-and-set below.
                    s1 = longCache.getVolatile(inliningTarget);
                    LongData originalS1 = s1;
                    while (s1 != null) {
                        if (bytes.length == s1.cachedLength) {
                            break;
                        }
                        s1 = s1.next;
                        s++;
                    }
                    if (s1 == null) {
                        int newLength = PyLongFromByteArray.asWellSizedData(bytes.length);
                        if (bytes.length == newLength && s < (4)) {
                            s1 = new LongData(originalS1);
                            s1.cachedLength = newLength;
                            // As in the standalone node, a failed swap rereads the host's list and
                            // rescans.
                            if (longCache.compareAndSet(inliningTarget, originalS1, s1)) {
                                state = state | 0b1 /* add-active doLong(byte[], boolean, int) */;
                                this.state.set(inliningTarget, state);
                            } else {
                                continue;
                            }
                        }
                    }
                    break;
                }
                if (s1 != null) {
                    result = doLong(bytes, signed, s1.cachedLength);
                } else if (PyLongFromByteArray.fitsInLong(bytes)) {
                    state = state | 0b10 /* add-active doArbitraryBytesLong(byte[], boolean) */;
                    this.state.set(inliningTarget, state);
                    result = doArbitraryBytesLong(bytes, signed);
                } else if (!PyLongFromByteArray.fitsInLong(bytes)) {
                    // The factory is inserted under inliningTarget, since this object is never
                    // adopted into a tree.
                    PythonObjectFactory pIntFactoryValue = (PythonObjectFactory) inliningTarget.insert(PythonObjectFactory.create());
                    Objects.requireNonNull(pIntFactoryValue, "Specialization 'doPInt(byte[], boolean, PythonObjectFactory)' cache 'factory' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    pIntFactory.set(inliningTarget, pIntFactoryValue);
                    state = state | 0b100 /* add-active doPInt(byte[], boolean, PythonObjectFactory) */;
                    this.state.set(inliningTarget, state);
                    result = doPInt(bytes, signed, pIntFactoryValue);
                } else {
                    throw new UnsupportedSpecializationException(this, new Node[] {null, null, null}, inliningTarget, bytes, signed);
                }
                return result;
            }

            @Override
            public boolean isAdoptable() {
                // Not adoptable; it acts only as an accessor over the host node's fields.
                return false;
            }
        }

        @GeneratedBy(IntNodes.PyLongFromByteArray.class)
        @DenyReplace
        private static final class LongData implements SpecializationDataNode {

            @CompilationFinal final LongData next;
            @CompilationFinal int cachedLength;

            LongData(LongData next) {
                this.next = next;
            }

        }

    }

    @GeneratedBy(IntNodes.PyLongAsByteArray.class)
    public static final class PyLongAsByteArrayNodeGen extends PyLongAsByteArray {

        /**
         * Accessor over state_0_: bits 0 to 2 mark the three cases and bit 3 is handed to the
         * raise node.
         */
        private static final InlineSupport.StateField STATE_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * Gives volatile reads and compare-and-set on primitive_cache for growing the n cache.
         */
        static final InlineSupport.ReferenceField<PrimitiveData> PRIMITIVE_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "primitive_cache", PrimitiveData.class);
        /**
         * The raise node is inlined into this node, using bit 3 of state_0_ and raiseNode_field1_;
         * the instance is static and shared, so calls pass the node whose fields it should use.
         */
        private static final Lazy INLINED_RAISE_NODE = PRaiseNodeGen.LazyNodeGen.inline(InlineTarget.create(Lazy.class, STATE_UPDATER.subUpdater(3, 1), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "raiseNode_field1_", Node.class)));

        @CompilationFinal @UnsafeAccessedField private int state_0_;
        @Child @UnsafeAccessedField private Node raiseNode_field1_;
        /**
         * Singly linked list of n values seen with Long input, newest first.
         */
        @CompilationFinal @UnsafeAccessedField private PrimitiveData primitive_cache;

        private PyLongAsByteArrayNodeGen() {
        }

        @Override
        @ExplodeLoop
        public byte[] execute(Node inliningTarget, Object x, int n, boolean littleEndian) {
            int state = this.state_0_;
            // Masking with 0b111 ignores the raise node's bit 3, so that bit alone never counts as
            // an active case.
            if ((state & 0b111) != 0 /* is-active doPrimitive(long, int, boolean, int) || doArbitraryBytesLong(long, int, boolean, Lazy) || doPInt(Object, int, boolean, Lazy) */) {
                // Both Long cases are guarded together, so a non-Long skips straight to the PInt
                // test.
                if ((state & 0b11) != 0 /* is-active doPrimitive(long, int, boolean, int) || doArbitraryBytesLong(long, int, boolean, Lazy) */ && x instanceof Long) {
                    long xCast = (long) x;
                    if ((state & 0b1) != 0 /* is-active doPrimitive(long, int, boolean, int) */) {
                        // The cached-length path is tried before doArbitraryBytesLong.
                        for (PrimitiveData s = this.primitive_cache; s != null; s = s.next) {
                            if (n == s.cachedLength) {
                                return doPrimitive(xCast, n, littleEndian, s.cachedLength);
                            }
                        }
                    }
                    if ((state & 0b10) != 0 /* is-active doArbitraryBytesLong(long, int, boolean, Lazy) */) {
                        // Passes this as the inlining target, so the shared raise node works on
                        // this node's fields.
                        return doArbitraryBytesLong(this, xCast, n, littleEndian, INLINED_RAISE_NODE);
                    }
                }
                if ((state & 0b100) != 0 /* is-active doPInt(Object, int, boolean, Lazy) */ && x instanceof PInt) {
                    PInt xCast = (PInt) x;
                    return doPInt(this, xCast, n, littleEndian, INLINED_RAISE_NODE);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(inliningTarget, x, n, littleEndian);
        }

        /**
         * Only Long input uses the n cache; PInt goes straight to doPInt whatever n is.
         */
        private byte[] executeAndSpecialize(Node inliningTarget, Object x, int n, boolean littleEndian) {
            int state = this.state_0_;
            byte[] result;
            if (x instanceof Long) {
                long xCast = (long) x;
                PrimitiveData s1;
                // retry when another thread replaced the cache list concurrently
                while (true) {
                    // Counts the nodes walked, so after a miss it equals the list length.
                    int s = 0;
                    s1 = PRIMITIVE_CACHE_UPDATER.getVolatile(this);
                    PrimitiveData originalS1 = s1;
                    while (s1 != null) {
                        if (n == s1.cachedLength) {
                            break;
                        }
                        s1 = s1.next;
                        s++;
                    }
                    if (s1 == null) {
                        // Caches n only when asWellSizedData returns it unchanged.
                        int newLength = PyLongAsByteArray.asWellSizedData(n);
                        // At most four values of n are cached; later ones take the general Long
                        // path.
                        if (n == newLength && s < (4)) {
                            s1 = new PrimitiveData(originalS1);
                            s1.cachedLength = newLength;
                            // A failed swap means a concurrent change, so the loop rereads the
                            // list and rescans.
                            if (PRIMITIVE_CACHE_UPDATER.compareAndSet(this, originalS1, s1)) {
                                state = state | 0b1 /* add-active doPrimitive(long, int, boolean, int) */;
                                this.state_0_ = state;
                            } else {
                                continue;
                            }
                        }
                    }
                    break;
                }
                if (s1 != null) {
                    result = doPrimitive(xCast, n, littleEndian, s1.cachedLength);
                } else {
                    // Has no extra guard, so once enabled it takes every Long whose n is not
                    // cached.
                    state = state | 0b10 /* add-active doArbitraryBytesLong(long, int, boolean, Lazy) */;
                    this.state_0_ = state;
                    result = doArbitraryBytesLong(this, xCast, n, littleEndian, INLINED_RAISE_NODE);
                }
            } else if (x instanceof PInt) {
                PInt xCast = (PInt) x;
                state = state | 0b100 /* add-active doPInt(Object, int, boolean, Lazy) */;
                this.state_0_ = state;
                result = doPInt(this, xCast, n, littleEndian, INLINED_RAISE_NODE);
            } else {
                // The array holds one null entry per execute argument.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null, null, null}, inliningTarget, x, n, littleEndian);
            }
            return result;
        }

        @Override
        public NodeCost getCost() {
            int state = this.state_0_;
            // Only the three case bits count: a state of 0b1000, where only the raise node's bit
            // is set, still reports uninitialized.
            if ((state & 0b111) == 0) {
                return NodeCost.UNINITIALIZED;
            }
            // Example: state 0b1010 masks to 0b010, and 0b010 & 0b001 = 0, so it is monomorphic if
            // at most one n is cached.
            if ((state & 0b111 & ((state & 0b111) - 1)) == 0) {
                PrimitiveData s = this.primitive_cache;
                if (s == null || s.next == null) {
                    return NodeCost.MONOMORPHIC;
                }
            }
            return NodeCost.POLYMORPHIC;
        }

        @NeverDefault
        public static PyLongAsByteArray create() {
            return new PyLongAsByteArrayNodeGen();
        }

        @NeverDefault
        public static PyLongAsByteArray inline(@RequiredField(bits = 4, value = StateField.class) @RequiredField(type = Node.class, value = ReferenceField.class) @RequiredField(type = Object.class, value = ReferenceField.class) InlineTarget target) {
            return new Inlined(target);
        }

        @GeneratedBy(IntNodes.PyLongAsByteArray.class)
        @DenyReplace
        private static final class Inlined extends PyLongAsByteArray {

            private final InlineSupport.StateField state;
            private final InlineSupport.ReferenceField<Node> raiseNodeField;
            private final InlineSupport.ReferenceField<PrimitiveData> primitiveCache;
            private final Lazy raiseNode;

            private Inlined(InlineTarget target) {
                assert target.getTargetClass().isAssignableFrom(IntNodes.PyLongAsByteArray.class);
                // Index 0 is the four-bit state, index 1 the raise node's reference and index 2
                // the n list, matching the required-field order.
                state = target.getState(0, 4);
                raiseNodeField = target.getReference(1, Node.class);
                primitiveCache = target.getReference(2, PrimitiveData.class);
                // The raise node is built from bit 3 of the host state and the host's Node
                // reference, so it shares storage with the host, not with this object.
                raiseNode = PRaiseNodeGen.LazyNodeGen.inline(InlineTarget.create(Lazy.class, state.subUpdater(3, 1), raiseNodeField));
            }

            @Override
            @ExplodeLoop
            public byte[] execute(Node inliningTarget, Object x, int n, boolean littleEndian) {
                int state = this.state.get(inliningTarget);
                byte[] result;
                if ((state & 0b111) != 0 /* is-active doPrimitive(long, int, boolean, int) || doArbitraryBytesLong(long, int, boolean, Lazy) || doPInt(Object, int, boolean, Lazy) */) {
                    if ((state & 0b11) != 0 /* is-active doPrimitive(long, int, boolean, int) || doArbitraryBytesLong(long, int, boolean, Lazy) */ && x instanceof Long) {
                        long xCast = (long) x;
                        if ((state & 0b1) != 0 /* is-active doPrimitive(long, int, boolean, int) */) {
                            // Walks the host's n list; the loop is unrolled in compiled code.
                            for (PrimitiveData s = primitiveCache.get(inliningTarget); s != null; s = s.next) {
                                if (n == s.cachedLength) {
                                    result = doPrimitive(xCast, n, littleEndian, s.cachedLength);
                                    return result;
                                }
                            }
                        }
                        if ((state & 0b10) != 0 /* is-active doArbitraryBytesLong(long, int, boolean, Lazy) */) {
                            // Passes inliningTarget, so doArbitraryBytesLong and the raise node
                            // act on the host.
                            result = doArbitraryBytesLong(inliningTarget, xCast, n, littleEndian, raiseNode);
                            return result;
                        }
                    }
                    if ((state & 0b100) != 0 /* is-active doPInt(Object, int, boolean, Lazy) */ && x instanceof PInt) {
                        PInt xCast = (PInt) x;
                        result = doPInt(inliningTarget, xCast, n, littleEndian, raiseNode);
                        return result;
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                result = executeAndSpecialize(inliningTarget, x, n, littleEndian);
                return result;
            }

            private byte[] executeAndSpecialize(Node inliningTarget, Object x, int n, boolean littleEndian) {
                int state = this.state.get(inliningTarget);
                byte[] result;
                if (x instanceof Long) {
                    long xCast = (long) x;
                    PrimitiveData s1;
                    // retry when another thread replaced the cache list concurrently
                    while (true) {
                        int s = 0;
                        // Volatile read of the host's list, paired with the compare-and-set below.
                        s1 = primitiveCache.getVolatile(inliningTarget);
                        PrimitiveData originalS1 = s1;
                        while (s1 != null) {
                            if (n == s1.cachedLength) {
                                break;
                            }
                            s1 = s1.next;
                            s++;
                        }
                        if (s1 == null) {
                            int newLength = PyLongAsByteArray.asWellSizedData(n);
                            if (n == newLength && s < (4)) {
                                s1 = new PrimitiveData(originalS1);
                                s1.cachedLength = newLength;
                                // On a failed swap the loop rereads the host's list and rescans.
                                if (primitiveCache.compareAndSet(inliningTarget, originalS1, s1)) {
                                    state = state | 0b1 /* add-active doPrimitive(long, int, boolean, int) */;
                                    this.state.set(inliningTarget, state);
                                } else {
                                    continue;
                                }
                            }
                        }
                        break;
                    }
                    if (s1 != null) {
                        result = doPrimitive(xCast, n, littleEndian, s1.cachedLength);
                    } else {
                        // A Long whose n cannot be cached enables the general Long path.
                        state = state | 0b10 /* add-active doArbitraryBytesLong(long, int, boolean, Lazy) */;
                        this.state.set(inliningTarget, state);
                        result = doArbitraryBytesLong(inliningTarget, xCast, n, littleEndian, raiseNode);
                    }
                } else if (x instanceof PInt) {
                    PInt xCast = (PInt) x;
                    state = state | 0b100 /* add-active doPInt(Object, int, boolean, Lazy) */;
                    this.state.set(inliningTarget, state);
                    result = doPInt(inliningTarget, xCast, n, littleEndian, raiseNode);
                } else {
                    throw new UnsupportedSpecializationException(this, new Node[] {null, null, null, null}, inliningTarget, x, n, littleEndian);
                }
                return result;
            }

            @Override
            public boolean isAdoptable() {
                // Not adoptable; it acts only as an accessor over the host node's fields.
                return false;
            }
        }

        @GeneratedBy(IntNodes.PyLongAsByteArray.class)
        @DenyReplace
        private static final class PrimitiveData implements SpecializationDataNode {

            @CompilationFinal final PrimitiveData next;
            @CompilationFinal int cachedLength;

            PrimitiveData(PrimitiveData next) {
                this.next = next;
            }

        }

    }

}
