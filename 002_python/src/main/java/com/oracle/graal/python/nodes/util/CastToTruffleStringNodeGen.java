/*
 * Converts a value to a TruffleString through a node that specializes itself on the kinds of input
 * it has seen. A TruffleString is returned through doTruffleString. A PString goes down one of two
 * paths, depending on whether it is materialized. A PythonNativeObject is read through a cache
 * object holding an IsSubtypeNode and a ReadNativeStringNode, and any other value that is neither
 * a string nor a native object goes to doUnsupported. The same dispatch comes in three forms: a
 * cached node that keeps its state in its own fields, an Inlined variant whose state lives in
 * fields of the host node passed as inliningTarget, and a stateless Uncached variant. In the
 * cached forms, execute first tries the paths whose bits are already set and otherwise calls
 * executeAndSpecialize, which only ever ORs new bits in, so the set of enabled paths grows and
 * never shrinks.
 */
package com.oracle.graal.python.nodes.util;

import com.oracle.graal.python.builtins.objects.cext.PythonNativeObject;
import com.oracle.graal.python.builtins.objects.cext.structs.CStructAccess;
import com.oracle.graal.python.builtins.objects.cext.structs.CStructAccessFactory;
import com.oracle.graal.python.builtins.objects.str.PString;
import com.oracle.graal.python.builtins.objects.str.StringNodes;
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
import com.oracle.truffle.api.interop.InteropLibrary;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.strings.TruffleString;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

/**
 * Cached form whose path bits and children live in its own fields; here the inliningTarget
 * argument of execute is only handed to executeAndSpecialize, which uses it in the
 * unsupported-case exception, while doPStringGeneric receives this.
 */
@GeneratedBy(CastToTruffleStringNode.class)
public final class CastToTruffleStringNodeGen extends CastToTruffleStringNode {

    /**
     * Updater for state_0_: bits 0 to 4 mark the enabled paths (TruffleString, materialized
     * PString, unmaterialized PString, native object, unsupported) and bits 5 to 7 are lent to the
     * inlined StringMaterializeNode through subUpdater(5, 3).
     */
    private static final InlineSupport.StateField STATE_0_CastToTruffleStringNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
    /**
     * Updater for nativeObject_state_0_ inside NativeObjectData; its low 17 bits are given to the
     * inlined GetClassNode, so that node's state sits in the cache object rather than in this
     * node.
     */
    private static final InlineSupport.StateField NATIVE_OBJECT__CAST_TO_TRUFFLE_STRING_NODE_NATIVE_OBJECT_STATE_0_UPDATER = InlineSupport.StateField.create(NativeObjectData.lookup_(), "nativeObject_state_0_");
    /**
     * Holds no data of its own: it reads and writes bits 5 to 7 of state_0_ and the two
     * pStringGeneric fields of whatever node is passed as its target, which is why one static
     * instance can serve every CastToTruffleStringNodeGen.
     */
    private static final StringNodes.StringMaterializeNode INLINED_P_STRING_GENERIC_MATERIALIZE_NODE_ = com.oracle.graal.python.builtins.objects.str.StringNodesFactory.StringMaterializeNodeGen.inline(
                    InlineSupport.InlineTarget.create(StringNodes.StringMaterializeNode.class,
                                    STATE_0_CastToTruffleStringNode_UPDATER.subUpdater(5, 3),
                                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "pStringGeneric_materializeNode__field1_", Node.class),
                                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "pStringGeneric_materializeNode__field2_", Node.class)));
    /**
     * Same scheme for GetClassNode, except its fields are in NativeObjectData, so doNativeObject
     * must be given the cache object, not this node, as the inlining target.
     */
    private static final GetClassNode INLINED_NATIVE_OBJECT_GET_CLASS_NODE_ = GetClassNodeGen.inline(
                    InlineSupport.InlineTarget.create(GetClassNode.class,
                                    NATIVE_OBJECT__CAST_TO_TRUFFLE_STRING_NODE_NATIVE_OBJECT_STATE_0_UPDATER.subUpdater(0, 17),
                                    InlineSupport.ReferenceField.create(NativeObjectData.lookup_(), "nativeObject_getClassNode__field1_", Node.class)));

    /**
     * One shared stateless instance, returned by every getUncached call.
     */
    private static final Uncached UNCACHED = new Uncached();

    /**
     * Resolved once and used by ReadNativeStringNodeGen both for a dispatched InteropLibrary child
     * and for its uncached form.
     */
    private static final LibraryFactory<InteropLibrary> INTEROP_LIBRARY_ = LibraryFactory.resolve(InteropLibrary.class);

    /**
     * CompilationFinal lets compiled code treat the bits as constants, so every write to this
     * field happens in executeAndSpecialize, which is only entered after
     * transferToInterpreterAndInvalidate.
     */
    @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
    /**
     * Child slot owned by the inlined StringMaterializeNode and reached through the reference
     * updaters in INLINED_P_STRING_GENERIC_MATERIALIZE_NODE_.
     */
    @Node.Child @InlineSupport.UnsafeAccessedField private Node pStringGeneric_materializeNode__field1_;
    @Node.Child @InlineSupport.UnsafeAccessedField private Node pStringGeneric_materializeNode__field2_;
    /**
     * Stays null until executeAndSpecialize first sees a PythonNativeObject; afterwards holds the
     * children that doNativeObject uses.
     */
    @Node.Child private NativeObjectData nativeObject_cache;

    /**
     * Private so that instances are obtained through create().
     */
    private CastToTruffleStringNodeGen() {
    }

    /**
     * Fast path: tries each enabled path in declaration order, each with its runtime guard, and
     * falls back to specialization when none matches. For example, with state 0b00010 (only
     * materialized PString enabled), an unmaterialized PString fails both inner checks and reaches
     * executeAndSpecialize, which adds 0b00100.
     */
    @Override
    public TruffleString execute(Node inliningTarget, Object str) throws CannotCastException {
        // Read once into a local so that every check in this call sees the same bits, even if the
        // field is updated meanwhile.
        int state_0 = state_0_;
        // The 0b11111 mask keeps only the path bits; bits 5 to 7 belong to the materialize node
        // and must not make an untouched node look active.
        if ((state_0 & 0b11111) != 0 /* is-active doTruffleString(TruffleString) || doPStringGeneric(Node, PString, StringMaterializeNode) || doPStringMaterialized(PString) || doNativeObject(Node, PythonNativeObject, GetClassNode, IsSubtypeNode, ReadNativeStringNode) || doUnsupported(Object) */) {
            if ((state_0 & 0b1) != 0 /* is-state_0 doTruffleString(TruffleString) */ && (str instanceof TruffleString)) {
                return CastToTruffleStringNode.doTruffleString((TruffleString) str);
            }
            // 0b110 tests both PString bits together, so the cast is done once before the
            // materialized and unmaterialized branches split.
            if ((state_0 & 0b110) != 0 /* is-state_0 doPStringGeneric(Node, PString, StringMaterializeNode) || doPStringMaterialized(PString) */ && (str instanceof PString)) {
                PString asPStr = (PString) str;
                if ((state_0 & 0b10) != 0 /* is-state_0 doPStringMaterialized(PString) */ && (asPStr.isMaterialized())) {
                    return CastToTruffleStringNode.doPStringMaterialized(asPStr);
                }
                if ((state_0 & 0b100) != 0 /* is-state_0 doPStringGeneric(Node, PString, StringMaterializeNode) */ && (!asPStr.isMaterialized())) {
                    // this is passed as the inlining target because the materialize node's bits
                    // and children are fields of this node.
                    return CastToTruffleStringNode.doPStringGeneric(this, asPStr, INLINED_P_STRING_GENERIC_MATERIALIZE_NODE_);
                }
            }
            if ((state_0 & 0b1000) != 0 /* is-state_0 doNativeObject(Node, PythonNativeObject, GetClassNode, IsSubtypeNode, ReadNativeStringNode) */ && (str instanceof PythonNativeObject)) {
                PythonNativeObject asNative = (PythonNativeObject) str;
                // Copied to a local and null-checked, because the state bit and the cache field
                // are read separately.
                NativeObjectData s2_ = nativeObject_cache;
                if (s2_ != null) {
                    // s2_ acts as the inlining target so the inlined GetClassNode finds its 17
                    // state bits and child in NativeObjectData.
                    return CastToTruffleStringNode.doNativeObject(s2_, asNative, INLINED_NATIVE_OBJECT_GET_CLASS_NODE_, s2_.isSubtypeNode_, s2_.read_);
                }
            }
            // The guard is checked again on every call, so a string or native object never reaches
            // doUnsupported even after bit 4 has been set by some other value.
            if ((state_0 & 0b10000) != 0 /* is-state_0 doUnsupported(Object) */ && (!(PGuards.isString(str))) && (!(PGuards.isNativeObject(str)))) {
                return CastToTruffleStringNode.doUnsupported(str);
            }
        }
        // Compiled code assumed the current bits were constant; invalidating it before the state
        // changes makes the next compilation see the new path.
        CompilerDirectives.transferToInterpreterAndInvalidate();
        return executeAndSpecialize(inliningTarget, str);
    }

    /**
     * Slow path: checks the input in the same order as execute, ORs the matching path's bit into
     * the state, stores it and runs that path. Earlier bits are kept, so after seeing a
     * TruffleString and then a materialized PString the state is 0b00011 and both are taken on the
     * fast path.
     */
    private TruffleString executeAndSpecialize(Node inliningTarget, Object str) {
        int state_0 = state_0_;
        // Bit 0 for TruffleString.
        if ((str instanceof TruffleString)) {
            state_0 = state_0 | 0b1 /* add-state_0 doTruffleString(TruffleString) */;
            state_0_ = state_0;
            return CastToTruffleStringNode.doTruffleString((TruffleString) str);
        } else if ((str instanceof PString)) {
            PString asPStr = (PString) str;
            // A materialized PString enables bit 1 and an unmaterialized one enables bit 2; a node
            // that sees both kinds ends with both bits set.
            if ((asPStr.isMaterialized())) {
                state_0 = state_0 | 0b10 /* add-state_0 doPStringMaterialized(PString) */;
                state_0_ = state_0;
                return CastToTruffleStringNode.doPStringMaterialized(asPStr);
            } else if ((!asPStr.isMaterialized())) {
                // The bit is stored before doPStringGeneric runs, so the path stays enabled even
                // if that call throws.
                state_0 = state_0 | 0b100 /* add-state_0 doPStringGeneric(Node, PString, StringMaterializeNode) */;
                state_0_ = state_0;
                return CastToTruffleStringNode.doPStringGeneric(this, asPStr, INLINED_P_STRING_GENERIC_MATERIALIZE_NODE_);
            }
        }
        // A native object gets a fresh NativeObjectData that carries the three children
        // doNativeObject needs.
        if ((str instanceof PythonNativeObject)) {
            PythonNativeObject asNative = (PythonNativeObject) str;
            NativeObjectData s2_ = new NativeObjectData();
            // The cache is inserted into this node before its children are inserted into it, so
            // those children get a parent chain up to this node.
            s2_ = (NativeObjectData) insert(s2_);
            IsSubtypeNode isSubtypeNode__ = (IsSubtypeNode) s2_.insert(IsSubtypeNode.create());
            // A null child from the initializer is reported here rather than later on the fast
            // path.
            Objects.requireNonNull(isSubtypeNode__, "Specialization 'doNativeObject(Node, PythonNativeObject, GetClassNode, IsSubtypeNode, ReadNativeStringNode)' cache 'isSubtypeNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            s2_.isSubtypeNode_ = isSubtypeNode__;
            ReadNativeStringNode read__ = (ReadNativeStringNode) s2_.insert(ReadNativeStringNodeGen.create());
            Objects.requireNonNull(read__, "Specialization 'doNativeObject(Node, PythonNativeObject, GetClassNode, IsSubtypeNode, ReadNativeStringNode)' cache 'read' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            s2_.read_ = read__;
            // Only the local copy changes here; the field is written after the cache has been
            // published.
            state_0 = state_0 | 0b1000 /* add-state_0 doNativeObject(Node, PythonNativeObject, GetClassNode, IsSubtypeNode, ReadNativeStringNode) */;
            // Forces all stores above to happen before the two publishing stores below, so a
            // thread that reads a non-null cache also sees its children set.
            VarHandle.storeStoreFence();
            nativeObject_cache = s2_;
            // State is written last; execute still null-checks the cache because it reads the two
            // fields independently.
            state_0_ = state_0;
            return CastToTruffleStringNode.doNativeObject(s2_, asNative, INLINED_NATIVE_OBJECT_GET_CLASS_NODE_, s2_.isSubtypeNode_, s2_.read_);
        }
        // Values that are neither TruffleString, PString nor PythonNativeObject and pass the same
        // guard as in execute enable bit 4.
        if (!(PGuards.isString(str)) && !(PGuards.isNativeObject(str))) {
            state_0 = state_0 | 0b10000 /* add-state_0 doUnsupported(Object) */;
            state_0_ = state_0;
            return CastToTruffleStringNode.doUnsupported(str);
        }
        // Thrown only when none of the branches above accepts str; no bit is set in that case, so
        // the next such call comes back here.
        throw new UnsupportedSpecializationException(this, new Node[] {null, null}, inliningTarget, str);
    }

    /**
     * Classifies the node by how many of the five path bits are set.
     */
    public NodeCost getCost() {
        int state_0 = state_0_;
        if ((state_0 & 0b11111) == 0) {
            return NodeCost.UNINITIALIZED;
        } else if ((state_0 & 0b11111 & ((state_0 & 0b11111) - 1)) == 0) {
            // x & (x - 1) clears the lowest set bit, so a zero result means exactly one path is
            // enabled: 0b01000 & 0b00111 = 0 gives MONOMORPHIC, while 0b00110 & 0b00101 = 0b00100
            // gives POLYMORPHIC.
            return NodeCost.MONOMORPHIC;
        } else {
            return NodeCost.POLYMORPHIC;
        }
    }

    /**
     * Each call returns a new node with no path enabled.
     */
    @NeverDefault
    public static CastToTruffleStringNode create() {
        return new CastToTruffleStringNodeGen();
    }

    /**
     * Returns the shared Uncached instance, which keeps no state between calls.
     */
    @NeverDefault
    public static CastToTruffleStringNode getUncached() {
        return UNCACHED;
    }

    /**
     * The required fields describe the host storage in order: an 8-bit state field (5 path bits
     * plus 3 for the materialize node) and three Node references, which are the two
     * materialize-node children and the native-object cache. Inlined reads them back by index 0 to
     * 3.
     */
    @NeverDefault
    public static CastToTruffleStringNode inline(@InlineSupport.RequiredField(value = InlineSupport.StateField.class, bits = 8) @InlineSupport.RequiredField(value = InlineSupport.ReferenceField.class, type = Node.class) @InlineSupport.RequiredField(value = InlineSupport.ReferenceField.class, type = Node.class) @InlineSupport.RequiredField(
                    value = InlineSupport.ReferenceField.class, type = Node.class) InlineSupport.InlineTarget target) {
        return new Inlined(target);
    }

    /**
     * Holds only field handles; every read and write goes to the node passed as inliningTarget, so
     * the specialization state belongs to each host node, not to this object.
     */
    @GeneratedBy(CastToTruffleStringNode.class)
    @DenyReplace
    private static final class Inlined extends CastToTruffleStringNode {

        /**
         * Handle to the host's 8-bit state field with the same bit layout as the cached class.
         */
        private final InlineSupport.StateField state_0_;
        private final InlineSupport.ReferenceField<Node> pStringGeneric_materializeNode__field1_;
        private final InlineSupport.ReferenceField<Node> pStringGeneric_materializeNode__field2_;
        /**
         * Handle to the host slot holding the NativeObjectData cache.
         */
        private final InlineSupport.ReferenceField<NativeObjectData> nativeObject_cache;
        private final StringNodes.StringMaterializeNode pStringGeneric_materializeNode_;
        private final GetClassNode nativeObject_getClassNode_;

        private Inlined(InlineSupport.InlineTarget target) {
            // Checks that the inline target was declared for this node type.
            assert target.getTargetClass().isAssignableFrom(CastToTruffleStringNode.class);
            // Index 0 is the 8-bit state field declared in inline(); its bits 5 to 7 are passed on
            // to the materialize node below.
            this.state_0_ = target.getState(0, 8);

            this.pStringGeneric_materializeNode__field1_ = target.getReference(1, Node.class);
            this.pStringGeneric_materializeNode__field2_ = target.getReference(2, Node.class);
            // Index 3 is the third Node reference, read back typed as NativeObjectData.
            this.nativeObject_cache = target.getReference(3, NativeObjectData.class);
            // Built over the host's state and reference fields, unlike the static instance of the
            // cached class, which uses that class's own fields.
            this.pStringGeneric_materializeNode_ = com.oracle.graal.python.builtins.objects.str.StringNodesFactory.StringMaterializeNodeGen.inline(
                            InlineSupport.InlineTarget.create(StringNodes.StringMaterializeNode.class,
                                            this.state_0_.subUpdater(5, 3),
                                            this.pStringGeneric_materializeNode__field1_,
                                            this.pStringGeneric_materializeNode__field2_));
            // Same as the static GetClassNode handle: its storage is in NativeObjectData, which is
            // a real node, so no host field is needed for it.
            this.nativeObject_getClassNode_ = GetClassNodeGen.inline(
                            InlineSupport.InlineTarget.create(GetClassNode.class,
                                            NATIVE_OBJECT__CAST_TO_TRUFFLE_STRING_NODE_NATIVE_OBJECT_STATE_0_UPDATER.subUpdater(0, 17),
                                            InlineSupport.ReferenceField.create(NativeObjectData.lookup_(), "nativeObject_getClassNode__field1_", Node.class)));
        }

        /**
         * Same dispatch as the cached execute, but the bits and the cache come from
         * inliningTarget, and inliningTarget rather than this is given to doPStringGeneric.
         */
        @Override
        public TruffleString execute(Node inliningTarget, Object str) throws CannotCastException {
            // Read once from the host, like the local copy in the cached class.
            int state_0 = state_0_.get(inliningTarget);
            if ((state_0 & 0b11111) != 0 /* is-active doTruffleString(TruffleString) || doPStringGeneric(Node, PString, StringMaterializeNode) || doPStringMaterialized(PString) || doNativeObject(Node, PythonNativeObject, GetClassNode, IsSubtypeNode, ReadNativeStringNode) || doUnsupported(Object) */) {
                if ((state_0 & 0b1) != 0 /* is-state_0 doTruffleString(TruffleString) */ && (str instanceof TruffleString)) {
                    return CastToTruffleStringNode.doTruffleString((TruffleString) str);
                }
                if ((state_0 & 0b110) != 0 /* is-state_0 doPStringGeneric(Node, PString, StringMaterializeNode) || doPStringMaterialized(PString) */ && (str instanceof PString)) {
                    PString asPStr = (PString) str;
                    if ((state_0 & 0b10) != 0 /* is-state_0 doPStringMaterialized(PString) */ && (asPStr.isMaterialized())) {
                        return CastToTruffleStringNode.doPStringMaterialized(asPStr);
                    }
                    if ((state_0 & 0b100) != 0 /* is-state_0 doPStringGeneric(Node, PString, StringMaterializeNode) */ && (!asPStr.isMaterialized())) {
                        // Asserts that inliningTarget really carries the fields these handles
                        // refer to before the inlined materialize node uses them.
                        assert InlineSupport.validate(inliningTarget, state_0_, pStringGeneric_materializeNode__field1_, pStringGeneric_materializeNode__field2_);
                        return CastToTruffleStringNode.doPStringGeneric(inliningTarget, asPStr, pStringGeneric_materializeNode_);
                    }
                }
                if ((state_0 & 0b1000) != 0 /* is-state_0 doNativeObject(Node, PythonNativeObject, GetClassNode, IsSubtypeNode, ReadNativeStringNode) */ && (str instanceof PythonNativeObject)) {
                    PythonNativeObject asNative = (PythonNativeObject) str;
                    // The cache is read from the host's reference field.
                    NativeObjectData s2_ = nativeObject_cache.get(inliningTarget);
                    if (s2_ != null) {
                        return CastToTruffleStringNode.doNativeObject(s2_, asNative, nativeObject_getClassNode_, s2_.isSubtypeNode_, s2_.read_);
                    }
                }
                if ((state_0 & 0b10000) != 0 /* is-state_0 doUnsupported(Object) */ && (!(PGuards.isString(str))) && (!(PGuards.isNativeObject(str)))) {
                    return CastToTruffleStringNode.doUnsupported(str);
                }
            }
            // Invalidates compiled code that assumed the host's current state bits.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(inliningTarget, str);
        }

        /**
         * Same slow path as in the cached class, with all state written into the host through the
         * field handles.
         */
        private TruffleString executeAndSpecialize(Node inliningTarget, Object str) {
            int state_0 = state_0_.get(inliningTarget);
            if ((str instanceof TruffleString)) {
                state_0 = state_0 | 0b1 /* add-state_0 doTruffleString(TruffleString) */;
                state_0_.set(inliningTarget, state_0);
                return CastToTruffleStringNode.doTruffleString((TruffleString) str);
            } else if ((str instanceof PString)) {
                PString asPStr = (PString) str;
                if ((asPStr.isMaterialized())) {
                    state_0 = state_0 | 0b10 /* add-state_0 doPStringMaterialized(PString) */;
                    state_0_.set(inliningTarget, state_0);
                    return CastToTruffleStringNode.doPStringMaterialized(asPStr);
                } else if ((!asPStr.isMaterialized())) {
                    state_0 = state_0 | 0b100 /* add-state_0 doPStringGeneric(Node, PString, StringMaterializeNode) */;
                    state_0_.set(inliningTarget, state_0);
                    assert InlineSupport.validate(inliningTarget, state_0_, pStringGeneric_materializeNode__field1_, pStringGeneric_materializeNode__field2_);
                    return CastToTruffleStringNode.doPStringGeneric(inliningTarget, asPStr, pStringGeneric_materializeNode_);
                }
            }
            if ((str instanceof PythonNativeObject)) {
                PythonNativeObject asNative = (PythonNativeObject) str;
                NativeObjectData s2_ = new NativeObjectData();
                // The cache is adopted by the host node, because this Inlined object is not part
                // of the tree.
                s2_ = (NativeObjectData) inliningTarget.insert(s2_);
                IsSubtypeNode isSubtypeNode__ = (IsSubtypeNode) s2_.insert(IsSubtypeNode.create());
                Objects.requireNonNull(isSubtypeNode__, "Specialization 'doNativeObject(Node, PythonNativeObject, GetClassNode, IsSubtypeNode, ReadNativeStringNode)' cache 'isSubtypeNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s2_.isSubtypeNode_ = isSubtypeNode__;
                ReadNativeStringNode read__ = (ReadNativeStringNode) s2_.insert(ReadNativeStringNodeGen.create());
                Objects.requireNonNull(read__, "Specialization 'doNativeObject(Node, PythonNativeObject, GetClassNode, IsSubtypeNode, ReadNativeStringNode)' cache 'read' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s2_.read_ = read__;
                state_0 = state_0 | 0b1000 /* add-state_0 doNativeObject(Node, PythonNativeObject, GetClassNode, IsSubtypeNode, ReadNativeStringNode) */;
                // Same publication order as in the cached class: fence, then cache, then state
                // bits.
                VarHandle.storeStoreFence();
                nativeObject_cache.set(inliningTarget, s2_);
                state_0_.set(inliningTarget, state_0);
                return CastToTruffleStringNode.doNativeObject(s2_, asNative, nativeObject_getClassNode_, s2_.isSubtypeNode_, s2_.read_);
            }
            if (!(PGuards.isString(str)) && !(PGuards.isNativeObject(str))) {
                state_0 = state_0 | 0b10000 /* add-state_0 doUnsupported(Object) */;
                state_0_.set(inliningTarget, state_0);
                return CastToTruffleStringNode.doUnsupported(str);
            }
            // Thrown only when none of the branches above accepts str; the host's state is left
            // unchanged.
            throw new UnsupportedSpecializationException(this, new Node[] {null, null}, inliningTarget, str);
        }

        /**
         * Not adoptable: Inlined only forwards to host fields, and children such as the cache are
         * inserted into the host.
         */
        @Override
        public boolean isAdoptable() {
            return false;
        }
    }

    /**
     * Holds the children that only the native-object path uses, so hosts that never see a native
     * object never allocate them.
     */
    @GeneratedBy(CastToTruffleStringNode.class)
    @DenyReplace
    private static final class NativeObjectData extends Node implements DSLSupport.SpecializationDataNode {

        /**
         * State bits of the inlined GetClassNode, reached through the 17-bit subUpdater.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int nativeObject_state_0_;
        /**
         * Child slot of the inlined GetClassNode, reached through a reference updater created with
         * lookup_().
         */
        @Child @InlineSupport.UnsafeAccessedField private Node nativeObject_getClassNode__field1_;
        /**
         * Set when the cache is built; passed to doNativeObject.
         */
        @Child IsSubtypeNode isSubtypeNode_;
        /**
         * Set when the cache is built; reads the native string for doNativeObject.
         */
        @Child ReadNativeStringNode read_;

        NativeObjectData() {
        }

        /**
         * NONE because this node only stores data and does no work of its own.
         */
        public NodeCost getCost() {
            return NodeCost.NONE;
        }

        /**
         * Gives the static updaters of the enclosing class access to this class's private fields.
         */
        private static MethodHandles.Lookup lookup_() {
            return MethodHandles.lookup();
        }
    }

    /**
     * Stateless form: each call runs the same checks in the same order and uses uncached child
     * nodes instead of cached ones.
     */
    @GeneratedBy(CastToTruffleStringNode.class)
    @DenyReplace
    private static final class Uncached extends CastToTruffleStringNode {

        /**
         * TruffleBoundary keeps this body out of partial evaluation, since it dispatches over all
         * input kinds on every call.
         */
        @Override
        @CompilerDirectives.TruffleBoundary
        public TruffleString execute(Node inliningTarget, Object str) throws CannotCastException {
            if ((str instanceof TruffleString)) {
                return CastToTruffleStringNode.doTruffleString((TruffleString) str);
            } else if ((str instanceof PString)) {
                PString asPStr = (PString) str;
                if ((asPStr.isMaterialized())) {
                    return CastToTruffleStringNode.doPStringMaterialized(asPStr);
                } else if ((!asPStr.isMaterialized())) {
                    // Uses the uncached materialize node, which needs no host fields.
                    return CastToTruffleStringNode.doPStringGeneric(inliningTarget, asPStr, com.oracle.graal.python.builtins.objects.str.StringNodesFactory.StringMaterializeNodeGen.getUncached());
                }
            }
            if ((str instanceof PythonNativeObject)) {
                PythonNativeObject asNative = (PythonNativeObject) str;
                // With no cache object, inliningTarget itself is passed on, together with uncached
                // GetClassNode, IsSubtypeNode and reader.
                return CastToTruffleStringNode.doNativeObject(inliningTarget, asNative, GetClassNode.getUncached(), IsSubtypeNode.getUncached(), ReadNativeStringNodeGen.getUncached());
            }
            if (!(PGuards.isString(str)) && !(PGuards.isNativeObject(str))) {
                return CastToTruffleStringNode.doUnsupported(str);
            }
            // Thrown when no branch above accepts str.
            throw new UnsupportedSpecializationException(this, new Node[] {null, null}, inliningTarget, str);
        }

        /**
         * MEGAMORPHIC because this form handles every input kind without specializing.
         */
        @Override
        public NodeCost getCost() {
            return NodeCost.MEGAMORPHIC;
        }

        /**
         * Shared across callers, so it cannot have a parent.
         */
        @Override
        public boolean isAdoptable() {
            return false;
        }
    }

    /**
     * Node form of ReadNativeStringNode, with a single read path that needs seven child nodes, all
     * created together on the first call.
     */
    @GeneratedBy(CastToTruffleStringNode.ReadNativeStringNode.class)
    public static final class ReadNativeStringNodeGen extends ReadNativeStringNode {

        /**
         * One shared stateless instance returned by getUncached.
         */
        private static final Uncached UNCACHED = new Uncached();

        /**
         * 0 before the first call and 1 after executeAndSpecialize has built the children.
         */
        @CompilerDirectives.CompilationFinal private int state_0_;
        @Child private CStructAccess.ReadI32Node readI32_;
        @Child private CStructAccess.ReadI64Node readI64_;
        @Child private CStructAccess.ReadPointerNode readPointer_;
        @Child private CStructAccess.ReadByteNode readByte_;
        /**
         * A dispatched InteropLibrary created with a limit of 3.
         */
        @Child private InteropLibrary lib_;
        @Child private TruffleString.FromNativePointerNode fromNative_;
        @Child private TruffleString.FromByteArrayNode fromBytes_;

        private ReadNativeStringNodeGen() {
        }

        /**
         * Fast path: runs read only when the state bit is set and all seven children are non-null;
         * if any of them is missing, the call goes through executeAndSpecialize, which creates all
         * seven again.
         */
        @Override
        public TruffleString execute(Object x) {
            // Read once so that the check below uses one consistent value.
            int state_0 = state_0_;
            if (state_0 != 0 /* is-active read(Object, ReadI32Node, ReadI64Node, ReadPointerNode, ReadByteNode, InteropLibrary, FromNativePointerNode, FromByteArrayNode) */) {
                CStructAccess.ReadI32Node readI32__ = readI32_;
                if (readI32__ != null) {
                    CStructAccess.ReadI64Node readI64__ = readI64_;
                    if (readI64__ != null) {
                        CStructAccess.ReadPointerNode readPointer__ = readPointer_;
                        if (readPointer__ != null) {
                            CStructAccess.ReadByteNode readByte__ = readByte_;
                            if (readByte__ != null) {
                                InteropLibrary lib__ = lib_;
                                if (lib__ != null) {
                                    TruffleString.FromNativePointerNode fromNative__ = fromNative_;
                                    if (fromNative__ != null) {
                                        TruffleString.FromByteArrayNode fromBytes__ = fromBytes_;
                                        if (fromBytes__ != null) {
                                            return ReadNativeStringNode.read(x, readI32__, readI64__, readPointer__, readByte__, lib__, fromNative__, fromBytes__);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Invalidates compiled code before the children and state are written.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(x);
        }

        /**
         * Creates, inserts and null-checks each child in turn, then sets the state bit and runs
         * read with the new locals.
         */
        private TruffleString executeAndSpecialize(Object x) {
            int state_0 = state_0_;
            // Each child is fenced before its field store, so a reader that sees the field also
            // sees a fully built child.
            CStructAccess.ReadI32Node readI32__ = (CStructAccess.ReadI32Node) insert(CStructAccessFactory.ReadI32NodeGen.create());
            Objects.requireNonNull(readI32__, "Specialization 'read(Object, ReadI32Node, ReadI64Node, ReadPointerNode, ReadByteNode, InteropLibrary, FromNativePointerNode, FromByteArrayNode)' cache 'readI32' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            readI32_ = readI32__;
            CStructAccess.ReadI64Node readI64__ = (CStructAccess.ReadI64Node) insert(CStructAccess.ReadI64Node.create());
            Objects.requireNonNull(readI64__, "Specialization 'read(Object, ReadI32Node, ReadI64Node, ReadPointerNode, ReadByteNode, InteropLibrary, FromNativePointerNode, FromByteArrayNode)' cache 'readI64' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            readI64_ = readI64__;
            CStructAccess.ReadPointerNode readPointer__ = (CStructAccess.ReadPointerNode) insert(CStructAccessFactory.ReadPointerNodeGen.create());
            Objects.requireNonNull(readPointer__, "Specialization 'read(Object, ReadI32Node, ReadI64Node, ReadPointerNode, ReadByteNode, InteropLibrary, FromNativePointerNode, FromByteArrayNode)' cache 'readPointer' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            readPointer_ = readPointer__;
            CStructAccess.ReadByteNode readByte__ = (CStructAccess.ReadByteNode) insert(CStructAccessFactory.ReadByteNodeGen.create());
            Objects.requireNonNull(readByte__, "Specialization 'read(Object, ReadI32Node, ReadI64Node, ReadPointerNode, ReadByteNode, InteropLibrary, FromNativePointerNode, FromByteArrayNode)' cache 'readByte' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            readByte_ = readByte__;
            // createDispatched(3) gives a library that specializes for up to three receiver
            // classes before using a generic form.
            InteropLibrary lib__ = (InteropLibrary) insert((InteropLibrary) INTEROP_LIBRARY_.createDispatched(3));
            Objects.requireNonNull(lib__, "Specialization 'read(Object, ReadI32Node, ReadI64Node, ReadPointerNode, ReadByteNode, InteropLibrary, FromNativePointerNode, FromByteArrayNode)' cache 'lib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            lib_ = lib__;
            TruffleString.FromNativePointerNode fromNative__ = (TruffleString.FromNativePointerNode) insert(TruffleString.FromNativePointerNode.create());
            Objects.requireNonNull(fromNative__, "Specialization 'read(Object, ReadI32Node, ReadI64Node, ReadPointerNode, ReadByteNode, InteropLibrary, FromNativePointerNode, FromByteArrayNode)' cache 'fromNative' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            fromNative_ = fromNative__;
            TruffleString.FromByteArrayNode fromBytes__ = (TruffleString.FromByteArrayNode) insert(TruffleString.FromByteArrayNode.create());
            Objects.requireNonNull(fromBytes__, "Specialization 'read(Object, ReadI32Node, ReadI64Node, ReadPointerNode, ReadByteNode, InteropLibrary, FromNativePointerNode, FromByteArrayNode)' cache 'fromBytes' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            fromBytes_ = fromBytes__;
            // The state bit is set only after all seven fields have been stored.
            state_0 = state_0 | 0b1 /* add-state_0 read(Object, ReadI32Node, ReadI64Node, ReadPointerNode, ReadByteNode, InteropLibrary, FromNativePointerNode, FromByteArrayNode) */;
            state_0_ = state_0;
            // Uses the just-created locals rather than reading the fields again.
            return ReadNativeStringNode.read(x, readI32__, readI64__, readPointer__, readByte__, lib__, fromNative__, fromBytes__);
        }

        /**
         * Only one path exists, so any nonzero state means MONOMORPHIC.
         */
        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        /**
         * Each call returns a new node with no children yet.
         */
        @NeverDefault
        public static ReadNativeStringNode create() {
            return new ReadNativeStringNodeGen();
        }

        /**
         * Returns the shared stateless instance.
         */
        @NeverDefault
        public static ReadNativeStringNode getUncached() {
            return UNCACHED;
        }

        /**
         * Stateless form that calls read with uncached versions of all seven helpers on every
         * call.
         */
        @GeneratedBy(CastToTruffleStringNode.ReadNativeStringNode.class)
        @DenyReplace
        private static final class Uncached extends ReadNativeStringNode {

            /**
             * TruffleBoundary keeps this body out of partial evaluation.
             */
            @Override
            @CompilerDirectives.TruffleBoundary
            public TruffleString execute(Object x) {
                // The InteropLibrary comes from INTEROP_LIBRARY_.getUncached(); the other six
                // helpers come from their own getUncached factories.
                return ReadNativeStringNode.read(x, CStructAccessFactory.ReadI32NodeGen.getUncached(), CStructAccess.ReadI64Node.getUncached(), CStructAccess.ReadPointerNode.getUncached(),
                                CStructAccessFactory.ReadByteNodeGen.getUncached(), INTEROP_LIBRARY_.getUncached(), TruffleString.FromNativePointerNode.getUncached(), TruffleString.FromByteArrayNode.getUncached());
            }

            /**
             * MEGAMORPHIC because nothing is cached per input.
             */
            @Override
            public NodeCost getCost() {
                return NodeCost.MEGAMORPHIC;
            }

            /**
             * Shared across callers, so it cannot have a parent.
             */
            @Override
            public boolean isAdoptable() {
                return false;
            }
        }
    }
}
