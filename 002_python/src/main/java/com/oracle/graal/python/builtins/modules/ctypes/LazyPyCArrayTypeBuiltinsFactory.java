/*
 * Wires up three two-argument builtin nodes that read or write the contents of ctypes character
 * arrays: a raw-bytes accessor, a char-array value accessor and a wide-char value accessor. Each
 * nested factory is a singleton whose createNode takes no arguments and returns a fresh
 * specializing node. Each node's execute tests a bitmask in state_0_ for cases already enabled. It
 * calls doGet when the second argument is the no-value marker, doSet for an accepted value, or
 * error, depending on the node. On a miss it drops to the interpreter, where executeAndSpecialize
 * sets the matching bit, installs cached helper nodes and makes the call. Inlined helpers keep
 * their state in bit ranges and named child fields of the node or its data holders, so those field
 * names must match the strings passed to the updaters.
 */
package com.oracle.graal.python.builtins.modules.ctypes;

import com.oracle.graal.python.builtins.modules.ctypes.memory.PointerNodes;
import com.oracle.graal.python.builtins.modules.ctypes.memory.PointerNodesFactory;
import com.oracle.graal.python.builtins.objects.PNone;
import com.oracle.graal.python.builtins.objects.buffer.PythonBufferAccessLibrary;
import com.oracle.graal.python.builtins.objects.buffer.PythonBufferAcquireLibrary;
import com.oracle.graal.python.builtins.objects.bytes.PBytes;
import com.oracle.graal.python.builtins.objects.common.SequenceStorageNodes;
import com.oracle.graal.python.builtins.objects.common.SequenceStorageNodesFactory;
import com.oracle.graal.python.nodes.PGuards;
import com.oracle.graal.python.nodes.function.builtins.PythonBinaryBuiltinNode;
import com.oracle.graal.python.nodes.util.CastToTruffleStringNode;
import com.oracle.graal.python.nodes.util.CastToTruffleStringNodeGen;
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

@GeneratedBy(LazyPyCArrayTypeBuiltins.class)
public final class LazyPyCArrayTypeBuiltinsFactory {

    /**
     * Resolved once when the class loads. Per-node caches use it to create acquire libraries
     * specialized to one argument type, and the generic raw-setter path takes its uncached
     * instance from it.
     */
    private static final LibraryFactory<PythonBufferAcquireLibrary> PYTHON_BUFFER_ACQUIRE_LIBRARY_ = LibraryFactory.resolve(PythonBufferAcquireLibrary.class);
    /**
     * Used only through createDispatched(1), which gives each cache holder an access library that
     * specializes on at most one buffer type before going generic.
     */
    private static final LibraryFactory<PythonBufferAccessLibrary> PYTHON_BUFFER_ACCESS_LIBRARY_ = LibraryFactory.resolve(PythonBufferAccessLibrary.class);

    /**
     * The list order is fixed: raw, value, then wide-char value. Every entry is a static
     * singleton, so repeated calls return the same factory objects in new lists.
     */
    public static List<NodeFactory<? extends PythonBinaryBuiltinNode>> getFactories() {
        return Arrays.asList(CharArrayRawNodeFactory.getInstance(), CharArrayValueNodeFactory.getInstance(), WCharArrayValueNodeFactory.getInstance());
    }

    /**
     * Factory for the raw-bytes node, whose two execute arguments are a CDataObject receiver and
     * either the no-value marker (read) or a buffer-like object (write).
     */
    @GeneratedBy(LazyPyCArrayTypeBuiltins.CharArrayRawNode.class)
    static final class CharArrayRawNodeFactory implements NodeFactory<LazyPyCArrayTypeBuiltins.CharArrayRawNode> {

        private CharArrayRawNodeFactory() {
        }

        @Override
        public LazyPyCArrayTypeBuiltins.CharArrayRawNode createNode(Object... arguments) {
            // The only signature listed by getNodeSignatures is the empty one, so any argument
            // makes creation fail with IllegalArgumentException.
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @NeverDefault
        public static LazyPyCArrayTypeBuiltins.CharArrayRawNode create() {
            return new CharArrayRawNodeGen();
        }

        static NodeFactory<LazyPyCArrayTypeBuiltins.CharArrayRawNode> getInstance() {
            return CHAR_ARRAY_RAW_NODE_FACTORY_INSTANCE;
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList());
        }

        @Override
        public Class<LazyPyCArrayTypeBuiltins.CharArrayRawNode> getNodeClass() {
            return LazyPyCArrayTypeBuiltins.CharArrayRawNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Two Node entries mean the node is executed with two already evaluated child values,
            // which arrive in execute as arg0Value and arg1Value.
            return Arrays.asList(Node.class, Node.class);
        }

        /**
         * Static initializers run when the class initializes, before getInstance can be called, so
         * the field is set even though it is declared after the method that reads it.
         */
        private static final CharArrayRawNodeFactory CHAR_ARRAY_RAW_NODE_FACTORY_INSTANCE = new CharArrayRawNodeFactory();

        /**
         * Bits of state_0_ work as follows: bit 0 enables doGet, bit 1 enables doSet with a
         * per-type acquire library (the set0 list), and bit 2 enables doSet with the uncached
         * acquire library (set1). The inlined read node owns 7 bits starting at bit 3, which are
         * bits 3 through 9, so its state never overlaps the three specialization bits.
         */
        @GeneratedBy(LazyPyCArrayTypeBuiltins.CharArrayRawNode.class)
        static final class CharArrayRawNodeGen extends LazyPyCArrayTypeBuiltins.CharArrayRawNode {

            /**
             * The string must match the field name exactly, because the updater finds the field
             * through this class's lookup. Renaming state_0_ without changing the string breaks
             * class initialization.
             */
            private static final InlineSupport.StateField STATE_0_CharArrayRawNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * Points into each Set0Data entry rather than into this node, so every cached entry
             * carries its own copy of the inlined write node's state.
             */
            private static final InlineSupport.StateField SET0__CHAR_ARRAY_RAW_NODE_SET0_STATE_0_UPDATER = InlineSupport.StateField.create(CharArrayRawNodeGen_Set0Data.lookup_(), "set0_state_0_");
            private static final InlineSupport.StateField SET1__CHAR_ARRAY_RAW_NODE_SET1_STATE_0_UPDATER = InlineSupport.StateField.create(CharArrayRawNodeGen_Set1Data.lookup_(), "set1_state_0_");
            /**
             * Gives volatile reads and compareAndSet on set0_cache. executeAndSpecialize needs
             * them to publish a new list head without losing an entry added by another thread.
             */
            static final InlineSupport.ReferenceField<CharArrayRawNodeGen_Set0Data> SET0_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "set0_cache", CharArrayRawNodeGen_Set0Data.class);
            /**
             * One shared static instance serves every node. Its state lives in bits 3 to 9 of
             * state_0_ and in get_read__field1_ and get_read__field2_ of whatever node is passed
             * as inlining target. doGet always passes this node.
             */
            private static final PointerNodes.ReadBytesNode INLINED_GET_READ_ = PointerNodesFactory.ReadBytesNodeGen.inline(InlineSupport.InlineTarget.create(PointerNodes.ReadBytesNode.class,
                    new InlineSupport.InlinableField[]{STATE_0_CharArrayRawNode_UPDATER.subUpdater(3, 7),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "get_read__field1_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "get_read__field2_", Node.class)}));
            /**
             * Uses bits 0 to 5 of set0_state_0_ plus two child fields of Set0Data. doSet calls on
             * the set0 path must therefore pass the matching Set0Data entry, not this node, as
             * inlining target.
             */
            private static final PointerNodes.WriteBytesNode INLINED_SET0_WRITE_BYTES_NODE_ = PointerNodesFactory.WriteBytesNodeGen.inline(InlineSupport.InlineTarget.create(PointerNodes.WriteBytesNode.class,
                    new InlineSupport.InlinableField[]{SET0__CHAR_ARRAY_RAW_NODE_SET0_STATE_0_UPDATER.subUpdater(0, 6),
                            InlineSupport.ReferenceField.create(CharArrayRawNodeGen_Set0Data.lookup_(), "set0_writeBytesNode__field1_", Node.class),
                            InlineSupport.ReferenceField.create(CharArrayRawNodeGen_Set0Data.lookup_(), "set0_writeBytesNode__field2_", Node.class)}));
            /**
             * Same layout as the set0 write node, but resolved against Set1Data, so the generic
             * path has to pass its Set1Data holder as inlining target.
             */
            private static final PointerNodes.WriteBytesNode INLINED_SET1_WRITE_BYTES_NODE_ = PointerNodesFactory.WriteBytesNodeGen.inline(InlineSupport.InlineTarget.create(PointerNodes.WriteBytesNode.class,
                    new InlineSupport.InlinableField[]{SET1__CHAR_ARRAY_RAW_NODE_SET1_STATE_0_UPDATER.subUpdater(0, 6),
                            InlineSupport.ReferenceField.create(CharArrayRawNodeGen_Set1Data.lookup_(), "set1_writeBytesNode__field1_", Node.class),
                            InlineSupport.ReferenceField.create(CharArrayRawNodeGen_Set1Data.lookup_(), "set1_writeBytesNode__field2_", Node.class)}));

            /**
             * CompilationFinal lets compiled code fold this value as a constant. Every change is
             * therefore made in executeAndSpecialize, which execute reaches only after
             * transferToInterpreterAndInvalidate has discarded compiled code.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            /**
             * Holds the single generic entry. It stays null until the set0 list overflows or a
             * receiver arrives after bit 2 is set.
             */
            @Node.Child private CharArrayRawNodeGen_Set1Data set1_cache;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node get_read__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node get_read__field2_;
            /**
             * Head of a linked list of at most three Set0Data entries, newest first. It is set
             * back to null when the generic set1 case takes over.
             */
            @Node.Child @InlineSupport.UnsafeAccessedField private CharArrayRawNodeGen_Set0Data set0_cache;

            private CharArrayRawNodeGen() {
            }

            @ExplodeLoop
            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                // Every specialization needs a CDataObject receiver. Any other receiver, or a node
                // with no bits set, skips straight to the specializing slow path.
                if ((state_0 & 0b111) != 0 /* is-active doGet(CDataObject, PNone, Node, ReadBytesNode) || doSet(VirtualFrame, CDataObject, Object, Node, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, WriteBytesNode) */ && arg0Value instanceof CDataObject) {
                    CDataObject arg0Value_ = (CDataObject) arg0Value;
                    // A getter call passes the no-value marker as the second argument. Other PNone
                    // values fail isNoValue and go on to the setter checks.
                    if (((state_0 & 0b1)) != 0 /* is-active doGet(CDataObject, PNone, Node, ReadBytesNode) */ && arg1Value instanceof PNone) {
                        PNone arg1Value_ = (PNone) arg1Value;
                        if (PGuards.isNoValue(arg1Value_)) {
                            Node inliningTarget__ = this;
                            return doGet(arg0Value_, arg1Value_, inliningTarget__, INLINED_GET_READ_);
                        }
                    }
                    if ((state_0 & 0b110) != 0) {
                        if ((state_0 & 0b10) != 0 /* is-active doSet(VirtualFrame, CDataObject, Object, Node, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, WriteBytesNode) */) {
                            // The first entry whose acquire library accepts arg1Value handles the
                            // call. That entry is also the inlining target, so its own
                            // set0_state_0_ and write-node fields are used.
                            for (CharArrayRawNodeGen_Set0Data s1_ = set0_cache; s1_ != null; s1_ = s1_.next_) {
                                if (s1_.acquireLib_.accepts(arg1Value)) {
                                    Node inliningTarget__1 = s1_;
                                    return doSet(frameValue, arg0Value_, arg1Value, inliningTarget__1, s1_.acquireLib_, s1_.bufferLib_, INLINED_SET0_WRITE_BYTES_NODE_);
                                }
                            }
                        }
                        // Bit 2 is checked after the set0 list. Because executeAndSpecialize
                        // clears bit 1 when it sets bit 2, in practice only one of these two
                        // blocks is ever active.
                        if ((state_0 & 0b100) != 0 /* is-active doSet(VirtualFrame, CDataObject, Object, Node, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, WriteBytesNode) */) {
                            CharArrayRawNodeGen_Set1Data s2_ = this.set1_cache;
                            if (s2_ != null) {
                                // The uncached acquire library is not adopted as a child of this
                                // node. Making this node the encapsulating node lets library calls
                                // made inside doSet report this node as their location. The
                                // finally block restores the previous node even if doSet throws.
                                EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
                                Node prev_ = encapsulating_.set(this);
                                try {
                                    Node inliningTarget__1 = s2_;
                                    PythonBufferAcquireLibrary acquireLib__ = LazyPyCArrayTypeBuiltinsFactory.PYTHON_BUFFER_ACQUIRE_LIBRARY_.getUncached();
                                    return doSet(frameValue, arg0Value_, arg1Value, inliningTarget__1, acquireLib__, s2_.bufferLib_, INLINED_SET1_WRITE_BYTES_NODE_);
                                } finally {
                                    encapsulating_.set(prev_);
                                }
                            }
                        }
                    }
                }
                // Reaching here means no enabled case matched. Compiled code is invalidated before
                // executeAndSpecialize changes state_0_ or the caches, because compiled code
                // treated them as constants.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value);
            }

            /**
             * Cases are tried in a fixed order: doGet for the no-value marker, then a set0 entry
             * while bit 2 is clear, then the generic set1 case. Any receiver that is not a
             * CDataObject ends in UnsupportedSpecializationException.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof CDataObject) {
                    CDataObject arg0Value_ = (CDataObject) arg0Value;
                    Node inliningTarget__ = null;
                    if (arg1Value instanceof PNone) {
                        PNone arg1Value_ = (PNone) arg1Value;
                        if (PGuards.isNoValue(arg1Value_)) {
                            inliningTarget__ = this;
                            // The bit is stored before doGet runs, so later getter calls take the
                            // fast path even if this call throws.
                            state_0 = state_0 | 0b1 /* add-active doGet(CDataObject, PNone, Node, ReadBytesNode) */;
                            state_0_ = state_0;
                            return doGet(arg0Value_, arg1Value_, inliningTarget__, INLINED_GET_READ_);
                        }
                    }
                    Node inliningTarget__1 = null;
                    // Once the generic case is active, no new per-type entries are built. Every
                    // non-getter call that comes back to this method goes straight to the set1
                    // block.
                    if ((state_0 & 0b100 /* is-not-active doSet(VirtualFrame, CDataObject, Object, Node, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, WriteBytesNode) */) == 0) {
                        // The loop repeats only when compareAndSet loses a race. The retry reads
                        // the new head again, and that head may now already hold an entry that
                        // accepts this argument.
                        while (true) {
                            int count1_ = 0;
                            // A volatile read is used so that a list head published by another
                            // thread is seen together with the fields that were filled before
                            // publication.
                            CharArrayRawNodeGen_Set0Data s1_ = SET0_CACHE_UPDATER.getVolatile(this);
                            CharArrayRawNodeGen_Set0Data s1_original = s1_;
                            while (s1_ != null) {
                                if (s1_.acquireLib_.accepts(arg1Value)) {
                                    inliningTarget__1 = s1_;
                                    break;
                                }
                                s1_ = s1_.next_;
                                count1_++;
                            }
                            // s1_ is null only when no entry accepted, and count1_ is then the
                            // full list length. With two entries, 2 < 3 and a third entry is
                            // prepended. With three, the limit is reached, s1_ stays null, and
                            // control falls to the generic block.
                            if (s1_ == null) {
                                if (count1_ < (3)) {
                                    // The new entry points at the head read earlier, so it is
                                    // prepended. insert adopts it as a child before its own
                                    // children are added.
                                    s1_ = this.insert(new CharArrayRawNodeGen_Set0Data(s1_original));
                                    inliningTarget__1 = s1_;
                                    // create(arg1Value) specializes the acquire library to this
                                    // argument's type. Its accepts check is what later matches
                                    // calls to this entry in execute.
                                    PythonBufferAcquireLibrary acquireLib__ = s1_.insert(LazyPyCArrayTypeBuiltinsFactory.PYTHON_BUFFER_ACQUIRE_LIBRARY_.create(arg1Value));
                                    Objects.requireNonNull(acquireLib__, "Specialization 'doSet(VirtualFrame, CDataObject, Object, Node, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, WriteBytesNode)' cache 'acquireLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                    s1_.acquireLib_ = acquireLib__;
                                    PythonBufferAccessLibrary bufferLib__ = s1_.insert(LazyPyCArrayTypeBuiltinsFactory.PYTHON_BUFFER_ACCESS_LIBRARY_.createDispatched(1));
                                    Objects.requireNonNull(bufferLib__, "Specialization 'doSet(VirtualFrame, CDataObject, Object, Node, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, WriteBytesNode)' cache 'bufferLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                    s1_.bufferLib_ = bufferLib__;
                                    // The new head is published only if the list has not changed
                                    // since it was read. Otherwise the built entry is dropped and
                                    // the scan repeats.
                                    if (!SET0_CACHE_UPDATER.compareAndSet(this, s1_original, s1_)) {
                                        // the cache was changed concurrently, retry
                                        continue;
                                    }
                                    // Bit 1 is set only after a successful publication, so execute
                                    // never sees bit 1 without a list to walk.
                                    state_0 = state_0 | 0b10 /* add-active doSet(VirtualFrame, CDataObject, Object, Node, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, WriteBytesNode) */;
                                    state_0_ = state_0;
                                }
                            }
                            // s1_ is non-null here either because an existing entry accepted the
                            // argument or because a new one was published. A null s1_ means the
                            // limit was hit, and break leaves the loop for the generic block.
                            if (s1_ != null) {
                                return doSet(frameValue, arg0Value_, arg1Value, inliningTarget__1, s1_.acquireLib_, s1_.bufferLib_, INLINED_SET0_WRITE_BYTES_NODE_);
                            }
                            break;
                        }
                    }
                    {
                        // Generic setter case: a single holder with the uncached acquire library
                        // replaces the per-type list, so any buffer-like argument is accepted
                        // without growing the cache.
                        PythonBufferAcquireLibrary acquireLib__ = null;
                        Node inliningTarget__11 = null;
                        EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
                        Node prev_ = encapsulating_.set(this);
                        try {
                            // The holder is adopted while this node is the encapsulating node. The
                            // previous encapsulating node is put back in finally.
                            CharArrayRawNodeGen_Set1Data s2_ = this.insert(new CharArrayRawNodeGen_Set1Data());
                            inliningTarget__11 = s2_;
                            acquireLib__ = LazyPyCArrayTypeBuiltinsFactory.PYTHON_BUFFER_ACQUIRE_LIBRARY_.getUncached();
                            PythonBufferAccessLibrary bufferLib__ = s2_.insert(LazyPyCArrayTypeBuiltinsFactory.PYTHON_BUFFER_ACCESS_LIBRARY_.createDispatched(1));
                            Objects.requireNonNull(bufferLib__, "Specialization 'doSet(VirtualFrame, CDataObject, Object, Node, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, WriteBytesNode)' cache 'bufferLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            s2_.bufferLib_ = bufferLib__;
                            // The fence orders the stores into s2_ before the store of set1_cache.
                            // Another thread that sees the new reference then also sees a filled
                            // bufferLib_.
                            VarHandle.storeStoreFence();
                            this.set1_cache = s2_;
                            // The set0 list is discarded and bit 1 cleared as bit 2 is set. For
                            // example, state 0b011 becomes 0b001 after the mask, then 0b101,
                            // leaving getter and generic setter active.
                            this.set0_cache = null;
                            state_0 = state_0 & 0xfffffffd /* remove-active doSet(VirtualFrame, CDataObject, Object, Node, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, WriteBytesNode) */;
                            state_0 = state_0 | 0b100 /* add-active doSet(VirtualFrame, CDataObject, Object, Node, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, WriteBytesNode) */;
                            state_0_ = state_0;
                            return doSet(frameValue, arg0Value_, arg1Value, inliningTarget__11, acquireLib__, bufferLib__, INLINED_SET1_WRITE_BYTES_NODE_);
                        } finally {
                            encapsulating_.set(prev_);
                        }
                    }
                }
                // Only receivers that are not CDataObject reach this line, because every path
                // inside the CDataObject branch returns. Both raw arguments are passed to the
                // exception.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, arg0Value, arg1Value);
            }

            /**
             * Counts enabled cases among the low three bits. x & (x - 1) is non-zero only when at
             * least two bits are set: for 0b101 it gives 0b100, so the node is polymorphic, and
             * for 0b010 it gives 0.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b111) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    boolean isPolymorphic_ = (state_0 & 0b111) != 0 && (state_0 & 0b111 & (state_0 & 0b111) - 1) != 0;
                    if (!isPolymorphic_) {
                        // With only one bit set, the node still counts as polymorphic when the
                        // set0 list holds more than one entry, since each entry serves a different
                        // argument type.
                        CharArrayRawNodeGen_Set0Data s1_ = this.set0_cache;
                        if (s1_ != null && s1_.next_ != null) {
                            isPolymorphic_ = true;
                        }
                    }
                    if (!isPolymorphic_) {
                        return NodeCost.MONOMORPHIC;
                    }
                    return NodeCost.POLYMORPHIC;
                }
            }

            @GeneratedBy(LazyPyCArrayTypeBuiltins.CharArrayRawNode.class)
            @DenyReplace
            private static final class CharArrayRawNodeGen_Set0Data extends Node implements DSLSupport.SpecializationDataNode {

                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int set0_state_0_;
                /**
                 * Links to the entry that was the head before this one was added. The last entry
                 * in the list has a null link.
                 */
                @Node.Child CharArrayRawNodeGen_Set0Data next_;
                @Node.Child PythonBufferAcquireLibrary acquireLib_;
                @Node.Child PythonBufferAccessLibrary bufferLib_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node set0_writeBytesNode__field1_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node set0_writeBytesNode__field2_;

                /**
                 * Takes the current head so that publishing this entry through compareAndSet
                 * prepends it to the list.
                 */
                CharArrayRawNodeGen_Set0Data(CharArrayRawNodeGen_Set0Data next_) {
                    this.next_ = next_;
                }

                /**
                 * Reports no cost of its own, so only the owning node's getCost reflects
                 * specialization.
                 */
                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

                /**
                 * Gives the static updater fields access to this class's private fields by name.
                 * The strings used with this lookup must match the field names below.
                 */
                private static MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }
            }

            /**
             * Holder for the generic setter case. It has no acquire library field because that
             * path always takes the uncached library from the shared factory.
             */
            @GeneratedBy(LazyPyCArrayTypeBuiltins.CharArrayRawNode.class)
            @DenyReplace
            private static final class CharArrayRawNodeGen_Set1Data extends Node implements DSLSupport.SpecializationDataNode {

                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int set1_state_0_;
                @Node.Child PythonBufferAccessLibrary bufferLib_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node set1_writeBytesNode__field1_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node set1_writeBytesNode__field2_;

                CharArrayRawNodeGen_Set1Data() {
                }

                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

                private static MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }
            }
        }
    }

    /**
     * Factory for the char-array value node, whose execute takes a CDataObject receiver and either
     * the no-value marker (read) or a PBytes (write). Every other pair is sent to error.
     */
    @GeneratedBy(LazyPyCArrayTypeBuiltins.CharArrayValueNode.class)
    static final class CharArrayValueNodeFactory implements NodeFactory<LazyPyCArrayTypeBuiltins.CharArrayValueNode> {

        private CharArrayValueNodeFactory() {
        }

        @Override
        public LazyPyCArrayTypeBuiltins.CharArrayValueNode createNode(Object... arguments) {
            // Only the empty signature is supported. Passing any argument fails with
            // IllegalArgumentException.
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @NeverDefault
        public static LazyPyCArrayTypeBuiltins.CharArrayValueNode create() {
            // Returns a new node with state_0_ zero. Its first execute always goes through
            // executeAndSpecialize.
            return new CharArrayValueNodeGen();
        }

        static NodeFactory<LazyPyCArrayTypeBuiltins.CharArrayValueNode> getInstance() {
            return CHAR_ARRAY_VALUE_NODE_FACTORY_INSTANCE;
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList());
        }

        @Override
        public Class<LazyPyCArrayTypeBuiltins.CharArrayValueNode> getNodeClass() {
            return LazyPyCArrayTypeBuiltins.CharArrayValueNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class, Node.class);
        }

        /**
         * Created when the class initializes and returned by getInstance, so all callers share one
         * factory.
         */
        private static final CharArrayValueNodeFactory CHAR_ARRAY_VALUE_NODE_FACTORY_INSTANCE = new CharArrayValueNodeFactory();

        /**
         * Bits of state_0_ work as follows: bit 0 enables doGet, bit 1 enables doSet for PBytes,
         * and bit 2 enables error. The inlined string-length node takes bits 3 through 8 (offset
         * 3, width 6), and the inlined read node takes bits 9 through 15 (offset 9, width 7).
         */
        @GeneratedBy(LazyPyCArrayTypeBuiltins.CharArrayValueNode.class)
        static final class CharArrayValueNodeGen extends LazyPyCArrayTypeBuiltins.CharArrayValueNode {

            private static final InlineSupport.StateField STATE_0_CharArrayValueNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            private static final InlineSupport.StateField SET__CHAR_ARRAY_VALUE_NODE_SET_STATE_0_UPDATER = InlineSupport.StateField.create(CharArrayValueNodeGen_SetData.lookup_(), "set_state_0_");
            /**
             * doGet passes this node as inlining target, so this shared instance reads and writes
             * bits 3 to 8 of state_0_ and the two get_strLenNode fields here.
             */
            private static final PointerNodes.StrLenNode INLINED_GET_STR_LEN_NODE_ = PointerNodesFactory.StrLenNodeGen.inline(InlineSupport.InlineTarget.create(PointerNodes.StrLenNode.class,
                    new InlineSupport.InlinableField[]{STATE_0_CharArrayValueNode_UPDATER.subUpdater(3, 6),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "get_strLenNode__field1_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "get_strLenNode__field2_", Node.class)}));
            private static final PointerNodes.ReadBytesNode INLINED_GET_READ_ = PointerNodesFactory.ReadBytesNodeGen.inline(InlineSupport.InlineTarget.create(PointerNodes.ReadBytesNode.class,
                    new InlineSupport.InlinableField[]{STATE_0_CharArrayValueNode_UPDATER.subUpdater(9, 7),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "get_read__field1_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "get_read__field2_", Node.class)}));
            /**
             * Lives entirely in the SetData holder: bits 0 to 22 of set_state_0_ and three child
             * fields. doSet must therefore receive the holder as inlining target.
             */
            private static final SequenceStorageNodes.GetInternalByteArrayNode INLINED_SET_GET_BYTES_ = SequenceStorageNodesFactory.GetInternalByteArrayNodeGen.inline(InlineSupport.InlineTarget.create(SequenceStorageNodes.GetInternalByteArrayNode.class,
                    new InlineSupport.InlinableField[]{SET__CHAR_ARRAY_VALUE_NODE_SET_STATE_0_UPDATER.subUpdater(0, 23),
                            InlineSupport.ReferenceField.create(CharArrayValueNodeGen_SetData.lookup_(), "set_getBytes__field1_", Node.class),
                            InlineSupport.ReferenceField.create(CharArrayValueNodeGen_SetData.lookup_(), "set_getBytes__field2_", Node.class),
                            InlineSupport.ReferenceField.create(CharArrayValueNodeGen_SetData.lookup_(), "set_getBytes__field3_", Node.class)}));
            /**
             * Starts at bit 23 of set_state_0_ and takes 6 bits (23 to 28), right after the 23
             * bits of the byte-array node. The two helpers share one int without overlap.
             */
            private static final PointerNodes.WriteBytesNode INLINED_SET_WRITE_BYTES_NODE_ = PointerNodesFactory.WriteBytesNodeGen.inline(InlineSupport.InlineTarget.create(PointerNodes.WriteBytesNode.class,
                    new InlineSupport.InlinableField[]{SET__CHAR_ARRAY_VALUE_NODE_SET_STATE_0_UPDATER.subUpdater(23, 6),
                            InlineSupport.ReferenceField.create(CharArrayValueNodeGen_SetData.lookup_(), "set_writeBytesNode__field1_", Node.class),
                            InlineSupport.ReferenceField.create(CharArrayValueNodeGen_SetData.lookup_(), "set_writeBytesNode__field2_", Node.class)}));

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            /**
             * There is only a single holder because doSet has no per-type cache. It stays null
             * until the first PBytes setter call.
             */
            @Node.Child private CharArrayValueNodeGen_SetData set_cache;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node get_strLenNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node get_strLenNode__field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node get_read__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node get_read__field2_;

            private CharArrayValueNodeGen() {
            }

            /**
             * Returns true only when the arguments fit neither doGet nor an unenabled doSet. A
             * PBytes argument while bit 1 is clear returns false, so execute specializes doSet
             * instead of calling error. When bit 1 is set, execute has already tried doSet before
             * reaching this guard.
             */
            private boolean fallbackGuard_(int state_0, Object arg0Value, Object arg1Value) {
                if ((arg0Value instanceof CDataObject)) {
                    if ((arg1Value instanceof PNone)) {
                        PNone arg1Value_ = (PNone) arg1Value;
                        if (PGuards.isNoValue(arg1Value_)) {
                            return false;
                        }
                    }
                    if ((state_0 & 0b10) == 0 /* is-not-active doSet(CDataObject, PBytes, Node, GetInternalByteArrayNode, WriteBytesNode) */ && (arg1Value instanceof PBytes)) {
                        return false;
                    }
                }
                return true;
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                // All three case bits are tested together first, so a fresh node with no bits set
                // goes straight to the slow path.
                if ((state_0 & 0b111) != 0 /* is-active doGet(CDataObject, PNone, Node, StrLenNode, ReadBytesNode) || doSet(CDataObject, PBytes, Node, GetInternalByteArrayNode, WriteBytesNode) || error(Object, Object) */) {
                    if ((state_0 & 0b11) != 0 /* is-active doGet(CDataObject, PNone, Node, StrLenNode, ReadBytesNode) || doSet(CDataObject, PBytes, Node, GetInternalByteArrayNode, WriteBytesNode) */ && arg0Value instanceof CDataObject) {
                        CDataObject arg0Value_ = (CDataObject) arg0Value;
                        if (((state_0 & 0b1)) != 0 /* is-active doGet(CDataObject, PNone, Node, StrLenNode, ReadBytesNode) */ && arg1Value instanceof PNone) {
                            PNone arg1Value_ = (PNone) arg1Value;
                            if (PGuards.isNoValue(arg1Value_)) {
                                Node inliningTarget__ = this;
                                // The string-length node runs before the read node in doGet's
                                // parameter order. Both share state_0_, each in its own bit range.
                                return doGet(arg0Value_, arg1Value_, inliningTarget__, INLINED_GET_STR_LEN_NODE_, INLINED_GET_READ_);
                            }
                        }
                        // The holder read here was published behind a fence in
                        // executeAndSpecialize, so its inlined fields are already set up when it
                        // is seen as non-null.
                        if ((state_0 & 0b10) != 0 /* is-active doSet(CDataObject, PBytes, Node, GetInternalByteArrayNode, WriteBytesNode) */ && arg1Value instanceof PBytes) {
                            PBytes arg1Value_1 = (PBytes) arg1Value;
                            CharArrayValueNodeGen_SetData s1_ = this.set_cache;
                            if (s1_ != null) {
                                Node inliningTarget__1 = s1_;
                                return doSet(arg0Value_, arg1Value_1, inliningTarget__1, INLINED_SET_GET_BYTES_, INLINED_SET_WRITE_BYTES_NODE_);
                            }
                        }
                    }
                    // error runs on the fast path only when it is enabled and the guard confirms
                    // that no other case fits. This keeps a later valid PBytes call from being
                    // answered with error.
                    if ((state_0 & 0b100) != 0 /* is-active error(Object, Object) */ && fallbackGuard_(state_0, arg0Value, arg1Value)) {
                        return error(arg0Value, arg1Value);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value, arg1Value);
            }

            /**
             * Tries doGet for the no-value marker, then doSet for PBytes. Every other combination,
             * including a receiver that is not a CDataObject, enables error and returns its result
             * instead of throwing.
             */
            private Object executeAndSpecialize(Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof CDataObject) {
                    CDataObject arg0Value_ = (CDataObject) arg0Value;
                    Node inliningTarget__ = null;
                    if (arg1Value instanceof PNone) {
                        PNone arg1Value_ = (PNone) arg1Value;
                        if (PGuards.isNoValue(arg1Value_)) {
                            inliningTarget__ = this;
                            state_0 = state_0 | 0b1 /* add-active doGet(CDataObject, PNone, Node, StrLenNode, ReadBytesNode) */;
                            state_0_ = state_0;
                            return doGet(arg0Value_, arg1Value_, inliningTarget__, INLINED_GET_STR_LEN_NODE_, INLINED_GET_READ_);
                        }
                    }
                    Node inliningTarget__1 = null;
                    if (arg1Value instanceof PBytes) {
                        PBytes arg1Value_1 = (PBytes) arg1Value;
                        // A fresh holder is created and adopted. Its inlined helper fields start
                        // empty and fill in on the first doSet call.
                        CharArrayValueNodeGen_SetData s1_ = this.insert(new CharArrayValueNodeGen_SetData());
                        inliningTarget__1 = s1_;
                        // The fence keeps the holder's construction ordered before the cache
                        // reference becomes visible to other threads.
                        VarHandle.storeStoreFence();
                        this.set_cache = s1_;
                        state_0 = state_0 | 0b10 /* add-active doSet(CDataObject, PBytes, Node, GetInternalByteArrayNode, WriteBytesNode) */;
                        state_0_ = state_0;
                        return doSet(arg0Value_, arg1Value_1, inliningTarget__1, INLINED_SET_GET_BYTES_, INLINED_SET_WRITE_BYTES_NODE_);
                    }
                }
                // Recording error means a repeated call with the same argument shapes returns
                // through the fast path without invalidating again.
                state_0 = state_0 | 0b100 /* add-active error(Object, Object) */;
                state_0_ = state_0;
                return error(arg0Value, arg1Value);
            }

            /**
             * No list cache exists here, so the cost depends only on how many of the three case
             * bits are set. Two or more bits means polymorphic.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b111) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    boolean isPolymorphic_ = (state_0 & 0b111) != 0 && (state_0 & 0b111 & (state_0 & 0b111) - 1) != 0;
                    if (!isPolymorphic_) {
                        return NodeCost.MONOMORPHIC;
                    }
                    return NodeCost.POLYMORPHIC;
                }
            }

            /**
             * Holds the state of the byte-array and write-byte helpers used by doSet: one int of
             * state bits plus five child fields named in the updater strings.
             */
            @GeneratedBy(LazyPyCArrayTypeBuiltins.CharArrayValueNode.class)
            @DenyReplace
            private static final class CharArrayValueNodeGen_SetData extends Node implements DSLSupport.SpecializationDataNode {

                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int set_state_0_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node set_getBytes__field1_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node set_getBytes__field2_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node set_getBytes__field3_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node set_writeBytesNode__field1_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node set_writeBytesNode__field2_;

                CharArrayValueNodeGen_SetData() {
                }

                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

                private static MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }
            }
        }
    }

    /**
     * Factory for the wide-char value node, whose execute takes a CDataObject receiver and either
     * the no-value marker (read) or a string (write). Everything else is sent to error.
     */
    @GeneratedBy(LazyPyCArrayTypeBuiltins.WCharArrayValueNode.class)
    static final class WCharArrayValueNodeFactory implements NodeFactory<LazyPyCArrayTypeBuiltins.WCharArrayValueNode> {

        private WCharArrayValueNodeFactory() {
        }

        @Override
        public LazyPyCArrayTypeBuiltins.WCharArrayValueNode createNode(Object... arguments) {
            // Creation accepts no arguments. Any argument fails with IllegalArgumentException.
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @NeverDefault
        public static LazyPyCArrayTypeBuiltins.WCharArrayValueNode create() {
            // Returns a new node whose caches are all null until first execution.
            return new WCharArrayValueNodeGen();
        }

        static NodeFactory<LazyPyCArrayTypeBuiltins.WCharArrayValueNode> getInstance() {
            return W_CHAR_ARRAY_VALUE_NODE_FACTORY_INSTANCE;
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList());
        }

        @Override
        public Class<LazyPyCArrayTypeBuiltins.WCharArrayValueNode> getNodeClass() {
            return LazyPyCArrayTypeBuiltins.WCharArrayValueNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class, Node.class);
        }

        /**
         * The singleton is created when the class initializes and returned by getInstance.
         */
        private static final WCharArrayValueNodeFactory W_CHAR_ARRAY_VALUE_NODE_FACTORY_INSTANCE = new WCharArrayValueNodeFactory();

        /**
         * state_0_ here holds only the three case bits: bit 0 doGet, bit 1 doSet, bit 2 error.
         * Every inlined helper keeps its state in the GetData or SetData holder, which is why
         * execute can test state_0 != 0 directly.
         */
        @GeneratedBy(LazyPyCArrayTypeBuiltins.WCharArrayValueNode.class)
        static final class WCharArrayValueNodeGen extends LazyPyCArrayTypeBuiltins.WCharArrayValueNode {

            private static final InlineSupport.StateField GET__W_CHAR_ARRAY_VALUE_NODE_GET_STATE_0_UPDATER = InlineSupport.StateField.create(WCharArrayValueNodeGen_GetData.lookup_(), "get_state_0_");
            private static final InlineSupport.StateField SET__W_CHAR_ARRAY_VALUE_NODE_SET_STATE_0_UPDATER = InlineSupport.StateField.create(WCharArrayValueNodeGen_SetData.lookup_(), "set_state_0_");
            /**
             * Uses bits 0 to 5 of get_state_0_. The read node follows at bits 6 to 12 (offset 6,
             * width 7), so both fit in GetData's single int.
             */
            private static final PointerNodes.WCsLenNode INLINED_GET_W_CS_LEN_NODE_ = PointerNodesFactory.WCsLenNodeGen.inline(InlineSupport.InlineTarget.create(PointerNodes.WCsLenNode.class,
                    new InlineSupport.InlinableField[]{GET__W_CHAR_ARRAY_VALUE_NODE_GET_STATE_0_UPDATER.subUpdater(0, 6),
                            InlineSupport.ReferenceField.create(WCharArrayValueNodeGen_GetData.lookup_(), "get_wCsLenNode__field1_", Node.class),
                            InlineSupport.ReferenceField.create(WCharArrayValueNodeGen_GetData.lookup_(), "get_wCsLenNode__field2_", Node.class)}));
            private static final PointerNodes.ReadBytesNode INLINED_GET_READ_ = PointerNodesFactory.ReadBytesNodeGen.inline(InlineSupport.InlineTarget.create(PointerNodes.ReadBytesNode.class,
                    new InlineSupport.InlinableField[]{GET__W_CHAR_ARRAY_VALUE_NODE_GET_STATE_0_UPDATER.subUpdater(6, 7),
                            InlineSupport.ReferenceField.create(WCharArrayValueNodeGen_GetData.lookup_(), "get_read__field1_", Node.class),
                            InlineSupport.ReferenceField.create(WCharArrayValueNodeGen_GetData.lookup_(), "get_read__field2_", Node.class)}));
            /**
             * The string-cast node takes bits 0 to 7 of set_state_0_ and three child fields, and
             * the write node follows at bits 8 to 13.
             */
            private static final CastToTruffleStringNode INLINED_SET_TO_TRUFFLE_STRING_NODE_ = CastToTruffleStringNodeGen.inline(InlineSupport.InlineTarget.create(CastToTruffleStringNode.class,
                    new InlineSupport.InlinableField[]{SET__W_CHAR_ARRAY_VALUE_NODE_SET_STATE_0_UPDATER.subUpdater(0, 8),
                            InlineSupport.ReferenceField.create(WCharArrayValueNodeGen_SetData.lookup_(), "set_toTruffleStringNode__field1_", Node.class),
                            InlineSupport.ReferenceField.create(WCharArrayValueNodeGen_SetData.lookup_(), "set_toTruffleStringNode__field2_", Node.class),
                            InlineSupport.ReferenceField.create(WCharArrayValueNodeGen_SetData.lookup_(), "set_toTruffleStringNode__field3_", Node.class)}));
            private static final PointerNodes.WriteBytesNode INLINED_SET_WRITE_BYTES_NODE_ = PointerNodesFactory.WriteBytesNodeGen.inline(InlineSupport.InlineTarget.create(PointerNodes.WriteBytesNode.class,
                    new InlineSupport.InlinableField[]{SET__W_CHAR_ARRAY_VALUE_NODE_SET_STATE_0_UPDATER.subUpdater(8, 6),
                            InlineSupport.ReferenceField.create(WCharArrayValueNodeGen_SetData.lookup_(), "set_writeBytesNode__field1_", Node.class),
                            InlineSupport.ReferenceField.create(WCharArrayValueNodeGen_SetData.lookup_(), "set_writeBytesNode__field2_", Node.class)}));

            /**
             * Not accessed through an updater, unlike the other nodes' state fields, because no
             * inlined helper takes a bit range of it.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;
            @Node.Child private WCharArrayValueNodeGen_GetData get_cache;
            @Node.Child private WCharArrayValueNodeGen_SetData set_cache;

            private WCharArrayValueNodeGen() {
            }

            /**
             * Mirrors the byte setter's guard, but tests PGuards.isString in place of PBytes. A
             * string argument while bit 1 is clear sends execute to the slow path instead of to
             * error.
             */
            private boolean fallbackGuard_(int state_0, Object arg0Value, Object arg1Value) {
                if ((arg0Value instanceof CDataObject)) {
                    if ((arg1Value instanceof PNone)) {
                        PNone arg1Value_ = (PNone) arg1Value;
                        if (PGuards.isNoValue(arg1Value_)) {
                            return false;
                        }
                    }
                    if ((state_0 & 0b10) == 0 /* is-not-active doSet(CDataObject, Object, Node, CastToTruffleStringNode, SwitchEncodingNode, GetInternalByteArrayNode, WriteBytesNode) */ && (PGuards.isString(arg1Value))) {
                        return false;
                    }
                }
                return true;
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                // state_0 holds only the three case bits, so any non-zero value means at least one
                // case is enabled.
                if (state_0 != 0 /* is-active doGet(CDataObject, PNone, Node, WCsLenNode, ReadBytesNode, FromByteArrayNode, SwitchEncodingNode) || doSet(CDataObject, Object, Node, CastToTruffleStringNode, SwitchEncodingNode, GetInternalByteArrayNode, WriteBytesNode) || error(Object, Object) */) {
                    if ((state_0 & 0b11) != 0 /* is-active doGet(CDataObject, PNone, Node, WCsLenNode, ReadBytesNode, FromByteArrayNode, SwitchEncodingNode) || doSet(CDataObject, Object, Node, CastToTruffleStringNode, SwitchEncodingNode, GetInternalByteArrayNode, WriteBytesNode) */ && arg0Value instanceof CDataObject) {
                        CDataObject arg0Value_ = (CDataObject) arg0Value;
                        if (((state_0 & 0b1)) != 0 /* is-active doGet(CDataObject, PNone, Node, WCsLenNode, ReadBytesNode, FromByteArrayNode, SwitchEncodingNode) */ && arg1Value instanceof PNone) {
                            PNone arg1Value_ = (PNone) arg1Value;
                            // doGet needs cached TruffleString nodes from GetData. Unlike the byte
                            // value node, the getter fast path also requires get_cache to be
                            // non-null.
                            WCharArrayValueNodeGen_GetData s0_ = this.get_cache;
                            if (s0_ != null) {
                                if (PGuards.isNoValue(arg1Value_)) {
                                    Node inliningTarget__ = s0_;
                                    return doGet(arg0Value_, arg1Value_, inliningTarget__, INLINED_GET_W_CS_LEN_NODE_, INLINED_GET_READ_, s0_.fromByteArrayNode_, s0_.switchEncodingNode_);
                                }
                            }
                        }
                        // Any value for which PGuards.isString holds goes to doSet, which receives
                        // it untyped and converts it through the inlined string-cast node.
                        if ((state_0 & 0b10) != 0 /* is-active doSet(CDataObject, Object, Node, CastToTruffleStringNode, SwitchEncodingNode, GetInternalByteArrayNode, WriteBytesNode) */ && (PGuards.isString(arg1Value))) {
                            WCharArrayValueNodeGen_SetData s1_ = this.set_cache;
                            if (s1_ != null) {
                                Node inliningTarget__1 = s1_;
                                return doSet(arg0Value_, arg1Value, inliningTarget__1, INLINED_SET_TO_TRUFFLE_STRING_NODE_, s1_.switchEncodingNode_, s1_.getInternalByteArrayNode_, INLINED_SET_WRITE_BYTES_NODE_);
                            }
                        }
                    }
                    if ((state_0 & 0b100) != 0 /* is-active error(Object, Object) */ && fallbackGuard_(state_0, arg0Value, arg1Value)) {
                        return error(arg0Value, arg1Value);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value, arg1Value);
            }

            /**
             * Tries doGet for the no-value marker, then doSet for strings. Any other pair,
             * including a receiver that is not a CDataObject, enables error.
             */
            private Object executeAndSpecialize(Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof CDataObject) {
                    CDataObject arg0Value_ = (CDataObject) arg0Value;
                    Node inliningTarget__ = null;
                    if (arg1Value instanceof PNone) {
                        PNone arg1Value_ = (PNone) arg1Value;
                        if (PGuards.isNoValue(arg1Value_)) {
                            // The holder is adopted first, so the TruffleString nodes inserted
                            // next become its children. requireNonNull enforces that neither cache
                            // is ever null.
                            WCharArrayValueNodeGen_GetData s0_ = this.insert(new WCharArrayValueNodeGen_GetData());
                            inliningTarget__ = s0_;
                            TruffleString.FromByteArrayNode fromByteArrayNode__ = s0_.insert(TruffleString.FromByteArrayNode.create());
                            Objects.requireNonNull(fromByteArrayNode__, "Specialization 'doGet(CDataObject, PNone, Node, WCsLenNode, ReadBytesNode, FromByteArrayNode, Switc" +
                                            "hEncodingNode)' cache 'fromByteArrayNode' returned a 'null' default value. The cache initializer must never" +
                                            " return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cac" +
                                            "hed value or make sure the cache initializer never returns 'null'.");
                            s0_.fromByteArrayNode_ = fromByteArrayNode__;
                            TruffleString.SwitchEncodingNode switchEncodingNode__ = s0_.insert(TruffleString.SwitchEncodingNode.create());
                            Objects.requireNonNull(switchEncodingNode__, "Specialization 'doGet(CDataObject, PNone, Node, WCsLenNode, ReadBytesNode, FromByteArrayNode, Switc" +
                                            "hEncodingNode)' cache 'switchEncodingNode' returned a 'null' default value. The cache initializer must neve" +
                                            "r return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this ca" +
                                            "ched value or make sure the cache initializer never returns 'null'.");
                            s0_.switchEncodingNode_ = switchEncodingNode__;
                            // The fence ensures both cached nodes are stored in the holder before
                            // get_cache makes it visible.
                            VarHandle.storeStoreFence();
                            this.get_cache = s0_;
                            state_0 = state_0 | 0b1 /* add-active doGet(CDataObject, PNone, Node, WCsLenNode, ReadBytesNode, FromByteArrayNode, SwitchEncodingNode) */;
                            state_0_ = state_0;
                            return doGet(arg0Value_, arg1Value_, inliningTarget__, INLINED_GET_W_CS_LEN_NODE_, INLINED_GET_READ_, fromByteArrayNode__, switchEncodingNode__);
                        }
                    }
                    Node inliningTarget__1 = null;
                    if ((PGuards.isString(arg1Value))) {
                        // The setter holder gets its own SwitchEncodingNode, separate from the
                        // getter's, along with a byte-array accessor. Both are stored before
                        // publication.
                        WCharArrayValueNodeGen_SetData s1_ = this.insert(new WCharArrayValueNodeGen_SetData());
                        inliningTarget__1 = s1_;
                        TruffleString.SwitchEncodingNode switchEncodingNode__1 = s1_.insert(TruffleString.SwitchEncodingNode.create());
                        Objects.requireNonNull(switchEncodingNode__1, "Specialization 'doSet(CDataObject, Object, Node, CastToTruffleStringNode, SwitchEncodingNode, Ge" +
                                        "tInternalByteArrayNode, WriteBytesNode)' cache 'switchEncodingNode' returned a 'null' default value. The cac" +
                                        "he initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow de" +
                                        "fault values for this cached value or make sure the cache initializer never returns 'null'.");
                        s1_.switchEncodingNode_ = switchEncodingNode__1;
                        TruffleString.GetInternalByteArrayNode getInternalByteArrayNode__ = s1_.insert(TruffleString.GetInternalByteArrayNode.create());
                        Objects.requireNonNull(getInternalByteArrayNode__, "Specialization 'doSet(CDataObject, Object, Node, CastToTruffleStringNode, SwitchEncodingNode, Ge" +
                                        "tInternalByteArrayNode, WriteBytesNode)' cache 'getInternalByteArrayNode' returned a 'null' default value. T" +
                                        "he cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to all" +
                                        "ow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        s1_.getInternalByteArrayNode_ = getInternalByteArrayNode__;
                        // The fence orders the holder's fields before the set_cache store,
                        // matching the getter path.
                        VarHandle.storeStoreFence();
                        this.set_cache = s1_;
                        state_0 = state_0 | 0b10 /* add-active doSet(CDataObject, Object, Node, CastToTruffleStringNode, SwitchEncodingNode, GetInternalByteArrayNode, WriteBytesNode) */;
                        state_0_ = state_0;
                        return doSet(arg0Value_, arg1Value, inliningTarget__1, INLINED_SET_TO_TRUFFLE_STRING_NODE_, switchEncodingNode__1, getInternalByteArrayNode__, INLINED_SET_WRITE_BYTES_NODE_);
                    }
                }
                // Reached for receivers that are not CDataObject and for second arguments that are
                // neither the no-value marker nor a string.
                state_0 = state_0 | 0b100 /* add-active error(Object, Object) */;
                state_0_ = state_0;
                return error(arg0Value, arg1Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // The whole state is the case bitmask, so x & (x - 1) tests for two or more
                    // enabled cases. For 0b100 it gives 0b100 & 0b011 = 0, which is monomorphic,
                    // and for 0b011 it gives 0b010, which is polymorphic.
                    boolean isPolymorphic_ = (state_0 & state_0 - 1) != 0;
                    if (!isPolymorphic_) {
                        return NodeCost.MONOMORPHIC;
                    }
                    return NodeCost.POLYMORPHIC;
                }
            }

            @GeneratedBy(LazyPyCArrayTypeBuiltins.WCharArrayValueNode.class)
            @DenyReplace
            private static final class WCharArrayValueNodeGen_GetData extends Node implements DSLSupport.SpecializationDataNode {

                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int get_state_0_;
                @Node.Child TruffleString.FromByteArrayNode fromByteArrayNode_;
                @Node.Child TruffleString.SwitchEncodingNode switchEncodingNode_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node get_wCsLenNode__field1_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node get_wCsLenNode__field2_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node get_read__field1_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node get_read__field2_;

                WCharArrayValueNodeGen_GetData() {
                }

                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

                private static MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }
            }

            /**
             * Setter holder: cached encoding and byte-array nodes plus storage for the inlined
             * string-cast and write helpers, which address the fields by the names below.
             */
            @GeneratedBy(LazyPyCArrayTypeBuiltins.WCharArrayValueNode.class)
            @DenyReplace
            private static final class WCharArrayValueNodeGen_SetData extends Node implements DSLSupport.SpecializationDataNode {

                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int set_state_0_;
                @Node.Child TruffleString.SwitchEncodingNode switchEncodingNode_;
                @Node.Child TruffleString.GetInternalByteArrayNode getInternalByteArrayNode_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node set_toTruffleStringNode__field1_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node set_toTruffleStringNode__field2_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node set_toTruffleStringNode__field3_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node set_writeBytesNode__field1_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node set_writeBytesNode__field2_;

                WCharArrayValueNodeGen_SetData() {
                }

                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

                private static MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }
            }
        }
    }
}
