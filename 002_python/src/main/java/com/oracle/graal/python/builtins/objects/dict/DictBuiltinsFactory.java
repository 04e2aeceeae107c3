/*
 * Supplies the node factories and the specialized node classes behind the dict builtins declared
 * in DictBuiltins. getFactories lists one singleton NodeFactory per builtin, and each factory's
 * create builds a fresh node subclass. Each node's execute reads an int state word, tests which
 * cases are active and whether the arguments pass their type and length guards, then calls the
 * matching DictBuiltins method. On a miss it drops compiled code and calls executeAndSpecialize,
 * which picks a case, ORs its bit into the state, and runs it. Inlined helper nodes keep their own
 * bits in higher ranges of the same word and their child nodes in dedicated fields.
 */
package com.oracle.graal.python.builtins.objects.dict;

import com.oracle.graal.python.builtins.objects.common.HashingCollectionNodes;
import com.oracle.graal.python.builtins.objects.common.HashingCollectionNodesFactory;
import com.oracle.graal.python.builtins.objects.common.HashingStorage;
import com.oracle.graal.python.builtins.objects.common.HashingStorageNodes;
import com.oracle.graal.python.builtins.objects.common.HashingStorageNodesFactory;
import com.oracle.graal.python.builtins.objects.function.PKeyword;
import com.oracle.graal.python.builtins.objects.type.SpecialMethodSlot;
import com.oracle.graal.python.builtins.objects.type.TypeNodes;
import com.oracle.graal.python.builtins.objects.type.TypeNodesFactory;
import com.oracle.graal.python.lib.GetNextNode;
import com.oracle.graal.python.lib.PyDictSetDefault;
import com.oracle.graal.python.lib.PyDictSetDefaultNodeGen;
import com.oracle.graal.python.lib.PyObjectGetIter;
import com.oracle.graal.python.lib.PyObjectGetIterNodeGen;
import com.oracle.graal.python.nodes.argument.ReadArgumentNode;
import com.oracle.graal.python.nodes.call.CallNode;
import com.oracle.graal.python.nodes.call.special.CallTernaryMethodNode;
import com.oracle.graal.python.nodes.call.special.LookupAndCallBinaryNode;
import com.oracle.graal.python.nodes.call.special.LookupSpecialMethodSlotNode;
import com.oracle.graal.python.nodes.function.PythonBuiltinBaseNode;
import com.oracle.graal.python.nodes.object.BuiltinClassProfiles;
import com.oracle.graal.python.nodes.object.BuiltinClassProfilesFactory;
import com.oracle.graal.python.nodes.object.GetClassNode;
import com.oracle.graal.python.nodes.object.GetClassNodeGen;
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
import com.oracle.truffle.api.profiles.InlinedConditionProfile;
import com.oracle.truffle.api.strings.TruffleString;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * Groups one factory per dict builtin plus two helper node classes for the missing-key path. Each
 * static INLINED_ constant is shared by every instance of its class, so the data it works on lives
 * in the instance fields named in its InlineTarget and is reached through the inlining-target
 * argument passed on each call. State words are per node instance.
 */
@GeneratedBy(DictBuiltins.class)
public final class DictBuiltinsFactory {

    /**
     * Returns 23 factories in a fixed order, one per builtin node. DispatchMissingNodeGen and
     * DefaultMissingNodeGen are not listed because they are built through their own static create
     * methods. Arrays.asList gives a fixed-size list, so callers cannot add to it, and a new
     * builtin only becomes visible once its factory is added here.
     */
    public static List<NodeFactory<? extends PythonBuiltinBaseNode>> getFactories() {
        return Arrays.asList(InitNodeFactory.getInstance(), SetDefaultNodeFactory.getInstance(), PopNodeFactory.getInstance(), PopItemNodeFactory.getInstance(), KeysNodeFactory.getInstance(), ItemsNodeFactory.getInstance(), GetNodeFactory.getInstance(), GetItemNodeFactory.getInstance(), SetItemNodeFactory.getInstance(), DelItemNodeFactory.getInstance(), IterNodeFactory.getInstance(), ReversedNodeFactory.getInstance(), EqNodeFactory.getInstance(), ContainsNodeFactory.getInstance(), LenNodeFactory.getInstance(), CopyNodeFactory.getInstance(), ClearNodeFactory.getInstance(), ValuesNodeFactory.getInstance(), UpdateNodeFactory.getInstance(), FromKeysNodeFactory.getInstance(), OrNodeFactory.getInstance(), IOrNodeFactory.getInstance(), ClassGetItemNodeFactory.getInstance());
    }

    /**
     * Factory for the dict initializer node, whose execute takes the receiver, the positional
     * argument array and the keyword array.
     */
    @GeneratedBy(DictBuiltins.InitNode.class)
    public static final class InitNodeFactory implements NodeFactory<DictBuiltins.InitNode> {

        /**
         * Sole instance. The constructor is private, so getInstance always returns this object,
         * while create builds a new node on every call.
         */
        private static final InitNodeFactory INIT_NODE_FACTORY_INSTANCE = new InitNodeFactory();

        private InitNodeFactory() {
        }

        @Override
        public Class<DictBuiltins.InitNode> getNodeClass() {
            return DictBuiltins.InitNode.class;
        }

        /**
         * Three Node.class entries, one per value execute receives after the frame: receiver,
         * Object[] of positionals and PKeyword[] of keywords.
         */
        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class, Node.class, Node.class);
        }

        /**
         * One signature with no parameters, which matches createNode accepting only an empty
         * argument list.
         */
        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        /**
         * Only the zero-argument form is valid. createNode() returns a new InitNodeGen, and
         * createNode(x) for any x throws IllegalArgumentException instead of ignoring the extra
         * value.
         */
        @Override
        public DictBuiltins.InitNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<DictBuiltins.InitNode> getInstance() {
            return INIT_NODE_FACTORY_INSTANCE;
        }

        /**
         * NeverDefault records that this never returns null, so callers may cache the result
         * without a null check. Each call yields a separate node with its own empty state.
         */
        @NeverDefault
        public static DictBuiltins.InitNode create() {
            return new InitNodeGen();
        }

        /**
         * Dispatches dict initialization on the number of positional and keyword arguments to one
         * of four cases, each reached only when the receiver is a PDict.
         */
        @GeneratedBy(DictBuiltins.InitNode.class)
        public static final class InitNodeGen extends DictBuiltins.InitNode {

            private static final InlineSupport.StateField STATE_0_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * Layout of state_0_: bit 0b1 marks doVarargs, 0b10 doKeywords, 0b100 doEmpty and
             * 0b1000 doGeneric as active, and bits 4 and 5 belong to the inlined add-all node.
             * CompilationFinal lets compiled code treat the value as constant, which is why every
             * change is preceded by invalidation.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            /**
             * subUpdater(4, 2) reserves bits 4 and 5, right after the four case bits. Moving the
             * offset below 4 would let the helper's state overwrite case flags. Its single child
             * node lives in addAllToOther_field1_, which is why that field is accessed through a
             * reference handle.
             */
            private static final HashingStorageNodes.HashingStorageAddAllToOther INLINED_ADD_ALL_TO_OTHER = HashingStorageNodesFactory.HashingStorageAddAllToOtherNodeGen.inline(InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageAddAllToOther.class, STATE_0_UPDATER.subUpdater(4, 2), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "addAllToOther_field1_", Node.class)));
            @Node.Child @InlineSupport.UnsafeAccessedField private Node addAllToOther_field1_;

            private InitNodeGen() {
            }

            /**
             * Case order matters because guards overlap on the keyword count: one positional plus
             * keywords, for example one mapping and b=2, has lengths 1 and 1 and goes to
             * doVarargs, never doKeywords. Each case is tried only if its bit is already set.
             */
            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object[] arg1Value, PKeyword[] arg2Value) {
                int state_0 = state_0_;
                // If none of the four bits is set the node is still uninitialized, so all checks
                // are skipped and control goes straight to specialization.
                if ((state_0 & 0b1111) != 0 /* is-active doVarargs(VirtualFrame, PDict, Object[], PKeyword[], Node, HashingStorageAddAllToOther) || doKeywords(VirtualFrame, PDict, Object[], PKeyword[], Node, HashingStorageAddAllToOther) || doEmpty(PDict, Object[], PKeyword[]) || doGeneric(PDict, Object[], PKeyword[]) */) {
                    if (arg0Value instanceof PDict) {
                        PDict arg0Value_ = (PDict) arg0Value;
                        // Exactly one positional argument selects doVarargs no matter how many
                        // keywords are present. The node itself serves as inlining target because
                        // addAllToOther_field1_ is declared in this class.
                        if ((state_0 & 0b1) != 0 /* is-active doVarargs(VirtualFrame, PDict, Object[], PKeyword[], Node, HashingStorageAddAllToOther) */ && arg1Value.length == 1) {
                            Node inliningTarget__ = this;
                            return doVarargs(frameValue, arg0Value_, arg1Value, arg2Value, inliningTarget__, INLINED_ADD_ALL_TO_OTHER);
                        }
                        // No positionals and at least one keyword selects doKeywords, which shares
                        // the same inlined add-all node and bits 4 and 5.
                        if ((state_0 & 0b10) != 0 /* is-active doKeywords(VirtualFrame, PDict, Object[], PKeyword[], Node, HashingStorageAddAllToOther) */ && arg1Value.length == 0 && arg2Value.length > 0) {
                            Node inliningTarget__1 = this;
                            return doKeywords(frameValue, arg0Value_, arg1Value, arg2Value, inliningTarget__1, INLINED_ADD_ALL_TO_OTHER);
                        }
                        // Both arrays empty is the no-op style call. It is static and needs
                        // neither frame nor inlined node.
                        if ((state_0 & 0b100) != 0 /* is-active doEmpty(PDict, Object[], PKeyword[]) */ && arg1Value.length == 0 && arg2Value.length == 0) {
                            return DictBuiltins.InitNode.doEmpty(arg0Value_, arg1Value, arg2Value);
                        }
                        // Two or more positionals go to doGeneric; for example three positionals
                        // give length 3 and land here.
                        if ((state_0 & 0b1000) != 0 /* is-active doGeneric(PDict, Object[], PKeyword[]) */ && arg1Value.length > 1) {
                            return doGeneric(arg0Value_, arg1Value, arg2Value);
                        }
                    }
                }
                // Reached when the receiver is not a PDict or the matching case is not yet active.
                // transferToInterpreterAndInvalidate discards compiled code built on the old state
                // so the bit about to be set is honoured.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value, arg2Value);
            }

            /**
             * Repeats the guards in the same order but sets the chosen bit before calling. Array
             * lengths are never negative, so for a PDict receiver one of the four branches always
             * matches, for example lengths 0 and 0 reach doEmpty. The exception below is therefore
             * reached only for a non-PDict receiver.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object[] arg1Value, PKeyword[] arg2Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PDict) {
                    PDict arg0Value_ = (PDict) arg0Value;
                    // The inlining target stays null in branches that do not use the inlined node
                    // and becomes this only where addAllToOther_field1_ is read.
                    Node inliningTarget__ = null;
                    if (arg1Value.length == 1) {
                        inliningTarget__ = this;
                        state_0 = state_0 | 0b1 /* add-active doVarargs(VirtualFrame, PDict, Object[], PKeyword[], Node, HashingStorageAddAllToOther) */;
                        // The state is written back before the call so that a reentrant or later
                        // call already sees the case as active and takes the fast path.
                        state_0_ = state_0;
                        return doVarargs(frameValue, arg0Value_, arg1Value, arg2Value, inliningTarget__, INLINED_ADD_ALL_TO_OTHER);
                    }
                    Node inliningTarget__1 = null;
                    if (arg1Value.length == 0 && arg2Value.length > 0) {
                        inliningTarget__1 = this;
                        state_0 = state_0 | 0b10 /* add-active doKeywords(VirtualFrame, PDict, Object[], PKeyword[], Node, HashingStorageAddAllToOther) */;
                        state_0_ = state_0;
                        return doKeywords(frameValue, arg0Value_, arg1Value, arg2Value, inliningTarget__1, INLINED_ADD_ALL_TO_OTHER);
                    }
                    if (arg1Value.length == 0 && arg2Value.length == 0) {
                        state_0 = state_0 | 0b100 /* add-active doEmpty(PDict, Object[], PKeyword[]) */;
                        state_0_ = state_0;
                        return DictBuiltins.InitNode.doEmpty(arg0Value_, arg1Value, arg2Value);
                    }
                    if (arg1Value.length > 1) {
                        state_0 = state_0 | 0b1000 /* add-active doGeneric(PDict, Object[], PKeyword[]) */;
                        state_0_ = state_0;
                        return doGeneric(arg0Value_, arg1Value, arg2Value);
                    }
                }
                // The Node array holds nulls because the values arrive as parameters rather than
                // from child nodes.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null, null}, new Object[] {arg0Value, arg1Value, arg2Value});
            }

            /**
             * Reports UNINITIALIZED, MONOMORPHIC or POLYMORPHIC from the four case bits only. x &
             * (x - 1) clears the lowest set bit, so zero means exactly one is set: with state
             * 0b0101, 0b0101 & 0b0100 = 0b0100 gives POLYMORPHIC; with 0b0100, 0b0100 & 0b0011 = 0
             * gives MONOMORPHIC.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b1111) == 0 /* is-not-active doVarargs(VirtualFrame, PDict, Object[], PKeyword[], Node, HashingStorageAddAllToOther) || doKeywords(VirtualFrame, PDict, Object[], PKeyword[], Node, HashingStorageAddAllToOther) || doEmpty(PDict, Object[], PKeyword[]) || doGeneric(PDict, Object[], PKeyword[]) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    if (((state_0 & 0b1111) & ((state_0 & 0b1111) - 0b1)) == 0 /* is-single-active doVarargs(VirtualFrame, PDict, Object[], PKeyword[], Node, HashingStorageAddAllToOther) || doKeywords(VirtualFrame, PDict, Object[], PKeyword[], Node, HashingStorageAddAllToOther) || doEmpty(PDict, Object[], PKeyword[]) || doGeneric(PDict, Object[], PKeyword[]) */) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
                return NodeCost.POLYMORPHIC;
            }

        }
    }

    /**
     * Package-private factory for the set-default builtin. Its getInstance is package-private too,
     * so outside code reaches it only through getFactories.
     */
    @GeneratedBy(DictBuiltins.SetDefaultNode.class)
    static final class SetDefaultNodeFactory implements NodeFactory<DictBuiltins.SetDefaultNode> {

        private static final SetDefaultNodeFactory SET_DEFAULT_NODE_FACTORY_INSTANCE = new SetDefaultNodeFactory();

        private SetDefaultNodeFactory() {
        }

        @Override
        public Class<DictBuiltins.SetDefaultNode> getNodeClass() {
            return DictBuiltins.SetDefaultNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class, Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // Empty signature: the node takes no construction arguments and gets its key and
            // default as execute parameters.
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public DictBuiltins.SetDefaultNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<DictBuiltins.SetDefaultNode> getInstance() {
            return SET_DEFAULT_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static DictBuiltins.SetDefaultNode create() {
            return new SetDefaultNodeGen();
        }

        /**
         * Routes every call with a PDict receiver to the single doIt case, passing key and default
         * through untouched.
         */
        @GeneratedBy(DictBuiltins.SetDefaultNode.class)
        static final class SetDefaultNodeGen extends DictBuiltins.SetDefaultNode {

            private static final InlineSupport.StateField STATE_0_SetDefaultNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * Bit 0 marks doIt active, and bits 1 to 25 belong to the inlined PyDictSetDefault
             * node.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            /**
             * subUpdater(1, 25) hands the helper 25 bits starting at bit 1, so the word uses bits
             * 0 through 25. The helper also needs the thirteen child fields declared below, each
             * bound by name, so renaming a field breaks the binding at class initialization.
             */
            private static final PyDictSetDefault INLINED_SET_DEFAULT_ = PyDictSetDefaultNodeGen.inline(InlineSupport.InlineTarget.create(PyDictSetDefault.class, STATE_0_SetDefaultNode_UPDATER.subUpdater(1, 25), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "setDefault__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "setDefault__field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "setDefault__field3_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "setDefault__field4_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "setDefault__field5_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "setDefault__field6_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "setDefault__field7_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "setDefault__field8_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "setDefault__field9_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "setDefault__field10_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "setDefault__field11_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "setDefault__field12_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "setDefault__field13_", Node.class)));
            @Node.Child @InlineSupport.UnsafeAccessedField private Node setDefault__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node setDefault__field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node setDefault__field3_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node setDefault__field4_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node setDefault__field5_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node setDefault__field6_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node setDefault__field7_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node setDefault__field8_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node setDefault__field9_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node setDefault__field10_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node setDefault__field11_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node setDefault__field12_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node setDefault__field13_;

            private SetDefaultNodeGen() {
            }

            /**
             * execute1 and executeWithoutClinic have identical bodies, so whichever entry is hit
             * first specializes the node for both.
             */
            @Override
            protected Object execute1(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value) {
                int state_0 = state_0_;
                if ((state_0 & 0b1) != 0 /* is-active doIt(VirtualFrame, PDict, Object, Object, Node, PyDictSetDefault) */) {
                    if (arg0Value instanceof PDict) {
                        PDict arg0Value_ = (PDict) arg0Value;
                        Node inliningTarget__ = this;
                        return doIt(frameValue, arg0Value_, arg1Value, arg2Value, inliningTarget__, INLINED_SET_DEFAULT_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value, arg2Value);
            }

            /**
             * Same guard and call as execute1. The receiver must be a PDict, while key and default
             * may be any Object, including null.
             */
            @Override
            protected Object executeWithoutClinic(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value) {
                int state_0 = state_0_;
                if ((state_0 & 0b1) != 0 /* is-active doIt(VirtualFrame, PDict, Object, Object, Node, PyDictSetDefault) */) {
                    if (arg0Value instanceof PDict) {
                        PDict arg0Value_ = (PDict) arg0Value;
                        Node inliningTarget__ = this;
                        return doIt(frameValue, arg0Value_, arg1Value, arg2Value, inliningTarget__, INLINED_SET_DEFAULT_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value, arg2Value);
            }

            /**
             * The only guard is the PDict receiver. Any other receiver throws
             * UnsupportedSpecializationException with all three values for the error report.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                if (arg0Value instanceof PDict) {
                    PDict arg0Value_ = (PDict) arg0Value;
                    inliningTarget__ = this;
                    state_0 = state_0 | 0b1 /* add-active doIt(VirtualFrame, PDict, Object, Object, Node, PyDictSetDefault) */;
                    state_0_ = state_0;
                    return doIt(frameValue, arg0Value_, arg1Value, arg2Value, inliningTarget__, INLINED_SET_DEFAULT_);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null, null, null}, new Object[] {arg0Value, arg1Value, arg2Value});
            }

            /**
             * With one case the node is UNINITIALIZED until bit 0 is set and MONOMORPHIC
             * afterwards. It never reports POLYMORPHIC.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b1) == 0 /* is-not-active doIt(VirtualFrame, PDict, Object, Object, Node, PyDictSetDefault) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }

    /**
     * Factory for the pop builtin node, whose execute takes the receiver, the key and a default
     * value.
     */
    @GeneratedBy(DictBuiltins.PopNode.class)
    public static final class PopNodeFactory implements NodeFactory<DictBuiltins.PopNode> {

        private static final PopNodeFactory POP_NODE_FACTORY_INSTANCE = new PopNodeFactory();

        private PopNodeFactory() {
        }

        @Override
        public Class<DictBuiltins.PopNode> getNodeClass() {
            return DictBuiltins.PopNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class, Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public DictBuiltins.PopNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<DictBuiltins.PopNode> getInstance() {
            return POP_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static DictBuiltins.PopNode create() {
            return new PopNodeGen();
        }

        @GeneratedBy(DictBuiltins.PopNode.class)
        public static final class PopNodeGen extends DictBuiltins.PopNode {

            private static final InlineSupport.StateField STATE_0_PopNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * Bit 0 marks popDefault. Bits 1-2 hold the has-key condition profile, bits 3-4 the
             * default-is-none profile and bits 5-7 the del-item node, so eight bits are used.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            /**
             * Each InlinedConditionProfile takes two bits and no child field, since a condition
             * profile only records which outcomes were seen.
             */
            private static final InlinedConditionProfile INLINED_HAS_KEY_PROFILE_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, STATE_0_PopNode_UPDATER.subUpdater(1, 2)));
            private static final InlinedConditionProfile INLINED_DEFAULT_IS_NONE_PROFILE_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, STATE_0_PopNode_UPDATER.subUpdater(3, 2)));
            /**
             * HashingStorageDelItem gets bits 5 to 7 and three child fields. Its offset must start
             * after the second profile's bits 3-4.
             */
            private static final HashingStorageNodes.HashingStorageDelItem INLINED_DEL_ITEM_ = HashingStorageNodesFactory.HashingStorageDelItemNodeGen.inline(InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageDelItem.class, STATE_0_PopNode_UPDATER.subUpdater(5, 3), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "delItem__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "delItem__field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "delItem__field3_", Node.class)));
            @Node.Child @InlineSupport.UnsafeAccessedField private Node delItem__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node delItem__field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node delItem__field3_;

            private PopNodeGen() {
            }

            /**
             * execute and execute1 share one body. Both pass the two condition profiles and the
             * del-item node, all bound to this node's fields.
             */
            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value) {
                int state_0 = state_0_;
                if ((state_0 & 0b1) != 0 /* is-active popDefault(VirtualFrame, PDict, Object, Object, Node, InlinedConditionProfile, InlinedConditionProfile, HashingStorageDelItem) */) {
                    if (arg0Value instanceof PDict) {
                        PDict arg0Value_ = (PDict) arg0Value;
                        Node inliningTarget__ = this;
                        return popDefault(frameValue, arg0Value_, arg1Value, arg2Value, inliningTarget__, INLINED_HAS_KEY_PROFILE_, INLINED_DEFAULT_IS_NONE_PROFILE_, INLINED_DEL_ITEM_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value, arg2Value);
            }

            @Override
            protected Object execute1(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value) {
                int state_0 = state_0_;
                if ((state_0 & 0b1) != 0 /* is-active popDefault(VirtualFrame, PDict, Object, Object, Node, InlinedConditionProfile, InlinedConditionProfile, HashingStorageDelItem) */) {
                    if (arg0Value instanceof PDict) {
                        PDict arg0Value_ = (PDict) arg0Value;
                        Node inliningTarget__ = this;
                        return popDefault(frameValue, arg0Value_, arg1Value, arg2Value, inliningTarget__, INLINED_HAS_KEY_PROFILE_, INLINED_DEFAULT_IS_NONE_PROFILE_, INLINED_DEL_ITEM_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value, arg2Value);
            }

            /**
             * The key and default are unconstrained, so the only failure is a non-PDict receiver,
             * reported through UnsupportedSpecializationException.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                if (arg0Value instanceof PDict) {
                    PDict arg0Value_ = (PDict) arg0Value;
                    inliningTarget__ = this;
                    state_0 = state_0 | 0b1 /* add-active popDefault(VirtualFrame, PDict, Object, Object, Node, InlinedConditionProfile, InlinedConditionProfile, HashingStorageDelItem) */;
                    state_0_ = state_0;
                    return popDefault(frameValue, arg0Value_, arg1Value, arg2Value, inliningTarget__, INLINED_HAS_KEY_PROFILE_, INLINED_DEFAULT_IS_NONE_PROFILE_, INLINED_DEL_ITEM_);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null, null, null}, new Object[] {arg0Value, arg1Value, arg2Value});
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b1) == 0 /* is-not-active popDefault(VirtualFrame, PDict, Object, Object, Node, InlinedConditionProfile, InlinedConditionProfile, HashingStorageDelItem) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }

    /**
     * Factory for the popitem builtin node. The execution signature has a single Node because the
     * operation takes only the receiver.
     */
    @GeneratedBy(DictBuiltins.PopItemNode.class)
    public static final class PopItemNodeFactory implements NodeFactory<DictBuiltins.PopItemNode> {

        private static final PopItemNodeFactory POP_ITEM_NODE_FACTORY_INSTANCE = new PopItemNodeFactory();

        private PopItemNodeFactory() {
        }

        @Override
        public Class<DictBuiltins.PopItemNode> getNodeClass() {
            return DictBuiltins.PopItemNode.class;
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
        public DictBuiltins.PopItemNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<DictBuiltins.PopItemNode> getInstance() {
            return POP_ITEM_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static DictBuiltins.PopItemNode create() {
            return new PopItemNodeGen();
        }

        @GeneratedBy(DictBuiltins.PopItemNode.class)
        public static final class PopItemNodeGen extends DictBuiltins.PopItemNode {

            private static final InlineSupport.StateField STATE_0_PopItemNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * Bit 0 marks popItem. Inlined helpers occupy bits 1-3 (del item), 4-7 (reverse
             * iterator), 8-14 (iterator next), 15-18 (iterator key) and 19-22 (iterator value), 23
             * bits in all.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            private static final HashingStorageNodes.HashingStorageDelItem INLINED_DEL_ITEM_ = HashingStorageNodesFactory.HashingStorageDelItemNodeGen.inline(InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageDelItem.class, STATE_0_PopItemNode_UPDATER.subUpdater(1, 3), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "delItem__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "delItem__field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "delItem__field3_", Node.class)));
            private static final HashingStorageNodes.HashingStorageGetReverseIterator INLINED_GET_REVERSE_ITERATOR_ = HashingStorageNodesFactory.HashingStorageGetReverseIteratorNodeGen.inline(InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageGetReverseIterator.class, STATE_0_PopItemNode_UPDATER.subUpdater(4, 4), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getReverseIterator__field1_", Node.class)));
            /**
             * The three iterator nodes get bit ranges but no reference fields, so all of their
             * state fits inside state_0_. Widths are fixed: next uses 7 bits starting at 8, so key
             * must start at 15.
             */
            private static final HashingStorageNodes.HashingStorageIteratorNext INLINED_ITER_NEXT_ = HashingStorageNodesFactory.HashingStorageIteratorNextNodeGen.inline(InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageIteratorNext.class, STATE_0_PopItemNode_UPDATER.subUpdater(8, 7)));
            private static final HashingStorageNodes.HashingStorageIteratorKey INLINED_ITER_KEY_ = HashingStorageNodesFactory.HashingStorageIteratorKeyNodeGen.inline(InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageIteratorKey.class, STATE_0_PopItemNode_UPDATER.subUpdater(15, 4)));
            private static final HashingStorageNodes.HashingStorageIteratorValue INLINED_ITER_VALUE_ = HashingStorageNodesFactory.HashingStorageIteratorValueNodeGen.inline(InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageIteratorValue.class, STATE_0_PopItemNode_UPDATER.subUpdater(19, 4)));
            @Node.Child @InlineSupport.UnsafeAccessedField private Node delItem__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node delItem__field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node delItem__field3_;
            /**
             * Child slot for the reverse-iterator helper, the only one of the iterator nodes that
             * keeps a child node.
             */
            @Node.Child @InlineSupport.UnsafeAccessedField private Node getReverseIterator__field1_;

            private PopItemNodeGen() {
            }

            /**
             * A PDict receiver goes to popItem with all five inlined helpers. The frame is passed
             * because popItem takes it as its first parameter.
             */
            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                if ((state_0 & 0b1) != 0 /* is-active popItem(VirtualFrame, PDict, Node, HashingStorageDelItem, HashingStorageGetReverseIterator, HashingStorageIteratorNext, HashingStorageIteratorKey, HashingStorageIteratorValue) */) {
                    if (arg0Value instanceof PDict) {
                        PDict arg0Value_ = (PDict) arg0Value;
                        Node inliningTarget__ = this;
                        return popItem(frameValue, arg0Value_, inliningTarget__, INLINED_DEL_ITEM_, INLINED_GET_REVERSE_ITERATOR_, INLINED_ITER_NEXT_, INLINED_ITER_KEY_, INLINED_ITER_VALUE_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value);
            }

            /**
             * Same single guard. A non-PDict receiver raises UnsupportedSpecializationException
             * with a one-element argument array.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                if (arg0Value instanceof PDict) {
                    PDict arg0Value_ = (PDict) arg0Value;
                    inliningTarget__ = this;
                    state_0 = state_0 | 0b1 /* add-active popItem(VirtualFrame, PDict, Node, HashingStorageDelItem, HashingStorageGetReverseIterator, HashingStorageIteratorNext, HashingStorageIteratorKey, HashingStorageIteratorValue) */;
                    state_0_ = state_0;
                    return popItem(frameValue, arg0Value_, inliningTarget__, INLINED_DEL_ITEM_, INLINED_GET_REVERSE_ITERATOR_, INLINED_ITER_NEXT_, INLINED_ITER_KEY_, INLINED_ITER_VALUE_);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, new Object[] {arg0Value});
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b1) == 0 /* is-not-active popItem(VirtualFrame, PDict, Node, HashingStorageDelItem, HashingStorageGetReverseIterator, HashingStorageIteratorNext, HashingStorageIteratorKey, HashingStorageIteratorValue) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }

    /**
     * Factory for the keys-view node, which has a single receiver argument.
     */
    @GeneratedBy(DictBuiltins.KeysNode.class)
    public static final class KeysNodeFactory implements NodeFactory<DictBuiltins.KeysNode> {

        private static final KeysNodeFactory KEYS_NODE_FACTORY_INSTANCE = new KeysNodeFactory();

        private KeysNodeFactory() {
        }

        @Override
        public Class<DictBuiltins.KeysNode> getNodeClass() {
            return DictBuiltins.KeysNode.class;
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
        public DictBuiltins.KeysNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<DictBuiltins.KeysNode> getInstance() {
            return KEYS_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static DictBuiltins.KeysNode create() {
            return new KeysNodeGen();
        }

        @GeneratedBy(DictBuiltins.KeysNode.class)
        public static final class KeysNodeGen extends DictBuiltins.KeysNode {

            /**
             * A plain state word without UnsafeAccessedField, because no inlined helper reads its
             * bits. Only bit 0 is used, for keys(PDict).
             */
            @CompilerDirectives.CompilationFinal private int state_0_;

            private KeysNodeGen() {
            }

            /**
             * The frame is accepted but not passed on, since keys takes only the dict.
             */
            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                if ((state_0 & 0b1) != 0 /* is-active keys(PDict) */) {
                    if (arg0Value instanceof PDict) {
                        PDict arg0Value_ = (PDict) arg0Value;
                        return keys(arg0Value_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value);
            }

            /**
             * Returns PDictView, narrower than the Object that execute declares, and throws for
             * non-PDict receivers.
             */
            private PDictView executeAndSpecialize(Object arg0Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PDict) {
                    PDict arg0Value_ = (PDict) arg0Value;
                    state_0 = state_0 | 0b1 /* add-active keys(PDict) */;
                    state_0_ = state_0;
                    return keys(arg0Value_);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, new Object[] {arg0Value});
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b1) == 0 /* is-not-active keys(PDict) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }

    /**
     * Factory for the items-view node. It has the same one-bit shape as the keys node, calling
     * items(PDict) instead.
     */
    @GeneratedBy(DictBuiltins.ItemsNode.class)
    public static final class ItemsNodeFactory implements NodeFactory<DictBuiltins.ItemsNode> {

        private static final ItemsNodeFactory ITEMS_NODE_FACTORY_INSTANCE = new ItemsNodeFactory();

        private ItemsNodeFactory() {
        }

        @Override
        public Class<DictBuiltins.ItemsNode> getNodeClass() {
            return DictBuiltins.ItemsNode.class;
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
        public DictBuiltins.ItemsNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<DictBuiltins.ItemsNode> getInstance() {
            return ITEMS_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static DictBuiltins.ItemsNode create() {
            return new ItemsNodeGen();
        }

        @GeneratedBy(DictBuiltins.ItemsNode.class)
        public static final class ItemsNodeGen extends DictBuiltins.ItemsNode {

            /**
             * Bit 0 marks items(PDict) as active. No other bits are used.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;

            private ItemsNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                if ((state_0 & 0b1) != 0 /* is-active items(PDict) */) {
                    if (arg0Value instanceof PDict) {
                        PDict arg0Value_ = (PDict) arg0Value;
                        return items(arg0Value_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value);
            }

            /**
             * Like the keys path, this returns a PDictView and rejects any receiver that is not a
             * PDict.
             */
            private PDictView executeAndSpecialize(Object arg0Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PDict) {
                    PDict arg0Value_ = (PDict) arg0Value;
                    state_0 = state_0 | 0b1 /* add-active items(PDict) */;
                    state_0_ = state_0;
                    return items(arg0Value_);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, new Object[] {arg0Value});
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b1) == 0 /* is-not-active items(PDict) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }

    /**
     * Factory for the get builtin node, whose execute takes the receiver, the key and a default
     * value.
     */
    @GeneratedBy(DictBuiltins.GetNode.class)
    public static final class GetNodeFactory implements NodeFactory<DictBuiltins.GetNode> {

        private static final GetNodeFactory GET_NODE_FACTORY_INSTANCE = new GetNodeFactory();

        private GetNodeFactory() {
        }

        @Override
        public Class<DictBuiltins.GetNode> getNodeClass() {
            return DictBuiltins.GetNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class, Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public DictBuiltins.GetNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<DictBuiltins.GetNode> getInstance() {
            return GET_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static DictBuiltins.GetNode create() {
            return new GetNodeGen();
        }

        @GeneratedBy(DictBuiltins.GetNode.class)
        public static final class GetNodeGen extends DictBuiltins.GetNode {

            private static final InlineSupport.StateField STATE_0_GetNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * Bit 0 marks doWithDefault, and bits 1 to 8 belong to the inlined
             * HashingStorageGetItem.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            /**
             * subUpdater(1, 8) gives the lookup helper eight bits starting at bit 1, plus five
             * child fields, so the node's footprint is nine state bits and five slots.
             */
            private static final HashingStorageNodes.HashingStorageGetItem INLINED_GET_ITEM_ = HashingStorageNodesFactory.HashingStorageGetItemNodeGen.inline(InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageGetItem.class, STATE_0_GetNode_UPDATER.subUpdater(1, 8), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getItem__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getItem__field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getItem__field3_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getItem__field4_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getItem__field5_", Node.class)));
            @Node.Child @InlineSupport.UnsafeAccessedField private Node getItem__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node getItem__field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node getItem__field3_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node getItem__field4_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node getItem__field5_;

            private GetNodeGen() {
            }

            /**
             * Calls the static GetNode.doWithDefault, passing this node as inlining target so the
             * helper finds its five fields here.
             */
            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value) {
                int state_0 = state_0_;
                if ((state_0 & 0b1) != 0 /* is-active doWithDefault(VirtualFrame, PDict, Object, Object, Node, HashingStorageGetItem) */) {
                    if (arg0Value instanceof PDict) {
                        PDict arg0Value_ = (PDict) arg0Value;
                        Node inliningTarget__ = this;
                        return DictBuiltins.GetNode.doWithDefault(frameValue, arg0Value_, arg1Value, arg2Value, inliningTarget__, INLINED_GET_ITEM_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value, arg2Value);
            }

            /**
             * Identical to execute, giving a second entry point that shares the same state bit.
             */
            @Override
            protected Object execute1(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value) {
                int state_0 = state_0_;
                if ((state_0 & 0b1) != 0 /* is-active doWithDefault(VirtualFrame, PDict, Object, Object, Node, HashingStorageGetItem) */) {
                    if (arg0Value instanceof PDict) {
                        PDict arg0Value_ = (PDict) arg0Value;
                        Node inliningTarget__ = this;
                        return DictBuiltins.GetNode.doWithDefault(frameValue, arg0Value_, arg1Value, arg2Value, inliningTarget__, INLINED_GET_ITEM_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value, arg2Value);
            }

            /**
             * The key and default are not checked, so any non-PDict receiver ends in
             * UnsupportedSpecializationException.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                if (arg0Value instanceof PDict) {
                    PDict arg0Value_ = (PDict) arg0Value;
                    inliningTarget__ = this;
                    state_0 = state_0 | 0b1 /* add-active doWithDefault(VirtualFrame, PDict, Object, Object, Node, HashingStorageGetItem) */;
                    state_0_ = state_0;
                    return DictBuiltins.GetNode.doWithDefault(frameValue, arg0Value_, arg1Value, arg2Value, inliningTarget__, INLINED_GET_ITEM_);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null, null, null}, new Object[] {arg0Value, arg1Value, arg2Value});
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b1) == 0 /* is-not-active doWithDefault(VirtualFrame, PDict, Object, Object, Node, HashingStorageGetItem) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }

    /**
     * Factory for the subscript node. It has two execution children, the receiver and the key, and
     * no default value.
     */
    @GeneratedBy(DictBuiltins.GetItemNode.class)
    public static final class GetItemNodeFactory implements NodeFactory<DictBuiltins.GetItemNode> {

        private static final GetItemNodeFactory GET_ITEM_NODE_FACTORY_INSTANCE = new GetItemNodeFactory();

        private GetItemNodeFactory() {
        }

        @Override
        public Class<DictBuiltins.GetItemNode> getNodeClass() {
            return DictBuiltins.GetItemNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public DictBuiltins.GetItemNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<DictBuiltins.GetItemNode> getInstance() {
            return GET_ITEM_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static DictBuiltins.GetItemNode create() {
            return new GetItemNodeGen();
        }

        @GeneratedBy(DictBuiltins.GetItemNode.class)
        public static final class GetItemNodeGen extends DictBuiltins.GetItemNode {

            private static final InlineSupport.StateField STATE_0_GetItemNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * Bit 0 marks getItem, and bits 1 to 8 are handed to the inlined lookup helper.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            /**
             * Same eight-bit range and five fields as in the get node. The two classes do not
             * share storage; each binds its own fields.
             */
            private static final HashingStorageNodes.HashingStorageGetItem INLINED_GET_ITEM_ = HashingStorageNodesFactory.HashingStorageGetItemNodeGen.inline(InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageGetItem.class, STATE_0_GetItemNode_UPDATER.subUpdater(1, 8), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getItem__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getItem__field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getItem__field3_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getItem__field4_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getItem__field5_", Node.class)));
            @Node.Child @InlineSupport.UnsafeAccessedField private Node getItem__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node getItem__field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node getItem__field3_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node getItem__field4_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node getItem__field5_;

            private GetItemNodeGen() {
            }

            /**
             * The PDict receiver goes to getItem together with the frame. The key may be any
             * object.
             */
            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if ((state_0 & 0b1) != 0 /* is-active getItem(VirtualFrame, PDict, Object, Node, HashingStorageGetItem) */) {
                    if (arg0Value instanceof PDict) {
                        PDict arg0Value_ = (PDict) arg0Value;
                        Node inliningTarget__ = this;
                        return getItem(frameValue, arg0Value_, arg1Value, inliningTarget__, INLINED_GET_ITEM_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value);
            }

            /**
             * A non-PDict receiver raises UnsupportedSpecializationException listing both argument
             * values.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                if (arg0Value instanceof PDict) {
                    PDict arg0Value_ = (PDict) arg0Value;
                    inliningTarget__ = this;
                    state_0 = state_0 | 0b1 /* add-active getItem(VirtualFrame, PDict, Object, Node, HashingStorageGetItem) */;
                    state_0_ = state_0;
                    return getItem(frameValue, arg0Value_, arg1Value, inliningTarget__, INLINED_GET_ITEM_);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, new Object[] {arg0Value, arg1Value});
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b1) == 0 /* is-not-active getItem(VirtualFrame, PDict, Object, Node, HashingStorageGetItem) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }

    /**
     * Handles the missing-key dispatch with one unguarded case that needs two cached children. It
     * is absent from getFactories and obtained only through create.
     */
    @GeneratedBy(DictBuiltins.DispatchMissingNode.class)
    protected static final class DispatchMissingNodeGen extends DictBuiltins.DispatchMissingNode {

        /**
         * Bit 0 marks the misssing case as active. No inlined helper shares this word.
         */
        @CompilerDirectives.CompilationFinal private int state_0_;
        /**
         * Lookup-and-call node bound to the Missing special method slot. It is null until the
         * first execution creates it.
         */
        @Node.Child private LookupAndCallBinaryNode callMissing_;
        /**
         * Helper node passed next to callMissing_. Like it, it stays null until specialization.
         */
        @Node.Child private DictBuiltins.DefaultMissingNode defaultMissing_;

        private DispatchMissingNodeGen() {
        }

        /**
         * There is no type guard, so once both children exist and bit 0 is set every call takes
         * this path. A null child sends control to specialization, where a fresh one is created.
         */
        @Override
        protected Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
            int state_0 = state_0_;
            if ((state_0 & 0b1) != 0 /* is-active misssing(VirtualFrame, Object, Object, LookupAndCallBinaryNode, DefaultMissingNode) */) {
                LookupAndCallBinaryNode callMissing__ = this.callMissing_;
                if (callMissing__ != null) {
                    DictBuiltins.DefaultMissingNode defaultMissing__ = this.defaultMissing_;
                    if (defaultMissing__ != null) {
                        return DictBuiltins.DispatchMissingNode.misssing(frameValue, arg0Value, arg1Value, callMissing__, defaultMissing__);
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(frameValue, arg0Value, arg1Value);
        }

        /**
         * Builds each child, adopts it with insert so it joins this node's tree, rejects null,
         * then publishes it. This path has no guard, so it never throws
         * UnsupportedSpecializationException.
         */
        private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
            int state_0 = state_0_;
            LookupAndCallBinaryNode callMissing__ = (LookupAndCallBinaryNode) this.insert((LookupAndCallBinaryNode.create(SpecialMethodSlot.Missing)));
            Objects.requireNonNull(callMissing__, "Specialization 'misssing(VirtualFrame, Object, Object, LookupAndCallBinaryNode, DefaultMissingNode)' cache 'callMissing' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            // storeStoreFence orders the child's construction writes before the field store, so a
            // thread that sees a non-null callMissing_ also sees a fully built node.
            VarHandle.storeStoreFence();
            this.callMissing_ = callMissing__;
            // The same create, insert, null-check, fence and publish sequence is repeated for the
            // second cache.
            DictBuiltins.DefaultMissingNode defaultMissing__ = (DictBuiltins.DefaultMissingNode) this.insert((DefaultMissingNodeGen.create()));
            Objects.requireNonNull(defaultMissing__, "Specialization 'misssing(VirtualFrame, Object, Object, LookupAndCallBinaryNode, DefaultMissingNode)' cache 'defaultMissing' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.defaultMissing_ = defaultMissing__;
            // The state bit is set only after both children are published, so the fast path never
            // sees bit 0 with a missing child.
            state_0 = state_0 | 0b1 /* add-active misssing(VirtualFrame, Object, Object, LookupAndCallBinaryNode, DefaultMissingNode) */;
            state_0_ = state_0;
            return DictBuiltins.DispatchMissingNode.misssing(frameValue, arg0Value, arg1Value, callMissing__, defaultMissing__);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if ((state_0 & 0b1) == 0 /* is-not-active misssing(VirtualFrame, Object, Object, LookupAndCallBinaryNode, DefaultMissingNode) */) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        /**
         * Static factory used instead of a NodeFactory. It returns a new, uninitialized node on
         * every call.
         */
        @NeverDefault
        public static DictBuiltins.DispatchMissingNode create() {
            return new DispatchMissingNodeGen();
        }

    }

    /**
     * Handles one argument with two cases, run(TruffleString) on bit 0 and run(Object) on bit 1,
     * and accepts any input without throwing.
     */
    @GeneratedBy(DictBuiltins.DefaultMissingNode.class)
    protected static final class DefaultMissingNodeGen extends DictBuiltins.DefaultMissingNode {

        @CompilerDirectives.CompilationFinal private int state_0_;

        private DefaultMissingNodeGen() {
        }

        /**
         * Returns false only when the argument is a TruffleString and the string case is not yet
         * active. This keeps a first string from being swallowed by the Object case: with state
         * 0b10 and a TruffleString argument, the guard fails, specialization adds 0b1, and the
         * state becomes 0b11.
         */
        private boolean fallbackGuard_(int state_0, Object arg0Value) {
            if (((state_0 & 0b1) == 0 /* is-not-active run(TruffleString) */)) {
                if (arg0Value instanceof TruffleString) {
                    return false;
                }
            }
            return true;
        }

        /**
         * The string case is checked first. The Object case then serves anything the guard lets
         * through, which once bit 0 is set means every non-string value.
         */
        @Override
        public Object execute(Object arg0Value) {
            int state_0 = state_0_;
            if ((state_0 & 0b11) != 0 /* is-active run(TruffleString) || run(Object) */) {
                if ((state_0 & 0b1) != 0 /* is-active run(TruffleString) */ && arg0Value instanceof TruffleString) {
                    TruffleString arg0Value_ = (TruffleString) arg0Value;
                    return run(arg0Value_);
                }
                if ((state_0 & 0b10) != 0 /* is-active run(Object) */ && fallbackGuard_(state_0, arg0Value)) {
                    return run(arg0Value);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0Value);
        }

        /**
         * A TruffleString selects bit 0 and any other value, including null, selects bit 1, so
         * there is no failing branch.
         */
        private Object executeAndSpecialize(Object arg0Value) {
            int state_0 = state_0_;
            if (arg0Value instanceof TruffleString) {
                TruffleString arg0Value_ = (TruffleString) arg0Value;
                state_0 = state_0 | 0b1 /* add-active run(TruffleString) */;
                state_0_ = state_0;
                return run(arg0Value_);
            }
            state_0 = state_0 | 0b10 /* add-active run(Object) */;
            state_0_ = state_0;
            return run(arg0Value);
        }

        /**
         * The node becomes POLYMORPHIC once both a string and a non-string argument have been
         * seen, since 0b11 & 0b10 is non-zero.
         */
        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if ((state_0 & 0b11) == 0 /* is-not-active run(TruffleString) || run(Object) */) {
                return NodeCost.UNINITIALIZED;
            } else {
                if (((state_0 & 0b11) & ((state_0 & 0b11) - 0b1)) == 0 /* is-single-active run(TruffleString) || run(Object) */) {
                    return NodeCost.MONOMORPHIC;
                }
            }
            return NodeCost.POLYMORPHIC;
        }

        /**
         * Static constructor used when the missing-key dispatch node creates its helper child.
         */
        @NeverDefault
        public static DictBuiltins.DefaultMissingNode create() {
            return new DefaultMissingNodeGen();
        }

    }

    /**
     * Factory for the item-assignment node, whose execute takes the receiver, the key and the
     * value.
     */
    @GeneratedBy(DictBuiltins.SetItemNode.class)
    public static final class SetItemNodeFactory implements NodeFactory<DictBuiltins.SetItemNode> {

        private static final SetItemNodeFactory SET_ITEM_NODE_FACTORY_INSTANCE = new SetItemNodeFactory();

        private SetItemNodeFactory() {
        }

        @Override
        public Class<DictBuiltins.SetItemNode> getNodeClass() {
            return DictBuiltins.SetItemNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class, Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public DictBuiltins.SetItemNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<DictBuiltins.SetItemNode> getInstance() {
            return SET_ITEM_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static DictBuiltins.SetItemNode create() {
            return new SetItemNodeGen();
        }

        @GeneratedBy(DictBuiltins.SetItemNode.class)
        public static final class SetItemNodeGen extends DictBuiltins.SetItemNode {

            private static final InlineSupport.StateField STATE_0_SetItemNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * Bit 0 marks run, and bits 1 to 6 are held by the inlined
             * HashingCollectionNodes.SetItemNode.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            /**
             * The helper gets six bits from bit 1 and five child fields. Its node type comes from
             * HashingCollectionNodes, which differs from the storage-level nodes used elsewhere in
             * this file.
             */
            private static final HashingCollectionNodes.SetItemNode INLINED_SET_ITEM_NODE_ = HashingCollectionNodesFactory.SetItemNodeGen.inline(InlineSupport.InlineTarget.create(HashingCollectionNodes.SetItemNode.class, STATE_0_SetItemNode_UPDATER.subUpdater(1, 6), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "setItemNode__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "setItemNode__field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "setItemNode__field3_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "setItemNode__field4_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "setItemNode__field5_", Node.class)));
            @Node.Child @InlineSupport.UnsafeAccessedField private Node setItemNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node setItemNode__field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node setItemNode__field3_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node setItemNode__field4_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node setItemNode__field5_;

            private SetItemNodeGen() {
            }

            /**
             * Calls the static SetItemNode.run. execute1 below is the same logic under another
             * entry point.
             */
            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value) {
                int state_0 = state_0_;
                if ((state_0 & 0b1) != 0 /* is-active run(VirtualFrame, PDict, Object, Object, Node, SetItemNode) */) {
                    if (arg0Value instanceof PDict) {
                        PDict arg0Value_ = (PDict) arg0Value;
                        Node inliningTarget__ = this;
                        return DictBuiltins.SetItemNode.run(frameValue, arg0Value_, arg1Value, arg2Value, inliningTarget__, INLINED_SET_ITEM_NODE_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value, arg2Value);
            }

            @Override
            protected Object execute1(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value) {
                int state_0 = state_0_;
                if ((state_0 & 0b1) != 0 /* is-active run(VirtualFrame, PDict, Object, Object, Node, SetItemNode) */) {
                    if (arg0Value instanceof PDict) {
                        PDict arg0Value_ = (PDict) arg0Value;
                        Node inliningTarget__ = this;
                        return DictBuiltins.SetItemNode.run(frameValue, arg0Value_, arg1Value, arg2Value, inliningTarget__, INLINED_SET_ITEM_NODE_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value, arg2Value);
            }

            /**
             * Only the receiver is type-checked. Key and value pass through, so a non-PDict
             * receiver is the only failure.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                if (arg0Value instanceof PDict) {
                    PDict arg0Value_ = (PDict) arg0Value;
                    inliningTarget__ = this;
                    state_0 = state_0 | 0b1 /* add-active run(VirtualFrame, PDict, Object, Object, Node, SetItemNode) */;
                    state_0_ = state_0;
                    return DictBuiltins.SetItemNode.run(frameValue, arg0Value_, arg1Value, arg2Value, inliningTarget__, INLINED_SET_ITEM_NODE_);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null, null, null}, new Object[] {arg0Value, arg1Value, arg2Value});
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b1) == 0 /* is-not-active run(VirtualFrame, PDict, Object, Object, Node, SetItemNode) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }

    /**
     * Factory for the item-deletion node. It has two execution children, the receiver and the key.
     */
    @GeneratedBy(DictBuiltins.DelItemNode.class)
    public static final class DelItemNodeFactory implements NodeFactory<DictBuiltins.DelItemNode> {

        private static final DelItemNodeFactory DEL_ITEM_NODE_FACTORY_INSTANCE = new DelItemNodeFactory();

        private DelItemNodeFactory() {
        }

        @Override
        public Class<DictBuiltins.DelItemNode> getNodeClass() {
            return DictBuiltins.DelItemNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public DictBuiltins.DelItemNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<DictBuiltins.DelItemNode> getInstance() {
            return DEL_ITEM_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static DictBuiltins.DelItemNode create() {
            return new DelItemNodeGen();
        }

        @GeneratedBy(DictBuiltins.DelItemNode.class)
        public static final class DelItemNodeGen extends DictBuiltins.DelItemNode {

            private static final InlineSupport.StateField STATE_0_DelItemNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * Bit 0 marks run, and bits 1 to 3 belong to the inlined HashingStorageDelItem with
             * three child fields.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            private static final HashingStorageNodes.HashingStorageDelItem INLINED_DEL_ITEM_ = HashingStorageNodesFactory.HashingStorageDelItemNodeGen.inline(InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageDelItem.class, STATE_0_DelItemNode_UPDATER.subUpdater(1, 3), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "delItem__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "delItem__field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "delItem__field3_", Node.class)));
            @Node.Child @InlineSupport.UnsafeAccessedField private Node delItem__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node delItem__field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node delItem__field3_;

            private DelItemNodeGen() {
            }

            /**
             * Calls the instance method run with the frame, the dict, the key and the inlined
             * del-item node bound to this node.
             */
            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if ((state_0 & 0b1) != 0 /* is-active run(VirtualFrame, PDict, Object, Node, HashingStorageDelItem) */) {
                    if (arg0Value instanceof PDict) {
                        PDict arg0Value_ = (PDict) arg0Value;
                        Node inliningTarget__ = this;
                        return run(frameValue, arg0Value_, arg1Value, inliningTarget__, INLINED_DEL_ITEM_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value);
            }

            /**
             * A non-PDict receiver raises UnsupportedSpecializationException with both argument
             * values.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                if (arg0Value instanceof PDict) {
                    PDict arg0Value_ = (PDict) arg0Value;
                    inliningTarget__ = this;
                    state_0 = state_0 | 0b1 /* add-active run(VirtualFrame, PDict, Object, Node, HashingStorageDelItem) */;
                    state_0_ = state_0;
                    return run(frameValue, arg0Value_, arg1Value, inliningTarget__, INLINED_DEL_ITEM_);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, new Object[] {arg0Value, arg1Value});
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b1) == 0 /* is-not-active run(VirtualFrame, PDict, Object, Node, HashingStorageDelItem) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }

    /**
     * Factory for the iterator node, which has a single receiver argument.
     */
    @GeneratedBy(DictBuiltins.IterNode.class)
    public static final class IterNodeFactory implements NodeFactory<DictBuiltins.IterNode> {

        private static final IterNodeFactory ITER_NODE_FACTORY_INSTANCE = new IterNodeFactory();

        private IterNodeFactory() {
        }

        @Override
        public Class<DictBuiltins.IterNode> getNodeClass() {
            return DictBuiltins.IterNode.class;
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
        public DictBuiltins.IterNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<DictBuiltins.IterNode> getInstance() {
            return ITER_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static DictBuiltins.IterNode create() {
            return new IterNodeGen();
        }

        @GeneratedBy(DictBuiltins.IterNode.class)
        public static final class IterNodeGen extends DictBuiltins.IterNode {

            private static final InlineSupport.StateField STATE_0_IterNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * Bit 0 marks run. Bits 1-4 hold the inlined length node and bits 5-8 the iterator
             * helper, each with one child field.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            private static final HashingStorageNodes.HashingStorageLen INLINED_LEN_NODE_ = HashingStorageNodesFactory.HashingStorageLenNodeGen.inline(InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageLen.class, STATE_0_IterNode_UPDATER.subUpdater(1, 4), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lenNode__field1_", Node.class)));
            private static final HashingStorageNodes.HashingStorageGetIterator INLINED_GET_ITERATOR_ = HashingStorageNodesFactory.HashingStorageGetIteratorNodeGen.inline(InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageGetIterator.class, STATE_0_IterNode_UPDATER.subUpdater(5, 4), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getIterator__field1_", Node.class)));
            @Node.Child @InlineSupport.UnsafeAccessedField private Node lenNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node getIterator__field1_;

            private IterNodeGen() {
            }

            /**
             * run receives no frame. It uses the length node and iterator helper, both bound to
             * this node's fields.
             */
            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                if ((state_0 & 0b1) != 0 /* is-active run(PDict, Node, HashingStorageLen, HashingStorageGetIterator) */) {
                    if (arg0Value instanceof PDict) {
                        PDict arg0Value_ = (PDict) arg0Value;
                        Node inliningTarget__ = this;
                        return run(arg0Value_, inliningTarget__, INLINED_LEN_NODE_, INLINED_GET_ITERATOR_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value);
            }

            /**
             * A non-PDict receiver raises UnsupportedSpecializationException.
             */
            private Object executeAndSpecialize(Object arg0Value) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                if (arg0Value instanceof PDict) {
                    PDict arg0Value_ = (PDict) arg0Value;
                    inliningTarget__ = this;
                    state_0 = state_0 | 0b1 /* add-active run(PDict, Node, HashingStorageLen, HashingStorageGetIterator) */;
                    state_0_ = state_0;
                    return run(arg0Value_, inliningTarget__, INLINED_LEN_NODE_, INLINED_GET_ITERATOR_);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, new Object[] {arg0Value});
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b1) == 0 /* is-not-active run(PDict, Node, HashingStorageLen, HashingStorageGetIterator) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }

    /**
     * Factory for the reversed-iteration node, with the same shape as the iterator node but a
     * reverse iterator helper.
     */
    @GeneratedBy(DictBuiltins.ReversedNode.class)
    public static final class ReversedNodeFactory implements NodeFactory<DictBuiltins.ReversedNode> {

        private static final ReversedNodeFactory REVERSED_NODE_FACTORY_INSTANCE = new ReversedNodeFactory();

        private ReversedNodeFactory() {
        }

        @Override
        public Class<DictBuiltins.ReversedNode> getNodeClass() {
            return DictBuiltins.ReversedNode.class;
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
        public DictBuiltins.ReversedNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<DictBuiltins.ReversedNode> getInstance() {
            return REVERSED_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static DictBuiltins.ReversedNode create() {
            return new ReversedNodeGen();
        }

        @GeneratedBy(DictBuiltins.ReversedNode.class)
        public static final class ReversedNodeGen extends DictBuiltins.ReversedNode {

            private static final InlineSupport.StateField STATE_0_ReversedNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * Bit 0 marks run. Bits 1-4 hold the length node and bits 5-8 the reverse-iterator
             * helper.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            private static final HashingStorageNodes.HashingStorageLen INLINED_LEN_NODE_ = HashingStorageNodesFactory.HashingStorageLenNodeGen.inline(InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageLen.class, STATE_0_ReversedNode_UPDATER.subUpdater(1, 4), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lenNode__field1_", Node.class)));
            private static final HashingStorageNodes.HashingStorageGetReverseIterator INLINED_GET_REVERSE_ITERATOR_ = HashingStorageNodesFactory.HashingStorageGetReverseIteratorNodeGen.inline(InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageGetReverseIterator.class, STATE_0_ReversedNode_UPDATER.subUpdater(5, 4), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getReverseIterator__field1_", Node.class)));
            @Node.Child @InlineSupport.UnsafeAccessedField private Node lenNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node getReverseIterator__field1_;

            private ReversedNodeGen() {
            }

            /**
             * run is passed the dict, this node as inlining target, the length node and the
             * reverse iterator. The frame is not forwarded.
             */
            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                if ((state_0 & 0b1) != 0 /* is-active run(PDict, Node, HashingStorageLen, HashingStorageGetReverseIterator) */) {
                    if (arg0Value instanceof PDict) {
                        PDict arg0Value_ = (PDict) arg0Value;
                        Node inliningTarget__ = this;
                        return run(arg0Value_, inliningTarget__, INLINED_LEN_NODE_, INLINED_GET_REVERSE_ITERATOR_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value);
            }

            /**
             * As in the forward iterator, anything other than a PDict receiver throws.
             */
            private Object executeAndSpecialize(Object arg0Value) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                if (arg0Value instanceof PDict) {
                    PDict arg0Value_ = (PDict) arg0Value;
                    inliningTarget__ = this;
                    state_0 = state_0 | 0b1 /* add-active run(PDict, Node, HashingStorageLen, HashingStorageGetReverseIterator) */;
                    state_0_ = state_0;
                    return run(arg0Value_, inliningTarget__, INLINED_LEN_NODE_, INLINED_GET_REVERSE_ITERATOR_);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, new Object[] {arg0Value});
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b1) == 0 /* is-not-active run(PDict, Node, HashingStorageLen, HashingStorageGetReverseIterator) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }

    /**
     * Factory for the equality node, which takes two operands.
     */
    @GeneratedBy(DictBuiltins.EqNode.class)
    public static final class EqNodeFactory implements NodeFactory<DictBuiltins.EqNode> {

        private static final EqNodeFactory EQ_NODE_FACTORY_INSTANCE = new EqNodeFactory();

        private EqNodeFactory() {
        }

        @Override
        public Class<DictBuiltins.EqNode> getNodeClass() {
            return DictBuiltins.EqNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public DictBuiltins.EqNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<DictBuiltins.EqNode> getInstance() {
            return EQ_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static DictBuiltins.EqNode create() {
            return new EqNodeGen();
        }

        /**
         * Compares two dicts through a dedicated case backed by a lazily created data node, and
         * sends every other pair of operands to doGeneric.
         */
        @GeneratedBy(DictBuiltins.EqNode.class)
        public static final class EqNodeGen extends DictBuiltins.EqNode {

            /**
             * These updaters bind to DictDictData's fields through its own lookup, so the
             * comparison helper's state lives in the data node, not in EqNodeGen.
             */
            private static final InlineSupport.StateField DICT_DICT__EQ_NODE_DICT_DICT_STATE_0_UPDATER = InlineSupport.StateField.create(DictDictData.lookup_(), "dictDict_state_0_");
            private static final InlineSupport.StateField DICT_DICT__EQ_NODE_DICT_DICT_STATE_1_UPDATER = InlineSupport.StateField.create(DictDictData.lookup_(), "dictDict_state_1_");
            private static final InlineSupport.StateField DICT_DICT__EQ_NODE_DICT_DICT_STATE_2_UPDATER = InlineSupport.StateField.create(DictDictData.lookup_(), "dictDict_state_2_");
            /**
             * HashingStorageEq takes 32 bits of dictDict_state_0_, 8 of dictDict_state_1_ and 25
             * of dictDict_state_2_, 65 bits in all, plus eleven node fields, two long fields and
             * two int fields. Every handle uses DictDictData.lookup_(), so the inlining target
             * passed at call time must be the DictDictData instance.
             */
            private static final HashingStorageNodes.HashingStorageEq INLINED_DICT_DICT_EQ_NODE_ = HashingStorageNodesFactory.HashingStorageEqNodeGen.inline(InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageEq.class, DICT_DICT__EQ_NODE_DICT_DICT_STATE_0_UPDATER.subUpdater(0, 32), DICT_DICT__EQ_NODE_DICT_DICT_STATE_1_UPDATER.subUpdater(0, 8), DICT_DICT__EQ_NODE_DICT_DICT_STATE_2_UPDATER.subUpdater(0, 25), InlineSupport.ReferenceField.create(EqNodeGen.DictDictData.lookup_(), "dictDict_eqNode__field3_", Node.class), InlineSupport.ReferenceField.create(EqNodeGen.DictDictData.lookup_(), "dictDict_eqNode__field4_", Node.class), InlineSupport.ReferenceField.create(EqNodeGen.DictDictData.lookup_(), "dictDict_eqNode__field5_", Node.class), InlineSupport.ReferenceField.create(EqNodeGen.DictDictData.lookup_(), "dictDict_eqNode__field6_", Node.class), InlineSupport.ReferenceField.create(EqNodeGen.DictDictData.lookup_(), "dictDict_eqNode__field7_", Node.class), InlineSupport.ReferenceField.create(EqNodeGen.DictDictData.lookup_(), "dictDict_eqNode__field8_", Node.class), InlineSupport.ReferenceField.create(EqNodeGen.DictDictData.lookup_(), "dictDict_eqNode__field9_", Node.class), InlineSupport.ReferenceField.create(EqNodeGen.DictDictData.lookup_(), "dictDict_eqNode__field10_", Node.class), InlineSupport.ReferenceField.create(EqNodeGen.DictDictData.lookup_(), "dictDict_eqNode__field11_", Node.class), InlineSupport.ReferenceField.create(EqNodeGen.DictDictData.lookup_(), "dictDict_eqNode__field12_", Node.class), InlineSupport.ReferenceField.create(EqNodeGen.DictDictData.lookup_(), "dictDict_eqNode__field13_", Node.class), InlineSupport.LongField.create(EqNodeGen.DictDictData.lookup_(), "dictDict_eqNode__field14_"), InlineSupport.IntField.create(EqNodeGen.DictDictData.lookup_(), "dictDict_eqNode__field15_"), InlineSupport.LongField.create(EqNodeGen.DictDictData.lookup_(), "dictDict_eqNode__field16_"), InlineSupport.IntField.create(EqNodeGen.DictDictData.lookup_(), "dictDict_eqNode__field17_")));
            /**
             * Bit 0 marks doDictDict and bit 1 doGeneric. No inlined bits are stored here, because
             * the helper's state sits in the data node.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;
            /**
             * Stays null until two PDicts are first compared. A node that only ever sees other
             * operands never allocates the comparison helper's storage.
             */
            @Node.Child private DictDictData dictDict_cache;

            private EqNodeGen() {
            }

            /**
             * Rejects the generic case for a pair of PDicts while doDictDict is inactive, so two
             * dicts specialize the dedicated case instead of being taken by doGeneric. Once bit 0
             * is set it always returns true, because two PDicts are already caught by the first
             * branch.
             */
            private boolean fallbackGuard_(int state_0, Object arg0Value, Object arg1Value) {
                if (((state_0 & 0b1) == 0 /* is-not-active doDictDict(VirtualFrame, PDict, PDict, Node, HashingStorageEq) */)) {
                    if (arg0Value instanceof PDict && arg1Value instanceof PDict) {
                        return false;
                    }
                }
                return true;
            }

            /**
             * The dict case needs both operands to be PDict and the cache to be present. s0_ is
             * the inlining target because the helper's fields are declared in DictDictData.
             */
            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if ((state_0 & 0b11) != 0 /* is-active doDictDict(VirtualFrame, PDict, PDict, Node, HashingStorageEq) || doGeneric(Object, Object) */) {
                    if ((state_0 & 0b1) != 0 /* is-active doDictDict(VirtualFrame, PDict, PDict, Node, HashingStorageEq) */ && arg0Value instanceof PDict && arg1Value instanceof PDict) {
                        PDict arg0Value_ = (PDict) arg0Value;
                        PDict arg1Value_ = (PDict) arg1Value;
                        DictDictData s0_ = this.dictDict_cache;
                        if (s0_ != null) {
                            Node inliningTarget__ = s0_;
                            return DictBuiltins.EqNode.doDictDict(frameValue, arg0Value_, arg1Value_, inliningTarget__, INLINED_DICT_DICT_EQ_NODE_);
                        }
                    }
                    // The generic case runs only if its bit is set and the fallback guard lets the
                    // pair through.
                    if ((state_0 & 0b10) != 0 /* is-active doGeneric(Object, Object) */ && fallbackGuard_(state_0, arg0Value, arg1Value)) {
                        return DictBuiltins.EqNode.doGeneric(arg0Value, arg1Value);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value);
            }

            /**
             * For two PDicts, allocates and adopts a DictDictData, fences, publishes it, then sets
             * bit 0. Any other pair sets bit 1 and runs doGeneric, so this method never throws.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                if (arg0Value instanceof PDict && arg1Value instanceof PDict) {
                    PDict arg0Value_ = (PDict) arg0Value;
                    PDict arg1Value_ = (PDict) arg1Value;
                    DictDictData s0_ = this.insert(new DictDictData());
                    inliningTarget__ = s0_;
                    // The fence keeps another thread from reading dictDict_cache as non-null
                    // before the data node's construction is visible.
                    VarHandle.storeStoreFence();
                    this.dictDict_cache = s0_;
                    state_0 = state_0 | 0b1 /* add-active doDictDict(VirtualFrame, PDict, PDict, Node, HashingStorageEq) */;
                    state_0_ = state_0;
                    return DictBuiltins.EqNode.doDictDict(frameValue, arg0Value_, arg1Value_, inliningTarget__, INLINED_DICT_DICT_EQ_NODE_);
                }
                state_0 = state_0 | 0b10 /* add-active doGeneric(Object, Object) */;
                state_0_ = state_0;
                return DictBuiltins.EqNode.doGeneric(arg0Value, arg1Value);
            }

            /**
             * Mixing dict pairs with other operands sets both bits: 0b11 & 0b10 = 0b10 is
             * non-zero, so the node reports POLYMORPHIC.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b11) == 0 /* is-not-active doDictDict(VirtualFrame, PDict, PDict, Node, HashingStorageEq) || doGeneric(Object, Object) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    if (((state_0 & 0b11) & ((state_0 & 0b11) - 0b1)) == 0 /* is-single-active doDictDict(VirtualFrame, PDict, PDict, Node, HashingStorageEq) || doGeneric(Object, Object) */) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
                return NodeCost.POLYMORPHIC;
            }

            /**
             * Holds all storage for the inlined comparison helper. DenyReplace stops the node from
             * being replaced in the tree, and it is created once per EqNodeGen on the first
             * dict-dict comparison.
             */
            @GeneratedBy(DictBuiltins.EqNode.class)
            @DenyReplace
            private static final class DictDictData extends Node implements DSLSupport.SpecializationDataNode {

                /**
                 * Three int words make up the helper's 65 bits of state. They are written only
                 * through the updaters built above.
                 */
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int dictDict_state_0_;
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int dictDict_state_1_;
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int dictDict_state_2_;
                /**
                 * Eleven child slots for the helper. The numbering starts at 3 because field
                 * indices 0 to 2 are the three state words.
                 */
                @Node.Child @InlineSupport.UnsafeAccessedField private Node dictDict_eqNode__field3_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node dictDict_eqNode__field4_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node dictDict_eqNode__field5_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node dictDict_eqNode__field6_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node dictDict_eqNode__field7_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node dictDict_eqNode__field8_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node dictDict_eqNode__field9_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node dictDict_eqNode__field10_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node dictDict_eqNode__field11_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node dictDict_eqNode__field12_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node dictDict_eqNode__field13_;
                /**
                 * Long and int slots the helper keeps outside its bit ranges, accessed through
                 * LongField and IntField handles.
                 */
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private long dictDict_eqNode__field14_;
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int dictDict_eqNode__field15_;
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private long dictDict_eqNode__field16_;
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int dictDict_eqNode__field17_;

                DictDictData() {
                }

                /**
                 * Reports NONE because this node only stores data and does no dispatch of its own.
                 */
                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

                /**
                 * Gives the static updaters in EqNodeGen a lookup with access to this class's
                 * private fields. Without it the field handles could not be created.
                 */
                private static MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }

            }
        }
    }

    /**
     * Factory for the membership-test node, which takes the receiver and the candidate key.
     */
    @GeneratedBy(DictBuiltins.ContainsNode.class)
    public static final class ContainsNodeFactory implements NodeFactory<DictBuiltins.ContainsNode> {

        private static final ContainsNodeFactory CONTAINS_NODE_FACTORY_INSTANCE = new ContainsNodeFactory();

        private ContainsNodeFactory() {
        }

        @Override
        public Class<DictBuiltins.ContainsNode> getNodeClass() {
            return DictBuiltins.ContainsNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public DictBuiltins.ContainsNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<DictBuiltins.ContainsNode> getInstance() {
            return CONTAINS_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static DictBuiltins.ContainsNode create() {
            return new ContainsNodeGen();
        }

        @GeneratedBy(DictBuiltins.ContainsNode.class)
        public static final class ContainsNodeGen extends DictBuiltins.ContainsNode {

            private static final InlineSupport.StateField STATE_0_ContainsNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * Bit 0 marks run, and bits 1 to 8 plus five fields belong to the inlined
             * HashingStorageGetItem.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            private static final HashingStorageNodes.HashingStorageGetItem INLINED_GET_ITEM_ = HashingStorageNodesFactory.HashingStorageGetItemNodeGen.inline(InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageGetItem.class, STATE_0_ContainsNode_UPDATER.subUpdater(1, 8), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getItem__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getItem__field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getItem__field3_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getItem__field4_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getItem__field5_", Node.class)));
            @Node.Child @InlineSupport.UnsafeAccessedField private Node getItem__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node getItem__field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node getItem__field3_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node getItem__field4_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node getItem__field5_;

            private ContainsNodeGen() {
            }

            /**
             * Calls the static ContainsNode.run. Its boolean result is boxed to fit execute's
             * Object return type.
             */
            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if ((state_0 & 0b1) != 0 /* is-active run(VirtualFrame, PDict, Object, Node, HashingStorageGetItem) */) {
                    if (arg0Value instanceof PDict) {
                        PDict arg0Value_ = (PDict) arg0Value;
                        Node inliningTarget__ = this;
                        return DictBuiltins.ContainsNode.run(frameValue, arg0Value_, arg1Value, inliningTarget__, INLINED_GET_ITEM_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value);
            }

            /**
             * Declared to return boolean, so run's result type is boolean here. A non-PDict
             * receiver throws before any lookup.
             */
            private boolean executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                if (arg0Value instanceof PDict) {
                    PDict arg0Value_ = (PDict) arg0Value;
                    inliningTarget__ = this;
                    state_0 = state_0 | 0b1 /* add-active run(VirtualFrame, PDict, Object, Node, HashingStorageGetItem) */;
                    state_0_ = state_0;
                    return DictBuiltins.ContainsNode.run(frameValue, arg0Value_, arg1Value, inliningTarget__, INLINED_GET_ITEM_);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, new Object[] {arg0Value, arg1Value});
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b1) == 0 /* is-not-active run(VirtualFrame, PDict, Object, Node, HashingStorageGetItem) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }

    /**
     * Factory for the length node, which has a single receiver argument.
     */
    @GeneratedBy(DictBuiltins.LenNode.class)
    public static final class LenNodeFactory implements NodeFactory<DictBuiltins.LenNode> {

        private static final LenNodeFactory LEN_NODE_FACTORY_INSTANCE = new LenNodeFactory();

        private LenNodeFactory() {
        }

        @Override
        public Class<DictBuiltins.LenNode> getNodeClass() {
            return DictBuiltins.LenNode.class;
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
        public DictBuiltins.LenNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<DictBuiltins.LenNode> getInstance() {
            return LEN_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static DictBuiltins.LenNode create() {
            return new LenNodeGen();
        }

        @GeneratedBy(DictBuiltins.LenNode.class)
        public static final class LenNodeGen extends DictBuiltins.LenNode {

            private static final InlineSupport.StateField STATE_0_LenNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * Bit 0 marks len, and bits 1 to 4 with one child field belong to the inlined
             * HashingStorageLen.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            private static final HashingStorageNodes.HashingStorageLen INLINED_LEN_NODE_ = HashingStorageNodesFactory.HashingStorageLenNodeGen.inline(InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageLen.class, STATE_0_LenNode_UPDATER.subUpdater(1, 4), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lenNode__field1_", Node.class)));
            @Node.Child @InlineSupport.UnsafeAccessedField private Node lenNode__field1_;

            private LenNodeGen() {
            }

            /**
             * The static LenNode.len takes no frame. Its int result is boxed on return from
             * execute.
             */
            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                if ((state_0 & 0b1) != 0 /* is-active len(PDict, Node, HashingStorageLen) */) {
                    if (arg0Value instanceof PDict) {
                        PDict arg0Value_ = (PDict) arg0Value;
                        Node inliningTarget__ = this;
                        return DictBuiltins.LenNode.len(arg0Value_, inliningTarget__, INLINED_LEN_NODE_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value);
            }

            /**
             * Returns int, matching len. A non-PDict receiver raises
             * UnsupportedSpecializationException.
             */
            private int executeAndSpecialize(Object arg0Value) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                if (arg0Value instanceof PDict) {
                    PDict arg0Value_ = (PDict) arg0Value;
                    inliningTarget__ = this;
                    state_0 = state_0 | 0b1 /* add-active len(PDict, Node, HashingStorageLen) */;
                    state_0_ = state_0;
                    return DictBuiltins.LenNode.len(arg0Value_, inliningTarget__, INLINED_LEN_NODE_);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, new Object[] {arg0Value});
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b1) == 0 /* is-not-active len(PDict, Node, HashingStorageLen) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }

    /**
     * Factory for the copy node, which has a single receiver argument.
     */
    @GeneratedBy(DictBuiltins.CopyNode.class)
    public static final class CopyNodeFactory implements NodeFactory<DictBuiltins.CopyNode> {

        private static final CopyNodeFactory COPY_NODE_FACTORY_INSTANCE = new CopyNodeFactory();

        private CopyNodeFactory() {
        }

        @Override
        public Class<DictBuiltins.CopyNode> getNodeClass() {
            return DictBuiltins.CopyNode.class;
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
        public DictBuiltins.CopyNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<DictBuiltins.CopyNode> getInstance() {
            return COPY_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static DictBuiltins.CopyNode create() {
            return new CopyNodeGen();
        }

        @GeneratedBy(DictBuiltins.CopyNode.class)
        public static final class CopyNodeGen extends DictBuiltins.CopyNode {

            private static final InlineSupport.StateField STATE_0_CopyNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * Bit 0 marks copy, and bits 1 to 6 with two child fields belong to the inlined
             * HashingStorageCopy.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            private static final HashingStorageNodes.HashingStorageCopy INLINED_COPY_NODE_ = HashingStorageNodesFactory.HashingStorageCopyNodeGen.inline(InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageCopy.class, STATE_0_CopyNode_UPDATER.subUpdater(1, 6), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "copyNode__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "copyNode__field2_", Node.class)));
            @Node.Child @InlineSupport.UnsafeAccessedField private Node copyNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node copyNode__field2_;

            private CopyNodeGen() {
            }

            /**
             * Instance method copy gets the frame, the dict and the copy helper bound to this
             * node.
             */
            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                if ((state_0 & 0b1) != 0 /* is-active copy(VirtualFrame, PDict, Node, HashingStorageCopy) */) {
                    if (arg0Value instanceof PDict) {
                        PDict arg0Value_ = (PDict) arg0Value;
                        Node inliningTarget__ = this;
                        return copy(frameValue, arg0Value_, inliningTarget__, INLINED_COPY_NODE_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value);
            }

            /**
             * Returns PDict, the type copy yields. Non-PDict receivers throw.
             */
            private PDict executeAndSpecialize(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                if (arg0Value instanceof PDict) {
                    PDict arg0Value_ = (PDict) arg0Value;
                    inliningTarget__ = this;
                    state_0 = state_0 | 0b1 /* add-active copy(VirtualFrame, PDict, Node, HashingStorageCopy) */;
                    state_0_ = state_0;
                    return copy(frameValue, arg0Value_, inliningTarget__, INLINED_COPY_NODE_);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, new Object[] {arg0Value});
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b1) == 0 /* is-not-active copy(VirtualFrame, PDict, Node, HashingStorageCopy) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }

    /**
     * Factory for the clear node, which has a single receiver argument.
     */
    @GeneratedBy(DictBuiltins.ClearNode.class)
    public static final class ClearNodeFactory implements NodeFactory<DictBuiltins.ClearNode> {

        private static final ClearNodeFactory CLEAR_NODE_FACTORY_INSTANCE = new ClearNodeFactory();

        private ClearNodeFactory() {
        }

        @Override
        public Class<DictBuiltins.ClearNode> getNodeClass() {
            return DictBuiltins.ClearNode.class;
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
        public DictBuiltins.ClearNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<DictBuiltins.ClearNode> getInstance() {
            return CLEAR_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static DictBuiltins.ClearNode create() {
            return new ClearNodeGen();
        }

        @GeneratedBy(DictBuiltins.ClearNode.class)
        public static final class ClearNodeGen extends DictBuiltins.ClearNode {

            private static final InlineSupport.StateField STATE_0_ClearNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * Bit 0 marks clear, and bits 1 to 5 with one child field belong to the inlined
             * HashingStorageClear.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            private static final HashingStorageNodes.HashingStorageClear INLINED_CLEAR_NODE_ = HashingStorageNodesFactory.HashingStorageClearNodeGen.inline(InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageClear.class, STATE_0_ClearNode_UPDATER.subUpdater(1, 5), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "clearNode__field1_", Node.class)));
            @Node.Child @InlineSupport.UnsafeAccessedField private Node clearNode__field1_;

            private ClearNodeGen() {
            }

            /**
             * Static ClearNode.clear is called with the dict, this node and the clear helper. No
             * frame is needed.
             */
            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                if ((state_0 & 0b1) != 0 /* is-active clear(PDict, Node, HashingStorageClear) */) {
                    if (arg0Value instanceof PDict) {
                        PDict arg0Value_ = (PDict) arg0Value;
                        Node inliningTarget__ = this;
                        return DictBuiltins.ClearNode.clear(arg0Value_, inliningTarget__, INLINED_CLEAR_NODE_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value);
            }

            /**
             * Declared to return PDict. A receiver of any other type throws.
             */
            private PDict executeAndSpecialize(Object arg0Value) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                if (arg0Value instanceof PDict) {
                    PDict arg0Value_ = (PDict) arg0Value;
                    inliningTarget__ = this;
                    state_0 = state_0 | 0b1 /* add-active clear(PDict, Node, HashingStorageClear) */;
                    state_0_ = state_0;
                    return DictBuiltins.ClearNode.clear(arg0Value_, inliningTarget__, INLINED_CLEAR_NODE_);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, new Object[] {arg0Value});
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b1) == 0 /* is-not-active clear(PDict, Node, HashingStorageClear) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }

    /**
     * Factory for the values-view node, with the same one-bit shape as the keys and items nodes.
     */
    @GeneratedBy(DictBuiltins.ValuesNode.class)
    public static final class ValuesNodeFactory implements NodeFactory<DictBuiltins.ValuesNode> {

        private static final ValuesNodeFactory VALUES_NODE_FACTORY_INSTANCE = new ValuesNodeFactory();

        private ValuesNodeFactory() {
        }

        @Override
        public Class<DictBuiltins.ValuesNode> getNodeClass() {
            return DictBuiltins.ValuesNode.class;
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
        public DictBuiltins.ValuesNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<DictBuiltins.ValuesNode> getInstance() {
            return VALUES_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static DictBuiltins.ValuesNode create() {
            return new ValuesNodeGen();
        }

        @GeneratedBy(DictBuiltins.ValuesNode.class)
        public static final class ValuesNodeGen extends DictBuiltins.ValuesNode {

            /**
             * Only bit 0 is used, marking values(PDict) as active.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;

            private ValuesNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                if ((state_0 & 0b1) != 0 /* is-active values(PDict) */) {
                    if (arg0Value instanceof PDict) {
                        PDict arg0Value_ = (PDict) arg0Value;
                        return values(arg0Value_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value);
            }

            /**
             * Returns PDictView and throws for non-PDict receivers, like the other view nodes.
             */
            private PDictView executeAndSpecialize(Object arg0Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PDict) {
                    PDict arg0Value_ = (PDict) arg0Value;
                    state_0 = state_0 | 0b1 /* add-active values(PDict) */;
                    state_0_ = state_0;
                    return values(arg0Value_);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, new Object[] {arg0Value});
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b1) == 0 /* is-not-active values(PDict) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }

    /**
     * Factory for the update node. Unlike the others it reads its three inputs itself, through
     * ReadArgumentNode children passed at creation.
     */
    @GeneratedBy(DictBuiltins.UpdateNode.class)
    public static final class UpdateNodeFactory implements NodeFactory<DictBuiltins.UpdateNode> {

        private static final UpdateNodeFactory UPDATE_NODE_FACTORY_INSTANCE = new UpdateNodeFactory();

        private UpdateNodeFactory() {
        }

        @Override
        public Class<DictBuiltins.UpdateNode> getNodeClass() {
            return DictBuiltins.UpdateNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // The three entries are ReadArgumentNode rather than Node because this node owns and
            // evaluates its argument readers.
            return Arrays.asList(ReadArgumentNode.class, ReadArgumentNode.class, ReadArgumentNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // One signature whose single parameter is a ReadArgumentNode array. createNode checks
            // against it.
            return Arrays.asList(Arrays.asList(ReadArgumentNode[].class));
        }

        /**
         * Accepts exactly one value that is null or a ReadArgumentNode[]. Because that array type
         * is an Object[], passing it straight to this varargs method spreads its elements, so
         * callers must wrap it, e.g. createNode(new Object[] {readers}) or createNode((Object)
         * readers).
         */
        @Override
        public DictBuiltins.UpdateNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<DictBuiltins.UpdateNode> getInstance() {
            return UPDATE_NODE_FACTORY_INSTANCE;
        }

        /**
         * Builds a node around the given readers. Entries past index 2 are ignored, and a null
         * array leaves all three readers null.
         */
        @NeverDefault
        public static DictBuiltins.UpdateNode create(ReadArgumentNode[] arguments) {
            return new UpdateNodeGen(arguments);
        }

        /**
         * Reads receiver, positionals and keywords from the frame, then selects one of five cases
         * by the two array lengths, sharing the update and init helpers between cases.
         */
        @GeneratedBy(DictBuiltins.UpdateNode.class)
        public static final class UpdateNodeGen extends DictBuiltins.UpdateNode {

            private static final InlineSupport.StateField STATE_0_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * Bits 0 to 4 mark the five cases in the order tested below, and bits 5 and 6 hold the
             * inlined add-all node.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            /**
             * subUpdater(5, 2) starts right after the five case bits. In the init node the same
             * helper starts at bit 4 because that node has only four cases.
             */
            private static final HashingStorageNodes.HashingStorageAddAllToOther INLINED_ADD_ALL_TO_OTHER = HashingStorageNodesFactory.HashingStorageAddAllToOtherNodeGen.inline(InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageAddAllToOther.class, STATE_0_UPDATER.subUpdater(5, 2), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "addAllToOther_field1_", Node.class)));
            /**
             * Shared between the single-positional case (0b10) and the positional-plus-keywords
             * case (0b1000). Whichever activates first creates it, and the other reuses it.
             */
            @Node.Child private DictNodes.UpdateNode updateNode;
            /**
             * Shared between the keywords-only case (0b100) and the positional-plus-keywords case
             * (0b1000).
             */
            @Node.Child private HashingStorage.InitNode initNode;
            /**
             * Reader children for receiver, positionals and keywords, evaluated once per execute
             * call in index order.
             */
            @Node.Child private ReadArgumentNode arguments0_;
            @Node.Child private ReadArgumentNode arguments1_;
            @Node.Child private ReadArgumentNode arguments2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node addAllToOther_field1_;

            /**
             * Each reader is taken only if the array is non-null and long enough. A two-element
             * array, for example, leaves arguments2_ null.
             */
            private UpdateNodeGen(ReadArgumentNode[] arguments) {
                this.arguments0_ = arguments == null || 0 >= arguments.length ? null : arguments[0];
                this.arguments1_ = arguments == null || 1 >= arguments.length ? null : arguments[1];
                this.arguments2_ = arguments == null || 2 >= arguments.length ? null : arguments[2];
            }

            /**
             * All three readers run before any state check, and their values are handed to
             * executeAndSpecialize on a miss, so a specializing call does not read the arguments
             * twice.
             */
            @Override
            public Object execute(VirtualFrame frameValue) {
                int state_0 = state_0_;
                Object arguments0Value_ = this.arguments0_.execute(frameValue);
                Object arguments1Value_ = this.arguments1_.execute(frameValue);
                Object arguments2Value_ = this.arguments2_.execute(frameValue);
                if ((state_0 & 0b11111) != 0 /* is-active updateEmpy(VirtualFrame, PDict, Object[], PKeyword[]) || update(VirtualFrame, PDict, Object[], PKeyword[], UpdateNode) || update(VirtualFrame, PDict, Object[], PKeyword[], Node, InitNode, HashingStorageAddAllToOther) || update(VirtualFrame, PDict, Object[], PKeyword[], Node, UpdateNode, InitNode, HashingStorageAddAllToOther) || error(PDict, Object[], PKeyword[]) */) {
                    // All three values must have the expected runtime types. Otherwise no case
                    // applies and control falls to specialization.
                    if ((arguments0Value_ instanceof PDict) && (arguments1Value_ instanceof Object[]) && (arguments2Value_ instanceof PKeyword[])) {
                        PDict arguments0Value__ = (PDict) arguments0Value_;
                        Object[] arguments1Value__ = (Object[]) arguments1Value_;
                        PKeyword[] arguments2Value__ = (PKeyword[]) arguments2Value_;
                        // Lengths 0 and 0 select updateEmpy, which needs no helper.
                        if ((state_0 & 0b1) != 0 /* is-active updateEmpy(VirtualFrame, PDict, Object[], PKeyword[]) */ && arguments1Value__.length == 0 && arguments2Value__.length == 0) {
                            return DictBuiltins.UpdateNode.updateEmpy(frameValue, arguments0Value__, arguments1Value__, arguments2Value__);
                        }
                        // Exactly one positional and no keywords need only the shared update node.
                        // The null check covers a bit set while the shared field is still empty.
                        if ((state_0 & 0b10) != 0 /* is-active update(VirtualFrame, PDict, Object[], PKeyword[], UpdateNode) */) {
                            DictNodes.UpdateNode updateNode_ = this.updateNode;
                            if (updateNode_ != null) {
                                if (arguments1Value__.length == 1 && arguments2Value__.length == 0) {
                                    return DictBuiltins.UpdateNode.update(frameValue, arguments0Value__, arguments1Value__, arguments2Value__, updateNode_);
                                }
                            }
                        }
                        // Keywords only, e.g. lengths 0 and 2, use the init helper and the inlined
                        // add-all node.
                        if ((state_0 & 0b100) != 0 /* is-active update(VirtualFrame, PDict, Object[], PKeyword[], Node, InitNode, HashingStorageAddAllToOther) */) {
                            HashingStorage.InitNode initNode_ = this.initNode;
                            if (initNode_ != null) {
                                if (arguments1Value__.length == 0 && arguments2Value__.length > 0) {
                                    Node inliningTarget__ = this;
                                    return DictBuiltins.UpdateNode.update(frameValue, arguments0Value__, arguments1Value__, arguments2Value__, inliningTarget__, initNode_, INLINED_ADD_ALL_TO_OTHER);
                                }
                            }
                        }
                        // One positional plus keywords, e.g. lengths 1 and 1, needs both shared
                        // helpers to be present.
                        if ((state_0 & 0b1000) != 0 /* is-active update(VirtualFrame, PDict, Object[], PKeyword[], Node, UpdateNode, InitNode, HashingStorageAddAllToOther) */) {
                            DictNodes.UpdateNode updateNode_1 = this.updateNode;
                            if (updateNode_1 != null) {
                                HashingStorage.InitNode initNode_1 = this.initNode;
                                if (initNode_1 != null) {
                                    if (arguments1Value__.length == 1 && arguments2Value__.length > 0) {
                                        Node inliningTarget__1 = this;
                                        return DictBuiltins.UpdateNode.update(frameValue, arguments0Value__, arguments1Value__, arguments2Value__, inliningTarget__1, updateNode_1, initNode_1, INLINED_ADD_ALL_TO_OTHER);
                                    }
                                }
                            }
                        }
                        // Two or more positionals select error.
                        if ((state_0 & 0b10000) != 0 /* is-active error(PDict, Object[], PKeyword[]) */ && arguments1Value__.length > 1) {
                            return error(arguments0Value__, arguments1Value__, arguments2Value__);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
            }

            /**
             * Checks the three types one at a time, then tests the length cases in the same order
             * as execute. For correctly typed inputs the five conditions cover every length pair,
             * so only a type mismatch reaches the exception at the end.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                int state_0 = state_0_;
                if (arguments0Value instanceof PDict) {
                    PDict arguments0Value_ = (PDict) arguments0Value;
                    if (arguments1Value instanceof Object[]) {
                        Object[] arguments1Value_ = (Object[]) arguments1Value;
                        if (arguments2Value instanceof PKeyword[]) {
                            PKeyword[] arguments2Value_ = (PKeyword[]) arguments2Value;
                            if (arguments1Value_.length == 0 && arguments2Value_.length == 0) {
                                state_0 = state_0 | 0b1 /* add-active updateEmpy(VirtualFrame, PDict, Object[], PKeyword[]) */;
                                state_0_ = state_0;
                                return DictBuiltins.UpdateNode.updateEmpy(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                            }
                            if (arguments1Value_.length == 1 && arguments2Value_.length == 0) {
                                // Reuses a helper that another case already created. If none
                                // exists, a new one is created and adopted with insert.
                                DictNodes.UpdateNode updateNode_shared_ = this.updateNode;
                                DictNodes.UpdateNode updateNode_;
                                if (updateNode_shared_ != null) {
                                    updateNode_ = updateNode_shared_;
                                } else {
                                    updateNode_ = this.insert((DictNodes.UpdateNode.create()));
                                    // A shared cache cannot use null as a real value, because a
                                    // null field is how the code tells that the helper has not
                                    // been created yet.
                                    if (updateNode_ == null) {
                                        throw new IllegalStateException("Specialization 'update(VirtualFrame, PDict, Object[], PKeyword[], UpdateNode)' contains a shared cache with name 'updateNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                    }
                                }
                                // The field is stored only if still empty, so a helper created
                                // earlier by another case is never overwritten.
                                if (this.updateNode == null) {
                                    VarHandle.storeStoreFence();
                                    this.updateNode = updateNode_;
                                }
                                state_0 = state_0 | 0b10 /* add-active update(VirtualFrame, PDict, Object[], PKeyword[], UpdateNode) */;
                                state_0_ = state_0;
                                return DictBuiltins.UpdateNode.update(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, updateNode_);
                            }
                            // Reached with lengths 0 and a positive count, after the two earlier
                            // length tests fail.
                            Node inliningTarget__ = null;
                            if (arguments1Value_.length == 0 && arguments2Value_.length > 0) {
                                inliningTarget__ = this;
                                HashingStorage.InitNode initNode_shared_ = this.initNode;
                                HashingStorage.InitNode initNode_;
                                if (initNode_shared_ != null) {
                                    initNode_ = initNode_shared_;
                                } else {
                                    initNode_ = this.insert((HashingStorage.InitNode.create()));
                                    if (initNode_ == null) {
                                        throw new IllegalStateException("Specialization 'update(VirtualFrame, PDict, Object[], PKeyword[], Node, InitNode, HashingStorageAddAllToOther)' contains a shared cache with name 'initNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                    }
                                }
                                if (this.initNode == null) {
                                    VarHandle.storeStoreFence();
                                    this.initNode = initNode_;
                                }
                                state_0 = state_0 | 0b100 /* add-active update(VirtualFrame, PDict, Object[], PKeyword[], Node, InitNode, HashingStorageAddAllToOther) */;
                                state_0_ = state_0;
                                return DictBuiltins.UpdateNode.update(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, inliningTarget__, initNode_, INLINED_ADD_ALL_TO_OTHER);
                            }
                            // Sets up the shared update node first and then the init helper.
                            // Either may already exist from an earlier case.
                            Node inliningTarget__1 = null;
                            if (arguments1Value_.length == 1 && arguments2Value_.length > 0) {
                                inliningTarget__1 = this;
                                DictNodes.UpdateNode updateNode_shared_1 = this.updateNode;
                                DictNodes.UpdateNode updateNode_1;
                                if (updateNode_shared_1 != null) {
                                    updateNode_1 = updateNode_shared_1;
                                } else {
                                    updateNode_1 = this.insert((DictNodes.UpdateNode.create()));
                                    if (updateNode_1 == null) {
                                        throw new IllegalStateException("Specialization 'update(VirtualFrame, PDict, Object[], PKeyword[], Node, UpdateNode, InitNode, HashingStorageAddAllToOther)' contains a shared cache with name 'updateNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                    }
                                }
                                if (this.updateNode == null) {
                                    VarHandle.storeStoreFence();
                                    this.updateNode = updateNode_1;
                                }
                                HashingStorage.InitNode initNode_shared_1 = this.initNode;
                                HashingStorage.InitNode initNode_1;
                                if (initNode_shared_1 != null) {
                                    initNode_1 = initNode_shared_1;
                                } else {
                                    initNode_1 = this.insert((HashingStorage.InitNode.create()));
                                    if (initNode_1 == null) {
                                        throw new IllegalStateException("Specialization 'update(VirtualFrame, PDict, Object[], PKeyword[], Node, UpdateNode, InitNode, HashingStorageAddAllToOther)' contains a shared cache with name 'initNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                    }
                                }
                                if (this.initNode == null) {
                                    VarHandle.storeStoreFence();
                                    this.initNode = initNode_1;
                                }
                                state_0 = state_0 | 0b1000 /* add-active update(VirtualFrame, PDict, Object[], PKeyword[], Node, UpdateNode, InitNode, HashingStorageAddAllToOther) */;
                                state_0_ = state_0;
                                return DictBuiltins.UpdateNode.update(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, inliningTarget__1, updateNode_1, initNode_1, INLINED_ADD_ALL_TO_OTHER);
                            }
                            // Only a positional count above one remains. Any other length pair has
                            // already returned.
                            if (arguments1Value_.length > 1) {
                                state_0 = state_0 | 0b10000 /* add-active error(PDict, Object[], PKeyword[]) */;
                                state_0_ = state_0;
                                return error(arguments0Value_, arguments1Value_, arguments2Value_);
                            }
                        }
                    }
                }
                // Unlike the other nodes, this exception lists the real reader children, since
                // they produced the offending values.
                throw new UnsupportedSpecializationException(this, new Node[] {this.arguments0_, this.arguments1_, this.arguments2_}, new Object[] {arguments0Value, arguments1Value, arguments2Value});
            }

            /**
             * Uses the same lowest-bit test over mask 0b11111. Calls with lengths 0/0 and 1/0 set
             * bits 0 and 1 and give POLYMORPHIC.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b11111) == 0 /* is-not-active updateEmpy(VirtualFrame, PDict, Object[], PKeyword[]) || update(VirtualFrame, PDict, Object[], PKeyword[], UpdateNode) || update(VirtualFrame, PDict, Object[], PKeyword[], Node, InitNode, HashingStorageAddAllToOther) || update(VirtualFrame, PDict, Object[], PKeyword[], Node, UpdateNode, InitNode, HashingStorageAddAllToOther) || error(PDict, Object[], PKeyword[]) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    if (((state_0 & 0b11111) & ((state_0 & 0b11111) - 0b1)) == 0 /* is-single-active updateEmpy(VirtualFrame, PDict, Object[], PKeyword[]) || update(VirtualFrame, PDict, Object[], PKeyword[], UpdateNode) || update(VirtualFrame, PDict, Object[], PKeyword[], Node, InitNode, HashingStorageAddAllToOther) || update(VirtualFrame, PDict, Object[], PKeyword[], Node, UpdateNode, InitNode, HashingStorageAddAllToOther) || error(PDict, Object[], PKeyword[]) */) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
                return NodeCost.POLYMORPHIC;
            }

        }
    }

    /**
     * Factory for the fromkeys node, whose execute takes the keys object, the class and the fill
     * value.
     */
    @GeneratedBy(DictBuiltins.FromKeysNode.class)
    public static final class FromKeysNodeFactory implements NodeFactory<DictBuiltins.FromKeysNode> {

        private static final FromKeysNodeFactory FROM_KEYS_NODE_FACTORY_INSTANCE = new FromKeysNodeFactory();

        private FromKeysNodeFactory() {
        }

        @Override
        public Class<DictBuiltins.FromKeysNode> getNodeClass() {
            return DictBuiltins.FromKeysNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class, Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public DictBuiltins.FromKeysNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<DictBuiltins.FromKeysNode> getInstance() {
            return FROM_KEYS_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static DictBuiltins.FromKeysNode create() {
            return new FromKeysNodeGen();
        }

        /**
         * Chooses between a keys path for builtin dicts that clones their storage and a general
         * path that iterates the keys object and stores through the set-item slot. The general
         * path's helpers live in a lazily allocated FallbackData.
         */
        @GeneratedBy(DictBuiltins.FromKeysNode.class)
        public static final class FromKeysNodeGen extends DictBuiltins.FromKeysNode {

            /**
             * Two state words: state_1_ is used only for the same-type helper, while state_0_
             * carries the case bits and the storage-cloning helper.
             */
            private static final InlineSupport.StateField STATE_1_FromKeysNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_1_");
            private static final InlineSupport.StateField STATE_0_FromKeysNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            private static final InlineSupport.StateField FALLBACK__FROM_KEYS_NODE_FALLBACK_STATE_0_UPDATER = InlineSupport.StateField.create(FallbackData.lookup_(), "fallback_state_0_");
            private static final InlineSupport.StateField FALLBACK__FROM_KEYS_NODE_FALLBACK_STATE_1_UPDATER = InlineSupport.StateField.create(FallbackData.lookup_(), "fallback_state_1_");
            /**
             * Bit 0 marks the builtin-dict case, bit 1 the guard initialization, and bit 2 the
             * general case. Bits 3 to 15 belong to the storage-cloning helper.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_1_;
            /**
             * IsSameTypeNode uses bits 0 to 5 of state_1_ and one child field. It is also used by
             * the guard that selects the builtin-dict case.
             */
            private static final TypeNodes.IsSameTypeNode INLINED_KEYS_IS_SAME_TYPE_NODE_ = TypeNodesFactory.IsSameTypeNodeGen.inline(InlineSupport.InlineTarget.create(TypeNodes.IsSameTypeNode.class, STATE_1_FromKeysNode_UPDATER.subUpdater(0, 6), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "keys_isSameTypeNode__field1_", Node.class)));
            @Node.Child @InlineSupport.UnsafeAccessedField private Node keys_isSameTypeNode__field1_;
            /**
             * GetClonedHashingStorageNode takes thirteen bits from bit 3 of state_0_, after the
             * three flag bits, and six child fields.
             */
            private static final HashingCollectionNodes.GetClonedHashingStorageNode INLINED_KEYS_GET_HASHING_STORAGE_NODE_ = HashingCollectionNodesFactory.GetClonedHashingStorageNodeGen.inline(InlineSupport.InlineTarget.create(HashingCollectionNodes.GetClonedHashingStorageNode.class, STATE_0_FromKeysNode_UPDATER.subUpdater(3, 13), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "keys_getHashingStorageNode__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "keys_getHashingStorageNode__field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "keys_getHashingStorageNode__field3_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "keys_getHashingStorageNode__field4_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "keys_getHashingStorageNode__field5_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "keys_getHashingStorageNode__field6_", Node.class)));
            @Node.Child @InlineSupport.UnsafeAccessedField private Node keys_getHashingStorageNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node keys_getHashingStorageNode__field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node keys_getHashingStorageNode__field3_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node keys_getHashingStorageNode__field4_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node keys_getHashingStorageNode__field5_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node keys_getHashingStorageNode__field6_;
            /**
             * These three helpers bind to FallbackData's fields. The iterator helper gets bits 0-1
             * and the class node bits 2-18 of fallback_state_0_, while the error profile takes
             * bits 0-19 of fallback_state_1_.
             */
            private static final PyObjectGetIter INLINED_FALLBACK_GET_ITER_ = PyObjectGetIterNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectGetIter.class, FALLBACK__FROM_KEYS_NODE_FALLBACK_STATE_0_UPDATER.subUpdater(0, 2), InlineSupport.ReferenceField.create(FromKeysNodeGen.FallbackData.lookup_(), "fallback_getIter__field1_", Node.class), InlineSupport.ReferenceField.create(FromKeysNodeGen.FallbackData.lookup_(), "fallback_getIter__field2_", Node.class)));
            private static final GetClassNode INLINED_FALLBACK_GET_CLASS_NODE_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class, FALLBACK__FROM_KEYS_NODE_FALLBACK_STATE_0_UPDATER.subUpdater(2, 17), InlineSupport.ReferenceField.create(FromKeysNodeGen.FallbackData.lookup_(), "fallback_getClassNode__field1_", Node.class)));
            private static final BuiltinClassProfiles.IsBuiltinObjectProfile INLINED_FALLBACK_ERROR_PROFILE_ = BuiltinClassProfilesFactory.IsBuiltinObjectProfileNodeGen.inline(InlineSupport.InlineTarget.create(BuiltinClassProfiles.IsBuiltinObjectProfile.class, FALLBACK__FROM_KEYS_NODE_FALLBACK_STATE_1_UPDATER.subUpdater(0, 20), InlineSupport.ReferenceField.create(FromKeysNodeGen.FallbackData.lookup_(), "fallback_errorProfile__field1_", Node.class)));
            /**
             * Null until the general path is first chosen. It holds that path's state words and
             * child nodes.
             */
            @Node.Child private FallbackData fallback_cache;

            private FromKeysNodeGen() {
            }

            /**
             * Accepts the general path, except when the builtin-dict case is inactive and either
             * the guard was never initialized or keysObj passes isBuiltinDict; then specialization
             * runs so a builtin dict activates its own case first.
             */
            private boolean fallbackGuard_(int state_0, Object keysObj, Object clsObj, Object valueObj) {
                Node inliningTarget__ = this;
                TypeNodes.IsSameTypeNode isSameTypeNode__ = INLINED_KEYS_IS_SAME_TYPE_NODE_;
                // bit 0b10 marks that the guard node of the builtin-dict specialization has been initialized
                if (((state_0 & 0b1) == 0 /* is-not-active doKeys(VirtualFrame, Object, Object, Object, Node, TypeNodes.IsSameTypeNode, HashingCollectionNodes.GetClonedHashingStorageNode) */) && ((state_0 & 0b10) == 0 || inliningTarget__ == null || isSameTypeNode__ == null || DictBuiltins.FromKeysNode.isBuiltinDict(inliningTarget__, keysObj, isSameTypeNode__))) {
                    return false;
                }
                return true;
            }

            /**
             * The builtin-dict test is re-evaluated on each call, since it depends on keysObj.
             * Values that fail it go to the general path, which needs the FallbackData cache.
             */
            @Override
            public Object execute(VirtualFrame frameValue, Object keysObj, Object clsObj, Object valueObj) {
                int state_0 = state_0_;
                if ((state_0 & 0b101) != 0 /* is-active doKeys(VirtualFrame, Object, Object, Object, Node, TypeNodes.IsSameTypeNode, HashingCollectionNodes.GetClonedHashingStorageNode) || doKeys(VirtualFrame, Object, Object, Object, Node, PyObjectGetIter, CallNode, GetClassNode, LookupSpecialMethodSlotNode, CallTernaryMethodNode, GetNextNode, IsBuiltinObjectProfile) */) {
                    if ((state_0 & 0b1) != 0 /* is-active doKeys(VirtualFrame, Object, Object, Object, Node, TypeNodes.IsSameTypeNode, HashingCollectionNodes.GetClonedHashingStorageNode) */) {
                        Node inliningTarget__ = this;
                        if (DictBuiltins.FromKeysNode.isBuiltinDict(inliningTarget__, keysObj, INLINED_KEYS_IS_SAME_TYPE_NODE_)) {
                            return doKeys(frameValue, keysObj, clsObj, valueObj, inliningTarget__, INLINED_KEYS_IS_SAME_TYPE_NODE_, INLINED_KEYS_GET_HASHING_STORAGE_NODE_);
                        }
                    }
                    if ((state_0 & 0b100) != 0 /* is-active doKeys(VirtualFrame, Object, Object, Object, Node, PyObjectGetIter, CallNode, GetClassNode, LookupSpecialMethodSlotNode, CallTernaryMethodNode, GetNextNode, IsBuiltinObjectProfile) */) {
                        FallbackData s1_ = this.fallback_cache;
                        if (s1_ != null) {
                            // The general path's inlining target is the data node, because the
                            // helper fields it binds to are declared in FallbackData.
                            Node inliningTarget__1 = s1_;
                            if (fallbackGuard_(state_0, keysObj, clsObj, valueObj)) {
                                return doKeys(frameValue, keysObj, clsObj, valueObj, inliningTarget__1, INLINED_FALLBACK_GET_ITER_, s1_.callCtor_, INLINED_FALLBACK_GET_CLASS_NODE_, s1_.lookupSetItem_, s1_.callSetItem_, s1_.nextNode_, INLINED_FALLBACK_ERROR_PROFILE_);
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, keysObj, clsObj, valueObj);
            }

            /**
             * Same dispatch as execute, reached through the second entry point that the class also
             * implements.
             */
            @Override
            protected Object execute1(VirtualFrame frameValue, Object keysObj, Object clsObj, Object valueObj) {
                int state_0 = state_0_;
                if ((state_0 & 0b101) != 0 /* is-active doKeys(VirtualFrame, Object, Object, Object, Node, TypeNodes.IsSameTypeNode, HashingCollectionNodes.GetClonedHashingStorageNode) || doKeys(VirtualFrame, Object, Object, Object, Node, PyObjectGetIter, CallNode, GetClassNode, LookupSpecialMethodSlotNode, CallTernaryMethodNode, GetNextNode, IsBuiltinObjectProfile) */) {
                    if ((state_0 & 0b1) != 0 /* is-active doKeys(VirtualFrame, Object, Object, Object, Node, TypeNodes.IsSameTypeNode, HashingCollectionNodes.GetClonedHashingStorageNode) */) {
                        Node inliningTarget__ = this;
                        if (DictBuiltins.FromKeysNode.isBuiltinDict(inliningTarget__, keysObj, INLINED_KEYS_IS_SAME_TYPE_NODE_)) {
                            return doKeys(frameValue, keysObj, clsObj, valueObj, inliningTarget__, INLINED_KEYS_IS_SAME_TYPE_NODE_, INLINED_KEYS_GET_HASHING_STORAGE_NODE_);
                        }
                    }
                    if ((state_0 & 0b100) != 0 /* is-active doKeys(VirtualFrame, Object, Object, Object, Node, PyObjectGetIter, CallNode, GetClassNode, LookupSpecialMethodSlotNode, CallTernaryMethodNode, GetNextNode, IsBuiltinObjectProfile) */) {
                        FallbackData s1_ = this.fallback_cache;
                        if (s1_ != null) {
                            Node inliningTarget__1 = s1_;
                            if (fallbackGuard_(state_0, keysObj, clsObj, valueObj)) {
                                return doKeys(frameValue, keysObj, clsObj, valueObj, inliningTarget__1, INLINED_FALLBACK_GET_ITER_, s1_.callCtor_, INLINED_FALLBACK_GET_CLASS_NODE_, s1_.lookupSetItem_, s1_.callSetItem_, s1_.nextNode_, INLINED_FALLBACK_ERROR_PROFILE_);
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, keysObj, clsObj, valueObj);
            }

            /**
             * Keys_duplicateFound_ is set when the builtin-dict case is already active and keysObj
             * passes its guard. The call then runs without touching the state. Otherwise the guard
             * is initialized and tried, and the general path is built last.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object keysObj, Object clsObj, Object valueObj) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                boolean Keys_duplicateFound_ = false;
                if ((state_0 & 0b1) != 0 /* is-active doKeys(VirtualFrame, Object, Object, Object, Node, TypeNodes.IsSameTypeNode, HashingCollectionNodes.GetClonedHashingStorageNode) */) {
                    inliningTarget__ = this;
                    if (DictBuiltins.FromKeysNode.isBuiltinDict(inliningTarget__, keysObj, INLINED_KEYS_IS_SAME_TYPE_NODE_)) {
                        Keys_duplicateFound_ = true;
                    }
                }
                if (!Keys_duplicateFound_) {
                    inliningTarget__ = this;
                    // Bit 1 is set in the local copy first, so it is stored together with
                    // whichever case bit is written next.
                    if ((state_0 & 0b10) == 0) {
                        state_0 = state_0 | 0b10;
                    }
                    // The bit-0 test stops the case from being recorded twice. A passing guard
                    // both records the case and routes the call to it.
                    if (DictBuiltins.FromKeysNode.isBuiltinDict(inliningTarget__, keysObj, INLINED_KEYS_IS_SAME_TYPE_NODE_) && (state_0 & 0b1) == 0) {
                        state_0 = state_0 | 0b1 /* add-active doKeys(VirtualFrame, Object, Object, Object, Node, TypeNodes.IsSameTypeNode, HashingCollectionNodes.GetClonedHashingStorageNode) */;
                        state_0_ = state_0;
                        Keys_duplicateFound_ = true;
                    }
                }
                // Both ways of selecting the builtin-dict case end here, with the inlining target
                // set to this node.
                if (Keys_duplicateFound_) {
                    return doKeys(frameValue, keysObj, clsObj, valueObj, inliningTarget__, INLINED_KEYS_IS_SAME_TYPE_NODE_, INLINED_KEYS_GET_HASHING_STORAGE_NODE_);
                }
                Node inliningTarget__1 = null;
                // Allocates and adopts a fresh data node, then creates each cached helper as its
                // child, so the helpers hang under FallbackData in the tree. Every helper is
                // null-checked before it is stored.
                FallbackData s1_ = this.insert(new FallbackData());
                inliningTarget__1 = s1_;
                CallNode callCtor__ = s1_.insert((CallNode.create()));
                Objects.requireNonNull(callCtor__, "Specialization 'doKeys(VirtualFrame, Object, Object, Object, Node, PyObjectGetIter, CallNode, GetClassNode, LookupSpecialMethodSlotNode, CallTernaryMethodNode, GetNextNode, IsBuiltinObjectProfile)' cache 'callCtor' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s1_.callCtor_ = callCtor__;
                LookupSpecialMethodSlotNode lookupSetItem__ = s1_.insert((LookupSpecialMethodSlotNode.create(SpecialMethodSlot.SetItem)));
                Objects.requireNonNull(lookupSetItem__, "Specialization 'doKeys(VirtualFrame, Object, Object, Object, Node, PyObjectGetIter, CallNode, GetClassNode, LookupSpecialMethodSlotNode, CallTernaryMethodNode, GetNextNode, IsBuiltinObjectProfile)' cache 'lookupSetItem' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s1_.lookupSetItem_ = lookupSetItem__;
                CallTernaryMethodNode callSetItem__ = s1_.insert((CallTernaryMethodNode.create()));
                Objects.requireNonNull(callSetItem__, "Specialization 'doKeys(VirtualFrame, Object, Object, Object, Node, PyObjectGetIter, CallNode, GetClassNode, LookupSpecialMethodSlotNode, CallTernaryMethodNode, GetNextNode, IsBuiltinObjectProfile)' cache 'callSetItem' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s1_.callSetItem_ = callSetItem__;
                GetNextNode nextNode__ = s1_.insert((GetNextNode.create()));
                Objects.requireNonNull(nextNode__, "Specialization 'doKeys(VirtualFrame, Object, Object, Object, Node, PyObjectGetIter, CallNode, GetClassNode, LookupSpecialMethodSlotNode, CallTernaryMethodNode, GetNextNode, IsBuiltinObjectProfile)' cache 'nextNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s1_.nextNode_ = nextNode__;
                // All four cached fields are filled in before the fence, so a thread that sees
                // fallback_cache also sees them initialized.
                VarHandle.storeStoreFence();
                this.fallback_cache = s1_;
                // Sets bit 2. The stored word also keeps bit 1, set earlier in the local copy.
                state_0 = state_0 | 0b100 /* add-active doKeys(VirtualFrame, Object, Object, Object, Node, PyObjectGetIter, CallNode, GetClassNode, LookupSpecialMethodSlotNode, CallTernaryMethodNode, GetNextNode, IsBuiltinObjectProfile) */;
                state_0_ = state_0;
                return doKeys(frameValue, keysObj, clsObj, valueObj, inliningTarget__1, INLINED_FALLBACK_GET_ITER_, callCtor__, INLINED_FALLBACK_GET_CLASS_NODE_, lookupSetItem__, callSetItem__, nextNode__, INLINED_FALLBACK_ERROR_PROFILE_);
            }

            /**
             * Counts only bits 0 and 2, because bit 1 marks guard setup, not a case. For example,
             * 0b111 gives a count of two (POLYMORPHIC), 0b011 gives one (MONOMORPHIC), and 0b010
             * masks to zero (UNINITIALIZED).
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b101) == 0 /* is-not-active doKeys(VirtualFrame, Object, Object, Object, Node, TypeNodes.IsSameTypeNode, HashingCollectionNodes.GetClonedHashingStorageNode) || doKeys(VirtualFrame, Object, Object, Object, Node, PyObjectGetIter, CallNode, GetClassNode, LookupSpecialMethodSlotNode, CallTernaryMethodNode, GetNextNode, IsBuiltinObjectProfile) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    int counter = 0;
                    counter = counter + Integer.bitCount((state_0 & 0b101));
                    if (counter == 1) {
                        return NodeCost.MONOMORPHIC;
                    }
                    return NodeCost.POLYMORPHIC;
                }
            }

            /**
             * Storage node for the general path, created the first time that path is chosen.
             * DenyReplace keeps it from being swapped out of the tree.
             */
            @GeneratedBy(DictBuiltins.FromKeysNode.class)
            @DenyReplace
            private static final class FallbackData extends Node implements DSLSupport.SpecializationDataNode {

                /**
                 * Two state words for the iterator, class and error-profile helpers, with bit
                 * ranges fixed by the updaters in FromKeysNodeGen.
                 */
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int fallback_state_0_;
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int fallback_state_1_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node fallback_getIter__field1_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node fallback_getIter__field2_;
                /**
                 * Cached helpers are package-private so the enclosing node can pass them directly
                 * on the fast path without extra lookups.
                 */
                @Node.Child CallNode callCtor_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node fallback_getClassNode__field1_;
                @Node.Child LookupSpecialMethodSlotNode lookupSetItem_;
                @Node.Child CallTernaryMethodNode callSetItem_;
                @Node.Child GetNextNode nextNode_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node fallback_errorProfile__field1_;

                FallbackData() {
                }

                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

                /**
                 * Gives FromKeysNodeGen's static handles access to this class's private fields.
                 */
                private static MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }

            }
        }
    }

    /**
     * Package-private factory for the binary or operator on dicts, which takes the left and right
     * operands.
     */
    @GeneratedBy(DictBuiltins.OrNode.class)
    static final class OrNodeFactory implements NodeFactory<DictBuiltins.OrNode> {

        private static final OrNodeFactory OR_NODE_FACTORY_INSTANCE = new OrNodeFactory();

        private OrNodeFactory() {
        }

        @Override
        public Class<DictBuiltins.OrNode> getNodeClass() {
            return DictBuiltins.OrNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public DictBuiltins.OrNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<DictBuiltins.OrNode> getInstance() {
            return OR_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static DictBuiltins.OrNode create() {
            return new OrNodeGen();
        }

        /**
         * Runs a dedicated case when both operands are PDicts, backed by a copy helper and an
         * update node, and a generic two-object case otherwise.
         */
        @GeneratedBy(DictBuiltins.OrNode.class)
        static final class OrNodeGen extends DictBuiltins.OrNode {

            private static final InlineSupport.StateField STATE_0_OrNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * Bit 0 marks the dict-dict case and bit 1 the generic one. Bits 2 to 7 belong to the
             * inlined copy helper, whose offset starts at 2 to clear both case bits.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            private static final HashingStorageNodes.HashingStorageCopy INLINED_OR_COPY_NODE_ = HashingStorageNodesFactory.HashingStorageCopyNodeGen.inline(InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageCopy.class, STATE_0_OrNode_UPDATER.subUpdater(2, 6), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "or_copyNode__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "or_copyNode__field2_", Node.class)));
            @Node.Child @InlineSupport.UnsafeAccessedField private Node or_copyNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node or_copyNode__field2_;
            /**
             * Update node for the dict-dict case. It is null until that case is first taken.
             */
            @Node.Child private DictNodes.UpdateNode or_updateNode_;

            private OrNodeGen() {
            }

            /**
             * Rejects the generic case for two PDicts until the dict-dict case is active, so a
             * pair of dicts always gets the dedicated case.
             */
            private boolean fallbackGuard_(int state_0, Object left, Object right) {
                if (((state_0 & 0b1) == 0 /* is-not-active or(VirtualFrame, PDict, PDict, Node, HashingStorageCopy, UpdateNode) */)) {
                    if (left instanceof PDict && right instanceof PDict) {
                        return false;
                    }
                }
                return true;
            }

            /**
             * The dict case also needs its update node to be present. Other operand pairs go to
             * the static generic or once its bit is set.
             */
            @Override
            public Object execute(VirtualFrame frameValue, Object left, Object right) {
                int state_0 = state_0_;
                if ((state_0 & 0b11) != 0 /* is-active or(VirtualFrame, PDict, PDict, Node, HashingStorageCopy, UpdateNode) || or(Object, Object) */) {
                    if ((state_0 & 0b1) != 0 /* is-active or(VirtualFrame, PDict, PDict, Node, HashingStorageCopy, UpdateNode) */ && left instanceof PDict && right instanceof PDict) {
                        PDict left_ = (PDict) left;
                        PDict right_ = (PDict) right;
                        DictNodes.UpdateNode updateNode__ = this.or_updateNode_;
                        if (updateNode__ != null) {
                            Node inliningTarget__ = this;
                            return or(frameValue, left_, right_, inliningTarget__, INLINED_OR_COPY_NODE_, updateNode__);
                        }
                    }
                    if ((state_0 & 0b10) != 0 /* is-active or(Object, Object) */ && fallbackGuard_(state_0, left, right)) {
                        return DictBuiltins.OrNode.or(left, right);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, left, right);
            }

            /**
             * Two PDicts create and publish the update node and set bit 0. Any other pair sets bit
             * 1 and uses the generic method, so this never throws.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object left, Object right) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                if (left instanceof PDict && right instanceof PDict) {
                    PDict left_ = (PDict) left;
                    PDict right_ = (PDict) right;
                    inliningTarget__ = this;
                    DictNodes.UpdateNode updateNode__ = this.insert((DictNodes.UpdateNode.create()));
                    Objects.requireNonNull(updateNode__, "Specialization 'or(VirtualFrame, PDict, PDict, Node, HashingStorageCopy, UpdateNode)' cache 'updateNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.or_updateNode_ = updateNode__;
                    state_0 = state_0 | 0b1 /* add-active or(VirtualFrame, PDict, PDict, Node, HashingStorageCopy, UpdateNode) */;
                    state_0_ = state_0;
                    return or(frameValue, left_, right_, inliningTarget__, INLINED_OR_COPY_NODE_, updateNode__);
                }
                state_0 = state_0 | 0b10 /* add-active or(Object, Object) */;
                state_0_ = state_0;
                return DictBuiltins.OrNode.or(left, right);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b11) == 0 /* is-not-active or(VirtualFrame, PDict, PDict, Node, HashingStorageCopy, UpdateNode) || or(Object, Object) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    if (((state_0 & 0b11) & ((state_0 & 0b11) - 0b1)) == 0 /* is-single-active or(VirtualFrame, PDict, PDict, Node, HashingStorageCopy, UpdateNode) || or(Object, Object) */) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
                return NodeCost.POLYMORPHIC;
            }

        }
    }

    /**
     * Package-private factory for the in-place or operator, which takes the left and right
     * operands.
     */
    @GeneratedBy(DictBuiltins.IOrNode.class)
    static final class IOrNodeFactory implements NodeFactory<DictBuiltins.IOrNode> {

        private static final IOrNodeFactory I_OR_NODE_FACTORY_INSTANCE = new IOrNodeFactory();

        private IOrNodeFactory() {
        }

        @Override
        public Class<DictBuiltins.IOrNode> getNodeClass() {
            return DictBuiltins.IOrNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public DictBuiltins.IOrNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<DictBuiltins.IOrNode> getInstance() {
            return I_OR_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static DictBuiltins.IOrNode create() {
            return new IOrNodeGen();
        }

        @GeneratedBy(DictBuiltins.IOrNode.class)
        static final class IOrNodeGen extends DictBuiltins.IOrNode {

            @CompilerDirectives.CompilationFinal private int state_0_;
            /**
             * Cached update node. It is null until the first call with a PDict left operand.
             */
            @Node.Child private DictNodes.UpdateNode updateNode_;

            private IOrNodeGen() {
            }

            /**
             * Only the left operand is type-checked, and the right one may be any object. The
             * cached update node must be present as well.
             */
            @Override
            public Object execute(VirtualFrame frameValue, Object left, Object right) {
                int state_0 = state_0_;
                if ((state_0 & 0b1) != 0 /* is-active or(VirtualFrame, PDict, Object, UpdateNode) */) {
                    if (left instanceof PDict) {
                        PDict left_ = (PDict) left;
                        DictNodes.UpdateNode updateNode__ = this.updateNode_;
                        if (updateNode__ != null) {
                            return or(frameValue, left_, right, updateNode__);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, left, right);
            }

            /**
             * Declared to return PDict. It creates, adopts, fences and publishes the update node,
             * then sets bit 0.
             */
            private PDict executeAndSpecialize(VirtualFrame frameValue, Object left, Object right) {
                int state_0 = state_0_;
                if (left instanceof PDict) {
                    PDict left_ = (PDict) left;
                    DictNodes.UpdateNode updateNode__ = this.insert((DictNodes.UpdateNode.create()));
                    Objects.requireNonNull(updateNode__, "Specialization 'or(VirtualFrame, PDict, Object, UpdateNode)' cache 'updateNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.updateNode_ = updateNode__;
                    state_0 = state_0 | 0b1 /* add-active or(VirtualFrame, PDict, Object, UpdateNode) */;
                    state_0_ = state_0;
                    return or(frameValue, left_, right, updateNode__);
                }
                // A left operand that is not a PDict has no case and raises
                // UnsupportedSpecializationException with both operands.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, new Object[] {left, right});
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b1) == 0 /* is-not-active or(VirtualFrame, PDict, Object, UpdateNode) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }

    /**
     * Factory for the class subscript node, which takes the class and the key.
     */
    @GeneratedBy(DictBuiltins.ClassGetItemNode.class)
    public static final class ClassGetItemNodeFactory implements NodeFactory<DictBuiltins.ClassGetItemNode> {

        private static final ClassGetItemNodeFactory CLASS_GET_ITEM_NODE_FACTORY_INSTANCE = new ClassGetItemNodeFactory();

        private ClassGetItemNodeFactory() {
        }

        @Override
        public Class<DictBuiltins.ClassGetItemNode> getNodeClass() {
            return DictBuiltins.ClassGetItemNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public DictBuiltins.ClassGetItemNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<DictBuiltins.ClassGetItemNode> getInstance() {
            return CLASS_GET_ITEM_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static DictBuiltins.ClassGetItemNode create() {
            return new ClassGetItemNodeGen();
        }

        /**
         * Has no state and no guards. Every call goes straight to classGetItem, so there is
         * nothing to specialize.
         */
        @GeneratedBy(DictBuiltins.ClassGetItemNode.class)
        public static final class ClassGetItemNodeGen extends DictBuiltins.ClassGetItemNode {

            private ClassGetItemNodeGen() {
            }

            /**
             * The frame is ignored. Class and key are passed on unchanged.
             */
            @Override
            public Object execute(VirtualFrame frameValue, Object cls, Object key) {
                return classGetItem(cls, key);
            }

            /**
             * Always reports MONOMORPHIC, even before the first call, since the node has a single
             * fixed path.
             */
            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

        }
    }

}
