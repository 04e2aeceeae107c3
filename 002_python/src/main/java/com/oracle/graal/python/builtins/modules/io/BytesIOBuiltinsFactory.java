/*
 * Dispatches the BytesIO builtin operations to the specialization methods of BytesIOBuiltins,
 * using one node class per operation. Each node class is paired with a singleton NodeFactory, and
 * getFactories returns those factories as a list. Every node keeps a compilation-final int whose
 * bits mark which specializations have already run. execute re-tests those bits together with each
 * case's guards; on any miss it transfers to the interpreter, invalidates compiled code and calls
 * executeAndSpecialize, which tries the cases in a fixed order, creates and adopts any cached
 * children, publishes them behind a store fence, sets the case's bit and runs it. Most operations
 * send a PBytesIO whose hasBuf() returns false to closedError before any other case, and init,
 * writelines and setstate hold a WriteNode while getstate holds a GetValueNode.
 */
package com.oracle.graal.python.builtins.modules.io;

import com.oracle.graal.python.builtins.objects.PNone;
import com.oracle.graal.python.builtins.objects.buffer.PythonBufferAccessLibrary;
import com.oracle.graal.python.builtins.objects.buffer.PythonBufferAcquireLibrary;
import com.oracle.graal.python.builtins.objects.common.HashingStorageNodes;
import com.oracle.graal.python.builtins.objects.common.HashingStorageNodesFactory;
import com.oracle.graal.python.builtins.objects.common.SequenceStorageNodes;
import com.oracle.graal.python.builtins.objects.common.SequenceStorageNodesFactory;
import com.oracle.graal.python.builtins.objects.tuple.PTuple;
import com.oracle.graal.python.lib.GetNextNode;
import com.oracle.graal.python.lib.PyIndexCheckNode;
import com.oracle.graal.python.lib.PyIndexCheckNodeGen;
import com.oracle.graal.python.lib.PyMemoryViewFromObject;
import com.oracle.graal.python.lib.PyNumberAsSizeNode;
import com.oracle.graal.python.lib.PyNumberAsSizeNodeGen;
import com.oracle.graal.python.lib.PyObjectGetIter;
import com.oracle.graal.python.lib.PyObjectGetIterNodeGen;
import com.oracle.graal.python.nodes.PGuards;
import com.oracle.graal.python.nodes.function.PythonBuiltinBaseNode;
import com.oracle.graal.python.nodes.object.BuiltinClassProfiles;
import com.oracle.graal.python.nodes.object.BuiltinClassProfilesFactory;
import com.oracle.graal.python.nodes.object.GetOrCreateDictNode;
import com.oracle.graal.python.nodes.object.GetOrCreateDictNodeGen;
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

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * Container only. It holds the two static library factories used by the nested nodes and one
 * factory class per operation, and each factory owns the node class it creates. The three
 * ClosedCheck node classes sit beside them without a factory.
 */
@GeneratedBy(BytesIOBuiltins.class)
public final class BytesIOBuiltinsFactory {

    /**
     * Resolved once when the class initializes and shared by every nested node. Each node calls
     * createDispatched(n) on it, which yields an access library whose dispatch cache covers up to
     * n receiver kinds: read and most other operations use 1, write uses 2 and readinto uses 3.
     */
    private static final LibraryFactory<PythonBufferAccessLibrary> PYTHON_BUFFER_ACCESS_LIBRARY_ = LibraryFactory.resolve(PythonBufferAccessLibrary.class);
    /**
     * Only WriteNode uses this. create(dValue) gives a library for dValue that backs one cache
     * entry, and getUncached() gives a single instance that serves any receiver once that node has
     * stopped caching.
     */
    private static final LibraryFactory<PythonBufferAcquireLibrary> PYTHON_BUFFER_ACQUIRE_LIBRARY_ = LibraryFactory.resolve(PythonBufferAcquireLibrary.class);

    /**
     * Lists 23 factories in a fixed order, from init to iternext. The raw NodeFactory array is
     * wrapped by Arrays.asList, so the list is fixed-size: add or remove throws
     * UnsupportedOperationException while set still works. The three ClosedCheck nodes are not
     * listed and are reachable only through their own create methods.
     */
    public static List<NodeFactory<? extends PythonBuiltinBaseNode>> getFactories() {
        return Arrays.asList(new NodeFactory[] {InitNodeFactory.getInstance(), ReadNodeFactory.getInstance(),
                        Read1NodeFactory.getInstance(), ReadlineNodeFactory.getInstance(), ReadlinesNodeFactory.getInstance(),
                        ReadIntoNodeFactory.getInstance(), TruncateNodeFactory.getInstance(), WriteNodeFactory.getInstance(),
                        WriteLinesNodeFactory.getInstance(), IsAttyNodeFactory.getInstance(), TellNodeFactory.getInstance(),
                        SeekNodeFactory.getInstance(), GetBufferNodeFactory.getInstance(), GetValueNodeFactory.getInstance(),
                        GetStateNodeFactory.getInstance(), SetStateNodeFactory.getInstance(), FlushNodeFactory.getInstance(),
                        SeekableNodeFactory.getInstance(), ReadableNodeFactory.getInstance(), WritableNodeFactory.getInstance(),
                        ClosedNodeFactory.getInstance(), CloseNodeFactory.getInstance(), IternextNodeFactory.getInstance()});
    }

    /**
     * Handles a single case: a PBytesIO whose hasBuf() returns false is passed to closedError.
     * Anything else, including a PBytesIO that still reports a buffer, matches no case and ends in
     * UnsupportedSpecializationException.
     */
    @GeneratedBy(BytesIOBuiltins.ClosedCheckPythonUnaryBuiltinNode.class)
    static final class ClosedCheckPythonUnaryBuiltinNodeGen extends BytesIOBuiltins.ClosedCheckPythonUnaryBuiltinNode {

        /**
         * Bit 0b1 marks the closedError case as seen. The field is compilation-final, so compiled
         * code folds it into a constant. Every write to it happens on the slow path, after execute
         * has called transferToInterpreterAndInvalidate, so compiled code that assumed the old
         * value is discarded.
         */
        @CompilationFinal private int state_0_;

        private ClosedCheckPythonUnaryBuiltinNodeGen() {
        }

        /**
         * Fast path: runs closedError only when its bit is already set and the guard still holds.
         * A set bit means the case was seen once, not that the current argument fits it.
         */
        @Override
        public Object execute(VirtualFrame frameValue, Object selfValue) {
            int state_0 = state_0_;
            if (state_0 != 0 /* is-active closedError(PBytesIO) */ && selfValue instanceof PBytesIO) {
                PBytesIO selfValue_ = (PBytesIO) selfValue;
                if (!selfValue_.hasBuf()) {
                    return closedError(selfValue_);
                }
            }
            // Reached on any call before the bit is set, when self is not a PBytesIO, or when
            // hasBuf() is true. Leaving compiled code first means the state change made next is
            // picked up by a later compilation instead of contradicting the current one.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(selfValue);
        }

        /**
         * Tries the single case and records its bit before running it, so the next call with a
         * buffer-less PBytesIO stays on the fast path.
         */
        private Object executeAndSpecialize(Object selfValue) {
            int state_0 = state_0_;
            if (selfValue instanceof PBytesIO) {
                PBytesIO selfValue_ = (PBytesIO) selfValue;
                if (!selfValue_.hasBuf()) {
                    state_0 = state_0_ = state_0 | 0b1 /* add-active closedError(PBytesIO) */;
                    return closedError(selfValue_);
                }
            }
            // The array holds one null per argument because the arguments are passed in directly
            // rather than produced by child nodes. The exception carries the value that matched no
            // case.
            throw new UnsupportedSpecializationException(this, new Node[] {null}, selfValue);
        }

        /**
         * With one case, the cost is UNINITIALIZED until the bit is set and MONOMORPHIC
         * afterwards; it never reports POLYMORPHIC.
         */
        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            }
            return NodeCost.MONOMORPHIC;
        }

        @NeverDefault
        public static BytesIOBuiltins.ClosedCheckPythonUnaryBuiltinNode create() {
            return new ClosedCheckPythonUnaryBuiltinNodeGen();
        }

    }

    /**
     * Same single closedError case as the unary node, with a second argument. That argument is not
     * inspected and is simply handed to closedError along with self.
     */
    @GeneratedBy(BytesIOBuiltins.ClosedCheckPythonBinaryBuiltinNode.class)
    static final class ClosedCheckPythonBinaryBuiltinNodeGen extends BytesIOBuiltins.ClosedCheckPythonBinaryBuiltinNode {

        @CompilationFinal private int state_0_;

        private ClosedCheckPythonBinaryBuiltinNodeGen() {
        }

        /**
         * Only self is type-checked. otherValue may be any object, including null, and is
         * forwarded unchanged.
         */
        @Override
        public Object execute(VirtualFrame frameValue, Object selfValue, Object otherValue) {
            int state_0 = state_0_;
            if (state_0 != 0 /* is-active closedError(PBytesIO, Object) */ && selfValue instanceof PBytesIO) {
                PBytesIO selfValue_ = (PBytesIO) selfValue;
                if (!selfValue_.hasBuf()) {
                    return closedError(selfValue_, otherValue);
                }
            }
            // Lands here when the bit is unset, when self is not a PBytesIO, or when self is a
            // PBytesIO that has a buffer.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(selfValue, otherValue);
        }

        /**
         * Same order as the fast path: type check, then hasBuf(), then the bit is set before
         * closedError runs.
         */
        private Object executeAndSpecialize(Object selfValue, Object otherValue) {
            int state_0 = state_0_;
            if (selfValue instanceof PBytesIO) {
                PBytesIO selfValue_ = (PBytesIO) selfValue;
                if (!selfValue_.hasBuf()) {
                    state_0 = state_0_ = state_0 | 0b1 /* add-active closedError(PBytesIO, Object) */;
                    return closedError(selfValue_, otherValue);
                }
            }
            // Two nulls for the two directly passed arguments; both values are kept in the
            // exception.
            throw new UnsupportedSpecializationException(this, new Node[] {null, null}, selfValue, otherValue);
        }

        /**
         * Only one bit can ever be set here, so the answer is either UNINITIALIZED or MONOMORPHIC.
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
         * Returns a fresh node on each call; nothing is shared between instances.
         */
        @NeverDefault
        public static BytesIOBuiltins.ClosedCheckPythonBinaryBuiltinNode create() {
            return new ClosedCheckPythonBinaryBuiltinNodeGen();
        }

    }

    /**
     * Matches the binary node in every case and guard, but overrides executeWithoutClinic instead
     * of execute.
     */
    @GeneratedBy(BytesIOBuiltins.ClosedCheckPythonBinaryClinicBuiltinNode.class)
    static final class ClosedCheckPythonBinaryClinicBuiltinNodeGen extends BytesIOBuiltins.ClosedCheckPythonBinaryClinicBuiltinNode {

        @CompilationFinal private int state_0_;

        private ClosedCheckPythonBinaryClinicBuiltinNodeGen() {
        }

        /**
         * Same fast path as the binary node: the bit is set, self is a PBytesIO, and hasBuf() is
         * false.
         */
        @Override
        protected Object executeWithoutClinic(VirtualFrame frameValue, Object selfValue, Object otherValue) {
            int state_0 = state_0_;
            if (state_0 != 0 /* is-active closedError(PBytesIO, Object) */ && selfValue instanceof PBytesIO) {
                PBytesIO selfValue_ = (PBytesIO) selfValue;
                if (!selfValue_.hasBuf()) {
                    return closedError(selfValue_, otherValue);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(selfValue, otherValue);
        }

        /**
         * Sets the closedError bit and calls it. When a buffer is present there is nothing to
         * choose, and the method throws.
         */
        private Object executeAndSpecialize(Object selfValue, Object otherValue) {
            int state_0 = state_0_;
            if (selfValue instanceof PBytesIO) {
                PBytesIO selfValue_ = (PBytesIO) selfValue;
                if (!selfValue_.hasBuf()) {
                    state_0 = state_0_ = state_0 | 0b1 /* add-active closedError(PBytesIO, Object) */;
                    return closedError(selfValue_, otherValue);
                }
            }
            throw new UnsupportedSpecializationException(this, new Node[] {null, null}, selfValue, otherValue);
        }

        /**
         * UNINITIALIZED before the first buffer-less call, MONOMORPHIC afterwards.
         */
        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            }
            return NodeCost.MONOMORPHIC;
        }

        @NeverDefault
        public static BytesIOBuiltins.ClosedCheckPythonBinaryClinicBuiltinNode create() {
            return new ClosedCheckPythonBinaryClinicBuiltinNodeGen();
        }

    }

    /**
     * Public, unlike the other factories, and it has a public getInstance, so init nodes can be
     * built from outside this package. The node class it creates is public too.
     */
    @GeneratedBy(BytesIOBuiltins.InitNode.class)
    public static final class InitNodeFactory implements NodeFactory<BytesIOBuiltins.InitNode> {

        /**
         * The single instance that getInstance returns; the private constructor prevents any
         * other.
         */
        private static final InitNodeFactory INIT_NODE_FACTORY_INSTANCE = new InitNodeFactory();

        private InitNodeFactory() {
        }

        @Override
        public Class<BytesIOBuiltins.InitNode> getNodeClass() {
            return BytesIOBuiltins.InitNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // One Node.class per argument after the frame (self and the initial value), matching
            // the two-argument execute of InitNodeGen.
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // A single empty signature: nodes are built with no constructor arguments.
            return Arrays.asList(Arrays.asList());
        }

        /**
         * Accepts only an empty argument array. Any argument at all is rejected with
         * IllegalArgumentException rather than ignored.
         */
        @Override
        public BytesIOBuiltins.InitNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<BytesIOBuiltins.InitNode> getInstance() {
            return INIT_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static BytesIOBuiltins.InitNode create() {
            return new InitNodeGen();
        }

        /**
         * Two cases keyed on the initial value. Bit 0b1 handles a PNone and needs no child; bit
         * 0b10 handles every other value and writes through a cached WriteNode. A node that has
         * seen both shapes reports POLYMORPHIC.
         */
        @GeneratedBy(BytesIOBuiltins.InitNode.class)
        public static final class InitNodeGen extends BytesIOBuiltins.InitNode {

            /**
             * Bit 0b1 is the PNone case and bit 0b10 the write-through case; both can be set at
             * once.
             */
            @CompilationFinal private int state_0_;
            /**
             * Null until the first non-PNone value arrives. The slow path creates it once and
             * keeps it for later calls.
             */
            @Child private BytesIOBuiltins.WriteNode init1_writeNode_;

            private InitNodeGen() {
            }

            /**
             * Checks the PNone case first, then the write-through case. A miss on both, or a self
             * that is not a PBytesIO, falls to the slow path.
             */
            @Override
            public Object execute(VirtualFrame frameValue, Object selfValue, Object initValueValue) {
                int state_0 = state_0_;
                if (state_0 != 0 /* is-active init(PBytesIO, PNone) || init(VirtualFrame, PBytesIO, Object) */ && selfValue instanceof PBytesIO) {
                    PBytesIO selfValue_ = (PBytesIO) selfValue;
                    // The bit guarantees only that a PNone was seen before, so the instanceof test
                    // is repeated for the current value.
                    if ((state_0 & 0b1) != 0 /* is-active init(PBytesIO, PNone) */ && initValueValue instanceof PNone) {
                        PNone initValueValue_ = (PNone) initValueValue;
                        return init(selfValue_, initValueValue_);
                    }
                    if ((state_0 & 0b10) != 0 /* is-active init(VirtualFrame, PBytesIO, Object) */) {
                        // Read once into a local so the null test and the call use the same
                        // reference. A null means the slow path has not yet published the node,
                        // and the call goes there instead.
                        BytesIOBuiltins.WriteNode writeNode__ = this.init1_writeNode_;
                        if (writeNode__ != null) {
                            // The write-through case requires a value that isPNone rejects, so a
                            // PNone never reaches the WriteNode, even once bit 0b10 is set.
                            if (!PGuards.isPNone(initValueValue)) {
                                return init(frameValue, selfValue_, initValueValue, writeNode__);
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, selfValue, initValueValue);
            }

            /**
             * Declared to return PNone, which holds because both init methods it calls return
             * PNone; execute widens the result to Object.
             */
            private PNone executeAndSpecialize(VirtualFrame frameValue, Object selfValue, Object initValueValue) {
                int state_0 = state_0_;
                if (selfValue instanceof PBytesIO) {
                    PBytesIO selfValue_ = (PBytesIO) selfValue;
                    if (initValueValue instanceof PNone) {
                        PNone initValueValue_ = (PNone) initValueValue;
                        // The state is written before init runs, so a later call takes the fast
                        // path even if this init throws.
                        this.state_0_ = state_0 = state_0 | 0b1 /* add-active init(PBytesIO, PNone) */;
                        return init(selfValue_, initValueValue_);
                    }
                    if (!PGuards.isPNone(initValueValue)) {
                        // The WriteNode comes from WriteNodeFactory.create and is adopted with
                        // insert, which makes this node its parent in the same tree.
                        BytesIOBuiltins.WriteNode writeNode__ = this.insert(WriteNodeFactory.create());
                        Objects.requireNonNull(writeNode__, "Specialization 'init(VirtualFrame, PBytesIO, Object, WriteNode)' cache 'writeNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        // The fence orders the writes that built the child before the store that
                        // publishes it, so a thread that sees the field non-null sees a fully
                        // built node. The state bit is written last for the same reason.
                        VarHandle.storeStoreFence();
                        this.init1_writeNode_ = writeNode__;
                        state_0 = state_0 | 0b10 /* add-active init(VirtualFrame, PBytesIO, Object) */;
                        state_0_ = state_0;
                        return init(frameValue, selfValue_, initValueValue, writeNode__);
                    }
                }
                // Reached when self is not a PBytesIO, or when neither the instanceof PNone test
                // nor the isPNone guard accepts the value.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, selfValue, initValueValue);
            }

            /**
             * Cost follows from how many bits are set, and 0 gives UNINITIALIZED. x & (x - 1)
             * clears the lowest set bit, so it is 0 only for a single bit: 0b10 & 0b01 = 0 gives
             * MONOMORPHIC, while 0b11 & 0b10 = 0b10 gives POLYMORPHIC.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    if ((state_0 & (state_0 - 1)) == 0 /* is-single-active  */) {
                        return NodeCost.MONOMORPHIC;
                    }
                    return NodeCost.POLYMORPHIC;
                }
            }

        }
    }

    /**
     * Factory for the read node. It is package-private, so only this package creates read nodes
     * through it or through the static create.
     */
    @GeneratedBy(BytesIOBuiltins.ReadNode.class)
    static final class ReadNodeFactory implements NodeFactory<BytesIOBuiltins.ReadNode> {

        private static final ReadNodeFactory READ_NODE_FACTORY_INSTANCE = new ReadNodeFactory();

        private ReadNodeFactory() {
        }

        @Override
        public Class<BytesIOBuiltins.ReadNode> getNodeClass() {
            return BytesIOBuiltins.ReadNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public BytesIOBuiltins.ReadNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<BytesIOBuiltins.ReadNode> getInstance() {
            return READ_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static BytesIOBuiltins.ReadNode create() {
            return new ReadNodeGen();
        }

        /**
         * Two cases. Bit 0b1 sends a PBytesIO whose hasBuf() is false to closedError together with
         * the size argument. Bit 0b10 reads from a PBytesIO that has a buffer, given a size that
         * is a boxed Integer, using a cached buffer-access library.
         */
        @GeneratedBy(BytesIOBuiltins.ReadNode.class)
        static final class ReadNodeGen extends BytesIOBuiltins.ReadNode {

            @CompilationFinal private int state_0_;
            /**
             * Created on the first successful read and reused afterwards; it is the only child
             * this node adopts.
             */
            @Child private PythonBufferAccessLibrary read_bufferLib_;

            private ReadNodeGen() {
            }

            /**
             * Overrides executeWithoutClinic, so the size arrives through that method; its type is
             * checked here, not converted.
             */
            @Override
            protected Object executeWithoutClinic(VirtualFrame frameValue, Object selfValue, Object sizeValue) {
                int state_0 = state_0_;
                if (state_0 != 0 /* is-active closedError(PBytesIO, Object) || read(PBytesIO, int) */ && selfValue instanceof PBytesIO) {
                    PBytesIO selfValue_ = (PBytesIO) selfValue;
                    if ((state_0 & 0b11) != 0 /* is-active closedError(PBytesIO, Object) || read(PBytesIO, int) */) {
                        // closedError is tried first, so an object without a buffer never reaches
                        // read, even when its size argument would fit.
                        if ((state_0 & 0b1) != 0 /* is-active closedError(PBytesIO, Object) */) {
                            if (!selfValue_.hasBuf()) {
                                return closedError(selfValue_, sizeValue);
                            }
                        }
                        // Only a boxed Integer matches. A Long, a PNone or any other object skips
                        // this case even after it has been activated, and goes to the slow path.
                        if ((state_0 & 0b10) != 0 /* is-active read(PBytesIO, int) */ && sizeValue instanceof Integer) {
                            int sizeValue_ = (int) sizeValue;
                            PythonBufferAccessLibrary bufferLib__ = this.read_bufferLib_;
                            // A null library means the slow path has not finished publishing it,
                            // so the call goes through the slow path rather than using a
                            // half-built cache.
                            if (bufferLib__ != null) {
                                if (selfValue_.hasBuf()) {
                                    return read(selfValue_, sizeValue_, bufferLib__);
                                }
                            }
                        }
                    }
                }
                // Any miss lands here: a case whose bit is not yet set, a non-PBytesIO self, or a
                // non-Integer size.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(selfValue, sizeValue);
            }

            private Object executeAndSpecialize(Object selfValue, Object sizeValue) {
                int state_0 = state_0_;
                if (selfValue instanceof PBytesIO) {
                    PBytesIO selfValue_ = (PBytesIO) selfValue;
                    // Checked before the size type, so a PBytesIO without a buffer reaches
                    // closedError with any size value, including one that read would reject.
                    if (!selfValue_.hasBuf()) {
                        state_0 = state_0_ = state_0 | 0b1 /* add-active closedError(PBytesIO, Object) */;
                        return closedError(selfValue_, sizeValue);
                    }
                    // For a PBytesIO with a buffer and a size that is not an Integer, this test
                    // fails and the method throws UnsupportedSpecializationException below.
                    if (sizeValue instanceof Integer) {
                        int sizeValue_ = (int) sizeValue;
                        if (selfValue_.hasBuf()) {
                            // createDispatched(1) sizes the library's dispatch cache for one
                            // receiver kind, and insert adopts the library into this node.
                            PythonBufferAccessLibrary bufferLib__ = this.insert(PYTHON_BUFFER_ACCESS_LIBRARY_.createDispatched(1));
                            Objects.requireNonNull(bufferLib__, "Specialization 'read(PBytesIO, int, PythonBufferAccessLibrary)' cache 'bufferLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            // The library is built before the fence and published after it, and
                            // the state bit follows, so the fast path never sees the bit without
                            // the library.
                            VarHandle.storeStoreFence();
                            this.read_bufferLib_ = bufferLib__;
                            state_0 = state_0 | 0b10 /* add-active read(PBytesIO, int) */;
                            state_0_ = state_0;
                            return read(selfValue_, sizeValue_, bufferLib__);
                        }
                    }
                }
                // Reached for a self that is not a PBytesIO, or for a PBytesIO with a buffer and a
                // size that is not an Integer.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, selfValue, sizeValue);
            }

            /**
             * State 0b10 alone gives MONOMORPHIC. Once an object without a buffer has also been
             * seen, 0b11 gives POLYMORPHIC.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    if ((state_0 & (state_0 - 1)) == 0 /* is-single-active  */) {
                        return NodeCost.MONOMORPHIC;
                    }
                    return NodeCost.POLYMORPHIC;
                }
            }

        }
    }

    /**
     * Factory for Read1Node. Its node has the same two cases as the read node and differs only in
     * the class whose read method it calls.
     */
    @GeneratedBy(BytesIOBuiltins.Read1Node.class)
    static final class Read1NodeFactory implements NodeFactory<BytesIOBuiltins.Read1Node> {

        private static final Read1NodeFactory READ1_NODE_FACTORY_INSTANCE = new Read1NodeFactory();

        private Read1NodeFactory() {
        }

        @Override
        public Class<BytesIOBuiltins.Read1Node> getNodeClass() {
            return BytesIOBuiltins.Read1Node.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public BytesIOBuiltins.Read1Node createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<BytesIOBuiltins.Read1Node> getInstance() {
            return READ1_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static BytesIOBuiltins.Read1Node create() {
            return new Read1NodeGen();
        }

        /**
         * Same layout as ReadNodeGen: bit 0b1 for closedError, and bit 0b10 for read with an
         * Integer size and a one-kind buffer library. Whatever separates read1 from read lies in
         * Read1Node's own read method.
         */
        @GeneratedBy(BytesIOBuiltins.Read1Node.class)
        static final class Read1NodeGen extends BytesIOBuiltins.Read1Node {

            @CompilationFinal private int state_0_;
            @Child private PythonBufferAccessLibrary read_bufferLib_;

            private Read1NodeGen() {
            }

            /**
             * The fast path tests closedError before read, so a PBytesIO whose hasBuf() is false
             * never reaches read.
             */
            @Override
            protected Object executeWithoutClinic(VirtualFrame frameValue, Object selfValue, Object sizeValue) {
                int state_0 = state_0_;
                if (state_0 != 0 /* is-active closedError(PBytesIO, Object) || read(PBytesIO, int) */ && selfValue instanceof PBytesIO) {
                    PBytesIO selfValue_ = (PBytesIO) selfValue;
                    if ((state_0 & 0b11) != 0 /* is-active closedError(PBytesIO, Object) || read(PBytesIO, int) */) {
                        if ((state_0 & 0b1) != 0 /* is-active closedError(PBytesIO, Object) */) {
                            if (!selfValue_.hasBuf()) {
                                return closedError(selfValue_, sizeValue);
                            }
                        }
                        // As with read, only a boxed Integer size matches. Other size types fall
                        // to the slow path and end in an exception there.
                        if ((state_0 & 0b10) != 0 /* is-active read(PBytesIO, int) */ && sizeValue instanceof Integer) {
                            int sizeValue_ = (int) sizeValue;
                            PythonBufferAccessLibrary bufferLib__ = this.read_bufferLib_;
                            if (bufferLib__ != null) {
                                if (selfValue_.hasBuf()) {
                                    return read(selfValue_, sizeValue_, bufferLib__);
                                }
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(selfValue, sizeValue);
            }

            /**
             * The order is closedError, then the Integer read case. The library is created only
             * when the read case first applies.
             */
            private Object executeAndSpecialize(Object selfValue, Object sizeValue) {
                int state_0 = state_0_;
                if (selfValue instanceof PBytesIO) {
                    PBytesIO selfValue_ = (PBytesIO) selfValue;
                    if (!selfValue_.hasBuf()) {
                        state_0 = state_0_ = state_0 | 0b1 /* add-active closedError(PBytesIO, Object) */;
                        return closedError(selfValue_, sizeValue);
                    }
                    if (sizeValue instanceof Integer) {
                        int sizeValue_ = (int) sizeValue;
                        if (selfValue_.hasBuf()) {
                            PythonBufferAccessLibrary bufferLib__ = this.insert(PYTHON_BUFFER_ACCESS_LIBRARY_.createDispatched(1));
                            Objects.requireNonNull(bufferLib__, "Specialization 'read(PBytesIO, int, PythonBufferAccessLibrary)' cache 'bufferLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            VarHandle.storeStoreFence();
                            this.read_bufferLib_ = bufferLib__;
                            state_0 = state_0 | 0b10 /* add-active read(PBytesIO, int) */;
                            state_0_ = state_0;
                            return read(selfValue_, sizeValue_, bufferLib__);
                        }
                    }
                }
                // A PBytesIO with a buffer and a non-Integer size, or a self that is not a
                // PBytesIO, matches nothing.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, selfValue, sizeValue);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    if ((state_0 & (state_0 - 1)) == 0 /* is-single-active  */) {
                        return NodeCost.MONOMORPHIC;
                    }
                    return NodeCost.POLYMORPHIC;
                }
            }

        }
    }

    /**
     * Factory for the readline node, which follows the read pattern with readline as the buffer
     * case.
     */
    @GeneratedBy(BytesIOBuiltins.ReadlineNode.class)
    static final class ReadlineNodeFactory implements NodeFactory<BytesIOBuiltins.ReadlineNode> {

        private static final ReadlineNodeFactory READLINE_NODE_FACTORY_INSTANCE = new ReadlineNodeFactory();

        private ReadlineNodeFactory() {
        }

        @Override
        public Class<BytesIOBuiltins.ReadlineNode> getNodeClass() {
            return BytesIOBuiltins.ReadlineNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public BytesIOBuiltins.ReadlineNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<BytesIOBuiltins.ReadlineNode> getInstance() {
            return READLINE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static BytesIOBuiltins.ReadlineNode create() {
            return new ReadlineNodeGen();
        }

        /**
         * Two cases: closedError for a PBytesIO whose hasBuf() is false, and readline for one with
         * a buffer and an Integer size, using a cached buffer-access library with a dispatch limit
         * of 1.
         */
        @GeneratedBy(BytesIOBuiltins.ReadlineNode.class)
        static final class ReadlineNodeGen extends BytesIOBuiltins.ReadlineNode {

            @CompilationFinal private int state_0_;
            /**
             * Named after the readline case that owns it; null until that case first runs.
             */
            @Child private PythonBufferAccessLibrary readline_bufferLib_;

            private ReadlineNodeGen() {
            }

            /**
             * Same fast path as read: the closedError bit first, then the readline bit with an
             * Integer size, a published library and hasBuf() true.
             */
            @Override
            protected Object executeWithoutClinic(VirtualFrame frameValue, Object selfValue, Object sizeValue) {
                int state_0 = state_0_;
                if (state_0 != 0 /* is-active closedError(PBytesIO, Object) || readline(PBytesIO, int) */ && selfValue instanceof PBytesIO) {
                    PBytesIO selfValue_ = (PBytesIO) selfValue;
                    if ((state_0 & 0b11) != 0 /* is-active closedError(PBytesIO, Object) || readline(PBytesIO, int) */) {
                        if ((state_0 & 0b1) != 0 /* is-active closedError(PBytesIO, Object) */) {
                            if (!selfValue_.hasBuf()) {
                                return closedError(selfValue_, sizeValue);
                            }
                        }
                        // A size that is not a boxed Integer never matches here. In the slow path
                        // it matches nothing either, and the call throws.
                        if ((state_0 & 0b10) != 0 /* is-active readline(PBytesIO, int) */ && sizeValue instanceof Integer) {
                            int sizeValue_ = (int) sizeValue;
                            PythonBufferAccessLibrary bufferLib__ = this.readline_bufferLib_;
                            if (bufferLib__ != null) {
                                if (selfValue_.hasBuf()) {
                                    return readline(selfValue_, sizeValue_, bufferLib__);
                                }
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(selfValue, sizeValue);
            }

            /**
             * Tries closedError first, then readline. Each case records its bit before the call,
             * so an exception from the call does not undo the state.
             */
            private Object executeAndSpecialize(Object selfValue, Object sizeValue) {
                int state_0 = state_0_;
                if (selfValue instanceof PBytesIO) {
                    PBytesIO selfValue_ = (PBytesIO) selfValue;
                    if (!selfValue_.hasBuf()) {
                        state_0 = state_0_ = state_0 | 0b1 /* add-active closedError(PBytesIO, Object) */;
                        return closedError(selfValue_, sizeValue);
                    }
                    if (sizeValue instanceof Integer) {
                        int sizeValue_ = (int) sizeValue;
                        if (selfValue_.hasBuf()) {
                            PythonBufferAccessLibrary bufferLib__ = this.insert(PYTHON_BUFFER_ACCESS_LIBRARY_.createDispatched(1));
                            Objects.requireNonNull(bufferLib__, "Specialization 'readline(PBytesIO, int, PythonBufferAccessLibrary)' cache 'bufferLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            VarHandle.storeStoreFence();
                            this.readline_bufferLib_ = bufferLib__;
                            state_0 = state_0 | 0b10 /* add-active readline(PBytesIO, int) */;
                            state_0_ = state_0;
                            return readline(selfValue_, sizeValue_, bufferLib__);
                        }
                    }
                }
                // Thrown for a non-PBytesIO self, or for a PBytesIO with a buffer and a
                // non-Integer size.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, selfValue, sizeValue);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    if ((state_0 & (state_0 - 1)) == 0 /* is-single-active  */) {
                        return NodeCost.MONOMORPHIC;
                    }
                    return NodeCost.POLYMORPHIC;
                }
            }

        }
    }

    /**
     * Factory for the readlines node, whose second argument is a hint rather than a size.
     */
    @GeneratedBy(BytesIOBuiltins.ReadlinesNode.class)
    static final class ReadlinesNodeFactory implements NodeFactory<BytesIOBuiltins.ReadlinesNode> {

        private static final ReadlinesNodeFactory READLINES_NODE_FACTORY_INSTANCE = new ReadlinesNodeFactory();

        private ReadlinesNodeFactory() {
        }

        @Override
        public Class<BytesIOBuiltins.ReadlinesNode> getNodeClass() {
            return BytesIOBuiltins.ReadlinesNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public BytesIOBuiltins.ReadlinesNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<BytesIOBuiltins.ReadlinesNode> getInstance() {
            return READLINES_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static BytesIOBuiltins.ReadlinesNode create() {
            return new ReadlinesNodeGen();
        }

        /**
         * Two cases: closedError when hasBuf() is false, and readlines with an Integer hint and a
         * cached buffer-access library when it is true.
         */
        @GeneratedBy(BytesIOBuiltins.ReadlinesNode.class)
        static final class ReadlinesNodeGen extends BytesIOBuiltins.ReadlinesNode {

            @CompilationFinal private int state_0_;
            @Child private PythonBufferAccessLibrary readlines_bufferLib_;

            private ReadlinesNodeGen() {
            }

            /**
             * The hint has to be a boxed Integer for the readlines case, exactly like the size for
             * read.
             */
            @Override
            protected Object executeWithoutClinic(VirtualFrame frameValue, Object selfValue, Object hintValue) {
                int state_0 = state_0_;
                if (state_0 != 0 /* is-active closedError(PBytesIO, Object) || readlines(PBytesIO, int) */ && selfValue instanceof PBytesIO) {
                    PBytesIO selfValue_ = (PBytesIO) selfValue;
                    if ((state_0 & 0b11) != 0 /* is-active closedError(PBytesIO, Object) || readlines(PBytesIO, int) */) {
                        if ((state_0 & 0b1) != 0 /* is-active closedError(PBytesIO, Object) */) {
                            if (!selfValue_.hasBuf()) {
                                return closedError(selfValue_, hintValue);
                            }
                        }
                        if ((state_0 & 0b10) != 0 /* is-active readlines(PBytesIO, int) */ && hintValue instanceof Integer) {
                            int hintValue_ = (int) hintValue;
                            PythonBufferAccessLibrary bufferLib__ = this.readlines_bufferLib_;
                            if (bufferLib__ != null) {
                                if (selfValue_.hasBuf()) {
                                    return readlines(selfValue_, hintValue_, bufferLib__);
                                }
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(selfValue, hintValue);
            }

            /**
             * The order is closedError, then readlines. A non-Integer hint on an object with a
             * buffer matches neither case and ends in UnsupportedSpecializationException.
             */
            private Object executeAndSpecialize(Object selfValue, Object hintValue) {
                int state_0 = state_0_;
                if (selfValue instanceof PBytesIO) {
                    PBytesIO selfValue_ = (PBytesIO) selfValue;
                    if (!selfValue_.hasBuf()) {
                        state_0 = state_0_ = state_0 | 0b1 /* add-active closedError(PBytesIO, Object) */;
                        return closedError(selfValue_, hintValue);
                    }
                    if (hintValue instanceof Integer) {
                        int hintValue_ = (int) hintValue;
                        if (selfValue_.hasBuf()) {
                            // One receiver kind is cached, as for read and readline.
                            PythonBufferAccessLibrary bufferLib__ = this.insert(PYTHON_BUFFER_ACCESS_LIBRARY_.createDispatched(1));
                            Objects.requireNonNull(bufferLib__, "Specialization 'readlines(PBytesIO, int, PythonBufferAccessLibrary)' cache 'bufferLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            VarHandle.storeStoreFence();
                            this.readlines_bufferLib_ = bufferLib__;
                            state_0 = state_0 | 0b10 /* add-active readlines(PBytesIO, int) */;
                            state_0_ = state_0;
                            return readlines(selfValue_, hintValue_, bufferLib__);
                        }
                    }
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, selfValue, hintValue);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    if ((state_0 & (state_0 - 1)) == 0 /* is-single-active  */) {
                        return NodeCost.MONOMORPHIC;
                    }
                    return NodeCost.POLYMORPHIC;
                }
            }

        }
    }

    /**
     * Factory for the readinto node, whose second argument is the target buffer object.
     */
    @GeneratedBy(BytesIOBuiltins.ReadIntoNode.class)
    static final class ReadIntoNodeFactory implements NodeFactory<BytesIOBuiltins.ReadIntoNode> {

        private static final ReadIntoNodeFactory READ_INTO_NODE_FACTORY_INSTANCE = new ReadIntoNodeFactory();

        private ReadIntoNodeFactory() {
        }

        @Override
        public Class<BytesIOBuiltins.ReadIntoNode> getNodeClass() {
            return BytesIOBuiltins.ReadIntoNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public BytesIOBuiltins.ReadIntoNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<BytesIOBuiltins.ReadIntoNode> getInstance() {
            return READ_INTO_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static BytesIOBuiltins.ReadIntoNode create() {
            return new ReadIntoNodeGen();
        }

        /**
         * Two cases: closedError, and readinto for a PBytesIO with a buffer. Unlike read, the
         * second argument is not type-checked, and the frame is passed on. Any object therefore
         * reaches readinto, which handles it with the cached library.
         */
        @GeneratedBy(BytesIOBuiltins.ReadIntoNode.class)
        static final class ReadIntoNodeGen extends BytesIOBuiltins.ReadIntoNode {

            @CompilationFinal private int state_0_;
            /**
             * Built with createDispatched(3), so its dispatch cache covers up to three receiver
             * kinds, more than the single kind the read nodes allow.
             */
            @Child private PythonBufferAccessLibrary readinto_bufferLib_;

            private ReadIntoNodeGen() {
            }

            /**
             * Uses two independent bit tests without the grouping mask that read uses; closedError
             * is still tested first.
             */
            @Override
            protected Object executeWithoutClinic(VirtualFrame frameValue, Object selfValue, Object bufferValue) {
                int state_0 = state_0_;
                if (state_0 != 0 /* is-active closedError(PBytesIO, Object) || readinto(VirtualFrame, PBytesIO, Object) */ && selfValue instanceof PBytesIO) {
                    PBytesIO selfValue_ = (PBytesIO) selfValue;
                    if ((state_0 & 0b1) != 0 /* is-active closedError(PBytesIO, Object) */) {
                        if (!selfValue_.hasBuf()) {
                            return closedError(selfValue_, bufferValue);
                        }
                    }
                    // The target buffer is passed as is; any check on it is left to readinto.
                    if ((state_0 & 0b10) != 0 /* is-active readinto(VirtualFrame, PBytesIO, Object) */) {
                        PythonBufferAccessLibrary bufferLib__ = this.readinto_bufferLib_;
                        if (bufferLib__ != null) {
                            if (selfValue_.hasBuf()) {
                                return readinto(frameValue, selfValue_, bufferValue, bufferLib__);
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, selfValue, bufferValue);
            }

            /**
             * Takes the frame as well, because readinto receives it.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object selfValue, Object bufferValue) {
                int state_0 = state_0_;
                if (selfValue instanceof PBytesIO) {
                    PBytesIO selfValue_ = (PBytesIO) selfValue;
                    if (!selfValue_.hasBuf()) {
                        state_0 = state_0_ = state_0 | 0b1 /* add-active closedError(PBytesIO, Object) */;
                        return closedError(selfValue_, bufferValue);
                    }
                    // hasBuf() is true here whenever the check above fell through, so for a
                    // PBytesIO this case applies unless hasBuf() changes between the two calls.
                    if (selfValue_.hasBuf()) {
                        PythonBufferAccessLibrary bufferLib__ = this.insert(PYTHON_BUFFER_ACCESS_LIBRARY_.createDispatched(3));
                        Objects.requireNonNull(bufferLib__, "Specialization 'readinto(VirtualFrame, PBytesIO, Object, PythonBufferAccessLibrary)' cache 'bufferLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        this.readinto_bufferLib_ = bufferLib__;
                        state_0 = state_0 | 0b10 /* add-active readinto(VirtualFrame, PBytesIO, Object) */;
                        state_0_ = state_0;
                        return readinto(frameValue, selfValue_, bufferValue, bufferLib__);
                    }
                }
                // Only a self that is not a PBytesIO, or a hasBuf() result that changed between
                // checks, gets here.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, selfValue, bufferValue);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    if ((state_0 & (state_0 - 1)) == 0 /* is-single-active  */) {
                        return NodeCost.MONOMORPHIC;
                    }
                    return NodeCost.POLYMORPHIC;
                }
            }

        }
    }

    /**
     * Factory for the truncate node.
     */
    @GeneratedBy(BytesIOBuiltins.TruncateNode.class)
    static final class TruncateNodeFactory implements NodeFactory<BytesIOBuiltins.TruncateNode> {

        private static final TruncateNodeFactory TRUNCATE_NODE_FACTORY_INSTANCE = new TruncateNodeFactory();

        private TruncateNodeFactory() {
        }

        @Override
        public Class<BytesIOBuiltins.TruncateNode> getNodeClass() {
            return BytesIOBuiltins.TruncateNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public BytesIOBuiltins.TruncateNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<BytesIOBuiltins.TruncateNode> getInstance() {
            return TRUNCATE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static BytesIOBuiltins.TruncateNode create() {
            return new TruncateNodeGen();
        }

        /**
         * Four cases in a fixed order: bit 0b1 closedError, bit 0b10 an Integer size, bit 0b100 a
         * PNone size, and bit 0b1000 any other size. The last case converts the size through an
         * inlined PyNumberAsSizeNode. The three truncate cases share one buffer-access library in
         * the lib field.
         */
        @GeneratedBy(BytesIOBuiltins.TruncateNode.class)
        static final class TruncateNodeGen extends BytesIOBuiltins.TruncateNode {

            @CompilationFinal private int state_0_;
            /**
             * Shared cache: whichever truncate case activates first creates the library, and later
             * cases find it non-null and reuse it. The Integer, PNone and generic cases therefore
             * call the same instance.
             */
            @Child private PythonBufferAccessLibrary lib;
            /**
             * Holds the state of the inlined size conversion; null until the generic case first
             * runs.
             */
            @Child private Truncate2Data truncate2_cache;

            /**
             * Names the int field truncate2_state_0_ inside Truncate2Data. Truncate2Data.lookup_()
             * is used because that field is private to the nested class.
             */
            private static final InlineSupport.StateField TRUNCATE2_STATE_0_UPDATER = InlineSupport.StateField.create(Truncate2Data.lookup_(), "truncate2_state_0_");
            /**
             * One static instance serves every TruncateNodeGen and keeps no per-node state itself.
             * Its state is bits 0-4 of truncate2_state_0_ (subUpdater(0, 5): offset 0, length 5)
             * plus the two reference fields. All of these live inside the Truncate2Data that the
             * call passes as inliningTarget.
             */
            private static final PyNumberAsSizeNode INLINED_TRUNCATE2_AS_SIZE_NODE = PyNumberAsSizeNodeGen.inline(InlineSupport.InlineTarget.create(PyNumberAsSizeNode.class,
                            new InlineSupport.InlinableField[] {TRUNCATE2_STATE_0_UPDATER.subUpdater(0, 5),
                                            InlineSupport.ReferenceField.create(Truncate2Data.lookup_(), "truncate2_asSizeNode__field1_", Node.class),
                                            InlineSupport.ReferenceField.create(Truncate2Data.lookup_(), "truncate2_asSizeNode__field2_", Node.class)}));

            private TruncateNodeGen() {
            }

            /**
             * Tries closedError, then the Integer, PNone and generic truncate cases, each only if
             * its bit is set and its guards hold for the current arguments.
             */
            @Override
            public Object execute(VirtualFrame frameValue, Object selfValue, Object sizeValue) {
                int state_0 = state_0_;
                if (state_0 != 0 /* is-active closedError(PBytesIO, Object) || truncate(PBytesIO, int) || truncate(PBytesIO, PNone) || truncate(VirtualFrame, PBytesIO, Object) */ && selfValue instanceof PBytesIO) {
                    PBytesIO selfValue_ = (PBytesIO) selfValue;
                    if ((state_0 & 0b1111) != 0 /* is-active closedError(PBytesIO, Object) || truncate(PBytesIO, int) || truncate(PBytesIO, PNone) || truncate(VirtualFrame, PBytesIO, Object) */) {
                        if ((state_0 & 0b1) != 0 /* is-active closedError(PBytesIO, Object) */) {
                            if (!selfValue_.hasBuf()) {
                                return closedError(selfValue_, sizeValue);
                            }
                        }
                        // A boxed Integer size goes straight to truncate with the shared library
                        // and no conversion.
                        if ((state_0 & 0b10) != 0 /* is-active truncate(PBytesIO, int) */ && sizeValue instanceof Integer) {
                            int sizeValue_ = (int) sizeValue;
                            PythonBufferAccessLibrary lib__ = this.lib;
                            if (lib__ != null) {
                                if (selfValue_.hasBuf()) {
                                    return truncate(selfValue_, sizeValue_, lib__);
                                }
                            }
                        }
                        // A PNone size has its own case, which also uses the shared library.
                        if ((state_0 & 0b100) != 0 /* is-active truncate(PBytesIO, PNone) */ && sizeValue instanceof PNone) {
                            PNone sizeValue_ = (PNone) sizeValue;
                            PythonBufferAccessLibrary lib_1 = this.lib;
                            if (lib_1 != null) {
                                if (selfValue_.hasBuf()) {
                                    return truncate(selfValue_, sizeValue_, lib_1);
                                }
                            }
                        }
                        // The generic case needs the data node and the shared library to be
                        // published, the buffer to be present, and the size not to be PNone.
                        if ((state_0 & 0b1000) != 0 /* is-active truncate(VirtualFrame, PBytesIO, Object) */) {
                            Truncate2Data s3_ = this.truncate2_cache;
                            if (s3_ != null) {
                                PythonBufferAccessLibrary lib_2 = this.lib;
                                if (lib_2 != null) {
                                    if (selfValue_.hasBuf()) {
                                        if (!PGuards.isPNone(sizeValue)) {
                                            // The data node stands in as the inlining target, so
                                            // the static conversion node reads and writes the
                                            // fields of this particular Truncate2Data.
                                            Node inliningTarget__ = s3_;
                                            return truncate(frameValue, selfValue_, sizeValue, inliningTarget__, INLINED_TRUNCATE2_AS_SIZE_NODE, lib_2);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, selfValue, sizeValue);
            }

            /**
             * Slow path in the same order as the fast path: closedError, Integer, PNone, then any
             * other size.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object selfValue, Object sizeValue) {
                int state_0 = state_0_;
                if (selfValue instanceof PBytesIO) {
                    PBytesIO selfValue_ = (PBytesIO) selfValue;
                    if (!selfValue_.hasBuf()) {
                        state_0 = state_0_ = state_0 | 0b1 /* add-active closedError(PBytesIO, Object) */;
                        return closedError(selfValue_, sizeValue);
                    }
                    if (sizeValue instanceof Integer) {
                        int sizeValue_ = (int) sizeValue;
                        if (selfValue_.hasBuf()) {
                            // Reuses the library if another truncate case already created it;
                            // otherwise creates it with a dispatch limit of 1.
                            PythonBufferAccessLibrary lib__shared = this.lib;
                            PythonBufferAccessLibrary lib__;
                            if (lib__shared != null) {
                                lib__ = lib__shared;
                            } else {
                                lib__ = this.insert(PYTHON_BUFFER_ACCESS_LIBRARY_.createDispatched(1));
                                // A null here would be indistinguishable from the uncreated state
                                // of the shared field, so it is reported as IllegalStateException
                                // instead of being stored.
                                if (lib__ == null) {
                                    throw new IllegalStateException("Specialization 'truncate(PBytesIO, int, PythonBufferAccessLibrary)' contains a shared cache with name 'bufferLib' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                }
                            }
                            // Stored only if no case has published it yet; the fence orders its
                            // construction before the store.
                            if (this.lib == null) {
                                VarHandle.storeStoreFence();
                                this.lib = lib__;
                            }
                            state_0 = state_0 | 0b10 /* add-active truncate(PBytesIO, int) */;
                            state_0_ = state_0;
                            return truncate(selfValue_, sizeValue_, lib__);
                        }
                    }
                    // Same reuse-or-create logic as the Integer case, keyed on a PNone size.
                    if (sizeValue instanceof PNone) {
                        PNone sizeValue_ = (PNone) sizeValue;
                        if (selfValue_.hasBuf()) {
                            PythonBufferAccessLibrary lib_1_shared = this.lib;
                            PythonBufferAccessLibrary lib_1_;
                            if (lib_1_shared != null) {
                                lib_1_ = lib_1_shared;
                            } else {
                                lib_1_ = this.insert(PYTHON_BUFFER_ACCESS_LIBRARY_.createDispatched(1));
                                if (lib_1_ == null) {
                                    throw new IllegalStateException("Specialization 'truncate(PBytesIO, PNone, PythonBufferAccessLibrary)' contains a shared cache with name 'bufferLib' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                }
                            }
                            if (this.lib == null) {
                                VarHandle.storeStoreFence();
                                this.lib = lib_1_;
                            }
                            state_0 = state_0 | 0b100 /* add-active truncate(PBytesIO, PNone) */;
                            state_0_ = state_0;
                            return truncate(selfValue_, sizeValue_, lib_1_);
                        }
                    }
                    // Reached with a buffer and a size that is neither a boxed Integer nor a
                    // PNone, for example a Long or any other object that isPNone rejects.
                    Node inliningTarget__ = null;
                    if (selfValue_.hasBuf()) {
                        if (!PGuards.isPNone(sizeValue)) {
                            // A fresh data node is adopted to hold the inlined conversion's
                            // fields. It becomes the inlining target for this call and for later
                            // fast-path calls.
                            Truncate2Data s3_ = this.insert(new Truncate2Data());
                            inliningTarget__ = s3_;
                            PythonBufferAccessLibrary lib_2_shared = this.lib;
                            PythonBufferAccessLibrary lib_2_;
                            if (lib_2_shared != null) {
                                lib_2_ = lib_2_shared;
                            } else {
                                // When the library is missing, the new data node adopts it rather
                                // than this node, and it is then stored in the shared field as
                                // well.
                                lib_2_ = s3_.insert(PYTHON_BUFFER_ACCESS_LIBRARY_.createDispatched(1));
                                if (lib_2_ == null) {
                                    throw new IllegalStateException("Specialization 'truncate(VirtualFrame, PBytesIO, Object, Node, PyNumberAsSizeNode, PythonBufferAccessLibrary)' contains a shared cache with name 'bufferLib' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                }
                            }
                            if (this.lib == null) {
                                this.lib = lib_2_;
                            }
                            // The fence publishes the data node's setup before truncate2_cache is
                            // stored; the state bit is written after that.
                            VarHandle.storeStoreFence();
                            this.truncate2_cache = s3_;
                            state_0 = state_0 | 0b1000 /* add-active truncate(VirtualFrame, PBytesIO, Object) */;
                            state_0_ = state_0;
                            return truncate(frameValue, selfValue_, sizeValue, inliningTarget__, INLINED_TRUNCATE2_AS_SIZE_NODE, lib_2_);
                        }
                    }
                }
                // Reached when self is not a PBytesIO, or when a non-Integer size is accepted by
                // neither instanceof PNone nor isPNone.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, selfValue, sizeValue);
            }

            /**
             * After truncating once with an Integer and once with None, the state is 0b110. Since
             * 0b110 & 0b101 = 0b100 is not 0, the node reports POLYMORPHIC.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    if ((state_0 & (state_0 - 1)) == 0 /* is-single-active  */) {
                        return NodeCost.MONOMORPHIC;
                    }
                    return NodeCost.POLYMORPHIC;
                }
            }

            @SuppressWarnings("static-method")
            @GeneratedBy(BytesIOBuiltins.TruncateNode.class)
            @DenyReplace
            private static final class Truncate2Data extends Node implements SpecializationDataNode {

                /**
                 * Bits 0-4 belong to the inlined size conversion. The updater finds this field by
                 * name, so renaming it breaks the lookup made when TruncateNodeGen initializes.
                 */
                @CompilationFinal @UnsafeAccessedField private int truncate2_state_0_;
                /**
                 * Child references of the inlined conversion, reached by name through
                 * InlineSupport, like the state field.
                 */
                @Child @UnsafeAccessedField private Node truncate2_asSizeNode__field1_;
                @Child @UnsafeAccessedField private Node truncate2_asSizeNode__field2_;

                Truncate2Data() {
                }

                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

                /**
                 * Returns a lookup taken inside this class, which gives InlineSupport access to
                 * its private fields.
                 */
                private static MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }
            }
        }
    }

    /**
     * Factory for the write node. Init, writelines and setstate also use it to create their
     * WriteNode children.
     */
    @GeneratedBy(BytesIOBuiltins.WriteNode.class)
    static final class WriteNodeFactory implements NodeFactory<BytesIOBuiltins.WriteNode> {

        private static final WriteNodeFactory WRITE_NODE_FACTORY_INSTANCE = new WriteNodeFactory();

        private WriteNodeFactory() {
        }

        @Override
        public Class<BytesIOBuiltins.WriteNode> getNodeClass() {
            return BytesIOBuiltins.WriteNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public BytesIOBuiltins.WriteNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<BytesIOBuiltins.WriteNode> getInstance() {
            return WRITE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static BytesIOBuiltins.WriteNode create() {
            return new WriteNodeGen();
        }

        /**
         * Three bits. 0b1 is closedError. 0b10 is doWrite with a list of cached entries, each
         * pairing an acquire library for one kind of data with a buffer-access library. 0b100 is
         * doWrite with the uncached acquire library and one buffer-access library, which replaces
         * the list once it is full.
         */
        @GeneratedBy(BytesIOBuiltins.WriteNode.class)
        static final class WriteNodeGen extends BytesIOBuiltins.WriteNode {

            @CompilationFinal private int state_0_;
            /**
             * Head of a linked list of at most three entries, newest first. It is marked for
             * unsafe access because WRITE0_CACHE_UPDATER reads it with getVolatile and replaces it
             * with compareAndSet.
             */
            @Child @UnsafeAccessedField private Write0Data write0_cache;
            /**
             * Used only by the uncached doWrite case; null until that case activates.
             */
            @Child private PythonBufferAccessLibrary write1_bufferLib_;

            /**
             * Field handle for write0_cache, taken with this class's lookup. It gives the slow
             * path volatile reads and compare-and-set on the list head.
             */
            static final InlineSupport.ReferenceField<Write0Data> WRITE0_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "write0_cache", Write0Data.class);

            private WriteNodeGen() {
            }

            @Override
            @ExplodeLoop
            public Object execute(VirtualFrame frameValue, Object selfValue, Object dValue) {
                int state_0 = state_0_;
                if (state_0 != 0 /* is-active closedError(PBytesIO, Object) || doWrite(VirtualFrame, PBytesIO, Object, PythonBufferAcquireLibrary, PythonBufferAccessLibrary) */ && selfValue instanceof PBytesIO) {
                    PBytesIO selfValue_ = (PBytesIO) selfValue;
                    // The mask 0b111 covers all three bits; nothing else is stored in this word.
                    if ((state_0 & 0b111) != 0 /* is-active closedError(PBytesIO, Object) || doWrite(VirtualFrame, PBytesIO, Object, PythonBufferAcquireLibrary, PythonBufferAccessLibrary) */) {
                        if ((state_0 & 0b1) != 0 /* is-active closedError(PBytesIO, Object) */) {
                            if (!selfValue_.hasBuf()) {
                                return closedError(selfValue_, dValue);
                            }
                        }
                        if ((state_0 & 0b10) != 0 /* is-active doWrite(VirtualFrame, PBytesIO, Object, PythonBufferAcquireLibrary, PythonBufferAccessLibrary) */) {
                            // The first entry whose acquire library accepts dValue runs doWrite
                            // with that entry's two libraries. An entry that accepts but finds no
                            // buffer is skipped, and the walk continues.
                            for (Write0Data s1_ = this.write0_cache; s1_ != null; s1_ = s1_.next_) {
                                if (s1_.acquireLib_.accepts(dValue)) {
                                    if (selfValue_.hasBuf()) {
                                        return doWrite(frameValue, selfValue_, dValue, s1_.acquireLib_, s1_.bufferLib_);
                                    }
                                }
                            }
                        }
                        // Tried after the list. The list is cleared at the moment this bit is
                        // first set.
                        if ((state_0 & 0b100) != 0 /* is-active doWrite(VirtualFrame, PBytesIO, Object, PythonBufferAcquireLibrary, PythonBufferAccessLibrary) */) {
                            PythonBufferAccessLibrary bufferLib__ = this.write1_bufferLib_;
                            if (bufferLib__ != null) {
                                if (selfValue_.hasBuf()) {
                                    // The uncached acquire library belongs to no node, so this
                                    // node is made the current encapsulating node for the call.
                                    // The finally block restores the previous one even when
                                    // doWrite throws.
                                    EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
                                    Node prev_ = encapsulating_.set(this);
                                    try {
                                        PythonBufferAcquireLibrary acquireLib__ = PYTHON_BUFFER_ACQUIRE_LIBRARY_.getUncached();
                                        return doWrite(frameValue, selfValue_, dValue, acquireLib__, bufferLib__);
                                    } finally {
                                        encapsulating_.set(prev_);
                                    }
                                }
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, selfValue, dValue);
            }

            /**
             * Tries closedError, then the cached list, then the uncached case. The list is skipped
             * entirely once bit 0b100 is set.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object selfValue, Object dValue) {
                int state_0 = state_0_;
                if (selfValue instanceof PBytesIO) {
                    PBytesIO selfValue_ = (PBytesIO) selfValue;
                    if (!selfValue_.hasBuf()) {
                        state_0 = state_0_ = state_0 | 0b1 /* add-active closedError(PBytesIO, Object) */;
                        return closedError(selfValue_, dValue);
                    }
                    // After the switch to the uncached case the list is never rebuilt, because
                    // this bit stays set.
                    if ((state_0 & 0b100) == 0 /* doesnt-have doWrite(VirtualFrame, PBytesIO, Object, PythonBufferAcquireLibrary, PythonBufferAccessLibrary) */) {
                        // Loops only when the compareAndSet below fails because another thread
                        // replaced the head first. Each pass rereads the head and searches again.
                        while (true) {
                            int count1_ = 0;
                            // The original head is kept so that the compare-and-set can detect a
                            // concurrent change to the list.
                            Write0Data s1_ = WRITE0_CACHE_UPDATER.getVolatile(this);
                            Write0Data s1_original = s1_;
                            // Counts the entries walked; on a miss, count1_ ends equal to the list
                            // length.
                            while (s1_ != null) {
                                if (s1_.acquireLib_.accepts(dValue)) {
                                    if (selfValue_.hasBuf()) {
                                        break;
                                    }
                                }
                                s1_ = s1_.next_;
                                count1_++;
                            }
                            if (s1_ == null) {
                                if (selfValue_.hasBuf()) {
                                    // A new entry is added only while fewer than three exist. With
                                    // three entries and no match, s1_ stays null and control drops
                                    // to the uncached case, for example when a fourth value that
                                    // no entry accepts arrives.
                                    if (count1_ < (3)) {
                                        // The new entry points to the old head, and becomes the
                                        // new head once the compare-and-set succeeds.
                                        s1_ = this.insert(new Write0Data(s1_original));
                                        // create(dValue) gives an acquire library for dValue. The
                                        // same entry is reused on later calls whenever its accepts
                                        // returns true.
                                        PythonBufferAcquireLibrary acquireLib__ = s1_.insert(PYTHON_BUFFER_ACQUIRE_LIBRARY_.create(dValue));
                                        Objects.requireNonNull(acquireLib__, "Specialization 'doWrite(VirtualFrame, PBytesIO, Object, PythonBufferAcquireLibrary, PythonBufferAccessLibrary)' cache 'acquireLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                        s1_.acquireLib_ = acquireLib__;
                                        // Each entry has its own buffer-access library with a
                                        // dispatch limit of 2.
                                        PythonBufferAccessLibrary bufferLib__ = s1_.insert(PYTHON_BUFFER_ACCESS_LIBRARY_.createDispatched(2));
                                        Objects.requireNonNull(bufferLib__, "Specialization 'doWrite(VirtualFrame, PBytesIO, Object, PythonBufferAcquireLibrary, PythonBufferAccessLibrary)' cache 'bufferLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                        s1_.bufferLib_ = bufferLib__;
                                        // Publishes the new head only if the list is unchanged
                                        // since it was read. Otherwise the new entry is dropped
                                        // and the search restarts.
                                        if (!WRITE0_CACHE_UPDATER.compareAndSet(this, s1_original, s1_)) {
                                            continue;
                                        }
                                        // The bit is set only after a successful compare-and-set,
                                        // so it never claims an entry that was not published.
                                        state_0 = state_0 | 0b10 /* add-active doWrite(VirtualFrame, PBytesIO, Object, PythonBufferAcquireLibrary, PythonBufferAccessLibrary) */;
                                        state_0_ = state_0;
                                    }
                                }
                            }
                            // A match or a newly added entry runs doWrite. s1_ is null only when
                            // the list is full with no match, or when the object has no buffer.
                            if (s1_ != null) {
                                return doWrite(frameValue, selfValue_, dValue, s1_.acquireLib_, s1_.bufferLib_);
                            }
                            break;
                        }
                    }
                    {
                        // From here the node handles every kind of data with one path: the
                        // uncached acquire library plus a new buffer-access library with a
                        // dispatch limit of 2.
                        PythonBufferAcquireLibrary acquireLib__ = null;
                        EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
                        Node prev_ = encapsulating_.set(this);
                        try {
                            if (selfValue_.hasBuf()) {
                                acquireLib__ = PYTHON_BUFFER_ACQUIRE_LIBRARY_.getUncached();
                                PythonBufferAccessLibrary bufferLib__ = this.insert(PYTHON_BUFFER_ACCESS_LIBRARY_.createDispatched(2));
                                Objects.requireNonNull(bufferLib__, "Specialization 'doWrite(VirtualFrame, PBytesIO, Object, PythonBufferAcquireLibrary, PythonBufferAccessLibrary)' cache 'bufferLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                VarHandle.storeStoreFence();
                                this.write1_bufferLib_ = bufferLib__;
                                // Clears the list and removes bit 0b10 with mask 0xfffffffd, which
                                // has every bit set except 0b10. From now on only bits 0b1 and
                                // 0b100 can be active.
                                this.write0_cache = null;
                                state_0 = state_0 & 0xfffffffd /* remove-active doWrite(VirtualFrame, PBytesIO, Object, PythonBufferAcquireLibrary, PythonBufferAccessLibrary) */;
                                state_0 = state_0 | 0b100 /* add-active doWrite(VirtualFrame, PBytesIO, Object, PythonBufferAcquireLibrary, PythonBufferAccessLibrary) */;
                                state_0_ = state_0;
                                // Runs inside the try, so the encapsulating node is restored after
                                // this first uncached call too.
                                return doWrite(frameValue, selfValue_, dValue, acquireLib__, bufferLib__);
                            }
                        } finally {
                            encapsulating_.set(prev_);
                        }
                    }
                }
                // Reached when self is not a PBytesIO, or when hasBuf() changes between the checks
                // above.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, selfValue, dValue);
            }

            /**
             * MONOMORPHIC needs one bit set and, for the cached case, at most one list entry.
             * State 0b10 with two entries reports POLYMORPHIC, while state 0b100 finds an empty
             * list and reports MONOMORPHIC.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    if ((state_0 & (state_0 - 1)) == 0 /* is-single-active  */) {
                        Write0Data s1_ = this.write0_cache;
                        if (s1_ == null || s1_.next_ == null) {
                            return NodeCost.MONOMORPHIC;
                        }
                    }
                    return NodeCost.POLYMORPHIC;
                }
            }

            /**
             * One entry of the write cache list: a reference to the next, older entry, the acquire
             * library that decides which data the entry accepts, and the entry's buffer-access
             * library.
             */
            @SuppressWarnings("static-method")
            @GeneratedBy(BytesIOBuiltins.WriteNode.class)
            @DenyReplace
            private static final class Write0Data extends Node implements SpecializationDataNode {

                @Child Write0Data next_;
                @Child PythonBufferAcquireLibrary acquireLib_;
                @Child PythonBufferAccessLibrary bufferLib_;

                /**
                 * Takes the current head, so the new entry is prepended.
                 */
                Write0Data(Write0Data next_) {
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
     * Factory for the writelines node.
     */
    @GeneratedBy(BytesIOBuiltins.WriteLinesNode.class)
    static final class WriteLinesNodeFactory implements NodeFactory<BytesIOBuiltins.WriteLinesNode> {

        private static final WriteLinesNodeFactory WRITE_LINES_NODE_FACTORY_INSTANCE = new WriteLinesNodeFactory();

        private WriteLinesNodeFactory() {
        }

        @Override
        public Class<BytesIOBuiltins.WriteLinesNode> getNodeClass() {
            return BytesIOBuiltins.WriteLinesNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public BytesIOBuiltins.WriteLinesNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<BytesIOBuiltins.WriteLinesNode> getInstance() {
            return WRITE_LINES_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static BytesIOBuiltins.WriteLinesNode create() {
            return new WriteLinesNodeGen();
        }

        /**
         * Two cases: closedError, and writeLines for a PBytesIO with a buffer. The writeLines case
         * holds a GetNextNode, its own WriteNode and two inlined helpers, with their state kept in
         * WriteLinesData.
         */
        @GeneratedBy(BytesIOBuiltins.WriteLinesNode.class)
        static final class WriteLinesNodeGen extends BytesIOBuiltins.WriteLinesNode {

            @CompilationFinal private int state_0_;
            /**
             * Holds the children and inlined state of the writeLines case; null until that case
             * first runs.
             */
            @Child private WriteLinesData writeLines_cache;

            /**
             * Names writeLines_state_0_ in WriteLinesData, found through that class's lookup
             * because the field is private.
             */
            private static final InlineSupport.StateField WRITE_LINES_STATE_0_UPDATER = InlineSupport.StateField.create(WriteLinesData.lookup_(), "writeLines_state_0_");
            /**
             * Inlined IsBuiltinObjectProfile using bits 0-19 of writeLines_state_0_ (subUpdater(0,
             * 20)) and one reference field.
             */
            private static final BuiltinClassProfiles.IsBuiltinObjectProfile INLINED_WRITE_LINES_ERROR_PROFILE = BuiltinClassProfilesFactory.IsBuiltinObjectProfileNodeGen.inline(InlineSupport.InlineTarget.create(BuiltinClassProfiles.IsBuiltinObjectProfile.class,
                            new InlineSupport.InlinableField[] {WRITE_LINES_STATE_0_UPDATER.subUpdater(0, 20),
                                            InlineSupport.ReferenceField.create(WriteLinesData.lookup_(), "writeLines_errorProfile__field1_", Node.class)}));
            /**
             * Inlined PyObjectGetIter using bits 20-21 (subUpdater(20, 2)), just above the
             * profile's 20 bits so the two never overlap. Together they use 22 of the 32 bits.
             */
            private static final PyObjectGetIter INLINED_WRITE_LINES_GET_ITER = PyObjectGetIterNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectGetIter.class,
                            new InlineSupport.InlinableField[] {WRITE_LINES_STATE_0_UPDATER.subUpdater(20, 2),
                                            InlineSupport.ReferenceField.create(WriteLinesData.lookup_(), "writeLines_getIter__field1_", Node.class),
                                            InlineSupport.ReferenceField.create(WriteLinesData.lookup_(), "writeLines_getIter__field2_", Node.class)}));

            private WriteLinesNodeGen() {
            }

            /**
             * closedError first, then writeLines. The data node must be published before the
             * writeLines case is used.
             */
            @Override
            public Object execute(VirtualFrame frameValue, Object selfValue, Object linesValue) {
                int state_0 = state_0_;
                if (state_0 != 0 /* is-active closedError(PBytesIO, Object) || writeLines(VirtualFrame, PBytesIO, Object) */ && selfValue instanceof PBytesIO) {
                    PBytesIO selfValue_ = (PBytesIO) selfValue;
                    if ((state_0 & 0b1) != 0 /* is-active closedError(PBytesIO, Object) */) {
                        if (!selfValue_.hasBuf()) {
                            return closedError(selfValue_, linesValue);
                        }
                    }
                    if ((state_0 & 0b10) != 0 /* is-active writeLines(VirtualFrame, PBytesIO, Object) */) {
                        WriteLinesData s1_ = this.writeLines_cache;
                        if (s1_ != null) {
                            if (selfValue_.hasBuf()) {
                                // The data node is the inlining target, so the two static helpers
                                // operate on its fields. The GetNextNode and WriteNode are read
                                // from it directly.
                                Node inliningTarget__ = s1_;
                                return writeLines(frameValue, selfValue_, linesValue, inliningTarget__, s1_.getNextNode_, s1_.writeNode_, INLINED_WRITE_LINES_ERROR_PROFILE, INLINED_WRITE_LINES_GET_ITER);
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, selfValue, linesValue);
            }

            /**
             * Slow path: closedError when hasBuf() is false; otherwise it builds the writeLines
             * data node and runs the case.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object selfValue, Object linesValue) {
                int state_0 = state_0_;
                if (selfValue instanceof PBytesIO) {
                    PBytesIO selfValue_ = (PBytesIO) selfValue;
                    if (!selfValue_.hasBuf()) {
                        state_0 = state_0_ = state_0 | 0b1 /* add-active closedError(PBytesIO, Object) */;
                        return closedError(selfValue_, linesValue);
                    }
                    Node inliningTarget__ = null;
                    if (selfValue_.hasBuf()) {
                        // The data node, not this node, adopts both children. The WriteNode is a
                        // second, independent write node with its own caches.
                        WriteLinesData s1_ = this.insert(new WriteLinesData());
                        inliningTarget__ = s1_;
                        GetNextNode getNextNode__ = s1_.insert(GetNextNode.create());
                        Objects.requireNonNull(getNextNode__, "Specialization 'writeLines(VirtualFrame, PBytesIO, Object, Node, GetNextNode, WriteNode, IsBuiltinObjectProfile, PyObjectGetIter)' cache 'getNextNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        s1_.getNextNode_ = getNextNode__;
                        BytesIOBuiltins.WriteNode writeNode__ = s1_.insert(WriteNodeFactory.create());
                        Objects.requireNonNull(writeNode__, "Specialization 'writeLines(VirtualFrame, PBytesIO, Object, Node, GetNextNode, WriteNode, IsBuiltinObjectProfile, PyObjectGetIter)' cache 'writeNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        s1_.writeNode_ = writeNode__;
                        // Fence before the data node is published, so a reader that sees
                        // writeLines_cache non-null sees both children set.
                        VarHandle.storeStoreFence();
                        this.writeLines_cache = s1_;
                        state_0 = state_0 | 0b10 /* add-active writeLines(VirtualFrame, PBytesIO, Object) */;
                        state_0_ = state_0;
                        return writeLines(frameValue, selfValue_, linesValue, inliningTarget__, getNextNode__, writeNode__, INLINED_WRITE_LINES_ERROR_PROFILE, INLINED_WRITE_LINES_GET_ITER);
                    }
                }
                // Only a self that is not a PBytesIO, or a hasBuf() result that changed between
                // the two checks, reaches this.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, selfValue, linesValue);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    if ((state_0 & (state_0 - 1)) == 0 /* is-single-active  */) {
                        return NodeCost.MONOMORPHIC;
                    }
                    return NodeCost.POLYMORPHIC;
                }
            }

            /**
             * Per-node storage for the writeLines case: two ordinary children plus the state word
             * and references of the two inlined helpers, all reached by name through lookup_().
             */
            @SuppressWarnings("static-method")
            @GeneratedBy(BytesIOBuiltins.WriteLinesNode.class)
            @DenyReplace
            private static final class WriteLinesData extends Node implements SpecializationDataNode {

                /**
                 * Shared by two inlined helpers: bits 0-19 belong to the profile and bits 20-21 to
                 * the iterator lookup.
                 */
                @CompilationFinal @UnsafeAccessedField private int writeLines_state_0_;
                @Child GetNextNode getNextNode_;
                @Child BytesIOBuiltins.WriteNode writeNode_;
                @Child @UnsafeAccessedField private Node writeLines_errorProfile__field1_;
                @Child @UnsafeAccessedField private Node writeLines_getIter__field1_;
                @Child @UnsafeAccessedField private Node writeLines_getIter__field2_;

                WriteLinesData() {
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
     * Factory for the isatty node; its execution signature lists only self.
     */
    @GeneratedBy(BytesIOBuiltins.IsAttyNode.class)
    static final class IsAttyNodeFactory implements NodeFactory<BytesIOBuiltins.IsAttyNode> {

        private static final IsAttyNodeFactory IS_ATTY_NODE_FACTORY_INSTANCE = new IsAttyNodeFactory();

        private IsAttyNodeFactory() {
        }

        @Override
        public Class<BytesIOBuiltins.IsAttyNode> getNodeClass() {
            return BytesIOBuiltins.IsAttyNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public BytesIOBuiltins.IsAttyNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<BytesIOBuiltins.IsAttyNode> getInstance() {
            return IS_ATTY_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static BytesIOBuiltins.IsAttyNode create() {
            return new IsAttyNodeGen();
        }

        /**
         * Two cases with no cached children: closedError when hasBuf() is false, and atty when it
         * is true.
         */
        @GeneratedBy(BytesIOBuiltins.IsAttyNode.class)
        static final class IsAttyNodeGen extends BytesIOBuiltins.IsAttyNode {

            @CompilationFinal private int state_0_;

            private IsAttyNodeGen() {
            }

            /**
             * Both cases are guarded only by hasBuf(), so once both bits are set a PBytesIO
             * matches one of them on each call.
             */
            @Override
            public Object execute(VirtualFrame frameValue, Object selfValue) {
                int state_0 = state_0_;
                if (state_0 != 0 /* is-active closedError(PBytesIO) || atty(PBytesIO) */ && selfValue instanceof PBytesIO) {
                    PBytesIO selfValue_ = (PBytesIO) selfValue;
                    if ((state_0 & 0b1) != 0 /* is-active closedError(PBytesIO) */) {
                        if (!selfValue_.hasBuf()) {
                            return closedError(selfValue_);
                        }
                    }
                    if ((state_0 & 0b10) != 0 /* is-active atty(PBytesIO) */) {
                        if (selfValue_.hasBuf()) {
                            return atty(selfValue_);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(selfValue);
            }

            /**
             * Each case sets its bit in the same statement that assigns the field, then runs. No
             * fence is needed because no child is published.
             */
            private Object executeAndSpecialize(Object selfValue) {
                int state_0 = state_0_;
                if (selfValue instanceof PBytesIO) {
                    PBytesIO selfValue_ = (PBytesIO) selfValue;
                    if (!selfValue_.hasBuf()) {
                        state_0 = state_0_ = state_0 | 0b1 /* add-active closedError(PBytesIO) */;
                        return closedError(selfValue_);
                    }
                    if (selfValue_.hasBuf()) {
                        state_0 = state_0_ = state_0 | 0b10 /* add-active atty(PBytesIO) */;
                        return atty(selfValue_);
                    }
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, selfValue);
            }

            /**
             * State 0b11, after objects both with and without a buffer have been seen, gives
             * POLYMORPHIC.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    if ((state_0 & (state_0 - 1)) == 0 /* is-single-active  */) {
                        return NodeCost.MONOMORPHIC;
                    }
                    return NodeCost.POLYMORPHIC;
                }
            }

        }
    }

    /**
     * Factory for the tell node; it takes one argument, self.
     */
    @GeneratedBy(BytesIOBuiltins.TellNode.class)
    static final class TellNodeFactory implements NodeFactory<BytesIOBuiltins.TellNode> {

        private static final TellNodeFactory TELL_NODE_FACTORY_INSTANCE = new TellNodeFactory();

        private TellNodeFactory() {
        }

        @Override
        public Class<BytesIOBuiltins.TellNode> getNodeClass() {
            return BytesIOBuiltins.TellNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public BytesIOBuiltins.TellNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<BytesIOBuiltins.TellNode> getInstance() {
            return TELL_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static BytesIOBuiltins.TellNode create() {
            return new TellNodeGen();
        }

        /**
         * Same two cases as isatty, with tell in place of atty and no cached children.
         */
        @GeneratedBy(BytesIOBuiltins.TellNode.class)
        static final class TellNodeGen extends BytesIOBuiltins.TellNode {

            @CompilationFinal private int state_0_;

            private TellNodeGen() {
            }

            /**
             * The closedError case is checked first, so tell only ever sees a PBytesIO whose
             * hasBuf() is true.
             */
            @Override
            public Object execute(VirtualFrame frameValue, Object selfValue) {
                int state_0 = state_0_;
                if (state_0 != 0 /* is-active closedError(PBytesIO) || tell(PBytesIO) */ && selfValue instanceof PBytesIO) {
                    PBytesIO selfValue_ = (PBytesIO) selfValue;
                    if ((state_0 & 0b1) != 0 /* is-active closedError(PBytesIO) */) {
                        if (!selfValue_.hasBuf()) {
                            return closedError(selfValue_);
                        }
                    }
                    if ((state_0 & 0b10) != 0 /* is-active tell(PBytesIO) */) {
                        if (selfValue_.hasBuf()) {
                            return tell(selfValue_);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(selfValue);
            }

            /**
             * closedError when hasBuf() is false, tell when it is true; any other self throws.
             */
            private Object executeAndSpecialize(Object selfValue) {
                int state_0 = state_0_;
                if (selfValue instanceof PBytesIO) {
                    PBytesIO selfValue_ = (PBytesIO) selfValue;
                    if (!selfValue_.hasBuf()) {
                        state_0 = state_0_ = state_0 | 0b1 /* add-active closedError(PBytesIO) */;
                        return closedError(selfValue_);
                    }
                    if (selfValue_.hasBuf()) {
                        state_0 = state_0_ = state_0 | 0b10 /* add-active tell(PBytesIO) */;
                        return tell(selfValue_);
                    }
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, selfValue);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    if ((state_0 & (state_0 - 1)) == 0 /* is-single-active  */) {
                        return NodeCost.MONOMORPHIC;
                    }
                    return NodeCost.POLYMORPHIC;
                }
            }

        }
    }

    /**
     * Factory for the seek node. It takes three arguments after the frame: self, position and
     * whence.
     */
    @GeneratedBy(BytesIOBuiltins.SeekNode.class)
    static final class SeekNodeFactory implements NodeFactory<BytesIOBuiltins.SeekNode> {

        private static final SeekNodeFactory SEEK_NODE_FACTORY_INSTANCE = new SeekNodeFactory();

        private SeekNodeFactory() {
        }

        @Override
        public Class<BytesIOBuiltins.SeekNode> getNodeClass() {
            return BytesIOBuiltins.SeekNode.class;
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
        public BytesIOBuiltins.SeekNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<BytesIOBuiltins.SeekNode> getInstance() {
            return SEEK_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static BytesIOBuiltins.SeekNode create() {
            return new SeekNodeGen();
        }

        /**
         * Six cases, all requiring a boxed Integer position and whence: 0b1 seek, 0b10
         * whenceError, 0b100 largePos1 for whence 1, 0b1000 largePos2 for whence 2, 0b10000 negPos
         * for a negative position with whence 0, and 0b100000 closedError. closedError comes last
         * here, but the first five all need hasBuf() true, so a buffer-less object still reaches
         * it.
         */
        @GeneratedBy(BytesIOBuiltins.SeekNode.class)
        static final class SeekNodeGen extends BytesIOBuiltins.SeekNode {

            @CompilationFinal private int state_0_;

            private SeekNodeGen() {
            }

            /**
             * Two entry points, execute1 and executeWithoutClinic, share one state word and one
             * slow path. A case activated through one entry point is therefore fast on the other.
             */
            @Override
            protected Object execute1(VirtualFrame frameValue, Object selfValue, Object posValue, Object whenceValue) {
                int state_0 = state_0_;
                if (state_0 != 0 /* is-active seek || whenceError || largePos1 || largePos2 || negPos || closedError */ && selfValue instanceof PBytesIO) {
                    PBytesIO selfValue_ = (PBytesIO) selfValue;
                    // A position or whence that is not a boxed Integer skips every fast case. The
                    // slow path then matches nothing either, since every case needs both as int.
                    if (posValue instanceof Integer) {
                        int posValue_ = (int) posValue;
                        if (whenceValue instanceof Integer) {
                            int whenceValue_ = (int) whenceValue;
                            if ((state_0 & 0b111111) != 0 /* is-active seek || whenceError || largePos1 || largePos2 || negPos || closedError */) {
                                if ((state_0 & 0b1) != 0 /* is-active seek(PBytesIO, int, int) */) {
                                    if (selfValue_.hasBuf()) {
                                        // The seek case needs both guards: isSupportedWhence must
                                        // accept the whence, and validPos must accept the position
                                        // for that object and whence.
                                        if (isSupportedWhence(whenceValue_)) {
                                            if (validPos(selfValue_, posValue_, whenceValue_)) {
                                                return seek(selfValue_, posValue_, whenceValue_);
                                            }
                                        }
                                    }
                                }
                                if ((state_0 & 0b10) != 0 /* is-active whenceError(PBytesIO, int, int) */) {
                                    if (selfValue_.hasBuf()) {
                                        // Whence is checked before any position test, so an
                                        // unsupported whence gets whenceError whatever the
                                        // position.
                                        if (!isSupportedWhence(whenceValue_)) {
                                            return whenceError(selfValue_, posValue_, whenceValue_);
                                        }
                                    }
                                }
                                if ((state_0 & 0b100) != 0 /* is-active largePos1(PBytesIO, int, int) */) {
                                    if (selfValue_.hasBuf()) {
                                        // isLargePos is given the current position from getPos()
                                        // here, while the whence 2 case gives it getStringSize().
                                        if (isLargePos(posValue_, selfValue_.getPos())) {
                                            if (whenceValue_ == 1) {
                                                return largePos1(selfValue_, posValue_, whenceValue_);
                                            }
                                        }
                                    }
                                }
                                if ((state_0 & 0b1000) != 0 /* is-active largePos2(PBytesIO, int, int) */) {
                                    if (selfValue_.hasBuf()) {
                                        if (isLargePos(posValue_, selfValue_.getStringSize())) {
                                            if (whenceValue_ == 2) {
                                                return largePos2(selfValue_, posValue_, whenceValue_);
                                            }
                                        }
                                    }
                                }
                                if ((state_0 & 0b10000) != 0 /* is-active negPos(PBytesIO, int, int) */) {
                                    if (selfValue_.hasBuf()) {
                                        // Applies only to whence 0 with a negative position; a
                                        // negative offset with whence 1 or 2 is judged by the
                                        // cases above.
                                        if (posValue_ < 0) {
                                            if (whenceValue_ == 0) {
                                                return negPos(selfValue_, posValue_, whenceValue_);
                                            }
                                        }
                                    }
                                }
                                if ((state_0 & 0b100000) != 0 /* is-active closedError */) {
                                    if (!selfValue_.hasBuf()) {
                                        return closedError(selfValue_, posValue_, whenceValue_);
                                    }
                                }
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(selfValue, posValue, whenceValue);
            }

            /**
             * Same fast path as execute1, case for case and in the same order.
             */
            @Override
            protected Object executeWithoutClinic(VirtualFrame frameValue, Object selfValue, Object posValue, Object whenceValue) {
                int state_0 = state_0_;
                if (state_0 != 0 /* is-active seek || whenceError || largePos1 || largePos2 || negPos || closedError */ && selfValue instanceof PBytesIO) {
                    PBytesIO selfValue_ = (PBytesIO) selfValue;
                    if (posValue instanceof Integer) {
                        int posValue_ = (int) posValue;
                        if (whenceValue instanceof Integer) {
                            int whenceValue_ = (int) whenceValue;
                            if ((state_0 & 0b111111) != 0 /* is-active seek || whenceError || largePos1 || largePos2 || negPos || closedError */) {
                                if ((state_0 & 0b1) != 0 /* is-active seek(PBytesIO, int, int) */) {
                                    if (selfValue_.hasBuf()) {
                                        if (isSupportedWhence(whenceValue_)) {
                                            if (validPos(selfValue_, posValue_, whenceValue_)) {
                                                return seek(selfValue_, posValue_, whenceValue_);
                                            }
                                        }
                                    }
                                }
                                if ((state_0 & 0b10) != 0 /* is-active whenceError(PBytesIO, int, int) */) {
                                    if (selfValue_.hasBuf()) {
                                        if (!isSupportedWhence(whenceValue_)) {
                                            return whenceError(selfValue_, posValue_, whenceValue_);
                                        }
                                    }
                                }
                                if ((state_0 & 0b100) != 0 /* is-active largePos1(PBytesIO, int, int) */) {
                                    if (selfValue_.hasBuf()) {
                                        if (isLargePos(posValue_, selfValue_.getPos())) {
                                            if (whenceValue_ == 1) {
                                                return largePos1(selfValue_, posValue_, whenceValue_);
                                            }
                                        }
                                    }
                                }
                                if ((state_0 & 0b1000) != 0 /* is-active largePos2(PBytesIO, int, int) */) {
                                    if (selfValue_.hasBuf()) {
                                        if (isLargePos(posValue_, selfValue_.getStringSize())) {
                                            if (whenceValue_ == 2) {
                                                return largePos2(selfValue_, posValue_, whenceValue_);
                                            }
                                        }
                                    }
                                }
                                if ((state_0 & 0b10000) != 0 /* is-active negPos(PBytesIO, int, int) */) {
                                    if (selfValue_.hasBuf()) {
                                        if (posValue_ < 0) {
                                            if (whenceValue_ == 0) {
                                                return negPos(selfValue_, posValue_, whenceValue_);
                                            }
                                        }
                                    }
                                }
                                if ((state_0 & 0b100000) != 0 /* is-active closedError */) {
                                    if (!selfValue_.hasBuf()) {
                                        return closedError(selfValue_, posValue_, whenceValue_);
                                    }
                                }
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(selfValue, posValue, whenceValue);
            }

            /**
             * Tries the cases in the same order as the fast path, so the first that fits wins.
             * Take position -1 with whence 0: if validPos rejects it and isSupportedWhence(0)
             * holds, both large-position cases fail on whence, and negPos matches because -1 < 0.
             */
            private Object executeAndSpecialize(Object selfValue, Object posValue, Object whenceValue) {
                int state_0 = state_0_;
                if (selfValue instanceof PBytesIO) {
                    PBytesIO selfValue_ = (PBytesIO) selfValue;
                    if (posValue instanceof Integer) {
                        int posValue_ = (int) posValue;
                        if (whenceValue instanceof Integer) {
                            int whenceValue_ = (int) whenceValue;
                            if (selfValue_.hasBuf()) {
                                if (isSupportedWhence(whenceValue_)) {
                                    if (validPos(selfValue_, posValue_, whenceValue_)) {
                                        // The bit is set in the same statement that stores the
                                        // field, before seek runs.
                                        state_0 = state_0_ = state_0 | 0b1 /* add-active seek(PBytesIO, int, int) */;
                                        return seek(selfValue_, posValue_, whenceValue_);
                                    }
                                }
                            }
                            if (selfValue_.hasBuf()) {
                                if (!isSupportedWhence(whenceValue_)) {
                                    state_0 = state_0_ = state_0 | 0b10 /* add-active whenceError(PBytesIO, int, int) */;
                                    return whenceError(selfValue_, posValue_, whenceValue_);
                                }
                            }
                            if (selfValue_.hasBuf()) {
                                if (isLargePos(posValue_, selfValue_.getPos())) {
                                    if (whenceValue_ == 1) {
                                        state_0 = state_0_ = state_0 | 0b100 /* add-active largePos1(PBytesIO, int, int) */;
                                        return largePos1(selfValue_, posValue_, whenceValue_);
                                    }
                                }
                            }
                            if (selfValue_.hasBuf()) {
                                if (isLargePos(posValue_, selfValue_.getStringSize())) {
                                    if (whenceValue_ == 2) {
                                        state_0 = state_0_ = state_0 | 0b1000 /* add-active largePos2(PBytesIO, int, int) */;
                                        return largePos2(selfValue_, posValue_, whenceValue_);
                                    }
                                }
                            }
                            if (selfValue_.hasBuf()) {
                                if (posValue_ < 0) {
                                    if (whenceValue_ == 0) {
                                        state_0 = state_0_ = state_0 | 0b10000 /* add-active negPos(PBytesIO, int, int) */;
                                        return negPos(selfValue_, posValue_, whenceValue_);
                                    }
                                }
                            }
                            // The five cases above all required hasBuf() true, so this last test
                            // catches exactly the objects that report no buffer.
                            if (!selfValue_.hasBuf()) {
                                state_0 = state_0_ = state_0 | 0b100000 /* add-active closedError */;
                                return closedError(selfValue_, posValue_, whenceValue_);
                            }
                        }
                    }
                }
                // Example: a supported whence of 0 with a non-negative position that validPos
                // rejects fits none of the six cases. seek fails on validPos, whenceError on the
                // supported whence, largePos1 and largePos2 on the whence value, negPos on the
                // sign, and closedError on the buffer.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null, null}, selfValue, posValue, whenceValue);
            }

            /**
             * Six bits are possible. 0b1 alone gives MONOMORPHIC, and 0b1 | 0b10000 = 0b10001
             * gives POLYMORPHIC.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    if ((state_0 & (state_0 - 1)) == 0 /* is-single-active  */) {
                        return NodeCost.MONOMORPHIC;
                    }
                    return NodeCost.POLYMORPHIC;
                }
            }

        }
    }

    /**
     * Factory for the getbuffer node.
     */
    @GeneratedBy(BytesIOBuiltins.GetBufferNode.class)
    static final class GetBufferNodeFactory implements NodeFactory<BytesIOBuiltins.GetBufferNode> {

        private static final GetBufferNodeFactory GET_BUFFER_NODE_FACTORY_INSTANCE = new GetBufferNodeFactory();

        private GetBufferNodeFactory() {
        }

        @Override
        public Class<BytesIOBuiltins.GetBufferNode> getNodeClass() {
            return BytesIOBuiltins.GetBufferNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public BytesIOBuiltins.GetBufferNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<BytesIOBuiltins.GetBufferNode> getInstance() {
            return GET_BUFFER_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static BytesIOBuiltins.GetBufferNode create() {
            return new GetBufferNodeGen();
        }

        /**
         * Two cases in the low bits: 0b1 closedError, and 0b10 doit, which uses a cached buffer
         * library, a cached PyMemoryViewFromObject and an inlined SetLenNode. The inlined node
         * keeps its state in bits 2-3 of the same word, so every test of the case bits masks with
         * 0b11.
         */
        @GeneratedBy(BytesIOBuiltins.GetBufferNode.class)
        static final class GetBufferNodeGen extends BytesIOBuiltins.GetBufferNode {

            /**
             * Marked for unsafe access because STATE_0_UPDATER lets the inlined SetLenNode write
             * bits 2-3 of this word. The node's own cases use only bits 0-1.
             */
            @CompilationFinal @UnsafeAccessedField private int state_0_;
            @Child private PythonBufferAccessLibrary it_bufferLib_;
            @Child private PyMemoryViewFromObject it_memoryViewNode_;
            /**
             * The inlined SetLenNode's single reference field, kept on this node itself since
             * there is no separate data node.
             */
            @CompilationFinal @UnsafeAccessedField private Object it_setLenNode__field1_;

            /**
             * Handle on this node's own state_0_, taken with this class's lookup.
             */
            private static final InlineSupport.StateField STATE_0_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * SetLenNode is inlined with subUpdater(2, 2), meaning offset 2 and length 2. It owns
             * bits 2-3 and never touches the case bits.
             */
            private static final SequenceStorageNodes.SetLenNode INLINED_IT_SET_LEN_NODE = SequenceStorageNodesFactory.SetLenNodeGen.inline(InlineSupport.InlineTarget.create(SequenceStorageNodes.SetLenNode.class,
                            new InlineSupport.InlinableField[] {STATE_0_UPDATER.subUpdater(2, 2),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "it_setLenNode__field1_", Object.class)}));

            private GetBufferNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object selfValue) {
                int state_0 = state_0_;
                // Masks to the case bits; otherwise inlined bits set on their own would make
                // state_0 look active when neither case has run.
                if ((state_0 & 0b11) != 0 /* is-active closedError(PBytesIO) || doit(VirtualFrame, PBytesIO) */ && selfValue instanceof PBytesIO) {
                    PBytesIO selfValue_ = (PBytesIO) selfValue;
                    if ((state_0 & 0b1) != 0 /* is-active closedError(PBytesIO) */) {
                        if (!selfValue_.hasBuf()) {
                            return closedError(selfValue_);
                        }
                    }
                    // Unlike the other buffer cases, doit has no hasBuf() guard of its own; it
                    // needs only its two children to be published.
                    if ((state_0 & 0b10) != 0 /* is-active doit(VirtualFrame, PBytesIO) */) {
                        PythonBufferAccessLibrary bufferLib__ = this.it_bufferLib_;
                        if (bufferLib__ != null) {
                            PyMemoryViewFromObject memoryViewNode__ = this.it_memoryViewNode_;
                            if (memoryViewNode__ != null) {
                                // Passes this node as the inlining target, since the inlined
                                // SetLenNode's fields live here.
                                return doit(frameValue, selfValue_, bufferLib__, this, memoryViewNode__, INLINED_IT_SET_LEN_NODE);
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, selfValue);
            }

            /**
             * closedError when hasBuf() is false; any other PBytesIO goes to doit without a
             * further check.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object selfValue) {
                int state_0 = state_0_;
                if (selfValue instanceof PBytesIO) {
                    PBytesIO selfValue_ = (PBytesIO) selfValue;
                    if (!selfValue_.hasBuf()) {
                        state_0 = state_0_ = state_0 | 0b1 /* add-active closedError(PBytesIO) */;
                        return closedError(selfValue_);
                    }
                    // Each child gets its own fence before it is published, and the case bit is
                    // written after both.
                    Node inliningTarget__ = null;
                    PythonBufferAccessLibrary bufferLib__ = this.insert(PYTHON_BUFFER_ACCESS_LIBRARY_.createDispatched(1));
                    Objects.requireNonNull(bufferLib__, "Specialization 'doit(VirtualFrame, PBytesIO, PythonBufferAccessLibrary, Node, PyMemoryViewFromObject, SetLenNode)' cache 'bufferLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.it_bufferLib_ = bufferLib__;
                    inliningTarget__ = this;
                    PyMemoryViewFromObject memoryViewNode__ = this.insert(PyMemoryViewFromObject.create());
                    Objects.requireNonNull(memoryViewNode__, "Specialization 'doit(VirtualFrame, PBytesIO, PythonBufferAccessLibrary, Node, PyMemoryViewFromObject, SetLenNode)' cache 'memoryViewNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.it_memoryViewNode_ = memoryViewNode__;
                    state_0 = state_0 | 0b10 /* add-active doit(VirtualFrame, PBytesIO) */;
                    state_0_ = state_0;
                    return doit(frameValue, selfValue_, bufferLib__, inliningTarget__, memoryViewNode__, INLINED_IT_SET_LEN_NODE);
                }
                // Only a self that is not a PBytesIO reaches this.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, selfValue);
            }

            /**
             * Masks to the case bits before the cost test. State 0b0110 masks to 0b10, a single
             * bit, so the node is MONOMORPHIC even though an inlined bit is set.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b11) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    if ((((state_0 & 0b11) & ((state_0 & 0b11) - 1))) == 0 /* is-single-active closedError(PBytesIO) || doit(VirtualFrame, PBytesIO) */) {
                        return NodeCost.MONOMORPHIC;
                    }
                    return NodeCost.POLYMORPHIC;
                }
            }

        }
    }

    /**
     * Factory for the getvalue node; getstate also uses it to build its child.
     */
    @GeneratedBy(BytesIOBuiltins.GetValueNode.class)
    static final class GetValueNodeFactory implements NodeFactory<BytesIOBuiltins.GetValueNode> {

        private static final GetValueNodeFactory GET_VALUE_NODE_FACTORY_INSTANCE = new GetValueNodeFactory();

        private GetValueNodeFactory() {
        }

        @Override
        public Class<BytesIOBuiltins.GetValueNode> getNodeClass() {
            return BytesIOBuiltins.GetValueNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public BytesIOBuiltins.GetValueNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<BytesIOBuiltins.GetValueNode> getInstance() {
            return GET_VALUE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static BytesIOBuiltins.GetValueNode create() {
            return new GetValueNodeGen();
        }

        /**
         * Two cases: closedError when hasBuf() is false, and doCopy with a cached buffer library
         * when it is true.
         */
        @GeneratedBy(BytesIOBuiltins.GetValueNode.class)
        static final class GetValueNodeGen extends BytesIOBuiltins.GetValueNode {

            @CompilationFinal private int state_0_;
            /**
             * Created on the first doCopy call, with a dispatch limit of 1.
             */
            @Child private PythonBufferAccessLibrary copy_bufferLib_;

            private GetValueNodeGen() {
            }

            /**
             * closedError is tested before doCopy, so doCopy only runs on an object that reports a
             * buffer.
             */
            @Override
            public Object execute(VirtualFrame frameValue, Object selfValue) {
                int state_0 = state_0_;
                if (state_0 != 0 /* is-active closedError(PBytesIO) || doCopy(PBytesIO) */ && selfValue instanceof PBytesIO) {
                    PBytesIO selfValue_ = (PBytesIO) selfValue;
                    if ((state_0 & 0b1) != 0 /* is-active closedError(PBytesIO) */) {
                        if (!selfValue_.hasBuf()) {
                            return closedError(selfValue_);
                        }
                    }
                    if ((state_0 & 0b10) != 0 /* is-active doCopy(PBytesIO, PythonBufferAccessLibrary) */) {
                        PythonBufferAccessLibrary bufferLib__ = this.copy_bufferLib_;
                        if (bufferLib__ != null) {
                            if (selfValue_.hasBuf()) {
                                return doCopy(selfValue_, bufferLib__);
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(selfValue);
            }

            /**
             * doCopy's library is created, fenced and published before the state bit is set.
             */
            private Object executeAndSpecialize(Object selfValue) {
                int state_0 = state_0_;
                if (selfValue instanceof PBytesIO) {
                    PBytesIO selfValue_ = (PBytesIO) selfValue;
                    if (!selfValue_.hasBuf()) {
                        state_0 = state_0_ = state_0 | 0b1 /* add-active closedError(PBytesIO) */;
                        return closedError(selfValue_);
                    }
                    if (selfValue_.hasBuf()) {
                        PythonBufferAccessLibrary bufferLib__ = this.insert(PYTHON_BUFFER_ACCESS_LIBRARY_.createDispatched(1));
                        Objects.requireNonNull(bufferLib__, "Specialization 'doCopy(PBytesIO, PythonBufferAccessLibrary)' cache 'bufferLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        this.copy_bufferLib_ = bufferLib__;
                        state_0 = state_0 | 0b10 /* add-active doCopy(PBytesIO, PythonBufferAccessLibrary) */;
                        state_0_ = state_0;
                        return doCopy(selfValue_, bufferLib__);
                    }
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, selfValue);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    if ((state_0 & (state_0 - 1)) == 0 /* is-single-active  */) {
                        return NodeCost.MONOMORPHIC;
                    }
                    return NodeCost.POLYMORPHIC;
                }
            }

        }
    }

    /**
     * Factory for the getstate node.
     */
    @GeneratedBy(BytesIOBuiltins.GetStateNode.class)
    static final class GetStateNodeFactory implements NodeFactory<BytesIOBuiltins.GetStateNode> {

        private static final GetStateNodeFactory GET_STATE_NODE_FACTORY_INSTANCE = new GetStateNodeFactory();

        private GetStateNodeFactory() {
        }

        @Override
        public Class<BytesIOBuiltins.GetStateNode> getNodeClass() {
            return BytesIOBuiltins.GetStateNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public BytesIOBuiltins.GetStateNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<BytesIOBuiltins.GetStateNode> getInstance() {
            return GET_STATE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static BytesIOBuiltins.GetStateNode create() {
            return new GetStateNodeGen();
        }

        /**
         * Two cases: closedError when hasBuf() is false, and doit when it is true. doit uses a
         * GetValueNode and an inlined GetOrCreateDictNode, both kept in ItData.
         */
        @GeneratedBy(BytesIOBuiltins.GetStateNode.class)
        static final class GetStateNodeGen extends BytesIOBuiltins.GetStateNode {

            @CompilationFinal private int state_0_;
            /**
             * Data node for the doit case; null until that case runs.
             */
            @Child private ItData it_cache;

            private static final InlineSupport.StateField IT_STATE_0_UPDATER = InlineSupport.StateField.create(ItData.lookup_(), "it_state_0_");
            /**
             * GetOrCreateDictNode inlined on bits 0-6 of it_state_0_ (subUpdater(0, 7)) and four
             * reference fields of ItData.
             */
            private static final GetOrCreateDictNode INLINED_IT_GET_DICT = GetOrCreateDictNodeGen.inline(InlineSupport.InlineTarget.create(GetOrCreateDictNode.class,
                            new InlineSupport.InlinableField[] {IT_STATE_0_UPDATER.subUpdater(0, 7),
                                            InlineSupport.ReferenceField.create(ItData.lookup_(), "it_getDict__field1_", Node.class),
                                            InlineSupport.ReferenceField.create(ItData.lookup_(), "it_getDict__field2_", Node.class),
                                            InlineSupport.ReferenceField.create(ItData.lookup_(), "it_getDict__field3_", Node.class),
                                            InlineSupport.ReferenceField.create(ItData.lookup_(), "it_getDict__field4_", Node.class)}));

            private GetStateNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object selfValue) {
                int state_0 = state_0_;
                if (state_0 != 0 /* is-active closedError(PBytesIO) || doit(VirtualFrame, PBytesIO) */ && selfValue instanceof PBytesIO) {
                    PBytesIO selfValue_ = (PBytesIO) selfValue;
                    if ((state_0 & 0b1) != 0 /* is-active closedError(PBytesIO) */) {
                        if (!selfValue_.hasBuf()) {
                            return closedError(selfValue_);
                        }
                    }
                    if ((state_0 & 0b10) != 0 /* is-active doit(VirtualFrame, PBytesIO) */) {
                        ItData s0_ = this.it_cache;
                        if (s0_ != null) {
                            if (selfValue_.hasBuf()) {
                                Node inliningTarget__ = s0_;
                                // Passes the data node as the inlining target for the dict helper,
                                // along with the GetValueNode stored in it.
                                return doit(frameValue, selfValue_, inliningTarget__, s0_.getValueNode_, INLINED_IT_GET_DICT);
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, selfValue);
            }

            /**
             * Builds ItData with a new GetValueNode from GetValueNodeFactory.create, adopted by
             * the data node, then publishes it behind a fence.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object selfValue) {
                int state_0 = state_0_;
                if (selfValue instanceof PBytesIO) {
                    PBytesIO selfValue_ = (PBytesIO) selfValue;
                    if (!selfValue_.hasBuf()) {
                        state_0 = state_0_ = state_0 | 0b1 /* add-active closedError(PBytesIO) */;
                        return closedError(selfValue_);
                    }
                    Node inliningTarget__ = null;
                    if (selfValue_.hasBuf()) {
                        ItData s0_ = this.insert(new ItData());
                        inliningTarget__ = s0_;
                        BytesIOBuiltins.GetValueNode getValueNode__ = s0_.insert(GetValueNodeFactory.create());
                        Objects.requireNonNull(getValueNode__, "Specialization 'doit(VirtualFrame, PBytesIO, Node, GetValueNode, GetOrCreateDictNode)' cache 'getValueNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        s0_.getValueNode_ = getValueNode__;
                        VarHandle.storeStoreFence();
                        this.it_cache = s0_;
                        state_0 = state_0 | 0b10 /* add-active doit(VirtualFrame, PBytesIO) */;
                        state_0_ = state_0;
                        return doit(frameValue, selfValue_, inliningTarget__, getValueNode__, INLINED_IT_GET_DICT);
                    }
                }
                // Reached for a self that is not a PBytesIO, or when hasBuf() changes between the
                // checks.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, selfValue);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    if ((state_0 & (state_0 - 1)) == 0 /* is-single-active  */) {
                        return NodeCost.MONOMORPHIC;
                    }
                    return NodeCost.POLYMORPHIC;
                }
            }

            /**
             * Per-node storage for the getstate doit case: the GetValueNode child plus the state
             * word and four references of the inlined dict helper.
             */
            @SuppressWarnings("static-method")
            @GeneratedBy(BytesIOBuiltins.GetStateNode.class)
            @DenyReplace
            private static final class ItData extends Node implements SpecializationDataNode {

                /**
                 * Only bits 0-6 are used, all by the inlined dict helper.
                 */
                @CompilationFinal @UnsafeAccessedField private int it_state_0_;
                @Child BytesIOBuiltins.GetValueNode getValueNode_;
                @Child @UnsafeAccessedField private Node it_getDict__field1_;
                @Child @UnsafeAccessedField private Node it_getDict__field2_;
                @Child @UnsafeAccessedField private Node it_getDict__field3_;
                @Child @UnsafeAccessedField private Node it_getDict__field4_;

                ItData() {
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
     * Factory for the setstate node.
     */
    @GeneratedBy(BytesIOBuiltins.SetStateNode.class)
    static final class SetStateNodeFactory implements NodeFactory<BytesIOBuiltins.SetStateNode> {

        private static final SetStateNodeFactory SET_STATE_NODE_FACTORY_INSTANCE = new SetStateNodeFactory();

        private SetStateNodeFactory() {
        }

        @Override
        public Class<BytesIOBuiltins.SetStateNode> getNodeClass() {
            return BytesIOBuiltins.SetStateNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public BytesIOBuiltins.SetStateNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<BytesIOBuiltins.SetStateNode> getInstance() {
            return SET_STATE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static BytesIOBuiltins.SetStateNode create() {
            return new SetStateNodeGen();
        }

        /**
         * Two cases and no closedError. 0b1 doit handles a PTuple state and holds a WriteNode and
         * four inlined helpers in ItData. 0b10 notTuple handles any value that isPTuple rejects.
         * hasBuf() is never consulted.
         */
        @GeneratedBy(BytesIOBuiltins.SetStateNode.class)
        static final class SetStateNodeGen extends BytesIOBuiltins.SetStateNode {

            @CompilationFinal private int state_0_;
            /**
             * Data node for the tuple case; null until a tuple is first passed.
             */
            @Child private ItData it_cache;

            /**
             * Two state words are needed because the inlined helpers use more bits than fit in
             * one. it_state_0_ holds the array helper in bits 0-25 and the size conversion in bits
             * 26-30, 31 bits in all. it_state_1_ holds the index check in bits 0-6, the dict
             * helper in bits 7-13 and the add-all helper in bits 14-15, 16 bits in all.
             */
            private static final InlineSupport.StateField IT_STATE_0_UPDATER = InlineSupport.StateField.create(ItData.lookup_(), "it_state_0_");
            private static final InlineSupport.StateField IT_STATE_1_UPDATER = InlineSupport.StateField.create(ItData.lookup_(), "it_state_1_");
            /**
             * Inlined on subUpdater(0, 26), the widest slice here, plus three reference fields.
             */
            private static final SequenceStorageNodes.GetInternalObjectArrayNode INLINED_IT_GET_ARRAY = SequenceStorageNodesFactory.GetInternalObjectArrayNodeGen.inline(InlineSupport.InlineTarget.create(SequenceStorageNodes.GetInternalObjectArrayNode.class,
                            new InlineSupport.InlinableField[] {IT_STATE_0_UPDATER.subUpdater(0, 26),
                                            InlineSupport.ReferenceField.create(ItData.lookup_(), "it_getArray__field1_", Object.class),
                                            InlineSupport.ReferenceField.create(ItData.lookup_(), "it_getArray__field2_", Node.class),
                                            InlineSupport.ReferenceField.create(ItData.lookup_(), "it_getArray__field3_", Node.class)}));
            /**
             * The index check uses bits 0-6 of the second state word.
             */
            private static final PyIndexCheckNode INLINED_IT_INDEX_CHECK_NODE = PyIndexCheckNodeGen.inline(InlineSupport.InlineTarget.create(PyIndexCheckNode.class,
                            new InlineSupport.InlinableField[] {IT_STATE_1_UPDATER.subUpdater(0, 7),
                                            InlineSupport.ReferenceField.create(ItData.lookup_(), "it_indexCheckNode__field1_", Node.class)}));
            /**
             * The size conversion uses bits 26-30 of the first word, directly after the array
             * helper's 26 bits.
             */
            private static final PyNumberAsSizeNode INLINED_IT_AS_SIZE_NODE = PyNumberAsSizeNodeGen.inline(InlineSupport.InlineTarget.create(PyNumberAsSizeNode.class,
                            new InlineSupport.InlinableField[] {IT_STATE_0_UPDATER.subUpdater(26, 5),
                                            InlineSupport.ReferenceField.create(ItData.lookup_(), "it_asSizeNode__field1_", Node.class),
                                            InlineSupport.ReferenceField.create(ItData.lookup_(), "it_asSizeNode__field2_", Node.class)}));
            /**
             * The dict helper uses bits 7-13 of the second word, after the index check's seven
             * bits.
             */
            private static final GetOrCreateDictNode INLINED_IT_GET_DICT = GetOrCreateDictNodeGen.inline(InlineSupport.InlineTarget.create(GetOrCreateDictNode.class,
                            new InlineSupport.InlinableField[] {IT_STATE_1_UPDATER.subUpdater(7, 7),
                                            InlineSupport.ReferenceField.create(ItData.lookup_(), "it_getDict__field1_", Node.class),
                                            InlineSupport.ReferenceField.create(ItData.lookup_(), "it_getDict__field2_", Node.class),
                                            InlineSupport.ReferenceField.create(ItData.lookup_(), "it_getDict__field3_", Node.class),
                                            InlineSupport.ReferenceField.create(ItData.lookup_(), "it_getDict__field4_", Node.class)}));
            /**
             * The add-all helper uses bits 14-15 of the second word.
             */
            private static final HashingStorageNodes.HashingStorageAddAllToOther INLINED_IT_ADD_ALL_TO_OTHER_NODE = HashingStorageNodesFactory.HashingStorageAddAllToOtherNodeGen.inline(InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageAddAllToOther.class,
                            new InlineSupport.InlinableField[] {IT_STATE_1_UPDATER.subUpdater(14, 2),
                                            InlineSupport.ReferenceField.create(ItData.lookup_(), "it_addAllToOtherNode__field1_", Node.class)}));

            private SetStateNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object selfValue, Object stateValue) {
                int state_0 = state_0_;
                // Tuple case first, then notTuple; any self that is not a PBytesIO goes to the
                // slow path.
                if (state_0 != 0 /* is-active doit(VirtualFrame, PBytesIO, PTuple) || notTuple(PBytesIO, Object) */ && selfValue instanceof PBytesIO) {
                    PBytesIO selfValue_ = (PBytesIO) selfValue;
                    if ((state_0 & 0b11) != 0 /* is-active doit(VirtualFrame, PBytesIO, PTuple) || notTuple(PBytesIO, Object) */) {
                        // The tuple case is guarded only by the PTuple type and the published data
                        // node.
                        if ((state_0 & 0b1) != 0 /* is-active doit(VirtualFrame, PBytesIO, PTuple) */ && stateValue instanceof PTuple) {
                            PTuple stateValue_ = (PTuple) stateValue;
                            ItData s0_ = this.it_cache;
                            if (s0_ != null) {
                                Node inliningTarget__ = s0_;
                                return doit(frameValue, selfValue_, stateValue_, inliningTarget__, INLINED_IT_GET_ARRAY, s0_.writeNode_, INLINED_IT_INDEX_CHECK_NODE, INLINED_IT_AS_SIZE_NODE, INLINED_IT_GET_DICT, INLINED_IT_ADD_ALL_TO_OTHER_NODE);
                            }
                        }
                        if ((state_0 & 0b10) != 0 /* is-active notTuple(PBytesIO, Object) */) {
                            // Rechecked on each call because the bit says only that a non-tuple
                            // was seen before.
                            if (!PGuards.isPTuple(stateValue)) {
                                return notTuple(selfValue_, stateValue);
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, selfValue, stateValue);
            }

            /**
             * A PTuple builds the data node and runs doit; anything else that isPTuple rejects
             * goes to notTuple.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object selfValue, Object stateValue) {
                int state_0 = state_0_;
                if (selfValue instanceof PBytesIO) {
                    PBytesIO selfValue_ = (PBytesIO) selfValue;
                    Node inliningTarget__ = null;
                    if (stateValue instanceof PTuple) {
                        PTuple stateValue_ = (PTuple) stateValue;
                        // Each activation adopts a fresh ItData holding a new WriteNode and the
                        // storage for the inlined helpers.
                        ItData s0_ = this.insert(new ItData());
                        inliningTarget__ = s0_;
                        BytesIOBuiltins.WriteNode writeNode__ = s0_.insert(WriteNodeFactory.create());
                        Objects.requireNonNull(writeNode__, "Specialization 'doit(VirtualFrame, PBytesIO, PTuple, Node, GetInternalObjectArrayNode, WriteNode, PyIndexCheckNode, PyNumberAsSizeNode, GetOrCreateDictNode, HashingStorageAddAllToOther)' cache 'writeNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        s0_.writeNode_ = writeNode__;
                        // Fence so that a reader seeing it_cache non-null also sees writeNode_
                        // set.
                        VarHandle.storeStoreFence();
                        this.it_cache = s0_;
                        state_0 = state_0 | 0b1 /* add-active doit(VirtualFrame, PBytesIO, PTuple) */;
                        state_0_ = state_0;
                        return doit(frameValue, selfValue_, stateValue_, inliningTarget__, INLINED_IT_GET_ARRAY, writeNode__, INLINED_IT_INDEX_CHECK_NODE, INLINED_IT_AS_SIZE_NODE, INLINED_IT_GET_DICT, INLINED_IT_ADD_ALL_TO_OTHER_NODE);
                    }
                    if (!PGuards.isPTuple(stateValue)) {
                        state_0 = state_0_ = state_0 | 0b10 /* add-active notTuple(PBytesIO, Object) */;
                        return notTuple(selfValue_, stateValue);
                    }
                }
                // Reached when self is not a PBytesIO, or when the value is not a PTuple instance
                // yet isPTuple accepts it.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, selfValue, stateValue);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    if ((state_0 & (state_0 - 1)) == 0 /* is-single-active  */) {
                        return NodeCost.MONOMORPHIC;
                    }
                    return NodeCost.POLYMORPHIC;
                }
            }

            /**
             * Per-node storage for the tuple case: the WriteNode child and every field of the five
             * inlined helpers, found by name through lookup_().
             */
            @SuppressWarnings("static-method")
            @GeneratedBy(BytesIOBuiltins.SetStateNode.class)
            @DenyReplace
            private static final class ItData extends Node implements SpecializationDataNode {

                /**
                 * Bits 0-30 are used: 26 for the array helper and 5 for the size conversion.
                 */
                @CompilationFinal @UnsafeAccessedField private int it_state_0_;
                /**
                 * Bits 0-15 are used: 7 for the index check, 7 for the dict helper and 2 for the
                 * add-all helper.
                 */
                @CompilationFinal @UnsafeAccessedField private int it_state_1_;
                @CompilationFinal @UnsafeAccessedField private Object it_getArray__field1_;
                @Child @UnsafeAccessedField private Node it_getArray__field2_;
                @Child @UnsafeAccessedField private Node it_getArray__field3_;
                @Child BytesIOBuiltins.WriteNode writeNode_;
                @Child @UnsafeAccessedField private Node it_indexCheckNode__field1_;
                @Child @UnsafeAccessedField private Node it_asSizeNode__field1_;
                @Child @UnsafeAccessedField private Node it_asSizeNode__field2_;
                @Child @UnsafeAccessedField private Node it_getDict__field1_;
                @Child @UnsafeAccessedField private Node it_getDict__field2_;
                @Child @UnsafeAccessedField private Node it_getDict__field3_;
                @Child @UnsafeAccessedField private Node it_getDict__field4_;
                @Child @UnsafeAccessedField private Node it_addAllToOtherNode__field1_;

                ItData() {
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
     * Factory for the flush node.
     */
    @GeneratedBy(BytesIOBuiltins.FlushNode.class)
    static final class FlushNodeFactory implements NodeFactory<BytesIOBuiltins.FlushNode> {

        private static final FlushNodeFactory FLUSH_NODE_FACTORY_INSTANCE = new FlushNodeFactory();

        private FlushNodeFactory() {
        }

        @Override
        public Class<BytesIOBuiltins.FlushNode> getNodeClass() {
            return BytesIOBuiltins.FlushNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public BytesIOBuiltins.FlushNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<BytesIOBuiltins.FlushNode> getInstance() {
            return FLUSH_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static BytesIOBuiltins.FlushNode create() {
            return new FlushNodeGen();
        }

        /**
         * Two cases without children: closedError when hasBuf() is false, and doit when it is
         * true.
         */
        @GeneratedBy(BytesIOBuiltins.FlushNode.class)
        static final class FlushNodeGen extends BytesIOBuiltins.FlushNode {

            @CompilationFinal private int state_0_;

            private FlushNodeGen() {
            }

            /**
             * Same guard pair as isatty: hasBuf() false selects closedError, true selects doit.
             */
            @Override
            public Object execute(VirtualFrame frameValue, Object selfValue) {
                int state_0 = state_0_;
                if (state_0 != 0 /* is-active closedError(PBytesIO) || doit(PBytesIO) */ && selfValue instanceof PBytesIO) {
                    PBytesIO selfValue_ = (PBytesIO) selfValue;
                    if ((state_0 & 0b1) != 0 /* is-active closedError(PBytesIO) */) {
                        if (!selfValue_.hasBuf()) {
                            return closedError(selfValue_);
                        }
                    }
                    if ((state_0 & 0b10) != 0 /* is-active doit(PBytesIO) */) {
                        if (selfValue_.hasBuf()) {
                            return doit(selfValue_);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(selfValue);
            }

            private Object executeAndSpecialize(Object selfValue) {
                int state_0 = state_0_;
                if (selfValue instanceof PBytesIO) {
                    PBytesIO selfValue_ = (PBytesIO) selfValue;
                    if (!selfValue_.hasBuf()) {
                        state_0 = state_0_ = state_0 | 0b1 /* add-active closedError(PBytesIO) */;
                        return closedError(selfValue_);
                    }
                    if (selfValue_.hasBuf()) {
                        state_0 = state_0_ = state_0 | 0b10 /* add-active doit(PBytesIO) */;
                        return doit(selfValue_);
                    }
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, selfValue);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    if ((state_0 & (state_0 - 1)) == 0 /* is-single-active  */) {
                        return NodeCost.MONOMORPHIC;
                    }
                    return NodeCost.POLYMORPHIC;
                }
            }

        }
    }

    /**
     * Factory for the seekable node.
     */
    @GeneratedBy(BytesIOBuiltins.SeekableNode.class)
    static final class SeekableNodeFactory implements NodeFactory<BytesIOBuiltins.SeekableNode> {

        private static final SeekableNodeFactory SEEKABLE_NODE_FACTORY_INSTANCE = new SeekableNodeFactory();

        private SeekableNodeFactory() {
        }

        @Override
        public Class<BytesIOBuiltins.SeekableNode> getNodeClass() {
            return BytesIOBuiltins.SeekableNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public BytesIOBuiltins.SeekableNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<BytesIOBuiltins.SeekableNode> getInstance() {
            return SEEKABLE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static BytesIOBuiltins.SeekableNode create() {
            return new SeekableNodeGen();
        }

        /**
         * closedError when hasBuf() is false, seekable when it is true; no cached state beyond the
         * bits.
         */
        @GeneratedBy(BytesIOBuiltins.SeekableNode.class)
        static final class SeekableNodeGen extends BytesIOBuiltins.SeekableNode {

            @CompilationFinal private int state_0_;

            private SeekableNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object selfValue) {
                int state_0 = state_0_;
                if (state_0 != 0 /* is-active closedError(PBytesIO) || seekable(PBytesIO) */ && selfValue instanceof PBytesIO) {
                    PBytesIO selfValue_ = (PBytesIO) selfValue;
                    if ((state_0 & 0b1) != 0 /* is-active closedError(PBytesIO) */) {
                        if (!selfValue_.hasBuf()) {
                            return closedError(selfValue_);
                        }
                    }
                    if ((state_0 & 0b10) != 0 /* is-active seekable(PBytesIO) */) {
                        if (selfValue_.hasBuf()) {
                            return seekable(selfValue_);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(selfValue);
            }

            /**
             * Sets the matching bit, then runs the case; a self that is not a PBytesIO throws.
             */
            private Object executeAndSpecialize(Object selfValue) {
                int state_0 = state_0_;
                if (selfValue instanceof PBytesIO) {
                    PBytesIO selfValue_ = (PBytesIO) selfValue;
                    if (!selfValue_.hasBuf()) {
                        state_0 = state_0_ = state_0 | 0b1 /* add-active closedError(PBytesIO) */;
                        return closedError(selfValue_);
                    }
                    if (selfValue_.hasBuf()) {
                        state_0 = state_0_ = state_0 | 0b10 /* add-active seekable(PBytesIO) */;
                        return seekable(selfValue_);
                    }
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, selfValue);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    if ((state_0 & (state_0 - 1)) == 0 /* is-single-active  */) {
                        return NodeCost.MONOMORPHIC;
                    }
                    return NodeCost.POLYMORPHIC;
                }
            }

        }
    }

    /**
     * Factory for the readable node.
     */
    @GeneratedBy(BytesIOBuiltins.ReadableNode.class)
    static final class ReadableNodeFactory implements NodeFactory<BytesIOBuiltins.ReadableNode> {

        private static final ReadableNodeFactory READABLE_NODE_FACTORY_INSTANCE = new ReadableNodeFactory();

        private ReadableNodeFactory() {
        }

        @Override
        public Class<BytesIOBuiltins.ReadableNode> getNodeClass() {
            return BytesIOBuiltins.ReadableNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public BytesIOBuiltins.ReadableNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<BytesIOBuiltins.ReadableNode> getInstance() {
            return READABLE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static BytesIOBuiltins.ReadableNode create() {
            return new ReadableNodeGen();
        }

        /**
         * closedError when hasBuf() is false, readable when it is true; only the two bits are
         * stored.
         */
        @GeneratedBy(BytesIOBuiltins.ReadableNode.class)
        static final class ReadableNodeGen extends BytesIOBuiltins.ReadableNode {

            @CompilationFinal private int state_0_;

            private ReadableNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object selfValue) {
                int state_0 = state_0_;
                if (state_0 != 0 /* is-active closedError(PBytesIO) || readable(PBytesIO) */ && selfValue instanceof PBytesIO) {
                    PBytesIO selfValue_ = (PBytesIO) selfValue;
                    if ((state_0 & 0b1) != 0 /* is-active closedError(PBytesIO) */) {
                        if (!selfValue_.hasBuf()) {
                            return closedError(selfValue_);
                        }
                    }
                    if ((state_0 & 0b10) != 0 /* is-active readable(PBytesIO) */) {
                        if (selfValue_.hasBuf()) {
                            return readable(selfValue_);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(selfValue);
            }

            /**
             * closedError comes first, so readable only sees an object with a buffer.
             */
            private Object executeAndSpecialize(Object selfValue) {
                int state_0 = state_0_;
                if (selfValue instanceof PBytesIO) {
                    PBytesIO selfValue_ = (PBytesIO) selfValue;
                    if (!selfValue_.hasBuf()) {
                        state_0 = state_0_ = state_0 | 0b1 /* add-active closedError(PBytesIO) */;
                        return closedError(selfValue_);
                    }
                    if (selfValue_.hasBuf()) {
                        state_0 = state_0_ = state_0 | 0b10 /* add-active readable(PBytesIO) */;
                        return readable(selfValue_);
                    }
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, selfValue);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    if ((state_0 & (state_0 - 1)) == 0 /* is-single-active  */) {
                        return NodeCost.MONOMORPHIC;
                    }
                    return NodeCost.POLYMORPHIC;
                }
            }

        }
    }

    /**
     * Factory for the writable node.
     */
    @GeneratedBy(BytesIOBuiltins.WritableNode.class)
    static final class WritableNodeFactory implements NodeFactory<BytesIOBuiltins.WritableNode> {

        private static final WritableNodeFactory WRITABLE_NODE_FACTORY_INSTANCE = new WritableNodeFactory();

        private WritableNodeFactory() {
        }

        @Override
        public Class<BytesIOBuiltins.WritableNode> getNodeClass() {
            return BytesIOBuiltins.WritableNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public BytesIOBuiltins.WritableNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<BytesIOBuiltins.WritableNode> getInstance() {
            return WRITABLE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static BytesIOBuiltins.WritableNode create() {
            return new WritableNodeGen();
        }

        /**
         * closedError when hasBuf() is false, writable when it is true.
         */
        @GeneratedBy(BytesIOBuiltins.WritableNode.class)
        static final class WritableNodeGen extends BytesIOBuiltins.WritableNode {

            @CompilationFinal private int state_0_;

            private WritableNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object selfValue) {
                int state_0 = state_0_;
                if (state_0 != 0 /* is-active closedError(PBytesIO) || writable(PBytesIO) */ && selfValue instanceof PBytesIO) {
                    PBytesIO selfValue_ = (PBytesIO) selfValue;
                    if ((state_0 & 0b1) != 0 /* is-active closedError(PBytesIO) */) {
                        if (!selfValue_.hasBuf()) {
                            return closedError(selfValue_);
                        }
                    }
                    if ((state_0 & 0b10) != 0 /* is-active writable(PBytesIO) */) {
                        if (selfValue_.hasBuf()) {
                            return writable(selfValue_);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(selfValue);
            }

            private Object executeAndSpecialize(Object selfValue) {
                int state_0 = state_0_;
                if (selfValue instanceof PBytesIO) {
                    PBytesIO selfValue_ = (PBytesIO) selfValue;
                    if (!selfValue_.hasBuf()) {
                        state_0 = state_0_ = state_0 | 0b1 /* add-active closedError(PBytesIO) */;
                        return closedError(selfValue_);
                    }
                    if (selfValue_.hasBuf()) {
                        state_0 = state_0_ = state_0 | 0b10 /* add-active writable(PBytesIO) */;
                        return writable(selfValue_);
                    }
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, selfValue);
            }

            /**
             * 0b01 or 0b10 alone is MONOMORPHIC; 0b11 is POLYMORPHIC.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    if ((state_0 & (state_0 - 1)) == 0 /* is-single-active  */) {
                        return NodeCost.MONOMORPHIC;
                    }
                    return NodeCost.POLYMORPHIC;
                }
            }

        }
    }

    /**
     * Factory for the closed node.
     */
    @GeneratedBy(BytesIOBuiltins.ClosedNode.class)
    static final class ClosedNodeFactory implements NodeFactory<BytesIOBuiltins.ClosedNode> {

        private static final ClosedNodeFactory CLOSED_NODE_FACTORY_INSTANCE = new ClosedNodeFactory();

        private ClosedNodeFactory() {
        }

        @Override
        public Class<BytesIOBuiltins.ClosedNode> getNodeClass() {
            return BytesIOBuiltins.ClosedNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public BytesIOBuiltins.ClosedNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<BytesIOBuiltins.ClosedNode> getInstance() {
            return CLOSED_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static BytesIOBuiltins.ClosedNode create() {
            return new ClosedNodeGen();
        }

        /**
         * One case, closed, for any PBytesIO, with no hasBuf() guard, so it answers for objects
         * with and without a buffer alike.
         */
        @GeneratedBy(BytesIOBuiltins.ClosedNode.class)
        static final class ClosedNodeGen extends BytesIOBuiltins.ClosedNode {

            @CompilationFinal private int state_0_;

            private ClosedNodeGen() {
            }

            /**
             * The type is tested inside the bit test, so once the bit is set only a non-PBytesIO
             * self leaves the fast path.
             */
            @Override
            public Object execute(VirtualFrame frameValue, Object selfValue) {
                int state_0 = state_0_;
                if (state_0 != 0 /* is-active closed(PBytesIO) */) {
                    if (selfValue instanceof PBytesIO) {
                        PBytesIO selfValue_ = (PBytesIO) selfValue;
                        return closed(selfValue_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(selfValue);
            }

            /**
             * Returns boolean because closed does; execute boxes the result to Object.
             */
            private boolean executeAndSpecialize(Object selfValue) {
                int state_0 = state_0_;
                if (selfValue instanceof PBytesIO) {
                    PBytesIO selfValue_ = (PBytesIO) selfValue;
                    state_0 = state_0_ = state_0 | 0b1 /* add-active closed(PBytesIO) */;
                    return closed(selfValue_);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, selfValue);
            }

            /**
             * Only one bit exists, so the node never reports POLYMORPHIC.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }

    /**
     * Factory for the close node.
     */
    @GeneratedBy(BytesIOBuiltins.CloseNode.class)
    static final class CloseNodeFactory implements NodeFactory<BytesIOBuiltins.CloseNode> {

        private static final CloseNodeFactory CLOSE_NODE_FACTORY_INSTANCE = new CloseNodeFactory();

        private CloseNodeFactory() {
        }

        @Override
        public Class<BytesIOBuiltins.CloseNode> getNodeClass() {
            return BytesIOBuiltins.CloseNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public BytesIOBuiltins.CloseNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<BytesIOBuiltins.CloseNode> getInstance() {
            return CLOSE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static BytesIOBuiltins.CloseNode create() {
            return new CloseNodeGen();
        }

        /**
         * One case, close, for any PBytesIO whether or not hasBuf() is true, so calling it on an
         * object with no buffer still reaches close.
         */
        @GeneratedBy(BytesIOBuiltins.CloseNode.class)
        static final class CloseNodeGen extends BytesIOBuiltins.CloseNode {

            @CompilationFinal private int state_0_;

            private CloseNodeGen() {
            }

            /**
             * Once the bit is set, every PBytesIO goes straight to close.
             */
            @Override
            public Object execute(VirtualFrame frameValue, Object selfValue) {
                int state_0 = state_0_;
                if (state_0 != 0 /* is-active close(PBytesIO) */ && selfValue instanceof PBytesIO) {
                    PBytesIO selfValue_ = (PBytesIO) selfValue;
                    return close(selfValue_);
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(selfValue);
            }

            /**
             * Anything that is not a PBytesIO throws; there is no other case.
             */
            private Object executeAndSpecialize(Object selfValue) {
                int state_0 = state_0_;
                if (selfValue instanceof PBytesIO) {
                    PBytesIO selfValue_ = (PBytesIO) selfValue;
                    state_0 = state_0_ = state_0 | 0b1 /* add-active close(PBytesIO) */;
                    return close(selfValue_);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, selfValue);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }

    /**
     * Factory for the iternext node.
     */
    @GeneratedBy(BytesIOBuiltins.IternextNode.class)
    static final class IternextNodeFactory implements NodeFactory<BytesIOBuiltins.IternextNode> {

        private static final IternextNodeFactory ITERNEXT_NODE_FACTORY_INSTANCE = new IternextNodeFactory();

        private IternextNodeFactory() {
        }

        @Override
        public Class<BytesIOBuiltins.IternextNode> getNodeClass() {
            return BytesIOBuiltins.IternextNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public BytesIOBuiltins.IternextNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<BytesIOBuiltins.IternextNode> getInstance() {
            return ITERNEXT_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static BytesIOBuiltins.IternextNode create() {
            return new IternextNodeGen();
        }

        /**
         * Two cases: closedError when hasBuf() is false, and doit with a cached buffer-access
         * library when it is true.
         */
        @GeneratedBy(BytesIOBuiltins.IternextNode.class)
        static final class IternextNodeGen extends BytesIOBuiltins.IternextNode {

            @CompilationFinal private int state_0_;
            /**
             * Created on the first doit call, with a dispatch limit of 1.
             */
            @Child private PythonBufferAccessLibrary it_bufferLib_;

            private IternextNodeGen() {
            }

            /**
             * Mirrors read's fast path without the size argument: the closedError bit first, then
             * the doit bit with the library published and hasBuf() true.
             */
            @Override
            public Object execute(VirtualFrame frameValue, Object selfValue) {
                int state_0 = state_0_;
                if (state_0 != 0 /* is-active closedError(PBytesIO) || doit(PBytesIO) */ && selfValue instanceof PBytesIO) {
                    PBytesIO selfValue_ = (PBytesIO) selfValue;
                    if ((state_0 & 0b11) != 0 /* is-active closedError(PBytesIO) || doit(PBytesIO) */) {
                        if ((state_0 & 0b1) != 0 /* is-active closedError(PBytesIO) */) {
                            if (!selfValue_.hasBuf()) {
                                return closedError(selfValue_);
                            }
                        }
                        if ((state_0 & 0b10) != 0 /* is-active doit(PBytesIO) */) {
                            PythonBufferAccessLibrary bufferLib__ = this.it_bufferLib_;
                            if (bufferLib__ != null) {
                                if (selfValue_.hasBuf()) {
                                    return doit(selfValue_, bufferLib__);
                                }
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(selfValue);
            }

            /**
             * closedError first; otherwise the library is created, fenced and published, and the
             * bit set, before doit runs.
             */
            private Object executeAndSpecialize(Object selfValue) {
                int state_0 = state_0_;
                if (selfValue instanceof PBytesIO) {
                    PBytesIO selfValue_ = (PBytesIO) selfValue;
                    if (!selfValue_.hasBuf()) {
                        state_0 = state_0_ = state_0 | 0b1 /* add-active closedError(PBytesIO) */;
                        return closedError(selfValue_);
                    }
                    if (selfValue_.hasBuf()) {
                        PythonBufferAccessLibrary bufferLib__ = this.insert(PYTHON_BUFFER_ACCESS_LIBRARY_.createDispatched(1));
                        Objects.requireNonNull(bufferLib__, "Specialization 'doit(PBytesIO, PythonBufferAccessLibrary)' cache 'bufferLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        this.it_bufferLib_ = bufferLib__;
                        state_0 = state_0 | 0b10 /* add-active doit(PBytesIO) */;
                        state_0_ = state_0;
                        return doit(selfValue_, bufferLib__);
                    }
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, selfValue);
            }

            /**
             * After iterating over objects both with and without a buffer, the state is 0b11 and
             * the cost is POLYMORPHIC.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    if ((state_0 & (state_0 - 1)) == 0 /* is-single-active  */) {
                        return NodeCost.MONOMORPHIC;
                    }
                    return NodeCost.POLYMORPHIC;
                }
            }

        }
    }

}
