/*
 * Converts an arbitrary value to a Java long for a Truffle node, lossily. Byte, Integer, Long and
 * Boolean go to the matching CastToJavaLongNode.doLong overload. PythonNativeObject goes to
 * doNativeObject with a class lookup and a subtype check. PInt first goes through the exact
 * toLong, and after its first overflow through toLongOverflow. Anything else goes to
 * doUnsupported. Inlined keeps its enabled cases as 9 bits inside the host node: execute only
 * takes cases whose bit is set, and on a miss executeAndSpecialize sets the bit and computes the
 * result. Uncached keeps no state and tests every type on each call.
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

@GeneratedBy(CastToJavaLongLossyNode.class)
public final class CastToJavaLongLossyNodeGen {

    /*
     * State bits: 0x1 Byte, 0x2 Integer, 0x4 Long, 0x8 Boolean, 0x10 PythonNativeObject,
     * 0x20 PInt without overflow, 0x40 PInt overflowed once, 0x80 lossy PInt, 0x100 fallback.
     */
    @GeneratedBy(CastToJavaLongLossyNode.class)
    @DenyReplace
    private static final class Inlined extends CastToJavaLongLossyNode {

        /**
         * The bits listed above, stored in the host node passed as inliningTarget rather than in
         * this object.
         */
        private final InlineSupport.StateField state_0_;
        /**
         * Null until the first PythonNativeObject is seen; once set it holds the IsSubtypeNode and
         * the storage of the inlined GetClassNode.
         */
        private final InlineSupport.ReferenceField<NativeObjectData> nativeObject_cache;
        /**
         * Its state and child live in NativeObjectData, so every call must pass the
         * NativeObjectData instance as the inlining target, not the host.
         */
        private final GetClassNode nativeObject_getClassNode_;

        private Inlined(InlineSupport.InlineTarget inlineTarget) {
            super();
            assert inlineTarget.getTargetClass().isAssignableFrom(CastToJavaLongLossyNode.class);
            // Index 0 of the host's required fields, 9 bits wide, matching the first RequiredField
            // of inline().
            this.state_0_ = inlineTarget.getState(0, 9);
            this.nativeObject_cache = inlineTarget.getReference(1, NativeObjectData.class);
            // The inlined GetClassNode takes bits 0 to 16 of nativeObject_state_0_ and the child
            // field nativeObject_getClassNode__field1_, both owned by NativeObjectData.
            this.nativeObject_getClassNode_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class, NATIVE_OBJECT__CAST_TO_JAVA_LONG_LOSSY_NODE_NATIVE_OBJECT_STATE_0_UPDATER.subUpdater(0, 17), InlineSupport.ReferenceField.create(NativeObjectData.lookup_(), "nativeObject_getClassNode__field1_", Node.class)));
        }

        /**
         * Returns false when the value belongs to a type whose case is not yet enabled, so that
         * value goes through executeAndSpecialize instead of doUnsupported. For example, with only
         * 0x100 set, an Integer returns false and respecialization then enables 0x2. For PInt only
         * the lossy bit 0x80 is checked.
         */
        private boolean fallbackGuard_(int state, Node inliningTarget, Object value) {
            if ((state & 0b1) == 0 && value instanceof Byte) {
                return false;
            }
            if ((state & 0b10) == 0 && value instanceof Integer) {
                return false;
            }
            if ((state & 0b100) == 0 && value instanceof Long) {
                return false;
            }
            if ((state & 0b1000) == 0 && value instanceof Boolean) {
                return false;
            }
            if ((state & 0b10000) == 0 && value instanceof PythonNativeObject) {
                return false;
            }
            if ((state & 0b10000000) == 0 && value instanceof PInt) {
                return false;
            }
            return true;
        }

        @Override
        public long execute(Node inliningTarget, Object value) throws CannotCastException {
            int state = state_0_.get(inliningTarget);
            // The mask covers every bit except 0x40. That bit only records that an exact PInt
            // conversion overflowed and enables no branch here.
            if ((state & 0b110111111) != 0) {
                if ((state & 0b1) != 0 && value instanceof Byte) {
                    byte value0 = (byte) value;
                    return CastToJavaLongNode.doLong(value0);
                }
                if ((state & 0b10) != 0 && value instanceof Integer) {
                    int value1 = (int) value;
                    return CastToJavaLongNode.doLong(value1);
                }
                if ((state & 0b100) != 0 && value instanceof Long) {
                    long value2 = (long) value;
                    return CastToJavaLongNode.doLong(value2);
                }
                if ((state & 0b1000) != 0 && value instanceof Boolean) {
                    boolean value3 = (boolean) value;
                    return CastToJavaLongNode.doLong(value3);
                }
                if ((state & 0b10000) != 0 && value instanceof PythonNativeObject) {
                    PythonNativeObject value4 = (PythonNativeObject) value;
                    // If the cache reads null despite the bit, control falls through to
                    // respecialization rather than failing.
                    NativeObjectData s1_ = nativeObject_cache.get(inliningTarget);
                    if (s1_ != null) {
                        // s1_ is the inlining target here, so the inlined GetClassNode reads its
                        // state from s1_.
                        return CastToJavaLongNode.doNativeObject(s1_, value4, nativeObject_getClassNode_, s1_.isSubtypeNode_);
                    }
                }
                // 0b10100000 is 0x20 (exact) or 0x80 (lossy). The exact path is tried first when
                // it is enabled.
                if ((state & 0b10100000) != 0 && value instanceof PInt) {
                    PInt value6 = (PInt) value;
                    if ((state & 0b100000) != 0) {
                        try {
                            // toLong throws OverflowException when the PInt does not fit in a
                            // long.
                            return CastToJavaLongLossyNode.toLong(value6);
                        } catch (OverflowException ex) {
                            // On overflow the compiled code is invalidated and 0x20 is swapped for
                            // 0x40. The re-entry into executeAndSpecialize then sees 0x40, enables
                            // 0x80 and returns toLongOverflow, so later large PInts never retry
                            // the exact path.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            // Re-reads the field, because the local copy has been tested and may
                            // not reflect the stored value.
                            state = state_0_.get(inliningTarget);
                            state &= ~(0b100000);
                            state |= 0b1000000;
                            state_0_.set(inliningTarget, state);
                            return executeAndSpecialize(inliningTarget, value6);
                        }
                    }
                    if ((state & 0b10000000) != 0) {
                        return CastToJavaLongLossyNode.toLongOverflow(value6);
                    }
                }
                // Reached only when no enabled case matched, and only if the guard confirms the
                // value would not match a case that is still disabled.
                if ((state & 0b100000000) != 0 && fallbackGuard_(state, inliningTarget, value)) {
                    return CastToJavaLongNode.doUnsupported(value);
                }
            }
            // Any miss leaves compiled code before specializing, since the state bits are about to
            // change.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(inliningTarget, value);
        }

        /**
         * Tests the types in the same order as execute, ORs in the bit of the first match, stores
         * the state and computes the result. Bits are only added, except 0x20, which gives way to
         * the lossy path.
         */
        private long executeAndSpecialize(Node inliningTarget, Object value) {
            int state = state_0_.get(inliningTarget);
            if (value instanceof Byte) {
                byte value0 = (byte) value;
                state |= 0b1;
                state_0_.set(inliningTarget, state);
                return CastToJavaLongNode.doLong(value0);
            } else if (value instanceof Integer) {
                int value1 = (int) value;
                state |= 0b10;
                state_0_.set(inliningTarget, state);
                return CastToJavaLongNode.doLong(value1);
            } else if (value instanceof Long) {
                long value2 = (long) value;
                state |= 0b100;
                state_0_.set(inliningTarget, state);
                return CastToJavaLongNode.doLong(value2);
            } else if (value instanceof Boolean) {
                boolean value3 = (boolean) value;
                state |= 0b1000;
                state_0_.set(inliningTarget, state);
                return CastToJavaLongNode.doLong(value3);
            } else if (value instanceof PythonNativeObject) {
                PythonNativeObject value4 = (PythonNativeObject) value;
                // Inserting adopts the data node under the host, and the IsSubtypeNode is then
                // adopted under the data node.
                NativeObjectData s1_ = inliningTarget.insert(new NativeObjectData());
                IsSubtypeNode isSubtypeNode__ = (s1_.insert((IsSubtypeNode.create())));
                Objects.requireNonNull(isSubtypeNode__, "Specialization 'doNativeObject(Node, PythonNativeObject, GetClassNode, IsSubtypeNode)' cache 'isSubtypeNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s1_.isSubtypeNode_ = isSubtypeNode__;
                // Makes the writes to s1_ visible before the reference is published. A reader that
                // sees a non-null cache in execute therefore also sees isSubtypeNode_ set.
                VarHandle.storeStoreFence();
                nativeObject_cache.set(inliningTarget, s1_);
                state |= 0b10000;
                // The state bit is written after the cache, so execute never sees 0x10 set while
                // the cache is still unpublished, except through the null check there.
                state_0_.set(inliningTarget, state);
                return CastToJavaLongNode.doNativeObject(s1_, value4, nativeObject_getClassNode_, isSubtypeNode__);
            } else if (value instanceof PInt) {
                PInt value6 = (PInt) value;
                // Once any PInt has overflowed (0x40) or the lossy case is active (0x80), every
                // PInt takes toLongOverflow and 0x20 is dropped.
                if ((state & 0b10000000) != 0 || (state & 0b1000000) != 0) {
                    state &= ~(0b100000);
                    state |= 0b10000000;
                    state_0_.set(inliningTarget, state);
                    return CastToJavaLongLossyNode.toLongOverflow(value6);
                } else {
                    // The bit is set before the attempt, so an overflow in toLong can replace it
                    // with 0x40 in the catch below.
                    state |= 0b100000;
                    state_0_.set(inliningTarget, state);
                    try {
                        return CastToJavaLongLossyNode.toLong(value6);
                    } catch (OverflowException ex) {
                        CompilerDirectives.transferToInterpreterAndInvalidate();
                        state = state_0_.get(inliningTarget);
                        state &= ~(0b100000);
                        state |= 0b1000000;
                        state_0_.set(inliningTarget, state);
                        // The recursion ends after one level, because 0x40 is now set and the
                        // second call takes the lossy branch.
                        return executeAndSpecialize(inliningTarget, value6);
                    }
                }
            } else {
                // Anything that is not one of the six handled types enables the fallback.
                state |= 0b100000000;
                state_0_.set(inliningTarget, state);
                return CastToJavaLongNode.doUnsupported(value);
            }
        }

        @Override
        public boolean isAdoptable() {
            // Instances are not adopted into a tree; all mutable state lives in the host node or
            // in NativeObjectData.
            return false;
        }

    }

    /**
     * Holds the data of the native-object case, one instance per host. Its state int and child
     * field are the storage of the inlined GetClassNode, and it also holds the cached
     * IsSubtypeNode.
     */
    @GeneratedBy(CastToJavaLongLossyNode.class)
    @DenyReplace
    private static final class NativeObjectData extends Node implements DSLSupport.SpecializationDataNode {

        /**
         * GetClassNode uses 17 bits of this. Being compilation-final, compiled code treats the
         * value as a constant, and changes require invalidation.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int nativeObject_state_0_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node nativeObject_getClassNode__field1_;
        @Node.Child IsSubtypeNode isSubtypeNode_;

        NativeObjectData() {
            super();
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.NONE;
        }

        /**
         * Gives InlineSupport access to the private fields of this class when creating field
         * handles.
         */
        private static MethodHandles.Lookup lookup_() {
            return MethodHandles.lookup();
        }

    }

    /**
     * Shared, stateless variant: every call checks the types in order. A PInt always goes straight
     * to toLongOverflow and never tries the exact conversion first.
     */
    @GeneratedBy(CastToJavaLongLossyNode.class)
    @DenyReplace
    private static final class Uncached extends CastToJavaLongLossyNode {

        Uncached() {
            super();
        }

        @Override
        @com.oracle.truffle.api.CompilerDirectives.TruffleBoundary
        public long execute(Node inliningTarget, Object value) throws CannotCastException {
            if (value instanceof Byte) {
                byte value0 = (byte) value;
                return CastToJavaLongNode.doLong(value0);
            }
            if (value instanceof Integer) {
                int value1 = (int) value;
                return CastToJavaLongNode.doLong(value1);
            }
            if (value instanceof Long) {
                long value2 = (long) value;
                return CastToJavaLongNode.doLong(value2);
            }
            if (value instanceof Boolean) {
                boolean value3 = (boolean) value;
                return CastToJavaLongNode.doLong(value3);
            }
            if (value instanceof PythonNativeObject) {
                PythonNativeObject value4 = (PythonNativeObject) value;
                // Uses the uncached GetClassNode and IsSubtypeNode and passes the caller's
                // inliningTarget through unchanged.
                return CastToJavaLongNode.doNativeObject(inliningTarget, value4, GetClassNode.getUncached(), IsSubtypeNode.getUncached());
            }
            if (value instanceof PInt) {
                PInt value6 = (PInt) value;
                return CastToJavaLongLossyNode.toLongOverflow(value6);
            }
            return CastToJavaLongNode.doUnsupported(value);
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.MEGAMORPHIC;
        }

        @Override
        public boolean isAdoptable() {
            return false;
        }

    }

    /**
     * Created once and shared by every Inlined instance. Each instance selects its own
     * NativeObjectData object at call time.
     */
    private static final InlineSupport.StateField NATIVE_OBJECT__CAST_TO_JAVA_LONG_LOSSY_NODE_NATIVE_OBJECT_STATE_0_UPDATER = InlineSupport.StateField.create(NativeObjectData.lookup_(), "nativeObject_state_0_");

    /**
     * The host must provide a 9-bit state field (index 0) and a Node reference field (index 1), in
     * the same order the Inlined constructor reads them.
     */
    @NeverDefault
    public static CastToJavaLongLossyNode inline(@InlineSupport.RequiredField(bits = 9, value = InlineSupport.StateField.class) @InlineSupport.RequiredField(value = InlineSupport.ReferenceField.class, type = Node.class) InlineSupport.InlineTarget target) {
        return new Inlined(target);
    }

    @NeverDefault
    public static CastToJavaLongLossyNode getUncached() {
        return UNCACHED;
    }

    /**
     * Single instance returned by getUncached; it is safe to share because Uncached has no fields.
     */
    private static final Uncached UNCACHED = new Uncached();

}
