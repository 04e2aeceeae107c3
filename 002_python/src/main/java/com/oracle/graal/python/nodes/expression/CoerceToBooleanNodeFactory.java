/*
 * Picks a YesNode or NotNode method by the runtime Java type of a value and remembers which cases
 * it has seen. The cases are Boolean, Integer, Long, Double, TruffleString, and a general case for
 * anything else; each is one bit of a six-bit state. execute and executeBoolean first try the
 * cases already enabled. On a miss they drop compiled code and call executeAndSpecialize, which
 * adds the matching bit and runs that case. The general case creates an ObjectCache child whose
 * fields hold the state of an inlined PyObjectIsTrueNode. Each node has two forms: a standalone
 * one from create that keeps its state in its own fields, and an Inlined one from inline that
 * keeps it in fields of a host node passed as inliningTarget.
 */
package com.oracle.graal.python.nodes.expression;

import com.oracle.graal.python.lib.PyObjectIsTrueNode;
import com.oracle.graal.python.lib.PyObjectIsTrueNodeGen;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.strings.TruffleString;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;

/**
 * Holds only the two nested node classes and has no state or methods of its own.
 */
@GeneratedBy(CoerceToBooleanNode.class)
public final class CoerceToBooleanNodeFactory {

    /**
     * YesNode that keeps one bit of stateBits per case taken: 0b1 Boolean, 0b10 Integer, 0b100
     * Long, 0b1000 Double, 0b10000 TruffleString, 0b100000 any other value.
     */
    @GeneratedBy(CoerceToBooleanNode.YesNode.class)
    public static final class YesNodeGen extends CoerceToBooleanNode.YesNode {

        /**
         * Accessor for the int field object_state_0_ of ObjectCache instances; below it is split
         * into bits 0 to 18 and bits 19 to 22, which are handed to the isTrue node as two separate
         * state fields.
         */
        private static final InlineSupport.StateField OBJECT_STATE_UPDATER = InlineSupport.StateField.create(ObjectCache.lookup(), "object_state_0_");
        /**
         * A single static isTrue node for all YesNodeGen instances; every one of its fields is an
         * accessor onto ObjectCache fields, so its per-use state lives in whichever cache it works
         * with, not in this static.
         */
        private static final PyObjectIsTrueNode INLINED_OBJECT_IS_TRUE = PyObjectIsTrueNodeGen.inline(com.oracle.truffle.api.dsl.InlineSupport.InlineTarget.create(PyObjectIsTrueNode.class, YesNodeGen.OBJECT_STATE_UPDATER.subUpdater(0, 19), YesNodeGen.OBJECT_STATE_UPDATER.subUpdater(19, 4), InlineSupport.ReferenceField.create(ObjectCache.lookup(), "object_isTrue__field2_", Object.class), InlineSupport.ReferenceField.create(ObjectCache.lookup(), "object_isTrue__field3_", Node.class), InlineSupport.ReferenceField.create(ObjectCache.lookup(), "object_isTrue__field4_", Node.class), InlineSupport.ReferenceField.create(ObjectCache.lookup(), "object_isTrue__field5_", Node.class), InlineSupport.ReferenceField.create(ObjectCache.lookup(), "object_isTrue__field6_", Node.class)));

        /**
         * Bits are only ever added, never cleared. CompilationFinal lets compiled code treat the
         * value as a constant, so every write comes after transferToInterpreterAndInvalidate.
         */
        @CompilerDirectives.CompilationFinal private int stateBits;
        /**
         * Stays null until the general case is first taken.
         */
        @Child private ObjectCache objectCache;

        private YesNodeGen() {
        }

        @Override
        public Object execute(VirtualFrame frameValue, Node inliningTarget, Object o) {
            int stateBits = this.stateBits;
            // Zero means nothing has been seen yet, so the node goes straight to specializing.
            if ((stateBits & 0b111111) != 0 /* is-active doBoolean || doInteger || doLong || doDouble || doString || doObject */) {
                if ((stateBits & 0b1) != 0 /* is-state_0 doBoolean */ && o instanceof Boolean) {
                    boolean o1 = (boolean) o;
                    return CoerceToBooleanNode.YesNode.doBoolean(o1);
                }
                if ((stateBits & 0b10) != 0 /* is-state_0 doInteger */ && o instanceof Integer) {
                    int o1 = (int) o;
                    return CoerceToBooleanNode.YesNode.doInteger(o1);
                }
                if ((stateBits & 0b100) != 0 /* is-state_0 doLong */ && o instanceof Long) {
                    long o1 = (long) o;
                    return CoerceToBooleanNode.YesNode.doLong(o1);
                }
                if ((stateBits & 0b1000) != 0 /* is-state_0 doDouble */ && o instanceof Double) {
                    double o1 = (double) o;
                    return CoerceToBooleanNode.YesNode.doDouble(o1);
                }
                if ((stateBits & 0b10000) != 0 /* is-state_0 doString */ && o instanceof TruffleString) {
                    TruffleString o1 = (TruffleString) o;
                    return CoerceToBooleanNode.YesNode.doString(o1);
                }
                // When its bit is on, the general case takes any value no earlier enabled case
                // claimed, including a Boolean when the Boolean bit is off.
                if ((stateBits & 0b100000) != 0 /* is-state_0 doObject */) {
                    ObjectCache s5_ = this.objectCache;
                    // If the bit is set but no cache has been stored yet, the value falls through
                    // to the slow path instead of using a null cache.
                    if (s5_ != null) {
                        return CoerceToBooleanNode.YesNode.doObject(frameValue, s5_, o, INLINED_OBJECT_IS_TRUE);
                    }
                }
            }
            // A miss means compiled code was built on the old stateBits, so it is discarded and
            // execution continues in the interpreter before the state changes.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(frameValue, inliningTarget, o);
        }

        @Override
        public boolean executeBoolean(VirtualFrame frameValue, Node inliningTarget, Object o) {
            int stateBits = this.stateBits;
            if ((stateBits & 0b111111) != 0 /* is-active doBoolean || doInteger || doLong || doDouble || doString || doObject */) {
                if ((stateBits & 0b1) != 0 /* is-state_0 doBoolean */ && o instanceof Boolean) {
                    boolean o1 = (boolean) o;
                    return CoerceToBooleanNode.YesNode.doBoolean(o1);
                }
                if ((stateBits & 0b10) != 0 /* is-state_0 doInteger */ && o instanceof Integer) {
                    int o1 = (int) o;
                    return CoerceToBooleanNode.YesNode.doInteger(o1);
                }
                if ((stateBits & 0b100) != 0 /* is-state_0 doLong */ && o instanceof Long) {
                    long o1 = (long) o;
                    return CoerceToBooleanNode.YesNode.doLong(o1);
                }
                if ((stateBits & 0b1000) != 0 /* is-state_0 doDouble */ && o instanceof Double) {
                    double o1 = (double) o;
                    return CoerceToBooleanNode.YesNode.doDouble(o1);
                }
                if ((stateBits & 0b10000) != 0 /* is-state_0 doString */ && o instanceof TruffleString) {
                    TruffleString o1 = (TruffleString) o;
                    return CoerceToBooleanNode.YesNode.doString(o1);
                }
                if ((stateBits & 0b100000) != 0 /* is-state_0 doObject */) {
                    ObjectCache s5_ = this.objectCache;
                    if (s5_ != null) {
                        return CoerceToBooleanNode.YesNode.doObject(frameValue, s5_, o, INLINED_OBJECT_IS_TRUE);
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(frameValue, inliningTarget, o);
        }

        /**
         * Slow path. It takes the first case whose type fits o, in the same order as the fast
         * path, records that case's bit and returns the case's result. Any value that is not a
         * Boolean, Integer, Long, Double or TruffleString, null included since instanceof is false
         * for null, ends in the general case.
         */
        private boolean executeAndSpecialize(VirtualFrame frameValue, Node inliningTarget, Object o) {
            int stateBits = this.stateBits;
            // state0 keeps the state as it was on entry, for the polymorphism check in finally.
            int state0 = stateBits;
            try {
                if (o instanceof Boolean) {
                    boolean o1 = (boolean) o;
                    // The bit is stored before doBoolean runs, so it stays recorded even if the
                    // call throws.
                    this.stateBits = stateBits = state0 | 0b1 /* add-state_0 doBoolean */;
                    return CoerceToBooleanNode.YesNode.doBoolean(o1);
                }
                if (o instanceof Integer) {
                    int o1 = (int) o;
                    this.stateBits = stateBits = state0 | 0b10 /* add-state_0 doInteger */;
                    return CoerceToBooleanNode.YesNode.doInteger(o1);
                }
                if (o instanceof Long) {
                    long o1 = (long) o;
                    this.stateBits = stateBits = state0 | 0b100 /* add-state_0 doLong */;
                    return CoerceToBooleanNode.YesNode.doLong(o1);
                }
                if (o instanceof Double) {
                    double o1 = (double) o;
                    this.stateBits = stateBits = state0 | 0b1000 /* add-state_0 doDouble */;
                    return CoerceToBooleanNode.YesNode.doDouble(o1);
                }
                if (o instanceof TruffleString) {
                    TruffleString o1 = (TruffleString) o;
                    this.stateBits = stateBits = state0 | 0b10000 /* add-state_0 doString */;
                    return CoerceToBooleanNode.YesNode.doString(o1);
                }
                {
                    // insert adopts the new cache as a child of this node, so the Node fields it
                    // carries belong to the tree.
                    ObjectCache s5_ = insert(new ObjectCache());
                    // Makes the cache's initialized fields visible before the reference to it is
                    // published, so a fast-path reader does not see a half-built cache.
                    VarHandle.storeStoreFence();
                    this.objectCache = s5_;
                    // ORs into stateBits, which still equals state0 here because no earlier branch
                    // ran.
                    this.stateBits = stateBits = stateBits | 0b100000 /* add-state_0 doObject */;
                    return CoerceToBooleanNode.YesNode.doObject(frameValue, s5_, o, INLINED_OBJECT_IS_TRUE);
                }
            } finally {
                // Skipped on the first specialization, when state0 is 0; the first case taken is
                // never a change from an earlier shape.
                if (state0 != 0) {
                    this.checkForPolymorphicSpecialize(state0);
                }
            }
        }

        /**
         * Reports only the step into the general case. For example, state0 0b1 after a Boolean,
         * then a value of another type sets 0b100000 and the report fires; going from 0b1 to 0b11
         * with an Integer does not report.
         */
        private void checkForPolymorphicSpecialize(int state0) {
            if ((state0 & 0b100000) == 0 && (stateBits & 0b100000) != 0 /* is-state_0 doObject */) {
                reportPolymorphicSpecialize();
            }
        }

        @Override
        public NodeCost getCost() {
            int sBits = stateBits;
            if (sBits == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                // x & (x - 1) clears the lowest set bit, so the result is zero only when one bit
                // is set. For example, 0b100 & 0b011 is 0 (MONOMORPHIC), while 0b101 & 0b100 is
                // 0b100 (POLYMORPHIC).
                if ((sBits & (sBits - 1)) == 0) { // is power-of-two
                    return NodeCost.MONOMORPHIC;
                }
                return NodeCost.POLYMORPHIC;
            }
        }

        @NeverDefault
        public static CoerceToBooleanNode.YesNode create() {
            return new YesNodeGen();
        }

        /**
         * Returns a node without state of its own. The host must supply a six-bit state field for
         * the case bits and one Node reference slot for the ObjectCache.
         */
        @NeverDefault
        public static CoerceToBooleanNode.YesNode inline(@InlineSupport.RequiredFields({@InlineSupport.RequiredField(bits = 6, value = InlineSupport.StateField.class),
                @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class)}) InlineSupport.InlineTarget inlineTarget) {
            return new Inlined(inlineTarget);
        }

        /**
         * Every state read and write goes through stateField and objectCacheField on the
         * inliningTarget argument, so each call must pass the host node that owns those fields.
         */
        @GeneratedBy(CoerceToBooleanNode.YesNode.class)
        @DenyReplace
        private static final class Inlined extends CoerceToBooleanNode.YesNode {

            private final InlineSupport.StateField stateField;
            private final InlineSupport.ReferenceField<ObjectCache> objectCacheField;
            private final PyObjectIsTrueNode objectIsTrue;

            private Inlined(InlineSupport.InlineTarget inlineTarget) {
                // The host's declared target class must accept YesNode.
                assert inlineTarget.getTargetClass().isAssignableFrom(CoerceToBooleanNode.YesNode.class);
                // Index 0 of the required fields is the six-bit state and index 1 the cache slot,
                // in the same order as the fields declared on inline.
                this.stateField = inlineTarget.getState(0, 6);
                this.objectCacheField = inlineTarget.getReference(1, ObjectCache.class);
                // Builds its own isTrue node over the same ObjectCache fields as
                // INLINED_OBJECT_IS_TRUE.
                this.objectIsTrue = PyObjectIsTrueNodeGen.inline(com.oracle.truffle.api.dsl.InlineSupport.InlineTarget.create(PyObjectIsTrueNode.class, YesNodeGen.OBJECT_STATE_UPDATER.subUpdater(0, 19), YesNodeGen.OBJECT_STATE_UPDATER.subUpdater(19, 4), InlineSupport.ReferenceField.create(ObjectCache.lookup(), "object_isTrue__field2_", Object.class), InlineSupport.ReferenceField.create(ObjectCache.lookup(), "object_isTrue__field3_", Node.class), InlineSupport.ReferenceField.create(ObjectCache.lookup(), "object_isTrue__field4_", Node.class), InlineSupport.ReferenceField.create(ObjectCache.lookup(), "object_isTrue__field5_", Node.class), InlineSupport.ReferenceField.create(ObjectCache.lookup(), "object_isTrue__field6_", Node.class)));
            }

            @Override
            public Object execute(VirtualFrame frameValue, Node inliningTarget, Object o) {
                // State is read from the host node, not from this object.
                int stateBits = stateField.get(inliningTarget);
                if ((stateBits & 0b111111) != 0 /* is-active doBoolean || doInteger || doLong || doDouble || doString || doObject */) {
                    if ((stateBits & 0b1) != 0 /* is-state_0 doBoolean */ && o instanceof Boolean) {
                        boolean o1 = (boolean) o;
                        return CoerceToBooleanNode.YesNode.doBoolean(o1);
                    }
                    if ((stateBits & 0b10) != 0 /* is-state_0 doInteger */ && o instanceof Integer) {
                        int o1 = (int) o;
                        return CoerceToBooleanNode.YesNode.doInteger(o1);
                    }
                    if ((stateBits & 0b100) != 0 /* is-state_0 doLong */ && o instanceof Long) {
                        long o1 = (long) o;
                        return CoerceToBooleanNode.YesNode.doLong(o1);
                    }
                    if ((stateBits & 0b1000) != 0 /* is-state_0 doDouble */ && o instanceof Double) {
                        double o1 = (double) o;
                        return CoerceToBooleanNode.YesNode.doDouble(o1);
                    }
                    if ((stateBits & 0b10000) != 0 /* is-state_0 doString */ && o instanceof TruffleString) {
                        TruffleString o1 = (TruffleString) o;
                        return CoerceToBooleanNode.YesNode.doString(o1);
                    }
                    if ((stateBits & 0b100000) != 0 /* is-state_0 doObject */) {
                        // The cache comes from the host's reference slot rather than from a field
                        // of this object.
                        ObjectCache s5_ = this.objectCacheField.get(inliningTarget);
                        if (s5_ != null) {
                            return CoerceToBooleanNode.YesNode.doObject(frameValue, s5_, o, this.objectIsTrue);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, inliningTarget, o);
            }

            @Override
            public boolean executeBoolean(VirtualFrame frameValue, Node inliningTarget, Object o) {
                int stateBits = stateField.get(inliningTarget);
                if ((stateBits & 0b111111) != 0 /* is-active doBoolean || doInteger || doLong || doDouble || doString || doObject */) {
                    if ((stateBits & 0b1) != 0 /* is-state_0 doBoolean */ && o instanceof Boolean) {
                        boolean o1 = (boolean) o;
                        return CoerceToBooleanNode.YesNode.doBoolean(o1);
                    }
                    if ((stateBits & 0b10) != 0 /* is-state_0 doInteger */ && o instanceof Integer) {
                        int o1 = (int) o;
                        return CoerceToBooleanNode.YesNode.doInteger(o1);
                    }
                    if ((stateBits & 0b100) != 0 /* is-state_0 doLong */ && o instanceof Long) {
                        long o1 = (long) o;
                        return CoerceToBooleanNode.YesNode.doLong(o1);
                    }
                    if ((stateBits & 0b1000) != 0 /* is-state_0 doDouble */ && o instanceof Double) {
                        double o1 = (double) o;
                        return CoerceToBooleanNode.YesNode.doDouble(o1);
                    }
                    if ((stateBits & 0b10000) != 0 /* is-state_0 doString */ && o instanceof TruffleString) {
                        TruffleString o1 = (TruffleString) o;
                        return CoerceToBooleanNode.YesNode.doString(o1);
                    }
                    if ((stateBits & 0b100000) != 0 /* is-state_0 doObject */) {
                        ObjectCache s5_ = this.objectCacheField.get(inliningTarget);
                        if (s5_ != null) {
                            return CoerceToBooleanNode.YesNode.doObject(frameValue, s5_, o, this.objectIsTrue);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, inliningTarget, o);
            }

            /**
             * Same case order as the standalone slow path, but each new bit is written back to the
             * host through stateField.set.
             */
            private boolean executeAndSpecialize(VirtualFrame frameValue, Node inliningTarget, Object o) {
                int stateBits = stateField.get(inliningTarget);
                int state0 = stateBits;
                try {
                    if (o instanceof Boolean) {
                        boolean o1 = (boolean) o;
                        stateBits = state0 | 0b1 /* add-state_0 doBoolean */;
                        // The host's state is updated before doBoolean runs, as in the standalone
                        // form.
                        stateField.set(inliningTarget, stateBits);
                        return CoerceToBooleanNode.YesNode.doBoolean(o1);
                    }
                    if (o instanceof Integer) {
                        int o1 = (int) o;
                        stateBits = state0 | 0b10 /* add-state_0 doInteger */;
                        stateField.set(inliningTarget, stateBits);
                        return CoerceToBooleanNode.YesNode.doInteger(o1);
                    }
                    if (o instanceof Long) {
                        long o1 = (long) o;
                        stateBits = state0 | 0b100 /* add-state_0 doLong */;
                        stateField.set(inliningTarget, stateBits);
                        return CoerceToBooleanNode.YesNode.doLong(o1);
                    }
                    if (o instanceof Double) {
                        double o1 = (double) o;
                        stateBits = state0 | 0b1000 /* add-state_0 doDouble */;
                        stateField.set(inliningTarget, stateBits);
                        return CoerceToBooleanNode.YesNode.doDouble(o1);
                    }
                    if (o instanceof TruffleString) {
                        TruffleString o1 = (TruffleString) o;
                        stateBits = state0 | 0b10000 /* add-state_0 doString */;
                        stateField.set(inliningTarget, stateBits);
                        return CoerceToBooleanNode.YesNode.doString(o1);
                    }
                    {
                        // The cache is inserted under the host node, because this object is not
                        // itself adopted into the tree.
                        ObjectCache s5_ = inliningTarget.insert(new ObjectCache());
                        VarHandle.storeStoreFence();
                        // The cache reference is stored in the host's slot before the general bit
                        // is set.
                        this.objectCacheField.set(inliningTarget, s5_);
                        stateBits = stateBits | 0b100000 /* add-state_0 doObject */;
                        stateField.set(inliningTarget, stateBits);
                        return CoerceToBooleanNode.YesNode.doObject(frameValue, s5_, o, this.objectIsTrue);
                    }
                } finally {
                    if (state0 != 0) {
                        this.checkForPolymorphicSpecialize(inliningTarget, state0);
                    }
                }
            }

            private void checkForPolymorphicSpecialize(Node inliningTarget, int state0) {
                // Unlike state0, the current state is read again from the host, after this call's
                // update.
                if ((state0 & 0b100000) == 0 && (stateField.get(inliningTarget) & 0b100000) != 0 /* is-state_0 doObject */) {
                    inliningTarget.reportPolymorphicSpecialize();
                }
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }

        }

        /**
         * Child node that holds the storage of the inlined isTrue node used by the general case:
         * one int split into two bit ranges, one Object slot and four Node children, all reached
         * through field accessors.
         */
        @GeneratedBy(CoerceToBooleanNode.YesNode.class)
        @DenyReplace
        private static final class ObjectCache extends Node implements DSLSupport.SpecializationDataNode {

            /**
             * Bits 0 to 18 and bits 19 to 22 go to the isTrue node as two separate state fields.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int object_state_0_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private Object object_isTrue__field2_;
            @Child @InlineSupport.UnsafeAccessedField private Node object_isTrue__field3_;
            @Child @InlineSupport.UnsafeAccessedField private Node object_isTrue__field4_;
            @Child @InlineSupport.UnsafeAccessedField private Node object_isTrue__field5_;
            @Child @InlineSupport.UnsafeAccessedField private Node object_isTrue__field6_;

            ObjectCache() {
            }

            @Override
            public NodeCost getCost() {
                // Reports NONE, so this holder adds nothing to the cost of the tree.
                return NodeCost.NONE;
            }

            /**
             * Gives the static field accessors private access to this class's fields; it must stay
             * inside this class for that access to hold.
             */
            private static MethodHandles.Lookup lookup() {
                return MethodHandles.lookup();
            }
        }

    }

    /**
     * Same structure as YesNodeGen, with its own stateBits, cache class and isTrue node, but it
     * calls NotNode's methods, and bit 0 selects doBool instead of doBoolean.
     */
    @GeneratedBy(CoerceToBooleanNode.NotNode.class)
    public static final class NotNodeGen extends CoerceToBooleanNode.NotNode {

        /**
         * Built on this class's own ObjectCache, so it never reads or writes YesNodeGen's cache
         * fields.
         */
        private static final InlineSupport.StateField OBJECT_STATE_UPDATER = InlineSupport.StateField.create(ObjectCache.lookup(), "object_state_0_");
        /**
         * Static isTrue node whose fields all resolve to fields of NotNodeGen's ObjectCache.
         */
        private static final PyObjectIsTrueNode INLINED_OBJECT_IS_TRUE = PyObjectIsTrueNodeGen.inline(com.oracle.truffle.api.dsl.InlineSupport.InlineTarget.create(PyObjectIsTrueNode.class, NotNodeGen.OBJECT_STATE_UPDATER.subUpdater(0, 19), NotNodeGen.OBJECT_STATE_UPDATER.subUpdater(19, 4), InlineSupport.ReferenceField.create(ObjectCache.lookup(), "object_isTrue__field2_", Object.class), InlineSupport.ReferenceField.create(ObjectCache.lookup(), "object_isTrue__field3_", Node.class), InlineSupport.ReferenceField.create(ObjectCache.lookup(), "object_isTrue__field4_", Node.class), InlineSupport.ReferenceField.create(ObjectCache.lookup(), "object_isTrue__field5_", Node.class), InlineSupport.ReferenceField.create(ObjectCache.lookup(), "object_isTrue__field6_", Node.class)));

        /**
         * Same six-bit layout as in YesNodeGen; bits are only added, and only after invalidation.
         */
        @CompilerDirectives.CompilationFinal private int stateBits;
        @Child private ObjectCache objectCache;

        private NotNodeGen() {
        }

        @Override
        public Object execute(VirtualFrame frameValue, Node inliningTarget, Object o) {
            int stateBits = this.stateBits;
            if ((stateBits & 0b111111) != 0 /* is-active doBool || doInteger || doLong || doDouble || doString || doObject */) {
                if ((stateBits & 0b1) != 0 /* is-state_0 doBool */ && o instanceof Boolean) {
                    boolean o1 = (boolean) o;
                    return CoerceToBooleanNode.NotNode.doBool(o1);
                }
                if ((stateBits & 0b10) != 0 /* is-state_0 doInteger */ && o instanceof Integer) {
                    int o1 = (int) o;
                    return CoerceToBooleanNode.NotNode.doInteger(o1);
                }
                if ((stateBits & 0b100) != 0 /* is-state_0 doLong */ && o instanceof Long) {
                    long o1 = (long) o;
                    return CoerceToBooleanNode.NotNode.doLong(o1);
                }
                if ((stateBits & 0b1000) != 0 /* is-state_0 doDouble */ && o instanceof Double) {
                    double o1 = (double) o;
                    return CoerceToBooleanNode.NotNode.doDouble(o1);
                }
                if ((stateBits & 0b10000) != 0 /* is-state_0 doString */ && o instanceof TruffleString) {
                    TruffleString o1 = (TruffleString) o;
                    return CoerceToBooleanNode.NotNode.doString(o1);
                }
                // When enabled, catches every value that no enabled typed case matched.
                if ((stateBits & 0b100000) != 0 /* is-state_0 doObject */) {
                    ObjectCache s5_ = this.objectCache;
                    if (s5_ != null) {
                        return CoerceToBooleanNode.NotNode.doObject(frameValue, s5_, o, INLINED_OBJECT_IS_TRUE);
                    }
                }
            }
            // Discards compiled code that relied on the current stateBits before the slow path
            // changes them.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(frameValue, inliningTarget, o);
        }

        @Override
        public boolean executeBoolean(VirtualFrame frameValue, Node inliningTarget, Object o) {
            int stateBits = this.stateBits;
            if ((stateBits & 0b111111) != 0 /* is-active doBool || doInteger || doLong || doDouble || doString || doObject */) {
                if ((stateBits & 0b1) != 0 /* is-state_0 doBool */ && o instanceof Boolean) {
                    boolean o1 = (boolean) o;
                    return CoerceToBooleanNode.NotNode.doBool(o1);
                }
                if ((stateBits & 0b10) != 0 /* is-state_0 doInteger */ && o instanceof Integer) {
                    int o1 = (int) o;
                    return CoerceToBooleanNode.NotNode.doInteger(o1);
                }
                if ((stateBits & 0b100) != 0 /* is-state_0 doLong */ && o instanceof Long) {
                    long o1 = (long) o;
                    return CoerceToBooleanNode.NotNode.doLong(o1);
                }
                if ((stateBits & 0b1000) != 0 /* is-state_0 doDouble */ && o instanceof Double) {
                    double o1 = (double) o;
                    return CoerceToBooleanNode.NotNode.doDouble(o1);
                }
                if ((stateBits & 0b10000) != 0 /* is-state_0 doString */ && o instanceof TruffleString) {
                    TruffleString o1 = (TruffleString) o;
                    return CoerceToBooleanNode.NotNode.doString(o1);
                }
                if ((stateBits & 0b100000) != 0 /* is-state_0 doObject */) {
                    ObjectCache s5_ = this.objectCache;
                    if (s5_ != null) {
                        return CoerceToBooleanNode.NotNode.doObject(frameValue, s5_, o, INLINED_OBJECT_IS_TRUE);
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(frameValue, inliningTarget, o);
        }

        /**
         * For example, with stateBits 0 and a TruffleString, no earlier type fits, so this sets
         * 0b10000 and calls doString; state0 was 0, so nothing is reported.
         */
        private boolean executeAndSpecialize(VirtualFrame frameValue, Node inliningTarget, Object o) {
            int stateBits = this.stateBits;
            int state0 = stateBits;
            try {
                if (o instanceof Boolean) {
                    boolean o1 = (boolean) o;
                    this.stateBits = stateBits = state0 | 0b1 /* add-state_0 doBool */;
                    return CoerceToBooleanNode.NotNode.doBool(o1);
                }
                if (o instanceof Integer) {
                    int o1 = (int) o;
                    this.stateBits = stateBits = state0 | 0b10 /* add-state_0 doInteger */;
                    return CoerceToBooleanNode.NotNode.doInteger(o1);
                }
                if (o instanceof Long) {
                    long o1 = (long) o;
                    this.stateBits = stateBits = state0 | 0b100 /* add-state_0 doLong */;
                    return CoerceToBooleanNode.NotNode.doLong(o1);
                }
                if (o instanceof Double) {
                    double o1 = (double) o;
                    this.stateBits = stateBits = state0 | 0b1000 /* add-state_0 doDouble */;
                    return CoerceToBooleanNode.NotNode.doDouble(o1);
                }
                if (o instanceof TruffleString) {
                    TruffleString o1 = (TruffleString) o;
                    this.stateBits = stateBits = state0 | 0b10000 /* add-state_0 doString */;
                    return CoerceToBooleanNode.NotNode.doString(o1);
                }
                {
                    // The new cache is adopted under this node before it is published.
                    ObjectCache s5_ = insert(new ObjectCache());
                    // Orders the cache's construction before the store of its reference into
                    // objectCache.
                    VarHandle.storeStoreFence();
                    this.objectCache = s5_;
                    // The general bit is set only after the cache reference has been stored.
                    this.stateBits = stateBits = stateBits | 0b100000 /* add-state_0 doObject */;
                    return CoerceToBooleanNode.NotNode.doObject(frameValue, s5_, o, INLINED_OBJECT_IS_TRUE);
                }
            } finally {
                // No report on the first specialization, which starts from state0 0.
                if (state0 != 0) {
                    this.checkForPolymorphicSpecialize(state0);
                }
            }
        }

        /**
         * Fires only when this call turned the general bit on after at least one earlier case.
         */
        private void checkForPolymorphicSpecialize(int state0) {
            if ((state0 & 0b100000) == 0 && (stateBits & 0b100000) != 0 /* is-state_0 doObject */) {
                reportPolymorphicSpecialize();
            }
        }

        @Override
        public NodeCost getCost() {
            int sBits = stateBits;
            if (sBits == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                if ((sBits & (sBits - 1)) == 0) { // is-power-of-two
                    return NodeCost.MONOMORPHIC;
                }
                return NodeCost.POLYMORPHIC;
            }
        }

        @NeverDefault
        public static CoerceToBooleanNode.NotNode create() {
            return new NotNodeGen();
        }

        @NeverDefault
        public static CoerceToBooleanNode.NotNode inline(@InlineSupport.RequiredFields({@InlineSupport.RequiredField(bits = 6, value = InlineSupport.StateField.class),
                @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class)}) InlineSupport.InlineTarget inlineTarget) {
            return new Inlined(inlineTarget);
        }

        /**
         * Inlined NotNode form; all per-use state lives in the host node passed as inliningTarget.
         */
        @GeneratedBy(CoerceToBooleanNode.NotNode.class)
        @DenyReplace
        private static final class Inlined extends CoerceToBooleanNode.NotNode {

            private final InlineSupport.StateField stateField;
            private final InlineSupport.ReferenceField<ObjectCache> objectCacheField;
            private final PyObjectIsTrueNode objectIsTrue;

            private Inlined(InlineSupport.InlineTarget inlineTarget) {
                // The host's target class must accept NotNode.
                assert inlineTarget.getTargetClass().isAssignableFrom(CoerceToBooleanNode.NotNode.class);
                // Takes the first six bits of the host's state field for the case bits.
                this.stateField = inlineTarget.getState(0, 6);
                this.objectCacheField = inlineTarget.getReference(1, ObjectCache.class);
                // A separate isTrue node built over NotNodeGen's cache fields.
                this.objectIsTrue = PyObjectIsTrueNodeGen.inline(com.oracle.truffle.api.dsl.InlineSupport.InlineTarget.create(PyObjectIsTrueNode.class, NotNodeGen.OBJECT_STATE_UPDATER.subUpdater(0, 19), NotNodeGen.OBJECT_STATE_UPDATER.subUpdater(19, 4), InlineSupport.ReferenceField.create(ObjectCache.lookup(), "object_isTrue__field2_", Object.class), InlineSupport.ReferenceField.create(ObjectCache.lookup(), "object_isTrue__field3_", Node.class), InlineSupport.ReferenceField.create(ObjectCache.lookup(), "object_isTrue__field4_", Node.class), InlineSupport.ReferenceField.create(ObjectCache.lookup(), "object_isTrue__field5_", Node.class), InlineSupport.ReferenceField.create(ObjectCache.lookup(), "object_isTrue__field6_", Node.class)));
            }

            @Override
            public Object execute(VirtualFrame frameValue, Node inliningTarget, Object o) {
                // Every case bit comes from the host node, so this object stays free of per-use
                // state.
                int stateBits = stateField.get(inliningTarget);
                if ((stateBits & 0b111111) != 0 /* is-active doBool || doInteger || doLong || doDouble || doString || doObject */) {
                    if ((stateBits & 0b1) != 0 /* is-state_0 doBool */ && o instanceof Boolean) {
                        boolean o1 = (boolean) o;
                        return CoerceToBooleanNode.NotNode.doBool(o1);
                    }
                    if ((stateBits & 0b10) != 0 /* is-state_0 doInteger */ && o instanceof Integer) {
                        int o1 = (int) o;
                        return CoerceToBooleanNode.NotNode.doInteger(o1);
                    }
                    if ((stateBits & 0b100) != 0 /* is-state_0 doLong */ && o instanceof Long) {
                        long o1 = (long) o;
                        return CoerceToBooleanNode.NotNode.doLong(o1);
                    }
                    if ((stateBits & 0b1000) != 0 /* is-state_0 doDouble */ && o instanceof Double) {
                        double o1 = (double) o;
                        return CoerceToBooleanNode.NotNode.doDouble(o1);
                    }
                    if ((stateBits & 0b10000) != 0 /* is-state_0 doString */ && o instanceof TruffleString) {
                        TruffleString o1 = (TruffleString) o;
                        return CoerceToBooleanNode.NotNode.doString(o1);
                    }
                    if ((stateBits & 0b100000) != 0 /* is-state_0 doObject */) {
                        // Null until the slow path fills the host's reference slot.
                        ObjectCache s5_ = this.objectCacheField.get(inliningTarget);
                        if (s5_ != null) {
                            return CoerceToBooleanNode.NotNode.doObject(frameValue, s5_, o, this.objectIsTrue);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, inliningTarget, o);
            }

            @Override
            public boolean executeBoolean(VirtualFrame frameValue, Node inliningTarget, Object o) {
                int stateBits = stateField.get(inliningTarget);
                if ((stateBits & 0b111111) != 0 /* is-active doBool || doInteger || doLong || doDouble || doString || doObject */) {
                    if ((stateBits & 0b1) != 0 /* is-state_0 doBool */ && o instanceof Boolean) {
                        boolean o1 = (boolean) o;
                        return CoerceToBooleanNode.NotNode.doBool(o1);
                    }
                    if ((stateBits & 0b10) != 0 /* is-state_0 doInteger */ && o instanceof Integer) {
                        int o1 = (int) o;
                        return CoerceToBooleanNode.NotNode.doInteger(o1);
                    }
                    if ((stateBits & 0b100) != 0 /* is-state_0 doLong */ && o instanceof Long) {
                        long o1 = (long) o;
                        return CoerceToBooleanNode.NotNode.doLong(o1);
                    }
                    if ((stateBits & 0b1000) != 0 /* is-state_0 doDouble */ && o instanceof Double) {
                        double o1 = (double) o;
                        return CoerceToBooleanNode.NotNode.doDouble(o1);
                    }
                    if ((stateBits & 0b10000) != 0 /* is-state_0 doString */ && o instanceof TruffleString) {
                        TruffleString o1 = (TruffleString) o;
                        return CoerceToBooleanNode.NotNode.doString(o1);
                    }
                    if ((stateBits & 0b100000) != 0 /* is-state_0 doObject */) {
                        ObjectCache s5_ = this.objectCacheField.get(inliningTarget);
                        if (s5_ != null) {
                            return CoerceToBooleanNode.NotNode.doObject(frameValue, s5_, o, this.objectIsTrue);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, inliningTarget, o);
            }

            /**
             * Each branch writes its bit to the host before calling the chosen NotNode method.
             */
            private boolean executeAndSpecialize(VirtualFrame frameValue, Node inliningTarget, Object o) {
                int stateBits = stateField.get(inliningTarget);
                int state0 = stateBits;
                try {
                    if (o instanceof Boolean) {
                        boolean o1 = (boolean) o;
                        stateBits = state0 | 0b1 /* add-state_0 doBool */;
                        stateField.set(inliningTarget, stateBits);
                        return CoerceToBooleanNode.NotNode.doBool(o1);
                    }
                    if (o instanceof Integer) {
                        int o1 = (int) o;
                        stateBits = state0 | 0b10 /* add-state_0 doInteger */;
                        stateField.set(inliningTarget, stateBits);
                        return CoerceToBooleanNode.NotNode.doInteger(o1);
                    }
                    if (o instanceof Long) {
                        long o1 = (long) o;
                        stateBits = state0 | 0b100 /* add-state_0 doLong */;
                        stateField.set(inliningTarget, stateBits);
                        return CoerceToBooleanNode.NotNode.doLong(o1);
                    }
                    if (o instanceof Double) {
                        double o1 = (double) o;
                        stateBits = state0 | 0b1000 /* add-state_0 doDouble */;
                        stateField.set(inliningTarget, stateBits);
                        return CoerceToBooleanNode.NotNode.doDouble(o1);
                    }
                    if (o instanceof TruffleString) {
                        TruffleString o1 = (TruffleString) o;
                        stateBits = state0 | 0b10000 /* add-state_0 doString */;
                        stateField.set(inliningTarget, stateBits);
                        return CoerceToBooleanNode.NotNode.doString(o1);
                    }
                    {
                        // Inserted under the host, since this object is never adopted.
                        ObjectCache s5_ = inliningTarget.insert(new ObjectCache());
                        VarHandle.storeStoreFence();
                        // The cache is placed in the host's slot before the general bit becomes
                        // visible.
                        this.objectCacheField.set(inliningTarget, s5_);
                        stateBits = stateBits | 0b100000 /* add-state_0 doObject */;
                        stateField.set(inliningTarget, stateBits);
                        return CoerceToBooleanNode.NotNode.doObject(frameValue, s5_, o, this.objectIsTrue);
                    }
                } finally {
                    if (state0 != 0) {
                        this.checkForPolymorphicSpecialize(inliningTarget, state0);
                    }
                }
            }

            private void checkForPolymorphicSpecialize(Node inliningTarget, int state0) {
                // Compares the entry state with the host's state after the update.
                if ((state0 & 0b100000) == 0 && (stateField.get(inliningTarget) & 0b100000) != 0 /* is-state_0 doObject */) {
                    inliningTarget.reportPolymorphicSpecialize();
                }
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }

        }

        /**
         * Holds the isTrue node's state for NotNodeGen's general case, separately from
         * YesNodeGen's cache.
         */
        @GeneratedBy(CoerceToBooleanNode.NotNode.class)
        @DenyReplace
        private static final class ObjectCache extends Node implements DSLSupport.SpecializationDataNode {

            /**
             * Split into bits 0 to 18 and bits 19 to 22 for the isTrue node's two state fields.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int object_state_0_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private Object object_isTrue__field2_;
            @Child @InlineSupport.UnsafeAccessedField private Node object_isTrue__field3_;
            @Child @InlineSupport.UnsafeAccessedField private Node object_isTrue__field4_;
            @Child @InlineSupport.UnsafeAccessedField private Node object_isTrue__field5_;
            @Child @InlineSupport.UnsafeAccessedField private Node object_isTrue__field6_;

            ObjectCache() {
            }

            @Override
            public NodeCost getCost() {
                // Adds no cost of its own to the tree.
                return NodeCost.NONE;
            }

            /**
             * Gives the static accessors private access to these fields.
             */
            private static MethodHandles.Lookup lookup() {
                return MethodHandles.lookup();
            }
        }

    }
}
