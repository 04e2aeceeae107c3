package com.oracle.graal.python.builtins.objects.cext.structs;

import com.oracle.graal.python.builtins.objects.cext.capi.CExtNodes;
import com.oracle.graal.python.builtins.objects.cext.capi.transitions.CApiTransitions;
import com.oracle.graal.python.builtins.objects.cext.capi.transitions.CApiTransitionsFactory;
import com.oracle.graal.python.nodes.PGuards;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.interop.InteropLibrary;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import java.lang.invoke.VarHandle;
import java.util.Objects;

// Generated node factories for the struct access helpers.
@GeneratedBy(CStructAccess.class)
public final class CStructAccessFactory {

    private static final LibraryFactory<InteropLibrary> INTEROP_LIBRARY_ = LibraryFactory.resolve(InteropLibrary.class);

    @GeneratedBy(CStructAccess.WriteObjectNewRefNode.class)
    public static final class WriteObjectNewRefNodeGen extends CStructAccess.WriteObjectNewRefNode {

        private static final Uncached UNCACHED = new Uncached();

        @CompilerDirectives.CompilationFinal private int state_0_;

        @Node.Child private CApiTransitions.NativePtrToPythonNode toPython;
        @Node.Child private CApiTransitions.PythonToNativeNewRefNode toNative;
        @Node.Child private InteropLibrary valueLib;
        @Node.Child private InteropLibrary lib;
        @Node.Child private CExtNodes.PCallCapiFunction writeManaged_call_;

        private WriteObjectNewRefNodeGen() {
        }

        @Override
        void execute(Object obj, long offset, Object value) {
            int state = this.state_0_;
            if (state != 0) {
                if ((state & 0b1) != 0) {
                    if (obj instanceof Long) {
                        long obj_ = (long) obj;
                        CApiTransitions.NativePtrToPythonNode toPython = this.toPython;
                        if (toPython != null) {
                            CApiTransitions.PythonToNativeNewRefNode toNative = this.toNative;
                            if (toNative != null) {
                                InteropLibrary valueLib = this.valueLib;
                                if (valueLib != null) {
                                    writeLong(obj_, offset, value, toPython, toNative, valueLib);
                                    return;
                                }
                            }
                        }
                    }
                }
                // Bits 0b10 and 0b100 are the two non-long specializations; testing them together
                // lets a node that only ever saw longs skip both branches with one check.
                if ((state & 0b110) != 0) {
                    if ((state & 0b10) != 0) {
                        CApiTransitions.NativePtrToPythonNode toPython = this.toPython;
                        if (toPython != null) {
                            CApiTransitions.PythonToNativeNewRefNode toNative = this.toNative;
                            if (toNative != null) {
                                InteropLibrary lib = this.lib;
                                if (lib != null) {
                                    InteropLibrary valueLib = this.valueLib;
                                    if (valueLib != null) {
                                        // The guard must be re-evaluated on every call because a
                                        // cached specialization bit only says the path was once
                                        // taken, not that this obj is a pointer. If it fails,
                                        // control falls through to the managed check and then to
                                        // respecialization.
                                        if (!PGuards.isLong(obj) && lib.isPointer(obj)) {
                                            writePointer(obj, offset, value, toPython, toNative, lib, valueLib);
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    if ((state & 0b100) != 0) {
                        InteropLibrary lib = this.lib;
                        if (lib != null) {
                            CApiTransitions.PythonToNativeNewRefNode toNative = this.toNative;
                            if (toNative != null) {
                                CExtNodes.PCallCapiFunction call = this.writeManaged_call_;
                                if (call != null) {
                                    // This guard is the exact complement of the writePointer guard
                                    // for non-long objects, so any non-long obj matches exactly
                                    // one of the two paths.
                                    if (!PGuards.isLong(obj) && !lib.isPointer(obj)) {
                                        writeManaged(obj, offset, value, lib, toNative, call);
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached on the first call (state 0) or when no enabled specialization accepts the
            // arguments. Compiled code is invalidated because a new state bit may be added.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            executeAndSpecialize(obj, offset, value);
        }

        private void executeAndSpecialize(Object obj, long offset, Object value) {
            int state = this.state_0_;
            if (obj instanceof Long) {
                long obj_ = (long) obj;
                CApiTransitions.NativePtrToPythonNode toPythonThis = toPython;
                CApiTransitions.NativePtrToPythonNode toPython;
                if (toPythonThis != null) {
                    toPython = toPythonThis;
                } else {
                    // toPython, toNative, valueLib and lib are shared between specializations.
                    // Each is created only if no earlier specialization already created it, so a
                    // node that takes several paths still holds a single instance of each.
                    toPython = insert(CApiTransitionsFactory.NativePtrToPythonNodeGen.create());
                    // A null result cannot be stored, because null in a shared field marks it as
                    // not yet created and would make the fast path treat the cache as missing.
                    if (toPython == null) {
                        throw new IllegalStateException("Specialization 'writeLong(long, long, Object, NativePtrToPythonNode, PythonToNativeNewRefNode, InteropLibrary)' contains a shared cache with name 'toPython' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (toPythonThis == null) {
                    // The fence orders the child's initialization before its publication, so a
                    // thread that reads the field without locking never sees a partly built node.
                    VarHandle.storeStoreFence();
                    this.toPython = toPython;
                }
                CApiTransitions.PythonToNativeNewRefNode toNativeThis = toNative;
                CApiTransitions.PythonToNativeNewRefNode toNative;
                if (toNativeThis != null) {
                    toNative = toNativeThis;
                } else {
                    toNative = insert(CApiTransitionsFactory.PythonToNativeNewRefNodeGen.create());
                    if (toNative == null) {
                        throw new IllegalStateException("Specialization 'writeLong(long, long, Object, NativePtrToPythonNode, PythonToNativeNewRefNode, InteropLibrary)' contains a shared cache with name 'toNative' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (toNativeThis == null) {
                    VarHandle.storeStoreFence();
                    this.toNative = toNative;
                }
                InteropLibrary valueLibThis = valueLib;
                InteropLibrary valueLib;
                if (valueLibThis != null) {
                    valueLib = valueLibThis;
                } else {
                    valueLib = insert(INTEROP_LIBRARY_.createDispatched(3));
                    if (valueLib == null) {
                        throw new IllegalStateException("Specialization 'writeLong(long, long, Object, NativePtrToPythonNode, PythonToNativeNewRefNode, InteropLibrary)' contains a shared cache with name 'valueLib' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (valueLibThis == null) {
                    VarHandle.storeStoreFence();
                    this.valueLib = valueLib;
                }
                // The state bit is set only after every cache this specialization needs is stored,
                // because the fast path reads the bit first and then expects non-null fields. A
                // null field there would still fall back to respecialization.
                this.state_0_ = state = state | 0b1;
                writeLong(obj_, offset, value, toPython, toNative, valueLib);
                return;
            }
            // Only Long instances took the branch above, so for a boxed Long this check and the
            // one at 215 are both false and the call ends in UnsupportedSpecializationException.
            if (!PGuards.isLong(obj)) {
                InteropLibrary libThis = lib;
                InteropLibrary lib;
                if (libThis != null) {
                    lib = libThis;
                } else {
                    // lib is created before the isPointer guard can be evaluated. It is published
                    // only at 194 or 229, once a specialization is chosen, and the freshly
                    // inserted node is otherwise left unreferenced by the field.
                    lib = insert(INTEROP_LIBRARY_.createDispatched(3));
                    if (lib == null) {
                        throw new IllegalStateException("Specialization 'writePointer(Object, long, Object, NativePtrToPythonNode, PythonToNativeNewRefNode, InteropLibrary, InteropLibrary)' contains a shared cache with name 'lib' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (lib.isPointer(obj)) {
                    CApiTransitions.NativePtrToPythonNode toPythonThis = toPython;
                    CApiTransitions.NativePtrToPythonNode toPython;
                    if (toPythonThis != null) {
                        toPython = toPythonThis;
                    } else {
                        toPython = insert(CApiTransitionsFactory.NativePtrToPythonNodeGen.create());
                        if (toPython == null) {
                            throw new IllegalStateException("Specialization 'writePointer(Object, long, Object, NativePtrToPythonNode, PythonToNativeNewRefNode, InteropLibrary, InteropLibrary)' contains a shared cache with name 'toPython' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    if (toPythonThis == null) {
                        VarHandle.storeStoreFence();
                        this.toPython = toPython;
                    }
                    CApiTransitions.PythonToNativeNewRefNode toNativeThis = toNative;
                    CApiTransitions.PythonToNativeNewRefNode toNative;
                    if (toNativeThis != null) {
                        toNative = toNativeThis;
                    } else {
                        toNative = insert(CApiTransitionsFactory.PythonToNativeNewRefNodeGen.create());
                        if (toNative == null) {
                            throw new IllegalStateException("Specialization 'writePointer(Object, long, Object, NativePtrToPythonNode, PythonToNativeNewRefNode, InteropLibrary, InteropLibrary)' contains a shared cache with name 'toNative' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    if (toNativeThis == null) {
                        VarHandle.storeStoreFence();
                        this.toNative = toNative;
                    }
                    // lib is published only after the pointer guard has succeeded, together with
                    // the other caches of writePointer.
                    if (libThis == null) {
                        VarHandle.storeStoreFence();
                        this.lib = lib;
                    }
                    InteropLibrary valueLibThis = valueLib;
                    InteropLibrary valueLib;
                    if (valueLibThis != null) {
                        valueLib = valueLibThis;
                    } else {
                        valueLib = insert(INTEROP_LIBRARY_.createDispatched(3));
                        if (valueLib == null) {
                            throw new IllegalStateException("Specialization 'writePointer(Object, long, Object, NativePtrToPythonNode, PythonToNativeNewRefNode, InteropLibrary, InteropLibrary)' contains a shared cache with name 'valueLib' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    if (valueLibThis == null) {
                        VarHandle.storeStoreFence();
                        this.valueLib = valueLib;
                    }
                    this.state_0_ = state = state | 0b10;
                    writePointer(obj, offset, value, toPython, toNative, lib, valueLib);
                    return;
                }
            }
            if (!PGuards.isLong(obj)) {
                InteropLibrary libThis = lib;
                InteropLibrary lib;
                if (libThis != null) {
                    lib = libThis;
                } else {
                    lib = insert(INTEROP_LIBRARY_.createDispatched(3));
                    if (lib == null) {
                        throw new IllegalStateException("Specialization 'writeManaged(Object, long, Object, InteropLibrary, PythonToNativeNewRefNode, PCallCapiFunction)' contains a shared cache with name 'lib' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                // If isPointer were true here, the branch at 163 would already have returned, so
                // in practice this path is for managed objects only.
                if (!lib.isPointer(obj)) {
                    if (libThis == null) {
                        VarHandle.storeStoreFence();
                        this.lib = lib;
                    }
                    CApiTransitions.PythonToNativeNewRefNode toNativeThis = toNative;
                    CApiTransitions.PythonToNativeNewRefNode toNative;
                    if (toNativeThis != null) {
                        toNative = toNativeThis;
                    } else {
                        toNative = insert(CApiTransitionsFactory.PythonToNativeNewRefNodeGen.create());
                        if (toNative == null) {
                            throw new IllegalStateException("Specialization 'writeManaged(Object, long, Object, InteropLibrary, PythonToNativeNewRefNode, PCallCapiFunction)' contains a shared cache with name 'toNative' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    if (toNativeThis == null) {
                        VarHandle.storeStoreFence();
                        this.toNative = toNative;
                    }
                    // writeManaged_call_ belongs to this specialization alone, so it is created
                    // unconditionally, unlike the shared caches. requireNonNull enforces the
                    // never-default rule for it.
                    CExtNodes.PCallCapiFunction call = this.insert(CExtNodes.PCallCapiFunction.create());
                    Objects.requireNonNull(call, "Specialization 'writeManaged(Object, long, Object, InteropLibrary, PythonToNativeNewRefNode, PCallCapiFunction)' cache 'call' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.writeManaged_call_ = call;
                    this.state_0_ = state = state | 0b100;
                    writeManaged(obj, offset, value, lib, toNative, call);
                    return;
                }
            }
            // The three nulls stand for the absence of child nodes for the three arguments.
            throw new UnsupportedSpecializationException(this, new Node[] {null, null, null}, obj, offset, value);
        }

        /**
         * The state holds one bit per active specialization. A single set bit, e.g. 0b100 where
         * 0b100 & 0b011 == 0, is monomorphic; two or more, e.g. 0b101, is polymorphic.
         */
        public NodeCost getCost() {
            int state = this.state_0_;
            if (state == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                if ((state & (state - 1)) == 0 /* is single bit */) {
                    return NodeCost.MONOMORPHIC;
                }
                return NodeCost.POLYMORPHIC;
            }
        }

        @NeverDefault
        public static CStructAccess.WriteObjectNewRefNode create() {
            return new WriteObjectNewRefNodeGen();
        }

        @NeverDefault
        public static CStructAccess.WriteObjectNewRefNode getUncached() {
            // One shared instance serves all uncached callers. It holds no per-site state, so
            // sharing it is possible.
            return UNCACHED;
        }

        @GeneratedBy(CStructAccess.WriteObjectNewRefNode.class)
        @DenyReplace
        private static final class Uncached extends CStructAccess.WriteObjectNewRefNode {
            @Override
            @CompilerDirectives.TruffleBoundary
            void execute(Object obj, long offset, Object value) {
                if (obj instanceof Long) {
                    long obj_ = (long) obj;
                    writeLong(obj_, offset, value, CApiTransitionsFactory.NativePtrToPythonNodeGen.getUncached(), CApiTransitionsFactory.PythonToNativeNewRefNodeGen.getUncached(), INTEROP_LIBRARY_.getUncached());
                    return;
                }
                // This is the same guard order as the cached node. Long is tried first, then
                // pointer, then managed, so a given obj picks the same write routine in both
                // variants.
                if (!PGuards.isLong(obj) && INTEROP_LIBRARY_.getUncached().isPointer(obj)) {
                    writePointer(obj, offset, value, CApiTransitionsFactory.NativePtrToPythonNodeGen.getUncached(), CApiTransitionsFactory.PythonToNativeNewRefNodeGen.getUncached(), INTEROP_LIBRARY_.getUncached(), INTEROP_LIBRARY_.getUncached());
                    return;
                }
                if (!PGuards.isLong(obj) && !INTEROP_LIBRARY_.getUncached().isPointer(obj)) {
                    writeManaged(obj, offset, value, INTEROP_LIBRARY_.getUncached(), CApiTransitionsFactory.PythonToNativeNewRefNodeGen.getUncached(), CExtNodes.PCallCapiFunction.getUncached());
                    return;
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null, null, null}, obj, offset, value);
            }

            public NodeCost getCost() {
                return NodeCost.MEGAMORPHIC;
            }

            /**
             * Returning false keeps the shared singleton from being adopted into any one AST,
             * because it may appear under many parents at once.
             */
            @Override
            public boolean isAdoptable() {
                return false;
            }
        }
    }
}
