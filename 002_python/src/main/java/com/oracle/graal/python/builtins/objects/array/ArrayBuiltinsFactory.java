package com.oracle.graal.python.builtins.objects.array;

import com.oracle.graal.python.builtins.objects.array.ArrayBuiltins.AddNode;
import com.oracle.graal.python.builtins.objects.array.ArrayBuiltins.ExtendNode;
import com.oracle.graal.python.builtins.objects.array.ArrayBuiltins.IAddNode;
import com.oracle.graal.python.builtins.objects.array.ArrayBuiltins.IMulNode;
import com.oracle.graal.python.builtins.objects.array.ArrayBuiltins.MulNode;
import com.oracle.graal.python.builtins.objects.array.ArrayBuiltins.RMulNode;
import com.oracle.graal.python.builtins.objects.buffer.PythonBufferAccessLibrary;
import com.oracle.graal.python.nodes.function.PythonBuiltinBaseNode;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import com.oracle.graal.python.lib.PyObjectRichCompareBool;
import com.oracle.graal.python.lib.PyObjectRichCompareBoolFactory;
import com.oracle.graal.python.nodes.PGuards;
import com.oracle.graal.python.util.BufferFormat;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.nodes.DenyReplace;
import java.lang.invoke.MethodHandles;
import com.oracle.graal.python.nodes.expression.BinaryComparisonNode;
import com.oracle.graal.python.nodes.expression.CoerceToBooleanNode;
import com.oracle.graal.python.nodes.expression.CoerceToBooleanNodeFactory;
import com.oracle.graal.python.builtins.objects.array.ArrayBuiltins.LeNode;
import com.oracle.graal.python.builtins.objects.array.ArrayNodes.GetValueNode;
import com.oracle.graal.python.builtins.objects.array.ArrayNodesFactory.GetValueNodeGen;
import com.oracle.graal.python.lib.PyObjectRichCompareBool.EqNode;
import com.oracle.graal.python.lib.PyObjectRichCompareBoolFactory.EqNodeGen;
import com.oracle.graal.python.nodes.expression.CoerceToBooleanNode.YesNode;
import com.oracle.graal.python.nodes.expression.CoerceToBooleanNodeFactory.YesNodeGen;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.dsl.DSLSupport.SpecializationDataNode;
import com.oracle.truffle.api.dsl.InlineSupport.InlineTarget;
import com.oracle.truffle.api.dsl.InlineSupport.ReferenceField;
import com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField;
import com.oracle.truffle.api.nodes.Node.Child;
import java.lang.invoke.MethodHandles.Lookup;
import java.util.Collections;
import com.oracle.graal.python.builtins.objects.common.IndexNodes;
import com.oracle.graal.python.builtins.objects.slice.PSlice;
import com.oracle.graal.python.builtins.objects.slice.SliceNodes;
import com.oracle.graal.python.builtins.objects.slice.SliceNodesFactory;
import com.oracle.graal.python.builtins.objects.type.SpecialMethodSlot;
import com.oracle.graal.python.lib.PyNumberIndexNode;
import com.oracle.graal.python.lib.PyNumberIndexNodeGen;
import com.oracle.graal.python.nodes.call.special.LookupAndCallUnaryNode;
import com.oracle.graal.python.nodes.util.CastToTruffleStringNode;
import com.oracle.graal.python.nodes.util.CastToTruffleStringNodeGen;
import com.oracle.truffle.api.profiles.InlinedConditionProfile;
import com.oracle.truffle.api.strings.TruffleString;
import com.oracle.truffle.api.strings.TruffleStringBuilder;
import com.oracle.graal.python.lib.PyObjectGetAttr;
import com.oracle.graal.python.lib.PyObjectGetAttrNodeGen;
import com.oracle.graal.python.lib.PyObjectLookupAttr;
import com.oracle.graal.python.lib.PyObjectLookupAttrNodeGen;
import com.oracle.graal.python.nodes.object.GetClassNode;
import com.oracle.graal.python.nodes.object.GetClassNodeGen;
import com.oracle.graal.python.builtins.objects.array.ArrayBuiltins.InsertNode;
import com.oracle.graal.python.builtins.objects.common.IndexNodes.NormalizeIndexNode;
import com.oracle.graal.python.builtins.objects.common.SequenceNodes;
import com.oracle.graal.python.builtins.objects.common.SequenceNodesFactory;
import com.oracle.graal.python.builtins.objects.common.SequenceStorageNodes;
import com.oracle.graal.python.builtins.objects.common.SequenceStorageNodesFactory;
import com.oracle.graal.python.lib.GetNextNode;
import com.oracle.graal.python.lib.PyObjectGetIter;
import com.oracle.graal.python.lib.PyObjectGetIterNodeGen;
import com.oracle.graal.python.nodes.object.BuiltinClassProfiles;
import com.oracle.graal.python.nodes.object.BuiltinClassProfilesFactory;
import com.oracle.graal.python.runtime.sequence.PSequence;
import com.oracle.truffle.api.nodes.EncapsulatingNodeReference;
import com.oracle.truffle.api.nodes.ExplodeLoop;
import com.oracle.graal.python.builtins.objects.list.PList;
import com.oracle.graal.python.lib.PyObjectCallMethodObjArgs;
import com.oracle.graal.python.lib.PyObjectCallMethodObjArgsNodeGen;
import com.oracle.graal.python.lib.PyObjectSizeNode;
import com.oracle.graal.python.lib.PyObjectSizeNodeGen;
import com.oracle.graal.python.nodes.builtins.ListNodes;
import com.oracle.truffle.api.strings.TruffleStringIterator;

@GeneratedBy(ArrayBuiltins.class)
@SuppressWarnings("unused")
public final class ArrayBuiltinsFactory {
    private static final LibraryFactory<PythonBufferAccessLibrary> PYTHON_BUFFER_ACCESS_LIBRARY_ = LibraryFactory.resolve(PythonBufferAccessLibrary.class);

    public static List<NodeFactory<? extends PythonBuiltinBaseNode>> getFactories() {
        // There is one factory per array builtin node. The list from Arrays.asList has a fixed
        // size, so callers cannot add or remove entries.
        return Arrays.asList(AddNodeFactory.getInstance(), IAddNodeFactory.getInstance(), MulNodeFactory.getInstance(), RMulNodeFactory.getInstance(), IMulNodeFactory.getInstance(), EqNodeFactory.getInstance(), LtNodeFactory.getInstance(), GtNodeFactory.getInstance(), LeNodeFactory.getInstance(), GeNodeFactory.getInstance(), ContainsNodeFactory.getInstance(), ReprNodeFactory.getInstance(), GetItemNodeFactory.getInstance(), SetItemNodeFactory.getInstance(), DelItemNodeFactory.getInstance(), IterNodeFactory.getInstance(), LenNodeFactory.getInstance(), ReduceExNodeFactory.getInstance(), ItemSizeNodeFactory.getInstance(), TypeCodeNodeFactory.getInstance(), BufferInfoNodeFactory.getInstance(), AppendNodeFactory.getInstance(), ExtendNodeFactory.getInstance(), InsertNodeFactory.getInstance(), RemoveNodeFactory.getInstance(), PopNodeFactory.getInstance(), FromBytesNodeFactory.getInstance(), FromFileNodeFactory.getInstance(), FromListNodeFactory.getInstance(), FromUnicodeNodeFactory.getInstance(), ToBytesNodeFactory.getInstance(), ToListNodeFactory.getInstance(), ToUnicodeNodeFactory.getInstance(), ToFileNodeFactory.getInstance(), ByteSwapNodeFactory.getInstance(), IndexNodeFactory.getInstance(), CountNodeFactory.getInstance(), ReverseNodeFactory.getInstance());
    }

    @GeneratedBy(ArrayBuiltins.AddNode.class)
    static final class AddNodeFactory implements NodeFactory<AddNode> {
        private AddNodeFactory() {
        }

        @Override
        public Class<AddNode> getNodeClass() {
            return AddNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Execution takes two operand slots, matching the two operands of execute.
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // There is exactly one creation signature, and it takes no parameters.
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public AddNode createNode(Object... arguments) {
            // Only the no-argument signature is supported. Any arguments, even a single one, are
            // rejected.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<AddNode> getInstance() {
            return ADD_NODE_FACTORY_INSTANCE;
        }

        /**
         * A single eagerly created instance is shared, so getInstance always returns the same
         * factory.
         */
        private static final AddNodeFactory ADD_NODE_FACTORY_INSTANCE = new AddNodeFactory();

        @NeverDefault
        public static AddNode create() {
            return new AddNodeGen();
        }

        @GeneratedBy(AddNode.class)
        static final class AddNodeGen extends AddNode {
            // bit set of the specializations that are active
            @CompilerDirectives.CompilationFinal
            private int state_0_;

            private AddNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                // A zero state means nothing has been specialized yet. The state field is
                // compilation-final, so compiled code is invalidated before the state changes.
                if (state_0 == 0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    return executeAndSpecialize(arg0Value, arg1Value);
                } else {
                    if ((state_0 & 0b11) != 0 /* is-active: concat(PArray, PArray), error(PArray, PArray) */) {
                        if (arg0Value instanceof PArray) {
                            PArray arg0Value_ = (PArray) arg0Value;
                            if (arg1Value instanceof PArray) {
                                PArray arg1Value_ = (PArray) arg1Value;
                                // Each bit test is paired with its guard. An active bit alone is
                                // not enough, because the same node can see arrays with matching
                                // and with differing formats.
                                if ((state_0 & 0b1) != 0 /* is-active: concat(PArray, PArray) */ && arg0Value_.getFormat() == arg1Value_.getFormat()) {
                                    return concat(arg0Value_, arg1Value_);
                                }
                                if ((state_0 & 0b10) != 0 /* is-active: error(PArray, PArray) */ && arg0Value_.getFormat() != arg1Value_.getFormat()) {
                                    return error(arg0Value_, arg1Value_);
                                }
                            }
                        }
                    }
                    // The fallback guard is evaluated again on every call. An operand pair that no
                    // active specialization accepts drops through to respecialization below.
                    if ((state_0 & 0b100) != 0 /* is-active: error(Object, Object) */ && fallbackGuard_(arg0Value, arg1Value)) {
                        return error(arg0Value, arg1Value);
                    }
                    // None of the active specializations matched. New bits are only ever added to
                    // the state, never cleared, so the set of handled cases only grows.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    return executeAndSpecialize(arg0Value, arg1Value);
                }
            }

            @SuppressWarnings("unused")
            private Object executeAndSpecialize(Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PArray) {
                    PArray arg0Value_ = (PArray) arg0Value;
                    if (arg1Value instanceof PArray) {
                        PArray arg1Value_ = (PArray) arg1Value;
                        // Formats are compared by reference. Two arrays are concatenated only when
                        // they share the same format instance; otherwise they take the error path.
                        if (arg0Value_.getFormat() == arg1Value_.getFormat()) {
                            // The bit is recorded before concat runs, so the specialization stays
                            // active even if concat throws.
                            state_0 = state_0 | 0b1 /* add-active concat(PArray, PArray) */;
                            state_0_ = state_0;
                            return concat(arg0Value_, arg1Value_);
                        }
                        // This branch is reached only when the formats differ, so it always holds
                        // here. Between them, the two checks cover every pair of PArrays.
                        if (arg0Value_.getFormat() != arg1Value_.getFormat()) {
                            state_0 = state_0 | 0b10 /* add-active error(PArray, PArray) */;
                            state_0_ = state_0;
                            return error(arg0Value_, arg1Value_);
                        }
                    }
                }
                // Any other combination of operands falls back to error. Reaching this point never
                // raises UnsupportedSpecializationException.
                state_0 = state_0 | 0b100 /* add-active error(Object, Object) */;
                state_0_ = state_0;
                return error(arg0Value, arg1Value);
            }

            private boolean fallbackGuard_(Object arg0Value, Object arg1Value) {
                // The two format checks cover every case, so any pair of PArrays returns false.
                // error(Object, Object) therefore handles only pairs where at least one operand is
                // not a PArray.
                if (arg0Value instanceof PArray && arg1Value instanceof PArray) {
                    PArray arg0Value_ = (PArray) arg0Value;
                    PArray arg1Value_ = (PArray) arg1Value;
                    if (arg0Value_.getFormat() == arg1Value_.getFormat()) {
                        return false;
                    }
                    if (arg0Value_.getFormat() != arg1Value_.getFormat()) {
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
                    // x & (x - 1) clears the lowest set bit, so a result of zero means exactly one
                    // bit is set. For example, 0b100 & 0b011 == 0 gives MONOMORPHIC, while 0b101 &
                    // 0b100 == 0b100 gives POLYMORPHIC.
                    if ((state_0 & (state_0 - 1)) == 0 /* is-single-active */) {
                        return NodeCost.MONOMORPHIC;
                    } else {
                        return NodeCost.POLYMORPHIC;
                    }
                }
            }
        }
    }

    @GeneratedBy(ArrayBuiltins.IAddNode.class)
    static final class IAddNodeFactory implements NodeFactory<IAddNode> {
        private IAddNodeFactory() {
        }

        @Override
        public Class<IAddNode> getNodeClass() {
            return IAddNode.class;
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
        public IAddNode createNode(Object... arguments) {
            // Only the no-argument signature is supported, as for the other factories.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<IAddNode> getInstance() {
            return I_ADD_NODE_FACTORY_INSTANCE;
        }

        private static final IAddNodeFactory I_ADD_NODE_FACTORY_INSTANCE = new IAddNodeFactory();

        @NeverDefault
        public static IAddNode create() {
            return new IAddNodeGen();
        }

        @GeneratedBy(IAddNode.class)
        static final class IAddNodeGen extends IAddNode {
            // bit set of the specializations that are active
            @CompilerDirectives.CompilationFinal
            private int state_0_;

            private IAddNodeGen() {
            }

            /**
             * The ExtendNode child used by concat is set once, the first time two PArrays are
             * seen. It stays null while only the error path is active.
             */
            @Node.Child private ExtendNode concat_extendNode_;

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    return executeAndSpecialize(frameValue, arg0Value, arg1Value);
                } else {
                    if ((state_0 & 0b11) != 0 /* is-active: concat(VirtualFrame, PArray, PArray, ExtendNode), error(Object, Object) */) {
                        // The concat bit is tested before the type checks, so pairs of arrays skip
                        // concat until that specialization has been activated.
                        if ((state_0 & 0b1) != 0 /* is-active: concat(VirtualFrame, PArray, PArray, ExtendNode) */ && arg0Value instanceof PArray) {
                            PArray arg0Value_ = (PArray) arg0Value;
                            if (arg1Value instanceof PArray) {
                                PArray arg1Value_ = (PArray) arg1Value;
                                ExtendNode concat_extendNode__ = this.concat_extendNode_;
                                // The null check stops the fast path from calling concat with a
                                // null child even when the concat bit is already set. In that case
                                // control falls through to respecialization rather than throwing.
                                if (concat_extendNode__ != null) {
                                    return IAddNode.concat(frameValue, arg0Value_, arg1Value_, concat_extendNode__);
                                }
                            }
                        }
                        if ((state_0 & 0b10) != 0 /* is-active: error(Object, Object) */ && fallbackGuard_(state_0, arg0Value, arg1Value)) {
                            return error(arg0Value, arg1Value);
                        }
                    }
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    return executeAndSpecialize(frameValue, arg0Value, arg1Value);
                }
            }

            @SuppressWarnings("unused")
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PArray) {
                    PArray arg0Value_ = (PArray) arg0Value;
                    if (arg1Value instanceof PArray) {
                        PArray arg1Value_ = (PArray) arg1Value;
                        // insert adopts the new ExtendNode as a child of this node. Each pass
                        // through this branch creates a fresh child and replaces any earlier one.
                        ExtendNode concat_extendNode__ = super.insert((ExtendNodeFactory.create()));
                        // create() is declared never-default, so a null here breaks that contract.
                        // It fails at once instead of caching null and leaving the concat path
                        // unusable.
                        concat_extendNode__ = Objects.requireNonNull(concat_extendNode__, "Specialization 'concat(VirtualFrame, PArray, PArray, ExtendNode)' cache 'extendNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        // The fence orders the writes so that the child is fully built before it
                        // becomes visible. The child field is also written before the state bit. A
                        // thread that sees the concat bit set therefore finds a usable child
                        // instead of a half-initialized one.
                        VarHandle.storeStoreFence();
                        this.concat_extendNode_ = concat_extendNode__;
                        // The state bit is set only after the child field is stored. This keeps
                        // the order the fast path relies on: if the bit is set, the child is
                        // normally present.
                        state_0 = state_0 | 0b1 /* add-active concat(VirtualFrame, PArray, PArray, ExtendNode) */;
                        state_0_ = state_0;
                        return IAddNode.concat(frameValue, arg0Value_, arg1Value_, concat_extendNode__);
                    }
                }
                // Every operand pair that is not two PArrays ends here. This executeAndSpecialize
                // never throws for unsupported types; it reports the error through error().
                state_0 = state_0 | 0b10 /* add-active error(Object, Object) */;
                state_0_ = state_0;
                return error(arg0Value, arg1Value);
            }

            private boolean fallbackGuard_(int state_0, Object arg0Value, Object arg1Value) {
                // Two PArrays are kept out of the fallback only while concat is inactive. Once
                // concat is active, pairs of arrays are handled by the concat check above, which
                // runs first.
                if (((state_0 & 0b1)) == 0 /* is-not-active concat(VirtualFrame, PArray, PArray, ExtendNode) */ && arg0Value instanceof PArray && arg1Value instanceof PArray) {
                    return false;
                }
                return true;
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
        }
    }

    @GeneratedBy(ArrayBuiltins.MulNode.class)
    static final class MulNodeFactory implements NodeFactory<MulNode> {
        private MulNodeFactory() {
        }

        @Override
        public Class<MulNode> getNodeClass() {
            return MulNode.class;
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
        public MulNode createNode(Object... arguments) {
            // Only the no-argument signature is supported.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<MulNode> getInstance() {
            return MUL_NODE_FACTORY_INSTANCE;
        }

        private static final MulNodeFactory MUL_NODE_FACTORY_INSTANCE = new MulNodeFactory();

        @NeverDefault
        public static MulNode create() {
            return new MulNodeGen();
        }

        @GeneratedBy(MulNode.class)
        static final class MulNodeGen extends MulNode {
            // bit set of the specializations that are active
            @CompilerDirectives.CompilationFinal
            private int state_0_;

            private MulNodeGen() {
            }

            @Override
            protected Object executeWithoutClinic(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    return executeAndSpecialize(arg0Value, arg1Value);
                } else {
                    if ((state_0 & 0b1) != 0 /* is-active: concat(PArray, int) */) {
                        if (arg0Value instanceof PArray) {
                            PArray arg0Value_ = (PArray) arg0Value;
                            // Only a boxed Integer matches. A Long or any other numeric object
                            // does not, and it ends in UnsupportedSpecializationException.
                            if (arg1Value instanceof Integer) {
                                int arg1Value_ = (int) arg1Value;
                                return concat(arg0Value_, arg1Value_);
                            }
                        }
                    }
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    return executeAndSpecialize(arg0Value, arg1Value);
                }
            }

            private Object executeAndSpecialize(Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PArray) {
                    PArray arg0Value_ = (PArray) arg0Value;
                    if (arg1Value instanceof Integer) {
                        int arg1Value_ = (int) arg1Value;
                        state_0 = state_0 | 0b1 /* add-active concat(PArray, int) */;
                        state_0_ = state_0;
                        return concat(arg0Value_, arg1Value_);
                    }
                }
                // No child nodes produce the operands, so both child slots are passed as null. The
                // exception carries the two operand values that matched no specialization.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, arg0Value, arg1Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // There is only one specialization, so any nonzero state has exactly one bit
                    // set.
                    return NodeCost.MONOMORPHIC;
                }
            }
        }
    }

    @GeneratedBy(ArrayBuiltins.RMulNode.class)
    static final class RMulNodeFactory implements NodeFactory<RMulNode> {
        private RMulNodeFactory() {
        }

        @Override
        public Class<RMulNode> getNodeClass() {
            return RMulNode.class;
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
        public RMulNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<RMulNode> getInstance() {
            return R_MUL_NODE_FACTORY_INSTANCE;
        }

        private static final RMulNodeFactory R_MUL_NODE_FACTORY_INSTANCE = new RMulNodeFactory();

        @NeverDefault
        public static RMulNode create() {
            return new RMulNodeGen();
        }

        @GeneratedBy(RMulNode.class)
        static final class RMulNodeGen extends RMulNode {
            // bit set of the specializations that are active
            @CompilerDirectives.CompilationFinal
            private int state_0_;

            private RMulNodeGen() {
            }

            @Override
            protected Object executeWithoutClinic(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    return executeAndSpecialize(arg0Value, arg1Value);
                } else {
                    // The same single rule as multiplication applies: the PArray must come first
                    // and the int second.
                    if ((state_0 & 0b1) != 0 /* is-active: concat(PArray, int) */) {
                        if (arg0Value instanceof PArray) {
                            PArray arg0Value_ = (PArray) arg0Value;
                            if (arg1Value instanceof Integer) {
                                int arg1Value_ = (int) arg1Value;
                                return concat(arg0Value_, arg1Value_);
                            }
                        }
                    }
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    return executeAndSpecialize(arg0Value, arg1Value);
                }
            }

            private Object executeAndSpecialize(Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PArray) {
                    PArray arg0Value_ = (PArray) arg0Value;
                    if (arg1Value instanceof Integer) {
                        int arg1Value_ = (int) arg1Value;
                        state_0 = state_0 | 0b1 /* add-active concat(PArray, int) */;
                        state_0_ = state_0;
                        return concat(arg0Value_, arg1Value_);
                    }
                }
                // Operands in any other shape, including a non-Integer count, are rejected here.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, arg0Value, arg1Value);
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

    @GeneratedBy(ArrayBuiltins.IMulNode.class)
    static final class IMulNodeFactory implements NodeFactory<IMulNode> {
        private IMulNodeFactory() {
        }

        @Override
        public Class<IMulNode> getNodeClass() {
            return IMulNode.class;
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
        public IMulNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<IMulNode> getInstance() {
            return I_MUL_NODE_FACTORY_INSTANCE;
        }

        private static final IMulNodeFactory I_MUL_NODE_FACTORY_INSTANCE = new IMulNodeFactory();

        @NeverDefault
        public static IMulNode create() {
            return new IMulNodeGen();
        }

        @GeneratedBy(IMulNode.class)
        static final class IMulNodeGen extends IMulNode {
            // bit set of the specializations that are active
            @CompilerDirectives.CompilationFinal
            private int state_0_;

            private IMulNodeGen() {
            }

            @Override
            protected Object executeWithoutClinic(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    return executeAndSpecialize(arg0Value, arg1Value);
                } else {
                    // The in-place form accepts exactly the same operand shapes as the other
                    // multiplication nodes.
                    if ((state_0 & 0b1) != 0 /* is-active: concat(PArray, int) */) {
                        if (arg0Value instanceof PArray) {
                            PArray arg0Value_ = (PArray) arg0Value;
                            if (arg1Value instanceof Integer) {
                                int arg1Value_ = (int) arg1Value;
                                return concat(arg0Value_, arg1Value_);
                            }
                        }
                    }
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    return executeAndSpecialize(arg0Value, arg1Value);
                }
            }

            private Object executeAndSpecialize(Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PArray) {
                    PArray arg0Value_ = (PArray) arg0Value;
                    if (arg1Value instanceof Integer) {
                        int arg1Value_ = (int) arg1Value;
                        state_0 = state_0 | 0b1 /* add-active concat(PArray, int) */;
                        state_0_ = state_0;
                        return concat(arg0Value_, arg1Value_);
                    }
                }
                // Like the other multiplication nodes, any operands besides a PArray and an
                // Integer raise UnsupportedSpecializationException.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, arg0Value, arg1Value);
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
    @GeneratedBy(ArrayBuiltins.EqNode.class)
    static final class EqNodeFactory implements NodeFactory<ArrayBuiltins.EqNode> {

        private static final EqNodeFactory EQ_NODE_FACTORY_INSTANCE = new EqNodeFactory();

        private EqNodeFactory() {
        }

        @Override
        public Class<ArrayBuiltins.EqNode> getNodeClass() {
            return ArrayBuiltins.EqNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Two operand children: the left and right values of the comparison.
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                            Arrays.asList());
        }

        @Override
        public ArrayBuiltins.EqNode createNode(Object... arguments) {
            // Only the no-argument signature exists, so any argument count other than zero is
            // rejected.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<ArrayBuiltins.EqNode> getInstance() {
            return EQ_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static ArrayBuiltins.EqNode create() {
            return new EqNodeGen();
        }

        @GeneratedBy(ArrayBuiltins.EqNode.class)
        static final class EqNodeGen extends ArrayBuiltins.EqNode {
            /**
             * These field names must match the fields declared in EqItemsData and EqDoublesData
             * exactly, because the updaters find them by name when the class is initialized.
             */
            private static final InlineSupport.StateField EQ_ITEMS__EQ_NODE_EQ_ITEMS_STATE_0_UPDATER = InlineSupport.StateField.create(EqItemsData.lookup_(), "eqItems_state_0_");
            private static final InlineSupport.StateField EQ_ITEMS__EQ_NODE_EQ_ITEMS_STATE_1_UPDATER = InlineSupport.StateField.create(EqItemsData.lookup_(), "eqItems_state_1_");
            private static final InlineSupport.StateField EQ_DOUBLES__EQ_NODE_EQ_DOUBLES_STATE_0_UPDATER = InlineSupport.StateField.create(EqDoublesData.lookup_(), "eqDoubles_state_0_");
            /**
             * The inlined comparison node keeps its state in bits 0-24 of eqItems_state_0_ and its
             * children in two reference fields of EqItemsData.
             */
            private static final PyObjectRichCompareBool.EqNode INLINED_EQ_ITEMS_EQ_NODE_ = PyObjectRichCompareBoolFactory.EqNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectRichCompareBool.EqNode.class,
                            EQ_ITEMS__EQ_NODE_EQ_ITEMS_STATE_0_UPDATER.subUpdater(0, 25),
                            InlineSupport.ReferenceField.create(EqItemsData.lookup_(), "eqItems_eqNode__field1_", Node.class),
                            InlineSupport.ReferenceField.create(EqItemsData.lookup_(), "eqItems_eqNode__field2_", Node.class)));
            private static final ArrayNodes.GetValueNode INLINED_EQ_ITEMS_GET_LEFT_ = ArrayNodesFactory.GetValueNodeGen.inline(InlineSupport.InlineTarget.create(ArrayNodes.GetValueNode.class,
                            EQ_ITEMS__EQ_NODE_EQ_ITEMS_STATE_1_UPDATER.subUpdater(0, 15),
                            InlineSupport.ReferenceField.create(EqItemsData.lookup_(), "eqItems_getLeft__field1_", Node.class),
                            InlineSupport.ReferenceField.create(EqItemsData.lookup_(), "eqItems_getLeft__field2_", Node.class)));
            private static final ArrayNodes.GetValueNode INLINED_EQ_ITEMS_GET_RIGHT_ = ArrayNodesFactory.GetValueNodeGen.inline(InlineSupport.InlineTarget.create(ArrayNodes.GetValueNode.class,
                            EQ_ITEMS__EQ_NODE_EQ_ITEMS_STATE_1_UPDATER.subUpdater(15, 15),
                            InlineSupport.ReferenceField.create(EqItemsData.lookup_(), "eqItems_getRight__field1_", Node.class),
                            InlineSupport.ReferenceField.create(EqItemsData.lookup_(), "eqItems_getRight__field2_", Node.class)));
            private static final ArrayNodes.GetValueNode INLINED_EQ_DOUBLES_GET_LEFT_ = ArrayNodesFactory.GetValueNodeGen.inline(InlineSupport.InlineTarget.create(ArrayNodes.GetValueNode.class,
                            EQ_DOUBLES__EQ_NODE_EQ_DOUBLES_STATE_0_UPDATER.subUpdater(0, 15),
                            InlineSupport.ReferenceField.create(EqDoublesData.lookup_(), "eqDoubles_getLeft__field1_", Node.class),
                            InlineSupport.ReferenceField.create(EqDoublesData.lookup_(), "eqDoubles_getLeft__field2_", Node.class)));
            private static final ArrayNodes.GetValueNode INLINED_EQ_DOUBLES_GET_RIGHT_ = ArrayNodesFactory.GetValueNodeGen.inline(InlineSupport.InlineTarget.create(ArrayNodes.GetValueNode.class,
                            EQ_DOUBLES__EQ_NODE_EQ_DOUBLES_STATE_0_UPDATER.subUpdater(15, 15),
                            InlineSupport.ReferenceField.create(EqDoublesData.lookup_(), "eqDoubles_getRight__field1_", Node.class),
                            InlineSupport.ReferenceField.create(EqDoublesData.lookup_(), "eqDoubles_getRight__field2_", Node.class)));
            /**
             * Bit flags for the active specializations: 0b1 eqBytes, 0b10 eqItems, 0b100
             * eqDoubles, 0b1000 eq. Bits are only ever added, never cleared.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;
            @Child private EqItemsData eqItems_cache;
            @Child private EqDoublesData eqDoubles_cache;

            private EqNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                // The state is read once, so every check below sees the same snapshot.
                int state_0 = state_0_;
                if (state_0 != 0 /* is-active */) {
                    if (arg0Value instanceof PArray) {
                        PArray arg0Value_ = (PArray) arg0Value;
                        // For two arrays, the three guards below split every pair with no overlap.
                        // Equal non-float formats go to bytes, differing formats go to items, and
                        // equal float formats go to doubles.
                        if ((state_0 & 0b111) != 0 /* is-active eqBytes, eqItems or eqDoubles */ && arg1Value instanceof PArray) {
                            PArray arg1Value_ = (PArray) arg1Value;
                            // Float formats stay off the byte path because equal floats can differ
                            // in bits (0.0 and -0.0), and NaN is unequal to itself even when its
                            // bits match.
                            if ((state_0 & 0b1) != 0 /* is-active eqBytes(PArray, PArray) */ && arg0Value_.getFormat() == arg1Value_.getFormat() && !(BufferFormat.isFloatingPoint(arg0Value_.getFormat()))) {
                                return eqBytes(arg0Value_, arg1Value_);
                            }
                            if ((state_0 & 0b10) != 0 /* is-active eqItems(VirtualFrame, PArray, PArray, Node, PyObjectRichCompareBool.EqNode, GetValueNode, GetValueNode) */) {
                                EqItemsData s1_ = eqItems_cache;
                                // The null check covers a thread that sees the state bit before
                                // the cache field.
                                if (s1_ != null && arg0Value_.getFormat() != arg1Value_.getFormat()) {
                                    Node inliningTarget__ = s1_;
                                    return eqItems(frameValue, arg0Value_, arg1Value_, inliningTarget__, INLINED_EQ_ITEMS_EQ_NODE_, INLINED_EQ_ITEMS_GET_LEFT_, INLINED_EQ_ITEMS_GET_RIGHT_);
                                }
                            }
                            if ((state_0 & 0b100) != 0 /* is-active eqDoubles(PArray, PArray, Node, GetValueNode, GetValueNode) */) {
                                EqDoublesData s2_ = eqDoubles_cache;
                                if (s2_ != null && arg0Value_.getFormat() == arg1Value_.getFormat() && (BufferFormat.isFloatingPoint(arg0Value_.getFormat()))) {
                                    Node inliningTarget__1 = s2_;
                                    return eqDoubles(arg0Value_, arg1Value_, inliningTarget__1, INLINED_EQ_DOUBLES_GET_LEFT_, INLINED_EQ_DOUBLES_GET_RIGHT_);
                                }
                            }
                        }
                        // Reached only when the right operand fails isArray; array pairs are
                        // handled above.
                        if ((state_0 & 0b1000) != 0 /* is-active eq(PArray, Object) */ && !(PGuards.isArray(arg1Value))) {
                            return eq(arg0Value_, arg1Value);
                        }
                    }
                }
                // Any miss ends up here. Adding a specialization changes compilation-final state,
                // so compiled code must be dropped first.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value);
            }

            /**
             * Activates the first specialization whose guard matches, records its bit, and runs
             * it.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PArray) {
                    PArray arg0Value_ = (PArray) arg0Value;
                    if (arg1Value instanceof PArray) {
                        PArray arg1Value_ = (PArray) arg1Value;
                        if (arg0Value_.getFormat() == arg1Value_.getFormat() && !(BufferFormat.isFloatingPoint(arg0Value_.getFormat()))) {
                            state_0 = state_0 | 0b1 /* add active eqBytes(PArray, PArray) */;
                            state_0_ = state_0;
                            return eqBytes(arg0Value_, arg1Value_);
                        }
                        // The target is the data node itself, so the inlined nodes store their
                        // state in that node's fields.
                        Node inliningTarget__ = null;
                        if (arg0Value_.getFormat() != arg1Value_.getFormat()) {
                            EqItemsData s1_;
                            s1_ = this.insert(new EqItemsData());
                            inliningTarget__ = s1_;
                            // The fence makes the inserted node's fields visible before the node
                            // is published through eqItems_cache, so the fast path never sees it
                            // half built.
                            VarHandle.storeStoreFence();
                            this.eqItems_cache = s1_;
                            state_0 = state_0 | 0b10 /* add active eqItems(VirtualFrame, PArray, PArray, Node, PyObjectRichCompareBool.EqNode, GetValueNode, GetValueNode) */;
                            state_0_ = state_0;
                            return eqItems(frameValue, arg0Value_, arg1Value_, inliningTarget__, INLINED_EQ_ITEMS_EQ_NODE_, INLINED_EQ_ITEMS_GET_LEFT_, INLINED_EQ_ITEMS_GET_RIGHT_);
                        }
                        Node inliningTarget__1 = null;
                        if (arg0Value_.getFormat() == arg1Value_.getFormat() && (BufferFormat.isFloatingPoint(arg0Value_.getFormat()))) {
                            EqDoublesData s2_;
                            s2_ = this.insert(new EqDoublesData());
                            inliningTarget__1 = s2_;
                            // The same publication order as for eqItems applies here.
                            VarHandle.storeStoreFence();
                            this.eqDoubles_cache = s2_;
                            state_0 = state_0 | 0b100 /* add active eqDoubles(PArray, PArray, Node, GetValueNode, GetValueNode) */;
                            state_0_ = state_0;
                            return eqDoubles(arg0Value_, arg1Value_, inliningTarget__1, INLINED_EQ_DOUBLES_GET_LEFT_, INLINED_EQ_DOUBLES_GET_RIGHT_);
                        }
                    }
                    if (!(PGuards.isArray(arg1Value))) {
                        state_0 = state_0 | 0b1000 /* add active eq(PArray, Object) */;
                        state_0_ = state_0;
                        return eq(arg0Value_, arg1Value);
                    }
                }
                // Reached when the left operand is not a PArray, or when the right operand passes
                // isArray without being a PArray.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, arg0Value, arg1Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = this.state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                }
                // True when exactly one bit is set. For example, 0b100 & 0b011 = 0 is monomorphic,
                // while 0b110 & 0b101 = 0b100 is polymorphic.
                if ((state_0 & (state_0 - 1)) == 0 /* is-single-active */) {
                    return NodeCost.MONOMORPHIC;
                }
                return NodeCost.POLYMORPHIC;
            }

            @GeneratedBy(ArrayBuiltins.EqNode.class)
            @DenyReplace
            private static final class EqItemsData extends Node implements DSLSupport.SpecializationDataNode {
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int eqItems_state_0_;
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int eqItems_state_1_;
                @Child @InlineSupport.UnsafeAccessedField private Node eqItems_eqNode__field1_;
                @Child @InlineSupport.UnsafeAccessedField private Node eqItems_eqNode__field2_;
                @Child @InlineSupport.UnsafeAccessedField private Node eqItems_getLeft__field1_;
                @Child @InlineSupport.UnsafeAccessedField private Node eqItems_getLeft__field2_;
                @Child @InlineSupport.UnsafeAccessedField private Node eqItems_getRight__field1_;
                @Child @InlineSupport.UnsafeAccessedField private Node eqItems_getRight__field2_;

                EqItemsData() {
                }

                @Override
                public NodeCost getCost() {
                    // This node only holds data, so it adds no cost of its own.
                    return NodeCost.NONE;
                }

                /**
                 * Gives the field updaters access to this class's private fields.
                 */
                private static MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }
            }

            @GeneratedBy(ArrayBuiltins.EqNode.class)
            @DenyReplace
            private static final class EqDoublesData extends Node implements DSLSupport.SpecializationDataNode {
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int eqDoubles_state_0_;
                @Child @InlineSupport.UnsafeAccessedField private Node eqDoubles_getLeft__field1_;
                @Child @InlineSupport.UnsafeAccessedField private Node eqDoubles_getLeft__field2_;
                @Child @InlineSupport.UnsafeAccessedField private Node eqDoubles_getRight__field1_;
                @Child @InlineSupport.UnsafeAccessedField private Node eqDoubles_getRight__field2_;

                EqDoublesData() {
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

    /**
     * Picks among three specializations by state bit: 0b1 cmpItems, 0b10 cmpDoubles, 0b100 cmp.
     * For two PArrays the guards of cmpItems and cmpDoubles are complementary, so exactly one of
     * them matches any pair.
     */
    @GeneratedBy(ArrayBuiltins.AbstractComparisonNode.class)
    static final class AbstractComparisonNodeGen extends ArrayBuiltins.AbstractComparisonNode {

        private static final InlineSupport.StateField CMP_ITEMS__ABSTRACT_COMPARISON_NODE_CMP_ITEMS_STATE_0_UPDATER = InlineSupport.StateField.create(CmpItemsData.lookup_(), "cmpItems_state_0_");
        private static final InlineSupport.StateField CMP_ITEMS__ABSTRACT_COMPARISON_NODE_CMP_ITEMS_STATE_1_UPDATER = InlineSupport.StateField.create(CmpItemsData.lookup_(), "cmpItems_state_1_");
        private static final InlineSupport.StateField CMP_DOUBLES__ABSTRACT_COMPARISON_NODE_CMP_DOUBLES_STATE_0_UPDATER = InlineSupport.StateField.create(CmpDoublesData.lookup_(), "cmpDoubles_state_0_");
        private static final InlineSupport.StateField CMP_DOUBLES__ABSTRACT_COMPARISON_NODE_CMP_DOUBLES_STATE_1_UPDATER = InlineSupport.StateField.create(CmpDoublesData.lookup_(), "cmpDoubles_state_1_");
        /**
         * The eq node keeps its state in bits 0..24 of cmpItems_state_0_, and the coerce node
         * takes bits 25..30 next to it. That is 25 + 6 = 31 bits, so the int is nearly full and a
         * wider sub-state must move to another field.
         */
        private static final PyObjectRichCompareBool.EqNode INLINED_CMP_ITEMS_EQ_NODE_ = PyObjectRichCompareBoolFactory.EqNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectRichCompareBool.EqNode.class, new InlineSupport.InlinableField[]{CMP_ITEMS__ABSTRACT_COMPARISON_NODE_CMP_ITEMS_STATE_0_UPDATER.subUpdater(0, 25), InlineSupport.ReferenceField.create(CmpItemsData.lookup_(), "cmpItems_eqNode__field1_", Node.class), InlineSupport.ReferenceField.create(CmpItemsData.lookup_(), "cmpItems_eqNode__field2_", Node.class)}));
        private static final CoerceToBooleanNode.YesNode INLINED_CMP_ITEMS_COERCE_TO_BOOLEAN_NODE_ = CoerceToBooleanNodeFactory.YesNodeGen.inline(InlineSupport.InlineTarget.create(CoerceToBooleanNode.YesNode.class, new InlineSupport.InlinableField[]{CMP_ITEMS__ABSTRACT_COMPARISON_NODE_CMP_ITEMS_STATE_0_UPDATER.subUpdater(25, 6), InlineSupport.ReferenceField.create(CmpItemsData.lookup_(), "cmpItems_coerceToBooleanNode__field1_", Node.class)}));
        /**
         * getLeft uses bits 0..14 and getRight bits 15..29 of cmpItems_state_1_, so the two ranges
         * must not overlap.
         */
        private static final ArrayNodes.GetValueNode INLINED_CMP_ITEMS_GET_LEFT_ = ArrayNodesFactory.GetValueNodeGen.inline(InlineSupport.InlineTarget.create(ArrayNodes.GetValueNode.class, new InlineSupport.InlinableField[]{CMP_ITEMS__ABSTRACT_COMPARISON_NODE_CMP_ITEMS_STATE_1_UPDATER.subUpdater(0, 15), InlineSupport.ReferenceField.create(CmpItemsData.lookup_(), "cmpItems_getLeft__field1_", Node.class), InlineSupport.ReferenceField.create(CmpItemsData.lookup_(), "cmpItems_getLeft__field2_", Node.class)}));
        private static final ArrayNodes.GetValueNode INLINED_CMP_ITEMS_GET_RIGHT_ = ArrayNodesFactory.GetValueNodeGen.inline(InlineSupport.InlineTarget.create(ArrayNodes.GetValueNode.class, new InlineSupport.InlinableField[]{CMP_ITEMS__ABSTRACT_COMPARISON_NODE_CMP_ITEMS_STATE_1_UPDATER.subUpdater(15, 15), InlineSupport.ReferenceField.create(CmpItemsData.lookup_(), "cmpItems_getRight__field1_", Node.class), InlineSupport.ReferenceField.create(CmpItemsData.lookup_(), "cmpItems_getRight__field2_", Node.class)}));
        /**
         * In cmpDoubles there is no eq node, so coerce (bits 0..5) and getLeft (bits 6..20) fit
         * together in state_0, and getRight gets state_1 alone.
         */
        private static final CoerceToBooleanNode.YesNode INLINED_CMP_DOUBLES_COERCE_TO_BOOLEAN_NODE_ = CoerceToBooleanNodeFactory.YesNodeGen.inline(InlineSupport.InlineTarget.create(CoerceToBooleanNode.YesNode.class, new InlineSupport.InlinableField[]{CMP_DOUBLES__ABSTRACT_COMPARISON_NODE_CMP_DOUBLES_STATE_0_UPDATER.subUpdater(0, 6), InlineSupport.ReferenceField.create(CmpDoublesData.lookup_(), "cmpDoubles_coerceToBooleanNode__field1_", Node.class)}));
        private static final ArrayNodes.GetValueNode INLINED_CMP_DOUBLES_GET_LEFT_ = ArrayNodesFactory.GetValueNodeGen.inline(InlineSupport.InlineTarget.create(ArrayNodes.GetValueNode.class, new InlineSupport.InlinableField[]{CMP_DOUBLES__ABSTRACT_COMPARISON_NODE_CMP_DOUBLES_STATE_0_UPDATER.subUpdater(6, 15), InlineSupport.ReferenceField.create(CmpDoublesData.lookup_(), "cmpDoubles_getLeft__field1_", Node.class), InlineSupport.ReferenceField.create(CmpDoublesData.lookup_(), "cmpDoubles_getLeft__field2_", Node.class)}));
        private static final ArrayNodes.GetValueNode INLINED_CMP_DOUBLES_GET_RIGHT_ = ArrayNodesFactory.GetValueNodeGen.inline(InlineSupport.InlineTarget.create(ArrayNodes.GetValueNode.class, new InlineSupport.InlinableField[]{CMP_DOUBLES__ABSTRACT_COMPARISON_NODE_CMP_DOUBLES_STATE_1_UPDATER.subUpdater(0, 15), InlineSupport.ReferenceField.create(CmpDoublesData.lookup_(), "cmpDoubles_getRight__field1_", Node.class), InlineSupport.ReferenceField.create(CmpDoublesData.lookup_(), "cmpDoubles_getRight__field2_", Node.class)}));

        @CompilerDirectives.CompilationFinal private int state_0_;

        @Node.Child private CmpItemsData cmpItems_cache;
        @Node.Child private CmpDoublesData cmpDoubles_cache;

        private AbstractComparisonNodeGen() {
        }

        @Override
        public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
            int state_0 = state_0_;
            // A zero state means nothing is specialized yet, so every call goes to
            // executeAndSpecialize.
            if (state_0 != 0 /* is-active cmpItems || cmpDoubles || cmp */) {
                if (arg0Value instanceof PArray) {
                    PArray arg0Value_ = (PArray) arg0Value;
                    if ((state_0 & 0b11) != 0 /* is-active cmpItems || cmpDoubles */) {
                        if (arg1Value instanceof PArray) {
                            PArray arg1Value_ = (PArray) arg1Value;
                            if ((state_0 & 0b1) != 0 /* is-active cmpItems */) {
                                CmpItemsData s0_ = cmpItems_cache;
                                // The cache is null-checked even when its bit is set. The bit and
                                // the cache field are written separately, and only the non-null
                                // cache shows that the data is complete.
                                if (s0_ != null) {
                                    // This guard must stay the exact negation of the cmpDoubles
                                    // guard below; otherwise some pair of arrays would match
                                    // neither or both.
                                    if ((!BufferFormat.isFloatingPoint(arg0Value_.getFormat()) || arg0Value_.getFormat() != arg1Value_.getFormat())) {
                                        return cmpItems(frameValue, arg0Value_, arg1Value_, s0_, INLINED_CMP_ITEMS_EQ_NODE_, s0_.compareNode_, INLINED_CMP_ITEMS_COERCE_TO_BOOLEAN_NODE_, INLINED_CMP_ITEMS_GET_LEFT_, INLINED_CMP_ITEMS_GET_RIGHT_);
                                    }
                                }
                            }
                            if ((state_0 & 0b10) != 0 /* is-active cmpDoubles */) {
                                CmpDoublesData s1_ = cmpDoubles_cache;
                                if (s1_ != null) {
                                    if ((BufferFormat.isFloatingPoint(arg0Value_.getFormat()) && arg0Value_.getFormat() == arg1Value_.getFormat())) {
                                        return cmpDoubles(frameValue, arg0Value_, arg1Value_, s1_, s1_.compareNode_, INLINED_CMP_DOUBLES_COERCE_TO_BOOLEAN_NODE_, INLINED_CMP_DOUBLES_GET_LEFT_, INLINED_CMP_DOUBLES_GET_RIGHT_);
                                    }
                                }
                            }
                        }
                    }
                    if ((state_0 & 0b100) != 0 /* is-active cmp */) {
                        // A PArray compared with a non-array value goes to cmp, which gets no
                        // cached nodes.
                        if (!PGuards.isArray(arg1Value)) {
                            return cmp(arg0Value_, arg1Value);
                        }
                    }
                }
            }
            // Reaching this point means no active specialization accepted the arguments. The state
            // is about to change, so compiled code built on the old state is invalidated.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(frameValue, arg0Value, arg1Value);
        }

        /**
         * Activates the first specialization whose guard holds, then runs it. Bits are only ever
         * added, never cleared.
         */
        private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
            int state_0 = state_0_;
            if (arg0Value instanceof PArray) {
                PArray arg0Value_ = (PArray) arg0Value;
                if (arg1Value instanceof PArray) {
                    PArray arg1Value_ = (PArray) arg1Value;
                    if ((!BufferFormat.isFloatingPoint(arg0Value_.getFormat()) || arg0Value_.getFormat() != arg1Value_.getFormat())) {
                        state_0 = state_0 | 0b1 /* add-active cmpItems */;
                        CmpItemsData s0_ = this.insert(new CmpItemsData());
                        BinaryComparisonNode compareNode__ = s0_.insert((createComparison()));
                        // A null comparison node throws here, before the cache or state is
                        // published, so the node keeps its previous state.
                        Objects.requireNonNull(compareNode__, "Specialization 'cmpItems(VirtualFrame, PArray, PArray, Node, EqNode, BinaryComparisonNode, YesNode, GetValueNode, GetValueNode)' cache 'compareNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        s0_.compareNode_ = compareNode__;
                        // The fence orders the write to compareNode_ before the write that
                        // publishes the cache. Another thread that sees a non-null cache then also
                        // sees its compareNode_.
                        VarHandle.storeStoreFence();
                        cmpItems_cache = s0_;
                        // The state is written after the cache; the fast path still checks the
                        // cache for null on its own.
                        state_0_ = state_0;
                        return cmpItems(frameValue, arg0Value_, arg1Value_, s0_, INLINED_CMP_ITEMS_EQ_NODE_, compareNode__, INLINED_CMP_ITEMS_COERCE_TO_BOOLEAN_NODE_, INLINED_CMP_ITEMS_GET_LEFT_, INLINED_CMP_ITEMS_GET_RIGHT_);
                    }
                    if ((BufferFormat.isFloatingPoint(arg0Value_.getFormat()) && arg0Value_.getFormat() == arg1Value_.getFormat())) {
                        state_0 = state_0 | 0b10 /* add-active cmpDoubles */;
                        CmpDoublesData s1_ = this.insert(new CmpDoublesData());
                        BinaryComparisonNode compareNode__1 = s1_.insert((createComparison()));
                        Objects.requireNonNull(compareNode__1, "Specialization 'cmpDoubles(VirtualFrame, PArray, PArray, Node, BinaryComparisonNode, YesNode, GetValueNode, GetValueNode)' cache 'compareNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        s1_.compareNode_ = compareNode__1;
                        VarHandle.storeStoreFence();
                        cmpDoubles_cache = s1_;
                        state_0_ = state_0;
                        return cmpDoubles(frameValue, arg0Value_, arg1Value_, s1_, compareNode__1, INLINED_CMP_DOUBLES_COERCE_TO_BOOLEAN_NODE_, INLINED_CMP_DOUBLES_GET_LEFT_, INLINED_CMP_DOUBLES_GET_RIGHT_);
                    }
                }
                // If arg1 is a PArray, one of the two guards above has already returned, so this
                // check only matters for non-PArray arguments.
                if (!PGuards.isArray(arg1Value)) {
                    state_0 = state_0 | 0b100 /* add-active cmp */;
                    state_0_ = state_0;
                    return cmp(arg0Value_, arg1Value);
                }
            }
            // Reached when arg0 is not a PArray, or when arg1 is an array but not a PArray.
            throw new UnsupportedSpecializationException(this, new Node[] {null, null}, arg0Value, arg1Value);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                // state & (state - 1) clears the lowest set bit, so zero means exactly one
                // specialization is active. For example 0b100 & 0b011 = 0 gives MONOMORPHIC, while
                // 0b101 & 0b100 = 0b100 gives POLYMORPHIC.
                if ((state_0 & (state_0 - 1)) == 0 /* is-single-active  */) {
                    return NodeCost.MONOMORPHIC;
                }
            }
            return NodeCost.POLYMORPHIC;
        }

        @NeverDefault
        public static ArrayBuiltins.AbstractComparisonNode create() {
            return new AbstractComparisonNodeGen();
        }

        /**
         * Holds the cached and inlined child state of cmpItems. It is inserted as a child once,
         * when cmpItems is first activated, and cannot be replaced.
         */
        @GeneratedBy(ArrayBuiltins.AbstractComparisonNode.class)
        @DenyReplace
        private static final class CmpItemsData extends Node implements DSLSupport.SpecializationDataNode {

            /**
             * The inlined nodes read and write these fields through the updaters declared above,
             * not by name. Renaming a field breaks the string lookups.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int cmpItems_state_0_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int cmpItems_state_1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node cmpItems_eqNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node cmpItems_eqNode__field2_;
            @Node.Child BinaryComparisonNode compareNode_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node cmpItems_coerceToBooleanNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node cmpItems_getLeft__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node cmpItems_getLeft__field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node cmpItems_getRight__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node cmpItems_getRight__field2_;

            CmpItemsData() {
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

            /**
             * The private lookup lets InlineSupport reach this class's private fields.
             */
            private static MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }

        }

        /**
         * Same layout as CmpItemsData, but without the eq node fields.
         */
        @GeneratedBy(ArrayBuiltins.AbstractComparisonNode.class)
        @DenyReplace
        private static final class CmpDoublesData extends Node implements DSLSupport.SpecializationDataNode {

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int cmpDoubles_state_0_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int cmpDoubles_state_1_;
            @Node.Child BinaryComparisonNode compareNode_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node cmpDoubles_coerceToBooleanNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node cmpDoubles_getLeft__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node cmpDoubles_getLeft__field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node cmpDoubles_getRight__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node cmpDoubles_getRight__field2_;

            CmpDoublesData() {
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

    @GeneratedBy(ArrayBuiltins.LtNode.class)
    static final class LtNodeFactory implements NodeFactory<ArrayBuiltins.LtNode> {
        /**
         * This single shared instance is returned by getInstance. Each call to create still builds
         * a fresh LtNodeGen.
         */
        private static final LtNodeFactory LT_NODE_FACTORY_INSTANCE = new LtNodeFactory();

        private LtNodeFactory() {
        }

        @Override
        public Class<ArrayBuiltins.LtNode> getNodeClass() {
            return ArrayBuiltins.LtNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // The two entries are the left and right operand children passed to execute.
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList());
        }

        @Override
        public ArrayBuiltins.LtNode createNode(Object... constants) {
            // Only the empty argument list is accepted. Any constants passed in are rejected
            // rather than ignored.
            if (constants.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<ArrayBuiltins.LtNode> getInstance() {
            return LT_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static ArrayBuiltins.LtNode create() {
            return new LtNodeGen();
        }

        @GeneratedBy(ArrayBuiltins.LtNode.class)
        static final class LtNodeGen extends ArrayBuiltins.LtNode {

            /**
             * The fields are found by name through the data class's lookup, so renaming a field in
             * CmpItemsData or CmpDoublesData breaks class initialization.
             */
            private static final InlineSupport.StateField CMP_ITEMS__LT_NODE_CMP_ITEMS_STATE_0_UPDATER = InlineSupport.StateField.create(CmpItemsData.lookup_(), "cmpItems_state_0_");
            private static final InlineSupport.StateField CMP_ITEMS__LT_NODE_CMP_ITEMS_STATE_1_UPDATER = InlineSupport.StateField.create(CmpItemsData.lookup_(), "cmpItems_state_1_");
            private static final InlineSupport.StateField CMP_DOUBLES__LT_NODE_CMP_DOUBLES_STATE_0_UPDATER = InlineSupport.StateField.create(CmpDoublesData.lookup_(), "cmpDoubles_state_0_");
            private static final InlineSupport.StateField CMP_DOUBLES__LT_NODE_CMP_DOUBLES_STATE_1_UPDATER = InlineSupport.StateField.create(CmpDoublesData.lookup_(), "cmpDoubles_state_1_");
            /**
             * Each inlined node keeps its state in a fixed bit range of a shared int. In
             * cmpItems_state_0_ the eq node uses bits 0-24 and the boolean coercion bits 25-30 (25
             * + 6 = 31 bits). In cmpItems_state_1_ getLeft uses bits 0-14 and getRight bits 15-29.
             * Ranges sharing an int must not overlap and must fit in 32 bits.
             */
            private static final PyObjectRichCompareBool.EqNode INLINED_CMP_ITEMS_EQ_NODE_ = PyObjectRichCompareBoolFactory.EqNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectRichCompareBool.EqNode.class, LtNodeGen.CMP_ITEMS__LT_NODE_CMP_ITEMS_STATE_0_UPDATER.subUpdater(0, 25), InlineSupport.ReferenceField.create(CmpItemsData.lookup_(), "cmpItems_eqNode__field1_", Node.class), InlineSupport.ReferenceField.create(CmpItemsData.lookup_(), "cmpItems_eqNode__field2_", Node.class)));
            private static final CoerceToBooleanNode.YesNode INLINED_CMP_ITEMS_COERCE_TO_BOOLEAN_NODE_ = CoerceToBooleanNodeFactory.YesNodeGen.inline(InlineSupport.InlineTarget.create(CoerceToBooleanNode.YesNode.class, LtNodeGen.CMP_ITEMS__LT_NODE_CMP_ITEMS_STATE_0_UPDATER.subUpdater(25, 6), InlineSupport.ReferenceField.create(CmpItemsData.lookup_(), "cmpItems_coerceToBooleanNode__field1_", Node.class)));
            private static final ArrayNodes.GetValueNode INLINED_CMP_ITEMS_GET_LEFT_ = ArrayNodesFactory.GetValueNodeGen.inline(InlineSupport.InlineTarget.create(ArrayNodes.GetValueNode.class, LtNodeGen.CMP_ITEMS__LT_NODE_CMP_ITEMS_STATE_1_UPDATER.subUpdater(0, 15), InlineSupport.ReferenceField.create(CmpItemsData.lookup_(), "cmpItems_getLeft__field1_", Node.class), InlineSupport.ReferenceField.create(CmpItemsData.lookup_(), "cmpItems_getLeft__field2_", Node.class)));
            private static final ArrayNodes.GetValueNode INLINED_CMP_ITEMS_GET_RIGHT_ = ArrayNodesFactory.GetValueNodeGen.inline(InlineSupport.InlineTarget.create(ArrayNodes.GetValueNode.class, LtNodeGen.CMP_ITEMS__LT_NODE_CMP_ITEMS_STATE_1_UPDATER.subUpdater(15, 15), InlineSupport.ReferenceField.create(CmpItemsData.lookup_(), "cmpItems_getRight__field1_", Node.class), InlineSupport.ReferenceField.create(CmpItemsData.lookup_(), "cmpItems_getRight__field2_", Node.class)));
            /**
             * For cmpDoubles, cmpDoubles_state_0_ holds the coercion in bits 0-5 and getLeft in
             * bits 6-20. getRight alone uses bits 0-14 of cmpDoubles_state_1_.
             */
            private static final CoerceToBooleanNode.YesNode INLINED_CMP_DOUBLES_COERCE_TO_BOOLEAN_NODE_ = CoerceToBooleanNodeFactory.YesNodeGen.inline(InlineSupport.InlineTarget.create(CoerceToBooleanNode.YesNode.class, LtNodeGen.CMP_DOUBLES__LT_NODE_CMP_DOUBLES_STATE_0_UPDATER.subUpdater(0, 6), InlineSupport.ReferenceField.create(CmpDoublesData.lookup_(), "cmpDoubles_coerceToBooleanNode__field1_", Node.class)));
            private static final ArrayNodes.GetValueNode INLINED_CMP_DOUBLES_GET_LEFT_ = ArrayNodesFactory.GetValueNodeGen.inline(InlineSupport.InlineTarget.create(ArrayNodes.GetValueNode.class, LtNodeGen.CMP_DOUBLES__LT_NODE_CMP_DOUBLES_STATE_0_UPDATER.subUpdater(6, 15), InlineSupport.ReferenceField.create(CmpDoublesData.lookup_(), "cmpDoubles_getLeft__field1_", Node.class), InlineSupport.ReferenceField.create(CmpDoublesData.lookup_(), "cmpDoubles_getLeft__field2_", Node.class)));
            private static final ArrayNodes.GetValueNode INLINED_CMP_DOUBLES_GET_RIGHT_ = ArrayNodesFactory.GetValueNodeGen.inline(InlineSupport.InlineTarget.create(ArrayNodes.GetValueNode.class, LtNodeGen.CMP_DOUBLES__LT_NODE_CMP_DOUBLES_STATE_1_UPDATER.subUpdater(0, 15), InlineSupport.ReferenceField.create(CmpDoublesData.lookup_(), "cmpDoubles_getRight__field1_", Node.class), InlineSupport.ReferenceField.create(CmpDoublesData.lookup_(), "cmpDoubles_getRight__field2_", Node.class)));

            @CompilerDirectives.CompilationFinal private int state_0_;
            @Child private CmpItemsData cmpItems_cache;
            @Child private CmpDoublesData cmpDoubles_cache;

            private LtNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frame, Object left, Object right) {
                int state_0 = state_0_;
                // The state bits are 0b1 for cmpItems, 0b10 for cmpDoubles and 0b100 for
                // cmp(PArray, Object). Zero means nothing has been specialized yet, so that case
                // goes straight to executeAndSpecialize.
                if (state_0 != 0 && left instanceof PArray) {
                    PArray leftCasted = (PArray) left;
                    if ((state_0 & 0b11) != 0 /* is-active cmpItems(PArray, PArray) || cmpDoubles(PArray, PArray) */ && right instanceof PArray) {
                        PArray rightCasted = (PArray) right;
                        if ((state_0 & 0b1) != 0 /* is-active cmpItems(PArray, PArray) */) {
                            CmpItemsData s0_ = cmpItems_cache;
                            // This guard is the exact negation of the cmpDoubles guard, so for two
                            // PArrays exactly one of them holds. Both bits can still be active
                            // together once both format cases have been seen.
                            if (s0_ != null && (!BufferFormat.isFloatingPoint(leftCasted.getFormat()) || leftCasted.getFormat() != rightCasted.getFormat())) {
                                // The data node is the inlining target: the inlined nodes read and
                                // write their state and children through its fields rather than
                                // this node's.
                                Node inliningTarget__ = s0_;
                                return cmpItems(frame, leftCasted, rightCasted, inliningTarget__, INLINED_CMP_ITEMS_EQ_NODE_, s0_.compareNode_, INLINED_CMP_ITEMS_COERCE_TO_BOOLEAN_NODE_, INLINED_CMP_ITEMS_GET_LEFT_, INLINED_CMP_ITEMS_GET_RIGHT_);
                            }
                        }
                        if ((state_0 & 0b10) != 0 /* is-active cmpDoubles(PArray, PArray) */) {
                            CmpDoublesData s1_ = cmpDoubles_cache;
                            if (s1_ != null && BufferFormat.isFloatingPoint(leftCasted.getFormat()) && leftCasted.getFormat() == rightCasted.getFormat()) {
                                Node inliningTarget__1 = s1_;
                                return cmpDoubles(frame, leftCasted, rightCasted, inliningTarget__1, s1_.compareNode_, INLINED_CMP_DOUBLES_COERCE_TO_BOOLEAN_NODE_, INLINED_CMP_DOUBLES_GET_LEFT_, INLINED_CMP_DOUBLES_GET_RIGHT_);
                            }
                        }
                    }
                    if ((state_0 & 0b100) != 0 /* is-active cmp(PArray, Object) */ && !PGuards.isArray(right)) {
                        return ArrayBuiltins.AbstractComparisonNode.cmp(leftCasted, right);
                    }
                }
                // state_0_ is compilation-final, so any guard miss must invalidate compiled code
                // before executeAndSpecialize changes the state.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frame, left, right);
            }

            private Object executeAndSpecialize(VirtualFrame frame, Object left, Object right) {
                int state_0 = state_0_;
                if (left instanceof PArray) {
                    PArray leftCasted = (PArray) left;
                    if (right instanceof PArray) {
                        PArray rightCasted = (PArray) right;
                        Node inliningTarget__ = null;
                        // Arrays whose formats differ, or that are not floating point, take the
                        // generic item comparison. Only two arrays with the same floating-point
                        // format take cmpDoubles.
                        if (!BufferFormat.isFloatingPoint(leftCasted.getFormat()) || leftCasted.getFormat() != rightCasted.getFormat()) {
                            CmpItemsData s0_ = insert(new CmpItemsData());
                            inliningTarget__ = s0_;
                            BinaryComparisonNode compareNode__ = s0_.insert(createComparison());
                            // A null from createComparison fails here, before the data node is
                            // published or a state bit is set, so the node stays unspecialized for
                            // this case.
                            Objects.requireNonNull(compareNode__, "Specialization 'cmpItems(VirtualFrame, PArray, PArray, Node, EqNode, BinaryComparisonNode, YesNode, GetValueNode, GetValueNode)' cache 'compareNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            s0_.compareNode_ = compareNode__;
                            // The fence makes compareNode_ and every child inserted into s0_
                            // visible before cmpItems_cache is published, so a thread that reads a
                            // non-null cache on the fast path never sees a half-built data node.
                            VarHandle.storeStoreFence();
                            cmpItems_cache = s0_;
                            state_0 = state_0 | 0b1 /* add-active cmpItems(PArray, PArray) */;
                            // The state bit is written only after the cache field is assigned. The
                            // fast path's null check on the cache still covers a reader that sees
                            // the bit first.
                            state_0_ = state_0;
                            return cmpItems(frame, leftCasted, rightCasted, inliningTarget__, INLINED_CMP_ITEMS_EQ_NODE_, compareNode__, INLINED_CMP_ITEMS_COERCE_TO_BOOLEAN_NODE_, INLINED_CMP_ITEMS_GET_LEFT_, INLINED_CMP_ITEMS_GET_RIGHT_);
                        }
                        Node inliningTarget__1 = null;
                        if (BufferFormat.isFloatingPoint(leftCasted.getFormat()) && leftCasted.getFormat() == rightCasted.getFormat()) {
                            CmpDoublesData s1_ = insert(new CmpDoublesData());
                            inliningTarget__1 = s1_;
                            BinaryComparisonNode compareNode__1 = s1_.insert(createComparison());
                            Objects.requireNonNull(compareNode__1, "Specialization 'cmpDoubles(VirtualFrame, PArray, PArray, Node, BinaryComparisonNode, YesNode, GetValueNode, GetValueNode)' cache 'compareNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            s1_.compareNode_ = compareNode__1;
                            VarHandle.storeStoreFence();
                            cmpDoubles_cache = s1_;
                            state_0 = state_0 | 0b10 /* add-active cmpDoubles(PArray, PArray) */;
                            state_0_ = state_0;
                            return cmpDoubles(frame, leftCasted, rightCasted, inliningTarget__1, compareNode__1, INLINED_CMP_DOUBLES_COERCE_TO_BOOLEAN_NODE_, INLINED_CMP_DOUBLES_GET_LEFT_, INLINED_CMP_DOUBLES_GET_RIGHT_);
                        }
                    }
                    // A right operand that passes PGuards.isArray but is not a PArray matches no
                    // case and falls through to the exception below.
                    if (!PGuards.isArray(right)) {
                        state_0 = state_0 | 0b100 /* add-active cmp(PArray, Object) */;
                        state_0_ = state_0;
                        return ArrayBuiltins.AbstractComparisonNode.cmp(leftCasted, right);
                    }
                }
                // This is reached when left is not a PArray, or when right satisfies
                // PGuards.isArray without being a PArray. With two PArrays one of the guards above
                // always holds.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, left, right);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // Clearing the lowest set bit leaves zero only when exactly one bit is set.
                    // For example, 0b100 & 0b011 = 0 gives MONOMORPHIC, while 0b101 & 0b100 =
                    // 0b100 gives POLYMORPHIC.
                    if ((state_0 & (state_0 - 1)) == 0 /* is-single-active  */) {
                        return NodeCost.MONOMORPHIC;
                    }
                    return NodeCost.POLYMORPHIC;
                }
            }

            @GeneratedBy(ArrayBuiltins.LtNode.class)
            @DenyReplace
            private static final class CmpItemsData extends Node implements DSLSupport.SpecializationDataNode {

                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int cmpItems_state_0_;
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int cmpItems_state_1_;
                @Child @InlineSupport.UnsafeAccessedField private Node cmpItems_eqNode__field1_;
                @Child @InlineSupport.UnsafeAccessedField private Node cmpItems_eqNode__field2_;
                @Child BinaryComparisonNode compareNode_;
                @Child @InlineSupport.UnsafeAccessedField private Node cmpItems_coerceToBooleanNode__field1_;
                @Child @InlineSupport.UnsafeAccessedField private Node cmpItems_getLeft__field1_;
                @Child @InlineSupport.UnsafeAccessedField private Node cmpItems_getLeft__field2_;
                @Child @InlineSupport.UnsafeAccessedField private Node cmpItems_getRight__field1_;
                @Child @InlineSupport.UnsafeAccessedField private Node cmpItems_getRight__field2_;

                CmpItemsData() {
                }

                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

                /**
                 * This lookup gives InlineSupport access to the private fields declared in this
                 * class.
                 */
                private static MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }
            }

            /**
             * This node holds the cached state and children of cmpDoubles, in the same layout as
             * CmpItemsData but without an eq node.
             */
            @GeneratedBy(ArrayBuiltins.LtNode.class)
            @DenyReplace
            private static final class CmpDoublesData extends Node implements DSLSupport.SpecializationDataNode {

                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int cmpDoubles_state_0_;
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int cmpDoubles_state_1_;
                @Child BinaryComparisonNode compareNode_;
                @Child @InlineSupport.UnsafeAccessedField private Node cmpDoubles_coerceToBooleanNode__field1_;
                @Child @InlineSupport.UnsafeAccessedField private Node cmpDoubles_getLeft__field1_;
                @Child @InlineSupport.UnsafeAccessedField private Node cmpDoubles_getLeft__field2_;
                @Child @InlineSupport.UnsafeAccessedField private Node cmpDoubles_getRight__field1_;
                @Child @InlineSupport.UnsafeAccessedField private Node cmpDoubles_getRight__field2_;

                CmpDoublesData() {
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

    /**
     * Factory for the array greater-than node. It is held as one shared instance and builds nodes
     * only through the no-argument create().
     */
    @GeneratedBy(ArrayBuiltins.GtNode.class)
    static final class GtNodeFactory implements NodeFactory<ArrayBuiltins.GtNode> {

        private GtNodeFactory() {
        }

        @Override
        public ArrayBuiltins.GtNode createNode(Object... arguments) {
            // The node has no constructor parameters, so any call that passes arguments is
            // rejected.
            if (arguments.length == 0) {
                return GtNodeFactory.create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        @Override
        public Class<ArrayBuiltins.GtNode> getNodeClass() {
            return ArrayBuiltins.GtNode.class;
        }

        /**
         * The node takes two operands, the left and right values of the comparison.
         */
        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList(
                    ));
        }

        /**
         * Never returns null, so callers may store the result in caches that forbid default
         * values.
         */
        @NeverDefault
        public static ArrayBuiltins.GtNode create() {
            return new ArrayBuiltinsFactory.GtNodeFactory.GtNodeGen();
        }

        private static final GtNodeFactory GT_NODE_FACTORY_INSTANCE = new GtNodeFactory();

        static NodeFactory<ArrayBuiltins.GtNode> getInstance() {
            return GT_NODE_FACTORY_INSTANCE;
        }

        @GeneratedBy(ArrayBuiltins.GtNode.class)
        static final class GtNodeGen extends ArrayBuiltins.GtNode {

            /**
             * These updaters give the inlined child nodes bit ranges inside the int state fields
             * of the two data holders. The field names must match the declarations in those
             * holders exactly.
             */
            private static final InlineSupport.StateField CMP_ITEMS__GT_NODE_CMP_ITEMS_STATE_0_UPDATER = InlineSupport.StateField.create(CmpItemsData.lookup_(), "cmpItems_state_0_");
            private static final InlineSupport.StateField CMP_ITEMS__GT_NODE_CMP_ITEMS_STATE_1_UPDATER = InlineSupport.StateField.create(CmpItemsData.lookup_(), "cmpItems_state_1_");
            private static final InlineSupport.StateField CMP_DOUBLES__GT_NODE_CMP_DOUBLES_STATE_0_UPDATER = InlineSupport.StateField.create(CmpDoublesData.lookup_(), "cmpDoubles_state_0_");
            private static final InlineSupport.StateField CMP_DOUBLES__GT_NODE_CMP_DOUBLES_STATE_1_UPDATER = InlineSupport.StateField.create(CmpDoublesData.lookup_(), "cmpDoubles_state_1_");
            /**
             * Uses bits 0-24 of cmpItems_state_0_. The ranges of every node sharing one state int
             * must not overlap, or one node's specialization bits would overwrite another's.
             */
            private static final PyObjectRichCompareBool.EqNode INLINED_CMP_ITEMS_EQ_NODE_ = PyObjectRichCompareBoolFactory.EqNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectRichCompareBool.EqNode.class, new InlineSupport.InlinableField[] {
                    GtNodeGen.CMP_ITEMS__GT_NODE_CMP_ITEMS_STATE_0_UPDATER.subUpdater(0, 25),
                    InlineSupport.ReferenceField.create(CmpItemsData.lookup_(), "cmpItems_eqNode__field1_", Node.class),
                    InlineSupport.ReferenceField.create(CmpItemsData.lookup_(), "cmpItems_eqNode__field2_", Node.class)}));
            /**
             * Uses bits 25-30, right after the 25 bits taken by the EqNode, so 31 of the 32 bits
             * are in use.
             */
            private static final CoerceToBooleanNode.YesNode INLINED_CMP_ITEMS_COERCE_TO_BOOLEAN_NODE_ = CoerceToBooleanNodeFactory.YesNodeGen.inline(InlineSupport.InlineTarget.create(CoerceToBooleanNode.YesNode.class, new InlineSupport.InlinableField[] {
                    GtNodeGen.CMP_ITEMS__GT_NODE_CMP_ITEMS_STATE_0_UPDATER.subUpdater(25, 6),
                    InlineSupport.ReferenceField.create(CmpItemsData.lookup_(), "cmpItems_coerceToBooleanNode__field1_", Node.class)}));
            /**
             * The left and right GetValueNodes share cmpItems_state_1_, at bits 0-14 and 15-29.
             */
            private static final ArrayNodes.GetValueNode INLINED_CMP_ITEMS_GET_LEFT_ = ArrayNodesFactory.GetValueNodeGen.inline(InlineSupport.InlineTarget.create(ArrayNodes.GetValueNode.class, new InlineSupport.InlinableField[] {
                    GtNodeGen.CMP_ITEMS__GT_NODE_CMP_ITEMS_STATE_1_UPDATER.subUpdater(0, 15),
                    InlineSupport.ReferenceField.create(CmpItemsData.lookup_(), "cmpItems_getLeft__field1_", Node.class),
                    InlineSupport.ReferenceField.create(CmpItemsData.lookup_(), "cmpItems_getLeft__field2_", Node.class)}));
            private static final ArrayNodes.GetValueNode INLINED_CMP_ITEMS_GET_RIGHT_ = ArrayNodesFactory.GetValueNodeGen.inline(InlineSupport.InlineTarget.create(ArrayNodes.GetValueNode.class, new InlineSupport.InlinableField[] {
                    GtNodeGen.CMP_ITEMS__GT_NODE_CMP_ITEMS_STATE_1_UPDATER.subUpdater(15, 15),
                    InlineSupport.ReferenceField.create(CmpItemsData.lookup_(), "cmpItems_getRight__field1_", Node.class),
                    InlineSupport.ReferenceField.create(CmpItemsData.lookup_(), "cmpItems_getRight__field2_", Node.class)}));
            /**
             * In the doubles holder, the boolean coercion uses bits 0-5 and getLeft uses bits 6-20
             * of state 0. getRight does not fit there and goes to bits 0-14 of state 1.
             */
            private static final CoerceToBooleanNode.YesNode INLINED_CMP_DOUBLES_COERCE_TO_BOOLEAN_NODE_ = CoerceToBooleanNodeFactory.YesNodeGen.inline(InlineSupport.InlineTarget.create(CoerceToBooleanNode.YesNode.class, new InlineSupport.InlinableField[] {
                    GtNodeGen.CMP_DOUBLES__GT_NODE_CMP_DOUBLES_STATE_0_UPDATER.subUpdater(0, 6),
                    InlineSupport.ReferenceField.create(CmpDoublesData.lookup_(), "cmpDoubles_coerceToBooleanNode__field1_", Node.class)}));
            private static final ArrayNodes.GetValueNode INLINED_CMP_DOUBLES_GET_LEFT_ = ArrayNodesFactory.GetValueNodeGen.inline(InlineSupport.InlineTarget.create(ArrayNodes.GetValueNode.class, new InlineSupport.InlinableField[] {
                    GtNodeGen.CMP_DOUBLES__GT_NODE_CMP_DOUBLES_STATE_0_UPDATER.subUpdater(6, 15),
                    InlineSupport.ReferenceField.create(CmpDoublesData.lookup_(), "cmpDoubles_getLeft__field1_", Node.class),
                    InlineSupport.ReferenceField.create(CmpDoublesData.lookup_(), "cmpDoubles_getLeft__field2_", Node.class)}));
            private static final ArrayNodes.GetValueNode INLINED_CMP_DOUBLES_GET_RIGHT_ = ArrayNodesFactory.GetValueNodeGen.inline(InlineSupport.InlineTarget.create(ArrayNodes.GetValueNode.class, new InlineSupport.InlinableField[] {
                    GtNodeGen.CMP_DOUBLES__GT_NODE_CMP_DOUBLES_STATE_1_UPDATER.subUpdater(0, 15),
                    InlineSupport.ReferenceField.create(CmpDoublesData.lookup_(), "cmpDoubles_getRight__field1_", Node.class),
                    InlineSupport.ReferenceField.create(CmpDoublesData.lookup_(), "cmpDoubles_getRight__field2_", Node.class)}));

            /**
             * Bit 0b1 marks cmpItems, 0b10 marks cmpDoubles and 0b100 marks cmp. It is
             * compilation-final, so every change must be preceded by invalidating compiled code.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;
            /**
             * Each cache is published only after its compareNode_ is set, and only then is its
             * state bit added.
             */
            @Node.Child private CmpItemsData cmpItems_cache;
            @Node.Child private CmpDoublesData cmpDoubles_cache;

            private GtNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                // The state is read once into a local so all the checks below see one consistent
                // value.
                int state_0 = state_0_;
                if ((state_0 != 0 /* is-active cmpItems(VirtualFrame, PArray, PArray, Node, EqNode, BinaryComparisonNode, YesNode, GetValueNode, GetValueNode) || cmpDoubles(VirtualFrame, PArray, PArray, Node, BinaryComparisonNode, YesNode, GetValueNode, GetValueNode) || cmp(PArray, Object) */) && arg0Value instanceof PArray) {
                    PArray arg0Value_ = (PArray) arg0Value;
                    if ((state_0 & 0b1111) != 0 /* is-active cmpItems(VirtualFrame, PArray, PArray, Node, EqNode, BinaryComparisonNode, YesNode, GetValueNode, GetValueNode) || cmpDoubles(VirtualFrame, PArray, PArray, Node, BinaryComparisonNode, YesNode, GetValueNode, GetValueNode) || cmp(PArray, Object) */) {
                        if ((state_0 & 0b1 /* is-active cmpItems(VirtualFrame, PArray, PArray, Node, EqNode, BinaryComparisonNode, YesNode, GetValueNode, GetValueNode) */) != 0) {
                            if (arg1Value instanceof PArray) {
                                PArray arg1Value_ = (PArray) arg1Value;
                                // This guard is the exact negation of the cmpDoubles guard, so a
                                // pair of arrays always matches exactly one of the two. Two 'd'
                                // arrays go to cmpDoubles, while a 'd' array and an 'f' array go
                                // here.
                                if (!BufferFormat.isFloatingPoint(arg0Value_.getFormat()) || arg0Value_.getFormat() != arg1Value_.getFormat()) {
                                    CmpItemsData s0_ = cmpItems_cache;
                                    // The cache is checked for null even when the bit is set. If
                                    // it is null, execution falls through to respecialization.
                                    if (s0_ != null) {
                                        return cmpItems(frameValue, arg0Value_, arg1Value_, s0_, INLINED_CMP_ITEMS_EQ_NODE_, s0_.compareNode_, INLINED_CMP_ITEMS_COERCE_TO_BOOLEAN_NODE_, INLINED_CMP_ITEMS_GET_LEFT_, INLINED_CMP_ITEMS_GET_RIGHT_);
                                    }
                                }
                            }
                        }
                        if ((state_0 & 0b10 /* is-active cmpDoubles(VirtualFrame, PArray, PArray, Node, BinaryComparisonNode, YesNode, GetValueNode, GetValueNode) */) != 0) {
                            if (arg1Value instanceof PArray) {
                                PArray arg1Value_ = (PArray) arg1Value;
                                if (BufferFormat.isFloatingPoint(arg0Value_.getFormat()) && arg0Value_.getFormat() == arg1Value_.getFormat()) {
                                    CmpDoublesData s1_ = cmpDoubles_cache;
                                    if (s1_ != null) {
                                        return cmpDoubles(frameValue, arg0Value_, arg1Value_, s1_, s1_.compareNode_, INLINED_CMP_DOUBLES_COERCE_TO_BOOLEAN_NODE_, INLINED_CMP_DOUBLES_GET_LEFT_, INLINED_CMP_DOUBLES_GET_RIGHT_);
                                    }
                                }
                            }
                        }
                        // cmp handles a right operand that is not an array. It needs no cached
                        // state.
                        if ((state_0 & 0b100 /* is-active cmp(PArray, Object) */) != 0) {
                            if (!PGuards.isArray(arg1Value)) {
                                return ArrayBuiltins.AbstractComparisonNode.cmp(arg0Value_, arg1Value);
                            }
                        }
                    }
                }
                // Reached when no active specialization accepts the arguments. Compiled code is
                // dropped before state_0_ changes.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value);
            }

            /**
             * Tries the specializations in the same order as execute, activates the first one that
             * matches, and runs it.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value,
                            Object arg1Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PArray) {
                    PArray arg0Value_ = (PArray) arg0Value;
                    if (arg1Value instanceof PArray) {
                        PArray arg1Value_ = (PArray) arg1Value;
                        // This guard must stay identical to the one in execute. Otherwise a newly
                        // activated specialization would never be taken on the fast path.
                        if (!BufferFormat.isFloatingPoint(arg0Value_.getFormat()) || arg0Value_.getFormat() != arg1Value_.getFormat()) {
                            // The holder is inserted as a child first, so the comparison node
                            // adopted under it gets the right parent.
                            CmpItemsData s0_ = insert(new CmpItemsData());
                            BinaryComparisonNode compareNode__ = s0_.insert(createComparison());
                            Objects.requireNonNull(compareNode__, "Specialization 'cmpItems(VirtualFrame, PArray, PArray, Node, EqNode, BinaryComparisonNode, YesNode, GetValueNode, GetValueNode)' cache 'compareNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            s0_.compareNode_ = compareNode__;
                            // Ensures compareNode_ is written before the holder becomes visible,
                            // so a thread that sees a non-null cache never sees an unset
                            // compareNode_.
                            VarHandle.storeStoreFence();
                            cmpItems_cache = s0_;
                            // The state bit is set only after the cache is published, which keeps
                            // the non-null cache read in execute valid.
                            state_0 = state_0 | 0b1 /* add cmpItems(VirtualFrame, PArray, PArray, Node, EqNode, BinaryComparisonNode, YesNode, GetValueNode, GetValueNode) */;
                            state_0_ = state_0;
                            return cmpItems(frameValue, arg0Value_, arg1Value_, s0_, INLINED_CMP_ITEMS_EQ_NODE_, compareNode__, INLINED_CMP_ITEMS_COERCE_TO_BOOLEAN_NODE_, INLINED_CMP_ITEMS_GET_LEFT_, INLINED_CMP_ITEMS_GET_RIGHT_);
                        }
                        if (BufferFormat.isFloatingPoint(arg0Value_.getFormat()) && arg0Value_.getFormat() == arg1Value_.getFormat()) {
                            CmpDoublesData s1_ = insert(new CmpDoublesData());
                            BinaryComparisonNode compareNode__1 = s1_.insert(createComparison());
                            Objects.requireNonNull(compareNode__1, "Specialization 'cmpDoubles(VirtualFrame, PArray, PArray, Node, BinaryComparisonNode, YesNode, GetValueNode, GetValueNode)' cache 'compareNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            s1_.compareNode_ = compareNode__1;
                            VarHandle.storeStoreFence();
                            cmpDoubles_cache = s1_;
                            state_0 = state_0 | 0b10 /* add cmpDoubles(VirtualFrame, PArray, PArray, Node, BinaryComparisonNode, YesNode, GetValueNode, GetValueNode) */;
                            state_0_ = state_0;
                            return cmpDoubles(frameValue, arg0Value_, arg1Value_, s1_, compareNode__1, INLINED_CMP_DOUBLES_COERCE_TO_BOOLEAN_NODE_, INLINED_CMP_DOUBLES_GET_LEFT_, INLINED_CMP_DOUBLES_GET_RIGHT_);
                        }
                    }
                    // A PArray right operand that reached here has already matched one of the two
                    // guards above, so only non-array operands get this far.
                    if (!PGuards.isArray(arg1Value)) {
                        state_0 = state_0 | 0b100 /* add cmp(PArray, Object) */;
                        state_0_ = state_0;
                        return ArrayBuiltins.AbstractComparisonNode.cmp(arg0Value_, arg1Value);
                    }
                }
                // Raised when the left operand is not a PArray, or when the right operand is a
                // PArray but matches neither array guard.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, new Object[] {arg0Value, arg1Value});
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // Clearing the lowest set bit leaves zero only when exactly one specialization
                    // is active. For example, 0b100 is monomorphic and 0b101 is polymorphic.
                    if ((state_0 & (state_0 - 1)) == 0 /* is-single-active  */) {
                        return NodeCost.MONOMORPHIC;
                    }
                    return NodeCost.POLYMORPHIC;
                }
            }

            /**
             * Holds the cached and inlined child state for cmpItems. The inlined nodes reach its
             * private fields through field handles, so the node must not be replaced.
             */
            @GeneratedBy(ArrayBuiltins.GtNode.class)
            @DenyReplace
            private static final class CmpItemsData extends Node implements DSLSupport.SpecializationDataNode {

                /**
                 * Both ints are divided into bit ranges by the updaters declared in GtNodeGen.
                 * They are not read directly here.
                 */
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int cmpItems_state_0_;
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int cmpItems_state_1_;
                /**
                 * Set once before the holder is published and not reassigned afterwards.
                 */
                @Node.Child BinaryComparisonNode compareNode_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node cmpItems_eqNode__field1_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node cmpItems_eqNode__field2_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node cmpItems_coerceToBooleanNode__field1_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node cmpItems_getLeft__field1_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node cmpItems_getLeft__field2_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node cmpItems_getRight__field1_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node cmpItems_getRight__field2_;

                CmpItemsData() {
                }

                /**
                 * Reports NONE because the holder only carries state and does no work of its own.
                 */
                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

                /**
                 * The private lookup lets the InlineSupport field handles reach this class's
                 * private fields by name.
                 */
                private static MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }
            }

            /**
             * Same role as CmpItemsData for cmpDoubles. It has no EqNode fields, because
             * cmpDoubles takes no EqNode.
             */
            @GeneratedBy(ArrayBuiltins.GtNode.class)
            @DenyReplace
            private static final class CmpDoublesData extends Node implements DSLSupport.SpecializationDataNode {

                /**
                 * Bits 0-20 of this int are used by the boolean coercion and getLeft, and bits
                 * 0-14 of state 1 by getRight.
                 */
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int cmpDoubles_state_0_;
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int cmpDoubles_state_1_;
                @Node.Child BinaryComparisonNode compareNode_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node cmpDoubles_coerceToBooleanNode__field1_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node cmpDoubles_getLeft__field1_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node cmpDoubles_getLeft__field2_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node cmpDoubles_getRight__field1_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node cmpDoubles_getRight__field2_;

                CmpDoublesData() {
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

    @GeneratedBy(ArrayBuiltins.LeNode.class)
    static final class LeNodeFactory implements NodeFactory<LeNode> {

        private static final LeNodeFactory LE_NODE_FACTORY_INSTANCE = new LeNodeFactory();

        private LeNodeFactory() {
        }

        @Override
        public Class<LeNode> getNodeClass() {
            return LeNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // One child slot for each operand of the comparison.
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public LeNode createNode(Object... arguments) {
            // The only node signature is empty, so any argument is rejected.
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<LeNode> getInstance() {
            return LE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static LeNode create() {
            return new LeNodeGen();
        }

        @GeneratedBy(ArrayBuiltins.LeNode.class)
        static final class LeNodeGen extends LeNode {

            private static final InlineSupport.StateField CMP_ITEMS__LE_NODE_CMP_ITEMS_STATE_0_UPDATER = InlineSupport.StateField.create(CmpItemsData.lookup_(), "cmpItems_state_0_");
            private static final InlineSupport.StateField CMP_ITEMS__LE_NODE_CMP_ITEMS_STATE_1_UPDATER = InlineSupport.StateField.create(CmpItemsData.lookup_(), "cmpItems_state_1_");
            private static final InlineSupport.StateField CMP_DOUBLES__LE_NODE_CMP_DOUBLES_STATE_0_UPDATER = InlineSupport.StateField.create(CmpDoublesData.lookup_(), "cmpDoubles_state_0_");
            private static final InlineSupport.StateField CMP_DOUBLES__LE_NODE_CMP_DOUBLES_STATE_1_UPDATER = InlineSupport.StateField.create(CmpDoublesData.lookup_(), "cmpDoubles_state_1_");
            /**
             * Inlined nodes share the int state fields as bit ranges. Here cmpItems_state_0_ gives
             * EqNode bits 0 to 24 and the YesNode bits 25 to 30 (31 bits in all).
             * cmpItems_state_1_ gives getLeft bits 0 to 14 and getRight bits 15 to 29. Ranges
             * within one field must not overlap, and each field must stay within 32 bits.
             */
            private static final EqNode INLINED_CMP_ITEMS_EQ_NODE_ = EqNodeGen.inline(InlineTarget.create(EqNode.class, CMP_ITEMS__LE_NODE_CMP_ITEMS_STATE_0_UPDATER.subUpdater(0, 25), ReferenceField.create(CmpItemsData.lookup_(), "cmpItems_eqNode__field1_", Node.class), ReferenceField.create(CmpItemsData.lookup_(), "cmpItems_eqNode__field2_", Node.class)));
            private static final YesNode INLINED_CMP_ITEMS_COERCE_TO_BOOLEAN_NODE_ = YesNodeGen.inline(InlineTarget.create(YesNode.class, CMP_ITEMS__LE_NODE_CMP_ITEMS_STATE_0_UPDATER.subUpdater(25, 6), ReferenceField.create(CmpItemsData.lookup_(), "cmpItems_coerceToBooleanNode__field1_", Node.class)));
            private static final GetValueNode INLINED_CMP_ITEMS_GET_LEFT_ = GetValueNodeGen.inline(InlineTarget.create(GetValueNode.class, CMP_ITEMS__LE_NODE_CMP_ITEMS_STATE_1_UPDATER.subUpdater(0, 15), ReferenceField.create(CmpItemsData.lookup_(), "cmpItems_getLeft__field1_", Node.class), ReferenceField.create(CmpItemsData.lookup_(), "cmpItems_getLeft__field2_", Node.class)));
            private static final GetValueNode INLINED_CMP_ITEMS_GET_RIGHT_ = GetValueNodeGen.inline(InlineTarget.create(GetValueNode.class, CMP_ITEMS__LE_NODE_CMP_ITEMS_STATE_1_UPDATER.subUpdater(15, 15), ReferenceField.create(CmpItemsData.lookup_(), "cmpItems_getRight__field1_", Node.class), ReferenceField.create(CmpItemsData.lookup_(), "cmpItems_getRight__field2_", Node.class)));
            /**
             * For cmpDoubles, cmpDoubles_state_0_ gives YesNode bits 0 to 5 and getLeft bits 6 to
             * 20; getRight gets bits 0 to 14 of cmpDoubles_state_1_.
             */
            private static final YesNode INLINED_CMP_DOUBLES_COERCE_TO_BOOLEAN_NODE_ = YesNodeGen.inline(InlineTarget.create(YesNode.class, CMP_DOUBLES__LE_NODE_CMP_DOUBLES_STATE_0_UPDATER.subUpdater(0, 6), ReferenceField.create(CmpDoublesData.lookup_(), "cmpDoubles_coerceToBooleanNode__field1_", Node.class)));
            private static final GetValueNode INLINED_CMP_DOUBLES_GET_LEFT_ = GetValueNodeGen.inline(InlineTarget.create(GetValueNode.class, CMP_DOUBLES__LE_NODE_CMP_DOUBLES_STATE_0_UPDATER.subUpdater(6, 15), ReferenceField.create(CmpDoublesData.lookup_(), "cmpDoubles_getLeft__field1_", Node.class), ReferenceField.create(CmpDoublesData.lookup_(), "cmpDoubles_getLeft__field2_", Node.class)));
            private static final GetValueNode INLINED_CMP_DOUBLES_GET_RIGHT_ = GetValueNodeGen.inline(InlineTarget.create(GetValueNode.class, CMP_DOUBLES__LE_NODE_CMP_DOUBLES_STATE_1_UPDATER.subUpdater(0, 15), ReferenceField.create(CmpDoublesData.lookup_(), "cmpDoubles_getRight__field1_", Node.class), ReferenceField.create(CmpDoublesData.lookup_(), "cmpDoubles_getRight__field2_", Node.class)));
            /**
             * Bit 0b1 marks cmpItems, 0b10 marks cmpDoubles and 0b100 marks the non-array cmp.
             * Bits are only ever added. Compiled code treats this field as a constant, so any
             * change must follow an invalidation.
             */
            @CompilationFinal private int state_0_;
            @Child private CmpItemsData cmpItems_cache;
            @Child private CmpDoublesData cmpDoubles_cache;

            private LeNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if (state_0 != 0 /* is-active */ ) {
                    if (arg0Value instanceof PArray) {
                        PArray arg0Value_ = (PArray) arg0Value;
                        // 0b11 covers both array-against-array specializations, so the right
                        // operand's type check runs once for either.
                        if ((state_0 & 0b11) != 0 /* is-active ArrayBuiltins$LeNode.cmpItems(VirtualFrame, PArray, PArray, Node, EqNode, BinaryComparisonNode, YesNode, GetValueNode, GetValueNode) || ArrayBuiltins$LeNode.cmpDoubles(VirtualFrame, PArray, PArray, Node, BinaryComparisonNode, YesNode, GetValueNode, GetValueNode) */) {
                            if (arg1Value instanceof PArray) {
                                PArray arg1Value_ = (PArray) arg1Value;
                                if ((state_0 & 0b1) != 0 /* is-active ArrayBuiltins$LeNode.cmpItems(VirtualFrame, PArray, PArray, Node, EqNode, BinaryComparisonNode, YesNode, GetValueNode, GetValueNode) */) {
                                    CmpItemsData s0_ = cmpItems_cache;
                                    if (s0_ != null) {
                                        // This guard is the exact negation of the cmpDoubles
                                        // guard. Any pair of PArrays therefore matches exactly one
                                        // of the two: cmpDoubles only when both share one
                                        // floating-point format, cmpItems otherwise, including a
                                        // float array against an int array.
                                        if (!BufferFormat.isFloatingPoint(arg0Value_.getFormat()) || arg0Value_.getFormat() != arg1Value_.getFormat()) {
                                            Node inliningTarget__ = s0_;
                                            {
                                                return cmpItems(frameValue, arg0Value_, arg1Value_, inliningTarget__, INLINED_CMP_ITEMS_EQ_NODE_, s0_.compareNode_, INLINED_CMP_ITEMS_COERCE_TO_BOOLEAN_NODE_, INLINED_CMP_ITEMS_GET_LEFT_, INLINED_CMP_ITEMS_GET_RIGHT_);
                                            }
                                        }
                                    }
                                }
                                if ((state_0 & 0b10) != 0 /* is-active ArrayBuiltins$LeNode.cmpDoubles(VirtualFrame, PArray, PArray, Node, BinaryComparisonNode, YesNode, GetValueNode, GetValueNode) */) {
                                    CmpDoublesData s1_ = cmpDoubles_cache;
                                    if (s1_ != null) {
                                        if (BufferFormat.isFloatingPoint(arg0Value_.getFormat()) && arg0Value_.getFormat() == arg1Value_.getFormat()) {
                                            Node inliningTarget__1 = s1_;
                                            {
                                                return cmpDoubles(frameValue, arg0Value_, arg1Value_, inliningTarget__1, s1_.compareNode_, INLINED_CMP_DOUBLES_COERCE_TO_BOOLEAN_NODE_, INLINED_CMP_DOUBLES_GET_LEFT_, INLINED_CMP_DOUBLES_GET_RIGHT_);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        if ((state_0 & 0b100) != 0 /* is-active ArrayBuiltins$AbstractComparisonNode.cmp(PArray, Object) */) {
                            // This path covers a PArray on the left and a non-array on the right.
                            // It needs no cached nodes and only sets a state bit.
                            if (!(PGuards.isArray(arg1Value))) {
                                return ArrayBuiltins.AbstractComparisonNode.cmp(arg0Value_, arg1Value);
                            }
                        }
                    }
                }
                // No active specialization accepted the arguments. Compiled code is discarded
                // before the state changes, so it never runs with stale constant state.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value);
            }

            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PArray) {
                    PArray arg0Value_ = (PArray) arg0Value;
                    if (arg1Value instanceof PArray) {
                        PArray arg1Value_ = (PArray) arg1Value;
                        {
                            // The data node is the inlining target: the inlined nodes keep their
                            // state and children in its fields, not in this node.
                            Node inliningTarget__ = null;
                            if (!BufferFormat.isFloatingPoint(arg0Value_.getFormat()) || arg0Value_.getFormat() != arg1Value_.getFormat()) {
                                // insert adopts the new node as a child, so it and the nodes it
                                // holds get a parent and a root.
                                CmpItemsData s0_ = (CmpItemsData) this.insert(new CmpItemsData());
                                inliningTarget__ = s0_;
                                BinaryComparisonNode compareNode__ = (s0_.insert((createComparison())));
                                // create() is marked NeverDefault, so a null comparison node here
                                // is an error, not an empty cache.
                                Objects.requireNonNull(compareNode__, "Specialization 'cmpItems(VirtualFrame, PArray, PArray, Node, EqNode, BinaryComparisonNode, YesNode, GetValueNode, GetValueNode)' cache 'compareNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                s0_.compareNode_ = compareNode__;
                                // The fence makes compareNode_ visible to other threads before the
                                // cache reference is. Without it, a thread on the fast path could
                                // see a non-null cmpItems_cache whose compareNode_ is still null.
                                VarHandle.storeStoreFence();
                                // The cache is published before its state bit is set. A reader
                                // that sees the bit also finds the cache; the fast path still
                                // checks for null before using it.
                                cmpItems_cache = s0_;
                                state_0 = state_0 | 0b1 /* add-active specializeOn(PArray, PArray, ArrayBuiltins$LeNode.cmpItems(VirtualFrame, PArray, PArray, Node, EqNode, BinaryComparisonNode, YesNode, GetValueNode, GetValueNode)) */;
                                state_0_ = state_0;
                                return cmpItems(frameValue, arg0Value_, arg1Value_, inliningTarget__, INLINED_CMP_ITEMS_EQ_NODE_, compareNode__, INLINED_CMP_ITEMS_COERCE_TO_BOOLEAN_NODE_, INLINED_CMP_ITEMS_GET_LEFT_, INLINED_CMP_ITEMS_GET_RIGHT_);
                            }
                        }
                        {
                            Node inliningTarget__1 = null;
                            if (BufferFormat.isFloatingPoint(arg0Value_.getFormat()) && arg0Value_.getFormat() == arg1Value_.getFormat()) {
                                CmpDoublesData s1_ = (CmpDoublesData) this.insert(new CmpDoublesData());
                                inliningTarget__1 = s1_;
                                BinaryComparisonNode compareNode__1 = (s1_.insert((createComparison())));
                                Objects.requireNonNull(compareNode__1, "Specialization 'cmpDoubles(VirtualFrame, PArray, PArray, Node, BinaryComparisonNode, YesNode, GetValueNode, GetValueNode)' cache 'compareNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                s1_.compareNode_ = compareNode__1;
                                VarHandle.storeStoreFence();
                                cmpDoubles_cache = s1_;
                                state_0 = state_0 | 0b10 /* add-active specializeOn(PArray, PArray, ArrayBuiltins$LeNode.cmpDoubles(VirtualFrame, PArray, PArray, Node, BinaryComparisonNode, YesNode, GetValueNode, GetValueNode)) */;
                                state_0_ = state_0;
                                return cmpDoubles(frameValue, arg0Value_, arg1Value_, inliningTarget__1, compareNode__1, INLINED_CMP_DOUBLES_COERCE_TO_BOOLEAN_NODE_, INLINED_CMP_DOUBLES_GET_LEFT_, INLINED_CMP_DOUBLES_GET_RIGHT_);
                            }
                        }
                    }
                    if (!(PGuards.isArray(arg1Value))) {
                        state_0 = state_0 | 0b100 /* add-active specializeOn(PArray, !PArray, ArrayBuiltins$AbstractComparisonNode.cmp(PArray, Object)) */;
                        state_0_ = state_0;
                        return ArrayBuiltins.AbstractComparisonNode.cmp(arg0Value_, arg1Value);
                    }
                }
                // Reached when the left operand is not a PArray, or when no guard above accepts
                // the pair.
                throw new UnsupportedSpecializationException(this, new Node[]{null, null}, new Object[]{arg0Value, arg1Value});
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // Tests whether exactly one bit is set. For example, 0b100 & 0b011 is 0, which
                    // gives MONOMORPHIC. For 0b11, 0b11 & 0b10 is 0b10, which gives POLYMORPHIC.
                    if ((state_0 & (state_0 - 1)) == 0 /* is-single-active */ ) {
                        return NodeCost.MONOMORPHIC;
                    }
                    return NodeCost.POLYMORPHIC;
                }
            }

            @GeneratedBy(ArrayBuiltins.LeNode.class)
            @DenyReplace
            private static final class CmpItemsData extends Node implements SpecializationDataNode {

                /**
                 * Written only through the updaters and inlined nodes, never directly.
                 */
                @CompilationFinal @UnsafeAccessedField private int cmpItems_state_0_;
                @CompilationFinal @UnsafeAccessedField private int cmpItems_state_1_;
                @Child @UnsafeAccessedField private Node cmpItems_eqNode__field1_;
                @Child @UnsafeAccessedField private Node cmpItems_eqNode__field2_;
                @Child BinaryComparisonNode compareNode_;
                @Child @UnsafeAccessedField private Node cmpItems_coerceToBooleanNode__field1_;
                @Child @UnsafeAccessedField private Node cmpItems_getLeft__field1_;
                @Child @UnsafeAccessedField private Node cmpItems_getLeft__field2_;
                @Child @UnsafeAccessedField private Node cmpItems_getRight__field1_;
                @Child @UnsafeAccessedField private Node cmpItems_getRight__field2_;

                CmpItemsData() {
                }

                @Override
                public NodeCost getCost() {
                    // This holder node adds nothing to the cost; LeNodeGen reports cost from its
                    // own state.
                    return NodeCost.NONE;
                }

                /**
                 * The updaters in LeNodeGen use this lookup to reach the private fields by name.
                 * The strings passed to StateField.create and ReferenceField.create must match
                 * these field declarations exactly.
                 */
                private static Lookup lookup_() {
                    return MethodHandles.lookup();
                }

            }

            @GeneratedBy(ArrayBuiltins.LeNode.class)
            @DenyReplace
            private static final class CmpDoublesData extends Node implements SpecializationDataNode {

                @CompilationFinal @UnsafeAccessedField private int cmpDoubles_state_0_;
                @CompilationFinal @UnsafeAccessedField private int cmpDoubles_state_1_;
                @Child BinaryComparisonNode compareNode_;
                @Child @UnsafeAccessedField private Node cmpDoubles_coerceToBooleanNode__field1_;
                @Child @UnsafeAccessedField private Node cmpDoubles_getLeft__field1_;
                @Child @UnsafeAccessedField private Node cmpDoubles_getLeft__field2_;
                @Child @UnsafeAccessedField private Node cmpDoubles_getRight__field1_;
                @Child @UnsafeAccessedField private Node cmpDoubles_getRight__field2_;

                CmpDoublesData() {
                }

                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

                private static Lookup lookup_() {
                    return MethodHandles.lookup();
                }

            }

        }
    }

    /**
     * Factory for the `>=` comparison node. It is a stateless singleton, so one shared instance
     * serves every call site.
     */
    @GeneratedBy(ArrayBuiltins.GeNode.class)
    static final class GeNodeFactory implements NodeFactory<ArrayBuiltins.GeNode> {

        private static final GeNodeFactory GE_NODE_FACTORY_INSTANCE = new GeNodeFactory();

        private GeNodeFactory() {
        }

        @Override
        public Class<ArrayBuiltins.GeNode> getNodeClass() {
            return ArrayBuiltins.GeNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // The node takes two operands, each supplied by a child node.
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                    Collections.<Class<?>>emptyList());
        }

        @Override
        public ArrayBuiltins.GeNode createNode(Object... arguments) {
            // Only the zero-argument signature exists, so any argument at all is rejected.
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<ArrayBuiltins.GeNode> getInstance() {
            return GE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static ArrayBuiltins.GeNode create() {
            return new GeNodeGen();
        }

        /**
         * Picks among three paths by operand types. cmpItems handles two arrays unless both share
         * one floating-point format. cmpDoubles handles two arrays that share the same
         * floating-point format. cmp handles an array compared with a non-array.
         */
        @GeneratedBy(ArrayBuiltins.GeNode.class)
        static final class GeNodeGen extends ArrayBuiltins.GeNode {

            /**
             * These updaters find the state ints by field name in the data classes. Renaming those
             * fields breaks the lookup when the class is initialized.
             */
            private static final InlineSupport.StateField CMP_ITEMS__GE_NODE_CMP_ITEMS_STATE_0_UPDATER = InlineSupport.StateField.create(CmpItemsData.lookup_(), "cmpItems_state_0_");
            private static final InlineSupport.StateField CMP_ITEMS__GE_NODE_CMP_ITEMS_STATE_1_UPDATER = InlineSupport.StateField.create(CmpItemsData.lookup_(), "cmpItems_state_1_");
            private static final InlineSupport.StateField CMP_DOUBLES__GE_NODE_CMP_DOUBLES_STATE_0_UPDATER = InlineSupport.StateField.create(CmpDoublesData.lookup_(), "cmpDoubles_state_0_");
            private static final InlineSupport.StateField CMP_DOUBLES__GE_NODE_CMP_DOUBLES_STATE_1_UPDATER = InlineSupport.StateField.create(CmpDoublesData.lookup_(), "cmpDoubles_state_1_");
            /**
             * The eq node packs its state into bits 0-24 of cmpItems_state_0_ (25 bits). The
             * coerce node then takes bits 25-30 (25 + 6 = 31), so the two ranges never overlap.
             */
            private static final PyObjectRichCompareBool.EqNode INLINED_CMP_ITEMS_EQ_NODE_ = PyObjectRichCompareBoolFactory.EqNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectRichCompareBool.EqNode.class, GeNodeGen.CMP_ITEMS__GE_NODE_CMP_ITEMS_STATE_0_UPDATER.subUpdater(0, 25), InlineSupport.ReferenceField.create(ArrayBuiltinsFactory.GeNodeFactory.GeNodeGen.CmpItemsData.lookup_(), "cmpItems_eqNode__field1_", Node.class), InlineSupport.ReferenceField.create(ArrayBuiltinsFactory.GeNodeFactory.GeNodeGen.CmpItemsData.lookup_(), "cmpItems_eqNode__field2_", Node.class)));
            private static final CoerceToBooleanNode.YesNode INLINED_CMP_ITEMS_COERCE_TO_BOOLEAN_NODE_ = CoerceToBooleanNodeFactory.YesNodeGen.inline(InlineSupport.InlineTarget.create(CoerceToBooleanNode.YesNode.class, GeNodeGen.CMP_ITEMS__GE_NODE_CMP_ITEMS_STATE_0_UPDATER.subUpdater(25, 6), InlineSupport.ReferenceField.create(ArrayBuiltinsFactory.GeNodeFactory.GeNodeGen.CmpItemsData.lookup_(), "cmpItems_coerceToBooleanNode__field1_", Node.class)));
            /**
             * getLeft uses bits 0-14 and getRight uses bits 15-29 of cmpItems_state_1_ (15 + 15 =
             * 30 bits). Two GetValueNode states would not fit in one int alongside the eq node.
             */
            private static final ArrayNodes.GetValueNode INLINED_CMP_ITEMS_GET_LEFT_ = ArrayNodesFactory.GetValueNodeGen.inline(InlineSupport.InlineTarget.create(ArrayNodes.GetValueNode.class, GeNodeGen.CMP_ITEMS__GE_NODE_CMP_ITEMS_STATE_1_UPDATER.subUpdater(0, 15), InlineSupport.ReferenceField.create(ArrayBuiltinsFactory.GeNodeFactory.GeNodeGen.CmpItemsData.lookup_(), "cmpItems_getLeft__field1_", Node.class), InlineSupport.ReferenceField.create(ArrayBuiltinsFactory.GeNodeFactory.GeNodeGen.CmpItemsData.lookup_(), "cmpItems_getLeft__field2_", Node.class)));
            private static final ArrayNodes.GetValueNode INLINED_CMP_ITEMS_GET_RIGHT_ = ArrayNodesFactory.GetValueNodeGen.inline(InlineSupport.InlineTarget.create(ArrayNodes.GetValueNode.class, GeNodeGen.CMP_ITEMS__GE_NODE_CMP_ITEMS_STATE_1_UPDATER.subUpdater(15, 15), InlineSupport.ReferenceField.create(ArrayBuiltinsFactory.GeNodeFactory.GeNodeGen.CmpItemsData.lookup_(), "cmpItems_getRight__field1_", Node.class), InlineSupport.ReferenceField.create(ArrayBuiltinsFactory.GeNodeFactory.GeNodeGen.CmpItemsData.lookup_(), "cmpItems_getRight__field2_", Node.class)));
            /**
             * In cmpDoubles there is no eq node. So the coerce node takes bits 0-5 and getLeft
             * takes bits 6-20 of cmpDoubles_state_0_, and getRight starts fresh in
             * cmpDoubles_state_1_.
             */
            private static final CoerceToBooleanNode.YesNode INLINED_CMP_DOUBLES_COERCE_TO_BOOLEAN_NODE_ = CoerceToBooleanNodeFactory.YesNodeGen.inline(InlineSupport.InlineTarget.create(CoerceToBooleanNode.YesNode.class, GeNodeGen.CMP_DOUBLES__GE_NODE_CMP_DOUBLES_STATE_0_UPDATER.subUpdater(0, 6), InlineSupport.ReferenceField.create(ArrayBuiltinsFactory.GeNodeFactory.GeNodeGen.CmpDoublesData.lookup_(), "cmpDoubles_coerceToBooleanNode__field1_", Node.class)));
            private static final ArrayNodes.GetValueNode INLINED_CMP_DOUBLES_GET_LEFT_ = ArrayNodesFactory.GetValueNodeGen.inline(InlineSupport.InlineTarget.create(ArrayNodes.GetValueNode.class, GeNodeGen.CMP_DOUBLES__GE_NODE_CMP_DOUBLES_STATE_0_UPDATER.subUpdater(6, 15), InlineSupport.ReferenceField.create(ArrayBuiltinsFactory.GeNodeFactory.GeNodeGen.CmpDoublesData.lookup_(), "cmpDoubles_getLeft__field1_", Node.class), InlineSupport.ReferenceField.create(ArrayBuiltinsFactory.GeNodeFactory.GeNodeGen.CmpDoublesData.lookup_(), "cmpDoubles_getLeft__field2_", Node.class)));
            private static final ArrayNodes.GetValueNode INLINED_CMP_DOUBLES_GET_RIGHT_ = ArrayNodesFactory.GetValueNodeGen.inline(InlineSupport.InlineTarget.create(ArrayNodes.GetValueNode.class, GeNodeGen.CMP_DOUBLES__GE_NODE_CMP_DOUBLES_STATE_1_UPDATER.subUpdater(0, 15), InlineSupport.ReferenceField.create(ArrayBuiltinsFactory.GeNodeFactory.GeNodeGen.CmpDoublesData.lookup_(), "cmpDoubles_getRight__field1_", Node.class), InlineSupport.ReferenceField.create(ArrayBuiltinsFactory.GeNodeFactory.GeNodeGen.CmpDoublesData.lookup_(), "cmpDoubles_getRight__field2_", Node.class)));

            /**
             * Bit 0 is cmpItems, bit 1 is cmpDoubles and bit 2 is cmp. More than one bit may be
             * set when a call site sees mixed operands.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;
            @Child private GeNodeGen.CmpItemsData cmpItems_cache;
            @Child private GeNodeGen.CmpDoublesData cmpDoubles_cache;

            private GeNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                // A zero state means nothing is specialized yet, so every call goes to
                // executeAndSpecialize.
                if (state_0 != 0 /* is-active */ && (arg0Value instanceof PArray)) {
                    PArray arg0Value_ = (PArray) arg0Value;
                    if ((state_0 & 0b11) != 0 /* is-active cmpItems || cmpDoubles */ && (arg1Value instanceof PArray)) {
                        PArray arg1Value_ = (PArray) arg1Value;
                        if ((state_0 & 0b1) != 0 /* is-active cmpItems(VirtualFrame, PArray, PArray, Node, EqNode, BinaryComparisonNode, YesNode, GetValueNode, GetValueNode) */) {
                            GeNodeGen.CmpItemsData s0_ = cmpItems_cache;
                            // The guard is re-checked on every call even when the bit is set. The
                            // two array guards are exact complements, so for two PArrays exactly
                            // one of cmpItems and cmpDoubles applies. The null check covers a
                            // state bit that is visible before its cache.
                            if (s0_ != null && (!BufferFormat.isFloatingPoint(arg0Value_.getFormat()) || arg0Value_.getFormat() != (arg1Value_.getFormat()))) {
                                // The inlined nodes keep their fields in the data node, so the
                                // data node rather than this node is the inlining target.
                                Node inliningTarget__ = s0_;
                                return cmpItems(frameValue, arg0Value_, arg1Value_, inliningTarget__, INLINED_CMP_ITEMS_EQ_NODE_, s0_.compareNode_, INLINED_CMP_ITEMS_COERCE_TO_BOOLEAN_NODE_, INLINED_CMP_ITEMS_GET_LEFT_, INLINED_CMP_ITEMS_GET_RIGHT_);
                            }
                        }
                        if ((state_0 & 0b10) != 0 /* is-active cmpDoubles(VirtualFrame, PArray, PArray, Node, BinaryComparisonNode, YesNode, GetValueNode, GetValueNode) */) {
                            GeNodeGen.CmpDoublesData s1_ = cmpDoubles_cache;
                            if (s1_ != null && BufferFormat.isFloatingPoint(arg0Value_.getFormat()) && arg0Value_.getFormat() == (arg1Value_.getFormat())) {
                                Node inliningTarget__1 = s1_;
                                return cmpDoubles(frameValue, arg0Value_, arg1Value_, inliningTarget__1, s1_.compareNode_, INLINED_CMP_DOUBLES_COERCE_TO_BOOLEAN_NODE_, INLINED_CMP_DOUBLES_GET_LEFT_, INLINED_CMP_DOUBLES_GET_RIGHT_);
                            }
                        }
                    }
                    // The fallback applies only when the right operand is not an array. Array
                    // pairs must take one of the two paths above.
                    if ((state_0 & 0b100) != 0 /* is-active cmp(PArray, Object) */ && (!(PGuards.isArray(arg1Value)))) {
                        return ArrayBuiltins.AbstractComparisonNode.cmp(arg0Value_, arg1Value);
                    }
                }
                // A new path is about to be added. Compiled code that assumed the old state must
                // be discarded first.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value);
            }

            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PArray) {
                    PArray arg0Value_ = (PArray) arg0Value;
                    if (arg1Value instanceof PArray) {
                        PArray arg1Value_ = (PArray) arg1Value;
                        Node inliningTarget__ = null;
                        if (!BufferFormat.isFloatingPoint(arg0Value_.getFormat()) || arg0Value_.getFormat() != (arg1Value_.getFormat())) {
                            GeNodeGen.CmpItemsData s0_;
                            // The data node is adopted before its own child is inserted, so
                            // compareNode gets a parent inside this tree.
                            s0_ = insert(new GeNodeGen.CmpItemsData());
                            inliningTarget__ = s0_;
                            BinaryComparisonNode compareNode__ = s0_.insert(createComparison());
                            // createComparison must never yield null. A null here would be
                            // indistinguishable from an uninitialized cache.
                            Objects.requireNonNull(compareNode__, "Specialization 'cmpItems(VirtualFrame, PArray, PArray, Node, EqNode, BinaryComparisonNode, YesNode, GetValueNode, GetValueNode)' cache 'compareNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. " + "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            s0_.compareNode_ = compareNode__;
                            // This fence makes compareNode_ visible before the cache reference is.
                            // Otherwise another thread could reach the cache and read a null
                            // compareNode_.
                            VarHandle.storeStoreFence();
                            cmpItems_cache = s0_;
                            state_0 = state_0 | 0b1 /* add cmpItems(VirtualFrame, PArray, PArray, Node, EqNode, BinaryComparisonNode, YesNode, GetValueNode, GetValueNode) */;
                            // The state is written after the cache is stored, so the fast path
                            // finds the bit only once the cache exists.
                            state_0_ = state_0;
                            return cmpItems(frameValue, arg0Value_, arg1Value_, inliningTarget__, INLINED_CMP_ITEMS_EQ_NODE_, compareNode__, INLINED_CMP_ITEMS_COERCE_TO_BOOLEAN_NODE_, INLINED_CMP_ITEMS_GET_LEFT_, INLINED_CMP_ITEMS_GET_RIGHT_);
                        }
                        Node inliningTarget__1 = null;
                        if (BufferFormat.isFloatingPoint(arg0Value_.getFormat()) && arg0Value_.getFormat() == (arg1Value_.getFormat())) {
                            GeNodeGen.CmpDoublesData s1_;
                            s1_ = insert(new GeNodeGen.CmpDoublesData());
                            inliningTarget__1 = s1_;
                            BinaryComparisonNode compareNode__1 = s1_.insert(createComparison());
                            Objects.requireNonNull(compareNode__1, "Specialization 'cmpDoubles(VirtualFrame, PArray, PArray, Node, BinaryComparisonNode, YesNode, GetValueNode, GetValueNode)' cache 'compareNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. " + "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            s1_.compareNode_ = compareNode__1;
                            VarHandle.storeStoreFence();
                            cmpDoubles_cache = s1_;
                            state_0 = state_0 | 0b10 /* add cmpDoubles(VirtualFrame, PArray, PArray, Node, BinaryComparisonNode, YesNode, GetValueNode, GetValueNode) */;
                            state_0_ = state_0;
                            return cmpDoubles(frameValue, arg0Value_, arg1Value_, inliningTarget__1, compareNode__1, INLINED_CMP_DOUBLES_COERCE_TO_BOOLEAN_NODE_, INLINED_CMP_DOUBLES_GET_LEFT_, INLINED_CMP_DOUBLES_GET_RIGHT_);
                        }
                    }
                    // Setting this bit does not remove any array bit. Mixed call sites therefore
                    // end up polymorphic.
                    if (!(PGuards.isArray(arg1Value))) {
                        state_0 = state_0 | 0b100 /* add cmp(PArray, Object) */;
                        state_0_ = state_0;
                        return ArrayBuiltins.AbstractComparisonNode.cmp(arg0Value_, arg1Value);
                    }
                }
                // Reached when the left operand is not a PArray, or when no guard matched the
                // operands.
                throw new UnsupportedSpecializationException(this, new Node[]{null, null}, arg0Value, arg1Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // x & (x - 1) clears the lowest set bit, so the result is zero only when one
                    // bit is set. For example, 0b100 & 0b011 = 0 gives MONOMORPHIC, while 0b101 &
                    // 0b100 = 0b100 gives POLYMORPHIC.
                    if ((state_0 & (state_0 - 1)) == 0 /* is-single-active */) {
                        return NodeCost.MONOMORPHIC;
                    }
                    return NodeCost.POLYMORPHIC;
                }
            }

            /**
             * Holds the per-path cache for cmpItems. It is published as one child, so all of its
             * fields appear together. Replacement is denied because the inlined nodes address its
             * fields directly.
             */
            @GeneratedBy(ArrayBuiltins.GeNode.class)
            @DenyReplace
            private static final class CmpItemsData extends Node implements DSLSupport.SpecializationDataNode {

                /**
                 * These ints are written through the inlined nodes' updaters, never by name in
                 * this class. They must keep the names used in the StateField lookups.
                 */
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int cmpItems_state_0_;
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int cmpItems_state_1_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node cmpItems_eqNode__field1_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node cmpItems_eqNode__field2_;
                /**
                 * compareNode is an ordinary child, not inlined. The execute paths pass it
                 * explicitly.
                 */
                @Node.Child BinaryComparisonNode compareNode_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node cmpItems_coerceToBooleanNode__field1_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node cmpItems_getLeft__field1_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node cmpItems_getLeft__field2_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node cmpItems_getRight__field1_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node cmpItems_getRight__field2_;

                CmpItemsData() {
                }

                @Override
                public NodeCost getCost() {
                    // Reports no cost of its own. It only stores state for the owning node.
                    return NodeCost.NONE;
                }

                /**
                 * Gives the updaters private access to this class's fields.
                 */
                private static java.lang.invoke.MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }
            }

            /**
             * Same layout as CmpItemsData but without the eq node fields, since cmpDoubles takes
             * no EqNode.
             */
            @GeneratedBy(ArrayBuiltins.GeNode.class)
            @DenyReplace
            private static final class CmpDoublesData extends Node implements DSLSupport.SpecializationDataNode {

                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int cmpDoubles_state_0_;
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int cmpDoubles_state_1_;
                @Node.Child BinaryComparisonNode compareNode_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node cmpDoubles_coerceToBooleanNode__field1_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node cmpDoubles_getLeft__field1_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node cmpDoubles_getLeft__field2_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node cmpDoubles_getRight__field1_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node cmpDoubles_getRight__field2_;

                CmpDoublesData() {
                }

                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

                private static java.lang.invoke.MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }
            }
        }
    }

    /**
     * Factory for the `in` test on arrays. It is a stateless singleton.
     */
    @GeneratedBy(ArrayBuiltins.ContainsNode.class)
    static final class ContainsNodeFactory implements NodeFactory<ArrayBuiltins.ContainsNode> {

        private static final ContainsNodeFactory CONTAINS_NODE_FACTORY_INSTANCE = new ContainsNodeFactory();

        private ContainsNodeFactory() {
        }

        @Override
        public Class<ArrayBuiltins.ContainsNode> getNodeClass() {
            return ArrayBuiltins.ContainsNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                    Collections.<Class<?>>emptyList());
        }

        @Override
        public ArrayBuiltins.ContainsNode createNode(Object... arguments) {
            // Only the zero-argument signature exists.
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<ArrayBuiltins.ContainsNode> getInstance() {
            return CONTAINS_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static ArrayBuiltins.ContainsNode create() {
            return new ContainsNodeGen();
        }

        /**
         * It has a single path, taken whenever the left operand is a PArray, and the inlined nodes
         * keep their fields on this node itself.
         */
        @GeneratedBy(ArrayBuiltins.ContainsNode.class)
        static final class ContainsNodeGen extends ArrayBuiltins.ContainsNode {

            private static final InlineSupport.StateField STATE_0_ContainsNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            private static final InlineSupport.StateField STATE_1_ContainsNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_1_");
            /**
             * Bit 0 of state_0_ marks contains as active. So the eq node's 25 bits start at bit 1
             * and run to bit 25.
             */
            private static final PyObjectRichCompareBool.EqNode INLINED_EQ_NODE_ = PyObjectRichCompareBoolFactory.EqNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectRichCompareBool.EqNode.class, STATE_0_ContainsNode_UPDATER.subUpdater(1, 25), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "eqNode__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "eqNode__field2_", Node.class)));
            /**
             * GetValueNode gets its own int, using bits 0-14 of state_1_.
             */
            private static final ArrayNodes.GetValueNode INLINED_GET_VALUE_NODE_ = ArrayNodesFactory.GetValueNodeGen.inline(InlineSupport.InlineTarget.create(ArrayNodes.GetValueNode.class, STATE_1_ContainsNode_UPDATER.subUpdater(0, 15), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getValueNode__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getValueNode__field2_", Node.class)));

            /**
             * These fields are read through the updaters above by name. A rename breaks them.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node eqNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node eqNode__field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node getValueNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node getValueNode__field2_;

            private ContainsNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                // No guard beyond the type check. Once active, every PArray left operand takes
                // this path whatever the right operand is.
                if ((state_0 & 0b1) != 0 /* is-active contains(VirtualFrame, PArray, Object, Node, EqNode, GetValueNode) */ && (arg0Value instanceof PArray)) {
                    PArray arg0Value_ = (PArray) arg0Value;
                    // The inlined fields live on this node, so this node is the inlining target.
                    Node inliningTarget__ = this;
                    return ArrayBuiltins.ContainsNode.contains(frameValue, arg0Value_, arg1Value, inliningTarget__, INLINED_EQ_NODE_, INLINED_GET_VALUE_NODE_);
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value);
            }

            /**
             * The result is a boolean, which is boxed when returned through execute.
             */
            private boolean executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                if (arg0Value instanceof PArray) {
                    PArray arg0Value_ = (PArray) arg0Value;
                    inliningTarget__ = this;
                    state_0 = state_0 | 0b1 /* add contains(VirtualFrame, PArray, Object, Node, EqNode, GetValueNode) */;
                    state_0_ = state_0;
                    return ArrayBuiltins.ContainsNode.contains(frameValue, arg0Value_, arg1Value, inliningTarget__, INLINED_EQ_NODE_, INLINED_GET_VALUE_NODE_);
                }
                // Reached only when the left operand is not a PArray.
                throw new UnsupportedSpecializationException(this, new Node[]{null, null}, arg0Value, arg1Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // Only bit 0 counts. The eq node's bits above it do not change the reported cost.
                if ((state_0 & 0b1) == 0 /* is-not contains(VirtualFrame, PArray, Object, Node, EqNode, GetValueNode) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }
        }
    }

    @GeneratedBy(ArrayBuiltins.ReprNode.class)
    static final class ReprNodeFactory implements NodeFactory<ArrayBuiltins.ReprNode> {

        @GeneratedBy(ArrayBuiltins.ReprNode.class)
        static final class ReprNodeGen extends ArrayBuiltins.ReprNode {

            private static final InlineSupport.StateField STATE_0_ReprNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * Bits of state_0_ are shared with the inlined helpers. Bit 0 marks repr as active,
             * bits 1-2 hold the empty profile, 3-4 the unicode profile, 5-12 the cast node and
             * 13-27 the value reader. That is 13 + 15 = 28 bits, which fits one int. Moving any
             * range here must keep them from overlapping.
             */
            private static final InlinedConditionProfile INLINED_IS_EMPTY_PROFILE_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, STATE_0_ReprNode_UPDATER.subUpdater(1, 2)));
            private static final InlinedConditionProfile INLINED_IS_UNICODE_PROFILE_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, STATE_0_ReprNode_UPDATER.subUpdater(3, 2)));
            private static final CastToTruffleStringNode INLINED_CAST_ = CastToTruffleStringNodeGen.inline(InlineSupport.InlineTarget.create(CastToTruffleStringNode.class, STATE_0_ReprNode_UPDATER.subUpdater(5, 8), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "cast__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "cast__field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "cast__field3_", Node.class)));
            private static final ArrayNodes.GetValueNode INLINED_GET_VALUE_NODE_ = ArrayNodesFactory.GetValueNodeGen.inline(InlineSupport.InlineTarget.create(ArrayNodes.GetValueNode.class, STATE_0_ReprNode_UPDATER.subUpdater(13, 15), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getValueNode__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getValueNode__field2_", Node.class)));

            /**
             * All inlined helpers above read and write this int through STATE_0_ReprNode_UPDATER,
             * so its name must match the string used there.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @Child private LookupAndCallUnaryNode reprNode_;
            /**
             * These raw Node fields are storage owned by the inlined cast node and are reached by
             * name through the reference fields above.
             */
            @Child @InlineSupport.UnsafeAccessedField private Node cast__field1_;
            @Child @InlineSupport.UnsafeAccessedField private Node cast__field2_;
            @Child @InlineSupport.UnsafeAccessedField private Node cast__field3_;
            @Child private ArrayBuiltins.ToUnicodeNode toUnicodeNode_;
            @Child @InlineSupport.UnsafeAccessedField private Node getValueNode__field1_;
            @Child @InlineSupport.UnsafeAccessedField private Node getValueNode__field2_;
            @Child private TruffleStringBuilder.AppendStringNode appendStringNode_;
            @Child private TruffleStringBuilder.ToStringNode toStringNode_;

            private ReprNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                // Both the active bit and the receiver type must hold. A call with a new receiver
                // type falls through to specialization even after initialization.
                if ((state_0 & 0b1) != 0 /* is-active repr(VirtualFrame, PArray, Node, LookupAndCallUnaryNode, InlinedConditionProfile, InlinedConditionProfile, CastToTruffleStringNode, ToUnicodeNode, GetValueNode, AppendStringNode, ToStringNode) */ && arg0Value instanceof PArray) {
                    PArray arg0Value_ = (PArray) arg0Value;
                    {
                        LookupAndCallUnaryNode reprNode__ = reprNode_;
                        if (reprNode__ != null) {
                            ArrayBuiltins.ToUnicodeNode toUnicodeNode__ = toUnicodeNode_;
                            if (toUnicodeNode__ != null) {
                                TruffleStringBuilder.AppendStringNode appendStringNode__ = appendStringNode_;
                                if (appendStringNode__ != null) {
                                    TruffleStringBuilder.ToStringNode toStringNode__ = toStringNode_;
                                    if (toStringNode__ != null) {
                                        // The inlined helpers keep their state in this node's
                                        // fields, so this node itself is passed as their inlining
                                        // target.
                                        Node inliningTarget__ = this;
                                        return ArrayBuiltins.ReprNode.repr(frameValue, arg0Value_, inliningTarget__, reprNode__, INLINED_IS_EMPTY_PROFILE_, INLINED_IS_UNICODE_PROFILE_, INLINED_CAST_, toUnicodeNode__, INLINED_GET_VALUE_NODE_, appendStringNode__, toStringNode__);
                                    }
                                }
                            }
                        }
                    }
                }
                // state_0_ is compilation-final, so compiled code must be invalidated before the
                // state changes. Otherwise the compiled code would keep the old assumption.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value);
            }

            private TruffleString executeAndSpecialize(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                if (arg0Value instanceof PArray) {
                    PArray arg0Value_ = (PArray) arg0Value;
                    {
                        inliningTarget__ = this;
                        // insert adopts the new node as a child of this one before it is stored
                        // and used.
                        LookupAndCallUnaryNode reprNode__ = (LookupAndCallUnaryNode) insert(LookupAndCallUnaryNode.create(SpecialMethodSlot.Repr));
                        // A null here would look the same as "not yet initialized" to the
                        // fast-path null check, so a null result is rejected at once.
                        Objects.requireNonNull(reprNode__, "Specialization 'repr(VirtualFrame, PArray, Node, LookupAndCallUnaryNode, InlinedConditionProfile, InlinedConditionProfile, CastToTruffleStringNode, ToUnicodeNode, GetValueNode, AppendStringNode, ToStringNode)' cache 'reprNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        // The fence makes sure the inserted child is fully built before another
                        // thread can see it through this field. The fast path reads these fields
                        // without a lock and trusts any value that is not null.
                        VarHandle.storeStoreFence();
                        reprNode_ = reprNode__;
                        ArrayBuiltins.ToUnicodeNode toUnicodeNode__ = (ArrayBuiltins.ToUnicodeNode) insert(ToUnicodeNodeFactory.create());
                        Objects.requireNonNull(toUnicodeNode__, "Specialization 'repr(VirtualFrame, PArray, Node, LookupAndCallUnaryNode, InlinedConditionProfile, InlinedConditionProfile, CastToTruffleStringNode, ToUnicodeNode, GetValueNode, AppendStringNode, ToStringNode)' cache 'toUnicodeNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        toUnicodeNode_ = toUnicodeNode__;
                        TruffleStringBuilder.AppendStringNode appendStringNode__ = (TruffleStringBuilder.AppendStringNode) insert(TruffleStringBuilder.AppendStringNode.create());
                        Objects.requireNonNull(appendStringNode__, "Specialization 'repr(VirtualFrame, PArray, Node, LookupAndCallUnaryNode, InlinedConditionProfile, InlinedConditionProfile, CastToTruffleStringNode, ToUnicodeNode, GetValueNode, AppendStringNode, ToStringNode)' cache 'appendStringNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        appendStringNode_ = appendStringNode__;
                        TruffleStringBuilder.ToStringNode toStringNode__ = (TruffleStringBuilder.ToStringNode) insert(TruffleStringBuilder.ToStringNode.create());
                        Objects.requireNonNull(toStringNode__, "Specialization 'repr(VirtualFrame, PArray, Node, LookupAndCallUnaryNode, InlinedConditionProfile, InlinedConditionProfile, CastToTruffleStringNode, ToUnicodeNode, GetValueNode, AppendStringNode, ToStringNode)' cache 'toStringNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        toStringNode_ = toStringNode__;
                        // The active bit is set only after all four caches are stored. The fast
                        // path checks the bit and also that every field is non-null, so a node
                        // seen half set up falls back to specialization and is never called with a
                        // null cache.
                        state_0 = state_0 | 0b1;
                        state_0_ = state_0;
                        return ArrayBuiltins.ReprNode.repr(frameValue, arg0Value_, inliningTarget__, reprNode__, INLINED_IS_EMPTY_PROFILE_, INLINED_IS_UNICODE_PROFILE_, INLINED_CAST_, toUnicodeNode__, INLINED_GET_VALUE_NODE_, appendStringNode__, toStringNode__);
                    }
                }
                // Any receiver that is not a PArray is rejected. The single null entry stands for
                // the one argument, which has no child node.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // Only one specialization exists, so the cost is either uninitialized or
                // monomorphic.
                if ((state_0 & 0b1) == 0 /* is-not repr(VirtualFrame, PArray, Node, LookupAndCallUnaryNode, InlinedConditionProfile, InlinedConditionProfile, CastToTruffleStringNode, ToUnicodeNode, GetValueNode, AppendStringNode, ToStringNode) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
        /**
         * The factory has no state, so one shared instance serves every request.
         */
        private static final ReprNodeFactory REPR_NODE_FACTORY_INSTANCE = new ReprNodeFactory();

        private ReprNodeFactory() {
        }

        @Override
        public Class<ArrayBuiltins.ReprNode> getNodeClass() {
            return ArrayBuiltins.ReprNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // There is one entry per executed argument, here only the receiver.
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // A single empty signature means the node is built with no arguments.
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public ArrayBuiltins.ReprNode createNode(Object... bindings) {
            // These nodes take no constructor arguments, so any binding is rejected.
            if (bindings.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<ArrayBuiltins.ReprNode> getInstance() {
            return REPR_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static ArrayBuiltins.ReprNode create() {
            return new ReprNodeGen();
        }

    }

    @GeneratedBy(ArrayBuiltins.GetItemNode.class)
    static final class GetItemNodeFactory implements NodeFactory<ArrayBuiltins.GetItemNode> {

        @GeneratedBy(ArrayBuiltins.GetItemNode.class)
        static final class GetItemNodeGen extends ArrayBuiltins.GetItemNode {

            private static final InlineSupport.StateField STATE_0_GetItemNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * The state_0_ layout is bits 0-1 for the two specializations, 2-7 for the index node,
             * 8-22 for the value reader, 23-24 for the step profile, 25-29 for slice unpacking and
             * bit 30 for index adjustment. 30 + 1 = 31 bits are used, so only bit 31 is free
             * before another state int is needed.
             */
            private static final PyNumberIndexNode INLINED_GETITEM0_INDEX_NODE_ = PyNumberIndexNodeGen.inline(InlineSupport.InlineTarget.create(PyNumberIndexNode.class, STATE_0_GetItemNode_UPDATER.subUpdater(2, 6), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getitem0_indexNode__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getitem0_indexNode__field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getitem0_indexNode__field3_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getitem0_indexNode__field4_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getitem0_indexNode__field5_", Node.class)));
            private static final ArrayNodes.GetValueNode INLINED_GETITEM0_GET_VALUE_NODE_ = ArrayNodesFactory.GetValueNodeGen.inline(InlineSupport.InlineTarget.create(ArrayNodes.GetValueNode.class, STATE_0_GetItemNode_UPDATER.subUpdater(8, 15), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getitem0_getValueNode__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getitem0_getValueNode__field2_", Node.class)));
            private static final InlinedConditionProfile INLINED_GETITEM1_SIMPLE_STEP_PROFILE_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, STATE_0_GetItemNode_UPDATER.subUpdater(23, 2)));
            private static final SliceNodes.SliceUnpack INLINED_GETITEM1_SLICE_UNPACK_ = SliceNodesFactory.SliceUnpackNodeGen.inline(InlineSupport.InlineTarget.create(SliceNodes.SliceUnpack.class, STATE_0_GetItemNode_UPDATER.subUpdater(25, 5), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getitem1_sliceUnpack__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getitem1_sliceUnpack__field2_", Node.class)));
            private static final SliceNodes.AdjustIndices INLINED_GETITEM1_ADJUST_INDICES_ = SliceNodesFactory.AdjustIndicesNodeGen.inline(InlineSupport.InlineTarget.create(SliceNodes.AdjustIndices.class, STATE_0_GetItemNode_UPDATER.subUpdater(30, 1), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getitem1_adjustIndices__field1_", Node.class)));

            /**
             * This int is shared with the inlined helpers through STATE_0_GetItemNode_UPDATER, so
             * the field name must stay "state_0_".
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @Child @InlineSupport.UnsafeAccessedField private Node getitem0_indexNode__field1_;
            @Child @InlineSupport.UnsafeAccessedField private Node getitem0_indexNode__field2_;
            @Child @InlineSupport.UnsafeAccessedField private Node getitem0_indexNode__field3_;
            @Child @InlineSupport.UnsafeAccessedField private Node getitem0_indexNode__field4_;
            @Child @InlineSupport.UnsafeAccessedField private Node getitem0_indexNode__field5_;
            @Child private IndexNodes.NormalizeIndexNode getitem0_normalizeIndexNode_;
            @Child @InlineSupport.UnsafeAccessedField private Node getitem0_getValueNode__field1_;
            @Child @InlineSupport.UnsafeAccessedField private Node getitem0_getValueNode__field2_;
            @Child @InlineSupport.UnsafeAccessedField private Node getitem1_sliceUnpack__field1_;
            @Child @InlineSupport.UnsafeAccessedField private Node getitem1_sliceUnpack__field2_;
            @Child @InlineSupport.UnsafeAccessedField private Node getitem1_adjustIndices__field1_;

            private GetItemNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                // If either bit is set, at least one getitem form is active, so the receiver cast
                // is shared before checking each form.
                if ((state_0 & 0b11) != 0 /* is-active getitem(VirtualFrame, PArray, Object, Node, PyNumberIndexNode, NormalizeIndexNode, GetValueNode) || getitem(PArray, PSlice, Node, InlinedConditionProfile, SliceUnpack, AdjustIndices) */ && arg0Value instanceof PArray) {
                    PArray arg0Value_ = (PArray) arg0Value;
                    if ((state_0 & 0b1) != 0 /* is-active getitem(VirtualFrame, PArray, Object, Node, PyNumberIndexNode, NormalizeIndexNode, GetValueNode) */) {
                        IndexNodes.NormalizeIndexNode normalizeIndexNode__ = getitem0_normalizeIndexNode_;
                        // Any key that is not a PSlice takes the index path, so slices always
                        // reach the slice specialization. The null check on the cached normalizer
                        // guards against a state bit seen before the field is published.
                        if (normalizeIndexNode__ != null && !PGuards.isPSlice(arg1Value)) {
                            Node inliningTarget__ = this;
                            return ArrayBuiltins.GetItemNode.getitem(frameValue, arg0Value_, arg1Value, inliningTarget__, INLINED_GETITEM0_INDEX_NODE_, normalizeIndexNode__, INLINED_GETITEM0_GET_VALUE_NODE_);
                        }
                    }
                    // The slice path keeps all of its helpers inlined into state bits and
                    // reference fields, so there is no cached child to null-check before the call.
                    if ((state_0 & 0b10) != 0 /* is-active getitem(PArray, PSlice, Node, InlinedConditionProfile, SliceUnpack, AdjustIndices) */ && arg1Value instanceof PSlice) {
                        PSlice arg1Value_ = (PSlice) arg1Value;
                        Node inliningTarget__1 = this;
                        return getitem(arg0Value_, arg1Value_, inliningTarget__1, INLINED_GETITEM1_SIMPLE_STEP_PROFILE_, INLINED_GETITEM1_SLICE_UNPACK_, INLINED_GETITEM1_ADJUST_INDICES_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value);
            }

            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PArray) {
                    PArray arg0Value_ = (PArray) arg0Value;
                    Node inliningTarget__ = null;
                    // The index case is tried before the slice case. Its guard is the exact
                    // opposite of the slice guard, so only one of them can match a given key.
                    if (!PGuards.isPSlice(arg1Value)) {
                        inliningTarget__ = this;
                        // The normalizer is created for array indexing and is the only cache for
                        // this path that must be inserted as a child. The other helpers live
                        // inside this node's state and fields.
                        IndexNodes.NormalizeIndexNode normalizeIndexNode__ = (IndexNodes.NormalizeIndexNode) insert(IndexNodes.NormalizeIndexNode.forArray());
                        Objects.requireNonNull(normalizeIndexNode__, "Specialization 'getitem(VirtualFrame, PArray, Object, Node, PyNumberIndexNode, NormalizeIndexNode, GetValueNode)' cache 'normalizeIndexNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        getitem0_normalizeIndexNode_ = normalizeIndexNode__;
                        state_0 = state_0 | 0b1;
                        state_0_ = state_0;
                        return ArrayBuiltins.GetItemNode.getitem(frameValue, arg0Value_, arg1Value, inliningTarget__, INLINED_GETITEM0_INDEX_NODE_, normalizeIndexNode__, INLINED_GETITEM0_GET_VALUE_NODE_);
                    }
                    Node inliningTarget__1 = null;
                    if (arg1Value instanceof PSlice) {
                        PSlice arg1Value_ = (PSlice) arg1Value;
                        inliningTarget__1 = this;
                        // The slice path caches no node, so setting the bit is all that needs to
                        // be published.
                        state_0 = state_0 | 0b10;
                        state_0_ = state_0;
                        return getitem(arg0Value_, arg1Value_, inliningTarget__1, INLINED_GETITEM1_SIMPLE_STEP_PROFILE_, INLINED_GETITEM1_SLICE_UNPACK_, INLINED_GETITEM1_ADJUST_INDICES_);
                    }
                }
                // Only a PArray receiver is supported. The null entries show that neither argument
                // comes from a child node.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, arg0Value, arg1Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b11) == 0 /* is-not getitem(VirtualFrame, PArray, Object, Node, PyNumberIndexNode, NormalizeIndexNode, GetValueNode) || getitem(PArray, PSlice, Node, InlinedConditionProfile, SliceUnpack, AdjustIndices) */) {
                    return NodeCost.UNINITIALIZED;
                }
                // x & (x - 1) clears the lowest set bit, so the result is zero only when exactly
                // one specialization is active. For example, 0b10 & 0b01 = 0 gives monomorphic,
                // while 0b11 & 0b10 = 0b10 gives polymorphic.
                if ((((state_0 & 0b11) & ((state_0 & 0b11) - 1)) == 0) /* is-single getitem(VirtualFrame, PArray, Object, Node, PyNumberIndexNode, NormalizeIndexNode, GetValueNode) || getitem(PArray, PSlice, Node, InlinedConditionProfile, SliceUnpack, AdjustIndices) */) {
                    return NodeCost.MONOMORPHIC;
                }
                return NodeCost.POLYMORPHIC;
            }

        }
        private static final GetItemNodeFactory GET_ITEM_NODE_FACTORY_INSTANCE = new GetItemNodeFactory();

        private GetItemNodeFactory() {
        }

        @Override
        public Class<ArrayBuiltins.GetItemNode> getNodeClass() {
            return ArrayBuiltins.GetItemNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // There are two executed arguments: the array and the key.
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public ArrayBuiltins.GetItemNode createNode(Object... bindings) {
            if (bindings.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<ArrayBuiltins.GetItemNode> getInstance() {
            return GET_ITEM_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static ArrayBuiltins.GetItemNode create() {
            return new GetItemNodeGen();
        }

    }

    @GeneratedBy(ArrayBuiltins.SetItemNode.class)
    static final class SetItemNodeFactory implements NodeFactory<ArrayBuiltins.SetItemNode> {

        private static final SetItemNodeFactory SET_ITEM_NODE_FACTORY_INSTANCE = new SetItemNodeFactory();

        private SetItemNodeFactory() {
        }

        @Override
        public Class<ArrayBuiltins.SetItemNode> getNodeClass() {
            return ArrayBuiltins.SetItemNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // There are three executed arguments: the array, the key and the value.
            return Arrays.asList(Node.class, Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public ArrayBuiltins.SetItemNode createNode(Object... bindings) {
            if (bindings.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<ArrayBuiltins.SetItemNode> getInstance() {
            return SET_ITEM_NODE_FACTORY_INSTANCE;
        }

        /**
         * This always returns a new node and never null.
         */
        @NeverDefault
        public static ArrayBuiltins.SetItemNode create() {
            return new SetItemNodeGen();
        }

        @GeneratedBy(ArrayBuiltins.SetItemNode.class)
        static final class SetItemNodeGen extends ArrayBuiltins.SetItemNode {

            /**
             * The bits of setitem0_state_0_ are shared by the inlined nodes of the index case. The
             * index node takes bits 0 to 5 and the put-value node takes bit 6, so these ranges
             * must not overlap.
             */
            private static final InlineSupport.StateField SETITEM0__SET_ITEM_NODE_SETITEM0_STATE_0_UPDATER = InlineSupport.StateField.create(Setitem0Data.lookup_(), "setitem0_state_0_");

            /**
             * The bits of setitem1_state_0_ are split among the slice case's inlined nodes. The
             * six profiles take two bits each (0 to 11), the slice unpack takes bits 12 to 16, and
             * the index adjuster takes bit 17, for 18 bits in all.
             */
            private static final InlineSupport.StateField SETITEM1__SET_ITEM_NODE_SETITEM1_STATE_0_UPDATER = InlineSupport.StateField.create(Setitem1Data.lookup_(), "setitem1_state_0_");

            /**
             * The field names are resolved by string against Setitem0Data through its own lookup.
             * Renaming or removing a field there breaks this initializer when the class loads.
             */
            private static final PyNumberIndexNode INLINED_SETITEM0_INDEX_NODE_ = PyNumberIndexNodeGen.inline(
                            InlineSupport.InlineTarget.create(PyNumberIndexNode.class,
                                            SETITEM0__SET_ITEM_NODE_SETITEM0_STATE_0_UPDATER.subUpdater(0, 6),
                                            InlineSupport.ReferenceField.create(Setitem0Data.lookup_(), "setitem0_indexNode__field1_", Node.class),
                                            InlineSupport.ReferenceField.create(Setitem0Data.lookup_(), "setitem0_indexNode__field2_", Node.class),
                                            InlineSupport.ReferenceField.create(Setitem0Data.lookup_(), "setitem0_indexNode__field3_", Node.class),
                                            InlineSupport.ReferenceField.create(Setitem0Data.lookup_(), "setitem0_indexNode__field4_", Node.class),
                                            InlineSupport.ReferenceField.create(Setitem0Data.lookup_(), "setitem0_indexNode__field5_", Node.class)));

            private static final ArrayNodes.PutValueNode INLINED_SETITEM0_PUT_VALUE_NODE_ = ArrayNodesFactory.PutValueNodeGen.inline(
                            InlineSupport.InlineTarget.create(ArrayNodes.PutValueNode.class,
                                            SETITEM0__SET_ITEM_NODE_SETITEM0_STATE_0_UPDATER.subUpdater(6, 1),
                                            InlineSupport.ReferenceField.create(Setitem0Data.lookup_(), "setitem0_putValueNode__field1_", Node.class)));

            private static final InlinedConditionProfile INLINED_SETITEM1_SAME_ARRAY_PROFILE_ = InlinedConditionProfile.inline(
                            InlineSupport.InlineTarget.create(InlinedConditionProfile.class,
                                            SETITEM1__SET_ITEM_NODE_SETITEM1_STATE_0_UPDATER.subUpdater(0, 2)));

            private static final InlinedConditionProfile INLINED_SETITEM1_SIMPLE_STEP_PROFILE_ = InlinedConditionProfile.inline(
                            InlineSupport.InlineTarget.create(InlinedConditionProfile.class,
                                            SETITEM1__SET_ITEM_NODE_SETITEM1_STATE_0_UPDATER.subUpdater(2, 2)));

            private static final InlinedConditionProfile INLINED_SETITEM1_COMPLEX_DELETE_PROFILE_ = InlinedConditionProfile.inline(
                            InlineSupport.InlineTarget.create(InlinedConditionProfile.class,
                                            SETITEM1__SET_ITEM_NODE_SETITEM1_STATE_0_UPDATER.subUpdater(4, 2)));

            private static final InlinedConditionProfile INLINED_SETITEM1_DIFFERENT_LENGTH_PROFILE_ = InlinedConditionProfile.inline(
                            InlineSupport.InlineTarget.create(InlinedConditionProfile.class,
                                            SETITEM1__SET_ITEM_NODE_SETITEM1_STATE_0_UPDATER.subUpdater(6, 2)));

            private static final InlinedConditionProfile INLINED_SETITEM1_GROW_PROFILE_ = InlinedConditionProfile.inline(
                            InlineSupport.InlineTarget.create(InlinedConditionProfile.class,
                                            SETITEM1__SET_ITEM_NODE_SETITEM1_STATE_0_UPDATER.subUpdater(8, 2)));

            private static final InlinedConditionProfile INLINED_SETITEM1_STEP_ASSIGN_PROFILE_ = InlinedConditionProfile.inline(
                            InlineSupport.InlineTarget.create(InlinedConditionProfile.class,
                                            SETITEM1__SET_ITEM_NODE_SETITEM1_STATE_0_UPDATER.subUpdater(10, 2)));

            /**
             * The slice unpack node keeps its state in bits 12 to 16 and in two reference fields
             * of Setitem1Data. Any change to the profile ranges above must keep bit 12 free.
             */
            private static final SliceNodes.SliceUnpack INLINED_SETITEM1_SLICE_UNPACK_ = SliceNodesFactory.SliceUnpackNodeGen.inline(
                            InlineSupport.InlineTarget.create(SliceNodes.SliceUnpack.class,
                                            SETITEM1__SET_ITEM_NODE_SETITEM1_STATE_0_UPDATER.subUpdater(12, 5),
                                            InlineSupport.ReferenceField.create(Setitem1Data.lookup_(), "setitem1_sliceUnpack__field1_", Node.class),
                                            InlineSupport.ReferenceField.create(Setitem1Data.lookup_(), "setitem1_sliceUnpack__field2_", Node.class)));

            private static final SliceNodes.AdjustIndices INLINED_SETITEM1_ADJUST_INDICES_ = SliceNodesFactory.AdjustIndicesNodeGen.inline(
                            InlineSupport.InlineTarget.create(SliceNodes.AdjustIndices.class,
                                            SETITEM1__SET_ITEM_NODE_SETITEM1_STATE_0_UPDATER.subUpdater(17, 1),
                                            InlineSupport.ReferenceField.create(Setitem1Data.lookup_(), "setitem1_adjustIndices__field1_", Node.class)));

            /**
             * This field is a bit set of the active cases: 0b1 is the non-slice index, 0b10 is a
             * slice with a same-format array, 0b100 is a slice with a different-format array, and
             * 0b1000 is a slice with a non-array value. Bits are only ever added, never cleared.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;
            @Node.Child private Setitem0Data setitem0_cache;
            @Node.Child private Setitem1Data setitem1_cache;

            private SetItemNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value) {
                int state_0 = state_0_;
                if (state_0 != 0 /* is-active */) {
                    if (arg0Value instanceof PArray) {
                        PArray arg0Value_ = (PArray) arg0Value;
                        if ((state_0 & 0b1) != 0 /* is-active setitem(VirtualFrame, PArray, Object, Object, Node, PyNumberIndexNode, NormalizeIndexNode, PutValueNode) */) {
                            Setitem0Data s0_ = setitem0_cache;
                            if ((s0_ != null) && (!PGuards.isPSlice(arg1Value))) {
                                // The inlined nodes read and write their state through fields of
                                // this data node, so the data node is passed as the target, not
                                // this node.
                                Node inliningTarget__ = s0_;
                                return ArrayBuiltins.SetItemNode.setitem(frameValue, arg0Value_, arg1Value, arg2Value, inliningTarget__, INLINED_SETITEM0_INDEX_NODE_, s0_.normalizeIndexNode_, INLINED_SETITEM0_PUT_VALUE_NODE_);
                            }
                        }
                        // 0b1110 covers all three slice cases together, so a single test skips the
                        // slice checks when only the index case is active.
                        if ((state_0 & 0b1110) != 0 /* is-active setitem(VirtualFrame, PArray, PSlice, PArray, Node, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, SliceUnpack, AdjustIndices, DelItemNode) || setitemWrongFormat(PArray, PSlice, PArray) || setitemWrongType(PArray, PSlice, Object) */) {
                            if (arg1Value instanceof PSlice) {
                                PSlice arg1Value_ = (PSlice) arg1Value;
                                if ((state_0 & 0b110) != 0 /* is-active setitem(VirtualFrame, PArray, PSlice, PArray, Node, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, SliceUnpack, AdjustIndices, DelItemNode) || setitemWrongFormat(PArray, PSlice, PArray) */) {
                                    if (arg2Value instanceof PArray) {
                                        PArray arg2Value_ = (PArray) arg2Value;
                                        if ((state_0 & 0b10) != 0 /* is-active setitem(VirtualFrame, PArray, PSlice, PArray, Node, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, SliceUnpack, AdjustIndices, DelItemNode) */) {
                                            Setitem1Data s1_ = setitem1_cache;
                                            // The same-format slice case and the wrong-format case
                                            // have complementary guards. When both are active,
                                            // exactly one of them matches a given pair of arrays.
                                            if ((s1_ != null) && (arg0Value_.getFormat() == arg2Value_.getFormat())) {
                                                Node inliningTarget__1 = s1_;
                                                return setitem(frameValue, arg0Value_, arg1Value_, arg2Value_, inliningTarget__1, INLINED_SETITEM1_SAME_ARRAY_PROFILE_, INLINED_SETITEM1_SIMPLE_STEP_PROFILE_, INLINED_SETITEM1_COMPLEX_DELETE_PROFILE_, INLINED_SETITEM1_DIFFERENT_LENGTH_PROFILE_, INLINED_SETITEM1_GROW_PROFILE_, INLINED_SETITEM1_STEP_ASSIGN_PROFILE_, INLINED_SETITEM1_SLICE_UNPACK_, INLINED_SETITEM1_ADJUST_INDICES_, s1_.delItemNode_);
                                            }
                                        }
                                        if ((state_0 & 0b100) != 0 /* is-active setitemWrongFormat(PArray, PSlice, PArray) */) {
                                            if ((arg0Value_.getFormat() != arg2Value_.getFormat())) {
                                                return setitemWrongFormat(arg0Value_, arg1Value_, arg2Value_);
                                            }
                                        }
                                    }
                                }
                                // This is reached when the value is not a PArray, or when the
                                // array cases above did not match. It only applies to values that
                                // PGuards.isArray rejects.
                                if ((state_0 & 0b1000) != 0 /* is-active setitemWrongType(PArray, PSlice, Object) */) {
                                    if ((!(PGuards.isArray(arg2Value)))) {
                                        return setitemWrongType(arg0Value_, arg1Value_, arg2Value);
                                    }
                                }
                            }
                        }
                    }
                }
                // The state is compilation-final, so compiled code is discarded before it changes.
                // Otherwise the compiled code would keep the old set of cases.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value, arg2Value);
            }

            @Override
            protected Object execute1(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value) {
                int state_0 = state_0_;
                if (state_0 != 0 /* is-active */) {
                    if (arg0Value instanceof PArray) {
                        PArray arg0Value_ = (PArray) arg0Value;
                        if ((state_0 & 0b1) != 0 /* is-active setitem(VirtualFrame, PArray, Object, Object, Node, PyNumberIndexNode, NormalizeIndexNode, PutValueNode) */) {
                            Setitem0Data s0_ = setitem0_cache;
                            if ((s0_ != null) && (!PGuards.isPSlice(arg1Value))) {
                                Node inliningTarget__ = s0_;
                                return ArrayBuiltins.SetItemNode.setitem(frameValue, arg0Value_, arg1Value, arg2Value, inliningTarget__, INLINED_SETITEM0_INDEX_NODE_, s0_.normalizeIndexNode_, INLINED_SETITEM0_PUT_VALUE_NODE_);
                            }
                        }
                        if ((state_0 & 0b1110) != 0 /* is-active setitem(VirtualFrame, PArray, PSlice, PArray, Node, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, SliceUnpack, AdjustIndices, DelItemNode) || setitemWrongFormat(PArray, PSlice, PArray) || setitemWrongType(PArray, PSlice, Object) */) {
                            if (arg1Value instanceof PSlice) {
                                PSlice arg1Value_ = (PSlice) arg1Value;
                                if ((state_0 & 0b110) != 0 /* is-active setitem(VirtualFrame, PArray, PSlice, PArray, Node, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, SliceUnpack, AdjustIndices, DelItemNode) || setitemWrongFormat(PArray, PSlice, PArray) */) {
                                    if (arg2Value instanceof PArray) {
                                        PArray arg2Value_ = (PArray) arg2Value;
                                        if ((state_0 & 0b10) != 0 /* is-active setitem(VirtualFrame, PArray, PSlice, PArray, Node, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, SliceUnpack, AdjustIndices, DelItemNode) */) {
                                            Setitem1Data s1_ = setitem1_cache;
                                            if ((s1_ != null) && (arg0Value_.getFormat() == arg2Value_.getFormat())) {
                                                Node inliningTarget__1 = s1_;
                                                return setitem(frameValue, arg0Value_, arg1Value_, arg2Value_, inliningTarget__1, INLINED_SETITEM1_SAME_ARRAY_PROFILE_, INLINED_SETITEM1_SIMPLE_STEP_PROFILE_, INLINED_SETITEM1_COMPLEX_DELETE_PROFILE_, INLINED_SETITEM1_DIFFERENT_LENGTH_PROFILE_, INLINED_SETITEM1_GROW_PROFILE_, INLINED_SETITEM1_STEP_ASSIGN_PROFILE_, INLINED_SETITEM1_SLICE_UNPACK_, INLINED_SETITEM1_ADJUST_INDICES_, s1_.delItemNode_);
                                            }
                                        }
                                        if ((state_0 & 0b100) != 0 /* is-active setitemWrongFormat(PArray, PSlice, PArray) */) {
                                            if ((arg0Value_.getFormat() != arg2Value_.getFormat())) {
                                                return setitemWrongFormat(arg0Value_, arg1Value_, arg2Value_);
                                            }
                                        }
                                    }
                                }
                                if ((state_0 & 0b1000) != 0 /* is-active setitemWrongType(PArray, PSlice, Object) */) {
                                    if ((!(PGuards.isArray(arg2Value)))) {
                                        return setitemWrongType(arg0Value_, arg1Value_, arg2Value);
                                    }
                                }
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value, arg2Value);
            }

            /**
             * The guards are tried in the same order as the fast path: non-slice index first, then
             * slice with same format, slice with different format, and slice with non-array value.
             * Each case that matches sets its bit and runs immediately.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PArray) {
                    PArray arg0Value_ = (PArray) arg0Value;
                    Node inliningTarget__ = null;
                    // Any index that is not a PSlice takes this case. A slice never reaches the
                    // index case.
                    if ((!PGuards.isPSlice(arg1Value))) {
                        Setitem0Data s0_ = (Setitem0Data) insert(new Setitem0Data());
                        inliningTarget__ = s0_;
                        IndexNodes.NormalizeIndexNode normalizeIndexNode__ = (IndexNodes.NormalizeIndexNode) s0_.insert((IndexNodes.NormalizeIndexNode.forArrayAssign()));
                        // The normalizer is cached as a child and must be non-null. A null here
                        // fails with a NullPointerException instead of leaving a half-set cache.
                        Objects.requireNonNull(normalizeIndexNode__, "Specialization 'setitem(VirtualFrame, PArray, Object, Object, Node, PyNumberIndexNode, NormalizeIndexNode, PutValueNode)' cache 'normalizeIndexNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        s0_.normalizeIndexNode_ = normalizeIndexNode__;
                        // The fence makes the cached child writes visible before the cache
                        // reference is published, so a thread that sees a non-null setitem0_cache
                        // also sees its normalizeIndexNode_ set.
                        VarHandle.storeStoreFence();
                        // The cache is stored before the state bit, and the fast path checks both
                        // the bit and a non-null cache before using it.
                        this.setitem0_cache = s0_;
                        state_0 = state_0 | 0b1 /* add-active setitem(VirtualFrame, PArray, Object, Object, Node, PyNumberIndexNode, NormalizeIndexNode, PutValueNode) */;
                        state_0_ = state_0;
                        return ArrayBuiltins.SetItemNode.setitem(frameValue, arg0Value_, arg1Value, arg2Value, inliningTarget__, INLINED_SETITEM0_INDEX_NODE_, normalizeIndexNode__, INLINED_SETITEM0_PUT_VALUE_NODE_);
                    }
                    if (arg1Value instanceof PSlice) {
                        PSlice arg1Value_ = (PSlice) arg1Value;
                        if (arg2Value instanceof PArray) {
                            PArray arg2Value_ = (PArray) arg2Value;
                            Node inliningTarget__1 = null;
                            if (arg0Value_.getFormat() == arg2Value_.getFormat()) {
                                Setitem1Data s1_ = (Setitem1Data) insert(new Setitem1Data());
                                inliningTarget__1 = s1_;
                                ArrayBuiltins.DelItemNode delItemNode__ = (ArrayBuiltins.DelItemNode) s1_.insert((ArrayBuiltinsFactory.DelItemNodeFactory.create()));
                                // The delete node is cached for slice assignment and must be
                                // non-null, as with the normalizer above.
                                Objects.requireNonNull(delItemNode__, "Specialization 'setitem(VirtualFrame, PArray, PSlice, PArray, Node, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, SliceUnpack, AdjustIndices, DelItemNode)' cache 'delItemNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                s1_.delItemNode_ = delItemNode__;
                                // Same publication order as for the index case: delItemNode_ must
                                // be stored before setitem1_cache becomes non-null.
                                VarHandle.storeStoreFence();
                                this.setitem1_cache = s1_;
                                state_0 = state_0 | 0b10 /* add-active setitem(VirtualFrame, PArray, PSlice, PArray, Node, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, InlinedConditionProfile, SliceUnpack, AdjustIndices, DelItemNode) */;
                                state_0_ = state_0;
                                return setitem(frameValue, arg0Value_, arg1Value_, arg2Value_, inliningTarget__1, INLINED_SETITEM1_SAME_ARRAY_PROFILE_, INLINED_SETITEM1_SIMPLE_STEP_PROFILE_, INLINED_SETITEM1_COMPLEX_DELETE_PROFILE_, INLINED_SETITEM1_DIFFERENT_LENGTH_PROFILE_, INLINED_SETITEM1_GROW_PROFILE_, INLINED_SETITEM1_STEP_ASSIGN_PROFILE_, INLINED_SETITEM1_SLICE_UNPACK_, INLINED_SETITEM1_ADJUST_INDICES_, delItemNode__);
                            }
                            if (arg0Value_.getFormat() != arg2Value_.getFormat()) {
                                state_0 = state_0 | 0b100 /* add-active setitemWrongFormat(PArray, PSlice, PArray) */;
                                state_0_ = state_0;
                                return setitemWrongFormat(arg0Value_, arg1Value_, arg2Value_);
                            }
                        }
                        if ((!(PGuards.isArray(arg2Value)))) {
                            state_0 = state_0 | 0b1000 /* add-active setitemWrongType(PArray, PSlice, Object) */;
                            state_0_ = state_0;
                            return setitemWrongType(arg0Value_, arg1Value_, arg2Value);
                        }
                    }
                }
                // Inputs that no case accepts end here, for example a first argument that is not a
                // PArray, or a PArray slice value that PGuards.isArray accepts but whose type
                // differs from what the array cases check.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null, null}, arg0Value, arg1Value, arg2Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0 /* is-uninitialized */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // A value with exactly one bit set has x & (x - 1) == 0. For example, 0b10 &
                    // 0b01 = 0 gives MONOMORPHIC, while 0b110 & 0b101 = 0b100 gives POLYMORPHIC.
                    if ((state_0 & (state_0 - 1)) == 0 /* is-single-active */) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
                return NodeCost.POLYMORPHIC;
            }

            /**
             * This node holds the cached children and packed inline state for the non-slice index
             * case. It is allocated once, on the first matching call.
             */
            @GeneratedBy(ArrayBuiltins.SetItemNode.class)
            @DenyReplace
            private static final class Setitem0Data extends Node implements DSLSupport.SpecializationDataNode {

                /**
                 * The bits of this field are partitioned by the subUpdater ranges declared at the
                 * top of SetItemNodeGen.
                 */
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int setitem0_state_0_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node setitem0_indexNode__field1_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node setitem0_indexNode__field2_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node setitem0_indexNode__field3_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node setitem0_indexNode__field4_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node setitem0_indexNode__field5_;
                @Node.Child IndexNodes.NormalizeIndexNode normalizeIndexNode_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node setitem0_putValueNode__field1_;

                Setitem0Data() {
                }

                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

                /**
                 * This lookup gives the static field descriptors access to this class's private
                 * fields.
                 */
                private static MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }

            }

            /**
             * This node holds the cached children and inline state for slice assignment from an
             * array with the same format.
             */
            @GeneratedBy(ArrayBuiltins.SetItemNode.class)
            @DenyReplace
            private static final class Setitem1Data extends Node implements DSLSupport.SpecializationDataNode {

                /**
                 * The bits of this field are partitioned among the six profiles, the slice unpack
                 * node and the index adjuster, as declared at the top of SetItemNodeGen.
                 */
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int setitem1_state_0_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node setitem1_sliceUnpack__field1_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node setitem1_sliceUnpack__field2_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node setitem1_adjustIndices__field1_;
                @Node.Child ArrayBuiltins.DelItemNode delItemNode_;

                Setitem1Data() {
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

    /**
     * Factory to generate {@link ArrayBuiltins.DelItemNode} nodes.
     */
    @GeneratedBy(ArrayBuiltins.DelItemNode.class)
    static final class DelItemNodeFactory implements NodeFactory<ArrayBuiltins.DelItemNode> {

        @GeneratedBy(ArrayBuiltins.DelItemNode.class)
        static final class DelItemNodeGen extends ArrayBuiltins.DelItemNode {

            /**
             * One int holds all specialization state. Bit 0 marks the index case and bit 1 the
             * slice case, while bits 2 and up are lent to the inlined nodes below, so their ranges
             * must not overlap.
             */
            private static final InlineSupport.StateField STATE_0_DelItemNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * Bits 2 to 7 of state_0_ belong to this inlined index conversion, and its child nodes
             * live in the five delitem0_indexNode__ fields.
             */
            private static final PyNumberIndexNode INLINED_DELITEM0_INDEX_NODE_ = PyNumberIndexNodeGen.inline(InlineSupport.InlineTarget.create(PyNumberIndexNode.class, STATE_0_DelItemNode_UPDATER.subUpdater(2, 6), InlineSupport.ReferenceField.create(MethodHandles.lookup(),
                            "delitem0_indexNode__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "delitem0_indexNode__field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(),
                            "delitem0_indexNode__field3_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "delitem0_indexNode__field4_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(),
                            "delitem0_indexNode__field5_", Node.class)));
            /**
             * Bits 8 and 9 hold the profile that tells simple-step slices from stepped ones.
             */
            private static final InlinedConditionProfile INLINED_DELITEM1_SIMPLE_STEP_PROFILE_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, STATE_0_DelItemNode_UPDATER.subUpdater(8, 2)));
            /**
             * Bits 10 to 14 hold the slice unpacker's state, and its children live in the two
             * delitem1_sliceUnpack__ fields.
             */
            private static final SliceNodes.SliceUnpack INLINED_DELITEM1_SLICE_UNPACK_ = SliceNodesFactory.SliceUnpackNodeGen.inline(InlineSupport.InlineTarget.create(SliceNodes.SliceUnpack.class, STATE_0_DelItemNode_UPDATER.subUpdater(10, 5), InlineSupport.ReferenceField.create(
                            MethodHandles.lookup(), "delitem1_sliceUnpack__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "delitem1_sliceUnpack__field2_", Node.class)));
            /**
             * Bit 15 is the last bit lent out; any new inlined state has to start above it.
             */
            private static final SliceNodes.AdjustIndices INLINED_DELITEM1_ADJUST_INDICES_ = SliceNodesFactory.AdjustIndicesNodeGen.inline(InlineSupport.InlineTarget.create(SliceNodes.AdjustIndices.class, STATE_0_DelItemNode_UPDATER.subUpdater(15, 1), InlineSupport.ReferenceField.create(
                            MethodHandles.lookup(), "delitem1_adjustIndices__field1_", Node.class)));

            /**
             * Bits are only ever added to this field, never cleared, so a case that has been
             * activated stays active for the life of the node.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;

            @Child @InlineSupport.UnsafeAccessedField private Node delitem0_indexNode__field1_;
            @Child @InlineSupport.UnsafeAccessedField private Node delitem0_indexNode__field2_;
            @Child @InlineSupport.UnsafeAccessedField private Node delitem0_indexNode__field3_;
            @Child @InlineSupport.UnsafeAccessedField private Node delitem0_indexNode__field4_;
            @Child @InlineSupport.UnsafeAccessedField private Node delitem0_indexNode__field5_;
            /**
             * This field is set only when bit 0 is first set, and it is written before that bit is
             * published.
             */
            @Child private IndexNodes.NormalizeIndexNode delitem0_normalizeIndexNode_;
            @Child @InlineSupport.UnsafeAccessedField private Node delitem1_sliceUnpack__field1_;
            @Child @InlineSupport.UnsafeAccessedField private Node delitem1_sliceUnpack__field2_;
            @Child @InlineSupport.UnsafeAccessedField private Node delitem1_adjustIndices__field1_;

            private DelItemNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                // Read the state once so every check below sees the same value.
                int state_0 = state_0_;
                if ((state_0 & 0b11) != 0 /* is-active delitem(VirtualFrame, PArray, Object, Node, PyNumberIndexNode, NormalizeIndexNode) || delitem(PArray, PSlice, Node, InlinedConditionProfile, SliceUnpack, AdjustIndices) */) {
                    if (arg0Value instanceof PArray) {
                        PArray arg0Value_ = (PArray) arg0Value;
                        // The null check keeps the node from being used if bit 0 is seen before
                        // this field is.
                        if ((state_0 & 0b1) != 0 /* is-active delitem(VirtualFrame, PArray, Object, Node, PyNumberIndexNode, NormalizeIndexNode) */
                                        && delitem0_normalizeIndexNode_ != null) {
                            // Slices never take the index path, even when the index case is
                            // active, so that they reach the slice case.
                            if (!PGuards.isPSlice(arg1Value)) {
                                Node inliningTarget__ = this;
                                return delitem(frameValue, arg0Value_, arg1Value, inliningTarget__, INLINED_DELITEM0_INDEX_NODE_, delitem0_normalizeIndexNode_);
                            }
                        }
                        if ((state_0 & 0b10) != 0 /* is-active delitem(PArray, PSlice, Node, InlinedConditionProfile, SliceUnpack, AdjustIndices) */) {
                            if (arg1Value instanceof PSlice) {
                                PSlice arg1Value_ = (PSlice) arg1Value;
                                Node inliningTarget__1 = this;
                                return delitem(arg0Value_, arg1Value_, inliningTarget__1, INLINED_DELITEM1_SIMPLE_STEP_PROFILE_, INLINED_DELITEM1_SLICE_UNPACK_, INLINED_DELITEM1_ADJUST_INDICES_);
                            }
                        }
                    }
                }
                // No active case matched, so drop compiled code and specialize in the interpreter.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value);
            }

            @Override
            public Object executeSlice(VirtualFrame frameValue, PArray arg0Value, PSlice arg1Value) {
                int state_0 = state_0_;
                if ((state_0 & 0b11) != 0 /* is-active delitem(VirtualFrame, PArray, Object, Node, PyNumberIndexNode, NormalizeIndexNode) || delitem(PArray, PSlice, Node, InlinedConditionProfile, SliceUnpack, AdjustIndices) */) {
                    // The key is typed as a PSlice here, so only the slice case below can match.
                    if ((state_0 & 0b1) != 0 /* is-active delitem(VirtualFrame, PArray, Object, Node, PyNumberIndexNode, NormalizeIndexNode) */
                                    && delitem0_normalizeIndexNode_ != null) {
                        if (!PGuards.isPSlice(arg1Value)) {
                            Node inliningTarget__ = this;
                            return delitem(frameValue, arg0Value, arg1Value, inliningTarget__, INLINED_DELITEM0_INDEX_NODE_, delitem0_normalizeIndexNode_);
                        }
                    }
                    // No instanceof test is needed because the parameter type already guarantees a
                    // PSlice.
                    if ((state_0 & 0b10) != 0 /* is-active delitem(PArray, PSlice, Node, InlinedConditionProfile, SliceUnpack, AdjustIndices) */) {
                        Node inliningTarget__1 = this;
                        return delitem(arg0Value, arg1Value, inliningTarget__1, INLINED_DELITEM1_SIMPLE_STEP_PROFILE_, INLINED_DELITEM1_SLICE_UNPACK_, INLINED_DELITEM1_ADJUST_INDICES_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value);
            }

            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                // Anything but a PArray in the first position matches no case and falls through to
                // the exception.
                if (arg0Value instanceof PArray) {
                    PArray arg0Value_ = (PArray) arg0Value;
                    Node inliningTarget__ = null;
                    // Any key that is not a slice, such as an int or an object with __index__,
                    // takes the index path and is converted and normalized there.
                    if (!PGuards.isPSlice(arg1Value)) {
                        inliningTarget__ = this;
                        IndexNodes.NormalizeIndexNode normalizeIndexNode__ = (IndexNodes.NormalizeIndexNode) this.insert((IndexNodes.NormalizeIndexNode.forArrayAssign()));
                        // The delete path depends on this node, so a null cache fails at once
                        // instead of on the first call.
                        Objects.requireNonNull(normalizeIndexNode__, "Specialization 'delitem(VirtualFrame, PArray, Object, Node, PyNumberIndexNode, NormalizeIndexNode)' cache 'normalizeIndexNode' returned a 'null' default value. "
                                        + "The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        // The fence orders the field write before the state write, so a reader
                        // that sees bit 0 also sees the inserted node.
                        VarHandle.storeStoreFence();
                        delitem0_normalizeIndexNode_ = normalizeIndexNode__;
                        // Other bits are kept, so a node that has already seen slices becomes
                        // polymorphic instead of being replaced.
                        state_0 = state_0 | 0b1; /* add-active delitem(VirtualFrame, PArray, Object, Node, PyNumberIndexNode, NormalizeIndexNode) */
                        state_0_ = state_0;
                        return delitem(frameValue, arg0Value_, arg1Value, inliningTarget__, INLINED_DELITEM0_INDEX_NODE_, normalizeIndexNode__);
                    }
                    Node inliningTarget__1 = null;
                    // This is reached only for slices, because every other key returned above.
                    if (arg1Value instanceof PSlice) {
                        PSlice arg1Value_ = (PSlice) arg1Value;
                        inliningTarget__1 = this;
                        // The slice case caches nothing in its own fields; its inlined helpers
                        // keep their state in the bits set aside above.
                        state_0 = state_0 | 0b10; /* add-active delitem(PArray, PSlice, Node, InlinedConditionProfile, SliceUnpack, AdjustIndices) */;
                        state_0_ = state_0;
                        return delitem(arg0Value_, arg1Value_, inliningTarget__1, INLINED_DELITEM1_SIMPLE_STEP_PROFILE_, INLINED_DELITEM1_SLICE_UNPACK_, INLINED_DELITEM1_ADJUST_INDICES_);
                    }
                }
                // Both child slots are null because the values came straight from the caller, not
                // from child nodes.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, arg0Value, arg1Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // With neither case bit set, the node has not run yet.
                if ((state_0 & 0b11) == 0 /* is-uninitialized delitem(VirtualFrame, PArray, Object, Node, PyNumberIndexNode, NormalizeIndexNode) || delitem(PArray, PSlice, Node, InlinedConditionProfile, SliceUnpack, AdjustIndices) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // x & (x - 1) is zero only when one bit is set. For 0b01 or 0b10 the node is
                    // monomorphic; for 0b11 it gives 0b10 and so the node is polymorphic.
                    if (((state_0 & 0b11) & ((state_0 & 0b11) - 1)) == 0 /* is-single delitem(VirtualFrame, PArray, Object, Node, PyNumberIndexNode, NormalizeIndexNode) || delitem(PArray, PSlice, Node, InlinedConditionProfile, SliceUnpack, AdjustIndices) */) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
                return NodeCost.POLYMORPHIC;
            }

        }

        private DelItemNodeFactory() {
        }

        @Override
        public Class<ArrayBuiltins.DelItemNode> getNodeClass() {
            return ArrayBuiltins.DelItemNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // There are two operands, the array and the key, in that order.
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // One signature with no arguments, matching createNode, which accepts none.
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public ArrayBuiltins.DelItemNode createNode(Object... arguments) {
            // The node takes no constructor arguments, so any argument is rejected.
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<ArrayBuiltins.DelItemNode> getInstance() {
            return DEL_ITEM_NODE_FACTORY_INSTANCE;
        }

        /**
         * The factory holds no state, so one shared instance serves every caller.
         */
        private static final DelItemNodeFactory DEL_ITEM_NODE_FACTORY_INSTANCE = new DelItemNodeFactory();

        @NeverDefault
        public static ArrayBuiltins.DelItemNode create() {
            return new DelItemNodeGen();
        }

    }

    /**
     * Factory to generate {@link ArrayBuiltins.IterNode} nodes.
     */
    @GeneratedBy(ArrayBuiltins.IterNode.class)
    static final class IterNodeFactory implements NodeFactory<ArrayBuiltins.IterNode> {

        @GeneratedBy(ArrayBuiltins.IterNode.class)
        static final class IterNodeGen extends ArrayBuiltins.IterNode {

            @CompilerDirectives.CompilationFinal private int state_0_;

            private IterNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                // Any nonzero state means the only case, getitem, is active.
                if (state_0 != 0 /* is-active getitem(PArray) */) {
                    if (arg0Value instanceof PArray) {
                        PArray arg0Value_ = (PArray) arg0Value;
                        return getitem(arg0Value_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value);
            }

            private Object executeAndSpecialize(Object arg0Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PArray) {
                    PArray arg0Value_ = (PArray) arg0Value;
                    // There is a single case, so after the first PArray the node is monomorphic
                    // for good.
                    state_0 = state_0 | 0b1; /* add-active getitem(PArray) */;
                    state_0_ = state_0;
                    return getitem(arg0Value_);
                }
                // A non-PArray receiver has no matching case and raises here.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0 /* is-uninitialized getitem(PArray) */) {
                    return NodeCost.UNINITIALIZED;
                }
                return NodeCost.MONOMORPHIC;
            }

        }

        private IterNodeFactory() {
        }

        @Override
        public Class<ArrayBuiltins.IterNode> getNodeClass() {
            return ArrayBuiltins.IterNode.class;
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
        public ArrayBuiltins.IterNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<ArrayBuiltins.IterNode> getInstance() {
            return ITER_NODE_FACTORY_INSTANCE;
        }

        private static final IterNodeFactory ITER_NODE_FACTORY_INSTANCE = new IterNodeFactory();

        @NeverDefault
        public static ArrayBuiltins.IterNode create() {
            return new IterNodeGen();
        }

    }

    /**
     * Factory to generate {@link ArrayBuiltins.LenNode} nodes.
     */
    @GeneratedBy(ArrayBuiltins.LenNode.class)
    static final class LenNodeFactory implements NodeFactory<ArrayBuiltins.LenNode> {

        @GeneratedBy(ArrayBuiltins.LenNode.class)
        static final class LenNodeGen extends ArrayBuiltins.LenNode {

            @CompilerDirectives.CompilationFinal private int state_0_;

            private LenNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                if (state_0 != 0 /* is-active len(PArray) */) {
                    if (arg0Value instanceof PArray) {
                        PArray arg0Value_ = (PArray) arg0Value;
                        // The int result is boxed on return because execute returns Object.
                        return ArrayBuiltins.LenNode.len(arg0Value_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value);
            }

            /**
             * This returns the primitive length, which execute boxes before returning.
             */
            private int executeAndSpecialize(Object arg0Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PArray) {
                    PArray arg0Value_ = (PArray) arg0Value;
                    state_0 = state_0 | 0b1; /* add-active len(PArray) */;
                    state_0_ = state_0;
                    return ArrayBuiltins.LenNode.len(arg0Value_);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // With a single case, the cost is either uninitialized or monomorphic and never
                // polymorphic.
                if (state_0 == 0 /* is-uninitialized len(PArray) */) {
                    return NodeCost.UNINITIALIZED;
                }
                return NodeCost.MONOMORPHIC;
            }

        }

        private LenNodeFactory() {
        }

        @Override
        public Class<ArrayBuiltins.LenNode> getNodeClass() {
            return ArrayBuiltins.LenNode.class;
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
        public ArrayBuiltins.LenNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<ArrayBuiltins.LenNode> getInstance() {
            return LEN_NODE_FACTORY_INSTANCE;
        }

        private static final LenNodeFactory LEN_NODE_FACTORY_INSTANCE = new LenNodeFactory();

        @NeverDefault
        public static ArrayBuiltins.LenNode create() {
            return new LenNodeGen();
        }

    }

    @GeneratedBy(ArrayBuiltins.ReduceExNode.class)
    static final class ReduceExNodeFactory implements NodeFactory<ArrayBuiltins.ReduceExNode> {

        private static final ReduceExNodeFactory REDUCE_EX_NODE_FACTORY_INSTANCE = new ReduceExNodeFactory();

        private ReduceExNodeFactory() {
        }

        @Override
        public ArrayBuiltins.ReduceExNode createNode(Object... arguments) {
            // Only the argument-free signature exists. Any supplied argument is rejected rather
            // than ignored.
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @Override
        public Class<ArrayBuiltins.ReduceExNode> getNodeClass() {
            return ArrayBuiltins.ReduceExNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // There are two untyped argument children: the array and the protocol.
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        static NodeFactory<ArrayBuiltins.ReduceExNode> getInstance() {
            return REDUCE_EX_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static ArrayBuiltins.ReduceExNode create() {
            return new ReduceExNodeGen();
        }

        @GeneratedBy(ArrayBuiltins.ReduceExNode.class)
        static final class ReduceExNodeGen extends ArrayBuiltins.ReduceExNode {

            @Node.Child private ReduceLegacyData reduceLegacy_cache;
            @Node.Child private ReduceData reduce_cache;

            @CompilerDirectives.CompilationFinal private int state_0_;

            private static final InlineSupport.StateField REDUCE_LEGACY__REDUCE_EX_NODE_REDUCE_LEGACY_STATE_0_UPDATER = InlineSupport.StateField.create(ReduceLegacyData.lookup_(), "reduceLegacy_state_0_");
            /**
             * The inlined GetClassNode keeps its own state in bits 0 to 16 of
             * reduceLegacy_state_0_, and its child in the field named by the string. These strings
             * must match the field names declared in ReduceLegacyData exactly. A misspelt name
             * fails when the class is initialized.
             */
            private static final GetClassNode INLINED_REDUCE_LEGACY_GET_CLASS_NODE_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class, ReduceExNodeGen.REDUCE_LEGACY__REDUCE_EX_NODE_REDUCE_LEGACY_STATE_0_UPDATER.subUpdater(0, 17), InlineSupport.ReferenceField.create(ReduceLegacyData.lookup_(), "reduceLegacy_getClassNode__field1_", Node.class)));
            /**
             * The lookup node takes the next 5 bits, 17 to 21, directly after GetClassNode's 17.
             * The ranges must not overlap, or the two inlined nodes would corrupt each other's
             * specialization state.
             */
            private static final PyObjectLookupAttr INLINED_REDUCE_LEGACY_LOOKUP_DICT_ = PyObjectLookupAttrNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectLookupAttr.class, ReduceExNodeGen.REDUCE_LEGACY__REDUCE_EX_NODE_REDUCE_LEGACY_STATE_0_UPDATER.subUpdater(17, 5), InlineSupport.ReferenceField.create(ReduceLegacyData.lookup_(), "reduceLegacy_lookupDict__field1_", Node.class), InlineSupport.ReferenceField.create(ReduceLegacyData.lookup_(), "reduceLegacy_lookupDict__field2_", Node.class), InlineSupport.ReferenceField.create(ReduceLegacyData.lookup_(), "reduceLegacy_lookupDict__field3_", Node.class), InlineSupport.ReferenceField.create(ReduceLegacyData.lookup_(), "reduceLegacy_lookupDict__field4_", Node.class), InlineSupport.ReferenceField.create(ReduceLegacyData.lookup_(), "reduceLegacy_lookupDict__field5_", Node.class), InlineSupport.ReferenceField.create(ReduceLegacyData.lookup_(), "reduceLegacy_lookupDict__field6_", Node.class), InlineSupport.ReferenceField.create(ReduceLegacyData.lookup_(), "reduceLegacy_lookupDict__field7_", Node.class), InlineSupport.ReferenceField.create(ReduceLegacyData.lookup_(), "reduceLegacy_lookupDict__field8_", Node.class), InlineSupport.ReferenceField.create(ReduceLegacyData.lookup_(), "reduceLegacy_lookupDict__field9_", Node.class), InlineSupport.ReferenceField.create(ReduceLegacyData.lookup_(), "reduceLegacy_lookupDict__field10_", Node.class)));


            private static final InlineSupport.StateField REDUCE__REDUCE_EX_NODE_REDUCE_STATE_0_UPDATER = InlineSupport.StateField.create(ReduceData.lookup_(), "reduce_state_0_");
            private static final GetClassNode INLINED_REDUCE_GET_CLASS_NODE_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class, ReduceExNodeGen.REDUCE__REDUCE_EX_NODE_REDUCE_STATE_0_UPDATER.subUpdater(0, 17), InlineSupport.ReferenceField.create(ReduceData.lookup_(), "reduce_getClassNode__field1_", Node.class)));
            private static final PyObjectLookupAttr INLINED_REDUCE_LOOKUP_DICT_ = PyObjectLookupAttrNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectLookupAttr.class, ReduceExNodeGen.REDUCE__REDUCE_EX_NODE_REDUCE_STATE_0_UPDATER.subUpdater(17, 5), InlineSupport.ReferenceField.create(ReduceData.lookup_(), "reduce_lookupDict__field1_", Node.class), InlineSupport.ReferenceField.create(ReduceData.lookup_(), "reduce_lookupDict__field2_", Node.class), InlineSupport.ReferenceField.create(ReduceData.lookup_(), "reduce_lookupDict__field3_", Node.class), InlineSupport.ReferenceField.create(ReduceData.lookup_(), "reduce_lookupDict__field4_", Node.class), InlineSupport.ReferenceField.create(ReduceData.lookup_(), "reduce_lookupDict__field5_", Node.class), InlineSupport.ReferenceField.create(ReduceData.lookup_(), "reduce_lookupDict__field6_", Node.class), InlineSupport.ReferenceField.create(ReduceData.lookup_(), "reduce_lookupDict__field7_", Node.class), InlineSupport.ReferenceField.create(ReduceData.lookup_(), "reduce_lookupDict__field8_", Node.class), InlineSupport.ReferenceField.create(ReduceData.lookup_(), "reduce_lookupDict__field9_", Node.class), InlineSupport.ReferenceField.create(ReduceData.lookup_(), "reduce_lookupDict__field10_", Node.class)));
            /**
             * The bit ranges in reduce_state_0_ are packed end to end: 0 to 16 for the class node,
             * 17 to 21 for the lookup, and 22 to 23 here. That is 24 bits, which fits in the int,
             * so any widening must still fit in 32.
             */
            private static final PyObjectGetAttr INLINED_REDUCE_GET_RECONSTRUCTOR_ = PyObjectGetAttrNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectGetAttr.class, ReduceExNodeGen.REDUCE__REDUCE_EX_NODE_REDUCE_STATE_0_UPDATER.subUpdater(22, 2), InlineSupport.ReferenceField.create(ReduceData.lookup_(), "reduce_getReconstructor__field1_", Node.class), InlineSupport.ReferenceField.create(ReduceData.lookup_(), "reduce_getReconstructor__field2_", Node.class)));

            private ReduceExNodeGen() {
            }

            @Override
            protected Object executeWithoutClinic(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                // A state of zero means no specialization has run yet. The first call always goes
                // straight to specialization.
                if (state_0 != 0 /* is-active */) {
                    if (arg0Value instanceof PArray) {
                        PArray arg0Value_ = (PArray) arg0Value;
                        if (arg1Value instanceof Integer) {
                            int arg1Value_ = (int) arg1Value;
                            if ((state_0 & 0b1) != 0 /* is-active reduceLegacy(VirtualFrame, PArray, int, Node, GetClassNode, PyObjectLookupAttr, ToListNode) */) {
                                ReduceLegacyData s0_ = reduceLegacy_cache;
                                // The bit is set only after the cache has been stored. A null
                                // cache here still falls through to specialization rather than
                                // being dereferenced.
                                if (s0_ != null) {
                                    // The guard is checked again on every call because an active
                                    // bit only means the specialization was used once. With only
                                    // bit 0b1 set, protocol 4 fails here, skips the inactive
                                    // reduce branch, and falls through to specialization.
                                    if (arg1Value_ < 3) {
                                        // The data node is passed as the inlining target because
                                        // the static inlined nodes read and write their state
                                        // through fields of this object, not of the outer node.
                                        Node inliningTarget__ = (s0_);
                                        {
                                            return reduceLegacy(frameValue, arg0Value_, arg1Value_, inliningTarget__, INLINED_REDUCE_LEGACY_GET_CLASS_NODE_, INLINED_REDUCE_LEGACY_LOOKUP_DICT_, s0_.toListNode_);
                                        }
                                    }
                                }
                            }
                            if ((state_0 & 0b10) != 0 /* is-active reduce(VirtualFrame, PArray, int, Node, GetClassNode, PyObjectLookupAttr, PyObjectGetAttr, ToBytesNode) */) {
                                ReduceData s1_ = reduce_cache;
                                if (s1_ != null) {
                                    if (arg1Value_ >= 3) {
                                        Node inliningTarget__ = (s1_);
                                        {
                                            return reduce(frameValue, arg0Value_, arg1Value_, inliningTarget__, INLINED_REDUCE_GET_CLASS_NODE_, INLINED_REDUCE_LOOKUP_DICT_, INLINED_REDUCE_GET_RECONSTRUCTOR_, s1_.toBytesNode_);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // state_0_ is compilation-final, so compiled code that reached this point has to
                // be discarded before the state can change. Otherwise the compiled fast path would
                // keep using the old bits.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value);
            }

            /**
             * This is the slow path. It runs only in the interpreter, after compiled code has been
             * invalidated. It re-reads state_0_ and adds one bit to it, so bits are only ever
             * added and never removed.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PArray) {
                    PArray arg0Value_ = (PArray) arg0Value;
                    // Only a boxed Integer is accepted as the protocol. Any other argument type,
                    // including Long, reaches the exception below.
                    if (arg1Value instanceof Integer) {
                        int arg1Value_ = (int) arg1Value;
                        {
                            Node inliningTarget__ = null;
                            // The guards split all ints with no overlap. Protocols below 3,
                            // including negative values, take reduceLegacy, and 3 and above take
                            // reduce. At most one branch can match a given call.
                            if (arg1Value_ < 3) {
                                ReduceLegacyData s0_ = insert(new ReduceLegacyData());
                                inliningTarget__ = (s0_);
                                ArrayBuiltins.ToListNode toListNode__ = s0_.insert((ToListNodeFactory.create()));
                                Objects.requireNonNull(toListNode__, "Specialization 'reduceLegacy(VirtualFrame, PArray, int, Node, GetClassNode, PyObjectLookupAttr, ToListNode)' cache 'toListNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                s0_.toListNode_ = toListNode__;
                                // Makes sure the fully built cache, with its toListNode_ already
                                // set, is visible before the cache field and the state bit are
                                // published. A thread on the fast path that sees the cache here
                                // must never see a half-initialized ReduceLegacyData.
                                VarHandle.storeStoreFence();
                                reduceLegacy_cache = s0_;
                                state_0 = state_0 | 0b1 /* add-active reduceLegacy(VirtualFrame, PArray, int, Node, GetClassNode, PyObjectLookupAttr, ToListNode) */;
                                state_0_ = state_0;
                                return reduceLegacy(frameValue, arg0Value_, arg1Value_, inliningTarget__, INLINED_REDUCE_LEGACY_GET_CLASS_NODE_, INLINED_REDUCE_LEGACY_LOOKUP_DICT_, toListNode__);
                            }
                            inliningTarget__ = null;
                            if (arg1Value_ >= 3) {
                                ReduceData s1_ = insert(new ReduceData());
                                inliningTarget__ = (s1_);
                                ArrayBuiltins.ToBytesNode toBytesNode__ = s1_.insert((ToBytesNodeFactory.create()));
                                Objects.requireNonNull(toBytesNode__, "Specialization 'reduce(VirtualFrame, PArray, int, Node, GetClassNode, PyObjectLookupAttr, PyObjectGetAttr, ToBytesNode)' cache 'toBytesNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                s1_.toBytesNode_ = toBytesNode__;
                                // The same publication order as the legacy branch: toBytesNode_ is
                                // written, then the fence, then reduce_cache, then bit 0b10.
                                // Reordering these steps could let the fast path call reduce with
                                // a null toBytesNode_.
                                VarHandle.storeStoreFence();
                                reduce_cache = s1_;
                                state_0 = state_0 | 0b10 /* add-active reduce(VirtualFrame, PArray, int, Node, GetClassNode, PyObjectLookupAttr, PyObjectGetAttr, ToBytesNode) */;
                                state_0_ = state_0;
                                return reduce(frameValue, arg0Value_, arg1Value_, inliningTarget__, INLINED_REDUCE_GET_CLASS_NODE_, INLINED_REDUCE_LOOKUP_DICT_, INLINED_REDUCE_GET_RECONSTRUCTOR_, toBytesNode__);
                            }
                        }
                    }
                }
                // This is reached when the first argument is not a PArray or the second is not an
                // Integer. The null entries stand for the two untyped argument children in the
                // execution signature.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, arg0Value, arg1Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0)  {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // Clearing the lowest set bit leaves zero only when exactly one specialization
                    // is active. For example, 0b10 & 0b01 = 0 gives MONOMORPHIC, while 0b11 & 0b10
                    // = 0b10 gives POLYMORPHIC.
                    if ((state_0 & (state_0 - 1)) == 0 /* is-single-active  */) {
                        return NodeCost.MONOMORPHIC;
                    }
                    return NodeCost.POLYMORPHIC;
                }
            }

            @GeneratedBy(ArrayBuiltins.ReduceExNode.class)
            @DenyReplace
            private static final class ReduceLegacyData extends Node implements DSLSupport.SpecializationDataNode {

                @Node.Child ArrayBuiltins.ToListNode toListNode_;

                /**
                 * These are the packed state bits for the inlined GetClassNode and
                 * PyObjectLookupAttr. The bit layout is defined by the subUpdater ranges above.
                 */
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int reduceLegacy_state_0_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node reduceLegacy_getClassNode__field1_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node reduceLegacy_lookupDict__field1_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node reduceLegacy_lookupDict__field2_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node reduceLegacy_lookupDict__field3_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node reduceLegacy_lookupDict__field4_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node reduceLegacy_lookupDict__field5_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node reduceLegacy_lookupDict__field6_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node reduceLegacy_lookupDict__field7_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node reduceLegacy_lookupDict__field8_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node reduceLegacy_lookupDict__field9_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node reduceLegacy_lookupDict__field10_;

                ReduceLegacyData() {
                }

                @Override
                public NodeCost getCost() {
                    // This node only carries data. Its cost is folded into the parent's, so it
                    // reports NONE.
                    return NodeCost.NONE;
                }

                /**
                 * This gives InlineSupport access to the private fields declared in this class.
                 */
                private static MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }
            }

            /**
             * This is the holder for reduce's cached children. It has the same rules as
             * ReduceLegacyData, plus the two fields of the inlined getattr node.
             */
            @GeneratedBy(ArrayBuiltins.ReduceExNode.class)
            @DenyReplace
            private static final class ReduceData extends Node implements DSLSupport.SpecializationDataNode {

                @Node.Child ArrayBuiltins.ToBytesNode toBytesNode_;

                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int reduce_state_0_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node reduce_getClassNode__field1_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node reduce_lookupDict__field1_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node reduce_lookupDict__field2_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node reduce_lookupDict__field3_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node reduce_lookupDict__field4_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node reduce_lookupDict__field5_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node reduce_lookupDict__field6_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node reduce_lookupDict__field7_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node reduce_lookupDict__field8_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node reduce_lookupDict__field9_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node reduce_lookupDict__field10_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node reduce_getReconstructor__field1_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node reduce_getReconstructor__field2_;

                ReduceData() {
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

    @GeneratedBy(ArrayBuiltins.ItemSizeNode.class)
    static final class ItemSizeNodeFactory implements NodeFactory<ArrayBuiltins.ItemSizeNode> {

        private static final ItemSizeNodeFactory ITEM_SIZE_NODE_FACTORY_INSTANCE = new ItemSizeNodeFactory();

        private ItemSizeNodeFactory() {
        }

        @Override
        public ArrayBuiltins.ItemSizeNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @Override
        public Class<ArrayBuiltins.ItemSizeNode> getNodeClass() {
            return ArrayBuiltins.ItemSizeNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        static NodeFactory<ArrayBuiltins.ItemSizeNode> getInstance() {
            return ITEM_SIZE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static ArrayBuiltins.ItemSizeNode create() {
            return new ItemSizeNodeGen();
        }

        /**
         * There is a single specialization with no cache and no guard beyond the PArray type
         * check. Bit 0b1 is the only state bit.
         */
        @GeneratedBy(ArrayBuiltins.ItemSizeNode.class)
        static final class ItemSizeNodeGen extends ArrayBuiltins.ItemSizeNode {

            @CompilerDirectives.CompilationFinal private int state_0_;

            private ItemSizeNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                // Once active, any PArray goes straight to getItemSize. Every other value falls
                // through to specialization, which throws for it.
                if (state_0 != 0 /* is-active getItemSize(PArray) */) {
                    if (arg0Value instanceof PArray) {
                        PArray arg0Value_ = (PArray) arg0Value;
                        return ArrayBuiltins.ItemSizeNode.getItemSize(arg0Value_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value);
            }

            private int executeAndSpecialize(Object arg0Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PArray) {
                    PArray arg0Value_ = (PArray) arg0Value;
                    {
                        // Setting the bit again on a repeat visit has no effect. The state
                        // therefore stays 0 or 0b1.
                        state_0 = state_0 | 0b1 /* add-active getItemSize(PArray) */;
                        state_0_ = state_0;
                        return ArrayBuiltins.ItemSizeNode.getItemSize(arg0Value_);
                    }
                }
                // Any argument that is not a PArray ends here. The bit is never set for such
                // input.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0Value);
            }

            /**
             * With a single bit there is no polymorphic case. The result is either UNINITIALIZED
             * or MONOMORPHIC.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0)  {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }
        }
    }

    @GeneratedBy(ArrayBuiltins.TypeCodeNode.class)
    static final class TypeCodeNodeFactory implements NodeFactory<ArrayBuiltins.TypeCodeNode> {

        @Override
        public Class<ArrayBuiltins.TypeCodeNode> getNodeClass() {
            return ArrayBuiltins.TypeCodeNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // One entry per value passed to execute: the array.
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public ArrayBuiltins.TypeCodeNode createNode(Object... arguments) {
            // The node takes no construction arguments; any arguments are rejected.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        /**
         * A single shared instance; the private constructor keeps it the only one.
         */
        private static final TypeCodeNodeFactory TYPE_CODE_NODE_FACTORY_INSTANCE = new TypeCodeNodeFactory();

        private TypeCodeNodeFactory() {
        }

        static NodeFactory<ArrayBuiltins.TypeCodeNode> getInstance() {
            return TYPE_CODE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static ArrayBuiltins.TypeCodeNode create() {
            return new TypeCodeNodeGen();
        }

        @GeneratedBy(ArrayBuiltins.TypeCodeNode.class)
        static final class TypeCodeNodeGen extends ArrayBuiltins.TypeCodeNode {

            @CompilerDirectives.CompilationFinal private int state_0_;

            private TypeCodeNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arrayValue) {
                int state_0 = state_0_;
                // state_0_ is compilation-final, so compiled code treats this check as a constant
                // until the state changes.
                if ((state_0 != 0)) {
                    if (arrayValue instanceof PArray) {
                        PArray arrayValue_ = (PArray) arrayValue;
                        return ArrayBuiltins.TypeCodeNode.getTypeCode(arrayValue_);
                    }
                }
                // Leave compiled code and invalidate it before executeAndSpecialize writes
                // state_0_, otherwise stale compiled code would keep the old state.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arrayValue);
            }

            private TruffleString executeAndSpecialize(Object arrayValue) {
                int state_0 = state_0_;
                if (arrayValue instanceof PArray) {
                    PArray arrayValue_ = (PArray) arrayValue;
                    // Bit 0 records that a PArray has been seen; later PArray calls then skip this
                    // slow path.
                    state_0 = state_0_ = state_0 | 0b1;
                    return ArrayBuiltins.TypeCodeNode.getTypeCode(arrayValue_);
                }
                // A non-PArray argument leaves the state unchanged, so each such call reaches this
                // slow path and throws.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, arrayValue);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // Zero means no call has specialized yet; the node has only one specialization, so
                // any set bit means monomorphic.
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }

    @GeneratedBy(ArrayBuiltins.BufferInfoNode.class)
    static final class BufferInfoNodeFactory implements NodeFactory<ArrayBuiltins.BufferInfoNode> {

        @Override
        public Class<ArrayBuiltins.BufferInfoNode> getNodeClass() {
            return ArrayBuiltins.BufferInfoNode.class;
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
        public ArrayBuiltins.BufferInfoNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        private static final BufferInfoNodeFactory BUFFER_INFO_NODE_FACTORY_INSTANCE = new BufferInfoNodeFactory();

        private BufferInfoNodeFactory() {
        }

        static NodeFactory<ArrayBuiltins.BufferInfoNode> getInstance() {
            return BUFFER_INFO_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static ArrayBuiltins.BufferInfoNode create() {
            return new BufferInfoNodeGen();
        }

        @GeneratedBy(ArrayBuiltins.BufferInfoNode.class)
        static final class BufferInfoNodeGen extends ArrayBuiltins.BufferInfoNode {

            @CompilerDirectives.CompilationFinal private int state_0_;

            private BufferInfoNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arrayValue) {
                int state_0 = state_0_;
                // Same fast-path check as the type-code node: bit 0 set and a PArray argument.
                if ((state_0 != 0)) {
                    if (arrayValue instanceof PArray) {
                        PArray arrayValue_ = (PArray) arrayValue;
                        return bufferinfo(arrayValue_);
                    }
                }
                // Invalidate before the compilation-final state may be rewritten.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arrayValue);
            }

            private Object executeAndSpecialize(Object arrayValue) {
                int state_0 = state_0_;
                if (arrayValue instanceof PArray) {
                    PArray arrayValue_ = (PArray) arrayValue;
                    state_0 = state_0_ = state_0 | 0b1;
                    return bufferinfo(arrayValue_);
                }
                // State stays unchanged for a non-PArray argument, so the next call fails the same
                // way.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, arrayValue);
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

    @GeneratedBy(ArrayBuiltins.AppendNode.class)
    static final class AppendNodeFactory implements NodeFactory<ArrayBuiltins.AppendNode> {

        @Override
        public Class<ArrayBuiltins.AppendNode> getNodeClass() {
            return ArrayBuiltins.AppendNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // One entry per value passed to execute: self and the appended value.
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public ArrayBuiltins.AppendNode createNode(Object... arguments) {
            // The node takes no construction arguments; any arguments are rejected.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        private static final AppendNodeFactory APPEND_NODE_FACTORY_INSTANCE = new AppendNodeFactory();

        private AppendNodeFactory() {
        }

        static NodeFactory<ArrayBuiltins.AppendNode> getInstance() {
            return APPEND_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static ArrayBuiltins.AppendNode create() {
            return new AppendNodeGen();
        }

        @GeneratedBy(ArrayBuiltins.AppendNode.class)
        static final class AppendNodeGen extends ArrayBuiltins.AppendNode {

            private static final InlineSupport.StateField STATE_0_AppendNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * The inlined PutValueNode keeps its own state in bit 1 of state_0_ (offset 1, width
             * 1) and its child in putValueNode__field1_, so bit 0 stays free for this node's
             * PArray specialization.
             */
            private static final com.oracle.graal.python.builtins.objects.array.ArrayNodes.PutValueNode INLINED_PUT_VALUE_NODE_ = ArrayNodesFactory.PutValueNodeGen.inline(InlineSupport.InlineTarget.create(com.oracle.graal.python.builtins.objects.array.ArrayNodes.PutValueNode.class, STATE_0_AppendNode_UPDATER.subUpdater(1, 1), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "putValueNode__field1_", Node.class)));
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            /**
             * Annotated as a child so the node stored here by the inlined PutValueNode is adopted
             * under this node.
             */
            @Child @InlineSupport.UnsafeAccessedField private Node putValueNode__field1_;

            private AppendNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object selfValue, Object valueValue) {
                int state_0 = state_0_;
                // Only bit 0 is tested because bit 1 belongs to the inlined PutValueNode and may
                // be set on its own.
                if ((state_0 & 0b1) != 0) {
                    if (selfValue instanceof PArray) {
                        PArray selfValue_ = (PArray) selfValue;
                        // The inlined PutValueNode reads and writes its fields on this node, so
                        // this node is passed as the target.
                        Node inliningTarget__ = this;
                        return append(frameValue, selfValue_, valueValue, inliningTarget__, INLINED_PUT_VALUE_NODE_);
                    }
                }
                // Invalidate compiled code before the state may change, since state_0_ is
                // compilation-final and its old value may have been folded in.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, selfValue, valueValue);
            }

            private Object executeAndSpecialize(VirtualFrame frameValue, Object selfValue, Object valueValue) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                if (selfValue instanceof PArray) {
                    PArray selfValue_ = (PArray) selfValue;
                    inliningTarget__ = this;
                    // Setting bit 0 keeps later PArray calls on the fast path; bit 1 is preserved
                    // by the OR.
                    state_0 = state_0_ = state_0 | 0b1;
                    return append(frameValue, selfValue_, valueValue, inliningTarget__, INLINED_PUT_VALUE_NODE_);
                }
                // No state bit is set for a non-PArray self, so every such call comes back here
                // and throws again.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, selfValue, valueValue);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // Masked with 0b1 so that state set only by the inlined PutValueNode does not
                // count as initialized.
                if ((state_0 & 0b1) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }

    @GeneratedBy(ExtendNode.class)
    static final class ExtendNodeFactory implements NodeFactory<ExtendNode> {
        private ExtendNodeFactory() {
        }

        public Class<ExtendNode> getNodeClass() {
            return ExtendNode.class;
        }

        public List<Class<? extends Node>> getExecutionSignature() {
            // One entry per executed child: self and the other operand. InsertNode has three:
            // self, index and value.
            return Arrays.asList(Node.class, Node.class);
        }

        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        /**
         * The factory takes no creation arguments. Any non-empty argument list is rejected.
         */
        public ExtendNode createNode(Object... args) {
            if (args.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<ExtendNode> getInstance() {
            return EXTEND_NODE_FACTORY_INSTANCE;
        }

        private static final ExtendNodeFactory EXTEND_NODE_FACTORY_INSTANCE = new ExtendNodeFactory();

        @NeverDefault
        public static ExtendNode create() {
            return new ExtendNodeGen();
        }

        @GeneratedBy(ExtendNode.class)
        static final class ExtendNodeGen extends ExtendNode {

            private static final InlineSupport.StateField EXTEND1__EXTEND_NODE_EXTEND1_STATE_0_UPDATER = InlineSupport.StateField.create(Extend1Data.lookup_(), "extend1_state_0_");
            private static final InlineSupport.StateField EXTEND2__EXTEND_NODE_EXTEND2_STATE_0_UPDATER = InlineSupport.StateField.create(Extend2Data.lookup_(), "extend2_state_0_");

            /**
             * The inlined nodes split extend1_state_0_ into disjoint bit ranges given as (offset,
             * length): put value at bit 0, sequence storage at bits 1..3, get item at bits 4..11.
             * Widening one range means shifting every later offset.
             */
            private static final ArrayNodes.PutValueNode INLINED_EXTEND1_PUT_VALUE_NODE_ = ArrayNodesFactory.PutValueNodeGen.inline(InlineSupport.InlineTarget.create(ArrayNodes.PutValueNode.class,
                            EXTEND1__EXTEND_NODE_EXTEND1_STATE_0_UPDATER.subUpdater(0, 1),
                            InlineSupport.ReferenceField.create(Extend1Data.lookup_(), "extend1_putValueNode__field1_", Node.class)));

            private static final SequenceNodes.GetSequenceStorageNode INLINED_EXTEND1_GET_SEQUENCE_STORAGE_NODE_ = SequenceNodesFactory.GetSequenceStorageNodeGen.inline(InlineSupport.InlineTarget.create(SequenceNodes.GetSequenceStorageNode.class,
                            EXTEND1__EXTEND_NODE_EXTEND1_STATE_0_UPDATER.subUpdater(1, 3),
                            InlineSupport.ReferenceField.create(Extend1Data.lookup_(), "extend1_getSequenceStorageNode__field1_", Object.class)));

            private static final SequenceStorageNodes.GetItemScalarNode INLINED_EXTEND1_GET_ITEM_NODE_ = SequenceStorageNodesFactory.GetItemScalarNodeGen.inline(InlineSupport.InlineTarget.create(SequenceStorageNodes.GetItemScalarNode.class,
                            EXTEND1__EXTEND_NODE_EXTEND1_STATE_0_UPDATER.subUpdater(4, 8),
                            InlineSupport.ReferenceField.create(Extend1Data.lookup_(), "extend1_getItemNode__field1_", Node.class)));

            /**
             * The Extend2Data state is split the same way: get-iter at bits 0..1, put value at bit
             * 2, error profile at bits 3..22. All 23 bits fit within the int.
             */
            private static final PyObjectGetIter INLINED_EXTEND2_GET_ITER_ = PyObjectGetIterNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectGetIter.class,
                            EXTEND2__EXTEND_NODE_EXTEND2_STATE_0_UPDATER.subUpdater(0, 2),
                            InlineSupport.ReferenceField.create(Extend2Data.lookup_(), "extend2_getIter__field1_", Node.class),
                            InlineSupport.ReferenceField.create(Extend2Data.lookup_(), "extend2_getIter__field2_", Node.class)));

            private static final ArrayNodes.PutValueNode INLINED_EXTEND2_PUT_VALUE_NODE_ = ArrayNodesFactory.PutValueNodeGen.inline(InlineSupport.InlineTarget.create(ArrayNodes.PutValueNode.class,
                            EXTEND2__EXTEND_NODE_EXTEND2_STATE_0_UPDATER.subUpdater(2, 1),
                            InlineSupport.ReferenceField.create(Extend2Data.lookup_(), "extend2_putValueNode__field1_", Node.class)));

            private static final BuiltinClassProfiles.IsBuiltinObjectProfile INLINED_EXTEND2_ERROR_PROFILE_ = BuiltinClassProfilesFactory.IsBuiltinObjectProfileNodeGen.inline(InlineSupport.InlineTarget.create(BuiltinClassProfiles.IsBuiltinObjectProfile.class,
                            EXTEND2__EXTEND_NODE_EXTEND2_STATE_0_UPDATER.subUpdater(3, 20),
                            InlineSupport.ReferenceField.create(Extend2Data.lookup_(), "extend2_errorProfile__field1_", Node.class)));

            /**
             * Holds only specialization bits: 0b1 same-format arrays, 0b10 PSequence, 0b100
             * generic iterable, 0b1000 format mismatch. Bits are only ever added here, so a node
             * that has seen several shapes keeps checking all of them.
             */
            @CompilationFinal private int state_0_;
            @Node.Child private Extend1Data extend1_cache;
            @Node.Child private Extend2Data extend2_cache;

            private ExtendNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object selfValue0, Object otherValue1) {
                int state_0 = state_0_;
                if (state_0 != 0 /* is-active extend(PArray, PArray) || extend(PArray, PSequence) || extend(VirtualFrame, PArray, Object, Node, PyObjectGetIter, PutValueNode, GetNextNode, IsBuiltinObjectProfile) || error(PArray, PArray) */) {
                    if (selfValue0 instanceof PArray) {
                        PArray selfValue_ = (PArray) selfValue0;
                        if ((state_0 & 0b1) != 0 /* is-active extend(PArray, PArray) */ && otherValue1 instanceof PArray) {
                            PArray otherValue_ = (PArray) otherValue1;
                            // Formats are compared by reference. Two arrays only count as
                            // compatible when they return the identical format object.
                            if ((selfValue_.getFormat() == otherValue_.getFormat())) {
                                return extend(selfValue_, otherValue_);
                            }
                        }
                        if ((state_0 & 0b10) != 0 /* is-active extend(PArray, PSequence) */ && otherValue1 instanceof PSequence) {
                            Extend1Data s1_ = extend1_cache;
                            if (s1_ != null) {
                                // The data node itself is the inlining target, so the inlined
                                // nodes read and write the fields of s1_, not fields of this node.
                                Node inliningTarget__ = s1_;
                                PSequence otherValue_ = (PSequence) otherValue1;
                                return extend(frameValue, selfValue_, otherValue_, inliningTarget__, INLINED_EXTEND1_PUT_VALUE_NODE_, INLINED_EXTEND1_GET_SEQUENCE_STORAGE_NODE_, INLINED_EXTEND1_GET_ITEM_NODE_);
                            }
                        }
                        if ((state_0 & 0b100) != 0 /* is-active extend(VirtualFrame, PArray, Object, Node, PyObjectGetIter, PutValueNode, GetNextNode, IsBuiltinObjectProfile) */) {
                            Extend2Data s2_ = extend2_cache;
                            // Arrays are excluded here so that a PArray argument always reaches
                            // the same-format or the error case, never the iterator path.
                            if (s2_ != null && !PGuards.isArray(otherValue1)) {
                                Node inliningTarget__ = s2_;
                                return extend(frameValue, selfValue_, otherValue1, inliningTarget__, INLINED_EXTEND2_GET_ITER_, INLINED_EXTEND2_PUT_VALUE_NODE_, s2_.nextNode_, INLINED_EXTEND2_ERROR_PROFILE_);
                            }
                        }
                        // This case is checked last and accepts only arrays whose format differs
                        // from self. Same-format arrays were taken by the first check.
                        if ((state_0 & 0b1000) != 0 /* is-active error(PArray, PArray) */ && otherValue1 instanceof PArray) {
                            PArray otherValue_ = (PArray) otherValue1;
                            if ((selfValue_.getFormat() != otherValue_.getFormat())) {
                                return error(selfValue_, otherValue_);
                            }
                        }
                    }
                }
                // Any miss invalidates compiled code before state changes, so compiled code never
                // runs with a stale set of active specializations.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, selfValue0, otherValue1);
            }

            /**
             * Guards are tried in the same order as in execute. A value that passes an earlier
             * guard never activates a later specialization, even if that later guard would also
             * accept it.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object selfValue0, Object otherValue1) {
                int state_0 = state_0_;
                if (selfValue0 instanceof PArray) {
                    PArray selfValue_ = (PArray) selfValue0;
                    if (otherValue1 instanceof PArray) {
                        PArray otherValue_ = (PArray) otherValue1;
                        if ((selfValue_.getFormat() == otherValue_.getFormat())) {
                            // The bit is set before extend runs, so the specialization stays
                            // active even if extend throws.
                            state_0 = state_0_ = state_0 | 0b1 /* add-active extend(PArray, PArray) */;
                            return extend(selfValue_, otherValue_);
                        }
                    }
                    Node inliningTarget__ = null;
                    if (otherValue1 instanceof PSequence) {
                        PSequence otherValue_ = (PSequence) otherValue1;
                        // insert adopts the data node as a child, giving its inlined node fields a
                        // parent in the tree before they are used.
                        Extend1Data s1_ = this.insert(new Extend1Data());
                        inliningTarget__ = s1_;
                        // The fence makes every field of s1_ visible before extend1_cache is
                        // published. Without it, another thread could see a non-null cache whose
                        // inlined child fields are still unset, because the fast path reads
                        // extend1_cache without a lock.
                        VarHandle.storeStoreFence();
                        extend1_cache = s1_;
                        state_0 = state_0_ = state_0 | 0b10 /* add-active extend(PArray, PSequence) */;
                        return extend(frameValue, selfValue_, otherValue_, inliningTarget__, INLINED_EXTEND1_PUT_VALUE_NODE_, INLINED_EXTEND1_GET_SEQUENCE_STORAGE_NODE_, INLINED_EXTEND1_GET_ITEM_NODE_);
                    }
                    Node inliningTarget__1 = null;
                    if (!PGuards.isArray(otherValue1)) {
                        Extend2Data s2_ = this.insert(new Extend2Data());
                        inliningTarget__1 = s2_;
                        GetNextNode nextNode__ = s2_.insert(GetNextNode.create());
                        // nextNode is declared never-default. A null here is rejected immediately
                        // instead of surfacing later as a null child on the fast path.
                        Objects.requireNonNull(nextNode__, "Specialization 'extend(VirtualFrame, PArray, Object, Node, PyObjectGetIter, PutValueNode, GetNextNode, IsBuiltinObjectProfile)' cache 'nextNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        s2_.nextNode_ = nextNode__;
                        // Same ordering rule as for Extend1Data: nextNode_ must be stored before
                        // extend2_cache. The fast path passes s2_.nextNode_ without checking it
                        // for null.
                        VarHandle.storeStoreFence();
                        extend2_cache = s2_;
                        state_0 = state_0_ = state_0 | 0b100 /* add-active extend(VirtualFrame, PArray, Object, Node, PyObjectGetIter, PutValueNode, GetNextNode, IsBuiltinObjectProfile) */;
                        return extend(frameValue, selfValue_, otherValue1, inliningTarget__1, INLINED_EXTEND2_GET_ITER_, INLINED_EXTEND2_PUT_VALUE_NODE_, nextNode__, INLINED_EXTEND2_ERROR_PROFILE_);
                    }
                    if (otherValue1 instanceof PArray) {
                        PArray otherValue_ = (PArray) otherValue1;
                        if ((selfValue_.getFormat() != otherValue_.getFormat())) {
                            state_0 = state_0_ = state_0 | 0b1000 /* add-active error(PArray, PArray) */;
                            return error(selfValue_, otherValue_);
                        }
                    }
                }
                // Reached when selfValue0 is not a PArray, or when no guard above accepts the
                // pair.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, selfValue0, otherValue1);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // A value with exactly one bit set clears to zero when ANDed with itself minus
                    // one. For example, 0b0100 & 0b0011 = 0 is monomorphic, while 0b0110 & 0b0101
                    // = 0b0100 is polymorphic. This works because state_0_ holds no inlined-node
                    // bits.
                    if ((state_0 & (state_0 - 1)) == 0 /* is-single-active */) {
                        return NodeCost.MONOMORPHIC;
                    } else {
                        return NodeCost.POLYMORPHIC;
                    }
                }
            }

            /**
             * Holds the state and child fields of the PSequence specialization. It is created
             * once, on first use, and reached only through extend1_cache. DenyReplace keeps it
             * from being swapped out like an ordinary node.
             */
            @GeneratedBy(ExtendNode.class)
            @DenyReplace
            private static final class Extend1Data extends Node implements SpecializationDataNode {

                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int extend1_state_0_;
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private Object extend1_getSequenceStorageNode__field1_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node extend1_putValueNode__field1_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node extend1_getItemNode__field1_;

                Extend1Data() {
                }

                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

                /**
                 * Field updaters need a lookup with access to this class, because the state and
                 * child fields are private to it.
                 */
                private static MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }

            }

            @GeneratedBy(ExtendNode.class)
            @DenyReplace
            private static final class Extend2Data extends Node implements SpecializationDataNode {

                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int extend2_state_0_;
                @Node.Child GetNextNode nextNode_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node extend2_getIter__field1_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node extend2_getIter__field2_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node extend2_putValueNode__field1_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node extend2_errorProfile__field1_;

                Extend2Data() {
                }

                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

                private static MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }

            }

        }

    }

    @GeneratedBy(InsertNode.class)
    static final class InsertNodeFactory implements NodeFactory<InsertNode> {
        private InsertNodeFactory() {
        }

        public Class<InsertNode> getNodeClass() {
            return InsertNode.class;
        }

        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class, Node.class, Node.class);
        }

        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        public InsertNode createNode(Object... args) {
            if (args.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<InsertNode> getInstance() {
            return INSERT_NODE_FACTORY_INSTANCE;
        }

        private static final InsertNodeFactory INSERT_NODE_FACTORY_INSTANCE = new InsertNodeFactory();

        @NeverDefault
        public static InsertNode create() {
            return new InsertNodeGen();
        }

        @GeneratedBy(InsertNode.class)
        static final class InsertNodeGen extends InsertNode {

            private static final InlineSupport.StateField STATE_0_InsertNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");

            /**
             * Bit 0 of state_0_ is the active bit of insert, so the inlined nodes start at bit 1.
             * Their ranges must not overlap that bit or each other.
             */
            private static final ArrayNodes.CheckValueNode INLINED_CHECK_VALUE_NODE_ = ArrayNodesFactory.CheckValueNodeGen.inline(InlineSupport.InlineTarget.create(ArrayNodes.CheckValueNode.class,
                            STATE_0_InsertNode_UPDATER.subUpdater(1, 1),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "checkValueNode__field1_", Node.class)));

            private static final ArrayNodes.PutValueNode INLINED_PUT_VALUE_NODE_ = ArrayNodesFactory.PutValueNodeGen.inline(InlineSupport.InlineTarget.create(ArrayNodes.PutValueNode.class,
                            STATE_0_InsertNode_UPDATER.subUpdater(2, 1),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "putValueNode__field1_", Node.class)));

            @Node.Child private NormalizeIndexNode normalizeIndexNode_;
            @CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node checkValueNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node putValueNode__field1_;

            private InsertNodeGen() {
            }

            @Override
            protected Object execute1(VirtualFrame frameValue //
                            , Object selfValue0 //
                            , Object indexValue1 //
                            , Object objValue2) {
                int state_0 = state_0_;
                // Only an int index is accepted. Any other index type, such as a boxed long, ends
                // in UnsupportedSpecializationException from executeAndSpecialize.
                if ((state_0 & 0b1) != 0 /* is-active insert(VirtualFrame, PArray, int, Object, Node, NormalizeIndexNode, CheckValueNode, PutValueNode) */) {
                    if (selfValue0 instanceof PArray) {
                        PArray selfValue_ = (PArray) selfValue0;
                        if (indexValue1 instanceof Integer) {
                            int indexValue_ = (int) indexValue1;
                            NormalizeIndexNode normalizeIndexNode__ = normalizeIndexNode_;
                            if (normalizeIndexNode__ != null) {
                                // The inlined nodes keep their fields on this node itself, so this
                                // is the inlining target.
                                Node inliningTarget__ = this;
                                return insert(frameValue, selfValue_, indexValue_, objValue2, inliningTarget__, normalizeIndexNode__, INLINED_CHECK_VALUE_NODE_, INLINED_PUT_VALUE_NODE_);
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, selfValue0, indexValue1, objValue2);
            }

            @Override
            protected Object executeWithoutClinic(VirtualFrame frameValue //
                            , Object selfValue0 //
                            , Object indexValue1 //
                            , Object objValue2) {
                int state_0 = state_0_;
                if ((state_0 & 0b1) != 0 /* is-active insert(VirtualFrame, PArray, int, Object, Node, NormalizeIndexNode, CheckValueNode, PutValueNode) */) {
                    if (selfValue0 instanceof PArray) {
                        PArray selfValue_ = (PArray) selfValue0;
                        if (indexValue1 instanceof Integer) {
                            int indexValue_ = (int) indexValue1;
                            NormalizeIndexNode normalizeIndexNode__ = normalizeIndexNode_;
                            if (normalizeIndexNode__ != null) {
                                Node inliningTarget__ = this;
                                return insert(frameValue, selfValue_, indexValue_, objValue2, inliningTarget__, normalizeIndexNode__, INLINED_CHECK_VALUE_NODE_, INLINED_PUT_VALUE_NODE_);
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, selfValue0, indexValue1, objValue2);
            }

            private Object executeAndSpecialize(VirtualFrame frameValue, Object selfValue0, Object indexValue1, Object objValue2) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                if (selfValue0 instanceof PArray) {
                    PArray selfValue_ = (PArray) selfValue0;
                    if (indexValue1 instanceof Integer) {
                        int indexValue_ = (int) indexValue1;
                        inliningTarget__ = this;
                        NormalizeIndexNode normalizeIndexNode__ = this.insert(NormalizeIndexNode.create(false));
                        Objects.requireNonNull(normalizeIndexNode__, "Specialization 'insert(VirtualFrame, PArray, int, Object, Node, NormalizeIndexNode, CheckValueNode, PutValueNode)' cache 'normalizeIndexNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        // The fence orders the normalizeIndexNode_ store before the state bit. The
                        // fast path also checks normalizeIndexNode__ for null, so a thread that
                        // sees bit 0 before the node falls back to specializing instead of
                        // failing.
                        VarHandle.storeStoreFence();
                        this.normalizeIndexNode_ = normalizeIndexNode__;
                        this.state_0_ = state_0 | 0b1 /* add-active insert(VirtualFrame, PArray, int, Object, Node, NormalizeIndexNode, CheckValueNode, PutValueNode) */;
                        return insert(frameValue, selfValue_, indexValue_, objValue2, inliningTarget__, normalizeIndexNode__, INLINED_CHECK_VALUE_NODE_, INLINED_PUT_VALUE_NODE_);
                    }
                }
                // Reached when self is not a PArray or the index is not a boxed Integer.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null, null}, selfValue0, indexValue1, objValue2);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // Only bit 0 belongs to the specialization. Bits 1 and 2 are owned by the inlined
                // CheckValueNode and PutValueNode, so testing state_0 == 0 here would misreport
                // the cost once those nodes record their own state.
                if ((state_0 & 0b1) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }

    }

    @GeneratedBy(ArrayBuiltins.PopNode.class)
    static final class PopNodeFactory implements NodeFactory<ArrayBuiltins.PopNode> {

        private static final PopNodeFactory POP_NODE_FACTORY_INSTANCE = new PopNodeFactory();

        private PopNodeFactory() {
        }

        @Override
        public Class<ArrayBuiltins.PopNode> getNodeClass() {
            return ArrayBuiltins.PopNode.class;
        }

        // @formatter:off
        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Both execution arguments are supplied as child nodes: the receiver and the second
            // operand.
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                Arrays.asList()
            );
        }
        // @formatter:on

        @Override
        public ArrayBuiltins.PopNode createNode(Object... arguments) {
            // Nodes of this kind take no construction arguments. Any argument count other than
            // zero is rejected.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<ArrayBuiltins.PopNode> getInstance() {
            return POP_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static ArrayBuiltins.PopNode create() {
            return new PopNodeGen();
        }

        @GeneratedBy(ArrayBuiltins.PopNode.class)
        static final class PopNodeGen extends ArrayBuiltins.PopNode {

            private static final InlineSupport.StateField STATE_0_PopNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * The inlined value node keeps its own state in bits 1 through 15 of state_0_. Bit 0
             * is this node's active flag and must not overlap with it.
             */
            private static final ArrayNodes.GetValueNode INLINED_GET_VALUE_NODE_ = ArrayNodesFactory.GetValueNodeGen.inline(InlineSupport.InlineTarget.create(ArrayNodes.GetValueNode.class, new InlineSupport.InlinableField[]{STATE_0_PopNode_UPDATER.subUpdater(1, 15),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getValueNode__field1_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getValueNode__field2_", Node.class)}));

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @Child private IndexNodes.NormalizeIndexNode normalizeIndexNode_;
            @Child @InlineSupport.UnsafeAccessedField private Node getValueNode__field1_;
            @Child @InlineSupport.UnsafeAccessedField private Node getValueNode__field2_;

            private PopNodeGen() {
            }

            @Override
            protected Object executeWithoutClinic(VirtualFrame frameValue, Object arg0Value,
                            Object arg1Value) {
                int state_0 = state_0_;
                if ((state_0 & 0b00000001) != 0 /* is-active pop(PArray, int, Node, NormalizeIndexNode, GetValueNode) */ && arg0Value instanceof PArray arg0Value_ && arg1Value instanceof Integer) {
                    int arg1Value_ = (int) arg1Value;
                    IndexNodes.NormalizeIndexNode normalizeIndexNode__ = this.normalizeIndexNode_;
                    // The state bit can be observed before the cached node, so a null here is sent
                    // through respecialization instead of being passed to pop.
                    if (normalizeIndexNode__ != null) {
                        Node inliningTarget__ = this;
                        return pop(arg0Value_, arg1Value_, inliningTarget__, normalizeIndexNode__, INLINED_GET_VALUE_NODE_);
                    }
                }
                // Any change to the state fields must invalidate compiled code that assumed the
                // old state. Specialization therefore happens only in the interpreter.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value, arg1Value);
            }

            private Object executeAndSpecialize(Object arg0Value, Object arg1Value) {
                int state_0 = this.state_0_;
                Node inliningTarget__ = null;
                if (arg0Value instanceof PArray arg0Value_ && arg1Value instanceof Integer) {
                    int arg1Value_ = (int) arg1Value;
                    inliningTarget__ = this;
                    IndexNodes.NormalizeIndexNode normalizeIndexNode__ = this.insert((IndexNodes.NormalizeIndexNode.forPop()));
                    Objects.requireNonNull(normalizeIndexNode__, "Specialization 'pop(PArray, int, Node, NormalizeIndexNode, GetValueNode)' cache 'normalizeIndexNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // The fence orders the stores so that another thread which reads the new field
                    // value also sees the inserted node fully initialized. The state bit is set
                    // only after the field is stored.
                    VarHandle.storeStoreFence();
                    this.normalizeIndexNode_ = normalizeIndexNode__;
                    // The active bit is written after the cache field, so the fast path never sees
                    // the bit without a cache.
                    state_0 |= 0b00000001 /* add-active pop(PArray, int, Node, NormalizeIndexNode, GetValueNode) */;
                    state_0_ = state_0;
                    return pop(arg0Value_, arg1Value_, inliningTarget__, normalizeIndexNode__, INLINED_GET_VALUE_NODE_);
                }
                // Only a PArray receiver with an int index is supported. Any other combination,
                // including a boxed long index, is rejected here.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, new Object[] {arg0Value, arg1Value});
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // Bit 0 is the only specialization bit, so the node is either uninitialized or
                // monomorphic.
                if ((state_0 & 0b00000001) == 0b0 /* is-uninitialized */) {
                    return NodeCost.UNINITIALIZED;
                }
                return NodeCost.MONOMORPHIC;
            }
        }

    }

    @GeneratedBy(ArrayBuiltins.RemoveNode.class)
    static final class RemoveNodeFactory implements NodeFactory<ArrayBuiltins.RemoveNode> {

        private static final RemoveNodeFactory REMOVE_NODE_FACTORY_INSTANCE = new RemoveNodeFactory();

        private RemoveNodeFactory() {
        }

        @Override
        public Class<ArrayBuiltins.RemoveNode> getNodeClass() {
            return ArrayBuiltins.RemoveNode.class;
        }

        // @formatter:off
        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                Arrays.asList()
            );
        }
        // @formatter:on

        @Override
        public ArrayBuiltins.RemoveNode createNode(Object... arguments) {
            // Takes no construction arguments, like pop.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<ArrayBuiltins.RemoveNode> getInstance() {
            return REMOVE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static ArrayBuiltins.RemoveNode create() {
            return new RemoveNodeGen();
        }

        @GeneratedBy(ArrayBuiltins.RemoveNode.class)
        static final class RemoveNodeGen extends ArrayBuiltins.RemoveNode {

            private static final InlineSupport.StateField STATE_0_RemoveNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            private static final InlineSupport.StateField STATE_1_RemoveNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_1_");
            /**
             * The inlined equality node takes bits 1 through 25 of state_0_, with bit 0 as the
             * active flag. That leaves only 6 free bits, too few for the 15 bits the value node
             * needs, so the value node lives in bits 0 through 15 of a separate state_1_.
             */
            private static final PyObjectRichCompareBool.EqNode INLINED_EQ_NODE_ = PyObjectRichCompareBoolFactory.EqNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectRichCompareBool.EqNode.class, new InlineSupport.InlinableField[]{STATE_0_RemoveNode_UPDATER.subUpdater(1, 25),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "eqNode__field1_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "eqNode__field2_", Node.class)}));
            private static final ArrayNodes.GetValueNode INLINED_GET_VALUE_NODE_ = ArrayNodesFactory.GetValueNodeGen.inline(InlineSupport.InlineTarget.create(ArrayNodes.GetValueNode.class, new InlineSupport.InlinableField[]{STATE_1_RemoveNode_UPDATER.subUpdater(0, 15),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getValueNode__field1_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getValueNode__field2_", Node.class)}));

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_1_;
            @Child @InlineSupport.UnsafeAccessedField private Node eqNode__field1_;
            @Child @InlineSupport.UnsafeAccessedField private Node eqNode__field2_;
            @Child @InlineSupport.UnsafeAccessedField private Node getValueNode__field1_;
            @Child @InlineSupport.UnsafeAccessedField private Node getValueNode__field2_;

            private RemoveNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value,
                            Object arg1Value) {
                int state_0 = state_0_;
                if ((state_0 & 0b00000001) != 0 /* is-active remove(PArray, Object, Node, EqNode, GetValueNode) */ && arg0Value instanceof PArray) {
                    PArray arg0Value_ = (PArray) arg0Value;
                    Node inliningTarget__ = this;
                    return remove(frameValue, arg0Value_, arg1Value, inliningTarget__, INLINED_EQ_NODE_, INLINED_GET_VALUE_NODE_);
                }
                // Same rule as in pop: invalidate first, then specialize in the interpreter.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value);
            }

            private Object executeAndSpecialize(VirtualFrame frameValue,
                            Object arg0Value, Object arg1Value) {
                int state_0 = this.state_0_;
                Node inliningTarget__ = null;
                if (arg0Value instanceof PArray) {
                    PArray arg0Value_ = (PArray) arg0Value;
                    inliningTarget__ = this;
                    // This specialization caches no node of its own. Setting the single state bit
                    // is all it needs, since the inlined nodes hold their state in the shared
                    // fields.
                    state_0 |= 0b00000001 /* add-active remove(PArray, Object, Node, EqNode, GetValueNode) */;
                    state_0_ = state_0;
                    return remove(frameValue, arg0Value_, arg1Value, inliningTarget__, INLINED_EQ_NODE_, INLINED_GET_VALUE_NODE_);
                }
                // Any element type is accepted, but the receiver must be a PArray.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, new Object[] {arg0Value, arg1Value});
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b00000001) == 0b0 /* is-uninitialized */) {
                    return NodeCost.UNINITIALIZED;
                }
                return NodeCost.MONOMORPHIC;
            }
        }

    }
    @GeneratedBy(ArrayBuiltins.FromBytesNode.class)
    public static final class FromBytesNodeFactory implements NodeFactory<ArrayBuiltins.FromBytesNode> {

        private static final FromBytesNodeFactory FROM_BYTES_NODE_FACTORY_INSTANCE = new FromBytesNodeFactory();

        private FromBytesNodeFactory() {
        }

        @Override
        public Class<ArrayBuiltins.FromBytesNode> getNodeClass() {
            return ArrayBuiltins.FromBytesNode.class;
        }

        // @formatter:off
        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                Arrays.asList()
            );
        }
        // @formatter:on

        @Override
        public ArrayBuiltins.FromBytesNode createNode(Object... arguments) {
            // Takes no construction arguments, like pop.
            if (arguments.length == 0) {
                return FromBytesNodeFactory.create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<ArrayBuiltins.FromBytesNode> getInstance() {
            return FROM_BYTES_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static ArrayBuiltins.FromBytesNode create() {
            return new FromBytesNodeGen();
        }

        @GeneratedBy(ArrayBuiltins.FromBytesNode.class)
        public static final class FromBytesNodeGen extends ArrayBuiltins.FromBytesNode {

            /**
             * Lets the cache head be read volatile and replaced atomically by compare-and-set.
             */
            static final InlineSupport.ReferenceField<Frombytes0Data> FROMBYTES0_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "frombytes0_cache", Frombytes0Data.class);

            @CompilerDirectives.CompilationFinal private int state_0_;
            @Child @InlineSupport.UnsafeAccessedField private Frombytes0Data frombytes0_cache;

            private FromBytesNodeGen() {
            }

            @Override
            @ExplodeLoop
            public Object executeWithoutClinic(VirtualFrame frameValue,
                            Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                // A zero state means nothing is specialized yet, so both mode checks are skipped.
                if (state_0 != 0 /* is-active */ && arg0Value instanceof PArray) {
                    PArray arg0Value_ = (PArray) arg0Value;
                    if ((state_0 & 0b1) != 0 /* is-active frombytes(VirtualFrame, PArray, Object, PythonBufferAccessLibrary) */) {
                        Frombytes0Data s0_ = frombytes0_cache;
                        // Walks the cached libraries and uses the first one that accepts the
                        // buffer object. If none accepts, control falls through to
                        // respecialization.
                        while (s0_ != null) {
                            if (s0_.bufferLib_.accepts(arg1Value)) {
                                return frombytes(frameValue, arg0Value_, arg1Value, s0_.bufferLib_);
                            }
                            s0_ = s0_.next_;
                        }
                    }
                    if ((state_0 & 0b10) != 0 /* is-active frombytes(VirtualFrame, PArray, Object, PythonBufferAccessLibrary) */) {
                        // Marks this node as the current encapsulating node while the uncached
                        // library runs, so calls made through it are attributed to this location.
                        // The previous value is restored in the finally block, even when frombytes
                        // throws.
                        EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
                        Node prev_ = encapsulating_.set(this);
                        try {
                            PythonBufferAccessLibrary bufferLib__ = (PythonBufferAccessLibrary) PYTHON_BUFFER_ACCESS_LIBRARY_.getUncached();
                            return frombytes(frameValue, arg0Value_, arg1Value, bufferLib__);
                        } finally {
                            encapsulating_.set(prev_);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value);
            }

            private Object executeAndSpecialize(VirtualFrame frameValue,
                            Object arg0Value, Object arg1Value) {
                int state_0 = this.state_0_;
                if (arg0Value instanceof PArray) {
                    PArray arg0Value_ = (PArray) arg0Value;
                    // Caching is attempted only while the uncached mode (0b10) has not been
                    // entered.
                    if ((state_0 & 0b10) == 0 /* is-not-active frombytes(VirtualFrame, PArray, Object, PythonBufferAccessLibrary) */) {
                        while (true) {
                            int count0_ = 0;
                            Frombytes0Data s0_ = FROMBYTES0_CACHE_UPDATER.getVolatile(this);
                            Frombytes0Data s0_original = s0_;
                            while (s0_ != null) {
                                if (s0_.bufferLib_.accepts(arg1Value)) {
                                    break;
                                }
                                s0_ = s0_.next_;
                                count0_++;
                            }
                            // At most three cached libraries are kept. A new entry is added only
                            // when no cached library accepts the buffer and fewer than three
                            // entries were scanned, so a fourth distinct buffer kind falls through
                            // to the uncached path below.
                            if (s0_ == null && count0_ < (3)) {
                                // The new entry is pushed at the front with the old head as its
                                // next link. The list is newest-first, and existing entries are
                                // never modified.
                                s0_ = this.insert(new Frombytes0Data(s0_original));
                                PythonBufferAccessLibrary bufferLib__ = s0_.insert((PythonBufferAccessLibrary) PYTHON_BUFFER_ACCESS_LIBRARY_.create(arg1Value));
                                Objects.requireNonNull(bufferLib__, "Specialization 'frombytes(VirtualFrame, PArray, Object, PythonBufferAccessLibrary)' cache 'bufferLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                s0_.bufferLib_ = bufferLib__;
                                // The head is published with compare-and-set against the head read
                                // at the start of this pass. If another thread changed the list in
                                // between, the entry built here is dropped and the whole scan
                                // repeats, so an entry that thread added for the same receiver
                                // kind can be reused instead of duplicated.
                                if (!FROMBYTES0_CACHE_UPDATER.compareAndSet(this, s0_original, s0_)) {
                                    continue;
                                }
                                state_0 |= 0b1 /* add-active frombytes(VirtualFrame, PArray, Object, PythonBufferAccessLibrary) */;
                                state_0_ = state_0;
                            }
                            if (s0_ != null) {
                                return frombytes(frameValue, arg0Value_, arg1Value, s0_.bufferLib_);
                            }
                            break;
                        }
                    }
                    PythonBufferAccessLibrary bufferLib__ = null;
                    // Same encapsulating-node bracket as the fast path. The previous node is
                    // always restored.
                    EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
                    Node prev_ = encapsulating_.set(this);
                    try {
                        bufferLib__ = (PythonBufferAccessLibrary) PYTHON_BUFFER_ACCESS_LIBRARY_.getUncached();
                        // Switching to the uncached library is one-way. Dropping the cache list
                        // and clearing bit 0b1 while setting 0b10 stops the cached branch in the
                        // fast path from ever running again. Once 0b10 is set, the cached search
                        // above is skipped as well.
                        this.frombytes0_cache = null;
                        state_0 = (state_0 & 0xfffffffe) | 0b10 /* active-exclude frombytes(VirtualFrame, PArray, Object, PythonBufferAccessLibrary) */;
                        state_0_ = state_0;
                        return frombytes(frameValue, arg0Value_, arg1Value, bufferLib__);
                    } finally {
                        encapsulating_.set(prev_);
                    }
                }
                // Only a PArray receiver is supported, whatever the buffer argument is.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, new Object[] {arg0Value, arg1Value});
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0b0 /* is-uninitialized */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // Tests that exactly one bit is set. For example 0b10 & 0b01 = 0, so one mode
                    // is active, while 0b11 & 0b10 = 0b10, meaning both are set. One active mode
                    // with at most one cached entry counts as monomorphic.
                    if ((state_0 & (state_0 - 0b1)) == 0 /* is-single-active */) {
                        Frombytes0Data s0_ = frombytes0_cache;
                        if (s0_ == null || s0_.next_ == null) {
                            return NodeCost.MONOMORPHIC;
                        }
                    }
                    return NodeCost.POLYMORPHIC;
                }
            }

            /**
             * One cache entry pairs a buffer library with the next entry. Replacing an entry is
             * not allowed, so the chain is changed only through the head field.
             */
            @GeneratedBy(ArrayBuiltins.FromBytesNode.class)
            @DenyReplace
            private static final class Frombytes0Data extends Node implements DSLSupport.SpecializationDataNode {

                @Child Frombytes0Data next_;
                @Child PythonBufferAccessLibrary bufferLib_;

                Frombytes0Data(Frombytes0Data next_) {
                    this.next_ = next_;
                }

                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }
            }
        }

    }

    @GeneratedBy(ArrayBuiltins.FromFileNode.class)
    public static final class FromFileNodeFactory implements NodeFactory<ArrayBuiltins.FromFileNode> {

        /**
         * One shared factory, which the private constructor keeps from being created again
         * elsewhere.
         */
        private static final FromFileNodeFactory FROM_FILE_NODE_FACTORY_INSTANCE = new FromFileNodeFactory();

        private FromFileNodeFactory() {
        }

        @SuppressWarnings("unchecked")
        @Override
        public Class<ArrayBuiltins.FromFileNode> getNodeClass() {
            return ArrayBuiltins.FromFileNode.class;
        }

        @SuppressWarnings("unchecked")
        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Three child slots, one for each value passed to execute1.
            return Arrays.asList(new Class[]{Node.class, Node.class, Node.class});
        }

        @SuppressWarnings("unchecked")
        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(new List[]{Arrays.asList(new Class[0])});
        }

        @SuppressWarnings("unchecked")
        @Override
        public ArrayBuiltins.FromFileNode createNode(Object... arguments) {
            // Only the empty argument list is accepted, which matches the single empty node
            // signature. Any argument makes this throw.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<ArrayBuiltins.FromFileNode> getInstance() {
            return FROM_FILE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static ArrayBuiltins.FromFileNode create() {
            return new FromFileNodeGen();
        }

        @GeneratedBy(ArrayBuiltins.FromFileNode.class)
        public static final class FromFileNodeGen extends ArrayBuiltins.FromFileNode {

            private static final InlineSupport.StateField STATE_0_FromFileNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * Layout of state_0_: bit 0 marks fromfile active, bits 1 to 10 belong to the inlined
             * method call, bits 11 to 28 to the size node, and bits 29 and 30 to the
             * negative-count profile. The ranges must stay disjoint, because every user writes
             * into the same int.
             */
            private static final PyObjectCallMethodObjArgs INLINED_CALL_METHOD_ = PyObjectCallMethodObjArgsNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectCallMethodObjArgs.class, STATE_0_FromFileNode_UPDATER.subUpdater(1, 10), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field3_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field4_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field5_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field6_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field7_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field8_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field9_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field10_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field11_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field12_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field13_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field14_", Node.class)));
            private static final InlineSupport.StateField STATE_1_FromFileNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_1_");
            /**
             * The size node needs 18 bits here plus 4 more in bits 0 to 3 of state_1_, since
             * state_0_ has no room left past bit 30.
             */
            private static final PyObjectSizeNode INLINED_SIZE_NODE_ = PyObjectSizeNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectSizeNode.class, STATE_0_FromFileNode_UPDATER.subUpdater(11, 18), STATE_1_FromFileNode_UPDATER.subUpdater(0, 4), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "sizeNode__field2_", Object.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "sizeNode__field3_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "sizeNode__field4_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "sizeNode__field5_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "sizeNode__field6_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "sizeNode__field7_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "sizeNode__field8_", Node.class)));
            private static final InlinedConditionProfile INLINED_N_NEGATIVE_PROFILE_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, STATE_0_FromFileNode_UPDATER.subUpdater(29, 2)));

            /**
             * Written only on the slow path, and each write comes after the cached fields it
             * guards.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_1_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private Object sizeNode__field2_;
            @Child private ArrayBuiltins.FromBytesNode fromBytesNode_;
            @Child @InlineSupport.UnsafeAccessedField private Node sizeNode__field3_;
            @Child @InlineSupport.UnsafeAccessedField private Node sizeNode__field4_;
            @Child @InlineSupport.UnsafeAccessedField private Node sizeNode__field5_;
            @Child @InlineSupport.UnsafeAccessedField private Node sizeNode__field6_;
            @Child @InlineSupport.UnsafeAccessedField private Node sizeNode__field7_;
            @Child @InlineSupport.UnsafeAccessedField private Node sizeNode__field8_;
            @Child @InlineSupport.UnsafeAccessedField private Node callMethod__field1_;
            @Child @InlineSupport.UnsafeAccessedField private Node callMethod__field2_;
            @Child @InlineSupport.UnsafeAccessedField private Node callMethod__field3_;
            @Child @InlineSupport.UnsafeAccessedField private Node callMethod__field4_;
            @Child @InlineSupport.UnsafeAccessedField private Node callMethod__field5_;
            @Child @InlineSupport.UnsafeAccessedField private Node callMethod__field6_;
            @Child @InlineSupport.UnsafeAccessedField private Node callMethod__field7_;
            @Child @InlineSupport.UnsafeAccessedField private Node callMethod__field8_;
            @Child @InlineSupport.UnsafeAccessedField private Node callMethod__field9_;
            @Child @InlineSupport.UnsafeAccessedField private Node callMethod__field10_;
            @Child @InlineSupport.UnsafeAccessedField private Node callMethod__field11_;
            @Child @InlineSupport.UnsafeAccessedField private Node callMethod__field12_;
            @Child @InlineSupport.UnsafeAccessedField private Node callMethod__field13_;
            @Child @InlineSupport.UnsafeAccessedField private Node callMethod__field14_;

            private FromFileNodeGen() {
            }

            @Override
            protected Object execute1(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value) {
                int state_0 = state_0_;
                if ((state_0 & 0b1) != 0 /* is-active fromfile(VirtualFrame, PArray, Object, int, Node, PyObjectCallMethodObjArgs, PyObjectSizeNode, InlinedConditionProfile, FromBytesNode) */  && arg0Value instanceof PArray) {
                    PArray arg0Value_ = (PArray) arg0Value;
                    if (arg2Value instanceof Integer) {
                        int arg2Value_ = (int) arg2Value;
                        ArrayBuiltins.FromBytesNode fromBytesNode__ = this.fromBytesNode_;
                        // Bit 0 can be seen as set while this field still reads null, so the fast
                        // path checks both. On null it falls through to respecialize rather than
                        // pass a null node to fromfile.
                        if (fromBytesNode__ != null) {
                            // The inlined helpers keep their state in this node's own fields, so
                            // this node is passed as the target they read and write through.
                            Node inliningTarget__ = this;
                            return fromfile(frameValue, arg0Value_, arg1Value, arg2Value_, inliningTarget__, INLINED_CALL_METHOD_, INLINED_SIZE_NODE_, INLINED_N_NEGATIVE_PROFILE_, fromBytesNode__);
                        }
                    }
                }
                // The state fields are compilation-final, so compiled code treats them as
                // constants. Deoptimizing here comes before the state change, so the code is
                // recompiled against the new bits rather than left with stale ones.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value, arg2Value);
            }

            /**
             * This entry point follows the same path as execute1, so any change to one must be
             * made to the other.
             */
            @Override
            protected Object executeWithoutClinic(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value) {
                int state_0 = state_0_;
                if ((state_0 & 0b1) != 0 /* is-active fromfile(VirtualFrame, PArray, Object, int, Node, PyObjectCallMethodObjArgs, PyObjectSizeNode, InlinedConditionProfile, FromBytesNode) */  && arg0Value instanceof PArray) {
                    PArray arg0Value_ = (PArray) arg0Value;
                    if (arg2Value instanceof Integer) {
                        int arg2Value_ = (int) arg2Value;
                        ArrayBuiltins.FromBytesNode fromBytesNode__ = this.fromBytesNode_;
                        if (fromBytesNode__ != null) {
                            Node inliningTarget__ = this;
                            return fromfile(frameValue, arg0Value_, arg1Value, arg2Value_, inliningTarget__, INLINED_CALL_METHOD_, INLINED_SIZE_NODE_, INLINED_N_NEGATIVE_PROFILE_, fromBytesNode__);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value, arg2Value);
            }

            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value) {
                int state_0 = state_0_;
                // The target stays null unless a specialization matches, and only a matching path
                // passes it on.
                Node inliningTarget__ = null;
                if (arg0Value instanceof PArray) {
                    PArray arg0Value_ = (PArray) arg0Value;
                    if (arg2Value instanceof Integer) {
                        int arg2Value_ = (int) arg2Value;
                        inliningTarget__ = this;
                        // Insert adopts the new node as a child of this node before it is stored
                        // in the field.
                        ArrayBuiltins.FromBytesNode fromBytesNode__ = (ArrayBuiltins.FromBytesNode) this.insert((FromBytesNodeFactory.create()));
                        // Create is marked never-default, so a null here breaks that contract.
                        // Failing fast keeps a null from being cached as a valid child.
                        Objects.requireNonNull(fromBytesNode__, "Specialization 'fromfile(VirtualFrame, PArray, Object, int, Node, PyObjectCallMethodObjArgs, PyObjectSizeNode, InlinedConditionProfile, FromBytesNode)' cache 'fromBytesNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        // The fence makes the stores that build the inserted node visible before
                        // the field is published. The state bit is set only after the field, so a
                        // thread that sees bit 0 and a non-null field also sees a fully built
                        // child.
                        VarHandle.storeStoreFence();
                        this.fromBytesNode_ = fromBytesNode__;
                        state_0 = state_0 | 0b1 /* add-active fromfile(VirtualFrame, PArray, Object, int, Node, PyObjectCallMethodObjArgs, PyObjectSizeNode, InlinedConditionProfile, FromBytesNode) */;
                        state_0_ = state_0;
                        return fromfile(frameValue, arg0Value_, arg1Value, arg2Value_, inliningTarget__, INLINED_CALL_METHOD_, INLINED_SIZE_NODE_, INLINED_N_NEGATIVE_PROFILE_, fromBytesNode__);
                    }
                }
                // There is no fallback for fromfile. A non-PArray first argument or a non-Integer
                // count raises this for every call, and no state bit is set.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null, null}, arg0Value, arg1Value, arg2Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // Only bit 0 is checked. The inlined helpers' bits do not affect the reported
                // cost.
                if ((state_0 & 0b1) == 0 /* is-uninitialized fromfile(VirtualFrame, PArray, Object, int, Node, PyObjectCallMethodObjArgs, PyObjectSizeNode, InlinedConditionProfile, FromBytesNode) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }
        }
    }

    @GeneratedBy(ArrayBuiltins.FromListNode.class)
    static final class FromListNodeFactory implements NodeFactory<ArrayBuiltins.FromListNode> {

        private static final FromListNodeFactory FROM_LIST_NODE_FACTORY_INSTANCE = new FromListNodeFactory();

        private FromListNodeFactory() {
        }

        @SuppressWarnings("unchecked")
        @Override
        public Class<ArrayBuiltins.FromListNode> getNodeClass() {
            return ArrayBuiltins.FromListNode.class;
        }

        @SuppressWarnings("unchecked")
        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Two child slots, one for the array and one for the list.
            return Arrays.asList(new Class[]{Node.class, Node.class});
        }

        @SuppressWarnings("unchecked")
        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(new List[]{Arrays.asList(new Class[0])});
        }

        @SuppressWarnings("unchecked")
        @Override
        public ArrayBuiltins.FromListNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<ArrayBuiltins.FromListNode> getInstance() {
            return FROM_LIST_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static ArrayBuiltins.FromListNode create() {
            return new FromListNodeGen();
        }

        @GeneratedBy(ArrayBuiltins.FromListNode.class)
        static final class FromListNodeGen extends ArrayBuiltins.FromListNode {

            private static final InlineSupport.StateField STATE_0_FromListNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * Layout of state_0_: bit 0 marks fromlist, bit 1 marks error, bits 2 to 4 belong to
             * the storage lookup, bits 5 to 12 to the item read, and bit 13 to the value store.
             * Widening any range means shifting the ones above it.
             */
            private static final SequenceNodes.GetSequenceStorageNode INLINED_FROMLIST_GET_SEQUENCE_STORAGE_NODE_ = SequenceNodesFactory.GetSequenceStorageNodeGen.inline(InlineSupport.InlineTarget.create(SequenceNodes.GetSequenceStorageNode.class, STATE_0_FromListNode_UPDATER.subUpdater(2, 3), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "fromlist_getSequenceStorageNode__field1_", Object.class)));
            private static final SequenceStorageNodes.GetItemScalarNode INLINED_FROMLIST_GET_ITEM_SCALAR_NODE_ = SequenceStorageNodesFactory.GetItemScalarNodeGen.inline(InlineSupport.InlineTarget.create(SequenceStorageNodes.GetItemScalarNode.class, STATE_0_FromListNode_UPDATER.subUpdater(5, 8), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "fromlist_getItemScalarNode__field1_", Node.class)));
            private static final ArrayNodes.PutValueNode INLINED_FROMLIST_PUT_VALUE_NODE_ = ArrayNodesFactory.PutValueNodeGen.inline(InlineSupport.InlineTarget.create(ArrayNodes.PutValueNode.class, STATE_0_FromListNode_UPDATER.subUpdater(13, 1), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "fromlist_putValueNode__field1_", Node.class)));

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private Object fromlist_getSequenceStorageNode__field1_;
            @Child @InlineSupport.UnsafeAccessedField private Node fromlist_getItemScalarNode__field1_;
            @Child @InlineSupport.UnsafeAccessedField private Node fromlist_putValueNode__field1_;

            private FromListNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                // The combined mask skips both specialization checks at once while neither bit is
                // set, for example on the first call.
                if ((state_0 & 0b11) != 0 /* is-active fromlist(VirtualFrame, PArray, PList, Node, GetSequenceStorageNode, GetItemScalarNode, PutValueNode) || error(Object, Object) */) {
                    if ((state_0 & 0b1) != 0 /* is-active fromlist(VirtualFrame, PArray, PList, Node, GetSequenceStorageNode, GetItemScalarNode, PutValueNode) */  && arg0Value instanceof PArray) {
                        PArray arg0Value_ = (PArray) arg0Value;
                        if (arg1Value instanceof PList) {
                            PList arg1Value_ = (PList) arg1Value;
                            {
                                Node inliningTarget__ = this;
                                return fromlist(frameValue, arg0Value_, arg1Value_, inliningTarget__, INLINED_FROMLIST_GET_SEQUENCE_STORAGE_NODE_, INLINED_FROMLIST_GET_ITEM_SCALAR_NODE_, INLINED_FROMLIST_PUT_VALUE_NODE_);
                            }
                        }
                    }
                    // The guard keeps error from handling a PArray and PList pair that fromlist
                    // should take, so error never answers for a pair fromlist accepts.
                    if ((state_0 & 0b10) != 0 /* is-active error(Object, Object) */  && fallbackGuard_(state_0, arg0Value, arg1Value)) {
                        return error(arg0Value, arg1Value);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value);
            }

            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                if (arg0Value instanceof PArray) {
                    PArray arg0Value_ = (PArray) arg0Value;
                    if (arg1Value instanceof PList) {
                        PList arg1Value_ = (PList) arg1Value;
                        inliningTarget__ = this;
                        // Fromlist caches no child node, so setting the bit alone activates it and
                        // no fence is needed.
                        state_0 = state_0 | 0b1 /* add-active fromlist(VirtualFrame, PArray, PList, Node, GetSequenceStorageNode, GetItemScalarNode, PutValueNode) */;
                        state_0_ = state_0;
                        return fromlist(frameValue, arg0Value_, arg1Value_, inliningTarget__, INLINED_FROMLIST_GET_SEQUENCE_STORAGE_NODE_, INLINED_FROMLIST_GET_ITEM_SCALAR_NODE_, INLINED_FROMLIST_PUT_VALUE_NODE_);
                    }
                }
                // Any pair other than a PArray with a PList lands here. Bits 0 and 1 can both end
                // up set when one node sees both kinds of input.
                state_0 = state_0 | 0b10 /* add-active error(Object, Object) */;
                state_0_ = state_0;
                return error(arg0Value, arg1Value);
            }

            // The fallback applies unless the not yet active fromlist specialization would match.
            private boolean fallbackGuard_(int state_0, Object arg0Value, Object arg1Value) {
                if (((state_0 & 0b1) == 0 /* is-not fromlist(VirtualFrame, PArray, PList, Node, GetSequenceStorageNode, GetItemScalarNode, PutValueNode) */  && arg0Value instanceof PArray) && (arg1Value instanceof PList)) {
                    return false;
                }
                return true;
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b11) == 0 /* is-uninitialized fromlist(VirtualFrame, PArray, PList, Node, GetSequenceStorageNode, GetItemScalarNode, PutValueNode) || error(Object, Object) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // x & (x - 1) clears the lowest set bit, so zero means exactly one
                    // specialization is active. For 0b01 this gives 0b01 & 0b00 = 0, which is
                    // monomorphic. For 0b11 it gives 0b11 & 0b10 = 0b10, which is polymorphic.
                    if ((state_0 & 0b11 & (state_0 & 0b11) - 1) == 0 /* is-single-active fromlist(VirtualFrame, PArray, PList, Node, GetSequenceStorageNode, GetItemScalarNode, PutValueNode) || error(Object, Object) */) {
                        return NodeCost.MONOMORPHIC;
                    }
                    return NodeCost.POLYMORPHIC;
                }
            }
        }
    }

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

    @GeneratedBy(ArrayBuiltins.ToFileNode.class)
    static final class ToFileNodeFactory implements NodeFactory<ArrayBuiltins.ToFileNode> {

        /**
         * This is a single shared factory, and the private constructor keeps it the only instance.
         */
        private static final ToFileNodeFactory TO_FILE_NODE_FACTORY_INSTANCE = new ToFileNodeFactory();

        private ToFileNodeFactory() {
        }

        @Override
        public Class<ArrayBuiltins.ToFileNode> getNodeClass() {
            return ArrayBuiltins.ToFileNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // There is one entry per execute argument after the frame, which makes two here.
            return Arrays.asList(new Class[]{Node.class, Node.class});
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(new List[]{Arrays.asList(new Class[0])});
        }

        @Override
        public ArrayBuiltins.ToFileNode createNode(Object... bindings) {
            // Only an empty binding list is accepted, matching the single empty node signature.
            // Any bindings at all cause an exception.
            if (bindings.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<ArrayBuiltins.ToFileNode> getInstance() {
            return TO_FILE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static ArrayBuiltins.ToFileNode create() {
            return new ToFileNodeGen();
        }

        @GeneratedBy(ArrayBuiltins.ToFileNode.class)
        static final class ToFileNodeGen extends ArrayBuiltins.ToFileNode {

            /**
             * Bit 0 of state_0_ records that the tofile case is active. The call node receives
             * bits 1 to 10 through its sub-updater, so its state never overlaps that flag.
             */
            private static final InlineSupport.StateField STATE_0_ToFileNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(),
                            "state_0_");
            // the inlined call node keeps its state in state_0_ and its children in the callMethod__field fields
            private static final PyObjectCallMethodObjArgs INLINED_CALL_METHOD_ = PyObjectCallMethodObjArgsNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectCallMethodObjArgs.class,
                            new InlineSupport.InlinableField[]{ToFileNodeGen.STATE_0_ToFileNode_UPDATER.subUpdater(1, 10),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field1_", Node.class),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field2_", Node.class),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field3_", Node.class),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field4_", Node.class),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field5_", Node.class),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field6_", Node.class),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field7_", Node.class),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field8_", Node.class),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field9_", Node.class),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field10_", Node.class),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field11_", Node.class),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field12_", Node.class),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field13_", Node.class),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field14_", Node.class)}));

            /**
             * These field names must match the strings passed to the field lookups above. A
             * renamed field would make those lookups fail when the class is initialized.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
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

            private ToFileNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if ((state_0 & 0b1) != 0 && arg0Value instanceof PArray arg0Value_) {
                    // The inlined call node reads and writes its state through this node's own
                    // fields, so this node must be the inlining target.
                    Node inliningTarget__ = this;
                    return tofile(frameValue, arg0Value_, arg1Value, inliningTarget__, INLINED_CALL_METHOD_);
                }
                // state_0_ is compilation-final, so compiled code folds it as a constant. The slow
                // path may change it, which requires leaving compiled code and invalidating it
                // first.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value);
            }

            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                if (arg0Value instanceof PArray arg0Value_) {
                    inliningTarget__ = this;
                    // The bit is set before the call, so the next PArray receiver takes the fast
                    // path in execute. Nothing ever clears it.
                    state_0_ = state_0 = state_0 | 0b1;
                    return tofile(frameValue, arg0Value_, arg1Value, inliningTarget__, INLINED_CALL_METHOD_);
                }
                // Any receiver that is not a PArray ends here. The array holds one null per
                // argument because this node has no child nodes for its arguments.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, arg0Value, arg1Value);
            }

            @Override
            public NodeCost getCost() {
                // There is only one case, so the node is either uninitialized or monomorphic and
                // never polymorphic.
                int state_0 = state_0_;
                if ((state_0 & 0b1) == 0) {
                    return NodeCost.UNINITIALIZED;
                }
                return NodeCost.MONOMORPHIC;
            }
        }
    }

    @GeneratedBy(ArrayBuiltins.ByteSwapNode.class)
    public static final class ByteSwapNodeFactory implements NodeFactory<ArrayBuiltins.ByteSwapNode> {

        /**
         * This is a single shared factory, and the private constructor keeps it the only instance.
         */
        private static final ByteSwapNodeFactory BYTE_SWAP_NODE_FACTORY_INSTANCE = new ByteSwapNodeFactory();

        private ByteSwapNodeFactory() {
        }

        @Override
        public Class<ArrayBuiltins.ByteSwapNode> getNodeClass() {
            return ArrayBuiltins.ByteSwapNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // There is a single entry for the one argument of execute after the frame.
            return Arrays.asList(new Class[]{Node.class});
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(new List[]{Arrays.asList(new Class[0])});
        }

        @Override
        public ArrayBuiltins.ByteSwapNode createNode(Object... bindings) {
            if (bindings.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<ArrayBuiltins.ByteSwapNode> getInstance() {
            return BYTE_SWAP_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static ArrayBuiltins.ByteSwapNode create() {
            return new ByteSwapNodeGen();
        }

        @GeneratedBy(ArrayBuiltins.ByteSwapNode.class)
        public static final class ByteSwapNodeGen extends ArrayBuiltins.ByteSwapNode {

            @CompilerDirectives.CompilationFinal private int state_0_;

            private ByteSwapNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object xValue) {
                int stateValue0 = state_0_;
                // A zero state means no element size has been seen yet. All checks are skipped and
                // the slow path decides.
                if (stateValue0 != 0 && xValue instanceof PArray) {
                    PArray x = (PArray) xValue;
                    // Each bit guards one element size: 0b1 for 1 byte, 0b10 for 2, 0b100 for 4
                    // and 0b1000 for 8. A size whose bit is not yet set falls through to the slow
                    // path.
                    if ((stateValue0 & 0b1) != 0 && (x.getFormat().bytesize == 1)) {
                        return ArrayBuiltins.ByteSwapNode.byteswap1(x);
                    }
                    if ((stateValue0 & 0b10) != 0 && (x.getFormat().bytesize == 2)) {
                        return ArrayBuiltins.ByteSwapNode.byteswap2(x);
                    }
                    if ((stateValue0 & 0b100) != 0 && (x.getFormat().bytesize == 4)) {
                        return ArrayBuiltins.ByteSwapNode.byteswap4(x);
                    }
                    if ((stateValue0 & 0b1000) != 0 && (x.getFormat().bytesize == 8)) {
                        return ArrayBuiltins.ByteSwapNode.byteswap8(x);
                    }
                }
                // Reached for a new element size or a non-array argument. The slow path adds the
                // bit for that size, so bits only accumulate and the node can move from
                // monomorphic to polymorphic but never back.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(xValue);
            }

            private Object executeAndSpecialize(Object xValue) {
                int stateValue0 = state_0_;
                if (xValue instanceof PArray) {
                    PArray x = (PArray) xValue;
                    // Sizes are tried in the same order as on the fast path. Any size other than
                    // 1, 2, 4 or 8 sets no bit and throws below.
                    if ((x.getFormat().bytesize == 1)) {
                        state_0_ = stateValue0 = stateValue0 | 0b1;
                        return ArrayBuiltins.ByteSwapNode.byteswap1(x);
                    }
                    if (((x.getFormat().bytesize == 2))) {
                        state_0_ = stateValue0 = stateValue0 | 0b10;
                        return ArrayBuiltins.ByteSwapNode.byteswap2(x);
                    }
                    if (((x.getFormat().bytesize == 4))) {
                        state_0_ = stateValue0 = stateValue0 | 0b100;
                        return ArrayBuiltins.ByteSwapNode.byteswap4(x);
                    }
                    if (((x.getFormat().bytesize == 8))) {
                        state_0_ = stateValue0 = stateValue0 | 0b1000;
                        return ArrayBuiltins.ByteSwapNode.byteswap8(x);
                    }
                }
                // A PArray with an unlisted element size throws here just like a non-array
                // argument, and leaves the state unchanged.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, xValue);
            }

            @Override
            public NodeCost getCost() {
                int stateValue0 = state_0_;
                if (stateValue0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // a single active specialization leaves exactly one bit set
                    if ((stateValue0 & (stateValue0 - 1)) == 0) {
                        // With only 4-byte arrays seen, the state is 0b100, and 0b100 & 0b011 is
                        // 0.
                        return NodeCost.MONOMORPHIC;
                    } else {
                        // After 2-byte and 4-byte arrays, the state is 0b110, and 0b110 & 0b101 is
                        // 0b100, not 0.
                        return NodeCost.POLYMORPHIC;
                    }
                }
            }

        }
    }

    @GeneratedBy(ArrayBuiltins.IndexNode.class)
    static final class IndexNodeFactory implements NodeFactory<ArrayBuiltins.IndexNode> {

        private static final IndexNodeFactory INDEX_NODE_FACTORY_INSTANCE = new IndexNodeFactory();

        private IndexNodeFactory() {
        }

        @Override
        public Class<ArrayBuiltins.IndexNode> getNodeClass() {
            return ArrayBuiltins.IndexNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // There are four entries, one per argument of executeWithoutClinic after the frame.
            return Arrays.asList(new Class[]{Node.class, Node.class, Node.class, Node.class});
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(new List[]{Arrays.asList(new Class[0])});
        }

        @Override
        public ArrayBuiltins.IndexNode createNode(Object... bindings) {
            if (bindings.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<ArrayBuiltins.IndexNode> getInstance() {
            return INDEX_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static ArrayBuiltins.IndexNode create() {
            return new IndexNodeGen();
        }

        @GeneratedBy(ArrayBuiltins.IndexNode.class)
        static final class IndexNodeGen extends ArrayBuiltins.IndexNode {

            private static final InlineSupport.StateField STATE_0_IndexNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(),
                            "state_0_");
            private static final InlineSupport.StateField STATE_1_IndexNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(),
                            "state_1_");
            /**
             * The equality node keeps its state in state_0_ from bit 1 and 25 bits wide, so bits 1
             * to 25. Bit 0 stays this node's own flag for the index case, and shifting or widening
             * that range would make the two share a bit.
             */
            private static final PyObjectRichCompareBool.EqNode INLINED_EQ_NODE_ = PyObjectRichCompareBoolFactory.EqNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectRichCompareBool.EqNode.class,
                            new InlineSupport.InlinableField[]{IndexNodeGen.STATE_0_IndexNode_UPDATER.subUpdater(1, 25),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "eqNode__field1_", Node.class),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "eqNode__field2_", Node.class)}));
            /**
             * The value node gets bits 0 to 14 of a separate state_1_ instead of space in
             * state_0_. Bit 0 plus the 25 equality bits already take 26 of 32 bits, and 15 more
             * would need 41.
             */
            private static final ArrayNodes.GetValueNode INLINED_GET_VALUE_NODE_ = ArrayNodesFactory.GetValueNodeGen.inline(InlineSupport.InlineTarget.create(ArrayNodes.GetValueNode.class,
                            new InlineSupport.InlinableField[]{IndexNodeGen.STATE_1_IndexNode_UPDATER.subUpdater(0, 15),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getValueNode__field1_", Node.class),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getValueNode__field2_", Node.class)}));

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node eqNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node eqNode__field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node getValueNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node getValueNode__field2_;

            private IndexNodeGen() {
            }

            @Override
            protected Object executeWithoutClinic(VirtualFrame frameValue, Object arg0Value, Object arg1Value,
                            Object arg2Value, Object arg3Value) {
                int state_0 = state_0_;
                // Start and stop are accepted only as boxed Integer values. A Long or any other
                // object for either one misses this path and then throws in the slow path.
                if ((state_0 & 0b1) != 0 && arg0Value instanceof PArray arg0Value_ && arg2Value instanceof Integer) {
                    int arg2Value_ = (Integer) arg2Value;
                    if (arg3Value instanceof Integer) {
                        int arg3Value_ = (Integer) arg3Value;
                        Node inliningTarget__ = this;
                        return index(frameValue, arg0Value_, arg1Value, arg2Value_, arg3Value_, inliningTarget__,
                                        INLINED_EQ_NODE_, INLINED_GET_VALUE_NODE_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value, arg2Value, arg3Value);
            }

            /**
             * The index result is an int here and is boxed when execute returns it as Object.
             */
            private int executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value,
                            Object arg2Value, Object arg3Value) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                if (arg0Value instanceof PArray arg0Value_ && arg2Value instanceof Integer) {
                    int arg2Value_ = (Integer) arg2Value;
                    if (arg3Value instanceof Integer) {
                        int arg3Value_ = (Integer) arg3Value;
                        inliningTarget__ = this;
                        // As with tofile, the flag is set before the call and never cleared. Later
                        // calls with the same argument shapes stay on the fast path.
                        state_0_ = state_0 = state_0 | 0b1;
                        return index(frameValue, arg0Value_, arg1Value, arg2Value_, arg3Value_, inliningTarget__,
                                        INLINED_EQ_NODE_, INLINED_GET_VALUE_NODE_);
                    }
                }
                // Thrown when the receiver is not a PArray or when start or stop is not an
                // Integer. One null entry stands for each of the four arguments.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null, null, null},
                                arg0Value, arg1Value, arg2Value, arg3Value);
            }

            @Override
            public NodeCost getCost() {
                // Only bit 0 is tested. The equality bits that share state_0_ do not count toward
                // the cost.
                int state_0 = state_0_;
                if ((state_0 & 0b1) == 0) {
                    return NodeCost.UNINITIALIZED;
                }
                return NodeCost.MONOMORPHIC;
            }
        }
    }

    @GeneratedBy(ArrayBuiltins.CountNode.class)
    static final class CountNodeFactory implements NodeFactory<ArrayBuiltins.CountNode> {

        private static final CountNodeFactory COUNT_NODE_FACTORY_INSTANCE = new CountNodeFactory();

        private CountNodeFactory() {
        }

        @Override
        public Class<ArrayBuiltins.CountNode> getNodeClass() {
            return ArrayBuiltins.CountNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(new Class[]{Node.class, Node.class});
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(new List[]{Arrays.asList(new Class[0])});
        }

        @Override
        public ArrayBuiltins.CountNode createNode(Object... bindings) {
            if (bindings.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<ArrayBuiltins.CountNode> getInstance() {
            return COUNT_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static ArrayBuiltins.CountNode create() {
            return new CountNodeGen();
        }

        @GeneratedBy(ArrayBuiltins.CountNode.class)
        static final class CountNodeGen extends ArrayBuiltins.CountNode {

            private static final InlineSupport.StateField STATE_0_CountNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(),
                            "state_0_");
            private static final InlineSupport.StateField STATE_1_CountNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(),
                            "state_1_");
            /**
             * Same layout as the index node. Bit 0 of state_0_ marks the count case, bits 1 to 25
             * belong to the equality node, and the value node uses bits 0 to 14 of state_1_.
             */
            private static final PyObjectRichCompareBool.EqNode INLINED_EQ_NODE_ = PyObjectRichCompareBoolFactory.EqNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectRichCompareBool.EqNode.class,
                            new InlineSupport.InlinableField[]{CountNodeGen.STATE_0_CountNode_UPDATER.subUpdater(1, 25),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "eqNode__field1_", Node.class),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "eqNode__field2_", Node.class)}));
            private static final ArrayNodes.GetValueNode INLINED_GET_VALUE_NODE_ = ArrayNodesFactory.GetValueNodeGen.inline(InlineSupport.InlineTarget.create(ArrayNodes.GetValueNode.class,
                            new InlineSupport.InlinableField[]{CountNodeGen.STATE_1_CountNode_UPDATER.subUpdater(0, 15),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getValueNode__field1_", Node.class),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getValueNode__field2_", Node.class)}));

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node eqNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node eqNode__field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node getValueNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node getValueNode__field2_;

            private CountNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                // count is static and takes this node as the inlining target, because both inlined
                // helpers keep their state in this node's fields.
                if ((state_0 & 0b1) != 0 && arg0Value instanceof PArray arg0Value_) {
                    Node inliningTarget__ = this;
                    return ArrayBuiltins.CountNode.count(frameValue, arg0Value_, arg1Value, inliningTarget__,
                                    INLINED_EQ_NODE_, INLINED_GET_VALUE_NODE_);
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value);
            }

            /**
             * The count result is an int here and is boxed when execute returns it.
             */
            private int executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                if (arg0Value instanceof PArray arg0Value_) {
                    inliningTarget__ = this;
                    state_0_ = state_0 = state_0 | 0b1;
                    return ArrayBuiltins.CountNode.count(frameValue, arg0Value_, arg1Value, inliningTarget__,
                                    INLINED_EQ_NODE_, INLINED_GET_VALUE_NODE_);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, arg0Value, arg1Value);
            }

            @Override
            public NodeCost getCost() {
                // Only bit 0 is tested. The higher bits of state_0_ belong to the equality node
                // and are ignored here.
                int state_0 = state_0_;
                if ((state_0 & 0b1) == 0) {
                    return NodeCost.UNINITIALIZED;
                }
                return NodeCost.MONOMORPHIC;
            }
        }
    }

    @GeneratedBy(ArrayBuiltins.ReverseNode.class)
    static final class ReverseNodeFactory implements NodeFactory<ArrayBuiltins.ReverseNode> {

        private static final ReverseNodeFactory REVERSE_NODE_FACTORY_INSTANCE = new ReverseNodeFactory();

        private ReverseNodeFactory() {
        }

        @GeneratedBy(ArrayBuiltins.ReverseNode.class)
        static final class ReverseNodeGen extends ArrayBuiltins.ReverseNode {

            @CompilerDirectives.CompilationFinal private int state_0_;

            private ReverseNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object selfValue) {
                int state = this.state_0_;
                // The fast path runs only once the PArray bit is set. Any other argument falls
                // through to specialization.
                if (state != 0 && selfValue instanceof PArray) {
                    PArray selfValue_ = (PArray) selfValue;
                    return ArrayBuiltins.ReverseNode.reverse(selfValue_);
                }
                // Deoptimize before the slow path writes state_0_. The field is compilation-final,
                // so compiled code must be invalidated rather than keep a stale copy.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(selfValue);
            }

            private Object executeAndSpecialize(Object selfValue) {
                int state = this.state_0_;
                if (selfValue instanceof PArray) {
                    PArray selfValue_ = (PArray) selfValue;
                    // Bit 0 records the only specialization. It is never cleared, so the node
                    // stays monomorphic.
                    state = state | 0b1;
                    this.state_0_ = state;
                    return ArrayBuiltins.ReverseNode.reverse(selfValue_);
                }

                // Any self that is not a PArray has no specialization and fails here with the
                // value attached.
                throw new UnsupportedSpecializationException(this, new Node[]{null}, selfValue);
            }

            @Override
            public NodeCost getCost() {
                int state = this.state_0_;
                // Zero state means no call has yet specialized this node.
                if (state == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }

        static NodeFactory<ArrayBuiltins.ReverseNode> getInstance() {
            return REVERSE_NODE_FACTORY_INSTANCE;
        }

        @Override
        public Class<ArrayBuiltins.ReverseNode> getNodeClass() {
            return ArrayBuiltins.ReverseNode.class;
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
        public ArrayBuiltins.ReverseNode createNode(Object... args) {
            // Only the zero-argument form is valid, matching the single empty node signature.
            if (args.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @NeverDefault
        public static ArrayBuiltins.ReverseNode create() {
            return new ReverseNodeGen();
        }

    }

}
