/*
 * Builds the nodes behind two operations on PTeeDataObject: an initializer that takes self plus
 * three arguments, and a reduce operation that takes only self. getFactories exposes one shared
 * factory per operation, and each factory makes a fresh node from no arguments. Each node keeps an
 * int state word whose low bits record which argument shapes it has already handled. The fast
 * execute path tests only those shapes; anything else drops to the interpreter, where
 * executeAndSpecialize picks a case, sets its bit and runs it. Higher bits of the same word hold
 * the state of inlined helper nodes.
 */
package com.oracle.graal.python.builtins.objects.itertools;

import com.oracle.graal.python.builtins.modules.BuiltinFunctions;
import com.oracle.graal.python.builtins.modules.BuiltinFunctionsFactory;
import com.oracle.graal.python.builtins.objects.PNone;
import com.oracle.graal.python.builtins.objects.common.SequenceNodes;
import com.oracle.graal.python.builtins.objects.common.SequenceNodesFactory;
import com.oracle.graal.python.builtins.objects.list.PList;
import com.oracle.graal.python.builtins.objects.object.PythonObject;
import com.oracle.graal.python.nodes.PGuards;
import com.oracle.graal.python.nodes.function.PythonBuiltinBaseNode;
import com.oracle.graal.python.nodes.object.GetClassNode;
import com.oracle.graal.python.nodes.object.GetClassNodeGen;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.profiles.InlinedBranchProfile;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

@GeneratedBy(TeeDataObjectBuiltins.class)
public final class TeeDataObjectBuiltinsFactory {

    /**
     * The list holds the init factory first and the reduce factory second. Arrays.asList wraps a
     * fresh array, so the list is fixed in size and cannot be added to.
     */
    public static List<NodeFactory<? extends PythonBuiltinBaseNode>> getFactories() {
        return Arrays.asList(new NodeFactory[]{InitNodeFactory.getInstance(), ReduceNodeFactory.getInstance()});
    }

    @GeneratedBy(TeeDataObjectBuiltins.InitNode.class)
    public static final class InitNodeFactory implements NodeFactory<TeeDataObjectBuiltins.InitNode> {

        private InitNodeFactory() {}

        @Override
        public TeeDataObjectBuiltins.InitNode createNode(Object... arguments) {
            // Only an empty argument array is accepted; a call such as createNode(x) throws
            // IllegalArgumentException instead of ignoring x.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        @Override
        public Class<TeeDataObjectBuiltins.InitNode> getNodeClass() {
            return TeeDataObjectBuiltins.InitNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // The four Node entries line up with the self, first, second and third arguments of
            // executeWithoutClinic.
            return Arrays.asList(new Class[]{Node.class, Node.class, Node.class, Node.class});
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // There is exactly one creation signature, and it has no parameters, matching
            // create().
            return Arrays.asList(new List[]{Arrays.asList(new Class[0])});
        }

        /**
         * Every caller gets the same factory object, INIT_NODE_FACTORY_INSTANCE, which is built
         * once when the class initializes.
         */
        public static NodeFactory<TeeDataObjectBuiltins.InitNode> getInstance() {
            return INIT_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static TeeDataObjectBuiltins.InitNode create() {
            // Each call returns a new node, so no specialization state is shared between call
            // sites.
            return new InitNodeGen();
        }

        @GeneratedBy(TeeDataObjectBuiltins.InitNode.class)
        public static final class InitNodeGen extends TeeDataObjectBuiltins.InitNode {

            /**
             * The updater finds state_0_ by name through this class's lookup, so renaming that
             * field would make class initialization fail.
             */
            private static final InlineSupport.StateField STATE_0_InitNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * The inlined storage node keeps its state in bits 4 to 6 of state_0_ (offset 4,
             * length 3) and its reference in init2_getStorageNode__field1_. Its bits therefore sit
             * above the four specialization bits and must not overlap them.
             */
            private static final SequenceNodes.GetSequenceStorageNode INLINED_INIT2_GET_STORAGE_NODE_ = SequenceNodesFactory.GetSequenceStorageNodeGen.inline(InlineSupport.InlineTarget.create(SequenceNodes.GetSequenceStorageNode.class,
                            new InlineSupport.InlinableField[]{InitNodeGen.STATE_0_InitNode_UPDATER.subUpdater(4, 3),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "init2_getStorageNode__field1_", Object.class)}));
            /**
             * The branch profile uses the single bit 7 of state_0_, just above the storage node's
             * bits 4 to 6.
             */
            private static final InlinedBranchProfile INLINED_INIT2_NUMREAD_L_C_PROFILE_ = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class,
                            new InlineSupport.InlinableField[]{InitNodeGen.STATE_0_InitNode_UPDATER.subUpdater(7, 1)}));

            // Bits 0-3 select the active specializations; higher bits belong to the inlined nodes.
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            /**
             * This stays null until the list case, bit 0x4, is first taken, which is why the fast
             * path checks it for null before use.
             */
            @Child private BuiltinFunctions.LenNode init2_lenNode_;
            /**
             * This is the reference slot owned by the inlined storage node and reached only
             * through INLINED_INIT2_GET_STORAGE_NODE_.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private java.lang.Object init2_getStorageNode__field1_;

            private InitNodeGen() {}

            @Override
            protected Object executeWithoutClinic(VirtualFrame frame, java.lang.Object self, java.lang.Object first, java.lang.Object second, java.lang.Object third) {
                // Cases are tried in a fixed order. Bit 0x1 covers second None with third None,
                // bit 0x2 covers second None with third a tee data object, bit 0x4 covers second a
                // list, and bit 0x8 covers second being neither a list nor None. For example, once
                // bit 0x1 is set, a call with second and third both None takes the first branch
                // without specializing again.
                int state_0 = state_0_;
                // A zero value in the low four bits means no case has run yet, so the call goes
                // straight to specialization.
                if ((state_0 & 0xf) != 0 && self instanceof PTeeDataObject typedSelf) {
                    if ((state_0 & 0x3) != 0) {
                        if ((state_0 & 0x1) != 0 && third instanceof PNone thirdNone && PGuards.isNone(second)) {
                            return init(typedSelf, first, second, thirdNone);
                        }
                        if ((state_0 & 0x2) != 0 && third instanceof PTeeDataObject thirdTee && PGuards.isNone(second)) {
                            return init(typedSelf, first, second, thirdTee);
                        }
                    }
                    if ((state_0 & 0xc) != 0) {
                        if ((state_0 & 0x4) != 0) {
                            // The child is read once into a local so that the null check and the
                            // call see the same node.
                            if (second instanceof PList secondList) {
                                BuiltinFunctions.LenNode lenNodeValue = this.init2_lenNode_;
                                if (lenNodeValue != null && PGuards.isList(secondList)) {
                                    return init(frame, typedSelf, first, secondList, third, this, lenNodeValue, INLINED_INIT2_GET_STORAGE_NODE_, INLINED_INIT2_NUMREAD_L_C_PROFILE_);
                                }
                            }
                        }
                        // Excluding both lists and None keeps this case apart from the three above
                        // it, so no argument shape matches two cases.
                        if ((state_0 & 0x8) != 0 && !PGuards.isList(second) && !PGuards.isNone(second)) {
                            return init(frame, typedSelf, first, second, third);
                        }
                    }
                }
                // The state is about to change, so any compiled code built on the old state is
                // discarded before specializing.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frame, self, first, second, third);
            }

            @Override
            Object execute(VirtualFrame frame, PTeeDataObject self, java.lang.Object first, java.lang.Object second, java.lang.Object third) {
                int state_0 = state_0_;
                if ((state_0 & 0xf) != 0) {
                    if ((state_0 & 0x3) != 0) {
                        if ((state_0 & 0x1) != 0 && third instanceof PNone thirdNone && PGuards.isNone(second)) {
                            return init(self, first, second, thirdNone);
                        }
                        if ((state_0 & 0x2) != 0 && third instanceof PTeeDataObject thirdTee && PGuards.isNone(second)) {
                            return init(self, first, second, thirdTee);
                        }
                    }
                    if ((state_0 & 0xc) != 0) {
                        if ((state_0 & 0x4) != 0) {
                            if (second instanceof PList secondList) {
                                BuiltinFunctions.LenNode lenNodeValue = this.init2_lenNode_;
                                if (lenNodeValue != null && PGuards.isList(secondList)) {
                                    return init(frame, self, first, secondList, third, this, lenNodeValue, INLINED_INIT2_GET_STORAGE_NODE_, INLINED_INIT2_NUMREAD_L_C_PROFILE_);
                                }
                            }
                        }
                        if ((state_0 & 0x8) != 0 && !PGuards.isList(second) && !PGuards.isNone(second)) {
                            return init(frame, self, first, second, third);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frame, self, first, second, third);
            }

            /**
             * Cases are checked in the same order as on the fast path. Bits are only ever added:
             * after a call with None arguments and then a call with a list, state_0_ holds 0x5,
             * and both cases stay on the fast path.
             */
            private Object executeAndSpecialize(VirtualFrame frame, java.lang.Object self, java.lang.Object first, java.lang.Object second, java.lang.Object third) {
                int state_0 = state_0_;
                if ((self instanceof PTeeDataObject)) {
                    PTeeDataObject typedSelf = (PTeeDataObject) self;
                    // If second is None but third is neither None nor a tee data object, none of
                    // the four cases match, and the call reaches the exception at the end.
                    if (third instanceof PNone thirdNone && PGuards.isNone(second)) {
                        state_0 = state_0 | 0x1;
                        state_0_ = state_0;
                        return init(typedSelf, first, second, thirdNone);
                    }
                    if (third instanceof PTeeDataObject thirdTee && PGuards.isNone(second)) {
                        state_0 = state_0 | 0x2;
                        state_0_ = state_0;
                        return init(typedSelf, first, second, thirdTee);
                    }
                    if (second instanceof PList secondList && PGuards.isList(secondList)) {
                        // insert adopts the new LenNode as a child of this node before it is
                        // stored.
                        BuiltinFunctions.LenNode lenNodeValue = insert(BuiltinFunctionsFactory.LenNodeFactory.create());
                        Objects.requireNonNull(lenNodeValue,
                                        "Specialization 'init(VirtualFrame, PTeeDataObject, Object, PList, Object, Node, LenNode, GetSequenceStorageNode, InlinedBranchProfile)' cache 'lenNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        // The fence makes the node's construction visible before its reference is
                        // published in init2_lenNode_, so a thread that reads the field sees a
                        // complete node.
                        VarHandle.storeStoreFence();
                        this.init2_lenNode_ = lenNodeValue;
                        // The bit is set only after the child field is stored, so a fast-path
                        // reader that sees 0x4 also finds the field filled.
                        state_0 |= 0x4;
                        state_0_ = state_0;
                        return init(frame, typedSelf, first, secondList, third, this, lenNodeValue, INLINED_INIT2_GET_STORAGE_NODE_, INLINED_INIT2_NUMREAD_L_C_PROFILE_);
                    }
                    if (!PGuards.isList(second) && !PGuards.isNone(second)) {
                        state_0 |= 0x8;
                        state_0_ = state_0;
                        return init(frame, typedSelf, first, second, third);
                    }
                }
                // This is reached when self is not a PTeeDataObject or no guard matched. The null
                // entries mean the arguments did not come from child nodes.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null, null, null}, new java.lang.Object[] {self, first, second, third});
            }

            @Override
            public com.oracle.truffle.api.nodes.NodeCost getCost() {
                int state_0 = state_0_;
                // The test (s & (s - 1)) clears the lowest set bit. For s = 0x4 this gives 0x4 &
                // 0x3 = 0, so the node is monomorphic; for s = 0x5 it gives 0x5 & 0x4 = 0x4, so it
                // is polymorphic. Masking with 0xf ignores the inlined nodes' bits.
                if ((state_0 & 0xf) == 0) {
                    return com.oracle.truffle.api.nodes.NodeCost.UNINITIALIZED;
                } else {
                    // A single active specialization bit means monomorphic.
                    if ((state_0 & (state_0 - 1) & 0xf) == 0) {
                        return com.oracle.truffle.api.nodes.NodeCost.MONOMORPHIC;
                    } else {
                        return com.oracle.truffle.api.nodes.NodeCost.POLYMORPHIC;
                    }
                }
            }

        }
        /**
         * This is the single shared instance returned by getInstance.
         */
        private static final InitNodeFactory INIT_NODE_FACTORY_INSTANCE = new InitNodeFactory();
    }

    @GeneratedBy(TeeDataObjectBuiltins.ReduceNode.class)
    public static final class ReduceNodeFactory implements NodeFactory<TeeDataObjectBuiltins.ReduceNode> {

        private ReduceNodeFactory() {}

        @Override
        public TeeDataObjectBuiltins.ReduceNode createNode(Object... arguments) {
            // As with init, only an empty argument array is accepted, and anything else throws.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        @Override
        public Class<TeeDataObjectBuiltins.ReduceNode> getNodeClass() {
            return TeeDataObjectBuiltins.ReduceNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // The single Node entry stands for the self argument.
            return Arrays.asList(new Class[]{Node.class});
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(new List[]{Arrays.asList(new Class[0])});
        }

        public static NodeFactory<TeeDataObjectBuiltins.ReduceNode> getInstance() {
            return REDUCE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static TeeDataObjectBuiltins.ReduceNode create() {
            return new ReduceNodeGen();
        }

        @GeneratedBy(TeeDataObjectBuiltins.ReduceNode.class)
        public static final class ReduceNodeGen extends TeeDataObjectBuiltins.ReduceNode {

            /**
             * The updater finds state_0_ by name, just as in the init node.
             */
            private static final InlineSupport.StateField STATE_0_ReduceNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * The inlined GetClassNode owns 17 bits of state_0_ starting at bit 1, leaving bit 0
             * for the reduce case, and keeps its node reference in getClass__field1_.
             */
            private static final GetClassNode INLINED_GET_CLASS_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class,
                            new InlineSupport.InlinableField[]{ReduceNodeGen.STATE_0_ReduceNode_UPDATER.subUpdater(1, 17),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getClass__field1_", Node.class)}));

            // Bit 0 marks the reduce specialization; higher bits belong to the inlined GetClassNode.
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            /**
             * This is the child slot written and read only by the inlined GetClassNode.
             */
            @Child @InlineSupport.UnsafeAccessedField private Node getClass__field1_;

            private ReduceNodeGen() {}

            @Override
            public Object execute(VirtualFrame frame, java.lang.Object self) {
                int state_0 = state_0_;
                if ((state_0 & 0x1) != 0) {
                    if ((self instanceof PTeeDataObject)) {
                        PTeeDataObject typedSelf = (PTeeDataObject) self;
                        return reduce(typedSelf, this, INLINED_GET_CLASS_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(self);
            }

            @Override
            Object execute(VirtualFrame frame, PythonObject self) {
                int state_0 = state_0_;
                if ((state_0 & 0x1) != 0) {
                    if ((self instanceof PTeeDataObject)) {
                        PTeeDataObject typedSelf = (PTeeDataObject) self;
                        return reduce(typedSelf, this, INLINED_GET_CLASS_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(self);
            }

            /**
             * No frame is taken here, since reduce is called without one.
             */
            private Object executeAndSpecialize(java.lang.Object self) {
                int state_0 = state_0_;
                if ((self instanceof PTeeDataObject)) {
                    PTeeDataObject typedSelf = (PTeeDataObject) self;
                    state_0 = state_0 | 0x1;
                    state_0_ = state_0;
                    return reduce(typedSelf, this, INLINED_GET_CLASS_);
                }
                // Any self that is not a PTeeDataObject ends here, whatever state the node is in.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, self);
            }

            @Override
            public com.oracle.truffle.api.nodes.NodeCost getCost() {
                int state_0 = state_0_;
                // There is only one case, so the node reports either uninitialized or monomorphic,
                // and never polymorphic.
                if ((state_0 & 0x1) == 0) {
                    return com.oracle.truffle.api.nodes.NodeCost.UNINITIALIZED;
                } else {
                    return com.oracle.truffle.api.nodes.NodeCost.MONOMORPHIC;
                }
            }

        }
        private static final ReduceNodeFactory REDUCE_NODE_FACTORY_INSTANCE = new ReduceNodeFactory();
    }
}
