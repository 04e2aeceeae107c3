/*
 * Builds the runtime nodes that carry out operations on a PSSLSocket receiver. Each nested factory
 * hands out one node class whose execute method checks the argument types and guards, calls the
 * matching operation on the base class, and records in the bit field state_0_ which operations it
 * has seen. A call that the recorded bits don't cover leaves compiled code and goes through
 * executeAndSpecialize, which sets a bit, creates any cached helper nodes and then runs the
 * operation. The read and write nodes keep linked caches of buffer libraries with at most three
 * entries and switch to an uncached form once that limit is reached. getFactories returns one
 * shared instance of each factory, and the two library factories at the bottom back the buffer
 * caches.
 */
package com.oracle.graal.python.builtins.objects.ssl;

import com.oracle.graal.python.builtins.objects.PNone;
import com.oracle.graal.python.builtins.objects.buffer.PythonBufferAccessLibrary;
import com.oracle.graal.python.builtins.objects.buffer.PythonBufferAcquireLibrary;
import com.oracle.graal.python.nodes.PGuards;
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
 * Groups one nested factory per socket operation, each paired with the node class it creates, and
 * exposes their singletons through getFactories; the two buffer library factories declared at the
 * end are shared by the read and write nodes.
 */
@GeneratedBy(SSLSocketBuiltins.class)
public final class SSLSocketBuiltinsFactory {

    /**
     * Factory for the read node; its one instance lives in READ_NODE_FACTORY_INSTANCE, and
     * createNode accepts only an empty argument array, so every node it hands out comes from
     * create().
     */
    @GeneratedBy(SSLSocketBuiltins.ReadNode.class)
    static final class ReadNodeFactory implements NodeFactory<SSLSocketBuiltins.ReadNode> {

        /**
         * Shared stateless instance returned by getInstance and collected by getFactories; the
         * private constructor below keeps it the only instance of this factory.
         */
        private static final ReadNodeFactory READ_NODE_FACTORY_INSTANCE = new ReadNodeFactory();

        private ReadNodeFactory() {
        }

        @Override
        public Class<SSLSocketBuiltins.ReadNode> getNodeClass() {
            // Reports the declared base class rather than ReadNodeGen, so code that looks up nodes
            // by type sees the class the operations are written in.
            return SSLSocketBuiltins.ReadNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // One Node.class entry per value the read node receives: the socket, the int argument,
            // and the third argument whose presence chooses between read and readInto.
            return Arrays.asList(Node.class, Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // A single empty signature, which is why createNode below takes only zero arguments.
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public SSLSocketBuiltins.ReadNode createNode(Object... arguments) {
            // An empty array yields a fresh node; any other length, for example one argument,
            // throws IllegalArgumentException rather than trying to match a constructor.
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<SSLSocketBuiltins.ReadNode> getInstance() {
            return READ_NODE_FACTORY_INSTANCE;
        }

        /**
         * NeverDefault marks this creator as never returning null, so a cache holding its result
         * needs no separate uninitialized marker.
         */
        @NeverDefault
        public static SSLSocketBuiltins.ReadNode create() {
            return new ReadNodeGen();
        }

        /**
         * Dispatches between read, when the third argument is the no-value marker, and readInto,
         * for any other third argument. State bits: 0b001 is read, 0b010 is readInto with a cached
         * acquire library per accepted argument kind, and 0b100 is readInto with the uncached
         * acquire library. All three forms share the single SSLOperationNode held in
         * sslOperationNode.
         */
        @GeneratedBy(SSLSocketBuiltins.ReadNode.class)
        static final class ReadNodeGen extends SSLSocketBuiltins.ReadNode {

            /**
             * Atomic handle on readInto0_cache; executeAndSpecialize uses it to publish a new
             * cache head with compareAndSet, so two threads that specialize at once cannot
             * overwrite each other's entry.
             */
            private static final InlineSupport.ReferenceField<ReadInto0Data> READ_INTO0_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "readInto0_cache", ReadInto0Data.class);

            /**
             * Bit set of activated specializations. CompilationFinal lets compiled code fold it as
             * a constant, which is why executeAndSpecialize, the only writer, is reached only
             * after transferToInterpreterAndInvalidate.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;
            /**
             * Shared by read and both readInto forms; whichever specializes first creates it, and
             * later branches reuse it because every assignment is guarded by a null check, so it
             * is never replaced once set.
             */
            @Child private SSLOperationNode sslOperationNode;
            /**
             * Head of the readInto inline cache: a linked list of ReadInto0Data entries, newest
             * first, bounded at three, and set back to null when the uncached form takes over.
             */
            @Child @InlineSupport.UnsafeAccessedField private ReadInto0Data readInto0_cache;
            /**
             * Access library for the uncached readInto form; it stays null until that form is
             * activated, and the fast path treats a null value as not ready.
             */
            @Child private PythonBufferAccessLibrary readInto1_bufferLib_;

            private ReadNodeGen() {
            }

            /**
             * Fast path. With state 0 nothing has been specialized yet and control goes straight
             * to the slow path. Otherwise it tries read, then each cached readInto entry, then
             * uncached readInto, and returns from the first whose type checks and guards all pass.
             * ExplodeLoop unrolls the cache walk in compiled code, and the three-entry bound keeps
             * that unrolling small.
             */
            @ExplodeLoop
            @Override
            protected Object execute1(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value) {
                // Reads the field once into a local, so every check in this call sees one
                // consistent value even while another thread specializes the node.
                int state_0 = state_0_;
                if (state_0 != 0 /* is-active */) {
                    if (arg0Value instanceof PSSLSocket arg0Value_) {
                        if (arg1Value instanceof Integer) {
                            int arg1Value_ = (int) arg1Value;
                            if ((state_0 & 0b111) != 0 /* is-active read(VirtualFrame, PSSLSocket, int, PNone, SSLOperationNode) || readInto(VirtualFrame, PSSLSocket, int, Object, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, SSLOperationNode) */) {
                                if ((state_0 & 0b001) != 0 /* is-active read(VirtualFrame, PSSLSocket, int, PNone, SSLOperationNode) */) {
                                    // Read takes only a PNone third argument that is the no-value
                                    // marker; a PNone that is some other value skips this block
                                    // and is tried against the readInto forms.
                                    if (arg2Value instanceof PNone) {
                                        PNone arg2Value_ = (PNone) arg2Value;
                                        {
                                            SSLOperationNode sslOperationNode__ = this.sslOperationNode;
                                            // The bit alone is not enough: the shared node must
                                            // already be published, otherwise the call falls to
                                            // the slow path instead of passing null into read.
                                            if (sslOperationNode__ != null) {
                                                if (PGuards.isNoValue(arg2Value_)) {
                                                    return read(frameValue, arg0Value_, arg1Value_, arg2Value_, sslOperationNode__);
                                                }
                                            }
                                        }
                                    }
                                }
                                if ((state_0 & 0b110) != 0 /* is-active readInto(VirtualFrame, PSSLSocket, int, Object, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, SSLOperationNode) */) {
                                    if ((state_0 & 0b010) != 0 /* is-active readInto(VirtualFrame, PSSLSocket, int, Object, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, SSLOperationNode) */) {
                                        // Walks the cached entries newest first. Each entry's
                                        // acquire library was created for one earlier argument,
                                        // and accepts() decides whether the current argument fits
                                        // it; the operation node is re-read from the field on
                                        // every step.
                                        for (ReadInto0Data s1_ = this.readInto0_cache; s1_ != null; s1_ = s1_.next_) {
                                            SSLOperationNode sslOperationNode__1 = this.sslOperationNode;
                                            if (sslOperationNode__1 != null) {
                                                // Both guards must hold: the entry fits this
                                                // argument, and the argument is present, because a
                                                // missing argument belongs to read and never to
                                                // readInto.
                                                if ((s1_.bufferAcquireLib_.accepts(arg2Value))
                                                                && (!PGuards.isNoValue(arg2Value))) {
                                                    return readInto(frameValue, arg0Value_, arg1Value_, arg2Value, s1_.bufferAcquireLib_, s1_.bufferLib_, sslOperationNode__1);
                                                }
                                            }
                                        }
                                    }
                                    // Uncached readInto: tried last, after the cached entries, and
                                    // it covers any argument the cached entries rejected.
                                    if ((state_0 & 0b100) != 0 /* is-active readInto(VirtualFrame, PSSLSocket, int, Object, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, SSLOperationNode) */) {
                                        PythonBufferAccessLibrary bufferLib__ = this.readInto1_bufferLib_;
                                        // The access library and the shared operation node are
                                        // both set before this bit is published, and the null
                                        // checks keep a partly set-up state from being used.
                                        if (bufferLib__ != null) {
                                            SSLOperationNode sslOperationNode__1 = this.sslOperationNode;
                                            if (sslOperationNode__1 != null) {
                                                if (!PGuards.isNoValue(arg2Value)) {
                                                    {
                                                        // While the uncached acquire library runs, this node
                                                        // is installed as the encapsulating node so that
                                                        // library calls without a node of their own resolve
                                                        // to this location; the finally block restores the
                                                        // previous node even when readInto throws.
                                                        EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
                                                        Node prev_ = encapsulating_.set(this);
                                                        try {
                                                            // The uncached acquire library is not bound to one
                                                            // argument kind, which is what lets this form take
                                                            // buffers beyond the three the cache can hold.
                                                            PythonBufferAcquireLibrary bufferAcquireLib__ = PYTHON_BUFFER_ACQUIRE_LIBRARY_.getUncached();
                                                            return readInto(frameValue, arg0Value_, arg1Value_, arg2Value, bufferAcquireLib__, bufferLib__, sslOperationNode__1);
                                                        } finally {
                                                            encapsulating_.set(prev_);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached when no active specialization matched. It invalidates compiled code
                // first, because executeAndSpecialize is about to change state_0_ and may add
                // child nodes that the compiled code has folded away.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value, arg2Value);
            }

            /**
             * Same dispatch as execute1 against the same state and caches, so a specialization
             * activated through either entry point serves both.
             */
            @ExplodeLoop
            @Override
            protected Object executeWithoutClinic(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value) {
                int state_0 = state_0_;
                if (state_0 != 0 /* is-active */) {
                    if (arg0Value instanceof PSSLSocket) {
                        PSSLSocket arg0Value_ = (PSSLSocket) arg0Value;
                        if (arg1Value instanceof Integer) {
                            int arg1Value_ = (int) arg1Value;
                            if ((state_0 & 0b111) != 0 /* is-active read(VirtualFrame, PSSLSocket, int, PNone, SSLOperationNode) || readInto(VirtualFrame, PSSLSocket, int, Object, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, SSLOperationNode) */) {
                                if ((state_0 & 0b001) != 0 /* is-active read(VirtualFrame, PSSLSocket, int, PNone, SSLOperationNode) */) {
                                    if (arg2Value instanceof PNone) {
                                        PNone arg2Value_ = (PNone) arg2Value;
                                        {
                                            SSLOperationNode sslOperationNode__ = this.sslOperationNode;
                                            if (sslOperationNode__ != null) {
                                                if (PGuards.isNoValue(arg2Value_)) {
                                                    return read(frameValue, arg0Value_, arg1Value_, arg2Value_, sslOperationNode__);
                                                }
                                            }
                                        }
                                    }
                                }
                                // As in execute1, the cached entries are searched before the
                                // uncached form; after the uncached form is activated the list is
                                // empty and only the uncached branch remains.
                                if ((state_0 & 0b110) != 0 /* is-active readInto(VirtualFrame, PSSLSocket, int, Object, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, SSLOperationNode) */) {
                                    if ((state_0 & 0b010) != 0 /* is-active readInto(VirtualFrame, PSSLSocket, int, Object, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, SSLOperationNode) */) {
                                        for (ReadInto0Data s1_ = this.readInto0_cache; s1_ != null; s1_ = s1_.next_) {
                                            SSLOperationNode sslOperationNode__1 = this.sslOperationNode;
                                            if (sslOperationNode__1 != null) {
                                                if ((s1_.bufferAcquireLib_.accepts(arg2Value))
                                                                && (!PGuards.isNoValue(arg2Value))) {
                                                    return readInto(frameValue, arg0Value_, arg1Value_, arg2Value, s1_.bufferAcquireLib_, s1_.bufferLib_, sslOperationNode__1);
                                                }
                                            }
                                        }
                                    }
                                    if ((state_0 & 0b100) != 0 /* is-active readInto(VirtualFrame, PSSLSocket, int, Object, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, SSLOperationNode) */) {
                                        PythonBufferAccessLibrary bufferLib__ = this.readInto1_bufferLib_;
                                        if (bufferLib__ != null) {
                                            SSLOperationNode sslOperationNode__1 = this.sslOperationNode;
                                            if (sslOperationNode__1 != null) {
                                                if (!PGuards.isNoValue(arg2Value)) {
                                                    {
                                                        // Same encapsulating-node bracket as in execute1,
                                                        // scoped to this one uncached readInto call.
                                                        EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
                                                        Node prev_ = encapsulating_.set(this);
                                                        try {
                                                            PythonBufferAcquireLibrary bufferAcquireLib__ = PYTHON_BUFFER_ACQUIRE_LIBRARY_.getUncached();
                                                            return readInto(frameValue, arg0Value_, arg1Value_, arg2Value, bufferAcquireLib__, bufferLib__, sslOperationNode__1);
                                                        } finally {
                                                            encapsulating_.set(prev_);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Same invalidation step as in execute1 before the shared slow path rewrites the
                // node.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value, arg2Value);
            }

            /**
             * Slow path, run in the interpreter. It tries read first, then cached readInto unless
             * the uncached bit is already set, and finally switches to uncached readInto. Each
             * branch sets its bit, creates any missing child nodes and runs the operation with
             * this call's arguments. If the first argument is not a PSSLSocket, the second is not
             * an Integer, or no guard holds, it throws UnsupportedSpecializationException.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PSSLSocket) {
                    PSSLSocket arg0Value_ = (PSSLSocket) arg0Value;
                    if (arg1Value instanceof Integer) {
                        int arg1Value_ = (int) arg1Value;
                        if (arg2Value instanceof PNone) {
                            PNone arg2Value_ = (PNone) arg2Value;
                            if (PGuards.isNoValue(arg2Value_)) {
                                // Reuses the shared operation node if one of the readInto forms
                                // already created it; otherwise it creates one and adopts it with
                                // insert so it joins this node's tree.
                                SSLOperationNode sslOperationNode__shared = this.sslOperationNode;
                                SSLOperationNode sslOperationNode__;
                                if (sslOperationNode__shared != null) {
                                    sslOperationNode__ = sslOperationNode__shared;
                                } else {
                                    sslOperationNode__ = super.insert((SSLOperationNodeGen.create()));
                                    // The shared field uses null to mean not created yet, so a
                                    // creator returning null could not be told apart from that
                                    // state and is rejected outright.
                                    if (sslOperationNode__ == null) {
                                        throw new IllegalStateException("Specialization 'read(VirtualFrame, PSSLSocket, int, PNone, SSLOperationNode)' contains a shared cache with name 'sslOperationNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                    }
                                }
                                // storeStoreFence orders the node's construction and adoption
                                // before its publication, so a thread that sees the field non-null
                                // on the fast path also sees a fully set-up node.
                                if (this.sslOperationNode == null) {
                                    VarHandle.storeStoreFence();
                                    this.sslOperationNode = sslOperationNode__;
                                }
                                // Example: from 0 this gives 0b001; from 0b100 it gives 0b101,
                                // after which read and uncached readInto are both active.
                                this.state_0_ = state_0 = state_0 | 0b1;
                                return read(frameValue, arg0Value_, arg1Value_, arg2Value_, sslOperationNode__);
                            }
                        }
                        // The cached readInto form is considered only while the uncached bit 0b100
                        // is clear; once uncached is active, every later buffer goes straight to
                        // it.
                        if ((state_0 & 0b100) == 0 /* is-not readInto(VirtualFrame, PSSLSocket, int, Object, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, SSLOperationNode) uncached */) {
                            // Retry loop. It reads the current head with volatile semantics,
                            // searches it, and if a new entry is needed tries to swap the head
                            // with compareAndSet; a failed swap means another thread changed the
                            // list, so the search restarts from the new head.
                            while (true) {
                                ReadInto0Data s1_ = READ_INTO0_CACHE_UPDATER.getVolatile(this);
                                ReadInto0Data s1_original = s1_;
                                int count1_ = 0;
                                // Stops at the first entry that fits the argument; if nothing
                                // fits, count1_ ends as the length of the list, which decides
                                // below whether there is room for one more entry.
                                while (s1_ != null) {
                                    if (this.sslOperationNode != null) {
                                        if (s1_.bufferAcquireLib_.accepts(arg2Value)
                                                        && (!PGuards.isNoValue(arg2Value))) {
                                            break;
                                        }
                                    }
                                    s1_ = s1_.next_;
                                    count1_++;
                                }
                                if (s1_ == null) {
                                    // A new entry is added only for a present argument and while
                                    // fewer than three exist. Example: with three entries and a
                                    // fourth kind of buffer, count1_ is 3, nothing is added, s1_
                                    // stays null, and control falls through to the uncached form
                                    // below.
                                    if (!PGuards.isNoValue(arg2Value)
                                                    && count1_ < (3)) {
                                        // The new entry links to the old head, so it becomes the
                                        // newest entry and the existing ones stay reachable;
                                        // insert adopts it under this node.
                                        s1_ = super.insert(new ReadInto0Data(s1_original));
                                        // The acquire library is created for this exact argument,
                                        // and accepts() on later calls decides whether a new
                                        // argument can reuse it.
                                        PythonBufferAcquireLibrary bufferAcquireLib__ = s1_.insert((PYTHON_BUFFER_ACQUIRE_LIBRARY_.create(arg2Value)));
                                        Objects.requireNonNull(bufferAcquireLib__, "Specialization 'readInto(VirtualFrame, PSSLSocket, int, Object, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, SSLOperationNode)' cache 'bufferAcquireLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                        s1_.bufferAcquireLib_ = bufferAcquireLib__;
                                        // Each entry gets its own access library, dispatched with
                                        // a limit of 1, so it keeps one receiver kind cached and
                                        // handles others generically.
                                        PythonBufferAccessLibrary bufferLib__ = s1_.insert((PYTHON_BUFFER_ACCESS_LIBRARY_.createDispatched(1)));
                                        Objects.requireNonNull(bufferLib__, "Specialization 'readInto(VirtualFrame, PSSLSocket, int, Object, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, SSLOperationNode)' cache 'bufferLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                        s1_.bufferLib_ = bufferLib__;
                                        // If no shared operation node exists yet, the new entry
                                        // adopts the one created here, and the field is then
                                        // pointed at it so that read and the other forms reuse it.
                                        SSLOperationNode sslOperationNode__1_shared = this.sslOperationNode;
                                        SSLOperationNode sslOperationNode__1;
                                        if (sslOperationNode__1_shared != null) {
                                            sslOperationNode__1 = sslOperationNode__1_shared;
                                        } else {
                                            sslOperationNode__1 = s1_.insert((SSLOperationNodeGen.create()));
                                            if (sslOperationNode__1 == null) {
                                                throw new IllegalStateException("Specialization 'readInto(VirtualFrame, PSSLSocket, int, Object, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, SSLOperationNode)' contains a shared cache with name 'sslOperationNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                            }
                                        }
                                        if (this.sslOperationNode == null) {
                                            this.sslOperationNode = sslOperationNode__1;
                                        }
                                        // Publishes the entry only if the head is still the one
                                        // that was searched; otherwise the entry just built is
                                        // left unused and the loop searches again.
                                        if (!(READ_INTO0_CACHE_UPDATER.compareAndSet(this, s1_original, s1_))) {
                                            continue;
                                        }
                                        // The cached bit is set only after the entry is reachable
                                        // from the head, so the fast path finds at least one entry
                                        // once it sees the bit.
                                        this.state_0_ = state_0 = state_0 | 0b10;
                                    }
                                }
                                // A null s1_ here means either the cache is full or the argument
                                // is missing, and the loop exits toward the uncached form.
                                if (s1_ != null) {
                                    return readInto(frameValue, arg0Value_, arg1Value_, arg2Value, s1_.bufferAcquireLib_, s1_.bufferLib_, this.sslOperationNode);
                                }
                                break;
                            }
                        }
                        // Uncached readInto: it handles any present argument with the uncached
                        // acquire library and one dispatched access library, and it replaces the
                        // inline cache from then on.
                        PythonBufferAcquireLibrary bufferAcquireLib__1 = null;
                        {
                            EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
                            Node prev_ = encapsulating_.set(this);
                            try {
                                // With a missing third argument neither readInto form applies, so
                                // the call goes on to the exception at the end of the method.
                                if (!PGuards.isNoValue(arg2Value)) {
                                    bufferAcquireLib__1 = PYTHON_BUFFER_ACQUIRE_LIBRARY_.getUncached();
                                    PythonBufferAccessLibrary bufferLib__1 = super.insert((PYTHON_BUFFER_ACCESS_LIBRARY_.createDispatched(1)));
                                    Objects.requireNonNull(bufferLib__1, "Specialization 'readInto(VirtualFrame, PSSLSocket, int, Object, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, SSLOperationNode)' cache 'bufferLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                    // Fences again before publishing readInto1_bufferLib_, because
                                    // the fast path takes that field being non-null as proof that
                                    // the form is ready.
                                    VarHandle.storeStoreFence();
                                    this.readInto1_bufferLib_ = bufferLib__1;
                                    SSLOperationNode sslOperationNode__1_shared = this.sslOperationNode;
                                    SSLOperationNode sslOperationNode__1;
                                    if (sslOperationNode__1_shared != null) {
                                        sslOperationNode__1 = sslOperationNode__1_shared;
                                    } else {
                                        sslOperationNode__1 = super.insert((SSLOperationNodeGen.create()));
                                        if (sslOperationNode__1 == null) {
                                            throw new IllegalStateException("Specialization 'readInto(VirtualFrame, PSSLSocket, int, Object, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, SSLOperationNode)' contains a shared cache with name 'sslOperationNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                        }
                                    }
                                    if (this.sslOperationNode == null) {
                                        VarHandle.storeStoreFence();
                                        this.sslOperationNode = sslOperationNode__1;
                                    }
                                    // Drops the list and clears 0b010 with the mask 0xfffffffd,
                                    // leaving read's bit as it was. Example: 0b011 becomes 0b001
                                    // and then 0b101, so the node keeps read and uncached
                                    // readInto.
                                    this.readInto0_cache = null;
                                    this.state_0_ = state_0 = (state_0 & 0xfffffffd) | 0b100;
                                    return readInto(frameValue, arg0Value_, arg1Value_, arg2Value, bufferAcquireLib__1, bufferLib__1, sslOperationNode__1);
                                }
                            } finally {
                                encapsulating_.set(prev_);
                            }
                        }
                    }
                }
                // The array holds one null per argument because no child node produced these
                // values; the exception carries the raw arguments instead.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null, null}, arg0Value, arg1Value, arg2Value);
            }

            /**
             * Reports how specialized the node is: UNINITIALIZED for state 0, MONOMORPHIC when
             * exactly one bit is set and the cache holds at most one entry, and POLYMORPHIC
             * otherwise.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // state & (state - 1) clears the lowest set bit, so it is zero only for a
                    // single bit. Example: 0b100 & 0b011 is 0, while 0b101 & 0b100 is 0b100.
                    if ((state_0 & (state_0 - 1)) == 0 /* is-single-active */) {
                        ReadInto0Data s1_ = this.readInto0_cache;
                        // With only the cached bit set, two or more entries still count as
                        // POLYMORPHIC, because more than one argument kind is being served.
                        if ((s1_ == null || s1_.next_ == null)) {
                            return NodeCost.MONOMORPHIC;
                        }
                    }
                    return NodeCost.POLYMORPHIC;
                }
            }

            /**
             * One inline cache entry: an acquire library bound to one argument kind, that entry's
             * access library, and the link to the next older entry. DenyReplace forbids node
             * replacement on it, and it reports cost NONE because it only holds state for its
             * parent.
             */
            @DenyReplace
            @GeneratedBy(SSLSocketBuiltins.ReadNode.class)
            private static final class ReadInto0Data extends Node implements DSLSupport.SpecializationDataNode {

                @Child ReadInto0Data next_;
                @Child PythonBufferAcquireLibrary bufferAcquireLib_;
                @Child PythonBufferAccessLibrary bufferLib_;

                /**
                 * The constructor sets only the link; the parent fills in both libraries right
                 * after inserting the entry and before publishing it.
                 */
                ReadInto0Data(ReadInto0Data next_) {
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
     * Factory for the write node, with the same single-instance and zero-argument rules as the
     * read factory; its node receives two values, the socket and the buffer argument.
     */
    @GeneratedBy(SSLSocketBuiltins.WriteNode.class)
    static final class WriteNodeFactory implements NodeFactory<SSLSocketBuiltins.WriteNode> {

        private static final WriteNodeFactory WRITE_NODE_FACTORY_INSTANCE = new WriteNodeFactory();

        private WriteNodeFactory() {
        }

        @Override
        public Class<SSLSocketBuiltins.WriteNode> getNodeClass() {
            return SSLSocketBuiltins.WriteNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Two entries, one for the socket and one for the buffer argument passed to write.
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public SSLSocketBuiltins.WriteNode createNode(Object... arguments) {
            // Any non-empty argument array is rejected, matching the single empty signature above.
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<SSLSocketBuiltins.WriteNode> getInstance() {
            return WRITE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static SSLSocketBuiltins.WriteNode create() {
            return new WriteNodeGen();
        }

        /**
         * Dispatches write using two bits: 0b01 for a cached form holding up to three Write0Data
         * entries, each with its own access library and operation node, and 0b10 for an uncached
         * form using the uncached access library and the single operation node in
         * write1_sslOperationNode_. Unlike the read node, the two forms share no operation node.
         */
        @GeneratedBy(SSLSocketBuiltins.WriteNode.class)
        static final class WriteNodeGen extends SSLSocketBuiltins.WriteNode {

            /**
             * Atomic handle on write0_cache used for the compareAndSet publish in
             * executeAndSpecialize.
             */
            private static final InlineSupport.ReferenceField<Write0Data> WRITE0_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "write0_cache", Write0Data.class);

            /**
             * Bit set of the two write forms, folded as a constant by compiled code and changed
             * only on the slow path.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;
            @Child @InlineSupport.UnsafeAccessedField private Write0Data write0_cache;
            /**
             * Set only when the uncached form is activated; the fast path treats null as not
             * ready.
             */
            @Child private SSLOperationNode write1_sslOperationNode_;

            private WriteNodeGen() {
            }

            /**
             * Fast path: for a socket it tries the cached entries whose access library accepts the
             * buffer, then the uncached form. The buffer argument has no guard beyond that, so
             * once the uncached form is active every socket call is handled here.
             */
            @ExplodeLoop
            @Override
            protected Object executeWithoutClinic(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if (state_0 != 0 /* is-active */) {
                    if (arg0Value instanceof PSSLSocket) {
                        PSSLSocket arg0Value_ = (PSSLSocket) arg0Value;
                        if ((state_0 & 0b11) != 0 /* is-active write(VirtualFrame, PSSLSocket, Object, PythonBufferAccessLibrary, SSLOperationNode) cached || uncached */) {
                            if ((state_0 & 0b01) != 0 /* is-active write(VirtualFrame, PSSLSocket, Object, PythonBufferAccessLibrary, SSLOperationNode) cached */) {
                                // Bounded by the three-entry limit, which keeps the unrolled walk
                                // short in compiled code.
                                for (Write0Data s0_ = this.write0_cache; s0_ != null; s0_ = s0_.next_) {
                                    if ((s0_.bufferLib_.accepts(arg1Value))) {
                                        return write(frameValue, arg0Value_, arg1Value, s0_.bufferLib_, s0_.sslOperationNode_);
                                    }
                                }
                            }
                            if ((state_0 & 0b10) != 0 /* is-active write(VirtualFrame, PSSLSocket, Object, PythonBufferAccessLibrary, SSLOperationNode) uncached */) {
                                SSLOperationNode sslOperationNode__ = this.write1_sslOperationNode_;
                                if (sslOperationNode__ != null) {
                                    {
                                        // Same encapsulating-node bracket as in the read node,
                                        // here around the uncached access library.
                                        EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
                                        Node prev_ = encapsulating_.set(this);
                                        try {
                                            PythonBufferAccessLibrary bufferLib__ = PYTHON_BUFFER_ACCESS_LIBRARY_.getUncached();
                                            return write(frameValue, arg0Value_, arg1Value, bufferLib__, sslOperationNode__);
                                        } finally {
                                            encapsulating_.set(prev_);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Invalidates compiled code before the slow path rewrites state and children.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value);
            }

            /**
             * Slow path: looks for an entry that accepts the buffer, adds one while fewer than
             * three exist, and otherwise switches to the uncached form. Example: after three
             * distinct buffer kinds, a fourth leaves count0_ at 3, so the uncached form is built,
             * the list is dropped and the state goes from 0b01 to 0b10.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PSSLSocket) {
                    PSSLSocket arg0Value_ = (PSSLSocket) arg0Value;
                    // The cached list is considered only while the uncached bit is clear; after
                    // the switch every call uses the uncached form.
                    if ((state_0 & 0b10) == 0 /* is-not write(VirtualFrame, PSSLSocket, Object, PythonBufferAccessLibrary, SSLOperationNode) uncached */) {
                        while (true) {
                            // Same optimistic retry as in the read node: snapshot the head,
                            // search, and try to swap in a new head.
                            Write0Data s0_ = WRITE0_CACHE_UPDATER.getVolatile(this);
                            Write0Data s0_original = s0_;
                            int count0_ = 0;
                            while (s0_ != null) {
                                if ((s0_.bufferLib_.accepts(arg1Value))) {
                                    break;
                                }
                                s0_ = s0_.next_;
                                count0_++;
                            }
                            if (s0_ == null) {
                                // Unlike readInto there is no guard on the argument, so the only
                                // limit on adding an entry is the count.
                                if (count0_ < (3)) {
                                    // The new entry becomes the head and links to the previous
                                    // one, so existing entries stay reachable.
                                    s0_ = super.insert(new Write0Data(s0_original));
                                    // This access library is created for this exact argument, so
                                    // later calls reuse the entry only if accepts() says the new
                                    // argument fits.
                                    PythonBufferAccessLibrary bufferLib__ = s0_.insert((PYTHON_BUFFER_ACCESS_LIBRARY_.create(arg1Value)));
                                    Objects.requireNonNull(bufferLib__, "Specialization 'write(VirtualFrame, PSSLSocket, Object, PythonBufferAccessLibrary, SSLOperationNode)' cache 'bufferLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                    s0_.bufferLib_ = bufferLib__;
                                    // Each cached entry creates its own operation node, so up to
                                    // three exist while the cached form is active.
                                    SSLOperationNode sslOperationNode__ = s0_.insert((SSLOperationNodeGen.create()));
                                    Objects.requireNonNull(sslOperationNode__, "Specialization 'write(VirtualFrame, PSSLSocket, Object, PythonBufferAccessLibrary, SSLOperationNode)' cache 'sslOperationNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                    s0_.sslOperationNode_ = sslOperationNode__;
                                    // Only a successful swap publishes the entry and sets 0b01; on
                                    // failure the list is searched again from the new head.
                                    if (!(WRITE0_CACHE_UPDATER.compareAndSet(this, s0_original, s0_))) {
                                        continue;
                                    }
                                    this.state_0_ = state_0 = state_0 | 0b01;
                                }
                            }
                            if (s0_ != null) {
                                return write(frameValue, arg0Value_, arg1Value, s0_.bufferLib_, s0_.sslOperationNode_);
                            }
                            break;
                        }
                    }
                    // Uncached write: the uncached access library serves any argument, paired with
                    // one operation node kept on this node itself.
                    PythonBufferAccessLibrary bufferLib__ = null;
                    {
                        EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
                        Node prev_ = encapsulating_.set(this);
                        try {
                            bufferLib__ = PYTHON_BUFFER_ACCESS_LIBRARY_.getUncached();
                            SSLOperationNode sslOperationNode__ = super.insert((SSLOperationNodeGen.create()));
                            Objects.requireNonNull(sslOperationNode__, "Specialization 'write(VirtualFrame, PSSLSocket, Object, PythonBufferAccessLibrary, SSLOperationNode)' cache 'sslOperationNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            // Fences before publishing the operation node, because the fast path
                            // checks that field for null before using it.
                            VarHandle.storeStoreFence();
                            this.write1_sslOperationNode_ = sslOperationNode__;
                            // Clears the list and bit 0b01 with the mask 0xfffffffe and sets 0b10,
                            // so later calls use only the uncached form; for example 0b01 becomes
                            // 0b10.
                            this.write0_cache = null;
                            this.state_0_ = state_0 = (state_0 & 0xfffffffe) | 0b10;
                            return write(frameValue, arg0Value_, arg1Value, bufferLib__, sslOperationNode__);
                        } finally {
                            encapsulating_.set(prev_);
                        }
                    }
                }
                // Only a first argument that is not a PSSLSocket reaches this point, because for a
                // socket one of the forms above always returns.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, arg0Value, arg1Value);
            }

            /**
             * Same rule as the read node: a single set bit with at most one cache entry is
             * MONOMORPHIC; two or more cached entries give POLYMORPHIC.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    if ((state_0 & (state_0 - 1)) == 0 /* is-single-active */) {
                        Write0Data s0_ = this.write0_cache;
                        if ((s0_ == null || s0_.next_ == null)) {
                            return NodeCost.MONOMORPHIC;
                        }
                    }
                    return NodeCost.POLYMORPHIC;
                }
            }

            /**
             * Cache entry for one accepted argument kind: its access library, its own operation
             * node, and the link to the next older entry.
             */
            @DenyReplace
            @GeneratedBy(SSLSocketBuiltins.WriteNode.class)
            private static final class Write0Data extends Node implements DSLSupport.SpecializationDataNode {

                @Child Write0Data next_;
                @Child PythonBufferAccessLibrary bufferLib_;
                @Child SSLOperationNode sslOperationNode_;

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
     * Factory for the handshake node, whose single execute argument is the socket.
     */
    @GeneratedBy(SSLSocketBuiltins.DoHandshakeNode.class)
    static final class DoHandshakeNodeFactory implements NodeFactory<SSLSocketBuiltins.DoHandshakeNode> {

        private static final DoHandshakeNodeFactory DO_HANDSHAKE_NODE_FACTORY_INSTANCE = new DoHandshakeNodeFactory();

        private DoHandshakeNodeFactory() {
        }

        @Override
        public Class<SSLSocketBuiltins.DoHandshakeNode> getNodeClass() {
            return SSLSocketBuiltins.DoHandshakeNode.class;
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
        public SSLSocketBuiltins.DoHandshakeNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<SSLSocketBuiltins.DoHandshakeNode> getInstance() {
            return DO_HANDSHAKE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static SSLSocketBuiltins.DoHandshakeNode create() {
            return new DoHandshakeNodeGen();
        }

        /**
         * Single specialization: on the first socket it creates and publishes one operation node
         * and sets bit 0b1, and from then on the fast path calls doHandshake with that node.
         */
        @GeneratedBy(SSLSocketBuiltins.DoHandshakeNode.class)
        static final class DoHandshakeNodeGen extends SSLSocketBuiltins.DoHandshakeNode {

            @CompilerDirectives.CompilationFinal private int state_0_;
            @Child private SSLOperationNode sslOperationNode_;

            private DoHandshakeNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                if (state_0 != 0 /* is-active */) {
                    if (arg0Value instanceof PSSLSocket) {
                        PSSLSocket arg0Value_ = (PSSLSocket) arg0Value;
                        {
                            SSLOperationNode sslOperationNode__ = this.sslOperationNode_;
                            // The null check keeps the fast path from using a node that another
                            // thread has not yet published, even though the bit is already
                            // visible.
                            if (sslOperationNode__ != null) {
                                return doHandshake(frameValue, arg0Value_, sslOperationNode__);
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value);
            }

            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PSSLSocket) {
                    PSSLSocket arg0Value_ = (PSSLSocket) arg0Value;
                    // A node is created on each slow-path entry with a socket; since later sockets
                    // pass the fast path once the node is set, this normally happens only on the
                    // first call.
                    SSLOperationNode sslOperationNode__ = super.insert((SSLOperationNodeGen.create()));
                    Objects.requireNonNull(sslOperationNode__, "Specialization 'doHandshake(VirtualFrame, PSSLSocket, SSLOperationNode)' cache 'sslOperationNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // The fence makes the node's setup visible before the field, which the fast
                    // path reads without a lock.
                    VarHandle.storeStoreFence();
                    this.sslOperationNode_ = sslOperationNode__;
                    this.state_0_ = state_0 = state_0 | 0b1;
                    return doHandshake(frameValue, arg0Value_, sslOperationNode__);
                }
                // A non-socket argument always ends here, even after specialization.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0Value);
            }

            /**
             * With only one specialization the node is either UNINITIALIZED or MONOMORPHIC.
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
     * Factory for the shutdown node; like the handshake factory, it produces a node taking only
     * the socket.
     */
    @GeneratedBy(SSLSocketBuiltins.ShutdownNode.class)
    static final class ShutdownNodeFactory implements NodeFactory<SSLSocketBuiltins.ShutdownNode> {

        private static final ShutdownNodeFactory SHUTDOWN_NODE_FACTORY_INSTANCE = new ShutdownNodeFactory();

        private ShutdownNodeFactory() {
        }

        @Override
        public Class<SSLSocketBuiltins.ShutdownNode> getNodeClass() {
            return SSLSocketBuiltins.ShutdownNode.class;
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
        public SSLSocketBuiltins.ShutdownNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<SSLSocketBuiltins.ShutdownNode> getInstance() {
            return SHUTDOWN_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static SSLSocketBuiltins.ShutdownNode create() {
            return new ShutdownNodeGen();
        }

        /**
         * Same shape as the handshake node: one operation node is created on the first socket,
         * published behind a fence, and passed to shutdown on every later call.
         */
        @GeneratedBy(SSLSocketBuiltins.ShutdownNode.class)
        static final class ShutdownNodeGen extends SSLSocketBuiltins.ShutdownNode {

            @CompilerDirectives.CompilationFinal private int state_0_;
            @Child private SSLOperationNode sslOperationNode_;

            private ShutdownNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                if (state_0 != 0 /* is-active */) {
                    if (arg0Value instanceof PSSLSocket) {
                        PSSLSocket arg0Value_ = (PSSLSocket) arg0Value;
                        {
                            SSLOperationNode sslOperationNode__ = this.sslOperationNode_;
                            if (sslOperationNode__ != null) {
                                // Uses the published node; a null field sends the call to the slow
                                // path instead.
                                return shutdown(frameValue, arg0Value_, sslOperationNode__);
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value);
            }

            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PSSLSocket) {
                    PSSLSocket arg0Value_ = (PSSLSocket) arg0Value;
                    SSLOperationNode sslOperationNode__ = super.insert((SSLOperationNodeGen.create()));
                    Objects.requireNonNull(sslOperationNode__, "Specialization 'shutdown(VirtualFrame, PSSLSocket, SSLOperationNode)' cache 'sslOperationNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.sslOperationNode_ = sslOperationNode__;
                    this.state_0_ = state_0 = state_0 | 0b1;
                    return shutdown(frameValue, arg0Value_, sslOperationNode__);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0Value);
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
     * Factory for the context node, whose only argument is the socket.
     */
    @GeneratedBy(SSLSocketBuiltins.ContextNode.class)
    static final class ContextNodeFactory implements NodeFactory<SSLSocketBuiltins.ContextNode> {

        private static final ContextNodeFactory CONTEXT_NODE_FACTORY_INSTANCE = new ContextNodeFactory();

        private ContextNodeFactory() {
        }

        @Override
        public Class<SSLSocketBuiltins.ContextNode> getNodeClass() {
            return SSLSocketBuiltins.ContextNode.class;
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
        public SSLSocketBuiltins.ContextNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<SSLSocketBuiltins.ContextNode> getInstance() {
            return CONTEXT_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static SSLSocketBuiltins.ContextNode create() {
            return new ContextNodeGen();
        }

        /**
         * Holds no cached children: the first socket sets bit 0b1, and every later socket goes
         * straight to getContext.
         */
        @GeneratedBy(SSLSocketBuiltins.ContextNode.class)
        static final class ContextNodeGen extends SSLSocketBuiltins.ContextNode {

            @CompilerDirectives.CompilationFinal private int state_0_;

            private ContextNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                if (state_0 != 0 /* is-active */) {
                    if (arg0Value instanceof PSSLSocket) {
                        PSSLSocket arg0Value_ = (PSSLSocket) arg0Value;
                        return getContext(arg0Value_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value);
            }

            /**
             * Returns PSSLContext because getContext does; any argument that is not a socket
             * throws.
             */
            private PSSLContext executeAndSpecialize(Object arg0Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PSSLSocket) {
                    PSSLSocket arg0Value_ = (PSSLSocket) arg0Value;
                    this.state_0_ = state_0 = state_0 | 0b1;
                    return getContext(arg0Value_);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0Value);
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
     * Factory for the server-side node, taking only the socket.
     */
    @GeneratedBy(SSLSocketBuiltins.ServerSideNode.class)
    static final class ServerSideNodeFactory implements NodeFactory<SSLSocketBuiltins.ServerSideNode> {

        private static final ServerSideNodeFactory SERVER_SIDE_NODE_FACTORY_INSTANCE = new ServerSideNodeFactory();

        private ServerSideNodeFactory() {
        }

        @Override
        public Class<SSLSocketBuiltins.ServerSideNode> getNodeClass() {
            return SSLSocketBuiltins.ServerSideNode.class;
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
        public SSLSocketBuiltins.ServerSideNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<SSLSocketBuiltins.ServerSideNode> getInstance() {
            return SERVER_SIDE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static SSLSocketBuiltins.ServerSideNode create() {
            return new ServerSideNodeGen();
        }

        /**
         * Like the context node, it caches nothing; the boolean from get is boxed by execute's
         * Object return.
         */
        @GeneratedBy(SSLSocketBuiltins.ServerSideNode.class)
        static final class ServerSideNodeGen extends SSLSocketBuiltins.ServerSideNode {

            @CompilerDirectives.CompilationFinal private int state_0_;

            private ServerSideNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                if (state_0 != 0 /* is-active */) {
                    if (arg0Value instanceof PSSLSocket) {
                        PSSLSocket arg0Value_ = (PSSLSocket) arg0Value;
                        return get(arg0Value_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value);
            }

            /**
             * The first socket sets the single bit, and a non-socket argument throws
             * UnsupportedSpecializationException.
             */
            private boolean executeAndSpecialize(Object arg0Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PSSLSocket) {
                    PSSLSocket arg0Value_ = (PSSLSocket) arg0Value;
                    this.state_0_ = state_0 = state_0 | 0b1;
                    return get(arg0Value_);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0Value);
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
     * Factory for the server hostname node, taking only the socket.
     */
    @GeneratedBy(SSLSocketBuiltins.ServerHostnameNode.class)
    static final class ServerHostnameNodeFactory implements NodeFactory<SSLSocketBuiltins.ServerHostnameNode> {

        private static final ServerHostnameNodeFactory SERVER_HOSTNAME_NODE_FACTORY_INSTANCE = new ServerHostnameNodeFactory();

        private ServerHostnameNodeFactory() {
        }

        @Override
        public Class<SSLSocketBuiltins.ServerHostnameNode> getNodeClass() {
            return SSLSocketBuiltins.ServerHostnameNode.class;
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
        public SSLSocketBuiltins.ServerHostnameNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<SSLSocketBuiltins.ServerHostnameNode> getInstance() {
            return SERVER_HOSTNAME_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static SSLSocketBuiltins.ServerHostnameNode create() {
            return new ServerHostnameNodeGen();
        }

        /**
         * Caches nothing; after the first socket every later socket calls get directly, and
         * anything else ends in the exception.
         */
        @GeneratedBy(SSLSocketBuiltins.ServerHostnameNode.class)
        static final class ServerHostnameNodeGen extends SSLSocketBuiltins.ServerHostnameNode {

            @CompilerDirectives.CompilationFinal private int state_0_;

            private ServerHostnameNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                if (state_0 != 0 /* is-active */) {
                    if (arg0Value instanceof PSSLSocket) {
                        PSSLSocket arg0Value_ = (PSSLSocket) arg0Value;
                        return get(arg0Value_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value);
            }

            private Object executeAndSpecialize(Object arg0Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PSSLSocket) {
                    PSSLSocket arg0Value_ = (PSSLSocket) arg0Value;
                    this.state_0_ = state_0 = state_0 | 0b1;
                    return get(arg0Value_);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0Value);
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
     * Factory for the version node, taking only the socket.
     */
    @GeneratedBy(SSLSocketBuiltins.VersionNode.class)
    static final class VersionNodeFactory implements NodeFactory<SSLSocketBuiltins.VersionNode> {

        private static final VersionNodeFactory VERSION_NODE_FACTORY_INSTANCE = new VersionNodeFactory();

        private VersionNodeFactory() {
        }

        @Override
        public Class<SSLSocketBuiltins.VersionNode> getNodeClass() {
            return SSLSocketBuiltins.VersionNode.class;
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
        public SSLSocketBuiltins.VersionNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<SSLSocketBuiltins.VersionNode> getInstance() {
            return VERSION_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static SSLSocketBuiltins.VersionNode create() {
            return new VersionNodeGen();
        }

        /**
         * Caches one TruffleString.FromJavaStringNode, created on the first socket and passed to
         * getVersion, so the conversion node is part of this node's tree rather than looked up per
         * call.
         */
        @GeneratedBy(SSLSocketBuiltins.VersionNode.class)
        static final class VersionNodeGen extends SSLSocketBuiltins.VersionNode {

            @CompilerDirectives.CompilationFinal private int state_0_;
            @Child private TruffleString.FromJavaStringNode fromJavaStringNode_;

            private VersionNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                if (state_0 != 0 /* is-active */) {
                    if (arg0Value instanceof PSSLSocket) {
                        PSSLSocket arg0Value_ = (PSSLSocket) arg0Value;
                        {
                            TruffleString.FromJavaStringNode fromJavaStringNode__ = this.fromJavaStringNode_;
                            // A null conversion node means specialization has not finished
                            // publishing, so the call takes the slow path.
                            if (fromJavaStringNode__ != null) {
                                return getVersion(arg0Value_, fromJavaStringNode__);
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value);
            }

            private Object executeAndSpecialize(Object arg0Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PSSLSocket) {
                    PSSLSocket arg0Value_ = (PSSLSocket) arg0Value;
                    // insert adopts the conversion node; the fence below orders that setup before
                    // the field becomes visible to the fast path.
                    TruffleString.FromJavaStringNode fromJavaStringNode__ = super.insert((TruffleString.FromJavaStringNode.create()));
                    Objects.requireNonNull(fromJavaStringNode__, "Specialization 'getVersion(PSSLSocket, FromJavaStringNode)' cache 'fromJavaStringNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.fromJavaStringNode_ = fromJavaStringNode__;
                    this.state_0_ = state_0 = state_0 | 0b1;
                    return getVersion(arg0Value_, fromJavaStringNode__);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0Value);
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
     * Factory for the pending node, taking only the socket.
     */
    @GeneratedBy(SSLSocketBuiltins.PendingNode.class)
    static final class PendingNodeFactory implements NodeFactory<SSLSocketBuiltins.PendingNode> {

        private static final PendingNodeFactory PENDING_NODE_FACTORY_INSTANCE = new PendingNodeFactory();

        private PendingNodeFactory() {
        }

        @Override
        public Class<SSLSocketBuiltins.PendingNode> getNodeClass() {
            return SSLSocketBuiltins.PendingNode.class;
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
        public SSLSocketBuiltins.PendingNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<SSLSocketBuiltins.PendingNode> getInstance() {
            return PENDING_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static SSLSocketBuiltins.PendingNode create() {
            return new PendingNodeGen();
        }

        /**
         * Caches nothing; getPending yields an int that execute returns boxed.
         */
        @GeneratedBy(SSLSocketBuiltins.PendingNode.class)
        static final class PendingNodeGen extends SSLSocketBuiltins.PendingNode {

            @CompilerDirectives.CompilationFinal private int state_0_;

            private PendingNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                if (state_0 != 0 /* is-active */) {
                    if (arg0Value instanceof PSSLSocket) {
                        PSSLSocket arg0Value_ = (PSSLSocket) arg0Value;
                        return getPending(arg0Value_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value);
            }

            /**
             * Declared to return int because getPending does; the single bit is set on the first
             * socket.
             */
            private int executeAndSpecialize(Object arg0Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PSSLSocket) {
                    PSSLSocket arg0Value_ = (PSSLSocket) arg0Value;
                    this.state_0_ = state_0 = state_0 | 0b1;
                    return getPending(arg0Value_);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0Value);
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
     * Factory for the owner node, whose two execute arguments are the socket and an optional
     * value.
     */
    @GeneratedBy(SSLSocketBuiltins.OwnerNode.class)
    static final class OwnerNodeFactory implements NodeFactory<SSLSocketBuiltins.OwnerNode> {

        private static final OwnerNodeFactory OWNER_NODE_FACTORY_INSTANCE = new OwnerNodeFactory();

        private OwnerNodeFactory() {
        }

        @Override
        public Class<SSLSocketBuiltins.OwnerNode> getNodeClass() {
            return SSLSocketBuiltins.OwnerNode.class;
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
        public SSLSocketBuiltins.OwnerNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<SSLSocketBuiltins.OwnerNode> getInstance() {
            return OWNER_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static SSLSocketBuiltins.OwnerNode create() {
            return new OwnerNodeGen();
        }

        /**
         * Two specializations keyed on whether the second argument is the no-value marker: get
         * when it is missing (bit 0b01) and set otherwise (bit 0b10). A node that has seen both
         * forms holds 0b11 and reports POLYMORPHIC.
         */
        @GeneratedBy(SSLSocketBuiltins.OwnerNode.class)
        static final class OwnerNodeGen extends SSLSocketBuiltins.OwnerNode {

            @CompilerDirectives.CompilationFinal private int state_0_;

            private OwnerNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if (state_0 != 0 /* is-active */) {
                    if (arg0Value instanceof PSSLSocket) {
                        PSSLSocket arg0Value_ = (PSSLSocket) arg0Value;
                        if ((state_0 & 0b11) != 0 /* is-active get(PSSLSocket, Object) || set(PSSLSocket, Object) */) {
                            // The guards are mutually exclusive, so at most one branch matches; a
                            // call of the other form whose bit is not set yet drops to the slow
                            // path.
                            if ((state_0 & 0b01) != 0 /* is-active get(PSSLSocket, Object) */ && PGuards.isNoValue(arg1Value)) {
                                return get(arg0Value_, arg1Value);
                            } else if ((state_0 & 0b10) != 0 /* is-active set(PSSLSocket, Object) */ && !(PGuards.isNoValue(arg1Value))) {
                                return set(arg0Value_, arg1Value);
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value, arg1Value);
            }

            private Object executeAndSpecialize(Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PSSLSocket) {
                    PSSLSocket arg0Value_ = (PSSLSocket) arg0Value;
                    // The else-if repeats the negated guard, so for a socket one of the two
                    // branches is always taken and only a non-socket reaches the exception.
                    if (PGuards.isNoValue(arg1Value)) {
                        this.state_0_ = state_0 = state_0 | 0b1;
                        return get(arg0Value_, arg1Value);
                    } else if (!(PGuards.isNoValue(arg1Value))) {
                        this.state_0_ = state_0 = state_0 | 0b10;
                        return set(arg0Value_, arg1Value);
                    }
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, arg0Value, arg1Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // Example: after only get calls the state is 0b01 and the node is MONOMORPHIC;
                    // one set call makes it 0b11 and POLYMORPHIC.
                    if ((state_0 & (state_0 - 1)) == 0 /* is-single-active */) {
                        return NodeCost.MONOMORPHIC;
                    }
                    return NodeCost.POLYMORPHIC;
                }
            }

        }

    }

    /**
     * Factory for the session node, taking the socket and an optional value.
     */
    @GeneratedBy(SSLSocketBuiltins.SessionNode.class)
    static final class SessionNodeFactory implements NodeFactory<SSLSocketBuiltins.SessionNode> {

        private static final SessionNodeFactory SESSION_NODE_FACTORY_INSTANCE = new SessionNodeFactory();

        private SessionNodeFactory() {
        }

        @Override
        public Class<SSLSocketBuiltins.SessionNode> getNodeClass() {
            return SSLSocketBuiltins.SessionNode.class;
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
        public SSLSocketBuiltins.SessionNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<SSLSocketBuiltins.SessionNode> getInstance() {
            return SESSION_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static SSLSocketBuiltins.SessionNode create() {
            return new SessionNodeGen();
        }

        /**
         * Same get/set split as the owner node: a missing second argument calls get and sets 0b01,
         * anything else calls set and sets 0b10.
         */
        @GeneratedBy(SSLSocketBuiltins.SessionNode.class)
        static final class SessionNodeGen extends SSLSocketBuiltins.SessionNode {

            @CompilerDirectives.CompilationFinal private int state_0_;

            private SessionNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if (state_0 != 0 /* is-active */) {
                    if (arg0Value instanceof PSSLSocket) {
                        PSSLSocket arg0Value_ = (PSSLSocket) arg0Value;
                        if ((state_0 & 0b11) != 0 /* is-active get(PSSLSocket, Object) || set(PSSLSocket, Object) */) {
                            // As with the owner node, each branch needs both its bit and its
                            // guard, so a first set call after only get calls still goes to the
                            // slow path once.
                            if ((state_0 & 0b01) != 0 /* is-active get(PSSLSocket, Object) */ && PGuards.isNoValue(arg1Value)) {
                                return get(arg0Value_, arg1Value);
                            } else if ((state_0 & 0b10) != 0 /* is-active set(PSSLSocket, Object) */ && !(PGuards.isNoValue(arg1Value))) {
                                return set(arg0Value_, arg1Value);
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value, arg1Value);
            }

            private Object executeAndSpecialize(Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PSSLSocket) {
                    PSSLSocket arg0Value_ = (PSSLSocket) arg0Value;
                    // For a socket exactly one branch applies, so the exception below is reached
                    // only with a non-socket first argument.
                    if (PGuards.isNoValue(arg1Value)) {
                        this.state_0_ = state_0 = state_0 | 0b1;
                        return get(arg0Value_, arg1Value);
                    } else if (!(PGuards.isNoValue(arg1Value))) {
                        this.state_0_ = state_0 = state_0 | 0b10;
                        return set(arg0Value_, arg1Value);
                    }
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, arg0Value, arg1Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    if ((state_0 & (state_0 - 1)) == 0 /* is-single-active */) {
                        return NodeCost.MONOMORPHIC;
                    }
                    return NodeCost.POLYMORPHIC;
                }
            }

        }

    }

    /**
     * Factory for the session-reused node, taking only the socket.
     */
    @GeneratedBy(SSLSocketBuiltins.SessionReusedNode.class)
    static final class SessionReusedNodeFactory implements NodeFactory<SSLSocketBuiltins.SessionReusedNode> {

        private static final SessionReusedNodeFactory SESSION_REUSED_NODE_FACTORY_INSTANCE = new SessionReusedNodeFactory();

        private SessionReusedNodeFactory() {
        }

        @Override
        public Class<SSLSocketBuiltins.SessionReusedNode> getNodeClass() {
            return SSLSocketBuiltins.SessionReusedNode.class;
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
        public SSLSocketBuiltins.SessionReusedNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<SSLSocketBuiltins.SessionReusedNode> getInstance() {
            return SESSION_REUSED_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static SSLSocketBuiltins.SessionReusedNode create() {
            return new SessionReusedNodeGen();
        }

        /**
         * Caches nothing; the first socket sets the bit, and later sockets call get directly.
         */
        @GeneratedBy(SSLSocketBuiltins.SessionReusedNode.class)
        static final class SessionReusedNodeGen extends SSLSocketBuiltins.SessionReusedNode {

            @CompilerDirectives.CompilationFinal private int state_0_;

            private SessionReusedNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                if (state_0 != 0 /* is-active */) {
                    if (arg0Value instanceof PSSLSocket) {
                        PSSLSocket arg0Value_ = (PSSLSocket) arg0Value;
                        return get(arg0Value_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value);
            }

            private Object executeAndSpecialize(Object arg0Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PSSLSocket) {
                    PSSLSocket arg0Value_ = (PSSLSocket) arg0Value;
                    this.state_0_ = state_0 = state_0 | 0b1;
                    return get(arg0Value_);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0Value);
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
     * Factory for the peer certificate node, whose two arguments are the socket and a boolean
     * flag.
     */
    @GeneratedBy(SSLSocketBuiltins.GetPeerCertNode.class)
    static final class GetPeerCertNodeFactory implements NodeFactory<SSLSocketBuiltins.GetPeerCertNode> {

        private static final GetPeerCertNodeFactory GET_PEER_CERT_NODE_FACTORY_INSTANCE = new GetPeerCertNodeFactory();

        private GetPeerCertNodeFactory() {
        }

        @Override
        public Class<SSLSocketBuiltins.GetPeerCertNode> getNodeClass() {
            return SSLSocketBuiltins.GetPeerCertNode.class;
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
        public SSLSocketBuiltins.GetPeerCertNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<SSLSocketBuiltins.GetPeerCertNode> getInstance() {
            return GET_PEER_CERT_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static SSLSocketBuiltins.GetPeerCertNode create() {
            return new GetPeerCertNodeGen();
        }

        /**
         * Splits on the boolean second argument: true selects getPeerCertDER (bit 0b01), false
         * selects getPeerCertDict (bit 0b10). A second argument that is not a Boolean, such as an
         * int, fails the instanceof check and ends in UnsupportedSpecializationException.
         */
        @GeneratedBy(SSLSocketBuiltins.GetPeerCertNode.class)
        static final class GetPeerCertNodeGen extends SSLSocketBuiltins.GetPeerCertNode {

            @CompilerDirectives.CompilationFinal private int state_0_;

            private GetPeerCertNodeGen() {
            }

            @Override
            protected Object executeWithoutClinic(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if (state_0 != 0 /* is-active */) {
                    if (arg0Value instanceof PSSLSocket) {
                        PSSLSocket arg0Value_ = (PSSLSocket) arg0Value;
                        if (arg1Value instanceof Boolean) {
                            boolean arg1Value_ = (boolean) arg1Value;
                            if ((state_0 & 0b11) != 0 /* is-active getPeerCertDER(PSSLSocket, boolean) || getPeerCertDict(PSSLSocket, boolean) */) {
                                // The unboxed flag picks the branch; a flag value whose bit is not
                                // yet set falls to the slow path, which sets that bit.
                                if ((state_0 & 0b01) != 0 /* is-active getPeerCertDER(PSSLSocket, boolean) */ && arg1Value_) {
                                    return getPeerCertDER(arg0Value_, arg1Value_);
                                } else if ((state_0 & 0b10) != 0 /* is-active getPeerCertDict(PSSLSocket, boolean) */ && !arg1Value_) {
                                    return getPeerCertDict(arg0Value_, arg1Value_);
                                }
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value, arg1Value);
            }

            private Object executeAndSpecialize(Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PSSLSocket) {
                    PSSLSocket arg0Value_ = (PSSLSocket) arg0Value;
                    if (arg1Value instanceof Boolean) {
                        boolean arg1Value_ = (boolean) arg1Value;
                        // The else-if covers the remaining boolean value, so for a socket with a
                        // Boolean flag one branch is always taken.
                        if (arg1Value_) {
                            this.state_0_ = state_0 = state_0 | 0b1;
                            return getPeerCertDER(arg0Value_, arg1Value_);
                        } else if (!arg1Value_) {
                            this.state_0_ = state_0 = state_0 | 0b10;
                            return getPeerCertDict(arg0Value_, arg1Value_);
                        }
                    }
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, arg0Value, arg1Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    if ((state_0 & (state_0 - 1)) == 0 /* is-single-active */) {
                        return NodeCost.MONOMORPHIC;
                    }
                    return NodeCost.POLYMORPHIC;
                }
            }

        }

    }

    /**
     * Factory for the channel binding node, taking the socket and a second value.
     */
    @GeneratedBy(SSLSocketBuiltins.GetChannelBinding.class)
    static final class GetChannelBindingFactory implements NodeFactory<SSLSocketBuiltins.GetChannelBinding> {

        private static final GetChannelBindingFactory GET_CHANNEL_BINDING_FACTORY_INSTANCE = new GetChannelBindingFactory();

        private GetChannelBindingFactory() {
        }

        @Override
        public Class<SSLSocketBuiltins.GetChannelBinding> getNodeClass() {
            return SSLSocketBuiltins.GetChannelBinding.class;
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
        public SSLSocketBuiltins.GetChannelBinding createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<SSLSocketBuiltins.GetChannelBinding> getInstance() {
            return GET_CHANNEL_BINDING_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static SSLSocketBuiltins.GetChannelBinding create() {
            return new GetChannelBindingNodeGen();
        }

        /**
         * Requires the second argument to be a TruffleString; no other type is converted here, so
         * any other value, including a plain Java String, ends in
         * UnsupportedSpecializationException.
         */
        @GeneratedBy(SSLSocketBuiltins.GetChannelBinding.class)
        static final class GetChannelBindingNodeGen extends SSLSocketBuiltins.GetChannelBinding {

            @CompilerDirectives.CompilationFinal private int state_0_;

            private GetChannelBindingNodeGen() {
            }

            @Override
            protected Object executeWithoutClinic(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if (state_0 != 0 /* is-active */) {
                    if (arg0Value instanceof PSSLSocket) {
                        PSSLSocket arg0Value_ = (PSSLSocket) arg0Value;
                        // No bit beyond the first is needed, because both checks are plain type
                        // tests that run on every call.
                        if (arg1Value instanceof TruffleString) {
                            TruffleString arg1Value_ = (TruffleString) arg1Value;
                            return getChannelBinding(arg0Value_, arg1Value_);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value, arg1Value);
            }

            private Object executeAndSpecialize(Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PSSLSocket) {
                    PSSLSocket arg0Value_ = (PSSLSocket) arg0Value;
                    if (arg1Value instanceof TruffleString) {
                        TruffleString arg1Value_ = (TruffleString) arg1Value;
                        this.state_0_ = state_0 = state_0 | 0b1;
                        return getChannelBinding(arg0Value_, arg1Value_);
                    }
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, arg0Value, arg1Value);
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
     * Factory for the cipher node, taking only the socket.
     */
    @GeneratedBy(SSLSocketBuiltins.CipherNode.class)
    static final class CipherNodeFactory implements NodeFactory<SSLSocketBuiltins.CipherNode> {

        private static final CipherNodeFactory CIPHER_NODE_FACTORY_INSTANCE = new CipherNodeFactory();

        private CipherNodeFactory() {
        }

        @Override
        public Class<SSLSocketBuiltins.CipherNode> getNodeClass() {
            return SSLSocketBuiltins.CipherNode.class;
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
        public SSLSocketBuiltins.CipherNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<SSLSocketBuiltins.CipherNode> getInstance() {
            return CIPHER_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static SSLSocketBuiltins.CipherNode create() {
            return new CipherNodeGen();
        }

        /**
         * Caches nothing; any socket calls getCipher once the single bit is set.
         */
        @GeneratedBy(SSLSocketBuiltins.CipherNode.class)
        static final class CipherNodeGen extends SSLSocketBuiltins.CipherNode {

            @CompilerDirectives.CompilationFinal private int state_0_;

            private CipherNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                if (state_0 != 0 /* is-active */) {
                    if (arg0Value instanceof PSSLSocket) {
                        PSSLSocket arg0Value_ = (PSSLSocket) arg0Value;
                        return getCipher(arg0Value_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value);
            }

            private Object executeAndSpecialize(Object arg0Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PSSLSocket) {
                    PSSLSocket arg0Value_ = (PSSLSocket) arg0Value;
                    this.state_0_ = state_0 = state_0 | 0b1;
                    return getCipher(arg0Value_);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0Value);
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
     * Factory for the shared-ciphers node, taking only the socket.
     */
    @GeneratedBy(SSLSocketBuiltins.SharedCiphers.class)
    static final class SharedCiphersFactory implements NodeFactory<SSLSocketBuiltins.SharedCiphers> {

        private static final SharedCiphersFactory SHARED_CIPHERS_FACTORY_INSTANCE = new SharedCiphersFactory();

        private SharedCiphersFactory() {
        }

        @Override
        public Class<SSLSocketBuiltins.SharedCiphers> getNodeClass() {
            return SSLSocketBuiltins.SharedCiphers.class;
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
        public SSLSocketBuiltins.SharedCiphers createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<SSLSocketBuiltins.SharedCiphers> getInstance() {
            return SHARED_CIPHERS_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static SSLSocketBuiltins.SharedCiphers create() {
            return new SharedCiphersNodeGen();
        }

        /**
         * Caches nothing; the first socket sets bit 0b1, and later sockets call get directly.
         */
        @GeneratedBy(SSLSocketBuiltins.SharedCiphers.class)
        static final class SharedCiphersNodeGen extends SSLSocketBuiltins.SharedCiphers {

            @CompilerDirectives.CompilationFinal private int state_0_;

            private SharedCiphersNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                if (state_0 != 0 /* is-active */) {
                    if (arg0Value instanceof PSSLSocket) {
                        PSSLSocket arg0Value_ = (PSSLSocket) arg0Value;
                        return get(arg0Value_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value);
            }

            private Object executeAndSpecialize(Object arg0Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PSSLSocket) {
                    PSSLSocket arg0Value_ = (PSSLSocket) arg0Value;
                    this.state_0_ = state_0 = state_0 | 0b1;
                    return get(arg0Value_);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0Value);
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
     * Factory for the selected protocol node, taking only the socket.
     */
    @GeneratedBy(SSLSocketBuiltins.SelectedAlpnProtocol.class)
    static final class SelectedAlpnProtocolFactory implements NodeFactory<SSLSocketBuiltins.SelectedAlpnProtocol> {

        private static final SelectedAlpnProtocolFactory SELECTED_ALPN_PROTOCOL_FACTORY_INSTANCE = new SelectedAlpnProtocolFactory();

        private SelectedAlpnProtocolFactory() {
        }

        @Override
        public Class<SSLSocketBuiltins.SelectedAlpnProtocol> getNodeClass() {
            return SSLSocketBuiltins.SelectedAlpnProtocol.class;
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
        public SSLSocketBuiltins.SelectedAlpnProtocol createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<SSLSocketBuiltins.SelectedAlpnProtocol> getInstance() {
            return SELECTED_ALPN_PROTOCOL_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static SSLSocketBuiltins.SelectedAlpnProtocol create() {
            return new SelectedAlpnProtocolNodeGen();
        }

        /**
         * Caches nothing; after the first socket, get is called directly for every socket
         * argument.
         */
        @GeneratedBy(SSLSocketBuiltins.SelectedAlpnProtocol.class)
        static final class SelectedAlpnProtocolNodeGen extends SSLSocketBuiltins.SelectedAlpnProtocol {

            @CompilerDirectives.CompilationFinal private int state_0_;

            private SelectedAlpnProtocolNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                if (state_0 != 0 /* is-active */) {
                    if (arg0Value instanceof PSSLSocket) {
                        PSSLSocket arg0Value_ = (PSSLSocket) arg0Value;
                        return get(arg0Value_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value);
            }

            private Object executeAndSpecialize(Object arg0Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PSSLSocket) {
                    PSSLSocket arg0Value_ = (PSSLSocket) arg0Value;
                    this.state_0_ = state_0 = state_0 | 0b1;
                    return get(arg0Value_);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0Value);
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
     * Factory for the compression node, taking only the socket.
     */
    @GeneratedBy(SSLSocketBuiltins.CompressionNode.class)
    static final class CompressionNodeFactory implements NodeFactory<SSLSocketBuiltins.CompressionNode> {

        private static final CompressionNodeFactory COMPRESSION_NODE_FACTORY_INSTANCE = new CompressionNodeFactory();

        private CompressionNodeFactory() {
        }

        @Override
        public Class<SSLSocketBuiltins.CompressionNode> getNodeClass() {
            return SSLSocketBuiltins.CompressionNode.class;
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
        public SSLSocketBuiltins.CompressionNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<SSLSocketBuiltins.CompressionNode> getInstance() {
            return COMPRESSION_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static SSLSocketBuiltins.CompressionNode create() {
            return new CompressionNodeGen();
        }

        /**
         * Caches nothing; the single bit is set on the first socket, and a non-socket argument
         * always throws.
         */
        @GeneratedBy(SSLSocketBuiltins.CompressionNode.class)
        static final class CompressionNodeGen extends SSLSocketBuiltins.CompressionNode {

            @CompilerDirectives.CompilationFinal private int state_0_;

            private CompressionNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                if (state_0 != 0 /* is-active */) {
                    if (arg0Value instanceof PSSLSocket) {
                        PSSLSocket arg0Value_ = (PSSLSocket) arg0Value;
                        return get(arg0Value_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value);
            }

            private Object executeAndSpecialize(Object arg0Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PSSLSocket) {
                    PSSLSocket arg0Value_ = (PSSLSocket) arg0Value;
                    this.state_0_ = state_0 = state_0 | 0b1;
                    return get(arg0Value_);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0Value);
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
     * Returns the eighteen factory singletons in a fixed order. Arrays.asList gives a fixed-size
     * list, so callers cannot add or remove entries, and the same instances are returned on every
     * call.
     */
    public static List<NodeFactory<? extends PythonBuiltinBaseNode>> getFactories() {
        return Arrays.asList(ReadNodeFactory.getInstance(),
                        WriteNodeFactory.getInstance(),
                        DoHandshakeNodeFactory.getInstance(),
                        ShutdownNodeFactory.getInstance(),
                        ContextNodeFactory.getInstance(),
                        ServerSideNodeFactory.getInstance(),
                        ServerHostnameNodeFactory.getInstance(),
                        VersionNodeFactory.getInstance(),
                        PendingNodeFactory.getInstance(),
                        OwnerNodeFactory.getInstance(),
                        SessionNodeFactory.getInstance(),
                        SessionReusedNodeFactory.getInstance(),
                        GetPeerCertNodeFactory.getInstance(),
                        GetChannelBindingFactory.getInstance(),
                        CipherNodeFactory.getInstance(),
                        SharedCiphersFactory.getInstance(),
                        SelectedAlpnProtocolFactory.getInstance(),
                        CompressionNodeFactory.getInstance());
    }

    /**
     * Resolved once when the outer class initializes; the read node takes both per-argument and
     * uncached acquire libraries from it.
     */
    private static final LibraryFactory<PythonBufferAcquireLibrary> PYTHON_BUFFER_ACQUIRE_LIBRARY_ = LibraryFactory.resolve(PythonBufferAcquireLibrary.class);

    /**
     * Supplies the dispatched access libraries with limit 1 used by the read node, and the
     * per-argument and uncached access libraries used by the write node.
     */
    private static final LibraryFactory<PythonBufferAccessLibrary> PYTHON_BUFFER_ACCESS_LIBRARY_ = LibraryFactory.resolve(PythonBufferAccessLibrary.class);

}
