package com.oracle.graal.python.builtins.modules.cext;
import com.oracle.graal.python.builtins.objects.dict.DictBuiltins;
import com.oracle.graal.python.builtins.objects.dict.DictBuiltinsFactory;
import com.oracle.graal.python.builtins.objects.dict.PDict;
import com.oracle.graal.python.builtins.objects.iterator.IteratorNodes;
import com.oracle.graal.python.builtins.objects.iterator.IteratorNodesFactory;
import com.oracle.graal.python.lib.PyObjectGetAttr;
import com.oracle.graal.python.lib.PyObjectGetAttrNodeGen;
import com.oracle.graal.python.nodes.PGuards;
import com.oracle.graal.python.nodes.builtins.ListNodes;
import com.oracle.graal.python.nodes.call.CallNode;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

@GeneratedBy(PythonCextAbstractBuiltins.class)
public final class PythonCextAbstractBuiltinsFactory {

    @GeneratedBy(PythonCextAbstractBuiltins.PyObject_LengthHint.class)
    static final class PyObject_LengthHintNodeGen extends PythonCextAbstractBuiltins.PyObject_LengthHint {

        /**
         * The updater gives the inlined GetLength access to state_0_ in this node, so this node is
         * always its inlining target.
         */
        private static final InlineSupport.StateField STATE_0_PyObject_LengthHint_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        // bit 0 of state_0_ marks the specialization; bits 1-19 and 20-23 hold the inlined GetLength state
        private static final IteratorNodes.GetLength INLINED_GET_LENGTH_ = IteratorNodesFactory.GetLengthNodeGen.inline(InlineSupport.InlineTarget.create(IteratorNodes.GetLength.class,
                        new InlineSupport.InlinableField[]{STATE_0_PyObject_LengthHint_UPDATER.subUpdater(1, 19),
                        STATE_0_PyObject_LengthHint_UPDATER.subUpdater(20, 4), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getLength__field2_", Object.class),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getLength__field3_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getLength__field4_", Node.class),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getLength__field5_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getLength__field6_", Node.class),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getLength__field7_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getLength__field8_", Node.class)}));

        /**
         * This field is written directly here and also through the sub-updaters by the inlined
         * GetLength. New bits for this node must stay outside bits 1-23.
         */
        @CompilerDirectives.CompilationFinal
        @InlineSupport.UnsafeAccessedField
        private int state_0_;
        /**
         * The inlined GetLength looks up these fields by name through ReferenceField.create when
         * the class initializes, so renaming or retyping any of them breaks that lookup.
         */
        @CompilerDirectives.CompilationFinal
        @InlineSupport.UnsafeAccessedField
        private Object getLength__field2_;
        @Node.Child
        @InlineSupport.UnsafeAccessedField
        private Node getLength__field3_;
        @Node.Child
        @InlineSupport.UnsafeAccessedField
        private Node getLength__field4_;
        @Node.Child
        @InlineSupport.UnsafeAccessedField
        private Node getLength__field5_;
        @Node.Child
        @InlineSupport.UnsafeAccessedField
        private Node getLength__field6_;
        @Node.Child
        @InlineSupport.UnsafeAccessedField
        private Node getLength__field7_;
        @Node.Child
        @InlineSupport.UnsafeAccessedField
        private Node getLength__field8_;

        private PyObject_LengthHintNodeGen() {
        }

        @Override
        public Object execute(Object arg0Value, Object arg1Value) {
            int state_0 = state_0_;
            if ((state_0 & 0b1) != 0 /* is-active doGenericUnboxed(Object, long, Node, GetLength) */ && arg1Value instanceof Long) {
                long arg1Value_ = (Long) arg1Value;
                Node inliningTarget__ = this;
                return PythonCextAbstractBuiltins.PyObject_LengthHint.doGenericUnboxed(arg0Value, arg1Value_, inliningTarget__, INLINED_GET_LENGTH_);
            }
            // state_0_ is compilation-final, so compiled code is invalidated before
            // executeAndSpecialize changes it.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0Value, arg1Value);
        }

        /**
         * Only a Long second argument is accepted. Any other type, including null, raises
         * UnsupportedSpecializationException, so a second call with the wrong type fails the same
         * way.
         */
        private long executeAndSpecialize(Object arg0Value, Object arg1Value) {
            int state_0 = state_0_;
            Node inliningTarget__ = null;
            if (arg1Value instanceof Long) {
                long arg1Value_ = (Long) arg1Value;
                inliningTarget__ = this;
                state_0 = state_0 | 0b1 /* add-active doGenericUnboxed(Object, long, Node, GetLength) */;
                state_0_ = state_0;
                return PythonCextAbstractBuiltins.PyObject_LengthHint.doGenericUnboxed(arg0Value, arg1Value_, inliningTarget__, INLINED_GET_LENGTH_);
            }
            // No argument comes from a child node, so both entries are null.
            throw new UnsupportedSpecializationException(this, new Node[] {null, null}, arg0Value, arg1Value);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            // With a single specialization the node is either still unused or monomorphic.
            if ((state_0 & 0b1) == 0 /* only-inactive doGenericUnboxed(Object, long, Node, GetLength) */) {
                return NodeCost.UNINITIALIZED;
            }
            return NodeCost.MONOMORPHIC;
        }

        @NeverDefault
        public static PythonCextAbstractBuiltins.PyObject_LengthHint create() {
            return new PyObject_LengthHintNodeGen();
        }

    }
    /**
     * Dispatches on the argument. A PDict goes straight to the dict keys node, and any other
     * non-dict object takes the attribute-lookup path. An argument that PGuards.isDict accepts but
     * that is not a PDict matches neither branch and raises UnsupportedSpecializationException.
     */
    @GeneratedBy(PythonCextAbstractBuiltins.PyMapping_Keys.class)
    static final class PyMapping_KeysNodeGen extends PythonCextAbstractBuiltins.PyMapping_Keys {

        /**
         * This state field is declared in Keys1Data, not in this node. The inlined getattr
         * therefore keeps its two state bits and two children inside the Keys1Data instance, which
         * is why the call sites pass s1_ as the inlining target.
         */
        private static final InlineSupport.StateField KEYS1__PY_MAPPING__KEYS_KEYS1_STATE_0_UPDATER = InlineSupport.StateField.create(Keys1Data.lookup_(), "keys1_state_0_");
        private static final PyObjectGetAttr INLINED_KEYS1_GET_ATTR_NODE_ = PyObjectGetAttrNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectGetAttr.class,
                        new InlineSupport.InlinableField[]{KEYS1__PY_MAPPING__KEYS_KEYS1_STATE_0_UPDATER.subUpdater(0, 2),
                        InlineSupport.ReferenceField.create(Keys1Data.lookup_(), "keys1_getAttrNode__field1_", Node.class),
                        InlineSupport.ReferenceField.create(Keys1Data.lookup_(), "keys1_getAttrNode__field2_", Node.class)}));

        /**
         * Bit 0 means the PDict specialization is active and bit 1 means the generic one is. Both
         * can be set at once.
         */
        @CompilerDirectives.CompilationFinal private int state_0_;
        @Node.Child private DictBuiltins.KeysNode keys0_keysNode_;
        @Node.Child private ListNodes.ConstructListNode keys0_listNode_;
        @Node.Child private Keys1Data keys1_cache;

        private PyMapping_KeysNodeGen() {
        }

        @Override
        public Object execute(Object arg0Value) {
            int state_0 = state_0_;
            if (state_0 != 0) {
                // The null checks let a caller that sees the bit before the cached children are
                // visible fall through to specialization instead of using a null child.
                if ((state_0 & 0b1) != 0 /* is-active keys(PDict, KeysNode, ConstructListNode) */ && arg0Value instanceof PDict) {
                    PDict arg0Value_ = (PDict) arg0Value;
                    DictBuiltins.KeysNode keysNode__ = this.keys0_keysNode_;
                    if (keysNode__ != null) {
                        ListNodes.ConstructListNode listNode__ = this.keys0_listNode_;
                        if (listNode__ != null) {
                            return keys(arg0Value_, keysNode__, listNode__);
                        }
                    }
                }
                if ((state_0 & 0b10) != 0 /* is-active keys(Object, Node, PyObjectGetAttr, CallNode, ConstructListNode) */) {
                    Keys1Data s1_ = this.keys1_cache;
                    // The guard is checked again on every call because one Keys1Data instance
                    // serves every non-dict argument.
                    if (s1_ != null && !(PGuards.isDict(arg0Value))) {
                        Node inliningTarget__ = s1_;
                        return keys(arg0Value, inliningTarget__, INLINED_KEYS1_GET_ATTR_NODE_, s1_.callNode_, s1_.listNode_);
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0Value);
        }

        private Object executeAndSpecialize(Object arg0Value) {
            int state_0 = state_0_;
            if (arg0Value instanceof PDict) {
                PDict arg0Value_ = (PDict) arg0Value;
                // The child is adopted into the tree before use. The cache must never be null,
                // because execute treats null as uninitialized.
                DictBuiltins.KeysNode keysNode__ = this.insert((DictBuiltinsFactory.KeysNodeFactory.create()));
                Objects.requireNonNull(keysNode__, "Specialization 'keys(PDict, KeysNode, ConstructListNode)' cache 'keysNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // The fence makes the fully built child visible before the field that publishes
                // it, since execute reads these fields without locking.
                VarHandle.storeStoreFence();
                this.keys0_keysNode_ = keysNode__;
                ListNodes.ConstructListNode listNode__ = this.insert((ListNodes.ConstructListNode.create()));
                Objects.requireNonNull(listNode__, "Specialization 'keys(PDict, KeysNode, ConstructListNode)' cache 'listNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.keys0_listNode_ = listNode__;
                // The bit is set only after both children are stored, and it is never cleared. A
                // later non-dict argument adds bit 1 alongside it.
                state_0 = state_0 | 0b1 /* add-active keys(PDict, KeysNode, ConstructListNode) */;
                state_0_ = state_0;
                return keys(arg0Value_, keysNode__, listNode__);
            }
            Node inliningTarget__ = null;
            if (!(PGuards.isDict(arg0Value))) {
                // All of Keys1Data is filled in before the single fence and the store to
                // keys1_cache. Readers that find a non-null cache therefore see complete children.
                Keys1Data s1_ = this.insert(new Keys1Data());
                inliningTarget__ = s1_;
                CallNode callNode__ = s1_.insert((CallNode.create()));
                Objects.requireNonNull(callNode__, "Specialization 'keys(Object, Node, PyObjectGetAttr, CallNode, ConstructListNode)' cache 'callNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s1_.callNode_ = callNode__;
                ListNodes.ConstructListNode listNode__1 = s1_.insert((ListNodes.ConstructListNode.create()));
                Objects.requireNonNull(listNode__1, "Specialization 'keys(Object, Node, PyObjectGetAttr, CallNode, ConstructListNode)' cache 'listNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s1_.listNode_ = listNode__1;
                VarHandle.storeStoreFence();
                this.keys1_cache = s1_;
                state_0 = state_0 | 0b10 /* add-active keys(Object, Node, PyObjectGetAttr, CallNode, ConstructListNode) */;
                state_0_ = state_0;
                return keys(arg0Value, inliningTarget__, INLINED_KEYS1_GET_ATTR_NODE_, callNode__, listNode__1);
            }
            // This is reached only when the argument is a dict per PGuards.isDict but not a PDict
            // instance.
            throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0Value);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                // x & (x - 1) clears the lowest set bit, so it is zero only when exactly one
                // specialization is active. For example, 0b10 & 0b01 = 0 gives MONOMORPHIC, while
                // 0b11 & 0b10 = 0b10 gives POLYMORPHIC.
                if ((state_0 & (state_0 - 0b1)) == 0 /* is-single-active keys(PDict, KeysNode, ConstructListNode) || keys(Object, Node, PyObjectGetAttr, CallNode, ConstructListNode) */) {
                    return NodeCost.MONOMORPHIC;
                }
                return NodeCost.POLYMORPHIC;
            }
        }

        @NeverDefault
        public static PythonCextAbstractBuiltins.PyMapping_Keys create() {
            return new PyMapping_KeysNodeGen();
        }

        /**
         * Holds the children of the generic keys specialization. DenyReplace keeps it from being
         * swapped out by node rewriting, and its NONE cost keeps it out of the parent's cost.
         */
        @GeneratedBy(PythonCextAbstractBuiltins.PyMapping_Keys.class)
        @DenyReplace
        private static final class Keys1Data extends Node implements DSLSupport.SpecializationDataNode {

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int keys1_state_0_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node keys1_getAttrNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node keys1_getAttrNode__field2_;
            @Node.Child CallNode callNode_;
            @Node.Child ListNodes.ConstructListNode listNode_;

            Keys1Data() {
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

            /**
             * Supplies a lookup with private access to this class's fields, which the state and
             * reference updaters above require.
             */
            private static MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }
        }
    }
    /**
     * Follows the same layout as PyMapping_KeysNodeGen, with the dict items node in place of the
     * keys node. An argument that isDict accepts but that is not a PDict matches neither branch.
     */
    @GeneratedBy(PythonCextAbstractBuiltins.PyMapping_Items.class)
    static final class PyMapping_ItemsNodeGen extends PythonCextAbstractBuiltins.PyMapping_Items {

        /**
         * The state lives in Items1Data, so the inlined getattr uses bits 0-1 of items1_state_0_
         * and s1_ is its inlining target.
         */
        private static final InlineSupport.StateField ITEMS1__PY_MAPPING__ITEMS_ITEMS1_STATE_0_UPDATER = InlineSupport.StateField.create(Items1Data.lookup_(), "items1_state_0_");
        private static final PyObjectGetAttr INLINED_ITEMS1_GET_ATTR_NODE_ = PyObjectGetAttrNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectGetAttr.class,
                        new InlineSupport.InlinableField[]{ITEMS1__PY_MAPPING__ITEMS_ITEMS1_STATE_0_UPDATER.subUpdater(0, 2),
                        InlineSupport.ReferenceField.create(Items1Data.lookup_(), "items1_getAttrNode__field1_", Node.class),
                        InlineSupport.ReferenceField.create(Items1Data.lookup_(), "items1_getAttrNode__field2_", Node.class)}));

        @CompilerDirectives.CompilationFinal private int state_0_;
        @Node.Child private DictBuiltins.ItemsNode items0_itemsNode_;
        @Node.Child private ListNodes.ConstructListNode items0_listNode_;
        @Node.Child private Items1Data items1_cache;

        private PyMapping_ItemsNodeGen() {
        }

        @Override
        public Object execute(Object arg0Value) {
            int state_0 = state_0_;
            if (state_0 != 0) {
                // A reader that sees the bit before the children falls back to specialization
                // rather than calling through null.
                if ((state_0 & 0b1) != 0 /* is-active items(PDict, ItemsNode, ConstructListNode) */ && arg0Value instanceof PDict) {
                    PDict arg0Value_ = (PDict) arg0Value;
                    DictBuiltins.ItemsNode itemsNode__ = this.items0_itemsNode_;
                    if (itemsNode__ != null) {
                        ListNodes.ConstructListNode listNode__ = this.items0_listNode_;
                        if (listNode__ != null) {
                            return items(arg0Value_, itemsNode__, listNode__);
                        }
                    }
                }
                if ((state_0 & 0b10) != 0 /* is-active items(Object, Node, PyObjectGetAttr, CallNode, ConstructListNode) */) {
                    Items1Data s1_ = this.items1_cache;
                    // Rechecked on each call because one Items1Data serves every non-dict
                    // argument.
                    if (s1_ != null && !(PGuards.isDict(arg0Value))) {
                        Node inliningTarget__ = s1_;
                        return items(arg0Value, inliningTarget__, INLINED_ITEMS1_GET_ATTR_NODE_, s1_.callNode_, s1_.listNode_);
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0Value);
        }

        private Object executeAndSpecialize(Object arg0Value) {
            int state_0 = state_0_;
            if (arg0Value instanceof PDict) {
                PDict arg0Value_ = (PDict) arg0Value;
                // The cache must never be null, because execute treats null as not yet
                // initialized.
                DictBuiltins.ItemsNode itemsNode__ = this.insert((DictBuiltinsFactory.ItemsNodeFactory.create()));
                Objects.requireNonNull(itemsNode__, "Specialization 'items(PDict, ItemsNode, ConstructListNode)' cache 'itemsNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // The fence publishes the built child before the field is seen by lock-free
                // readers in execute.
                VarHandle.storeStoreFence();
                this.items0_itemsNode_ = itemsNode__;
                ListNodes.ConstructListNode listNode__ = this.insert((ListNodes.ConstructListNode.create()));
                Objects.requireNonNull(listNode__, "Specialization 'items(PDict, ItemsNode, ConstructListNode)' cache 'listNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.items0_listNode_ = listNode__;
                // The bit is set only after both children are stored, and it is never cleared.
                state_0 = state_0 | 0b1 /* add-active items(PDict, ItemsNode, ConstructListNode) */;
                state_0_ = state_0;
                return items(arg0Value_, itemsNode__, listNode__);
            }
            Node inliningTarget__ = null;
            if (!(PGuards.isDict(arg0Value))) {
                // Everything is filled in before the single fence and the store to items1_cache.
                Items1Data s1_ = this.insert(new Items1Data());
                inliningTarget__ = s1_;
                CallNode callNode__ = s1_.insert((CallNode.create()));
                Objects.requireNonNull(callNode__, "Specialization 'items(Object, Node, PyObjectGetAttr, CallNode, ConstructListNode)' cache 'callNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s1_.callNode_ = callNode__;
                ListNodes.ConstructListNode listNode__1 = s1_.insert((ListNodes.ConstructListNode.create()));
                Objects.requireNonNull(listNode__1, "Specialization 'items(Object, Node, PyObjectGetAttr, CallNode, ConstructListNode)' cache 'listNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s1_.listNode_ = listNode__1;
                VarHandle.storeStoreFence();
                this.items1_cache = s1_;
                state_0 = state_0 | 0b10 /* add-active items(Object, Node, PyObjectGetAttr, CallNode, ConstructListNode) */;
                state_0_ = state_0;
                return items(arg0Value, inliningTarget__, INLINED_ITEMS1_GET_ATTR_NODE_, callNode__, listNode__1);
            }
            throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0Value);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                // x & (x - 1) is zero only with one bit set. For example, 0b01 gives MONOMORPHIC
                // and 0b11 gives POLYMORPHIC.
                if ((state_0 & (state_0 - 0b1)) == 0 /* is-single-active items(PDict, ItemsNode, ConstructListNode) || items(Object, Node, PyObjectGetAttr, CallNode, ConstructListNode) */) {
                    return NodeCost.MONOMORPHIC;
                }
                return NodeCost.POLYMORPHIC;
            }
        }

        @NeverDefault
        public static PythonCextAbstractBuiltins.PyMapping_Items create() {
            return new PyMapping_ItemsNodeGen();
        }

        /**
         * Children of the generic items specialization. Its cost is NONE so it does not affect the
         * parent's reported cost.
         */
        @GeneratedBy(PythonCextAbstractBuiltins.PyMapping_Items.class)
        @DenyReplace
        private static final class Items1Data extends Node implements DSLSupport.SpecializationDataNode {

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int items1_state_0_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node items1_getAttrNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node items1_getAttrNode__field2_;
            @Node.Child CallNode callNode_;
            @Node.Child ListNodes.ConstructListNode listNode_;

            Items1Data() {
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
