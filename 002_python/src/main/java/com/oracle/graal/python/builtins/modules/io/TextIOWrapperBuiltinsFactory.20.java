package com.oracle.graal.python.builtins.modules.io;
import com.oracle.graal.python.builtins.objects.str.StringUtils;
import com.oracle.graal.python.builtins.objects.str.StringUtilsFactory;
import com.oracle.graal.python.builtins.objects.type.SpecialMethodSlot;
import com.oracle.graal.python.lib.PyObjectLookupAttr;
import com.oracle.graal.python.lib.PyObjectLookupAttrNodeGen;
import com.oracle.graal.python.nodes.call.special.LookupAndCallUnaryNode;
import com.oracle.graal.python.nodes.object.BuiltinClassProfiles;
import com.oracle.graal.python.nodes.object.BuiltinClassProfilesFactory;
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

@GeneratedBy(TextIOWrapperBuiltins.class)
public final class TextIOWrapperBuiltinsFactory {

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
