package com.oracle.graal.python.builtins.objects.socket;
import com.oracle.graal.python.builtins.objects.PNone;
import com.oracle.graal.python.builtins.objects.buffer.PythonBufferAccessLibrary;
import com.oracle.graal.python.builtins.objects.buffer.PythonBufferAcquireLibrary;
import com.oracle.graal.python.lib.PyLongAsIntNode;
import com.oracle.graal.python.lib.PyLongAsIntNodeGen;
import com.oracle.graal.python.nodes.PConstructAndRaiseNode;
import com.oracle.graal.python.nodes.PConstructAndRaiseNodeGen;
import com.oracle.graal.python.nodes.PGuards;
import com.oracle.graal.python.nodes.argument.ReadArgumentNode;
import com.oracle.graal.python.runtime.PosixSupportLibrary;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * Factory holder for the setsockopt builtin node; the library factories below are resolved once
 * and shared by every node it creates.
 */
@GeneratedBy(SocketBuiltins.class)
public final class SocketBuiltinsFactory {

    private static final LibraryFactory<PosixSupportLibrary> POSIX_SUPPORT_LIBRARY_ = LibraryFactory.resolve(PosixSupportLibrary.class);
    private static final LibraryFactory<PythonBufferAcquireLibrary> PYTHON_BUFFER_ACQUIRE_LIBRARY_ = LibraryFactory.resolve(PythonBufferAcquireLibrary.class);
    private static final LibraryFactory<PythonBufferAccessLibrary> PYTHON_BUFFER_ACCESS_LIBRARY_ = LibraryFactory.resolve(PythonBufferAccessLibrary.class);

    @GeneratedBy(SocketBuiltins.SetSockOptNode.class)
    static final class SetSockOptNodeFactory implements NodeFactory<SocketBuiltins.SetSockOptNode> {

        /**
         * Stateless, so a single shared instance serves all callers.
         */
        private static final SetSockOptNodeFactory SET_SOCK_OPT_NODE_FACTORY_INSTANCE = new SetSockOptNodeFactory();

        private SetSockOptNodeFactory() {
        }

        @Override
        public Class<SocketBuiltins.SetSockOptNode> getNodeClass() {
            return SocketBuiltins.SetSockOptNode.class;
        }

        public List<Class<? extends Node>> getExecutionSignature() {
            // Five positional argument readers: the socket, two int arguments, and the two
            // optional trailing arguments that choose setInt or setNull.
            return Arrays.asList(new Class[]{ReadArgumentNode.class, ReadArgumentNode.class, ReadArgumentNode.class, ReadArgumentNode.class, ReadArgumentNode.class});
        }

        public List<List<Class<?>>> getNodeSignatures() {
            // The only constructor shape is one array of argument readers.
            return Arrays.asList(new List[]{Arrays.asList(new Class[]{ReadArgumentNode[].class})});
        }

        @Override
        public SocketBuiltins.SetSockOptNode createNode(Object... arguments) {
            // Accepts exactly one argument, either null or a ReadArgumentNode array. Anything
            // else, including several loose nodes, is rejected.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<SocketBuiltins.SetSockOptNode> getInstance() {
            return SET_SOCK_OPT_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static SocketBuiltins.SetSockOptNode create(ReadArgumentNode[] arguments) {
            return new SetSockOptNodeGen(arguments);
        }

        @GeneratedBy(SocketBuiltins.SetSockOptNode.class)
        static final class SetSockOptNodeGen extends SocketBuiltins.SetSockOptNode {

            private static final InlineSupport.StateField STATE_0_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * The as-int node keeps 9 bits of state at offset 5 of state_0_ plus two child fields.
             * Bits 0-4 belong to this node, so new flags must stay out of 5-14. setInt and setNull
             * pass this same instance and share its state.
             */
            private static final PyLongAsIntNode INLINED_AS_INT_NODE = PyLongAsIntNodeGen.inline(InlineSupport.InlineTarget.create(PyLongAsIntNode.class, STATE_0_UPDATER.subUpdater(5, 9), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "asIntNode_field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "asIntNode_field2_", Node.class)));
            /**
             * The lazy raise node uses the single bit 14 of state_0_ and one child field.
             */
            private static final PConstructAndRaiseNode.Lazy INLINED_CONSTRUCT_AND_RAISE_NODE = PConstructAndRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(PConstructAndRaiseNode.Lazy.class, STATE_0_UPDATER.subUpdater(14, 1), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "constructAndRaiseNode_field1_", Node.class)));

            @Child private ReadArgumentNode arguments0_;
            @Child private ReadArgumentNode arguments1_;
            @Child private ReadArgumentNode arguments2_;
            @Child private ReadArgumentNode arguments3_;
            @Child private ReadArgumentNode arguments4_;

            /**
             * Bit layout: 0 setInt active, 1 setInt POSIX cache stored, 2 setNull active, 3
             * setNull POSIX cache stored, 4 error active; bits 5-13 belong to the inlined as-int
             * node and bit 14 to the inlined raise node. Compiled code treats the field as
             * constant, so every write must follow an invalidation.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @Child @InlineSupport.UnsafeAccessedField private Node asIntNode_field1_;
            @Child @InlineSupport.UnsafeAccessedField private Node asIntNode_field2_;
            @Child @InlineSupport.UnsafeAccessedField private Node constructAndRaiseNode_field1_;
            @Child private PosixSupportLibrary setInt_posixLib_;
            @Child private PythonBufferAcquireLibrary setInt_bufferAcquireLib_;
            @Child private PythonBufferAccessLibrary setInt_bufferLib_;
            @Child private PosixSupportLibrary setNull_posixLib_;

            private SetSockOptNodeGen(ReadArgumentNode[] arguments) {
                // A null array leaves all five children null. A shorter array leaves the trailing
                // children null.
                ReadArgumentNode[] arguments_ = (arguments != null) ? createCasts(arguments) : null;
                this.arguments0_ = ((arguments_ != null && 0 < arguments_.length) ? arguments_[0] : null);
                this.arguments1_ = ((arguments_ != null && 1 < arguments_.length) ? arguments_[1] : null);
                this.arguments2_ = ((arguments_ != null && 2 < arguments_.length) ? arguments_[2] : null);
                this.arguments3_ = ((arguments_ != null && 3 < arguments_.length) ? arguments_[3] : null);
                this.arguments4_ = ((arguments_ != null && 4 < arguments_.length) ? arguments_[4] : null);
            }

            /**
             * Returns true only when neither setInt nor setNull could match. While a cache bit (1
             * or 3) is clear, that specialization is treated as possibly matching and the result
             * is false. Execution then falls through to executeAndSpecialize instead of committing
             * to error.
             */
            private boolean fallbackGuard_(int state_0, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value) {
                if (!((arguments0Value instanceof PSocket) && (arguments1Value instanceof Integer) && (arguments2Value instanceof Integer))) {
                    return true;
                }
                if (arguments4Value instanceof PNone) {
                    PosixSupportLibrary posixLib__ = this.setInt_posixLib_;
                    // accepts() ties the cached library to the current POSIX support object. A
                    // different object makes the guard fail.
                    if ((((state_0) & 0b10) == 0 || (posixLib__ == null || (posixLib__.accepts(this.getPosixSupport()))))) {
                        PNone arguments4Value_ = (PNone) arguments4Value;
                        if ((((state_0) & 0b10) == 0 || PGuards.isNoValue(arguments4Value_))) {
                            return false;
                        }
                    }
                }
                if (arguments3Value instanceof PNone) {
                    PosixSupportLibrary posixLib__1 = this.setNull_posixLib_;
                    if ((((state_0) & 0b1000) == 0 || (posixLib__1 == null || (posixLib__1.accepts(this.getPosixSupport()))))) {
                        PNone arguments3Value_ = (PNone) arguments3Value;
                        if ((((state_0) & 0b1000) == 0 || PGuards.isNone(arguments3Value_))) {
                            return false;
                        }
                    }
                }
                return true;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                int state_0 = this.state_0_;
                Object arguments0Value_ = this.arguments0_.execute(frameValue);
                Object arguments1Value_ = this.arguments1_.execute(frameValue);
                Object arguments2Value_ = this.arguments2_.execute(frameValue);
                Object arguments3Value_ = this.arguments3_.execute(frameValue);
                Object arguments4Value_ = this.arguments4_.execute(frameValue);
                // Mask 0b10101 selects only the three active bits. Bits 1 and 3 record stored
                // caches and never route a call by themselves.
                if ((state_0 & 0b10101) != 0 /* is-active */) {
                    if ((state_0 & 0b101) != 0 /* is-active */) {
                        if (arguments0Value_ instanceof PSocket) {
                            PSocket arguments0Value__ = (PSocket) arguments0Value_;
                            if (arguments1Value_ instanceof Integer) {
                                int arguments1Value__ = (int) arguments1Value_;
                                if (arguments2Value_ instanceof Integer) {
                                    int arguments2Value__ = (int) arguments2Value_;
                                    // setInt is checked before setNull. A call whose fourth
                                    // argument is None and whose fifth is absent therefore goes to
                                    // setInt, and executeAndSpecialize keeps the same order.
                                    if ((state_0 & 0b1) != 0 /* is-active */) {
                                        if (arguments4Value_ instanceof PNone) {
                                            PNone arguments4Value__ = (PNone) arguments4Value_;
                                            PosixSupportLibrary posixLib__ = this.setInt_posixLib_;
                                            if (posixLib__ != null) {
                                                PythonBufferAcquireLibrary bufferAcquireLib__ = this.setInt_bufferAcquireLib_;
                                                if (bufferAcquireLib__ != null) {
                                                    PythonBufferAccessLibrary bufferLib__ = this.setInt_bufferLib_;
                                                    // All three libraries must be present and the POSIX
                                                    // library must accept the current support object.
                                                    // The fifth argument must be the no-value marker,
                                                    // not None.
                                                    if (bufferLib__ != null && posixLib__.accepts(this.getPosixSupport()) && (PGuards.isNoValue(arguments4Value__))) {
                                                        Node inliningTarget__ = this;
                                                        return setInt(frameValue, arguments0Value__, arguments1Value__, arguments2Value__, arguments3Value_, arguments4Value__, posixLib__, bufferAcquireLib__, bufferLib__, inliningTarget__, INLINED_AS_INT_NODE, INLINED_CONSTRUCT_AND_RAISE_NODE);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    if ((state_0 & 0b100) != 0 /* is-active */) {
                                        if (arguments3Value_ instanceof PNone) {
                                            PNone arguments3Value__ = (PNone) arguments3Value_;
                                            PosixSupportLibrary posixLib__1 = this.setNull_posixLib_;
                                            // setNull needs the fourth argument to be None; the
                                            // fifth argument is passed through unchecked.
                                            if (posixLib__1 != null && posixLib__1.accepts(this.getPosixSupport()) && (PGuards.isNone(arguments3Value__))) {
                                                Node inliningTarget__1 = this;
                                                return setNull(frameValue, arguments0Value__, arguments1Value__, arguments2Value__, arguments3Value__, arguments4Value_, posixLib__1, inliningTarget__1, INLINED_AS_INT_NODE, INLINED_CONSTRUCT_AND_RAISE_NODE);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // error is used only when the fallback guard rules out both other
                    // specializations. Otherwise the call respecializes.
                    if ((state_0 & 0b10000) != 0 /* is-active */) {
                        if (fallbackGuard_(state_0, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_)) {
                            return error(arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_);
                        }
                    }
                }
                // Any miss discards compiled code before state_0_ changes, because that field is
                // compilation-final.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_);
            }

            private Object executeAndSpecialize(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value) {
                int state_0 = this.state_0_;
                if (arguments0Value instanceof PSocket) {
                    PSocket arguments0Value_ = (PSocket) arguments0Value;
                    if (arguments1Value instanceof Integer) {
                        int arguments1Value_ = (int) arguments1Value;
                        if (arguments2Value instanceof Integer) {
                            int arguments2Value_ = (int) arguments2Value;
                            // Stays null unless a specialization is chosen; the inlined nodes then
                            // use this node as their state holder.
                            Node inliningTarget__ = null;
                            if (arguments4Value instanceof PNone) {
                                PNone arguments4Value_ = (PNone) arguments4Value;
                                // A fresh POSIX library bound to the current support object is
                                // created and adopted on every specialization attempt. This lets a
                                // later attempt replace a cache made for another support object.
                                PosixSupportLibrary posixLib__ = (PosixSupportLibrary) super.insert((PosixSupportLibrary) SocketBuiltinsFactory.POSIX_SUPPORT_LIBRARY_.create(this.getPosixSupport()));
                                // The cache bit is set only the first time. It is persisted with
                                // the next write of state_0_, even if setInt itself is not
                                // activated.
                                if (((state_0 & 0b10)) == 0) {
                                    Objects.requireNonNull((PosixSupportLibrary) super.insert((posixLib__)), "Specialization 'setInt(VirtualFrame, PSocket, int, int, Object, PNone, PosixSupportLibrary, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, Node, PyLongAsIntNode, Lazy)' cache 'posixLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'."); 
                                    // Orders the node's construction before the field publish, so
                                    // another thread that reads the field sees a fully built
                                    // library.
                                    VarHandle.storeStoreFence();
                                    this.setInt_posixLib_ = posixLib__;
                                    state_0 = state_0 | 0b10 /* add-active */;
                                }
                                if ((PGuards.isNoValue(arguments4Value_))) {
                                    Objects.requireNonNull((PosixSupportLibrary) super.insert((posixLib__)), "Specialization 'setInt(VirtualFrame, PSocket, int, int, Object, PNone, PosixSupportLibrary, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, Node, PyLongAsIntNode, Lazy)' cache 'posixLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'."); 
                                    VarHandle.storeStoreFence();
                                    this.setInt_posixLib_ = posixLib__;
                                    // Dispatched library with a limit of 3, shared across buffer
                                    // receivers rather than bound to one argument.
                                    PythonBufferAcquireLibrary bufferAcquireLib__ = (PythonBufferAcquireLibrary) super.insert((PythonBufferAcquireLibrary) SocketBuiltinsFactory.PYTHON_BUFFER_ACQUIRE_LIBRARY_.createDispatched(3));
                                    Objects.requireNonNull(bufferAcquireLib__, "Specialization 'setInt(VirtualFrame, PSocket, int, int, Object, PNone, PosixSupportLibrary, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, Node, PyLongAsIntNode, Lazy)' cache 'bufferAcquireLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'."); 
                                    VarHandle.storeStoreFence();
                                    this.setInt_bufferAcquireLib_ = bufferAcquireLib__;
                                    PythonBufferAccessLibrary bufferLib__ = (PythonBufferAccessLibrary) super.insert((PythonBufferAccessLibrary) SocketBuiltinsFactory.PYTHON_BUFFER_ACCESS_LIBRARY_.createDispatched(3));
                                    Objects.requireNonNull(bufferLib__, "Specialization 'setInt(VirtualFrame, PSocket, int, int, Object, PNone, PosixSupportLibrary, PythonBufferAcquireLibrary, PythonBufferAccessLibrary, Node, PyLongAsIntNode, Lazy)' cache 'bufferLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'."); 
                                    VarHandle.storeStoreFence();
                                    this.setInt_bufferLib_ = bufferLib__;
                                    inliningTarget__ = this;
                                    state_0 = state_0 | 0b1 /* add-active */;
                                    // state_0_ is written once, after all caches are stored. A
                                    // reader that sees the active bit therefore finds non-null
                                    // caches.
                                    this.state_0_ = state_0;
                                    return setInt(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value, arguments4Value_, posixLib__, bufferAcquireLib__, bufferLib__, inliningTarget__, INLINED_AS_INT_NODE, INLINED_CONSTRUCT_AND_RAISE_NODE);
                                }
                            }
                            Node inliningTarget1__ = null;
                            if (arguments3Value instanceof PNone) {
                                PNone arguments3Value_ = (PNone) arguments3Value;
                                PosixSupportLibrary posixLib__1 = (PosixSupportLibrary) super.insert((PosixSupportLibrary) SocketBuiltinsFactory.POSIX_SUPPORT_LIBRARY_.create(this.getPosixSupport()));
                                if (((state_0 & 0b1000)) == 0) {
                                    Objects.requireNonNull((PosixSupportLibrary) super.insert((posixLib__1)), "Specialization 'setNull(VirtualFrame, PSocket, int, int, PNone, Object, PosixSupportLibrary, Node, PyLongAsIntNode, Lazy)' cache 'posixLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'."); 
                                    VarHandle.storeStoreFence();
                                    this.setNull_posixLib_ = posixLib__1;
                                    state_0 = state_0 | 0b1000 /* add-active */;
                                }
                                if ((PGuards.isNone(arguments3Value_))) {
                                    Objects.requireNonNull((PosixSupportLibrary) super.insert((posixLib__1)), "Specialization 'setNull(VirtualFrame, PSocket, int, int, PNone, Object, PosixSupportLibrary, Node, PyLongAsIntNode, Lazy)' cache 'posixLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'."); 
                                    VarHandle.storeStoreFence();
                                    this.setNull_posixLib_ = posixLib__1;
                                    inliningTarget1__ = this;
                                    state_0 = state_0 | 0b100 /* add-active */;
                                    this.state_0_ = state_0;
                                    return setNull(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value, posixLib__1, inliningTarget1__, INLINED_AS_INT_NODE, INLINED_CONSTRUCT_AND_RAISE_NODE);
                                }
                            }
                        }
                    }
                }
                // Reached only when neither setInt nor setNull matched. Any cache bits recorded
                // above are written together with the error bit.
                state_0 = state_0 | 0b10000 /* add-active */;
                this.state_0_ = state_0;
                return error(arguments0Value, arguments1Value, arguments2Value, arguments3Value, arguments4Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = this.state_0_;
                // No active specialization yet. Bits 1, 3 and 5-14 do not count.
                if ((state_0 & 0b10101) == 0 /* is-empty */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // x & (x - 1) clears the lowest set bit, so the result is zero only for a
                    // single active bit. Example: 0b100 & 0b011 = 0 gives monomorphic. 0b101 &
                    // 0b100 = 0b100 gives polymorphic.
                    if ((state_0 & 0b10101 & ((state_0 & 0b10101) - 1)) == 0 /* is-single-active */) {
                        return NodeCost.MONOMORPHIC;
                    } else {
                        return NodeCost.POLYMORPHIC;
                    }
                }
            }

        }
    }
}
