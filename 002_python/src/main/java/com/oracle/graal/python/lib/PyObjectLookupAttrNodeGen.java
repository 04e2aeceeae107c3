/*
 * Looks up a Python attribute through a self-specializing node that picks among four cached fast
 * paths and one generic path, each a static method of PyObjectLookupAttr. Bits in state_0_ record
 * which paths are active. execute tries them in a fixed order, and when none accepts the
 * arguments, executeAndSpecialize adds a path or switches to the generic one. Child nodes for each
 * path live in small data nodes, while five children are shared across paths and kept on the
 * owner. The same logic appears as a plain node, as an Inlined form whose fields live in a host
 * node, and as an Uncached form that always goes generic.
 */
package com.oracle.graal.python.lib;

import com.oracle.graal.python.builtins.objects.type.SpecialMethodSlot;
import com.oracle.graal.python.nodes.PGuards;
import com.oracle.graal.python.nodes.attributes.LookupAttributeInMRONode;
import com.oracle.graal.python.nodes.attributes.LookupInheritedSlotNode;
import com.oracle.graal.python.nodes.attributes.ReadAttributeFromObjectNode;
import com.oracle.graal.python.nodes.call.CallNode;
import com.oracle.graal.python.nodes.call.special.CallBinaryMethodNode;
import com.oracle.graal.python.nodes.call.special.CallTernaryMethodNode;
import com.oracle.graal.python.nodes.call.special.LookupSpecialMethodSlotNode;
import com.oracle.graal.python.nodes.object.BuiltinClassProfiles;
import com.oracle.graal.python.nodes.object.BuiltinClassProfilesFactory;
import com.oracle.graal.python.nodes.object.GetClassNode;
import com.oracle.graal.python.nodes.object.GetClassNodeGen;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.ExplodeLoop;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.profiles.InlinedConditionProfile;
import com.oracle.truffle.api.strings.TruffleString;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

/**
 * Node form that keeps its state in its own fields. In state_0_, bit 0b1 marks doBuiltinObject,
 * 0b10 getDynamicAttr, 0b100 doBuiltinModule, 0b1000 doBuiltinTypeType and 0b10000 doBuiltinType,
 * so the cached paths form the mask 0b11101. Once 0b10 is set, the cached bits are cleared and
 * never set again, because every cached block in executeAndSpecialize is skipped while that bit is
 * on.
 */
@GeneratedBy(PyObjectLookupAttr.class)
@SuppressWarnings({"unused", "hiding", "unchecked", "rawtypes", "this-escape"})
public final class PyObjectLookupAttrNodeGen extends PyObjectLookupAttr {

    // Each StateField updater addresses a private int inside one specialization data node, not a
    // field of this class. The inlined helper nodes of that path keep their bits there. Updaters
    // ending in STATE_0 serve GetClassNode and the condition profiles, and those ending in STATE_1
    // serve the IsBuiltinObjectProfile of the same path.
    private static final InlineSupport.StateField BUILTIN_OBJECT__PY_OBJECT_LOOKUP_ATTR_BUILTIN_OBJECT_STATE_0_UPDATER = InlineSupport.StateField.create(PyObjectLookupAttrNodeGen.BuiltinObjectData.lookup_(), "builtinObject_state_0_");
    private static final InlineSupport.StateField BUILTIN_MODULE__PY_OBJECT_LOOKUP_ATTR_BUILTIN_MODULE_STATE_0_UPDATER = InlineSupport.StateField.create(PyObjectLookupAttrNodeGen.BuiltinModuleData.lookup_(), "builtinModule_state_0_");
    // The module path needs a second int because its first word is already filled up to bit 18 by
    // GetClassNode and the noValueFound profile, leaving too few bits for the 20-bit error
    // profile.
    private static final InlineSupport.StateField BUILTIN_MODULE__PY_OBJECT_LOOKUP_ATTR_BUILTIN_MODULE_STATE_1_UPDATER = InlineSupport.StateField.create(PyObjectLookupAttrNodeGen.BuiltinModuleData.lookup_(), "builtinModule_state_1_");
    private static final InlineSupport.StateField BUILTIN_TYPE_TYPE__PY_OBJECT_LOOKUP_ATTR_BUILTIN_TYPE_TYPE_STATE_0_UPDATER = InlineSupport.StateField.create(PyObjectLookupAttrNodeGen.BuiltinTypeTypeData.lookup_(), "builtinTypeType_state_0_");
    private static final InlineSupport.StateField BUILTIN_TYPE_TYPE__PY_OBJECT_LOOKUP_ATTR_BUILTIN_TYPE_TYPE_STATE_1_UPDATER = InlineSupport.StateField.create(PyObjectLookupAttrNodeGen.BuiltinTypeTypeData.lookup_(), "builtinTypeType_state_1_");
    private static final InlineSupport.StateField BUILTIN_TYPE__PY_OBJECT_LOOKUP_ATTR_BUILTIN_TYPE_STATE_0_UPDATER = InlineSupport.StateField.create(PyObjectLookupAttrNodeGen.BuiltinTypeData.lookup_(), "builtinType_state_0_");
    private static final InlineSupport.StateField BUILTIN_TYPE__PY_OBJECT_LOOKUP_ATTR_BUILTIN_TYPE_STATE_1_UPDATER = InlineSupport.StateField.create(PyObjectLookupAttrNodeGen.BuiltinTypeData.lookup_(), "builtinType_state_1_");
    private static final InlineSupport.StateField GET_DYNAMIC_ATTR__PY_OBJECT_LOOKUP_ATTR_GET_DYNAMIC_ATTR_STATE_0_UPDATER = InlineSupport.StateField.create(PyObjectLookupAttrNodeGen.GetDynamicAttrData.lookup_(), "getDynamicAttr_state_0_");
    private static final InlineSupport.StateField GET_DYNAMIC_ATTR__PY_OBJECT_LOOKUP_ATTR_GET_DYNAMIC_ATTR_STATE_1_UPDATER = InlineSupport.StateField.create(PyObjectLookupAttrNodeGen.GetDynamicAttrData.lookup_(), "getDynamicAttr_state_1_");
    // Reference updaters for the four cached-path heads. executeAndSpecialize reads a head with
    // getVolatile and publishes a new data node with compareAndSet against that head. If two
    // threads specialize at once, only one install from the same starting head succeeds; the other
    // rereads the head and retries.
    static final InlineSupport.ReferenceField<BuiltinObjectData> BUILTIN_OBJECT_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "builtinObject_cache", BuiltinObjectData.class);
    static final InlineSupport.ReferenceField<BuiltinModuleData> BUILTIN_MODULE_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "builtinModule_cache", BuiltinModuleData.class);
    static final InlineSupport.ReferenceField<BuiltinTypeTypeData> BUILTIN_TYPE_TYPE_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "builtinTypeType_cache", BuiltinTypeTypeData.class);
    static final InlineSupport.ReferenceField<BuiltinTypeData> BUILTIN_TYPE_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "builtinType_cache", BuiltinTypeData.class);
    // GetClassNode for the builtinObject path, inlined into BuiltinObjectData. It takes bits 0 to
    // 16 of builtinObject_state_0_ plus one node reference field of that class. Every call
    // therefore passes the data node s0_ as its inlining target, not this node, so each list entry
    // keeps its own class profile.
    private static final GetClassNode INLINED_BUILTIN_OBJECT_GET_CLASS_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class,
                    new InlineSupport.InlinableField[] {PyObjectLookupAttrNodeGen.BUILTIN_OBJECT__PY_OBJECT_LOOKUP_ATTR_BUILTIN_OBJECT_STATE_0_UPDATER.subUpdater(0, 17),
                                    InlineSupport.ReferenceField.create(PyObjectLookupAttrNodeGen.BuiltinObjectData.lookup_(), "builtinObject_getClass__field1_", Node.class)}));
    private static final GetClassNode INLINED_BUILTIN_MODULE_GET_CLASS_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class,
                    new InlineSupport.InlinableField[] {PyObjectLookupAttrNodeGen.BUILTIN_MODULE__PY_OBJECT_LOOKUP_ATTR_BUILTIN_MODULE_STATE_0_UPDATER.subUpdater(0, 17),
                                    InlineSupport.ReferenceField.create(PyObjectLookupAttrNodeGen.BuiltinModuleData.lookup_(), "builtinModule_getClass__field1_", Node.class)}));
    // Error profile of the module path, using 20 bits of builtinModule_state_1_ and its own node
    // slot in BuiltinModuleData. It is passed to doBuiltinModule together with the entry, which
    // holds its storage.
    private static final BuiltinClassProfiles.IsBuiltinObjectProfile INLINED_BUILTIN_MODULE_ERROR_PROFILE_ = BuiltinClassProfilesFactory.IsBuiltinObjectProfileNodeGen.inline(InlineSupport.InlineTarget.create(BuiltinClassProfiles.IsBuiltinObjectProfile.class,
                    new InlineSupport.InlinableField[] {PyObjectLookupAttrNodeGen.BUILTIN_MODULE__PY_OBJECT_LOOKUP_ATTR_BUILTIN_MODULE_STATE_1_UPDATER.subUpdater(0, 20),
                                    InlineSupport.ReferenceField.create(PyObjectLookupAttrNodeGen.BuiltinModuleData.lookup_(), "builtinModule_errorProfile__field1_", Node.class)}));
    // Two-bit condition profile at bit 17, right after the 17 bits of the module path's
    // GetClassNode, so both share builtinModule_state_0_ without overlapping.
    private static final InlinedConditionProfile INLINED_BUILTIN_MODULE_NO_VALUE_FOUND_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class,
                    new InlineSupport.InlinableField[] {PyObjectLookupAttrNodeGen.BUILTIN_MODULE__PY_OBJECT_LOOKUP_ATTR_BUILTIN_MODULE_STATE_0_UPDATER.subUpdater(17, 2)}));
    private static final GetClassNode INLINED_BUILTIN_TYPE_TYPE_GET_CLASS_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class,
                    new InlineSupport.InlinableField[] {PyObjectLookupAttrNodeGen.BUILTIN_TYPE_TYPE__PY_OBJECT_LOOKUP_ATTR_BUILTIN_TYPE_TYPE_STATE_0_UPDATER.subUpdater(0, 17),
                                    InlineSupport.ReferenceField.create(PyObjectLookupAttrNodeGen.BuiltinTypeTypeData.lookup_(), "builtinTypeType_getClass__field1_", Node.class)}));
    // For the type-of-type path, valueFound takes bits 17 and 18 and noGetMethod bits 19 and 20 of
    // builtinTypeType_state_0_. Together with GetClassNode at bits 0 to 16, that uses 21 of the 32
    // bits in one int.
    private static final InlinedConditionProfile INLINED_BUILTIN_TYPE_TYPE_VALUE_FOUND_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class,
                    new InlineSupport.InlinableField[] {PyObjectLookupAttrNodeGen.BUILTIN_TYPE_TYPE__PY_OBJECT_LOOKUP_ATTR_BUILTIN_TYPE_TYPE_STATE_0_UPDATER.subUpdater(17, 2)}));
    private static final InlinedConditionProfile INLINED_BUILTIN_TYPE_TYPE_NO_GET_METHOD_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class,
                    new InlineSupport.InlinableField[] {PyObjectLookupAttrNodeGen.BUILTIN_TYPE_TYPE__PY_OBJECT_LOOKUP_ATTR_BUILTIN_TYPE_TYPE_STATE_0_UPDATER.subUpdater(19, 2)}));
    // As in the module path, the error profile has a word of its own, here
    // builtinTypeType_state_1_, because the first word holds 21 bits already.
    private static final BuiltinClassProfiles.IsBuiltinObjectProfile INLINED_BUILTIN_TYPE_TYPE_ERROR_PROFILE_ = BuiltinClassProfilesFactory.IsBuiltinObjectProfileNodeGen.inline(InlineSupport.InlineTarget.create(BuiltinClassProfiles.IsBuiltinObjectProfile.class,
                    new InlineSupport.InlinableField[] {PyObjectLookupAttrNodeGen.BUILTIN_TYPE_TYPE__PY_OBJECT_LOOKUP_ATTR_BUILTIN_TYPE_TYPE_STATE_1_UPDATER.subUpdater(0, 20),
                                    InlineSupport.ReferenceField.create(PyObjectLookupAttrNodeGen.BuiltinTypeTypeData.lookup_(), "builtinTypeType_errorProfile__field1_", Node.class)}));
    // The builtinType path uses the same layout as the type-of-type path: GetClassNode at bits 0
    // to 16, condition profiles at 17 and 19, and the error profile in the separate state_1 word.
    private static final GetClassNode INLINED_BUILTIN_TYPE_GET_CLASS_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class,
                    new InlineSupport.InlinableField[] {PyObjectLookupAttrNodeGen.BUILTIN_TYPE__PY_OBJECT_LOOKUP_ATTR_BUILTIN_TYPE_STATE_0_UPDATER.subUpdater(0, 17),
                                    InlineSupport.ReferenceField.create(PyObjectLookupAttrNodeGen.BuiltinTypeData.lookup_(), "builtinType_getClass__field1_", Node.class)}));
    private static final InlinedConditionProfile INLINED_BUILTIN_TYPE_VALUE_FOUND_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class,
                    new InlineSupport.InlinableField[] {PyObjectLookupAttrNodeGen.BUILTIN_TYPE__PY_OBJECT_LOOKUP_ATTR_BUILTIN_TYPE_STATE_0_UPDATER.subUpdater(17, 2)}));
    private static final InlinedConditionProfile INLINED_BUILTIN_TYPE_NO_GET_METHOD_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class,
                    new InlineSupport.InlinableField[] {PyObjectLookupAttrNodeGen.BUILTIN_TYPE__PY_OBJECT_LOOKUP_ATTR_BUILTIN_TYPE_STATE_0_UPDATER.subUpdater(19, 2)}));
    private static final BuiltinClassProfiles.IsBuiltinObjectProfile INLINED_BUILTIN_TYPE_ERROR_PROFILE_ = BuiltinClassProfilesFactory.IsBuiltinObjectProfileNodeGen.inline(InlineSupport.InlineTarget.create(BuiltinClassProfiles.IsBuiltinObjectProfile.class,
                    new InlineSupport.InlinableField[] {PyObjectLookupAttrNodeGen.BUILTIN_TYPE__PY_OBJECT_LOOKUP_ATTR_BUILTIN_TYPE_STATE_1_UPDATER.subUpdater(0, 20),
                                    InlineSupport.ReferenceField.create(PyObjectLookupAttrNodeGen.BuiltinTypeData.lookup_(), "builtinType_errorProfile__field1_", Node.class)}));
    // The generic path needs only a class lookup and an error profile, so GetDynamicAttrData
    // carries no condition-profile bits. Its first word uses just the 17 GetClassNode bits.
    private static final GetClassNode INLINED_GET_DYNAMIC_ATTR_GET_CLASS_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class,
                    new InlineSupport.InlinableField[] {PyObjectLookupAttrNodeGen.GET_DYNAMIC_ATTR__PY_OBJECT_LOOKUP_ATTR_GET_DYNAMIC_ATTR_STATE_0_UPDATER.subUpdater(0, 17),
                                    InlineSupport.ReferenceField.create(PyObjectLookupAttrNodeGen.GetDynamicAttrData.lookup_(), "getDynamicAttr_getClass__field1_", Node.class)}));
    private static final BuiltinClassProfiles.IsBuiltinObjectProfile INLINED_GET_DYNAMIC_ATTR_ERROR_PROFILE_ = BuiltinClassProfilesFactory.IsBuiltinObjectProfileNodeGen.inline(InlineSupport.InlineTarget.create(BuiltinClassProfiles.IsBuiltinObjectProfile.class,
                    new InlineSupport.InlinableField[] {PyObjectLookupAttrNodeGen.GET_DYNAMIC_ATTR__PY_OBJECT_LOOKUP_ATTR_GET_DYNAMIC_ATTR_STATE_1_UPDATER.subUpdater(0, 20),
                                    InlineSupport.ReferenceField.create(PyObjectLookupAttrNodeGen.GetDynamicAttrData.lookup_(), "getDynamicAttr_errorProfile__field1_", Node.class)}));

    // Single instance returned by getUncached. It has no fields, so one object can serve every
    // caller.
    private static final Uncached UNCACHED = new Uncached();

    // Bit set of active paths, read once per call into a local. It is compilation-final, so
    // compiled code folds it to a constant. Any change therefore happens only after
    // transferToInterpreterAndInvalidate, on the slow path.
    @CompilerDirectives.CompilationFinal private int state_0_;
    // Shared between the builtinObject and builtinModule paths. The first of them to specialize
    // creates it, and any later one reuses the stored instance instead of making another.
    @Node.Child private ReadAttributeFromObjectNode readNode;
    // Shared between the builtinTypeType and builtinType paths, as is invokeValueGet. Both are
    // created for the Get special-method slot and reused by whichever of the two type paths is
    // installed later.
    @Node.Child private LookupInheritedSlotNode lookupValueGet;
    @Node.Child private CallTernaryMethodNode invokeValueGet;
    // Shared between the builtinTypeType path and the generic path. Each passes it, with
    // codePointAtIndexNode, to isTypeSlot or getDynamicAttr.
    @Node.Child private TruffleString.CodePointLengthNode codePointLengthNode;
    @Node.Child private TruffleString.CodePointAtIndexNode codePointAtIndexNode;
    // Head of a singly linked list of BuiltinObjectData entries, newest first, each bound to one
    // cached name. executeAndSpecialize never lets the list grow past three entries.
    @Node.Child @InlineSupport.UnsafeAccessedField private BuiltinObjectData builtinObject_cache;
    // Holds at most one entry. A new one is made only while this is null, so the first installed
    // name stays until the generic path clears it.
    @Node.Child @InlineSupport.UnsafeAccessedField private BuiltinModuleData builtinModule_cache;
    // Holds at most one entry and stores no name. It serves any name that isTypeSlot rejects, and
    // it is cleared when builtinType or the generic path is installed.
    @Node.Child @InlineSupport.UnsafeAccessedField private BuiltinTypeTypeData builtinTypeType_cache;
    // Holds at most one entry, keyed on one name. A different name misses it and cannot replace
    // it.
    @Node.Child @InlineSupport.UnsafeAccessedField private BuiltinTypeData builtinType_cache;
    // Set only when the generic path is installed. Unlike the four cached heads, it is written
    // directly rather than through an updater, after a store-store fence.
    @Node.Child private GetDynamicAttrData getDynamicAttr_cache;

    // Private so that instances come from create(). A fresh node has state_0_ at zero and every
    // cache null, so its first call goes straight to executeAndSpecialize.
    private PyObjectLookupAttrNodeGen() {
    }

    // Fast path. It tries builtinObject entries, then module, type-of-type, builtinType and
    // finally generic, and returns the first whose guards hold. Guards are rechecked on every call
    // because the class and name can differ between calls, and a stored entry only records that
    // they held once.
    @Override
    @ExplodeLoop
    public Object execute(Frame frameValue, Node inliningTarget, Object objectValue, Object nameValue) {
        // Zero means nothing is specialized yet, so every check is skipped and the call goes
        // directly to the slow path below.
        int state_0 = state_0_;
        if (state_0 != 0) {
            // Each cached path needs a TruffleString name. Any other name type can only be handled
            // by the generic path, so the whole cached block is skipped for it.
            if ((state_0 & 0b11101) != 0 &&
                            nameValue instanceof TruffleString nameValue_) {
               if ((state_0 & 0b1) != 0) {
                  // Walks every builtinObject entry. @ExplodeLoop unrolls this during compilation,
                  // which is bounded because no more than three entries are ever linked.
                  for (BuiltinObjectData s0_ = this.builtinObject_cache; s0_ != null; s0_ = s0_.next_) {
                     ReadAttributeFromObjectNode readNodeValue = this.readNode;
                     // The shared readNode is checked for null on each entry. A state bit seen
                     // without its shared child then falls to the slow path instead of passing
                     // null on.
                     if (readNodeValue != null) {
                        Object typeValue__ = PyObjectLookupAttrNodeGen.INLINED_BUILTIN_OBJECT_GET_CLASS_.execute(s0_, objectValue);
                        // Names are compared by reference, not content. An equal TruffleString
                        // that is a different instance misses this entry. Both class checks must
                        // hold as well, computed from the class the entry's own GetClassNode
                        // returns.
                        if (PyObjectLookupAttr.isObjectGetAttribute(typeValue__) && PyObjectLookupAttr.hasNoGetAttr(typeValue__) && nameValue_ == s0_.cachedName_) {
                           Object descrValue__ = s0_.lookupName_.execute(typeValue__);
                           // The lookup of the cached name in the class is repeated on each call,
                           // since its result can change between calls. Only a no-value result
                           // keeps this entry; otherwise the loop moves to the next one.
                           if (PGuards.isNoValue(descrValue__)) {
                              return PyObjectLookupAttr.doBuiltinObject((VirtualFrame) frameValue, s0_, objectValue, nameValue_, s0_.cachedName_, PyObjectLookupAttrNodeGen.INLINED_BUILTIN_OBJECT_GET_CLASS_, typeValue__, s0_.lookupName_, descrValue__, readNodeValue);
                           }
                        }
                     }
                  }
               }
               // Same shape as the builtinObject path with a single entry and the
               // isModuleGetAttribute check. Its call also passes readGetattr_ and callGetattr_,
               // which only this path's data node holds.
               if ((state_0 & 0b100) != 0) {
                  BuiltinModuleData s1_ = this.builtinModule_cache;
                  if (s1_ != null) {
                     ReadAttributeFromObjectNode readNodeValue1 = this.readNode;
                     if (readNodeValue1 != null) {
                        Object typeValue__1 = PyObjectLookupAttrNodeGen.INLINED_BUILTIN_MODULE_GET_CLASS_.execute(s1_, objectValue);
                        if (PyObjectLookupAttr.isModuleGetAttribute(typeValue__1) && PyObjectLookupAttr.hasNoGetAttr(typeValue__1) && nameValue_ == s1_.cachedName_) {
                           Object descrValue__1 = s1_.lookupName_.execute(typeValue__1);
                           if (PGuards.isNoValue(descrValue__1)) {
                              return PyObjectLookupAttr.doBuiltinModule((VirtualFrame) frameValue, s1_, objectValue, nameValue_, s1_.cachedName_, PyObjectLookupAttrNodeGen.INLINED_BUILTIN_MODULE_GET_CLASS_, typeValue__1, s1_.lookupName_, descrValue__1, readNodeValue1, s1_.readGetattr_, PyObjectLookupAttrNodeGen.INLINED_BUILTIN_MODULE_ERROR_PROFILE_, PyObjectLookupAttrNodeGen.INLINED_BUILTIN_MODULE_NO_VALUE_FOUND_, s1_.callGetattr_);
                           }
                        }
                     }
                  }
               }
               // The type-of-type path needs four shared children. All of them are checked for
               // null before any guard runs, for the same reason as readNode above.
               if ((state_0 & 0b1000) != 0) {
                  BuiltinTypeTypeData s2_ = this.builtinTypeType_cache;
                  if (s2_ != null) {
                     LookupInheritedSlotNode lookupValueGetValue = this.lookupValueGet;
                     if (lookupValueGetValue != null) {
                        CallTernaryMethodNode invokeValueGetValue = this.invokeValueGet;
                        if (invokeValueGetValue != null) {
                           TruffleString.CodePointLengthNode codePointLengthNodeValue = this.codePointLengthNode;
                           if (codePointLengthNodeValue != null) {
                              TruffleString.CodePointAtIndexNode codePointAtIndexNodeValue = this.codePointAtIndexNode;
                              if (codePointAtIndexNodeValue != null) {
                                 Object typeValue__2 = PyObjectLookupAttrNodeGen.INLINED_BUILTIN_TYPE_TYPE_GET_CLASS_.execute(s2_, objectValue);
                                 // No cached name is compared here. Any name passes as long as
                                 // isTypeSlot, which inspects it through the two code point nodes,
                                 // returns false and the class passes both type checks.
                                 if (PyObjectLookupAttr.isTypeGetAttribute(typeValue__2) && PyObjectLookupAttr.isBuiltinTypeType(typeValue__2) && !PyObjectLookupAttr.isTypeSlot(nameValue_, codePointLengthNodeValue, codePointAtIndexNodeValue)) {
                                    return PyObjectLookupAttr.doBuiltinTypeType((VirtualFrame) frameValue, s2_, objectValue, nameValue_, PyObjectLookupAttrNodeGen.INLINED_BUILTIN_TYPE_TYPE_GET_CLASS_, typeValue__2, s2_.readNode_, PyObjectLookupAttrNodeGen.INLINED_BUILTIN_TYPE_TYPE_VALUE_FOUND_, lookupValueGetValue, PyObjectLookupAttrNodeGen.INLINED_BUILTIN_TYPE_TYPE_NO_GET_METHOD_, invokeValueGetValue, PyObjectLookupAttrNodeGen.INLINED_BUILTIN_TYPE_TYPE_ERROR_PROFILE_, codePointLengthNodeValue, codePointAtIndexNodeValue);
                                 }
                              }
                           }
                        }
                     }
                  }
               }
               // The builtinType path compares the cached name by reference and runs a lookup of
               // it, stored as lookupInMetaclassHierachy_, on the object's class. It proceeds only
               // when that lookup returns no value.
               if ((state_0 & 0b10000) != 0) {
                  BuiltinTypeData s3_ = this.builtinType_cache;
                  if (s3_ != null) {
                     LookupInheritedSlotNode lookupValueGetValue1 = this.lookupValueGet;
                     if (lookupValueGetValue1 != null) {
                        CallTernaryMethodNode invokeValueGetValue1 = this.invokeValueGet;
                        if (invokeValueGetValue1 != null) {
                           Object typeValue__3 = PyObjectLookupAttrNodeGen.INLINED_BUILTIN_TYPE_GET_CLASS_.execute(s3_, objectValue);
                           // Uses hasNoGetAttr, as the object and module paths do. This differs
                           // from the isBuiltinTypeType check of the type-of-type path just above,
                           // so the two type paths can accept different classes.
                           if (PyObjectLookupAttr.isTypeGetAttribute(typeValue__3) && PyObjectLookupAttr.hasNoGetAttr(typeValue__3) && nameValue_ == s3_.cachedName_) {
                              Object metaClassDescrValue__ = s3_.lookupInMetaclassHierachy_.execute(typeValue__3);
                              if (PGuards.isNoValue(metaClassDescrValue__)) {
                                 return PyObjectLookupAttr.doBuiltinType((VirtualFrame) frameValue, s3_, objectValue, nameValue_, s3_.cachedName_, PyObjectLookupAttrNodeGen.INLINED_BUILTIN_TYPE_GET_CLASS_, typeValue__3, s3_.lookupInMetaclassHierachy_, metaClassDescrValue__, s3_.readNode_, PyObjectLookupAttrNodeGen.INLINED_BUILTIN_TYPE_VALUE_FOUND_, lookupValueGetValue1, PyObjectLookupAttrNodeGen.INLINED_BUILTIN_TYPE_NO_GET_METHOD_, invokeValueGetValue1, PyObjectLookupAttrNodeGen.INLINED_BUILTIN_TYPE_ERROR_PROFILE_);
                              }
                           }
                        }
                     }
                  }
               }
            }
            // The generic path accepts any name object, TruffleString or not, and needs nothing
            // beyond its data node and the two shared code point nodes being present.
            if ((state_0 & 0b10) != 0) {
                GetDynamicAttrData s4_ = this.getDynamicAttr_cache;
                if (s4_ != null) {
                    TruffleString.CodePointLengthNode codePointLengthNodeValue1 = this.codePointLengthNode;
                    if (codePointLengthNodeValue1 != null) {
                        TruffleString.CodePointAtIndexNode codePointAtIndexNodeValue1 = this.codePointAtIndexNode;
                        if (codePointAtIndexNodeValue1 != null) {
                            // The frame goes on as a plain Frame. The cached paths cast it to
                            // VirtualFrame.
                            return PyObjectLookupAttr.getDynamicAttr(frameValue, s4_, objectValue, nameValue, PyObjectLookupAttrNodeGen.INLINED_GET_DYNAMIC_ATTR_GET_CLASS_, s4_.lookupGetattribute_, s4_.lookupGetattr_, s4_.callGetattribute_, s4_.callGetattr_, PyObjectLookupAttrNodeGen.INLINED_GET_DYNAMIC_ATTR_ERROR_PROFILE_, codePointLengthNodeValue1, codePointAtIndexNodeValue1);
                        }
                    }
                }
            }
        }
        // Reached when no active path accepted the arguments. Compiled code is invalidated first,
        // because executeAndSpecialize may rewrite state_0_, which that code treated as constant.
        CompilerDirectives.transferToInterpreterAndInvalidate();
        return executeAndSpecialize(frameValue, inliningTarget, objectValue, nameValue);
    }

    // Slow path. It tries the cached paths in the same order as execute, reusing a matching entry
    // or installing a new one when its guards hold and its size limit allows. If none applies, or
    // the name is not a TruffleString, it installs the generic path, drops every cached entry and
    // calls getDynamicAttr.
    private Object executeAndSpecialize(Frame frameValue, Node inliningTarget, Object objectValue, Object nameValue) {
        int state_0 = state_0_;
        // A non-TruffleString name skips every cached block and reaches the generic install at the
        // end.
        if (nameValue instanceof TruffleString nameValue_) {
            Object descrValue__ = null;
            Object typeValue__ = null;
            // Once the generic bit is set, no cached path is tried or added again. The module and
            // builtinType blocks below open with the same test.
            if ((state_0 & 0b10) == 0) {
                // The labelled outer loop restarts the walk from a freshly read head after a lost
                // compareAndSet, with count0_ reset to zero.
                l1: while (true) {
                    int count0_ = 0;
                    // getVolatile reads the current head, and s0_original keeps it. The new entry
                    // links to that head, and compareAndSet later confirms the head is still the
                    // same.
                    BuiltinObjectData s0_ = PyObjectLookupAttrNodeGen.BUILTIN_OBJECT_CACHE_UPDATER.getVolatile(this);
                    BuiltinObjectData s0_original = s0_;
                    while (true) {
                        if (s0_ != null) {
                            ReadAttributeFromObjectNode readNodeValue = this.readNode;
                            // The guards run left to right. typeValue__ and descrValue__ are
                            // assigned inside the condition, so when every test passes they
                            // already hold the values handed to doBuiltinObject below.
                            if (readNodeValue == null
                                            || !PyObjectLookupAttr.isObjectGetAttribute(typeValue__ = PyObjectLookupAttrNodeGen.INLINED_BUILTIN_OBJECT_GET_CLASS_.execute(s0_, objectValue))
                                            || !PyObjectLookupAttr.hasNoGetAttr(typeValue__)
                                            || nameValue_ != s0_.cachedName_
                                            || !PGuards.isNoValue(descrValue__ = s0_.lookupName_.execute(typeValue__))) {
                                // count0_ counts entries that missed. With entries A then B both
                                // missing, it ends at 2, which still permits a third entry.
                                count0_++;
                                s0_ = s0_.next_;
                                continue;
                            }
                        }
                        if (s0_ == null) {
                            // The new entry is prepended: its next_ is the old head. It exists
                            // before any guard runs so that its GetClassNode has storage to
                            // profile into.
                            s0_ = insert(new BuiltinObjectData(s0_original));
                            typeValue__ = PyObjectLookupAttrNodeGen.INLINED_BUILTIN_OBJECT_GET_CLASS_.execute(s0_, objectValue);
                            // The class checks run on the new entry before its lookup node is
                            // made. If they fail, s0_ becomes null and the entry is never
                            // published.
                            if (PyObjectLookupAttr.isObjectGetAttribute(typeValue__) && PyObjectLookupAttr.hasNoGetAttr(typeValue__)) {
                                LookupAttributeInMRONode lookupNameValue = s0_.insert((LookupAttributeInMRONode.create(nameValue_)));
                                descrValue__ = lookupNameValue.execute(typeValue__);
                                // The size limit is checked only after the lookup. With three
                                // entries that all missed, count0_ is 3, so no entry is added and
                                // the call moves on to the module path and possibly the generic
                                // one.
                                if (PGuards.isNoValue(descrValue__) && count0_ < 3) {
                                    // Stored by reference, so later calls match only this exact
                                    // TruffleString instance.
                                    s0_.cachedName_ = nameValue_;
                                    Objects.requireNonNull(s0_.insert((lookupNameValue)), "Specialization 'doBuiltinObject(VirtualFrame, Node, Object, TruffleString, TruffleString, GetClassNode, Object, LookupAttributeInMRONode, Object, ReadAttributeFromObjectNode)' cache 'lookupName' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                    s0_.lookupName_ = lookupNameValue;
                                    // Shared readNode: reuse the owner's instance if another path
                                    // already made it, otherwise create one adopted by the new
                                    // entry.
                                    ReadAttributeFromObjectNode readNodeValue_shared = this.readNode;
                                    ReadAttributeFromObjectNode readNodeValue;
                                    if (readNodeValue_shared != null) {
                                        readNodeValue = readNodeValue_shared;
                                    } else {
                                        readNodeValue = s0_.insert((ReadAttributeFromObjectNode.create()));
                                        if (readNodeValue == null) {
                                            throw new IllegalStateException("Specialization 'doBuiltinObject(VirtualFrame, Node, Object, TruffleString, TruffleString, GetClassNode, Object, LookupAttributeInMRONode, Object, ReadAttributeFromObjectNode)' contains a shared cache with name 'readNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                        }
                                    }
                                    // Only the first creator stores the shared child, and a set
                                    // field is never overwritten. Every path that uses readNode
                                    // sees the same instance.
                                    if (readNode == null) {
                                        readNode = readNodeValue;
                                    }
                                    // Publishes the entry only if the head is still s0_original.
                                    // On failure the inner break returns to l1, which rereads the
                                    // head and walks the list again, possibly matching the entry
                                    // another thread just added.
                                    if (!PyObjectLookupAttrNodeGen.BUILTIN_OBJECT_CACHE_UPDATER.compareAndSet(this, s0_original, s0_)) {
                                        // lost the race: reload the cache and retry
                                        break;
                                    }
                                    // The bit is set only after a successful compareAndSet, so it
                                    // never marks an entry that was not installed.
                                    state_0 = state_0 | 0b1;
                                    state_0_ = state_0;
                                } else {
                                    s0_ = null;
                                }
                            } else {
                                s0_ = null;
                            }
                        }
                        // s0_ is non-null here both when an existing entry matched and when a new
                        // one was installed. The shared readNode field is read because it is set
                        // by now in either case.
                        if (s0_ != null) {
                            return PyObjectLookupAttr.doBuiltinObject((VirtualFrame) frameValue, s0_, objectValue, nameValue_, s0_.cachedName_, PyObjectLookupAttrNodeGen.INLINED_BUILTIN_OBJECT_GET_CLASS_, typeValue__, s0_.lookupName_, descrValue__, readNode);
                        }
                        // No builtinObject entry applies, so control leaves both loops and tries
                        // the module path.
                        break l1;
                    }
                }
            }
            Object descrValue__1 = null;
            Object typeValue__1 = null;
            // Module path with a single entry. If an entry exists but misses, count1_ becomes 1,
            // so a new one is made only when the cache is empty.
            if ((state_0 & 0b10) == 0) {
                while (true) {
                    int count1_ = 0;
                    // As with the list head above, the read and s1_original support the
                    // compareAndSet that publishes a new entry.
                    BuiltinModuleData s1_ = PyObjectLookupAttrNodeGen.BUILTIN_MODULE_CACHE_UPDATER.getVolatile(this);
                    BuiltinModuleData s1_original = s1_;
                    if (s1_ != null) {
                        ReadAttributeFromObjectNode readNodeValue1 = this.readNode;
                        if (readNodeValue1 != null) {
                            typeValue__1 = PyObjectLookupAttrNodeGen.INLINED_BUILTIN_MODULE_GET_CLASS_.execute(s1_, objectValue);
                            // A failed class check or a different name counts as a miss. The
                            // stored entry remains and, with count1_ at 1, blocks any replacement.
                            if (PyObjectLookupAttr.isModuleGetAttribute(typeValue__1) && PyObjectLookupAttr.hasNoGetAttr(typeValue__1) && nameValue_ == s1_.cachedName_) {
                                descrValue__1 = s1_.lookupName_.execute(typeValue__1);
                                // A value found for the name also counts as a miss, because this
                                // path only serves names for which the class lookup returns no
                                // value.
                                if (!PGuards.isNoValue(descrValue__1)) {
                                    count1_++;
                                    s1_ = null;
                                }
                            } else {
                                count1_++;
                                s1_ = null;
                            }
                        } else {
                            count1_++;
                            s1_ = null;
                        }
                    }
                    if (s1_ == null && count1_ < 1) {
                        // The data node is inserted before its guards are known to hold. If they
                        // fail it is dropped, since it is never stored in builtinModule_cache.
                        s1_ = insert(new BuiltinModuleData());
                        typeValue__1 = PyObjectLookupAttrNodeGen.INLINED_BUILTIN_MODULE_GET_CLASS_.execute(s1_, objectValue);
                        if (PyObjectLookupAttr.isModuleGetAttribute(typeValue__1) && PyObjectLookupAttr.hasNoGetAttr(typeValue__1)) {
                            LookupAttributeInMRONode lookupNameValue1 = s1_.insert((LookupAttributeInMRONode.create(nameValue_)));
                            descrValue__1 = lookupNameValue1.execute(typeValue__1);
                            if (PGuards.isNoValue(descrValue__1)) {
                                s1_.cachedName_ = nameValue_;
                                Objects.requireNonNull(s1_.insert((lookupNameValue1)), "Specialization 'doBuiltinModule(VirtualFrame, Node, Object, TruffleString, TruffleString, GetClassNode, Object, LookupAttributeInMRONode, Object, ReadAttributeFromObjectNode, ReadAttributeFromObjectNode, IsBuiltinObjectProfile, InlinedConditionProfile, CallNode)' cache 'lookupName' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                s1_.lookupName_ = lookupNameValue1;
                                ReadAttributeFromObjectNode readNodeValue1_shared = this.readNode;
                                ReadAttributeFromObjectNode readNodeValue1;
                                if (readNodeValue1_shared != null) {
                                    readNodeValue1 = readNodeValue1_shared;
                                } else {
                                    readNodeValue1 = s1_.insert((ReadAttributeFromObjectNode.create()));
                                    if (readNodeValue1 == null) {
                                        throw new IllegalStateException("Specialization 'doBuiltinModule(VirtualFrame, Node, Object, TruffleString, TruffleString, GetClassNode, Object, LookupAttributeInMRONode, Object, ReadAttributeFromObjectNode, ReadAttributeFromObjectNode, IsBuiltinObjectProfile, InlinedConditionProfile, CallNode)' contains a shared cache with name 'readNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                    }
                                }
                                if (readNode == null) {
                                    readNode = readNodeValue1;
                                }
                                // readGetattr_ and callGetattr_ belong to this entry alone, unlike
                                // readNode, which is shared with the builtinObject path.
                                ReadAttributeFromObjectNode readGetattrValue__ = s1_.insert((ReadAttributeFromObjectNode.create()));
                                Objects.requireNonNull(readGetattrValue__, "Specialization 'doBuiltinModule(VirtualFrame, Node, Object, TruffleString, TruffleString, GetClassNode, Object, LookupAttributeInMRONode, Object, ReadAttributeFromObjectNode, ReadAttributeFromObjectNode, IsBuiltinObjectProfile, InlinedConditionProfile, CallNode)' cache 'readGetattr' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                s1_.readGetattr_ = readGetattrValue__;
                                CallNode callGetattrValue__ = s1_.insert((CallNode.create()));
                                Objects.requireNonNull(callGetattrValue__, "Specialization 'doBuiltinModule(VirtualFrame, Node, Object, TruffleString, TruffleString, GetClassNode, Object, LookupAttributeInMRONode, Object, ReadAttributeFromObjectNode, ReadAttributeFromObjectNode, IsBuiltinObjectProfile, InlinedConditionProfile, CallNode)' cache 'callGetattr' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                s1_.callGetattr_ = callGetattrValue__;
                                // On a lost race the loop reads the head again. If another thread
                                // installed an entry meanwhile, this call either matches it or
                                // counts a miss, and no second entry is created.
                                if (!PyObjectLookupAttrNodeGen.BUILTIN_MODULE_CACHE_UPDATER.compareAndSet(this, s1_original, s1_)) {
                                    continue;
                                }
                                // Only 0b100 is added. Bits of other cached paths stay as they
                                // are, so several cached paths can be active together.
                                state_0 = state_0 | 0b100;
                                state_0_ = state_0;
                            } else {
                                s1_ = null;
                            }
                        } else {
                            s1_ = null;
                        }
                    }
                    // Non-null both for a matched entry and for a fresh one. readNode is read from
                    // the field, which is set by now.
                    if (s1_ != null) {
                        return PyObjectLookupAttr.doBuiltinModule((VirtualFrame) frameValue, s1_, objectValue, nameValue_, s1_.cachedName_, PyObjectLookupAttrNodeGen.INLINED_BUILTIN_MODULE_GET_CLASS_, typeValue__1, s1_.lookupName_, descrValue__1, readNode, s1_.readGetattr_, PyObjectLookupAttrNodeGen.INLINED_BUILTIN_MODULE_ERROR_PROFILE_, PyObjectLookupAttrNodeGen.INLINED_BUILTIN_MODULE_NO_VALUE_FOUND_, s1_.callGetattr_);
                    }
                    break;
                }
            }
            Object typeValue__2 = null;
            // The mask also holds 0b10000. Once builtinType is active, this path is neither tried
            // nor installed, since installing builtinType removes it.
            if ((state_0 & 0b10010) == 0) {
                while (true) {
                    int count2_ = 0;
                    BuiltinTypeTypeData s2_ = PyObjectLookupAttrNodeGen.BUILTIN_TYPE_TYPE_CACHE_UPDATER.getVolatile(this);
                    BuiltinTypeTypeData s2_original = s2_;
                    if (s2_ != null) {
                        LookupInheritedSlotNode lookupValueGetValue = this.lookupValueGet;
                        CallTernaryMethodNode invokeValueGetValue;
                        TruffleString.CodePointLengthNode codePointLengthNodeValue;
                        TruffleString.CodePointAtIndexNode codePointAtIndexNodeValue;
                        // A missing shared child, a failing class check, or a name that isTypeSlot
                        // accepts makes the stored entry miss. With count2_ then at 1, no new
                        // entry is made.
                        if (lookupValueGetValue == null || (invokeValueGetValue = this.invokeValueGet) == null
                                        || (codePointLengthNodeValue = this.codePointLengthNode) == null
                                        || (codePointAtIndexNodeValue = this.codePointAtIndexNode) == null
                                        || !PyObjectLookupAttr.isTypeGetAttribute(typeValue__2 = PyObjectLookupAttrNodeGen.INLINED_BUILTIN_TYPE_TYPE_GET_CLASS_.execute(s2_, objectValue))
                                        || !PyObjectLookupAttr.isBuiltinTypeType(typeValue__2)
                                        || PyObjectLookupAttr.isTypeSlot(nameValue_, codePointLengthNodeValue, codePointAtIndexNodeValue)) {
                            count2_++;
                            s2_ = null;
                        }
                    }
                    // Single-entry rule, as in the module path: a new data node is made only when
                    // the cache is empty.
                    if (s2_ == null && count2_ < 1) {
                        s2_ = insert(new BuiltinTypeTypeData());
                        typeValue__2 = PyObjectLookupAttrNodeGen.INLINED_BUILTIN_TYPE_TYPE_GET_CLASS_.execute(s2_, objectValue);
                        // Class checks come before the code point nodes are obtained, so a class
                        // that fails them creates no shared string nodes.
                        if (PyObjectLookupAttr.isTypeGetAttribute(typeValue__2) && PyObjectLookupAttr.isBuiltinTypeType(typeValue__2)) {
                            TruffleString.CodePointLengthNode codePointLengthNodeValue_shared = this.codePointLengthNode;
                            TruffleString.CodePointLengthNode codePointLengthNodeValue;
                            if (codePointLengthNodeValue_shared != null) {
                                codePointLengthNodeValue = codePointLengthNodeValue_shared;
                            } else {
                                codePointLengthNodeValue = s2_.insert((TruffleString.CodePointLengthNode.create()));
                                if (codePointLengthNodeValue == null) {
                                    throw new IllegalStateException("Specialization 'doBuiltinTypeType(VirtualFrame, Node, Object, TruffleString, GetClassNode, Object, Dynamic, InlinedConditionProfile, LookupInheritedSlotNode, InlinedConditionProfile, CallTernaryMethodNode, IsBuiltinObjectProfile, CodePointLengthNode, CodePointAtIndexNode)' contains a shared cache with name 'codePointLengthNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                }
                            }
                            TruffleString.CodePointAtIndexNode codePointAtIndexNodeValue_shared = this.codePointAtIndexNode;
                            TruffleString.CodePointAtIndexNode codePointAtIndexNodeValue;
                            if (codePointAtIndexNodeValue_shared != null) {
                                codePointAtIndexNodeValue = codePointAtIndexNodeValue_shared;
                            } else {
                                codePointAtIndexNodeValue = s2_.insert((TruffleString.CodePointAtIndexNode.create()));
                                if (codePointAtIndexNodeValue == null) {
                                    throw new IllegalStateException("Specialization 'doBuiltinTypeType(VirtualFrame, Node, Object, TruffleString, GetClassNode, Object, Dynamic, InlinedConditionProfile, LookupInheritedSlotNode, InlinedConditionProfile, CallTernaryMethodNode, IsBuiltinObjectProfile, CodePointLengthNode, CodePointAtIndexNode)' contains a shared cache with name 'codePointAtIndexNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                }
                            }
                            // isTypeSlot runs with the shared or freshly made code point nodes. A
                            // name it accepts leaves this path to builtinType or the generic one.
                            if (!PyObjectLookupAttr.isTypeSlot(nameValue_, codePointLengthNodeValue, codePointAtIndexNodeValue)) {
                                // Created without a name, unlike the LookupAttributeInMRONode
                                // instances of the other paths, which matches that this entry
                                // stores no name.
                                LookupAttributeInMRONode.Dynamic readNodeValue_ = s2_.insert((LookupAttributeInMRONode.Dynamic.create()));
                                Objects.requireNonNull(readNodeValue_, "Specialization 'doBuiltinTypeType(VirtualFrame, Node, Object, TruffleString, GetClassNode, Object, Dynamic, InlinedConditionProfile, LookupInheritedSlotNode, InlinedConditionProfile, CallTernaryMethodNode, IsBuiltinObjectProfile, CodePointLengthNode, CodePointAtIndexNode)' cache 'readNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                s2_.readNode_ = readNodeValue_;
                                LookupInheritedSlotNode lookupValueGetValue_shared = this.lookupValueGet;
                                LookupInheritedSlotNode lookupValueGetValue;
                                if (lookupValueGetValue_shared != null) {
                                    lookupValueGetValue = lookupValueGetValue_shared;
                                } else {
                                    // Made for SpecialMethodSlot.Get and stored on the owner
                                    // below, so the builtinType path reuses the same instance if
                                    // it is installed later.
                                    lookupValueGetValue = s2_.insert((LookupInheritedSlotNode.create(SpecialMethodSlot.Get)));
                                    if (lookupValueGetValue == null) {
                                        throw new IllegalStateException("Specialization 'doBuiltinTypeType(VirtualFrame, Node, Object, TruffleString, GetClassNode, Object, Dynamic, InlinedConditionProfile, LookupInheritedSlotNode, InlinedConditionProfile, CallTernaryMethodNode, IsBuiltinObjectProfile, CodePointLengthNode, CodePointAtIndexNode)' contains a shared cache with name 'lookupValueGet' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                    }
                                }
                                if (lookupValueGet == null) {
                                    lookupValueGet = lookupValueGetValue;
                                }
                                CallTernaryMethodNode invokeValueGetValue_shared = this.invokeValueGet;
                                CallTernaryMethodNode invokeValueGetValue;
                                if (invokeValueGetValue_shared != null) {
                                    invokeValueGetValue = invokeValueGetValue_shared;
                                } else {
                                    invokeValueGetValue = s2_.insert((CallTernaryMethodNode.create()));
                                    if (invokeValueGetValue == null) {
                                        throw new IllegalStateException("Specialization 'doBuiltinTypeType(VirtualFrame, Node, Object, TruffleString, GetClassNode, Object, Dynamic, InlinedConditionProfile, LookupInheritedSlotNode, InlinedConditionProfile, CallTernaryMethodNode, IsBuiltinObjectProfile, CodePointLengthNode, CodePointAtIndexNode)' contains a shared cache with name 'invokeValueGet' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                    }
                                }
                                if (invokeValueGet == null) {
                                    invokeValueGet = invokeValueGetValue;
                                }
                                // The code point nodes are stored on the owner only now, after the
                                // entry is fully built, and only where no other path stored them
                                // first.
                                if (codePointLengthNode == null) {
                                    codePointLengthNode = codePointLengthNodeValue;
                                }
                                if (codePointAtIndexNode == null) {
                                    codePointAtIndexNode = codePointAtIndexNodeValue;
                                }
                                // A lost race restarts from a fresh read of the head, just as in
                                // the module path.
                                if (!PyObjectLookupAttrNodeGen.BUILTIN_TYPE_TYPE_CACHE_UPDATER.compareAndSet(this, s2_original, s2_)) {
                                    continue;
                                }
                                // Only 0b1000 is added. Reaching this point requires 0b10000 to be
                                // clear, so the two type paths are never marked together.
                                state_0 = state_0 | 0b1000;
                                state_0_ = state_0;
                            } else {
                                s2_ = null;
                            }
                        } else {
                            s2_ = null;
                        }
                    }
                    // Passes the shared children from the owner's fields, which are set by now
                    // whether this call made them or found them.
                    if (s2_ != null) {
                        return PyObjectLookupAttr.doBuiltinTypeType((VirtualFrame) frameValue, s2_, objectValue, nameValue_, PyObjectLookupAttrNodeGen.INLINED_BUILTIN_TYPE_TYPE_GET_CLASS_, typeValue__2, s2_.readNode_, PyObjectLookupAttrNodeGen.INLINED_BUILTIN_TYPE_TYPE_VALUE_FOUND_, lookupValueGet, PyObjectLookupAttrNodeGen.INLINED_BUILTIN_TYPE_TYPE_NO_GET_METHOD_, invokeValueGet, PyObjectLookupAttrNodeGen.INLINED_BUILTIN_TYPE_TYPE_ERROR_PROFILE_, codePointLengthNode, codePointAtIndexNode);
                    }
                    break;
                }
            }
            Object metaClassDescrValue__ = null;
            Object typeValue__3 = null;
            // builtinType is tried even while type-of-type is active, because installing it
            // replaces that path.
            if ((state_0 & 0b10) == 0) {
                while (true) {
                    int count3_ = 0;
                    BuiltinTypeData s3_ = PyObjectLookupAttrNodeGen.BUILTIN_TYPE_CACHE_UPDATER.getVolatile(this);
                    BuiltinTypeData s3_original = s3_;
                    if (s3_ != null) {
                        LookupInheritedSlotNode lookupValueGetValue1 = this.lookupValueGet;
                        if (lookupValueGetValue1 != null) {
                            CallTernaryMethodNode invokeValueGetValue1 = this.invokeValueGet;
                            if (invokeValueGetValue1 != null) {
                                typeValue__3 = PyObjectLookupAttrNodeGen.INLINED_BUILTIN_TYPE_GET_CLASS_.execute(s3_, objectValue);
                                // Same guard as the fast path. A stored entry with a different
                                // name counts as a miss, so a second name goes past this path and,
                                // if nothing else fits, to the generic one.
                                if (PyObjectLookupAttr.isTypeGetAttribute(typeValue__3) && PyObjectLookupAttr.hasNoGetAttr(typeValue__3) && nameValue_ == s3_.cachedName_) {
                                    metaClassDescrValue__ = s3_.lookupInMetaclassHierachy_.execute(typeValue__3);
                                    if (!PGuards.isNoValue(metaClassDescrValue__)) {
                                        count3_++;
                                        s3_ = null;
                                    }
                                } else {
                                    count3_++;
                                    s3_ = null;
                                }
                            } else {
                                count3_++;
                                s3_ = null;
                            }
                        } else {
                            count3_++;
                            s3_ = null;
                        }
                    }
                    // Single-entry rule: a new BuiltinTypeData is made only while the cache is
                    // empty.
                    if (s3_ == null && count3_ < 1) {
                        s3_ = insert(new BuiltinTypeData());
                        typeValue__3 = PyObjectLookupAttrNodeGen.INLINED_BUILTIN_TYPE_GET_CLASS_.execute(s3_, objectValue);
                        if (PyObjectLookupAttr.isTypeGetAttribute(typeValue__3) && PyObjectLookupAttr.hasNoGetAttr(typeValue__3)) {
                            // Bound to the name at creation. The path is kept only if its lookup
                            // on the object's class returns no value.
                            LookupAttributeInMRONode lookupInMetaclassHierachyValue__ = s3_.insert((LookupAttributeInMRONode.create(nameValue_)));
                            metaClassDescrValue__ = lookupInMetaclassHierachyValue__.execute(typeValue__3);
                            if (PGuards.isNoValue(metaClassDescrValue__)) {
                                s3_.cachedName_ = nameValue_;
                                Objects.requireNonNull(s3_.insert((lookupInMetaclassHierachyValue__)), "Specialization 'doBuiltinType(VirtualFrame, Node, Object, TruffleString, TruffleString, GetClassNode, Object, LookupAttributeInMRONode, Object, LookupAttributeInMRONode, InlinedConditionProfile, LookupInheritedSlotNode, InlinedConditionProfile, CallTernaryMethodNode, IsBuiltinObjectProfile)' cache 'lookupInMetaclassHierachy' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                s3_.lookupInMetaclassHierachy_ = lookupInMetaclassHierachyValue__;
                                // A second LookupAttributeInMRONode for the same name, stored as
                                // readNode_. Both nodes of this entry are bound to nameValue_ when
                                // created.
                                LookupAttributeInMRONode readNodeValue_1 = s3_.insert((LookupAttributeInMRONode.create(nameValue_)));
                                Objects.requireNonNull(readNodeValue_1, "Specialization 'doBuiltinType(VirtualFrame, Node, Object, TruffleString, TruffleString, GetClassNode, Object, LookupAttributeInMRONode, Object, LookupAttributeInMRONode, InlinedConditionProfile, LookupInheritedSlotNode, InlinedConditionProfile, CallTernaryMethodNode, IsBuiltinObjectProfile)' cache 'readNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                s3_.readNode_ = readNodeValue_1;
                                LookupInheritedSlotNode lookupValueGetValue1_shared = this.lookupValueGet;
                                LookupInheritedSlotNode lookupValueGetValue1;
                                if (lookupValueGetValue1_shared != null) {
                                    lookupValueGetValue1 = lookupValueGetValue1_shared;
                                } else {
                                    lookupValueGetValue1 = s3_.insert((LookupInheritedSlotNode.create(SpecialMethodSlot.Get)));
                                    if (lookupValueGetValue1 == null) {
                                        throw new IllegalStateException("Specialization 'doBuiltinType(VirtualFrame, Node, Object, TruffleString, TruffleString, GetClassNode, Object, LookupAttributeInMRONode, Object, LookupAttributeInMRONode, InlinedConditionProfile, LookupInheritedSlotNode, InlinedConditionProfile, CallTernaryMethodNode, IsBuiltinObjectProfile)' contains a shared cache with name 'lookupValueGet' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                    }
                                }
                                if (lookupValueGet == null) {
                                    lookupValueGet = lookupValueGetValue1;
                                }
                                CallTernaryMethodNode invokeValueGetValue1_shared = this.invokeValueGet;
                                CallTernaryMethodNode invokeValueGetValue1;
                                if (invokeValueGetValue1_shared != null) {
                                    invokeValueGetValue1 = invokeValueGetValue1_shared;
                                } else {
                                    invokeValueGetValue1 = s3_.insert((CallTernaryMethodNode.create()));
                                    if (invokeValueGetValue1 == null) {
                                        throw new IllegalStateException("Specialization 'doBuiltinType(VirtualFrame, Node, Object, TruffleString, TruffleString, GetClassNode, Object, LookupAttributeInMRONode, Object, LookupAttributeInMRONode, InlinedConditionProfile, LookupInheritedSlotNode, InlinedConditionProfile, CallTernaryMethodNode, IsBuiltinObjectProfile)' contains a shared cache with name 'invokeValueGet' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                    }
                                }
                                if (invokeValueGet == null) {
                                    invokeValueGet = invokeValueGetValue1;
                                }
                                // On a lost race nothing is published, the type-of-type cache is
                                // left alone, and the loop reads the head again.
                                if (!PyObjectLookupAttrNodeGen.BUILTIN_TYPE_CACHE_UPDATER.compareAndSet(this, s3_original, s3_)) {
                                    continue;
                                }
                                // builtinType replaces builtinTypeType
                                this.builtinTypeType_cache = null;
                                // Clearing bit 0b1000 along with builtinTypeType_cache keeps
                                // execute from testing a path whose data was just dropped. For
                                // example, state 0b1001 becomes 0b10001.
                                state_0 = state_0 & ~0b1000;
                                state_0 = state_0 | 0b10000;
                                state_0_ = state_0;
                            } else {
                                s3_ = null;
                            }
                        } else {
                            s3_ = null;
                        }
                    }
                    if (s3_ != null) {
                        return PyObjectLookupAttr.doBuiltinType((VirtualFrame) frameValue, s3_, objectValue, nameValue_, s3_.cachedName_, PyObjectLookupAttrNodeGen.INLINED_BUILTIN_TYPE_GET_CLASS_, typeValue__3, s3_.lookupInMetaclassHierachy_, metaClassDescrValue__, s3_.readNode_, PyObjectLookupAttrNodeGen.INLINED_BUILTIN_TYPE_VALUE_FOUND_, lookupValueGet, PyObjectLookupAttrNodeGen.INLINED_BUILTIN_TYPE_NO_GET_METHOD_, invokeValueGet, PyObjectLookupAttrNodeGen.INLINED_BUILTIN_TYPE_ERROR_PROFILE_);
                    }
                    // Falls through to the generic install below.
                    break;
                }
            }
        }
        // generic case: replaces all cached specializations
        GetDynamicAttrData newData = insert(new GetDynamicAttrData());
        // Generic install. newData gets its own slot lookups for GetAttribute and GetAttr and two
        // binary call nodes, all adopted by newData.
        LookupSpecialMethodSlotNode lookupGetattributeValue__ = newData.insert((LookupSpecialMethodSlotNode.create(SpecialMethodSlot.GetAttribute)));
        Objects.requireNonNull(lookupGetattributeValue__, "Specialization 'getDynamicAttr(Frame, Node, Object, Object, GetClassNode, LookupSpecialMethodSlotNode, LookupSpecialMethodSlotNode, CallBinaryMethodNode, CallBinaryMethodNode, IsBuiltinObjectProfile, CodePointLengthNode, CodePointAtIndexNode)' cache 'lookupGetattribute' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
        newData.lookupGetattribute_ = lookupGetattributeValue__;
        LookupSpecialMethodSlotNode lookupGetattrValue__ = newData.insert((LookupSpecialMethodSlotNode.create(SpecialMethodSlot.GetAttr)));
        Objects.requireNonNull(lookupGetattrValue__, "Specialization 'getDynamicAttr(Frame, Node, Object, Object, GetClassNode, LookupSpecialMethodSlotNode, LookupSpecialMethodSlotNode, CallBinaryMethodNode, CallBinaryMethodNode, IsBuiltinObjectProfile, CodePointLengthNode, CodePointAtIndexNode)' cache 'lookupGetattr' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
        newData.lookupGetattr_ = lookupGetattrValue__;
        CallBinaryMethodNode callGetattributeValue__ = newData.insert((CallBinaryMethodNode.create()));
        Objects.requireNonNull(callGetattributeValue__, "Specialization 'getDynamicAttr(Frame, Node, Object, Object, GetClassNode, LookupSpecialMethodSlotNode, LookupSpecialMethodSlotNode, CallBinaryMethodNode, CallBinaryMethodNode, IsBuiltinObjectProfile, CodePointLengthNode, CodePointAtIndexNode)' cache 'callGetattribute' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
        newData.callGetattribute_ = callGetattributeValue__;
        CallBinaryMethodNode callGetattrValue__ = newData.insert((CallBinaryMethodNode.create()));
        Objects.requireNonNull(callGetattrValue__, "Specialization 'getDynamicAttr(Frame, Node, Object, Object, GetClassNode, LookupSpecialMethodSlotNode, LookupSpecialMethodSlotNode, CallBinaryMethodNode, CallBinaryMethodNode, IsBuiltinObjectProfile, CodePointLengthNode, CodePointAtIndexNode)' cache 'callGetattr' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
        newData.callGetattr_ = callGetattrValue__;
        // Shared with the type-of-type path. If that path made the code point nodes, the generic
        // path reuses the same instances.
        TruffleString.CodePointLengthNode codePointLengthNodeValue_shared = this.codePointLengthNode;
        TruffleString.CodePointLengthNode codePointLengthNodeValue;
        if (codePointLengthNodeValue_shared != null) {
            codePointLengthNodeValue = codePointLengthNodeValue_shared;
        } else {
            codePointLengthNodeValue = newData.insert((TruffleString.CodePointLengthNode.create()));
            if (codePointLengthNodeValue == null) {
                throw new IllegalStateException("Specialization 'getDynamicAttr(Frame, Node, Object, Object, GetClassNode, LookupSpecialMethodSlotNode, LookupSpecialMethodSlotNode, CallBinaryMethodNode, CallBinaryMethodNode, IsBuiltinObjectProfile, CodePointLengthNode, CodePointAtIndexNode)' contains a shared cache with name 'codePointLengthNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
            }
        }
        if (codePointLengthNode == null) {
            codePointLengthNode = codePointLengthNodeValue;
        }
        TruffleString.CodePointAtIndexNode codePointAtIndexNodeValue_shared = this.codePointAtIndexNode;
        TruffleString.CodePointAtIndexNode codePointAtIndexNodeValue;
        if (codePointAtIndexNodeValue_shared != null) {
            codePointAtIndexNodeValue = codePointAtIndexNodeValue_shared;
        } else {
            codePointAtIndexNodeValue = newData.insert((TruffleString.CodePointAtIndexNode.create()));
            if (codePointAtIndexNodeValue == null) {
                throw new IllegalStateException("Specialization 'getDynamicAttr(Frame, Node, Object, Object, GetClassNode, LookupSpecialMethodSlotNode, LookupSpecialMethodSlotNode, CallBinaryMethodNode, CallBinaryMethodNode, IsBuiltinObjectProfile, CodePointLengthNode, CodePointAtIndexNode)' contains a shared cache with name 'codePointAtIndexNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
            }
        }
        if (codePointAtIndexNode == null) {
            codePointAtIndexNode = codePointAtIndexNodeValue;
        }
        // The fence orders every store that filled newData before the store that publishes it. A
        // thread that reads getDynamicAttr_cache then sees its children set.
        VarHandle.storeStoreFence();
        getDynamicAttr_cache = newData;
        // Every cached entry is dropped, and their bits are cleared next. For example, state
        // 0b10101 becomes 0b00010.
        this.builtinObject_cache = null;
        this.builtinModule_cache = null;
        this.builtinTypeType_cache = null;
        this.builtinType_cache = null;
        state_0 = state_0 & ~0b11101;
        state_0 = state_0 | 0b10;
        state_0_ = state_0;
        // The locals hold the same nodes as newData and the shared fields, so the call uses them
        // without reading the fields again.
        return PyObjectLookupAttr.getDynamicAttr(frameValue, newData, objectValue, nameValue, PyObjectLookupAttrNodeGen.INLINED_GET_DYNAMIC_ATTR_GET_CLASS_, lookupGetattributeValue__, lookupGetattrValue__, callGetattributeValue__, callGetattrValue__, PyObjectLookupAttrNodeGen.INLINED_GET_DYNAMIC_ATTR_ERROR_PROFILE_, codePointLengthNodeValue, codePointAtIndexNodeValue);
    }

    // Reports UNINITIALIZED for zero state, MONOMORPHIC when exactly one bit is set and the
    // builtinObject list has at most one entry, and POLYMORPHIC otherwise.
    @Override
    public NodeCost getCost() {
        int state_0 = state_0_;
        if (state_0 == 0) {
            return NodeCost.UNINITIALIZED;
        } else {
            // state & (state - 1) clears the lowest set bit, so it is zero only for a single bit.
            // For example, 0b100 & 0b011 is 0, while 0b101 & 0b100 is 0b100.
            if ((state_0 & (state_0 - 1)) == 0) {
                BuiltinObjectData s0_ = this.builtinObject_cache;
                // For any single bit other than 0b1, the list head is null. Only a builtinObject
                // list of two or three entries turns a single bit into polymorphic.
                if (s0_ == null || s0_.next_ == null) {
                    return NodeCost.MONOMORPHIC;
                }
            }
            return NodeCost.POLYMORPHIC;
        }
    }

    // Each call returns a new, unspecialized node with its own caches.
    @NeverDefault
    public static PyObjectLookupAttr create() {
        return new PyObjectLookupAttrNodeGen();
    }

    // Always the same instance, which takes only the generic path.
    @NeverDefault
    public static PyObjectLookupAttr getUncached() {
        return UNCACHED;
    }

    // The host must supply one 5-bit state field for the five path bits and ten node reference
    // fields. The constructor of Inlined reads them in order: five shared children, then the four
    // cached-path heads, then the generic data.
    @NeverDefault
    public static PyObjectLookupAttr inline(@InlineSupport.RequiredFields({@InlineSupport.RequiredField(bits = 5, value = InlineSupport.StateField.class),
                    @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class),
                    @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class),
                    @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class),
                    @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class),
                    @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class),
                    @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class),
                    @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class),
                    @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class),
                    @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class),
                    @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class)}) InlineSupport.InlineTarget target) {
        return new Inlined(target);
    }

    // Same logic as the enclosing class, but each mutable field is an updater into the host node
    // passed as inliningTarget. One Inlined instance can therefore serve many hosts, and all reads
    // and writes go through get, set, getVolatile or compareAndSet on that target.
    @GeneratedBy(PyObjectLookupAttr.class)
    @DenyReplace
    private static final class Inlined extends PyObjectLookupAttr {

        /**
         * Five bits of the host's state, in the same bit assignment the enclosing class uses for
         * state_0_.
         */
        private final InlineSupport.StateField state_0_;
        private final InlineSupport.ReferenceField<ReadAttributeFromObjectNode> readNode;
        private final InlineSupport.ReferenceField<LookupInheritedSlotNode> lookupValueGet;
        private final InlineSupport.ReferenceField<CallTernaryMethodNode> invokeValueGet;
        private final InlineSupport.ReferenceField<TruffleString.CodePointLengthNode> codePointLengthNode;
        private final InlineSupport.ReferenceField<TruffleString.CodePointAtIndexNode> codePointAtIndexNode;
        private final InlineSupport.ReferenceField<BuiltinObjectData> builtinObject_cache;
        private final InlineSupport.ReferenceField<BuiltinModuleData> builtinModule_cache;
        private final InlineSupport.ReferenceField<BuiltinTypeTypeData> builtinTypeType_cache;
        private final InlineSupport.ReferenceField<BuiltinTypeData> builtinType_cache;
        private final InlineSupport.ReferenceField<GetDynamicAttrData> getDynamicAttr_cache;
        /**
         * The helper nodes of each path are built again in the constructor with the layouts of the
         * outer static constants. They address fields inside the data nodes, not in the host.
         */
        private final GetClassNode builtinObject_getClass_;
        private final GetClassNode builtinModule_getClass_;
        private final BuiltinClassProfiles.IsBuiltinObjectProfile builtinModule_errorProfile_;
        private final InlinedConditionProfile builtinModule_noValueFound_;
        private final GetClassNode builtinTypeType_getClass_;
        private final InlinedConditionProfile builtinTypeType_valueFound_;
        private final InlinedConditionProfile builtinTypeType_noGetMethod_;
        private final BuiltinClassProfiles.IsBuiltinObjectProfile builtinTypeType_errorProfile_;
        private final GetClassNode builtinType_getClass_;
        private final InlinedConditionProfile builtinType_valueFound_;
        private final InlinedConditionProfile builtinType_noGetMethod_;
        private final BuiltinClassProfiles.IsBuiltinObjectProfile builtinType_errorProfile_;
        private final GetClassNode getDynamicAttr_getClass_;
        private final BuiltinClassProfiles.IsBuiltinObjectProfile getDynamicAttr_errorProfile_;

        private Inlined(InlineSupport.InlineTarget target) {
            assert target.getTargetClass().isAssignableFrom(PyObjectLookupAttr.class);
            // Index 0 is the 5-bit state, and indices 1 to 10 must follow the order of the
            // RequiredFields declared on inline, so that each updater reads the host field meant
            // for it.
            this.state_0_ = target.getState(0, 5);
            this.readNode = target.getReference(1, ReadAttributeFromObjectNode.class);
            this.lookupValueGet = target.getReference(2, LookupInheritedSlotNode.class);
            this.invokeValueGet = target.getReference(3, CallTernaryMethodNode.class);
            this.codePointLengthNode = target.getReference(4, TruffleString.CodePointLengthNode.class);
            this.codePointAtIndexNode = target.getReference(5, TruffleString.CodePointAtIndexNode.class);
            this.builtinObject_cache = target.getReference(6, BuiltinObjectData.class);
            this.builtinModule_cache = target.getReference(7, BuiltinModuleData.class);
            this.builtinTypeType_cache = target.getReference(8, BuiltinTypeTypeData.class);
            this.builtinType_cache = target.getReference(9, BuiltinTypeData.class);
            this.getDynamicAttr_cache = target.getReference(10, GetDynamicAttrData.class);
            // Same bit ranges and node slots as INLINED_BUILTIN_OBJECT_GET_CLASS_, each bound to
            // the data node passed at the call.
            this.builtinObject_getClass_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class,
                            new InlineSupport.InlinableField[] {PyObjectLookupAttrNodeGen.BUILTIN_OBJECT__PY_OBJECT_LOOKUP_ATTR_BUILTIN_OBJECT_STATE_0_UPDATER.subUpdater(0, 17),
                                            InlineSupport.ReferenceField.create(PyObjectLookupAttrNodeGen.BuiltinObjectData.lookup_(), "builtinObject_getClass__field1_", Node.class)}));
            this.builtinModule_getClass_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class,
                            new InlineSupport.InlinableField[] {PyObjectLookupAttrNodeGen.BUILTIN_MODULE__PY_OBJECT_LOOKUP_ATTR_BUILTIN_MODULE_STATE_0_UPDATER.subUpdater(0, 17),
                                            InlineSupport.ReferenceField.create(PyObjectLookupAttrNodeGen.BuiltinModuleData.lookup_(), "builtinModule_getClass__field1_", Node.class)}));
            this.builtinModule_errorProfile_ = BuiltinClassProfilesFactory.IsBuiltinObjectProfileNodeGen.inline(InlineSupport.InlineTarget.create(BuiltinClassProfiles.IsBuiltinObjectProfile.class,
                            new InlineSupport.InlinableField[] {PyObjectLookupAttrNodeGen.BUILTIN_MODULE__PY_OBJECT_LOOKUP_ATTR_BUILTIN_MODULE_STATE_1_UPDATER.subUpdater(0, 20),
                                            InlineSupport.ReferenceField.create(PyObjectLookupAttrNodeGen.BuiltinModuleData.lookup_(), "builtinModule_errorProfile__field1_", Node.class)}));
            this.builtinModule_noValueFound_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class,
                            new InlineSupport.InlinableField[] {PyObjectLookupAttrNodeGen.BUILTIN_MODULE__PY_OBJECT_LOOKUP_ATTR_BUILTIN_MODULE_STATE_0_UPDATER.subUpdater(17, 2)}));
            this.builtinTypeType_getClass_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class,
                            new InlineSupport.InlinableField[] {PyObjectLookupAttrNodeGen.BUILTIN_TYPE_TYPE__PY_OBJECT_LOOKUP_ATTR_BUILTIN_TYPE_TYPE_STATE_0_UPDATER.subUpdater(0, 17),
                                            InlineSupport.ReferenceField.create(PyObjectLookupAttrNodeGen.BuiltinTypeTypeData.lookup_(), "builtinTypeType_getClass__field1_", Node.class)}));
            this.builtinTypeType_valueFound_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class,
                            new InlineSupport.InlinableField[] {PyObjectLookupAttrNodeGen.BUILTIN_TYPE_TYPE__PY_OBJECT_LOOKUP_ATTR_BUILTIN_TYPE_TYPE_STATE_0_UPDATER.subUpdater(17, 2)}));
            this.builtinTypeType_noGetMethod_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class,
                            new InlineSupport.InlinableField[] {PyObjectLookupAttrNodeGen.BUILTIN_TYPE_TYPE__PY_OBJECT_LOOKUP_ATTR_BUILTIN_TYPE_TYPE_STATE_0_UPDATER.subUpdater(19, 2)}));
            this.builtinTypeType_errorProfile_ = BuiltinClassProfilesFactory.IsBuiltinObjectProfileNodeGen.inline(InlineSupport.InlineTarget.create(BuiltinClassProfiles.IsBuiltinObjectProfile.class,
                            new InlineSupport.InlinableField[] {PyObjectLookupAttrNodeGen.BUILTIN_TYPE_TYPE__PY_OBJECT_LOOKUP_ATTR_BUILTIN_TYPE_TYPE_STATE_1_UPDATER.subUpdater(0, 20),
                                            InlineSupport.ReferenceField.create(PyObjectLookupAttrNodeGen.BuiltinTypeTypeData.lookup_(), "builtinTypeType_errorProfile__field1_", Node.class)}));
            this.builtinType_getClass_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class,
                            new InlineSupport.InlinableField[] {PyObjectLookupAttrNodeGen.BUILTIN_TYPE__PY_OBJECT_LOOKUP_ATTR_BUILTIN_TYPE_STATE_0_UPDATER.subUpdater(0, 17),
                                            InlineSupport.ReferenceField.create(PyObjectLookupAttrNodeGen.BuiltinTypeData.lookup_(), "builtinType_getClass__field1_", Node.class)}));
            this.builtinType_valueFound_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class,
                            new InlineSupport.InlinableField[] {PyObjectLookupAttrNodeGen.BUILTIN_TYPE__PY_OBJECT_LOOKUP_ATTR_BUILTIN_TYPE_STATE_0_UPDATER.subUpdater(17, 2)}));
            this.builtinType_noGetMethod_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class,
                            new InlineSupport.InlinableField[] {PyObjectLookupAttrNodeGen.BUILTIN_TYPE__PY_OBJECT_LOOKUP_ATTR_BUILTIN_TYPE_STATE_0_UPDATER.subUpdater(19, 2)}));
            this.builtinType_errorProfile_ = BuiltinClassProfilesFactory.IsBuiltinObjectProfileNodeGen.inline(InlineSupport.InlineTarget.create(BuiltinClassProfiles.IsBuiltinObjectProfile.class,
                            new InlineSupport.InlinableField[] {PyObjectLookupAttrNodeGen.BUILTIN_TYPE__PY_OBJECT_LOOKUP_ATTR_BUILTIN_TYPE_STATE_1_UPDATER.subUpdater(0, 20),
                                            InlineSupport.ReferenceField.create(PyObjectLookupAttrNodeGen.BuiltinTypeData.lookup_(), "builtinType_errorProfile__field1_", Node.class)}));
            this.getDynamicAttr_getClass_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class,
                            new InlineSupport.InlinableField[] {PyObjectLookupAttrNodeGen.GET_DYNAMIC_ATTR__PY_OBJECT_LOOKUP_ATTR_GET_DYNAMIC_ATTR_STATE_0_UPDATER.subUpdater(0, 17),
                                            InlineSupport.ReferenceField.create(PyObjectLookupAttrNodeGen.GetDynamicAttrData.lookup_(), "getDynamicAttr_getClass__field1_", Node.class)}));
            this.getDynamicAttr_errorProfile_ = BuiltinClassProfilesFactory.IsBuiltinObjectProfileNodeGen.inline(InlineSupport.InlineTarget.create(BuiltinClassProfiles.IsBuiltinObjectProfile.class,
                            new InlineSupport.InlinableField[] {PyObjectLookupAttrNodeGen.GET_DYNAMIC_ATTR__PY_OBJECT_LOOKUP_ATTR_GET_DYNAMIC_ATTR_STATE_1_UPDATER.subUpdater(0, 20),
                                            InlineSupport.ReferenceField.create(PyObjectLookupAttrNodeGen.GetDynamicAttrData.lookup_(), "getDynamicAttr_errorProfile__field1_", Node.class)}));
        }

        /**
         * Mirrors the outer execute, reading state, caches and shared children from inliningTarget
         * and passing this object's helper fields instead of the static constants.
         */
        @Override
        @ExplodeLoop
        public Object execute(Frame frameValue, Node inliningTarget, Object objectValue, Object nameValue) {
            // State lives in the host, so hosts sharing this Inlined instance specialize
            // independently of each other.
            int state_0 = this.state_0_.get(inliningTarget);
            if (state_0 != 0) {
                if ((state_0 & 0b11101) != 0 &&
                                nameValue instanceof TruffleString nameValue_) {
                   if ((state_0 & 0b1) != 0) {
                      // The list head comes from the host's reference field. Entries are still
                      // linked through their own next_ fields.
                      for (BuiltinObjectData s0_ = this.builtinObject_cache.get(inliningTarget); s0_ != null; s0_ = s0_.next_) {
                         ReadAttributeFromObjectNode readNodeValue = this.readNode.get(inliningTarget);
                         if (readNodeValue != null) {
                            Object typeValue__ = this.builtinObject_getClass_.execute(s0_, objectValue);
                            if (PyObjectLookupAttr.isObjectGetAttribute(typeValue__) && PyObjectLookupAttr.hasNoGetAttr(typeValue__) && nameValue_ == s0_.cachedName_) {
                               Object descrValue__ = s0_.lookupName_.execute(typeValue__);
                               if (PGuards.isNoValue(descrValue__)) {
                                  return PyObjectLookupAttr.doBuiltinObject((VirtualFrame) frameValue, s0_, objectValue, nameValue_, s0_.cachedName_, this.builtinObject_getClass_, typeValue__, s0_.lookupName_, descrValue__, readNodeValue);
                               }
                            }
                         }
                      }
                   }
                   if ((state_0 & 0b100) != 0) {
                      BuiltinModuleData s1_ = this.builtinModule_cache.get(inliningTarget);
                      if (s1_ != null) {
                         ReadAttributeFromObjectNode readNodeValue1 = this.readNode.get(inliningTarget);
                         if (readNodeValue1 != null) {
                            Object typeValue__1 = this.builtinModule_getClass_.execute(s1_, objectValue);
                            if (PyObjectLookupAttr.isModuleGetAttribute(typeValue__1) && PyObjectLookupAttr.hasNoGetAttr(typeValue__1) && nameValue_ == s1_.cachedName_) {
                               Object descrValue__1 = s1_.lookupName_.execute(typeValue__1);
                               if (PGuards.isNoValue(descrValue__1)) {
                                  return PyObjectLookupAttr.doBuiltinModule((VirtualFrame) frameValue, s1_, objectValue, nameValue_, s1_.cachedName_, this.builtinModule_getClass_, typeValue__1, s1_.lookupName_, descrValue__1, readNodeValue1, s1_.readGetattr_, this.builtinModule_errorProfile_, this.builtinModule_noValueFound_, s1_.callGetattr_);
                               }
                            }
                         }
                      }
                   }
                   if ((state_0 & 0b1000) != 0) {
                      BuiltinTypeTypeData s2_ = this.builtinTypeType_cache.get(inliningTarget);
                      if (s2_ != null) {
                         LookupInheritedSlotNode lookupValueGetValue = this.lookupValueGet.get(inliningTarget);
                         if (lookupValueGetValue != null) {
                            CallTernaryMethodNode invokeValueGetValue = this.invokeValueGet.get(inliningTarget);
                            if (invokeValueGetValue != null) {
                               TruffleString.CodePointLengthNode codePointLengthNodeValue = this.codePointLengthNode.get(inliningTarget);
                               if (codePointLengthNodeValue != null) {
                                  TruffleString.CodePointAtIndexNode codePointAtIndexNodeValue = this.codePointAtIndexNode.get(inliningTarget);
                                  if (codePointAtIndexNodeValue != null) {
                                     Object typeValue__2 = this.builtinTypeType_getClass_.execute(s2_, objectValue);
                                     if (PyObjectLookupAttr.isTypeGetAttribute(typeValue__2) && PyObjectLookupAttr.isBuiltinTypeType(typeValue__2) && !PyObjectLookupAttr.isTypeSlot(nameValue_, codePointLengthNodeValue, codePointAtIndexNodeValue)) {
                                        return PyObjectLookupAttr.doBuiltinTypeType((VirtualFrame) frameValue, s2_, objectValue, nameValue_, this.builtinTypeType_getClass_, typeValue__2, s2_.readNode_, this.builtinTypeType_valueFound_, lookupValueGetValue, this.builtinTypeType_noGetMethod_, invokeValueGetValue, this.builtinTypeType_errorProfile_, codePointLengthNodeValue, codePointAtIndexNodeValue);
                                     }
                                  }
                               }
                            }
                         }
                      }
                   }
                   if ((state_0 & 0b10000) != 0) {
                      BuiltinTypeData s3_ = this.builtinType_cache.get(inliningTarget);
                      if (s3_ != null) {
                         LookupInheritedSlotNode lookupValueGetValue1 = this.lookupValueGet.get(inliningTarget);
                         if (lookupValueGetValue1 != null) {
                            CallTernaryMethodNode invokeValueGetValue1 = this.invokeValueGet.get(inliningTarget);
                            if (invokeValueGetValue1 != null) {
                               Object typeValue__3 = this.builtinType_getClass_.execute(s3_, objectValue);
                               if (PyObjectLookupAttr.isTypeGetAttribute(typeValue__3) && PyObjectLookupAttr.hasNoGetAttr(typeValue__3) && nameValue_ == s3_.cachedName_) {
                                  Object metaClassDescrValue__ = s3_.lookupInMetaclassHierachy_.execute(typeValue__3);
                                  if (PGuards.isNoValue(metaClassDescrValue__)) {
                                     return PyObjectLookupAttr.doBuiltinType((VirtualFrame) frameValue, s3_, objectValue, nameValue_, s3_.cachedName_, this.builtinType_getClass_, typeValue__3, s3_.lookupInMetaclassHierachy_, metaClassDescrValue__, s3_.readNode_, this.builtinType_valueFound_, lookupValueGetValue1, this.builtinType_noGetMethod_, invokeValueGetValue1, this.builtinType_errorProfile_);
                                  }
                               }
                            }
                         }
                      }
                   }
                }
               if ((state_0 & 0b10) != 0) {
                   GetDynamicAttrData s4_ = this.getDynamicAttr_cache.get(inliningTarget);
                   if (s4_ != null) {
                      TruffleString.CodePointLengthNode codePointLengthNodeValue1 = this.codePointLengthNode.get(inliningTarget);
                      if (codePointLengthNodeValue1 != null) {
                          TruffleString.CodePointAtIndexNode codePointAtIndexNodeValue1 = this.codePointAtIndexNode.get(inliningTarget);
                          if (codePointAtIndexNodeValue1 != null) {
                              return PyObjectLookupAttr.getDynamicAttr(frameValue, s4_, objectValue, nameValue, this.getDynamicAttr_getClass_, s4_.lookupGetattribute_, s4_.lookupGetattr_, s4_.callGetattribute_, s4_.callGetattr_, this.getDynamicAttr_errorProfile_, codePointLengthNodeValue1, codePointAtIndexNodeValue1);
                          }
                      }
                   }
               }
            }
            // As in the outer class, invalidation precedes any change to the host's state.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(frameValue, inliningTarget, objectValue, nameValue);
        }

        /**
         * Mirrors the outer executeAndSpecialize. New data nodes are inserted under inliningTarget
         * because this object is outside the node tree, as isAdoptable reports.
         */
        private Object executeAndSpecialize(Frame frameValue, Node inliningTarget, Object objectValue, Object nameValue) {
            // The local copy is updated as paths are installed and written back through the state
            // updater after each successful compareAndSet.
            int state_0 = this.state_0_.get(inliningTarget);
            if (nameValue instanceof TruffleString nameValue_) {
                Object descrValue__ = null;
                Object typeValue__ = null;
                if ((state_0 & 0b10) == 0) {
                    l1: while (true) {
                        int count0_ = 0;
                        BuiltinObjectData s0_ = this.builtinObject_cache.getVolatile(inliningTarget);
                        BuiltinObjectData s0_original = s0_;
                        while (true) {
                            if (s0_ != null) {
                                ReadAttributeFromObjectNode readNodeValue = this.readNode.get(inliningTarget);
                                if (readNodeValue == null
                                                || !PyObjectLookupAttr.isObjectGetAttribute(typeValue__ = this.builtinObject_getClass_.execute(s0_, objectValue))
                                                || !PyObjectLookupAttr.hasNoGetAttr(typeValue__)
                                                || nameValue_ != s0_.cachedName_
                                                || !PGuards.isNoValue(descrValue__ = s0_.lookupName_.execute(typeValue__))) {
                                    count0_++;
                                    s0_ = s0_.next_;
                                    continue;
                                }
                            }
                            if (s0_ == null) {
                                // Adopted by the host, then linked ahead of the host's current
                                // head.
                                s0_ = inliningTarget.insert(new BuiltinObjectData(s0_original));
                                typeValue__ = this.builtinObject_getClass_.execute(s0_, objectValue);
                                if (PyObjectLookupAttr.isObjectGetAttribute(typeValue__) && PyObjectLookupAttr.hasNoGetAttr(typeValue__)) {
                                    LookupAttributeInMRONode lookupNameValue = s0_.insert((LookupAttributeInMRONode.create(nameValue_)));
                                    descrValue__ = lookupNameValue.execute(typeValue__);
                                    if (PGuards.isNoValue(descrValue__) && count0_ < 3) {
                                        s0_.cachedName_ = nameValue_;
                                        Objects.requireNonNull(s0_.insert((lookupNameValue)), "Specialization 'doBuiltinObject(VirtualFrame, Node, Object, TruffleString, TruffleString, GetClassNode, Object, LookupAttributeInMRONode, Object, ReadAttributeFromObjectNode)' cache 'lookupName' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                        s0_.lookupName_ = lookupNameValue;
                                        ReadAttributeFromObjectNode readNodeValue_shared = this.readNode.get(inliningTarget);
                                        ReadAttributeFromObjectNode readNodeValue;
                                        if (readNodeValue_shared != null) {
                                            readNodeValue = readNodeValue_shared;
                                        } else {
                                            readNodeValue = s0_.insert((ReadAttributeFromObjectNode.create()));
                                            if (readNodeValue == null) {
                                                throw new IllegalStateException("Specialization 'doBuiltinObject(VirtualFrame, Node, Object, TruffleString, TruffleString, GetClassNode, Object, LookupAttributeInMRONode, Object, ReadAttributeFromObjectNode)' contains a shared cache with name 'readNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                            }
                                        }
                                        // The shared readNode is written into the host only if the
                                        // host slot is still empty.
                                        if (this.readNode.get(inliningTarget) == null) {
                                            this.readNode.set(inliningTarget, readNodeValue);
                                        }
                                        // compareAndSet on the host's reference slot. Another
                                        // thread specializing the same host then makes this one
                                        // retry.
                                        if (!this.builtinObject_cache.compareAndSet(inliningTarget, s0_original, s0_)) {
                                            // lost the race: reload the cache and retry
                                            break;
                                        }
                                        state_0 = state_0 | 0b1;
                                        this.state_0_.set(inliningTarget, state_0);
                                    } else {
                                        s0_ = null;
                                    }
                                } else {
                                    s0_ = null;
                                }
                            }
                            if (s0_ != null) {
                                // readNode is reread from the host because, in the install branch,
                                // the local holding it has gone out of scope.
                                return PyObjectLookupAttr.doBuiltinObject((VirtualFrame) frameValue, s0_, objectValue, nameValue_, s0_.cachedName_, this.builtinObject_getClass_, typeValue__, s0_.lookupName_, descrValue__, this.readNode.get(inliningTarget));
                            }
                            break l1;
                        }
                    }
                }
                Object descrValue__1 = null;
                Object typeValue__1 = null;
                if ((state_0 & 0b10) == 0) {
                    while (true) {
                        int count1_ = 0;
                        BuiltinModuleData s1_ = this.builtinModule_cache.getVolatile(inliningTarget);
                        BuiltinModuleData s1_original = s1_;
                        if (s1_ != null) {
                            ReadAttributeFromObjectNode readNodeValue1 = this.readNode.get(inliningTarget);
                            if (readNodeValue1 != null) {
                                typeValue__1 = this.builtinModule_getClass_.execute(s1_, objectValue);
                                if (PyObjectLookupAttr.isModuleGetAttribute(typeValue__1) && PyObjectLookupAttr.hasNoGetAttr(typeValue__1) && nameValue_ == s1_.cachedName_) {
                                    descrValue__1 = s1_.lookupName_.execute(typeValue__1);
                                    if (!PGuards.isNoValue(descrValue__1)) {
                                        count1_++;
                                        s1_ = null;
                                    }
                                } else {
                                    count1_++;
                                    s1_ = null;
                                }
                            } else {
                                count1_++;
                                s1_ = null;
                            }
                        }
                        if (s1_ == null && count1_ < 1) {
                            // The single-entry rule holds per host, since the cache slot is the
                            // host's.
                            s1_ = inliningTarget.insert(new BuiltinModuleData());
                            typeValue__1 = this.builtinModule_getClass_.execute(s1_, objectValue);
                            if (PyObjectLookupAttr.isModuleGetAttribute(typeValue__1) && PyObjectLookupAttr.hasNoGetAttr(typeValue__1)) {
                                LookupAttributeInMRONode lookupNameValue1 = s1_.insert((LookupAttributeInMRONode.create(nameValue_)));
                                descrValue__1 = lookupNameValue1.execute(typeValue__1);
                                if (PGuards.isNoValue(descrValue__1)) {
                                    s1_.cachedName_ = nameValue_;
                                    Objects.requireNonNull(s1_.insert((lookupNameValue1)), "Specialization 'doBuiltinModule(VirtualFrame, Node, Object, TruffleString, TruffleString, GetClassNode, Object, LookupAttributeInMRONode, Object, ReadAttributeFromObjectNode, ReadAttributeFromObjectNode, IsBuiltinObjectProfile, InlinedConditionProfile, CallNode)' cache 'lookupName' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                    s1_.lookupName_ = lookupNameValue1;
                                    ReadAttributeFromObjectNode readNodeValue1_shared = this.readNode.get(inliningTarget);
                                    ReadAttributeFromObjectNode readNodeValue1;
                                    if (readNodeValue1_shared != null) {
                                        readNodeValue1 = readNodeValue1_shared;
                                    } else {
                                        readNodeValue1 = s1_.insert((ReadAttributeFromObjectNode.create()));
                                        if (readNodeValue1 == null) {
                                            throw new IllegalStateException("Specialization 'doBuiltinModule(VirtualFrame, Node, Object, TruffleString, TruffleString, GetClassNode, Object, LookupAttributeInMRONode, Object, ReadAttributeFromObjectNode, ReadAttributeFromObjectNode, IsBuiltinObjectProfile, InlinedConditionProfile, CallNode)' contains a shared cache with name 'readNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                        }
                                    }
                                    if (this.readNode.get(inliningTarget) == null) {
                                        this.readNode.set(inliningTarget, readNodeValue1);
                                    }
                                    ReadAttributeFromObjectNode readGetattrValue__ = s1_.insert((ReadAttributeFromObjectNode.create()));
                                    Objects.requireNonNull(readGetattrValue__, "Specialization 'doBuiltinModule(VirtualFrame, Node, Object, TruffleString, TruffleString, GetClassNode, Object, LookupAttributeInMRONode, Object, ReadAttributeFromObjectNode, ReadAttributeFromObjectNode, IsBuiltinObjectProfile, InlinedConditionProfile, CallNode)' cache 'readGetattr' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                    s1_.readGetattr_ = readGetattrValue__;
                                    CallNode callGetattrValue__ = s1_.insert((CallNode.create()));
                                    Objects.requireNonNull(callGetattrValue__, "Specialization 'doBuiltinModule(VirtualFrame, Node, Object, TruffleString, TruffleString, GetClassNode, Object, LookupAttributeInMRONode, Object, ReadAttributeFromObjectNode, ReadAttributeFromObjectNode, IsBuiltinObjectProfile, InlinedConditionProfile, CallNode)' cache 'callGetattr' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                    s1_.callGetattr_ = callGetattrValue__;
                                    if (!this.builtinModule_cache.compareAndSet(inliningTarget, s1_original, s1_)) {
                                        continue;
                                    }
                                    state_0 = state_0 | 0b100;
                                    this.state_0_.set(inliningTarget, state_0);
                                } else {
                                    s1_ = null;
                                }
                            } else {
                                s1_ = null;
                            }
                        }
                        if (s1_ != null) {
                            return PyObjectLookupAttr.doBuiltinModule((VirtualFrame) frameValue, s1_, objectValue, nameValue_, s1_.cachedName_, this.builtinModule_getClass_, typeValue__1, s1_.lookupName_, descrValue__1, this.readNode.get(inliningTarget), s1_.readGetattr_, this.builtinModule_errorProfile_, this.builtinModule_noValueFound_, s1_.callGetattr_);
                        }
                        break;
                    }
                }
                Object typeValue__2 = null;
                if ((state_0 & 0b10010) == 0) {
                    while (true) {
                        int count2_ = 0;
                        BuiltinTypeTypeData s2_ = this.builtinTypeType_cache.getVolatile(inliningTarget);
                        BuiltinTypeTypeData s2_original = s2_;
                        if (s2_ != null) {
                            LookupInheritedSlotNode lookupValueGetValue = this.lookupValueGet.get(inliningTarget);
                            CallTernaryMethodNode invokeValueGetValue;
                            TruffleString.CodePointLengthNode codePointLengthNodeValue;
                            TruffleString.CodePointAtIndexNode codePointAtIndexNodeValue;
                            if (lookupValueGetValue == null
                                            || (invokeValueGetValue = this.invokeValueGet.get(inliningTarget)) == null
                                            || (codePointLengthNodeValue = this.codePointLengthNode.get(inliningTarget)) == null
                                            || (codePointAtIndexNodeValue = this.codePointAtIndexNode.get(inliningTarget)) == null
                                            || !PyObjectLookupAttr.isTypeGetAttribute(typeValue__2 = this.builtinTypeType_getClass_.execute(s2_, objectValue))
                                            || !PyObjectLookupAttr.isBuiltinTypeType(typeValue__2)
                                            || PyObjectLookupAttr.isTypeSlot(nameValue_, codePointLengthNodeValue, codePointAtIndexNodeValue)) {
                                count2_++;
                                s2_ = null;
                            }
                        }
                        if (s2_ == null && count2_ < 1) {
                            s2_ = inliningTarget.insert(new BuiltinTypeTypeData());
                            typeValue__2 = this.builtinTypeType_getClass_.execute(s2_, objectValue);
                            if (PyObjectLookupAttr.isTypeGetAttribute(typeValue__2) && PyObjectLookupAttr.isBuiltinTypeType(typeValue__2)) {
                                TruffleString.CodePointLengthNode codePointLengthNodeValue_shared = this.codePointLengthNode.get(inliningTarget);
                                TruffleString.CodePointLengthNode codePointLengthNodeValue;
                                if (codePointLengthNodeValue_shared != null) {
                                    codePointLengthNodeValue = codePointLengthNodeValue_shared;
                                } else {
                                    codePointLengthNodeValue = s2_.insert((TruffleString.CodePointLengthNode.create()));
                                    if (codePointLengthNodeValue == null) {
                                        throw new IllegalStateException("Specialization 'doBuiltinTypeType(VirtualFrame, Node, Object, TruffleString, GetClassNode, Object, Dynamic, InlinedConditionProfile, LookupInheritedSlotNode, InlinedConditionProfile, CallTernaryMethodNode, IsBuiltinObjectProfile, CodePointLengthNode, CodePointAtIndexNode)' contains a shared cache with name 'codePointLengthNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                    }
                                }
                                TruffleString.CodePointAtIndexNode codePointAtIndexNodeValue_shared = this.codePointAtIndexNode.get(inliningTarget);
                                TruffleString.CodePointAtIndexNode codePointAtIndexNodeValue;
                                if (codePointAtIndexNodeValue_shared != null) {
                                    codePointAtIndexNodeValue = codePointAtIndexNodeValue_shared;
                                } else {
                                    codePointAtIndexNodeValue = s2_.insert((TruffleString.CodePointAtIndexNode.create()));
                                    if (codePointAtIndexNodeValue == null) {
                                        throw new IllegalStateException("Specialization 'doBuiltinTypeType(VirtualFrame, Node, Object, TruffleString, GetClassNode, Object, Dynamic, InlinedConditionProfile, LookupInheritedSlotNode, InlinedConditionProfile, CallTernaryMethodNode, IsBuiltinObjectProfile, CodePointLengthNode, CodePointAtIndexNode)' contains a shared cache with name 'codePointAtIndexNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                    }
                                }
                                if (!PyObjectLookupAttr.isTypeSlot(nameValue_, codePointLengthNodeValue, codePointAtIndexNodeValue)) {
                                    LookupAttributeInMRONode.Dynamic readNodeValue_ = s2_.insert((LookupAttributeInMRONode.Dynamic.create()));
                                    Objects.requireNonNull(readNodeValue_, "Specialization 'doBuiltinTypeType(VirtualFrame, Node, Object, TruffleString, GetClassNode, Object, Dynamic, InlinedConditionProfile, LookupInheritedSlotNode, InlinedConditionProfile, CallTernaryMethodNode, IsBuiltinObjectProfile, CodePointLengthNode, CodePointAtIndexNode)' cache 'readNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                    s2_.readNode_ = readNodeValue_;
                                    LookupInheritedSlotNode lookupValueGetValue_shared = this.lookupValueGet.get(inliningTarget);
                                    LookupInheritedSlotNode lookupValueGetValue;
                                    if (lookupValueGetValue_shared != null) {
                                        lookupValueGetValue = lookupValueGetValue_shared;
                                    } else {
                                        lookupValueGetValue = s2_.insert((LookupInheritedSlotNode.create(SpecialMethodSlot.Get)));
                                        if (lookupValueGetValue == null) {
                                            throw new IllegalStateException("Specialization 'doBuiltinTypeType(VirtualFrame, Node, Object, TruffleString, GetClassNode, Object, Dynamic, InlinedConditionProfile, LookupInheritedSlotNode, InlinedConditionProfile, CallTernaryMethodNode, IsBuiltinObjectProfile, CodePointLengthNode, CodePointAtIndexNode)' contains a shared cache with name 'lookupValueGet' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                        }
                                    }
                                    if (this.lookupValueGet.get(inliningTarget) == null) {
                                        this.lookupValueGet.set(inliningTarget, lookupValueGetValue);
                                    }
                                    CallTernaryMethodNode invokeValueGetValue_shared = this.invokeValueGet.get(inliningTarget);
                                    CallTernaryMethodNode invokeValueGetValue;
                                    if (invokeValueGetValue_shared != null) {
                                        invokeValueGetValue = invokeValueGetValue_shared;
                                    } else {
                                        invokeValueGetValue = s2_.insert((CallTernaryMethodNode.create()));
                                        if (invokeValueGetValue == null) {
                                            throw new IllegalStateException("Specialization 'doBuiltinTypeType(VirtualFrame, Node, Object, TruffleString, GetClassNode, Object, Dynamic, InlinedConditionProfile, LookupInheritedSlotNode, InlinedConditionProfile, CallTernaryMethodNode, IsBuiltinObjectProfile, CodePointLengthNode, CodePointAtIndexNode)' contains a shared cache with name 'invokeValueGet' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                        }
                                    }
                                    if (this.invokeValueGet.get(inliningTarget) == null) {
                                        this.invokeValueGet.set(inliningTarget, invokeValueGetValue);
                                    }
                                    if (this.codePointLengthNode.get(inliningTarget) == null) {
                                        this.codePointLengthNode.set(inliningTarget, codePointLengthNodeValue);
                                    }
                                    if (this.codePointAtIndexNode.get(inliningTarget) == null) {
                                        this.codePointAtIndexNode.set(inliningTarget, codePointAtIndexNodeValue);
                                    }
                                    // If the compareAndSet fails, the shared children stored just
                                    // above stay in the host and are reused on the retry.
                                    if (!this.builtinTypeType_cache.compareAndSet(inliningTarget, s2_original, s2_)) {
                                        continue;
                                    }
                                    state_0 = state_0 | 0b1000;
                                    this.state_0_.set(inliningTarget, state_0);
                                } else {
                                    s2_ = null;
                                }
                            } else {
                                s2_ = null;
                            }
                        }
                        if (s2_ != null) {
                            // Shared children are reread from the host, where they are set by now
                            // in both the match and install branches.
                            return PyObjectLookupAttr.doBuiltinTypeType((VirtualFrame) frameValue, s2_, objectValue, nameValue_, this.builtinTypeType_getClass_, typeValue__2, s2_.readNode_, this.builtinTypeType_valueFound_, this.lookupValueGet.get(inliningTarget), this.builtinTypeType_noGetMethod_, this.invokeValueGet.get(inliningTarget), this.builtinTypeType_errorProfile_, this.codePointLengthNode.get(inliningTarget), this.codePointAtIndexNode.get(inliningTarget));
                        }
                        break;
                    }
                }
                Object metaClassDescrValue__ = null;
                Object typeValue__3 = null;
                if ((state_0 & 0b10) == 0) {
                    while (true) {
                        int count3_ = 0;
                        BuiltinTypeData s3_ = this.builtinType_cache.getVolatile(inliningTarget);
                        BuiltinTypeData s3_original = s3_;
                        if (s3_ != null) {
                            LookupInheritedSlotNode lookupValueGetValue1 = this.lookupValueGet.get(inliningTarget);
                            if (lookupValueGetValue1 != null) {
                                CallTernaryMethodNode invokeValueGetValue1 = this.invokeValueGet.get(inliningTarget);
                                if (invokeValueGetValue1 != null) {
                                    typeValue__3 = this.builtinType_getClass_.execute(s3_, objectValue);
                                    if (PyObjectLookupAttr.isTypeGetAttribute(typeValue__3) && PyObjectLookupAttr.hasNoGetAttr(typeValue__3) && nameValue_ == s3_.cachedName_) {
                                        metaClassDescrValue__ = s3_.lookupInMetaclassHierachy_.execute(typeValue__3);
                                        if (!PGuards.isNoValue(metaClassDescrValue__)) {
                                            count3_++;
                                            s3_ = null;
                                        }
                                    } else {
                                        count3_++;
                                        s3_ = null;
                                    }
                                } else {
                                    count3_++;
                                    s3_ = null;
                                }
                            } else {
                                count3_++;
                                s3_ = null;
                            }
                        }
                        if (s3_ == null && count3_ < 1) {
                            s3_ = inliningTarget.insert(new BuiltinTypeData());
                            typeValue__3 = this.builtinType_getClass_.execute(s3_, objectValue);
                            if (PyObjectLookupAttr.isTypeGetAttribute(typeValue__3) && PyObjectLookupAttr.hasNoGetAttr(typeValue__3)) {
                                LookupAttributeInMRONode lookupInMetaclassHierachyValue__ = s3_.insert((LookupAttributeInMRONode.create(nameValue_)));
                                metaClassDescrValue__ = lookupInMetaclassHierachyValue__.execute(typeValue__3);
                                if (PGuards.isNoValue(metaClassDescrValue__)) {
                                    s3_.cachedName_ = nameValue_;
                                    Objects.requireNonNull(s3_.insert((lookupInMetaclassHierachyValue__)), "Specialization 'doBuiltinType(VirtualFrame, Node, Object, TruffleString, TruffleString, GetClassNode, Object, LookupAttributeInMRONode, Object, LookupAttributeInMRONode, InlinedConditionProfile, LookupInheritedSlotNode, InlinedConditionProfile, CallTernaryMethodNode, IsBuiltinObjectProfile)' cache 'lookupInMetaclassHierachy' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                    s3_.lookupInMetaclassHierachy_ = lookupInMetaclassHierachyValue__;
                                    LookupAttributeInMRONode readNodeValue_1 = s3_.insert((LookupAttributeInMRONode.create(nameValue_)));
                                    Objects.requireNonNull(readNodeValue_1, "Specialization 'doBuiltinType(VirtualFrame, Node, Object, TruffleString, TruffleString, GetClassNode, Object, LookupAttributeInMRONode, Object, LookupAttributeInMRONode, InlinedConditionProfile, LookupInheritedSlotNode, InlinedConditionProfile, CallTernaryMethodNode, IsBuiltinObjectProfile)' cache 'readNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                    s3_.readNode_ = readNodeValue_1;
                                    LookupInheritedSlotNode lookupValueGetValue1_shared = this.lookupValueGet.get(inliningTarget);
                                    LookupInheritedSlotNode lookupValueGetValue1;
                                    if (lookupValueGetValue1_shared != null) {
                                        lookupValueGetValue1 = lookupValueGetValue1_shared;
                                    } else {
                                        lookupValueGetValue1 = s3_.insert((LookupInheritedSlotNode.create(SpecialMethodSlot.Get)));
                                        if (lookupValueGetValue1 == null) {
                                            throw new IllegalStateException("Specialization 'doBuiltinType(VirtualFrame, Node, Object, TruffleString, TruffleString, GetClassNode, Object, LookupAttributeInMRONode, Object, LookupAttributeInMRONode, InlinedConditionProfile, LookupInheritedSlotNode, InlinedConditionProfile, CallTernaryMethodNode, IsBuiltinObjectProfile)' contains a shared cache with name 'lookupValueGet' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                        }
                                    }
                                    if (this.lookupValueGet.get(inliningTarget) == null) {
                                        this.lookupValueGet.set(inliningTarget, lookupValueGetValue1);
                                    }
                                    CallTernaryMethodNode invokeValueGetValue1_shared = this.invokeValueGet.get(inliningTarget);
                                    CallTernaryMethodNode invokeValueGetValue1;
                                    if (invokeValueGetValue1_shared != null) {
                                        invokeValueGetValue1 = invokeValueGetValue1_shared;
                                    } else {
                                        invokeValueGetValue1 = s3_.insert((CallTernaryMethodNode.create()));
                                        if (invokeValueGetValue1 == null) {
                                            throw new IllegalStateException("Specialization 'doBuiltinType(VirtualFrame, Node, Object, TruffleString, TruffleString, GetClassNode, Object, LookupAttributeInMRONode, Object, LookupAttributeInMRONode, InlinedConditionProfile, LookupInheritedSlotNode, InlinedConditionProfile, CallTernaryMethodNode, IsBuiltinObjectProfile)' contains a shared cache with name 'invokeValueGet' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                        }
                                    }
                                    if (this.invokeValueGet.get(inliningTarget) == null) {
                                        this.invokeValueGet.set(inliningTarget, invokeValueGetValue1);
                                    }
                                    if (!this.builtinType_cache.compareAndSet(inliningTarget, s3_original, s3_)) {
                                        continue;
                                    }
                                    // builtinType replaces builtinTypeType
                                    this.builtinTypeType_cache.set(inliningTarget, null);
                                    // Same replacement as in the outer class: the host's
                                    // type-of-type slot was set to null just before, and its bit
                                    // is removed in this state write.
                                    state_0 = state_0 & ~0b1000;
                                    state_0 = state_0 | 0b10000;
                                    this.state_0_.set(inliningTarget, state_0);
                                } else {
                                    s3_ = null;
                                }
                            } else {
                                s3_ = null;
                            }
                        }
                        if (s3_ != null) {
                            return PyObjectLookupAttr.doBuiltinType((VirtualFrame) frameValue, s3_, objectValue, nameValue_, s3_.cachedName_, this.builtinType_getClass_, typeValue__3, s3_.lookupInMetaclassHierachy_, metaClassDescrValue__, s3_.readNode_, this.builtinType_valueFound_, this.lookupValueGet.get(inliningTarget), this.builtinType_noGetMethod_, this.invokeValueGet.get(inliningTarget), this.builtinType_errorProfile_);
                        }
                        break;
                    }
                }
            }
            // generic case: replaces all cached specializations
            GetDynamicAttrData newData = inliningTarget.insert(new GetDynamicAttrData());
            // Generic install into the host, with the same children as the outer class.
            LookupSpecialMethodSlotNode lookupGetattributeValue__ = newData.insert((LookupSpecialMethodSlotNode.create(SpecialMethodSlot.GetAttribute)));
            Objects.requireNonNull(lookupGetattributeValue__, "Specialization 'getDynamicAttr(Frame, Node, Object, Object, GetClassNode, LookupSpecialMethodSlotNode, LookupSpecialMethodSlotNode, CallBinaryMethodNode, CallBinaryMethodNode, IsBuiltinObjectProfile, CodePointLengthNode, CodePointAtIndexNode)' cache 'lookupGetattribute' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            newData.lookupGetattribute_ = lookupGetattributeValue__;
            LookupSpecialMethodSlotNode lookupGetattrValue__ = newData.insert((LookupSpecialMethodSlotNode.create(SpecialMethodSlot.GetAttr)));
            Objects.requireNonNull(lookupGetattrValue__, "Specialization 'getDynamicAttr(Frame, Node, Object, Object, GetClassNode, LookupSpecialMethodSlotNode, LookupSpecialMethodSlotNode, CallBinaryMethodNode, CallBinaryMethodNode, IsBuiltinObjectProfile, CodePointLengthNode, CodePointAtIndexNode)' cache 'lookupGetattr' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            newData.lookupGetattr_ = lookupGetattrValue__;
            CallBinaryMethodNode callGetattributeValue__ = newData.insert((CallBinaryMethodNode.create()));
            Objects.requireNonNull(callGetattributeValue__, "Specialization 'getDynamicAttr(Frame, Node, Object, Object, GetClassNode, LookupSpecialMethodSlotNode, LookupSpecialMethodSlotNode, CallBinaryMethodNode, CallBinaryMethodNode, IsBuiltinObjectProfile, CodePointLengthNode, CodePointAtIndexNode)' cache 'callGetattribute' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            newData.callGetattribute_ = callGetattributeValue__;
            CallBinaryMethodNode callGetattrValue__ = newData.insert((CallBinaryMethodNode.create()));
            Objects.requireNonNull(callGetattrValue__, "Specialization 'getDynamicAttr(Frame, Node, Object, Object, GetClassNode, LookupSpecialMethodSlotNode, LookupSpecialMethodSlotNode, CallBinaryMethodNode, CallBinaryMethodNode, IsBuiltinObjectProfile, CodePointLengthNode, CodePointAtIndexNode)' cache 'callGetattr' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            newData.callGetattr_ = callGetattrValue__;
            TruffleString.CodePointLengthNode codePointLengthNodeValue_shared = this.codePointLengthNode.get(inliningTarget);
            TruffleString.CodePointLengthNode codePointLengthNodeValue;
            if (codePointLengthNodeValue_shared != null) {
                codePointLengthNodeValue = codePointLengthNodeValue_shared;
            } else {
                codePointLengthNodeValue = newData.insert((TruffleString.CodePointLengthNode.create()));
                if (codePointLengthNodeValue == null) {
                    throw new IllegalStateException("Specialization 'getDynamicAttr(Frame, Node, Object, Object, GetClassNode, LookupSpecialMethodSlotNode, LookupSpecialMethodSlotNode, CallBinaryMethodNode, CallBinaryMethodNode, IsBuiltinObjectProfile, CodePointLengthNode, CodePointAtIndexNode)' contains a shared cache with name 'codePointLengthNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                }
            }
            if (this.codePointLengthNode.get(inliningTarget) == null) {
                this.codePointLengthNode.set(inliningTarget, codePointLengthNodeValue);
            }
            TruffleString.CodePointAtIndexNode codePointAtIndexNodeValue_shared = this.codePointAtIndexNode.get(inliningTarget);
            TruffleString.CodePointAtIndexNode codePointAtIndexNodeValue;
            if (codePointAtIndexNodeValue_shared != null) {
                codePointAtIndexNodeValue = codePointAtIndexNodeValue_shared;
            } else {
                codePointAtIndexNodeValue = newData.insert((TruffleString.CodePointAtIndexNode.create()));
                if (codePointAtIndexNodeValue == null) {
                    throw new IllegalStateException("Specialization 'getDynamicAttr(Frame, Node, Object, Object, GetClassNode, LookupSpecialMethodSlotNode, LookupSpecialMethodSlotNode, CallBinaryMethodNode, CallBinaryMethodNode, IsBuiltinObjectProfile, CodePointLengthNode, CodePointAtIndexNode)' contains a shared cache with name 'codePointAtIndexNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                }
            }
            if (this.codePointAtIndexNode.get(inliningTarget) == null) {
                this.codePointAtIndexNode.set(inliningTarget, codePointAtIndexNodeValue);
            }
            // Orders the stores that built newData before the store into the host that publishes
            // it.
            VarHandle.storeStoreFence();
            this.getDynamicAttr_cache.set(inliningTarget, newData);
            this.builtinObject_cache.set(inliningTarget, null);
            this.builtinModule_cache.set(inliningTarget, null);
            this.builtinTypeType_cache.set(inliningTarget, null);
            this.builtinType_cache.set(inliningTarget, null);
            // Drops every cached bit and keeps only 0b10, as in the outer class.
            state_0 = state_0 & ~0b11101;
            state_0 = state_0 | 0b10;
            this.state_0_.set(inliningTarget, state_0);
            return PyObjectLookupAttr.getDynamicAttr(frameValue, newData, objectValue, nameValue, this.getDynamicAttr_getClass_, lookupGetattributeValue__, lookupGetattrValue__, callGetattributeValue__, callGetattrValue__, this.getDynamicAttr_errorProfile_, codePointLengthNodeValue, codePointAtIndexNodeValue);
        }

        /**
         * Returning false keeps this object out of the node tree. Its data nodes are adopted by
         * inliningTarget instead.
         */
        @Override
        public boolean isAdoptable() {
            return false;
        }

    }

    // One entry of the builtinObject list: the cached name, its lookup node, and storage for the
    // inlined GetClassNode.
    @GeneratedBy(PyObjectLookupAttr.class)
    @DenyReplace
    private static final class BuiltinObjectData extends Node implements DSLSupport.SpecializationDataNode {

        /**
         * The older entry, or null at the tail. Entries are never unlinked one by one; the whole
         * list goes when the generic path is installed.
         */
        @Node.Child BuiltinObjectData next_;
        /**
         * Holds the 17 GetClassNode bits, bits 0 to 16, written through the outer class's
         * sub-updater.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int builtinObject_state_0_;
        /**
         * Compilation-final, so compiled code treats the name as a constant in the reference
         * comparison. It is set once, before the entry is published.
         */
        @CompilerDirectives.CompilationFinal TruffleString cachedName_;
        /**
         * Node slot of the inlined GetClassNode, reached through a reference updater built from
         * this class's lookup_().
         */
        @Node.Child @InlineSupport.UnsafeAccessedField private Node builtinObject_getClass__field1_;
        /**
         * Bound to cachedName_ when created. The entry applies only while its result is no value.
         */
        @Node.Child LookupAttributeInMRONode lookupName_;

        /**
         * Receives the current head, so the new entry is prepended.
         */
        BuiltinObjectData(BuiltinObjectData next_) {
            this.next_ = next_;
        }

        /**
         * NONE keeps these holder nodes out of cost reporting. The owner's getCost describes the
         * whole node.
         */
        @Override
        public NodeCost getCost() {
            return NodeCost.NONE;
        }

        /**
         * Gives the outer class's static updaters access to this class's private fields.
         */
        private static MethodHandles.Lookup lookup_() {
            return MethodHandles.lookup();
        }

    }

    // Data of the single module-path entry: name, lookup node, and two children only this path
    // uses.
    @GeneratedBy(PyObjectLookupAttr.class)
    @DenyReplace
    private static final class BuiltinModuleData extends Node implements DSLSupport.SpecializationDataNode {

        /**
         * The first word holds GetClassNode at bits 0 to 16 and noValueFound at 17 and 18. The
         * second holds the 20-bit error profile.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int builtinModule_state_0_;
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int builtinModule_state_1_;
        @CompilerDirectives.CompilationFinal TruffleString cachedName_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node builtinModule_getClass__field1_;
        @Node.Child LookupAttributeInMRONode lookupName_;
        /**
         * Both are created per entry and passed only to doBuiltinModule.
         */
        @Node.Child ReadAttributeFromObjectNode readGetattr_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node builtinModule_errorProfile__field1_;
        @Node.Child CallNode callGetattr_;

        BuiltinModuleData() {
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.NONE;
        }

        private static MethodHandles.Lookup lookup_() {
            return MethodHandles.lookup();
        }

    }

    // Data of the type-of-type entry. It has no cachedName_ because this path is selected by class
    // checks and isTypeSlot alone.
    @GeneratedBy(PyObjectLookupAttr.class)
    @DenyReplace
    private static final class BuiltinTypeTypeData extends Node implements DSLSupport.SpecializationDataNode {

        /**
         * The first word carries GetClassNode, valueFound and noGetMethod, 21 bits in total. The
         * second carries the error profile.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int builtinTypeType_state_0_;
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int builtinTypeType_state_1_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node builtinTypeType_getClass__field1_;
        /**
         * Created without a name and passed to doBuiltinTypeType with the shared Get-slot nodes.
         */
        @Node.Child LookupAttributeInMRONode.Dynamic readNode_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node builtinTypeType_errorProfile__field1_;

        BuiltinTypeTypeData() {
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.NONE;
        }

        private static MethodHandles.Lookup lookup_() {
            return MethodHandles.lookup();
        }

    }

    // Data of the builtinType entry: cached name, two lookup nodes bound to it, and profile
    // storage.
    @GeneratedBy(PyObjectLookupAttr.class)
    @DenyReplace
    private static final class BuiltinTypeData extends Node implements DSLSupport.SpecializationDataNode {

        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int builtinType_state_0_;
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int builtinType_state_1_;
        @CompilerDirectives.CompilationFinal TruffleString cachedName_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node builtinType_getClass__field1_;
        /**
         * Bound to cachedName_. The entry applies only while its lookup on the object's class
         * returns no value.
         */
        @Node.Child LookupAttributeInMRONode lookupInMetaclassHierachy_;
        /**
         * A second lookup bound to the same name, handed to doBuiltinType along with the shared
         * Get-slot nodes.
         */
        @Node.Child LookupAttributeInMRONode readNode_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node builtinType_errorProfile__field1_;

        BuiltinTypeData() {
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.NONE;
        }

        private static MethodHandles.Lookup lookup_() {
            return MethodHandles.lookup();
        }

    }

    // Data of the generic path, holding the two slot lookups and two call nodes passed to
    // getDynamicAttr.
    @GeneratedBy(PyObjectLookupAttr.class)
    @DenyReplace
    private static final class GetDynamicAttrData extends Node implements DSLSupport.SpecializationDataNode {

        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int getDynamicAttr_state_0_;
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int getDynamicAttr_state_1_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node getDynamicAttr_getClass__field1_;
        /**
         * Looks up the GetAttribute slot, while lookupGetattr_ looks up GetAttr. Each pairs with
         * one of the two CallBinaryMethodNode fields below.
         */
        @Node.Child LookupSpecialMethodSlotNode lookupGetattribute_;
        @Node.Child LookupSpecialMethodSlotNode lookupGetattr_;
        @Node.Child CallBinaryMethodNode callGetattribute_;
        @Node.Child CallBinaryMethodNode callGetattr_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node getDynamicAttr_errorProfile__field1_;

        GetDynamicAttrData() {
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.NONE;
        }

        private static MethodHandles.Lookup lookup_() {
            return MethodHandles.lookup();
        }

    }

    // Takes the generic path with uncached helper nodes. It has no fields, so getCost reports
    // MEGAMORPHIC.
    @GeneratedBy(PyObjectLookupAttr.class)
    @DenyReplace
    private static final class Uncached extends PyObjectLookupAttr {

        @Override
        public Object execute(Frame frameValue, Node inliningTarget, Object objectValue, Object nameValue) {
            CompilerDirectives.transferToInterpreterAndInvalidate();
            // inliningTarget is passed where the other forms pass a data node, since none exists
            // here. Every helper is the uncached variant.
            return PyObjectLookupAttr.getDynamicAttr(frameValue, inliningTarget, objectValue, nameValue, GetClassNode.getUncached(), LookupSpecialMethodSlotNode.getUncached(SpecialMethodSlot.GetAttribute), LookupSpecialMethodSlotNode.getUncached(SpecialMethodSlot.GetAttr), CallBinaryMethodNode.getUncached(), CallBinaryMethodNode.getUncached(), BuiltinClassProfiles.IsBuiltinObjectProfile.getUncached(), TruffleString.CodePointLengthNode.getUncached(), TruffleString.CodePointAtIndexNode.getUncached());
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.MEGAMORPHIC;
        }

        @Override
        public boolean isAdoptable() {
            // Kept out of the node tree, so the single UNCACHED instance is never adopted by any
            // parent.
            return false;
        }

    }

}
