/*
 * Registers, when the class loads, an InteropLibrary export for PrimitiveNativeWrapper receivers,
 * with a cached library node that specializes itself and an uncached one. Both forward identity
 * hashing, identity comparison, isPointer and toNative straight to the wrapper. asPointer picks
 * between two paths: doBoolNotNative, for a bool wrapper that is not yet native, which needs a
 * MaterializeDelegateNode, and doBoolNative for every other wrapper. In the cached node, state_0_
 * records which paths have been seen. A call that matches no active path falls back to
 * executeAndSpecialize, which enables the matching path and runs it.
 */
package com.oracle.graal.python.builtins.objects.cext.capi;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.interop.InteropLibrary;
import com.oracle.truffle.api.interop.UnsupportedMessageException;
import com.oracle.truffle.api.library.DynamicDispatchLibrary;
import com.oracle.truffle.api.library.LibraryExport;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.utilities.TriState;

import java.lang.invoke.VarHandle;
import java.util.Objects;

@GeneratedBy(PrimitiveNativeWrapper.class)
final class PrimitiveNativeWrapperGen {

    /**
     * Resolved once and used only inside the accepts assertions, to check that an accepted
     * receiver does not also declare its own dynamic dispatch.
     */
    private static final LibraryFactory<DynamicDispatchLibrary> DYNAMIC_DISPATCH_LIBRARY = LibraryFactory.resolve(DynamicDispatchLibrary.class);

    private PrimitiveNativeWrapperGen() {
    }

    static {
        // Runs once, when this class is initialized, so that library lookups for
        // PrimitiveNativeWrapper find the two implementations below.
        LibraryExport.register(PrimitiveNativeWrapper.class, new InteropLibraryExports());
    }

    @GeneratedBy(PrimitiveNativeWrapper.class)
    private static final class InteropLibraryExports extends LibraryExport<InteropLibrary> {

        private InteropLibraryExports() {
            super(InteropLibrary.class, PrimitiveNativeWrapper.class, false, false, 0);
        }

        @Override
        protected InteropLibrary createUncached(Object receiver) {
            // Apart from the assertion, the receiver is ignored and a new stateless Uncached is
            // returned on each call.
            assert receiver instanceof PrimitiveNativeWrapper;
            InteropLibrary uncached = new Uncached();
            return uncached;
        }

        @Override
        protected InteropLibrary createCached(Object receiver) {
            assert receiver instanceof PrimitiveNativeWrapper;
            // Each cached instance starts with state 0, so its specializations are learned per
            // instance.
            return new Cached();
        }

        @GeneratedBy(PrimitiveNativeWrapper.class)
        private static final class Cached extends InteropLibrary {

            /**
             * Bit 0b1 means doBoolNotNative is active and bit 0b10 means doBoolNative is active.
             * Because the field is compilation-final, compiled code folds it as a constant, so it
             * may only change after invalidation.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;
            /**
             * Written only together with setting bit 0b1, and adopted through insert before it is
             * stored.
             */
            @Child private CExtNodes.MaterializeDelegateNode boolNotNativeMaterializeNode;

            protected Cached() {
            }

            @Override
            public boolean accepts(Object receiver) {
                // Acceptance is a plain instanceof test, so subclasses of PrimitiveNativeWrapper
                // are accepted too.
                assert !(receiver instanceof PrimitiveNativeWrapper) || DYNAMIC_DISPATCH_LIBRARY.getUncached().dispatch(receiver) == null : "Invalid library export. Exported receiver with dynamic dispatch found but not expected.";
                return receiver instanceof PrimitiveNativeWrapper;
            }

            @Override
            public long asPointer(Object value_) throws UnsupportedMessageException {
                assert accepts(value_) : "Invalid library usage. Library does not accept given receiver.";
                assert this.assertAdopted();
                PrimitiveNativeWrapper wrapper = (PrimitiveNativeWrapper) value_;
                {
                    // The state is read into a local once, so every bit test in this call sees the
                    // same value.
                    int state = state_0_;
                    if (state != 0) {
                        if ((state & 0b1) != 0) {
                            CExtNodes.MaterializeDelegateNode materializeNode = boolNotNativeMaterializeNode;
                            // Guards are rechecked on each call because a wrapper's flags can
                            // change. For example, a bool wrapper takes this path until it becomes
                            // native, and after that it needs the 0b10 path.
                            if (materializeNode != null && wrapper.isBool() && (!wrapper.isNative())) {
                                return PrimitiveNativeWrapper.AsPointer.doBoolNotNative(wrapper, materializeNode);
                            }
                        }
                        if ((state & 0b10) != 0) {
                            // This guard is the exact negation of the one above, so every wrapper
                            // matches one of the two specializations.
                            if ((!wrapper.isBool() || wrapper.isNative())) {
                                return PrimitiveNativeWrapper.AsPointer.doBoolNative(wrapper);
                            }
                        }
                    }
                }
                // No enabled specialization matched. The code leaves compiled code and invalidates
                // it, because state_0_ is about to change.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return this.executeAndSpecialize(wrapper);
            }

            /**
             * Evaluates the guards again in the interpreter, sets the bit of the matching
             * specialization and runs it. Bits only accumulate here and are never cleared.
             */
            private long executeAndSpecialize(PrimitiveNativeWrapper wrapper) {
                int state = state_0_;
                if (wrapper.isBool() && !wrapper.isNative()) {
                    // The cached materializer is created and adopted as a child of this library
                    // node.
                    CExtNodes.MaterializeDelegateNode materializeNode = this.insert(CExtNodesFactory.MaterializeDelegateNodeGen.create());
                    Objects.requireNonNull(materializeNode, "Specialization 'doBoolNotNative(PrimitiveNativeWrapper, MaterializeDelegateNode)' cache 'materializeNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // Orders the write of the child field before the state write, so a reader that
                    // sees bit 0b1 also sees the non-null node.
                    VarHandle.storeStoreFence();
                    boolNotNativeMaterializeNode = materializeNode;
                    state_0_ = state = state | 0b1;
                    return PrimitiveNativeWrapper.AsPointer.doBoolNotNative(wrapper, materializeNode);
                } else if (wrapper.isBool() && !wrapper.isNative()) {
                    throw new UnsupportedSpecializationException(this, new Node[] {null}, wrapper);
                } else {
                    // Setting 0b10 leaves 0b1 as it is, so both specializations can be active at
                    // once.
                    state_0_ = state = state | 0b10;
                    return PrimitiveNativeWrapper.AsPointer.doBoolNative(wrapper);
                }
            }

            @Override
            public NodeCost getCost() {
                int state = state_0_;
                if (state == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // state & (state - 1) is zero only when exactly one bit is set. For state
                    // 0b10, 0b10 & 0b01 = 0 gives MONOMORPHIC. For 0b11, 0b11 & 0b10 = 0b10 gives
                    // POLYMORPHIC.
                    if ((state & (state - 1)) == 0) {
                        return NodeCost.MONOMORPHIC;
                    }
                    return NodeCost.POLYMORPHIC;
                }
            }

            @Override
            public int identityHashCode(Object receiver) throws UnsupportedMessageException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert this.assertAdopted();
                // This and the remaining messages keep no cached state and only forward to the
                // wrapper.
                return ((PrimitiveNativeWrapper) receiver).identityHashCode();
            }

            @Override
            protected TriState isIdenticalOrUndefined(Object receiver, Object other) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert this.assertAdopted();
                return ((PrimitiveNativeWrapper) receiver).isIdenticalOrUndefined(other);
            }

            @Override
            public boolean isPointer(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert this.assertAdopted();
                return ((PrimitiveNativeWrapper) receiver).isPointer();
            }

            @Override
            public void toNative(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert this.assertAdopted();
                ((PrimitiveNativeWrapper) receiver).toNative();
            }
        }

        @GeneratedBy(PrimitiveNativeWrapper.class)
        @DenyReplace
        private static final class Uncached extends InteropLibrary {

            protected Uncached() {
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public boolean accepts(Object receiver) {
                assert !(receiver instanceof PrimitiveNativeWrapper) || DYNAMIC_DISPATCH_LIBRARY.getUncached().dispatch(receiver) == null : "Invalid library export. Exported receiver with dynamic dispatch found but not expected.";
                return receiver instanceof PrimitiveNativeWrapper;
            }

            @Override
            public boolean isAdoptable() {
                // It cannot be adopted as a child, which is why its methods do not assert
                // adoption.
                return false;
            }

            @Override
            public NodeCost getCost() {
                // Always reported as MEGAMORPHIC because it serves every receiver without
                // specializing.
                return NodeCost.MEGAMORPHIC;
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public long asPointer(Object value_) {
                assert accepts(value_) : "Invalid library usage. Library does not accept given receiver.";
                PrimitiveNativeWrapper wrapper = (PrimitiveNativeWrapper) value_;
                // The same guard as in the cached node, decided anew on each call. The uncached
                // MaterializeDelegateNode replaces the cached child.
                if (wrapper.isBool() && !wrapper.isNative()) {
                    return PrimitiveNativeWrapper.AsPointer.doBoolNotNative(wrapper, CExtNodesFactory.MaterializeDelegateNodeGen.getUncached());
                } else if (wrapper.isBool() && !wrapper.isNative()) {
                    throw new UnsupportedSpecializationException(this, new Node[] {null}, wrapper);
                } else {
                    return PrimitiveNativeWrapper.AsPointer.doBoolNative(wrapper);
                }
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public int identityHashCode(Object receiver) throws UnsupportedMessageException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return ((PrimitiveNativeWrapper) receiver).identityHashCode();
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            protected TriState isIdenticalOrUndefined(Object receiver, Object other) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return ((PrimitiveNativeWrapper) receiver).isIdenticalOrUndefined(other);
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public boolean isPointer(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return ((PrimitiveNativeWrapper) receiver).isPointer();
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public void toNative(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                ((PrimitiveNativeWrapper) receiver).toNative();
            }
        }
    }
}
