/*
 * Computes a Python hash as a Java long by choosing a path from the runtime type of the value. A
 * TruffleString, a PString that passes PGuards.cannotBeOverridden, a boolean, an int, a long or a
 * double each get a direct path. Any other value goes through a generic path that looks up the
 * Hash special slot on its class, binds it, calls it and casts the result. The inlined variant
 * records which paths are active in a 7-bit state held by the host node and sets bits lazily in
 * executeAndSpecialize after a fast-path miss. The uncached variant runs the same type checks with
 * uncached helper nodes on every call.
 */
package com.oracle.graal.python.lib;

import com.oracle.graal.python.builtins.objects.str.PString;
import com.oracle.graal.python.builtins.objects.type.SpecialMethodSlot;
import com.oracle.graal.python.nodes.PGuards;
import com.oracle.graal.python.nodes.PRaiseNode;
import com.oracle.graal.python.nodes.PRaiseNode.Lazy;
import com.oracle.graal.python.nodes.PRaiseNodeGen;
import com.oracle.graal.python.nodes.attributes.LookupCallableSlotInMRONode;
import com.oracle.graal.python.nodes.call.special.CallUnaryMethodNode;
import com.oracle.graal.python.nodes.call.special.MaybeBindDescriptorNode;
import com.oracle.graal.python.nodes.call.special.MaybeBindDescriptorNodeGen;
import com.oracle.graal.python.nodes.object.GetClassNode;
import com.oracle.graal.python.nodes.object.GetClassNodeGen;
import com.oracle.graal.python.nodes.util.CastToTruffleStringNode;
import com.oracle.graal.python.nodes.util.CastToTruffleStringNodeGen;
import com.oracle.graal.python.nodes.util.CastUnsignedToJavaLongHashNode;
import com.oracle.graal.python.nodes.util.CastUnsignedToJavaLongHashNodeGen;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.dsl.DSLSupport.SpecializationDataNode;
import com.oracle.truffle.api.dsl.GeneratedBy;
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
import java.lang.invoke.MethodHandles.Lookup;
import java.lang.invoke.VarHandle;
import java.util.Objects;

/**
 * Holder for the static field updaters, the shared uncached instance and the three nested node
 * classes; callers get instances only through getUncached and inline.
 */
@GeneratedBy(PyObjectHashNode.class)
public final class PyObjectHashNodeGen {

    /**
     * Updater for the state int inside Hash1Data; its bits 0-1 belong to the PString path and
     * sub-ranges of it are lent to the inlined class and cast nodes.
     */
    private static final StateField HASH1__PY_OBJECT_HASH_NODE_HASH1_STATE_0_UPDATER = StateField.create(Hash1Data.lookup(), "hash1_state_0_");
    /**
     * Updater for FallbackData's first state int; all 32 bits are split among the generic path's
     * inlined nodes (0-16 class lookup, 17-22 descriptor binding, 23-31 cast).
     */
    private static final StateField FALLBACK__PY_OBJECT_HASH_NODE_FALLBACK_STATE_0_UPDATER = StateField.create(FallbackData.lookup(), "fallback_state_0_");
    /**
     * Second FallbackData state int; only bit 0 is lent, to the lazy raise node.
     */
    private static final StateField FALLBACK__PY_OBJECT_HASH_NODE_FALLBACK_STATE_1_UPDATER = StateField.create(FallbackData.lookup(), "fallback_state_1_");
    /**
     * Single shared uncached instance; it keeps no per-call state, so one object serves every
     * caller.
     */
    private static final Uncached UNCACHED = new Uncached();

    @NeverDefault
    public static PyObjectHashNode getUncached() {
        // Returns the shared instance instead of allocating one each time, so repeated calls give
        // the same object.
        return UNCACHED;
    }

    /**
     * The host must supply one 7-bit state field and three node references, in this order: the
     * shared HashCodeNode, the PString data node and the generic-path data node; the constructor
     * reads them at indices 0 to 3.
     */
    @NeverDefault
    public static PyObjectHashNode inline(@RequiredField(bits = 7, value = StateField.class) @RequiredField(type = Node.class, value = ReferenceField.class) @RequiredField(type = Node.class, value = ReferenceField.class) @RequiredField(type = Node.class, value = ReferenceField.class) InlineTarget target) {
        return new Inlined(target);
    }

    /**
     * Inlined form whose mutable state all lives in fields of the inlining target, so one instance
     * can serve many hosts; every read and write passes through the inliningTarget argument.
     */
    @GeneratedBy(PyObjectHashNode.class)
    @DenyReplace
    private static final class Inlined extends PyObjectHashNode {

        /**
         * Bit meanings: 0 TruffleString, 1 PString, 2 Boolean, 3 Integer, 4 Long, 5 Double, 6
         * generic; state 0 means no path has run yet.
         */
        private final StateField state_0_;
        /**
         * Shared by the TruffleString and PString paths; whichever path specializes first creates
         * it and the other reuses it.
         */
        private final ReferenceField<TruffleString.HashCodeNode> hashCodeNode;
        /**
         * Holds the PString path's inlined helpers and its own state; it is swapped only by
         * compareAndSet in executeAndSpecialize.
         */
        private final ReferenceField<Hash1Data> hash1_cache;
        /**
         * Holds the generic path's cached lookup and call nodes; it is written once the generic
         * path is specialized.
         */
        private final ReferenceField<FallbackData> fallback_cache;

        /**
         * These inlined helpers keep their state in the Hash1Data or FallbackData fields, not in
         * this object, so they only work once the matching data node is present.
         */
        private final GetClassNode.GetPythonObjectClassNode hash1_getClassNode_;
        private final CastToTruffleStringNode hash1_cast_;
        private final GetClassNode fallback_getClassNode_;
        private final MaybeBindDescriptorNode fallback_bindDescriptorNode_;
        private final CastUnsignedToJavaLongHashNode fallback_cast_;
        private final PRaiseNode.Lazy fallback_raiseNode_;

        /**
         * Index 0 is the 7-bit state and indices 1-3 are the references, matching the
         * RequiredField order declared on inline.
         */
        private Inlined(InlineTarget target) {
            // Guards against being inlined into a host whose declared target type is unrelated to
            // PyObjectHashNode.
            assert target.getTargetClass().isAssignableFrom(PyObjectHashNode.class);
            this.state_0_ = target.getState(0, 7);
            this.hashCodeNode = target.getReference(1, TruffleString.HashCodeNode.class);
            this.hash1_cache = target.getReference(2, Hash1Data.class);
            this.fallback_cache = target.getReference(3, FallbackData.class);
            // The class node gets 4 bits starting at bit 2 of the Hash1Data state, just above the
            // PString path's own bits 0-1.
            this.hash1_getClassNode_ = GetClassNodeGen.GetPythonObjectClassNodeGen.inline(InlineTarget.create(GetClassNode.GetPythonObjectClassNode.class, HASH1__PY_OBJECT_HASH_NODE_HASH1_STATE_0_UPDATER.subUpdater(2, 4), ReferenceField.create(Hash1Data.lookup(), "hash1_getClassNode__field1_", Object.class), ReferenceField.create(Hash1Data.lookup(), "hash1_getClassNode__field2_", Node.class), ReferenceField.create(Hash1Data.lookup(), "hash1_getClassNode__field3_", Node.class)));
            // The cast node takes the next 8 bits, 6 to 13, so the sub-ranges do not overlap.
            this.hash1_cast_ = CastToTruffleStringNodeGen.inline(InlineTarget.create(CastToTruffleStringNode.class, HASH1__PY_OBJECT_HASH_NODE_HASH1_STATE_0_UPDATER.subUpdater(6, 8), ReferenceField.create(Hash1Data.lookup(), "hash1_cast__field1_", Node.class), ReferenceField.create(Hash1Data.lookup(), "hash1_cast__field2_", Node.class), ReferenceField.create(Hash1Data.lookup(), "hash1_cast__field3_", Node.class)));
            // Ranges 0-17, 17-23 and 23-32 exactly fill the 32-bit FallbackData state, for 17 + 6
            // + 9 = 32 bits.
            this.fallback_getClassNode_ = GetClassNodeGen.inline(InlineTarget.create(GetClassNode.class, FALLBACK__PY_OBJECT_HASH_NODE_FALLBACK_STATE_0_UPDATER.subUpdater(0, 17), ReferenceField.create(FallbackData.lookup(), "fallback_getClassNode__field1_", Node.class)));
            this.fallback_bindDescriptorNode_ = MaybeBindDescriptorNodeGen.inline(InlineTarget.create(MaybeBindDescriptorNode.class, FALLBACK__PY_OBJECT_HASH_NODE_FALLBACK_STATE_0_UPDATER.subUpdater(17, 6), ReferenceField.create(FallbackData.lookup(), "fallback_bindDescriptorNode__field1_", Node.class)));
            this.fallback_cast_ = CastUnsignedToJavaLongHashNodeGen.inline(InlineTarget.create(CastUnsignedToJavaLongHashNode.class, FALLBACK__PY_OBJECT_HASH_NODE_FALLBACK_STATE_0_UPDATER.subUpdater(23, 9), ReferenceField.create(FallbackData.lookup(), "fallback_cast__field1_", Node.class)));
            // The raise node needs one bit, so it gets bit 0 of the second FallbackData state int.
            this.fallback_raiseNode_ = PRaiseNodeGen.LazyNodeGen.inline(InlineTarget.create(Lazy.class, FALLBACK__PY_OBJECT_HASH_NODE_FALLBACK_STATE_1_UPDATER.subUpdater(0, 1), ReferenceField.create(FallbackData.lookup(), "fallback_raiseNode__field1_", Node.class)));
        }

        // The generic case applies only to values that no active specialization accepts.
        private boolean fallbackGuard(int state_0, Node inliningTarget, Object value) {
            // A TruffleString whose path is not yet active must go to specialization rather than
            // the generic path. For example, with state 0b1000000 only the generic bit is set, so
            // a TruffleString makes this return false.
            if ((state_0 & 0b1) == 0 && value instanceof TruffleString) {
                return false;
            }
            if (value instanceof PString) {
                Hash1Data hash1_cacheValue = hash1_cache.get(inliningTarget);
                Object value1Cast = ((PString) value);
                // A PString stays out of the generic path when no PString data exists yet, or when
                // its first bit is still clear, or when its class passes cannotBeOverridden; only
                // a PString whose class fails that check is sent to the generic path.
                if (hash1_cacheValue == null || (hash1_cacheValue.hash1_state_0_ & 0b1) == 0 || PGuards.cannotBeOverridden((PString) value1Cast, hash1_cacheValue, hash1_getClassNode_)) {
                    return false;
                }
            }
            // Example: with state 0b1000 (int only) and a Long value, bit 4 is clear, so this
            // returns false and the caller falls through to executeAndSpecialize, which adds the
            // Long path.
            if ((state_0 & 0b100) == 0 && value instanceof Boolean) {
                return false;
            }
            if ((state_0 & 0b1000) == 0 && value instanceof Integer) {
                return false;
            }
            if ((state_0 & 0b10000) == 0 && value instanceof Long) {
                return false;
            }
            if ((state_0 & 0b100000) == 0 && value instanceof Double) {
                return false;
            }
            // Reached only by values of other types, or by values whose own path bit is already
            // set.
            return true;
        }

        /**
         * Tries each active path in a fixed order and returns the first one whose type test and
         * cached nodes both succeed; any miss, including a null cache, falls through to
         * specialization.
         */
        @Override
        public long execute(Frame frame, Node inliningTarget, Object value) {
            // The state is read once into a local, so all the checks below see one consistent
            // snapshot even if another thread specializes concurrently.
            int state_0 = state_0_.get(inliningTarget);
            // Zero means no path has ever run, so every check can be skipped and the call goes
            // straight to specialization.
            if (state_0 != 0) {
                if ((state_0 & 0b1) != 0 && value instanceof TruffleString) {
                    TruffleString valueCast = (TruffleString) value;
                    TruffleString.HashCodeNode hashCodeNodeLocal = this.hashCodeNode.get(inliningTarget);
                    // The null check covers a reader that sees the state bit before the shared
                    // node reference; it then specializes instead of dereferencing null.
                    if (hashCodeNodeLocal != null) {
                        return PyObjectHashNode.hash(valueCast, hashCodeNodeLocal);
                    }
                }
                if ((state_0 & 0b10) != 0 && value instanceof PString) {
                    Hash1Data hash1_cacheValue = this.hash1_cache.get(inliningTarget);
                    PString value1Cast = (PString) value;
                    // Both the host bit 1 and the data node's own bit 1 must be set, because the
                    // data node can be published with only bit 0 set before the path is complete.
                    if (hash1_cacheValue != null && (hash1_cacheValue.hash1_state_0_ & 0b10) != 0) {
                        TruffleString.HashCodeNode hashCodeNodeLocal1 = this.hashCodeNode.get(inliningTarget);
                        if (hashCodeNodeLocal1 != null) {
                            // The class check is repeated on every call; a PString of another
                            // class skips this path and may reach the generic one.
                            if (PGuards.cannotBeOverridden(value1Cast, hash1_cacheValue, this.hash1_getClassNode_)) {
                                return PyObjectHashNode.hash(hash1_cacheValue, value1Cast, this.hash1_getClassNode_, this.hash1_cast_, hashCodeNodeLocal1);
                            }
                        }
                    }
                }
                // The primitive paths need no cached nodes, so the state bit and the instanceof
                // test are all they check.
                if ((state_0 & 0b100) != 0 && value instanceof Boolean) {
                    boolean valueCast1 = (boolean) value;
                    return PyObjectHashNode.hash(valueCast1);
                }
                if ((state_0 & 0b1000) != 0 && value instanceof Integer) {
                    int valueCast2 = (int) value;
                    return PyObjectHashNode.hash(valueCast2);
                }
                if ((state_0 & 0b10000) != 0 && value instanceof Long) {
                    long valueCast3 = (long) value;
                    return PyObjectHashNode.hash(valueCast3);
                }
                if ((state_0 & 0b100000) != 0 && value instanceof Double) {
                    double valueCast4 = (double) value;
                    return PyObjectHashNode.hash(valueCast4);
                }
                // The generic path runs last and is still gated by fallbackGuard, so it never
                // takes a value that an unset specific path should handle.
                if ((state_0 & 0b1000000) != 0) {
                    FallbackData fallback_cacheValue = this.fallback_cache.get(inliningTarget);
                    if (fallback_cacheValue != null) {
                        // The generic path is entered only when fallbackGuard returns true, which
                        // keeps it from taking a value whose specific path has not yet been
                        // specialized.
                        if (this.fallbackGuard(state_0, inliningTarget, value)) {
                            return PyObjectHashNode.hash((VirtualFrame) frame, fallback_cacheValue, value, fallback_getClassNode_, fallback_cacheValue.lookupHash_, fallback_bindDescriptorNode_, fallback_cacheValue.callHash_, fallback_cast_, fallback_raiseNode_);
                        }
                    }
                }
            }
            // Specializing changes state that compiled code relies on, so the compiled code is
            // invalidated before the state is written.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(frame, inliningTarget, value);
        }

        /**
         * Overload for callers that already hold a TruffleString, so no instanceof dispatch is
         * needed.
         */
        @Override
        public long execute(Frame frame, Node inliningTarget, TruffleString value) {
            int state_0 = state_0_.get(inliningTarget);
            // The mask 0b1000001 tests bits 0 and 6, the only two paths that can accept a
            // TruffleString.
            if ((state_0 & 0b1000001) != 0) {
                TruffleString valueCast;
                if ((state_0 & 0b1) != 0) {
                    valueCast = (TruffleString) value;
                    TruffleString.HashCodeNode hashCodeNodeLocal = this.hashCodeNode.get(inliningTarget);
                    if (hashCodeNodeLocal != null) {
                        return PyObjectHashNode.hash(valueCast, hashCodeNodeLocal);
                    }
                }
                if ((state_0 & 0b1000000) != 0) {
                    FallbackData fallback_cacheValue = this.fallback_cache.get(inliningTarget);
                    if (fallback_cacheValue != null) {
                        if (this.fallbackGuard(state_0, inliningTarget, value)) {
                            return PyObjectHashNode.hash((VirtualFrame) frame, fallback_cacheValue, value, fallback_getClassNode_, fallback_cacheValue.lookupHash_, fallback_bindDescriptorNode_, fallback_cacheValue.callHash_, fallback_cast_, fallback_raiseNode_);
                        }
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(frame, inliningTarget, value);
        }

        /**
         * Called only after a fast-path miss. It picks the first path whose type matches, records
         * that path's bit, installs any caches it needs, then computes the hash. It is reached
         * again after invalidation whenever a new type shows up.
         */
        private long executeAndSpecialize(Frame frame, Node inliningTarget, Object value) {
            int state_0 = state_0_.get(inliningTarget);
            if (value instanceof TruffleString) {
                TruffleString valueCast = (TruffleString) value;
                TruffleString.HashCodeNode hashCodeNodeLocal;
                // The shared node may already exist because the PString path created it first;
                // reusing it keeps a single HashCodeNode per host.
                TruffleString.HashCodeNode hashCodeNode__shared = (TruffleString.HashCodeNode) this.hashCodeNode.get(inliningTarget);
                if (hashCodeNode__shared != null) {
                    hashCodeNodeLocal = hashCodeNode__shared;
                } else {
                    // Inserting under inliningTarget makes the new node a child of the host, so it
                    // takes part in that host's node tree.
                    hashCodeNodeLocal = inliningTarget.insert(TruffleString.HashCodeNode.create());
                    if (hashCodeNodeLocal == null) {
                        // Null is reserved to mean uninitialized in the reference field, so a
                        // factory returning null could not be told apart from an unset cache.
                        throw new IllegalStateException("Specialization 'hash(TruffleString, HashCodeNode)' contains a shared cache with name 'hashCodeNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (this.hashCodeNode.get(inliningTarget) == null) {
                    // The fence makes the node's construction visible before its reference is, so
                    // a fast-path reader never sees a partly built node.
                    VarHandle.storeStoreFence();
                    this.hashCodeNode.set(inliningTarget, hashCodeNodeLocal);
                }
                // Example: a first call with a TruffleString turns state 0 into 0b1, so later
                // calls are served by the first fast-path check.
                state_0 = state_0 | 0b1;
                state_0_.set(inliningTarget, state_0);
                return PyObjectHashNode.hash(valueCast, hashCodeNodeLocal);
            }
            if (value instanceof PString) {
                PString value1Cast = (PString) value;
                // Retry until the specialization data is published without a concurrent update.
                while (true) {
                    // Counts existing PString entries that are complete but rejected for this
                    // value; with a limit of 1, a rejection stops a second entry from being
                    // created.
                    int count1_ = 0;
                    Hash1Data s1_;
                    s1_ = hash1_cache.getVolatile(inliningTarget);
                    Hash1Data s1_original = s1_;
                    TruffleString.HashCodeNode hashCodeNodeLocal1;
                    if (s1_ != null) {
                        // An existing entry is dropped for this value if its path bit is unset,
                        // the shared hash node is missing, or the class check fails.
                        if ((s1_.hash1_state_0_ & 0b10) == 0 || ((hashCodeNodeLocal1 = (TruffleString.HashCodeNode) this.hashCodeNode.get(inliningTarget)) == null || !PGuards.cannotBeOverridden((PString) value1Cast, s1_, this.hash1_getClassNode_))) {
                            // Only a fully specialized entry counts toward the limit; an entry
                            // with only bit 0 set is simply rebuilt.
                            if ((s1_.hash1_state_0_ & 0b10) != 0) {
                                count1_++;
                            }
                            s1_ = null;
                        }
                    }
                    if (s1_ == null) {
                        // When an entry already exists and rejects this value, nothing is created
                        // and control falls to the checks below, so the PString ends up on the
                        // generic path.
                        if (count1_ < (1)) {
                            s1_ = inliningTarget.insert(new Hash1Data());
                            // A fresh node always has state 0, so this branch runs every time: it
                            // marks bit 0 and publishes the node before the class check.
                            if ((s1_.hash1_state_0_ & 0b1) == 0) {
                                s1_.hash1_state_0_ = s1_.hash1_state_0_ | 0b1;
                                // If another thread replaced the cache since it was read, the loop
                                // restarts and rereads the current value instead of overwriting
                                // it.
                                if (!hash1_cache.compareAndSet(inliningTarget, s1_original, s1_)) {
                                    continue;
                                }
                                s1_original = s1_;
                                // Later changes go to a copy, so the node just published is never
                                // modified in place; the copy is swapped in by the second
                                // compareAndSet.
                                s1_ = inliningTarget.insert(new Hash1Data(s1_));
                            }
                            // The class check runs against the copy, whose inlined class node
                            // keeps its state in the copy's own fields.
                            if (PGuards.cannotBeOverridden((PString) value1Cast, s1_, this.hash1_getClassNode_)) {
                                TruffleString.HashCodeNode hashCodeNodeLocal1Shared = (TruffleString.HashCodeNode) this.hashCodeNode.get(inliningTarget);
                                if (hashCodeNodeLocal1Shared != null) {
                                    hashCodeNodeLocal1 = hashCodeNodeLocal1Shared;
                                } else {
                                    // Here the new shared node is inserted under the PString data
                                    // node, not under the host.
                                    hashCodeNodeLocal1 = s1_.insert(TruffleString.HashCodeNode.create());
                                    if (hashCodeNodeLocal1 == null) {
                                        throw new IllegalStateException("Specialization 'hash(Node, PString, GetPythonObjectClassNode, CastToTruffleStringNode, HashCodeNode)' contains a shared cache with name 'hashCodeNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                    }
                                }
                                if (this.hashCodeNode.get(inliningTarget) == null) {
                                    this.hashCodeNode.set(inliningTarget, hashCodeNodeLocal1);
                                }
                                // Bit 1 marks the entry as complete; the fast path and the
                                // rejection test both require it.
                                s1_.hash1_state_0_ = s1_.hash1_state_0_ | 0b10;
                                // Fails if the cache no longer holds the bit-0 node published
                                // above; the loop then restarts from a fresh read.
                                if (!hash1_cache.compareAndSet(inliningTarget, s1_original, s1_)) {
                                    continue;
                                }
                                // The host bit is set only after the entry is published, so a
                                // fast-path reader that sees bit 1 will also find the entry.
                                state_0 = state_0 | 0b10;
                                state_0_.set(inliningTarget, state_0);
                            } else {
                                // The class check failed, so no hash is computed here and the
                                // value continues to the checks below.
                                s1_ = null;
                            }
                        }
                    }
                    // The shared node is read again from the host field; it was set above or found
                    // there already.
                    if (s1_ != null) {
                        return PyObjectHashNode.hash(s1_, value1Cast, this.hash1_getClassNode_, this.hash1_cast_, this.hashCodeNode.get(inliningTarget));
                    }
                    // Reached when the PString path cannot serve this value; none of the following
                    // type tests match a PString, so it ends on the generic path.
                    break;
                }
            }
            // Each primitive path only sets its bit; example: Integer then Long gives 0b1000 then
            // 0b11000.
            if (value instanceof Boolean) {
                boolean valueCast1 = (boolean) value;
                state_0 = state_0 | 0b100;
                state_0_.set(inliningTarget, state_0);
                return PyObjectHashNode.hash(valueCast1);
            }
            if (value instanceof Integer) {
                int valueCast2 = (int) value;
                state_0 = state_0 | 0b1000;
                state_0_.set(inliningTarget, state_0);
                return PyObjectHashNode.hash(valueCast2);
            }
            if (value instanceof Long) {
                long valueCast3 = (long) value;
                state_0 = state_0 | 0b10000;
                state_0_.set(inliningTarget, state_0);
                return PyObjectHashNode.hash(valueCast3);
            }
            if (value instanceof Double) {
                double valueCast4 = (double) value;
                state_0 = state_0 | 0b100000;
                state_0_.set(inliningTarget, state_0);
                return PyObjectHashNode.hash(valueCast4);
            }
            {
                // A new generic-path data node is built and inserted under the host on each visit
                // here, then published in place of any earlier one.
                FallbackData fallback_cacheValue = inliningTarget.insert(new FallbackData());
                // The lookup node is fixed to the Hash special slot, so the generic path always
                // resolves that single method on the value's class.
                LookupCallableSlotInMRONode lookupHashNode = fallback_cacheValue.insert(LookupCallableSlotInMRONode.create(SpecialMethodSlot.Hash));
                // Both cached nodes must be non-null, since the fast path tests the data node
                // only, not each field.
                Objects.requireNonNull(lookupHashNode, "Specialization 'hash(VirtualFrame, Node, Object, GetClassNode, LookupCallableSlotInMRONode, MaybeBindDescriptorNode, CallUnaryMethodNode, CastUnsignedToJavaLongHashNode, Lazy)' cache 'lookupHash' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                fallback_cacheValue.lookupHash_ = lookupHashNode;
                CallUnaryMethodNode callHashNode = fallback_cacheValue.insert(CallUnaryMethodNode.create());
                Objects.requireNonNull(callHashNode, "Specialization 'hash(VirtualFrame, Node, Object, GetClassNode, LookupCallableSlotInMRONode, MaybeBindDescriptorNode, CallUnaryMethodNode, CastUnsignedToJavaLongHashNode, Lazy)' cache 'callHash' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                fallback_cacheValue.callHash_ = callHashNode;
                // Fence so both child nodes are visible before other threads can read the data
                // node.
                VarHandle.storeStoreFence();
                this.fallback_cache.set(inliningTarget, fallback_cacheValue);
                // Bit 6 is added last, after the data node is reachable from the host.
                state_0 = state_0 | 0b1000000;
                state_0_.set(inliningTarget, state_0);
                // The freshly created nodes are passed directly instead of being read back from
                // the data node.
                return PyObjectHashNode.hash((VirtualFrame) frame, fallback_cacheValue, value, fallback_getClassNode_, lookupHashNode, fallback_bindDescriptorNode_, callHashNode, fallback_cast_, fallback_raiseNode_);
            }
        }

        /**
         * Returning false keeps this inlined instance from being adopted as a child of any node;
         * it reaches its state only through inliningTarget.
         */
        @Override
        public boolean isAdoptable() {
            return false;
        }

    }

    /**
     * PString path data: its own state bits plus storage fields that the inlined class node and
     * cast node reach through ReferenceField and sub-updaters.
     */
    @GeneratedBy(PyObjectHashNode.class)
    @DenyReplace
    private static final class Hash1Data extends Node implements SpecializationDataNode {

        /**
         * Bit 0 is set when the node is first published, bit 1 when the PString path is complete;
         * bits 2-13 are lent to the inlined helpers.
         */
        @CompilationFinal @UnsafeAccessedField private int hash1_state_0_;
        /**
         * Field names must match the strings passed to ReferenceField.create in the Inlined
         * constructor, which looks them up reflectively.
         */
        @CompilationFinal @UnsafeAccessedField private Object hash1_getClassNode__field1_;
        @Child @UnsafeAccessedField private Node hash1_getClassNode__field2_;
        @Child @UnsafeAccessedField private Node hash1_getClassNode__field3_;
        @Child @UnsafeAccessedField private Node hash1_cast__field1_;
        @Child @UnsafeAccessedField private Node hash1_cast__field2_;
        @Child @UnsafeAccessedField private Node hash1_cast__field3_;

        Hash1Data() {
        }

        /**
         * Copies every field so the replacement node starts with the same state and helper storage
         * as the one it will replace through compareAndSet.
         */
        Hash1Data(Hash1Data delegate) {
            this.hash1_state_0_ = delegate.hash1_state_0_;
            this.hash1_getClassNode__field1_ = delegate.hash1_getClassNode__field1_;
            this.hash1_getClassNode__field2_ = delegate.hash1_getClassNode__field2_;
            this.hash1_getClassNode__field3_ = delegate.hash1_getClassNode__field3_;
            this.hash1_cast__field1_ = delegate.hash1_cast__field1_;
            this.hash1_cast__field2_ = delegate.hash1_cast__field2_;
            this.hash1_cast__field3_ = delegate.hash1_cast__field3_;
        }

        /**
         * A data holder rather than a real operation, so it reports no cost of its own.
         */
        @Override
        public NodeCost getCost() {
            return NodeCost.NONE;
        }

        /**
         * Gives the static updaters private access to this class's fields by name.
         */
        private static Lookup lookup() {
            return MethodHandles.lookup();
        }

    }

    /**
     * Generic path data: state storage for the inlined helpers plus two ordinary child nodes for
     * slot lookup and calling.
     */
    @GeneratedBy(PyObjectHashNode.class)
    @DenyReplace
    private static final class FallbackData extends Node implements SpecializationDataNode {

        /**
         * Fully divided among the inlined class, descriptor-binding and cast nodes.
         */
        @CompilationFinal @UnsafeAccessedField private int fallback_state_0_;
        /**
         * Only bit 0 is used, by the lazy raise node.
         */
        @CompilationFinal @UnsafeAccessedField private int fallback_state_1_;
        @Child @UnsafeAccessedField private Node fallback_getClassNode__field1_;
        /**
         * An ordinary child rather than an inlined one; it is created with the Hash slot in
         * executeAndSpecialize and read directly by the fast path.
         */
        @Child LookupCallableSlotInMRONode lookupHash_;
        @Child @UnsafeAccessedField private Node fallback_bindDescriptorNode__field1_;
        /**
         * Invokes the bound hash method with the value as its single argument.
         */
        @Child CallUnaryMethodNode callHash_;
        @Child @UnsafeAccessedField private Node fallback_cast__field1_;
        @Child @UnsafeAccessedField private Node fallback_raiseNode__field1_;

        FallbackData() {
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.NONE;
        }

        private static Lookup lookup() {
            return MethodHandles.lookup();
        }

    }

    /**
     * Context-free form that keeps no cache; every call builds its path from uncached helper
     * nodes, at the price of speed.
     */
    @GeneratedBy(PyObjectHashNode.class)
    @DenyReplace
    private static final class Uncached extends PyObjectHashNode {

        @Override
        public long execute(Frame frame, Node inliningTarget, Object value) {
            // Uncached code is meant to run in the interpreter, so compilation is left at the
            // start of each call.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            if (value instanceof TruffleString) {
                TruffleString valueCast = (TruffleString) value;
                return PyObjectHashNode.hash(valueCast, TruffleString.HashCodeNode.getUncached());
            }
            if (value instanceof PString) {
                PString value1Cast = (PString) value;
                // The same class check as the cached PString path; a PString that fails it falls
                // through the primitive tests to the generic path.
                if (PGuards.cannotBeOverridden(value1Cast, inliningTarget, GetClassNodeGen.GetPythonObjectClassNodeGen.getUncached())) {
                    return PyObjectHashNode.hash(inliningTarget, value1Cast, GetClassNodeGen.GetPythonObjectClassNodeGen.getUncached(), CastToTruffleStringNode.getUncached(), TruffleString.HashCodeNode.getUncached());
                }
            }
            if (value instanceof Boolean) {
                boolean valueCast1 = (boolean) value;
                return PyObjectHashNode.hash(valueCast1);
            }
            if (value instanceof Integer) {
                int valueCast2 = (int) value;
                return PyObjectHashNode.hash(valueCast2);
            }
            if (value instanceof Long) {
                long valueCast3 = (long) value;
                return PyObjectHashNode.hash(valueCast3);
            }
            if (value instanceof Double) {
                double valueCast4 = (double) value;
                return PyObjectHashNode.hash(valueCast4);
            }
            {
                // Anything not matched above, such as a PString that fails the class check, is
                // hashed through the Hash slot using uncached nodes.
                return PyObjectHashNode.hash((VirtualFrame) frame, inliningTarget, value, GetClassNode.getUncached(), LookupCallableSlotInMRONode.getUncached(SpecialMethodSlot.Hash), MaybeBindDescriptorNodeGen.getUncached(), CallUnaryMethodNode.getUncached(), CastUnsignedToJavaLongHashNodeGen.getUncached(), Lazy.getUncached());
            }
        }

        /**
         * A TruffleString always takes the direct path here; unlike the cached form, there is no
         * state that could send it to the generic path.
         */
        @Override
        public long execute(Frame frame, Node inliningTarget, TruffleString value) {
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return PyObjectHashNode.hash(value, TruffleString.HashCodeNode.getUncached());
        }

        /**
         * Reports the highest cost level because this form handles every type with no
         * specialization.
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
}
