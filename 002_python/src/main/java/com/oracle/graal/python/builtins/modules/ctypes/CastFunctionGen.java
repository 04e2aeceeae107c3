/*
 * Makes CtypesModuleBuiltins.CastFunction objects executable through Truffle interop by exporting
 * isExecutable and execute, both of which hand the work to the receiver. Unlike a delegating
 * export, nothing is forwarded to another object, so any other InteropLibrary message gets the
 * library's default behaviour. The cached variant creates one CastFunctionNode on the first
 * execute call and reuses it afterwards, while the uncached variant passes the shared uncached
 * node on each call. The static initializer registers the export with LibraryExport when the class
 * initializes.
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

@GeneratedBy(CtypesModuleBuiltins.CastFunction.class)
final class CastFunctionGen {

    private CastFunctionGen() {
    }

    @GeneratedBy(CtypesModuleBuiltins.CastFunction.class)
    private static final class InteropLibraryExports extends LibraryExport<InteropLibrary> {

        private InteropLibraryExports() {
            super(InteropLibrary.class, CtypesModuleBuiltins.CastFunction.class, false, false, 0);
        }

        @Override
        protected InteropLibrary createUncached(Object receiver) {
            assert receiver instanceof CtypesModuleBuiltins.CastFunction;
            // No per-receiver state is needed, so creation uses the receiver only in the
            // assertion.
            return new Uncached();
        }

        @Override
        protected InteropLibrary createCached(Object receiver) {
            assert receiver instanceof CtypesModuleBuiltins.CastFunction;
            // Each cached instance starts unspecialized; the cast node is created only on the
            // first execute.
            return new Cached();
        }

        @GeneratedBy(CtypesModuleBuiltins.CastFunction.class)
        private static final class Cached extends InteropLibrary {

            /**
             * Bit 0 is set once castFunctionNode has been stored; getCost and the fast path in
             * execute read it.
             */
            @CompilerDirectives.CompilationFinal private int state;
            @Node.Child private CtypesModuleBuiltins.CastFunctionNode castFunctionNode;

            protected Cached() {
            }

            @Override
            public boolean accepts(Object receiverValue) {
                assert !(receiverValue instanceof CtypesModuleBuiltins.CastFunction) || DYNAMIC_DISPATCH_LIBRARY.getUncached().dispatch(receiverValue) == null : "Invalid library export. Exported receiver with dynamic dispatch found but not expected.";
                // Any CastFunction is accepted, since the cached state does not depend on which
                // instance is the receiver.
                return receiverValue instanceof CtypesModuleBuiltins.CastFunction;
            }

            @Override
            public boolean isExecutable(Object arg0Value) {
                assert accepts(arg0Value) : "Invalid library usage. Library does not accept given receiver.";
                // assertAdopted, checked only with assertions enabled, requires this cached
                // library to sit in a node tree before use.
                assert assertAdopted();
                CtypesModuleBuiltins.CastFunction receiver_ = (CtypesModuleBuiltins.CastFunction) arg0Value;
                // Specialization state plays no part here; only execute uses the cached node.
                return receiver_.isExecutable();
            }

            @Override
            public Object execute(Object arg0Value, Object... arg1Value) throws UnsupportedTypeException, ArityException, UnsupportedMessageException {
                assert accepts(arg0Value) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                CtypesModuleBuiltins.CastFunction receiver_ = (CtypesModuleBuiltins.CastFunction) arg0Value;
                CtypesModuleBuiltins.CastFunctionNode castFunctionNode_;
                int state = this.state;
                // Fast path once both the state bit and the cached node are present; otherwise
                // control leaves compiled code and specializes.
                if (state != 0 && (castFunctionNode_ = this.castFunctionNode) != null) {
                    return receiver_.execute(arg1Value, castFunctionNode_);
                }
                // Invalidation forces compiled callers to recompile after the state change below.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(receiver_, arg1Value);
            }

            private Object executeAndSpecialize(CtypesModuleBuiltins.CastFunction receiver, Object[] arg1Value) {
                int state = this.state;
                CtypesModuleBuiltins.CastFunctionNode castFunctionNode_ = null;
                // The node comes from the CastFunctionNodeGen factory and is adopted by insert so
                // it becomes a child of this library.
                castFunctionNode_ = this.insert(CtypesModuleBuiltinsFactory.CastFunctionNodeGen.create());
                Objects.requireNonNull(castFunctionNode_, "Specialization 'execute(CastFunction, Object[], CastFunctionNode)' cache 'castFunctionNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // The fence publishes the fully built node before the field write, so a concurrent
                // reader that sees a non-null castFunctionNode never sees it half initialized.
                VarHandle.storeStoreFence();
                this.castFunctionNode = castFunctionNode_;
                // From here on, execute stays on the fast path for the life of this library.
                this.state = state = state | 0b1;
                return receiver.execute(arg1Value, castFunctionNode_);
            }

            @Override
            public NodeCost getCost() {
                return state == 0 ? NodeCost.UNINITIALIZED : NodeCost.MONOMORPHIC;
            }

        }

        @GeneratedBy(CtypesModuleBuiltins.CastFunction.class)
        @DenyReplace
        private static final class Uncached extends InteropLibrary {

            protected Uncached() {
            }

            @Override
            public boolean isAdoptable() {
                // This single instance is shared and never adopted into a node tree.
                return false;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MEGAMORPHIC;
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public boolean accepts(Object receiverValue) {
                assert !(receiverValue instanceof CtypesModuleBuiltins.CastFunction) || DYNAMIC_DISPATCH_LIBRARY.getUncached().dispatch(receiverValue) == null : "Invalid library export. Exported receiver with dynamic dispatch found but not expected.";
                return receiverValue instanceof CtypesModuleBuiltins.CastFunction;
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public boolean isExecutable(Object arg0Value) {
                assert accepts(arg0Value) : "Invalid library usage. Library does not accept given receiver.";
                CtypesModuleBuiltins.CastFunction receiver_ = (CtypesModuleBuiltins.CastFunction) arg0Value;
                return receiver_.isExecutable();
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public Object execute(Object arg0Value, Object... arg1Value) {
                assert accepts(arg0Value) : "Invalid library usage. Library does not accept given receiver.";
                CtypesModuleBuiltins.CastFunction receiver_ = (CtypesModuleBuiltins.CastFunction) arg0Value;
                // Uses the shared uncached CastFunctionNode, so calls on this path keep no
                // specialization state between calls.
                return receiver_.execute(arg1Value, CtypesModuleBuiltinsFactory.CastFunctionNodeGen.getUncached());
            }

        }

    }

    private static final LibraryFactory<DynamicDispatchLibrary> DYNAMIC_DISPATCH_LIBRARY = LibraryFactory.resolve(DynamicDispatchLibrary.class);

    static {
        LibraryExport.register(CtypesModuleBuiltins.CastFunction.class, new InteropLibraryExports());
    }

}
