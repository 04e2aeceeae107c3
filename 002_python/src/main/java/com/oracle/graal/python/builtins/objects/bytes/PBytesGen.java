/*
 * Makes PBytes a receiver of two Truffle libraries, InteropLibrary and PythonBufferAcquireLibrary,
 * by registering one export object per library when the class is initialized. Each export returns
 * either a Cached library node, which is meant to sit in a node tree and may keep state, or an
 * Uncached instance for slow-path calls; both wrap the receiver they were created for. The interop
 * exports take every message from the PSequence exports except the three array-element mutability
 * queries, which go to static PBytes methods. The buffer exports take their behavior from the
 * PBytesLike exports and route acquire to PBytes.acquire with a PRaiseNode, which the cached
 * variant creates lazily on its first call.
 */
package com.oracle.graal.python.builtins.objects.bytes;

import com.oracle.graal.python.builtins.objects.buffer.PythonBufferAcquireLibrary;
import com.oracle.graal.python.nodes.PRaiseNode;
import com.oracle.graal.python.runtime.sequence.PSequenceGen;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.interop.InteropLibrary;
import com.oracle.truffle.api.library.LibraryExport;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;

import java.lang.invoke.VarHandle;
import java.util.Objects;

@GeneratedBy(PBytes.class)
final class PBytesGen {

    static {
        // Runs once, during class initialization, so that both exports are handed to
        // LibraryExport.register together before PBytes is served by either library.
        LibraryExport.register(PBytes.class, new InteropLibraryExports(), new PythonBufferAcquireLibraryExports());
    }

    /**
     * The class holds only the registration block and nested types, so no instance is ever
     * created.
     */
    private PBytesGen() {
    }

    @GeneratedBy(PBytes.class)
    private static final class InteropLibraryExports extends LibraryExport<InteropLibrary> {

        private InteropLibraryExports() {
            // Binds InteropLibrary to PBytes receivers; the remaining constructor arguments are
            // passed unchanged to LibraryExport.
            super(InteropLibrary.class, PBytes.class, false, false, 0);
        }

        @Override
        protected InteropLibrary createUncached(Object receiver) {
            // The check runs only when assertions are enabled; with assertions off, a receiver of
            // the wrong type would fail later at the cast inside a message method.
            assert receiver instanceof PBytes;
            InteropLibrary uncached = new Uncached(receiver);
            return uncached;
        }

        @Override
        protected InteropLibrary createCached(Object receiver) {
            assert receiver instanceof PBytes;
            return new Cached(receiver);
        }

        /**
         * Each override first asserts that the receiver is accepted and that this node has been
         * adopted into a tree, then casts to PBytes and forwards to the static PBytes method of
         * the same name.
         */
        @GeneratedBy(PBytes.class)
        private static final class Cached extends PSequenceGen.InteropLibraryExports.Cached {

            protected Cached(Object delegate) {
                super(delegate);
            }

            @Override
            public boolean isArrayElementModifiable(Object receiver, long index) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                // The cast depends on accepts having admitted only PBytes receivers, which the
                // assertion above checks in assertion-enabled runs.
                return PBytes.isArrayElementModifiable((PBytes) receiver, index);
            }

            @Override
            public boolean isArrayElementInsertable(Object receiver, long index) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                return PBytes.isArrayElementInsertable((PBytes) receiver, index);
            }

            @Override
            public boolean isArrayElementRemovable(Object receiver, long index) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                return PBytes.isArrayElementRemovable((PBytes) receiver, index);
            }
        }

        /**
         * DenyReplace keeps this instance from being replaced inside a node tree, and the
         * TruffleBoundary on each method makes compiled code call it out of line. There is no
         * adoption assertion because an uncached library is not part of a tree.
         */
        @GeneratedBy(PBytes.class)
        @DenyReplace
        private static final class Uncached extends PSequenceGen.InteropLibraryExports.Uncached {

            protected Uncached(Object delegate) {
                super(delegate);
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public boolean accepts(Object receiver) {
                // The override keeps the inherited acceptance check and only adds the
                // TruffleBoundary.
                return super.accepts(receiver);
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public boolean isArrayElementModifiable(Object receiver, long index) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return PBytes.isArrayElementModifiable((PBytes) receiver, index);
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public boolean isArrayElementInsertable(Object receiver, long index) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return PBytes.isArrayElementInsertable((PBytes) receiver, index);
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public boolean isArrayElementRemovable(Object receiver, long index) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return PBytes.isArrayElementRemovable((PBytes) receiver, index);
            }
        }
    }

    @GeneratedBy(PBytes.class)
    private static final class PythonBufferAcquireLibraryExports extends LibraryExport<PythonBufferAcquireLibrary> {

        private PythonBufferAcquireLibraryExports() {
            super(PythonBufferAcquireLibrary.class, PBytes.class, false, false, 0);
        }

        @Override
        protected PythonBufferAcquireLibrary createUncached(Object receiver) {
            assert receiver instanceof PBytes;
            PythonBufferAcquireLibrary uncached = new Uncached(receiver);
            return uncached;
        }

        @Override
        protected PythonBufferAcquireLibrary createCached(Object receiver) {
            assert receiver instanceof PBytes;
            return new Cached(receiver);
        }

        /**
         * Keeps a lazily created PRaiseNode as a child, together with one state bit that records
         * whether that node has been installed.
         */
        @GeneratedBy(PBytes.class)
        private static final class Cached extends PBytesLikeGen.PythonBufferAcquireLibraryExports.Cached {

            /**
             * Null until the first acquire; as a child, it is adopted into this node's tree when
             * inserted.
             */
            @Node.Child private PRaiseNode raiseNode;
            /**
             * Bit 0x1 is set after raiseNode is stored. CompilationFinal lets compiled code treat
             * the bit as a constant, so changing it requires invalidating that code.
             */
            @CompilerDirectives.CompilationFinal private int stateBits;

            protected Cached(Object delegate) {
                super(delegate);
            }

            @Override
            public Object acquire(Object receiver, int flags) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert PythonBufferAcquireLibraryExports.assertAdopted(this);
                PBytes dynamicReceiver0 = (PBytes) receiver;
                PRaiseNode raiseNode_ = this.raiseNode;
                // The fast path needs both the bit and a non-null node; in every other case
                // control goes to the specializing path.
                if ((stateBits & 0x1) != 0 && raiseNode_ != null) {
                    return dynamicReceiver0.acquire(flags, raiseNode_);
                } else {
                    // Specialization writes fields that compiled code treats as constant, so
                    // compiled code is invalidated before those writes happen.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    return executeAndSpecialize(dynamicReceiver0, flags);
                }
            }

            /**
             * Creates and inserts the PRaiseNode and rejects a null result. The store-store fence
             * makes the fully built node visible before its reference is published, and the field
             * is written before the state bit, so any reader that sees the bit also finds the
             * node.
             */
            private Object executeAndSpecialize(PBytes dynamicReceiver0, int flags) {
                PRaiseNode raiseNode_;
                {
                    PRaiseNode next0 = (PRaiseNode) insert((PRaiseNode.create()));
                    raiseNode_ = Objects.requireNonNull(next0, "Specialization 'acquire(PBytes, int, PRaiseNode)' cache 'raiseNode' returned a 'null' default value. " + "The cache initializer must never return a default value for this cache. " + "Use @Cached(neverDefault=false) to allow default values for this cached value " + "or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.raiseNode = raiseNode_;
                    stateBits = stateBits | 0x1;
                }
                // The first call also performs the acquire, so its result matches the result of
                // later calls on the fast path.
                return dynamicReceiver0.acquire(flags, raiseNode_);
            }

            /**
             * Reports UNINITIALIZED until the first acquire and MONOMORPHIC afterwards, because
             * acquire has a single specialization.
             */
            @Override
            public NodeCost getCost() {
                int stateBits = this.stateBits;
                if (stateBits == 0) {
                    return NodeCost.UNINITIALIZED;
                }
                return NodeCost.MONOMORPHIC;
            }
        }

        @GeneratedBy(PBytes.class)
        @DenyReplace
        private static final class Uncached extends PBytesLikeGen.PythonBufferAcquireLibraryExports.Uncached {

            protected Uncached(Object delegate) {
                super(delegate);
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public boolean accepts(Object receiver) {
                return super.accepts(receiver);
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public Object acquire(Object receiver, int flags) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                PBytes dynamicReceiver0 = (PBytes) receiver;
                // Uses the shared uncached PRaiseNode on every call instead of keeping a child
                // node, so this variant keeps no state.
                return dynamicReceiver0.acquire(flags, PRaiseNode.getUncached());
            }
        }
    }
}
