/*
 * Looks up an attribute on a Python object (arg1Value) by name (arg2Value) through a
 * self-specializing Truffle node with two modes. A fixed mode caches one TruffleString name,
 * matched by reference identity, together with a name-specific GetFixedAttributeNode. A dynamic
 * mode handles any name through looked-up getattribute/getattr slots and binary calls. execute
 * tries whichever mode state_0_ marks active and falls back to executeAndSpecialize. That method
 * installs the fixed cache for the first name seen, or else switches for good to dynamic mode and
 * drops the fixed cache. Inlined keeps the same state and caches in fields of a host node, and
 * Uncached always takes the dynamic path with uncached helpers.
 */
package com.oracle.graal.python.lib;

import com.oracle.graal.python.builtins.objects.type.SpecialMethodSlot;
import com.oracle.graal.python.nodes.attributes.GetAttributeNode;
import com.oracle.graal.python.nodes.attributes.GetAttributeNode.GetFixedAttributeNode;
import com.oracle.graal.python.nodes.call.special.CallBinaryMethodNode;
import com.oracle.graal.python.nodes.call.special.LookupSpecialMethodSlotNode;
import com.oracle.graal.python.nodes.object.BuiltinClassProfiles;
import com.oracle.graal.python.nodes.object.BuiltinClassProfilesFactory;
import com.oracle.graal.python.nodes.object.GetClassNode;
import com.oracle.graal.python.nodes.object.GetClassNodeGen;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.dsl.DSLSupport.SpecializationDataNode;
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
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.strings.TruffleString;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

@GeneratedBy(PyObjectGetAttr.class)
@SuppressWarnings({"unused", "javadoc", "deprecation"})
public final class PyObjectGetAttrNodeGen extends PyObjectGetAttr {

    // Updater over GetDynamicAttrData's getDynamicAttr_state_0_ int; the inlined GetClassNode
    // below takes a bit range of it as its own state.
    private static final InlineSupport.StateField GET_DYNAMIC_ATTR__PY_OBJECT_GET_ATTR_GET_DYNAMIC_ATTR_STATE_0_UPDATER = InlineSupport.StateField.create(GetDynamicAttrData.lookup_(), "getDynamicAttr_state_0_");
    // Updater over getDynamicAttr_state_1_, from which the inlined error profile below takes its
    // state bits.
    private static final InlineSupport.StateField GET_DYNAMIC_ATTR__PY_OBJECT_GET_ATTR_GET_DYNAMIC_ATTR_STATE_1_UPDATER = InlineSupport.StateField.create(GetDynamicAttrData.lookup_(), "getDynamicAttr_state_1_");
    // Field handle for getFixedAttr_cache, giving executeAndSpecialize the volatile read and
    // compareAndSet it needs to publish the fixed cache when racing threads specialize the same
    // node.
    static final InlineSupport.ReferenceField<GetFixedAttrData> GET_FIXED_ATTR_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getFixedAttr_cache", GetFixedAttrData.class);
    // GetClassNode inlined into GetDynamicAttrData: it uses bits 0 to 16 (17 bits) of
    // getDynamicAttr_state_0_ plus one Node field. Because this instance is static and shared, its
    // state is found in whichever GetDynamicAttrData is passed as the node argument of
    // getDynamicAttr.
    private static final GetClassNode INLINED_GET_DYNAMIC_ATTR_GET_CLASS_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class, GET_DYNAMIC_ATTR__PY_OBJECT_GET_ATTR_GET_DYNAMIC_ATTR_STATE_0_UPDATER.subUpdater(0, 17), InlineSupport.ReferenceField.create(GetDynamicAttrData.lookup_(), "getDynamicAttr_getClass__field1_", Node.class)));
    // Builtin-object profile inlined the same way, using bits 0 to 19 (20 bits) of
    // getDynamicAttr_state_1_ and one Node field of GetDynamicAttrData.
    private static final BuiltinClassProfiles.IsBuiltinObjectProfile INLINED_GET_DYNAMIC_ATTR_ERROR_PROFILE_ = BuiltinClassProfilesFactory.IsBuiltinObjectProfileNodeGen.inline(InlineSupport.InlineTarget.create(BuiltinClassProfiles.IsBuiltinObjectProfile.class, GET_DYNAMIC_ATTR__PY_OBJECT_GET_ATTR_GET_DYNAMIC_ATTR_STATE_1_UPDATER.subUpdater(0, 20), InlineSupport.ReferenceField.create(GetDynamicAttrData.lookup_(), "getDynamicAttr_errorProfile__field1_", Node.class)));
    // Single shared instance returned by getUncached.
    private static final Uncached UNCACHED = new Uncached();

    // Bit set of active modes: 0b1 is fixed-name mode, 0b10 is dynamic mode, 0 means nothing has
    // run yet. Compiled code treats it as a constant, so every change is made only after
    // transferToInterpreterAndInvalidate.
    @CompilationFinal private int state_0_;
    // Fixed-mode cache: holds the one cached name and its attribute node; set to null when dynamic
    // mode takes over.
    @Child @UnsafeAccessedField private GetFixedAttrData getFixedAttr_cache;
    // Dynamic-mode cache; once set, it stays and serves every name.
    @Child private GetDynamicAttrData getDynamicAttr_cache;

    // Only reachable through create().
    private PyObjectGetAttrNodeGen() {
    }

    // arg0Value is the node that inlined helpers key their state on, arg1Value the object,
    // arg2Value the name. The fixed path runs only if its bit is set, the name is a TruffleString
    // and it is the very same instance as the cached name; otherwise the dynamic path runs if
    // active, and anything else goes to executeAndSpecialize.
    @Override
    public Object execute(Frame frameValue, Node arg0Value, Object arg1Value, Object arg2Value) {
        int state_0 = state_0_;
        // A state of 0 skips both checks and goes straight to specialization.
        if (state_0 != 0) /* Activated guard */ {
            if ((state_0 & 0b1) != 0 /* is-active getFixedAttr(VirtualFrame, Object, TruffleString, TruffleString, GetFixedAttributeNode) */ && arg2Value instanceof TruffleString) {
                TruffleString arg2Value_ = (TruffleString) arg2Value;
                GetFixedAttrData s0_ = getFixedAttr_cache;
                if (s0_ != null) {
                    // Reference identity, not string equality. If "x" is cached, another
                    // TruffleString holding "x" fails here and reaches executeAndSpecialize, which
                    // moves the node to dynamic mode.
                    if ((arg2Value_ == s0_.cachedName_)) {
                        // The fixed path takes a VirtualFrame, so the Frame argument is cast here.
                        return PyObjectGetAttr.getFixedAttr((VirtualFrame) frameValue, arg1Value, arg2Value_, s0_.cachedName_, s0_.getAttrNode_);
                    }
                }
            }
            if ((state_0 & 0b10) != 0 /* is-active getDynamicAttr(Frame, Node, Object, Object, GetClassNode, LookupSpecialMethodSlotNode, LookupSpecialMethodSlotNode, CallBinaryMethodNode, CallBinaryMethodNode, IsBuiltinObjectProfile, CodePointLengthNode, CodePointAtIndexNode) */) {
                GetDynamicAttrData s1_ = getDynamicAttr_cache;
                if (s1_ != null) {
                    // s1_ is passed as the node argument so the static inlined GetClassNode and
                    // error profile read and write their state in s1_'s fields.
                    return PyObjectGetAttr.getDynamicAttr(frameValue, s1_, arg1Value, arg2Value, INLINED_GET_DYNAMIC_ATTR_GET_CLASS_, s1_.lookupGetattribute_, s1_.lookupGetattr_, s1_.callGetattribute_, s1_.callGetattr_, INLINED_GET_DYNAMIC_ATTR_ERROR_PROFILE_, s1_.codePointLengthNode_, s1_.codePointAtIndexNode_);
                }
            }
        }
        // Drops compiled code before the compilation-final state changes, so no compiled code
        // keeps a stale view of state_0_.
        CompilerDirectives.transferToInterpreterAndInvalidate();
        return executeAndSpecialize(frameValue, arg0Value, arg1Value, arg2Value);
    }

    // Picks and installs a mode, then runs it for this call. Fixed mode is tried only while
    // dynamic mode is inactive and the name is a TruffleString; the loop repeats only when the
    // compareAndSet loses a race.
    private Object executeAndSpecialize(Frame frameValue, Node arg0Value, Object arg1Value, Object arg2Value) {
        int state_0 = state_0_;
        if ((state_0 & 0b10) == 0 /* is-not-active getDynamicAttr(Frame, Node, Object, Object, GetClassNode, LookupSpecialMethodSlotNode, LookupSpecialMethodSlotNode, CallBinaryMethodNode, CallBinaryMethodNode, IsBuiltinObjectProfile, CodePointLengthNode, CodePointAtIndexNode) */ && (arg2Value instanceof TruffleString)) {
            TruffleString arg2Value_ = (TruffleString) arg2Value;
            while (true) {
                int count0_ = 0;
                // Volatile read so a cache published by another thread is seen; s0_original is
                // kept as the expected value for compareAndSet.
                GetFixedAttrData s0_ = GET_FIXED_ATTR_CACHE_UPDATER.getVolatile(this);
                GetFixedAttrData s0_original = s0_;
                // A cache for a different name uses up the single slot: count0_ becomes 1, so no
                // second fixed entry is made below.
                if (s0_ != null && arg2Value_ != s0_.cachedName_) {
                    count0_++;
                    s0_ = null;
                }
                // Creates the fixed cache only when none exists; with the limit of 1, a node that
                // already cached one name never caches another.
                if (s0_ == null && count0_ < (1)) {
                    s0_ = (GetFixedAttrData) insert(new GetFixedAttrData());
                    s0_.cachedName_ = arg2Value_;
                    // The attribute node is built for this one name, which is why the cache must
                    // only serve that exact name.
                    s0_.getAttrNode_ = ((GetFixedAttributeNode) (s0_.insert(GetAttributeNode.GetFixedAttributeNode.create(arg2Value_))));
                    Objects.requireNonNull(s0_.getAttrNode_, "Specialization 'getFixedAttr(VirtualFrame, Object, TruffleString, TruffleString, GetFixedAttributeNode)' cache 'getAttrNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // Publishes only if no other thread changed the cache since the read; on
                    // failure the loop re-reads it, and the winner's cache may then match and be
                    // used.
                    if (!GET_FIXED_ATTR_CACHE_UPDATER.compareAndSet(this, s0_original, s0_)) {
                        continue;
                    }
                    // Marks fixed mode active. The state write is plain, but the cache itself was
                    // published atomically above.
                    state_0 = state_0 | 0b1 /* add-active getFixedAttr(VirtualFrame, Object, TruffleString, TruffleString, GetFixedAttributeNode) */;
                    state_0_ = state_0;
                }
                // Reached with a new cache just installed or with an existing one whose name is
                // identical.
                if (s0_ != null) {
                    return PyObjectGetAttr.getFixedAttr((VirtualFrame) frameValue, arg1Value, arg2Value_, s0_.cachedName_, s0_.getAttrNode_);
                }
                // Name mismatch against a full slot: leave the loop and switch to dynamic mode
                // below.
                break;
            }
        }
        {
            // Dynamic mode: every helper node is created and adopted under the new data node
            // before the data node becomes visible.
            GetDynamicAttrData newcache0 = (GetDynamicAttrData) insert(new GetDynamicAttrData());
            newcache0.lookupGetattribute_ = ((LookupSpecialMethodSlotNode) (newcache0.insert(LookupSpecialMethodSlotNode.create(SpecialMethodSlot.GetAttribute))));
            Objects.requireNonNull(newcache0.lookupGetattribute_, "Specialization 'getDynamicAttr(Frame, Node, Object, Object, GetClassNode, LookupSpecialMethodSlotNode, LookupSpecialMethodSlotNode, CallBinaryMethodNode, CallBinaryMethodNode, IsBuiltinObjectProfile, CodePointLengthNode, CodePointAtIndexNode)' cache 'lookupGetattribute' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            newcache0.lookupGetattr_ = ((LookupSpecialMethodSlotNode) (newcache0.insert(LookupSpecialMethodSlotNode.create(SpecialMethodSlot.GetAttr))));
            Objects.requireNonNull(newcache0.lookupGetattr_, "Specialization 'getDynamicAttr(Frame, Node, Object, Object, GetClassNode, LookupSpecialMethodSlotNode, LookupSpecialMethodSlotNode, CallBinaryMethodNode, CallBinaryMethodNode, IsBuiltinObjectProfile, CodePointLengthNode, CodePointAtIndexNode)' cache 'lookupGetattr' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            newcache0.callGetattribute_ = ((CallBinaryMethodNode) (newcache0.insert(CallBinaryMethodNode.create())));
            Objects.requireNonNull(newcache0.callGetattribute_, "Specialization 'getDynamicAttr(Frame, Node, Object, Object, GetClassNode, LookupSpecialMethodSlotNode, LookupSpecialMethodSlotNode, CallBinaryMethodNode, CallBinaryMethodNode, IsBuiltinObjectProfile, CodePointLengthNode, CodePointAtIndexNode)' cache 'callGetattribute' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            newcache0.callGetattr_ = ((CallBinaryMethodNode) (newcache0.insert(CallBinaryMethodNode.create())));
            Objects.requireNonNull(newcache0.callGetattr_, "Specialization 'getDynamicAttr(Frame, Node, Object, Object, GetClassNode, LookupSpecialMethodSlotNode, LookupSpecialMethodSlotNode, CallBinaryMethodNode, CallBinaryMethodNode, IsBuiltinObjectProfile, CodePointLengthNode, CodePointAtIndexNode)' cache 'callGetattr' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            newcache0.codePointLengthNode_ = ((TruffleString.CodePointLengthNode) (newcache0.insert(TruffleString.CodePointLengthNode.create())));
            Objects.requireNonNull(newcache0.codePointLengthNode_, "Specialization 'getDynamicAttr(Frame, Node, Object, Object, GetClassNode, LookupSpecialMethodSlotNode, LookupSpecialMethodSlotNode, CallBinaryMethodNode, CallBinaryMethodNode, IsBuiltinObjectProfile, CodePointLengthNode, CodePointAtIndexNode)' cache 'codePointLengthNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            newcache0.codePointAtIndexNode_ = ((TruffleString.CodePointAtIndexNode) (newcache0.insert(TruffleString.CodePointAtIndexNode.create())));
            Objects.requireNonNull(newcache0.codePointAtIndexNode_, "Specialization 'getDynamicAttr(Frame, Node, Object, Object, GetClassNode, LookupSpecialMethodSlotNode, LookupSpecialMethodSlotNode, CallBinaryMethodNode, CallBinaryMethodNode, IsBuiltinObjectProfile, CodePointLengthNode, CodePointAtIndexNode)' cache 'codePointAtIndexNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            // Makes the stores to the new data node's children visible before the data node
            // itself, so a thread reading getDynamicAttr_cache never sees its fields unset.
            VarHandle.storeStoreFence();
            getDynamicAttr_cache = newcache0;
            // Dynamic mode replaces fixed mode: the fixed cache is dropped, and the fixed path
            // cannot be chosen again because executeAndSpecialize tries it only while bit 0b10 is
            // clear.
            getFixedAttr_cache = null;
            // 0xfffffffe clears only bit 0; for example 0b01 becomes 0b00, then 0b10 is added
            // next.
            state_0 = state_0 & 0xfffffffe /* remove-active getFixedAttr(VirtualFrame, Object, TruffleString, TruffleString, GetFixedAttributeNode) */;
            state_0 = state_0 | 0b10 /* add-active getDynamicAttr(Frame, Node, Object, Object, GetClassNode, LookupSpecialMethodSlotNode, LookupSpecialMethodSlotNode, CallBinaryMethodNode, CallBinaryMethodNode, IsBuiltinObjectProfile, CodePointLengthNode, CodePointAtIndexNode) */;
            state_0_ = state_0;
            return PyObjectGetAttr.getDynamicAttr(frameValue, newcache0, arg1Value, arg2Value, INLINED_GET_DYNAMIC_ATTR_GET_CLASS_, newcache0.lookupGetattribute_, newcache0.lookupGetattr_, newcache0.callGetattribute_, newcache0.callGetattr_, INLINED_GET_DYNAMIC_ATTR_ERROR_PROFILE_, newcache0.codePointLengthNode_, newcache0.codePointAtIndexNode_);
        }
    }

    // Reports cost from state_0_: 0 is uninitialized. state & (state - 1) clears the lowest set
    // bit, so it is 0 only when one mode is active (for example 0b10 & 0b01 = 0), giving
    // MONOMORPHIC; more bits give POLYMORPHIC.
    @Override
    public NodeCost getCost() {
        int state_0 = state_0_;
        if (state_0 == 0) {
            return NodeCost.UNINITIALIZED;
        } else {
            if ((state_0 & (state_0 - 1)) == 0 /* is-single-active  */) {
                return NodeCost.MONOMORPHIC;
            }
        }
        return NodeCost.POLYMORPHIC;
    }

    // Makes a fresh cached node whose state starts at 0, so its first execute specializes.
    @NeverDefault
    public static PyObjectGetAttr create() {
        return new PyObjectGetAttrNodeGen();
    }

    // Returns the shared variant that keeps no cache and always takes the dynamic path.
    @NeverDefault
    public static PyObjectGetAttr getUncached() {
        return UNCACHED;
    }

    // Builds a variant that keeps its state in a host node: target must supply a 2-bit state
    // field, then a reference for the fixed cache, then one for the dynamic cache, in the order
    // read by the Inlined constructor.
    @NeverDefault
    public static PyObjectGetAttr inline(@RequiredField(value = StateField.class, bits = 2) @RequiredField(value = ReferenceField.class, type = Node.class) @RequiredField(value = ReferenceField.class, type = Node.class) InlineTarget target) {
        return new Inlined(target);
    }

    // Same specialization logic as the outer class, but every field access goes through accessors
    // applied to arg0Value. That node must be the host carrying the fields given at construction.
    @GeneratedBy(PyObjectGetAttr.class)
    @DenyReplace
    private static final class Inlined extends PyObjectGetAttr {

        /**
         * 2-bit view of the host's state: bit 0 fixed mode, bit 1 dynamic mode.
         */
        private final StateField state_0_;
        private final ReferenceField<GetFixedAttrData> getFixedAttr_cache;
        private final ReferenceField<GetDynamicAttrData> getDynamicAttr_cache;
        /**
         * Built over GetDynamicAttrData fields just like the static helpers, so their state also
         * lives in the data node passed to getDynamicAttr.
         */
        private final GetClassNode getDynamicAttr_getClass_;
        private final BuiltinClassProfiles.IsBuiltinObjectProfile getDynamicAttr_errorProfile_;

        private Inlined(InlineTarget target) {
            // Guards against a target declared for an unrelated class.
            assert target.getTargetClass().isAssignableFrom(PyObjectGetAttr.class);
            // Index 0 is the state field and indices 1 and 2 the two caches, matching the
            // RequiredField order on inline().
            this.state_0_ = target.getState(0, 2);
            this.getFixedAttr_cache = target.getReference(1, GetFixedAttrData.class);
            this.getDynamicAttr_cache = target.getReference(2, GetDynamicAttrData.class);
            this.getDynamicAttr_getClass_ = GetClassNodeGen.inline(InlineTarget.create(GetClassNode.class, GET_DYNAMIC_ATTR__PY_OBJECT_GET_ATTR_GET_DYNAMIC_ATTR_STATE_0_UPDATER.subUpdater(0, 17), InlineSupport.ReferenceField.create(GetDynamicAttrData.lookup_(), "getDynamicAttr_getClass__field1_", Node.class)));
            this.getDynamicAttr_errorProfile_ = BuiltinClassProfilesFactory.IsBuiltinObjectProfileNodeGen.inline(InlineTarget.create(BuiltinClassProfiles.IsBuiltinObjectProfile.class, GET_DYNAMIC_ATTR__PY_OBJECT_GET_ATTR_GET_DYNAMIC_ATTR_STATE_1_UPDATER.subUpdater(0, 20), InlineSupport.ReferenceField.create(GetDynamicAttrData.lookup_(), "getDynamicAttr_errorProfile__field1_", Node.class)));
        }

        /**
         * Same dispatch as the outer execute. The state and both caches are read from arg0Value,
         * so calling with a different node reads another host's fields.
         */
        @Override
        public Object execute(Frame frameValue, Node arg0Value, Object arg1Value, Object arg2Value) {
            int state_0 = state_0_.get(arg0Value);
            if (state_0 != 0) /* Activated guard */ {
                if ((state_0 & 0b1) != 0 /* is-active getFixedAttr(VirtualFrame, Object, TruffleString, TruffleString, GetFixedAttributeNode) */ && arg2Value instanceof TruffleString) {
                    TruffleString arg2Value_ = (TruffleString) arg2Value;
                    GetFixedAttrData s0_ = getFixedAttr_cache.get(arg0Value);
                    if (s0_ != null) {
                        if ((arg2Value_ == s0_.cachedName_)) {
                            return PyObjectGetAttr.getFixedAttr((VirtualFrame) frameValue, arg1Value, arg2Value_, s0_.cachedName_, s0_.getAttrNode_);
                        }
                    }
                }
                if ((state_0 & 0b10) != 0 /* is-active getDynamicAttr(Frame, Node, Object, Object, GetClassNode, LookupSpecialMethodSlotNode, LookupSpecialMethodSlotNode, CallBinaryMethodNode, CallBinaryMethodNode, IsBuiltinObjectProfile, CodePointLengthNode, CodePointAtIndexNode) */) {
                    GetDynamicAttrData s1_ = getDynamicAttr_cache.get(arg0Value);
                    if (s1_ != null) {
                        return PyObjectGetAttr.getDynamicAttr(frameValue, s1_, arg1Value, arg2Value, getDynamicAttr_getClass_, s1_.lookupGetattribute_, s1_.lookupGetattr_, s1_.callGetattribute_, s1_.callGetattr_, getDynamicAttr_errorProfile_, s1_.codePointLengthNode_, s1_.codePointAtIndexNode_);
                    }
                }
            }
            // Invalidate before the state in the host changes, since compiled code may have folded
            // it.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(frameValue, arg0Value, arg1Value, arg2Value);
        }

        /**
         * Same mode choice, race handling and one-name limit as the outer executeAndSpecialize.
         * New data nodes are adopted under the host node arg0Value, not under this object.
         */
        private Object executeAndSpecialize(Frame frameValue, Node arg0Value, Object arg1Value, Object arg2Value) {
            int state_0 = state_0_.get(arg0Value);
            if ((state_0 & 0b10) == 0 /* is-not-active getDynamicAttr(Frame, Node, Object, Object, GetClassNode, LookupSpecialMethodSlotNode, LookupSpecialMethodSlotNode, CallBinaryMethodNode, CallBinaryMethodNode, IsBuiltinObjectProfile, CodePointLengthNode, CodePointAtIndexNode) */ && (arg2Value instanceof TruffleString)) {
                TruffleString arg2Value_ = (TruffleString) arg2Value;
                while (true) {
                    int count0_ = 0;
                    // Volatile read through the host field so a cache set by a racing thread is
                    // seen.
                    GetFixedAttrData s0_ = getFixedAttr_cache.getVolatile(arg0Value);
                    GetFixedAttrData s0_original = s0_;
                    if (s0_ != null && arg2Value_ != s0_.cachedName_) {
                        count0_++;
                        s0_ = null;
                    }
                    if (s0_ == null && count0_ < (1)) {
                        // Inserted under the host so the data node and its attribute node join the
                        // host's tree.
                        s0_ = (GetFixedAttrData) arg0Value.insert(new GetFixedAttrData());
                        s0_.cachedName_ = arg2Value_;
                        s0_.getAttrNode_ = ((GetFixedAttributeNode) (s0_.insert(GetAttributeNode.GetFixedAttributeNode.create(arg2Value_))));
                        Objects.requireNonNull(s0_.getAttrNode_, "Specialization 'getFixedAttr(VirtualFrame, Object, TruffleString, TruffleString, GetFixedAttributeNode)' cache 'getAttrNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        // Atomic publish on the host's field; a lost race repeats the loop with a
                        // fresh read.
                        if (!getFixedAttr_cache.compareAndSet(arg0Value, s0_original, s0_)) {
                            continue;
                        }
                        state_0 = state_0 | 0b1 /* add-active getFixedAttr(VirtualFrame, Object, TruffleString, TruffleString, GetFixedAttributeNode) */;
                        // Stores fixed mode into the host's 2-bit state.
                        state_0_.set(arg0Value, state_0);
                    }
                    if (s0_ != null) {
                        return PyObjectGetAttr.getFixedAttr((VirtualFrame) frameValue, arg1Value, arg2Value_, s0_.cachedName_, s0_.getAttrNode_);
                    }
                    // The name differs from a cached one: fall through to dynamic mode.
                    break;
                }
            }
            {
                // Dynamic data node built in full and adopted by the host before being published.
                GetDynamicAttrData newcache1 = (GetDynamicAttrData) arg0Value.insert(new GetDynamicAttrData());
                newcache1.lookupGetattribute_ = ((LookupSpecialMethodSlotNode) (newcache1.insert(LookupSpecialMethodSlotNode.create(SpecialMethodSlot.GetAttribute))));
                Objects.requireNonNull(newcache1.lookupGetattribute_, "Specialization 'getDynamicAttr(Frame, Node, Object, Object, GetClassNode, LookupSpecialMethodSlotNode, LookupSpecialMethodSlotNode, CallBinaryMethodNode, CallBinaryMethodNode, IsBuiltinObjectProfile, CodePointLengthNode, CodePointAtIndexNode)' cache 'lookupGetattribute' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                newcache1.lookupGetattr_ = ((LookupSpecialMethodSlotNode) (newcache1.insert(LookupSpecialMethodSlotNode.create(SpecialMethodSlot.GetAttr))));
                Objects.requireNonNull(newcache1.lookupGetattr_, "Specialization 'getDynamicAttr(Frame, Node, Object, Object, GetClassNode, LookupSpecialMethodSlotNode, LookupSpecialMethodSlotNode, CallBinaryMethodNode, CallBinaryMethodNode, IsBuiltinObjectProfile, CodePointLengthNode, CodePointAtIndexNode)' cache 'lookupGetattr' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                newcache1.callGetattribute_ = ((CallBinaryMethodNode) (newcache1.insert(CallBinaryMethodNode.create())));
                Objects.requireNonNull(newcache1.callGetattribute_, "Specialization 'getDynamicAttr(Frame, Node, Object, Object, GetClassNode, LookupSpecialMethodSlotNode, LookupSpecialMethodSlotNode, CallBinaryMethodNode, CallBinaryMethodNode, IsBuiltinObjectProfile, CodePointLengthNode, CodePointAtIndexNode)' cache 'callGetattribute' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                newcache1.callGetattr_ = ((CallBinaryMethodNode) (newcache1.insert(CallBinaryMethodNode.create())));
                Objects.requireNonNull(newcache1.callGetattr_, "Specialization 'getDynamicAttr(Frame, Node, Object, Object, GetClassNode, LookupSpecialMethodSlotNode, LookupSpecialMethodSlotNode, CallBinaryMethodNode, CallBinaryMethodNode, IsBuiltinObjectProfile, CodePointLengthNode, CodePointAtIndexNode)' cache 'callGetattr' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                newcache1.codePointLengthNode_ = ((TruffleString.CodePointLengthNode) (newcache1.insert(TruffleString.CodePointLengthNode.create())));
                Objects.requireNonNull(newcache1.codePointLengthNode_, "Specialization 'getDynamicAttr(Frame, Node, Object, Object, GetClassNode, LookupSpecialMethodSlotNode, LookupSpecialMethodSlotNode, CallBinaryMethodNode, CallBinaryMethodNode, IsBuiltinObjectProfile, CodePointLengthNode, CodePointAtIndexNode)' cache 'codePointLengthNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                newcache1.codePointAtIndexNode_ = ((TruffleString.CodePointAtIndexNode) (newcache1.insert(TruffleString.CodePointAtIndexNode.create())));
                Objects.requireNonNull(newcache1.codePointAtIndexNode_, "Specialization 'getDynamicAttr(Frame, Node, Object, Object, GetClassNode, LookupSpecialMethodSlotNode, LookupSpecialMethodSlotNode, CallBinaryMethodNode, CallBinaryMethodNode, IsBuiltinObjectProfile, CodePointLengthNode, CodePointAtIndexNode)' cache 'codePointAtIndexNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // Orders the child stores before the reference store below, so readers of the host
                // field see a complete data node.
                VarHandle.storeStoreFence();
                getDynamicAttr_cache.set(arg0Value, newcache1);
                // Clears the fixed cache in the host; together with clearing bit 0, this keeps the
                // host in dynamic mode for good.
                getFixedAttr_cache.set(arg0Value, null);
                state_0 = state_0 & 0xfffffffe /* remove-active getFixedAttr(VirtualFrame, Object, TruffleString, TruffleString, GetFixedAttributeNode) */;
                state_0 = state_0 | 0b10 /* add-active getDynamicAttr(Frame, Node, Object, Object, GetClassNode, LookupSpecialMethodSlotNode, LookupSpecialMethodSlotNode, CallBinaryMethodNode, CallBinaryMethodNode, IsBuiltinObjectProfile, CodePointLengthNode, CodePointAtIndexNode) */;
                state_0_.set(arg0Value, state_0);
                // Runs this first call on the newly built data node, which also serves as the node
                // argument for the inlined helpers.
                return PyObjectGetAttr.getDynamicAttr(frameValue, newcache1, arg1Value, arg2Value, getDynamicAttr_getClass_, newcache1.lookupGetattribute_, newcache1.lookupGetattr_, newcache1.callGetattribute_, newcache1.callGetattr_, getDynamicAttr_errorProfile_, newcache1.codePointLengthNode_, newcache1.codePointAtIndexNode_);
            }
        }

        /**
         * Returns false so this object is never adopted as a child; it holds only field accessors,
         * while its state lives in the host node.
         */
        @Override
        public boolean isAdoptable() {
            return false;
        }

    }
    // Holds the fixed mode's name and its attribute node; being a Node lets the attribute node be
    // adopted under it.
    @SuppressWarnings("unchecked")
    @GeneratedBy(PyObjectGetAttr.class)
    @DenyReplace
    private static final class GetFixedAttrData extends Node implements SpecializationDataNode {

        /**
         * Compilation-final, so compiled code can fold the identity check against this name.
         */
        @CompilationFinal TruffleString cachedName_;
        /**
         * Created for cachedName_ alone; it is valid only for that name.
         */
        @Child GetFixedAttributeNode getAttrNode_;

        GetFixedAttrData() {
        }

        /**
         * Reports NONE so this holder does not count toward cost reports.
         */
        public NodeCost getCost() {
            return NodeCost.NONE;
        }

    }
    // Holds the dynamic mode's helper nodes plus the raw state and Node fields used by the inlined
    // GetClassNode and error profile.
    @SuppressWarnings("unchecked")
    @GeneratedBy(PyObjectGetAttr.class)
    @DenyReplace
    private static final class GetDynamicAttrData extends Node implements SpecializationDataNode {

        /**
         * Bits 0 to 16 are the inlined GetClassNode's state, reached only through the updater over
         * this field.
         */
        @CompilationFinal @UnsafeAccessedField private int getDynamicAttr_state_0_;
        /**
         * Bits 0 to 19 are the inlined error profile's state.
         */
        @CompilationFinal @UnsafeAccessedField private int getDynamicAttr_state_1_;
        /**
         * Node storage for the inlined GetClassNode, accessed only by field handle.
         */
        @Child @UnsafeAccessedField private Node getDynamicAttr_getClass__field1_;
        @Child LookupSpecialMethodSlotNode lookupGetattribute_;
        @Child LookupSpecialMethodSlotNode lookupGetattr_;
        @Child CallBinaryMethodNode callGetattribute_;
        @Child CallBinaryMethodNode callGetattr_;
        /**
         * Node storage for the inlined error profile.
         */
        @Child @UnsafeAccessedField private Node getDynamicAttr_errorProfile__field1_;
        @Child TruffleString.CodePointLengthNode codePointLengthNode_;
        @Child TruffleString.CodePointAtIndexNode codePointAtIndexNode_;

        GetDynamicAttrData() {
        }

        /**
         * NONE, as for the fixed holder: cost is reported by the owning node.
         */
        public NodeCost getCost() {
            return NodeCost.NONE;
        }

        /**
         * Gives the outer class private access so its static updaters can reach this class's
         * private fields by name.
         */
        private static MethodHandles.Lookup lookup_() {
            return MethodHandles.lookup();
        }

    }
    // Variant with no state or caches: each call builds nothing and runs the dynamic logic with
    // uncached helper nodes.
    @SuppressWarnings("unchecked")
    @GeneratedBy(PyObjectGetAttr.class)
    @DenyReplace
    private static final class Uncached extends PyObjectGetAttr {

        /**
         * arg0Value is passed on as the node argument. Each call first runs
         * transferToInterpreterAndInvalidate, so this path runs in the interpreter.
         */
        @Override
        public Object execute(Frame frameValue, Node arg0Value, Object arg1Value, Object arg2Value) {
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return PyObjectGetAttr.getDynamicAttr(frameValue, arg0Value, arg1Value, arg2Value, GetClassNode.getUncached(), LookupSpecialMethodSlotNode.getUncached(SpecialMethodSlot.GetAttribute), LookupSpecialMethodSlotNode.getUncached(SpecialMethodSlot.GetAttr), CallBinaryMethodNode.getUncached(), CallBinaryMethodNode.getUncached(), BuiltinClassProfiles.IsBuiltinObjectProfile.getUncached(), TruffleString.CodePointLengthNode.getUncached(), TruffleString.CodePointAtIndexNode.getUncached());
        }

        /**
         * Reports MEGAMORPHIC because it serves every object and name without specializing.
         */
        @Override
        public NodeCost getCost() {
            return NodeCost.MEGAMORPHIC;
        }

        /**
         * The shared UNCACHED instance is not adopted into any tree.
         */
        @Override
        public boolean isAdoptable() {
            return false;
        }

    }
}
