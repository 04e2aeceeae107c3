/*
 * Reads a name from a Python locals value along one of three paths: null locals go to noLocals, a
 * PDict that passes PGuards.isBuiltinDict is looked up through an inlined HashingStorageGetItem,
 * and every other value goes through PyObjectGetItem with an error profile. The cached node
 * records in state_0_ a bitmask of the paths it has already met. execute tries each recorded path,
 * and on a miss it drops to the interpreter so that executeAndSpecialize can add the matching bit
 * and create that path's data node. Inlined keeps the same state and caches in fields of a host
 * node, and Uncached re-checks the cases on every call without caching anything.
 */
package com.oracle.graal.python.nodes.frame;

import com.oracle.graal.python.builtins.objects.common.HashingStorageNodes;
import com.oracle.graal.python.builtins.objects.common.HashingStorageNodesFactory;
import com.oracle.graal.python.builtins.objects.dict.PDict;
import com.oracle.graal.python.lib.PyObjectGetItem;
import com.oracle.graal.python.lib.PyObjectGetItemNodeGen;
import com.oracle.graal.python.nodes.PGuards;
import com.oracle.graal.python.nodes.object.BuiltinClassProfiles.IsBuiltinObjectProfile;
import com.oracle.graal.python.nodes.object.BuiltinClassProfilesFactory.IsBuiltinObjectProfileNodeGen;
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
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.strings.TruffleString;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;

@GeneratedBy(ReadFromLocalsNode.class)
@SuppressWarnings("unused")
public final class ReadFromLocalsNodeGen extends ReadFromLocalsNode {

    /**
     * Field updater for the int state inside ReadFromLocalsDictData, found by name through that
     * class's lookup. subUpdater(0, 8) below gives bits 0 to 7 of it to the inlined dict lookup.
     */
    private static final InlineSupport.StateField READ_FROM_LOCALS_DICT__READ_FROM_LOCALS_NODE_READ_FROM_LOCALS_DICT_STATE_0_UPDATER = InlineSupport.StateField.create(ReadFromLocalsDictData.lookup_(), "readFromLocalsDict_state_0_");
    /**
     * Updater for the state int in FallbackData, which two inlined nodes share. The item lookup
     * takes bits 0 to 3 (subUpdater(0, 4)) and the error profile takes the 20 bits from bit 4
     * (subUpdater(4, 20)), so their bits never overlap.
     */
    private static final InlineSupport.StateField FALLBACK__READ_FROM_LOCALS_NODE_FALLBACK_STATE_0_UPDATER = InlineSupport.StateField.create(FallbackData.lookup_(), "fallback_state_0_");
    /**
     * One shared inlined lookup whose state and five child fields all live in a
     * ReadFromLocalsDictData. It holds no per-node data itself, so each call must pass the data
     * node that owns those fields.
     */
    private static final HashingStorageNodes.HashingStorageGetItem INLINED_READ_FROM_LOCALS_DICT_GET_ITEM_ = HashingStorageNodesFactory.HashingStorageGetItemNodeGen.inline(InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageGetItem.class, READ_FROM_LOCALS_DICT__READ_FROM_LOCALS_NODE_READ_FROM_LOCALS_DICT_STATE_0_UPDATER.subUpdater(0, 8), InlineSupport.ReferenceField.create(ReadFromLocalsDictData.lookup_(), "readFromLocalsDict_getItem__field1_", Node.class), InlineSupport.ReferenceField.create(ReadFromLocalsDictData.lookup_(), "readFromLocalsDict_getItem__field2_", Node.class), InlineSupport.ReferenceField.create(ReadFromLocalsDictData.lookup_(), "readFromLocalsDict_getItem__field3_", Node.class), InlineSupport.ReferenceField.create(ReadFromLocalsDictData.lookup_(), "readFromLocalsDict_getItem__field4_", Node.class), InlineSupport.ReferenceField.create(ReadFromLocalsDictData.lookup_(), "readFromLocalsDict_getItem__field5_", Node.class)
        ));
    /**
     * Shared inlined PyObjectGetItem whose state bits and four child fields are stored in
     * FallbackData.
     */
    private static final PyObjectGetItem INLINED_FALLBACK_GET_ITEM_ = PyObjectGetItemNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectGetItem.class, FALLBACK__READ_FROM_LOCALS_NODE_FALLBACK_STATE_0_UPDATER.subUpdater(0, 4), InlineSupport.ReferenceField.create(FallbackData.lookup_(), "fallback_getItem__field1_", Node.class), InlineSupport.ReferenceField.create(FallbackData.lookup_(), "fallback_getItem__field2_", Node.class), InlineSupport.ReferenceField.create(FallbackData.lookup_(), "fallback_getItem__field3_", Node.class), InlineSupport.ReferenceField.create(FallbackData.lookup_(), "fallback_getItem__field4_", Node.class)
        ));
    /**
     * Shared inlined error profile using bits 4 to 23 of the fallback state and one child field of
     * FallbackData.
     */
    private static final IsBuiltinObjectProfile INLINED_FALLBACK_ERROR_PROFILE_ = IsBuiltinObjectProfileNodeGen.inline(InlineSupport.InlineTarget.create(IsBuiltinObjectProfile.class, FALLBACK__READ_FROM_LOCALS_NODE_FALLBACK_STATE_0_UPDATER.subUpdater(4, 20), InlineSupport.ReferenceField.create(FallbackData.lookup_(), "fallback_errorProfile__field1_", Node.class)
        ));

    /**
     * Single instance returned by getUncached for every caller.
     */
    private static final Uncached UNCACHED = new Uncached();

    /**
     * Bitmask of active paths: 0b1 for noLocals, 0b10 for the builtin-dict read and 0b100 for the
     * fallback. Zero means no call has happened yet. Bits are only ever added. Being
     * compilation-final, the value is treated as a constant in compiled code, which is why
     * changing it first invalidates that code.
     */
    @CompilationFinal private int state_0_;
    /**
     * Set only when the builtin-dict path is first specialized. Execute still checks it for null
     * before use.
     */
    @Child private ReadFromLocalsDictData readFromLocalsDict_cache;
    @Child private FallbackData fallback_cache;

    private ReadFromLocalsNodeGen() {
    }

    /**
     * Lets the fallback run only on values the other two paths do not take. It rejects null while
     * the noLocals bit is unset, and when that bit is set execute has already returned for null
     * before reaching here. It also rejects any PDict that passes isBuiltinDict. The node and name
     * parameters are not read.
     */
    private boolean fallbackGuard_(int state, Node node, Object locals, TruffleString name) {
        if ((state & 0b1) == 0 /* is-not noLocals(..) */ && locals == null) {
            return false;
        }
        if (locals instanceof PDict) {
            PDict localsDict = (PDict) locals;
            if (PGuards.isBuiltinDict(localsDict)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public Object execute(VirtualFrame frame, Node inliningTarget, Object locals, TruffleString key) {
        // Read once so that every check in this call sees the same snapshot of the bitmask.
        int state = state_0_;
        if (state != 0 /* is-not uninitialized(..) */) {
            if ((state & 0b1) != 0 /* is noLocals(..) */ && locals == null) {
                return noLocals(frame, locals, key);
            }
            // With state 0b110, a builtin dict returns here. A PDict that fails isBuiltinDict
            // skips this branch and is taken by the fallback branch below.
            if ((state & 0b10) != 0 /* is readFromLocalsDict(..) */ && locals instanceof PDict) {
                PDict localsDict = (PDict) locals;
                ReadFromLocalsDictData s1_checkedData = readFromLocalsDict_cache;
                if (s1_checkedData != null && PGuards.isBuiltinDict(localsDict)) {
                    return ReadFromLocalsNode.readFromLocalsDict(s1_checkedData, localsDict, key, INLINED_READ_FROM_LOCALS_DICT_GET_ITEM_);
                }
            }
            // Tried last, so a value matching an earlier active path never reaches the generic
            // lookup.
            if ((state & 0b100) != 0 /* is fallback(..) */) {
                FallbackData s3_checkedData = fallback_cache;
                if (s3_checkedData != null && fallbackGuard_(state, inliningTarget, locals, key)) {
                    return ReadFromLocalsNode.readFromLocals(frame, s3_checkedData, locals, key, INLINED_FALLBACK_GET_ITEM_, INLINED_FALLBACK_ERROR_PROFILE_);
                }
            }
        }
        // No recorded path accepted these arguments. This leaves compiled code and invalidates it,
        // because the state is about to change.
        CompilerDirectives.transferToInterpreterAndInvalidate();
        return executeAndSpecialize(frame, inliningTarget, locals, key);
    }

    /**
     * Tests the cases in the same order as execute and adds the bit of the first one that matches,
     * then runs it once with the new data. Earlier bits stay set, so the node widens and never
     * narrows.
     */
    private Object executeAndSpecialize(VirtualFrame frame, Node inliningTarget, Object locals, TruffleString key) {
        int state = state_0_;
        // Null locals need no cached child, only the state bit.
        if (locals == null) {
            state = state | 0b1 /* add noLocals(..) */;
            state_0_ = state;
            return noLocals(frame, locals, key);
        }
        if (locals instanceof PDict) {
            PDict localsDict = (PDict) locals;
            if (PGuards.isBuiltinDict(localsDict)) {
                // The new data node is adopted as a child of this node before it is published, so
                // its inlined children live inside this tree.
                ReadFromLocalsDictData s1_newData = (ReadFromLocalsDictData) insert((new ReadFromLocalsDictData()));
                // The fence orders the data node's initialization before the store of its
                // reference, so a thread reading readFromLocalsDict_cache never sees an object
                // that is only partly built.
                VarHandle.storeStoreFence();
                readFromLocalsDict_cache = s1_newData;
                state = state | 0b10 /* add readFromLocalsDict(..) */;
                // The state bit is written after the cache reference, and execute's null check on
                // the cache also covers a reader that sees the bit first.
                state_0_ = state;
                return ReadFromLocalsNode.readFromLocalsDict(s1_newData, localsDict, key, INLINED_READ_FROM_LOCALS_DICT_GET_ITEM_);
            }
        }
        {
            // Catch-all: non-PDict objects and PDicts that fail isBuiltinDict both land here.
            FallbackData s3_newData = (FallbackData) insert((new FallbackData()));
            VarHandle.storeStoreFence();
            fallback_cache = s3_newData;
            state = state | 0b100 /* add fallback(..) */;
            state_0_ = state;
            return ReadFromLocalsNode.readFromLocals(frame, s3_newData, locals, key, INLINED_FALLBACK_GET_ITEM_, INLINED_FALLBACK_ERROR_PROFILE_);
        }
    }

    @Override
    public NodeCost getCost() {
        int state = state_0_;
        if (state == 0) {
            return NodeCost.UNINITIALIZED;
        }
        // Checks whether exactly one bit is set. For example, 0b10 & 0b01 = 0 gives MONOMORPHIC,
        // while 0b110 & 0b101 = 0b100 gives POLYMORPHIC.
        if ((state & (state - 1)) == 0 /* is-single-state */) {
            return NodeCost.MONOMORPHIC;
        }
        return NodeCost.POLYMORPHIC;
    }

    @NeverDefault
    public static ReadFromLocalsNode create() {
        // The new node starts with state 0, so its first execute always goes through
        // executeAndSpecialize.
        return new ReadFromLocalsNodeGen();
    }

    @NeverDefault
    public static ReadFromLocalsNode getUncached() {
        return UNCACHED;
    }

    /**
     * The host must supply three state bits and two Node reference fields. Inlined reads them in
     * this order: the state at index 0, the dict data at index 1 and the fallback data at index 2.
     */
    @NeverDefault
    public static ReadFromLocalsNode inline(@RequiredField(value = StateField.class, bits = 3) @RequiredField(value = ReferenceField.class, type = Node.class) @RequiredField(value = ReferenceField.class, type = Node.class) InlineTarget target) {
        return new Inlined(target);
    }

    /**
     * Same dispatch as the cached node, but the bitmask and both data references are read and
     * written through fields of the host passed as inliningTarget. Every call on one instance must
     * therefore pass the same host.
     */
    @GeneratedBy(ReadFromLocalsNode.class)
    @DenyReplace
    private static final class Inlined extends ReadFromLocalsNode {

        private final StateField state_0_;
        private final ReferenceField<ReadFromLocalsDictData> readFromLocalsDict_cache;
        private final ReferenceField<FallbackData> fallback_cache;
        private final HashingStorageNodes.HashingStorageGetItem readFromLocalsDict_getItem_;
        private final PyObjectGetItem fallback_getItem_;
        private final IsBuiltinObjectProfile fallback_errorProfile_;

        private Inlined(InlineTarget target) {
            super();
            assert target.getTargetClass().isAssignableFrom(ReadFromLocalsNode.class);
            // Indices 0 to 2 follow the order of the RequiredField annotations on inline.
            state_0_ = target.getState(0, 3);
            readFromLocalsDict_cache = target.getReference(1, ReadFromLocalsDictData.class);
            fallback_cache = target.getReference(2, FallbackData.class);
            // Built per instance, yet from the same field descriptors as the static constants, so
            // the state of these children is still stored in the data nodes passed at call time.
            readFromLocalsDict_getItem_ = HashingStorageNodesFactory.HashingStorageGetItemNodeGen.inline(InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageGetItem.class, READ_FROM_LOCALS_DICT__READ_FROM_LOCALS_NODE_READ_FROM_LOCALS_DICT_STATE_0_UPDATER.subUpdater(0, 8), InlineSupport.ReferenceField.create(ReadFromLocalsDictData.lookup_(), "readFromLocalsDict_getItem__field1_", Node.class), InlineSupport.ReferenceField.create(ReadFromLocalsDictData.lookup_(), "readFromLocalsDict_getItem__field2_", Node.class), InlineSupport.ReferenceField.create(ReadFromLocalsDictData.lookup_(), "readFromLocalsDict_getItem__field3_", Node.class), InlineSupport.ReferenceField.create(ReadFromLocalsDictData.lookup_(), "readFromLocalsDict_getItem__field4_", Node.class), InlineSupport.ReferenceField.create(ReadFromLocalsDictData.lookup_(), "readFromLocalsDict_getItem__field5_", Node.class)
                ));
            fallback_getItem_ = PyObjectGetItemNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectGetItem.class, FALLBACK__READ_FROM_LOCALS_NODE_FALLBACK_STATE_0_UPDATER.subUpdater(0, 4), InlineSupport.ReferenceField.create(FallbackData.lookup_(), "fallback_getItem__field1_", Node.class), InlineSupport.ReferenceField.create(FallbackData.lookup_(), "fallback_getItem__field2_", Node.class), InlineSupport.ReferenceField.create(FallbackData.lookup_(), "fallback_getItem__field3_", Node.class), InlineSupport.ReferenceField.create(FallbackData.lookup_(), "fallback_getItem__field4_", Node.class)
                ));
            fallback_errorProfile_ = IsBuiltinObjectProfileNodeGen.inline(InlineSupport.InlineTarget.create(IsBuiltinObjectProfile.class, FALLBACK__READ_FROM_LOCALS_NODE_FALLBACK_STATE_0_UPDATER.subUpdater(4, 20), InlineSupport.ReferenceField.create(FallbackData.lookup_(), "fallback_errorProfile__field1_", Node.class)
                ));
        }

        private boolean fallbackGuard_(int state, Node node, Object locals, TruffleString name) {
            if ((state & 0b1) == 0 /* is-not noLocals(..) */ && locals == null) {
                return false;
            }
            if (locals instanceof PDict) {
                PDict localsDict = (PDict) locals;
                if (PGuards.isBuiltinDict(localsDict)) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public Object execute(VirtualFrame frame, Node inliningTarget, Object locals, TruffleString key) {
            // The state lives in the host node, not in this object.
            int state = state_0_.get(inliningTarget);
            if (state != 0 /* is-not uninitialized(..) */) {
                if ((state & 0b1) != 0 /* is noLocals(..) */ && locals == null) {
                    return noLocals(frame, locals, key);
                }
                if ((state & 0b10) != 0 /* is readFromLocalsDict(..) */ && locals instanceof PDict) {
                    PDict localsDict = (PDict) locals;
                    ReadFromLocalsDictData s1_checkedData = this.readFromLocalsDict_cache.get(inliningTarget);
                    if (s1_checkedData != null && PGuards.isBuiltinDict(localsDict)) {
                        return ReadFromLocalsNode.readFromLocalsDict(s1_checkedData, localsDict, key, this.readFromLocalsDict_getItem_);
                    }
                }
                if ((state & 0b100) != 0 /* is fallback(..) */) {
                    FallbackData s3_checkedData = this.fallback_cache.get(inliningTarget);
                    // The guard is given the same state snapshot, so its null check agrees with
                    // the noLocals branch above.
                    if (s3_checkedData != null && fallbackGuard_(state, inliningTarget, locals, key)) {
                        return ReadFromLocalsNode.readFromLocals(frame, s3_checkedData, locals, key, this.fallback_getItem_, this.fallback_errorProfile_);
                    }
                }
            }
            // Same deoptimization as in the cached node before the host's state is widened.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(frame, inliningTarget, locals, key);
        }

        /**
         * Mirrors the cached executeAndSpecialize, but every state and cache write goes to the
         * host's fields.
         */
        private Object executeAndSpecialize(VirtualFrame frame, Node inliningTarget, Object locals, TruffleString key) {
            int state = state_0_.get(inliningTarget);
            if (locals == null) {
                state = state | 0b1 /* add noLocals(..) */;
                state_0_.set(inliningTarget, state);
                return noLocals(frame, locals, key);
            }
            if (locals instanceof PDict) {
                PDict localsDict = (PDict) locals;
                if (PGuards.isBuiltinDict(localsDict)) {
                    // Adopted by inliningTarget because this object cannot be part of a node tree.
                    ReadFromLocalsDictData s1_newData = (ReadFromLocalsDictData) inliningTarget.insert((new ReadFromLocalsDictData()));
                    VarHandle.storeStoreFence();
                    readFromLocalsDict_cache.set(inliningTarget, s1_newData);
                    state = state | 0b10 /* add readFromLocalsDict(..) */;
                    state_0_.set(inliningTarget, state);
                    return ReadFromLocalsNode.readFromLocalsDict(s1_newData, localsDict, key, this.readFromLocalsDict_getItem_);
                }
            }
            {
                FallbackData s3_newData = (FallbackData) inliningTarget.insert((new FallbackData()));
                VarHandle.storeStoreFence();
                fallback_cache.set(inliningTarget, s3_newData);
                state = state | 0b100 /* add fallback(..) */;
                state_0_.set(inliningTarget, state);
                return ReadFromLocalsNode.readFromLocals(frame, s3_newData, locals, key, this.fallback_getItem_, this.fallback_errorProfile_);
            }
        }

        /**
         * Returning false keeps this object out of any tree. All of its children are attached to
         * the host instead.
         */
        @Override
        public boolean isAdoptable() {
            return false;
        }
    }

    /**
     * Holds the state and the five child slots of the inlined HashingStorageGetItem used by the
     * builtin-dict path. It is also the node argument to readFromLocalsDict, so the lookup finds
     * its fields here.
     */
    @GeneratedBy(ReadFromLocalsNode.class)
    @DenyReplace
    private static final class ReadFromLocalsDictData extends Node implements SpecializationDataNode {

        /**
         * Found by its name through lookup_ when the static updaters are created, so renaming it
         * breaks class initialization.
         */
        @CompilationFinal @UnsafeAccessedField private int readFromLocalsDict_state_0_;
        @Child @UnsafeAccessedField private Node readFromLocalsDict_getItem__field1_;
        @Child @UnsafeAccessedField private Node readFromLocalsDict_getItem__field2_;
        @Child @UnsafeAccessedField private Node readFromLocalsDict_getItem__field3_;
        @Child @UnsafeAccessedField private Node readFromLocalsDict_getItem__field4_;
        @Child @UnsafeAccessedField private Node readFromLocalsDict_getItem__field5_;

        ReadFromLocalsDictData() {
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.NONE;
        }

        /**
         * Gives the field descriptors access to this class's private fields.
         */
        private static MethodHandles.Lookup lookup_() {
            return MethodHandles.lookup();
        }

    }

    /**
     * Holds the shared state int and the child slots of the fallback's inlined item lookup and
     * error profile. It is passed to readFromLocals as that path's node.
     */
    @GeneratedBy(ReadFromLocalsNode.class)
    @DenyReplace
    private static final class FallbackData extends Node implements SpecializationDataNode {

        /**
         * Bits 0 to 3 belong to the item lookup and bits 4 to 23 to the error profile.
         */
        @CompilationFinal @UnsafeAccessedField private int fallback_state_0_;
        @Child @UnsafeAccessedField private Node fallback_getItem__field1_;
        @Child @UnsafeAccessedField private Node fallback_getItem__field2_;
        @Child @UnsafeAccessedField private Node fallback_getItem__field3_;
        @Child @UnsafeAccessedField private Node fallback_getItem__field4_;
        /**
         * The one child slot reserved for the inlined error profile.
         */
        @Child @UnsafeAccessedField private Node fallback_errorProfile__field1_;

        FallbackData() {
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
     * Chooses a path anew on every call and keeps no state. It passes inliningTarget as the node
     * argument, together with uncached lookup and profile instances.
     */
    @GeneratedBy(ReadFromLocalsNode.class)
    @DenyReplace
    private static final class Uncached extends ReadFromLocalsNode {

        @Override
        public Object execute(VirtualFrame frame, Node inliningTarget, Object locals, TruffleString key) {
            // Called before anything else, so uncached reads always run in the interpreter.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            if (locals == null) {
                return noLocals(frame, locals, key);
            }
            if (locals instanceof PDict) {
                PDict localsDict = (PDict) locals;
                if (PGuards.isBuiltinDict(localsDict)) {
                    return ReadFromLocalsNode.readFromLocalsDict(inliningTarget, localsDict, key, HashingStorageNodesFactory.HashingStorageGetItemNodeGen.getUncached());
                }
            }
            return ReadFromLocalsNode.readFromLocals(frame, inliningTarget, locals, key, PyObjectGetItem.getUncached(), IsBuiltinObjectProfile.getUncached());
        }

        @Override
        public NodeCost getCost() {
            // Reports the widest cost, since no path is ever specialized.
            return NodeCost.MEGAMORPHIC;
        }

        @Override
        public boolean isAdoptable() {
            return false;
        }
    }
}
