/*
 * Supplies node factories for three ctypes pointer-type builtins: a type constructor that calls
 * PyCPointerType_new, a setter that calls PyCPointerType_set_type or error, and a parameter
 * converter that calls none or PyCPointerType_from_param. Each node keeps an int state whose low
 * bits record which specialization has been activated. Its execute method takes the fast path only
 * when that bit is set, the argument types match and the cached child nodes are present. Otherwise
 * it leaves compiled code, creates and inserts the children, sets the bit and calls the
 * specialization. Inlined helper nodes borrow higher bit ranges of the same state int and reserved
 * Node fields, so those ranges must never overlap.
 */
package com.oracle.graal.python.builtins.modules.ctypes;

import com.oracle.graal.python.builtins.modules.BuiltinConstructors;
import com.oracle.graal.python.builtins.modules.BuiltinFunctions;
import com.oracle.graal.python.builtins.modules.BuiltinFunctionsFactory;
import com.oracle.graal.python.builtins.objects.PNone;
import com.oracle.graal.python.builtins.objects.common.HashingStorageNodes;
import com.oracle.graal.python.builtins.objects.common.HashingStorageNodesFactory;
import com.oracle.graal.python.builtins.objects.function.PKeyword;
import com.oracle.graal.python.builtins.objects.str.StringUtils;
import com.oracle.graal.python.builtins.objects.str.StringUtilsFactory;
import com.oracle.graal.python.builtins.objects.type.TypeNodes;
import com.oracle.graal.python.builtins.objects.type.TypeNodesFactory;
import com.oracle.graal.python.nodes.PGuards;
import com.oracle.graal.python.nodes.argument.ReadArgumentNode;
import com.oracle.graal.python.nodes.function.PythonBuiltinBaseNode;
import com.oracle.graal.python.nodes.object.GetDictIfExistsNode;
import com.oracle.graal.python.nodes.object.GetDictIfExistsNodeGen;
import com.oracle.graal.python.nodes.object.SetDictNode;
import com.oracle.graal.python.nodes.object.SetDictNodeGen;
import com.oracle.graal.python.nodes.util.CastToJavaBooleanNode;
import com.oracle.graal.python.nodes.util.CastToJavaBooleanNodeGen;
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
import com.oracle.truffle.api.strings.TruffleStringBuilder;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * Holds one nested factory per builtin node; getFactories at the end is the only public way to
 * reach their singleton instances.
 */
@GeneratedBy(PyCPointerTypeBuiltins.class)
public final class PyCPointerTypeBuiltinsFactory {

    /**
     * Builds PyCPointerTypeNewNode instances whose three inputs come from ReadArgumentNode
     * children rather than from execute parameters.
     */
    @GeneratedBy(PyCPointerTypeBuiltins.PyCPointerTypeNewNode.class)
    protected static final class PyCPointerTypeNewNodeFactory implements NodeFactory<PyCPointerTypeBuiltins.PyCPointerTypeNewNode> {

        /**
         * Node with a single specialization; bit 0 of state_0_ marks it active, and bits 1 to 19
         * belong to the four inlined helper nodes.
         */
        @GeneratedBy(PyCPointerTypeBuiltins.PyCPointerTypeNewNode.class)
        protected static final class PyCPointerTypeNewNodeGen extends PyCPointerTypeBuiltins.PyCPointerTypeNewNode {

            /**
             * Updater over state_0_ that the inlined nodes below use to read and write their own
             * slices of this node's state word.
             */
            private static final InlineSupport.StateField STATE_0_PyCPointerTypeNewNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");

            /**
             * Inlined item lookup gets subUpdater(1, 8), i.e. bits 1 to 8, plus five reference
             * fields; the next range starts at 1 + 8 = 9, so no bits are shared.
             */
            private static final HashingStorageNodes.HashingStorageGetItem INLINED_GET_ITEM_ = HashingStorageNodesFactory.HashingStorageGetItemNodeGen.inline(InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageGetItem.class,
                            new InlineSupport.InlinableField[]{STATE_0_PyCPointerTypeNewNode_UPDATER.subUpdater(1, 8),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getItem__field1_", Node.class),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getItem__field2_", Node.class),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getItem__field3_", Node.class),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getItem__field4_", Node.class),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getItem__field5_", Node.class)}));
            /**
             * Bits 9 and 10 (offset 9, length 2) and one reference field; the following helper
             * starts at 9 + 2 = 11.
             */
            private static final HashingStorageNodes.HashingStorageAddAllToOther INLINED_ADD_ALL_TO_OTHER_NODE_ = HashingStorageNodesFactory.HashingStorageAddAllToOtherNodeGen.inline(InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageAddAllToOther.class,
                            new InlineSupport.InlinableField[]{STATE_0_PyCPointerTypeNewNode_UPDATER.subUpdater(9, 2),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "addAllToOtherNode__field1_", Node.class)}));
            /**
             * Bits 11 to 14 (offset 11, length 4) and two reference fields; the next range begins
             * at 11 + 4 = 15.
             */
            private static final SetDictNode INLINED_SET_DICT_ = SetDictNodeGen.inline(InlineSupport.InlineTarget.create(SetDictNode.class,
                            new InlineSupport.InlinableField[]{STATE_0_PyCPointerTypeNewNode_UPDATER.subUpdater(11, 4),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "setDict__field1_", Node.class),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "setDict__field2_", Node.class)}));
            /**
             * Bits 15 to 19 (offset 15, length 5); together with bit 0 and the ranges above, bits
             * 0 to 19 of state_0_ are in use.
             */
            private static final TypeNodes.IsTypeNode INLINED_IS_TYPE_NODE_ = TypeNodesFactory.IsTypeNodeGen.inline(InlineSupport.InlineTarget.create(TypeNodes.IsTypeNode.class,
                            new InlineSupport.InlinableField[]{STATE_0_PyCPointerTypeNewNode_UPDATER.subUpdater(15, 5),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "isTypeNode__field1_", Node.class)}));

            /**
             * Compilation-final, so compiled code treats the value as a constant; any change must
             * be preceded by transferToInterpreterAndInvalidate, as execute does before
             * respecializing.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            /**
             * Child that yields the first argument, passed to PyCPointerType_new as a plain
             * Object.
             */
            @Node.Child private ReadArgumentNode arguments0_;
            /**
             * Child whose value must be an Object[] for the specialization to apply.
             */
            @Node.Child private ReadArgumentNode arguments1_;
            /**
             * Child whose value must be a PKeyword[] for the specialization to apply.
             */
            @Node.Child private ReadArgumentNode arguments2_;
            /**
             * Storage reserved for the inlined item lookup; only INLINED_GET_ITEM_ reads or writes
             * it, through the reference fields registered above.
             */
            @Node.Child @InlineSupport.UnsafeAccessedField private Node getItem__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node getItem__field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node getItem__field3_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node getItem__field4_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node getItem__field5_;
            /**
             * Storage reserved for the inlined add-all helper and reached only through
             * INLINED_ADD_ALL_TO_OTHER_NODE_.
             */
            @Node.Child @InlineSupport.UnsafeAccessedField private Node addAllToOtherNode__field1_;
            /**
             * Ordinary cached child, null until executeAndSpecialize first runs; a null value
             * forces the slow path.
             */
            @Node.Child private GetDictIfExistsNode getDict_;
            /**
             * Storage reserved for the inlined dictionary setter, reached only through
             * INLINED_SET_DICT_.
             */
            @Node.Child @InlineSupport.UnsafeAccessedField private Node setDict__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node setDict__field2_;
            /**
             * Storage reserved for the inlined type check, reached only through
             * INLINED_IS_TYPE_NODE_.
             */
            @Node.Child @InlineSupport.UnsafeAccessedField private Node isTypeNode__field1_;
            /**
             * The remaining children are ordinary cached nodes; each is checked for null on the
             * fast path before use.
             */
            @Node.Child private BuiltinConstructors.TypeNode newType_;
            @Node.Child private StgDictBuiltins.PyTypeStgDictNode pyTypeStgDictNode_;
            @Node.Child private TruffleStringBuilder.AppendStringNode appendStringNode_;
            @Node.Child private TruffleStringBuilder.ToStringNode toStringNode_;
            @Node.Child private StringUtils.SimpleTruffleStringFormatNode formatNode_;

            /**
             * A null array, or one shorter than three, leaves the missing argument fields null
             * instead of failing here.
             */
            private PyCPointerTypeNewNodeGen(ReadArgumentNode[] arguments) {
                this.arguments0_ = (arguments != null && 0 < arguments.length) ? arguments[0] : null;
                this.arguments1_ = (arguments != null && 1 < arguments.length) ? arguments[1] : null;
                this.arguments2_ = (arguments != null && 2 < arguments.length) ? arguments[2] : null;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // State is read once into a local so every check below sees the same value.
                int state_0 = state_0_;
                // All three argument children are executed before any type check, so their side
                // effects happen whichever path is taken.
                Object arguments0Value_ = this.arguments0_.execute(frameValue);
                Object arguments1Value_ = this.arguments1_.execute(frameValue);
                Object arguments2Value_ = this.arguments2_.execute(frameValue);
                // Fast path needs bit 0 set and an Object[] second argument; the checks below add
                // the PKeyword[] third argument and non-null caches.
                if ((state_0 & 0b1) != 0 /* is-active PyCPointerType_new(VirtualFrame, Object, Object[], PKeyword[], Node, HashingStorageGetItem, HashingStorageAddAllToOther, GetDictIfExistsNode, SetDictNode, IsTypeNode, TypeNode, PyTypeStgDictNode, AppendStringNode, ToStringNode, SimpleTruffleStringFormatNode) */
                        && arguments1Value_ instanceof Object[]) {
                    Object[] arguments1Value__ = (Object[]) arguments1Value_;
                    if (arguments2Value_ instanceof PKeyword[]) {
                        PKeyword[] arguments2Value__ = (PKeyword[]) arguments2Value_;
                        // Each cached child is read into a local and tested for null; the caches
                        // are written before bit 0 is set, so after specialization these tests
                        // pass.
                        GetDictIfExistsNode getDict__ = this.getDict_;
                        if (getDict__ != null) {
                            BuiltinConstructors.TypeNode newType__ = this.newType_;
                            if (newType__ != null) {
                                StgDictBuiltins.PyTypeStgDictNode pyTypeStgDictNode__ = this.pyTypeStgDictNode_;
                                if (pyTypeStgDictNode__ != null) {
                                    TruffleStringBuilder.AppendStringNode appendStringNode__ = this.appendStringNode_;
                                    if (appendStringNode__ != null) {
                                        TruffleStringBuilder.ToStringNode toStringNode__ = this.toStringNode_;
                                        if (toStringNode__ != null) {
                                            StringUtils.SimpleTruffleStringFormatNode formatNode__ = this.formatNode_;
                                            if (formatNode__ != null) {
                                                // The node itself is the inlining target because the
                                                // inlined helpers keep their state and children in
                                                // this node's fields.
                                                Node inliningTarget__ = this;
                                                return PyCPointerType_new(frameValue, arguments0Value_, arguments1Value__, arguments2Value__, inliningTarget__, INLINED_GET_ITEM_, INLINED_ADD_ALL_TO_OTHER_NODE_, getDict__, INLINED_SET_DICT_, INLINED_IS_TYPE_NODE_, newType__, pyTypeStgDictNode__, appendStringNode__, toStringNode__, formatNode__);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached when any check fails; compiled code that assumed the current state is
                // discarded before the node rewrites its caches.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
            }

            /**
             * Slow path for the only specialization: either it installs the caches and runs
             * PyCPointerType_new, or it throws when the argument types do not fit.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                // For example, a second argument that is a Python list object rather than an
                // Object[] skips this branch and ends in the exception below.
                if (arguments1Value instanceof Object[]) {
                    Object[] arguments1Value_ = (Object[]) arguments1Value;
                    if (arguments2Value instanceof PKeyword[]) {
                        PKeyword[] arguments2Value_ = (PKeyword[]) arguments2Value;
                        inliningTarget__ = this;
                        // insert adopts the new child into this node's tree; each run of this
                        // method creates fresh children and overwrites the earlier fields.
                        GetDictIfExistsNode getDict__ = this.insert(GetDictIfExistsNodeGen.create());
                        // The cache may not hold null, because the fast path reads a null field as
                        // not yet initialized.
                        Objects.requireNonNull(getDict__, "Specialization 'PyCPointerType_new(VirtualFrame, Object, Object[], PKeyword[], Node, HashingStorageGetItem, HashingStorageAddAllToOther, GetDictIfExistsNode, SetDictNode, IsTypeNode, TypeNode, PyTypeStgDictNode, AppendStringNode, ToStringNode, SimpleTruffleStringFormatNode)' cache 'getDict' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        // The fence orders the construction of the child before the field write,
                        // so another thread that sees the field also sees a fully built node.
                        VarHandle.storeStoreFence();
                        this.getDict_ = getDict__;
                        BuiltinConstructors.TypeNode newType__ = this.insert(BuiltinConstructors.TypeNode.create());
                        Objects.requireNonNull(newType__, "Specialization 'PyCPointerType_new(VirtualFrame, Object, Object[], PKeyword[], Node, HashingStorageGetItem, HashingStorageAddAllToOther, GetDictIfExistsNode, SetDictNode, IsTypeNode, TypeNode, PyTypeStgDictNode, AppendStringNode, ToStringNode, SimpleTruffleStringFormatNode)' cache 'newType' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        this.newType_ = newType__;
                        StgDictBuiltins.PyTypeStgDictNode pyTypeStgDictNode__ = this.insert(StgDictBuiltinsFactory.PyTypeStgDictNodeGen.create());
                        Objects.requireNonNull(pyTypeStgDictNode__, "Specialization 'PyCPointerType_new(VirtualFrame, Object, Object[], PKeyword[], Node, HashingStorageGetItem, HashingStorageAddAllToOther, GetDictIfExistsNode, SetDictNode, IsTypeNode, TypeNode, PyTypeStgDictNode, AppendStringNode, ToStringNode, SimpleTruffleStringFormatNode)' cache 'pyTypeStgDictNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        this.pyTypeStgDictNode_ = pyTypeStgDictNode__;
                        TruffleStringBuilder.AppendStringNode appendStringNode__ = this.insert(TruffleStringBuilder.AppendStringNode.create());
                        Objects.requireNonNull(appendStringNode__, "Specialization 'PyCPointerType_new(VirtualFrame, Object, Object[], PKeyword[], Node, HashingStorageGetItem, HashingStorageAddAllToOther, GetDictIfExistsNode, SetDictNode, IsTypeNode, TypeNode, PyTypeStgDictNode, AppendStringNode, ToStringNode, SimpleTruffleStringFormatNode)' cache 'appendStringNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        this.appendStringNode_ = appendStringNode__;
                        TruffleStringBuilder.ToStringNode toStringNode__ = this.insert(TruffleStringBuilder.ToStringNode.create());
                        Objects.requireNonNull(toStringNode__, "Specialization 'PyCPointerType_new(VirtualFrame, Object, Object[], PKeyword[], Node, HashingStorageGetItem, HashingStorageAddAllToOther, GetDictIfExistsNode, SetDictNode, IsTypeNode, TypeNode, PyTypeStgDictNode, AppendStringNode, ToStringNode, SimpleTruffleStringFormatNode)' cache 'toStringNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        this.toStringNode_ = toStringNode__;
                        StringUtils.SimpleTruffleStringFormatNode formatNode__ = this.insert(StringUtilsFactory.SimpleTruffleStringFormatNodeGen.create());
                        Objects.requireNonNull(formatNode__, "Specialization 'PyCPointerType_new(VirtualFrame, Object, Object[], PKeyword[], Node, HashingStorageGetItem, HashingStorageAddAllToOther, GetDictIfExistsNode, SetDictNode, IsTypeNode, TypeNode, PyTypeStgDictNode, AppendStringNode, ToStringNode, SimpleTruffleStringFormatNode)' cache 'formatNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        this.formatNode_ = formatNode__;
                        // Bit 0 is set only after every cache field has been stored, so a fast
                        // path that finds the bit also finds the caches.
                        state_0 = state_0 | 0b1 /* add-active PyCPointerType_new(VirtualFrame, Object, Object[], PKeyword[], Node, HashingStorageGetItem, HashingStorageAddAllToOther, GetDictIfExistsNode, SetDictNode, IsTypeNode, TypeNode, PyTypeStgDictNode, AppendStringNode, ToStringNode, SimpleTruffleStringFormatNode) */;
                        state_0_ = state_0;
                        // The locals are passed instead of rereading the fields, so this call does
                        // not depend on when the writes become visible.
                        return PyCPointerType_new(frameValue, arguments0Value, arguments1Value_, arguments2Value_, inliningTarget__, INLINED_GET_ITEM_, INLINED_ADD_ALL_TO_OTHER_NODE_, getDict__, INLINED_SET_DICT_, INLINED_IS_TYPE_NODE_, newType__, pyTypeStgDictNode__, appendStringNode__, toStringNode__, formatNode__);
                    }
                }
                // The argument child nodes and their values go into the exception for error
                // reporting.
                throw new UnsupportedSpecializationException(this, new Node[] {this.arguments0_, this.arguments1_, this.arguments2_}, arguments0Value, arguments1Value, arguments2Value);
            }

            /**
             * Only bit 0 is tested, so bits held by the inlined helpers do not affect the reported
             * cost.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b1) == 0 /* only-active PyCPointerType_new(VirtualFrame, Object, Object[], PKeyword[], Node, HashingStorageGetItem, HashingStorageAddAllToOther, GetDictIfExistsNode, SetDictNode, IsTypeNode, TypeNode, PyTypeStgDictNode, AppendStringNode, ToStringNode, SimpleTruffleStringFormatNode) */) {
                    return NodeCost.UNINITIALIZED;
                }
                // With one specialization, an active node can only be monomorphic.
                return NodeCost.MONOMORPHIC;
            }

        }

        /**
         * One factory instance is shared; it holds no state.
         */
        private static final PyCPointerTypeNewNodeFactory PY_C_POINTER_TYPE_NEW_NODE_FACTORY_INSTANCE = new PyCPointerTypeNewNodeFactory();

        private PyCPointerTypeNewNodeFactory() {
        }

        @Override
        public Class<PyCPointerTypeBuiltins.PyCPointerTypeNewNode> getNodeClass() {
            return PyCPointerTypeBuiltins.PyCPointerTypeNewNode.class;
        }

        /**
         * Three argument readers, in the order they fill arguments0_ to arguments2_.
         */
        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(
                            ReadArgumentNode.class,
                            ReadArgumentNode.class,
                            ReadArgumentNode.class);
        }

        /**
         * A single create signature, taking one ReadArgumentNode[].
         */
        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                            Arrays.asList(
                                            ReadArgumentNode[].class));
        }

        /**
         * Exactly one argument is accepted, and it must be null or a ReadArgumentNode[]; null
         * builds a node whose argument children are all null.
         */
        @Override
        public PyCPointerTypeBuiltins.PyCPointerTypeNewNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        /**
         * Returns the singleton instance of this factory.
         */
        protected static NodeFactory<PyCPointerTypeBuiltins.PyCPointerTypeNewNode> getInstance() {
            return PY_C_POINTER_TYPE_NEW_NODE_FACTORY_INSTANCE;
        }

        /**
         * Never returns null, which lets callers use it as a cache initializer.
         */
        @NeverDefault
        public static PyCPointerTypeBuiltins.PyCPointerTypeNewNode create(ReadArgumentNode[] arguments) {
            return new PyCPointerTypeNewNodeGen(arguments);
        }

    }

    /**
     * Builds SetTypeNode instances that read two arguments through ReadArgumentNode children.
     */
    @GeneratedBy(PyCPointerTypeBuiltins.SetTypeNode.class)
    protected static final class SetTypeNodeFactory implements NodeFactory<PyCPointerTypeBuiltins.SetTypeNode> {

        /**
         * Node with two specializations: bit 0 activates PyCPointerType_set_type for a
         * TruffleString second argument, and bit 1 activates error for a non-string one.
         */
        @GeneratedBy(PyCPointerTypeBuiltins.SetTypeNode.class)
        protected static final class SetTypeNodeGen extends PyCPointerTypeBuiltins.SetTypeNode {

            /**
             * Updater over state_0_ whose bits 2 and up are lent to the inlined helpers.
             */
            private static final InlineSupport.StateField STATE_0_SetTypeNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");

            /**
             * Inlined item setter owns bits 2 to 7 (offset 2, length 6) and five reference fields,
             * leaving bits 0 and 1 for the specialization flags.
             */
            private static final HashingStorageNodes.HashingStorageSetItem INLINED_PY_C_POINTER_TYPE_SET_TYPE_SET_ITEM_ = HashingStorageNodesFactory.HashingStorageSetItemNodeGen.inline(InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageSetItem.class,
                            new InlineSupport.InlinableField[]{STATE_0_SetTypeNode_UPDATER.subUpdater(2, 6),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "pyCPointerType_set_type_setItem__field1_", Node.class),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "pyCPointerType_set_type_setItem__field2_", Node.class),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "pyCPointerType_set_type_setItem__field3_", Node.class),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "pyCPointerType_set_type_setItem__field4_", Node.class),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "pyCPointerType_set_type_setItem__field5_", Node.class)}));
            /**
             * Inlined type check owns bits 8 to 12 (offset 8, length 5), starting exactly where
             * the setter's range ends at 2 + 6 = 8.
             */
            private static final TypeNodes.IsTypeNode INLINED_PY_C_POINTER_TYPE_SET_TYPE_IS_TYPE_NODE_ = TypeNodesFactory.IsTypeNodeGen.inline(InlineSupport.InlineTarget.create(TypeNodes.IsTypeNode.class,
                            new InlineSupport.InlinableField[]{STATE_0_SetTypeNode_UPDATER.subUpdater(8, 5),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "pyCPointerType_set_type_isTypeNode__field1_", Node.class)}));

            /**
             * Compilation-final state; bits 0 and 1 are the specialization flags and bits 2 to 12
             * belong to the inlined nodes.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @Node.Child private ReadArgumentNode arguments0_;
            @Node.Child private ReadArgumentNode arguments1_;
            /**
             * Storage reserved for the inlined item setter, touched only through
             * INLINED_PY_C_POINTER_TYPE_SET_TYPE_SET_ITEM_.
             */
            @Node.Child @InlineSupport.UnsafeAccessedField private Node pyCPointerType_set_type_setItem__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node pyCPointerType_set_type_setItem__field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node pyCPointerType_set_type_setItem__field3_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node pyCPointerType_set_type_setItem__field4_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node pyCPointerType_set_type_setItem__field5_;
            /**
             * Storage reserved for the inlined type check, touched only through
             * INLINED_PY_C_POINTER_TYPE_SET_TYPE_IS_TYPE_NODE_.
             */
            @Node.Child @InlineSupport.UnsafeAccessedField private Node pyCPointerType_set_type_isTypeNode__field1_;
            /**
             * Cached child used only by the set_type specialization; null means that
             * specialization has not been installed.
             */
            @Node.Child private StgDictBuiltins.PyTypeStgDictNode pyCPointerType_set_type_pyTypeStgDictNode_;

            /**
             * Only the first two array entries are used; missing entries leave the field null.
             */
            private SetTypeNodeGen(ReadArgumentNode[] arguments) {
                this.arguments0_ = (arguments != null && 0 < arguments.length) ? arguments[0] : null;
                this.arguments1_ = (arguments != null && 1 < arguments.length) ? arguments[1] : null;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                int state_0 = state_0_;
                Object arguments0Value_ = this.arguments0_.execute(frameValue);
                Object arguments1Value_ = this.arguments1_.execute(frameValue);
                // Masking with 0b11 ignores the inlined helpers' bits, so helper state alone never
                // counts as an active specialization.
                if ((state_0 & 0b11) != 0 /* is-active */) {
                    // The set_type branch is tried first and needs both its bit and a
                    // TruffleString second argument.
                    if ((state_0 & 0b1) != 0 /* is-active PyCPointerType_set_type(Object, TruffleString, Node, HashingStorageSetItem, IsTypeNode, PyTypeStgDictNode) */
                            && arguments1Value_ instanceof TruffleString) {
                        TruffleString arguments1Value__ = (TruffleString) arguments1Value_;
                        StgDictBuiltins.PyTypeStgDictNode pyTypeStgDictNode__ = this.pyCPointerType_set_type_pyTypeStgDictNode_;
                        if (pyTypeStgDictNode__ != null) {
                            Node inliningTarget__ = this;
                            return PyCPointerType_set_type(arguments0Value_, arguments1Value__, inliningTarget__, INLINED_PY_C_POINTER_TYPE_SET_TYPE_SET_ITEM_, INLINED_PY_C_POINTER_TYPE_SET_TYPE_IS_TYPE_NODE_, pyTypeStgDictNode__);
                        }
                    }
                    // The error branch accepts any second argument for which PGuards.isString is
                    // false.
                    if ((state_0 & 0b10) != 0 /* is-active error(Object, Object) */
                            && !(PGuards.isString(arguments1Value_))) {
                        // error receives both raw argument values and needs no cached nodes.
                        return error(arguments0Value_, arguments1Value_);
                    }
                }
                // A value that fits neither active branch, such as a string arriving before bit 0
                // is set, leads here.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arguments0Value_, arguments1Value_);
            }

            /**
             * Tries set_type first, then error; a value for which PGuards.isString holds but which
             * is not a TruffleString matches neither and reaches the exception.
             */
            private Object executeAndSpecialize(Object arguments0Value, Object arguments1Value) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                if (arguments1Value instanceof TruffleString) {
                    TruffleString arguments1Value_ = (TruffleString) arguments1Value;
                    inliningTarget__ = this;
                    // A fresh stg-dict child is created on each pass through this branch and
                    // replaces any earlier one.
                    StgDictBuiltins.PyTypeStgDictNode pyTypeStgDictNode__ = this.insert(StgDictBuiltinsFactory.PyTypeStgDictNodeGen.create());
                    Objects.requireNonNull(pyTypeStgDictNode__, "Specialization 'PyCPointerType_set_type(Object, TruffleString, Node, HashingStorageSetItem, IsTypeNode, PyTypeStgDictNode)' cache 'pyTypeStgDictNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // Publishes the fully built child before the field store, so a thread reading
                    // the field sees a complete node.
                    VarHandle.storeStoreFence();
                    this.pyCPointerType_set_type_pyTypeStgDictNode_ = pyTypeStgDictNode__;
                    // Bit 0 is set after the cache store, keeping the fast path from reading a
                    // null child.
                    state_0 = state_0 | 0b1 /* add-active PyCPointerType_set_type(Object, TruffleString, Node, HashingStorageSetItem, IsTypeNode, PyTypeStgDictNode) */;
                    state_0_ = state_0;
                    return PyCPointerType_set_type(arguments0Value, arguments1Value_, inliningTarget__, INLINED_PY_C_POINTER_TYPE_SET_TYPE_SET_ITEM_, INLINED_PY_C_POINTER_TYPE_SET_TYPE_IS_TYPE_NODE_, pyTypeStgDictNode__);
                }
                // Setting bit 1 needs no cache, so the state can be updated straight away.
                if (!(PGuards.isString(arguments1Value))) {
                    state_0 = state_0 | 0b10 /* add-active error(Object, Object) */;
                    state_0_ = state_0;
                    return error(arguments0Value, arguments1Value);
                }
                // Reached only for a string-like value that is not a TruffleString; the argument
                // children and values are reported.
                throw new UnsupportedSpecializationException(this, new Node[] {this.arguments0_, this.arguments1_}, arguments0Value, arguments1Value);
            }

            /**
             * Looks only at bits 0 and 1 so that helper state does not change the result.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b11) == 0 /* only-active */) {
                    return NodeCost.UNINITIALIZED;
                } else if ((state_0 & (state_0 - 1) & 0b011) == 0 /* only-active */) {
                    return NodeCost.MONOMORPHIC;
                }
                return NodeCost.POLYMORPHIC;
            }

        }

        /**
         * Single shared factory instance.
         */
        private static final SetTypeNodeFactory SET_TYPE_NODE_FACTORY_INSTANCE = new SetTypeNodeFactory();

        private SetTypeNodeFactory() {
        }

        @Override
        public Class<PyCPointerTypeBuiltins.SetTypeNode> getNodeClass() {
            return PyCPointerTypeBuiltins.SetTypeNode.class;
        }

        /**
         * Two argument readers, filling arguments0_ and arguments1_ in that order.
         */
        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(
                            ReadArgumentNode.class,
                            ReadArgumentNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                            Arrays.asList(
                                            ReadArgumentNode[].class));
        }

        /**
         * Accepts one null or ReadArgumentNode[] argument and rejects every other shape.
         */
        @Override
        public PyCPointerTypeBuiltins.SetTypeNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        /**
         * Returns the singleton instance of this factory.
         */
        protected static NodeFactory<PyCPointerTypeBuiltins.SetTypeNode> getInstance() {
            return SET_TYPE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static PyCPointerTypeBuiltins.SetTypeNode create(ReadArgumentNode[] arguments) {
            return new SetTypeNodeGen(arguments);
        }

    }

    /**
     * Builds FromParamNode instances; unlike the other two nodes, it gets both values as execute
     * parameters and has no argument children.
     */
    @GeneratedBy(PyCPointerTypeBuiltins.FromParamNode.class)
    protected static final class FromParamNodeFactory implements NodeFactory<PyCPointerTypeBuiltins.FromParamNode> {

        /**
         * Holds every cache of the from_param specialization in one node, so a single field write
         * publishes them together; DenyReplace keeps it from being swapped out of the tree.
         */
        @GeneratedBy(PyCPointerTypeBuiltins.FromParamNode.class)
        @DenyReplace
        private static final class PyCPointerType_from_paramData extends com.oracle.truffle.api.nodes.Node implements DSLSupport.SpecializationDataNode {

            /**
             * State word for the inlined boolean cast; it lives here and not in FromParamNodeGen
             * because that helper's storage belongs to this data node.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int pyCPointerType_from_param_state_0_;
            /**
             * Cached children, written once during specialization and then read through the data
             * node on every fast-path call.
             */
            @Node.Child CtypesNodes.PyTypeCheck pyTypeCheck_;
            /**
             * Storage reserved for the inlined boolean cast, reached only through
             * INLINED_PY_C_POINTER_TYPE_FROM_PARAM_TO_JAVA_BOOLEAN_NODE_.
             */
            @Node.Child @InlineSupport.UnsafeAccessedField private com.oracle.truffle.api.nodes.Node pyCPointerType_from_param_toJavaBooleanNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private com.oracle.truffle.api.nodes.Node pyCPointerType_from_param_toJavaBooleanNode__field2_;
            @Node.Child BuiltinFunctions.IsInstanceNode isInstanceNode_;
            @Node.Child BuiltinFunctions.IsSubClassNode isSubClassNode_;
            @Node.Child StgDictBuiltins.PyObjectStgDictNode pyObjectStgDictNode_;
            @Node.Child StgDictBuiltins.PyTypeStgDictNode pyTypeStgDictNode_;
            @Node.Child CDataTypeBuiltins.CDataTypeFromParamNode fromParamNode_;

            PyCPointerType_from_paramData() {
            }

            /**
             * Gives the enclosing class a lookup with access to this class's private fields, which
             * the state and reference field descriptors below need.
             */
            private static java.lang.invoke.MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }

            /**
             * Reports NONE so this container node adds nothing to cost reporting.
             */
            public com.oracle.truffle.api.nodes.NodeCost getCost() {
                return com.oracle.truffle.api.nodes.NodeCost.NONE;
            }

        }

        /**
         * Node with two specializations: bit 0 activates none for a PNone second argument, and bit
         * 1 activates PyCPointerType_from_param for anything else.
         */
        @GeneratedBy(PyCPointerTypeBuiltins.FromParamNode.class)
        protected static final class FromParamNodeGen extends PyCPointerTypeBuiltins.FromParamNode {

            /**
             * Updater bound to the data node's private state field, reached through its lookup_.
             */
            private static final InlineSupport.StateField PY_C_POINTER_TYPE_FROM_PARAM__FROM_PARAM_NODE_PY_C_POINTER_TYPE_FROM_PARAM_STATE_0_UPDATER = InlineSupport.StateField.create(PyCPointerType_from_paramData.lookup_(), "pyCPointerType_from_param_state_0_");

            /**
             * The inlined boolean cast uses bits 0 to 22 (offset 0, length 23) of the data node's
             * state and two reference fields, and so must run with the data node as its inlining
             * target.
             */
            private static final CastToJavaBooleanNode INLINED_PY_C_POINTER_TYPE_FROM_PARAM_TO_JAVA_BOOLEAN_NODE_ = CastToJavaBooleanNodeGen.inline(InlineSupport.InlineTarget.create(CastToJavaBooleanNode.class,
                            new InlineSupport.InlinableField[]{PY_C_POINTER_TYPE_FROM_PARAM__FROM_PARAM_NODE_PY_C_POINTER_TYPE_FROM_PARAM_STATE_0_UPDATER.subUpdater(0, 23),
                                            InlineSupport.ReferenceField.create(PyCPointerType_from_paramData.lookup_(), "pyCPointerType_from_param_toJavaBooleanNode__field1_", Node.class),
                                            InlineSupport.ReferenceField.create(PyCPointerType_from_paramData.lookup_(), "pyCPointerType_from_param_toJavaBooleanNode__field2_", Node.class)}));

            /**
             * Null until the from_param specialization is first taken; a non-null value means all
             * of its children were already built.
             */
            @Node.Child private PyCPointerType_from_paramData pyCPointerType_from_param_cache;

            /**
             * Only bits 0 and 1 are used here; the inlined helper's bits live in the data node,
             * not in this field.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;

            /**
             * No children are set up here; the data node is created lazily on first use.
             */
            private FromParamNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                // Zero means nothing has been specialized yet, so the node goes straight to the
                // slow path.
                if (state_0 != 0 /* is-active */) {
                    // The none branch is checked first and is taken for any PNone instance without
                    // touching the cache.
                    if ((state_0 & 0b1) != 0 /* is-active none(Object, PNone) */
                            && arg1Value instanceof PNone) {
                        PNone arg1Value_ = (PNone) arg1Value;
                        return PyCPointerTypeBuiltins.FromParamNode.none(arg0Value, arg1Value_);
                    }
                    // The from_param branch needs bit 1, a non-null cache and a second argument
                    // for which PGuards.isPNone is false.
                    if ((state_0 & 0b10) != 0 /* is-active PyCPointerType_from_param(VirtualFrame, Object, Object, Node, PyTypeCheck, CastToJavaBooleanNode, IsInstanceNode, IsSubClassNode, PyObjectStgDictNode, PyTypeStgDictNode, CDataTypeFromParamNode) */) {
                        PyCPointerType_from_paramData s1_ = this.pyCPointerType_from_param_cache;
                        if (s1_ != null && !(PGuards.isPNone(arg1Value))) {
                            // The data node is the inlining target because the inlined boolean
                            // cast stores its state and children in it.
                            Node inliningTarget__ = s1_;
                            return PyCPointerType_from_param(frameValue, arg0Value, arg1Value, inliningTarget__, s1_.pyTypeCheck_, INLINED_PY_C_POINTER_TYPE_FROM_PARAM_TO_JAVA_BOOLEAN_NODE_, s1_.isInstanceNode_, s1_.isSubClassNode_, s1_.pyObjectStgDictNode_, s1_.pyTypeStgDictNode_, s1_.fromParamNode_);
                        }
                    }
                }
                // A new kind of second argument invalidates compiled code and adds its
                // specialization to the active set.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value);
            }

            /**
             * Chooses none for a PNone second argument, otherwise installs the from_param caches
             * and calls that specialization.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                // For example, a PNone second argument sets only bit 0 and returns without
                // creating the data node.
                if (arg1Value instanceof PNone) {
                    PNone arg1Value_ = (PNone) arg1Value;
                    state_0 = state_0 | 0b1 /* add-active none(Object, PNone) */;
                    state_0_ = state_0;
                    return PyCPointerTypeBuiltins.FromParamNode.none(arg0Value, arg1Value_);
                }
                Node inliningTarget__ = null;
                // Any value failing PGuards.isPNone builds a new data node; each pass through this
                // branch replaces the previous one.
                if (!(PGuards.isPNone(arg1Value))) {
                    // The data node is inserted first so the children can be adopted under it with
                    // s1_.insert.
                    PyCPointerType_from_paramData s1_ = this.insert(new PyCPointerType_from_paramData());
                    inliningTarget__ = s1_;
                    CtypesNodes.PyTypeCheck pyTypeCheck__ = s1_.insert((CtypesNodesFactory.PyTypeCheckNodeGen.create()));
                    Objects.requireNonNull(pyTypeCheck__, "Specialization 'PyCPointerType_from_param(VirtualFrame, Object, Object, Node, PyTypeCheck, CastToJavaBooleanNode, IsInstanceNode, IsSubClassNode, PyObjectStgDictNode, PyTypeStgDictNode, CDataTypeFromParamNode)' cache 'pyTypeCheck' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // These stores go to the data node, which is not yet reachable from this node,
                    // so they need no fence of their own.
                    s1_.pyTypeCheck_ = pyTypeCheck__;
                    BuiltinFunctions.IsInstanceNode isInstanceNode__ = s1_.insert((BuiltinFunctionsFactory.IsInstanceNodeFactory.create()));
                    Objects.requireNonNull(isInstanceNode__, "Specialization 'PyCPointerType_from_param(VirtualFrame, Object, Object, Node, PyTypeCheck, CastToJavaBooleanNode, IsInstanceNode, IsSubClassNode, PyObjectStgDictNode, PyTypeStgDictNode, CDataTypeFromParamNode)' cache 'isInstanceNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    s1_.isInstanceNode_ = isInstanceNode__;
                    BuiltinFunctions.IsSubClassNode isSubClassNode__ = s1_.insert((BuiltinFunctions.IsSubClassNode.create()));
                    Objects.requireNonNull(isSubClassNode__, "Specialization 'PyCPointerType_from_param(VirtualFrame, Object, Object, Node, PyTypeCheck, CastToJavaBooleanNode, IsInstanceNode, IsSubClassNode, PyObjectStgDictNode, PyTypeStgDictNode, CDataTypeFromParamNode)' cache 'isSubClassNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    s1_.isSubClassNode_ = isSubClassNode__;
                    StgDictBuiltins.PyObjectStgDictNode pyObjectStgDictNode__ = s1_.insert((StgDictBuiltinsFactory.PyObjectStgDictNodeGen.create()));
                    Objects.requireNonNull(pyObjectStgDictNode__, "Specialization 'PyCPointerType_from_param(VirtualFrame, Object, Object, Node, PyTypeCheck, CastToJavaBooleanNode, IsInstanceNode, IsSubClassNode, PyObjectStgDictNode, PyTypeStgDictNode, CDataTypeFromParamNode)' cache 'pyObjectStgDictNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    s1_.pyObjectStgDictNode_ = pyObjectStgDictNode__;
                    StgDictBuiltins.PyTypeStgDictNode pyTypeStgDictNode__ = s1_.insert((StgDictBuiltinsFactory.PyTypeStgDictNodeGen.create()));
                    Objects.requireNonNull(pyTypeStgDictNode__, "Specialization 'PyCPointerType_from_param(VirtualFrame, Object, Object, Node, PyTypeCheck, CastToJavaBooleanNode, IsInstanceNode, IsSubClassNode, PyObjectStgDictNode, PyTypeStgDictNode, CDataTypeFromParamNode)' cache 'pyTypeStgDictNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    s1_.pyTypeStgDictNode_ = pyTypeStgDictNode__;
                    CDataTypeBuiltins.CDataTypeFromParamNode fromParamNode__ = s1_.insert((CDataTypeBuiltinsFactory.CDataTypeFromParamNodeGen.create()));
                    Objects.requireNonNull(fromParamNode__, "Specialization 'PyCPointerType_from_param(VirtualFrame, Object, Object, Node, PyTypeCheck, CastToJavaBooleanNode, IsInstanceNode, IsSubClassNode, PyObjectStgDictNode, PyTypeStgDictNode, CDataTypeFromParamNode)' cache 'fromParamNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    s1_.fromParamNode_ = fromParamNode__;
                    // One fence before publishing the data node makes all of its child fields
                    // visible to any thread that reads the cache field.
                    VarHandle.storeStoreFence();
                    this.pyCPointerType_from_param_cache = s1_;
                    // Bit 1 is set after the cache is published, so the fast path never finds the
                    // bit with a null cache.
                    state_0 = state_0 | 0b10 /* add-active PyCPointerType_from_param(VirtualFrame, Object, Object, Node, PyTypeCheck, CastToJavaBooleanNode, IsInstanceNode, IsSubClassNode, PyObjectStgDictNode, PyTypeStgDictNode, CDataTypeFromParamNode) */;
                    state_0_ = state_0;
                    return PyCPointerType_from_param(frameValue, arg0Value, arg1Value, inliningTarget__, pyTypeCheck__, INLINED_PY_C_POINTER_TYPE_FROM_PARAM_TO_JAVA_BOOLEAN_NODE_, isInstanceNode__, isSubClassNode__, pyObjectStgDictNode__, pyTypeStgDictNode__, fromParamNode__);
                }
                // Reached only when the value is not a PNone instance yet PGuards.isPNone holds;
                // the node array holds nulls because there are no argument children.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, arg0Value, arg1Value);
            }

            /**
             * Unlike the other nodes, this state holds only specialization bits, so no mask is
             * needed.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0 /* is-active */) {
                    return NodeCost.UNINITIALIZED;
                } else if ((state_0 & (state_0 - 1)) == 0 /* is-single-active */) {
                    return NodeCost.MONOMORPHIC;
                }
                return NodeCost.POLYMORPHIC;
            }

        }

        /**
         * Single shared factory instance.
         */
        private static final FromParamNodeFactory FROM_PARAM_NODE_FACTORY_INSTANCE = new FromParamNodeFactory();

        private FromParamNodeFactory() {
        }

        @Override
        public Class<PyCPointerTypeBuiltins.FromParamNode> getNodeClass() {
            return PyCPointerTypeBuiltins.FromParamNode.class;
        }

        /**
         * Two plain Node entries stand for the two values passed to execute, since there are no
         * argument reader children.
         */
        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(
                            Node.class,
                            Node.class);
        }

        /**
         * One create signature with no parameters.
         */
        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                            Arrays.asList());
        }

        /**
         * Only an empty argument list is accepted; anything else is rejected.
         */
        @Override
        public PyCPointerTypeBuiltins.FromParamNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        /**
         * Returns the singleton instance of this factory.
         */
        protected static NodeFactory<PyCPointerTypeBuiltins.FromParamNode> getInstance() {
            return FROM_PARAM_NODE_FACTORY_INSTANCE;
        }

        /**
         * Never returns null; each call yields a new unspecialized node.
         */
        @NeverDefault
        public static PyCPointerTypeBuiltins.FromParamNode create() {
            return new FromParamNodeGen();
        }

    }

    /**
     * Returns the three singleton factories in the order new, from_param, set_type, which differs
     * from the order they are declared.
     */
    public static List<NodeFactory<? extends PythonBuiltinBaseNode>> getFactories() {
        return Arrays.asList(PyCPointerTypeNewNodeFactory.getInstance(),
                        FromParamNodeFactory.getInstance(),
                        SetTypeNodeFactory.getInstance());
    }

}
