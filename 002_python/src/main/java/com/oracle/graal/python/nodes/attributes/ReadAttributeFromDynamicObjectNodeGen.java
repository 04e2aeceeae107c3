/*
 * Reads an attribute from a Truffle DynamicObject by key, choosing among several cached strategies
 * and moving from the most specific to the most general as new receivers and keys are seen. The
 * three execute entry points share one bit set, state_0_, that records which strategies are
 * active. Each entry point checks the active strategies in a fixed order and, when none matches,
 * falls to executeAndSpecialize, which installs or replaces cache entries and performs the read.
 * For a TruffleString key on a long-lived object in a single context, the value of a property
 * whose location is assumed final is cached with its shape and two assumptions, so the read can
 * fold to a constant until an assumption is invalidated. Other keys go through per-receiver
 * DynamicObjectLibrary chains bounded by an option, and finally through uncached libraries behind
 * a TruffleBoundary, which the stateless Uncached variant also uses.
 */
package com.oracle.graal.python.nodes.attributes;

import com.oracle.graal.python.nodes.util.CastToTruffleStringNode;
import com.oracle.graal.python.nodes.util.CastToTruffleStringNodeGen;
import com.oracle.graal.python.runtime.PythonOptions;
import com.oracle.truffle.api.Assumption;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.InlineSupport.InlineTarget;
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
import com.oracle.truffle.api.object.Location;
import com.oracle.truffle.api.object.Property;
import com.oracle.truffle.api.object.Shape;
import com.oracle.truffle.api.strings.TruffleString;
import com.oracle.truffle.api.utilities.TruffleWeakReference;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

/**
 * Cached node whose fields hold per-strategy cache data; instances come only from create(), since
 * the constructor is private, and its state only grows toward more general strategies except when
 * an invalidated final-value entry is removed.
 */
@GeneratedBy(ReadAttributeFromDynamicObjectNode.class)
@SuppressWarnings({"unused", "javadoc", "hiding", "cast", "unchecked", "rawtypes", "this-escape"})
public final class ReadAttributeFromDynamicObjectNodeGen extends ReadAttributeFromDynamicObjectNode {

    // Accessor for the int state field inside Read0Data, so the inlined cast node keeps its bits
    // in each chain entry rather than on this node; the next line does the same for Read1Data.
    private static final InlineSupport.StateField READ0__READ_ATTRIBUTE_FROM_DYNAMIC_OBJECT_NODE_READ0_STATE_0_UPDATER = InlineSupport.StateField.create(Read0Data.lookup_(), "read0_state_0_");
    private static final InlineSupport.StateField READ1__READ_ATTRIBUTE_FROM_DYNAMIC_OBJECT_NODE_READ1_STATE_0_UPDATER = InlineSupport.StateField.create(Read1Data.lookup_(), "read1_state_0_");
    // Reference updaters for the cache slots below; executeAndSpecialize reads the slots with
    // getVolatile and publishes new heads with compareAndSet, so two threads specializing at once
    // do not lose an entry: the loser's compareAndSet fails and it rebuilds from the fresh head.
    static final InlineSupport.ReferenceField<ReadFinalAttrData> READ_FINAL_ATTR_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "readFinalAttr_cache", ReadFinalAttrData.class);
    static final InlineSupport.ReferenceField<ReadFinalPrimitiveAttrData> READ_FINAL_PRIMITIVE_ATTR_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "readFinalPrimitiveAttr_cache", ReadFinalPrimitiveAttrData.class);
    static final InlineSupport.ReferenceField<ReadDirectData> READ_DIRECT_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "readDirect_cache", ReadDirectData.class);
    static final InlineSupport.ReferenceField<ReadDirectHidden0Data> READ_DIRECT_HIDDEN0_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "readDirectHidden0_cache", ReadDirectHidden0Data.class);
    static final InlineSupport.ReferenceField<Read0Data> READ0_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "read0_cache", Read0Data.class);

    // CastToTruffleStringNode inlined into Read0Data: it uses bits 0 to 8 of read0_state_0_ plus
    // the three read0_castNode fields of whichever Read0Data entry is passed as inliningTarget, so
    // this one static instance serves every entry in the chain.
    @SuppressWarnings("static-method")
    private static final CastToTruffleStringNode INLINED_READ0_CAST_NODE_ = CastToTruffleStringNodeGen.inline(InlineTarget.create(CastToTruffleStringNode.class, READ0__READ_ATTRIBUTE_FROM_DYNAMIC_OBJECT_NODE_READ0_STATE_0_UPDATER.subUpdater(0, 8), InlineSupport.ReferenceField.create(Read0Data.lookup_(), "read0_castNode__field1_", Node.class), InlineSupport.ReferenceField.create(Read0Data.lookup_(), "read0_castNode__field2_", Node.class), InlineSupport.ReferenceField.create(Read0Data.lookup_(), "read0_castNode__field3_", Node.class)));

    // Same inlined cast node, but its state lives in the single Read1Data held by read1_cache; the
    // uncached read path passes that entry as inliningTarget.
    @SuppressWarnings("static-method")
    private static final CastToTruffleStringNode INLINED_READ1_CAST_NODE_ = CastToTruffleStringNodeGen.inline(InlineTarget.create(CastToTruffleStringNode.class, READ1__READ_ATTRIBUTE_FROM_DYNAMIC_OBJECT_NODE_READ1_STATE_0_UPDATER.subUpdater(0, 8), InlineSupport.ReferenceField.create(Read1Data.lookup_(), "read1_castNode__field1_", Node.class), InlineSupport.ReferenceField.create(Read1Data.lookup_(), "read1_castNode__field2_", Node.class), InlineSupport.ReferenceField.create(Read1Data.lookup_(), "read1_castNode__field3_", Node.class)));

    // Shared stateless instance handed out by getUncached.
    private static final Uncached UNCACHED = new Uncached();

    // Library factory used two ways: create(receiver) yields a library specialized to that
    // receiver's layout for the cached chains, and getUncached(receiver) yields a general one for
    // the uncached strategies.
    private static final LibraryFactory<DynamicObjectLibrary> DYNAMIC_OBJECT_LIBRARY_ = LibraryFactory.resolve(DynamicObjectLibrary.class);

    // Bit set of active strategies: 0x1 final non-primitive value, 0x2 readDirect chain, 0x4
    // cached read chain, 0x8 uncached read, 0x10 final primitive value, 0x20 cached hidden-key
    // chain, 0x40 uncached hidden-key read. Zero means nothing is specialized yet. Mask 0x13
    // covers the three TruffleString-only strategies and 0x6c the four that accept any key.
    @CompilationFinal private int state_0_;
    // Holds at most one entry, because the cache limit for both final-value strategies is 1;
    // CompilationFinal lets compiled code treat the entry and its fields as constants.
    @CompilationFinal @UnsafeAccessedField private ReadFinalAttrData readFinalAttr_cache;
    @CompilationFinal @UnsafeAccessedField private ReadFinalPrimitiveAttrData readFinalPrimitiveAttr_cache;
    // Linked chains of entries, newest first, each holding a library created for one receiver;
    // their length is capped by PythonOptions.getAttributeAccessInlineCacheMaxDepth(). These are
    // Child fields so the entries belong to the node tree.
    @Child @UnsafeAccessedField private ReadDirectData readDirect_cache;
    @Child @UnsafeAccessedField private ReadDirectHidden0Data readDirectHidden0_cache;
    @Child @UnsafeAccessedField private Read0Data read0_cache;
    // Set once when the uncached read strategy is installed; it never forms a chain and only
    // carries the inlined cast node's state.
    @Child private Read1Data read1_cache;

    private ReadAttributeFromDynamicObjectNodeGen() {
    }

    // Fast path for a key of any static type. The order matters because the first matching branch
    // returns: final-value caches before library chains, and hidden-key strategies before the
    // plain read. A zero state, a non-DynamicObject receiver, or a miss in every active strategy
    // deoptimizes and specializes.
    @Override
    @ExplodeLoop
    public Object execute(Object obj, Object key) {
        // Reads the state once into a local so every check in this call sees the same snapshot,
        // and compiled code can fold the bit tests.
        int state_0 = state_0_;
        if (state_0 != 0) {
            if (obj instanceof DynamicObject) {
                DynamicObject objCast = (DynamicObject) obj;
                // The TruffleString-only strategies are skipped unless the key really is a
                // TruffleString; other keys go straight to the hidden-key and generic branches
                // below.
                if ((state_0 & 0x13) != 0 /* is-active readFinalAttr(DynamicObject, TruffleString, TruffleString, DynamicObject, Shape, Location, Assumption, Object) || readFinalPrimitiveAttr(DynamicObject, TruffleString, TruffleString, DynamicObject, Shape, Location, Assumption, Object) || readDirect(DynamicObject, TruffleString, DynamicObjectLibrary) */ && key instanceof TruffleString) {
                    TruffleString keyCast_ = (TruffleString) key;
                    if ((state_0 & 0x1) != 0 /* is-active readFinalAttr(DynamicObject, TruffleString, TruffleString, DynamicObject, Shape, Location, Assumption, Object) */) {
                        ReadFinalAttrData s0_ = readFinalAttr_cache;
                        if (s0_ != null) {
                            // Both assumptions, the shape's validity and the location's finality,
                            // must still hold; if either was invalidated the entry can never match
                            // again, so it is removed and the node respecializes instead of
                            // falling through.
                            if (Assumption.isValidAssumption(s0_.assumption0_) && Assumption.isValidAssumption(s0_.assumption1_)) {
                                // The cached object is held weakly; if it was collected, get()
                                // yields null and the identity guard below fails.
                                DynamicObject cachedObjectGen__ = (DynamicObject) s0_.weakCachedObjectGen__.get();
                                assert DSLSupport.assertIdempotence(isSingleContext());
                                // Guards: same object by identity, still long-lived, same key by
                                // identity, unchanged shape, and the location still assumed final.
                                // If any fails while the assumptions hold, execution falls through
                                // to the next active strategy rather than respecializing.
                                if ((cachedObjectGen__ != null && objCast == cachedObjectGen__) && isLongLivedObject(cachedObjectGen__) && (keyCast_ == s0_.cachedKey_) && (objCast.getShape() == s0_.cachedShape_) && ReadAttributeFromDynamicObjectNode.locationIsAssumedFinal(s0_.loc_)) {
                                    // The value is also held weakly, so a collected value, or one
                                    // that is now primitive, falls through instead of being
                                    // returned.
                                    Object value = s0_.weakValueGen__.get();
                                    if (value != null && !isPrimitive(value)) {
                                        return readFinalAttr(objCast, keyCast_, s0_.cachedKey_, cachedObjectGen__, s0_.cachedShape_, s0_.loc_, s0_.propertyAssumption_, value);
                                    }
                                }
                            } else {
                                // The compiled code relied on the now-invalid assumption, so it is
                                // discarded before the cache is changed.
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                removeReadFinalAttr_(s0_);
                                return executeAndSpecialize(obj, key);
                            }
                        }
                    }
                    // Same guards as the non-primitive case, but the primitive value is held
                    // strongly in value_ and needs no null or type check on each hit.
                    if ((state_0 & 0x10) != 0 /* is-active readFinalPrimitiveAttr(DynamicObject, TruffleString, TruffleString, DynamicObject, Shape, Location, Assumption, Object) */) {
                        ReadFinalPrimitiveAttrData s1_ = readFinalPrimitiveAttr_cache;
                        if (s1_ != null) {
                            if (Assumption.isValidAssumption(s1_.assumption0_) && Assumption.isValidAssumption(s1_.assumption1_)) {
                                DynamicObject cachedObjectGen__ = (DynamicObject) s1_.weakCachedObjectGen__.get();
                                assert DSLSupport.assertIdempotence(isSingleContext());
                                if ((cachedObjectGen__ != null && objCast == cachedObjectGen__) && isLongLivedObject(cachedObjectGen__) && (keyCast_ == s1_.cachedKey_) && (objCast.getShape() == s1_.cachedShape_) && ReadAttributeFromDynamicObjectNode.locationIsAssumedFinal(s1_.loc_)) {
                                    // Only asserted here, since executeAndSpecialize stores value_
                                    // only after isPrimitive accepted it.
                                    assert DSLSupport.assertIdempotence(ReadAttributeFromDynamicObjectNode.isPrimitive(s1_.value_));
                                    return readFinalPrimitiveAttr(objCast, keyCast_, s1_.cachedKey_, cachedObjectGen__, s1_.cachedShape_, s1_.loc_, s1_.propertyAssumption_, s1_.value_);
                                }
                            } else {
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                removeReadFinalPrimitiveAttr_(s1_);
                                return executeAndSpecialize(obj, key);
                            }
                        }
                    }
                    // Walks the chain until a library accepts this receiver; because the chain is
                    // bounded, ExplodeLoop can unroll it in compiled code.
                    if ((state_0 & 0x2) != 0 /* is-active readDirect(DynamicObject, TruffleString, DynamicObjectLibrary) */) {
                        ReadDirectData s2_ = readDirect_cache;
                        // If no entry accepts, the loop ends and control moves on to the any-key
                        // strategies, which may still serve the key.
                        while (s2_ != null) {
                            if ((s2_.dylib_.accepts(objCast))) {
                                return readDirect(objCast, keyCast_, s2_.dylib_);
                            }
                            s2_ = s2_.next_;
                        }
                    }
                }
                // Strategies that accept any key type; they are reached also by TruffleString keys
                // that none of the strategies above served.
                if ((state_0 & 0x6c) != 0 /* is-active readDirectHidden(DynamicObject, Object, DynamicObjectLibrary) || readDirectHidden(DynamicObject, Object, DynamicObjectLibrary) || read(DynamicObject, Object, Node, CastToTruffleStringNode, DynamicObjectLibrary) || read(DynamicObject, Object, Node, CastToTruffleStringNode, DynamicObjectLibrary) */) {
                    if ((state_0 & 0x20) != 0 /* is-active readDirectHidden(DynamicObject, Object, DynamicObjectLibrary) */) {
                        ReadDirectHidden0Data s3_ = readDirectHidden0_cache;
                        while (s3_ != null) {
                            // Entries are chosen by receiver acceptance, and the hidden-key guard
                            // is evaluated per entry because this entry point takes keys of any
                            // type.
                            if ((s3_.dylib_.accepts(objCast)) && (isHiddenKey(key))) {
                                return readDirectHidden(objCast, key, s3_.dylib_);
                            }
                            s3_ = s3_.next_;
                        }
                    }
                    // The uncached hidden-key strategy has no entries; it only needs a hidden key
                    // and does the lookup behind a boundary.
                    if ((state_0 & 0x40) != 0 /* is-active readDirectHidden(DynamicObject, Object, DynamicObjectLibrary) */ && (isHiddenKey(key))) {
                        return readDirectHiddenBoundary(state_0, objCast, key);
                    }
                    if ((state_0 & 0x4) != 0 /* is-active read(DynamicObject, Object, Node, CastToTruffleStringNode, DynamicObjectLibrary) */) {
                        Read0Data s4_ = read0_cache;
                        while (s4_ != null) {
                            // Plain read entries require a non-hidden key; the matching entry is
                            // passed as inliningTarget so the inlined cast node uses that entry's
                            // own state fields.
                            if ((s4_.dylib_.accepts(objCast)) && !(isHiddenKey(key))) {
                                Node inliningTarget = s4_;
                                return read(objCast, key, inliningTarget, INLINED_READ0_CAST_NODE_, s4_.dylib_);
                            }
                            s4_ = s4_.next_;
                        }
                    }
                    // Once the uncached read is active, read1_cache is set and every non-hidden
                    // key is served behind a boundary with an uncached library.
                    if ((state_0 & 0x8) != 0 /* is-active read(DynamicObject, Object, Node, CastToTruffleStringNode, DynamicObjectLibrary) */) {
                        Read1Data s5_ = read1_cache;
                        if (s5_ != null) {
                            if (!(isHiddenKey(key))) {
                                return read1Boundary(state_0, s5_, objCast, key);
                            }
                        }
                    }
                }
            }
        }
        // Reached when the state is zero, the receiver is not a DynamicObject, or no active
        // strategy matched; compiled code is invalidated before the node is changed.
        CompilerDirectives.transferToInterpreterAndInvalidate();
        return executeAndSpecialize(obj, key);
    }

    // Keeps the uncached library lookup and the hidden-key read out of compiled code, so the
    // megamorphic path does not grow the compiled method.
    @TruffleBoundary
    private Object readDirectHiddenBoundary(int state_0, DynamicObject obj, Object key) {
        DynamicObjectLibrary dylib = (DynamicObjectLibrary) DYNAMIC_OBJECT_LIBRARY_.getUncached(obj);
        return readDirectHidden(obj, key, dylib);
    }

    // Boundary for the uncached plain read; the Read1Data entry serves as inliningTarget, so the
    // inlined cast node stores its state in read1_cache.
    @TruffleBoundary
    private Object read1Boundary(int state_0, Read1Data s5_, DynamicObject obj, Object key) {
        Node inliningTarget = s5_;
        DynamicObjectLibrary read1Dylib = (DynamicObjectLibrary) DYNAMIC_OBJECT_LIBRARY_.getUncached(obj);
        return read(obj, key, inliningTarget, INLINED_READ1_CAST_NODE_, read1Dylib);
    }

    // Entry point when the key is statically a HiddenKey: the TruffleString-only strategies cannot
    // match, so only the any-key strategies are checked and everything else falls to the shared
    // executeAndSpecialize.
    @Override
    @ExplodeLoop
    public Object execute(Object obj, HiddenKey key) {
        int state_0 = state_0_;
        // With only TruffleString strategies active, for example state 0x1, nothing here applies
        // and the call goes to specialization, which then adds a strategy for this key.
        if ((state_0 & 0x6c) != 0) {
            if (obj instanceof DynamicObject) {
                DynamicObject objCast1 = (DynamicObject) obj;
                if ((state_0 & 0x20) != 0 /* is-active readDirectHidden(DynamicObject, Object, DynamicObjectLibrary) */) {
                    ReadDirectHidden0Data s3_ = readDirectHidden0_cache;
                    while (s3_ != null) {
                        // The hidden-key guard stays per entry, exactly as in the Object overload,
                        // since the same chain serves all three entry points.
                        if ((s3_.dylib_.accepts(objCast1)) && (isHiddenKey(key))) {
                            return readDirectHidden(objCast1, key, s3_.dylib_);
                        }
                        s3_ = s3_.next_;
                    }
                }
                if ((state_0 & 0x40) != 0 /* is-active readDirectHidden(DynamicObject, Object, DynamicObjectLibrary) */ && (isHiddenKey(key))) {
                    return readDirectHiddenBoundary(state_0, objCast1, key);
                }
                // Plain read entries are still consulted here; their non-hidden guard decides
                // whether this HiddenKey can use them.
                if ((state_0 & 0x4) != 0 /* is-active read(DynamicObject, Object, Node, CastToTruffleStringNode, DynamicObjectLibrary) */) {
                    Read0Data s4_ = read0_cache;
                    while (s4_ != null) {
                        if ((s4_.dylib_.accepts(objCast1)) && !(isHiddenKey(key))) {
                            Node inliningTarget = s4_;
                            return read(objCast1, key, inliningTarget, INLINED_READ0_CAST_NODE_, s4_.dylib_);
                        }
                        s4_ = s4_.next_;
                    }
                }
                if ((state_0 & 0x8) != 0 /* is-active read(DynamicObject, Object, Node, CastToTruffleStringNode, DynamicObjectLibrary) */) {
                    Read1Data s5_ = read1_cache;
                    if (s5_ != null) {
                        if (!(isHiddenKey(key))) {
                            return read1Boundary(state_0, s5_, objCast1, key);
                        }
                    }
                }
            }
        }
        // Every miss takes the slow path with the key passed as Object, so one
        // executeAndSpecialize serves all overloads.
        CompilerDirectives.transferToInterpreterAndInvalidate();
        return executeAndSpecialize(obj, key);
    }

    // HiddenKey overload of the hidden-key boundary; same behaviour as the Object version.
    @TruffleBoundary
    private Object readDirectHiddenBoundary(int state_0, DynamicObject obj, HiddenKey key) {
        DynamicObjectLibrary dylib = (DynamicObjectLibrary) DYNAMIC_OBJECT_LIBRARY_.getUncached(obj);
        return readDirectHidden(obj, key, dylib);
    }

    // HiddenKey overload of the uncached read boundary; the Read1Data entry again serves as
    // inliningTarget.
    @TruffleBoundary
    private Object read1Boundary(int state_0, Read1Data s5_, DynamicObject obj, HiddenKey key) {
        Node inliningTarget = s5_;
        DynamicObjectLibrary read1Dylib = (DynamicObjectLibrary) DYNAMIC_OBJECT_LIBRARY_.getUncached(obj);
        return read(obj, key, inliningTarget, INLINED_READ1_CAST_NODE_, read1Dylib);
    }

    // Entry point for a statically typed TruffleString key: the same checks in the same order as
    // the Object overload, minus the key type test, while the any-key branches still evaluate
    // isHiddenKey on the string.
    @Override
    @ExplodeLoop
    public Object execute(Object obj, TruffleString key) {
        int state_0 = state_0_;
        if (state_0 != 0) {
            if (obj instanceof DynamicObject) {
                DynamicObject objCast2 = (DynamicObject) obj;
                // No cast is needed because the key is already a TruffleString, so only the state
                // bits gate these three strategies.
                if ((state_0 & 0x13) != 0) {
                    if ((state_0 & 0x1) != 0 /* is-active readFinalAttr(DynamicObject, TruffleString, TruffleString, DynamicObject, Shape, Location, Assumption, Object) */) {
                        ReadFinalAttrData s0_ = readFinalAttr_cache;
                        if (s0_ != null) {
                            if (Assumption.isValidAssumption(s0_.assumption0_) && Assumption.isValidAssumption(s0_.assumption1_)) {
                                DynamicObject cachedObjectGen__ = (DynamicObject) s0_.weakCachedObjectGen__.get();
                                assert DSLSupport.assertIdempotence(isSingleContext());
                                // Key identity against cachedKey_ is a reference comparison, so an
                                // equal but distinct TruffleString does not match and falls
                                // through to the library chains.
                                if ((cachedObjectGen__ != null && objCast2 == cachedObjectGen__) && isLongLivedObject(cachedObjectGen__) && (key == s0_.cachedKey_) && (objCast2.getShape() == s0_.cachedShape_) && ReadAttributeFromDynamicObjectNode.locationIsAssumedFinal(s0_.loc_)) {
                                    Object value = s0_.weakValueGen__.get();
                                    if (value != null && !isPrimitive(value)) {
                                        return readFinalAttr(objCast2, key, s0_.cachedKey_, cachedObjectGen__, s0_.cachedShape_, s0_.loc_, s0_.propertyAssumption_, value);
                                    }
                                }
                            } else {
                                // As in the Object overload, an invalidated assumption removes the
                                // entry and respecializes rather than falling through.
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                removeReadFinalAttr_(s0_);
                                return executeAndSpecialize(obj, key);
                            }
                        }
                    }
                    if ((state_0 & 0x10) != 0 /* is-active readFinalPrimitiveAttr(DynamicObject, TruffleString, TruffleString, DynamicObject, Shape, Location, Assumption, Object) */) {
                        ReadFinalPrimitiveAttrData s1_ = readFinalPrimitiveAttr_cache;
                        if (s1_ != null) {
                            if (Assumption.isValidAssumption(s1_.assumption0_) && Assumption.isValidAssumption(s1_.assumption1_)) {
                                DynamicObject cachedObjectGen__ = (DynamicObject) s1_.weakCachedObjectGen__.get();
                                assert DSLSupport.assertIdempotence(isSingleContext());
                                if ((cachedObjectGen__ != null && objCast2 == cachedObjectGen__) && isLongLivedObject(cachedObjectGen__) && (key == s1_.cachedKey_) && (objCast2.getShape() == s1_.cachedShape_) && ReadAttributeFromDynamicObjectNode.locationIsAssumedFinal(s1_.loc_)) {
                                    assert DSLSupport.assertIdempotence(ReadAttributeFromDynamicObjectNode.isPrimitive(s1_.value_));
                                    return readFinalPrimitiveAttr(objCast2, key, s1_.cachedKey_, cachedObjectGen__, s1_.cachedShape_, s1_.loc_, s1_.propertyAssumption_, s1_.value_);
                                }
                            } else {
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                removeReadFinalPrimitiveAttr_(s1_);
                                return executeAndSpecialize(obj, key);
                            }
                        }
                    }
                    // The readDirect chain is checked after both final-value caches, so a receiver
                    // that matches a final entry never touches the library.
                    if ((state_0 & 0x2) != 0 /* is-active readDirect(DynamicObject, TruffleString, DynamicObjectLibrary) */) {
                        ReadDirectData s2_ = readDirect_cache;
                        while (s2_ != null) {
                            if ((s2_.dylib_.accepts(objCast2))) {
                                return readDirect(objCast2, key, s2_.dylib_);
                            }
                            s2_ = s2_.next_;
                        }
                    }
                }
                if ((state_0 & 0x6c) != 0 /* is-active readDirectHidden(DynamicObject, Object, DynamicObjectLibrary) || readDirectHidden(DynamicObject, Object, DynamicObjectLibrary) || read(DynamicObject, Object, Node, CastToTruffleStringNode, DynamicObjectLibrary) || read(DynamicObject, Object, Node, CastToTruffleStringNode, DynamicObjectLibrary) */) {
                    if ((state_0 & 0x20) != 0 /* is-active readDirectHidden(DynamicObject, Object, DynamicObjectLibrary) */) {
                        ReadDirectHidden0Data s3_ = readDirectHidden0_cache;
                        while (s3_ != null) {
                            if ((s3_.dylib_.accepts(objCast2)) && (isHiddenKey(key))) {
                                return readDirectHidden(objCast2, key, s3_.dylib_);
                            }
                            s3_ = s3_.next_;
                        }
                    }
                    // Hidden-key strategies are still checked for TruffleString keys; isHiddenKey
                    // decides whether they apply.
                    if ((state_0 & 0x40) != 0 /* is-active readDirectHidden(DynamicObject, Object, DynamicObjectLibrary) */ && (isHiddenKey(key))) {
                        return readDirectHiddenBoundary(state_0, objCast2, key);
                    }
                    if ((state_0 & 0x4) != 0 /* is-active read(DynamicObject, Object, Node, CastToTruffleStringNode, DynamicObjectLibrary) */) {
                        Read0Data s4_ = read0_cache;
                        while (s4_ != null) {
                            if ((s4_.dylib_.accepts(objCast2)) && !(isHiddenKey(key))) {
                                Node inliningTarget = s4_;
                                return read(objCast2, key, inliningTarget, INLINED_READ0_CAST_NODE_, s4_.dylib_);
                            }
                            s4_ = s4_.next_;
                        }
                    }
                    if ((state_0 & 0x8) != 0 /* is-active read(DynamicObject, Object, Node, CastToTruffleStringNode, DynamicObjectLibrary) */) {
                        Read1Data s5_ = read1_cache;
                        if (s5_ != null) {
                            if (!(isHiddenKey(key))) {
                                return read1Boundary(state_0, s5_, objCast2, key);
                            }
                        }
                    }
                }
            }
        }
        // Miss path shared with the other overloads.
        CompilerDirectives.transferToInterpreterAndInvalidate();
        return executeAndSpecialize(obj, key);
    }

    // TruffleString overload of the hidden-key boundary.
    @TruffleBoundary
    private Object readDirectHiddenBoundary(int state_0, DynamicObject obj, TruffleString key) {
        DynamicObjectLibrary dylib = (DynamicObjectLibrary) DYNAMIC_OBJECT_LIBRARY_.getUncached(obj);
        return readDirectHidden(obj, key, dylib);
    }

    // TruffleString overload of the uncached read boundary.
    @TruffleBoundary
    private Object read1Boundary(int state_0, Read1Data s5_, DynamicObject obj, TruffleString key) {
        Node inliningTarget = s5_;
        DynamicObjectLibrary read1Dylib = (DynamicObjectLibrary) DYNAMIC_OBJECT_LIBRARY_.getUncached(obj);
        return read(obj, key, inliningTarget, INLINED_READ1_CAST_NODE_, read1Dylib);
    }

    // Slow path: picks the strategy that should serve this obj and key, updates the caches and
    // state_0_, and performs the read. Stages run from most to least specific and each one either
    // returns or falls through. A stage is skipped once a more general strategy has replaced it.
    // For a DynamicObject the last two stages together handle every key, so only a receiver of
    // another type reaches the throw.
    private Object executeAndSpecialize(Object obj, Object key) {
        int state_0 = state_0_;
        if (obj instanceof DynamicObject) {
            DynamicObject objCast = (DynamicObject) obj;
            if (key instanceof TruffleString) {
                TruffleString keyCast_ = (TruffleString) key;
                Object value = null;
                DynamicObject cachedObjectGen__ = null;
                // Final-value caching is attempted only while none of readDirect, cached read or
                // uncached read (mask 0xe) is active; once the node has gone generic it does not
                // return to constant values.
                if ((state_0 & 0xe) == 0 /* is-not-active readDirect(DynamicObject, TruffleString, DynamicObjectLibrary) && read(DynamicObject, Object, Node, CastToTruffleStringNode, DynamicObjectLibrary) */) {
                    // The loop exists only to retry after a lost compareAndSet; every other path
                    // leaves it by return or break.
                    while (true) {
                        int readFinalAttr_readFinalAttr_cache_count_ = 0;
                        // Volatile read of the slot, matched by the compareAndSet below, so a
                        // concurrent update is noticed.
                        ReadFinalAttrData s0_ = (ReadFinalAttrData) READ_FINAL_ATTR_CACHE_UPDATER.getVolatile(this);
                        ReadFinalAttrData s0_original = s0_;
                        if (s0_ != null) {
                            cachedObjectGen__ = (DynamicObject) s0_.weakCachedObjectGen__.get();
                            assert DSLSupport.assertIdempotence(isSingleContext());
                            if ((cachedObjectGen__ != null && objCast == cachedObjectGen__) && isLongLivedObject(cachedObjectGen__) && (keyCast_ == s0_.cachedKey_) && (objCast.getShape() == s0_.cachedShape_) && locationIsAssumedFinal(s0_.loc_)) {
                                value = s0_.weakValueGen__.get();
                                // An entry whose value was collected, became primitive, or whose
                                // assumptions no longer hold counts as occupying the single slot
                                // and is discarded for this call.
                                if (value == null || isPrimitive(value) || !Assumption.isValidAssumption(s0_.assumption0_) || !Assumption.isValidAssumption(s0_.assumption1_)) {
                                    readFinalAttr_readFinalAttr_cache_count_++;
                                    s0_ = null;
                                }
                            } else {
                                // A guard mismatch also fills the one-entry limit, so a second
                                // object or key does not replace the entry: with count 1 and limit
                                // 1 the stage is skipped and the next strategy takes over.
                                readFinalAttr_readFinalAttr_cache_count_++;
                                s0_ = null;
                            }
                        }
                        if (s0_ == null) {
                            if (readFinalAttr_readFinalAttr_cache_count_ < (1/* constant limit */)) {
                                // Caching one specific object instance is only attempted when
                                // isSingleContext() holds; otherwise this stage adds nothing.
                                if (isSingleContext()) {
                                    // The receiver is wrapped weakly before anything else, so the
                                    // entry will not keep the object alive.
                                    TruffleWeakReference<DynamicObject> weakCachedObjectGen___ = new TruffleWeakReference<>(objCast);
                                    cachedObjectGen__ = ((DynamicObject) weakCachedObjectGen___.get());
                                    if ((cachedObjectGen__ != null && objCast == cachedObjectGen__) && isLongLivedObject(cachedObjectGen__)) {
                                        Shape cachedShape__ = objCast.getShape();
                                        // Re-evaluates the shape guard against the freshly read
                                        // shape, just as the fast path evaluates it on each hit.
                                        if (objCast.getShape() == cachedShape__) {
                                            TruffleString cachedKey__ = (keyCast_);
                                            // Looks up the property on the cached shape to find
                                            // the storage location whose finality gates this
                                            // stage.
                                            Property property = cachedShape__.getProperty(cachedKey__);
                                            Location loc__ = ObjectAttributeNode.getLocationOrNull(property);
                                            if (locationIsAssumedFinal(loc__)) {
                                                // Reads the current value once and keeps only a weak
                                                // reference in the entry; primitives are rejected
                                                // here and left to the primitive stage.
                                                TruffleWeakReference<Object> weakValueGen__ = new TruffleWeakReference<>(getAttribute(objCast, keyCast_));
                                                value = weakValueGen__.get();
                                                if (value != null && !isPrimitive(value)) {
                                                    // Captures the shape's validity assumption and the
                                                    // location's final assumption; the fast path checks
                                                    // both before each use, and invalidation of either
                                                    // removes the entry.
                                                    Assumption assumption0 = cachedShape__.getValidAssumption();
                                                    if (Assumption.isValidAssumption(assumption0)) {
                                                        Assumption assumption1 = loc__.getFinalAssumption();
                                                        if (Assumption.isValidAssumption(assumption1)) {
                                                            s0_ = new ReadFinalAttrData();
                                                            s0_.weakValueGen__ = weakValueGen__;
                                                            s0_.weakCachedObjectGen__ = weakCachedObjectGen___;
                                                            s0_.cachedKey_ = cachedKey__;
                                                            s0_.cachedShape_ = Objects.requireNonNull(cachedShape__, "Specialization 'readFinalAttr(DynamicObject, TruffleString, TruffleString, DynamicObject, Shape, Location, Assumption, Object)' cache 'cachedShape' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                                            s0_.loc_ = loc__;
                                                            // The property assumption for this key on the
                                                            // current shape is stored and handed to
                                                            // readFinalAttr on each hit.
                                                            s0_.propertyAssumption_ = objCast.getShape().getPropertyAssumption(keyCast_);
                                                            s0_.assumption0_ = assumption0;
                                                            s0_.assumption1_ = assumption1;
                                                            // Publishes the entry only if the slot still holds
                                                            // the value read at the start; otherwise another
                                                            // thread changed it and the loop starts again from
                                                            // the new head.
                                                            if (!READ_FINAL_ATTR_CACHE_UPDATER.compareAndSet(this, s0_original, s0_)) {
                                                                continue;
                                                            }
                                                            // The bit is set only after the entry is published,
                                                            // so the fast path never sees the bit without an
                                                            // entry.
                                                            state_0 = state_0 | 0x1 /* add active readFinalAttr(DynamicObject, TruffleString, TruffleString, DynamicObject, Shape, Location, Assumption, Object) */;
                                                            state_0_ = state_0;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Either a still-valid existing entry or the new one; value holds a strong
                        // copy taken from the weak reference, so it cannot be collected before
                        // readFinalAttr runs.
                        if (s0_ != null) {
                            return readFinalAttr(objCast, keyCast_, s0_.cachedKey_, cachedObjectGen__, s0_.cachedShape_, s0_.loc_, s0_.propertyAssumption_, value);
                        }
                        break;
                    }
                }
                DynamicObject cachedObjectGen__1 = null;
                // The primitive stage uses the same 0xe gate and the same one-entry limit as the
                // non-primitive stage above.
                if ((state_0 & 0xe) == 0 /* is-not-active readDirect(DynamicObject, TruffleString, DynamicObjectLibrary) && read(DynamicObject, Object, Node, CastToTruffleStringNode, DynamicObjectLibrary) */) {
                    while (true) {
                        int readFinalPrimitiveAttr_readFinalPrimitiveAttr_cache_count_ = 0;
                        ReadFinalPrimitiveAttrData s1_ = (ReadFinalPrimitiveAttrData) READ_FINAL_PRIMITIVE_ATTR_CACHE_UPDATER.getVolatile(this);
                        ReadFinalPrimitiveAttrData s1_original = s1_;
                        if (s1_ != null) {
                            cachedObjectGen__1 = (DynamicObject) s1_.weakCachedObjectGen__.get();
                            assert DSLSupport.assertIdempotence(isSingleContext());
                            if ((cachedObjectGen__1 != null && objCast == cachedObjectGen__1) && isLongLivedObject(cachedObjectGen__1) && (keyCast_ == s1_.cachedKey_) && (objCast.getShape() == s1_.cachedShape_) && locationIsAssumedFinal(s1_.loc_)) {
                                assert DSLSupport.assertIdempotence(isPrimitive(s1_.value_));
                                // Invalid assumptions count against the limit, so a stale entry
                                // blocks a new one in this call until the fast path removes it.
                                if (!Assumption.isValidAssumption(s1_.assumption0_) || !Assumption.isValidAssumption(s1_.assumption1_)) {
                                    readFinalPrimitiveAttr_readFinalPrimitiveAttr_cache_count_++;
                                    s1_ = null;
                                }
                            } else {
                                readFinalPrimitiveAttr_readFinalPrimitiveAttr_cache_count_++;
                                s1_ = null;
                            }
                        }
                        if (s1_ == null) {
                            if (readFinalPrimitiveAttr_readFinalPrimitiveAttr_cache_count_ < (1/* constant limit */)) {
                                // Same single-context requirement as the non-primitive stage.
                                if (isSingleContext()) {
                                    TruffleWeakReference<DynamicObject> weakCachedObjectGen___1 = new TruffleWeakReference<>(objCast);
                                    cachedObjectGen__1 = ((DynamicObject) weakCachedObjectGen___1.get());
                                    if ((cachedObjectGen__1 != null && objCast == cachedObjectGen__1) && isLongLivedObject(cachedObjectGen__1)) {
                                        Shape cachedShape1__ = objCast.getShape();
                                        if (objCast.getShape() == cachedShape1__) {
                                            TruffleString cachedKey1__ = (keyCast_);
                                            Property property1 = cachedShape1__.getProperty(cachedKey1__);
                                            Location loc1__ = ObjectAttributeNode.getLocationOrNull(property1);
                                            if (locationIsAssumedFinal(loc1__)) {
                                                // The value is read once and stored strongly in
                                                // value_, to be passed to readFinalPrimitiveAttr on
                                                // each hit without reading the object again.
                                                Object value1 = getAttribute(objCast, keyCast_);
                                                if (isPrimitive(value1)) {
                                                    Assumption assumption0 = cachedShape1__.getValidAssumption();
                                                    if (Assumption.isValidAssumption(assumption0)) {
                                                        Assumption assumption1 = loc1__.getFinalAssumption();
                                                        if (Assumption.isValidAssumption(assumption1)) {
                                                            s1_ = new ReadFinalPrimitiveAttrData();
                                                            s1_.weakCachedObjectGen__ = weakCachedObjectGen___1;
                                                            s1_.cachedKey_ = cachedKey1__;
                                                            s1_.cachedShape_ = Objects.requireNonNull(cachedShape1__, "Specialization 'readFinalPrimitiveAttr(DynamicObject, TruffleString, TruffleString, DynamicObject, Shape, Location, Assumption, Object)' cache 'cachedShape' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                                            s1_.loc_ = loc1__;
                                                            s1_.propertyAssumption_ = objCast.getShape().getPropertyAssumption(keyCast_);
                                                            s1_.value_ = value1;
                                                            s1_.assumption0_ = assumption0;
                                                            s1_.assumption1_ = assumption1;
                                                            // Same lost-race retry as the non-primitive stage.
                                                            if (!READ_FINAL_PRIMITIVE_ATTR_CACHE_UPDATER.compareAndSet(this, s1_original, s1_)) {
                                                                continue;
                                                            }
                                                            // Setting 0x10 adds to any existing bits; both
                                                            // final-value strategies may be active together for
                                                            // different values.
                                                            state_0 = state_0 | 0x10 /* add active readFinalPrimitiveAttr(DynamicObject, TruffleString, TruffleString, DynamicObject, Shape, Location, Assumption, Object) */;
                                                            state_0_ = state_0;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Returns through the existing or newly created primitive entry; otherwise
                        // the stage falls through to readDirect.
                        if (s1_ != null) {
                            return readFinalPrimitiveAttr(objCast, keyCast_, s1_.cachedKey_, cachedObjectGen__1, s1_.cachedShape_, s1_.loc_, s1_.propertyAssumption_, s1_.value_);
                        }
                        break;
                    }
                }
                // readDirect is attempted unless a read strategy (mask 0xc) is already active; it
                // still applies only to TruffleString keys.
                if ((state_0 & 0xc) == 0 /* is-not-active read(DynamicObject, Object, Node, CastToTruffleStringNode, DynamicObjectLibrary) */) {
                    while (true) {
                        int readDirect_readDirect_cache_count_ = 0;
                        ReadDirectData s2_ = (ReadDirectData) READ_DIRECT_CACHE_UPDATER.getVolatile(this);
                        ReadDirectData s2_original = s2_;
                        // Walks the chain counting entries, stopping at the first library that
                        // accepts the receiver.
                        while (s2_ != null) {
                            if ((s2_.dylib_.accepts(objCast))) {
                                break;
                            }
                            s2_ = s2_.next_;
                            readDirect_readDirect_cache_count_++;
                        }
                        if (s2_ == null) {
                            // A new entry is added only while the chain is shorter than the
                            // configured depth; with depth 3 and three entries that all reject the
                            // receiver, the stage falls through to the any-key strategies.
                            if (readDirect_readDirect_cache_count_ < (PythonOptions.getAttributeAccessInlineCacheMaxDepth())) {
                                // The new entry links to the old head and is adopted through
                                // insert, so it becomes part of the node tree.
                                s2_ = insert(new ReadDirectData(s2_original));
                                // The library is created for this receiver and later tested with
                                // accepts on every call.
                                DynamicObjectLibrary dylib__ = (DynamicObjectLibrary) DYNAMIC_OBJECT_LIBRARY_.create(objCast);
                                Objects.requireNonNull(dylib__, "Specialization 'readDirect(DynamicObject, TruffleString, DynamicObjectLibrary)' cache 'dylib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                s2_.dylib_ = s2_.insert(dylib__);
                                // Lost race: another thread replaced the head, so the loop starts
                                // over and rescans the new chain.
                                if (!READ_DIRECT_CACHE_UPDATER.compareAndSet(this, s2_original, s2_)) {
                                    continue;
                                }
                                // Installing readDirect retires both final-value caches: their
                                // slots are cleared, bits 0x1 and 0x10 removed and 0x2 set, so
                                // state 0x11 becomes 0x2.
                                readFinalAttr_cache = null;
                                readFinalPrimitiveAttr_cache = null;
                                state_0 = (state_0 & 0xfffffffe /* remove active readFinalAttr(DynamicObject, TruffleString, TruffleString, DynamicObject, Shape, Location, Assumption, Object) */ & 0xffffffef /* remove active readFinalPrimitiveAttr(DynamicObject, TruffleString, TruffleString, DynamicObject, Shape, Location, Assumption, Object) */ & 0xfffffffc /* remove active readDirect(DynamicObject, TruffleString, DynamicObjectLibrary) */) | 0x2 /* add active readDirect(DynamicObject, TruffleString, DynamicObjectLibrary) */;
                                state_0_ = state_0;
                            }
                        }
                        // Serves the read from the matching or new entry; a null entry here means
                        // the chain was full.
                        if (s2_ != null) {
                            return readDirect(objCast, keyCast_, s2_.dylib_);
                        }
                        break;
                    }
                }
            }
            // Hidden-key stage; it and the later stages run for any key type, including
            // TruffleString keys the stages above could not serve.
            if ((state_0 & 0x40) == 0 /* is-not-active uncached readDirectHidden(DynamicObject, Object, DynamicObjectLibrary) */) {
                while (true) {
                    int hidden0_readDirectHidden_cache_count_ = 0;
                    ReadDirectHidden0Data s3_ = (ReadDirectHidden0Data) READ_DIRECT_HIDDEN0_CACHE_UPDATER.getVolatile(this);
                    ReadDirectHidden0Data s3_original = s3_;
                    while (s3_ != null) {
                        // Acceptance by receiver plus the hidden-key guard selects an existing
                        // entry.
                        if ((s3_.dylib_.accepts(objCast)) && (isHiddenKey(key))) {
                            break;
                        }
                        s3_ = s3_.next_;
                        hidden0_readDirectHidden_cache_count_++;
                    }
                    if (s3_ == null) {
                        // Non-hidden keys never create hidden-key entries; they fall through to
                        // the read stages.
                        if ((isHiddenKey(key))) {
                            // Same depth cap as the other chains, taken from the option at
                            // specialization time.
                            if (hidden0_readDirectHidden_cache_count_ < (PythonOptions.getAttributeAccessInlineCacheMaxDepth())) {
                                s3_ = insert(new ReadDirectHidden0Data(s3_original));
                                DynamicObjectLibrary dylib1__ = (DynamicObjectLibrary) DYNAMIC_OBJECT_LIBRARY_.create(objCast);
                                Objects.requireNonNull(dylib1__, "Specialization 'readDirectHidden(DynamicObject, Object, DynamicObjectLibrary)' cache 'dylib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                s3_.dylib_ = s3_.insert(dylib1__);
                                // Lost race; the chain is rescanned from the new head.
                                if (!READ_DIRECT_HIDDEN0_CACHE_UPDATER.compareAndSet(this, s3_original, s3_)) {
                                    continue;
                                }
                                // The cached hidden-key strategy is added without removing any
                                // other bit.
                                state_0 = state_0 | 0x20 /* add active readDirectHidden(DynamicObject, Object, DynamicObjectLibrary) */;
                                state_0_ = state_0;
                            }
                        }
                    }
                    if (s3_ != null) {
                        return readDirectHidden(objCast, key, s3_.dylib_);
                    }
                    break;
                }
            }
            DynamicObjectLibrary dylib2__ = null;
            // A hidden key that the cached chain could not serve, because it was full, switches
            // the node to the uncached hidden-key strategy: the chain is dropped, 0x20 cleared and
            // 0x40 set, so state 0x22 becomes 0x42.
            if ((isHiddenKey(key))) {
                dylib2__ = (DynamicObjectLibrary) DYNAMIC_OBJECT_LIBRARY_.getUncached(objCast);
                readDirectHidden0_cache = null;
                state_0 = (state_0 & 0xffffffdf /* remove active cached readDirectHidden(DynamicObject, Object, DynamicObjectLibrary) */) | 0x40 /* add active uncached readDirectHidden(DynamicObject, Object, DynamicObjectLibrary) */;
                state_0_ = state_0;
                return readDirectHidden(objCast, key, dylib2__);
            }
            // Generic stage for non-hidden keys, skipped once the uncached read (0x8) is active.
            Node inliningTarget2__ = null;
            if ((state_0 & 0x8) == 0 /* is-not-active uncached read(DynamicObject, Object, Node, CastToTruffleStringNode, DynamicObjectLibrary) */) {
                while (true) {
                    int read0_read_cache_count_ = 0;
                    Read0Data s4_ = (Read0Data) READ0_CACHE_UPDATER.getVolatile(this);
                    Read0Data s4_original = s4_;
                    while (s4_ != null) {
                        // The matching entry also becomes the inliningTarget for the cast node.
                        if ((s4_.dylib_.accepts(objCast)) && !(isHiddenKey(key))) {
                            inliningTarget2__ = (s4_);
                            break;
                        }
                        s4_ = s4_.next_;
                        read0_read_cache_count_++;
                    }
                    if (s4_ == null) {
                        if (!(isHiddenKey(key))) {
                            // A new read entry is added only while the chain is below the
                            // configured depth; otherwise the uncached read stage below takes
                            // over.
                            if (read0_read_cache_count_ < (PythonOptions.getAttributeAccessInlineCacheMaxDepth())) {
                                s4_ = insert(new Read0Data(s4_original));
                                inliningTarget2__ = (s4_);
                                DynamicObjectLibrary dylib3__ = (DynamicObjectLibrary) DYNAMIC_OBJECT_LIBRARY_.create(objCast);
                                Objects.requireNonNull(dylib3__, "Specialization 'read(DynamicObject, Object, Node, CastToTruffleStringNode, DynamicObjectLibrary)' cache 'dylib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                s4_.dylib_ = s4_.insert(dylib3__);
                                // Lost race; the chain is rescanned from the new head.
                                if (!READ0_CACHE_UPDATER.compareAndSet(this, s4_original, s4_)) {
                                    continue;
                                }
                                // Installing the cached read retires every TruffleString-only
                                // strategy: both final caches and the readDirect chain are cleared
                                // and bits 0x1, 0x2 and 0x10 removed before 0x4 is set, so 0x13
                                // becomes 0x4 while hidden-key bits are kept.
                                readFinalAttr_cache = null;
                                readFinalPrimitiveAttr_cache = null;
                                readDirect_cache = null;
                                state_0 = (state_0 & 0xffffffe8 /* remove active readFinalAttr(DynamicObject, TruffleString, TruffleString, DynamicObject, Shape, Location, Assumption, Object) readFinalPrimitiveAttr(DynamicObject, TruffleString, TruffleString, DynamicObject, Shape, Location, Assumption, Object) readDirect(DynamicObject, TruffleString, DynamicObjectLibrary) */) | 0x4 /* add active read(DynamicObject, Object, Node, CastToTruffleStringNode, DynamicObjectLibrary) */;
                                state_0_ = state_0;
                            }
                        }
                    }
                    if (s4_ != null) {
                        return read(objCast, key, inliningTarget2__, INLINED_READ0_CAST_NODE_, s4_.dylib_);
                    }
                    break;
                }
            }
            // Last resort for non-hidden keys once the cached read chain is full.
            DynamicObjectLibrary read1Dylib = null;
            Node inliningTarget3__ = null;
            if (!(isHiddenKey(key))) {
                // One Read1Data is created and adopted; it only hosts the inlined cast node's
                // state for the uncached read.
                Read1Data s5_ = insert(new Read1Data());
                inliningTarget3__ = s5_;
                read1Dylib = (DynamicObjectLibrary) DYNAMIC_OBJECT_LIBRARY_.getUncached(objCast);
                // Store-store fence so the fully built Read1Data is visible before read1_cache
                // points at it to a concurrent reader.
                VarHandle.storeStoreFence();
                read1_cache = s5_;
                // Every cached non-hidden strategy is dropped and only 0x8 remains among bits 0x1
                // to 0x10: state 0x26 becomes 0x28, keeping the hidden-key bit 0x20.
                readFinalAttr_cache = null;
                readFinalPrimitiveAttr_cache = null;
                readDirect_cache = null;
                read0_cache = null;
                state_0 = (state_0 & 0xffffffe8 /* remove active readFinalAttr(DynamicObject, TruffleString, TruffleString, DynamicObject, Shape, Location, Assumption, Object) readFinalPrimitiveAttr(DynamicObject, TruffleString, TruffleString, DynamicObject, Shape, Location, Assumption, Object) readDirect(DynamicObject, TruffleString, DynamicObjectLibrary) */ & 0xfffffff8 /* remove active cached read(DynamicObject, Object, Node, CastToTruffleStringNode, DynamicObjectLibrary) */) | 0x8 /* add active uncached read(DynamicObject, Object, Node, CastToTruffleStringNode, DynamicObjectLibrary) */;
                state_0_ = state_0;
                return read(objCast, key, inliningTarget3__, INLINED_READ1_CAST_NODE_, read1Dylib);
            }
        }
        // Only reached for a receiver that is not a DynamicObject; both arguments are reported in
        // the exception.
        throw new UnsupportedSpecializationException(this, new Node[] {null, null}, obj, key);
    }

    // Reports UNINITIALIZED for a zero state, MONOMORPHIC when exactly one bit is set and every
    // chain has at most one entry, and POLYMORPHIC otherwise.
    @Override
    public NodeCost getCost() {
        int state_0 = state_0_;
        if (state_0 == 0) {
            return NodeCost.UNINITIALIZED;
        } else {
            // state & (state - 1) clears the lowest set bit, so it is zero only for a single bit:
            // 0x4 & 0x3 is 0, while 0x24 & 0x23 is 0x20.
            if ((state_0 & (state_0 - 1)) == 0 /* is-single-active */) {
                ReadDirectData s2_ = readDirect_cache;
                ReadDirectHidden0Data s3_ = readDirectHidden0_cache;
                Read0Data s4_ = read0_cache;
                if ((s2_ == null || s2_.next_ == null) && (s3_ == null || s3_.next_ == null) && (s4_ == null || s4_.next_ == null)) {
                    return NodeCost.MONOMORPHIC;
                } else {
                    return NodeCost.POLYMORPHIC;
                }
            }
        }
        return NodeCost.POLYMORPHIC;
    }

    // Called from the fast path after an assumption was invalidated; it clears bit 0x1 and the
    // slot, so the next executeAndSpecialize finds the slot empty, keeps its count at 0 and may
    // build a fresh entry.
    void removeReadFinalAttr_(ReadFinalAttrData finalAttrData) {
        state_0_ = state_0_ & 0xfffffffe /* remove active readFinalAttr(DynamicObject, TruffleString, TruffleString, DynamicObject, Shape, Location, Assumption, Object) */;
        readFinalAttr_cache = null;
    }

    // Counterpart for the primitive entry: clears bit 0x10 and its slot so the primitive stage can
    // rebuild.
    void removeReadFinalPrimitiveAttr_(ReadFinalPrimitiveAttrData primitiveData) {
        state_0_ = state_0_ & 0xffffffef /* remove active readFinalPrimitiveAttr(DynamicObject, TruffleString, TruffleString, DynamicObject, Shape, Location, Assumption, Object) */;
        readFinalPrimitiveAttr_cache = null;
    }

    // Returns a new cached node with zero state; the first execute specializes it.
    @NeverDefault
    public static ReadAttributeFromDynamicObjectNode create() {
        return new ReadAttributeFromDynamicObjectNodeGen();
    }

    // Returns the shared stateless instance, which resolves libraries on every call.
    @NeverDefault
    public static ReadAttributeFromDynamicObjectNode getUncached() {
        return UNCACHED;
    }

    // Not a Node; holds the single non-primitive final-value entry, whose fields are filled once
    // before publication and read as constants by compiled code.
    @GeneratedBy(ReadAttributeFromDynamicObjectNode.class)
    @DenyReplace
    private static final class ReadFinalAttrData implements DSLSupport.SpecializationDataNode {

        /**
         * Weak reference to the cached value; a null from get() makes the entry miss.
         */
        @CompilationFinal TruffleWeakReference<Object> weakValueGen__;
        /**
         * Weak reference to the cached receiver, compared by identity on each call.
         */
        @CompilationFinal TruffleWeakReference<DynamicObject> weakCachedObjectGen__;
        @CompilationFinal TruffleString cachedKey_;
        @CompilationFinal Shape cachedShape_;
        @CompilationFinal Location loc_;
        /**
         * Assumption for the key's property on the cached shape, stored and passed to
         * readFinalAttr.
         */
        @CompilationFinal Assumption propertyAssumption_;
        /**
         * assumption0_ is the cached shape's validity assumption and assumption1_ the location's
         * final assumption; both are checked before every hit.
         */
        @CompilationFinal Assumption assumption0_;
        @CompilationFinal Assumption assumption1_;

        ReadFinalAttrData() {
        }
    }

    // Single primitive final-value entry; unlike the non-primitive entry it holds the value
    // strongly in value_.
    @GeneratedBy(ReadAttributeFromDynamicObjectNode.class)
    @DenyReplace
    private static final class ReadFinalPrimitiveAttrData implements DSLSupport.SpecializationDataNode {

        @CompilationFinal TruffleWeakReference<DynamicObject> weakCachedObjectGen__;
        @CompilationFinal TruffleString cachedKey_;
        @CompilationFinal Shape cachedShape_;
        @CompilationFinal Location loc_;
        @CompilationFinal Assumption propertyAssumption_;
        /**
         * Primitive value read at specialization and passed unchanged to readFinalPrimitiveAttr on
         * every hit.
         */
        @CompilationFinal Object value_;
        @CompilationFinal Assumption assumption0_;
        @CompilationFinal Assumption assumption1_;

        ReadFinalPrimitiveAttrData() {
        }
    }

    // readDirect chain entry; it is a Node so the library can be an adopted child.
    @GeneratedBy(ReadAttributeFromDynamicObjectNode.class)
    @DenyReplace
    private static final class ReadDirectData extends Node implements DSLSupport.SpecializationDataNode {

        /**
         * Link to the older entry that was the head when this one was created.
         */
        @Child ReadDirectData next_;
        @Child DynamicObjectLibrary dylib_;

        ReadDirectData(ReadDirectData next_) {
            this.next_ = next_;
        }

        /**
         * Reports NONE so the entry adds no cost of its own; the owning node's getCost covers the
         * chain.
         */
        @Override
        public NodeCost getCost() {
            return NodeCost.NONE;
        }
    }

    // Cached hidden-key chain entry, built the same way as the readDirect entries.
    @GeneratedBy(ReadAttributeFromDynamicObjectNode.class)
    @DenyReplace
    private static final class ReadDirectHidden0Data extends Node implements DSLSupport.SpecializationDataNode {

        @Child ReadDirectHidden0Data next_;
        @Child DynamicObjectLibrary dylib_;

        ReadDirectHidden0Data(ReadDirectHidden0Data next_) {
            this.next_ = next_;
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.NONE;
        }
    }

    // Cached read chain entry; besides the library it carries the inlined cast node's state bits
    // and three child slots, reached through INLINED_READ0_CAST_NODE_.
    @GeneratedBy(ReadAttributeFromDynamicObjectNode.class)
    @DenyReplace
    private static final class Read0Data extends Node implements DSLSupport.SpecializationDataNode {

        @Child Read0Data next_;
        /**
         * Bits 0 to 8 belong to the inlined cast node, as set up by subUpdater(0, 8).
         */
        @CompilationFinal @UnsafeAccessedField private int read0_state_0_;
        @Child @UnsafeAccessedField private Node read0_castNode__field1_;
        @Child @UnsafeAccessedField private Node read0_castNode__field2_;
        @Child @UnsafeAccessedField private Node read0_castNode__field3_;
        @Child DynamicObjectLibrary dylib_;

        Read0Data(Read0Data next_) {
            this.next_ = next_;
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.NONE;
        }

        /**
         * Gives the updaters created in the outer class access to this class's private fields.
         */
        private static MethodHandles.Lookup lookup_() {
            return MethodHandles.lookup();
        }
    }

    // Single entry for the uncached read; it carries no library, only the inlined cast node's
    // state and child slots.
    @GeneratedBy(ReadAttributeFromDynamicObjectNode.class)
    @DenyReplace
    private static final class Read1Data extends Node implements DSLSupport.SpecializationDataNode {

        @CompilationFinal @UnsafeAccessedField private int read1_state_0_;
        @Child @UnsafeAccessedField private Node read1_castNode__field1_;
        @Child @UnsafeAccessedField private Node read1_castNode__field2_;
        @Child @UnsafeAccessedField private Node read1_castNode__field3_;

        Read1Data() {
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.NONE;
        }

        private static MethodHandles.Lookup lookup_() {
            return MethodHandles.lookup();
        }
    }

    // Stateless variant: each call picks the hidden-key read or the plain read from the key alone
    // and uses uncached libraries, with this node as inliningTarget and the uncached cast node.
    @GeneratedBy(ReadAttributeFromDynamicObjectNode.class)
    @DenyReplace
    private static final class Uncached extends ReadAttributeFromDynamicObjectNode {

        @TruffleBoundary
        @Override
        public Object execute(Object obj, Object key) {
            if (obj instanceof DynamicObject) {
                DynamicObject objCast3 = (DynamicObject) obj;
                // The two guards test isHiddenKey and its negation, so for a DynamicObject one
                // branch returns and only another receiver type reaches the throw.
                if ((isHiddenKey(key))) {
                    DynamicObjectLibrary dylib4__ = (DynamicObjectLibrary) DYNAMIC_OBJECT_LIBRARY_.getUncached(objCast3);
                    return readDirectHidden(objCast3, key, dylib4__);
                }
                if (!(isHiddenKey(key))) {
                    // With no cache entry to host state, the node itself is the inliningTarget,
                    // paired with the uncached cast node.
                    Node inliningTarget4__ = this;
                    DynamicObjectLibrary dylib5__ = (DynamicObjectLibrary) DYNAMIC_OBJECT_LIBRARY_.getUncached(objCast3);
                    return read(objCast3, key, inliningTarget4__, CastToTruffleStringNode.getUncached(), dylib5__);
                }
            }
            throw new UnsupportedSpecializationException(this, new Node[] {null, null}, obj, key);
        }

        @TruffleBoundary
        @Override
        public Object execute(Object obj, HiddenKey key) {
            if (obj instanceof DynamicObject) {
                DynamicObject objCast5 = (DynamicObject) obj;
                // Same dispatch for a statically typed HiddenKey key.
                if ((isHiddenKey(key))) {
                    DynamicObjectLibrary dylib6__ = (DynamicObjectLibrary) DYNAMIC_OBJECT_LIBRARY_.getUncached(objCast5);
                    return readDirectHidden(objCast5, key, dylib6__);
                }
                if (!(isHiddenKey(key))) {
                    Node inliningTarget5__ = this;
                    DynamicObjectLibrary dylib7__ = (DynamicObjectLibrary) DYNAMIC_OBJECT_LIBRARY_.getUncached(objCast5);
                    return read(objCast5, key, inliningTarget5__, CastToTruffleStringNode.getUncached(), dylib7__);
                }
            }
            throw new UnsupportedSpecializationException(this, new Node[] {null, null}, obj, key);
        }

        @TruffleBoundary
        @Override
        public Object execute(Object obj, TruffleString key) {
            if (obj instanceof DynamicObject) {
                DynamicObject objCast7 = (DynamicObject) obj;
                // Same dispatch for a statically typed TruffleString key.
                if ((isHiddenKey(key))) {
                    DynamicObjectLibrary dylib8__ = (DynamicObjectLibrary) DYNAMIC_OBJECT_LIBRARY_.getUncached(objCast7);
                    return readDirectHidden(objCast7, key, dylib8__);
                }
                if (!(isHiddenKey(key))) {
                    Node inliningTarget6__ = this;
                    DynamicObjectLibrary dylib9__ = (DynamicObjectLibrary) DYNAMIC_OBJECT_LIBRARY_.getUncached(objCast7);
                    return read(objCast7, key, inliningTarget6__, CastToTruffleStringNode.getUncached(), dylib9__);
                }
            }
            throw new UnsupportedSpecializationException(this, new Node[] {null, null}, obj, key);
        }

        /**
         * Always MEGAMORPHIC, since no per-receiver caching takes place.
         */
        @Override
        public NodeCost getCost() {
            return NodeCost.MEGAMORPHIC;
        }

        /**
         * Not adoptable, so the shared instance is never attached to a parent and can be used from
         * any caller.
         */
        @Override
        public boolean isAdoptable() {
            return false;
        }
    }
}
