/*
 * Makes a CtypesModuleBuiltins.CallLLVMFunction object callable through Truffle interop. Only
 * isExecutable and execute are answered here. Every other InteropLibrary message is forwarded to
 * the object's llvmSym field through a library bound to that value, so the wrapper otherwise
 * behaves like the symbol it holds. A cached variant keeps a per-node library and creates a string
 * conversion node on the first execute call, while an uncached variant looks up both on every
 * call. The static initializer registers the export so that library lookups for the receiver class
 * find it.
 */
package com.oracle.graal.python.builtins.modules.ctypes;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.interop.ArityException;
import com.oracle.truffle.api.interop.InteropLibrary;
import com.oracle.truffle.api.interop.UnsupportedMessageException;
import com.oracle.truffle.api.interop.UnsupportedTypeException;
import com.oracle.truffle.api.library.DynamicDispatchLibrary;
import com.oracle.truffle.api.library.Library;
import com.oracle.truffle.api.library.LibraryExport;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.strings.TruffleString;
import com.oracle.truffle.api.utilities.FinalBitSet;

import java.lang.invoke.VarHandle;
import java.util.Objects;

@GeneratedBy(CtypesModuleBuiltins.CallLLVMFunction.class)
final class CallLLVMFunctionGen {

    private CallLLVMFunctionGen() {
    }

    @GeneratedBy(CtypesModuleBuiltins.CallLLVMFunction.class)
    private static final class InteropLibraryExports extends LibraryExport<InteropLibrary> {

        /**
         * Names the two messages the receiver implements itself; messages absent from this set
         * take the delegation path through readDelegateExport and getDelegateExportLibrary. It
         * reads INTEROP_LIBRARY, which is non-null only because the outer class assigns that field
         * before its static block first instantiates this class.
         */
        static final FinalBitSet ENABLED_MESSAGES = createMessageBitSet(INTEROP_LIBRARY, "isExecutable", "execute");

        private InteropLibraryExports() {
            super(InteropLibrary.class, CtypesModuleBuiltins.CallLLVMFunction.class, false, false, 0);
        }

        @Override
        protected InteropLibrary createUncached(Object receiver) {
            assert receiver instanceof CtypesModuleBuiltins.CallLLVMFunction;
            // createDelegate wraps the node so that messages outside ENABLED_MESSAGES reach the
            // llvmSym library instead of getting the default InteropLibrary answers.
            return (InteropLibrary) createDelegate(INTEROP_LIBRARY, new Uncached());
        }

        @Override
        protected InteropLibrary createCached(Object receiver) {
            assert receiver instanceof CtypesModuleBuiltins.CallLLVMFunction;
            return (InteropLibrary) createDelegate(INTEROP_LIBRARY, new Cached(receiver));
        }

        @GeneratedBy(CtypesModuleBuiltins.CallLLVMFunction.class)
        private static final class Cached extends InteropLibrary implements DelegateExport {

            @CompilerDirectives.CompilationFinal private int state;
            /**
             * Library specialized for the llvmSym value seen at construction; accepts relies on it
             * to reject receivers whose symbol this library cannot handle.
             */
            @Node.Child private InteropLibrary llvmSymInteropLibrary;
            /**
             * Stays null until the first execute; together with bit 0 of state it marks the single
             * specialization as active.
             */
            @Node.Child private TruffleString.ToJavaStringNode toJavaStringNode;

            protected Cached(Object delegate) {
                CtypesModuleBuiltins.CallLLVMFunction receiver;
                receiver = (CtypesModuleBuiltins.CallLLVMFunction) delegate;
                // The binding happens once, so a cached instance serves only receivers whose
                // llvmSym this library accepts.
                this.llvmSymInteropLibrary = (InteropLibrary) INTEROP_LIBRARY.create(receiver.llvmSym);
            }

            @Override
            public FinalBitSet getDelegateExportMessages() {
                return ENABLED_MESSAGES;
            }

            @Override
            public Object readDelegateExport(Object receiver) {
                CtypesModuleBuiltins.CallLLVMFunction receiverCasted;
                receiverCasted = (CtypesModuleBuiltins.CallLLVMFunction) receiver;
                return receiverCasted.llvmSym;
            }

            @Override
            public Library getDelegateExportLibrary(Object delegate) {
                return llvmSymInteropLibrary;
            }

            @Override
            public boolean accepts(Object receiverValue) {
                // The dynamic-dispatch check runs only with assertions enabled; it rejects a
                // receiver that would also redirect its exports dynamically.
                assert !(receiverValue instanceof CtypesModuleBuiltins.CallLLVMFunction) || DYNAMIC_DISPATCH_LIBRARY.getUncached().dispatch(receiverValue) == null : "Invalid library export. Exported receiver with dynamic dispatch found but not expected.";
                // Two CallLLVMFunction objects share this cached node only when the stored library
                // also accepts the second object's llvmSym; otherwise the caller has to obtain
                // another library.
                if (receiverValue instanceof CtypesModuleBuiltins.CallLLVMFunction && this.llvmSymInteropLibrary.accepts(((CtypesModuleBuiltins.CallLLVMFunction) receiverValue).llvmSym)) {
                    return true;
                }
                return false;
            }

            @Override
            public boolean isExecutable(Object arg0Value) {
                assert arg0Value instanceof CtypesModuleBuiltins.CallLLVMFunction : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                CtypesModuleBuiltins.CallLLVMFunction receiver_ = (CtypesModuleBuiltins.CallLLVMFunction) arg0Value;
                return receiver_.isExecutable();
            }

            @Override
            public Object execute(Object arg0Value, Object... arg1Value) throws UnsupportedTypeException, ArityException, UnsupportedMessageException {
                assert arg0Value instanceof CtypesModuleBuiltins.CallLLVMFunction : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                CtypesModuleBuiltins.CallLLVMFunction receiver_ = (CtypesModuleBuiltins.CallLLVMFunction) arg0Value;
                InteropLibrary llvmSymLibrary_;
                int state = this.state;
                TruffleString.ToJavaStringNode toJavaStringNode_;
                // The fast path is taken once specialization has stored the node; if either the
                // state bit or the field is missing, execution falls back to specializing.
                if (state != 0 && (toJavaStringNode_ = this.toJavaStringNode) != null) {
                    llvmSymLibrary_ = this.llvmSymInteropLibrary;
                    return receiver_.execute(arg1Value, toJavaStringNode_, llvmSymLibrary_);
                }
                // Leaving compiled code before the state changes makes compiled callers recompile
                // with the new specialization instead of keeping a stale guard.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeNode_AndSpecialize(receiver_, arg1Value);
            }

            private Object executeNode_AndSpecialize(CtypesModuleBuiltins.CallLLVMFunction receiver, Object[] arg1Value) {
                int state = this.state;
                TruffleString.ToJavaStringNode toJavaStringNode_ = null;
                InteropLibrary llvmSymLibrary_ = null;
                // insert adopts the new node as a child of this library so it has a parent in the
                // node tree.
                toJavaStringNode_ = this.insert(TruffleString.ToJavaStringNode.create());
                Objects.requireNonNull(toJavaStringNode_, "Specialization 'execute(CallLLVMFunction, Object[], ToJavaStringNode, InteropLibrary)' cache 'toJavaStringNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // The fence orders the node's construction writes before the field store, so
                // another thread that reads a non-null toJavaStringNode sees a fully built node.
                VarHandle.storeStoreFence();
                this.toJavaStringNode = toJavaStringNode_;
                llvmSymLibrary_ = this.llvmSymInteropLibrary;
                // Setting bit 0 sends later calls down the fast path in execute and changes
                // getCost from UNINITIALIZED to MONOMORPHIC.
                this.state = state = state | 0b1;
                return receiver.execute(arg1Value, toJavaStringNode_, llvmSymLibrary_);
            }

            @Override
            public NodeCost getCost() {
                return state == 0 ? NodeCost.UNINITIALIZED : NodeCost.MONOMORPHIC;
            }

        }

        @GeneratedBy(CtypesModuleBuiltins.CallLLVMFunction.class)
        @DenyReplace
        private static final class Uncached extends InteropLibrary implements DelegateExport {

            protected Uncached() {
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
            public FinalBitSet getDelegateExportMessages() {
                return ENABLED_MESSAGES;
            }

            @Override
            public Object readDelegateExport(Object receiver) {
                CtypesModuleBuiltins.CallLLVMFunction receiverCasted;
                receiverCasted = (CtypesModuleBuiltins.CallLLVMFunction) receiver;
                return receiverCasted.llvmSym;
            }

            @Override
            public Library getDelegateExportLibrary(Object delegate) {
                // No cached binding exists here, so each delegated message looks up the uncached
                // library for the current llvmSym value.
                return (InteropLibrary) INTEROP_LIBRARY.getUncached(delegate);
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public boolean accepts(Object receiverValue) {
                assert !(receiverValue instanceof CtypesModuleBuiltins.CallLLVMFunction) || DYNAMIC_DISPATCH_LIBRARY.getUncached().dispatch(receiverValue) == null : "Invalid library export. Exported receiver with dynamic dispatch found but not expected.";
                // Only the type is checked, because this variant holds no per-symbol state.
                return receiverValue instanceof CtypesModuleBuiltins.CallLLVMFunction;
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public boolean isExecutable(Object arg0Value) {
                assert accepts(arg0Value) : "Invalid library usage. Library does not accept given receiver.";
                CtypesModuleBuiltins.CallLLVMFunction receiver_ = (CtypesModuleBuiltins.CallLLVMFunction) arg0Value;
                return receiver_.isExecutable();
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public Object execute(Object arg0Value, Object... arg1Value) {
                assert accepts(arg0Value) : "Invalid library usage. Library does not accept given receiver.";
                CtypesModuleBuiltins.CallLLVMFunction receiver_ = (CtypesModuleBuiltins.CallLLVMFunction) arg0Value;
                // Each call fetches uncached helpers for the string conversion and for the
                // receiver's llvmSym, so nothing is specialized across calls.
                return receiver_.execute(arg1Value, TruffleString.ToJavaStringNode.getUncached(), INTEROP_LIBRARY.getUncached(receiver_.llvmSym));
            }

        }

    }

    private static final LibraryFactory<InteropLibrary> INTEROP_LIBRARY = LibraryFactory.resolve(InteropLibrary.class);
    private static final LibraryFactory<DynamicDispatchLibrary> DYNAMIC_DISPATCH_LIBRARY = LibraryFactory.resolve(DynamicDispatchLibrary.class);

    static {
        // Registration runs when the outer class initializes, after both factory fields above;
        // moving it before them would leave INTEROP_LIBRARY null while ENABLED_MESSAGES is built.
        LibraryExport.register(CtypesModuleBuiltins.CallLLVMFunction.class, new InteropLibraryExports());
    }

}
