/*
 * Exports ReflectionLibrary for PythonBuiltinClassType, sending every reflective message to
 * PythonBuiltinClassType.send together with a ReflectionLibrary that it can use for further sends.
 * The Cached variant starts empty. On its first send it leaves compiled code, creates a dispatched
 * ReflectionLibrary, stores it, and sets state bit 0; later sends take the fast path through that
 * stored library. The Uncached variant holds no state and passes the uncached ReflectionLibrary on
 * each call. The static block registers the export for the enum class.
 */
package com.oracle.graal.python.builtins;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.library.DynamicDispatchLibrary;
import com.oracle.truffle.api.library.LibraryExport;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.library.Message;
import com.oracle.truffle.api.library.ReflectionLibrary;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;

import java.lang.invoke.VarHandle;

@GeneratedBy(PythonBuiltinClassType.class)
final class PythonBuiltinClassTypeGen {

    private PythonBuiltinClassTypeGen() {
    }

    /**
     * Only the accepts assertions use this, to verify that a receiver of this type does not
     * declare dynamic dispatch.
     */
    private static final LibraryFactory<DynamicDispatchLibrary> DYNAMIC_DISPATCH_LIBRARY_ = LibraryFactory.resolve(DynamicDispatchLibrary.class);

    /**
     * Supplies both the dispatched child library in Cached and the uncached library in Uncached.
     */
    private static final LibraryFactory<ReflectionLibrary> REFLECTION_LIBRARY_ = LibraryFactory.resolve(ReflectionLibrary.class);

    static {
        // Registration runs when this class is initialized, making the export visible to lookups
        // for PythonBuiltinClassType.
        LibraryExport.register(PythonBuiltinClassType.class,
                        new LibraryExport<?>[]{
                                new ReflectionLibraryExports()
                });
    }

    @GeneratedBy(PythonBuiltinClassType.class)
    private static final class ReflectionLibraryExports extends LibraryExport<ReflectionLibrary> {

        private ReflectionLibraryExports() {
            super(ReflectionLibrary.class, PythonBuiltinClassType.class, false, false, 0);
        }

        @Override
        protected ReflectionLibrary createUncached(Object receiver) {
            assert receiver instanceof PythonBuiltinClassType;
            // The receiver is not stored, so the same logic serves any PythonBuiltinClassType
            // value.
            ReflectionLibrary uncached = new Uncached();
            return uncached;
        }

        @Override
        protected ReflectionLibrary createCached(Object receiver) {
            assert receiver instanceof PythonBuiltinClassType;
            // A new Cached begins with state_0_ at zero and lib_ null; its first send initializes
            // it.
            return new Cached();
        }

        @GeneratedBy(PythonBuiltinClassType.class)
        private static final class Cached extends ReflectionLibrary {

            /**
             * Stays null until executeAndSpecialize inserts it; send checks both this field and
             * the state bit before using it.
             */
            @Node.Child private ReflectionLibrary lib_;

            /**
             * Bit 0 means lib_ has been set. Because the field is compilation-final, compiled code
             * treats it as a constant, so changing it requires invalidation.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;

            protected Cached() {
            }

            @Override
            public boolean accepts(Object receiver) {
                assert !(receiver instanceof com.oracle.graal.python.builtins.PythonBuiltinClassType) || DYNAMIC_DISPATCH_LIBRARY_.getUncached().dispatch(receiver) == null :
                    "Invalid library export. Exported receiver with dynamic dispatch found but not expected.";
                // Accepts any instance of the type, since neither variant keeps per-receiver data.
                return receiver instanceof com.oracle.graal.python.builtins.PythonBuiltinClassType;
            }

            @Override
            public Object send(Object arg0Value_, Message arg1Value, Object... arg2Value) throws Exception {
                assert accepts(arg0Value_) : "Invalid library usage. Library does not accept given receiver.";
                assert ReflectionLibraryExports.assertAdopted(this);
                com.oracle.graal.python.builtins.PythonBuiltinClassType arg0Value = (com.oracle.graal.python.builtins.PythonBuiltinClassType) arg0Value_;
                int state_0 = state_0_;
                // Takes the fast path only when bit 0 is set and lib_ is non-null; otherwise the
                // call falls through to the slow path.
                if (state_0 != 0) /* Model state bits: [ 0:lib ] */  {
                    ReflectionLibrary lib__ = lib_;
                    if (lib__ != null) {
                        return arg0Value.send(arg1Value, arg2Value, lib__);
                    }
                }
                // Invalidates compiled code before state changes, so that no code compiled for the
                // empty state stays in use.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value, arg1Value, arg2Value);
            }

            private Object executeAndSpecialize(com.oracle.graal.python.builtins.PythonBuiltinClassType arg0Value, Message arg1Value, Object[] arg2Value)
                    throws Exception {
                int state_0 = state_0_;
                // insert adopts the new library as a child of this node; a dispatched library
                // picks the right export for each receiver it later sees.
                ReflectionLibrary lib__ = insert(REFLECTION_LIBRARY_.createDispatched(1));
                // The cached library must never be null, because a null would make send fall
                // through to specialization again.
                if (lib__ == null) {
                    throw new NullPointerException("Specialization 'send(PythonBuiltinClassType, Message, Object[], ReflectionLibrary)' cache 'lib' returned a 'null' default value." +
                                    " The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                }
                // The fence orders the store of lib_ before the state bit is published, so a
                // reader that sees bit 0 finds the library fully built.
                VarHandle.storeStoreFence();
                lib_ = lib__;
                state_0 = state_0 | 0b1 /* add-state_0 lib(ReflectionLibrary) */;
                state_0_ = state_0;
                // The first call completes with the new library, so even the specializing call
                // returns a real result.
                return arg0Value.send(arg1Value, arg2Value, lib__);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // Reports UNINITIALIZED before the first send and MONOMORPHIC afterwards, once
                // lib_ is fixed.
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                }
                return NodeCost.MONOMORPHIC;
            }

        }

        @GeneratedBy(PythonBuiltinClassType.class)
        @DenyReplace
        private static final class Uncached extends ReflectionLibrary {

            protected Uncached() {
            }

            @TruffleBoundary
            @Override
            public boolean accepts(Object receiver) {
                assert !(receiver instanceof com.oracle.graal.python.builtins.PythonBuiltinClassType) || DYNAMIC_DISPATCH_LIBRARY_.getUncached().dispatch(receiver) == null :
                    "Invalid library export. Exported receiver with dynamic dispatch found but not expected.";
                return receiver instanceof com.oracle.graal.python.builtins.PythonBuiltinClassType;
            }

            @Override
            public boolean isAdoptable() {
                // Not adoptable, so this stateless instance is shared and never becomes part of a
                // node tree.
                return false;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MEGAMORPHIC;
            }

            @TruffleBoundary
            @Override
            public Object send(Object arg0Value_, Message arg1Value, Object... arg2Value) throws Exception {
                assert accepts(arg0Value_) : "Invalid library usage. Library does not accept given receiver.";
                com.oracle.graal.python.builtins.PythonBuiltinClassType arg0Value = (com.oracle.graal.python.builtins.PythonBuiltinClassType) arg0Value_;
                // Each call asks the factory for the uncached library, so no state is kept between
                // calls.
                return arg0Value.send(arg1Value, arg2Value, REFLECTION_LIBRARY_.getUncached());
            }

        }

    }
}
