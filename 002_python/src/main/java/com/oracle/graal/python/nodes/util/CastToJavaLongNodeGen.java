/*
 * Converts a value to a Java long with the same cases as the lossy variant, but without any PInt
 * case: a PInt falls through to doUnsupported. Inlined keeps six case bits in the host node (0x1
 * Byte to 0x20 fallback). execute runs only the enabled cases, and any miss invalidates compiled
 * code and calls executeAndSpecialize, which enables the matching bit. The native-object case
 * lazily creates a NativeObjectData holding an inlined GetClassNode and a cached IsSubtypeNode. No
 * uncached variant is provided here.
 */
package com.oracle.graal.python.nodes.util;

import com.oracle.graal.python.builtins.objects.cext.PythonNativeObject;
import com.oracle.graal.python.nodes.classes.IsSubtypeNode;
import com.oracle.graal.python.nodes.object.GetClassNode;
import com.oracle.graal.python.nodes.object.GetClassNodeGen;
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

@GeneratedBy(CastToJavaLongNode.class)
final class CastToJavaLongNodeGen {

    /*
     * State bits: 0x1 Byte, 0x2 Integer, 0x4 Long, 0x8 Boolean, 0x10 PythonNativeObject, 0x20 fallback.
     */
    @GeneratedBy(CastToJavaLongNode.class)
    @DenyReplace
    private static final class Inlined extends CastToJavaLongNode {

        /**
         * Host-owned bits; index 0, 6 bits wide, as required by inline().
         */
        private final InlineSupport.StateField state_0_;
        /**
         * Null until a PythonNativeObject has been specialized; published before bit 0x10 is set.
         */
        private final InlineSupport.ReferenceField<NativeObjectData> nativeObject_cache;
        private final GetClassNode nativeObject_getClassNode_;

        private Inlined(InlineSupport.InlineTarget inlineTarget) {
            super();
            assert inlineTarget.getTargetClass().isAssignableFrom(CastToJavaLongNode.class);
            this.state_0_ = inlineTarget.getState(0, 6);
            this.nativeObject_cache = inlineTarget.getReference(1, NativeObjectData.class);
            // GetClassNode's state sits in bits 0 to 16 of NativeObjectData's own int, so the
            // NativeObjectData instance must be its inlining target.
            this.nativeObject_getClassNode_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class, NATIVE_OBJECT__CAST_TO_JAVA_LONG_NODE_NATIVE_OBJECT_STATE_0_UPDATER.subUpdater(0, 17), InlineSupport.ReferenceField.create(NativeObjectData.lookup_(), "nativeObject_getClassNode__field1_", Node.class)));
        }

        /**
         * Keeps a value whose type still has a disabled case away from doUnsupported. For example,
         * with only 0x20 set, a Long returns false so that 0x4 can be enabled.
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
            return true;
        }

        @Override
        public long execute(Node inliningTarget, Object value) throws CannotCastException {
            int state = state_0_.get(inliningTarget);
            // Every bit here enables a branch, so any nonzero state is enough to try the fast
            // path.
            if (state != 0) {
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
                    // A null cache falls through to respecialization instead of dereferencing it.
                    NativeObjectData s1_ = nativeObject_cache.get(inliningTarget);
                    if (s1_ != null) {
                        // s1_ is passed as the inlining target so the inlined GetClassNode finds
                        // its state in it.
                        return CastToJavaLongNode.doNativeObject(s1_, value4, nativeObject_getClassNode_, s1_.isSubtypeNode_);
                    }
                }
                // Runs only after every enabled case has missed and the guard rules out a disabled
                // case.
                if ((state & 0b100000) != 0 && fallbackGuard_(state, inliningTarget, value)) {
                    return CastToJavaLongNode.doUnsupported(value);
                }
            }
            // A miss means the state will change, so compiled code is invalidated first.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(inliningTarget, value);
        }

        /**
         * Checks the types in the order execute does, enables the bit of the first match, stores
         * the state and computes the result. Bits are never cleared.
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
                // The data node is adopted under the host, and the IsSubtypeNode under the data
                // node.
                NativeObjectData s1_ = inliningTarget.insert(new NativeObjectData());
                IsSubtypeNode isSubtypeNode__ = (s1_.insert((IsSubtypeNode.create())));
                Objects.requireNonNull(isSubtypeNode__, "Specialization 'doNativeObject(Node, PythonNativeObject, GetClassNode, IsSubtypeNode)' cache 'isSubtypeNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s1_.isSubtypeNode_ = isSubtypeNode__;
                // Orders the isSubtypeNode_ write before publishing the cache, so a reader that
                // sees the reference sees a complete object.
                VarHandle.storeStoreFence();
                nativeObject_cache.set(inliningTarget, s1_);
                state |= 0b10000;
                state_0_.set(inliningTarget, state);
                return CastToJavaLongNode.doNativeObject(s1_, value4, nativeObject_getClassNode_, isSubtypeNode__);
            } else {
                // Any other type, including PInt, enables the fallback.
                state |= 0b100000;
                state_0_.set(inliningTarget, state);
                return CastToJavaLongNode.doUnsupported(value);
            }
        }

        @Override
        public boolean isAdoptable() {
            // The inlined node is never adopted; its state lives in the host and in
            // NativeObjectData.
            return false;
        }

    }

    /**
     * Per-host data of the native-object case: the state int and child that back the inlined
     * GetClassNode, plus the cached IsSubtypeNode.
     */
    @GeneratedBy(CastToJavaLongNode.class)
    @DenyReplace
    private static final class NativeObjectData extends Node implements DSLSupport.SpecializationDataNode {

        /**
         * 17 bits of this are used by GetClassNode. It is compilation-final, so changing it
         * requires invalidation.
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
         * Lets InlineSupport build handles to the private fields of this class.
         */
        private static MethodHandles.Lookup lookup_() {
            return MethodHandles.lookup();
        }

    }

    /**
     * One updater shared by all Inlined instances; the target object is chosen per call.
     */
    private static final InlineSupport.StateField NATIVE_OBJECT__CAST_TO_JAVA_LONG_NODE_NATIVE_OBJECT_STATE_0_UPDATER = InlineSupport.StateField.create(NativeObjectData.lookup_(), "nativeObject_state_0_");

    /**
     * The host supplies a 6-bit state field and a Node reference, in the order the constructor
     * reads them.
     */
    @NeverDefault
    public static CastToJavaLongNode inline(@InlineSupport.RequiredField(bits = 6, value = InlineSupport.StateField.class) @InlineSupport.RequiredField(value = InlineSupport.ReferenceField.class, type = Node.class) InlineSupport.InlineTarget target) {
        return new Inlined(target);
    }

}
