/*
 * Stores a value under a key in a Truffle DynamicObject and returns the boolean produced by
 * whichever WriteAttributeToDynamicObjectNode helper handles the key: writeDirect for string keys,
 * writeDirectHidden for HiddenKey, or write for any other non-hidden key. The three execute
 * overloads test the bits of stateBits and walk the cached chains in a fixed order. When nothing
 * matches, they drop to the interpreter and call executeAndSpecialize, which adds a chain entry or
 * widens to a path using the uncached DynamicObjectLibrary, updates stateBits, and performs the
 * write. Each chain is a linked list of child nodes holding a library created for the object it
 * first saw, with length bounded by PythonOptions.getAttributeAccessInlineCacheMaxDepth(). The
 * Uncached subclass serves getUncached() and looks up an uncached library on every call.
 */
package com.oracle.graal.python.nodes.attributes;

import com.oracle.graal.python.nodes.util.CastToTruffleStringNode;
import com.oracle.graal.python.nodes.util.CastToTruffleStringNodeGen;
import com.oracle.graal.python.runtime.PythonOptions;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.ExplodeLoop;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.Node.Child;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.object.DynamicObjectLibrary;
import com.oracle.truffle.api.object.HiddenKey;
import com.oracle.truffle.api.strings.TruffleString;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

/**
 * Meaning of the stateBits bits: 0b1 is the string-key chain in writeDirect_cache, 0b10 is the
 * generic chain in write0_cache, 0b100 is the generic path with an uncached library
 * (write1_cache), 0b1000 is the HiddenKey chain in writeDirectHidden0_cache, and 0b10000 is the
 * HiddenKey path with an uncached library. A value of zero means no call has been specialized yet.
 */
@GeneratedBy(WriteAttributeToDynamicObjectNode.class)
public final class WriteAttributeToDynamicObjectNodeGen extends WriteAttributeToDynamicObjectNode {

    /**
     * Handle to the private int state field inside each Write0Data entry; Write0Data.lookup_
     * supplies the access rights needed to reach that private field.
     */
    private static final InlineSupport.StateField WRITE0__WRITE_ATTRIBUTE_TO_DYNAMIC_OBJECT_NODE_WRITE0_STATE_0_UPDATER = InlineSupport.StateField.create(Write0Data.lookup_(), "write0_state_0_");
    private static final InlineSupport.StateField WRITE1__WRITE_ATTRIBUTE_TO_DYNAMIC_OBJECT_NODE_WRITE1_STATE_0_UPDATER = InlineSupport.StateField.create(Write1Data.lookup_(), "write1_state_0_");
    /**
     * Field updaters give volatile reads and compare-and-set on the three chain heads, so
     * concurrent specializations cannot silently drop an entry that another thread just added.
     */
    static final InlineSupport.ReferenceField<WriteDirectData> WRITE_DIRECT_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "writeDirect_cache", WriteDirectData.class);
    static final InlineSupport.ReferenceField<WriteDirectHidden0Data> WRITE_DIRECT_HIDDEN0_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "writeDirectHidden0_cache", WriteDirectHidden0Data.class);
    static final InlineSupport.ReferenceField<Write0Data> WRITE0_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "write0_cache", Write0Data.class);
    /**
     * CastToTruffleStringNode inlined into every Write0Data entry: its state uses 8 bits starting
     * at offset 0 of write0_state_0_, plus the three write0_castNode__field Node fields. Call
     * sites pass the entry itself as the inlining target, so each entry carries its own cast
     * state.
     */
    private static final CastToTruffleStringNode INLINED_WRITE0_CAST_NODE_ = CastToTruffleStringNodeGen.inline(InlineSupport.InlineTarget.create(CastToTruffleStringNode.class, WRITE0__WRITE_ATTRIBUTE_TO_DYNAMIC_OBJECT_NODE_WRITE0_STATE_0_UPDATER.subUpdater(0, 8), InlineSupport.ReferenceField.create(Write0Data.lookup_(), "write0_castNode__field1_", Node.class), InlineSupport.ReferenceField.create(Write0Data.lookup_(), "write0_castNode__field2_", Node.class), InlineSupport.ReferenceField.create(Write0Data.lookup_(), "write0_castNode__field3_", Node.class)));
    /**
     * Same inlining as above, but its storage lives in the single Write1Data entry's
     * write1_state_0_ and write1_castNode__field fields.
     */
    private static final CastToTruffleStringNode INLINED_WRITE1_CAST_NODE_ = CastToTruffleStringNodeGen.inline(InlineSupport.InlineTarget.create(CastToTruffleStringNode.class, WRITE1__WRITE_ATTRIBUTE_TO_DYNAMIC_OBJECT_NODE_WRITE1_STATE_0_UPDATER.subUpdater(0, 8), InlineSupport.ReferenceField.create(Write1Data.lookup_(), "write1_castNode__field1_", Node.class), InlineSupport.ReferenceField.create(Write1Data.lookup_(), "write1_castNode__field2_", Node.class), InlineSupport.ReferenceField.create(Write1Data.lookup_(), "write1_castNode__field3_", Node.class)));
    /**
     * Shared instance returned by getUncached(); it holds no per-call state.
     */
    private static final Uncached UNCACHED = new Uncached();
    /**
     * Factory used both to create per-object cached libraries for chain entries and to fetch
     * uncached libraries on the widened paths.
     */
    private static final LibraryFactory<DynamicObjectLibrary> DYNAMIC_OBJECT_LIBRARY_ = LibraryFactory.resolve(DynamicObjectLibrary.class);

    /**
     * Treated as a constant by compiled code, so every change is made only after
     * transferToInterpreterAndInvalidate has discarded that code.
     */
    @CompilationFinal private int stateBits;
    /**
     * Heads of the two cached chains, newest entry first. They are replaced through the updaters,
     * or set to null when a wider path supersedes them.
     */
    @Child @UnsafeAccessedField private WriteDirectData writeDirect_cache;
    @Child @UnsafeAccessedField private WriteDirectHidden0Data writeDirectHidden0_cache;
    /**
     * Head of the generic chain; its entries are matched only for keys where
     * ObjectAttributeNode.isHiddenKey is false.
     */
    @Child @UnsafeAccessedField private Write0Data write0_cache;
    /**
     * Holds a single entry rather than a chain, because this path fetches an uncached library per
     * call. The entry exists only to host the inlined cast node's state.
     */
    @Child private Write1Data write1_cache;

    /**
     * Starts with stateBits zero, so the first execute always goes through executeAndSpecialize.
     */
    private WriteAttributeToDynamicObjectNodeGen() {
    }

    /**
     * Fast path for a key of unknown type. ExplodeLoop unrolls each chain walk, and because chain
     * length is capped, each walk becomes a fixed series of accepts checks in compiled code.
     */
    @Override
    @ExplodeLoop
    public boolean execute(Object dynamicObject, Object key, Object value) {
        int stateBits_ = this.stateBits;
        // A value that is not a DynamicObject always reaches executeAndSpecialize, which ends by
        // throwing UnsupportedSpecializationException.
        if (stateBits_ != 0 /* is-active */ && dynamicObject instanceof DynamicObject) {
            DynamicObject dynamicObjectCast0_;
            dynamicObjectCast0_ = (DynamicObject) dynamicObject;
            // Only TruffleString keys can use this chain. If no entry accepts the object, control
            // continues to the later checks instead of failing.
            if ((stateBits_ & 0b1) != 0 /* is-active writeDirect(DynamicObject, TruffleString, Object, DynamicObjectLibrary) */ && (key instanceof TruffleString)) {
                TruffleString keyCast0_;
                keyCast0_ = (TruffleString) key;
                for (WriteDirectData s0_ = writeDirect_cache; s0_ != null; s0_ = s0_.next_) {
                    // accepts tells whether the library stored in this entry handles this
                    // particular object; an object it does not fit moves on to the next entry.
                    if ((s0_.dylib_.accepts((dynamicObjectCast0_)))) {
                        return WriteAttributeToDynamicObjectNode.writeDirect(dynamicObjectCast0_, keyCast0_, value, s0_.dylib_);
                    }
                }
            }
            // The hidden-key paths are tried before the generic ones because the generic guards
            // reject keys that isHiddenKey reports as hidden.
            if ((stateBits_ & 0b11000) != 0 /* is-active writeDirectHidden(DynamicObject, HiddenKey, Object, DynamicObjectLibrary) || writeDirectHidden(DynamicObject, HiddenKey, Object, DynamicObjectLibrary) */ && (key instanceof HiddenKey)) {
                HiddenKey keyCast1_;
                keyCast1_ = (HiddenKey) key;
                if ((stateBits_ & 0b1000) != 0 /* is-active writeDirectHidden(DynamicObject, HiddenKey, Object, DynamicObjectLibrary) */) {
                    for (WriteDirectHidden0Data s1_ = writeDirectHidden0_cache; s1_ != null; s1_ = s1_.next_) {
                        if ((s1_.dylib_.accepts((dynamicObjectCast0_)))) {
                            return WriteAttributeToDynamicObjectNode.writeDirectHidden(dynamicObjectCast0_, keyCast1_, value, s1_.dylib_);
                        }
                    }
                }
                // Active once the HiddenKey chain outgrew its limit. Every HiddenKey write then
                // goes through an uncached library and never falls back.
                if ((stateBits_ & 0b10000) != 0 /* is-active writeDirectHidden(DynamicObject, HiddenKey, Object, DynamicObjectLibrary) */) {
                    return writeDirectHidden1Boundary(stateBits_, dynamicObjectCast0_, keyCast1_, value);
                }
            }
            // Generic paths accept any key type; the key is passed uncast and converted inside
            // write by the inlined CastToTruffleStringNode.
            if ((stateBits_ & 0b110) != 0 /* is-active write(DynamicObject, Object, Object, Node, CastToTruffleStringNode, DynamicObjectLibrary) || write(DynamicObject, Object, Object, Node, CastToTruffleStringNode, DynamicObjectLibrary) */) {
                if ((stateBits_ & 0b10) != 0 /* is-active write(DynamicObject, Object, Object, Node, CastToTruffleStringNode, DynamicObjectLibrary) */) {
                    for (Write0Data s2_ = write0_cache; s2_ != null; s2_ = s2_.next_) {
                        // The hidden-key test is repeated on every call because these entries are
                        // keyed only by object, not by key.
                        if ((s2_.dylib_.accepts((dynamicObjectCast0_))) && (!(ObjectAttributeNode.isHiddenKey(key)))) {
                            // Passing the entry as inliningTarget makes INLINED_WRITE0_CAST_NODE_
                            // read and write that entry's own state fields.
                            Node inliningTarget = (s2_);
                            return WriteAttributeToDynamicObjectNode.write(dynamicObjectCast0_, key, value, inliningTarget, INLINED_WRITE0_CAST_NODE_, s2_.dylib_);
                        }
                    }
                }
                if ((stateBits_ & 0b100) != 0 /* is-active write(DynamicObject, Object, Object, Node, CastToTruffleStringNode, DynamicObjectLibrary) */) {
                    Write1Data s3_ = write1_cache;
                    // A null entry means the uncached generic path has not been published yet, so
                    // the call falls through to specialization.
                    if ((s3_ != null) && (!(ObjectAttributeNode.isHiddenKey(key)))) {
                        return write1Boundary(stateBits_, s3_, dynamicObjectCast0_, key, value);
                    }
                }
            }
        }
        // Discards compiled code before state changes, so the next compilation sees the new
        // stateBits and chains.
        CompilerDirectives.transferToInterpreterAndInvalidate();
        return executeAndSpecialize(dynamicObject, key, value);
    }

    /**
     * Kept behind a boundary so the uncached library lookup and the write stay out of compiled
     * code; this is the only call made in compiled code for this path.
     */
    @TruffleBoundary
    private boolean writeDirectHidden1Boundary(int stateBits_, DynamicObject dynamicObject, HiddenKey key, Object value) {
        DynamicObjectLibrary dylib = DYNAMIC_OBJECT_LIBRARY_.getUncached(dynamicObject);
        return WriteAttributeToDynamicObjectNode.writeDirectHidden(dynamicObject, key, value, dylib);
    }

    /**
     * Same boundary idea for the uncached generic path. Write1Data serves as the inlining target
     * that hosts the cast node's state.
     */
    @TruffleBoundary
    private boolean write1Boundary(int stateBits_, Write1Data s3_, DynamicObject dynamicObjectCast0_, Object key, Object value) {
        Node inliningTarget = (s3_);
        DynamicObjectLibrary dylib1 = DYNAMIC_OBJECT_LIBRARY_.getUncached(dynamicObjectCast0_);
        return WriteAttributeToDynamicObjectNode.write(dynamicObjectCast0_, key, value, inliningTarget, INLINED_WRITE1_CAST_NODE_, dylib1);
    }

    /**
     * Overload for callers that already have a HiddenKey; the key needs no cast.
     */
    @Override
    @ExplodeLoop
    public boolean execute(Object dynamicObject, HiddenKey key, Object value) {
        int stateBits_ = this.stateBits;
        // The mask 0b11110 leaves out 0b1, since the string-key chain can never match a HiddenKey.
        // With only 0b1 set, this overload goes straight to specialization.
        if ((stateBits_ & (0b11110)) != 0 /* is-active writeDirectHidden(DynamicObject, HiddenKey, Object, DynamicObjectLibrary) || writeDirectHidden(DynamicObject, HiddenKey, Object, DynamicObjectLibrary) || write(DynamicObject, Object, Object, Node, CastToTruffleStringNode, DynamicObjectLibrary) || write(DynamicObject, Object, Object, Node, CastToTruffleStringNode, DynamicObjectLibrary) */ && dynamicObject instanceof DynamicObject) {
            DynamicObject dynamicObjectCast0_;
            dynamicObjectCast0_ = (DynamicObject) dynamicObject;
            if ((stateBits_ & 0b11000) != 0 /* is-active writeDirectHidden(DynamicObject, HiddenKey, Object, DynamicObjectLibrary) || writeDirectHidden(DynamicObject, HiddenKey, Object, DynamicObjectLibrary) */) {
                if ((stateBits_ & 0b1000) != 0 /* is-active writeDirectHidden(DynamicObject, HiddenKey, Object, DynamicObjectLibrary) */) {
                    for (WriteDirectHidden0Data s1_ = writeDirectHidden0_cache; s1_ != null; s1_ = s1_.next_) {
                        if ((s1_.dylib_.accepts((dynamicObjectCast0_)))) {
                            return WriteAttributeToDynamicObjectNode.writeDirectHidden(dynamicObjectCast0_, key, value, s1_.dylib_);
                        }
                    }
                }
                if ((stateBits_ & 0b10000) != 0 /* is-active writeDirectHidden(DynamicObject, HiddenKey, Object, DynamicObjectLibrary) */) {
                    return writeDirectHidden1Boundary0(stateBits_, dynamicObjectCast0_, key, value);
                }
            }
            if ((stateBits_ & 0b110) != 0 /* is-active write(DynamicObject, Object, Object, Node, CastToTruffleStringNode, DynamicObjectLibrary) || write(DynamicObject, Object, Object, Node, CastToTruffleStringNode, DynamicObjectLibrary) */) {
                if ((stateBits_ & 0b10) != 0 /* is-active write(DynamicObject, Object, Object, Node, CastToTruffleStringNode, DynamicObjectLibrary) */) {
                    for (Write0Data s2_ = write0_cache; s2_ != null; s2_ = s2_.next_) {
                        if ((s2_.dylib_.accepts((dynamicObjectCast0_))) && (!(ObjectAttributeNode.isHiddenKey(key)))) {
                            Node inliningTarget = (s2_);
                            return WriteAttributeToDynamicObjectNode.write(dynamicObjectCast0_, key, value, inliningTarget, INLINED_WRITE0_CAST_NODE_, s2_.dylib_);
                        }
                    }
                }
                if ((stateBits_ & 0b100) != 0 /* is-active write(DynamicObject, Object, Object, Node, CastToTruffleStringNode, DynamicObjectLibrary) */) {
                    Write1Data s3_ = write1_cache;
                    if ((s3_ != null) && (!(ObjectAttributeNode.isHiddenKey(key)))) {
                        return write1Boundary1(stateBits_, s3_, dynamicObjectCast0_, key, value);
                    }
                }
            }
        }
        CompilerDirectives.transferToInterpreterAndInvalidate();
        return executeAndSpecialize(dynamicObject, key, value);
    }

    /**
     * Boundary twin of writeDirectHidden1Boundary with a HiddenKey-typed parameter, so this
     * overload needs no cast.
     */
    @TruffleBoundary
    private boolean writeDirectHidden1Boundary0(int stateBits_, DynamicObject dynamicObject, HiddenKey key, Object value) {
        DynamicObjectLibrary dylib = DYNAMIC_OBJECT_LIBRARY_.getUncached(dynamicObject);
        return WriteAttributeToDynamicObjectNode.writeDirectHidden(dynamicObject, key, value, dylib);
    }

    /**
     * Boundary for the uncached generic path when called from the HiddenKey overload. It is
     * reached only if isHiddenKey reports the key as not hidden.
     */
    @TruffleBoundary
    private boolean write1Boundary1(int stateBits_, Write1Data s3_, DynamicObject dynamicObjectCast0_, HiddenKey key, Object value) {
        Node inliningTarget = (s3_);
        DynamicObjectLibrary dylib1 = DYNAMIC_OBJECT_LIBRARY_.getUncached(dynamicObjectCast0_);
        return WriteAttributeToDynamicObjectNode.write(dynamicObjectCast0_, key, value, inliningTarget, INLINED_WRITE1_CAST_NODE_, dylib1);
    }

    /**
     * Overload for callers that already have a TruffleString key. The mask 0b111 leaves out the
     * HiddenKey bits, which cannot match here.
     */
    @Override
    @ExplodeLoop
    public boolean execute(Object dynamicObject, TruffleString key, Object value) {
        int stateBits_ = this.stateBits;
        if ((stateBits_ & (0b111)) != 0 /* is-active writeDirect(DynamicObject, TruffleString, Object, DynamicObjectLibrary) || write(DynamicObject, Object, Object, Node, CastToTruffleStringNode, DynamicObjectLibrary) || write(DynamicObject, Object, Object, Node, CastToTruffleStringNode, DynamicObjectLibrary) */ && dynamicObject instanceof DynamicObject) {
            DynamicObject dynamicObjectCast0_;
            dynamicObjectCast0_ = (DynamicObject) dynamicObject;
            if ((stateBits_ & 0b1) != 0 /* is-active writeDirect(DynamicObject, TruffleString, Object, DynamicObjectLibrary) */) {
                for (WriteDirectData s0_ = writeDirect_cache; s0_ != null; s0_ = s0_.next_) {
                    if ((s0_.dylib_.accepts((dynamicObjectCast0_)))) {
                        return WriteAttributeToDynamicObjectNode.writeDirect(dynamicObjectCast0_, key, value, s0_.dylib_);
                    }
                }
            }
            if ((stateBits_ & 0b110) != 0 /* is-active write(DynamicObject, Object, Object, Node, CastToTruffleStringNode, DynamicObjectLibrary) || write(DynamicObject, Object, Object, Node, CastToTruffleStringNode, DynamicObjectLibrary) */) {
                if ((stateBits_ & 0b10) != 0 /* is-active write(DynamicObject, Object, Object, Node, CastToTruffleStringNode, DynamicObjectLibrary) */) {
                    for (Write0Data s2_ = write0_cache; s2_ != null; s2_ = s2_.next_) {
                        // isHiddenKey is still evaluated for a TruffleString key, so a string it
                        // reports as hidden falls through to specialization.
                        if ((s2_.dylib_.accepts((dynamicObjectCast0_))) && (!(ObjectAttributeNode.isHiddenKey(key)))) {
                            Node inliningTarget = (s2_);
                            return WriteAttributeToDynamicObjectNode.write(dynamicObjectCast0_, key, value, inliningTarget, INLINED_WRITE0_CAST_NODE_, s2_.dylib_);
                        }
                    }
                }
                if ((stateBits_ & 0b100) != 0 /* is-active write(DynamicObject, Object, Object, Node, CastToTruffleStringNode, DynamicObjectLibrary) */) {
                    Write1Data s3_ = write1_cache;
                    if ((s3_ != null) && (!(ObjectAttributeNode.isHiddenKey(key)))) {
                        return write1Boundary2(stateBits_, s3_, dynamicObjectCast0_, key, value);
                    }
                }
            }
        }
        CompilerDirectives.transferToInterpreterAndInvalidate();
        return executeAndSpecialize(dynamicObject, key, value);
    }

    /**
     * Boundary for the uncached generic path reached from the TruffleString overload.
     */
    @TruffleBoundary
    private boolean write1Boundary2(int stateBits_, Write1Data s3_, DynamicObject dynamicObjectCast0_, TruffleString key, Object value) {
        Node inliningTarget = (s3_);
        DynamicObjectLibrary dylib1 = DYNAMIC_OBJECT_LIBRARY_.getUncached(dynamicObjectCast0_);
        return WriteAttributeToDynamicObjectNode.write(dynamicObjectCast0_, key, value, inliningTarget, INLINED_WRITE1_CAST_NODE_, dylib1);
    }

    /**
     * Slow path, run in the interpreter: picks the first path whose guards hold, records it in
     * stateBits and any chain, then performs the write itself. Order: string-key chain, HiddenKey
     * chain or uncached, generic chain, generic uncached.
     */
    private boolean executeAndSpecialize(Object dynamicObject, Object key, Object value) {
        int stateBits_ = this.stateBits;
        if (dynamicObject instanceof DynamicObject) {
            DynamicObject dynamicObjectCast0_;
            dynamicObjectCast0_ = (DynamicObject) dynamicObject;
            // The string-key chain grows only while neither generic path is active. Once 0b10 or
            // 0b100 is set, string keys always take the generic route.
            if (((stateBits_ & 0b110) == 0) && (key instanceof TruffleString)) {
                TruffleString keyCast0_;
                keyCast0_ = (TruffleString) key;
                WriteDirectData s0_;

                // Retry loop: a lost compare-and-set means another thread changed the chain head,
                // so the walk restarts from the fresh head.
                while (true) {
                    int count0_ = 0;
                    s0_ = WRITE_DIRECT_CACHE_UPDATER.getVolatile(this);
                    WriteDirectData s0_original = s0_;
                    // Counts entries that do not accept the object. When nothing matches, count0_
                    // equals the chain length.
                    for (;(s0_ != null) && !s0_.dylib_.accepts((dynamicObjectCast0_)); s0_ = s0_.next_) {
                        count0_++;
                    }
                    if (s0_ == null) {
                        // With a limit of 3 and three non-matching entries, no entry is added. s0_
                        // stays null and the string key falls to the generic path below.
                        if ((count0_ < (PythonOptions.getAttributeAccessInlineCacheMaxDepth()))) {
                            // The new entry becomes the head, with the old chain as its next_.
                            // insert adopts it as a child of this node.
                            s0_ = insert(new WriteDirectData(s0_original));
                            {
                                // The library is created for this specific object and adopted by
                                // the entry, so later accepts checks compare against it.
                                DynamicObjectLibrary dylib = (s0_.insert((DYNAMIC_OBJECT_LIBRARY_.create((dynamicObjectCast0_)))));
                                // A null library would make the accepts checks fail with an
                                // exception, so it is rejected here with a descriptive message.
                                Objects.requireNonNull(dylib, "Specialization 'writeDirect(DynamicObject, TruffleString, Object, DynamicObjectLibrary)' cache 'dylib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                s0_.dylib_ = dylib;
                            }
                            // On failure the new entry is discarded and the loop re-reads the
                            // head. This keeps a concurrently added entry in the chain.
                            if (!WRITE_DIRECT_CACHE_UPDATER.compareAndSet(this, s0_original, s0_)) {
                                continue;
                            }
                            // Clearing bit 0 and then setting it makes the update idempotent when
                            // the bit is already on.
                            stateBits_ = (stateBits_ & 0xfffffffe) | 0b1 /* add-active writeDirect(DynamicObject, TruffleString, Object, DynamicObjectLibrary) */;
                            stateBits = stateBits_;
                        }
                    }
                    break;
                }

                // Reached with a non-null entry either from a fresh insertion or from a concurrent
                // insertion found on retry.
                if (s0_ != null) {
                    return WriteAttributeToDynamicObjectNode.writeDirect(dynamicObjectCast0_, keyCast0_, value, s0_.dylib_);
                }
            }
            // A HiddenKey always returns from this block, through either the chain or the uncached
            // library.
            if (key instanceof HiddenKey) {
                HiddenKey keyCast1_;
                keyCast1_ = (HiddenKey) key;
                // Once the uncached HiddenKey path is active, no chain entries are added again.
                if ((stateBits_ & 0b10000) == 0 /* is-not-active writeDirectHidden(DynamicObject, HiddenKey, Object, DynamicObjectLibrary) */) {
                    WriteDirectHidden0Data s1_;

                    while (true) {
                        int count1_ = 0;
                        s1_ = WRITE_DIRECT_HIDDEN0_CACHE_UPDATER.getVolatile(this);
                        WriteDirectHidden0Data s1_original = s1_;
                        for (;(s1_ != null) && !s1_.dylib_.accepts((dynamicObjectCast0_)); s1_ = s1_.next_) {
                            count1_++;
                        }
                        if (s1_ == null) {
                            if ((count1_ < (PythonOptions.getAttributeAccessInlineCacheMaxDepth()))) {
                                s1_ = insert(new WriteDirectHidden0Data(s1_original));
                                {
                                    DynamicObjectLibrary dylib = (s1_.insert((DYNAMIC_OBJECT_LIBRARY_.create((dynamicObjectCast0_)))));
                                    Objects.requireNonNull(dylib, "Specialization 'writeDirectHidden(DynamicObject, HiddenKey, Object, DynamicObjectLibrary)' cache 'dylib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                    s1_.dylib_ = dylib;
                                }
                                if (!WRITE_DIRECT_HIDDEN0_CACHE_UPDATER.compareAndSet(this, s1_original, s1_)) {
                                    continue;
                                }
                                stateBits_ = (stateBits_ & 0xfffffff7) | 0b1000 /* add-active writeDirectHidden(DynamicObject, HiddenKey, Object, DynamicObjectLibrary) */;
                                stateBits = stateBits_;
                            }
                        }
                        break;
                    }

                    if (s1_ != null) {
                        return WriteAttributeToDynamicObjectNode.writeDirectHidden(dynamicObjectCast0_, keyCast1_, value, s1_.dylib_);
                    }
                }
                // Chain full: switch to the uncached library. The chain and bit 0b1000 are dropped
                // and 0b10000 is set; for example, 0b1000 becomes 0b10000.
                DynamicObjectLibrary dylib = null;
                dylib = DYNAMIC_OBJECT_LIBRARY_.getUncached(dynamicObjectCast0_);
                writeDirectHidden0_cache = null;
                stateBits_ = (stateBits_ & 0xfffffff7) /* remove-active writeDirectHidden(DynamicObject, HiddenKey, Object, DynamicObjectLibrary) */;
                stateBits_ = (stateBits_ & 0xffffffef) | 0b10000 /* add-active writeDirectHidden(DynamicObject, HiddenKey, Object, DynamicObjectLibrary) */;
                stateBits = stateBits_;
                return WriteAttributeToDynamicObjectNode.writeDirectHidden(dynamicObjectCast0_, keyCast1_, value, dylib);
            }
            // Filled in whenever a generic entry is found or created, and passed to write so the
            // cast node uses that entry's state.
            Node inliningTarget = null;
            // The generic chain is used only until the uncached generic path takes over.
            if ((stateBits_ & 0b100) == 0 /* is-not-active write(DynamicObject, Object, Object, Node, CastToTruffleStringNode, DynamicObjectLibrary) */) {
                Write0Data s2_;

                while (true) {
                    int count3_ = 0;
                    s2_ = WRITE0_CACHE_UPDATER.getVolatile(this);
                    Write0Data s2_original = s2_;
                    for (; s2_ != null; s2_ = s2_.next_) {
                        // A key that isHiddenKey reports as hidden never matches, so the loop
                        // counts every entry.
                        if (s2_.dylib_.accepts((dynamicObjectCast0_)) && !(ObjectAttributeNode.isHiddenKey(key))) {
                            inliningTarget = s2_;
                            break;
                        }
                        count3_++;
                    }

                    // No entry is created for a hidden key; s2_ stays null and control reaches the
                    // final checks.
                    if (s2_ == null && !(ObjectAttributeNode.isHiddenKey(key))) {
                        if (count3_ < (PythonOptions.getAttributeAccessInlineCacheMaxDepth())) {
                            s2_ = insert(new Write0Data(s2_original));
                            {
                                inliningTarget = s2_;
                                DynamicObjectLibrary dylib1 = (s2_.insert((DYNAMIC_OBJECT_LIBRARY_.create((dynamicObjectCast0_)))));
                                Objects.requireNonNull(dylib1, "Specialization 'write(DynamicObject, Object, Object, Node, CastToTruffleStringNode, DynamicObjectLibrary)' cache 'dylib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                s2_.dylib_ = dylib1;
                            }
                            if (!WRITE0_CACHE_UPDATER.compareAndSet(this, s2_original, s2_)) {
                                continue;
                            }
                            // A generic entry retires the string-key chain. The field and bit 0b1
                            // are cleared, so stateBits 0b1 becomes 0b10.
                            writeDirect_cache = null;
                            stateBits_ = (stateBits_ & 0xfffffffe) /* remove-active writeDirect(DynamicObject, TruffleString, Object, DynamicObjectLibrary) */;
                            stateBits_ = (stateBits_ & 0xfffffffb) | 0b10 /* add-active write(DynamicObject, Object, Object, Node, CastToTruffleStringNode, DynamicObjectLibrary) */;
                            stateBits = stateBits_;
                        }
                    }
                    break;
                }

                if (s2_ != null) {
                    return WriteAttributeToDynamicObjectNode.write(dynamicObjectCast0_, key, value, inliningTarget, INLINED_WRITE0_CAST_NODE_, s2_.dylib_);
                }
            }
            DynamicObjectLibrary dylib1_ = null;
            Node inliningTarget1_ = null;
            // Widest path for non-hidden keys, used after the generic chain reaches its limit.
            if (!(ObjectAttributeNode.isHiddenKey(key))) {
                Write1Data s3 = (insert(new Write1Data()));

                {
                    inliningTarget1_ = (s3);
                    dylib1_ = DYNAMIC_OBJECT_LIBRARY_.getUncached(dynamicObjectCast0_);
                }
                // Makes the entry's initialization visible before the plain store of write1_cache,
                // which the fast paths read without synchronization.
                VarHandle.storeStoreFence();
                write1_cache = s3;
                // Both narrower chains are dropped, so their entries can no longer be reached.
                writeDirect_cache = null;
                write0_cache = null;
                // Example: 0b1011 masked with 0xfffffffc gives 0b1000, and OR with 0b100 gives
                // 0b1100.
                stateBits_ = (stateBits_ & 0xfffffffc) /* remove-active writeDirect(DynamicObject, TruffleString, Object, DynamicObjectLibrary), write(DynamicObject, Object, Object, Node, CastToTruffleStringNode, DynamicObjectLibrary) */;
                stateBits_ = (stateBits_ & 0xfffffffb) | 0b100 /* add-active write(DynamicObject, Object, Object, Node, CastToTruffleStringNode, DynamicObjectLibrary) */;
                stateBits = stateBits_;
                return WriteAttributeToDynamicObjectNode.write(dynamicObjectCast0_, key, value, inliningTarget1_, INLINED_WRITE1_CAST_NODE_, dylib1_);
            }
        }
        // Thrown when the first argument is not a DynamicObject, or when isHiddenKey reports
        // hidden for a key that is not a HiddenKey. The three nulls mean no argument came from a
        // child node.
        throw new UnsupportedSpecializationException(this, new Node[] {null, null, null}, dynamicObject, key, value);
    }

    /**
     * Reports tree cost for tooling, based on stateBits and chain lengths.
     */
    @Override
    public NodeCost getCost() {
        int s = stateBits;
        if (s == 0) {
            return NodeCost.UNINITIALIZED;
        } else if ((s & (s - 1)) == 0) {
            WriteDirectData s0_ = this.writeDirect_cache;
            WriteDirectHidden0Data s1_ = this.writeDirectHidden0_cache;
            Write0Data s2_ = this.write0_cache;
            if (((s0_ == null || s0_.next_ == null)
                            && (s1_ == null || s1_.next_ == null)
                            && (s2_ == null || s2_.next_ == null))) {
                // Monomorphic only when a single path is active and no chain has more than one
                // entry.
                return NodeCost.MONOMORPHIC;
            }
        }
        return NodeCost.POLYMORPHIC;
    }

    /**
     * Creates a new uninitialized node.
     */
    @NeverDefault
    public static WriteAttributeToDynamicObjectNode create() {
        // Each call yields a fresh node with zero state and no cached entries.
        return new WriteAttributeToDynamicObjectNodeGen();
    }

    @NeverDefault
    public static WriteAttributeToDynamicObjectNode getUncached() {
        // Always returns the same shared instance.
        return UNCACHED;
    }

    /**
     * Variant used where no node tree is available. It handles the same key kinds with uncached
     * libraries and the uncached cast node, and it never specializes.
     */
    @GeneratedBy(WriteAttributeToDynamicObjectNode.class)
    @DenyReplace
    @SuppressWarnings({"javadoc", "unused"})
    private static final class Uncached extends WriteAttributeToDynamicObjectNode {

        @Override
        @TruffleBoundary
        public boolean execute(Object dynamicObject, Object key, Object value) {
            if (dynamicObject instanceof DynamicObject) {
                DynamicObject dynamicObjectCast0_ = (DynamicObject) dynamicObject;
                // HiddenKey instances are checked first, mirroring the order of the specializing
                // node.
                if (key instanceof HiddenKey) {
                    HiddenKey keyCast1_ = (HiddenKey) key;
                    {
                        DynamicObjectLibrary dylib = DYNAMIC_OBJECT_LIBRARY_.getUncached(dynamicObjectCast0_);
                        return WriteAttributeToDynamicObjectNode.writeDirectHidden(dynamicObjectCast0_, keyCast1_, value, dylib);
                    }
                }
                // Other keys go to write unless isHiddenKey reports them hidden; in that case the
                // call falls through to the throw.
                if (!(ObjectAttributeNode.isHiddenKey(key))) {
                    {
                        // The singleton itself is the inlining target; the uncached cast node
                        // keeps no state in it.
                        Node inliningTarget = (this);
                        DynamicObjectLibrary dylib1 = DYNAMIC_OBJECT_LIBRARY_.getUncached(dynamicObjectCast0_);
                        return WriteAttributeToDynamicObjectNode.write(dynamicObjectCast0_, key, value, inliningTarget, CastToTruffleStringNode.getUncached(), dylib1);
                    }
                }
            }
            throw new UnsupportedSpecializationException(this, new Node[] {null, null, null}, dynamicObject, key, value);
        }

        @Override
        @TruffleBoundary
        public boolean execute(Object dynamicObject, HiddenKey key, Object value) {
            // Any DynamicObject with a HiddenKey takes the uncached hidden write; anything else
            // throws.
            if (dynamicObject instanceof DynamicObject) {
                DynamicObject dynamicObjectCast0_ = (DynamicObject) dynamicObject;
                {
                    DynamicObjectLibrary dylib = DYNAMIC_OBJECT_LIBRARY_.getUncached(dynamicObjectCast0_);
                    return WriteAttributeToDynamicObjectNode.writeDirectHidden(dynamicObjectCast0_, key, value, dylib);
                }
            }
            throw new UnsupportedSpecializationException(this, new Node[] {null, null, null}, dynamicObject, key, value);
        }

        @Override
        @TruffleBoundary
        public boolean execute(Object dynamicObject, TruffleString key, Object value) {
            if (dynamicObject instanceof DynamicObject) {
                DynamicObject dynamicObjectCast0_ = (DynamicObject) dynamicObject;
                // A TruffleString key still goes through isHiddenKey before the generic write.
                if (!(ObjectAttributeNode.isHiddenKey(key))) {
                    {
                        Node inliningTarget = (this);
                        DynamicObjectLibrary dylib1 = DYNAMIC_OBJECT_LIBRARY_.getUncached(dynamicObjectCast0_);
                        return WriteAttributeToDynamicObjectNode.write(dynamicObjectCast0_, key, value, inliningTarget, CastToTruffleStringNode.getUncached(), dylib1);
                    }
                }
            }
            throw new UnsupportedSpecializationException(this, new Node[] {null, null, null}, dynamicObject, key, value);
        }

        // Returning false keeps the shared instance from being adopted into any node tree.
        @Override
        public boolean isAdoptable() {
            return false;
        }

        @Override
        public NodeCost getCost() {
            // Reported as megamorphic because it handles every object with an uncached library.
            return NodeCost.MEGAMORPHIC;
        }
    }

    /**
     * Entry of the generic chain. It pairs a per-object library with the inlined cast node's
     * state, and it is linked through next_.
     */
    @GeneratedBy(WriteAttributeToDynamicObjectNode.class)
    @DenyReplace
    private static final class Write0Data extends Node implements DSLSupport.SpecializationDataNode {

        @Child Write0Data next_;
        @Child DynamicObjectLibrary dylib_;
        /**
         * Accessed only through the StateField created in the outer class; the inlined cast node
         * owns 8 bits of it.
         */
        @CompilationFinal @UnsafeAccessedField private int write0_state_0_;
        /**
         * Reference slots for the inlined cast node, reached through ReferenceField updaters
         * rather than by name.
         */
        @Child @UnsafeAccessedField private Node write0_castNode__field1_;
        @Child @UnsafeAccessedField private Node write0_castNode__field2_;
        @Child @UnsafeAccessedField private Node write0_castNode__field3_;

        Write0Data(Write0Data next_) {
            this.next_ = next_;
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.NONE;
        }

        /**
         * Lets the outer class build field updaters for this class's private fields.
         */
        private static MethodHandles.Lookup lookup_() {
            return MethodHandles.lookup();
        }

    }

    /**
     * Sole entry of the uncached generic path. It holds no library or link, only the inlined cast
     * node's storage.
     */
    @GeneratedBy(WriteAttributeToDynamicObjectNode.class)
    @DenyReplace
    private static final class Write1Data extends Node implements DSLSupport.SpecializationDataNode {

        @CompilationFinal @UnsafeAccessedField private int write1_state_0_;
        @Child @UnsafeAccessedField private Node write1_castNode__field1_;
        @Child @UnsafeAccessedField private Node write1_castNode__field2_;
        @Child @UnsafeAccessedField private Node write1_castNode__field3_;

        Write1Data() {
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.NONE;
        }

        /**
         * Supplies access to the private fields for the updaters built in the outer class.
         */
        private static MethodHandles.Lookup lookup_() {
            return MethodHandles.lookup();
        }

    }

    /**
     * Entry of the string-key chain: a library specialized to one object, plus a link to the next
     * entry.
     */
    @GeneratedBy(WriteAttributeToDynamicObjectNode.class)
    @DenyReplace
    private static final class WriteDirectData extends Node implements DSLSupport.SpecializationDataNode {

        @Child WriteDirectData next_;
        @Child DynamicObjectLibrary dylib_;

        WriteDirectData(WriteDirectData next_) {
            this.next_ = next_;
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.NONE;
        }

    }

    /**
     * Entry of the HiddenKey chain, with the same layout as the string-key entries.
     */
    @GeneratedBy(WriteAttributeToDynamicObjectNode.class)
    @DenyReplace
    private static final class WriteDirectHidden0Data extends Node implements DSLSupport.SpecializationDataNode {

        @Child WriteDirectHidden0Data next_;
        @Child DynamicObjectLibrary dylib_;

        WriteDirectHidden0Data(WriteDirectHidden0Data next_) {
            this.next_ = next_;
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.NONE;
        }

    }

}
