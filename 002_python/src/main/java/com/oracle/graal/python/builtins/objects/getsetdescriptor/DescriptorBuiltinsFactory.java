/*
 * Builds the runtime nodes for the descriptor builtins in DescriptorBuiltins. There are factories
 * for the two registered unary builtins (qualified name and name), an inlinable argument-check
 * node, and nodes for get, set and delete. Each node dispatches on whether the receiver is a
 * GetSetDescriptor or a HiddenKeyDescriptor. Each node keeps an int bitmask of the receiver cases
 * it has already seen. execute tries those cases first; on a miss it leaves compiled code, creates
 * the child nodes that case needs, stores them, sets the case's bit and runs the matching method
 * in DescriptorBuiltins. Receivers of any other type end in UnsupportedSpecializationException.
 */
package com.oracle.graal.python.builtins.objects.getsetdescriptor;

import com.oracle.graal.python.builtins.objects.getsetdescriptor.DescriptorBuiltins.DescrDeleteNode;
import com.oracle.graal.python.builtins.objects.getsetdescriptor.DescriptorBuiltins.DescrGetNode;
import com.oracle.graal.python.builtins.objects.getsetdescriptor.DescriptorBuiltins.DescrSetNode;
import com.oracle.graal.python.builtins.objects.getsetdescriptor.DescriptorBuiltins.DescriptorCheckNode;
import com.oracle.graal.python.builtins.objects.getsetdescriptor.DescriptorBuiltins.NameNode;
import com.oracle.graal.python.builtins.objects.getsetdescriptor.DescriptorBuiltins.QualnameNode;
import com.oracle.graal.python.builtins.objects.str.StringUtils;
import com.oracle.graal.python.builtins.objects.str.StringUtils.SimpleTruffleStringFormatNode;
import com.oracle.graal.python.builtins.objects.str.StringUtilsFactory;
import com.oracle.graal.python.nodes.PRaiseNode;
import com.oracle.graal.python.nodes.SpecialAttributeNames;
import com.oracle.graal.python.nodes.attributes.GetAttributeNode.GetFixedAttributeNode;
import com.oracle.graal.python.nodes.attributes.ReadAttributeFromObjectNode;
import com.oracle.graal.python.nodes.attributes.WriteAttributeToObjectNode;
import com.oracle.graal.python.nodes.call.special.CallBinaryMethodNode;
import com.oracle.graal.python.nodes.call.special.CallUnaryMethodNode;
import com.oracle.graal.python.nodes.classes.IsSubtypeNode;
import com.oracle.graal.python.nodes.function.builtins.PythonUnaryBuiltinNode;
import com.oracle.graal.python.nodes.object.GetClassNode;
import com.oracle.graal.python.nodes.object.GetClassNodeGen;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.Node.Child;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.object.HiddenKey;
import com.oracle.truffle.api.profiles.InlinedBranchProfile;
import com.oracle.truffle.api.profiles.InlinedConditionProfile;
import com.oracle.truffle.api.strings.TruffleString;
import com.oracle.truffle.api.strings.TruffleString.FromJavaStringNode;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * Holder for the node factories and node classes. The class itself keeps no state; each node
 * instance owns its own state bits and child nodes.
 */
@GeneratedBy(DescriptorBuiltins.class)
@SuppressWarnings("unused")
public final class DescriptorBuiltinsFactory {

    /**
     * Returns only the qualified-name and name factories, the two nodes exposed as unary builtins.
     * The check, get, set and delete nodes are reached through their own create or inline methods
     * instead.
     */
    public static List<NodeFactory<? extends PythonUnaryBuiltinNode>> getFactories() {
        return Arrays.asList(QualnameNodeFactory.getInstance(), NameNodeFactory.getInstance());
    }

    @GeneratedBy(DescriptorBuiltins.QualnameNode.class)
    public static final class QualnameNodeFactory implements NodeFactory<QualnameNode> {

        @GeneratedBy(DescriptorBuiltins.QualnameNode.class)
        public static final class QualnameNodeGen extends QualnameNode {

            /**
             * Bitmask of the receiver cases seen so far. It is 0 until the first execution and
             * only ever gains bits, so a node that has seen both descriptor kinds stays at 0b11.
             */
            @CompilationFinal private int state_;
            /**
             * Shared by both cases; reads the owner's qualified-name attribute (T___QUALNAME__)
             * that the DescriptorBuiltins code formats into the result.
             */
            @Child private GetFixedAttributeNode readQualNameNode;
            /**
             * Shared by both cases; it formats the final string. It is stored once and then
             * reused, never replaced.
             */
            @Child private StringUtils.SimpleTruffleStringFormatNode formatter;

            private QualnameNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object selfValue) {
                // Reads the state once into a local so that all checks in this call see one
                // consistent value, even if another call changes the field in the meantime.
                int state_ = this.state_;
                if (state_ != 0) {
                    if ((state_ & 0b1) != 0 /* is-active doGetSetDescriptor(VirtualFrame, GetSetDescriptor, GetFixedAttributeNode, SimpleTruffleStringFormatNode) */ && selfValue instanceof GetSetDescriptor) {
                        GetSetDescriptor selfValue_ = (GetSetDescriptor) selfValue;
                        GetFixedAttributeNode readQualNameNode__ = this.readQualNameNode;
                        // The bit alone is not enough to use the cache: a null child means the
                        // node is not fully set up, so the call falls through to the slow path
                        // instead of passing null on.
                        if (readQualNameNode__ != null) {
                            SimpleTruffleStringFormatNode formatter__ = this.formatter;
                            if (formatter__ != null) {
                                return QualnameNode.doGetSetDescriptor(frameValue, selfValue_, readQualNameNode__, formatter__);
                            }
                        }
                    }
                    if ((state_ & 0b10) != 0 /* is-active doHiddenKeyDescriptor(VirtualFrame, HiddenKeyDescriptor, GetFixedAttributeNode, SimpleTruffleStringFormatNode) */ && selfValue instanceof HiddenKeyDescriptor) {
                        HiddenKeyDescriptor selfValue_1 = (HiddenKeyDescriptor) selfValue;
                        GetFixedAttributeNode readQualNameNode1 = this.readQualNameNode;
                        if (readQualNameNode1 != null) {
                            SimpleTruffleStringFormatNode formatter1 = this.formatter;
                            if (formatter1 != null) {
                                return QualnameNode.doHiddenKeyDescriptor(frameValue, selfValue_1, readQualNameNode1, formatter1);
                            }
                        }
                    }
                }
                // Reaching here means the receiver's case is not yet active or its children are
                // missing. Compiled code built for the old state is discarded before the node is
                // changed.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, selfValue);
            }

            /**
             * Checks GetSetDescriptor before HiddenKeyDescriptor. A receiver matching neither type
             * gets no state bit, so the next call with such a value again ends here and throws.
             */
            private TruffleString executeAndSpecialize(VirtualFrame frameValue, Object selfValue) {
                int state_ = this.state_;
                if (selfValue instanceof GetSetDescriptor) {
                    GetSetDescriptor selfValue_2 = (GetSetDescriptor) selfValue;
                    GetFixedAttributeNode readQualNameNode2;
                    {
                        // Reuses the child if the other case already created it, so a node that
                        // sees both descriptor kinds holds a single attribute reader rather than
                        // two.
                        readQualNameNode2 = this.readQualNameNode;
                        if (readQualNameNode2 == null) {
                            readQualNameNode2 = super.insert(GetFixedAttributeNode.create(SpecialAttributeNames.T___QUALNAME__));
                            // A shared child cannot be null, because null is what marks "not yet
                            // created". A factory that returned null would make the sharing scheme
                            // ambiguous, so it fails at once.
                            if (readQualNameNode2 == null) {
                                throw new IllegalStateException("Specialization 'doGetSetDescriptor(VirtualFrame, GetSetDescriptor, GetFixedAttributeNode, SimpleTruffleStringFormatNode)' contains a shared cache with name 'readQualNameNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                            // The fence makes the fully built child visible before its reference
                            // is published in the field. Another thread that reads a non-null
                            // field on the fast path then never sees a half-initialized node.
                            VarHandle.storeStoreFence();
                            this.readQualNameNode = readQualNameNode2;
                        }
                    }
                    SimpleTruffleStringFormatNode formatter2;
                    {
                        formatter2 = this.formatter;
                        if (formatter2 == null) {
                            formatter2 = super.insert(StringUtilsFactory.SimpleTruffleStringFormatNodeGen.create());
                            if (formatter2 == null) {
                                throw new IllegalStateException("Specialization 'doGetSetDescriptor(VirtualFrame, GetSetDescriptor, GetFixedAttributeNode, SimpleTruffleStringFormatNode)' contains a shared cache with name 'simpleTruffleStringFormatNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                            VarHandle.storeStoreFence();
                            this.formatter = formatter2;
                        }
                    }
                    // The bit is set only after both children are stored, so the fast path never
                    // finds an active bit with an unset child in normal flow. The null checks
                    // there still cover a racing reader.
                    this.state_ = state_ = state_ | 0b1 /* add-active doGetSetDescriptor(VirtualFrame, GetSetDescriptor, GetFixedAttributeNode, SimpleTruffleStringFormatNode) */;
                    return QualnameNode.doGetSetDescriptor(frameValue, selfValue_2, readQualNameNode2, formatter2);
                }
                if (selfValue instanceof HiddenKeyDescriptor) {
                    HiddenKeyDescriptor selfValue_3 = (HiddenKeyDescriptor) selfValue;
                    GetFixedAttributeNode readQualNameNode3;
                    {
                        // Same reuse as in the GetSetDescriptor branch: if that case ran first,
                        // this branch finds both children already present and only adds its own
                        // bit.
                        readQualNameNode3 = this.readQualNameNode;
                        if (readQualNameNode3 == null) {
                            readQualNameNode3 = super.insert(GetFixedAttributeNode.create(SpecialAttributeNames.T___QUALNAME__));
                            if (readQualNameNode3 == null) {
                                throw new IllegalStateException("Specialization 'doHiddenKeyDescriptor(VirtualFrame, HiddenKeyDescriptor, GetFixedAttributeNode, SimpleTruffleStringFormatNode)' contains a shared cache with name 'readQualNameNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                            VarHandle.storeStoreFence();
                            this.readQualNameNode = readQualNameNode3;
                        }
                    }
                    SimpleTruffleStringFormatNode formatter3;
                    {
                        formatter3 = this.formatter;
                        if (formatter3 == null) {
                            formatter3 = super.insert(StringUtilsFactory.SimpleTruffleStringFormatNodeGen.create());
                            if (formatter3 == null) {
                                throw new IllegalStateException("Specialization 'doHiddenKeyDescriptor(VirtualFrame, HiddenKeyDescriptor, GetFixedAttributeNode, SimpleTruffleStringFormatNode)' contains a shared cache with name 'simpleTruffleStringFormatNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                            VarHandle.storeStoreFence();
                            this.formatter = formatter3;
                        }
                    }
                    this.state_ = state_ = state_ | 0b10 /* add-active doHiddenKeyDescriptor(VirtualFrame, HiddenKeyDescriptor, GetFixedAttributeNode, SimpleTruffleStringFormatNode) */;
                    return QualnameNode.doHiddenKeyDescriptor(frameValue, selfValue_3, readQualNameNode3, formatter3);
                }
                // The null entry in the Node array stands for the single receiver argument, which
                // has no child node of its own.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, selfValue);
            }

            @Override
            public NodeCost getCost() {
                // Reports how specialized the node is. For example, state 0 is UNINITIALIZED; 0b10
                // & 0b01 = 0 gives MONOMORPHIC; and 0b11 & 0b10 = 0b10, which is non-zero, gives
                // POLYMORPHIC.
                int state_ = this.state_;
                if (state_ == 0) {
                    return NodeCost.UNINITIALIZED;
                }
                // x & (x - 1) clears the lowest set bit, so the result is zero exactly when x has
                // a single bit set, meaning a single active case.
                if ((state_ & (state_ - 1)) == 0 /* is-single-active  */) {
                    return NodeCost.MONOMORPHIC;
                }
                return NodeCost.POLYMORPHIC;
            }

        }
        /**
         * One shared factory instance; getInstance always hands out this object. Each createNode
         * or create call still builds a new node.
         */
        private static final QualnameNodeFactory QUALNAME_NODE_FACTORY_INSTANCE = new QualnameNodeFactory();

        private QualnameNodeFactory() {
        }

        @Override
        public Class<QualnameNode> getNodeClass() {
            return QualnameNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // A single Node entry matches the one receiver argument that execute takes.
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // One signature with no arguments, so createNode accepts only an empty argument array.
            return Arrays.asList(
                Arrays.asList());
        }

        @Override
        public QualnameNode createNode(Object... arguments) {
            // Any non-empty argument array is rejected with IllegalArgumentException rather than
            // ignored.
            if (arguments.length == 0)  {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<QualnameNode> getInstance() {
            return QUALNAME_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static QualnameNode create() {
            return new QualnameNodeGen();
        }

    }

    @GeneratedBy(DescriptorBuiltins.NameNode.class)
    public static final class NameNodeFactory implements NodeFactory<NameNode> {

        @GeneratedBy(DescriptorBuiltins.NameNode.class)
        public static final class NameNodeGen extends NameNode {

            @CompilationFinal private int state_;
            /**
             * Used only by the HiddenKeyDescriptor case, to turn a Java string into a
             * TruffleString. Bit 0b10 is set only after this field is stored.
             */
            @Child private TruffleString.FromJavaStringNode hiddenKeyDescriptorFromJavaStringNode;

            private NameNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object selfValue) {
                int state_ = this.state_;
                if (state_ != 0) {
                    if ((state_ & 0b1) != 0 /* is-active doGetSetDescriptor(GetSetDescriptor) */ && selfValue instanceof GetSetDescriptor) {
                        GetSetDescriptor selfValue_ = (GetSetDescriptor) selfValue;
                        // Needs no cached helper, so the active bit and the type check are enough
                        // to take this path.
                        return NameNode.doGetSetDescriptor(selfValue_);
                    }
                    if ((state_ & 0b10) != 0 /* is-active doHiddenKeyDescriptor(HiddenKeyDescriptor, FromJavaStringNode) */ && selfValue instanceof HiddenKeyDescriptor) {
                        HiddenKeyDescriptor selfValue_1 = (HiddenKeyDescriptor) selfValue;
                        FromJavaStringNode fromJavaStringNode = this.hiddenKeyDescriptorFromJavaStringNode;
                        // A null here means the HiddenKeyDescriptor case is not fully published
                        // yet; the call falls through to the slow path instead of using null.
                        if (fromJavaStringNode != null) {
                            return NameNode.doHiddenKeyDescriptor(selfValue_1, fromJavaStringNode);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(selfValue);
            }

            private TruffleString executeAndSpecialize(Object selfValue) {
                int state_ = this.state_;
                if (selfValue instanceof GetSetDescriptor) {
                    GetSetDescriptor selfValue_2 = (GetSetDescriptor) selfValue;
                    this.state_ = state_ = state_ | 0b1 /* add-active doGetSetDescriptor(GetSetDescriptor) */;
                    return NameNode.doGetSetDescriptor(selfValue_2);
                }
                if (selfValue instanceof HiddenKeyDescriptor) {
                    HiddenKeyDescriptor selfValue_3 = (HiddenKeyDescriptor) selfValue;
                    // Creates and adopts a new string-conversion child each time this branch runs.
                    // After the first run the fast path handles HiddenKeyDescriptor receivers, so
                    // in normal flow this happens once per node.
                    TruffleString.FromJavaStringNode fromJavaStringNode = (TruffleString.FromJavaStringNode) super.insert(TruffleString.FromJavaStringNode.create());
                    // The conversion child must not be null. A null would look like the
                    // uninitialized field, so it fails at once instead of being stored.
                    Objects.requireNonNull(fromJavaStringNode, "Specialization 'doHiddenKeyDescriptor(HiddenKeyDescriptor, FromJavaStringNode)' cache 'fromJavaStringNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.hiddenKeyDescriptorFromJavaStringNode = fromJavaStringNode;
                    // The state is written after the child field, so a reader that sees bit 0b10
                    // also sees the stored converter.
                    this.state_ = state_ = state_ | 0b10 /* add-active doHiddenKeyDescriptor(HiddenKeyDescriptor, FromJavaStringNode) */;
                    return NameNode.doHiddenKeyDescriptor(selfValue_3, fromJavaStringNode);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, selfValue);
            }

            @Override
            public NodeCost getCost() {
                int state_ = this.state_;
                if (state_ == 0) {
                    return NodeCost.UNINITIALIZED;
                }
                // Same single-bit test as the qualified-name node: 0b01 or 0b10 gives MONOMORPHIC,
                // and 0b11 gives POLYMORPHIC.
                if ((state_ & (state_ - 1)) == 0 /* is-single-active  */) {
                    return NodeCost.MONOMORPHIC;
                }
                return NodeCost.POLYMORPHIC;
            }

        }
        private static final NameNodeFactory NAME_NODE_FACTORY_INSTANCE = new NameNodeFactory();

        private NameNodeFactory() {
        }

        @Override
        public Class<NameNode> getNodeClass() {
            return NameNode.class;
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
        public NameNode createNode(Object... arguments) {
            // Only the empty argument array is accepted, matching the single empty signature
            // above.
            if (arguments.length == 0)  {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<NameNode> getInstance() {
            return NAME_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static NameNode create() {
            return new NameNodeGen();
        }

    }

    @GeneratedBy(DescriptorBuiltins.DescriptorCheckNode.class)
    static final class DescriptorCheckNodeGen {

        @NeverDefault
        public static DescriptorCheckNode inline(@InlineSupport.RequiredFields({@InlineSupport.RequiredField(bits = 18, value = InlineSupport.StateField.class),
                @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class),
                @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class),
                @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class)}) InlineSupport.InlineTarget inlineTarget) {
            // A new accessor object per inline site. It holds only field handles, so the real
            // per-site state lives in the host node passed as inliningTarget.
            return new Inlined(inlineTarget);
        }

        @DenyReplace
        @GeneratedBy(DescriptorCheckNode.class)
        private static final class Inlined extends DescriptorCheckNode {

            /**
             * Handle to the 18-bit state block in the host node. Bit 0 marks the single check case
             * as active, and bits 1 to 17 belong to the inlined GetClassNode.
             */
            private final InlineSupport.StateField stateField;
            private final InlineSupport.ReferenceField<Node> getClassNodeField;
            private final InlineSupport.ReferenceField<IsSubtypeNode> isSubtypeNodeField;
            private final InlineSupport.ReferenceField<PRaiseNode> raiseNodeField;
            /**
             * The GetClassNode is itself inlined into this node's state block and reference slot
             * 1, so it needs no child field of its own.
             */
            private final GetClassNode getClassNode;

            private Inlined(InlineSupport.InlineTarget inlineTarget) {
                super();
                assert inlineTarget.getTargetClass().isAssignableFrom(DescriptorCheckNode.class);
                // Claims bits 0 through 17 of the host's state. This must agree with the 18 bits
                // declared in the RequiredFields of inline().
                this.stateField = inlineTarget.getState(0, 18);
                this.getClassNodeField = inlineTarget.getReference(1, Node.class);
                this.isSubtypeNodeField = inlineTarget.getReference(2, IsSubtypeNode.class);
                this.raiseNodeField = inlineTarget.getReference(3, PRaiseNode.class);
                // subUpdater(1, 17) gives GetClassNode bits 1 to 17 of the 18-bit block. Bit 0
                // stays free for this node's own active flag, so the two never overwrite each
                // other.
                this.getClassNode = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class, stateField.subUpdater(1, 17), getClassNodeField));
            }

            @Override
            void executeInternal(Node inliningTarget, Object objectValue, Object memberValue, Object valueValue) {
                int state_0 = stateField.get(inliningTarget);
                // With one case only, bit 0 alone decides whether the cached subtype and raise
                // nodes can be used. Those children are still null-checked, because they are read
                // from host fields that another thread may be filling.
                if ((state_0 & 0b1) != 0 /* is-active check(Node, Object, Object, Object, GetClassNode, IsSubtypeNode, PRaiseNode) */) {
                    IsSubtypeNode isSubtypeNode_ = isSubtypeNodeField.get(inliningTarget);
                    if (isSubtypeNode_ != null) {
                        PRaiseNode raiseNode_ = raiseNodeField.get(inliningTarget);
                        if (raiseNode_ != null) {
                            // Checks, with assertions enabled, that the host really carries the
                            // state and reference fields this accessor was built for, before any
                            // of them is used.
                            assert InlineSupport.validate(inliningTarget, stateField, getClassNodeField);
                            DescriptorCheckNode.check(inliningTarget, objectValue, memberValue, valueValue, getClassNode, isSubtypeNode_, raiseNode_);
                            return;
                        }
                    }
                }
                // Any miss, whether the bit is unset or a child is absent, invalidates compiled
                // code and runs the setup path, which always ends by running the check.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                executeAndSpecialize(inliningTarget, objectValue, memberValue, valueValue);
            }

            @Override
            public void execute(Node inliningTarget, Object objectValue, HiddenKey memberValue, Object valueValue) {
                int state_0 = stateField.get(inliningTarget);
                if ((state_0 & 0b1) != 0 /* is-active check(Node, Object, Object, Object, GetClassNode, IsSubtypeNode, PRaiseNode) */) {
                    IsSubtypeNode isSubtypeNode_1 = isSubtypeNodeField.get(inliningTarget);
                    if (isSubtypeNode_1 != null) {
                        PRaiseNode raiseNode_1 = raiseNodeField.get(inliningTarget);
                        if (raiseNode_1 != null) {
                            assert InlineSupport.validate(inliningTarget, stateField, getClassNodeField);
                            DescriptorCheckNode.check(inliningTarget, objectValue, memberValue, valueValue, getClassNode, isSubtypeNode_1, raiseNode_1);
                            return;
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                executeAndSpecialize(inliningTarget, objectValue, memberValue, valueValue);
            }

            @Override
            public void execute(Node inliningTarget, Object objectValue, TruffleString memberValue, Object valueValue) {
                int state_0 = stateField.get(inliningTarget);
                if ((state_0 & 0b1) != 0 /* is-active check(Node, Object, Object, Object, GetClassNode, IsSubtypeNode, PRaiseNode) */) {
                    IsSubtypeNode isSubtypeNode_2 = isSubtypeNodeField.get(inliningTarget);
                    if (isSubtypeNode_2 != null) {
                        PRaiseNode raiseNode_2 = raiseNodeField.get(inliningTarget);
                        if (raiseNode_2 != null) {
                            assert InlineSupport.validate(inliningTarget, stateField, getClassNodeField);
                            DescriptorCheckNode.check(inliningTarget, objectValue, memberValue, valueValue, getClassNode, isSubtypeNode_2, raiseNode_2);
                            return;
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                executeAndSpecialize(inliningTarget, objectValue, memberValue, valueValue);
            }

            /**
             * Has no type test because the single case accepts any arguments; it never throws
             * UnsupportedSpecializationException and only installs children before running the
             * check.
             */
            private void executeAndSpecialize(Node inliningTarget, Object objectValue, Object memberValue, Object valueValue) {
                int state_0 = stateField.get(inliningTarget);
                IsSubtypeNode isSubtypeNode_;
                {
                    // Children are inserted into the host node, not into this accessor, because
                    // this object is never part of the tree (isAdoptable returns false). Each run
                    // of this path creates a new subtype node and stores it over the old one.
                    isSubtypeNode_ = inliningTarget.insert(IsSubtypeNode.create());
                    Objects.requireNonNull(isSubtypeNode_, "Specialization 'check(Node, Object, Object, Object, GetClassNode, IsSubtypeNode, PRaiseNode)' cache 'isSubtypeNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    // The reference is published only after the fence, so the fast path never
                    // reads a partly built subtype node from the host's slot 2.
                    isSubtypeNodeField.set(inliningTarget, isSubtypeNode_);
                }
                PRaiseNode raiseNode_;
                {
                    raiseNode_ = inliningTarget.insert(PRaiseNode.create());
                    Objects.requireNonNull(raiseNode_, "Specialization 'check(Node, Object, Object, Object, GetClassNode, IsSubtypeNode, PRaiseNode)' cache 'raiseNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    raiseNodeField.set(inliningTarget, raiseNode_);
                }
                // Sets bit 0 after both children are stored, keeping bits 1 to 17 unchanged so
                // that the inlined GetClassNode keeps its own state.
                stateField.set(inliningTarget, state_0 = state_0 | 0b1 /* add-active check(Node, Object, Object, Object, GetClassNode, IsSubtypeNode, PRaiseNode) */);
                assert InlineSupport.validate(inliningTarget, stateField, getClassNodeField);
                DescriptorCheckNode.check(inliningTarget, objectValue, memberValue, valueValue, getClassNode, isSubtypeNode_, raiseNode_);
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }

        }
    }

    @GeneratedBy(DescriptorBuiltins.DescrGetNode.class)
    public static final class DescrGetNodeGen extends DescrGetNode {

        @CompilationFinal private int state_;
        /**
         * Used only by the GetSetDescriptor case; it is null until that case first runs.
         */
        @Child private CallUnaryMethodNode getSetDescriptorCallNode;
        /**
         * Used only by the HiddenKeyDescriptor case. The two cases share no children, unlike in
         * the qualified-name node.
         */
        @Child private ReadAttributeFromObjectNode hiddenKeyDescriptorReadNode;

        private DescrGetNodeGen() {
        }

        @Override
        public Object execute(VirtualFrame frameValue, Object selfValue, Object objValue) {
            int state_ = this.state_;
            if (state_ != 0) {
                if ((state_ & 0b1) != 0 /* is-active doGetSetDescriptor(VirtualFrame, GetSetDescriptor, Object, CallUnaryMethodNode) */ && selfValue instanceof GetSetDescriptor) {
                    GetSetDescriptor selfValue_ = (GetSetDescriptor) selfValue;
                    CallUnaryMethodNode getSetDescriptorCallNode = this.getSetDescriptorCallNode;
                    // A set bit with a null child means setup has not finished, so control drops
                    // to the slow path rather than calling with null.
                    if (getSetDescriptorCallNode != null) {
                        return doGetSetDescriptor(frameValue, selfValue_, objValue, getSetDescriptorCallNode);
                    }
                }
                if ((state_ & 0b10) != 0 /* is-active doHiddenKeyDescriptor(HiddenKeyDescriptor, Object, ReadAttributeFromObjectNode) */ && selfValue instanceof HiddenKeyDescriptor) {
                    HiddenKeyDescriptor selfValue_1 = (HiddenKeyDescriptor) selfValue;
                    ReadAttributeFromObjectNode hiddenKeyDescriptorReadNode = this.hiddenKeyDescriptorReadNode;
                    if (hiddenKeyDescriptorReadNode != null) {
                        return doHiddenKeyDescriptor(selfValue_1, objValue, hiddenKeyDescriptorReadNode);
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(frameValue, selfValue, objValue);
        }

        private Object executeAndSpecialize(VirtualFrame frameValue, Object selfValue, Object objValue) {
            int state_ = this.state_;
            if (selfValue instanceof GetSetDescriptor) {
                GetSetDescriptor selfValue_2 = (GetSetDescriptor) selfValue;
                CallUnaryMethodNode getSetDescriptorCallNode2;
                {
                    // No reuse check here: because the child is not shared, every run of this
                    // branch inserts a new call node and stores it over any earlier one.
                    getSetDescriptorCallNode2 = super.insert(CallUnaryMethodNode.create());
                    Objects.requireNonNull(getSetDescriptorCallNode2, "Specialization 'doGetSetDescriptor(VirtualFrame, GetSetDescriptor, Object, CallUnaryMethodNode)' cache 'callNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.getSetDescriptorCallNode = getSetDescriptorCallNode2;
                }
                // Marks the case active only after the call node is stored, so the fast path sees
                // the child together with the bit.
                this.state_ = state_ = state_ | 0b1 /* add-active doGetSetDescriptor(VirtualFrame, GetSetDescriptor, Object, CallUnaryMethodNode) */;
                return doGetSetDescriptor(frameValue, selfValue_2, objValue, getSetDescriptorCallNode2);
            }
            if (selfValue instanceof HiddenKeyDescriptor) {
                HiddenKeyDescriptor selfValue_3 = (HiddenKeyDescriptor) selfValue;
                ReadAttributeFromObjectNode hiddenKeyDescriptorReadNode2;
                {
                    hiddenKeyDescriptorReadNode2 = super.insert(ReadAttributeFromObjectNode.create());
                    Objects.requireNonNull(hiddenKeyDescriptorReadNode2, "Specialization 'doHiddenKeyDescriptor(HiddenKeyDescriptor, Object, ReadAttributeFromObjectNode)' cache 'readNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.hiddenKeyDescriptorReadNode = hiddenKeyDescriptorReadNode2;
                }
                this.state_ = state_ = state_ | 0b10 /* add-active doHiddenKeyDescriptor(HiddenKeyDescriptor, Object, ReadAttributeFromObjectNode) */;
                return doHiddenKeyDescriptor(selfValue_3, objValue, hiddenKeyDescriptorReadNode2);
            }
            // The two null entries stand for the receiver and object arguments in the exception's
            // report of the failing values.
            throw new UnsupportedSpecializationException(this, new Node[] {null, null}, selfValue, objValue);
        }

        @Override
        public NodeCost getCost() {
            int state_ = this.state_;
            if (state_ == 0) {
                return NodeCost.UNINITIALIZED;
            }
            // Single-bit test on the two case bits; a node that has seen both descriptor kinds has
            // state 0b11 and is reported POLYMORPHIC.
            if ((state_ & (state_ - 1)) == 0 /* is-single-active  */) {
                return NodeCost.MONOMORPHIC;
            }
            return NodeCost.POLYMORPHIC;
        }

        @NeverDefault
        public static DescrGetNode create() {
            return new DescrGetNodeGen();
        }
    }

    @GeneratedBy(DescriptorBuiltins.DescrSetNode.class)
    public static final class DescrSetNodeGen extends DescrSetNode {

        @CompilationFinal private int state_;
        /**
         * Used only by the GetSetDescriptor case. It is a binary call because the setter receives
         * both the object and the new value.
         */
        @Child private CallBinaryMethodNode getSetDescriptorCallNode;
        /**
         * Used only by the HiddenKeyDescriptor case, which stores the value into the object
         * directly.
         */
        @Child private WriteAttributeToObjectNode hiddenKeyDescriptorWriteNode;

        private DescrSetNodeGen() {
        }

        @Override
        public Object execute(VirtualFrame frameValue, Object selfValue, Object objValue, Object valueValue) {
            int state_ = this.state_;
            if (state_ != 0) {
                if ((state_ & 0b1) != 0 /* is-active doGetSetDescriptor(VirtualFrame, GetSetDescriptor, Object, Object, CallBinaryMethodNode) */ && selfValue instanceof GetSetDescriptor) {
                    GetSetDescriptor selfValue_ = (GetSetDescriptor) selfValue;
                    CallBinaryMethodNode getSetDescriptorCallNode = this.getSetDescriptorCallNode;
                    if (getSetDescriptorCallNode != null) {
                        return doGetSetDescriptor(frameValue, selfValue_, objValue, valueValue, getSetDescriptorCallNode);
                    }
                }
                if ((state_ & 0b10) != 0 /* is-active doHiddenKeyDescriptor(HiddenKeyDescriptor, Object, Object, WriteAttributeToObjectNode) */ && selfValue instanceof HiddenKeyDescriptor) {
                    HiddenKeyDescriptor selfValue_1 = (HiddenKeyDescriptor) selfValue;
                    WriteAttributeToObjectNode hiddenKeyDescriptorWriteNode = this.hiddenKeyDescriptorWriteNode;
                    if (hiddenKeyDescriptorWriteNode != null) {
                        // The hidden-key write is a static method on DescrSetNode, while the
                        // GetSetDescriptor case runs as an instance method of this node.
                        return DescrSetNode.doHiddenKeyDescriptor(selfValue_1, objValue, valueValue, hiddenKeyDescriptorWriteNode);
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(frameValue, selfValue, objValue, valueValue);
        }

        private Object executeAndSpecialize(VirtualFrame frameValue, Object selfValue, Object objValue, Object valueValue) {
            int state_ = this.state_;
            if (selfValue instanceof GetSetDescriptor) {
                GetSetDescriptor selfValue_2 = (GetSetDescriptor) selfValue;
                CallBinaryMethodNode getSetDescriptorCallNode2;
                {
                    // Creates a new binary call node on every pass through this branch, because
                    // the child is not shared with the other case.
                    getSetDescriptorCallNode2 = super.insert(CallBinaryMethodNode.create());
                    Objects.requireNonNull(getSetDescriptorCallNode2, "Specialization 'doGetSetDescriptor(VirtualFrame, GetSetDescriptor, Object, Object, CallBinaryMethodNode)' cache 'callNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.getSetDescriptorCallNode = getSetDescriptorCallNode2;
                }
                this.state_ = state_ = state_ | 0b1 /* add-active doGetSetDescriptor(VirtualFrame, GetSetDescriptor, Object, Object, CallBinaryMethodNode) */;
                return doGetSetDescriptor(frameValue, selfValue_2, objValue, valueValue, getSetDescriptorCallNode2);
            }
            if (selfValue instanceof HiddenKeyDescriptor) {
                HiddenKeyDescriptor selfValue_3 = (HiddenKeyDescriptor) selfValue;
                WriteAttributeToObjectNode hiddenKeyDescriptorWriteNode2;
                {
                    hiddenKeyDescriptorWriteNode2 = super.insert(WriteAttributeToObjectNode.create());
                    Objects.requireNonNull(hiddenKeyDescriptorWriteNode2, "Specialization 'doHiddenKeyDescriptor(HiddenKeyDescriptor, Object, Object, WriteAttributeToObjectNode)' cache 'writeNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.hiddenKeyDescriptorWriteNode = hiddenKeyDescriptorWriteNode2;
                }
                this.state_ = state_ = state_ | 0b10 /* add-active doHiddenKeyDescriptor(HiddenKeyDescriptor, Object, Object, WriteAttributeToObjectNode) */;
                return DescrSetNode.doHiddenKeyDescriptor(selfValue_3, objValue, valueValue, hiddenKeyDescriptorWriteNode2);
            }
            // Three nulls, one for each of the receiver, object and value arguments reported with
            // the failing values.
            throw new UnsupportedSpecializationException(this, new Node[] {null, null, null}, selfValue, objValue, valueValue);
        }

        @Override
        public NodeCost getCost() {
            int state_ = this.state_;
            if (state_ == 0) {
                return NodeCost.UNINITIALIZED;
            }
            if ((state_ & (state_ - 1)) == 0 /* is-single-active  */) {
                return NodeCost.MONOMORPHIC;
            }
            return NodeCost.POLYMORPHIC;
        }

        @NeverDefault
        public static DescrSetNode create() {
            return new DescrSetNodeGen();
        }
    }

    @GeneratedBy(DescriptorBuiltins.DescrDeleteNode.class)
    public static final class DescrDeleteNodeGen extends DescrDeleteNode {

        /**
         * Accessor for this class's own state_ field, through which both inlined profiles read and
         * write their bits. This is why state_ is marked as reached by field access.
         */
        private static final InlineSupport.StateField STATE_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_");
        /**
         * The branch profile for the GetSetDescriptor case lives in one bit at offset 2 of state_,
         * so it cannot touch the two case bits below it.
         */
        private static final InlinedBranchProfile INLINED_GET_SET_DESCRIPTOR_BRANCH_PROFILE_ = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class, STATE_UPDATER.subUpdater(2, 1)));
        /**
         * The condition profile for the HiddenKeyDescriptor case takes two bits starting at offset
         * 3, so it needs bits 3 and 4 of state_, above the branch profile's bit.
         */
        private static final InlinedConditionProfile INLINED_HIDDEN_KEY_DESCRIPTOR_PROFILE_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, STATE_UPDATER.subUpdater(3, 2)));

        @CompilationFinal @UnsafeAccessedField private int state_;
        @Child private CallBinaryMethodNode getSetDescriptorCallNode;
        /**
         * Used by the HiddenKeyDescriptor case together with the read node below. That case is
         * only taken when both children are non-null.
         */
        @Child private WriteAttributeToObjectNode hiddenKeyDescriptorWriteNode;
        @Child private ReadAttributeFromObjectNode hiddenKeyDescriptorReadNode;

        private DescrDeleteNodeGen() {
        }

        @Override
        public Object execute(VirtualFrame frameValue, Object selfValue, Object objValue) {
            int state_ = this.state_;
            // Only the low two bits mean a case is active. Masking with 0b11 keeps profile bits in
            // positions 2 to 4 from being mistaken for an initialized case.
            if ((state_ & 0b11) != 0) {
                if ((state_ & 0b1) != 0 /* is-active doGetSetDescriptor(VirtualFrame, GetSetDescriptor, Object, Node, CallBinaryMethodNode, InlinedBranchProfile) */ && selfValue instanceof GetSetDescriptor) {
                    GetSetDescriptor selfValue_ = (GetSetDescriptor) selfValue;
                    CallBinaryMethodNode getSetDescriptorCallNode = this.getSetDescriptorCallNode;
                    if (getSetDescriptorCallNode != null) {
                        // The node passes itself as the inlining target because the static profile
                        // objects keep their state in this node's state_ field rather than in
                        // their own.
                        Node inliningTarget = this;
                        return doGetSetDescriptor(frameValue, selfValue_, objValue, inliningTarget, getSetDescriptorCallNode, INLINED_GET_SET_DESCRIPTOR_BRANCH_PROFILE_);
                    }
                }
                if ((state_ & 0b10) != 0 /* is-active doHiddenKeyDescriptor(HiddenKeyDescriptor, Object, Node, WriteAttributeToObjectNode, ReadAttributeFromObjectNode, InlinedConditionProfile) */ && selfValue instanceof HiddenKeyDescriptor) {
                    HiddenKeyDescriptor selfValue_1 = (HiddenKeyDescriptor) selfValue;
                    WriteAttributeToObjectNode hiddenKeyDescriptorWriteNode = this.hiddenKeyDescriptorWriteNode;
                    if (hiddenKeyDescriptorWriteNode != null) {
                        ReadAttributeFromObjectNode hiddenKeyDescriptorReadNode = this.hiddenKeyDescriptorReadNode;
                        // Both the write and the read child must be present. Missing either one
                        // sends the call to the slow path, which creates both.
                        if (hiddenKeyDescriptorReadNode != null) {
                            Node inliningTarget1 = this;
                            return doHiddenKeyDescriptor(selfValue_1, objValue, inliningTarget1, hiddenKeyDescriptorWriteNode, hiddenKeyDescriptorReadNode, INLINED_HIDDEN_KEY_DESCRIPTOR_PROFILE_);
                        }
                    }
                }
            }
            // Invalidates compiled code before changing children or state, as in the other nodes
            // of this file.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(frameValue, selfValue, objValue);
        }

        private Object executeAndSpecialize(VirtualFrame frameValue, Object selfValue, Object objValue) {
            int state_ = this.state_;
            Node hiddenKeyInliningTarget = null;
            Node inliningTarget = null;
            if (selfValue instanceof GetSetDescriptor) {
                GetSetDescriptor selfValue_2 = (GetSetDescriptor) selfValue;
                inliningTarget = this;
                CallBinaryMethodNode getSetDescriptorCallNode2;
                {
                    getSetDescriptorCallNode2 = super.insert(CallBinaryMethodNode.create());
                    Objects.requireNonNull(getSetDescriptorCallNode2, "Specialization 'doGetSetDescriptor(VirtualFrame, GetSetDescriptor, Object, Node, CallBinaryMethodNode, InlinedBranchProfile)' cache 'callNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.getSetDescriptorCallNode = getSetDescriptorCallNode2;
                }
                // Writes through the same updater the profiles use on state_. OR-ing in the case
                // bit keeps any profile bits already recorded in positions 2 to 4.
                STATE_UPDATER.set(this, state_ = state_ | 0b1 /* add-active doGetSetDescriptor(VirtualFrame, GetSetDescriptor, Object, Node, CallBinaryMethodNode, InlinedBranchProfile) */);
                return doGetSetDescriptor(frameValue, selfValue_2, objValue, inliningTarget, getSetDescriptorCallNode2, INLINED_GET_SET_DESCRIPTOR_BRANCH_PROFILE_);
            }
            if (selfValue instanceof HiddenKeyDescriptor) {
                HiddenKeyDescriptor selfValue_3 = (HiddenKeyDescriptor) selfValue;
                hiddenKeyInliningTarget = this;
                WriteAttributeToObjectNode hiddenKeyDescriptorWriteNode2;
                {
                    // Both hidden-key children are created anew each time this branch runs. The
                    // write child is stored first and the read child second, and the state bit is
                    // set only after both.
                    hiddenKeyDescriptorWriteNode2 = super.insert(WriteAttributeToObjectNode.create());
                    Objects.requireNonNull(hiddenKeyDescriptorWriteNode2, "Specialization 'doHiddenKeyDescriptor(HiddenKeyDescriptor, Object, Node, WriteAttributeToObjectNode, ReadAttributeFromObjectNode, InlinedConditionProfile)' cache 'writeNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.hiddenKeyDescriptorWriteNode = hiddenKeyDescriptorWriteNode2;
                }
                ReadAttributeFromObjectNode hiddenKeyDescriptorReadNode2;
                {
                    hiddenKeyDescriptorReadNode2 = super.insert(ReadAttributeFromObjectNode.create());
                    Objects.requireNonNull(hiddenKeyDescriptorReadNode2, "Specialization 'doHiddenKeyDescriptor(HiddenKeyDescriptor, Object, Node, WriteAttributeToObjectNode, ReadAttributeFromObjectNode, InlinedConditionProfile)' cache 'readNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.hiddenKeyDescriptorReadNode = hiddenKeyDescriptorReadNode2;
                }
                // Sets bit 0b10 after both children are published, leaving the GetSetDescriptor
                // bit and all profile bits unchanged.
                STATE_UPDATER.set(this, state_ = state_ | 0b10 /* add-active doHiddenKeyDescriptor(HiddenKeyDescriptor, Object, Node, WriteAttributeToObjectNode, ReadAttributeFromObjectNode, InlinedConditionProfile) */);
                return doHiddenKeyDescriptor(selfValue_3, objValue, hiddenKeyInliningTarget, hiddenKeyDescriptorWriteNode2, hiddenKeyDescriptorReadNode2, INLINED_HIDDEN_KEY_DESCRIPTOR_PROFILE_);
            }
            // Two nulls for the receiver and object arguments; a receiver that is neither
            // descriptor kind sets no bit and fails again on its next call.
            throw new UnsupportedSpecializationException(this, new Node[] {null, null}, selfValue, objValue);
        }

        @Override
        public NodeCost getCost() {
            // Masks off the profile bits first. For example, state 0b00101 (GetSetDescriptor
            // active plus a branch-profile bit) masks to 0b01, which is reported MONOMORPHIC; 0b11
            // masks to 0b11 and is POLYMORPHIC.
            int state_ = this.state_;
            if ((state_ & 0b11) == 0) {
                return NodeCost.UNINITIALIZED;
            }
            if (((state_ & 0b11) & ((state_ & 0b11) - 1)) == 0 /* is-single-active  */) {
                return NodeCost.MONOMORPHIC;
            }
            return NodeCost.POLYMORPHIC;
        }

        /**
         * Returns a new delete node with state 0. Both the case bits and the profile bits start
         * empty.
         */
        @NeverDefault
        public static DescrDeleteNode create() {
            return new DescrDeleteNodeGen();
        }
    }
}
