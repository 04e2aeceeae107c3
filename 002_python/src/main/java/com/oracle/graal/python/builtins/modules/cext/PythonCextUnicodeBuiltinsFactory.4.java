package com.oracle.graal.python.builtins.modules.cext;

import com.oracle.graal.python.builtins.objects.common.HashingStorageNodes;
import com.oracle.graal.python.builtins.objects.common.HashingStorageNodesFactory;
import com.oracle.graal.python.builtins.objects.str.PString;
import com.oracle.graal.python.builtins.objects.str.StringNodes;
import com.oracle.graal.python.builtins.objects.str.StringNodesFactory;
import com.oracle.graal.python.nodes.attributes.ReadAttributeFromDynamicObjectNode;
import com.oracle.graal.python.nodes.object.BuiltinClassProfiles;
import com.oracle.graal.python.nodes.object.BuiltinClassProfilesFactory;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.strings.TruffleString;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

@GeneratedBy(PythonCextUnicodeBuiltins.class)
public final class PythonCextUnicodeBuiltinsFactory {

    @GeneratedBy(PythonCextUnicodeBuiltins.PyTruffleUnicode_LookupAndIntern.class)
    static final class PyTruffleUnicode_LookupAndInternNodeGen extends PythonCextUnicodeBuiltins.PyTruffleUnicode_LookupAndIntern {

        private static final InlineSupport.StateField WITH_T_S__PY_TRUFFLE_UNICODE__LOOKUP_AND_INTERN_WITH_T_S_STATE_0_UPDATER = InlineSupport.StateField.create(WithTSData.lookup_(), "withTS_state_0_");
        private static final InlineSupport.StateField WITH_T_S__PY_TRUFFLE_UNICODE__LOOKUP_AND_INTERN_WITH_T_S_STATE_1_UPDATER = InlineSupport.StateField.create(WithTSData.lookup_(), "withTS_state_1_");
        private static final InlineSupport.StateField WITH_P_STRING__PY_TRUFFLE_UNICODE__LOOKUP_AND_INTERN_WITH_P_STRING_STATE_0_UPDATER = InlineSupport.StateField.create(WithPStringData.lookup_(), "withPString_state_0_");
        private static final InlineSupport.StateField WITH_P_STRING__PY_TRUFFLE_UNICODE__LOOKUP_AND_INTERN_WITH_P_STRING_STATE_1_UPDATER = InlineSupport.StateField.create(WithPStringData.lookup_(), "withPString_state_1_");
        /**
         * Each inlined node keeps its own bits inside one int of the data node, and the ranges in
         * one int must not overlap. Here withTS_state_0_ holds bits 0-19 for the intern node and
         * 20-27 for getItem, so 28 of 32 bits are used. setItem gets bits 0-5 of withTS_state_1_
         * because it does not fit in the rest.
         */
        private static final StringNodes.InternStringNode INLINED_WITH_T_S_INTERN_NODE_ = StringNodesFactory.InternStringNodeGen.inline(InlineSupport.InlineTarget.create(StringNodes.InternStringNode.class, WITH_T_S__PY_TRUFFLE_UNICODE__LOOKUP_AND_INTERN_WITH_T_S_STATE_0_UPDATER.subUpdater(0, 20), InlineSupport.ReferenceField.create(WithTSData.lookup_(), "withTS_internNode__field1_", Node.class), InlineSupport.ReferenceField.create(WithTSData.lookup_(), "withTS_internNode__field2_", Node.class), InlineSupport.ReferenceField.create(WithTSData.lookup_(), "withTS_internNode__field3_", Node.class)));
        private static final HashingStorageNodes.HashingStorageGetItem INLINED_WITH_T_S_GET_ITEM_ = HashingStorageNodesFactory.HashingStorageGetItemNodeGen.inline(InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageGetItem.class, WITH_T_S__PY_TRUFFLE_UNICODE__LOOKUP_AND_INTERN_WITH_T_S_STATE_0_UPDATER.subUpdater(20, 8), InlineSupport.ReferenceField.create(WithTSData.lookup_(), "withTS_getItem__field1_", Node.class), InlineSupport.ReferenceField.create(WithTSData.lookup_(), "withTS_getItem__field2_", Node.class), InlineSupport.ReferenceField.create(WithTSData.lookup_(), "withTS_getItem__field3_", Node.class), InlineSupport.ReferenceField.create(WithTSData.lookup_(), "withTS_getItem__field4_", Node.class), InlineSupport.ReferenceField.create(WithTSData.lookup_(), "withTS_getItem__field5_", Node.class)));
        private static final HashingStorageNodes.HashingStorageSetItem INLINED_WITH_T_S_SET_ITEM_ = HashingStorageNodesFactory.HashingStorageSetItemNodeGen.inline(InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageSetItem.class, WITH_T_S__PY_TRUFFLE_UNICODE__LOOKUP_AND_INTERN_WITH_T_S_STATE_1_UPDATER.subUpdater(0, 6), InlineSupport.ReferenceField.create(WithTSData.lookup_(), "withTS_setItem__field1_", Node.class), InlineSupport.ReferenceField.create(WithTSData.lookup_(), "withTS_setItem__field2_", Node.class), InlineSupport.ReferenceField.create(WithTSData.lookup_(), "withTS_setItem__field3_", Node.class), InlineSupport.ReferenceField.create(WithTSData.lookup_(), "withTS_setItem__field4_", Node.class), InlineSupport.ReferenceField.create(WithTSData.lookup_(), "withTS_setItem__field5_", Node.class)));
        /**
         * In withPString_state_0_ the profile takes bits 0-19 and setItem takes bits 20-25 (26 of
         * 32 bits). In withPString_state_1_ the intern node takes bits 0-19 and getItem takes bits
         * 20-27. Widening any range means checking the neighbours in the same int.
         */
        private static final BuiltinClassProfiles.IsBuiltinObjectProfile INLINED_WITH_P_STRING_IS_BUILTIN_CLASS_PROFILE_ = BuiltinClassProfilesFactory.IsBuiltinObjectProfileNodeGen.inline(InlineSupport.InlineTarget.create(BuiltinClassProfiles.IsBuiltinObjectProfile.class, WITH_P_STRING__PY_TRUFFLE_UNICODE__LOOKUP_AND_INTERN_WITH_P_STRING_STATE_0_UPDATER.subUpdater(0, 20), InlineSupport.ReferenceField.create(WithPStringData.lookup_(), "withPString_isBuiltinClassProfile__field1_", Node.class)));
        private static final StringNodes.InternStringNode INLINED_WITH_P_STRING_INTERN_NODE_ = StringNodesFactory.InternStringNodeGen.inline(InlineSupport.InlineTarget.create(StringNodes.InternStringNode.class, WITH_P_STRING__PY_TRUFFLE_UNICODE__LOOKUP_AND_INTERN_WITH_P_STRING_STATE_1_UPDATER.subUpdater(0, 20), InlineSupport.ReferenceField.create(WithPStringData.lookup_(), "withPString_internNode__field1_", Node.class), InlineSupport.ReferenceField.create(WithPStringData.lookup_(), "withPString_internNode__field2_", Node.class), InlineSupport.ReferenceField.create(WithPStringData.lookup_(), "withPString_internNode__field3_", Node.class)));
        private static final HashingStorageNodes.HashingStorageGetItem INLINED_WITH_P_STRING_GET_ITEM_ = HashingStorageNodesFactory.HashingStorageGetItemNodeGen.inline(InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageGetItem.class, WITH_P_STRING__PY_TRUFFLE_UNICODE__LOOKUP_AND_INTERN_WITH_P_STRING_STATE_1_UPDATER.subUpdater(20, 8), InlineSupport.ReferenceField.create(WithPStringData.lookup_(), "withPString_getItem__field1_", Node.class), InlineSupport.ReferenceField.create(WithPStringData.lookup_(), "withPString_getItem__field2_", Node.class), InlineSupport.ReferenceField.create(WithPStringData.lookup_(), "withPString_getItem__field3_", Node.class), InlineSupport.ReferenceField.create(WithPStringData.lookup_(), "withPString_getItem__field4_", Node.class), InlineSupport.ReferenceField.create(WithPStringData.lookup_(), "withPString_getItem__field5_", Node.class)));
        private static final HashingStorageNodes.HashingStorageSetItem INLINED_WITH_P_STRING_SET_ITEM_ = HashingStorageNodesFactory.HashingStorageSetItemNodeGen.inline(InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageSetItem.class, WITH_P_STRING__PY_TRUFFLE_UNICODE__LOOKUP_AND_INTERN_WITH_P_STRING_STATE_0_UPDATER.subUpdater(20, 6), InlineSupport.ReferenceField.create(WithPStringData.lookup_(), "withPString_setItem__field1_", Node.class), InlineSupport.ReferenceField.create(WithPStringData.lookup_(), "withPString_setItem__field2_", Node.class), InlineSupport.ReferenceField.create(WithPStringData.lookup_(), "withPString_setItem__field3_", Node.class), InlineSupport.ReferenceField.create(WithPStringData.lookup_(), "withPString_setItem__field4_", Node.class), InlineSupport.ReferenceField.create(WithPStringData.lookup_(), "withPString_setItem__field5_", Node.class)));

        /**
         * Bit 0b1 marks withTS active, 0b10 marks withPString, and 0b100 marks nil. Zero means
         * nothing has run yet.
         */
        @CompilerDirectives.CompilationFinal private int state_0_;
        @Node.Child private WithTSData withTS_cache;
        @Node.Child private WithPStringData withPString_cache;

        private PyTruffleUnicode_LookupAndInternNodeGen() {
        }

        /**
         * Returns false for a TruffleString or PString whose specialization is not yet active.
         * Such a value then reaches executeAndSpecialize and gets its typed path, instead of being
         * handed to nil.
         */
        private boolean fallbackGuard_(int state_0, Object arg0Value) {
            if ((state_0 & 0b1) == 0 /* is-not arg0Value instanceof TruffleString */  && (arg0Value instanceof TruffleString)) {
                return false;
            }
            if ((state_0 & 0b10) == 0 /* is-not arg0Value instanceof PString */  && (arg0Value instanceof PString)) {
                return false;
            }
            return true;
        }

        @Override
        public Object execute(Object arg0Value) {
            // Read once into a local so every check in this call sees the same state, even if
            // another thread respecializes concurrently.
            int state_0 = state_0_;
            if (state_0 != 0 /* is-active */ ) {
                if ((state_0 & 0b1) != 0 /* is-active PyTruffleUnicode_LookupAndIntern.withTS(TruffleString, Node, InternStringNode, HashingStorageGetItem, HashingStorageSetItem) */  && arg0Value instanceof TruffleString) {
                    TruffleString arg0Value_ = (TruffleString) arg0Value;
                    WithTSData s0_ = withTS_cache;
                    // A set bit with a still-null cache (see the publish order below) drops
                    // through to respecialization rather than dereferencing null.
                    if (s0_ != null) {
                        Node inliningTarget__ = (s0_);
                        return withTS(arg0Value_, inliningTarget__, INLINED_WITH_T_S_INTERN_NODE_, INLINED_WITH_T_S_GET_ITEM_, INLINED_WITH_T_S_SET_ITEM_);
                    }
                }
                if ((state_0 & 0b10) != 0 /* is-active PyTruffleUnicode_LookupAndIntern.withPString(PString, Node, IsBuiltinObjectProfile, ReadAttributeFromDynamicObjectNode, InternStringNode, HashingStorageGetItem, HashingStorageSetItem) */  && arg0Value instanceof PString) {
                    PString arg0Value_1 = (PString) arg0Value;
                    WithPStringData s1_ = withPString_cache;
                    if (s1_ != null) {
                        Node inliningTarget__1 = (s1_);
                        return withPString(arg0Value_1, inliningTarget__1, INLINED_WITH_P_STRING_IS_BUILTIN_CLASS_PROFILE_, s1_.readNode_, INLINED_WITH_P_STRING_INTERN_NODE_, INLINED_WITH_P_STRING_GET_ITEM_, INLINED_WITH_P_STRING_SET_ITEM_);
                    }
                }
                if ((state_0 & 0b100) != 0 /* is-active PyTruffleUnicode_LookupAndIntern.nil(Object) */ ) {
                    if (fallbackGuard_(state_0, arg0Value)) {
                        return nil(arg0Value);
                    }
                }
            }
            // state_0_ is compilation-final, so any change to it must first leave compiled code
            // and invalidate it. Otherwise compiled code would keep the old constant.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0Value);
        }

        /**
         * Type checks run in a fixed order: TruffleString, then PString, then nil for anything
         * else. Bits are only ever added, never cleared, so a node that has seen several kinds of
         * value keeps every path active.
         */
        private Object executeAndSpecialize(Object arg0Value) {
            int state_0 = state_0_;
            Node inliningTarget__ = null;
            if (arg0Value instanceof TruffleString) {
                TruffleString arg0Value_ = (TruffleString) arg0Value;
                // insert adopts the data node as a child. The inlined nodes store their state in
                // the fields of this node, which is why it also serves as the inlining target.
                WithTSData s0_ = insert(new WithTSData());
                inliningTarget__ = (s0_);
                // The fence orders every store into the new data node before the store that
                // publishes it. Without it, another thread could read withTS_cache and see a node
                // whose fields are not yet written.
                VarHandle.storeStoreFence();
                // The cache is published before the state bit. A thread that sees bit 0b1 can
                // still read a null cache, which execute handles by falling through.
                withTS_cache = s0_;
                state_0 = state_0 | 0b1; /* add-active PyTruffleUnicode_LookupAndIntern.withTS(TruffleString, Node, InternStringNode, HashingStorageGetItem, HashingStorageSetItem) */
                state_0_ = state_0;
                return withTS(arg0Value_, inliningTarget__, INLINED_WITH_T_S_INTERN_NODE_, INLINED_WITH_T_S_GET_ITEM_, INLINED_WITH_T_S_SET_ITEM_);
            }
            Node inliningTarget__1 = null;
            if (arg0Value instanceof PString) {
                PString arg0Value_1 = (PString) arg0Value;
                WithPStringData s1_ = insert(new WithPStringData());
                inliningTarget__1 = (s1_);
                // readNode is a regular child node rather than an inlined one. It is created and
                // adopted under the data node, and it must be in place before the node is
                // published.
                ReadAttributeFromDynamicObjectNode readNode__ = s1_.insert(ReadAttributeFromDynamicObjectNode.create());
                // The cache must never start out null. A null here fails at once instead of
                // leaving a half-built specialization active.
                Objects.requireNonNull(readNode__, "Specialization 'withPString(PString, Node, IsBuiltinObjectProfile, ReadAttributeFromDynamicObjectNode, InternStringNode, HashingStorageGetItem, HashingStorageSetItem)' cache 'readNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s1_.readNode_ = readNode__;
                // This fence keeps readNode_ and the other node fields visible before
                // withPString_cache points at the node.
                VarHandle.storeStoreFence();
                withPString_cache = s1_;
                state_0 = state_0 | 0b10; /* add-active PyTruffleUnicode_LookupAndIntern.withPString(PString, Node, IsBuiltinObjectProfile, ReadAttributeFromDynamicObjectNode, InternStringNode, HashingStorageGetItem, HashingStorageSetItem) */
                state_0_ = state_0;
                return withPString(arg0Value_1, inliningTarget__1, INLINED_WITH_P_STRING_IS_BUILTIN_CLASS_PROFILE_, readNode__, INLINED_WITH_P_STRING_INTERN_NODE_, INLINED_WITH_P_STRING_GET_ITEM_, INLINED_WITH_P_STRING_SET_ITEM_);
            }
            // nil is recorded for any argument that is neither a TruffleString nor a PString,
            // including null.
            state_0 = state_0 | 0b100; /* add-active PyTruffleUnicode_LookupAndIntern.nil(Object) */
            state_0_ = state_0;
            return nil(arg0Value);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0 /* is-not active */ ) {
                return NodeCost.UNINITIALIZED;
            } else {
                // x & (x - 1) clears the lowest set bit, so the result is zero only when exactly
                // one bit is set. For example, 0b10 & 0b01 = 0 is monomorphic, while 0b11 & 0b10 =
                // 0b10 is polymorphic.
                if ((state_0 & (state_0 - 1)) == 0 /* is-single-active */ ) {
                    return NodeCost.MONOMORPHIC;
                }
                return NodeCost.POLYMORPHIC;
            }
        }

        /**
         * create never returns null, which allows it as a cache initializer for a never-default
         * cache.
         */
        @NeverDefault
        public static PythonCextUnicodeBuiltins.PyTruffleUnicode_LookupAndIntern create() {
            return new PyTruffleUnicode_LookupAndInternNodeGen();
        }

        @GeneratedBy(PythonCextUnicodeBuiltins.PyTruffleUnicode_LookupAndIntern.class)
        @DenyReplace
        private static final class WithTSData extends Node implements DSLSupport.SpecializationDataNode {

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int withTS_state_0_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int withTS_state_1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node withTS_internNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node withTS_internNode__field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node withTS_internNode__field3_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node withTS_getItem__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node withTS_getItem__field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node withTS_getItem__field3_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node withTS_getItem__field4_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node withTS_getItem__field5_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node withTS_setItem__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node withTS_setItem__field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node withTS_setItem__field3_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node withTS_setItem__field4_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node withTS_setItem__field5_;

            WithTSData() {
            }

            /**
             * The holder does no work of its own, so it adds nothing to the reported cost.
             */
            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

            /**
             * Gives the StateField and ReferenceField creators private access to this class's
             * fields by name. Renaming a field without updating those strings breaks them at class
             * initialization.
             */
            private static MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }
        }

        /**
         * Holds the fields for the PString path: three inlined nodes and the builtin-class
         * profile, plus the non-inlined readNode_.
         */
        @GeneratedBy(PythonCextUnicodeBuiltins.PyTruffleUnicode_LookupAndIntern.class)
        @DenyReplace
        private static final class WithPStringData extends Node implements DSLSupport.SpecializationDataNode {

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int withPString_state_0_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int withPString_state_1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node withPString_isBuiltinClassProfile__field1_;
            /**
             * Unlike its neighbours, this field is read directly and passed as-is to withPString.
             */
            @Node.Child ReadAttributeFromDynamicObjectNode readNode_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node withPString_internNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node withPString_internNode__field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node withPString_internNode__field3_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node withPString_getItem__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node withPString_getItem__field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node withPString_getItem__field3_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node withPString_getItem__field4_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node withPString_getItem__field5_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node withPString_setItem__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node withPString_setItem__field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node withPString_setItem__field3_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node withPString_setItem__field4_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node withPString_setItem__field5_;

            WithPStringData() {
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

            private static MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }
        }
    }
}
