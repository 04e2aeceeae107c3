/*
 * Provides the inlined form of PyImportImport, whose per-site data sit in the caller's node: one
 * 16-bit state word and thirteen reference slots reached through inliningTarget. The single
 * specialization, doGeneric, receives the TruffleString name together with two condition profiles,
 * four nested inlined nodes (PyImportGetModule, PyObjectGetItem, PyObjectGetAttr,
 * PyEvalGetGlobals) and four ordinary cached nodes. The nested inlined nodes take their state as
 * separate sub-ranges of the same word and their references as consecutive slots. The first call
 * runs executeAndSpecialize, which inserts the four cached nodes, sets bit 0 and calls doGeneric.
 * Later calls go straight to doGeneric while bit 0 is set and all four nodes are present.
 */
package com.oracle.graal.python.lib;

import com.oracle.graal.python.nodes.call.CallNode;
import com.oracle.graal.python.nodes.object.GetDictFromGlobalsNode;
import com.oracle.graal.python.nodes.statement.AbstractImportNode.PyImportImportModuleLevelObject;
import com.oracle.graal.python.nodes.statement.AbstractImportNodeFactory;
import com.oracle.graal.python.runtime.object.PythonObjectFactory;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.InlineSupport.InlinableField;
import com.oracle.truffle.api.dsl.InlineSupport.InlineTarget;
import com.oracle.truffle.api.dsl.InlineSupport.ReferenceField;
import com.oracle.truffle.api.dsl.InlineSupport.RequiredField;
import com.oracle.truffle.api.dsl.InlineSupport.StateField;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.profiles.InlinedConditionProfile;
import com.oracle.truffle.api.strings.TruffleString;

import java.lang.invoke.VarHandle;
import java.util.Objects;

@GeneratedBy(PyImportImport.class)
public final class PyImportImportNodeGen {

    /**
     * target must supply the 16-bit state field at index 0 and Node reference fields at indexes 1
     * to 13, matching the getReference calls in the constructor.
     */
    @NeverDefault
    public static PyImportImport inline(
                    @RequiredField(value = StateField.class, bits = 16) @RequiredField(value = ReferenceField.class, type = Node.class) @RequiredField(value = ReferenceField.class, type = Node.class) @RequiredField(value = ReferenceField.class, type = Node.class) @RequiredField(value = ReferenceField.class, type = Node.class) @RequiredField(value = ReferenceField.class, type = Node.class) @RequiredField(value = ReferenceField.class, type = Node.class) @RequiredField(value = ReferenceField.class, type = Node.class) @RequiredField(value = ReferenceField.class, type = Node.class) @RequiredField(value = ReferenceField.class, type = Node.class) @RequiredField(value = ReferenceField.class, type = Node.class) @RequiredField(value = ReferenceField.class, type = Node.class) @RequiredField(value = ReferenceField.class, type = Node.class) @RequiredField(value = ReferenceField.class, type = Node.class) InlineTarget target) {
        return new Inlined(target);
    }

    @GeneratedBy(PyImportImport.class)
    @DenyReplace
    private static final class Inlined extends PyImportImport {

        /**
         * Layout of the 16 bits: 0 doGeneric active, 1–2 noGlobalsProfile_, 3–4
         * dictBuiltinsProfile_, 5–8 importGetModule_, 9–12 getItemNode_, 13–14 getAttrNode_, 15
         * getGlobals_; 1+2+2+4+4+2+1 = 16, so every bit is used.
         */
        private final StateField state_0_;
        /**
         * Slots 1 and 2 are the two references that PyImportGetModuleNodeGen.inline asks for;
         * inside that node they hold its GetItemNode and its lazy raise node's field.
         */
        private final ReferenceField<Node> importGetModule__field1_;
        private final ReferenceField<Node> importGetModule__field2_;
        /**
         * Slots 3–6 belong to the inlined PyObjectGetItem and 7–8 to PyObjectGetAttr; this class
         * only hands them to those nodes and to the validation asserts.
         */
        private final ReferenceField<Node> getItemNode__field1_;
        private final ReferenceField<Node> getItemNode__field2_;
        private final ReferenceField<Node> getItemNode__field3_;
        private final ReferenceField<Node> getItemNode__field4_;
        private final ReferenceField<Node> getAttrNode__field1_;
        private final ReferenceField<Node> getAttrNode__field2_;
        /**
         * Slots 9, 10, 12 and 13 hold the four ordinary cached nodes; they are null until
         * executeAndSpecialize fills them.
         */
        private final ReferenceField<CallNode> callNode_;
        private final ReferenceField<PyImportImportModuleLevelObject> importModuleLevelObject_;
        /**
         * Slot 11 is the single reference the inlined PyEvalGetGlobals takes.
         */
        private final ReferenceField<Node> getGlobals__field1_;
        private final ReferenceField<GetDictFromGlobalsNode> getDictFromGlobals_;
        private final ReferenceField<PythonObjectFactory> factory_;
        private final InlinedConditionProfile noGlobalsProfile_;
        private final InlinedConditionProfile dictBuiltinsProfile_;
        private final com.oracle.graal.python.lib.PyImportGetModule importGetModule_;
        private final com.oracle.graal.python.lib.PyObjectGetItem getItemNode_;
        private final com.oracle.graal.python.lib.PyObjectGetAttr getAttrNode_;
        private final com.oracle.graal.python.lib.PyEvalGetGlobals getGlobals_;

        private Inlined(InlineTarget target) {
            assert target.getTargetClass().isAssignableFrom(PyImportImport.class);
            // The 16 bits are divided below between bit 0 and six inlined helpers, each given its
            // range by subUpdater(offset, length).
            this.state_0_ = target.getState(0, 16);
            this.importGetModule__field1_ = target.getReference(1, Node.class);
            this.importGetModule__field2_ = target.getReference(2, Node.class);
            this.getItemNode__field1_ = target.getReference(3, Node.class);
            this.getItemNode__field2_ = target.getReference(4, Node.class);
            this.getItemNode__field3_ = target.getReference(5, Node.class);
            this.getItemNode__field4_ = target.getReference(6, Node.class);
            this.getAttrNode__field1_ = target.getReference(7, Node.class);
            this.getAttrNode__field2_ = target.getReference(8, Node.class);
            this.callNode_ = target.getReference(9, CallNode.class);
            this.importModuleLevelObject_ = target.getReference(10, PyImportImportModuleLevelObject.class);
            this.getGlobals__field1_ = target.getReference(11, Node.class);
            this.getDictFromGlobals_ = target.getReference(12, GetDictFromGlobalsNode.class);
            this.factory_ = target.getReference(13, PythonObjectFactory.class);
            // The two profiles take two bits each, 1–2 and 3–4, leaving bit 0 to the
            // specialization flag.
            this.noGlobalsProfile_ = InlinedConditionProfile.inline(InlineTarget.create(com.oracle.truffle.api.profiles.InlinedConditionProfile.class, state_0_.subUpdater(1, 2)));
            this.dictBuiltinsProfile_ = InlinedConditionProfile.inline(InlineTarget.create(com.oracle.truffle.api.profiles.InlinedConditionProfile.class, state_0_.subUpdater(3, 2)));
            // PyImportGetModule's own 4-bit word maps to bits 5–8 here, so its bit 0 (its
            // doGeneric flag) is bit 5 of state_0 and its raise bit 3 is bit 8.
            this.importGetModule_ = PyImportGetModuleNodeGen.inline(InlineTarget.create(com.oracle.graal.python.lib.PyImportGetModule.class, state_0_.subUpdater(5, 4),
                            importGetModule__field1_, importGetModule__field2_));
            // subUpdater(9, 4) gives PyObjectGetItem bits 9–12, and its four references are passed
            // in slot order 3 to 6.
            this.getItemNode_ = PyObjectGetItemNodeGen.inline(InlineTarget.create(com.oracle.graal.python.lib.PyObjectGetItem.class, state_0_.subUpdater(9, 4),
                            getItemNode__field1_, getItemNode__field2_, getItemNode__field3_,
                            getItemNode__field4_));
            this.getAttrNode_ = PyObjectGetAttrNodeGen.inline(InlineTarget.create(com.oracle.graal.python.lib.PyObjectGetAttr.class, state_0_.subUpdater(13, 2),
                            getAttrNode__field1_, getAttrNode__field2_));
            // The last bit, 15, and slot 11 go to PyEvalGetGlobals, which fills the state word
            // exactly.
            this.getGlobals_ = PyEvalGetGlobalsNodeGen.inline(InlineTarget.create(com.oracle.graal.python.lib.PyEvalGetGlobals.class, state_0_.subUpdater(15, 1),
                            getGlobals__field1_));
        }

        @Override
        public Object execute(VirtualFrame frameValue, Node inliningTarget, TruffleString nameValue) {
            int state_0 = state_0_.get(inliningTarget);
            // Only bit 0 is tested here; the nested inlined nodes keep their own state in their
            // sub-ranges, and only the four slot-held nodes need a null check.
            if ((state_0 & 0b1) != 0 /* is-state_0 doGeneric(VirtualFrame, Node, TruffleString, InlinedConditionProfile, InlinedConditionProfile, PyImportGetModule, PyObjectGetItem, PyObjectGetAttr, CallNode, PyImportImportModuleLevelObject, PyEvalGetGlobals, GetDictFromGlobalsNode, PythonObjectFactory) */) {
                CallNode callNode__ = (this.callNode_.get(inliningTarget));
                if (callNode__ != null) {
                    PyImportImportModuleLevelObject importModuleLevelObject__ = (this.importModuleLevelObject_.get(inliningTarget));
                    if (importModuleLevelObject__ != null) {
                        GetDictFromGlobalsNode getDictFromGlobals__ = (this.getDictFromGlobals_.get(inliningTarget));
                        if (getDictFromGlobals__ != null) {
                            PythonObjectFactory factory__ = (this.factory_.get(inliningTarget));
                            if (factory__ != null) {
                                assert InlineSupport.validate(inliningTarget, state_0_, state_0_, new InlinableField[]{state_0_, importGetModule__field1_, importGetModule__field2_, state_0_, getItemNode__field1_, getItemNode__field2_, getItemNode__field3_, getItemNode__field4_, state_0_, getAttrNode__field1_, getAttrNode__field2_, state_0_, getGlobals__field1_});
                                return doGeneric(frameValue, inliningTarget, nameValue, noGlobalsProfile_, dictBuiltinsProfile_, importGetModule_, getItemNode_, getAttrNode_, callNode__, importModuleLevelObject__, getGlobals_, getDictFromGlobals__, factory__);
                            }
                        }
                    }
                }
            }
            // Reached when bit 0 is clear or any of the four cached nodes is still null; compiled
            // code is invalidated because the state is about to change.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(frameValue, inliningTarget, nameValue);
        }

        private Object executeAndSpecialize(VirtualFrame frameValue, Node inliningTarget, TruffleString nameValue) {
            int state_0 = state_0_.get(inliningTarget);
            // Each entry creates fresh nodes and inserts them under inliningTarget, replacing any
            // that an earlier, interrupted attempt already stored in the slots.
            CallNode callNode__ = (CallNode) ((CallNode) inliningTarget.insert((CallNode.create())));
            Objects.requireNonNull(callNode__, "Specialization 'doGeneric(VirtualFrame, Node, TruffleString, InlinedConditionProfile, InlinedConditionProfile, PyImportGetModule, PyObjectGetItem, PyObjectGetAttr, CallNode, PyImportImportModuleLevelObject, PyEvalGetGlobals, GetDictFromGlobalsNode, PythonObjectFactory)' cache 'callNode' " +
                            "returned a 'null' default value. The cache initializer must never return a default value for this cache. " +
                            "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            // Each fence orders the new node's construction writes before the store that publishes
            // it in its slot.
            VarHandle.storeStoreFence();
            this.callNode_.set(inliningTarget, callNode__);
            PyImportImportModuleLevelObject importModuleLevelObject__ = (PyImportImportModuleLevelObject) ((PyImportImportModuleLevelObject) inliningTarget.insert((AbstractImportNodeFactory.PyImportImportModuleLevelObjectNodeGen.create())));
            Objects.requireNonNull(importModuleLevelObject__, "Specialization 'doGeneric(VirtualFrame, Node, TruffleString, InlinedConditionProfile, InlinedConditionProfile, PyImportGetModule, PyObjectGetItem, PyObjectGetAttr, CallNode, PyImportImportModuleLevelObject, PyEvalGetGlobals, GetDictFromGlobalsNode, PythonObjectFactory)' cache 'importModuleLevelObject' " +
                            "returned a 'null' default value. The cache initializer must never return a default value for this cache. " +
                            "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.importModuleLevelObject_.set(inliningTarget, importModuleLevelObject__);
            GetDictFromGlobalsNode getDictFromGlobals__ = (GetDictFromGlobalsNode) ((GetDictFromGlobalsNode) inliningTarget.insert((GetDictFromGlobalsNode.create())));
            Objects.requireNonNull(getDictFromGlobals__, "Specialization 'doGeneric(VirtualFrame, Node, TruffleString, InlinedConditionProfile, InlinedConditionProfile, PyImportGetModule, PyObjectGetItem, PyObjectGetAttr, CallNode, PyImportImportModuleLevelObject, PyEvalGetGlobals, GetDictFromGlobalsNode, PythonObjectFactory)' cache 'getDictFromGlobals' " +
                            "returned a 'null' default value. The cache initializer must never return a default value for this cache. " +
                            "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.getDictFromGlobals_.set(inliningTarget, getDictFromGlobals__);
            // The factory is inserted last; if any requireNonNull above throws, bit 0 stays clear
            // and the next call specializes again.
            PythonObjectFactory factory__ = (PythonObjectFactory) ((PythonObjectFactory) inliningTarget.insert((PythonObjectFactory.create())));
            Objects.requireNonNull(factory__, "Specialization 'doGeneric(VirtualFrame, Node, TruffleString, InlinedConditionProfile, InlinedConditionProfile, PyImportGetModule, PyObjectGetItem, PyObjectGetAttr, CallNode, PyImportImportModuleLevelObject, PyEvalGetGlobals, GetDictFromGlobalsNode, PythonObjectFactory)' cache 'factory' " +
                            "returned a 'null' default value. The cache initializer must never return a default value for this cache. " +
                            "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.factory_.set(inliningTarget, factory__);
            // OR-ing in bit 0 keeps the profile and nested-node bits; a word of 0 on the first
            // call becomes 0b1.
            state_0 = state_0 | 0b1 /* add-state_0 doGeneric(VirtualFrame, Node, TruffleString, InlinedConditionProfile, InlinedConditionProfile, PyImportGetModule, PyObjectGetItem, PyObjectGetAttr, CallNode, PyImportImportModuleLevelObject, PyEvalGetGlobals, GetDictFromGlobalsNode, PythonObjectFactory) */;
            state_0_.set(inliningTarget, state_0);
            assert InlineSupport.validate(inliningTarget, state_0_, state_0_, new InlinableField[]{state_0_, importGetModule__field1_, importGetModule__field2_, state_0_, getItemNode__field1_, getItemNode__field2_, getItemNode__field3_, getItemNode__field4_, state_0_, getAttrNode__field1_, getAttrNode__field2_, state_0_, getGlobals__field1_});
            // Same call as the fast path in execute, now with the freshly stored nodes.
            return doGeneric(frameValue, inliningTarget, nameValue, noGlobalsProfile_, dictBuiltinsProfile_, importGetModule_, getItemNode_, getAttrNode_, callNode__, importModuleLevelObject__, getGlobals_, getDictFromGlobals__, factory__);
        }

        /**
         * Returns false so this object is never adopted into a node tree; its cached children are
         * inserted under inliningTarget instead.
         */
        @Override
        public boolean isAdoptable() {
            return false;
        }

    }
}
