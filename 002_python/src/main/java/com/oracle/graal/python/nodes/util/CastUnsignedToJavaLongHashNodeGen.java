/*
 * Converts a value to a Java long for hashing by dispatching on its runtime type: Byte, Integer,
 * Long and Boolean go to CastToJavaLongNode.doLong, PInt goes to toLongNoOverflow or toLong,
 * PythonNativeObject goes to doNativeObject, and anything else goes to doUnsupported. The inlined
 * variant keeps a 9-bit state word in the host node that records which cases have been seen. Its
 * execute method tries only those cases; on a miss it drops to the interpreter and calls
 * executeAndSpecialize, which sets the case's bit and computes the result. The uncached variant
 * checks the same types in the same order without any state.
 */
package com.oracle.graal.python.nodes.util;

import com.oracle.graal.python.builtins.objects.cext.PythonNativeObject;
import com.oracle.graal.python.builtins.objects.ints.PInt;
import com.oracle.graal.python.nodes.classes.IsSubtypeNode;
import com.oracle.graal.python.nodes.object.GetClassNode;
import com.oracle.graal.python.nodes.object.GetClassNodeGen;
import com.oracle.graal.python.util.OverflowException;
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
import java.util.Objects;

@GeneratedBy(CastUnsignedToJavaLongHashNode.class)
public final class CastUnsignedToJavaLongHashNodeGen {

    /**
     * The inlined GetClassNode keeps its 17 state bits in NativeObjectData.nativeObject_state_0_
     * rather than in the host node, so every call to it must pass the NativeObjectData instance as
     * the inlining target.
     */
    private static final InlineSupport.StateField NATIVE_OBJECT__CAST_UNSIGNED_TO_JAVA_LONG_HASH_NODE_NATIVE_OBJECT_STATE_0_UPDATER = InlineSupport.StateField.create(NativeObjectData.lookup_(), "nativeObject_state_0_");

    /**
     * One shared instance serves all uncached callers, because the uncached variant holds no
     * per-call state.
     */
    private static final Uncached UNCACHED = new Uncached();

    @NeverDefault
    public static CastUnsignedToJavaLongHashNode getUncached() {
        return UNCACHED;
    }

    @NeverDefault
    public static CastUnsignedToJavaLongHashNode inline(@InlineSupport.RequiredField(bits = 9, value = InlineSupport.StateField.class) @InlineSupport.RequiredField(value = InlineSupport.ReferenceField.class, type = Node.class) InlineSupport.InlineTarget target) {
        return new Inlined(target);
    }

    @GeneratedBy(CastUnsignedToJavaLongHashNode.class)
    @DenyReplace
    private static final class Inlined extends CastUnsignedToJavaLongHashNode {

        private final InlineSupport.StateField state_0_;
        private final InlineSupport.ReferenceField<NativeObjectData> nativeObject_cache;
        private final GetClassNode nativeObject_getClassNode_;

        private Inlined(InlineSupport.InlineTarget target) {
            assert target.getTargetClass().isAssignableFrom(CastUnsignedToJavaLongHashNode.class);
            // Bit layout: 0 Byte, 1 Integer, 2 Long, 3 Boolean, 4 PInt without overflow, 5 PInt
            // overflow already seen, 6 PInt via toLong, 7 native object, 8 fallback.
            this.state_0_ = target.getState(0, 9);
            this.nativeObject_cache = target.getReference(1, NativeObjectData.class);
            this.nativeObject_getClassNode_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class, NATIVE_OBJECT__CAST_UNSIGNED_TO_JAVA_LONG_HASH_NODE_NATIVE_OBJECT_STATE_0_UPDATER.subUpdater(0, 17), InlineSupport.ReferenceField.create(NativeObjectData.lookup_(), "nativeObject_getClassNode__field1_", Node.class)));
        }

        /**
         * Returns false when x belongs to a typed case whose bit is still off, so that value is
         * specialized properly instead of going to doUnsupported. For example, with state
         * 0b100000000 and an Integer x, bit 1 is clear, so the guard fails and execute falls
         * through to executeAndSpecialize.
         */
        private boolean fallbackGuard_(int state, Node inliningTarget, Object x) {
            if ((state & 0b1) == 0 /* is-not Byte(Object) */ && x instanceof Byte) {
                return false;
            }
            if ((state & 0b10) == 0 /* is-not Integer(Object) */ && x instanceof Integer) {
                return false;
            }
            if ((state & 0b100) == 0 /* is-not Long(Object) */ && x instanceof Long) {
                return false;
            }
            if ((state & 0b1000) == 0 /* is-not Boolean(Object) */ && x instanceof Boolean) {
                return false;
            }
            if ((state & 0b1000000) == 0 /* is-not PInt(Object) */ && x instanceof PInt) {
                return false;
            }
            if ((state & 0b10000000) == 0 /* is-not PythonNativeObject(Object) */ && x instanceof PythonNativeObject) {
                return false;
            }
            return true;
        }

        @Override
        public long execute(Node inliningTarget, Object x) throws CannotCastException {
            int state_0 = state_0_.get(inliningTarget);
            // The mask leaves out bit 5, because that bit only records that an overflow happened
            // and does not enable any case. A state of 0b100000 alone therefore counts as nothing
            // active.
            if ((state_0 & 0b111011111) != 0 /* is-active */) {
                if ((state_0 & 0b1) != 0 /* is-active Byte(Object) */ && x instanceof Byte) {
                    byte x0 = (byte) x;
                    return CastToJavaLongNode.doLong(x0);
                }
                if ((state_0 & 0b10) != 0 /* is-active Integer(Object) */ && x instanceof Integer) {
                    int x1 = (int) x;
                    return CastToJavaLongNode.doLong(x1);
                }
                if ((state_0 & 0b100) != 0 /* is-active Long(Object) */ && x instanceof Long) {
                    long x2 = (long) x;
                    return CastToJavaLongNode.doLong(x2);
                }
                if ((state_0 & 0b1000) != 0 /* is-active Boolean(Object) */ && x instanceof Boolean) {
                    boolean x3 = (boolean) x;
                    return CastToJavaLongNode.doLong(x3);
                }
                // Bits 4 and 6 both mean PInt is handled; bit 4 selects the no-overflow path and
                // bit 6 selects the general toLong path.
                if (((state_0 & 0b1010000) != 0 /* is-active PInt(Object) */) && x instanceof PInt) {
                    PInt x4 = (PInt) x;
                    if ((state_0 & 0b10000) != 0 /* is-active PInt(Object) noOverflow */) {
                        try {
                            return CastUnsignedToJavaLongHashNode.toLongNoOverflow(x4);
                        } catch (OverflowException ex5) {
                            // After the first overflow the node clears bit 4 and sets bit 5, then
                            // re-specializes. executeAndSpecialize sees bit 5 and installs toLong,
                            // so this node never tries the no-overflow path again.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            state_0 = state_0_.get(inliningTarget);
                            state_0 = state_0 & 0xffffffef;
                            state_0 = state_0 | 0b100000 /* add-active PInt(Object) overflow */;
                            state_0_.set(inliningTarget, state_0);
                            return executeAndSpecialize(inliningTarget, x4);
                        }
                    } else if ((state_0 & 0b1000000) != 0 /* is-active PInt(Object) */) {
                        return CastUnsignedToJavaLongHashNode.toLong(x4);
                    }
                }
                if ((state_0 & 0b10000000) != 0 /* is-active PythonNativeObject(Object) */ && x instanceof PythonNativeObject) {
                    PythonNativeObject x6 = (PythonNativeObject) x;
                    // A null cache falls through, and eventually to executeAndSpecialize, which
                    // builds the data node.
                    NativeObjectData s5_ = nativeObject_cache.get(inliningTarget);
                    if (s5_ != null) {
                        // The data node is passed as the inlining target because it holds the
                        // GetClassNode state.
                        return CastToJavaLongNode.doNativeObject(s5_, x6, nativeObject_getClassNode_, s5_.isSubtypeNode_);
                    }
                }
                // Only reached for types with no active typed case, which fallbackGuard_ confirms.
                if ((state_0 & 0b100000000) != 0 /* is-active Object(Object) */ && fallbackGuard_(state_0, inliningTarget, x)) {
                    return CastToJavaLongNode.doUnsupported(x);
                }
            }
            // No active case accepted x, so compiled code is invalidated before the state changes.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(inliningTarget, x);
        }

        /**
         * Checks the types in the same order as execute, ORs in the matching bit, writes the state
         * back and computes the result directly. The state is re-read from the field rather than
         * taken from the caller.
         */
        private long executeAndSpecialize(Node inliningTarget, Object x) {
            int state_0 = state_0_.get(inliningTarget);
            if (x instanceof Byte) {
                byte x0 = (byte) x;
                state_0 = state_0 | 0b1 /* add-active Byte(Object) */;
                state_0_.set(inliningTarget, state_0);
                return CastToJavaLongNode.doLong(x0);
            }
            if (x instanceof Integer) {
                int x1 = (int) x;
                state_0 = state_0 | 0b10 /* add-active Integer(Object) */;
                state_0_.set(inliningTarget, state_0);
                return CastToJavaLongNode.doLong(x1);
            }
            if (x instanceof Long) {
                long x2 = (long) x;
                state_0 = state_0 | 0b100 /* add-active Long(Object) */;
                state_0_.set(inliningTarget, state_0);
                return CastToJavaLongNode.doLong(x2);
            }
            if (x instanceof Boolean) {
                boolean x3 = (boolean) x;
                state_0 = state_0 | 0b1000 /* add-active Boolean(Object) */;
                state_0_.set(inliningTarget, state_0);
                return CastToJavaLongNode.doLong(x3);
            }
            if (x instanceof PInt) {
                PInt x4 = (PInt) x;
                // The no-overflow path is chosen only if neither toLong nor the overflow flag is
                // already set. After one overflow, every later PInt takes the else branch.
                if ((state_0 & 0b1000000) == 0 /* is-not PInt(Object) */ && (state_0 & 0b100000) == 0 /* is-not PInt(Object) overflow */) {
                    state_0 = state_0 | 0b10000 /* add-active PInt(Object) noOverflow */;
                    state_0_.set(inliningTarget, state_0);
                    try {
                        return CastUnsignedToJavaLongHashNode.toLongNoOverflow(x4);
                    } catch (OverflowException ex7) {
                        CompilerDirectives.transferToInterpreterAndInvalidate();
                        state_0 = state_0_.get(inliningTarget);
                        state_0 = state_0 & 0xffffffef;
                        state_0 = state_0 | 0b100000 /* add-active PInt(Object) overflow */;
                        state_0_.set(inliningTarget, state_0);
                        return executeAndSpecialize(inliningTarget, x4);
                    }
                } else {
                    // Clearing bit 4 leaves bit 6 as the only PInt case, so execute calls toLong
                    // directly.
                    state_0 = state_0 & 0xffffffef;
                    state_0 = state_0 | 0b1000000 /* add-active PInt(Object) */;
                    state_0_.set(inliningTarget, state_0);
                    return CastUnsignedToJavaLongHashNode.toLong(x4);
                }
            }
            if (x instanceof PythonNativeObject) {
                PythonNativeObject x6 = (PythonNativeObject) x;
                // The data node is adopted under the host node and owns the IsSubtypeNode child
                // and the GetClassNode state.
                NativeObjectData s5_ = (NativeObjectData) inliningTarget.insert(new NativeObjectData());
                IsSubtypeNode isSubtypeNode_ = (IsSubtypeNode) s5_.insert(IsSubtypeNode.create());
                Objects.requireNonNull(isSubtypeNode_, "Specialization 'doNativeObject(Node, PythonNativeObject, GetClassNode, IsSubtypeNode)' cache 'isSubtypeNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s5_.isSubtypeNode_ = isSubtypeNode_;
                // The fence makes the data node's fields visible before the cache reference is
                // published, so execute never sees a partly built NativeObjectData.
                VarHandle.storeStoreFence();
                nativeObject_cache.set(inliningTarget, s5_);
                state_0 = state_0 | 0b10000000 /* add-active PythonNativeObject(Object) */;
                state_0_.set(inliningTarget, state_0);
                return CastToJavaLongNode.doNativeObject(s5_, x6, nativeObject_getClassNode_, isSubtypeNode_);
            }
            {
                // Any value that matched none of the typed checks enables the fallback bit.
                state_0 = state_0 | 0b100000000 /* add-active Object(Object) */;
                state_0_.set(inliningTarget, state_0);
                return CastToJavaLongNode.doUnsupported(x);
            }
        }

        /**
         * The instance only describes how to reach fields in the host node, so it is never adopted
         * into a tree itself.
         */
        @Override
        public boolean isAdoptable() {
            return false;
        }

    }

    /**
     * Holds the state for the native-object case in a separate node, which is allocated only when
     * a PythonNativeObject first arrives.
     */
    @GeneratedBy(CastUnsignedToJavaLongHashNode.class)
    @DenyReplace
    private static final class NativeObjectData extends Node implements DSLSupport.SpecializationDataNode {

        /**
         * The low 17 bits belong to the inlined GetClassNode, through the updater declared at the
         * top of the class.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int nativeObject_state_0_;
        /**
         * Reference slot that the inlined GetClassNode uses for its own child node.
         */
        @Node.Child @InlineSupport.UnsafeAccessedField private Node nativeObject_getClassNode__field1_;
        @Node.Child IsSubtypeNode isSubtypeNode_;

        NativeObjectData() {
        }

        @Override
        public NodeCost getCost() {
            // The node is internal bookkeeping, so it reports no cost.
            return NodeCost.NONE;
        }

        private static MethodHandles.Lookup lookup_() {
            // Gives the field updaters access to this class's private fields.
            return MethodHandles.lookup();
        }

    }

    @GeneratedBy(CastUnsignedToJavaLongHashNode.class)
    @DenyReplace
    private static final class Uncached extends CastUnsignedToJavaLongHashNode {

        /**
         * The boundary keeps this type dispatch out of compiled callers. Each call repeats the
         * type checks from the start.
         */
        @Override
        @CompilerDirectives.TruffleBoundary
        public long execute(Node inliningTarget, Object x) throws CannotCastException {
            if (x instanceof Byte) {
                byte x1 = (byte) x;
                return CastToJavaLongNode.doLong(x1);
            }
            if (x instanceof Integer) {
                int x2 = (int) x;
                return CastToJavaLongNode.doLong(x2);
            }
            if (x instanceof Long) {
                long x3 = (long) x;
                return CastToJavaLongNode.doLong(x3);
            }
            if (x instanceof Boolean) {
                boolean x4 = (boolean) x;
                return CastToJavaLongNode.doLong(x4);
            }
            if (x instanceof PInt) {
                PInt x5 = (PInt) x;
                // Without state there is nothing to remember an overflow in, so PInt always goes
                // straight to toLong.
                return CastUnsignedToJavaLongHashNode.toLong(x5);
            }
            if (x instanceof PythonNativeObject) {
                PythonNativeObject x7 = (PythonNativeObject) x;
                // The caller's inliningTarget is passed through, and GetClassNode and
                // IsSubtypeNode are used in their uncached forms.
                return CastToJavaLongNode.doNativeObject(inliningTarget, x7, GetClassNode.getUncached(), IsSubtypeNode.getUncached());
            }
            {
                return CastToJavaLongNode.doUnsupported(x);
            }
        }

        @Override
        public NodeCost getCost() {
            // Reports megamorphic because it accepts every type without specializing.
            return NodeCost.MEGAMORPHIC;
        }

        @Override
        public boolean isAdoptable() {
            return false;
        }

    }

}
