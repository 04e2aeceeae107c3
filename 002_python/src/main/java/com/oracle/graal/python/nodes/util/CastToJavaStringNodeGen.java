/*
 * Converts a value to a java.lang.String by choosing among five cases: a TruffleString, a
 * materialized PString, a PString not yet materialized, a PythonNativeObject, or any other value
 * that is neither a string nor a native object, which goes to doUnsupported. The cached node's
 * execute runs the first active case whose guard holds; when none holds it drops to the
 * interpreter, where executeAndSpecialize creates the needed child nodes, marks the case active
 * and runs it. Two ToJavaStringNode children are each shared by two cases, and the native-object
 * caches live in a separate NativeObjectData child. create() gives a fresh specializing node and
 * getUncached() gives one shared stateless instance.
 */
package com.oracle.graal.python.nodes.util;

import com.oracle.graal.python.builtins.objects.cext.PythonNativeObject;
import com.oracle.graal.python.builtins.objects.str.PString;
import com.oracle.graal.python.builtins.objects.str.StringNodes;
import com.oracle.graal.python.builtins.objects.str.StringNodesFactory;
import com.oracle.graal.python.nodes.PGuards;
import com.oracle.graal.python.nodes.classes.IsSubtypeNode;
import com.oracle.graal.python.nodes.object.GetClassNode;
import com.oracle.graal.python.nodes.object.GetClassNodeGen;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.strings.TruffleString;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

@GeneratedBy(CastToJavaStringNode.class)
public final class CastToJavaStringNodeGen extends CastToJavaStringNode {

    /**
     * Bits 0 to 4 of state_0_ mark the active cases in the order doString, doPStringMaterialized,
     * doPStringGeneric, doNativeObject, doUnsupported; bits 5 to 7 are handed to the inlined
     * materialize node below.
     */
    private static final InlineSupport.StateField STATE_0_CastToJavaStringNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
    /**
     * Updater over NativeObjectData's own state int, so the inlined GetClassNode keeps its state
     * in the native cache node rather than in this node.
     */
    private static final InlineSupport.StateField NATIVE_OBJECT__CAST_TO_JAVA_STRING_NODE_NATIVE_OBJECT_STATE_0_UPDATER = InlineSupport.StateField.create(
                    com.oracle.graal.python.nodes.util.CastToJavaStringNodeGen.NativeObjectData.lookup_(), "nativeObject_state_0_");
    /**
     * StringMaterializeNode inlined into this node: its state takes 3 bits starting at bit 5 of
     * state_0_ and its children live in the two pStringGeneric fields, so it must be called with
     * this node as the inlining target.
     */
    private static final StringNodes.StringMaterializeNode INLINED_P_STRING_GENERIC_MATERIALIZE_NODE_ = StringNodesFactory.StringMaterializeNodeGen.inline(
                    InlineSupport.InlineTarget.create(StringNodes.StringMaterializeNode.class,
                                    STATE_0_CastToJavaStringNode_UPDATER.subUpdater(5, 3),
                                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "pStringGeneric_materializeNode__field1_", Node.class),
                                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "pStringGeneric_materializeNode__field2_", Node.class)));
    /**
     * GetClassNode inlined into NativeObjectData through 17 bits of nativeObject_state_0_ and one
     * reference field, so its inlining target must be the NativeObjectData instance.
     */
    private static final GetClassNode INLINED_NATIVE_OBJECT_GET_CLASS_NODE_ = GetClassNodeGen.inline(
                    InlineSupport.InlineTarget.create(GetClassNode.class,
                                    NATIVE_OBJECT__CAST_TO_JAVA_STRING_NODE_NATIVE_OBJECT_STATE_0_UPDATER.subUpdater(0, 17),
                                    InlineSupport.ReferenceField.create(com.oracle.graal.python.nodes.util.CastToJavaStringNodeGen.NativeObjectData.lookup_(), "nativeObject_getClassNode__field1_", Node.class)));
    private static final CastToJavaStringNodeGen.Uncached UNCACHED = new CastToJavaStringNodeGen.Uncached();

    /**
     * Written only in executeAndSpecialize and marked CompilationFinal, so compiled code treats
     * the active-case bits as constants and must be invalidated before they change.
     */
    @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
    /**
     * Shared by doString and doPStringMaterialized; whichever of the two is specialized first
     * creates it.
     */
    @Node.Child private TruffleString.ToJavaStringNode toJavaStringNode;
    /**
     * Shared by doPStringGeneric and doNativeObject; if a native object is seen first, the node is
     * adopted by NativeObjectData rather than by this node.
     */
    @Node.Child private TruffleString.ToJavaStringNode toJavaString;
    @Node.Child @InlineSupport.UnsafeAccessedField private Node pStringGeneric_materializeNode__field1_;
    @Node.Child @InlineSupport.UnsafeAccessedField private Node pStringGeneric_materializeNode__field2_;
    /**
     * Published only after all its fields are filled, so a non-null value means every
     * native-object cache is ready.
     */
    @Node.Child private com.oracle.graal.python.nodes.util.CastToJavaStringNodeGen.NativeObjectData nativeObject_cache;

    private CastToJavaStringNodeGen() {
    }

    /**
     * Fast path: active cases are tried in bit order, each with its type guard, and a case whose
     * shared child is still null is skipped rather than failing.
     */
    @Override
    public String execute(Object value) throws CannotCastException {
        int state_0 = this.state_0_;
        if ((state_0 & 0b11111) != 0 /* is-active */) {
            if ((state_0 & 0b1) != 0 /* is-active doString(TruffleString, ToJavaStringNode) */ && value instanceof TruffleString) {
                TruffleString str = (TruffleString) value;
                TruffleString.ToJavaStringNode toJavaStringNode_ = this.toJavaStringNode;
                if (toJavaStringNode_ != null) {
                    return doString(str, toJavaStringNode_);
                }
            }
            // One instanceof check serves both PString cases; isMaterialized then picks between
            // them, so a PString matching no active branch falls through to respecialization.
            if ((state_0 & 0b110) != 0 /* is-active doPStringMaterialized(PString, ToJavaStringNode) || doPStringGeneric(PString, Node, StringMaterializeNode, ToJavaStringNode) */ && value instanceof PString) {
                PString pstr = (PString) value;
                if ((state_0 & 0b10) != 0 /* is-active doPStringMaterialized(PString, ToJavaStringNode) */) {
                    TruffleString.ToJavaStringNode toJavaStringNode_1 = this.toJavaStringNode;
                    if (toJavaStringNode_1 != null) {
                        if (pstr.isMaterialized()) {
                            return doPStringMaterialized(pstr, toJavaStringNode_1);
                        }
                    }
                }
                if ((state_0 & 0b100) != 0 /* is-active doPStringGeneric(PString, Node, StringMaterializeNode, ToJavaStringNode) */) {
                    TruffleString.ToJavaStringNode toJavaString_ = this.toJavaString;
                    if (toJavaString_ != null) {
                        if (!pstr.isMaterialized()) {
                            Node inliningTarget = this;
                            return doPStringGeneric(pstr, inliningTarget, INLINED_P_STRING_GENERIC_MATERIALIZE_NODE_, toJavaString_);
                        }
                    }
                }
            }
            // GetClassNode's state lives in the cache, so the cache, not this node, is passed as
            // the inlining target.
            if ((state_0 & 0b1000) != 0 /* is-active doNativeObject(PythonNativeObject, Node, GetClassNode, IsSubtypeNode, ToJavaStringNode, ReadNativeStringNode) */ && value instanceof PythonNativeObject) {
                PythonNativeObject nativeObj = (PythonNativeObject) value;
                com.oracle.graal.python.nodes.util.CastToJavaStringNodeGen.NativeObjectData cache = this.nativeObject_cache;
                if (cache != null) {
                    TruffleString.ToJavaStringNode toJavaString_1 = this.toJavaString;
                    if (toJavaString_1 != null) {
                        Node inliningTarget = cache;
                        return doNativeObject(nativeObj, inliningTarget, INLINED_NATIVE_OBJECT_GET_CLASS_NODE_, cache.isSubtypeNode_, toJavaString_1, cache.read_);
                    }
                }
            }
            // Strings and native objects are excluded so that a value of an unseen string or
            // native type is specialized into its own case instead of going to doUnsupported.
            if ((state_0 & 0b10000) != 0 /* is-active doUnsupported(Object) */&& !(PGuards.isString(value)) && !(PGuards.isNativeObject(value))) {
                return doUnsupported(value);
            }
        }
        // No active case matched: compiled code is dropped so the state change made below takes
        // effect when the node is compiled again.
        CompilerDirectives.transferToInterpreterAndInvalidate();
        return executeAndSpecialize(value);
    }

    /**
     * Picks the first case whose guard holds, creates missing child nodes, adds that case's bit
     * and runs it; bits are only ever added, so a TruffleString followed by a materialized PString
     * leaves bits 0 to 4 at 0b00011.
     */
    private String executeAndSpecialize(Object value) {
        int state_0 = this.state_0_;
        if (value instanceof TruffleString) {
            TruffleString str = (TruffleString) value;
            TruffleString.ToJavaStringNode toJavaStringNode_shared = this.toJavaStringNode;
            TruffleString.ToJavaStringNode toJavaStringNode_;
            if (toJavaStringNode_shared != null) {
                toJavaStringNode_ = toJavaStringNode_shared;
            } else {
                // insert adopts the new node as a child of this node before it is stored.
                toJavaStringNode_ = this.insert(TruffleString.ToJavaStringNode.create());
                // A null from create could not be told apart from the uninitialized field, so it
                // is rejected.
                if (toJavaStringNode_ == null) {
                    throw new IllegalStateException("Specialization 'doString(TruffleString, ToJavaStringNode)' contains a shared cache with name 'toJavaStringNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                }
            }
            // Written only while still null, so a node already shared with the other case is kept;
            // the fence makes the node's construction visible to other threads before the field
            // that publishes it.
            if (this.toJavaStringNode == null) {
                VarHandle.storeStoreFence();
                this.toJavaStringNode = toJavaStringNode_;
            }
            state_0 = state_0 | 0b1 /* add-active doString(TruffleString, ToJavaStringNode) */;
            this.state_0_ = state_0;
            return doString(str, toJavaStringNode_);
        } else if (value instanceof PString) {
            PString pstr = (PString) value;
            // The isMaterialized result at this call decides which of the two PString caches is
            // used.
            if (pstr.isMaterialized()) {
                TruffleString.ToJavaStringNode toJavaStringNode_1_shared = this.toJavaStringNode;
                TruffleString.ToJavaStringNode toJavaStringNode_1;
                if (toJavaStringNode_1_shared != null) {
                    toJavaStringNode_1 = toJavaStringNode_1_shared;
                } else {
                    toJavaStringNode_1 = this.insert(TruffleString.ToJavaStringNode.create());
                    if (toJavaStringNode_1 == null) {
                        throw new IllegalStateException("Specialization 'doPStringMaterialized(PString, ToJavaStringNode)' contains a shared cache with name 'toJavaStringNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (this.toJavaStringNode == null) {
                    VarHandle.storeStoreFence();
                    this.toJavaStringNode = toJavaStringNode_1;
                }
                state_0 = state_0 | 0b10 /* add-active doPStringMaterialized(PString, ToJavaStringNode) */;
                this.state_0_ = state_0;
                return doPStringMaterialized(pstr, toJavaStringNode_1);
            } else if (!pstr.isMaterialized()) {
                // The inlined materialize node keeps its state and children in this node, so this
                // is the inlining target.
                Node inliningTarget = this;
                TruffleString.ToJavaStringNode toJavaString_shared = this.toJavaString;
                TruffleString.ToJavaStringNode toJavaString_;
                if (toJavaString_shared != null) {
                    toJavaString_ = toJavaString_shared;
                } else {
                    toJavaString_ = this.insert(TruffleString.ToJavaStringNode.create());
                    if (toJavaString_ == null) {
                        throw new IllegalStateException("Specialization 'doPStringGeneric(PString, Node, StringMaterializeNode, ToJavaStringNode)' contains a shared cache with name 'toJavaString' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (this.toJavaString == null) {
                    VarHandle.storeStoreFence();
                    this.toJavaString = toJavaString_;
                }
                state_0 = state_0 | 0b100 /* add-active doPStringGeneric(PString, Node, StringMaterializeNode, ToJavaStringNode) */;
                this.state_0_ = state_0;
                return doPStringGeneric(pstr, inliningTarget, INLINED_P_STRING_GENERIC_MATERIALIZE_NODE_, toJavaString_);
            }
        }
        Node nativeInliningTarget;
        if (value instanceof PythonNativeObject) {
            PythonNativeObject nativeObj = (PythonNativeObject) value;
            // A new NativeObjectData is built here and not yet stored in nativeObject_cache, so
            // the fast path cannot reach it before it is complete.
            com.oracle.graal.python.nodes.util.CastToJavaStringNodeGen.NativeObjectData cache = this.insert(new com.oracle.graal.python.nodes.util.CastToJavaStringNodeGen.NativeObjectData());
            nativeInliningTarget = cache;
            IsSubtypeNode isSubtypeNode = cache.insert((IsSubtypeNode.create()));
            Objects.requireNonNull(isSubtypeNode, "Specialization 'doNativeObject(PythonNativeObject, Node, GetClassNode, IsSubtypeNode, ToJavaStringNode, ReadNativeStringNode)' cache 'isSubtypeNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            cache.isSubtypeNode_ = isSubtypeNode;
            TruffleString.ToJavaStringNode toJavaString_1_shared = this.toJavaString;
            TruffleString.ToJavaStringNode toJavaString_1;
            if (toJavaString_1_shared != null) {
                toJavaString_1 = toJavaString_1_shared;
            } else {
                // With no shared node yet, the new one is adopted by the cache node but also
                // stored in this.toJavaString, where doPStringGeneric will reuse it.
                toJavaString_1 = cache.insert(TruffleString.ToJavaStringNode.create());
                if (toJavaString_1 == null) {
                    throw new IllegalStateException("Specialization 'doNativeObject(PythonNativeObject, Node, GetClassNode, IsSubtypeNode, ToJavaStringNode, ReadNativeStringNode)' contains a shared cache with name 'toJavaString' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                }
            }
            if (this.toJavaString == null) {
                this.toJavaString = toJavaString_1;
            }
            CastToTruffleStringNode.ReadNativeStringNode read = cache.insert((CastToTruffleStringNodeGen.ReadNativeStringNodeGen.create()));
            Objects.requireNonNull(read, "Specialization 'doNativeObject(PythonNativeObject, Node, GetClassNode, IsSubtypeNode, ToJavaStringNode, ReadNativeStringNode)' cache 'read' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            cache.read_ = read;
            // Orders every store into the cache before the store that publishes it.
            VarHandle.storeStoreFence();
            this.nativeObject_cache = cache;
            state_0 = state_0 | 0b1000 /* add-active doNativeObject(PythonNativeObject, Node, GetClassNode, IsSubtypeNode, ToJavaStringNode, ReadNativeStringNode) */;
            this.state_0_ = state_0;
            return doNativeObject(nativeObj, nativeInliningTarget, INLINED_NATIVE_OBJECT_GET_CLASS_NODE_, isSubtypeNode, toJavaString_1, read);
        }
        // A value that counts as a string or native object yet matched none of the cases above
        // gets no case and ends in UnsupportedSpecializationException.
        if (!(PGuards.isString(value)) && !(PGuards.isNativeObject(value))) {
            state_0 = state_0 | 0b10000 /* add-active doUnsupported(Object) */;
            this.state_0_ = state_0;
            return doUnsupported(value);
        }
        throw new UnsupportedSpecializationException(this, new Node[]{null}, value);
    }

    @Override
    public NodeCost getCost() {
        int state_0 = this.state_0_;
        if ((state_0 & 0b11111) == 0) {
            return NodeCost.UNINITIALIZED;
        } else {
            // x & (x - 1) clears the lowest set bit, so it is zero only when one case bit is set:
            // 0b00100 & 0b00011 = 0 gives MONOMORPHIC, while 0b00101 & 0b00100 = 0b00100 gives
            // POLYMORPHIC; bits 5 to 7 drop out because the right operand is below 32.
            if ((state_0 & (state_0 & 0b11111) - 1) == 0 /* is-single-active */) {
                return NodeCost.MONOMORPHIC;
            }
            return NodeCost.POLYMORPHIC;
        }
    }

    /**
     * Each call returns a new node with no active case; its first execute specializes it.
     */
    @NeverDefault
    public static CastToJavaStringNode create() {
        return new CastToJavaStringNodeGen();
    }

    @NeverDefault
    public static CastToJavaStringNode getUncached() {
        return UNCACHED;
    }

    /**
     * Groups the doNativeObject caches into one child node that is allocated only once a native
     * object is seen, and serves as inlining target for the inlined GetClassNode.
     */
    @GeneratedBy(CastToJavaStringNode.class)
    @DenyReplace
    private static final class NativeObjectData extends Node implements DSLSupport.SpecializationDataNode {

        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int nativeObject_state_0_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node nativeObject_getClassNode__field1_;
        @Node.Child IsSubtypeNode isSubtypeNode_;
        @Node.Child CastToTruffleStringNode.ReadNativeStringNode read_;

        NativeObjectData() {
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.NONE;
        }

        /**
         * Lets the outer class build field updaters over this class's private fields.
         */
        private static MethodHandles.Lookup lookup_() {
            return MethodHandles.lookup();
        }
    }

    /**
     * Stateless variant: every call checks the value again and passes uncached helper nodes, and
     * the TruffleBoundary keeps this path out of compiled code.
     */
    @GeneratedBy(CastToJavaStringNode.class)
    @DenyReplace
    private static final class Uncached extends CastToJavaStringNode {

        @Override
        @CompilerDirectives.TruffleBoundary
        public String execute(Object value) throws CannotCastException {
            if (value instanceof TruffleString) {
                TruffleString str = (TruffleString) value;
                return doString(str, TruffleString.ToJavaStringNode.getUncached());
            } else if (value instanceof PString) {
                PString pstr = (PString) value;
                if (pstr.isMaterialized()) {
                    return doPStringMaterialized(pstr, TruffleString.ToJavaStringNode.getUncached());
                } else if (!pstr.isMaterialized()) {
                    return doPStringGeneric(pstr, this, StringNodesFactory.StringMaterializeNodeGen.getUncached(), TruffleString.ToJavaStringNode.getUncached());
                }
            }
            if (value instanceof PythonNativeObject) {
                PythonNativeObject nativeObj = (PythonNativeObject) value;
                return doNativeObject(nativeObj, this, GetClassNode.getUncached(), IsSubtypeNode.getUncached(), TruffleString.ToJavaStringNode.getUncached(), CastToTruffleStringNodeGen.ReadNativeStringNodeGen.getUncached());
            }
            if (!(PGuards.isString(value)) && !(PGuards.isNativeObject(value))) {
                return doUnsupported(value);
            }
            throw new UnsupportedSpecializationException(this, new Node[]{null}, value);
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.MEGAMORPHIC;
        }

        /**
         * The single shared instance must not take a parent when placed in a tree.
         */
        @Override
        public boolean isAdoptable() {
            return false;
        }
    }
}
