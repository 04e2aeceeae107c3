/*
 * Provides the executable nodes for the object-level C API builtins. Each nested final class
 * extends one builtin of PythonCextObjectBuiltins and is built by its static create method.
 * Classes that have several cases or cached helpers choose one of the parent's specialization
 * methods in execute by testing bits of an int state field. A call the current state cannot serve
 * leaves compiled code through transferToInterpreterAndInvalidate and runs executeAndSpecialize.
 * That method creates and adopts cached helper nodes, publishes each behind a store-store fence,
 * sets the state bit after them and runs the chosen method. Inlined helpers keep their state in
 * bit slices of a state int and in named child fields, reached through updater handles.
 */
package com.oracle.graal.python.builtins.modules.cext;

import com.oracle.graal.python.builtins.modules.BuiltinConstructors;
import com.oracle.graal.python.builtins.modules.BuiltinConstructorsFactory;
import com.oracle.graal.python.builtins.modules.BuiltinFunctions;
import com.oracle.graal.python.builtins.modules.BuiltinFunctionsFactory;
import com.oracle.graal.python.builtins.objects.PNone;
import com.oracle.graal.python.builtins.objects.bytes.PBytesLike;
import com.oracle.graal.python.builtins.objects.cext.capi.transitions.CApiTransitions;
import com.oracle.graal.python.builtins.objects.cext.capi.transitions.CApiTransitionsFactory;
import com.oracle.graal.python.builtins.objects.cext.common.GetNextVaArgNode;
import com.oracle.graal.python.builtins.objects.cext.common.GetNextVaArgNodeGen;
import com.oracle.graal.python.builtins.objects.cext.structs.CStructAccess;
import com.oracle.graal.python.builtins.objects.cext.structs.CStructAccessFactory;
import com.oracle.graal.python.builtins.objects.common.SequenceStorageNodes;
import com.oracle.graal.python.builtins.objects.common.SequenceStorageNodesFactory;
import com.oracle.graal.python.builtins.objects.object.ObjectBuiltins;
import com.oracle.graal.python.lib.PyCallableCheckNode;
import com.oracle.graal.python.lib.PyCallableCheckNodeGen;
import com.oracle.graal.python.lib.PyObjectAsFileDescriptor;
import com.oracle.graal.python.lib.PyObjectAsFileDescriptorNodeGen;
import com.oracle.graal.python.lib.PyObjectAsciiNode;
import com.oracle.graal.python.lib.PyObjectAsciiNodeGen;
import com.oracle.graal.python.lib.PyObjectCallMethodObjArgs;
import com.oracle.graal.python.lib.PyObjectCallMethodObjArgsNodeGen;
import com.oracle.graal.python.lib.PyObjectDelItem;
import com.oracle.graal.python.lib.PyObjectDelItemNodeGen;
import com.oracle.graal.python.lib.PyObjectDir;
import com.oracle.graal.python.lib.PyObjectDirNodeGen;
import com.oracle.graal.python.lib.PyObjectGetIter;
import com.oracle.graal.python.lib.PyObjectGetIterNodeGen;
import com.oracle.graal.python.lib.PyObjectHashNode;
import com.oracle.graal.python.lib.PyObjectHashNodeGen;
import com.oracle.graal.python.lib.PyObjectIsTrueNode;
import com.oracle.graal.python.lib.PyObjectIsTrueNodeGen;
import com.oracle.graal.python.lib.PyObjectLookupAttr;
import com.oracle.graal.python.lib.PyObjectLookupAttrNodeGen;
import com.oracle.graal.python.lib.PyObjectReprAsObjectNode;
import com.oracle.graal.python.lib.PyObjectReprAsObjectNodeGen;
import com.oracle.graal.python.lib.PyObjectSetItem;
import com.oracle.graal.python.lib.PyObjectSetItemNodeGen;
import com.oracle.graal.python.lib.PyObjectStrAsObjectNode;
import com.oracle.graal.python.lib.PyObjectStrAsObjectNodeGen;
import com.oracle.graal.python.nodes.PGuards;
import com.oracle.graal.python.nodes.argument.keywords.ExpandKeywordStarargsNode;
import com.oracle.graal.python.nodes.argument.keywords.ExpandKeywordStarargsNodeGen;
import com.oracle.graal.python.nodes.attributes.GetAttributeNode;
import com.oracle.graal.python.nodes.call.CallNode;
import com.oracle.graal.python.nodes.classes.IsSubtypeNode;
import com.oracle.graal.python.nodes.expression.BinaryComparisonNode;
import com.oracle.graal.python.nodes.object.GetClassNode;
import com.oracle.graal.python.nodes.object.GetClassNodeGen;
import com.oracle.graal.python.nodes.util.CastToTruffleStringNode;
import com.oracle.graal.python.nodes.util.CastToTruffleStringNodeGen;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.interop.InteropLibrary;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.ExplodeLoop;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.profiles.BranchProfile;
import com.oracle.truffle.api.strings.TruffleString;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

/**
 * Holder for the node classes. It has no instance fields, and all of its members are static. Each
 * nested class is package-private and is reached only through its create method, which is typed as
 * the parent builtin.
 */
@GeneratedBy(PythonCextObjectBuiltins.class)
public final class PythonCextObjectBuiltinsFactory {

    /**
     * Resolved once when the class loads and shared by the two vararg call nodes. Each of them
     * asks it for a dispatched InteropLibrary with a limit of 2, so the library caches up to two
     * receiver kinds before it switches to its generic path.
     */
    private static final LibraryFactory<InteropLibrary> INTEROP_LIBRARY_ = LibraryFactory.resolve(InteropLibrary.class);

    /**
     * Node for PyObject_HasAttr with the single specialization hasAttr. It looks the attribute up
     * through an inlined PyObjectLookupAttr and passes a lazily created BranchProfile for
     * exception paths. Bit 0 of state_0_ marks that the profile exists, and bits 1 to 5 belong to
     * the inlined lookup node.
     */
    @GeneratedBy(PythonCextObjectBuiltins.PyObject_HasAttr.class)
    @SuppressWarnings("javadoc")
    static final class PyObject_HasAttrNodeGen extends PythonCextObjectBuiltins.PyObject_HasAttr {

        /**
         * Updater handle over state_0_. Sub-updaters cut from it give inlined helpers their own
         * bit ranges of the same int, so the host's flag and the helper's state share one field
         * without overlapping.
         */
        private static final InlineSupport.StateField STATE_0_PyObject_HasAttr_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * subUpdater(1, 5) gives the lookup node bits 1 through 5 (mask 0b111110) and keeps bit 0
         * for hasAttr. The ten reference fields are bound by their string names, so renaming any
         * of the slot fields would break this binding when the class initializes.
         */
        private static final PyObjectLookupAttr INLINED_LOOKUP_ATTR_NODE_ = PyObjectLookupAttrNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectLookupAttr.class, new InlineSupport.InlinableField[]{STATE_0_PyObject_HasAttr_UPDATER.subUpdater(1, 5), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupAttrNode__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupAttrNode__field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupAttrNode__field3_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupAttrNode__field4_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupAttrNode__field5_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupAttrNode__field6_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupAttrNode__field7_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupAttrNode__field8_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupAttrNode__field9_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupAttrNode__field10_", Node.class)}));

        /**
         * Compilation-final: compiled code reads this as a constant, which is why every write to
         * it happens only after execute has left compiled code.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
        @Child @InlineSupport.UnsafeAccessedField private Node lookupAttrNode__field1_;
        @Child @InlineSupport.UnsafeAccessedField private Node lookupAttrNode__field2_;
        @Child @InlineSupport.UnsafeAccessedField private Node lookupAttrNode__field3_;
        @Child @InlineSupport.UnsafeAccessedField private Node lookupAttrNode__field4_;
        @Child @InlineSupport.UnsafeAccessedField private Node lookupAttrNode__field5_;
        @Child @InlineSupport.UnsafeAccessedField private Node lookupAttrNode__field6_;
        @Child @InlineSupport.UnsafeAccessedField private Node lookupAttrNode__field7_;
        @Child @InlineSupport.UnsafeAccessedField private Node lookupAttrNode__field8_;
        @Child @InlineSupport.UnsafeAccessedField private Node lookupAttrNode__field9_;
        @Child @InlineSupport.UnsafeAccessedField private Node lookupAttrNode__field10_;
        /**
         * Profile passed to hasAttr. It stays null until the first specialization, and execute
         * tests it for null as well as testing bit 0 before it takes the fast path.
         */
        @CompilerDirectives.CompilationFinal private BranchProfile exceptioBranchProfile_;

        /**
         * Private, so instances come only from create.
         */
        private PyObject_HasAttrNodeGen() {
        }

        /**
         * Fast path: when bit 0 is set and the profile is present, the host itself is passed as
         * inlining target. The static inlined node then finds its state in this object's fields;
         * in any other case control goes to specialization.
         */
        @Override
        public Object execute(Object objectObj, Object elementObj) {
            int state_0 = state_0_;
            if ((state_0 & 0b1) != 0 /* is-active hasAttr(Object, Object, Node, PyObjectLookupAttr, BranchProfile) */) {
                BranchProfile exceptioBranchProfile__ = exceptioBranchProfile_;
                if (exceptioBranchProfile__ != null) {
                    Node inliningTarget__ = this;
                    return hasAttr(objectObj, elementObj, inliningTarget__, INLINED_LOOKUP_ATTR_NODE_, exceptioBranchProfile__);
                }
            }
            // Leaves compiled code and invalidates it before any state change. state_0_ and the
            // cache fields are compilation-final, and compiled code has already treated their old
            // values as constants.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(objectObj, elementObj);
        }

        /**
         * Creates the profile, publishes it and then sets bit 0. hasAttr yields an int here, which
         * is boxed when execute returns it. There is only one specialization, so no guard can fail
         * on this path.
         */
        private int executeAndSpecialize(Object objectObj, Object elementObj) {
            int state_0 = state_0_;
            Node inliningTarget__ = null;
            inliningTarget__ = this;
            BranchProfile exceptioBranchProfile__ = BranchProfile.create();
            Objects.requireNonNull(exceptioBranchProfile__, "Specialization 'hasAttr(Object, Object, Node, PyObjectLookupAttr, BranchProfile)' cache 'exceptioBranchProfile' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            // Orders the profile's construction before the store of its reference, so another
            // thread that reads exceptioBranchProfile_ without locking sees a fully built object.
            VarHandle.storeStoreFence();
            exceptioBranchProfile_ = exceptioBranchProfile__;
            // The bit is written only after the profile field. Any reader that still finds the
            // field empty is sent back here by the null check in execute.
            state_0 = state_0_ = state_0 | 0b1 /* add-active hasAttr(Object, Object, Node, PyObjectLookupAttr, BranchProfile) */;
            return hasAttr(objectObj, elementObj, inliningTarget__, INLINED_LOOKUP_ATTR_NODE_, exceptioBranchProfile__);
        }

        /**
         * Reports UNINITIALIZED until hasAttr has run once and MONOMORPHIC afterwards. The mask
         * 0b1 ignores the inlined lookup node's bits 1 to 5.
         */
        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if ((state_0 & 0b1) == 0 /* is-not-active hasAttr(Object, Object, Node, PyObjectLookupAttr, BranchProfile) */) {
                return NodeCost.UNINITIALIZED;
            }
            return NodeCost.MONOMORPHIC;
        }

        @NeverDefault
        public static PythonCextObjectBuiltins.PyObject_HasAttr create() {
            return new PyObject_HasAttrNodeGen();
        }

    }

    /**
     * Node for PyObject_HashNotImplemented. It has no state and no cached helpers, so execute
     * passes its argument straight to unhashable and getCost is always MONOMORPHIC.
     */
    @GeneratedBy(PythonCextObjectBuiltins.PyObject_HashNotImplemented.class)
    @SuppressWarnings("javadoc")
    static final class PyObject_HashNotImplementedNodeGen extends PythonCextObjectBuiltins.PyObject_HashNotImplemented {

        private PyObject_HashNotImplementedNodeGen() {
        }

        @Override
        public Object execute(Object selfObj) {
            return unhashable(selfObj);
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.MONOMORPHIC;
        }

        @NeverDefault
        public static PythonCextObjectBuiltins.PyObject_HashNotImplemented create() {
            return new PyObject_HashNotImplementedNodeGen();
        }

    }

    /**
     * Node for PyObject_IsTrue, which delegates to an inlined PyObjectIsTrueNode. The host has no
     * specialization bits of its own: all of state_0_ belongs to the inlined node, so execute
     * calls isTrue unconditionally and the helper specializes itself.
     */
    @GeneratedBy(PythonCextObjectBuiltins.PyObject_IsTrue.class)
    @SuppressWarnings("javadoc")
    static final class PyObject_IsTrueNodeGen extends PythonCextObjectBuiltins.PyObject_IsTrue {

        private static final InlineSupport.StateField STATE_0_PyObject_IsTrue_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * Two sub-updaters split state_0_ for the inlined node. Bits 0 to 18 (19 bits) feed its
         * first state field, and bits 19 to 22 (4 bits, mask 0x780000) feed its second. The
         * remaining slots are one Object field and four Node fields, matched by name.
         */
        private static final PyObjectIsTrueNode INLINED_IS_TRUE_NODE_ = PyObjectIsTrueNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectIsTrueNode.class, new InlineSupport.InlinableField[]{STATE_0_PyObject_IsTrue_UPDATER.subUpdater(0, 19), STATE_0_PyObject_IsTrue_UPDATER.subUpdater(19, 4), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "isTrueNode__field2_", Object.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "isTrueNode__field3_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "isTrueNode__field4_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "isTrueNode__field5_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "isTrueNode__field6_", Node.class)}));

        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
        /**
         * These Node fields are declared in the order 3, 6, 4, 5, while the updater lists them as
         * 3, 4, 5, 6. Binding is by name, so declaration order has no effect.
         */
        @Child @InlineSupport.UnsafeAccessedField private Node isTrueNode__field3_;
        @Child @InlineSupport.UnsafeAccessedField private Node isTrueNode__field6_;
        @Child @InlineSupport.UnsafeAccessedField private Node isTrueNode__field4_;
        @Child @InlineSupport.UnsafeAccessedField private Node isTrueNode__field5_;
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private Object isTrueNode__field2_;

        private PyObject_IsTrueNodeGen() {
        }

        /**
         * There is no state test here, because the inlined node checks and updates its own bits
         * inside state_0_. This method therefore has no slow path of its own, and any
         * respecialization happens inside the helper.
         */
        @Override
        public Object execute(Object objectObj) {
            Node inliningTarget__ = this;
            return isTrue(objectObj, inliningTarget__, INLINED_IS_TRUE_NODE_);
        }

        /**
         * Always MONOMORPHIC, even before the first call, because only one specialization exists
         * and the inlined node's state is not inspected.
         */
        @Override
        public NodeCost getCost() {
            return NodeCost.MONOMORPHIC;
        }

        @NeverDefault
        public static PythonCextObjectBuiltins.PyObject_IsTrue create() {
            return new PyObject_IsTrueNodeGen();
        }

    }

    /**
     * Node for PyObject_Bytes with five specializations, tried in this order. PBytesLike values
     * take bit 0b1. Bytes subtypes that are not exact bytes take 0b10 and are cached in a chain of
     * up to three Bytes1Data entries. Other values for which hasBytes holds take 0b100 and go
     * through a cached BytesNode. Other values for which it does not hold take 0b1000 and go
     * through PyBytes_FromObject. The no-value marker takes 0b10000. The three middle cases keep
     * their inlined helpers' state in data nodes rather than in state_0_.
     */
    @GeneratedBy(PythonCextObjectBuiltins.PyObject_Bytes.class)
    @SuppressWarnings("javadoc")
    static final class PyObject_BytesNodeGen extends PythonCextObjectBuiltins.PyObject_Bytes {

        /**
         * State updaters for the data classes. Each is created with its own data class's lookup,
         * because the state fields are private to that class. Each covers one data node's int, not
         * the host's state_0_.
         */
        private static final InlineSupport.StateField BYTES1__PY_OBJECT__BYTES_BYTES1_STATE_0_UPDATER = InlineSupport.StateField.create(Bytes1Data.lookup_(), "bytes1_state_0_");
        private static final InlineSupport.StateField BYTES2__PY_OBJECT__BYTES_BYTES2_STATE_0_UPDATER = InlineSupport.StateField.create(Bytes2Data.lookup_(), "bytes2_state_0_");
        private static final InlineSupport.StateField BYTES3__PY_OBJECT__BYTES_BYTES3_STATE_0_UPDATER = InlineSupport.StateField.create(Bytes3Data.lookup_(), "bytes3_state_0_");
        /**
         * Reference updaters for the three cache heads. executeAndSpecialize uses them for
         * volatile reads and compare-and-set, so two threads specializing at once cannot overwrite
         * each other's entry.
         */
        static final InlineSupport.ReferenceField<Bytes1Data> BYTES1_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "bytes1_cache", Bytes1Data.class);
        static final InlineSupport.ReferenceField<Bytes2Data> BYTES2_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "bytes2_cache", Bytes2Data.class);
        static final InlineSupport.ReferenceField<Bytes3Data> BYTES3_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "bytes3_cache", Bytes3Data.class);
        /**
         * GetClassNode for the bytes1 guard, using bits 0 to 16 of bytes1_state_0_. Because its
         * state lives in Bytes1Data, each chain entry passes itself as inlining target and keeps
         * separate class-lookup state.
         */
        private static final GetClassNode INLINED_BYTES1_GET_CLASS_NODE_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class, new InlineSupport.InlinableField[]{BYTES1__PY_OBJECT__BYTES_BYTES1_STATE_0_UPDATER.subUpdater(0, 17), InlineSupport.ReferenceField.create(Bytes1Data.lookup_(), "bytes1_getClassNode__field1_", Node.class)}));
        private static final GetClassNode INLINED_BYTES2_GET_CLASS_NODE_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class, new InlineSupport.InlinableField[]{BYTES2__PY_OBJECT__BYTES_BYTES2_STATE_0_UPDATER.subUpdater(0, 17), InlineSupport.ReferenceField.create(Bytes2Data.lookup_(), "bytes2_getClassNode__field1_", Node.class)}));
        /**
         * Bytes2Data packs two inlined helpers into one int. The GetClassNode takes bits 0 to 16
         * and the PyObjectLookupAttr takes bits 17 to 21, so 22 of its 32 bits are in use and the
         * ranges do not overlap.
         */
        private static final PyObjectLookupAttr INLINED_BYTES2_LOOKUP_ATTR_NODE_ = PyObjectLookupAttrNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectLookupAttr.class, new InlineSupport.InlinableField[]{BYTES2__PY_OBJECT__BYTES_BYTES2_STATE_0_UPDATER.subUpdater(17, 5), InlineSupport.ReferenceField.create(Bytes2Data.lookup_(), "bytes2_lookupAttrNode__field1_", Node.class), InlineSupport.ReferenceField.create(Bytes2Data.lookup_(), "bytes2_lookupAttrNode__field2_", Node.class), InlineSupport.ReferenceField.create(Bytes2Data.lookup_(), "bytes2_lookupAttrNode__field3_", Node.class), InlineSupport.ReferenceField.create(Bytes2Data.lookup_(), "bytes2_lookupAttrNode__field4_", Node.class), InlineSupport.ReferenceField.create(Bytes2Data.lookup_(), "bytes2_lookupAttrNode__field5_", Node.class), InlineSupport.ReferenceField.create(Bytes2Data.lookup_(), "bytes2_lookupAttrNode__field6_", Node.class), InlineSupport.ReferenceField.create(Bytes2Data.lookup_(), "bytes2_lookupAttrNode__field7_", Node.class), InlineSupport.ReferenceField.create(Bytes2Data.lookup_(), "bytes2_lookupAttrNode__field8_", Node.class), InlineSupport.ReferenceField.create(Bytes2Data.lookup_(), "bytes2_lookupAttrNode__field9_", Node.class), InlineSupport.ReferenceField.create(Bytes2Data.lookup_(), "bytes2_lookupAttrNode__field10_", Node.class)}));
        /**
         * Same layout for Bytes3Data: bits 0 to 16 for class lookup and, in the next handle, bits
         * 17 to 21 for attribute lookup. These are kept in a separate data class from Bytes2Data,
         * so the two specializations share no helper state.
         */
        private static final GetClassNode INLINED_BYTES3_GET_CLASS_NODE_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class, new InlineSupport.InlinableField[]{BYTES3__PY_OBJECT__BYTES_BYTES3_STATE_0_UPDATER.subUpdater(0, 17), InlineSupport.ReferenceField.create(Bytes3Data.lookup_(), "bytes3_getClassNode__field1_", Node.class)}));
        private static final PyObjectLookupAttr INLINED_BYTES3_LOOKUP_ATTR_NODE_ = PyObjectLookupAttrNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectLookupAttr.class, new InlineSupport.InlinableField[]{BYTES3__PY_OBJECT__BYTES_BYTES3_STATE_0_UPDATER.subUpdater(17, 5), InlineSupport.ReferenceField.create(Bytes3Data.lookup_(), "bytes3_lookupAttrNode__field1_", Node.class), InlineSupport.ReferenceField.create(Bytes3Data.lookup_(), "bytes3_lookupAttrNode__field2_", Node.class), InlineSupport.ReferenceField.create(Bytes3Data.lookup_(), "bytes3_lookupAttrNode__field3_", Node.class), InlineSupport.ReferenceField.create(Bytes3Data.lookup_(), "bytes3_lookupAttrNode__field4_", Node.class), InlineSupport.ReferenceField.create(Bytes3Data.lookup_(), "bytes3_lookupAttrNode__field5_", Node.class), InlineSupport.ReferenceField.create(Bytes3Data.lookup_(), "bytes3_lookupAttrNode__field6_", Node.class), InlineSupport.ReferenceField.create(Bytes3Data.lookup_(), "bytes3_lookupAttrNode__field7_", Node.class), InlineSupport.ReferenceField.create(Bytes3Data.lookup_(), "bytes3_lookupAttrNode__field8_", Node.class), InlineSupport.ReferenceField.create(Bytes3Data.lookup_(), "bytes3_lookupAttrNode__field9_", Node.class), InlineSupport.ReferenceField.create(Bytes3Data.lookup_(), "bytes3_lookupAttrNode__field10_", Node.class)}));

        /**
         * The host state holds only the five specialization bits. All inlined helper state sits in
         * the data nodes, which is why getCost can test this field unmasked.
         */
        @CompilerDirectives.CompilationFinal private int state_0_;
        /**
         * Head of the bytes1 chain. Entries are prepended, so the newest entry is tried first. It
         * is written only through the compare-and-set on BYTES1_CACHE_UPDATER in
         * executeAndSpecialize.
         */
        @Child @InlineSupport.UnsafeAccessedField private Bytes1Data bytes1_cache;

        @GeneratedBy(PythonCextObjectBuiltins.PyObject_Bytes.class)
        @DenyReplace
        private static final class Bytes1Data extends Node implements DSLSupport.SpecializationDataNode {

            @Child Bytes1Data next_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int bytes1_state_0_;
            @Child @InlineSupport.UnsafeAccessedField private Node bytes1_getClassNode__field1_;

            /**
             * Takes the old head, so a new entry is already linked in front of every existing one.
             * Nothing points to it from the host until the compare-and-set succeeds.
             */
            Bytes1Data(Bytes1Data next_) {
                this.next_ = next_;
            }

            /**
             * Lookup created inside this class. The outer class's updaters use it to bind the
             * private state and child fields by name.
             */
            private static MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }

            /**
             * Assigned only after the guard has passed with a freshly created IsSubtypeNode.
             * execute reads it from each entry when it calls isBytesSubtype.
             */
            @Child IsSubtypeNode isSubtypeNode_;

            /**
             * Data nodes report NONE, so they add no cost of their own. The host's getCost
             * accounts for the chain by checking whether it has more than one entry.
             */
            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

        }

        /**
         * The single Bytes2Data instance, or null until the hasBytes case is first specialized.
         * Unlike bytes1, executeAndSpecialize never builds a second instance.
         */
        @Child @InlineSupport.UnsafeAccessedField private Bytes2Data bytes2_cache;

        /**
         * State and cached helpers for the hasBytes case: inlined class and attribute lookups, an
         * IsSubtypeNode used to rule out bytes subtypes, and the BytesNode that bytes receives.
         */
        @GeneratedBy(PythonCextObjectBuiltins.PyObject_Bytes.class)
        @DenyReplace
        private static final class Bytes2Data extends Node implements DSLSupport.SpecializationDataNode {

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int bytes2_state_0_;
            @Child @InlineSupport.UnsafeAccessedField private Node bytes2_getClassNode__field1_;

            Bytes2Data() {
            }

            private static MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }

            @Child IsSubtypeNode isSubtypeNode_;
            @Child @InlineSupport.UnsafeAccessedField private Node bytes2_lookupAttrNode__field1_;
            @Child @InlineSupport.UnsafeAccessedField private Node bytes2_lookupAttrNode__field2_;
            @Child @InlineSupport.UnsafeAccessedField private Node bytes2_lookupAttrNode__field3_;
            @Child @InlineSupport.UnsafeAccessedField private Node bytes2_lookupAttrNode__field4_;
            @Child @InlineSupport.UnsafeAccessedField private Node bytes2_lookupAttrNode__field5_;
            @Child @InlineSupport.UnsafeAccessedField private Node bytes2_lookupAttrNode__field6_;
            @Child @InlineSupport.UnsafeAccessedField private Node bytes2_lookupAttrNode__field7_;
            @Child @InlineSupport.UnsafeAccessedField private Node bytes2_lookupAttrNode__field8_;
            @Child @InlineSupport.UnsafeAccessedField private Node bytes2_lookupAttrNode__field9_;
            @Child @InlineSupport.UnsafeAccessedField private Node bytes2_lookupAttrNode__field10_;
            @Child BuiltinConstructors.BytesNode bytesNode_;

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

        }

        /**
         * The single Bytes3Data instance for the case where hasBytes is false. It is created and
         * published the same way as bytes2_cache.
         */
        @Child @InlineSupport.UnsafeAccessedField private Bytes3Data bytes3_cache;

        /**
         * Mirror of Bytes2Data for the case where hasBytes is false, caching a PyBytes_FromObject
         * node instead of a BytesNode.
         */
        @GeneratedBy(PythonCextObjectBuiltins.PyObject_Bytes.class)
        @DenyReplace
        private static final class Bytes3Data extends Node implements DSLSupport.SpecializationDataNode {

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int bytes3_state_0_;
            @Child @InlineSupport.UnsafeAccessedField private Node bytes3_getClassNode__field1_;

            Bytes3Data() {
            }

            private static MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }

            @Child IsSubtypeNode isSubtypeNode_;
            @Child @InlineSupport.UnsafeAccessedField private Node bytes3_lookupAttrNode__field1_;
            @Child @InlineSupport.UnsafeAccessedField private Node bytes3_lookupAttrNode__field2_;
            @Child @InlineSupport.UnsafeAccessedField private Node bytes3_lookupAttrNode__field3_;
            @Child @InlineSupport.UnsafeAccessedField private Node bytes3_lookupAttrNode__field4_;
            @Child @InlineSupport.UnsafeAccessedField private Node bytes3_lookupAttrNode__field5_;
            @Child @InlineSupport.UnsafeAccessedField private Node bytes3_lookupAttrNode__field6_;
            @Child @InlineSupport.UnsafeAccessedField private Node bytes3_lookupAttrNode__field7_;
            @Child @InlineSupport.UnsafeAccessedField private Node bytes3_lookupAttrNode__field8_;
            @Child @InlineSupport.UnsafeAccessedField private Node bytes3_lookupAttrNode__field9_;
            @Child @InlineSupport.UnsafeAccessedField private Node bytes3_lookupAttrNode__field10_;
            @Child PythonCextBytesBuiltins.PyBytes_FromObject fromObjectNode_;

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

        }

        private PyObject_BytesNodeGen() {
        }

        @Override
        @ExplodeLoop
        public Object execute(Object objectObj) {
            int state_0 = state_0_;
            // A zero state means nothing has been specialized yet. Every case is then skipped, and
            // the call goes straight to executeAndSpecialize.
            if (state_0 != 0 /* is-active */) {
                // Cheapest case first: a PBytesLike value needs no cached helper and is passed
                // straight to bytes.
                if ((state_0 & 0b1) != 0 /* is-active bytes(PBytesLike) */ && (objectObj instanceof PBytesLike)) {
                    PBytesLike objectObj_ = (PBytesLike) objectObj;
                    return bytes(objectObj_);
                }
                // Skips the four remaining guard checks with one test when none of the bits 0b10
                // to 0b10000 is set.
                if ((state_0 & 0b11110) != 0 /* is-active bytes(Object, Node, GetClassNode, IsSubtypeNode), bytes(Object, Node, GetClassNode, IsSubtypeNode, PyObjectLookupAttr, BytesNode), bytes(Object, Node, GetClassNode, IsSubtypeNode, PyObjectLookupAttr, PyBytes_FromObject), bytesNoValue */) {
                    // Exact bytes are excluded before the chain is walked. Each entry then tests
                    // isBytesSubtype with its own IsSubtypeNode and class-lookup state, and the
                    // first entry that accepts the value handles it.
                    if ((state_0 & 0b10) != 0 /* is-active bytes(Object, Node, GetClassNode, IsSubtypeNode) */ && !(PGuards.isBytes(objectObj))) {
                        for (Bytes1Data s1_ = bytes1_cache; s1_ != null; s1_ = s1_.next_) {
                            Node inliningTarget__ = s1_;
                            if (isBytesSubtype(inliningTarget__, objectObj, INLINED_BYTES1_GET_CLASS_NODE_, s1_.isSubtypeNode_)) {
                                return bytes(objectObj, inliningTarget__, INLINED_BYTES1_GET_CLASS_NODE_, s1_.isSubtypeNode_);
                            }
                        }
                    }
                    // The bytes2 guards run in the same order as during specialization: not exact
                    // bytes, not a bytes subtype, not the no-value marker, then hasBytes. Only the
                    // last guard differs from bytes3, which requires hasBytes to be false.
                    if ((state_0 & 0b100) != 0 /* is-active bytes(Object, Node, GetClassNode, IsSubtypeNode, PyObjectLookupAttr, BytesNode) */) {
                        Bytes2Data s2_ = bytes2_cache;
                        if (s2_ != null && !(PGuards.isBytes(objectObj)) && !(isBytesSubtype(s2_, objectObj, INLINED_BYTES2_GET_CLASS_NODE_, s2_.isSubtypeNode_)) && !(PGuards.isNoValue(objectObj))) {
                            Node inliningTarget__ = s2_;
                            if (hasBytes(inliningTarget__, objectObj, INLINED_BYTES2_LOOKUP_ATTR_NODE_)) {
                                return bytes(objectObj, inliningTarget__, INLINED_BYTES2_GET_CLASS_NODE_, s2_.isSubtypeNode_, INLINED_BYTES2_LOOKUP_ATTR_NODE_, s2_.bytesNode_);
                            }
                        }
                    }
                    // Same guard chain as bytes2 with hasBytes negated, so any given value can be
                    // routed to at most one of the two.
                    if ((state_0 & 0b1000) != 0 /* is-active bytes(Object, Node, GetClassNode, IsSubtypeNode, PyObjectLookupAttr, PyBytes_FromObject) */) {
                        Bytes3Data s3_ = bytes3_cache;
                        if (s3_ != null && !(PGuards.isBytes(objectObj)) && !(isBytesSubtype(s3_, objectObj, INLINED_BYTES3_GET_CLASS_NODE_, s3_.isSubtypeNode_)) && !(PGuards.isNoValue(objectObj))) {
                            Node inliningTarget__ = s3_;
                            if (!(hasBytes(inliningTarget__, objectObj, INLINED_BYTES3_LOOKUP_ATTR_NODE_))) {
                                return bytes(objectObj, inliningTarget__, INLINED_BYTES3_GET_CLASS_NODE_, s3_.isSubtypeNode_, INLINED_BYTES3_LOOKUP_ATTR_NODE_, s3_.fromObjectNode_);
                            }
                        }
                    }
                    // The no-value marker needs no cache. It is tested last because the bytes2 and
                    // bytes3 guards both reject it.
                    if ((state_0 & 0b10000) != 0 /* is-active bytesNoValue */ && PGuards.isNoValue(objectObj)) {
                        return bytesNoValue(objectObj);
                    }
                }
            }
            // Reached when no active specialization accepts the value, for example a value whose
            // case has not been enabled yet.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(objectObj);
        }

        /**
         * Tries the cases in the same order as execute and activates the first whose guards hold.
         * State bits only accumulate, so earlier specializations stay active alongside the new
         * one. For example, a node first called with a PBytesLike and later with the no-value
         * marker ends with state 0b10001.
         */
        private Object executeAndSpecialize(Object objectObj) {
            int state_0 = state_0_;
            if (objectObj instanceof PBytesLike) {
                PBytesLike objectObj_ = (PBytesLike) objectObj;
                // No cached helper exists for this case, so the bit is written without a fence.
                state_0 |= 0b1 /* add-active bytes(PBytesLike) */;
                state_0_ = state_0;
                return bytes(objectObj_);
            }
            Node inliningTarget__ = null;
            // Exact bytes values skip the subtype chain entirely, matching the guard in execute.
            if (!(PGuards.isBytes(objectObj))) {
                // Retry loop. Each pass rereads the chain head, and a failed compare-and-set
                // restarts the pass, so an entry prepended by another thread is considered instead
                // of being overwritten.
                while (true) {
                    int s1_count_ = 0;
                    // Volatile read, so an entry published by another thread is visible.
                    // s1_original_ remembers the head that this pass expects to replace.
                    Bytes1Data s1_ = (Bytes1Data) BYTES1_CACHE_UPDATER.getVolatile(this);
                    Bytes1Data s1_original_ = s1_;
                // Walks the existing entries looking for one whose guard already accepts the value
                // and counts those it passes. inliningTarget__ follows the entry under test so
                // that entry's inlined state is used.
                loop:
                    while (s1_ != null) {
                        {
                            inliningTarget__ = s1_;
                            if (isBytesSubtype(inliningTarget__, objectObj, INLINED_BYTES1_GET_CLASS_NODE_, s1_.isSubtypeNode_)) {
                                break loop;
                            }
                        }
                        s1_count_++;
                        s1_ = s1_.next_;
                    }
                    // No entry accepted the value, so a candidate entry is built in front of the
                    // old head. It is adopted before the guard runs because the inlined
                    // GetClassNode needs a node to hold its state while the guard is evaluated.
                    if (s1_ == null) {
                        s1_ = (Bytes1Data) insert(new Bytes1Data(s1_original_));
                        inliningTarget__ = s1_;
                        // A fresh IsSubtypeNode is adopted by the candidate for this one guard
                        // test. It becomes the entry's cache only if the guard passes.
                        IsSubtypeNode isSubtypeNode__ = (IsSubtypeNode) s1_.insert(IsSubtypeNode.create());
                        // s1_count_ equals the number of entries already in the chain, so a
                        // candidate is kept only while fewer than three exist. Example: with two
                        // entries the count is 2 and a third is added. With three entries the
                        // candidate is dropped and the value continues to the later cases.
                        if (isBytesSubtype(inliningTarget__, objectObj, INLINED_BYTES1_GET_CLASS_NODE_, isSubtypeNode__) && s1_count_ < (3)) {
                            Objects.requireNonNull((IsSubtypeNode) s1_.insert(isSubtypeNode__), "Specialization 'bytes(Object, Node, GetClassNode, IsSubtypeNode)' cache 'isSubtypeNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            s1_.isSubtypeNode_ = isSubtypeNode__;
                            // Publishes the candidate only if the head is still s1_original_. If
                            // another thread prepended an entry in the meantime, the loop starts
                            // over from the new head and that thread's entry is kept.
                            if (!(BYTES1_CACHE_UPDATER.compareAndSet(this, s1_original_, s1_))) {
                                continue;
                            }
                            // The bit is written only after the entry is reachable from
                            // bytes1_cache, so a reader that sees the bit finds a non-empty chain.
                            state_0 |= 0b10 /* add-active bytes(Object, Node, GetClassNode, IsSubtypeNode) */;
                            state_0_ = state_0;
                        } else {
                            // The guard failed or the chain is full, so the candidate is abandoned
                            // without being published and the value moves on.
                            s1_ = null;
                        }
                    }
                    if (s1_ != null) {
                        return bytes(objectObj, inliningTarget__, INLINED_BYTES1_GET_CLASS_NODE_, s1_.isSubtypeNode_);
                    }
                    // Leaves the retry loop once a decision is made; a matching entry has already
                    // returned above.
                    break;
                }
            }
            // bytes2 allows one instance. If one exists and its guards accept the value it is
            // used; if it exists but rejects the value, no second instance is made.
            Node inliningTarget1__ = null;
            Bytes2Data s2_;
            while (true) {
                int s2_count_ = 0;
                s2_ = (Bytes2Data) BYTES2_CACHE_UPDATER.getVolatile(this);
                Bytes2Data s2_original_ = s2_;
                // hasBytes is consulted only after the other three guards pass, and the existing
                // instance serves as inlining target for both lookups.
                if (s2_ != null) {
                    if (!(PGuards.isBytes(objectObj)) && !(isBytesSubtype(s2_, objectObj, INLINED_BYTES2_GET_CLASS_NODE_, s2_.isSubtypeNode_)) && !(PGuards.isNoValue(objectObj))) {
                        inliningTarget1__ = s2_;
                        if (!(hasBytes(inliningTarget1__, objectObj, INLINED_BYTES2_LOOKUP_ATTR_NODE_))) {
                            s2_count_++;
                            s2_ = null;
                        }
                    } else {
                        s2_count_++;
                        s2_ = null;
                    }
                }
                // Stops when the existing instance matched, or when one exists at all (count 1).
                // Only an empty cache goes on to build a new instance.
                if (s2_ != null || s2_count_ >= (1)) {
                    break;
                }
                // Exact bytes fail the first bytes2 guard, so nothing is built for them.
                if (PGuards.isBytes(objectObj)) {
                    s2_ = null;
                    break;
                }
                // The IsSubtypeNode is first adopted by the host so it can run the subtype guard
                // before the candidate is known to be kept. Once every guard passes, it is
                // inserted again under s2_ so the data node owns it.
                IsSubtypeNode isSubtypeNode1__ = (IsSubtypeNode) insert(IsSubtypeNode.create());
                // The candidate data node is adopted before the guards, because it is the inlining
                // target that holds the GetClassNode and lookup state those guards use.
                s2_ = (Bytes2Data) insert(new Bytes2Data());
                // A bytes subtype belongs to the bytes1 case, so it ends the search for this case.
                if (isBytesSubtype(s2_, objectObj, INLINED_BYTES2_GET_CLASS_NODE_, isSubtypeNode1__)) {
                    s2_ = null;
                    break;
                }
                if (PGuards.isNoValue(objectObj)) {
                    s2_ = null;
                    break;
                }
                inliningTarget1__ = s2_;
                // Values for which hasBytes is false belong to bytes3, so the candidate is
                // dropped.
                if (!(hasBytes(inliningTarget1__, objectObj, INLINED_BYTES2_LOOKUP_ATTR_NODE_))) {
                    s2_ = null;
                    break;
                }
                // From here every guard has passed, so the cached helpers are attached to the
                // candidate. The IsSubtypeNode moves under s2_, and a new BytesNode is created and
                // adopted.
                Objects.requireNonNull((IsSubtypeNode) s2_.insert(isSubtypeNode1__), "Specialization 'bytes(Object, Node, GetClassNode, IsSubtypeNode, PyObjectLookupAttr, BytesNode)' cache 'isSubtypeNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s2_.isSubtypeNode_ = isSubtypeNode1__;
                BuiltinConstructors.BytesNode bytesNode2__ = (BuiltinConstructors.BytesNode) s2_.insert(BuiltinConstructorsFactory.BytesNodeFactory.create());
                Objects.requireNonNull(bytesNode2__, "Specialization 'bytes(Object, Node, GetClassNode, IsSubtypeNode, PyObjectLookupAttr, BytesNode)' cache 'bytesNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s2_.bytesNode_ = bytesNode2__;
                // Publishes the instance only if the cache is still what this pass read, which is
                // null here because an existing instance would have ended the loop. On failure the
                // loop rereads the cache and tests the instance another thread installed.
                if (BYTES2_CACHE_UPDATER.compareAndSet(this, s2_original_, s2_)) {
                    state_0 |= 0b100 /* add-active bytes(Object, Node, GetClassNode, IsSubtypeNode, PyObjectLookupAttr, BytesNode) */;
                    state_0_ = state_0;
                    break;
                }
            }
            // A null s2_ means a bytes2 guard rejected the value, so control moves on to bytes3.
            if (s2_ != null) {
                return bytes(objectObj, inliningTarget1__, INLINED_BYTES2_GET_CLASS_NODE_, s2_.isSubtypeNode_, INLINED_BYTES2_LOOKUP_ATTR_NODE_, s2_.bytesNode_);
            }
            // bytes3 follows the same single-instance protocol as bytes2, with the hasBytes guard
            // inverted and PyBytes_FromObject cached instead of a BytesNode.
            Node inliningTarget3__ = null;
            Bytes3Data s3_;
            while (true) {
                int s3_count_ = 0;
                s3_ = (Bytes3Data) BYTES3_CACHE_UPDATER.getVolatile(this);
                Bytes3Data s3_original_ = s3_;
                if (s3_ != null) {
                    if (!(PGuards.isBytes(objectObj)) && !(isBytesSubtype(s3_, objectObj, INLINED_BYTES3_GET_CLASS_NODE_, s3_.isSubtypeNode_)) && !(PGuards.isNoValue(objectObj))) {
                        inliningTarget3__ = s3_;
                        // An existing instance rejects a value when hasBytes holds, because that
                        // value belongs to bytes2.
                        if (hasBytes(inliningTarget3__, objectObj, INLINED_BYTES3_LOOKUP_ATTR_NODE_)) {
                            s3_count_++;
                            s3_ = null;
                        }
                    } else {
                        s3_count_++;
                        s3_ = null;
                    }
                }
                if (s3_ != null || s3_count_ >= (1)) {
                    break;
                }
                if (PGuards.isBytes(objectObj)) {
                    s3_ = null;
                    break;
                }
                IsSubtypeNode isSubtypeNode3__ = (IsSubtypeNode) insert(IsSubtypeNode.create());
                s3_ = (Bytes3Data) insert(new Bytes3Data());
                if (isBytesSubtype(s3_, objectObj, INLINED_BYTES3_GET_CLASS_NODE_, isSubtypeNode3__)) {
                    s3_ = null;
                    break;
                }
                if (PGuards.isNoValue(objectObj)) {
                    s3_ = null;
                    break;
                }
                inliningTarget3__ = s3_;
                if (hasBytes(inliningTarget3__, objectObj, INLINED_BYTES3_LOOKUP_ATTR_NODE_)) {
                    s3_ = null;
                    break;
                }
                Objects.requireNonNull((IsSubtypeNode) s3_.insert(isSubtypeNode3__), "Specialization 'bytes(Object, Node, GetClassNode, IsSubtypeNode, PyObjectLookupAttr, PyBytes_FromObject)' cache 'isSubtypeNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s3_.isSubtypeNode_ = isSubtypeNode3__;
                // The converter is created only after every bytes3 guard has passed, so a rejected
                // candidate never allocates it.
                PythonCextBytesBuiltins.PyBytes_FromObject fromObjectNode3__ = (PythonCextBytesBuiltins.PyBytes_FromObject) s3_.insert(PythonCextBytesBuiltinsFactory.PyBytes_FromObjectNodeGen.create());
                Objects.requireNonNull(fromObjectNode3__, "Specialization 'bytes(Object, Node, GetClassNode, IsSubtypeNode, PyObjectLookupAttr, PyBytes_FromObject)' cache 'fromObjectNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s3_.fromObjectNode_ = fromObjectNode3__;
                // Same compare-and-set publication as bytes2; bit 0b1000 is set only after a
                // successful swap.
                if (BYTES3_CACHE_UPDATER.compareAndSet(this, s3_original_, s3_)) {
                    state_0 |= 0b1000 /* add-active bytes(Object, Node, GetClassNode, IsSubtypeNode, PyObjectLookupAttr, PyBytes_FromObject) */;
                    state_0_ = state_0;
                    break;
                }
            }
            // A null s3_ means both cache-based conversions rejected the value, leaving only the
            // marker case.
            if (s3_ != null) {
                return bytes(objectObj, inliningTarget3__, INLINED_BYTES3_GET_CLASS_NODE_, s3_.isSubtypeNode_, INLINED_BYTES3_LOOKUP_ATTR_NODE_, s3_.fromObjectNode_);
            }
            // The no-value marker has no cache. It is reached after bytes2 and bytes3 have both
            // rejected it through their isNoValue guards.
            if (PGuards.isNoValue(objectObj)) {
                state_0 |= 0b10000 /* add-active bytesNoValue */;
                state_0_ = state_0;
                return bytesNoValue(objectObj);
            }
            // No set of guards held. The exception reports this node and the single argument, and
            // state_0_ is left unchanged.
            throw new UnsupportedSpecializationException(this, new Node[] {null}, new Object[] {objectObj});
        }

        /**
         * Returns UNINITIALIZED with no bits, MONOMORPHIC with exactly one bit and at most one
         * bytes1 entry, and POLYMORPHIC otherwise. state & (state - 1) clears the lowest set bit:
         * 0b100 & 0b011 is 0 (one case), while 0b110 & 0b101 is 0b100 (two cases). Example: state
         * 0b10 with two chain entries is POLYMORPHIC.
         */
        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            } else if ((state_0 & (state_0 - 1)) == 0 /* is-single-active */) {
                Bytes1Data s1_ = bytes1_cache;
                if (s1_ == null || s1_.next_ == null) {
                    return NodeCost.MONOMORPHIC;
                }
            }
            return NodeCost.POLYMORPHIC;
        }

        @NeverDefault
        public static PythonCextObjectBuiltins.PyObject_Bytes create() {
            return new PyObject_BytesNodeGen();
        }

    }

    /**
     * Node for PyTruffleObject_GenericSetAttr with the single specialization setAttr, which needs
     * an ObjectBuiltins.SetattrNode. That node is created on the first call, so an unused instance
     * carries no child.
     */
    @GeneratedBy(PythonCextObjectBuiltins.PyTruffleObject_GenericSetAttr.class)
    @SuppressWarnings("javadoc")
    static final class PyTruffleObject_GenericSetAttrNodeGen extends PythonCextObjectBuiltins.PyTruffleObject_GenericSetAttr {

        @CompilerDirectives.CompilationFinal private int state_0_;
        @Child private ObjectBuiltins.SetattrNode setAttrNode_;

        private PyTruffleObject_GenericSetAttrNodeGen() {
        }

        @Override
        public Object execute(Object xObj, Object keyObj, Object valueObj) {
            // Both the bit and a non-null field are required. If either is missing, the call goes
            // to executeAndSpecialize, which creates a fresh SetattrNode and replaces the field.
            int state_0 = state_0_;
            if (state_0 != 0 /* is-active */) {
                ObjectBuiltins.SetattrNode setAttrNode__ = this.setAttrNode_;
                if (setAttrNode__ != null) {
                    return setAttr(xObj, keyObj, valueObj, setAttrNode__);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(xObj, keyObj, valueObj);
        }

        /**
         * Creates and adopts the SetattrNode, fences, publishes it and then sets the bit. The int
         * from setAttr is boxed when it returns through execute.
         */
        private int executeAndSpecialize(Object xObj, Object keyObj, Object valueObj) {
            int state_0 = state_0_;
            ObjectBuiltins.SetattrNode setAttrNode__ = (ObjectBuiltins.SetattrNode) insert(ObjectBuiltins.SetattrNode.create());
            Objects.requireNonNull(setAttrNode__, "Specialization 'setAttr(Object, Object, Object, SetattrNode)' cache 'setAttrNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.setAttrNode_ = setAttrNode__;
            state_0 = state_0_ = state_0 | 0b1 /* add-active setAttr(Object, Object, Object, SetattrNode) */;
            return setAttr(xObj, keyObj, valueObj, setAttrNode__);
        }

        /**
         * Only one specialization exists, so any non-zero state is MONOMORPHIC.
         */
        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            }
            return NodeCost.MONOMORPHIC;
        }

        @NeverDefault
        public static PythonCextObjectBuiltins.PyTruffleObject_GenericSetAttr create() {
            return new PyTruffleObject_GenericSetAttrNodeGen();
        }

    }

    /**
     * Node for PyObject_IsSubclass with the single specialization doGeneric, backed by a lazily
     * created BuiltinFunctions.IsSubClassNode. Its fast-path check and publication order match
     * PyTruffleObject_GenericSetAttr.
     */
    @GeneratedBy(PythonCextObjectBuiltins.PyObject_IsSubclass.class)
    @SuppressWarnings("javadoc")
    static final class PyObject_IsSubclassNodeGen extends PythonCextObjectBuiltins.PyObject_IsSubclass {

        @CompilerDirectives.CompilationFinal private int state_0_;
        @Child private BuiltinFunctions.IsSubClassNode isSubclassNode_;

        private PyObject_IsSubclassNodeGen() {
        }

        @Override
        public Object execute(Object derivedObj, Object clsObj) {
            int state_0 = state_0_;
            if (state_0 != 0 /* is-active */) {
                // The field is read once into a local, so the null test and the call use the same
                // reference even if another thread stores a new node meanwhile.
                BuiltinFunctions.IsSubClassNode isSubclassNode__ = this.isSubclassNode_;
                if (isSubclassNode__ != null) {
                    return doGeneric(derivedObj, clsObj, isSubclassNode__);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(derivedObj, clsObj);
        }

        /**
         * Returns int, so the result reaches callers of execute boxed. The helper is published
         * before bit 0 is set.
         */
        private int executeAndSpecialize(Object derivedObj, Object clsObj) {
            int state_0 = state_0_;
            BuiltinFunctions.IsSubClassNode isSubclassNode__ = (BuiltinFunctions.IsSubClassNode) insert(BuiltinFunctions.IsSubClassNode.create());
            Objects.requireNonNull(isSubclassNode__, "Specialization 'doGeneric(Object, Object, IsSubClassNode)' cache 'isSubclassNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.isSubclassNode_ = isSubclassNode__;
            state_0 = state_0_ = state_0 | 0b1 /* add-active doGeneric(Object, Object, IsSubClassNode) */;
            return doGeneric(derivedObj, clsObj, isSubclassNode__);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            }
            return NodeCost.MONOMORPHIC;
        }

        @NeverDefault
        public static PythonCextObjectBuiltins.PyObject_IsSubclass create() {
            return new PyObject_IsSubclassNodeGen();
        }

    }

    /**
     * Node for PyObject_IsInstance with the single specialization doGeneric, which caches a
     * BuiltinFunctions.IsInstanceNode made through its factory. Specialization follows the same
     * order: create, check, fence, publish, set bit.
     */
    @GeneratedBy(PythonCextObjectBuiltins.PyObject_IsInstance.class)
    @SuppressWarnings("javadoc")
    static final class PyObject_IsInstanceNodeGen extends PythonCextObjectBuiltins.PyObject_IsInstance {

        @CompilerDirectives.CompilationFinal private int state_0_;
        @Child private BuiltinFunctions.IsInstanceNode isInstanceNode_;

        private PyObject_IsInstanceNodeGen() {
        }

        @Override
        public Object execute(Object instanceObj, Object clsObj) {
            int state_0 = state_0_;
            if (state_0 != 0 /* is-active */) {
                BuiltinFunctions.IsInstanceNode isInstanceNode__ = this.isInstanceNode_;
                if (isInstanceNode__ != null) {
                    return doGeneric(instanceObj, clsObj, isInstanceNode__);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(instanceObj, clsObj);
        }

        private int executeAndSpecialize(Object instanceObj, Object clsObj) {
            int state_0 = state_0_;
            BuiltinFunctions.IsInstanceNode isInstanceNode__ = (BuiltinFunctions.IsInstanceNode) insert(BuiltinFunctionsFactory.IsInstanceNodeFactory.create());
            Objects.requireNonNull(isInstanceNode__, "Specialization 'doGeneric(Object, Object, IsInstanceNode)' cache 'isInstanceNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.isInstanceNode_ = isInstanceNode__;
            state_0 = state_0_ = state_0 | 0b1 /* add-active doGeneric(Object, Object, IsInstanceNode) */;
            return doGeneric(instanceObj, clsObj, isInstanceNode__);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            }
            return NodeCost.MONOMORPHIC;
        }

        @NeverDefault
        public static PythonCextObjectBuiltins.PyObject_IsInstance create() {
            return new PyObject_IsInstanceNodeGen();
        }

    }

    /**
     * Node for PyCallable_Check. An inlined PyCallableCheckNode owns bits 0 to 7 of state_0_ and
     * one Node slot, and the host adds no bits of its own, so execute calls doGeneric directly
     * with the host as target.
     */
    @GeneratedBy(PythonCextObjectBuiltins.PyCallable_Check.class)
    @SuppressWarnings("javadoc")
    static final class PyCallable_CheckNodeGen extends PythonCextObjectBuiltins.PyCallable_Check {

        private static final InlineSupport.StateField STATE_0_PyCallable_Check_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        private static final PyCallableCheckNode INLINED_CALLABLE_CHECK_ = PyCallableCheckNodeGen.inline(InlineSupport.InlineTarget.create(PyCallableCheckNode.class, new InlineSupport.InlinableField[]{STATE_0_PyCallable_Check_UPDATER.subUpdater(0, 8), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callableCheck__field1_", Node.class)}));

        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
        @Child @InlineSupport.UnsafeAccessedField private Node callableCheck__field1_;

        private PyCallable_CheckNodeGen() {
        }

        @Override
        public Object execute(Object objectObj) {
            Node inliningTarget__ = this;
            return doGeneric(objectObj, inliningTarget__, INLINED_CALLABLE_CHECK_);
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.MONOMORPHIC;
        }

        @NeverDefault
        public static PythonCextObjectBuiltins.PyCallable_Check create() {
            return new PyCallable_CheckNodeGen();
        }

    }

    /**
     * Node for PyObject_GetIter. The inlined PyObjectGetIter uses bits 0 and 1 of state_0_ plus
     * two Node slots, and execute calls iter on every call with this host as target.
     */
    @GeneratedBy(PythonCextObjectBuiltins.PyObject_GetIter.class)
    @SuppressWarnings("javadoc")
    static final class PyObject_GetIterNodeGen extends PythonCextObjectBuiltins.PyObject_GetIter {

        private static final InlineSupport.StateField STATE_0_PyObject_GetIter_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        private static final PyObjectGetIter INLINED_GET_ITER_ = PyObjectGetIterNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectGetIter.class, new InlineSupport.InlinableField[]{STATE_0_PyObject_GetIter_UPDATER.subUpdater(0, 2), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getIter__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getIter__field2_", Node.class)}));

        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
        @Child @InlineSupport.UnsafeAccessedField private Node getIter__field1_;
        @Child @InlineSupport.UnsafeAccessedField private Node getIter__field2_;

        private PyObject_GetIterNodeGen() {
        }

        @Override
        public Object execute(Object objectObj) {
            Node inliningTarget__ = this;
            return iter(objectObj, inliningTarget__, INLINED_GET_ITER_);
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.MONOMORPHIC;
        }

        @NeverDefault
        public static PythonCextObjectBuiltins.PyObject_GetIter create() {
            return new PyObject_GetIterNodeGen();
        }

    }

    /**
     * Node for PyObject_RichCompare. The int opObj selects one of six specializations, op0 to op5,
     * each backed by its own comparison node (Lt, Le, Eq, Ne, Gt, Ge in that order) and its own
     * state bit 1 << op. A node that only ever sees one operator code holds only that comparison
     * child.
     */
    @GeneratedBy(PythonCextObjectBuiltins.PyObject_RichCompare.class)
    @SuppressWarnings("javadoc")
    static final class PyObject_RichCompareNodeGen extends PythonCextObjectBuiltins.PyObject_RichCompare {

        @CompilerDirectives.CompilationFinal private int state_0_;
        /**
         * Each field stays null until its operator code first arrives. For example, a first call
         * with op 3 creates only op3_compNode_ and sets bit 0b1000.
         */
        @Child private BinaryComparisonNode.LtNode op0_compNode_;
        @Child private BinaryComparisonNode.LeNode op1_compNode_;
        @Child private BinaryComparisonNode.EqNode op2_compNode_;
        @Child private BinaryComparisonNode.NeNode op3_compNode_;
        @Child private BinaryComparisonNode.GtNode op4_compNode_;
        @Child private BinaryComparisonNode.GeNode op5_compNode_;

        private PyObject_RichCompareNodeGen() {
        }

        @Override
        public Object execute(Object v1Obj, Object v2Obj, Object opObj) {
            int state_0 = state_0_;
            // opObj must arrive as an Integer. Any other type skips every specialization and ends
            // in the exception in executeAndSpecialize.
            if (state_0 != 0 /* is-active */ && (opObj instanceof Integer)) {
                int opObj_ = (int) opObj;
                // The codes are tested one at a time. A code whose bit is set but whose node field
                // is still null falls through to the slow path.
                if ((state_0 & 0b111111) != 0 /* is-active op0(Object, Object, int, LtNode), op1(Object, Object, int, LeNode), op2(Object, Object, int, EqNode), op3(Object, Object, int, NeNode), op4(Object, Object, int, GtNode), op5(Object, Object, int, GeNode) */) {
                    if ((state_0 & 0b1) != 0 /* is-active op0(Object, Object, int, LtNode) */ && opObj_ == (0)) {
                        BinaryComparisonNode.LtNode compNode__ = this.op0_compNode_;
                        if (compNode__ != null) {
                            return op0(v1Obj, v2Obj, opObj_, compNode__);
                        }
                    }
                    if ((state_0 & 0b10) != 0 /* is-active op1(Object, Object, int, LeNode) */ && opObj_ == (1)) {
                        BinaryComparisonNode.LeNode compNode__ = this.op1_compNode_;
                        if (compNode__ != null) {
                            return op1(v1Obj, v2Obj, opObj_, compNode__);
                        }
                    }
                    if ((state_0 & 0b100) != 0 /* is-active op2(Object, Object, int, EqNode) */ && opObj_ == (2)) {
                        BinaryComparisonNode.EqNode compNode__ = this.op2_compNode_;
                        if (compNode__ != null) {
                            return op2(v1Obj, v2Obj, opObj_, compNode__);
                        }
                    }
                    if ((state_0 & 0b1000) != 0 /* is-active op3(Object, Object, int, NeNode) */ && opObj_ == (3)) {
                        BinaryComparisonNode.NeNode compNode__ = this.op3_compNode_;
                        if (compNode__ != null) {
                            return op3(v1Obj, v2Obj, opObj_, compNode__);
                        }
                    }
                    if ((state_0 & 0b10000) != 0 /* is-active op4(Object, Object, int, GtNode) */ && opObj_ == (4)) {
                        BinaryComparisonNode.GtNode compNode__ = this.op4_compNode_;
                        if (compNode__ != null) {
                            return op4(v1Obj, v2Obj, opObj_, compNode__);
                        }
                    }
                    if ((state_0 & 0b100000) != 0 /* is-active op5(Object, Object, int, GeNode) */ && opObj_ == (5)) {
                        BinaryComparisonNode.GeNode compNode__ = this.op5_compNode_;
                        if (compNode__ != null) {
                            return op5(v1Obj, v2Obj, opObj_, compNode__);
                        }
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(v1Obj, v2Obj, opObj);
        }

        private Object executeAndSpecialize(Object v1Obj, Object v2Obj, Object opObj) {
            int state_0 = state_0_;
            // Creates the comparison node for the received code only. Example: op 4 inserts a
            // GtNode into op4_compNode_, sets bit 0b10000 and calls op4. Later calls with op 4
            // take the fast path, while op 1 still needs specializing.
            if ((opObj instanceof Integer)) {
                int opObj_ = (int) opObj;
                if (opObj_ == (0)) {
                    BinaryComparisonNode.LtNode compNode__ = (BinaryComparisonNode.LtNode) insert(BinaryComparisonNode.LtNode.create());
                    Objects.requireNonNull(compNode__, "Specialization 'op0(Object, Object, int, LtNode)' cache 'compNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.op0_compNode_ = compNode__;
                    state_0 = state_0_ = state_0 | 0b1 /* add-active op0(Object, Object, int, LtNode) */;
                    return op0(v1Obj, v2Obj, opObj_, compNode__);
                }
                if (opObj_ == (1)) {
                    BinaryComparisonNode.LeNode compNode__ = (BinaryComparisonNode.LeNode) insert(BinaryComparisonNode.LeNode.create());
                    Objects.requireNonNull(compNode__, "Specialization 'op1(Object, Object, int, LeNode)' cache 'compNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.op1_compNode_ = compNode__;
                    state_0 = state_0_ = state_0 | 0b10 /* add-active op1(Object, Object, int, LeNode) */;
                    return op1(v1Obj, v2Obj, opObj_, compNode__);
                }
                if (opObj_ == (2)) {
                    BinaryComparisonNode.EqNode compNode__ = (BinaryComparisonNode.EqNode) insert(BinaryComparisonNode.EqNode.create());
                    Objects.requireNonNull(compNode__, "Specialization 'op2(Object, Object, int, EqNode)' cache 'compNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.op2_compNode_ = compNode__;
                    state_0 = state_0_ = state_0 | 0b100 /* add-active op2(Object, Object, int, EqNode) */;
                    return op2(v1Obj, v2Obj, opObj_, compNode__);
                }
                if (opObj_ == (3)) {
                    BinaryComparisonNode.NeNode compNode__ = (BinaryComparisonNode.NeNode) insert(BinaryComparisonNode.NeNode.create());
                    Objects.requireNonNull(compNode__, "Specialization 'op3(Object, Object, int, NeNode)' cache 'compNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.op3_compNode_ = compNode__;
                    state_0 = state_0_ = state_0 | 0b1000 /* add-active op3(Object, Object, int, NeNode) */;
                    return op3(v1Obj, v2Obj, opObj_, compNode__);
                }
                if (opObj_ == (4)) {
                    BinaryComparisonNode.GtNode compNode__ = (BinaryComparisonNode.GtNode) insert(BinaryComparisonNode.GtNode.create());
                    Objects.requireNonNull(compNode__, "Specialization 'op4(Object, Object, int, GtNode)' cache 'compNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.op4_compNode_ = compNode__;
                    state_0 = state_0_ = state_0 | 0b10000 /* add-active op4(Object, Object, int, GtNode) */;
                    return op4(v1Obj, v2Obj, opObj_, compNode__);
                }
                if (opObj_ == (5)) {
                    BinaryComparisonNode.GeNode compNode__ = (BinaryComparisonNode.GeNode) insert(BinaryComparisonNode.GeNode.create());
                    Objects.requireNonNull(compNode__, "Specialization 'op5(Object, Object, int, GeNode)' cache 'compNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.op5_compNode_ = compNode__;
                    state_0 = state_0_ = state_0 | 0b100000 /* add-active op5(Object, Object, int, GeNode) */;
                    return op5(v1Obj, v2Obj, opObj_, compNode__);
                }
            }
            // Reached for a non-Integer opObj or a code outside 0 to 5, such as -1 or 6. All three
            // arguments go into the exception, and no state changes.
            throw new UnsupportedSpecializationException(this, new Node[] {null, null, null}, new Object[] {v1Obj, v2Obj, opObj});
        }

        /**
         * One active operator is MONOMORPHIC. A node that has seen op 0 and op 2 has state 0b101,
         * and 0b101 & 0b100 is non-zero, so it is POLYMORPHIC.
         */
        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            } else if ((state_0 & (state_0 - 1)) == 0 /* is-single-active */) {
                return NodeCost.MONOMORPHIC;
            }
            return NodeCost.POLYMORPHIC;
        }

        @NeverDefault
        public static PythonCextObjectBuiltins.PyObject_RichCompare create() {
            return new PyObject_RichCompareNodeGen();
        }

    }

    /**
     * Node for PyObject_Hash. Its inlined PyObjectHashNode holds bits 0 to 6 of state_0_ and three
     * Node slots, and the host has a single unconditional path.
     */
    @GeneratedBy(PythonCextObjectBuiltins.PyObject_Hash.class)
    @SuppressWarnings("javadoc")
    static final class PyObject_HashNodeGen extends PythonCextObjectBuiltins.PyObject_Hash {

        private static final InlineSupport.StateField STATE_0_PyObject_Hash_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        private static final PyObjectHashNode INLINED_HASH_NODE_ = PyObjectHashNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectHashNode.class, new InlineSupport.InlinableField[]{STATE_0_PyObject_Hash_UPDATER.subUpdater(0, 7), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "hashNode__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "hashNode__field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "hashNode__field3_", Node.class)}));

        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
        @Child @InlineSupport.UnsafeAccessedField private Node hashNode__field1_;
        @Child @InlineSupport.UnsafeAccessedField private Node hashNode__field2_;
        @Child @InlineSupport.UnsafeAccessedField private Node hashNode__field3_;

        private PyObject_HashNodeGen() {
        }

        @Override
        public Object execute(Object objectObj) {
            Node inliningTarget__ = this;
            return hash(objectObj, inliningTarget__, INLINED_HASH_NODE_);
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.MONOMORPHIC;
        }

        @NeverDefault
        public static PythonCextObjectBuiltins.PyObject_Hash create() {
            return new PyObject_HashNodeGen();
        }

    }

    /**
     * Node for PyObject_Str with two specializations. doGeneric (bit 0b1) handles any value except
     * the no-value marker, through an inlined PyObjectStrAsObjectNode. asciiNone (bit 0b10)
     * handles a PNone that is the marker. The inlined node's state starts at bit 2.
     */
    @GeneratedBy(PythonCextObjectBuiltins.PyObject_Str.class)
    @SuppressWarnings("javadoc")
    static final class PyObject_StrNodeGen extends PythonCextObjectBuiltins.PyObject_Str {

        private static final InlineSupport.StateField STATE_0_PyObject_Str_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * subUpdater(2, 4) reserves bits 2 to 5 for the inlined node, leaving bits 0 and 1 for the
         * host's two specialization flags.
         */
        private static final PyObjectStrAsObjectNode INLINED_GENERIC_STR_NODE_ = PyObjectStrAsObjectNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectStrAsObjectNode.class, new InlineSupport.InlinableField[]{STATE_0_PyObject_Str_UPDATER.subUpdater(2, 4), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "generic_strNode__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "generic_strNode__field2_", Node.class)}));

        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
        @Child @InlineSupport.UnsafeAccessedField private Node generic_strNode__field1_;
        @Child @InlineSupport.UnsafeAccessedField private Node generic_strNode__field2_;

        private PyObject_StrNodeGen() {
        }

        @Override
        public Object execute(Object objectObj) {
            int state_0 = state_0_;
            // Masking with 0b11 ignores the inlined node's bits, so only the host's own two flags
            // decide whether a fast path exists.
            if ((state_0 & 0b11) != 0 /* is-active doGeneric(Object, Node, PyObjectStrAsObjectNode), asciiNone(PNone) */) {
                if ((state_0 & 0b1) != 0 /* is-active doGeneric(Object, Node, PyObjectStrAsObjectNode) */ && !(PGuards.isNoValue(objectObj))) {
                    Node inliningTarget__ = this;
                    return doGeneric(objectObj, inliningTarget__, INLINED_GENERIC_STR_NODE_);
                }
                // asciiNone needs both the PNone type and the isNoValue guard. A PNone that is not
                // the marker has already matched doGeneric when bit 0 is set.
                if ((state_0 & 0b10) != 0 /* is-active asciiNone(PNone) */ && (objectObj instanceof PNone)) {
                    PNone objectObj_ = (PNone) objectObj;
                    if ((PGuards.isNoValue(objectObj_))) {
                        return asciiNone(objectObj_);
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(objectObj);
        }

        /**
         * Neither case caches a node, so the bits are written without a fence. A value that is not
         * the marker takes doGeneric, and the marker takes asciiNone if it is a PNone. Anything
         * else that reaches the end raises UnsupportedSpecializationException.
         */
        private Object executeAndSpecialize(Object objectObj) {
            int state_0 = state_0_;
            Node inliningTarget__ = null;
            if (!(PGuards.isNoValue(objectObj))) {
                inliningTarget__ = this;
                state_0 |= 0b1 /* add-active doGeneric(Object, Node, PyObjectStrAsObjectNode) */;
                state_0_ = state_0;
                return doGeneric(objectObj, inliningTarget__, INLINED_GENERIC_STR_NODE_);
            }
            if (objectObj instanceof PNone) {
                PNone objectObj_ = (PNone) objectObj;
                if ((PGuards.isNoValue(objectObj_))) {
                    state_0 |= 0b10 /* add-active asciiNone(PNone) */;
                    state_0_ = state_0;
                    return asciiNone(objectObj_);
                }
            }
            throw new UnsupportedSpecializationException(this, new Node[] {null}, new Object[] {objectObj});
        }

        /**
         * The 0b11 mask keeps the inlined node's bits out of the count. With state 0b1101, the
         * masked value 0b01 is a single case and reports MONOMORPHIC, whereas the unmasked test
         * 0b1101 & 0b1100 would be non-zero.
         */
        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if ((state_0 & 0b11) == 0 /* is-not-active doGeneric(Object, Node, PyObjectStrAsObjectNode), asciiNone(PNone) */) {
                return NodeCost.UNINITIALIZED;
            } else if (((state_0 & 0b11) & ((state_0 & 0b11) - 1)) == 0 /* is-single-active */) {
                return NodeCost.MONOMORPHIC;
            }
            return NodeCost.POLYMORPHIC;
        }

        @NeverDefault
        public static PythonCextObjectBuiltins.PyObject_Str create() {
            return new PyObject_StrNodeGen();
        }

    }

    /**
     * Node for PyTruffleObject_GenericGetAttr with a single specialization. It caches an
     * ObjectBuiltins.GetAttributeNode and calls the parent's static getAttr with it.
     */
    @GeneratedBy(PythonCextObjectBuiltins.PyTruffleObject_GenericGetAttr.class)
    @SuppressWarnings("javadoc")
    static final class PyTruffleObject_GenericGetAttrNodeGen extends PythonCextObjectBuiltins.PyTruffleObject_GenericGetAttr {

        @CompilerDirectives.CompilationFinal private int state_0_;
        @Child private ObjectBuiltins.GetAttributeNode getAttrNode_;

        private PyTruffleObject_GenericGetAttrNodeGen() {
        }

        /**
         * The fast path calls the static getAttr instead of an instance method and passes the
         * cached node as its only helper.
         */
        @Override
        public Object execute(Object self, Object key) {
            int state_0 = state_0_;
            if (state_0 != 0 /* is-active */) {
                ObjectBuiltins.GetAttributeNode getAttrNode__ = this.getAttrNode_;
                if (getAttrNode__ != null) {
                    return PythonCextObjectBuiltins.PyTruffleObject_GenericGetAttr.getAttr(self, key, getAttrNode__);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(self, key);
        }

        /**
         * This path returns the Object produced by getAttr directly, with no boxing. The cache is
         * published before bit 0, as in the other single-helper nodes.
         */
        private Object executeAndSpecialize(Object self, Object key) {
            int state_0 = state_0_;
            ObjectBuiltins.GetAttributeNode getAttrNode__ = (ObjectBuiltins.GetAttributeNode) insert(ObjectBuiltins.GetAttributeNode.create());
            Objects.requireNonNull(getAttrNode__, "Specialization 'getAttr(Object, Object, GetAttributeNode)' cache 'getAttrNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.getAttrNode_ = getAttrNode__;
            state_0 = state_0_ = state_0 | 0b1 /* add-active getAttr(Object, Object, GetAttributeNode) */;
            return PythonCextObjectBuiltins.PyTruffleObject_GenericGetAttr.getAttr(self, key, getAttrNode__);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            }
            return NodeCost.MONOMORPHIC;
        }

        @NeverDefault
        public static PythonCextObjectBuiltins.PyTruffleObject_GenericGetAttr create() {
            return new PyTruffleObject_GenericGetAttrNodeGen();
        }

    }

    /**
     * Node for PyObject_Format with one specialization, named ascii in the parent. It receives a
     * cached BuiltinFunctions.FormatNode together with the object and the format spec.
     */
    @GeneratedBy(PythonCextObjectBuiltins.PyObject_Format.class)
    @SuppressWarnings("javadoc")
    static final class PyObject_FormatNodeGen extends PythonCextObjectBuiltins.PyObject_Format {

        @CompilerDirectives.CompilationFinal private int state_0_;
        @Child private BuiltinFunctions.FormatNode format_;

        private PyObject_FormatNodeGen() {
        }

        /**
         * Passes the object and the spec unchanged. The bit and the cached FormatNode must both be
         * present, or the node is rebuilt in executeAndSpecialize.
         */
        @Override
        public Object execute(Object objObj, Object specObj) {
            int state_0 = state_0_;
            if (state_0 != 0 /* is-active */) {
                BuiltinFunctions.FormatNode format__ = this.format_;
                if (format__ != null) {
                    return ascii(objObj, specObj, format__);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(objObj, specObj);
        }

        private Object executeAndSpecialize(Object objObj, Object specObj) {
            int state_0 = state_0_;
            BuiltinFunctions.FormatNode format__ = (BuiltinFunctions.FormatNode) insert(BuiltinFunctions.FormatNode.create());
            Objects.requireNonNull(format__, "Specialization 'ascii(Object, Object, FormatNode)' cache 'format' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.format_ = format__;
            state_0 = state_0_ = state_0 | 0b1 /* add-active ascii(Object, Object, FormatNode) */;
            return ascii(objObj, specObj, format__);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            }
            return NodeCost.MONOMORPHIC;
        }

        @NeverDefault
        public static PythonCextObjectBuiltins.PyObject_Format create() {
            return new PyObject_FormatNodeGen();
        }

    }

    /**
     * Node for PyObject_Type. An inlined GetClassNode keeps bits 0 to 16 of state_0_ and one Node
     * slot, so execute calls type directly with the host as target and getCost is fixed at
     * MONOMORPHIC.
     */
    @GeneratedBy(PythonCextObjectBuiltins.PyObject_Type.class)
    @SuppressWarnings("javadoc")
    static final class PyObject_TypeNodeGen extends PythonCextObjectBuiltins.PyObject_Type {

        private static final InlineSupport.StateField STATE_0_PyObject_Type_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        private static final GetClassNode INLINED_GET_CLASS_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class, new InlineSupport.InlinableField[]{STATE_0_PyObject_Type_UPDATER.subUpdater(0, 17), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getClass__field1_", Node.class)}));

        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
        @Child @InlineSupport.UnsafeAccessedField private Node getClass__field1_;

        private PyObject_TypeNodeGen() {
        }

        @Override
        public Object execute(Object objectObj) {
            Node inliningTarget__ = this;
            return type(objectObj, inliningTarget__, INLINED_GET_CLASS_);
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.MONOMORPHIC;
        }

        @NeverDefault
        public static PythonCextObjectBuiltins.PyObject_Type create() {
            return new PyObject_TypeNodeGen();
        }

    }

    /**
     * Node for PyTruffleObject_CallFunctionObjArgs. Its one specialization, doFunction, takes the
     * callable and vaListPointerObj and needs four cached helpers: a GetNextVaArgNode, an
     * InteropLibrary, a CallNode and a NativeToPythonNode.
     */
    @GeneratedBy(PythonCextObjectBuiltins.PyTruffleObject_CallFunctionObjArgs.class)
    @SuppressWarnings("javadoc")
    static final class PyTruffleObject_CallFunctionObjArgsNodeGen extends PythonCextObjectBuiltins.PyTruffleObject_CallFunctionObjArgs {

        @CompilerDirectives.CompilationFinal private int state_0_;
        @Child private GetNextVaArgNode getVaArgs_;
        @Child private InteropLibrary argLib_;
        @Child private CallNode callNode_;
        @Child private CApiTransitions.NativeToPythonNode toJavaNode_;

        private PyTruffleObject_CallFunctionObjArgsNodeGen() {
        }

        @Override
        public Object execute(Object callableObj, Object vaListPointerObj) {
            // The nested null checks follow the order in which the helpers are published. All four
            // must be present with bit 0 set; otherwise every helper is recreated in
            // executeAndSpecialize.
            int state_0 = state_0_;
            if (state_0 != 0 /* is-active */) {
                GetNextVaArgNode getVaArgs__ = this.getVaArgs_;
                if (getVaArgs__ != null) {
                    InteropLibrary argLib__ = this.argLib_;
                    if (argLib__ != null) {
                        CallNode callNode__ = this.callNode_;
                        if (callNode__ != null) {
                            CApiTransitions.NativeToPythonNode toJavaNode__ = this.toJavaNode_;
                            if (toJavaNode__ != null) {
                                return doFunction(callableObj, vaListPointerObj, getVaArgs__, argLib__, callNode__, toJavaNode__);
                            }
                        }
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(callableObj, vaListPointerObj);
        }

        /**
         * Each helper is created, checked, fenced and stored in turn, so a reader that finds a
         * field non-null sees a fully built node. Bit 0 is set only after all four are stored.
         */
        private Object executeAndSpecialize(Object callableObj, Object vaListPointerObj) {
            int state_0 = state_0_;
            GetNextVaArgNode getVaArgs__ = (GetNextVaArgNode) insert(GetNextVaArgNodeGen.create());
            Objects.requireNonNull(getVaArgs__, "Specialization 'doFunction(Object, Object, GetNextVaArgNode, InteropLibrary, CallNode, NativeToPythonNode)' cache 'getVaArgs' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.getVaArgs_ = getVaArgs__;
            // Dispatched library with limit 2 from the shared factory. It adapts to whatever
            // receiver it is given rather than being bound to one object.
            InteropLibrary argLib__ = (InteropLibrary) insert((InteropLibrary) INTEROP_LIBRARY_.createDispatched(2));
            Objects.requireNonNull(argLib__, "Specialization 'doFunction(Object, Object, GetNextVaArgNode, InteropLibrary, CallNode, NativeToPythonNode)' cache 'argLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.argLib_ = argLib__;
            CallNode callNode__ = (CallNode) insert(CallNode.create());
            Objects.requireNonNull(callNode__, "Specialization 'doFunction(Object, Object, GetNextVaArgNode, InteropLibrary, CallNode, NativeToPythonNode)' cache 'callNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.callNode_ = callNode__;
            CApiTransitions.NativeToPythonNode toJavaNode__ = (CApiTransitions.NativeToPythonNode) insert(CApiTransitionsFactory.NativeToPythonNodeGen.create());
            Objects.requireNonNull(toJavaNode__, "Specialization 'doFunction(Object, Object, GetNextVaArgNode, InteropLibrary, CallNode, NativeToPythonNode)' cache 'toJavaNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.toJavaNode_ = toJavaNode__;
            state_0 = state_0_ = state_0 | 0b1 /* add-active doFunction(Object, Object, GetNextVaArgNode, InteropLibrary, CallNode, NativeToPythonNode) */;
            return doFunction(callableObj, vaListPointerObj, getVaArgs__, argLib__, callNode__, toJavaNode__);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            }
            return NodeCost.MONOMORPHIC;
        }

        @NeverDefault
        public static PythonCextObjectBuiltins.PyTruffleObject_CallFunctionObjArgs create() {
            return new PyTruffleObject_CallFunctionObjArgsNodeGen();
        }

    }

    /**
     * Node for PyTruffleObject_CallMethodObjArgs. Its specialization doMethod takes the object, a
     * method name and vaListPointerObj. It needs the same helpers as CallFunctionObjArgs plus a
     * GetAnyAttributeNode, five in all.
     */
    @GeneratedBy(PythonCextObjectBuiltins.PyTruffleObject_CallMethodObjArgs.class)
    @SuppressWarnings("javadoc")
    static final class PyTruffleObject_CallMethodObjArgsNodeGen extends PythonCextObjectBuiltins.PyTruffleObject_CallMethodObjArgs {

        @CompilerDirectives.CompilationFinal private int state_0_;
        @Child private GetNextVaArgNode getVaArgs_;
        @Child private InteropLibrary argLib_;
        @Child private CallNode callNode_;
        @Child private GetAttributeNode.GetAnyAttributeNode getAnyAttributeNode_;
        @Child private CApiTransitions.NativeToPythonNode toJavaNode_;

        private PyTruffleObject_CallMethodObjArgsNodeGen() {
        }

        @Override
        public Object execute(Object objObj, Object methodNameObj, Object vaListPointerObj) {
            int state_0 = state_0_;
            if (state_0 != 0 /* is-active */) {
                GetNextVaArgNode getVaArgs__ = this.getVaArgs_;
                if (getVaArgs__ != null) {
                    InteropLibrary argLib__ = this.argLib_;
                    if (argLib__ != null) {
                        CallNode callNode__ = this.callNode_;
                        if (callNode__ != null) {
                            GetAttributeNode.GetAnyAttributeNode getAnyAttributeNode__ = this.getAnyAttributeNode_;
                            if (getAnyAttributeNode__ != null) {
                                CApiTransitions.NativeToPythonNode toJavaNode__ = this.toJavaNode_;
                                if (toJavaNode__ != null) {
                                    return doMethod(objObj, methodNameObj, vaListPointerObj, getVaArgs__, argLib__, callNode__, getAnyAttributeNode__, toJavaNode__);
                                }
                            }
                        }
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(objObj, methodNameObj, vaListPointerObj);
        }

        /**
         * Same create, check, fence, store order as CallFunctionObjArgs, with GetAnyAttributeNode
         * stored fourth. Bit 0 is set only once all five are stored.
         */
        private Object executeAndSpecialize(Object objObj, Object methodNameObj, Object vaListPointerObj) {
            int state_0 = state_0_;
            GetNextVaArgNode getVaArgs__ = (GetNextVaArgNode) insert(GetNextVaArgNodeGen.create());
            Objects.requireNonNull(getVaArgs__, "Specialization 'doMethod(Object, Object, Object, GetNextVaArgNode, InteropLibrary, CallNode, GetAnyAttributeNode, NativeToPythonNode)' cache 'getVaArgs' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.getVaArgs_ = getVaArgs__;
            InteropLibrary argLib__ = (InteropLibrary) insert((InteropLibrary) INTEROP_LIBRARY_.createDispatched(2));
            Objects.requireNonNull(argLib__, "Specialization 'doMethod(Object, Object, Object, GetNextVaArgNode, InteropLibrary, CallNode, GetAnyAttributeNode, NativeToPythonNode)' cache 'argLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.argLib_ = argLib__;
            CallNode callNode__ = (CallNode) insert(CallNode.create());
            Objects.requireNonNull(callNode__, "Specialization 'doMethod(Object, Object, Object, GetNextVaArgNode, InteropLibrary, CallNode, GetAnyAttributeNode, NativeToPythonNode)' cache 'callNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.callNode_ = callNode__;
            GetAttributeNode.GetAnyAttributeNode getAnyAttributeNode__ = (GetAttributeNode.GetAnyAttributeNode) insert(GetAttributeNode.GetAnyAttributeNode.create());
            Objects.requireNonNull(getAnyAttributeNode__, "Specialization 'doMethod(Object, Object, Object, GetNextVaArgNode, InteropLibrary, CallNode, GetAnyAttributeNode, NativeToPythonNode)' cache 'getAnyAttributeNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.getAnyAttributeNode_ = getAnyAttributeNode__;
            CApiTransitions.NativeToPythonNode toJavaNode__ = (CApiTransitions.NativeToPythonNode) insert(CApiTransitionsFactory.NativeToPythonNodeGen.create());
            Objects.requireNonNull(toJavaNode__, "Specialization 'doMethod(Object, Object, Object, GetNextVaArgNode, InteropLibrary, CallNode, GetAnyAttributeNode, NativeToPythonNode)' cache 'toJavaNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.toJavaNode_ = toJavaNode__;
            state_0 = state_0_ = state_0 | 0b1 /* add-active doMethod(Object, Object, Object, GetNextVaArgNode, InteropLibrary, CallNode, GetAnyAttributeNode, NativeToPythonNode) */;
            return doMethod(objObj, methodNameObj, vaListPointerObj, getVaArgs__, argLib__, callNode__, getAnyAttributeNode__, toJavaNode__);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            }
            return NodeCost.MONOMORPHIC;
        }

        @NeverDefault
        public static PythonCextObjectBuiltins.PyTruffleObject_CallMethodObjArgs create() {
            return new PyTruffleObject_CallMethodObjArgsNodeGen();
        }

    }

    /**
     * Node for _PyObject_Dump with the single specialization doGeneric. It needs a
     * CStructAccess.ReadI64Node created on first use, and its int result is boxed when it returns
     * through execute.
     */
    @GeneratedBy(PythonCextObjectBuiltins._PyObject_Dump.class)
    @SuppressWarnings("javadoc")
    static final class _PyObject_DumpNodeGen extends PythonCextObjectBuiltins._PyObject_Dump {

        @CompilerDirectives.CompilationFinal private int state_0_;
        @Child private CStructAccess.ReadI64Node readI64_;

        private _PyObject_DumpNodeGen() {
        }

        @Override
        public Object execute(Object objObj) {
            // Same two-part check as the other single-helper nodes. With bit 0 set but the field
            // still null, the helper is built again.
            int state_0 = state_0_;
            if (state_0 != 0 /* is-active */) {
                CStructAccess.ReadI64Node readI64__ = this.readI64_;
                if (readI64__ != null) {
                    return doGeneric(objObj, readI64__);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(objObj);
        }

        private int executeAndSpecialize(Object objObj) {
            int state_0 = state_0_;
            CStructAccess.ReadI64Node readI64__ = (CStructAccess.ReadI64Node) insert(CStructAccess.ReadI64Node.create());
            Objects.requireNonNull(readI64__, "Specialization 'doGeneric(Object, ReadI64Node)' cache 'readI64' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.readI64_ = readI64__;
            state_0 = state_0_ = state_0 | 0b1 /* add-active doGeneric(Object, ReadI64Node) */;
            return doGeneric(objObj, readI64__);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            }
            return NodeCost.MONOMORPHIC;
        }

        @NeverDefault
        public static PythonCextObjectBuiltins._PyObject_Dump create() {
            return new _PyObject_DumpNodeGen();
        }

    }

    /**
     * Node for PyObject_SetItem. An inlined PyObjectSetItem owns bits 0 and 1 of state_0_ and two
     * Node slots, and doGeneric runs on every call with the host as target.
     */
    @GeneratedBy(PythonCextObjectBuiltins.PyObject_SetItem.class)
    @SuppressWarnings("javadoc")
    static final class PyObject_SetItemNodeGen extends PythonCextObjectBuiltins.PyObject_SetItem {

        private static final InlineSupport.StateField STATE_0_PyObject_SetItem_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        private static final PyObjectSetItem INLINED_SET_ITEM_NODE_ = PyObjectSetItemNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectSetItem.class, new InlineSupport.InlinableField[]{STATE_0_PyObject_SetItem_UPDATER.subUpdater(0, 2), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "setItemNode__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "setItemNode__field2_", Node.class)}));

        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
        @Child @InlineSupport.UnsafeAccessedField private Node setItemNode__field1_;
        @Child @InlineSupport.UnsafeAccessedField private Node setItemNode__field2_;

        private PyObject_SetItemNodeGen() {
        }

        @Override
        public Object execute(Object objectObj, Object idxObj, Object valueObj) {
            Node inliningTarget__ = this;
            return doGeneric(objectObj, idxObj, valueObj, inliningTarget__, INLINED_SET_ITEM_NODE_);
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.MONOMORPHIC;
        }

        @NeverDefault
        public static PythonCextObjectBuiltins.PyObject_SetItem create() {
            return new PyObject_SetItemNodeGen();
        }

    }

    /**
     * Node for PyObject_DelItem. Its inlined PyObjectDelItem takes bits 0 to 19 of state_0_ (20
     * bits) and five Node slots, leaving the host no flags of its own.
     */
    @GeneratedBy(PythonCextObjectBuiltins.PyObject_DelItem.class)
    @SuppressWarnings("javadoc")
    static final class PyObject_DelItemNodeGen extends PythonCextObjectBuiltins.PyObject_DelItem {

        private static final InlineSupport.StateField STATE_0_PyObject_DelItem_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        private static final PyObjectDelItem INLINED_DEL_NODE_ = PyObjectDelItemNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectDelItem.class, new InlineSupport.InlinableField[]{STATE_0_PyObject_DelItem_UPDATER.subUpdater(0, 20), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "delNode__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "delNode__field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "delNode__field3_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "delNode__field4_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "delNode__field5_", Node.class)}));

        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
        @Child @InlineSupport.UnsafeAccessedField private Node delNode__field1_;
        @Child @InlineSupport.UnsafeAccessedField private Node delNode__field2_;
        @Child @InlineSupport.UnsafeAccessedField private Node delNode__field3_;
        @Child @InlineSupport.UnsafeAccessedField private Node delNode__field4_;
        @Child @InlineSupport.UnsafeAccessedField private Node delNode__field5_;

        private PyObject_DelItemNodeGen() {
        }

        @Override
        public Object execute(Object objectObj, Object idxObj) {
            Node inliningTarget__ = this;
            return doGeneric(objectObj, idxObj, inliningTarget__, INLINED_DEL_NODE_);
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.MONOMORPHIC;
        }

        @NeverDefault
        public static PythonCextObjectBuiltins.PyObject_DelItem create() {
            return new PyObject_DelItemNodeGen();
        }

    }

    /**
     * Node for PyObject_ASCII with two specializations: ascii (0b1) for any value except the
     * no-value marker, and asciiNone (0b10) for the marker as a PNone. The inlined
     * PyObjectAsciiNode needs a full 32-bit state plus thirteen slots, so that state lives in an
     * AsciiData node rather than in state_0_.
     */
    @GeneratedBy(PythonCextObjectBuiltins.PyObject_ASCII.class)
    @SuppressWarnings("javadoc")
    static final class PyObject_ASCIINodeGen extends PythonCextObjectBuiltins.PyObject_ASCII {

        private static final InlineSupport.StateField ASCII__PY_OBJECT__A_S_C_I_I_ASCII_STATE_0_UPDATER = InlineSupport.StateField.create(AsciiData.lookup_(), "ascii_state_0_");
        /**
         * subUpdater(0, 32) gives the inlined node every bit of ascii_state_0_. That leaves no
         * room for the host's two flags, which therefore stay in state_0_.
         */
        private static final PyObjectAsciiNode INLINED_ASCII_ASCII_NODE_ = PyObjectAsciiNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectAsciiNode.class, new InlineSupport.InlinableField[]{ASCII__PY_OBJECT__A_S_C_I_I_ASCII_STATE_0_UPDATER.subUpdater(0, 32), InlineSupport.ReferenceField.create(AsciiData.lookup_(), "ascii_asciiNode__field1_", Node.class), InlineSupport.ReferenceField.create(AsciiData.lookup_(), "ascii_asciiNode__field2_", Node.class), InlineSupport.ReferenceField.create(AsciiData.lookup_(), "ascii_asciiNode__field3_", Node.class), InlineSupport.ReferenceField.create(AsciiData.lookup_(), "ascii_asciiNode__field4_", Node.class), InlineSupport.ReferenceField.create(AsciiData.lookup_(), "ascii_asciiNode__field5_", Node.class), InlineSupport.ReferenceField.create(AsciiData.lookup_(), "ascii_asciiNode__field6_", Node.class), InlineSupport.ReferenceField.create(AsciiData.lookup_(), "ascii_asciiNode__field7_", Node.class), InlineSupport.ReferenceField.create(AsciiData.lookup_(), "ascii_asciiNode__field8_", Node.class), InlineSupport.ReferenceField.create(AsciiData.lookup_(), "ascii_asciiNode__field9_", Node.class), InlineSupport.ReferenceField.create(AsciiData.lookup_(), "ascii_asciiNode__field10_", Node.class), InlineSupport.ReferenceField.create(AsciiData.lookup_(), "ascii_asciiNode__field11_", Node.class), InlineSupport.ReferenceField.create(AsciiData.lookup_(), "ascii_asciiNode__field12_", Node.class), InlineSupport.ReferenceField.create(AsciiData.lookup_(), "ascii_asciiNode__field13_", Node.class)}));

        /**
         * Holds only the two specialization flags. Since no helper bits share this field, getCost
         * tests it unmasked.
         */
        @CompilerDirectives.CompilationFinal private int state_0_;
        /**
         * Data node created on the first non-marker specialization and used as inlining target for
         * the ascii case.
         */
        @Child private AsciiData ascii_cache;

        @GeneratedBy(PythonCextObjectBuiltins.PyObject_ASCII.class)
        @DenyReplace
        private static final class AsciiData extends Node implements DSLSupport.SpecializationDataNode {

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int ascii_state_0_;
            @Child @InlineSupport.UnsafeAccessedField private Node ascii_asciiNode__field1_;
            @Child @InlineSupport.UnsafeAccessedField private Node ascii_asciiNode__field2_;
            @Child @InlineSupport.UnsafeAccessedField private Node ascii_asciiNode__field3_;
            @Child @InlineSupport.UnsafeAccessedField private Node ascii_asciiNode__field4_;
            @Child @InlineSupport.UnsafeAccessedField private Node ascii_asciiNode__field5_;
            @Child @InlineSupport.UnsafeAccessedField private Node ascii_asciiNode__field6_;
            @Child @InlineSupport.UnsafeAccessedField private Node ascii_asciiNode__field7_;
            @Child @InlineSupport.UnsafeAccessedField private Node ascii_asciiNode__field8_;
            @Child @InlineSupport.UnsafeAccessedField private Node ascii_asciiNode__field9_;
            @Child @InlineSupport.UnsafeAccessedField private Node ascii_asciiNode__field10_;
            @Child @InlineSupport.UnsafeAccessedField private Node ascii_asciiNode__field11_;
            @Child @InlineSupport.UnsafeAccessedField private Node ascii_asciiNode__field12_;
            @Child @InlineSupport.UnsafeAccessedField private Node ascii_asciiNode__field13_;

            AsciiData() {
            }

            private static MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

        }

        private PyObject_ASCIINodeGen() {
        }

        @Override
        public Object execute(Object objectObj) {
            int state_0 = state_0_;
            if ((state_0 & 0b11) != 0 /* is-active ascii(Object, Node, PyObjectAsciiNode), asciiNone(PNone) */) {
                if ((state_0 & 0b1) != 0 /* is-active ascii(Object, Node, PyObjectAsciiNode) */) {
                    // The data node must be present as well as bit 0. It is passed as inlining
                    // target so the helper finds its state in AsciiData.
                    AsciiData s0_ = this.ascii_cache;
                    if (s0_ != null) {
                        if (!(PGuards.isNoValue(objectObj))) {
                            return ascii(objectObj, s0_, INLINED_ASCII_ASCII_NODE_);
                        }
                    }
                }
                if ((state_0 & 0b10) != 0 /* is-active asciiNone(PNone) */ && (objectObj instanceof PNone)) {
                    PNone objectObj_ = (PNone) objectObj;
                    if ((PGuards.isNoValue(objectObj_))) {
                        return asciiNone(objectObj_);
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(objectObj);
        }

        private TruffleString executeAndSpecialize(Object objectObj) {
            int state_0 = state_0_;
            Node inliningTarget__ = null;
            if (!(PGuards.isNoValue(objectObj))) {
                {
                    // A new AsciiData is adopted and published behind a fence before bit 0 is set,
                    // so a reader that finds the field set sees a complete node.
                    AsciiData s0_ = (AsciiData) insert(new AsciiData());
                    inliningTarget__ = s0_;
                    VarHandle.storeStoreFence();
                    this.ascii_cache = s0_;
                }
                state_0 |= 0b1 /* add-active ascii(Object, Node, PyObjectAsciiNode) */;
                state_0_ = state_0;
                return ascii(objectObj, inliningTarget__, INLINED_ASCII_ASCII_NODE_);
            }
            // Only the marker reaches this point. It is accepted when it is a PNone; otherwise the
            // call fails below.
            if (objectObj instanceof PNone) {
                PNone objectObj_ = (PNone) objectObj;
                if ((PGuards.isNoValue(objectObj_))) {
                    state_0 |= 0b10 /* add-active asciiNone(PNone) */;
                    state_0_ = state_0;
                    return asciiNone(objectObj_);
                }
            }
            throw new UnsupportedSpecializationException(this, new Node[] {null}, new Object[] {objectObj});
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if ((state_0 & 0b11) == 0 /* is-not-active ascii(Object, Node, PyObjectAsciiNode), asciiNone(PNone) */) {
                return NodeCost.UNINITIALIZED;
            } else if ((state_0 & (state_0 - 1)) == 0 /* is-single-active */) {
                return NodeCost.MONOMORPHIC;
            }
            return NodeCost.POLYMORPHIC;
        }

        @NeverDefault
        public static PythonCextObjectBuiltins.PyObject_ASCII create() {
            return new PyObject_ASCIINodeGen();
        }

    }

    /**
     * Node for PyObject_AsFileDescriptor. Its inlined PyObjectAsFileDescriptor holds bits 0 to 3
     * of state_0_ and three Node slots, and asFileDescriptor runs on every call.
     */
    @GeneratedBy(PythonCextObjectBuiltins.PyObject_AsFileDescriptor.class)
    @SuppressWarnings("javadoc")
    static final class PyObject_AsFileDescriptorNodeGen extends PythonCextObjectBuiltins.PyObject_AsFileDescriptor {

        private static final InlineSupport.StateField STATE_0_PyObject_AsFileDescriptor_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        private static final PyObjectAsFileDescriptor INLINED_AS_FILE_DESCRIPTOR_NODE_ = PyObjectAsFileDescriptorNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectAsFileDescriptor.class, new InlineSupport.InlinableField[]{STATE_0_PyObject_AsFileDescriptor_UPDATER.subUpdater(0, 4), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "asFileDescriptorNode__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "asFileDescriptorNode__field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "asFileDescriptorNode__field3_", Node.class)}));

        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
        @Child @InlineSupport.UnsafeAccessedField private Node asFileDescriptorNode__field1_;
        @Child @InlineSupport.UnsafeAccessedField private Node asFileDescriptorNode__field2_;
        @Child @InlineSupport.UnsafeAccessedField private Node asFileDescriptorNode__field3_;

        private PyObject_AsFileDescriptorNodeGen() {
        }

        @Override
        public Object execute(Object objectObj) {
            Node inliningTarget__ = this;
            return asFileDescriptor(objectObj, inliningTarget__, INLINED_AS_FILE_DESCRIPTOR_NODE_);
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.MONOMORPHIC;
        }

        @NeverDefault
        public static PythonCextObjectBuiltins.PyObject_AsFileDescriptor create() {
            return new PyObject_AsFileDescriptorNodeGen();
        }

    }

    /**
     * Node for PyObject_Dir. The inlined PyObjectDir uses bits 0 and 1 of state_0_ and four Node
     * slots, and execute calls dir directly.
     */
    @GeneratedBy(PythonCextObjectBuiltins.PyObject_Dir.class)
    @SuppressWarnings("javadoc")
    static final class PyObject_DirNodeGen extends PythonCextObjectBuiltins.PyObject_Dir {

        private static final InlineSupport.StateField STATE_0_PyObject_Dir_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        private static final PyObjectDir INLINED_DIR_ = PyObjectDirNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectDir.class, new InlineSupport.InlinableField[]{STATE_0_PyObject_Dir_UPDATER.subUpdater(0, 2), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "dir__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "dir__field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "dir__field3_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "dir__field4_", Node.class)}));

        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
        @Child @InlineSupport.UnsafeAccessedField private Node dir__field1_;
        @Child @InlineSupport.UnsafeAccessedField private Node dir__field2_;
        @Child @InlineSupport.UnsafeAccessedField private Node dir__field3_;
        @Child @InlineSupport.UnsafeAccessedField private Node dir__field4_;

        private PyObject_DirNodeGen() {
        }

        @Override
        public Object execute(Object objectObj) {
            Node inliningTarget__ = this;
            return dir(objectObj, inliningTarget__, INLINED_DIR_);
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.MONOMORPHIC;
        }

        @NeverDefault
        public static PythonCextObjectBuiltins.PyObject_Dir create() {
            return new PyObject_DirNodeGen();
        }

    }

    /**
     * Node for _PyTruffleObject_CallMethod1. Its one specialization, doGeneric, requires the
     * method argument to be a TruffleString and nargs to be an Integer. It combines an inlined
     * PyObjectCallMethodObjArgs with a cached PythonCextBuiltins.CastArgsNode.
     */
    @GeneratedBy(PythonCextObjectBuiltins._PyTruffleObject_CallMethod1.class)
    @SuppressWarnings("javadoc")
    static final class _PyTruffleObject_CallMethod1NodeGen extends PythonCextObjectBuiltins._PyTruffleObject_CallMethod1 {

        private static final InlineSupport.StateField STATE_0__PyTruffleObject_CallMethod1_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * subUpdater(1, 10) gives the method-call helper bits 1 to 10 and fourteen Node slots,
         * while bit 0 stays the host's doGeneric flag.
         */
        private static final PyObjectCallMethodObjArgs INLINED_CALL_METHOD_ = PyObjectCallMethodObjArgsNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectCallMethodObjArgs.class, new InlineSupport.InlinableField[]{STATE_0__PyTruffleObject_CallMethod1_UPDATER.subUpdater(1, 10), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field3_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field4_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field5_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field6_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field7_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field8_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field9_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field10_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field11_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field12_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field13_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field14_", Node.class)}));

        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
        @Child @InlineSupport.UnsafeAccessedField private Node callMethod__field1_;
        @Child @InlineSupport.UnsafeAccessedField private Node callMethod__field2_;
        @Child @InlineSupport.UnsafeAccessedField private Node callMethod__field3_;
        @Child @InlineSupport.UnsafeAccessedField private Node callMethod__field4_;
        @Child @InlineSupport.UnsafeAccessedField private Node callMethod__field5_;
        @Child @InlineSupport.UnsafeAccessedField private Node callMethod__field6_;
        @Child @InlineSupport.UnsafeAccessedField private Node callMethod__field7_;
        @Child @InlineSupport.UnsafeAccessedField private Node callMethod__field8_;
        @Child @InlineSupport.UnsafeAccessedField private Node callMethod__field9_;
        @Child @InlineSupport.UnsafeAccessedField private Node callMethod__field10_;
        @Child @InlineSupport.UnsafeAccessedField private Node callMethod__field11_;
        @Child @InlineSupport.UnsafeAccessedField private Node callMethod__field12_;
        @Child @InlineSupport.UnsafeAccessedField private Node callMethod__field13_;
        @Child @InlineSupport.UnsafeAccessedField private Node callMethod__field14_;
        /**
         * Not inlined, so it is a real child that is null until the first specialization creates
         * it.
         */
        @Child private PythonCextBuiltins.CastArgsNode castArgsNode_;

        private _PyTruffleObject_CallMethod1NodeGen() {
        }

        @Override
        public Object execute(Object objObj, Object methodObj, Object argvObj, Object nargsObj) {
            int state_0 = state_0_;
            // The type checks run on every call because the signature takes Object. A method name
            // of another type, or a non-Integer count, goes to the slow path even after
            // specialization.
            if ((state_0 & 0b1) != 0 /* is-active doGeneric(Object, TruffleString, Object, int, Node, PyObjectCallMethodObjArgs, CastArgsNode) */ && (methodObj instanceof TruffleString)) {
                TruffleString methodObj_ = (TruffleString) methodObj;
                if (nargsObj instanceof Integer) {
                    int nargsObj_ = (int) nargsObj;
                    PythonCextBuiltins.CastArgsNode castArgsNode__ = this.castArgsNode_;
                    if (castArgsNode__ != null) {
                        Node inliningTarget__ = this;
                        return doGeneric(objObj, methodObj_, argvObj, nargsObj_, inliningTarget__, INLINED_CALL_METHOD_, castArgsNode__);
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(objObj, methodObj, argvObj, nargsObj);
        }

        /**
         * Both type guards must hold. The TruffleString and int values are unboxed once and passed
         * on, and the CastArgsNode is published before bit 0.
         */
        private Object executeAndSpecialize(Object objObj, Object methodObj, Object argvObj, Object nargsObj) {
            int state_0 = state_0_;
            Node inliningTarget__ = null;
            if ((methodObj instanceof TruffleString) && (nargsObj instanceof Integer)) {
                TruffleString methodObj_ = (TruffleString) methodObj;
                int nargsObj_ = (int) nargsObj;
                inliningTarget__ = this;
                PythonCextBuiltins.CastArgsNode castArgsNode__ = (PythonCextBuiltins.CastArgsNode) insert(PythonCextBuiltinsFactory.CastArgsNodeGen.create());
                Objects.requireNonNull(castArgsNode__, "Specialization 'doGeneric(Object, TruffleString, Object, int, Node, PyObjectCallMethodObjArgs, CastArgsNode)' cache 'castArgsNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.castArgsNode_ = castArgsNode__;
                state_0 |= 0b1 /* add-active doGeneric(Object, TruffleString, Object, int, Node, PyObjectCallMethodObjArgs, CastArgsNode) */;
                state_0_ = state_0;
                return doGeneric(objObj, methodObj_, argvObj, nargsObj_, inliningTarget__, INLINED_CALL_METHOD_, castArgsNode__);
            } else {
                // Any other combination, for example a Long nargs, cannot be served and raises
                // UnsupportedSpecializationException with all four arguments.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null, null, null}, new Object[] {objObj, methodObj, argvObj, nargsObj});
            }
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            // Only bit 0 belongs to the host; the mask 0b1 ignores bits 1 to 10 used by the
            // inlined helper.
            if ((state_0 & 0b1) == 0 /* is-not-active doGeneric(Object, TruffleString, Object, int, Node, PyObjectCallMethodObjArgs, CastArgsNode) */) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        @NeverDefault
        public static PythonCextObjectBuiltins._PyTruffleObject_CallMethod1 create() {
            return new _PyTruffleObject_CallMethod1NodeGen();
        }

    }

    /**
     * Node for _PyTruffleObject_Call1. doGeneric needs nargs as an Integer and three cached
     * helpers, CastArgsNode, CastKwargsNode and CallNode, all created on the first call.
     */
    @GeneratedBy(PythonCextObjectBuiltins._PyTruffleObject_Call1.class)
    @SuppressWarnings("javadoc")
    static final class _PyTruffleObject_Call1NodeGen extends PythonCextObjectBuiltins._PyTruffleObject_Call1 {

        @CompilerDirectives.CompilationFinal private int state_0_;
        @Child private PythonCextBuiltins.CastArgsNode castArgsNode_;
        @Child private PythonCextBuiltins.CastKwargsNode castKwargsNode_;
        @Child private CallNode callNode_;

        private _PyTruffleObject_Call1NodeGen() {
        }

        @Override
        public Object execute(Object objObj, Object methodObj, Object argsObj, Object nargsObj) {
            int state_0 = state_0_;
            // Here the host owns the whole state, so a plain non-zero test suffices; all three
            // helpers must also be present.
            if (state_0 != 0 /* is-active */ && (nargsObj instanceof Integer)) {
                int nargsObj_ = (int) nargsObj;
                PythonCextBuiltins.CastArgsNode castArgsNode__ = this.castArgsNode_;
                if (castArgsNode__ != null) {
                    PythonCextBuiltins.CastKwargsNode castKwargsNode__ = this.castKwargsNode_;
                    if (castKwargsNode__ != null) {
                        CallNode callNode__ = this.callNode_;
                        if (callNode__ != null) {
                            return doGeneric(objObj, methodObj, argsObj, nargsObj_, castArgsNode__, castKwargsNode__, callNode__);
                        }
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(objObj, methodObj, argsObj, nargsObj);
        }

        /**
         * Creates the three helpers in the order argument cast, keyword cast, call node, each
         * fenced before its field is stored, and sets bit 0 last.
         */
        private Object executeAndSpecialize(Object objObj, Object methodObj, Object argsObj, Object nargsObj) {
            int state_0 = state_0_;
            if ((nargsObj instanceof Integer)) {
                int nargsObj_ = (int) nargsObj;
                PythonCextBuiltins.CastArgsNode castArgsNode__ = (PythonCextBuiltins.CastArgsNode) insert(PythonCextBuiltinsFactory.CastArgsNodeGen.create());
                Objects.requireNonNull(castArgsNode__, "Specialization 'doGeneric(Object, Object, Object, int, CastArgsNode, CastKwargsNode, CallNode)' cache 'castArgsNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.castArgsNode_ = castArgsNode__;
                PythonCextBuiltins.CastKwargsNode castKwargsNode__ = (PythonCextBuiltins.CastKwargsNode) insert(PythonCextBuiltinsFactory.CastKwargsNodeGen.create());
                Objects.requireNonNull(castKwargsNode__, "Specialization 'doGeneric(Object, Object, Object, int, CastArgsNode, CastKwargsNode, CallNode)' cache 'castKwargsNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.castKwargsNode_ = castKwargsNode__;
                CallNode callNode__ = (CallNode) insert(CallNode.create());
                Objects.requireNonNull(callNode__, "Specialization 'doGeneric(Object, Object, Object, int, CastArgsNode, CastKwargsNode, CallNode)' cache 'callNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.callNode_ = callNode__;
                state_0 = state_0_ = state_0 | 0b1 /* add-active doGeneric(Object, Object, Object, int, CastArgsNode, CastKwargsNode, CallNode) */;
                return doGeneric(objObj, methodObj, argsObj, nargsObj_, castArgsNode__, castKwargsNode__, callNode__);
            } else {
                // A non-Integer nargs is rejected, with all four arguments reported. The method
                // argument itself is not type-checked in this node.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null, null, null}, new Object[] {objObj, methodObj, argsObj, nargsObj});
            }
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            }
            return NodeCost.MONOMORPHIC;
        }

        @NeverDefault
        public static PythonCextObjectBuiltins._PyTruffleObject_Call1 create() {
            return new _PyTruffleObject_Call1NodeGen();
        }

    }

    /**
     * Node for _PyObject_MakeTpCall. Its one specialization, doGeneric, takes tstateObj, the
     * callable, argsPtrObj, a long nargs and kwnamesPtrObj. It uses two cached ReadObjectNodes and
     * a CallNode alongside three inlined helpers. Bit 0 is the host flag; bits 1-2 belong to
     * ExpandKeywordStarargsNode, 3-10 to GetItemScalarNode and 11-18 to CastToTruffleStringNode.
     */
    @GeneratedBy(PythonCextObjectBuiltins._PyObject_MakeTpCall.class)
    @SuppressWarnings("javadoc")
    static final class _PyObject_MakeTpCallNodeGen extends PythonCextObjectBuiltins._PyObject_MakeTpCall {

        private static final InlineSupport.StateField STATE_0__PyObject_MakeTpCall_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * The three sub-updaters, (1, 2), (3, 8) and (11, 8), tile bits 1 to 18 without gaps or
         * overlap. Each is followed by the Node slots of its helper.
         */
        private static final ExpandKeywordStarargsNode INLINED_CAST_KWARGS_NODE_ = ExpandKeywordStarargsNodeGen.inline(InlineSupport.InlineTarget.create(ExpandKeywordStarargsNode.class, new InlineSupport.InlinableField[]{STATE_0__PyObject_MakeTpCall_UPDATER.subUpdater(1, 2), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "castKwargsNode__field1_", Node.class)}));
        private static final SequenceStorageNodes.GetItemScalarNode INLINED_GET_ITEM_SCALAR_NODE_ = SequenceStorageNodesFactory.GetItemScalarNodeGen.inline(InlineSupport.InlineTarget.create(SequenceStorageNodes.GetItemScalarNode.class, new InlineSupport.InlinableField[]{STATE_0__PyObject_MakeTpCall_UPDATER.subUpdater(3, 8), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getItemScalarNode__field1_", Node.class)}));
        private static final CastToTruffleStringNode INLINED_CAST_TO_TRUFFLE_STRING_NODE_ = CastToTruffleStringNodeGen.inline(InlineSupport.InlineTarget.create(CastToTruffleStringNode.class, new InlineSupport.InlinableField[]{STATE_0__PyObject_MakeTpCall_UPDATER.subUpdater(11, 8), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "castToTruffleStringNode__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "castToTruffleStringNode__field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "castToTruffleStringNode__field3_", Node.class)}));

        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
        /**
         * readNode_ and readKwNode_ are distinct instances, so each keeps its own specialization
         * state.
         */
        @Child private CStructAccess.ReadObjectNode readNode_;
        @Child private CStructAccess.ReadObjectNode readKwNode_;
        @Child @InlineSupport.UnsafeAccessedField private Node castKwargsNode__field1_;
        @Child @InlineSupport.UnsafeAccessedField private Node getItemScalarNode__field1_;
        @Child private CallNode callNode_;
        @Child @InlineSupport.UnsafeAccessedField private Node castToTruffleStringNode__field1_;
        @Child @InlineSupport.UnsafeAccessedField private Node castToTruffleStringNode__field2_;
        @Child @InlineSupport.UnsafeAccessedField private Node castToTruffleStringNode__field3_;

        private _PyObject_MakeTpCallNodeGen() {
        }

        @Override
        public Object execute(Object tstateObj, Object callableObj, Object argsPtrObj, Object nargsObj, Object kwnamesPtrObj) {
            int state_0 = state_0_;
            // nargs must be a Long here, unlike the Integer counts of the other call nodes. An
            // Integer count does not match and ends in the exception below.
            if ((state_0 & 0b1) != 0 /* is-active doGeneric(Object, Object, Object, long, Object, ReadObjectNode, Node, ReadObjectNode, ExpandKeywordStarargsNode, GetItemScalarNode, CallNode, CastToTruffleStringNode) */ && (nargsObj instanceof Long)) {
                long nargsObj_ = (long) nargsObj;
                CStructAccess.ReadObjectNode readNode__ = this.readNode_;
                if (readNode__ != null) {
                    CStructAccess.ReadObjectNode readKwNode__ = this.readKwNode_;
                    if (readKwNode__ != null) {
                        CallNode callNode__ = this.callNode_;
                        if (callNode__ != null) {
                            Node inliningTarget__ = this;
                            return doGeneric(tstateObj, callableObj, argsPtrObj, nargsObj_, kwnamesPtrObj, readNode__, inliningTarget__, readKwNode__, INLINED_CAST_KWARGS_NODE_, INLINED_GET_ITEM_SCALAR_NODE_, callNode__, INLINED_CAST_TO_TRUFFLE_STRING_NODE_);
                        }
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(tstateObj, callableObj, argsPtrObj, nargsObj, kwnamesPtrObj);
        }

        /**
         * Unboxes the long count once, builds the two readers and the call node with a fence
         * before each store, and sets bit 0 only after all three are stored.
         */
        private Object executeAndSpecialize(Object tstateObj, Object callableObj, Object argsPtrObj, Object nargsObj, Object kwnamesPtrObj) {
            int state_0 = state_0_;
            Node inliningTarget__ = null;
            if ((nargsObj instanceof Long)) {
                long nargsObj_ = (long) nargsObj;
                CStructAccess.ReadObjectNode readNode__ = (CStructAccess.ReadObjectNode) insert(CStructAccessFactory.ReadObjectNodeGen.create());
                Objects.requireNonNull(readNode__, "Specialization 'doGeneric(Object, Object, Object, long, Object, ReadObjectNode, Node, ReadObjectNode, ExpandKeywordStarargsNode, GetItemScalarNode, CallNode, CastToTruffleStringNode)' cache 'readNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.readNode_ = readNode__;
                // The host becomes the inlining target because all three inlined helpers keep
                // their state in this object's fields.
                inliningTarget__ = this;
                CStructAccess.ReadObjectNode readKwNode__ = (CStructAccess.ReadObjectNode) insert(CStructAccessFactory.ReadObjectNodeGen.create());
                Objects.requireNonNull(readKwNode__, "Specialization 'doGeneric(Object, Object, Object, long, Object, ReadObjectNode, Node, ReadObjectNode, ExpandKeywordStarargsNode, GetItemScalarNode, CallNode, CastToTruffleStringNode)' cache 'readKwNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.readKwNode_ = readKwNode__;
                CallNode callNode__ = (CallNode) insert(CallNode.create());
                Objects.requireNonNull(callNode__, "Specialization 'doGeneric(Object, Object, Object, long, Object, ReadObjectNode, Node, ReadObjectNode, ExpandKeywordStarargsNode, GetItemScalarNode, CallNode, CastToTruffleStringNode)' cache 'callNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.callNode_ = callNode__;
                state_0 = state_0_ = state_0 | 0b1 /* add-active doGeneric(Object, Object, Object, long, Object, ReadObjectNode, Node, ReadObjectNode, ExpandKeywordStarargsNode, GetItemScalarNode, CallNode, CastToTruffleStringNode) */;
                return doGeneric(tstateObj, callableObj, argsPtrObj, nargsObj_, kwnamesPtrObj, readNode__, inliningTarget__, readKwNode__, INLINED_CAST_KWARGS_NODE_, INLINED_GET_ITEM_SCALAR_NODE_, callNode__, INLINED_CAST_TO_TRUFFLE_STRING_NODE_);
            } else {
                // Raised for a non-Long nargs; no state is written.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null, null, null, null}, new Object[] {tstateObj, callableObj, argsPtrObj, nargsObj, kwnamesPtrObj});
            }
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            // Masks to bit 0, so the inlined helpers' bits 1 to 18 do not affect the answer.
            if ((state_0 & 0b1) == 0 /* is-not-active doGeneric(Object, Object, Object, long, Object, ReadObjectNode, Node, ReadObjectNode, ExpandKeywordStarargsNode, GetItemScalarNode, CallNode, CastToTruffleStringNode) */) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        @NeverDefault
        public static PythonCextObjectBuiltins._PyObject_MakeTpCall create() {
            return new _PyObject_MakeTpCallNodeGen();
        }

    }

    /**
     * Node for PyObject_Repr, laid out like PyObject_Str. doGeneric (0b1) handles everything
     * except the no-value marker, through an inlined PyObjectReprAsObjectNode. asciiNone (0b10)
     * handles the marker as a PNone.
     */
    @GeneratedBy(PythonCextObjectBuiltins.PyObject_Repr.class)
    @SuppressWarnings("javadoc")
    static final class PyObject_ReprNodeGen extends PythonCextObjectBuiltins.PyObject_Repr {

        private static final InlineSupport.StateField STATE_0_PyObject_Repr_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * subUpdater(2, 23) hands bits 2 to 24 to the repr helper, so only bits 0 and 1 of
         * state_0_ are the host's flags.
         */
        private static final PyObjectReprAsObjectNode INLINED_GENERIC_REPR_NODE_ = PyObjectReprAsObjectNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectReprAsObjectNode.class, new InlineSupport.InlinableField[]{STATE_0_PyObject_Repr_UPDATER.subUpdater(2, 23), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "generic_reprNode__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "generic_reprNode__field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "generic_reprNode__field3_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "generic_reprNode__field4_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "generic_reprNode__field5_", Node.class)}));

        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
        @Child @InlineSupport.UnsafeAccessedField private Node generic_reprNode__field1_;
        @Child @InlineSupport.UnsafeAccessedField private Node generic_reprNode__field2_;
        @Child @InlineSupport.UnsafeAccessedField private Node generic_reprNode__field3_;
        @Child @InlineSupport.UnsafeAccessedField private Node generic_reprNode__field4_;
        @Child @InlineSupport.UnsafeAccessedField private Node generic_reprNode__field5_;

        private PyObject_ReprNodeGen() {
        }

        @Override
        public Object execute(Object objectObj) {
            int state_0 = state_0_;
            if ((state_0 & 0b11) != 0 /* is-active doGeneric(Object, Node, PyObjectReprAsObjectNode), asciiNone(PNone) */) {
                if ((state_0 & 0b1) != 0 /* is-active doGeneric(Object, Node, PyObjectReprAsObjectNode) */ && !(PGuards.isNoValue(objectObj))) {
                    Node inliningTarget__ = this;
                    return doGeneric(objectObj, inliningTarget__, INLINED_GENERIC_REPR_NODE_);
                }
                if ((state_0 & 0b10) != 0 /* is-active asciiNone(PNone) */ && (objectObj instanceof PNone)) {
                    PNone objectObj_ = (PNone) objectObj;
                    if ((PGuards.isNoValue(objectObj_))) {
                        return asciiNone(objectObj_);
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(objectObj);
        }

        /**
         * No helper is cached on either path, so the flag is written directly. A value that is
         * neither a non-marker nor a marker PNone raises UnsupportedSpecializationException.
         */
        private Object executeAndSpecialize(Object objectObj) {
            int state_0 = state_0_;
            Node inliningTarget__ = null;
            if (!(PGuards.isNoValue(objectObj))) {
                inliningTarget__ = this;
                state_0 |= 0b1 /* add-active doGeneric(Object, Node, PyObjectReprAsObjectNode) */;
                state_0_ = state_0;
                return doGeneric(objectObj, inliningTarget__, INLINED_GENERIC_REPR_NODE_);
            }
            if (objectObj instanceof PNone) {
                PNone objectObj_ = (PNone) objectObj;
                if ((PGuards.isNoValue(objectObj_))) {
                    state_0 |= 0b10 /* add-active asciiNone(PNone) */;
                    state_0_ = state_0;
                    return asciiNone(objectObj_);
                }
            }
            throw new UnsupportedSpecializationException(this, new Node[] {null}, new Object[] {objectObj});
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            // As in PyObject_Str, the count is taken over state_0_ & 0b11. For example, state
            // 0b110 masks to 0b10, which is one case and reports MONOMORPHIC.
            if ((state_0 & 0b11) == 0 /* is-not-active doGeneric(Object, Node, PyObjectReprAsObjectNode), asciiNone(PNone) */) {
                return NodeCost.UNINITIALIZED;
            } else if (((state_0 & 0b11) & ((state_0 & 0b11) - 1)) == 0 /* is-single-active */) {
                return NodeCost.MONOMORPHIC;
            }
            return NodeCost.POLYMORPHIC;
        }

        @NeverDefault
        public static PythonCextObjectBuiltins.PyObject_Repr create() {
            return new PyObject_ReprNodeGen();
        }

    }

    /**
     * Node for PyTruffle_NoValue. It takes no arguments, keeps no state and returns whatever the
     * parent's static doNoValue produces.
     */
    @GeneratedBy(PythonCextObjectBuiltins.PyTruffle_NoValue.class)
    @SuppressWarnings("javadoc")
    static final class PyTruffle_NoValueNodeGen extends PythonCextObjectBuiltins.PyTruffle_NoValue {

        private PyTruffle_NoValueNodeGen() {
        }

        @Override
        public Object execute() {
            return PythonCextObjectBuiltins.PyTruffle_NoValue.doNoValue();
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.MONOMORPHIC;
        }

        @NeverDefault
        public static PythonCextObjectBuiltins.PyTruffle_NoValue create() {
            return new PyTruffle_NoValueNodeGen();
        }

    }

    /**
     * Node for PyTruffle_NotImplemented. It is stateless and forwards to the parent's static run
     * on every call.
     */
    @GeneratedBy(PythonCextObjectBuiltins.PyTruffle_NotImplemented.class)
    @SuppressWarnings("javadoc")
    static final class PyTruffle_NotImplementedNodeGen extends PythonCextObjectBuiltins.PyTruffle_NotImplemented {

        private PyTruffle_NotImplementedNodeGen() {
        }

        @Override
        public Object execute() {
            return PythonCextObjectBuiltins.PyTruffle_NotImplemented.run();
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.MONOMORPHIC;
        }

        @NeverDefault
        public static PythonCextObjectBuiltins.PyTruffle_NotImplemented create() {
            return new PyTruffle_NotImplementedNodeGen();
        }

    }

    /**
     * Node for PyTruffle_None. It is stateless and returns the result of the parent's static
     * doNativeNone on every call.
     */
    @GeneratedBy(PythonCextObjectBuiltins.PyTruffle_None.class)
    @SuppressWarnings("javadoc")
    static final class PyTruffle_NoneNodeGen extends PythonCextObjectBuiltins.PyTruffle_None {

        private PyTruffle_NoneNodeGen() {
        }

        @Override
        public Object execute() {
            return PythonCextObjectBuiltins.PyTruffle_None.doNativeNone();
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.MONOMORPHIC;
        }

        @NeverDefault
        public static PythonCextObjectBuiltins.PyTruffle_None create() {
            return new PyTruffle_NoneNodeGen();
        }

    }

}
