/*
 * Builds the call nodes for four weak-reference builtins and hands them out through singleton
 * factories, which getFactories collects. Each factory checks the shape of the arguments given to
 * createNode. It then builds a node that gets its operands, either from ReadArgumentNode children
 * or as execute parameters, and passes them to a handler method inherited from its base class.
 * Nodes with several handlers record in an int bit set which handlers have run. A call that no
 * recorded handler accepts invalidates compiled code, records the matching handler and runs it, so
 * later calls of the same kind stay on the fast path. getCost reads the same bits to report
 * whether a node is unused, has one handler, or has several.
 */
package com.oracle.graal.python.builtins.modules;

import com.oracle.graal.python.builtins.objects.PNone;
import com.oracle.graal.python.builtins.objects.cext.PythonAbstractNativeObject;
import com.oracle.graal.python.builtins.objects.dict.PDict;
import com.oracle.graal.python.builtins.objects.referencetype.PReferenceType;
import com.oracle.graal.python.builtins.objects.type.TypeNodes;
import com.oracle.graal.python.builtins.objects.type.TypeNodesFactory;
import com.oracle.graal.python.nodes.PGuards;
import com.oracle.graal.python.nodes.argument.ReadArgumentNode;
import com.oracle.graal.python.nodes.attributes.ReadAttributeFromObjectNode;
import com.oracle.graal.python.nodes.attributes.WriteAttributeToDynamicObjectNode;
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

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * Holds one nested factory per builtin and keeps no state of its own.
 */
@GeneratedBy(WeakRefModuleBuiltins.class)
public final class WeakRefModuleBuiltinsFactory {

    /**
     * Returns the four factories in a fixed order, with ReferenceTypeNode first; Arrays.asList
     * gives a fixed-size list, so callers cannot add or remove entries.
     */
    public static List<NodeFactory<? extends PythonBuiltinBaseNode>> getFactories() {
        return Arrays.asList(ReferenceTypeNodeFactory.getInstance(), GetWeakRefCountNodeFactory.getInstance(), GetWeakRefsNodeFactory.getInstance(), RemoveDeadWeakRefsNodeFactory.getInstance());
    }

    /**
     * Factory for the one-argument node that passes its argument to getCount; the private
     * constructor and the static field below make the shared instance the only one.
     */
    @GeneratedBy(WeakRefModuleBuiltins.GetWeakRefCountNode.class)
    @SuppressWarnings("unused")
    public static final class GetWeakRefCountNodeFactory implements NodeFactory<WeakRefModuleBuiltins.GetWeakRefCountNode> {

        private static final GetWeakRefCountNodeFactory GET_WEAK_REF_COUNT_NODE_FACTORY_INSTANCE = new GetWeakRefCountNodeFactory();

        private GetWeakRefCountNodeFactory() {
        }

        @Override
        public Class<WeakRefModuleBuiltins.GetWeakRefCountNode> getNodeClass() {
            return WeakRefModuleBuiltins.GetWeakRefCountNode.class;
        }

        /**
         * One ReadArgumentNode operand is evaluated per call.
         */
        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(ReadArgumentNode.class);
        }

        /**
         * createNode takes exactly one value: an array of argument nodes.
         */
        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList(ReadArgumentNode[].class));
        }

        @Override
        public WeakRefModuleBuiltins.GetWeakRefCountNode createNode(Object... arguments) {
            // A null array also passes this check; the constructor then leaves the argument child
            // null.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<WeakRefModuleBuiltins.GetWeakRefCountNode> getInstance() {
            return GET_WEAK_REF_COUNT_NODE_FACTORY_INSTANCE;
        }

        /**
         * Marked NeverDefault because it always returns a new node; only the first element of the
         * array is used.
         */
        @NeverDefault
        public static WeakRefModuleBuiltins.GetWeakRefCountNode create(ReadArgumentNode[] argumentNodes) {
            return new GetWeakRefCountNodeGen(argumentNodes);
        }

        @GeneratedBy(WeakRefModuleBuiltins.GetWeakRefCountNode.class)
        @SuppressWarnings({"unused", "unchecked", "hiding", "static-method"})
        public static final class GetWeakRefCountNodeGen extends WeakRefModuleBuiltins.GetWeakRefCountNode {

            // Bit 0b1 records that getCount(PReferenceType) has run and bit 0b10 that
            // getCount(Object) has run; the field starts at 0 and bits are only added.
            // CompilationFinal lets compiled code treat it as a constant, which is why each change
            // is preceded by transferToInterpreterAndInvalidate.
            @CompilerDirectives.CompilationFinal private int state_0_;
            @Child private ReadArgumentNode argument0Node;

            private GetWeakRefCountNodeGen(ReadArgumentNode[] argumentNodes) {
                // Takes the first array element if there is one; any extra elements are ignored.
                this.argument0Node = argumentNodes != null && argumentNodes.length > 0 ? argumentNodes[0] : null;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // Reads the state once so every test below sees the same value.
                int state_0 = state_0_;
                // The argument is evaluated before any check, so it runs exactly once per call
                // even when the slow path follows.
                Object arg0Value_ = this.argument0Node.execute(frameValue);
                if (state_0 != 0) {
                    // Fast path for a PReferenceType once that handler has been recorded.
                    if ((state_0 & 0b1) != 0 /* is-active getCount(PReferenceType) */ && arg0Value_ instanceof PReferenceType) {
                        PReferenceType arg0Value_1 = (PReferenceType) arg0Value_;
                        return getCount(arg0Value_1);
                    }
                    // The generic handler is used only when fallbackGuard_ shows that no handler
                    // that is not yet recorded would take the value.
                    if ((state_0 & 0b10) != 0 /* is-active getCount(Object) */ && fallbackGuard_(state_0, arg0Value_)) {
                        return getCount(arg0Value_);
                    }
                }
                // No recorded handler matched, so compiled code is dropped before a handler is
                // chosen and recorded.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value_);
            }

            // Tests the specific PReferenceType case first and the generic case last, sets the
            // matching bit and calls that handler; every value fits one of the two, so this never
            // throws. Example: a first call with an int sets the state to 0b10; a later
            // PReferenceType finds bit 0b1 clear, comes here and leaves the state at 0b11.
            private Object executeAndSpecialize(Object arg0Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PReferenceType) {
                    PReferenceType arg0Value_ = (PReferenceType) arg0Value;
                    state_0 = state_0 | 0b1 /* add-active getCount(PReferenceType) */;
                    state_0_ = state_0;
                    return getCount(arg0Value_);
                }
                state_0 = state_0 | 0b10 /* add-active getCount(Object) */;
                state_0_ = state_0;
                return getCount(arg0Value);
            }

            // Returns false only when the value is a PReferenceType and that handler is not
            // recorded, so such a value goes to the slow path and gets its own bit instead of
            // being handled generically. Once 0b1 is set, execute catches a PReferenceType
            // earlier, so this test no longer needs to exclude it.
            private boolean fallbackGuard_(int state_0, Object arg0Value) {
                if ((state_0 & 0b1) == 0) {
                    if (arg0Value instanceof PReferenceType) {
                        return false;
                    }
                }
                return true;
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // x & (x - 1) clears the lowest set bit, so a zero result means exactly one
                    // bit is set: 0b10 & 0b01 = 0 gives MONOMORPHIC, while 0b11 & 0b10 = 0b10
                    // falls through to POLYMORPHIC.
                    if ((state_0 & (state_0 - 1)) == 0 /* is-single-active  */) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
                return NodeCost.POLYMORPHIC;
            }
        }
    }

    /**
     * Factory for the one-argument node that passes its argument to getRefs; like the other
     * factories, it keeps one shared instance.
     */
    @GeneratedBy(WeakRefModuleBuiltins.GetWeakRefsNode.class)
    @SuppressWarnings("unused")
    public static final class GetWeakRefsNodeFactory implements NodeFactory<WeakRefModuleBuiltins.GetWeakRefsNode> {

        private static final GetWeakRefsNodeFactory GET_WEAK_REFS_NODE_FACTORY_INSTANCE = new GetWeakRefsNodeFactory();

        private GetWeakRefsNodeFactory() {
        }

        @Override
        public Class<WeakRefModuleBuiltins.GetWeakRefsNode> getNodeClass() {
            return WeakRefModuleBuiltins.GetWeakRefsNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // A single ReadArgumentNode operand, evaluated once per call.
            return Arrays.asList(ReadArgumentNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList(ReadArgumentNode[].class));
        }

        @Override
        public WeakRefModuleBuiltins.GetWeakRefsNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<WeakRefModuleBuiltins.GetWeakRefsNode> getInstance() {
            return GET_WEAK_REFS_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static WeakRefModuleBuiltins.GetWeakRefsNode create(ReadArgumentNode[] argumentNodes) {
            return new GetWeakRefsNodeGen(argumentNodes);
        }

        /**
         * There is one handler for every value, so this node keeps no state bits and never leaves
         * the fast path.
         */
        @GeneratedBy(WeakRefModuleBuiltins.GetWeakRefsNode.class)
        @SuppressWarnings({"unused", "unchecked", "hiding", "static-method"})
        public static final class GetWeakRefsNodeGen extends WeakRefModuleBuiltins.GetWeakRefsNode {

            @Child private ReadArgumentNode argument0Node;

            private GetWeakRefsNodeGen(ReadArgumentNode[] argumentNodes) {
                this.argument0Node = argumentNodes != null && argumentNodes.length > 0 ? argumentNodes[0] : null;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // A null child from an empty or null array would be dereferenced here, just as in
                // the other argument-reading nodes.
                Object arg0Value_ = this.argument0Node.execute(frameValue);
                return getRefs(arg0Value_);
            }

            @Override
            public NodeCost getCost() {
                // Always MONOMORPHIC, because there is only one handler and nothing to record.
                return NodeCost.MONOMORPHIC;
            }
        }
    }

    /**
     * Factory for the two-argument node that passes a PDict and a second value to removeDeadRefs.
     */
    @GeneratedBy(WeakRefModuleBuiltins.RemoveDeadWeakRefsNode.class)
    @SuppressWarnings("unused")
    public static final class RemoveDeadWeakRefsNodeFactory implements NodeFactory<WeakRefModuleBuiltins.RemoveDeadWeakRefsNode> {

        private static final RemoveDeadWeakRefsNodeFactory REMOVE_DEAD_WEAK_REFS_NODE_FACTORY_INSTANCE = new RemoveDeadWeakRefsNodeFactory();

        private RemoveDeadWeakRefsNodeFactory() {
        }

        @Override
        public Class<WeakRefModuleBuiltins.RemoveDeadWeakRefsNode> getNodeClass() {
            return WeakRefModuleBuiltins.RemoveDeadWeakRefsNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(ReadArgumentNode.class, ReadArgumentNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // Still a single array of argument nodes; its first two elements become the two
            // children.
            return Arrays.asList(Arrays.asList(ReadArgumentNode[].class));
        }

        @Override
        public WeakRefModuleBuiltins.RemoveDeadWeakRefsNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<WeakRefModuleBuiltins.RemoveDeadWeakRefsNode> getInstance() {
            return REMOVE_DEAD_WEAK_REFS_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static WeakRefModuleBuiltins.RemoveDeadWeakRefsNode create(ReadArgumentNode[] argumentNodes) {
            return new RemoveDeadWeakRefsNodeGen(argumentNodes);
        }

        @GeneratedBy(WeakRefModuleBuiltins.RemoveDeadWeakRefsNode.class)
        @SuppressWarnings({"unused", "unchecked", "hiding", "static-method"})
        public static final class RemoveDeadWeakRefsNodeGen extends WeakRefModuleBuiltins.RemoveDeadWeakRefsNode {

            // Only bit 0b1 is used; it is set once removeDeadRefs(PDict, Object) has run.
            @CompilerDirectives.CompilationFinal private int state_0_;
            @Child private ReadArgumentNode argument0Node;
            @Child private ReadArgumentNode argument1Node;

            private RemoveDeadWeakRefsNodeGen(ReadArgumentNode[] argumentNodes) {
                this.argument0Node = argumentNodes != null && argumentNodes.length > 0 ? argumentNodes[0] : null;
                // A missing second element leaves argument1Node null, in the same way as for the
                // first.
                this.argument1Node = argumentNodes != null && argumentNodes.length > 1 ? argumentNodes[1] : null;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                int state_0 = state_0_;
                // Both operands are evaluated, first then second, before the type test, so their
                // side effects happen even when the call then throws.
                Object arg0Value_ = this.argument0Node.execute(frameValue);
                Object arg1Value = this.argument1Node.execute(frameValue);
                if (state_0 != 0) {
                    // The second value is passed on unchecked; only the first must be a PDict.
                    if ((state_0 & 0b1) != 0 /* is-active removeDeadRefs(PDict, Object) */ && arg0Value_ instanceof PDict) {
                        PDict arg0Value_1 = (PDict) arg0Value_;
                        return removeDeadRefs(arg0Value_1, arg1Value);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value_, arg1Value);
            }

            // Records and calls removeDeadRefs when the first value is a PDict. For any other
            // value there is no handler, so it throws UnsupportedSpecializationException carrying
            // both child nodes and both values, and the state stays unchanged.
            private Object executeAndSpecialize(Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PDict) {
                    PDict arg0Value_ = (PDict) arg0Value;
                    state_0 = state_0 | 0b1 /* add-active removeDeadRefs(PDict, Object) */;
                    state_0_ = state_0;
                    return removeDeadRefs(arg0Value_, arg1Value);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {this.argument0Node, this.argument1Node}, arg0Value, arg1Value);
            }

            @Override
            public NodeCost getCost() {
                // With a single handler, the node is either untouched or MONOMORPHIC.
                return state_0_ == 0 ? NodeCost.UNINITIALIZED : NodeCost.MONOMORPHIC;
            }
        }
    }

    /**
     * Factory for the three-value refType node; unlike the other factories, it creates no argument
     * children, and its operands arrive as execute parameters.
     */
    @GeneratedBy(WeakRefModuleBuiltins.ReferenceTypeNode.class)
    @SuppressWarnings("unused")
    public static final class ReferenceTypeNodeFactory implements NodeFactory<WeakRefModuleBuiltins.ReferenceTypeNode> {

        private static final ReferenceTypeNodeFactory REFERENCE_TYPE_NODE_FACTORY_INSTANCE = new ReferenceTypeNodeFactory();

        private ReferenceTypeNodeFactory() {
        }

        @Override
        public Class<WeakRefModuleBuiltins.ReferenceTypeNode> getNodeClass() {
            return WeakRefModuleBuiltins.ReferenceTypeNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Three operands, supplied directly by the caller rather than read by child nodes.
            return Arrays.asList(Node.class, Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // The only create signature takes no arguments.
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public WeakRefModuleBuiltins.ReferenceTypeNode createNode(Object... arguments) {
            // Any argument at all is rejected with IllegalArgumentException.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<WeakRefModuleBuiltins.ReferenceTypeNode> getInstance() {
            return REFERENCE_TYPE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static WeakRefModuleBuiltins.ReferenceTypeNode create() {
            return new ReferenceTypeNodeGen();
        }

        /**
         * Chooses among four handlers by looking at the second value (whether it is native) and
         * the third (whether it is PNone). Bits 0b1 to 0b1000 of state_0_ record, in the order
         * they are tried: a PNone third value with a non-native second, a callback third value
         * with a non-native second, a PythonAbstractNativeObject second value, and the generic
         * case.
         */
        @GeneratedBy(WeakRefModuleBuiltins.ReferenceTypeNode.class)
        @SuppressWarnings({"unused", "unchecked", "hiding", "static-method"})
        public static final class ReferenceTypeNodeGen extends WeakRefModuleBuiltins.ReferenceTypeNode {

            // Lets inlined helper nodes keep their state in bit ranges of state_0_ instead of in
            // separate node objects.
            private static final InlineSupport.StateField STATE_0_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            // A shared static helper whose state lives in the node it is used with: subUpdater(4,
            // 17) gives it 17 bits starting at bit 4, just above the four handler bits, and its
            // node reference is kept in refType0_getClassNode__field1_.
            private static final GetClassNode REF_TYPE0_CLASS_GET_CLASS_NODE_GET_CLASS_NODE_CACHE = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class, ReferenceTypeNodeGen.STATE_0_UPDATER.subUpdater(4, 17), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "refType0_getClassNode__field1_", Node.class)));
            // Updater over refType1_state_0_ in the Data node, which holds the state for the three
            // helpers of the native-object handler.
            private static final InlineSupport.StateField REF_TYPE1_CLASS_PROFILE_GET_CLASS_NODE_PROFILE_PROFILE_STATE_0_UPDATER = InlineSupport.StateField.create(REF_TYPE1_CLASS_PROFILE_GET_CLASS_NODE_PROFILE_PROFILE_Data.lookup(), "refType1_state_0_");
            // Bits 0 to 16 of the Data node's state, plus its refType1_getClassNode__field1_
            // reference.
            private static final GetClassNode REF_TYPE1_CLASS_PROFILE_GET_CLASS_NODE_PROFILE_PROFILE_GET_CLASS_NODE_CACHE = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class, ReferenceTypeNodeGen.REF_TYPE1_CLASS_PROFILE_GET_CLASS_NODE_PROFILE_PROFILE_STATE_0_UPDATER.subUpdater(0, 17), InlineSupport.ReferenceField.create(REF_TYPE1_CLASS_PROFILE_GET_CLASS_NODE_PROFILE_PROFILE_Data.lookup(), "refType1_getClassNode__field1_", Node.class)));
            // Bits 17 to 19 of the same state; this helper needs no node reference.
            private static final BuiltinClassProfiles.InlineIsBuiltinClassProfile REF_TYPE1_CLASS_PROFILE_GET_CLASS_NODE_PROFILE_PROFILE_PROFILE_INLINED_PROFILE = BuiltinClassProfilesFactory.InlineIsBuiltinClassProfileNodeGen.inline(InlineSupport.InlineTarget.create(BuiltinClassProfiles.InlineIsBuiltinClassProfile.class, ReferenceTypeNodeGen.REF_TYPE1_CLASS_PROFILE_GET_CLASS_NODE_PROFILE_PROFILE_STATE_0_UPDATER.subUpdater(17, 3)));
            // Bits 20 to 27, plus refType1_getMroNode__field1_; the ranges 0–16, 17–19 and 20–27
            // do not overlap, so the three helpers can share one int.
            private static final TypeNodes.GetMroNode REF_TYPE1_CLASS_PROFILE_GET_CLASS_NODE_PROFILE_PROFILE_GET_MRO_NODE_CACHE = TypeNodesFactory.GetMroNodeGen.inline(InlineSupport.InlineTarget.create(TypeNodes.GetMroNode.class, ReferenceTypeNodeGen.REF_TYPE1_CLASS_PROFILE_GET_CLASS_NODE_PROFILE_PROFILE_STATE_0_UPDATER.subUpdater(20, 8), InlineSupport.ReferenceField.create(REF_TYPE1_CLASS_PROFILE_GET_CLASS_NODE_PROFILE_PROFILE_Data.lookup(), "refType1_getMroNode__field1_", Node.class)));

            // The low four bits are handler flags and bits 4 to 20 belong to the inlined class
            // lookup; the field is read as a constant by compiled code and is also reached through
            // STATE_0_UPDATER.
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @Child @InlineSupport.UnsafeAccessedField private Node refType0_getClassNode__field1_;
            // Created on the first call with a PNone third value; while it is null, that handler
            // has not been set up.
            @Child private ReadAttributeFromObjectNode refType0_getAttrNode_;
            @Child private WriteAttributeToDynamicObjectNode refType0_setAttrNode_;
            // Set once, when a PythonAbstractNativeObject second value is first seen; it carries
            // the state of that handler's inlined helpers.
            @Child private ReferenceTypeNodeGen.REF_TYPE1_CLASS_PROFILE_GET_CLASS_NODE_PROFILE_PROFILE_Data refType1_cache;

            private ReferenceTypeNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value) {
                // Reads the state once so the whole dispatch sees the same bits.
                int state_0 = state_0_;
                // If none of the four handler bits is set, the call goes straight to the slow
                // path; the higher bits do not count here.
                if ((state_0 & 0b1111) != 0) {
                    if ((state_0 & 0b11) != 0 /* is-active refTypeWithCallback(Object, Object, Object) || refType(Object, Object, PNone) */) {
                        // Besides its bit and a PNone third value, this handler needs both cached
                        // nodes; the null checks keep the path from using a node that has not been
                        // stored yet.
                        if ((state_0 & 0b1) != 0 /* is-active refType(Object, Object, PNone) */ && arg2Value instanceof PNone) {
                            PNone arg2Value_ = (PNone) arg2Value;
                            {
                                ReadAttributeFromObjectNode refType0_getAttrNode__ = this.refType0_getAttrNode_;
                                if (refType0_getAttrNode__ != null) {
                                    WriteAttributeToDynamicObjectNode refType0_setAttrNode__ = this.refType0_setAttrNode_;
                                    // The second value must also be non-native; a native second
                                    // value with a PNone third value moves on to the later
                                    // handlers.
                                    if (refType0_setAttrNode__ != null && !(PGuards.isNativeObject(arg1Value))) {
                                        return refType(arg0Value, arg1Value, arg2Value_, REF_TYPE0_CLASS_GET_CLASS_NODE_GET_CLASS_NODE_CACHE, refType0_getAttrNode__, refType0_setAttrNode__);
                                    }
                                }
                            }
                        }
                        // Callback handler: the third value must fail PGuards.isPNone and the
                        // second value must not be native.
                        if ((state_0 & 0b10) != 0 /* is-active refTypeWithCallback(Object, Object, Object) */ && (!(PGuards.isNativeObject(arg1Value)) && !(PGuards.isPNone(arg2Value)))) {
                            return refTypeWithCallback(arg0Value, arg1Value, arg2Value);
                        }
                    }
                    if ((state_0 & 0b1100) != 0 /* is-active refType(Object, PythonAbstractNativeObject, Object) || refType(Object, Object, Object) */) {
                        // Native handler: the Data node is passed as inliningTarget so the three
                        // shared helpers read and write their state in it.
                        if ((state_0 & 0b100) != 0 /* is-active refType(Object, PythonAbstractNativeObject, Object) */ && arg1Value instanceof PythonAbstractNativeObject) {
                            PythonAbstractNativeObject arg1Value_ = (PythonAbstractNativeObject) arg1Value;
                            ReferenceTypeNodeGen.REF_TYPE1_CLASS_PROFILE_GET_CLASS_NODE_PROFILE_PROFILE_Data s2_ = this.refType1_cache;
                            if (s2_ != null) {
                                Node inliningTarget = s2_;
                                return refType(arg0Value, arg1Value_, arg2Value, inliningTarget, REF_TYPE1_CLASS_PROFILE_GET_CLASS_NODE_PROFILE_PROFILE_GET_CLASS_NODE_CACHE, REF_TYPE1_CLASS_PROFILE_GET_CLASS_NODE_PROFILE_PROFILE_PROFILE_INLINED_PROFILE, REF_TYPE1_CLASS_PROFILE_GET_CLASS_NODE_PROFILE_PROFILE_GET_MRO_NODE_CACHE);
                            }
                        }
                        // Generic handler, guarded so it takes only values that no unrecorded
                        // handler would match.
                        if ((state_0 & 0b1000) != 0 /* is-active refType(Object, Object, Object) */ && (fallbackGuard_(state_0, arg0Value, arg1Value, arg2Value))) {
                            return refType(arg0Value, arg1Value, arg2Value);
                        }
                    }
                }
                // Nothing matched, so compiled code is invalidated and a handler is chosen.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value, arg1Value, arg2Value);
            }

            // Repeats the guards of the three specific handlers in the order executeAndSpecialize
            // tests them. For each one not yet recorded, it returns false if the values would
            // match, so the call goes to the slow path and records that handler. Example: with
            // only 0b1000 set, a PNone third value and a second value that isNativeObject rejects
            // fail the first test, and the slow path then sets 0b1.
            private boolean fallbackGuard_(int state_0, Object arg0Value, Object arg1Value, Object arg2Value) {
                if (((state_0 & 0b1) == 0 /* is-not-active refType(Object, Object, PNone) */)) {
                    if ((arg2Value instanceof PNone) && (!(PGuards.isNativeObject(arg1Value)))) {
                        return false;
                    }
                }
                if (((state_0 & 0b10) == 0 /* is-not-active refTypeWithCallback(Object, Object, Object) */)) {
                    if ((!(PGuards.isNativeObject(arg1Value))) && (!(PGuards.isPNone(arg2Value)))) {
                        return false;
                    }
                }
                if (((state_0 & 0b100) == 0 /* is-not-active refType(Object, PythonAbstractNativeObject, Object) */)) {
                    if ((arg1Value instanceof PythonAbstractNativeObject)) {
                        return false;
                    }
                }
                return true;
            }

            // Tests the handlers in a fixed order and records the first that matches, so a PNone
            // third value with a non-native second always goes to the first handler. The generic
            // case is reached only when none of the three tests before it matches.
            private PReferenceType executeAndSpecialize(Object arg0Value, Object arg1Value, Object arg2Value) {
                int state_0 = state_0_;
                if (arg2Value instanceof PNone && (!(PGuards.isNativeObject(arg1Value)))) {
                    PNone arg2Value_ = (PNone) arg2Value;
                    {
                        ReadAttributeFromObjectNode refType0_getAttrNode__ = null;
                        // insert adopts the new node as a child of this node before it is used.
                        refType0_getAttrNode__ = this.insert(ReadAttributeFromObjectNode.create());
                        Objects.requireNonNull(refType0_getAttrNode__, "Specialization 'refType(Object, Object, PNone, GetClassNode, ReadAttributeFromObjectNode, WriteAttributeToDynamicObjectNode)' cache 'getAttrNode' returned a 'null' default value. "
                                        + "The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        // The fence makes the fully built node visible before the field that
                        // points to it, so a thread that sees a non-null field also sees a usable
                        // node.
                        VarHandle.storeStoreFence();
                        this.refType0_getAttrNode_ = refType0_getAttrNode__;
                        WriteAttributeToDynamicObjectNode refType0_setAttrNode__ = null;
                        refType0_setAttrNode__ = this.insert(WriteAttributeToDynamicObjectNode.create());
                        Objects.requireNonNull(refType0_setAttrNode__, "Specialization 'refType(Object, Object, PNone, GetClassNode, ReadAttributeFromObjectNode, WriteAttributeToDynamicObjectNode)' cache 'setAttrNode' returned a 'null' default value. "
                                        + "The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        this.refType0_setAttrNode_ = refType0_setAttrNode__;
                        // The bit is set only after both cached nodes are stored, so the bit never
                        // appears before the nodes it relies on.
                        state_0 = state_0 | 0b1 /* add-active refType(Object, Object, PNone) */;
                        state_0_ = state_0;
                        return refType(arg0Value, arg1Value, arg2Value_, REF_TYPE0_CLASS_GET_CLASS_NODE_GET_CLASS_NODE_CACHE, refType0_getAttrNode__, refType0_setAttrNode__);
                    }
                }
                // Reached with a callback value; bit 0b10 needs no cached nodes.
                if ((!(PGuards.isNativeObject(arg1Value))) && (!(PGuards.isPNone(arg2Value)))) {
                    state_0 = state_0 | 0b10 /* add-active refTypeWithCallback(Object, Object, Object) */;
                    state_0_ = state_0;
                    return refTypeWithCallback(arg0Value, arg1Value, arg2Value);
                }
                Node inliningTarget = null;
                if (arg1Value instanceof PythonAbstractNativeObject) {
                    PythonAbstractNativeObject arg1Value_ = (PythonAbstractNativeObject) arg1Value;
                    // A new Data node, adopted as a child; its state starts at zero, so its
                    // inlined helpers start uninitialized.
                    ReferenceTypeNodeGen.REF_TYPE1_CLASS_PROFILE_GET_CLASS_NODE_PROFILE_PROFILE_Data s2_ = this.insert(new ReferenceTypeNodeGen.REF_TYPE1_CLASS_PROFILE_GET_CLASS_NODE_PROFILE_PROFILE_Data());
                    inliningTarget = s2_;
                    // Same publication order as above: node contents first, then the field, then
                    // the state bit.
                    VarHandle.storeStoreFence();
                    this.refType1_cache = s2_;
                    state_0 = state_0 | 0b100 /* add-active refType(Object, PythonAbstractNativeObject, Object) */;
                    state_0_ = state_0;
                    return refType(arg0Value, arg1Value_, arg2Value, inliningTarget, REF_TYPE1_CLASS_PROFILE_GET_CLASS_NODE_PROFILE_PROFILE_GET_CLASS_NODE_CACHE, REF_TYPE1_CLASS_PROFILE_GET_CLASS_NODE_PROFILE_PROFILE_PROFILE_INLINED_PROFILE, REF_TYPE1_CLASS_PROFILE_GET_CLASS_NODE_PROFILE_PROFILE_GET_MRO_NODE_CACHE);
                }
                // Generic case for whatever matched none of the tests above.
                state_0 = state_0 | 0b1000 /* add-active refType(Object, Object, Object) */;
                state_0_ = state_0;
                return refType(arg0Value, arg1Value, arg2Value);
            }

            // Same dispatch as execute, reached through the execute1 entry point with the frame
            // parameter unused; both entry points share the state bits and caches, so a handler
            // recorded through one is fast on the other.
            @Override
            protected Object execute1(VirtualFrame originalFrame, Object arg0Value, Object arg1Value, Object arg2Value) {
                int state_0 = state_0_;
                if ((state_0 & 0b1111) != 0) {
                    if ((state_0 & 0b11) != 0 /* is-active refTypeWithCallback(Object, Object, Object) || refType(Object, Object, PNone) */) {
                        if ((state_0 & 0b1) != 0 /* is-active refType(Object, Object, PNone) */ && arg2Value instanceof PNone) {
                            PNone arg2Value_ = (PNone) arg2Value;
                            {
                                ReadAttributeFromObjectNode refType0_getAttrNode__ = this.refType0_getAttrNode_;
                                if (refType0_getAttrNode__ != null) {
                                    WriteAttributeToDynamicObjectNode refType0_setAttrNode__ = this.refType0_setAttrNode_;
                                    if (refType0_setAttrNode__ != null && !(PGuards.isNativeObject(arg1Value))) {
                                        return refType(arg0Value, arg1Value, arg2Value_, REF_TYPE0_CLASS_GET_CLASS_NODE_GET_CLASS_NODE_CACHE, refType0_getAttrNode__, refType0_setAttrNode__);
                                    }
                                }
                            }
                        }
                        if ((state_0 & 0b10) != 0 /* is-active refTypeWithCallback(Object, Object, Object) */ && (!(PGuards.isNativeObject(arg1Value)) && !(PGuards.isPNone(arg2Value)))) {
                            return refTypeWithCallback(arg0Value, arg1Value, arg2Value);
                        }
                    }
                    if ((state_0 & 0b1100) != 0 /* is-active refType(Object, PythonAbstractNativeObject, Object) || refType(Object, Object, Object) */) {
                        if ((state_0 & 0b100) != 0 /* is-active refType(Object, PythonAbstractNativeObject, Object) */ && arg1Value instanceof PythonAbstractNativeObject) {
                            PythonAbstractNativeObject arg1Value_ = (PythonAbstractNativeObject) arg1Value;
                            ReferenceTypeNodeGen.REF_TYPE1_CLASS_PROFILE_GET_CLASS_NODE_PROFILE_PROFILE_Data s2_ = this.refType1_cache;
                            if (s2_ != null) {
                                Node inliningTarget = s2_;
                                return refType(arg0Value, arg1Value_, arg2Value, inliningTarget, REF_TYPE1_CLASS_PROFILE_GET_CLASS_NODE_PROFILE_PROFILE_GET_CLASS_NODE_CACHE, REF_TYPE1_CLASS_PROFILE_GET_CLASS_NODE_PROFILE_PROFILE_PROFILE_INLINED_PROFILE, REF_TYPE1_CLASS_PROFILE_GET_CLASS_NODE_PROFILE_PROFILE_GET_MRO_NODE_CACHE);
                            }
                        }
                        if ((state_0 & 0b1000) != 0 /* is-active refType(Object, Object, Object) */ && (fallbackGuard_(state_0, arg0Value, arg1Value, arg2Value))) {
                            return refType(arg0Value, arg1Value, arg2Value);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value, arg1Value, arg2Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // only the low four bits track specializations; higher bits belong to inlined nodes
                if ((state_0 & 0b1111) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // Single-bit test on the masked bits: 0b0101 & 0b0100 = 0b0100 is not zero, so
                    // the result is POLYMORPHIC; 0b1000 & 0b0111 = 0 gives MONOMORPHIC.
                    if (((state_0 & 0b1111) & ((state_0 & 0b1111) - 1)) == 0 /* is-single-active  */) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
                return NodeCost.POLYMORPHIC;
            }

            // Child node that holds the state and node references of the native-object handler's
            // inlined helpers, so these helpers need no objects of their own for each owner.
            // DenyReplace prevents it from being replaced, and getCost reports NONE because it
            // does no work itself.
            @GeneratedBy(WeakRefModuleBuiltins.ReferenceTypeNode.class)
            @DenyReplace
            @SuppressWarnings({"unused", "unchecked", "hiding", "static-method"})
            private static final class REF_TYPE1_CLASS_PROFILE_GET_CLASS_NODE_PROFILE_PROFILE_Data extends Node implements DSLSupport.SpecializationDataNode {

                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int refType1_state_0_;
                @Child @InlineSupport.UnsafeAccessedField private Node refType1_getClassNode__field1_;
                @Child @InlineSupport.UnsafeAccessedField private Node refType1_getMroNode__field1_;

                REF_TYPE1_CLASS_PROFILE_GET_CLASS_NODE_PROFILE_PROFILE_Data() {
                }

                // Gives the outer class's static initializers access to this class's private
                // fields so they can build their updaters.
                private static MethodHandles.Lookup lookup() {
                    return MethodHandles.lookup();
                }

                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }
            }
        }
    }
}
