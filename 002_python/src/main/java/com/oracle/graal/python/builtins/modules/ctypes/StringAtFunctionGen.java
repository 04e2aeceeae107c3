/*
 * Exports the InteropLibrary messages isExecutable and execute for StringAtFunction receivers, and
 * registers that export in a static initializer so interop lookups on such objects reach the
 * classes below. The cached variant creates one StringAtFunctionNode child on its first execute
 * call and records this in a state bit. Later calls pass that node straight to the receiver's own
 * execute. The uncached variant keeps no state and passes the shared uncached node on every call,
 * while both variants forward isExecutable directly to the receiver.
 */
package com.oracle.graal.python.builtins.modules.ctypes;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.interop.ArityException;
import com.oracle.truffle.api.interop.InteropLibrary;
import com.oracle.truffle.api.interop.UnsupportedMessageException;
import com.oracle.truffle.api.interop.UnsupportedTypeException;
import com.oracle.truffle.api.library.DynamicDispatchLibrary;
import com.oracle.truffle.api.library.LibraryExport;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;

import java.lang.invoke.VarHandle;
import java.util.Objects;

@GeneratedBy(CtypesModuleBuiltins.StringAtFunction.class)
final class StringAtFunctionGen {

    /**
     * Used only inside assertions, to check that an accepted receiver does not also report a
     * dynamic dispatch target.
     */
    private static final LibraryFactory<DynamicDispatchLibrary> DYNAMIC_DISPATCH_LIBRARY_ = LibraryFactory.resolve(DynamicDispatchLibrary.class);

    static {
        // Runs when this class is initialized, binding InteropLibrary for StringAtFunction to the
        // export below so createCached and createUncached supply the library instances.
        LibraryExport.register(CtypesModuleBuiltins.StringAtFunction.class, new InteropLibraryExports());
    }

    private StringAtFunctionGen() {
    }

    @GeneratedBy(CtypesModuleBuiltins.StringAtFunction.class)
    private static final class InteropLibraryExports extends LibraryExport<InteropLibrary> {

        private InteropLibraryExports() {
            super(InteropLibrary.class, CtypesModuleBuiltins.StringAtFunction.class, false, false, 0);
        }

        @Override
        protected InteropLibrary createUncached(Object receiver) {
            assert receiver instanceof CtypesModuleBuiltins.StringAtFunction;
            InteropLibrary uncached = new Uncached();
            return uncached;
        }

        @Override
        protected InteropLibrary createCached(Object receiver) {
            assert receiver instanceof CtypesModuleBuiltins.StringAtFunction;
            // Each call returns a fresh Cached with its own state and child node, so
            // specialization is not shared between cached call sites.
            return new Cached();
        }

        @GeneratedBy(CtypesModuleBuiltins.StringAtFunction.class)
        private static final class Cached extends InteropLibrary {

            /**
             * Bit 0 is set once the StringAtFunctionNode child has been inserted, and zero means
             * execute has not yet run. Being compilation-final, it is read as a constant by
             * compiled code, so it may only change after invalidation.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;
            @Node.Child private CtypesModuleBuiltins.StringAtFunctionNode stringAtFunctionNode_;

            protected Cached() {
            }

            @Override
            public boolean accepts(Object receiver) {
                assert !(receiver instanceof CtypesModuleBuiltins.StringAtFunction) || ((DynamicDispatchLibrary) (Object) DYNAMIC_DISPATCH_LIBRARY_.getUncached()).dispatch(receiver) == null : "Invalid library export. Exported receiver with dynamic dispatch found but not expected.";
                // Acceptance is purely by type, so every StringAtFunction instance shares this one
                // export.
                return receiver instanceof CtypesModuleBuiltins.StringAtFunction;
            }

            @Override
            public boolean isExecutable(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                return ((CtypesModuleBuiltins.StringAtFunction) receiver).isExecutable();
            }

            @Override
            public Object execute(Object receiverValue, Object... arguments) throws UnsupportedTypeException, ArityException, UnsupportedMessageException {
                assert accepts(receiverValue) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                CtypesModuleBuiltins.StringAtFunction stringAtFunction = (CtypesModuleBuiltins.StringAtFunction) receiverValue;
                int state_0 = state_0_;
                // The fast path needs both the state bit and a non-null child. Otherwise the call
                // falls through to specialization.
                if (state_0 != 0) {
                    CtypesModuleBuiltins.StringAtFunctionNode stringAtFunctionNode__ = stringAtFunctionNode_;
                    if (stringAtFunctionNode__ != null) {
                        return stringAtFunction.execute(arguments, stringAtFunctionNode__);
                    }
                }
                // Invalidates compiled code before state_0_ and the child field change, because
                // compiled code treated them as constants.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(stringAtFunction, arguments);
            }

            private Object executeAndSpecialize(CtypesModuleBuiltins.StringAtFunction stringAtFunction, Object[] arguments) {
                int state_0 = state_0_;
                // insert adopts the new node as a child of this library node, so it joins the same
                // node tree.
                CtypesModuleBuiltins.StringAtFunctionNode stringAtFunctionNode__ = (CtypesModuleBuiltins.StringAtFunctionNode) this.insert(CtypesModuleBuiltinsFactory.StringAtFunctionNodeGen.create());
                // Fails fast with a descriptive error if the node factory ever yields null, rather
                // than storing a null that would keep the fast path from ever being taken.
                Objects.requireNonNull(stringAtFunctionNode__, "Specialization 'execute(StringAtFunction, Object[], StringAtFunctionNode)' cache 'stringAtFunctionNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // The fence orders the node's construction before its publication in the field, so
                // a thread that reads a non-null field sees a fully built node. The state bit is
                // written only afterwards.
                VarHandle.storeStoreFence();
                this.stringAtFunctionNode_ = stringAtFunctionNode__;
                state_0 = state_0 | 0b1 /* add-active-specialization-or-excludes 'execute(StringAtFunction, Object[], StringAtFunctionNode)' 'StringAtFunction' */;
                state_0_ = state_0;
                return stringAtFunction.execute(arguments, stringAtFunctionNode__);
            }

            /**
             * With a single specialization, the cost is UNINITIALIZED before the first execute and
             * MONOMORPHIC after it.
             */
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                }
                return NodeCost.MONOMORPHIC;
            }

        }
        @GeneratedBy(CtypesModuleBuiltins.StringAtFunction.class)
        @DenyReplace
        private static final class Uncached extends InteropLibrary {

            protected Uncached() {
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public boolean accepts(Object receiver) {
                assert !(receiver instanceof CtypesModuleBuiltins.StringAtFunction) || ((DynamicDispatchLibrary) (Object) DYNAMIC_DISPATCH_LIBRARY_.getUncached()).dispatch(receiver) == null : "Invalid library export. Exported receiver with dynamic dispatch found but not expected.";
                return receiver instanceof CtypesModuleBuiltins.StringAtFunction;
            }

            @Override
            public boolean isAdoptable() {
                // Returning false keeps this instance out of node trees, so a single uncached
                // library can serve any caller without adoption.
                return false;
            }

            public NodeCost getCost() {
                return NodeCost.MEGAMORPHIC;
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public boolean isExecutable(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return ((CtypesModuleBuiltins.StringAtFunction) receiver).isExecutable();
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public Object execute(Object receiverValue, Object... arguments) {
                assert accepts(receiverValue) : "Invalid library usage. Library does not accept given receiver.";
                CtypesModuleBuiltins.StringAtFunction stringAtFunction = (CtypesModuleBuiltins.StringAtFunction) receiverValue;
                // No node is created or cached here; each call uses the shared uncached
                // StringAtFunctionNode, trading speed for zero per-call-site state.
                return stringAtFunction.execute(arguments, CtypesModuleBuiltinsFactory.StringAtFunctionNodeGen.getUncached());
            }

        }
    }
}
