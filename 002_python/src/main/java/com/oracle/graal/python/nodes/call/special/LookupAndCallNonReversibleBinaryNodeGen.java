/*
 * Calls a binary special method on two operands by choosing among three strategies, each marked by
 * one bit in `state`. The first strategy keeps a list of entries keyed by the builtin class of the
 * left operand and calls a cached builtin node directly. The second keeps a list keyed by the
 * exact Java classes of both operands and goes through a lookup node. The third is a single
 * catch-all entry. `executeObject` tries the active strategies in that order; on a miss,
 * `executeAndSpecialize` adds an entry or widens to the catch-all. New list heads are published
 * with compare-and-set, so a thread that loses a race scans again.
 */
package com.oracle.graal.python.nodes.call.special;

import static com.oracle.truffle.api.dsl.DSLSupport.assertIdempotence;

import com.oracle.graal.python.builtins.PythonBuiltinClassType;
import com.oracle.graal.python.builtins.objects.type.SpecialMethodSlot;
import com.oracle.graal.python.nodes.function.builtins.PythonBinaryBuiltinNode;
import com.oracle.graal.python.nodes.object.GetClassNode;
import com.oracle.graal.python.nodes.object.GetClassNodeGen;
import com.oracle.graal.python.runtime.PythonOptions;
import com.oracle.graal.python.util.Supplier;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.InlineSupport.InlineTarget;
import com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.ExplodeLoop;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.strings.TruffleString;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

@SuppressWarnings("javadoc")
@GeneratedBy(LookupAndCallNonReversibleBinaryNode.class)
final class LookupAndCallNonReversibleBinaryNodeGen extends LookupAndCallNonReversibleBinaryNode {

    /**
     * Each data node keeps one int of state; bits 0 to 16 belong to its inlined class lookup, and
     * the builtin entry also stores its class in bits 17 to 25.
     */
    private static final InlineSupport.StateField CALL_OBJECT_BUILTIN_STATE_UPDATER = InlineSupport.StateField.create(CallObjectBuiltinData.lookup(), "callObjectBuiltin_state_0_");
    private static final InlineSupport.StateField CALL_OBJECT_GENERIC_STATE_UPDATER = InlineSupport.StateField.create(CallObjectGenericData.lookup(), "callObjectGeneric_state_0_");
    private static final InlineSupport.StateField CALL_OBJECT_MEGAMORPHIC_STATE_UPDATER = InlineSupport.StateField.create(CallObjectMegamorphicData.lookup(), "callObjectMegamorphic_state_0_");
    /**
     * Give volatile reads and compare-and-set on the two list heads, so concurrent specializing
     * threads see each other's entries.
     */
    static final InlineSupport.ReferenceField<CallObjectBuiltinData> CALL_OBJECT_BUILTIN_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callObjectBuiltin_cache", CallObjectBuiltinData.class);
    static final InlineSupport.ReferenceField<CallObjectGenericData> CALL_OBJECT_GENERIC_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callObjectGeneric_cache", CallObjectGenericData.class);

    /**
     * Each inlined class lookup uses the low 17 state bits and one child field of its own data
     * node, so no separate child node is allocated.
     */
    private static final GetClassNode INLINED_CALL_OBJECT_BUILTIN_GET_CLASS_NODE = GetClassNodeGen.inline(InlineTarget.create(GetClassNode.class, CALL_OBJECT_BUILTIN_STATE_UPDATER.subUpdater(0, 17), InlineSupport.ReferenceField.create(CallObjectBuiltinData.lookup(), "callObjectBuiltin_getClassNode__field1_", Node.class)));
    private static final GetClassNode INLINED_CALL_OBJECT_GENERIC_GET_CLASS_NODE = GetClassNodeGen.inline(InlineTarget.create(GetClassNode.class, CALL_OBJECT_GENERIC_STATE_UPDATER.subUpdater(0, 17), InlineSupport.ReferenceField.create(CallObjectGenericData.lookup(), "callObjectGeneric_getClassNode__field1_", Node.class)));
    private static final GetClassNode INLINED_CALL_OBJECT_MEGAMORPHIC_GET_CLASS_NODE = GetClassNodeGen.inline(InlineTarget.create(GetClassNode.class, CALL_OBJECT_MEGAMORPHIC_STATE_UPDATER.subUpdater(0, 17), InlineSupport.ReferenceField.create(CallObjectMegamorphicData.lookup(), "callObjectMegamorphic_getClassNode__field1_", Node.class)));

    /**
     * Bit 0b1 marks the builtin lists as active, 0b10 the class-pair list and 0b100 the catch-all.
     * Compiled code treats this field as constant, so every change is preceded by leaving compiled
     * code.
     */
    @CompilationFinal private int state;

    /**
     * Heads of singly linked lists; new entries are prepended, because each constructor takes the
     * old head as `next`.
     */
    @Child @UnsafeAccessedField private CallObjectBuiltinData callObjectBuiltin_cache;
    @Child @UnsafeAccessedField private CallObjectGenericData callObjectGeneric_cache;
    /**
     * Holds at most one entry; once set, it accepts any pair of operands.
     */
    @Child private CallObjectMegamorphicData callObjectMegamorphic_cache;

    /**
     * Private; instances come only from the matching `create` factory below.
     */
    private LookupAndCallNonReversibleBinaryNodeGen(TruffleString name, Supplier<NotImplementedHandler> handlerFactory, boolean ignoreDescriptorException) {
        super(name, handlerFactory, ignoreDescriptorException);
    }

    private LookupAndCallNonReversibleBinaryNodeGen(SpecialMethodSlot slot, Supplier<NotImplementedHandler> handlerFactory, boolean ignoreDescriptorException) {
        super(slot, handlerFactory, ignoreDescriptorException);
    }

    @Override
    @ExplodeLoop
    public Object executeObject(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
        // Read once into a local so that every test below sees the same bits.
        int state = this.state;
        // Zero means nothing has been specialized yet, so the call falls straight through to
        // specialization.
        if (state != 0 /* is-active */) {
            // Only the left operand is checked here: an entry matches when `isClazz` reports that
            // its class is the entry's cached builtin class.
            if ((state & 0b1) != 0 /* is-active callObjectBuiltin(VirtualFrame, Object, Object, Node, GetClassNode, PythonBuiltinClassType, PythonBinaryBuiltinNode) */) {
                CallObjectBuiltinData s0 = callObjectBuiltin_cache;
                while (s0 != null) {
                    Node inliningTargetBuiltin = s0;
                    // The cached class and function are fixed once the entry is published, so
                    // re-reading them must give the same result.
                    assert assertIdempotence(decodePythonBuiltinClassType(((s0.callObjectBuiltin_state_0_ & 0x03fe0000) >>> 17) - 2) != null);
                    assert assertIdempotence(s0.function != null);
                    if (isClazz(inliningTargetBuiltin, decodePythonBuiltinClassType(((s0.callObjectBuiltin_state_0_ & 0x03fe0000) >>> 17) - 2), arg0Value, INLINED_CALL_OBJECT_BUILTIN_GET_CLASS_NODE)) {
                        return callObjectBuiltin(frameValue, arg0Value, arg1Value, inliningTargetBuiltin, INLINED_CALL_OBJECT_BUILTIN_GET_CLASS_NODE, decodePythonBuiltinClassType(((s0.callObjectBuiltin_state_0_ & 0x03fe0000) >>> 17) - 2), s0.function);
                    }
                    s0 = s0.next;
                }
            }
            // A class-pair entry needs exact Java class equality for both operands; subclasses do
            // not match.
            if ((state & 0b10) != 0 /* is-active callObjectGeneric(VirtualFrame, Object, Object, Node, Class<?>, Class<?>, GetClassNode, LookupSpecialBaseNode) */) {
                CallObjectGenericData s1 = callObjectGeneric_cache;
                while (s1 != null) {
                    if (arg0Value.getClass() == s1.cachedLeftClass && arg1Value.getClass() == s1.cachedRightClass) {
                        Node inliningTargetGeneric = s1;
                        return callObjectGeneric(frameValue, arg0Value, arg1Value, inliningTargetGeneric, s1.cachedLeftClass, s1.cachedRightClass, INLINED_CALL_OBJECT_GENERIC_GET_CLASS_NODE, s1.getattr);
                    }
                    s1 = s1.next;
                }
            }
            // The catch-all needs no guard and returns as soon as its entry exists.
            if ((state & 0b100) != 0 /* is-active callObjectMegamorphic(VirtualFrame, Object, Object, Node, GetClassNode, LookupSpecialBaseNode) */) {
                CallObjectMegamorphicData s2 = callObjectMegamorphic_cache;
                if (s2 != null) {
                    Node inliningTargetMegamorphic = s2;
                    return callObjectMegamorphic(frameValue, arg0Value, arg1Value, inliningTargetMegamorphic, INLINED_CALL_OBJECT_MEGAMORPHIC_GET_CLASS_NODE, s2.getattr);
                }
            }
        }
        // No active entry matched; compiled code is discarded before the node rewrites itself.
        CompilerDirectives.transferToInterpreterAndInvalidate();
        return executeAndSpecialize(frameValue, arg0Value, arg1Value);
    }

    private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
        int state = this.state;
        // Kept to decide, in the `finally` block, whether this call made the node more
        // polymorphic.
        int oldState = state;
        int oldCacheCount = countCaches();
        try {
            Node inliningTargetBuiltin = null;
            CallObjectBuiltinData s0;
            // retried when another thread changed the cache list concurrently
            while (true) {
                int count0 = 0;
                // Volatile read of the head, which is the expected value for the later
                // compare-and-set.
                s0 = CALL_OBJECT_BUILTIN_CACHE_UPDATER.getVolatile(this);
                CallObjectBuiltinData s0_original = s0;
                while (s0 != null) {
                    inliningTargetBuiltin = s0;
                    assert assertIdempotence(decodePythonBuiltinClassType(((s0.callObjectBuiltin_state_0_ & 0x03fe0000) >>> 17) - 2) != null);
                    assert assertIdempotence(s0.function != null);
                    if (isClazz(inliningTargetBuiltin, decodePythonBuiltinClassType(((s0.callObjectBuiltin_state_0_ & 0x03fe0000) >>> 17) - 2), arg0Value, INLINED_CALL_OBJECT_BUILTIN_GET_CLASS_NODE)) {
                        break;
                    }
                    count0++;
                    s0 = s0.next;
                }
                // Nothing matched, so a candidate is built in front of the old head; it is kept
                // only if every check below passes.
                if (s0 == null) {
                    s0 = insert(new CallObjectBuiltinData(s0_original));
                    CallObjectBuiltinData callObjectBuiltinData_ = s0;
                    // A null class means the left operand has no builtin class, so the builtin
                    // path is skipped for this call.
                    PythonBuiltinClassType clazz = getBuiltinClass(callObjectBuiltinData_, arg0Value, INLINED_CALL_OBJECT_BUILTIN_GET_CLASS_NODE);
                    if (clazz != null) {
                        // A null result means no builtin binary function exists for that class, so
                        // the builtin path is skipped.
                        PythonBinaryBuiltinNode function = callObjectBuiltinData_.insert((getBinaryBuiltin(clazz)));
                        if (function != null) {
                            inliningTargetBuiltin = s0;
                            // `count0` is now the full list length. For example, with a maximum
                            // depth of 3 and three entries, `count0` is 3 and the candidate is
                            // dropped; the call then tries the class-pair list.
                            if (!(isClazz(inliningTargetBuiltin, clazz, arg0Value, INLINED_CALL_OBJECT_BUILTIN_GET_CLASS_NODE)) || count0 >= PythonOptions.getCallSiteInlineCacheMaxDepth()) {
                                s0 = null;
                            } else {
                                // The class is stored as ordinal plus 2, so a zero field decodes
                                // to null. For example, ordinal 5 is stored as 7, shifted left by
                                // 17 bits; reading masks bits 17 to 25, shifts back to 7 and
                                // subtracts 2. Nine bits allow ordinals up to 509.
                                s0.callObjectBuiltin_state_0_ = s0.callObjectBuiltin_state_0_ | (encodePythonBuiltinClassType(clazz) + 2 << 17);
                                s0.function = s0.insert((function));
                                // Another thread changed the head, so the loop scans the new list
                                // again.
                                if (!CALL_OBJECT_BUILTIN_CACHE_UPDATER.compareAndSet(this, s0_original, s0)) {
                                    continue;
                                }
                                state = state | 0b1 /* add-active callObjectBuiltin(VirtualFrame, Object, Object, Node, GetClassNode, PythonBuiltinClassType, PythonBinaryBuiltinNode) */;
                                this.state = state;
                            }
                        } else {
                            s0 = null;
                        }
                    } else {
                        s0 = null;
                    }
                }
                break;
            }
            if (s0 != null) {
                return callObjectBuiltin(frameValue, arg0Value, arg1Value, inliningTargetBuiltin, INLINED_CALL_OBJECT_BUILTIN_GET_CLASS_NODE, decodePythonBuiltinClassType(((s0.callObjectBuiltin_state_0_ & 0x03fe0000) >>> 17) - 2), s0.function);
            }
            Node inliningTargetGeneric = null;
            // Once the catch-all is active, no new class-pair entries are made, and misses go
            // straight to the catch-all.
            if ((state & 0b100) == 0 /* is-not callObjectMegamorphic(VirtualFrame, Object, Object, Node, GetClassNode, LookupSpecialBaseNode) */) {
                while (true) {
                    int count1_ = 0;
                    CallObjectGenericData s1 = CALL_OBJECT_GENERIC_CACHE_UPDATER.getVolatile(this);
                    CallObjectGenericData s1_original = s1;
                    while (s1 != null) {
                        if (arg0Value.getClass() == s1.cachedLeftClass && arg1Value.getClass() == s1.cachedRightClass) {
                            inliningTargetGeneric = s1;
                            break;
                        }
                        count1_++;
                        s1 = s1.next;
                    }
                    if (s1 == null) {
                        Class<?> leftClass = arg0Value.getClass();
                        if (arg0Value.getClass() == leftClass) {
                            Class<?> rightClass = arg1Value.getClass();
                            if (arg1Value.getClass() == rightClass) {
                                // At most 5 class-pair entries exist; a sixth distinct pair sends
                                // the node to the catch-all.
                                if (count1_ < ((5))) {
                                    s1 = insert(new CallObjectGenericData(s1_original));
                                    inliningTargetGeneric = s1;
                                    s1.cachedLeftClass = leftClass;
                                    s1.cachedRightClass = rightClass;
                                    s1.getattr = s1.insert((createLookup()));
                                    // The lookup must not be null, because the fast path passes it
                                    // on without checking.
                                    Objects.requireNonNull(s1.getattr, "Specialization 'callObjectGeneric(VirtualFrame, Object, Object, Node, Class<>, Class<>, GetClassNode, LookupSpecialBaseNode)' cache 'getattr' returned a 'null' default value. " + "The cache initializer must never return a default value for this cache. " + "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                    // A lost race rescans the list, because the other thread may
                                    // already have added this pair.
                                    if (!CALL_OBJECT_GENERIC_CACHE_UPDATER.compareAndSet(this, s1_original, s1)) {
                                        continue;
                                    } else {
                                        state = state | 0b10 /* add-active callObjectGeneric(VirtualFrame, Object, Object, Node, Class<?>, Class<?>, GetClassNode, LookupSpecialBaseNode) */;
                                        this.state = state;
                                    }
                                } else {
                                    s1 = null;
                                }
                            } else {
                                s1 = null;
                            }
                        } else {
                            s1 = null;
                        }
                    }
                    if (s1 != null) {
                        return callObjectGeneric(frameValue, arg0Value, arg1Value, inliningTargetGeneric, s1.cachedLeftClass, s1.cachedRightClass, INLINED_CALL_OBJECT_GENERIC_GET_CLASS_NODE, s1.getattr);
                    }
                    break;
                }
            }
            {
                Node inliningTargetMegamorphic = null;
                // This point is reached when neither list produced a match, so the node widens to
                // the catch-all.
                CallObjectMegamorphicData s2_ = insert(new CallObjectMegamorphicData());
                inliningTargetMegamorphic = s2_;
                s2_.getattr = s2_.insert((createLookup()));
                Objects.requireNonNull(s2_.getattr, "Specialization 'callObjectMegamorphic(VirtualFrame, Object, Object, Node, GetClassNode, LookupSpecialBaseNode)' cache 'getattr' returned a 'null' default value. " + "The cache initializer must never return a default value for this cache. " + "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // Makes the new node's `getattr` visible before the reference is published, so no
                // thread sees a half-built entry.
                VarHandle.storeStoreFence();
                callObjectMegamorphic_cache = s2_;
                // The class-pair list is dropped for good, because the catch-all covers its cases;
                // the builtin bit and its lists stay.
                callObjectGeneric_cache = null;
                state = state & ~0b10 /* remove-active callObjectGeneric(VirtualFrame, Object, Object, Node, Class<?>, Class<?>, GetClassNode, LookupSpecialBaseNode) */;
                state = state | 0b100 /* add-active callObjectMegamorphic(VirtualFrame, Object, Object, Node, GetClassNode, LookupSpecialBaseNode) */;
                this.state = state;
                return callObjectMegamorphic(frameValue, arg0Value, arg1Value, inliningTargetMegamorphic, INLINED_CALL_OBJECT_MEGAMORPHIC_GET_CLASS_NODE, s2_.getattr);
            }
        } finally {
            // A node that was uninitialized before this call reports nothing, so its first
            // specialization does not count as polymorphic.
            if (oldState != 0) {
                checkForPolymorphicSpecialize(oldState, oldCacheCount);
            }
        }
    }

    private void checkForPolymorphicSpecialize(int oldState, int oldCacheCount) {
        int state = this.state;
        int newState = state;
        // Reports when the active bits changed, when the list entries grew, or when active bits
        // appeared from none.
        if ((oldState ^ newState) != 0 || oldCacheCount < countCaches() || ((oldState & 0b111) == 0 /* none-active */ && state != 0)) {
            this.reportPolymorphicSpecialize();
        }
    }

    /**
     * Sums the lengths of both lists; the catch-all is not counted.
     */
    private int countCaches() {
        int count = 0;
        CallObjectBuiltinData s0_ = callObjectBuiltin_cache;
        while (s0_ != null) {
            count++;
            s0_ = s0_.next;
        }
        CallObjectGenericData s1_ = callObjectGeneric_cache;
        while (s1_ != null) {
            count++;
            s1_ = s1_.next;
        }
        return count;
    }

    @Override
    public NodeCost getCost() {
        int state = this.state;
        if (state == 0 /* is-uninitialized */) {
            return NodeCost.UNINITIALIZED;
        } else {
            // `state & (state - 1)` clears the lowest set bit, so zero means exactly one strategy
            // is active. For example, 0b10 & 0b01 is 0, while 0b11 & 0b10 is 0b10.
            if ((state & (state - 1)) == 0 /* is-single-active */) {
                CallObjectBuiltinData s0_ = callObjectBuiltin_cache;
                CallObjectGenericData s1_ = callObjectGeneric_cache;
                // Monomorphic also needs each list to hold at most one entry.
                if ((s0_ == null || s0_.next == null) && (s1_ == null || s1_.next == null)) {
                    return NodeCost.MONOMORPHIC;
                }
            }
            return NodeCost.POLYMORPHIC;
        }
    }

    /**
     * Builds a node that looks the method up by name.
     */
    @NeverDefault
    public static LookupAndCallNonReversibleBinaryNode create(TruffleString name, Supplier<NotImplementedHandler> handlerFactory, boolean ignoreDescriptorException) {
        return new LookupAndCallNonReversibleBinaryNodeGen(name, handlerFactory, ignoreDescriptorException);
    }

    /**
     * Builds a node that looks the method up through a special method slot.
     */
    @NeverDefault
    public static LookupAndCallNonReversibleBinaryNode create(SpecialMethodSlot slot, Supplier<NotImplementedHandler> handlerFactory, boolean ignoreDescriptorException) {
        return new LookupAndCallNonReversibleBinaryNodeGen(slot, handlerFactory, ignoreDescriptorException);
    }

    /**
     * One entry of the builtin list; the entry itself serves as the inlining target handed to the
     * class lookup.
     */
    @GeneratedBy(LookupAndCallNonReversibleBinaryNode.class)
    @DenyReplace
    private static final class CallObjectBuiltinData extends Node implements DSLSupport.SpecializationDataNode {

        @Child CallObjectBuiltinData next;
        @CompilationFinal @UnsafeAccessedField private int callObjectBuiltin_state_0_;
        @Child @UnsafeAccessedField private Node callObjectBuiltin_getClassNode__field1_;

        /**
         * The builtin binary node found for the cached class, adopted as a child through `insert`.
         */
        @Child PythonBinaryBuiltinNode function;

        CallObjectBuiltinData(CallObjectBuiltinData next) {
            this.next = next;
        }

        /**
         * Entries report no cost of their own; the owning node reports cost from its state.
         */
        @Override
        public NodeCost getCost() {
            return NodeCost.NONE;
        }

        /**
         * Gives `InlineSupport` access to this class's private fields, which are read and written
         * by name.
         */
        private static MethodHandles.Lookup lookup() {
            return MethodHandles.lookup();
        }

    }
    /**
     * One entry of the class-pair list, keyed by the exact Java classes of both operands.
     */
    @GeneratedBy(LookupAndCallNonReversibleBinaryNode.class)
    @DenyReplace
    private static final class CallObjectGenericData extends Node implements DSLSupport.SpecializationDataNode {

        @Child CallObjectGenericData next;
        @CompilationFinal @UnsafeAccessedField private int callObjectGeneric_state_0_;
        /**
         * Written once before the entry is published, and then treated as constant by compiled
         * code.
         */
        @CompilationFinal Class<?> cachedLeftClass;
        @CompilationFinal Class<?> cachedRightClass;
        @Child @UnsafeAccessedField private Node callObjectGeneric_getClassNode__field1_;

        /**
         * The lookup node used for this class pair, created through `createLookup` and never null.
         */
        @Child LookupSpecialBaseNode getattr;

        CallObjectGenericData(CallObjectGenericData next) {
            this.next = next;
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.NONE;
        }

        private static MethodHandles.Lookup lookup() {
            return MethodHandles.lookup();
        }

    }
    /**
     * Data for the catch-all strategy; it has no `next` link, because there is only one entry.
     */
    @GeneratedBy(LookupAndCallNonReversibleBinaryNode.class)
    @DenyReplace
    private static final class CallObjectMegamorphicData extends Node implements DSLSupport.SpecializationDataNode {

        @CompilationFinal @UnsafeAccessedField private int callObjectMegamorphic_state_0_;
        @Child @UnsafeAccessedField private Node callObjectMegamorphic_getClassNode__field1_;

        @Child LookupSpecialBaseNode getattr;

        CallObjectMegamorphicData() {
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.NONE;
        }

        private static MethodHandles.Lookup lookup() {
            return MethodHandles.lookup();
        }

    }
    /**
     * Marking the array with one dimension lets compiled code fold reads of its elements as
     * constants.
     */
    @CompilationFinal(dimensions = 1) private static final PythonBuiltinClassType[] PYTHON_BUILTIN_CLASS_TYPE_VALUES = DSLSupport.lookupEnumConstants(PythonBuiltinClassType.class);

    /**
     * A negative index stands for no class and decodes to null.
     */
    private static PythonBuiltinClassType decodePythonBuiltinClassType(int e) {
        return e >= 0 ? PYTHON_BUILTIN_CLASS_TYPE_VALUES[e] : null;
    }

    /**
     * Null encodes as -1, which becomes 1 after the +2 offset, so it stays distinct from an empty
     * field.
     */
    private static int encodePythonBuiltinClassType(PythonBuiltinClassType e) {
        return e != null ? e.ordinal() : -1;
    }
}
