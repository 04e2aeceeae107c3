/*
 * Exports the Truffle InteropLibrary for CtypesModuleBuiltins.WStringAtFunction receivers, and
 * registers a cached and an uncached implementation in a static initializer. Both implementations
 * answer accepts with an instanceof test and pass isExecutable to the receiver. Both send execute
 * to the receiver's execute along with a WStringAtFunctionNode. The cached variant creates and
 * adopts that node on its first execute, then records it with a state bit so later calls take the
 * fast path. The uncached variant uses the node's uncached instance and refuses adoption into a
 * node tree.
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

@GeneratedBy(CtypesModuleBuiltins.WStringAtFunction.class)
final class WStringAtFunctionGen {
    private WStringAtFunctionGen() {
    }

    /**
     * Resolved once so the accepts assertions can check, through its uncached instance, that a
     * WStringAtFunction receiver has no dynamic dispatch target, which these exports do not
     * expect.
     */
    private static final LibraryFactory<DynamicDispatchLibrary> DYNAMIC_DISPATCH_LIBRARY_ = LibraryFactory.resolve(DynamicDispatchLibrary.class);

    static {
        // Runs when this class is initialized, so a library lookup for WStringAtFunction receivers
        // can find these exports.
        LibraryExport.register(CtypesModuleBuiltins.WStringAtFunction.class, new InteropLibraryExports());
    }

    @GeneratedBy(CtypesModuleBuiltins.WStringAtFunction.class)
    private static final class InteropLibraryExports extends LibraryExport<InteropLibrary> {
        private InteropLibraryExports() {
            // Binds these exports to InteropLibrary for the WStringAtFunction receiver class.
            super(InteropLibrary.class, CtypesModuleBuiltins.WStringAtFunction.class, false, false, 0);
        }

        @Override
        protected InteropLibrary createUncached(Object receiver) {
            // Any other receiver type is a caller error; the check only runs with assertions
            // enabled.
            assert receiver instanceof CtypesModuleBuiltins.WStringAtFunction;
            InteropLibrary uncached = new Uncached();
            return uncached;
        }

        @Override
        protected InteropLibrary createCached(Object receiver) {
            assert receiver instanceof CtypesModuleBuiltins.WStringAtFunction;
            // Each call returns a new Cached, because each one holds its own specialization state
            // and child node.
            return new Cached();
        }

        @GeneratedBy(CtypesModuleBuiltins.WStringAtFunction.class)
        private static final class Cached extends InteropLibrary {
            /**
             * Bit 0 set means wStringAtFunctionNode_ has been created and inserted, and zero means
             * execute has not specialized yet; CompilationFinal lets compiled code treat it as
             * constant, so it changes only after transferToInterpreterAndInvalidate.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;

            /**
             * Child node handed to every execute call; null until the first execute specializes.
             */
            @Node.Child private CtypesModuleBuiltins.WStringAtFunctionNode wStringAtFunctionNode_;

            protected Cached() {
            }

            @Override
            public boolean accepts(Object receiver) {
                assert !(receiver instanceof CtypesModuleBuiltins.WStringAtFunction) || ((DynamicDispatchLibrary) (Object) DYNAMIC_DISPATCH_LIBRARY_.getUncached()).dispatch(receiver) == null
                         : "Invalid library export. Exported receiver with dynamic dispatch found but not expected.";
                // Accepts by type alone, so one Cached instance can serve any WStringAtFunction
                // receiver.
                return receiver instanceof CtypesModuleBuiltins.WStringAtFunction;
            }

            @Override
            public boolean isExecutable(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                // The cached variant keeps child nodes, so it must be adopted into a node tree
                // before it is used.
                assert assertAdopted();
                // Implicit receiver conversion to CtypesModuleBuiltins.WStringAtFunction
                CtypesModuleBuiltins.WStringAtFunction castReceiver_ = (CtypesModuleBuiltins.WStringAtFunction) receiver;
                return castReceiver_.isExecutable();
            }

            @Override
            public Object execute(Object receiver, Object... arguments) throws UnsupportedTypeException, ArityException, UnsupportedMessageException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                // Implicit receiver conversion to CtypesModuleBuiltins.WStringAtFunction
                CtypesModuleBuiltins.WStringAtFunction castReceiver_ = (CtypesModuleBuiltins.WStringAtFunction) receiver;
                int state_0_ = this.state_0_;
                // The fast path checks both the state bit and the field, so a caller that sees the
                // bit but not yet the stored node falls through to specialization instead of
                // passing null.
                if ((state_0_ & 0b1) != 0 && wStringAtFunctionNode_ != null) {
                    return castReceiver_.execute(arguments, this.wStringAtFunctionNode_);
                }
                // Drops compiled code that assumed the uninitialized state before the node is
                // built in the interpreter.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(castReceiver_, arguments);
            }

            private Object executeAndSpecialize(CtypesModuleBuiltins.WStringAtFunction castReceiver_, Object[] arguments) {
                int state_0_ = this.state_0_;
                // insert adopts the new node as a child of this library so it has a parent in the
                // tree.
                CtypesModuleBuiltins.WStringAtFunctionNode wStringAtFunctionNode__ = (CtypesModuleBuiltins.WStringAtFunctionNode) insert(CtypesModuleBuiltinsFactory.WStringAtFunctionNodeGen.create());
                wStringAtFunctionNode__ = Objects.requireNonNull(wStringAtFunctionNode__,
                                "Specialization 'execute(WStringAtFunction, Object[], WStringAtFunctionNode)' cache 'wStringAtFunctionNode' returned a 'null' default value."
                                                + " The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for "
                                                + "this cached value or make sure the cache initializer never returns 'null'.");
                // Makes the node's construction visible before the field that publishes it is
                // written.
                VarHandle.storeStoreFence();
                this.wStringAtFunctionNode_ = wStringAtFunctionNode__;
                // The bit is set only after the field store, so a set bit means the node is
                // available.
                state_0_ = state_0_ | 0b1;
                this.state_0_ = state_0_;
                // Uses the local copy, so this first call does not depend on re-reading the field.
                return castReceiver_.execute(arguments, wStringAtFunctionNode__);
            }

            @Override
            public NodeCost getCost() {
                int state_0_ = this.state_0_;
                // Zero means execute has never run; after specialization there is exactly one
                // active case, reported as monomorphic.
                if (state_0_ == 0b0) {
                    return NodeCost.UNINITIALIZED;
                }
                return NodeCost.MONOMORPHIC;
            }
        }

        /**
         * Shared stateless form for use outside a node tree; every operation crosses a
         * TruffleBoundary, and its cost is reported as megamorphic.
         */
        @GeneratedBy(CtypesModuleBuiltins.WStringAtFunction.class)
        @DenyReplace
        private static final class Uncached extends InteropLibrary {
            protected Uncached() {
            }

            @CompilerDirectives.TruffleBoundary
            @Override
            public boolean accepts(Object receiver) {
                assert !(receiver instanceof CtypesModuleBuiltins.WStringAtFunction) || ((DynamicDispatchLibrary) (Object) DYNAMIC_DISPATCH_LIBRARY_.getUncached()).dispatch(receiver) == null
                         : "Invalid library export. Exported receiver with dynamic dispatch found but not expected.";
                return receiver instanceof CtypesModuleBuiltins.WStringAtFunction;
            }

            @Override
            public boolean isAdoptable() {
                // Returning false keeps this instance out of node trees, so it is never adopted as
                // a child the way Cached is.
                return false;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MEGAMORPHIC;
            }

            @CompilerDirectives.TruffleBoundary
            @Override
            public boolean isExecutable(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                // Implicit receiver conversion to CtypesModuleBuiltins.WStringAtFunction
                CtypesModuleBuiltins.WStringAtFunction castReceiver_ = (CtypesModuleBuiltins.WStringAtFunction) receiver;
                return castReceiver_.isExecutable();
            }

            @CompilerDirectives.TruffleBoundary
            @Override
            public Object execute(Object receiver, Object... arguments) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                // Implicit receiver conversion to CtypesModuleBuiltins.WStringAtFunction
                CtypesModuleBuiltins.WStringAtFunction castReceiver_ = (CtypesModuleBuiltins.WStringAtFunction) receiver;
                // Passes the uncached WStringAtFunctionNode, so this path neither creates nor
                // caches a child node.
                return castReceiver_.execute(arguments, CtypesModuleBuiltinsFactory.WStringAtFunctionNodeGen.getUncached());
            }
        }
    }
}
