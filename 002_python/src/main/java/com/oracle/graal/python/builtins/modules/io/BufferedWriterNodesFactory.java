/*
 * Builds the Truffle DSL node classes behind three buffered-writer operations: a write node, a
 * raw-write node that exists only in inlined form, and an unlocked flush node. Each node starts
 * uninitialized. Its first execute leaves compiled code, creates and adopts its cached children,
 * sets bit 0 of its state word and then runs the matching BufferedWriterNodes specialization.
 * Later calls take a fast path that checks that bit and the cached children. Inlined helpers are
 * static singletons that keep their state in bit ranges of the owner's int state fields and in the
 * owner's child Node fields. The write node and the flush node each embed their own raw-write
 * helper in a different range of state bits.
 */
package com.oracle.graal.python.builtins.modules.io;

import com.oracle.graal.python.builtins.objects.buffer.PythonBufferAccessLibrary;
import com.oracle.graal.python.builtins.objects.common.SequenceStorageNodes;
import com.oracle.graal.python.builtins.objects.common.SequenceStorageNodesFactory;
import com.oracle.graal.python.builtins.objects.exception.ExceptionNodes;
import com.oracle.graal.python.builtins.objects.exception.ExceptionNodesFactory;
import com.oracle.graal.python.lib.PyNumberAsSizeNode;
import com.oracle.graal.python.lib.PyNumberAsSizeNodeGen;
import com.oracle.graal.python.lib.PyObjectCallMethodObjArgs;
import com.oracle.graal.python.lib.PyObjectCallMethodObjArgsNodeGen;
import com.oracle.graal.python.nodes.PRaiseNode;
import com.oracle.graal.python.nodes.PRaiseNodeGen;
import com.oracle.graal.python.nodes.object.BuiltinClassProfiles;
import com.oracle.graal.python.nodes.object.BuiltinClassProfilesFactory;
import com.oracle.graal.python.runtime.object.PythonObjectFactory;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

@GeneratedBy(BufferedWriterNodes.class)
public final class BufferedWriterNodesFactory {

    /**
     * Resolved once and shared by every write node; each node that specializes asks it for its own
     * dispatched library instance.
     */
    private static final LibraryFactory<PythonBufferAccessLibrary> PYTHON_BUFFER_ACCESS_LIBRARY_ = LibraryFactory.resolve(PythonBufferAccessLibrary.class);

    /**
     * Write node with one specialization. Its state is split over two int words because the
     * inlined helpers need more bits than one word holds: 1 + 1 + 20 + 7 = 29 bits in state_0_ and
     * 17 + 8 = 25 bits in state_1_, 54 in all.
     */
    @GeneratedBy(BufferedWriterNodes.WriteNode.class)
    static final class WriteNodeGen extends BufferedWriterNodes.WriteNode {

        /**
         * Updaters over instance fields found by name through MethodHandles.lookup(), so these
         * strings must match the int fields declared below.
         */
        private static final InlineSupport.StateField STATE_0_WriteNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        private static final InlineSupport.StateField STATE_1_WriteNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_1_");

        /**
         * Private, so instances come only from create().
         */
        private WriteNodeGen() {
        }

        /**
         * Fast path: runs the specialization only when bit 0 of state_0_ is set and all three
         * cached children are present; otherwise it falls to executeAndSpecialize. Reading
         * state_0_ into a local gives one snapshot for the check.
         */
        @Override
        public int execute(VirtualFrame frame, Node inliningTarget, PBuffered arg0, Object arg1) {
            int state_0 = state_0_;
            if ((state_0 & 0b1) != 0 /* is-active bufferedWriterWrite(VirtualFrame, Node, PBuffered, Object, Node, PythonBufferAccessLibrary, LazyRaiseBlockingIOError, IsBuiltinObjectProfile, RawSeekNode, RawWriteNode, FlushUnlockedNode, GetArgsNode, GetItemScalarNode) */) {
                // Each cached child is read into a local and null-checked, so a node whose
                // children are not all visible yet takes the slow path instead of passing null on.
                PythonBufferAccessLibrary bufferLib__ = this.bufferLib_;
                if (bufferLib__ != null) {
                    BufferedIONodes.RawSeekNode rawSeekNode__ = this.rawSeekNode_;
                    if (rawSeekNode__ != null) {
                        BufferedWriterNodes.FlushUnlockedNode flushUnlockedNode__ = this.flushUnlockedNode_;
                        if (flushUnlockedNode__ != null) {
                            // This node goes in as the second Node argument, next to the static
                            // INLINED_ helpers. Those helpers read their state from WriteNodeGen
                            // fields, so they must be handed this node, not the outer
                            // inliningTarget.
                            return BufferedWriterNodes.WriteNode.bufferedWriterWrite(frame, inliningTarget, arg0, arg1, this, bufferLib__, INLINED_RAISE_BLOCKING_I_O_ERROR_, INLINED_IS_BUILTIN_CLASS_PROFILE_, rawSeekNode__, INLINED_RAW_WRITE_NODE_, flushUnlockedNode__, INLINED_GET_ARGS_NODE_, INLINED_GET_ITEM_SCALAR_NODE_);
                        }
                    }
                }
            }
            // State_0_ is @CompilationFinal, so compiled code is invalidated before the slow path
            // changes it; otherwise compiled code could keep using the old value.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(frame, inliningTarget, arg0, arg1);
        }

        /**
         * Slow path, run in the interpreter: creates the three cached children, publishes them,
         * sets bit 0 and then calls the specialization. If it runs again, each child is created
         * afresh and replaces the earlier one.
         */
        private int executeAndSpecialize(VirtualFrame frame, Node inliningTarget, PBuffered arg0, Object arg1) {
            int state_0 = state_0_;
            // inliningTarget1 is this node; the outer inliningTarget is passed on unchanged.
            Node inliningTarget1 = null;
            inliningTarget1 = this;
            // insert adopts the new library as a child of this node; the dispatched form with
            // limit 3 caches up to three receiver kinds before using a generic lookup.
            PythonBufferAccessLibrary bufferLib__ = (PythonBufferAccessLibrary) insert((PythonBufferAccessLibrary) PYTHON_BUFFER_ACCESS_LIBRARY_.createDispatched(3));
            // A null cached value is rejected here; left in place it would make every fast-path
            // check fail.
            Objects.requireNonNull(bufferLib__, "Specialization 'bufferedWriterWrite(VirtualFrame, Node, PBuffered, Object, Node, PythonBufferAccessLibrary, LazyRaiseBlockingIOError, IsBuiltinObjectProfile, RawSeekNode, RawWriteNode, FlushUnlockedNode, GetArgsNode, GetItemScalarNode)' cache 'bufferLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            // The store-store fence orders the child's own writes before the reference to it is
            // stored, so a thread reading bufferLib_ on the fast path does not see a half-built
            // node.
            VarHandle.storeStoreFence();
            this.bufferLib_ = bufferLib__;
            // Same create, check, fence and publish steps as for the library.
            BufferedIONodes.RawSeekNode rawSeekNode__ = (BufferedIONodes.RawSeekNode) insert(BufferedIONodesFactory.RawSeekNodeGen.create());
            Objects.requireNonNull(rawSeekNode__, "Specialization 'bufferedWriterWrite(VirtualFrame, Node, PBuffered, Object, Node, PythonBufferAccessLibrary, LazyRaiseBlockingIOError, IsBuiltinObjectProfile, RawSeekNode, RawWriteNode, FlushUnlockedNode, GetArgsNode, GetItemScalarNode)' cache 'rawSeekNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.rawSeekNode_ = rawSeekNode__;
            // Its factory's create() returns a fresh, unspecialized FlushUnlockedNodeGen that
            // specializes on its own first execute.
            BufferedWriterNodes.FlushUnlockedNode flushUnlockedNode__ = (BufferedWriterNodes.FlushUnlockedNode) insert(FlushUnlockedNodeGen.create());
            Objects.requireNonNull(flushUnlockedNode__, "Specialization 'bufferedWriterWrite(VirtualFrame, Node, PBuffered, Object, Node, PythonBufferAccessLibrary, LazyRaiseBlockingIOError, IsBuiltinObjectProfile, RawSeekNode, RawWriteNode, FlushUnlockedNode, GetArgsNode, GetItemScalarNode)' cache 'flushUnlockedNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.flushUnlockedNode_ = flushUnlockedNode__;
            // Bit 0 is set only after all three children are stored, so a node with the bit set
            // has had each child written at least once.
            state_0 = state_0 | 0b1 /* add-active bufferedWriterWrite(VirtualFrame, Node, PBuffered, Object, Node, PythonBufferAccessLibrary, LazyRaiseBlockingIOError, IsBuiltinObjectProfile, RawSeekNode, RawWriteNode, FlushUnlockedNode, GetArgsNode, GetItemScalarNode) */;
            state_0_ = state_0;
            // The first result comes from the same specialization the fast path calls, so the
            // first call and later calls behave alike.
            return BufferedWriterNodes.WriteNode.bufferedWriterWrite(frame, inliningTarget, arg0, arg1, inliningTarget1, bufferLib__, INLINED_RAISE_BLOCKING_I_O_ERROR_, INLINED_IS_BUILTIN_CLASS_PROFILE_, rawSeekNode__, INLINED_RAW_WRITE_NODE_, flushUnlockedNode__, INLINED_GET_ARGS_NODE_, INLINED_GET_ITEM_SCALAR_NODE_);
        }

        /**
         * Reports UNINITIALIZED until bit 0 is set and MONOMORPHIC after, as there is only one
         * specialization to pick.
         */
        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if ((state_0 & 0b1) == 0 /* is-not-active bufferedWriterWrite(VirtualFrame, Node, PBuffered, Object, Node, PythonBufferAccessLibrary, LazyRaiseBlockingIOError, IsBuiltinObjectProfile, RawSeekNode, RawWriteNode, FlushUnlockedNode, GetArgsNode, GetItemScalarNode) */) {
                return NodeCost.UNINITIALIZED;
            }
            return NodeCost.MONOMORPHIC;
        }

        @NeverDefault
        public static BufferedWriterNodes.WriteNode create() {
            return new WriteNodeGen();
        }

        /**
         * Lazy BlockingIOError raiser inlined at bit 1 of state_0_ with one child slot. It is
         * static and shared by all WriteNodeGen instances and holds no per-node data of its own.
         */
        private static final AbstractBufferedIOBuiltins.LazyRaiseBlockingIOError INLINED_RAISE_BLOCKING_I_O_ERROR_ = AbstractBufferedIOBuiltinsFactory.LazyRaiseBlockingIOErrorNodeGen.inline(InlineSupport.InlineTarget.create(AbstractBufferedIOBuiltins.LazyRaiseBlockingIOError.class, new InlineSupport.InlinableField[] {STATE_0_WriteNode_UPDATER.subUpdater(1, 1), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "raiseBlockingIOError__field1_", Node.class)}));
        /**
         * Builtin-class profile inlined with 20 state bits starting at bit 2 of state_0_, that is
         * bits 2 through 21.
         */
        private static final BuiltinClassProfiles.IsBuiltinObjectProfile INLINED_IS_BUILTIN_CLASS_PROFILE_ = BuiltinClassProfilesFactory.IsBuiltinObjectProfileNodeGen.inline(InlineSupport.InlineTarget.create(BuiltinClassProfiles.IsBuiltinObjectProfile.class, new InlineSupport.InlinableField[] {STATE_0_WriteNode_UPDATER.subUpdater(2, 20), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "isBuiltinClassProfile__field1_", Node.class)}));
        /**
         * Raw write helper inlined with 17 state bits at bits 0 through 16 of state_1_ and 18
         * child slots. The counts must match RawWriteNodeGen.inline: slot 1 holds its object
         * factory and slots 2 to 18 belong to its own nested inlined nodes.
         */
        private static final BufferedWriterNodes.RawWriteNode INLINED_RAW_WRITE_NODE_ = RawWriteNodeGen.inline(InlineSupport.InlineTarget.create(BufferedWriterNodes.RawWriteNode.class, new InlineSupport.InlinableField[] {STATE_1_WriteNode_UPDATER.subUpdater(0, 17), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "rawWriteNode__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "rawWriteNode__field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "rawWriteNode__field3_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "rawWriteNode__field4_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "rawWriteNode__field5_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "rawWriteNode__field6_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "rawWriteNode__field7_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "rawWriteNode__field8_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "rawWriteNode__field9_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "rawWriteNode__field10_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "rawWriteNode__field11_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "rawWriteNode__field12_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "rawWriteNode__field13_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "rawWriteNode__field14_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "rawWriteNode__field15_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "rawWriteNode__field16_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "rawWriteNode__field17_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "rawWriteNode__field18_", Node.class)}));
        /**
         * Exception args getter with 7 state bits at bits 22 through 28 of state_0_ (22 + 7 = 29)
         * and three child slots.
         */
        private static final ExceptionNodes.GetArgsNode INLINED_GET_ARGS_NODE_ = ExceptionNodesFactory.GetArgsNodeGen.inline(InlineSupport.InlineTarget.create(ExceptionNodes.GetArgsNode.class, new InlineSupport.InlinableField[] {STATE_0_WriteNode_UPDATER.subUpdater(22, 7), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getArgsNode__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getArgsNode__field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getArgsNode__field3_", Node.class)}));
        /**
         * Scalar item getter with 8 state bits at bits 17 through 24 of state_1_, right after the
         * 17 bits the raw write helper uses.
         */
        private static final SequenceStorageNodes.GetItemScalarNode INLINED_GET_ITEM_SCALAR_NODE_ = SequenceStorageNodesFactory.GetItemScalarNodeGen.inline(InlineSupport.InlineTarget.create(SequenceStorageNodes.GetItemScalarNode.class, new InlineSupport.InlinableField[] {STATE_1_WriteNode_UPDATER.subUpdater(17, 8), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getItemScalarNode__field1_", Node.class)}));

        @CompilerDirectives.CompilationFinal
        @InlineSupport.UnsafeAccessedField
        private int state_0_;
        /**
         * Holds only inlined helper state: raw write in bits 0 to 16 and the scalar item getter in
         * bits 17 to 24. This class never reads it directly.
         */
        @CompilerDirectives.CompilationFinal
        @InlineSupport.UnsafeAccessedField
        private int state_1_;
        /**
         * Null until the first specialization; checked on every fast-path call.
         */
        @Node.Child
        private PythonBufferAccessLibrary bufferLib_;
        /**
         * Child slot owned by the inlined BlockingIOError raiser; only its ReferenceField handle
         * writes it.
         */
        @Node.Child
        @InlineSupport.UnsafeAccessedField
        private Node raiseBlockingIOError__field1_;
        /**
         * Child slot of the inlined builtin-class profile.
         */
        @Node.Child
        @InlineSupport.UnsafeAccessedField
        private Node isBuiltinClassProfile__field1_;
        /**
         * Cached seek node, created on specialization and passed to the write specialization.
         */
        @Node.Child
        private BufferedIONodes.RawSeekNode rawSeekNode_;
        /**
         * First of 18 child slots lent to the inlined raw write helper. Slot 1 receives its object
         * factory, slots 2 to 15 its method-call node, and slots 16 to 18 its size converter and
         * lazy raiser, in that order.
         */
        @Node.Child
        @InlineSupport.UnsafeAccessedField
        private Node rawWriteNode__field1_;
        @Node.Child
        @InlineSupport.UnsafeAccessedField
        private Node rawWriteNode__field2_;
        @Node.Child
        @InlineSupport.UnsafeAccessedField
        private Node rawWriteNode__field3_;
        @Node.Child
        @InlineSupport.UnsafeAccessedField
        private Node rawWriteNode__field4_;
        @Node.Child
        @InlineSupport.UnsafeAccessedField
        private Node rawWriteNode__field5_;
        @Node.Child
        @InlineSupport.UnsafeAccessedField
        private Node rawWriteNode__field6_;
        @Node.Child
        @InlineSupport.UnsafeAccessedField
        private Node rawWriteNode__field7_;
        @Node.Child
        @InlineSupport.UnsafeAccessedField
        private Node rawWriteNode__field8_;
        @Node.Child
        @InlineSupport.UnsafeAccessedField
        private Node rawWriteNode__field9_;
        @Node.Child
        @InlineSupport.UnsafeAccessedField
        private Node rawWriteNode__field10_;
        @Node.Child
        @InlineSupport.UnsafeAccessedField
        private Node rawWriteNode__field11_;
        @Node.Child
        @InlineSupport.UnsafeAccessedField
        private Node rawWriteNode__field12_;
        @Node.Child
        @InlineSupport.UnsafeAccessedField
        private Node rawWriteNode__field13_;
        @Node.Child
        @InlineSupport.UnsafeAccessedField
        private Node rawWriteNode__field14_;
        @Node.Child
        @InlineSupport.UnsafeAccessedField
        private Node rawWriteNode__field15_;
        @Node.Child
        @InlineSupport.UnsafeAccessedField
        private Node rawWriteNode__field16_;
        @Node.Child
        @InlineSupport.UnsafeAccessedField
        private Node rawWriteNode__field17_;
        @Node.Child
        @InlineSupport.UnsafeAccessedField
        private Node rawWriteNode__field18_;
        /**
         * Cached flush node, a separate non-inlined child with its own state word.
         */
        @Node.Child
        private BufferedWriterNodes.FlushUnlockedNode flushUnlockedNode_;
        /**
         * Three child slots of the inlined exception args getter.
         */
        @Node.Child
        @InlineSupport.UnsafeAccessedField
        private Node getArgsNode__field1_;
        @Node.Child
        @InlineSupport.UnsafeAccessedField
        private Node getArgsNode__field2_;
        @Node.Child
        @InlineSupport.UnsafeAccessedField
        private Node getArgsNode__field3_;
        /**
         * Single child slot of the inlined scalar item getter.
         */
        @Node.Child
        @InlineSupport.UnsafeAccessedField
        private Node getItemScalarNode__field1_;
    }

    /**
     * Holds only the inlined form of the raw write node; with no create(), a raw write node exists
     * only as a helper stored in an owner's fields.
     */
    @GeneratedBy(BufferedWriterNodes.RawWriteNode.class)
    static final class RawWriteNodeGen {

        /**
         * Takes a target listing one 17-bit state field and 18 Node reference fields in the order
         * declared in RequiredFields; both owners here pass their fields in that order.
         */
        @NeverDefault
        public static BufferedWriterNodes.RawWriteNode inline(@InlineSupport.RequiredFields({@InlineSupport.RequiredField(bits = 17, value = InlineSupport.StateField.class), @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class), @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class), @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class), @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class), @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class), @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class), @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class), @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class), @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class), @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class), @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class), @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class), @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class), @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class), @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class), @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class), @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class), @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class)}) InlineSupport.InlineTarget target) {
            // Each call yields a new Inlined bound to the given target. Owners keep it in a static
            // field, so one instance serves every node of that owner class.
            return new Inlined(target);
        }

        @GeneratedBy(BufferedWriterNodes.RawWriteNode.class)
        @DenyReplace
        private static final class Inlined extends BufferedWriterNodes.RawWriteNode {

            /**
             * Handle onto the owner's 17 state bits: bit 0 is this helper's active flag, bits 1 to
             * 10 the method-call node, bits 11 to 15 the size converter and bit 16 the lazy
             * raiser, for 1 + 10 + 5 + 1 = 17.
             */
            private final InlineSupport.StateField state_0_;
            /**
             * Handle to owner slot 1, where the object factory is kept as a child of the owner.
             */
            private final InlineSupport.ReferenceField<PythonObjectFactory> factory_;
            /**
             * Fourteen handles passed on to the nested inlined method-call node.
             */
            private final InlineSupport.ReferenceField<Node> callMethod__field1_;
            private final InlineSupport.ReferenceField<Node> callMethod__field2_;
            private final InlineSupport.ReferenceField<Node> callMethod__field3_;
            private final InlineSupport.ReferenceField<Node> callMethod__field4_;
            private final InlineSupport.ReferenceField<Node> callMethod__field5_;
            private final InlineSupport.ReferenceField<Node> callMethod__field6_;
            private final InlineSupport.ReferenceField<Node> callMethod__field7_;
            private final InlineSupport.ReferenceField<Node> callMethod__field8_;
            private final InlineSupport.ReferenceField<Node> callMethod__field9_;
            private final InlineSupport.ReferenceField<Node> callMethod__field10_;
            private final InlineSupport.ReferenceField<Node> callMethod__field11_;
            private final InlineSupport.ReferenceField<Node> callMethod__field12_;
            private final InlineSupport.ReferenceField<Node> callMethod__field13_;
            private final InlineSupport.ReferenceField<Node> callMethod__field14_;
            /**
             * Two handles for the nested size converter.
             */
            private final InlineSupport.ReferenceField<Node> asSizeNode__field1_;
            private final InlineSupport.ReferenceField<Node> asSizeNode__field2_;
            /**
             * One handle for the nested lazy raiser.
             */
            private final InlineSupport.ReferenceField<Node> lazyRaiseNode__field1_;
            /**
             * Nested inlined nodes built from sub-ranges of this helper's own state and handles,
             * so their state also lives in the owner.
             */
            private final PyObjectCallMethodObjArgs callMethod_;
            private final PyNumberAsSizeNode asSizeNode_;
            private final PRaiseNode.Lazy lazyRaiseNode_;

            /**
             * Maps the target's fields by index: 0 is the state, 1 the factory, 2 to 15 the
             * method-call slots, 16 and 17 the size converter slots and 18 the lazy raiser slot.
             */
            private Inlined(InlineSupport.InlineTarget target) {
                super();
                // Checked only with assertions enabled; rejects a target built for an unrelated
                // class.
                assert target.getTargetClass().isAssignableFrom(BufferedWriterNodes.RawWriteNode.class);
                this.state_0_ = target.getState(0, 17);
                this.callMethod__field1_ = target.getReference(2, Node.class);
                this.callMethod__field2_ = target.getReference(3, Node.class);
                this.callMethod__field3_ = target.getReference(4, Node.class);
                this.callMethod__field4_ = target.getReference(5, Node.class);
                this.callMethod__field5_ = target.getReference(6, Node.class);
                this.callMethod__field6_ = target.getReference(7, Node.class);
                this.callMethod__field7_ = target.getReference(8, Node.class);
                this.callMethod__field8_ = target.getReference(9, Node.class);
                this.callMethod__field9_ = target.getReference(10, Node.class);
                this.callMethod__field10_ = target.getReference(11, Node.class);
                this.callMethod__field11_ = target.getReference(12, Node.class);
                this.callMethod__field12_ = target.getReference(13, Node.class);
                this.callMethod__field13_ = target.getReference(14, Node.class);
                this.callMethod__field14_ = target.getReference(15, Node.class);
                this.asSizeNode__field1_ = target.getReference(16, Node.class);
                this.asSizeNode__field2_ = target.getReference(17, Node.class);
                this.lazyRaiseNode__field1_ = target.getReference(18, Node.class);
                this.factory_ = target.getReference(1, PythonObjectFactory.class);
                // The method-call node gets bits 1 to 10 of this helper's 17-bit range. Offsets
                // are relative to that range, so in WriteNodeGen they land at bits 1 to 10 of
                // state_1_, and in FlushUnlockedNodeGen at bits 3 to 12 of state_0_.
                this.callMethod_ = PyObjectCallMethodObjArgsNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectCallMethodObjArgs.class, new InlineSupport.InlinableField[] {this.state_0_.subUpdater(1, 10), this.callMethod__field1_, this.callMethod__field2_, this.callMethod__field3_, this.callMethod__field4_, this.callMethod__field5_, this.callMethod__field6_, this.callMethod__field7_, this.callMethod__field8_, this.callMethod__field9_, this.callMethod__field10_, this.callMethod__field11_, this.callMethod__field12_, this.callMethod__field13_, this.callMethod__field14_}));
                // The size converter gets bits 11 to 15 of the helper's range.
                this.asSizeNode_ = PyNumberAsSizeNodeGen.inline(InlineSupport.InlineTarget.create(PyNumberAsSizeNode.class, new InlineSupport.InlinableField[] {this.state_0_.subUpdater(11, 5), this.asSizeNode__field1_, this.asSizeNode__field2_}));
                // The lazy raiser gets bit 16, the last of the 17.
                this.lazyRaiseNode_ = PRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(PRaiseNode.Lazy.class, new InlineSupport.InlinableField[] {this.state_0_.subUpdater(16, 1), this.lazyRaiseNode__field1_}));
            }

            /**
             * State and factory are read from inliningTarget, the owner node whose fields back
             * this helper, so callers must pass that owner.
             */
            @Override
            public int execute(VirtualFrame frame, Node inliningTarget, PBuffered arg0, byte[] arg1, int arg2) {
                int state_0 = state_0_.get(inliningTarget);
                if ((state_0 & 0b1) != 0 /* is-active bufferedwriterRawWrite(VirtualFrame, Node, PBuffered, byte[], int, PythonObjectFactory, PyObjectCallMethodObjArgs, PyNumberAsSizeNode, Lazy) */) {
                    // Takes the fast path only if bit 0 is set and the factory is stored in the
                    // owner; otherwise the slow path runs.
                    PythonObjectFactory factory__ = this.factory_.get(inliningTarget);
                    if (factory__ != null) {
                        // Assertion-only check that the passed node holds the state and reference
                        // fields this helper was built with.
                        assert InlineSupport.validate(inliningTarget, state_0_, callMethod__field1_, new InlineSupport.InlinableField[] {callMethod__field2_, callMethod__field3_, callMethod__field4_, callMethod__field5_, callMethod__field6_, callMethod__field7_, callMethod__field8_, callMethod__field9_, callMethod__field10_, callMethod__field11_, callMethod__field12_, callMethod__field13_, callMethod__field14_, state_0_, asSizeNode__field1_, asSizeNode__field2_, state_0_, lazyRaiseNode__field1_});
                        // The byte array and int are passed unchanged to the raw write
                        // specialization, whose int result is returned.
                        return BufferedWriterNodes.RawWriteNode.bufferedwriterRawWrite(frame, inliningTarget, arg0, arg1, arg2, factory__, callMethod_, asSizeNode_, lazyRaiseNode_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frame, inliningTarget, arg0, arg1, arg2);
            }

            /**
             * Slow path: creates an object factory and inserts it into inliningTarget, since this
             * helper is not adoptable and cannot own children.
             */
            private int executeAndSpecialize(VirtualFrame frame, Node inliningTarget, PBuffered arg0, byte[] arg1, int arg2) {
                int state_0 = state_0_.get(inliningTarget);
                PythonObjectFactory factory__ = (PythonObjectFactory) inliningTarget.insert(PythonObjectFactory.create());
                Objects.requireNonNull(factory__, "Specialization 'bufferedwriterRawWrite(VirtualFrame, Node, PBuffered, byte[], int, PythonObjectFactory, PyObjectCallMethodObjArgs, PyNumberAsSizeNode, Lazy)' cache 'factory' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // Fence before publishing, so the factory is fully built when another thread reads
                // slot 1.
                VarHandle.storeStoreFence();
                factory_.set(inliningTarget, factory__);
                state_0 = state_0 | 0b1 /* add-active bufferedwriterRawWrite(VirtualFrame, Node, PBuffered, byte[], int, PythonObjectFactory, PyObjectCallMethodObjArgs, PyNumberAsSizeNode, Lazy) */;
                // The active bit is written back through the handle into the owner's state word.
                state_0_.set(inliningTarget, state_0);
                assert InlineSupport.validate(inliningTarget, state_0_, callMethod__field1_, new InlineSupport.InlinableField[] {callMethod__field2_, callMethod__field3_, callMethod__field4_, callMethod__field5_, callMethod__field6_, callMethod__field7_, callMethod__field8_, callMethod__field9_, callMethod__field10_, callMethod__field11_, callMethod__field12_, callMethod__field13_, callMethod__field14_, state_0_, asSizeNode__field1_, asSizeNode__field2_, state_0_, lazyRaiseNode__field1_});
                return BufferedWriterNodes.RawWriteNode.bufferedwriterRawWrite(frame, inliningTarget, arg0, arg1, arg2, factory__, callMethod_, asSizeNode_, lazyRaiseNode_);
            }

            /**
             * Returning false keeps this shared instance from being adopted as a child of any one
             * node.
             */
            @Override
            public boolean isAdoptable() {
                return false;
            }
        }
    }

    /**
     * Flush node for the unlocked path. It has one specialization, a cached seek node, and two
     * inlined helpers sharing one state word: bit 0 active, bit 1 lazy raiser, bits 2 to 18 raw
     * write.
     */
    @GeneratedBy(BufferedWriterNodes.FlushUnlockedNode.class)
    static final class FlushUnlockedNodeGen extends BufferedWriterNodes.FlushUnlockedNode {

        /**
         * Updater for state_0_ found by name; the string must match the field below.
         */
        private static final InlineSupport.StateField STATE_0_FlushUnlockedNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");

        private FlushUnlockedNodeGen() {
        }

        /**
         * Fast path like WriteNodeGen.execute but with no result: checks bit 0 and the seek node,
         * runs the flush specialization and returns.
         */
        @Override
        public void execute(VirtualFrame frame, PBuffered arg0) {
            int state_0 = state_0_;
            if ((state_0 & 0b1) != 0 /* is-active bufferedwriterFlushUnlocked(VirtualFrame, PBuffered, Node, LazyRaiseBlockingIOError, RawWriteNode, RawSeekNode) */) {
                BufferedIONodes.RawSeekNode rawSeekNode__ = this.rawSeekNode_;
                if (rawSeekNode__ != null) {
                    BufferedWriterNodes.FlushUnlockedNode.bufferedwriterFlushUnlocked(frame, arg0, this, INLINED_RAISE_BLOCKING_I_O_ERROR_, INLINED_RAW_WRITE_NODE_, rawSeekNode__);
                    return;
                }
            }
            // Not yet specialized, or the seek node is not visible: leaves compiled code and
            // specializes.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            executeAndSpecialize(frame, arg0);
        }

        /**
         * Creates and publishes the seek node, sets bit 0 and runs the flush. As in the write
         * node, the specialization receives this node as its Node argument so the inlined helpers
         * find their fields.
         */
        private void executeAndSpecialize(VirtualFrame frame, PBuffered arg0) {
            int state_0 = state_0_;
            Node inliningTarget1 = null;
            inliningTarget1 = this;
            BufferedIONodes.RawSeekNode rawSeekNode__ = (BufferedIONodes.RawSeekNode) insert(BufferedIONodesFactory.RawSeekNodeGen.create());
            Objects.requireNonNull(rawSeekNode__, "Specialization 'bufferedwriterFlushUnlocked(VirtualFrame, PBuffered, Node, LazyRaiseBlockingIOError, RawWriteNode, RawSeekNode)' cache 'rawSeekNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.rawSeekNode_ = rawSeekNode__;
            state_0 = state_0 | 0b1 /* add-active bufferedwriterFlushUnlocked(VirtualFrame, PBuffered, Node, LazyRaiseBlockingIOError, RawWriteNode, RawSeekNode) */;
            state_0_ = state_0;
            BufferedWriterNodes.FlushUnlockedNode.bufferedwriterFlushUnlocked(frame, arg0, inliningTarget1, INLINED_RAISE_BLOCKING_I_O_ERROR_, INLINED_RAW_WRITE_NODE_, rawSeekNode__);
        }

        /**
         * UNINITIALIZED before the first call, MONOMORPHIC after.
         */
        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if ((state_0 & 0b1) == 0 /* is-not-active bufferedwriterFlushUnlocked(VirtualFrame, PBuffered, Node, LazyRaiseBlockingIOError, RawWriteNode, RawSeekNode) */) {
                return NodeCost.UNINITIALIZED;
            }
            return NodeCost.MONOMORPHIC;
        }

        /**
         * Returns a fresh node with all state bits clear, which specializes on its first execute.
         */
        @NeverDefault
        public static BufferedWriterNodes.FlushUnlockedNode create() {
            return new FlushUnlockedNodeGen();
        }

        /**
         * Lazy BlockingIOError raiser at bit 1 of state_0_, separate from the one in WriteNodeGen
         * because its handles point into this class's fields.
         */
        private static final AbstractBufferedIOBuiltins.LazyRaiseBlockingIOError INLINED_RAISE_BLOCKING_I_O_ERROR_ = AbstractBufferedIOBuiltinsFactory.LazyRaiseBlockingIOErrorNodeGen.inline(InlineSupport.InlineTarget.create(AbstractBufferedIOBuiltins.LazyRaiseBlockingIOError.class, new InlineSupport.InlinableField[] {STATE_0_FlushUnlockedNode_UPDATER.subUpdater(1, 1), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "raiseBlockingIOError__field1_", Node.class)}));
        /**
         * Raw write helper at bits 2 to 18 of state_0_ (2 + 17 = 19 bits used) with its own 18
         * child slots; this Inlined instance is distinct from the one in WriteNodeGen.
         */
        private static final BufferedWriterNodes.RawWriteNode INLINED_RAW_WRITE_NODE_ = RawWriteNodeGen.inline(InlineSupport.InlineTarget.create(BufferedWriterNodes.RawWriteNode.class, new InlineSupport.InlinableField[] {STATE_0_FlushUnlockedNode_UPDATER.subUpdater(2, 17), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "rawWriteNode__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "rawWriteNode__field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "rawWriteNode__field3_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "rawWriteNode__field4_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "rawWriteNode__field5_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "rawWriteNode__field6_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "rawWriteNode__field7_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "rawWriteNode__field8_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "rawWriteNode__field9_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "rawWriteNode__field10_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "rawWriteNode__field11_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "rawWriteNode__field12_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "rawWriteNode__field13_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "rawWriteNode__field14_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "rawWriteNode__field15_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "rawWriteNode__field16_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "rawWriteNode__field17_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "rawWriteNode__field18_", Node.class)}));

        @CompilerDirectives.CompilationFinal
        @InlineSupport.UnsafeAccessedField
        private int state_0_;
        /**
         * Child slot of the inlined BlockingIOError raiser.
         */
        @Node.Child
        @InlineSupport.UnsafeAccessedField
        private Node raiseBlockingIOError__field1_;
        /**
         * First of 18 slots for the inlined raw write helper, laid out as in WriteNodeGen: factory
         * first, then the method-call, size converter and lazy raiser slots.
         */
        @Node.Child
        @InlineSupport.UnsafeAccessedField
        private Node rawWriteNode__field1_;
        @Node.Child
        @InlineSupport.UnsafeAccessedField
        private Node rawWriteNode__field2_;
        @Node.Child
        @InlineSupport.UnsafeAccessedField
        private Node rawWriteNode__field3_;
        @Node.Child
        @InlineSupport.UnsafeAccessedField
        private Node rawWriteNode__field4_;
        @Node.Child
        @InlineSupport.UnsafeAccessedField
        private Node rawWriteNode__field5_;
        @Node.Child
        @InlineSupport.UnsafeAccessedField
        private Node rawWriteNode__field6_;
        @Node.Child
        @InlineSupport.UnsafeAccessedField
        private Node rawWriteNode__field7_;
        @Node.Child
        @InlineSupport.UnsafeAccessedField
        private Node rawWriteNode__field8_;
        @Node.Child
        @InlineSupport.UnsafeAccessedField
        private Node rawWriteNode__field9_;
        @Node.Child
        @InlineSupport.UnsafeAccessedField
        private Node rawWriteNode__field10_;
        @Node.Child
        @InlineSupport.UnsafeAccessedField
        private Node rawWriteNode__field11_;
        @Node.Child
        @InlineSupport.UnsafeAccessedField
        private Node rawWriteNode__field12_;
        @Node.Child
        @InlineSupport.UnsafeAccessedField
        private Node rawWriteNode__field13_;
        @Node.Child
        @InlineSupport.UnsafeAccessedField
        private Node rawWriteNode__field14_;
        @Node.Child
        @InlineSupport.UnsafeAccessedField
        private Node rawWriteNode__field15_;
        @Node.Child
        @InlineSupport.UnsafeAccessedField
        private Node rawWriteNode__field16_;
        @Node.Child
        @InlineSupport.UnsafeAccessedField
        private Node rawWriteNode__field17_;
        @Node.Child
        @InlineSupport.UnsafeAccessedField
        private Node rawWriteNode__field18_;
        /**
         * Cached seek node; null until specialization and checked on each fast-path call.
         */
        @Node.Child
        private BufferedIONodes.RawSeekNode rawSeekNode_;
    }
}
