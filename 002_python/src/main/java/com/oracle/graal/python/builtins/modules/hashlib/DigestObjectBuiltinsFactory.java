/*
 * Supplies the node factories for the Python digest object's built-in members: copy, digest,
 * hexdigest, update, block size, digest size and name. Each node keeps an int state word. The
 * first call goes from execute to executeAndSpecialize, which sets a state bit for a DigestObject
 * receiver; later calls with a DigestObject take the fast path in execute. Any other receiver
 * raises UnsupportedSpecializationException. The update node also keeps a chain of up to three
 * buffer-access libraries, each bound to one kind of buffer, and switches to a single uncached
 * library once that chain is full.
 */
package com.oracle.graal.python.builtins.modules.hashlib;

import com.oracle.graal.python.builtins.objects.PNone;
import com.oracle.graal.python.builtins.objects.buffer.PythonBufferAccessLibrary;
import com.oracle.graal.python.builtins.objects.bytes.BytesNodes;
import com.oracle.graal.python.builtins.objects.bytes.BytesNodesFactory;
import com.oracle.graal.python.builtins.objects.bytes.PBytes;
import com.oracle.graal.python.nodes.function.PythonBuiltinBaseNode;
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
import com.oracle.truffle.api.strings.TruffleString;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * Groups one nested factory per digest member around a shared library factory. Callers reach the
 * factories through getFactories rather than by naming the nested classes.
 */
@GeneratedBy(DigestObjectBuiltins.class)
public final class DigestObjectBuiltinsFactory {

    /**
     * Factory for the copy member. It keeps no per-node state and builds a fresh CopyNodeGen on
     * each request.
     */
    @GeneratedBy(DigestObjectBuiltins.CopyNode.class)
    @SuppressWarnings("unused")
    static final class CopyNodeFactory implements NodeFactory<DigestObjectBuiltins.CopyNode> {

        /**
         * Single shared instance returned by getInstance. Because the factory holds no per-node
         * data, one object serves every lookup.
         */
        private static final CopyNodeFactory COPY_NODE_FACTORY_INSTANCE = new CopyNodeFactory();

        /**
         * Node for copy. It has one specialization, which accepts only DigestObject receivers and
         * hands them straight to the inherited copy method.
         */
        @GeneratedBy(DigestObjectBuiltins.CopyNode.class)
        static final class CopyNodeGen extends DigestObjectBuiltins.CopyNode {

            /**
             * Bit 0 is set once a DigestObject receiver has been seen. CompilationFinal lets
             * compiled code treat the value as a constant, so every change must be preceded by
             * transferToInterpreterAndInvalidate.
             */
            @CompilerDirectives.CompilationFinal private int state_;

            private CopyNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object selfValue) {
                // The field is read once into a local, so the activity check and the dispatch both
                // use the same snapshot.
                int state_ = this.state_;
                // Both the state bit and the type test must pass. A DigestObject reaching a node
                // that has never been specialized still goes through the slow path once, so the
                // bit gets set.
                if (state_ != 0 /* is-active copy(DigestObject) */ && selfValue instanceof DigestObject) {
                    DigestObject selfValue_ = (DigestObject) selfValue;
                    return copy(selfValue_);
                }
                // Compiled code assumed the old state was constant. It is discarded here, before
                // executeAndSpecialize can modify that state.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(selfValue);
            }

            /**
             * Slow path for copy. It records the specialization in bit 0 and then performs the
             * same copy as the fast path. Any non-DigestObject receiver fails here, and no state
             * is changed in that case.
             */
            private DigestObject executeAndSpecialize(Object selfValue) {
                int state_ = this.state_;
                if (selfValue instanceof DigestObject) {
                    DigestObject selfValue_ = (DigestObject) selfValue;
                    this.state_ = state_ = state_ | 0b1 /* add-active copy(DigestObject) */;
                    return copy(selfValue_);
                }
                // The node array has a single null entry, one per argument, because the receiver
                // is passed as a value rather than produced by a child node.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, selfValue);
            }

            /**
             * Reports UNINITIALIZED until the first DigestObject call and MONOMORPHIC after it,
             * since this node has only one specialization.
             */
            @Override
            public NodeCost getCost() {
                int state_ = this.state_;
                if (state_ == 0b0) {
                    return NodeCost.UNINITIALIZED;
                }
                return NodeCost.MONOMORPHIC;
            }

        }

        private CopyNodeFactory() {
        }

        @Override
        public Class<DigestObjectBuiltins.CopyNode> getNodeClass() {
            return DigestObjectBuiltins.CopyNode.class;
        }

        /**
         * Returns a single entry, matching the one receiver argument that execute takes.
         */
        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        /**
         * Declares one constructor signature with no parameters, which corresponds to create().
         */
        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList());
        }

        /**
         * Only an empty argument array is accepted. For example, createNode() returns a new node,
         * while createNode(x) throws IllegalArgumentException.
         */
        @Override
        public DigestObjectBuiltins.CopyNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<DigestObjectBuiltins.CopyNode> getInstance() {
            return COPY_NODE_FACTORY_INSTANCE;
        }

        /**
         * NeverDefault records that create always returns a new, non-null node.
         */
        @NeverDefault
        public static DigestObjectBuiltins.CopyNode create() {
            return new CopyNodeGen();
        }

    }

    /**
     * Factory for the digest member. Its shape is the same as the copy factory, but its node
     * produces PBytes.
     */
    @GeneratedBy(DigestObjectBuiltins.DigestNode.class)
    @SuppressWarnings("unused")
    static final class DigestNodeFactory implements NodeFactory<DigestObjectBuiltins.DigestNode> {

        private static final DigestNodeFactory DIGEST_NODE_FACTORY_INSTANCE = new DigestNodeFactory();

        @GeneratedBy(DigestObjectBuiltins.DigestNode.class)
        static final class DigestNodeGen extends DigestObjectBuiltins.DigestNode {

            /**
             * Bit 0 is set after the first DigestObject receiver. This is the node's only state.
             */
            @CompilerDirectives.CompilationFinal private int state_;

            private DigestNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object selfValue) {
                int state_ = this.state_;
                // Fast path. It dispatches straight to digest when the specialization is already
                // active and the receiver is a DigestObject.
                if (state_ != 0 /* is-active digest(DigestObject) */ && selfValue instanceof DigestObject) {
                    DigestObject selfValue_ = (DigestObject) selfValue;
                    return digest(selfValue_);
                }
                // Invalidates compiled code before the state bit is written in
                // executeAndSpecialize.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(selfValue);
            }

            /**
             * Narrows the return type to PBytes. The slow path can only succeed through digest, so
             * that is the only thing it can return.
             */
            private PBytes executeAndSpecialize(Object selfValue) {
                int state_ = this.state_;
                if (selfValue instanceof DigestObject) {
                    DigestObject selfValue_ = (DigestObject) selfValue;
                    this.state_ = state_ = state_ | 0b1 /* add-active digest(DigestObject) */;
                    return digest(selfValue_);
                }
                // A non-DigestObject receiver fails without setting any state. The node therefore
                // stays uninitialized, and the next call goes through this slow path again.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, selfValue);
            }

            /**
             * Reports MONOMORPHIC once bit 0 is set, because digest is the only specialization.
             */
            @Override
            public NodeCost getCost() {
                int state_ = this.state_;
                if (state_ == 0b0) {
                    return NodeCost.UNINITIALIZED;
                }
                return NodeCost.MONOMORPHIC;
            }

        }

        private DigestNodeFactory() {
        }

        @Override
        public Class<DigestObjectBuiltins.DigestNode> getNodeClass() {
            return DigestObjectBuiltins.DigestNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList());
        }

        /**
         * Rejects any arguments. The node is configured entirely through its specialization, not
         * through constructor values.
         */
        @Override
        public DigestObjectBuiltins.DigestNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<DigestObjectBuiltins.DigestNode> getInstance() {
            return DIGEST_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static DigestObjectBuiltins.DigestNode create() {
            return new DigestNodeGen();
        }

    }

    /**
     * Factory for the hexdigest member. Unlike the copy and digest nodes, its node owns a child
     * node that does the hex conversion.
     */
    @GeneratedBy(DigestObjectBuiltins.HexdigestNode.class)
    @SuppressWarnings("unused")
    static final class HexdigestNodeFactory implements NodeFactory<DigestObjectBuiltins.HexdigestNode> {

        /**
         * Shared instance returned by getInstance.
         */
        private static final HexdigestNodeFactory HEXDIGEST_NODE_FACTORY_INSTANCE = new HexdigestNodeFactory();

        /**
         * Node for hexdigest. It passes the receiver together with a cached ByteToHexNode child to
         * the inherited hexdigest method.
         */
        @GeneratedBy(DigestObjectBuiltins.HexdigestNode.class)
        static final class HexdigestNodeGen extends DigestObjectBuiltins.HexdigestNode {

            /**
             * Stays null until the first specialization creates it. Once set, the same child is
             * reused for every later call on this node.
             */
            @Child private BytesNodes.ByteToHexNode toHexNode;
            @CompilerDirectives.CompilationFinal private int state_;

            private HexdigestNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object selfValue) {
                int state_ = this.state_;
                // The state bit only shows that the specialization was chosen. The child reference
                // is re-checked below before it is used.
                if (state_ != 0 /* is-active hexdigest(DigestObject, ByteToHexNode) */ && selfValue instanceof DigestObject) {
                    DigestObject selfValue_ = (DigestObject) selfValue;
                    BytesNodes.ByteToHexNode toHexNode__ = this.toHexNode;
                    // If the child is not yet visible, the call falls through to the slow path
                    // instead of passing null to hexdigest.
                    if (toHexNode__ != null) {
                        return hexdigest(selfValue_, toHexNode__);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(selfValue);
            }

            private TruffleString executeAndSpecialize(Object selfValue) {
                int state_ = this.state_;
                if (selfValue instanceof DigestObject) {
                    DigestObject selfValue_ = (DigestObject) selfValue;
                    // insert adopts the new converter as a child of this node. That gives it a
                    // parent and lets it take part in this node's compilation.
                    BytesNodes.ByteToHexNode toHexNode__ = this.insert((BytesNodes.ByteToHexNode) BytesNodesFactory.ByteToHexNodeFactory.create());
                    // Guards the rule that the cached converter is never null, failing with a
                    // descriptive message if the factory ever returns null.
                    Objects.requireNonNull(toHexNode__,
                            "Specialization 'hexdigest(DigestObject, ByteToHexNode)' cache 'toHexNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // The fence orders the stores that built the converter before the store that
                    // publishes it. Another thread that reads toHexNode then sees a fully
                    // constructed node.
                    VarHandle.storeStoreFence();
                    this.toHexNode = toHexNode__;
                    // The state bit is set only after the child has been stored, so the fast path
                    // never finds an active state with a child that has not yet been assigned.
                    this.state_ = state_ = state_ | 0b1 /* add-active hexdigest(DigestObject, ByteToHexNode) */;
                    return hexdigest(selfValue_, toHexNode__);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, selfValue);
            }

            /**
             * Only one specialization exists, so the cost is either UNINITIALIZED or MONOMORPHIC.
             */
            @Override
            public NodeCost getCost() {
                int state_ = this.state_;
                if (state_ == 0b0) {
                    return NodeCost.UNINITIALIZED;
                }
                return NodeCost.MONOMORPHIC;
            }

        }

        private HexdigestNodeFactory() {
        }

        @Override
        public Class<DigestObjectBuiltins.HexdigestNode> getNodeClass() {
            return DigestObjectBuiltins.HexdigestNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList());
        }

        /**
         * Accepts only an empty argument list, like the other factories here.
         */
        @Override
        public DigestObjectBuiltins.HexdigestNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<DigestObjectBuiltins.HexdigestNode> getInstance() {
            return HEXDIGEST_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static DigestObjectBuiltins.HexdigestNode create() {
            return new HexdigestNodeGen();
        }

    }

    /**
     * Factory for the update member. Its node takes a receiver and a buffer and picks a
     * PythonBufferAccessLibrary suited to that buffer.
     */
    @GeneratedBy(DigestObjectBuiltins.UpdateNode.class)
    @SuppressWarnings("unused")
    static final class UpdateNodeFactory implements NodeFactory<DigestObjectBuiltins.UpdateNode> {

        /**
         * Shared instance returned by getInstance.
         */
        private static final UpdateNodeFactory UPDATE_NODE_FACTORY_INSTANCE = new UpdateNodeFactory();

        /**
         * Node for update. Bit 0 of its state means the cached chain of libraries in update0_cache
         * is in use. Bit 1 means it has switched to the uncached library for every buffer.
         */
        @GeneratedBy(DigestObjectBuiltins.UpdateNode.class)
        static final class UpdateNodeGen extends DigestObjectBuiltins.UpdateNode {

            /**
             * Field accessor used for a volatile read and a compareAndSet on update0_cache. This
             * lets two threads specializing at once avoid overwriting each other's new chain
             * entry.
             */
            static final InlineSupport.ReferenceField<Update0Data> UPDATE0_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "update0_cache", Update0Data.class);

            @SuppressWarnings("unused")
            @Child @InlineSupport.UnsafeAccessedField private Update0Data update0_cache;
            /**
             * Holds 0b1 while the cached chain is active and 0b10 once the node has moved to the
             * uncached library. The slow path never sets both bits at the same time.
             */
            @CompilerDirectives.CompilationFinal private int state_;

            private UpdateNodeGen() {
            }

            @Override
            @ExplodeLoop
            protected Object executeWithoutClinic(VirtualFrame frameValue, Object selfValue, Object bufferValue) {
                int state_ = this.state_;
                // A nonzero state means at least one of the two modes is active. The receiver must
                // still be a DigestObject before either mode is tried.
                if (state_ != 0 /* is-active */ && selfValue instanceof DigestObject) {
                    DigestObject selfValue_ = (DigestObject) selfValue;
                    if ((state_ & 0b1) != 0 /* is-active update(VirtualFrame, DigestObject, Object, PythonBufferAccessLibrary) */) {
                        Update0Data cur = update0_cache;
                        // Uses the first entry whose library accepts the buffer. If none accepts
                        // it, control continues to the uncached check and then to the slow path.
                        while (cur != null) {
                            if (cur.bufferLib.accepts(bufferValue)) {
                                return update(frameValue, selfValue_, bufferValue, cur.bufferLib);
                            }
                            cur = cur.next;
                        }
                    }
                    // Uncached mode. The encapsulating node reference is set to this node for the
                    // duration of the call and restored in finally, even if update throws.
                    if ((state_ & 0b10) != 0 /* is-active update(VirtualFrame, DigestObject, Object, PythonBufferAccessLibrary) */) {
                        EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
                        Node encapsulatingNode_ = encapsulating_.set(this);
                        try {
                            // The uncached library handles any buffer, so no accepts check is
                            // needed in this branch.
                            PythonBufferAccessLibrary bufferLib = PYTHON_BUFFER_ACCESS_LIBRARY.getUncached();
                            return update(frameValue, selfValue_, bufferValue, bufferLib);
                        } finally {
                            encapsulating_.set(encapsulatingNode_);
                        }
                    }
                }
                // Reached when no cached entry accepts the buffer, when the receiver is not a
                // DigestObject, or on the very first call.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, selfValue, bufferValue);
            }

            /**
             * Slow path. It either reuses an accepting entry, adds a new entry, or moves the node
             * to the uncached library permanently.
             */
            private PNone executeAndSpecialize(VirtualFrame frameValue, Object selfValue, Object bufferValue) {
                int state_ = this.state_;
                if (selfValue instanceof DigestObject) {
                    DigestObject selfValue_ = (DigestObject) selfValue;
                    PythonBufferAccessLibrary bufferLib = null;
                    // The chain is searched only while uncached mode is off. Once bit 1 is set,
                    // the node never returns to cached libraries.
                    if ((state_ & 0b10) == 0 /* is-not-active update(VirtualFrame, DigestObject, Object, PythonBufferAccessLibrary) */) {
                        int update0_cache_length = 0;
                        // A volatile read, so entries added by other threads are seen before
                        // deciding to add another.
                        Update0Data update0_cache_ = UPDATE0_CACHE_UPDATER.getVolatile(this);
                        Update0Data update0_cache_original_ = update0_cache_;
                        // Counts how many entries reject the buffer. For example, with two entries
                        // that both reject it, the loop ends with a null entry and a length of 2,
                        // so a third entry may still be added.
                        while (update0_cache_ != null && !update0_cache_.bufferLib.accepts(bufferValue)) {
                            update0_cache_ = update0_cache_.next;
                            update0_cache_length++;
                        }
                        // at most three cached libraries before switching to the uncached one
                        if (update0_cache_ == null && update0_cache_length < 3) {
                            // The new entry links to the old head as its next, which prepends it
                            // to the chain. insert makes it a child of this node.
                            update0_cache_ = this.insert(new Update0Data(update0_cache_original_));
                            // Creates a library specialized for this particular buffer value. The
                            // entry will later be matched against buffers through that library's
                            // accepts.
                            bufferLib = PYTHON_BUFFER_ACCESS_LIBRARY.create(bufferValue);
                            // Adopts the library as a child of its entry, so it is parented inside
                            // the chain.
                            update0_cache_.insert((bufferLib));
                            Objects.requireNonNull(bufferLib,
                                    "Specialization 'update(VirtualFrame, DigestObject, Object, PythonBufferAccessLibrary)' cache 'bufferLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            update0_cache_.bufferLib = bufferLib;
                            // Publishes the entry only if the head is still the value read
                            // earlier. If another thread changed the head, the whole slow path is
                            // rerun with the fresh chain.
                            if (!UPDATE0_CACHE_UPDATER.compareAndSet(this, update0_cache_original_, update0_cache_)) {
                                return executeAndSpecialize(frameValue, selfValue, bufferValue);
                            }
                            this.state_ = state_ = state_ | 0b1 /* add-active update(VirtualFrame, DigestObject, Object, PythonBufferAccessLibrary) */;
                        }
                        // A non-null entry here is either one that accepted the buffer or the one
                        // just added. A null entry means three entries already exist and none of
                        // them accepts the buffer.
                        if (update0_cache_ != null) {
                            return update(frameValue, selfValue_, bufferValue, update0_cache_.bufferLib);
                        }
                    }
                    {
                        // Reached when the chain is full and rejects the buffer, or when uncached
                        // mode is already active.
                        EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
                        Node encapsulatingNode_ = encapsulating_.set(this);
                        try {
                            bufferLib = PYTHON_BUFFER_ACCESS_LIBRARY.getUncached();
                            // Dropping the chain releases the cached libraries, because they will
                            // no longer be consulted.
                            if (update0_cache != null) {
                                this.update0_cache = null;
                            }
                            // Clears bit 0 and then sets bit 1. For example, a state of 0b1
                            // becomes 0b10, so the fast path from then on tries only the uncached
                            // library.
                            this.state_ = state_ = state_ & 0xfffffffe /* remove-active update(VirtualFrame, DigestObject, Object, PythonBufferAccessLibrary) */;
                            this.state_ = state_ = state_ | 0b10 /* add-active update(VirtualFrame, DigestObject, Object, PythonBufferAccessLibrary) */;
                            return update(frameValue, selfValue_, bufferValue, bufferLib);
                        } finally {
                            encapsulating_.set(encapsulatingNode_);
                        }
                    }
                }
                // Two null entries, one for each argument value: the receiver and the buffer.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, selfValue, bufferValue);
            }

            /**
             * Cost depends on both the mode and the length of the chain. A state of 0b1 with one
             * entry, or a state of 0b10, counts as MONOMORPHIC. A state of 0b1 with two or more
             * entries counts as POLYMORPHIC.
             */
            @Override
            public NodeCost getCost() {
                int state_ = this.state_;
                if (state_ == 0b0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // The test x & (x - 1) == 0 holds only when one bit is set. For example, 0b10
                    // & 0b01 is 0, while 0b11 & 0b10 is 0b10.
                    if ((state_ & (state_ - 1)) == 0 /* is-single-active */) {
                        Update0Data update0_cache__ = this.update0_cache;
                        if (update0_cache__ == null || update0_cache__.next == null) {
                            return NodeCost.MONOMORPHIC;
                        }
                    }
                }
                return NodeCost.POLYMORPHIC;
            }

            /**
             * One link of the cached chain. DenyReplace keeps the node from being replaced in the
             * tree, and its NONE cost keeps it out of the parent's cost figures.
             */
            @GeneratedBy(DigestObjectBuiltins.UpdateNode.class)
            @DenyReplace
            private static final class Update0Data extends Node implements DSLSupport.SpecializationDataNode {

                /**
                 * Points to the older entry, or is null at the end of the chain.
                 */
                @Child Update0Data next;
                /**
                 * Library created for one kind of buffer. It is assigned right after the entry is
                 * constructed, before the entry is published.
                 */
                @Child PythonBufferAccessLibrary bufferLib;

                /**
                 * Takes the current head of the chain, so the new entry is placed in front of it.
                 */
                Update0Data(Update0Data next) {
                    this.next = next;
                }

                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

            }
        }

        private UpdateNodeFactory() {
        }

        @Override
        public Class<DigestObjectBuiltins.UpdateNode> getNodeClass() {
            return DigestObjectBuiltins.UpdateNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Two entries, one each for the receiver and the buffer that executeWithoutClinic
            // takes.
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList());
        }

        /**
         * Accepts no arguments. The library choices are made at run time, not at construction.
         */
        @Override
        public DigestObjectBuiltins.UpdateNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<DigestObjectBuiltins.UpdateNode> getInstance() {
            return UPDATE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static DigestObjectBuiltins.UpdateNode create() {
            return new UpdateNodeGen();
        }

    }

    /**
     * Factory for the block-size member. Its node calls the static get of BlockSizeNode.
     */
    @GeneratedBy(DigestObjectBuiltins.BlockSizeNode.class)
    @SuppressWarnings("unused")
    static final class BlockSizeNodeFactory implements NodeFactory<DigestObjectBuiltins.BlockSizeNode> {

        private static final BlockSizeNodeFactory BLOCK_SIZE_NODE_FACTORY_INSTANCE = new BlockSizeNodeFactory();

        /**
         * Node for the block size. It has one specialization over DigestObject receivers and no
         * children.
         */
        @GeneratedBy(DigestObjectBuiltins.BlockSizeNode.class)
        static final class BlockSizeNodeGen extends DigestObjectBuiltins.BlockSizeNode {

            @CompilerDirectives.CompilationFinal private int state_;

            private BlockSizeNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object selfValue) {
                int state_ = this.state_;
                if (state_ != 0 /* is-active get(DigestObject) */ && selfValue instanceof DigestObject) {
                    DigestObject selfValue_ = (DigestObject) selfValue;
                    // The int returned by the static get is boxed, because execute returns Object.
                    return DigestObjectBuiltins.BlockSizeNode.get(selfValue_);
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(selfValue);
            }

            /**
             * Returns a primitive int. Only execute widens it to Object.
             */
            private int executeAndSpecialize(Object selfValue) {
                int state_ = this.state_;
                if (selfValue instanceof DigestObject) {
                    DigestObject selfValue_ = (DigestObject) selfValue;
                    this.state_ = state_ = state_ | 0b1 /* add-active get(DigestObject) */;
                    return DigestObjectBuiltins.BlockSizeNode.get(selfValue_);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, selfValue);
            }

            /**
             * Only one specialization exists, so the node is either UNINITIALIZED or MONOMORPHIC.
             */
            @Override
            public NodeCost getCost() {
                int state_ = this.state_;
                if (state_ == 0b0) {
                    return NodeCost.UNINITIALIZED;
                }
                return NodeCost.MONOMORPHIC;
            }

        }

        private BlockSizeNodeFactory() {
        }

        @Override
        public Class<DigestObjectBuiltins.BlockSizeNode> getNodeClass() {
            return DigestObjectBuiltins.BlockSizeNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList());
        }

        @Override
        public DigestObjectBuiltins.BlockSizeNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<DigestObjectBuiltins.BlockSizeNode> getInstance() {
            return BLOCK_SIZE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static DigestObjectBuiltins.BlockSizeNode create() {
            return new BlockSizeNodeGen();
        }

    }

    /**
     * Factory for the digest-size member. Its shape matches the block-size factory but calls the
     * static get of DigestSizeNode.
     */
    @GeneratedBy(DigestObjectBuiltins.DigestSizeNode.class)
    @SuppressWarnings("unused")
    static final class DigestSizeNodeFactory implements NodeFactory<DigestObjectBuiltins.DigestSizeNode> {

        private static final DigestSizeNodeFactory DIGEST_SIZE_NODE_FACTORY_INSTANCE = new DigestSizeNodeFactory();

        /**
         * Node for the digest size. It dispatches only on DigestObject receivers.
         */
        @GeneratedBy(DigestObjectBuiltins.DigestSizeNode.class)
        static final class DigestSizeNodeGen extends DigestObjectBuiltins.DigestSizeNode {

            @CompilerDirectives.CompilationFinal private int state_;

            private DigestSizeNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object selfValue) {
                int state_ = this.state_;
                if (state_ != 0 /* is-active get(DigestObject) */ && selfValue instanceof DigestObject) {
                    DigestObject selfValue_ = (DigestObject) selfValue;
                    // Boxes the int from the static get for the Object-typed execute.
                    return DigestObjectBuiltins.DigestSizeNode.get(selfValue_);
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(selfValue);
            }

            private int executeAndSpecialize(Object selfValue) {
                int state_ = this.state_;
                if (selfValue instanceof DigestObject) {
                    DigestObject selfValue_ = (DigestObject) selfValue;
                    this.state_ = state_ = state_ | 0b1 /* add-active get(DigestObject) */;
                    return DigestObjectBuiltins.DigestSizeNode.get(selfValue_);
                }
                // Other receivers fail here, and the state is left at zero.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, selfValue);
            }

            @Override
            public NodeCost getCost() {
                int state_ = this.state_;
                if (state_ == 0b0) {
                    return NodeCost.UNINITIALIZED;
                }
                return NodeCost.MONOMORPHIC;
            }

        }

        private DigestSizeNodeFactory() {
        }

        @Override
        public Class<DigestObjectBuiltins.DigestSizeNode> getNodeClass() {
            return DigestObjectBuiltins.DigestSizeNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList());
        }

        @Override
        public DigestObjectBuiltins.DigestSizeNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<DigestObjectBuiltins.DigestSizeNode> getInstance() {
            return DIGEST_SIZE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static DigestObjectBuiltins.DigestSizeNode create() {
            return new DigestSizeNodeGen();
        }

    }

    /**
     * Factory for the name member. Its node returns a TruffleString.
     */
    @GeneratedBy(DigestObjectBuiltins.NameNode.class)
    @SuppressWarnings("unused")
    static final class NameNodeFactory implements NodeFactory<DigestObjectBuiltins.NameNode> {

        private static final NameNodeFactory NAME_NODE_FACTORY_INSTANCE = new NameNodeFactory();

        /**
         * Node for name. Unlike the two size nodes, it calls an inherited instance get method.
         */
        @GeneratedBy(DigestObjectBuiltins.NameNode.class)
        static final class NameNodeGen extends DigestObjectBuiltins.NameNode {

            @CompilerDirectives.CompilationFinal private int state_;

            private NameNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object selfValue) {
                int state_ = this.state_;
                if (state_ != 0 /* is-active get(DigestObject) */ && selfValue instanceof DigestObject) {
                    DigestObject selfValue_ = (DigestObject) selfValue;
                    // Dispatches straight to the inherited get once bit 0 is set and the receiver
                    // is a DigestObject.
                    return get(selfValue_);
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(selfValue);
            }

            /**
             * Returns a TruffleString. A non-DigestObject receiver throws without changing state.
             */
            private TruffleString executeAndSpecialize(Object selfValue) {
                int state_ = this.state_;
                if (selfValue instanceof DigestObject) {
                    DigestObject selfValue_ = (DigestObject) selfValue;
                    this.state_ = state_ = state_ | 0b1 /* add-active get(DigestObject) */;
                    return get(selfValue_);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, selfValue);
            }

            @Override
            public NodeCost getCost() {
                int state_ = this.state_;
                if (state_ == 0b0) {
                    return NodeCost.UNINITIALIZED;
                }
                return NodeCost.MONOMORPHIC;
            }

        }

        private NameNodeFactory() {
        }

        @Override
        public Class<DigestObjectBuiltins.NameNode> getNodeClass() {
            return DigestObjectBuiltins.NameNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList());
        }

        @Override
        public DigestObjectBuiltins.NameNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<DigestObjectBuiltins.NameNode> getInstance() {
            return NAME_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static DigestObjectBuiltins.NameNode create() {
            return new NameNodeGen();
        }

    }

    /**
     * Resolved once and shared by the update node, both for creating per-buffer cached libraries
     * and for fetching the uncached one.
     */
    private static final LibraryFactory<PythonBufferAccessLibrary> PYTHON_BUFFER_ACCESS_LIBRARY = LibraryFactory.resolve(PythonBufferAccessLibrary.class);

    /**
     * Returns the seven singleton factories in a fixed order: copy, digest, hexdigest, update,
     * block size, digest size and name. Each call builds a new fixed-size list of the same
     * instances.
     */
    public static List<NodeFactory<? extends PythonBuiltinBaseNode>> getFactories() {
        return Arrays.asList(CopyNodeFactory.getInstance(), DigestNodeFactory.getInstance(), HexdigestNodeFactory.getInstance(), UpdateNodeFactory.getInstance(), BlockSizeNodeFactory.getInstance(), DigestSizeNodeFactory.getInstance(), NameNodeFactory.getInstance());
    }
}
