package com.oracle.graal.python.builtins.modules.io;
import com.oracle.graal.python.builtins.objects.PNone;
import com.oracle.graal.python.builtins.objects.str.StringUtils;
import com.oracle.graal.python.builtins.objects.str.StringUtilsFactory;
import com.oracle.graal.python.builtins.objects.type.SpecialMethodSlot;
import com.oracle.graal.python.lib.PyObjectIsTrueNode;
import com.oracle.graal.python.lib.PyObjectIsTrueNodeGen;
import com.oracle.graal.python.lib.PyObjectLookupAttr;
import com.oracle.graal.python.lib.PyObjectLookupAttrNodeGen;
import com.oracle.graal.python.nodes.PGuards;
import com.oracle.graal.python.nodes.call.special.LookupAndCallUnaryNode;
import com.oracle.graal.python.nodes.util.CastToTruffleStringNode;
import com.oracle.graal.python.nodes.util.CastToTruffleStringNodeGen;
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
import com.oracle.truffle.api.strings.TruffleString;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

@GeneratedBy(FileIOBuiltins.class)
public final class FileIOBuiltinsFactory {

    @GeneratedBy(FileIOBuiltins.FinalizingNode.class)
    static final class FinalizingNodeFactory implements NodeFactory<FileIOBuiltins.FinalizingNode> {

        private static final FinalizingNodeFactory FINALIZING_NODE_FACTORY_INSTANCE = new FinalizingNodeFactory();

        private FinalizingNodeFactory() {
        }

        @Override
        public Class<FileIOBuiltins.FinalizingNode> getNodeClass() {
            return FileIOBuiltins.FinalizingNode.class;
        }

        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(new Class[] {Node.class, Node.class});
        }

        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(new List[] {Arrays.asList(new Class[0])});
        }

        @Override
        public FileIOBuiltins.FinalizingNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<FileIOBuiltins.FinalizingNode> getInstance() {
            return FINALIZING_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static FileIOBuiltins.FinalizingNode create() {
            return new FinalizingNodeGen();
        }

        @GeneratedBy(FileIOBuiltins.FinalizingNode.class)
        static final class FinalizingNodeGen extends FileIOBuiltins.FinalizingNode {

            private static final InlineSupport.StateField IT1__FINALIZING_NODE_IT1_STATE_0_UPDATER = InlineSupport.StateField.create(It1Data.lookup_(), "it1_state_0_");
            private static final PyObjectIsTrueNode INLINED_IT1_IS_TRUE_NODE_ = PyObjectIsTrueNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectIsTrueNode.class, new InlineSupport.InlinableField[] {
                    IT1__FINALIZING_NODE_IT1_STATE_0_UPDATER.subUpdater(0, 19),
                    IT1__FINALIZING_NODE_IT1_STATE_0_UPDATER.subUpdater(19, 4),
                    InlineSupport.ReferenceField.create(It1Data.lookup_(), "it1_isTrueNode__field2_", Object.class),
                    InlineSupport.ReferenceField.create(It1Data.lookup_(), "it1_isTrueNode__field3_", Node.class),
                    InlineSupport.ReferenceField.create(It1Data.lookup_(), "it1_isTrueNode__field4_", Node.class),
                    InlineSupport.ReferenceField.create(It1Data.lookup_(), "it1_isTrueNode__field5_", Node.class),
                    InlineSupport.ReferenceField.create(It1Data.lookup_(), "it1_isTrueNode__field6_", Node.class)}));
            @CompilerDirectives.CompilationFinal private int state_0_;
            @Node.Child private It1Data it1_cache;

            private FinalizingNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                // Bit 0 marks the no-value specialization and bit 1 the general one; a zero state
                // means nothing is specialized yet, so every call goes to executeAndSpecialize.
                if (state_0 != 0 /* is-active */ && arg0Value instanceof PFileIO) {
                    PFileIO arg0Value_ = (PFileIO) arg0Value;
                    if ((state_0 & 0b1) != 0 /* is-active doit(PFileIO, PNone) */ && arg1Value instanceof PNone) {
                        PNone arg1Value_ = (PNone) arg1Value;
                        // The PNone type check alone is not enough: only the no-value marker takes
                        // this path, and any other PNone falls through to the general
                        // specialization.
                        if (PGuards.isNoValue(arg1Value_)) {
                            return doit(arg0Value_, arg1Value_);
                        }
                    }
                    if ((state_0 & 0b10) != 0 /* is-active doit(VirtualFrame, PFileIO, Object, Node, PyObjectIsTrueNode) */) {
                        It1Data s1_ = this.it1_cache;
                        if (s1_ != null) {
                            // The two specializations split on the same guard, so for any argument
                            // exactly one of them can match; re-checking it here keeps a cached
                            // node from serving the wrong case.
                            if (!PGuards.isNoValue(arg1Value)) {
                                {
                                    // The cache node doubles as the inlining target, because the
                                    // inlined truthiness node stores its state and children in
                                    // fields of It1Data.
                                    Node inliningTarget__ = s1_;
                                    return doit(frameValue, arg0Value_, arg1Value, inliningTarget__, INLINED_IT1_IS_TRUE_NODE_);
                                }

                            }
                        }
                    }
                }
                // Reaching here means the active specializations did not match, so compiled code
                // is invalidated before the state is widened.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value);
            }

            /**
             * Runs in the interpreter only; it records which specialization matched in state_0_
             * and then runs it, so later calls with the same shape stay on the fast path.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PFileIO) {
                    PFileIO arg0Value_ = (PFileIO) arg0Value;
                    if (arg1Value instanceof PNone) {
                        PNone arg1Value_ = (PNone) arg1Value;
                        if (PGuards.isNoValue(arg1Value_)) {
                            state_0 = state_0 | 0b1 /* add-active doit(PFileIO, PNone) */;
                            this.state_0_ = state_0;
                            return doit(arg0Value_, arg1Value_);
                        }
                    }
                    {
                        // Stays null unless the general case is taken, where it becomes the
                        // freshly inserted cache node.
                        Node inliningTarget__ = null;
                        if (!PGuards.isNoValue(arg1Value)) {
                            {
                                // insert adopts the new node into the tree so it can be replaced
                                // and found by parent traversal.
                                It1Data s1_ = (It1Data) insert(new It1Data());
                                inliningTarget__ = s1_;
                                // Publish the fully built cache node before the pointer to it, so
                                // a thread reading it_cache on the fast path never sees an It1Data
                                // whose fields are still unset.
                                VarHandle.storeStoreFence();
                                this.it1_cache = s1_;
                                state_0 = state_0 | 0b10 /* add-active doit(VirtualFrame, PFileIO, Object, Node, PyObjectIsTrueNode) */;
                                this.state_0_ = state_0;
                                return doit(frameValue, arg0Value_, arg1Value, inliningTarget__, INLINED_IT1_IS_TRUE_NODE_);
                            }

                        }
                    }
                }
                // Only PFileIO receivers are supported; any other first argument ends here with
                // both arguments reported.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, arg0Value, arg1Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // state_0 & (state_0 - 1) clears the lowest set bit, so a zero result means
                    // exactly one bit is set: 0b01 or 0b10 give MONOMORPHIC, 0b11 gives
                    // POLYMORPHIC.
                    if ((state_0 & (state_0 - 1)) == 0 /* is-single-active */) {
                        return NodeCost.MONOMORPHIC;
                    } else {
                        return NodeCost.POLYMORPHIC;
                    }
                }
            }

            @GeneratedBy(FileIOBuiltins.FinalizingNode.class)
            @DenyReplace
            private static final class It1Data extends Node implements DSLSupport.SpecializationDataNode {

                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int it1_state_0_;
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private Object it1_isTrueNode__field2_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it1_isTrueNode__field3_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it1_isTrueNode__field4_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it1_isTrueNode__field5_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it1_isTrueNode__field6_;

                It1Data() {
                }

                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

                /**
                 * Gives InlineSupport access to the private fields of this class when creating
                 * field updaters.
                 */
                private static MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }

            }

        }

    }

    @GeneratedBy(FileIOBuiltins.ReprNode.class)
    static final class ReprNodeFactory implements NodeFactory<FileIOBuiltins.ReprNode> {

        private static final ReprNodeFactory REPR_NODE_FACTORY_INSTANCE = new ReprNodeFactory();

        private ReprNodeFactory() {
        }

        @Override
        public Class<FileIOBuiltins.ReprNode> getNodeClass() {
            return FileIOBuiltins.ReprNode.class;
        }

        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(new Class[] {Node.class});
        }

        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(new List[] {Arrays.asList(new Class[0])});
        }

        @Override
        public FileIOBuiltins.ReprNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<FileIOBuiltins.ReprNode> getInstance() {
            return REPR_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static FileIOBuiltins.ReprNode create() {
            return new ReprNodeGen();
        }

        @GeneratedBy(FileIOBuiltins.ReprNode.class)
        static final class ReprNodeGen extends FileIOBuiltins.ReprNode {

            private static final InlineSupport.StateField IT1__REPR_NODE_IT1_STATE_0_UPDATER = InlineSupport.StateField.create(It1Data.lookup_(), "it1_state_0_");
            private static final PyObjectLookupAttr INLINED_IT1_LOOKUP_NAME_ = PyObjectLookupAttrNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectLookupAttr.class, new InlineSupport.InlinableField[] {
                    IT1__REPR_NODE_IT1_STATE_0_UPDATER.subUpdater(0, 5),
                    InlineSupport.ReferenceField.create(It1Data.lookup_(), "it1_lookupName__field1_", Node.class),
                    InlineSupport.ReferenceField.create(It1Data.lookup_(), "it1_lookupName__field2_", Node.class),
                    InlineSupport.ReferenceField.create(It1Data.lookup_(), "it1_lookupName__field3_", Node.class),
                    InlineSupport.ReferenceField.create(It1Data.lookup_(), "it1_lookupName__field4_", Node.class),
                    InlineSupport.ReferenceField.create(It1Data.lookup_(), "it1_lookupName__field5_", Node.class),
                    InlineSupport.ReferenceField.create(It1Data.lookup_(), "it1_lookupName__field6_", Node.class),
                    InlineSupport.ReferenceField.create(It1Data.lookup_(), "it1_lookupName__field7_", Node.class),
                    InlineSupport.ReferenceField.create(It1Data.lookup_(), "it1_lookupName__field8_", Node.class),
                    InlineSupport.ReferenceField.create(It1Data.lookup_(), "it1_lookupName__field9_", Node.class),
                    InlineSupport.ReferenceField.create(It1Data.lookup_(), "it1_lookupName__field10_", Node.class)}));
            private static final CastToTruffleStringNode INLINED_IT1_CAST_TO_TRUFFLE_STRING_NODE_ = CastToTruffleStringNodeGen.inline(InlineSupport.InlineTarget.create(CastToTruffleStringNode.class, new InlineSupport.InlinableField[] {
                    IT1__REPR_NODE_IT1_STATE_0_UPDATER.subUpdater(5, 8),
                    InlineSupport.ReferenceField.create(It1Data.lookup_(), "it1_castToTruffleStringNode__field1_", Node.class),
                    InlineSupport.ReferenceField.create(It1Data.lookup_(), "it1_castToTruffleStringNode__field2_", Node.class),
                    InlineSupport.ReferenceField.create(It1Data.lookup_(), "it1_castToTruffleStringNode__field3_", Node.class)}));
            @CompilerDirectives.CompilationFinal private int state_0_;
            @Node.Child private It1Data it1_cache;

            private ReprNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                // Bit 0 caches the closed-file case and bit 1 the open-file case; both may be
                // active when one node sees both kinds of file.
                if (state_0 != 0 /* is-active */ && arg0Value instanceof PFileIO) {
                    PFileIO arg0Value_ = (PFileIO) arg0Value;
                    if ((state_0 & 0b1) != 0 /* is-active doit(PFileIO) */) {
                        // isClosed is read anew on every call because a file can close between
                        // calls, which moves later calls from one specialization to the other.
                        if (arg0Value_.isClosed()) {
                            return doit(arg0Value_);
                        }
                    }
                    if ((state_0 & 0b10) != 0 /* is-active doit(VirtualFrame, PFileIO, Node, PyObjectLookupAttr, LookupAndCallUnaryNode, CastToTruffleStringNode, SimpleTruffleStringFormatNode) */) {
                        It1Data s1_ = this.it1_cache;
                        if (s1_ != null) {
                            // The cached open-file specialization is used only while the file
                            // stays open; once it is closed, control falls through to the slow
                            // path, which enables bit 0.
                            if (!arg0Value_.isClosed()) {
                                {
                                    Node inliningTarget__ = s1_;
                                    // repr_ and simpleTruffleStringFormatNode_ are ordinary
                                    // children read from the cache node, unlike the inlined lookup
                                    // and cast nodes, which live in its fields.
                                    return doit(frameValue, arg0Value_, inliningTarget__, INLINED_IT1_LOOKUP_NAME_, s1_.repr_, INLINED_IT1_CAST_TO_TRUFFLE_STRING_NODE_, s1_.simpleTruffleStringFormatNode_);
                                }

                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value);
            }

            /**
             * Tests closed first, so a closed file never allocates the heavier cache holding
             * lookup, repr and format nodes.
             */
            private TruffleString executeAndSpecialize(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PFileIO) {
                    PFileIO arg0Value_ = (PFileIO) arg0Value;
                    if (arg0Value_.isClosed()) {
                        state_0 = state_0 | 0b1 /* add-active doit(PFileIO) */;
                        this.state_0_ = state_0;
                        return doit(arg0Value_);
                    }
                    {
                        Node inliningTarget__ = null;
                        if (!arg0Value_.isClosed()) {
                            {
                                It1Data s1_ = (It1Data) insert(new It1Data());
                                inliningTarget__ = s1_;
                                // The repr call node is bound to the Repr special method slot when
                                // it is created; it is presumably used for the name attribute
                                // inside doit.
                                LookupAndCallUnaryNode repr__ = s1_.insert(LookupAndCallUnaryNode.create(SpecialMethodSlot.Repr));
                                // Cached values here are declared never-default, so a null from
                                // the initializer is reported at once instead of being mistaken
                                // later for an uninitialized cache.
                                Objects.requireNonNull(repr__, "Specialization 'doit(VirtualFrame, PFileIO, Node, PyObjectLookupAttr, LookupAndCallUnaryNode, CastToTruffleStringNode, SimpleTruffleStringFormatNode)' cache 'repr' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                s1_.repr_ = repr__;
                                StringUtils.SimpleTruffleStringFormatNode simpleTruffleStringFormatNode__ = s1_.insert(StringUtilsFactory.SimpleTruffleStringFormatNodeGen.create());
                                Objects.requireNonNull(simpleTruffleStringFormatNode__, "Specialization 'doit(VirtualFrame, PFileIO, Node, PyObjectLookupAttr, LookupAndCallUnaryNode, CastToTruffleStringNode, SimpleTruffleStringFormatNode)' cache 'simpleTruffleStringFormatNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                s1_.simpleTruffleStringFormatNode_ = simpleTruffleStringFormatNode__;
                                VarHandle.storeStoreFence();
                                // The fence above orders the writes to repr_ and
                                // simpleTruffleStringFormatNode_ before this store, so the fast
                                // path reading s1_.repr_ never observes null.
                                this.it1_cache = s1_;
                                state_0 = state_0 | 0b10 /* add-active doit(VirtualFrame, PFileIO, Node, PyObjectLookupAttr, LookupAndCallUnaryNode, CastToTruffleStringNode, SimpleTruffleStringFormatNode) */;
                                this.state_0_ = state_0;
                                return doit(frameValue, arg0Value_, inliningTarget__, INLINED_IT1_LOOKUP_NAME_, repr__, INLINED_IT1_CAST_TO_TRUFFLE_STRING_NODE_, simpleTruffleStringFormatNode__);
                            }

                        }
                    }
                }
                // Reached only for receivers that are not PFileIO, because the two isClosed
                // branches above cover every PFileIO.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // Same single-bit test as in the finalizing node: one active specialization is
                    // MONOMORPHIC, and both closed and open cached is POLYMORPHIC.
                    if ((state_0 & (state_0 - 1)) == 0 /* is-single-active */) {
                        return NodeCost.MONOMORPHIC;
                    } else {
                        return NodeCost.POLYMORPHIC;
                    }
                }
            }

            @GeneratedBy(FileIOBuiltins.ReprNode.class)
            @DenyReplace
            private static final class It1Data extends Node implements DSLSupport.SpecializationDataNode {

                /**
                 * Shared state word for the two inlined nodes, split by the subUpdater ranges
                 * declared in the enclosing node.
                 */
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int it1_state_0_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it1_lookupName__field1_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it1_lookupName__field2_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it1_lookupName__field3_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it1_lookupName__field4_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it1_lookupName__field5_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it1_lookupName__field6_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it1_lookupName__field7_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it1_lookupName__field8_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it1_lookupName__field9_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it1_lookupName__field10_;
                @Node.Child LookupAndCallUnaryNode repr_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it1_castToTruffleStringNode__field1_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it1_castToTruffleStringNode__field2_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node it1_castToTruffleStringNode__field3_;
                @Node.Child StringUtils.SimpleTruffleStringFormatNode simpleTruffleStringFormatNode_;

                It1Data() {
                }

                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

                private static MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }

            }

        }

    }
}
