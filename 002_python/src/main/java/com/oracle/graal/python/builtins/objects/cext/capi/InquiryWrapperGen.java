/*
 * Makes InquiryWrapper callable through the Truffle InteropLibrary 'execute' message by sending
 * each call to InquiryWrapper.execute along with four helper nodes: a unary method caller, a
 * native-to-Python converter, an exception-to-native transformer and a GIL node. The static
 * initializer registers an export factory that creates one of two library variants. Cached creates
 * and adopts the helper nodes on its first call and reuses them after that. Uncached passes the
 * shared uncached helper instances on every call. Both variants inherit everything except execute,
 * and accepts in Uncached, from the PyProcsWrapperGen export classes.
 */
package com.oracle.graal.python.builtins.objects.cext.capi;

import com.oracle.graal.python.builtins.objects.cext.capi.CExtNodes.TransformExceptionToNativeNode;
import com.oracle.graal.python.builtins.objects.cext.capi.CExtNodesFactory.TransformExceptionToNativeNodeGen;
import com.oracle.graal.python.builtins.objects.cext.capi.PyProcsWrapper.InquiryWrapper;
import com.oracle.graal.python.builtins.objects.cext.capi.transitions.CApiTransitions.NativeToPythonNode;
import com.oracle.graal.python.builtins.objects.cext.capi.transitions.CApiTransitionsFactory.NativeToPythonNodeGen;
import com.oracle.graal.python.nodes.call.special.CallUnaryMethodNode;
import com.oracle.graal.python.runtime.GilNode;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.interop.ArityException;
import com.oracle.truffle.api.interop.InteropLibrary;
import com.oracle.truffle.api.interop.UnsupportedMessageException;
import com.oracle.truffle.api.interop.UnsupportedTypeException;
import com.oracle.truffle.api.library.LibraryExport;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;

import java.lang.invoke.VarHandle;
import java.util.Objects;

@GeneratedBy(InquiryWrapper.class)
final class InquiryWrapperGen {

    private InquiryWrapperGen() {
    }

    static {
        // Runs when this class is initialized, so InteropLibrary lookups for InquiryWrapper
        // receivers resolve through InteropLibraryExports only after that point.
        LibraryExport.register(InquiryWrapper.class, new InteropLibraryExports());
    }

    @GeneratedBy(InquiryWrapper.class)
    private static final class InteropLibraryExports extends LibraryExport<InteropLibrary> {

        private InteropLibraryExports() {
            super(InteropLibrary.class, InquiryWrapper.class, false, false, 0);
        }

        @Override
        protected InteropLibrary createUncached(Object receiver) {
            // The check runs only when assertions are enabled; otherwise a receiver of the wrong
            // type fails later at the cast inside execute.
            assert receiver instanceof InquiryWrapper;
            InteropLibrary uncached = new Uncached(receiver);
            return uncached;
        }

        @Override
        protected InteropLibrary createCached(Object receiver) {
            // Every call returns a new Cached instance, so each call site's library owns its own
            // child nodes and its own state_ and never shares them.
            assert receiver instanceof InquiryWrapper;
            return new Cached(receiver);
        }

        @GeneratedBy(InquiryWrapper.class)
        private static final class Cached extends PyProcsWrapperGen.InteropLibraryExports.Cached {

            /**
             * Stays 0 until executeAndSpecialize has stored all four children, then becomes 1.
             * Because the field is CompilationFinal, compiled code treats it as a constant, which
             * is why execute deoptimizes before this field is changed.
             */
            @CompilationFinal private int state_;
            @Node.Child private CallUnaryMethodNode executeNode_;
            @Node.Child private NativeToPythonNode toJavaNode_;
            @Node.Child private TransformExceptionToNativeNode transformExceptionToNativeNode_;
            @Node.Child private GilNode gil_;

            protected Cached(Object receiver) {
                super(receiver);
            }

            @Override
            public Object execute(Object receiver, Object... args) throws UnsupportedTypeException, ArityException, UnsupportedMessageException {
                // assertAdopted matters because executeAndSpecialize calls insert, which needs
                // this library to already have a parent in a node tree.
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                InquiryWrapper wrapper = ((InquiryWrapper) (receiver));
                {
                    int state = state_;
                    // The fast path needs the flag and every child to be non-null. If any check
                    // fails, control drops to the slow path, which recreates and stores all four
                    // children again.
                    if (state != 0 /* is-active execute(InquiryWrapper, Object[], CallUnaryMethodNode, NativeToPythonNode, TransformExceptionToNativeNode, GilNode) */) {
                        CallUnaryMethodNode executeNode__ = this.executeNode_;
                        if (executeNode__ != null) {
                            NativeToPythonNode toJavaNode__ = this.toJavaNode_;
                            if (toJavaNode__ != null) {
                                TransformExceptionToNativeNode transformExceptionToNativeNode__ = this.transformExceptionToNativeNode_;
                                if (transformExceptionToNativeNode__ != null) {
                                    GilNode gil__ = this.gil_;
                                    if (gil__ != null) {
                                        return wrapper.execute(args, executeNode__, toJavaNode__, transformExceptionToNativeNode__, gil__);
                                    }
                                }
                            }
                        }
                    }
                }
                // The child fields and state_ are about to be written, and compiled code may have
                // treated them as constants, so compiled code is invalidated and execution
                // continues in the interpreter.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(wrapper, args);
            }

            private Object executeAndSpecialize(InquiryWrapper wrapper, Object[] args) throws ArityException {
                int state = state_;
                // insert adopts the new node as a child of this library, so it takes part in
                // node-tree operations such as lookup of its enclosing root.
                CallUnaryMethodNode executeNode__ = (CallUnaryMethodNode) insert(CallUnaryMethodNode.create());
                Objects.requireNonNull(executeNode__, "Specialization 'execute(InquiryWrapper, Object[], CallUnaryMethodNode, NativeToPythonNode, TransformExceptionToNativeNode, GilNode)' cache 'executeNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // The fence makes sure the node's construction is visible before the field that
                // publishes it, so another thread on the fast path cannot see a partly built node.
                VarHandle.storeStoreFence();
                this.executeNode_ = executeNode__;
                NativeToPythonNode toJavaNode__ = (NativeToPythonNode) insert(NativeToPythonNodeGen.create());
                Objects.requireNonNull(toJavaNode__, "Specialization 'execute(InquiryWrapper, Object[], CallUnaryMethodNode, NativeToPythonNode, TransformExceptionToNativeNode, GilNode)' cache 'toJavaNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.toJavaNode_ = toJavaNode__;
                TransformExceptionToNativeNode transformExceptionToNativeNode__ = (TransformExceptionToNativeNode) insert(TransformExceptionToNativeNodeGen.create());
                Objects.requireNonNull(transformExceptionToNativeNode__, "Specialization 'execute(InquiryWrapper, Object[], CallUnaryMethodNode, NativeToPythonNode, TransformExceptionToNativeNode, GilNode)' cache 'transformExceptionToNativeNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.transformExceptionToNativeNode_ = transformExceptionToNativeNode__;
                GilNode gil__ = (GilNode) insert(GilNode.create());
                Objects.requireNonNull(gil__, "Specialization 'execute(InquiryWrapper, Object[], CallUnaryMethodNode, NativeToPythonNode, TransformExceptionToNativeNode, GilNode)' cache 'gil' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.gil_ = gil__;
                // The flag is set only after all four children have been stored. Even so, the fast
                // path still null-checks each child.
                state = state | 0b1 /* add-active execute(InquiryWrapper, Object[], CallUnaryMethodNode, NativeToPythonNode, TransformExceptionToNativeNode, GilNode) */;
                state_ = state;
                // The first call uses the local references it just created rather than reading the
                // fields back.
                return wrapper.execute(args, executeNode__, toJavaNode__, transformExceptionToNativeNode__, gil__);
            }

            /**
             * Only one specialization exists, so the result is UNINITIALIZED before the first call
             * and MONOMORPHIC after it, and never polymorphic.
             */
            public NodeCost getCost() {
                int state = state_;
                if (state == 0 /* is-uninitialized execute(InquiryWrapper, Object[], CallUnaryMethodNode, NativeToPythonNode, TransformExceptionToNativeNode, GilNode) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }

        @GeneratedBy(InquiryWrapper.class)
        @DenyReplace
        private static final class Uncached extends PyProcsWrapperGen.InteropLibraryExports.Uncached {

            protected Uncached(Object receiver) {
                super(receiver);
            }

            @Override
            @TruffleBoundary
            public boolean accepts(Object receiver) {
                // TruffleBoundary keeps this check out of compiled code, since the uncached
                // library is meant for slow-path callers.
                return super.accepts(receiver);
            }

            @Override
            @TruffleBoundary
            public Object execute(Object receiver, Object... args) throws ArityException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                InquiryWrapper wrapper = ((InquiryWrapper) (receiver));
                // No state is kept. The uncached helper singletons are fetched again on each call,
                // and unlike Cached's signature, only ArityException is declared.
                return wrapper.execute(args, CallUnaryMethodNode.getUncached(), NativeToPythonNodeGen.getUncached(), TransformExceptionToNativeNodeGen.getUncached(), GilNode.getUncached());
            }

        }
    }
}
