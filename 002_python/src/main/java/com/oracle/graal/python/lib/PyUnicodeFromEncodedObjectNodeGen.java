/*
 * Converts an object plus encoding and error-handling arguments into a string by picking one of
 * four PyUnicodeFromEncodedObject specializations from the object's runtime type: PBytes,
 * TruffleString, PString, or any other object read as a buffer. Inlined keeps its activation bits
 * and cached children in fields of the inlining target's node, described by an InlineTarget. Its
 * execute reads a 10-bit state word and runs the first active specialization whose guard matches;
 * on a miss it calls executeAndSpecialize, which sets the bit, builds caches and then delegates.
 * Buffer objects get up to three per-receiver Buffer0Data entries with cached libraries, after
 * which a single Buffer1Data using uncached libraries replaces that chain. Uncached runs the same
 * dispatch with no state for callers outside a specialized tree.
 */
package com.oracle.graal.python.lib;

import com.oracle.graal.python.builtins.objects.buffer.PythonBufferAccessLibrary;
import com.oracle.graal.python.builtins.objects.buffer.PythonBufferAcquireLibrary;
import com.oracle.graal.python.builtins.objects.bytes.PBytes;
import com.oracle.graal.python.builtins.objects.str.PString;
import com.oracle.graal.python.nodes.IndirectCallData;
import com.oracle.graal.python.nodes.PGuards;
import com.oracle.graal.python.nodes.PRaiseNode;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.EncapsulatingNodeReference;
import com.oracle.truffle.api.nodes.ExplodeLoop;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.profiles.InlinedConditionProfile;
import com.oracle.truffle.api.strings.TruffleString;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

@GeneratedBy(PyUnicodeFromEncodedObject.class)
@SuppressWarnings("unused")
public final class PyUnicodeFromEncodedObjectNodeGen {
    /**
     * Single shared instance handed out by getUncached; it holds no state, so one object serves
     * every caller.
     */
    private static final Uncached UNCACHED = new Uncached();
    /**
     * Factories are resolved once and used two ways: create(objectValue) makes a library bound to
     * one receiver kind for a Buffer0Data entry, and getUncached() gives a generic library for the
     * Buffer1Data and Uncached paths.
     */
    private static final LibraryFactory<PythonBufferAcquireLibrary> PYTHON_BUFFER_ACQUIRE_LIBRARY_ = LibraryFactory.resolve(PythonBufferAcquireLibrary.class);
    private static final LibraryFactory<PythonBufferAccessLibrary> PYTHON_BUFFER_ACCESS_LIBRARY_ = LibraryFactory.resolve(PythonBufferAccessLibrary.class);
    /**
     * Updater over the int field inside each Buffer0Data, obtained via Buffer0Data.lookup_, so the
     * buffer0 profile and decode state live in the chain entry passed as the target rather than in
     * the outer state word.
     */
    private static final InlineSupport.StateField BUFFER0__PY_UNICODE_FROM_ENCODED_OBJECT_BUFFER0_STATE_0_UPDATER = InlineSupport.StateField.create(Buffer0Data.lookup_(), "buffer0_state_0_");
    private static final InlineSupport.StateField BUFFER1__PY_UNICODE_FROM_ENCODED_OBJECT_BUFFER1_STATE_0_UPDATER = InlineSupport.StateField.create(Buffer1Data.lookup_(), "buffer1_state_0_");

    /**
     * Node view over state owned by the inlining target: every field below is an accessor or an
     * inlined child bound to slots in that target, so one instance can serve every target built
     * from the same InlineTarget layout.
     */
    @GeneratedBy(PyUnicodeFromEncodedObject.class)
    @DenyReplace
    private static final class Inlined extends PyUnicodeFromEncodedObject {

        /**
         * Ten bits: 0 doBytes, 1 doString, 2 doPString, 3 cached-library buffer, 4
         * uncached-library buffer; bits 5-6 hold the bytes empty-string profile and bits 7-9 the
         * bytes decode node's state.
         */
        private final InlineSupport.StateField stateField;
        /**
         * One raise node shared by doString and doPString; whichever specializes first creates it
         * and the other reuses it.
         */
        private final InlineSupport.ReferenceField<PRaiseNode> raiseNode;
        /**
         * Reference slots lent to the inlined bytes decode node; with field2 and field3 they give
         * that node three child slots in the target.
         */
        private final InlineSupport.ReferenceField<Node> bytes_decode__field1_;
        private final InlineSupport.ReferenceField<Node> bytes_decode__field2_;
        private final InlineSupport.ReferenceField<Node> bytes_decode__field3_;
        /**
         * Head of a linked chain of Buffer0Data entries, one per buffer receiver kind whose
         * libraries accepted an object.
         */
        private final InlineSupport.ReferenceField<Buffer0Data> buffer0_cache;
        private final InlineSupport.ReferenceField<Buffer1Data> buffer1_cache;
        /**
         * The buffer0 and buffer1 profiles and decode nodes below use the updaters inside
         * Buffer0Data and Buffer1Data, so they work only when a data node of that class is passed
         * as their inlining target, as doBuffer's calls do.
         */
        private final InlinedConditionProfile bytes_emptyStringProfile_;
        private final PyUnicodeDecode bytes_decode_;
        private final InlinedConditionProfile buffer0_emptyStringProfile_;
        private final PyUnicodeDecode buffer0_decode_;
        private final InlinedConditionProfile buffer1_emptyStringProfile_;
        private final PyUnicodeDecode buffer1_decode_;

        /**
         * Slot indices 0 to 6 must follow the order of the RequiredField entries declared on
         * inline; index 0 is the 10-bit state, the rest are references.
         */
        private Inlined(InlineSupport.InlineTarget inlineTarget) {
            assert inlineTarget.getTargetClass().isAssignableFrom(PyUnicodeFromEncodedObject.class);
            this.stateField = inlineTarget.getState(0, 10);
            this.raiseNode = inlineTarget.getReference(1, PRaiseNode.class);
            this.bytes_decode__field1_ = inlineTarget.getReference(2, Node.class);
            this.bytes_decode__field2_ = inlineTarget.getReference(3, Node.class);
            this.bytes_decode__field3_ = inlineTarget.getReference(4, Node.class);
            this.buffer0_cache = inlineTarget.getReference(5, Buffer0Data.class);
            this.buffer1_cache = inlineTarget.getReference(6, Buffer1Data.class);
            // subUpdater(5, 2) gives the profile bits 5-6 of the outer state, leaving bits 0-4 for
            // the activation flags.
            this.bytes_emptyStringProfile_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, stateField.subUpdater(5, 2)));
            // Bits 7-9 plus three reference slots; together with the profile this fills the 10
            // bits requested above.
            this.bytes_decode_ = PyUnicodeDecodeNodeGen.inline(InlineSupport.InlineTarget.create(PyUnicodeDecode.class, stateField.subUpdater(7, 3), bytes_decode__field1_, bytes_decode__field2_, bytes_decode__field3_));
            // Bits 0-1 of each Buffer0Data's own state int, and for the decode node bits 2-4 plus
            // three child fields declared in Buffer0Data.
            this.buffer0_emptyStringProfile_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, BUFFER0__PY_UNICODE_FROM_ENCODED_OBJECT_BUFFER0_STATE_0_UPDATER.subUpdater(0, 2)));
            this.buffer0_decode_ = PyUnicodeDecodeNodeGen.inline(InlineSupport.InlineTarget.create(PyUnicodeDecode.class, BUFFER0__PY_UNICODE_FROM_ENCODED_OBJECT_BUFFER0_STATE_0_UPDATER.subUpdater(2, 3), InlineSupport.ReferenceField.create(Buffer0Data.lookup_(), "buffer0_decode__field1_", Node.class), InlineSupport.ReferenceField.create(Buffer0Data.lookup_(), "buffer0_decode__field2_", Node.class), InlineSupport.ReferenceField.create(Buffer0Data.lookup_(), "buffer0_decode__field3_", Node.class)));
            this.buffer1_emptyStringProfile_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, BUFFER1__PY_UNICODE_FROM_ENCODED_OBJECT_BUFFER1_STATE_0_UPDATER.subUpdater(0, 2)));
            this.buffer1_decode_ = PyUnicodeDecodeNodeGen.inline(InlineSupport.InlineTarget.create(PyUnicodeDecode.class, BUFFER1__PY_UNICODE_FROM_ENCODED_OBJECT_BUFFER1_STATE_0_UPDATER.subUpdater(2, 3), InlineSupport.ReferenceField.create(Buffer1Data.lookup_(), "buffer1_decode__field1_", Node.class), InlineSupport.ReferenceField.create(Buffer1Data.lookup_(), "buffer1_decode__field2_", Node.class), InlineSupport.ReferenceField.create(Buffer1Data.lookup_(), "buffer1_decode__field3_", Node.class)));
        }

        /**
         * Fast path that never changes state: it tests active specializations in a fixed order and
         * otherwise hands off to executeAndSpecialize.
         */
        @Override
        @ExplodeLoop
        public Object execute(Frame frameValue, Node inliningTarget, Object objectValue, Object str, Object errors) {
            int state_0 = stateField.get(inliningTarget);
            // A zero low five bits means nothing has specialized yet, so control goes straight to
            // specialization.
            if ((state_0 & 0b11111) != 0 /* is-active any specialization */) {
                if ((state_0 & 0b1) != 0 /* is-active doBytes(VirtualFrame, Node, PBytes, Object, Object, InlinedConditionProfile, PyUnicodeDecode) */ && objectValue instanceof PBytes) {
                    PBytes objectValue_ = (PBytes) objectValue;
                    assert InlineSupport.validate(inliningTarget, stateField, stateField, bytes_decode__field1_, bytes_decode__field2_, bytes_decode__field3_);
                    return doBytes((VirtualFrame) frameValue, inliningTarget, objectValue_, str, errors, bytes_emptyStringProfile_, bytes_decode_);
                }
                // If the shared raise node still reads as null, this case is skipped and the call
                // ends in executeAndSpecialize rather than passing null.
                if ((state_0 & 0b10) != 0 /* is-active doString(VirtualFrame, TruffleString, Object, Object, PRaiseNode) */ && objectValue instanceof TruffleString) {
                    TruffleString objectValue_ = (TruffleString) objectValue;
                    {
                        PRaiseNode raiseNode0 = this.raiseNode.get(inliningTarget);
                        if (raiseNode0 != null) {
                            return doString((VirtualFrame) frameValue, objectValue_, str, errors, raiseNode0);
                        }
                    }
                }
                if ((state_0 & 0b100) != 0 /* is-active doPString(VirtualFrame, PString, Object, Object, PRaiseNode) */ && objectValue instanceof PString) {
                    PString objectValue_ = (PString) objectValue;
                    {
                        PRaiseNode raiseNode0 = this.raiseNode.get(inliningTarget);
                        if (raiseNode0 != null) {
                            return doPString((VirtualFrame) frameValue, objectValue_, str, errors, raiseNode0);
                        }
                    }
                }
                if ((state_0 & 0b11000) != 0 /* is-active doBuffer with cached or uncached libraries */) {
                    if ((state_0 & 0b1000) != 0 /* is-active doBuffer with cached libraries */) {
                        Buffer0Data s2_ = this.buffer0_cache.get(inliningTarget);
                        // Chain walk: the first entry whose two libraries both accept the object
                        // wins; the PBytes and string guards keep those types off the buffer path
                        // even when a library would accept them.
                        while (s2_ != null) {
                            if ((s2_.bufferAcquireLib_.accepts(objectValue))
                                            && (s2_.bufferLib_.accepts(objectValue))
                                            && (!PGuards.isPBytes(objectValue))
                                            && (!PGuards.isString(objectValue))) {
                                // The entry s2_ is passed as the inlining target, so the buffer0
                                // profile and decode node read and write that entry's fields.
                                return doBuffer((VirtualFrame) frameValue, s2_, objectValue, str, errors, s2_.indirectCallNode_, buffer0_emptyStringProfile_, s2_.bufferAcquireLib_, buffer0_decode_, s2_.bufferLib_, s2_.fromByteArrayNode_, s2_.switchEncodingNode_);
                            }
                            s2_ = s2_.next_;
                        }
                    }
                    // Guards are tested before the cache is read; a null Buffer1Data means the bit
                    // was seen before the cache was stored, and the call falls to specialization.
                    if ((state_0 & 0b10000) != 0 /* is-active doBuffer with uncached libraries */ && !(PGuards.isPBytes(objectValue))
                                    && !(PGuards.isString(objectValue))) {
                        Buffer1Data s3_ = this.buffer1_cache.get(inliningTarget);
                        if ((s3_ != null)) {
                            // Implicit GetCurrentLocationData
                            EncapsulatingNodeReference s4_ = EncapsulatingNodeReference.getCurrent();
                            Node prev_ = s4_.set(inliningTarget);
                            try {
                                return doBuffer((VirtualFrame) frameValue, s3_, objectValue, str, errors, s3_.indirectCallNode_, buffer1_emptyStringProfile_, PYTHON_BUFFER_ACQUIRE_LIBRARY_.getUncached(), buffer1_decode_, PYTHON_BUFFER_ACCESS_LIBRARY_.getUncached(), s3_.fromByteArrayNode_, s3_.switchEncodingNode_);
                            } finally {
                                s4_.set(prev_);
                            }
                        }
                    }
                }
            }
            // State is about to change, so compiled code that reaches this point is discarded
            // before specializing.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(frameValue, inliningTarget, objectValue, str, errors);
        }

        /**
         * Checks types in the same order as execute, so a PBytes always takes doBytes and strings
         * always take doString or doPString before any buffer case is tried.
         */
        private Object executeAndSpecialize(Frame frameValue, Node inliningTarget, Object objectValue, Object str, Object errors) {
            int state_0 = stateField.get(inliningTarget);
            if (objectValue instanceof PBytes) {
                PBytes objectValue_ = (PBytes) objectValue;
                state_0 |= 0b1 /* add-active doBytes(VirtualFrame, Node, PBytes, Object, Object, InlinedConditionProfile, PyUnicodeDecode) */;

                // The state bit is stored before the call so later executions take the fast path
                // even if doBytes throws.
                stateField.set(inliningTarget, state_0);
                assert InlineSupport.validate(inliningTarget, stateField, stateField, bytes_decode__field1_, bytes_decode__field2_, bytes_decode__field3_);
                return doBytes((VirtualFrame) frameValue, inliningTarget, objectValue_, str, errors, bytes_emptyStringProfile_, bytes_decode_);
            }
            if (objectValue instanceof TruffleString) {
                TruffleString objectValue_ = (TruffleString) objectValue;
                // Reuses the shared raise node if doPString already made one, otherwise inserts a
                // new child under the target.
                PRaiseNode raiseNode0 = this.raiseNode.get(inliningTarget);
                PRaiseNode raiseNode1;
                if (raiseNode0 != null) {
                    raiseNode1 = raiseNode0;
                } else {
                    raiseNode1 = inliningTarget.insert(PRaiseNode.create());
                    if (raiseNode1 == null) {
                        throw new IllegalStateException("Specialization 'doString(VirtualFrame, TruffleString, Object, Object, PRaiseNode)' contains a shared cache with name 'raiseNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                // Stored only if still unset, after a store-store fence, so another thread that
                // reads a non-null node also sees it fully built.
                if (this.raiseNode.get(inliningTarget) == null) {
                    VarHandle.storeStoreFence();
                    this.raiseNode.set(inliningTarget, raiseNode1);
                }
                state_0 |= 0b10 /* add-active doString(VirtualFrame, TruffleString, Object, Object, PRaiseNode) */;

                stateField.set(inliningTarget, state_0);
                return doString((VirtualFrame) frameValue, objectValue_, str, errors, raiseNode1);
            }
            // Same steps as the TruffleString case, sharing the one raise node.
            if (objectValue instanceof PString) {
                PString objectValue_ = (PString) objectValue;
                PRaiseNode raiseNode0 = this.raiseNode.get(inliningTarget);
                PRaiseNode raiseNode1;
                if (raiseNode0 != null) {
                    raiseNode1 = raiseNode0;
                } else {
                    raiseNode1 = inliningTarget.insert(PRaiseNode.create());
                    if (raiseNode1 == null) {
                        throw new IllegalStateException("Specialization 'doPString(VirtualFrame, PString, Object, Object, PRaiseNode)' contains a shared cache with name 'raiseNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (this.raiseNode.get(inliningTarget) == null) {
                    VarHandle.storeStoreFence();
                    this.raiseNode.set(inliningTarget, raiseNode1);
                }
                state_0 |= 0b100 /* add-active doPString(VirtualFrame, PString, Object, Object, PRaiseNode) */;

                stateField.set(inliningTarget, state_0);
                return doPString((VirtualFrame) frameValue, objectValue_, str, errors, raiseNode1);
            }
            // Once uncached-library buffering is active the chain is neither grown nor searched
            // here; control goes straight to the uncached block.
            if ((state_0 & 0b10000) == 0 /* doesntHave-active doBuffer with uncached libraries */) {
                // Loops only when the compare-and-set below loses a race; each pass re-reads the
                // head and searches again.
                while (true) {
                    int count0_ = 0;
                    // Volatile read; s2_original is both the next_ of any new entry and the
                    // expected value for the compare-and-set.
                    Buffer0Data s2_ = this.buffer0_cache.getVolatile(inliningTarget);
                    Buffer0Data s2_original = s2_;
                    while (s2_ != null) {
                        if ((s2_.bufferAcquireLib_.accepts(objectValue))
                                        && (s2_.bufferLib_.accepts(objectValue))
                                        && (!PGuards.isPBytes(objectValue))
                                        && (!PGuards.isString(objectValue))) {
                            break;
                        }
                        s2_ = s2_.next_;
                        count0_++;
                    }
                    // A new entry is added only if none matched, the type guards pass, and fewer
                    // than three entries were walked. With three non-matching entries count0_ ends
                    // at 3, so nothing is added and s2_ stays null.
                    if (s2_ == null) {
                        if (!(PGuards.isPBytes(objectValue))
                                        && !(PGuards.isString(objectValue))
                                        && count0_ < 3) {
                            // New entries are prepended, so the newest receiver kind is checked
                            // first on the next call.
                            s2_ = inliningTarget.insert(new Buffer0Data(s2_original));
                            s2_.indirectCallNode_ = s2_.insert(IndirectCallData.create());
                            // Library created for this particular object, so its accepts test
                            // later tells whether another object shares this entry.
                            PythonBufferAcquireLibrary bufferAcquireLib = s2_.insert(PYTHON_BUFFER_ACQUIRE_LIBRARY_.create(objectValue));
                            Objects.requireNonNull(bufferAcquireLib, "Specialization 'doBuffer(VirtualFrame, Node, Object, Object, Object, IndirectCallData, InlinedConditionProfile, PythonBufferAcquireLibrary, PyUnicodeDecode, PythonBufferAccessLibrary, FromByteArrayNode, SwitchEncodingNode)' cache 'bufferAcquireLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            s2_.bufferAcquireLib_ = bufferAcquireLib;
                            PythonBufferAccessLibrary bufferLib = s2_.insert(PYTHON_BUFFER_ACCESS_LIBRARY_.create(objectValue));
                            Objects.requireNonNull(bufferLib, "Specialization 'doBuffer(VirtualFrame, Node, Object, Object, Object, IndirectCallData, InlinedConditionProfile, PythonBufferAcquireLibrary, PyUnicodeDecode, PythonBufferAccessLibrary, FromByteArrayNode, SwitchEncodingNode)' cache 'bufferLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            s2_.bufferLib_ = bufferLib;
                            TruffleString.FromByteArrayNode fromByteArrayNode = s2_.insert(TruffleString.FromByteArrayNode.create());
                            Objects.requireNonNull(fromByteArrayNode, "Specialization 'doBuffer(VirtualFrame, Node, Object, Object, Object, IndirectCallData, InlinedConditionProfile, PythonBufferAcquireLibrary, PyUnicodeDecode, PythonBufferAccessLibrary, FromByteArrayNode, SwitchEncodingNode)' cache 'fromByteArrayNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            s2_.fromByteArrayNode_ = fromByteArrayNode;
                            TruffleString.SwitchEncodingNode switchEncodingNode = s2_.insert(TruffleString.SwitchEncodingNode.create());
                            Objects.requireNonNull(switchEncodingNode, "Specialization 'doBuffer(VirtualFrame, Node, Object, Object, Object, IndirectCallData, InlinedConditionProfile, PythonBufferAcquireLibrary, PyUnicodeDecode, PythonBufferAccessLibrary, FromByteArrayNode, SwitchEncodingNode)' cache 'switchEncodingNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            s2_.switchEncodingNode_ = switchEncodingNode;
                            // another thread changed the cache chain meanwhile: retry
                            if (!this.buffer0_cache.compareAndSet(inliningTarget, s2_original, s2_)) {
                                continue;
                            }
                            state_0 = state_0 | 0b1000 /* add-active doBuffer with cached libraries */;
                            stateField.set(inliningTarget, state_0);
                        }
                    }
                    // Null here means the guards failed or the three-entry limit was reached, so
                    // the loop exits toward the uncached path.
                    if (s2_ != null) {
                        return doBuffer((VirtualFrame) frameValue, s2_, objectValue, str, errors, s2_.indirectCallNode_, buffer0_emptyStringProfile_, s2_.bufferAcquireLib_, buffer0_decode_, s2_.bufferLib_, s2_.fromByteArrayNode_, s2_.switchEncodingNode_);
                    }
                    break;
                }
            }
            // Generic fallback for buffer objects; the encapsulating node is set because uncached
            // libraries are used from here on.
            PythonBufferAcquireLibrary pythonBufferAcquireLibrary__ = null;
            PythonBufferAccessLibrary pythonBufferAccessLibrary__ = null;
            // Implicit GetCurrentLocationData
            EncapsulatingNodeReference s4_ = EncapsulatingNodeReference.getCurrent();
            Node prev_ = s4_.set(inliningTarget);
            try {
                if (!(PGuards.isPBytes(objectValue)) && !(PGuards.isString(objectValue))) {
                    Buffer1Data s3_ = inliningTarget.insert(new Buffer1Data());
                    s3_.indirectCallNode_ = s3_.insert(IndirectCallData.create());
                    pythonBufferAcquireLibrary__ = PYTHON_BUFFER_ACQUIRE_LIBRARY_.getUncached();
                    pythonBufferAccessLibrary__ = PYTHON_BUFFER_ACCESS_LIBRARY_.getUncached();
                    TruffleString.FromByteArrayNode fromByteArrayNode = s3_.insert(TruffleString.FromByteArrayNode.create());
                    Objects.requireNonNull(fromByteArrayNode, "Specialization 'doBuffer(VirtualFrame, Node, Object, Object, Object, IndirectCallData, InlinedConditionProfile, PythonBufferAcquireLibrary, PyUnicodeDecode, PythonBufferAccessLibrary, FromByteArrayNode, SwitchEncodingNode)' cache 'fromByteArrayNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    s3_.fromByteArrayNode_ = fromByteArrayNode;
                    TruffleString.SwitchEncodingNode switchEncodingNode = s3_.insert(TruffleString.SwitchEncodingNode.create());
                    Objects.requireNonNull(switchEncodingNode, "Specialization 'doBuffer(VirtualFrame, Node, Object, Object, Object, IndirectCallData, InlinedConditionProfile, PythonBufferAcquireLibrary, PyUnicodeDecode, PythonBufferAccessLibrary, FromByteArrayNode, SwitchEncodingNode)' cache 'switchEncodingNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    s3_.switchEncodingNode_ = switchEncodingNode;
                    // Fence so the Buffer1Data and its children are visible before the cache
                    // reference that the fast path reads.
                    VarHandle.storeStoreFence();
                    this.buffer1_cache.set(inliningTarget, s3_);
                    // 0xfffffff7 clears bit 3 and bit 4 is set, so the cached-library case is
                    // retired. For example state 0b01001 becomes 0b10001.
                    state_0 = (state_0 & 0xfffffff7 /* remove-state_0 doBuffer with cached libraries */) | 0b10000 /* add-active doBuffer with uncached libraries */;
                    // Drops the chain so its entries and libraries are no longer referenced from
                    // the target.
                    this.buffer0_cache.set(inliningTarget, null);
                    stateField.set(inliningTarget, state_0);
                    return doBuffer((VirtualFrame) frameValue, s3_, objectValue, str, errors, s3_.indirectCallNode_, buffer1_emptyStringProfile_, pythonBufferAcquireLibrary__, buffer1_decode_, pythonBufferAccessLibrary__, s3_.fromByteArrayNode_, s3_.switchEncodingNode_);
                }
            } finally {
                s4_.set(prev_);
            }
            // Reached only if the object failed every check above, meaning it is none of PBytes,
            // TruffleString or PString yet PGuards keeps it off the buffer path.
            throw new UnsupportedSpecializationException(this, new Node[] { null, null, null, null }, new Object[] { inliningTarget, objectValue, str, errors});
        }

        /**
         * No state lives in this object, so it is never adopted as a tree child; callers pass the
         * node that holds the state.
         */
        @Override
        public boolean isAdoptable() {
            return false;
        }

    }
    /**
     * One chain entry per buffer receiver kind. It holds the libraries bound to that kind, the
     * helper nodes, and its own state int for the buffer0 profile and decode node.
     */
    @GeneratedBy(PyUnicodeFromEncodedObject.class)
    @DenyReplace
    private static final class Buffer0Data extends Node implements DSLSupport.SpecializationDataNode {

        /**
         * Next older entry, or null at the chain's end; it is a child, so the whole chain stays
         * adopted under the target.
         */
        @Node.Child Buffer0Data next_;
        /**
         * Bits 0-1 hold the empty-string profile and bits 2-4 the decode node's state, written
         * through the updater at the top of the file.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int buffer0_state_0_;
        @Node.Child IndirectCallData indirectCallNode_;
        @Node.Child PythonBufferAcquireLibrary bufferAcquireLib_;
        /**
         * Child slots owned by the inlined buffer0 decode node; they are reached only through the
         * ReferenceFields made in the Inlined constructor.
         */
        @Node.Child @InlineSupport.UnsafeAccessedField private Node buffer0_decode__field1_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node buffer0_decode__field2_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node buffer0_decode__field3_;
        @Node.Child PythonBufferAccessLibrary bufferLib_;
        @Node.Child TruffleString.FromByteArrayNode fromByteArrayNode_;
        @Node.Child TruffleString.SwitchEncodingNode switchEncodingNode_;

        Buffer0Data(Buffer0Data next_) {
            this.next_ = next_;
        }

        /**
         * Reported as free so the entry does not count as a separate node in cost reports.
         */
        @Override
        public NodeCost getCost() {
            return NodeCost.NONE;
        }

        /**
         * Gives InlineSupport access to the private fields of this class so state and reference
         * fields can be made for them.
         */
        private static MethodHandles.Lookup lookup_() {
            return MethodHandles.lookup();
        }

    }
    /**
     * Single holder for the uncached-library buffer case. It has no library fields because
     * uncached libraries are fetched on each call; it keeps only the helpers and the inlined
     * profile and decode state.
     */
    @GeneratedBy(PyUnicodeFromEncodedObject.class)
    @DenyReplace
    private static final class Buffer1Data extends Node implements DSLSupport.SpecializationDataNode {

        /**
         * Same layout as in Buffer0Data: bits 0-1 for the profile and bits 2-4 for the decode
         * node.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int buffer1_state_0_;
        @Node.Child IndirectCallData indirectCallNode_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node buffer1_decode__field1_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node buffer1_decode__field2_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node buffer1_decode__field3_;
        @Node.Child TruffleString.FromByteArrayNode fromByteArrayNode_;
        @Node.Child TruffleString.SwitchEncodingNode switchEncodingNode_;

        Buffer1Data() {
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.NONE;
        }

        private static MethodHandles.Lookup lookup_() {
            return MethodHandles.lookup();
        }

    }
    /**
     * Stateless fallback with the same type order as the specialized path, taking uncached forms
     * of every helper on each call.
     */
    @GeneratedBy(PyUnicodeFromEncodedObject.class)
    @DenyReplace
    private static final class Uncached extends PyUnicodeFromEncodedObject {

        @Override
        public Object execute(Frame frameValue, Node inliningTarget, Object objectValue, Object str, Object errors) {
            // Compiled code that reaches this node is invalidated and continues in the
            // interpreter.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            if (objectValue instanceof PBytes) {
                PBytes objectValue_ = (PBytes) objectValue;
                return doBytes((VirtualFrame) frameValue, inliningTarget, objectValue_, str, errors, InlinedConditionProfile.getUncached(), PyUnicodeDecodeNodeGen.getUncached());
            }
            if (objectValue instanceof TruffleString) {
                TruffleString objectValue_ = (TruffleString) objectValue;
                return doString((VirtualFrame) frameValue, objectValue_, str, errors, PRaiseNode.getUncached());
            }
            if (objectValue instanceof PString) {
                PString objectValue_ = (PString) objectValue;
                return doPString((VirtualFrame) frameValue, objectValue_, str, errors, PRaiseNode.getUncached());
            }
            if ((!(PGuards.isPBytes(objectValue))
                            && !(PGuards.isString(objectValue)))) {
                // Uncached libraries are looked up for this receiver, unlike the class-wide
                // generic ones used by Buffer1Data.
                PythonBufferAcquireLibrary bufferAcquireLib = PYTHON_BUFFER_ACQUIRE_LIBRARY_.getUncached(objectValue);
                PythonBufferAccessLibrary bufferLib = PYTHON_BUFFER_ACCESS_LIBRARY_.getUncached(objectValue);
                return doBuffer((VirtualFrame) frameValue, inliningTarget, objectValue, str, errors, IndirectCallData.getUncached(), InlinedConditionProfile.getUncached(), bufferAcquireLib, PyUnicodeDecodeNodeGen.getUncached(), bufferLib, TruffleString.FromByteArrayNode.getUncached(), TruffleString.SwitchEncodingNode.getUncached());
            }
            throw new UnsupportedSpecializationException(this, new Node[] { null, null, null, null }, new Object[] { inliningTarget, objectValue, str, errors});
        }

        /**
         * Reported as megamorphic since it accepts every input kind without specializing.
         */
        @Override
        public NodeCost getCost() {
            return NodeCost.MEGAMORPHIC;
        }

        @Override
        public boolean isAdoptable() {
            return false;
        }

    }
    /**
     * Returns a view bound to the caller's fields. The RequiredField list, ten state bits followed
     * by six Node references, must match the slot indices used in the Inlined constructor.
     */
    @NeverDefault
    public static PyUnicodeFromEncodedObject inline(@InlineSupport.RequiredFields({@InlineSupport.RequiredField(bits = 10, value = InlineSupport.StateField.class),
            @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class),
            @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class),
            @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class),
            @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class),
            @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class),
            @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class)}) InlineSupport.InlineTarget inlineTarget) {
        return new Inlined(inlineTarget);
    }

    /**
     * Always returns the one shared Uncached instance.
     */
    @NeverDefault
    public static PyUnicodeFromEncodedObject getUncached() {
        return UNCACHED;
    }

}
