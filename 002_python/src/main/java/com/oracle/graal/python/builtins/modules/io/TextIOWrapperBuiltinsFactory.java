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
import com.oracle.graal.python.lib.PyObjectCallMethodObjArgs;
import com.oracle.graal.python.lib.PyObjectCallMethodObjArgsNodeGen;
import com.oracle.truffle.api.strings.TruffleString;
import com.oracle.graal.python.lib.PyObjectIsTrueNode;
import com.oracle.graal.python.lib.PyObjectIsTrueNodeGen;
import com.oracle.graal.python.nodes.PRaiseNode;
import com.oracle.graal.python.nodes.PRaiseNodeGen;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.nodes.DenyReplace;
import java.lang.invoke.VarHandle;
import java.util.Objects;
import com.oracle.graal.python.builtins.objects.str.StringNodes;
import com.oracle.graal.python.builtins.objects.str.StringNodesFactory;
import com.oracle.truffle.api.strings.TruffleStringBuilder;
import com.oracle.graal.python.lib.PyErrChainExceptions;
import com.oracle.graal.python.lib.PyErrChainExceptionsNodeGen;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField;
import com.oracle.graal.python.lib.PyNumberIndexNode;
import com.oracle.graal.python.lib.PyNumberIndexNodeGen;
import com.oracle.graal.python.nodes.util.CastToJavaLongLossyNode;
import com.oracle.graal.python.nodes.util.CastToJavaLongLossyNodeGen;
import com.oracle.truffle.api.profiles.InlinedConditionProfile;
import com.oracle.graal.python.lib.PyObjectRichCompareBool;
import com.oracle.graal.python.lib.PyObjectRichCompareBoolFactory;
import com.oracle.graal.python.builtins.objects.common.SequenceNodes;
import com.oracle.graal.python.builtins.objects.common.SequenceNodesFactory;
import com.oracle.graal.python.lib.PyLongAsLongNode;
import com.oracle.graal.python.lib.PyLongAsLongNodeGen;
import com.oracle.graal.python.lib.PyNumberAsSizeNode;
import com.oracle.graal.python.lib.PyNumberAsSizeNodeGen;
import com.oracle.graal.python.lib.PyObjectSizeNode;
import com.oracle.graal.python.lib.PyObjectSizeNodeGen;
import com.oracle.graal.python.lib.PyObjectGetAttr;
import com.oracle.graal.python.lib.PyObjectGetAttrNodeGen;
import com.oracle.graal.python.builtins.objects.PNone;
import com.oracle.graal.python.nodes.PGuards;
import com.oracle.graal.python.builtins.objects.str.StringUtils;
import com.oracle.graal.python.builtins.objects.str.StringUtilsFactory;
import com.oracle.graal.python.builtins.objects.type.SpecialMethodSlot;
import com.oracle.graal.python.lib.PyObjectLookupAttr;
import com.oracle.graal.python.lib.PyObjectLookupAttrNodeGen;
import com.oracle.graal.python.nodes.call.special.LookupAndCallUnaryNode;
import com.oracle.graal.python.nodes.object.BuiltinClassProfiles;
import com.oracle.graal.python.nodes.object.BuiltinClassProfilesFactory;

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
            /**
             * Hands the inlined init node its slice of this node's state, so the argument order is
             * a fixed layout and must not be changed. Its first five arguments are bit ranges
             * given as (offset, length): all 32 bits of state_1, bits 0 to 26 of state_2, all 32
             * bits of state_3, bits 20 to 23 of state_0, and bits 1 to 19 of state_0. That is 32 +
             * 27 + 32 + 4 + 19 = 114 state bits. The two state_0 ranges sit side by side and do
             * not overlap, and bit 0 of state_0 is not passed on. Widening either range into the
             * other would make two users write the same bits. The remaining arguments bind field5
             * to field83 by name and type, and the declared type must match, so field8, field42
             * and field73 are Object while the rest are Node.
             */
            private static final TextIOWrapperNodes.TextIOWrapperInitNode INLINED_INIT_NODE_ = TextIOWrapperNodesFactory.TextIOWrapperInitNodeGen.inline(InlineSupport.InlineTarget.create(TextIOWrapperNodes.TextIOWrapperInitNode.class, STATE_1_InitNode_UPDATER.subUpdater(0, 32), STATE_2_InitNode_UPDATER.subUpdater(0, 27), STATE_3_InitNode_UPDATER.subUpdater(0, 32), STATE_0_InitNode_UPDATER.subUpdater(20, 4), STATE_0_InitNode_UPDATER.subUpdater(1, 19), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "initNode__field5_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "initNode__field6_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "initNode__field7_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "initNode__field8_", Object.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "initNode__field9_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "initNode__field10_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "initNode__field11_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "initNode__field12_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "initNode__field13_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "initNode__field14_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "initNode__field15_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "initNode__field16_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "initNode__field17_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "initNode__field18_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "initNode__field19_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "initNode__field20_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "initNode__field21_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "initNode__field22_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "initNode__field23_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "initNode__field24_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "initNode__field25_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "initNode__field26_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "initNode__field27_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "initNode__field28_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "initNode__field29_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "initNode__field30_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "initNode__field31_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "initNode__field32_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "initNode__field33_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "initNode__field34_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "initNode__field35_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "initNode__field36_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "initNode__field37_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "initNode__field38_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "initNode__field39_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "initNode__field40_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "initNode__field41_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "initNode__field42_", Object.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "initNode__field43_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "initNode__field44_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "initNode__field45_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "initNode__field46_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "initNode__field47_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "initNode__field48_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "initNode__field49_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "initNode__field50_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "initNode__field51_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "initNode__field52_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "initNode__field53_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "initNode__field54_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "initNode__field55_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "initNode__field56_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "initNode__field57_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "initNode__field58_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "initNode__field59_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "initNode__field60_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "initNode__field61_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "initNode__field62_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "initNode__field63_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "initNode__field64_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "initNode__field65_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "initNode__field66_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "initNode__field67_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "initNode__field68_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "initNode__field69_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "initNode__field70_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "initNode__field71_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "initNode__field72_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "initNode__field73_", Object.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "initNode__field74_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "initNode__field75_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "initNode__field76_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "initNode__field77_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "initNode__field78_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "initNode__field79_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "initNode__field80_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "initNode__field81_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "initNode__field82_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "initNode__field83_", Node.class)));
            /**
             * The seven argument readers are fixed children. Slot n is filled only when the array
             * given to the constructor has more than n entries.
             */
            @Node.Child private ReadArgumentNode arguments0_;
            @Node.Child private ReadArgumentNode arguments1_;
            @Node.Child private ReadArgumentNode arguments2_;
            @Node.Child private ReadArgumentNode arguments3_;
            @Node.Child private ReadArgumentNode arguments4_;
            @Node.Child private ReadArgumentNode arguments5_;
            @Node.Child private ReadArgumentNode arguments6_;
            /**
             * state_0 is shared. Bits 1 to 23 belong to the inlined init node, and the shown code
             * keeps bit 0 outside that range.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            /**
             * state_1 is handed to the inlined init node in full, as its first state range.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_1_;
            /**
             * Only bits 0 to 26 of state_2 go to the inlined init node; the top five bits are not
             * part of that range.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_2_;
            /**
             * state_3 is handed over in full, as the third state range. It is CompilationFinal,
             * like the others, so compiled code reads it as a constant and a change must go
             * through the updater.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_3_;
            /**
             * field5 to field83 hold the inlined init node's data and are reached only through the
             * reference fields created above, by name. Their names and declared types must stay in
             * step with those strings.
             */
            @Node.Child @InlineSupport.UnsafeAccessedField private Node initNode__field5_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node initNode__field6_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node initNode__field7_;
            /**
             * This slot holds a plain Object rather than a Node, so it is CompilationFinal instead
             * of Child and is treated as constant once compiled.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private Object initNode__field8_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node initNode__field9_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node initNode__field10_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node initNode__field11_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node initNode__field12_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node initNode__field13_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node initNode__field14_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node initNode__field15_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node initNode__field16_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node initNode__field17_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node initNode__field18_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node initNode__field19_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node initNode__field20_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node initNode__field21_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node initNode__field22_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node initNode__field23_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node initNode__field24_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node initNode__field25_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node initNode__field26_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node initNode__field27_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node initNode__field28_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node initNode__field29_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node initNode__field30_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node initNode__field31_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node initNode__field32_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node initNode__field33_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node initNode__field34_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node initNode__field35_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node initNode__field36_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node initNode__field37_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node initNode__field38_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node initNode__field39_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node initNode__field40_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node initNode__field41_;
            /**
             * This is another Object slot, with the same rule as field8: it is CompilationFinal,
             * not Child.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private Object initNode__field42_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node initNode__field43_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node initNode__field44_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node initNode__field45_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node initNode__field46_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node initNode__field47_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node initNode__field48_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node initNode__field49_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node initNode__field50_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node initNode__field51_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node initNode__field52_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node initNode__field53_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node initNode__field54_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node initNode__field55_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node initNode__field56_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node initNode__field57_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node initNode__field58_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node initNode__field59_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node initNode__field60_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node initNode__field61_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node initNode__field62_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node initNode__field63_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node initNode__field64_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node initNode__field65_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node initNode__field66_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node initNode__field67_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node initNode__field68_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node initNode__field69_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node initNode__field70_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node initNode__field71_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node initNode__field72_;
            /**
             * This is the last Object slot. Its ReferenceField is created with Object.class, and
             * the two must agree.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private Object initNode__field73_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node initNode__field74_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node initNode__field75_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node initNode__field76_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node initNode__field77_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node initNode__field78_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node initNode__field79_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node initNode__field80_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node initNode__field81_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node initNode__field82_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node initNode__field83_;

            /**
             * Builds the seven argument readers from the given array. A null array leaves every
             * slot null. A shorter array leaves the missing slots null, and entries past index 6
             * are ignored. Each slot is taken from the array returned by createCasts, not from the
             * parameter directly.
             */
            private InitNodeGen(ReadArgumentNode[] arguments) {
                // createCasts is applied only to a non-null array. A null input skips it, and all
                // seven slots become null.
                ReadArgumentNode[] arguments_ = arguments != null ? createCasts(arguments) : null;
                // Index 0 is read only when the array is non-null and non-empty; otherwise the
                // slot stays null.
                this.arguments0_ = (arguments_ != null && 0 < arguments_.length) ? arguments_[0] : null;
                this.arguments1_ = (arguments_ != null && 1 < arguments_.length) ? arguments_[1] : null;
                this.arguments2_ = (arguments_ != null && 2 < arguments_.length) ? arguments_[2] : null;
                this.arguments3_ = (arguments_ != null && 3 < arguments_.length) ? arguments_[3] : null;
                this.arguments4_ = (arguments_ != null && 4 < arguments_.length) ? arguments_[4] : null;
                this.arguments5_ = (arguments_ != null && 5 < arguments_.length) ? arguments_[5] : null;
                // Index 6 is the last slot kept. An array of length 7 fills every slot, and longer
                // arrays lose their extra entries.
                this.arguments6_ = (arguments_ != null && 6 < arguments_.length) ? arguments_[6] : null;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // The state is read into a local once, so one execution sees one consistent set of
                // bits.
                int state_0 = state_0_;
                // All seven arguments are evaluated once, before any type check.
                // executeAndSpecialize is then handed these values, so no argument is read twice
                // on the slow path.
                Object arguments0Value_ = this.arguments0_.execute(frameValue);
                Object arguments1Value_ = this.arguments1_.execute(frameValue);
                Object arguments2Value_ = this.arguments2_.execute(frameValue);
                Object arguments3Value_ = this.arguments3_.execute(frameValue);
                Object arguments4Value_ = this.arguments4_.execute(frameValue);
                Object arguments5Value_ = this.arguments5_.execute(frameValue);
                Object arguments6Value_ = this.arguments6_.execute(frameValue);
                // Bit 0 is the only specialization bit. It is set once argument 0 is a PTextIO, 3
                // is a TruffleString and 5 and 6 are Boolean. Arguments 1, 2 and 4 may be any
                // object.
                if ((state_0 & 0b1) != 0) {
                    if (arguments0Value_ instanceof PTextIO) {
                        PTextIO arguments0Value__ = (PTextIO) arguments0Value_;
                        if (arguments3Value_ instanceof TruffleString) {
                            TruffleString arguments3Value__ = (TruffleString) arguments3Value_;
                            if (arguments5Value_ instanceof Boolean) {
                                boolean arguments5Value__ = (boolean) arguments5Value_;
                                if (arguments6Value_ instanceof Boolean) {
                                    boolean arguments6Value__ = (boolean) arguments6Value_;
                                    return init(frameValue, arguments0Value__, arguments1Value_, arguments2Value_, arguments3Value__, arguments4Value_, arguments5Value__, arguments6Value__, INLINED_INIT_NODE_);
                                }
                            }
                        }
                    }
                }
                // A miss on the fast path must leave compiled code, because state_0_ is
                // compilation-final and is about to change.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_, arguments5Value_, arguments6Value_);
            }

            private Object executeAndSpecialize(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value, Object arguments5Value, Object arguments6Value) {
                int state_0 = state_0_;
                if (arguments0Value instanceof PTextIO) {
                    PTextIO arguments0Value_ = (PTextIO) arguments0Value;
                    if (arguments3Value instanceof TruffleString) {
                        TruffleString arguments3Value_ = (TruffleString) arguments3Value;
                        if (arguments5Value instanceof Boolean) {
                            boolean arguments5Value_ = (boolean) arguments5Value;
                            if (arguments6Value instanceof Boolean) {
                                boolean arguments6Value_ = (boolean) arguments6Value;
                                // The bit is stored before init runs, so the node stays
                                // specialized even if init throws.
                                state_0 = state_0 | 0b1;
                                state_0_ = state_0;
                                return init(frameValue, arguments0Value_, arguments1Value, arguments2Value, arguments3Value_, arguments4Value, arguments5Value_, arguments6Value_, INLINED_INIT_NODE_);
                            }
                        }
                    }
                }
                // There is no fallback specialization, so any other argument types are a hard
                // failure that reports the values already read.
                throw new UnsupportedSpecializationException(this, new Node[] {this.arguments0_, this.arguments1_, this.arguments2_, this.arguments3_, this.arguments4_, this.arguments5_, this.arguments6_}, new Object[] {arguments0Value, arguments1Value, arguments2Value, arguments3Value, arguments4Value, arguments5Value, arguments6Value});
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // Only one specialization exists, so the node goes from uninitialized straight to
                // monomorphic and never reports polymorphic.
                if ((state_0 & 0b1) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }

    @GeneratedBy(TextIOWrapperBuiltins.DetachNode.class)
    static final class DetachNodeFactory implements NodeFactory<TextIOWrapperBuiltins.DetachNode> {
        /**
         * The factory has no state, so a single shared instance serves every caller.
         */
        private static final DetachNodeFactory DETACH_NODE_FACTORY_INSTANCE = new DetachNodeFactory();

        private DetachNodeFactory() {
        }

        @Override
        public Class<TextIOWrapperBuiltins.DetachNode> getNodeClass() {
            return TextIOWrapperBuiltins.DetachNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // The node is executed with one value besides the frame, namely the object to detach.
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList());
        }

        @Override
        public TextIOWrapperBuiltins.DetachNode createNode(Object... arguments) {
            // The node takes no construction arguments, so anything passed here is rejected.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<TextIOWrapperBuiltins.DetachNode> getInstance() {
            return DETACH_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static TextIOWrapperBuiltins.DetachNode create() {
            return new DetachNodeGen();
        }

        @GeneratedBy(TextIOWrapperBuiltins.DetachNode.class)
        static final class DetachNodeGen extends TextIOWrapperBuiltins.DetachNode {

            /**
             * The inlined call node keeps its own state in bits 1 to 10 of state_0_ (ten bits from
             * offset 1). Bit 0 stays free for this node's PTextIO specialization, so neither range
             * may be moved alone.
             */
            private static final InlineSupport.StateField STATE_0_DetachNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * Each field name here must match a declared field below exactly, because the lookup
             * resolves them by name when the class loads. A rename fails there, not at compile
             * time.
             */
            private static final PyObjectCallMethodObjArgs INLINED_CALL_METHOD_ = PyObjectCallMethodObjArgsNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectCallMethodObjArgs.class, new InlineSupport.InlinableField[] {STATE_0_DetachNode_UPDATER.subUpdater(1, 10), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field3_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field4_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field5_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field6_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field7_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field8_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field9_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field10_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field11_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field12_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field13_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field14_", Node.class)}));

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            /**
             * These fields hold the children of the inlined call node, which sit on this node
             * rather than on a separate child. That is why detach is passed this as the inlining
             * target.
             */
            @Node.Child @InlineSupport.UnsafeAccessedField private Node callMethod__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node callMethod__field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node callMethod__field3_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node callMethod__field4_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node callMethod__field5_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node callMethod__field6_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node callMethod__field7_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node callMethod__field8_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node callMethod__field9_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node callMethod__field10_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node callMethod__field11_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node callMethod__field12_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node callMethod__field13_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node callMethod__field14_;

            private DetachNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object argValue) {
                int state_0 = state_0_;
                // The state is checked before the type, so the first call always goes through
                // executeAndSpecialize and sets the bit.
                if ((state_0 & 0b1) != 0) {
                    if (argValue instanceof PTextIO) {
                        PTextIO argValue_ = (PTextIO) argValue;
                        Node inliningTarget__ = this;
                        return TextIOWrapperBuiltins.DetachNode.detach(frameValue, argValue_, inliningTarget__, INLINED_CALL_METHOD_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, argValue);
            }

            private Object executeAndSpecialize(VirtualFrame frameValue, Object argValue) {
                int state_0 = state_0_;
                // The target stays null unless the argument matches. On a mismatch the call goes
                // straight to the exception.
                Node inliningTarget__ = null;
                if (argValue instanceof PTextIO) {
                    PTextIO argValue_ = (PTextIO) argValue;
                    inliningTarget__ = this;
                    state_0 = state_0 | 0b1;
                    state_0_ = state_0;
                    return TextIOWrapperBuiltins.DetachNode.detach(frameValue, argValue_, inliningTarget__, INLINED_CALL_METHOD_);
                }
                // The argument does not come from a child node here, so its slot in the node array
                // is null.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, new Object[] {argValue});
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b1) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }

    @GeneratedBy(TextIOWrapperBuiltins.ReconfigureNode.class)
    static final class ReconfigureNodeFactory implements NodeFactory<TextIOWrapperBuiltins.ReconfigureNode> {
        private static final ReconfigureNodeFactory RECONFIGURE_NODE_FACTORY_INSTANCE = new ReconfigureNodeFactory();

        private ReconfigureNodeFactory() {
        }

        @Override
        public Class<TextIOWrapperBuiltins.ReconfigureNode> getNodeClass() {
            return TextIOWrapperBuiltins.ReconfigureNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Execution takes six argument reads, but construction takes them as one array; see
            // the node signature below.
            return Arrays.asList(ReadArgumentNode.class,
                    ReadArgumentNode.class,
                    ReadArgumentNode.class,
                    ReadArgumentNode.class,
                    ReadArgumentNode.class,
                    ReadArgumentNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList(ReadArgumentNode[].class));
        }

        @Override
        public TextIOWrapperBuiltins.ReconfigureNode createNode(Object... arguments) {
            // Exactly one argument is accepted, either a ReadArgumentNode[] or null, and null is
            // passed on unchanged. Because ReadArgumentNode[] is an Object[], calling
            // createNode(array) spreads the array into varargs. With six nodes that gives length
            // 6, so the call fails. Callers must pass (Object) array.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<TextIOWrapperBuiltins.ReconfigureNode> getInstance() {
            return RECONFIGURE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static TextIOWrapperBuiltins.ReconfigureNode create(ReadArgumentNode[] arguments0) {
            return new ReconfigureNodeGen(arguments0);
        }

        /**
         * Chooses between the reconfigure and error cases at run time and records which ones have
         * been used in state_0_: bit 0 for reconfigure and bit 1 for error.
         */
        @GeneratedBy(TextIOWrapperBuiltins.ReconfigureNode.class)
        static final class ReconfigureNodeGen extends TextIOWrapperBuiltins.ReconfigureNode {

            /**
             * The inlined nodes need more state bits than one int holds: 1 for the raise node, 10
             * for the call node and 19 plus 4 for the truth-test node make 34, so a second state
             * field takes the overflow.
             */
            private static final InlineSupport.StateField RECONFIGURE__RECONFIGURE_NODE_RECONFIGURE_STATE_0_UPDATER = InlineSupport.StateField.create(ReconfigureData.lookup_(), "reconfigure_state_0_");
            private static final InlineSupport.StateField RECONFIGURE__RECONFIGURE_NODE_RECONFIGURE_STATE_1_UPDATER = InlineSupport.StateField.create(ReconfigureData.lookup_(), "reconfigure_state_1_");
            /**
             * Each inlined node gets a disjoint slice of the shared state bits: the raise node
             * takes bit 0, the call node bits 1 to 10, and the truth-test node bits 11 to 29 plus
             * bits 0 to 3 of the second field. Changing one width means shifting every later
             * offset.
             */
            private static final PRaiseNode.Lazy INLINED_RECONFIGURE_LAZY_RAISE_NODE_ = PRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(PRaiseNode.Lazy.class, RECONFIGURE__RECONFIGURE_NODE_RECONFIGURE_STATE_0_UPDATER.subUpdater(0, 1), InlineSupport.ReferenceField.create(ReconfigureData.lookup_(), "reconfigure_lazyRaiseNode__field1_", Node.class)));
            private static final PyObjectCallMethodObjArgs INLINED_RECONFIGURE_CALL_METHOD_ = PyObjectCallMethodObjArgsNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectCallMethodObjArgs.class, RECONFIGURE__RECONFIGURE_NODE_RECONFIGURE_STATE_0_UPDATER.subUpdater(1, 10), InlineSupport.ReferenceField.create(ReconfigureData.lookup_(), "reconfigure_callMethod__field1_", Node.class), InlineSupport.ReferenceField.create(ReconfigureData.lookup_(), "reconfigure_callMethod__field2_", Node.class), InlineSupport.ReferenceField.create(ReconfigureData.lookup_(), "reconfigure_callMethod__field3_", Node.class), InlineSupport.ReferenceField.create(ReconfigureData.lookup_(), "reconfigure_callMethod__field4_", Node.class), InlineSupport.ReferenceField.create(ReconfigureData.lookup_(), "reconfigure_callMethod__field5_", Node.class), InlineSupport.ReferenceField.create(ReconfigureData.lookup_(), "reconfigure_callMethod__field6_", Node.class), InlineSupport.ReferenceField.create(ReconfigureData.lookup_(), "reconfigure_callMethod__field7_", Node.class), InlineSupport.ReferenceField.create(ReconfigureData.lookup_(), "reconfigure_callMethod__field8_", Node.class), InlineSupport.ReferenceField.create(ReconfigureData.lookup_(), "reconfigure_callMethod__field9_", Node.class), InlineSupport.ReferenceField.create(ReconfigureData.lookup_(), "reconfigure_callMethod__field10_", Node.class), InlineSupport.ReferenceField.create(ReconfigureData.lookup_(), "reconfigure_callMethod__field11_", Node.class), InlineSupport.ReferenceField.create(ReconfigureData.lookup_(), "reconfigure_callMethod__field12_", Node.class), InlineSupport.ReferenceField.create(ReconfigureData.lookup_(), "reconfigure_callMethod__field13_", Node.class), InlineSupport.ReferenceField.create(ReconfigureData.lookup_(), "reconfigure_callMethod__field14_", Node.class)));
            private static final PyObjectIsTrueNode INLINED_RECONFIGURE_IS_TRUE_NODE_ = PyObjectIsTrueNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectIsTrueNode.class, RECONFIGURE__RECONFIGURE_NODE_RECONFIGURE_STATE_0_UPDATER.subUpdater(11, 19), RECONFIGURE__RECONFIGURE_NODE_RECONFIGURE_STATE_1_UPDATER.subUpdater(0, 4), InlineSupport.ReferenceField.create(ReconfigureData.lookup_(), "reconfigure_isTrueNode__field2_", Object.class), InlineSupport.ReferenceField.create(ReconfigureData.lookup_(), "reconfigure_isTrueNode__field3_", Node.class), InlineSupport.ReferenceField.create(ReconfigureData.lookup_(), "reconfigure_isTrueNode__field4_", Node.class), InlineSupport.ReferenceField.create(ReconfigureData.lookup_(), "reconfigure_isTrueNode__field5_", Node.class), InlineSupport.ReferenceField.create(ReconfigureData.lookup_(), "reconfigure_isTrueNode__field6_", Node.class)));
            @Node.Child private ReadArgumentNode arguments0_;
            @Node.Child private ReadArgumentNode arguments1_;
            @Node.Child private ReadArgumentNode arguments2_;
            @Node.Child private ReadArgumentNode arguments3_;
            @Node.Child private ReadArgumentNode arguments4_;
            @Node.Child private ReadArgumentNode arguments5_;
            @CompilerDirectives.CompilationFinal private int state_0_;
            @Node.Child private ReconfigureData reconfigure_cache;

            private ReconfigureNodeGen(ReadArgumentNode[] arguments) {
                // A missing or short argument array leaves the later children null, and execute
                // then fails on the first null child, so callers must pass six readers.
                this.arguments0_ = arguments != null && 0 < arguments.length ? (ReadArgumentNode) arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? (ReadArgumentNode) arguments[1] : null;
                this.arguments2_ = arguments != null && 2 < arguments.length ? (ReadArgumentNode) arguments[2] : null;
                this.arguments3_ = arguments != null && 3 < arguments.length ? (ReadArgumentNode) arguments[3] : null;
                this.arguments4_ = arguments != null && 4 < arguments.length ? (ReadArgumentNode) arguments[4] : null;
                this.arguments5_ = arguments != null && 5 < arguments.length ? (ReadArgumentNode) arguments[5] : null;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                int state_0 = this.state_0_;
                // All six arguments are evaluated first, in order, whichever case later applies,
                // so their side effects always happen exactly once per call.
                Object arguments0Value_ = this.arguments0_.execute(frameValue);
                Object arguments1Value_ = this.arguments1_.execute(frameValue);
                Object arguments2Value_ = this.arguments2_.execute(frameValue);
                Object arguments3Value_ = this.arguments3_.execute(frameValue);
                Object arguments4Value_ = this.arguments4_.execute(frameValue);
                Object arguments5Value_ = this.arguments5_.execute(frameValue);
                // A zero state means nothing has been specialized yet, and a first argument that
                // is not a PTextIO matches neither case, so both go to the slow path.
                if ((state_0 != 0) && (arguments0Value_ instanceof PTextIO)) {
                    PTextIO arguments0Value__ = (PTextIO) arguments0Value_;
                    if ((state_0 & 0b1) != 0) /* is-active reconfigure(VirtualFrame, PTextIO, Object, Object, Object, Object, Object, Node, Lazy, ToTruffleStringNode, PyObjectCallMethodObjArgs, PyObjectIsTrueNode, CodePointLengthNode, CodePointAtIndexNode, EqualNode, ChangeEncodingNode) */ {
                        ReconfigureData s0_ = reconfigure_cache;
                        // The reconfigure case applies only when isValid holds, and the error case
                        // only when it does not. The two guards are exact complements, so for a
                        // PTextIO exactly one applies.
                        if ((s0_ != null) && (TextIOWrapperBuiltins.ReconfigureNode.isValid(arguments0Value__, arguments1Value_, arguments2Value_, arguments3Value_))) {
                            // The cached data node is the inlining target, so the shared static
                            // inlined nodes read and write their state in this node's fields
                            // rather than owning any state themselves.
                            Node inliningTarget__ = s0_;
                            return TextIOWrapperBuiltins.ReconfigureNode.reconfigure(frameValue, arguments0Value__, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_, arguments5Value_, inliningTarget__, INLINED_RECONFIGURE_LAZY_RAISE_NODE_, s0_.toStringNode_, INLINED_RECONFIGURE_CALL_METHOD_, INLINED_RECONFIGURE_IS_TRUE_NODE_, s0_.codePointLengthNode_, s0_.codePointAtIndexNode_, s0_.equalNode_, s0_.changeEncodingNode_);
                        }
                    }
                    // Reached when the reconfigure bit is clear or its guard failed. This case
                    // needs no cache.
                    if ((state_0 & 0b10) != 0) /* is-active error(VirtualFrame, PTextIO, Object, Object, Object, Object, Object) */ {
                        if (!(TextIOWrapperBuiltins.ReconfigureNode.isValid(arguments0Value__, arguments1Value_, arguments2Value_, arguments3Value_))) {
                            return error(frameValue, arguments0Value__, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_, arguments5Value_);
                        }
                    }
                }
                // Specializing rewrites the compilation-final state and cache fields, so compiled
                // code must be discarded and execution moved to the interpreter before they
                // change.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_, arguments5Value_);
            }

            private Object executeAndSpecialize(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value, Object arguments5Value) {
                int state_0 = this.state_0_;
                if (arguments0Value instanceof PTextIO) {
                    PTextIO arguments0Value_ = (PTextIO) arguments0Value;
                    // Stays null unless the reconfigure case is chosen. The error case does not
                    // take an inlining target.
                    Node inliningTarget__ = null;
                    if (TextIOWrapperBuiltins.ReconfigureNode.isValid(arguments0Value_, arguments1Value, arguments2Value, arguments3Value)) {
                        // The data node is adopted into the tree first so that the cached nodes
                        // inserted under it get a parent.
                        ReconfigureData s0_ = (ReconfigureData) insert(new ReconfigureData());
                        inliningTarget__ = s0_;
                        IONodes.ToTruffleStringNode toStringNode__ = (IONodes.ToTruffleStringNode) s0_.insert(IONodesFactory.ToTruffleStringNodeGen.create());
                        // A null here would be indistinguishable from an uninitialized cache, so
                        // initializers must never return null and a violation fails immediately.
                        Objects.requireNonNull(toStringNode__, "Specialization 'reconfigure(VirtualFrame, PTextIO, Object, Object, Object, Object, Object, Node, Lazy, ToTruffleStringNode, PyObjectCallMethodObjArgs, PyObjectIsTrueNode, CodePointLengthNode, CodePointAtIndexNode, EqualNode, ChangeEncodingNode)' cache 'toStringNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        s0_.toStringNode_ = toStringNode__;
                        TruffleString.CodePointLengthNode codePointLengthNode__ = (TruffleString.CodePointLengthNode) s0_.insert(TruffleString.CodePointLengthNode.create());
                        Objects.requireNonNull(codePointLengthNode__, "Specialization 'reconfigure(VirtualFrame, PTextIO, Object, Object, Object, Object, Object, Node, Lazy, ToTruffleStringNode, PyObjectCallMethodObjArgs, PyObjectIsTrueNode, CodePointLengthNode, CodePointAtIndexNode, EqualNode, ChangeEncodingNode)' cache 'codePointLengthNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        s0_.codePointLengthNode_ = codePointLengthNode__;
                        TruffleString.CodePointAtIndexNode codePointAtIndexNode__ = (TruffleString.CodePointAtIndexNode) s0_.insert(TruffleString.CodePointAtIndexNode.create());
                        Objects.requireNonNull(codePointAtIndexNode__, "Specialization 'reconfigure(VirtualFrame, PTextIO, Object, Object, Object, Object, Object, Node, Lazy, ToTruffleStringNode, PyObjectCallMethodObjArgs, PyObjectIsTrueNode, CodePointLengthNode, CodePointAtIndexNode, EqualNode, ChangeEncodingNode)' cache 'codePointAtIndexNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        s0_.codePointAtIndexNode_ = codePointAtIndexNode__;
                        TruffleString.EqualNode equalNode__ = (TruffleString.EqualNode) s0_.insert(TruffleString.EqualNode.create());
                        Objects.requireNonNull(equalNode__, "Specialization 'reconfigure(VirtualFrame, PTextIO, Object, Object, Object, Object, Object, Node, Lazy, ToTruffleStringNode, PyObjectCallMethodObjArgs, PyObjectIsTrueNode, CodePointLengthNode, CodePointAtIndexNode, EqualNode, ChangeEncodingNode)' cache 'equalNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        s0_.equalNode_ = equalNode__;
                        TextIOWrapperNodes.ChangeEncodingNode changeEncodingNode__ = (TextIOWrapperNodes.ChangeEncodingNode) s0_.insert(TextIOWrapperNodesFactory.ChangeEncodingNodeGen.create());
                        Objects.requireNonNull(changeEncodingNode__, "Specialization 'reconfigure(VirtualFrame, PTextIO, Object, Object, Object, Object, Object, Node, Lazy, ToTruffleStringNode, PyObjectCallMethodObjArgs, PyObjectIsTrueNode, CodePointLengthNode, CodePointAtIndexNode, EqualNode, ChangeEncodingNode)' cache 'changeEncodingNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        s0_.changeEncodingNode_ = changeEncodingNode__;
                        // The fence keeps the child stores above from being reordered after the
                        // publishing write below, so another thread that sees a non-null
                        // reconfigure_cache also sees its fully initialized children.
                        VarHandle.storeStoreFence();
                        // The cache is published before its state bit is set, and the fast path
                        // checks both the bit and a non-null cache, so neither write can expose a
                        // half-built entry.
                        this.reconfigure_cache = s0_;
                        state_0 = state_0 | 0b1 /* add-active reconfigure(VirtualFrame, PTextIO, Object, Object, Object, Object, Object, Node, Lazy, ToTruffleStringNode, PyObjectCallMethodObjArgs, PyObjectIsTrueNode, CodePointLengthNode, CodePointAtIndexNode, EqualNode, ChangeEncodingNode) */;
                        this.state_0_ = state_0;
                        return TextIOWrapperBuiltins.ReconfigureNode.reconfigure(frameValue, arguments0Value_, arguments1Value, arguments2Value, arguments3Value, arguments4Value, arguments5Value, inliningTarget__, INLINED_RECONFIGURE_LAZY_RAISE_NODE_, toStringNode__, INLINED_RECONFIGURE_CALL_METHOD_, INLINED_RECONFIGURE_IS_TRUE_NODE_, codePointLengthNode__, codePointAtIndexNode__, equalNode__, changeEncodingNode__);
                    }
                    // Both cases can become active on the same node over time, which makes it
                    // polymorphic.
                    if (!(TextIOWrapperBuiltins.ReconfigureNode.isValid(arguments0Value_, arguments1Value, arguments2Value, arguments3Value))) {
                        state_0 = state_0 | 0b10 /* add-active error(VirtualFrame, PTextIO, Object, Object, Object, Object, Object) */;
                        this.state_0_ = state_0;
                        return error(frameValue, arguments0Value_, arguments1Value, arguments2Value, arguments3Value, arguments4Value, arguments5Value);
                    }
                }
                // Only a PTextIO first argument is handled. Any other receiver reaches this point,
                // and the error reports all six argument nodes and their values.
                throw new UnsupportedSpecializationException(this, new Node[] {this.arguments0_, this.arguments1_, this.arguments2_, this.arguments3_, this.arguments4_, this.arguments5_}, arguments0Value, arguments1Value, arguments2Value, arguments3Value, arguments4Value, arguments5Value);
            }

            public NodeCost getCost() {
                int state_0 = this.state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else if ((state_0 & (state_0 - 1)) == 0 /* is-single-active */) {
                    return NodeCost.MONOMORPHIC;
                }
                return NodeCost.POLYMORPHIC;
            }

            /**
             * This node only holds cached children and inlined state for the reconfigure case. It
             * must not be replaced, since the state fields are reached through updaters bound to
             * this class.
             */
            @GeneratedBy(TextIOWrapperBuiltins.ReconfigureNode.class)
            @DenyReplace
            private static final class ReconfigureData extends Node implements DSLSupport.SpecializationDataNode {

                /**
                 * These two fields carry the state bits of the inlined nodes, separate from the
                 * outer node's own state_0_.
                 */
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int reconfigure_state_0_;
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int reconfigure_state_1_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node reconfigure_lazyRaiseNode__field1_;
                @Node.Child IONodes.ToTruffleStringNode toStringNode_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node reconfigure_callMethod__field1_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node reconfigure_callMethod__field2_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node reconfigure_callMethod__field3_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node reconfigure_callMethod__field4_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node reconfigure_callMethod__field5_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node reconfigure_callMethod__field6_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node reconfigure_callMethod__field7_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node reconfigure_callMethod__field8_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node reconfigure_callMethod__field9_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node reconfigure_callMethod__field10_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node reconfigure_callMethod__field11_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node reconfigure_callMethod__field12_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node reconfigure_callMethod__field13_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node reconfigure_callMethod__field14_;
                /**
                 * A compilation-final Object slot rather than a child, so the truth-test node can
                 * cache a value here that is not a node.
                 */
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private Object reconfigure_isTrueNode__field2_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node reconfigure_isTrueNode__field3_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node reconfigure_isTrueNode__field4_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node reconfigure_isTrueNode__field5_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node reconfigure_isTrueNode__field6_;
                @Node.Child TruffleString.CodePointLengthNode codePointLengthNode_;
                @Node.Child TruffleString.CodePointAtIndexNode codePointAtIndexNode_;
                @Node.Child TruffleString.EqualNode equalNode_;
                @Node.Child TextIOWrapperNodes.ChangeEncodingNode changeEncodingNode_;

                ReconfigureData() {
                }

                /**
                 * Reports no cost of its own, because it is a container for cached data and not a
                 * separately specialized operation.
                 */
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

                /**
                 * Field updaters find the private fields by the names given as strings above,
                 * which needs a lookup from inside this class; renaming a field without updating
                 * its string breaks that lookup.
                 */
                private static java.lang.invoke.MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }

            }

        }

    }

    /**
     * Stateless and shared through one instance; its nodes are made only through the parameterless
     * create path.
     */
    @GeneratedBy(TextIOWrapperBuiltins.WriteNode.class)
    static final class WriteNodeFactory implements NodeFactory<TextIOWrapperBuiltins.WriteNode> {

        private static final WriteNodeFactory WRITE_NODE_FACTORY_INSTANCE = new WriteNodeFactory();

        private WriteNodeFactory() {
        }

        @Override
        public Class<TextIOWrapperBuiltins.WriteNode> getNodeClass() {
            return TextIOWrapperBuiltins.WriteNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // The node is run with two child nodes as its execution inputs.
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // A single creation signature with no parameters, which matches the zero-argument
            // check in createNode.
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public TextIOWrapperBuiltins.WriteNode createNode(Object... arguments) {
            // Any argument passed to createNode is rejected, since no creation signature takes
            // parameters.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<TextIOWrapperBuiltins.WriteNode> getInstance() {
            return WRITE_NODE_FACTORY_INSTANCE;
        }

        /** Creates a new uninitialized node. */
        @NeverDefault
        public static TextIOWrapperBuiltins.WriteNode create() {
            // The node starts with state_0_ at zero, so the first call always goes through
            // executeAndSpecialize.
            return new WriteNodeGen();
        }

        @GeneratedBy(TextIOWrapperBuiltins.WriteNode.class)
        static final class WriteNodeGen extends TextIOWrapperBuiltins.WriteNode {

            /**
             * The single int write1_state_0_ in Write1Data is shared by both inlined call nodes.
             * Encode owns bits 0 to 9 and flush owns bits 10 to 19. The two subUpdater ranges must
             * not overlap, or each node would corrupt the other's specialization state.
             */
            private static final InlineSupport.StateField WRITE1__WRITE_NODE_WRITE1_STATE_0_UPDATER = InlineSupport.StateField.create(Write1Data.lookup_(), "write1_state_0_");
            /**
             * The inlined encode-call node keeps its state in 14 Node fields of Write1Data rather
             * than in a child node of its own. The field names here must match the declarations in
             * Write1Data exactly.
             */
            private static final PyObjectCallMethodObjArgs INLINED_WRITE1_CALL_METHOD_ENCODE_ = PyObjectCallMethodObjArgsNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectCallMethodObjArgs.class, WRITE1__WRITE_NODE_WRITE1_STATE_0_UPDATER.subUpdater(0, 10), InlineSupport.ReferenceField.create(Write1Data.lookup_(), "write1_callMethodEncode__field1_", Node.class), InlineSupport.ReferenceField.create(Write1Data.lookup_(), "write1_callMethodEncode__field2_", Node.class), InlineSupport.ReferenceField.create(Write1Data.lookup_(), "write1_callMethodEncode__field3_", Node.class), InlineSupport.ReferenceField.create(Write1Data.lookup_(), "write1_callMethodEncode__field4_", Node.class), InlineSupport.ReferenceField.create(Write1Data.lookup_(), "write1_callMethodEncode__field5_", Node.class), InlineSupport.ReferenceField.create(Write1Data.lookup_(), "write1_callMethodEncode__field6_", Node.class), InlineSupport.ReferenceField.create(Write1Data.lookup_(), "write1_callMethodEncode__field7_", Node.class), InlineSupport.ReferenceField.create(Write1Data.lookup_(), "write1_callMethodEncode__field8_", Node.class), InlineSupport.ReferenceField.create(Write1Data.lookup_(), "write1_callMethodEncode__field9_", Node.class), InlineSupport.ReferenceField.create(Write1Data.lookup_(), "write1_callMethodEncode__field10_", Node.class), InlineSupport.ReferenceField.create(Write1Data.lookup_(), "write1_callMethodEncode__field11_", Node.class), InlineSupport.ReferenceField.create(Write1Data.lookup_(), "write1_callMethodEncode__field12_", Node.class), InlineSupport.ReferenceField.create(Write1Data.lookup_(), "write1_callMethodEncode__field13_", Node.class), InlineSupport.ReferenceField.create(Write1Data.lookup_(), "write1_callMethodEncode__field14_", Node.class)));
            private static final PyObjectCallMethodObjArgs INLINED_WRITE1_CALL_METHOD_FLUSH_ = PyObjectCallMethodObjArgsNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectCallMethodObjArgs.class, WRITE1__WRITE_NODE_WRITE1_STATE_0_UPDATER.subUpdater(10, 10), InlineSupport.ReferenceField.create(Write1Data.lookup_(), "write1_callMethodFlush__field1_", Node.class), InlineSupport.ReferenceField.create(Write1Data.lookup_(), "write1_callMethodFlush__field2_", Node.class), InlineSupport.ReferenceField.create(Write1Data.lookup_(), "write1_callMethodFlush__field3_", Node.class), InlineSupport.ReferenceField.create(Write1Data.lookup_(), "write1_callMethodFlush__field4_", Node.class), InlineSupport.ReferenceField.create(Write1Data.lookup_(), "write1_callMethodFlush__field5_", Node.class), InlineSupport.ReferenceField.create(Write1Data.lookup_(), "write1_callMethodFlush__field6_", Node.class), InlineSupport.ReferenceField.create(Write1Data.lookup_(), "write1_callMethodFlush__field7_", Node.class), InlineSupport.ReferenceField.create(Write1Data.lookup_(), "write1_callMethodFlush__field8_", Node.class), InlineSupport.ReferenceField.create(Write1Data.lookup_(), "write1_callMethodFlush__field9_", Node.class), InlineSupport.ReferenceField.create(Write1Data.lookup_(), "write1_callMethodFlush__field10_", Node.class), InlineSupport.ReferenceField.create(Write1Data.lookup_(), "write1_callMethodFlush__field11_", Node.class), InlineSupport.ReferenceField.create(Write1Data.lookup_(), "write1_callMethodFlush__field12_", Node.class), InlineSupport.ReferenceField.create(Write1Data.lookup_(), "write1_callMethodFlush__field13_", Node.class), InlineSupport.ReferenceField.create(Write1Data.lookup_(), "write1_callMethodFlush__field14_", Node.class)));

            /**
             * The bits of state_0_ record which cases have been seen. 0b1 means the object is not
             * initialised, 0b10 means it is detached, 0b100 means a string write without an
             * encoder, and 0b1000 means a string write with an encoder. Compiled code treats the
             * field as a constant, so any change must come after invalidation.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;
            @Child private Write1Data write1_cache;

            private WriteNodeGen() {
            }

            @Override
            protected Object executeWithoutClinic(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if (state_0 != 0 /* is-active */) {
                    if (arg0Value instanceof PTextIO) {
                        PTextIO arg0Value_ = (PTextIO) arg0Value;
                        // The error cases are tested before any write, and in the same order as in
                        // executeAndSpecialize. An uninitialised object therefore always yields
                        // initError, even when it would also count as detached.
                        if ((state_0 & 0b11) != 0) {
                            if ((state_0 & 0b1) != 0 && !(arg0Value_.isOK())) {
                                return initError(arg0Value_, arg1Value);
                            }
                            // isOK is tested again because this bit may be active without bit 0b1,
                            // in which case the first check was skipped.
                            if ((state_0 & 0b10) != 0 && arg0Value_.isOK() && arg0Value_.isDetached()) {
                                return attachError(arg0Value_, arg1Value);
                            }
                        }
                        if ((state_0 & 0b1100) != 0) {
                            if (arg1Value instanceof TruffleString) {
                                TruffleString arg1Value_ = (TruffleString) arg1Value;
                                if ((state_0 & 0b100) != 0 && TextIOWrapperBuiltins.AttachedCheckPythonBinaryClinicBuiltinNode.checkAttached(arg0Value_) && isOpen(frameValue, arg0Value_) && !(arg0Value_.hasEncoder())) {
                                    return write(frameValue, arg0Value_, arg1Value_);
                                }
                                if ((state_0 & 0b1000) != 0) {
                                    Write1Data s3_ = write1_cache;
                                    // The null check is needed because bit 0b1000 can be seen here
                                    // without the cache being assigned yet. Only after the cache
                                    // is non-null and all guards hold again is the encoder path
                                    // used.
                                    if (s3_ != null && TextIOWrapperBuiltins.AttachedCheckPythonBinaryClinicBuiltinNode.checkAttached(arg0Value_) && isOpen(frameValue, arg0Value_) && arg0Value_.hasEncoder()) {
                                        // Write1Data itself serves as the inlining target, since
                                        // the inlined encode and flush nodes keep their fields in
                                        // it.
                                        Node inliningTarget__ = s3_;
                                        return write(frameValue, arg0Value_, arg1Value_, inliningTarget__, s3_.writeFlushNode_, s3_.decoderResetNode_, INLINED_WRITE1_CALL_METHOD_ENCODE_, INLINED_WRITE1_CALL_METHOD_FLUSH_, s3_.replaceNode_, s3_.codePointLengthNode_, s3_.indexOfCodePointNode_, s3_.bufferLib_);
                                    }
                                }
                            }
                        }
                    }
                }
                // state_0_ is about to change, so compiled code that assumed the old value must be
                // dropped before specializing.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value);
            }

            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PTextIO) {
                    PTextIO arg0Value_ = (PTextIO) arg0Value;
                    if (!(arg0Value_.isOK())) {
                        // The state bit is written before the call, so the case counts as active
                        // even if initError throws.
                        state_0 = state_0 | 0b1;
                        state_0_ = state_0;
                        return initError(arg0Value_, arg1Value);
                    }
                    if (arg0Value_.isOK() && arg0Value_.isDetached()) {
                        state_0 = state_0 | 0b10;
                        state_0_ = state_0;
                        return attachError(arg0Value_, arg1Value);
                    }
                    if (arg1Value instanceof TruffleString) {
                        TruffleString arg1Value_ = (TruffleString) arg1Value;
                        // The hasEncoder test makes the two write cases mutually exclusive. Text
                        // without an encoder needs no cached helper nodes, so this case allocates
                        // nothing.
                        if (TextIOWrapperBuiltins.AttachedCheckPythonBinaryClinicBuiltinNode.checkAttached(arg0Value_) && isOpen(frameValue, arg0Value_) && !(arg0Value_.hasEncoder())) {
                            state_0 = state_0 | 0b100;
                            state_0_ = state_0;
                            return write(frameValue, arg0Value_, arg1Value_);
                        }
                        // This stays null unless the encoder case below is chosen.
                        Node inliningTarget__ = null;
                        if (TextIOWrapperBuiltins.AttachedCheckPythonBinaryClinicBuiltinNode.checkAttached(arg0Value_) && isOpen(frameValue, arg0Value_) && arg0Value_.hasEncoder()) {
                            // insert adopts the new holder into this node's tree, so the nodes
                            // inserted into it below get a parent.
                            Write1Data s3_ = super.insert(new Write1Data());
                            inliningTarget__ = s3_;
                            TextIOWrapperNodes.WriteFlushNode writeFlushNode__ = s3_.insert(TextIOWrapperNodesFactory.WriteFlushNodeGen.create());
                            // A null from a cache initializer is rejected at once, so the fast
                            // path can rely on every cached field being non-null.
                            Objects.requireNonNull(writeFlushNode__, "Specialization 'write(VirtualFrame, PTextIO, TruffleString, Node, WriteFlushNode, DecoderResetNode, PyObjectCallMethodObjArgs, PyObjectCallMethodObjArgs, StringReplaceNode, CodePointLengthNode, IndexOfCodePointNode, PythonBufferAccessLibrary)' cache 'writeFlushNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            s3_.writeFlushNode_ = writeFlushNode__;
                            TextIOWrapperNodes.DecoderResetNode decoderResetNode__ = s3_.insert(TextIOWrapperNodesFactory.DecoderResetNodeGen.create());
                            Objects.requireNonNull(decoderResetNode__, "Specialization 'write(VirtualFrame, PTextIO, TruffleString, Node, WriteFlushNode, DecoderResetNode, PyObjectCallMethodObjArgs, PyObjectCallMethodObjArgs, StringReplaceNode, CodePointLengthNode, IndexOfCodePointNode, PythonBufferAccessLibrary)' cache 'decoderResetNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            s3_.decoderResetNode_ = decoderResetNode__;
                            StringNodes.StringReplaceNode replaceNode__ = s3_.insert(StringNodesFactory.StringReplaceNodeGen.create());
                            Objects.requireNonNull(replaceNode__, "Specialization 'write(VirtualFrame, PTextIO, TruffleString, Node, WriteFlushNode, DecoderResetNode, PyObjectCallMethodObjArgs, PyObjectCallMethodObjArgs, StringReplaceNode, CodePointLengthNode, IndexOfCodePointNode, PythonBufferAccessLibrary)' cache 'replaceNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            s3_.replaceNode_ = replaceNode__;
                            TruffleString.CodePointLengthNode codePointLengthNode__ = s3_.insert(TruffleString.CodePointLengthNode.create());
                            Objects.requireNonNull(codePointLengthNode__, "Specialization 'write(VirtualFrame, PTextIO, TruffleString, Node, WriteFlushNode, DecoderResetNode, PyObjectCallMethodObjArgs, PyObjectCallMethodObjArgs, StringReplaceNode, CodePointLengthNode, IndexOfCodePointNode, PythonBufferAccessLibrary)' cache 'codePointLengthNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            s3_.codePointLengthNode_ = codePointLengthNode__;
                            TruffleString.IndexOfCodePointNode indexOfCodePointNode__ = s3_.insert(TruffleString.IndexOfCodePointNode.create());
                            Objects.requireNonNull(indexOfCodePointNode__, "Specialization 'write(VirtualFrame, PTextIO, TruffleString, Node, WriteFlushNode, DecoderResetNode, PyObjectCallMethodObjArgs, PyObjectCallMethodObjArgs, StringReplaceNode, CodePointLengthNode, IndexOfCodePointNode, PythonBufferAccessLibrary)' cache 'indexOfCodePointNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            s3_.indexOfCodePointNode_ = indexOfCodePointNode__;
                            // The dispatched library instance is limited to one cached receiver
                            // type. Other receivers are handled through the library's own
                            // dispatch.
                            PythonBufferAccessLibrary bufferLib__ = s3_.insert((PythonBufferAccessLibrary) PYTHON_BUFFER_ACCESS_LIBRARY_.createDispatched(1));
                            Objects.requireNonNull(bufferLib__, "Specialization 'write(VirtualFrame, PTextIO, TruffleString, Node, WriteFlushNode, DecoderResetNode, PyObjectCallMethodObjArgs, PyObjectCallMethodObjArgs, StringReplaceNode, CodePointLengthNode, IndexOfCodePointNode, PythonBufferAccessLibrary)' cache 'bufferLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            s3_.bufferLib_ = bufferLib__;
                            // The fence makes every child field set above visible before
                            // write1_cache is published. A thread that then sees a non-null
                            // write1_cache on the fast path must never see a half-filled
                            // Write1Data.
                            VarHandle.storeStoreFence();
                            // The state bit is set only after the cache is published, so a reader
                            // that sees 0b1000 finds write1_cache assigned.
                            write1_cache = s3_;
                            state_0 = state_0 | 0b1000;
                            state_0_ = state_0;
                            return write(frameValue, arg0Value_, arg1Value_, inliningTarget__, writeFlushNode__, decoderResetNode__, INLINED_WRITE1_CALL_METHOD_ENCODE_, INLINED_WRITE1_CALL_METHOD_FLUSH_, replaceNode__, codePointLengthNode__, indexOfCodePointNode__, bufferLib__);
                        }
                    }
                }
                // This is reached when arg0Value is not a PTextIO, when arg1Value is not a
                // TruffleString, or when neither write guard holds, for example when checkAttached
                // or isOpen is false.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, arg0Value, arg1Value);
            }

            @Override
            public NodeCost getCost() {
                int state = state_0_;
                // Zero means no case has been seen yet.
                if (state == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // A state with exactly one bit set is a power of two, so state & (state - 1)
                    // is zero. For example, 0b1000 & 0b0111 = 0 gives MONOMORPHIC, while 0b1100 &
                    // 0b1011 = 0b1000 gives POLYMORPHIC.
                    if ((state & (state - 1)) == 0 /* is-single-active  */) {
                        return NodeCost.MONOMORPHIC;
                    }
                    return NodeCost.POLYMORPHIC;
                }
            }

            /**
             * This holds every cached node for the encoder write case. It is allocated only on the
             * first such call, so plain writes pay nothing for it. DenyReplace keeps the holder
             * fixed in the tree. getCost returns NONE so that only the owning node reports a cost.
             */
            @GeneratedBy(TextIOWrapperBuiltins.WriteNode.class)
            @DenyReplace
            private static final class Write1Data extends Node implements DSLSupport.SpecializationDataNode {

                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int write1_state_0_;
                @Child TextIOWrapperNodes.WriteFlushNode writeFlushNode_;
                @Child TextIOWrapperNodes.DecoderResetNode decoderResetNode_;
                @Child @InlineSupport.UnsafeAccessedField private Node write1_callMethodEncode__field1_;
                @Child @InlineSupport.UnsafeAccessedField private Node write1_callMethodEncode__field2_;
                @Child @InlineSupport.UnsafeAccessedField private Node write1_callMethodEncode__field3_;
                @Child @InlineSupport.UnsafeAccessedField private Node write1_callMethodEncode__field4_;
                @Child @InlineSupport.UnsafeAccessedField private Node write1_callMethodEncode__field5_;
                @Child @InlineSupport.UnsafeAccessedField private Node write1_callMethodEncode__field6_;
                @Child @InlineSupport.UnsafeAccessedField private Node write1_callMethodEncode__field7_;
                @Child @InlineSupport.UnsafeAccessedField private Node write1_callMethodEncode__field8_;
                @Child @InlineSupport.UnsafeAccessedField private Node write1_callMethodEncode__field9_;
                @Child @InlineSupport.UnsafeAccessedField private Node write1_callMethodEncode__field10_;
                @Child @InlineSupport.UnsafeAccessedField private Node write1_callMethodEncode__field11_;
                @Child @InlineSupport.UnsafeAccessedField private Node write1_callMethodEncode__field12_;
                @Child @InlineSupport.UnsafeAccessedField private Node write1_callMethodEncode__field13_;
                @Child @InlineSupport.UnsafeAccessedField private Node write1_callMethodEncode__field14_;
                @Child @InlineSupport.UnsafeAccessedField private Node write1_callMethodFlush__field1_;
                @Child @InlineSupport.UnsafeAccessedField private Node write1_callMethodFlush__field2_;
                @Child @InlineSupport.UnsafeAccessedField private Node write1_callMethodFlush__field3_;
                @Child @InlineSupport.UnsafeAccessedField private Node write1_callMethodFlush__field4_;
                @Child @InlineSupport.UnsafeAccessedField private Node write1_callMethodFlush__field5_;
                @Child @InlineSupport.UnsafeAccessedField private Node write1_callMethodFlush__field6_;
                @Child @InlineSupport.UnsafeAccessedField private Node write1_callMethodFlush__field7_;
                @Child @InlineSupport.UnsafeAccessedField private Node write1_callMethodFlush__field8_;
                @Child @InlineSupport.UnsafeAccessedField private Node write1_callMethodFlush__field9_;
                @Child @InlineSupport.UnsafeAccessedField private Node write1_callMethodFlush__field10_;
                @Child @InlineSupport.UnsafeAccessedField private Node write1_callMethodFlush__field11_;
                @Child @InlineSupport.UnsafeAccessedField private Node write1_callMethodFlush__field12_;
                @Child @InlineSupport.UnsafeAccessedField private Node write1_callMethodFlush__field13_;
                @Child @InlineSupport.UnsafeAccessedField private Node write1_callMethodFlush__field14_;
                @Child StringNodes.StringReplaceNode replaceNode_;
                @Child TruffleString.CodePointLengthNode codePointLengthNode_;
                @Child TruffleString.IndexOfCodePointNode indexOfCodePointNode_;
                @Child PythonBufferAccessLibrary bufferLib_;

                Write1Data() {
                }

                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

                /**
                 * The private lookup lets InlineSupport reach this class's private fields by name
                 * when the inlined nodes are built.
                 */
                private static MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }

            }
        }

    }

    @GeneratedBy(TextIOWrapperBuiltins.ReadNode.class)
    static final class ReadNodeFactory implements NodeFactory<TextIOWrapperBuiltins.ReadNode> {

        @Override
        public TextIOWrapperBuiltins.ReadNode createNode(Object... arguments) {
            // The node takes no constructor arguments, so any argument passed here is rejected.
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @Override
        public Class<TextIOWrapperBuiltins.ReadNode> getNodeClass() {
            return TextIOWrapperBuiltins.ReadNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Two child slots, one for the text wrapper and one for the size.
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // A single constructor signature with no parameters, matching create().
            return Arrays.asList(new List[]{Arrays.asList(new Class[0])});
        }

        @NeverDefault
        public static TextIOWrapperBuiltins.ReadNode create() {
            return new ReadNodeGen();
        }

        private static final ReadNodeFactory READ_NODE_FACTORY_INSTANCE = new ReadNodeFactory();

        private ReadNodeFactory() {
        }

        static NodeFactory<TextIOWrapperBuiltins.ReadNode> getInstance() {
            return READ_NODE_FACTORY_INSTANCE;
        }

        @GeneratedBy(TextIOWrapperBuiltins.ReadNode.class)
        static final class ReadNodeGen extends TextIOWrapperBuiltins.ReadNode {

            @GeneratedBy(TextIOWrapperBuiltins.ReadNode.class)
            @DenyReplace
            private static final class ReadData extends Node implements DSLSupport.SpecializationDataNode {

                /**
                 * These children are used only by the read case. They are filled in before the
                 * holder is published through read_cache.
                 */
                @Child TextIOWrapperNodes.ReadChunkNode readChunkNode_;
                @Child TruffleString.CodePointLengthNode codePointLengthNode_;
                @Child TruffleStringBuilder.AppendStringNode appendStringNode_;
                @Child TruffleStringBuilder.ToStringNode toStringNode_;

                ReadData() {
                }

                @Override
                public NodeCost getCost() {
                    // The holder only groups children, so it adds nothing to the node's cost.
                    return NodeCost.NONE;
                }
            }

            private static final InlineSupport.StateField READ_ALL__READ_NODE_READ_ALL_STATE_0_UPDATER = InlineSupport.StateField.create(ReadAllData.lookup_(), "readAll_state_0_");
            /**
             * The inlined call-method node keeps its own state in bits 0 to 9 of ReadAllData's
             * readAll_state_0_ and its children in the fourteen reference fields listed. It is
             * only valid when the inlining target passed to it is that same ReadAllData instance.
             */
            private static final PyObjectCallMethodObjArgs INLINED_READ_ALL_CALL_METHOD_ = PyObjectCallMethodObjArgsNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectCallMethodObjArgs.class, READ_ALL__READ_NODE_READ_ALL_STATE_0_UPDATER.subUpdater(0, 10), InlineSupport.ReferenceField.create(ReadAllData.lookup_(), "readAll_callMethod__field1_", Node.class), InlineSupport.ReferenceField.create(ReadAllData.lookup_(), "readAll_callMethod__field2_", Node.class), InlineSupport.ReferenceField.create(ReadAllData.lookup_(), "readAll_callMethod__field3_", Node.class), InlineSupport.ReferenceField.create(ReadAllData.lookup_(), "readAll_callMethod__field4_", Node.class), InlineSupport.ReferenceField.create(ReadAllData.lookup_(), "readAll_callMethod__field5_", Node.class), InlineSupport.ReferenceField.create(ReadAllData.lookup_(), "readAll_callMethod__field6_", Node.class), InlineSupport.ReferenceField.create(ReadAllData.lookup_(), "readAll_callMethod__field7_", Node.class), InlineSupport.ReferenceField.create(ReadAllData.lookup_(), "readAll_callMethod__field8_", Node.class), InlineSupport.ReferenceField.create(ReadAllData.lookup_(), "readAll_callMethod__field9_", Node.class), InlineSupport.ReferenceField.create(ReadAllData.lookup_(), "readAll_callMethod__field10_", Node.class), InlineSupport.ReferenceField.create(ReadAllData.lookup_(), "readAll_callMethod__field11_", Node.class), InlineSupport.ReferenceField.create(ReadAllData.lookup_(), "readAll_callMethod__field12_", Node.class), InlineSupport.ReferenceField.create(ReadAllData.lookup_(), "readAll_callMethod__field13_", Node.class), InlineSupport.ReferenceField.create(ReadAllData.lookup_(), "readAll_callMethod__field14_", Node.class)));

            /**
             * Bit set of activated cases, and zero means uninitialized. Bit 0 is initError
             * (wrapper not OK), bit 1 attachError (OK but detached), bit 2 readAll (negative
             * size), bit 3 read (size zero or more) and bit 4 noDecoder. The field is
             * compilation-final, so every change to it goes through executeAndSpecialize after
             * invalidation.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;
            /**
             * Shared by readAll and read. Whichever case activates first creates it, and the other
             * reuses it, so a null here means not created yet.
             */
            @Child private TextIOWrapperNodes.WriteFlushNode writeFlushNode;
            /**
             * Shared the same way as writeFlushNode. It is created once by whichever of readAll or
             * read activates first.
             */
            @Child private TruffleString.SubstringNode substringNode;
            @Child private ReadAllData readAll_cache;
            @Child private ReadData read_cache;

            private ReadNodeGen() {
            }

            @Override
            protected Object executeWithoutClinic(VirtualFrame frameValue, Object textIOValue,
                            Object sizeValue) {
                // The fast path only runs once some case has been activated. A zero state always
                // goes to specialization.
                int state_0 = state_0_;
                if (state_0 != 0 /* is-active */ ) {
                    if (textIOValue instanceof PTextIO) {
                        PTextIO textIOValue_ = (PTextIO) textIOValue;
                        // initError is tested before attachError. attachError also requires
                        // isOK(), so a wrapper matches at most one of the two.
                        if ((state_0 & 0b11) != 0 /* is-active read[1] || read[2] */ ) {
                            if ((state_0 & 0b1) != 0 /* is-active read[1] */ && (!(textIOValue_.isOK()))) {
                                return initError(textIOValue_, sizeValue);
                            }
                            // Requiring isOK() here keeps this case disjoint from initError.
                            if ((state_0 & 0b10) != 0 /* is-active read[2] */ && (textIOValue_.isOK() && textIOValue_.isDetached())) {
                                return attachError(textIOValue_, sizeValue);
                            }
                        }
                        if ((state_0 & 0b11100) != 0 /* is-active read[3] || read[4] || read[5] */ ) {
                            // Only an int size is handled here. Any other size type falls through
                            // to executeAndSpecialize.
                            if (sizeValue instanceof Integer) {
                                int sizeValue_ = (int) sizeValue;
                                if ((state_0 & 0b100) != 0 /* is-active read[3] */ ) {
                                    ReadAllData s2_ = readAll_cache;
                                    if (s2_ != null) {
                                        TextIOWrapperNodes.WriteFlushNode writeFlushNode_ = writeFlushNode;
                                        TruffleString.SubstringNode substringNode_ = substringNode;
                                        // The shared nodes are stored separately from the holder,
                                        // so both must be non-null before the holder is used.
                                        if (writeFlushNode_ != null && substringNode_ != null) {
                                            // The guards are rechecked on every call, since being
                                            // attached, open and having a decoder can change
                                            // between calls.
                                            if (((TextIOWrapperBuiltins.AttachedCheckPythonBinaryClinicBuiltinNode.checkAttached(textIOValue_))) && ((isOpen(frameValue, textIOValue_))) && (textIOValue_.hasDecoder())) {
                                                // Only negative sizes read everything. For example,
                                                // -1 goes to readAll while 0 goes to read.
                                                if (sizeValue_ < 0) {
                                                    // s2_ is passed as the inlining target, matching
                                                    // where INLINED_READ_ALL_CALL_METHOD_ stores its
                                                    // fields.
                                                    return readAll(frameValue, textIOValue_, sizeValue_, s2_, s2_.decodeNode_, writeFlushNode_, INLINED_READ_ALL_CALL_METHOD_, substringNode_, s2_.concatNode_);
                                                }
                                            }
                                        }
                                    }
                                }
                                if ((state_0 & 0b1000) != 0 /* is-active read[4] */ ) {
                                    ReadData s3_ = read_cache;
                                    if (s3_ != null) {
                                        TextIOWrapperNodes.WriteFlushNode writeFlushNode_ = writeFlushNode;
                                        TruffleString.SubstringNode substringNode_ = substringNode;
                                        if (writeFlushNode_ != null && substringNode_ != null) {
                                            if (((TextIOWrapperBuiltins.AttachedCheckPythonBinaryClinicBuiltinNode.checkAttached(textIOValue_))) && ((isOpen(frameValue, textIOValue_))) && (textIOValue_.hasDecoder())) {
                                                // Sizes of zero or more are read in bounded chunks.
                                                // A negative size never reaches this case.
                                                if (sizeValue_ >= 0) {
                                                    return read(frameValue, textIOValue_, sizeValue_, s3_.readChunkNode_, writeFlushNode_, s3_.codePointLengthNode_, substringNode_, s3_.appendStringNode_, s3_.toStringNode_);
                                                }
                                            }
                                        }
                                    }
                                }
                                // With no decoder, the sign of the size does not matter; any int
                                // size goes to noDecoder.
                                if ((state_0 & 0b10000) != 0 /* is-active read[5] */ && ((TextIOWrapperBuiltins.AttachedCheckPythonBinaryClinicBuiltinNode.checkAttached(textIOValue_))) && ((isOpen(frameValue, textIOValue_))) && (!(textIOValue_.hasDecoder()))) {
                                    return noDecoder(frameValue, textIOValue_, sizeValue_);
                                }
                            }
                        }
                    }
                }
                // Leaving compiled code before specializing is required because state_0_ is
                // compilation-final. New bits would otherwise not be picked up by code already
                // compiled against the old state.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, textIOValue, sizeValue);
            }

            private Object executeAndSpecialize(VirtualFrame frameValue, Object textIOValue,
                            Object sizeValue) {
                int state_0 = state_0_;
                if (textIOValue instanceof PTextIO) {
                    PTextIO textIOValue_ = (PTextIO) textIOValue;
                    if (!(textIOValue_.isOK())) {
                        state_0 = state_0 | 0b1 /* add-active read[1] */;
                        this.state_0_ = state_0;
                        return initError(textIOValue_, sizeValue);
                    }
                    if (textIOValue_.isOK() && textIOValue_.isDetached()) {
                        state_0 = state_0 | 0b10 /* add-active read[2] */;
                        this.state_0_ = state_0;
                        return attachError(textIOValue_, sizeValue);
                    }
                    // A size that is not an Integer matches no case once the init and attach
                    // checks pass, and ends in UnsupportedSpecializationException.
                    if (sizeValue instanceof Integer) {
                        int sizeValue_ = (int) sizeValue;
                        // Stays null unless the readAll case is being set up.
                        Node inliningTarget__ = null;
                        if (((TextIOWrapperBuiltins.AttachedCheckPythonBinaryClinicBuiltinNode.checkAttached(textIOValue_))) && ((isOpen(frameValue, textIOValue_))) && (textIOValue_.hasDecoder())) {
                            if (sizeValue_ < 0) {
                                // The holder is adopted by this node first, so the children
                                // inserted into it below get a proper parent.
                                ReadAllData s2_ = super.insert(new ReadAllData());
                                // readAll receives the cache holder as its inlining target,
                                // because that is where the inlined call-method node's fields
                                // live. On every other path this stays null.
                                inliningTarget__ = s2_;
                                TextIOWrapperNodes.DecodeNode decodeNode__ = ((TextIOWrapperNodes.DecodeNode) (s2_.insert((TextIOWrapperNodesFactory.DecodeNodeGen.create()))));
                                Objects.requireNonNull(decodeNode__, "Specialization 'readAll(VirtualFrame, PTextIO, int, Node, DecodeNode, WriteFlushNode, PyObjectCallMethodObjArgs, SubstringNode, ConcatNode)' cache 'decodeNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                s2_.decodeNode_ = decodeNode__;
                                TextIOWrapperNodes.WriteFlushNode writeFlushNode__ = this.writeFlushNode;
                                if (writeFlushNode__ == null) {
                                    writeFlushNode__ = ((TextIOWrapperNodes.WriteFlushNode) (s2_.insert((TextIOWrapperNodesFactory.WriteFlushNodeGen.create()))));
                                    if (writeFlushNode__ == null) {
                                        // A null from the initializer cannot be stored, because
                                        // null in the shared field is what marks it as not
                                        // created.
                                        throw new IllegalStateException("Specialization 'readAll(VirtualFrame, PTextIO, int, Node, DecodeNode, WriteFlushNode, PyObjectCallMethodObjArgs, SubstringNode, ConcatNode)' contains a shared cache with name 'writeFlushNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                    }
                                    this.writeFlushNode = writeFlushNode__;
                                }
                                TruffleString.SubstringNode substringNode__ = this.substringNode;
                                if (substringNode__ == null) {
                                    substringNode__ = ((TruffleString.SubstringNode) (s2_.insert((TruffleString.SubstringNode.create()))));
                                    if (substringNode__ == null) {
                                        throw new IllegalStateException("Specialization 'readAll(VirtualFrame, PTextIO, int, Node, DecodeNode, WriteFlushNode, PyObjectCallMethodObjArgs, SubstringNode, ConcatNode)' contains a shared cache with name 'substringNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                    }
                                    this.substringNode = substringNode__;
                                }
                                TruffleString.ConcatNode concatNode__ = ((TruffleString.ConcatNode) (s2_.insert((TruffleString.ConcatNode.create()))));
                                Objects.requireNonNull(concatNode__, "Specialization 'readAll(VirtualFrame, PTextIO, int, Node, DecodeNode, WriteFlushNode, PyObjectCallMethodObjArgs, SubstringNode, ConcatNode)' cache 'concatNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                s2_.concatNode_ = concatNode__;
                                // Makes every child field of s2_ visible before readAll_cache is
                                // published. Without it, a thread that sees the cache non-null on
                                // the fast path could still read a null decodeNode_ or
                                // concatNode_.
                                VarHandle.storeStoreFence();
                                this.readAll_cache = s2_;
                                state_0 = state_0 | 0b100 /* add-active read[3] */;
                                this.state_0_ = state_0;
                                return readAll(frameValue, textIOValue_, sizeValue_, inliningTarget__, decodeNode__, writeFlushNode__, INLINED_READ_ALL_CALL_METHOD_, substringNode__, concatNode__);
                            }
                        }
                        if (((TextIOWrapperBuiltins.AttachedCheckPythonBinaryClinicBuiltinNode.checkAttached(textIOValue_))) && ((isOpen(frameValue, textIOValue_))) && (textIOValue_.hasDecoder())) {
                            if (sizeValue_ >= 0) {
                                ReadData s3_ = super.insert(new ReadData());
                                TextIOWrapperNodes.ReadChunkNode readChunkNode__ = ((TextIOWrapperNodes.ReadChunkNode) (s3_.insert((TextIOWrapperNodesFactory.ReadChunkNodeGen.create()))));
                                Objects.requireNonNull(readChunkNode__, "Specialization 'read(VirtualFrame, PTextIO, int, ReadChunkNode, WriteFlushNode, CodePointLengthNode, SubstringNode, AppendStringNode, ToStringNode)' cache 'readChunkNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                s3_.readChunkNode_ = readChunkNode__;
                                TextIOWrapperNodes.WriteFlushNode writeFlushNode__ = this.writeFlushNode;
                                if (writeFlushNode__ == null) {
                                    writeFlushNode__ = ((TextIOWrapperNodes.WriteFlushNode) (s3_.insert((TextIOWrapperNodesFactory.WriteFlushNodeGen.create()))));
                                    if (writeFlushNode__ == null) {
                                        throw new IllegalStateException("Specialization 'read(VirtualFrame, PTextIO, int, ReadChunkNode, WriteFlushNode, CodePointLengthNode, SubstringNode, AppendStringNode, ToStringNode)' contains a shared cache with name 'writeFlushNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                    }
                                    this.writeFlushNode = writeFlushNode__;
                                }
                                TruffleString.CodePointLengthNode codePointLengthNode__ = ((TruffleString.CodePointLengthNode) (s3_.insert((TruffleString.CodePointLengthNode.create()))));
                                Objects.requireNonNull(codePointLengthNode__, "Specialization 'read(VirtualFrame, PTextIO, int, ReadChunkNode, WriteFlushNode, CodePointLengthNode, SubstringNode, AppendStringNode, ToStringNode)' cache 'codePointLengthNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                s3_.codePointLengthNode_ = codePointLengthNode__;
                                TruffleString.SubstringNode substringNode__ = this.substringNode;
                                if (substringNode__ == null) {
                                    substringNode__ = ((TruffleString.SubstringNode) (s3_.insert((TruffleString.SubstringNode.create()))));
                                    if (substringNode__ == null) {
                                        throw new IllegalStateException("Specialization 'read(VirtualFrame, PTextIO, int, ReadChunkNode, WriteFlushNode, CodePointLengthNode, SubstringNode, AppendStringNode, ToStringNode)' contains a shared cache with name 'substringNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                    }
                                    this.substringNode = substringNode__;
                                }
                                TruffleStringBuilder.AppendStringNode appendStringNode__ = ((TruffleStringBuilder.AppendStringNode) (s3_.insert((TruffleStringBuilder.AppendStringNode.create()))));
                                Objects.requireNonNull(appendStringNode__, "Specialization 'read(VirtualFrame, PTextIO, int, ReadChunkNode, WriteFlushNode, CodePointLengthNode, SubstringNode, AppendStringNode, ToStringNode)' cache 'appendStringNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                s3_.appendStringNode_ = appendStringNode__;
                                TruffleStringBuilder.ToStringNode toStringNode__ = ((TruffleStringBuilder.ToStringNode) (s3_.insert((TruffleStringBuilder.ToStringNode.create()))));
                                Objects.requireNonNull(toStringNode__, "Specialization 'read(VirtualFrame, PTextIO, int, ReadChunkNode, WriteFlushNode, CodePointLengthNode, SubstringNode, AppendStringNode, ToStringNode)' cache 'toStringNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                s3_.toStringNode_ = toStringNode__;
                                // Same publication order as for readAll: s3_'s children must be
                                // visible before read_cache turns non-null.
                                VarHandle.storeStoreFence();
                                this.read_cache = s3_;
                                state_0 = state_0 | 0b1000 /* add-active read[4] */;
                                this.state_0_ = state_0;
                                return read(frameValue, textIOValue_, sizeValue_, readChunkNode__, writeFlushNode__, codePointLengthNode__, substringNode__, appendStringNode__, toStringNode__);
                            }
                        }
                        if (((TextIOWrapperBuiltins.AttachedCheckPythonBinaryClinicBuiltinNode.checkAttached(textIOValue_))) && ((isOpen(frameValue, textIOValue_))) && (!(textIOValue_.hasDecoder()))) {
                            state_0 = state_0 | 0b10000 /* add-active read[5] */;
                            this.state_0_ = state_0;
                            return noDecoder(frameValue, textIOValue_, sizeValue_);
                        }
                    }
                }
                // This is reached when the receiver is not a PTextIO, or when no guard set matches
                // the arguments.
                throw new UnsupportedSpecializationException(this, new Node[]{null, null}, textIOValue, sizeValue);
            }

            @Override
            public NodeCost getCost() {
                int state = this.state_0_;
                // No case has been activated yet.
                if (state == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // Exactly one bit set means one active case. For example, 0b100 & 0b011 = 0
                    // gives MONOMORPHIC, while 0b1100 & 0b1011 = 0b1000 gives POLYMORPHIC.
                    if ((state & (state - 1)) == 0 /* is-single-active */ ) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
                return NodeCost.POLYMORPHIC;
            }

            @GeneratedBy(TextIOWrapperBuiltins.ReadNode.class)
            @DenyReplace
            private static final class ReadAllData extends Node implements DSLSupport.SpecializationDataNode {

                /**
                 * Holds the state of the inlined method-call node whose children occupy the
                 * fourteen readAll_callMethod__ fields. It is read and written through a field
                 * updater.
                 */
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField
                private int readAll_state_0_;
                /**
                 * Fourteen consecutive slots serve one inlined method-call node. Their names are
                 * referenced as strings, so renaming one breaks the lookup.
                 */
                @Child TextIOWrapperNodes.DecodeNode decodeNode_;
                @Child @InlineSupport.UnsafeAccessedField private Node readAll_callMethod__field1_;
                @Child @InlineSupport.UnsafeAccessedField private Node readAll_callMethod__field2_;
                @Child @InlineSupport.UnsafeAccessedField private Node readAll_callMethod__field3_;
                @Child @InlineSupport.UnsafeAccessedField private Node readAll_callMethod__field4_;
                @Child @InlineSupport.UnsafeAccessedField private Node readAll_callMethod__field5_;
                @Child @InlineSupport.UnsafeAccessedField private Node readAll_callMethod__field6_;
                @Child @InlineSupport.UnsafeAccessedField private Node readAll_callMethod__field7_;
                @Child @InlineSupport.UnsafeAccessedField private Node readAll_callMethod__field8_;
                @Child @InlineSupport.UnsafeAccessedField private Node readAll_callMethod__field9_;
                @Child @InlineSupport.UnsafeAccessedField private Node readAll_callMethod__field10_;
                @Child @InlineSupport.UnsafeAccessedField private Node readAll_callMethod__field11_;
                @Child @InlineSupport.UnsafeAccessedField private Node readAll_callMethod__field12_;
                @Child @InlineSupport.UnsafeAccessedField private Node readAll_callMethod__field13_;
                @Child @InlineSupport.UnsafeAccessedField private Node readAll_callMethod__field14_;
                @Child TruffleString.ConcatNode concatNode_;

                ReadAllData() {
                }

                @Override
                public NodeCost getCost() {
                    // This is a data holder for one specialisation, so it adds no cost of its own
                    // to the tree.
                    return NodeCost.NONE;
                }

                /**
                 * Gives field updaters private access to the state and child fields of this
                 * holder.
                 */
                private static MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }
            }
        }
    }

    @GeneratedBy(TextIOWrapperBuiltins.ReadlineNode.class)
    static final class ReadlineNodeFactory implements NodeFactory<TextIOWrapperBuiltins.ReadlineNode> {
        /**
         * One shared, stateless factory serves every request for this node.
         */
        private static final ReadlineNodeFactory READLINE_NODE_FACTORY_INSTANCE = new ReadlineNodeFactory();

        @GeneratedBy(TextIOWrapperBuiltins.ReadlineNode.class)
        static final class ReadlineNodeGen extends TextIOWrapperBuiltins.ReadlineNode {

            /**
             * Bit 0b1 marks initError as active, 0b10 marks attachError and 0b100 marks readline.
             * A value of zero means nothing has been specialised yet.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;
            @Child private TextIOWrapperNodes.ReadlineNode readline_readlineNode_;

            private ReadlineNodeGen() {
            }

            @Override
            protected Object executeWithoutClinic(VirtualFrame frameValue, Object textIO, Object bounds) {
                int state_0 = state_0_;
                // A zero state skips every guard and goes straight to specialisation.
                if (state_0 != 0 /* is-active */ && textIO instanceof PTextIO) {
                    PTextIO textIO_ = (PTextIO) textIO;
                    // Both error bits are tested together first, so the common case where neither
                    // is active costs one check.
                    if ((state_0 & 0b11) != 0 /* is-active initError || attachError */) {
                        if ((state_0 & 0b1) != 0 /* is-active initError */ && !textIO_.isOK()) {
                            return initError(textIO_, bounds);
                        }
                        // Detachment is checked only on an initialised object. An object that is
                        // not OK always reports initError first, even if it is also detached.
                        if ((state_0 & 0b10) != 0 /* is-active attachError */ && textIO_.isOK() && textIO_.isDetached()) {
                            return attachError(textIO_, bounds);
                        }
                    }
                    // Only a boxed Integer matches. Any other bounds type goes to
                    // executeAndSpecialize, which throws UnsupportedSpecializationException.
                    if ((state_0 & 0b100) != 0 /* is-active readline(VirtualFrame, PTextIO, int, ReadlineNode) */ && bounds instanceof Integer) {
                        int sizeBounds = (int) bounds;
                        TextIOWrapperNodes.ReadlineNode readlineNode__ = this.readline_readlineNode_;
                        // The readline bit can be seen before the cached node is, because the two
                        // are separate writes. A null here falls through to the slow path instead
                        // of calling readline with null.
                        if (readlineNode__ != null) {
                            // Attachment and openness are rechecked on every call, because a
                            // cached readline node does not mean the stream is still attached or
                            // open.
                            if (TextIOWrapperBuiltins.AttachedCheckPythonBinaryClinicBuiltinNode.checkAttached(textIO_) && isOpen(frameValue, textIO_)) {
                                return TextIOWrapperBuiltins.ReadlineNode.readline(frameValue, textIO_, sizeBounds, readlineNode__);
                            }
                        }
                    }
                }
                // state_0_ is compilation-final, so compiled code has folded in its current value.
                // The code must be invalidated before executeAndSpecialize changes the state, or
                // the compiled code would keep using the old bits.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, textIO, bounds);
            }

            private Object executeAndSpecialize(VirtualFrame frameValue, Object textIO, Object bounds) {
                int state_0 = state_0_;
                if (textIO instanceof PTextIO) {
                    PTextIO textIO_ = (PTextIO) textIO;
                    if (!textIO_.isOK()) {
                        state_0 = state_0 | 0b1 /* add-active initError */;
                        state_0_ = state_0;
                        return initError(textIO_, bounds);
                    }
                    // Same order as the fast path: an uninitialised object has already returned
                    // above, so attachError here only covers an initialised, detached wrapper.
                    if (textIO_.isOK() && textIO_.isDetached()) {
                        state_0 = state_0 | 0b10 /* add-active attachError */;
                        state_0_ = state_0;
                        return attachError(textIO_, bounds);
                    }
                    if (bounds instanceof Integer) {
                        int sizeBounds = (int) bounds;
                        if (TextIOWrapperBuiltins.AttachedCheckPythonBinaryClinicBuiltinNode.checkAttached(textIO_) && isOpen(frameValue, textIO_)) {
                            // The node is adopted by this node through insert before it is
                            // published.
                            TextIOWrapperNodes.ReadlineNode readlineNode__ = (TextIOWrapperNodes.ReadlineNode) insert(TextIOWrapperNodesFactory.ReadlineNodeGen.create());
                            // A null cache would be indistinguishable from "not yet initialised"
                            // in the fast path, so create() must return a node.
                            Objects.requireNonNull(readlineNode__, "Specialization 'readline(VirtualFrame, PTextIO, int, ReadlineNode)' cache 'readlineNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            // The fence makes the fully built readline node visible to other
                            // threads before the field that publishes it. Without it, a racing
                            // fast-path reader could see the field set but the node not yet ready.
                            VarHandle.storeStoreFence();
                            this.readline_readlineNode_ = readlineNode__;
                            state_0 = state_0 | 0b100 /* add-active readline(VirtualFrame, PTextIO, int, ReadlineNode) */;
                            state_0_ = state_0;
                            return TextIOWrapperBuiltins.ReadlineNode.readline(frameValue, textIO_, sizeBounds, readlineNode__);
                        }
                    }
                }
                // This is reached when textIO is not a PTextIO, or bounds is not an Integer, or an
                // OK, attached object fails checkAttached or isOpen. Both operands are passed so
                // the error can report them.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, textIO, bounds);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // x & (x - 1) is zero only when exactly one bit is set. For example 0b100 &
                    // 0b011 = 0 gives MONOMORPHIC, while 0b101 & 0b100 = 0b100 gives POLYMORPHIC.
                    if ((state_0 & (state_0 - 1)) == 0 /* is-single-active */) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
                return NodeCost.POLYMORPHIC;
            }
        }

        private ReadlineNodeFactory() {
        }

        @Override
        public Class<TextIOWrapperBuiltins.ReadlineNode> getNodeClass() {
            return TextIOWrapperBuiltins.ReadlineNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Two operands are executed, textIO and bounds.
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // One signature with no entries: nodes take no constructor arguments.
            return Arrays.asList(
                    Arrays.asList());
        }

        @Override
        public TextIOWrapperBuiltins.ReadlineNode createNode(Object... arguments) {
            // Only the empty argument list is accepted. Any arguments throw
            // IllegalArgumentException.
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<TextIOWrapperBuiltins.ReadlineNode> getInstance() {
            return READLINE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static TextIOWrapperBuiltins.ReadlineNode create() {
            return new ReadlineNodeGen();
        }

    }

    @GeneratedBy(TextIOWrapperBuiltins.FlushNode.class)
    static final class FlushNodeFactory implements NodeFactory<TextIOWrapperBuiltins.FlushNode> {
        private static final FlushNodeFactory FLUSH_NODE_FACTORY_INSTANCE = new FlushNodeFactory();

        private FlushNodeFactory() {
        }

        @Override
        public Class<TextIOWrapperBuiltins.FlushNode> getNodeClass() {
            return TextIOWrapperBuiltins.FlushNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Only one operand is executed, the receiver.
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList());
        }

        @Override
        public TextIOWrapperBuiltins.FlushNode createNode(Object... arguments) {
            // Only the empty argument list is accepted. Any arguments throw
            // IllegalArgumentException.
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<TextIOWrapperBuiltins.FlushNode> getInstance() {
            return FLUSH_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static TextIOWrapperBuiltins.FlushNode create() {
            return new FlushNodeGen();
        }

        @GeneratedBy(TextIOWrapperBuiltins.FlushNode.class)
        static final class FlushNodeGen extends TextIOWrapperBuiltins.FlushNode {

            /**
             * Resolves flush_state_0_ by name, so the string must match the field in FlushData.
             */
            private static final InlineSupport.StateField FLUSH__FLUSH_NODE_FLUSH_STATE_0_UPDATER = InlineSupport.StateField.create(FlushData.lookup_(), "flush_state_0_");
            /**
             * The inlined method-call node keeps its state in bits 0..9 of flush_state_0_ and its
             * children in the fourteen flush_callMethod__ fields of FlushData. Each name string
             * must match a declared field exactly, since the fields are resolved through lookup_()
             * when the class is initialised.
             */
            private static final PyObjectCallMethodObjArgs INLINED_FLUSH_CALL_METHOD_ = PyObjectCallMethodObjArgsNodeGen.inline(
                            InlineSupport.InlineTarget.create(PyObjectCallMethodObjArgs.class,
                            FLUSH__FLUSH_NODE_FLUSH_STATE_0_UPDATER.subUpdater(0, 10),
                            InlineSupport.ReferenceField.create(FlushData.lookup_(), "flush_callMethod__field1_", Node.class),
                            InlineSupport.ReferenceField.create(FlushData.lookup_(), "flush_callMethod__field2_", Node.class),
                            InlineSupport.ReferenceField.create(FlushData.lookup_(), "flush_callMethod__field3_", Node.class),
                            InlineSupport.ReferenceField.create(FlushData.lookup_(), "flush_callMethod__field4_", Node.class),
                            InlineSupport.ReferenceField.create(FlushData.lookup_(), "flush_callMethod__field5_", Node.class),
                            InlineSupport.ReferenceField.create(FlushData.lookup_(), "flush_callMethod__field6_", Node.class),
                            InlineSupport.ReferenceField.create(FlushData.lookup_(), "flush_callMethod__field7_", Node.class),
                            InlineSupport.ReferenceField.create(FlushData.lookup_(), "flush_callMethod__field8_", Node.class),
                            InlineSupport.ReferenceField.create(FlushData.lookup_(), "flush_callMethod__field9_", Node.class),
                            InlineSupport.ReferenceField.create(FlushData.lookup_(), "flush_callMethod__field10_", Node.class),
                            InlineSupport.ReferenceField.create(FlushData.lookup_(), "flush_callMethod__field11_", Node.class),
                            InlineSupport.ReferenceField.create(FlushData.lookup_(), "flush_callMethod__field12_", Node.class),
                            InlineSupport.ReferenceField.create(FlushData.lookup_(), "flush_callMethod__field13_", Node.class),
                            InlineSupport.ReferenceField.create(FlushData.lookup_(), "flush_callMethod__field14_", Node.class)));

            @CompilerDirectives.CompilationFinal private int state_0_;
            @Child private FlushData flush_cache;

            private FlushNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame virtualFrame, Object self) {
                int state_0 = state_0_;
                if (state_0 != 0 /* is-active */ && self instanceof PTextIO) {
                    PTextIO self_ = (PTextIO) self;
                    if ((state_0 & 0b1) != 0 /* is-active initError */ && !self_.isOK()) {
                        return initError(self_);
                    }
                    if ((state_0 & 0b10) != 0 /* is-active attachError */ && self_.isOK() && self_.isDetached()) {
                        return attachError(self_);
                    }
                    if ((state_0 & 0b100) != 0 /* is-active flush(VirtualFrame, PTextIO, Node, WriteFlushNode, PyObjectCallMethodObjArgs) */) {
                        FlushData s1_ = this.flush_cache;
                        // A null holder with the flush bit set can only come from a racy read. It
                        // falls through to the slow path.
                        if (s1_ != null) {
                            if (TextIOWrapperBuiltins.AttachedCheckPythonUnaryBuiltinNode.checkAttached(self_) && isOpen(virtualFrame, self_)) {
                                // The holder instance is the inlining target, so the shared
                                // INLINED_FLUSH_CALL_METHOD_ reads and writes that holder's
                                // fields. Any other node here would make it use fields that do not
                                // belong to this call site.
                                Node inliningTarget = s1_;
                                return TextIOWrapperBuiltins.FlushNode.flush(virtualFrame, self_, inliningTarget, s1_.writeFlushNode_, INLINED_FLUSH_CALL_METHOD_);
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(virtualFrame, self);
            }

            private Object executeAndSpecialize(VirtualFrame virtualFrame, Object self) {
                int state_0 = state_0_;
                if (self instanceof PTextIO) {
                    PTextIO self_ = (PTextIO) self;
                    if (!self_.isOK()) {
                        state_0 = state_0 | 0b1 /* add-active initError */;
                        state_0_ = state_0;
                        return initError(self_);
                    }
                    if (self_.isOK() && self_.isDetached()) {
                        state_0 = state_0 | 0b10 /* add-active attachError */;
                        state_0_ = state_0;
                        return attachError(self_);
                    }
                    // This stays null unless the guards pass and a holder is created.
                    Node inliningTarget = null;
                    if (TextIOWrapperBuiltins.AttachedCheckPythonUnaryBuiltinNode.checkAttached(self_) && isOpen(virtualFrame, self_)) {
                        // The holder becomes a child of this node, and the flush node below
                        // becomes a child of the holder. The holder therefore owns the fields that
                        // the inlined call uses.
                        FlushData s1_ = super.insert((new FlushData()));
                        inliningTarget = s1_;
                        TextIOWrapperNodes.WriteFlushNode writeFlushNode__ = (TextIOWrapperNodes.WriteFlushNode) s1_.insert((TextIOWrapperNodesFactory.WriteFlushNodeGen.create()));
                        // The fast path passes writeFlushNode_ unchecked, so null is rejected
                        // before publication.
                        Objects.requireNonNull(writeFlushNode__, "Specialization 'flush(VirtualFrame, PTextIO, Node, WriteFlushNode, PyObjectCallMethodObjArgs)' cache 'writeFlushNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        s1_.writeFlushNode_ = writeFlushNode__;
                        // The fence comes after writeFlushNode_ is stored into the holder and
                        // before flush_cache publishes it. A thread that reads flush_cache then
                        // never finds the holder without its flush node.
                        VarHandle.storeStoreFence();
                        this.flush_cache = s1_;
                        state_0 = state_0 | 0b100 /* add-active flush(VirtualFrame, PTextIO, Node, WriteFlushNode, PyObjectCallMethodObjArgs) */;
                        state_0_ = state_0;
                        return TextIOWrapperBuiltins.FlushNode.flush(virtualFrame, self_, inliningTarget, writeFlushNode__, INLINED_FLUSH_CALL_METHOD_);
                    }
                }
                // This is reached when self is not a PTextIO, or when an OK, attached object fails
                // checkAttached or isOpen.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, self);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    if ((state_0 & (state_0 - 1)) == 0 /* is-single-active */) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
                return NodeCost.POLYMORPHIC;
            }

            @GeneratedBy(TextIOWrapperBuiltins.FlushNode.class)
            @DenyReplace
            private static final class FlushData extends Node implements DSLSupport.SpecializationDataNode {

                /**
                 * Bits 0..9 belong to the inlined method-call node through
                 * FLUSH__FLUSH_NODE_FLUSH_STATE_0_UPDATER. The field is accessed through that
                 * updater as well as directly.
                 */
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int flush_state_0_;
                @Child TextIOWrapperNodes.WriteFlushNode writeFlushNode_;
                @Child @InlineSupport.UnsafeAccessedField private Node flush_callMethod__field1_;
                @Child @InlineSupport.UnsafeAccessedField private Node flush_callMethod__field2_;
                @Child @InlineSupport.UnsafeAccessedField private Node flush_callMethod__field3_;
                @Child @InlineSupport.UnsafeAccessedField private Node flush_callMethod__field4_;
                @Child @InlineSupport.UnsafeAccessedField private Node flush_callMethod__field5_;
                @Child @InlineSupport.UnsafeAccessedField private Node flush_callMethod__field6_;
                @Child @InlineSupport.UnsafeAccessedField private Node flush_callMethod__field7_;
                @Child @InlineSupport.UnsafeAccessedField private Node flush_callMethod__field8_;
                @Child @InlineSupport.UnsafeAccessedField private Node flush_callMethod__field9_;
                @Child @InlineSupport.UnsafeAccessedField private Node flush_callMethod__field10_;
                @Child @InlineSupport.UnsafeAccessedField private Node flush_callMethod__field11_;
                @Child @InlineSupport.UnsafeAccessedField private Node flush_callMethod__field12_;
                @Child @InlineSupport.UnsafeAccessedField private Node flush_callMethod__field13_;
                @Child @InlineSupport.UnsafeAccessedField private Node flush_callMethod__field14_;

                FlushData() {
                }

                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

                /**
                 * Gives the field updaters private access to this class's fields.
                 */
                private static MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }
            }

        }
    }

    @GeneratedBy(TextIOWrapperBuiltins.CloseNode.class)
    static final class CloseNodeFactory implements NodeFactory<TextIOWrapperBuiltins.CloseNode> {
        private static final CloseNodeFactory CLOSE_NODE_FACTORY_INSTANCE = new CloseNodeFactory();

        private CloseNodeFactory() {
        }

        @Override
        public Class<TextIOWrapperBuiltins.CloseNode> getNodeClass() {
            return TextIOWrapperBuiltins.CloseNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList());
        }

        @Override
        public TextIOWrapperBuiltins.CloseNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<TextIOWrapperBuiltins.CloseNode> getInstance() {
            return CLOSE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static TextIOWrapperBuiltins.CloseNode create() {
            return new CloseNodeGen();
        }

        @GeneratedBy(TextIOWrapperBuiltins.CloseNode.class)
        static final class CloseNodeGen extends TextIOWrapperBuiltins.CloseNode {

            private static final InlineSupport.StateField CLOSE__CLOSE_NODE_CLOSE_STATE_0_UPDATER = InlineSupport.StateField.create(CloseData.lookup_(), "close_state_0_");
            /**
             * Close keeps two separate state words, each resolved by name through
             * CloseData.lookup_().
             */
            private static final InlineSupport.StateField CLOSE__CLOSE_NODE_CLOSE_STATE_1_UPDATER = InlineSupport.StateField.create(CloseData.lookup_(), "close_state_1_");
            /**
             * The inlined nodes are static and shared by every instance. Their per-instance state
             * lives in the CloseData fields named here, so each string must match a field declared
             * in CloseData exactly.
             */
            private static final PyObjectCallMethodObjArgs INLINED_CLOSE_CALL_METHOD_FLUSH_ = PyObjectCallMethodObjArgsNodeGen.inline(
                            InlineSupport.InlineTarget.create(PyObjectCallMethodObjArgs.class,
                                            CLOSE__CLOSE_NODE_CLOSE_STATE_0_UPDATER.subUpdater(0, 10),
                                            InlineSupport.ReferenceField.create(CloseData.lookup_(), "close_callMethodFlush__field1_", Node.class),
                                            InlineSupport.ReferenceField.create(CloseData.lookup_(), "close_callMethodFlush__field2_", Node.class),
                                            InlineSupport.ReferenceField.create(CloseData.lookup_(), "close_callMethodFlush__field3_", Node.class),
                                            InlineSupport.ReferenceField.create(CloseData.lookup_(), "close_callMethodFlush__field4_", Node.class),
                                            InlineSupport.ReferenceField.create(CloseData.lookup_(), "close_callMethodFlush__field5_", Node.class),
                                            InlineSupport.ReferenceField.create(CloseData.lookup_(), "close_callMethodFlush__field6_", Node.class),
                                            InlineSupport.ReferenceField.create(CloseData.lookup_(), "close_callMethodFlush__field7_", Node.class),
                                            InlineSupport.ReferenceField.create(CloseData.lookup_(), "close_callMethodFlush__field8_", Node.class),
                                            InlineSupport.ReferenceField.create(CloseData.lookup_(), "close_callMethodFlush__field9_", Node.class),
                                            InlineSupport.ReferenceField.create(CloseData.lookup_(), "close_callMethodFlush__field10_", Node.class),
                                            InlineSupport.ReferenceField.create(CloseData.lookup_(), "close_callMethodFlush__field11_", Node.class),
                                            InlineSupport.ReferenceField.create(CloseData.lookup_(), "close_callMethodFlush__field12_", Node.class),
                                            InlineSupport.ReferenceField.create(CloseData.lookup_(), "close_callMethodFlush__field13_", Node.class),
                                            InlineSupport.ReferenceField.create(CloseData.lookup_(), "close_callMethodFlush__field14_", Node.class)));
            private static final PyObjectCallMethodObjArgs INLINED_CLOSE_CALL_METHOD_DEALLOC_WARN_ = PyObjectCallMethodObjArgsNodeGen.inline(
                            InlineSupport.InlineTarget.create(PyObjectCallMethodObjArgs.class,
                                            CLOSE__CLOSE_NODE_CLOSE_STATE_0_UPDATER.subUpdater(10, 10),
                                            InlineSupport.ReferenceField.create(CloseData.lookup_(), "close_callMethodDeallocWarn__field1_", Node.class),
                                            InlineSupport.ReferenceField.create(CloseData.lookup_(), "close_callMethodDeallocWarn__field2_", Node.class),
                                            InlineSupport.ReferenceField.create(CloseData.lookup_(), "close_callMethodDeallocWarn__field3_", Node.class),
                                            InlineSupport.ReferenceField.create(CloseData.lookup_(), "close_callMethodDeallocWarn__field4_", Node.class),
                                            InlineSupport.ReferenceField.create(CloseData.lookup_(), "close_callMethodDeallocWarn__field5_", Node.class),
                                            InlineSupport.ReferenceField.create(CloseData.lookup_(), "close_callMethodDeallocWarn__field6_", Node.class),
                                            InlineSupport.ReferenceField.create(CloseData.lookup_(), "close_callMethodDeallocWarn__field7_", Node.class),
                                            InlineSupport.ReferenceField.create(CloseData.lookup_(), "close_callMethodDeallocWarn__field8_", Node.class),
                                            InlineSupport.ReferenceField.create(CloseData.lookup_(), "close_callMethodDeallocWarn__field9_", Node.class),
                                            InlineSupport.ReferenceField.create(CloseData.lookup_(), "close_callMethodDeallocWarn__field10_", Node.class),
                                            InlineSupport.ReferenceField.create(CloseData.lookup_(), "close_callMethodDeallocWarn__field11_", Node.class),
                                            InlineSupport.ReferenceField.create(CloseData.lookup_(), "close_callMethodDeallocWarn__field12_", Node.class),
                                            InlineSupport.ReferenceField.create(CloseData.lookup_(), "close_callMethodDeallocWarn__field13_", Node.class),
                                            InlineSupport.ReferenceField.create(CloseData.lookup_(), "close_callMethodDeallocWarn__field14_", Node.class)));
            private static final PyObjectCallMethodObjArgs INLINED_CLOSE_CALL_METHOD_CLOSE_ = PyObjectCallMethodObjArgsNodeGen.inline(
                            InlineSupport.InlineTarget.create(PyObjectCallMethodObjArgs.class,
                                            CLOSE__CLOSE_NODE_CLOSE_STATE_0_UPDATER.subUpdater(20, 10),
                                            InlineSupport.ReferenceField.create(CloseData.lookup_(), "close_callMethodClose__field1_", Node.class),
                                            InlineSupport.ReferenceField.create(CloseData.lookup_(), "close_callMethodClose__field2_", Node.class),
                                            InlineSupport.ReferenceField.create(CloseData.lookup_(), "close_callMethodClose__field3_", Node.class),
                                            InlineSupport.ReferenceField.create(CloseData.lookup_(), "close_callMethodClose__field4_", Node.class),
                                            InlineSupport.ReferenceField.create(CloseData.lookup_(), "close_callMethodClose__field5_", Node.class),
                                            InlineSupport.ReferenceField.create(CloseData.lookup_(), "close_callMethodClose__field6_", Node.class),
                                            InlineSupport.ReferenceField.create(CloseData.lookup_(), "close_callMethodClose__field7_", Node.class),
                                            InlineSupport.ReferenceField.create(CloseData.lookup_(), "close_callMethodClose__field8_", Node.class),
                                            InlineSupport.ReferenceField.create(CloseData.lookup_(), "close_callMethodClose__field9_", Node.class),
                                            InlineSupport.ReferenceField.create(CloseData.lookup_(), "close_callMethodClose__field10_", Node.class),
                                            InlineSupport.ReferenceField.create(CloseData.lookup_(), "close_callMethodClose__field11_", Node.class),
                                            InlineSupport.ReferenceField.create(CloseData.lookup_(), "close_callMethodClose__field12_", Node.class),
                                            InlineSupport.ReferenceField.create(CloseData.lookup_(), "close_callMethodClose__field13_", Node.class),
                                            InlineSupport.ReferenceField.create(CloseData.lookup_(), "close_callMethodClose__field14_", Node.class)));
            /**
             * The second sub-updater and the Object field are separate parts of this node's
             * inlined state. They are not spare copies of the first bit slice.
             */
            private static final PyObjectIsTrueNode INLINED_CLOSE_IS_TRUE_NODE_ = PyObjectIsTrueNodeGen.inline(
                            InlineSupport.InlineTarget.create(PyObjectIsTrueNode.class,
                                            CLOSE__CLOSE_NODE_CLOSE_STATE_1_UPDATER.subUpdater(0, 19),
                                            CLOSE__CLOSE_NODE_CLOSE_STATE_1_UPDATER.subUpdater(19, 4),
                                            InlineSupport.ReferenceField.create(CloseData.lookup_(), "close_isTrueNode__field2_", Object.class),
                                            InlineSupport.ReferenceField.create(CloseData.lookup_(), "close_isTrueNode__field3_", Node.class),
                                            InlineSupport.ReferenceField.create(CloseData.lookup_(), "close_isTrueNode__field4_", Node.class),
                                            InlineSupport.ReferenceField.create(CloseData.lookup_(), "close_isTrueNode__field5_", Node.class),
                                            InlineSupport.ReferenceField.create(CloseData.lookup_(), "close_isTrueNode__field6_", Node.class)));
            private static final PyErrChainExceptions INLINED_CLOSE_CHAIN_EXCEPTIONS_ = PyErrChainExceptionsNodeGen.inline(
                            InlineSupport.InlineTarget.create(PyErrChainExceptions.class,
                                            CLOSE__CLOSE_NODE_CLOSE_STATE_1_UPDATER.subUpdater(23, 4),
                                            InlineSupport.ReferenceField.create(CloseData.lookup_(), "close_chainExceptions__field1_", Node.class)));

            /**
             * Compiled code treats this as a constant. Bit 0b1 means the init-error path was seen,
             * 0b10 the detached-error path, and 0b100 the close specialization with its cache.
             */
            @CompilerDirectives.CompilationFinal
            private int state_0_;
            @Node.Child
            private CloseData close_cache;

            private CloseNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frame, Object value) {
                // Fast path. It only takes routes whose bit is already set. Anything else falls
                // through to respecialization.
                int state_0 = state_0_;
                if (state_0 != 0
                                && value instanceof PTextIO) {
                    PTextIO textIO_ = (PTextIO) value;
                    if ((state_0 & 0b1) != 0 &&
                                    !(textIO_.isOK())) {
                        return initError(textIO_);
                    }
                    // The middle condition is just isOK(). It keeps this guard disjoint from the
                    // init-error guard, so the two checks do not depend on their order.
                    if ((state_0 & 0b10) != 0 &&
                                    !(!(textIO_.isOK())) &&
                                    (textIO_.isDetached())) {
                        return attachError(textIO_);
                    }

                    if ((state_0 & 0b100) != 0) {
                        CloseData s2_ = close_cache;
                        // The bit can be set while the cache is still unseen as null. The check
                        // falls through to the slow path instead of dereferencing null.
                        if (s2_ != null) {
                            // If the wrapper fails the attached check, no route here applies, and
                            // control goes on to executeAndSpecialize.
                            if (TextIOWrapperBuiltins.AttachedCheckPythonUnaryBuiltinNode.checkAttached(textIO_)) {
                                // Inlined nodes read and write their state through the CloseData
                                // instance, so that instance must be passed as the inlining
                                // target.
                                Node inliningTarget = s2_;
                                return TextIOWrapperBuiltins.CloseNode.close(frame, textIO_, inliningTarget, s2_.closedNode_, INLINED_CLOSE_CALL_METHOD_FLUSH_, INLINED_CLOSE_CALL_METHOD_DEALLOC_WARN_, INLINED_CLOSE_CALL_METHOD_CLOSE_, INLINED_CLOSE_IS_TRUE_NODE_, INLINED_CLOSE_CHAIN_EXCEPTIONS_);
                            }

                        }
                    }

                }
                // state_0_ is compilation-final. Changing it from compiled code without
                // invalidating would leave stale machine code running.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frame, value);
            }

            /**
             * Slow path. It checks the guards in the same order as execute, sets the matching bit
             * and runs that route. It throws when no route applies.
             */
            private Object executeAndSpecialize(VirtualFrame frame, Object value) {
                int state_0 = state_0_;
                if (value instanceof PTextIO) {
                    PTextIO textIO_ = (PTextIO) value;
                    if (!(textIO_.isOK())) {
                        // The error routes need no cache, so only the state bit is recorded.
                        state_0 = state_0 | 0b1;
                        state_0_ = state_0;
                        return initError(textIO_);
                    }
                    if (!(!(textIO_.isOK())) &&
                                    (textIO_.isDetached())) {
                        state_0 = state_0 | 0b10;
                        state_0_ = state_0;
                        return attachError(textIO_);
                    }
                    Node inliningTarget = null;
                    if (TextIOWrapperBuiltins.AttachedCheckPythonUnaryBuiltinNode.checkAttached(textIO_)) {
                        {
                            // insert adopts the new node as a child of this node before its fields
                            // are filled in.
                            CloseData s2_ = ((CloseData) insert(new CloseData()));
                            inliningTarget = s2_;
                            TextIOWrapperBuiltins.ClosedNode toCheck = s2_.closedNode_ = s2_.insert((TextIOWrapperBuiltins.ClosedNode) ClosedNodeFactory.create());
                            // The closed-check cache must never be null. A null here fails at once
                            // with this message instead of later during close.
                            toCheck = Objects.requireNonNull(toCheck, "Specialization 'close(VirtualFrame, PTextIO, Node, ClosedNode, PyObjectCallMethodObjArgs, PyObjectCallMethodObjArgs, PyObjectCallMethodObjArgs, PyObjectIsTrueNode, PyErrChainExceptions)' cache 'closedNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            s2_.closedNode_ = (toCheck);
                            // Makes the CloseData fields written above visible before close_cache
                            // is published. Another thread that reads close_cache then never sees
                            // a half-initialized closedNode_.
                            VarHandle.storeStoreFence();
                            close_cache = s2_;
                            // The state bit is set only after the cache is published, so a reader
                            // that sees 0b100 finds the cache, or null at worst.
                            state_0 = state_0 | 0b100;
                            state_0_ = state_0;
                            return TextIOWrapperBuiltins.CloseNode.close(frame, textIO_, inliningTarget, s2_.closedNode_, INLINED_CLOSE_CALL_METHOD_FLUSH_, INLINED_CLOSE_CALL_METHOD_DEALLOC_WARN_, INLINED_CLOSE_CALL_METHOD_CLOSE_, INLINED_CLOSE_IS_TRUE_NODE_, INLINED_CLOSE_CHAIN_EXCEPTIONS_);
                        }
                    }

                }
                // Reached when value is not a PTextIO, or when it is attached-checked false after
                // passing both error guards. The single null entry stands for the one argument,
                // which has no child node.
                throw new UnsupportedSpecializationException(this, new Node[]{null}, value);
            }

            @Override
            public NodeCost getCost() {
                int s_ = this.state_0_;
                // Example: state 0b100 gives 0b100 & 0b011 = 0, so MONOMORPHIC. State 0b101 gives
                // 0b101 & 0b100 = 0b100, so POLYMORPHIC.
                if (s_ == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // a single set bit means exactly one specialization is active
                    if ((s_ & (s_ - 1)) == 0) {
                        return NodeCost.MONOMORPHIC;
                    } else {
                        return NodeCost.POLYMORPHIC;
                    }
                }
            }

            /**
             * Holds the cache of the close specialization. The inlined helper nodes keep their
             * state in its fields, which are reached through field handles. It is not meant to be
             * replaced, since that would lose those fields.
             */
            @GeneratedBy(TextIOWrapperBuiltins.CloseNode.class)
            @DenyReplace
            private static final class CloseData extends Node implements DSLSupport.SpecializationDataNode {

                /**
                 * Bit state of the three inlined method-call nodes. The layout is set by the
                 * updater slices declared above.
                 */
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int close_state_0_;
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int close_state_1_;
                @Node.Child TextIOWrapperBuiltins.ClosedNode closedNode_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node close_callMethodFlush__field1_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node close_callMethodFlush__field2_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node close_callMethodFlush__field3_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node close_callMethodFlush__field4_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node close_callMethodFlush__field5_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node close_callMethodFlush__field6_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node close_callMethodFlush__field7_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node close_callMethodFlush__field8_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node close_callMethodFlush__field9_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node close_callMethodFlush__field10_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node close_callMethodFlush__field11_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node close_callMethodFlush__field12_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node close_callMethodFlush__field13_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node close_callMethodFlush__field14_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node close_callMethodDeallocWarn__field1_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node close_callMethodDeallocWarn__field2_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node close_callMethodDeallocWarn__field3_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node close_callMethodDeallocWarn__field4_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node close_callMethodDeallocWarn__field5_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node close_callMethodDeallocWarn__field6_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node close_callMethodDeallocWarn__field7_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node close_callMethodDeallocWarn__field8_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node close_callMethodDeallocWarn__field9_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node close_callMethodDeallocWarn__field10_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node close_callMethodDeallocWarn__field11_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node close_callMethodDeallocWarn__field12_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node close_callMethodDeallocWarn__field13_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node close_callMethodDeallocWarn__field14_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node close_callMethodClose__field1_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node close_callMethodClose__field2_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node close_callMethodClose__field3_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node close_callMethodClose__field4_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node close_callMethodClose__field5_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node close_callMethodClose__field6_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node close_callMethodClose__field7_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node close_callMethodClose__field8_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node close_callMethodClose__field9_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node close_callMethodClose__field10_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node close_callMethodClose__field11_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node close_callMethodClose__field12_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node close_callMethodClose__field13_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node close_callMethodClose__field14_;
                /**
                 * Not a child node. This slot keeps a cached value for the inlined truthiness node
                 * and is compilation-final, like the state fields.
                 */
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private Object close_isTrueNode__field2_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node close_isTrueNode__field3_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node close_isTrueNode__field4_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node close_isTrueNode__field5_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node close_isTrueNode__field6_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node close_chainExceptions__field1_;

                CloseData() {
                }

                /**
                 * This is only a cache holder with no behaviour of its own, so it adds nothing to
                 * the cost of the node that owns it.
                 */
                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

                /**
                 * The lookup has to come from inside CloseData to reach its private fields for the
                 * state and reference handles built above.
                 */
                private static MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }

            }
        }

    }

    @GeneratedBy(TextIOWrapperBuiltins.FilenoNode.class)
    static final class FilenoNodeFactory implements NodeFactory<TextIOWrapperBuiltins.FilenoNode> {

        /**
         * A single shared factory instance; it is stateless, and getInstance always returns this
         * object.
         */
        private static final FilenoNodeFactory FILENO_NODE_FACTORY_INSTANCE = new FilenoNodeFactory();

        private FilenoNodeFactory() {
        }

        @Override
        public Class<TextIOWrapperBuiltins.FilenoNode> getNodeClass() {
            return TextIOWrapperBuiltins.FilenoNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList());
        }

        @Override
        public TextIOWrapperBuiltins.FilenoNode createNode(Object... arguments) {
            // Only the empty argument list is accepted, matching the single empty signature from
            // getNodeSignatures.
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<TextIOWrapperBuiltins.FilenoNode> getInstance() {
            return FILENO_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static TextIOWrapperBuiltins.FilenoNode create() {
            return new FilenoNodeGen();
        }

        @GeneratedBy(TextIOWrapperBuiltins.FilenoNode.class)
        static final class FilenoNodeGen extends TextIOWrapperBuiltins.FilenoNode {

            /**
             * The string must name the int field in FilenoData; the inlined call's state bits are
             * carved from it.
             */
            private static final InlineSupport.StateField FILENO__FILENO_NODE_FILENO_STATE_0_UPDATER = InlineSupport.StateField.create(FilenoData.lookup_(), "fileno_state_0_");
            /**
             * The inlined call node keeps its own state in bits 0 to 9 of fileno_state_0_ and uses
             * the fourteen reference fields as its children. Each string must match a field
             * declared in FilenoData, because the fields are looked up by name; renaming one
             * breaks node creation.
             */
            private static final PyObjectCallMethodObjArgs INLINED_FILENO_CALL_METHOD_ = PyObjectCallMethodObjArgsNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectCallMethodObjArgs.class,
                    FILENO__FILENO_NODE_FILENO_STATE_0_UPDATER.subUpdater(0, 10),
                    InlineSupport.ReferenceField.create(FilenoData.lookup_(), "fileno_callMethod__field1_", Node.class),
                    InlineSupport.ReferenceField.create(FilenoData.lookup_(), "fileno_callMethod__field2_", Node.class),
                    InlineSupport.ReferenceField.create(FilenoData.lookup_(), "fileno_callMethod__field3_", Node.class),
                    InlineSupport.ReferenceField.create(FilenoData.lookup_(), "fileno_callMethod__field4_", Node.class),
                    InlineSupport.ReferenceField.create(FilenoData.lookup_(), "fileno_callMethod__field5_", Node.class),
                    InlineSupport.ReferenceField.create(FilenoData.lookup_(), "fileno_callMethod__field6_", Node.class),
                    InlineSupport.ReferenceField.create(FilenoData.lookup_(), "fileno_callMethod__field7_", Node.class),
                    InlineSupport.ReferenceField.create(FilenoData.lookup_(), "fileno_callMethod__field8_", Node.class),
                    InlineSupport.ReferenceField.create(FilenoData.lookup_(), "fileno_callMethod__field9_", Node.class),
                    InlineSupport.ReferenceField.create(FilenoData.lookup_(), "fileno_callMethod__field10_", Node.class),
                    InlineSupport.ReferenceField.create(FilenoData.lookup_(), "fileno_callMethod__field11_", Node.class),
                    InlineSupport.ReferenceField.create(FilenoData.lookup_(), "fileno_callMethod__field12_", Node.class),
                    InlineSupport.ReferenceField.create(FilenoData.lookup_(), "fileno_callMethod__field13_", Node.class),
                    InlineSupport.ReferenceField.create(FilenoData.lookup_(), "fileno_callMethod__field14_", Node.class)));

            // bit 0: init error, bit 1: attach error, bit 2: cached fileno call
            @CompilationFinal private int state_0_;

            /**
             * This stays null until bit 2 is first set. After that it is never replaced, since
             * FilenoData denies replacement.
             */
            @Node.Child private FilenoData fileno_cache;

            private FilenoNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object selfJava_) {
                // The state is read once into a local, so all guards in this call test the same
                // snapshot.
                int state_0 = state_0_;
                // A zero state means nothing has been specialized yet, and so does a receiver that
                // is not a PTextIO. Both go straight to executeAndSpecialize.
                if (state_0 != 0 && selfJava_ instanceof PTextIO) {
                    PTextIO selfJava__ = (PTextIO) selfJava_;
                    // Keep this order: the init check comes before the attach check. The attach
                    // guard also requires isOK(), so the two error cases never overlap.
                    if ((state_0 & 0b1) != 0 && !(selfJava__.isOK())) {
                        return initError(selfJava__);
                    }
                    if ((state_0 & 0b10) != 0 && ((selfJava__.isOK()) && (selfJava__.isDetached()))) {
                        return attachError(selfJava__);
                    }
                    if ((state_0 & 0b100) != 0) {
                        {
                            FilenoData s2_ = fileno_cache;
                            // A racing thread can see bit 2 before the cache field, so a null
                            // cache falls through to respecializing instead of failing.
                            if (s2_ != null) {
                                // The attached guard is checked again on every call. If it fails,
                                // control falls through to respecializing, which throws when no
                                // case matches.
                                if ((TextIOWrapperBuiltins.AttachedCheckPythonUnaryBuiltinNode.checkAttached(selfJava__))) {
                                    Node inliningTarget = s2_;
                                    return TextIOWrapperBuiltins.FilenoNode.fileno(frameValue, selfJava__, inliningTarget, INLINED_FILENO_CALL_METHOD_);
                                }
                            }
                        }
                    }
                }
                // Any miss on the fast path discards compiled code before the state changes, so
                // compiled code never runs with a stale state_0_.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, selfJava_);
            }

            @SuppressWarnings("unused")
            private Object executeAndSpecialize(VirtualFrame frameValue, Object selfJava_) {
                int state_0 = state_0_;
                if (selfJava_ instanceof PTextIO) {
                    PTextIO selfJava__ = (PTextIO) selfJava_;
                    if (!(selfJava__.isOK())) {
                        state_0 = state_0 | 0b1;
                        // The bit is recorded before returning the error, so the next call with an
                        // uninitialized receiver takes the fast path.
                        state_0_ = state_0;
                        return initError(selfJava__);
                    }
                    if (((selfJava__.isOK()) && (selfJava__.isDetached()))) {
                        state_0 = state_0 | 0b10;
                        // This records the detached case the same way. Its guard repeats isOK() so
                        // that it matches the fast-path test exactly.
                        state_0_ = state_0;
                        return attachError(selfJava__);
                    }
                    // The inlined call stores its state on this target node, so every call must
                    // pass the same FilenoData instance.
                    Node inliningTarget = null;
                    if ((TextIOWrapperBuiltins.AttachedCheckPythonUnaryBuiltinNode.checkAttached(selfJava__))) {
                        {
                            // insert adopts the new node as a child of this node. The inlined
                            // call's child nodes are then parented under it.
                            FilenoData s2_ = ((FilenoData) (insert(new FilenoData())));
                            inliningTarget = s2_;
                            // The fence makes the inserted node's fields visible before any thread
                            // can read it through the cache field, so a racing caller never sees a
                            // half-built node.
                            VarHandle.storeStoreFence();
                            fileno_cache = s2_;
                            state_0 = state_0 | 0b100;
                            state_0_ = state_0;
                            return TextIOWrapperBuiltins.FilenoNode.fileno(frameValue, selfJava__, inliningTarget, INLINED_FILENO_CALL_METHOD_);
                        }
                    }
                }
                // This is reached when the receiver is not a PTextIO, or when checkAttached
                // rejects a receiver that is OK and not detached.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, selfJava_);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // This is true when exactly one bit is set. For example, 0b100 & 0b011 = 0
                    // gives MONOMORPHIC, while 0b101 & 0b100 = 0b100 gives POLYMORPHIC.
                    if ((state_0 & (state_0 - 1)) == 0 /* is-single-state_0 */) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
                return NodeCost.POLYMORPHIC;
            }

            @GeneratedBy(TextIOWrapperBuiltins.FilenoNode.class)
            @DenyReplace
            private static final class FilenoData extends Node implements DSLSupport.SpecializationDataNode {

                @CompilationFinal @UnsafeAccessedField private int fileno_state_0_;
                @Child @UnsafeAccessedField private Node fileno_callMethod__field1_;
                @Child @UnsafeAccessedField private Node fileno_callMethod__field2_;
                @Child @UnsafeAccessedField private Node fileno_callMethod__field3_;
                @Child @UnsafeAccessedField private Node fileno_callMethod__field4_;
                @Child @UnsafeAccessedField private Node fileno_callMethod__field5_;
                @Child @UnsafeAccessedField private Node fileno_callMethod__field6_;
                @Child @UnsafeAccessedField private Node fileno_callMethod__field7_;
                @Child @UnsafeAccessedField private Node fileno_callMethod__field8_;
                @Child @UnsafeAccessedField private Node fileno_callMethod__field9_;
                @Child @UnsafeAccessedField private Node fileno_callMethod__field10_;
                @Child @UnsafeAccessedField private Node fileno_callMethod__field11_;
                @Child @UnsafeAccessedField private Node fileno_callMethod__field12_;
                @Child @UnsafeAccessedField private Node fileno_callMethod__field13_;
                @Child @UnsafeAccessedField private Node fileno_callMethod__field14_;

                FilenoData() {
                }

                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

                /**
                 * This lookup has private access inside FilenoData, which the field handles above
                 * need in order to read and write its private fields.
                 */
                private static MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }
            }
        }
    }

    @GeneratedBy(TextIOWrapperBuiltins.SeekableNode.class)
    static final class SeekableNodeFactory implements NodeFactory<TextIOWrapperBuiltins.SeekableNode> {

        private static final SeekableNodeFactory SEEKABLE_NODE_FACTORY_INSTANCE = new SeekableNodeFactory();

        private SeekableNodeFactory() {
        }

        @Override
        public Class<TextIOWrapperBuiltins.SeekableNode> getNodeClass() {
            return TextIOWrapperBuiltins.SeekableNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList());
        }

        @Override
        public TextIOWrapperBuiltins.SeekableNode createNode(Object... arguments) {
            // Only an empty argument list matches the one declared signature.
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<TextIOWrapperBuiltins.SeekableNode> getInstance() {
            return SEEKABLE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static TextIOWrapperBuiltins.SeekableNode create() {
            return new SeekableNodeGen();
        }

        @GeneratedBy(TextIOWrapperBuiltins.SeekableNode.class)
        static final class SeekableNodeGen extends TextIOWrapperBuiltins.SeekableNode {

            private static final InlineSupport.StateField SEEKABLE__SEEKABLE_NODE_SEEKABLE_STATE_0_UPDATER = InlineSupport.StateField.create(SeekableData.lookup_(), "seekable_state_0_");
            /**
             * This mirrors the fileno layout: bits 0 to 9 of seekable_state_0_ plus fourteen child
             * fields. All names must match SeekableData's declared fields.
             */
            private static final PyObjectCallMethodObjArgs INLINED_SEEKABLE_CALL_METHOD_ = PyObjectCallMethodObjArgsNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectCallMethodObjArgs.class,
                    SEEKABLE__SEEKABLE_NODE_SEEKABLE_STATE_0_UPDATER.subUpdater(0, 10),
                    InlineSupport.ReferenceField.create(SeekableData.lookup_(), "seekable_callMethod__field1_", Node.class),
                    InlineSupport.ReferenceField.create(SeekableData.lookup_(), "seekable_callMethod__field2_", Node.class),
                    InlineSupport.ReferenceField.create(SeekableData.lookup_(), "seekable_callMethod__field3_", Node.class),
                    InlineSupport.ReferenceField.create(SeekableData.lookup_(), "seekable_callMethod__field4_", Node.class),
                    InlineSupport.ReferenceField.create(SeekableData.lookup_(), "seekable_callMethod__field5_", Node.class),
                    InlineSupport.ReferenceField.create(SeekableData.lookup_(), "seekable_callMethod__field6_", Node.class),
                    InlineSupport.ReferenceField.create(SeekableData.lookup_(), "seekable_callMethod__field7_", Node.class),
                    InlineSupport.ReferenceField.create(SeekableData.lookup_(), "seekable_callMethod__field8_", Node.class),
                    InlineSupport.ReferenceField.create(SeekableData.lookup_(), "seekable_callMethod__field9_", Node.class),
                    InlineSupport.ReferenceField.create(SeekableData.lookup_(), "seekable_callMethod__field10_", Node.class),
                    InlineSupport.ReferenceField.create(SeekableData.lookup_(), "seekable_callMethod__field11_", Node.class),
                    InlineSupport.ReferenceField.create(SeekableData.lookup_(), "seekable_callMethod__field12_", Node.class),
                    InlineSupport.ReferenceField.create(SeekableData.lookup_(), "seekable_callMethod__field13_", Node.class),
                    InlineSupport.ReferenceField.create(SeekableData.lookup_(), "seekable_callMethod__field14_", Node.class)));

            // bit 0: init error, bit 1: attach error, bit 2: cached seekable call
            @CompilationFinal private int state_0_;

            @Node.Child private SeekableData seekable_cache;

            private SeekableNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object selfJava_) {
                int state_0 = state_0_;
                if (state_0 != 0 && selfJava_ instanceof PTextIO) {
                    PTextIO selfJava__ = (PTextIO) selfJava_;
                    // The init check comes first; the attach guard also requires isOK(), so the
                    // two never overlap.
                    if ((state_0 & 0b1) != 0 && !(selfJava__.isOK())) {
                        return initError(selfJava__);
                    }
                    if ((state_0 & 0b10) != 0 && ((selfJava__.isOK()) && (selfJava__.isDetached()))) {
                        return attachError(selfJava__);
                    }
                    if ((state_0 & 0b100) != 0) {
                        {
                            SeekableData s2_ = seekable_cache;
                            // A racing thread may see bit 2 before seekable_cache, so null falls
                            // through to respecializing.
                            if (s2_ != null) {
                                // The attached guard is checked again on every call; on failure,
                                // control respecializes, which throws if nothing matches.
                                if ((TextIOWrapperBuiltins.AttachedCheckPythonUnaryBuiltinNode.checkAttached(selfJava__))) {
                                    Node inliningTarget = s2_;
                                    return TextIOWrapperBuiltins.SeekableNode.seekable(frameValue, selfJava__, inliningTarget, INLINED_SEEKABLE_CALL_METHOD_);
                                }
                            }
                        }
                    }
                }
                // This drops compiled code before the state changes on a fast-path miss.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, selfJava_);
            }

            @SuppressWarnings("unused")
            private Object executeAndSpecialize(VirtualFrame frameValue, Object selfJava_) {
                int state_0 = state_0_;
                if (selfJava_ instanceof PTextIO) {
                    PTextIO selfJava__ = (PTextIO) selfJava_;
                    if (!(selfJava__.isOK())) {
                        state_0 = state_0 | 0b1;
                        // The bit is stored before returning the error, so later calls stay on the
                        // fast path.
                        state_0_ = state_0;
                        return initError(selfJava__);
                    }
                    if (((selfJava__.isOK()) && (selfJava__.isDetached()))) {
                        state_0 = state_0 | 0b10;
                        state_0_ = state_0;
                        return attachError(selfJava__);
                    }
                    Node inliningTarget = null;
                    if ((TextIOWrapperBuiltins.AttachedCheckPythonUnaryBuiltinNode.checkAttached(selfJava__))) {
                        {
                            // insert parents the new data node under this node before it is
                            // published.
                            SeekableData s2_ = ((SeekableData) (insert(new SeekableData())));
                            inliningTarget = s2_;
                            // The fence publishes the inserted node's fields before the cache
                            // field, as in the fileno case.
                            VarHandle.storeStoreFence();
                            seekable_cache = s2_;
                            state_0 = state_0 | 0b100;
                            state_0_ = state_0;
                            return TextIOWrapperBuiltins.SeekableNode.seekable(frameValue, selfJava__, inliningTarget, INLINED_SEEKABLE_CALL_METHOD_);
                        }
                    }
                }
                // This is reached for a receiver that is not a PTextIO, or one rejected by
                // checkAttached.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, selfJava_);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // This is the same single-bit test: 0b010 is monomorphic, 0b011 is
                    // polymorphic.
                    if ((state_0 & (state_0 - 1)) == 0 /* is-single-state_0 */) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
                return NodeCost.POLYMORPHIC;
            }

            @GeneratedBy(TextIOWrapperBuiltins.SeekableNode.class)
            @DenyReplace
            private static final class SeekableData extends Node implements DSLSupport.SpecializationDataNode {

                @CompilationFinal @UnsafeAccessedField private int seekable_state_0_;
                @Child @UnsafeAccessedField private Node seekable_callMethod__field1_;
                @Child @UnsafeAccessedField private Node seekable_callMethod__field2_;
                @Child @UnsafeAccessedField private Node seekable_callMethod__field3_;
                @Child @UnsafeAccessedField private Node seekable_callMethod__field4_;
                @Child @UnsafeAccessedField private Node seekable_callMethod__field5_;
                @Child @UnsafeAccessedField private Node seekable_callMethod__field6_;
                @Child @UnsafeAccessedField private Node seekable_callMethod__field7_;
                @Child @UnsafeAccessedField private Node seekable_callMethod__field8_;
                @Child @UnsafeAccessedField private Node seekable_callMethod__field9_;
                @Child @UnsafeAccessedField private Node seekable_callMethod__field10_;
                @Child @UnsafeAccessedField private Node seekable_callMethod__field11_;
                @Child @UnsafeAccessedField private Node seekable_callMethod__field12_;
                @Child @UnsafeAccessedField private Node seekable_callMethod__field13_;
                @Child @UnsafeAccessedField private Node seekable_callMethod__field14_;

                SeekableData() {
                }

                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

                /**
                 * This gives the field handles above private access to SeekableData's fields.
                 */
                private static MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }
            }
        }
    }

    @GeneratedBy(TextIOWrapperBuiltins.ReadableNode.class)
    static final class ReadableNodeFactory implements NodeFactory<TextIOWrapperBuiltins.ReadableNode> {

        private ReadableNodeFactory() {
        }

        @Override
        public Class<TextIOWrapperBuiltins.ReadableNode> getNodeClass() {
            return TextIOWrapperBuiltins.ReadableNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                            Arrays.asList());
        }

        @Override
        public TextIOWrapperBuiltins.ReadableNode createNode(Object... arguments) {
            // Only an empty argument list is accepted, matching the single empty node signature;
            // any argument is rejected.
            if (arguments.length == 0) {
                return ReadableNodeFactory.create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * One shared factory serves every request, because it holds no state.
         */
        private static final ReadableNodeFactory READABLE_NODE_FACTORY_INSTANCE = new ReadableNodeFactory();

        static NodeFactory<TextIOWrapperBuiltins.ReadableNode> getInstance() {
            return READABLE_NODE_FACTORY_INSTANCE;
        }

        /**
         * Each call returns a new, unspecialized node that is never null.
         */
        @NeverDefault
        public static TextIOWrapperBuiltins.ReadableNode create() {
            return new ReadableNodeFactory.ReadableNodeGen();
        }

        @GeneratedBy(TextIOWrapperBuiltins.ReadableNode.class)
        static final class ReadableNodeGen extends TextIOWrapperBuiltins.ReadableNode {

            /**
             * Specialization bits: 0b1 is initError, 0b10 is attachError and 0b100 is readable.
             * Bits are only ever added, so a node never goes back to a narrower state.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;
            @Node.Child private ReadableData readable_cache;

            /**
             * The lookup comes from ReadableData because the state field is private to that class;
             * a lookup from any other class could not reach it.
             */
            private static final InlineSupport.StateField READABLE__READABLE_NODE_READABLE_STATE_0_UPDATER = InlineSupport.StateField.create(ReadableData.lookup_(), "readable_state_0_");
            /**
             * The inlined method-call node has no fields of its own. It uses bits 0 to 9 of
             * readable_state_0_ (subUpdater(0, 10)) and the fourteen reference fields listed here.
             * Each name must match a field declared in ReadableData, or class initialisation
             * fails.
             */
            private static final PyObjectCallMethodObjArgs INLINED_READABLE_CALL_METHOD_ = PyObjectCallMethodObjArgsNodeGen.inline(
                            InlineSupport.InlineTarget.create(PyObjectCallMethodObjArgs.class,
                                            READABLE__READABLE_NODE_READABLE_STATE_0_UPDATER.subUpdater(0, 10),
                                            InlineSupport.ReferenceField.create(ReadableData.lookup_(), "readable_callMethod__field1_", Node.class),
                                            InlineSupport.ReferenceField.create(ReadableData.lookup_(), "readable_callMethod__field2_", Node.class),
                                            InlineSupport.ReferenceField.create(ReadableData.lookup_(), "readable_callMethod__field3_", Node.class),
                                            InlineSupport.ReferenceField.create(ReadableData.lookup_(), "readable_callMethod__field4_", Node.class),
                                            InlineSupport.ReferenceField.create(ReadableData.lookup_(), "readable_callMethod__field5_", Node.class),
                                            InlineSupport.ReferenceField.create(ReadableData.lookup_(), "readable_callMethod__field6_", Node.class),
                                            InlineSupport.ReferenceField.create(ReadableData.lookup_(), "readable_callMethod__field7_", Node.class),
                                            InlineSupport.ReferenceField.create(ReadableData.lookup_(), "readable_callMethod__field8_", Node.class),
                                            InlineSupport.ReferenceField.create(ReadableData.lookup_(), "readable_callMethod__field9_", Node.class),
                                            InlineSupport.ReferenceField.create(ReadableData.lookup_(), "readable_callMethod__field10_", Node.class),
                                            InlineSupport.ReferenceField.create(ReadableData.lookup_(), "readable_callMethod__field11_", Node.class),
                                            InlineSupport.ReferenceField.create(ReadableData.lookup_(), "readable_callMethod__field12_", Node.class),
                                            InlineSupport.ReferenceField.create(ReadableData.lookup_(), "readable_callMethod__field13_", Node.class),
                                            InlineSupport.ReferenceField.create(ReadableData.lookup_(), "readable_callMethod__field14_", Node.class)));

            private ReadableNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object self) {
                int state_0 = state_0_;
                // Zero means nothing is specialized yet, so the first call always goes through
                // executeAndSpecialize.
                if (state_0 != 0 /* is-active */) {
                    if (self instanceof PTextIO) {
                        PTextIO self1 = (PTextIO) self;
                        // The three guards cannot overlap for one object. initError needs !isOK,
                        // attachError needs isOK and detached, and readable additionally needs
                        // checkAttached. The order of the checks here follows the order in
                        // executeAndSpecialize.
                        if ((state_0 & 0b1) != 0 /* is-active initError(PTextIO) */ && ((

                        !self1.isOK()))) {
                            return initError(self1);
                        }
                        if ((state_0 & 0b10) != 0 /* is-active attachError(PTextIO) */ && ((self1.isOK() && self1.isDetached()))) {
                            return attachError(self1);
                        }
                        if ((state_0 & 0b100) != 0 /* is-active ReadableNode.readable(VirtualFrame, PTextIO, Node, PyObjectCallMethodObjArgs) */) {
                            ReadableData s2_ = this.readable_cache;
                            if (s2_ != null) {
                                // Attachment is checked again on every call, because the same node
                                // can see a wrapper that was detached after specialization. Such a
                                // wrapper drops to the slow path and activates attachError.
                                if (TextIOWrapperBuiltins.AttachedCheckPythonUnaryBuiltinNode.checkAttached(self1)) {
                                    return TextIOWrapperBuiltins.ReadableNode.readable(frameValue, self1, s2_, INLINED_READABLE_CALL_METHOD_);
                                }
                            }
                        }
                    }
                }
                // Execution reaches this point only when no active case matched. Compiled code
                // treats state_0_ as a constant, so it is invalidated before the state is changed.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, self);
            }

            private Object executeAndSpecialize(VirtualFrame frameValue, Object self) {
                int state_0 = state_0_;
                if (self instanceof PTextIO) {
                    PTextIO self1 = (PTextIO) self;
                    if (!self1.isOK()) {
                        // The bit is recorded before the error is raised. Later calls with an
                        // object that is not OK then take the fast path.
                        this.state_0_ = state_0 = state_0 | 0b1 /* add-active initError(PTextIO) */;
                        return initError(self1);
                    }
                    if (self1.isOK() && self1.isDetached()) {
                        this.state_0_ = state_0 = state_0 | 0b10 /* add-active attachError(PTextIO) */;
                        return attachError(self1);
                    }
                    // inliningTarget stays null unless the readable case is chosen; both error
                    // cases return before it is used.
                    Node inliningTarget = null;
                    if (TextIOWrapperBuiltins.AttachedCheckPythonUnaryBuiltinNode.checkAttached(self1)) {
                        // insert adopts the node into this tree. The node also becomes the
                        // inlining target, so the inlined call-method node keeps its state in this
                        // ReadableData's fields rather than in its own node.
                        ReadableData s2_ = insert(new ReadableData());
                        inliningTarget = s2_;
                        // The fence makes the fields of the new ReadableData visible before the
                        // cache reference is published. Another thread that reads readable_cache
                        // on the fast path must never see a half-initialised child.
                        VarHandle.storeStoreFence();
                        this.readable_cache = s2_;
                        // The active bit is set only after the cache is stored. A fast path that
                        // sees 0b100 should therefore find a non-null cache; the null check below
                        // still sends a missing cache to the slow path.
                        this.state_0_ = state_0 = state_0 | 0b100 /* add-active ReadableNode.readable(VirtualFrame, PTextIO, Node, PyObjectCallMethodObjArgs) */;
                        return TextIOWrapperBuiltins.ReadableNode.readable(frameValue, self1, inliningTarget, INLINED_READABLE_CALL_METHOD_);
                    }
                }
                // This is reached when self is not a PTextIO, or when it is OK and not detached
                // but checkAttached still fails. The single null entry stands for the one
                // argument, which has no child node.
                throw new UnsupportedSpecializationException(this, new Node[] {
                                null
                }, self);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // This test is true when exactly one bit is set. For example, 0b100 & 0b011 =
                    // 0 gives MONOMORPHIC, while 0b101 & 0b100 = 0b100 gives POLYMORPHIC.
                    if ((state_0 & (state_0 - 1)) == 0 /* is-single-active */) {
                        return NodeCost.MONOMORPHIC;
                    } else {
                        return NodeCost.POLYMORPHIC;
                    }
                }
            }

            /**
             * This class holds the cached state of the readable case. DenyReplace keeps it from
             * being swapped out by node replacement, since the inlined call node writes directly
             * into its fields.
             */
            @GeneratedBy(TextIOWrapperBuiltins.ReadableNode.class)
            @DenyReplace
            private static final class ReadableData extends Node implements DSLSupport.SpecializationDataNode {

                @com.oracle.truffle.api.nodes.Node.Child @InlineSupport.UnsafeAccessedField private Node readable_callMethod__field1_;
                @com.oracle.truffle.api.nodes.Node.Child @InlineSupport.UnsafeAccessedField private Node readable_callMethod__field2_;
                @com.oracle.truffle.api.nodes.Node.Child @InlineSupport.UnsafeAccessedField private Node readable_callMethod__field3_;
                @com.oracle.truffle.api.nodes.Node.Child @InlineSupport.UnsafeAccessedField private Node readable_callMethod__field4_;
                @com.oracle.truffle.api.nodes.Node.Child @InlineSupport.UnsafeAccessedField private Node readable_callMethod__field5_;
                @com.oracle.truffle.api.nodes.Node.Child @InlineSupport.UnsafeAccessedField private Node readable_callMethod__field6_;
                @com.oracle.truffle.api.nodes.Node.Child @InlineSupport.UnsafeAccessedField private Node readable_callMethod__field7_;
                @com.oracle.truffle.api.nodes.Node.Child @InlineSupport.UnsafeAccessedField private Node readable_callMethod__field8_;
                @com.oracle.truffle.api.nodes.Node.Child @InlineSupport.UnsafeAccessedField private Node readable_callMethod__field9_;
                @com.oracle.truffle.api.nodes.Node.Child @InlineSupport.UnsafeAccessedField private Node readable_callMethod__field10_;
                @com.oracle.truffle.api.nodes.Node.Child @InlineSupport.UnsafeAccessedField private Node readable_callMethod__field11_;
                @com.oracle.truffle.api.nodes.Node.Child @InlineSupport.UnsafeAccessedField private Node readable_callMethod__field12_;
                @com.oracle.truffle.api.nodes.Node.Child @InlineSupport.UnsafeAccessedField private Node readable_callMethod__field13_;
                @com.oracle.truffle.api.nodes.Node.Child @InlineSupport.UnsafeAccessedField private Node readable_callMethod__field14_;
                /**
                 * Only the low 10 bits are handed to the inlined call node; the remaining bits are
                 * unused here.
                 */
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int readable_state_0_;

                ReadableData() {
                }

                @Override
                public NodeCost getCost() {
                    // NONE keeps this holder out of the cost reported for the tree; the parent
                    // node reports the cost.
                    return NodeCost.NONE;
                }

                /**
                 * Gives InlineSupport private access to this class's fields. The accessor must
                 * stay in this class for that access to work.
                 */
                private static MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }

            }
        }
    }

    /**
     * The writable factory mirrors the readable one. The same bit layout, fence order and
     * field-name rules apply.
     */
    @GeneratedBy(TextIOWrapperBuiltins.WritableNode.class)
    protected static final class WritableNodeFactory implements NodeFactory<TextIOWrapperBuiltins.WritableNode> {

        private WritableNodeFactory() {
        }

        @Override
        public Class<TextIOWrapperBuiltins.WritableNode> getNodeClass() {
            return TextIOWrapperBuiltins.WritableNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                            Arrays.asList());
        }

        @Override
        public TextIOWrapperBuiltins.WritableNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return WritableNodeFactory.create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        private static final WritableNodeFactory WRITABLE_NODE_FACTORY_INSTANCE = new WritableNodeFactory();

        protected static NodeFactory<TextIOWrapperBuiltins.WritableNode> getInstance() {
            return WRITABLE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static TextIOWrapperBuiltins.WritableNode create() {
            return new WritableNodeFactory.WritableNodeGen();
        }

        @GeneratedBy(TextIOWrapperBuiltins.WritableNode.class)
        protected static final class WritableNodeGen extends TextIOWrapperBuiltins.WritableNode {

            @CompilerDirectives.CompilationFinal private int state_0_;
            @Node.Child private WritableData writable_cache;

            private static final InlineSupport.StateField WRITABLE__WRITABLE_NODE_WRITABLE_STATE_0_UPDATER = InlineSupport.StateField.create(WritableData.lookup_(), "writable_state_0_");
            /**
             * Bits 0 to 9 of writable_state_0_ and these fourteen fields hold the inlined call
             * node's state. The names must match the WritableData declarations exactly.
             */
            private static final PyObjectCallMethodObjArgs INLINED_WRITABLE_CALL_METHOD_ = PyObjectCallMethodObjArgsNodeGen.inline(
                            InlineSupport.InlineTarget.create(PyObjectCallMethodObjArgs.class,
                                            WRITABLE__WRITABLE_NODE_WRITABLE_STATE_0_UPDATER.subUpdater(0, 10),
                                            InlineSupport.ReferenceField.create(WritableData.lookup_(), "writable_callMethod__field1_", Node.class),
                                            InlineSupport.ReferenceField.create(WritableData.lookup_(), "writable_callMethod__field2_", Node.class),
                                            InlineSupport.ReferenceField.create(WritableData.lookup_(), "writable_callMethod__field3_", Node.class),
                                            InlineSupport.ReferenceField.create(WritableData.lookup_(), "writable_callMethod__field4_", Node.class),
                                            InlineSupport.ReferenceField.create(WritableData.lookup_(), "writable_callMethod__field5_", Node.class),
                                            InlineSupport.ReferenceField.create(WritableData.lookup_(), "writable_callMethod__field6_", Node.class),
                                            InlineSupport.ReferenceField.create(WritableData.lookup_(), "writable_callMethod__field7_", Node.class),
                                            InlineSupport.ReferenceField.create(WritableData.lookup_(), "writable_callMethod__field8_", Node.class),
                                            InlineSupport.ReferenceField.create(WritableData.lookup_(), "writable_callMethod__field9_", Node.class),
                                            InlineSupport.ReferenceField.create(WritableData.lookup_(), "writable_callMethod__field10_", Node.class),
                                            InlineSupport.ReferenceField.create(WritableData.lookup_(), "writable_callMethod__field11_", Node.class),
                                            InlineSupport.ReferenceField.create(WritableData.lookup_(), "writable_callMethod__field12_", Node.class),
                                            InlineSupport.ReferenceField.create(WritableData.lookup_(), "writable_callMethod__field13_", Node.class),
                                            InlineSupport.ReferenceField.create(WritableData.lookup_(), "writable_callMethod__field14_", Node.class)));

            private WritableNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object self) {
                int state_0 = state_0_;
                if (state_0 != 0 /* is-active */) {
                    if (self instanceof PTextIO) {
                        PTextIO self1 = (PTextIO) self;
                        if ((state_0 & 0b1) != 0 /* is-active initError(PTextIO) */ && ((

                        !self1.isOK()))) {
                            return initError(self1);
                        }
                        if ((state_0 & 0b10) != 0 /* is-active attachError(PTextIO) */ && ((self1.isOK() && self1.isDetached()))) {
                            return attachError(self1);
                        }
                        if ((state_0 & 0b100) != 0 /* is-active WritableNode.writable(VirtualFrame, PTextIO, Node, PyObjectCallMethodObjArgs) */) {
                            WritableData s2_ = this.writable_cache;
                            if (s2_ != null) {
                                // Attachment is rechecked on each call; a wrapper detached after
                                // specialization falls to the slow path.
                                if (TextIOWrapperBuiltins.AttachedCheckPythonUnaryBuiltinNode.checkAttached(self1)) {
                                    return TextIOWrapperBuiltins.WritableNode.writable(frameValue, self1, s2_, INLINED_WRITABLE_CALL_METHOD_);
                                }
                            }
                        }
                    }
                }
                // Compiled code is invalidated before new state bits are written, because state_0_
                // is compilation-final.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, self);
            }

            private Object executeAndSpecialize(VirtualFrame frameValue, Object self) {
                int state_0 = state_0_;
                if (self instanceof PTextIO) {
                    PTextIO self1 = (PTextIO) self;
                    if (!self1.isOK()) {
                        this.state_0_ = state_0 = state_0 | 0b1 /* add-active initError(PTextIO) */;
                        return initError(self1);
                    }
                    if (self1.isOK() && self1.isDetached()) {
                        this.state_0_ = state_0 = state_0 | 0b10 /* add-active attachError(PTextIO) */;
                        return attachError(self1);
                    }
                    Node inliningTarget = null;
                    if (TextIOWrapperBuiltins.AttachedCheckPythonUnaryBuiltinNode.checkAttached(self1)) {
                        WritableData s2_ = insert(new WritableData());
                        inliningTarget = s2_;
                        // As on the readable path, the fence publishes WritableData's fields
                        // before writable_cache becomes visible to other threads.
                        VarHandle.storeStoreFence();
                        this.writable_cache = s2_;
                        // The bit is set after the cache is stored, so a fast path that sees 0b100
                        // finds the cache written.
                        this.state_0_ = state_0 = state_0 | 0b100 /* add-active WritableNode.writable(VirtualFrame, PTextIO, Node, PyObjectCallMethodObjArgs) */;
                        return TextIOWrapperBuiltins.WritableNode.writable(frameValue, self1, inliningTarget, INLINED_WRITABLE_CALL_METHOD_);
                    }
                }
                // Non-PTextIO receivers, and attached-check failures on an OK, not-detached
                // wrapper, end here.
                throw new UnsupportedSpecializationException(this, new Node[] {
                                null
                }, self);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // True only when a single bit is set; for example 0b010 & 0b001 = 0.
                    if ((state_0 & (state_0 - 1)) == 0 /* is-single-active */) {
                        return NodeCost.MONOMORPHIC;
                    } else {
                        return NodeCost.POLYMORPHIC;
                    }
                }
            }

            /**
             * This holds the writable case's inlined state and is protected from node replacement
             * for the same reason as ReadableData.
             */
            @GeneratedBy(TextIOWrapperBuiltins.WritableNode.class)
            @DenyReplace
            private static final class WritableData extends Node implements DSLSupport.SpecializationDataNode {

                @com.oracle.truffle.api.nodes.Node.Child @InlineSupport.UnsafeAccessedField private Node writable_callMethod__field1_;
                @com.oracle.truffle.api.nodes.Node.Child @InlineSupport.UnsafeAccessedField private Node writable_callMethod__field2_;
                @com.oracle.truffle.api.nodes.Node.Child @InlineSupport.UnsafeAccessedField private Node writable_callMethod__field3_;
                @com.oracle.truffle.api.nodes.Node.Child @InlineSupport.UnsafeAccessedField private Node writable_callMethod__field4_;
                @com.oracle.truffle.api.nodes.Node.Child @InlineSupport.UnsafeAccessedField private Node writable_callMethod__field5_;
                @com.oracle.truffle.api.nodes.Node.Child @InlineSupport.UnsafeAccessedField private Node writable_callMethod__field6_;
                @com.oracle.truffle.api.nodes.Node.Child @InlineSupport.UnsafeAccessedField private Node writable_callMethod__field7_;
                @com.oracle.truffle.api.nodes.Node.Child @InlineSupport.UnsafeAccessedField private Node writable_callMethod__field8_;
                @com.oracle.truffle.api.nodes.Node.Child @InlineSupport.UnsafeAccessedField private Node writable_callMethod__field9_;
                @com.oracle.truffle.api.nodes.Node.Child @InlineSupport.UnsafeAccessedField private Node writable_callMethod__field10_;
                @com.oracle.truffle.api.nodes.Node.Child @InlineSupport.UnsafeAccessedField private Node writable_callMethod__field11_;
                @com.oracle.truffle.api.nodes.Node.Child @InlineSupport.UnsafeAccessedField private Node writable_callMethod__field12_;
                @com.oracle.truffle.api.nodes.Node.Child @InlineSupport.UnsafeAccessedField private Node writable_callMethod__field13_;
                @com.oracle.truffle.api.nodes.Node.Child @InlineSupport.UnsafeAccessedField private Node writable_callMethod__field14_;
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int writable_state_0_;

                WritableData() {
                }

                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

                /**
                 * Grants InlineSupport private access to WritableData's fields; it must stay
                 * inside this class.
                 */
                private static MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }

            }
        }
    }

    @GeneratedBy(TextIOWrapperBuiltins.IsAttyNode.class)
    @SuppressWarnings("unused")
    static final class IsAttyNodeFactory implements NodeFactory<TextIOWrapperBuiltins.IsAttyNode> {

        private IsAttyNodeFactory() {
        }

        @Override
        public Class<TextIOWrapperBuiltins.IsAttyNode> getNodeClass() {
            return TextIOWrapperBuiltins.IsAttyNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // There is one execution child, matching the single receiver argument of execute.
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        /**
         * The node takes no construction arguments. Any non-empty argument array is rejected,
         * matching the single empty signature in getNodeSignatures.
         */
        @Override
        public TextIOWrapperBuiltins.IsAttyNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * NeverDefault marks that the returned node is never null, so callers need no default
         * check.
         */
        @NeverDefault
        public static TextIOWrapperBuiltins.IsAttyNode create() {
            return new IsAttyNodeGen();
        }

        static NodeFactory<TextIOWrapperBuiltins.IsAttyNode> getInstance() {
            return TextIOWrapperBuiltinsFactory.IsAttyNodeFactory.IS_ATTY_NODE_FACTORY_INSTANCE;
        }

        /**
         * One shared factory instance is returned by getInstance.
         */
        private static final TextIOWrapperBuiltinsFactory.IsAttyNodeFactory IS_ATTY_NODE_FACTORY_INSTANCE = new TextIOWrapperBuiltinsFactory.IsAttyNodeFactory();

        @GeneratedBy(TextIOWrapperBuiltins.IsAttyNode.class)
        static final class IsAttyNodeGen extends TextIOWrapperBuiltins.IsAttyNode {

            /**
             * The inlined call node keeps its state in bits 0..9 of isatty_state_0_, taken by
             * subUpdater(0, 10). The field name string must match the field declared in
             * IsattyData.
             */
            private static final InlineSupport.StateField ISATTY__IS_ATTY_NODE_ISATTY_STATE_0_UPDATER = InlineSupport.StateField.create(IsattyData.lookup_(), "isatty_state_0_");
            /**
             * The static node is one stateless accessor shared by all IsAttyNodeGen instances. Its
             * per-instance data lives in the IsattyData fields named here, which are looked up by
             * name through lookup_(), so renaming a field breaks class initialisation.
             */
            private static final PyObjectCallMethodObjArgs INLINED_ISATTY_CALL_METHOD_ = PyObjectCallMethodObjArgsNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectCallMethodObjArgs.class,
                            ISATTY__IS_ATTY_NODE_ISATTY_STATE_0_UPDATER.subUpdater(0, 10),
                            InlineSupport.ReferenceField.create(IsattyData.lookup_(), "isatty_callMethod__field1_", Node.class), InlineSupport.ReferenceField.create(IsattyData.lookup_(), "isatty_callMethod__field2_", Node.class),
                            InlineSupport.ReferenceField.create(IsattyData.lookup_(), "isatty_callMethod__field3_", Node.class), InlineSupport.ReferenceField.create(IsattyData.lookup_(), "isatty_callMethod__field4_", Node.class),
                            InlineSupport.ReferenceField.create(IsattyData.lookup_(), "isatty_callMethod__field5_", Node.class), InlineSupport.ReferenceField.create(IsattyData.lookup_(), "isatty_callMethod__field6_", Node.class),
                            InlineSupport.ReferenceField.create(IsattyData.lookup_(), "isatty_callMethod__field7_", Node.class), InlineSupport.ReferenceField.create(IsattyData.lookup_(), "isatty_callMethod__field8_", Node.class),
                            InlineSupport.ReferenceField.create(IsattyData.lookup_(), "isatty_callMethod__field9_", Node.class), InlineSupport.ReferenceField.create(IsattyData.lookup_(), "isatty_callMethod__field10_", Node.class),
                            InlineSupport.ReferenceField.create(IsattyData.lookup_(), "isatty_callMethod__field11_", Node.class), InlineSupport.ReferenceField.create(IsattyData.lookup_(), "isatty_callMethod__field12_", Node.class),
                            InlineSupport.ReferenceField.create(IsattyData.lookup_(), "isatty_callMethod__field13_", Node.class), InlineSupport.ReferenceField.create(IsattyData.lookup_(), "isatty_callMethod__field14_", Node.class)));

            /**
             * Bit 0b1 means initError is active, 0b10 attachError, and 0b100 isatty. Compiled code
             * treats the value as a constant.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;

            @Node.Child private IsattyData isatty_cache;

            private IsAttyNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object selfValueObject) {
                int state_0 = state_0_;
                // The fast path runs only when some specialization is active and the receiver is a
                // PTextIO. Anything else falls through to respecialization below.
                if (state_0 != 0 /* is-active isatty(frame, PTextIO, Node, PyObjectCallMethodObjArgs) || initError(PTextIO) || attachError(PTextIO) */ && selfValueObject instanceof PTextIO) {
                    PTextIO selfValueCast0 = (PTextIO) selfValueObject;
                    // The init-error check must come first, so an object that is not OK reports
                    // its init error even if it also looks detached.
                    if ((state_0 & 0b1) != 0 /* is-active initError(PTextIO) */ && !selfValueCast0.isOK()) {
                        return initError(selfValueCast0);
                    }
                    // isOK() is tested again so this guard excludes the initError case even when
                    // both bits are active.
                    if ((state_0 & 0b10) != 0 /* is-active attachError(PTextIO) */ && selfValueCast0.isOK() && selfValueCast0.isDetached()) {
                        return attachError(selfValueCast0);
                    }
                    if ((state_0 & 0b100) != 0 /* is-active isatty(VirtualFrame, PTextIO, Node, PyObjectCallMethodObjArgs) */) {
                        IsattyData s2_ = isatty_cache;
                        // The cache is null until executeAndSpecialize publishes it. A reader that
                        // sees bit 0b100 before the field store must not dereference it.
                        if ((s2_ != null)) {
                            // The attachment guard is re-evaluated on every call. If it fails,
                            // execution drops to the respecializing path instead of calling
                            // isatty.
                            if (TextIOWrapperBuiltins.AttachedCheckPythonUnaryBuiltinNode.checkAttached(selfValueCast0)) {
                                return TextIOWrapperBuiltins.IsAttyNode.isatty(frameValue, selfValueCast0, s2_, INLINED_ISATTY_CALL_METHOD_);
                            }
                        }
                    }
                }
                // state_0_ is compilation-final, so compiled code that guessed wrong is
                // invalidated before the state can change.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, selfValueObject);
            }

            /**
             * State bits are only ever OR-ed in and never cleared, so once seen, a case stays on
             * the fast path. The guard order matches execute so both paths pick the same
             * specialization.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object selfValueObject) {
                int state_0 = state_0_;
                if (selfValueObject instanceof PTextIO) {
                    PTextIO selfValueCast0 = (PTextIO) selfValueObject;
                    if (!selfValueCast0.isOK()) {
                        state_0 = state_0 | 0b1 /* add-active initError(PTextIO) */;
                        // The new state is written before returning, so the next call for a not-OK
                        // object takes the fast path.
                        state_0_ = state_0;
                        return initError(selfValueCast0);
                    }
                    if (selfValueCast0.isOK() && selfValueCast0.isDetached()) {
                        state_0 = state_0 | 0b10 /* add-active attachError(PTextIO) */;
                        state_0_ = state_0;
                        return attachError(selfValueCast0);
                    }
                    if (TextIOWrapperBuiltins.AttachedCheckPythonUnaryBuiltinNode.checkAttached(selfValueCast0)) {
                        // insert adopts the cache node into this tree, so the inlined call node
                        // stored in its fields gets a parent.
                        IsattyData s2_ = (insert((new IsattyData())));
                        // The fence orders the initialisation of the cache node before its
                        // publication. Without it, another thread could read isatty_cache and see
                        // a partly built node.
                        VarHandle.storeStoreFence();
                        isatty_cache = s2_;
                        state_0 = state_0 | 0b100 /* add-active isatty(VirtualFrame, PTextIO, Node, PyObjectCallMethodObjArgs) */;
                        state_0_ = state_0;
                        return TextIOWrapperBuiltins.IsAttyNode.isatty(frameValue, selfValueCast0, s2_, INLINED_ISATTY_CALL_METHOD_);
                    }
                }
                // This is reached for a non-PTextIO receiver or when no guard matched. The node
                // array has one null entry because the single argument has no child node.
                throw new UnsupportedSpecializationException(this, new Node[]{null}, selfValueObject);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // UNINITIALIZED means no specialization has ever been activated.
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // x & (x - 1) clears the lowest set bit, so it is zero only when exactly one
                    // bit is set. For example, 0b100 & 0b011 = 0 is monomorphic, and 0b101 & 0b100
                    // = 0b100 is polymorphic.
                    if ((state_0 & (state_0 - 1)) == 0 /* is-single-active */) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
                return NodeCost.POLYMORPHIC;
            }

            /**
             * IsattyData holds the state bits and the fourteen child slots of the inlined
             * PyObjectCallMethodObjArgs. DenyReplace keeps the holder itself from being swapped
             * out of the tree.
             */
            @GeneratedBy(TextIOWrapperBuiltins.IsAttyNode.class)
            @DenyReplace
            private static final class IsattyData extends Node implements DSLSupport.SpecializationDataNode {

                @SuppressWarnings("unused") @InlineSupport.UnsafeAccessedField @CompilerDirectives.CompilationFinal private int isatty_state_0_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node isatty_callMethod__field1_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node isatty_callMethod__field2_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node isatty_callMethod__field3_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node isatty_callMethod__field4_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node isatty_callMethod__field5_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node isatty_callMethod__field6_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node isatty_callMethod__field7_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node isatty_callMethod__field8_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node isatty_callMethod__field9_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node isatty_callMethod__field10_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node isatty_callMethod__field11_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node isatty_callMethod__field12_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node isatty_callMethod__field13_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node isatty_callMethod__field14_;

                IsattyData() {
                }

                /**
                 * The holder only carries data and reports no cost of its own.
                 */
                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

                /**
                 * The lookup is made inside IsattyData so the InlineSupport field handles can
                 * reach its private fields.
                 */
                private static java.lang.invoke.MethodHandles.Lookup lookup_() {
                    return java.lang.invoke.MethodHandles.lookup();
                }
            }
        }
    }

    @GeneratedBy(TextIOWrapperBuiltins.SeekNode.class)
    @SuppressWarnings("unused")
    static final class SeekNodeFactory implements NodeFactory<TextIOWrapperBuiltins.SeekNode> {

        private SeekNodeFactory() {
        }

        @Override
        public Class<TextIOWrapperBuiltins.SeekNode> getNodeClass() {
            return TextIOWrapperBuiltins.SeekNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // There are three execution children, one per argument slot of the seek builtin.
            return Arrays.asList(Node.class, Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        /**
         * The node takes no construction arguments. Any other count throws
         * IllegalArgumentException.
         */
        @Override
        public TextIOWrapperBuiltins.SeekNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @NeverDefault
        public static TextIOWrapperBuiltins.SeekNode create() {
            return new SeekNodeGen();
        }

        static NodeFactory<TextIOWrapperBuiltins.SeekNode> getInstance() {
            return TextIOWrapperBuiltinsFactory.SeekNodeFactory.SEEK_NODE_FACTORY_INSTANCE;
        }

        private static final TextIOWrapperBuiltinsFactory.SeekNodeFactory SEEK_NODE_FACTORY_INSTANCE = new TextIOWrapperBuiltinsFactory.SeekNodeFactory();

        @GeneratedBy(TextIOWrapperBuiltins.SeekNode.class)
        static final class SeekNodeGen extends TextIOWrapperBuiltins.SeekNode {

            /**
             * The inlined helpers split seek_state_0_ as follows: the overflow profile takes bits
             * 0..1, toLong takes 2..10, indexNode takes 11..16, and callMethodTell takes 17..26.
             * Ranges must not overlap and must fit in 32 bits.
             */
            private static final InlineSupport.StateField SEEK__SEEK_NODE_SEEK_STATE_0_UPDATER = InlineSupport.StateField.create(SeekData.lookup_(), "seek_state_0_");
            /**
             * In seek_state_1_, callMethodFlush takes bits 0..9 and callMethodSeek takes bits
             * 10..19.
             */
            private static final InlineSupport.StateField SEEK__SEEK_NODE_SEEK_STATE_1_UPDATER = InlineSupport.StateField.create(SeekData.lookup_(), "seek_state_1_");
            private static final InlineSupport.StateField SEEK__SEEK_NODE_SEEK_STATE_2_UPDATER = InlineSupport.StateField.create(SeekData.lookup_(), "seek_state_2_");
            /**
             * A condition profile needs two bits, one for each outcome that has been seen.
             */
            private static final InlinedConditionProfile INLINED_SEEK_OVERFLOW_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, SEEK__SEEK_NODE_SEEK_STATE_0_UPDATER.subUpdater(0, 2)));

            /**
             * subUpdater(2, 9) starts right after the profile's two bits, so offsets shift if any
             * width changes.
             */
            private static final CastToJavaLongLossyNode INLINED_SEEK_TO_LONG_ = CastToJavaLongLossyNodeGen.inline(InlineSupport.InlineTarget.create(CastToJavaLongLossyNode.class,
                            SEEK__SEEK_NODE_SEEK_STATE_0_UPDATER.subUpdater(2, 9),
                            InlineSupport.ReferenceField.create(SeekData.lookup_(), "seek_toLong__field1_", Node.class)));

            /**
             * subUpdater(11, 6) starts where toLong's range ends, at 2 + 9 = 11.
             */
            private static final PyNumberIndexNode INLINED_SEEK_INDEX_NODE_ = PyNumberIndexNodeGen.inline(InlineSupport.InlineTarget.create(PyNumberIndexNode.class, SEEK__SEEK_NODE_SEEK_STATE_0_UPDATER.subUpdater(11, 6),
                            InlineSupport.ReferenceField.create(SeekData.lookup_(), "seek_indexNode__field1_", Node.class), InlineSupport.ReferenceField.create(SeekData.lookup_(), "seek_indexNode__field2_", Node.class),
                            InlineSupport.ReferenceField.create(SeekData.lookup_(), "seek_indexNode__field3_", Node.class), InlineSupport.ReferenceField.create(SeekData.lookup_(), "seek_indexNode__field4_", Node.class),
                            InlineSupport.ReferenceField.create(SeekData.lookup_(), "seek_indexNode__field5_", Node.class)));

            /**
             * subUpdater(17, 10) starts at 11 + 6 = 17 and ends at bit 26.
             */
            private static final PyObjectCallMethodObjArgs INLINED_SEEK_CALL_METHOD_TELL_ = PyObjectCallMethodObjArgsNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectCallMethodObjArgs.class,
                            SEEK__SEEK_NODE_SEEK_STATE_0_UPDATER.subUpdater(17, 10),
                            InlineSupport.ReferenceField.create(SeekData.lookup_(), "seek_callMethodTell__field1_", Node.class), InlineSupport.ReferenceField.create(SeekData.lookup_(), "seek_callMethodTell__field2_", Node.class),
                            InlineSupport.ReferenceField.create(SeekData.lookup_(), "seek_callMethodTell__field3_", Node.class), InlineSupport.ReferenceField.create(SeekData.lookup_(), "seek_callMethodTell__field4_", Node.class),
                            InlineSupport.ReferenceField.create(SeekData.lookup_(), "seek_callMethodTell__field5_", Node.class), InlineSupport.ReferenceField.create(SeekData.lookup_(), "seek_callMethodTell__field6_", Node.class),
                            InlineSupport.ReferenceField.create(SeekData.lookup_(), "seek_callMethodTell__field7_", Node.class), InlineSupport.ReferenceField.create(SeekData.lookup_(), "seek_callMethodTell__field8_", Node.class),
                            InlineSupport.ReferenceField.create(SeekData.lookup_(), "seek_callMethodTell__field9_", Node.class), InlineSupport.ReferenceField.create(SeekData.lookup_(), "seek_callMethodTell__field10_", Node.class),
                            InlineSupport.ReferenceField.create(SeekData.lookup_(), "seek_callMethodTell__field11_", Node.class), InlineSupport.ReferenceField.create(SeekData.lookup_(), "seek_callMethodTell__field12_", Node.class),
                            InlineSupport.ReferenceField.create(SeekData.lookup_(), "seek_callMethodTell__field13_", Node.class), InlineSupport.ReferenceField.create(SeekData.lookup_(), "seek_callMethodTell__field14_", Node.class)));

            /**
             * The flush and seek call nodes each need ten state bits, so they are placed in a
             * second state field rather than after bit 26 of the first.
             */
            private static final PyObjectCallMethodObjArgs INLINED_SEEK_CALL_METHOD_FLUSH_ = PyObjectCallMethodObjArgsNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectCallMethodObjArgs.class,
                            SEEK__SEEK_NODE_SEEK_STATE_1_UPDATER.subUpdater(0, 10),
                            InlineSupport.ReferenceField.create(SeekData.lookup_(), "seek_callMethodFlush__field1_", Node.class), InlineSupport.ReferenceField.create(SeekData.lookup_(), "seek_callMethodFlush__field2_", Node.class),
                            InlineSupport.ReferenceField.create(SeekData.lookup_(), "seek_callMethodFlush__field3_", Node.class), InlineSupport.ReferenceField.create(SeekData.lookup_(), "seek_callMethodFlush__field4_", Node.class),
                            InlineSupport.ReferenceField.create(SeekData.lookup_(), "seek_callMethodFlush__field5_", Node.class), InlineSupport.ReferenceField.create(SeekData.lookup_(), "seek_callMethodFlush__field6_", Node.class),
                            InlineSupport.ReferenceField.create(SeekData.lookup_(), "seek_callMethodFlush__field7_", Node.class), InlineSupport.ReferenceField.create(SeekData.lookup_(), "seek_callMethodFlush__field8_", Node.class),
                            InlineSupport.ReferenceField.create(SeekData.lookup_(), "seek_callMethodFlush__field9_", Node.class), InlineSupport.ReferenceField.create(SeekData.lookup_(), "seek_callMethodFlush__field10_", Node.class),
                            InlineSupport.ReferenceField.create(SeekData.lookup_(), "seek_callMethodFlush__field11_", Node.class), InlineSupport.ReferenceField.create(SeekData.lookup_(), "seek_callMethodFlush__field12_", Node.class),
                            InlineSupport.ReferenceField.create(SeekData.lookup_(), "seek_callMethodFlush__field13_", Node.class), InlineSupport.ReferenceField.create(SeekData.lookup_(), "seek_callMethodFlush__field14_", Node.class)));

            private static final PyObjectCallMethodObjArgs INLINED_SEEK_CALL_METHOD_SEEK_ = PyObjectCallMethodObjArgsNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectCallMethodObjArgs.class,
                            SEEK__SEEK_NODE_SEEK_STATE_1_UPDATER.subUpdater(10, 10),
                            InlineSupport.ReferenceField.create(SeekData.lookup_(), "seek_callMethodSeek__field1_", Node.class), InlineSupport.ReferenceField.create(SeekData.lookup_(), "seek_callMethodSeek__field2_", Node.class),
                            InlineSupport.ReferenceField.create(SeekData.lookup_(), "seek_callMethodSeek__field3_", Node.class), InlineSupport.ReferenceField.create(SeekData.lookup_(), "seek_callMethodSeek__field4_", Node.class),
                            InlineSupport.ReferenceField.create(SeekData.lookup_(), "seek_callMethodSeek__field5_", Node.class), InlineSupport.ReferenceField.create(SeekData.lookup_(), "seek_callMethodSeek__field6_", Node.class),
                            InlineSupport.ReferenceField.create(SeekData.lookup_(), "seek_callMethodSeek__field7_", Node.class), InlineSupport.ReferenceField.create(SeekData.lookup_(), "seek_callMethodSeek__field8_", Node.class),
                            InlineSupport.ReferenceField.create(SeekData.lookup_(), "seek_callMethodSeek__field9_", Node.class), InlineSupport.ReferenceField.create(SeekData.lookup_(), "seek_callMethodSeek__field10_", Node.class),
                            InlineSupport.ReferenceField.create(SeekData.lookup_(), "seek_callMethodSeek__field11_", Node.class), InlineSupport.ReferenceField.create(SeekData.lookup_(), "seek_callMethodSeek__field12_", Node.class),
                            InlineSupport.ReferenceField.create(SeekData.lookup_(), "seek_callMethodSeek__field13_", Node.class), InlineSupport.ReferenceField.create(SeekData.lookup_(), "seek_callMethodSeek__field14_", Node.class)));
            /**
             * The read call node keeps 10 state bits at offset 20 of seek_state_1_, plus fourteen
             * node reference fields in SeekData.
             */
            private static final PyObjectCallMethodObjArgs INLINED_SEEK_CALL_METHOD_READ_ = PyObjectCallMethodObjArgsNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectCallMethodObjArgs.class, SeekNodeGen.SEEK__SEEK_NODE_SEEK_STATE_1_UPDATER.subUpdater(20, 10), InlineSupport.ReferenceField.create(SeekData.lookup_(), "seek_callMethodRead__field1_", Node.class), InlineSupport.ReferenceField.create(SeekData.lookup_(), "seek_callMethodRead__field2_", Node.class), InlineSupport.ReferenceField.create(SeekData.lookup_(), "seek_callMethodRead__field3_", Node.class), InlineSupport.ReferenceField.create(SeekData.lookup_(), "seek_callMethodRead__field4_", Node.class), InlineSupport.ReferenceField.create(SeekData.lookup_(), "seek_callMethodRead__field5_", Node.class), InlineSupport.ReferenceField.create(SeekData.lookup_(), "seek_callMethodRead__field6_", Node.class), InlineSupport.ReferenceField.create(SeekData.lookup_(), "seek_callMethodRead__field7_", Node.class), InlineSupport.ReferenceField.create(SeekData.lookup_(), "seek_callMethodRead__field8_", Node.class), InlineSupport.ReferenceField.create(SeekData.lookup_(), "seek_callMethodRead__field9_", Node.class), InlineSupport.ReferenceField.create(SeekData.lookup_(), "seek_callMethodRead__field10_", Node.class), InlineSupport.ReferenceField.create(SeekData.lookup_(), "seek_callMethodRead__field11_", Node.class), InlineSupport.ReferenceField.create(SeekData.lookup_(), "seek_callMethodRead__field12_", Node.class), InlineSupport.ReferenceField.create(SeekData.lookup_(), "seek_callMethodRead__field13_", Node.class), InlineSupport.ReferenceField.create(SeekData.lookup_(), "seek_callMethodRead__field14_", Node.class)));
            /**
             * The equality node uses 25 state bits at offset 0 of seek_state_2_, plus two node
             * reference fields in SeekData.
             */
            private static final PyObjectRichCompareBool.EqNode INLINED_SEEK_EQ_NODE_ = PyObjectRichCompareBoolFactory.EqNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectRichCompareBool.EqNode.class, SeekNodeGen.SEEK__SEEK_NODE_SEEK_STATE_2_UPDATER.subUpdater(0, 25), InlineSupport.ReferenceField.create(SeekData.lookup_(), "seek_eqNode__field1_", Node.class), InlineSupport.ReferenceField.create(SeekData.lookup_(), "seek_eqNode__field2_", Node.class)));

            @CompilerDirectives.CompilationFinal private int state_0_;
            @Node.Child private SeekData seek_cache;

            private SeekNodeGen() {
            }

            @Override
            protected Object execute1(VirtualFrame frameValue, Object selfValue, Object positionValue, Object whenceValue) {
                // state_0_ bits: 0b1 = seek, 0b10 = initError, 0b100 = attachError. Bits are only
                // ever added, never cleared, so once a case is active it stays active.
                int stateValue = this.state_0_;
                if (stateValue != 0 /* is-active */) {
                    if (selfValue instanceof PTextIO) {
                        PTextIO self = (PTextIO) selfValue;
                        if ((stateValue & 0b1) != 0 /* is-active seek */ && whenceValue instanceof Integer) {
                            int whence = ((int) whenceValue);
                            SeekData s0_ = this.seek_cache;
                            // seek_cache is non-null whenever the seek bit is set, because it is
                            // written before the bit. The null check only guards against reading
                            // the two fields in between. If checkAttached fails, control falls
                            // through to the error cases below.
                            if (s0_ != null && TextIOWrapperBuiltins.SeekNode.checkAttached(self)) {
                                // Inlined nodes read and write their state through the SeekData
                                // node, so that node must be passed as the inlining target.
                                Node inliningTarget = s0_;
                                return seek(frameValue, self, positionValue, whence, inliningTarget, INLINED_SEEK_OVERFLOW_, INLINED_SEEK_TO_LONG_, INLINED_SEEK_INDEX_NODE_, s0_.decoderSetStateNode_, s0_.decoderResetNode_, s0_.encoderResetNode_, s0_.checkClosedNode_, s0_.decodeNode_, INLINED_SEEK_CALL_METHOD_TELL_, INLINED_SEEK_CALL_METHOD_FLUSH_, INLINED_SEEK_CALL_METHOD_SEEK_, INLINED_SEEK_CALL_METHOD_READ_, INLINED_SEEK_EQ_NODE_, s0_.codePointLengthNode_, s0_.bufferLib_);
                            }
                        }
                        if ((stateValue & 0b110) != 0 /* is-active initError || attachError */) {
                            if ((stateValue & 0b10) != 0 /* is-active initError */ && !self.isOK()) {
                                return initError(self, positionValue, whenceValue);
                            }
                            if ((stateValue & 0b100) != 0 /* is-active attachError */ && self.isOK() && self.isDetached()) {
                                return attachError(self, positionValue, whenceValue);
                            }
                        }
                    }
                }
                // state_0_ is compilation-final, so compiled code treats it as a constant. Before
                // specializing changes it, compiled code must be invalidated here, or it would
                // keep running with the old set of cases.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, selfValue, positionValue, whenceValue);
            }

            /**
             * This runs the same dispatch as execute1. The two entry points must stay in step,
             * because both share one state word and one cache.
             */
            @Override
            protected Object executeWithoutClinic(VirtualFrame frameValue, Object selfValue, Object positionValue, Object whenceValue) {
                int stateValue = this.state_0_;
                if (stateValue != 0 /* is-active */) {
                    if (selfValue instanceof PTextIO) {
                        PTextIO self = (PTextIO) selfValue;
                        if ((stateValue & 0b1) != 0 /* is-active seek */ && whenceValue instanceof Integer) {
                            int whence = ((int) whenceValue);
                            SeekData s0_ = this.seek_cache;
                            if (s0_ != null && TextIOWrapperBuiltins.SeekNode.checkAttached(self)) {
                                Node inliningTarget = s0_;
                                return seek(frameValue, self, positionValue, whence, inliningTarget, INLINED_SEEK_OVERFLOW_, INLINED_SEEK_TO_LONG_, INLINED_SEEK_INDEX_NODE_, s0_.decoderSetStateNode_, s0_.decoderResetNode_, s0_.encoderResetNode_, s0_.checkClosedNode_, s0_.decodeNode_, INLINED_SEEK_CALL_METHOD_TELL_, INLINED_SEEK_CALL_METHOD_FLUSH_, INLINED_SEEK_CALL_METHOD_SEEK_, INLINED_SEEK_CALL_METHOD_READ_, INLINED_SEEK_EQ_NODE_, s0_.codePointLengthNode_, s0_.bufferLib_);
                            }
                        }
                        if ((stateValue & 0b110) != 0 /* is-active initError || attachError */) {
                            if ((stateValue & 0b10) != 0 /* is-active initError */ && !self.isOK()) {
                                return initError(self, positionValue, whenceValue);
                            }
                            if ((stateValue & 0b100) != 0 /* is-active attachError */ && self.isOK() && self.isDetached()) {
                                return attachError(self, positionValue, whenceValue);
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, selfValue, positionValue, whenceValue);
            }

            /**
             * The cases are tried in a fixed order: seek when whence is an Integer and the wrapper
             * is attached, then initError when the wrapper is not OK, then attachError when it is
             * OK but detached. A PTextIO that is OK and attached but has a non-Integer whence
             * matches no case and throws.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object selfValue, Object positionValue, Object whenceValue) {
                int stateValue = this.state_0_;
                if (selfValue instanceof PTextIO) {
                    PTextIO self = (PTextIO) selfValue;
                    Node inliningTarget = null;
                    if (whenceValue instanceof Integer) {
                        int whence = ((int) whenceValue);
                        if (TextIOWrapperBuiltins.SeekNode.checkAttached(self)) {
                            // SeekData is inserted into this node so it is adopted. Each child
                            // below is inserted into SeekData, not into this node, so the children
                            // hang under the cache that owns them.
                            SeekData s0_ = insert(new SeekData());
                            inliningTarget = s0_;
                            TextIOWrapperNodes.DecoderSetStateNode decoderSetStateNode = s0_.insert(TextIOWrapperNodesFactory.DecoderSetStateNodeGen.create());
                            // The cache initializers must not return null. A null here fails at
                            // once with a NullPointerException instead of leaving a half-filled
                            // cache.
                            Objects.requireNonNull(decoderSetStateNode, "Specialization 'seek(VirtualFrame, PTextIO, Object, int, Node, InlinedConditionProfile, CastToJavaLongLossyNode, PyNumberIndexNode, DecoderSetStateNode, DecoderResetNode, EncoderResetNode, CheckClosedNode, DecodeNode, PyObjectCallMethodObjArgs, PyObjectCallMethodObjArgs, PyObjectCallMethodObjArgs, PyObjectCallMethodObjArgs, EqNode, CodePointLengthNode, PythonBufferAccessLibrary)' cache 'decoderSetStateNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            s0_.decoderSetStateNode_ = decoderSetStateNode;
                            TextIOWrapperNodes.DecoderResetNode decoderResetNode = s0_.insert(TextIOWrapperNodesFactory.DecoderResetNodeGen.create());
                            Objects.requireNonNull(decoderResetNode, "Specialization 'seek(VirtualFrame, PTextIO, Object, int, Node, InlinedConditionProfile, CastToJavaLongLossyNode, PyNumberIndexNode, DecoderSetStateNode, DecoderResetNode, EncoderResetNode, CheckClosedNode, DecodeNode, PyObjectCallMethodObjArgs, PyObjectCallMethodObjArgs, PyObjectCallMethodObjArgs, PyObjectCallMethodObjArgs, EqNode, CodePointLengthNode, PythonBufferAccessLibrary)' cache 'decoderResetNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            s0_.decoderResetNode_ = decoderResetNode;
                            TextIOWrapperNodes.EncoderResetNode encoderResetNode = s0_.insert(TextIOWrapperNodesFactory.EncoderResetNodeGen.create());
                            Objects.requireNonNull(encoderResetNode, "Specialization 'seek(VirtualFrame, PTextIO, Object, int, Node, InlinedConditionProfile, CastToJavaLongLossyNode, PyNumberIndexNode, DecoderSetStateNode, DecoderResetNode, EncoderResetNode, CheckClosedNode, DecodeNode, PyObjectCallMethodObjArgs, PyObjectCallMethodObjArgs, PyObjectCallMethodObjArgs, PyObjectCallMethodObjArgs, EqNode, CodePointLengthNode, PythonBufferAccessLibrary)' cache 'encoderResetNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            s0_.encoderResetNode_ = encoderResetNode;
                            TextIOWrapperNodes.CheckClosedNode checkClosedNode = s0_.insert(TextIOWrapperNodesFactory.CheckClosedNodeGen.create());
                            Objects.requireNonNull(checkClosedNode, "Specialization 'seek(VirtualFrame, PTextIO, Object, int, Node, InlinedConditionProfile, CastToJavaLongLossyNode, PyNumberIndexNode, DecoderSetStateNode, DecoderResetNode, EncoderResetNode, CheckClosedNode, DecodeNode, PyObjectCallMethodObjArgs, PyObjectCallMethodObjArgs, PyObjectCallMethodObjArgs, PyObjectCallMethodObjArgs, EqNode, CodePointLengthNode, PythonBufferAccessLibrary)' cache 'checkClosedNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            s0_.checkClosedNode_ = checkClosedNode;
                            TextIOWrapperNodes.DecodeNode decodeNode = s0_.insert(TextIOWrapperNodesFactory.DecodeNodeGen.create());
                            Objects.requireNonNull(decodeNode, "Specialization 'seek(VirtualFrame, PTextIO, Object, int, Node, InlinedConditionProfile, CastToJavaLongLossyNode, PyNumberIndexNode, DecoderSetStateNode, DecoderResetNode, EncoderResetNode, CheckClosedNode, DecodeNode, PyObjectCallMethodObjArgs, PyObjectCallMethodObjArgs, PyObjectCallMethodObjArgs, PyObjectCallMethodObjArgs, EqNode, CodePointLengthNode, PythonBufferAccessLibrary)' cache 'decodeNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            s0_.decodeNode_ = decodeNode;
                            TruffleString.CodePointLengthNode codePointLengthNode = s0_.insert(TruffleString.CodePointLengthNode.create());
                            Objects.requireNonNull(codePointLengthNode, "Specialization 'seek(VirtualFrame, PTextIO, Object, int, Node, InlinedConditionProfile, CastToJavaLongLossyNode, PyNumberIndexNode, DecoderSetStateNode, DecoderResetNode, EncoderResetNode, CheckClosedNode, DecodeNode, PyObjectCallMethodObjArgs, PyObjectCallMethodObjArgs, PyObjectCallMethodObjArgs, PyObjectCallMethodObjArgs, EqNode, CodePointLengthNode, PythonBufferAccessLibrary)' cache 'codePointLengthNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            s0_.codePointLengthNode_ = codePointLengthNode;
                            // The buffer library dispatches with a limit of 1 receiver.
                            PythonBufferAccessLibrary bufferLib = s0_.insert(PYTHON_BUFFER_ACCESS_LIBRARY_.createDispatched(1));
                            Objects.requireNonNull(bufferLib, "Specialization 'seek(VirtualFrame, PTextIO, Object, int, Node, InlinedConditionProfile, CastToJavaLongLossyNode, PyNumberIndexNode, DecoderSetStateNode, DecoderResetNode, EncoderResetNode, CheckClosedNode, DecodeNode, PyObjectCallMethodObjArgs, PyObjectCallMethodObjArgs, PyObjectCallMethodObjArgs, PyObjectCallMethodObjArgs, EqNode, CodePointLengthNode, PythonBufferAccessLibrary)' cache 'bufferLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            s0_.bufferLib_ = bufferLib;
                            // The fence orders the writes of all cached child fields before
                            // seek_cache is published. A thread that reads seek_cache without a
                            // lock will therefore never see the SeekData with null children.
                            VarHandle.storeStoreFence();
                            // The cache is published before the state bit is set, so the fast path
                            // never sees the seek bit with no cache.
                            this.seek_cache = s0_;
                            stateValue = stateValue | 0b1 /* add-active seek */;
                            this.state_0_ = stateValue;
                            return seek(frameValue, self, positionValue, whence, inliningTarget, INLINED_SEEK_OVERFLOW_, INLINED_SEEK_TO_LONG_, INLINED_SEEK_INDEX_NODE_, decoderSetStateNode, decoderResetNode, encoderResetNode, checkClosedNode, decodeNode, INLINED_SEEK_CALL_METHOD_TELL_, INLINED_SEEK_CALL_METHOD_FLUSH_, INLINED_SEEK_CALL_METHOD_SEEK_, INLINED_SEEK_CALL_METHOD_READ_, INLINED_SEEK_EQ_NODE_, codePointLengthNode, bufferLib);
                        }
                    }
                    // initError has priority over attachError. A wrapper that is not OK reports
                    // the init error even if it is also detached.
                    if (!self.isOK()) {
                        stateValue = stateValue | 0b10 /* add-active initError */;
                        this.state_0_ = stateValue;
                        return initError(self, positionValue, whenceValue);
                    }
                    // This is reached only when the wrapper is OK. It is also reached when whence
                    // is not an Integer, so a detached wrapper reports attachError whatever the
                    // argument type.
                    if (self.isOK() && self.isDetached()) {
                        stateValue = stateValue | 0b100 /* add-active attachError */;
                        this.state_0_ = stateValue;
                        return attachError(self, positionValue, whenceValue);
                    }
                }
                // There are no child nodes to report, so this holds one null entry for each of the
                // three arguments. It is reached when self is not a PTextIO, or when no guard
                // matched.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null, null}, selfValue, positionValue, whenceValue);
            }

            @Override
            public NodeCost getCost() {
                int stateValue = this.state_0_;
                // Zero means no case has been specialized yet, so the first call always goes
                // through executeAndSpecialize.
                if (stateValue == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // s & (s - 1) clears the lowest set bit, so the result is zero only when
                    // exactly one case is active. For example, 0b10 & 0b01 = 0 gives MONOMORPHIC,
                    // while 0b110 & 0b101 = 0b100 gives POLYMORPHIC.
                    if ((stateValue & (stateValue - 1)) == 0 /* is-single-active */) {
                        return NodeCost.MONOMORPHIC;
                    }
                    return NodeCost.POLYMORPHIC;
                }
            }

            // State bits and cached child nodes of the seek specialization; inlined nodes are reached through the unsafe-accessed fields.
            @GeneratedBy(TextIOWrapperBuiltins.SeekNode.class)
            @DenyReplace
            private static final class SeekData extends Node implements DSLSupport.SpecializationDataNode {

                /**
                 * These state words are compilation-final, so compiled code treats their current
                 * values as constants; changing them after compilation has to go through
                 * invalidation, or compiled code keeps using the old value.
                 */
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int seek_state_0_;
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int seek_state_1_;
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int seek_state_2_;
                /**
                 * Inlined nodes keep no node object of their own; their children sit in these
                 * plain fields and are reached by name through the lookup, so the names and their
                 * order per group must stay as they are.
                 */
                @Node.Child @InlineSupport.UnsafeAccessedField private Node seek_toLong__field1_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node seek_indexNode__field1_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node seek_indexNode__field2_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node seek_indexNode__field3_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node seek_indexNode__field4_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node seek_indexNode__field5_;
                /**
                 * These decoder, encoder and check nodes are held as ordinary children rather than
                 * inlined, so each is a separate node object adopted under this data node.
                 */
                @Node.Child TextIOWrapperNodes.DecoderSetStateNode decoderSetStateNode_;
                @Node.Child TextIOWrapperNodes.DecoderResetNode decoderResetNode_;
                @Node.Child TextIOWrapperNodes.EncoderResetNode encoderResetNode_;
                @Node.Child TextIOWrapperNodes.CheckClosedNode checkClosedNode_;
                @Node.Child TextIOWrapperNodes.DecodeNode decodeNode_;
                /**
                 * Each inlined call-method node needs fourteen reference fields, the same count as
                 * the fourteen fields passed for each such call in TellNodeGen.
                 */
                @Node.Child @InlineSupport.UnsafeAccessedField private Node seek_callMethodTell__field1_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node seek_callMethodTell__field2_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node seek_callMethodTell__field3_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node seek_callMethodTell__field4_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node seek_callMethodTell__field5_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node seek_callMethodTell__field6_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node seek_callMethodTell__field7_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node seek_callMethodTell__field8_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node seek_callMethodTell__field9_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node seek_callMethodTell__field10_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node seek_callMethodTell__field11_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node seek_callMethodTell__field12_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node seek_callMethodTell__field13_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node seek_callMethodTell__field14_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node seek_callMethodFlush__field1_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node seek_callMethodFlush__field2_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node seek_callMethodFlush__field3_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node seek_callMethodFlush__field4_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node seek_callMethodFlush__field5_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node seek_callMethodFlush__field6_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node seek_callMethodFlush__field7_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node seek_callMethodFlush__field8_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node seek_callMethodFlush__field9_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node seek_callMethodFlush__field10_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node seek_callMethodFlush__field11_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node seek_callMethodFlush__field12_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node seek_callMethodFlush__field13_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node seek_callMethodFlush__field14_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node seek_callMethodSeek__field1_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node seek_callMethodSeek__field2_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node seek_callMethodSeek__field3_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node seek_callMethodSeek__field4_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node seek_callMethodSeek__field5_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node seek_callMethodSeek__field6_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node seek_callMethodSeek__field7_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node seek_callMethodSeek__field8_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node seek_callMethodSeek__field9_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node seek_callMethodSeek__field10_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node seek_callMethodSeek__field11_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node seek_callMethodSeek__field12_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node seek_callMethodSeek__field13_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node seek_callMethodSeek__field14_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node seek_callMethodRead__field1_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node seek_callMethodRead__field2_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node seek_callMethodRead__field3_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node seek_callMethodRead__field4_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node seek_callMethodRead__field5_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node seek_callMethodRead__field6_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node seek_callMethodRead__field7_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node seek_callMethodRead__field8_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node seek_callMethodRead__field9_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node seek_callMethodRead__field10_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node seek_callMethodRead__field11_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node seek_callMethodRead__field12_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node seek_callMethodRead__field13_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node seek_callMethodRead__field14_;
                /**
                 * The equality node takes only two reference fields, fewer than the call-method
                 * nodes.
                 */
                @Node.Child @InlineSupport.UnsafeAccessedField private Node seek_eqNode__field1_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node seek_eqNode__field2_;
                /**
                 * Held as a cached child so the code-point length lookup is shared across calls to
                 * this specialization.
                 */
                @Node.Child TruffleString.CodePointLengthNode codePointLengthNode_;
                @Node.Child PythonBufferAccessLibrary bufferLib_;

                /**
                 * Every field starts as null or 0, which stands for a state where no
                 * specialization has been chosen yet.
                 */
                SeekData() {
                }

                @Override
                public NodeCost getCost() {
                    // NONE marks this node as a holder of state only, so it adds no cost of its
                    // own when the tree's cost is reported.
                    return NodeCost.NONE;
                }

                /**
                 * The lookup is created inside SeekData so that handles built from it can reach
                 * its private fields; a lookup made in another class would not have that access.
                 */
                private static MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }

            }

        }
    }

    /**
     * Factory for the tell builtin, reached through getInstance or create.
     */
    @GeneratedBy(TextIOWrapperBuiltins.TellNode.class)
    static final class TellNodeFactory implements NodeFactory<TextIOWrapperBuiltins.TellNode> {

        /**
         * A single shared instance is enough because the factory holds no state; the private
         * constructor keeps others from making more.
         */
        private static final TellNodeFactory TELL_NODE_FACTORY_INSTANCE = new TellNodeFactory();

        private TellNodeFactory() {
        }

        @Override
        public Class<TextIOWrapperBuiltins.TellNode> getNodeClass() {
            // The class these factories produce, used by callers that look up nodes by type.
            return TextIOWrapperBuiltins.TellNode.class;
        }

        /**
         * Reports a single execution entry typed as Node.
         */
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(new Class[]{Node.class});
        }

        public List<List<Class<?>>> getNodeSignatures() {
            // One signature with no parameters, so create() is the only way to build this node.
            return Arrays.asList(new List[]{Arrays.asList(new Class[0])});
        }

        @Override
        public TextIOWrapperBuiltins.TellNode createNode(Object... arguments) {
            // Only an empty argument array is accepted, matching the single empty signature
            // reported by getNodeSignatures; any argument leads to IllegalArgumentException.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        /**
         * Returns the shared instance rather than a new one.
         */
        static NodeFactory<TextIOWrapperBuiltins.TellNode> getInstance() {
            return TELL_NODE_FACTORY_INSTANCE;
        }

        /**
         * NeverDefault tells cached fields that use this method that the result is never the
         * default value, so they need no null check; each call returns a new node, since a node
         * can have only one parent.
         */
        @NeverDefault
        public static TextIOWrapperBuiltins.TellNode create() {
            return new TellNodeGen();
        }

        /**
         * Node class for tell; its inlined call nodes are static descriptors, and the state they
         * use lives in the data classes they name.
         */
        @GeneratedBy(TextIOWrapperBuiltins.TellNode.class)
        static final class TellNodeGen extends TextIOWrapperBuiltins.TellNode {

            /**
             * Each state handle binds to a field by its exact name through that data class's
             * lookup, so renaming a field such as getPos_state_0_ without changing the string here
             * makes class initialization fail.
             */
            private static final InlineSupport.StateField GET_POS__TELL_NODE_GET_POS_STATE_0_UPDATER = InlineSupport.StateField.create(GetPosData.lookup_(), "getPos_state_0_");
            private static final InlineSupport.StateField DIDNT_MOVE__TELL_NODE_DIDNT_MOVE_STATE_0_UPDATER = InlineSupport.StateField.create(DidntMoveData.lookup_(), "didntMove_state_0_");
            /**
             * The tell data keeps three separate state words, read through three handles, because
             * one int cannot hold the state of all the nodes that tell inlines.
             */
            private static final InlineSupport.StateField TELL__TELL_NODE_TELL_STATE_0_UPDATER = InlineSupport.StateField.create(TellData.lookup_(), "tell_state_0_");
            private static final InlineSupport.StateField TELL__TELL_NODE_TELL_STATE_1_UPDATER = InlineSupport.StateField.create(TellData.lookup_(), "tell_state_1_");
            private static final InlineSupport.StateField TELL__TELL_NODE_TELL_STATE_2_UPDATER = InlineSupport.StateField.create(TellData.lookup_(), "tell_state_2_");

            // Each inlined call node uses a 10-bit slice of the owning state field plus its own child fields.
            private static final PyObjectCallMethodObjArgs INLINED_GET_POS_CALL_METHOD_FLUSH_ = PyObjectCallMethodObjArgsNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectCallMethodObjArgs.class,
                            new InlineSupport.InlinableField[]{GET_POS__TELL_NODE_GET_POS_STATE_0_UPDATER.subUpdater(0, 10),
                                            InlineSupport.ReferenceField.create(GetPosData.lookup_(), "getPos_callMethodFlush__field1_",
                                                            Node.class),
                                            InlineSupport.ReferenceField.create(GetPosData.lookup_(), "getPos_callMethodFlush__field2_",
                                                            Node.class),
                                            InlineSupport.ReferenceField.create(GetPosData.lookup_(), "getPos_callMethodFlush__field3_",
                                                            Node.class),
                                            InlineSupport.ReferenceField.create(GetPosData.lookup_(), "getPos_callMethodFlush__field4_",
                                                            Node.class),
                                            InlineSupport.ReferenceField.create(GetPosData.lookup_(), "getPos_callMethodFlush__field5_",
                                                            Node.class),
                                            InlineSupport.ReferenceField.create(GetPosData.lookup_(), "getPos_callMethodFlush__field6_",
                                                            Node.class),
                                            InlineSupport.ReferenceField.create(GetPosData.lookup_(), "getPos_callMethodFlush__field7_",
                                                            Node.class),
                                            InlineSupport.ReferenceField.create(GetPosData.lookup_(), "getPos_callMethodFlush__field8_",
                                                            Node.class),
                                            InlineSupport.ReferenceField.create(GetPosData.lookup_(), "getPos_callMethodFlush__field9_",
                                                            Node.class),
                                            InlineSupport.ReferenceField.create(GetPosData.lookup_(), "getPos_callMethodFlush__field10_",
                                                            Node.class),
                                            InlineSupport.ReferenceField.create(GetPosData.lookup_(), "getPos_callMethodFlush__field11_",
                                                            Node.class),
                                            InlineSupport.ReferenceField.create(GetPosData.lookup_(), "getPos_callMethodFlush__field12_",
                                                            Node.class),
                                            InlineSupport.ReferenceField.create(GetPosData.lookup_(), "getPos_callMethodFlush__field13_",
                                                            Node.class),
                                            InlineSupport.ReferenceField.create(GetPosData.lookup_(), "getPos_callMethodFlush__field14_",
                                                            Node.class)}));
            /**
             * This slice starts at bit 10, right after the flush call's bits 0 to 9, so the two
             * inlined calls share getPos_state_0_ without overlapping, using 20 of its 32 bits.
             * Moving either offset so the ranges meet would let one call's specialization bits
             * overwrite the other's.
             */
            private static final PyObjectCallMethodObjArgs INLINED_GET_POS_CALL_METHOD_TELL_ = PyObjectCallMethodObjArgsNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectCallMethodObjArgs.class,
                            new InlineSupport.InlinableField[]{GET_POS__TELL_NODE_GET_POS_STATE_0_UPDATER.subUpdater(10, 10),
                                            InlineSupport.ReferenceField.create(GetPosData.lookup_(), "getPos_callMethodTell__field1_",
                                                            Node.class),
                                            InlineSupport.ReferenceField.create(GetPosData.lookup_(), "getPos_callMethodTell__field2_",
                                                            Node.class),
                                            InlineSupport.ReferenceField.create(GetPosData.lookup_(), "getPos_callMethodTell__field3_",
                                                            Node.class),
                                            InlineSupport.ReferenceField.create(GetPosData.lookup_(), "getPos_callMethodTell__field4_",
                                                            Node.class),
                                            InlineSupport.ReferenceField.create(GetPosData.lookup_(), "getPos_callMethodTell__field5_",
                                                            Node.class),
                                            InlineSupport.ReferenceField.create(GetPosData.lookup_(), "getPos_callMethodTell__field6_",
                                                            Node.class),
                                            InlineSupport.ReferenceField.create(GetPosData.lookup_(), "getPos_callMethodTell__field7_",
                                                            Node.class),
                                            InlineSupport.ReferenceField.create(GetPosData.lookup_(), "getPos_callMethodTell__field8_",
                                                            Node.class),
                                            InlineSupport.ReferenceField.create(GetPosData.lookup_(), "getPos_callMethodTell__field9_",
                                                            Node.class),
                                            InlineSupport.ReferenceField.create(GetPosData.lookup_(), "getPos_callMethodTell__field10_",
                                                            Node.class),
                                            InlineSupport.ReferenceField.create(GetPosData.lookup_(), "getPos_callMethodTell__field11_",
                                                            Node.class),
                                            InlineSupport.ReferenceField.create(GetPosData.lookup_(), "getPos_callMethodTell__field12_",
                                                            Node.class),
                                            InlineSupport.ReferenceField.create(GetPosData.lookup_(), "getPos_callMethodTell__field13_",
                                                            Node.class),
                                            InlineSupport.ReferenceField.create(GetPosData.lookup_(), "getPos_callMethodTell__field14_",
                                                            Node.class)}));
            /**
             * This slice starts at bit 0 again, which causes no clash because it lives in
             * didntMove_state_0_, a separate field from the one the getPos calls use.
             */
            private static final PyObjectCallMethodObjArgs INLINED_DIDNT_MOVE_CALL_METHOD_FLUSH_ = PyObjectCallMethodObjArgsNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectCallMethodObjArgs.class,
                            new InlineSupport.InlinableField[]{DIDNT_MOVE__TELL_NODE_DIDNT_MOVE_STATE_0_UPDATER.subUpdater(0, 10),
                                            InlineSupport.ReferenceField.create(DidntMoveData.lookup_(), "didntMove_callMethodFlush__field1_",
                                                            Node.class),
                                            InlineSupport.ReferenceField.create(DidntMoveData.lookup_(), "didntMove_callMethodFlush__field2_",
                                                            Node.class),
                                            InlineSupport.ReferenceField.create(DidntMoveData.lookup_(), "didntMove_callMethodFlush__field3_",
                                                            Node.class),
                                            InlineSupport.ReferenceField.create(DidntMoveData.lookup_(), "didntMove_callMethodFlush__field4_",
                                                            Node.class),
                                            InlineSupport.ReferenceField.create(DidntMoveData.lookup_(), "didntMove_callMethodFlush__field5_",
                                                            Node.class),
                                            InlineSupport.ReferenceField.create(DidntMoveData.lookup_(), "didntMove_callMethodFlush__field6_",
                                                            Node.class),
                                            InlineSupport.ReferenceField.create(DidntMoveData.lookup_(), "didntMove_callMethodFlush__field7_",
                                                            Node.class),
                                            InlineSupport.ReferenceField.create(DidntMoveData.lookup_(), "didntMove_callMethodFlush__field8_",
                                                            Node.class),
                                            InlineSupport.ReferenceField.create(DidntMoveData.lookup_(), "didntMove_callMethodFlush__field9_",
                                                            Node.class),
                                            InlineSupport.ReferenceField.create(DidntMoveData.lookup_(), "didntMove_callMethodFlush__field10_",
                                                            Node.class),
                                            InlineSupport.ReferenceField.create(DidntMoveData.lookup_(), "didntMove_callMethodFlush__field11_",
                                                            Node.class),
                                            InlineSupport.ReferenceField.create(DidntMoveData.lookup_(), "didntMove_callMethodFlush__field12_",
                                                            Node.class),
                                            InlineSupport.ReferenceField.create(DidntMoveData.lookup_(), "didntMove_callMethodFlush__field13_",
                                                            Node.class),
                                            InlineSupport.ReferenceField.create(DidntMoveData.lookup_(), "didntMove_callMethodFlush__field14_",
                                                            Node.class)}));
            /**
             * Each inlined method-call node takes a 10-bit state slice plus 14 Node reference
             * fields, given in order as field1 through field14. The fields are found by name
             * through the data class's lookup, so renaming a field there without changing these
             * strings breaks initialization of this class.
             */
            private static final PyObjectCallMethodObjArgs INLINED_DIDNT_MOVE_CALL_METHOD_TELL_ = PyObjectCallMethodObjArgsNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectCallMethodObjArgs.class, new InlineSupport.InlinableField[]{DIDNT_MOVE__TELL_NODE_DIDNT_MOVE_STATE_0_UPDATER.subUpdater(10, 10), InlineSupport.ReferenceField.create(DidntMoveData.lookup_(), "didntMove_callMethodTell__field1_", Node.class), InlineSupport.ReferenceField.create(DidntMoveData.lookup_(), "didntMove_callMethodTell__field2_", Node.class), InlineSupport.ReferenceField.create(DidntMoveData.lookup_(), "didntMove_callMethodTell__field3_", Node.class), InlineSupport.ReferenceField.create(DidntMoveData.lookup_(), "didntMove_callMethodTell__field4_", Node.class), InlineSupport.ReferenceField.create(DidntMoveData.lookup_(), "didntMove_callMethodTell__field5_", Node.class), InlineSupport.ReferenceField.create(DidntMoveData.lookup_(), "didntMove_callMethodTell__field6_", Node.class), InlineSupport.ReferenceField.create(DidntMoveData.lookup_(), "didntMove_callMethodTell__field7_", Node.class), InlineSupport.ReferenceField.create(DidntMoveData.lookup_(), "didntMove_callMethodTell__field8_", Node.class), InlineSupport.ReferenceField.create(DidntMoveData.lookup_(), "didntMove_callMethodTell__field9_", Node.class), InlineSupport.ReferenceField.create(DidntMoveData.lookup_(), "didntMove_callMethodTell__field10_", Node.class), InlineSupport.ReferenceField.create(DidntMoveData.lookup_(), "didntMove_callMethodTell__field11_", Node.class), InlineSupport.ReferenceField.create(DidntMoveData.lookup_(), "didntMove_callMethodTell__field12_", Node.class), InlineSupport.ReferenceField.create(DidntMoveData.lookup_(), "didntMove_callMethodTell__field13_", Node.class), InlineSupport.ReferenceField.create(DidntMoveData.lookup_(), "didntMove_callMethodTell__field14_", Node.class)}));
            private static final PyLongAsLongNode INLINED_DIDNT_MOVE_AS_LONG_NODE_ = PyLongAsLongNodeGen.inline(InlineSupport.InlineTarget.create(PyLongAsLongNode.class, new InlineSupport.InlinableField[]{DIDNT_MOVE__TELL_NODE_DIDNT_MOVE_STATE_0_UPDATER.subUpdater(20, 7), InlineSupport.ReferenceField.create(DidntMoveData.lookup_(), "didntMove_asLongNode__field1_", Node.class), InlineSupport.ReferenceField.create(DidntMoveData.lookup_(), "didntMove_asLongNode__field2_", Node.class)}));
            /**
             * The object-array node's first reference slot is typed Object, unlike the Node slots
             * of the call nodes, and the type given here has to match the declared field.
             */
            private static final SequenceNodes.GetObjectArrayNode INLINED_TELL_GET_OBJECT_ARRAY_NODE_ = SequenceNodesFactory.GetObjectArrayNodeGen.inline(InlineSupport.InlineTarget.create(SequenceNodes.GetObjectArrayNode.class, new InlineSupport.InlinableField[]{TELL__TELL_NODE_TELL_STATE_0_UPDATER.subUpdater(0, 7), InlineSupport.ReferenceField.create(TellData.lookup_(), "tell_getObjectArrayNode__field1_", Object.class), InlineSupport.ReferenceField.create(TellData.lookup_(), "tell_getObjectArrayNode__field2_", Node.class)}));
            private static final PyObjectCallMethodObjArgs INLINED_TELL_CALL_METHOD_FLUSH_ = PyObjectCallMethodObjArgsNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectCallMethodObjArgs.class, new InlineSupport.InlinableField[]{TELL__TELL_NODE_TELL_STATE_0_UPDATER.subUpdater(7, 10), InlineSupport.ReferenceField.create(TellData.lookup_(), "tell_callMethodFlush__field1_", Node.class), InlineSupport.ReferenceField.create(TellData.lookup_(), "tell_callMethodFlush__field2_", Node.class), InlineSupport.ReferenceField.create(TellData.lookup_(), "tell_callMethodFlush__field3_", Node.class), InlineSupport.ReferenceField.create(TellData.lookup_(), "tell_callMethodFlush__field4_", Node.class), InlineSupport.ReferenceField.create(TellData.lookup_(), "tell_callMethodFlush__field5_", Node.class), InlineSupport.ReferenceField.create(TellData.lookup_(), "tell_callMethodFlush__field6_", Node.class), InlineSupport.ReferenceField.create(TellData.lookup_(), "tell_callMethodFlush__field7_", Node.class), InlineSupport.ReferenceField.create(TellData.lookup_(), "tell_callMethodFlush__field8_", Node.class), InlineSupport.ReferenceField.create(TellData.lookup_(), "tell_callMethodFlush__field9_", Node.class), InlineSupport.ReferenceField.create(TellData.lookup_(), "tell_callMethodFlush__field10_", Node.class), InlineSupport.ReferenceField.create(TellData.lookup_(), "tell_callMethodFlush__field11_", Node.class), InlineSupport.ReferenceField.create(TellData.lookup_(), "tell_callMethodFlush__field12_", Node.class), InlineSupport.ReferenceField.create(TellData.lookup_(), "tell_callMethodFlush__field13_", Node.class), InlineSupport.ReferenceField.create(TellData.lookup_(), "tell_callMethodFlush__field14_", Node.class)}));
            private static final PyObjectCallMethodObjArgs INLINED_TELL_CALL_METHOD_TELL_ = PyObjectCallMethodObjArgsNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectCallMethodObjArgs.class, new InlineSupport.InlinableField[]{TELL__TELL_NODE_TELL_STATE_0_UPDATER.subUpdater(17, 10), InlineSupport.ReferenceField.create(TellData.lookup_(), "tell_callMethodTell__field1_", Node.class), InlineSupport.ReferenceField.create(TellData.lookup_(), "tell_callMethodTell__field2_", Node.class), InlineSupport.ReferenceField.create(TellData.lookup_(), "tell_callMethodTell__field3_", Node.class), InlineSupport.ReferenceField.create(TellData.lookup_(), "tell_callMethodTell__field4_", Node.class), InlineSupport.ReferenceField.create(TellData.lookup_(), "tell_callMethodTell__field5_", Node.class), InlineSupport.ReferenceField.create(TellData.lookup_(), "tell_callMethodTell__field6_", Node.class), InlineSupport.ReferenceField.create(TellData.lookup_(), "tell_callMethodTell__field7_", Node.class), InlineSupport.ReferenceField.create(TellData.lookup_(), "tell_callMethodTell__field8_", Node.class), InlineSupport.ReferenceField.create(TellData.lookup_(), "tell_callMethodTell__field9_", Node.class), InlineSupport.ReferenceField.create(TellData.lookup_(), "tell_callMethodTell__field10_", Node.class), InlineSupport.ReferenceField.create(TellData.lookup_(), "tell_callMethodTell__field11_", Node.class), InlineSupport.ReferenceField.create(TellData.lookup_(), "tell_callMethodTell__field12_", Node.class), InlineSupport.ReferenceField.create(TellData.lookup_(), "tell_callMethodTell__field13_", Node.class), InlineSupport.ReferenceField.create(TellData.lookup_(), "tell_callMethodTell__field14_", Node.class)}));
            private static final PyObjectCallMethodObjArgs INLINED_TELL_CALL_METHOD_DECODE_ = PyObjectCallMethodObjArgsNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectCallMethodObjArgs.class, new InlineSupport.InlinableField[]{TELL__TELL_NODE_TELL_STATE_1_UPDATER.subUpdater(0, 10), InlineSupport.ReferenceField.create(TellData.lookup_(), "tell_callMethodDecode__field1_", Node.class), InlineSupport.ReferenceField.create(TellData.lookup_(), "tell_callMethodDecode__field2_", Node.class), InlineSupport.ReferenceField.create(TellData.lookup_(), "tell_callMethodDecode__field3_", Node.class), InlineSupport.ReferenceField.create(TellData.lookup_(), "tell_callMethodDecode__field4_", Node.class), InlineSupport.ReferenceField.create(TellData.lookup_(), "tell_callMethodDecode__field5_", Node.class), InlineSupport.ReferenceField.create(TellData.lookup_(), "tell_callMethodDecode__field6_", Node.class), InlineSupport.ReferenceField.create(TellData.lookup_(), "tell_callMethodDecode__field7_", Node.class), InlineSupport.ReferenceField.create(TellData.lookup_(), "tell_callMethodDecode__field8_", Node.class), InlineSupport.ReferenceField.create(TellData.lookup_(), "tell_callMethodDecode__field9_", Node.class), InlineSupport.ReferenceField.create(TellData.lookup_(), "tell_callMethodDecode__field10_", Node.class), InlineSupport.ReferenceField.create(TellData.lookup_(), "tell_callMethodDecode__field11_", Node.class), InlineSupport.ReferenceField.create(TellData.lookup_(), "tell_callMethodDecode__field12_", Node.class), InlineSupport.ReferenceField.create(TellData.lookup_(), "tell_callMethodDecode__field13_", Node.class), InlineSupport.ReferenceField.create(TellData.lookup_(), "tell_callMethodDecode__field14_", Node.class)}));
            private static final PyObjectCallMethodObjArgs INLINED_TELL_CALL_METHOD_GET_STATE_ = PyObjectCallMethodObjArgsNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectCallMethodObjArgs.class, new InlineSupport.InlinableField[]{TELL__TELL_NODE_TELL_STATE_1_UPDATER.subUpdater(10, 10), InlineSupport.ReferenceField.create(TellData.lookup_(), "tell_callMethodGetState__field1_", Node.class), InlineSupport.ReferenceField.create(TellData.lookup_(), "tell_callMethodGetState__field2_", Node.class), InlineSupport.ReferenceField.create(TellData.lookup_(), "tell_callMethodGetState__field3_", Node.class), InlineSupport.ReferenceField.create(TellData.lookup_(), "tell_callMethodGetState__field4_", Node.class), InlineSupport.ReferenceField.create(TellData.lookup_(), "tell_callMethodGetState__field5_", Node.class), InlineSupport.ReferenceField.create(TellData.lookup_(), "tell_callMethodGetState__field6_", Node.class), InlineSupport.ReferenceField.create(TellData.lookup_(), "tell_callMethodGetState__field7_", Node.class), InlineSupport.ReferenceField.create(TellData.lookup_(), "tell_callMethodGetState__field8_", Node.class), InlineSupport.ReferenceField.create(TellData.lookup_(), "tell_callMethodGetState__field9_", Node.class), InlineSupport.ReferenceField.create(TellData.lookup_(), "tell_callMethodGetState__field10_", Node.class), InlineSupport.ReferenceField.create(TellData.lookup_(), "tell_callMethodGetState__field11_", Node.class), InlineSupport.ReferenceField.create(TellData.lookup_(), "tell_callMethodGetState__field12_", Node.class), InlineSupport.ReferenceField.create(TellData.lookup_(), "tell_callMethodGetState__field13_", Node.class), InlineSupport.ReferenceField.create(TellData.lookup_(), "tell_callMethodGetState__field14_", Node.class)}));
            private static final PyObjectCallMethodObjArgs INLINED_TELL_CALL_METHOD_SET_STATE_ = PyObjectCallMethodObjArgsNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectCallMethodObjArgs.class, new InlineSupport.InlinableField[]{TELL__TELL_NODE_TELL_STATE_1_UPDATER.subUpdater(20, 10), InlineSupport.ReferenceField.create(TellData.lookup_(), "tell_callMethodSetState__field1_", Node.class), InlineSupport.ReferenceField.create(TellData.lookup_(), "tell_callMethodSetState__field2_", Node.class), InlineSupport.ReferenceField.create(TellData.lookup_(), "tell_callMethodSetState__field3_", Node.class), InlineSupport.ReferenceField.create(TellData.lookup_(), "tell_callMethodSetState__field4_", Node.class), InlineSupport.ReferenceField.create(TellData.lookup_(), "tell_callMethodSetState__field5_", Node.class), InlineSupport.ReferenceField.create(TellData.lookup_(), "tell_callMethodSetState__field6_", Node.class), InlineSupport.ReferenceField.create(TellData.lookup_(), "tell_callMethodSetState__field7_", Node.class), InlineSupport.ReferenceField.create(TellData.lookup_(), "tell_callMethodSetState__field8_", Node.class), InlineSupport.ReferenceField.create(TellData.lookup_(), "tell_callMethodSetState__field9_", Node.class), InlineSupport.ReferenceField.create(TellData.lookup_(), "tell_callMethodSetState__field10_", Node.class), InlineSupport.ReferenceField.create(TellData.lookup_(), "tell_callMethodSetState__field11_", Node.class), InlineSupport.ReferenceField.create(TellData.lookup_(), "tell_callMethodSetState__field12_", Node.class), InlineSupport.ReferenceField.create(TellData.lookup_(), "tell_callMethodSetState__field13_", Node.class), InlineSupport.ReferenceField.create(TellData.lookup_(), "tell_callMethodSetState__field14_", Node.class)}));
            /**
             * The size conversion uses the smallest slice on the tell path: 5 state bits and 2
             * references.
             */
            private static final PyNumberAsSizeNode INLINED_TELL_AS_SIZE_NODE_ = PyNumberAsSizeNodeGen.inline(InlineSupport.InlineTarget.create(PyNumberAsSizeNode.class, new InlineSupport.InlinableField[]{TELL__TELL_NODE_TELL_STATE_2_UPDATER.subUpdater(0, 5), InlineSupport.ReferenceField.create(TellData.lookup_(), "tell_asSizeNode__field1_", Node.class), InlineSupport.ReferenceField.create(TellData.lookup_(), "tell_asSizeNode__field2_", Node.class)}));
            private static final PyLongAsLongNode INLINED_TELL_AS_LONG_NODE_ = PyLongAsLongNodeGen.inline(InlineSupport.InlineTarget.create(PyLongAsLongNode.class, new InlineSupport.InlinableField[]{TELL__TELL_NODE_TELL_STATE_2_UPDATER.subUpdater(5, 7), InlineSupport.ReferenceField.create(TellData.lookup_(), "tell_asLongNode__field1_", Node.class), InlineSupport.ReferenceField.create(TellData.lookup_(), "tell_asLongNode__field2_", Node.class)}));
            // the size node's state spans bits of two state fields
            private static final PyObjectSizeNode INLINED_TELL_SIZE_NODE_ = PyObjectSizeNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectSizeNode.class, new InlineSupport.InlinableField[]{TELL__TELL_NODE_TELL_STATE_2_UPDATER.subUpdater(12, 18), TELL__TELL_NODE_TELL_STATE_0_UPDATER.subUpdater(27, 4), InlineSupport.ReferenceField.create(TellData.lookup_(), "tell_sizeNode__field2_", Object.class), InlineSupport.ReferenceField.create(TellData.lookup_(), "tell_sizeNode__field3_", Node.class), InlineSupport.ReferenceField.create(TellData.lookup_(), "tell_sizeNode__field4_", Node.class), InlineSupport.ReferenceField.create(TellData.lookup_(), "tell_sizeNode__field5_", Node.class), InlineSupport.ReferenceField.create(TellData.lookup_(), "tell_sizeNode__field6_", Node.class), InlineSupport.ReferenceField.create(TellData.lookup_(), "tell_sizeNode__field7_", Node.class), InlineSupport.ReferenceField.create(TellData.lookup_(), "tell_sizeNode__field8_", Node.class)}));
            /**
             * Compiled code treats this word as a constant, so a change after compilation
             * invalidates that code. It should change only when a specialization is first
             * activated.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;
            /**
             * The three caches are child nodes, so each is adopted into this node's tree. The
             * state words and reference fields of the inlined nodes live on the didntMove and tell
             * data objects, not on this node.
             */
            @Node.Child private GetPosData getPos_cache;
            @Node.Child private DidntMoveData didntMove_cache;
            @Node.Child private TellData tell_cache;

            /**
             * Private, so only code inside TextIOWrapperBuiltinsFactory can create instances.
             */
            private TellNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object self) {
                // Read the state once so that all checks in this call see the same bits.
                int stateLocal = state_0_;
                if (stateLocal != 0) {
                    if (self instanceof PTextIO) {
                        PTextIO arg0Value_ = (PTextIO) self;
                        // A set bit only means the specialization has been seen before. Its guard
                        // must still be checked, and if no active guard matches, execution falls
                        // through to respecialize.
                        if ((stateLocal & 0b1) != 0 /* is-active initError(PTextIO) */ && !arg0Value_.isOK()) {
                            return initError(arg0Value_);
                        }
                        // isOK is checked again even though it follows initError. When bit 0b1 is
                        // not set, an object that is not OK would otherwise reach this check and
                        // be reported as detached.
                        if ((stateLocal & 0b10) != 0 /* is-active attachError(PTextIO) */ && arg0Value_.isOK() && arg0Value_.isDetached()) {
                            return attachError(arg0Value_);
                        }
                        if ((stateLocal & 0b100) != 0 /* is-active notSeekable(VirtualFrame, PTextIO) */ && TextIOWrapperBuiltins.AttachedCheckPythonUnaryBuiltinNode.checkAttached(arg0Value_) && isOpen(frameValue, arg0Value_) && !arg0Value_.isSeekable()) {
                            return notSeekable(frameValue, arg0Value_);
                        }
                        if ((stateLocal & 0b1000) != 0 /* is-active notTelling(VirtualFrame, PTextIO) */ && TextIOWrapperBuiltins.AttachedCheckPythonUnaryBuiltinNode.checkAttached(arg0Value_) && isOpen(frameValue, arg0Value_) && !arg0Value_.isTelling()) {
                            return notTelling(frameValue, arg0Value_);
                        }
                    }
                    if ((stateLocal & 0b10000) != 0 /* is-active getPos(VirtualFrame, PTextIO, Node, WriteFlushNode, PyObjectCallMethodObjArgs, PyObjectCallMethodObjArgs) */) {
                        GetPosData s1_ = getPos_cache;
                        // The bit is set only after the cache is stored, but the null check keeps
                        // a racing reader from using a data object that has not been published
                        // yet.
                        if (s1_ != null) {
                            if (self instanceof PTextIO) {
                                PTextIO arg0Value = (PTextIO) self;
                                // The last three specializations are mutually exclusive. With no
                                // decoder snapshot, getPos runs. With a snapshot and no decoded
                                // chars used, didntMove runs. With a snapshot and decoded chars
                                // used, tell runs.
                                if (TextIOWrapperBuiltins.AttachedCheckPythonUnaryBuiltinNode.checkAttached(arg0Value) && isOpen(frameValue, arg0Value) && arg0Value.isSeekable() && arg0Value.isTelling() && !hasDecoderAndSnapshot(arg0Value)) {
                                    return getPos(frameValue, arg0Value, s1_, s1_.writeFlushNode_, INLINED_GET_POS_CALL_METHOD_FLUSH_, INLINED_GET_POS_CALL_METHOD_TELL_);
                                }
                            }
                        }
                    }
                    if ((stateLocal & 0b100000) != 0 /* is-active didntMove(VirtualFrame, PTextIO, Node, WriteFlushNode, PyObjectCallMethodObjArgs, PyObjectCallMethodObjArgs, PyLongAsLongNode) */) {
                        DidntMoveData s2_ = didntMove_cache;
                        if (s2_ != null) {
                            if (self instanceof PTextIO) {
                                PTextIO arg0Value = (PTextIO) self;
                                if (TextIOWrapperBuiltins.AttachedCheckPythonUnaryBuiltinNode.checkAttached(arg0Value) && isOpen(frameValue, arg0Value) && arg0Value.isSeekable() && arg0Value.isTelling() && hasDecoderAndSnapshot(arg0Value) && !hasUsedDecodedChar(arg0Value)) {
                                    return didntMove(frameValue, arg0Value, s2_, s2_.writeFlushNode_, INLINED_DIDNT_MOVE_CALL_METHOD_FLUSH_, INLINED_DIDNT_MOVE_CALL_METHOD_TELL_, INLINED_DIDNT_MOVE_AS_LONG_NODE_);
                                }
                            }
                        }
                    }
                    if ((stateLocal & 0b1000000) != 0 /* is-active tell(VirtualFrame, PTextIO, Node, WriteFlushNode, DecoderSetStateNode, SequenceNodes.GetObjectArrayNode, IONodes.ToTruffleStringNode, TruffleString.CodePointLengthNode, PyObjectCallMethodObjArgs, PyObjectCallMethodObjArgs, PyObjectCallMethodObjArgs, PyObjectCallMethodObjArgs, PyObjectCallMethodObjArgs, PyNumberAsSizeNode, PyLongAsLongNode, PyObjectSizeNode, InteropLibrary) */) {
                        TellData s3_ = tell_cache;
                        if (s3_ != null) {
                            if (self instanceof PTextIO) {
                                PTextIO arg0Value = (PTextIO) self;
                                if (TextIOWrapperBuiltins.AttachedCheckPythonUnaryBuiltinNode.checkAttached(arg0Value) && isOpen(frameValue, arg0Value) && arg0Value.isSeekable() && arg0Value.isTelling() && hasDecoderAndSnapshot(arg0Value) && hasUsedDecodedChar(arg0Value)) {
                                    return tell(frameValue, arg0Value, s3_, s3_.writeFlushNode_, s3_.decoderSetStateNode_, INLINED_TELL_GET_OBJECT_ARRAY_NODE_, s3_.toString_, s3_.codePointLengthNode_, INLINED_TELL_CALL_METHOD_FLUSH_, INLINED_TELL_CALL_METHOD_TELL_, INLINED_TELL_CALL_METHOD_DECODE_, INLINED_TELL_CALL_METHOD_GET_STATE_, INLINED_TELL_CALL_METHOD_SET_STATE_, INLINED_TELL_AS_SIZE_NODE_, INLINED_TELL_AS_LONG_NODE_, INLINED_TELL_SIZE_NODE_, s3_.isString_);
                                }
                            }
                        }
                    }
                }
                // No active specialization matched. Compiled code is discarded before the state
                // changes.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, self);
            }

            /**
             * Slow path. It checks the guards in the same order as execute, enables the bit of the
             * first match, builds that specialization's cache if it has one, and runs it.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object self) {
                int stateLocal = state_0_;
                // The body always returns or throws, so the loop never runs a second time.
                do {
                    if (self instanceof PTextIO) {
                        PTextIO arg0Value_ = (PTextIO) self;
                        if (!arg0Value_.isOK()) {
                            if ((stateLocal & 0b1) == 0 /* is-not-active initError(PTextIO) */ ) {
                                this.state_0_ = stateLocal = stateLocal | 0b1 /* add-active initError(PTextIO) */;
                            }
                            return initError(arg0Value_);
                        }
                        if (arg0Value_.isOK() && arg0Value_.isDetached()) {
                            if ((stateLocal & 0b10) == 0 /* is-not-active attachError(PTextIO) */ ) {
                                this.state_0_ = stateLocal = stateLocal | 0b10 /* add-active attachError(PTextIO) */;
                            }
                            return attachError(arg0Value_);
                        }
                        if (TextIOWrapperBuiltins.AttachedCheckPythonUnaryBuiltinNode.checkAttached(arg0Value_) && isOpen(frameValue, arg0Value_) && !arg0Value_.isSeekable()) {
                            if ((stateLocal & 0b100) == 0 /* is-not-active notSeekable(VirtualFrame, PTextIO) */ ) {
                                this.state_0_ = stateLocal = stateLocal | 0b100 /* add-active notSeekable(VirtualFrame, PTextIO) */;
                            }
                            return notSeekable(frameValue, arg0Value_);
                        }
                        if (TextIOWrapperBuiltins.AttachedCheckPythonUnaryBuiltinNode.checkAttached(arg0Value_) && isOpen(frameValue, arg0Value_) && !arg0Value_.isTelling()) {
                            if ((stateLocal & 0b1000) == 0 /* is-not-active notTelling(VirtualFrame, PTextIO) */ ) {
                                this.state_0_ = stateLocal = stateLocal | 0b1000 /* add-active notTelling(VirtualFrame, PTextIO) */;
                            }
                            return notTelling(frameValue, arg0Value_);
                        }
                        if (TextIOWrapperBuiltins.AttachedCheckPythonUnaryBuiltinNode.checkAttached(arg0Value_) && isOpen(frameValue, arg0Value_) && arg0Value_.isSeekable() && arg0Value_.isTelling() && !hasDecoderAndSnapshot(arg0Value_)) {
                            GetPosData s1_ = null;
                            // The data object is adopted into the tree first, so its children can
                            // in turn be inserted under it.
                            s1_ = insert(new GetPosData());
                            TextIOWrapperNodes.WriteFlushNode writeFlushNode = TextIOWrapperNodesFactory.WriteFlushNodeGen.create();
                            writeFlushNode = s1_.insert(writeFlushNode);
                            // The cache must not be null. A factory that returns null fails here
                            // with this message instead of failing later on the fast path.
                            Objects.requireNonNull(writeFlushNode, "Specialization 'getPos(VirtualFrame, PTextIO, Node, WriteFlushNode, PyObjectCallMethodObjArgs, PyObjectCallMethodObjArgs)' cache 'writeFlushNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            s1_.writeFlushNode_ = writeFlushNode;
                            // Orders the stores to the data object's fields before the store that
                            // publishes it. Another thread that sees getPos_cache as non-null then
                            // also sees writeFlushNode_.
                            VarHandle.storeStoreFence();
                            this.getPos_cache = s1_;
                            // The cache is published before this bit. This matches the fast path,
                            // which reads the bit first and then null-checks the cache.
                            this.state_0_ = stateLocal = stateLocal | 0b10000 /* add-active getPos(VirtualFrame, PTextIO, Node, WriteFlushNode, PyObjectCallMethodObjArgs, PyObjectCallMethodObjArgs) */;
                            return getPos(frameValue, arg0Value_, s1_, writeFlushNode, INLINED_GET_POS_CALL_METHOD_FLUSH_, INLINED_GET_POS_CALL_METHOD_TELL_);
                        }
                        if (TextIOWrapperBuiltins.AttachedCheckPythonUnaryBuiltinNode.checkAttached(arg0Value_) && isOpen(frameValue, arg0Value_) && arg0Value_.isSeekable() && arg0Value_.isTelling() && hasDecoderAndSnapshot(arg0Value_) && !hasUsedDecodedChar(arg0Value_)) {
                            DidntMoveData s2_ = null;
                            s2_ = insert(new DidntMoveData());
                            TextIOWrapperNodes.WriteFlushNode writeFlushNode = TextIOWrapperNodesFactory.WriteFlushNodeGen.create();
                            writeFlushNode = s2_.insert(writeFlushNode);
                            Objects.requireNonNull(writeFlushNode, "Specialization 'didntMove(VirtualFrame, PTextIO, Node, WriteFlushNode, PyObjectCallMethodObjArgs, PyObjectCallMethodObjArgs, PyLongAsLongNode)' cache 'writeFlushNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            s2_.writeFlushNode_ = writeFlushNode;
                            VarHandle.storeStoreFence();
                            this.didntMove_cache = s2_;
                            this.state_0_ = stateLocal = stateLocal | 0b100000 /* add-active didntMove(VirtualFrame, PTextIO, Node, WriteFlushNode, PyObjectCallMethodObjArgs, PyObjectCallMethodObjArgs, PyLongAsLongNode) */;
                            return didntMove(frameValue, arg0Value_, s2_, writeFlushNode, INLINED_DIDNT_MOVE_CALL_METHOD_FLUSH_, INLINED_DIDNT_MOVE_CALL_METHOD_TELL_, INLINED_DIDNT_MOVE_AS_LONG_NODE_);
                        }
                        if (TextIOWrapperBuiltins.AttachedCheckPythonUnaryBuiltinNode.checkAttached(arg0Value_) && isOpen(frameValue, arg0Value_) && arg0Value_.isSeekable() && arg0Value_.isTelling() && hasDecoderAndSnapshot(arg0Value_) && hasUsedDecodedChar(arg0Value_)) {
                            TellData s3_ = null;
                            s3_ = insert(new TellData());
                            TextIOWrapperNodes.WriteFlushNode writeFlushNode = TextIOWrapperNodesFactory.WriteFlushNodeGen.create();
                            writeFlushNode = s3_.insert(writeFlushNode);
                            Objects.requireNonNull(writeFlushNode, "Specialization 'tell(VirtualFrame, PTextIO, Node, WriteFlushNode, DecoderSetStateNode, GetObjectArrayNode, ToTruffleStringNode, CodePointLengthNode, PyObjectCallMethodObjArgs, PyObjectCallMethodObjArgs, PyObjectCallMethodObjArgs, PyObjectCallMethodObjArgs, PyObjectCallMethodObjArgs, PyNumberAsSizeNode, PyLongAsLongNode, PyObjectSizeNode, InteropLibrary)' cache 'writeFlushNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            s3_.writeFlushNode_ = writeFlushNode;
                            TextIOWrapperNodes.DecoderSetStateNode decoderSetStateNode = TextIOWrapperNodesFactory.DecoderSetStateNodeGen.create();
                            decoderSetStateNode = s3_.insert(decoderSetStateNode);
                            Objects.requireNonNull(decoderSetStateNode, "Specialization 'tell(VirtualFrame, PTextIO, Node, WriteFlushNode, DecoderSetStateNode, GetObjectArrayNode, ToTruffleStringNode, CodePointLengthNode, PyObjectCallMethodObjArgs, PyObjectCallMethodObjArgs, PyObjectCallMethodObjArgs, PyObjectCallMethodObjArgs, PyObjectCallMethodObjArgs, PyNumberAsSizeNode, PyLongAsLongNode, PyObjectSizeNode, InteropLibrary)' cache 'decoderSetStateNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            s3_.decoderSetStateNode_ = decoderSetStateNode;
                            IONodes.ToTruffleStringNode toStringNode = IONodesFactory.ToTruffleStringNodeGen.create();
                            toStringNode = s3_.insert(toStringNode);
                            Objects.requireNonNull(toStringNode, "Specialization 'tell(VirtualFrame, PTextIO, Node, WriteFlushNode, DecoderSetStateNode, GetObjectArrayNode, ToTruffleStringNode, CodePointLengthNode, PyObjectCallMethodObjArgs, PyObjectCallMethodObjArgs, PyObjectCallMethodObjArgs, PyObjectCallMethodObjArgs, PyObjectCallMethodObjArgs, PyNumberAsSizeNode, PyLongAsLongNode, PyObjectSizeNode, InteropLibrary)' cache 'toString' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            s3_.toString_ = toStringNode;
                            TruffleString.CodePointLengthNode codePointLengthNode = TruffleString.CodePointLengthNode.create();
                            codePointLengthNode = s3_.insert(codePointLengthNode);
                            Objects.requireNonNull(codePointLengthNode, "Specialization 'tell(VirtualFrame, PTextIO, Node, WriteFlushNode, DecoderSetStateNode, GetObjectArrayNode, ToTruffleStringNode, CodePointLengthNode, PyObjectCallMethodObjArgs, PyObjectCallMethodObjArgs, PyObjectCallMethodObjArgs, PyObjectCallMethodObjArgs, PyObjectCallMethodObjArgs, PyNumberAsSizeNode, PyLongAsLongNode, PyObjectSizeNode, InteropLibrary)' cache 'codePointLengthNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            s3_.codePointLengthNode_ = codePointLengthNode;
                            // Dispatched library that caches up to 2 receiver kinds before going
                            // generic.
                            InteropLibrary isStringLib = s3_.insert((INTEROP_LIBRARY_.createDispatched(2)));
                            Objects.requireNonNull(isStringLib, "Specialization 'tell(VirtualFrame, PTextIO, Node, WriteFlushNode, DecoderSetStateNode, GetObjectArrayNode, ToTruffleStringNode, CodePointLengthNode, PyObjectCallMethodObjArgs, PyObjectCallMethodObjArgs, PyObjectCallMethodObjArgs, PyObjectCallMethodObjArgs, PyObjectCallMethodObjArgs, PyNumberAsSizeNode, PyLongAsLongNode, PyObjectSizeNode, InteropLibrary)' cache 'isString' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            s3_.isString_ = isStringLib;
                            // Same publication order as line 127. All five children of TellData
                            // must be visible before tell_cache is.
                            VarHandle.storeStoreFence();
                            this.tell_cache = s3_;
                            this.state_0_ = stateLocal = stateLocal | 0b1000000 /* add-active tell(VirtualFrame, PTextIO, Node, WriteFlushNode, DecoderSetStateNode, SequenceNodes.GetObjectArrayNode, IONodes.ToTruffleStringNode, TruffleString.CodePointLengthNode, PyObjectCallMethodObjArgs, PyObjectCallMethodObjArgs, PyObjectCallMethodObjArgs, PyObjectCallMethodObjArgs, PyObjectCallMethodObjArgs, PyNumberAsSizeNode, PyLongAsLongNode, PyObjectSizeNode, InteropLibrary) */;
                            return tell(frameValue, arg0Value_, s3_, writeFlushNode, decoderSetStateNode, INLINED_TELL_GET_OBJECT_ARRAY_NODE_, toStringNode, codePointLengthNode, INLINED_TELL_CALL_METHOD_FLUSH_, INLINED_TELL_CALL_METHOD_TELL_, INLINED_TELL_CALL_METHOD_DECODE_, INLINED_TELL_CALL_METHOD_GET_STATE_, INLINED_TELL_CALL_METHOD_SET_STATE_, INLINED_TELL_AS_SIZE_NODE_, INLINED_TELL_AS_LONG_NODE_, INLINED_TELL_SIZE_NODE_, isStringLib);
                        }
                    }
                    // Reached when self is not a PTextIO or when none of the guards above hold for
                    // it. State is left unchanged.
                    throw new UnsupportedSpecializationException(this, new Node[] { null }, self);
                } while (true);
            }

            /**
             * Reports cost from the number of set bits. No bits means UNINITIALIZED, one bit
             * MONOMORPHIC, more than one POLYMORPHIC.
             */
            @Override
            public NodeCost getCost() {
                int stateLocal = state_0_;
                if (stateLocal == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // x & (x - 1) clears the lowest set bit. For example, 0b10000 & 0b01111 = 0
                    // gives one active specialization, and 0b10100 & 0b10011 = 0b10000 gives more
                    // than one.
                    if ((stateLocal & (stateLocal - 1)) == 0 /* is-single-active */) {
                        return NodeCost.MONOMORPHIC;
                    } else {
                        return NodeCost.POLYMORPHIC;
                    }
                }
            }
            /**
             * This holds the per-specialization cached nodes and state in one object, allocated
             * when that specialization is first used. DenyReplace stops Node.replace from swapping
             * it out while callers still refer to it.
             */
            @GeneratedBy(TextIOWrapperBuiltins.TellNode.class)
            @DenyReplace
            private static final class DidntMoveData extends Node implements DSLSupport.SpecializationDataNode {
                /**
                 * This holds the state bits of every inlined node in this holder. It is
                 * compilation-final, so compiled code treats it as a constant, and any change to
                 * it has to invalidate that code rather than being seen silently.
                 */
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int didntMove_state_0_;
                /**
                 * This is an ordinary child node, adopted and kept in the tree, unlike the slots
                 * below it, which are reached through inlined accessors.
                 */
                @Node.Child TextIOWrapperNodes.WriteFlushNode writeFlushNode_;
                /**
                 * The fourteen numbered slots from here belong to one inlined node, which reads
                 * them by name and position. Keep the numbering contiguous and matching that
                 * node's layout; dropping or reordering a slot moves its state into the wrong
                 * field.
                 */
                @Node.Child @InlineSupport.UnsafeAccessedField private Node didntMove_callMethodFlush__field1_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node didntMove_callMethodFlush__field2_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node didntMove_callMethodFlush__field3_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node didntMove_callMethodFlush__field4_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node didntMove_callMethodFlush__field5_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node didntMove_callMethodFlush__field6_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node didntMove_callMethodFlush__field7_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node didntMove_callMethodFlush__field8_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node didntMove_callMethodFlush__field9_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node didntMove_callMethodFlush__field10_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node didntMove_callMethodFlush__field11_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node didntMove_callMethodFlush__field12_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node didntMove_callMethodFlush__field13_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node didntMove_callMethodFlush__field14_;
                /**
                 * The second run of fourteen slots serves a separate inlined node. It has its own
                 * storage, so sharing slots with the run above would let the two nodes overwrite
                 * each other.
                 */
                @Node.Child @InlineSupport.UnsafeAccessedField private Node didntMove_callMethodTell__field1_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node didntMove_callMethodTell__field2_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node didntMove_callMethodTell__field3_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node didntMove_callMethodTell__field4_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node didntMove_callMethodTell__field5_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node didntMove_callMethodTell__field6_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node didntMove_callMethodTell__field7_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node didntMove_callMethodTell__field8_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node didntMove_callMethodTell__field9_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node didntMove_callMethodTell__field10_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node didntMove_callMethodTell__field11_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node didntMove_callMethodTell__field12_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node didntMove_callMethodTell__field13_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node didntMove_callMethodTell__field14_;
                /**
                 * Only two slots are reserved here, so the inlined node stored in them must need
                 * no more than two fields.
                 */
                @Node.Child @InlineSupport.UnsafeAccessedField private Node didntMove_asLongNode__field1_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node didntMove_asLongNode__field2_;

                /**
                 * The constructor is empty because every field starts unset, with zero for state
                 * and null for slots, until first use fills it.
                 */
                DidntMoveData() {
                }

                /**
                 * The holder only stores data, so it reports no cost of its own and does not
                 * distort node cost reporting.
                 */
                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

                /**
                 * This lookup is what lets the inlined-node field accessors reach the private
                 * fields marked UnsafeAccessedField, because those fields are resolved by name and
                 * class. Deleting it, or renaming or retyping any of those fields, breaks that
                 * resolution when the accessors are built.
                 */
                private static MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }
            }

            /**
             * This is a separate holder for its own specialization, so its cached nodes and state
             * are independent of the other holders.
             */
            @GeneratedBy(TextIOWrapperBuiltins.TellNode.class)
            @DenyReplace
            private static final class GetPosData extends Node implements DSLSupport.SpecializationDataNode {
                /**
                 * Same state rules as in the holder above. This holder gets its own copy, so its
                 * bits never mix with the other specialization's.
                 */
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int getPos_state_0_;
                @Node.Child TextIOWrapperNodes.WriteFlushNode writeFlushNode_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node getPos_callMethodFlush__field1_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node getPos_callMethodFlush__field2_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node getPos_callMethodFlush__field3_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node getPos_callMethodFlush__field4_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node getPos_callMethodFlush__field5_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node getPos_callMethodFlush__field6_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node getPos_callMethodFlush__field7_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node getPos_callMethodFlush__field8_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node getPos_callMethodFlush__field9_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node getPos_callMethodFlush__field10_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node getPos_callMethodFlush__field11_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node getPos_callMethodFlush__field12_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node getPos_callMethodFlush__field13_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node getPos_callMethodFlush__field14_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node getPos_callMethodTell__field1_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node getPos_callMethodTell__field2_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node getPos_callMethodTell__field3_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node getPos_callMethodTell__field4_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node getPos_callMethodTell__field5_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node getPos_callMethodTell__field6_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node getPos_callMethodTell__field7_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node getPos_callMethodTell__field8_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node getPos_callMethodTell__field9_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node getPos_callMethodTell__field10_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node getPos_callMethodTell__field11_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node getPos_callMethodTell__field12_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node getPos_callMethodTell__field13_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node getPos_callMethodTell__field14_;

                GetPosData() {
                }

                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

                /**
                 * Same role as the lookup in the holder above. The private UnsafeAccessedField
                 * slots of this class can only be reached through it.
                 */
                private static MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }
            }

            /**
             * This holder carries the largest set of cached nodes and state, and so needs three
             * state ints.
             */
            @GeneratedBy(TextIOWrapperBuiltins.TellNode.class)
            @DenyReplace
            private static final class TellData extends Node implements DSLSupport.SpecializationDataNode {
                /**
                 * The inlined nodes in this holder keep their state bits in three separate ints.
                 * Moving a node's bits to a different one of these fields would desynchronise it
                 * from the accessor that reads them.
                 */
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int tell_state_0_;
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int tell_state_1_;
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int tell_state_2_;
                @Node.Child TextIOWrapperNodes.WriteFlushNode writeFlushNode_;
                /**
                 * This is an ordinary adopted child, separate from the inlined slots.
                 */
                @Node.Child TextIOWrapperNodes.DecoderSetStateNode decoderSetStateNode_;
                /**
                 * This slot is a plain compilation-final Object and not a child, so whatever it
                 * caches is never adopted into the node tree. It must not hold a node that needs a
                 * parent.
                 */
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private Object tell_getObjectArrayNode__field1_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node tell_getObjectArrayNode__field2_;
                /**
                 * These are ordinary adopted children for string conversion and code-point length.
                 */
                @Node.Child IONodes.ToTruffleStringNode toString_;
                @Node.Child TruffleString.CodePointLengthNode codePointLengthNode_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node tell_callMethodFlush__field1_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node tell_callMethodFlush__field2_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node tell_callMethodFlush__field3_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node tell_callMethodFlush__field4_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node tell_callMethodFlush__field5_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node tell_callMethodFlush__field6_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node tell_callMethodFlush__field7_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node tell_callMethodFlush__field8_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node tell_callMethodFlush__field9_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node tell_callMethodFlush__field10_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node tell_callMethodFlush__field11_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node tell_callMethodFlush__field12_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node tell_callMethodFlush__field13_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node tell_callMethodFlush__field14_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node tell_callMethodTell__field1_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node tell_callMethodTell__field2_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node tell_callMethodTell__field3_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node tell_callMethodTell__field4_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node tell_callMethodTell__field5_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node tell_callMethodTell__field6_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node tell_callMethodTell__field7_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node tell_callMethodTell__field8_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node tell_callMethodTell__field9_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node tell_callMethodTell__field10_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node tell_callMethodTell__field11_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node tell_callMethodTell__field12_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node tell_callMethodTell__field13_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node tell_callMethodTell__field14_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node tell_callMethodDecode__field1_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node tell_callMethodDecode__field2_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node tell_callMethodDecode__field3_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node tell_callMethodDecode__field4_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node tell_callMethodDecode__field5_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node tell_callMethodDecode__field6_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node tell_callMethodDecode__field7_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node tell_callMethodDecode__field8_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node tell_callMethodDecode__field9_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node tell_callMethodDecode__field10_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node tell_callMethodDecode__field11_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node tell_callMethodDecode__field12_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node tell_callMethodDecode__field13_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node tell_callMethodDecode__field14_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node tell_callMethodGetState__field1_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node tell_callMethodGetState__field2_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node tell_callMethodGetState__field3_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node tell_callMethodGetState__field4_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node tell_callMethodGetState__field5_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node tell_callMethodGetState__field6_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node tell_callMethodGetState__field7_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node tell_callMethodGetState__field8_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node tell_callMethodGetState__field9_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node tell_callMethodGetState__field10_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node tell_callMethodGetState__field11_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node tell_callMethodGetState__field12_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node tell_callMethodGetState__field13_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node tell_callMethodGetState__field14_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node tell_callMethodSetState__field1_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node tell_callMethodSetState__field2_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node tell_callMethodSetState__field3_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node tell_callMethodSetState__field4_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node tell_callMethodSetState__field5_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node tell_callMethodSetState__field6_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node tell_callMethodSetState__field7_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node tell_callMethodSetState__field8_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node tell_callMethodSetState__field9_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node tell_callMethodSetState__field10_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node tell_callMethodSetState__field11_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node tell_callMethodSetState__field12_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node tell_callMethodSetState__field13_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node tell_callMethodSetState__field14_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node tell_asSizeNode__field1_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node tell_asSizeNode__field2_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node tell_asLongNode__field1_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node tell_asLongNode__field2_;
                /**
                 * The slots for this inlined node begin at field2 and run to field8. The Object
                 * slot is compilation-final and is not adopted as a child; the Node slots after it
                 * are.
                 */
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private Object tell_sizeNode__field2_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node tell_sizeNode__field3_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node tell_sizeNode__field4_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node tell_sizeNode__field5_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node tell_sizeNode__field6_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node tell_sizeNode__field7_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node tell_sizeNode__field8_;
                /**
                 * This is an InteropLibrary child kept as a normal adopted node.
                 */
                @Node.Child InteropLibrary isString_;

                TellData() {
                }

                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

                /**
                 * Same role as the other lookups. This class has the most name-bound slots, so it
                 * is the most sensitive to renames.
                 */
                private static MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }
            }
        }
    }

    /**
     * Factory for the node behind the encoding builtin. Its nodes take a single child argument,
     * self.
     */
    @GeneratedBy(TextIOWrapperBuiltins.EncodingNode.class)
    @SuppressWarnings("unused")
    static final class EncodingNodeFactory implements NodeFactory<TextIOWrapperBuiltins.EncodingNode> {

        /**
         * A single shared instance is enough because the factory holds no state; getInstance hands
         * out this object.
         */
        private static final EncodingNodeFactory ENCODING_NODE_FACTORY_INSTANCE = new EncodingNodeFactory();

        private EncodingNodeFactory() {
        }

        @Override
        public Class<TextIOWrapperBuiltins.EncodingNode> getNodeClass() {
            return TextIOWrapperBuiltins.EncodingNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // One entry per executed child: only self is evaluated before execute runs.
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public TextIOWrapperBuiltins.EncodingNode createNode(Object... arguments) {
            // The node takes no constructor arguments, so any non-empty argument array is rejected
            // instead of being ignored.
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<TextIOWrapperBuiltins.EncodingNode> getInstance() {
            return ENCODING_NODE_FACTORY_INSTANCE;
        }

        /**
         * Always returns a fresh node and never null.
         */
        @NeverDefault
        public static TextIOWrapperBuiltins.EncodingNode create() {
            return new EncodingNodeGen();
        }

        /**
         * Node with one specialization, doit(PTextIO). It accepts PTextIO receivers only.
         */
        @GeneratedBy(TextIOWrapperBuiltins.EncodingNode.class)
        static final class EncodingNodeGen extends TextIOWrapperBuiltins.EncodingNode {

            /**
             * Bit 0b1 is set once doit has been chosen and is never cleared here. Compiled code
             * treats this value as a constant, so every write to it must happen in the
             * interpreter.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;

            private EncodingNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object self) {
                int state_0 = state_0_;
                // The active bit alone does not prove the argument type, so self is checked again
                // on every call.
                if (state_0 != 0 /* is-active doit(PTextIO) */) {
                    if (self instanceof PTextIO) {
                        PTextIO selfCasted = (PTextIO) self;
                        return TextIOWrapperBuiltins.EncodingNode.doit(selfCasted);
                    }
                }
                // Reaching this point means the node must change its state. Compiled code built on
                // the old state is discarded before the field is written.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(self);
            }

            private TruffleString executeAndSpecialize(Object self) {
                int state_0 = state_0_;
                if (self instanceof PTextIO) {
                    PTextIO selfCasted = (PTextIO) self;
                    state_0_ = state_0 = state_0 | 0b1 /* add-active doit(PTextIO) */;
                    return TextIOWrapperBuiltins.EncodingNode.doit(selfCasted);
                }
                // Any receiver that is not a PTextIO, including null, ends here and reports the
                // one missing child as null.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, self);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // Zero means no call has specialized the node yet. After that there is only ever
                // one path.
                if (state_0 == 0b0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }

    /**
     * Factory for the node behind the buffer builtin. It is built the same way as the encoding
     * factory and also takes only self.
     */
    @GeneratedBy(TextIOWrapperBuiltins.BufferNode.class)
    @SuppressWarnings("unused")
    static final class BufferNodeFactory implements NodeFactory<TextIOWrapperBuiltins.BufferNode> {

        private static final BufferNodeFactory BUFFER_NODE_FACTORY_INSTANCE = new BufferNodeFactory();

        private BufferNodeFactory() {
        }

        @Override
        public Class<TextIOWrapperBuiltins.BufferNode> getNodeClass() {
            return TextIOWrapperBuiltins.BufferNode.class;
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
        public TextIOWrapperBuiltins.BufferNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<TextIOWrapperBuiltins.BufferNode> getInstance() {
            return BUFFER_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static TextIOWrapperBuiltins.BufferNode create() {
            return new BufferNodeGen();
        }

        @GeneratedBy(TextIOWrapperBuiltins.BufferNode.class)
        static final class BufferNodeGen extends TextIOWrapperBuiltins.BufferNode {

            @CompilerDirectives.CompilationFinal private int state_0_;

            private BufferNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object self) {
                int state_0 = state_0_;
                if (state_0 != 0 /* is-active buffer(PTextIO) */) {
                    if (self instanceof PTextIO) {
                        PTextIO selfCasted = (PTextIO) self;
                        return TextIOWrapperBuiltins.BufferNode.buffer(selfCasted);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(self);
            }

            private Object executeAndSpecialize(Object self) {
                int state_0 = state_0_;
                if (self instanceof PTextIO) {
                    PTextIO selfCasted = (PTextIO) self;
                    // The bit is set before buffer is called, so the node stays specialized even
                    // if buffer throws.
                    state_0_ = state_0 = state_0 | 0b1 /* add-active buffer(PTextIO) */;
                    return TextIOWrapperBuiltins.BufferNode.buffer(selfCasted);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, self);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0b0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }

    /**
     * Factory for the truncate builtin node, which takes self plus one argument.
     */
    @GeneratedBy(TextIOWrapperBuiltins.TruncateNode.class)
    @SuppressWarnings("unused")
    static final class TruncateNodeFactory implements NodeFactory<TextIOWrapperBuiltins.TruncateNode> {

        private static final TruncateNodeFactory TRUNCATE_NODE_FACTORY_INSTANCE = new TruncateNodeFactory();

        private TruncateNodeFactory() {
        }

        @Override
        public Class<TextIOWrapperBuiltins.TruncateNode> getNodeClass() {
            return TextIOWrapperBuiltins.TruncateNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Two executed children: self and arg0.
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public TextIOWrapperBuiltins.TruncateNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<TextIOWrapperBuiltins.TruncateNode> getInstance() {
            return TRUNCATE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static TextIOWrapperBuiltins.TruncateNode create() {
            return new TruncateNodeGen();
        }

        @GeneratedBy(TextIOWrapperBuiltins.TruncateNode.class)
        static final class TruncateNodeGen extends TextIOWrapperBuiltins.TruncateNode {

            /**
             * Bit 0b1 is initError, bit 0b10 is attachError and bit 0b100 is truncate. Bits are
             * only ever added, so more than one may be active.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;
            /**
             * Stays null until the truncate specialization is first taken. The fast path checks
             * for null before using it.
             */
            @Child private TruncateData truncate_cache;
            /**
             * One int in TruncateData holds the state of both inlined call nodes below.
             */
            private static final InlineSupport.StateField TRUNCATE__TRUNCATE_NODE_TRUNCATE_STATE_0_UPDATER = InlineSupport.StateField.create(TruncateData.lookup_(), "truncate_state_0_");
            /**
             * The flush call owns bits 0 to 9 of truncate_state_0_, and the truncate call owns
             * bits 10 to 19. If the ranges overlapped, the two calls would overwrite each other's
             * cached state. Each call also gets its own 14 child slots in TruncateData.
             */
            private static final PyObjectCallMethodObjArgs INLINED_TRUNCATE_CALL_METHOD_FLUSH_ = PyObjectCallMethodObjArgsNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectCallMethodObjArgs.class,
                            TRUNCATE__TRUNCATE_NODE_TRUNCATE_STATE_0_UPDATER.subUpdater(0, 10),
                            InlineSupport.ReferenceField.create(TruncateData.lookup_(), "truncate_callMethodFlush__field1_", Node.class),
                            InlineSupport.ReferenceField.create(TruncateData.lookup_(), "truncate_callMethodFlush__field2_", Node.class),
                            InlineSupport.ReferenceField.create(TruncateData.lookup_(), "truncate_callMethodFlush__field3_", Node.class),
                            InlineSupport.ReferenceField.create(TruncateData.lookup_(), "truncate_callMethodFlush__field4_", Node.class),
                            InlineSupport.ReferenceField.create(TruncateData.lookup_(), "truncate_callMethodFlush__field5_", Node.class),
                            InlineSupport.ReferenceField.create(TruncateData.lookup_(), "truncate_callMethodFlush__field6_", Node.class),
                            InlineSupport.ReferenceField.create(TruncateData.lookup_(), "truncate_callMethodFlush__field7_", Node.class),
                            InlineSupport.ReferenceField.create(TruncateData.lookup_(), "truncate_callMethodFlush__field8_", Node.class),
                            InlineSupport.ReferenceField.create(TruncateData.lookup_(), "truncate_callMethodFlush__field9_", Node.class),
                            InlineSupport.ReferenceField.create(TruncateData.lookup_(), "truncate_callMethodFlush__field10_", Node.class),
                            InlineSupport.ReferenceField.create(TruncateData.lookup_(), "truncate_callMethodFlush__field11_", Node.class),
                            InlineSupport.ReferenceField.create(TruncateData.lookup_(), "truncate_callMethodFlush__field12_", Node.class),
                            InlineSupport.ReferenceField.create(TruncateData.lookup_(), "truncate_callMethodFlush__field13_", Node.class),
                            InlineSupport.ReferenceField.create(TruncateData.lookup_(), "truncate_callMethodFlush__field14_", Node.class)));
            /**
             * Starts at bit 10, right after the 10 bits used by the flush call.
             */
            private static final PyObjectCallMethodObjArgs INLINED_TRUNCATE_CALL_METHOD_TRUNCATE_ = PyObjectCallMethodObjArgsNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectCallMethodObjArgs.class,
                            TRUNCATE__TRUNCATE_NODE_TRUNCATE_STATE_0_UPDATER.subUpdater(10, 10),
                            InlineSupport.ReferenceField.create(TruncateData.lookup_(), "truncate_callMethodTruncate__field1_", Node.class),
                            InlineSupport.ReferenceField.create(TruncateData.lookup_(), "truncate_callMethodTruncate__field2_", Node.class),
                            InlineSupport.ReferenceField.create(TruncateData.lookup_(), "truncate_callMethodTruncate__field3_", Node.class),
                            InlineSupport.ReferenceField.create(TruncateData.lookup_(), "truncate_callMethodTruncate__field4_", Node.class),
                            InlineSupport.ReferenceField.create(TruncateData.lookup_(), "truncate_callMethodTruncate__field5_", Node.class),
                            InlineSupport.ReferenceField.create(TruncateData.lookup_(), "truncate_callMethodTruncate__field6_", Node.class),
                            InlineSupport.ReferenceField.create(TruncateData.lookup_(), "truncate_callMethodTruncate__field7_", Node.class),
                            InlineSupport.ReferenceField.create(TruncateData.lookup_(), "truncate_callMethodTruncate__field8_", Node.class),
                            InlineSupport.ReferenceField.create(TruncateData.lookup_(), "truncate_callMethodTruncate__field9_", Node.class),
                            InlineSupport.ReferenceField.create(TruncateData.lookup_(), "truncate_callMethodTruncate__field10_", Node.class),
                            InlineSupport.ReferenceField.create(TruncateData.lookup_(), "truncate_callMethodTruncate__field11_", Node.class),
                            InlineSupport.ReferenceField.create(TruncateData.lookup_(), "truncate_callMethodTruncate__field12_", Node.class),
                            InlineSupport.ReferenceField.create(TruncateData.lookup_(), "truncate_callMethodTruncate__field13_", Node.class),
                            InlineSupport.ReferenceField.create(TruncateData.lookup_(), "truncate_callMethodTruncate__field14_", Node.class)));

            private TruncateNodeGen() {
            }

            @Override
            protected Object executeWithoutClinic(VirtualFrame frameValue, Object self, Object arg0) {
                int state_0 = state_0_;
                // Any set bit allows the fast path. Each branch below still tests its own bit and
                // guard.
                if (state_0 != 0 /* any specialization active */) {
                    if (self instanceof PTextIO) {
                        PTextIO selfCasted = (PTextIO) self;
                        // Checked first: a wrapper that is not OK reports the init error, whether
                        // or not it is detached.
                        if ((state_0 & 0b1) != 0 /* is-active initError(PTextIO, Object) */ && !(selfCasted.isOK())) {
                            return initError(selfCasted, arg0);
                        }
                        // Repeats isOK() so this branch cannot catch the not-OK case that
                        // initError handles.
                        if ((state_0 & 0b10) != 0 /* is-active attachError(PTextIO, Object) */ && selfCasted.isOK() && selfCasted.isDetached()) {
                            return attachError(selfCasted, arg0);
                        }
                        if ((state_0 & 0b100) != 0 /* is-active truncate(VirtualFrame, PTextIO, Object, Node, PyObjectCallMethodObjArgs, PyObjectCallMethodObjArgs) */) {
                            TruncateData s2_ = truncate_cache;
                            // checkAttached is tested again on every call. When it fails, control
                            // falls through to respecialization.
                            if (s2_ != null && ((TextIOWrapperBuiltins.AttachedCheckPythonBinaryClinicBuiltinNode.checkAttached(selfCasted)))) {
                                return TextIOWrapperBuiltins.TruncateNode.truncate(frameValue, selfCasted, arg0, s2_, INLINED_TRUNCATE_CALL_METHOD_FLUSH_, INLINED_TRUNCATE_CALL_METHOD_TRUNCATE_);
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, self, arg0);
            }

            private Object executeAndSpecialize(VirtualFrame frameValue, Object self, Object arg0) {
                int state_0 = state_0_;
                if (self instanceof PTextIO) {
                    PTextIO selfCasted = (PTextIO) self;
                    // The guards are tried in the same order as in the fast path, so the same
                    // receiver always reaches the same specialization.
                    if (!(selfCasted.isOK())) {
                        state_0_ = state_0 = state_0 | 0b1 /* add-active initError(PTextIO, Object) */;
                        return initError(selfCasted, arg0);
                    }
                    if (selfCasted.isOK() && selfCasted.isDetached()) {
                        state_0_ = state_0 = state_0 | 0b10 /* add-active attachError(PTextIO, Object) */;
                        return attachError(selfCasted, arg0);
                    }
                    TruncateData s2_ = null;
                    if ((TextIOWrapperBuiltins.AttachedCheckPythonBinaryClinicBuiltinNode.checkAttached(selfCasted))) {
                        // Adopting the data node as a child gives the inlined call nodes a parent
                        // in the tree.
                        s2_ = super.insert(new TruncateData());
                        // The fence makes the fully built TruncateData visible before the
                        // reference is published. A thread that reads truncate_cache therefore
                        // never sees a half-initialized object.
                        VarHandle.storeStoreFence();
                        // The cache is published before the state bit, so once bit 0b100 is
                        // visible, truncate_cache is already set.
                        truncate_cache = s2_;
                        state_0_ = state_0 = state_0 | 0b100 /* add-active truncate(VirtualFrame, PTextIO, Object, Node, PyObjectCallMethodObjArgs, PyObjectCallMethodObjArgs) */;
                        return TextIOWrapperBuiltins.TruncateNode.truncate(frameValue, selfCasted, arg0, s2_, INLINED_TRUNCATE_CALL_METHOD_FLUSH_, INLINED_TRUNCATE_CALL_METHOD_TRUNCATE_);
                    }
                }
                // Reached when self is not a PTextIO, or when a PTextIO passes none of the three
                // guards.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, self, arg0);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0b0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // x & (x - 1) clears the lowest set bit. For example, 0b100 & 0b011 = 0 gives
                    // MONOMORPHIC, while 0b101 & 0b100 = 0b100 gives POLYMORPHIC.
                    if ((state_0 & (state_0 - 1)) == 0 /* only one specialization active */) {
                        return NodeCost.MONOMORPHIC;
                    } else {
                        return NodeCost.POLYMORPHIC;
                    }
                }
            }

            /**
             * Per-node storage for the two inlined method-call nodes. It is not replaceable
             * because the inlined nodes access its fields directly.
             */
            @GeneratedBy(TextIOWrapperBuiltins.TruncateNode.class)
            @DenyReplace
            private static final class TruncateData extends Node implements DSLSupport.SpecializationDataNode {

                @Child @InlineSupport.UnsafeAccessedField private Node truncate_callMethodFlush__field1_;
                @Child @InlineSupport.UnsafeAccessedField private Node truncate_callMethodFlush__field2_;
                @Child @InlineSupport.UnsafeAccessedField private Node truncate_callMethodFlush__field3_;
                @Child @InlineSupport.UnsafeAccessedField private Node truncate_callMethodFlush__field4_;
                @Child @InlineSupport.UnsafeAccessedField private Node truncate_callMethodFlush__field5_;
                @Child @InlineSupport.UnsafeAccessedField private Node truncate_callMethodFlush__field6_;
                @Child @InlineSupport.UnsafeAccessedField private Node truncate_callMethodFlush__field7_;
                @Child @InlineSupport.UnsafeAccessedField private Node truncate_callMethodFlush__field8_;
                @Child @InlineSupport.UnsafeAccessedField private Node truncate_callMethodFlush__field9_;
                @Child @InlineSupport.UnsafeAccessedField private Node truncate_callMethodFlush__field10_;
                @Child @InlineSupport.UnsafeAccessedField private Node truncate_callMethodFlush__field11_;
                @Child @InlineSupport.UnsafeAccessedField private Node truncate_callMethodFlush__field12_;
                @Child @InlineSupport.UnsafeAccessedField private Node truncate_callMethodFlush__field13_;
                @Child @InlineSupport.UnsafeAccessedField private Node truncate_callMethodFlush__field14_;
                @Child @InlineSupport.UnsafeAccessedField private Node truncate_callMethodTruncate__field1_;
                @Child @InlineSupport.UnsafeAccessedField private Node truncate_callMethodTruncate__field2_;
                @Child @InlineSupport.UnsafeAccessedField private Node truncate_callMethodTruncate__field3_;
                @Child @InlineSupport.UnsafeAccessedField private Node truncate_callMethodTruncate__field4_;
                @Child @InlineSupport.UnsafeAccessedField private Node truncate_callMethodTruncate__field5_;
                @Child @InlineSupport.UnsafeAccessedField private Node truncate_callMethodTruncate__field6_;
                @Child @InlineSupport.UnsafeAccessedField private Node truncate_callMethodTruncate__field7_;
                @Child @InlineSupport.UnsafeAccessedField private Node truncate_callMethodTruncate__field8_;
                @Child @InlineSupport.UnsafeAccessedField private Node truncate_callMethodTruncate__field9_;
                @Child @InlineSupport.UnsafeAccessedField private Node truncate_callMethodTruncate__field10_;
                @Child @InlineSupport.UnsafeAccessedField private Node truncate_callMethodTruncate__field11_;
                @Child @InlineSupport.UnsafeAccessedField private Node truncate_callMethodTruncate__field12_;
                @Child @InlineSupport.UnsafeAccessedField private Node truncate_callMethodTruncate__field13_;
                @Child @InlineSupport.UnsafeAccessedField private Node truncate_callMethodTruncate__field14_;
                /**
                 * Shared state bits: the flush call uses bits 0 to 9 and the truncate call uses
                 * bits 10 to 19.
                 */
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int truncate_state_0_;

                TruncateData() {
                }

                @Override
                public NodeCost getCost() {
                    // Reports no cost of its own. The cost of the enclosing node covers it.
                    return NodeCost.NONE;
                }

                /**
                 * The fields are private, so the state and reference field handles above need a
                 * lookup created inside this class.
                 */
                private static MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }
            }
        }
    }

    /**
     * Stateless singleton factory. It only ever builds a LineBufferingNodeGen and accepts no
     * construction arguments.
     */
    @GeneratedBy(TextIOWrapperBuiltins.LineBufferingNode.class)
    static final class LineBufferingNodeFactory implements NodeFactory<TextIOWrapperBuiltins.LineBufferingNode> {

        private LineBufferingNodeFactory() {
        }

        /**
         * Only the empty argument list matches the single empty signature reported by
         * getNodeSignatures; any other count is rejected.
         */
        @Override
        public TextIOWrapperBuiltins.LineBufferingNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @Override
        public Class<TextIOWrapperBuiltins.LineBufferingNode> getNodeClass() {
            return TextIOWrapperBuiltins.LineBufferingNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        /**
         * One signature with no parameters, in step with createNode accepting zero arguments.
         */
        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                        Arrays.asList());
        }

        @NeverDefault
        public static TextIOWrapperBuiltins.LineBufferingNode create() {
            return new LineBufferingNodeGen();
        }

        /**
         * Shared instance. The private constructor means getInstance is the only way to obtain the
         * factory.
         */
        private static final LineBufferingNodeFactory LINE_BUFFERING_NODE_FACTORY_INSTANCE = new LineBufferingNodeFactory();

        static NodeFactory<TextIOWrapperBuiltins.LineBufferingNode> getInstance() {
            return LINE_BUFFERING_NODE_FACTORY_INSTANCE;
        }

        /**
         * The specialization state is one bit. Zero means no call has been seen yet, and 0b1 means
         * the PTextIO case is active.
         */
        @GeneratedBy(TextIOWrapperBuiltins.LineBufferingNode.class)
        static final class LineBufferingNodeGen extends TextIOWrapperBuiltins.LineBufferingNode {

            /**
             * Compilation-final, so compiled code treats it as a constant. Any change must go
             * through transferToInterpreterAndInvalidate first.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;

            private LineBufferingNodeGen() {
            }

            @SuppressWarnings("cast")
            @Override
            public Object execute(VirtualFrame frameValue, Object value0Value) {
                int state_0 = state_0_;
                // Fast path only when the bit is already set and the argument is a PTextIO.
                // Anything else drops to the interpreter and respecializes.
                if (state_0 == 0 || !(value0Value instanceof PTextIO)) {
                    // Invalidates compiled code before executeAndSpecialize can write state_0_, so
                    // no compiled copy keeps a stale state constant.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    return executeAndSpecialize(value0Value);
                }
                PTextIO value0 = (PTextIO) value0Value;
                return lineBuffering(value0);
            }

            /**
             * Sets the state bit on the first PTextIO. Any other argument type has no matching
             * case and throws without changing the state.
             */
            private Object executeAndSpecialize(Object value0Value) {
                int state_0 = state_0_;
                Node node0 = null;
                if (value0Value instanceof PTextIO) {
                    PTextIO value0 = (PTextIO) value0Value;
                    state_0 = state_0 | 0b1;    /* Add state bit to set. */
                    state_0_ = state_0;
                    return lineBuffering(value0);
                }
            // node0 is always null here because this node has no child nodes to report.
            throw new UnsupportedSpecializationException(this, new Node[] {node0}, value0Value);
            }

            @Override
            public NodeCost getCost() {
                int sState0 = state_0_;
                // No bit means never executed. The single possible bit means exactly one active
                // case.
                if ((sState0 & 0b1) == 0 /* only-active lineBuffering(PTextIO) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }
    @GeneratedBy(TextIOWrapperBuiltins.WriteThroughNode.class)
    static final class WriteThroughNodeFactory implements NodeFactory<TextIOWrapperBuiltins.WriteThroughNode> {

        private WriteThroughNodeFactory() {
        }

        @Override
        public TextIOWrapperBuiltins.WriteThroughNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @Override
        public Class<TextIOWrapperBuiltins.WriteThroughNode> getNodeClass() {
            return TextIOWrapperBuiltins.WriteThroughNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                        Arrays.asList());
        }

        @NeverDefault
        public static TextIOWrapperBuiltins.WriteThroughNode create() {
            return new WriteThroughNodeGen();
        }

        private static final WriteThroughNodeFactory WRITE_THROUGH_NODE_FACTORY_INSTANCE = new WriteThroughNodeFactory();

        static NodeFactory<TextIOWrapperBuiltins.WriteThroughNode> getInstance() {
            return WRITE_THROUGH_NODE_FACTORY_INSTANCE;
        }

        /**
         * Same one-bit scheme as LineBufferingNodeGen, dispatching to writeThrough.
         */
        @GeneratedBy(TextIOWrapperBuiltins.WriteThroughNode.class)
        static final class WriteThroughNodeGen extends TextIOWrapperBuiltins.WriteThroughNode {

            @CompilerDirectives.CompilationFinal private int state_0_;

            private WriteThroughNodeGen() {
            }

            @SuppressWarnings("cast")
            @Override
            public Object execute(VirtualFrame frameValue, Object value0Value) {
                int state_0 = state_0_;
                if (state_0 == 0 || !(value0Value instanceof PTextIO)) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    return executeAndSpecialize(value0Value);
                }
                PTextIO value0 = (PTextIO) value0Value;
                return writeThrough(value0);
            }

            private Object executeAndSpecialize(Object value0Value) {
                int state_0 = state_0_;
                Node node0 = null;
                if (value0Value instanceof PTextIO) {
                    PTextIO value0 = (PTextIO) value0Value;
                    state_0 = state_0 | 0b1;    /* Add state bit to set. */
                    state_0_ = state_0;
                    return writeThrough(value0);
                }
            throw new UnsupportedSpecializationException(this, new Node[] {node0}, value0Value);
            }

            @Override
            public NodeCost getCost() {
                int sState0 = state_0_;
                if ((sState0 & 0b1) == 0 /* only-active writeThrough(PTextIO) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }
    @GeneratedBy(TextIOWrapperBuiltins.FinalizingNode.class)
    static final class FinalizingNodeFactory implements NodeFactory<TextIOWrapperBuiltins.FinalizingNode> {

        private FinalizingNodeFactory() {
        }

        @Override
        public TextIOWrapperBuiltins.FinalizingNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @Override
        public Class<TextIOWrapperBuiltins.FinalizingNode> getNodeClass() {
            return TextIOWrapperBuiltins.FinalizingNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                        Arrays.asList());
        }

        @NeverDefault
        public static TextIOWrapperBuiltins.FinalizingNode create() {
            return new FinalizingNodeGen();
        }

        private static final FinalizingNodeFactory FINALIZING_NODE_FACTORY_INSTANCE = new FinalizingNodeFactory();

        static NodeFactory<TextIOWrapperBuiltins.FinalizingNode> getInstance() {
            return FINALIZING_NODE_FACTORY_INSTANCE;
        }

        /**
         * Same one-bit scheme as LineBufferingNodeGen, dispatching to finalizing.
         */
        @GeneratedBy(TextIOWrapperBuiltins.FinalizingNode.class)
        static final class FinalizingNodeGen extends TextIOWrapperBuiltins.FinalizingNode {

            @CompilerDirectives.CompilationFinal private int state_0_;

            private FinalizingNodeGen() {
            }

            @SuppressWarnings("cast")
            @Override
            public Object execute(VirtualFrame frameValue, Object value0Value) {
                int state_0 = state_0_;
                if (state_0 == 0 || !(value0Value instanceof PTextIO)) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    return executeAndSpecialize(value0Value);
                }
                PTextIO value0 = (PTextIO) value0Value;
                return finalizing(value0);
            }

            private Object executeAndSpecialize(Object value0Value) {
                int state_0 = state_0_;
                Node node0 = null;
                if (value0Value instanceof PTextIO) {
                    PTextIO value0 = (PTextIO) value0Value;
                    state_0 = state_0 | 0b1;    /* Add state bit to set. */
                    state_0_ = state_0;
                    return finalizing(value0);
                }
            throw new UnsupportedSpecializationException(this, new Node[] {node0}, value0Value);
            }

            @Override
            public NodeCost getCost() {
                int sState0 = state_0_;
                if ((sState0 & 0b1) == 0 /* only-active finalizing(PTextIO) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }
    @GeneratedBy(TextIOWrapperBuiltins.NameNode.class)
    static final class NameNodeFactory implements NodeFactory<TextIOWrapperBuiltins.NameNode> {

        private NameNodeFactory() {
        }

        @Override
        public TextIOWrapperBuiltins.NameNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @Override
        public Class<TextIOWrapperBuiltins.NameNode> getNodeClass() {
            return TextIOWrapperBuiltins.NameNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                        Arrays.asList());
        }

        @NeverDefault
        public static TextIOWrapperBuiltins.NameNode create() {
            return new NameNodeGen();
        }

        private static final NameNodeFactory NAME_NODE_FACTORY_INSTANCE = new NameNodeFactory();

        static NodeFactory<TextIOWrapperBuiltins.NameNode> getInstance() {
            return NAME_NODE_FACTORY_INSTANCE;
        }

        /**
         * Bits 0 to 2 of state_0_ mark initError, attachError and name. Bits 3 and 4 belong to the
         * inlined PyObjectGetAttr.
         */
        @GeneratedBy(TextIOWrapperBuiltins.NameNode.class)
        static final class NameNodeGen extends TextIOWrapperBuiltins.NameNode {

            /**
             * Looks up the state field by its name string, so renaming state_0_ breaks class
             * initialization.
             */
            private static final InlineSupport.StateField STATE_0_NameNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");

            /**
             * subUpdater(3, 2) hands bits 3 and 4 of state_0_ to the inlined attribute lookup. Its
             * two child slots are also found by field name, so those names must match the fields
             * declared below.
             */
            private static final PyObjectGetAttr INLINED_NAME_GET_ATTR_ = PyObjectGetAttrNodeGen.inline(InlineSupport.InlineTarget.create(
                    PyObjectGetAttr.class,
                    NameNodeGen.STATE_0_NameNode_UPDATER.subUpdater(3, 2),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "name_getAttr__field1_", Node.class),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "name_getAttr__field2_", Node.class)));

            /**
             * Shared with the inlined lookup. That is why every test here masks with 0b111 instead
             * of comparing the whole word with zero.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @Child @InlineSupport.UnsafeAccessedField private Node name_getAttr__field1_;
            @Child @InlineSupport.UnsafeAccessedField private Node name_getAttr__field2_;

            private NameNodeGen() {
            }

            @SuppressWarnings("cast")
            @Override
            public Object execute(VirtualFrame frameValue, Object value0Value) {
                int state_0 = state_0_;
                // Masked so that bits set only by the inlined lookup do not count as an
                // initialized node.
                if ((state_0 & 0b111) == 0 || !(value0Value instanceof PTextIO)) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    return executeAndSpecialize(frameValue, value0Value);
                }
                PTextIO value0 = (PTextIO) value0Value;
                // Checked in the same order as executeAndSpecialize: not OK, then OK but detached,
                // then attached. This keeps the fast path and the slow path choosing the same
                // case.
                if ((state_0 & 0b1) != 0 /* is-active initError(PTextIO) */ && !(value0.isOK())) {
                    return initError(value0);
                }
                if ((state_0 & 0b10) != 0 /* is-active attachError(PTextIO) */ && value0.isOK() && value0.isDetached()) {
                    return attachError(value0);
                }
                // The inlined lookup runs with this node as its inlining target, so its state
                // lives in this node's fields.
                if ((state_0 & 0b100) != 0 /* is-active name(VirtualFrame, PTextIO, Node, PyObjectGetAttr) */ && (checkAttached(value0))) {
                    Node inliningTarget__ = this;
                    return name(frameValue, value0, inliningTarget__, INLINED_NAME_GET_ATTR_);
                }
                // Reached when the value needs a case whose bit is not yet set, for example a
                // detached wrapper after only attached ones were seen. The slow path then adds
                // that bit.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, value0Value);
            }

            private Object executeAndSpecialize(VirtualFrame frameValue, Object value0Value) {
                int state_0 = state_0_;
                Node node0 = null;
                if (value0Value instanceof PTextIO) {
                    PTextIO value0 = (PTextIO) value0Value;
                    // Earlier branches win. A value that is not OK always takes initError, even if
                    // it would also satisfy later guards.
                    if (!(value0.isOK())) {
                        state_0 = state_0 | 0b1;    /* Add state bit to set. */
                        state_0_ = state_0;
                        return initError(value0);
                    }
                    if (value0.isOK() && value0.isDetached()) {
                        state_0 = state_0 | 0b10;    /* Add state bit to set. */
                        state_0_ = state_0;
                        return attachError(value0);
                    }
                    // Stays null unless the name case is taken. The target is only needed by the
                    // inlined lookup.
                    Node inliningTarget__ = null;
                    if ((checkAttached(value0))) {
                        inliningTarget__ = this;
                        state_0 = state_0 | 0b100;    /* Add state bit to set. */
                        state_0_ = state_0;
                        return name(frameValue, value0, inliningTarget__, INLINED_NAME_GET_ATTR_);
                    }
                }
            // Reached for non-PTextIO values, and for a PTextIO that passes none of the three
            // guards.
            throw new UnsupportedSpecializationException(this, new Node[] {node0}, value0Value);
            }

            @Override
            public NodeCost getCost() {
                int sState0 = state_0_;
                // Only the low three bits count. The inlined lookup's bits never make the node
                // look initialized or polymorphic.
                if ((sState0 & 0b111) == 0 /* only-active */) {
                    return NodeCost.UNINITIALIZED;
                } else if (((sState0 & 0b111) & ((sState0 & 0b111) - 0b1)) == 0 /* is-single-active */) {
                    return NodeCost.MONOMORPHIC;
                } else {
                    return NodeCost.POLYMORPHIC;
                }
            }

        }
    }
    @GeneratedBy(TextIOWrapperBuiltins.ClosedNode.class)
    static final class ClosedNodeFactory implements NodeFactory<TextIOWrapperBuiltins.ClosedNode> {

        private ClosedNodeFactory() {
        }

        @Override
        public TextIOWrapperBuiltins.ClosedNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @Override
        public Class<TextIOWrapperBuiltins.ClosedNode> getNodeClass() {
            return TextIOWrapperBuiltins.ClosedNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                        Arrays.asList());
        }

        @NeverDefault
        public static TextIOWrapperBuiltins.ClosedNode create() {
            return new ClosedNodeGen();
        }

        private static final ClosedNodeFactory CLOSED_NODE_FACTORY_INSTANCE = new ClosedNodeFactory();

        static NodeFactory<TextIOWrapperBuiltins.ClosedNode> getInstance() {
            return CLOSED_NODE_FACTORY_INSTANCE;
        }

        /**
         * Same layout as NameNodeGen. Bits 0 to 2 are initError, attachError and closed, and bits
         * 3 and 4 belong to the inlined lookup.
         */
        @GeneratedBy(TextIOWrapperBuiltins.ClosedNode.class)
        static final class ClosedNodeGen extends TextIOWrapperBuiltins.ClosedNode {

            private static final InlineSupport.StateField STATE_0_ClosedNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");

            /**
             * Bits 3 and 4 plus the two named child fields below. Renaming
             * closed_lookupAttr__field1_ or closed_lookupAttr__field2_ breaks this lookup.
             */
            private static final PyObjectGetAttr INLINED_CLOSED_LOOKUP_ATTR_ = PyObjectGetAttrNodeGen.inline(InlineSupport.InlineTarget.create(
                    PyObjectGetAttr.class,
                    ClosedNodeGen.STATE_0_ClosedNode_UPDATER.subUpdater(3, 2),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "closed_lookupAttr__field1_", Node.class),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "closed_lookupAttr__field2_", Node.class)));

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @Child @InlineSupport.UnsafeAccessedField private Node closed_lookupAttr__field1_;
            @Child @InlineSupport.UnsafeAccessedField private Node closed_lookupAttr__field2_;

            private ClosedNodeGen() {
            }

            @SuppressWarnings("cast")
            @Override
            public Object execute(VirtualFrame frameValue, Object value0Value) {
                int state_0 = state_0_;
                // Masked with 0b111 for the same reason as in NameNodeGen, since the upper bits
                // belong to the inlined lookup.
                if ((state_0 & 0b111) == 0 || !(value0Value instanceof PTextIO)) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    return executeAndSpecialize(frameValue, value0Value);
                }
                PTextIO value0 = (PTextIO) value0Value;
                // Guard order must match executeAndSpecialize so both paths pick the same case for
                // the same value.
                if ((state_0 & 0b1) != 0 /* is-active initError(PTextIO) */ && !(value0.isOK())) {
                    return initError(value0);
                }
                if ((state_0 & 0b10) != 0 /* is-active attachError(PTextIO) */ && value0.isOK() && value0.isDetached()) {
                    return attachError(value0);
                }
                if ((state_0 & 0b100) != 0 /* is-active closed(VirtualFrame, PTextIO, Node, PyObjectGetAttr) */ && (checkAttached(value0))) {
                    Node inliningTarget__ = this;
                    return closed(frameValue, value0, inliningTarget__, INLINED_CLOSED_LOOKUP_ATTR_);
                }
                // A value needing a case not yet active lands here and respecializes rather than
                // failing.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, value0Value);
            }

            private Object executeAndSpecialize(VirtualFrame frameValue, Object value0Value) {
                int state_0 = state_0_;
                Node node0 = null;
                if (value0Value instanceof PTextIO) {
                    PTextIO value0 = (PTextIO) value0Value;
                    if (!(value0.isOK())) {
                        state_0 = state_0 | 0b1;    /* Add state bit to set. */
                        state_0_ = state_0;
                        return initError(value0);
                    }
                    if (value0.isOK() && value0.isDetached()) {
                        state_0 = state_0 | 0b10;    /* Add state bit to set. */
                        state_0_ = state_0;
                        return attachError(value0);
                    }
                    Node inliningTarget__ = null;
                    if ((checkAttached(value0))) {
                        inliningTarget__ = this;
                        state_0 = state_0 | 0b100;    /* Add state bit to set. */
                        state_0_ = state_0;
                        return closed(frameValue, value0, inliningTarget__, INLINED_CLOSED_LOOKUP_ATTR_);
                    }
                }
            // Thrown for non-PTextIO values, and for a PTextIO that passes none of the three
            // guards.
            throw new UnsupportedSpecializationException(this, new Node[] {node0}, value0Value);
            }

            @Override
            public NodeCost getCost() {
                int sState0 = state_0_;
                // Same counting as NameNodeGen. The low three bits decide the cost, and a single
                // set bit means monomorphic.
                if ((sState0 & 0b111) == 0 /* only-active */) {
                    return NodeCost.UNINITIALIZED;
                } else if (((sState0 & 0b111) & ((sState0 & 0b111) - 0b1)) == 0 /* is-single-active */) {
                    return NodeCost.MONOMORPHIC;
                } else {
                    return NodeCost.POLYMORPHIC;
                }
            }

        }
    }

    @GeneratedBy(TextIOWrapperBuiltins.NewlinesNode.class)
    static final class NewlinesNodeFactory implements NodeFactory<TextIOWrapperBuiltins.NewlinesNode> {

        private NewlinesNodeFactory() {}

        @Override
        public TextIOWrapperBuiltins.NewlinesNode createNode(Object... arguments) {
            // This node takes no constructor arguments. Any other argument count is rejected
            // instead of being ignored.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        @Override
        public Class<TextIOWrapperBuiltins.NewlinesNode> getNodeClass() {
            return TextIOWrapperBuiltins.NewlinesNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // The single Node entry matches the one evaluated argument that execute receives.
            return Arrays.asList(
                Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                Arrays.asList());
        }

        static NodeFactory<TextIOWrapperBuiltins.NewlinesNode> getInstance() {
            return NEWLINES_NODE_FACTORY_INSTANCE;
        }

        /**
         * There is one shared instance, and getInstance always returns it.
         */
        private static final NewlinesNodeFactory NEWLINES_NODE_FACTORY_INSTANCE = new NewlinesNodeFactory();

        @GeneratedBy(TextIOWrapperBuiltins.NewlinesNode.class)
        static final class NewlinesNodeGen extends TextIOWrapperBuiltins.NewlinesNode {

            private static final InlineSupport.StateField IT__NEWLINES_NODE_IT_STATE_0_UPDATER = InlineSupport.StateField.create(ItData.lookup_(), "it_state_0_");
            /**
             * The inlined attribute lookup keeps its state in bits 0 to 1 of ItData.it_state_0_
             * and its two child nodes in ItData. It therefore works only with the ItData instance
             * passed to doit, never with this node's fields.
             */
            private static final PyObjectGetAttr INLINED_IT_GET_ATTR_ = PyObjectGetAttrNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectGetAttr.class, new InlineSupport.InlinableField[]{IT__NEWLINES_NODE_IT_STATE_0_UPDATER.subUpdater(0, 2), InlineSupport.ReferenceField.create(ItData.lookup_(), "it_getAttr__field1_", Node.class), InlineSupport.ReferenceField.create(ItData.lookup_(), "it_getAttr__field2_", Node.class)}));

            @Node.Child private ItData it_cache;

            @CompilerDirectives.CompilationFinal private int state_0_;

            private NewlinesNodeGen() {
                super();
            }

            @Override
            public Object execute(VirtualFrame frame, Object arg0) {
                // Each bit of state_0_ marks one specialization that has already been used. The
                // fast path tries only those, in the same order as executeAndSpecialize, so a
                // value that matches none of them falls through and specializes again.
                int state = this.state_0_;
                if (state != 0 && arg0 instanceof PTextIO arg0_) {
                    if ((state & 0b1) != 0 && (!(arg0_.isOK()))) {
                        return initError(arg0_);
                    }
                    if ((state & 0b10) != 0 && ((arg0_.isOK() && (arg0_.isDetached())))) {
                        return attachError(arg0_);
                    }
                    if ((state & 0b100) != 0 && (TextIOWrapperBuiltins.AttachedCheckPythonUnaryBuiltinNode.checkAttached(arg0_)) && (!(arg0_.hasDecoder()))) {
                        return TextIOWrapperBuiltins.NewlinesNode.none(frame, arg0_);
                    }
                    if ((state & 0b1000) != 0) {
                        ItData s3_ = it_cache;
                        // The null check guards against seeing bit 0b1000 without a cache.
                        // It_cache is only ever assigned together with that bit.
                        if ((s3_ != null) && (TextIOWrapperBuiltins.AttachedCheckPythonUnaryBuiltinNode.checkAttached(arg0_)) && (arg0_.hasDecoder())) {
                            return TextIOWrapperBuiltins.NewlinesNode.doit(frame, arg0_, s3_, INLINED_IT_GET_ATTR_);
                        }
                    }
                }
                // Reaching this point means the compiled code has no active path for this input.
                // It is discarded before the state changes, so code built on the old bits never
                // runs with the new ones.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frame, arg0);
            }

            private Object executeAndSpecialize(VirtualFrame frame, Object arg0) {
                int state = this.state_0_;
                if (arg0 instanceof PTextIO) {
                    PTextIO arg0_ = (PTextIO) arg0;
                    // The order of these checks matters. An object that is not OK reports the init
                    // error even if it is also detached, and the attach error applies only to OK
                    // objects.
                    if (!(arg0_.isOK())) {
                        this.state_0_ = state = state | 0b1;
                        return initError(arg0_);
                    }
                    if (arg0_.isOK() && arg0_.isDetached()) {
                        this.state_0_ = state = state | 0b10;
                        return attachError(arg0_);
                    }
                    if ((TextIOWrapperBuiltins.AttachedCheckPythonUnaryBuiltinNode.checkAttached(arg0_)) && !(arg0_.hasDecoder())) {
                        this.state_0_ = state = state | 0b100;
                        return TextIOWrapperBuiltins.NewlinesNode.none(frame, arg0_);
                    }
                    ItData s3_ = null;
                    if ((TextIOWrapperBuiltins.AttachedCheckPythonUnaryBuiltinNode.checkAttached(arg0_)) && ((arg0_.hasDecoder()))) {
                        s3_ = this.insert(new ItData());
                        // The fence makes the fully built ItData visible before it_cache and the
                        // state bit can be seen. Without it, a reader on the fast path could find
                        // the bit set and reach a cache whose fields are not yet initialized.
                        VarHandle.storeStoreFence();
                        this.it_cache = s3_;
                        this.state_0_ = state = state | 0b1000;
                        return TextIOWrapperBuiltins.NewlinesNode.doit(frame, arg0_, s3_, INLINED_IT_GET_ATTR_);
                    }
                }
                // This is reached only when the argument is not a PTextIO, or when it is one that
                // none of the guards above accept.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0);
            }

            @Override
            public NodeCost getCost() {
                int state = this.state_0_;
                if (state == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // Clearing the lowest set bit leaves zero only when exactly one bit is set.
                    // For example, 0b100 & 0b011 is 0, giving monomorphic, but 0b101 & 0b100 is
                    // 0b100, giving polymorphic.
                    if ((state & (state - 1)) == 0) {
                        return NodeCost.MONOMORPHIC;
                    } else {
                        return NodeCost.POLYMORPHIC;
                    }
                }
            }

            @GeneratedBy(TextIOWrapperBuiltins.NewlinesNode.class)
            @DenyReplace
            private static final class ItData extends Node implements DSLSupport.SpecializationDataNode {

                /**
                 * These fields are reached through the lookup above by the inlined lookup node,
                 * not by name in this class.
                 */
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int it_state_0_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it_getAttr__field1_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it_getAttr__field2_;

                ItData() {}

                private static MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }

                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

            }
        }

        @NeverDefault
        public static TextIOWrapperBuiltins.NewlinesNode create() {
            return new NewlinesNodeGen();
        }
    }

    @GeneratedBy(TextIOWrapperBuiltins.ErrorsNode.class)
    static final class ErrorsNodeFactory implements NodeFactory<TextIOWrapperBuiltins.ErrorsNode> {

        private ErrorsNodeFactory() {}

        @Override
        public TextIOWrapperBuiltins.ErrorsNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        @Override
        public Class<TextIOWrapperBuiltins.ErrorsNode> getNodeClass() {
            return TextIOWrapperBuiltins.ErrorsNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(
                Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                Arrays.asList());
        }

        static NodeFactory<TextIOWrapperBuiltins.ErrorsNode> getInstance() {
            return ERRORS_NODE_FACTORY_INSTANCE;
        }

        private static final ErrorsNodeFactory ERRORS_NODE_FACTORY_INSTANCE = new ErrorsNodeFactory();

        @GeneratedBy(TextIOWrapperBuiltins.ErrorsNode.class)
        static final class ErrorsNodeGen extends TextIOWrapperBuiltins.ErrorsNode {

            @CompilerDirectives.CompilationFinal private int state_0_;

            private ErrorsNodeGen() {
                super();
            }

            @Override
            public Object execute(VirtualFrame frame, Object arg0) {
                int state = this.state_0_;
                if (state != 0 && arg0 instanceof PTextIO arg0_) {
                    if ((state & 0b1) != 0 && (!(arg0_.isOK()))) {
                        return initError(arg0_);
                    }
                    if ((state & 0b10) != 0 && ((arg0_.isOK()))) {
                        return TextIOWrapperBuiltins.ErrorsNode.doit(arg0_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0);
            }

            private Object executeAndSpecialize(Object arg0) {
                int state = this.state_0_;
                if (arg0 instanceof PTextIO) {
                    PTextIO arg0_ = (PTextIO) arg0;
                    if (!(arg0_.isOK())) {
                        this.state_0_ = state = state | 0b1;
                        return initError(arg0_);
                    }
                    // This guard is always true here because the branch above returns for every
                    // non-OK object. Any PTextIO therefore ends in one of the two specializations.
                    if (arg0_.isOK()) {
                        this.state_0_ = state = state | 0b10;
                        return TextIOWrapperBuiltins.ErrorsNode.doit(arg0_);
                    }
                }
                // Only a value that is not a PTextIO reaches this throw.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0);
            }

            @Override
            public NodeCost getCost() {
                int state = this.state_0_;
                if (state == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    if ((state & (state - 1)) == 0) {
                        return NodeCost.MONOMORPHIC;
                    } else {
                        return NodeCost.POLYMORPHIC;
                    }
                }
            }
        }

        @NeverDefault
        public static TextIOWrapperBuiltins.ErrorsNode create() {
            return new ErrorsNodeGen();
        }
    }

    @GeneratedBy(TextIOWrapperBuiltins.ChunkSizeNode.class)
    static final class ChunkSizeNodeFactory implements NodeFactory<TextIOWrapperBuiltins.ChunkSizeNode> {

        private ChunkSizeNodeFactory() {}

        @Override
        public TextIOWrapperBuiltins.ChunkSizeNode createNode(Object... arguments) {
            if (arguments.length == 1) {
                // A null array is accepted here and passed on to the constructor unchanged.
                if (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[]) {
                    return create((ReadArgumentNode[]) arguments[0]);
                }
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        @Override
        public Class<TextIOWrapperBuiltins.ChunkSizeNode> getNodeClass() {
            return TextIOWrapperBuiltins.ChunkSizeNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Two readers supply the object and the optional value, which is why the constructor
            // takes the first two entries of the array.
            return Arrays.asList(
                ReadArgumentNode.class,
                ReadArgumentNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                Arrays.asList(ReadArgumentNode[].class));
        }

        static NodeFactory<TextIOWrapperBuiltins.ChunkSizeNode> getInstance() {
            return CHUNK_SIZE_NODE_FACTORY_INSTANCE;
        }

        private static final ChunkSizeNodeFactory CHUNK_SIZE_NODE_FACTORY_INSTANCE = new ChunkSizeNodeFactory();

        @GeneratedBy(TextIOWrapperBuiltins.ChunkSizeNode.class)
        static final class ChunkSizeNodeGen extends TextIOWrapperBuiltins.ChunkSizeNode {

            private static final InlineSupport.StateField STATE_0_ChunkSizeNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * The inlined size conversion keeps its own state in bits 4 to 8 of state_0_ (offset
             * 4, width 5), so only the low four bits belong to this node's specializations. Every
             * write below ORs a bit in and must never clear or reuse the upper bits.
             */
            private static final PyNumberAsSizeNode INLINED_CHUNK_SIZE_AS_SIZE_NODE_ = PyNumberAsSizeNodeGen.inline(InlineSupport.InlineTarget.create(PyNumberAsSizeNode.class, new InlineSupport.InlinableField[]{STATE_0_ChunkSizeNode_UPDATER.subUpdater(4, 5), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "chunkSize_asSizeNode__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "chunkSize_asSizeNode__field2_", Node.class)}));

            /**
             * The inlined conversion writes this field through STATE_0_ChunkSizeNode_UPDATER, so
             * it is accessed both directly and through that handle.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @Node.Child private ReadArgumentNode arguments0_;
            @Node.Child private ReadArgumentNode arguments1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node chunkSize_asSizeNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node chunkSize_asSizeNode__field2_;

            private ChunkSizeNodeGen(ReadArgumentNode[] arguments) {
                super();
                // A null or short array leaves the matching reader null. Execute reads both
                // readers without a check, so callers must pass at least two.
                arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            @Override
            public Object execute(VirtualFrame frame) {
                int state_0 = state_0_;
                Object arg0Value = arguments0_.execute(frame);
                Object arg1Value = arguments1_.execute(frame);
                PTextIO arg0_;
                PNone arg1_;
                // The whole-object checks run only after at least one of the low four bits is set.
                // The upper bits alone do not enable any path.
                if ((state_0 & 0b1111) != 0 && (arg0Value instanceof PTextIO)) {
                    arg0_ = (PTextIO) arg0Value;
                    // A PNone that is the no-value marker takes the none path. Any other second
                    // argument, including other PNone values, goes to chunkSize when the object is
                    // OK and attached.
                    if ((state_0 & 0b1) != 0 && (arg1Value instanceof PNone)
                                && ((arg0_.isOK() && !arg0_.isDetached()) && (PGuards.isNoValue(arg1Value)))) {
                        arg1_ = (PNone) arg1Value;
                        return TextIOWrapperBuiltins.ChunkSizeNode.none(arg0_, arg1_);
                    }
                    if ((state_0 & 0b1110) != 0) {
                        if ((state_0 & 0b10) != 0 && ((arg0_.isOK() && !arg0_.isDetached()) && (!(PGuards.isNoValue(arg1Value))))) {
                                // Passing this as the inlining target lets the size conversion
                                // read and update its bits of state_0_ and its two child fields on
                                // this node.
                                return chunkSize(frame, arg0_, arg1Value, this, INLINED_CHUNK_SIZE_AS_SIZE_NODE_);
                        }
                        if ((state_0 & 0b100) != 0 && (!(arg0_.isOK()))) {
                            return initError(arg0_, arg1Value);
                        }
                        if ((state_0 & 0b1000) != 0 && ((arg0_.isOK() && arg0_.isDetached()))) {
                            return attachError(arg0_, arg1Value);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frame, arg0Value, arg1Value);
            }

            private Object executeAndSpecialize(VirtualFrame frame, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PTextIO) {
                    PTextIO arg0_ = (PTextIO) arg0Value;
                    // Both a type check and the isNoValue guard are needed. A PNone that is not
                    // the no-value marker skips none and is tested against the chunkSize guard.
                    if ((arg1Value instanceof PNone)) {
                        PNone arg1_ = (PNone) arg1Value;
                        if ((arg0_.isOK() && !arg0_.isDetached()) && (PGuards.isNoValue(arg1_))) {
                            this.state_0_ = state_0 = state_0 | 0b1;
                            return TextIOWrapperBuiltins.ChunkSizeNode.none(arg0_, arg1_);
                        }
                    }
                    if ((arg0_.isOK() && !arg0_.isDetached()) && (!(PGuards.isNoValue(arg1Value)))) {
                        this.state_0_ = state_0 = state_0 | 0b10;
                        return chunkSize(frame, arg0_, arg1Value, this, INLINED_CHUNK_SIZE_AS_SIZE_NODE_);
                    }
                    if (!(arg0_.isOK())) {
                        this.state_0_ = state_0 = state_0 | 0b100;
                        return initError(arg0_, arg1Value);
                    }
                    if (arg0_.isOK() && arg0_.isDetached()) {
                        this.state_0_ = state_0 = state_0 | 0b1000;
                        return attachError(arg0_, arg1Value);
                    }
                }
                // The exception names both argument readers, so an error report can point at the
                // inputs that failed to match.
                throw new UnsupportedSpecializationException(this, new Node[] {this.arguments0_, this.arguments1_}, arg0Value, arg1Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b1111) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // The mask drops the bits owned by the inlined conversion before counting
                    // active specializations. For example, state_0 = 0b110010 masks to 0b0010,
                    // which counts as monomorphic even though the upper bits are set.
                    if ((state_0 & 0b1111 & ((state_0 & 0b1111) - 1)) == 0) {
                        return NodeCost.MONOMORPHIC;
                    } else {
                        return NodeCost.POLYMORPHIC;
                    }
                }
            }
        }

        @NeverDefault
        public static TextIOWrapperBuiltins.ChunkSizeNode create(ReadArgumentNode[] arguments) {
            return new ChunkSizeNodeGen(arguments);
        }
    }

    @GeneratedBy(TextIOWrapperBuiltins.IternextNode.class)
    static final class IternextNodeFactory implements NodeFactory<TextIOWrapperBuiltins.IternextNode> {

        private static final IternextNodeFactory ITERNEXT_NODE_FACTORY_INSTANCE = new IternextNodeFactory();

        private IternextNodeFactory() {
        }

        @Override
        public Class<TextIOWrapperBuiltins.IternextNode> getNodeClass() {
            return TextIOWrapperBuiltins.IternextNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList());
        }

        @Override
        public TextIOWrapperBuiltins.IternextNode createNode(Object... arguments) {
            // Only the argument-free signature is supported; any argument is rejected.
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<TextIOWrapperBuiltins.IternextNode> getInstance() {
            return IternextNodeFactory.ITERNEXT_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static TextIOWrapperBuiltins.IternextNode create() {
            return new IternextNodeGen();
        }

        @GeneratedBy(TextIOWrapperBuiltins.IternextNode.class)
        static final class IternextNodeGen extends TextIOWrapperBuiltins.IternextNode {

            /**
             * Bit 0b1 is initError, 0b10 attachError and 0b100 doit; the value is
             * compilation-final, so any change must first invalidate compiled code.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;
            @Child private TextIOWrapperNodes.ReadlineNode it_readlineNode_;

            private IternextNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object self) {
                int state_0 = state_0_;
                PTextIO self_;
                // A zero state means nothing is specialized yet, so even a PTextIO goes straight
                // to specializing.
                if (state_0 != 0 /* is-not DEFAULT */ && self instanceof PTextIO) {
                    self_ = (PTextIO) self;
                    // The guards run in a fixed order: not OK raises the init error, then OK but
                    // detached raises the attach error, and only an attached, open stream reads a
                    // line.
                    if ((state_0 & 0b1) != 0 /* is-active initError */ && !(self_.isOK())) {
                        return initError(self_);
                    }
                    if ((state_0 & 0b10) != 0 /* is-active attachError */ && (self_.isOK()) && (self_.isDetached())) {
                        return attachError(self_);
                    }
                    if ((state_0 & 0b100) != 0 /* is-active doit(VirtualFrame, PTextIO, ReadlineNode) */) {
                        TextIOWrapperNodes.ReadlineNode readlineNode__ = this.it_readlineNode_;
                        // A set state bit alone is not trusted; a null child falls back to
                        // specializing instead of calling doit with null.
                        if (readlineNode__ != null) {
                            if (TextIOWrapperBuiltins.AttachedCheckPythonUnaryBuiltinNode.checkAttached(self_) && isOpen(frameValue, self_)) {
                                return doit(frameValue, self_, readlineNode__);
                            }
                        }
                    }
                }
                // Reaching here means no active specialization matched; compiled code is
                // deoptimized because specializing rewrites the compilation-final state.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, self);
            }

            private Object executeAndSpecialize(VirtualFrame frameValue, Object self) {
                int state_0 = state_0_;
                if (self instanceof PTextIO) {
                    PTextIO self_ = (PTextIO) self;
                    if (!(self_.isOK())) {
                        state_0 = state_0 | 0b1 /* set-active initError */;
                        // The state is stored before the error is returned, so the next call with
                        // an uninitialized object takes the fast path.
                        state_0_ = state_0;
                        return initError(self_);
                    }
                    if ((self_.isOK()) && (self_.isDetached())) {
                        state_0 = state_0 | 0b10 /* set-active attachError */;
                        state_0_ = state_0;
                        return attachError(self_);
                    }
                    // A stream that is OK and attached but fails the open check matches nothing
                    // here and ends in the exception below.
                    if (TextIOWrapperBuiltins.AttachedCheckPythonUnaryBuiltinNode.checkAttached(self_) && isOpen(frameValue, self_)) {
                        TextIOWrapperNodes.ReadlineNode readlineNode__ = this.insert((TextIOWrapperNodes.ReadlineNode) (TextIOWrapperNodesFactory.ReadlineNodeGen.create()));
                        readlineNode__ = Objects.requireNonNull(readlineNode__, "Specialization 'doit(VirtualFrame, PTextIO, ReadlineNode)' cache 'readlineNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        // The fence makes sure the fully built readline node is visible to other
                        // threads before the field and the state bit that publish it, so a
                        // concurrent fast path never sees a half-built child.
                        VarHandle.storeStoreFence();
                        this.it_readlineNode_ = readlineNode__;
                        state_0 = state_0 | 0b100 /* set-active doit(VirtualFrame, PTextIO, ReadlineNode) */;
                        state_0_ = state_0;
                        return doit(frameValue, self_, readlineNode__);
                    }
                }
                // Also reached when self is not a PTextIO.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, self);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                  return NodeCost.UNINITIALIZED;
                } else {
                    // One active bit counts as monomorphic: 0b100 & 0b011 is 0, while 0b101 &
                    // 0b100 is 0b100, which is polymorphic.
                    if ((state_0 & (state_0 - 1)) == 0 /* is-single-active */) {
                        return NodeCost.MONOMORPHIC;
                    } else {
                        return NodeCost.POLYMORPHIC;
                    }
                }
            }
        }
    }

    @GeneratedBy(TextIOWrapperBuiltins.ReprNode.class)
    static final class ReprNodeFactory implements NodeFactory<TextIOWrapperBuiltins.ReprNode> {

        private static final ReprNodeFactory REPR_NODE_FACTORY_INSTANCE = new ReprNodeFactory();

        private ReprNodeFactory() {
        }

        @Override
        public Class<TextIOWrapperBuiltins.ReprNode> getNodeClass() {
            return TextIOWrapperBuiltins.ReprNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList());
        }

        @Override
        public TextIOWrapperBuiltins.ReprNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<TextIOWrapperBuiltins.ReprNode> getInstance() {
            return ReprNodeFactory.REPR_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static TextIOWrapperBuiltins.ReprNode create() {
            return new ReprNodeGen();
        }

        @GeneratedBy(TextIOWrapperBuiltins.ReprNode.class)
        static final class ReprNodeGen extends TextIOWrapperBuiltins.ReprNode {

            private static final InlineSupport.StateField IT__REPR_NODE_IT_STATE_0_UPDATER = InlineSupport.StateField.create(ItData.lookup_(), "it_state_0_");
            /**
             * The inlined lookup node keeps its state in bits 0 to 4 of it_state_0_ and its
             * children in the ten it_lookup__field fields, which are found by name, so renaming
             * any field in ItData fails at class initialization.
             */
            private static final PyObjectLookupAttr INLINED_IT_LOOKUP_ = PyObjectLookupAttrNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectLookupAttr.class, ReprNodeGen.IT__REPR_NODE_IT_STATE_0_UPDATER.subUpdater(0, 5), InlineSupport.ReferenceField.create(ItData.lookup_(), "it_lookup__field1_", Node.class), InlineSupport.ReferenceField.create(ItData.lookup_(), "it_lookup__field2_", Node.class), InlineSupport.ReferenceField.create(ItData.lookup_(), "it_lookup__field3_", Node.class), InlineSupport.ReferenceField.create(ItData.lookup_(), "it_lookup__field4_", Node.class), InlineSupport.ReferenceField.create(ItData.lookup_(), "it_lookup__field5_", Node.class), InlineSupport.ReferenceField.create(ItData.lookup_(), "it_lookup__field6_", Node.class), InlineSupport.ReferenceField.create(ItData.lookup_(), "it_lookup__field7_", Node.class), InlineSupport.ReferenceField.create(ItData.lookup_(), "it_lookup__field8_", Node.class), InlineSupport.ReferenceField.create(ItData.lookup_(), "it_lookup__field9_", Node.class), InlineSupport.ReferenceField.create(ItData.lookup_(), "it_lookup__field10_", Node.class)));
            /**
             * The value-error profile uses the next 20 bits, 5 to 24, of the same it_state_0_, so
             * its range must not overlap the lookup's bits 0 to 4.
             */
            private static final BuiltinClassProfiles.IsBuiltinObjectProfile INLINED_IT_IS_VALUE_ERROR_ = BuiltinClassProfilesFactory.IsBuiltinObjectProfileNodeGen.inline(InlineSupport.InlineTarget.create(BuiltinClassProfiles.IsBuiltinObjectProfile.class, ReprNodeGen.IT__REPR_NODE_IT_STATE_0_UPDATER.subUpdater(5, 20), InlineSupport.ReferenceField.create(ItData.lookup_(), "it_isValueError__field1_", Node.class)));

            @CompilerDirectives.CompilationFinal private int state_0_;
            @Child private ItData it_cache;

            private ReprNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object self) {
                int state_0 = state_0_;
                PTextIO self_;
                if (state_0 != 0 /* is-not DEFAULT */ && self instanceof PTextIO) {
                    self_ = (PTextIO) self;
                    if ((state_0 & 0b1) != 0 /* is-active initError */ && !(self_.isOK())) {
                        return initError(self_);
                    }
                    if ((state_0 & 0b10) != 0 /* is-active doit(VirtualFrame, PTextIO, Node, PyObjectLookupAttr, LookupAndCallUnaryNode, SimpleTruffleStringFormatNode, ToTruffleStringNode, IsBuiltinObjectProfile) */) {
                        ItData s1_ = this.it_cache;
                        // As in the iterator node, a null holder falls back to specializing even
                        // when the state bit is set.
                        if (s1_ != null) {
                            // The repr fast path checks only isOK; unlike the iterator, a detached
                            // stream still takes doit.
                            if (self_.isOK()) {
                                // The holder node itself is the inlining target, because the
                                // inlined lookup and profile read and write their state through
                                // its fields.
                                Node inliningTarget__ = s1_;
                                return doit(frameValue, self_, inliningTarget__, ReprNodeGen.INLINED_IT_LOOKUP_, s1_.repr_, s1_.simpleTruffleStringFormatNode_, s1_.toString_, ReprNodeGen.INLINED_IT_IS_VALUE_ERROR_);
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, self);
            }

            private Object executeAndSpecialize(VirtualFrame frameValue, Object self) {
                int state_0 = state_0_;
                if (self instanceof PTextIO) {
                    PTextIO self_ = (PTextIO) self;
                    if (!(self_.isOK())) {
                        state_0 = state_0 | 0b1 /* set-active initError */;
                        state_0_ = state_0;
                        return initError(self_);
                    }
                    // This stays null only if the isOK branch is skipped, which the earlier return
                    // for a not-OK object rules out.
                    Node inliningTarget__ = null;
                    if (self_.isOK()) {
                        // The cached children are inserted under the holder, not under this node,
                        // so they share the holder as their parent and inlining target.
                        ItData s1_ = this.insert(new ReprNodeGen.ItData());
                        inliningTarget__ = s1_;
                        LookupAndCallUnaryNode repr__ = s1_.insert(LookupAndCallUnaryNode.create(SpecialMethodSlot.Repr));
                        repr__ = Objects.requireNonNull(repr__, "Specialization 'doit(VirtualFrame, PTextIO, Node, PyObjectLookupAttr, LookupAndCallUnaryNode, SimpleTruffleStringFormatNode, ToTruffleStringNode, IsBuiltinObjectProfile)' cache 'repr' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        s1_.repr_ = repr__;
                        StringUtils.SimpleTruffleStringFormatNode simpleTruffleStringFormatNode__ = s1_.insert((StringUtils.SimpleTruffleStringFormatNode) (StringUtilsFactory.SimpleTruffleStringFormatNodeGen.create()));
                        simpleTruffleStringFormatNode__ = Objects.requireNonNull(simpleTruffleStringFormatNode__, "Specialization 'doit(VirtualFrame, PTextIO, Node, PyObjectLookupAttr, LookupAndCallUnaryNode, SimpleTruffleStringFormatNode, ToTruffleStringNode, IsBuiltinObjectProfile)' cache 'simpleTruffleStringFormatNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        s1_.simpleTruffleStringFormatNode_ = simpleTruffleStringFormatNode__;
                        IONodes.ToTruffleStringNode toString__ = s1_.insert((IONodes.ToTruffleStringNode) (IONodesFactory.ToTruffleStringNodeGen.create()));
                        toString__ = Objects.requireNonNull(toString__, "Specialization 'doit(VirtualFrame, PTextIO, Node, PyObjectLookupAttr, LookupAndCallUnaryNode, SimpleTruffleStringFormatNode, ToTruffleStringNode, IsBuiltinObjectProfile)' cache 'toString' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        s1_.toString_ = toString__;
                        // The fence makes all three children inserted into the holder visible
                        // before the holder is published in it_cache and the state bit is set.
                        VarHandle.storeStoreFence();
                        this.it_cache = s1_;
                        state_0 = state_0 | 0b10 /* set-active doit(VirtualFrame, PTextIO, Node, PyObjectLookupAttr, LookupAndCallUnaryNode, SimpleTruffleStringFormatNode, ToTruffleStringNode, IsBuiltinObjectProfile) */;
                        // The state bit is set only after it_cache is stored, so a fast path that
                        // sees the bit finds the holder.
                        state_0_ = state_0;
                        return doit(frameValue, self_, inliningTarget__, ReprNodeGen.INLINED_IT_LOOKUP_, repr__, simpleTruffleStringFormatNode__, toString__, ReprNodeGen.INLINED_IT_IS_VALUE_ERROR_);
                    }
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, self);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                  return NodeCost.UNINITIALIZED;
                } else {
                    if ((state_0 & (state_0 - 1)) == 0 /* is-single-active */) {
                        return NodeCost.MONOMORPHIC;
                    } else {
                        return NodeCost.POLYMORPHIC;
                    }
                }
            }

            @GeneratedBy(TextIOWrapperBuiltins.ReprNode.class)
            @DenyReplace
            private static final class ItData extends Node implements DSLSupport.SpecializationDataNode {

                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int it_state_0_;
                @Child @InlineSupport.UnsafeAccessedField private Node it_lookup__field1_;
                @Child @InlineSupport.UnsafeAccessedField private Node it_lookup__field2_;
                @Child @InlineSupport.UnsafeAccessedField private Node it_lookup__field3_;
                @Child @InlineSupport.UnsafeAccessedField private Node it_lookup__field4_;
                @Child @InlineSupport.UnsafeAccessedField private Node it_lookup__field5_;
                @Child @InlineSupport.UnsafeAccessedField private Node it_lookup__field6_;
                @Child @InlineSupport.UnsafeAccessedField private Node it_lookup__field7_;
                @Child @InlineSupport.UnsafeAccessedField private Node it_lookup__field8_;
                @Child @InlineSupport.UnsafeAccessedField private Node it_lookup__field9_;
                @Child @InlineSupport.UnsafeAccessedField private Node it_lookup__field10_;
                @Child LookupAndCallUnaryNode repr_;
                @Child StringUtils.SimpleTruffleStringFormatNode simpleTruffleStringFormatNode_;
                @Child IONodes.ToTruffleStringNode toString_;
                @Child @InlineSupport.UnsafeAccessedField private Node it_isValueError__field1_;

                ItData() {
                }

                @Override
                public NodeCost getCost() {
                    // The holder only carries cached data and adds no cost of its own.
                    return NodeCost.NONE;
                }

                /**
                 * This lookup has private access to the holder's fields, which the state and
                 * reference field descriptors need.
                 */
                private static MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }

            }
        }
    }
}
