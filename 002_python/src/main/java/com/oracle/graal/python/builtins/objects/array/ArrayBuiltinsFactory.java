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

@GeneratedBy(ArrayBuiltins.class)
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

}
