package com.oracle.graal.python.builtins.modules.io;
import com.oracle.graal.python.builtins.objects.buffer.PythonBufferAccessLibrary;
import com.oracle.graal.python.nodes.argument.ReadArgumentNode;
import com.oracle.graal.python.nodes.function.PythonBuiltinBaseNode;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.interop.InteropLibrary;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;

import java.lang.invoke.MethodHandles;
import java.util.Arrays;
import java.util.List;

@GeneratedBy(TextIOWrapperBuiltins.class)
public final class TextIOWrapperBuiltinsFactory {

    /**
     * Each library factory is resolved once, when the class is initialized, and then shared by
     * every node in this file.
     */
    private static final LibraryFactory<PythonBufferAccessLibrary> PYTHON_BUFFER_ACCESS_LIBRARY_ = LibraryFactory.resolve(PythonBufferAccessLibrary.class);
    private static final LibraryFactory<InteropLibrary> INTEROP_LIBRARY_ = LibraryFactory.resolve(InteropLibrary.class);

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static List<NodeFactory<? extends PythonBuiltinBaseNode>> getFactories() {
        // Arrays.asList over a raw array gives a fixed-size list; adding or removing entries
        // throws. That raw array is why the unchecked and rawtypes warnings are suppressed.
        return Arrays.asList(new NodeFactory[] {InitNodeFactory.getInstance(), DetachNodeFactory.getInstance(),
                ReconfigureNodeFactory.getInstance(), WriteNodeFactory.getInstance(), ReadNodeFactory.getInstance(),
                ReadlineNodeFactory.getInstance(), FlushNodeFactory.getInstance(), CloseNodeFactory.getInstance(),
                FilenoNodeFactory.getInstance(), SeekableNodeFactory.getInstance(), ReadableNodeFactory.getInstance(),
                WritableNodeFactory.getInstance(), IsAttyNodeFactory.getInstance(), SeekNodeFactory.getInstance(),
                TellNodeFactory.getInstance(), TruncateNodeFactory.getInstance(), EncodingNodeFactory.getInstance(),
                BufferNodeFactory.getInstance(), LineBufferingNodeFactory.getInstance(),
                WriteThroughNodeFactory.getInstance(), FinalizingNodeFactory.getInstance(),
                NameNodeFactory.getInstance(), ClosedNodeFactory.getInstance(), NewlinesNodeFactory.getInstance(),
                ErrorsNodeFactory.getInstance(), ChunkSizeNodeFactory.getInstance(), IternextNodeFactory.getInstance(),
                ReprNodeFactory.getInstance()});
    }

    @GeneratedBy(TextIOWrapperBuiltins.InitCheckPythonUnaryBuiltinNode.class)
    static final class InitCheckPythonUnaryBuiltinNodeGen extends TextIOWrapperBuiltins.InitCheckPythonUnaryBuiltinNode {

        private InitCheckPythonUnaryBuiltinNodeGen() {
        }

        /**
         * Bit set of enabled cases: 0b1 is initError. Zero means nothing has been seen yet, and
         * the fast path then always falls through to executeAndSpecialize.
         */
        @CompilerDirectives.CompilationFinal private int state_0_;

        @Override
        public Object execute(VirtualFrame frameValue, Object xValue) {
            int state_0 = state_0_;
            if (state_0 != 0 /* is-active initError(PTextIO) */) {
                if (xValue instanceof PTextIO) {
                    PTextIO x0_ = (PTextIO) xValue;
                    if (!(x0_.isOK())) {
                        return initError(x0_);
                    }
                }
            }
            // The state field is compilation-final, so compiled code must be invalidated before
            // executeAndSpecialize writes a new bit into it; without this the compiled fast path
            // would keep the old state and never take the newly enabled branch.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(xValue);
        }

        private Object executeAndSpecialize(Object xValue) {
            int state_0 = state_0_;
            if (xValue instanceof PTextIO) {
                PTextIO x0_ = (PTextIO) xValue;
                if (!(x0_.isOK())) {
                    this.state_0_ = state_0 = state_0 | 0b1 /* add-active initError(PTextIO) */;
                    return initError(x0_);
                }
            }
            // Only the error case is handled here. A non-PTextIO argument, or one that is OK, ends
            // in UnsupportedSpecializationException. The null entry says no child node produced
            // the argument.
            throw new UnsupportedSpecializationException(this, new Node[] {null}, new Object[] {xValue});
        }

        @Override
        public NodeCost getCost() {
            // There is only one possible bit here, so any nonzero state means exactly one case is
            // active.
            int state_0 = state_0_;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        /**
         * create never returns null, so cached users need no null or default check.
         */
        @NeverDefault
        public static TextIOWrapperBuiltins.InitCheckPythonUnaryBuiltinNode create() {
            return new InitCheckPythonUnaryBuiltinNodeGen();
        }

    }
    @GeneratedBy(TextIOWrapperBuiltins.AttachedCheckPythonUnaryBuiltinNode.class)
    static final class AttachedCheckPythonUnaryBuiltinNodeGen extends TextIOWrapperBuiltins.AttachedCheckPythonUnaryBuiltinNode {

        private AttachedCheckPythonUnaryBuiltinNodeGen() {
        }

        /**
         * Bit set of enabled cases: 0b1 is initError, 0b10 is attachError. A bit is only ever
         * added, never cleared, so the value grows from 0 to at most 0b11.
         */
        @CompilerDirectives.CompilationFinal private int state_0_;

        @Override
        public Object execute(VirtualFrame frameValue, Object xValue) {
            int state_0 = state_0_;
            if (state_0 != 0 /* is-active initError(PTextIO) || attachError(PTextIO) */) {
                if (xValue instanceof PTextIO) {
                    PTextIO x1_ = (PTextIO) xValue;
                    // The init check comes first. An object that is not OK raises the init error
                    // even if it is also detached.
                    if ((state_0 & 0b1) != 0 /* is-active initError(PTextIO) */ && !(x1_.isOK())) {
                        return initError(x1_);
                    }
                    // The isOK() test keeps this case disjoint from initError, so at most one of
                    // the two branches can match a given object.
                    if ((state_0 & 0b10) != 0 /* is-active attachError(PTextIO) */ && x1_.isOK() && x1_.isDetached()) {
                        return attachError(x1_);
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(xValue);
        }

        private Object executeAndSpecialize(Object xValue) {
            int state_0 = state_0_;
            if (xValue instanceof PTextIO) {
                PTextIO x1_ = (PTextIO) xValue;
                if (!(x1_.isOK())) {
                    this.state_0_ = state_0 = state_0 | 0b1 /* add-active initError(PTextIO) */;
                    return initError(x1_);
                }
                // This repeats the isOK() test from the fast path so that the guards stay the same
                // in both places. Changing one without the other would make the fast path and the
                // specializing path disagree.
                if (x1_.isOK() && x1_.isDetached()) {
                    this.state_0_ = state_0 = state_0 | 0b10 /* add-active attachError(PTextIO) */;
                    return attachError(x1_);
                }
            }
            // Only the error cases are handled here. A non-PTextIO argument, or one that is OK and
            // attached, ends in UnsupportedSpecializationException.
            throw new UnsupportedSpecializationException(this, new Node[] {null}, new Object[] {xValue});
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            } else if ((state_0 & (state_0 - 1)) == 0 /* is-single-active  */) {
                return NodeCost.MONOMORPHIC;
            } else {
                return NodeCost.POLYMORPHIC;
            }
        }

        @NeverDefault
        public static TextIOWrapperBuiltins.AttachedCheckPythonUnaryBuiltinNode create() {
            return new AttachedCheckPythonUnaryBuiltinNodeGen();
        }

    }
    /**
     * Its code matches the attached check line for line: it enables only the init and attach error
     * cases. It has no separate closed test of its own.
     */
    @GeneratedBy(TextIOWrapperBuiltins.ClosedCheckPythonUnaryBuiltinNode.class)
    static final class ClosedCheckPythonUnaryBuiltinNodeGen extends TextIOWrapperBuiltins.ClosedCheckPythonUnaryBuiltinNode {

        private ClosedCheckPythonUnaryBuiltinNodeGen() {
        }

        @CompilerDirectives.CompilationFinal private int state_0_;

        @Override
        public Object execute(VirtualFrame frameValue, Object xValue) {
            int state_0 = state_0_;
            // Same bit layout as the attached check: 0b1 is initError, 0b10 is attachError.
            if (state_0 != 0 /* is-active initError(PTextIO) || attachError(PTextIO) */) {
                if (xValue instanceof PTextIO) {
                    PTextIO x1_ = (PTextIO) xValue;
                    if ((state_0 & 0b1) != 0 /* is-active initError(PTextIO) */ && !(x1_.isOK())) {
                        return initError(x1_);
                    }
                    if ((state_0 & 0b10) != 0 /* is-active attachError(PTextIO) */ && x1_.isOK() && x1_.isDetached()) {
                        return attachError(x1_);
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(xValue);
        }

        private Object executeAndSpecialize(Object xValue) {
            int state_0 = state_0_;
            if (xValue instanceof PTextIO) {
                PTextIO x1_ = (PTextIO) xValue;
                if (!(x1_.isOK())) {
                    this.state_0_ = state_0 = state_0 | 0b1 /* add-active initError(PTextIO) */;
                    return initError(x1_);
                }
                if (x1_.isOK() && x1_.isDetached()) {
                    this.state_0_ = state_0 = state_0 | 0b10 /* add-active attachError(PTextIO) */;
                    return attachError(x1_);
                }
            }
            throw new UnsupportedSpecializationException(this, new Node[] {null}, new Object[] {xValue});
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            } else if ((state_0 & (state_0 - 1)) == 0 /* is-single-active  */) {
                return NodeCost.MONOMORPHIC;
            } else {
                return NodeCost.POLYMORPHIC;
            }
        }

        @NeverDefault
        public static TextIOWrapperBuiltins.ClosedCheckPythonUnaryBuiltinNode create() {
            return new ClosedCheckPythonUnaryBuiltinNodeGen();
        }

    }
    @GeneratedBy(TextIOWrapperBuiltins.InitCheckPythonBinaryClinicBuiltinNode.class)
    static final class InitCheckPythonBinaryClinicBuiltinNodeGen extends TextIOWrapperBuiltins.InitCheckPythonBinaryClinicBuiltinNode {

        private InitCheckPythonBinaryClinicBuiltinNodeGen() {
        }

        @CompilerDirectives.CompilationFinal private int state_0_;

        /**
         * The second argument is passed through untouched to the error handler. Only the first
         * argument decides which case applies.
         */
        @Override
        protected Object executeWithoutClinic(VirtualFrame frameValue, Object xValue, Object yValue) {
            int state_0 = state_0_;
            if (state_0 != 0 /* is-active initError(PTextIO, Object) */) {
                if (xValue instanceof PTextIO) {
                    PTextIO x0_ = (PTextIO) xValue;
                    if (!(x0_.isOK())) {
                        return initError(x0_, yValue);
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(xValue, yValue);
        }

        private Object executeAndSpecialize(Object xValue, Object yValue) {
            int state_0 = state_0_;
            if (xValue instanceof PTextIO) {
                PTextIO x0_ = (PTextIO) xValue;
                if (!(x0_.isOK())) {
                    this.state_0_ = state_0 = state_0 | 0b1 /* add-active initError(PTextIO, Object) */;
                    return initError(x0_, yValue);
                }
            }
            // Both arguments are reported, with no child nodes, when the first one is not a
            // PTextIO that is not OK.
            throw new UnsupportedSpecializationException(this, new Node[] {null, null}, new Object[] {xValue, yValue});
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        @NeverDefault
        public static TextIOWrapperBuiltins.InitCheckPythonBinaryClinicBuiltinNode create() {
            return new InitCheckPythonBinaryClinicBuiltinNodeGen();
        }

    }
    @GeneratedBy(TextIOWrapperBuiltins.AttachedCheckPythonBinaryClinicBuiltinNode.class)
    static final class AttachedCheckPythonBinaryClinicBuiltinNodeGen extends TextIOWrapperBuiltins.AttachedCheckPythonBinaryClinicBuiltinNode {

        private AttachedCheckPythonBinaryClinicBuiltinNodeGen() {
        }

        @CompilerDirectives.CompilationFinal private int state_0_;

        @Override
        protected Object executeWithoutClinic(VirtualFrame frameValue, Object xValue, Object yValue) {
            int state_0 = state_0_;
            if (state_0 != 0 /* is-active initError(PTextIO, Object) || attachError(PTextIO, Object) */) {
                if (xValue instanceof PTextIO) {
                    PTextIO x1_ = (PTextIO) xValue;
                    if ((state_0 & 0b1) != 0 /* is-active initError(PTextIO, Object) */ && !(x1_.isOK())) {
                        return initError(x1_, yValue);
                    }
                    if ((state_0 & 0b10) != 0 /* is-active attachError(PTextIO, Object) */ && x1_.isOK() && x1_.isDetached()) {
                        return attachError(x1_, yValue);
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(xValue, yValue);
        }

        private Object executeAndSpecialize(Object xValue, Object yValue) {
            int state_0 = state_0_;
            if (xValue instanceof PTextIO) {
                PTextIO x1_ = (PTextIO) xValue;
                if (!(x1_.isOK())) {
                    this.state_0_ = state_0 = state_0 | 0b1 /* add-active initError(PTextIO, Object) */;
                    return initError(x1_, yValue);
                }
                if (x1_.isOK() && x1_.isDetached()) {
                    this.state_0_ = state_0 = state_0 | 0b10 /* add-active attachError(PTextIO, Object) */;
                    return attachError(x1_, yValue);
                }
            }
            // Reached when the first argument is not a PTextIO, or is OK and attached.
            throw new UnsupportedSpecializationException(this, new Node[] {null, null}, new Object[] {xValue, yValue});
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            } else if ((state_0 & (state_0 - 1)) == 0 /* is-single-active  */) {
                return NodeCost.MONOMORPHIC;
            } else {
                return NodeCost.POLYMORPHIC;
            }
        }

        @NeverDefault
        public static TextIOWrapperBuiltins.AttachedCheckPythonBinaryClinicBuiltinNode create() {
            return new AttachedCheckPythonBinaryClinicBuiltinNodeGen();
        }

    }
    @GeneratedBy(TextIOWrapperBuiltins.ClosedCheckPythonBinaryClinicBuiltinNode.class)
    static final class ClosedCheckPythonBinaryClinicBuiltinNodeGen extends TextIOWrapperBuiltins.ClosedCheckPythonBinaryClinicBuiltinNode {

        private ClosedCheckPythonBinaryClinicBuiltinNodeGen() {
        }

        @CompilerDirectives.CompilationFinal private int state_0_;

        @Override
        protected Object executeWithoutClinic(VirtualFrame frameValue, Object xValue, Object yValue) {
            int state_0 = state_0_;
            if (state_0 != 0 /* is-active initError(PTextIO, Object) || attachError(PTextIO, Object) */) {
                if (xValue instanceof PTextIO) {
                    PTextIO x1_ = (PTextIO) xValue;
                    if ((state_0 & 0b1) != 0 /* is-active initError(PTextIO, Object) */ && !(x1_.isOK())) {
                        return initError(x1_, yValue);
                    }
                    if ((state_0 & 0b10) != 0 /* is-active attachError(PTextIO, Object) */ && x1_.isOK() && x1_.isDetached()) {
                        return attachError(x1_, yValue);
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(xValue, yValue);
        }

        private Object executeAndSpecialize(Object xValue, Object yValue) {
            int state_0 = state_0_;
            if (xValue instanceof PTextIO) {
                PTextIO x1_ = (PTextIO) xValue;
                if (!(x1_.isOK())) {
                    this.state_0_ = state_0 = state_0 | 0b1 /* add-active initError(PTextIO, Object) */;
                    return initError(x1_, yValue);
                }
                if (x1_.isOK() && x1_.isDetached()) {
                    this.state_0_ = state_0 = state_0 | 0b10 /* add-active attachError(PTextIO, Object) */;
                    return attachError(x1_, yValue);
                }
            }
            throw new UnsupportedSpecializationException(this, new Node[] {null, null}, new Object[] {xValue, yValue});
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            } else if ((state_0 & (state_0 - 1)) == 0 /* is-single-active  */) {
                return NodeCost.MONOMORPHIC;
            } else {
                return NodeCost.POLYMORPHIC;
            }
        }

        @NeverDefault
        public static TextIOWrapperBuiltins.ClosedCheckPythonBinaryClinicBuiltinNode create() {
            return new ClosedCheckPythonBinaryClinicBuiltinNodeGen();
        }

    }
    @GeneratedBy(TextIOWrapperBuiltins.InitNode.class)
    public static final class InitNodeFactory implements NodeFactory<TextIOWrapperBuiltins.InitNode> {

        /**
         * Shared singleton. getInstance always returns this same object.
         */
        private static final InitNodeFactory INIT_NODE_FACTORY_INSTANCE = new InitNodeFactory();

        private InitNodeFactory() {
        }

        @Override
        public Class<TextIOWrapperBuiltins.InitNode> getNodeClass() {
            return TextIOWrapperBuiltins.InitNode.class;
        }

        @SuppressWarnings({"unchecked", "rawtypes"})
        public List<Class<? extends Node>> getExecutionSignature() {
            // Seven argument readers, one per positional argument that the init builtin reads.
            return Arrays.asList(new Class[] {ReadArgumentNode.class, ReadArgumentNode.class, ReadArgumentNode.class,
                    ReadArgumentNode.class, ReadArgumentNode.class, ReadArgumentNode.class, ReadArgumentNode.class});
        }

        @SuppressWarnings({"unchecked", "rawtypes"})
        public List<List<Class<?>>> getNodeSignatures() {
            // The single constructor form takes the whole argument array as one parameter, which
            // is why createNode expects exactly one argument.
            return Arrays.asList(new List[] {Arrays.asList(new Class[] {ReadArgumentNode[].class})});
        }

        @Override
        public TextIOWrapperBuiltins.InitNode createNode(Object... arguments) {
            // Exactly one argument is accepted, and it must be a ReadArgumentNode array or null. A
            // null array is passed on to create as is. Any other shape is rejected.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<TextIOWrapperBuiltins.InitNode> getInstance() {
            return INIT_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static TextIOWrapperBuiltins.InitNode create(ReadArgumentNode[] arguments) {
            return new InitNodeGen(arguments);
        }

        @GeneratedBy(TextIOWrapperBuiltins.InitNode.class)
        public static final class InitNodeGen extends TextIOWrapperBuiltins.InitNode {

            /**
             * Each updater is looked up by field name through this class's lookup. The strings
             * must match the state fields exactly, or creating the updater fails when the class is
             * initialized.
             */
            private static final InlineSupport.StateField STATE_1_InitNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_1_");
            private static final InlineSupport.StateField STATE_2_InitNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_2_");
            private static final InlineSupport.StateField STATE_3_InitNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_3_");
            private static final InlineSupport.StateField STATE_0_InitNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");

        }
    }
}
