/*
 * Computes a size for an object by sending it to one of eight specialization methods of
 * PyObjectSizeNode. TruffleString, PList, PTuple, PDict, PSet, PString and PBytesLike each have
 * their own path. Every other object, and any listed type whose cannotBeOverridden guard fails,
 * goes to doOthers with a PyObjectSizeGenericNode. The cached node records in state_0_ which paths
 * it has taken: each execute method first tries those recorded paths and otherwise drops to the
 * interpreter and calls executeAndSpecialize, which picks a path, creates any cached helper node,
 * sets the path's bit and returns that path's result. Inlined runs the same logic through field
 * handles in a host node, and Uncached keeps no state and checks every guard on each call.
 */
package com.oracle.graal.python.lib;

import com.oracle.graal.python.builtins.objects.bytes.PBytesLike;
import com.oracle.graal.python.builtins.objects.common.HashingStorageNodes.HashingStorageLen;
import com.oracle.graal.python.builtins.objects.common.HashingStorageNodesFactory;
import com.oracle.graal.python.builtins.objects.dict.PDict;
import com.oracle.graal.python.builtins.objects.list.PList;
import com.oracle.graal.python.builtins.objects.set.PSet;
import com.oracle.graal.python.builtins.objects.str.PString;
import com.oracle.graal.python.builtins.objects.str.StringNodes.StringLenNode;
import com.oracle.graal.python.builtins.objects.str.StringNodesFactory.StringLenNodeGen;
import com.oracle.graal.python.builtins.objects.tuple.PTuple;
import com.oracle.graal.python.nodes.PGuards;
import com.oracle.graal.python.nodes.object.GetClassNode.GetPythonObjectClassNode;
import com.oracle.graal.python.nodes.object.GetClassNodeGen.GetPythonObjectClassNodeGen;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.InlineSupport.InlineTarget;
import com.oracle.truffle.api.dsl.InlineSupport.ReferenceField;
import com.oracle.truffle.api.dsl.InlineSupport.RequiredField;
import com.oracle.truffle.api.dsl.InlineSupport.StateField;
import com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.Node.Child;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.strings.TruffleString;
import com.oracle.truffle.api.strings.TruffleString.CodePointLengthNode;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

/**
 * Cached form: its state lives in this node's own int fields, cached helpers are adopted as
 * children of this node, and the class-lookup and storage-length helpers are inlined into those
 * same fields.
 */
@GeneratedBy(PyObjectSizeNode.class)
@SuppressWarnings({"javadoc", "unused", "static-method", "cast", "deprecation"})
public final class PyObjectSizeNodeGen extends PyObjectSizeNode {

    // Handles to the two state ints, built on this class's own fields. They let the inlined
    // helpers below keep their bits in sub-ranges of this node's state rather than as separate
    // child nodes.
    private static final InlineSupport.StateField STATE_1_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_1_");
    private static final InlineSupport.StateField STATE_0_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
    // Class-lookup helper inlined into bits 0 to 3 of state_1_ and the three getClass_field slots.
    // Every guard call passes `this`, and the helper reads and writes its data through these
    // handles on that node, so one static instance serves all nodes of this class.
    private static final GetPythonObjectClassNode INLINED_GET_CLASS = GetPythonObjectClassNodeGen.inline(InlineTarget.create(GetPythonObjectClassNode.class, STATE_1_UPDATER.subUpdater(0, 4), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getClass_field1_", Object.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getClass_field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getClass_field3_", Node.class)));
    // Storage-length helper inlined into bits 14 to 17 of state_0_, which sit above the 14
    // dispatch bits, plus one child slot. Only the dict and set paths use it.
    private static final HashingStorageLen INLINED_HASHING_STORAGE_LEN = HashingStorageNodesFactory.HashingStorageLenNodeGen.inline(InlineTarget.create(HashingStorageLen.class, STATE_0_UPDATER.subUpdater(14, 4), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "hashingStorageLen_field1_", Node.class)));

    // Stateless shared instance handed out by getUncached.
    private static final Uncached UNCACHED = new Uncached();

    // Dispatch word. Bits 0, 1, 3, 5, 7, 9, 11 and 13 (mask 0b10101010101011) mark the active
    // TruffleString, list, tuple, dict, set, PString, bytes and others paths. Bits 2, 4, 6, 8, 10
    // and 12 record that the class lookup was set up for the list, tuple, dict, set, PString and
    // bytes guards. Bits 14 to 17 belong to the inlined HashingStorageLen. The field is
    // compilation-final, so compiled code must be invalidated before it changes.
    @CompilationFinal @UnsafeAccessedField private int state_0_;
    // Holds only the four state bits of the inlined class-lookup helper.
    @CompilationFinal @UnsafeAccessedField private int state_1_;
    // Storage owned by the inlined class-lookup helper, touched only through the handles in
    // INLINED_GET_CLASS.
    @CompilationFinal @UnsafeAccessedField private Object getClass_field1_;
    @Child @UnsafeAccessedField private Node getClass_field2_;
    @Child @UnsafeAccessedField private Node getClass_field3_;
    // Child slot owned by the inlined HashingStorageLen helper.
    @Child @UnsafeAccessedField private Node hashingStorageLen_field1_;
    // Written once by executeAndSpecialize before bit 0 is published. The fast path still checks
    // it for null.
    @Child private CodePointLengthNode truffleString_codePointLengthNode_;
    // Written before bit 9 is published, and only after a PString has passed its guard.
    @Child private StringLenNode pString_lenNode_;
    // Written before bit 13 is published. It serves every object that reaches doOthers.
    @Child private PyObjectSizeGenericNode fallback_genericNode_;

    // Instances come only from create().
    private PyObjectSizeNodeGen() {
    }

    // Decides whether an object may use the already active doOthers path. It returns false
    // whenever a more specific path could or might take the object, which makes the caller
    // respecialize instead of measuring the object generically. A TruffleString is refused while
    // bit 0 is clear. Each listed Python type is refused unless its class-lookup bit is set and
    // its cannotBeOverridden guard now fails. Anything else returns true.
    private boolean fallbackGuard_(int state, Node inliningTarget, Object obj) {
        // Example: with state 0b10000000000000 (only doOthers active) and a TruffleString
        // argument, bit 0 is clear, so this returns false and the caller goes to
        // executeAndSpecialize, which adds doTruffleString.
        if ((state & 0b1) == 0 && obj instanceof TruffleString) {
            return false;
        }
        if (obj instanceof PList) {
            PList cast1 = (PList) obj;
            final GetPythonObjectClassNode getClassNode__ = INLINED_GET_CLASS;
            // A clear bit 2 means the list guard was never set up during specialization, so
            // nothing shows the generic path is right for this list, and it is refused. With bit 2
            // set, the list is refused only when the guard holds, because doList should handle it.
            if (!((state & 0b100) != 0 /* is-active getClass(Node, Object, Node, Node) */) || getClassNode__ == null || PGuards.cannotBeOverridden(cast1, this, getClassNode__)) {
                return false;
            }
        }
        if (obj instanceof PTuple) {
            PTuple cast2 = (PTuple) obj;
            final GetPythonObjectClassNode getClassNode__ = INLINED_GET_CLASS;
            // Same rule for tuples, keyed on bit 4.
            if (!((state & 0b10000) != 0 /* is-active getClass(Node, Object, Node, Node) */) || getClassNode__ == null || PGuards.cannotBeOverridden(cast2, this, getClassNode__)) {
                return false;
            }
        }
        if (obj instanceof PDict) {
            PDict cast3 = (PDict) obj;
            final GetPythonObjectClassNode getClassNode__ = INLINED_GET_CLASS;
            // Same rule for dicts, keyed on bit 6.
            if (!((state & 0b1000000) != 0 /* is-active getClass(Node, Object, Node, Node) */) || getClassNode__ == null || PGuards.cannotBeOverridden(cast3, this, getClassNode__)) {
                return false;
            }
        }
        if (obj instanceof PSet) {
            PSet cast4 = (PSet) obj;
            final GetPythonObjectClassNode getClassNode__ = INLINED_GET_CLASS;
            // Same rule for sets, keyed on bit 8.
            if (!((state & 0b100000000) != 0 /* is-active getClass(Node, Object, Node, Node) */) || getClassNode__ == null || PGuards.cannotBeOverridden(cast4, this, getClassNode__)) {
                return false;
            }
        }
        if (obj instanceof PString) {
            PString cast5 = (PString) obj;
            final GetPythonObjectClassNode getClassNode__ = INLINED_GET_CLASS;
            // Same rule for PString, keyed on bit 10.
            if (!((state & 0b10000000000) != 0 /* is-active getClass(Node, Object, Node, Node) */) || getClassNode__ == null || PGuards.cannotBeOverridden(cast5, this, getClassNode__)) {
                return false;
            }
        }
        if (obj instanceof PBytesLike) {
            PBytesLike cast6 = (PBytesLike) obj;
            final GetPythonObjectClassNode getClassNode__ = INLINED_GET_CLASS;
            // Same rule for bytes-like objects, keyed on bit 12.
            if (!((state & 0b1000000000000) != 0 /* is-active getClass(Node, Object, Node, Node) */) || getClassNode__ == null || PGuards.cannotBeOverridden(cast6, this, getClassNode__)) {
                return false;
            }
        }
        // No specific path claims the object, so the generic node may measure it.
        return true;
    }

    // Same dispatch and results as execute(Frame, Node, Object), with the result returned as an
    // Object.
    @Override
    protected Object executeObject(Frame frameValue, Node inliningTarget, Object obj) {
        // The state is read once, and every check below uses this snapshot.
        int state = state_0_;
        // When none of the eight dispatch bits is set, as on the first call, everything is skipped
        // and control goes straight to specialization.
        if ((state & 0b10101010101011) != 0) {
            if ((state & 0b1) != 0 /* is-state_0 doTruffleString(TruffleString, CodePointLengthNode) */ && obj instanceof TruffleString) {
                TruffleString cast0 = (TruffleString) obj;
                CodePointLengthNode codePointLengthNode__ = truffleString_codePointLengthNode_;
                if (codePointLengthNode__ != null) {
                    return doTruffleString(cast0, codePointLengthNode__);
                }
            }
            // The list path needs its bit, a PList argument and a passing guard. If any of these
            // fails, the later checks are tried.
            if ((state & 0b10) != 0 /* is-state_0 doList(Node, PList, GetPythonObjectClassNode) */ && obj instanceof PList) {
                PList cast1 = (PList) obj;
                if (PGuards.cannotBeOverridden(cast1, this, INLINED_GET_CLASS)) {
                    return doList(this, cast1, INLINED_GET_CLASS);
                }
            }
            if ((state & 0b1000) != 0 /* is-state_0 doTuple(Node, PTuple, GetPythonObjectClassNode) */ && obj instanceof PTuple) {
                PTuple cast2 = (PTuple) obj;
                if (PGuards.cannotBeOverridden(cast2, this, INLINED_GET_CLASS)) {
                    return doTuple(this, cast2, INLINED_GET_CLASS);
                }
            }
            if ((state & 0b100000) != 0 /* is-state_0 doDict(Node, PDict, GetPythonObjectClassNode, HashingStorageLen) */ && obj instanceof PDict) {
                PDict cast3 = (PDict) obj;
                if (PGuards.cannotBeOverridden(cast3, this, INLINED_GET_CLASS)) {
                    return doDict(this, cast3, INLINED_GET_CLASS, INLINED_HASHING_STORAGE_LEN);
                }
            }
            if ((state & 0b10000000) != 0 /* is-state_0 doSet(Node, PSet, GetPythonObjectClassNode, HashingStorageLen) */ && obj instanceof PSet) {
                PSet cast4 = (PSet) obj;
                if (PGuards.cannotBeOverridden(cast4, this, INLINED_GET_CLASS)) {
                    return doSet(this, cast4, INLINED_GET_CLASS, INLINED_HASHING_STORAGE_LEN);
                }
            }
            if ((state & 0b1000000000) != 0 /* is-state_0 doPString(Node, PString, GetPythonObjectClassNode, StringLenNode) */ && obj instanceof PString) {
                PString cast5 = (PString) obj;
                StringLenNode lenNode__ = pString_lenNode_;
                if (lenNode__ != null && PGuards.cannotBeOverridden(cast5, this, INLINED_GET_CLASS)) {
                    return doPString(this, cast5, INLINED_GET_CLASS, lenNode__);
                }
            }
            if ((state & 0b100000000000) != 0 /* is-state_0 doPBytes(Node, PBytesLike, GetPythonObjectClassNode) */ && obj instanceof PBytesLike) {
                PBytesLike cast6 = (PBytesLike) obj;
                if (PGuards.cannotBeOverridden(cast6, this, INLINED_GET_CLASS)) {
                    return doPBytes(this, cast6, INLINED_GET_CLASS);
                }
            }
            // The generic path runs only after every more specific path above has declined, and
            // only if fallbackGuard_ agrees.
            if ((state & 0b10000000000000) != 0 /* is-state_0 doOthers(VirtualFrame, Object, PyObjectSizeGenericNode) */) {
                PyObjectSizeGenericNode genericNode__ = fallback_genericNode_;
                if (genericNode__ != null) {
                    if (fallbackGuard_(state, inliningTarget, obj)) {
                        return doOthers((VirtualFrame) frameValue, obj, genericNode__);
                    }
                }
            }
        }
        // No recorded path fits. The state fields are compilation-final and folded into compiled
        // code, so that code is invalidated before the state changes.
        CompilerDirectives.transferToInterpreterAndInvalidate();
        return executeAndSpecialize(frameValue, inliningTarget, obj);
    }

    @Override
    public int execute(Frame frameValue, Node inliningTarget, Object obj) {
        int state = state_0_;
        if ((state & 0b10101010101011) != 0) {
            if ((state & 0b1) != 0 /* is-state_0 doTruffleString(TruffleString, CodePointLengthNode) */ && obj instanceof TruffleString) {
                TruffleString cast0 = (TruffleString) obj;
                CodePointLengthNode codePointLengthNode__ = truffleString_codePointLengthNode_;
                // A null node means the bit was seen before the node store. In that case the call
                // falls through and respecializes rather than using a missing helper.
                if (codePointLengthNode__ != null) {
                    return doTruffleString(cast0, codePointLengthNode__);
                }
            }
            if ((state & 0b10) != 0 /* is-state_0 doList(Node, PList, GetPythonObjectClassNode) */ && obj instanceof PList) {
                PList cast1 = (PList) obj;
                // The guard runs on every call and is not cached. A list whose guard fails here
                // skips doList and can still reach doOthers below.
                if (PGuards.cannotBeOverridden(cast1, this, INLINED_GET_CLASS)) {
                    return doList(this, cast1, INLINED_GET_CLASS);
                }
            }
            if ((state & 0b1000) != 0 /* is-state_0 doTuple(Node, PTuple, GetPythonObjectClassNode) */ && obj instanceof PTuple) {
                PTuple cast2 = (PTuple) obj;
                if (PGuards.cannotBeOverridden(cast2, this, INLINED_GET_CLASS)) {
                    return doTuple(this, cast2, INLINED_GET_CLASS);
                }
            }
            if ((state & 0b100000) != 0 /* is-state_0 doDict(Node, PDict, GetPythonObjectClassNode, HashingStorageLen) */ && obj instanceof PDict) {
                PDict cast3 = (PDict) obj;
                if (PGuards.cannotBeOverridden(cast3, this, INLINED_GET_CLASS)) {
                    // The dict and set paths pass the same inlined HashingStorageLen instance
                    // together with the class helper.
                    return doDict(this, cast3, INLINED_GET_CLASS, INLINED_HASHING_STORAGE_LEN);
                }
            }
            if ((state & 0b10000000) != 0 /* is-state_0 doSet(Node, PSet, GetPythonObjectClassNode, HashingStorageLen) */ && obj instanceof PSet) {
                PSet cast4 = (PSet) obj;
                if (PGuards.cannotBeOverridden(cast4, this, INLINED_GET_CLASS)) {
                    return doSet(this, cast4, INLINED_GET_CLASS, INLINED_HASHING_STORAGE_LEN);
                }
            }
            if ((state & 0b1000000000) != 0 /* is-state_0 doPString(Node, PString, GetPythonObjectClassNode, StringLenNode) */ && obj instanceof PString) {
                PString cast5 = (PString) obj;
                StringLenNode lenNode__ = pString_lenNode_;
                // Both the cached length node and the class guard must be in place for the PString
                // path.
                if (lenNode__ != null && PGuards.cannotBeOverridden(cast5, this, INLINED_GET_CLASS)) {
                    return doPString(this, cast5, INLINED_GET_CLASS, lenNode__);
                }
            }
            if ((state & 0b100000000000) != 0 /* is-state_0 doPBytes(Node, PBytesLike, GetPythonObjectClassNode) */ && obj instanceof PBytesLike) {
                PBytesLike cast6 = (PBytesLike) obj;
                if (PGuards.cannotBeOverridden(cast6, this, INLINED_GET_CLASS)) {
                    return doPBytes(this, cast6, INLINED_GET_CLASS);
                }
            }
            if ((state & 0b10000000000000) != 0 /* is-state_0 doOthers(VirtualFrame, Object, PyObjectSizeGenericNode) */) {
                PyObjectSizeGenericNode genericNode__ = fallback_genericNode_;
                if (genericNode__ != null) {
                    // Even with doOthers active, the object must pass fallbackGuard_. A listed
                    // type whose guard holds, or whose class-lookup bit was never set, is sent
                    // back to specialization.
                    if (fallbackGuard_(state, inliningTarget, obj)) {
                        return doOthers((VirtualFrame) frameValue, obj, genericNode__);
                    }
                }
            }
        }
        // Invalidate first, then specialize in the interpreter, where the state can safely change.
        CompilerDirectives.transferToInterpreterAndInvalidate();
        return executeAndSpecialize(frameValue, inliningTarget, obj);
    }

    @Override
    public int execute(Frame frameValue, Node inliningTarget, PTuple obj) {
        int state = state_0_;
        if ((state & 0b0010000000001000) != 0) {
            if ((state & 0b1000) != 0 /* is-state_0 doTuple(Node, PTuple, GetPythonObjectClassNode) */) {
                if (PGuards.cannotBeOverridden(obj, this, INLINED_GET_CLASS)) {
                    return doTuple(this, obj, INLINED_GET_CLASS);
                }
            }
            if ((state & 0b10000000000000) != 0 /* is-state_0 doOthers(VirtualFrame, Object, PyObjectSizeGenericNode) */) {
                PyObjectSizeGenericNode genericNode__ = fallback_genericNode_;
                if (genericNode__ != null) {
                    if (fallbackGuard_(state, inliningTarget, obj)) {
                        // A tuple whose guard fails reaches doOthers only if bit 4 was set during
                        // specialization. Otherwise fallbackGuard_ refuses it and the node
                        // respecializes.
                        return doOthers((VirtualFrame) frameValue, obj, genericNode__);
                    }
                }
            }
        }
        CompilerDirectives.transferToInterpreterAndInvalidate();
        return executeAndSpecialize(frameValue, inliningTarget, obj);
    }

    // Slow path, run in the interpreter. It tests the object in the same order as execute, and the
    // first path that applies creates any cached helper, records its bit in state_0_ and returns
    // its result. Bits are only ever ORed in, so paths chosen earlier stay active for later calls.
    private int executeAndSpecialize(Frame frameValue, Node inliningTarget, Object obj) {
        int state = state_0_;
        // TruffleString has no extra guard, so a TruffleString always takes doTruffleString here.
        if (obj instanceof TruffleString) {
            TruffleString cast0 = (TruffleString) obj;
            // insert adopts the new helper as a child of this node before it is used.
            CodePointLengthNode codePointLengthNode__ = (CodePointLengthNode) super.insert((TruffleString.CodePointLengthNode.create()));
            // A null cached helper is rejected, because the fast path reads null as "not yet
            // published".
            Objects.requireNonNull(codePointLengthNode__, "Specialization 'doTruffleString(TruffleString, CodePointLengthNode)' cache 'codePointLengthNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            // The fence orders the helper store before the state store, so a reader that sees bit
            // 0 also sees the helper.
            VarHandle.storeStoreFence();
            this.truffleString_codePointLengthNode_ = codePointLengthNode__;
            state_0_ = state = state | 0b1 /* add-state_0 doTruffleString(TruffleString, CodePointLengthNode) */;
            return doTruffleString(cast0, codePointLengthNode__);
        }
        if (obj instanceof PList) {
            PList cast1 = (PList) obj;
            // The class-lookup bit goes only into the local copy. It reaches state_0_ together
            // with the next specialization bit written: doList here, or doOthers at the end.
            if ((state & 0b100) == 0 /* is-not-active getClass(Node, Object, Node, Node) */) {
                state = state | 0b100 /* add-active getClass(Node, Object, Node, Node) */;
            }
            // Trace: a fresh node given a list whose guard fails ends with state_0_ = 0b100 |
            // 0b10000000000000. A later list that passes the guard then fails fallbackGuard_ and
            // comes back here to add bit 1.
            if (PGuards.cannotBeOverridden(cast1, this, INLINED_GET_CLASS)) {
                state_0_ = state = state | 0b10 /* add-state_0 doList(Node, PList, GetPythonObjectClassNode) */;
                return doList(this, cast1, INLINED_GET_CLASS);
            }
        }
        // Any listed type whose guard failed falls through to the remaining tests and, if none of
        // them applies, to doOthers.
        if (obj instanceof PTuple) {
            PTuple cast2 = (PTuple) obj;
            if ((state & 0b10000) == 0 /* is-not-active getClass(Node, Object, Node, Node) */) {
                state = state | 0b10000 /* add-active getClass(Node, Object, Node, Node) */;
            }
            if (PGuards.cannotBeOverridden(cast2, this, INLINED_GET_CLASS)) {
                state_0_ = state = state | 0b1000 /* add-state_0 doTuple(Node, PTuple, GetPythonObjectClassNode) */;
                return doTuple(this, cast2, INLINED_GET_CLASS);
            }
        }
        // Dict path. It sets bit 6 locally, then bit 5 once the guard holds.
        if (obj instanceof PDict) {
            PDict cast3 = (PDict) obj;
            if ((state & 0b1000000) == 0 /* is-not-active getClass(Node, Object, Node, Node) */) {
                state = state | 0b1000000 /* add-active getClass(Node, Object, Node, Node) */;
            }
            if (PGuards.cannotBeOverridden(cast3, this, INLINED_GET_CLASS)) {
                state_0_ = state = state | 0b100000 /* add-state_0 doDict(Node, PDict, GetPythonObjectClassNode, HashingStorageLen) */;
                return doDict(this, cast3, INLINED_GET_CLASS, INLINED_HASHING_STORAGE_LEN);
            }
        }
        // Set path. It sets bit 8 locally, then bit 7 once the guard holds.
        if (obj instanceof PSet) {
            PSet cast4 = (PSet) obj;
            if ((state & 0b100000000) == 0 /* is-not-active getClass(Node, Object, Node, Node) */) {
                state = state | 0b100000000 /* add-active getClass(Node, Object, Node, Node) */;
            }
            if (PGuards.cannotBeOverridden(cast4, this, INLINED_GET_CLASS)) {
                state_0_ = state = state | 0b10000000 /* add-state_0 doSet(Node, PSet, GetPythonObjectClassNode, HashingStorageLen) */;
                return doSet(this, cast4, INLINED_GET_CLASS, INLINED_HASHING_STORAGE_LEN);
            }
        }
        // PString path. It sets bit 10 locally, then bit 9 once the guard holds.
        if (obj instanceof PString) {
            PString cast5 = (PString) obj;
            if ((state & 0b10000000000) == 0 /* is-not-active getClass(Node, Object, Node, Node) */) {
                state = state | 0b10000000000 /* add-active getClass(Node, Object, Node, Node) */;
            }
            if (PGuards.cannotBeOverridden(cast5, this, INLINED_GET_CLASS)) {
                // The length helper is created only after the guard passes, so a PString whose
                // guard fails does not allocate it.
                StringLenNode lenNode__ = (StringLenNode) super.insert((StringLenNodeGen.create()));
                Objects.requireNonNull(lenNode__, "Specialization 'doPString(Node, PString, GetPythonObjectClassNode, StringLenNode)' cache 'lenNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.pString_lenNode_ = lenNode__;
                state_0_ = state = state | 0b1000000000 /* add-state_0 doPString(Node, PString, GetPythonObjectClassNode, StringLenNode) */;
                return doPString(this, cast5, INLINED_GET_CLASS, lenNode__);
            }
        }
        // Bytes-like path. It sets bit 12 locally, then bit 11 once the guard holds.
        if (obj instanceof PBytesLike) {
            PBytesLike cast6 = (PBytesLike) obj;
            if ((state & 0b1000000000000) == 0 /* is-not-active getClass(Node, Object, Node, Node) */) {
                state = state | 0b1000000000000 /* add-active getClass(Node, Object, Node, Node) */;
            }
            if (PGuards.cannotBeOverridden(cast6, this, INLINED_GET_CLASS)) {
                state_0_ = state = state | 0b100000000000 /* add-state_0 doPBytes(Node, PBytesLike, GetPythonObjectClassNode) */;
                return doPBytes(this, cast6, INLINED_GET_CLASS);
            }
        }
        // Every object not claimed above, including listed types whose guard failed, takes the
        // generic node. That node is created, adopted and published like the other cached helpers.
        PyObjectSizeGenericNode genericNode__ = (PyObjectSizeGenericNode) super.insert((PyObjectSizeGenericNodeGen.create()));
        Objects.requireNonNull(genericNode__, "Specialization 'doOthers(VirtualFrame, Object, PyObjectSizeGenericNode)' cache 'genericNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
        VarHandle.storeStoreFence();
        this.fallback_genericNode_ = genericNode__;
        // This write also carries any class-lookup bits set above, which fallbackGuard_ later
        // relies on.
        state_0_ = state = state | 0b10000000000000 /* add-state_0 doOthers(VirtualFrame, Object, PyObjectSizeGenericNode) */;
        return doOthers((VirtualFrame) frameValue, obj, genericNode__);
    }

    @Override
    public NodeCost getCost() {
        int state = state_0_;
        if ((state & 0b10101010101011) == 0) {
            return NodeCost.UNINITIALIZED;
        } else {
            int count = 0;
            // The mask drops the class-lookup and helper bits. Example: state 0b110 (doList plus
            // its lookup bit) masks to 0b10, one bit, so MONOMORPHIC; 0b10000000000010 masks to
            // two bits, so POLYMORPHIC.
            count += Integer.bitCount((state & 0b10101010101011 /* extract-state_0 */));
            if (count == 1) {
                return NodeCost.MONOMORPHIC;
            } else {
                return NodeCost.POLYMORPHIC;
            }
        }
    }

    @NeverDefault
    public static PyObjectSizeNode create() {
        return new PyObjectSizeNodeGen();
    }

    @NeverDefault
    public static PyObjectSizeNode getUncached() {
        return UNCACHED;
    }

    @NeverDefault
    public static PyObjectSizeNode inline(@RequiredField(bits = 18, value = StateField.class) @RequiredField(bits = 4, value = StateField.class) @RequiredField(value = InlineSupport.ReferenceField.class, type = Object.class) @RequiredField(value = InlineSupport.ReferenceField.class, type = Node.class) @RequiredField(value = InlineSupport.ReferenceField.class, type = Node.class) @RequiredField(value = InlineSupport.ReferenceField.class, type = Node.class) @RequiredField(value = InlineSupport.ReferenceField.class, type = Node.class) @RequiredField(value = InlineSupport.ReferenceField.class, type = Node.class) @RequiredField(value = InlineSupport.ReferenceField.class, type = Node.class) InlineTarget target) {
        return new Inlined(target);
    }

    @GeneratedBy(PyObjectSizeNode.class)
    @DenyReplace
    private static final class Inlined extends PyObjectSizeNode {

        /**
         * Uses the same 18-bit layout as the outer state_0_: 14 dispatch and lookup bits plus 4
         * helper bits.
         */
        private final StateField state_0_;
        private final StateField state_1_;
        private final ReferenceField<Object> getClass_field1_;
        private final ReferenceField<Node> getClass_field2_;
        private final ReferenceField<Node> getClass_field3_;
        private final ReferenceField<Node> hashingStorageLen_field1_;
        private final ReferenceField<CodePointLengthNode> truffleString_codePointLengthNode_;
        private final ReferenceField<StringLenNode> pString_lenNode_;
        private final ReferenceField<PyObjectSizeGenericNode> fallback_genericNode_;

        /**
         * Helpers inlined into sub-ranges of this node's own handles, matching INLINED_GET_CLASS
         * and INLINED_HASHING_STORAGE_LEN.
         */
        private final GetPythonObjectClassNode getClass;
        private final HashingStorageLen hashingStorageLen;

        private Inlined(InlineTarget target) {
            super();
            // With assertions on, checks that the target's class can accept a PyObjectSizeNode.
            assert target.getTargetClass().isAssignableFrom(PyObjectSizeNode.class);
            // Indexes 0 to 8 follow the order of the RequiredField annotations on inline.
            this.state_0_ = target.getState(0, 18);
            this.state_1_ = target.getState(1, 4);
            this.getClass_field1_ = target.getReference(2, Object.class);
            this.getClass_field2_ = target.getReference(3, Node.class);
            this.getClass_field3_ = target.getReference(4, Node.class);
            this.hashingStorageLen_field1_ = target.getReference(5, Node.class);
            this.truffleString_codePointLengthNode_ = target.getReference(6, CodePointLengthNode.class);
            this.pString_lenNode_ = target.getReference(7, StringLenNode.class);
            this.fallback_genericNode_ = target.getReference(8, PyObjectSizeGenericNode.class);
            // The class helper gets bits 0 to 3 of the 4-bit range and the three class slots.
            // HashingStorageLen gets bits 14 to 17 of the 18-bit range and one slot.
            this.getClass = GetPythonObjectClassNodeGen.inline(InlineTarget.create(GetPythonObjectClassNode.class, state_1_.subUpdater(0, 4), getClass_field1_, getClass_field2_, getClass_field3_));
            this.hashingStorageLen = HashingStorageNodesFactory.HashingStorageLenNodeGen.inline(InlineTarget.create(HashingStorageLen.class, state_0_.subUpdater(14, 4), hashingStorageLen_field1_));
        }

        /**
         * Same rules as the outer fallbackGuard_, except that the class guard is evaluated against
         * inliningTarget rather than this.
         */
        private boolean fallbackGuard_(int state, Node inliningTarget, Object obj) {
            if ((state & 0b1) == 0 && obj instanceof TruffleString) {
                return false;
            }
            if (obj instanceof PList) {
                PList cast1 = (PList) obj;
                final GetPythonObjectClassNode getClassNode__ = getClass;
                if (!((state & 0b100) != 0 /* is-active getClass(Node, Object, Node, Node) */) || getClassNode__ == null || PGuards.cannotBeOverridden(cast1, inliningTarget, getClassNode__)) {
                    return false;
                }
            }
            if (obj instanceof PTuple) {
                PTuple cast2 = (PTuple) obj;
                final GetPythonObjectClassNode getClassNode__ = getClass;
                if (!((state & 0b10000) != 0 /* is-active getClass(Node, Object, Node, Node) */) || getClassNode__ == null || PGuards.cannotBeOverridden(cast2, inliningTarget, getClassNode__)) {
                    return false;
                }
            }
            if (obj instanceof PDict) {
                PDict cast3 = (PDict) obj;
                final GetPythonObjectClassNode getClassNode__ = getClass;
                if (!((state & 0b1000000) != 0 /* is-active getClass(Node, Object, Node, Node) */) || getClassNode__ == null || PGuards.cannotBeOverridden(cast3, inliningTarget, getClassNode__)) {
                    return false;
                }
            }
            if (obj instanceof PSet) {
                PSet cast4 = (PSet) obj;
                final GetPythonObjectClassNode getClassNode__ = getClass;
                if (!((state & 0b100000000) != 0 /* is-active getClass(Node, Object, Node, Node) */) || getClassNode__ == null || PGuards.cannotBeOverridden(cast4, inliningTarget, getClassNode__)) {
                    return false;
                }
            }
            if (obj instanceof PString) {
                PString cast5 = (PString) obj;
                final GetPythonObjectClassNode getClassNode__ = getClass;
                if (!((state & 0b10000000000) != 0 /* is-active getClass(Node, Object, Node, Node) */) || getClassNode__ == null || PGuards.cannotBeOverridden(cast5, inliningTarget, getClassNode__)) {
                    return false;
                }
            }
            if (obj instanceof PBytesLike) {
                PBytesLike cast6 = (PBytesLike) obj;
                final GetPythonObjectClassNode getClassNode__ = getClass;
                if (!((state & 0b1000000000000) != 0 /* is-active getClass(Node, Object, Node, Node) */) || getClassNode__ == null || PGuards.cannotBeOverridden(cast6, inliningTarget, getClassNode__)) {
                    return false;
                }
            }
            return true;
        }

        @Override
        protected Object executeObject(Frame frameValue, Node inliningTarget, Object obj) {
            // State is read from the host node on each call, and the snapshot is used for every
            // check.
            int state = state_0_.get(inliningTarget);
            if ((state & 0b10101010101011) != 0) {
                if ((state & 0b1) != 0 /* is-state_0 doTruffleString(TruffleString, CodePointLengthNode) */ && obj instanceof TruffleString) {
                    TruffleString cast0 = (TruffleString) obj;
                    CodePointLengthNode codePointLengthNode__ = truffleString_codePointLengthNode_.get(inliningTarget);
                    if (codePointLengthNode__ != null) {
                        return doTruffleString(cast0, codePointLengthNode__);
                    }
                }
                if ((state & 0b10) != 0 /* is-state_0 doList(Node, PList, GetPythonObjectClassNode) */ && obj instanceof PList) {
                    PList cast1 = (PList) obj;
                    if (PGuards.cannotBeOverridden(cast1, inliningTarget, getClass)) {
                        return doList(inliningTarget, cast1, getClass);
                    }
                }
                if ((state & 0b1000) != 0 /* is-state_0 doTuple(Node, PTuple, GetPythonObjectClassNode) */ && obj instanceof PTuple) {
                    PTuple cast2 = (PTuple) obj;
                    if (PGuards.cannotBeOverridden(cast2, inliningTarget, getClass)) {
                        return doTuple(inliningTarget, cast2, getClass);
                    }
                }
                if ((state & 0b100000) != 0 /* is-state_0 doDict(Node, PDict, GetPythonObjectClassNode, HashingStorageLen) */ && obj instanceof PDict) {
                    PDict cast3 = (PDict) obj;
                    if (PGuards.cannotBeOverridden(cast3, inliningTarget, getClass)) {
                        return doDict(inliningTarget, cast3, getClass, hashingStorageLen);
                    }
                }
                if ((state & 0b10000000) != 0 /* is-state_0 doSet(Node, PSet, GetPythonObjectClassNode, HashingStorageLen) */ && obj instanceof PSet) {
                    PSet cast4 = (PSet) obj;
                    if (PGuards.cannotBeOverridden(cast4, inliningTarget, getClass)) {
                        return doSet(inliningTarget, cast4, getClass, hashingStorageLen);
                    }
                }
                if ((state & 0b1000000000) != 0 /* is-state_0 doPString(Node, PString, GetPythonObjectClassNode, StringLenNode) */ && obj instanceof PString) {
                    PString cast5 = (PString) obj;
                    StringLenNode lenNode__ = pString_lenNode_.get(inliningTarget);
                    if (lenNode__ != null && PGuards.cannotBeOverridden(cast5, inliningTarget, getClass)) {
                        return doPString(inliningTarget, cast5, getClass, lenNode__);
                    }
                }
                if ((state & 0b100000000000) != 0 /* is-state_0 doPBytes(Node, PBytesLike, GetPythonObjectClassNode) */ && obj instanceof PBytesLike) {
                    PBytesLike cast6 = (PBytesLike) obj;
                    if (PGuards.cannotBeOverridden(cast6, inliningTarget, getClass)) {
                        return doPBytes(inliningTarget, cast6, getClass);
                    }
                }
                if ((state & 0b10000000000000) != 0 /* is-state_0 doOthers(VirtualFrame, Object, PyObjectSizeGenericNode) */) {
                    PyObjectSizeGenericNode genericNode__ = fallback_genericNode_.get(inliningTarget);
                    if (genericNode__ != null) {
                        if (fallbackGuard_(state, inliningTarget, obj)) {
                            return doOthers((VirtualFrame) frameValue, obj, genericNode__);
                        }
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(frameValue, inliningTarget, obj);
        }

        /**
         * Same order and guards as the outer execute. Cached helpers are fetched from the host,
         * and guards receive inliningTarget as their node.
         */
        @Override
        public int execute(Frame frameValue, Node inliningTarget, Object obj) {
            int state = state_0_.get(inliningTarget);
            if ((state & 0b10101010101011) != 0) {
                if ((state & 0b1) != 0 /* is-state_0 doTruffleString(TruffleString, CodePointLengthNode) */ && obj instanceof TruffleString) {
                    TruffleString cast0 = (TruffleString) obj;
                    CodePointLengthNode codePointLengthNode__ = truffleString_codePointLengthNode_.get(inliningTarget);
                    // As in the outer class, a null helper means the call falls through to
                    // specialization.
                    if (codePointLengthNode__ != null) {
                        return doTruffleString(cast0, codePointLengthNode__);
                    }
                }
                if ((state & 0b10) != 0 /* is-state_0 doList(Node, PList, GetPythonObjectClassNode) */ && obj instanceof PList) {
                    PList cast1 = (PList) obj;
                    if (PGuards.cannotBeOverridden(cast1, inliningTarget, getClass)) {
                        return doList(inliningTarget, cast1, getClass);
                    }
                }
                if ((state & 0b1000) != 0 /* is-state_0 doTuple(Node, PTuple, GetPythonObjectClassNode) */ && obj instanceof PTuple) {
                    PTuple cast2 = (PTuple) obj;
                    if (PGuards.cannotBeOverridden(cast2, inliningTarget, getClass)) {
                        return doTuple(inliningTarget, cast2, getClass);
                    }
                }
                if ((state & 0b100000) != 0 /* is-state_0 doDict(Node, PDict, GetPythonObjectClassNode, HashingStorageLen) */ && obj instanceof PDict) {
                    PDict cast3 = (PDict) obj;
                    if (PGuards.cannotBeOverridden(cast3, inliningTarget, getClass)) {
                        return doDict(inliningTarget, cast3, getClass, hashingStorageLen);
                    }
                }
                if ((state & 0b10000000) != 0 /* is-state_0 doSet(Node, PSet, GetPythonObjectClassNode, HashingStorageLen) */ && obj instanceof PSet) {
                    PSet cast4 = (PSet) obj;
                    if (PGuards.cannotBeOverridden(cast4, inliningTarget, getClass)) {
                        return doSet(inliningTarget, cast4, getClass, hashingStorageLen);
                    }
                }
                if ((state & 0b1000000000) != 0 /* is-state_0 doPString(Node, PString, GetPythonObjectClassNode, StringLenNode) */ && obj instanceof PString) {
                    PString cast5 = (PString) obj;
                    StringLenNode lenNode__ = pString_lenNode_.get(inliningTarget);
                    if (lenNode__ != null && PGuards.cannotBeOverridden(cast5, inliningTarget, getClass)) {
                        return doPString(inliningTarget, cast5, getClass, lenNode__);
                    }
                }
                if ((state & 0b100000000000) != 0 /* is-state_0 doPBytes(Node, PBytesLike, GetPythonObjectClassNode) */ && obj instanceof PBytesLike) {
                    PBytesLike cast6 = (PBytesLike) obj;
                    if (PGuards.cannotBeOverridden(cast6, inliningTarget, getClass)) {
                        return doPBytes(inliningTarget, cast6, getClass);
                    }
                }
                if ((state & 0b10000000000000) != 0 /* is-state_0 doOthers(VirtualFrame, Object, PyObjectSizeGenericNode) */) {
                    PyObjectSizeGenericNode genericNode__ = fallback_genericNode_.get(inliningTarget);
                    if (genericNode__ != null) {
                        // The generic path again requires fallbackGuard_ to agree, using the same
                        // snapshot of the state.
                        if (fallbackGuard_(state, inliningTarget, obj)) {
                            return doOthers((VirtualFrame) frameValue, obj, genericNode__);
                        }
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(frameValue, inliningTarget, obj);
        }

        @Override
        public int execute(Frame frameValue, Node inliningTarget, PTuple obj) {
            int state = state_0_.get(inliningTarget);
            if ((state & 0b0010000000001000) != 0) {
                if ((state & 0b1000) != 0 /* is-state_0 doTuple(Node, PTuple, GetPythonObjectClassNode) */) {
                    if (PGuards.cannotBeOverridden(obj, inliningTarget, getClass)) {
                        return doTuple(inliningTarget, obj, getClass);
                    }
                }
                if ((state & 0b10000000000000) != 0 /* is-state_0 doOthers(VirtualFrame, Object, PyObjectSizeGenericNode) */) {
                    PyObjectSizeGenericNode genericNode__ = fallback_genericNode_.get(inliningTarget);
                    if (genericNode__ != null) {
                        if (fallbackGuard_(state, inliningTarget, obj)) {
                            return doOthers((VirtualFrame) frameValue, obj, genericNode__);
                        }
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(frameValue, inliningTarget, obj);
        }

        /**
         * Same choices as the outer executeAndSpecialize. New helpers are adopted by
         * inliningTarget, because this node is not adoptable, and each is published through its
         * handle before the state bit.
         */
        private int executeAndSpecialize(Frame frameValue, Node inliningTarget, Object obj) {
            int state = state_0_.get(inliningTarget);
            if (obj instanceof TruffleString) {
                TruffleString cast0 = (TruffleString) obj;
                // The host node becomes the parent of the new length helper.
                CodePointLengthNode codePointLengthNode__ = (CodePointLengthNode) inliningTarget.insert((TruffleString.CodePointLengthNode.create()));
                Objects.requireNonNull(codePointLengthNode__, "Specialization 'doTruffleString(TruffleString, CodePointLengthNode)' cache 'codePointLengthNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // Orders the helper store before the state store, as in the outer class.
                VarHandle.storeStoreFence();
                this.truffleString_codePointLengthNode_.set(inliningTarget, codePointLengthNode__);
                state_0_.set(inliningTarget, state = state | 0b1 /* add-state_0 doTruffleString(TruffleString, CodePointLengthNode) */);
                return doTruffleString(cast0, codePointLengthNode__);
            }
            if (obj instanceof PList) {
                PList cast1 = (PList) obj;
                // The lookup bit stays local until a specialization bit is written with it.
                if ((state & 0b100) == 0 /* is-not-active getClass(Node, Object, Node, Node) */) {
                    state = state | 0b100 /* add-active getClass(Node, Object, Node, Node) */;
                }
                if (PGuards.cannotBeOverridden(cast1, inliningTarget, getClass)) {
                    state_0_.set(inliningTarget, state = state | 0b10 /* add-state_0 doList(Node, PList, GetPythonObjectClassNode) */);
                    return doList(inliningTarget, cast1, getClass);
                }
            }
            if (obj instanceof PTuple) {
                PTuple cast2 = (PTuple) obj;
                if ((state & 0b10000) == 0 /* is-not-active getClass(Node, Object, Node, Node) */) {
                    state = state | 0b10000 /* add-active getClass(Node, Object, Node, Node) */;
                }
                if (PGuards.cannotBeOverridden(cast2, inliningTarget, getClass)) {
                    state_0_.set(inliningTarget, state = state | 0b1000 /* add-state_0 doTuple(Node, PTuple, GetPythonObjectClassNode) */);
                    return doTuple(inliningTarget, cast2, getClass);
                }
            }
            if (obj instanceof PDict) {
                PDict cast3 = (PDict) obj;
                if ((state & 0b1000000) == 0 /* is-not-active getClass(Node, Object, Node, Node) */) {
                    state = state | 0b1000000 /* add-active getClass(Node, Object, Node, Node) */;
                }
                if (PGuards.cannotBeOverridden(cast3, inliningTarget, getClass)) {
                    state_0_.set(inliningTarget, state = state | 0b100000 /* add-state_0 doDict(Node, PDict, GetPythonObjectClassNode, HashingStorageLen) */);
                    return doDict(inliningTarget, cast3, getClass, hashingStorageLen);
                }
            }
            if (obj instanceof PSet) {
                PSet cast4 = (PSet) obj;
                if ((state & 0b100000000) == 0 /* is-not-active getClass(Node, Object, Node, Node) */) {
                    state = state | 0b100000000 /* add-active getClass(Node, Object, Node, Node) */;
                }
                if (PGuards.cannotBeOverridden(cast4, inliningTarget, getClass)) {
                    state_0_.set(inliningTarget, state = state | 0b10000000 /* add-state_0 doSet(Node, PSet, GetPythonObjectClassNode, HashingStorageLen) */);
                    return doSet(inliningTarget, cast4, getClass, hashingStorageLen);
                }
            }
            if (obj instanceof PString) {
                PString cast5 = (PString) obj;
                if ((state & 0b10000000000) == 0 /* is-not-active getClass(Node, Object, Node, Node) */) {
                    state = state | 0b10000000000 /* add-active getClass(Node, Object, Node, Node) */;
                }
                if (PGuards.cannotBeOverridden(cast5, inliningTarget, getClass)) {
                    // The helper is created only after the guard passes, and it is adopted by the
                    // host.
                    StringLenNode lenNode__ = (StringLenNode) inliningTarget.insert((StringLenNodeGen.create()));
                    Objects.requireNonNull(lenNode__, "Specialization 'doPString(Node, PString, GetPythonObjectClassNode, StringLenNode)' cache 'lenNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.pString_lenNode_.set(inliningTarget, lenNode__);
                    state_0_.set(inliningTarget, state = state | 0b1000000000 /* add-state_0 doPString(Node, PString, GetPythonObjectClassNode, StringLenNode) */);
                    return doPString(inliningTarget, cast5, getClass, lenNode__);
                }
            }
            if (obj instanceof PBytesLike) {
                PBytesLike cast6 = (PBytesLike) obj;
                if ((state & 0b1000000000000) == 0 /* is-not-active getClass(Node, Object, Node, Node) */) {
                    state = state | 0b1000000000000 /* add-active getClass(Node, Object, Node, Node) */;
                }
                if (PGuards.cannotBeOverridden(cast6, inliningTarget, getClass)) {
                    state_0_.set(inliningTarget, state = state | 0b100000000000 /* add-state_0 doPBytes(Node, PBytesLike, GetPythonObjectClassNode) */);
                    return doPBytes(inliningTarget, cast6, getClass);
                }
            }
            // Fallback for everything not claimed above. The generic helper is adopted by the host
            // and published before bit 13.
            PyObjectSizeGenericNode genericNode__ = (PyObjectSizeGenericNode) inliningTarget.insert((PyObjectSizeGenericNodeGen.create()));
            Objects.requireNonNull(genericNode__, "Specialization 'doOthers(VirtualFrame, Object, PyObjectSizeGenericNode)' cache 'genericNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.fallback_genericNode_.set(inliningTarget, genericNode__);
            state_0_.set(inliningTarget, state = state | 0b10000000000000 /* add-state_0 doOthers(VirtualFrame, Object, PyObjectSizeGenericNode) */);
            return doOthers((VirtualFrame) frameValue, obj, genericNode__);
        }

        @Override
        public boolean isAdoptable() {
            return false;
        }

    }
    @GeneratedBy(PyObjectSizeNode.class)
    @DenyReplace
    private static final class Uncached extends PyObjectSizeNode {

        @Override
        protected Object executeObject(Frame frameValue, Node inliningTarget, Object obj) {
            // This code must run in the interpreter; reaching it from compiled code invalidates
            // that code.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            if (obj instanceof TruffleString) {
                TruffleString cast0 = (TruffleString) obj;
                // As in the cached form, a TruffleString needs no guard.
                return doTruffleString(cast0, TruffleString.CodePointLengthNode.getUncached());
            }
            if (obj instanceof PList) {
                PList cast1 = (PList) obj;
                // The uncached class helper is used for both the guard and the list path.
                if (PGuards.cannotBeOverridden(cast1, inliningTarget, GetPythonObjectClassNodeGen.getUncached())) {
                    return doList(inliningTarget, cast1, GetPythonObjectClassNodeGen.getUncached());
                }
            }
            if (obj instanceof PTuple) {
                PTuple cast2 = (PTuple) obj;
                if (PGuards.cannotBeOverridden(cast2, inliningTarget, GetPythonObjectClassNodeGen.getUncached())) {
                    return doTuple(inliningTarget, cast2, GetPythonObjectClassNodeGen.getUncached());
                }
            }
            if (obj instanceof PDict) {
                PDict cast3 = (PDict) obj;
                if (PGuards.cannotBeOverridden(cast3, inliningTarget, GetPythonObjectClassNodeGen.getUncached())) {
                    // The dict and set paths use the uncached HashingStorageLen.
                    return doDict(inliningTarget, cast3, GetPythonObjectClassNodeGen.getUncached(), HashingStorageNodesFactory.HashingStorageLenNodeGen.getUncached());
                }
            }
            if (obj instanceof PSet) {
                PSet cast4 = (PSet) obj;
                if (PGuards.cannotBeOverridden(cast4, inliningTarget, GetPythonObjectClassNodeGen.getUncached())) {
                    return doSet(inliningTarget, cast4, GetPythonObjectClassNodeGen.getUncached(), HashingStorageNodesFactory.HashingStorageLenNodeGen.getUncached());
                }
            }
            if (obj instanceof PString) {
                PString cast5 = (PString) obj;
                if (PGuards.cannotBeOverridden(cast5, inliningTarget, GetPythonObjectClassNodeGen.getUncached())) {
                    return doPString(inliningTarget, cast5, GetPythonObjectClassNodeGen.getUncached(), StringLenNodeGen.getUncached());
                }
            }
            if (obj instanceof PBytesLike) {
                PBytesLike cast6 = (PBytesLike) obj;
                if (PGuards.cannotBeOverridden(cast6, inliningTarget, GetPythonObjectClassNodeGen.getUncached())) {
                    return doPBytes(inliningTarget, cast6, GetPythonObjectClassNodeGen.getUncached());
                }
            }
            // Anything not matched, including a listed type whose guard failed, is measured by the
            // uncached generic node.
            return doOthers((VirtualFrame) frameValue, obj, PyObjectSizeGenericNodeGen.getUncached());
        }

        @Override
        public int execute(Frame frameValue, Node inliningTarget, Object obj) {
            CompilerDirectives.transferToInterpreterAndInvalidate();
            if (obj instanceof TruffleString) {
                TruffleString cast0 = (TruffleString) obj;
                return doTruffleString(cast0, TruffleString.CodePointLengthNode.getUncached());
            }
            if (obj instanceof PList) {
                PList cast1 = (PList) obj;
                if (PGuards.cannotBeOverridden(cast1, inliningTarget, GetPythonObjectClassNodeGen.getUncached())) {
                    return doList(inliningTarget, cast1, GetPythonObjectClassNodeGen.getUncached());
                }
            }
            if (obj instanceof PTuple) {
                PTuple cast2 = (PTuple) obj;
                if (PGuards.cannotBeOverridden(cast2, inliningTarget, GetPythonObjectClassNodeGen.getUncached())) {
                    return doTuple(inliningTarget, cast2, GetPythonObjectClassNodeGen.getUncached());
                }
            }
            if (obj instanceof PDict) {
                PDict cast3 = (PDict) obj;
                if (PGuards.cannotBeOverridden(cast3, inliningTarget, GetPythonObjectClassNodeGen.getUncached())) {
                    return doDict(inliningTarget, cast3, GetPythonObjectClassNodeGen.getUncached(), HashingStorageNodesFactory.HashingStorageLenNodeGen.getUncached());
                }
            }
            if (obj instanceof PSet) {
                PSet cast4 = (PSet) obj;
                if (PGuards.cannotBeOverridden(cast4, inliningTarget, GetPythonObjectClassNodeGen.getUncached())) {
                    return doSet(inliningTarget, cast4, GetPythonObjectClassNodeGen.getUncached(), HashingStorageNodesFactory.HashingStorageLenNodeGen.getUncached());
                }
            }
            if (obj instanceof PString) {
                PString cast5 = (PString) obj;
                if (PGuards.cannotBeOverridden(cast5, inliningTarget, GetPythonObjectClassNodeGen.getUncached())) {
                    return doPString(inliningTarget, cast5, GetPythonObjectClassNodeGen.getUncached(), StringLenNodeGen.getUncached());
                }
            }
            if (obj instanceof PBytesLike) {
                PBytesLike cast6 = (PBytesLike) obj;
                if (PGuards.cannotBeOverridden(cast6, inliningTarget, GetPythonObjectClassNodeGen.getUncached())) {
                    return doPBytes(inliningTarget, cast6, GetPythonObjectClassNodeGen.getUncached());
                }
            }
            return doOthers((VirtualFrame) frameValue, obj, PyObjectSizeGenericNodeGen.getUncached());
        }

        @Override
        public int execute(Frame frameValue, Node inliningTarget, PTuple obj) {
            CompilerDirectives.transferToInterpreterAndInvalidate();
            if (PGuards.cannotBeOverridden(obj, inliningTarget, GetPythonObjectClassNodeGen.getUncached())) {
                return doTuple(inliningTarget, obj, GetPythonObjectClassNodeGen.getUncached());
            }
            return doOthers((VirtualFrame) frameValue, obj, PyObjectSizeGenericNodeGen.getUncached());
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.MEGAMORPHIC;
        }

        @Override
        public boolean isAdoptable() {
            return false;
        }

    }
}
