/*
 * Finds the attribute an object provides under a name for a method call, choosing among five
 * specializations recorded as bits of one state word: a lookup cached for one name, a lookup for
 * any name, two paths for foreign objects and a generic fallback. The execute fast path tests each
 * enabled specialization's guards in order and calls the matching static method of
 * PyObjectGetMethod. When none matches, it leaves compiled code and executeAndSpecialize builds
 * and publishes caches with compare-and-set. Uncached and Inlined variants make the same decision
 * without this node's own fields.
 */
package com.oracle.graal.python.lib;

import static java.lang.invoke.MethodHandles.lookup;

import com.oracle.graal.python.builtins.objects.type.SpecialMethodSlot;
import com.oracle.graal.python.nodes.PRaiseNode;
import com.oracle.graal.python.nodes.PRaiseNodeGen;
import com.oracle.graal.python.nodes.attributes.LookupAttributeInMRONode;
import com.oracle.graal.python.nodes.attributes.LookupCallableSlotInMRONode;
import com.oracle.graal.python.nodes.attributes.ReadAttributeFromObjectNode;
import com.oracle.graal.python.nodes.call.special.CallTernaryMethodNode;
import com.oracle.graal.python.nodes.object.GetClassNode;
import com.oracle.graal.python.nodes.object.GetClassNodeGen;
import com.oracle.graal.python.nodes.object.IsForeignObjectNode;
import com.oracle.graal.python.nodes.object.IsForeignObjectNodeGen;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.InlineSupport.InlineTarget;
import com.oracle.truffle.api.dsl.InlineSupport.ReferenceField;
import com.oracle.truffle.api.dsl.InlineSupport.RequiredField;
import com.oracle.truffle.api.dsl.InlineSupport.StateField;
import com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.interop.InteropLibrary;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.EncapsulatingNodeReference;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.Node.Child;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.profiles.InlinedBranchProfile;
import com.oracle.truffle.api.strings.TruffleString;

import java.lang.invoke.MethodHandles.Lookup;
import java.lang.invoke.VarHandle;

/**
 * Node form of PyObjectGetMethod that keeps its specialization state in its own fields. Obtain
 * instances through create(), which returns a fresh node, or through getUncached() for the shared
 * singleton. The five low bits of state_0_ select the active specializations. Per-specialization
 * data nodes hold the inlined child state. The four shared children are created once and reused by
 * the fixed-name and dynamic paths.
 */
@GeneratedBy(PyObjectGetMethod.class)
public final class PyObjectGetMethodNodeGen extends PyObjectGetMethod {

    /**
     * Updaters for the int state fields inside each data node. The inlined child nodes below
     * receive bit ranges of these fields through subUpdater(offset, width), so several inlined
     * nodes share one int without overlapping.
     */
    private static final StateField GET_FIXED_ATTR__PY_OBJECT_GET_METHOD_GET_FIXED_ATTR_STATE_0_UPDATER = StateField.create(GetFixedAttrData.lookup_(), "getFixedAttr_state_0_");
    private static final StateField GET_FIXED_ATTR__PY_OBJECT_GET_METHOD_GET_FIXED_ATTR_STATE_1_UPDATER = StateField.create(GetFixedAttrData.lookup_(), "getFixedAttr_state_1_");
    private static final StateField GET_DYNAMIC_ATTR__PY_OBJECT_GET_METHOD_GET_DYNAMIC_ATTR_STATE_0_UPDATER = StateField.create(GetDynamicAttrData.lookup_(), "getDynamicAttr_state_0_");
    private static final StateField GET_DYNAMIC_ATTR__PY_OBJECT_GET_METHOD_GET_DYNAMIC_ATTR_STATE_1_UPDATER = StateField.create(GetDynamicAttrData.lookup_(), "getDynamicAttr_state_1_");
    private static final StateField GET_FOREIGN_METHOD0__PY_OBJECT_GET_METHOD_GET_FOREIGN_METHOD0_STATE_0_UPDATER = StateField.create(GetForeignMethod0Data.lookup_(), "getForeignMethod0_state_0_");
    private static final StateField GET_FOREIGN_METHOD1__PY_OBJECT_GET_METHOD_GET_FOREIGN_METHOD1_STATE_0_UPDATER = StateField.create(GetForeignMethod1Data.lookup_(), "getForeignMethod1_state_0_");
    private static final StateField FALLBACK__PY_OBJECT_GET_METHOD_FALLBACK_STATE_0_UPDATER = StateField.create(FallbackData.lookup_(), "fallback_state_0_");

    /**
     * Reference updaters for the four cache fields that are published by compare-and-set.
     * executeAndSpecialize reads them with getVolatile and retries its loop if another thread has
     * replaced the cache in the meantime. The fallback cache has no updater because it is written
     * with a plain store after a fence.
     */
    static final ReferenceField<GetFixedAttrData> GET_FIXED_ATTR_CACHE_UPDATER = ReferenceField.create(lookup(), "getFixedAttr_cache", GetFixedAttrData.class);
    static final ReferenceField<GetDynamicAttrData> GET_DYNAMIC_ATTR_CACHE_UPDATER = ReferenceField.create(lookup(), "getDynamicAttr_cache", GetDynamicAttrData.class);
    static final ReferenceField<GetForeignMethod0Data> GET_FOREIGN_METHOD0_CACHE_UPDATER = ReferenceField.create(lookup(), "getForeignMethod0_cache", GetForeignMethod0Data.class);
    static final ReferenceField<GetForeignMethod1Data> GET_FOREIGN_METHOD1_CACHE_UPDATER = ReferenceField.create(lookup(), "getForeignMethod1_cache", GetForeignMethod1Data.class);

    /**
     * Bit 0 enables the fixed-name path, bit 1 the dynamic path, bit 2 the foreign path with a
     * cached library, bit 3 the foreign path with the uncached library, and bit 4 the fallback.
     * Zero means nothing has been specialized yet. Bits 0 and 1 are never set together after a
     * dynamic install, and neither are bits 2 and 3 after an uncached foreign install, because
     * each install clears its predecessor's bit.
     */
    @CompilationFinal private int state_0_;
    /**
     * Shared children used by both the fixed-name and dynamic specializations. Each is created on
     * first need, stored only if the field is still null, and then treated as permanent. The fast
     * paths re-check each one for null before use.
     */
    @Child private LookupCallableSlotInMRONode lookupGet;
    @Child private LookupCallableSlotInMRONode lookupSet;
    @Child private CallTernaryMethodNode callGet;
    @Child private ReadAttributeFromObjectNode readAttr;
    /**
     * Each cache holds a data node for one specialization. A null cache or an unset state bit
     * sends execution to executeAndSpecialize.
     */
    @Child @UnsafeAccessedField private GetFixedAttrData getFixedAttr_cache;
    @Child @UnsafeAccessedField private GetDynamicAttrData getDynamicAttr_cache;
    @Child @UnsafeAccessedField private GetForeignMethod0Data getForeignMethod0_cache;
    @Child @UnsafeAccessedField private GetForeignMethod1Data getForeignMethod1_cache;
    /**
     * Set once the fallback has been reached. The fast path only requires it to be non-null before
     * evaluating fallbackGuard_.
     */
    @Child private FallbackData fallback_cache;

    /**
     * Private so that callers go through create() or inline(), which are marked as never returning
     * a default value.
     */
    private PyObjectGetMethodNodeGen() {
    }

    /**
     * GetClassNode inlined into the fixed-name data node, using bits 0 to 16 of
     * getFixedAttr_state_0_ plus one reference field. The same instance computes the class both in
     * the fast path guard and inside getFixedAttr.
     */
    private static final GetClassNode INLINED_GET_FIXED_ATTR_GET_CLASS_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class, GET_FIXED_ATTR__PY_OBJECT_GET_METHOD_GET_FIXED_ATTR_STATE_0_UPDATER.subUpdater(0, 17), ReferenceField.create(GetFixedAttrData.lookup_(), "getFixedAttr_getClass__field1_", com.oracle.truffle.api.nodes.Node.class)));
    /**
     * A second GetClassNode for the fixed path. It takes bits 0 to 16 of getFixedAttr_state_1_
     * because state_0_ has no room left after the first GetClassNode and the profiles.
     */
    private static final GetClassNode INLINED_GET_FIXED_ATTR_GET_DESCR_CLASS_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class, GET_FIXED_ATTR__PY_OBJECT_GET_METHOD_GET_FIXED_ATTR_STATE_1_UPDATER.subUpdater(0, 17), ReferenceField.create(GetFixedAttrData.lookup_(), "getFixedAttr_getDescrClass__field1_", com.oracle.truffle.api.nodes.Node.class)));
    /**
     * Lazy raise node for the fixed path, stored in bit 17 of getFixedAttr_state_0_ and one
     * reference field so that it is only materialized when needed.
     */
    private static final PRaiseNode.Lazy INLINED_GET_FIXED_ATTR_RAISE_NODE_ = PRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(PRaiseNode.Lazy.class, GET_FIXED_ATTR__PY_OBJECT_GET_METHOD_GET_FIXED_ATTR_STATE_0_UPDATER.subUpdater(17, 1), ReferenceField.create(GetFixedAttrData.lookup_(), "getFixedAttr_raiseNode__field1_", com.oracle.truffle.api.nodes.Node.class)));
    /**
     * Five one-bit branch profiles for the fixed path occupy bits 18 to 22 of
     * getFixedAttr_state_0_. This one and the next four are passed to getFixedAttr in this order:
     * hasDescr, returnDataDescr, returnAttr, returnUnboundMethod, returnBoundDescr.
     */
    private static final InlinedBranchProfile INLINED_GET_FIXED_ATTR_HAS_DESCR_ = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class, GET_FIXED_ATTR__PY_OBJECT_GET_METHOD_GET_FIXED_ATTR_STATE_0_UPDATER.subUpdater(18, 1)));
    private static final InlinedBranchProfile INLINED_GET_FIXED_ATTR_RETURN_DATA_DESCR_ = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class, GET_FIXED_ATTR__PY_OBJECT_GET_METHOD_GET_FIXED_ATTR_STATE_0_UPDATER.subUpdater(19, 1)));
    private static final InlinedBranchProfile INLINED_GET_FIXED_ATTR_RETURN_ATTR_ = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class, GET_FIXED_ATTR__PY_OBJECT_GET_METHOD_GET_FIXED_ATTR_STATE_0_UPDATER.subUpdater(20, 1)));
    private static final InlinedBranchProfile INLINED_GET_FIXED_ATTR_RETURN_UNBOUND_METHOD_ = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class, GET_FIXED_ATTR__PY_OBJECT_GET_METHOD_GET_FIXED_ATTR_STATE_0_UPDATER.subUpdater(21, 1)));
    private static final InlinedBranchProfile INLINED_GET_FIXED_ATTR_RETURN_BOUND_DESCR_ = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class, GET_FIXED_ATTR__PY_OBJECT_GET_METHOD_GET_FIXED_ATTR_STATE_0_UPDATER.subUpdater(22, 1)));
    /**
     * Dynamic-path GetClassNode starting at bit 2 of getDynamicAttr_state_0_, covering bits 2 to
     * 18. Bits 0 and 1 stay free for the readiness flags that executeAndSpecialize sets: 0b1 means
     * the data node can evaluate the guard and 0b10 means the specialization is fully installed.
     */
    private static final GetClassNode INLINED_GET_DYNAMIC_ATTR_GET_CLASS_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class, GET_DYNAMIC_ATTR__PY_OBJECT_GET_METHOD_GET_DYNAMIC_ATTR_STATE_0_UPDATER.subUpdater(2, 17), ReferenceField.create(GetDynamicAttrData.lookup_(), "getDynamicAttr_getClass__field1_", com.oracle.truffle.api.nodes.Node.class)));
    private static final GetClassNode INLINED_GET_DYNAMIC_ATTR_GET_DESCR_CLASS_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class, GET_DYNAMIC_ATTR__PY_OBJECT_GET_METHOD_GET_DYNAMIC_ATTR_STATE_1_UPDATER.subUpdater(0, 17), ReferenceField.create(GetDynamicAttrData.lookup_(), "getDynamicAttr_getDescrClass__field1_", com.oracle.truffle.api.nodes.Node.class)));
    /**
     * Lazy raise node for the dynamic path at bit 19, just above the 17 GetClassNode bits that end
     * at bit 18.
     */
    private static final PRaiseNode.Lazy INLINED_GET_DYNAMIC_ATTR_RAISE_NODE_ = PRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(PRaiseNode.Lazy.class, GET_DYNAMIC_ATTR__PY_OBJECT_GET_METHOD_GET_DYNAMIC_ATTR_STATE_0_UPDATER.subUpdater(19, 1), ReferenceField.create(GetDynamicAttrData.lookup_(), "getDynamicAttr_raiseNode__field1_", com.oracle.truffle.api.nodes.Node.class)));
    /**
     * The foreign path with a cached library uses bits 0 to 7 of its state for
     * IsForeignObjectNode. It needs no readiness flags because its data node is published only
     * when complete.
     */
    private static final IsForeignObjectNode INLINED_GET_FOREIGN_METHOD0_IS_FOREIGN_OBJECT_NODE_ = IsForeignObjectNodeGen.inline(InlineSupport.InlineTarget.create(IsForeignObjectNode.class, GET_FOREIGN_METHOD0__PY_OBJECT_GET_METHOD_GET_FOREIGN_METHOD0_STATE_0_UPDATER.subUpdater(0, 8)));
    /**
     * PyObjectGetAttr inlined with two state bits (8 and 9) and two reference fields. The same
     * shape is used for the other foreign path and for the fallback.
     */
    private static final PyObjectGetAttr INLINED_GET_FOREIGN_METHOD0_GET_ATTR_ = PyObjectGetAttrNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectGetAttr.class, GET_FOREIGN_METHOD0__PY_OBJECT_GET_METHOD_GET_FOREIGN_METHOD0_STATE_0_UPDATER.subUpdater(8, 2), ReferenceField.create(GetForeignMethod0Data.lookup_(), "getForeignMethod0_getAttr__field1_", com.oracle.truffle.api.nodes.Node.class), ReferenceField.create(GetForeignMethod0Data.lookup_(), "getForeignMethod0_getAttr__field2_", com.oracle.truffle.api.nodes.Node.class)));
    /**
     * The foreign path with the uncached library shifts IsForeignObjectNode to bits 2 to 9,
     * because bits 0 and 1 carry its readiness flags just as in the dynamic data node.
     */
    private static final IsForeignObjectNode INLINED_GET_FOREIGN_METHOD1_IS_FOREIGN_OBJECT_NODE_ = IsForeignObjectNodeGen.inline(InlineSupport.InlineTarget.create(IsForeignObjectNode.class, GET_FOREIGN_METHOD1__PY_OBJECT_GET_METHOD_GET_FOREIGN_METHOD1_STATE_0_UPDATER.subUpdater(2, 8)));
    private static final PyObjectGetAttr INLINED_GET_FOREIGN_METHOD1_GET_ATTR_ = PyObjectGetAttrNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectGetAttr.class, GET_FOREIGN_METHOD1__PY_OBJECT_GET_METHOD_GET_FOREIGN_METHOD1_STATE_0_UPDATER.subUpdater(10, 2), ReferenceField.create(GetForeignMethod1Data.lookup_(), "getForeignMethod1_getAttr__field1_", com.oracle.truffle.api.nodes.Node.class), ReferenceField.create(GetForeignMethod1Data.lookup_(), "getForeignMethod1_getAttr__field2_", com.oracle.truffle.api.nodes.Node.class)));
    /**
     * The fallback's PyObjectGetAttr occupies bits 0 and 1 of fallback_state_0_.
     */
    private static final PyObjectGetAttr INLINED_FALLBACK_GET_ATTR_ = PyObjectGetAttrNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectGetAttr.class, FALLBACK__PY_OBJECT_GET_METHOD_FALLBACK_STATE_0_UPDATER.subUpdater(0, 2), ReferenceField.create(FallbackData.lookup_(), "fallback_getAttr__field1_", com.oracle.truffle.api.nodes.Node.class), ReferenceField.create(FallbackData.lookup_(), "fallback_getAttr__field2_", com.oracle.truffle.api.nodes.Node.class)));
    /**
     * Singleton returned by getUncached(). It decides per call without caches.
     */
    private static final Uncached UNCACHED = new Uncached();
    /**
     * Resolved once. create(object) gives a cached library specialized for a receiver, while
     * getUncached() and getUncached(object) are used where no cache is kept.
     */
    private static final LibraryFactory<InteropLibrary> INTEROP_LIBRARY_ = LibraryFactory.resolve(InteropLibrary.class);

    // The fallback applies only if neither the dynamic attribute guard nor the uncached foreign guard holds.
    private boolean fallbackGuard_(int state, Node node, Object object, TruffleString name) {
        {
            // The guard can only be evaluated once a dynamic data node has been published with bit
            // 0b1, because the inlined GetClassNode keeps its state in that node. If the bit is
            // missing, the method answers false and execution falls through to specialization,
            // which publishes such a node.
            GetDynamicAttrData s1_ = getDynamicAttr_cache;
            if (s1_ != null) {
                if ((s1_.getDynamicAttr_state_0_ & 0b1) != 0) {
                    if (!isObjectGetAttribute(INLINED_GET_DYNAMIC_ATTR_GET_CLASS_.execute(s1_, object))) {
                        {
                            // The foreign guard likewise needs a published GetForeignMethod1Data
                            // with its 0b1 bit so that IsForeignObjectNode has somewhere to keep
                            // its state.
                            GetForeignMethod1Data s2_ = getForeignMethod1_cache;
                            if (s2_ != null) {
                                if ((s2_.getForeignMethod1_state_0_ & 0b1) != 0) {
                                    if (!INLINED_GET_FOREIGN_METHOD1_IS_FOREIGN_OBJECT_NODE_.execute(s2_, object)) {
                                        return true;
                                    }
                                }
                            }
                        }
                        // Reached when the dynamic guard failed but the foreign data node is
                        // absent or not ready, or the object is foreign. Either way the fallback
                        // must not run.
                        return false;
                    }
                }
            }
        }
        // Reached when the dynamic data node is missing or not ready, or when the class passes
        // isObjectGetAttribute and the dynamic path applies.
        return false;
    }

    /**
     * Fast path. Specializations are tried in a fixed order: fixed name, dynamic, foreign with
     * cached library, foreign with uncached library, fallback. The first whose guards all hold
     * returns. Each guard re-reads its data node and shared children, since a null field means
     * that part was not installed or was removed.
     */
    @Override
    public Object execute(Frame frame, Node node, Object object, TruffleString name) {
        // A single read of the state word serves all checks below. A zero state skips straight to
        // specialization.
        int state = state_0_;
        if (state != 0) {
            // The fixed-name path requires all four shared children and the data node to be
            // present, the class to pass isObjectGetAttribute, and the name to be the exact cached
            // instance.
            if ((state & 0b1) != 0) {
                GetFixedAttrData s0_ = getFixedAttr_cache;
                if (s0_ != null) {
                    LookupCallableSlotInMRONode lookupGet__ = this.lookupGet;
                    if (lookupGet__ != null) {
                        LookupCallableSlotInMRONode lookupSet__ = this.lookupSet;
                        if (lookupSet__ != null) {
                            CallTernaryMethodNode callGet__ = this.callGet;
                            if (callGet__ != null) {
                                ReadAttributeFromObjectNode readAttr__ = this.readAttr;
                                if (readAttr__ != null) {
                                    Object klass__ = INLINED_GET_FIXED_ATTR_GET_CLASS_.execute(s0_, object);
                                    if (isObjectGetAttribute(klass__)) {
                                        // This compares references, not contents. A different
                                        // TruffleString with equal characters fails the guard and
                                        // leads to specialization, where the single fixed slot is
                                        // already taken, so the node moves to the dynamic path.
                                        if (name == s0_.cachedName_) {
                                            return PyObjectGetMethod.getFixedAttr((VirtualFrame) frame, s0_, object, name, INLINED_GET_FIXED_ATTR_GET_CLASS_, klass__, s0_.cachedName_, s0_.lookupNode_, INLINED_GET_FIXED_ATTR_GET_DESCR_CLASS_, lookupGet__, lookupSet__, callGet__, readAttr__, INLINED_GET_FIXED_ATTR_RAISE_NODE_, INLINED_GET_FIXED_ATTR_HAS_DESCR_, INLINED_GET_FIXED_ATTR_RETURN_DATA_DESCR_, INLINED_GET_FIXED_ATTR_RETURN_ATTR_, INLINED_GET_FIXED_ATTR_RETURN_UNBOUND_METHOD_, INLINED_GET_FIXED_ATTR_RETURN_BOUND_DESCR_);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // The dynamic path accepts any name, so its only value guard is the class check.
            if ((state & 0b10) != 0) {
                GetDynamicAttrData s1_ = getDynamicAttr_cache;
                if (s1_ != null) {
                    // The data node may have been published with only the 0b1 guard flag, for the
                    // fallback guard's sake. The dynamic path itself may run only after bit 0b10
                    // marks its lookup node and shared children as set.
                    if ((s1_.getDynamicAttr_state_0_ & 0b10) != 0) {
                        LookupCallableSlotInMRONode lookupGet__ = this.lookupGet;
                        if (lookupGet__ != null) {
                            LookupCallableSlotInMRONode lookupSet__ = this.lookupSet;
                            if (lookupSet__ != null) {
                                CallTernaryMethodNode callGet__ = this.callGet;
                                if (callGet__ != null) {
                                    ReadAttributeFromObjectNode readAttr__ = this.readAttr;
                                    if (readAttr__ != null) {
                                        Object klass__ = INLINED_GET_DYNAMIC_ATTR_GET_CLASS_.execute(s1_, object);
                                        if (isObjectGetAttribute(klass__)) {
                                            return PyObjectGetMethod.getDynamicAttr(frame, s1_, object, name, INLINED_GET_DYNAMIC_ATTR_GET_CLASS_, klass__, s1_.lookupNode_, INLINED_GET_DYNAMIC_ATTR_GET_DESCR_CLASS_, lookupGet__, lookupSet__, callGet__, readAttr__, INLINED_GET_DYNAMIC_ATTR_RAISE_NODE_);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // The cached library was created for one receiver. accepts(object) must hold before it
            // can be used, otherwise this path is skipped for the call.
            if ((state & 0b100) != 0) {
                GetForeignMethod0Data s2_ = getForeignMethod0_cache;
                if (s2_ != null) {
                    if (s2_.lib_.accepts(object)) {
                        if (INLINED_GET_FOREIGN_METHOD0_IS_FOREIGN_OBJECT_NODE_.execute(s2_, object)) {
                            return PyObjectGetMethod.getForeignMethod((VirtualFrame) frame, s2_, object, name, INLINED_GET_FOREIGN_METHOD0_IS_FOREIGN_OBJECT_NODE_, s2_.toJavaString_, s2_.lib_, INLINED_GET_FOREIGN_METHOD0_GET_ATTR_);
                        }
                    }
                }
            }
            // Used once the cached-library path has been replaced. It applies to any foreign
            // object, since the library is uncached.
            if ((state & 0b1000) != 0) {
                GetForeignMethod1Data s2_ = getForeignMethod1_cache;
                if (s2_ != null) {
                    if ((s2_.getForeignMethod1_state_0_ & 0b10) != 0) {
                        if (INLINED_GET_FOREIGN_METHOD1_IS_FOREIGN_OBJECT_NODE_.execute(s2_, object)) {
                            // The uncached library has no node of its own, so this node is
                            // installed as the current encapsulating node for the call and the
                            // previous value is restored in finally.
                            EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
                            Node encapsulatingNode_ = encapsulating_.set(this);
                            try {
                                InteropLibrary lib__ = INTEROP_LIBRARY_.getUncached();
                                return PyObjectGetMethod.getForeignMethod((VirtualFrame) frame, s2_, object, name, INLINED_GET_FOREIGN_METHOD1_IS_FOREIGN_OBJECT_NODE_, s2_.toJavaString_, lib__, INLINED_GET_FOREIGN_METHOD1_GET_ATTR_);
                            } finally {
                                encapsulating_.set(encapsulatingNode_);
                            }
                        }
                    }
                }
            }
            // The fallback runs only if fallbackGuard_ confirms that neither the dynamic nor the
            // uncached foreign specialization applies. Otherwise the call goes on to
            // specialization.
            if ((state & 0b10000) != 0) {
                FallbackData s3_ = fallback_cache;
                if (s3_ != null) {
                    if (fallbackGuard_(state, node, object, name)) {
                        return PyObjectGetMethod.getGenericAttr(frame, s3_, object, name, INLINED_FALLBACK_GET_ATTR_);
                    }
                }
            }
        }
        // No guard matched. Compiled code is invalidated because the node's specialization state
        // is about to change.
        CompilerDirectives.transferToInterpreterAndInvalidate();
        return executeAndSpecialize(frame, node, object, name);
    }

    /**
     * Tries specializations in the same order as execute and installs the first that fits,
     * returning its result. Each cache follows the same read-check-create-CAS loop: on a lost
     * compare-and-set the loop rereads the field and starts again. Each specialization allows one
     * instance, so a mismatching existing cache blocks a second one and lets the search move on.
     */
    private Object executeAndSpecialize(Frame frame, Node node, Object object, TruffleString name) {
        int state = state_0_;
        // Holds the class computed while checking or creating the fixed data node so that
        // getFixedAttr receives it without a second computation.
        Object klass_shared_ = null;
        // Once the dynamic path is enabled, the fixed-name path is never considered again. The
        // dynamic path covers every name, so a fixed cache would add nothing.
        if ((state & 0b10) == 0) {
            while (true) {
                int count0_ = 0;
                // A volatile read pairs with the compare-and-set below, so a data node published
                // by another thread is seen with its fields filled.
                GetFixedAttrData s0_ = (GetFixedAttrData) GET_FIXED_ATTR_CACHE_UPDATER.getVolatile(this);
                GetFixedAttrData s0_original = s0_;
                if (s0_ != null) {
                    LookupCallableSlotInMRONode lookupGet__ = this.lookupGet;
                    LookupCallableSlotInMRONode lookupSet__;
                    CallTernaryMethodNode callGet__;
                    ReadAttributeFromObjectNode readAttr__;
                    // Any missing shared child, a rejected class or a different name means the
                    // existing data node does not fit. count0_ then records that the one allowed
                    // instance is in use.
                    if ((lookupGet__ == null) || ((lookupSet__ = this.lookupSet) == null) || ((callGet__ = this.callGet) == null) || ((readAttr__ = this.readAttr) == null) || !(isObjectGetAttribute((klass_shared_ = INLINED_GET_FIXED_ATTR_GET_CLASS_.execute(s0_, object)))) || !(name == s0_.cachedName_)) {
                        count0_++;
                        s0_ = null;
                    }
                }
                // The limit is one instance. For example, a first call with name instance n1
                // installs the fixed cache and sets state 0b1. A later call with a different
                // instance n2 finds that cache mismatched, count0_ becomes 1, nothing new is
                // created, and control passes to the dynamic path.
                if (s0_ == null && count0_ < (1)) {
                    // The new data node is adopted first so that its inlined GetClassNode has a
                    // parent when it computes the class.
                    s0_ = (insert(new GetFixedAttrData()));
                    klass_shared_ = INLINED_GET_FIXED_ATTR_GET_CLASS_.execute(s0_, object);
                    if (isObjectGetAttribute(klass_shared_)) {
                        // Stored before publication. The fast path reads cachedName_ only after
                        // seeing the published data node.
                        s0_.cachedName_ = name;
                        // The lookup node is built for this specific name. That is why the cache
                        // is valid only while later calls pass the identical name instance.
                        LookupAttributeInMRONode lookupNode__ = s0_.insert(LookupAttributeInMRONode.create(name));
                        // Null would be indistinguishable from an uninitialized cache, so a null
                        // initializer result is rejected immediately.
                        java.util.Objects.requireNonNull(lookupNode__, "Specialization 'getFixedAttr(VirtualFrame, Node, Object, TruffleString, GetClassNode, Object, TruffleString, LookupAttributeInMRONode, GetClassNode, LookupCallableSlotInMRONode, LookupCallableSlotInMRONode, CallTernaryMethodNode, ReadAttributeFromObjectNode, Lazy, InlinedBranchProfile, InlinedBranchProfile, InlinedBranchProfile, InlinedBranchProfile, InlinedBranchProfile)' cache 'lookupNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        s0_.lookupNode_ = lookupNode__;
                        // Reuses the shared child if another specialization already created it.
                        // Otherwise a new one is adopted by the data node.
                        LookupCallableSlotInMRONode lookupGet__shared_ = this.lookupGet;
                        LookupCallableSlotInMRONode lookupGet__1;
                        if (lookupGet__shared_ != null) {
                            lookupGet__1 = lookupGet__shared_;
                        } else {
                            lookupGet__1 = s0_.insert(LookupCallableSlotInMRONode.create(SpecialMethodSlot.Get));
                            if (lookupGet__1 == null) {
                                throw new IllegalStateException("Specialization 'getFixedAttr(VirtualFrame, Node, Object, TruffleString, GetClassNode, Object, TruffleString, LookupAttributeInMRONode, GetClassNode, LookupCallableSlotInMRONode, LookupCallableSlotInMRONode, CallTernaryMethodNode, ReadAttributeFromObjectNode, Lazy, InlinedBranchProfile, InlinedBranchProfile, InlinedBranchProfile, InlinedBranchProfile, InlinedBranchProfile)' contains a shared cache with name 'lookupGet' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                        }
                        // Only the first value ever stored survives, so both attribute paths keep
                        // sharing one instance even if two threads race here.
                        if (this.lookupGet == null) {
                            this.lookupGet = lookupGet__1;
                        }
                        LookupCallableSlotInMRONode lookupSet__shared_ = this.lookupSet;
                        LookupCallableSlotInMRONode lookupSet__1;
                        if (lookupSet__shared_ != null) {
                            lookupSet__1 = lookupSet__shared_;
                        } else {
                            lookupSet__1 = s0_.insert(LookupCallableSlotInMRONode.create(SpecialMethodSlot.Set));
                            if (lookupSet__1 == null) {
                                throw new IllegalStateException("Specialization 'getFixedAttr(VirtualFrame, Node, Object, TruffleString, GetClassNode, Object, TruffleString, LookupAttributeInMRONode, GetClassNode, LookupCallableSlotInMRONode, LookupCallableSlotInMRONode, CallTernaryMethodNode, ReadAttributeFromObjectNode, Lazy, InlinedBranchProfile, InlinedBranchProfile, InlinedBranchProfile, InlinedBranchProfile, InlinedBranchProfile)' contains a shared cache with name 'lookupSet' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                        }
                        if (this.lookupSet == null) {
                            this.lookupSet = lookupSet__1;
                        }
                        CallTernaryMethodNode callGet__shared_ = this.callGet;
                        CallTernaryMethodNode callGet__1;
                        if (callGet__shared_ != null) {
                            callGet__1 = callGet__shared_;
                        } else {
                            callGet__1 = s0_.insert(CallTernaryMethodNode.create());
                            if (callGet__1 == null) {
                                throw new IllegalStateException("Specialization 'getFixedAttr(VirtualFrame, Node, Object, TruffleString, GetClassNode, Object, TruffleString, LookupAttributeInMRONode, GetClassNode, LookupCallableSlotInMRONode, LookupCallableSlotInMRONode, CallTernaryMethodNode, ReadAttributeFromObjectNode, Lazy, InlinedBranchProfile, InlinedBranchProfile, InlinedBranchProfile, InlinedBranchProfile, InlinedBranchProfile)' contains a shared cache with name 'callGet' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                        }
                        if (this.callGet == null) {
                            this.callGet = callGet__1;
                        }
                        ReadAttributeFromObjectNode readAttr__shared_ = this.readAttr;
                        ReadAttributeFromObjectNode readAttr__1;
                        if (readAttr__shared_ != null) {
                            readAttr__1 = readAttr__shared_;
                        } else {
                            readAttr__1 = s0_.insert(ReadAttributeFromObjectNode.create());
                            if (readAttr__1 == null) {
                                throw new IllegalStateException("Specialization 'getFixedAttr(VirtualFrame, Node, Object, TruffleString, GetClassNode, Object, TruffleString, LookupAttributeInMRONode, GetClassNode, LookupCallableSlotInMRONode, LookupCallableSlotInMRONode, CallTernaryMethodNode, ReadAttributeFromObjectNode, Lazy, InlinedBranchProfile, InlinedBranchProfile, InlinedBranchProfile, InlinedBranchProfile, InlinedBranchProfile)' contains a shared cache with name 'readAttr' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                        }
                        if (this.readAttr == null) {
                            this.readAttr = readAttr__1;
                        }
                        // Publishes the data node only if the field still holds what was read at
                        // the top of the loop. On failure the loop starts over with the current
                        // value.
                        if (!GET_FIXED_ATTR_CACHE_UPDATER.compareAndSet(this, s0_original, s0_)) {
                            continue;
                        }
                        // The state bit is set after the cache is published, so a fast path that
                        // sees the bit also finds the data node.
                        state |= 0b1;
                        state_0_ = state;
                    } else {
                        // The class fails isObjectGetAttribute, so the fixed path does not apply.
                        // The adopted data node is discarded.
                        s0_ = null;
                    }
                }
                // s0_ is non-null either because the existing cache matched or because a new one
                // was just installed.
                if (s0_ != null) {
                    return PyObjectGetMethod.getFixedAttr((VirtualFrame) frame, s0_, object, name, INLINED_GET_FIXED_ATTR_GET_CLASS_, klass_shared_, s0_.cachedName_, s0_.lookupNode_, INLINED_GET_FIXED_ATTR_GET_DESCR_CLASS_, this.lookupGet, this.lookupSet, this.callGet, this.readAttr, INLINED_GET_FIXED_ATTR_RAISE_NODE_, INLINED_GET_FIXED_ATTR_HAS_DESCR_, INLINED_GET_FIXED_ATTR_RETURN_DATA_DESCR_, INLINED_GET_FIXED_ATTR_RETURN_ATTR_, INLINED_GET_FIXED_ATTR_RETURN_UNBOUND_METHOD_, INLINED_GET_FIXED_ATTR_RETURN_BOUND_DESCR_);
                }
                break;
            }
        }
        // The dynamic path is always examined, whether or not the fixed path was skipped. Its data
        // node is also needed by fallbackGuard_ even when it does not apply.
        Object klass_shared_1_ = null;
        GetDynamicAttrData s1_;
        while (true) {
            int count1_ = 0;
            s1_ = (GetDynamicAttrData) GET_DYNAMIC_ATTR_CACHE_UPDATER.getVolatile(this);
            GetDynamicAttrData s1_original = s1_;
            {
                LookupCallableSlotInMRONode lookupGet__;
                LookupCallableSlotInMRONode lookupSet__;
                CallTernaryMethodNode callGet__;
                ReadAttributeFromObjectNode readAttr__;
                // A data node only carrying the 0b1 guard flag, or lacking a shared child, or with
                // a rejected class does not satisfy the dynamic path.
                if ((s1_ != null) && (((s1_.getDynamicAttr_state_0_ & 0b10) == 0) || ((lookupGet__ = this.lookupGet) == null) || ((lookupSet__ = this.lookupSet) == null) || ((callGet__ = this.callGet) == null) || ((readAttr__ = this.readAttr) == null) || !(isObjectGetAttribute((klass_shared_1_ = INLINED_GET_DYNAMIC_ATTR_GET_CLASS_.execute(s1_, object)))))) {
                    // Only a fully installed node counts against the limit. A guard-only node may
                    // be replaced by the fresh node created below.
                    if ((s1_.getDynamicAttr_state_0_ & 0b10) != 0) {
                        count1_++;
                    }
                    s1_ = null;
                }
            }
            // Either a usable data node was found, or the one allowed instance exists but does not
            // fit this object. In the second case s1_ is null and the search continues with the
            // foreign paths.
            if (s1_ != null || count1_ >= (1)) {
                break;
            }
            // The GetClassNode state inside this new node is used right away to compute the class
            // for the guard.
            s1_ = (insert(new GetDynamicAttrData()));
            klass_shared_1_ = INLINED_GET_DYNAMIC_ATTR_GET_CLASS_.execute(s1_, object);
            // The first publication sets only 0b1, so fallbackGuard_ can evaluate the dynamic
            // guard even if this path turns out not to apply. A copy is then completed, so readers
            // never see a node with a partly set lookup node.
            if ((s1_.getDynamicAttr_state_0_ & 0b1) == 0) {
                s1_.getDynamicAttr_state_0_ = s1_.getDynamicAttr_state_0_ | 0b1;
                if (!GET_DYNAMIC_ATTR_CACHE_UPDATER.compareAndSet(this, s1_original, s1_)) {
                    continue;
                }
                // The copy constructor carries over the state bits and inlined child fields. The
                // next compare-and-set must expect the node just published.
                s1_original = s1_;
                s1_ = (insert(new GetDynamicAttrData(s1_)));
            }
            // The object's class is rejected. The guard-only data node stays published and the
            // search moves on.
            if (!isObjectGetAttribute(klass_shared_1_)) {
                s1_ = null;
                break;
            }
            // One lookup node for any name, in contrast to the per-name lookup node of the fixed
            // path.
            LookupAttributeInMRONode.Dynamic dynamicLookupNode__ = s1_.insert(LookupAttributeInMRONode.Dynamic.create());
            java.util.Objects.requireNonNull(dynamicLookupNode__, "Specialization 'getDynamicAttr(Frame, Node, Object, TruffleString, GetClassNode, Object, Dynamic, GetClassNode, LookupCallableSlotInMRONode, LookupCallableSlotInMRONode, CallTernaryMethodNode, ReadAttributeFromObjectNode, Lazy)' cache 'lookupNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            s1_.lookupNode_ = dynamicLookupNode__;
            LookupCallableSlotInMRONode lookupGet__shared_1_ = this.lookupGet;
            LookupCallableSlotInMRONode lookupGet__2;
            if (lookupGet__shared_1_ != null) {
                lookupGet__2 = lookupGet__shared_1_;
            } else {
                lookupGet__2 = s1_.insert(LookupCallableSlotInMRONode.create(SpecialMethodSlot.Get));
                if (lookupGet__2 == null) {
                    throw new IllegalStateException("Specialization 'getDynamicAttr(Frame, Node, Object, TruffleString, GetClassNode, Object, Dynamic, GetClassNode, LookupCallableSlotInMRONode, LookupCallableSlotInMRONode, CallTernaryMethodNode, ReadAttributeFromObjectNode, Lazy)' contains a shared cache with name 'lookupGet' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                }
            }
            if (this.lookupGet == null) {
                this.lookupGet = lookupGet__2;
            }
            LookupCallableSlotInMRONode lookupSet__shared_1_ = this.lookupSet;
            LookupCallableSlotInMRONode lookupSet__2;
            if (lookupSet__shared_1_ != null) {
                lookupSet__2 = lookupSet__shared_1_;
            } else {
                lookupSet__2 = s1_.insert(LookupCallableSlotInMRONode.create(SpecialMethodSlot.Set));
                if (lookupSet__2 == null) {
                    throw new IllegalStateException("Specialization 'getDynamicAttr(Frame, Node, Object, TruffleString, GetClassNode, Object, Dynamic, GetClassNode, LookupCallableSlotInMRONode, LookupCallableSlotInMRONode, CallTernaryMethodNode, ReadAttributeFromObjectNode, Lazy)' contains a shared cache with name 'lookupSet' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                }
            }
            if (this.lookupSet == null) {
                this.lookupSet = lookupSet__2;
            }
            CallTernaryMethodNode callGet__shared_1_ = this.callGet;
            CallTernaryMethodNode callGet__2;
            if (callGet__shared_1_ != null) {
                callGet__2 = callGet__shared_1_;
            } else {
                callGet__2 = s1_.insert(CallTernaryMethodNode.create());
                if (callGet__2 == null) {
                    throw new IllegalStateException("Specialization 'getDynamicAttr(Frame, Node, Object, TruffleString, GetClassNode, Object, Dynamic, GetClassNode, LookupCallableSlotInMRONode, LookupCallableSlotInMRONode, CallTernaryMethodNode, ReadAttributeFromObjectNode, Lazy)' contains a shared cache with name 'callGet' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                }
            }
            if (this.callGet == null) {
                this.callGet = callGet__2;
            }
            ReadAttributeFromObjectNode readAttr__shared_1_ = this.readAttr;
            ReadAttributeFromObjectNode readAttr__2;
            if (readAttr__shared_1_ != null) {
                readAttr__2 = readAttr__shared_1_;
            } else {
                readAttr__2 = s1_.insert(ReadAttributeFromObjectNode.create());
                if (readAttr__2 == null) {
                    throw new IllegalStateException("Specialization 'getDynamicAttr(Frame, Node, Object, TruffleString, GetClassNode, Object, Dynamic, GetClassNode, LookupCallableSlotInMRONode, LookupCallableSlotInMRONode, CallTernaryMethodNode, ReadAttributeFromObjectNode, Lazy)' contains a shared cache with name 'readAttr' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                }
            }
            if (this.readAttr == null) {
                this.readAttr = readAttr__2;
            }
            // Marks the completed copy as fully installed before publication, since the fast path
            // checks this bit.
            s1_.getDynamicAttr_state_0_ = s1_.getDynamicAttr_state_0_ | 0b10;
            // Replaces the guard-only node only if no other thread has changed the field.
            // Otherwise the whole step is redone.
            if (!GET_DYNAMIC_ATTR_CACHE_UPDATER.compareAndSet(this, s1_original, s1_)) {
                continue;
            }
            // Dropping the fixed cache together with its state bit means the fast path stops
            // trying the single-name lookup.
            this.getFixedAttr_cache = null;
            // 0xfffffffe clears bit 0. For example, state 0b1 becomes 0, and OR-ing 0b10 gives
            // 0b10, leaving only the dynamic path active.
            state &= 0xfffffffe;
            state |= 0b10;
            state_0_ = state;
            break;
        }
        // Non-null only when the dynamic path matched, whether through an existing node or a newly
        // installed one.
        if (s1_ != null) {
            return PyObjectGetMethod.getDynamicAttr(frame, s1_, object, name, INLINED_GET_DYNAMIC_ATTR_GET_CLASS_, klass_shared_1_, s1_.lookupNode_, INLINED_GET_DYNAMIC_ATTR_GET_DESCR_CLASS_, this.lookupGet, this.lookupSet, this.callGet, this.readAttr, INLINED_GET_DYNAMIC_ATTR_RAISE_NODE_);
        }
        // The cached-library foreign path is skipped for good once the uncached-library path is
        // enabled, since that one accepts every foreign object.
        if ((state & 0b1000) == 0) {
            while (true) {
                int count0_1_ = 0;
                GetForeignMethod0Data s2_ = (GetForeignMethod0Data) GET_FOREIGN_METHOD0_CACHE_UPDATER.getVolatile(this);
                GetForeignMethod0Data s2_original = s2_;
                // The existing cache misses if its library does not accept this receiver or the
                // object is not foreign. That counts against the limit of one.
                if (s2_ != null && (!s2_.lib_.accepts(object) || !INLINED_GET_FOREIGN_METHOD0_IS_FOREIGN_OBJECT_NODE_.execute(s2_, object))) {
                    count0_1_++;
                    s2_ = null;
                }
                // With the single slot taken, a second receiver that the library does not accept
                // reaches the uncached-library path below. That path then removes this one.
                if (s2_ == null && count0_1_ < (1)) {
                    s2_ = (insert(new GetForeignMethod0Data()));
                    if ((INLINED_GET_FOREIGN_METHOD0_IS_FOREIGN_OBJECT_NODE_.execute(s2_, object))) {
                        TruffleString.ToJavaStringNode toJavaString__ = s2_.insert(TruffleString.ToJavaStringNode.create());
                        java.util.Objects.requireNonNull(toJavaString__, "Specialization 'getForeignMethod(VirtualFrame, Node, Object, TruffleString, IsForeignObjectNode, ToJavaStringNode, InteropLibrary, PyObjectGetAttr)' cache 'toJavaString' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        s2_.toJavaString_ = toJavaString__;
                        // The library is created for this receiver and adopted by the data node,
                        // so later fast-path calls must check accepts() before using it.
                        InteropLibrary lib__ = s2_.insert((INTEROP_LIBRARY_.create(object)));
                        java.util.Objects.requireNonNull(lib__, "Specialization 'getForeignMethod(VirtualFrame, Node, Object, TruffleString, IsForeignObjectNode, ToJavaStringNode, InteropLibrary, PyObjectGetAttr)' cache 'lib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        s2_.lib_ = lib__;
                        // The cache is published complete in one step. This path has no guard-only
                        // phase because fallbackGuard_ does not read its data node.
                        if (!GET_FOREIGN_METHOD0_CACHE_UPDATER.compareAndSet(this, s2_original, s2_)) {
                            continue;
                        }
                        state |= 0b100;
                        state_0_ = state;
                    } else {
                        s2_ = null;
                    }
                }
                if (s2_ != null) {
                    return PyObjectGetMethod.getForeignMethod((VirtualFrame) frame, s2_, object, name, INLINED_GET_FOREIGN_METHOD0_IS_FOREIGN_OBJECT_NODE_, s2_.toJavaString_, s2_.lib_, INLINED_GET_FOREIGN_METHOD0_GET_ATTR_);
                }
                break;
            }
        }
        // Holds the uncached library once a match is found so that getForeignMethod receives it.
        InteropLibrary lib__1 = null;
        // Uncached library calls made during this search, including the creation steps, run with
        // this node as the encapsulating node. The finally block restores the previous one.
        EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
        Node encapsulatingNode_ = encapsulating_.set(this);
        try {
            while (true) {
                int count0_2_ = 0;
                GetForeignMethod1Data s2_ = (GetForeignMethod1Data) GET_FOREIGN_METHOD1_CACHE_UPDATER.getVolatile(this);
                GetForeignMethod1Data s2_original = s2_;
                if (s2_ != null) {
                    // Matches only a fully installed data node with a foreign object. The library
                    // is looked up fresh, since none is stored in the cache.
                    if ((s2_.getForeignMethod1_state_0_ & 0b10) != 0 && INLINED_GET_FOREIGN_METHOD1_IS_FOREIGN_OBJECT_NODE_.execute(s2_, object)) {
                        lib__1 = INTEROP_LIBRARY_.getUncached();
                    } else {
                        if ((s2_.getForeignMethod1_state_0_ & 0b10) != 0) {
                            count0_2_++;
                        }
                        s2_ = null;
                    }
                }
                if (s2_ == null && count0_2_ < (1)) {
                    s2_ = (insert(new GetForeignMethod1Data()));
                    // Two-phase publication as on the dynamic path: the 0b1 node gives
                    // fallbackGuard_ a home for IsForeignObjectNode state, and a copy is then
                    // completed with the 0b10 flag.
                    if ((s2_.getForeignMethod1_state_0_ & 0b1) == 0) {
                        s2_.getForeignMethod1_state_0_ = s2_.getForeignMethod1_state_0_ | 0b1;
                        if (!GET_FOREIGN_METHOD1_CACHE_UPDATER.compareAndSet(this, s2_original, s2_)) {
                            continue;
                        }
                        s2_original = s2_;
                        s2_ = (insert(new GetForeignMethod1Data(s2_)));
                    }
                    if ((INLINED_GET_FOREIGN_METHOD1_IS_FOREIGN_OBJECT_NODE_.execute(s2_, object))) {
                        TruffleString.ToJavaStringNode toJavaString__1 = s2_.insert(TruffleString.ToJavaStringNode.create());
                        java.util.Objects.requireNonNull(toJavaString__1, "Specialization 'getForeignMethod(VirtualFrame, Node, Object, TruffleString, IsForeignObjectNode, ToJavaStringNode, InteropLibrary, PyObjectGetAttr)' cache 'toJavaString' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        s2_.toJavaString_ = toJavaString__1;
                        // No per-receiver library is created, which is why this path does not need
                        // accepts().
                        lib__1 = INTEROP_LIBRARY_.getUncached();
                        s2_.getForeignMethod1_state_0_ = s2_.getForeignMethod1_state_0_ | 0b10;
                        if (!GET_FOREIGN_METHOD1_CACHE_UPDATER.compareAndSet(this, s2_original, s2_)) {
                            continue;
                        }
                        // The uncached-library path covers every foreign object, so the
                        // cached-library data node and its bit are removed.
                        this.getForeignMethod0_cache = null;
                        // 0xfffffffb clears bit 2. For example, state 0b110 becomes 0b010 and then
                        // 0b1010 once bit 3 is added.
                        state &= 0xfffffffb;
                        state |= 0b1000;
                        state_0_ = state;
                    } else {
                        s2_ = null;
                    }
                }
                if (s2_ != null) {
                    return PyObjectGetMethod.getForeignMethod((VirtualFrame) frame, s2_, object, name, INLINED_GET_FOREIGN_METHOD1_IS_FOREIGN_OBJECT_NODE_, s2_.toJavaString_, lib__1, INLINED_GET_FOREIGN_METHOD1_GET_ATTR_);
                }
                break;
            }
        } finally {
            // Runs even if getForeignMethod throws, so the encapsulating node reference never
            // keeps pointing at this node.
            encapsulating_.set(encapsulatingNode_);
        }
        // Reached when neither attribute path nor either foreign path applied. A new FallbackData
        // is adopted each time execution gets this far.
        FallbackData s3_ = (insert(new FallbackData()));
        // Orders the data node's initialization before the plain store below, so a thread reading
        // fallback_cache sees it fully built.
        VarHandle.storeStoreFence();
        this.fallback_cache = s3_;
        // Bit 4 is only ever added here. The fallback stays enabled alongside whatever other bits
        // are set.
        state |= 0b10000;
        state_0_ = state;
        return PyObjectGetMethod.getGenericAttr(frame, s3_, object, name, INLINED_FALLBACK_GET_ATTR_);
    }

    /**
     * Reports cost from the state word alone, without inspecting the caches.
     */
    @Override
    public NodeCost getCost() {
        int state = state_0_;
        if (state == 0) {
            return NodeCost.UNINITIALIZED;
        } else {
            // state & (state - 1) clears the lowest set bit, so zero means exactly one bit is set.
            // For example, 0b100 & 0b011 is 0 and gives MONOMORPHIC, while 0b10010 & 0b10001 is
            // 0b10000 and gives POLYMORPHIC.
            if ((state & (state - 1)) == 0) {
                return NodeCost.MONOMORPHIC;
            }
            return NodeCost.POLYMORPHIC;
        }
    }

    /**
     * Each call returns a new, unspecialized node with state 0.
     */
    @NeverDefault
    public static PyObjectGetMethod create() {
        return new PyObjectGetMethodNodeGen();
    }

    /**
     * Returns the shared uncached singleton rather than a new node.
     */
    @NeverDefault
    public static PyObjectGetMethod getUncached() {
        return PyObjectGetMethodNodeGen.UNCACHED;
    }

    /**
     * Builds a variant that keeps its state in a host node's fields. The host must provide 5 state
     * bits, one per specialization, and nine node references: the four shared children followed by
     * the five caches.
     */
    @NeverDefault
    public static PyObjectGetMethod inline(@RequiredField(bits = 5, value = StateField.class) @RequiredField(type = Node.class, value = ReferenceField.class) @RequiredField(type = Node.class, value = ReferenceField.class) @RequiredField(type = Node.class, value = ReferenceField.class) @RequiredField(type = Node.class, value = ReferenceField.class) @RequiredField(type = Node.class, value = ReferenceField.class) @RequiredField(type = Node.class, value = ReferenceField.class) @RequiredField(type = Node.class, value = ReferenceField.class) @RequiredField(type = Node.class, value = ReferenceField.class) @RequiredField(type = Node.class, value = ReferenceField.class) InlineTarget target) {
        return new PyObjectGetMethodNodeGen.Inlined(target);
    }

    /**
     * Data node for the fallback, holding only the PyObjectGetAttr state bits and references. It
     * reports cost NONE so that only the owning node's state is counted.
     */
    @GeneratedBy(PyObjectGetMethod.class)
    @DenyReplace
    private static final class FallbackData extends Node implements DSLSupport.SpecializationDataNode {

        @CompilationFinal @UnsafeAccessedField private int fallback_state_0_;
        @Child @UnsafeAccessedField private Node fallback_getAttr__field1_;
        @Child @UnsafeAccessedField private Node fallback_getAttr__field2_;

        FallbackData() {
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.NONE;
        }

        private static Lookup lookup_() {
            return lookup();
        }
    }

    /**
     * Data node for the uncached-library foreign path. Bits 0b1 and 0b10 of its state mean
     * guard-ready and fully installed, and IsForeignObjectNode and PyObjectGetAttr occupy the bits
     * above.
     */
    @GeneratedBy(PyObjectGetMethod.class)
    @DenyReplace
    private static final class GetForeignMethod1Data extends Node implements DSLSupport.SpecializationDataNode {

        @CompilationFinal @UnsafeAccessedField private int getForeignMethod1_state_0_;
        @Child TruffleString.ToJavaStringNode toJavaString_;
        @Child @UnsafeAccessedField private Node getForeignMethod1_getAttr__field1_;
        @Child @UnsafeAccessedField private Node getForeignMethod1_getAttr__field2_;

        GetForeignMethod1Data() {
        }

        /**
         * Copies every field of the published guard-only node, so the completed node starts with
         * the same inlined child state before toJavaString_ is filled in.
         */
        GetForeignMethod1Data(GetForeignMethod1Data next_) {
            this.getForeignMethod1_state_0_ = next_.getForeignMethod1_state_0_;
            this.toJavaString_ = next_.toJavaString_;
            this.getForeignMethod1_getAttr__field1_ = next_.getForeignMethod1_getAttr__field1_;
            this.getForeignMethod1_getAttr__field2_ = next_.getForeignMethod1_getAttr__field2_;
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.NONE;
        }

        private static Lookup lookup_() {
            return lookup();
        }
    }

    /**
     * Data node for the cached-library foreign path. Its library field is bound to the receiver it
     * was created for.
     */
    @GeneratedBy(PyObjectGetMethod.class)
    @DenyReplace
    private static final class GetForeignMethod0Data extends Node implements DSLSupport.SpecializationDataNode {

        @CompilationFinal @UnsafeAccessedField private int getForeignMethod0_state_0_;
        @Child TruffleString.ToJavaStringNode toJavaString_;
        @Child InteropLibrary lib_;
        @Child @UnsafeAccessedField private Node getForeignMethod0_getAttr__field1_;
        @Child @UnsafeAccessedField private Node getForeignMethod0_getAttr__field2_;

        GetForeignMethod0Data() {
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.NONE;
        }

        private static Lookup lookup_() {
            return lookup();
        }
    }

    /**
     * Data node for the dynamic path, published first with only the 0b1 flag and later replaced by
     * a completed copy flagged 0b10.
     */
    @GeneratedBy(PyObjectGetMethod.class)
    @DenyReplace
    private static final class GetDynamicAttrData extends Node implements DSLSupport.SpecializationDataNode {

        @CompilationFinal @UnsafeAccessedField private int getDynamicAttr_state_0_;
        @CompilationFinal @UnsafeAccessedField private int getDynamicAttr_state_1_;
        @Child @UnsafeAccessedField private Node getDynamicAttr_getClass__field1_;
        @Child LookupAttributeInMRONode.Dynamic lookupNode_;
        @Child @UnsafeAccessedField private Node getDynamicAttr_getDescrClass__field1_;
        @Child @UnsafeAccessedField private Node getDynamicAttr_raiseNode__field1_;

        GetDynamicAttrData() {
        }

        /**
         * Copies state words, inlined child references and the lookup node, so the copied
         * GetClassNode state used to compute the class is kept.
         */
        GetDynamicAttrData(GetDynamicAttrData next_) {
            this.getDynamicAttr_state_0_ = next_.getDynamicAttr_state_0_;
            this.getDynamicAttr_state_1_ = next_.getDynamicAttr_state_1_;
            this.getDynamicAttr_getClass__field1_ = next_.getDynamicAttr_getClass__field1_;
            this.lookupNode_ = next_.lookupNode_;
            this.getDynamicAttr_getDescrClass__field1_ = next_.getDynamicAttr_getDescrClass__field1_;
            this.getDynamicAttr_raiseNode__field1_ = next_.getDynamicAttr_raiseNode__field1_;
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.NONE;
        }

        private static Lookup lookup_() {
            return lookup();
        }
    }

    /**
     * Data node for the fixed-name path. It is only published complete, so it has no readiness
     * flags. Its state words are filled entirely by the inlined nodes and profiles.
     */
    @GeneratedBy(PyObjectGetMethod.class)
    @DenyReplace
    private static final class GetFixedAttrData extends Node implements DSLSupport.SpecializationDataNode {

        @CompilationFinal @UnsafeAccessedField private int getFixedAttr_state_0_;
        @CompilationFinal @UnsafeAccessedField private int getFixedAttr_state_1_;
        @Child @UnsafeAccessedField private Node getFixedAttr_getClass__field1_;
        /**
         * The exact TruffleString instance this node was built for. The fast path compares it by
         * reference.
         */
        @CompilationFinal TruffleString cachedName_;
        @Child LookupAttributeInMRONode lookupNode_;
        @Child @UnsafeAccessedField private Node getFixedAttr_getDescrClass__field1_;
        @Child @UnsafeAccessedField private Node getFixedAttr_raiseNode__field1_;

        GetFixedAttrData() {
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.NONE;
        }

        private static Lookup lookup_() {
            return lookup();
        }
    }

    /**
     * Makes the decision anew on every call with uncached helpers, in the order dynamic, foreign,
     * generic. The fixed-name path is never used here.
     */
    @GeneratedBy(PyObjectGetMethod.class)
    @DenyReplace
    private static final class Uncached extends PyObjectGetMethod {

        @Override
        public Object execute(Frame frame, Node node, Object object, TruffleString name) {
            // Any compiled caller that reaches this is invalidated, keeping this variant to
            // interpreted execution.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            // The class is computed again in the call below, because the uncached GetClassNode is
            // invoked once for the guard and once for the argument.
            if (isObjectGetAttribute(GetClassNode.getUncached().execute(node, object))) {
                return PyObjectGetMethod.getDynamicAttr(frame, node, object, name, GetClassNode.getUncached(), GetClassNode.getUncached().execute(node, object), LookupAttributeInMRONode.Dynamic.getUncached(), GetClassNode.getUncached(), LookupCallableSlotInMRONode.getUncached(SpecialMethodSlot.Get), LookupCallableSlotInMRONode.getUncached(SpecialMethodSlot.Set), CallTernaryMethodNode.getUncached(), ReadAttributeFromObjectNode.getUncached(), PRaiseNode.Lazy.getUncached());
            } else {
                // Foreign objects get a library obtained uncached for this receiver, unlike the
                // cached node, which shares one uncached library.
                if (IsForeignObjectNodeGen.getUncached().execute(node, object)) {
                    return PyObjectGetMethod.getForeignMethod((VirtualFrame) frame, node, object, name, IsForeignObjectNodeGen.getUncached(), TruffleString.ToJavaStringNode.getUncached(), (INTEROP_LIBRARY_.getUncached(object)), PyObjectGetAttr.getUncached());
                } else {
                    return PyObjectGetMethod.getGenericAttr(frame, node, object, name, PyObjectGetAttr.getUncached());
                }
            }
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.MEGAMORPHIC;
        }

        /**
         * Returning false keeps this shared singleton from being adopted into any single node
         * tree.
         */
        @Override
        public boolean isAdoptable() {
            return false;
        }
    }

    /**
     * Same specialization logic as the enclosing node, but every field access goes through
     * StateField or ReferenceField with the host node passed in as node. One instance can
     * therefore serve many hosts.
     */
    @GeneratedBy(PyObjectGetMethod.class)
    @DenyReplace
    private static final class Inlined extends PyObjectGetMethod {

        /**
         * Handles into the host's fields, in the order given by the indices in the constructor.
         * They must match the RequiredField list of inline().
         */
        private final StateField state_0_;
        private final ReferenceField<LookupCallableSlotInMRONode> lookupGet;
        private final ReferenceField<LookupCallableSlotInMRONode> lookupSet;
        private final ReferenceField<CallTernaryMethodNode> callGet;
        private final ReferenceField<ReadAttributeFromObjectNode> readAttr;
        private final ReferenceField<GetFixedAttrData> getFixedAttr_cache;
        private final ReferenceField<GetDynamicAttrData> getDynamicAttr_cache;
        private final ReferenceField<GetForeignMethod0Data> getForeignMethod0_cache;
        private final ReferenceField<GetForeignMethod1Data> getForeignMethod1_cache;
        private final ReferenceField<FallbackData> fallback_cache;

        /**
         * The inlined child nodes are built with the same bit ranges and data-node reference
         * fields as the static ones above, since data nodes keep their own state regardless of
         * where the parent's state lives.
         */
        private final GetClassNode getFixedAttr_getClass_;
        private final GetClassNode getFixedAttr_getDescrClass_;
        private final PRaiseNode.Lazy getFixedAttr_raiseNode_;
        private final InlinedBranchProfile getFixedAttr_hasDescr_;
        private final InlinedBranchProfile getFixedAttr_returnDataDescr_;
        private final InlinedBranchProfile getFixedAttr_returnAttr_;
        private final InlinedBranchProfile getFixedAttr_returnUnboundMethod_;
        private final InlinedBranchProfile getFixedAttr_returnBoundDescr_;
        private final GetClassNode getDynamicAttr_getClass_;
        private final GetClassNode getDynamicAttr_getDescrClass_;
        private final PRaiseNode.Lazy getDynamicAttr_raiseNode_;
        private final IsForeignObjectNode getForeignMethod0_isForeignObjectNode_;
        private final PyObjectGetAttr getForeignMethod0_getAttr_;
        private final IsForeignObjectNode getForeignMethod1_isForeignObjectNode_;
        private final PyObjectGetAttr getForeignMethod1_getAttr_;
        private final PyObjectGetAttr fallback_getAttr_;

        /**
         * Index 0 is the 5-bit state, indices 1 to 4 are the shared children, and indices 5 to 9
         * are the caches for fixed, dynamic, foreign with cached library, foreign with uncached
         * library, and fallback.
         */
        private Inlined(InlineTarget target) {
            assert target.getTargetClass().isAssignableFrom(PyObjectGetMethod.class);
            // Requests exactly the five specialization bits used by the masks 0b1 to 0b10000
            // below.
            this.state_0_ = target.getState(0, 5);
            this.lookupGet = target.getReference(1, LookupCallableSlotInMRONode.class);
            this.lookupSet = target.getReference(2, LookupCallableSlotInMRONode.class);
            this.callGet = target.getReference(3, CallTernaryMethodNode.class);
            this.readAttr = target.getReference(4, ReadAttributeFromObjectNode.class);
            this.getFixedAttr_cache = target.getReference(5, GetFixedAttrData.class);
            this.getDynamicAttr_cache = target.getReference(6, GetDynamicAttrData.class);
            this.getForeignMethod0_cache = target.getReference(7, GetForeignMethod0Data.class);
            this.getForeignMethod1_cache = target.getReference(8, GetForeignMethod1Data.class);
            this.fallback_cache = target.getReference(9, FallbackData.class);
            this.getFixedAttr_getClass_ = GetClassNodeGen.inline(InlineTarget.create(GetClassNode.class, PyObjectGetMethodNodeGen.GET_FIXED_ATTR__PY_OBJECT_GET_METHOD_GET_FIXED_ATTR_STATE_0_UPDATER.subUpdater(0, 17), ReferenceField.create(GetFixedAttrData.lookup_(), "getFixedAttr_getClass__field1_", com.oracle.truffle.api.nodes.Node.class)));
            this.getFixedAttr_getDescrClass_ = GetClassNodeGen.inline(InlineTarget.create(GetClassNode.class, PyObjectGetMethodNodeGen.GET_FIXED_ATTR__PY_OBJECT_GET_METHOD_GET_FIXED_ATTR_STATE_1_UPDATER.subUpdater(0, 17), ReferenceField.create(GetFixedAttrData.lookup_(), "getFixedAttr_getDescrClass__field1_", com.oracle.truffle.api.nodes.Node.class)));
            this.getFixedAttr_raiseNode_ = PRaiseNodeGen.LazyNodeGen.inline(InlineTarget.create(PRaiseNode.Lazy.class, PyObjectGetMethodNodeGen.GET_FIXED_ATTR__PY_OBJECT_GET_METHOD_GET_FIXED_ATTR_STATE_0_UPDATER.subUpdater(17, 1), ReferenceField.create(GetFixedAttrData.lookup_(), "getFixedAttr_raiseNode__field1_", com.oracle.truffle.api.nodes.Node.class)));
            this.getFixedAttr_hasDescr_ = InlinedBranchProfile.inline(InlineTarget.create(InlinedBranchProfile.class, PyObjectGetMethodNodeGen.GET_FIXED_ATTR__PY_OBJECT_GET_METHOD_GET_FIXED_ATTR_STATE_0_UPDATER.subUpdater(18, 1)));
            this.getFixedAttr_returnDataDescr_ = InlinedBranchProfile.inline(InlineTarget.create(InlinedBranchProfile.class, PyObjectGetMethodNodeGen.GET_FIXED_ATTR__PY_OBJECT_GET_METHOD_GET_FIXED_ATTR_STATE_0_UPDATER.subUpdater(19, 1)));
            this.getFixedAttr_returnAttr_ = InlinedBranchProfile.inline(InlineTarget.create(InlinedBranchProfile.class, PyObjectGetMethodNodeGen.GET_FIXED_ATTR__PY_OBJECT_GET_METHOD_GET_FIXED_ATTR_STATE_0_UPDATER.subUpdater(20, 1)));
            this.getFixedAttr_returnUnboundMethod_ = InlinedBranchProfile.inline(InlineTarget.create(InlinedBranchProfile.class, PyObjectGetMethodNodeGen.GET_FIXED_ATTR__PY_OBJECT_GET_METHOD_GET_FIXED_ATTR_STATE_0_UPDATER.subUpdater(21, 1)));
            this.getFixedAttr_returnBoundDescr_ = InlinedBranchProfile.inline(InlineTarget.create(InlinedBranchProfile.class, PyObjectGetMethodNodeGen.GET_FIXED_ATTR__PY_OBJECT_GET_METHOD_GET_FIXED_ATTR_STATE_0_UPDATER.subUpdater(22, 1)));
            this.getDynamicAttr_getClass_ = GetClassNodeGen.inline(InlineTarget.create(GetClassNode.class, PyObjectGetMethodNodeGen.GET_DYNAMIC_ATTR__PY_OBJECT_GET_METHOD_GET_DYNAMIC_ATTR_STATE_0_UPDATER.subUpdater(2, 17), ReferenceField.create(GetDynamicAttrData.lookup_(), "getDynamicAttr_getClass__field1_", com.oracle.truffle.api.nodes.Node.class)));
            this.getDynamicAttr_getDescrClass_ = GetClassNodeGen.inline(InlineTarget.create(GetClassNode.class, PyObjectGetMethodNodeGen.GET_DYNAMIC_ATTR__PY_OBJECT_GET_METHOD_GET_DYNAMIC_ATTR_STATE_1_UPDATER.subUpdater(0, 17), ReferenceField.create(GetDynamicAttrData.lookup_(), "getDynamicAttr_getDescrClass__field1_", com.oracle.truffle.api.nodes.Node.class)));
            this.getDynamicAttr_raiseNode_ = PRaiseNodeGen.LazyNodeGen.inline(InlineTarget.create(PRaiseNode.Lazy.class, PyObjectGetMethodNodeGen.GET_DYNAMIC_ATTR__PY_OBJECT_GET_METHOD_GET_DYNAMIC_ATTR_STATE_0_UPDATER.subUpdater(19, 1), ReferenceField.create(GetDynamicAttrData.lookup_(), "getDynamicAttr_raiseNode__field1_", com.oracle.truffle.api.nodes.Node.class)));
            this.getForeignMethod0_isForeignObjectNode_ = IsForeignObjectNodeGen.inline(InlineTarget.create(IsForeignObjectNode.class, PyObjectGetMethodNodeGen.GET_FOREIGN_METHOD0__PY_OBJECT_GET_METHOD_GET_FOREIGN_METHOD0_STATE_0_UPDATER.subUpdater(0, 8)));
            this.getForeignMethod0_getAttr_ = PyObjectGetAttrNodeGen.inline(InlineTarget.create(PyObjectGetAttr.class, PyObjectGetMethodNodeGen.GET_FOREIGN_METHOD0__PY_OBJECT_GET_METHOD_GET_FOREIGN_METHOD0_STATE_0_UPDATER.subUpdater(8, 2), ReferenceField.create(GetForeignMethod0Data.lookup_(), "getForeignMethod0_getAttr__field1_", com.oracle.truffle.api.nodes.Node.class), ReferenceField.create(GetForeignMethod0Data.lookup_(), "getForeignMethod0_getAttr__field2_", com.oracle.truffle.api.nodes.Node.class)));
            this.getForeignMethod1_isForeignObjectNode_ = IsForeignObjectNodeGen.inline(InlineTarget.create(IsForeignObjectNode.class, PyObjectGetMethodNodeGen.GET_FOREIGN_METHOD1__PY_OBJECT_GET_METHOD_GET_FOREIGN_METHOD1_STATE_0_UPDATER.subUpdater(2, 8)));
            this.getForeignMethod1_getAttr_ = PyObjectGetAttrNodeGen.inline(InlineTarget.create(PyObjectGetAttr.class, PyObjectGetMethodNodeGen.GET_FOREIGN_METHOD1__PY_OBJECT_GET_METHOD_GET_FOREIGN_METHOD1_STATE_0_UPDATER.subUpdater(10, 2), ReferenceField.create(GetForeignMethod1Data.lookup_(), "getForeignMethod1_getAttr__field1_", com.oracle.truffle.api.nodes.Node.class), ReferenceField.create(GetForeignMethod1Data.lookup_(), "getForeignMethod1_getAttr__field2_", com.oracle.truffle.api.nodes.Node.class)));
            this.fallback_getAttr_ = PyObjectGetAttrNodeGen.inline(InlineTarget.create(PyObjectGetAttr.class, PyObjectGetMethodNodeGen.FALLBACK__PY_OBJECT_GET_METHOD_FALLBACK_STATE_0_UPDATER.subUpdater(0, 2), ReferenceField.create(FallbackData.lookup_(), "fallback_getAttr__field1_", com.oracle.truffle.api.nodes.Node.class), ReferenceField.create(FallbackData.lookup_(), "fallback_getAttr__field2_", com.oracle.truffle.api.nodes.Node.class)));
        }

        /**
         * Same decision as the outer fallbackGuard_, but the two data nodes are read from the host
         * through node.
         */
        private boolean fallbackGuard_(int state, Node node, Object object, TruffleString name) {
            {
                GetDynamicAttrData s1_ = getDynamicAttr_cache.get(node);
                if (s1_ != null) {
                    if ((s1_.getDynamicAttr_state_0_ & 0b1) != 0) {
                        if (!isObjectGetAttribute(getDynamicAttr_getClass_.execute(s1_, object))) {
                            {
                                GetForeignMethod1Data s2_ = getForeignMethod1_cache.get(node);
                                if (s2_ != null) {
                                    if ((s2_.getForeignMethod1_state_0_ & 0b1) != 0) {
                                        if (!getForeignMethod1_isForeignObjectNode_.execute(s2_, object)) {
                                            return true;
                                        }
                                    }
                                }
                            }
                            return false;
                        }
                    }
                }
            }
            return false;
        }

        /**
         * Same ordered guard checks as the outer execute, with state and children read from the
         * host.
         */
        @Override
        public Object execute(Frame frame, Node node, Object object, TruffleString name) {
            int state = state_0_.get(node);
            if (state != 0) {
                if ((state & 0b1) != 0) {
                    GetFixedAttrData s0_ = getFixedAttr_cache.get(node);
                    if (s0_ != null) {
                        LookupCallableSlotInMRONode lookupGet__ = this.lookupGet.get(node);
                        if (lookupGet__ != null) {
                            LookupCallableSlotInMRONode lookupSet__ = this.lookupSet.get(node);
                            if (lookupSet__ != null) {
                                CallTernaryMethodNode callGet__ = this.callGet.get(node);
                                if (callGet__ != null) {
                                    ReadAttributeFromObjectNode readAttr__ = this.readAttr.get(node);
                                    if (readAttr__ != null) {
                                        Object klass__ = getFixedAttr_getClass_.execute(s0_, object);
                                        if (isObjectGetAttribute(klass__)) {
                                            if (name == s0_.cachedName_) {
                                                return PyObjectGetMethod.getFixedAttr((VirtualFrame) frame, s0_, object, name, getFixedAttr_getClass_, klass__, s0_.cachedName_, s0_.lookupNode_, getFixedAttr_getDescrClass_, lookupGet__, lookupSet__, callGet__, readAttr__, getFixedAttr_raiseNode_, getFixedAttr_hasDescr_, getFixedAttr_returnDataDescr_, getFixedAttr_returnAttr_, getFixedAttr_returnUnboundMethod_, getFixedAttr_returnBoundDescr_);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                if ((state & 0b10) != 0) {
                    GetDynamicAttrData s1_ = getDynamicAttr_cache.get(node);
                    if (s1_ != null) {
                        if ((s1_.getDynamicAttr_state_0_ & 0b10) != 0) {
                            LookupCallableSlotInMRONode lookupGet__ = this.lookupGet.get(node);
                            if (lookupGet__ != null) {
                                LookupCallableSlotInMRONode lookupSet__ = this.lookupSet.get(node);
                                if (lookupSet__ != null) {
                                    CallTernaryMethodNode callGet__ = this.callGet.get(node);
                                    if (callGet__ != null) {
                                        ReadAttributeFromObjectNode readAttr__ = this.readAttr.get(node);
                                        if (readAttr__ != null) {
                                            Object klass__ = getDynamicAttr_getClass_.execute(s1_, object);
                                            if (isObjectGetAttribute(klass__)) {
                                                return PyObjectGetMethod.getDynamicAttr(frame, s1_, object, name, getDynamicAttr_getClass_, klass__, s1_.lookupNode_, getDynamicAttr_getDescrClass_, lookupGet__, lookupSet__, callGet__, readAttr__, getDynamicAttr_raiseNode_);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                if ((state & 0b100) != 0) {
                    GetForeignMethod0Data s2_ = getForeignMethod0_cache.get(node);
                    if (s2_ != null) {
                        if (s2_.lib_.accepts(object)) {
                            if (getForeignMethod0_isForeignObjectNode_.execute(s2_, object)) {
                                return PyObjectGetMethod.getForeignMethod((VirtualFrame) frame, s2_, object, name, getForeignMethod0_isForeignObjectNode_, s2_.toJavaString_, s2_.lib_, getForeignMethod0_getAttr_);
                            }
                        }
                    }
                }
                if ((state & 0b1000) != 0) {
                    GetForeignMethod1Data s2_ = getForeignMethod1_cache.get(node);
                    if (s2_ != null) {
                        if ((s2_.getForeignMethod1_state_0_ & 0b10) != 0) {
                            if (getForeignMethod1_isForeignObjectNode_.execute(s2_, object)) {
                                EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
                                // The host node rather than this object becomes the encapsulating
                                // node, because this Inlined instance is not adopted into any
                                // tree.
                                Node encapsulatingNode_ = encapsulating_.set(node);
                                try {
                                    InteropLibrary lib__ = INTEROP_LIBRARY_.getUncached();
                                    return PyObjectGetMethod.getForeignMethod((VirtualFrame) frame, s2_, object, name, getForeignMethod1_isForeignObjectNode_, s2_.toJavaString_, lib__, getForeignMethod1_getAttr_);
                                } finally {
                                    encapsulating_.set(encapsulatingNode_);
                                }
                            }
                        }
                    }
                }
                if ((state & 0b10000) != 0) {
                    FallbackData s3_ = fallback_cache.get(node);
                    if (s3_ != null) {
                        if (fallbackGuard_(state, node, object, name)) {
                            return PyObjectGetMethod.getGenericAttr(frame, s3_, object, name, fallback_getAttr_);
                        }
                    }
                }
            }
            // The host's compiled code is invalidated before the host's state is rewritten.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(frame, node, object, name);
        }

        /**
         * Mirrors the outer executeAndSpecialize: one instance per specialization, compare-and-set
         * publication with retry, two-phase publication for the dynamic and uncached foreign
         * paths, and removal of the fixed and cached-library paths when their replacements
         * install.
         */
        private Object executeAndSpecialize(Frame frame, Node node, Object object, TruffleString name) {
            int state = state_0_.get(node);
            Object klass_shared_ = null;
            if ((state & 0b10) == 0) {
                while (true) {
                    int count0_ = 0;
                    // getVolatile on the host field pairs with compareAndSet below, just as in the
                    // outer version.
                    GetFixedAttrData s0_ = (GetFixedAttrData) getFixedAttr_cache.getVolatile(node);
                    GetFixedAttrData s0_original = s0_;
                    if (s0_ != null) {
                        LookupCallableSlotInMRONode lookupGet__ = this.lookupGet.get(node);
                        LookupCallableSlotInMRONode lookupSet__;
                        CallTernaryMethodNode callGet__;
                        ReadAttributeFromObjectNode readAttr__;
                        if ((lookupGet__ == null) || ((lookupSet__ = this.lookupSet.get(node)) == null) || ((callGet__ = this.callGet.get(node)) == null) || ((readAttr__ = this.readAttr.get(node)) == null) || !(isObjectGetAttribute((klass_shared_ = getFixedAttr_getClass_.execute(s0_, object)))) || !(name == s0_.cachedName_)) {
                            count0_++;
                            s0_ = null;
                        }
                    }
                    if (s0_ == null && count0_ < (1)) {
                        // New data nodes are adopted by the host so that they join its tree.
                        s0_ = (node.insert(new GetFixedAttrData()));
                        klass_shared_ = getFixedAttr_getClass_.execute(s0_, object);
                        if (isObjectGetAttribute(klass_shared_)) {
                            s0_.cachedName_ = name;
                            LookupAttributeInMRONode lookupNode__ = s0_.insert(LookupAttributeInMRONode.create(name));
                            java.util.Objects.requireNonNull(lookupNode__, "Specialization 'getFixedAttr(VirtualFrame, Node, Object, TruffleString, GetClassNode, Object, TruffleString, LookupAttributeInMRONode, GetClassNode, LookupCallableSlotInMRONode, LookupCallableSlotInMRONode, CallTernaryMethodNode, ReadAttributeFromObjectNode, Lazy, InlinedBranchProfile, InlinedBranchProfile, InlinedBranchProfile, InlinedBranchProfile, InlinedBranchProfile)' cache 'lookupNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            s0_.lookupNode_ = lookupNode__;
                            LookupCallableSlotInMRONode lookupGet__shared_ = this.lookupGet.get(node);
                            LookupCallableSlotInMRONode lookupGet__1;
                            if (lookupGet__shared_ != null) {
                                lookupGet__1 = lookupGet__shared_;
                            } else {
                                lookupGet__1 = s0_.insert(LookupCallableSlotInMRONode.create(SpecialMethodSlot.Get));
                                if (lookupGet__1 == null) {
                                    throw new IllegalStateException("Specialization 'getFixedAttr(VirtualFrame, Node, Object, TruffleString, GetClassNode, Object, TruffleString, LookupAttributeInMRONode, GetClassNode, LookupCallableSlotInMRONode, LookupCallableSlotInMRONode, CallTernaryMethodNode, ReadAttributeFromObjectNode, Lazy, InlinedBranchProfile, InlinedBranchProfile, InlinedBranchProfile, InlinedBranchProfile, InlinedBranchProfile)' contains a shared cache with name 'lookupGet' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                }
                            }
                            // As in the outer version, a shared child is stored only if the host
                            // field is still empty, so the first one created stays shared.
                            if (this.lookupGet.get(node) == null) {
                                this.lookupGet.set(node, lookupGet__1);
                            }
                            LookupCallableSlotInMRONode lookupSet__shared_ = this.lookupSet.get(node);
                            LookupCallableSlotInMRONode lookupSet__1;
                            if (lookupSet__shared_ != null) {
                                lookupSet__1 = lookupSet__shared_;
                            } else {
                                lookupSet__1 = s0_.insert(LookupCallableSlotInMRONode.create(SpecialMethodSlot.Set));
                                if (lookupSet__1 == null) {
                                    throw new IllegalStateException("Specialization 'getFixedAttr(VirtualFrame, Node, Object, TruffleString, GetClassNode, Object, TruffleString, LookupAttributeInMRONode, GetClassNode, LookupCallableSlotInMRONode, LookupCallableSlotInMRONode, CallTernaryMethodNode, ReadAttributeFromObjectNode, Lazy, InlinedBranchProfile, InlinedBranchProfile, InlinedBranchProfile, InlinedBranchProfile, InlinedBranchProfile)' contains a shared cache with name 'lookupSet' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                }
                            }
                            if (this.lookupSet.get(node) == null) {
                                this.lookupSet.set(node, lookupSet__1);
                            }
                            CallTernaryMethodNode callGet__shared_ = this.callGet.get(node);
                            CallTernaryMethodNode callGet__1;
                            if (callGet__shared_ != null) {
                                callGet__1 = callGet__shared_;
                            } else {
                                callGet__1 = s0_.insert(CallTernaryMethodNode.create());
                                if (callGet__1 == null) {
                                    throw new IllegalStateException("Specialization 'getFixedAttr(VirtualFrame, Node, Object, TruffleString, GetClassNode, Object, TruffleString, LookupAttributeInMRONode, GetClassNode, LookupCallableSlotInMRONode, LookupCallableSlotInMRONode, CallTernaryMethodNode, ReadAttributeFromObjectNode, Lazy, InlinedBranchProfile, InlinedBranchProfile, InlinedBranchProfile, InlinedBranchProfile, InlinedBranchProfile)' contains a shared cache with name 'callGet' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                }
                            }
                            if (this.callGet.get(node) == null) {
                                this.callGet.set(node, callGet__1);
                            }
                            ReadAttributeFromObjectNode readAttr__shared_ = this.readAttr.get(node);
                            ReadAttributeFromObjectNode readAttr__1;
                            if (readAttr__shared_ != null) {
                                readAttr__1 = readAttr__shared_;
                            } else {
                                readAttr__1 = s0_.insert(ReadAttributeFromObjectNode.create());
                                if (readAttr__1 == null) {
                                    throw new IllegalStateException("Specialization 'getFixedAttr(VirtualFrame, Node, Object, TruffleString, GetClassNode, Object, TruffleString, LookupAttributeInMRONode, GetClassNode, LookupCallableSlotInMRONode, LookupCallableSlotInMRONode, CallTernaryMethodNode, ReadAttributeFromObjectNode, Lazy, InlinedBranchProfile, InlinedBranchProfile, InlinedBranchProfile, InlinedBranchProfile, InlinedBranchProfile)' contains a shared cache with name 'readAttr' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                }
                            }
                            if (this.readAttr.get(node) == null) {
                                this.readAttr.set(node, readAttr__1);
                            }
                            // The compare-and-set targets the host's field. A lost race reruns the
                            // loop.
                            if (!getFixedAttr_cache.compareAndSet(node, s0_original, s0_)) {
                                continue;
                            }
                            state |= 0b1;
                            state_0_.set(node, state);
                        } else {
                            s0_ = null;
                        }
                    }
                    if (s0_ != null) {
                        return PyObjectGetMethod.getFixedAttr((VirtualFrame) frame, s0_, object, name, getFixedAttr_getClass_, klass_shared_, s0_.cachedName_, s0_.lookupNode_, getFixedAttr_getDescrClass_, this.lookupGet.get(node), this.lookupSet.get(node), this.callGet.get(node), this.readAttr.get(node), getFixedAttr_raiseNode_, getFixedAttr_hasDescr_, getFixedAttr_returnDataDescr_, getFixedAttr_returnAttr_, getFixedAttr_returnUnboundMethod_, getFixedAttr_returnBoundDescr_);
                    }
                    break;
                }
            }
            Object klass_shared_1_ = null;
            GetDynamicAttrData s1_;
            while (true) {
                int count1_ = 0;
                s1_ = (GetDynamicAttrData) getDynamicAttr_cache.getVolatile(node);
                GetDynamicAttrData s1_original = s1_;
                {
                    LookupCallableSlotInMRONode lookupGet__;
                    LookupCallableSlotInMRONode lookupSet__;
                    CallTernaryMethodNode callGet__;
                    ReadAttributeFromObjectNode readAttr__;
                    if ((s1_ != null) && (((s1_.getDynamicAttr_state_0_ & 0b10) == 0) || ((lookupGet__ = this.lookupGet.get(node)) == null) || ((lookupSet__ = this.lookupSet.get(node)) == null) || ((callGet__ = this.callGet.get(node)) == null) || ((readAttr__ = this.readAttr.get(node)) == null) || !(isObjectGetAttribute((klass_shared_1_ = getDynamicAttr_getClass_.execute(s1_, object)))))) {
                        if ((s1_.getDynamicAttr_state_0_ & 0b10) != 0) {
                            count1_++;
                        }
                        s1_ = null;
                    }
                }
                if (s1_ != null || count1_ >= (1)) {
                    break;
                }
                s1_ = (node.insert(new GetDynamicAttrData()));
                klass_shared_1_ = getDynamicAttr_getClass_.execute(s1_, object);
                if ((s1_.getDynamicAttr_state_0_ & 0b1) == 0) {
                    s1_.getDynamicAttr_state_0_ = s1_.getDynamicAttr_state_0_ | 0b1;
                    if (!getDynamicAttr_cache.compareAndSet(node, s1_original, s1_)) {
                        continue;
                    }
                    s1_original = s1_;
                    s1_ = (node.insert(new GetDynamicAttrData(s1_)));
                }
                if (!isObjectGetAttribute(klass_shared_1_)) {
                    s1_ = null;
                    break;
                }
                LookupAttributeInMRONode.Dynamic dynamicLookupNode__ = s1_.insert(LookupAttributeInMRONode.Dynamic.create());
                java.util.Objects.requireNonNull(dynamicLookupNode__, "Specialization 'getDynamicAttr(Frame, Node, Object, TruffleString, GetClassNode, Object, Dynamic, GetClassNode, LookupCallableSlotInMRONode, LookupCallableSlotInMRONode, CallTernaryMethodNode, ReadAttributeFromObjectNode, Lazy)' cache 'lookupNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s1_.lookupNode_ = dynamicLookupNode__;
                LookupCallableSlotInMRONode lookupGet__shared_1_ = this.lookupGet.get(node);
                LookupCallableSlotInMRONode lookupGet__2;
                if (lookupGet__shared_1_ != null) {
                    lookupGet__2 = lookupGet__shared_1_;
                } else {
                    lookupGet__2 = s1_.insert(LookupCallableSlotInMRONode.create(SpecialMethodSlot.Get));
                    if (lookupGet__2 == null) {
                        throw new IllegalStateException("Specialization 'getDynamicAttr(Frame, Node, Object, TruffleString, GetClassNode, Object, Dynamic, GetClassNode, LookupCallableSlotInMRONode, LookupCallableSlotInMRONode, CallTernaryMethodNode, ReadAttributeFromObjectNode, Lazy)' contains a shared cache with name 'lookupGet' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (this.lookupGet.get(node) == null) {
                    this.lookupGet.set(node, lookupGet__2);
                }
                LookupCallableSlotInMRONode lookupSet__shared_1_ = this.lookupSet.get(node);
                LookupCallableSlotInMRONode lookupSet__2;
                if (lookupSet__shared_1_ != null) {
                    lookupSet__2 = lookupSet__shared_1_;
                } else {
                    lookupSet__2 = s1_.insert(LookupCallableSlotInMRONode.create(SpecialMethodSlot.Set));
                    if (lookupSet__2 == null) {
                        throw new IllegalStateException("Specialization 'getDynamicAttr(Frame, Node, Object, TruffleString, GetClassNode, Object, Dynamic, GetClassNode, LookupCallableSlotInMRONode, LookupCallableSlotInMRONode, CallTernaryMethodNode, ReadAttributeFromObjectNode, Lazy)' contains a shared cache with name 'lookupSet' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (this.lookupSet.get(node) == null) {
                    this.lookupSet.set(node, lookupSet__2);
                }
                CallTernaryMethodNode callGet__shared_1_ = this.callGet.get(node);
                CallTernaryMethodNode callGet__2;
                if (callGet__shared_1_ != null) {
                    callGet__2 = callGet__shared_1_;
                } else {
                    callGet__2 = s1_.insert(CallTernaryMethodNode.create());
                    if (callGet__2 == null) {
                        throw new IllegalStateException("Specialization 'getDynamicAttr(Frame, Node, Object, TruffleString, GetClassNode, Object, Dynamic, GetClassNode, LookupCallableSlotInMRONode, LookupCallableSlotInMRONode, CallTernaryMethodNode, ReadAttributeFromObjectNode, Lazy)' contains a shared cache with name 'callGet' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (this.callGet.get(node) == null) {
                    this.callGet.set(node, callGet__2);
                }
                ReadAttributeFromObjectNode readAttr__shared_1_ = this.readAttr.get(node);
                ReadAttributeFromObjectNode readAttr__2;
                if (readAttr__shared_1_ != null) {
                    readAttr__2 = readAttr__shared_1_;
                } else {
                    readAttr__2 = s1_.insert(ReadAttributeFromObjectNode.create());
                    if (readAttr__2 == null) {
                        throw new IllegalStateException("Specialization 'getDynamicAttr(Frame, Node, Object, TruffleString, GetClassNode, Object, Dynamic, GetClassNode, LookupCallableSlotInMRONode, LookupCallableSlotInMRONode, CallTernaryMethodNode, ReadAttributeFromObjectNode, Lazy)' contains a shared cache with name 'readAttr' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (this.readAttr.get(node) == null) {
                    this.readAttr.set(node, readAttr__2);
                }
                s1_.getDynamicAttr_state_0_ = s1_.getDynamicAttr_state_0_ | 0b10;
                if (!getDynamicAttr_cache.compareAndSet(node, s1_original, s1_)) {
                    continue;
                }
                // Clears the fixed cache in the host and, below, its state bit, so the host's fast
                // path stops considering the single-name lookup.
                getFixedAttr_cache.set(node, null);
                state &= 0xfffffffe;
                state |= 0b10;
                state_0_.set(node, state);
                break;
            }
            if (s1_ != null) {
                return PyObjectGetMethod.getDynamicAttr(frame, s1_, object, name, getDynamicAttr_getClass_, klass_shared_1_, s1_.lookupNode_, getDynamicAttr_getDescrClass_, this.lookupGet.get(node), this.lookupSet.get(node), this.callGet.get(node), this.readAttr.get(node), getDynamicAttr_raiseNode_);
            }
            if ((state & 0b1000) == 0) {
                while (true) {
                    int count0_1_ = 0;
                    GetForeignMethod0Data s2_ = (GetForeignMethod0Data) getForeignMethod0_cache.getVolatile(node);
                    GetForeignMethod0Data s2_original = s2_;
                    if (s2_ != null && (!s2_.lib_.accepts(object) || !getForeignMethod0_isForeignObjectNode_.execute(s2_, object))) {
                        count0_1_++;
                        s2_ = null;
                    }
                    if (s2_ == null && count0_1_ < (1)) {
                        s2_ = (node.insert(new GetForeignMethod0Data()));
                        if ((getForeignMethod0_isForeignObjectNode_.execute(s2_, object))) {
                            TruffleString.ToJavaStringNode toJavaString__1 = s2_.insert(TruffleString.ToJavaStringNode.create());
                            java.util.Objects.requireNonNull(toJavaString__1, "Specialization 'getForeignMethod(VirtualFrame, Node, Object, TruffleString, IsForeignObjectNode, ToJavaStringNode, InteropLibrary, PyObjectGetAttr)' cache 'toJavaString' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            s2_.toJavaString_ = toJavaString__1;
                            InteropLibrary lib__1 = s2_.insert((PyObjectGetMethodNodeGen.INTEROP_LIBRARY_.create(object)));
                            java.util.Objects.requireNonNull(lib__1, "Specialization 'getForeignMethod(VirtualFrame, Node, Object, TruffleString, IsForeignObjectNode, ToJavaStringNode, InteropLibrary, PyObjectGetAttr)' cache 'lib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            s2_.lib_ = lib__1;
                            if (!getForeignMethod0_cache.compareAndSet(node, s2_original, s2_)) {
                                continue;
                            }
                            state |= 0b100;
                            state_0_.set(node, state);
                        } else {
                            s2_ = null;
                        }
                    }
                    if (s2_ != null) {
                        return PyObjectGetMethod.getForeignMethod((VirtualFrame) frame, s2_, object, name, getForeignMethod0_isForeignObjectNode_, s2_.toJavaString_, s2_.lib_, getForeignMethod0_getAttr_);
                    }
                    break;
                }
            }
            InteropLibrary lib__2 = null;
            EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
            // The host is made the current encapsulating node for uncached library work and
            // restored in finally.
            Node encapsulatingNode_ = encapsulating_.set(node);
            try {
                while (true) {
                    int count0_2_ = 0;
                    GetForeignMethod1Data s2_ = (GetForeignMethod1Data) getForeignMethod1_cache.getVolatile(node);
                    GetForeignMethod1Data s2_original = s2_;
                    if (s2_ != null) {
                        if ((s2_.getForeignMethod1_state_0_ & 0b10) != 0 && getForeignMethod1_isForeignObjectNode_.execute(s2_, object)) {
                            lib__2 = PyObjectGetMethodNodeGen.INTEROP_LIBRARY_.getUncached();
                        } else {
                            if ((s2_.getForeignMethod1_state_0_ & 0b10) != 0) {
                                count0_2_++;
                            }
                            s2_ = null;
                        }
                    }
                    if (s2_ == null && count0_2_ < (1)) {
                        s2_ = (node.insert(new GetForeignMethod1Data()));
                        if ((s2_.getForeignMethod1_state_0_ & 0b1) == 0) {
                            s2_.getForeignMethod1_state_0_ = s2_.getForeignMethod1_state_0_ | 0b1;
                            if (!getForeignMethod1_cache.compareAndSet(node, s2_original, s2_)) {
                                continue;
                            }
                            s2_original = s2_;
                            s2_ = (node.insert(new GetForeignMethod1Data(s2_)));
                        }
                        if ((getForeignMethod1_isForeignObjectNode_.execute(s2_, object))) {
                            TruffleString.ToJavaStringNode toJavaString__2 = s2_.insert(TruffleString.ToJavaStringNode.create());
                            java.util.Objects.requireNonNull(toJavaString__2, "Specialization 'getForeignMethod(VirtualFrame, Node, Object, TruffleString, IsForeignObjectNode, ToJavaStringNode, InteropLibrary, PyObjectGetAttr)' cache 'toJavaString' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            s2_.toJavaString_ = toJavaString__2;
                            lib__2 = PyObjectGetMethodNodeGen.INTEROP_LIBRARY_.getUncached();
                            s2_.getForeignMethod1_state_0_ = s2_.getForeignMethod1_state_0_ | 0b10;
                            if (!getForeignMethod1_cache.compareAndSet(node, s2_original, s2_)) {
                                continue;
                            }
                            getForeignMethod0_cache.set(node, null);
                            state &= 0xfffffffb;
                            state |= 0b1000;
                            state_0_.set(node, state);
                        } else {
                            s2_ = null;
                        }
                    }
                    if (s2_ != null) {
                        return PyObjectGetMethod.getForeignMethod((VirtualFrame) frame, s2_, object, name, getForeignMethod1_isForeignObjectNode_, s2_.toJavaString_, lib__2, getForeignMethod1_getAttr_);
                    }
                    break;
                }
            } finally {
                encapsulating_.set(encapsulatingNode_);
            }
            // Fenced before storing into the host field, so readers of the host's fallback cache
            // see a fully built data node.
            FallbackData s3_ = (node.insert(new FallbackData()));
            VarHandle.storeStoreFence();
            fallback_cache.set(node, s3_);
            state |= 0b10000;
            state_0_.set(node, state);
            return PyObjectGetMethod.getGenericAttr(frame, s3_, object, name, fallback_getAttr_);
        }

        /**
         * Not adoptable, since an Inlined instance only holds field handles and is shared by every
         * host it is applied to.
         */
        @Override
        public boolean isAdoptable() {
            return false;
        }
    }
}
