package com.oracle.graal.python.builtins.modules.io;

import com.oracle.graal.python.builtins.objects.PNone;
import com.oracle.graal.python.lib.PyNumberAsSizeNode;
import com.oracle.graal.python.lib.PyNumberAsSizeNodeGen;
import com.oracle.graal.python.lib.PyObjectGetAttr;
import com.oracle.graal.python.lib.PyObjectGetAttrNodeGen;
import com.oracle.graal.python.nodes.PGuards;
import com.oracle.graal.python.nodes.argument.ReadArgumentNode;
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

@GeneratedBy(TextIOWrapperBuiltins.class)
public final class TextIOWrapperBuiltinsFactory {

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

}
