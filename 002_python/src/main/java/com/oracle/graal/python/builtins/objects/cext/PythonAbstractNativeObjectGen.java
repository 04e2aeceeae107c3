/*
 * Supplies the InteropLibrary and PythonBufferAcquireLibrary implementations for
 * PythonAbstractNativeObject receivers, each in a cached and an uncached form, and registers them
 * when the class loads. The cached forms are nodes adopted at one call site. Each message tests
 * its bit in an int state field and the helper nodes it stored; if they are ready it calls the
 * matching method on PythonAbstractNativeObject, otherwise it drops to the interpreter, creates
 * and stores the helpers, sets the bit and then makes the call. The uncached forms fetch uncached
 * helpers on every call. Each message's actual work is done by PythonAbstractNativeObject; this
 * code only picks and supplies the helper nodes.
 */
package com.oracle.graal.python.builtins.objects.cext;

import com.oracle.graal.python.builtins.objects.PythonAbstractObject;
import com.oracle.graal.python.builtins.objects.PythonAbstractObjectGen;
import com.oracle.graal.python.builtins.objects.buffer.PythonBufferAcquireLibrary;
import com.oracle.graal.python.builtins.objects.cext.capi.CExtNodes;
import com.oracle.graal.python.builtins.objects.cext.capi.CExtNodesFactory;
import com.oracle.graal.python.builtins.objects.cext.structs.CStructAccess;
import com.oracle.graal.python.builtins.objects.cext.structs.CStructAccessFactory;
import com.oracle.graal.python.builtins.objects.type.TypeNodes;
import com.oracle.graal.python.builtins.objects.type.TypeNodesFactory;
import com.oracle.graal.python.nodes.attributes.ReadAttributeFromObjectNode;
import com.oracle.graal.python.nodes.classes.IsSubtypeNode;
import com.oracle.graal.python.nodes.interop.PForeignToPTypeNode;
import com.oracle.graal.python.nodes.object.GetClassNode;
import com.oracle.graal.python.nodes.object.GetClassNodeGen;
import com.oracle.graal.python.nodes.util.CastToJavaStringNode;
import com.oracle.graal.python.nodes.util.CastToJavaStringNodeGen;
import com.oracle.graal.python.runtime.GilNode;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.interop.InteropLibrary;
import com.oracle.truffle.api.interop.UnsupportedMessageException;
import com.oracle.truffle.api.library.DynamicDispatchLibrary;
import com.oracle.truffle.api.library.LibraryExport;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.object.DynamicObjectLibrary;
import com.oracle.truffle.api.profiles.ValueProfile;
import com.oracle.truffle.api.strings.TruffleString;
import com.oracle.truffle.api.utilities.TriState;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

/**
 * Holder for the library exports of PythonAbstractNativeObject; it only has static members and
 * nested classes, and its static initializer registers the exports.
 */
@GeneratedBy(PythonAbstractNativeObject.class)
final class PythonAbstractNativeObjectGen {

    /**
     * Private so the holder is never instantiated; all access goes through the static members and
     * the registration below.
     */
    private PythonAbstractNativeObjectGen() {
    }

    /**
     * Resolved once and shared by every export here. It creates the per-object library for the
     * wrapped native object, the dispatched libraries with limits 1 and 3 used by the identity
     * messages, and the uncached libraries used on the slow paths.
     */
    private static final LibraryFactory<InteropLibrary> INTEROP_LIBRARY_ = LibraryFactory.resolve(InteropLibrary.class);
    /**
     * Read only inside the buffer library's accepts assertions, to check that a native object
     * receiver does not report a dynamic dispatch target.
     */
    private static final LibraryFactory<DynamicDispatchLibrary> DYNAMIC_DISPATCH_LIBRARY_ = LibraryFactory.resolve(DynamicDispatchLibrary.class);

    static {
        // Registration runs once, when this class is initialized. Library lookups for
        // PythonAbstractNativeObject then find these two exports; without it, the receiver class
        // would have no implementation for either library.
        LibraryExport.register(PythonAbstractNativeObject.class, new InteropLibraryExports(), new PythonBufferAcquireLibraryExports());
    }

    /**
     * Interop export that overrides only identity, meta-object and name messages; every other
     * interop message comes from the PythonAbstractObject export that Cached and Uncached extend.
     */
    @GeneratedBy(PythonAbstractNativeObject.class)
    private static final class InteropLibraryExports extends LibraryExport<InteropLibrary> {

        private InteropLibraryExports() {
            // The library class and the receiver class tie this export to InteropLibrary messages
            // sent to PythonAbstractNativeObject values.
            super(InteropLibrary.class, PythonAbstractNativeObject.class, false, false, 0);
        }

        @Override
        protected InteropLibrary createUncached(Object receiver_) {
            assert receiver_ instanceof PythonAbstractNativeObject;
            InteropLibrary uncached_ = new Uncached(receiver_);
            return uncached_;
        }

        @Override
        protected InteropLibrary createCached(Object receiver_) {
            assert receiver_ instanceof PythonAbstractNativeObject;
            return new Cached(receiver_);
        }

        /**
         * Specializing interop node for one call site. Besides the parent's state it keeps a
         * library created for the first receiver's wrapped object, so accepts rejects receivers
         * whose wrapped object that library would not accept.
         */
        @GeneratedBy(PythonAbstractNativeObject.class)
        private static final class Cached extends PythonAbstractObjectGen.InteropLibraryExports.Cached {

            /**
             * Library created in the constructor for the wrapped object of the first receiver. It
             * is never replaced, which is why accepts must check each later receiver's wrapped
             * object against it, and identityHashCode can use it without a slow path.
             */
            @Child private InteropLibrary receiverObjectInteropLibrary_;

            /**
             * Bit layout: bit 0 doPythonAbstractNativeObject, bit 1 doOther, bit 2 isIdentical,
             * bit 3 isMetaObject, bit 4 isMetaInstance, bit 5 getMetaSimpleName, bit 6
             * getMetaQualifiedName; bits 7 to 11 belong to the inlined IS_TYPE node. It is
             * compilation-final, so compiled code folds it, and each change first calls
             * transferToInterpreterAndInvalidate.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_;
            @Child private TruffleString.FromJavaStringNode js2ts;
            @Child private GetClassNode getClass;
            @Child private PythonAbstractObject.PInteropSubscriptNode getItemNode;
            @Child private PythonAbstractObject.PKeyInfoNode keyInfoNode;
            @Child private TypeNodes.IsTypeNode isTypeNode;
            @Child private ReadAttributeFromObjectNode readTypeNode;
            @Child private IsSubtypeNode isSubtypeNode;
            @Child private DynamicObjectLibrary dylib;
            /**
             * Reference slot for the inlined IS_TYPE node, reached through IS_TYPE's
             * ReferenceField rather than by name, so it must keep this exact name and type.
             */
            @Child @InlineSupport.UnsafeAccessedField private Node isTypeField;
            /**
             * Shared by getMetaSimpleName and getMetaQualifiedName: whichever specializes first
             * creates it, and the other reuses it. The two fast paths are valid only once it is
             * non-null.
             */
            @Child private CStructAccess.ReadCharPtrNode getTypeMember;
            /**
             * Shared between the two name messages in the same way as getTypeMember, and filled by
             * the first of them to specialize.
             */
            @Child private CastToJavaStringNode castToJavaStringNode;
            /**
             * Dispatched library (limit 1) for the other operand's wrapped object; it is set only
             * together with bit 0 of state_. A null value sends the fast path to specialization
             * again.
             */
            @Child private InteropLibrary isIdenticalOrUndefinedOtherObjectLib;
            /**
             * Holds every cached helper of isIdentical in one adopted node; it stays null until
             * the first isIdentical call specializes.
             */
            @Child private IsIdenticalData isIdenticalNodeCache;
            /**
             * Holds isMetaObject's GIL node and the fields that back its inlined IsTypeNode.
             */
            @Child private IsMetaObjectData isMetaObjectNodeCache;
            /**
             * Holds isMetaInstance's helpers plus the state and reference fields of its two
             * inlined nodes.
             */
            @Child private IsMetaInstanceData isMetaInstanceNodeCache;
            /**
             * Each name message keeps its own GIL node, even though the reader and cast nodes are
             * shared.
             */
            @Child private GilNode getMetaSimpleNameGil;
            @Child private GilNode getMetaQualifiedNameGil;

            /* Static property. Cannot be updated. */
            private final static InlineSupport.StateField STATE_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_");

            /* Static property. Cannot be updated. */
            private final static InlineSupport.StateField IS_META_OBJECT_STATE_UPDATER = InlineSupport.StateField.create(IsMetaObjectData.lookup(), "isMetaObject_state_0_");

            /* Static property. Cannot be updated. */
            private final static InlineSupport.StateField IS_META_INSTANCE_STATE_UPDATER = InlineSupport.StateField.create(IsMetaInstanceData.lookup(), "isMetaInstance_state_0_");

            // Inlined nodes keep their state in bits of the state fields above and in the reference fields named here.
            private final static TypeNodes.IsTypeNode IS_TYPE = TypeNodesFactory.IsTypeNodeGen.inline(InlineSupport.InlineTarget.create(TypeNodes.IsTypeNode.class, STATE_UPDATER.subUpdater(7, 5), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "isTypeField", Node.class)));

            /**
             * Inlined IsTypeNode for isMetaObject. Its state lives in bits 0 to 4 of
             * IsMetaObjectData.isMetaObject_state_0_ and its child in that class's reference
             * field, so it must be called with the IsMetaObjectData node as inlining target, not
             * with this.
             */
            private final static TypeNodes.IsTypeNode IS_META_OBJECT_IS_TYPE = TypeNodesFactory.IsTypeNodeGen.inline(InlineSupport.InlineTarget.create(TypeNodes.IsTypeNode.class, IS_META_OBJECT_STATE_UPDATER.subUpdater(0, 5), InlineSupport.ReferenceField.create(IsMetaObjectData.lookup(), "isMetaObjectNode__isMetaObject_isType__field1_", Node.class)));

            /**
             * Inlined IsTypeNode for isMetaInstance, using bits 0 to 4 of IsMetaInstanceData's
             * state field. Like the other inlined nodes here, the static instance is shared and
             * all per-site state comes from the inlining target passed in.
             */
            private final static TypeNodes.IsTypeNode IS_META_INSTANCE_IS_TYPE = TypeNodesFactory.IsTypeNodeGen.inline(InlineSupport.InlineTarget.create(TypeNodes.IsTypeNode.class, IS_META_INSTANCE_STATE_UPDATER.subUpdater(0, 5), InlineSupport.ReferenceField.create(IsMetaInstanceData.lookup(), "isMetaInstanceNode__isMetaInstance_isType__field1_", Node.class)));

            /**
             * Inlined GetClassNode for isMetaInstance; subUpdater(5, 17) gives it 17 bits starting
             * at bit 5, bits 5 to 21, above the 5 bits used by IS_META_INSTANCE_IS_TYPE, so the
             * two never overlap.
             */
            private final static GetClassNode IS_META_INSTANCE_GET_CLASS_NODE = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class, IS_META_INSTANCE_STATE_UPDATER.subUpdater(5, 17), InlineSupport.ReferenceField.create(IsMetaInstanceData.lookup(), "isMetaInstanceNode__isMetaInstance_getClassNode__field1_", Node.class)));

            /**
             * The parent keeps the receiver; this constructor then binds the interop library to
             * the receiver's wrapped object. The cast holds because createCached asserts the
             * receiver type first.
             */
            protected Cached(Object receiver) {
                super(receiver);
                PythonAbstractNativeObject receiverCast = (PythonAbstractNativeObject) receiver;
                this.receiverObjectInteropLibrary_ = PythonAbstractNativeObjectGen.INTEROP_LIBRARY_.create(receiverCast.object);
            }

            @Override
            public boolean accepts(Object receiver_) {
                if (!super.accepts(receiver_)) {
                    return false;
                } 
                // The cast cannot fail here, because the parent's accepts returned true first.
                if (!(this.receiverObjectInteropLibrary_.accepts(((PythonAbstractNativeObject) receiver_).object))) {
                    return false;
                } 
                return true;
            }

            @Override
            public int identityHashCode(Object receiverValue) throws UnsupportedMessageException {
                assert super.accepts(receiverValue) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                PythonAbstractNativeObject nativeObject = (PythonAbstractNativeObject) receiverValue;
                InteropLibrary lib = this.receiverObjectInteropLibrary_;
                return nativeObject.identityHashCode(lib);
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            /**
             * Guard for doOther. It returns false only when bit 0 is clear and other is a
             * PythonAbstractNativeObject, so a native other is never handled by doOther before the
             * native specialization exists. For example, with state 0b10 and a native other it
             * returns false, and the call goes to specialization, which sets bit 0.
             */
            private boolean isIdenticalOrUndefinedFallbackGuard(int state, PythonAbstractNativeObject nativeObject, Object other) {
                if ((state & 0b1) == 0 /* is-not-active doPythonAbstractNativeObject */ && other instanceof PythonAbstractNativeObject) {
                    return false;
                } 
                return true;
            }

            @Override
            protected TriState isIdenticalOrUndefined(Object receiverValue, Object other) {
                assert super.accepts(receiverValue) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                PythonAbstractNativeObject nativeObject = (PythonAbstractNativeObject) receiverValue;
                int state = state_;
                if ((state & 0b11) != 0 /* is-active doPythonAbstractNativeObject || doOther */) {
                    if ((state & 0b1) != 0 /* is-active doPythonAbstractNativeObject */ && other instanceof PythonAbstractNativeObject) {
                        PythonAbstractNativeObject otherNative = (PythonAbstractNativeObject) other;
                        InteropLibrary otherObjectLib = this.isIdenticalOrUndefinedOtherObjectLib;
                        if (otherObjectLib != null) {
                            // The receiver's library argument is this node itself, so its own
                            // accepts check and cached state serve as the receiver library for the
                            // comparison.
                            InteropLibrary objLib = this;
                            return PythonAbstractNativeObject.IsIdenticalOrUndefined.doPythonAbstractNativeObject(nativeObject, otherNative, objLib, otherObjectLib);
                        }
                    }
                    if ((state & 0b10) != 0 /* is-active doOther */ && isIdenticalOrUndefinedFallbackGuard(state, nativeObject, other)) {
                        return PythonAbstractNativeObject.IsIdenticalOrUndefined.doOther(nativeObject, other);
                    }
                } 
                // Invalidates compiled code that assumed the current state_, because the
                // specialization below changes it and may insert children.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return isIdenticalOrUndefinedAndSpecialize(nativeObject, other);
            }

            /**
             * Picks a specialization by the type of other. For a native other it adds bit 0 with a
             * dispatched library of limit 1; for anything else it adds bit 1 and calls doOther.
             * Bits only accumulate, so a site that has seen both kinds keeps both paths active,
             * for example state 0b11.
             */
            private TriState isIdenticalOrUndefinedAndSpecialize(PythonAbstractNativeObject nativeObject, Object other) {
                int state = state_;
                InteropLibrary objLib = null;
                if (other instanceof PythonAbstractNativeObject) {
                    PythonAbstractNativeObject otherNative = (PythonAbstractNativeObject) other;
                    objLib = this;
                    // insert adopts the new library as a child of this node, which it must be
                    // before the library can run as part of the tree.
                    InteropLibrary otherObjectLib = super.insert((PythonAbstractNativeObjectGen.INTEROP_LIBRARY_.createDispatched(1)));
                    Objects.requireNonNull(otherObjectLib, "Specialization 'doPythonAbstractNativeObject(PythonAbstractNativeObject, PythonAbstractNativeObject, InteropLibrary, InteropLibrary)' cache 'otherObjectLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // Orders the library's initialization before the store that publishes it, so
                    // code that reads the field and the state bit sees a fully built node.
                    VarHandle.storeStoreFence();
                    this.isIdenticalOrUndefinedOtherObjectLib = otherObjectLib;
                    state |= 0b1 /* add-active doPythonAbstractNativeObject */;
                    state_ = state;
                    return PythonAbstractNativeObject.IsIdenticalOrUndefined.doPythonAbstractNativeObject(nativeObject, otherNative, objLib, otherObjectLib);
                } 
                {
                    state |= 0b10 /* add-active doOther */;
                    state_ = state;
                    return PythonAbstractNativeObject.IsIdenticalOrUndefined.doOther(nativeObject, other);
                }
            }

            @Override
            public boolean isIdentical(Object receiverValue, Object other, InteropLibrary otherLib) {
                assert super.accepts(receiverValue) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                PythonAbstractNativeObject nativeObject = (PythonAbstractNativeObject) receiverValue;
                int state = state_;
                if ((state & 0b100) != 0 /* is-active isIdentical */) {
                    IsIdenticalData s0 = this.isIdenticalNodeCache;
                    if (s0 != null) {
                        return nativeObject.isIdentical(other, otherLib, s0.otherProfile, s0.thisLib, s0.lib1, s0.lib2, s0.gil);
                    }
                } 
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return isIdenticalNodeAndSpecialize(nativeObject, other, otherLib);
            }

            /**
             * Builds IsIdenticalData and adopts it before creating its children, so each library
             * and the GIL node are inserted under the data node rather than under this. The data
             * node is published last, after the fence, and only then is bit 2 set.
             */
            private boolean isIdenticalNodeAndSpecialize(PythonAbstractNativeObject nativeObject, Object other, InteropLibrary otherLib) {
                int state = state_;
                IsIdenticalData s0;
                s0 = new IsIdenticalData();
                s0 = super.insert((s0));
                // Class profile of other's runtime class, kept in the data node so later calls
                // reuse what this site has seen.
                ValueProfile otherProfile = ValueProfile.createClassProfile();
                Objects.requireNonNull(otherProfile, "Specialization 'isIdentical(PythonAbstractNativeObject, Object, InteropLibrary, ValueProfile, InteropLibrary, InteropLibrary, InteropLibrary, GilNode)' cache 'otherProfile' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s0.otherProfile = otherProfile;
                // Limit 1: thisLib caches one receiver class and beyond that works as a generic
                // library.
                InteropLibrary thisLib = s0.insert((PythonAbstractNativeObjectGen.INTEROP_LIBRARY_.createDispatched(1)));
                Objects.requireNonNull(thisLib, "Specialization 'isIdentical(PythonAbstractNativeObject, Object, InteropLibrary, ValueProfile, InteropLibrary, InteropLibrary, InteropLibrary, GilNode)' cache 'thisLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s0.thisLib = thisLib;
                // lib1 and lib2 each allow up to 3 cached receiver classes before they switch to
                // generic dispatch.
                InteropLibrary lib1 = s0.insert((PythonAbstractNativeObjectGen.INTEROP_LIBRARY_.createDispatched(3)));
                Objects.requireNonNull(lib1, "Specialization 'isIdentical(PythonAbstractNativeObject, Object, InteropLibrary, ValueProfile, InteropLibrary, InteropLibrary, InteropLibrary, GilNode)' cache 'lib1' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s0.lib1 = lib1;
                InteropLibrary lib2 = s0.insert((PythonAbstractNativeObjectGen.INTEROP_LIBRARY_.createDispatched(3)));
                Objects.requireNonNull(lib2, "Specialization 'isIdentical(PythonAbstractNativeObject, Object, InteropLibrary, ValueProfile, InteropLibrary, InteropLibrary, InteropLibrary, GilNode)' cache 'lib2' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s0.lib2 = lib2;
                GilNode gil = s0.insert((GilNode.create()));
                Objects.requireNonNull(gil, "Specialization 'isIdentical(PythonAbstractNativeObject, Object, InteropLibrary, ValueProfile, InteropLibrary, InteropLibrary, InteropLibrary, GilNode)' cache 'gil' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s0.gil = gil;
                VarHandle.storeStoreFence();
                this.isIdenticalNodeCache = s0;
                state |= 0b100 /* add-active isIdentical */;
                state_ = state;
                // Uses the local values, not the data node's fields, though both hold the same
                // nodes at this point.
                return nativeObject.isIdentical(other, otherLib, otherProfile, thisLib, lib1, lib2, gil);
            }

            @Override
            public boolean isMetaObject(Object receiverValue) {
                assert super.accepts(receiverValue) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                PythonAbstractNativeObject nativeObject = (PythonAbstractNativeObject) receiverValue;
                int state = state_;
                if ((state & 0b1000) != 0 /* is-active isMetaObject */) {
                    IsMetaObjectData s0 = this.isMetaObjectNodeCache;
                    if (s0 != null) {
                        Node inliningTarget = s0;
                        return nativeObject.isMetaObject(inliningTarget, IS_META_OBJECT_IS_TYPE, s0.gil);
                    }
                } 
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return isMetaObjectNodeAndSpecialize(nativeObject);
            }

            /**
             * Creates and adopts IsMetaObjectData first so it can serve as inlining target; the
             * inlined IsTypeNode needs no creation step, because its state starts as zero bits in
             * the data node.
             */
            private boolean isMetaObjectNodeAndSpecialize(PythonAbstractNativeObject nativeObject) {
                int state = state_;
                Node inliningTarget = null;
                IsMetaObjectData s0;
                s0 = new IsMetaObjectData();
                s0 = super.insert((s0));
                inliningTarget = s0;
                GilNode gil = s0.insert((GilNode.create()));
                Objects.requireNonNull(gil, "Specialization 'isMetaObject(PythonAbstractNativeObject, Node, IsTypeNode, GilNode)' cache 'gil' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s0.gil = gil;
                VarHandle.storeStoreFence();
                this.isMetaObjectNodeCache = s0;
                state |= 0b1000 /* add-active isMetaObject */;
                state_ = state;
                return nativeObject.isMetaObject(inliningTarget, IS_META_OBJECT_IS_TYPE, gil);
            }

            @Override
            public boolean isMetaInstance(Object receiverValue, Object value) throws UnsupportedMessageException {
                assert super.accepts(receiverValue) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                PythonAbstractNativeObject nativeObject = (PythonAbstractNativeObject) receiverValue;
                int state = state_;
                if ((state & 0b10000) != 0 /* is-active isMetaInstance */) {
                    IsMetaInstanceData s0 = this.isMetaInstanceNodeCache;
                    if (s0 != null) {
                        Node inliningTarget = s0;
                        return nativeObject.isMetaInstance(value, inliningTarget, IS_META_INSTANCE_IS_TYPE, IS_META_INSTANCE_GET_CLASS_NODE, s0.convert, s0.isSubtype, s0.gil);
                    }
                } 
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return isMetaInstanceNodeAndSpecialize(nativeObject, value);
            }

            /**
             * Same order as the other data-node specializations: create and adopt the data node,
             * insert convert, isSubtype and gil under it, fence, publish, set bit 4, then call. If
             * the call throws UnsupportedMessageException, the specialization is kept anyway.
             */
            private boolean isMetaInstanceNodeAndSpecialize(PythonAbstractNativeObject nativeObject, Object value) throws UnsupportedMessageException {
                int state = state_;
                Node inliningTarget = null;
                IsMetaInstanceData s0;
                s0 = new IsMetaInstanceData();
                s0 = super.insert((s0));
                inliningTarget = s0;
                PForeignToPTypeNode convert = s0.insert((PForeignToPTypeNode.create()));
                Objects.requireNonNull(convert, "Specialization 'isMetaInstance(PythonAbstractNativeObject, Object, Node, IsTypeNode, GetClassNode, PForeignToPTypeNode, IsSubtypeNode, GilNode)' cache 'convert' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s0.convert = convert;
                IsSubtypeNode isSubtype = s0.insert((IsSubtypeNode.create()));
                Objects.requireNonNull(isSubtype, "Specialization 'isMetaInstance(PythonAbstractNativeObject, Object, Node, IsTypeNode, GetClassNode, PForeignToPTypeNode, IsSubtypeNode, GilNode)' cache 'isSubtype' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s0.isSubtype = isSubtype;
                GilNode gil = s0.insert((GilNode.create()));
                Objects.requireNonNull(gil, "Specialization 'isMetaInstance(PythonAbstractNativeObject, Object, Node, IsTypeNode, GetClassNode, PForeignToPTypeNode, IsSubtypeNode, GilNode)' cache 'gil' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s0.gil = gil;
                VarHandle.storeStoreFence();
                this.isMetaInstanceNodeCache = s0;
                state |= 0b10000 /* add-active isMetaInstance */;
                state_ = state;
                return nativeObject.isMetaInstance(value, inliningTarget, IS_META_INSTANCE_IS_TYPE, IS_META_INSTANCE_GET_CLASS_NODE, convert, isSubtype, gil);
            }

            @Override
            public Object getMetaSimpleName(Object receiverValue) throws UnsupportedMessageException {
                assert super.accepts(receiverValue) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                PythonAbstractNativeObject nativeObject = (PythonAbstractNativeObject) receiverValue;
                int state = state_;
                if ((state & 0b100000) != 0 /* is-active getMetaSimpleName */) {
                    CStructAccess.ReadCharPtrNode getTypeMemberNode = this.getTypeMember;
                    if (getTypeMemberNode != null) {
                        CastToJavaStringNode castNode = this.castToJavaStringNode;
                        if (castNode != null) {
                            GilNode gil = this.getMetaSimpleNameGil;
                            if (gil != null) {
                                Node inliningTarget = this;
                                return nativeObject.getMetaSimpleName(inliningTarget, IS_TYPE, getTypeMemberNode, castNode, gil);
                            }
                        }
                    }
                } 
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return getMetaSimpleNameNodeAndSpecialize(nativeObject);
            }

            /**
             * Reuses getTypeMember and castToJavaStringNode if the other name message already
             * created them, and creates them otherwise; only the GIL node is always new. The
             * declared return type is String, which fits the Object the fast path returns.
             */
            private String getMetaSimpleNameNodeAndSpecialize(PythonAbstractNativeObject nativeObject) throws UnsupportedMessageException {
                int state = state_;
                Node inliningTarget = null;
                inliningTarget = this;
                CStructAccess.ReadCharPtrNode getTypeMemberShared = this.getTypeMember;
                /*
                 * Force a stable result for @Shared fields. This prevents the field to be null in
                 * subsequent usages of the same @Shared field. The shared value is stable because
                 * it is validated with the initializer assertions.
                 */
                CStructAccess.ReadCharPtrNode getTypeMemberNode;
                // A shared field is never replaced once set, so both name messages always read
                // through the same reader node.
                if (getTypeMemberShared != null) {
                    getTypeMemberNode = getTypeMemberShared;
                } else {
                    getTypeMemberShared = getTypeMemberNode = super.insert(CStructAccessFactory.ReadCharPtrNodeGen.create());
                    if (getTypeMemberNode == null) {
                        throw new IllegalStateException("Specialization 'getMetaSimpleName(PythonAbstractNativeObject, Node, IsTypeNode, ReadCharPtrNode, CastToJavaStringNode, GilNode)' contains a shared cache with name 'getTpNameNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                // Stores the node only if the field is still empty, so a value the other name
                // message published is never replaced.
                if (this.getTypeMember == null) {
                    VarHandle.storeStoreFence();
                    this.getTypeMember = getTypeMemberShared;
                }
                CastToJavaStringNode castNodeShared = this.castToJavaStringNode;
                /*
                 * Force a stable result for @Shared fields. This prevents the field to be null in
                 * subsequent usages of the same @Shared field. The shared value is stable because
                 * it is validated with the initializer assertions.
                 */
                CastToJavaStringNode castNode;
                if (castNodeShared != null) {
                    castNode = castNodeShared;
                } else {
                    castNodeShared = castNode = super.insert(CastToJavaStringNodeGen.create());
                    if (castNode == null) {
                        throw new IllegalStateException("Specialization 'getMetaSimpleName(PythonAbstractNativeObject, Node, IsTypeNode, ReadCharPtrNode, CastToJavaStringNode, GilNode)' contains a shared cache with name 'castToJavaStringNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (this.castToJavaStringNode == null) {
                    VarHandle.storeStoreFence();
                    this.castToJavaStringNode = castNodeShared;
                }
                // The GIL node is not shared; it goes into getMetaSimpleNameGil, which the fast
                // path checks alongside the shared fields.
                GilNode gil = super.insert((GilNode.create()));
                Objects.requireNonNull(gil, "Specialization 'getMetaSimpleName(PythonAbstractNativeObject, Node, IsTypeNode, ReadCharPtrNode, CastToJavaStringNode, GilNode)' cache 'gil' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.getMetaSimpleNameGil = gil;
                state |= 0b100000 /* add-active getMetaSimpleName */;
                state_ = state;
                return nativeObject.getMetaSimpleName(inliningTarget, IS_TYPE, getTypeMemberNode, castNode, gil);
            }

            @Override
            public Object getMetaQualifiedName(Object receiverValue) throws UnsupportedMessageException {
                assert super.accepts(receiverValue) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                PythonAbstractNativeObject nativeObject = (PythonAbstractNativeObject) receiverValue;
                int state = state_;
                if ((state & 0b1000000) != 0 /* is-active getMetaQualifiedName */) {
                    CStructAccess.ReadCharPtrNode getTypeMemberNode = this.getTypeMember;
                    if (getTypeMemberNode != null) {
                        CastToJavaStringNode castNode = this.castToJavaStringNode;
                        if (castNode != null) {
                            GilNode gil = this.getMetaQualifiedNameGil;
                            if (gil != null) {
                                Node inliningTarget = this;
                                return nativeObject.getMetaQualifiedName(inliningTarget, IS_TYPE, getTypeMemberNode, castNode, gil);
                            }
                        }
                    }
                } 
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return getMetaQualifiedNameNodeAndSpecialize(nativeObject);
            }

            /**
             * Mirrors getMetaSimpleNameNodeAndSpecialize. Whichever of the two name messages
             * specializes first creates the shared reader and cast nodes, and the second only adds
             * its GIL node and state bit.
             */
            private String getMetaQualifiedNameNodeAndSpecialize(PythonAbstractNativeObject nativeObject) throws UnsupportedMessageException {
                int state = state_;
                Node inliningTarget = null;
                inliningTarget = this;
                CStructAccess.ReadCharPtrNode getTypeMemberShared = this.getTypeMember;
                /*
                 * Force a stable result for @Shared fields. This prevents the field to be null in
                 * subsequent usages of the same @Shared field. The shared value is stable because
                 * it is validated with the initializer assertions.
                 */
                CStructAccess.ReadCharPtrNode getTypeMemberNode;
                if (getTypeMemberShared != null) {
                    getTypeMemberNode = getTypeMemberShared;
                } else {
                    getTypeMemberShared = getTypeMemberNode = super.insert(CStructAccessFactory.ReadCharPtrNodeGen.create());
                    if (getTypeMemberNode == null) {
                        throw new IllegalStateException("Specialization 'getMetaQualifiedName(PythonAbstractNativeObject, Node, IsTypeNode, ReadCharPtrNode, CastToJavaStringNode, GilNode)' contains a shared cache with name 'getTpNameNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                // Guards the publish so that a node already stored by getMetaSimpleName is kept.
                if (this.getTypeMember == null) {
                    VarHandle.storeStoreFence();
                    this.getTypeMember = getTypeMemberShared;
                }
                CastToJavaStringNode castNodeShared = this.castToJavaStringNode;
                /*
                 * Force a stable result for @Shared fields. This prevents the field to be null in
                 * subsequent usages of the same @Shared field. The shared value is stable because
                 * it is validated with the initializer assertions.
                 */
                CastToJavaStringNode castNode;
                if (castNodeShared != null) {
                    castNode = castNodeShared;
                } else {
                    castNodeShared = castNode = super.insert(CastToJavaStringNodeGen.create());
                    if (castNode == null) {
                        throw new IllegalStateException("Specialization 'getMetaQualifiedName(PythonAbstractNativeObject, Node, IsTypeNode, ReadCharPtrNode, CastToJavaStringNode, GilNode)' contains a shared cache with name 'castToJavaStringNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (this.castToJavaStringNode == null) {
                    VarHandle.storeStoreFence();
                    this.castToJavaStringNode = castNodeShared;
                }
                GilNode gil = super.insert((GilNode.create()));
                Objects.requireNonNull(gil, "Specialization 'getMetaQualifiedName(PythonAbstractNativeObject, Node, IsTypeNode, ReadCharPtrNode, CastToJavaStringNode, GilNode)' cache 'gil' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.getMetaQualifiedNameGil = gil;
                state |= 0b1000000 /* add-active getMetaQualifiedName */;
                state_ = state;
                return nativeObject.getMetaQualifiedName(inliningTarget, IS_TYPE, getTypeMemberNode, castNode, gil);
            }

            /**
             * Groups isIdentical's helpers under one adopted node. DenyReplace keeps it from being
             * replaced, and its cost is NONE because it holds data rather than doing work.
             */
            @GeneratedBy(PythonAbstractNativeObject.class)
            @DenyReplace
            private static final class IsIdenticalData extends Node implements DSLSupport.SpecializationDataNode {

                /**
                 * Compilation-final, so compiled code treats the profile reference as a constant.
                 */
                @CompilerDirectives.CompilationFinal ValueProfile otherProfile;
                @Child InteropLibrary thisLib;
                @Child InteropLibrary lib1;
                @Child InteropLibrary lib2;
                @Child GilNode gil;

                IsIdenticalData() {
                }

                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

            }

            /**
             * Holds isMetaObject's GIL node and the storage of its inlined IsTypeNode. It must be
             * the node passed as inlining target whenever IS_META_OBJECT_IS_TYPE runs.
             */
            @GeneratedBy(PythonAbstractNativeObject.class)
            @DenyReplace
            private static final class IsMetaObjectData extends Node implements DSLSupport.SpecializationDataNode {

                /**
                 * Bits 0 to 4 belong to the inlined IsTypeNode; the field is reached through
                 * IS_META_OBJECT_STATE_UPDATER, so renaming it would break that static lookup.
                 */
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int isMetaObject_state_0_;
                @Child @InlineSupport.UnsafeAccessedField private Node isMetaObjectNode__isMetaObject_isType__field1_;
                @Child GilNode gil;

                IsMetaObjectData() {
                }

                /**
                 * Gives the enclosing class a lookup with access to this class's private fields,
                 * which the static StateField and ReferenceField creators need.
                 */
                private static MethodHandles.Lookup lookup() {
                    return MethodHandles.lookup();
                }

                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

            }

            /**
             * Holds isMetaInstance's stored helpers and the storage of its two inlined nodes. The
             * state field is split: bits 0 to 4 for IsTypeNode and bits 5 to 21 for GetClassNode.
             */
            @GeneratedBy(PythonAbstractNativeObject.class)
            @DenyReplace
            private static final class IsMetaInstanceData extends Node implements DSLSupport.SpecializationDataNode {

                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int isMetaInstance_state_0_;
                @Child @InlineSupport.UnsafeAccessedField private Node isMetaInstanceNode__isMetaInstance_isType__field1_;
                @Child @InlineSupport.UnsafeAccessedField private Node isMetaInstanceNode__isMetaInstance_getClassNode__field1_;
                @Child PForeignToPTypeNode convert;
                @Child IsSubtypeNode isSubtype;
                @Child GilNode gil;

                IsMetaInstanceData() {
                }

                /**
                 * Provides private field access for IS_META_INSTANCE_STATE_UPDATER and the two
                 * ReferenceFields created in the enclosing class.
                 */
                private static MethodHandles.Lookup lookup() {
                    return MethodHandles.lookup();
                }

                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

            }
        }

        /**
         * Uncached interop form. It keeps no state, fetches uncached helpers on each call, and
         * marks each message as a TruffleBoundary so compiled callers do not inline these paths.
         */
        @GeneratedBy(PythonAbstractNativeObject.class)
        @DenyReplace
        private static final class Uncached extends PythonAbstractObjectGen.InteropLibraryExports.Uncached {

            protected Uncached(Object receiver) {
                super(receiver);
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public boolean accepts(Object receiver_) {
                // Delegates to the parent only. With no library bound to a wrapped object, there
                // is no second check as in the cached accepts.
                return super.accepts(receiver_);
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public int identityHashCode(Object receiverValue) throws UnsupportedMessageException {
                assert accepts(receiverValue) : "Invalid library usage. Library does not accept given receiver.";
                PythonAbstractNativeObject nativeObject = (PythonAbstractNativeObject) receiverValue;
                // Gets an uncached library for this receiver's wrapped object on each call, in
                // place of the cached form's library bound in its constructor.
                InteropLibrary lib = PythonAbstractNativeObjectGen.INTEROP_LIBRARY_.getUncached(nativeObject.object);
                return nativeObject.identityHashCode(lib);
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public TriState isIdenticalOrUndefined(Object receiverValue, Object other) {
                assert accepts(receiverValue) : "Invalid library usage. Library does not accept given receiver.";
                PythonAbstractNativeObject nativeObject = (PythonAbstractNativeObject) receiverValue;
                if (other instanceof PythonAbstractNativeObject) {
                    PythonAbstractNativeObject otherNative = (PythonAbstractNativeObject) other;
                    InteropLibrary objLib = this;
                    // A generic uncached library, not one tied to a particular object, so it can
                    // serve whichever wrapped object the comparison passes to it.
                    InteropLibrary otherObjectLib = PythonAbstractNativeObjectGen.INTEROP_LIBRARY_.getUncached();
                    return PythonAbstractNativeObject.IsIdenticalOrUndefined.doPythonAbstractNativeObject(nativeObject, otherNative, objLib, otherObjectLib);
                } else {
                    return PythonAbstractNativeObject.IsIdenticalOrUndefined.doOther(nativeObject, other);
                }
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public boolean isIdentical(Object receiverValue, Object other, InteropLibrary otherLib) {
                assert accepts(receiverValue) : "Invalid library usage. Library does not accept given receiver.";
                PythonAbstractNativeObject nativeObject = (PythonAbstractNativeObject) receiverValue;
                ValueProfile otherProfile = ValueProfile.getUncached();
                InteropLibrary thisLib = PythonAbstractNativeObjectGen.INTEROP_LIBRARY_.getUncached();
                InteropLibrary lib1 = PythonAbstractNativeObjectGen.INTEROP_LIBRARY_.getUncached();
                InteropLibrary lib2 = PythonAbstractNativeObjectGen.INTEROP_LIBRARY_.getUncached();
                GilNode gil = GilNode.getUncached();
                return nativeObject.isIdentical(other, otherLib, otherProfile, thisLib, lib1, lib2, gil);
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public boolean isMetaObject(Object receiverValue) {
                assert accepts(receiverValue) : "Invalid library usage. Library does not accept given receiver.";
                PythonAbstractNativeObject nativeObject = (PythonAbstractNativeObject) receiverValue;
                Node inliningTarget = this;
                TypeNodes.IsTypeNode isType = TypeNodesFactory.IsTypeNodeGen.getUncached();
                GilNode gil = GilNode.getUncached();
                return nativeObject.isMetaObject(inliningTarget, isType, gil);
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public boolean isMetaInstance(Object receiverValue, Object value) throws UnsupportedMessageException {
                assert accepts(receiverValue) : "Invalid library usage. Library does not accept given receiver.";
                PythonAbstractNativeObject nativeObject = (PythonAbstractNativeObject) receiverValue;
                Node inliningTarget = this;
                TypeNodes.IsTypeNode isType = TypeNodesFactory.IsTypeNodeGen.getUncached();
                GetClassNode getClassNode = GetClassNode.getUncached();
                PForeignToPTypeNode convert = PForeignToPTypeNode.getUncached();
                IsSubtypeNode isSubtype = IsSubtypeNode.getUncached();
                GilNode gil = GilNode.getUncached();
                return nativeObject.isMetaInstance(value, inliningTarget, isType, getClassNode, convert, isSubtype, gil);
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public Object getMetaSimpleName(Object receiverValue) throws UnsupportedMessageException {
                assert accepts(receiverValue) : "Invalid library usage. Library does not accept given receiver.";
                PythonAbstractNativeObject nativeObject = (PythonAbstractNativeObject) receiverValue;
                Node inliningTarget = this;
                TypeNodes.IsTypeNode isType = TypeNodesFactory.IsTypeNodeGen.getUncached();
                CStructAccess.ReadCharPtrNode getTypeMemberNode = CStructAccess.ReadCharPtrNode.getUncached();
                CastToJavaStringNode castNode = CastToJavaStringNode.getUncached();
                GilNode gil = GilNode.getUncached();
                return nativeObject.getMetaSimpleName(inliningTarget, isType, getTypeMemberNode, castNode, gil);
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public Object getMetaQualifiedName(Object receiverValue) throws UnsupportedMessageException {
                assert accepts(receiverValue) : "Invalid library usage. Library does not accept given receiver.";
                PythonAbstractNativeObject nativeObject = (PythonAbstractNativeObject) receiverValue;
                Node inliningTarget = this;
                TypeNodes.IsTypeNode isType = TypeNodesFactory.IsTypeNodeGen.getUncached();
                CStructAccess.ReadCharPtrNode getTypeMemberNode = CStructAccess.ReadCharPtrNode.getUncached();
                CastToJavaStringNode castNode = CastToJavaStringNode.getUncached();
                GilNode gil = GilNode.getUncached();
                return nativeObject.getMetaQualifiedName(inliningTarget, isType, getTypeMemberNode, castNode, gil);
            }
        }
    }

    /**
     * Buffer export. Unlike the interop export, its cached form is not bound to any receiver data,
     * so one cached instance accepts every PythonAbstractNativeObject.
     */
    @GeneratedBy(PythonAbstractNativeObject.class)
    private static final class PythonBufferAcquireLibraryExports extends LibraryExport<PythonBufferAcquireLibrary> {

        private PythonBufferAcquireLibraryExports() {
            // Binds the export to PythonBufferAcquireLibrary messages on
            // PythonAbstractNativeObject receivers.
            super(PythonBufferAcquireLibrary.class, PythonAbstractNativeObject.class, false, false, 0);
        }

        @Override
        protected PythonBufferAcquireLibrary createUncached(Object receiver_) {
            assert receiver_ instanceof PythonAbstractNativeObject;
            PythonBufferAcquireLibrary uncached_ = new Uncached();
            return uncached_;
        }

        @Override
        protected PythonBufferAcquireLibrary createCached(Object receiver_) {
            assert receiver_ instanceof PythonAbstractNativeObject;
            return new Cached();
        }

        /**
         * Specializing buffer node. hasBuffer and acquire each have one specialization, and each
         * creates its helper node on first use.
         */
        @GeneratedBy(PythonAbstractNativeObject.class)
        private static final class Cached extends PythonBufferAcquireLibrary {

            /**
             * Bit 0 is hasBuffer and bit 1 is acquire; the two are set independently, so a site
             * may have either, both or neither.
             */
            @CompilerDirectives.CompilationFinal private int state;
            @Child private CExtNodes.HasNativeBufferNode hasBufferNode;
            @Child private CExtNodes.CreateMemoryViewFromNativeNode acquireNode;

            protected Cached() {
            }

            @Override
            public boolean accepts(Object receiver_) {
                // The assertion checks that a native object receiver reports no dynamic dispatch
                // target; the result depends only on the receiver's type.
                assert !(receiver_ instanceof PythonAbstractNativeObject) || PythonAbstractNativeObjectGen.DYNAMIC_DISPATCH_LIBRARY_.getUncached().dispatch(receiver_) == null : "Invalid library export. Exported receiver with dynamic dispatch found but not expected.";
                return receiver_ instanceof PythonAbstractNativeObject;
            }

            @Override
            public boolean hasBuffer(Object receiverValue) {
                assert accepts(receiverValue) : "Invalid library usage. Library does not accept given receiver.";
                assert PythonBufferAcquireLibraryExports.assertAdopted(this);
                PythonAbstractNativeObject nativeObject = (PythonAbstractNativeObject) receiverValue;
                int state = this.state;
                if ((state & 0b1) != 0 /* is-active hasBuffer */) {
                    CExtNodes.HasNativeBufferNode hasNativeBuffer = this.hasBufferNode;
                    if (hasNativeBuffer != null) {
                        return nativeObject.hasBuffer(hasNativeBuffer);
                    }
                } 
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return hasBufferNodeAndSpecialize(nativeObject);
            }

            /**
             * Creates and adopts the HasNativeBufferNode, publishes it behind a store-store fence,
             * sets bit 0, then makes the call with the local node.
             */
            private boolean hasBufferNodeAndSpecialize(PythonAbstractNativeObject nativeObject) {
                int state = this.state;
                CExtNodes.HasNativeBufferNode hasNativeBuffer = super.insert((CExtNodesFactory.HasNativeBufferNodeGen.create()));
                Objects.requireNonNull(hasNativeBuffer, "Specialization 'hasBuffer(PythonAbstractNativeObject, HasNativeBufferNode)' cache 'hasNativeBuffer' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.hasBufferNode = hasNativeBuffer;
                state |= 0b1 /* add-active hasBuffer */;
                this.state = state;
                return nativeObject.hasBuffer(hasNativeBuffer);
            }

            @Override
            public NodeCost getCost() {
                int state = this.state;
                if ((state & 0b1) == 0 /* is-not-active hasBuffer */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

            @Override
            public Object acquire(Object receiverValue, int flags) {
                assert accepts(receiverValue) : "Invalid library usage. Library does not accept given receiver.";
                assert PythonBufferAcquireLibraryExports.assertAdopted(this);
                PythonAbstractNativeObject nativeObject = (PythonAbstractNativeObject) receiverValue;
                int state = this.state;
                if ((state & 0b10) != 0 /* is-active acquire */) {
                    CExtNodes.CreateMemoryViewFromNativeNode createMemoryView = this.acquireNode;
                    if (createMemoryView != null) {
                        return nativeObject.acquire(flags, createMemoryView);
                    }
                } 
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return acquireNodeAndSpecialize(nativeObject, flags);
            }

            /**
             * Same order as hasBuffer's specialization, but it stores acquireNode and sets bit 1.
             */
            private Object acquireNodeAndSpecialize(PythonAbstractNativeObject nativeObject, int flags) {
                int state = this.state;
                CExtNodes.CreateMemoryViewFromNativeNode createMemoryView = super.insert((CExtNodesFactory.CreateMemoryViewFromNativeNodeGen.create()));
                Objects.requireNonNull(createMemoryView, "Specialization 'acquire(PythonAbstractNativeObject, int, CreateMemoryViewFromNativeNode)' cache 'createMemoryView' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.acquireNode = createMemoryView;
                state |= 0b10 /* add-active acquire */;
                this.state = state;
                return nativeObject.acquire(flags, createMemoryView);
            }
        }

        @GeneratedBy(PythonAbstractNativeObject.class)
        @DenyReplace
        private static final class Uncached extends PythonBufferAcquireLibrary {

            protected Uncached() {
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public boolean accepts(Object receiver_) {
                // Same receiver check as the cached form, without its assertion helper for
                // adoption.
                assert !(receiver_ instanceof PythonAbstractNativeObject) || PythonAbstractNativeObjectGen.DYNAMIC_DISPATCH_LIBRARY_.getUncached().dispatch(receiver_) == null : "Invalid library export. Exported receiver with dynamic dispatch found but not expected.";
                return receiver_ instanceof PythonAbstractNativeObject;
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MEGAMORPHIC;
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public boolean hasBuffer(Object receiverValue) {
                assert accepts(receiverValue) : "Invalid library usage. Library does not accept given receiver.";
                PythonAbstractNativeObject nativeObject = (PythonAbstractNativeObject) receiverValue;
                CExtNodes.HasNativeBufferNode hasNativeBuffer = CExtNodesFactory.HasNativeBufferNodeGen.getUncached();
                return nativeObject.hasBuffer(hasNativeBuffer);
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public Object acquire(Object receiverValue, int flags) {
                assert accepts(receiverValue) : "Invalid library usage. Library does not accept given receiver.";
                PythonAbstractNativeObject nativeObject = (PythonAbstractNativeObject) receiverValue;
                CExtNodes.CreateMemoryViewFromNativeNode createMemoryView = CExtNodesFactory.CreateMemoryViewFromNativeNodeGen.getUncached();
                return nativeObject.acquire(flags, createMemoryView);
            }
        }
    }

}
