/*
 * Makes PyProcsWrapper.SetAttrWrapper objects executable through InteropLibrary by sending each
 * interop execute call to the wrapper's own execute method, with four helper nodes and a
 * ConditionProfile as extra arguments. The static initializer registers the export, and its
 * factories yield a Cached or an Uncached library. Cached builds the helpers on its first call,
 * marks them ready with a state bit, and passes the stored instances on later calls. Uncached
 * passes each helper's uncached instance behind a Truffle boundary. The wrapper's result comes
 * back as an int and is returned to interop callers as a boxed Object.
 */
package com.oracle.graal.python.builtins.objects.cext.capi;

import com.oracle.graal.python.builtins.objects.cext.capi.transitions.CApiTransitions;
import com.oracle.graal.python.builtins.objects.cext.capi.transitions.CApiTransitionsFactory;
import com.oracle.graal.python.nodes.call.special.CallTernaryMethodNode;
import com.oracle.graal.python.runtime.GilNode;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.interop.ArityException;
import com.oracle.truffle.api.interop.InteropLibrary;
import com.oracle.truffle.api.interop.UnsupportedMessageException;
import com.oracle.truffle.api.interop.UnsupportedTypeException;
import com.oracle.truffle.api.library.LibraryExport;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.profiles.ConditionProfile;

import java.lang.invoke.VarHandle;

@GeneratedBy(PyProcsWrapper.SetAttrWrapper.class)
@SuppressWarnings("unused")
final class SetAttrWrapperGen {
    /**
     * The constructor is private because the class serves only as a holder for the registration
     * block and the nested export classes.
     */
    private SetAttrWrapperGen() {
    }

    static {
        // Loading the class performs this registration, which is what lets InteropLibrary resolve
        // a SetAttrWrapper receiver to the libraries below.
        LibraryExport.register(PyProcsWrapper.SetAttrWrapper.class, new InteropLibraryExports());
    }

    @GeneratedBy(PyProcsWrapper.SetAttrWrapper.class)
    private static final class InteropLibraryExports extends LibraryExport<InteropLibrary> {

        private InteropLibraryExports() {
            // Declares InteropLibrary as the exported library and SetAttrWrapper as the receiver
            // type that createCached and createUncached assert.
            super(InteropLibrary.class, PyProcsWrapper.SetAttrWrapper.class, false, false, 0);
        }

        @Override
        protected InteropLibrary createUncached(Object $receiver) {
            // Only an assertion guards the receiver type. With assertions off, a mismatched
            // receiver surfaces as a ClassCastException when execute casts it.
            assert $receiver instanceof PyProcsWrapper.SetAttrWrapper;
            InteropLibrary uncached = new Uncached($receiver);
            return uncached;
        }

        @Override
        protected InteropLibrary createCached(Object $receiver) {
            assert $receiver instanceof PyProcsWrapper.SetAttrWrapper;
            // A fresh Cached starts with state 0 and all helper fields null, so its first execute
            // always goes through executeAndSpecialize.
            return new Cached($receiver);
        }

        @GeneratedBy(PyProcsWrapper.SetAttrWrapper.class)
        private static final class Cached extends PyProcsWrapperGen.InteropLibraryExports.Cached {
            /**
             * The four node children are adopted through insert when first created and are null
             * before that.
             */
            @Node.Child private CallTernaryMethodNode callTernaryMethodNode;
            @Node.Child private CApiTransitions.NativeToPythonNode toJavaNode;
            /**
             * The profile is not a node, so it is stored as a CompilationFinal field without
             * insert. Compiled code may treat its reference as constant once it is set.
             */
            @CompilerDirectives.CompilationFinal private ConditionProfile arityProfile;
            @Node.Child private CExtNodes.TransformExceptionToNativeNode transformExceptionToNativeNode;
            @Node.Child private GilNode gil;
            /**
             * Bit 0 records that every helper and the profile are in place. A value of 0 sends the
             * call to executeAndSpecialize.
             */
            @CompilerDirectives.CompilationFinal private int state;

            protected Cached(Object $receiver) {
                super($receiver);
            }

            @Override
            public Object execute(@SuppressWarnings("hiding") Object $receiver, Object... args) throws UnsupportedTypeException, ArityException, UnsupportedMessageException {
                assert accepts($receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                PyProcsWrapper.SetAttrWrapper receiver_ = (PyProcsWrapper.SetAttrWrapper) $receiver;
                int state_0 = state;
                CallTernaryMethodNode callTernaryMethodNode__;
                // Besides bit 0, each field is re-read and null-checked, because state and fields
                // are published by separate writes. A partial view therefore falls back to
                // specialization rather than passing a null argument to the wrapper.
                if (((state_0 & 0b1)) != 0 /* is-active execute(SetAttrWrapper, Object[], CallTernaryMethodNode, NativeToPythonNode, ConditionProfile, TransformExceptionToNativeNode, GilNode) */ && (callTernaryMethodNode__ = this.callTernaryMethodNode) != null) {
                    CApiTransitions.NativeToPythonNode toJavaNode__ = this.toJavaNode;
                    if (toJavaNode__ != null) {
                        ConditionProfile arityProfile__ = this.arityProfile;
                        if (arityProfile__ != null) {
                            CExtNodes.TransformExceptionToNativeNode transformExceptionToNativeNode__ = this.transformExceptionToNativeNode;
                            if (transformExceptionToNativeNode__ != null) {
                                GilNode gil__ = this.gil;
                                if (gil__ != null) {
                                    return receiver_.execute(args, callTernaryMethodNode__, toJavaNode__, arityProfile__, transformExceptionToNativeNode__, gil__);
                                }
                            }
                        }
                    }
                }
                // Invalidates compiled code before executeAndSpecialize changes fields that
                // compiled code had folded as constants.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(receiver_, args);
            }

            /**
             * Builds the helpers in parameter order and stores each after a fence. Example: on the
             * first call state is 0, all five fields are filled, state becomes 1, and the wrapper
             * runs with the new helpers. A null from any factory throws before state is stored, so
             * state remains 0 and the next call rebuilds.
             */
            private int executeAndSpecialize(PyProcsWrapper.SetAttrWrapper receiver_, Object[] args) throws ArityException {
                int state_0 = state;
                CallTernaryMethodNode callTernaryMethodNode__ = (CallTernaryMethodNode) super.insert((CallTernaryMethodNode.create()));
                if (callTernaryMethodNode__ != null) {
                    // The fence makes the inserted node's contents visible before its reference
                    // lands in the field that the fast path reads.
                    VarHandle.storeStoreFence();
                    this.callTernaryMethodNode = callTernaryMethodNode__;
                    // Bit 0 is set in a local copy. The shared state field only changes after all
                    // five assignments succeed.
                    state_0 = state_0 | 0b1 /* add-active execute(SetAttrWrapper, Object[], CallTernaryMethodNode, NativeToPythonNode, ConditionProfile, TransformExceptionToNativeNode, GilNode) */;
                } else {
                    throw new NullPointerException("Specialization 'execute(SetAttrWrapper, Object[], CallTernaryMethodNode, NativeToPythonNode, ConditionProfile, TransformExceptionToNativeNode, GilNode)' cache 'callTernaryMethodNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                }
                CApiTransitions.NativeToPythonNode toJavaNode__ = (CApiTransitions.NativeToPythonNode) super.insert((CApiTransitionsFactory.NativeToPythonNodeGen.create()));
                if (toJavaNode__ != null) {
                    VarHandle.storeStoreFence();
                    this.toJavaNode = toJavaNode__;
                    state_0 |= 0b1 /* add-active execute(SetAttrWrapper, Object[], CallTernaryMethodNode, NativeToPythonNode, ConditionProfile, TransformExceptionToNativeNode, GilNode) */;
                } else {
                    throw new NullPointerException("Specialization 'execute(SetAttrWrapper, Object[], CallTernaryMethodNode, NativeToPythonNode, ConditionProfile, TransformExceptionToNativeNode, GilNode)' cache 'toJavaNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                }
                // Unlike the node helpers, the profile is created directly without insert, since
                // it has no parent to set.
                ConditionProfile arityProfile__ = (ConditionProfile.create());
                if (arityProfile__ != null) {
                    VarHandle.storeStoreFence();
                    this.arityProfile = arityProfile__;
                    state_0 |= 0b1 /* add-active execute(SetAttrWrapper, Object[], CallTernaryMethodNode, NativeToPythonNode, ConditionProfile, TransformExceptionToNativeNode, GilNode) */;
                } else {
                    throw new NullPointerException("Specialization 'execute(SetAttrWrapper, Object[], CallTernaryMethodNode, NativeToPythonNode, ConditionProfile, TransformExceptionToNativeNode, GilNode)' cache 'arityProfile' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                }
                CExtNodes.TransformExceptionToNativeNode transformExceptionToNativeNode__ = (CExtNodes.TransformExceptionToNativeNode) super.insert((CExtNodesFactory.TransformExceptionToNativeNodeGen.create()));
                if (transformExceptionToNativeNode__ != null) {
                    VarHandle.storeStoreFence();
                    this.transformExceptionToNativeNode = transformExceptionToNativeNode__;
                    state_0 |= 0b1 /* add-active execute(SetAttrWrapper, Object[], CallTernaryMethodNode, NativeToPythonNode, ConditionProfile, TransformExceptionToNativeNode, GilNode) */;
                } else {
                    throw new NullPointerException("Specialization 'execute(SetAttrWrapper, Object[], CallTernaryMethodNode, NativeToPythonNode, ConditionProfile, TransformExceptionToNativeNode, GilNode)' cache 'transformExceptionToNativeNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                }
                GilNode gil__ = (GilNode) super.insert((GilNode.create()));
                if (gil__ != null) {
                    VarHandle.storeStoreFence();
                    this.gil = gil__;
                    state_0 |= 0b1 /* add-active execute(SetAttrWrapper, Object[], CallTernaryMethodNode, NativeToPythonNode, ConditionProfile, TransformExceptionToNativeNode, GilNode) */;
                } else {
                    throw new NullPointerException("Specialization 'execute(SetAttrWrapper, Object[], CallTernaryMethodNode, NativeToPythonNode, ConditionProfile, TransformExceptionToNativeNode, GilNode)' cache 'gil' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                }
                // State is published after every field, so any reader that sees bit 0 can rely on
                // the assignments above.
                state = state_0;
                // The int result is boxed by execute when it returns it as Object.
                return receiver_.execute(args, callTernaryMethodNode__, toJavaNode__, arityProfile__, transformExceptionToNativeNode__, gil__);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state;
                // Reports UNINITIALIZED until the first call sets bit 0, then MONOMORPHIC.
                if (state_0 == 0) {    return NodeCost.UNINITIALIZED;
                } else {    return NodeCost.MONOMORPHIC;
                }
            }
        }

        @GeneratedBy(PyProcsWrapper.SetAttrWrapper.class)
        @DenyReplace
        private static final class Uncached extends PyProcsWrapperGen.InteropLibraryExports.Uncached {

            protected Uncached(Object $receiver) {
                super($receiver);
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public boolean accepts(@SuppressWarnings("hiding") Object $receiver) {
                // Reuses the parent class's receiver check, behind a TruffleBoundary like execute.
                return super.accepts($receiver);
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public Object execute(@SuppressWarnings("hiding") Object $receiver, Object... args) throws ArityException {
                assert accepts($receiver) : "Invalid library usage. Library does not accept given receiver.";
                PyProcsWrapper.SetAttrWrapper receiver_ = (PyProcsWrapper.SetAttrWrapper) $receiver;
                // Supplies the getUncached() form of each helper and of ConditionProfile, in the
                // same order as the cached path, so the wrapper's parameters line up whichever
                // library handles the call.
                return receiver_.execute(args, CallTernaryMethodNode.getUncached(), CApiTransitionsFactory.NativeToPythonNodeGen.getUncached(), ConditionProfile.getUncached(), CExtNodesFactory.TransformExceptionToNativeNodeGen.getUncached(), GilNode.getUncached());
            }
        }
    }
}
