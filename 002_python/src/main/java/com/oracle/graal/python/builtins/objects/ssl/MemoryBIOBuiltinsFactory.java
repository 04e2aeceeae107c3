/*
 * Implements Truffle nodes for the six MemoryBIO builtins and exposes one singleton NodeFactory
 * for each through getFactories. Every node except MemoryBIONodeGen checks that the receiver is a
 * PMemoryBIO, and ReadNodeGen also checks that the length is an Integer. Each then calls the
 * matching specialization method inherited from MemoryBIOBuiltins. Those nodes keep a
 * compilation-final bit state: the first call goes through executeAndSpecialize, which sets the
 * bit and runs the method. Later calls take a fast path that tests the bit and the argument types,
 * and fall back to the interpreter on a mismatch. WriteNodeGen also keeps a short list of buffer
 * libraries cached per data type, and switches to an uncached library once that list is full.
 */
package com.oracle.graal.python.builtins.objects.ssl;

import com.oracle.graal.python.builtins.objects.PNone;
import com.oracle.graal.python.builtins.objects.buffer.PythonBufferAccessLibrary;
import com.oracle.graal.python.builtins.objects.bytes.PBytes;
import com.oracle.graal.python.builtins.objects.ssl.MemoryBIOBuiltins.EOFNode;
import com.oracle.graal.python.builtins.objects.ssl.MemoryBIOBuiltins.MemoryBIONode;
import com.oracle.graal.python.builtins.objects.ssl.MemoryBIOBuiltins.PendingNode;
import com.oracle.graal.python.builtins.objects.ssl.MemoryBIOBuiltins.ReadNode;
import com.oracle.graal.python.builtins.objects.ssl.MemoryBIOBuiltins.WriteEOFNode;
import com.oracle.graal.python.builtins.objects.ssl.MemoryBIOBuiltins.WriteNode;
import com.oracle.graal.python.nodes.PConstructAndRaiseNode.Lazy;
import com.oracle.graal.python.nodes.PConstructAndRaiseNodeGen.LazyNodeGen;
import com.oracle.graal.python.nodes.function.PythonBuiltinBaseNode;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport.InlineTarget;
import com.oracle.truffle.api.dsl.InlineSupport.ReferenceField;
import com.oracle.truffle.api.dsl.InlineSupport.StateField;
import com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField;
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
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

@GeneratedBy(MemoryBIOBuiltins.class)
public final class MemoryBIOBuiltinsFactory {

    /**
     * Resolved once and shared by all nodes here; WriteNodeGen uses it both to create a library
     * cached for a specific data object and to fetch the uncached library.
     */
    private static final LibraryFactory<PythonBufferAccessLibrary> PYTHON_BUFFER_ACCESS_LIBRARY_ = LibraryFactory.resolve(PythonBufferAccessLibrary.class);

    /**
     * @see MemoryBIOBuiltins.MemoryBIONode
     */
    @ GeneratedBy(MemoryBIOBuiltins.MemoryBIONode.class)
    static final class MemoryBIONodeGen extends MemoryBIONode {
    
        // Private so instances come only from MemoryBIONodeFactory.create.
        private MemoryBIONodeGen() {
        }
    
        // Passes the receiver straight to create without any type test, so this node has no
        // specialization state to track.
        @ Override
        public Object execute(VirtualFrame frameValue,
                        Object selfJavaObject) {
            return create(selfJavaObject);
        }
    
        @ Override
        public NodeCost getCost() {
            // Fixed cost, because there is no uninitialized or polymorphic state to report.
            return NodeCost.MONOMORPHIC;
        }

    }

    /**
     * @see MemoryBIOBuiltins.PendingNode
     */
    @ GeneratedBy(MemoryBIOBuiltins.PendingNode.class)
    static final class PendingNodeGen extends PendingNode {
    
        // Bit 0 is set once getPending has been reached with a PMemoryBIO receiver; being
        // compilation-final, compiled code folds it to a constant, so it may only change after the
        // code has been invalidated.
        @ CompilerDirectives.CompilationFinal private int state_0_;

        private PendingNodeGen() {
        }
    
        @ Override
        public Object execute(VirtualFrame frameValue,
                        Object selfJavaObject) {
            int state_0 = state_0_;
            // Fast path: taken only when the bit is set and the receiver is still a PMemoryBIO.
            if ((state_0 & 0b1) != 0 /* is-active getPending(PMemoryBIO) */) {
                if (selfJavaObject instanceof PMemoryBIO) {
                    PMemoryBIO selfCast_ = (PMemoryBIO) selfJavaObject;
                    return getPending(selfCast_);
                }
            }
            // Reached when the node is uninitialized or the receiver has another type; compiled
            // code is invalidated before executeAndSpecialize writes the state.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(selfJavaObject);
        }
    
        // Activates the single specialization and runs it; any receiver that is not a PMemoryBIO
        // gets no state change and ends in the exception below.
        private int executeAndSpecialize(Object selfJavaObject) {
            int state_0 = state_0_;
            if (selfJavaObject instanceof PMemoryBIO) {
                PMemoryBIO selfCast_ = (PMemoryBIO) selfJavaObject;
                state_0 = state_0 | 0b1 /* add-active getPending(PMemoryBIO) */;
                state_0_ = state_0;
                return getPending(selfCast_);
            }
            // One null child entry per execute argument, since the receiver is not produced by a
            // child node here.
            throw new UnsupportedSpecializationException(this, new Node[] {null}, selfJavaObject);
        }
    
        @ Override
        public NodeCost getCost() {
            // Reports UNINITIALIZED until the first successful call has set bit 0, and MONOMORPHIC
            // afterwards.
            int state_0 = state_0_;
            if ((state_0 & 0b1) == 0b0) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

    }

    /**
     * @see MemoryBIOBuiltins.EOFNode
     */
    @ GeneratedBy(MemoryBIOBuiltins.EOFNode.class)
    static final class EOFNodeGen extends EOFNode {

        // Same one-bit scheme as PendingNodeGen: bit 0 marks eof(PMemoryBIO) as active.
        @ CompilerDirectives.CompilationFinal private int state_0_;

        private EOFNodeGen() {
        }

        @ Override
        public Object execute(VirtualFrame frameValue,
                        Object selfJavaObject) {
            int state_0 = state_0_;
            // A set bit alone is not enough; the receiver type is rechecked on every call, and a
            // mismatch deoptimizes.
            if ((state_0 & 0b1) != 0 /* is-active eof(PMemoryBIO) */) {
                if (selfJavaObject instanceof PMemoryBIO) {
                    PMemoryBIO selfCast_ = (PMemoryBIO) selfJavaObject;
                    return eof(selfCast_);
                }
            }
            // Invalidate first so no compiled code keeps relying on the old state value.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(selfJavaObject);
        }

        // eof yields a primitive boolean, which execute returns boxed as its Object result.
        private boolean executeAndSpecialize(Object selfJavaObject) {
            int state_0 = state_0_;
            if (selfJavaObject instanceof PMemoryBIO) {
                PMemoryBIO selfCast_ = (PMemoryBIO) selfJavaObject;
                state_0 = state_0 | 0b1 /* add-active eof(PMemoryBIO) */;
                state_0_ = state_0;
                return eof(selfCast_);
            }
            // Non-PMemoryBIO receivers are rejected with the offending value attached.
            throw new UnsupportedSpecializationException(this, new Node[] {null}, selfJavaObject);
        }

        @ Override
        public NodeCost getCost() {
            // Bit 0 clear means eof has never run through this node.
            int state_0 = state_0_;
            if ((state_0 & 0b1) == 0b0) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

    }

    /**
     * @see MemoryBIOBuiltins.ReadNode
     */
    @ GeneratedBy(MemoryBIOBuiltins.ReadNode.class)
    static final class ReadNodeGen extends ReadNode {

        // Bit 0 marks read(PMemoryBIO, int) as active.
        @ CompilerDirectives.CompilationFinal private int state_0_;

        private ReadNodeGen() {
        }

        // Both arguments must match: the receiver a PMemoryBIO and the length an Integer box. A
        // length of any other boxed type, such as Long, never reaches read and fails in
        // executeAndSpecialize.
        @ Override
        protected Object executeWithoutClinic(VirtualFrame frameValue,
                        Object selfJavaObject,
                        Object lenObject) {
            PMemoryBIO selfCast;
            int lenCast;
            int state_0 = state_0_;
            if ((state_0 & 0b1) != 0 /* is-active read(PMemoryBIO, int) */) {
                if (selfJavaObject instanceof PMemoryBIO && lenObject instanceof Integer) {
                    selfCast = (PMemoryBIO) selfJavaObject;
                    // Unboxes the Integer; the instanceof check above guarantees the cast cannot
                    // fail.
                    lenCast = (int) lenObject;
                    return read(selfCast, lenCast);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(selfJavaObject, lenObject);
        }

        // Declared as PBytes because read returns that type; execute widens it to Object.
        private PBytes executeAndSpecialize(Object selfJavaObject, Object lenObject) {
            int state_0 = state_0_;
            if (selfJavaObject instanceof PMemoryBIO && lenObject instanceof Integer) {
                PMemoryBIO selfCast = (PMemoryBIO) selfJavaObject;
                int lenCast = (int) lenObject;
                state_0 = state_0 | 0b1 /* add-active read(PMemoryBIO, int) */;
                state_0_ = state_0;
                return read(selfCast, lenCast);
            }
            // Two null child entries, one for each of the self and len arguments.
            throw new UnsupportedSpecializationException(this, new Node[] {null, null}, selfJavaObject, lenObject);
        }

        @ Override
        public NodeCost getCost() {
            // Cost depends only on whether read has been activated.
            int state_0 = state_0_;
            if ((state_0 & 0b1) == 0b0) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

    }

    /**
     * @see MemoryBIOBuiltins.WriteNode
     */
    @ GeneratedBy(MemoryBIOBuiltins.WriteNode.class)
    static final class WriteNodeGen extends WriteNode {

        // Updater for the int field write0_state_0_ in each cache entry; its subUpdater(0, 1)
        // hands bit 0 of that field to the inlined Lazy node of the cached write variant.
        private static final StateField WRITE0__WRITE_NODE_WRITE0_STATE_0_UPDATER = StateField.create(Write0Data.lookup_(), "write0_state_0_");
        // Updater for this node's own state_0_, needed so part of it can be lent to the inlined
        // Lazy node of the uncached variant.
        private static final StateField STATE_0_WriteNode_UPDATER = StateField.create(MethodHandles.lookup(), "state_0_");
        // Gives volatile reads and compare-and-set on the head of the cache list, so concurrent
        // specialization can publish new entries without losing one.
        static final ReferenceField<Write0Data> WRITE0_CACHE_UPDATER = ReferenceField.create(MethodHandles.lookup(), "write0_cache", Write0Data.class);
        // Inlined Lazy for the cached variant: its state bit and node field live inside each
        // Write0Data entry, so each call passes the matching entry as the inlining target.
        private static final Lazy INLINED_WRITE0_CONSTRUCT_AND_RAISE_NODE_ = LazyNodeGen.inline(InlineTarget.create(Lazy.class, WRITE0__WRITE_NODE_WRITE0_STATE_0_UPDATER.subUpdater(0, 1), ReferenceField.create(WriteNodeGen.Write0Data.lookup_(), "write0_constructAndRaiseNode__field1_", Node.class)));
        // Inlined Lazy for the uncached variant: it owns bit 2 of state_0_, because bits 0 and 1
        // mark which write variant is active, and its node lives in
        // write1_constructAndRaiseNode__field1_.
        private static final Lazy INLINED_WRITE1_CONSTRUCT_AND_RAISE_NODE_ = LazyNodeGen.inline(InlineTarget.create(Lazy.class, STATE_0_WriteNode_UPDATER.subUpdater(2, 1), ReferenceField.create(MethodHandles.lookup(), "write1_constructAndRaiseNode__field1_", Node.class)));

        // Bit 0: cached write active; bit 1: uncached write active; bit 2: state of the uncached
        // variant's inlined Lazy.
        @ CompilerDirectives.CompilationFinal @ UnsafeAccessedField private int state_0_;
        // Head of a singly linked list of cache entries, newest first, holding at most three; it
        // is set to null once the uncached variant takes over.
        @ Child @ UnsafeAccessedField private WriteNodeGen.Write0Data write0_cache;
        @ Child @ UnsafeAccessedField private Node write1_constructAndRaiseNode__field1_;

        private WriteNodeGen() {
        }

        // The cache walk below is unrolled in compiled code; this is bounded because the list
        // never grows past three entries.
        @ ExplodeLoop
        @ Override
        protected Object executeWithoutClinic(VirtualFrame frameValue,
                        Object selfJavaObject,
                        Object dataObject) {
            int state_0 = state_0_;
            // Tests both activation bits at once, so a node with neither variant active goes
            // straight to specialization.
            if ((state_0 & 0b11) != 0 /* is-active write(VirtualFrame, PMemoryBIO, Object, Node, Lazy, PythonBufferAccessLibrary) || write(VirtualFrame, PMemoryBIO, Object, Node, Lazy, PythonBufferAccessLibrary) */) {
                if (selfJavaObject instanceof PMemoryBIO) {
                    PMemoryBIO selfCast_0 = (PMemoryBIO) selfJavaObject;
                    // The first entry whose library accepts dataObject handles the call; entries
                    // are checked newest first.
                    if ((state_0 & 0b1) != 0 /* is-active write(VirtualFrame, PMemoryBIO, Object, Node, Lazy, PythonBufferAccessLibrary) */) {
                        Write0Data s1_ = write0_cache;
                        while (s1_ != null) {
                            // accepts decides whether this entry's library, created for an earlier
                            // data object, is valid for the current one.
                            if ((s1_.bufferLib_.accepts(dataObject))) {
                                return write(frameValue, selfCast_0, dataObject, s1_, INLINED_WRITE0_CONSTRUCT_AND_RAISE_NODE_, s1_.bufferLib_);
                            }
                            s1_ = s1_.next;
                        }
                    }
                    // Uncached path: the current encapsulating node is set to this node so the
                    // uncached library calls have an enclosing node while they run.
                    if ((state_0 & 0b10) != 0 /* is-active write(VirtualFrame, PMemoryBIO, Object, Node, Lazy, PythonBufferAccessLibrary) */) {
                        Node encapsulating_ = EncapsulatingNodeReference.getCurrent().set(this);
                        try {
                            return write(frameValue, selfCast_0, dataObject, this, INLINED_WRITE1_CONSTRUCT_AND_RAISE_NODE_, PYTHON_BUFFER_ACCESS_LIBRARY_.getUncached());
                        } finally {
                            // Restored in finally so the previous encapsulating node comes back
                            // even when write throws.
                            EncapsulatingNodeReference.getCurrent().set(encapsulating_);
                        }
                    }
                }
            }
            // No active variant matched, for example a data type that no cache entry accepts, so
            // the state is re-examined in the interpreter.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(frameValue, selfJavaObject, dataObject);
        }

        // Declared int because that is the type the write specialization returns.
        private int executeAndSpecialize(VirtualFrame frameValue, Object selfJavaObject, Object dataObject) {
            int state_0 = state_0_;
            if (selfJavaObject instanceof PMemoryBIO) {
                PMemoryBIO selfCast_1 = (PMemoryBIO) selfJavaObject;
                // The cached variant is tried only while the uncached one is inactive; once bit 1
                // is set, every later call uses the uncached library.
                if ((state_0 & 0b10) == 0 /* is-not-active write(VirtualFrame, PMemoryBIO, Object, Node, Lazy, PythonBufferAccessLibrary) */) {
                    // Retry loop: repeats only when the compare-and-set below loses a race with
                    // another thread.
                    while (true) {
                        int s1_length_ = 0;
                        // Volatile read so an entry just published by another thread is seen
                        // before a duplicate is built.
                        Write0Data s1_ = WRITE0_CACHE_UPDATER.getVolatile(this);
                        Write0Data s1_original_ = s1_;
                        // Looks for an accepting entry while counting entries; on a match s1_
                        // keeps that entry and the loop stops.
                        while (s1_ != null) {
                            if ((s1_.bufferLib_.accepts(dataObject))) {
                                break;
                            }
                            s1_ = s1_.next;
                            s1_length_++;
                        }
                        // Adds an entry only when none accepts and fewer than three exist.
                        // Example: after three distinct buffer types are cached, a fourth type
                        // reaches this test with s1_length_ equal to 3, so it falls through to the
                        // uncached variant.
                        if (s1_ == null && s1_length_ < 3) {
                            // Prepends the new entry, linking it to the previously read head;
                            // insert adopts it as a child of this node.
                            s1_ = insert(new Write0Data(s1_original_));
                            // Creates a library specialized for this data object and adopts it
                            // under the entry, not under this node.
                            PythonBufferAccessLibrary bufferLib__ = s1_.insert(PYTHON_BUFFER_ACCESS_LIBRARY_.create(dataObject));
                            // A null library would make the accepts call on the fast path fail, so
                            // it is rejected at once.
                            Objects.requireNonNull(bufferLib__, "Specialization 'write(VirtualFrame, PMemoryBIO, Object, Node, Lazy, PythonBufferAccessLibrary)' cache 'bufferLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            s1_.bufferLib_ = bufferLib__;
                            // the cache list was changed concurrently; look it up again
                            if (!WRITE0_CACHE_UPDATER.compareAndSet(this, s1_original_, s1_)) {
                                // Discards the new entry and rescans, since the list now has a
                                // head that another thread installed.
                                continue;
                            }
                            // State is published only after the entry is visible in write0_cache,
                            // so the fast path never sees bit 0 with a missing entry.
                            state_0 = state_0 | 0b1 /* add-active write(VirtualFrame, PMemoryBIO, Object, Node, Lazy, PythonBufferAccessLibrary) */;
                            state_0_ = state_0;
                        }
                        // s1_ is null here only when no entry accepted and the list was already
                        // full.
                        if (s1_ != null) {
                            return write(frameValue, selfCast_1, dataObject, s1_, INLINED_WRITE0_CONSTRUCT_AND_RAISE_NODE_, s1_.bufferLib_);
                        }
                        // Leaves the retry loop to fall through to the uncached variant below.
                        break;
                    }
                }
                {
                    // Uncached fallback. It is reached when the cache is full, when the uncached
                    // variant is already active, or when a cached attempt did not produce an
                    // entry.
                    Node encapsulating_ = EncapsulatingNodeReference.getCurrent().set(this);
                    try {
                        PythonBufferAccessLibrary bufferLib__shared_ = PYTHON_BUFFER_ACCESS_LIBRARY_.getUncached();
                        // The cache list is dropped and bit 0 cleared while bit 1 is set, so the
                        // fast path stops walking stale entries and uses only the uncached library
                        // from now on.
                        this.write0_cache = null;
                        state_0 = state_0 & 0xfffffffe /* remove-active write(VirtualFrame, PMemoryBIO, Object, Node, Lazy, PythonBufferAccessLibrary) */;
                        state_0 = state_0 | 0b10 /* add-active write(VirtualFrame, PMemoryBIO, Object, Node, Lazy, PythonBufferAccessLibrary) */;
                        state_0_ = state_0;
                        return write(frameValue, selfCast_1, dataObject, this, INLINED_WRITE1_CONSTRUCT_AND_RAISE_NODE_, bufferLib__shared_);
                    } finally {
                        EncapsulatingNodeReference.getCurrent().set(encapsulating_);
                    }
                }
            }
            throw new UnsupportedSpecializationException(this, new Node[] {null, null}, selfJavaObject, dataObject);
        }

        @ Override
        public NodeCost getCost() {
            // Reports cost from the active bits and the cache length.
            int state_0 = state_0_;
            if ((state_0 & 0b11) == 0b0 /* is-not-active write(VirtualFrame, PMemoryBIO, Object, Node, Lazy, PythonBufferAccessLibrary) */) {
                return NodeCost.UNINITIALIZED;
            } else {
                int bitCount = Integer.bitCount((state_0 & 0b11));
                // MONOMORPHIC needs at most one active variant and at most one cache entry; two
                // cached entries give POLYMORPHIC. Uncached alone also counts as MONOMORPHIC
                // because the list is then null.
                if (bitCount <= 1 && ((WriteNodeGen.this.write0_cache == null) || (WriteNodeGen.this.write0_cache.next == null))) {
                    return NodeCost.MONOMORPHIC;
                }
                return NodeCost.POLYMORPHIC;
            }
        }

        // One cache entry, holding the buffer library for one kind of data object plus the state
        // bit and node of that entry's inlined Lazy; DenyReplace keeps the entry from being
        // replaced in the node tree.
        @ GeneratedBy(MemoryBIOBuiltins.WriteNode.class)
        @ DenyReplace
        private static final class Write0Data extends Node implements DSLSupport.SpecializationDataNode {

            // Older entry, or null at the end of the list; being a child lets the whole chain stay
            // adopted in the tree.
            @ Child Write0Data next;
            @ CompilerDirectives.CompilationFinal @ UnsafeAccessedField private int write0_state_0_;
            // Node storage for this entry's inlined Lazy, reached through a ReferenceField rather
            // than directly.
            @ Child @ UnsafeAccessedField private Node write0_constructAndRaiseNode__field1_;
            // Set right after construction, before the entry is published by compare-and-set.
            @ Child PythonBufferAccessLibrary bufferLib_;

            Write0Data(Write0Data next) {
                this.next = next;
            }

            // Supplies a lookup with access to this class's private fields, which the StateField
            // and ReferenceField factories in WriteNodeGen need.
            private static MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }

            @ Override
            public NodeCost getCost() {
                // An entry is bookkeeping only and adds no cost of its own; the owning node
                // reports the cost.
                return NodeCost.NONE;
            }

        }
    }

    /**
     * @see MemoryBIOBuiltins.WriteEOFNode
     */
    @ GeneratedBy(MemoryBIOBuiltins.WriteEOFNode.class)
    static final class WriteEOFNodeGen extends WriteEOFNode {
    
        // Bit 0 marks writeEOF(PMemoryBIO) as active, using the same scheme as PendingNodeGen.
        @ CompilerDirectives.CompilationFinal private int state_0_;

        private WriteEOFNodeGen() {
        }
    
        @ Override
        public Object execute(VirtualFrame frameValue,
                        Object selfJavaObject) {
            int state_0 = state_0_;
            // Fast path, valid only while the receiver is still a PMemoryBIO.
            if ((state_0 & 0b1) != 0 /* is-active writeEOF(PMemoryBIO) */) {
                if (selfJavaObject instanceof PMemoryBIO) {
                    PMemoryBIO selfCast_ = (PMemoryBIO) selfJavaObject;
                    return writeEOF(selfCast_);
                }
            }
            // Invalidates compiled code before the state is changed.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(selfJavaObject);
        }
    
        // Declared PNone because writeEOF returns that type.
        private PNone executeAndSpecialize(Object selfJavaObject) {
            int state_0 = state_0_;
            if (selfJavaObject instanceof PMemoryBIO) {
                PMemoryBIO selfCast_ = (PMemoryBIO) selfJavaObject;
                state_0 = state_0 | 0b1 /* add-active writeEOF(PMemoryBIO) */;
                state_0_ = state_0;
                return writeEOF(selfCast_);
            }
            // Thrown for any receiver that is not a PMemoryBIO.
            throw new UnsupportedSpecializationException(this, new Node[] {null}, selfJavaObject);
        }
    
        @ Override
        public NodeCost getCost() {
            // UNINITIALIZED until the first call with a PMemoryBIO.
            int state_0 = state_0_;
            if ((state_0 & 0b1) == 0b0) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }
    
    }

    /**
     * Returns one singleton factory per builtin node, in a fixed order; Arrays.asList gives a list
     * whose size cannot change.
     */
    public static List<NodeFactory<? extends PythonBuiltinBaseNode>> getFactories() {
        return Arrays.asList(MemoryBIONodeFactory.getInstance(),
                        PendingNodeFactory.getInstance(),
                        EOFNodeFactory.getInstance(),
                        ReadNodeFactory.getInstance(),
                        WriteNodeFactory.getInstance(),
                        WriteEOFNodeFactory.getInstance());
    }

    /**
     * @see MemoryBIOBuiltins.MemoryBIONode
     */
    @ GeneratedBy(MemoryBIOBuiltins.MemoryBIONode.class)
    static final class MemoryBIONodeFactory implements NodeFactory<MemoryBIONode> {
    
        // Private so the single instance below is the only one.
        private MemoryBIONodeFactory() {
        }
    
        @ Override
        public Class<MemoryBIONode> getNodeClass() {
            return MemoryBIONode.class;
        }
    
        @ Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // One Node entry, standing for the single receiver argument that execute takes.
            return Arrays.asList(Node.class);
        }
    
        @ Override
        public List<List<Class<?>>> getNodeSignatures() {
            // A single empty signature, matching createNode, which accepts only zero bindings.
            return Arrays.asList(Arrays.asList());
        }
    
        @ Override
        public MemoryBIONode createNode(Object... bindings) {
            // Any binding makes the call invalid, since the node has no construction parameters.
            if (bindings.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }
    
        /**
         * Returns the singleton instance of this factory.
         *
         * @return the singleton instance of this factory
         */
        static NodeFactory<MemoryBIONode> getInstance() {
            // Returns the eagerly created singleton.
            return MEMORY_B_I_O_NODE_FACTORY_INSTANCE;
        }
    
        // Never returns null, since each call builds a new node.
        @ NeverDefault
        public static MemoryBIONode create() {
            return new MemoryBIONodeGen();
        }

        // Created when the class is initialized, so getInstance always sees it.
        private static final MemoryBIONodeFactory MEMORY_B_I_O_NODE_FACTORY_INSTANCE = new MemoryBIONodeFactory();

    }

    /**
     * @see MemoryBIOBuiltins.PendingNode
     */
    @ GeneratedBy(MemoryBIOBuiltins.PendingNode.class)
    static final class PendingNodeFactory implements NodeFactory<PendingNode> {
    
        // Private so the singleton below is the only instance.
        private PendingNodeFactory() {
        }
    
        @ Override
        public Class<PendingNode> getNodeClass() {
            return PendingNode.class;
        }
    
        @ Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // One Node entry for the receiver argument.
            return Arrays.asList(Node.class);
        }
    
        @ Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }
    
        @ Override
        public PendingNode createNode(Object... bindings) {
            // Only the no-argument form is supported; any other binding count throws.
            if (bindings.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }
    
        /**
         * Returns the singleton instance of this factory.
         *
         * @return the singleton instance of this factory
         */
        static NodeFactory<PendingNode> getInstance() {
            return PENDING_NODE_FACTORY_INSTANCE;
        }
    
        @ NeverDefault
        public static PendingNode create() {
            // Each call yields a fresh, uninitialized node with its state at zero.
            return new PendingNodeGen();
        }

        private static final PendingNodeFactory PENDING_NODE_FACTORY_INSTANCE = new PendingNodeFactory();

    }

    /**
     * @see MemoryBIOBuiltins.EOFNode
     */
    @ GeneratedBy(MemoryBIOBuiltins.EOFNode.class)
    static final class EOFNodeFactory implements NodeFactory<EOFNode> {

        // Private so the singleton below is the only instance.
        private EOFNodeFactory() {
        }

        @ Override
        public Class<EOFNode> getNodeClass() {
            return EOFNode.class;
        }

        @ Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // One Node entry for the receiver argument.
            return Arrays.asList(Node.class);
        }

        @ Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @ Override
        public EOFNode createNode(Object... bindings) {
            // Only the no-argument form is supported; other counts throw IllegalArgumentException.
            if (bindings.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Returns the singleton instance of this factory.
         *
         * @return the singleton instance of this factory
         */
        static NodeFactory<EOFNode> getInstance() {
            return E_O_F_NODE_FACTORY_INSTANCE;
        }

        @ NeverDefault
        public static EOFNode create() {
            // A fresh node whose first execute call will specialize.
            return new EOFNodeGen();
        }

        private static final EOFNodeFactory E_O_F_NODE_FACTORY_INSTANCE = new EOFNodeFactory();

    }

    /**
     * @see MemoryBIOBuiltins.ReadNode
     */
    @ GeneratedBy(MemoryBIOBuiltins.ReadNode.class)
    static final class ReadNodeFactory implements NodeFactory<ReadNode> {

        // Private so the singleton below is the only instance.
        private ReadNodeFactory() {
        }

        @ Override
        public Class<ReadNode> getNodeClass() {
            return ReadNode.class;
        }

        @ Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Two Node entries, one for the receiver and one for the length.
            return Arrays.asList(Node.class,
                            Node.class);
        }

        @ Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @ Override
        public ReadNode createNode(Object... bindings) {
            // Zero bindings only, even though the node takes two execute arguments.
            if (bindings.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Returns the singleton instance of this factory.
         *
         * @return the singleton instance of this factory
         */
        static NodeFactory<ReadNode> getInstance() {
            return READ_NODE_FACTORY_INSTANCE;
        }

        @ NeverDefault
        public static ReadNode create() {
            // A fresh node with its state at zero.
            return new ReadNodeGen();
        }

        private static final ReadNodeFactory READ_NODE_FACTORY_INSTANCE = new ReadNodeFactory();

    }

    /**
     * @see MemoryBIOBuiltins.WriteNode
     */
    @ GeneratedBy(MemoryBIOBuiltins.WriteNode.class)
    static final class WriteNodeFactory implements NodeFactory<WriteNode> {

        // Private so the singleton below is the only instance.
        private WriteNodeFactory() {
        }

        @ Override
        public Class<WriteNode> getNodeClass() {
            return WriteNode.class;
        }

        @ Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Two Node entries, one for the receiver and one for the data argument.
            return Arrays.asList(Node.class,
                            Node.class);
        }

        @ Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @ Override
        public WriteNode createNode(Object... bindings) {
            // Zero bindings only; the cache and Lazy fields start empty in the new node.
            if (bindings.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Returns the singleton instance of this factory.
         *
         * @return the singleton instance of this factory
         */
        static NodeFactory<WriteNode> getInstance() {
            return WRITE_NODE_FACTORY_INSTANCE;
        }

        @ NeverDefault
        public static WriteNode create() {
            // A fresh node with an empty cache list and no active variant.
            return new WriteNodeGen();
        }

        private static final WriteNodeFactory WRITE_NODE_FACTORY_INSTANCE = new WriteNodeFactory();

    }

    /**
     * @see MemoryBIOBuiltins.WriteEOFNode
     */
    @ GeneratedBy(MemoryBIOBuiltins.WriteEOFNode.class)
    static final class WriteEOFNodeFactory implements NodeFactory<WriteEOFNode> {
    
        // Private so the singleton below is the only instance.
        private WriteEOFNodeFactory() {
        }
    
        @ Override
        public Class<WriteEOFNode> getNodeClass() {
            return WriteEOFNode.class;
        }
    
        @ Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // One Node entry for the receiver argument.
            return Arrays.asList(Node.class);
        }
    
        @ Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }
    
        @ Override
        public WriteEOFNode createNode(Object... bindings) {
            // Zero bindings only; anything else throws IllegalArgumentException.
            if (bindings.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }
    
        /**
         * Returns the singleton instance of this factory.
         *
         * @return the singleton instance of this factory
         */
        static NodeFactory<WriteEOFNode> getInstance() {
            return WRITE_E_O_F_NODE_FACTORY_INSTANCE;
        }
    
        @ NeverDefault
        public static WriteEOFNode create() {
            // A fresh, uninitialized node.
            return new WriteEOFNodeGen();
        }
    
        // Initialized with the class, so getFactories can always include it.
        private static final WriteEOFNodeFactory WRITE_E_O_F_NODE_FACTORY_INSTANCE = new WriteEOFNodeFactory();

    }
}
