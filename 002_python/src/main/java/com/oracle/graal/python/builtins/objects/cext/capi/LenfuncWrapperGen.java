/*
 * Makes LenfuncWrapper callable through the InteropLibrary 'execute' message by sending each call
 * to LenfuncWrapper.execute. Besides the call, conversion, exception and GIL helpers, that method
 * receives a raise node and three inlined nodes: number index, lossy int cast and number as-size.
 * An inlined node is a static descriptor that keeps no data of its own. It stores its
 * specialization bits in a slice of this library's state_ and its children in the indexNodeField
 * and asSizeNodeField slots, and it finds both through the Node passed to it as the inlining
 * target. Cached creates its five ordinary children on the first call and sets bit 0 of state_.
 * Uncached passes uncached helpers and itself as the inlining target.
 */
package com.oracle.graal.python.builtins.objects.cext.capi;

import com.oracle.graal.python.builtins.objects.cext.capi.CExtNodes.TransformExceptionToNativeNode;
import com.oracle.graal.python.builtins.objects.cext.capi.CExtNodesFactory.TransformExceptionToNativeNodeGen;
import com.oracle.graal.python.builtins.objects.cext.capi.PyProcsWrapper.LenfuncWrapper;
import com.oracle.graal.python.builtins.objects.cext.capi.transitions.CApiTransitions.NativeToPythonNode;
import com.oracle.graal.python.builtins.objects.cext.capi.transitions.CApiTransitionsFactory.NativeToPythonNodeGen;
import com.oracle.graal.python.lib.PyNumberAsSizeNode;
import com.oracle.graal.python.lib.PyNumberAsSizeNodeGen;
import com.oracle.graal.python.lib.PyNumberIndexNode;
import com.oracle.graal.python.lib.PyNumberIndexNodeGen;
import com.oracle.graal.python.nodes.PRaiseNode;
import com.oracle.graal.python.nodes.call.special.CallUnaryMethodNode;
import com.oracle.graal.python.nodes.util.CastToJavaIntLossyNode;
import com.oracle.graal.python.nodes.util.CastToJavaIntLossyNodeGen;
import com.oracle.graal.python.runtime.GilNode;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport.InlinableField;
import com.oracle.truffle.api.dsl.InlineSupport.InlineTarget;
import com.oracle.truffle.api.dsl.InlineSupport.ReferenceField;
import com.oracle.truffle.api.dsl.InlineSupport.StateField;
import com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField;
import com.oracle.truffle.api.interop.ArityException;
import com.oracle.truffle.api.interop.InteropLibrary;
import com.oracle.truffle.api.interop.UnsupportedMessageException;
import com.oracle.truffle.api.interop.UnsupportedTypeException;
import com.oracle.truffle.api.library.LibraryExport;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

@GeneratedBy(LenfuncWrapper.class)
final class LenfuncWrapperGen {

    private LenfuncWrapperGen() {
    }

    static {
        LibraryExport.register(LenfuncWrapper.class, new InteropLibraryExports());
    }

    @GeneratedBy(LenfuncWrapper.class)
    private static final class InteropLibraryExports extends LibraryExport<InteropLibrary> {

        private InteropLibraryExports() {
            super(InteropLibrary.class, LenfuncWrapper.class, false, false, 0);
        }

        @Override
        protected InteropLibrary createUncached(Object receiver) {
            assert receiver instanceof LenfuncWrapper;
            InteropLibrary uncached = new Uncached(receiver);
            return uncached;
        }

        @Override
        protected InteropLibrary createCached(Object receiver) {
            assert receiver instanceof LenfuncWrapper;
            return new Cached(receiver);
        }

        @GeneratedBy(LenfuncWrapper.class)
        private static final class Cached extends PyProcsWrapperGen.InteropLibraryExports.Cached {

            /**
             * Gives the inlined nodes access to state_ through a method-handle lookup on this
             * class, so the string must match the field name exactly.
             */
            private static final StateField STATE_UPDATER = StateField.create(MethodHandles.lookup(), "state_");
            /**
             * subUpdater(1, 6) gives the index node six bits, 1 through 6. The five reference
             * fields name the child slots it fills in by itself; this class never writes them
             * directly.
             */
            private static final PyNumberIndexNode INLINED_INDEX_NODE = PyNumberIndexNodeGen.inline(InlineTarget.create(PyNumberIndexNode.class,
                            new InlinableField[]{
                                            Cached.STATE_UPDATER.subUpdater(1, 6),
                                            ReferenceField.create(MethodHandles.lookup(), "indexNodeField1_", Node.class),
                                            ReferenceField.create(MethodHandles.lookup(), "indexNodeField2_", Node.class),
                                            ReferenceField.create(MethodHandles.lookup(), "indexNodeField3_", Node.class),
                                            ReferenceField.create(MethodHandles.lookup(), "indexNodeField4_", Node.class),
                                            ReferenceField.create(MethodHandles.lookup(), "indexNodeField5_", Node.class),
                            }));
            /**
             * The lossy int cast uses state bits only, with no child slots. subUpdater(7, 11)
             * gives it bits 7 through 17.
             */
            private static final CastToJavaIntLossyNode INLINED_CAST_LOSSY = CastToJavaIntLossyNodeGen.inline(InlineTarget.create(CastToJavaIntLossyNode.class,
                            new InlinableField[]{
                                            Cached.STATE_UPDATER.subUpdater(7, 11),
                            }));
            /**
             * subUpdater(18, 5) gives the as-size node bits 18 through 22. Together with the other
             * two ranges, bits 1 to 22 are shared out without overlap, and bit 0 is left for this
             * library's own flag.
             */
            private static final PyNumberAsSizeNode INLINED_AS_SIZE_NODE = PyNumberAsSizeNodeGen.inline(InlineTarget.create(PyNumberAsSizeNode.class,
                            new InlinableField[]{
                                            Cached.STATE_UPDATER.subUpdater(18, 5),
                                            ReferenceField.create(MethodHandles.lookup(), "asSizeNodeField1_", Node.class),
                                            ReferenceField.create(MethodHandles.lookup(), "asSizeNodeField2_", Node.class),
                            }));

            /**
             * Holds this library's active flag in bit 0 and the inlined nodes' bits above it. It
             * is UnsafeAccessedField because those nodes write to it through STATE_UPDATER rather
             * than by direct field access.
             */
            @CompilationFinal @UnsafeAccessedField private int state_;
            @Node.Child private CallUnaryMethodNode executeNode_;
            @Node.Child private NativeToPythonNode toJavaNode_;
            @Node.Child private TransformExceptionToNativeNode transformExceptionToNativeNode_;
            /**
             * This slot and the other index and as-size slots start as null and are filled only by
             * the matching inlined node through its ReferenceField.
             */
            @Node.Child @UnsafeAccessedField private Node indexNodeField1_;
            @Node.Child @UnsafeAccessedField private Node indexNodeField2_;
            @Node.Child @UnsafeAccessedField private Node indexNodeField3_;
            @Node.Child @UnsafeAccessedField private Node indexNodeField4_;
            @Node.Child @UnsafeAccessedField private Node indexNodeField5_;
            @Node.Child @UnsafeAccessedField private Node asSizeNodeField1_;
            @Node.Child @UnsafeAccessedField private Node asSizeNodeField2_;
            /**
             * Created together with the other ordinary children on the first call and then passed
             * unchanged to every LenfuncWrapper.execute call.
             */
            @Node.Child private PRaiseNode raiseNode_;
            @Node.Child private GilNode gil_;

            protected Cached(Object receiver) {
                super(receiver);
            }

            @Override
            public Object execute(Object receiver, Object... args) throws UnsupportedTypeException, ArityException, UnsupportedMessageException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                LenfuncWrapper wrapper = ((LenfuncWrapper) (receiver));
                {
                    CallUnaryMethodNode executeNode__ = null;
                    NativeToPythonNode toJavaNode__ = null;
                    TransformExceptionToNativeNode transformExceptionToNativeNode__ = null;
                    PRaiseNode raiseNode__ = null;
                    GilNode gil__ = null;
                    int state = state_;
                    // Only bit 0 is tested because the higher bits belong to the inlined nodes.
                    // For example, a state of 0b10, where the index node is specialized but the
                    // flag is clear, still goes to the slow path.
                    if ((state & 0b1) != 0 /* is-active execute(LenfuncWrapper, Object[], Node, CallUnaryMethodNode, NativeToPythonNode, TransformExceptionToNativeNode, PyNumberIndexNode, CastToJavaIntLossyNode, PyNumberAsSizeNode, PRaiseNode, GilNode) */) {
                        executeNode__ = executeNode_;
                        if (executeNode__ != null) {
                            toJavaNode__ = toJavaNode_;
                            if (toJavaNode__ != null) {
                                transformExceptionToNativeNode__ = transformExceptionToNativeNode_;
                                if (transformExceptionToNativeNode__ != null) {
                                    raiseNode__ = raiseNode_;
                                    if (raiseNode__ != null) {
                                        gil__ = gil_;
                                        if (gil__ != null) {
                                            // Passing this as the inlining target lets the three
                                            // inlined descriptors find their state bits and child
                                            // slots on this instance.
                                            return wrapper.execute(args, this, executeNode__, toJavaNode__, transformExceptionToNativeNode__, INLINED_INDEX_NODE, INLINED_CAST_LOSSY, INLINED_AS_SIZE_NODE, raiseNode__, gil__);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // The ordinary child fields and state_ are CompilationFinal or child fields that
                // compiled code may treat as constants, so compiled code is invalidated before
                // they are rewritten.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(wrapper, args);
            }

            private Object executeAndSpecialize(LenfuncWrapper wrapper, Object[] args) throws ArityException {
                int state = state_;
                Node inliningTarget__ = null;
                // The inlining target is this library itself, the same object the fast path
                // passes, so both paths reach the same state bits and child slots.
                inliningTarget__ = this;
                CallUnaryMethodNode executeNode__ = (CallUnaryMethodNode) insert(CallUnaryMethodNode.create());
                Objects.requireNonNull(executeNode__, "Specialization 'execute(LenfuncWrapper, Object[], Node, CallUnaryMethodNode, NativeToPythonNode, TransformExceptionToNativeNode, PyNumberIndexNode, CastToJavaIntLossyNode, PyNumberAsSizeNode, PRaiseNode, GilNode)' cache 'executeNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // The fence makes the created node's contents visible before the field that
                // publishes it, so a concurrent fast-path read never sees a half-built child.
                VarHandle.storeStoreFence();
                this.executeNode_ = executeNode__;
                NativeToPythonNode toJavaNode__ = (NativeToPythonNode) insert(NativeToPythonNodeGen.create());
                Objects.requireNonNull(toJavaNode__, "Specialization 'execute(LenfuncWrapper, Object[], Node, CallUnaryMethodNode, NativeToPythonNode, TransformExceptionToNativeNode, PyNumberIndexNode, CastToJavaIntLossyNode, PyNumberAsSizeNode, PRaiseNode, GilNode)' cache 'toJavaNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.toJavaNode_ = toJavaNode__;
                TransformExceptionToNativeNode transformExceptionToNativeNode__ = (TransformExceptionToNativeNode) insert(TransformExceptionToNativeNodeGen.create());
                Objects.requireNonNull(transformExceptionToNativeNode__, "Specialization 'execute(LenfuncWrapper, Object[], Node, CallUnaryMethodNode, NativeToPythonNode, TransformExceptionToNativeNode, PyNumberIndexNode, CastToJavaIntLossyNode, PyNumberAsSizeNode, PRaiseNode, GilNode)' cache 'transformExceptionToNativeNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.transformExceptionToNativeNode_ = transformExceptionToNativeNode__;
                PRaiseNode raiseNode__ = (PRaiseNode) insert(PRaiseNode.create());
                Objects.requireNonNull(raiseNode__, "Specialization 'execute(LenfuncWrapper, Object[], Node, CallUnaryMethodNode, NativeToPythonNode, TransformExceptionToNativeNode, PyNumberIndexNode, CastToJavaIntLossyNode, PyNumberAsSizeNode, PRaiseNode, GilNode)' cache 'raiseNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.raiseNode_ = raiseNode__;
                GilNode gil__ = (GilNode) insert(GilNode.create());
                Objects.requireNonNull(gil__, "Specialization 'execute(LenfuncWrapper, Object[], Node, CallUnaryMethodNode, NativeToPythonNode, TransformExceptionToNativeNode, PyNumberIndexNode, CastToJavaIntLossyNode, PyNumberAsSizeNode, PRaiseNode, GilNode)' cache 'gil' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.gil_ = gil__;
                // state was read at the start of this method and is only OR-ed with bit 0, so any
                // bits the inlined nodes had already set are written back unchanged.
                state = state | 0b1 /* add-active execute(LenfuncWrapper, Object[], Node, CallUnaryMethodNode, NativeToPythonNode, TransformExceptionToNativeNode, PyNumberIndexNode, CastToJavaIntLossyNode, PyNumberAsSizeNode, PRaiseNode, GilNode) */;
                state_ = state;
                // The first call runs with the local references just created, and later calls read
                // them back from the fields on the fast path.
                return wrapper.execute(args, inliningTarget__, executeNode__, toJavaNode__, transformExceptionToNativeNode__, INLINED_INDEX_NODE, INLINED_CAST_LOSSY, INLINED_AS_SIZE_NODE, raiseNode__, gil__);
            }

            /**
             * Only bit 0 decides the cost, so changes in the inlined nodes' bits never change the
             * reported cost from MONOMORPHIC.
             */
            public NodeCost getCost() {
                int state = state_;
                if ((state & 0b1) == 0 /* is-not execute(LenfuncWrapper, Object[], Node, CallUnaryMethodNode, NativeToPythonNode, TransformExceptionToNativeNode, PyNumberIndexNode, CastToJavaIntLossyNode, PyNumberAsSizeNode, PRaiseNode, GilNode) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }

        @GeneratedBy(LenfuncWrapper.class)
        @DenyReplace
        private static final class Uncached extends PyProcsWrapperGen.InteropLibraryExports.Uncached {

            protected Uncached(Object receiver) {
                super(receiver);
            }

            @Override
            @TruffleBoundary
            public boolean accepts(Object receiver) {
                // TruffleBoundary keeps this delegating check out of compiled code, which suits
                // the slow-path use of the uncached library.
                return super.accepts(receiver);
            }

            @Override
            @TruffleBoundary
            public Object execute(Object receiver, Object... args) throws ArityException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                LenfuncWrapper wrapper = ((LenfuncWrapper) (receiver));
                // The uncached library passes itself as the inlining target and passes uncached
                // helper instances, so it holds no state_ or child slots of its own.
                return wrapper.execute(args, this, CallUnaryMethodNode.getUncached(), NativeToPythonNodeGen.getUncached(), TransformExceptionToNativeNodeGen.getUncached(), PyNumberIndexNodeGen.getUncached(),
                                CastToJavaIntLossyNodeGen.getUncached(), PyNumberAsSizeNode.getUncached(), PRaiseNode.getUncached(), GilNode.getUncached());
            }

        }
    }
}
