/*
 * Reads a name either through the frame's locals mapping or, when hasLocals reports none, through
 * a global-or-builtin lookup. executeImpl runs whichever path is already enabled by bits in
 * state_0_; if none fits, it deoptimizes and executeAndSpecialize enables the matching path,
 * creates or wires its helpers, and records it. Bits 0 and 1 mark the two paths, bit 2 holds the
 * inlined lazy global reader's state, and bits 3 to 5 hold the inlined locals reader's state. The
 * Uncached variant evaluates both guards on every call without keeping any state.
 */
package com.oracle.graal.python.nodes.frame;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.strings.TruffleString;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

@GeneratedBy(ReadNameNode.class)
public final class ReadNameNodeGen extends ReadNameNode {

    /**
     * One updater over state_0_ is shared by this node and both inlined helpers; the sub-updaters
     * give each helper a separate bit range, so their states never overlap the path bits 0 and 1.
     */
    private static final InlineSupport.StateField STATE_0_ReadNameNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
    /**
     * Inlined lazy global reader for the locals-mapping path; its single state bit is bit 2, and
     * its node lives in the field1 reference below.
     */
    private static final ReadGlobalOrBuiltinNode.Lazy INLINED_READ_FROM_LOCALS_DICT_READ_GLOBAL_OR_BUILTIN_NODE_ = ReadGlobalOrBuiltinNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(
                    ReadGlobalOrBuiltinNode.Lazy.class,
                    STATE_0_ReadNameNode_UPDATER.subUpdater(2, 1),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "readFromLocalsDict_readGlobalOrBuiltinNode__field1_", Node.class)));
    /**
     * Inlined locals reader; it owns state bits 3 through 5 and keeps its nodes in the two
     * reference fields named in the call.
     */
    private static final ReadFromLocalsNode INLINED_READ_FROM_LOCALS_DICT_READ_FROM_LOCALS_ = ReadFromLocalsNodeGen.inline(InlineSupport.InlineTarget.create(
                    ReadFromLocalsNode.class,
                    STATE_0_ReadNameNode_UPDATER.subUpdater(3, 3),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "readFromLocalsDict_readFromLocals__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(),
                                    "readFromLocalsDict_readFromLocals__field2_", Node.class)));
    private static final Uncached UNCACHED = new Uncached();

    /**
     * Compilation-final, so compiled code treats the enabled-path bits as constants, and enabling
     * a new path requires the deoptimization done before executeAndSpecialize.
     */
    @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
    /**
     * Stays null until the no-locals path is first taken, which is why executeImpl checks it
     * before use.
     */
    @Child private ReadGlobalOrBuiltinNode readFromLocals_readGlobalNode_;
    @Child @InlineSupport.UnsafeAccessedField private Node readFromLocalsDict_readGlobalOrBuiltinNode__field1_;
    @Child @InlineSupport.UnsafeAccessedField private Node readFromLocalsDict_readFromLocals__field1_;
    @Child @InlineSupport.UnsafeAccessedField private Node readFromLocalsDict_readFromLocals__field2_;

    private ReadNameNodeGen() {
    }

    @Override
    public Object executeImpl(VirtualFrame frameValue, TruffleString nameValue) {
        int state = state_0_;
        if ((state & 0b11) != 0 /* is-active (readFromLocals(VirtualFrame, TruffleString, ReadGlobalOrBuiltinNode) || readFromLocalsDict(VirtualFrame, TruffleString, Node, ReadGlobalOrBuiltinNode, ReadFromLocalsNode)) */) {
            if ((state & 0b1) != 0 /* is-active readFromLocals(VirtualFrame, TruffleString, ReadGlobalOrBuiltinNode) */) {
                ReadGlobalOrBuiltinNode readGlobalNodeValue = readFromLocals_readGlobalNode_;
                // A set bit 0 with a null child would mean the child is not yet published; falling
                // through to respecialization covers that case.
                if (readGlobalNodeValue != null) {
                    if (!hasLocals(frameValue)) {
                        return readFromLocals(frameValue, nameValue, readGlobalNodeValue);
                    }
                }
            }
            if ((state & 0b10) != 0 /* is-active readFromLocalsDict(VirtualFrame, TruffleString, Node, ReadGlobalOrBuiltinNode, ReadFromLocalsNode) */) {
                if (hasLocals(frameValue)) {
                    Node inliningTarget = this;
                    return readFromLocalsDict(frameValue, nameValue, inliningTarget, INLINED_READ_FROM_LOCALS_DICT_READ_GLOBAL_OR_BUILTIN_NODE_, INLINED_READ_FROM_LOCALS_DICT_READ_FROM_LOCALS_);
                }
            }
        }
        // Reaching this point means no enabled path accepts this frame, so compiled code is
        // discarded before the state changes.
        CompilerDirectives.transferToInterpreterAndInvalidate();
        return executeAndSpecialize(frameValue, nameValue);
    }

    private Object executeAndSpecialize(VirtualFrame frameValue, TruffleString nameValue) {
        int state = state_0_;
        if (!hasLocals(frameValue)) {
            // insert adopts the new node as a child of this one so it joins the tree.
            ReadGlobalOrBuiltinNode readGlobalNodeValue = (ReadGlobalOrBuiltinNode) insert((ReadGlobalOrBuiltinNode.create()));
            Objects.requireNonNull(readGlobalNodeValue,
                            "Specialization 'readFromLocals(VirtualFrame, TruffleString, ReadGlobalOrBuiltinNode)' cache 'readGlobalNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            // The fence makes the new child's contents visible before its reference is stored, so
            // a concurrent executeImpl that sees a non-null field sees a complete node.
            VarHandle.storeStoreFence();
            this.readFromLocals_readGlobalNode_ = (readGlobalNodeValue);
            state |= 0b1 /* add-active readFromLocals(VirtualFrame, TruffleString, ReadGlobalOrBuiltinNode) */;
            state_0_ = state;
            return readFromLocals(frameValue, nameValue, readGlobalNodeValue);
        }
        {
            // This path creates no node of its own: the inlined helpers use this node as their
            // inlining target and keep their state in its fields.
            Node inliningTarget = null;
            if (hasLocals(frameValue)) {
                inliningTarget = this;
                state |= 0b10 /* add-active readFromLocalsDict(VirtualFrame, TruffleString, Node, ReadGlobalOrBuiltinNode, ReadFromLocalsNode) */;
                state_0_ = state;
                return readFromLocalsDict(frameValue, nameValue, inliningTarget, INLINED_READ_FROM_LOCALS_DICT_READ_GLOBAL_OR_BUILTIN_NODE_, INLINED_READ_FROM_LOCALS_DICT_READ_FROM_LOCALS_);
            }
        }
        throw new UnsupportedSpecializationException(this, new Node[] {null}, nameValue);
    }

    @Override
    public NodeCost getCost() {
        int state = state_0_;
        // Only bits 0 and 1 are masked, so the helper state bits never affect the reported cost.
        if ((state & 0b11) == 0) {
            return NodeCost.UNINITIALIZED;
        } else {
            // Clearing the lowest set bit leaves zero only when exactly one path is enabled: 0b01
            // & 0b00 = 0 gives MONOMORPHIC, while 0b11 & 0b10 = 0b10 falls through to POLYMORPHIC.
            if ((state & 0b11 & ((state & 0b11) - 1)) == 0 /* is-single-active */ ) {
                return NodeCost.MONOMORPHIC;
            }
        }
        return NodeCost.POLYMORPHIC;
    }

    @NeverDefault
    public static ReadNameNode create() {
        // A new node starts with every state bit clear, so its first execution always goes through
        // executeAndSpecialize.
        return new ReadNameNodeGen();
    }

    @NeverDefault
    public static ReadNameNode getUncached() {
        // A single shared instance, which is possible because it is not adoptable.
        return UNCACHED;
    }

    @GeneratedBy(ReadNameNode.class)
    @DenyReplace
    private static final class Uncached extends ReadNameNode {

        @Override
        public Object executeImpl(VirtualFrame frameValue, TruffleString nameValue) {
            // Deoptimizing on entry keeps this stateless path out of compiled code.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            {
                if (!hasLocals(frameValue)) {
                    return readFromLocals(frameValue, nameValue, ReadGlobalOrBuiltinNode.getUncached());
                }
            }
            if (hasLocals(frameValue)) {
                // Passes itself as the inlining target and uses uncached helpers, because this
                // class has no fields to hold inlined state.
                return readFromLocalsDict(frameValue, nameValue, this, ReadGlobalOrBuiltinNodeGen.LazyNodeGen.getUncached(), ReadFromLocalsNode.getUncached());
            }
            throw new UnsupportedSpecializationException(this, new Node[] {null}, nameValue);
        }

        @Override
        public NodeCost getCost() {
            // Reports MEGAMORPHIC because it accepts every case without specializing.
            return NodeCost.MEGAMORPHIC;
        }

        @Override
        public boolean isAdoptable() {
            // Refusing adoption stops the shared instance from being inserted under any parent.
            return false;
        }
    }
}
