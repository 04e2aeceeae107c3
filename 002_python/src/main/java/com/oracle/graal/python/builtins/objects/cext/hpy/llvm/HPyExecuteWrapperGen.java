/*
 * Makes HPyExecuteWrapper objects executable through the Truffle interop protocol by registering
 * an InteropLibrary export for that class when this class is initialized. isExecutable and execute
 * both forward to the wrapper's own methods, and execute also passes a node that calls the context
 * function. The uncached variant passes the uncached context-function node behind a boundary,
 * while the cached variant passes an inlined one whose state lives in its own fields. Each export
 * factory method returns one shared instance for every receiver.
 */
package com.oracle.graal.python.builtins.objects.cext.hpy.llvm;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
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

import java.lang.invoke.MethodHandles;

@GeneratedBy(value = GraalHPyLLVMContext.HPyExecuteWrapper.class)
final class HPyExecuteWrapperGen {

    /**
     * Used only in the accepts assertions, to check that the receiver does not also declare
     * dynamic dispatch.
     */
    private static final LibraryFactory<DynamicDispatchLibrary> DYNAMIC_DISPATCH_LIBRARY = LibraryFactory.resolve(DynamicDispatchLibrary.class);

    static {
        // Static registration makes the export known to the library system as soon as this class
        // is initialized.
        LibraryExport.register(GraalHPyLLVMContext.HPyExecuteWrapper.class, new InteropLibraryExports());
    }

    private HPyExecuteWrapperGen() {
    }

    @GeneratedBy(value = GraalHPyLLVMContext.HPyExecuteWrapper.class)
    private static final class InteropLibraryExports extends LibraryExport<InteropLibrary> {

        private static final Uncached UNCACHED = new InteropLibraryExports.Uncached();
        private static final Cached CACHEABLE = new InteropLibraryExports.Cached();

        private InteropLibraryExports() {
            super(InteropLibrary.class, GraalHPyLLVMContext.HPyExecuteWrapper.class, false, false, 0);
        }

        @Override
        protected InteropLibrary createUncached(Object receiver) {
            assert receiver instanceof GraalHPyLLVMContext.HPyExecuteWrapper;
            return UNCACHED;
        }

        @Override
        protected InteropLibrary createCached(Object receiver) {
            assert receiver instanceof GraalHPyLLVMContext.HPyExecuteWrapper;
            return CACHEABLE;
        }

        @GeneratedBy(value = GraalHPyLLVMContext.HPyExecuteWrapper.class)
        @DenyReplace
        private static final class Uncached extends InteropLibrary {

            protected Uncached() {
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public boolean accepts(Object receiver) {
                // Accepts exactly the wrapper class; the assertion flags any receiver that also
                // declares dynamic dispatch, which this export does not expect.
                assert !(receiver instanceof GraalHPyLLVMContext.HPyExecuteWrapper) ||
                                ((DynamicDispatchLibrary) (Object) DYNAMIC_DISPATCH_LIBRARY.getUncached()).dispatch(receiver) == null : "Invalid library export. Exported receiver with dynamic dispatch found but not expected.";
                return receiver instanceof GraalHPyLLVMContext.HPyExecuteWrapper;
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }

            /**
             * Reported as megamorphic because it handles any receiver without specializing.
             */
            public NodeCost getCost() {
                return NodeCost.MEGAMORPHIC;
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public boolean isExecutable(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return ((GraalHPyLLVMContext.HPyExecuteWrapper) receiver).isExecutable();
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public Object execute(Object receiver, Object... arguments) throws ArityException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return ((GraalHPyLLVMContext.HPyExecuteWrapper) receiver).execute(arguments, this, GraalHPyLLVMContextFactory.HPyExecuteContextFunctionNodeGen.getUncached());
            }

        }

        @GeneratedBy(value = GraalHPyLLVMContext.HPyExecuteWrapper.class)
        private static final class Cached extends InteropLibrary {

            /**
             * Bits 0–1 of state_0_ and the call__field1_ slot are the storage for INLINED_CALL,
             * which is static and reads them from whichever Cached instance is passed as
             * inliningTarget.
             */
            private static final InlineSupport.StateField STATE_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            private static final InlineSupport.ReferenceField<Node> CALL_FIELD1__UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "call__field1_", Node.class);
            private static final GraalHPyLLVMContext.HPyExecuteContextFunction INLINED_CALL = GraalHPyLLVMContextFactory.HPyExecuteContextFunctionNodeGen.inline(
                            InlineSupport.InlineTarget.create(GraalHPyLLVMContext.HPyExecuteContextFunction.class,
                                            new InlineSupport.InlinableField[]{STATE_UPDATER.subUpdater(0, 2), CALL_FIELD1__UPDATER}));
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node call__field1_;

            protected Cached() {
            }

            @Override
            public boolean accepts(Object receiver) {
                assert !(receiver instanceof GraalHPyLLVMContext.HPyExecuteWrapper) ||
                                ((DynamicDispatchLibrary) (Object) DYNAMIC_DISPATCH_LIBRARY.getUncached()).dispatch(receiver) == null : "Invalid library export. Exported receiver with dynamic dispatch found but not expected.";
                return receiver instanceof GraalHPyLLVMContext.HPyExecuteWrapper;
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }

            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public boolean isExecutable(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return ((GraalHPyLLVMContext.HPyExecuteWrapper) receiver).isExecutable();
            }

            @Override
            public Object execute(Object receiver, Object... arguments) throws UnsupportedTypeException, ArityException, UnsupportedMessageException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                // Passes this library instance as the inlining target, so the shared INLINED_CALL
                // keeps its state in this object's fields.
                Node inliningTarget = this;
                return ((GraalHPyLLVMContext.HPyExecuteWrapper) receiver).execute(arguments, inliningTarget, INLINED_CALL);
            }
        }
    }
}
