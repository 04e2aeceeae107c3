/*
 * Converts an arbitrary Python value into a Java double by picking among several paths. Boxed
 * Double, Boolean, Integer and Long values and PFloat objects are converted directly. Native
 * objects whose class is a float subtype go through a struct read. Everything else goes through
 * the generic object path, which looks up the Float special method slot. Two variants share the
 * same execute contract: Inlined keeps a 7-bit mask of enabled paths and two lazily built cache
 * nodes in fields owned by the caller's node, while Uncached re-tests every path on each call
 * using shared uncached helpers. Inlined tries only the paths already enabled and, when none fits,
 * drops to the interpreter and calls executeAndSpecialize, which enables a path and runs it.
 */
package com.oracle.graal.python.lib;

import com.oracle.graal.python.builtins.modules.WarningsModuleBuiltins;
import com.oracle.graal.python.builtins.objects.cext.PythonAbstractNativeObject;
import com.oracle.graal.python.builtins.objects.cext.structs.CStructAccess;
import com.oracle.graal.python.builtins.objects.floats.PFloat;
import com.oracle.graal.python.builtins.objects.type.SpecialMethodSlot;
import com.oracle.graal.python.nodes.PGuards;
import com.oracle.graal.python.nodes.PRaiseNode;
import com.oracle.graal.python.nodes.PRaiseNodeGen;
import com.oracle.graal.python.nodes.call.special.CallUnaryMethodNode;
import com.oracle.graal.python.nodes.call.special.LookupSpecialMethodSlotNode;
import com.oracle.graal.python.nodes.classes.IsSubtypeNode;
import com.oracle.graal.python.nodes.object.BuiltinClassProfiles;
import com.oracle.graal.python.nodes.object.BuiltinClassProfilesFactory;
import com.oracle.graal.python.nodes.object.GetClassNode;
import com.oracle.graal.python.nodes.object.GetClassNodeGen;
import com.oracle.graal.python.nodes.util.CastToJavaDoubleNode;
import com.oracle.graal.python.nodes.util.CastToJavaDoubleNodeGen;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;

import java.lang.invoke.MethodHandles;
import java.util.Objects;

/**
 * Holder class whose only public entry points are inline, which binds a node to a host's fields,
 * and getUncached, which returns the shared stateless node.
 */
@GeneratedBy(PyFloatAsDoubleNode.class)
public final class PyFloatAsDoubleNodeGen {

    /**
     * Updater for NativeData.native_state_0_; the Inlined constructor gives bits 0 to 16 of it to
     * the native path's inlined GetClassNode through subUpdater(0, 17).
     */
    private static final InlineSupport.StateField NATIVE__PY_FLOAT_AS_DOUBLE_NODE_NATIVE_STATE_0_UPDATER = InlineSupport.StateField.create(NativeData.lookup_(), "native_state_0_");
    /**
     * Updaters for the three int state fields of ObjectData; the Inlined constructor slices each
     * into bit ranges for inlined helpers, e.g. object_state_0_ gets bits 0-16 for the class
     * lookup, 17-22 for the index node, 23-25 for the result profile and 26 for the raise node.
     */
    private static final InlineSupport.StateField OBJECT__PY_FLOAT_AS_DOUBLE_NODE_OBJECT_STATE_0_UPDATER = InlineSupport.StateField.create(ObjectData.lookup_(), "object_state_0_");
    private static final InlineSupport.StateField OBJECT__PY_FLOAT_AS_DOUBLE_NODE_OBJECT_STATE_1_UPDATER = InlineSupport.StateField.create(ObjectData.lookup_(), "object_state_1_");
    private static final InlineSupport.StateField OBJECT__PY_FLOAT_AS_DOUBLE_NODE_OBJECT_STATE_2_UPDATER = InlineSupport.StateField.create(ObjectData.lookup_(), "object_state_2_");
    /**
     * Single instance handed out by getUncached; Uncached has no fields, so one object serves
     * every caller.
     */
    private static final Uncached UNCACHED = new Uncached();

    /**
     * Cache node for the native path, created only once a native float-subtype object is seen. It
     * owns that path's helper nodes and the state of its inlined GetClassNode, and it is passed as
     * inliningTarget to doNative so those inlined fields resolve into it.
     */
    @GeneratedBy(PyFloatAsDoubleNode.class)
    @DenyReplace
    private static final class NativeData extends Node implements DSLSupport.SpecializationDataNode {

        /**
         * State bits 0 to 16 of the native path's inlined GetClassNode; compilation-final, so
         * compiled code treats the value as constant until invalidated.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int native_state_0_;
        /**
         * Node reference slot reserved for the inlined GetClassNode of the native path.
         */
        @Node.Child @InlineSupport.UnsafeAccessedField private Node native_getClassNode__field1_;
        /**
         * This field and read_ are filled before the node is published by compare-and-set, so a
         * non-null cache read in execute always has both set.
         */
        @Node.Child IsSubtypeNode isSubtype_;
        @Node.Child CStructAccess.ReadDoubleNode read_;

        NativeData() {
        }

        /**
         * Reports no cost of its own, since it only stores data for the enclosing path.
         */
        @Override
        public NodeCost getCost() {
            return NodeCost.NONE;
        }

        /**
         * Lookup with private access to this class, required by StateField.create and
         * ReferenceField.create to reach the private annotated fields by name.
         */
        private static MethodHandles.Lookup lookup_() {
            return MethodHandles.lookup();
        }
    }

    /**
     * Cache node for the generic object path. Besides its own child nodes, it hosts the state ints
     * and reference slots of the inlined helpers built in the Inlined constructor, and it is
     * passed as inliningTarget to doObject.
     */
    @GeneratedBy(PyFloatAsDoubleNode.class)
    @DenyReplace
    private static final class ObjectData extends Node implements DSLSupport.SpecializationDataNode {

        /**
         * Three ints are needed because the helpers' state does not fit one field: object_state_0_
         * uses bits 0-26, object_state_1_ bits 0-23 and object_state_2_ bits 0-16.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int object_state_0_;
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int object_state_1_;
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int object_state_2_;
        /**
         * Reference slot of the inlined GetClassNode that reads the argument's class for the
         * float-subtype guard.
         */
        @Node.Child @InlineSupport.UnsafeAccessedField private Node object_getClassNode__field1_;
        @Node.Child IsSubtypeNode isSubtype_;
        /**
         * Bound to the Float special method slot when it is created in executeAndSpecialize.
         */
        @Node.Child LookupSpecialMethodSlotNode lookup_;
        @Node.Child CallUnaryMethodNode call_;
        /**
         * Reference slot of the second inlined GetClassNode, passed to doObject as its
         * result-class helper.
         */
        @Node.Child @InlineSupport.UnsafeAccessedField private Node object_resultClassNode__field1_;
        @Node.Child IsSubtypeNode resultSubtypeNode_;
        /**
         * Reference slot of the inlined PyIndexCheckNode, whose state is bits 17 to 23 of
         * object_state_1_.
         */
        @Node.Child @InlineSupport.UnsafeAccessedField private Node object_indexCheckNode__field1_;
        /**
         * Five reference slots, handed in this order to the inlined PyNumberIndexNode.
         */
        @Node.Child @InlineSupport.UnsafeAccessedField private Node object_indexNode__field1_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node object_indexNode__field2_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node object_indexNode__field3_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node object_indexNode__field4_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node object_indexNode__field5_;
        /**
         * Three reference slots for the inlined CastToJavaDoubleNode, whose state fills bits 0 to
         * 16 of object_state_2_.
         */
        @Node.Child @InlineSupport.UnsafeAccessedField private Node object_cast__field1_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node object_cast__field2_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node object_cast__field3_;
        @Node.Child WarningsModuleBuiltins.WarnNode warnNode_;
        /**
         * Reference slot of the lazy raise node, whose single state bit is bit 26 of
         * object_state_0_.
         */
        @Node.Child @InlineSupport.UnsafeAccessedField private Node object_raiseNode__field1_;

        ObjectData() {
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.NONE;
        }

        private static MethodHandles.Lookup lookup_() {
            return MethodHandles.lookup();
        }
    }

    /**
     * Variant whose state lives in the caller's node: every field is an accessor into the
     * inliningTarget passed to execute rather than storage, so this instance holds nothing per
     * host object.
     */
    @GeneratedBy(PyFloatAsDoubleNode.class)
    @DenyReplace
    private static final class Inlined extends PyFloatAsDoubleNode {

        /**
         * Seven-bit mask of enabled paths: 0b1 Double, 0b10 PFloat, 0b100 Integer, 0b1000 Long,
         * 0b10000 Boolean, 0b100000 native, 0b1000000 generic object.
         */
        private final InlineSupport.StateField state_0_;
        /**
         * Per-host cache nodes, null until the matching path is first enabled. They are written
         * only by compare-and-set, so a racing specialization cannot overwrite a node that is
         * already installed.
         */
        private final InlineSupport.ReferenceField<NativeData> native_cache;
        private final InlineSupport.ReferenceField<ObjectData> object_cache;
        /**
         * Helpers inlined into NativeData or ObjectData fields rather than into the host; they
         * must be executed with the matching data node as inliningTarget, or they would read the
         * wrong fields.
         */
        private final GetClassNode native_getClassNode_;
        private final GetClassNode object_getClassNode_;
        private final GetClassNode object_resultClassNode_;
        private final BuiltinClassProfiles.InlineIsBuiltinClassProfile object_resultProfile_;
        private final PyIndexCheckNode object_indexCheckNode_;
        private final PyNumberIndexNode object_indexNode_;
        private final CastToJavaDoubleNode object_cast_;
        private final PRaiseNode.Lazy object_raiseNode_;

        /**
         * Binds accessors in the order fixed by the RequiredField annotations on inline(): index 0
         * is the 7-bit state, and indexes 1 and 2 are the native and object cache references.
         */
        private Inlined(InlineSupport.InlineTarget target) {
            super();
            assert target.getTargetClass().isAssignableFrom(PyFloatAsDoubleNode.class);
            this.state_0_ = target.getState(0, 7);
            this.native_cache = target.getReference(1, NativeData.class);
            this.object_cache = target.getReference(2, ObjectData.class);
            // Each helper receives a sub-range of a data-node int plus named reference slots.
            // Ranges within one int must stay disjoint, or helpers would overwrite each other's
            // state bits.
            this.native_getClassNode_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class, new InlineSupport.InlinableField[]{NATIVE__PY_FLOAT_AS_DOUBLE_NODE_NATIVE_STATE_0_UPDATER.subUpdater(0, 17), InlineSupport.ReferenceField.create(NativeData.lookup_(), "native_getClassNode__field1_", Node.class)}));
            this.object_getClassNode_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class, new InlineSupport.InlinableField[]{OBJECT__PY_FLOAT_AS_DOUBLE_NODE_OBJECT_STATE_0_UPDATER.subUpdater(0, 17), InlineSupport.ReferenceField.create(ObjectData.lookup_(), "object_getClassNode__field1_", Node.class)}));
            this.object_resultClassNode_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class, new InlineSupport.InlinableField[]{OBJECT__PY_FLOAT_AS_DOUBLE_NODE_OBJECT_STATE_1_UPDATER.subUpdater(0, 17), InlineSupport.ReferenceField.create(ObjectData.lookup_(), "object_resultClassNode__field1_", Node.class)}));
            // The builtin class profile needs only state, bits 23 to 25 of object_state_0_, and no
            // node reference.
            this.object_resultProfile_ = BuiltinClassProfilesFactory.InlineIsBuiltinClassProfileNodeGen.inline(InlineSupport.InlineTarget.create(BuiltinClassProfiles.InlineIsBuiltinClassProfile.class, new InlineSupport.InlinableField[]{OBJECT__PY_FLOAT_AS_DOUBLE_NODE_OBJECT_STATE_0_UPDATER.subUpdater(23, 3)}));
            this.object_indexCheckNode_ = PyIndexCheckNodeGen.inline(InlineSupport.InlineTarget.create(PyIndexCheckNode.class, new InlineSupport.InlinableField[]{OBJECT__PY_FLOAT_AS_DOUBLE_NODE_OBJECT_STATE_1_UPDATER.subUpdater(17, 7), InlineSupport.ReferenceField.create(ObjectData.lookup_(), "object_indexCheckNode__field1_", Node.class)}));
            this.object_indexNode_ = PyNumberIndexNodeGen.inline(InlineSupport.InlineTarget.create(PyNumberIndexNode.class, new InlineSupport.InlinableField[]{OBJECT__PY_FLOAT_AS_DOUBLE_NODE_OBJECT_STATE_0_UPDATER.subUpdater(17, 6), InlineSupport.ReferenceField.create(ObjectData.lookup_(), "object_indexNode__field1_", Node.class), InlineSupport.ReferenceField.create(ObjectData.lookup_(), "object_indexNode__field2_", Node.class), InlineSupport.ReferenceField.create(ObjectData.lookup_(), "object_indexNode__field3_", Node.class), InlineSupport.ReferenceField.create(ObjectData.lookup_(), "object_indexNode__field4_", Node.class), InlineSupport.ReferenceField.create(ObjectData.lookup_(), "object_indexNode__field5_", Node.class)}));
            this.object_cast_ = CastToJavaDoubleNodeGen.inline(InlineSupport.InlineTarget.create(CastToJavaDoubleNode.class, new InlineSupport.InlinableField[]{OBJECT__PY_FLOAT_AS_DOUBLE_NODE_OBJECT_STATE_2_UPDATER.subUpdater(0, 17), InlineSupport.ReferenceField.create(ObjectData.lookup_(), "object_cast__field1_", Node.class), InlineSupport.ReferenceField.create(ObjectData.lookup_(), "object_cast__field2_", Node.class), InlineSupport.ReferenceField.create(ObjectData.lookup_(), "object_cast__field3_", Node.class)}));
            this.object_raiseNode_ = PRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(PRaiseNode.Lazy.class, new InlineSupport.InlinableField[]{OBJECT__PY_FLOAT_AS_DOUBLE_NODE_OBJECT_STATE_0_UPDATER.subUpdater(26, 1), InlineSupport.ReferenceField.create(ObjectData.lookup_(), "object_raiseNode__field1_", Node.class)}));
        }

        /**
         * Fast path: tests the enabled paths in a fixed order and runs the first whose type check
         * and guard hold. Example: after a Double and then an Integer argument the mask is 0b101,
         * so a Long argument matches nothing here and goes to executeAndSpecialize.
         */
        @Override
        public double execute(VirtualFrame frameValue, Node inliningTarget, Object object) {
            // Read once, so every check below sees the same mask.
            int state_0 = state_0_.get(inliningTarget);
            if (state_0 != 0 /* is-active */) {
                if ((state_0 & 0b1) != 0 /* is-active doDouble(double) */ && object instanceof Double) {
                    double objectDouble_ = (double) object;
                    return doDouble(objectDouble_);
                }
                if ((state_0 & 0b10000) != 0 /* is-active doBoolean(boolean) */ && object instanceof Boolean) {
                    boolean objectBoolean_ = (boolean) object;
                    return doBoolean(objectBoolean_);
                }
                if ((state_0 & 0b10) != 0 /* is-active doPFloat(PFloat) */ && object instanceof PFloat) {
                    PFloat objectPFloat_ = (PFloat) object;
                    return doPFloat(objectPFloat_);
                }
                if ((state_0 & 0b100) != 0 /* is-active doInt(int) */ && object instanceof Integer) {
                    int objectInt_ = (int) object;
                    return doInt(objectInt_);
                }
                if ((state_0 & 0b1000) != 0 /* is-active doLong(long) */ && object instanceof Long) {
                    long objectLong_ = (long) object;
                    return doLong(objectLong_);
                }
                // Besides its bit, the native path needs an installed cache and a float-subtype
                // class. That depends on the object, so the guard runs on every call, and a native
                // object failing it goes on to the object-path check.
                if ((state_0 & 0b100000) != 0 /* is-active doNative(Node, PythonAbstractNativeObject, GetClassNode, IsSubtypeNode, ReadDoubleNode) */ && object instanceof PythonAbstractNativeObject) {
                    PythonAbstractNativeObject nativeObject = (PythonAbstractNativeObject) object;
                    NativeData s = native_cache.get(inliningTarget);
                    if (s != null && isFloatSubtype(s, nativeObject, native_getClassNode_, s.isSubtype_)) {
                        return doNative(s, nativeObject, native_getClassNode_, s.isSubtype_, s.read_);
                    }
                }
                // The generic path has no type test, so it re-checks that the value is none of the
                // directly converted kinds and not a float subtype before running.
                if ((state_0 & 0b1000000) != 0 /* is-active doObject(VirtualFrame, Node, Object, GetClassNode, IsSubtypeNode, LookupSpecialMethodSlotNode, CallUnaryMethodNode, GetClassNode, InlineIsBuiltinClassProfile, IsSubtypeNode, PyIndexCheckNode, PyNumberIndexNode, CastToJavaDoubleNode, WarnNode, Lazy) */) {
                    ObjectData s = object_cache.get(inliningTarget);
                    if (s != null && !PGuards.isDouble(object) && !PGuards.isInteger(object) && !PGuards.isBoolean(object) && !PGuards.isPFloat(object) && !isFloatSubtype(s, object, object_getClassNode_, s.isSubtype_)) {
                        return doObject(frameValue, s, object, object_getClassNode_, s.isSubtype_, s.lookup_, s.call_, object_resultClassNode_, object_resultProfile_, s.resultSubtypeNode_, object_indexCheckNode_, object_indexNode_, object_cast_, s.warnNode_, object_raiseNode_);
                    }
                }
            }
            // No enabled path fits: compiled code is invalidated, because the mask is about to
            // change, and execution continues in the interpreter.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(frameValue, inliningTarget, object);
        }

        /**
         * Slow path: takes the first path that accepts the argument, ORs its bit into the mask and
         * runs it. The boxed and PFloat cases need no cache node, so only their bit is stored.
         */
        private double executeAndSpecialize(VirtualFrame frameValue, Node inliningTarget, Object object) {
            int state_0 = state_0_.get(inliningTarget);
            if (object instanceof Double) {
                double objectDouble_ = (double) object;
                state_0 = state_0 | 0b1 /* add-active doDouble(double) */;
                state_0_.set(inliningTarget, state_0);
                return doDouble(objectDouble_);
            }
            if (object instanceof Boolean) {
                boolean objectBoolean_ = (boolean) object;
                state_0 = state_0 | 0b10000 /* add-active doBoolean(boolean) */;
                state_0_.set(inliningTarget, state_0);
                return doBoolean(objectBoolean_);
            }
            if (object instanceof PFloat) {
                PFloat objectPFloat_ = (PFloat) object;
                state_0 = state_0 | 0b10 /* add-active doPFloat(PFloat) */;
                state_0_.set(inliningTarget, state_0);
                return doPFloat(objectPFloat_);
            }
            if (object instanceof Integer) {
                int objectInt_ = (int) object;
                state_0 = state_0 | 0b100 /* add-active doInt(int) */;
                state_0_.set(inliningTarget, state_0);
                return doInt(objectInt_);
            }
            if (object instanceof Long) {
                long objectLong_ = (long) object;
                state_0 = state_0 | 0b1000 /* add-active doLong(long) */;
                state_0_.set(inliningTarget, state_0);
                return doLong(objectLong_);
            }
            if (object instanceof PythonAbstractNativeObject) {
                PythonAbstractNativeObject nativeObject = (PythonAbstractNativeObject) object;
                // Retry loop: re-reads the cache and starts over whenever a compare-and-set loses
                // to another thread.
                while (true) {
                    int exclude = 0;
                    NativeData s = native_cache.getVolatile(inliningTarget);
                    NativeData s0_original = s;
                    // An installed cache whose guard fails for this object rules the native path
                    // out, so no second cache is built and control moves to the object path.
                    if (s != null) {
                        if (isFloatSubtype(s, nativeObject, native_getClassNode_, s.isSubtype_)) {
                        } else {
                            exclude |= 0b1 /* add-exclude doNative(Node, PythonAbstractNativeObject, GetClassNode, IsSubtypeNode, ReadDoubleNode) */;
                            s = null;
                        }
                    }
                    // exclude < 0b1 means exclude is still 0, i.e. the native path was not ruled
                    // out above.
                    if (s == null && exclude < 0b1 /* only-active doNative(Node, PythonAbstractNativeObject, GetClassNode, IsSubtypeNode, ReadDoubleNode) */) {
                        // The subtype node is inserted under the host first, so the guard can run
                        // before the candidate is known to be kept; once the guard holds, it is
                        // re-inserted under s.
                        IsSubtypeNode isSubtype__ = (IsSubtypeNode) inliningTarget.insert((IsSubtypeNode.create()));
                        s = (NativeData) inliningTarget.insert(new NativeData());
                        // The candidate s acts as inliningTarget here, so the inlined GetClassNode
                        // writes its state into the new node, not into any installed one.
                        if (isFloatSubtype(s, nativeObject, native_getClassNode_, isSubtype__)) {
                            s.isSubtype_ = (Objects.requireNonNull(s.insert((isSubtype__)), "Specialization 'doNative(Node, PythonAbstractNativeObject, GetClassNode, IsSubtypeNode, ReadDoubleNode)' cache 'isSubtype' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'."));
                            CStructAccess.ReadDoubleNode read__ = (CStructAccess.ReadDoubleNode) s.insert((CStructAccess.ReadDoubleNode.create()));
                            s.read_ = (Objects.requireNonNull(read__, "Specialization 'doNative(Node, PythonAbstractNativeObject, GetClassNode, IsSubtypeNode, ReadDoubleNode)' cache 'read' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'."));
                            // Publishes only if the cache still holds the value read at the loop
                            // start; otherwise the candidate is dropped and the loop re-reads.
                            if (!native_cache.compareAndSet(inliningTarget, s0_original, s)) {
                                continue;
                            }
                            state_0 = state_0 | 0b100000 /* add-active doNative(Node, PythonAbstractNativeObject, GetClassNode, IsSubtypeNode, ReadDoubleNode) */;
                            state_0_.set(inliningTarget, state_0);
                        } else {
                            // Not a float subtype: the candidate is discarded and the native bit
                            // stays clear.
                            s = null;
                        }
                    }
                    // A null s means the native path did not apply, so the object falls through to
                    // the generic path below.
                    if (s != null) {
                        return doNative(s, nativeObject, native_getClassNode_, s.isSubtype_, s.read_);
                    } else {
                        break;
                    }
                }
            }
            // Same retry pattern for the generic path, with an inverted guard: it applies only to
            // values that are none of the direct kinds and not float subtypes.
            ObjectData s;
            while (true) {
                int exclude = 0;
                s = object_cache.getVolatile(inliningTarget);
                ObjectData s1_original = s;
                if (s != null) {
                    // With a cache already installed, a value failing the guard rules the path
                    // out; s then stays null and the exception at the end is thrown.
                    if (PGuards.isDouble(object) || PGuards.isInteger(object) || PGuards.isBoolean(object) || PGuards.isPFloat(object) || isFloatSubtype(s, object, object_getClassNode_, s.isSubtype_)) {
                        exclude |= 0b1 /* add-exclude doObject(VirtualFrame, Node, Object, GetClassNode, IsSubtypeNode, LookupSpecialMethodSlotNode, CallUnaryMethodNode, GetClassNode, InlineIsBuiltinClassProfile, IsSubtypeNode, PyIndexCheckNode, PyNumberIndexNode, CastToJavaDoubleNode, WarnNode, Lazy) */;
                        s = null;
                    }
                }
                if (s == null && exclude < 0b1 /* only-active doObject(VirtualFrame, Node, Object, GetClassNode, IsSubtypeNode, LookupSpecialMethodSlotNode, CallUnaryMethodNode, GetClassNode, InlineIsBuiltinClassProfile, IsSubtypeNode, PyIndexCheckNode, PyNumberIndexNode, CastToJavaDoubleNode, WarnNode, Lazy) */) {
                    // Values accepted by these PGuards checks have no path here, so s is left
                    // null.
                    if (PGuards.isDouble(object) || PGuards.isInteger(object) || PGuards.isBoolean(object) || PGuards.isPFloat(object)) {
                        s = null;
                        break;
                    }
                    // Created and inserted before the candidate so the float-subtype guard can be
                    // evaluated first.
                    IsSubtypeNode isSubtype__1 = (IsSubtypeNode) inliningTarget.insert((IsSubtypeNode.create()));
                    s = (ObjectData) inliningTarget.insert(new ObjectData());
                    // A float subtype is not taken by this path, so the candidate is dropped and
                    // the path stays disabled.
                    if (isFloatSubtype(s, object, object_getClassNode_, isSubtype__1)) {
                        s = null;
                        break;
                    }
                    s.isSubtype_ = (Objects.requireNonNull(s.insert((isSubtype__1)), "Specialization 'doObject(VirtualFrame, Node, Object, GetClassNode, IsSubtypeNode, LookupSpecialMethodSlotNode, CallUnaryMethodNode, GetClassNode, InlineIsBuiltinClassProfile, IsSubtypeNode, PyIndexCheckNode, PyNumberIndexNode, CastToJavaDoubleNode, WarnNode, Lazy)' cache 'isSubtype' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'."));
                    // Child nodes are created only after the guard holds, then inserted under s;
                    // the lookup is fixed to the Float slot.
                    LookupSpecialMethodSlotNode lookup__ = (LookupSpecialMethodSlotNode) s.insert((LookupSpecialMethodSlotNode.create(SpecialMethodSlot.Float)));
                    s.lookup_ = (Objects.requireNonNull(lookup__, "Specialization 'doObject(VirtualFrame, Node, Object, GetClassNode, IsSubtypeNode, LookupSpecialMethodSlotNode, CallUnaryMethodNode, GetClassNode, InlineIsBuiltinClassProfile, IsSubtypeNode, PyIndexCheckNode, PyNumberIndexNode, CastToJavaDoubleNode, WarnNode, Lazy)' cache 'lookup' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'."));
                    CallUnaryMethodNode call__ = (CallUnaryMethodNode) s.insert((CallUnaryMethodNode.create()));
                    s.call_ = (Objects.requireNonNull(call__, "Specialization 'doObject(VirtualFrame, Node, Object, GetClassNode, IsSubtypeNode, LookupSpecialMethodSlotNode, CallUnaryMethodNode, GetClassNode, InlineIsBuiltinClassProfile, IsSubtypeNode, PyIndexCheckNode, PyNumberIndexNode, CastToJavaDoubleNode, WarnNode, Lazy)' cache 'call' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'."));
                    IsSubtypeNode resultSubtypeNode__ = (IsSubtypeNode) s.insert((IsSubtypeNode.create()));
                    s.resultSubtypeNode_ = (Objects.requireNonNull(resultSubtypeNode__, "Specialization 'doObject(VirtualFrame, Node, Object, GetClassNode, IsSubtypeNode, LookupSpecialMethodSlotNode, CallUnaryMethodNode, GetClassNode, InlineIsBuiltinClassProfile, IsSubtypeNode, PyIndexCheckNode, PyNumberIndexNode, CastToJavaDoubleNode, WarnNode, Lazy)' cache 'resultSubtypeNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'."));
                    WarningsModuleBuiltins.WarnNode warnNode__ = (WarningsModuleBuiltins.WarnNode) s.insert((WarningsModuleBuiltins.WarnNode.create()));
                    s.warnNode_ = (Objects.requireNonNull(warnNode__, "Specialization 'doObject(VirtualFrame, Node, Object, GetClassNode, IsSubtypeNode, LookupSpecialMethodSlotNode, CallUnaryMethodNode, GetClassNode, InlineIsBuiltinClassProfile, IsSubtypeNode, PyIndexCheckNode, PyNumberIndexNode, CastToJavaDoubleNode, WarnNode, Lazy)' cache 'warnNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'."));
                    // On success the object bit is added to the mask; on failure another thread
                    // installed a cache first, and the loop re-evaluates against that node.
                    if (object_cache.compareAndSet(inliningTarget, s1_original, s)) {
                        state_0 = state_0 | 0b1000000 /* add-active doObject(VirtualFrame, Node, Object, GetClassNode, IsSubtypeNode, LookupSpecialMethodSlotNode, CallUnaryMethodNode, GetClassNode, InlineIsBuiltinClassProfile, IsSubtypeNode, PyIndexCheckNode, PyNumberIndexNode, CastToJavaDoubleNode, WarnNode, Lazy) */;
                        state_0_.set(inliningTarget, state_0);
                        break;
                    }
                    continue;
                }
                // Reached only when the path was ruled out, leaving s null.
                break;
            }
            if (s != null) {
                return doObject(frameValue, s, object, object_getClassNode_, s.isSubtype_, s.lookup_, s.call_, object_resultClassNode_, object_resultProfile_, s.resultSubtypeNode_, object_indexCheckNode_, object_indexNode_, object_cast_, s.warnNode_, object_raiseNode_);
            }
            // No path accepts the value, e.g. a non-native object that is not a PFloat but whose
            // class is a float subtype.
            throw new UnsupportedSpecializationException(this, new Node[] { null, null }, new Object[] { inliningTarget, object });
        }

        /**
         * Returns false because this node's fields are accessors into another node's storage, so
         * it is never inserted into a tree.
         */
        @Override
        public boolean isAdoptable() {
            return false;
        }
    }

    /**
     * Stateless variant for callers without a node tree: each call repeats every type check and
     * guard in the same order as the specialized path and passes uncached helpers in place of
     * cached ones.
     */
    @GeneratedBy(PyFloatAsDoubleNode.class)
    @DenyReplace
    private static final class Uncached extends PyFloatAsDoubleNode {

        @Override
        public double execute(VirtualFrame frameValue, Node inliningTarget, Object object) {
            // Always runs interpreted; the call also invalidates any compiled code that reaches
            // it.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            if (object instanceof Double) {
                double objectDouble_ = (double) object;
                return doDouble(objectDouble_);
            }
            if (object instanceof Boolean) {
                boolean objectBoolean_ = (boolean) object;
                return doBoolean(objectBoolean_);
            }
            if (object instanceof PFloat) {
                PFloat objectPFloat_ = (PFloat) object;
                return doPFloat(objectPFloat_);
            }
            if (object instanceof Integer) {
                int objectInt_ = (int) object;
                return doInt(objectInt_);
            }
            if (object instanceof Long) {
                long objectLong_ = (long) object;
                return doLong(objectLong_);
            }
            // A native object whose class is not a float subtype falls through to the generic
            // check below.
            if (object instanceof PythonAbstractNativeObject) {
                PythonAbstractNativeObject nativeObject = (PythonAbstractNativeObject) object;
                boolean isFloatSubtype = isFloatSubtype(inliningTarget, nativeObject, GetClassNode.getUncached(), IsSubtypeNode.getUncached());
                if (isFloatSubtype) {
                    return doNative(inliningTarget, nativeObject, GetClassNode.getUncached(), IsSubtypeNode.getUncached(), CStructAccess.ReadDoubleNode.getUncached());
                }
            }
            // Same guard as the cached generic path; values failing it reach the exception.
            if (!PGuards.isDouble(object) && !PGuards.isInteger(object) && !PGuards.isBoolean(object) && !PGuards.isPFloat(object)) {
                boolean isFloatSubtype1 = isFloatSubtype(inliningTarget, object, GetClassNode.getUncached(), IsSubtypeNode.getUncached());
                if (!isFloatSubtype1) {
                    return doObject(frameValue, inliningTarget, object, GetClassNode.getUncached(), IsSubtypeNode.getUncached(), LookupSpecialMethodSlotNode.getUncached(SpecialMethodSlot.Float), CallUnaryMethodNode.getUncached(), GetClassNode.getUncached(), BuiltinClassProfiles.InlineIsBuiltinClassProfile.getUncached(), IsSubtypeNode.getUncached(), PyIndexCheckNodeGen.getUncached(), PyNumberIndexNodeGen.getUncached(), CastToJavaDoubleNodeGen.getUncached(), WarningsModuleBuiltins.WarnNode.getUncached(), PRaiseNode.Lazy.getUncached());
                }
            }
            throw new UnsupportedSpecializationException(this, new Node[] { null, null }, new Object[] { inliningTarget, object });
        }

        /**
         * Reported as megamorphic because every path is accepted without caching anything.
         */
        @Override
        public NodeCost getCost() {
            return NodeCost.MEGAMORPHIC;
        }

        @Override
        public boolean isAdoptable() {
            return false;
        }
    }

    /**
     * Each call creates a new accessor bound to the target's fields; the three RequiredField
     * annotations fix the order in which the Inlined constructor reads them.
     */
    @NeverDefault
    public static PyFloatAsDoubleNode inline(@InlineSupport.RequiredField(bits = 7, value = InlineSupport.StateField.class) @InlineSupport.RequiredField(value = InlineSupport.ReferenceField.class, type = Node.class) @InlineSupport.RequiredField(value = InlineSupport.ReferenceField.class, type = Node.class) InlineSupport.InlineTarget target) {
        return new Inlined(target);
    }

    /**
     * Returns the single shared stateless instance, never null.
     */
    @NeverDefault
    public static PyFloatAsDoubleNode getUncached() {
        return UNCACHED;
    }
}
