package com.oracle.graal.python.builtins.modules.io;

import com.oracle.graal.python.builtins.modules.WarningsModuleBuiltins;
import com.oracle.graal.python.builtins.objects.PNone;
import com.oracle.graal.python.lib.PyNumberAsSizeNode;
import com.oracle.graal.python.lib.PyNumberAsSizeNodeGen;
import com.oracle.graal.python.nodes.PGuards;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.strings.TruffleString;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

@GeneratedBy(FileIOBuiltins.class)
public final class FileIOBuiltinsFactory {

    @GeneratedBy(FileIOBuiltins.ClosedNode.class)
    static final class ClosedNodeFactory implements NodeFactory<FileIOBuiltins.ClosedNode> {

        @Override
        public FileIOBuiltins.ClosedNode createNode(Object... arguments) {
            // These nodes take no constructor arguments. Any argument count other than zero is
            // rejected instead of ignored.
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @Override
        public Class<FileIOBuiltins.ClosedNode> getNodeClass() {
            return FileIOBuiltins.ClosedNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // There is one execution value, the receiver.
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // The single signature is empty because the node is created with no arguments.
            return Arrays.asList(Arrays.asList());
        }

        private ClosedNodeFactory() {
        }

        /**
         * Every caller shares this one stateless factory instance.
         */
        static NodeFactory<FileIOBuiltins.ClosedNode> getInstance() {
            return CLOSED_NODE_FACTORY_INSTANCE;
        }

        /**
         * create never returns null, so callers may cache its result without a null check.
         */
        @NeverDefault
        public static FileIOBuiltins.ClosedNode create() {
            return new ClosedNodeGen();
        }

        @GeneratedBy(FileIOBuiltins.ClosedNode.class)
        static final class ClosedNodeGen extends FileIOBuiltins.ClosedNode {

            /**
             * Bit 0 records that doit(PFileIO) has been reached; zero means the node has never
             * run.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;

            private ClosedNodeGen(
                    ) {
            }

            @Override
            public Object execute(VirtualFrame frameValue,
                            Object fileValue) {
                int state_0 = state_0_;
                // Any nonzero state means the single PFileIO specialization is active. A value of
                // another type always drops to executeAndSpecialize.
                if (state_0 != 0 /* is-active doit(PFileIO) */ && fileValue instanceof PFileIO) {
                    PFileIO fileCast_ = (PFileIO) fileValue;
                    return FileIOBuiltins.ClosedNode.doit(fileCast_);
                }
                // state_0_ is compilation-final, so compiled code must be invalidated before the
                // state changes. Otherwise compiled code would keep using the old state.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(fileValue);
            }

            private Object executeAndSpecialize(Object fileValue) {
                int state_0 = state_0_;
                if (fileValue instanceof PFileIO) {
                    PFileIO fileCast_ = (PFileIO) fileValue;
                    // The bit is written before the call, so the fast path takes over from the
                    // next execution even if doit throws.
                    state_0 = state_0 | 0b1 /* add-active doit(PFileIO) */;
                    state_0_ = state_0;
                    return FileIOBuiltins.ClosedNode.doit(fileCast_);
                }
                // For a value that is not a PFileIO, the node stays uninitialized and the error
                // carries the offending value.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, fileValue);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // State zero means the node has never executed successfully; any set bit means the
                // node is MONOMORPHIC, since there is only one case.
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                }
                return NodeCost.MONOMORPHIC;
            }

        }
        /**
         * The factory is stateless, so one shared instance serves all nodes of this kind.
         */
        private static final ClosedNodeFactory CLOSED_NODE_FACTORY_INSTANCE = new ClosedNodeFactory();

    }

    @GeneratedBy(FileIOBuiltins.ModeNode.class)
    static final class ModeNodeFactory implements NodeFactory<FileIOBuiltins.ModeNode> {

        @Override
        public FileIOBuiltins.ModeNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @Override
        public Class<FileIOBuiltins.ModeNode> getNodeClass() {
            return FileIOBuiltins.ModeNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        private ModeNodeFactory() {
        }

        static NodeFactory<FileIOBuiltins.ModeNode> getInstance() {
            return MODE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static FileIOBuiltins.ModeNode create() {
            return new ModeNodeGen();
        }

        @GeneratedBy(FileIOBuiltins.ModeNode.class)
        static final class ModeNodeGen extends FileIOBuiltins.ModeNode {

            /**
             * Bit 0 records that the PFileIO case has been reached; zero means the node has never
             * run.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;

            private ModeNodeGen(
                    ) {
            }

            @Override
            public Object execute(VirtualFrame frameValue,
                            Object self) {
                int state_0 = state_0_;
                // The same single-bit rule as ClosedNodeGen applies: nonzero state means the
                // PFileIO case has been seen.
                if (state_0 != 0 /* is-active doit(PFileIO) */ && self instanceof PFileIO) {
                    PFileIO selfCast_ = (PFileIO) self;
                    return FileIOBuiltins.ModeNode.doit(selfCast_);
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(self);
            }

            /**
             * The return type is narrower than execute's Object because the mode getter always
             * yields a TruffleString.
             */
            private TruffleString executeAndSpecialize(Object self) {
                int state_0 = state_0_;
                if (self instanceof PFileIO) {
                    PFileIO selfCast_ = (PFileIO) self;
                    state_0 = state_0 | 0b1 /* add-active doit(PFileIO) */;
                    state_0_ = state_0;
                    return FileIOBuiltins.ModeNode.doit(selfCast_);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, self);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                }
                return NodeCost.MONOMORPHIC;
            }

        }
        private static final ModeNodeFactory MODE_NODE_FACTORY_INSTANCE = new ModeNodeFactory();

    }

    @GeneratedBy(FileIOBuiltins.CloseFDNode.class)
    static final class CloseFDNodeFactory implements NodeFactory<FileIOBuiltins.CloseFDNode> {

        @Override
        public FileIOBuiltins.CloseFDNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @Override
        public Class<FileIOBuiltins.CloseFDNode> getNodeClass() {
            return FileIOBuiltins.CloseFDNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        private CloseFDNodeFactory() {
        }

        static NodeFactory<FileIOBuiltins.CloseFDNode> getInstance() {
            return CLOSE_F_D_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static FileIOBuiltins.CloseFDNode create() {
            return new CloseFDNodeGen();
        }

        @GeneratedBy(FileIOBuiltins.CloseFDNode.class)
        static final class CloseFDNodeGen extends FileIOBuiltins.CloseFDNode {

            /**
             * Bit 0 records that the PFileIO case has been reached; zero means the node has never
             * run.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;

            private CloseFDNodeGen(
                    ) {
            }

            @Override
            public Object execute(VirtualFrame frameValue,
                            Object self) {
                int state_0 = state_0_;
                // Nonzero state means the PFileIO case is active. Anything else goes back through
                // specialization and throws.
                if (state_0 != 0 /* is-active doit(PFileIO) */ && self instanceof PFileIO) {
                    PFileIO selfCast_ = (PFileIO) self;
                    return FileIOBuiltins.CloseFDNode.doit(selfCast_);
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(self);
            }

            private Object executeAndSpecialize(Object self) {
                int state_0 = state_0_;
                if (self instanceof PFileIO) {
                    PFileIO selfCast_ = (PFileIO) self;
                    state_0 = state_0 | 0b1 /* add-active doit(PFileIO) */;
                    state_0_ = state_0;
                    return FileIOBuiltins.CloseFDNode.doit(selfCast_);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, self);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                }
                return NodeCost.MONOMORPHIC;
            }

        }
        private static final CloseFDNodeFactory CLOSE_F_D_NODE_FACTORY_INSTANCE = new CloseFDNodeFactory();

    }

    @GeneratedBy(FileIOBuiltins.BlksizeNode.class)
    static final class BlksizeNodeFactory implements NodeFactory<FileIOBuiltins.BlksizeNode> {

        @Override
        public FileIOBuiltins.BlksizeNode createNode(Object... arguments) {
            // Blksize nodes have no constructor arguments either, even though execution takes two
            // values.
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @Override
        public Class<FileIOBuiltins.BlksizeNode> getNodeClass() {
            return FileIOBuiltins.BlksizeNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Two execution values are listed, self and blksize, matching the two-argument execute
            // below.
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        private BlksizeNodeFactory() {
        }

        static NodeFactory<FileIOBuiltins.BlksizeNode> getInstance() {
            return BLKSIZE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static FileIOBuiltins.BlksizeNode create() {
            return new BlksizeNodeGen();
        }

        @GeneratedBy(FileIOBuiltins.BlksizeNode.class)
        static final class BlksizeNodeGen extends FileIOBuiltins.BlksizeNode {

            private static final InlineSupport.StateField STATE_0_BlksizeNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * The inlined size conversion keeps its own state in bits 2 to 6 of state_0_
             * (subUpdater offset 2, length 5), so bits 0 and 1 stay free for this node's two
             * specialization flags. Its two child nodes live in the it1_asSizeNode__field fields,
             * which are read and written through these reference handles and not by name.
             */
            private static final PyNumberAsSizeNode INLINED_IT1_AS_SIZE_NODE_ = PyNumberAsSizeNodeGen.inline(InlineSupport.InlineTarget.create(PyNumberAsSizeNode.class, STATE_0_BlksizeNode_UPDATER.subUpdater(2, 5),  InlineSupport.ReferenceField.create(MethodHandles.lookup(), "it1_asSizeNode__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "it1_asSizeNode__field2_", Node.class)));
            /**
             * Bit 0 marks the no-value getter case and bit 1 marks the Object case. Bits 2 to 6
             * belong to the inlined size node.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node it1_asSizeNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node it1_asSizeNode__field2_;

            private BlksizeNodeGen(
                    ) {
            }

            @Override
            public Object execute(VirtualFrame frameValue,
                            Object self,
                            Object blksize) {
                int state_0 = state_0_;
                // Both specializations need a PFileIO, so the receiver is checked once before the
                // blksize cases are tried.
                if ((state_0 & 0b11) != 0 /* is-active doit(PFileIO, Object) || doit(PFileIO, PNone) */ && self instanceof PFileIO) {
                    PFileIO selfCast_ = (PFileIO) self;
                    // Only the no-value marker takes the getter path. A PNone that is not the
                    // no-value marker fails this guard and is handled by the Object case below,
                    // which converts it with the size node.
                    if ((state_0 & 0b1) != 0 /* is-active doit(PFileIO, PNone) */ && blksize instanceof PNone && PGuards.isNoValue((PNone) blksize)) {
                        PNone blksizeCast_ = (PNone)blksize;
                        return FileIOBuiltins.BlksizeNode.doit(selfCast_, blksizeCast_);
                    }
                    // This guard is the exact complement of the one above, so any blksize with an
                    // active bit matches exactly one branch.
                    if ((state_0 & 0b10) != 0 /* is-active doit(PFileIO, Object) */ && !(PGuards.isNoValue(blksize))) {
                        Node inliningTarget__ = this;
                        return FileIOBuiltins.BlksizeNode.doit(frameValue, selfCast_, blksize, inliningTarget__, INLINED_IT1_AS_SIZE_NODE_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, self, blksize);
            }

            private Object executeAndSpecialize(VirtualFrame frameValue, Object self, Object blksize) {
                int state_0 = state_0_;
                if (self instanceof PFileIO) {
                    PFileIO selfCast_ = (PFileIO) self;
                    if (blksize instanceof PNone && PGuards.isNoValue((PNone) blksize)) {
                        PNone blksizeCast_ = (PNone) blksize;
                        state_0 = state_0 | 0b1 /* add-active doit(PFileIO, PNone) */;
                        state_0_ = state_0;
                        return FileIOBuiltins.BlksizeNode.doit(selfCast_, blksizeCast_);
                    }
                    // The inlining target is set only on the path that uses the inlined size node.
                    // The getter path never touches it.
                    Node inliningTarget__ = null;
                    if (!(PGuards.isNoValue(blksize))) {
                        inliningTarget__ = this;
                        // Bit 1 is added next to any bit already set, so a node that has seen both
                        // a getter call and a setter call keeps both paths active.
                        state_0 = state_0 | 0b10 /* add-active doit(PFileIO, Object) */;
                        state_0_ = state_0;
                        return FileIOBuiltins.BlksizeNode.doit(frameValue, selfCast_, blksize, inliningTarget__, INLINED_IT1_AS_SIZE_NODE_);
                    }
                }
                // This is reached only when self is not a PFileIO, since the two blksize guards
                // cover every value. State is left unchanged, so the next call specializes again.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, self, blksize);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // Only bits 0 and 1 are specialization flags, so the mask drops the inlined node's
                // bits. Without the mask, state held by the inlined node alone would make this
                // node look initialized.
                if ((state_0 & 0b11) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else if (((state_0 & 0b11) & ((state_0 & 0b11) - 1)) == 0) {
                    return NodeCost.MONOMORPHIC;
                }
                return NodeCost.POLYMORPHIC;
            }

        }
        private static final BlksizeNodeFactory BLKSIZE_NODE_FACTORY_INSTANCE = new BlksizeNodeFactory();

    }

    @GeneratedBy(FileIOBuiltins.DeallocWarnNode.class)
    static final class DeallocWarnNodeFactory implements NodeFactory<FileIOBuiltins.DeallocWarnNode> {

        @Override
        public FileIOBuiltins.DeallocWarnNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @Override
        public Class<FileIOBuiltins.DeallocWarnNode> getNodeClass() {
            return FileIOBuiltins.DeallocWarnNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        private DeallocWarnNodeFactory() {
        }

        static NodeFactory<FileIOBuiltins.DeallocWarnNode> getInstance() {
            return DEALLOC_WARN_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static FileIOBuiltins.DeallocWarnNode create() {
            return new DeallocWarnNodeGen();
        }

        @GeneratedBy(FileIOBuiltins.DeallocWarnNode.class)
        static final class DeallocWarnNodeGen extends FileIOBuiltins.DeallocWarnNode {

            /**
             * Bit 0 is set only after warnNode_ has been stored.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;
            @Node.Child private WarningsModuleBuiltins.WarnNode warnNode_;

            private DeallocWarnNodeGen(
                    ) {
            }

            @Override
            public Object execute(VirtualFrame frameValue,
                            Object self) {
                int state_0 = state_0_;
                // The fast path needs both the state bit and a non-null cached warn node.
                if (state_0 != 0 /* is-active deallocWarn(VirtualFrame, PFileIO, WarnNode) */ && self instanceof PFileIO) {
                    PFileIO selfCast_ = (PFileIO) self;
                    WarningsModuleBuiltins.WarnNode warnNodeValue = this.warnNode_;
                    // The state bit alone is not enough here: warnNode_ can still read as null,
                    // and a null node must fall through to specialization instead of being passed
                    // to deallocWarn.
                    if (warnNodeValue != null) {
                        return deallocWarn(frameValue, selfCast_, warnNodeValue);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, self);
            }

            private Object executeAndSpecialize(VirtualFrame frameValue, Object self) {
                int state_0 = state_0_;
                if (self instanceof PFileIO) {
                    PFileIO selfCast_ = (PFileIO) self;
                    // insert adopts the new WarnNode as a child of this node before it is
                    // published through warnNode_.
                    WarningsModuleBuiltins.WarnNode warnNodeValue = this.insert((WarningsModuleBuiltins.WarnNode.create()));
                    // The warn node cache is declared never to hold null, so a null from create()
                    // fails at once with this message. It is never stored as if it were an
                    // initialized cache.
                    warnNodeValue = Objects.requireNonNull(warnNodeValue, "Specialization 'deallocWarn(VirtualFrame, PFileIO, WarnNode)' cache 'warnNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // The fence orders the write of warnNode_ before the write of the state bit. A
                    // thread that sees bit 0 set therefore also sees the inserted child, and the
                    // null check on the fast path covers the case where the bit is seen without
                    // the node.
                    VarHandle.storeStoreFence();
                    this.warnNode_ = warnNodeValue;
                    state_0 = state_0 | 0b1 /* add-active deallocWarn(VirtualFrame, PFileIO, WarnNode) */;
                    state_0_ = state_0;
                    return deallocWarn(frameValue, selfCast_, warnNodeValue);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, self);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                }
                return NodeCost.MONOMORPHIC;
            }

        }
        private static final DeallocWarnNodeFactory DEALLOC_WARN_NODE_FACTORY_INSTANCE = new DeallocWarnNodeFactory();

    }
}
