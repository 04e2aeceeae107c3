/*
 * Supplies the factory and the self-specializing node that run the flock builtin: a caller gets
 * the node through getFactories or create, then calls executeWithoutClinic with a file descriptor
 * and an operation. The fast path checks bit 0 of state_0_ and the cached posix library. On any
 * miss it drops to the interpreter, where executeAndSpecialize caches the library, sets the bit
 * and calls flock. The one state_0_ int also carries the state bits of the inlined audit node and
 * the lazy construct-and-raise node.
 */
package com.oracle.graal.python.builtins.modules;

import com.oracle.graal.python.builtins.objects.PNone;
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
import java.util.Collections;
import java.util.List;
import java.util.Objects;

@GeneratedBy(FcntlModuleBuiltins.class)
public final class FcntlModuleBuiltinsFactory {

    /**
     * Resolved once for the class; executeAndSpecialize uses it to create the per-node cached
     * library for the current posix support object.
     */
    private static final LibraryFactory<PosixSupportLibrary> POSIX_SUPPORT_LIBRARY_ = LibraryFactory.resolve(PosixSupportLibrary.class);

    @GeneratedBy(FcntlModuleBuiltins.FlockNode.class)
    @SuppressWarnings("unused")
    static final class FlockNodeFactory implements NodeFactory<FcntlModuleBuiltins.FlockNode> {

        @GeneratedBy(FcntlModuleBuiltins.FlockNode.class)
        static final class FlockNodeGen extends FcntlModuleBuiltins.FlockNode {

            private static final InlineSupport.StateField STATE_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * The inlined audit node gets bits 1 and 2 of state_0_, so bit 0 stays free as the
             * flock specialization flag.
             */
            private static final InlineSupport.StateField AUDITNODE_STATE_0_UPDATER = STATE_UPDATER.subUpdater(1, 2);
            private static final SysModuleBuiltins.AuditNode INLINED_AUDIT_NODE = SysModuleBuiltinsFactory.AuditNodeGen.inline(InlineSupport.InlineTarget.create(SysModuleBuiltins.AuditNode.class, AUDITNODE_STATE_0_UPDATER));
            /**
             * Bit 3 of state_0_ belongs to the lazy construct-and-raise node, whose node reference
             * is kept in constructAndRaiseNode__field1_.
             */
            private static final InlineSupport.StateField CONSTRUCTANDRAISENODE_STATE_0_UPDATER = STATE_UPDATER.subUpdater(3, 1);
            private static final PConstructAndRaiseNode.Lazy INLINED_CONSTRUCT_AND_RAISE_NODE_ = PConstructAndRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(PConstructAndRaiseNode.Lazy.class, CONSTRUCTANDRAISENODE_STATE_0_UPDATER, InlineSupport.ReferenceField.create(MethodHandles.lookup(), "constructAndRaiseNode__field1_", Node.class)));

            @Child private PosixSupportLibrary posix_;
            /**
             * Compiled code treats this as a constant, so every change to it is preceded by
             * transferToInterpreterAndInvalidate, which discards that code.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @Child @InlineSupport.UnsafeAccessedField private Node constructAndRaiseNode__field1_;

            private FlockNodeGen() {
            }

            @Override
            protected Object executeWithoutClinic(VirtualFrame frameValue, Object fdValue, Object operationValue) {
                int state = state_0_;
                // Only boxed Integer arguments take the fast path; a Long or any other type falls
                // through to executeAndSpecialize even after specialization.
                if ((state & 0b1) != 0 /* is-active flock(VirtualFrame, int, int, Node, AuditNode, PosixSupportLibrary, Lazy) */ && fdValue instanceof Integer) {
                    int fd = (int) fdValue;
                    if (operationValue instanceof Integer) {
                        int operation = (int) operationValue;
                        PosixSupportLibrary posixLibraryValue = posix_;
                        // accepts checks that the cached library still fits the current posix
                        // support object; if it does not, the node respecializes and replaces the
                        // cache.
                        if (posixLibraryValue != null && (posixLibraryValue.accepts(this.getPosixSupport()))) {
                            return flock(frameValue, fd, operation, this, INLINED_AUDIT_NODE, posixLibraryValue, INLINED_CONSTRUCT_AND_RAISE_NODE_);
                        }
                    }
                }
                // Leaves compiled code before any state changes, so code built on the old state_0_
                // is invalidated.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, fdValue, operationValue);
            }

            private PNone executeAndSpecialize(VirtualFrame frameValue, Object fdValue, Object operationValue) {
                int state = state_0_;
                if (fdValue instanceof Integer) {
                    int fd = (int) fdValue;
                    if (operationValue instanceof Integer) {
                        int operation = (int) operationValue;
                        // insert adopts the new library as a child of this node, replacing any
                        // earlier cached instance.
                        PosixSupportLibrary posixLibraryValue = (PosixSupportLibrary) insert((FcntlModuleBuiltinsFactory.POSIX_SUPPORT_LIBRARY_.create(this.getPosixSupport())));
                        Objects.requireNonNull(posixLibraryValue, "Specialization 'flock(VirtualFrame, int, int, Node, AuditNode, PosixSupportLibrary, Lazy)' cache 'posix' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        // Orders the library's initialization before it is published in posix_.
                        // The null check on the fast path covers a reader that sees the field
                        // before it is set.
                        VarHandle.storeStoreFence();
                        posix_ = posixLibraryValue;
                        // Only bit 0 is added; the bits that the inlined nodes own are kept as
                        // read.
                        int s0_ = state;
                        s0_ = s0_ | 0b1 /* add-active flock(VirtualFrame, int, int, Node, AuditNode, PosixSupportLibrary, Lazy) */;
                        state_0_ = s0_;
                        return flock(frameValue, fd, operation, this, INLINED_AUDIT_NODE, posixLibraryValue, INLINED_CONSTRUCT_AND_RAISE_NODE_);
                    }
                }
                // Reached when either argument is not an Integer; there are no child nodes, so the
                // node array holds nulls.
                throw new UnsupportedSpecializationException(this, new Node[]{null, null}, new Object[]{fdValue, operationValue});
            }

            @Override
            public NodeCost getCost() {
                int state = state_0_;
                // Reports UNINITIALIZED until the first successful call; after that, the single
                // specialization makes the node MONOMORPHIC.
                if ((state & 0b1) == 0 /* is-not flock(VirtualFrame, int, int, Node, AuditNode, PosixSupportLibrary, Lazy) */) {
                    return NodeCost.UNINITIALIZED;
                }
                return NodeCost.MONOMORPHIC;
            }
        }

        private static final FlockNodeFactory FLOCK_NODE_FACTORY_INSTANCE = new FlockNodeFactory();

        private FlockNodeFactory() {
        }

        @Override
        public Class<FcntlModuleBuiltins.FlockNode> getNodeClass() {
            return FcntlModuleBuiltins.FlockNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Two entries, one for the fd argument and one for the operation argument.
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // One signature with no bindings, which is why createNode accepts only an empty
            // argument array.
            return Arrays.asList(
                    Arrays.asList());
        }

        @Override
        public FcntlModuleBuiltins.FlockNode createNode(Object... bindings) {
            // Any non-empty bindings array is rejected with IllegalArgumentException.
            if (bindings.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<FcntlModuleBuiltins.FlockNode> getInstance() {
            return FLOCK_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static FcntlModuleBuiltins.FlockNode create() {
            return new FlockNodeGen();
        }

    }

    public static List<NodeFactory<FcntlModuleBuiltins.FlockNode>> getFactories() {
        // The list holds just the shared flock factory instance.
        return Collections.singletonList(FlockNodeFactory.getInstance());
    }
}
