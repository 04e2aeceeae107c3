/*
 * Runs ImportStarNode's execute through a single specialization, doImport, and hands it a fixed
 * set of helper nodes. A cached instance starts unspecialized. Its first execute call falls to
 * executeAndSpecialize, which creates and inserts four child nodes, sets bit 0 of state_0_ and
 * calls doImport. Later calls take the fast path in execute directly. Most helpers are inlined:
 * each is a static singleton whose mutable state lives in bit ranges of state_0_ through state_3_
 * and in this instance's reference fields, so one helper object serves every ImportStarNodeGen.
 * The Uncached variant, returned by getUncached, passes uncached helpers to doImport and has no
 * fields of its own.
 */
package com.oracle.graal.python.nodes.bytecode;

import com.oracle.graal.python.lib.GetNextNode;
import com.oracle.graal.python.lib.PyObjectGetAttr;
import com.oracle.graal.python.lib.PyObjectGetAttrNodeGen;
import com.oracle.graal.python.lib.PyObjectGetItem;
import com.oracle.graal.python.lib.PyObjectGetItemNodeGen;
import com.oracle.graal.python.lib.PyObjectGetIter;
import com.oracle.graal.python.lib.PyObjectGetIterNodeGen;
import com.oracle.graal.python.lib.PyObjectSetAttr;
import com.oracle.graal.python.lib.PyObjectSetAttrNodeGen;
import com.oracle.graal.python.lib.PyObjectSetItem;
import com.oracle.graal.python.lib.PyObjectSetItemNodeGen;
import com.oracle.graal.python.lib.PyObjectSizeNode;
import com.oracle.graal.python.lib.PyObjectSizeNodeGen;
import com.oracle.graal.python.nodes.object.BuiltinClassProfiles;
import com.oracle.graal.python.nodes.object.BuiltinClassProfilesFactory;
import com.oracle.graal.python.nodes.object.GetOrCreateDictNode;
import com.oracle.graal.python.nodes.object.GetOrCreateDictNodeGen;
import com.oracle.graal.python.nodes.statement.AbstractImportNode;
import com.oracle.graal.python.nodes.statement.AbstractImportNodeFactory;
import com.oracle.graal.python.nodes.util.CastToTruffleStringNode;
import com.oracle.graal.python.nodes.util.CastToTruffleStringNodeGen;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.profiles.InlinedConditionProfile;
import com.oracle.truffle.api.strings.TruffleString;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

/**
 * Final subclass holding the caches for ImportStarNode; the abstract execute is implemented here
 * and again in the nested Uncached class.
 */
@GeneratedBy(ImportStarNode.class)
public final class ImportStarNodeGen extends ImportStarNode {

    /**
     * Handles bound by name to the four int state fields below; the inlined helpers read and write
     * their bits through sub-updaters of these, so each string must stay equal to its field's
     * name.
     */
    private static final InlineSupport.StateField STATE_0_ImportStarNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
    private static final InlineSupport.StateField STATE_1_ImportStarNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_1_");
    private static final InlineSupport.StateField STATE_2_ImportStarNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_2_");
    private static final InlineSupport.StateField STATE_3_ImportStarNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_3_");

    /**
     * subUpdater(1, 2) gives the set-item helper bits 1 and 2 of state_0_, leaving bit 0 to mark
     * doImport active; its two Node fields below hold the rest of its state.
     */
    private static final PyObjectSetItem INLINED_SET_ITEM_NODE_ = PyObjectSetItemNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectSetItem.class, STATE_0_ImportStarNode_UPDATER.subUpdater(1, 2),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "setItemNode__field1_", Node.class),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "setItemNode__field2_", Node.class)));
    /**
     * Set-attr helper: bits 3 through 24 of state_0_ (offset 3, length 22) plus nine Node fields.
     * With the dict helper taking bits 25 through 31, all 32 bits of state_0_ are assigned: 1 + 2
     * + 22 + 7 = 32.
     */
    private static final PyObjectSetAttr INLINED_SET_ATTR_NODE_ = PyObjectSetAttrNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectSetAttr.class, STATE_0_ImportStarNode_UPDATER.subUpdater(3, 22),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "setAttrNode__field1_", Node.class),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "setAttrNode__field2_", Node.class),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "setAttrNode__field3_", Node.class),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "setAttrNode__field4_", Node.class),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "setAttrNode__field5_", Node.class),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "setAttrNode__field6_", Node.class),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "setAttrNode__field7_", Node.class),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "setAttrNode__field8_", Node.class),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "setAttrNode__field9_", Node.class)));
    /**
     * Dict helper: 7 bits at offset 25 of state_0_, plus four Node fields.
     */
    private static final GetOrCreateDictNode INLINED_GET_DICT_NODE_ = GetOrCreateDictNodeGen.inline(InlineSupport.InlineTarget.create(GetOrCreateDictNode.class, STATE_0_ImportStarNode_UPDATER.subUpdater(25, 7),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getDictNode__field1_", Node.class),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getDictNode__field2_", Node.class),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getDictNode__field3_", Node.class),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getDictNode__field4_", Node.class)));
    /**
     * state_1_ is split from bit 0 upward: get-attr 0 to 1, get-iter 2 to 3, size 4 to 21 and 22
     * to 25, get-item 26 to 29, condition profile 30 to 31, again all 32 bits.
     */
    private static final PyObjectGetAttr INLINED_GET_ATTR_NODE_ = PyObjectGetAttrNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectGetAttr.class, STATE_1_ImportStarNode_UPDATER.subUpdater(0, 2),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getAttrNode__field1_", Node.class),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getAttrNode__field2_", Node.class)));
    private static final PyObjectGetIter INLINED_GET_ITER_NODE_ = PyObjectGetIterNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectGetIter.class, STATE_1_ImportStarNode_UPDATER.subUpdater(2, 2),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getIterNode__field1_", Node.class),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getIterNode__field2_", Node.class)));
    /**
     * The size helper takes two ranges of state_1_ (18 bits at offset 4 and 4 bits at offset 22)
     * and one Object field, sizeNode__field2_, ahead of its six Node fields.
     */
    private static final PyObjectSizeNode INLINED_SIZE_NODE_ = PyObjectSizeNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectSizeNode.class, STATE_1_ImportStarNode_UPDATER.subUpdater(4, 18),
                    STATE_1_ImportStarNode_UPDATER.subUpdater(22, 4),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "sizeNode__field2_", Object.class),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "sizeNode__field3_", Node.class),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "sizeNode__field4_", Node.class),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "sizeNode__field5_", Node.class),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "sizeNode__field6_", Node.class),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "sizeNode__field7_", Node.class),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "sizeNode__field8_", Node.class)));
    /**
     * Get-item helper: bits 26 to 29 of state_1_ and four Node fields.
     */
    private static final PyObjectGetItem INLINED_GET_ITEM_NODE_ = PyObjectGetItemNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectGetItem.class, STATE_1_ImportStarNode_UPDATER.subUpdater(26, 4),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getItemNode__field1_", Node.class),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getItemNode__field2_", Node.class),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getItemNode__field3_", Node.class),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getItemNode__field4_", Node.class)));
    /**
     * Condition profile stored in bits 30 and 31 of state_1_; it needs no reference fields.
     */
    private static final InlinedConditionProfile INLINED_JAVA_IMPORT_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, STATE_1_ImportStarNode_UPDATER.subUpdater(30, 2)));
    /**
     * Cast helper: bits 0 to 7 of state_2_ and three Node fields.
     */
    private static final CastToTruffleStringNode INLINED_CAST_TO_TRUFFLE_STRING_NODE_ = CastToTruffleStringNodeGen.inline(InlineSupport.InlineTarget.create(CastToTruffleStringNode.class, STATE_2_ImportStarNode_UPDATER.subUpdater(0, 8),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "castToTruffleStringNode__field1_", Node.class),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "castToTruffleStringNode__field2_", Node.class),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "castToTruffleStringNode__field3_", Node.class)));
    /**
     * Attribute-error profile: 20 bits at offset 8 of state_2_ (bits 8 to 27) and one Node field.
     */
    private static final BuiltinClassProfiles.IsBuiltinObjectProfile INLINED_IS_ATTRIBUTE_ERROR_PROFILE_ = BuiltinClassProfilesFactory.IsBuiltinObjectProfileNodeGen.inline(InlineSupport.InlineTarget.create(BuiltinClassProfiles.IsBuiltinObjectProfile.class, STATE_2_ImportStarNode_UPDATER.subUpdater(8, 20),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "isAttributeErrorProfile__field1_", Node.class)));
    /**
     * A second IsBuiltinObjectProfile with its own state, bits 0 to 19 of state_3_, and its own
     * Node field, so what it records stays apart from the attribute-error profile.
     */
    private static final BuiltinClassProfiles.IsBuiltinObjectProfile INLINED_IS_STOP_ITERATION_PROFILE_ = BuiltinClassProfilesFactory.IsBuiltinObjectProfileNodeGen.inline(InlineSupport.InlineTarget.create(BuiltinClassProfiles.IsBuiltinObjectProfile.class, STATE_3_ImportStarNode_UPDATER.subUpdater(0, 20),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "isStopIterationProfile__field1_", Node.class)));

    /**
     * Shared instance with no state, returned by getUncached.
     */
    private static final Uncached UNCACHED = new Uncached();

    /**
     * CompilationFinal lets compiled code fold these ints as constants, which is why execute
     * invalidates compiled code before executeAndSpecialize rewrites state_0_.
     */
    @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
    @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_1_;
    @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_2_;
    @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_3_;
    /**
     * One of four cached children that executeAndSpecialize fills in and execute checks for null,
     * along with getNextNode_, codePointLengthNode_ and codePointAtIndexNode_.
     */
    @Node.Child private AbstractImportNode.ImportName importNameNode_;
    /**
     * Storage owned by the inlined helpers, reached through the ReferenceField handles above,
     * which find each field by its string name.
     */
    @Node.Child @InlineSupport.UnsafeAccessedField private Node setItemNode__field1_;
    @Node.Child @InlineSupport.UnsafeAccessedField private Node setItemNode__field2_;
    @Node.Child @InlineSupport.UnsafeAccessedField private Node setAttrNode__field1_;
    @Node.Child @InlineSupport.UnsafeAccessedField private Node setAttrNode__field2_;
    @Node.Child @InlineSupport.UnsafeAccessedField private Node setAttrNode__field3_;
    @Node.Child @InlineSupport.UnsafeAccessedField private Node setAttrNode__field4_;
    @Node.Child @InlineSupport.UnsafeAccessedField private Node setAttrNode__field5_;
    @Node.Child @InlineSupport.UnsafeAccessedField private Node setAttrNode__field6_;
    @Node.Child @InlineSupport.UnsafeAccessedField private Node setAttrNode__field7_;
    @Node.Child @InlineSupport.UnsafeAccessedField private Node setAttrNode__field8_;
    @Node.Child @InlineSupport.UnsafeAccessedField private Node setAttrNode__field9_;
    @Node.Child @InlineSupport.UnsafeAccessedField private Node getDictNode__field1_;
    @Node.Child @InlineSupport.UnsafeAccessedField private Node getDictNode__field2_;
    @Node.Child @InlineSupport.UnsafeAccessedField private Node getDictNode__field3_;
    @Node.Child @InlineSupport.UnsafeAccessedField private Node getDictNode__field4_;
    @Node.Child @InlineSupport.UnsafeAccessedField private Node getAttrNode__field1_;
    @Node.Child @InlineSupport.UnsafeAccessedField private Node getAttrNode__field2_;
    @Node.Child @InlineSupport.UnsafeAccessedField private Node getIterNode__field1_;
    @Node.Child @InlineSupport.UnsafeAccessedField private Node getIterNode__field2_;
    @Node.Child private GetNextNode getNextNode_;
    /**
     * Not a child node: the size helper keeps an Object here, marked CompilationFinal like the
     * state ints so compiled code can treat it as a constant.
     */
    @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private Object sizeNode__field2_;
    @Node.Child @InlineSupport.UnsafeAccessedField private Node sizeNode__field3_;
    @Node.Child @InlineSupport.UnsafeAccessedField private Node sizeNode__field4_;
    @Node.Child @InlineSupport.UnsafeAccessedField private Node sizeNode__field5_;
    @Node.Child @InlineSupport.UnsafeAccessedField private Node sizeNode__field6_;
    @Node.Child @InlineSupport.UnsafeAccessedField private Node sizeNode__field7_;
    @Node.Child @InlineSupport.UnsafeAccessedField private Node sizeNode__field8_;
    @Node.Child @InlineSupport.UnsafeAccessedField private Node getItemNode__field1_;
    @Node.Child @InlineSupport.UnsafeAccessedField private Node getItemNode__field2_;
    @Node.Child @InlineSupport.UnsafeAccessedField private Node getItemNode__field3_;
    @Node.Child @InlineSupport.UnsafeAccessedField private Node getItemNode__field4_;
    @Node.Child @InlineSupport.UnsafeAccessedField private Node castToTruffleStringNode__field1_;
    @Node.Child @InlineSupport.UnsafeAccessedField private Node castToTruffleStringNode__field2_;
    @Node.Child @InlineSupport.UnsafeAccessedField private Node castToTruffleStringNode__field3_;
    /**
     * Unlike the inlined helpers, the two TruffleString nodes are ordinary children created and
     * inserted by executeAndSpecialize.
     */
    @Node.Child private TruffleString.CodePointLengthNode codePointLengthNode_;
    @Node.Child private TruffleString.CodePointAtIndexNode codePointAtIndexNode_;
    @Node.Child @InlineSupport.UnsafeAccessedField private Node isAttributeErrorProfile__field1_;
    @Node.Child @InlineSupport.UnsafeAccessedField private Node isStopIterationProfile__field1_;

    /**
     * Private so that cached instances come only from create().
     */
    private ImportStarNodeGen() {
    }

    /**
     * Fast path: if bit 0 of state_0_ is set and all four cached children are non-null, calls
     * doImport with this node as the inlining target and returns; otherwise it deoptimizes and
     * specializes.
     */
    @Override
    public void execute(VirtualFrame frame, TruffleString moduleName, int level) {
        int state_0 = state_0_;
        if ((state_0 & 0b1) != 0 /* is-active doImport(VirtualFrame, TruffleString, int, Node, ImportName, PyObjectSetItem, PyObjectSetAttr, GetOrCreateDictNode, PyObjectGetAttr, PyObjectGetIter, GetNextNode, PyObjectSizeNode, PyObjectGetItem, InlinedConditionProfile, CastToTruffleStringNode, CodePointLengthNode, CodePointAtIndexNode, IsBuiltinObjectProfile, IsBuiltinObjectProfile) */) {
            AbstractImportNode.ImportName importNameNode__ = this.importNameNode_;
            // Bit 0 alone is not relied on: any null child sends the call to the slow path rather
            // than passing null into doImport.
            if (importNameNode__ != null) {
                GetNextNode getNextNode__ = this.getNextNode_;
                if (getNextNode__ != null) {
                    TruffleString.CodePointLengthNode codePointLengthNode__ = this.codePointLengthNode_;
                    if (codePointLengthNode__ != null) {
                        TruffleString.CodePointAtIndexNode codePointAtIndexNode__ = this.codePointAtIndexNode_;
                        if (codePointAtIndexNode__ != null) {
                            // The inlined helpers keep their state in this node's fields, so this
                            // node is what they receive as inliningTarget.
                            Node inliningTarget__ = this;
                            doImport(frame, moduleName, level, inliningTarget__, importNameNode__, INLINED_SET_ITEM_NODE_, INLINED_SET_ATTR_NODE_, INLINED_GET_DICT_NODE_, INLINED_GET_ATTR_NODE_, INLINED_GET_ITER_NODE_, getNextNode__, INLINED_SIZE_NODE_, INLINED_GET_ITEM_NODE_, INLINED_JAVA_IMPORT_, INLINED_CAST_TO_TRUFFLE_STRING_NODE_, codePointLengthNode__, codePointAtIndexNode__, INLINED_IS_ATTRIBUTE_ERROR_PROFILE_, INLINED_IS_STOP_ITERATION_PROFILE_);
                            return;
                        }
                    }
                }
            }
        }
        // Because the state fields are CompilationFinal, compiled code that reaches this point is
        // invalidated before executeAndSpecialize changes state_0_ and the children.
        CompilerDirectives.transferToInterpreterAndInvalidate();
        executeAndSpecialize(frame, moduleName, level);
    }

    /**
     * Slow path: creates each child, adopts it with insert, checks it is non-null, publishes it,
     * then marks doImport active and runs it. It runs on every execute that misses the fast path
     * and replaces any children already stored.
     */
    private void executeAndSpecialize(VirtualFrame frame, TruffleString moduleName, int level) {
        // state_0_ is read first so the OR below keeps bits 1 to 31, which belong to the inlined
        // helpers; for example, if those bits hold 0b110, the stored result is 0b111, not 0b1.
        int state_0 = this.state_0_;
        Node inliningTarget__ = null;
        inliningTarget__ = this;
        // insert adopts the new child under this node before it is stored, so its parent is
        // already set when doImport uses it.
        AbstractImportNode.ImportName importNameNode__ = (AbstractImportNode.ImportName) insert(AbstractImportNodeFactory.ImportNameNodeGen.create());
        // A null from the factory throws NullPointerException with this message instead of storing
        // a null that execute's checks would keep rejecting.
        Objects.requireNonNull(importNameNode__, "Specialization 'doImport(VirtualFrame, TruffleString, int, Node, ImportName, PyObjectSetItem, PyObjectSetAttr, GetOrCreateDictNode, PyObjectGetAttr, PyObjectGetIter, GetNextNode, PyObjectSizeNode, PyObjectGetItem, InlinedConditionProfile, CastToTruffleStringNode, CodePointLengthNode, CodePointAtIndexNode, IsBuiltinObjectProfile, IsBuiltinObjectProfile)' cache 'importNameNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
        // The fence orders the new child's construction writes before the field store, so a thread
        // that reads a non-null field also sees a fully built node; each of the four stores below
        // is preceded by one.
        VarHandle.storeStoreFence();
        this.importNameNode_ = importNameNode__;
        GetNextNode getNextNode__ = (GetNextNode) insert(GetNextNode.create());
        Objects.requireNonNull(getNextNode__, "Specialization 'doImport(VirtualFrame, TruffleString, int, Node, ImportName, PyObjectSetItem, PyObjectSetAttr, GetOrCreateDictNode, PyObjectGetAttr, PyObjectGetIter, GetNextNode, PyObjectSizeNode, PyObjectGetItem, InlinedConditionProfile, CastToTruffleStringNode, CodePointLengthNode, CodePointAtIndexNode, IsBuiltinObjectProfile, IsBuiltinObjectProfile)' cache 'getNextNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
        VarHandle.storeStoreFence();
        this.getNextNode_ = getNextNode__;
        TruffleString.CodePointLengthNode codePointLengthNode__ = (TruffleString.CodePointLengthNode) insert(TruffleString.CodePointLengthNode.create());
        Objects.requireNonNull(codePointLengthNode__, "Specialization 'doImport(VirtualFrame, TruffleString, int, Node, ImportName, PyObjectSetItem, PyObjectSetAttr, GetOrCreateDictNode, PyObjectGetAttr, PyObjectGetIter, GetNextNode, PyObjectSizeNode, PyObjectGetItem, InlinedConditionProfile, CastToTruffleStringNode, CodePointLengthNode, CodePointAtIndexNode, IsBuiltinObjectProfile, IsBuiltinObjectProfile)' cache 'codePointLengthNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
        VarHandle.storeStoreFence();
        this.codePointLengthNode_ = codePointLengthNode__;
        TruffleString.CodePointAtIndexNode codePointAtIndexNode__ = (TruffleString.CodePointAtIndexNode) insert(TruffleString.CodePointAtIndexNode.create());
        Objects.requireNonNull(codePointAtIndexNode__, "Specialization 'doImport(VirtualFrame, TruffleString, int, Node, ImportName, PyObjectSetItem, PyObjectSetAttr, GetOrCreateDictNode, PyObjectGetAttr, PyObjectGetIter, GetNextNode, PyObjectSizeNode, PyObjectGetItem, InlinedConditionProfile, CastToTruffleStringNode, CodePointLengthNode, CodePointAtIndexNode, IsBuiltinObjectProfile, IsBuiltinObjectProfile)' cache 'codePointAtIndexNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
        VarHandle.storeStoreFence();
        this.codePointAtIndexNode_ = codePointAtIndexNode__;
        // Set only after all four children are stored, so later calls on this thread pass both the
        // bit test and the null checks in execute.
        state_0 = state_0 | 0b1 /* add-active doImport(VirtualFrame, TruffleString, int, Node, ImportName, PyObjectSetItem, PyObjectSetAttr, GetOrCreateDictNode, PyObjectGetAttr, PyObjectGetIter, GetNextNode, PyObjectSizeNode, PyObjectGetItem, InlinedConditionProfile, CastToTruffleStringNode, CodePointLengthNode, CodePointAtIndexNode, IsBuiltinObjectProfile, IsBuiltinObjectProfile) */;
        this.state_0_ = state_0;
        // The first call's work is done here, with the same arguments the fast path would pass.
        doImport(frame, moduleName, level, inliningTarget__, importNameNode__, INLINED_SET_ITEM_NODE_, INLINED_SET_ATTR_NODE_, INLINED_GET_DICT_NODE_, INLINED_GET_ATTR_NODE_, INLINED_GET_ITER_NODE_, getNextNode__, INLINED_SIZE_NODE_, INLINED_GET_ITEM_NODE_, INLINED_JAVA_IMPORT_, INLINED_CAST_TO_TRUFFLE_STRING_NODE_, codePointLengthNode__, codePointAtIndexNode__, INLINED_IS_ATTRIBUTE_ERROR_PROFILE_, INLINED_IS_STOP_ITERATION_PROFILE_);
    }

    /**
     * UNINITIALIZED until bit 0 of state_0_ is set, then MONOMORPHIC; with a single
     * specialization, no other cost is reported.
     */
    @Override
    public NodeCost getCost() {
        int state_0 = this.state_0_;
        if ((state_0 & 0b1) == 0 /* is-not-active doImport(VirtualFrame, TruffleString, int, Node, ImportName, PyObjectSetItem, PyObjectSetAttr, GetOrCreateDictNode, PyObjectGetAttr, PyObjectGetIter, GetNextNode, PyObjectSizeNode, PyObjectGetItem, InlinedConditionProfile, CastToTruffleStringNode, CodePointLengthNode, CodePointAtIndexNode, IsBuiltinObjectProfile, IsBuiltinObjectProfile) */) {
            return NodeCost.UNINITIALIZED;
        } else {
            return NodeCost.MONOMORPHIC;
        }
    }

    /**
     * Each call returns a new instance whose state ints are all zero, so its first execute takes
     * the slow path.
     */
    @NeverDefault
    public static ImportStarNode create() {
        return new ImportStarNodeGen();
    }

    /**
     * Returns the one shared Uncached instance rather than a new node.
     */
    @NeverDefault
    public static ImportStarNode getUncached() {
        return UNCACHED;
    }

    /**
     * Variant with no cached state: every call takes each helper in its uncached form. DenyReplace
     * stops the shared instance from being replaced in a tree.
     */
    @DenyReplace
    @GeneratedBy(ImportStarNode.class)
    private static final class Uncached extends ImportStarNode {

        @Override
        public void execute(VirtualFrame frame, TruffleString moduleName, int level) {
            // Invalidates on entry, so compiled code that reaches this call falls back to the
            // interpreter.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            // this is passed as inliningTarget, and both profile arguments receive the same
            // uncached IsBuiltinObjectProfile.
            doImport(frame, moduleName, level, this, AbstractImportNode.ImportName.getUncached(), PyObjectSetItem.getUncached(), PyObjectSetAttr.getUncached(), GetOrCreateDictNodeGen.getUncached(), PyObjectGetAttr.getUncached(), PyObjectGetIter.getUncached(), GetNextNode.getUncached(), PyObjectSizeNode.getUncached(), PyObjectGetItem.getUncached(), InlinedConditionProfile.getUncached(), CastToTruffleStringNode.getUncached(), TruffleString.CodePointLengthNode.getUncached(), TruffleString.CodePointAtIndexNode.getUncached(), BuiltinClassProfiles.IsBuiltinObjectProfile.getUncached(), BuiltinClassProfiles.IsBuiltinObjectProfile.getUncached());
        }

        /**
         * Reported as MEGAMORPHIC since it handles every call without specializing.
         */
        @Override
        public NodeCost getCost() {
            return NodeCost.MEGAMORPHIC;
        }

        /**
         * Returning false means the instance is never adopted as a child, so one instance can be
         * used from many places.
         */
        @Override
        public boolean isAdoptable() {
            return false;
        }
    }
}
