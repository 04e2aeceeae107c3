package com.oracle.graal.python.builtins.objects.socket;
import com.oracle.graal.python.nodes.PConstructAndRaiseNode;
import com.oracle.graal.python.nodes.PConstructAndRaiseNodeGen;
import com.oracle.graal.python.runtime.PosixSupportLibrary;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

@GeneratedBy(SocketBuiltins.class)
public final class SocketBuiltinsFactory {

    private static final LibraryFactory<PosixSupportLibrary> POSIX_SUPPORT_LIBRARY_ =
                    LibraryFactory.resolve(PosixSupportLibrary.class);

    @GeneratedBy(SocketBuiltins.GetSockOptNode.class)
    static final class GetSockOptNodeFactory implements NodeFactory<SocketBuiltins.GetSockOptNode> {

        private static final GetSockOptNodeFactory GET_SOCK_OPT_NODE_FACTORY_INSTANCE = new GetSockOptNodeFactory();

        private GetSockOptNodeFactory() {
        }

        @Override
        public Class<SocketBuiltins.GetSockOptNode> getNodeClass() {
            return SocketBuiltins.GetSockOptNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // The four entries match the socket, level, option and buffer-length values passed to
            // executeWithoutClinic.
            return Arrays.asList(Node.class, Node.class, Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList());
        }

        @Override
        public SocketBuiltins.GetSockOptNode createNode(Object... arguments) {
            // Any creation arguments are rejected, because the node only has a no-argument form.
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<SocketBuiltins.GetSockOptNode> getInstance() {
            return GET_SOCK_OPT_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static SocketBuiltins.GetSockOptNode create() {
            return new GetSockOptNodeGen();
        }

        @GeneratedBy(SocketBuiltins.GetSockOptNode.class)
        static final class GetSockOptNodeGen extends SocketBuiltins.GetSockOptNode {

            /**
             * The field is found by its name through reflection, so renaming state_0_ breaks this
             * at class initialization.
             */
            private static final InlineSupport.StateField STATE_0_GetSockOptNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");

            /**
             * The lazily raising node keeps its own state in bit 1 of state_0_, next to bit 0,
             * which marks getSockOpt as active. The two must not overlap. Its node lives in
             * constructAndRaiseNode__field1_, which is looked up by name.
             */
            private static final PConstructAndRaiseNode.Lazy INLINED_CONSTRUCT_AND_RAISE_NODE_ = PConstructAndRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(PConstructAndRaiseNode.Lazy.class,
                            new InlineSupport.InlinableField[]{STATE_0_GetSockOptNode_UPDATER.subUpdater(1, 1),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "constructAndRaiseNode__field1_", Node.class)}));

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @Child private PosixSupportLibrary posixLib_;
            @Child @InlineSupport.UnsafeAccessedField private Node constructAndRaiseNode__field1_;

            private GetSockOptNodeGen() {
            }

            @Override
            protected Object executeWithoutClinic(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value, Object arg3Value) {
                int state_0 = state_0_;
                if ((state_0 & 0b1) != 0 /* is-active getSockOpt(VirtualFrame, PSocket, int, int, int, Node, PosixSupportLibrary, Lazy) */) {
                    if (arg0Value instanceof PSocket) {
                        PSocket arg0Value_ = (PSocket) arg0Value;
                        if (arg1Value instanceof Integer) {
                            int arg1Value_ = (int) arg1Value;
                            if (arg2Value instanceof Integer) {
                                int arg2Value_ = (int) arg2Value;
                                if (arg3Value instanceof Integer) {
                                    int arg3Value_ = (int) arg3Value;
                                    PosixSupportLibrary posixLib__ = this.posixLib_;
                                    // The cached library fits only the posix support object it was
                                    // made for. If getPosixSupport() now returns something it does
                                    // not accept, execution respecializes and a fresh library
                                    // replaces this one.
                                    if (posixLib__ != null && posixLib__.accepts(this.getPosixSupport())) {
                                        Node inliningTarget__ = this;
                                        return getSockOpt(frameValue, arg0Value_, arg1Value_, arg2Value_, arg3Value_, inliningTarget__, posixLib__, INLINED_CONSTRUCT_AND_RAISE_NODE_);
                                    }
                                }
                            }
                        }
                    }
                }
                // Compiled code is thrown away before the state changes, so it never runs with
                // stale assumptions about state_0_.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value, arg2Value, arg3Value);
            }

            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value, Object arg3Value) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                if (arg0Value instanceof PSocket) {
                    PSocket arg0Value_ = (PSocket) arg0Value;
                    if (arg1Value instanceof Integer) {
                        int arg1Value_ = (int) arg1Value;
                        if (arg2Value instanceof Integer) {
                            int arg2Value_ = (int) arg2Value;
                            if (arg3Value instanceof Integer) {
                                int arg3Value_ = (int) arg3Value;
                                inliningTarget__ = this;
                                // insert adopts the new library as a child of this node, so it
                                // joins the tree for compilation.
                                PosixSupportLibrary posixLib__ = (PosixSupportLibrary) this.insert((POSIX_SUPPORT_LIBRARY_.create(this.getPosixSupport())));
                                Objects.requireNonNull(posixLib__, "Specialization 'getSockOpt(VirtualFrame, PSocket, int, int, int, Node, PosixSupportLibrary, Lazy)' cache 'posixLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                // The fence makes the fully built library visible to other threads
                                // before the field and state bit publish it, so a reader that sees
                                // bit 0 set never gets a half-initialized child.
                                VarHandle.storeStoreFence();
                                this.posixLib_ = posixLib__;
                                // The state bit is set only after posixLib_ is stored, and the
                                // fast path also checks for null.
                                state_0 = state_0 | 0b1 /* add-active getSockOpt(VirtualFrame, PSocket, int, int, int, Node, PosixSupportLibrary, Lazy) */;
                                state_0_ = state_0;
                                return getSockOpt(frameValue, arg0Value_, arg1Value_, arg2Value_, arg3Value_, inliningTarget__, posixLib__, INLINED_CONSTRUCT_AND_RAISE_NODE_);
                            }
                        }
                    }
                }
                // Anything other than a PSocket followed by three Integers ends here. There are no
                // child nodes to report, so all four slots are null.
                throw new UnsupportedSpecializationException(this, new Node[]{null, null, null, null}, new Object[]{arg0Value, arg1Value, arg2Value, arg3Value});
            }

            @Override
            public NodeCost getCost() {
                int state_0 = this.state_0_;
                // Only bit 0 counts for the cost; the state of the inlined raising node in bit 1
                // is ignored.
                if ((state_0 & 0b1) == 0 /* is-not-active getSockOpt(VirtualFrame, PSocket, int, int, int, Node, PosixSupportLibrary, Lazy) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }
        }

    }
}
