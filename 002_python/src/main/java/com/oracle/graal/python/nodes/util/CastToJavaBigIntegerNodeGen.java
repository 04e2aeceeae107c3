/*
 * Converts a Python integer-like value to a java.math.BigInteger as a self-specializing Truffle
 * node, covering a Java Boolean, an implicit int or long, a PInt, and a generic case for anything
 * else. Each execute overload reads the bit set state_0_ and tries the cases already enabled
 * there. On a miss it leaves compiled code and calls executeAndSpecialize, which picks the first
 * matching case, ORs its bit into the state and returns the converted value. The generic case also
 * builds a GenericData child holding a nested cast node and the packed state of four inlined
 * helper nodes. Three variants share this logic: the cached node keeps the state in its own
 * fields, Inlined keeps the same 10 state bits and one reference in a host node, and Uncached
 * keeps no state and tests every case on each call.
 */
package com.oracle.graal.python.nodes.util;

import com.oracle.graal.python.builtins.objects.ints.PInt;
import com.oracle.graal.python.lib.PyIndexCheckNode;
import com.oracle.graal.python.lib.PyIndexCheckNodeGen;
import com.oracle.graal.python.lib.PyNumberIndexNode;
import com.oracle.graal.python.lib.PyNumberIndexNodeGen;
import com.oracle.graal.python.nodes.PRaiseNode;
import com.oracle.graal.python.nodes.PRaiseNodeGen;
import com.oracle.graal.python.nodes.object.GetClassNode;
import com.oracle.graal.python.nodes.object.GetClassNodeGen;
import com.oracle.graal.python.nodes.truffle.PythonArithmeticTypesGen;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.math.BigInteger;
import java.util.Objects;

/**
 * The cached variant: the case bits and the GenericData reference live in this object's own
 * fields, so each instance specializes only on the values it has itself seen.
 */
@GeneratedBy(CastToJavaBigIntegerNode.class)
@SuppressWarnings({"javadoc", "unused", "cast", "hiding", "rawtypes", "static-method", "static", "this-escape", "deprecation", "unchecked"})
public final class CastToJavaBigIntegerNodeGen extends CastToJavaBigIntegerNode {

    // Accessor for the int generic_state_0_ in GenericData. Each inlined helper below takes a
    // slice of it via subUpdater(offset, length): raise gets bit 0, class lookup bits 1-17, index
    // check bits 18-24 and index bits 25-30. That is 31 bits in all, so the slices do not overlap
    // and fit in one int.
    private static final InlineSupport.StateField GENERIC__CAST_TO_JAVA_BIG_INTEGER_NODE_GENERIC_STATE_0_UPDATER = InlineSupport.StateField.create(GenericData.lookup_(), "generic_state_0_");
    // These helper nodes are static and shared by every instance. They keep no per-node state
    // themselves but read and write it in whichever GenericData is passed as the inlining target,
    // which is why generic receives the GenericData as its first argument.
    private static final PRaiseNode.Lazy INLINED_GENERIC_RAISE_ = PRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(PRaiseNode.Lazy.class, GENERIC__CAST_TO_JAVA_BIG_INTEGER_NODE_GENERIC_STATE_0_UPDATER.subUpdater(0, 1), InlineSupport.ReferenceField.create(GenericData.lookup_(), "generic_raise__field1_", Node.class)));
    private static final GetClassNode INLINED_GENERIC_GET_CLASS_NODE_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class, GENERIC__CAST_TO_JAVA_BIG_INTEGER_NODE_GENERIC_STATE_0_UPDATER.subUpdater(1, 17), InlineSupport.ReferenceField.create(GenericData.lookup_(), "generic_getClassNode__field1_", Node.class)));
    private static final PyIndexCheckNode INLINED_GENERIC_INDEX_CHECK_NODE_ = PyIndexCheckNodeGen.inline(InlineSupport.InlineTarget.create(PyIndexCheckNode.class, GENERIC__CAST_TO_JAVA_BIG_INTEGER_NODE_GENERIC_STATE_0_UPDATER.subUpdater(18, 7), InlineSupport.ReferenceField.create(GenericData.lookup_(), "generic_indexCheckNode__field1_", Node.class)));
    private static final PyNumberIndexNode INLINED_GENERIC_INDEX_NODE_ = PyNumberIndexNodeGen.inline(InlineSupport.InlineTarget.create(PyNumberIndexNode.class, GENERIC__CAST_TO_JAVA_BIG_INTEGER_NODE_GENERIC_STATE_0_UPDATER.subUpdater(25, 6), InlineSupport.ReferenceField.create(GenericData.lookup_(), "generic_indexNode__field1_", Node.class), InlineSupport.ReferenceField.create(GenericData.lookup_(), "generic_indexNode__field2_", Node.class), InlineSupport.ReferenceField.create(GenericData.lookup_(), "generic_indexNode__field3_", Node.class), InlineSupport.ReferenceField.create(GenericData.lookup_(), "generic_indexNode__field4_", Node.class), InlineSupport.ReferenceField.create(GenericData.lookup_(), "generic_indexNode__field5_", Node.class)));
    // Single stateless instance handed out by getUncached.
    private static final Uncached UNCACHED = new Uncached();

    // Bits 0-4 enable the Boolean, implicit int, implicit long, PInt and generic cases. Bits 5-6
    // hold the implicit int cast type and bits 7-9 the implicit long cast type. Bits are only ever
    // ORed in, never cleared. Compiled code treats this field as a constant, so every change is
    // preceded by an invalidation.
    @CompilerDirectives.CompilationFinal private int state_0_;
    // Set once, by the first call that reaches the generic case. It is a child field, so the
    // GenericData node is adopted into this node's tree.
    @Node.Child private GenericData generic_cache;

    private CastToJavaBigIntegerNodeGen() {
    }

    @Override
    public BigInteger execute(Node inliningTarget, Object object) {
        // The state is read once into a local so that every check below tests the same snapshot.
        int state_0 = state_0_;
        // When the low five bits are zero, no case is enabled yet and the call goes straight to
        // specialization. Cases are tried in the same order executeAndSpecialize chooses them, so
        // an earlier enabled case wins when several could accept the value.
        if ((state_0 & 0b11111) != 0 /* is-active */) {
            // With bit 0 set a Boolean converts directly; any other value falls through to the
            // next enabled case.
            if ((state_0 & 0b1) != 0 /* is-state_0 execute(Node, Object) == 0 */) {
                if (object instanceof Boolean) {
                    boolean object1_ = (boolean)object;
                    return CastToJavaBigIntegerNode.fromBoolean(object1_);
                }
            }
            if ((state_0 & 0b10) != 0 /* is-state_0 execute(Node, Object) == 1 */) {
                // The cast type stored at bits 5-6 tells the check which source types were seen.
                // For example, specializing with cast type 1 stores 0b0100010, and (0b0100010 &
                // 0b1100000) >>> 5 gives back 1. A value the stored cast type does not accept
                // fails the check and falls through, possibly to respecialization that ORs in its
                // own cast type as well.
                if (PythonArithmeticTypesGen.isImplicitInteger(((state_0 & 0b1100000) >>> 5), object)) {
                    int object1_1 = PythonArithmeticTypesGen.asImplicitInteger(((state_0 & 0b1100000) >>> 5), object);
                    return CastToJavaBigIntegerNode.fromInt(object1_1);
                }
            }
            if ((state_0 & 0b100) != 0 /* is-state_0 execute(Node, Object) == 2 */) {
                if (PythonArithmeticTypesGen.isImplicitLong(((state_0 & 0b1110000000) >>> 7), object)) {
                    long object1_2 = PythonArithmeticTypesGen.asImplicitLong(((state_0 & 0b1110000000) >>> 7), object);
                    return CastToJavaBigIntegerNode.fromLong(object1_2);
                }
            }
            // The PInt case is reachable only from this Object overload, since no primitive
            // argument can be a PInt.
            if ((state_0 & 0b1000) != 0 /* is-state_0 execute(Node, Object) == 3 */) {
                if (object instanceof PInt) {
                    PInt object1_3 = (PInt) object;
                    return CastToJavaBigIntegerNode.fromPInt(object1_3);
                }
            }
            if ((state_0 & 0b10000) != 0 /* is-state_0 execute(Node, Object) == 4 */) {
                GenericData s1_ = generic_cache;
                // This null check covers a state read that shows the generic bit while
                // generic_cache still reads as null. In that case the call respecializes instead
                // of dereferencing null.
                if (s1_ != null) {
                    // The GenericData is passed as generic's node argument so the shared static
                    // helpers keep their state in this node's GenericData.
                    return CastToJavaBigIntegerNode.generic(s1_, object, INLINED_GENERIC_RAISE_, s1_.rec_, INLINED_GENERIC_GET_CLASS_NODE_, INLINED_GENERIC_INDEX_CHECK_NODE_, INLINED_GENERIC_INDEX_NODE_);
                }
            }
        }
        // Leave compiled code and discard it before executeAndSpecialize writes the
        // compilation-final state, so machine code built against the old bits is not reused.
        CompilerDirectives.transferToInterpreterAndInvalidate();
        return executeAndSpecialize(inliningTarget, object);
    }

    @Override
    public BigInteger execute(Node inliningTarget, boolean bool) {
        int state_0 = state_0_;
        // The mask 0b10111 omits the PInt bit, because a primitive boolean is never a PInt. With
        // the Boolean bit set, the value needs no type check at all.
        if ((state_0 & 0b10111) != 0 /* is-active */) {
            if ((state_0 & 0b1) != 0 /* is-state_0 execute(Node, boolean) == 0 */) {
                return CastToJavaBigIntegerNode.fromBoolean(bool);
            }
            if ((state_0 & 0b10) != 0 /* is-state_0 execute(Node, boolean) == 1 */) {
                // A boolean also goes through the implicit int and long checks. A node enabled
                // only for those cases therefore still handles it without respecializing, as long
                // as the stored cast type accepts a boolean.
                if (PythonArithmeticTypesGen.isImplicitInteger(((state_0 & 0b1100000) >>> 5), bool)) {
                    int long1 = PythonArithmeticTypesGen.asImplicitInteger(((state_0 & 0b1100000) >>> 5), bool);
                    return CastToJavaBigIntegerNode.fromInt(long1);
                }
            }
            if ((state_0 & 0b100) != 0 /* is-state_0 execute(Node, boolean) == 2 */) {
                if (PythonArithmeticTypesGen.isImplicitLong(((state_0 & 0b1110000000) >>> 7), bool)) {
                    long long1_1 = PythonArithmeticTypesGen.asImplicitLong(((state_0 & 0b1110000000) >>> 7), bool);
                    return CastToJavaBigIntegerNode.fromLong(long1_1);
                }
            }
            if ((state_0 & 0b10000) != 0 /* is-state_0 execute(Node, boolean) == 4 */) {
                GenericData s3_ = generic_cache;
                if (s3_ != null) {
                    // The boolean is boxed on its way into generic, which takes it like any other
                    // value.
                    return CastToJavaBigIntegerNode.generic(s3_, bool, INLINED_GENERIC_RAISE_, s3_.rec_, INLINED_GENERIC_GET_CLASS_NODE_, INLINED_GENERIC_INDEX_CHECK_NODE_, INLINED_GENERIC_INDEX_NODE_);
                }
            }
        }
        CompilerDirectives.transferToInterpreterAndInvalidate();
        // The boolean is boxed here. executeAndSpecialize tests Boolean first, so this call
        // enables bit 0.
        return executeAndSpecialize(inliningTarget, bool);
    }

    @Override
    public BigInteger execute(Node inliningTarget, int integer) {
        int state_0 = state_0_;
        // The mask 0b10110 keeps only the int, long and generic bits, because the Boolean and PInt
        // cases cannot take a primitive int. The int case needs no conversion since the value
        // already is an int.
        if ((state_0 & 0b10110) != 0 /* is-active */) {
            if ((state_0 & 0b10) != 0 /* is-state_0 execute(Node, int) == 1 */) {
                return CastToJavaBigIntegerNode.fromInt(integer);
            }
            if ((state_0 & 0b100) != 0 /* is-state_0 execute(Node, int) == 2 */) {
                // An int can still take the long case when only that case was enabled earlier and
                // the stored long cast type accepts an int.
                if (PythonArithmeticTypesGen.isImplicitLong(((state_0 & 0b1110000000) >>> 7), integer)) {
                    long long1_2 = PythonArithmeticTypesGen.asImplicitLong(((state_0 & 0b1110000000) >>> 7), integer);
                    return CastToJavaBigIntegerNode.fromLong(long1_2);
                }
            }
            if ((state_0 & 0b10000) != 0 /* is-state_0 execute(Node, int) == 4 */) {
                GenericData s2_ = generic_cache;
                if (s2_ != null) {
                    return CastToJavaBigIntegerNode.generic(s2_, integer, INLINED_GENERIC_RAISE_, s2_.rec_, INLINED_GENERIC_GET_CLASS_NODE_, INLINED_GENERIC_INDEX_CHECK_NODE_, INLINED_GENERIC_INDEX_NODE_);
                }
            }
        }
        CompilerDirectives.transferToInterpreterAndInvalidate();
        // The int is boxed, and executeAndSpecialize enables the first case whose check accepts
        // it.
        return executeAndSpecialize(inliningTarget, integer);
    }

    @Override
    public BigInteger execute(Node inliningTarget, long longValue) {
        int state_0 = state_0_;
        // Only the long and generic cases can take a primitive long, hence the mask 0b10100. A
        // node enabled only for the int case therefore respecializes on its first long.
        if ((state_0 & 0b10100) != 0 /* is-active */) {
            if ((state_0 & 0b100) != 0 /* is-state_0 execute(Node, long) == 2 */) {
                if (PythonArithmeticTypesGen.isImplicitLong(((state_0 & 0b1110000000) >>> 7), longValue)) {
                    long long1_3 = PythonArithmeticTypesGen.asImplicitLong(((state_0 & 0b1110000000) >>> 7), longValue);
                    return CastToJavaBigIntegerNode.fromLong(long1_3);
                }
            }
            if ((state_0 & 0b10000) != 0 /* is-state_0 execute(Node, long) == 4 */) {
                GenericData s2_ = generic_cache;
                if (s2_ != null) {
                    return CastToJavaBigIntegerNode.generic(s2_, longValue, INLINED_GENERIC_RAISE_, s2_.rec_, INLINED_GENERIC_GET_CLASS_NODE_, INLINED_GENERIC_INDEX_CHECK_NODE_, INLINED_GENERIC_INDEX_NODE_);
                }
            }
        }
        CompilerDirectives.transferToInterpreterAndInvalidate();
        return executeAndSpecialize(inliningTarget, longValue);
    }

    // Tries each case in a fixed order and the first match wins: Boolean, implicit int, implicit
    // long, PInt, then generic with no guard. Only the chosen case's bit and cast type are added,
    // and bits from earlier calls stay. The node thus moves from one enabled case to several as
    // new kinds of value arrive.
    private BigInteger executeAndSpecialize(Node inliningTarget, Object object) {
        int state_0 = state_0_;
        if (object instanceof Boolean) {
            boolean object1_ = (boolean)object;
            this.state_0_ = state_0 = state_0 | 0b1 /* add-state_0 execute(Node, Object) == 0 */;
            return CastToJavaBigIntegerNode.fromBoolean(object1_);
        } else {
            // specializeImplicitInteger returns 0 when no implicit int conversion applies.
            // Otherwise it returns a nonzero cast type, which is stored from bit 5 and read back
            // through the two-bit mask 0b1100000.
            int implicitInteger_cast = PythonArithmeticTypesGen.specializeImplicitInteger(object);
            if (implicitInteger_cast != 0) {
                int object1_1 = PythonArithmeticTypesGen.asImplicitInteger(implicitInteger_cast, object);
                this.state_0_ = state_0 = state_0 | (implicitInteger_cast << 5) | 0b10 /* add-state_0 execute(Node, Object) == 1 */;
                return CastToJavaBigIntegerNode.fromInt(object1_1);
            }
            // As with the int case, 0 means no implicit long conversion applies. A nonzero cast
            // type is stored from bit 7 and read back through the three-bit mask 0b1110000000.
            int implicitLong_cast = PythonArithmeticTypesGen.specializeImplicitLong(object);
            if (implicitLong_cast != 0) {
                long object1_2 = PythonArithmeticTypesGen.asImplicitLong(implicitLong_cast, object);
                this.state_0_ = state_0 = state_0 | (implicitLong_cast << 7) | 0b100 /* add-state_0 execute(Node, Object) == 2 */;
                return CastToJavaBigIntegerNode.fromLong(object1_2);
            }
            if (object instanceof PInt) {
                PInt object1_3 = (PInt) object;
                this.state_0_ = state_0 = state_0 | 0b1000 /* add-state_0 execute(Node, Object) == 3 */;
                return CastToJavaBigIntegerNode.fromPInt(object1_3);
            }
            {
                // The GenericData is inserted as a child of this node so it and its children are
                // adopted. The nested cast node goes under GenericData, starts with no cases
                // enabled, and specializes on the values generic passes it, independently of this
                // node.
                GenericData s1_ = (GenericData) this.insert((new GenericData()));
                CastToJavaBigIntegerNode rec__ = (CastToJavaBigIntegerNode) s1_.insert(CastToJavaBigIntegerNodeGen.create());
                // create always returns a new node, so this check keeps the rule that the cached
                // rec value is never null.
                Objects.requireNonNull(rec__, "Specialization 'generic(Node, Object, Lazy, CastToJavaBigIntegerNode, GetClassNode, PyIndexCheckNode, PyNumberIndexNode)' cache 'rec' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s1_.rec_ = rec__;
                // Makes the writes to the new GenericData and its rec_ field visible before the
                // object is published in generic_cache, so a reader that sees the cache does not
                // see it half built.
                VarHandle.storeStoreFence();
                generic_cache = s1_;
                // The state bit is set only after the cache is stored, which is the order the null
                // check on the fast path relies on.
                this.state_0_ = state_0 = state_0 | 0b10000 /* add-state_0 execute(Node, Object) == 4 */;
                return CastToJavaBigIntegerNode.generic(s1_, object, INLINED_GENERIC_RAISE_, rec__, INLINED_GENERIC_GET_CLASS_NODE_, INLINED_GENERIC_INDEX_CHECK_NODE_, INLINED_GENERIC_INDEX_NODE_);
            }
        }
    }

    // Judges specialization from bits 0-4 only. state & (state - 1) clears the lowest set bit, and
    // if no case bit then remains, exactly one case is enabled. For example, 0b0100010 minus 1 is
    // 0b0100001; masked with 0b11111 that is 0b00001, and ANDed with the state it is 0, so
    // MONOMORPHIC. For 0b00110 the same steps give 0b00100, so POLYMORPHIC.
    @Override
    public NodeCost getCost() {
        int state_0 = state_0_;
        if ((state_0 & 0b11111) == 0) {
            return NodeCost.UNINITIALIZED;
        } else {
            if ((state_0 & (0b11111 & (state_0 - 1))) == 0) {
                return NodeCost.MONOMORPHIC;
            } else {
                return NodeCost.POLYMORPHIC;
            }
        }
    }

    // Returns a fresh node each time, so each caller gets its own specialization state.
    @NeverDefault
    public static CastToJavaBigIntegerNode create() {
        return new CastToJavaBigIntegerNodeGen();
    }

    // Shared stateless instance for calls made without a node of their own to specialize.
    @NeverDefault
    public static CastToJavaBigIntegerNode getUncached() {
        return UNCACHED;
    }

    // Builds the variant whose state lives in a host node. The target must supply 10 state bits
    // (five case bits plus the two cast-type fields) and one reference field for the GenericData.
    @NeverDefault
    public static CastToJavaBigIntegerNode inline(@InlineSupport.RequiredField(bits = 10, value = InlineSupport.StateField.class) @InlineSupport.RequiredField(value = InlineSupport.ReferenceField.class, type = Node.class) InlineSupport.InlineTarget target) {
        return new Inlined(target);
    }

    // Same dispatch and specialization as the cached node, but every read and write of the state
    // and of the GenericData goes through field descriptors applied to the inliningTarget of each
    // call. The state used is therefore always that of whichever host node is passed in.
    @GeneratedBy(CastToJavaBigIntegerNode.class)
    @DenyReplace
    private static final class Inlined extends CastToJavaBigIntegerNode {

        private final InlineSupport.StateField state_0_;
        private final InlineSupport.ReferenceField<GenericData> generic_cache;
        private final PRaiseNode.Lazy generic_raise_;
        private final GetClassNode generic_getClassNode_;
        private final PyIndexCheckNode generic_indexCheckNode_;
        private final PyNumberIndexNode generic_indexNode_;

        private Inlined(InlineSupport.InlineTarget target) {
            assert target.getTargetClass().isAssignableFrom(CastToJavaBigIntegerNode.class);
            // Claims bits 0-9 of the target's first required field for the state, and its second
            // required field for the GenericData reference.
            this.state_0_ = target.getState(0, 10);
            this.generic_cache = target.getReference(1, GenericData.class);
            // Helper nodes are built here exactly like the static ones. They are bound to
            // GenericData fields rather than to the host, because their state lives in the
            // GenericData passed at call time.
            this.generic_raise_ = PRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(PRaiseNode.Lazy.class, GENERIC__CAST_TO_JAVA_BIG_INTEGER_NODE_GENERIC_STATE_0_UPDATER.subUpdater(0, 1), InlineSupport.ReferenceField.create(GenericData.lookup_(), "generic_raise__field1_", Node.class)));
            this.generic_getClassNode_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class, GENERIC__CAST_TO_JAVA_BIG_INTEGER_NODE_GENERIC_STATE_0_UPDATER.subUpdater(1, 17), InlineSupport.ReferenceField.create(GenericData.lookup_(), "generic_getClassNode__field1_", Node.class)));
            this.generic_indexCheckNode_ = PyIndexCheckNodeGen.inline(InlineSupport.InlineTarget.create(PyIndexCheckNode.class, GENERIC__CAST_TO_JAVA_BIG_INTEGER_NODE_GENERIC_STATE_0_UPDATER.subUpdater(18, 7), InlineSupport.ReferenceField.create(GenericData.lookup_(), "generic_indexCheckNode__field1_", Node.class)));
            this.generic_indexNode_ = PyNumberIndexNodeGen.inline(InlineSupport.InlineTarget.create(PyNumberIndexNode.class, GENERIC__CAST_TO_JAVA_BIG_INTEGER_NODE_GENERIC_STATE_0_UPDATER.subUpdater(25, 6), InlineSupport.ReferenceField.create(GenericData.lookup_(), "generic_indexNode__field1_", Node.class), InlineSupport.ReferenceField.create(GenericData.lookup_(), "generic_indexNode__field2_", Node.class), InlineSupport.ReferenceField.create(GenericData.lookup_(), "generic_indexNode__field3_", Node.class), InlineSupport.ReferenceField.create(GenericData.lookup_(), "generic_indexNode__field4_", Node.class), InlineSupport.ReferenceField.create(GenericData.lookup_(), "generic_indexNode__field5_", Node.class)));
        }

        @Override
        public BigInteger execute(Node inliningTarget, Object object) {
            // State is fetched from the host node, not from this object, which holds only
            // descriptors.
            int state_0 = state_0_.get(inliningTarget);
            if ((state_0 & 0b11111) != 0 /* is-active */) {
                if ((state_0 & 0b1) != 0 /* is-state_0 execute(Node, Object) == 0 */) {
                    if (object instanceof Boolean) {
                        boolean object1_ = (boolean)object;
                        return CastToJavaBigIntegerNode.fromBoolean(object1_);
                    }
                }
                if ((state_0 & 0b10) != 0 /* is-state_0 execute(Node, Object) == 1 */) {
                    if (PythonArithmeticTypesGen.isImplicitInteger(((state_0 & 0b1100000) >>> 5), object)) {
                        int object1_1 = PythonArithmeticTypesGen.asImplicitInteger(((state_0 & 0b1100000) >>> 5), object);
                        return CastToJavaBigIntegerNode.fromInt(object1_1);
                    }
                }
                if ((state_0 & 0b100) != 0 /* is-state_0 execute(Node, Object) == 2 */) {
                    if (PythonArithmeticTypesGen.isImplicitLong(((state_0 & 0b1110000000) >>> 7), object)) {
                        long object1_2 = PythonArithmeticTypesGen.asImplicitLong(((state_0 & 0b1110000000) >>> 7), object);
                        return CastToJavaBigIntegerNode.fromLong(object1_2);
                    }
                }
                if ((state_0 & 0b1000) != 0 /* is-state_0 execute(Node, Object) == 3 */) {
                    if (object instanceof PInt) {
                        PInt object1_3 = (PInt) object;
                        return CastToJavaBigIntegerNode.fromPInt(object1_3);
                    }
                }
                if ((state_0 & 0b10000) != 0 /* is-state_0 execute(Node, Object) == 4 */) {
                    // The GenericData reference is likewise read from a field of the host node.
                    GenericData s1_ = generic_cache.get(inliningTarget);
                    if (s1_ != null) {
                        return CastToJavaBigIntegerNode.generic(s1_, object, generic_raise_, s1_.rec_, generic_getClassNode_, generic_indexCheckNode_, generic_indexNode_);
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(inliningTarget, object);
        }

        @Override
        public BigInteger execute(Node inliningTarget, boolean bool) {
            int state_0 = state_0_.get(inliningTarget);
            if ((state_0 & 0b10111) != 0 /* is-active */) {
                if ((state_0 & 0b1) != 0 /* is-state_0 execute(Node, boolean) == 0 */) {
                    return CastToJavaBigIntegerNode.fromBoolean(bool);
                }
                if ((state_0 & 0b10) != 0 /* is-state_0 execute(Node, boolean) == 1 */) {
                    if (PythonArithmeticTypesGen.isImplicitInteger(((state_0 & 0b1100000) >>> 5), bool)) {
                        int long1 = PythonArithmeticTypesGen.asImplicitInteger(((state_0 & 0b1100000) >>> 5), bool);
                        return CastToJavaBigIntegerNode.fromInt(long1);
                    }
                }
                if ((state_0 & 0b100) != 0 /* is-state_0 execute(Node, boolean) == 2 */) {
                    if (PythonArithmeticTypesGen.isImplicitLong(((state_0 & 0b1110000000) >>> 7), bool)) {
                        long long1_1 = PythonArithmeticTypesGen.asImplicitLong(((state_0 & 0b1110000000) >>> 7), bool);
                        return CastToJavaBigIntegerNode.fromLong(long1_1);
                    }
                }
                if ((state_0 & 0b10000) != 0 /* is-state_0 execute(Node, boolean) == 4 */) {
                    GenericData s3_ = generic_cache.get(inliningTarget);
                    if (s3_ != null) {
                        return CastToJavaBigIntegerNode.generic(s3_, bool, generic_raise_, s3_.rec_, generic_getClassNode_, generic_indexCheckNode_, generic_indexNode_);
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(inliningTarget, bool);
        }

        @Override
        public BigInteger execute(Node inliningTarget, int integer) {
            int state_0 = state_0_.get(inliningTarget);
            if ((state_0 & 0b10110) != 0 /* is-active */) {
                if ((state_0 & 0b10) != 0 /* is-state_0 execute(Node, int) == 1 */) {
                    return CastToJavaBigIntegerNode.fromInt(integer);
                }
                if ((state_0 & 0b100) != 0 /* is-state_0 execute(Node, int) == 2 */) {
                    if (PythonArithmeticTypesGen.isImplicitLong(((state_0 & 0b1110000000) >>> 7), integer)) {
                        long long1_2 = PythonArithmeticTypesGen.asImplicitLong(((state_0 & 0b1110000000) >>> 7), integer);
                        return CastToJavaBigIntegerNode.fromLong(long1_2);
                    }
                }
                if ((state_0 & 0b10000) != 0 /* is-state_0 execute(Node, int) == 4 */) {
                    GenericData s2_ = generic_cache.get(inliningTarget);
                    if (s2_ != null) {
                        return CastToJavaBigIntegerNode.generic(s2_, integer, generic_raise_, s2_.rec_, generic_getClassNode_, generic_indexCheckNode_, generic_indexNode_);
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(inliningTarget, integer);
        }

        @Override
        public BigInteger execute(Node inliningTarget, long longValue) {
            int state_0 = state_0_.get(inliningTarget);
            if ((state_0 & 0b10100) != 0 /* is-active */) {
                if ((state_0 & 0b100) != 0 /* is-state_0 execute(Node, long) == 2 */) {
                    if (PythonArithmeticTypesGen.isImplicitLong(((state_0 & 0b1110000000) >>> 7), longValue)) {
                        long long1_3 = PythonArithmeticTypesGen.asImplicitLong(((state_0 & 0b1110000000) >>> 7), longValue);
                        return CastToJavaBigIntegerNode.fromLong(long1_3);
                    }
                }
                if ((state_0 & 0b10000) != 0 /* is-state_0 execute(Node, long) == 4 */) {
                    GenericData s2_ = generic_cache.get(inliningTarget);
                    if (s2_ != null) {
                        return CastToJavaBigIntegerNode.generic(s2_, longValue, generic_raise_, s2_.rec_, generic_getClassNode_, generic_indexCheckNode_, generic_indexNode_);
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(inliningTarget, longValue);
        }

        private BigInteger executeAndSpecialize(Node inliningTarget, Object object) {
            int state_0 = state_0_.get(inliningTarget);
            if (object instanceof Boolean) {
                boolean object1_ = (boolean)object;
                state_0_.set(inliningTarget, state_0 = state_0 | 0b1 /* add-state_0 execute(Node, Object) == 0 */);
                return CastToJavaBigIntegerNode.fromBoolean(object1_);
            } else {
                int implicitInteger_cast = PythonArithmeticTypesGen.specializeImplicitInteger(object);
                if (implicitInteger_cast != 0) {
                    int object1_1 = PythonArithmeticTypesGen.asImplicitInteger(implicitInteger_cast, object);
                    state_0_.set(inliningTarget, state_0 = state_0 | (implicitInteger_cast << 5) | 0b10 /* add-state_0 execute(Node, Object) == 1 */);
                    return CastToJavaBigIntegerNode.fromInt(object1_1);
                }
                int implicitLong_cast = PythonArithmeticTypesGen.specializeImplicitLong(object);
                if (implicitLong_cast != 0) {
                    long object1_2 = PythonArithmeticTypesGen.asImplicitLong(implicitLong_cast, object);
                    state_0_.set(inliningTarget, state_0 = state_0 | (implicitLong_cast << 7) | 0b100 /* add-state_0 execute(Node, Object) == 2 */);
                    return CastToJavaBigIntegerNode.fromLong(object1_2);
                }
                if (object instanceof PInt) {
                    PInt object1_3 = (PInt) object;
                    state_0_.set(inliningTarget, state_0 = state_0 | 0b1000 /* add-state_0 execute(Node, Object) == 3 */);
                    return CastToJavaBigIntegerNode.fromPInt(object1_3);
                }
                {
                    // Inserted under the host node, because this Inlined object is not adoptable
                    // and cannot own children.
                    GenericData s1_ = (GenericData) inliningTarget.insert((new GenericData()));
                    CastToJavaBigIntegerNode rec__ = (CastToJavaBigIntegerNode) s1_.insert(CastToJavaBigIntegerNodeGen.create());
                    Objects.requireNonNull(rec__, "Specialization 'generic(Node, Object, Lazy, CastToJavaBigIntegerNode, GetClassNode, PyIndexCheckNode, PyNumberIndexNode)' cache 'rec' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    s1_.rec_ = rec__;
                    // The finished GenericData is published only after its fields are written, in
                    // the same order as the cached variant.
                    VarHandle.storeStoreFence();
                    generic_cache.set(inliningTarget, s1_);
                    state_0_.set(inliningTarget, state_0 = state_0 | 0b10000 /* add-state_0 execute(Node, Object) == 4 */);
                    // The helpers used here are the instance fields built in the constructor, not
                    // the static ones.
                    return CastToJavaBigIntegerNode.generic(s1_, object, generic_raise_, rec__, generic_getClassNode_, generic_indexCheckNode_, generic_indexNode_);
                }
            }
        }

        /**
         * Never joins a tree itself; any child it creates is inserted under inliningTarget
         * instead.
         */
        @Override
        public boolean isAdoptable() {
            return false;
        }
    }

    // Holds what the generic case needs for each node: the nested rec cast node, plus the state
    // int and child slots that the shared inlined helpers read and write through field
    // descriptors. This lets one set of helper objects serve many nodes.
    @GeneratedBy(CastToJavaBigIntegerNode.class)
    @DenyReplace
    private static final class GenericData extends Node implements DSLSupport.SpecializationDataNode {

        /**
         * Gives the StateField and ReferenceField descriptors private access to the fields below.
         */
        private static MethodHandles.Lookup lookup_() {
            return MethodHandles.lookup();
        }

        /**
         * Packed state of the inlined raise, class, index-check and index helpers, in the bit
         * slices set up at the top of the outer class.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int generic_state_0_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node generic_raise__field1_;
        @Node.Child CastToJavaBigIntegerNode rec_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node generic_getClassNode__field1_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node generic_indexCheckNode__field1_;
        /**
         * Five child slots for the index helper, matching the five reference fields passed when it
         * is inlined.
         */
        @Node.Child @InlineSupport.UnsafeAccessedField private Node generic_indexNode__field1_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node generic_indexNode__field2_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node generic_indexNode__field3_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node generic_indexNode__field4_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node generic_indexNode__field5_;

        GenericData() {
        }

        /**
         * NONE, because this is a data holder rather than a specializing node and adds nothing to
         * the cost report.
         */
        @Override
        public NodeCost getCost() {
            return NodeCost.NONE;
        }

    }
    // Keeps no state. Each call checks the cases in the same order as executeAndSpecialize and
    // falls back to generic with uncached helpers, including an uncached instance of this node as
    // rec. The methods are TruffleBoundary, so they are not inlined into compiled code.
    @GeneratedBy(CastToJavaBigIntegerNode.class)
    @DenyReplace
    private static final class Uncached extends CastToJavaBigIntegerNode {

        @Override
        @CompilerDirectives.TruffleBoundary
        public BigInteger execute(Node inliningTarget, Object object) {
            if (object instanceof Boolean) {
                boolean object1_ = (boolean)object;
                return CastToJavaBigIntegerNode.fromBoolean(object1_);
            }
            // No cast type is stored here, so the one-argument form of the implicit check is used.
            if (PythonArithmeticTypesGen.isImplicitInteger(object)) {
                int object1_1 = PythonArithmeticTypesGen.asImplicitInteger(object);
                return CastToJavaBigIntegerNode.fromInt(object1_1);
            }
            if (PythonArithmeticTypesGen.isImplicitLong(object)) {
                long object1_2 = PythonArithmeticTypesGen.asImplicitLong(object);
                return CastToJavaBigIntegerNode.fromLong(object1_2);
            }
            if (object instanceof PInt) {
                PInt object1_3 = (PInt) object;
                return CastToJavaBigIntegerNode.fromPInt(object1_3);
            }
            // Anything not matched above goes to generic, with the caller's inliningTarget serving
            // as its node.
            return CastToJavaBigIntegerNode.generic(inliningTarget, object, PRaiseNode.Lazy.getUncached(), CastToJavaBigIntegerNodeGen.getUncached(), GetClassNode.getUncached(), PyIndexCheckNodeGen.getUncached(), PyNumberIndexNodeGen.getUncached());
        }

        @Override
        @CompilerDirectives.TruffleBoundary
        public BigInteger execute(Node inliningTarget, boolean bool) {
            // A primitive boolean, and likewise an int, always has a direct conversion, so these
            // overloads never reach generic.
            return CastToJavaBigIntegerNode.fromBoolean(bool);
        }

        @Override
        @CompilerDirectives.TruffleBoundary
        public BigInteger execute(Node inliningTarget, int integer) {
            return CastToJavaBigIntegerNode.fromInt(integer);
        }

        @Override
        @CompilerDirectives.TruffleBoundary
        public BigInteger execute(Node inliningTarget, long longValue) {
            // A long that fails the implicit long check is handed to generic instead.
            if (PythonArithmeticTypesGen.isImplicitLong(longValue)) {
                long long1_2 = PythonArithmeticTypesGen.asImplicitLong(longValue);
                return CastToJavaBigIntegerNode.fromLong(long1_2);
            }
            return CastToJavaBigIntegerNode.generic(inliningTarget, longValue, PRaiseNode.Lazy.getUncached(), CastToJavaBigIntegerNodeGen.getUncached(), GetClassNode.getUncached(), PyIndexCheckNodeGen.getUncached(), PyNumberIndexNodeGen.getUncached());
        }

        /**
         * MEGAMORPHIC, since this variant accepts every case on every call without specializing.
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
