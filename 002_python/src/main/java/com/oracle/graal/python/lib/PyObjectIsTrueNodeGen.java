/*
 * Works out whether a value counts as true and returns a Java boolean, using a node that rewrites
 * its own dispatch as it meets new kinds of values. Calls enter execute or executeObject. These
 * test the value only against the cases already enabled in a bit set. A miss falls to
 * executeAndSpecialize, which enables the first case that matches, records it and computes the
 * result. Booleans, None, int, long, double, strings and non-overridable lists, tuples, dicts and
 * sets have direct cases. Any other value goes to a PyObjectIsTrueNodeGenericNodeGen child,
 * created on first need, whose helpers look up and call the Bool and Len special method slots.
 */
package com.oracle.graal.python.lib;

import com.oracle.graal.python.builtins.objects.PNone;
import com.oracle.graal.python.builtins.objects.common.HashingStorageNodes;
import com.oracle.graal.python.builtins.objects.common.HashingStorageNodesFactory;
import com.oracle.graal.python.builtins.objects.dict.PDict;
import com.oracle.graal.python.builtins.objects.list.PList;
import com.oracle.graal.python.builtins.objects.set.PSet;
import com.oracle.graal.python.builtins.objects.tuple.PTuple;
import com.oracle.graal.python.builtins.objects.type.SpecialMethodSlot;
import com.oracle.graal.python.nodes.PGuards;
import com.oracle.graal.python.nodes.PRaiseNode;
import com.oracle.graal.python.nodes.PRaiseNodeGen;
import com.oracle.graal.python.nodes.call.special.CallUnaryMethodNode;
import com.oracle.graal.python.nodes.call.special.LookupSpecialMethodSlotNode;
import com.oracle.graal.python.nodes.object.GetClassNode;
import com.oracle.graal.python.nodes.object.GetClassNodeGen;
import com.oracle.graal.python.nodes.util.CastToJavaBooleanNode;
import com.oracle.graal.python.nodes.util.CastToJavaBooleanNodeGen;
import com.oracle.graal.python.nodes.util.CastToJavaIntLossyNode;
import com.oracle.graal.python.nodes.util.CastToJavaIntLossyNodeGen;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.api.strings.TruffleString;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

/**
 * Cached form of the node, owning its state in its own fields. state_0_ holds the case bits plus
 * the bits of the inlined hashing-storage length node. state_1_ holds the bits of the inlined
 * class lookup node. Every fast path reads state_0_ once into a local and decides from that
 * snapshot, so one call sees a single consistent set of enabled cases.
 */
@GeneratedBy(PyObjectIsTrueNode.class)
public final class PyObjectIsTrueNodeGen extends PyObjectIsTrueNode {

    /**
     * Both updaters name int fields of this class by string through a lookup object. Renaming
     * state_0_ or state_1_ breaks these at class initialization, not at compile time.
     */
    private static final InlineSupport.StateField STATE_1_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_1_");
    private static final InlineSupport.StateField STATE_0_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
    /**
     * The class lookup helper is inlined into this node. It keeps its own state in bits 0 to 3 of
     * state_1_ and its node references in the three getObjClassNode fields. Widening its state
     * past four bits would need a larger slice here and in the Inlined constructor.
     */
    private static final GetClassNode.GetPythonObjectClassNode INLINED_GET_OBJ_CLASS_NODE = GetClassNodeGen.GetPythonObjectClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.GetPythonObjectClassNode.class, STATE_1_UPDATER.subUpdater(0, 4), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getObjClassNode_field1_", Object.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getObjClassNode_field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getObjClassNode_field3_", Node.class)));
    /**
     * The length helper used by doDict and doSet takes bits 15 to 18 of state_0_. Those sit just
     * above bit 14, the highest case bit, so case bits and helper bits never overlap. Any new case
     * bit would have to move this slice.
     */
    private static final HashingStorageNodes.HashingStorageLen INLINED_HASHING_STORAGE_LEN = HashingStorageNodesFactory.HashingStorageLenNodeGen.inline(InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageLen.class, STATE_0_UPDATER.subUpdater(15, 4), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "hashingStorageLen_field1_", Node.class)));

    /**
     * Single shared instance returned by getUncached. It holds no state, so one instance can serve
     * every caller.
     */
    private static final Uncached UNCACHED = new Uncached();

    /**
     * Case bits of state_0_: 0 boolean, 1 None, 2 int, 3 long, 4 double, 5 string, 6 list, 8
     * tuple, 10 dict, 12 set, 14 doOthers. Bits 7, 9, 11 and 13 are the matching "seen" marks for
     * list, tuple, dict and set, and bits 15 to 18 belong to the length helper. The field is
     * compilation-final, so every write goes after an invalidation.
     */
    @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
    /**
     * Only bits 0 to 3 are used, all by the inlined class lookup helper. This node never reads
     * them directly.
     */
    @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_1_;
    /**
     * Storage for the inlined class lookup helper. It is reached only through the reference field
     * created for INLINED_GET_OBJ_CLASS_NODE, never read by name in this class.
     */
    @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private Object getObjClassNode_field1_;
    /**
     * The two Node-typed slots of the class lookup helper are marked as children. Nodes stored
     * there are therefore part of this node's tree.
     */
    @Node.Child @InlineSupport.UnsafeAccessedField private Node getObjClassNode_field2_;
    @Node.Child @InlineSupport.UnsafeAccessedField private Node getObjClassNode_field3_;
    /**
     * Child slot for the inlined length helper shared by the dict and set cases.
     */
    @Node.Child @InlineSupport.UnsafeAccessedField private Node hashingStorageLen_field1_;
    /**
     * Null until doOthers is first enabled in executeAndSpecialize, then set once and never
     * cleared. The fast paths treat a null value as "doOthers not usable" even if bit 14 is set.
     */
    @Node.Child private PyObjectIsTrueNode.PyObjectIsTrueNodeGeneric fallback_internalNode_;

    /**
     * Instances come only from create. A new node starts with every state bit clear, so its first
     * call always goes through executeAndSpecialize.
     */
    private PyObjectIsTrueNodeGen() {
    }

    /**
     * Decides whether doOthers may take a value, so that a value some other case should handle is
     * not sent down the generic path. It returns false when a direct case fits but is not enabled
     * yet, which forces a respecialization that enables that case. It also returns false for a
     * list, tuple, dict or set that passes the override check. Otherwise it returns true.
     */
    private boolean fallbackGuard_(int state_0, Node arg0Value, Object arg1Value) {
        // The first six checks share one rule. If the value's Java type has a case whose bit is
        // still clear, reject it. Example: an Integer reaching a node with state 0b100000000000000
        // (only doOthers) fails here because bit 2 is clear. The call then respecializes and sets
        // bit 2.
        if ((state_0 & 0b1) == 0 /* is-not doBoolean(boolean) */ && (arg1Value instanceof Boolean)) {
            return false;
        }
        if ((state_0 & 0b10) == 0 /* is-not doNone(PNone) */ && (arg1Value instanceof PNone)) {
            return false;
        }
        if ((state_0 & 0b100) == 0 /* is-not doInt(int) */ && (arg1Value instanceof Integer)) {
            return false;
        }
        if ((state_0 & 0b1000) == 0 /* is-not doLong(long) */ && (arg1Value instanceof Long)) {
            return false;
        }
        if ((state_0 & 0b10000) == 0 /* is-not doDouble(double) */ && (arg1Value instanceof Double)) {
            return false;
        }
        if ((state_0 & 0b100000) == 0 /* is-not doString(TruffleString) */ && (arg1Value instanceof TruffleString)) {
            return false;
        }
        // A list stays on the generic path only if its seen bit 7 is set and cannotBeOverridden is
        // false. A clear seen bit means lists were never examined during specialization, so a
        // respecialization must look at this one. A passing override check means doList should
        // take it instead.
        if (arg1Value instanceof PList) {
            PList arg1Value_ = (PList) arg1Value;
            {
                GetClassNode.GetPythonObjectClassNode getObjClassNode_ = INLINED_GET_OBJ_CLASS_NODE;
                // The null test on the static helper always passes here. It is part of the same
                // rejection as the seen bit and the override check, and any one of the three sends
                // the value back to executeAndSpecialize.
                if ((state_0 & 0b10000000) == 0 /* is-not has-seen doList(PyObjectIsTrueNode, PList, GetClassNode) */ || getObjClassNode_ == null || PGuards.cannotBeOverridden(arg1Value_, this, getObjClassNode_)) {
                    return false;
                }
            }
        }
        // Same rule for tuples, with seen bit 9 and the tuple override check.
        if (arg1Value instanceof PTuple) {
            PTuple arg1Value_1 = (PTuple) arg1Value;
            {
                GetClassNode.GetPythonObjectClassNode getObjClassNode_1 = INLINED_GET_OBJ_CLASS_NODE;
                if ((state_0 & 0b1000000000) == 0 /* is-not has-seen doTuple(PyObjectIsTrueNode, PTuple, GetClassNode) */ || getObjClassNode_1 == null || PGuards.cannotBeOverridden(arg1Value_1, this, getObjClassNode_1)) {
                    return false;
                }
            }
        }
        // Same rule for dicts, with seen bit 11.
        if (arg1Value instanceof PDict) {
            PDict arg1Value_2 = (PDict) arg1Value;
            {
                GetClassNode.GetPythonObjectClassNode getObjClassNode_2 = INLINED_GET_OBJ_CLASS_NODE;
                if ((state_0 & 0b100000000000) == 0 /* is-not has-seen doDict(PyObjectIsTrueNode, PDict, GetClassNode, HashingStorageNodes.HashingStorageLen) */ || getObjClassNode_2 == null || PGuards.cannotBeOverridden(arg1Value_2, this, getObjClassNode_2)) {
                    return false;
                }
            }
        }
        // Same rule for sets, with seen bit 13.
        if (arg1Value instanceof PSet) {
            PSet arg1Value_3 = (PSet) arg1Value;
            {
                GetClassNode.GetPythonObjectClassNode getObjClassNode_3 = INLINED_GET_OBJ_CLASS_NODE;
                if ((state_0 & 0b10000000000000) == 0 /* is-not has-seen doSet(PyObjectIsTrueNode, PSet, GetClassNode, HashingStorageNodes.HashingStorageLen) */ || getObjClassNode_3 == null || PGuards.cannotBeOverridden(arg1Value_3, this, getObjClassNode_3)) {
                    return false;
                }
            }
        }
        // Reached by values of any other type, and by containers whose class failed the override
        // check after that container kind was examined. doOthers handles both.
        return true;
    }

    /**
     * Boxed-result twin of execute with the same order of checks. The two must stay in step, or
     * the same value could be handled by different cases depending on the entry point.
     */
    @Override
    protected Object executeObject(Frame frameValue, Node arg0Value, Object arg1Value) {
        {
            int state_0 = state_0_;
            // The mask 0b101010101111111 selects bits 0 to 6, 8, 10, 12 and 14, which are the
            // enabled-case bits. The seen bits and helper bits are left out. With no case enabled,
            // the whole block is skipped and the call respecializes at once.
            if ((state_0 & 0b101010101111111) != 0 /* is-active doBoolean(boolean) || doNone(PNone) || doInt(int) || doLong(long) || doDouble(double) || doString(TruffleString) || doList(PyObjectIsTrueNode, PList, GetClassNode) || doTuple(PyObjectIsTrueNode, PTuple, GetClassNode) || doDict(PyObjectIsTrueNode, PDict, GetClassNode, HashingStorageNodes.HashingStorageLen) || doSet(PyObjectIsTrueNode, PSet, GetClassNode, HashingStorageNodes.HashingStorageLen) || doOthers(Frame, Object, PyObjectIsTrueNodeGeneric) */) {
                // Each test needs both the case bit and a matching Java type. The cast then
                // unboxes Boolean, Integer, Long or Double before the call. The Java types here
                // are disjoint, so at most one of the first six tests can match.
                if ((state_0 & 0b1) != 0 /* is-active doBoolean(boolean) */ && (arg1Value instanceof Boolean)) {
                    boolean arg1Value_ = (boolean) arg1Value;
                    return doBoolean(arg1Value_);
                }
                if ((state_0 & 0b10) != 0 /* is-active doNone(PNone) */ && (arg1Value instanceof PNone)) {
                    PNone arg1Value_1 = (PNone) arg1Value;
                    return doNone(arg1Value_1);
                }
                if ((state_0 & 0b100) != 0 /* is-active doInt(int) */ && (arg1Value instanceof Integer)) {
                    int arg1Value_2 = (int) arg1Value;
                    return doInt(arg1Value_2);
                }
                if ((state_0 & 0b1000) != 0 /* is-active doLong(long) */ && (arg1Value instanceof Long)) {
                    long arg1Value_3 = (long) arg1Value;
                    return doLong(arg1Value_3);
                }
                if ((state_0 & 0b10000) != 0 /* is-active doDouble(double) */ && (arg1Value instanceof Double)) {
                    double arg1Value_4 = (double) arg1Value;
                    return doDouble(arg1Value_4);
                }
                if ((state_0 & 0b100000) != 0 /* is-active doString(TruffleString) */ && (arg1Value instanceof TruffleString)) {
                    TruffleString arg1Value_5 = (TruffleString) arg1Value;
                    return doString(arg1Value_5);
                }
                // An enabled list case still rechecks cannotBeOverridden on every call. A list
                // whose class fails it is not given to doList. It moves on to the later checks and
                // may end up in doOthers or in respecialization.
                if ((state_0 & 0b1000000) != 0 /* is-active doList(PyObjectIsTrueNode, PList, GetClassNode) */ && (arg1Value instanceof PList)) {
                    PList arg1Value_6 = (PList) arg1Value;
                    if (PGuards.cannotBeOverridden(arg1Value_6, this, INLINED_GET_OBJ_CLASS_NODE)) {
                        return doList(this, arg1Value_6, INLINED_GET_OBJ_CLASS_NODE);
                    }
                }
                if ((state_0 & 0b100000000) != 0 /* is-active doTuple(PyObjectIsTrueNode, PTuple, GetClassNode) */ && (arg1Value instanceof PTuple)) {
                    PTuple arg1Value_7 = (PTuple) arg1Value;
                    if (PGuards.cannotBeOverridden(arg1Value_7, this, INLINED_GET_OBJ_CLASS_NODE)) {
                        return doTuple(this, arg1Value_7, INLINED_GET_OBJ_CLASS_NODE);
                    }
                }
                if ((state_0 & 0b10000000000) != 0 /* is-active doDict(PyObjectIsTrueNode, PDict, GetClassNode, HashingStorageNodes.HashingStorageLen) */ && (arg1Value instanceof PDict)) {
                    PDict arg1Value_8 = (PDict) arg1Value;
                    if (PGuards.cannotBeOverridden(arg1Value_8, this, INLINED_GET_OBJ_CLASS_NODE)) {
                        return doDict(this, arg1Value_8, INLINED_GET_OBJ_CLASS_NODE, INLINED_HASHING_STORAGE_LEN);
                    }
                }
                if ((state_0 & 0b1000000000000) != 0 /* is-active doSet(PyObjectIsTrueNode, PSet, GetClassNode, HashingStorageNodes.HashingStorageLen) */ && (arg1Value instanceof PSet)) {
                    PSet arg1Value_9 = (PSet) arg1Value;
                    if (PGuards.cannotBeOverridden(arg1Value_9, this, INLINED_GET_OBJ_CLASS_NODE)) {
                        return doSet(this, arg1Value_9, INLINED_GET_OBJ_CLASS_NODE, INLINED_HASHING_STORAGE_LEN);
                    }
                }
                // The child is read into a local once, and that local is both null-tested and
                // passed to doOthers. A concurrent write cannot make those two steps see different
                // nodes.
                if ((state_0 & 0b100000000000000) != 0 /* is-active doOthers(Frame, Object, PyObjectIsTrueNodeGeneric) */) {
                    PyObjectIsTrueNode.PyObjectIsTrueNodeGeneric internalNode__ = this.fallback_internalNode_;
                    if (internalNode__ != null && fallbackGuard_(state_0, arg0Value, arg1Value)) {
                        return doOthers(frameValue, arg1Value, internalNode__);
                    }
                }
            }
        }
        // Nothing enabled matched, so the state is about to change. Invalidating first discards
        // compiled code that was built on the old compilation-final state_0_.
        CompilerDirectives.transferToInterpreterAndInvalidate();
        return executeAndSpecialize(frameValue, arg0Value, arg1Value);
    }

    /**
     * Primitive-boolean entry with the same dispatch as executeObject. Callers that want a Java
     * boolean use this method and avoid boxing.
     */
    @Override
    public boolean execute(Frame frameValue, Node arg0Value, Object arg1Value) {
        {
            int state_0 = state_0_;
            // Same active-bit mask as in executeObject: bits 0 to 6, 8, 10, 12 and 14.
            if ((state_0 & 0b101010101111111) != 0 /* is-active doBoolean(boolean) || doNone(PNone) || doInt(int) || doLong(long) || doDouble(double) || doString(TruffleString) || doList(PyObjectIsTrueNode, PList, GetClassNode) || doTuple(PyObjectIsTrueNode, PTuple, GetClassNode) || doDict(PyObjectIsTrueNode, PDict, GetClassNode, HashingStorageNodes.HashingStorageLen) || doSet(PyObjectIsTrueNode, PSet, GetClassNode, HashingStorageNodes.HashingStorageLen) || doOthers(Frame, Object, PyObjectIsTrueNodeGeneric) */) {
                if ((state_0 & 0b1) != 0 /* is-active doBoolean(boolean) */ && (arg1Value instanceof Boolean)) {
                    boolean arg1Value_ = (boolean) arg1Value;
                    return doBoolean(arg1Value_);
                }
                if ((state_0 & 0b10) != 0 /* is-active doNone(PNone) */ && (arg1Value instanceof PNone)) {
                    PNone arg1Value_1 = (PNone) arg1Value;
                    return doNone(arg1Value_1);
                }
                if ((state_0 & 0b100) != 0 /* is-active doInt(int) */ && (arg1Value instanceof Integer)) {
                    int arg1Value_2 = (int) arg1Value;
                    return doInt(arg1Value_2);
                }
                if ((state_0 & 0b1000) != 0 /* is-active doLong(long) */ && (arg1Value instanceof Long)) {
                    long arg1Value_3 = (long) arg1Value;
                    return doLong(arg1Value_3);
                }
                if ((state_0 & 0b10000) != 0 /* is-active doDouble(double) */ && (arg1Value instanceof Double)) {
                    double arg1Value_4 = (double) arg1Value;
                    return doDouble(arg1Value_4);
                }
                if ((state_0 & 0b100000) != 0 /* is-active doString(TruffleString) */ && (arg1Value instanceof TruffleString)) {
                    TruffleString arg1Value_5 = (TruffleString) arg1Value;
                    return doString(arg1Value_5);
                }
                // As in executeObject, the list, tuple, dict and set cases each recheck the
                // override guard before their call. An enabled bit alone is not enough.
                if ((state_0 & 0b1000000) != 0 /* is-active doList(PyObjectIsTrueNode, PList, GetClassNode) */ && (arg1Value instanceof PList)) {
                    PList arg1Value_6 = (PList) arg1Value;
                    if (PGuards.cannotBeOverridden(arg1Value_6, this, INLINED_GET_OBJ_CLASS_NODE)) {
                        return doList(this, arg1Value_6, INLINED_GET_OBJ_CLASS_NODE);
                    }
                }
                if ((state_0 & 0b100000000) != 0 /* is-active doTuple(PyObjectIsTrueNode, PTuple, GetClassNode) */ && (arg1Value instanceof PTuple)) {
                    PTuple arg1Value_7 = (PTuple) arg1Value;
                    if (PGuards.cannotBeOverridden(arg1Value_7, this, INLINED_GET_OBJ_CLASS_NODE)) {
                        return doTuple(this, arg1Value_7, INLINED_GET_OBJ_CLASS_NODE);
                    }
                }
                if ((state_0 & 0b10000000000) != 0 /* is-active doDict(PyObjectIsTrueNode, PDict, GetClassNode, HashingStorageNodes.HashingStorageLen) */ && (arg1Value instanceof PDict)) {
                    PDict arg1Value_8 = (PDict) arg1Value;
                    if (PGuards.cannotBeOverridden(arg1Value_8, this, INLINED_GET_OBJ_CLASS_NODE)) {
                        return doDict(this, arg1Value_8, INLINED_GET_OBJ_CLASS_NODE, INLINED_HASHING_STORAGE_LEN);
                    }
                }
                if ((state_0 & 0b1000000000000) != 0 /* is-active doSet(PyObjectIsTrueNode, PSet, GetClassNode, HashingStorageNodes.HashingStorageLen) */ && (arg1Value instanceof PSet)) {
                    PSet arg1Value_9 = (PSet) arg1Value;
                    if (PGuards.cannotBeOverridden(arg1Value_9, this, INLINED_GET_OBJ_CLASS_NODE)) {
                        return doSet(this, arg1Value_9, INLINED_GET_OBJ_CLASS_NODE, INLINED_HASHING_STORAGE_LEN);
                    }
                }
                // The generic fallback again needs a non-null child and fallbackGuard_. A value
                // that fits a disabled direct case therefore falls to respecialization below
                // rather than to the generic path.
                if ((state_0 & 0b100000000000000) != 0 /* is-active doOthers(Frame, Object, PyObjectIsTrueNodeGeneric) */) {
                    PyObjectIsTrueNode.PyObjectIsTrueNodeGeneric internalNode__ = this.fallback_internalNode_;
                    if (internalNode__ != null && fallbackGuard_(state_0, arg0Value, arg1Value)) {
                        return doOthers(frameValue, arg1Value, internalNode__);
                    }
                }
            }
        }
        // Invalidate before changing state, for the same reason as in executeObject.
        CompilerDirectives.transferToInterpreterAndInvalidate();
        return executeAndSpecialize(frameValue, arg0Value, arg1Value);
    }

    /**
     * Tries the cases in a fixed order. It sets the first matching case's bit and returns that
     * case's result. Bits are only ever added, never removed. Example: a Boolean then an Integer
     * leave state_0_ at 0b101, after which both values take the fast path. Containers that fail
     * the override check, and all other types, end in doOthers, so this method never fails to pick
     * a case.
     */
    private boolean executeAndSpecialize(Frame frameValue, Node arg0Value, Object arg1Value) {
        int state_0 = state_0_;
        if (arg1Value instanceof Boolean) {
            boolean arg1Value_ = (boolean) arg1Value;
            // The bit is stored in the field before the case runs, so a nested or later call
            // already sees the case enabled.
            this.state_0_ = state_0 = state_0 | 0b1 /* add-active doBoolean(boolean) */;
            return doBoolean(arg1Value_);
        }
        if (arg1Value instanceof PNone) {
            PNone arg1Value_1 = (PNone) arg1Value;
            this.state_0_ = state_0 = state_0 | 0b10 /* add-active doNone(PNone) */;
            return doNone(arg1Value_1);
        }
        if (arg1Value instanceof Integer) {
            int arg1Value_2 = (int) arg1Value;
            this.state_0_ = state_0 = state_0 | 0b100 /* add-active doInt(int) */;
            return doInt(arg1Value_2);
        }
        if (arg1Value instanceof Long) {
            long arg1Value_3 = (long) arg1Value;
            this.state_0_ = state_0 = state_0 | 0b1000 /* add-active doLong(long) */;
            return doLong(arg1Value_3);
        }
        if (arg1Value instanceof Double) {
            double arg1Value_4 = (double) arg1Value;
            this.state_0_ = state_0 = state_0 | 0b10000 /* add-active doDouble(double) */;
            return doDouble(arg1Value_4);
        }
        if (arg1Value instanceof TruffleString) {
            TruffleString arg1Value_5 = (TruffleString) arg1Value;
            this.state_0_ = state_0 = state_0 | 0b100000 /* add-active doString(TruffleString) */;
            return doString(arg1Value_5);
        }
        if (arg1Value instanceof PList) {
            PList arg1Value_6 = (PList) arg1Value;
            // The seen mark goes only into the local copy here. It reaches the field only together
            // with the next write, either enabling doList below or enabling doOthers at the end.
            // The mark is what later lets fallbackGuard_ keep an overriding list on the generic
            // path.
            if ((state_0 & 0b10000000) == 0 /* is-not has-seen doList(PyObjectIsTrueNode, PList, GetClassNode) */) {
                state_0 = state_0 | 0b10000000 /* add-seen doList(PyObjectIsTrueNode, PList, GetClassNode) */;
            }
            // Lists whose class passes cannotBeOverridden get doList. Otherwise control continues
            // to the tuple, dict and set tests and finally to doOthers, carrying the seen mark
            // along.
            if (PGuards.cannotBeOverridden(arg1Value_6, this, INLINED_GET_OBJ_CLASS_NODE)) {
                this.state_0_ = state_0 = state_0 | 0b1000000 /* add-active doList(PyObjectIsTrueNode, PList, GetClassNode) */;
                return doList(this, arg1Value_6, INLINED_GET_OBJ_CLASS_NODE);
            }
        }
        // Tuple handling mirrors the list handling, with seen bit 9 and active bit 8.
        if (arg1Value instanceof PTuple) {
            PTuple arg1Value_7 = (PTuple) arg1Value;
            if ((state_0 & 0b1000000000) == 0 /* is-not has-seen doTuple(PyObjectIsTrueNode, PTuple, GetClassNode) */) {
                state_0 = state_0 | 0b1000000000 /* add-seen doTuple(PyObjectIsTrueNode, PTuple, GetClassNode) */;
            }
            if (PGuards.cannotBeOverridden(arg1Value_7, this, INLINED_GET_OBJ_CLASS_NODE)) {
                this.state_0_ = state_0 = state_0 | 0b100000000 /* add-active doTuple(PyObjectIsTrueNode, PTuple, GetClassNode) */;
                return doTuple(this, arg1Value_7, INLINED_GET_OBJ_CLASS_NODE);
            }
        }
        // Dict handling mirrors it with seen bit 11 and active bit 10. The dict case also receives
        // the length helper inlined into bits 15 to 18.
        if (arg1Value instanceof PDict) {
            PDict arg1Value_8 = (PDict) arg1Value;
            if ((state_0 & 0b100000000000) == 0 /* is-not has-seen doDict(PyObjectIsTrueNode, PDict, GetClassNode, HashingStorageNodes.HashingStorageLen) */) {
                state_0 = state_0 | 0b100000000000 /* add-seen doDict(PyObjectIsTrueNode, PDict, GetClassNode, HashingStorageNodes.HashingStorageLen) */;
            }
            if (PGuards.cannotBeOverridden(arg1Value_8, this, INLINED_GET_OBJ_CLASS_NODE)) {
                this.state_0_ = state_0 = state_0 | 0b10000000000 /* add-active doDict(PyObjectIsTrueNode, PDict, GetClassNode, HashingStorageNodes.HashingStorageLen) */;
                return doDict(this, arg1Value_8, INLINED_GET_OBJ_CLASS_NODE, INLINED_HASHING_STORAGE_LEN);
            }
        }
        // Set handling mirrors it with seen bit 13 and active bit 12, sharing the same length
        // helper as the dict case.
        if (arg1Value instanceof PSet) {
            PSet arg1Value_9 = (PSet) arg1Value;
            if ((state_0 & 0b10000000000000) == 0 /* is-not has-seen doSet(PyObjectIsTrueNode, PSet, GetClassNode, HashingStorageNodes.HashingStorageLen) */) {
                state_0 = state_0 | 0b10000000000000 /* add-seen doSet(PyObjectIsTrueNode, PSet, GetClassNode, HashingStorageNodes.HashingStorageLen) */;
            }
            if (PGuards.cannotBeOverridden(arg1Value_9, this, INLINED_GET_OBJ_CLASS_NODE)) {
                this.state_0_ = state_0 = state_0 | 0b1000000000000 /* add-active doSet(PyObjectIsTrueNode, PSet, GetClassNode, HashingStorageNodes.HashingStorageLen) */;
                return doSet(this, arg1Value_9, INLINED_GET_OBJ_CLASS_NODE, INLINED_HASHING_STORAGE_LEN);
            }
        }
        {
            // Each visit to this block creates a fresh generic child and inserts it, making it a
            // child of this node. A later visit, for example after a new direct case was enabled,
            // replaces the stored child.
            PyObjectIsTrueNode.PyObjectIsTrueNodeGeneric internalNode__ = (PyObjectIsTrueNode.PyObjectIsTrueNodeGeneric) insert(PyObjectIsTrueNodeGenericNodeGen.create());
            // A null child would look the same as the uninitialized state, so it is rejected
            // immediately.
            Objects.requireNonNull(internalNode__, "Specialization 'doOthers(Frame, Object, PyObjectIsTrueNodeGeneric)' cache 'internalNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            // The fence orders the child's construction writes before the store that publishes it.
            // A thread that reads a non-null fallback_internalNode_ then sees a fully built node.
            VarHandle.storeStoreFence();
            // The child is stored before bit 14 is set. A reader that sees bit 14 may still find
            // the child null, and the fast path handles that case with its null test.
            this.fallback_internalNode_ = internalNode__;
            this.state_0_ = state_0 = state_0 | 0b100000000000000 /* add-active doOthers(Frame, Object, PyObjectIsTrueNodeGeneric) */;
            return doOthers(frameValue, arg1Value, internalNode__);
        }
    }

    /**
     * Derives the node's reported polymorphism from the active bits. Example: state
     * 0b100000000000101 has boolean, int and doOthers enabled, so bitCount is 3 and the result is
     * POLYMORPHIC. Exactly one bit gives MONOMORPHIC, and none gives UNINITIALIZED.
     */
    @Override
    public NodeCost getCost() {
        int state_0 = state_0_;
        if ((state_0 & 0b101010101111111) == 0 /* is-uninitialized doBoolean(boolean) || doNone(PNone) || doInt(int) || doLong(long) || doDouble(double) || doString(TruffleString) || doList(PyObjectIsTrueNode, PList, GetClassNode) || doTuple(PyObjectIsTrueNode, PTuple, GetClassNode) || doDict(PyObjectIsTrueNode, PDict, GetClassNode, HashingStorageNodes.HashingStorageLen) || doSet(PyObjectIsTrueNode, PSet, GetClassNode, HashingStorageNodes.HashingStorageLen) || doOthers(Frame, Object, PyObjectIsTrueNodeGeneric) */) {
            return NodeCost.UNINITIALIZED;
        } else {
            int cost = 0;
            cost += Integer.bitCount((state_0 & 0b101010101111111) /* is-single-active doBoolean(boolean) || doNone(PNone) || doInt(int) || doLong(long) || doDouble(double) || doString(TruffleString) || doList(PyObjectIsTrueNode, PList, GetClassNode) || doTuple(PyObjectIsTrueNode, PTuple, GetClassNode) || doDict(PyObjectIsTrueNode, PDict, GetClassNode, HashingStorageNodes.HashingStorageLen) || doSet(PyObjectIsTrueNode, PSet, GetClassNode, HashingStorageNodes.HashingStorageLen) || doOthers(Frame, Object, PyObjectIsTrueNodeGeneric) */);
            if (cost == 1) {
                return NodeCost.MONOMORPHIC;
            }
            return NodeCost.POLYMORPHIC;
        }
    }

    /**
     * Returns a new node with all state clear. Its first call goes through executeAndSpecialize.
     */
    @NeverDefault
    public static PyObjectIsTrueNode create() {
        return new PyObjectIsTrueNodeGen();
    }

    /**
     * Returns the shared stateless instance, which re-dispatches on every call without caching
     * anything.
     */
    @NeverDefault
    public static PyObjectIsTrueNode getUncached() {
        return UNCACHED;
    }

    /**
     * Builds a form that keeps its state in a host node. The required fields are, in order: a
     * 19-bit state (case bits plus length-helper bits), a 4-bit state for the class helper, one
     * Object reference, and four Node references. That order must match the indices 0 to 6 read in
     * the Inlined constructor.
     */
    @NeverDefault
    public static PyObjectIsTrueNode inline(@InlineSupport.RequiredFields({@InlineSupport.RequiredField(bits = 19, value = InlineSupport.StateField.class), @InlineSupport.RequiredField(bits = 4, value = InlineSupport.StateField.class), @InlineSupport.RequiredField(type = Object.class, value = InlineSupport.ReferenceField.class), @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class), @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class), @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class), @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class)}) InlineSupport.InlineTarget target) {
        return new Inlined(target);
    }

    /**
     * Holds only accessors, so the actual state lives in the node passed as arg0Value. Every call
     * must pass the host node whose fields the target describes. Passing a different node reads
     * and writes that node's fields instead.
     */
    @GeneratedBy(PyObjectIsTrueNode.class)
    @DenyReplace
    private static final class Inlined extends PyObjectIsTrueNode {

        private final InlineSupport.StateField state_0_;
        private final InlineSupport.StateField state_1_;
        private final InlineSupport.ReferenceField<Object> getObjClassNode_field1_;
        private final InlineSupport.ReferenceField<Node> getObjClassNode_field2_;
        private final InlineSupport.ReferenceField<Node> getObjClassNode_field3_;
        private final InlineSupport.ReferenceField<Node> hashingStorageLen_field1_;
        private final InlineSupport.ReferenceField<PyObjectIsTrueNode.PyObjectIsTrueNodeGeneric> fallback_internalNode_;
        private final GetClassNode.GetPythonObjectClassNode getObjClassNode;
        private final HashingStorageNodes.HashingStorageLen hashingStorageLen;

        /**
         * Maps target slot 0 to the 19-bit case state and slot 1 to the 4-bit class-helper state.
         * Slots 2 to 4 go to the class helper's references, 5 to the length helper, and 6 to the
         * generic fallback child.
         */
        private Inlined(InlineSupport.InlineTarget target) {
            assert target.getTargetClass().isAssignableFrom(PyObjectIsTrueNode.class);
            this.state_0_ = target.getState(0, 19);
            this.state_1_ = target.getState(1, 4);
            this.getObjClassNode_field1_ = target.getReference(2, Object.class);
            this.getObjClassNode_field2_ = target.getReference(3, Node.class);
            this.getObjClassNode_field3_ = target.getReference(4, Node.class);
            this.hashingStorageLen_field1_ = target.getReference(5, Node.class);
            this.fallback_internalNode_ = target.getReference(6, PyObjectIsTrueNode.PyObjectIsTrueNodeGeneric.class);
            // The class helper and the length helper are inlined over slices of the host's state:
            // bits 0 to 3 of slot 1 and bits 15 to 18 of slot 0. This is the same layout the
            // cached form uses on its own fields.
            this.getObjClassNode = GetClassNodeGen.GetPythonObjectClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.GetPythonObjectClassNode.class, state_1_.subUpdater(0, 4), getObjClassNode_field1_, getObjClassNode_field2_, getObjClassNode_field3_));
            this.hashingStorageLen = HashingStorageNodesFactory.HashingStorageLenNodeGen.inline(InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageLen.class, state_0_.subUpdater(15, 4), hashingStorageLen_field1_));
        }

        /**
         * Same rules as the cached fallbackGuard_. The difference is that the override check runs
         * against arg0Value, the host, because this object is not itself part of the tree.
         */
        private boolean fallbackGuard_(int state_0, Node arg0Value, Object arg1Value) {
            if ((state_0 & 0b1) == 0 /* is-not doBoolean(boolean) */ && (arg1Value instanceof Boolean)) {
                return false;
            }
            if ((state_0 & 0b10) == 0 /* is-not doNone(PNone) */ && (arg1Value instanceof PNone)) {
                return false;
            }
            if ((state_0 & 0b100) == 0 /* is-not doInt(int) */ && (arg1Value instanceof Integer)) {
                return false;
            }
            if ((state_0 & 0b1000) == 0 /* is-not doLong(long) */ && (arg1Value instanceof Long)) {
                return false;
            }
            if ((state_0 & 0b10000) == 0 /* is-not doDouble(double) */ && (arg1Value instanceof Double)) {
                return false;
            }
            if ((state_0 & 0b100000) == 0 /* is-not doString(TruffleString) */ && (arg1Value instanceof TruffleString)) {
                return false;
            }
            if (arg1Value instanceof PList) {
                PList arg1Value_ = (PList) arg1Value;
                {
                    GetClassNode.GetPythonObjectClassNode getObjClassNode_ = this.getObjClassNode;
                    if ((state_0 & 0b10000000) == 0 /* is-not has-seen doList(PyObjectIsTrueNode, PList, GetClassNode) */ || getObjClassNode_ == null || PGuards.cannotBeOverridden(arg1Value_, arg0Value, getObjClassNode_)) {
                        return false;
                    }
                }
            }
            if (arg1Value instanceof PTuple) {
                PTuple arg1Value_1 = (PTuple) arg1Value;
                {
                    GetClassNode.GetPythonObjectClassNode getObjClassNode_1 = this.getObjClassNode;
                    if ((state_0 & 0b1000000000) == 0 /* is-not has-seen doTuple(PyObjectIsTrueNode, PTuple, GetClassNode) */ || getObjClassNode_1 == null || PGuards.cannotBeOverridden(arg1Value_1, arg0Value, getObjClassNode_1)) {
                        return false;
                    }
                }
            }
            if (arg1Value instanceof PDict) {
                PDict arg1Value_2 = (PDict) arg1Value;
                {
                    GetClassNode.GetPythonObjectClassNode getObjClassNode_2 = this.getObjClassNode;
                    if ((state_0 & 0b100000000000) == 0 /* is-not has-seen doDict(PyObjectIsTrueNode, PDict, GetClassNode, HashingStorageNodes.HashingStorageLen) */ || getObjClassNode_2 == null || PGuards.cannotBeOverridden(arg1Value_2, arg0Value, getObjClassNode_2)) {
                        return false;
                    }
                }
            }
            if (arg1Value instanceof PSet) {
                PSet arg1Value_3 = (PSet) arg1Value;
                {
                    GetClassNode.GetPythonObjectClassNode getObjClassNode_3 = this.getObjClassNode;
                    if ((state_0 & 0b10000000000000) == 0 /* is-not has-seen doSet(PyObjectIsTrueNode, PSet, GetClassNode, HashingStorageNodes.HashingStorageLen) */ || getObjClassNode_3 == null || PGuards.cannotBeOverridden(arg1Value_3, arg0Value, getObjClassNode_3)) {
                        return false;
                    }
                }
            }
            return true;
        }

        @Override
        protected Object executeObject(Frame frameValue, Node arg0Value, Object arg1Value) {
            {
                // The state is fetched from the host node on each call. The dispatch below follows
                // the same mask and order as the cached form.
                int state_0 = state_0_.get(arg0Value);
                if ((state_0 & 0b101010101111111) != 0 /* is-active doBoolean(boolean) || doNone(PNone) || doInt(int) || doLong(long) || doDouble(double) || doString(TruffleString) || doList(PyObjectIsTrueNode, PList, GetClassNode) || doTuple(PyObjectIsTrueNode, PTuple, GetClassNode) || doDict(PyObjectIsTrueNode, PDict, GetClassNode, HashingStorageNodes.HashingStorageLen) || doSet(PyObjectIsTrueNode, PSet, GetClassNode, HashingStorageNodes.HashingStorageLen) || doOthers(Frame, Object, PyObjectIsTrueNodeGeneric) */) {
                    if ((state_0 & 0b1) != 0 /* is-active doBoolean(boolean) */ && (arg1Value instanceof Boolean)) {
                        boolean arg1Value_ = (boolean) arg1Value;
                        return doBoolean(arg1Value_);
                    }
                    if ((state_0 & 0b10) != 0 /* is-active doNone(PNone) */ && (arg1Value instanceof PNone)) {
                        PNone arg1Value_1 = (PNone) arg1Value;
                        return doNone(arg1Value_1);
                    }
                    if ((state_0 & 0b100) != 0 /* is-active doInt(int) */ && (arg1Value instanceof Integer)) {
                        int arg1Value_2 = (int) arg1Value;
                        return doInt(arg1Value_2);
                    }
                    if ((state_0 & 0b1000) != 0 /* is-active doLong(long) */ && (arg1Value instanceof Long)) {
                        long arg1Value_3 = (long) arg1Value;
                        return doLong(arg1Value_3);
                    }
                    if ((state_0 & 0b10000) != 0 /* is-active doDouble(double) */ && (arg1Value instanceof Double)) {
                        double arg1Value_4 = (double) arg1Value;
                        return doDouble(arg1Value_4);
                    }
                    if ((state_0 & 0b100000) != 0 /* is-active doString(TruffleString) */ && (arg1Value instanceof TruffleString)) {
                        TruffleString arg1Value_5 = (TruffleString) arg1Value;
                        return doString(arg1Value_5);
                    }
                    // The container cases pass the host node as the inlining target both to the
                    // override guard and to the case itself.
                    if ((state_0 & 0b1000000) != 0 /* is-active doList(PyObjectIsTrueNode, PList, GetClassNode) */ && (arg1Value instanceof PList)) {
                        PList arg1Value_6 = (PList) arg1Value;
                        if (PGuards.cannotBeOverridden(arg1Value_6, arg0Value, this.getObjClassNode)) {
                            return doList(arg0Value, arg1Value_6, this.getObjClassNode);
                        }
                    }
                    if ((state_0 & 0b100000000) != 0 /* is-active doTuple(PyObjectIsTrueNode, PTuple, GetClassNode) */ && (arg1Value instanceof PTuple)) {
                        PTuple arg1Value_7 = (PTuple) arg1Value;
                        if (PGuards.cannotBeOverridden(arg1Value_7, arg0Value, this.getObjClassNode)) {
                            return doTuple(arg0Value, arg1Value_7, this.getObjClassNode);
                        }
                    }
                    if ((state_0 & 0b10000000000) != 0 /* is-active doDict(PyObjectIsTrueNode, PDict, GetClassNode, HashingStorageNodes.HashingStorageLen) */ && (arg1Value instanceof PDict)) {
                        PDict arg1Value_8 = (PDict) arg1Value;
                        if (PGuards.cannotBeOverridden(arg1Value_8, arg0Value, this.getObjClassNode)) {
                            return doDict(arg0Value, arg1Value_8, this.getObjClassNode, this.hashingStorageLen);
                        }
                    }
                    if ((state_0 & 0b1000000000000) != 0 /* is-active doSet(PyObjectIsTrueNode, PSet, GetClassNode, HashingStorageNodes.HashingStorageLen) */ && (arg1Value instanceof PSet)) {
                        PSet arg1Value_9 = (PSet) arg1Value;
                        if (PGuards.cannotBeOverridden(arg1Value_9, arg0Value, this.getObjClassNode)) {
                            return doSet(arg0Value, arg1Value_9, this.getObjClassNode, this.hashingStorageLen);
                        }
                    }
                    if ((state_0 & 0b100000000000000) != 0 /* is-active doOthers(Frame, Object, PyObjectIsTrueNodeGeneric) */) {
                        // The generic child is stored in the host's reference slot 6, so it is
                        // read through the accessor before the null test.
                        PyObjectIsTrueNode.PyObjectIsTrueNodeGeneric internalNode__ = (PyObjectIsTrueNode.PyObjectIsTrueNodeGeneric) this.fallback_internalNode_.get(arg0Value);
                        if (internalNode__ != null && fallbackGuard_(state_0, arg0Value, arg1Value)) {
                            return doOthers(frameValue, arg1Value, internalNode__);
                        }
                    }
                }
            }
            // Invalidate before the specialization below writes new bits into the host's state.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(frameValue, arg0Value, arg1Value);
        }

        /**
         * Primitive-boolean entry for the inlined form, kept in step with its executeObject.
         */
        @Override
        public boolean execute(Frame frameValue, Node arg0Value, Object arg1Value) {
            {
                int state_0 = state_0_.get(arg0Value);
                if ((state_0 & 0b101010101111111) != 0 /* is-active doBoolean(boolean) || doNone(PNone) || doInt(int) || doLong(long) || doDouble(double) || doString(TruffleString) || doList(PyObjectIsTrueNode, PList, GetClassNode) || doTuple(PyObjectIsTrueNode, PTuple, GetClassNode) || doDict(PyObjectIsTrueNode, PDict, GetClassNode, HashingStorageNodes.HashingStorageLen) || doSet(PyObjectIsTrueNode, PSet, GetClassNode, HashingStorageNodes.HashingStorageLen) || doOthers(Frame, Object, PyObjectIsTrueNodeGeneric) */) {
                    if ((state_0 & 0b1) != 0 /* is-active doBoolean(boolean) */ && (arg1Value instanceof Boolean)) {
                        boolean arg1Value_ = (boolean) arg1Value;
                        return doBoolean(arg1Value_);
                    }
                    if ((state_0 & 0b10) != 0 /* is-active doNone(PNone) */ && (arg1Value instanceof PNone)) {
                        PNone arg1Value_1 = (PNone) arg1Value;
                        return doNone(arg1Value_1);
                    }
                    if ((state_0 & 0b100) != 0 /* is-active doInt(int) */ && (arg1Value instanceof Integer)) {
                        int arg1Value_2 = (int) arg1Value;
                        return doInt(arg1Value_2);
                    }
                    if ((state_0 & 0b1000) != 0 /* is-active doLong(long) */ && (arg1Value instanceof Long)) {
                        long arg1Value_3 = (long) arg1Value;
                        return doLong(arg1Value_3);
                    }
                    if ((state_0 & 0b10000) != 0 /* is-active doDouble(double) */ && (arg1Value instanceof Double)) {
                        double arg1Value_4 = (double) arg1Value;
                        return doDouble(arg1Value_4);
                    }
                    if ((state_0 & 0b100000) != 0 /* is-active doString(TruffleString) */ && (arg1Value instanceof TruffleString)) {
                        TruffleString arg1Value_5 = (TruffleString) arg1Value;
                        return doString(arg1Value_5);
                    }
                    if ((state_0 & 0b1000000) != 0 /* is-active doList(PyObjectIsTrueNode, PList, GetClassNode) */ && (arg1Value instanceof PList)) {
                        PList arg1Value_6 = (PList) arg1Value;
                        if (PGuards.cannotBeOverridden(arg1Value_6, arg0Value, this.getObjClassNode)) {
                            return doList(arg0Value, arg1Value_6, this.getObjClassNode);
                        }
                    }
                    if ((state_0 & 0b100000000) != 0 /* is-active doTuple(PyObjectIsTrueNode, PTuple, GetClassNode) */ && (arg1Value instanceof PTuple)) {
                        PTuple arg1Value_7 = (PTuple) arg1Value;
                        if (PGuards.cannotBeOverridden(arg1Value_7, arg0Value, this.getObjClassNode)) {
                            return doTuple(arg0Value, arg1Value_7, this.getObjClassNode);
                        }
                    }
                    if ((state_0 & 0b10000000000) != 0 /* is-active doDict(PyObjectIsTrueNode, PDict, GetClassNode, HashingStorageNodes.HashingStorageLen) */ && (arg1Value instanceof PDict)) {
                        PDict arg1Value_8 = (PDict) arg1Value;
                        if (PGuards.cannotBeOverridden(arg1Value_8, arg0Value, this.getObjClassNode)) {
                            return doDict(arg0Value, arg1Value_8, this.getObjClassNode, this.hashingStorageLen);
                        }
                    }
                    if ((state_0 & 0b1000000000000) != 0 /* is-active doSet(PyObjectIsTrueNode, PSet, GetClassNode, HashingStorageNodes.HashingStorageLen) */ && (arg1Value instanceof PSet)) {
                        PSet arg1Value_9 = (PSet) arg1Value;
                        if (PGuards.cannotBeOverridden(arg1Value_9, arg0Value, this.getObjClassNode)) {
                            return doSet(arg0Value, arg1Value_9, this.getObjClassNode, this.hashingStorageLen);
                        }
                    }
                    if ((state_0 & 0b100000000000000) != 0 /* is-active doOthers(Frame, Object, PyObjectIsTrueNodeGeneric) */) {
                        PyObjectIsTrueNode.PyObjectIsTrueNodeGeneric internalNode__ = (PyObjectIsTrueNode.PyObjectIsTrueNodeGeneric) this.fallback_internalNode_.get(arg0Value);
                        if (internalNode__ != null && fallbackGuard_(state_0, arg0Value, arg1Value)) {
                            return doOthers(frameValue, arg1Value, internalNode__);
                        }
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(frameValue, arg0Value, arg1Value);
        }

        /**
         * Same order and transitions as the cached executeAndSpecialize. Each state write goes to
         * the host through state_0_.set.
         */
        private boolean executeAndSpecialize(Frame frameValue, Node arg0Value, Object arg1Value) {
            int state_0 = state_0_.get(arg0Value);
            if (arg1Value instanceof Boolean) {
                boolean arg1Value_ = (boolean) arg1Value;
                state_0_.set(arg0Value, state_0 = state_0 | 0b1 /* add-active doBoolean(boolean) */);
                return doBoolean(arg1Value_);
            }
            if (arg1Value instanceof PNone) {
                PNone arg1Value_1 = (PNone) arg1Value;
                state_0_.set(arg0Value, state_0 = state_0 | 0b10 /* add-active doNone(PNone) */);
                return doNone(arg1Value_1);
            }
            if (arg1Value instanceof Integer) {
                int arg1Value_2 = (int) arg1Value;
                state_0_.set(arg0Value, state_0 = state_0 | 0b100 /* add-active doInt(int) */);
                return doInt(arg1Value_2);
            }
            if (arg1Value instanceof Long) {
                long arg1Value_3 = (long) arg1Value;
                state_0_.set(arg0Value, state_0 = state_0 | 0b1000 /* add-active doLong(long) */);
                return doLong(arg1Value_3);
            }
            if (arg1Value instanceof Double) {
                double arg1Value_4 = (double) arg1Value;
                state_0_.set(arg0Value, state_0 = state_0 | 0b10000 /* add-active doDouble(double) */);
                return doDouble(arg1Value_4);
            }
            if (arg1Value instanceof TruffleString) {
                TruffleString arg1Value_5 = (TruffleString) arg1Value;
                state_0_.set(arg0Value, state_0 = state_0 | 0b100000 /* add-active doString(TruffleString) */);
                return doString(arg1Value_5);
            }
            if (arg1Value instanceof PList) {
                PList arg1Value_6 = (PList) arg1Value;
                // As in the cached form, the seen mark is written only along with the next stored
                // active bit.
                if ((state_0 & 0b10000000) == 0 /* is-not has-seen doList(PyObjectIsTrueNode, PList, GetClassNode) */) {
                    state_0 = state_0 | 0b10000000 /* add-seen doList(PyObjectIsTrueNode, PList, GetClassNode) */;
                }
                if (PGuards.cannotBeOverridden(arg1Value_6, arg0Value, this.getObjClassNode)) {
                    state_0_.set(arg0Value, state_0 = state_0 | 0b1000000 /* add-active doList(PyObjectIsTrueNode, PList, GetClassNode) */);
                    return doList(arg0Value, arg1Value_6, this.getObjClassNode);
                }
            }
            if (arg1Value instanceof PTuple) {
                PTuple arg1Value_7 = (PTuple) arg1Value;
                if ((state_0 & 0b1000000000) == 0 /* is-not has-seen doTuple(PyObjectIsTrueNode, PTuple, GetClassNode) */) {
                    state_0 = state_0 | 0b1000000000 /* add-seen doTuple(PyObjectIsTrueNode, PTuple, GetClassNode) */;
                }
                if (PGuards.cannotBeOverridden(arg1Value_7, arg0Value, this.getObjClassNode)) {
                    state_0_.set(arg0Value, state_0 = state_0 | 0b100000000 /* add-active doTuple(PyObjectIsTrueNode, PTuple, GetClassNode) */);
                    return doTuple(arg0Value, arg1Value_7, this.getObjClassNode);
                }
            }
            if (arg1Value instanceof PDict) {
                PDict arg1Value_8 = (PDict) arg1Value;
                if ((state_0 & 0b100000000000) == 0 /* is-not has-seen doDict(PyObjectIsTrueNode, PDict, GetClassNode, HashingStorageNodes.HashingStorageLen) */) {
                    state_0 = state_0 | 0b100000000000 /* add-seen doDict(PyObjectIsTrueNode, PDict, GetClassNode, HashingStorageNodes.HashingStorageLen) */;
                }
                if (PGuards.cannotBeOverridden(arg1Value_8, arg0Value, this.getObjClassNode)) {
                    state_0_.set(arg0Value, state_0 = state_0 | 0b10000000000 /* add-active doDict(PyObjectIsTrueNode, PDict, GetClassNode, HashingStorageNodes.HashingStorageLen) */);
                    return doDict(arg0Value, arg1Value_8, this.getObjClassNode, this.hashingStorageLen);
                }
            }
            if (arg1Value instanceof PSet) {
                PSet arg1Value_9 = (PSet) arg1Value;
                if ((state_0 & 0b10000000000000) == 0 /* is-not has-seen doSet(PyObjectIsTrueNode, PSet, GetClassNode, HashingStorageNodes.HashingStorageLen) */) {
                    state_0 = state_0 | 0b10000000000000 /* add-seen doSet(PyObjectIsTrueNode, PSet, GetClassNode, HashingStorageNodes.HashingStorageLen) */;
                }
                if (PGuards.cannotBeOverridden(arg1Value_9, arg0Value, this.getObjClassNode)) {
                    state_0_.set(arg0Value, state_0 = state_0 | 0b1000000000000 /* add-active doSet(PyObjectIsTrueNode, PSet, GetClassNode, HashingStorageNodes.HashingStorageLen) */);
                    return doSet(arg0Value, arg1Value_9, this.getObjClassNode, this.hashingStorageLen);
                }
            }
            {
                // The generic child is inserted into the host node. This object reports itself as
                // non-adoptable and owns no children, so the host must hold it.
                PyObjectIsTrueNode.PyObjectIsTrueNodeGeneric internalNode__ = (PyObjectIsTrueNode.PyObjectIsTrueNodeGeneric) arg0Value.insert(PyObjectIsTrueNodeGenericNodeGen.create());
                Objects.requireNonNull(internalNode__, "Specialization 'doOthers(Frame, Object, PyObjectIsTrueNodeGeneric)' cache 'internalNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // The fence again orders the child's construction before it is published, here
                // into the host's slot 6.
                VarHandle.storeStoreFence();
                this.fallback_internalNode_.set(arg0Value, internalNode__);
                state_0_.set(arg0Value, state_0 = state_0 | 0b100000000000000 /* add-active doOthers(Frame, Object, PyObjectIsTrueNodeGeneric) */);
                return doOthers(frameValue, arg1Value, internalNode__);
            }
        }

        /**
         * The inlined object is never adopted into a tree. All parent-child links go through the
         * host node.
         */
        @Override
        public boolean isAdoptable() {
            return false;
        }
    }

    /**
     * Stateless form. Every call tests the same cases in the same order as executeAndSpecialize
     * but records nothing, and passes the uncached helpers instead of inlined ones. Behaviour
     * matches the cached node, but each call pays the full dispatch.
     */
    @GeneratedBy(PyObjectIsTrueNode.class)
    @DenyReplace
    private static final class Uncached extends PyObjectIsTrueNode {

        @Override
        protected Object executeObject(Frame frameValue, Node arg0Value, Object arg1Value) {
            // Invalidation is requested on entry to both uncached methods.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            if (arg1Value instanceof Boolean) {
                boolean arg1Value_ = (boolean) arg1Value;
                return doBoolean(arg1Value_);
            }
            if (arg1Value instanceof PNone) {
                PNone arg1Value_1 = (PNone) arg1Value;
                return doNone(arg1Value_1);
            }
            if (arg1Value instanceof Integer) {
                int arg1Value_2 = (int) arg1Value;
                return doInt(arg1Value_2);
            }
            if (arg1Value instanceof Long) {
                long arg1Value_3 = (long) arg1Value;
                return doLong(arg1Value_3);
            }
            if (arg1Value instanceof Double) {
                double arg1Value_4 = (double) arg1Value;
                return doDouble(arg1Value_4);
            }
            if (arg1Value instanceof TruffleString) {
                TruffleString arg1Value_5 = (TruffleString) arg1Value;
                return doString(arg1Value_5);
            }
            // The override check and the list case both get an uncached class lookup helper, which
            // is fetched again for each use.
            if (arg1Value instanceof PList) {
                PList arg1Value_6 = (PList) arg1Value;
                if (PGuards.cannotBeOverridden(arg1Value_6, arg0Value, GetClassNodeGen.GetPythonObjectClassNodeGen.getUncached())) {
                    return doList(arg0Value, arg1Value_6, GetClassNodeGen.GetPythonObjectClassNodeGen.getUncached());
                }
            }
            if (arg1Value instanceof PTuple) {
                PTuple arg1Value_7 = (PTuple) arg1Value;
                if (PGuards.cannotBeOverridden(arg1Value_7, arg0Value, GetClassNodeGen.GetPythonObjectClassNodeGen.getUncached())) {
                    return doTuple(arg0Value, arg1Value_7, GetClassNodeGen.GetPythonObjectClassNodeGen.getUncached());
                }
            }
            // Dict and set use the uncached length helper together with the uncached class helper.
            if (arg1Value instanceof PDict) {
                PDict arg1Value_8 = (PDict) arg1Value;
                if (PGuards.cannotBeOverridden(arg1Value_8, arg0Value, GetClassNodeGen.GetPythonObjectClassNodeGen.getUncached())) {
                    return doDict(arg0Value, arg1Value_8, GetClassNodeGen.GetPythonObjectClassNodeGen.getUncached(), HashingStorageNodesFactory.HashingStorageLenNodeGen.getUncached());
                }
            }
            if (arg1Value instanceof PSet) {
                PSet arg1Value_9 = (PSet) arg1Value;
                if (PGuards.cannotBeOverridden(arg1Value_9, arg0Value, GetClassNodeGen.GetPythonObjectClassNodeGen.getUncached())) {
                    return doSet(arg0Value, arg1Value_9, GetClassNodeGen.GetPythonObjectClassNodeGen.getUncached(), HashingStorageNodesFactory.HashingStorageLenNodeGen.getUncached());
                }
            }
            {
                // Any value not taken above goes to the uncached generic form, which holds no
                // child state either.
                return doOthers(frameValue, arg1Value, PyObjectIsTrueNodeGenericNodeGen.getUncached());
            }
        }

        /**
         * Boolean-returning twin of the uncached executeObject, with the same order of checks.
         */
        @Override
        public boolean execute(Frame frameValue, Node arg0Value, Object arg1Value) {
            CompilerDirectives.transferToInterpreterAndInvalidate();
            if (arg1Value instanceof Boolean) {
                boolean arg1Value_ = (boolean) arg1Value;
                return doBoolean(arg1Value_);
            }
            if (arg1Value instanceof PNone) {
                PNone arg1Value_1 = (PNone) arg1Value;
                return doNone(arg1Value_1);
            }
            if (arg1Value instanceof Integer) {
                int arg1Value_2 = (int) arg1Value;
                return doInt(arg1Value_2);
            }
            if (arg1Value instanceof Long) {
                long arg1Value_3 = (long) arg1Value;
                return doLong(arg1Value_3);
            }
            if (arg1Value instanceof Double) {
                double arg1Value_4 = (double) arg1Value;
                return doDouble(arg1Value_4);
            }
            if (arg1Value instanceof TruffleString) {
                TruffleString arg1Value_5 = (TruffleString) arg1Value;
                return doString(arg1Value_5);
            }
            if (arg1Value instanceof PList) {
                PList arg1Value_6 = (PList) arg1Value;
                if (PGuards.cannotBeOverridden(arg1Value_6, arg0Value, GetClassNodeGen.GetPythonObjectClassNodeGen.getUncached())) {
                    return doList(arg0Value, arg1Value_6, GetClassNodeGen.GetPythonObjectClassNodeGen.getUncached());
                }
            }
            if (arg1Value instanceof PTuple) {
                PTuple arg1Value_7 = (PTuple) arg1Value;
                if (PGuards.cannotBeOverridden(arg1Value_7, arg0Value, GetClassNodeGen.GetPythonObjectClassNodeGen.getUncached())) {
                    return doTuple(arg0Value, arg1Value_7, GetClassNodeGen.GetPythonObjectClassNodeGen.getUncached());
                }
            }
            if (arg1Value instanceof PDict) {
                PDict arg1Value_8 = (PDict) arg1Value;
                if (PGuards.cannotBeOverridden(arg1Value_8, arg0Value, GetClassNodeGen.GetPythonObjectClassNodeGen.getUncached())) {
                    return doDict(arg0Value, arg1Value_8, GetClassNodeGen.GetPythonObjectClassNodeGen.getUncached(), HashingStorageNodesFactory.HashingStorageLenNodeGen.getUncached());
                }
            }
            if (arg1Value instanceof PSet) {
                PSet arg1Value_9 = (PSet) arg1Value;
                if (PGuards.cannotBeOverridden(arg1Value_9, arg0Value, GetClassNodeGen.GetPythonObjectClassNodeGen.getUncached())) {
                    return doSet(arg0Value, arg1Value_9, GetClassNodeGen.GetPythonObjectClassNodeGen.getUncached(), HashingStorageNodesFactory.HashingStorageLenNodeGen.getUncached());
                }
            }
            {
                return doOthers(frameValue, arg1Value, PyObjectIsTrueNodeGenericNodeGen.getUncached());
            }
        }

        /**
         * Reported as MEGAMORPHIC because it never narrows to specific cases.
         */
        @Override
        public NodeCost getCost() {
            return NodeCost.MEGAMORPHIC;
        }

        /**
         * The shared uncached instance is never attached to a tree.
         */
        @Override
        public boolean isAdoptable() {
            return false;
        }
    }

    /**
     * Handles values outside the direct cases by way of four shared children: slot lookups for
     * Bool and Len, and two unary-call nodes. It has two cases. doObjectUnboxed is tried first. If
     * it signals an unexpected result once, it is dropped for good and doObject takes over.
     * Booleans, PNone, Integers and Doubles are not accepted and throw
     * UnsupportedSpecializationException.
     */
    @GeneratedBy(PyObjectIsTrueNode.PyObjectIsTrueNodeGeneric.class)
    public static final class PyObjectIsTrueNodeGenericNodeGen extends PyObjectIsTrueNode.PyObjectIsTrueNodeGeneric {

        /**
         * Three int state fields carry the two case bits, the omitted mark and six inlined
         * helpers. The fields are named by string, so renaming any of them breaks class
         * initialization.
         */
        private static final InlineSupport.StateField STATE_0_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        private static final InlineSupport.StateField STATE_1_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_1_");
        private static final InlineSupport.StateField STATE_2_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_2_");
        /**
         * The class lookup helper uses bits 3 to 19 of state_0_, a 17-bit slice directly above the
         * three case bits.
         */
        private static final GetClassNode INLINED_GET_CLASS_NODE = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class, STATE_0_UPDATER.subUpdater(3, 17), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getClassNode_field1_", Node.class)));
        /**
         * The boolean cast helper takes bits 0 to 22 of state_1_ and two reference slots.
         */
        private static final CastToJavaBooleanNode INLINED_CAST = CastToJavaBooleanNodeGen.inline(InlineSupport.InlineTarget.create(CastToJavaBooleanNode.class, STATE_1_UPDATER.subUpdater(0, 23), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "cast_field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "cast_field2_", Node.class)));
        /**
         * The index helper takes bits 23 to 28 of state_1_, right after the cast helper's slice,
         * plus five reference slots.
         */
        private static final PyNumberIndexNode INLINED_INDEX = PyNumberIndexNodeGen.inline(InlineSupport.InlineTarget.create(PyNumberIndexNode.class, STATE_1_UPDATER.subUpdater(23, 6), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "index_field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "index_field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "index_field3_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "index_field4_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "index_field5_", Node.class)));
        /**
         * The lossy int cast helper uses bits 20 to 30 of state_0_ and has no reference fields.
         */
        private static final CastToJavaIntLossyNode INLINED_CAST_LOSSY = CastToJavaIntLossyNodeGen.inline(InlineSupport.InlineTarget.create(CastToJavaIntLossyNode.class, STATE_0_UPDATER.subUpdater(20, 11)));
        /**
         * The as-size helper is the only user of state_2_, in bits 0 to 4.
         */
        private static final PyNumberAsSizeNode INLINED_AS_SIZE = PyNumberAsSizeNodeGen.inline(InlineSupport.InlineTarget.create(PyNumberAsSizeNode.class, STATE_2_UPDATER.subUpdater(0, 5), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "asSize_field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "asSize_field2_", Node.class)));
        /**
         * The raise helper occupies bit 31, the last free bit of state_0_. With it, every bit of
         * state_0_ is assigned.
         */
        private static final PRaiseNode.Lazy INLINED_RAISE = PRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(PRaiseNode.Lazy.class, STATE_0_UPDATER.subUpdater(31, 1), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "raise_field1_", Node.class)));
        private static final Uncached UNCACHED = new Uncached();

        /**
         * Bit 0 enables doObjectUnboxed. Bit 1 marks it as omitted after a failure. Bit 2 enables
         * doObject. The higher bits belong to the class, lossy-cast and raise helpers.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_1_;
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_2_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node getClassNode_field1_;
        /**
         * Each of these four children is set at most once, from null to a node. Both cases share
         * the same instances, so switching from doObjectUnboxed to doObject reuses them instead of
         * building new ones.
         */
        @Node.Child private LookupSpecialMethodSlotNode lookupBool;
        @Node.Child private LookupSpecialMethodSlotNode lookupLen;
        @Node.Child private CallUnaryMethodNode callBool;
        @Node.Child private CallUnaryMethodNode callLen;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node cast_field1_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node cast_field2_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node index_field1_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node index_field2_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node index_field3_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node index_field4_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node index_field5_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node asSize_field1_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node asSize_field2_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node raise_field1_;

        private PyObjectIsTrueNodeGenericNodeGen() {
        }

        /**
         * Boxed entry. It tries doObjectUnboxed while bit 0 is set and doObject while bit 2 is
         * set, otherwise it specializes.
         */
        @Override
        protected Object executeObject(Frame frameValue, Object arg0Value) {
            {
                int state_0 = state_0_;
                // The mask 0b101 selects the two active case bits, 0 and 2. The omitted mark, bit
                // 1, is not an active case.
                if ((state_0 & 0b101) != 0 /* is-active doObjectUnboxed(VirtualFrame, Object, Node, GetClassNode, LookupSpecialMethodSlotNode, LookupSpecialMethodSlotNode, CallUnaryMethodNode, CallUnaryMethodNode, CastToJavaBooleanNode, PyNumberIndexNode, CastToJavaIntLossyNode, PyNumberAsSizeNode, Lazy) || doObject(VirtualFrame, Object, Node, GetClassNode, LookupSpecialMethodSlotNode, LookupSpecialMethodSlotNode, CallUnaryMethodNode, CallUnaryMethodNode, CastToJavaBooleanNode, PyNumberIndexNode, CastToJavaIntLossyNode, PyNumberAsSizeNode, Lazy) */) {
                    if ((state_0 & 0b1) != 0 /* is-active doObjectUnboxed(VirtualFrame, Object, Node, GetClassNode, LookupSpecialMethodSlotNode, LookupSpecialMethodSlotNode, CallUnaryMethodNode, CallUnaryMethodNode, CastToJavaBooleanNode, PyNumberIndexNode, CastToJavaIntLossyNode, PyNumberAsSizeNode, Lazy) */) {
                        LookupSpecialMethodSlotNode lookupBool__ = this.lookupBool;
                        if (lookupBool__ != null) {
                            LookupSpecialMethodSlotNode lookupLen__ = this.lookupLen;
                            if (lookupLen__ != null) {
                                CallUnaryMethodNode callBool__ = this.callBool;
                                if (callBool__ != null) {
                                    CallUnaryMethodNode callLen__ = this.callLen;
                                    // All four shared children must already exist, and the value
                                    // must not be a Boolean, PNone, Integer or Double. Any failed
                                    // test skips the case.
                                    if (callLen__ != null && !PGuards.isBoolean(arg0Value) && !PGuards.isPNone(arg0Value) && !PGuards.isInteger(arg0Value) && !PGuards.isDouble(arg0Value)) {
                                        Node inliningTarget__ = this;
                                        // The unboxed case may throw UnexpectedResultException.
                                        // The exception carries the result it computed, so no work
                                        // is repeated.
                                        try {
                                            return doObjectUnboxed((VirtualFrame) frameValue, arg0Value, inliningTarget__, INLINED_GET_CLASS_NODE, lookupBool__, lookupLen__, callBool__, callLen__, INLINED_CAST, INLINED_INDEX, INLINED_CAST_LOSSY, INLINED_AS_SIZE, INLINED_RAISE);
                                        } catch (UnexpectedResultException ex) {
                                            // On that exception the case is retired: bit 0 is
                                            // cleared and the omitted bit 1 set. Example: 0b001
                                            // becomes 0b010. The next call misses and enables
                                            // doObject, which gives 0b110. The value carried by
                                            // the exception is still returned for this call.
                                            CompilerDirectives.transferToInterpreterAndInvalidate();
                                            state_0 = this.state_0_;
                                            state_0 = state_0 & 0xfffffffe /* remove-active doObjectUnboxed(VirtualFrame, Object, Node, GetClassNode, LookupSpecialMethodSlotNode, LookupSpecialMethodSlotNode, CallUnaryMethodNode, CallUnaryMethodNode, CastToJavaBooleanNode, PyNumberIndexNode, CastToJavaIntLossyNode, PyNumberAsSizeNode, Lazy) */;
                                            state_0 = state_0 | 0b10 /* add-omitted doObjectUnboxed(VirtualFrame, Object, Node, GetClassNode, LookupSpecialMethodSlotNode, LookupSpecialMethodSlotNode, CallUnaryMethodNode, CallUnaryMethodNode, CastToJavaBooleanNode, PyNumberIndexNode, CastToJavaIntLossyNode, PyNumberAsSizeNode, Lazy) */;
                                            this.state_0_ = state_0;
                                            return ex.getResult();
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // The general case uses the same guards and shared children, but produces its
                    // result without the unboxed path.
                    if ((state_0 & 0b100) != 0 /* is-active doObject(VirtualFrame, Object, Node, GetClassNode, LookupSpecialMethodSlotNode, LookupSpecialMethodSlotNode, CallUnaryMethodNode, CallUnaryMethodNode, CastToJavaBooleanNode, PyNumberIndexNode, CastToJavaIntLossyNode, PyNumberAsSizeNode, Lazy) */) {
                        LookupSpecialMethodSlotNode lookupBool_1 = this.lookupBool;
                        if (lookupBool_1 != null) {
                            LookupSpecialMethodSlotNode lookupLen_1 = this.lookupLen;
                            if (lookupLen_1 != null) {
                                CallUnaryMethodNode callBool_1 = this.callBool;
                                if (callBool_1 != null) {
                                    CallUnaryMethodNode callLen_1 = this.callLen;
                                    if (callLen_1 != null && !PGuards.isBoolean(arg0Value) && !PGuards.isPNone(arg0Value) && !PGuards.isInteger(arg0Value) && !PGuards.isDouble(arg0Value)) {
                                        Node inliningTarget__1 = this;
                                        return doObject((VirtualFrame) frameValue, arg0Value, inliningTarget__1, INLINED_GET_CLASS_NODE, lookupBool_1, lookupLen_1, callBool_1, callLen_1, INLINED_CAST, INLINED_INDEX, INLINED_CAST_LOSSY, INLINED_AS_SIZE, INLINED_RAISE);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // No enabled case applied. Invalidate, then specialize.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(frameValue, arg0Value);
        }

        /**
         * Boolean entry with the same dispatch as executeObject. Results arrive as Object and are
         * cast back to boolean.
         */
        @Override
        public boolean execute(Frame frameValue, Object arg0Value) {
            {
                int state_0 = state_0_;
                if ((state_0 & 0b101) != 0 /* is-active doObjectUnboxed(VirtualFrame, Object, Node, GetClassNode, LookupSpecialMethodSlotNode, LookupSpecialMethodSlotNode, CallUnaryMethodNode, CallUnaryMethodNode, CastToJavaBooleanNode, PyNumberIndexNode, CastToJavaIntLossyNode, PyNumberAsSizeNode, Lazy) || doObject(VirtualFrame, Object, Node, GetClassNode, LookupSpecialMethodSlotNode, LookupSpecialMethodSlotNode, CallUnaryMethodNode, CallUnaryMethodNode, CastToJavaBooleanNode, PyNumberIndexNode, CastToJavaIntLossyNode, PyNumberAsSizeNode, Lazy) */) {
                    if ((state_0 & 0b1) != 0 /* is-active doObjectUnboxed(VirtualFrame, Object, Node, GetClassNode, LookupSpecialMethodSlotNode, LookupSpecialMethodSlotNode, CallUnaryMethodNode, CallUnaryMethodNode, CastToJavaBooleanNode, PyNumberIndexNode, CastToJavaIntLossyNode, PyNumberAsSizeNode, Lazy) */) {
                        LookupSpecialMethodSlotNode lookupBool__ = this.lookupBool;
                        if (lookupBool__ != null) {
                            LookupSpecialMethodSlotNode lookupLen__ = this.lookupLen;
                            if (lookupLen__ != null) {
                                CallUnaryMethodNode callBool__ = this.callBool;
                                if (callBool__ != null) {
                                    CallUnaryMethodNode callLen__ = this.callLen;
                                    if (callLen__ != null && !PGuards.isBoolean(arg0Value) && !PGuards.isPNone(arg0Value) && !PGuards.isInteger(arg0Value) && !PGuards.isDouble(arg0Value)) {
                                        Node inliningTarget__ = this;
                                        try {
                                            return doObjectUnboxed((VirtualFrame) frameValue, arg0Value, inliningTarget__, INLINED_GET_CLASS_NODE, lookupBool__, lookupLen__, callBool__, callLen__, INLINED_CAST, INLINED_INDEX, INLINED_CAST_LOSSY, INLINED_AS_SIZE, INLINED_RAISE);
                                        } catch (UnexpectedResultException ex) {
                                            CompilerDirectives.transferToInterpreterAndInvalidate();
                                            state_0 = this.state_0_;
                                            state_0 = state_0 & 0xfffffffe /* remove-active doObjectUnboxed(VirtualFrame, Object, Node, GetClassNode, LookupSpecialMethodSlotNode, LookupSpecialMethodSlotNode, CallUnaryMethodNode, CallUnaryMethodNode, CastToJavaBooleanNode, PyNumberIndexNode, CastToJavaIntLossyNode, PyNumberAsSizeNode, Lazy) */;
                                            state_0 = state_0 | 0b10 /* add-omitted doObjectUnboxed(VirtualFrame, Object, Node, GetClassNode, LookupSpecialMethodSlotNode, LookupSpecialMethodSlotNode, CallUnaryMethodNode, CallUnaryMethodNode, CastToJavaBooleanNode, PyNumberIndexNode, CastToJavaIntLossyNode, PyNumberAsSizeNode, Lazy) */;
                                            this.state_0_ = state_0;
                                            // The result carried by the exception is cast to
                                            // boolean for this primitive-returning entry.
                                            return (boolean) ex.getResult();
                                        }
                                    }
                                }
                            }
                        }
                    }
                    if ((state_0 & 0b100) != 0 /* is-active doObject(VirtualFrame, Object, Node, GetClassNode, LookupSpecialMethodSlotNode, LookupSpecialMethodSlotNode, CallUnaryMethodNode, CallUnaryMethodNode, CastToJavaBooleanNode, PyNumberIndexNode, CastToJavaIntLossyNode, PyNumberAsSizeNode, Lazy) */) {
                        LookupSpecialMethodSlotNode lookupBool_1 = this.lookupBool;
                        if (lookupBool_1 != null) {
                            LookupSpecialMethodSlotNode lookupLen_1 = this.lookupLen;
                            if (lookupLen_1 != null) {
                                CallUnaryMethodNode callBool_1 = this.callBool;
                                if (callBool_1 != null) {
                                    CallUnaryMethodNode callLen_1 = this.callLen;
                                    if (callLen_1 != null && !PGuards.isBoolean(arg0Value) && !PGuards.isPNone(arg0Value) && !PGuards.isInteger(arg0Value) && !PGuards.isDouble(arg0Value)) {
                                        Node inliningTarget__1 = this;
                                        return doObject((VirtualFrame) frameValue, arg0Value, inliningTarget__1, INLINED_GET_CLASS_NODE, lookupBool_1, lookupLen_1, callBool_1, callLen_1, INLINED_CAST, INLINED_INDEX, INLINED_CAST_LOSSY, INLINED_AS_SIZE, INLINED_RAISE);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            // executeAndSpecialize returns Object, so the result is cast back to boolean here.
            return (boolean) executeAndSpecialize(frameValue, arg0Value);
        }

        /**
         * Picks a case for the value and runs it. doObjectUnboxed is chosen only if doObject is
         * not enabled and the unboxed case was never omitted. Otherwise doObject is chosen. Both
         * create any missing shared child before use. Boolean, PNone, Integer and Double values
         * match neither case and throw.
         */
        private Object executeAndSpecialize(Frame frameValue, Object arg0Value) {
            int state_0 = state_0_;
            Node inliningTarget__ = null;
            // Once doObject is enabled, or bit 1 marks the unboxed case as failed, this block is
            // skipped. The node can therefore never move back from doObject to doObjectUnboxed.
            if ((state_0 & 0b100) == 0 /* is-not doObject(VirtualFrame, Object, Node, GetClassNode, LookupSpecialMethodSlotNode, LookupSpecialMethodSlotNode, CallUnaryMethodNode, CallUnaryMethodNode, CastToJavaBooleanNode, PyNumberIndexNode, CastToJavaIntLossyNode, PyNumberAsSizeNode, Lazy) */ && (((state_0 & 0b10) == 0 /* is-not doObjectUnboxed(VirtualFrame, Object, Node, GetClassNode, LookupSpecialMethodSlotNode, LookupSpecialMethodSlotNode, CallUnaryMethodNode, CallUnaryMethodNode, CastToJavaBooleanNode, PyNumberIndexNode, CastToJavaIntLossyNode, PyNumberAsSizeNode, Lazy) */) && !PGuards.isBoolean(arg0Value) && !PGuards.isPNone(arg0Value) && !PGuards.isInteger(arg0Value) && !PGuards.isDouble(arg0Value))) {
                inliningTarget__ = this;
                // The shared-cache pattern is used for each of the four children. An existing
                // child is reused. Otherwise a new one is created and inserted, a null result
                // aborts, and the fence-then-store publishes it only while the field is still
                // null.
                LookupSpecialMethodSlotNode lookupBool__shared = this.lookupBool;
                LookupSpecialMethodSlotNode lookupBool_;
                if (lookupBool__shared != null) {
                    lookupBool_ = lookupBool__shared;
                } else {
                    // The Bool lookup child is built for SpecialMethodSlot.Bool. The matching Len
                    // child below uses SpecialMethodSlot.Len.
                    lookupBool_ = (LookupSpecialMethodSlotNode) insert(LookupSpecialMethodSlotNode.create(SpecialMethodSlot.Bool));
                    if (lookupBool_ == null) {
                        // A null from a shared cache initializer would be indistinguishable from
                        // the uninitialized state of the field, so it is treated as an error.
                        throw new IllegalStateException("Specialization 'doObjectUnboxed(VirtualFrame, Object, Node, GetClassNode, LookupSpecialMethodSlotNode, LookupSpecialMethodSlotNode, CallUnaryMethodNode, CallUnaryMethodNode, CastToJavaBooleanNode, PyNumberIndexNode, CastToJavaIntLossyNode, PyNumberAsSizeNode, Lazy)' contains a shared cache with name 'lookupBool' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                // Storing only while the field is null keeps the first published child in place.
                // The fence before the store makes its construction visible first.
                if (this.lookupBool == null) {
                    VarHandle.storeStoreFence();
                    this.lookupBool = lookupBool_;
                }
                LookupSpecialMethodSlotNode lookupLen__shared = this.lookupLen;
                LookupSpecialMethodSlotNode lookupLen_;
                if (lookupLen__shared != null) {
                    lookupLen_ = lookupLen__shared;
                } else {
                    lookupLen_ = (LookupSpecialMethodSlotNode) insert(LookupSpecialMethodSlotNode.create(SpecialMethodSlot.Len));
                    if (lookupLen_ == null) {
                        throw new IllegalStateException("Specialization 'doObjectUnboxed(VirtualFrame, Object, Node, GetClassNode, LookupSpecialMethodSlotNode, LookupSpecialMethodSlotNode, CallUnaryMethodNode, CallUnaryMethodNode, CastToJavaBooleanNode, PyNumberIndexNode, CastToJavaIntLossyNode, PyNumberAsSizeNode, Lazy)' contains a shared cache with name 'lookupLen' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (this.lookupLen == null) {
                    VarHandle.storeStoreFence();
                    this.lookupLen = lookupLen_;
                }
                CallUnaryMethodNode callBool__shared = this.callBool;
                CallUnaryMethodNode callBool_;
                if (callBool__shared != null) {
                    callBool_ = callBool__shared;
                } else {
                    // callBool and callLen are two separate CallUnaryMethodNode instances, each
                    // created on its own.
                    callBool_ = (CallUnaryMethodNode) insert(CallUnaryMethodNode.create());
                    if (callBool_ == null) {
                        throw new IllegalStateException("Specialization 'doObjectUnboxed(VirtualFrame, Object, Node, GetClassNode, LookupSpecialMethodSlotNode, LookupSpecialMethodSlotNode, CallUnaryMethodNode, CallUnaryMethodNode, CastToJavaBooleanNode, PyNumberIndexNode, CastToJavaIntLossyNode, PyNumberAsSizeNode, Lazy)' contains a shared cache with name 'callBool' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (this.callBool == null) {
                    VarHandle.storeStoreFence();
                    this.callBool = callBool_;
                }
                CallUnaryMethodNode callLen__shared = this.callLen;
                CallUnaryMethodNode callLen_;
                if (callLen__shared != null) {
                    callLen_ = callLen__shared;
                } else {
                    callLen_ = (CallUnaryMethodNode) insert(CallUnaryMethodNode.create());
                    if (callLen_ == null) {
                        throw new IllegalStateException("Specialization 'doObjectUnboxed(VirtualFrame, Object, Node, GetClassNode, LookupSpecialMethodSlotNode, LookupSpecialMethodSlotNode, CallUnaryMethodNode, CallUnaryMethodNode, CastToJavaBooleanNode, PyNumberIndexNode, CastToJavaIntLossyNode, PyNumberAsSizeNode, Lazy)' contains a shared cache with name 'callLen' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (this.callLen == null) {
                    VarHandle.storeStoreFence();
                    this.callLen = callLen_;
                }
                // Bit 0 is set before the call, so later calls take the fast path.
                this.state_0_ = state_0 = state_0 | 0b1 /* add-active doObjectUnboxed(VirtualFrame, Object, Node, GetClassNode, LookupSpecialMethodSlotNode, LookupSpecialMethodSlotNode, CallUnaryMethodNode, CallUnaryMethodNode, CastToJavaBooleanNode, PyNumberIndexNode, CastToJavaIntLossyNode, PyNumberAsSizeNode, Lazy) */;
                try {
                    return doObjectUnboxed((VirtualFrame) frameValue, arg0Value, inliningTarget__, INLINED_GET_CLASS_NODE, lookupBool_, lookupLen_, callBool_, callLen_, INLINED_CAST, INLINED_INDEX, INLINED_CAST_LOSSY, INLINED_AS_SIZE, INLINED_RAISE);
                } catch (UnexpectedResultException ex) {
                    // Same retirement as on the fast path: clear bit 0 and set omitted bit 1, then
                    // return the result carried by the exception.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    state_0 = this.state_0_;
                    state_0 = state_0 & 0xfffffffe /* remove-active doObjectUnboxed(VirtualFrame, Object, Node, GetClassNode, LookupSpecialMethodSlotNode, LookupSpecialMethodSlotNode, CallUnaryMethodNode, CallUnaryMethodNode, CastToJavaBooleanNode, PyNumberIndexNode, CastToJavaIntLossyNode, PyNumberAsSizeNode, Lazy) */;
                    state_0 = state_0 | 0b10 /* add-omitted doObjectUnboxed(VirtualFrame, Object, Node, GetClassNode, LookupSpecialMethodSlotNode, LookupSpecialMethodSlotNode, CallUnaryMethodNode, CallUnaryMethodNode, CastToJavaBooleanNode, PyNumberIndexNode, CastToJavaIntLossyNode, PyNumberAsSizeNode, Lazy) */;
                    this.state_0_ = state_0;
                    return ex.getResult();
                }
            }
            // Reached when doObject is already enabled, when the unboxed case is omitted, or when
            // the value failed the type guards. In the last case this block is skipped too and the
            // method throws below.
            Node inliningTarget__1 = null;
            if (!PGuards.isBoolean(arg0Value) && !PGuards.isPNone(arg0Value) && !PGuards.isInteger(arg0Value) && !PGuards.isDouble(arg0Value)) {
                inliningTarget__1 = this;
                LookupSpecialMethodSlotNode lookupBool_1_shared = this.lookupBool;
                LookupSpecialMethodSlotNode lookupBool_1;
                if (lookupBool_1_shared != null) {
                    lookupBool_1 = lookupBool_1_shared;
                } else {
                    lookupBool_1 = (LookupSpecialMethodSlotNode) insert(LookupSpecialMethodSlotNode.create(SpecialMethodSlot.Bool));
                    if (lookupBool_1 == null) {
                        throw new IllegalStateException("Specialization 'doObject(VirtualFrame, Object, Node, GetClassNode, LookupSpecialMethodSlotNode, LookupSpecialMethodSlotNode, CallUnaryMethodNode, CallUnaryMethodNode, CastToJavaBooleanNode, PyNumberIndexNode, CastToJavaIntLossyNode, PyNumberAsSizeNode, Lazy)' contains a shared cache with name 'lookupBool' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (this.lookupBool == null) {
                    VarHandle.storeStoreFence();
                    this.lookupBool = lookupBool_1;
                }
                LookupSpecialMethodSlotNode lookupLen_1_shared = this.lookupLen;
                LookupSpecialMethodSlotNode lookupLen_1;
                if (lookupLen_1_shared != null) {
                    lookupLen_1 = lookupLen_1_shared;
                } else {
                    lookupLen_1 = (LookupSpecialMethodSlotNode) insert(LookupSpecialMethodSlotNode.create(SpecialMethodSlot.Len));
                    if (lookupLen_1 == null) {
                        throw new IllegalStateException("Specialization 'doObject(VirtualFrame, Object, Node, GetClassNode, LookupSpecialMethodSlotNode, LookupSpecialMethodSlotNode, CallUnaryMethodNode, CallUnaryMethodNode, CastToJavaBooleanNode, PyNumberIndexNode, CastToJavaIntLossyNode, PyNumberAsSizeNode, Lazy)' contains a shared cache with name 'lookupLen' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (this.lookupLen == null) {
                    VarHandle.storeStoreFence();
                    this.lookupLen = lookupLen_1;
                }
                CallUnaryMethodNode callBool_1_shared = this.callBool;
                CallUnaryMethodNode callBool_1;
                if (callBool_1_shared != null) {
                    callBool_1 = callBool_1_shared;
                } else {
                    callBool_1 = (CallUnaryMethodNode) insert(CallUnaryMethodNode.create());
                    if (callBool_1 == null) {
                        throw new IllegalStateException("Specialization 'doObject(VirtualFrame, Object, Node, GetClassNode, LookupSpecialMethodSlotNode, LookupSpecialMethodSlotNode, CallUnaryMethodNode, CallUnaryMethodNode, CastToJavaBooleanNode, PyNumberIndexNode, CastToJavaIntLossyNode, PyNumberAsSizeNode, Lazy)' contains a shared cache with name 'callBool' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (this.callBool == null) {
                    VarHandle.storeStoreFence();
                    this.callBool = callBool_1;
                }
                CallUnaryMethodNode callLen_1_shared = this.callLen;
                CallUnaryMethodNode callLen_1;
                if (callLen_1_shared != null) {
                    callLen_1 = callLen_1_shared;
                } else {
                    callLen_1 = (CallUnaryMethodNode) insert(CallUnaryMethodNode.create());
                    if (callLen_1 == null) {
                        throw new IllegalStateException("Specialization 'doObject(VirtualFrame, Object, Node, GetClassNode, LookupSpecialMethodSlotNode, LookupSpecialMethodSlotNode, CallUnaryMethodNode, CallUnaryMethodNode, CastToJavaBooleanNode, PyNumberIndexNode, CastToJavaIntLossyNode, PyNumberAsSizeNode, Lazy)' contains a shared cache with name 'callLen' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (this.callLen == null) {
                    VarHandle.storeStoreFence();
                    this.callLen = callLen_1;
                }
                // Enabling doObject clears bit 0, so the two cases are never active together.
                // Example: 0b001 becomes 0b100, and 0b010 becomes 0b110.
                state_0 = state_0 & 0xfffffffe /* remove-active doObjectUnboxed(VirtualFrame, Object, Node, GetClassNode, LookupSpecialMethodSlotNode, LookupSpecialMethodSlotNode, CallUnaryMethodNode, CallUnaryMethodNode, CastToJavaBooleanNode, PyNumberIndexNode, CastToJavaIntLossyNode, PyNumberAsSizeNode, Lazy) */;
                state_0 = state_0 | 0b100 /* add-active doObject(VirtualFrame, Object, Node, GetClassNode, LookupSpecialMethodSlotNode, LookupSpecialMethodSlotNode, CallUnaryMethodNode, CallUnaryMethodNode, CastToJavaBooleanNode, PyNumberIndexNode, CastToJavaIntLossyNode, PyNumberAsSizeNode, Lazy) */;
                this.state_0_ = state_0;
                return doObject((VirtualFrame) frameValue, arg0Value, inliningTarget__1, INLINED_GET_CLASS_NODE, lookupBool_1, lookupLen_1, callBool_1, callLen_1, INLINED_CAST, INLINED_INDEX, INLINED_CAST_LOSSY, INLINED_AS_SIZE, INLINED_RAISE);
            }
            // Reached only by a Boolean, PNone, Integer or Double value. In the outer node, the
            // primitive cases and fallbackGuard_ send these types to their own cases first.
            throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0Value);
        }

        /**
         * The transitions in executeAndSpecialize never set bits 0 and 2 together. This therefore
         * reports UNINITIALIZED before the first call and MONOMORPHIC afterwards, including after
         * the switch from 0b001 to 0b110.
         */
        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if ((state_0 & 0b101) == 0 /* is-uninitialized doObjectUnboxed(VirtualFrame, Object, Node, GetClassNode, LookupSpecialMethodSlotNode, LookupSpecialMethodSlotNode, CallUnaryMethodNode, CallUnaryMethodNode, CastToJavaBooleanNode, PyNumberIndexNode, CastToJavaIntLossyNode, PyNumberAsSizeNode, Lazy) || doObject(VirtualFrame, Object, Node, GetClassNode, LookupSpecialMethodSlotNode, LookupSpecialMethodSlotNode, CallUnaryMethodNode, CallUnaryMethodNode, CastToJavaBooleanNode, PyNumberIndexNode, CastToJavaIntLossyNode, PyNumberAsSizeNode, Lazy) */) {
                return NodeCost.UNINITIALIZED;
            } else {
                int cost = 0;
                cost += Integer.bitCount((state_0 & 0b101) /* is-single-active doObjectUnboxed(VirtualFrame, Object, Node, GetClassNode, LookupSpecialMethodSlotNode, LookupSpecialMethodSlotNode, CallUnaryMethodNode, CallUnaryMethodNode, CastToJavaBooleanNode, PyNumberIndexNode, CastToJavaIntLossyNode, PyNumberAsSizeNode, Lazy) || doObject(VirtualFrame, Object, Node, GetClassNode, LookupSpecialMethodSlotNode, LookupSpecialMethodSlotNode, CallUnaryMethodNode, CallUnaryMethodNode, CastToJavaBooleanNode, PyNumberIndexNode, CastToJavaIntLossyNode, PyNumberAsSizeNode, Lazy) */);
                if (cost == 1) {
                    return NodeCost.MONOMORPHIC;
                }
                return NodeCost.POLYMORPHIC;
            }
        }

        /**
         * Returns a fresh generic node with every child null and all state bits clear.
         */
        @NeverDefault
        public static PyObjectIsTrueNode.PyObjectIsTrueNodeGeneric create() {
            return new PyObjectIsTrueNodeGenericNodeGen();
        }

        /**
         * Returns the shared stateless generic instance.
         */
        @NeverDefault
        public static PyObjectIsTrueNode.PyObjectIsTrueNodeGeneric getUncached() {
            return UNCACHED;
        }

        /**
         * Stateless generic form. It always runs doObject with uncached helpers and never tries
         * the unboxed case. It throws for the same four excluded value types as the cached form.
         */
        @GeneratedBy(PyObjectIsTrueNode.PyObjectIsTrueNodeGeneric.class)
        @DenyReplace
        private static final class Uncached extends PyObjectIsTrueNode.PyObjectIsTrueNodeGeneric {

            @Override
            protected Object executeObject(Frame frameValue, Object arg0Value) {
                CompilerDirectives.transferToInterpreterAndInvalidate();
                if (!PGuards.isBoolean(arg0Value) && !PGuards.isPNone(arg0Value) && !PGuards.isInteger(arg0Value) && !PGuards.isDouble(arg0Value)) {
                    // The frame is passed on as a VirtualFrame. The cast requires the caller's
                    // Frame to be one, or null.
                    return doObject((VirtualFrame) frameValue, arg0Value, this, GetClassNode.getUncached(), LookupSpecialMethodSlotNode.getUncached(SpecialMethodSlot.Bool), LookupSpecialMethodSlotNode.getUncached(SpecialMethodSlot.Len), CallUnaryMethodNode.getUncached(), CallUnaryMethodNode.getUncached(), CastToJavaBooleanNodeGen.getUncached(), PyNumberIndexNodeGen.getUncached(), CastToJavaIntLossyNodeGen.getUncached(), PyNumberAsSizeNode.getUncached(), PRaiseNode.Lazy.getUncached());
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0Value);
            }

            /**
             * Boolean twin of the uncached executeObject, with the same guard and helpers.
             */
            @Override
            public boolean execute(Frame frameValue, Object arg0Value) {
                CompilerDirectives.transferToInterpreterAndInvalidate();
                if (!PGuards.isBoolean(arg0Value) && !PGuards.isPNone(arg0Value) && !PGuards.isInteger(arg0Value) && !PGuards.isDouble(arg0Value)) {
                    return doObject((VirtualFrame) frameValue, arg0Value, this, GetClassNode.getUncached(), LookupSpecialMethodSlotNode.getUncached(SpecialMethodSlot.Bool), LookupSpecialMethodSlotNode.getUncached(SpecialMethodSlot.Len), CallUnaryMethodNode.getUncached(), CallUnaryMethodNode.getUncached(), CastToJavaBooleanNodeGen.getUncached(), PyNumberIndexNodeGen.getUncached(), CastToJavaIntLossyNodeGen.getUncached(), PyNumberAsSizeNode.getUncached(), PRaiseNode.Lazy.getUncached());
                }
                // Boolean, PNone, Integer and Double values have no case here either, so they
                // throw.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0Value);
            }

            /**
             * Always reported as MEGAMORPHIC, since no state is ever recorded.
             */
            @Override
            public NodeCost getCost() {
                return NodeCost.MEGAMORPHIC;
            }

            /**
             * The shared uncached generic instance is never attached to a tree.
             */
            @Override
            public boolean isAdoptable() {
                return false;
            }
        }

    }

}
