/*
 * Registers PMMap as the implementation of two Truffle libraries, buffer acquire and buffer
 * access, so that library messages sent to a PMMap receiver end up in PMMap's own methods. The
 * static initializer hands both export objects to LibraryExport. Each export produces a Cached
 * variant and an Uncached variant. The Uncached variant runs behind TruffleBoundary and builds its
 * helpers per call. The acquire export keeps no state, so both its variants are shared static
 * instances. The access export creates a fresh instance per request because its Cached variant
 * keeps per-node state. That state is the int state_0_, whose low bits record whether readByte and
 * writeByte are initialized, and lazily created child nodes that the two operations share.
 */
package com.oracle.graal.python.builtins.objects.mmap;

import com.oracle.graal.python.builtins.objects.buffer.PythonBufferAccessLibrary;
import com.oracle.graal.python.builtins.objects.buffer.PythonBufferAcquireLibrary;
import com.oracle.graal.python.nodes.PConstructAndRaiseNode;
import com.oracle.graal.python.nodes.PConstructAndRaiseNodeGen;
import com.oracle.graal.python.nodes.util.CastToJavaIntExactNode;
import com.oracle.graal.python.nodes.util.CastToJavaIntExactNodeGen;
import com.oracle.graal.python.runtime.PosixSupportLibrary;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.library.DynamicDispatchLibrary;
import com.oracle.truffle.api.library.LibraryExport;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.strings.TruffleString;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;

@GeneratedBy(PMMap.class)
final class PMMapGen {

    private PMMapGen() {
    }

    /**
     * Export for the acquire library; both methods delegate straight to PMMap and keep no fields,
     * so one shared cached instance and one shared uncached instance serve every receiver.
     */
    @GeneratedBy(PMMap.class)
    private static final class PythonBufferAcquireLibraryExports extends LibraryExport<PythonBufferAcquireLibrary> {

        private static final PythonBufferAcquireLibraryExports.Uncached UNCACHED = new PythonBufferAcquireLibraryExports.Uncached();
        private static final PythonBufferAcquireLibraryExports.Cached CACHE = new PythonBufferAcquireLibraryExports.Cached();

        private PythonBufferAcquireLibraryExports() {
            super(PythonBufferAcquireLibrary.class, PMMap.class, false, false, 0);
        }

        @Override
        protected PythonBufferAcquireLibrary createUncached(Object receiver) {
            // Only receivers of the exported class reach this factory; the assert catches misuse
            // when assertions are enabled.
            assert receiver instanceof PMMap;
            return PythonBufferAcquireLibraryExports.UNCACHED;
        }

        @Override
        protected PythonBufferAcquireLibrary createCached(Object receiver) {
            assert receiver instanceof PMMap;
            return PythonBufferAcquireLibraryExports.CACHE;
        }

        @GeneratedBy(PMMap.class)
        private static final class Cached extends PythonBufferAcquireLibrary {

            protected Cached() {
            }

            @Override
            public boolean accepts(Object receiver) {
                // The assert requires that a PMMap is never also routed through dynamic dispatch,
                // since this export is bound statically to the class. The result is true for any
                // instance of PMMap and false for everything else, including null.
                assert !(receiver instanceof PMMap) || PMMapGen.DYNAMIC_DISPATCH_LIBRARY_.getUncached().dispatch(receiver) == null : "Invalid library export. Exported receiver with dynamic dispatch found but not expected.";
                return receiver instanceof PMMap;
            }

            @Override
            public boolean isAdoptable() {
                // Returning false keeps the single shared CACHE object from being adopted into a
                // node tree, so one instance can be used by any number of call sites.
                return false;
            }

            @Override
            public Object acquire(Object receiver, int arg1Value) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                // The int flags argument is passed to PMMap.acquire unchanged, and its result is
                // returned as is.
                return ((PMMap) receiver).acquire(arg1Value);
            }

            @Override
            public boolean hasBuffer(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return ((PMMap) receiver).hasBuffer();
            }

        }

        @GeneratedBy(PMMap.class)
        @DenyReplace
        private static final class Uncached extends PythonBufferAcquireLibrary {

            protected Uncached() {
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public boolean accepts(Object receiver) {
                assert !(receiver instanceof PMMap) || PMMapGen.DYNAMIC_DISPATCH_LIBRARY_.getUncached().dispatch(receiver) == null : "Invalid library export. Exported receiver with dynamic dispatch found but not expected.";
                return receiver instanceof PMMap;
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MEGAMORPHIC;
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public Object acquire(Object receiver, int arg1Value) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return ((PMMap) receiver).acquire(arg1Value);
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public boolean hasBuffer(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return ((PMMap) receiver).hasBuffer();
            }

        }
    }

    /**
     * Export for the access library. Unlike the acquire export, it builds a new object on every
     * request because Cached holds mutable state.
     */
    @GeneratedBy(PMMap.class)
    private static final class PythonBufferAccessLibraryExports extends LibraryExport<PythonBufferAccessLibrary> {

        private PythonBufferAccessLibraryExports() {
            super(PythonBufferAccessLibrary.class, PMMap.class, false, false, 0);
        }

        @Override
        protected PythonBufferAccessLibrary createUncached(Object receiver) {
            assert receiver instanceof PMMap;
            // Uncached holds no fields, yet a new one is still made per request.
            return new PythonBufferAccessLibraryExports.Uncached();
        }

        @Override
        protected PythonBufferAccessLibrary createCached(Object receiver) {
            assert receiver instanceof PMMap;
            // Each cached library gets its own state word and children, so the specialization
            // state of one use site never leaks into another.
            return new PythonBufferAccessLibraryExports.Cached();
        }

        @GeneratedBy(PMMap.class)
        private static final class Cached extends PythonBufferAccessLibrary {

            /**
             * Both updaters cover the same int field state_0_. Sub-ranges of it are handed to the
             * inlined nodes below, while bits 0 and 1 stay reserved for the readByte and writeByte
             * flags.
             */
            private static final InlineSupport.StateField STATE_0_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            private static final InlineSupport.StateField STATE_0_GetBufferLengthNode__UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * The inlined raise node keeps its one-bit state at bit 16 of state_0_ and its node in
             * raiseNode_field1_. Only its layout is static; the data lives in each Cached
             * instance.
             */
            private static final PConstructAndRaiseNode.Lazy INLINED_RAISE_NODE = PConstructAndRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(PConstructAndRaiseNode.Lazy.class, PMMapGen.PythonBufferAccessLibraryExports.Cached.STATE_0_UPDATER.subUpdater(16, 1), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "raiseNode_field1_", Node.class)));
            /**
             * The inlined int cast for getBufferLength uses 14 bits of state_0_ starting at bit 2,
             * together with its own node field, so it does not overlap the flags at bits 0, 1 and
             * 16.
             */
            private static final CastToJavaIntExactNode INLINED_GET_BUFFER_LENGTH_NODE__GET_BUFFER_LENGTH_CAST_TO_INT_NODE_ = CastToJavaIntExactNodeGen.inline(InlineSupport.InlineTarget.create(CastToJavaIntExactNode.class, PMMapGen.PythonBufferAccessLibraryExports.Cached.STATE_0_GetBufferLengthNode__UPDATER.subUpdater(2, 14), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getBufferLengthNode__getBufferLength_castToIntNode__field1_", Node.class)));
            /**
             * Compiled code treats this word as a constant. Any change to it must be preceded by
             * invalidation, which the specialize paths do.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            /**
             * Shared between readByte and writeByte: whichever specializes first creates the
             * library, and the other reuses it.
             */
            @Node.Child private PosixSupportLibrary posixLib;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node raiseNode_field1_;
            @Node.Child private TruffleString.FromJavaStringNode fromJavaStringNode;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node getBufferLengthNode__getBufferLength_castToIntNode__field1_;

            protected Cached() {
            }

            @Override
            public boolean accepts(Object receiver) {
                assert !(receiver instanceof PMMap) || PMMapGen.DYNAMIC_DISPATCH_LIBRARY_.getUncached().dispatch(receiver) == null : "Invalid library export. Exported receiver with dynamic dispatch found but not expected.";
                return receiver instanceof PMMap;
            }

            @Override
            public boolean isReadonly(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                // The instance must already be in a node tree, because the inlined nodes use it as
                // their inlining target.
                assert PythonBufferAccessLibraryExports.assertAdopted(this);
                return ((PMMap) receiver).isReadonly();
            }

            @Override
            protected boolean isBuffer(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert PythonBufferAccessLibraryExports.assertAdopted(this);
                return ((PMMap) receiver).isBuffer();
            }

            @Override
            public int getBufferLength(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert PythonBufferAccessLibraryExports.assertAdopted(this);
                PMMap it = (PMMap) receiver;
                Node inliningTarget = this;
                // Passing this as inlining target makes the inlined cast node read and write its
                // state in this instance's fields.
                return it.getBufferLength(inliningTarget, INLINED_GET_BUFFER_LENGTH_NODE__GET_BUFFER_LENGTH_CAST_TO_INT_NODE_);
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public byte readByte(Object receiver, int arg1Value) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert PythonBufferAccessLibraryExports.assertAdopted(this);
                PMMap it = (PMMap) receiver;
                int state_0 = state_0_;
                // Fast path only when bit 0x1 is set and both shared children exist; otherwise
                // control drops to the slow path below.
                if ((state_0 & 0x1) != 0 /* is-active readByteNode(PMMap, int, Node, PosixSupportLibrary, Lazy, FromJavaStringNode) */ && posixLib != null && fromJavaStringNode != null) {
                    Node inliningTarget = this;
                    return it.readByte(arg1Value, inliningTarget, posixLib, INLINED_RAISE_NODE, fromJavaStringNode);
                }
                // Drops compiled code first, because specialization is about to change the
                // compilation-final state_0_ and the children.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return readByteNode_AndSpecialize(it, arg1Value);
            }

            /**
             * Slow path: creates any missing shared child, then sets the readByte flag, then
             * performs the read. Children created earlier by writeByte are reused.
             */
            private byte readByteNode_AndSpecialize(PMMap it, int arg1Value) {
                int state_0 = state_0_;
                Node inliningTarget = null;
                inliningTarget = this;
                PosixSupportLibrary posixLib_ = posixLib;
                if (posixLib_ == null) {
                    // Creates a dispatched PosixSupportLibrary with a dispatch limit of 1 and
                    // adopts it as a child of this node.
                    posixLib_ = this.insert(PMMapGen.POSIX_SUPPORT_LIBRARY_.createDispatched(1));
                    if (posixLib_ == null) {
                        // Null marks an uninitialized field, so a null result could never be told
                        // apart from "not yet created" and is rejected.
                        throw new IllegalStateException("Specialization 'readByte(PMMap, int, Node, PosixSupportLibrary, Lazy, FromJavaStringNode)' contains a shared cache with name 'posixLib' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                    // The fence makes the fully built child visible before the field that
                    // publishes it, so a thread reading posixLib without locks never sees a
                    // half-initialized node.
                    VarHandle.storeStoreFence();
                    this.posixLib = posixLib_;
                }
                TruffleString.FromJavaStringNode fromJavaStringNode_ = fromJavaStringNode;
                if (fromJavaStringNode_ == null) {
                    fromJavaStringNode_ = this.insert(TruffleString.FromJavaStringNode.create());
                    if (fromJavaStringNode_ == null) {
                        throw new IllegalStateException("Specialization 'readByte(PMMap, int, Node, PosixSupportLibrary, Lazy, FromJavaStringNode)' contains a shared cache with name 'fromJavaStringNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                    VarHandle.storeStoreFence();
                    this.fromJavaStringNode = fromJavaStringNode_;
                }
                // The flag is stored only after both children are in place, so the fast path never
                // runs against a missing child. For example, after readByte specializes state_0_
                // holds 0x1; after writeByte also specializes it holds 0x3.
                state_0 = state_0 | 0x1 /* add-active readByteNode(PMMap, int, Node, PosixSupportLibrary, Lazy, FromJavaStringNode) */;
                state_0_ = state_0;
                return it.readByte(arg1Value, inliningTarget, posixLib_, INLINED_RAISE_NODE, fromJavaStringNode_);
            }

            @Override
            public void writeByte(Object receiver, int arg1Value, byte arg2Value) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert PythonBufferAccessLibraryExports.assertAdopted(this);
                PMMap it = (PMMap) receiver;
                int state_0 = state_0_;
                // Same pattern as readByte, using bit 0x2; the posix library and string node may
                // already exist from an earlier readByte.
                if ((state_0 & 0x2) != 0 /* is-active writeByteNode(PMMap, int, byte, Node, PosixSupportLibrary, Lazy, FromJavaStringNode) */ && posixLib != null && fromJavaStringNode != null) {
                    Node inliningTarget = this;
                    it.writeByte(arg1Value, arg2Value, inliningTarget, posixLib, INLINED_RAISE_NODE, fromJavaStringNode);
                    return;
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                writeByteNode_AndSpecialize(it, arg1Value, arg2Value);
            }

            /**
             * Mirror of the readByte slow path. It creates only the shared children still null,
             * sets bit 0x2 after they are stored, then performs the write.
             */
            private void writeByteNode_AndSpecialize(PMMap it, int arg1Value, byte arg2Value) {
                int state_0 = state_0_;
                Node inliningTarget = null;
                inliningTarget = this;
                PosixSupportLibrary posixLib_ = posixLib;
                if (posixLib_ == null) {
                    // Dispatch limit 1, as for readByte; whichever path runs first creates this
                    // child.
                    posixLib_ = this.insert(PMMapGen.POSIX_SUPPORT_LIBRARY_.createDispatched(1));
                    if (posixLib_ == null) {
                        throw new IllegalStateException("Specialization 'writeByte(PMMap, int, byte, Node, PosixSupportLibrary, Lazy, FromJavaStringNode)' contains a shared cache with name 'posixLib' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                    VarHandle.storeStoreFence();
                    this.posixLib = posixLib_;
                }
                TruffleString.FromJavaStringNode fromJavaStringNode_ = fromJavaStringNode;
                if (fromJavaStringNode_ == null) {
                    fromJavaStringNode_ = this.insert(TruffleString.FromJavaStringNode.create());
                    if (fromJavaStringNode_ == null) {
                        throw new IllegalStateException("Specialization 'writeByte(PMMap, int, byte, Node, PosixSupportLibrary, Lazy, FromJavaStringNode)' contains a shared cache with name 'fromJavaStringNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                    VarHandle.storeStoreFence();
                    this.fromJavaStringNode = fromJavaStringNode_;
                }
                // After this, a later writeByte on this node takes the fast path as long as both
                // children are non-null.
                state_0 = state_0 | 0x2 /* add-active writeByteNode(PMMap, int, byte, Node, PosixSupportLibrary, Lazy, FromJavaStringNode) */;
                state_0_ = state_0;
                it.writeByte(arg1Value, arg2Value, inliningTarget, posixLib_, INLINED_RAISE_NODE, fromJavaStringNode_);
            }

        }

        /**
         * Stateless slow-path variant: each call fetches uncached forms of the posix library,
         * raise node and string node instead of caching them.
         */
        @GeneratedBy(PMMap.class)
        @DenyReplace
        private static final class Uncached extends PythonBufferAccessLibrary {

            protected Uncached() {
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public boolean accepts(Object receiver) {
                assert !(receiver instanceof PMMap) || PMMapGen.DYNAMIC_DISPATCH_LIBRARY_.getUncached().dispatch(receiver) == null : "Invalid library export. Exported receiver with dynamic dispatch found but not expected.";
                return receiver instanceof PMMap;
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MEGAMORPHIC;
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public boolean isReadonly(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return ((PMMap) receiver).isReadonly();
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            protected boolean isBuffer(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return ((PMMap) receiver).isBuffer();
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public int getBufferLength(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                PMMap it = (PMMap) receiver;
                // Uses this as inlining target together with the uncached cast node, so no
                // per-node state is involved.
                return it.getBufferLength(this, CastToJavaIntExactNode.getUncached());
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public byte readByte(Object receiver, int arg1Value) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                PMMap it = (PMMap) receiver;
                // The uncached posix library comes from the factory on every call, which keeps
                // this variant free of fields.
                return it.readByte(arg1Value, this, PMMapGen.POSIX_SUPPORT_LIBRARY_.getUncached(), PConstructAndRaiseNode.Lazy.getUncached(), TruffleString.FromJavaStringNode.getUncached());
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public void writeByte(Object receiver, int arg1Value, byte arg2Value) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                PMMap it = (PMMap) receiver;
                it.writeByte(arg1Value, arg2Value, this, PMMapGen.POSIX_SUPPORT_LIBRARY_.getUncached(), PConstructAndRaiseNode.Lazy.getUncached(), TruffleString.FromJavaStringNode.getUncached());
            }

        }
    }

    /**
     * Used only by the accepts assertions, to check that a PMMap is not also dynamically
     * dispatched.
     */
    private static final LibraryFactory<DynamicDispatchLibrary> DYNAMIC_DISPATCH_LIBRARY_ = LibraryFactory.resolve(DynamicDispatchLibrary.class);

    static {
        // Runs when this class is initialized and registers both exports for PMMap. The export
        // constructors shown do not read POSIX_SUPPORT_LIBRARY_, which is assigned only after this
        // block. Code moved into those constructors that read it would see null.
        LibraryExport.register(PMMap.class, new PMMapGen.PythonBufferAcquireLibraryExports(), new PMMapGen.PythonBufferAccessLibraryExports());
    }

    /**
     * Factory for both the dispatched posix library created in the cached specialize paths and the
     * uncached one used by the Uncached variant.
     */
    private static final LibraryFactory<PosixSupportLibrary> POSIX_SUPPORT_LIBRARY_ = LibraryFactory.resolve(PosixSupportLibrary.class);

}
