package com.oracle.graal.python.builtins.modules.io;

import com.oracle.graal.python.builtins.modules.PosixModuleBuiltins;
import com.oracle.graal.python.builtins.modules.PosixModuleBuiltinsFactory;
import com.oracle.graal.python.builtins.modules.WarningsModuleBuiltins;
import com.oracle.graal.python.lib.PyErrChainExceptions;
import com.oracle.graal.python.lib.PyErrChainExceptionsNodeGen;
import com.oracle.graal.python.lib.PyObjectCallMethodObjArgs;
import com.oracle.graal.python.lib.PyObjectCallMethodObjArgsNodeGen;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

@GeneratedBy(FileIOBuiltins.class)
public final class FileIOBuiltinsFactory {

    @GeneratedBy(FileIOBuiltins.CloseNode.class)
    static final class CloseNodeFactory implements NodeFactory<FileIOBuiltins.CloseNode> {

        private static final CloseNodeFactory CLOSE_NODE_FACTORY_INSTANCE = new CloseNodeFactory();

        private CloseNodeFactory() {
        }

        @Override
        public Class<FileIOBuiltins.CloseNode> getNodeClass() {
            return FileIOBuiltins.CloseNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public FileIOBuiltins.CloseNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        /** Returns the factory singleton. */
        static NodeFactory<FileIOBuiltins.CloseNode> getInstance() {
            return CLOSE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static FileIOBuiltins.CloseNode create() {
            return new CloseNodeGen();
        }

        @GeneratedBy(FileIOBuiltins.CloseNode.class)
        static final class CloseNodeGen extends FileIOBuiltins.CloseNode {

            private static final InlineSupport.StateField STATE_0_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            private static final InlineSupport.StateField SIMPLE__CLOSE_NODE_SIMPLE_STATE_0_UPDATER = InlineSupport.StateField.create(SimpleData.lookup_(), "simple_state_0_");
            /**
             * Bits 3 through 12 of state_0_ belong to this inlined call node, and its fourteen
             * child slots are the l_field fields. These bits must not overlap the low three
             * specialization bits or the chainExceptions range.
             */
            private static final PyObjectCallMethodObjArgs INLINED_L = PyObjectCallMethodObjArgsNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectCallMethodObjArgs.class, STATE_0_UPDATER.subUpdater(3, 10), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "l_field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "l_field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "l_field3_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "l_field4_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "l_field5_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "l_field6_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "l_field7_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "l_field8_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "l_field9_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "l_field10_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "l_field11_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "l_field12_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "l_field13_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "l_field14_", Node.class)));
            /**
             * Bits 13 through 16 of state_0_ hold the inlined exception-chaining node's state,
             * directly after the range given to INLINED_L. Widening either range means shifting
             * the other.
             */
            private static final PyErrChainExceptions INLINED_CHAIN_EXCEPTIONS = PyErrChainExceptionsNodeGen.inline(InlineSupport.InlineTarget.create(PyErrChainExceptions.class, STATE_0_UPDATER.subUpdater(13, 4), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "chainExceptions_field1_", Node.class)));
            /**
             * This call node is inlined into SimpleData rather than into this node. Its state uses
             * bits 0 through 9 of simple_state_0_, and its children are the simple_callClose
             * fields. Because of that, the inlining target passed with it must be the SimpleData
             * instance.
             */
            private static final PyObjectCallMethodObjArgs INLINED_SIMPLE_CALL_CLOSE_ = PyObjectCallMethodObjArgsNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectCallMethodObjArgs.class, SIMPLE__CLOSE_NODE_SIMPLE_STATE_0_UPDATER.subUpdater(0, 10), InlineSupport.ReferenceField.create(SimpleData.lookup_(), "simple_callClose__field1_", Node.class), InlineSupport.ReferenceField.create(SimpleData.lookup_(), "simple_callClose__field2_", Node.class), InlineSupport.ReferenceField.create(SimpleData.lookup_(), "simple_callClose__field3_", Node.class), InlineSupport.ReferenceField.create(SimpleData.lookup_(), "simple_callClose__field4_", Node.class), InlineSupport.ReferenceField.create(SimpleData.lookup_(), "simple_callClose__field5_", Node.class), InlineSupport.ReferenceField.create(SimpleData.lookup_(), "simple_callClose__field6_", Node.class), InlineSupport.ReferenceField.create(SimpleData.lookup_(), "simple_callClose__field7_", Node.class), InlineSupport.ReferenceField.create(SimpleData.lookup_(), "simple_callClose__field8_", Node.class), InlineSupport.ReferenceField.create(SimpleData.lookup_(), "simple_callClose__field9_", Node.class), InlineSupport.ReferenceField.create(SimpleData.lookup_(), "simple_callClose__field10_", Node.class), InlineSupport.ReferenceField.create(SimpleData.lookup_(), "simple_callClose__field11_", Node.class), InlineSupport.ReferenceField.create(SimpleData.lookup_(), "simple_callClose__field12_", Node.class), InlineSupport.ReferenceField.create(SimpleData.lookup_(), "simple_callClose__field13_", Node.class), InlineSupport.ReferenceField.create(SimpleData.lookup_(), "simple_callClose__field14_", Node.class)));

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @Child private PosixModuleBuiltins.CloseNode c;
            @Child @InlineSupport.UnsafeAccessedField private Node l_field1_;
            @Child @InlineSupport.UnsafeAccessedField private Node l_field2_;
            @Child @InlineSupport.UnsafeAccessedField private Node l_field3_;
            @Child @InlineSupport.UnsafeAccessedField private Node l_field4_;
            @Child @InlineSupport.UnsafeAccessedField private Node l_field5_;
            @Child @InlineSupport.UnsafeAccessedField private Node l_field6_;
            @Child @InlineSupport.UnsafeAccessedField private Node l_field7_;
            @Child @InlineSupport.UnsafeAccessedField private Node l_field8_;
            @Child @InlineSupport.UnsafeAccessedField private Node l_field9_;
            @Child @InlineSupport.UnsafeAccessedField private Node l_field10_;
            @Child @InlineSupport.UnsafeAccessedField private Node l_field11_;
            @Child @InlineSupport.UnsafeAccessedField private Node l_field12_;
            @Child @InlineSupport.UnsafeAccessedField private Node l_field13_;
            @Child @InlineSupport.UnsafeAccessedField private Node l_field14_;
            @Child @InlineSupport.UnsafeAccessedField private Node chainExceptions_field1_;
            @Child private SimpleData simple_cache;
            @Child private WarningsModuleBuiltins.WarnNode slow_warnNode_;

            private CloseNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frame, Object fileIO) {
                int state_0 = state_0_;
                // The low three bits mark which of simple, common and slow are active. If none are
                // set, or the argument is not a PFileIO, every fast path is skipped and control
                // falls through to specialization.
                if ((state_0 & 0b111) != 0 /* is-active execute(VirtualFrame, PFileIO) */ && fileIO instanceof PFileIO) {
                    PFileIO fileIO_ = (PFileIO) fileIO;
                    if ((state_0 & 0b1) != 0 /* is-active simple(VirtualFrame, PFileIO, Node, PyObjectCallMethodObjArgs) */) {
                        SimpleData s0_ = simple_cache;
                        if (s0_ != null) {
                            // simple only serves files whose descriptor is not owned by the
                            // object. The other two specializations split the closeFD case by
                            // whether the object is finalizing, so each input matches exactly one
                            // of them.
                            if (!fileIO_.isCloseFD()) {
                                // SimpleData is passed as the inlining target because
                                // INLINED_SIMPLE_CALL_CLOSE_ stores its state in that node's
                                // fields.
                                Node inliningTarget__ = (s0_);
                                return simple(frame, fileIO_, inliningTarget__, INLINED_SIMPLE_CALL_CLOSE_);
                            }
                        }
                    }
                    if ((state_0 & 0b10) != 0 /* is-active common(VirtualFrame, PFileIO, Node, CloseNode, PyObjectCallMethodObjArgs, PyErrChainExceptions) */) {
                        PosixModuleBuiltins.CloseNode c__ = this.c;
                        // The null check covers the gap between a bit being set and the cached
                        // child being visible. The child is also shared with slow, so it may have
                        // been created by either path.
                        if (c__ != null) {
                            if ((fileIO_.isCloseFD()) && ((!fileIO_.isFinalizing()))) {
                                Node inliningTarget__1 = (this);
                                return FileIOBuiltins.CloseNode.common(frame, fileIO_, inliningTarget__1, c__, INLINED_L, INLINED_CHAIN_EXCEPTIONS);
                            }
                        }
                    }
                    if ((state_0 & 0b100) != 0 /* is-active slow(VirtualFrame, PFileIO, Node, CloseNode, WarnNode, PyObjectCallMethodObjArgs, PyErrChainExceptions) */) {
                        PosixModuleBuiltins.CloseNode c__1 = this.c;
                        if (c__1 != null) {
                            WarningsModuleBuiltins.WarnNode warnNode__ = this.slow_warnNode_;
                            if (warnNode__ != null) {
                                if ((fileIO_.isCloseFD()) && ((fileIO_.isFinalizing()))) {
                                    Node inliningTarget__2 = (this);
                                    return FileIOBuiltins.CloseNode.slow(frame, fileIO_, inliningTarget__2, c__1, warnNode__, INLINED_L, INLINED_CHAIN_EXCEPTIONS);
                                }
                            }
                        }
                    }
                }
                // Reaching this point means the active guards did not match the input. Compiled
                // code is invalidated so that a new specialization can be added in the
                // interpreter.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frame, fileIO);
            }

            /**
             * Specializations are tried in the order simple, common, slow. Each one publishes its
             * cached data before setting its state bit, so the fast path never sees a bit without
             * its child.
             */
            private Object executeAndSpecialize(VirtualFrame frame, Object fileIO) {
                int state_0 = state_0_;
                if (fileIO instanceof PFileIO) {
                    PFileIO fileIO_ = (PFileIO) fileIO;
                    {
                        Node inliningTarget__ = null;
                        if (!fileIO_.isCloseFD()) {
                            inliningTarget__ = insert(new SimpleData());
                            // The fence keeps the fully constructed SimpleData from being
                            // published before its initialization. Without it, a racing fast-path
                            // read could see a partly built node.
                            VarHandle.storeStoreFence();
                            simple_cache = (SimpleData) (inliningTarget__);
                            state_0 = state_0_ = state_0 | 0b1 /* add-active simple(VirtualFrame, PFileIO, Node, PyObjectCallMethodObjArgs) */;
                            return simple(frame, fileIO_, inliningTarget__, INLINED_SIMPLE_CALL_CLOSE_);
                        }
                    }
                    {
                        Node inliningTarget__1 = null;
                        if ((fileIO_.isCloseFD()) && ((!fileIO_.isFinalizing()))) {
                            inliningTarget__1 = (this);
                            PosixModuleBuiltins.CloseNode c__shared = this.c;
                            PosixModuleBuiltins.CloseNode c__;
                            if (c__shared != null) {
                                c__ = c__shared;
                            } else {
                                // The 'posixClose' close node is shared between common and slow.
                                // Whichever path runs first creates it, and the other reuses
                                // this.c rather than inserting a second child.
                                c__ = c__shared = insert(PosixModuleBuiltinsFactory.CloseNodeFactory.create());
                                // A null result cannot be cached, because null in this.c means
                                // "not yet created". A factory returning null is therefore treated
                                // as an error.
                                if (c__ == null) {
                                    throw new IllegalStateException("Specialization 'common(VirtualFrame, PFileIO, Node, CloseNode, PyObjectCallMethodObjArgs, PyErrChainExceptions)' contains a shared cache with name 'posixClose' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                }
                            }
                            // The shared child is written only when the slot is still empty, so an
                            // already published instance is never replaced.
                            if (this.c == null) {
                                VarHandle.storeStoreFence();
                                this.c = c__shared;
                            }
                            state_0 = state_0_ = state_0 | 0b10 /* add-active common(VirtualFrame, PFileIO, Node, CloseNode, PyObjectCallMethodObjArgs, PyErrChainExceptions) */;
                            return FileIOBuiltins.CloseNode.common(frame, fileIO_, inliningTarget__1, c__, INLINED_L, INLINED_CHAIN_EXCEPTIONS);
                        }
                    }
                    {
                        Node inliningTarget__2 = null;
                        if ((fileIO_.isCloseFD()) && ((fileIO_.isFinalizing()))) {
                            inliningTarget__2 = (this);
                            PosixModuleBuiltins.CloseNode c_1__shared = this.c;
                            PosixModuleBuiltins.CloseNode c_1__;
                            if (c_1__shared != null) {
                                c_1__ = c_1__shared;
                            } else {
                                c_1__ = c_1__shared = insert(PosixModuleBuiltinsFactory.CloseNodeFactory.create());
                                if (c_1__ == null) {
                                    throw new IllegalStateException("Specialization 'slow(VirtualFrame, PFileIO, Node, CloseNode, WarnNode, PyObjectCallMethodObjArgs, PyErrChainExceptions)' contains a shared cache with name 'posixClose' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                }
                            }
                            if (this.c == null) {
                                VarHandle.storeStoreFence();
                                this.c = c_1__shared;
                            }
                            WarningsModuleBuiltins.WarnNode warnNode__;
                            // The warn node is needed only when a closeFD file is closed during
                            // finalization. It is created here, not when the node is constructed,
                            // which keeps it off the common path.
                            warnNode__ = (WarningsModuleBuiltins.WarnNode) this.insert((WarningsModuleBuiltins.WarnNode.create()));
                            // A null warn node would leave slow_warnNode_ looking uninitialized,
                            // so the fast-path check on it would fail forever. For that reason
                            // null is rejected here.
                            Objects.requireNonNull(warnNode__, "Specialization 'slow(VirtualFrame, PFileIO, Node, CloseNode, WarnNode, PyObjectCallMethodObjArgs, PyErrChainExceptions)' cache 'warnNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            VarHandle.storeStoreFence();
                            this.slow_warnNode_ = warnNode__;
                            state_0 = state_0_ = state_0 | 0b100 /* add-active slow(VirtualFrame, PFileIO, Node, CloseNode, WarnNode, PyObjectCallMethodObjArgs, PyErrChainExceptions) */;
                            return FileIOBuiltins.CloseNode.slow(frame, fileIO_, inliningTarget__2, c_1__, warnNode__, INLINED_L, INLINED_CHAIN_EXCEPTIONS);
                        }
                    }
                }
                // Only PFileIO arguments are handled. Any other value, including null, ends in
                // this exception with the argument attached.
                throw new UnsupportedSpecializationException(this, new Node[]{null}, fileIO);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // Only the three specialization bits are counted. The inlined nodes' bits at
                // position 3 and above do not affect the reported cost.
                if ((state_0 & 0b111) == 0b0 /* is-uninitialized */) {
                    return NodeCost.UNINITIALIZED;
                } else if (((state_0 & 0b111) & ((state_0 & 0b111) - 1)) == 0 /* is-single-active */) {
                    return NodeCost.MONOMORPHIC;
                } else {
                    return NodeCost.POLYMORPHIC;
                }
            }

            /**
             * This node holds the per-specialization storage for simple: its own state word and
             * the fourteen child slots of the inlined close call. It is denied replacement because
             * the inlined node addresses these fields directly.
             */
            @GeneratedBy(FileIOBuiltins.CloseNode.class)
            @DenyReplace
            private static final class SimpleData extends Node implements DSLSupport.SpecializationDataNode {

                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int simple_state_0_;
                @Child @InlineSupport.UnsafeAccessedField private Node simple_callClose__field1_;
                @Child @InlineSupport.UnsafeAccessedField private Node simple_callClose__field2_;
                @Child @InlineSupport.UnsafeAccessedField private Node simple_callClose__field3_;
                @Child @InlineSupport.UnsafeAccessedField private Node simple_callClose__field4_;
                @Child @InlineSupport.UnsafeAccessedField private Node simple_callClose__field5_;
                @Child @InlineSupport.UnsafeAccessedField private Node simple_callClose__field6_;
                @Child @InlineSupport.UnsafeAccessedField private Node simple_callClose__field7_;
                @Child @InlineSupport.UnsafeAccessedField private Node simple_callClose__field8_;
                @Child @InlineSupport.UnsafeAccessedField private Node simple_callClose__field9_;
                @Child @InlineSupport.UnsafeAccessedField private Node simple_callClose__field10_;
                @Child @InlineSupport.UnsafeAccessedField private Node simple_callClose__field11_;
                @Child @InlineSupport.UnsafeAccessedField private Node simple_callClose__field12_;
                @Child @InlineSupport.UnsafeAccessedField private Node simple_callClose__field13_;
                @Child @InlineSupport.UnsafeAccessedField private Node simple_callClose__field14_;

                SimpleData() {
                }

                @Override
                public NodeCost getCost() {
                    // This node only holds data, so it reports no cost of its own.
                    return NodeCost.NONE;
                }

                /**
                 * The lookup has to be taken inside this class so that the field handles for
                 * simple_state_0_ and the simple_callClose fields can reach its private fields.
                 */
                private static MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }
            }
        }
    }
}
