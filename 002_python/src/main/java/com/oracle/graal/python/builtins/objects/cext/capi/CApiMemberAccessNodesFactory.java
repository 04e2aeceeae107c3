/*
 * Supplies the concrete node classes behind the member-access nodes of CApiMemberAccessNodes, each
 * built only through its static create method. ReadMemberNodeGen, ReadOnlyMemberNodeGen,
 * BadMemberDescrNodeGen and WriteMemberNodeGen hold no state of their own and pass every execute
 * straight to the parent's doGeneric. The typed writers share one pattern: an int state_0_ starts
 * at zero. The first execute leaves compiled code, inserts the cached child nodes (a converter
 * such as AsNativePrimitiveNode, AsNativeDoubleNode or AsNativeCharNode, plus a CStructAccess
 * writer or reader), sets bit 0 and calls the parent's static write. Later calls find bit 0 and
 * the children set and call write directly. The long, unsigned int, unsigned long and double
 * writers also pass the node itself and a shared inlined IsBuiltinObjectProfile, whose state lives
 * in higher bits of the same state_0_ field.
 */
package com.oracle.graal.python.builtins.objects.cext.capi;

import com.oracle.graal.python.builtins.objects.cext.common.CExtAsPythonObjectNode;
import com.oracle.graal.python.builtins.objects.cext.common.CExtCommonNodes;
import com.oracle.graal.python.builtins.objects.cext.common.CExtCommonNodesFactory;
import com.oracle.graal.python.builtins.objects.cext.structs.CStructAccess;
import com.oracle.graal.python.builtins.objects.cext.structs.CStructAccessFactory;
import com.oracle.graal.python.nodes.PRaiseNode;
import com.oracle.graal.python.nodes.object.BuiltinClassProfiles;
import com.oracle.graal.python.nodes.object.BuiltinClassProfilesFactory;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.strings.TruffleString;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

/**
 * Serves only as a container for the nested node classes; it declares no fields or methods of its
 * own, so all behavior lives in the nested classes and their create factories.
 */
@GeneratedBy(CApiMemberAccessNodes.class)
public final class CApiMemberAccessNodesFactory {

    /**
     * Concrete read node with nothing to specialize: the int type, int offset and the
     * CExtAsPythonObjectNode are handed to the parent constructor and every execution runs the
     * parent's single doGeneric path.
     */
    @GeneratedBy(CApiMemberAccessNodes.ReadMemberNode.class)
    public static final class ReadMemberNodeGen extends CApiMemberAccessNodes.ReadMemberNode {

        /**
         * The constructor is private, so callers must go through create; the three arguments are
         * forwarded unchanged to the parent, which owns them.
         */
        private ReadMemberNodeGen(int type, int offset, CExtAsPythonObjectNode asPythonObjectNode) {
            super(type, offset, asPythonObjectNode);
        }

        /**
         * Passes the frame through because doGeneric takes it; no state is checked and no
         * specialization happens, so the result is whatever doGeneric returns for this receiver.
         */
        @Override
        public Object execute(VirtualFrame frameValue, Object receiverValue) {
            return doGeneric(frameValue, receiverValue);
        }

        /**
         * Reports a fixed MONOMORPHIC cost, which matches the single unconditional path in
         * execute; it never reports UNINITIALIZED because there is nothing to initialize lazily.
         */
        @Override
        public NodeCost getCost() {
            return NodeCost.MONOMORPHIC;
        }

        /**
         * NeverDefault declares that the result is never null, so DSL code that caches a node from
         * this factory can skip null handling; the method always returns a new instance.
         */
        @NeverDefault
        public static CApiMemberAccessNodes.ReadMemberNode create(int type, int offset, CExtAsPythonObjectNode asPythonObjectNode) {
            return new ReadMemberNodeGen(type, offset, asPythonObjectNode);
        }

    }

    /**
     * Concrete node with a property name and a receiver/value execute signature. Unlike the read
     * node it does not pass the frame on: doGeneric receives only the receiver and the value.
     */
    @GeneratedBy(CApiMemberAccessNodes.ReadOnlyMemberNode.class)
    protected static final class ReadOnlyMemberNodeGen extends CApiMemberAccessNodes.ReadOnlyMemberNode {

        /**
         * Stores nothing itself; the TruffleString is passed to the parent constructor, which
         * keeps it for doGeneric.
         */
        private ReadOnlyMemberNodeGen(TruffleString propertyName) {
            super(propertyName);
        }

        /**
         * The frame argument is accepted to satisfy the execute signature but dropped here; only
         * receiverValue and valueValue reach doGeneric.
         */
        @Override
        public Object execute(VirtualFrame frameValue, Object receiverValue, Object valueValue) {
            return doGeneric(receiverValue, valueValue);
        }

        /**
         * Constant MONOMORPHIC cost, as for the other stateless nodes in this file, since execute
         * has one fixed path.
         */
        @Override
        public NodeCost getCost() {
            return NodeCost.MONOMORPHIC;
        }

        /**
         * Builds a fresh node per call; each node carries the property name it was created with.
         */
        @NeverDefault
        public static CApiMemberAccessNodes.ReadOnlyMemberNode create(TruffleString propertyName) {
            return new ReadOnlyMemberNodeGen(propertyName);
        }

    }

    /**
     * Takes no constructor arguments and keeps no state; the same receiver/value pair is forwarded
     * to doGeneric on every call.
     */
    @GeneratedBy(CApiMemberAccessNodes.BadMemberDescrNode.class)
    protected static final class BadMemberDescrNodeGen extends CApiMemberAccessNodes.BadMemberDescrNode {

        /**
         * Empty private constructor; create is the only way to obtain an instance.
         */
        private BadMemberDescrNodeGen() {
        }

        /**
         * Drops the frame and forwards receiver and value unchanged; whatever doGeneric returns or
         * throws is passed through to the caller.
         */
        @Override
        public Object execute(VirtualFrame frameValue, Object receiverValue, Object valueValue) {
            return doGeneric(receiverValue, valueValue);
        }

        /**
         * MONOMORPHIC regardless of use, since there is no lazily built state.
         */
        @Override
        public NodeCost getCost() {
            return NodeCost.MONOMORPHIC;
        }

        /**
         * Returns a new instance on every call; nodes are never shared by this factory.
         */
        @NeverDefault
        public static CApiMemberAccessNodes.BadMemberDescrNode create() {
            return new BadMemberDescrNodeGen();
        }

    }

    /**
     * Writer that converts the value with an AsNativePrimitiveNode and stores it through a
     * CStructAccess.WriteByteNode. It has a single specialization, tracked by bit 0 of state_0_.
     */
    @GeneratedBy(CApiMemberAccessNodes.WriteByteNode.class)
    static final class WriteByteNodeGen extends CApiMemberAccessNodes.WriteByteNode {

        /**
         * Zero until the first execute installs the children, then 0b1. CompilationFinal lets
         * compiled code fold the read into a constant, which is why every change to it is preceded
         * by transferToInterpreterAndInvalidate.
         */
        @CompilerDirectives.CompilationFinal private int state_0_;
        /**
         * Converter child, created lazily in executeAndSpecialize; it is null before the first
         * execute and is then passed as the conversion node to write.
         */
        @Node.Child private CExtCommonNodes.AsNativePrimitiveNode asLong_;
        /**
         * Struct writer child, created lazily like asLong_ and passed together with it to the
         * static write.
         */
        @Node.Child private CStructAccess.WriteByteNode write_;

        /**
         * Private; children and state start empty, so the node reports UNINITIALIZED until first
         * executed.
         */
        private WriteByteNodeGen() {
        }

        /**
         * Fast path: with state set and both children non-null it calls write with the cached
         * children and returns. Any other case, including the very first call, falls through to
         * the slow path.
         */
        @Override
        void execute(Object receiver, Object value) {
            int state_0 = state_0_;
            if (state_0 != 0) {
                /**
                 * Implicit branch profile:
                 * Statement(s) from:
                 * {@link CApiMemberAccessNodes.WriteByteNode#write(Object, Object, CExtCommonNodes.AsNativePrimitiveNode, CStructAccess.WriteByteNode)}.
                 * @see CApiMemberAccessNodes.WriteByteNode#write(Object, Object, CExtCommonNodes.AsNativePrimitiveNode,
                 *      CStructAccess.WriteByteNode)
                 */
                CExtCommonNodes.AsNativePrimitiveNode asLongNode__ = this.asLong_;
                // The state bit alone is not trusted: each child is re-read and null-checked, and
                // a null child sends the call to executeAndSpecialize instead of passing null into
                // write.
                if (asLongNode__ != null) {
                    CStructAccess.WriteByteNode writeNode__ = this.write_;
                    if (writeNode__ != null) {
                        CApiMemberAccessNodes.WriteByteNode.write(receiver, value, asLongNode__, writeNode__);
                        return;
                    }
                }
            }
            // executeAndSpecialize changes a CompilationFinal field and inserts children, so
            // compiled code that assumed the old state must be discarded first and execution
            // continued in the interpreter.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            executeAndSpecialize(receiver, value);
        }

        /**
         * Slow path run on the first call, or whenever the fast path finds state or a child
         * missing. Each run creates and inserts new children, replacing any already present, then
         * marks the specialization active and performs the write.
         */
        private void executeAndSpecialize(Object receiver, Object value) {
            int state_0 = state_0_;
            // insert adopts the new child into this node's tree, so it gets this node as parent
            // before it is stored in the field.
            CExtCommonNodes.AsNativePrimitiveNode asLongNode__ = (CExtCommonNodes.AsNativePrimitiveNode) insert(CExtCommonNodesFactory.AsNativePrimitiveNodeGen.create());
            // Turns a null from the factory into a NullPointerException with an explanatory
            // message rather than caching null and failing later inside write.
            Objects.requireNonNull(asLongNode__, "Specialization 'write(Object, Object, AsNativePrimitiveNode, WriteByteNode)' cache 'asLong' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            // Orders the child's construction stores before the field store that publishes it, so
            // a thread reading asLong_ on the fast path never sees a partly built node.
            VarHandle.storeStoreFence();
            this.asLong_ = asLongNode__;
            CStructAccess.WriteByteNode writeNode__ = (CStructAccess.WriteByteNode) insert(CStructAccessFactory.WriteByteNodeGen.create());
            Objects.requireNonNull(writeNode__, "Specialization 'write(Object, Object, AsNativePrimitiveNode, WriteByteNode)' cache 'write' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.write_ = writeNode__;
            // Sets bit 0 with OR so any other bits already in the state are kept; the new state is
            // written only after both children are stored and fenced, so a reader that sees bit 0
            // can also see the children.
            state_0 = state_0 | 0b1 /* add active specialization 0 */;
            state_0_ = state_0;
            // The triggering call is completed here with the freshly created children, so the
            // first value is written and not lost while the node specializes.
            CApiMemberAccessNodes.WriteByteNode.write(receiver, value, asLongNode__, writeNode__);
        }

        /**
         * Derives the cost from state: 0 means no specialization has run yet (UNINITIALIZED), and
         * any other value means the single write path is active (MONOMORPHIC).
         */
        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            }
            return NodeCost.MONOMORPHIC;
        }

        /**
         * Returns a new, uninitialized writer; its children are only created on first execute.
         */
        @NeverDefault
        public static CApiMemberAccessNodes.WriteByteNode create() {
            return new WriteByteNodeGen();
        }

    }

    /**
     * Same lazy single-specialization pattern as WriteByteNodeGen, but the converted value is
     * stored through a CStructAccess.WriteI16Node.
     */
    @GeneratedBy(CApiMemberAccessNodes.WriteShortNode.class)
    static final class WriteShortNodeGen extends CApiMemberAccessNodes.WriteShortNode {

        /**
         * Zero before the first execute and 0b1 after; changed only from the slow path after
         * invalidation, as required for a CompilationFinal field.
         */
        @CompilerDirectives.CompilationFinal private int state_0_;
        /**
         * Converter child passed as the first cached node to write; null until
         * executeAndSpecialize runs.
         */
        @Node.Child private CExtCommonNodes.AsNativePrimitiveNode asLong_;
        /**
         * 16-bit struct writer child; installed together with asLong_ before the state bit is set.
         */
        @Node.Child private CStructAccess.WriteI16Node write_;

        private WriteShortNodeGen() {
        }

        /**
         * Calls write directly only when state is non-zero and both children are present;
         * otherwise it specializes.
         */
        @Override
        void execute(Object receiver, Object value) {
            int state_0 = state_0_;
            if (state_0 != 0) {
                /**
                 * Implicit branch profile:
                 * Statement(s) from:
                 * {@link CApiMemberAccessNodes.WriteShortNode#write(Object, Object, CExtCommonNodes.AsNativePrimitiveNode, CStructAccess.WriteI16Node)}.
                 * @see CApiMemberAccessNodes.WriteShortNode#write(Object, Object, CExtCommonNodes.AsNativePrimitiveNode,
                 *      CStructAccess.WriteI16Node)
                 */
                CExtCommonNodes.AsNativePrimitiveNode asLongNode__ = this.asLong_;
                // A null child falls through to the slow path even when state is set, so write
                // never receives a null node from here.
                if (asLongNode__ != null) {
                    CStructAccess.WriteI16Node writeNode__ = this.write_;
                    if (writeNode__ != null) {
                        CApiMemberAccessNodes.WriteShortNode.write(receiver, value, asLongNode__, writeNode__);
                        return;
                    }
                }
            }
            // Leaves compiled code and invalidates it before the CompilationFinal state and the
            // child fields are changed.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            executeAndSpecialize(receiver, value);
        }

        /**
         * Creates both children, publishes each behind a store fence, sets bit 0 last and then
         * performs the pending write.
         */
        private void executeAndSpecialize(Object receiver, Object value) {
            int state_0 = state_0_;
            CExtCommonNodes.AsNativePrimitiveNode asLongNode__ = (CExtCommonNodes.AsNativePrimitiveNode) insert(CExtCommonNodesFactory.AsNativePrimitiveNodeGen.create());
            // Fails fast with a NullPointerException if the converter factory returns null,
            // instead of storing a null child.
            Objects.requireNonNull(asLongNode__, "Specialization 'write(Object, Object, AsNativePrimitiveNode, WriteI16Node)' cache 'asLong' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            // Makes the converter's initialization visible before its reference is stored in
            // asLong_.
            VarHandle.storeStoreFence();
            this.asLong_ = asLongNode__;
            CStructAccess.WriteI16Node writeNode__ = (CStructAccess.WriteI16Node) insert(CStructAccessFactory.WriteI16NodeGen.create());
            Objects.requireNonNull(writeNode__, "Specialization 'write(Object, Object, AsNativePrimitiveNode, WriteI16Node)' cache 'write' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            // Same fence for the writer child; the state store below comes after both fenced
            // stores.
            VarHandle.storeStoreFence();
            this.write_ = writeNode__;
            // OR with 0b1 keeps any existing bits; after this a reader sees non-zero state only
            // when both children are already stored.
            state_0 = state_0 | 0b1 /* add active specialization 0 */;
            state_0_ = state_0;
            CApiMemberAccessNodes.WriteShortNode.write(receiver, value, asLongNode__, writeNode__);
        }

        /**
         * UNINITIALIZED while state is zero, MONOMORPHIC once the write specialization is active.
         */
        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            }
            return NodeCost.MONOMORPHIC;
        }

        /**
         * Returns a new node; nothing is created until its first execute.
         */
        @NeverDefault
        public static CApiMemberAccessNodes.WriteShortNode create() {
            return new WriteShortNodeGen();
        }

    }

    /**
     * Same pattern again: AsNativePrimitiveNode converts the value and CStructAccess.WriteIntNode
     * stores it.
     */
    @GeneratedBy(CApiMemberAccessNodes.WriteIntNode.class)
    static final class WriteIntNodeGen extends CApiMemberAccessNodes.WriteIntNode {

        /**
         * Single-bit specialization state; the whole int being zero means uninitialized.
         */
        @CompilerDirectives.CompilationFinal private int state_0_;
        /**
         * Converter child; null until the first execute.
         */
        @Node.Child private CExtCommonNodes.AsNativePrimitiveNode asLong_;
        /**
         * Int-sized struct writer child installed alongside asLong_.
         */
        @Node.Child private CStructAccess.WriteIntNode write_;

        private WriteIntNodeGen() {
        }

        /**
         * Fast path requires non-zero state and both cached children; the first call always takes
         * the slow path because state starts at zero.
         */
        @Override
        void execute(Object receiver, Object value) {
            int state_0 = state_0_;
            if (state_0 != 0) {
                /**
                 * Implicit branch profile:
                 * Statement(s) from:
                 * {@link CApiMemberAccessNodes.WriteIntNode#write(Object, Object, CExtCommonNodes.AsNativePrimitiveNode, CStructAccess.WriteIntNode)}.
                 * @see CApiMemberAccessNodes.WriteIntNode#write(Object, Object, CExtCommonNodes.AsNativePrimitiveNode,
                 *      CStructAccess.WriteIntNode)
                 */
                CExtCommonNodes.AsNativePrimitiveNode asLongNode__ = this.asLong_;
                // Null children after the state check send the call to specialization instead of
                // to write.
                if (asLongNode__ != null) {
                    CStructAccess.WriteIntNode writeNode__ = this.write_;
                    if (writeNode__ != null) {
                        CApiMemberAccessNodes.WriteIntNode.write(receiver, value, asLongNode__, writeNode__);
                        return;
                    }
                }
            }
            // Invalidates compiled code before the slow path mutates compilation-final state.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            executeAndSpecialize(receiver, value);
        }

        /**
         * Creates the converter and the writer, fences each before publishing, sets bit 0 and then
         * writes the triggering value.
         */
        private void executeAndSpecialize(Object receiver, Object value) {
            int state_0 = state_0_;
            CExtCommonNodes.AsNativePrimitiveNode asLongNode__ = (CExtCommonNodes.AsNativePrimitiveNode) insert(CExtCommonNodesFactory.AsNativePrimitiveNodeGen.create());
            // A null cache value is rejected with a NullPointerException carrying the message
            // shown.
            Objects.requireNonNull(asLongNode__, "Specialization 'write(Object, Object, AsNativePrimitiveNode, WriteIntNode)' cache 'asLong' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            // Publishes the converter only after its construction stores are ordered before the
            // field store.
            VarHandle.storeStoreFence();
            this.asLong_ = asLongNode__;
            CStructAccess.WriteIntNode writeNode__ = (CStructAccess.WriteIntNode) insert(CStructAccessFactory.WriteIntNodeGen.create());
            Objects.requireNonNull(writeNode__, "Specialization 'write(Object, Object, AsNativePrimitiveNode, WriteIntNode)' cache 'write' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            // Same ordering guarantee for the writer child before write_ is assigned.
            VarHandle.storeStoreFence();
            this.write_ = writeNode__;
            // The specialization bit is set only after both children are in place, preserving the
            // fast path's assumption.
            state_0 = state_0 | 0b1 /* add active specialization 0 */;
            state_0_ = state_0;
            CApiMemberAccessNodes.WriteIntNode.write(receiver, value, asLongNode__, writeNode__);
        }

        /**
         * Cost follows state: zero is UNINITIALIZED, anything else MONOMORPHIC.
         */
        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            }
            return NodeCost.MONOMORPHIC;
        }

        /**
         * Each call yields a separate node with empty children.
         */
        @NeverDefault
        public static CApiMemberAccessNodes.WriteIntNode create() {
            return new WriteIntNodeGen();
        }

    }

    /**
     * Writer for long-sized fields: AsNativePrimitiveNode converts, CStructAccess.WriteLongNode
     * stores, and write also receives this node as inlining target plus an inlined
     * IsBuiltinObjectProfile. Because the profile shares state_0_, bit tests here mask bit 0
     * instead of comparing the whole int with zero.
     */
    @GeneratedBy(CApiMemberAccessNodes.WriteLongNode.class)
    static final class WriteLongNodeGen extends CApiMemberAccessNodes.WriteLongNode {

        /**
         * Gives the inlined profile access to this class's state_0_ field through a method-handle
         * lookup; the string must match the field name below, or creating the updater fails when
         * the class is initialized.
         */
        private static final InlineSupport.StateField STATE_0_WriteLongNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * One profile instance shared by all nodes of this class; it keeps no per-node data
         * itself. Its state is bits 1 through 20 of the node's state_0_ (subUpdater(1, 20): start
         * bit 1, 20 bits), leaving bit 0 for the write specialization. Its node reference goes in
         * exceptionProfile__field1_.
         */
        private static final BuiltinClassProfiles.IsBuiltinObjectProfile INLINED_EXCEPTION_PROFILE_ = BuiltinClassProfilesFactory.IsBuiltinObjectProfileNodeGen.inline(InlineSupport.InlineTarget.create(BuiltinClassProfiles.IsBuiltinObjectProfile.class, STATE_0_WriteLongNode_UPDATER.subUpdater(1, 20), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "exceptionProfile__field1_", Node.class)));

        /**
         * Holds both the specialization flag (bit 0) and the profile's bits; UnsafeAccessedField
         * marks it as also read and written through the updater, not only by the plain accesses in
         * this class.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
        /**
         * Converter child; null until executeAndSpecialize installs it.
         */
        @Node.Child private CExtCommonNodes.AsNativePrimitiveNode asLong_;
        /**
         * Long-sized struct writer child, installed with asLong_.
         */
        @Node.Child private CStructAccess.WriteLongNode write_;
        /**
         * Storage for the inlined profile's node reference; this class never assigns it directly,
         * only the profile writes it through the ReferenceField created above.
         */
        @Node.Child @InlineSupport.UnsafeAccessedField private Node exceptionProfile__field1_;

        private WriteLongNodeGen() {
        }

        /**
         * Fast path keyed on bit 0 alone; bits set by the profile do not count as the write being
         * specialized.
         */
        @Override
        void execute(Object receiver, Object value) {
            int state_0 = state_0_;
            // Masking matters here: a state of 0b10 (a profile bit set, bit 0 clear) is non-zero
            // but still means the specialization is inactive, so it must go to the slow path.
            if ((state_0 & 0b1) != 0 /* is-active specialization 0:write(Object, Object, Node, AsNativePrimitiveNode, WriteLongNode, IsBuiltinObjectProfile) */) {
                /**
                 * Implicit branch profile:
                 * Statement(s) from:
                 * {@link CApiMemberAccessNodes.WriteLongNode#write(Object, Object, Node,
                 *      CExtCommonNodes.AsNativePrimitiveNode, CStructAccess.WriteLongNode,
                 *      BuiltinClassProfiles.IsBuiltinObjectProfile)}.
                 * @see CApiMemberAccessNodes.WriteLongNode#write(Object, Object, Node,
                 *      CExtCommonNodes.AsNativePrimitiveNode, CStructAccess.WriteLongNode,
                 *      BuiltinClassProfiles.IsBuiltinObjectProfile)
                 */
                CExtCommonNodes.AsNativePrimitiveNode asLongNode__ = this.asLong_;
                // Children are re-checked for null even with bit 0 set; a missing child leads to
                // specialization rather than a null argument.
                if (asLongNode__ != null) {
                    CStructAccess.WriteLongNode writeNode__ = this.write_;
                    if (writeNode__ != null) {
                        // The inlining target is this node because the inlined profile's state and
                        // reference live in this node's fields; write passes it to the profile
                        // when using it.
                        Node inliningTarget__ = this;
                        CApiMemberAccessNodes.WriteLongNode.write(receiver, value, inliningTarget__, asLongNode__, writeNode__, INLINED_EXCEPTION_PROFILE_);
                        return;
                    }
                }
            }
            // Invalidate before the slow path edits compilation-final state and inserts children.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            executeAndSpecialize(receiver, value);
        }

        /**
         * Slow path: fixes the inlining target, creates and publishes both children, sets bit 0
         * while keeping the profile's bits, and performs the write.
         */
        private void executeAndSpecialize(Object receiver, Object value) {
            int state_0 = state_0_;
            // The target starts as null and is immediately set to this; only the final value
            // matters.
            Node inliningTarget__ = null;
            inliningTarget__ = this;
            CExtCommonNodes.AsNativePrimitiveNode asLongNode__ = (CExtCommonNodes.AsNativePrimitiveNode) insert(CExtCommonNodesFactory.AsNativePrimitiveNodeGen.create());
            // Rejects a null converter from the factory with a NullPointerException.
            Objects.requireNonNull(asLongNode__, "Specialization 'write(Object, Object, Node, AsNativePrimitiveNode, WriteLongNode, IsBuiltinObjectProfile)' cache 'asLong' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            // Orders the converter's construction before it becomes reachable through asLong_.
            VarHandle.storeStoreFence();
            this.asLong_ = asLongNode__;
            CStructAccess.WriteLongNode writeNode__ = (CStructAccess.WriteLongNode) insert(CStructAccessFactory.WriteLongNodeGen.create());
            Objects.requireNonNull(writeNode__, "Specialization 'write(Object, Object, Node, AsNativePrimitiveNode, WriteLongNode, IsBuiltinObjectProfile)' cache 'write' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            // Orders the writer's construction before write_ is published.
            VarHandle.storeStoreFence();
            this.write_ = writeNode__;
            // The OR is required here: overwriting with 0b1 would erase any bits the profile has
            // already stored in bits 1 to 20.
            state_0 = state_0 | 0b1 /* add active specialization 0 */;
            state_0_ = state_0;
            // Completes the triggering write with the new children, the inlining target and the
            // shared profile.
            CApiMemberAccessNodes.WriteLongNode.write(receiver, value, inliningTarget__, asLongNode__, writeNode__, INLINED_EXCEPTION_PROFILE_);
        }

        /**
         * Looks only at bit 0, so profile bits alone never make the node report MONOMORPHIC.
         */
        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            // Example: state 0b100 gives UNINITIALIZED, state 0b101 gives MONOMORPHIC.
            if ((state_0 & 0b1) == 0 /* is-not-active specialization 0:write(Object, Object, Node, AsNativePrimitiveNode, WriteLongNode, IsBuiltinObjectProfile) */) {
                return NodeCost.UNINITIALIZED;
            }
            return NodeCost.MONOMORPHIC;
        }

        /**
         * Returns a fresh node with state 0 and no children.
         */
        @NeverDefault
        public static CApiMemberAccessNodes.WriteLongNode create() {
            return new WriteLongNodeGen();
        }

    }

    /**
     * Unsigned int writer with the same layout as WriteLongNodeGen, but the struct store goes
     * through CStructAccess.WriteIntNode, the same writer type WriteIntNodeGen uses.
     */
    @GeneratedBy(CApiMemberAccessNodes.WriteUIntNode.class)
    static final class WriteUIntNodeGen extends CApiMemberAccessNodes.WriteUIntNode {

        /**
         * Updater over this class's state_0_; the name string must match the field declared below.
         */
        private static final InlineSupport.StateField STATE_0_WriteUIntNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * Shared inlined profile whose state is bits 1 to 20 of state_0_, with its node reference
         * stored in exceptionProfile__field1_; bit 0 stays reserved for the write specialization.
         */
        private static final BuiltinClassProfiles.IsBuiltinObjectProfile INLINED_EXCEPTION_PROFILE_ = BuiltinClassProfilesFactory.IsBuiltinObjectProfileNodeGen.inline(InlineSupport.InlineTarget.create(BuiltinClassProfiles.IsBuiltinObjectProfile.class, STATE_0_WriteUIntNode_UPDATER.subUpdater(1, 20), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "exceptionProfile__field1_", Node.class)));

        /**
         * Combined state: bit 0 for the specialization, higher bits owned by the profile and
         * changed through the updater.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
        /**
         * Converter child, passed to write with the writer and profile.
         */
        @Node.Child private CExtCommonNodes.AsNativePrimitiveNode asLong_;
        /**
         * Int-sized struct writer child; null until first execute.
         */
        @Node.Child private CStructAccess.WriteIntNode write_;
        /**
         * Reference slot for the inlined profile, written only via the ReferenceField.
         */
        @Node.Child @InlineSupport.UnsafeAccessedField private Node exceptionProfile__field1_;

        private WriteUIntNodeGen() {
        }

        /**
         * Executes write directly only when bit 0 is set and both children exist.
         */
        @Override
        void execute(Object receiver, Object value) {
            int state_0 = state_0_;
            // Bit 0 is tested rather than the whole int because the profile may have set other
            // bits without the write being specialized.
            if ((state_0 & 0b1) != 0 /* is-active specialization 0:write(Object, Object, Node, AsNativePrimitiveNode, WriteIntNode, IsBuiltinObjectProfile) */) {
                /**
                 * Implicit branch profile:
                 * Statement(s) from:
                 * {@link CApiMemberAccessNodes.WriteUIntNode#write(Object, Object, Node,
                 *      CExtCommonNodes.AsNativePrimitiveNode, CStructAccess.WriteIntNode,
                 *      BuiltinClassProfiles.IsBuiltinObjectProfile)}.
                 * @see CApiMemberAccessNodes.WriteUIntNode#write(Object, Object, Node,
                 *      CExtCommonNodes.AsNativePrimitiveNode, CStructAccess.WriteIntNode,
                 *      BuiltinClassProfiles.IsBuiltinObjectProfile)
                 */
                CExtCommonNodes.AsNativePrimitiveNode asLongNode__ = this.asLong_;
                // A null child falls back to specialization even though bit 0 is set.
                if (asLongNode__ != null) {
                    CStructAccess.WriteIntNode writeNode__ = this.write_;
                    if (writeNode__ != null) {
                        // Passes this node as the inlining target so the profile finds its state
                        // in this node's fields.
                        Node inliningTarget__ = this;
                        CApiMemberAccessNodes.WriteUIntNode.write(receiver, value, inliningTarget__, asLongNode__, writeNode__, INLINED_EXCEPTION_PROFILE_);
                        return;
                    }
                }
            }
            // Drops compiled code before the state change in the slow path.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            executeAndSpecialize(receiver, value);
        }

        /**
         * Creates the converter and int writer, publishes each behind a fence, sets bit 0 and
         * writes the pending value.
         */
        private void executeAndSpecialize(Object receiver, Object value) {
            int state_0 = state_0_;
            Node inliningTarget__ = null;
            inliningTarget__ = this;
            CExtCommonNodes.AsNativePrimitiveNode asLongNode__ = (CExtCommonNodes.AsNativePrimitiveNode) insert(CExtCommonNodesFactory.AsNativePrimitiveNodeGen.create());
            // A null converter triggers a NullPointerException instead of being cached.
            Objects.requireNonNull(asLongNode__, "Specialization 'write(Object, Object, Node, AsNativePrimitiveNode, WriteIntNode, IsBuiltinObjectProfile)' cache 'asLong' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            // Fence before publishing the converter child.
            VarHandle.storeStoreFence();
            this.asLong_ = asLongNode__;
            CStructAccess.WriteIntNode writeNode__ = (CStructAccess.WriteIntNode) insert(CStructAccessFactory.WriteIntNodeGen.create());
            Objects.requireNonNull(writeNode__, "Specialization 'write(Object, Object, Node, AsNativePrimitiveNode, WriteIntNode, IsBuiltinObjectProfile)' cache 'write' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            // Fence before publishing the writer child.
            VarHandle.storeStoreFence();
            this.write_ = writeNode__;
            // Keeps the profile's bits by OR-ing in bit 0 instead of assigning.
            state_0 = state_0 | 0b1 /* add active specialization 0 */;
            state_0_ = state_0;
            CApiMemberAccessNodes.WriteUIntNode.write(receiver, value, inliningTarget__, asLongNode__, writeNode__, INLINED_EXCEPTION_PROFILE_);
        }

        /**
         * Cost depends only on bit 0, ignoring the profile's bits.
         */
        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            // Any state with bit 0 clear, for example 0b10, reports UNINITIALIZED.
            if ((state_0 & 0b1) == 0 /* is-not-active specialization 0:write(Object, Object, Node, AsNativePrimitiveNode, WriteIntNode, IsBuiltinObjectProfile) */) {
                return NodeCost.UNINITIALIZED;
            }
            return NodeCost.MONOMORPHIC;
        }

        /**
         * New node per call; specialization happens on its first execute.
         */
        @NeverDefault
        public static CApiMemberAccessNodes.WriteUIntNode create() {
            return new WriteUIntNodeGen();
        }

    }

    /**
     * Unsigned long writer: AsNativePrimitiveNode converts and CStructAccess.WriteLongNode stores,
     * with the same inlining target and shared profile arrangement as the other profiled writers.
     */
    @GeneratedBy(CApiMemberAccessNodes.WriteULongNode.class)
    static final class WriteULongNodeGen extends CApiMemberAccessNodes.WriteULongNode {

        /**
         * Updater bound by name to state_0_ in this class.
         */
        private static final InlineSupport.StateField STATE_0_WriteULongNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * Profile state confined to bits 1 to 20 of state_0_, node reference kept in
         * exceptionProfile__field1_; one instance serves every node of this class.
         */
        private static final BuiltinClassProfiles.IsBuiltinObjectProfile INLINED_EXCEPTION_PROFILE_ = BuiltinClassProfilesFactory.IsBuiltinObjectProfileNodeGen.inline(InlineSupport.InlineTarget.create(BuiltinClassProfiles.IsBuiltinObjectProfile.class, STATE_0_WriteULongNode_UPDATER.subUpdater(1, 20), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "exceptionProfile__field1_", Node.class)));

        /**
         * Bit 0 marks the write specialization; the remaining bits in use belong to the inlined
         * profile.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
        /**
         * Converter child installed on first execute.
         */
        @Node.Child private CExtCommonNodes.AsNativePrimitiveNode asLong_;
        /**
         * Long-sized struct writer child, installed with asLong_.
         */
        @Node.Child private CStructAccess.WriteLongNode write_;
        /**
         * Written only through the profile's ReferenceField, never by a plain assignment here.
         */
        @Node.Child @InlineSupport.UnsafeAccessedField private Node exceptionProfile__field1_;

        private WriteULongNodeGen() {
        }

        /**
         * Calls write directly once bit 0 and both children are present; otherwise it specializes.
         */
        @Override
        void execute(Object receiver, Object value) {
            int state_0 = state_0_;
            // Masked test, so profile bits alone do not enable the fast path.
            if ((state_0 & 0b1) != 0 /* is-active specialization 0:write(Object, Object, Node, AsNativePrimitiveNode, WriteLongNode, IsBuiltinObjectProfile) */) {
                /**
                 * Implicit branch profile:
                 * Statement(s) from:
                 * {@link CApiMemberAccessNodes.WriteULongNode#write(Object, Object, Node,
                 *      CExtCommonNodes.AsNativePrimitiveNode, CStructAccess.WriteLongNode,
                 *      BuiltinClassProfiles.IsBuiltinObjectProfile)}.
                 * @see CApiMemberAccessNodes.WriteULongNode#write(Object, Object, Node,
                 *      CExtCommonNodes.AsNativePrimitiveNode, CStructAccess.WriteLongNode,
                 *      BuiltinClassProfiles.IsBuiltinObjectProfile)
                 */
                CExtCommonNodes.AsNativePrimitiveNode asLongNode__ = this.asLong_;
                // Child null checks guard against handing write a missing node.
                if (asLongNode__ != null) {
                    CStructAccess.WriteLongNode writeNode__ = this.write_;
                    if (writeNode__ != null) {
                        // This node is the inlining target whose fields hold the profile's data.
                        Node inliningTarget__ = this;
                        CApiMemberAccessNodes.WriteULongNode.write(receiver, value, inliningTarget__, asLongNode__, writeNode__, INLINED_EXCEPTION_PROFILE_);
                        return;
                    }
                }
            }
            // Invalidates before the slow path changes compilation-final state.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            executeAndSpecialize(receiver, value);
        }

        /**
         * Builds both children with fences between construction and publication, then sets bit 0
         * and performs the write.
         */
        private void executeAndSpecialize(Object receiver, Object value) {
            int state_0 = state_0_;
            Node inliningTarget__ = null;
            inliningTarget__ = this;
            CExtCommonNodes.AsNativePrimitiveNode asLongNode__ = (CExtCommonNodes.AsNativePrimitiveNode) insert(CExtCommonNodesFactory.AsNativePrimitiveNodeGen.create());
            // Throws a NullPointerException if the converter factory yields null.
            Objects.requireNonNull(asLongNode__, "Specialization 'write(Object, Object, Node, AsNativePrimitiveNode, WriteLongNode, IsBuiltinObjectProfile)' cache 'asLong' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            // Converter becomes visible only after its construction stores.
            VarHandle.storeStoreFence();
            this.asLong_ = asLongNode__;
            CStructAccess.WriteLongNode writeNode__ = (CStructAccess.WriteLongNode) insert(CStructAccessFactory.WriteLongNodeGen.create());
            Objects.requireNonNull(writeNode__, "Specialization 'write(Object, Object, Node, AsNativePrimitiveNode, WriteLongNode, IsBuiltinObjectProfile)' cache 'write' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            // Writer becomes visible only after its construction stores.
            VarHandle.storeStoreFence();
            this.write_ = writeNode__;
            // OR preserves bits 1 to 20 held by the profile.
            state_0 = state_0 | 0b1 /* add active specialization 0 */;
            state_0_ = state_0;
            CApiMemberAccessNodes.WriteULongNode.write(receiver, value, inliningTarget__, asLongNode__, writeNode__, INLINED_EXCEPTION_PROFILE_);
        }

        /**
         * Reports MONOMORPHIC only when bit 0 is set.
         */
        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if ((state_0 & 0b1) == 0 /* is-not-active specialization 0:write(Object, Object, Node, AsNativePrimitiveNode, WriteLongNode, IsBuiltinObjectProfile) */) {
                return NodeCost.UNINITIALIZED;
            }
            return NodeCost.MONOMORPHIC;
        }

        /**
         * Fresh node; state starts at zero.
         */
        @NeverDefault
        public static CApiMemberAccessNodes.WriteULongNode create() {
            return new WriteULongNodeGen();
        }

    }

    /**
     * Double writer: AsNativeDoubleNode converts the value and CStructAccess.WriteDoubleNode
     * stores it; like the long writers it passes this node and a shared inlined
     * IsBuiltinObjectProfile to write.
     */
    @GeneratedBy(CApiMemberAccessNodes.WriteDoubleNode.class)
    static final class WriteDoubleNodeGen extends CApiMemberAccessNodes.WriteDoubleNode {

        /**
         * Updater bound by name to this class's state_0_ field.
         */
        private static final InlineSupport.StateField STATE_0_WriteDoubleNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * Shared profile using bits 1 to 20 of state_0_ and the exceptionProfile__field1_
         * reference slot; bit 0 is left to the specialization flag.
         */
        private static final BuiltinClassProfiles.IsBuiltinObjectProfile INLINED_EXCEPTION_PROFILE_ = BuiltinClassProfilesFactory.IsBuiltinObjectProfileNodeGen.inline(InlineSupport.InlineTarget.create(BuiltinClassProfiles.IsBuiltinObjectProfile.class, STATE_0_WriteDoubleNode_UPDATER.subUpdater(1, 20), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "exceptionProfile__field1_", Node.class)));

        /**
         * Holds the specialization bit and the profile's bits together, so reads and writes must
         * respect both.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
        /**
         * Double converter child, null until first execute.
         */
        @Node.Child private CExtCommonNodes.AsNativeDoubleNode asDouble_;
        /**
         * Double-sized struct writer child, installed with asDouble_.
         */
        @Node.Child private CStructAccess.WriteDoubleNode write_;
        /**
         * Reference slot filled only through the profile's ReferenceField.
         */
        @Node.Child @InlineSupport.UnsafeAccessedField private Node exceptionProfile__field1_;

        private WriteDoubleNodeGen() {
        }

        /**
         * Direct call to write when bit 0 and both children are present; otherwise it specializes.
         */
        @Override
        void execute(Object receiver, Object value) {
            int state_0 = state_0_;
            // Masks bit 0 so profile activity alone does not look like an active specialization.
            if ((state_0 & 0b1) != 0 /* is-active specialization 0:write(Object, Object, Node, AsNativeDoubleNode, WriteDoubleNode, IsBuiltinObjectProfile) */) {
                /**
                 * Implicit branch profile:
                 * Statement(s) from:
                 * {@link CApiMemberAccessNodes.WriteDoubleNode#write(Object, Object, Node,
                 *      CExtCommonNodes.AsNativeDoubleNode, CStructAccess.WriteDoubleNode,
                 *      BuiltinClassProfiles.IsBuiltinObjectProfile)}.
                 * @see CApiMemberAccessNodes.WriteDoubleNode#write(Object, Object, Node,
                 *      CExtCommonNodes.AsNativeDoubleNode, CStructAccess.WriteDoubleNode,
                 *      BuiltinClassProfiles.IsBuiltinObjectProfile)
                 */
                CExtCommonNodes.AsNativeDoubleNode asDoubleNode__ = this.asDouble_;
                // Missing children send the call to executeAndSpecialize instead of to write.
                if (asDoubleNode__ != null) {
                    CStructAccess.WriteDoubleNode writeNode__ = this.write_;
                    if (writeNode__ != null) {
                        // The inlining target is this node, which owns the profile's state and
                        // reference fields.
                        Node inliningTarget__ = this;
                        CApiMemberAccessNodes.WriteDoubleNode.write(receiver, value, inliningTarget__, asDoubleNode__, writeNode__, INLINED_EXCEPTION_PROFILE_);
                        return;
                    }
                }
            }
            // Invalidates compiled code before the slow path runs.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            executeAndSpecialize(receiver, value);
        }

        /**
         * Creates converter and writer, fences each before publishing, sets bit 0 with OR and
         * writes the triggering value.
         */
        private void executeAndSpecialize(Object receiver, Object value) {
            int state_0 = state_0_;
            Node inliningTarget__ = null;
            inliningTarget__ = this;
            CExtCommonNodes.AsNativeDoubleNode asDoubleNode__ = (CExtCommonNodes.AsNativeDoubleNode) insert(CExtCommonNodesFactory.AsNativeDoubleNodeGen.create());
            // A null converter from the factory raises a NullPointerException.
            Objects.requireNonNull(asDoubleNode__, "Specialization 'write(Object, Object, Node, AsNativeDoubleNode, WriteDoubleNode, IsBuiltinObjectProfile)' cache 'asDouble' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            // Fence so asDouble_ is never seen before its node is fully built.
            VarHandle.storeStoreFence();
            this.asDouble_ = asDoubleNode__;
            CStructAccess.WriteDoubleNode writeNode__ = (CStructAccess.WriteDoubleNode) insert(CStructAccessFactory.WriteDoubleNodeGen.create());
            Objects.requireNonNull(writeNode__, "Specialization 'write(Object, Object, Node, AsNativeDoubleNode, WriteDoubleNode, IsBuiltinObjectProfile)' cache 'write' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            // Same fence for write_.
            VarHandle.storeStoreFence();
            this.write_ = writeNode__;
            // OR keeps the profile's bits intact while marking the write active.
            state_0 = state_0 | 0b1 /* add active specialization 0 */;
            state_0_ = state_0;
            CApiMemberAccessNodes.WriteDoubleNode.write(receiver, value, inliningTarget__, asDoubleNode__, writeNode__, INLINED_EXCEPTION_PROFILE_);
        }

        /**
         * Cost derived from bit 0 only.
         */
        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if ((state_0 & 0b1) == 0 /* is-not-active specialization 0:write(Object, Object, Node, AsNativeDoubleNode, WriteDoubleNode, IsBuiltinObjectProfile) */) {
                return NodeCost.UNINITIALIZED;
            }
            return NodeCost.MONOMORPHIC;
        }

        /**
         * Each call returns an independent node.
         */
        @NeverDefault
        public static CApiMemberAccessNodes.WriteDoubleNode create() {
            return new WriteDoubleNodeGen();
        }

    }

    /**
     * Float writer: converts through AsNativeDoubleNode, the same converter the double writer
     * uses, then stores through CStructAccess.WriteFloatNode. It has no profile, so the whole
     * state int is compared with zero.
     */
    @GeneratedBy(CApiMemberAccessNodes.WriteFloatNode.class)
    static final class WriteFloatNodeGen extends CApiMemberAccessNodes.WriteFloatNode {

        /**
         * Zero until specialized, then 0b1; no other bits are used in this class.
         */
        @CompilerDirectives.CompilationFinal private int state_0_;
        /**
         * Double converter child created lazily.
         */
        @Node.Child private CExtCommonNodes.AsNativeDoubleNode asDouble_;
        /**
         * Float-sized struct writer child created lazily.
         */
        @Node.Child private CStructAccess.WriteFloatNode write_;

        private WriteFloatNodeGen() {
        }

        /**
         * Fast path needs non-zero state and both children; the first call always specializes.
         */
        @Override
        void execute(Object receiver, Object value) {
            int state_0 = state_0_;
            if (state_0 != 0) {
                /**
                 * Implicit branch profile:
                 * Statement(s) from:
                 * {@link CApiMemberAccessNodes.WriteFloatNode#write(Object, Object, CExtCommonNodes.AsNativeDoubleNode, CStructAccess.WriteFloatNode)}.
                 * @see CApiMemberAccessNodes.WriteFloatNode#write(Object, Object, CExtCommonNodes.AsNativeDoubleNode,
                 *      CStructAccess.WriteFloatNode)
                 */
                CExtCommonNodes.AsNativeDoubleNode asDoubleNode__ = this.asDouble_;
                // Null children lead to specialization rather than a call to write with null.
                if (asDoubleNode__ != null) {
                    CStructAccess.WriteFloatNode writeNode__ = this.write_;
                    if (writeNode__ != null) {
                        CApiMemberAccessNodes.WriteFloatNode.write(receiver, value, asDoubleNode__, writeNode__);
                        return;
                    }
                }
            }
            // Leaves compiled code before the state and children are changed.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            executeAndSpecialize(receiver, value);
        }

        /**
         * Creates and publishes the converter and writer, then marks the specialization and writes
         * the value.
         */
        private void executeAndSpecialize(Object receiver, Object value) {
            int state_0 = state_0_;
            CExtCommonNodes.AsNativeDoubleNode asDoubleNode__ = (CExtCommonNodes.AsNativeDoubleNode) insert(CExtCommonNodesFactory.AsNativeDoubleNodeGen.create());
            // A null converter is rejected with a NullPointerException.
            Objects.requireNonNull(asDoubleNode__, "Specialization 'write(Object, Object, AsNativeDoubleNode, WriteFloatNode)' cache 'asDouble' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            // Orders converter construction before publication.
            VarHandle.storeStoreFence();
            this.asDouble_ = asDoubleNode__;
            CStructAccess.WriteFloatNode writeNode__ = (CStructAccess.WriteFloatNode) insert(CStructAccessFactory.WriteFloatNodeGen.create());
            Objects.requireNonNull(writeNode__, "Specialization 'write(Object, Object, AsNativeDoubleNode, WriteFloatNode)' cache 'write' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            // Orders writer construction before publication.
            VarHandle.storeStoreFence();
            this.write_ = writeNode__;
            // Bit 0 is set only after both children are stored.
            state_0 = state_0 | 0b1 /* add active specialization 0 */;
            state_0_ = state_0;
            CApiMemberAccessNodes.WriteFloatNode.write(receiver, value, asDoubleNode__, writeNode__);
        }

        /**
         * Zero state means UNINITIALIZED; otherwise MONOMORPHIC.
         */
        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            }
            return NodeCost.MONOMORPHIC;
        }

        /**
         * New node per call with no children yet.
         */
        @NeverDefault
        public static CApiMemberAccessNodes.WriteFloatNode create() {
            return new WriteFloatNodeGen();
        }

    }

    /**
     * Object writer with no conversion step: the value goes straight to the static write with a
     * single cached CStructAccess.WriteObjectNewRefNode.
     */
    @GeneratedBy(CApiMemberAccessNodes.WriteObjectNode.class)
    static final class WriteObjectNodeGen extends CApiMemberAccessNodes.WriteObjectNode {

        /**
         * Zero until the writer child is installed, then 0b1.
         */
        @CompilerDirectives.CompilationFinal private int state_0_;
        /**
         * The only cached child; null before the first execute.
         */
        @Node.Child private CStructAccess.WriteObjectNewRefNode write_;

        private WriteObjectNodeGen() {
        }

        /**
         * Calls write directly when state is set and the writer exists.
         */
        @Override
        void execute(Object receiver, Object value) {
            int state_0 = state_0_;
            if (state_0 != 0) {
                /**
                 * Implicit branch profile:
                 * Statement(s) from:
                 * {@link CApiMemberAccessNodes.WriteObjectNode#write(Object, Object, CStructAccess.WriteObjectNewRefNode)}.
                 * @see CApiMemberAccessNodes.WriteObjectNode#write(Object, Object, CStructAccess.WriteObjectNewRefNode)
                 */
                CStructAccess.WriteObjectNewRefNode writeNode__ = this.write_;
                // A null writer sends the call to the slow path even if state is non-zero.
                if (writeNode__ != null) {
                    CApiMemberAccessNodes.WriteObjectNode.write(receiver, value, writeNode__);
                    return;
                }
            }
            // Invalidates compiled code before specializing.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            executeAndSpecialize(receiver, value);
        }

        /**
         * Creates one writer child, publishes it behind a fence, sets bit 0 and writes the value.
         */
        private void executeAndSpecialize(Object receiver, Object value) {
            int state_0 = state_0_;
            CStructAccess.WriteObjectNewRefNode writeNode__ = (CStructAccess.WriteObjectNewRefNode) insert(CStructAccessFactory.WriteObjectNewRefNodeGen.create());
            // Throws a NullPointerException if the writer factory returns null.
            Objects.requireNonNull(writeNode__, "Specialization 'write(Object, Object, WriteObjectNewRefNode)' cache 'write' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            // Orders the writer's construction before write_ is assigned.
            VarHandle.storeStoreFence();
            this.write_ = writeNode__;
            // State is marked only after the child is published.
            state_0 = state_0 | 0b1 /* add active specialization 0 */;
            state_0_ = state_0;
            CApiMemberAccessNodes.WriteObjectNode.write(receiver, value, writeNode__);
        }

        /**
         * UNINITIALIZED until the first write, then MONOMORPHIC.
         */
        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            }
            return NodeCost.MONOMORPHIC;
        }

        /**
         * Returns a fresh, unspecialized node.
         */
        @NeverDefault
        public static CApiMemberAccessNodes.WriteObjectNode create() {
            return new WriteObjectNodeGen();
        }

    }

    /**
     * Object writer with three cached children: a CStructAccess.ReadObjectNode, a
     * WriteObjectNewRefNode and a PRaiseNode. All three are passed to the static write and must
     * exist before the fast path is taken.
     */
    @GeneratedBy(CApiMemberAccessNodes.WriteObjectExNode.class)
    static final class WriteObjectExNodeGen extends CApiMemberAccessNodes.WriteObjectExNode {

        /**
         * Zero before the three children exist, 0b1 after.
         */
        @CompilerDirectives.CompilationFinal private int state_0_;
        /**
         * Struct read child, passed to write first among the cached nodes.
         */
        @Node.Child private CStructAccess.ReadObjectNode read_;
        /**
         * Struct write child, passed to write second.
         */
        @Node.Child private CStructAccess.WriteObjectNewRefNode write_;
        /**
         * Raise child, passed to write last.
         */
        @Node.Child private PRaiseNode raise_;

        private WriteObjectExNodeGen() {
        }

        /**
         * Takes the fast path only when state is non-zero and every one of the three children is
         * present.
         */
        @Override
        void execute(Object receiver, Object value) {
            int state_0 = state_0_;
            if (state_0 != 0) {
                /**
                 * Implicit branch profile:
                 * Statement(s) from:
                 * {@link CApiMemberAccessNodes.WriteObjectExNode#write(Object, Object,
                 *      CStructAccess.ReadObjectNode, CStructAccess.WriteObjectNewRefNode, PRaiseNode)}.
                 * @see CApiMemberAccessNodes.WriteObjectExNode#write(Object, Object, CStructAccess.ReadObjectNode,
                 *      CStructAccess.WriteObjectNewRefNode, PRaiseNode)
                 */
                CStructAccess.ReadObjectNode readNode__ = this.read_;
                // The three nested null checks each fall back to the slow path if their child is
                // missing, so write never receives a null node.
                if (readNode__ != null) {
                    CStructAccess.WriteObjectNewRefNode writeNode__ = this.write_;
                    if (writeNode__ != null) {
                        PRaiseNode raiseNode__ = this.raise_;
                        if (raiseNode__ != null) {
                            CApiMemberAccessNodes.WriteObjectExNode.write(receiver, value, readNode__, writeNode__, raiseNode__);
                            return;
                        }
                    }
                }
            }
            // Invalidates compiled code before the three children and the state are set.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            executeAndSpecialize(receiver, value);
        }

        /**
         * Installs read, write and raise children in that order, each fenced before publication,
         * then sets bit 0 and performs the write.
         */
        private void executeAndSpecialize(Object receiver, Object value) {
            int state_0 = state_0_;
            CStructAccess.ReadObjectNode readNode__ = (CStructAccess.ReadObjectNode) insert(CStructAccessFactory.ReadObjectNodeGen.create());
            // A null read node from the factory raises a NullPointerException.
            Objects.requireNonNull(readNode__, "Specialization 'write(Object, Object, ReadObjectNode, WriteObjectNewRefNode, PRaiseNode)' cache 'read' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            // Publishes the read child only after its construction.
            VarHandle.storeStoreFence();
            this.read_ = readNode__;
            CStructAccess.WriteObjectNewRefNode writeNode__ = (CStructAccess.WriteObjectNewRefNode) insert(CStructAccessFactory.WriteObjectNewRefNodeGen.create());
            Objects.requireNonNull(writeNode__, "Specialization 'write(Object, Object, ReadObjectNode, WriteObjectNewRefNode, PRaiseNode)' cache 'write' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            // Publishes the write child only after its construction.
            VarHandle.storeStoreFence();
            this.write_ = writeNode__;
            // PRaiseNode comes from its own create method and is adopted with insert like the
            // other children.
            PRaiseNode raiseNode__ = (PRaiseNode) insert(PRaiseNode.create());
            Objects.requireNonNull(raiseNode__, "Specialization 'write(Object, Object, ReadObjectNode, WriteObjectNewRefNode, PRaiseNode)' cache 'raise' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            // Publishes the raise child only after its construction.
            VarHandle.storeStoreFence();
            this.raise_ = raiseNode__;
            // Bit 0 is set only after all three children are stored, matching the three checks on
            // the fast path.
            state_0 = state_0 | 0b1 /* add active specialization 0 */;
            state_0_ = state_0;
            CApiMemberAccessNodes.WriteObjectExNode.write(receiver, value, readNode__, writeNode__, raiseNode__);
        }

        /**
         * Cost is UNINITIALIZED at state zero and MONOMORPHIC afterwards.
         */
        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            }
            return NodeCost.MONOMORPHIC;
        }

        /**
         * New node per call; the three children are created on first execute.
         */
        @NeverDefault
        public static CApiMemberAccessNodes.WriteObjectExNode create() {
            return new WriteObjectExNodeGen();
        }

    }

    /**
     * Char writer: converts with AsNativeCharNode and stores through CStructAccess.WriteByteNode,
     * the same byte writer WriteByteNodeGen uses.
     */
    @GeneratedBy(CApiMemberAccessNodes.WriteCharNode.class)
    static final class WriteCharNodeGen extends CApiMemberAccessNodes.WriteCharNode {

        /**
         * Single specialization bit; zero means the children are not yet installed.
         */
        @CompilerDirectives.CompilationFinal private int state_0_;
        /**
         * Char converter child, null until first execute.
         */
        @Node.Child private CExtCommonNodes.AsNativeCharNode asChar_;
        /**
         * Byte-sized struct writer child, installed with asChar_.
         */
        @Node.Child private CStructAccess.WriteByteNode write_;

        private WriteCharNodeGen() {
        }

        /**
         * Direct write once state and both children are present; otherwise it specializes.
         */
        @Override
        void execute(Object receiver, Object value) {
            int state_0 = state_0_;
            if (state_0 != 0) {
                /**
                 * Implicit branch profile:
                 * Statement(s) from:
                 * {@link CApiMemberAccessNodes.WriteCharNode#write(Object, Object, CExtCommonNodes.AsNativeCharNode, CStructAccess.WriteByteNode)}.
                 * @see CApiMemberAccessNodes.WriteCharNode#write(Object, Object, CExtCommonNodes.AsNativeCharNode,
                 *      CStructAccess.WriteByteNode)
                 */
                CExtCommonNodes.AsNativeCharNode asCharNode__ = this.asChar_;
                // Null children send the call to specialization instead of to write.
                if (asCharNode__ != null) {
                    CStructAccess.WriteByteNode writeNode__ = this.write_;
                    if (writeNode__ != null) {
                        CApiMemberAccessNodes.WriteCharNode.write(receiver, value, asCharNode__, writeNode__);
                        return;
                    }
                }
            }
            // Invalidates compiled code before the slow path.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            executeAndSpecialize(receiver, value);
        }

        /**
         * Creates the char converter and byte writer, fences each before publishing, sets bit 0
         * and writes the value.
         */
        private void executeAndSpecialize(Object receiver, Object value) {
            int state_0 = state_0_;
            CExtCommonNodes.AsNativeCharNode asCharNode__ = (CExtCommonNodes.AsNativeCharNode) insert(CExtCommonNodesFactory.AsNativeCharNodeGen.create());
            // A null converter causes a NullPointerException.
            Objects.requireNonNull(asCharNode__, "Specialization 'write(Object, Object, AsNativeCharNode, WriteByteNode)' cache 'asChar' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            // Orders converter construction before publication.
            VarHandle.storeStoreFence();
            this.asChar_ = asCharNode__;
            CStructAccess.WriteByteNode writeNode__ = (CStructAccess.WriteByteNode) insert(CStructAccessFactory.WriteByteNodeGen.create());
            Objects.requireNonNull(writeNode__, "Specialization 'write(Object, Object, AsNativeCharNode, WriteByteNode)' cache 'write' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            // Orders writer construction before publication.
            VarHandle.storeStoreFence();
            this.write_ = writeNode__;
            // Bit 0 is set after both children are stored.
            state_0 = state_0 | 0b1 /* add active specialization 0 */;
            state_0_ = state_0;
            CApiMemberAccessNodes.WriteCharNode.write(receiver, value, asCharNode__, writeNode__);
        }

        /**
         * UNINITIALIZED at zero state, MONOMORPHIC once specialized.
         */
        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            }
            return NodeCost.MONOMORPHIC;
        }

        /**
         * Returns a new, uninitialized char writer.
         */
        @NeverDefault
        public static CApiMemberAccessNodes.WriteCharNode create() {
            return new WriteCharNodeGen();
        }

    }

    /**
     * Public write node built from an int type and an int offset; it has no state of its own and
     * passes every call with its frame to the parent's doGeneric.
     */
    @GeneratedBy(CApiMemberAccessNodes.WriteMemberNode.class)
    public static final class WriteMemberNodeGen extends CApiMemberAccessNodes.WriteMemberNode {

        /**
         * Both arguments are forwarded unchanged to the parent constructor.
         */
        private WriteMemberNodeGen(int type, int offset) {
            super(type, offset);
        }

        /**
         * Forwards the frame, receiver and value to doGeneric and returns its result unchanged.
         */
        @Override
        public Object execute(VirtualFrame frameValue, Object receiverValue, Object valueValue) {
            return doGeneric(frameValue, receiverValue, valueValue);
        }

        /**
         * Constant MONOMORPHIC cost, since execute has a single fixed path.
         */
        @Override
        public NodeCost getCost() {
            return NodeCost.MONOMORPHIC;
        }

        /**
         * Builds a fresh node for the given type and offset on every call.
         */
        @NeverDefault
        public static CApiMemberAccessNodes.WriteMemberNode create(int type, int offset) {
            return new WriteMemberNodeGen(type, offset);
        }

    }

}
