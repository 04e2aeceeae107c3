/*
 * Converts a Python value to a Java byte, picking a case by the value's runtime type: Byte, Short,
 * Integer, Long, PInt, Boolean, PBytesLike, and doObject for anything else. Each case owns a bit
 * in state_0_. execute runs the first enabled case whose type matches; otherwise it invalidates
 * compiled code and calls executeAndSpecialize, which sets the bit and runs the case. Short,
 * Integer, Long and PInt each have a pair of cases: a first variant that may throw
 * OverflowException, and an Ovf variant that replaces it for good once it throws. doObject's
 * children live in an ObjectData holder, including a nested CastToByteNode passed as recursive.
 */
package com.oracle.graal.python.nodes.util;

import com.oracle.graal.python.builtins.objects.bytes.PBytesLike;
import com.oracle.graal.python.builtins.objects.common.SequenceStorageNodes;
import com.oracle.graal.python.builtins.objects.ints.PInt;
import com.oracle.graal.python.lib.PyIndexCheckNode;
import com.oracle.graal.python.lib.PyIndexCheckNodeGen;
import com.oracle.graal.python.lib.PyNumberIndexNode;
import com.oracle.graal.python.lib.PyNumberIndexNodeGen;
import com.oracle.graal.python.util.Function;
import com.oracle.graal.python.util.OverflowException;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

@GeneratedBy(CastToByteNode.class)
public final class CastToByteNodeGen extends CastToByteNode {

    // State of the nodes inlined into the doObject specialization, stored in ObjectData.
    private static final com.oracle.truffle.api.dsl.InlineSupport.StateField OBJECT__CAST_TO_BYTE_NODE_OBJECT_STATE_0_UPDATER = com.oracle.truffle.api.dsl.InlineSupport.StateField.create(ObjectData.lookup_(), "object_state_0_");
    /**
     * Both inlined nodes are single static instances shared by every CastToByteNodeGen; their
     * state is kept in the ObjectData passed as inliningTarget. The check node uses bits 0 to 6 of
     * object_state_0_, and the index node uses bits 7 to 12 plus five reference fields.
     */
    private static final PyIndexCheckNode INLINED_OBJECT_INDEX_CHECK_NODE_ = PyIndexCheckNodeGen.inline(InlineSupport.InlineTarget.create(PyIndexCheckNode.class, OBJECT__CAST_TO_BYTE_NODE_OBJECT_STATE_0_UPDATER.subUpdater(0, 7), com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.create(ObjectData.lookup_(), "object_indexCheckNode__field1_", Node.class)));
    private static final PyNumberIndexNode INLINED_OBJECT_INDEX_NODE_ = PyNumberIndexNodeGen.inline(InlineSupport.InlineTarget.create(PyNumberIndexNode.class, OBJECT__CAST_TO_BYTE_NODE_OBJECT_STATE_0_UPDATER.subUpdater(7, 6), com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.create(ObjectData.lookup_(), "object_indexNode__field1_", Node.class), com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.create(ObjectData.lookup_(), "object_indexNode__field2_", Node.class),
                    com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.create(ObjectData.lookup_(), "object_indexNode__field3_", Node.class), com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.create(ObjectData.lookup_(), "object_indexNode__field4_", Node.class), com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.create(ObjectData.lookup_(), "object_indexNode__field5_", Node.class)));

    /**
     * Bit layout: 0 doByte, 1 doShort, 2 doShort excluded, 3 doShortOvf, 4 doInt, 5 doInt
     * excluded, 6 doIntOvf, 7 doLong, 8 doLong excluded, 9 doLongOvf, 10 doPInt, 11 doPInt
     * excluded, 12 doPIntOvf, 13 doBoolean, 14 doBytes, 15 doObject.
     */
    @CompilerDirectives.CompilationFinal private int state_0_;
    /**
     * Created and inserted on the first PBytesLike value, then reused for all later ones.
     */
    @Node.Child private SequenceStorageNodes.GetItemNode bytes_getItemNode_;
    /**
     * Stays null until doObject has been enabled.
     */
    @Node.Child private ObjectData object_cache;

    /**
     * The arguments go unchanged to the CastToByteNode constructor; no case is enabled yet because
     * state_0_ starts at 0.
     */
    private CastToByteNodeGen(Function<Object, Byte> rangeErrorHandler, Function<Object, Byte> typeErrorHandler, boolean coerce) {
        super(rangeErrorHandler, typeErrorHandler, coerce);
    }

    @Override
    public byte execute(VirtualFrame frameValue, Object obj) {
        int state_0 = state_0_;
        // The mask covers every active bit and skips the four exclude bits 2, 5, 8 and 11, so a
        // state with only exclude bits set still goes to the slow path.
        if ((state_0 & 0b1111_0110_1101_1011) != 0 /* is-active doByte(byte) || doShort(short) || doShortOvf(short) || doInt(int) || doIntOvf(int) || doLong(long) || doLongOvf(long) || doPInt(PInt) || doPIntOvf(PInt) || doBoolean(boolean) || doBytes(PBytesLike, GetItemNode) || doObject(VirtualFrame, Object, Node, PyIndexCheckNode, PyNumberIndexNode, CastToByteNode) */) {
            if ((state_0 & 0b1) != 0 /* is-active doByte(byte) */ && obj instanceof Byte) {
                byte b = (byte) obj;
                return doByte(b);
            }
            if ((state_0 & 0b1010) != 0 /* is-active doShort(short) || doShortOvf(short) */ && obj instanceof Short) {
                short s = (short) obj;
                if ((state_0 & 0b10) != 0 /* is-active doShort(short) */) {
                    try {
                        return doShort(s);
                    } catch (OverflowException ex) {
                        // On overflow doShort is turned off for good: bit 1 is cleared and exclude
                        // bit 2 is set, and the slow path then picks doShortOvf for this value.
                        CompilerDirectives.transferToInterpreterAndInvalidate();
                        state_0 = state_0_;
                        // 0xfffffffd clears only bit 1; the same pattern below uses 0xffffffef,
                        // 0xffffff7f and 0xfffffbff to clear bits 4, 7 and 10.
                        state_0 = (state_0 & 0xfffffffd) | 0b100 /* exclude doShort(short) */;
                        state_0_ = state_0;
                        return executeAndSpecialize(frameValue, s);
                    }
                }
                if ((state_0 & 0b1000) != 0 /* is-active doShortOvf(short) */) {
                    return doShortOvf(s);
                }
            }
            if ((state_0 & 0b101_0000) != 0 /* is-active doInt(int) || doIntOvf(int) */ && obj instanceof Integer) {
                int i = (int) obj;
                if ((state_0 & 0b1_0000) != 0 /* is-active doInt(int) */) {
                    try {
                        return doInt(i);
                    } catch (OverflowException ex) {
                        CompilerDirectives.transferToInterpreterAndInvalidate();
                        state_0 = state_0_;
                        state_0 = (state_0 & 0xffffffef) | 0b10_0000 /* exclude doInt(int) */;
                        state_0_ = state_0;
                        return executeAndSpecialize(frameValue, i);
                    }
                }
                if ((state_0 & 0b100_0000) != 0 /* is-active doIntOvf(int) */) {
                    return doIntOvf(i);
                }
            }
            if ((state_0 & 0b10_1000_0000) != 0 /* is-active doLong(long) || doLongOvf(long) */ && obj instanceof Long) {
                long l = (long) obj;
                if ((state_0 & 0b1000_0000) != 0 /* is-active doLong(long) */) {
                    try {
                        return doLong(l);
                    } catch (OverflowException ex) {
                        CompilerDirectives.transferToInterpreterAndInvalidate();
                        state_0 = state_0_;
                        state_0 = (state_0 & 0xffffff7f) | 0b1_0000_0000 /* exclude doLong(long) */;
                        state_0_ = state_0;
                        return executeAndSpecialize(frameValue, l);
                    }
                }
                if ((state_0 & 0b10_0000_0000) != 0 /* is-active doLongOvf(long) */) {
                    return doLongOvf(l);
                }
            }
            if ((state_0 & 0b1_0100_0000_0000) != 0 /* is-active doPInt(PInt) || doPIntOvf(PInt) */ && obj instanceof PInt) {
                PInt pInt = (PInt) obj;
                if ((state_0 & 0b100_0000_0000) != 0 /* is-active doPInt(PInt) */) {
                    try {
                        return doPInt(pInt);
                    } catch (OverflowException ex) {
                        CompilerDirectives.transferToInterpreterAndInvalidate();
                        state_0 = state_0_;
                        state_0 = (state_0 & 0xfffffbff) | 0b1000_0000_0000 /* exclude doPInt(PInt) */;
                        state_0_ = state_0;
                        return executeAndSpecialize(frameValue, pInt);
                    }
                }
                if ((state_0 & 0b1_0000_0000_0000) != 0 /* is-active doPIntOvf(PInt) */) {
                    return doPIntOvf(pInt);
                }
            }
            if ((state_0 & 0b10_0000_0000_0000) != 0 /* is-active doBoolean(boolean) */ && obj instanceof Boolean) {
                boolean b = (boolean) obj;
                return doBoolean(b);
            }
            if ((state_0 & 0b100_0000_0000_0000) != 0 /* is-active doBytes(PBytesLike, GetItemNode) */ && obj instanceof PBytesLike) {
                PBytesLike bytes = (PBytesLike) obj;
                SequenceStorageNodes.GetItemNode getItemNode = bytes_getItemNode_;
                // The slow path stores the child before setting the bit, and this check keeps the
                // fast path from ever passing a null child.
                if (getItemNode != null) {
                    return doBytes(bytes, getItemNode);
                }
            }
            // doObject has no type test, so once enabled it takes any value for which no earlier
            // enabled case returned, null included.
            if ((state_0 & 0b1000_0000_0000_0000) != 0 /* is-active doObject(VirtualFrame, Object, Node, PyIndexCheckNode, PyNumberIndexNode, CastToByteNode) */) {
                ObjectData s2_ = object_cache;
                if (s2_ != null) {
                    // The ObjectData holder itself serves as inliningTarget, since the static
                    // inlined nodes keep their state in its fields.
                    Node inliningTarget = s2_;
                    return doObject(frameValue, obj, inliningTarget, INLINED_OBJECT_INDEX_CHECK_NODE_, INLINED_OBJECT_INDEX_NODE_, s2_.recursive_);
                }
            }
        }
        CompilerDirectives.transferToInterpreterAndInvalidate();
        return executeAndSpecialize(frameValue, obj);
    }

    private byte executeAndSpecialize(VirtualFrame frameValue, Object obj) {
        int state_0 = state_0_;
        if (obj instanceof Byte) {
            byte b = (byte) obj;
            state_0 = state_0 | 0b1 /* add-active doByte(byte) */;
            state_0_ = state_0;
            return doByte(b);
        }
        if (obj instanceof Short) {
            short s = (short) obj;
            // Example for a Short on a fresh node: bits 3 and 2 are clear, so bit 1 is set (state
            // 0b10) and doShort runs. If it throws, state becomes (0b10 & ~0b10) | 0b100 = 0b100,
            // and the recursive call takes the else branch, giving 0b1100 and calling doShortOvf;
            // from then on the fast path tests only bit 3 for Shorts.
            if ((state_0 & 0b1000) == 0 /* is-not-active doShortOvf(short) */ && (state_0 & 0b100) == 0 /* is-not-excluded doShort(short) */) {
                state_0 = state_0 | 0b10 /* add-active doShort(short) */;
                state_0_ = state_0;
                try {
                    return doShort(s);
                } catch (OverflowException ex) {
                    // The recursive call cannot loop, because the exclude bit just set sends it to
                    // the Ovf branch.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    state_0 = state_0_;
                    state_0 = (state_0 & 0xfffffffd) | 0b100 /* exclude doShort(short) */;
                    state_0_ = state_0;
                    return executeAndSpecialize(frameValue, s);
                }
            } else {
                // Clearing bit 1 here as well means doShort and doShortOvf are never active
                // together.
                state_0 = (state_0 & 0xfffffffd) | 0b1000 /* add-active doShortOvf(short) */;
                state_0_ = state_0;
                return doShortOvf(s);
            }
        }
        if (obj instanceof Integer) {
            int i = (int) obj;
            if ((state_0 & 0b100_0000) == 0 /* is-not-active doIntOvf(int) */ && (state_0 & 0b10_0000) == 0 /* is-not-excluded doInt(int) */) {
                state_0 = state_0 | 0b1_0000 /* add-active doInt(int) */;
                state_0_ = state_0;
                try {
                    return doInt(i);
                } catch (OverflowException ex) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    state_0 = state_0_;
                    state_0 = (state_0 & 0xffffffef) | 0b10_0000 /* exclude doInt(int) */;
                    state_0_ = state_0;
                    return executeAndSpecialize(frameValue, i);
                }
            } else {
                state_0 = (state_0 & 0xffffffef) | 0b100_0000 /* add-active doIntOvf(int) */;
                state_0_ = state_0;
                return doIntOvf(i);
            }
        }
        if (obj instanceof Long) {
            long l = (long) obj;
            if ((state_0 & 0b10_0000_0000) == 0 /* is-not-active doLongOvf(long) */ && (state_0 & 0b1_0000_0000) == 0 /* is-not-excluded doLong(long) */) {
                state_0 = state_0 | 0b1000_0000 /* add-active doLong(long) */;
                state_0_ = state_0;
                try {
                    return doLong(l);
                } catch (OverflowException ex) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    state_0 = state_0_;
                    state_0 = (state_0 & 0xffffff7f) | 0b1_0000_0000 /* exclude doLong(long) */;
                    state_0_ = state_0;
                    return executeAndSpecialize(frameValue, l);
                }
            } else {
                state_0 = (state_0 & 0xffffff7f) | 0b10_0000_0000 /* add-active doLongOvf(long) */;
                state_0_ = state_0;
                return doLongOvf(l);
            }
        }
        if (obj instanceof PInt) {
            PInt pInt = (PInt) obj;
            if ((state_0 & 0b1_0000_0000_0000) == 0 /* is-not-active doPIntOvf(PInt) */ && (state_0 & 0b1000_0000_0000) == 0 /* is-not-excluded doPInt(PInt) */) {
                state_0 = state_0 | 0b100_0000_0000 /* add-active doPInt(PInt) */;
                state_0_ = state_0;
                try {
                    return doPInt(pInt);
                } catch (OverflowException ex) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    state_0 = state_0_;
                    state_0 = (state_0 & 0xfffffbff) | 0b1000_0000_0000 /* exclude doPInt(PInt) */;
                    state_0_ = state_0;
                    return executeAndSpecialize(frameValue, pInt);
                }
            } else {
                state_0 = (state_0 & 0xfffffbff) | 0b1_0000_0000_0000 /* add-active doPIntOvf(PInt) */;
                state_0_ = state_0;
                return doPIntOvf(pInt);
            }
        }
        if (obj instanceof Boolean) {
            boolean b = (boolean) obj;
            state_0 = state_0 | 0b10_0000_0000_0000 /* add-active doBoolean(boolean) */;
            state_0_ = state_0;
            return doBoolean(b);
        }
        if (obj instanceof PBytesLike) {
            PBytesLike bytes = (PBytesLike) obj;
            // insert makes the new child part of this node's tree before it is used.
            SequenceStorageNodes.GetItemNode getItemNode = (SequenceStorageNodes.GetItemNode) insert((SequenceStorageNodes.GetItemNode.create()));
            Objects.requireNonNull(getItemNode, "Specialization 'doBytes(PBytesLike, GetItemNode)' cache 'getItemNode' returned a 'null' default value. "
                            + "The cache initializer must never return a default value for this cache. " +
                            "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            // The fence orders the writes that set up the child before the store that publishes
            // it, so a thread reading a non-null field sees a ready node.
            VarHandle.storeStoreFence();
            bytes_getItemNode_ = getItemNode;
            state_0 = state_0 | 0b100_0000_0000_0000 /* add-active doBytes(PBytesLike, GetItemNode) */;
            state_0_ = state_0;
            return doBytes(bytes, getItemNode);
        }
        // Reached by any value that matched none of the typed checks above, including null.
        Node inliningTarget = null;
        objectBlock: {
            ObjectData s2_ = (ObjectData) insert(new ObjectData());
            inliningTarget = s2_;
            // recursive is inserted under the ObjectData holder, not under this node, so it
            // becomes a child of the holder.
            CastToByteNode recursive = (CastToByteNode) s2_.insert((CastToByteNode.create()));
            Objects.requireNonNull(recursive, "Specialization 'doObject(VirtualFrame, Object, Node, PyIndexCheckNode, PyNumberIndexNode, CastToByteNode)' cache 'recursive' returned a 'null' default value. "
                            + "The cache initializer must never return a default value for this cache. " +
                            "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            // The holder's fields are filled before the fence and the store into object_cache, so
            // readers never see a half-built holder.
            s2_.recursive_ = recursive;
            VarHandle.storeStoreFence();
            object_cache = s2_;
            state_0 = state_0 | 0b1000_0000_0000_0000 /* add-active doObject(VirtualFrame, Object, Node, PyIndexCheckNode, PyNumberIndexNode, CastToByteNode) */;
            state_0_ = state_0;
            return doObject(frameValue, obj, inliningTarget, INLINED_OBJECT_INDEX_CHECK_NODE_, INLINED_OBJECT_INDEX_NODE_, recursive);
        }
    }

    @Override
    public NodeCost getCost() {
        int state_0 = state_0_;
        // Exclude bits are masked off so only active cases count. Example: state 0b1100 gives s0_
        // 0b1000; s0_ & (s0_ - 1) clears the lowest set bit and leaves 0, so exactly one case is
        // active and the result is MONOMORPHIC.
        int s0_ = state_0 & (state_0_ & 0b1111_0110_1101_1011);
        if (s0_ == 0) {
            return NodeCost.UNINITIALIZED;
        } else {
            if ((s0_ & (s0_ - 1)) == 0) {
                return NodeCost.MONOMORPHIC;
            } else {
                return NodeCost.POLYMORPHIC;
            }
        }
    }

    @NeverDefault
    public static CastToByteNode create(Function<Object, Byte> rangeErrorHandler, Function<Object, Byte> typeErrorHandler, boolean coerce) {
        return new CastToByteNodeGen(rangeErrorHandler, typeErrorHandler, coerce);
    }

    // Holds the cached and inlined nodes of the doObject specialization.
    @GeneratedBy(CastToByteNode.class)
    @DenyReplace
    private static final class ObjectData extends Node implements DSLSupport.SpecializationDataNode {

        /**
         * These fields are reached by name through the updaters built in the static fields above,
         * so renaming any of them breaks those lookups.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int object_state_0_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node object_indexCheckNode__field1_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node object_indexNode__field1_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node object_indexNode__field2_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node object_indexNode__field3_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node object_indexNode__field4_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node object_indexNode__field5_;
        /**
         * The nested cast handed to doObject as its last argument.
         */
        @Node.Child CastToByteNode recursive_;

        ObjectData() {
        }

        @Override
        public NodeCost getCost() {
            // Reports NONE because the holder only stores data and adds no cost of its own.
            return NodeCost.NONE;
        }

        /**
         * A Lookup made inside ObjectData has private access, which the StateField and
         * ReferenceField factories need in order to reach its private fields by name.
         */
        private static MethodHandles.Lookup lookup_() {
            return MethodHandles.lookup();
        }
    }

}
