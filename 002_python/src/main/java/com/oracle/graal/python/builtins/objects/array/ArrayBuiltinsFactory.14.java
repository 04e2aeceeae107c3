package com.oracle.graal.python.builtins.objects.array;

import com.oracle.graal.python.builtins.objects.buffer.PythonBufferAccessLibrary;
import com.oracle.graal.python.builtins.objects.common.IndexNodes;
import com.oracle.graal.python.lib.PyObjectRichCompareBool;
import com.oracle.graal.python.lib.PyObjectRichCompareBoolFactory;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.EncapsulatingNodeReference;
import com.oracle.truffle.api.nodes.ExplodeLoop;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

@GeneratedBy(ArrayBuiltins.class)
public final class ArrayBuiltinsFactory {

    @GeneratedBy(ArrayBuiltins.PopNode.class)
    static final class PopNodeFactory implements NodeFactory<ArrayBuiltins.PopNode> {

        private static final PopNodeFactory POP_NODE_FACTORY_INSTANCE = new PopNodeFactory();

        private PopNodeFactory() {
        }

        @Override
        public Class<ArrayBuiltins.PopNode> getNodeClass() {
            return ArrayBuiltins.PopNode.class;
        }

        // @formatter:off
        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Both execution arguments are supplied as child nodes: the receiver and the second
            // operand.
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                Arrays.asList()
            );
        }
        // @formatter:on

        @Override
        public ArrayBuiltins.PopNode createNode(Object... arguments) {
            // Nodes of this kind take no construction arguments. Any argument count other than
            // zero is rejected.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<ArrayBuiltins.PopNode> getInstance() {
            return POP_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static ArrayBuiltins.PopNode create() {
            return new PopNodeGen();
        }

        @GeneratedBy(ArrayBuiltins.PopNode.class)
        static final class PopNodeGen extends ArrayBuiltins.PopNode {

            private static final InlineSupport.StateField STATE_0_PopNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * The inlined value node keeps its own state in bits 1 through 15 of state_0_. Bit 0
             * is this node's active flag and must not overlap with it.
             */
            private static final ArrayNodes.GetValueNode INLINED_GET_VALUE_NODE_ = ArrayNodesFactory.GetValueNodeGen.inline(InlineSupport.InlineTarget.create(ArrayNodes.GetValueNode.class, new InlineSupport.InlinableField[]{STATE_0_PopNode_UPDATER.subUpdater(1, 15),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getValueNode__field1_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getValueNode__field2_", Node.class)}));

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @Child private IndexNodes.NormalizeIndexNode normalizeIndexNode_;
            @Child @InlineSupport.UnsafeAccessedField private Node getValueNode__field1_;
            @Child @InlineSupport.UnsafeAccessedField private Node getValueNode__field2_;

            private PopNodeGen() {
            }

            @Override
            protected Object executeWithoutClinic(VirtualFrame frameValue, Object arg0Value,
                            Object arg1Value) {
                int state_0 = state_0_;
                if ((state_0 & 0b00000001) != 0 /* is-active pop(PArray, int, Node, NormalizeIndexNode, GetValueNode) */ && arg0Value instanceof PArray arg0Value_ && arg1Value instanceof Integer) {
                    int arg1Value_ = (int) arg1Value;
                    IndexNodes.NormalizeIndexNode normalizeIndexNode__ = this.normalizeIndexNode_;
                    // The state bit can be observed before the cached node, so a null here is sent
                    // through respecialization instead of being passed to pop.
                    if (normalizeIndexNode__ != null) {
                        Node inliningTarget__ = this;
                        return pop(arg0Value_, arg1Value_, inliningTarget__, normalizeIndexNode__, INLINED_GET_VALUE_NODE_);
                    }
                }
                // Any change to the state fields must invalidate compiled code that assumed the
                // old state. Specialization therefore happens only in the interpreter.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value, arg1Value);
            }

            private Object executeAndSpecialize(Object arg0Value, Object arg1Value) {
                int state_0 = this.state_0_;
                Node inliningTarget__ = null;
                if (arg0Value instanceof PArray arg0Value_ && arg1Value instanceof Integer) {
                    int arg1Value_ = (int) arg1Value;
                    inliningTarget__ = this;
                    IndexNodes.NormalizeIndexNode normalizeIndexNode__ = this.insert((IndexNodes.NormalizeIndexNode.forPop()));
                    Objects.requireNonNull(normalizeIndexNode__, "Specialization 'pop(PArray, int, Node, NormalizeIndexNode, GetValueNode)' cache 'normalizeIndexNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // The fence orders the stores so that another thread which reads the new field
                    // value also sees the inserted node fully initialized. The state bit is set
                    // only after the field is stored.
                    VarHandle.storeStoreFence();
                    this.normalizeIndexNode_ = normalizeIndexNode__;
                    // The active bit is written after the cache field, so the fast path never sees
                    // the bit without a cache.
                    state_0 |= 0b00000001 /* add-active pop(PArray, int, Node, NormalizeIndexNode, GetValueNode) */;
                    state_0_ = state_0;
                    return pop(arg0Value_, arg1Value_, inliningTarget__, normalizeIndexNode__, INLINED_GET_VALUE_NODE_);
                }
                // Only a PArray receiver with an int index is supported. Any other combination,
                // including a boxed long index, is rejected here.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, new Object[] {arg0Value, arg1Value});
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // Bit 0 is the only specialization bit, so the node is either uninitialized or
                // monomorphic.
                if ((state_0 & 0b00000001) == 0b0 /* is-uninitialized */) {
                    return NodeCost.UNINITIALIZED;
                }
                return NodeCost.MONOMORPHIC;
            }
        }

    }

    @GeneratedBy(ArrayBuiltins.RemoveNode.class)
    static final class RemoveNodeFactory implements NodeFactory<ArrayBuiltins.RemoveNode> {

        private static final RemoveNodeFactory REMOVE_NODE_FACTORY_INSTANCE = new RemoveNodeFactory();

        private RemoveNodeFactory() {
        }

        @Override
        public Class<ArrayBuiltins.RemoveNode> getNodeClass() {
            return ArrayBuiltins.RemoveNode.class;
        }

        // @formatter:off
        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                Arrays.asList()
            );
        }
        // @formatter:on

        @Override
        public ArrayBuiltins.RemoveNode createNode(Object... arguments) {
            // Takes no construction arguments, like pop.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<ArrayBuiltins.RemoveNode> getInstance() {
            return REMOVE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static ArrayBuiltins.RemoveNode create() {
            return new RemoveNodeGen();
        }

        @GeneratedBy(ArrayBuiltins.RemoveNode.class)
        static final class RemoveNodeGen extends ArrayBuiltins.RemoveNode {

            private static final InlineSupport.StateField STATE_0_RemoveNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            private static final InlineSupport.StateField STATE_1_RemoveNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_1_");
            /**
             * The inlined equality node takes bits 1 through 25 of state_0_, with bit 0 as the
             * active flag. That leaves only 6 free bits, too few for the 15 bits the value node
             * needs, so the value node lives in bits 0 through 15 of a separate state_1_.
             */
            private static final PyObjectRichCompareBool.EqNode INLINED_EQ_NODE_ = PyObjectRichCompareBoolFactory.EqNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectRichCompareBool.EqNode.class, new InlineSupport.InlinableField[]{STATE_0_RemoveNode_UPDATER.subUpdater(1, 25),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "eqNode__field1_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "eqNode__field2_", Node.class)}));
            private static final ArrayNodes.GetValueNode INLINED_GET_VALUE_NODE_ = ArrayNodesFactory.GetValueNodeGen.inline(InlineSupport.InlineTarget.create(ArrayNodes.GetValueNode.class, new InlineSupport.InlinableField[]{STATE_1_RemoveNode_UPDATER.subUpdater(0, 15),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getValueNode__field1_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getValueNode__field2_", Node.class)}));

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_1_;
            @Child @InlineSupport.UnsafeAccessedField private Node eqNode__field1_;
            @Child @InlineSupport.UnsafeAccessedField private Node eqNode__field2_;
            @Child @InlineSupport.UnsafeAccessedField private Node getValueNode__field1_;
            @Child @InlineSupport.UnsafeAccessedField private Node getValueNode__field2_;

            private RemoveNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value,
                            Object arg1Value) {
                int state_0 = state_0_;
                if ((state_0 & 0b00000001) != 0 /* is-active remove(PArray, Object, Node, EqNode, GetValueNode) */ && arg0Value instanceof PArray) {
                    PArray arg0Value_ = (PArray) arg0Value;
                    Node inliningTarget__ = this;
                    return remove(frameValue, arg0Value_, arg1Value, inliningTarget__, INLINED_EQ_NODE_, INLINED_GET_VALUE_NODE_);
                }
                // Same rule as in pop: invalidate first, then specialize in the interpreter.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value);
            }

            private Object executeAndSpecialize(VirtualFrame frameValue,
                            Object arg0Value, Object arg1Value) {
                int state_0 = this.state_0_;
                Node inliningTarget__ = null;
                if (arg0Value instanceof PArray) {
                    PArray arg0Value_ = (PArray) arg0Value;
                    inliningTarget__ = this;
                    // This specialization caches no node of its own. Setting the single state bit
                    // is all it needs, since the inlined nodes hold their state in the shared
                    // fields.
                    state_0 |= 0b00000001 /* add-active remove(PArray, Object, Node, EqNode, GetValueNode) */;
                    state_0_ = state_0;
                    return remove(frameValue, arg0Value_, arg1Value, inliningTarget__, INLINED_EQ_NODE_, INLINED_GET_VALUE_NODE_);
                }
                // Any element type is accepted, but the receiver must be a PArray.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, new Object[] {arg0Value, arg1Value});
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b00000001) == 0b0 /* is-uninitialized */) {
                    return NodeCost.UNINITIALIZED;
                }
                return NodeCost.MONOMORPHIC;
            }
        }

    }
    @GeneratedBy(ArrayBuiltins.FromBytesNode.class)
    public static final class FromBytesNodeFactory implements NodeFactory<ArrayBuiltins.FromBytesNode> {

        private static final FromBytesNodeFactory FROM_BYTES_NODE_FACTORY_INSTANCE = new FromBytesNodeFactory();

        private FromBytesNodeFactory() {
        }

        @Override
        public Class<ArrayBuiltins.FromBytesNode> getNodeClass() {
            return ArrayBuiltins.FromBytesNode.class;
        }

        // @formatter:off
        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                Arrays.asList()
            );
        }
        // @formatter:on

        @Override
        public ArrayBuiltins.FromBytesNode createNode(Object... arguments) {
            // Takes no construction arguments, like pop.
            if (arguments.length == 0) {
                return FromBytesNodeFactory.create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<ArrayBuiltins.FromBytesNode> getInstance() {
            return FROM_BYTES_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static ArrayBuiltins.FromBytesNode create() {
            return new FromBytesNodeGen();
        }

        @GeneratedBy(ArrayBuiltins.FromBytesNode.class)
        public static final class FromBytesNodeGen extends ArrayBuiltins.FromBytesNode {

            /**
             * Lets the cache head be read volatile and replaced atomically by compare-and-set.
             */
            static final InlineSupport.ReferenceField<Frombytes0Data> FROMBYTES0_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "frombytes0_cache", Frombytes0Data.class);

            @CompilerDirectives.CompilationFinal private int state_0_;
            @Child @InlineSupport.UnsafeAccessedField private Frombytes0Data frombytes0_cache;

            private FromBytesNodeGen() {
            }

            @Override
            @ExplodeLoop
            public Object executeWithoutClinic(VirtualFrame frameValue,
                            Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                // A zero state means nothing is specialized yet, so both mode checks are skipped.
                if (state_0 != 0 /* is-active */ && arg0Value instanceof PArray) {
                    PArray arg0Value_ = (PArray) arg0Value;
                    if ((state_0 & 0b1) != 0 /* is-active frombytes(VirtualFrame, PArray, Object, PythonBufferAccessLibrary) */) {
                        Frombytes0Data s0_ = frombytes0_cache;
                        // Walks the cached libraries and uses the first one that accepts the
                        // buffer object. If none accepts, control falls through to
                        // respecialization.
                        while (s0_ != null) {
                            if (s0_.bufferLib_.accepts(arg1Value)) {
                                return frombytes(frameValue, arg0Value_, arg1Value, s0_.bufferLib_);
                            }
                            s0_ = s0_.next_;
                        }
                    }
                    if ((state_0 & 0b10) != 0 /* is-active frombytes(VirtualFrame, PArray, Object, PythonBufferAccessLibrary) */) {
                        // Marks this node as the current encapsulating node while the uncached
                        // library runs, so calls made through it are attributed to this location.
                        // The previous value is restored in the finally block, even when frombytes
                        // throws.
                        EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
                        Node prev_ = encapsulating_.set(this);
                        try {
                            PythonBufferAccessLibrary bufferLib__ = (PythonBufferAccessLibrary) PYTHON_BUFFER_ACCESS_LIBRARY_.getUncached();
                            return frombytes(frameValue, arg0Value_, arg1Value, bufferLib__);
                        } finally {
                            encapsulating_.set(prev_);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value);
            }

            private Object executeAndSpecialize(VirtualFrame frameValue,
                            Object arg0Value, Object arg1Value) {
                int state_0 = this.state_0_;
                if (arg0Value instanceof PArray) {
                    PArray arg0Value_ = (PArray) arg0Value;
                    // Caching is attempted only while the uncached mode (0b10) has not been
                    // entered.
                    if ((state_0 & 0b10) == 0 /* is-not-active frombytes(VirtualFrame, PArray, Object, PythonBufferAccessLibrary) */) {
                        while (true) {
                            int count0_ = 0;
                            Frombytes0Data s0_ = FROMBYTES0_CACHE_UPDATER.getVolatile(this);
                            Frombytes0Data s0_original = s0_;
                            while (s0_ != null) {
                                if (s0_.bufferLib_.accepts(arg1Value)) {
                                    break;
                                }
                                s0_ = s0_.next_;
                                count0_++;
                            }
                            // At most three cached libraries are kept. A new entry is added only
                            // when no cached library accepts the buffer and fewer than three
                            // entries were scanned, so a fourth distinct buffer kind falls through
                            // to the uncached path below.
                            if (s0_ == null && count0_ < (3)) {
                                // The new entry is pushed at the front with the old head as its
                                // next link. The list is newest-first, and existing entries are
                                // never modified.
                                s0_ = this.insert(new Frombytes0Data(s0_original));
                                PythonBufferAccessLibrary bufferLib__ = s0_.insert((PythonBufferAccessLibrary) PYTHON_BUFFER_ACCESS_LIBRARY_.create(arg1Value));
                                Objects.requireNonNull(bufferLib__, "Specialization 'frombytes(VirtualFrame, PArray, Object, PythonBufferAccessLibrary)' cache 'bufferLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                s0_.bufferLib_ = bufferLib__;
                                // The head is published with compare-and-set against the head read
                                // at the start of this pass. If another thread changed the list in
                                // between, the entry built here is dropped and the whole scan
                                // repeats, so an entry that thread added for the same receiver
                                // kind can be reused instead of duplicated.
                                if (!FROMBYTES0_CACHE_UPDATER.compareAndSet(this, s0_original, s0_)) {
                                    continue;
                                }
                                state_0 |= 0b1 /* add-active frombytes(VirtualFrame, PArray, Object, PythonBufferAccessLibrary) */;
                                state_0_ = state_0;
                            }
                            if (s0_ != null) {
                                return frombytes(frameValue, arg0Value_, arg1Value, s0_.bufferLib_);
                            }
                            break;
                        }
                    }
                    PythonBufferAccessLibrary bufferLib__ = null;
                    // Same encapsulating-node bracket as the fast path. The previous node is
                    // always restored.
                    EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
                    Node prev_ = encapsulating_.set(this);
                    try {
                        bufferLib__ = (PythonBufferAccessLibrary) PYTHON_BUFFER_ACCESS_LIBRARY_.getUncached();
                        // Switching to the uncached library is one-way. Dropping the cache list
                        // and clearing bit 0b1 while setting 0b10 stops the cached branch in the
                        // fast path from ever running again. Once 0b10 is set, the cached search
                        // above is skipped as well.
                        this.frombytes0_cache = null;
                        state_0 = (state_0 & 0xfffffffe) | 0b10 /* active-exclude frombytes(VirtualFrame, PArray, Object, PythonBufferAccessLibrary) */;
                        state_0_ = state_0;
                        return frombytes(frameValue, arg0Value_, arg1Value, bufferLib__);
                    } finally {
                        encapsulating_.set(prev_);
                    }
                }
                // Only a PArray receiver is supported, whatever the buffer argument is.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, new Object[] {arg0Value, arg1Value});
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0b0 /* is-uninitialized */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // Tests that exactly one bit is set. For example 0b10 & 0b01 = 0, so one mode
                    // is active, while 0b11 & 0b10 = 0b10, meaning both are set. One active mode
                    // with at most one cached entry counts as monomorphic.
                    if ((state_0 & (state_0 - 0b1)) == 0 /* is-single-active */) {
                        Frombytes0Data s0_ = frombytes0_cache;
                        if (s0_ == null || s0_.next_ == null) {
                            return NodeCost.MONOMORPHIC;
                        }
                    }
                    return NodeCost.POLYMORPHIC;
                }
            }

            /**
             * One cache entry pairs a buffer library with the next entry. Replacing an entry is
             * not allowed, so the chain is changed only through the head field.
             */
            @GeneratedBy(ArrayBuiltins.FromBytesNode.class)
            @DenyReplace
            private static final class Frombytes0Data extends Node implements DSLSupport.SpecializationDataNode {

                @Child Frombytes0Data next_;
                @Child PythonBufferAccessLibrary bufferLib_;

                Frombytes0Data(Frombytes0Data next_) {
                    this.next_ = next_;
                }

                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }
            }
        }

    }
    /**
     * Resolved once per class and shared by every frombytes node, for both cached and uncached
     * library instances.
     */
    private static final LibraryFactory<PythonBufferAccessLibrary> PYTHON_BUFFER_ACCESS_LIBRARY_ = LibraryFactory.resolve(PythonBufferAccessLibrary.class);

}
