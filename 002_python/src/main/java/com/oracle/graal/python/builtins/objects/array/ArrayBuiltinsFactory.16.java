package com.oracle.graal.python.builtins.objects.array;
import com.oracle.graal.python.nodes.builtins.ListNodes;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.profiles.InlinedConditionProfile;
import com.oracle.truffle.api.strings.TruffleString;
import com.oracle.truffle.api.strings.TruffleStringBuilder;
import com.oracle.truffle.api.strings.TruffleStringIterator;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

@GeneratedBy(ArrayBuiltins.class)
public final class ArrayBuiltinsFactory {

    @GeneratedBy(ArrayBuiltins.FromUnicodeNode.class)
    public static final class FromUnicodeNodeFactory implements NodeFactory<ArrayBuiltins.FromUnicodeNode> {

        /**
         * One stateless factory instance is shared, so getInstance always returns the same object.
         */
        private static final FromUnicodeNodeFactory FROM_UNICODE_NODE_FACTORY_INSTANCE = new FromUnicodeNodeFactory();

        private FromUnicodeNodeFactory() {
        }

        @Override
        public Class<ArrayBuiltins.FromUnicodeNode> getNodeClass() {
            return ArrayBuiltins.FromUnicodeNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // One entry per evaluated argument: the array and the string.
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // The single empty signature means create takes no arguments, matching createNode,
            // which rejects any arguments.
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public ArrayBuiltins.FromUnicodeNode createNode(Object... arguments) {
            // Any non-empty argument list fails, because no node here takes constructor values.
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ArrayBuiltins.FromUnicodeNode> getInstance() {
            return FROM_UNICODE_NODE_FACTORY_INSTANCE;
        }

        /**
         * create always returns a new node and never null, which lets callers use it as a cache
         * initializer without a null check.
         */
        @NeverDefault
        public static ArrayBuiltins.FromUnicodeNode create() {
            return new FromUnicodeNodeGen();
        }

        @GeneratedBy(ArrayBuiltins.FromUnicodeNode.class)
        public static final class FromUnicodeNodeGen extends ArrayBuiltins.FromUnicodeNode {

            /**
             * Bit layout of state_0_, which this node shares with the inlined child. Bit 0 marks
             * fromunicode active and bit 1 marks the error fallback active. The subUpdater(2, 1)
             * below lends bit 2, a single bit, to the inlined PutValueNode. Any new specialization
             * bit has to avoid that range.
             */
            private static final InlineSupport.StateField STATE_0_FromUnicodeNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * The inlined PutValueNode is shared by every instance of this class and keeps no
             * state of its own. It reads and writes through the inliningTarget passed on each
             * call.
             */
            private static final ArrayNodes.PutValueNode INLINED_FROMUNICODE_PUT_VALUE_NODE_ = ArrayNodesFactory.PutValueNodeGen.inline(InlineSupport.InlineTarget.create(ArrayNodes.PutValueNode.class, new InlineSupport.InlinableField[]{FromUnicodeNodeGen.STATE_0_FromUnicodeNode_UPDATER.subUpdater(2, 1), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "fromunicode_putValueNode__field1_", Node.class)}));

            /**
             * Compiled code treats this field as a constant. Every write must therefore come after
             * a transferToInterpreterAndInvalidate on the calling path.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            /**
             * This field and the child fields below are read through the inlined child's field
             * handles, so renaming them requires renaming the strings passed to
             * ReferenceField.create.
             */
            @Node.Child @InlineSupport.UnsafeAccessedField private Node fromunicode_putValueNode__field1_;
            @Node.Child private TruffleString.CodePointLengthNode fromunicode_codePointLengthNode_;
            @Node.Child private TruffleString.CreateCodePointIteratorNode fromunicode_createCodePointIteratorNode_;
            @Node.Child private TruffleStringIterator.NextNode fromunicode_nextNode_;
            @Node.Child private TruffleString.FromCodePointNode fromunicode_fromCodePointNode_;

            private FromUnicodeNodeGen() {
            }

            private boolean fallbackGuard_(int state_0, Object arg0Value, Object arg1Value) {
                // The fallback must not claim arguments that fromunicode could take. While
                // fromunicode is still inactive, a (PArray, TruffleString) pair makes this return
                // false, so specializing chooses fromunicode instead of error.
                if (((state_0 & 0b1)) == 0 /* is-not fromunicode(VirtualFrame, PArray, TruffleString, Node, PutValueNode, CodePointLengthNode, CreateCodePointIteratorNode, NextNode, FromCodePointNode) */ && (arg0Value instanceof PArray) && (arg1Value instanceof TruffleString)) {
                    return false;
                }
                return true;
            }

            @Override
            protected Object executeWithoutClinic(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                // The state is read once into a local, so every check in this call sees the same
                // value, even if another thread specializes concurrently.
                int state_0 = state_0_;
                if ((state_0 & 0b11) != 0 /* is-active fromunicode(VirtualFrame, PArray, TruffleString, Node, PutValueNode, CodePointLengthNode, CreateCodePointIteratorNode, NextNode, FromCodePointNode) || error fallback */) {
                    if ((state_0 & 0b1) != 0 /* is-active fromunicode(VirtualFrame, PArray, TruffleString, Node, PutValueNode, CodePointLengthNode, CreateCodePointIteratorNode, NextNode, FromCodePointNode) */ && arg0Value instanceof PArray) {
                        PArray arg0Value_ = (PArray) arg0Value;
                        if (arg1Value instanceof TruffleString) {
                            TruffleString arg1Value_ = (TruffleString) arg1Value;
                            TruffleString.CodePointLengthNode codePointLengthNode__ = fromunicode_codePointLengthNode_;
                            // A set state bit alone is not proof the caches are filled, so a null
                            // cache drops to the specializing path instead of passing null into
                            // fromunicode.
                            if (codePointLengthNode__ != null) {
                                TruffleString.CreateCodePointIteratorNode createCodePointIteratorNode__ = fromunicode_createCodePointIteratorNode_;
                                if (createCodePointIteratorNode__ != null) {
                                    TruffleStringIterator.NextNode nextNode__ = fromunicode_nextNode_;
                                    if (nextNode__ != null) {
                                        TruffleString.FromCodePointNode fromCodePointNode__ = fromunicode_fromCodePointNode_;
                                        if (fromCodePointNode__ != null) {
                                            // The inlined nodes find their state through this
                                            // target, so it must be the node that owns state_0_
                                            // and the reference fields.
                                            Node inliningTarget__ = this;
                                            return fromunicode(frameValue, arg0Value_, arg1Value_, inliningTarget__, INLINED_FROMUNICODE_PUT_VALUE_NODE_, codePointLengthNode__, createCodePointIteratorNode__, nextNode__, fromCodePointNode__);
                                        }
                                    }
                                }
                            }
                        }
                    }
                    if ((state_0 & 0b10) != 0 /* is-active error fallback */ && fallbackGuard_(state_0, arg0Value, arg1Value)) {
                        return error(arg0Value, arg1Value);
                    }
                }
                // The state is about to change, so compiled code that assumed the old state is
                // invalidated and execution continues in the interpreter.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value);
            }

            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                // The target stays null unless the fromunicode branch is taken, because the error
                // path uses no inlined node.
                Node inliningTarget__ = null;
                if (arg0Value instanceof PArray) {
                    PArray arg0Value_ = (PArray) arg0Value;
                    if (arg1Value instanceof TruffleString) {
                        TruffleString arg1Value_ = (TruffleString) arg1Value;
                        inliningTarget__ = this;
                        // insert adopts the new node as a child of this one before it is cached.
                        // The cached node's parent chain then leads back here.
                        TruffleString.CodePointLengthNode codePointLengthNode__ = this.insert((TruffleString.CodePointLengthNode.create()));
                        Objects.requireNonNull(codePointLengthNode__, "Specialization 'fromunicode(VirtualFrame, PArray, TruffleString, Node, PutValueNode, CodePointLengthNode, CreateCodePointIteratorNode, NextNode, FromCodePointNode)' cache 'codePointLengthNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        // The fence orders the construction and adoption of the child before the
                        // field write that publishes it. Without it, another thread reading the
                        // field could see a node that is not fully set up.
                        VarHandle.storeStoreFence();
                        fromunicode_codePointLengthNode_ = codePointLengthNode__;
                        TruffleString.CreateCodePointIteratorNode createCodePointIteratorNode__ = this.insert((TruffleString.CreateCodePointIteratorNode.create()));
                        Objects.requireNonNull(createCodePointIteratorNode__, "Specialization 'fromunicode(VirtualFrame, PArray, TruffleString, Node, PutValueNode, CodePointLengthNode, CreateCodePointIteratorNode, NextNode, FromCodePointNode)' cache 'createCodePointIteratorNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        fromunicode_createCodePointIteratorNode_ = createCodePointIteratorNode__;
                        TruffleStringIterator.NextNode nextNode__ = this.insert((TruffleStringIterator.NextNode.create()));
                        Objects.requireNonNull(nextNode__, "Specialization 'fromunicode(VirtualFrame, PArray, TruffleString, Node, PutValueNode, CodePointLengthNode, CreateCodePointIteratorNode, NextNode, FromCodePointNode)' cache 'nextNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        fromunicode_nextNode_ = nextNode__;
                        TruffleString.FromCodePointNode fromCodePointNode__ = this.insert((TruffleString.FromCodePointNode.create()));
                        Objects.requireNonNull(fromCodePointNode__, "Specialization 'fromunicode(VirtualFrame, PArray, TruffleString, Node, PutValueNode, CodePointLengthNode, CreateCodePointIteratorNode, NextNode, FromCodePointNode)' cache 'fromCodePointNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        fromunicode_fromCodePointNode_ = fromCodePointNode__;
                        // The state bit is written only after every cache field is stored. The
                        // fast path may see the bit before the fields on another thread, which is
                        // why it still null-checks each cache.
                        state_0 = state_0 | 0b1 /* add-active fromunicode(VirtualFrame, PArray, TruffleString, Node, PutValueNode, CodePointLengthNode, CreateCodePointIteratorNode, NextNode, FromCodePointNode) */;
                        state_0_ = state_0;
                        return fromunicode(frameValue, arg0Value_, arg1Value_, inliningTarget__, INLINED_FROMUNICODE_PUT_VALUE_NODE_, codePointLengthNode__, createCodePointIteratorNode__, nextNode__, fromCodePointNode__);
                    }
                }
                // Any argument pair other than (PArray, TruffleString) lands here. The fallback
                // bit stays set, so later mismatches go straight to error without respecializing.
                state_0 = state_0 | 0b10 /* add-active error fallback */;
                state_0_ = state_0;
                return error(arg0Value, arg1Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b11) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // x & (x - 1) clears the lowest set bit, so zero means exactly one of the two
                    // bits is set. For example, 0b01 & 0b00 = 0 gives monomorphic, while 0b11 &
                    // 0b10 = 0b10 gives polymorphic.
                    if ((state_0 & 0b11 & ((state_0 & 0b11) - 1)) == 0 /* is-single-active  */) {
                        return NodeCost.MONOMORPHIC;
                    } else {
                        return NodeCost.POLYMORPHIC;
                    }
                }
            }

        }
    }

    @GeneratedBy(ArrayBuiltins.ToBytesNode.class)
    static final class ToBytesNodeFactory implements NodeFactory<ArrayBuiltins.ToBytesNode> {

        private static final ToBytesNodeFactory TO_BYTES_NODE_FACTORY_INSTANCE = new ToBytesNodeFactory();

        private ToBytesNodeFactory() {
        }

        @Override
        public Class<ArrayBuiltins.ToBytesNode> getNodeClass() {
            return ArrayBuiltins.ToBytesNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // One evaluated argument, the array.
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public ArrayBuiltins.ToBytesNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<ArrayBuiltins.ToBytesNode> getInstance() {
            return TO_BYTES_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static ArrayBuiltins.ToBytesNode create() {
            return new ToBytesNodeGen();
        }

        @GeneratedBy(ArrayBuiltins.ToBytesNode.class)
        static final class ToBytesNodeGen extends ArrayBuiltins.ToBytesNode {

            @CompilerDirectives.CompilationFinal private int state_0_;

            private ToBytesNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                // Once tobytes is active, any PArray goes straight to it. Other values fall
                // through and are rejected.
                if ((state_0 & 0b1) != 0 /* is-active tobytes(PArray) */ && arg0Value instanceof PArray) {
                    PArray arg0Value_ = (PArray) arg0Value;
                    return tobytes(arg0Value_);
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value);
            }

            private Object executeAndSpecialize(Object arg0Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PArray) {
                    PArray arg0Value_ = (PArray) arg0Value;
                    state_0 = state_0 | 0b1 /* add-active tobytes(PArray) */;
                    state_0_ = state_0;
                    return tobytes(arg0Value_);
                }
                // This node has no fallback, so a non-PArray argument fails here on every call.
                // The Node array holds one null per evaluated argument.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, new Object[] {arg0Value});
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // A plain non-zero test works here because bit 0 is the only bit this node ever
                // sets.
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }

    @GeneratedBy(ArrayBuiltins.ToListNode.class)
    static final class ToListNodeFactory implements NodeFactory<ArrayBuiltins.ToListNode> {

        private static final ToListNodeFactory TO_LIST_NODE_FACTORY_INSTANCE = new ToListNodeFactory();

        private ToListNodeFactory() {
        }

        @Override
        public Class<ArrayBuiltins.ToListNode> getNodeClass() {
            return ArrayBuiltins.ToListNode.class;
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
        public ArrayBuiltins.ToListNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<ArrayBuiltins.ToListNode> getInstance() {
            return TO_LIST_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static ArrayBuiltins.ToListNode create() {
            return new ToListNodeGen();
        }

        @GeneratedBy(ArrayBuiltins.ToListNode.class)
        static final class ToListNodeGen extends ArrayBuiltins.ToListNode {

            @CompilerDirectives.CompilationFinal private int state_0_;
            @Node.Child private ListNodes.ConstructListNode constructListNode_;

            private ToListNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                // A PArray with the list builder already cached takes the fast path. Anything else
                // respecializes.
                if ((state_0 & 0b1) != 0 /* is-active tolist(VirtualFrame, PArray, ConstructListNode) */ && arg0Value instanceof PArray) {
                    PArray arg0Value_ = (PArray) arg0Value;
                    ListNodes.ConstructListNode constructListNode__ = constructListNode_;
                    if (constructListNode__ != null) {
                        return tolist(frameValue, arg0Value_, constructListNode__);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value);
            }

            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PArray) {
                    PArray arg0Value_ = (PArray) arg0Value;
                    // The list builder is created on first use and reused for every later call on
                    // this node.
                    ListNodes.ConstructListNode constructListNode__ = this.insert((ListNodes.ConstructListNode.create()));
                    Objects.requireNonNull(constructListNode__, "Specialization 'tolist(VirtualFrame, PArray, ConstructListNode)' cache 'constructListNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    constructListNode_ = constructListNode__;
                    state_0 = state_0 | 0b1 /* add-active tolist(VirtualFrame, PArray, ConstructListNode) */;
                    state_0_ = state_0;
                    return tolist(frameValue, arg0Value_, constructListNode__);
                }
                // Same rule as tobytes: a non-PArray argument is rejected with one null entry per
                // argument.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, new Object[] {arg0Value});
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

        }
    }

    @GeneratedBy(ArrayBuiltins.ToUnicodeNode.class)
    static final class ToUnicodeNodeFactory implements NodeFactory<ArrayBuiltins.ToUnicodeNode> {

        private static final ToUnicodeNodeFactory TO_UNICODE_NODE_FACTORY_INSTANCE = new ToUnicodeNodeFactory();

        private ToUnicodeNodeFactory() {
        }

        @Override
        public Class<ArrayBuiltins.ToUnicodeNode> getNodeClass() {
            return ArrayBuiltins.ToUnicodeNode.class;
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
        public ArrayBuiltins.ToUnicodeNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<ArrayBuiltins.ToUnicodeNode> getInstance() {
            return TO_UNICODE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static ArrayBuiltins.ToUnicodeNode create() {
            return new ToUnicodeNodeGen();
        }

        @GeneratedBy(ArrayBuiltins.ToUnicodeNode.class)
        static final class ToUnicodeNodeGen extends ArrayBuiltins.ToUnicodeNode {

            private static final InlineSupport.StateField STATE_0_ToUnicodeNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * Bit layout of state_0_ here: bit 0 marks tounicode active. subUpdater(1, 2) gives
             * bits 1-2 to the condition profile. subUpdater(3, 15) gives bits 3-17 to the inlined
             * GetValueNode. Ranges must not overlap, or the profile and child state would corrupt
             * each other.
             */
            private static final InlinedConditionProfile INLINED_FORMAT_PROFILE_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, new InlineSupport.InlinableField[]{ToUnicodeNodeGen.STATE_0_ToUnicodeNode_UPDATER.subUpdater(1, 2)}));
            private static final ArrayNodes.GetValueNode INLINED_GET_VALUE_NODE_ = ArrayNodesFactory.GetValueNodeGen.inline(InlineSupport.InlineTarget.create(ArrayNodes.GetValueNode.class, new InlineSupport.InlinableField[]{ToUnicodeNodeGen.STATE_0_ToUnicodeNode_UPDATER.subUpdater(3, 15), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getValueNode__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getValueNode__field2_", Node.class)}));

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node getValueNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node getValueNode__field2_;
            @Node.Child private TruffleStringBuilder.AppendStringNode appendStringNode_;
            @Node.Child private TruffleStringBuilder.ToStringNode toStringNode_;

            private ToUnicodeNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                // A PArray takes the fast path only if both builder caches are present.
                if ((state_0 & 0b1) != 0 /* is-active tounicode(PArray, Node, InlinedConditionProfile, GetValueNode, AppendStringNode, ToStringNode) */ && arg0Value instanceof PArray) {
                    PArray arg0Value_ = (PArray) arg0Value;
                    TruffleStringBuilder.AppendStringNode appendStringNode__ = appendStringNode_;
                    if (appendStringNode__ != null) {
                        TruffleStringBuilder.ToStringNode toStringNode__ = toStringNode_;
                        if (toStringNode__ != null) {
                            Node inliningTarget__ = this;
                            return tounicode(arg0Value_, inliningTarget__, INLINED_FORMAT_PROFILE_, INLINED_GET_VALUE_NODE_, appendStringNode__, toStringNode__);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value);
            }

            private TruffleString executeAndSpecialize(Object arg0Value) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                if (arg0Value instanceof PArray) {
                    PArray arg0Value_ = (PArray) arg0Value;
                    inliningTarget__ = this;
                    // Both builders are created together, so the fast path needs both fields to be
                    // non-null before it calls tounicode.
                    TruffleStringBuilder.AppendStringNode appendStringNode__ = this.insert((TruffleStringBuilder.AppendStringNode.create()));
                    Objects.requireNonNull(appendStringNode__, "Specialization 'tounicode(PArray, Node, InlinedConditionProfile, GetValueNode, AppendStringNode, ToStringNode)' cache 'appendStringNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    appendStringNode_ = appendStringNode__;
                    TruffleStringBuilder.ToStringNode toStringNode__ = this.insert((TruffleStringBuilder.ToStringNode.create()));
                    Objects.requireNonNull(toStringNode__, "Specialization 'tounicode(PArray, Node, InlinedConditionProfile, GetValueNode, AppendStringNode, ToStringNode)' cache 'toStringNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    toStringNode_ = toStringNode__;
                    state_0 = state_0 | 0b1 /* add-active tounicode(PArray, Node, InlinedConditionProfile, GetValueNode, AppendStringNode, ToStringNode) */;
                    state_0_ = state_0;
                    return tounicode(arg0Value_, inliningTarget__, INLINED_FORMAT_PROFILE_, INLINED_GET_VALUE_NODE_, appendStringNode__, toStringNode__);
                }
                // A non-PArray argument is rejected, and the state is left unchanged.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, new Object[] {arg0Value});
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // Only bit 0 is tested, because bits 1-17 hold profile and child state and may be
                // non-zero while tounicode is still inactive.
                if ((state_0 & 0b1) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }

}
