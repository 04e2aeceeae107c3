/*
 * Converts a Python value to a Java double by choosing among five paths: direct Double, Integer,
 * Long and Boolean values go to static helpers on PyNumberFloatNode, and any other value goes to
 * doObject. doObject receives a bundle of helper nodes, including a lookup of the Float
 * special-method slot, a unary call, class and subtype checks, index checking and conversion, a
 * double cast, a warning node, a lazy raise node and a float-from-string node. Two variants share
 * these helpers. Inlined keeps a 5-bit record of the paths it has seen in the host node and
 * creates the doObject children lazily in an ObjectData holder. Uncached is one shared instance
 * that tests the value's type on every call and passes each helper's uncached form.
 */
package com.oracle.graal.python.lib;

import com.oracle.graal.python.builtins.modules.WarningsModuleBuiltins;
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
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

@GeneratedBy(PyNumberFloatNode.class)
public final class PyNumberFloatNodeGen {

    /**
     * Updaters for the four int state words inside ObjectData. The Inlined constructor hands
     * slices of these words to its inlined children, so every child keeps its own bits inside
     * these shared words.
     */
    private static final InlineSupport.StateField OBJECT__PY_NUMBER_FLOAT_NODE_OBJECT_STATE_0_UPDATER = InlineSupport.StateField.create(ObjectData.lookup_(), "object_state_0_");
    private static final InlineSupport.StateField OBJECT__PY_NUMBER_FLOAT_NODE_OBJECT_STATE_1_UPDATER = InlineSupport.StateField.create(ObjectData.lookup_(), "object_state_1_");
    private static final InlineSupport.StateField OBJECT__PY_NUMBER_FLOAT_NODE_OBJECT_STATE_2_UPDATER = InlineSupport.StateField.create(ObjectData.lookup_(), "object_state_2_");
    private static final InlineSupport.StateField OBJECT__PY_NUMBER_FLOAT_NODE_OBJECT_STATE_3_UPDATER = InlineSupport.StateField.create(ObjectData.lookup_(), "object_state_3_");
    /**
     * The single instance returned by getUncached, shared by all callers.
     */
    private static final Uncached UNCACHED = new Uncached();

    /**
     * Holder for everything doObject needs beyond the host's 5 state bits. It is created and
     * adopted under the inlining target the first time a non-primitive value is seen, and read
     * back through the reference field named object_cache.
     */
    @GeneratedBy(PyNumberFloatNode.class)
    @DenyReplace
    private static final class ObjectData extends Node implements DSLSupport.SpecializationDataNode {

        /**
         * Word 0 packs several inlined children: the value's class lookup in bits 0-16, the index
         * conversion in 17-22, the builtin-class profile in 23-25, the lazy raise in bit 26 and
         * the first fromString slice in 27-29. Word 1 holds the result class lookup (0-16) and the
         * index check (17-23), word 2 the double cast (0-16) and word 3 a second 31-bit fromString
         * slice.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int object_state_0_;
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int object_state_1_;
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int object_state_2_;
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int object_state_3_;
        /**
         * Node references for inlined children, named by child and field number. Each is
         * registered in the Inlined constructor, so a rename here must match the string passed to
         * ReferenceField.create there.
         */
        @Node.Child @InlineSupport.UnsafeAccessedField private Node object_getClassNode__field1_;
        /**
         * These four children are not inlined. They are created only in executeAndSpecialize and
         * are then passed by reference into doObject.
         */
        @Node.Child LookupSpecialMethodSlotNode lookup_;
        @Node.Child CallUnaryMethodNode call_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node object_resultClassNode__field1_;
        @Node.Child IsSubtypeNode resultSubtypeNode_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node object_indexCheckNode__field1_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node object_indexNode__field1_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node object_indexNode__field2_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node object_indexNode__field3_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node object_indexNode__field4_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node object_indexNode__field5_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node object_cast__field1_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node object_cast__field2_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node object_cast__field3_;
        /**
         * Per-site warning node, passed to doObject as its WarnNode argument.
         */
        @Node.Child WarningsModuleBuiltins.WarnNode warnNode_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node object_raiseNode__field1_;
        /**
         * fromString takes twelve reference fields (field2 through field13) next to its two state
         * slices. The first of its fields is supplied as a state slice in word 3, not as a node
         * reference.
         */
        @Node.Child @InlineSupport.UnsafeAccessedField private Node object_fromString__field2_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node object_fromString__field3_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node object_fromString__field4_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node object_fromString__field5_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node object_fromString__field6_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node object_fromString__field7_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node object_fromString__field8_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node object_fromString__field9_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node object_fromString__field10_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node object_fromString__field11_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node object_fromString__field12_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node object_fromString__field13_;

        ObjectData() {
        }

        /**
         * Reports no cost of its own, because the holder only carries state and children for the
         * host node.
         */
        public NodeCost getCost() {
            return NodeCost.NONE;
        }

        /**
         * Gives the private-access lookup that StateField.create and ReferenceField.create need to
         * reach the private fields of this class.
         */
        private static MethodHandles.Lookup lookup_() {
            return MethodHandles.lookup();
        }

    }

    /**
     * Variant whose state lives in a host node passed to each call as inliningTarget. This object
     * only holds field descriptors, so one instance can serve many hosts.
     */
    @GeneratedBy(PyNumberFloatNode.class)
    @DenyReplace
    private static final class Inlined extends PyNumberFloatNode {

        /**
         * Five bits in the host: bit 0 doDouble, 1 doInt, 2 doLong, 3 doBoolean, 4 doObject. A set
         * bit means that path has been taken at least once.
         */
        private final InlineSupport.StateField state_0_;
        /**
         * Host reference to the ObjectData holder. It stays null until the doObject path is first
         * taken.
         */
        private final InlineSupport.ReferenceField<ObjectData> object_cache;
        private final GetClassNode object_getClassNode_;
        private final GetClassNode object_resultClassNode_;
        private final BuiltinClassProfiles.InlineIsBuiltinClassProfile object_resultProfile_;
        private final PyIndexCheckNode object_indexCheckNode_;
        private final PyNumberIndexNode object_indexNode_;
        private final CastToJavaDoubleNode object_cast_;
        private final PRaiseNode.Lazy object_raiseNode_;
        private final PyFloatFromString object_fromString_;

        /**
         * Binds the host's fields as declared by inline: state slot 0 with 5 bits and reference
         * slot 1 for ObjectData. Every inlined child is then bound to its own slice of the
         * ObjectData state words and reference fields, and the slices must not overlap.
         */
        private Inlined(InlineSupport.InlineTarget target) {
            assert target.getTargetClass().isAssignableFrom(PyNumberFloatNode.class);
            this.state_0_ = target.getState(0, 5);
            this.object_cache = target.getReference(1, ObjectData.class);
            // The two GetClassNode instances each take 17 bits, at the same offset in different
            // words, so the value's class and the result's class are profiled separately.
            this.object_getClassNode_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class, OBJECT__PY_NUMBER_FLOAT_NODE_OBJECT_STATE_0_UPDATER.subUpdater(0, 17), InlineSupport.ReferenceField.create(ObjectData.lookup_(), "object_getClassNode__field1_", Node.class)));
            this.object_resultClassNode_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class, OBJECT__PY_NUMBER_FLOAT_NODE_OBJECT_STATE_1_UPDATER.subUpdater(0, 17), InlineSupport.ReferenceField.create(ObjectData.lookup_(), "object_resultClassNode__field1_", Node.class)));
            this.object_resultProfile_ = BuiltinClassProfilesFactory.InlineIsBuiltinClassProfileNodeGen.inline(InlineSupport.InlineTarget.create(BuiltinClassProfiles.InlineIsBuiltinClassProfile.class, OBJECT__PY_NUMBER_FLOAT_NODE_OBJECT_STATE_0_UPDATER.subUpdater(23, 3)));
            this.object_indexCheckNode_ = PyIndexCheckNodeGen.inline(InlineSupport.InlineTarget.create(PyIndexCheckNode.class, OBJECT__PY_NUMBER_FLOAT_NODE_OBJECT_STATE_1_UPDATER.subUpdater(17, 7), InlineSupport.ReferenceField.create(ObjectData.lookup_(), "object_indexCheckNode__field1_", Node.class)));
            // Index conversion uses bits 17-22 of word 0, right after the getClassNode bits. It
            // also takes five node references.
            this.object_indexNode_ = PyNumberIndexNodeGen.inline(InlineSupport.InlineTarget.create(PyNumberIndexNode.class, OBJECT__PY_NUMBER_FLOAT_NODE_OBJECT_STATE_0_UPDATER.subUpdater(17, 6), InlineSupport.ReferenceField.create(ObjectData.lookup_(), "object_indexNode__field1_", Node.class), InlineSupport.ReferenceField.create(ObjectData.lookup_(), "object_indexNode__field2_", Node.class), InlineSupport.ReferenceField.create(ObjectData.lookup_(), "object_indexNode__field3_", Node.class), InlineSupport.ReferenceField.create(ObjectData.lookup_(), "object_indexNode__field4_", Node.class), InlineSupport.ReferenceField.create(ObjectData.lookup_(), "object_indexNode__field5_", Node.class)));
            this.object_cast_ = CastToJavaDoubleNodeGen.inline(InlineSupport.InlineTarget.create(CastToJavaDoubleNode.class, OBJECT__PY_NUMBER_FLOAT_NODE_OBJECT_STATE_2_UPDATER.subUpdater(0, 17), InlineSupport.ReferenceField.create(ObjectData.lookup_(), "object_cast__field1_", Node.class), InlineSupport.ReferenceField.create(ObjectData.lookup_(), "object_cast__field2_", Node.class), InlineSupport.ReferenceField.create(ObjectData.lookup_(), "object_cast__field3_", Node.class)));
            this.object_raiseNode_ = PRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(PRaiseNode.Lazy.class, OBJECT__PY_NUMBER_FLOAT_NODE_OBJECT_STATE_0_UPDATER.subUpdater(26, 1), InlineSupport.ReferenceField.create(ObjectData.lookup_(), "object_raiseNode__field1_", Node.class)));
            // fromString is the only child bound to two state slices: bits 27-29 of word 0 and
            // bits 0-30 of word 3.
            this.object_fromString_ = PyFloatFromStringNodeGen.inline(InlineSupport.InlineTarget.create(PyFloatFromString.class, OBJECT__PY_NUMBER_FLOAT_NODE_OBJECT_STATE_0_UPDATER.subUpdater(27, 3), OBJECT__PY_NUMBER_FLOAT_NODE_OBJECT_STATE_3_UPDATER.subUpdater(0, 31), InlineSupport.ReferenceField.create(ObjectData.lookup_(), "object_fromString__field2_", Node.class), InlineSupport.ReferenceField.create(ObjectData.lookup_(), "object_fromString__field3_", Node.class), InlineSupport.ReferenceField.create(ObjectData.lookup_(), "object_fromString__field4_", Node.class), InlineSupport.ReferenceField.create(ObjectData.lookup_(), "object_fromString__field5_", Node.class), InlineSupport.ReferenceField.create(ObjectData.lookup_(), "object_fromString__field6_", Node.class), InlineSupport.ReferenceField.create(ObjectData.lookup_(), "object_fromString__field7_", Node.class), InlineSupport.ReferenceField.create(ObjectData.lookup_(), "object_fromString__field8_", Node.class), InlineSupport.ReferenceField.create(ObjectData.lookup_(), "object_fromString__field9_", Node.class), InlineSupport.ReferenceField.create(ObjectData.lookup_(), "object_fromString__field10_", Node.class), InlineSupport.ReferenceField.create(ObjectData.lookup_(), "object_fromString__field11_", Node.class), InlineSupport.ReferenceField.create(ObjectData.lookup_(), "object_fromString__field12_", Node.class), InlineSupport.ReferenceField.create(ObjectData.lookup_(), "object_fromString__field13_", Node.class)));
        }

        /**
         * Fast path: tries each path whose bit is already set, in the fixed order double, int,
         * long, boolean, object, and falls back to specialization when none matches. For example,
         * after one call with an Integer the state is 0b00010. A later Double then fails every
         * active check and reaches executeAndSpecialize, which sets bit 0 and leaves the state at
         * 0b00011.
         */
        @Override
        public double execute(Frame frameValue,Node inliningTarget,Object value) {
            // Read once per call, so every check below sees the same snapshot of the state.
            int state_0 = state_0_.get(inliningTarget);
            // The mask covers all five path bits. A state of zero means nothing has been
            // specialized yet, so the code goes straight to the slow path.
            if ((state_0 & 0b11111) != 0 /* is-active doDouble(double) || doInt(int) || doLong(long) || doBoolean(boolean) || doObject(VirtualFrame, Node, Object, GetClassNode, LookupSpecialMethodSlotNode, CallUnaryMethodNode, GetClassNode, InlineIsBuiltinClassProfile, IsSubtypeNode, PyIndexCheckNode, PyNumberIndexNode, CastToJavaDoubleNode, WarnNode, Lazy, PyFloatFromString) */) {
                // The bit alone is not enough, because several bits can be active at once, and the
                // instanceof check picks the one that fits this value.
                if ((state_0 & 0b1) != 0 /* is-active doDouble(double) */ && value instanceof Double) {
                    double doubleValue = (double) value;
                    return PyNumberFloatNode.doDouble(doubleValue);
                }
                if ((state_0 & 0b10) != 0 /* is-active doInt(int) */ && value instanceof Integer) {
                    int intValue = (int) value;
                    return PyNumberFloatNode.doInt(intValue);
                }
                if ((state_0 & 0b100) != 0 /* is-active doLong(long) */ && value instanceof Long) {
                    long longValue = (long) value;
                    return PyNumberFloatNode.doLong(longValue);
                }
                if ((state_0 & 0b1000) != 0 /* is-active doBoolean(boolean) */ && value instanceof Boolean) {
                    boolean booleanValue = (boolean) value;
                    return PyNumberFloatNode.doBoolean(booleanValue);
                }
                if ((state_0 & 0b10000) != 0 /* is-active doObject(VirtualFrame, Node, Object, GetClassNode, LookupSpecialMethodSlotNode, CallUnaryMethodNode, GetClassNode, InlineIsBuiltinClassProfile, IsSubtypeNode, PyIndexCheckNode, PyNumberIndexNode, CastToJavaDoubleNode, WarnNode, Lazy, PyFloatFromString) */) {
                    // The holder is read before use. A null holder together with a set bit leads
                    // to the slow path rather than to dereferencing null.
                    ObjectData s20_ = object_cache.get(inliningTarget);
                    // Same guards as in executeAndSpecialize. Values that fail them fall through
                    // to the slow path.
                    if (s20_ != null && !PGuards.isDouble(value) && !PGuards.isInteger(value) && !PGuards.isBoolean(value)) {
                        return PyNumberFloatNode.doObject((VirtualFrame)frameValue, s20_, value, object_getClassNode_, s20_.lookup_, s20_.call_, object_resultClassNode_, object_resultProfile_, s20_.resultSubtypeNode_, object_indexCheckNode_, object_indexNode_, object_cast_, s20_.warnNode_, object_raiseNode_, object_fromString_);
                    }
                }
            }
            // No active path fit the value, so compiled code is invalidated before the state is
            // changed in the interpreter.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(frameValue, inliningTarget, value);
        }

        /**
         * Slow path: finds the first path that accepts the value, ORs that path's bit into the
         * host state, writes it back and then runs the path. Later fast-path calls rely on those
         * bits.
         */
        private double executeAndSpecialize(Frame frameValue,Node inliningTarget,Object value) {
            int state_0 = state_0_.get(inliningTarget);
            // Checked in the same order as the fast path, so a value that fits an earlier path
            // never turns on a later one.
            if (value instanceof Double) {
                double doubleValue = (double) value;
                state_0 = state_0 | 0b00001 /* add-active doDouble(double) */;
                state_0_.set(inliningTarget, state_0);
                return PyNumberFloatNode.doDouble(doubleValue);
            }
            if (value instanceof Integer) {
                int intValue = (int) value;
                state_0 = state_0 | 0b00010 /* add-active doInt(int) */;
                state_0_.set(inliningTarget, state_0);
                return PyNumberFloatNode.doInt(intValue);
            }
            if (value instanceof Long) {
                long longValue = (long) value;
                state_0 = state_0 | 0b00100 /* add-active doLong(long) */;
                state_0_.set(inliningTarget, state_0);
                return PyNumberFloatNode.doLong(longValue);
            }
            if (value instanceof Boolean) {
                boolean booleanValue = (boolean) value;
                state_0 = state_0 | 0b01000 /* add-active doBoolean(boolean) */;
                state_0_.set(inliningTarget, state_0);
                return PyNumberFloatNode.doBoolean(booleanValue);
            }
            // Any value that reaches this point and passes these guards takes the general path.
            // The guards are kept as written so that the slow path agrees with the fast path.
            if (!PGuards.isDouble(value) && !PGuards.isInteger(value) && !PGuards.isBoolean(value)) {
                ObjectData s20_;
                // A new holder is inserted under the host, so its children are adopted into the
                // host's tree before they are used.
                s20_ = (ObjectData)inliningTarget.insert((new ObjectData()));
                // The lookup is fixed to the Float special-method slot. Each of these cache
                // initializers is checked against null, and a null result ends in a
                // NullPointerException with a message that names the cache.
                LookupSpecialMethodSlotNode lookupNode__ = (LookupSpecialMethodSlotNode)s20_.insert((LookupSpecialMethodSlotNode.create(SpecialMethodSlot.Float)));
                Objects.requireNonNull(lookupNode__, "Specialization 'doObject(VirtualFrame, Node, Object, GetClassNode, LookupSpecialMethodSlotNode, CallUnaryMethodNode, GetClassNode, InlineIsBuiltinClassProfile, IsSubtypeNode, PyIndexCheckNode, PyNumberIndexNode, CastToJavaDoubleNode, WarnNode, Lazy, PyFloatFromString)' cache 'lookup' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s20_.lookup_ = lookupNode__;
                CallUnaryMethodNode callNode__ = (CallUnaryMethodNode)s20_.insert((CallUnaryMethodNode.create()));
                Objects.requireNonNull(callNode__, "Specialization 'doObject(VirtualFrame, Node, Object, GetClassNode, LookupSpecialMethodSlotNode, CallUnaryMethodNode, GetClassNode, InlineIsBuiltinClassProfile, IsSubtypeNode, PyIndexCheckNode, PyNumberIndexNode, CastToJavaDoubleNode, WarnNode, Lazy, PyFloatFromString)' cache 'call' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s20_.call_ = callNode__;
                IsSubtypeNode resultSubtypeNode___ = (IsSubtypeNode)s20_.insert((IsSubtypeNode.create()));
                Objects.requireNonNull(resultSubtypeNode___, "Specialization 'doObject(VirtualFrame, Node, Object, GetClassNode, LookupSpecialMethodSlotNode, CallUnaryMethodNode, GetClassNode, InlineIsBuiltinClassProfile, IsSubtypeNode, PyIndexCheckNode, PyNumberIndexNode, CastToJavaDoubleNode, WarnNode, Lazy, PyFloatFromString)' cache 'resultSubtypeNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s20_.resultSubtypeNode_ = resultSubtypeNode___;
                WarningsModuleBuiltins.WarnNode warnNode___ = (WarningsModuleBuiltins.WarnNode)s20_.insert((WarningsModuleBuiltins.WarnNode.create()));
                Objects.requireNonNull(warnNode___, "Specialization 'doObject(VirtualFrame, Node, Object, GetClassNode, LookupSpecialMethodSlotNode, CallUnaryMethodNode, GetClassNode, InlineIsBuiltinClassProfile, IsSubtypeNode, PyIndexCheckNode, PyNumberIndexNode, CastToJavaDoubleNode, WarnNode, Lazy, PyFloatFromString)' cache 'warnNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s20_.warnNode_ = warnNode___;
                // Makes the writes to the holder's fields visible before the holder is published.
                // A fast-path reader that sees a non-null object_cache therefore also sees its
                // children set.
                VarHandle.storeStoreFence();
                object_cache.set(inliningTarget, s20_);
                // The doObject bit is set only after the holder is stored, which keeps to the fast
                // path's rule that an active bit comes with a non-null holder.
                state_0 = state_0 | 0b10000 /* add-active doObject(VirtualFrame, Node, Object, GetClassNode, LookupSpecialMethodSlotNode, CallUnaryMethodNode, GetClassNode, InlineIsBuiltinClassProfile, IsSubtypeNode, PyIndexCheckNode, PyNumberIndexNode, CastToJavaDoubleNode, WarnNode, Lazy, PyFloatFromString) */;
                state_0_.set(inliningTarget, state_0);
                // The new children are passed straight from the locals, so the holder is not read
                // back here.
                return PyNumberFloatNode.doObject((VirtualFrame)frameValue, s20_, value, object_getClassNode_, lookupNode__, callNode__, object_resultClassNode_, object_resultProfile_, resultSubtypeNode___, object_indexCheckNode_, object_indexNode_, object_cast_, warnNode___, object_raiseNode_, object_fromString_);
            }
            // Reached only when the value fits no path. The two null entries stand for the two
            // execute arguments, and the values given are the host and the input.
            throw new UnsupportedSpecializationException(this, new Node[] {null, null}, new Object[] {inliningTarget, value});
        }

        /**
         * The Inlined object is not meant to be inserted into a node tree itself, because its
         * state is held by whichever host is passed in.
         */
        @Override
        public boolean isAdoptable() {
            return false;
        }
    }

    /**
     * Shared variant with no specialization state. It serves callers that have no node tree to
     * hold cached state.
     */
    @GeneratedBy(PyNumberFloatNode.class)
    @DenyReplace
    private static final class Uncached extends PyNumberFloatNode {

        @Override
        public double execute(Frame frameValue,Node inliningTarget,Object value) {
            // Invalidates compiled code at the start of every call, because this variant gives the
            // compiler no profile to specialize on.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            if (value instanceof Double) {
                double doubleValue = (double) value;
                return PyNumberFloatNode.doDouble(doubleValue);
            }
            if (value instanceof Integer) {
                int intValue = (int) value;
                return PyNumberFloatNode.doInt(intValue);
            }
            if (value instanceof Long) {
                long longValue = (long) value;
                return PyNumberFloatNode.doLong(longValue);
            }
            if (value instanceof Boolean) {
                boolean booleanValue = (boolean) value;
                return PyNumberFloatNode.doBoolean(booleanValue);
            }
            // The guards and the order match the cached variant. Every helper is the uncached
            // form, and the host passed in stands where the cached variant passes its ObjectData.
            if (!PGuards.isDouble(value) && !PGuards.isInteger(value) && !PGuards.isBoolean(value)) {
                return PyNumberFloatNode.doObject((VirtualFrame)frameValue, inliningTarget, value, GetClassNode.getUncached(), LookupSpecialMethodSlotNode.getUncached(SpecialMethodSlot.Float), CallUnaryMethodNode.getUncached(), GetClassNode.getUncached(), BuiltinClassProfiles.InlineIsBuiltinClassProfile.getUncached(), IsSubtypeNode.getUncached(), PyIndexCheckNodeGen.getUncached(), PyNumberIndexNodeGen.getUncached(), CastToJavaDoubleNodeGen.getUncached(), WarningsModuleBuiltins.WarnNode.getUncached(), PRaiseNode.Lazy.getUncached(), PyFloatFromStringNodeGen.getUncached());
            }
            // Same failure as the cached variant when the value fits no path.
            throw new UnsupportedSpecializationException(this, new Node[] {null, null}, new Object[] {inliningTarget, value});
        }

        /**
         * Reported as megamorphic because each call may take any of the five paths.
         */
        @Override
        public NodeCost getCost() {
            return NodeCost.MEGAMORPHIC;
        }

        /**
         * The singleton is shared by many callers, so it must not be adopted under any one parent.
         */
        @Override
        public boolean isAdoptable() {
            return false;
        }
    }

    /**
     * Always returns the same shared Uncached instance.
     */
    @NeverDefault
    public static PyNumberFloatNode getUncached() {
        return UNCACHED;
    }

    /**
     * The annotation states what a host must give: a 5-bit state field for the path bits and one
     * Node reference for the ObjectData holder. The fields must be passed in that order, to match
     * slots 0 and 1 in the Inlined constructor.
     */
    @NeverDefault
    public static PyNumberFloatNode inline(@InlineSupport.RequiredFields({@InlineSupport.RequiredField(bits = 5, value = InlineSupport.StateField.class), @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class)}) InlineSupport.InlineTarget target) {
        return new Inlined(target);
    }

}
