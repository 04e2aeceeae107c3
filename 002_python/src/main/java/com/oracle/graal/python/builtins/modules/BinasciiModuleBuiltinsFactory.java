/*
 * Supplies node factories and self-specializing node classes for the builtins declared in
 * BinasciiModuleBuiltins, plus the AsciiBufferConverter node. getFactories hands out one singleton
 * factory per builtin, and each factory's create method builds the matching node class. Every node
 * keeps an int of state bits and, per specialization, a linked list of cache entries, each holding
 * a buffer library created for one kind of receiver. A call first tries that list, then the
 * uncached library if that mode is on, and otherwise drops to executeAndSpecialize in the
 * interpreter, which adds an entry by compare-and-set or, at a limit, clears the list and switches
 * to the uncached library. AsciiBufferConverter also routes TruffleString and PString values
 * through a shared code-range node and sends anything else to error.
 */
package com.oracle.graal.python.builtins.modules;

import com.oracle.graal.python.builtins.objects.buffer.PythonBufferAccessLibrary;
import com.oracle.graal.python.builtins.objects.buffer.PythonBufferAcquireLibrary;
import com.oracle.graal.python.builtins.objects.bytes.PBytes;
import com.oracle.graal.python.builtins.objects.str.PString;
import com.oracle.graal.python.nodes.PGuards;
import com.oracle.graal.python.nodes.argument.ReadArgumentNode;
import com.oracle.graal.python.nodes.function.PythonBuiltinBaseNode;
import com.oracle.graal.python.nodes.util.CastToTruffleStringNode;
import com.oracle.graal.python.nodes.util.CastToTruffleStringNodeGen;
import com.oracle.graal.python.runtime.PythonOptions;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.dsl.DSLSupport.SpecializationDataNode;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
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
import com.oracle.truffle.api.nodes.Node.Child;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.profiles.InlinedConditionProfile;
import com.oracle.truffle.api.strings.TruffleString;
import com.oracle.truffle.api.strings.TruffleString.GetCodeRangeNode;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * Holds the two library factories used by all nested nodes, the seven builtin factories that
 * getFactories lists, and the separate AsciiBufferConverter node class.
 */
@GeneratedBy(BinasciiModuleBuiltins.class)
public final class BinasciiModuleBuiltinsFactory {

    /**
     * Resolved once when the class loads. Nodes call create(receiver) on it for a library bound to
     * one receiver kind, or getUncached() for the shared library that takes any receiver; only
     * AsciiBufferConverter uses this one, to test hasBuffer before taking the buffer route.
     */
    private static final LibraryFactory<PythonBufferAcquireLibrary> PYTHON_BUFFER_ACQUIRE_LIBRARY_ = LibraryFactory.resolve(PythonBufferAcquireLibrary.class);
    /**
     * Access library factory shared by the six other node classes; each cache entry gets its own
     * library from create(arg), while the uncached mode reuses getUncached() on every call.
     */
    private static final LibraryFactory<PythonBufferAccessLibrary> PYTHON_BUFFER_ACCESS_LIBRARY_ = LibraryFactory.resolve(PythonBufferAccessLibrary.class);

    /**
     * Returns the seven builtin factories in a fixed-size list backed by a new array on each call;
     * AsciiBufferConverter is not among them and is built through its own create method instead.
     */
    public static List<NodeFactory<? extends PythonBuiltinBaseNode>> getFactories() {
        return Arrays.asList(A2bBase64NodeFactory.getInstance(), A2bHexNodeFactory.getInstance(), B2aBase64NodeFactory.getInstance(), B2aHexNodeFactory.getInstance(), Crc32NodeFactory.getInstance(),
                        HexlifyNodeFactory.getInstance(), UnhexlifyNodeFactory.getInstance());
    }

    /**
     * Singleton factory for Crc32Node. The node takes its two values through executeWithoutClinic
     * rather than through child nodes, so it is built with no arguments.
     */
    @GeneratedBy(BinasciiModuleBuiltins.Crc32Node.class)
    @SuppressWarnings("unused")
    static final class Crc32NodeFactory implements NodeFactory<BinasciiModuleBuiltins.Crc32Node> {

        /**
         * The only instance, created when the class loads and handed out by getInstance.
         */
        private static final Crc32NodeFactory CRC32_NODE_FACTORY_INSTANCE = new Crc32NodeFactory();

        /**
         * Private, so CRC32_NODE_FACTORY_INSTANCE stays the only instance.
         */
        private Crc32NodeFactory() {
        }

        @Override
        public Class<BinasciiModuleBuiltins.Crc32Node> getNodeClass() {
            return BinasciiModuleBuiltins.Crc32Node.class;
        }

        /**
         * One entry per value executeWithoutClinic takes after the frame; both are plain
         * Node.class because no child node type is declared for them.
         */
        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class, Node.class);
        }

        /**
         * A single empty signature, matching the no-argument create below.
         */
        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        /**
         * Accepts only an empty argument array; any other length throws IllegalArgumentException
         * instead of building a node.
         */
        @Override
        public BinasciiModuleBuiltins.Crc32Node createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        /**
         * Package-private accessor used by getFactories.
         */
        static NodeFactory<BinasciiModuleBuiltins.Crc32Node> getInstance() {
            return CRC32_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static BinasciiModuleBuiltins.Crc32Node create() {
            return new Crc32NodeGen();
        }

        /**
         * Dispatches to Crc32Node.b2a with a PythonBufferAccessLibrary chosen per receiver. The
         * second value must arrive as a boxed Long; any other type ends in
         * UnsupportedSpecializationException from executeAndSpecialize.
         */
        @GeneratedBy(BinasciiModuleBuiltins.Crc32Node.class)
        static final class Crc32NodeGen extends BinasciiModuleBuiltins.Crc32Node {

            /**
             * Updater on b2a0_cache that gives volatile reads and compare-and-set, so threads
             * specializing at the same moment cannot overwrite each other's new entries unnoticed.
             */
            static final InlineSupport.ReferenceField<Crc32NodeGen.B2aCacheEntry> B2A0_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "b2a0_cache", Crc32NodeGen.B2aCacheEntry.class);
            @CompilationFinal private int stateBits;
            /**
             * Head of the entry list, newest first, each entry holding a library that accepts a
             * different receiver kind; set back to null when the node switches to uncached mode.
             */
            @UnsafeAccessedField @Child private Crc32NodeGen.B2aCacheEntry b2a0_cache;

            private Crc32NodeGen() {
            }

            @ExplodeLoop
            @Override
            protected Object executeWithoutClinic(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = stateBits;
                // The fast path runs only with some mode active and arg1 already a Long; a boxed
                // Integer, for example, skips it and reaches executeAndSpecialize, which throws
                // for it.
                if (state_0 != 0 /* is-active b2a(Object, long, PythonBufferAccessLibrary) */ && arg1Value instanceof Long) {
                    long arg1Long_ = (long) arg1Value;
                    if ((state_0 & 0b1) != 0 /* is-active b2a(Object, long, PythonBufferAccessLibrary) */) {
                        // The first entry whose library accepts arg0 serves the call; if none
                        // does, control moves to the uncached check and then to specialization,
                        // which may add an entry.
                        for (Crc32NodeGen.B2aCacheEntry s0_ = this.b2a0_cache; s0_ != null; s0_ = s0_.next) {
                            if (s0_.bufferLib.accepts(arg0Value)) {
                                return b2a(frameValue, arg0Value, arg1Long_, s0_.bufferLib);
                            }
                        }
                    }
                    // Taken only after the switch to uncached mode; at that point bit 0b1 is
                    // clear, so the list above is not walked at all.
                    if ((state_0 & 0b10) != 0 /* is-active b2a(Object, long, PythonBufferAccessLibrary) */) {
                        // Sets this node as the encapsulating node while the uncached library,
                        // which has no parent in this tree, runs; the finally restores the
                        // previous node even when b2a throws.
                        EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
                        Node prev_ = encapsulating_.set(this);
                        try {
                            PythonBufferAccessLibrary bufferLibrary__ = (PYTHON_BUFFER_ACCESS_LIBRARY_.getUncached());
                            return b2a(frameValue, arg0Value, arg1Long_, bufferLibrary__);
                        } finally {
                            encapsulating_.set(prev_);
                        }
                    }
                }
                // Leaves compiled code and invalidates it, because executeAndSpecialize rewrites
                // stateBits and the cache list that compiled code treated as fixed.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value);
            }

            /**
             * Runs in the interpreter: finds or adds a cache entry for arg0, or at the limit
             * switches to the uncached library, then calls b2a, whose long result is returned.
             */
            private long executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = stateBits;
                if (arg1Value instanceof Long) {
                    long arg1Long = (long) arg1Value;
                    // Skipped once uncached mode is on, so after the switch the list is never
                    // rebuilt.
                    if ((state_0 & 0b10) == 0 /* is-not-active b2a(Object, long, PythonBufferAccessLibrary) */) {
                        // Repeats only when the compare-and-set below loses a race; each pass
                        // rereads the current head with a volatile read.
                        while (true) {
                            int b2a_bufferLib_entryCount_ = 0;
                            Crc32NodeGen.B2aCacheEntry s0_ = B2A0_CACHE_UPDATER.getVolatile(this);
                            Crc32NodeGen.B2aCacheEntry s0_original_ = s0_;
                            // Counts entries whose library rejects arg0. With entries for receiver
                            // kinds A and B, a receiver of kind C walks both and leaves the count
                            // at 2, so one more entry is still allowed.
                            while (s0_ != null && !s0_.bufferLib.accepts(arg0Value)) {
                                s0_ = s0_.next;
                                b2a_bufferLib_entryCount_++;
                            }
                            // A new entry is made only when nothing matched and fewer than three
                            // exist; with three entries the count is 3, the test fails and control
                            // reaches the uncached block.
                            if (s0_ == null && b2a_bufferLib_entryCount_ < (3)) {
                                // The new entry links to the head read above and becomes the new
                                // head; insert adopts it as a child of this node.
                                s0_ = (this.insert(new Crc32NodeGen.B2aCacheEntry(s0_original_)));
                                // Library created for arg0's receiver kind and adopted under the
                                // entry, so it is part of the node tree before anyone can see it.
                                PythonBufferAccessLibrary bufferLibrary__ = (s0_.insert(PYTHON_BUFFER_ACCESS_LIBRARY_.create(arg0Value)));
                                Objects.requireNonNull(bufferLibrary__,
                                                "Specialization 'b2a(VirtualFrame, Object, long, PythonBufferAccessLibrary)' cache 'bufferLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                s0_.bufferLib = (bufferLibrary__);
                                // Publishes the entry only if the head is still the one read at
                                // the top of the pass; if another thread added entries or cleared
                                // the list meanwhile, the search restarts on the new list.
                                if (!B2A0_CACHE_UPDATER.compareAndSet(this, s0_original_, s0_)) {
                                    // another thread changed the cache; retry
                                    continue;
                                }
                                // Turns on the cached path; state_0 is only a local copy, so the
                                // field is written back explicitly.
                                state_0 = state_0 | 0b1 /* add-active b2a(Object, long, PythonBufferAccessLibrary) */;
                                this.stateBits = state_0;
                            }
                            // Here s0_ is the matching entry or the one just added; null means the
                            // three-entry limit was hit.
                            if (s0_ != null) {
                                return b2a(frameValue, arg0Value, arg1Long, s0_.bufferLib);
                            }
                            break;
                        }
                    }
                    {
                        // Reached when uncached mode is already on or the limit was hit. The list
                        // is dropped, bit 0b1 cleared and 0b10 set, so from then on calls use the
                        // uncached library: state 0b1 with three entries becomes 0b10 with none.
                        PythonBufferAccessLibrary bufferLibrary__ = null;
                        EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
                        Node prev_ = encapsulating_.set(this);
                        try {
                            bufferLibrary__ = (PYTHON_BUFFER_ACCESS_LIBRARY_.getUncached());
                            this.b2a0_cache = null;
                            state_0 = (state_0 & (~0b1)) | 0b10 /* add-active b2a(Object, long, PythonBufferAccessLibrary) */;
                            this.stateBits = state_0;
                            return b2a(frameValue, arg0Value, arg1Long, bufferLibrary__);
                        } finally {
                            encapsulating_.set(prev_);
                        }
                    }
                }
                // Reached only when arg1 is not a Long; the null array slots reflect that this
                // node has no child nodes for its arguments.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, arg0Value, arg1Value);
            }

            /**
             * Reports UNINITIALIZED for state 0, MONOMORPHIC when one mode bit is set and at most
             * one entry is cached, else POLYMORPHIC. State 0b1 with two entries gives POLYMORPHIC;
             * state 0b10 has an empty list and gives MONOMORPHIC.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = stateBits;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // state & (state - 1) clears the lowest set bit, so zero means exactly one bit
                    // was set, as in 0b10 & 0b01 = 0.
                    if ((state_0 & (state_0 - 1)) == 0 /* is-single-active */) {
                        Crc32NodeGen.B2aCacheEntry s0_ = this.b2a0_cache;
                        if (s0_ == null || s0_.next == null) {
                            return NodeCost.MONOMORPHIC;
                        }
                    }
                }
                return NodeCost.POLYMORPHIC;
            }

            @DenyReplace
            @GeneratedBy(BinasciiModuleBuiltins.Crc32Node.class)
            private static final class B2aCacheEntry extends Node implements SpecializationDataNode {

                /**
                 * Older entry, or null at the tail; set only in the constructor, so an entry's
                 * chain stays fixed once published.
                 */
                @Child Crc32NodeGen.B2aCacheEntry next;
                /**
                 * Assigned once, after construction and before the entry is published by
                 * compare-and-set.
                 */
                @Child PythonBufferAccessLibrary bufferLib;

                B2aCacheEntry(Crc32NodeGen.B2aCacheEntry next) {
                    this.next = next;
                }

                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

            }
        }

    }

    /**
     * Singleton factory for B2aHexNode, built with no arguments; the three-entry execution
     * signature matches the three values passed to execute1 and executeWithoutClinic.
     */
    @GeneratedBy(BinasciiModuleBuiltins.B2aHexNode.class)
    @SuppressWarnings("unused")
    static final class B2aHexNodeFactory implements NodeFactory<BinasciiModuleBuiltins.B2aHexNode> {

        /**
         * The only instance, returned by getInstance.
         */
        private static final B2aHexNodeFactory B2A_HEX_NODE_FACTORY_INSTANCE = new B2aHexNodeFactory();

        private B2aHexNodeFactory() {
        }

        @Override
        public Class<BinasciiModuleBuiltins.B2aHexNode> getNodeClass() {
            return BinasciiModuleBuiltins.B2aHexNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class, Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public BinasciiModuleBuiltins.B2aHexNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<BinasciiModuleBuiltins.B2aHexNode> getInstance() {
            return B2A_HEX_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static BinasciiModuleBuiltins.B2aHexNode create() {
            return new B2aHexNodeGen();
        }

        /**
         * Same cache scheme as the Crc32 node, except that b2a takes three values, the third must
         * be a boxed Integer, and the result is PBytes; arg1 is passed through unchecked.
         */
        @GeneratedBy(BinasciiModuleBuiltins.B2aHexNode.class)
        static final class B2aHexNodeGen extends BinasciiModuleBuiltins.B2aHexNode {

            /**
             * Updater giving volatile and compare-and-set access to b2a0_cache for the retry loop
             * in executeAndSpecialize.
             */
            static final InlineSupport.ReferenceField<B2aHexNodeGen.B2aCacheEntry> B2A0_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "b2a0_cache", B2aHexNodeGen.B2aCacheEntry.class);
            /**
             * 0b1 for cached entries, 0b10 for the uncached library; the two are never set
             * together by executeAndSpecialize, since setting 0b10 clears 0b1.
             */
            @CompilationFinal private int stateBits;
            /**
             * Newest-first list of at most three access libraries, shared by both entry points.
             */
            @UnsafeAccessedField @Child private B2aHexNodeGen.B2aCacheEntry b2a0_cache;

            private B2aHexNodeGen() {
            }

            /**
             * One of two entry points with the same body; both specialize through the one
             * executeAndSpecialize, so state learned through either serves the other.
             */
            @ExplodeLoop
            @Override
            protected Object execute1(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value) {
                int state_0 = stateBits;
                // A non-Integer arg2, such as a Long, skips the fast path and ends in
                // UnsupportedSpecializationException.
                if (state_0 != 0 /* is-active b2a(Object, Object, int, PythonBufferAccessLibrary) */ && arg2Value instanceof Integer) {
                    int arg2Int_ = (int) arg2Value;
                    if ((state_0 & 0b1) != 0 /* is-active b2a(Object, Object, int, PythonBufferAccessLibrary) */) {
                        // Unrolled walk; the first library that accepts arg0 serves the call.
                        for (B2aHexNodeGen.B2aCacheEntry s0_ = this.b2a0_cache; s0_ != null; s0_ = s0_.next) {
                            if (s0_.bufferLib.accepts(arg0Value)) {
                                return b2a(frameValue, arg0Value, arg1Value, arg2Int_, s0_.bufferLib);
                            }
                        }
                    }
                    // Uncached mode: any receiver is handled by the one uncached library, with
                    // this node set as encapsulating node for the call.
                    if ((state_0 & 0b10) != 0 /* is-active b2a(Object, Object, int, PythonBufferAccessLibrary) */) {
                        EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
                        Node prev_ = encapsulating_.set(this);
                        try {
                            PythonBufferAccessLibrary bufferLibrary__ = (PYTHON_BUFFER_ACCESS_LIBRARY_.getUncached());
                            return b2a(frameValue, arg0Value, arg1Value, arg2Int_, bufferLibrary__);
                        } finally {
                            encapsulating_.set(prev_);
                        }
                    }
                }
                // Drops to the interpreter before the state and cache are changed.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value, arg2Value);
            }

            /**
             * Same checks in the same order as execute1; a change to the dispatch in one of them
             * needs the same change in the other.
             */
            @ExplodeLoop
            @Override
            protected Object executeWithoutClinic(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value) {
                int state_0 = stateBits;
                if (state_0 != 0 /* is-active b2a(Object, Object, int, PythonBufferAccessLibrary) */ && arg2Value instanceof Integer) {
                    int arg2Int_ = (int) arg2Value;
                    if ((state_0 & 0b1) != 0 /* is-active b2a(Object, Object, int, PythonBufferAccessLibrary) */) {
                        for (B2aHexNodeGen.B2aCacheEntry s0_ = this.b2a0_cache; s0_ != null; s0_ = s0_.next) {
                            if (s0_.bufferLib.accepts(arg0Value)) {
                                return b2a(frameValue, arg0Value, arg1Value, arg2Int_, s0_.bufferLib);
                            }
                        }
                    }
                    if ((state_0 & 0b10) != 0 /* is-active b2a(Object, Object, int, PythonBufferAccessLibrary) */) {
                        EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
                        Node prev_ = encapsulating_.set(this);
                        try {
                            PythonBufferAccessLibrary bufferLibrary__ = (PYTHON_BUFFER_ACCESS_LIBRARY_.getUncached());
                            return b2a(frameValue, arg0Value, arg1Value, arg2Int_, bufferLibrary__);
                        } finally {
                            encapsulating_.set(prev_);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value, arg2Value);
            }

            /**
             * Returns PBytes, the result of this b2a; the three-entry limit and the switch to
             * uncached mode work as in the Crc32 node.
             */
            private PBytes executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value) {
                int state_0 = stateBits;
                if (arg2Value instanceof Integer) {
                    int arg2Int = (int) arg2Value;
                    // Once uncached mode is on the cache is not consulted again, even for
                    // receivers that were cached before.
                    if ((state_0 & 0b10) == 0 /* is-not-active b2a(Object, Object, int, PythonBufferAccessLibrary) */) {
                        while (true) {
                            int b2a_bufferLib_entryCount_ = 0;
                            B2aHexNodeGen.B2aCacheEntry s0_ = B2A0_CACHE_UPDATER.getVolatile(this);
                            B2aHexNodeGen.B2aCacheEntry s0_original_ = s0_;
                            while (s0_ != null && !s0_.bufferLib.accepts(arg0Value)) {
                                s0_ = s0_.next;
                                b2a_bufferLib_entryCount_++;
                            }
                            // With three entries present the count reaches 3, the test fails, s0_
                            // stays null and control passes to the uncached block.
                            if (s0_ == null && b2a_bufferLib_entryCount_ < (3)) {
                                s0_ = (this.insert(new B2aHexNodeGen.B2aCacheEntry(s0_original_)));
                                PythonBufferAccessLibrary bufferLibrary__ = (s0_.insert(PYTHON_BUFFER_ACCESS_LIBRARY_.create(arg0Value)));
                                Objects.requireNonNull(bufferLibrary__,
                                                "Specialization 'b2a(VirtualFrame, Object, Object, int, PythonBufferAccessLibrary)' cache 'bufferLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                s0_.bufferLib = (bufferLibrary__);
                                // A failed compare-and-set means the head changed, so the new
                                // entry is discarded and the walk restarts against the current
                                // list.
                                if (!B2A0_CACHE_UPDATER.compareAndSet(this, s0_original_, s0_)) {
                                    // another thread changed the cache; retry
                                    continue;
                                }
                                state_0 = state_0 | 0b1 /* add-active b2a(Object, Object, int, PythonBufferAccessLibrary) */;
                                this.stateBits = state_0;
                            }
                            if (s0_ != null) {
                                return b2a(frameValue, arg0Value, arg1Value, arg2Int, s0_.bufferLib);
                            }
                            break;
                        }
                    }
                    {
                        PythonBufferAccessLibrary bufferLibrary__ = null;
                        EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
                        Node prev_ = encapsulating_.set(this);
                        try {
                            bufferLibrary__ = (PYTHON_BUFFER_ACCESS_LIBRARY_.getUncached());
                            // The list is cleared in the same step that clears bit 0b1, so no
                            // stale entries stay reachable from the node after the switch.
                            this.b2a0_cache = null;
                            state_0 = (state_0 & (~0b1)) | 0b10 /* add-active b2a(Object, Object, int, PythonBufferAccessLibrary) */;
                            this.stateBits = state_0;
                            return b2a(frameValue, arg0Value, arg1Value, arg2Int, bufferLibrary__);
                        } finally {
                            encapsulating_.set(prev_);
                        }
                    }
                }
                // Only a non-Integer arg2 gets here; the values of arg0 and arg1 never cause this
                // exception.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null, null}, arg0Value, arg1Value, arg2Value);
            }

            /**
             * Same cost rules as the Crc32 node: one mode bit with at most one entry is
             * MONOMORPHIC.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = stateBits;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    if ((state_0 & (state_0 - 1)) == 0 /* is-single-active */) {
                        B2aHexNodeGen.B2aCacheEntry s0_ = this.b2a0_cache;
                        if (s0_ == null || s0_.next == null) {
                            return NodeCost.MONOMORPHIC;
                        }
                    }
                }
                return NodeCost.POLYMORPHIC;
            }

            /**
             * List entry holding one access library and the link to the older entry.
             */
            @DenyReplace
            @GeneratedBy(BinasciiModuleBuiltins.B2aHexNode.class)
            private static final class B2aCacheEntry extends Node implements SpecializationDataNode {

                @Child B2aHexNodeGen.B2aCacheEntry next;
                @Child PythonBufferAccessLibrary bufferLib;

                B2aCacheEntry(B2aHexNodeGen.B2aCacheEntry next) {
                    this.next = next;
                }

                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

            }
        }

    }

    /**
     * Unlike the other builtins, this node reads its own arguments: createNode takes one
     * ReadArgumentNode array, possibly null, and passes it to create.
     */
    @GeneratedBy(BinasciiModuleBuiltins.B2aBase64Node.class)
    @SuppressWarnings("unused")
    static final class B2aBase64NodeFactory implements NodeFactory<BinasciiModuleBuiltins.B2aBase64Node> {

        private static final B2aBase64NodeFactory B2A_BASE64_NODE_FACTORY_INSTANCE = new B2aBase64NodeFactory();

        private B2aBase64NodeFactory() {
        }

        @Override
        public Class<BinasciiModuleBuiltins.B2aBase64Node> getNodeClass() {
            return BinasciiModuleBuiltins.B2aBase64Node.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Two ReadArgumentNode slots, matching the arguments0_ and arguments1_ children of the
            // node.
            return Arrays.asList(ReadArgumentNode.class, ReadArgumentNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // One signature whose only parameter is the ReadArgumentNode array.
            return Arrays.asList(Arrays.asList(ReadArgumentNode[].class));
        }

        @Override
        public BinasciiModuleBuiltins.B2aBase64Node createNode(Object... arguments) {
            // A null first argument is let through and forwarded; an argument of another type, or
            // a different count, throws IllegalArgumentException.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<BinasciiModuleBuiltins.B2aBase64Node> getInstance() {
            return B2A_BASE64_NODE_FACTORY_INSTANCE;
        }

        /**
         * Each call builds a new node around the given readers.
         */
        @NeverDefault
        public static BinasciiModuleBuiltins.B2aBase64Node create(ReadArgumentNode[] arguments) {
            return new B2aBase64NodeGen(arguments);
        }

        /**
         * Reads its two argument values through child nodes, then dispatches to b2aBuffer with a
         * cached or uncached access library; the second value must be a boxed Integer.
         */
        @GeneratedBy(BinasciiModuleBuiltins.B2aBase64Node.class)
        static final class B2aBase64NodeGen extends BinasciiModuleBuiltins.B2aBase64Node {

            /**
             * Updater for compare-and-set on b2aBuffer0_cache.
             */
            static final InlineSupport.ReferenceField<B2aBase64NodeGen.B2aBuffer0CacheEntry> B2A_BUFFER0_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "b2aBuffer0_cache", B2aBase64NodeGen.B2aBuffer0CacheEntry.class);
            /**
             * Reader for the first value, taken from slot 0 of the array after createCasts.
             */
            @Child private ReadArgumentNode arguments0_;
            /**
             * Reader for the second value, from slot 1; its result must be an Integer for any
             * specialization to apply.
             */
            @Child private ReadArgumentNode arguments1_;
            @CompilationFinal private int stateBits;
            @UnsafeAccessedField @Child private B2aBase64NodeGen.B2aBuffer0CacheEntry b2aBuffer0_cache;

            /**
             * Runs createCasts on a non-null array and keeps its first two readers. A one-element
             * array leaves arguments1_ null; a null array leaves both null.
             */
            private B2aBase64NodeGen(ReadArgumentNode[] arguments) {
                ReadArgumentNode[] castArguments_ = arguments != null ? createCasts(arguments) : null;
                this.arguments0_ = ((castArguments_ != null && 0 < castArguments_.length)) ? castArguments_[0] : null;
                this.arguments1_ = ((castArguments_ != null && 1 < castArguments_.length)) ? castArguments_[1] : null;
            }

            @ExplodeLoop
            @Override
            public Object execute(VirtualFrame frameValue) {
                int state_0 = stateBits;
                // Both values are read on every call, before any state check, and are handed to
                // executeAndSpecialize as values, so a call that specializes does not read them a
                // second time.
                Object arguments0Value_ = this.arguments0_.execute(frameValue);
                Object arguments1Value_ = this.arguments1_.execute(frameValue);
                // The fast path needs an active mode and an Integer second value.
                if (state_0 != 0 /* is-active b2aBuffer(Object, int, PythonBufferAccessLibrary) */ && arguments1Value_ instanceof Integer) {
                    int arguments1Int_ = (int) arguments1Value_;
                    if ((state_0 & 0b1) != 0 /* is-active b2aBuffer(Object, int, PythonBufferAccessLibrary) */) {
                        for (B2aBase64NodeGen.B2aBuffer0CacheEntry s0_ = this.b2aBuffer0_cache; s0_ != null; s0_ = s0_.next) {
                            if (s0_.bufferLib.accepts(arguments0Value_)) {
                                return b2aBuffer(frameValue, arguments0Value_, arguments1Int_, s0_.bufferLib);
                            }
                        }
                    }
                    if ((state_0 & 0b10) != 0 /* is-active b2aBuffer(Object, int, PythonBufferAccessLibrary) */) {
                        EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
                        Node prev_ = encapsulating_.set(this);
                        try {
                            PythonBufferAccessLibrary bufferLibrary__ = (PYTHON_BUFFER_ACCESS_LIBRARY_.getUncached());
                            return b2aBuffer(frameValue, arguments0Value_, arguments1Int_, bufferLibrary__);
                        } finally {
                            encapsulating_.set(prev_);
                        }
                    }
                }
                // Invalidates compiled code before the state and cache change.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arguments0Value_, arguments1Value_);
            }

            /**
             * Works on the values already read; the limit of three entries and the switch to
             * uncached mode follow the same steps as in the other nodes.
             */
            private PBytes executeAndSpecialize(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                int state_0 = stateBits;
                if (arguments1Value instanceof Integer) {
                    int arguments1Int = (int) arguments1Value;
                    if ((state_0 & 0b10) == 0 /* is-not-active b2aBuffer(Object, int, PythonBufferAccessLibrary) */) {
                        while (true) {
                            int b2aBuffer_bufferLib_entryCount_ = 0;
                            B2aBase64NodeGen.B2aBuffer0CacheEntry s0_ = B2A_BUFFER0_CACHE_UPDATER.getVolatile(this);
                            B2aBase64NodeGen.B2aBuffer0CacheEntry s0_original_ = s0_;
                            while (s0_ != null && !s0_.bufferLib.accepts(arguments0Value)) {
                                s0_ = s0_.next;
                                b2aBuffer_bufferLib_entryCount_++;
                            }
                            // A fourth receiver kind finds three non-matching entries, fails this
                            // test and goes to the uncached block.
                            if (s0_ == null && b2aBuffer_bufferLib_entryCount_ < (3)) {
                                s0_ = (this.insert(new B2aBase64NodeGen.B2aBuffer0CacheEntry(s0_original_)));
                                PythonBufferAccessLibrary bufferLibrary__ = (s0_.insert(PYTHON_BUFFER_ACCESS_LIBRARY_.create(arguments0Value)));
                                Objects.requireNonNull(bufferLibrary__,
                                                "Specialization 'b2aBuffer(VirtualFrame, Object, int, PythonBufferAccessLibrary)' cache 'bufferLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                s0_.bufferLib = (bufferLibrary__);
                                // Publishes only if no other thread changed b2aBuffer0_cache since
                                // it was read; otherwise the loop retries.
                                if (!B2A_BUFFER0_CACHE_UPDATER.compareAndSet(this, s0_original_, s0_)) {
                                    // another thread changed the cache; retry
                                    continue;
                                }
                                state_0 = state_0 | 0b1 /* add-active b2aBuffer(Object, int, PythonBufferAccessLibrary) */;
                                this.stateBits = state_0;
                            }
                            if (s0_ != null) {
                                return b2aBuffer(frameValue, arguments0Value, arguments1Int, s0_.bufferLib);
                            }
                            break;
                        }
                    }
                    {
                        PythonBufferAccessLibrary bufferLibrary__ = null;
                        EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
                        Node prev_ = encapsulating_.set(this);
                        try {
                            bufferLibrary__ = (PYTHON_BUFFER_ACCESS_LIBRARY_.getUncached());
                            // Dropping the list here means the cost report later sees no entries,
                            // so the uncached mode counts as MONOMORPHIC.
                            this.b2aBuffer0_cache = null;
                            state_0 = (state_0 & (~0b1)) | 0b10 /* add-active b2aBuffer(Object, int, PythonBufferAccessLibrary) */;
                            this.stateBits = state_0;
                            return b2aBuffer(frameValue, arguments0Value, arguments1Int, bufferLibrary__);
                        } finally {
                            encapsulating_.set(prev_);
                        }
                    }
                }
                // Passes the two argument readers so the exception can point at the nodes that
                // produced the values; only a non-Integer second value reaches here.
                throw new UnsupportedSpecializationException(this, new Node[] {this.arguments0_, this.arguments1_}, arguments0Value, arguments1Value);
            }

            /**
             * UNINITIALIZED at state 0; MONOMORPHIC with one mode bit and at most one entry;
             * otherwise POLYMORPHIC.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = stateBits;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    if ((state_0 & (state_0 - 1)) == 0 /* is-single-active */) {
                        B2aBase64NodeGen.B2aBuffer0CacheEntry s0_ = this.b2aBuffer0_cache;
                        if (s0_ == null || s0_.next == null) {
                            return NodeCost.MONOMORPHIC;
                        }
                    }
                }
                return NodeCost.POLYMORPHIC;
            }

            /**
             * List entry holding one access library for b2aBuffer and the link to the older entry.
             */
            @DenyReplace
            @GeneratedBy(BinasciiModuleBuiltins.B2aBase64Node.class)
            private static final class B2aBuffer0CacheEntry extends Node implements SpecializationDataNode {

                @Child B2aBase64NodeGen.B2aBuffer0CacheEntry next;
                @Child PythonBufferAccessLibrary bufferLib;

                B2aBuffer0CacheEntry(B2aBase64NodeGen.B2aBuffer0CacheEntry next) {
                    this.next = next;
                }

                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

            }
        }

    }

    /**
     * Routes one value in this order: objects with a buffer to doObject, ASCII and non-ASCII
     * TruffleStrings to asciiString and nonAsciiString, PString to string, and all else to error.
     * Bits 0b1 and 0b10 are doObject cached and uncached, 0b100 asciiString, 0b10000
     * nonAsciiString, 0b1000000 string, 0b10000000 fallback; 0b1000 and 0b100000 are markers
     * outside the active mask 0b11010111.
     */
    @GeneratedBy(BinasciiModuleBuiltins.AsciiBufferConverter.class)
    @SuppressWarnings("unused")
    static final class AsciiBufferConverterNodeGen extends BinasciiModuleBuiltins.AsciiBufferConverter {

        /**
         * Updater over StringCacheEntry.string_state_0_, built with that class's own lookup so it
         * can reach the private field. INLINED_STRING_CAST and INLINED_STRING_ASCII_PROFILE take
         * slices of it, so it must be initialized first, which its earlier declaration ensures.
         */
        private static final InlineSupport.StateField STRING__ASCII_BUFFER_CONVERTER_STRING_STATE_0_UPDATER = InlineSupport.StateField.create(AsciiBufferConverterNodeGen.StringCacheEntry.lookupHandles(), "string_state_0_");
        /**
         * Updater for compare-and-set on object0_cache.
         */
        static final InlineSupport.ReferenceField<AsciiBufferConverterNodeGen.ObjectCacheEntry> OBJECT0_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "object0_cache", AsciiBufferConverterNodeGen.ObjectCacheEntry.class);
        /**
         * Holds route bits and the two marker bits; all writes happen in executeAndSpecialize
         * after compiled code is invalidated.
         */
        @CompilationFinal private int stateBits;
        /**
         * One code-range node shared by asciiString, nonAsciiString and string; whichever route
         * specializes first creates it, and it is stored only while the field is still null.
         */
        @Child private GetCodeRangeNode getCodeRange;
        /**
         * Entries for doObject, each with an acquire library for one receiver kind that had a
         * buffer; the list is bounded by PythonOptions.getCallSiteInlineCacheMaxDepth rather than
         * a fixed three.
         */
        @UnsafeAccessedField @Child private AsciiBufferConverterNodeGen.ObjectCacheEntry object0_cache;
        /**
         * Inlining target holding the state of the cast and profile for the string route; null
         * until a PString is first specialized.
         */
        @Child private AsciiBufferConverterNodeGen.StringCacheEntry stringCache;

        private AsciiBufferConverterNodeGen() {
        }

        /**
         * Returns true only when no other route could claim arg0, so error handles only values the
         * others reject. It tests buffer support with the uncached library while uncached doObject
         * is off, and treats a PString as no fallback while the string route is off.
         */
        private boolean fallbackGuard_(int state_0, Object arg0Value) {
            // While uncached doObject is off, a value with a buffer could still be taken by
            // doObject after specialization, so it is no fallback; once that mode is on, execute
            // has already tried doObject before reaching the fallback.
            if ((state_0 & 0b10) == 0 /* is-not-active doObject(Object, PythonBufferAcquireLibrary) */ && PYTHON_BUFFER_ACQUIRE_LIBRARY_.getUncached().hasBuffer(arg0Value)) {
                return false;
            }
            // TruffleString values are checked against both ASCII routes before anything else.
            if (arg0Value instanceof TruffleString) {
                TruffleString arg0String = (TruffleString) arg0Value;
                GetCodeRangeNode getCodeRangeNode__ = this.getCodeRange;
                // No fallback before the ASCII marker is set, while the shared node is missing, or
                // for an ASCII string; a string that gets past this is non-ASCII, so the next
                // check returns false for it, and no TruffleString passes this guard.
                if ((state_0 & 0b1000) == 0 || getCodeRangeNode__ == null || PGuards.isAscii(arg0String, getCodeRangeNode__)) {
                    return false;
                }
                GetCodeRangeNode getCodeRangeNode__1 = this.getCodeRange;
                if ((state_0 & 0b100000) == 0 || getCodeRangeNode__1 == null || !PGuards.isAscii(arg0String, getCodeRangeNode__1)) {
                    return false;
                }
            }
            // A PString is no fallback while the string route is off, since specializing would
            // turn that route on for it.
            if ((state_0 & 0b1000000) == 0 /* is-not-active string(PString, Node, CastToTruffleStringNode, TruffleString$GetCodeRangeNode, InlinedConditionProfile) */ && arg0Value instanceof PString) {
                return false;
            }
            return true;
        }

        /**
         * Tries the routes in the fixed order buffer, TruffleString, PString, fallback; a value
         * that no active route takes goes to executeAndSpecialize, which may turn on another
         * route.
         */
        @ExplodeLoop
        @Override
        public Object execute(VirtualFrame frameValue, Object arg0Value) {
            int state_0 = stateBits;
            // The mask 0b11010111 leaves out the marker bits 0b1000 and 0b100000, so markers alone
            // do not open the fast path.
            if ((state_0 & 0b11010111) != 0 /* is-active */) {
                if ((state_0 & 0b11) != 0 /* is-active doObject(Object, PythonBufferAcquireLibrary) */) {
                    if ((state_0 & 0b1) != 0 /* is-active doObject(Object, PythonBufferAcquireLibrary) */) {
                        for (AsciiBufferConverterNodeGen.ObjectCacheEntry s0_ = this.object0_cache; s0_ != null; s0_ = s0_.next) {
                            // An entry serves only if its library accepts the receiver and that
                            // receiver has a buffer; an accepted receiver without a buffer moves
                            // on to the string checks.
                            if (s0_.acquireLib.accepts(arg0Value) && s0_.acquireLib.hasBuffer(arg0Value)) {
                                return doObject(frameValue, arg0Value, s0_.acquireLib);
                            }
                        }
                    }
                    if ((state_0 & 0b10) != 0 /* is-active doObject(Object, PythonBufferAcquireLibrary) */) {
                        EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
                        Node prev_ = encapsulating_.set(this);
                        try {
                            PythonBufferAcquireLibrary acquireLibrary__ = (PYTHON_BUFFER_ACQUIRE_LIBRARY_.getUncached());
                            // A value without a buffer is not an error here; it falls through to
                            // the string, PString and fallback checks.
                            if (acquireLibrary__.hasBuffer(arg0Value)) {
                                return doObject(frameValue, arg0Value, acquireLibrary__);
                            }
                        } finally {
                            encapsulating_.set(prev_);
                        }
                    }
                }
                // Both TruffleString routes share the getCodeRange node; the null checks below
                // keep a route from running before that node has been stored.
                if ((state_0 & 0b10100) != 0 /* is-active asciiString(TruffleString, TruffleString$GetCodeRangeNode) || nonAsciiString(TruffleString, TruffleString$GetCodeRangeNode) */ && arg0Value instanceof TruffleString) {
                    TruffleString arg0String_ = (TruffleString) arg0Value;
                    if ((state_0 & 0b100) != 0 /* is-active asciiString(TruffleString, TruffleString$GetCodeRangeNode) */) {
                        GetCodeRangeNode getCodeRangeNode__ = this.getCodeRange;
                        // Only a string that passes the ASCII test of the shared node takes this
                        // route; a non-ASCII one goes on to the next check.
                        if ((getCodeRangeNode__ != null) && PGuards.isAscii(arg0String_, getCodeRangeNode__)) {
                            return asciiString(arg0String_, getCodeRangeNode__);
                        }
                    }
                    if ((state_0 & 0b10000) != 0 /* is-active nonAsciiString(TruffleString, TruffleString$GetCodeRangeNode) */) {
                        GetCodeRangeNode getCodeRangeNode__ = this.getCodeRange;
                        if ((getCodeRangeNode__ != null) && !PGuards.isAscii(arg0String_, getCodeRangeNode__)) {
                            return nonAsciiString(arg0String_, getCodeRangeNode__);
                        }
                    }
                }
                // The string route needs both the cache entry as inlining target and the shared
                // code-range node; if either is missing the call goes to specialization.
                if ((state_0 & 0b1000000) != 0 /* is-active string(PString, Node, CastToTruffleStringNode, TruffleString$GetCodeRangeNode, InlinedConditionProfile) */ && arg0Value instanceof PString) {
                    PString arg0PString_ = (PString) arg0Value;
                    AsciiBufferConverterNodeGen.StringCacheEntry s1_ = this.stringCache;
                    if (s1_ != null) {
                        GetCodeRangeNode getCodeRangeNode__ = this.getCodeRange;
                        if (getCodeRangeNode__ != null) {
                            // s1_ is passed as the node that carries the inlined cast and profile
                            // state; INLINED_STRING_CAST and INLINED_STRING_ASCII_PROFILE
                            // themselves are static and shared by every instance.
                            return string(arg0PString_, s1_, INLINED_STRING_CAST, getCodeRangeNode__, INLINED_STRING_ASCII_PROFILE);
                        }
                    }
                }
                // error runs only when the fallback route is on and the guard confirms that no
                // other route applies to this value.
                if ((state_0 & 0b10000000) != 0 /* is-active fallback(Object) */ && fallbackGuard_(state_0, arg0Value)) {
                    return error(arg0Value);
                }
            }
            // Leaves compiled code before routes are added or the cache changes.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(frameValue, arg0Value);
        }

        /**
         * Tries the routes in the same order as execute and turns on the first that fits; unlike
         * the other nodes it has no UnsupportedSpecializationException branch, because error takes
         * whatever is left.
         */
        private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value) {
            int state_0 = stateBits;
            // Once uncached doObject is on, no cached entries are searched or added.
            if ((state_0 & 0b10) == 0 /* is-not-active doObject(Object, PythonBufferAcquireLibrary) */) {
                while (true) {
                    int doObject_acquireLib_entryCount_ = 0;
                    AsciiBufferConverterNodeGen.ObjectCacheEntry s0_ = OBJECT0_CACHE_UPDATER.getVolatile(this);
                    AsciiBufferConverterNodeGen.ObjectCacheEntry s0_original_ = s0_;
                    // Skips entries whose library rejects arg0 or reports no buffer, counting them
                    // toward the depth limit.
                    while (s0_ != null && !(s0_.acquireLib.accepts(arg0Value) && s0_.acquireLib.hasBuffer(arg0Value))) {
                        s0_ = s0_.next;
                        doObject_acquireLib_entryCount_++;
                    }
                    // No entry fits, so a library for arg0 is made to ask whether this value has a
                    // buffer at all.
                    if (s0_ == null) {
                        // The library is created for arg0 and adopted before the test, because
                        // hasBuffer is asked of a library bound to this receiver kind.
                        PythonBufferAcquireLibrary acquireLibrary__ = (this.insert(PYTHON_BUFFER_ACQUIRE_LIBRARY_.create(arg0Value)));
                        // An entry is added only for a value with a buffer while the count is
                        // below the configured maximum; with a maximum of 2 and two entries, a
                        // third buffer kind goes on to the uncached block.
                        if ((acquireLibrary__.hasBuffer(arg0Value)) && doObject_acquireLib_entryCount_ < PythonOptions.getCallSiteInlineCacheMaxDepth()) {
                            s0_ = (this.insert(new AsciiBufferConverterNodeGen.ObjectCacheEntry(s0_original_)));
                            Objects.requireNonNull(s0_.insert(acquireLibrary__),
                                            "Specialization 'doObject(VirtualFrame, Object, PythonBufferAcquireLibrary)' cache 'acquireLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            s0_.acquireLib = (acquireLibrary__);
                            // Losing the compare-and-set means the list changed; the loop rereads
                            // the head and searches again.
                            if (!OBJECT0_CACHE_UPDATER.compareAndSet(this, s0_original_, s0_)) {
                                // another thread changed the cache; retry
                                continue;
                            }
                            state_0 = state_0 | 0b1 /* add-active doObject(Object, PythonBufferAcquireLibrary) */;
                            this.stateBits = state_0;
                        }
                    }
                    if (s0_ != null) {
                        return doObject(frameValue, arg0Value, s0_.acquireLib);
                    }
                    break;
                }
            }
            {
                // Reached when no cached entry fits: uncached mode is already on, the depth limit
                // was hit, or arg0 has no buffer. Only a true hasBuffer switches the node to
                // uncached mode and drops all entries; otherwise the string routes are tried next.
                PythonBufferAcquireLibrary acquireLibrary__ = null;
                EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
                Node prev_ = encapsulating_.set(this);
                try {
                    acquireLibrary__ = (PYTHON_BUFFER_ACQUIRE_LIBRARY_.getUncached());
                    // For a value with no buffer this is false and state stays as it was, so a
                    // plain string does not push the node into uncached mode.
                    if ((acquireLibrary__.hasBuffer(arg0Value))) {
                        this.object0_cache = null;
                        state_0 = (state_0 & (~0b1)) | 0b10 /* add-active doObject(Object, PythonBufferAcquireLibrary) */;
                        this.stateBits = state_0;
                        return doObject(frameValue, arg0Value, acquireLibrary__);
                    }
                } finally {
                    encapsulating_.set(prev_);
                }
            }
            // TruffleString values are split by their code range into the ASCII and non-ASCII
            // routes.
            if (arg0Value instanceof TruffleString) {
                TruffleString arg0String = (TruffleString) arg0Value;
                GetCodeRangeNode getCodeRangeNode__shared = this.getCodeRange;
                GetCodeRangeNode getCodeRangeNode__;
                // Reuses the shared node when another route already made it; otherwise a new one
                // is created and adopted under this node.
                if (getCodeRangeNode__shared != null) {
                    getCodeRangeNode__ = getCodeRangeNode__shared;
                } else {
                    getCodeRangeNode__shared = getCodeRangeNode__ = (this.insert(GetCodeRangeNode.create()));
                    if (getCodeRangeNode__ == null) {
                        throw new IllegalStateException("Specialization 'asciiString(TruffleString, GetCodeRangeNode)' contains a shared cache with name 'getCodeRangeNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                // Marker 0b1000 records that the ASCII route's guard has a node to run with, which
                // fallbackGuard_ relies on; it stays in the local state_0 until a route bit is
                // written along with it.
                if ((state_0 & 0b1000) == 0 /* is-not-excluded asciiString(TruffleString, TruffleString$GetCodeRangeNode) */) {
                    if (this.getCodeRange == null) {
                        // The fence makes the new node's initialization visible before other
                        // threads can see it through getCodeRange.
                        VarHandle.storeStoreFence();
                        this.getCodeRange = getCodeRangeNode__shared;
                    }
                    state_0 = state_0 | 0b1000 /* add-excluded asciiString(TruffleString, TruffleString$GetCodeRangeNode) */;
                }
                // An ASCII string turns on asciiString; from state 0 the field becomes 0b1100,
                // marker plus route.
                if (PGuards.isAscii(arg0String, getCodeRangeNode__)) {
                    if (this.getCodeRange == null) {
                        VarHandle.storeStoreFence();
                        this.getCodeRange = getCodeRangeNode__shared;
                    }
                    state_0 = state_0 | 0b100 /* add-active asciiString(TruffleString, TruffleString$GetCodeRangeNode) */;
                    this.stateBits = state_0;
                    return asciiString(arg0String, getCodeRangeNode__);
                }
                // Reread because the ASCII branch may have stored the node, so the existing one is
                // reused rather than a second one created.
                getCodeRangeNode__shared = this.getCodeRange;
                if (getCodeRangeNode__shared != null) {
                    getCodeRangeNode__ = getCodeRangeNode__shared;
                } else {
                    getCodeRangeNode__shared = getCodeRangeNode__ = (this.insert(GetCodeRangeNode.create()));
                    if (getCodeRangeNode__ == null) {
                        throw new IllegalStateException("Specialization 'nonAsciiString(TruffleString, GetCodeRangeNode)' contains a shared cache with name 'getCodeRangeNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                // Marker 0b100000 plays the same part for the non-ASCII guard in fallbackGuard_.
                if ((state_0 & 0b100000) == 0 /* is-not-excluded nonAsciiString(TruffleString, TruffleString$GetCodeRangeNode) */) {
                    if (this.getCodeRange == null) {
                        VarHandle.storeStoreFence();
                        this.getCodeRange = getCodeRangeNode__shared;
                    }
                    state_0 = state_0 | 0b100000 /* add-excluded nonAsciiString(TruffleString, TruffleString$GetCodeRangeNode) */;
                }
                // True whenever the ASCII test above failed, so a non-ASCII string sets 0b1000,
                // 0b100000 and 0b10000; from state 0 the field becomes 0b111000.
                if (!PGuards.isAscii(arg0String, getCodeRangeNode__)) {
                    if (this.getCodeRange == null) {
                        VarHandle.storeStoreFence();
                        this.getCodeRange = getCodeRangeNode__shared;
                    }
                    state_0 = state_0 | 0b10000 /* add-active nonAsciiString(TruffleString, TruffleString$GetCodeRangeNode) */;
                    this.stateBits = state_0;
                    return nonAsciiString(arg0String, getCodeRangeNode__);
                }
            }
            // Stays null unless a PString is handled; then the new entry becomes the inlining
            // target for the cast and profile.
            Node inliningTarget = null;
            if (arg0Value instanceof PString) {
                PString arg0PString = (PString) arg0Value;
                // A new entry is created on each PString specialization and replaces any earlier
                // stringCache.
                AsciiBufferConverterNodeGen.StringCacheEntry s1_ = this.insert(new AsciiBufferConverterNodeGen.StringCacheEntry());
                inliningTarget = s1_;
                GetCodeRangeNode getCodeRangeNode__shared = this.getCodeRange;
                GetCodeRangeNode getCodeRangeNode__;
                if (getCodeRangeNode__shared != null) {
                    getCodeRangeNode__ = getCodeRangeNode__shared;
                } else {
                    // When no route has made the shared node yet, it is adopted under the new
                    // entry rather than under this node.
                    getCodeRangeNode__shared = getCodeRangeNode__ = (s1_.insert(GetCodeRangeNode.create()));
                    if (getCodeRangeNode__ == null) {
                        throw new IllegalStateException("Specialization 'string(PString, Node, CastToTruffleStringNode, GetCodeRangeNode, InlinedConditionProfile)' contains a shared cache with name 'getCodeRangeNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                // Stored only if still null, so a node already stored by a TruffleString route is
                // kept.
                if (this.getCodeRange == null) {
                    this.getCodeRange = getCodeRangeNode__shared;
                }
                // The fence orders the entry's setup and the shared node store before the entry
                // becomes visible through stringCache.
                VarHandle.storeStoreFence();
                this.stringCache = s1_;
                state_0 = state_0 | 0b1000000 /* add-active string(PString, Node, CastToTruffleStringNode, TruffleString$GetCodeRangeNode, InlinedConditionProfile) */;
                this.stateBits = state_0;
                // The local entry is passed here, just as execute later passes stringCache.
                return string(arg0PString, inliningTarget, INLINED_STRING_CAST, getCodeRangeNode__, INLINED_STRING_ASCII_PROFILE);
            }
            // Anything left, such as an object with no buffer that is neither kind of string,
            // turns on the fallback route; route bits set earlier stay on.
            state_0 = state_0 | 0b10000000 /* add-active fallback(Object) */;
            this.stateBits = state_0;
            return error(arg0Value);
        }

        /**
         * Uses the same active mask, so the marker bits neither make a node look initialized nor
         * polymorphic: 0b111000 masks to 0b10000, one bit, which gives MONOMORPHIC with an empty
         * object cache.
         */
        @Override
        public NodeCost getCost() {
            int state_0 = stateBits;
            if ((state_0 & 0b11010111) == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                // Exactly one active route bit, tested with the same clear-lowest-bit trick as the
                // other nodes.
                if (((state_0 & 0b11010111) & ((state_0 & 0b11010111) - 1)) == 0 /* is-single */) {
                    AsciiBufferConverterNodeGen.ObjectCacheEntry s0_ = this.object0_cache;
                    if (s0_ == null || s0_.next == null) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
            }
            return NodeCost.POLYMORPHIC;
        }

        /**
         * Returns a node with stateBits 0; getFactories does not list this node, so it is built
         * through this method.
         */
        @NeverDefault
        public static BinasciiModuleBuiltins.AsciiBufferConverter create() {
            return new AsciiBufferConverterNodeGen();
        }

        /**
         * One link of the doObject cache list, with its acquire library and the older entry.
         */
        @DenyReplace
        @GeneratedBy(BinasciiModuleBuiltins.AsciiBufferConverter.class)
        private static final class ObjectCacheEntry extends Node implements SpecializationDataNode {

            @Child AsciiBufferConverterNodeGen.ObjectCacheEntry next;
            /**
             * Acquire library bound to one receiver kind that reported a buffer when the entry was
             * made.
             */
            @Child PythonBufferAcquireLibrary acquireLib;

            ObjectCacheEntry(AsciiBufferConverterNodeGen.ObjectCacheEntry next) {
                this.next = next;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

        }

        /**
         * Holds the state of the inlined cast and condition profile for one converter node, so the
         * static inlined instances can be shared between nodes.
         */
        @DenyReplace
        @GeneratedBy(BinasciiModuleBuiltins.AsciiBufferConverter.class)
        private static final class StringCacheEntry extends Node implements SpecializationDataNode {

            /**
             * Bits 0 to 7 belong to INLINED_STRING_CAST and bits 8 to 9 to
             * INLINED_STRING_ASCII_PROFILE, per the subUpdater slices below; the two slices must
             * not overlap.
             */
            @CompilationFinal @UnsafeAccessedField private int string_state_0_;
            /**
             * Child slots the inlined cast uses for its nodes, reached only through the field
             * updaters built from lookupHandles.
             */
            @Child @UnsafeAccessedField private Node string_cast__field1_;
            @Child @UnsafeAccessedField private Node string_cast__field2_;
            @Child @UnsafeAccessedField private Node string_cast__field3_;

            StringCacheEntry() {
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

            /**
             * Returns a lookup with private access to this class, which the outer class needs to
             * build updaters on this class's private fields.
             */
            @SuppressWarnings("static-method")
            private static MethodHandles.Lookup lookupHandles() {
                return MethodHandles.lookup();
            }

        }
        /**
         * Inlined cast shared by every converter node; it works on bits 0 to 7 of string_state_0_
         * and on the three Node fields of the StringCacheEntry passed to string as inlining
         * target.
         */
        private static final CastToTruffleStringNode INLINED_STRING_CAST = CastToTruffleStringNodeGen.inline(
                                   InlineSupport.InlineTarget.create(CastToTruffleStringNode.class,
                                   AsciiBufferConverterNodeGen.STRING__ASCII_BUFFER_CONVERTER_STRING_STATE_0_UPDATER.subUpdater(0, 8),
                                   InlineSupport.ReferenceField.create(AsciiBufferConverterNodeGen.StringCacheEntry.lookupHandles(), "string_cast__field1_", Node.class),
                                   InlineSupport.ReferenceField.create(AsciiBufferConverterNodeGen.StringCacheEntry.lookupHandles(), "string_cast__field2_", Node.class),
                                   InlineSupport.ReferenceField.create(AsciiBufferConverterNodeGen.StringCacheEntry.lookupHandles(), "string_cast__field3_", Node.class)));
        /**
         * Inlined profile on bits 8 and 9 of the same state int, just above the cast's eight bits.
         */
        private static final InlinedConditionProfile INLINED_STRING_ASCII_PROFILE = InlinedConditionProfile.inline(
                                   InlineSupport.InlineTarget.create(InlinedConditionProfile.class,
                                   AsciiBufferConverterNodeGen.STRING__ASCII_BUFFER_CONVERTER_STRING_STATE_0_UPDATER.subUpdater(8, 2)));
    }

    /**
     * Singleton factory for A2bBase64Node, built without arguments; one execution slot for its
     * single value.
     */
    @GeneratedBy(BinasciiModuleBuiltins.A2bBase64Node.class)
    @SuppressWarnings("unused")
    static final class A2bBase64NodeFactory implements NodeFactory<BinasciiModuleBuiltins.A2bBase64Node> {

        private static final A2bBase64NodeFactory A2B_BASE64_NODE_FACTORY_INSTANCE = new A2bBase64NodeFactory();

        private A2bBase64NodeFactory() {
        }

        @Override
        public Class<BinasciiModuleBuiltins.A2bBase64Node> getNodeClass() {
            return BinasciiModuleBuiltins.A2bBase64Node.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // A single Node.class entry for the one value executeWithoutClinic takes after the
            // frame.
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public BinasciiModuleBuiltins.A2bBase64Node createNode(Object... arguments) {
            // Only an empty argument array builds a node; any other length throws
            // IllegalArgumentException.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<BinasciiModuleBuiltins.A2bBase64Node> getInstance() {
            return A2B_BASE64_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static BinasciiModuleBuiltins.A2bBase64Node create() {
            return new A2bBase64NodeGen();
        }

        /**
         * Single-value node that calls doConvert with a cached or uncached access library; with no
         * type check on its argument, it has no UnsupportedSpecializationException branch.
         */
        @GeneratedBy(BinasciiModuleBuiltins.A2bBase64Node.class)
        static final class A2bBase64NodeGen extends BinasciiModuleBuiltins.A2bBase64Node {

            /**
             * Updater for compare-and-set on convert0_cache.
             */
            static final InlineSupport.ReferenceField<A2bBase64NodeGen.ConvertCacheEntry> CONVERT0_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "convert0_cache", A2bBase64NodeGen.ConvertCacheEntry.class);
            @CompilationFinal private int stateBits;
            @UnsafeAccessedField @Child private A2bBase64NodeGen.ConvertCacheEntry convert0_cache;

            private A2bBase64NodeGen() {
            }

            @ExplodeLoop
            @Override
            protected Object executeWithoutClinic(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = stateBits;
                // Any nonzero state opens the fast path, since this node has no argument type
                // guard.
                if (state_0 != 0 /* is-active doConvert(Object, PythonBufferAccessLibrary) */) {
                    if ((state_0 & 0b1) != 0 /* is-active doConvert(Object, PythonBufferAccessLibrary) */) {
                        for (A2bBase64NodeGen.ConvertCacheEntry s0_ = this.convert0_cache; s0_ != null; s0_ = s0_.next) {
                            if (s0_.bufferLib.accepts(arg0Value)) {
                                return doConvert(frameValue, arg0Value, s0_.bufferLib);
                            }
                        }
                    }
                    // After the switch to uncached mode only this branch runs, for every receiver
                    // kind.
                    if ((state_0 & 0b10) != 0 /* is-active doConvert(Object, PythonBufferAccessLibrary) */) {
                        EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
                        Node prev_ = encapsulating_.set(this);
                        try {
                            PythonBufferAccessLibrary bufferLibrary__ = (PYTHON_BUFFER_ACCESS_LIBRARY_.getUncached());
                            return doConvert(frameValue, arg0Value, bufferLibrary__);
                        } finally {
                            encapsulating_.set(prev_);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value);
            }

            /**
             * Every path ends in a call to doConvert: through a matching or newly added entry, or
             * through the uncached library once three entries exist.
             */
            private PBytes executeAndSpecialize(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = stateBits;
                // Skipped once uncached mode is on, so the cache is not rebuilt.
                if ((state_0 & 0b10) == 0 /* is-not-active doConvert(Object, PythonBufferAccessLibrary) */) {
                    while (true) {
                        int convert_bufferLib_entryCount_ = 0;
                        A2bBase64NodeGen.ConvertCacheEntry s0_ = CONVERT0_CACHE_UPDATER.getVolatile(this);
                        A2bBase64NodeGen.ConvertCacheEntry s0_original_ = s0_;
                        while (s0_ != null && !s0_.bufferLib.accepts(arg0Value)) {
                            s0_ = s0_.next;
                            convert_bufferLib_entryCount_++;
                        }
                        // With three entries that all reject arg0 the count is 3, no entry is
                        // added, and the uncached block takes over.
                        if (s0_ == null && convert_bufferLib_entryCount_ < (3)) {
                            s0_ = (this.insert(new A2bBase64NodeGen.ConvertCacheEntry(s0_original_)));
                            PythonBufferAccessLibrary bufferLibrary__ = (s0_.insert(PYTHON_BUFFER_ACCESS_LIBRARY_.create(arg0Value)));
                            Objects.requireNonNull(bufferLibrary__,
                                            "Specialization 'doConvert(VirtualFrame, Object, PythonBufferAccessLibrary)' cache 'bufferLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            s0_.bufferLib = (bufferLibrary__);
                            // On a lost race the new entry is discarded and the search repeats on
                            // the current list.
                            if (!CONVERT0_CACHE_UPDATER.compareAndSet(this, s0_original_, s0_)) {
                                // another thread changed the cache; retry
                                continue;
                            }
                            state_0 = state_0 | 0b1 /* add-active doConvert(Object, PythonBufferAccessLibrary) */;
                            this.stateBits = state_0;
                        }
                        if (s0_ != null) {
                            return doConvert(frameValue, arg0Value, s0_.bufferLib);
                        }
                        break;
                    }
                }
                {
                    PythonBufferAccessLibrary bufferLibrary__ = null;
                    EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
                    Node prev_ = encapsulating_.set(this);
                    try {
                        bufferLibrary__ = (PYTHON_BUFFER_ACCESS_LIBRARY_.getUncached());
                        // Clears the list together with bit 0b1, leaving 0b10 as the only mode
                        // bit.
                        this.convert0_cache = null;
                        state_0 = (state_0 & (~0b1)) | 0b10 /* add-active doConvert(Object, PythonBufferAccessLibrary) */;
                        this.stateBits = state_0;
                        return doConvert(frameValue, arg0Value, bufferLibrary__);
                    } finally {
                        encapsulating_.set(prev_);
                    }
                }
            }

            /**
             * MONOMORPHIC for one mode bit with at most one entry, POLYMORPHIC for two or more
             * entries, UNINITIALIZED for state 0.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = stateBits;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    if ((state_0 & (state_0 - 1)) == 0 /* is-single-active */) {
                        A2bBase64NodeGen.ConvertCacheEntry s0_ = this.convert0_cache;
                        if (s0_ == null || s0_.next == null) {
                            return NodeCost.MONOMORPHIC;
                        }
                    }
                }
                return NodeCost.POLYMORPHIC;
            }

            /**
             * List entry holding one access library for doConvert and the link to the older entry.
             */
            @DenyReplace
            @GeneratedBy(BinasciiModuleBuiltins.A2bBase64Node.class)
            private static final class ConvertCacheEntry extends Node implements SpecializationDataNode {

                @Child A2bBase64NodeGen.ConvertCacheEntry next;
                @Child PythonBufferAccessLibrary bufferLib;

                ConvertCacheEntry(A2bBase64NodeGen.ConvertCacheEntry next) {
                    this.next = next;
                }

                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

            }
        }

    }

    /**
     * Singleton factory for A2bHexNode, built without arguments.
     */
    @GeneratedBy(BinasciiModuleBuiltins.A2bHexNode.class)
    @SuppressWarnings("unused")
    static final class A2bHexNodeFactory implements NodeFactory<BinasciiModuleBuiltins.A2bHexNode> {

        private static final A2bHexNodeFactory A2B_HEX_NODE_FACTORY_INSTANCE = new A2bHexNodeFactory();

        private A2bHexNodeFactory() {
        }

        @Override
        public Class<BinasciiModuleBuiltins.A2bHexNode> getNodeClass() {
            return BinasciiModuleBuiltins.A2bHexNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // One execution slot, matching the single value passed to executeWithoutClinic.
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public BinasciiModuleBuiltins.A2bHexNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<BinasciiModuleBuiltins.A2bHexNode> getInstance() {
            return A2B_HEX_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static BinasciiModuleBuiltins.A2bHexNode create() {
            return new A2bHexNodeGen();
        }

        /**
         * Same single-value scheme as A2bBase64NodeGen but calling a2b; the cache grows to at most
         * three access libraries before the node switches to the uncached one.
         */
        @GeneratedBy(BinasciiModuleBuiltins.A2bHexNode.class)
        static final class A2bHexNodeGen extends BinasciiModuleBuiltins.A2bHexNode {

            static final InlineSupport.ReferenceField<A2bHexNodeGen.A2bCacheEntry> A2B0_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "a2b0_cache", A2bHexNodeGen.A2bCacheEntry.class);
            /**
             * 0b1 for the cached list and 0b10 for uncached mode; 0 until the first call
             * specializes.
             */
            @CompilationFinal private int stateBits;
            @UnsafeAccessedField @Child private A2bHexNodeGen.A2bCacheEntry a2b0_cache;

            private A2bHexNodeGen() {
            }

            @ExplodeLoop
            @Override
            protected Object executeWithoutClinic(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = stateBits;
                // Any nonzero state opens the fast path, as the argument has no type guard.
                if (state_0 != 0 /* is-active a2b(Object, PythonBufferAccessLibrary) */) {
                    if ((state_0 & 0b1) != 0 /* is-active a2b(Object, PythonBufferAccessLibrary) */) {
                        for (A2bHexNodeGen.A2bCacheEntry s0_ = this.a2b0_cache; s0_ != null; s0_ = s0_.next) {
                            if (s0_.bufferLib.accepts(arg0Value)) {
                                return a2b(frameValue, arg0Value, s0_.bufferLib);
                            }
                        }
                    }
                    if ((state_0 & 0b10) != 0 /* is-active a2b(Object, PythonBufferAccessLibrary) */) {
                        EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
                        Node prev_ = encapsulating_.set(this);
                        try {
                            PythonBufferAccessLibrary bufferLibrary__ = (PYTHON_BUFFER_ACCESS_LIBRARY_.getUncached());
                            return a2b(frameValue, arg0Value, bufferLibrary__);
                        } finally {
                            encapsulating_.set(prev_);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value);
            }

            /**
             * Every path ends in a2b, either through an entry or through the uncached library;
             * there is no exception branch.
             */
            private PBytes executeAndSpecialize(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = stateBits;
                if ((state_0 & 0b10) == 0 /* is-not-active a2b(Object, PythonBufferAccessLibrary) */) {
                    while (true) {
                        int a2b_bufferLib_entryCount_ = 0;
                        A2bHexNodeGen.A2bCacheEntry s0_ = A2B0_CACHE_UPDATER.getVolatile(this);
                        A2bHexNodeGen.A2bCacheEntry s0_original_ = s0_;
                        while (s0_ != null && !s0_.bufferLib.accepts(arg0Value)) {
                            s0_ = s0_.next;
                            a2b_bufferLib_entryCount_++;
                        }
                        // Kinds A, B and C fill the list; kind D walks three entries, the count
                        // reaches 3, and the uncached block runs.
                        if (s0_ == null && a2b_bufferLib_entryCount_ < (3)) {
                            s0_ = (this.insert(new A2bHexNodeGen.A2bCacheEntry(s0_original_)));
                            PythonBufferAccessLibrary bufferLibrary__ = (s0_.insert(PYTHON_BUFFER_ACCESS_LIBRARY_.create(arg0Value)));
                            Objects.requireNonNull(bufferLibrary__,
                                            "Specialization 'a2b(VirtualFrame, Object, PythonBufferAccessLibrary)' cache 'bufferLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            s0_.bufferLib = (bufferLibrary__);
                            if (!A2B0_CACHE_UPDATER.compareAndSet(this, s0_original_, s0_)) {
                                // another thread changed the cache; retry
                                continue;
                            }
                            state_0 = state_0 | 0b1 /* add-active a2b(Object, PythonBufferAccessLibrary) */;
                            this.stateBits = state_0;
                        }
                        if (s0_ != null) {
                            return a2b(frameValue, arg0Value, s0_.bufferLib);
                        }
                        break;
                    }
                }
                {
                    PythonBufferAccessLibrary bufferLibrary__ = null;
                    EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
                    Node prev_ = encapsulating_.set(this);
                    try {
                        bufferLibrary__ = (PYTHON_BUFFER_ACCESS_LIBRARY_.getUncached());
                        // Entries are discarded when uncached mode starts, so later cost reports
                        // see an empty list.
                        this.a2b0_cache = null;
                        state_0 = (state_0 & (~0b1)) | 0b10 /* add-active a2b(Object, PythonBufferAccessLibrary) */;
                        this.stateBits = state_0;
                        return a2b(frameValue, arg0Value, bufferLibrary__);
                    } finally {
                        encapsulating_.set(prev_);
                    }
                }
            }

            /**
             * Same cost rules as the other single-cache nodes.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = stateBits;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    if ((state_0 & (state_0 - 1)) == 0 /* is-single-active */) {
                        A2bHexNodeGen.A2bCacheEntry s0_ = this.a2b0_cache;
                        if (s0_ == null || s0_.next == null) {
                            return NodeCost.MONOMORPHIC;
                        }
                    }
                }
                return NodeCost.POLYMORPHIC;
            }

            /**
             * List entry for a2b with its access library.
             */
            @DenyReplace
            @GeneratedBy(BinasciiModuleBuiltins.A2bHexNode.class)
            private static final class A2bCacheEntry extends Node implements SpecializationDataNode {

                /**
                 * Older entry or null; set only in the constructor.
                 */
                @Child A2bHexNodeGen.A2bCacheEntry next;
                @Child PythonBufferAccessLibrary bufferLib;

                A2bCacheEntry(A2bHexNodeGen.A2bCacheEntry next) {
                    this.next = next;
                }

                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

            }
        }

    }

    /**
     * Singleton factory for HexlifyNode, built without arguments; three execution slots match the
     * three values passed to its entry points.
     */
    @GeneratedBy(BinasciiModuleBuiltins.HexlifyNode.class)
    @SuppressWarnings("unused")
    static final class HexlifyNodeFactory implements NodeFactory<BinasciiModuleBuiltins.HexlifyNode> {

        private static final HexlifyNodeFactory HEXLIFY_NODE_FACTORY_INSTANCE = new HexlifyNodeFactory();

        private HexlifyNodeFactory() {
        }

        @Override
        public Class<BinasciiModuleBuiltins.HexlifyNode> getNodeClass() {
            return BinasciiModuleBuiltins.HexlifyNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Three plain Node.class entries, one per value after the frame.
            return Arrays.asList(Node.class, Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public BinasciiModuleBuiltins.HexlifyNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<BinasciiModuleBuiltins.HexlifyNode> getInstance() {
            return HEXLIFY_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static BinasciiModuleBuiltins.HexlifyNode create() {
            return new HexlifyNodeGen();
        }

        /**
         * Mirrors B2aHexNodeGen: two entry points with identical bodies, a boxed Integer third
         * value, and b2a called with a cached or uncached access library.
         */
        @GeneratedBy(BinasciiModuleBuiltins.HexlifyNode.class)
        static final class HexlifyNodeGen extends BinasciiModuleBuiltins.HexlifyNode {

            static final InlineSupport.ReferenceField<HexlifyNodeGen.B2aCacheEntry> B2A0_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "b2a0_cache", HexlifyNodeGen.B2aCacheEntry.class);
            @CompilationFinal private int stateBits;
            @UnsafeAccessedField @Child private HexlifyNodeGen.B2aCacheEntry b2a0_cache;

            private HexlifyNodeGen() {
            }

            /**
             * Shares state and cache with executeWithoutClinic, so specializing through one entry
             * point serves the other.
             */
            @ExplodeLoop
            @Override
            protected Object execute1(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value) {
                int state_0 = stateBits;
                // A third value that is not an Integer skips the fast path and ends in
                // UnsupportedSpecializationException.
                if (state_0 != 0 /* is-active b2a(Object, Object, int, PythonBufferAccessLibrary) */ && arg2Value instanceof Integer) {
                    int arg2Int_ = (int) arg2Value;
                    if ((state_0 & 0b1) != 0 /* is-active b2a(Object, Object, int, PythonBufferAccessLibrary) */) {
                        for (HexlifyNodeGen.B2aCacheEntry s0_ = this.b2a0_cache; s0_ != null; s0_ = s0_.next) {
                            if (s0_.bufferLib.accepts(arg0Value)) {
                                return b2a(frameValue, arg0Value, arg1Value, arg2Int_, s0_.bufferLib);
                            }
                        }
                    }
                    if ((state_0 & 0b10) != 0 /* is-active b2a(Object, Object, int, PythonBufferAccessLibrary) */) {
                        EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
                        Node prev_ = encapsulating_.set(this);
                        try {
                            PythonBufferAccessLibrary bufferLibrary__ = (PYTHON_BUFFER_ACCESS_LIBRARY_.getUncached());
                            return b2a(frameValue, arg0Value, arg1Value, arg2Int_, bufferLibrary__);
                        } finally {
                            encapsulating_.set(prev_);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value, arg2Value);
            }

            /**
             * Same checks and order as execute1; a change to one dispatch needs the same change in
             * the other.
             */
            @ExplodeLoop
            @Override
            protected Object executeWithoutClinic(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value) {
                int state_0 = stateBits;
                if (state_0 != 0 /* is-active b2a(Object, Object, int, PythonBufferAccessLibrary) */ && arg2Value instanceof Integer) {
                    int arg2Int_ = (int) arg2Value;
                    if ((state_0 & 0b1) != 0 /* is-active b2a(Object, Object, int, PythonBufferAccessLibrary) */) {
                        for (HexlifyNodeGen.B2aCacheEntry s0_ = this.b2a0_cache; s0_ != null; s0_ = s0_.next) {
                            if (s0_.bufferLib.accepts(arg0Value)) {
                                return b2a(frameValue, arg0Value, arg1Value, arg2Int_, s0_.bufferLib);
                            }
                        }
                    }
                    if ((state_0 & 0b10) != 0 /* is-active b2a(Object, Object, int, PythonBufferAccessLibrary) */) {
                        EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
                        Node prev_ = encapsulating_.set(this);
                        try {
                            PythonBufferAccessLibrary bufferLibrary__ = (PYTHON_BUFFER_ACCESS_LIBRARY_.getUncached());
                            return b2a(frameValue, arg0Value, arg1Value, arg2Int_, bufferLibrary__);
                        } finally {
                            encapsulating_.set(prev_);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value, arg2Value);
            }

            /**
             * Returns the PBytes result of b2a; adds at most three entries before switching to the
             * uncached library.
             */
            private PBytes executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value) {
                int state_0 = stateBits;
                if (arg2Value instanceof Integer) {
                    int arg2Int = (int) arg2Value;
                    if ((state_0 & 0b10) == 0 /* is-not-active b2a(Object, Object, int, PythonBufferAccessLibrary) */) {
                        while (true) {
                            int b2a_bufferLib_entryCount_ = 0;
                            HexlifyNodeGen.B2aCacheEntry s0_ = B2A0_CACHE_UPDATER.getVolatile(this);
                            HexlifyNodeGen.B2aCacheEntry s0_original_ = s0_;
                            while (s0_ != null && !s0_.bufferLib.accepts(arg0Value)) {
                                s0_ = s0_.next;
                                b2a_bufferLib_entryCount_++;
                            }
                            // With three entries already present, s0_ stays null and the uncached
                            // block runs.
                            if (s0_ == null && b2a_bufferLib_entryCount_ < (3)) {
                                s0_ = (this.insert(new HexlifyNodeGen.B2aCacheEntry(s0_original_)));
                                PythonBufferAccessLibrary bufferLibrary__ = (s0_.insert(PYTHON_BUFFER_ACCESS_LIBRARY_.create(arg0Value)));
                                Objects.requireNonNull(bufferLibrary__,
                                                "Specialization 'b2a(VirtualFrame, Object, Object, int, PythonBufferAccessLibrary)' cache 'bufferLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                s0_.bufferLib = (bufferLibrary__);
                                // A changed head means another thread updated the list; the loop
                                // restarts against it.
                                if (!B2A0_CACHE_UPDATER.compareAndSet(this, s0_original_, s0_)) {
                                    // another thread changed the cache; retry
                                    continue;
                                }
                                state_0 = state_0 | 0b1 /* add-active b2a(Object, Object, int, PythonBufferAccessLibrary) */;
                                this.stateBits = state_0;
                            }
                            if (s0_ != null) {
                                return b2a(frameValue, arg0Value, arg1Value, arg2Int, s0_.bufferLib);
                            }
                            break;
                        }
                    }
                    {
                        PythonBufferAccessLibrary bufferLibrary__ = null;
                        EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
                        Node prev_ = encapsulating_.set(this);
                        try {
                            bufferLibrary__ = (PYTHON_BUFFER_ACCESS_LIBRARY_.getUncached());
                            // Drops all entries as the node switches to uncached mode.
                            this.b2a0_cache = null;
                            state_0 = (state_0 & (~0b1)) | 0b10 /* add-active b2a(Object, Object, int, PythonBufferAccessLibrary) */;
                            this.stateBits = state_0;
                            return b2a(frameValue, arg0Value, arg1Value, arg2Int, bufferLibrary__);
                        } finally {
                            encapsulating_.set(prev_);
                        }
                    }
                }
                // Only a non-Integer third value reaches here; the node has no argument child
                // nodes, hence the null slots.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null, null}, arg0Value, arg1Value, arg2Value);
            }

            /**
             * UNINITIALIZED, MONOMORPHIC or POLYMORPHIC by the same rules as B2aHexNodeGen.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = stateBits;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    if ((state_0 & (state_0 - 1)) == 0 /* is-single-active */) {
                        HexlifyNodeGen.B2aCacheEntry s0_ = this.b2a0_cache;
                        if (s0_ == null || s0_.next == null) {
                            return NodeCost.MONOMORPHIC;
                        }
                    }
                }
                return NodeCost.POLYMORPHIC;
            }

            /**
             * List entry holding one access library for b2a.
             */
            @DenyReplace
            @GeneratedBy(BinasciiModuleBuiltins.HexlifyNode.class)
            private static final class B2aCacheEntry extends Node implements SpecializationDataNode {

                @Child HexlifyNodeGen.B2aCacheEntry next;
                @Child PythonBufferAccessLibrary bufferLib;

                B2aCacheEntry(HexlifyNodeGen.B2aCacheEntry next) {
                    this.next = next;
                }

                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

            }
        }

    }

    /**
     * Singleton factory for UnhexlifyNode, built without arguments.
     */
    @GeneratedBy(BinasciiModuleBuiltins.UnhexlifyNode.class)
    @SuppressWarnings("unused")
    static final class UnhexlifyNodeFactory implements NodeFactory<BinasciiModuleBuiltins.UnhexlifyNode> {

        private static final UnhexlifyNodeFactory UNHEXLIFY_NODE_FACTORY_INSTANCE = new UnhexlifyNodeFactory();

        private UnhexlifyNodeFactory() {
        }

        @Override
        public Class<BinasciiModuleBuiltins.UnhexlifyNode> getNodeClass() {
            return BinasciiModuleBuiltins.UnhexlifyNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // One execution slot for the single value.
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public BinasciiModuleBuiltins.UnhexlifyNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<BinasciiModuleBuiltins.UnhexlifyNode> getInstance() {
            return UNHEXLIFY_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static BinasciiModuleBuiltins.UnhexlifyNode create() {
            return new UnhexlifyNodeGen();
        }

        /**
         * Same single-value scheme as A2bHexNodeGen, calling a2b with a cached or uncached access
         * library.
         */
        @GeneratedBy(BinasciiModuleBuiltins.UnhexlifyNode.class)
        static final class UnhexlifyNodeGen extends BinasciiModuleBuiltins.UnhexlifyNode {

            /**
             * Updater for volatile reads and compare-and-set on a2b0_cache.
             */
            static final InlineSupport.ReferenceField<UnhexlifyNodeGen.A2bCacheEntry> A2B0_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "a2b0_cache", UnhexlifyNodeGen.A2bCacheEntry.class);
            @CompilationFinal private int stateBits;
            @UnsafeAccessedField @Child private UnhexlifyNodeGen.A2bCacheEntry a2b0_cache;

            private UnhexlifyNodeGen() {
            }

            @ExplodeLoop
            @Override
            protected Object executeWithoutClinic(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = stateBits;
                // Any nonzero state opens the fast path; the argument has no type guard.
                if (state_0 != 0 /* is-active a2b(Object, PythonBufferAccessLibrary) */) {
                    if ((state_0 & 0b1) != 0 /* is-active a2b(Object, PythonBufferAccessLibrary) */) {
                        for (UnhexlifyNodeGen.A2bCacheEntry s0_ = this.a2b0_cache; s0_ != null; s0_ = s0_.next) {
                            if (s0_.bufferLib.accepts(arg0Value)) {
                                return a2b(frameValue, arg0Value, s0_.bufferLib);
                            }
                        }
                    }
                    // Uncached mode, with this node set as encapsulating node during the call.
                    if ((state_0 & 0b10) != 0 /* is-active a2b(Object, PythonBufferAccessLibrary) */) {
                        EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
                        Node prev_ = encapsulating_.set(this);
                        try {
                            PythonBufferAccessLibrary bufferLibrary__ = (PYTHON_BUFFER_ACCESS_LIBRARY_.getUncached());
                            return a2b(frameValue, arg0Value, bufferLibrary__);
                        } finally {
                            encapsulating_.set(prev_);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value);
            }

            /**
             * Every path ends in a2b; no exception branch is needed because any argument is
             * accepted.
             */
            private PBytes executeAndSpecialize(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = stateBits;
                if ((state_0 & 0b10) == 0 /* is-not-active a2b(Object, PythonBufferAccessLibrary) */) {
                    while (true) {
                        int a2b_bufferLib_entryCount_ = 0;
                        UnhexlifyNodeGen.A2bCacheEntry s0_ = A2B0_CACHE_UPDATER.getVolatile(this);
                        UnhexlifyNodeGen.A2bCacheEntry s0_original_ = s0_;
                        while (s0_ != null && !s0_.bufferLib.accepts(arg0Value)) {
                            s0_ = s0_.next;
                            a2b_bufferLib_entryCount_++;
                        }
                        // A fourth receiver kind finds three rejecting entries and goes to the
                        // uncached block.
                        if (s0_ == null && a2b_bufferLib_entryCount_ < (3)) {
                            s0_ = (this.insert(new UnhexlifyNodeGen.A2bCacheEntry(s0_original_)));
                            PythonBufferAccessLibrary bufferLibrary__ = (s0_.insert(PYTHON_BUFFER_ACCESS_LIBRARY_.create(arg0Value)));
                            Objects.requireNonNull(bufferLibrary__,
                                            "Specialization 'a2b(VirtualFrame, Object, PythonBufferAccessLibrary)' cache 'bufferLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            s0_.bufferLib = (bufferLibrary__);
                            // Publishes only if a2b0_cache still holds the head read above;
                            // otherwise the walk restarts.
                            if (!A2B0_CACHE_UPDATER.compareAndSet(this, s0_original_, s0_)) {
                                // another thread changed the cache; retry
                                continue;
                            }
                            state_0 = state_0 | 0b1 /* add-active a2b(Object, PythonBufferAccessLibrary) */;
                            this.stateBits = state_0;
                        }
                        if (s0_ != null) {
                            return a2b(frameValue, arg0Value, s0_.bufferLib);
                        }
                        break;
                    }
                }
                {
                    PythonBufferAccessLibrary bufferLibrary__ = null;
                    EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
                    Node prev_ = encapsulating_.set(this);
                    try {
                        bufferLibrary__ = (PYTHON_BUFFER_ACCESS_LIBRARY_.getUncached());
                        // Clears the list in the same step that replaces bit 0b1 with 0b10.
                        this.a2b0_cache = null;
                        state_0 = (state_0 & (~0b1)) | 0b10 /* add-active a2b(Object, PythonBufferAccessLibrary) */;
                        this.stateBits = state_0;
                        return a2b(frameValue, arg0Value, bufferLibrary__);
                    } finally {
                        encapsulating_.set(prev_);
                    }
                }
            }

            /**
             * Same cost rules as the other single-cache nodes.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = stateBits;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    if ((state_0 & (state_0 - 1)) == 0 /* is-single-active */) {
                        UnhexlifyNodeGen.A2bCacheEntry s0_ = this.a2b0_cache;
                        if (s0_ == null || s0_.next == null) {
                            return NodeCost.MONOMORPHIC;
                        }
                    }
                }
                return NodeCost.POLYMORPHIC;
            }

            /**
             * List entry for a2b with its access library and link.
             */
            @DenyReplace
            @GeneratedBy(BinasciiModuleBuiltins.UnhexlifyNode.class)
            private static final class A2bCacheEntry extends Node implements SpecializationDataNode {

                /**
                 * Older entry or null; fixed once the entry is published.
                 */
                @Child UnhexlifyNodeGen.A2bCacheEntry next;
                @Child PythonBufferAccessLibrary bufferLib;

                A2bCacheEntry(UnhexlifyNodeGen.A2bCacheEntry next) {
                    this.next = next;
                }

                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

            }
        }

    }
}
