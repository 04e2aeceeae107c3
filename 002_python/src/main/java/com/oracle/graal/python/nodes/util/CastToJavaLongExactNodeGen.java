/*
 * Converts a value to a Java long, with separate cases for Byte, Integer, Long, Boolean,
 * PythonNativeObject and PInt, and doUnsupported for anything else. The Inlined form keeps 10
 * state bits and two Node references in the host. Its execute method runs the active cases by
 * those bits; on a miss, executeAndSpecialize sets the flag for the value's kind and converts. A
 * PInt first goes through toLongNoOverflow, and after an OverflowException the node switches
 * permanently to toLong, which receives a lazily created raise node. Native objects use a
 * NativeObjectData child that holds the class and subtype nodes, and Uncached runs the same checks
 * with no state.
 */
package com.oracle.graal.python.nodes.util;

import com.oracle.graal.python.builtins.objects.cext.PythonNativeObject;
import com.oracle.graal.python.builtins.objects.ints.PInt;
import com.oracle.graal.python.nodes.PRaiseNode;
import com.oracle.graal.python.nodes.PRaiseNodeGen;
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

@GeneratedBy(CastToJavaLongExactNode.class)
public final class CastToJavaLongExactNodeGen {
    /**
     * StateField over NativeObjectData.nativeObject_state_0_, reached through that class's own
     * lookup(); the inlined GetClassNode keeps its state bits in this field instead of in the
     * host.
     */
    private static final InlineSupport.StateField NATIVE_OBJECT_STATE_UPDATER = InlineSupport.StateField.create(NativeObjectData.lookup(), "nativeObject_state_0_");
    private static final CastToJavaLongExactNodeGen.Uncached UNCACHED = new CastToJavaLongExactNodeGen.Uncached();

    @NeverDefault
    public static CastToJavaLongExactNode getUncached() {
        return UNCACHED;
    }

    /**
     * The target must provide 10 state bits and two Node references: one for the NativeObjectData
     * cache and one for the raise node.
     */
    @NeverDefault
    public static CastToJavaLongExactNode inline(@InlineSupport.RequiredFields({@InlineSupport.RequiredField(bits = 10, value = InlineSupport.StateField.class), @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class), @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class)}) InlineSupport.InlineTarget target) {
        return new CastToJavaLongExactNodeGen.Inlined(target);
    }

    @GeneratedBy(CastToJavaLongExactNode.class)
    @DenyReplace
    private static final class Inlined extends CastToJavaLongExactNode {
        private final InlineSupport.StateField state;
        /**
         * Holds the cache node created the first time a PythonNativeObject is specialized; it
         * reads as null before that.
         */
        private final InlineSupport.ReferenceField<CastToJavaLongExactNodeGen.NativeObjectData> nativeObjectCache;
        private final InlineSupport.ReferenceField<Node> toLongRaiseNodeField;
        /**
         * Its state and child live in a NativeObjectData instance, so it must be run with that
         * instance as its node.
         */
        private final GetClassNode nativeObjectGetClassNode;
        /**
         * Lazy raise node whose single state bit is bit 9 of this node's state and whose node is
         * stored in toLongRaiseNodeField.
         */
        private final PRaiseNode.Lazy toLongRaiseNode;

        private Inlined(InlineSupport.InlineTarget target) {
            assert target.getTargetClass().isAssignableFrom(CastToJavaLongExactNode.class);
            // Bits 0 to 8 are case flags, with 0x40 used only as an overflow marker; bit 9 belongs
            // to toLongRaiseNode.
            this.state = target.getState(0, 10);
            this.nativeObjectCache = target.getReference(1, CastToJavaLongExactNodeGen.NativeObjectData.class);
            this.toLongRaiseNodeField = target.getReference(2, Node.class);
            // The GetClassNode takes its 17 state bits and its child reference from
            // NativeObjectData fields rather than from the host target.
            this.nativeObjectGetClassNode = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class, CastToJavaLongExactNodeGen.NATIVE_OBJECT_STATE_UPDATER.subUpdater(0, 17), InlineSupport.ReferenceField.create(CastToJavaLongExactNodeGen.NativeObjectData.lookup(), "nativeObject_getClassNode__field1_", Node.class)));
            this.toLongRaiseNode = PRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(PRaiseNode.Lazy.class, state.subUpdater(9, 1), toLongRaiseNodeField));
        }


        @Override
        public long execute(Node node, Object value) throws CannotCastException {
            int state_0 = this.state.get(node);
            // 0x1bf is every case flag except the 0x40 marker and the raise node's bit 9; if none
            // is set, the value goes straight to specialization.
            if ((state_0 & 0x000001bf) != 0) {
                // Each boxed primitive kind has its own flag, so state 0x03 accepts a Byte or an
                // Integer but sends a Long to specialization.
                if ((state_0 & 0x00000001) != 0 && value instanceof Byte) {
                    byte value_ = (byte) value;
                    {
                        return CastToJavaLongNode.doLong(value_);
                    }
                }
                if ((state_0 & 0x00000002) != 0 && value instanceof Integer) {
                    int value_ = (int) value;
                    {
                        return CastToJavaLongNode.doLong(value_);
                    }
                }
                if ((state_0 & 0x00000004) != 0 && value instanceof Long) {
                    long value_ = (long) value;
                    {
                        return CastToJavaLongNode.doLong(value_);
                    }
                }
                if ((state_0 & 0x00000008) != 0 && value instanceof Boolean) {
                    boolean value_ = (boolean) value;
                    {
                        return CastToJavaLongNode.doLong(value_);
                    }
                }
                if ((state_0 & 0x00000010) != 0 && value instanceof PythonNativeObject) {
                    PythonNativeObject value_ = (PythonNativeObject) value;
                    // The cache is checked for null as well as the flag; s1_ rather than node is
                    // passed, so the inlined GetClassNode finds its fields in the cache node.
                    CastToJavaLongExactNodeGen.NativeObjectData s1_ = this.nativeObjectCache.get(node);
                    if (s1_ != null) {
                        return CastToJavaLongNode.doNativeObject(s1_, value_, this.nativeObjectGetClassNode, s1_.isSubtypeNode);
                    }
                }
                // 0xa0 lets a PInt in when either the no-overflow case 0x20 or the toLong case
                // 0x80 is active.
                if ((state_0 & 0x000000a0) != 0 && value instanceof PInt) {
                    PInt value_ = (PInt) value;
                    if ((state_0 & 0x00000020) != 0) {
                        try {
                            long result = CastToJavaLongExactNode.toLongNoOverflow(value_);
                            return result;
                        } catch (OverflowException overflow) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            state_0 = this.state.get(node);
                            state_0 = state_0 & 0xffffffdf;
                            state_0 = state_0 | 0x00000040;
                            this.state.set(node, state_0);
                            return executeAndSpecialize(node, value_);
                        }
                    }
                    if ((state_0 & 0x00000080) != 0) {
                        // When assertions are on, checks that this node owns the state and
                        // reference field that the raise node uses.
                        assert InlineSupport.validate(node, this.state, toLongRaiseNodeField);
                        return CastToJavaLongExactNode.toLong(node, value_, this.toLongRaiseNode);
                    }
                }
                // The fallback runs only when fallbackGuard_ finds no case that could still take
                // the value.
                if ((state_0 & 0x00000100) != 0 && fallbackGuard_(state_0, node, value)) {
                    {
                        return CastToJavaLongNode.doUnsupported(value);
                    }
                }
            }
            // No active case matched, so compiled code is left before the state changes.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(node, value);
        }

        @SuppressWarnings("static-method")
        private long executeAndSpecialize(Node node, Object value) {
            // Tests kinds in the same order as execute; each branch ORs in its flag, stores it and
            // converts, so flags only accumulate, except that 0x20 is dropped once 0x80 takes
            // over.
            int state_0 = this.state.get(node);
            if (value instanceof Byte) {
                byte value_ = (byte) value;
                {
                    state_0 = state_0 | 0x00000001;
                    this.state.set(node, state_0);
                    return CastToJavaLongNode.doLong(value_);
                }
            }
            if (value instanceof Integer) {
                int value_ = (int) value;
                {
                    state_0 = state_0 | 0x00000002;
                    this.state.set(node, state_0);
                    return CastToJavaLongNode.doLong(value_);
                }
            }
            if (value instanceof Long) {
                long value_ = (long) value;
                {
                    state_0 = state_0 | 0x00000004;
                    this.state.set(node, state_0);
                    return CastToJavaLongNode.doLong(value_);
                }
            }
            if (value instanceof Boolean) {
                boolean value_ = (boolean) value;
                {
                    state_0 = state_0 | 0x00000008;
                    this.state.set(node, state_0);
                    return CastToJavaLongNode.doLong(value_);
                }
            }
            {
                Object value_ = (value);
                {
                    if (value_ instanceof PythonNativeObject) {
                        PythonNativeObject value__ = (PythonNativeObject) value_;
                        // The new cache is inserted under the host node and its IsSubtypeNode
                        // under the cache, so both are adopted before they are used; each pass
                        // through here builds a new cache.
                        CastToJavaLongExactNodeGen.NativeObjectData s1_ = node.insert(new CastToJavaLongExactNodeGen.NativeObjectData());
                        IsSubtypeNode isSubtypeNode__ = s1_.insert((IsSubtypeNode.create()));
                        // create() must not yield null; a null fails here with this message
                        // instead of failing later on first use.
                        Objects.requireNonNull(isSubtypeNode__, "Specialization 'doNativeObject(Node, PythonNativeObject, GetClassNode, IsSubtypeNode)' cache 'isSubtypeNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        s1_.isSubtypeNode = isSubtypeNode__;
                        // publish the fully initialized cache only after the fence
                        VarHandle.storeStoreFence();
                        this.nativeObjectCache.set(node, s1_);
                        {
                            // The flag is set after the cache is published, and execute still
                            // checks the cache for null before using it.
                            state_0 = state_0 | 0x00000010;
                            this.state.set(node, state_0);
                            return CastToJavaLongNode.doNativeObject(s1_, value__, this.nativeObjectGetClassNode, isSubtypeNode__);
                        }
                    }
                    if (value_ instanceof PInt) {
                        PInt value__ = (PInt) value_;
                        // toLongNoOverflow is tried only while neither 0x80 nor the marker 0x40 is
                        // set, so after one overflow every PInt takes the else branch.
                        if ((state_0 & 0x00000080) == 0 && (state_0 & 0x00000040) == 0) {
                            state_0 = state_0 | 0x00000020;
                            this.state.set(node, state_0);
                            try {
                                long result = CastToJavaLongExactNode.toLongNoOverflow(value__);
                                return result;
                            } catch (OverflowException overflow) {
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                state_0 = this.state.get(node);
                                state_0 = state_0 & 0xffffffdf;
                                state_0 = state_0 | 0x00000040;
                                this.state.set(node, state_0);
                                // The recursive call sees 0x40 and ends in the toLong branch, so
                                // it goes only one level deep.
                                return executeAndSpecialize(node, value__);
                            }
                        } else {
                            // 0x20 is cleared so that execute no longer tries toLongNoOverflow
                            // once toLong is active.
                            state_0 = state_0 & 0xffffffdf;
                            state_0 = state_0 | 0x00000080;
                            this.state.set(node, state_0);
                            assert InlineSupport.validate(node, this.state, toLongRaiseNodeField);
                            return CastToJavaLongExactNode.toLong(node, value__, this.toLongRaiseNode);
                        }
                    }
                    {
                        // Any kind none of the above cases took enables the fallback flag 0x100.
                        state_0 = state_0 | 0x00000100;
                        this.state.set(node, state_0);
                        return CastToJavaLongNode.doUnsupported(value_);
                    }
                }
            }
        }

        @Override
        public boolean isAdoptable() {
            // State lives in the host node, so this object is never inserted as a child.
            return false;
        }

    }
    /**
     * Holder node for the native-object case: it carries the inlined GetClassNode's state and
     * child reference plus the IsSubtypeNode, so the host needs only one reference for all of
     * them.
     */
    @GeneratedBy(CastToJavaLongExactNode.class)
    @DenyReplace
    private static final class NativeObjectData extends Node implements DSLSupport.SpecializationDataNode {

        /**
         * Written through NATIVE_OBJECT_STATE_UPDATER; CompilationFinal lets compiled code treat
         * the value as constant until the code is invalidated.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int nativeObject_state_0_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node nativeObject_getClassNode__field1_;
        @Node.Child IsSubtypeNode isSubtypeNode;

        NativeObjectData() {
        }

        @Override
        public NodeCost getCost() {
            // The node only holds data, so it reports no cost of its own.
            return NodeCost.NONE;
        }

        /**
         * Gives InlineSupport access by name to this class's private fields.
         */
        private static MethodHandles.Lookup lookup() {
            return MethodHandles.lookup();
        }

    }
    @GeneratedBy(CastToJavaLongExactNode.class)
    @DenyReplace
    private static final class Uncached extends CastToJavaLongExactNode {

        @Override
        @CompilerDirectives.TruffleBoundary
        public long execute(Node node, Object value) throws CannotCastException {
                // Same order as the specializing path but without state or cache; the order
                // decides which case a value takes.
                if (value instanceof Byte) {
                    byte value_ = (byte) value;
                    {
                        return CastToJavaLongNode.doLong(value_);
                    }
                }
                if (value instanceof Integer) {
                    int value_ = (int) value;
                    {
                        return CastToJavaLongNode.doLong(value_);
                    }
                }
                if (value instanceof Long) {
                    long value_ = (long) value;
                    {
                        return CastToJavaLongNode.doLong(value_);
                    }
                }
                if (value instanceof Boolean) {
                    boolean value_ = (boolean) value;
                    {
                        return CastToJavaLongNode.doLong(value_);
                    }
                }
                if (value instanceof PythonNativeObject) {
                    PythonNativeObject value_ = (PythonNativeObject) value;
                    // The uncached class and subtype nodes are used, and the caller's node is
                    // passed directly because there is no cache node.
                    return CastToJavaLongNode.doNativeObject(node, value_, GetClassNode.getUncached(), IsSubtypeNode.getUncached());
                }
                if (value instanceof PInt) {
                    PInt value_ = (PInt) value;
                    // A PInt goes straight to toLong with the uncached lazy raise node;
                    // toLongNoOverflow is never tried here.
                    return CastToJavaLongExactNode.toLong(node, value_, PRaiseNode.Lazy.getUncached());
                }
                {
                    return CastToJavaLongNode.doUnsupported(value);
                }
        }

        @Override
        public NodeCost getCost() {
            // Reports megamorphic, since this one instance handles every kind without
            // specializing.
            return NodeCost.MEGAMORPHIC;
        }

        @Override
        public boolean isAdoptable() {
            // The shared instance is never inserted into a tree.
            return false;
        }
    }

    /**
     * Returns false whenever the value's kind has a case that is not yet active, so such a value
     * goes back to executeAndSpecialize instead of doUnsupported.
     */
    private static boolean fallbackGuard_(int state_0, Node node, Object value) {
        if ((state_0 & 0x00000001) == 0 && value instanceof Byte) {
            return false;
        }
        if ((state_0 & 0x00000002) == 0 && value instanceof Integer) {
            return false;
        }
        if ((state_0 & 0x00000004) == 0 && value instanceof Long) {
            return false;
        }
        if ((state_0 & 0x00000008) == 0 && value instanceof Boolean) {
            return false;
        }
        if ((state_0 & 0x00000010) == 0 && value instanceof PythonNativeObject) {
            return false;
        }
        // For a PInt only 0x80 counts: while only 0x20 is active, a PInt is still kept away from
        // the fallback.
        if ((state_0 & 0x00000080) == 0 && value instanceof PInt) {
            return false;
        }
        return true;
    }

}
