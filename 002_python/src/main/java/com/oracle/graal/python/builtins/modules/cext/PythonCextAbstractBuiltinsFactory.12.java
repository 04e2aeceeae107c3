package com.oracle.graal.python.builtins.modules.cext;
import com.oracle.graal.python.builtins.modules.BuiltinFunctions.NextNode;
import com.oracle.graal.python.builtins.modules.BuiltinFunctionsFactory.NextNodeFactory;
import com.oracle.graal.python.builtins.modules.cext.PythonCextAbstractBuiltins.PyIter_Next;
import com.oracle.graal.python.builtins.modules.cext.PythonCextAbstractBuiltins.PyObject_GetDoc;
import com.oracle.graal.python.builtins.modules.cext.PythonCextAbstractBuiltins.PyObject_SetDoc;
import com.oracle.graal.python.builtins.objects.cext.PythonNativeClass;
import com.oracle.graal.python.builtins.objects.cext.capi.CExtNodes.AsCharPointerNode;
import com.oracle.graal.python.builtins.objects.cext.capi.CExtNodesFactory;
import com.oracle.graal.python.builtins.objects.function.PBuiltinFunction;
import com.oracle.graal.python.builtins.objects.getsetdescriptor.GetSetDescriptor;
import com.oracle.graal.python.builtins.objects.method.PBuiltinMethod;
import com.oracle.graal.python.builtins.objects.type.TypeNodes.IsTypeNode;
import com.oracle.graal.python.builtins.objects.type.TypeNodesFactory.IsTypeNodeGen;
import com.oracle.graal.python.lib.PyObjectLookupAttr;
import com.oracle.graal.python.lib.PyObjectLookupAttrNodeGen;
import com.oracle.graal.python.nodes.attributes.WriteAttributeToDynamicObjectNode;
import com.oracle.graal.python.nodes.attributes.WriteAttributeToObjectNode;
import com.oracle.graal.python.nodes.object.BuiltinClassProfiles.IsBuiltinObjectProfile;
import com.oracle.graal.python.nodes.object.BuiltinClassProfilesFactory.IsBuiltinObjectProfileNodeGen;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.dsl.DSLSupport.SpecializationDataNode;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.Node.Child;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.strings.TruffleString;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

/**
 * Node implementations for the C API builtins PyIter_Next, PyObject_GetDoc and PyObject_SetDoc.
 * Each specializes itself on first execution.
 */
@GeneratedBy(PythonCextAbstractBuiltins.class)
public final class PythonCextAbstractBuiltinsFactory {

    @GeneratedBy(PythonCextAbstractBuiltins.PyIter_Next.class)
    static final class PyIter_NextNodeGen extends PyIter_Next {

        private PyIter_NextNodeGen() {
        }

        private static final InlineSupport.StateField STATE_0_PyIter_Next_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * Bit 0 of state_0_ is the active flag of check, so the inlined profile's state is placed
         * from bit 1 upward.
         */
        private static final IsBuiltinObjectProfile INLINED_IS_CLASS_PROFILE_ = IsBuiltinObjectProfileNodeGen.inline(InlineSupport.InlineTarget.create(IsBuiltinObjectProfile.class, STATE_0_PyIter_Next_UPDATER.subUpdater(1, 20),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "isClassProfile__field1_", Node.class)));

        @CompilationFinal @UnsafeAccessedField private int state_0_;

        @Child private NextNode nextNode_;
        @Child @UnsafeAccessedField private Node isClassProfile__field1_;

        @Override
        public Object execute(Object arg0Value) {
            int state_0 = state_0_;
            if ((state_0 & 0b1) != 0 /* is-active check(Object, Node, NextNode, IsBuiltinObjectProfile) */) {
                NextNode nextNode__ = this.nextNode_;
                // The active bit alone is not enough: if the child is still null, execution falls
                // back to specialization.
                if (nextNode__ != null) {
                    Node inliningTarget__ = this;
                    return check(arg0Value, inliningTarget__, nextNode__, INLINED_IS_CLASS_PROFILE_);
                }
            }
            // Specializing rewrites this node's state, so compiled code that assumed the old state
            // must be discarded first.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0Value);
        }

        private Object executeAndSpecialize(Object arg0Value) {
            int state_0 = state_0_;
            Node inliningTarget__ = null;
            inliningTarget__ = this;
            NextNode nextNode__ = this.insert(NextNodeFactory.create());
            // Null is reserved as the "not initialized" marker checked in execute, so the cache
            // initializer must never produce it.
            Objects.requireNonNull(nextNode__, "Specialization 'check(Object, Node, NextNode, IsBuiltinObjectProfile)' cache 'nextNode' returned a 'null' default value. "
                            + "The cache initializer must never return a default value for this cache. "
                            + "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            // The child must be fully visible to other threads before the field is set. A thread
            // that reads the field then sees an initialized node.
            VarHandle.storeStoreFence();
            // The field is written before the state bit. execute still checks it for null, because
            // a racing reader may see the bit before the field.
            this.nextNode_ = nextNode__;
            state_0 = state_0 | 0b1 /* add-active check(Object, Node, NextNode, IsBuiltinObjectProfile) */;
            state_0_ = state_0;
            return check(arg0Value, inliningTarget__, nextNode__, INLINED_IS_CLASS_PROFILE_);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            // Reports uninitialized until the single specialization has run once.
            if ((state_0 & 0b1) == 0 /* is-not-active check(Object, Node, NextNode, IsBuiltinObjectProfile) */) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        /**
         * Always returns a new, uninitialized node.
         */
        @NeverDefault
        public static PyIter_Next create() {
            return new PyIter_NextNodeGen();
        }

    }

    @GeneratedBy(PythonCextAbstractBuiltins.PyObject_GetDoc.class)
    static final class PyObject_GetDocNodeGen extends PyObject_GetDoc {

        private PyObject_GetDocNodeGen() {
        }

        private static final InlineSupport.StateField STATE_0_PyObject_GetDoc_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * As above, bit 0 is the active flag of get, and the inlined lookup uses bits 1 to 5 plus
         * the ten child fields named here. Each name must match a declared field exactly, because
         * the fields are found by name.
         */
        private static final PyObjectLookupAttr INLINED_LOOKUP_ATTR_ = PyObjectLookupAttrNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectLookupAttr.class, STATE_0_PyObject_GetDoc_UPDATER.subUpdater(1, 5),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupAttr__field1_", Node.class),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupAttr__field2_", Node.class),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupAttr__field3_", Node.class),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupAttr__field4_", Node.class),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupAttr__field5_", Node.class),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupAttr__field6_", Node.class),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupAttr__field7_", Node.class),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupAttr__field8_", Node.class),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupAttr__field9_", Node.class),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupAttr__field10_", Node.class)));

        @CompilationFinal @UnsafeAccessedField private int state_0_;

        @Child @UnsafeAccessedField private Node lookupAttr__field1_;
        @Child @UnsafeAccessedField private Node lookupAttr__field2_;
        @Child @UnsafeAccessedField private Node lookupAttr__field3_;
        @Child @UnsafeAccessedField private Node lookupAttr__field4_;
        @Child @UnsafeAccessedField private Node lookupAttr__field5_;
        @Child @UnsafeAccessedField private Node lookupAttr__field6_;
        @Child @UnsafeAccessedField private Node lookupAttr__field7_;
        @Child @UnsafeAccessedField private Node lookupAttr__field8_;
        @Child @UnsafeAccessedField private Node lookupAttr__field9_;
        @Child @UnsafeAccessedField private Node lookupAttr__field10_;
        @Child private AsCharPointerNode asCharPointerNode_;

        @Override
        public Object execute(Object arg0Value) {
            int state_0 = state_0_;
            if ((state_0 & 0b1) != 0 /* is-active get(Object, Node, PyObjectLookupAttr, AsCharPointerNode) */) {
                AsCharPointerNode asCharPointerNode__ = this.asCharPointerNode_;
                if (asCharPointerNode__ != null) {
                    Node inliningTarget__ = this;
                    return get(arg0Value, inliningTarget__, INLINED_LOOKUP_ATTR_, asCharPointerNode__);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0Value);
        }

        private Object executeAndSpecialize(Object arg0Value) {
            int state_0 = state_0_;
            Node inliningTarget__ = null;
            inliningTarget__ = this;
            // Same publication order as in PyIter_Next: insert, fence, field, then state bit.
            AsCharPointerNode asCharPointerNode__ = this.insert(CExtNodesFactory.AsCharPointerNodeGen.create());
            Objects.requireNonNull(asCharPointerNode__, "Specialization 'get(Object, Node, PyObjectLookupAttr, AsCharPointerNode)' cache 'asCharPointerNode' returned a 'null' default value. "
                            + "The cache initializer must never return a default value for this cache. "
                            + "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.asCharPointerNode_ = asCharPointerNode__;
            state_0 = state_0 | 0b1 /* add-active get(Object, Node, PyObjectLookupAttr, AsCharPointerNode) */;
            state_0_ = state_0;
            return get(arg0Value, inliningTarget__, INLINED_LOOKUP_ATTR_, asCharPointerNode__);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if ((state_0 & 0b1) == 0 /* is-not-active get(Object, Node, PyObjectLookupAttr, AsCharPointerNode) */) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        @NeverDefault
        public static PyObject_GetDoc create() {
            return new PyObject_GetDocNodeGen();
        }

    }

    @GeneratedBy(PythonCextAbstractBuiltins.PyObject_SetDoc.class)
    static final class PyObject_SetDocNodeGen extends PyObject_SetDoc {

        private PyObject_SetDocNodeGen() {
        }

        /**
         * Uses Set3Data's own lookup, because the state field is private to that class.
         */
        private static final InlineSupport.StateField SET3__PY_OBJECT__SET_DOC_SET3_STATE_0_UPDATER = InlineSupport.StateField.create(Set3Data.lookup_(), "set3_state_0_");
        static final InlineSupport.ReferenceField<Set3Data> SET3_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "set3_cache", Set3Data.class);
        /**
         * Bits 0 and 1 of set3_state_0_ are the cache's own added and active flags, so the inlined
         * IsTypeNode state starts at bit 2.
         */
        private static final IsTypeNode INLINED_SET3_IS_TYPE_ = IsTypeNodeGen.inline(InlineSupport.InlineTarget.create(IsTypeNode.class, SET3__PY_OBJECT__SET_DOC_SET3_STATE_0_UPDATER.subUpdater(2, 5),
                        InlineSupport.ReferenceField.create(Set3Data.lookup_(), "set3_isType__field1_", Node.class)));

        @CompilationFinal private int state_0_;

        @Child private WriteAttributeToDynamicObjectNode write;
        @Child @UnsafeAccessedField private Set3Data set3_cache;

        /**
         * Returns false whenever a typed specialization that is not yet active could still accept
         * the arguments. This keeps the generic set(Object, Object) from claiming inputs a typed
         * case should get after respecialization. Active typed cases need no check here because
         * execute tries them before the fallback.
         */
        private boolean fallbackGuard_(int state_0, Object arg0Value, Object arg1Value) {
            if (arg1Value instanceof TruffleString) {
                if ((state_0 & 0b1) == 0 /* is-not-active set(PBuiltinFunction, TruffleString, WriteAttributeToDynamicObjectNode) */ && arg0Value instanceof PBuiltinFunction) {
                    return false;
                }
                if ((state_0 & 0b10) == 0 /* is-not-active set(PBuiltinMethod, TruffleString, WriteAttributeToDynamicObjectNode) */ && arg0Value instanceof PBuiltinMethod) {
                    return false;
                }
                if ((state_0 & 0b100) == 0 /* is-not-active set(GetSetDescriptor, TruffleString, WriteAttributeToDynamicObjectNode) */ && arg0Value instanceof GetSetDescriptor) {
                    return false;
                }
                if (arg0Value instanceof PythonNativeClass) {
                    Set3Data s3_ = this.set3_cache;
                    PythonNativeClass arg0Value_ = (PythonNativeClass) arg0Value;
                    // A native class is left to the cached specialization if no cache exists yet,
                    // if the cache is not yet added (bit 0b1 clear), or if IsTypeNode accepts it.
                    if (s3_ == null || (s3_.set3_state_0_ & 0b1) == 0 || INLINED_SET3_IS_TYPE_.execute(s3_, arg0Value_)) {
                        return false;
                    }
                }
            }
            return true;
        }

        @Override
        public Object execute(Object arg0Value, Object arg1Value) {
            int state_0 = state_0_;
            if (state_0 != 0) {
                // Bits 0b1 to 0b1000 are the four typed specializations and 0b10000 is the generic
                // one. The mask skips the TruffleString checks when only the generic case is
                // active.
                if ((state_0 & 0b1111) != 0 && arg1Value instanceof TruffleString) {
                    TruffleString arg1Value_ = (TruffleString) arg1Value;
                    if ((state_0 & 0b1) != 0 /* is-active set(PBuiltinFunction, TruffleString, WriteAttributeToDynamicObjectNode) */ && arg0Value instanceof PBuiltinFunction) {
                        PBuiltinFunction arg0Value_ = (PBuiltinFunction) arg0Value;
                        WriteAttributeToDynamicObjectNode write__ = this.write;
                        if (write__ != null) {
                            return set(arg0Value_, arg1Value_, write__);
                        }
                    }
                    if ((state_0 & 0b10) != 0 /* is-active set(PBuiltinMethod, TruffleString, WriteAttributeToDynamicObjectNode) */ && arg0Value instanceof PBuiltinMethod) {
                        PBuiltinMethod arg0Value_1 = (PBuiltinMethod) arg0Value;
                        WriteAttributeToDynamicObjectNode write__1 = this.write;
                        if (write__1 != null) {
                            return set(arg0Value_1, arg1Value_, write__1);
                        }
                    }
                    if ((state_0 & 0b100) != 0 /* is-active set(GetSetDescriptor, TruffleString, WriteAttributeToDynamicObjectNode) */ && arg0Value instanceof GetSetDescriptor) {
                        GetSetDescriptor arg0Value_2 = (GetSetDescriptor) arg0Value;
                        WriteAttributeToDynamicObjectNode write__2 = this.write;
                        if (write__2 != null) {
                            return set(arg0Value_2, arg1Value_, write__2);
                        }
                    }
                    if ((state_0 & 0b1000) != 0 /* is-active set(PythonNativeClass, TruffleString, Node, IsTypeNode, WriteAttributeToObjectNode) */ && arg0Value instanceof PythonNativeClass) {
                        PythonNativeClass arg0Value_3 = (PythonNativeClass) arg0Value;
                        Set3Data s3_ = this.set3_cache;
                        // Bit 0b10 of set3_state_0_ marks the cache as active. Bit 0b1 only means
                        // it was added, and write_ may still be null then.
                        if (s3_ != null && (s3_.set3_state_0_ & 0b10) != 0 /* is-active */) {
                            Node inliningTarget__ = s3_;
                            if (INLINED_SET3_IS_TYPE_.execute(inliningTarget__, arg0Value_3)) {
                                return set(arg0Value_3, arg1Value_, inliningTarget__, INLINED_SET3_IS_TYPE_, s3_.write_);
                            }
                        }
                    }
                }
                // The generic case runs only after fallbackGuard_ confirms that no typed
                // specialization could take these arguments.
                if ((state_0 & 0b10000) != 0 /* is-active set(Object, Object) */ && fallbackGuard_(state_0, arg0Value, arg1Value)) {
                    return set(arg0Value, arg1Value);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0Value, arg1Value);
        }

        private int executeAndSpecialize(Object arg0Value, Object arg1Value) {
            int state_0 = state_0_;
            if (arg1Value instanceof TruffleString) {
                TruffleString arg1Value_ = (TruffleString) arg1Value;
                if (arg0Value instanceof PBuiltinFunction) {
                    PBuiltinFunction arg0Value_ = (PBuiltinFunction) arg0Value;
                    // write is shared by the three TruffleString cases for builtin functions,
                    // methods and descriptors. An already-inserted node is reused, so only one
                    // instance is ever created.
                    WriteAttributeToDynamicObjectNode write__shared = this.write;
                    WriteAttributeToDynamicObjectNode write__;
                    if (write__shared != null) {
                        write__ = write__shared;
                    } else {
                        write__ = this.insert(com.oracle.graal.python.nodes.attributes.WriteAttributeToDynamicObjectNode.create());
                        if (write__ == null) {
                            // A shared cache cannot hold null, because null is what marks it as
                            // not yet created.
                            throw new IllegalStateException("Specialization 'set(PBuiltinFunction, TruffleString, WriteAttributeToDynamicObjectNode)' contains a shared cache with name 'write' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    // The field is published only once. Later specializations reuse it instead of
                    // overwriting it.
                    if (this.write == null) {
                        {
                            VarHandle.storeStoreFence();
                            this.write = (write__);
                        }
                    }
                    state_0 = state_0 | 0b1 /* add-active set(PBuiltinFunction, TruffleString, WriteAttributeToDynamicObjectNode) */;
                    state_0_ = state_0;
                    return set(arg0Value_, arg1Value_, write__);
                }
                if (arg0Value instanceof PBuiltinMethod) {
                    PBuiltinMethod arg0Value_1 = (PBuiltinMethod) arg0Value;
                    WriteAttributeToDynamicObjectNode write_1__shared = this.write;
                    WriteAttributeToDynamicObjectNode write_1__;
                    if (write_1__shared != null) {
                        write_1__ = write_1__shared;
                    } else {
                        write_1__ = this.insert(com.oracle.graal.python.nodes.attributes.WriteAttributeToDynamicObjectNode.create());
                        if (write_1__ == null) {
                            throw new IllegalStateException("Specialization 'set(PBuiltinMethod, TruffleString, WriteAttributeToDynamicObjectNode)' contains a shared cache with name 'write' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    if (this.write == null) {
                        {
                            VarHandle.storeStoreFence();
                            this.write = (write_1__);
                        }
                    }
                    state_0 = state_0 | 0b10 /* add-active set(PBuiltinMethod, TruffleString, WriteAttributeToDynamicObjectNode) */;
                    state_0_ = state_0;
                    return set(arg0Value_1, arg1Value_, write_1__);
                }
                if (arg0Value instanceof GetSetDescriptor) {
                    GetSetDescriptor arg0Value_2 = (GetSetDescriptor) arg0Value;
                    WriteAttributeToDynamicObjectNode write_2__shared = this.write;
                    WriteAttributeToDynamicObjectNode write_2__;
                    if (write_2__shared != null) {
                        write_2__ = write_2__shared;
                    } else {
                        write_2__ = this.insert(com.oracle.graal.python.nodes.attributes.WriteAttributeToDynamicObjectNode.create());
                        if (write_2__ == null) {
                            throw new IllegalStateException("Specialization 'set(GetSetDescriptor, TruffleString, WriteAttributeToDynamicObjectNode)' contains a shared cache with name 'write' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    if (this.write == null) {
                        {
                            VarHandle.storeStoreFence();
                            this.write = (write_2__);
                        }
                    }
                    state_0 = state_0 | 0b100 /* add-active set(GetSetDescriptor, TruffleString, WriteAttributeToDynamicObjectNode) */;
                    state_0_ = state_0;
                    return set(arg0Value_2, arg1Value_, write_2__);
                }
                Node inliningTarget__ = null;
                if (arg0Value instanceof PythonNativeClass) {
                    PythonNativeClass arg0Value_3 = (PythonNativeClass) arg0Value;
                    // Retry loop for publishing the native-class cache: whenever a compareAndSet
                    // below loses a race with another thread, the loop re-reads set3_cache and
                    // starts over, so only one Set3Data is ever installed.
                    while (true) {
                        int count3_ = 0;
                        // Volatile read, so the latest Set3Data published by any thread is seen.
                        Set3Data s3_ = SET3_CACHE_UPDATER.getVolatile(this);
                        Set3Data s3_owned_ = s3_;
                        found: {
                            if (s3_ != null) {
                                if ((s3_.set3_state_0_ & 0b10) != 0 /* is-active */) {
                                    inliningTarget__ = s3_;
                                    if (INLINED_SET3_IS_TYPE_.execute(inliningTarget__, arg0Value_3)) {
                                        break found;
                                    }
                                }
                                if ((s3_.set3_state_0_ & 0b10) != 0 /* is-active */) {
                                    count3_++;
                                }
                                s3_ = null;
                            }
                        }
                        // At most one cached Set3Data exists. If an active one was found but its
                        // IsTypeNode rejected the class, count3_ is 1, no new cache is made, and
                        // the call falls through to the generic set(Object, Object).
                        if (s3_ == null && count3_ < 1) {
                            s3_ = this.insert(new Set3Data());
                            inliningTarget__ = s3_;
                            if ((s3_.set3_state_0_ & 0b1) == 0) {
                                // The empty Set3Data is first published with only the add-to-cache
                                // bit. The code then keeps working on a copy, so readers of the
                                // published node never see write_ half set.
                                s3_.set3_state_0_ = s3_.set3_state_0_ | 0b1 /* add-to-cache set(PythonNativeClass, TruffleString, Node, IsTypeNode, WriteAttributeToObjectNode) */;
                                if (!SET3_CACHE_UPDATER.compareAndSet(this, s3_owned_, s3_)) {
                                    continue;
                                }
                                s3_owned_ = s3_;
                                // s3_owned_ now holds the published node, which is the expected
                                // value for the second compareAndSet. The copy receives write_ and
                                // the active bit, and then replaces it.
                                s3_ = this.insert(new Set3Data(s3_));
                            }
                            if (INLINED_SET3_IS_TYPE_.execute(inliningTarget__, arg0Value_3)) {
                                WriteAttributeToObjectNode write__3 = s3_.insert(WriteAttributeToObjectNode.createForceType());
                                Objects.requireNonNull(write__3, "Specialization 'set(PythonNativeClass, TruffleString, Node, IsTypeNode, WriteAttributeToObjectNode)' cache 'write' returned a 'null' default value. "
                                                + "The cache initializer must never return a default value for this cache. "
                                                + "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                s3_.write_ = write__3;
                                s3_.set3_state_0_ = s3_.set3_state_0_ | 0b10 /* add-active set(PythonNativeClass, TruffleString, Node, IsTypeNode, WriteAttributeToObjectNode) */;
                                // If another thread swapped set3_cache in the meantime, the fully
                                // built copy is dropped and the whole lookup is retried.
                                if (!SET3_CACHE_UPDATER.compareAndSet(this, s3_owned_, s3_)) {
                                    continue;
                                }
                                state_0 = state_0 | 0b1000 /* add-active set(PythonNativeClass, TruffleString, Node, IsTypeNode, WriteAttributeToObjectNode) */;
                                state_0_ = state_0;
                            } else {
                                // IsTypeNode rejected the native class, so no specialization is
                                // activated here and control drops to the generic path.
                                s3_ = null;
                            }
                        }
                        if (s3_ != null) {
                            return set(arg0Value_3, arg1Value_, inliningTarget__, INLINED_SET3_IS_TYPE_, s3_.write_);
                        }
                        break;
                    }
                }
            }
            // Reached for non-TruffleString docs, for unmatched receiver types and for native
            // classes rejected by the cache. The generic case is then marked active.
            state_0 = state_0 | 0b10000 /* add-active set(Object, Object) */;
            state_0_ = state_0;
            return set(arg0Value, arg1Value);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = this.state_0_;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                // Tests for exactly one set bit: 0b1000 & 0b0111 = 0 is monomorphic, while 0b1001
                // & 0b1000 = 0b1000 is polymorphic.
                if ((state_0 & (state_0 - 1)) == 0 /* is-single-active */) {
                    return NodeCost.MONOMORPHIC;
                } else {
                    return NodeCost.POLYMORPHIC;
                }
            }
        }

        @NeverDefault
        public static PyObject_SetDoc create() {
            return new PyObject_SetDocNodeGen();
        }

        /**
         * Holds the data for the native-class specialization: its state, the inlined IsTypeNode
         * child and its own write node. It is replaced as a whole via compareAndSet, so it must
         * not be replaced as an ordinary node.
         */
        @GeneratedBy(PythonCextAbstractBuiltins.PyObject_SetDoc.class)
        @DenyReplace
        private static final class Set3Data extends Node implements SpecializationDataNode {

            @CompilationFinal @UnsafeAccessedField private int set3_state_0_;

            @Child @UnsafeAccessedField private Node set3_isType__field1_;
            @Child WriteAttributeToObjectNode write_;

            Set3Data() {
            }

            /**
             * Copies state and children, so a new instance can be filled in privately and then
             * swapped in place of the published one.
             */
            Set3Data(Set3Data delegate) {
                this.set3_state_0_ = delegate.set3_state_0_;
                this.set3_isType__field1_ = delegate.set3_isType__field1_;
                this.write_ = delegate.write_;
            }

            /**
             * This is a data holder, not an executable step, so it adds no cost of its own.
             */
            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

            /**
             * Gives the static field setup in the enclosing class access to this class's private
             * fields.
             */
            private static MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }

        }

    }

}
