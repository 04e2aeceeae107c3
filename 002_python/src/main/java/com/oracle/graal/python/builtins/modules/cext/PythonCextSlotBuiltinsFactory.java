/*
 * Supplies the concrete node classes for the slot accessors declared in PythonCextSlotBuiltins.
 * Each nested class extends one accessor, routes execute to that accessor's get or set method (or
 * the other named method it declares), and is built only through its static create method. Most
 * classes keep an int bit set, state_0_, that records which argument types have been seen. In
 * those classes, execute takes a fast path while the matching bit is set; otherwise it drops to
 * the interpreter and calls executeAndSpecialize, which sets the bit, builds any cached helper
 * nodes and then runs the method. Helper nodes are either adopted child fields or inlined nodes
 * that keep their own state in bit ranges of the same state words, and getCost turns the bit set
 * into UNINITIALIZED, MONOMORPHIC or POLYMORPHIC.
 */
package com.oracle.graal.python.builtins.modules.cext;

import com.oracle.graal.python.builtins.objects.PythonAbstractObject.PInteropGetAttributeNode;
import com.oracle.graal.python.builtins.objects.PythonAbstractObjectFactory;
import com.oracle.graal.python.builtins.objects.bytes.PByteArray;
import com.oracle.graal.python.builtins.objects.cext.capi.CExtNodes.AsCharPointerNode;
import com.oracle.graal.python.builtins.objects.cext.capi.CExtNodes.ObSizeNode;
import com.oracle.graal.python.builtins.objects.cext.capi.CExtNodesFactory;
import com.oracle.graal.python.builtins.objects.cext.capi.PythonNativeWrapper;
import com.oracle.graal.python.builtins.objects.cext.capi.UnicodeObjectNodes.UnicodeAsWideCharNode;
import com.oracle.graal.python.builtins.objects.cext.capi.UnicodeObjectNodesFactory;
import com.oracle.graal.python.builtins.objects.common.HashingStorageNodes.HashingStorageGetIterator;
import com.oracle.graal.python.builtins.objects.common.HashingStorageNodes.HashingStorageIteratorKey;
import com.oracle.graal.python.builtins.objects.common.HashingStorageNodes.HashingStorageIteratorNext;
import com.oracle.graal.python.builtins.objects.common.HashingStorageNodes.HashingStorageIteratorValue;
import com.oracle.graal.python.builtins.objects.common.HashingStorageNodes.HashingStorageLen;
import com.oracle.graal.python.builtins.objects.common.HashingStorageNodesFactory;
import com.oracle.graal.python.builtins.objects.frame.PFrame;
import com.oracle.graal.python.builtins.objects.function.PBuiltinFunction;
import com.oracle.graal.python.builtins.objects.getsetdescriptor.GetSetDescriptor;
import com.oracle.graal.python.builtins.objects.method.PBuiltinMethod;
import com.oracle.graal.python.builtins.objects.method.PDecoratedMethod;
import com.oracle.graal.python.builtins.objects.method.PMethod;
import com.oracle.graal.python.builtins.objects.module.PythonModule;
import com.oracle.graal.python.builtins.objects.object.PythonObject;
import com.oracle.graal.python.builtins.objects.set.PBaseSet;
import com.oracle.graal.python.builtins.objects.slice.PSlice;
import com.oracle.graal.python.builtins.objects.str.PString;
import com.oracle.graal.python.builtins.objects.str.StringNodes.StringLenNode;
import com.oracle.graal.python.builtins.objects.str.StringNodes.StringMaterializeNode;
import com.oracle.graal.python.builtins.objects.str.StringNodesFactory;
import com.oracle.graal.python.builtins.objects.type.PythonManagedClass;
import com.oracle.graal.python.builtins.objects.type.TypeNodes.SetDictOffsetNode;
import com.oracle.graal.python.builtins.objects.type.TypeNodesFactory;
import com.oracle.graal.python.lib.PyObjectLookupAttr;
import com.oracle.graal.python.lib.PyObjectLookupAttrNodeGen;
import com.oracle.graal.python.nodes.PGuards;
import com.oracle.graal.python.nodes.attributes.ReadAttributeFromObjectNode;
import com.oracle.graal.python.nodes.attributes.WriteAttributeToObjectNode;
import com.oracle.graal.python.nodes.object.BuiltinClassProfiles.IsBuiltinObjectProfile;
import com.oracle.graal.python.nodes.object.BuiltinClassProfilesFactory;
import com.oracle.graal.python.nodes.object.GetClassNode;
import com.oracle.graal.python.nodes.object.GetClassNodeGen;
import com.oracle.graal.python.nodes.object.GetDictIfExistsNode;
import com.oracle.graal.python.nodes.object.GetDictIfExistsNodeGen;
import com.oracle.graal.python.nodes.object.SetDictNode;
import com.oracle.graal.python.nodes.object.SetDictNodeGen;
import com.oracle.graal.python.nodes.util.CastToTruffleStringNode;
import com.oracle.graal.python.nodes.util.CastToTruffleStringNodeGen;
import com.oracle.graal.python.runtime.sequence.PSequence;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.Node.Child;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.object.DynamicObjectLibrary;
import com.oracle.truffle.api.profiles.ConditionProfile;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

/**
 * Holds the nested node classes and the one shared library factory declared at the end; it has no
 * instance state of its own. Instances of the nested classes are made only through their create
 * methods, because every constructor is private.
 */
@GeneratedBy(PythonCextSlotBuiltins.class)
public final class PythonCextSlotBuiltinsFactory {

    /**
     * Node for the PSequence ob_item accessor. It accepts only PSequence arguments and has a
     * single specialization, so one state bit covers everything.
     */
    @GeneratedBy(com.oracle.graal.python.builtins.modules.cext.PythonCextSlotBuiltins.Py_get_PSequence_ob_item.class)
    static final class Py_get_PSequence_ob_itemNodeGen extends com.oracle.graal.python.builtins.modules.cext.PythonCextSlotBuiltins.Py_get_PSequence_ob_item {

        /**
         * Bit 0b1 is set once a PSequence has been handled. The field is compilation-final, so
         * compiled code treats it as a constant; that is why every write to it comes after an
         * invalidation.
         */
        @CompilationFinal private int state_0_;

        private Py_get_PSequence_ob_itemNodeGen() {
            super();
        }

        /**
         * Fast path: while the bit is set and the argument is a PSequence, get is called directly.
         * Anything else, including the very first call when the state is still 0, deoptimizes and
         * goes through executeAndSpecialize.
         */
        @Override
        public Object execute(Object arg0) {
            int state_0 = state_0_;
            if (state_0 != 0 /* is-active get(PSequence) */
                    && arg0 instanceof PSequence) {
                PSequence arg0_ = (PSequence) arg0;
                return get(arg0_);
            }
            // Throws away compiled code before the state word is changed, so compiled code never
            // keeps running on a stale constant copy of the state.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0);
        }

        /**
         * Slow path: it records the PSequence case in the state and delegates to get. For any
         * other argument, such as a string or null, no case matches and an
         * UnsupportedSpecializationException is thrown, with one null node slot for the single
         * argument.
         */
        private Object executeAndSpecialize(Object arg0) {
            int state_0 = state_0_;
            if (arg0 instanceof PSequence) {
                PSequence arg0_ = (PSequence) arg0;
                state_0 = state_0 | 0b1 /* add-active get(PSequence) */;
                state_0_ = state_0;
                return PythonCextSlotBuiltins.Py_get_PSequence_ob_item.get(arg0_);
            }
            throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0);
        }

        /**
         * Reports UNINITIALIZED before the first successful call and MONOMORPHIC afterwards,
         * because only one bit can ever be set.
         */
        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0b0) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        /**
         * The only way to get an instance, since the constructor is private. Each call returns a
         * fresh node whose state is cleared, so specialization starts from nothing.
         */
        @NeverDefault
        public static PythonCextSlotBuiltins.Py_get_PSequence_ob_item create() {
            return new Py_get_PSequence_ob_itemNodeGen();
        }

    }

    /**
     * Node for the ASCII length accessor. Its specialization takes any Object, so the only
     * preparation needed is a cached StringLenNode child, and executeAndSpecialize has no failure
     * branch.
     */
    @GeneratedBy(com.oracle.graal.python.builtins.modules.cext.PythonCextSlotBuiltins.Py_get_PyASCIIObject_length.class)
    static final class Py_get_PyASCIIObject_lengthNodeGen extends com.oracle.graal.python.builtins.modules.cext.PythonCextSlotBuiltins.Py_get_PyASCIIObject_length {

        @CompilationFinal private int state_0_;
        /**
         * Adopted child that computes the length. It stays null until the first call and is stored
         * before the state bit is set.
         */
        @Child private StringLenNode stringLenNode_;

        private Py_get_PyASCIIObject_lengthNodeGen() {
            super();
        }

        /**
         * Uses the cached StringLenNode only when the state bit is set and the child field reads
         * as non-null. If the bit is visible but the field is still null, the call falls through
         * to specialization instead of passing null on.
         */
        @Override
        public Object execute(Object arg0) {
            int state_0 = state_0_;
            if (state_0 != 0 /* is-active get(Object, StringLenNode) */) {
                StringLenNode strLenNode__ = this.stringLenNode_;
                if (strLenNode__ != null) {
                    return get(arg0, strLenNode__);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0);
        }

        /**
         * Creates the StringLenNode and adopts it via insert, checks that it is non-null,
         * publishes it, and only then sets the state bit. The method returns long, which execute
         * boxes into a Long.
         */
        private long executeAndSpecialize(Object arg0) {
            int state_0 = state_0_;
            StringLenNode strLenNode__ = this.insert(StringNodesFactory.StringLenNodeGen.create());
            // If the factory returned null, this throws a NullPointerException with the message,
            // rather than leaving the cache empty with the state bit set.
            Objects.requireNonNull(strLenNode__, "Specialization 'get(Object, StringLenNode)' cache 'stringLenNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            // Orders the stores that initialize the child before the store of the field itself. A
            // reader that sees the field as non-null therefore also sees a fully built node.
            VarHandle.storeStoreFence();
            this.stringLenNode_ = strLenNode__;
            state_0 = state_0 | 0b1 /* add-active get(Object, StringLenNode) */;
            this.state_0_ = state_0;
            return get(arg0, strLenNode__);
        }

        /**
         * The state is either 0 or 0b1, so the result is UNINITIALIZED until the first call and
         * MONOMORPHIC from then on.
         */
        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0b0) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        /**
         * Returns a new, unspecialized length node; its child is created lazily on first
         * execution, not here.
         */
        @NeverDefault
        public static PythonCextSlotBuiltins.Py_get_PyASCIIObject_length create() {
            return new Py_get_PyASCIIObject_lengthNodeGen();
        }

    }

    /**
     * Node for the ascii-state accessor on PString. It pairs a cached ConditionProfile with an
     * inlined StringMaterializeNode whose state lives in this node's own fields.
     */
    @GeneratedBy(com.oracle.graal.python.builtins.modules.cext.PythonCextSlotBuiltins.Py_get_PyASCIIObject_state_ascii.class)
    static final class Py_get_PyASCIIObject_state_asciiNodeGen extends com.oracle.graal.python.builtins.modules.cext.PythonCextSlotBuiltins.Py_get_PyASCIIObject_state_ascii {

        /**
         * Field handle for state_0_, through which inlined nodes read and update their own slice
         * of the word.
         */
        private static final InlineSupport.StateField STATE_0_Py_get_PyASCIIObject_state_ascii_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * Inlined materialize node. subUpdater(1, 3) gives it bits 1 to 3 of state_0_, leaving bit
         * 0 as this node's specialization flag, and the two materializeNode fields hold its
         * children. The instance is static and shared; per-node data is reached through the node
         * passed to get as the owner.
         */
        private static final StringMaterializeNode INLINED_MATERIALIZE_NODE_ = StringNodesFactory.StringMaterializeNodeGen.inline(InlineSupport.InlineTarget.create(StringMaterializeNode.class,
                        STATE_0_Py_get_PyASCIIObject_state_ascii_UPDATER.subUpdater(1, 3),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "materializeNode__field1_", Node.class),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "materializeNode__field2_", Node.class)));

        /**
         * Bit 0 flags the PString specialization and bits 1 to 3 belong to the inlined
         * materializer. That is why the checks here mask with 0b1 instead of testing the whole
         * word against zero.
         */
        @CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
        /**
         * Profile handed to get. It is created on the first PString call and never replaced.
         */
        @CompilationFinal private ConditionProfile storageProfile_;
        /**
         * Child slots owned by the inlined materializer. They are written through field handles,
         * not by code in this class.
         */
        @Child @InlineSupport.UnsafeAccessedField private Node materializeNode__field1_;
        @Child @InlineSupport.UnsafeAccessedField private Node materializeNode__field2_;

        private Py_get_PyASCIIObject_state_asciiNodeGen() {
            super();
        }

        /**
         * The fast path needs bit 0, a PString argument and a published profile. It passes this as
         * the owner node so the inlined materializer finds its state bits and children here.
         */
        @Override
        public Object execute(Object arg0) {
            int state_0 = state_0_;
            if ((state_0 & 0b1) /* is-active get(PString, Node, ConditionProfile, StringMaterializeNode) */ != 0
                    && arg0 instanceof PString) {
                PString arg0_ = (PString) arg0;
                ConditionProfile storageProfile__ = this.storageProfile_;
                if (storageProfile__ != null) {
                    return get(arg0_, this, storageProfile__, INLINED_MATERIALIZE_NODE_);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0);
        }

        /**
         * Creates the profile, publishes it behind a fence, then sets bit 0 while keeping the
         * inlined node's bits. For example, a word of 0b0110 written by the materializer becomes
         * 0b0111. Non-PString arguments throw UnsupportedSpecializationException.
         */
        private int executeAndSpecialize(Object arg0) {
            int state_0 = state_0_;
            if (arg0 instanceof PString) {
                PString arg0_ = (PString) arg0;
                ConditionProfile storageProfile__ = ConditionProfile.create();
                Objects.requireNonNull(storageProfile__, "Specialization 'get(PString, Node, ConditionProfile, StringMaterializeNode)' cache 'storageProfile' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.storageProfile_ = storageProfile__;
                state_0 = state_0 | 0b1 /* add-active get(PString, Node, ConditionProfile, StringMaterializeNode) */;
                this.state_0_ = state_0;
                return get(arg0_, this, storageProfile__, INLINED_MATERIALIZE_NODE_);
            }
            throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0);
        }

        /**
         * Tests only bit 0, because the materializer's bits can be non-zero while this node's own
         * case is still inactive.
         */
        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if ((state_0 & 0b1) == 0 /* is-not get(PString, Node, ConditionProfile, StringMaterializeNode) */) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        /**
         * Returns a fresh node; the shared inlined materializer needs no setup here.
         */
        @NeverDefault
        public static PythonCextSlotBuiltins.Py_get_PyASCIIObject_state_ascii create() {
            return new Py_get_PyASCIIObject_state_asciiNodeGen();
        }

    }

    /**
     * Node for the compact-state accessor. get accepts any argument, so there is no state word, no
     * specialization and no slow path.
     */
    @GeneratedBy(com.oracle.graal.python.builtins.modules.cext.PythonCextSlotBuiltins.Py_get_PyASCIIObject_state_compact.class)
    static final class Py_get_PyASCIIObject_state_compactNodeGen extends com.oracle.graal.python.builtins.modules.cext.PythonCextSlotBuiltins.Py_get_PyASCIIObject_state_compact {

        private Py_get_PyASCIIObject_state_compactNodeGen() {
            super();
        }

        /**
         * Always delegates straight to get, whatever the argument is.
         */
        @Override
        public Object execute(Object arg0) {
            return get(arg0);
        }

        /**
         * Always MONOMORPHIC, since there is exactly one path and nothing to specialize.
         */
        @Override
        public NodeCost getCost() {
            return NodeCost.MONOMORPHIC;
        }

        @NeverDefault
        public static PythonCextSlotBuiltins.Py_get_PyASCIIObject_state_compact create() {
            return new Py_get_PyASCIIObject_state_compactNodeGen();
        }

    }

    /**
     * Node for the kind accessor on PString, with a cached ConditionProfile. Unlike the ascii
     * variant it has no inlined node, so state_0_ holds only the one flag and can be compared with
     * zero as a whole.
     */
    @GeneratedBy(com.oracle.graal.python.builtins.modules.cext.PythonCextSlotBuiltins.Py_get_PyASCIIObject_state_kind.class)
    static final class Py_get_PyASCIIObject_state_kindNodeGen extends com.oracle.graal.python.builtins.modules.cext.PythonCextSlotBuiltins.Py_get_PyASCIIObject_state_kind {

        /**
         * Zero until the first PString call, then 0b1; no other bits are ever used.
         */
        @CompilationFinal private int state_0_;
        @CompilationFinal private ConditionProfile storageProfile_;

        private Py_get_PyASCIIObject_state_kindNodeGen() {
            super();
        }

        /**
         * Calls get only when the flag is set, the argument is a PString and the profile has been
         * published; otherwise it deoptimizes.
         */
        @Override
        public Object execute(Object arg0) {
            int state_0 = state_0_;
            if (state_0 != 0 /* is-active get(PString, ConditionProfile) */
                    && arg0 instanceof PString) {
                PString arg0_ = (PString) arg0;
                ConditionProfile storageProfile__ = this.storageProfile_;
                if (storageProfile__ != null) {
                    return get(arg0_, storageProfile__);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0);
        }

        /**
         * Builds a new ConditionProfile and publishes it before setting the flag, then returns the
         * int result of get. Any argument that is not a PString throws.
         */
        private int executeAndSpecialize(Object arg0) {
            int state_0 = state_0_;
            if (arg0 instanceof PString) {
                PString arg0_ = (PString) arg0;
                ConditionProfile storageProfile__ = ConditionProfile.create();
                Objects.requireNonNull(storageProfile__, "Specialization 'get(PString, ConditionProfile)' cache 'storageProfile' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.storageProfile_ = storageProfile__;
                state_0 = state_0 | 0b1 /* add-active get(PString, ConditionProfile) */;
                this.state_0_ = state_0;
                return get(arg0_, storageProfile__);
            }
            throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0);
        }

        /**
         * UNINITIALIZED while the word is zero, otherwise MONOMORPHIC.
         */
        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0b0) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        @NeverDefault
        public static PythonCextSlotBuiltins.Py_get_PyASCIIObject_state_kind create() {
            return new Py_get_PyASCIIObject_state_kindNodeGen();
        }

    }

    /**
     * Node for the ready-state accessor. It has no type restriction, so it keeps no state and
     * always calls get.
     */
    @GeneratedBy(com.oracle.graal.python.builtins.modules.cext.PythonCextSlotBuiltins.Py_get_PyASCIIObject_state_ready.class)
    static final class Py_get_PyASCIIObject_state_readyNodeGen extends com.oracle.graal.python.builtins.modules.cext.PythonCextSlotBuiltins.Py_get_PyASCIIObject_state_ready {

        private Py_get_PyASCIIObject_state_readyNodeGen() {
            super();
        }

        @Override
        public Object execute(Object arg0) {
            // Straight delegation; no deoptimization can happen in this node.
            return get(arg0);
        }

        @Override
        public NodeCost getCost() {
            // Fixed at MONOMORPHIC because there is only a single path.
            return NodeCost.MONOMORPHIC;
        }

        @NeverDefault
        public static PythonCextSlotBuiltins.Py_get_PyASCIIObject_state_ready create() {
            return new Py_get_PyASCIIObject_state_readyNodeGen();
        }

    }

    /**
     * Node for the wstr accessor. It takes any Object and keeps an adopted UnicodeAsWideCharNode
     * child, which is created on the first call.
     */
    @GeneratedBy(com.oracle.graal.python.builtins.modules.cext.PythonCextSlotBuiltins.Py_get_PyASCIIObject_wstr.class)
    static final class Py_get_PyASCIIObject_wstrNodeGen extends com.oracle.graal.python.builtins.modules.cext.PythonCextSlotBuiltins.Py_get_PyASCIIObject_wstr {

        @CompilationFinal private int state_0_;
        /**
         * Conversion child. It is null before the first call and non-null after the slow path has
         * run once.
         */
        @Child private UnicodeAsWideCharNode asWideCharNode_;

        private Py_get_PyASCIIObject_wstrNodeGen() {
            super();
        }

        /**
         * Reuses the cached conversion node whenever the flag is set and the field is visible;
         * there is no type test, because every argument is accepted.
         */
        @Override
        public Object execute(Object arg0) {
            int state_0 = state_0_;
            if (state_0 != 0 /* is-active get(Object, UnicodeAsWideCharNode) */) {
                UnicodeAsWideCharNode asWideCharNode__ = this.asWideCharNode_;
                if (asWideCharNode__ != null) {
                    return get(arg0, asWideCharNode__);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0);
        }

        /**
         * Inserts a new UnicodeAsWideCharNode, rejects a null result, fences, stores the child and
         * sets the flag. Every argument reaches get, so there is no exception path here.
         */
        private Object executeAndSpecialize(Object arg0) {
            int state_0 = state_0_;
            UnicodeAsWideCharNode asWideCharNode__ = this.insert(UnicodeObjectNodesFactory.UnicodeAsWideCharNodeGen.create());
            Objects.requireNonNull(asWideCharNode__, "Specialization 'get(Object, UnicodeAsWideCharNode)' cache 'asWideCharNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.asWideCharNode_ = asWideCharNode__;
            state_0 = state_0 | 0b1 /* add-active get(Object, UnicodeAsWideCharNode) */;
            this.state_0_ = state_0;
            return get(arg0, asWideCharNode__);
        }

        /**
         * Reports whether the single specialization has been activated yet.
         */
        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0b0) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        @NeverDefault
        public static PythonCextSlotBuiltins.Py_get_PyASCIIObject_wstr create() {
            return new Py_get_PyASCIIObject_wstrNodeGen();
        }

    }

    /**
     * Node for the mm_class accessor, which accepts only PBuiltinMethod arguments.
     */
    @GeneratedBy(com.oracle.graal.python.builtins.modules.cext.PythonCextSlotBuiltins.Py_get_PyCMethodObject_mm_class.class)
    static final class Py_get_PyCMethodObject_mm_classNodeGen extends com.oracle.graal.python.builtins.modules.cext.PythonCextSlotBuiltins.Py_get_PyCMethodObject_mm_class {

        @CompilationFinal private int state_0_;

        private Py_get_PyCMethodObject_mm_classNodeGen() {
            super();
        }

        /**
         * Direct call to get for a PBuiltinMethod once the flag is set; any other type goes
         * through the slow path, where it fails.
         */
        @Override
        public Object execute(Object arg0) {
            int state_0 = state_0_;
            if (state_0 != 0 /* is-active get(PBuiltinMethod) */
                    && arg0 instanceof PBuiltinMethod) {
                PBuiltinMethod arg0_ = (PBuiltinMethod) arg0;
                return get(arg0_);
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0);
        }

        /**
         * Sets the flag and delegates for PBuiltinMethod. Anything else, for example a PMethod,
         * throws UnsupportedSpecializationException.
         */
        private Object executeAndSpecialize(Object arg0) {
            int state_0 = state_0_;
            if (arg0 instanceof PBuiltinMethod) {
                PBuiltinMethod arg0_ = (PBuiltinMethod) arg0;
                state_0 = state_0 | 0b1 /* add-active get(PBuiltinMethod) */;
                state_0_ = state_0;
                return PythonCextSlotBuiltins.Py_get_PyCMethodObject_mm_class.get(arg0_);
            }
            throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0);
        }

        /**
         * Single specialization, so the state is either UNINITIALIZED or MONOMORPHIC.
         */
        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0b0) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        @NeverDefault
        public static PythonCextSlotBuiltins.Py_get_PyCMethodObject_mm_class create() {
            return new Py_get_PyCMethodObject_mm_classNodeGen();
        }

    }

    /**
     * Node for the m_ml accessor on PythonObject. It reads through a DynamicObjectLibrary child
     * obtained from the shared factory field at the end of the enclosing class.
     */
    @GeneratedBy(com.oracle.graal.python.builtins.modules.cext.PythonCextSlotBuiltins.Py_get_PyCFunctionObject_m_ml.class)
    static final class Py_get_PyCFunctionObject_m_mlNodeGen extends com.oracle.graal.python.builtins.modules.cext.PythonCextSlotBuiltins.Py_get_PyCFunctionObject_m_ml {

        @CompilationFinal private int state_0_;
        /**
         * Dispatched library child with a cache limit of 3. It is created once, on the first
         * PythonObject call.
         */
        @Child private DynamicObjectLibrary dylib_;

        private Py_get_PyCFunctionObject_m_mlNodeGen() {
            super();
        }

        /**
         * The fast path needs the flag, a PythonObject and a non-null library; the library then
         * does its own dispatch on the receiver.
         */
        @Override
        public Object execute(Object arg0) {
            int state_0 = state_0_;
            if (state_0 != 0 /* is-active get(PythonObject, DynamicObjectLibrary) */
                    && arg0 instanceof PythonObject) {
                PythonObject arg0_ = (PythonObject) arg0;
                DynamicObjectLibrary dylib__ = this.dylib_;
                if (dylib__ != null) {
                    return get(arg0_, dylib__);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0);
        }

        /**
         * Creates the library with createDispatched(3) and adopts it via insert, then publishes it
         * before setting the flag. Arguments that are not PythonObject instances are rejected with
         * UnsupportedSpecializationException.
         */
        private Object executeAndSpecialize(Object arg0) {
            int state_0 = state_0_;
            if (arg0 instanceof PythonObject) {
                PythonObject arg0_ = (PythonObject) arg0;
                DynamicObjectLibrary dylib__ = this.insert(PythonCextSlotBuiltinsFactory.DYNAMIC_OBJECT_LIBRARY_.createDispatched(3));
                Objects.requireNonNull(dylib__, "Specialization 'get(PythonObject, DynamicObjectLibrary)' cache 'dylib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.dylib_ = dylib__;
                state_0 = state_0 | 0b1 /* add-active get(PythonObject, DynamicObjectLibrary) */;
                this.state_0_ = state_0;
                return get(arg0_, dylib__);
            }
            throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0);
        }

        /**
         * UNINITIALIZED until a PythonObject has been seen, MONOMORPHIC afterwards.
         */
        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0b0) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        @NeverDefault
        public static PythonCextSlotBuiltins.Py_get_PyCFunctionObject_m_ml create() {
            return new Py_get_PyCFunctionObject_m_mlNodeGen();
        }

    }

    /**
     * Node for m_module. There is no type check; the attribute lookup is done by an inlined
     * PyObjectLookupAttr that keeps its state in state_0_ and in ten child slots of this node.
     */
    @GeneratedBy(com.oracle.graal.python.builtins.modules.cext.PythonCextSlotBuiltins.Py_get_PyCFunctionObject_m_module.class)
    static final class Py_get_PyCFunctionObject_m_moduleNodeGen extends com.oracle.graal.python.builtins.modules.cext.PythonCextSlotBuiltins.Py_get_PyCFunctionObject_m_module {

        private static final InlineSupport.StateField STATE_0_Py_get_PyCFunctionObject_m_module_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * subUpdater(0, 5) hands bits 0 to 4 to the lookup. Starting at bit 0 works because this
         * node keeps no specialization flag of its own.
         */
        private static final PyObjectLookupAttr INLINED_LOOKUP_ = PyObjectLookupAttrNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectLookupAttr.class,
                        STATE_0_Py_get_PyCFunctionObject_m_module_UPDATER.subUpdater(0, 5),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookup__field1_", Node.class),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookup__field2_", Node.class),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookup__field3_", Node.class),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookup__field4_", Node.class),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookup__field5_", Node.class),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookup__field6_", Node.class),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookup__field7_", Node.class),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookup__field8_", Node.class),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookup__field9_", Node.class),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookup__field10_", Node.class)));

        /**
         * Owned entirely by the inlined lookup; code in this class never reads or writes it
         * directly.
         */
        @CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
        /**
         * The ten lookup fields are child slots for the inlined lookup's own subnodes, filled in
         * by that node as it specializes.
         */
        @Child @InlineSupport.UnsafeAccessedField private Node lookup__field1_;
        @Child @InlineSupport.UnsafeAccessedField private Node lookup__field2_;
        @Child @InlineSupport.UnsafeAccessedField private Node lookup__field3_;
        @Child @InlineSupport.UnsafeAccessedField private Node lookup__field4_;
        @Child @InlineSupport.UnsafeAccessedField private Node lookup__field5_;
        @Child @InlineSupport.UnsafeAccessedField private Node lookup__field6_;
        @Child @InlineSupport.UnsafeAccessedField private Node lookup__field7_;
        @Child @InlineSupport.UnsafeAccessedField private Node lookup__field8_;
        @Child @InlineSupport.UnsafeAccessedField private Node lookup__field9_;
        @Child @InlineSupport.UnsafeAccessedField private Node lookup__field10_;

        private Py_get_PyCFunctionObject_m_moduleNodeGen() {
            super();
        }

        /**
         * Always calls get with this as the owner node, so the lookup resolves its state and
         * children in this instance. There is no slow path here; any specialization happens inside
         * the lookup.
         */
        @Override
        public Object execute(Object arg0) {
            return get(arg0, this, INLINED_LOOKUP_);
        }

        /**
         * Always MONOMORPHIC, regardless of how far the inlined lookup has specialized.
         */
        @Override
        public NodeCost getCost() {
            return NodeCost.MONOMORPHIC;
        }

        @NeverDefault
        public static PythonCextSlotBuiltins.Py_get_PyCFunctionObject_m_module create() {
            return new Py_get_PyCFunctionObject_m_moduleNodeGen();
        }

    }

    /**
     * Node for m_self with two specializations, PBuiltinMethod (bit 0b1) and PMethod (bit 0b10).
     * Both can be active at the same time.
     */
    @GeneratedBy(com.oracle.graal.python.builtins.modules.cext.PythonCextSlotBuiltins.Py_get_PyCFunctionObject_m_self.class)
    static final class Py_get_PyCFunctionObject_m_selfNodeGen extends com.oracle.graal.python.builtins.modules.cext.PythonCextSlotBuiltins.Py_get_PyCFunctionObject_m_self {

        /**
         * Two independent flag bits; either, both or neither may be set.
         */
        @CompilationFinal private int state_0_;

        private Py_get_PyCFunctionObject_m_selfNodeGen() {
            super();
        }

        @Override
        public Object execute(Object arg0) {
            int state_0 = state_0_;
            // Tests each active case in order. A PMethod that arrives while only 0b1 is set fails
            // both checks and goes to the slow path, which then adds 0b10.
            if (state_0 != 0 /* is-active get(PBuiltinMethod) || get(PMethod) */) {
                if ((state_0 & 0b1) != 0 /* is-active get(PBuiltinMethod) */
                        && arg0 instanceof PBuiltinMethod) {
                    PBuiltinMethod arg0_ = (PBuiltinMethod) arg0;
                    return get(arg0_);
                }
                if ((state_0 & 0b10) != 0 /* is-active get(PMethod) */
                        && arg0 instanceof PMethod) {
                    PMethod arg0_1_ = (PMethod) arg0;
                    return get(arg0_1_);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0);
        }

        /**
         * Checks PBuiltinMethod first and then PMethod, and ORs in only the bit of the case that
         * matched. Any other argument throws.
         */
        private Object executeAndSpecialize(Object arg0) {
            int state_0 = state_0_;
            if (arg0 instanceof PBuiltinMethod) {
                PBuiltinMethod arg0_ = (PBuiltinMethod) arg0;
                state_0 = state_0 | 0b1 /* add-active get(PBuiltinMethod) */;
                state_0_ = state_0;
                return PythonCextSlotBuiltins.Py_get_PyCFunctionObject_m_self.get(arg0_);
            }
            if (arg0 instanceof PMethod) {
                PMethod arg0_1_ = (PMethod) arg0;
                state_0 = state_0 | 0b10 /* add-active get(PMethod) */;
                state_0_ = state_0;
                return PythonCextSlotBuiltins.Py_get_PyCFunctionObject_m_self.get(arg0_1_);
            }
            throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0);
        }

        /**
         * state & (state - 1) clears the lowest set bit, so the result is zero only when exactly
         * one bit is set. For example, 0b10 & 0b01 = 0 gives MONOMORPHIC, while 0b11 & 0b10 = 0b10
         * gives POLYMORPHIC.
         */
        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0b0) {
                return NodeCost.UNINITIALIZED;
            } else {
                if ((state_0 & state_0 - 1) == 0 /* is-single-active get(PBuiltinMethod) || get(PMethod) */) {
                    return NodeCost.MONOMORPHIC;
                } else {
                    return NodeCost.POLYMORPHIC;
                }
            }
        }

        @NeverDefault
        public static PythonCextSlotBuiltins.Py_get_PyCFunctionObject_m_self create() {
            return new Py_get_PyCFunctionObject_m_selfNodeGen();
        }

    }

    /**
     * Node for m_weakreflist. Any argument goes straight to get, so there is no state or slow
     * path.
     */
    @GeneratedBy(com.oracle.graal.python.builtins.modules.cext.PythonCextSlotBuiltins.Py_get_PyCFunctionObject_m_weakreflist.class)
    static final class Py_get_PyCFunctionObject_m_weakreflistNodeGen extends com.oracle.graal.python.builtins.modules.cext.PythonCextSlotBuiltins.Py_get_PyCFunctionObject_m_weakreflist {

        private Py_get_PyCFunctionObject_m_weakreflistNodeGen() {
            super();
        }

        @Override
        public Object execute(Object arg0) {
            // Delegates directly; no type test and no deoptimization.
            return get(arg0);
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.MONOMORPHIC;
        }

        @NeverDefault
        public static PythonCextSlotBuiltins.Py_get_PyCFunctionObject_m_weakreflist create() {
            return new Py_get_PyCFunctionObject_m_weakreflistNodeGen();
        }

    }

    /**
     * Node for the vectorcall accessor. It accepts any argument and keeps no state.
     */
    @GeneratedBy(com.oracle.graal.python.builtins.modules.cext.PythonCextSlotBuiltins.Py_get_PyCFunctionObject_vectorcall.class)
    static final class Py_get_PyCFunctionObject_vectorcallNodeGen extends com.oracle.graal.python.builtins.modules.cext.PythonCextSlotBuiltins.Py_get_PyCFunctionObject_vectorcall {

        private Py_get_PyCFunctionObject_vectorcallNodeGen() {
            super();
        }

        @Override
        public Object execute(Object arg0) {
            // Unconditional call to get.
            return get(arg0);
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.MONOMORPHIC;
        }

        @NeverDefault
        public static PythonCextSlotBuiltins.Py_get_PyCFunctionObject_vectorcall create() {
            return new Py_get_PyCFunctionObject_vectorcallNodeGen();
        }

    }

    /**
     * Node for the ob_start accessor. It accepts only PByteArray and routes to doObStart rather
     * than get.
     */
    @GeneratedBy(com.oracle.graal.python.builtins.modules.cext.PythonCextSlotBuiltins.Py_get_PyByteArrayObject_ob_start.class)
    static final class Py_get_PyByteArrayObject_ob_startNodeGen extends com.oracle.graal.python.builtins.modules.cext.PythonCextSlotBuiltins.Py_get_PyByteArrayObject_ob_start {

        @CompilationFinal private int state_0_;

        private Py_get_PyByteArrayObject_ob_startNodeGen() {
            super();
        }

        /**
         * Calls doObStart directly once the PByteArray case is active.
         */
        @Override
        public Object execute(Object arg0) {
            int state_0 = state_0_;
            if (state_0 != 0 /* is-active doObStart(PByteArray) */
                    && arg0 instanceof PByteArray) {
                PByteArray arg0_ = (PByteArray) arg0;
                return doObStart(arg0_);
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0);
        }

        /**
         * Marks the PByteArray case active and calls doObStart. Every other argument throws
         * UnsupportedSpecializationException.
         */
        private Object executeAndSpecialize(Object arg0) {
            int state_0 = state_0_;
            if (arg0 instanceof PByteArray) {
                PByteArray arg0_ = (PByteArray) arg0;
                state_0 = state_0 | 0b1 /* add-active doObStart(PByteArray) */;
                state_0_ = state_0;
                return doObStart(arg0_);
            }
            throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0);
        }

        /**
         * One specialization, so the state is either UNINITIALIZED or MONOMORPHIC.
         */
        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0b0) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        @NeverDefault
        public static PythonCextSlotBuiltins.Py_get_PyByteArrayObject_ob_start create() {
            return new Py_get_PyByteArrayObject_ob_startNodeGen();
        }

    }

    /**
     * Node for reading ob_exports from a PByteArray.
     */
    @GeneratedBy(com.oracle.graal.python.builtins.modules.cext.PythonCextSlotBuiltins.Py_get_PyByteArrayObject_ob_exports.class)
    static final class Py_get_PyByteArrayObject_ob_exportsNodeGen extends com.oracle.graal.python.builtins.modules.cext.PythonCextSlotBuiltins.Py_get_PyByteArrayObject_ob_exports {

        @CompilationFinal private int state_0_;

        private Py_get_PyByteArrayObject_ob_exportsNodeGen() {
            super();
        }

        /**
         * Fast path for a PByteArray once the flag is set.
         */
        @Override
        public Object execute(Object arg0) {
            int state_0 = state_0_;
            if (state_0 != 0 /* is-active get(PByteArray) */
                    && arg0 instanceof PByteArray) {
                PByteArray arg0_ = (PByteArray) arg0;
                return get(arg0_);
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0);
        }

        /**
         * Returns long, which execute boxes. Non-PByteArray arguments throw.
         */
        private long executeAndSpecialize(Object arg0) {
            int state_0 = state_0_;
            if (arg0 instanceof PByteArray) {
                PByteArray arg0_ = (PByteArray) arg0;
                state_0 = state_0 | 0b1 /* add-active get(PByteArray) */;
                state_0_ = state_0;
                return PythonCextSlotBuiltins.Py_get_PyByteArrayObject_ob_exports.get(arg0_);
            }
            throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0b0) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        @NeverDefault
        public static PythonCextSlotBuiltins.Py_get_PyByteArrayObject_ob_exports create() {
            return new Py_get_PyByteArrayObject_ob_exportsNodeGen();
        }

    }

    /**
     * Node for writing ob_exports. It needs a PByteArray and a boxed Integer, and the check is
     * exact: a Long value such as 1L does not match and ends in
     * UnsupportedSpecializationException.
     */
    @GeneratedBy(com.oracle.graal.python.builtins.modules.cext.PythonCextSlotBuiltins.Py_set_PyByteArrayObject_ob_exports.class)
    static final class Py_set_PyByteArrayObject_ob_exportsNodeGen extends com.oracle.graal.python.builtins.modules.cext.PythonCextSlotBuiltins.Py_set_PyByteArrayObject_ob_exports {

        /**
         * A single flag that covers the combined (PByteArray, int) case.
         */
        @CompilationFinal private int state_0_;

        private Py_set_PyByteArrayObject_ob_exportsNodeGen() {
            super();
        }

        /**
         * Both arguments are checked on every call. A PByteArray paired with a non-Integer fails
         * the inner check, deoptimizes, and then throws in the slow path.
         */
        @Override
        public Object execute(Object arg0, Object arg1) {
            int state_0 = state_0_;
            if (state_0 != 0 /* is-active set(PByteArray, int) */
                    && arg0 instanceof PByteArray) {
                PByteArray arg0_ = (PByteArray) arg0;
                if (arg1 instanceof Integer) {
                    int arg1_ = (int) arg1;
                    return set(arg0_, arg1_);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0, arg1);
        }

        /**
         * Sets the flag only when both type checks pass. The exception carries two null node
         * slots, one for each argument.
         */
        private Object executeAndSpecialize(Object arg0, Object arg1) {
            int state_0 = state_0_;
            if (arg0 instanceof PByteArray) {
                PByteArray arg0_ = (PByteArray) arg0;
                if (arg1 instanceof Integer) {
                    int arg1_ = (int) arg1;
                    state_0 = state_0 | 0b1 /* add-active set(PByteArray, int) */;
                    state_0_ = state_0;
                    return PythonCextSlotBuiltins.Py_set_PyByteArrayObject_ob_exports.set(arg0_, arg1_);
                }
            }
            throw new UnsupportedSpecializationException(this, new Node[] {null, null}, arg0, arg1);
        }

        /**
         * UNINITIALIZED until a valid pair has been seen, then MONOMORPHIC.
         */
        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0b0) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        @NeverDefault
        public static PythonCextSlotBuiltins.Py_set_PyByteArrayObject_ob_exports create() {
            return new Py_set_PyByteArrayObject_ob_exportsNodeGen();
        }

    }

    /**
     * Node for wstr_length. It takes any Object and caches a UnicodeAsWideCharNode, like the wstr
     * accessor, but returns a long.
     */
    @GeneratedBy(com.oracle.graal.python.builtins.modules.cext.PythonCextSlotBuiltins.Py_get_PyCompactUnicodeObject_wstr_length.class)
    static final class Py_get_PyCompactUnicodeObject_wstr_lengthNodeGen extends com.oracle.graal.python.builtins.modules.cext.PythonCextSlotBuiltins.Py_get_PyCompactUnicodeObject_wstr_length {

        @CompilationFinal private int state_0_;
        /**
         * Conversion child shared by all calls of this node instance, created lazily.
         */
        @Child private UnicodeAsWideCharNode asWideCharNode_;

        private Py_get_PyCompactUnicodeObject_wstr_lengthNodeGen() {
            super();
        }

        /**
         * Uses the cached converter when the flag is set and the field has been published.
         */
        @Override
        public Object execute(Object arg0) {
            int state_0 = state_0_;
            if (state_0 != 0 /* is-active get(Object, UnicodeAsWideCharNode) */) {
                UnicodeAsWideCharNode asWideCharNode__ = this.asWideCharNode_;
                if (asWideCharNode__ != null) {
                    return get(arg0, asWideCharNode__);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0);
        }

        /**
         * Creates and adopts the converter, publishes it behind a fence, sets the flag and returns
         * the long result. There is no rejection branch, since every argument is accepted.
         */
        private long executeAndSpecialize(Object arg0) {
            int state_0 = state_0_;
            UnicodeAsWideCharNode asWideCharNode__ = this.insert(UnicodeObjectNodesFactory.UnicodeAsWideCharNodeGen.create());
            Objects.requireNonNull(asWideCharNode__, "Specialization 'get(Object, UnicodeAsWideCharNode)' cache 'asWideCharNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.asWideCharNode_ = asWideCharNode__;
            state_0 = state_0 | 0b1 /* add-active get(Object, UnicodeAsWideCharNode) */;
            this.state_0_ = state_0;
            return get(arg0, asWideCharNode__);
        }

        /**
         * Reports whether the converter has been set up.
         */
        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0b0) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        @NeverDefault
        public static PythonCextSlotBuiltins.Py_get_PyCompactUnicodeObject_wstr_length create() {
            return new Py_get_PyCompactUnicodeObject_wstr_lengthNodeGen();
        }

    }

    /**
     * Node for d_name on two descriptor kinds: PBuiltinFunction (bit 0b1) and GetSetDescriptor
     * (bit 0b10).
     */
    @GeneratedBy(com.oracle.graal.python.builtins.modules.cext.PythonCextSlotBuiltins.Py_get_PyDescrObject_d_name.class)
    static final class Py_get_PyDescrObject_d_nameNodeGen extends com.oracle.graal.python.builtins.modules.cext.PythonCextSlotBuiltins.Py_get_PyDescrObject_d_name {

        @CompilationFinal private int state_0_;

        private Py_get_PyDescrObject_d_nameNodeGen() {
            super();
        }

        /**
         * Dispatches to the get overload that matches the active bit and the argument type; a type
         * whose bit is not yet set deoptimizes.
         */
        @Override
        public Object execute(Object arg0) {
            int state_0 = state_0_;
            if (state_0 != 0 /* is-active get(PBuiltinFunction) || get(GetSetDescriptor) */) {
                if ((state_0 & 0b1) != 0 /* is-active get(PBuiltinFunction) */
                        && arg0 instanceof PBuiltinFunction) {
                    PBuiltinFunction arg0_ = (PBuiltinFunction) arg0;
                    return get(arg0_);
                }
                if ((state_0 & 0b10) != 0 /* is-active get(GetSetDescriptor) */
                        && arg0 instanceof GetSetDescriptor) {
                    GetSetDescriptor arg0_1_ = (GetSetDescriptor) arg0;
                    return get(arg0_1_);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0);
        }

        /**
         * Tries PBuiltinFunction before GetSetDescriptor and ORs in the matching bit. Other
         * descriptor types throw.
         */
        private Object executeAndSpecialize(Object arg0) {
            int state_0 = state_0_;
            if (arg0 instanceof PBuiltinFunction) {
                PBuiltinFunction arg0_ = (PBuiltinFunction) arg0;
                state_0 = state_0 | 0b1 /* add-active get(PBuiltinFunction) */;
                state_0_ = state_0;
                return PythonCextSlotBuiltins.Py_get_PyDescrObject_d_name.get(arg0_);
            }
            if (arg0 instanceof GetSetDescriptor) {
                GetSetDescriptor arg0_1_ = (GetSetDescriptor) arg0;
                state_0 = state_0 | 0b10 /* add-active get(GetSetDescriptor) */;
                state_0_ = state_0;
                return PythonCextSlotBuiltins.Py_get_PyDescrObject_d_name.get(arg0_1_);
            }
            throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0);
        }

        /**
         * Becomes POLYMORPHIC once both descriptor kinds have been seen, i.e. state 0b11.
         */
        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0b0) {
                return NodeCost.UNINITIALIZED;
            } else {
                if ((state_0 & state_0 - 1) == 0 /* is-single-active get(PBuiltinFunction) || get(GetSetDescriptor) */) {
                    return NodeCost.MONOMORPHIC;
                } else {
                    return NodeCost.POLYMORPHIC;
                }
            }
        }

        @NeverDefault
        public static PythonCextSlotBuiltins.Py_get_PyDescrObject_d_name create() {
            return new Py_get_PyDescrObject_d_nameNodeGen();
        }

    }

    /**
     * Node for d_type, with the same two cases as d_name: PBuiltinFunction (0b1) and
     * GetSetDescriptor (0b10).
     */
    @GeneratedBy(com.oracle.graal.python.builtins.modules.cext.PythonCextSlotBuiltins.Py_get_PyDescrObject_d_type.class)
    static final class Py_get_PyDescrObject_d_typeNodeGen extends com.oracle.graal.python.builtins.modules.cext.PythonCextSlotBuiltins.Py_get_PyDescrObject_d_type {

        @CompilationFinal private int state_0_;

        private Py_get_PyDescrObject_d_typeNodeGen() {
            super();
        }

        /**
         * Each case is tried only if its bit is already active, so the first call of each kind
         * always takes the slow path.
         */
        @Override
        public Object execute(Object arg0) {
            int state_0 = state_0_;
            if (state_0 != 0 /* is-active get(PBuiltinFunction) || get(GetSetDescriptor) */) {
                if ((state_0 & 0b1) != 0 /* is-active get(PBuiltinFunction) */
                        && arg0 instanceof PBuiltinFunction) {
                    PBuiltinFunction arg0_ = (PBuiltinFunction) arg0;
                    return get(arg0_);
                }
                if ((state_0 & 0b10) != 0 /* is-active get(GetSetDescriptor) */
                        && arg0 instanceof GetSetDescriptor) {
                    GetSetDescriptor arg0_1_ = (GetSetDescriptor) arg0;
                    return get(arg0_1_);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0);
        }

        /**
         * Adds the bit for whichever type matched and calls the matching get overload; an
         * unmatched type throws.
         */
        private Object executeAndSpecialize(Object arg0) {
            int state_0 = state_0_;
            if (arg0 instanceof PBuiltinFunction) {
                PBuiltinFunction arg0_ = (PBuiltinFunction) arg0;
                state_0 = state_0 | 0b1 /* add-active get(PBuiltinFunction) */;
                state_0_ = state_0;
                return get(arg0_);
            }
            if (arg0 instanceof GetSetDescriptor) {
                GetSetDescriptor arg0_1_ = (GetSetDescriptor) arg0;
                state_0 = state_0 | 0b10 /* add-active get(GetSetDescriptor) */;
                state_0_ = state_0;
                return PythonCextSlotBuiltins.Py_get_PyDescrObject_d_type.get(arg0_1_);
            }
            throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0);
        }

        /**
         * A single active bit gives MONOMORPHIC and both bits give POLYMORPHIC.
         */
        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0b0) {
                return NodeCost.UNINITIALIZED;
            } else {
                if ((state_0 & state_0 - 1) == 0 /* is-single-active get(PBuiltinFunction) || get(GetSetDescriptor) */) {
                    return NodeCost.MONOMORPHIC;
                } else {
                    return NodeCost.POLYMORPHIC;
                }
            }
        }

        @NeverDefault
        public static PythonCextSlotBuiltins.Py_get_PyDescrObject_d_type create() {
            return new Py_get_PyDescrObject_d_typeNodeGen();
        }

    }

    /**
     * Node for reading f_lineno from a PFrame.
     */
    @GeneratedBy(com.oracle.graal.python.builtins.modules.cext.PythonCextSlotBuiltins.Py_get_PyFrameObject_f_lineno.class)
    static final class Py_get_PyFrameObject_f_linenoNodeGen extends com.oracle.graal.python.builtins.modules.cext.PythonCextSlotBuiltins.Py_get_PyFrameObject_f_lineno {

        @CompilationFinal private int state_0_;

        private Py_get_PyFrameObject_f_linenoNodeGen() {
            super();
        }

        /**
         * Calls get for a PFrame once the flag is set.
         */
        @Override
        public Object execute(Object arg0) {
            int state_0 = state_0_;
            if (state_0 != 0 /* is-active get(PFrame) */
                    && arg0 instanceof PFrame) {
                PFrame arg0_ = (PFrame) arg0;
                return get(arg0_);
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0);
        }

        /**
         * Returns the int from get. Non-PFrame arguments throw.
         */
        private int executeAndSpecialize(Object arg0) {
            int state_0 = state_0_;
            if (arg0 instanceof PFrame) {
                PFrame arg0_ = (PFrame) arg0;
                state_0 = state_0 | 0b1 /* add-active get(PFrame) */;
                state_0_ = state_0;
                return PythonCextSlotBuiltins.Py_get_PyFrameObject_f_lineno.get(arg0_);
            }
            throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0);
        }

        /**
         * One flag, so the state is either UNINITIALIZED or MONOMORPHIC.
         */
        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0b0) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        @NeverDefault
        public static PythonCextSlotBuiltins.Py_get_PyFrameObject_f_lineno create() {
            return new Py_get_PyFrameObject_f_linenoNodeGen();
        }

    }

    /**
     * Node for the PyGetSetDef closure accessor. It has no type restriction and no state.
     */
    @GeneratedBy(com.oracle.graal.python.builtins.modules.cext.PythonCextSlotBuiltins.Py_get_PyGetSetDef_closure.class)
    static final class Py_get_PyGetSetDef_closureNodeGen extends com.oracle.graal.python.builtins.modules.cext.PythonCextSlotBuiltins.Py_get_PyGetSetDef_closure {

        private Py_get_PyGetSetDef_closureNodeGen() {
            super();
        }

        @Override
        public Object execute(Object arg0) {
            // Always calls get.
            return get(arg0);
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.MONOMORPHIC;
        }

        @NeverDefault
        public static PythonCextSlotBuiltins.Py_get_PyGetSetDef_closure create() {
            return new Py_get_PyGetSetDef_closureNodeGen();
        }

    }

    /**
     * Node for the PyGetSetDef doc accessor on PythonObject. It uses an inlined
     * PInteropGetAttributeNode in bits 1 and 2 of state_0_ and a cached AsCharPointerNode child.
     */
    @GeneratedBy(com.oracle.graal.python.builtins.modules.cext.PythonCextSlotBuiltins.Py_get_PyGetSetDef_doc.class)
    static final class Py_get_PyGetSetDef_docNodeGen extends com.oracle.graal.python.builtins.modules.cext.PythonCextSlotBuiltins.Py_get_PyGetSetDef_doc {

        private static final InlineSupport.StateField STATE_0_Py_get_PyGetSetDef_doc_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * subUpdater(1, 2) reserves bits 1 and 2 for the attribute node, leaving bit 0 as the
         * specialization flag; the two getAttrNode fields hold its children.
         */
        private static final PInteropGetAttributeNode INLINED_GET_ATTR_NODE_ = PythonAbstractObjectFactory.PInteropGetAttributeNodeGen.inline(InlineSupport.InlineTarget.create(PInteropGetAttributeNode.class,
                        STATE_0_Py_get_PyGetSetDef_doc_UPDATER.subUpdater(1, 2),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getAttrNode__field1_", Node.class),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getAttrNode__field2_", Node.class)));

        /**
         * Bit 0 is this node's flag; bits 1 and 2 are written by the inlined attribute node.
         */
        @CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
        @Child @InlineSupport.UnsafeAccessedField private Node getAttrNode__field1_;
        @Child @InlineSupport.UnsafeAccessedField private Node getAttrNode__field2_;
        /**
         * Child that turns the fetched value into a char pointer. It is created on the first
         * PythonObject call.
         */
        @Child private AsCharPointerNode asCharPointerNode_;

        private Py_get_PyGetSetDef_docNodeGen() {
            super();
        }

        /**
         * The fast path needs bit 0, a PythonObject and the pointer node. It passes this so the
         * inlined getter finds its fields.
         */
        @Override
        public Object execute(Object arg0) {
            int state_0 = state_0_;
            if ((state_0 & 0b1) /* is-active get(PythonObject, Node, PInteropGetAttributeNode, AsCharPointerNode) */ != 0
                    && arg0 instanceof PythonObject) {
                PythonObject arg0_ = (PythonObject) arg0;
                AsCharPointerNode asCharPointerNode__ = this.asCharPointerNode_;
                if (asCharPointerNode__ != null) {
                    return get(arg0_, this, INLINED_GET_ATTR_NODE_, asCharPointerNode__);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0);
        }

        /**
         * Creates and adopts the AsCharPointerNode, publishes it, then sets bit 0 while keeping
         * the getter's bits. Non-PythonObject arguments throw.
         */
        private Object executeAndSpecialize(Object arg0) {
            int state_0 = state_0_;
            if (arg0 instanceof PythonObject) {
                PythonObject arg0_ = (PythonObject) arg0;
                AsCharPointerNode asCharPointerNode__ = this.insert(CExtNodesFactory.AsCharPointerNodeGen.create());
                Objects.requireNonNull(asCharPointerNode__, "Specialization 'get(PythonObject, Node, PInteropGetAttributeNode, AsCharPointerNode)' cache 'asCharPointerNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.asCharPointerNode_ = asCharPointerNode__;
                state_0 = state_0 | 0b1 /* add-active get(PythonObject, Node, PInteropGetAttributeNode, AsCharPointerNode) */;
                this.state_0_ = state_0;
                return get(arg0_, this, INLINED_GET_ATTR_NODE_, asCharPointerNode__);
            }
            throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0);
        }

        /**
         * Masks with 0b1, since the getter's bits may be set independently.
         */
        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if ((state_0 & 0b1) == 0 /* is-not get(PythonObject, Node, PInteropGetAttributeNode, AsCharPointerNode) */) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        @NeverDefault
        public static PythonCextSlotBuiltins.Py_get_PyGetSetDef_doc create() {
            return new Py_get_PyGetSetDef_docNodeGen();
        }

    }

    /**
     * Node for the PyGetSetDef get accessor. Any argument is accepted and it keeps no state.
     */
    @GeneratedBy(com.oracle.graal.python.builtins.modules.cext.PythonCextSlotBuiltins.Py_get_PyGetSetDef_get.class)
    static final class Py_get_PyGetSetDef_getNodeGen extends com.oracle.graal.python.builtins.modules.cext.PythonCextSlotBuiltins.Py_get_PyGetSetDef_get {

        private Py_get_PyGetSetDef_getNodeGen() {
            super();
        }

        @Override
        public Object execute(Object arg0) {
            // Direct delegation to get.
            return get(arg0);
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.MONOMORPHIC;
        }

        @NeverDefault
        public static PythonCextSlotBuiltins.Py_get_PyGetSetDef_get create() {
            return new Py_get_PyGetSetDef_getNodeGen();
        }

    }

    /**
     * Node for the PyGetSetDef name accessor. It is laid out like the doc accessor: an inlined
     * attribute node in bits 1 and 2 plus a cached AsCharPointerNode child.
     */
    @GeneratedBy(com.oracle.graal.python.builtins.modules.cext.PythonCextSlotBuiltins.Py_get_PyGetSetDef_name.class)
    static final class Py_get_PyGetSetDef_nameNodeGen extends com.oracle.graal.python.builtins.modules.cext.PythonCextSlotBuiltins.Py_get_PyGetSetDef_name {

        private static final InlineSupport.StateField STATE_0_Py_get_PyGetSetDef_name_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * Reserves bits 1 and 2 of this node's state_0_ for the getter; the bit layout matches the
         * doc accessor but belongs to a separate field.
         */
        private static final PInteropGetAttributeNode INLINED_GET_ATTR_NODE_ = PythonAbstractObjectFactory.PInteropGetAttributeNodeGen.inline(InlineSupport.InlineTarget.create(PInteropGetAttributeNode.class,
                        STATE_0_Py_get_PyGetSetDef_name_UPDATER.subUpdater(1, 2),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getAttrNode__field1_", Node.class),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getAttrNode__field2_", Node.class)));

        @CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
        @Child @InlineSupport.UnsafeAccessedField private Node getAttrNode__field1_;
        @Child @InlineSupport.UnsafeAccessedField private Node getAttrNode__field2_;
        /**
         * Pointer conversion child, published before bit 0 is set.
         */
        @Child private AsCharPointerNode asCharPointerNode_;

        private Py_get_PyGetSetDef_nameNodeGen() {
            super();
        }

        /**
         * Calls get only when bit 0 is set, the argument is a PythonObject and the child is
         * visible.
         */
        @Override
        public Object execute(Object arg0) {
            int state_0 = state_0_;
            if ((state_0 & 0b1) /* is-active get(PythonObject, Node, PInteropGetAttributeNode, AsCharPointerNode) */ != 0
                    && arg0 instanceof PythonObject) {
                PythonObject arg0_ = (PythonObject) arg0;
                AsCharPointerNode asCharPointerNode__ = this.asCharPointerNode_;
                if (asCharPointerNode__ != null) {
                    return get(arg0_, this, INLINED_GET_ATTR_NODE_, asCharPointerNode__);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0);
        }

        /**
         * Adopts a new AsCharPointerNode behind a fence and then activates bit 0. Any
         * non-PythonObject argument throws.
         */
        private Object executeAndSpecialize(Object arg0) {
            int state_0 = state_0_;
            if (arg0 instanceof PythonObject) {
                PythonObject arg0_ = (PythonObject) arg0;
                AsCharPointerNode asCharPointerNode__ = this.insert(CExtNodesFactory.AsCharPointerNodeGen.create());
                Objects.requireNonNull(asCharPointerNode__, "Specialization 'get(PythonObject, Node, PInteropGetAttributeNode, AsCharPointerNode)' cache 'asCharPointerNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.asCharPointerNode_ = asCharPointerNode__;
                state_0 = state_0 | 0b1 /* add-active get(PythonObject, Node, PInteropGetAttributeNode, AsCharPointerNode) */;
                this.state_0_ = state_0;
                return get(arg0_, this, INLINED_GET_ATTR_NODE_, asCharPointerNode__);
            }
            throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0);
        }

        /**
         * Only bit 0 decides the cost; the getter's bits are ignored.
         */
        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if ((state_0 & 0b1) == 0 /* is-not get(PythonObject, Node, PInteropGetAttributeNode, AsCharPointerNode) */) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        @NeverDefault
        public static PythonCextSlotBuiltins.Py_get_PyGetSetDef_name create() {
            return new Py_get_PyGetSetDef_nameNodeGen();
        }

    }

    /**
     * Node for the PyGetSetDef set accessor. It has no state and accepts any argument.
     */
    @GeneratedBy(com.oracle.graal.python.builtins.modules.cext.PythonCextSlotBuiltins.Py_get_PyGetSetDef_set.class)
    static final class Py_get_PyGetSetDef_setNodeGen extends com.oracle.graal.python.builtins.modules.cext.PythonCextSlotBuiltins.Py_get_PyGetSetDef_set {

        private Py_get_PyGetSetDef_setNodeGen() {
            super();
        }

        @Override
        public Object execute(Object arg0) {
            // Always calls get.
            return get(arg0);
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.MONOMORPHIC;
        }

        @NeverDefault
        public static PythonCextSlotBuiltins.Py_get_PyGetSetDef_set create() {
            return new Py_get_PyGetSetDef_setNodeGen();
        }

    }

    /**
     * Node for ml_doc. It reads an attribute through a cached ReadAttributeFromObjectNode child
     * and converts the result with an inlined CastToTruffleStringNode that uses bits 1 to 8 of
     * state_0_.
     */
    @GeneratedBy(com.oracle.graal.python.builtins.modules.cext.PythonCextSlotBuiltins.Py_get_PyMethodDef_ml_doc.class)
    static final class Py_get_PyMethodDef_ml_docNodeGen extends com.oracle.graal.python.builtins.modules.cext.PythonCextSlotBuiltins.Py_get_PyMethodDef_ml_doc {

        private static final InlineSupport.StateField STATE_0_Py_get_PyMethodDef_ml_doc_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * subUpdater(1, 8) starts at bit 1 and spans eight bits, 1 through 8, plus three child
         * slots for the cast node.
         */
        private static final CastToTruffleStringNode INLINED_CAST_TO_STRING_NODE_ = CastToTruffleStringNodeGen.inline(InlineSupport.InlineTarget.create(CastToTruffleStringNode.class,
                        STATE_0_Py_get_PyMethodDef_ml_doc_UPDATER.subUpdater(1, 8),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "castToStringNode__field1_", Node.class),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "castToStringNode__field2_", Node.class),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "castToStringNode__field3_", Node.class)));

        @CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
        /**
         * Adopted read node, built with ReadAttributeFromObjectNode.create() on the first
         * PythonObject call.
         */
        @Child private ReadAttributeFromObjectNode getAttrNode_;
        @Child @InlineSupport.UnsafeAccessedField private Node castToStringNode__field1_;
        @Child @InlineSupport.UnsafeAccessedField private Node castToStringNode__field2_;
        @Child @InlineSupport.UnsafeAccessedField private Node castToStringNode__field3_;

        private Py_get_PyMethodDef_ml_docNodeGen() {
            super();
        }

        /**
         * The fast path needs bit 0, a PythonObject and the read node. The inlined cast receives
         * this as its owner.
         */
        @Override
        public Object execute(Object arg0) {
            int state_0 = state_0_;
            if ((state_0 & 0b1) /* is-active get(PythonObject, Node, ReadAttributeFromObjectNode, CastToTruffleStringNode) */ != 0
                    && arg0 instanceof PythonObject) {
                PythonObject arg0_ = (PythonObject) arg0;
                ReadAttributeFromObjectNode getAttrNode__ = this.getAttrNode_;
                if (getAttrNode__ != null) {
                    return get(arg0_, this, getAttrNode__, INLINED_CAST_TO_STRING_NODE_);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0);
        }

        /**
         * Inserts the read node, checks that it is non-null, fences and stores it, then sets bit
         * 0. Non-PythonObject arguments throw.
         */
        private Object executeAndSpecialize(Object arg0) {
            int state_0 = state_0_;
            if (arg0 instanceof PythonObject) {
                PythonObject arg0_ = (PythonObject) arg0;
                ReadAttributeFromObjectNode getAttrNode__ = this.insert((ReadAttributeFromObjectNode.create()));
                Objects.requireNonNull(getAttrNode__, "Specialization 'get(PythonObject, Node, ReadAttributeFromObjectNode, CastToTruffleStringNode)' cache 'getAttrNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.getAttrNode_ = getAttrNode__;
                state_0 = state_0 | 0b1 /* add-active get(PythonObject, Node, ReadAttributeFromObjectNode, CastToTruffleStringNode) */;
                this.state_0_ = state_0;
                return get(arg0_, this, getAttrNode__, INLINED_CAST_TO_STRING_NODE_);
            }
            throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0);
        }

        /**
         * Tests only bit 0; the cast node's eight bits do not count.
         */
        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if ((state_0 & 0b1) == 0 /* is-not get(PythonObject, Node, ReadAttributeFromObjectNode, CastToTruffleStringNode) */) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        @NeverDefault
        public static PythonCextSlotBuiltins.Py_get_PyMethodDef_ml_doc create() {
            return new Py_get_PyMethodDef_ml_docNodeGen();
        }

    }

    /**
     * Node for ml_flags. It has no type restriction and no state.
     */
    @GeneratedBy(com.oracle.graal.python.builtins.modules.cext.PythonCextSlotBuiltins.Py_get_PyMethodDef_ml_flags.class)
    static final class Py_get_PyMethodDef_ml_flagsNodeGen extends com.oracle.graal.python.builtins.modules.cext.PythonCextSlotBuiltins.Py_get_PyMethodDef_ml_flags {

        private Py_get_PyMethodDef_ml_flagsNodeGen() {
            super();
        }

        @Override
        public Object execute(Object arg0) {
            // Calls get for every argument.
            return get(arg0);
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.MONOMORPHIC;
        }

        @NeverDefault
        public static PythonCextSlotBuiltins.Py_get_PyMethodDef_ml_flags create() {
            return new Py_get_PyMethodDef_ml_flagsNodeGen();
        }

    }

    /**
     * Node for ml_meth with three cases: PBuiltinFunction (0b1), PBuiltinMethod (0b10) and a
     * fallback, getMeth, for everything else (0b100). Because of the fallback, no argument is ever
     * rejected.
     */
    @GeneratedBy(com.oracle.graal.python.builtins.modules.cext.PythonCextSlotBuiltins.Py_get_PyMethodDef_ml_meth.class)
    static final class Py_get_PyMethodDef_ml_methNodeGen extends com.oracle.graal.python.builtins.modules.cext.PythonCextSlotBuiltins.Py_get_PyMethodDef_ml_meth {

        /**
         * Any combination of the three bits may be set, up to 0b111.
         */
        @CompilationFinal private int state_0_;

        private Py_get_PyMethodDef_ml_methNodeGen() {
            super();
        }

        @Override
        public Object execute(Object arg0) {
            int state_0 = state_0_;
            // Tries the active cases in order. The fallback runs only if fallbackGuard_ confirms
            // the argument is not a type whose own case is still inactive.
            if (state_0 != 0 /* is-active getMethFromBuiltinFunction(PBuiltinFunction) || getMethFromBuiltinMethod(PBuiltinMethod) || fallback(Object) */) {
                if ((state_0 & 0b1) != 0 /* is-active getMethFromBuiltinFunction(PBuiltinFunction) */
                        && arg0 instanceof PBuiltinFunction) {
                    PBuiltinFunction arg0_ = (PBuiltinFunction) arg0;
                    return getMethFromBuiltinFunction(arg0_);
                }
                if ((state_0 & 0b10) != 0 /* is-active getMethFromBuiltinMethod(PBuiltinMethod) */
                        && arg0 instanceof PBuiltinMethod) {
                    PBuiltinMethod arg0_1_ = (PBuiltinMethod) arg0;
                    return getMethFromBuiltinMethod(arg0_1_);
                }
                if ((state_0 & 0b100) != 0 /* is-active getMeth(Object) */
                        && fallbackGuard_(state_0, arg0)) {
                    return getMeth(arg0);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0);
        }

        /**
         * Picks a typed case first and otherwise activates the fallback; there is no exception
         * branch. For example, a plain PythonObject sets 0b100 and calls getMeth.
         */
        private Object executeAndSpecialize(Object arg0) {
            int state_0 = state_0_;
            if (arg0 instanceof PBuiltinFunction) {
                PBuiltinFunction arg0_ = (PBuiltinFunction) arg0;
                state_0 = state_0 | 0b1 /* add-active getMethFromBuiltinFunction(PBuiltinFunction) */;
                state_0_ = state_0;
                return getMethFromBuiltinFunction(arg0_);
            }
            if (arg0 instanceof PBuiltinMethod) {
                PBuiltinMethod arg0_1_ = (PBuiltinMethod) arg0;
                state_0 = state_0 | 0b10 /* add-active getMethFromBuiltinMethod(PBuiltinMethod) */;
                state_0_ = state_0;
                return getMethFromBuiltinMethod(arg0_1_);
            }
            state_0 = state_0 | 0b100 /* add-active getMeth(Object) */;
            state_0_ = state_0;
            return getMeth(arg0);
        }

        /**
         * Stops the fallback from swallowing the typed cases. With only 0b100 set, a
         * PBuiltinFunction makes this return false, so execute deoptimizes and the slow path adds
         * 0b1 instead of calling getMeth. Once a typed bit is set, that type is handled earlier in
         * execute and never reaches this guard.
         */
        private boolean fallbackGuard_(int state_0, Object arg0) {
            if ((state_0 & 0b1) == 0 /* is-not getMethFromBuiltinFunction(PBuiltinFunction) */ && arg0 instanceof PBuiltinFunction) {
                return false;
            }
            if ((state_0 & 0b10) == 0 /* is-not getMethFromBuiltinMethod(PBuiltinMethod) */ && arg0 instanceof PBuiltinMethod) {
                return false;
            }
            return true;
        }

        /**
         * Any two or three active bits, for example 0b101, count as POLYMORPHIC.
         */
        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0b0) {
                return NodeCost.UNINITIALIZED;
            } else {
                if ((state_0 & state_0 - 1) == 0 /* is-single-active getMethFromBuiltinFunction(PBuiltinFunction) || getMethFromBuiltinMethod(PBuiltinMethod) || fallback(Object) */) {
                    return NodeCost.MONOMORPHIC;
                } else {
                    return NodeCost.POLYMORPHIC;
                }
            }
        }

        @NeverDefault
        public static PythonCextSlotBuiltins.Py_get_PyMethodDef_ml_meth create() {
            return new Py_get_PyMethodDef_ml_methNodeGen();
        }

    }

    /**
     * Node for ml_name on PythonObject. Two inlined nodes share state_0_: the attribute getter
     * uses bits 1 and 2, and the string cast uses bits 3 to 10. Specializing therefore creates no
     * child and only sets the flag.
     */
    @GeneratedBy(com.oracle.graal.python.builtins.modules.cext.PythonCextSlotBuiltins.Py_get_PyMethodDef_ml_name.class)
    static final class Py_get_PyMethodDef_ml_nameNodeGen extends com.oracle.graal.python.builtins.modules.cext.PythonCextSlotBuiltins.Py_get_PyMethodDef_ml_name {

        private static final InlineSupport.StateField STATE_0_Py_get_PyMethodDef_ml_name_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * The getter takes bits 1 and 2, just above the flag bit.
         */
        private static final PInteropGetAttributeNode INLINED_GET_ATTR_NODE_ = PythonAbstractObjectFactory.PInteropGetAttributeNodeGen.inline(InlineSupport.InlineTarget.create(PInteropGetAttributeNode.class,
                        STATE_0_Py_get_PyMethodDef_ml_name_UPDATER.subUpdater(1, 2),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getAttrNode__field1_", Node.class),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getAttrNode__field2_", Node.class)));
        /**
         * Starts at bit 3, right after the getter's bits, and spans 8 bits, 3 through 10;
         * overlapping ranges would mix up the two nodes' state.
         */
        private static final CastToTruffleStringNode INLINED_CAST_TO_STRING_NODE_ = CastToTruffleStringNodeGen.inline(InlineSupport.InlineTarget.create(CastToTruffleStringNode.class,
                        STATE_0_Py_get_PyMethodDef_ml_name_UPDATER.subUpdater(3, 8),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "castToStringNode__field1_", Node.class),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "castToStringNode__field2_", Node.class),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "castToStringNode__field3_", Node.class)));

        /**
         * Layout: bit 0 is the flag, bits 1 to 2 belong to the getter, bits 3 to 10 to the cast.
         */
        @CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
        @Child @InlineSupport.UnsafeAccessedField private Node getAttrNode__field1_;
        @Child @InlineSupport.UnsafeAccessedField private Node getAttrNode__field2_;
        @Child @InlineSupport.UnsafeAccessedField private Node castToStringNode__field1_;
        @Child @InlineSupport.UnsafeAccessedField private Node castToStringNode__field2_;
        @Child @InlineSupport.UnsafeAccessedField private Node castToStringNode__field3_;

        private Py_get_PyMethodDef_ml_nameNodeGen() {
            super();
        }

        /**
         * Needs only bit 0 and a PythonObject, because both helpers are inlined and have no field
         * that could still be null.
         */
        @Override
        public Object execute(Object arg0) {
            int state_0 = state_0_;
            if ((state_0 & 0b1) /* is-active getName(PythonObject, Node, PInteropGetAttributeNode, CastToTruffleStringNode) */ != 0
                    && arg0 instanceof PythonObject) {
                PythonObject arg0_ = (PythonObject) arg0;
                return getName(arg0_, this, INLINED_GET_ATTR_NODE_, INLINED_CAST_TO_STRING_NODE_);
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0);
        }

        /**
         * Only ORs in bit 0 before calling getName; there is no fence, since no cached field is
         * published. Other argument types throw.
         */
        private Object executeAndSpecialize(Object arg0) {
            int state_0 = state_0_;
            if (arg0 instanceof PythonObject) {
                PythonObject arg0_ = (PythonObject) arg0;
                state_0 = state_0 | 0b1 /* add-active getName(PythonObject, Node, PInteropGetAttributeNode, CastToTruffleStringNode) */;
                state_0_ = state_0;
                return getName(arg0_, this, INLINED_GET_ATTR_NODE_, INLINED_CAST_TO_STRING_NODE_);
            }
            throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0);
        }

        /**
         * Masks with 0b1 so the two inlined nodes' bits do not count as this node being
         * specialized.
         */
        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if ((state_0 & 0b1) == 0 /* is-not getName(PythonObject, Node, PInteropGetAttributeNode, CastToTruffleStringNode) */) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        @NeverDefault
        public static PythonCextSlotBuiltins.Py_get_PyMethodDef_ml_name create() {
            return new Py_get_PyMethodDef_ml_nameNodeGen();
        }

    }

    /**
     * Node for d_method, which accepts any PythonObject.
     */
    @GeneratedBy(com.oracle.graal.python.builtins.modules.cext.PythonCextSlotBuiltins.Py_get_PyMethodDescrObject_d_method.class)
    static final class Py_get_PyMethodDescrObject_d_methodNodeGen extends com.oracle.graal.python.builtins.modules.cext.PythonCextSlotBuiltins.Py_get_PyMethodDescrObject_d_method {

        @CompilationFinal private int state_0_;

        private Py_get_PyMethodDescrObject_d_methodNodeGen() {
            super();
        }

        /**
         * Direct call to get once a PythonObject has been seen.
         */
        @Override
        public Object execute(Object arg0) {
            int state_0 = state_0_;
            if (state_0 != 0 /* is-active get(PythonObject) */
                    && arg0 instanceof PythonObject) {
                PythonObject arg0_ = (PythonObject) arg0;
                return get(arg0_);
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0);
        }

        /**
         * Activates the single case, or throws for arguments that are not PythonObject.
         */
        private Object executeAndSpecialize(Object arg0) {
            int state_0 = state_0_;
            if (arg0 instanceof PythonObject) {
                PythonObject arg0_ = (PythonObject) arg0;
                state_0 = state_0 | 0b1 /* add-active get(PythonObject) */;
                state_0_ = state_0;
                return PythonCextSlotBuiltins.Py_get_PyMethodDescrObject_d_method.get(arg0_);
            }
            throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0b0) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        @NeverDefault
        public static PythonCextSlotBuiltins.Py_get_PyMethodDescrObject_d_method create() {
            return new Py_get_PyMethodDescrObject_d_methodNodeGen();
        }

    }

    /**
     * Node for the instance-method func accessor, which accepts only PDecoratedMethod.
     */
    @GeneratedBy(com.oracle.graal.python.builtins.modules.cext.PythonCextSlotBuiltins.Py_get_PyInstanceMethodObject_func.class)
    static final class Py_get_PyInstanceMethodObject_funcNodeGen extends com.oracle.graal.python.builtins.modules.cext.PythonCextSlotBuiltins.Py_get_PyInstanceMethodObject_func {

        @CompilationFinal private int state_0_;

        private Py_get_PyInstanceMethodObject_funcNodeGen() {
            super();
        }

        /**
         * Calls get when the flag is set and the argument is a PDecoratedMethod.
         */
        @Override
        public Object execute(Object arg0) {
            int state_0 = state_0_;
            if (state_0 != 0 /* is-active get(PDecoratedMethod) */
                    && arg0 instanceof PDecoratedMethod) {
                PDecoratedMethod arg0_ = (PDecoratedMethod) arg0;
                return get(arg0_);
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0);
        }

        /**
         * Sets the flag for PDecoratedMethod; anything else throws
         * UnsupportedSpecializationException.
         */
        private Object executeAndSpecialize(Object arg0) {
            int state_0 = state_0_;
            if (arg0 instanceof PDecoratedMethod) {
                PDecoratedMethod arg0_ = (PDecoratedMethod) arg0;
                state_0 = state_0 | 0b1 /* add-active get(PDecoratedMethod) */;
                state_0_ = state_0;
                return PythonCextSlotBuiltins.Py_get_PyInstanceMethodObject_func.get(arg0_);
            }
            throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0b0) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        @NeverDefault
        public static PythonCextSlotBuiltins.Py_get_PyInstanceMethodObject_func create() {
            return new Py_get_PyInstanceMethodObject_funcNodeGen();
        }

    }

    /**
     * Node for im_func, with PBuiltinMethod on bit 0b1 and PMethod on bit 0b10.
     */
    @GeneratedBy(com.oracle.graal.python.builtins.modules.cext.PythonCextSlotBuiltins.Py_get_PyMethodObject_im_func.class)
    static final class Py_get_PyMethodObject_im_funcNodeGen extends com.oracle.graal.python.builtins.modules.cext.PythonCextSlotBuiltins.Py_get_PyMethodObject_im_func {

        @CompilationFinal private int state_0_;

        private Py_get_PyMethodObject_im_funcNodeGen() {
            super();
        }

        /**
         * Each bit guards its own type test. The first call of either kind always goes through
         * executeAndSpecialize.
         */
        @Override
        public Object execute(Object arg0) {
            int state_0 = state_0_;
            if (state_0 != 0 /* is-active get(PBuiltinMethod) || get(PMethod) */) {
                if ((state_0 & 0b1) != 0 /* is-active get(PBuiltinMethod) */
                        && arg0 instanceof PBuiltinMethod) {
                    PBuiltinMethod arg0_ = (PBuiltinMethod) arg0;
                    return get(arg0_);
                }
                if ((state_0 & 0b10) != 0 /* is-active get(PMethod) */
                        && arg0 instanceof PMethod) {
                    PMethod arg0_1_ = (PMethod) arg0;
                    return get(arg0_1_);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0);
        }

        /**
         * Adds the bit for whichever of the two types matched; other types throw.
         */
        private Object executeAndSpecialize(Object arg0) {
            int state_0 = state_0_;
            if (arg0 instanceof PBuiltinMethod) {
                PBuiltinMethod arg0_ = (PBuiltinMethod) arg0;
                state_0 = state_0 | 0b1 /* add-active get(PBuiltinMethod) */;
                state_0_ = state_0;
                return PythonCextSlotBuiltins.Py_get_PyMethodObject_im_func.get(arg0_);
            }
            if (arg0 instanceof PMethod) {
                PMethod arg0_1_ = (PMethod) arg0;
                state_0 = state_0 | 0b10 /* add-active get(PMethod) */;
                state_0_ = state_0;
                return PythonCextSlotBuiltins.Py_get_PyMethodObject_im_func.get(arg0_1_);
            }
            throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0);
        }

        /**
         * 0b01 or 0b10 alone gives MONOMORPHIC, and 0b11 gives POLYMORPHIC.
         */
        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0b0) {
                return NodeCost.UNINITIALIZED;
            } else {
                if ((state_0 & state_0 - 1) == 0 /* is-single-active get(PBuiltinMethod) || get(PMethod) */) {
                    return NodeCost.MONOMORPHIC;
                } else {
                    return NodeCost.POLYMORPHIC;
                }
            }
        }

        @NeverDefault
        public static PythonCextSlotBuiltins.Py_get_PyMethodObject_im_func create() {
            return new Py_get_PyMethodObject_im_funcNodeGen();
        }

    }

    /**
     * Node for im_self. Same two cases as im_func: PBuiltinMethod (0b1) and PMethod (0b10).
     */
    @GeneratedBy(com.oracle.graal.python.builtins.modules.cext.PythonCextSlotBuiltins.Py_get_PyMethodObject_im_self.class)
    static final class Py_get_PyMethodObject_im_selfNodeGen extends com.oracle.graal.python.builtins.modules.cext.PythonCextSlotBuiltins.Py_get_PyMethodObject_im_self {

        @CompilationFinal private int state_0_;

        private Py_get_PyMethodObject_im_selfNodeGen() {
            super();
        }

        /**
         * Runs the active case that matches the argument's type, otherwise deoptimizes.
         */
        @Override
        public Object execute(Object arg0) {
            int state_0 = state_0_;
            if (state_0 != 0 /* is-active get(PBuiltinMethod) || get(PMethod) */) {
                if ((state_0 & 0b1) != 0 /* is-active get(PBuiltinMethod) */
                        && arg0 instanceof PBuiltinMethod) {
                    PBuiltinMethod arg0_ = (PBuiltinMethod) arg0;
                    return get(arg0_);
                }
                if ((state_0 & 0b10) != 0 /* is-active get(PMethod) */
                        && arg0 instanceof PMethod) {
                    PMethod arg0_1_ = (PMethod) arg0;
                    return get(arg0_1_);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0);
        }

        /**
         * Checks PBuiltinMethod before PMethod. Each match adds only its own bit, and unmatched
         * types throw.
         */
        private Object executeAndSpecialize(Object arg0) {
            int state_0 = state_0_;
            if (arg0 instanceof PBuiltinMethod) {
                PBuiltinMethod arg0_ = (PBuiltinMethod) arg0;
                state_0 = state_0 | 0b1 /* add-active get(PBuiltinMethod) */;
                state_0_ = state_0;
                return PythonCextSlotBuiltins.Py_get_PyMethodObject_im_self.get(arg0_);
            }
            if (arg0 instanceof PMethod) {
                PMethod arg0_1_ = (PMethod) arg0;
                state_0 = state_0 | 0b10 /* add-active get(PMethod) */;
                state_0_ = state_0;
                return PythonCextSlotBuiltins.Py_get_PyMethodObject_im_self.get(arg0_1_);
            }
            throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0);
        }

        /**
         * Uses the single-bit test: state & (state - 1) is zero only when one case is active.
         */
        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0b0) {
                return NodeCost.UNINITIALIZED;
            } else {
                if ((state_0 & state_0 - 1) == 0 /* is-single-active get(PBuiltinMethod) || get(PMethod) */) {
                    return NodeCost.MONOMORPHIC;
                } else {
                    return NodeCost.POLYMORPHIC;
                }
            }
        }

        @NeverDefault
        public static PythonCextSlotBuiltins.Py_get_PyMethodObject_im_self create() {
            return new Py_get_PyMethodObject_im_selfNodeGen();
        }

    }

    /**
     * Node for the PyModuleDef m_doc accessor. It has no state and accepts any argument.
     */
    @GeneratedBy(com.oracle.graal.python.builtins.modules.cext.PythonCextSlotBuiltins.Py_get_PyModuleDef_m_doc.class)
    static final class Py_get_PyModuleDef_m_docNodeGen extends com.oracle.graal.python.builtins.modules.cext.PythonCextSlotBuiltins.Py_get_PyModuleDef_m_doc {

        private Py_get_PyModuleDef_m_docNodeGen() {
            super();
        }

        @Override
        public Object execute(Object arg0) {
            // Unconditional delegation to get.
            return get(arg0);
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.MONOMORPHIC;
        }

        @NeverDefault
        public static PythonCextSlotBuiltins.Py_get_PyModuleDef_m_doc create() {
            return new Py_get_PyModuleDef_m_docNodeGen();
        }

    }

    /**
     * Node for m_methods. Any argument goes straight to get.
     */
    @GeneratedBy(com.oracle.graal.python.builtins.modules.cext.PythonCextSlotBuiltins.Py_get_PyModuleDef_m_methods.class)
    static final class Py_get_PyModuleDef_m_methodsNodeGen extends com.oracle.graal.python.builtins.modules.cext.PythonCextSlotBuiltins.Py_get_PyModuleDef_m_methods {

        private Py_get_PyModuleDef_m_methodsNodeGen() {
            super();
        }

        @Override
        public Object execute(Object arg0) {
            // Direct call; no specialization.
            return get(arg0);
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.MONOMORPHIC;
        }

        @NeverDefault
        public static PythonCextSlotBuiltins.Py_get_PyModuleDef_m_methods create() {
            return new Py_get_PyModuleDef_m_methodsNodeGen();
        }

    }

    /**
     * Node for the PyModuleDef m_name accessor, with no state and no type restriction.
     */
    @GeneratedBy(com.oracle.graal.python.builtins.modules.cext.PythonCextSlotBuiltins.Py_get_PyModuleDef_m_name.class)
    static final class Py_get_PyModuleDef_m_nameNodeGen extends com.oracle.graal.python.builtins.modules.cext.PythonCextSlotBuiltins.Py_get_PyModuleDef_m_name {

        private Py_get_PyModuleDef_m_nameNodeGen() {
            super();
        }

        @Override
        public Object execute(Object arg0) {
            // Always calls get.
            return get(arg0);
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.MONOMORPHIC;
        }

        @NeverDefault
        public static PythonCextSlotBuiltins.Py_get_PyModuleDef_m_name create() {
            return new Py_get_PyModuleDef_m_nameNodeGen();
        }

    }

    /**
     * Node for m_size. It accepts any argument and has no slow path.
     */
    @GeneratedBy(com.oracle.graal.python.builtins.modules.cext.PythonCextSlotBuiltins.Py_get_PyModuleDef_m_size.class)
    static final class Py_get_PyModuleDef_m_sizeNodeGen extends com.oracle.graal.python.builtins.modules.cext.PythonCextSlotBuiltins.Py_get_PyModuleDef_m_size {

        private Py_get_PyModuleDef_m_sizeNodeGen() {
            super();
        }

        @Override
        public Object execute(Object arg0) {
            // Unconditional delegation.
            return get(arg0);
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.MONOMORPHIC;
        }

        @NeverDefault
        public static PythonCextSlotBuiltins.Py_get_PyModuleDef_m_size create() {
            return new Py_get_PyModuleDef_m_sizeNodeGen();
        }

    }

    /**
     * Node for reading md_def, which accepts only PythonModule.
     */
    @GeneratedBy(com.oracle.graal.python.builtins.modules.cext.PythonCextSlotBuiltins.Py_get_PyModuleObject_md_def.class)
    static final class Py_get_PyModuleObject_md_defNodeGen extends com.oracle.graal.python.builtins.modules.cext.PythonCextSlotBuiltins.Py_get_PyModuleObject_md_def {

        @CompilationFinal private int state_0_;

        private Py_get_PyModuleObject_md_defNodeGen() {
            super();
        }

        /**
         * Fast path for PythonModule once the flag is set.
         */
        @Override
        public Object execute(Object arg0) {
            int state_0 = state_0_;
            if (state_0 != 0 /* is-active get(PythonModule) */
                    && arg0 instanceof PythonModule) {
                PythonModule arg0_ = (PythonModule) arg0;
                return get(arg0_);
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0);
        }

        /**
         * Activates the PythonModule case; other types throw.
         */
        private Object executeAndSpecialize(Object arg0) {
            int state_0 = state_0_;
            if (arg0 instanceof PythonModule) {
                PythonModule arg0_ = (PythonModule) arg0;
                state_0 = state_0 | 0b1 /* add-active get(PythonModule) */;
                state_0_ = state_0;
                return PythonCextSlotBuiltins.Py_get_PyModuleObject_md_def.get(arg0_);
            }
            throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0b0) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        @NeverDefault
        public static PythonCextSlotBuiltins.Py_get_PyModuleObject_md_def create() {
            return new Py_get_PyModuleObject_md_defNodeGen();
        }

    }

    /**
     * Node for md_dict. There is no type check and no flag; the dictionary is fetched by an
     * inlined PInteropGetAttributeNode that owns bits 0 and 1 of state_0_.
     */
    @GeneratedBy(com.oracle.graal.python.builtins.modules.cext.PythonCextSlotBuiltins.Py_get_PyModuleObject_md_dict.class)
    static final class Py_get_PyModuleObject_md_dictNodeGen extends com.oracle.graal.python.builtins.modules.cext.PythonCextSlotBuiltins.Py_get_PyModuleObject_md_dict {

        private static final InlineSupport.StateField STATE_0_Py_get_PyModuleObject_md_dict_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * subUpdater(0, 2) gives the getter bits 0 and 1, which is possible because this node
         * needs no specialization bit.
         */
        private static final PInteropGetAttributeNode INLINED_GET_DICT_NODE_ = PythonAbstractObjectFactory.PInteropGetAttributeNodeGen.inline(InlineSupport.InlineTarget.create(PInteropGetAttributeNode.class,
                        STATE_0_Py_get_PyModuleObject_md_dict_UPDATER.subUpdater(0, 2),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getDictNode__field1_", Node.class),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getDictNode__field2_", Node.class)));

        /**
         * Used only by the inlined getter; execute never inspects it.
         */
        @CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
        @Child @InlineSupport.UnsafeAccessedField private Node getDictNode__field1_;
        @Child @InlineSupport.UnsafeAccessedField private Node getDictNode__field2_;

        private Py_get_PyModuleObject_md_dictNodeGen() {
            super();
        }

        /**
         * Always calls get with this as the owner, so the inlined getter finds its two child slots
         * here.
         */
        @Override
        public Object execute(Object arg0) {
            return get(arg0, this, INLINED_GET_DICT_NODE_);
        }

        /**
         * Constant MONOMORPHIC, independent of the getter's internal state.
         */
        @Override
        public NodeCost getCost() {
            return NodeCost.MONOMORPHIC;
        }

        @NeverDefault
        public static PythonCextSlotBuiltins.Py_get_PyModuleObject_md_dict create() {
            return new Py_get_PyModuleObject_md_dictNodeGen();
        }

    }

    /**
     * Node for reading md_state from a PythonModule.
     */
    @GeneratedBy(com.oracle.graal.python.builtins.modules.cext.PythonCextSlotBuiltins.Py_get_PyModuleObject_md_state.class)
    static final class Py_get_PyModuleObject_md_stateNodeGen extends com.oracle.graal.python.builtins.modules.cext.PythonCextSlotBuiltins.Py_get_PyModuleObject_md_state {

        @CompilationFinal private int state_0_;

        private Py_get_PyModuleObject_md_stateNodeGen() {
            super();
        }

        /**
         * Calls get once the PythonModule case is active.
         */
        @Override
        public Object execute(Object arg0) {
            int state_0 = state_0_;
            if (state_0 != 0 /* is-active get(PythonModule) */
                    && arg0 instanceof PythonModule) {
                PythonModule arg0_ = (PythonModule) arg0;
                return get(arg0_);
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0);
        }

        /**
         * Sets the flag for a PythonModule; anything else throws.
         */
        private Object executeAndSpecialize(Object arg0) {
            int state_0 = state_0_;
            if (arg0 instanceof PythonModule) {
                PythonModule arg0_ = (PythonModule) arg0;
                state_0 = state_0 | 0b1 /* add-active get(PythonModule) */;
                state_0_ = state_0;
                return PythonCextSlotBuiltins.Py_get_PyModuleObject_md_state.get(arg0_);
            }
            throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0b0) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        @NeverDefault
        public static PythonCextSlotBuiltins.Py_get_PyModuleObject_md_state create() {
            return new Py_get_PyModuleObject_md_stateNodeGen();
        }

    }

    /**
     * Node for reading ob_refcnt, which accepts only PythonNativeWrapper.
     */
    @GeneratedBy(com.oracle.graal.python.builtins.modules.cext.PythonCextSlotBuiltins.Py_get_PyObject_ob_refcnt.class)
    static final class Py_get_PyObject_ob_refcntNodeGen extends com.oracle.graal.python.builtins.modules.cext.PythonCextSlotBuiltins.Py_get_PyObject_ob_refcnt {

        @CompilationFinal private int state_0_;

        private Py_get_PyObject_ob_refcntNodeGen() {
            super();
        }

        /**
         * Fast path for a PythonNativeWrapper once the flag is set.
         */
        @Override
        public Object execute(Object arg0) {
            int state_0 = state_0_;
            if (state_0 != 0 /* is-active get(PythonNativeWrapper) */
                    && arg0 instanceof PythonNativeWrapper) {
                PythonNativeWrapper arg0_ = (PythonNativeWrapper) arg0;
                return get(arg0_);
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0);
        }

        /**
         * Activates the wrapper case, or throws for any other argument.
         */
        private Object executeAndSpecialize(Object arg0) {
            int state_0 = state_0_;
            if (arg0 instanceof PythonNativeWrapper) {
                PythonNativeWrapper arg0_ = (PythonNativeWrapper) arg0;
                state_0 = state_0 | 0b1 /* add-active get(PythonNativeWrapper) */;
                state_0_ = state_0;
                return PythonCextSlotBuiltins.Py_get_PyObject_ob_refcnt.get(arg0_);
            }
            throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0b0) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        @NeverDefault
        public static PythonCextSlotBuiltins.Py_get_PyObject_ob_refcnt create() {
            return new Py_get_PyObject_ob_refcntNodeGen();
        }

    }

    /**
     * Node for ob_type. It has no type check and delegates to get with an inlined GetClassNode
     * that owns bits 0 to 16 of state_0_ and one child slot.
     */
    @GeneratedBy(com.oracle.graal.python.builtins.modules.cext.PythonCextSlotBuiltins.Py_get_PyObject_ob_type.class)
    static final class Py_get_PyObject_ob_typeNodeGen extends com.oracle.graal.python.builtins.modules.cext.PythonCextSlotBuiltins.Py_get_PyObject_ob_type {

        private static final InlineSupport.StateField STATE_0_Py_get_PyObject_ob_type_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * subUpdater(0, 17) hands the whole low 17 bits to the class node; this node keeps no flag
         * of its own.
         */
        private static final GetClassNode INLINED_GET_CLASS_NODE_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class,
                        STATE_0_Py_get_PyObject_ob_type_UPDATER.subUpdater(0, 17),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getClassNode__field1_", Node.class)));

        @CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
        @Child @InlineSupport.UnsafeAccessedField private Node getClassNode__field1_;

        private Py_get_PyObject_ob_typeNodeGen() {
            super();
        }

        /**
         * Always calls get with the inlined class node. No owner node argument is passed in this
         * call.
         */
        @Override
        public Object execute(Object arg0) {
            return get(arg0, INLINED_GET_CLASS_NODE_);
        }

        /**
         * Constant MONOMORPHIC.
         */
        @Override
        public NodeCost getCost() {
            return NodeCost.MONOMORPHIC;
        }

        @NeverDefault
        public static PythonCextSlotBuiltins.Py_get_PyObject_ob_type create() {
            return new Py_get_PyObject_ob_typeNodeGen();
        }

    }

    /**
     * Node for the set size accessor, which accepts any PBaseSet. It uses an inlined
     * HashingStorageLen in bits 1 to 4 of state_0_.
     */
    @GeneratedBy(com.oracle.graal.python.builtins.modules.cext.PythonCextSlotBuiltins.Py_get_PySetObject_used.class)
    static final class Py_get_PySetObject_usedNodeGen extends com.oracle.graal.python.builtins.modules.cext.PythonCextSlotBuiltins.Py_get_PySetObject_used {

        private static final InlineSupport.StateField STATE_0_Py_get_PySetObject_used_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * subUpdater(1, 4) places the length node in bits 1 to 4, above the flag bit, with one
         * child slot.
         */
        private static final HashingStorageLen INLINED_LEN_NODE_ = HashingStorageNodesFactory.HashingStorageLenNodeGen.inline(InlineSupport.InlineTarget.create(HashingStorageLen.class,
                        STATE_0_Py_get_PySetObject_used_UPDATER.subUpdater(1, 4),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lenNode__field1_", Node.class)));

        /**
         * Bit 0 is the flag; bits 1 to 4 belong to the inlined length node.
         */
        @CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
        @Child @InlineSupport.UnsafeAccessedField private Node lenNode__field1_;

        private Py_get_PySetObject_usedNodeGen() {
            super();
        }

        /**
         * Needs bit 0 and a PBaseSet, and passes this so the length node can reach its state.
         */
        @Override
        public Object execute(Object arg0) {
            int state_0 = state_0_;
            if ((state_0 & 0b1) /* is-active get(PBaseSet, Node, HashingStorageLen) */ != 0
                    && arg0 instanceof PBaseSet) {
                PBaseSet arg0_ = (PBaseSet) arg0;
                return get(arg0_, this, INLINED_LEN_NODE_);
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0);
        }

        /**
         * Only ORs in bit 0, keeping the length node's bits; no cached field needs publishing.
         * Returns long, and non-set arguments throw.
         */
        private long executeAndSpecialize(Object arg0) {
            int state_0 = state_0_;
            if (arg0 instanceof PBaseSet) {
                PBaseSet arg0_ = (PBaseSet) arg0;
                state_0 = state_0 | 0b1 /* add-active get(PBaseSet, Node, HashingStorageLen) */;
                this.state_0_ = state_0;
                return get(arg0_, this, INLINED_LEN_NODE_);
            }
            throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0);
        }

        /**
         * Bit 0 alone decides between UNINITIALIZED and MONOMORPHIC.
         */
        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if ((state_0 & 0b1) == 0 /* is-not get(PBaseSet, Node, HashingStorageLen) */) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        @NeverDefault
        public static PythonCextSlotBuiltins.Py_get_PySetObject_used create() {
            return new Py_get_PySetObject_usedNodeGen();
        }

    }

    /**
     * Node for the slice start accessor, which accepts only PSlice and routes to doStart.
     */
    @GeneratedBy(com.oracle.graal.python.builtins.modules.cext.PythonCextSlotBuiltins.Py_get_PySliceObject_start.class)
    static final class Py_get_PySliceObject_startNodeGen extends com.oracle.graal.python.builtins.modules.cext.PythonCextSlotBuiltins.Py_get_PySliceObject_start {

        @CompilationFinal private int state_0_;

        private Py_get_PySliceObject_startNodeGen() {
            super();
        }

        /**
         * Calls doStart directly once a PSlice has been seen.
         */
        @Override
        public Object execute(Object arg0) {
            int state_0 = state_0_;
            if (state_0 != 0 /* is-active doStart(PSlice) */
                    && arg0 instanceof PSlice) {
                PSlice arg0_ = (PSlice) arg0;
                return doStart(arg0_);
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0);
        }

        /**
         * Activates the PSlice case, or throws for other types.
         */
        private Object executeAndSpecialize(Object arg0) {
            int state_0 = state_0_;
            if (arg0 instanceof PSlice) {
                PSlice arg0_ = (PSlice) arg0;
                state_0 = state_0 | 0b1 /* add-active doStart(PSlice) */;
                state_0_ = state_0;
                return doStart(arg0_);
            }
            throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0b0) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        @NeverDefault
        public static PythonCextSlotBuiltins.Py_get_PySliceObject_start create() {
            return new Py_get_PySliceObject_startNodeGen();
        }

    }

    /**
     * Node for the slice step accessor, which accepts only PSlice and routes to doStep.
     */
    @GeneratedBy(com.oracle.graal.python.builtins.modules.cext.PythonCextSlotBuiltins.Py_get_PySliceObject_step.class)
    static final class Py_get_PySliceObject_stepNodeGen extends com.oracle.graal.python.builtins.modules.cext.PythonCextSlotBuiltins.Py_get_PySliceObject_step {

        @CompilationFinal private int state_0_;

        private Py_get_PySliceObject_stepNodeGen() {
            super();
        }

        /**
         * Fast path to doStep for a PSlice.
         */
        @Override
        public Object execute(Object arg0) {
            int state_0 = state_0_;
            if (state_0 != 0 /* is-active doStep(PSlice) */
                    && arg0 instanceof PSlice) {
                PSlice arg0_ = (PSlice) arg0;
                return doStep(arg0_);
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0);
        }

        /**
         * Sets the flag and calls doStep; non-slices throw.
         */
        private Object executeAndSpecialize(Object arg0) {
            int state_0 = state_0_;
            if (arg0 instanceof PSlice) {
                PSlice arg0_ = (PSlice) arg0;
                state_0 = state_0 | 0b1 /* add-active doStep(PSlice) */;
                state_0_ = state_0;
                return doStep(arg0_);
            }
            throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0b0) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        @NeverDefault
        public static PythonCextSlotBuiltins.Py_get_PySliceObject_step create() {
            return new Py_get_PySliceObject_stepNodeGen();
        }

    }

    /**
     * Node for the slice stop accessor, which accepts only PSlice and routes to doStop.
     */
    @GeneratedBy(com.oracle.graal.python.builtins.modules.cext.PythonCextSlotBuiltins.Py_get_PySliceObject_stop.class)
    static final class Py_get_PySliceObject_stopNodeGen extends com.oracle.graal.python.builtins.modules.cext.PythonCextSlotBuiltins.Py_get_PySliceObject_stop {

        @CompilationFinal private int state_0_;

        private Py_get_PySliceObject_stopNodeGen() {
            super();
        }

        /**
         * Fast path to doStop for a PSlice.
         */
        @Override
        public Object execute(Object arg0) {
            int state_0 = state_0_;
            if (state_0 != 0 /* is-active doStop(PSlice) */
                    && arg0 instanceof PSlice) {
                PSlice arg0_ = (PSlice) arg0;
                return doStop(arg0_);
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0);
        }

        /**
         * Marks the PSlice case active; anything else throws UnsupportedSpecializationException.
         */
        private Object executeAndSpecialize(Object arg0) {
            int state_0 = state_0_;
            if (arg0 instanceof PSlice) {
                PSlice arg0_ = (PSlice) arg0;
                state_0 = state_0 | 0b1 /* add-active doStop(PSlice) */;
                state_0_ = state_0;
                return doStop(arg0_);
            }
            throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0b0) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        @NeverDefault
        public static PythonCextSlotBuiltins.Py_get_PySliceObject_stop create() {
            return new Py_get_PySliceObject_stopNodeGen();
        }

    }

    /**
     * Node for the PyUnicodeObject data accessor. It needs a PString and caches a
     * UnicodeAsWideCharNode child.
     */
    @GeneratedBy(com.oracle.graal.python.builtins.modules.cext.PythonCextSlotBuiltins.Py_get_PyUnicodeObject_data.class)
    static final class Py_get_PyUnicodeObject_dataNodeGen extends com.oracle.graal.python.builtins.modules.cext.PythonCextSlotBuiltins.Py_get_PyUnicodeObject_data {

        @CompilationFinal private int state_0_;
        /**
         * Converter child, created and published on the first PString call.
         */
        @Child private UnicodeAsWideCharNode asWideCharNode_;

        private Py_get_PyUnicodeObject_dataNodeGen() {
            super();
        }

        /**
         * Calls get when the flag is set, the argument is a PString and the converter is visible.
         */
        @Override
        public Object execute(Object arg0) {
            int state_0 = state_0_;
            if (state_0 != 0 /* is-active get(PString, UnicodeAsWideCharNode) */
                    && arg0 instanceof PString) {
                PString arg0_ = (PString) arg0;
                UnicodeAsWideCharNode asWideCharNode__ = this.asWideCharNode_;
                if (asWideCharNode__ != null) {
                    return get(arg0_, asWideCharNode__);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0);
        }

        /**
         * Adopts a new converter, checks it is non-null, fences, stores it and sets the flag.
         * Non-PString arguments throw.
         */
        private Object executeAndSpecialize(Object arg0) {
            int state_0 = state_0_;
            if (arg0 instanceof PString) {
                PString arg0_ = (PString) arg0;
                UnicodeAsWideCharNode asWideCharNode__ = this.insert(UnicodeObjectNodesFactory.UnicodeAsWideCharNodeGen.create());
                Objects.requireNonNull(asWideCharNode__, "Specialization 'get(PString, UnicodeAsWideCharNode)' cache 'asWideCharNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.asWideCharNode_ = asWideCharNode__;
                state_0 = state_0 | 0b1 /* add-active get(PString, UnicodeAsWideCharNode) */;
                this.state_0_ = state_0;
                return get(arg0_, asWideCharNode__);
            }
            throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0b0) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        @NeverDefault
        public static PythonCextSlotBuiltins.Py_get_PyUnicodeObject_data create() {
            return new Py_get_PyUnicodeObject_dataNodeGen();
        }

    }

    /**
     * Node for ob_size. It accepts any Object and caches an ObSizeNode child.
     */
    @GeneratedBy(com.oracle.graal.python.builtins.modules.cext.PythonCextSlotBuiltins.Py_get_PyVarObject_ob_size.class)
    static final class Py_get_PyVarObject_ob_sizeNodeGen extends com.oracle.graal.python.builtins.modules.cext.PythonCextSlotBuiltins.Py_get_PyVarObject_ob_size {

        @CompilationFinal private int state_0_;
        /**
         * Size child; it stays null until the first call has run the slow path.
         */
        @Child private ObSizeNode obSizeNode_;

        private Py_get_PyVarObject_ob_sizeNodeGen() {
            super();
        }

        /**
         * Uses the cached ObSizeNode whenever the flag is set and the field is visible.
         */
        @Override
        public Object execute(Object arg0) {
            int state_0 = state_0_;
            if (state_0 != 0 /* is-active get(Object, ObSizeNode) */) {
                ObSizeNode obSizeNode__ = this.obSizeNode_;
                if (obSizeNode__ != null) {
                    return get(arg0, obSizeNode__);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0);
        }

        /**
         * Creates and adopts the ObSizeNode, publishes it behind a fence and then sets the flag.
         * Returns long, and since every argument is accepted there is no exception path.
         */
        private long executeAndSpecialize(Object arg0) {
            int state_0 = state_0_;
            ObSizeNode obSizeNode__ = this.insert(CExtNodesFactory.ObSizeNodeGen.create());
            Objects.requireNonNull(obSizeNode__, "Specialization 'get(Object, ObSizeNode)' cache 'obSizeNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.obSizeNode_ = obSizeNode__;
            state_0 = state_0 | 0b1 /* add-active get(Object, ObSizeNode) */;
            this.state_0_ = state_0;
            return get(arg0, obSizeNode__);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0b0) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        @NeverDefault
        public static PythonCextSlotBuiltins.Py_get_PyVarObject_ob_size create() {
            return new Py_get_PyVarObject_ob_sizeNodeGen();
        }

    }

    /**
     * Node for writing f_lineno. It requires a PFrame and a boxed Integer, so a Long line number
     * does not match and throws.
     */
    @GeneratedBy(com.oracle.graal.python.builtins.modules.cext.PythonCextSlotBuiltins.Py_set_PyFrameObject_f_lineno.class)
    static final class Py_set_PyFrameObject_f_linenoNodeGen extends com.oracle.graal.python.builtins.modules.cext.PythonCextSlotBuiltins.Py_set_PyFrameObject_f_lineno {

        @CompilationFinal private int state_0_;

        private Py_set_PyFrameObject_f_linenoNodeGen() {
            super();
        }

        /**
         * Checks the frame type and then the exact Integer type of the value; a failure at either
         * step deoptimizes.
         */
        @Override
        public Object execute(Object arg0, Object arg1) {
            int state_0 = state_0_;
            if (state_0 != 0 /* is-active set(PFrame, int) */
                    && arg0 instanceof PFrame) {
                PFrame arg0_ = (PFrame) arg0;
                if (arg1 instanceof Integer) {
                    int arg1_ = (int) arg1;
                    return set(arg0_, arg1_);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0, arg1);
        }

        /**
         * Sets the flag only when both types match. The exception lists two null node slots, one
         * per argument.
         */
        private Object executeAndSpecialize(Object arg0, Object arg1) {
            int state_0 = state_0_;
            if (arg0 instanceof PFrame) {
                PFrame arg0_ = (PFrame) arg0;
                if (arg1 instanceof Integer) {
                    int arg1_ = (int) arg1;
                    state_0 = state_0 | 0b1 /* add-active set(PFrame, int) */;
                    state_0_ = state_0;
                    return set(arg0_, arg1_);
                }
            }
            throw new UnsupportedSpecializationException(this, new Node[] {null, null}, arg0, arg1);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0b0) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        @NeverDefault
        public static PythonCextSlotBuiltins.Py_set_PyFrameObject_f_lineno create() {
            return new Py_set_PyFrameObject_f_linenoNodeGen();
        }

    }

    /**
     * Node for writing md_def. It needs a PythonModule, while the value may be any object.
     */
    @GeneratedBy(com.oracle.graal.python.builtins.modules.cext.PythonCextSlotBuiltins.Py_set_PyModuleObject_md_def.class)
    static final class Py_set_PyModuleObject_md_defNodeGen extends com.oracle.graal.python.builtins.modules.cext.PythonCextSlotBuiltins.Py_set_PyModuleObject_md_def {

        @CompilationFinal private int state_0_;

        private Py_set_PyModuleObject_md_defNodeGen() {
            super();
        }

        /**
         * Only the first argument is type-checked; the value is passed through unchanged.
         */
        @Override
        public Object execute(Object arg0, Object arg1) {
            int state_0 = state_0_;
            if (state_0 != 0 /* is-active set(PythonModule, Object) */
                    && arg0 instanceof PythonModule) {
                PythonModule arg0_ = (PythonModule) arg0;
                return set(arg0_, arg1);
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0, arg1);
        }

        /**
         * Activates the PythonModule case, or throws when the target is not a module.
         */
        private Object executeAndSpecialize(Object arg0, Object arg1) {
            int state_0 = state_0_;
            if (arg0 instanceof PythonModule) {
                PythonModule arg0_ = (PythonModule) arg0;
                state_0 = state_0 | 0b1 /* add-active set(PythonModule, Object) */;
                state_0_ = state_0;
                return PythonCextSlotBuiltins.Py_set_PyModuleObject_md_def.set(arg0_, arg1);
            }
            throw new UnsupportedSpecializationException(this, new Node[] {null, null}, arg0, arg1);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0b0) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        @NeverDefault
        public static PythonCextSlotBuiltins.Py_set_PyModuleObject_md_def create() {
            return new Py_set_PyModuleObject_md_defNodeGen();
        }

    }

    /**
     * Node for writing md_state on a PythonModule, with an unrestricted value.
     */
    @GeneratedBy(com.oracle.graal.python.builtins.modules.cext.PythonCextSlotBuiltins.Py_set_PyModuleObject_md_state.class)
    static final class Py_set_PyModuleObject_md_stateNodeGen extends com.oracle.graal.python.builtins.modules.cext.PythonCextSlotBuiltins.Py_set_PyModuleObject_md_state {

        @CompilationFinal private int state_0_;

        private Py_set_PyModuleObject_md_stateNodeGen() {
            super();
        }

        /**
         * The fast path checks only that the target is a PythonModule.
         */
        @Override
        public Object execute(Object arg0, Object arg1) {
            int state_0 = state_0_;
            if (state_0 != 0 /* is-active set(PythonModule, Object) */
                    && arg0 instanceof PythonModule) {
                PythonModule arg0_ = (PythonModule) arg0;
                return set(arg0_, arg1);
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0, arg1);
        }

        /**
         * Sets the flag and delegates; a target that is not a module throws.
         */
        private Object executeAndSpecialize(Object arg0, Object arg1) {
            int state_0 = state_0_;
            if (arg0 instanceof PythonModule) {
                PythonModule arg0_ = (PythonModule) arg0;
                state_0 = state_0 | 0b1 /* add-active set(PythonModule, Object) */;
                state_0_ = state_0;
                return PythonCextSlotBuiltins.Py_set_PyModuleObject_md_state.set(arg0_, arg1);
            }
            throw new UnsupportedSpecializationException(this, new Node[] {null, null}, arg0, arg1);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0b0) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        @NeverDefault
        public static PythonCextSlotBuiltins.Py_set_PyModuleObject_md_state create() {
            return new Py_set_PyModuleObject_md_stateNodeGen();
        }

    }

    /**
     * Node for writing ob_refcnt. It needs a PythonNativeWrapper and a boxed Long, so an Integer
     * value such as 1 does not match and ends in UnsupportedSpecializationException.
     */
    @GeneratedBy(com.oracle.graal.python.builtins.modules.cext.PythonCextSlotBuiltins.Py_set_PyObject_ob_refcnt.class)
    static final class Py_set_PyObject_ob_refcntNodeGen extends com.oracle.graal.python.builtins.modules.cext.PythonCextSlotBuiltins.Py_set_PyObject_ob_refcnt {

        @CompilationFinal private int state_0_;

        private Py_set_PyObject_ob_refcntNodeGen() {
            super();
        }

        /**
         * Checks the wrapper type first and then the exact Long type; either mismatch deoptimizes.
         */
        @Override
        public Object execute(Object arg0, Object arg1) {
            int state_0 = state_0_;
            if (state_0 != 0 /* is-active set(PythonNativeWrapper, long) */
                    && arg0 instanceof PythonNativeWrapper) {
                PythonNativeWrapper arg0_ = (PythonNativeWrapper) arg0;
                if (arg1 instanceof Long) {
                    long arg1_ = (long) arg1;
                    return set(arg0_, arg1_);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0, arg1);
        }

        /**
         * Activates the case only for a (PythonNativeWrapper, Long) pair, and throws with two null
         * node slots otherwise.
         */
        private Object executeAndSpecialize(Object arg0, Object arg1) {
            int state_0 = state_0_;
            if (arg0 instanceof PythonNativeWrapper) {
                PythonNativeWrapper arg0_ = (PythonNativeWrapper) arg0;
                if (arg1 instanceof Long) {
                    long arg1_ = (long) arg1;
                    state_0 = state_0 | 0b1 /* add-active set(PythonNativeWrapper, long) */;
                    state_0_ = state_0;
                    return PythonCextSlotBuiltins.Py_set_PyObject_ob_refcnt.set(arg0_, arg1_);
                }
            }
            throw new UnsupportedSpecializationException(this, new Node[] {null, null}, arg0, arg1);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0b0) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        @NeverDefault
        public static PythonCextSlotBuiltins.Py_set_PyObject_ob_refcnt create() {
            return new Py_set_PyObject_ob_refcntNodeGen();
        }

    }

    /**
     * Node for writing tp_as_buffer. Its guard is PGuards.isPythonClass rather than an instanceof
     * test, and it caches a WriteAttributeToObjectNode child.
     */
    @GeneratedBy(com.oracle.graal.python.builtins.modules.cext.PythonCextSlotBuiltins.Py_set_PyTypeObject_tp_as_buffer.class)
    static final class Py_set_PyTypeObject_tp_as_bufferNodeGen extends com.oracle.graal.python.builtins.modules.cext.PythonCextSlotBuiltins.Py_set_PyTypeObject_tp_as_buffer {

        @CompilationFinal private int state_0_;
        /**
         * Attribute writer, created on the first call whose target passes the class guard.
         */
        @Child private WriteAttributeToObjectNode writeAttrNode_;

        private Py_set_PyTypeObject_tp_as_bufferNodeGen() {
            super();
        }

        /**
         * Re-runs the class guard on every call after confirming the flag and the writer; a
         * non-class target deoptimizes.
         */
        @Override
        public Object execute(Object arg0, Object arg1) {
            int state_0 = state_0_;
            if (state_0 != 0 /* is-active set(Object, Object, WriteAttributeToObjectNode) */) {
                WriteAttributeToObjectNode writeAttrNode__ = this.writeAttrNode_;
                if (writeAttrNode__ != null) {
                    if (PGuards.isPythonClass(arg0)) {
                        return set(arg0, arg1, writeAttrNode__);
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0, arg1);
        }

        /**
         * Evaluates the guard, then adopts and publishes the writer before setting the flag.
         * Targets that fail the guard throw.
         */
        private Object executeAndSpecialize(Object arg0, Object arg1) {
            int state_0 = state_0_;
            if (PGuards.isPythonClass(arg0)) {
                WriteAttributeToObjectNode writeAttrNode__ = this.insert((WriteAttributeToObjectNode.create()));
                Objects.requireNonNull(writeAttrNode__, "Specialization 'set(Object, Object, WriteAttributeToObjectNode)' cache 'writeAttrNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.writeAttrNode_ = writeAttrNode__;
                state_0 = state_0 | 0b1 /* add-active set(Object, Object, WriteAttributeToObjectNode) */;
                this.state_0_ = state_0;
                return set(arg0, arg1, writeAttrNode__);
            }
            throw new UnsupportedSpecializationException(this, new Node[] {null, null}, arg0, arg1);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0b0) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        @NeverDefault
        public static PythonCextSlotBuiltins.Py_set_PyTypeObject_tp_as_buffer create() {
            return new Py_set_PyTypeObject_tp_as_bufferNodeGen();
        }

    }

    /**
     * Node for writing tp_dict on a PythonManagedClass. It combines two cached children with seven
     * inlined nodes whose state is spread over three int words.
     */
    @GeneratedBy(com.oracle.graal.python.builtins.modules.cext.PythonCextSlotBuiltins.Py_set_PyTypeObject_tp_dict.class)
    static final class Py_set_PyTypeObject_tp_dictNodeGen extends com.oracle.graal.python.builtins.modules.cext.PythonCextSlotBuiltins.Py_set_PyTypeObject_tp_dict {

        /**
         * Three state words are needed. state_0_ uses bit 0 plus 23 bits for the inlined hashing
         * and set-dict nodes, and the two profiles need 20 bits each, which do not fit into the 8
         * bits left over.
         */
        private static final InlineSupport.StateField STATE_0_Py_set_PyTypeObject_tp_dict_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        private static final InlineSupport.StateField STATE_1_Py_set_PyTypeObject_tp_dict_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_1_");
        private static final InlineSupport.StateField STATE_2_Py_set_PyTypeObject_tp_dict_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_2_");
        /**
         * The set-dict node takes bits 1 to 4 of state_0_ and two child slots.
         */
        private static final SetDictNode INLINED_SET_DICT_ = SetDictNodeGen.inline(InlineSupport.InlineTarget.create(SetDictNode.class,
                        STATE_0_Py_set_PyTypeObject_tp_dict_UPDATER.subUpdater(1, 4),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "setDict__field1_", Node.class),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "setDict__field2_", Node.class)));
        /**
         * The iterator factory takes bits 5 to 8, directly after the set-dict range, and one child
         * slot.
         */
        private static final HashingStorageGetIterator INLINED_GET_ITERATOR_ = HashingStorageNodesFactory.HashingStorageGetIteratorNodeGen.inline(InlineSupport.InlineTarget.create(HashingStorageGetIterator.class,
                        STATE_0_Py_set_PyTypeObject_tp_dict_UPDATER.subUpdater(5, 4),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getIterator__field1_", Node.class)));
        /**
         * The iterator-advance node takes bits 9 to 15 and has no child fields.
         */
        private static final HashingStorageIteratorNext INLINED_IT_NEXT_ = HashingStorageNodesFactory.HashingStorageIteratorNextNodeGen.inline(InlineSupport.InlineTarget.create(HashingStorageIteratorNext.class,
                        STATE_0_Py_set_PyTypeObject_tp_dict_UPDATER.subUpdater(9, 7)));
        /**
         * The key accessor takes bits 16 to 19.
         */
        private static final HashingStorageIteratorKey INLINED_IT_KEY_ = HashingStorageNodesFactory.HashingStorageIteratorKeyNodeGen.inline(InlineSupport.InlineTarget.create(HashingStorageIteratorKey.class,
                        STATE_0_Py_set_PyTypeObject_tp_dict_UPDATER.subUpdater(16, 4)));
        /**
         * The value accessor takes bits 20 to 23, which ends state_0_'s allocation at bit 23.
         */
        private static final HashingStorageIteratorValue INLINED_IT_VALUE_ = HashingStorageNodesFactory.HashingStorageIteratorValueNodeGen.inline(InlineSupport.InlineTarget.create(HashingStorageIteratorValue.class,
                        STATE_0_Py_set_PyTypeObject_tp_dict_UPDATER.subUpdater(20, 4)));
        /**
         * The first builtin-dict profile gets bits 0 to 19 of its own word, state_1_, and one
         * child slot.
         */
        private static final IsBuiltinObjectProfile INLINED_IS_PRIMITIVE_DICT_PROFILE1_ = BuiltinClassProfilesFactory.IsBuiltinObjectProfileNodeGen.inline(InlineSupport.InlineTarget.create(IsBuiltinObjectProfile.class,
                        STATE_1_Py_set_PyTypeObject_tp_dict_UPDATER.subUpdater(0, 20),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "isPrimitiveDictProfile1__field1_", Node.class)));
        /**
         * The second profile mirrors the first but lives in state_2_.
         */
        private static final IsBuiltinObjectProfile INLINED_IS_PRIMITIVE_DICT_PROFILE2_ = BuiltinClassProfilesFactory.IsBuiltinObjectProfileNodeGen.inline(InlineSupport.InlineTarget.create(IsBuiltinObjectProfile.class,
                        STATE_2_Py_set_PyTypeObject_tp_dict_UPDATER.subUpdater(0, 20),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "isPrimitiveDictProfile2__field1_", Node.class)));

        /**
         * Bit 0 flags the doTpDict case; the remaining used bits belong to the inlined nodes.
         */
        @CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
        /**
         * Entirely owned by the first profile.
         */
        @CompilationFinal @InlineSupport.UnsafeAccessedField private int state_1_;
        /**
         * Entirely owned by the second profile.
         */
        @CompilationFinal @InlineSupport.UnsafeAccessedField private int state_2_;
        /**
         * Adopted child used to read a class's existing dict; it must be non-null for the fast
         * path.
         */
        @Child private GetDictIfExistsNode getDict_;
        @Child @InlineSupport.UnsafeAccessedField private Node setDict__field1_;
        @Child @InlineSupport.UnsafeAccessedField private Node setDict__field2_;
        /**
         * Adopted attribute writer, the second child that must be published before the fast path
         * can run.
         */
        @Child private WriteAttributeToObjectNode writeAttrNode_;
        @Child @InlineSupport.UnsafeAccessedField private Node getIterator__field1_;
        @Child @InlineSupport.UnsafeAccessedField private Node isPrimitiveDictProfile1__field1_;
        @Child @InlineSupport.UnsafeAccessedField private Node isPrimitiveDictProfile2__field1_;

        private Py_set_PyTypeObject_tp_dictNodeGen() {
            super();
        }

        /**
         * Runs doTpDict only when bit 0 is set, the target is a PythonManagedClass and both cached
         * children are visible. All inlined nodes get this as their owner.
         */
        @Override
        public Object execute(Object arg0, Object arg1) {
            int state_0 = state_0_;
            if ((state_0 & 0b1) /* is-active doTpDict(PythonManagedClass, Object, ...) */ != 0
                    && arg0 instanceof PythonManagedClass) {
                PythonManagedClass arg0_ = (PythonManagedClass) arg0;
                GetDictIfExistsNode getDict__ = this.getDict_;
                if (getDict__ != null) {
                    WriteAttributeToObjectNode writeAttrNode__ = this.writeAttrNode_;
                    if (writeAttrNode__ != null) {
                        return doTpDict(arg0_, arg1, this, getDict__, INLINED_SET_DICT_, writeAttrNode__, INLINED_GET_ITERATOR_,
                                        INLINED_IT_NEXT_, INLINED_IT_KEY_, INLINED_IT_VALUE_,
                                        INLINED_IS_PRIMITIVE_DICT_PROFILE1_, INLINED_IS_PRIMITIVE_DICT_PROFILE2_);
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0, arg1);
        }

        /**
         * Creates and publishes getDict first and the writer second, each behind its own fence,
         * and sets bit 0 only after both are stored. Because execute checks both fields, a
         * half-built pair sends the call back here.
         */
        private Object executeAndSpecialize(Object arg0, Object arg1) {
            int state_0 = state_0_;
            if (arg0 instanceof PythonManagedClass) {
                PythonManagedClass arg0_ = (PythonManagedClass) arg0;
                GetDictIfExistsNode getDict__ = this.insert(GetDictIfExistsNodeGen.create());
                Objects.requireNonNull(getDict__, "Specialization 'doTpDict(PythonManagedClass, Object, Node, GetDictIfExistsNode, SetDictNode, WriteAttributeToObjectNode, HashingStorageGetIterator, HashingStorageIteratorNext, HashingStorageIteratorKey, HashingStorageIteratorValue, IsBuiltinObjectProfile, IsBuiltinObjectProfile)' cache 'getDict' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.getDict_ = getDict__;
                WriteAttributeToObjectNode writeAttrNode__ = this.insert((WriteAttributeToObjectNode.create()));
                Objects.requireNonNull(writeAttrNode__, "Specialization 'doTpDict(PythonManagedClass, Object, Node, GetDictIfExistsNode, SetDictNode, WriteAttributeToObjectNode, HashingStorageGetIterator, HashingStorageIteratorNext, HashingStorageIteratorKey, HashingStorageIteratorValue, IsBuiltinObjectProfile, IsBuiltinObjectProfile)' cache 'writeAttrNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.writeAttrNode_ = writeAttrNode__;
                state_0 = state_0 | 0b1 /* add-active doTpDict(PythonManagedClass, Object, ...) */;
                state_0_ = state_0;
                return doTpDict(arg0_, arg1, this, getDict__, INLINED_SET_DICT_, writeAttrNode__, INLINED_GET_ITERATOR_,
                                INLINED_IT_NEXT_, INLINED_IT_KEY_, INLINED_IT_VALUE_, INLINED_IS_PRIMITIVE_DICT_PROFILE1_,
                                INLINED_IS_PRIMITIVE_DICT_PROFILE2_);
            }
            throw new UnsupportedSpecializationException(this, new Node[] {null, null}, arg0, arg1);
        }

        /**
         * Only bit 0 matters; the inlined nodes' bits in all three words are ignored.
         */
        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if ((state_0 & 0b1) == 0 /* is-not doTpDict(PythonManagedClass, Object, ...) */) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        @NeverDefault
        public static PythonCextSlotBuiltins.Py_set_PyTypeObject_tp_dict create() {
            return new Py_set_PyTypeObject_tp_dictNodeGen();
        }

    }

    /**
     * Node for writing tp_dictoffset. It needs a PythonManagedClass and a boxed Long, and uses an
     * inlined SetDictOffsetNode in bit 1 of state_0_.
     */
    @GeneratedBy(com.oracle.graal.python.builtins.modules.cext.PythonCextSlotBuiltins.Py_set_PyTypeObject_tp_dictoffset.class)
    static final class Py_set_PyTypeObject_tp_dictoffsetNodeGen extends com.oracle.graal.python.builtins.modules.cext.PythonCextSlotBuiltins.Py_set_PyTypeObject_tp_dictoffset {

        private static final InlineSupport.StateField STATE_0_Py_set_PyTypeObject_tp_dictoffset_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * subUpdater(1, 1) gives the offset setter a single bit, bit 1, plus one child slot.
         */
        private static final SetDictOffsetNode INLINED_SET_DICT_OFFSET_NODE_ = TypeNodesFactory.SetDictOffsetNodeGen.inline(InlineSupport.InlineTarget.create(SetDictOffsetNode.class,
                        STATE_0_Py_set_PyTypeObject_tp_dictoffset_UPDATER.subUpdater(1, 1),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "setDictOffsetNode__field1_", Node.class)));

        @CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
        @Child @InlineSupport.UnsafeAccessedField private Node setDictOffsetNode__field1_;

        private Py_set_PyTypeObject_tp_dictoffsetNodeGen() {
            super();
        }

        /**
         * Requires bit 0, a PythonManagedClass target and an exact Long value; for example, an
         * Integer offset deoptimizes and then throws.
         */
        @Override
        public Object execute(Object arg0, Object arg1) {
            int state_0 = state_0_;
            if ((state_0 & 0b1) /* is-active doTpDictoffset(PythonManagedClass, long, Node, SetDictOffsetNode) */ != 0
                    && arg0 instanceof PythonManagedClass) {
                PythonManagedClass arg0_ = (PythonManagedClass) arg0;
                if (arg1 instanceof Long) {
                    long arg1_ = (long) arg1;
                    return doTpDictoffset(arg0_, arg1_, this, INLINED_SET_DICT_OFFSET_NODE_);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0, arg1);
        }

        /**
         * Only ORs in bit 0, since the inlined setter needs no published field. A wrong target or
         * value type throws.
         */
        private Object executeAndSpecialize(Object arg0, Object arg1) {
            int state_0 = state_0_;
            if (arg0 instanceof PythonManagedClass) {
                PythonManagedClass arg0_ = (PythonManagedClass) arg0;
                if (arg1 instanceof Long) {
                    long arg1_ = (long) arg1;
                    state_0 = state_0 | 0b1 /* add-active doTpDictoffset(PythonManagedClass, long, Node, SetDictOffsetNode) */;
                    this.state_0_ = state_0;
                    return doTpDictoffset(arg0_, arg1_, this, INLINED_SET_DICT_OFFSET_NODE_);
                }
            }
            throw new UnsupportedSpecializationException(this, new Node[] {null, null}, arg0, arg1);
        }

        /**
         * Masks with 0b1, because bit 1 belongs to the inlined setter.
         */
        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if ((state_0 & 0b1) == 0 /* is-not doTpDictoffset(PythonManagedClass, long, Node, SetDictOffsetNode) */) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        @NeverDefault
        public static PythonCextSlotBuiltins.Py_set_PyTypeObject_tp_dictoffset create() {
            return new Py_set_PyTypeObject_tp_dictoffsetNodeGen();
        }

    }

    /**
     * Node for PyGetSlotDummyPtr. It accepts any argument and has no state.
     */
    @GeneratedBy(com.oracle.graal.python.builtins.modules.cext.PythonCextSlotBuiltins.PyGetSlotDummyPtr.class)
    static final class PyGetSlotDummyPtrNodeGen extends com.oracle.graal.python.builtins.modules.cext.PythonCextSlotBuiltins.PyGetSlotDummyPtr {

        private PyGetSlotDummyPtrNodeGen() {
            super();
        }

        @Override
        public Object execute(Object arg0) {
            // Unconditional call to get.
            return get(arg0);
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.MONOMORPHIC;
        }

        @NeverDefault
        public static PythonCextSlotBuiltins.PyGetSlotDummyPtr create() {
            return new PyGetSlotDummyPtrNodeGen();
        }

    }

    /**
     * Two-argument node for PySetSlotDummyPtr, with no type checks and no state.
     */
    @GeneratedBy(com.oracle.graal.python.builtins.modules.cext.PythonCextSlotBuiltins.PySetSlotDummyPtr.class)
    static final class PySetSlotDummyPtrNodeGen extends com.oracle.graal.python.builtins.modules.cext.PythonCextSlotBuiltins.PySetSlotDummyPtr {

        private PySetSlotDummyPtrNodeGen() {
            super();
        }

        @Override
        public Object execute(Object arg0, Object arg1) {
            // Passes both arguments straight to set.
            return set(arg0, arg1);
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.MONOMORPHIC;
        }

        @NeverDefault
        public static PythonCextSlotBuiltins.PySetSlotDummyPtr create() {
            return new PySetSlotDummyPtrNodeGen();
        }

    }

    /**
     * Resolved once when the enclosing class is initialized and shared by every m_ml node; each of
     * those nodes builds its own dispatched library from it.
     */
    private static final LibraryFactory<DynamicObjectLibrary> DYNAMIC_OBJECT_LIBRARY_ = LibraryFactory.resolve(DynamicObjectLibrary.class);

}
