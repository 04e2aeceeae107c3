package com.oracle.graal.python.builtins.modules.cext;

import com.oracle.graal.python.builtins.modules.BuiltinConstructors;
import com.oracle.graal.python.builtins.modules.BuiltinFunctions;
import com.oracle.graal.python.builtins.modules.BuiltinFunctionsFactory;
import com.oracle.graal.python.lib.PyNumberFloatNode;
import com.oracle.graal.python.lib.PyNumberFloatNodeGen;
import com.oracle.graal.python.lib.PyNumberIndexNode;
import com.oracle.graal.python.lib.PyNumberIndexNodeGen;
import com.oracle.graal.python.nodes.expression.UnaryOpNode;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.ExplodeLoop;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

@GeneratedBy(PythonCextAbstractBuiltins.class)
public final class PythonCextAbstractBuiltinsFactory {

    @GeneratedBy(PythonCextAbstractBuiltins.PyNumber_ToBase.class)
    static final class PyNumber_ToBaseNodeGen extends PythonCextAbstractBuiltins.PyNumber_ToBase {

        private static final InlineSupport.StateField TO_BASE0__PY_NUMBER__TO_BASE_TO_BASE0_STATE_0_UPDATER = InlineSupport.StateField.create(ToBase0Data.lookup_(), "toBase0_state_0_");
        private static final InlineSupport.StateField TO_BASE2__PY_NUMBER__TO_BASE_TO_BASE2_STATE_0_UPDATER = InlineSupport.StateField.create(ToBase2Data.lookup_(), "toBase2_state_0_");

        /**
         * The inlined index node uses bits 0 to 5 of toBase0_state_0_ and the five reference
         * fields in ToBase0Data. Its fields live in that data node, so the data node must be
         * passed as the inlining target.
         */
        private static final PyNumberIndexNode INLINED_TO_BASE0_INDEX_NODE_ = PyNumberIndexNodeGen.inline(InlineSupport.InlineTarget.create(PyNumberIndexNode.class, new InlineSupport.InlinableField[]{TO_BASE0__PY_NUMBER__TO_BASE_TO_BASE0_STATE_0_UPDATER.subUpdater(0, 6), InlineSupport.ReferenceField.create(ToBase0Data.lookup_(), "toBase0_indexNode__field1_", Node.class), InlineSupport.ReferenceField.create(ToBase0Data.lookup_(), "toBase0_indexNode__field2_", Node.class), InlineSupport.ReferenceField.create(ToBase0Data.lookup_(), "toBase0_indexNode__field3_", Node.class), InlineSupport.ReferenceField.create(ToBase0Data.lookup_(), "toBase0_indexNode__field4_", Node.class), InlineSupport.ReferenceField.create(ToBase0Data.lookup_(), "toBase0_indexNode__field5_", Node.class)}));
        /**
         * Same layout as above, but in ToBase2Data, so the base 2 and base 10 paths never share
         * index-node state.
         */
        private static final PyNumberIndexNode INLINED_TO_BASE2_INDEX_NODE_ = PyNumberIndexNodeGen.inline(InlineSupport.InlineTarget.create(PyNumberIndexNode.class, new InlineSupport.InlinableField[]{TO_BASE2__PY_NUMBER__TO_BASE_TO_BASE2_STATE_0_UPDATER.subUpdater(0, 6), InlineSupport.ReferenceField.create(ToBase2Data.lookup_(), "toBase2_indexNode__field1_", Node.class), InlineSupport.ReferenceField.create(ToBase2Data.lookup_(), "toBase2_indexNode__field2_", Node.class), InlineSupport.ReferenceField.create(ToBase2Data.lookup_(), "toBase2_indexNode__field3_", Node.class), InlineSupport.ReferenceField.create(ToBase2Data.lookup_(), "toBase2_indexNode__field4_", Node.class), InlineSupport.ReferenceField.create(ToBase2Data.lookup_(), "toBase2_indexNode__field5_", Node.class)}));

        /**
         * Bit 0b1 is base 2, 0b10 base 8, 0b100 base 10, 0b1000 base 16, and 0b10000 any other
         * base for which checkBase returns false. Bits are only ever added.
         */
        @CompilerDirectives.CompilationFinal private int state_0_;
        @Node.Child private ToBase0Data toBase0_cache;
        @Node.Child private BuiltinFunctions.OctNode toBase1_octNode_;
        @Node.Child private ToBase2Data toBase2_cache;
        @Node.Child private ToBase3Data toBase3_cache;

        /**
         * Private constructor; instances come from create.
         */
        private PyNumber_ToBaseNodeGen() {
        }

        @Override
        public Object execute(Object number, Object base) {
            int stateLocal = state_0_;
            if (stateLocal != 0 /* is-active */) {
                // Only an Integer base is handled. Any other box falls through to specialization
                // and throws.
                if (base instanceof Integer) {
                    int baseInt = (Integer) base;
                    if ((stateLocal & 0b1) != 0 /* is-active toBase(Object, int, Node, PyNumberIndexNode, BinNode) */) {
                        {
                            ToBase0Data s0_ = toBase0_cache;
                            // Each cached data node serves only its own base, so the value is
                            // checked again on every call.
                            if (s0_ != null && baseInt == 2) {
                                return toBase(number, baseInt, s0_, INLINED_TO_BASE0_INDEX_NODE_, s0_.binNode_);
                            }
                        }
                    }
                    if ((stateLocal & 0b10) != 0 /* is-active toBase(Object, int, OctNode) */) {
                        {
                            BuiltinFunctions.OctNode s1_ = toBase1_octNode_;
                            if (s1_ != null && baseInt == 8) {
                                return toBase(number, baseInt, s1_);
                            }
                        }
                    }
                    if ((stateLocal & 0b100) != 0 /* is-active toBase(Object, int, Node, PyNumberIndexNode, StrNode) */) {
                        {
                            ToBase2Data s2_ = toBase2_cache;
                            if (s2_ != null && baseInt == 10) {
                                return toBase(number, baseInt, s2_, INLINED_TO_BASE2_INDEX_NODE_, s2_.strNode_);
                            }
                        }
                    }
                    if ((stateLocal & 0b1000) != 0 /* is-active toBase(Object, int, PyNumber_Index, HexNode) */) {
                        {
                            ToBase3Data s3_ = toBase3_cache;
                            if (s3_ != null && baseInt == 16) {
                                return toBase(number, baseInt, s3_.indexNode_, s3_.hexNode_);
                            }
                        }
                    }
                    // The fallback runs only when checkBase returns false. Any other base goes to
                    // executeAndSpecialize and ends in UnsupportedSpecializationException.
                    if ((stateLocal & 0b10000) != 0 /* is-active toBase(Object, int) */) {
                        if (!checkBase(baseInt)) {
                            return toBase(number, baseInt);
                        }
                    }
                }
            }
            // Compiled code assumed the current state, so it is invalidated before new state is
            // written.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(number, base);
        }

        private Object executeAndSpecialize(Object number, Object base) {
            int stateLocal = state_0_;
            if (base instanceof Integer) {
                int baseInt = (Integer) base;
                Node inliningTarget = null;

                if (baseInt == 2) {
                    ToBase0Data s0_ = (ToBase0Data) insert(new ToBase0Data());
                    // The inlined index node reads its fields from s0_, so s0_ rather than this is
                    // the target.
                    inliningTarget = s0_;
                    BuiltinFunctions.BinNode binNode = (BuiltinFunctions.BinNode) s0_.insert(BuiltinFunctionsFactory.BinNodeFactory.create());
                    Objects.requireNonNull(binNode, "Specialization 'toBase(Object, int, Node, PyNumberIndexNode, BinNode)' cache 'binNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    s0_.binNode_ = binNode;
                    // This fence orders the writes to the data node's fields before the write that
                    // publishes it. A fast-path reader that sees a non-null toBase0_cache then
                    // also sees binNode_ set.
                    VarHandle.storeStoreFence();
                    toBase0_cache = s0_;
                    stateLocal |= 0b1 /* add-active toBase(Object, int, Node, PyNumberIndexNode, BinNode) */;
                    state_0_ = stateLocal;
                    return toBase(number, baseInt, inliningTarget, INLINED_TO_BASE0_INDEX_NODE_, binNode);
                }

                if (baseInt == 8) {
                    BuiltinFunctions.OctNode octNode = (BuiltinFunctions.OctNode) insert(BuiltinFunctions.OctNode.create());
                    Objects.requireNonNull(octNode, "Specialization 'toBase(Object, int, OctNode)' cache 'octNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // Same publication order as above. The child is fully inserted before
                    // toBase1_octNode_ makes it reachable from execute.
                    VarHandle.storeStoreFence();
                    toBase1_octNode_ = octNode;
                    stateLocal |= 0b10 /* add-active toBase(Object, int, OctNode) */;
                    state_0_ = stateLocal;
                    return toBase(number, baseInt, octNode);
                }

                Node inliningTarget1 = null;

                if (baseInt == 10) {
                    ToBase2Data s2_ = (ToBase2Data) insert(new ToBase2Data());
                    // s2_ holds the inlined index node's fields, so it serves as the target.
                    inliningTarget1 = s2_;
                    s2_.strNode_ = (BuiltinConstructors.StrNode) s2_.insert(BuiltinConstructors.StrNode.create());
                    // Publishes toBase2_cache only after strNode_ is written.
                    VarHandle.storeStoreFence();
                    toBase2_cache = s2_;
                    stateLocal |= 0b100 /* add-active toBase(Object, int, Node, PyNumberIndexNode, StrNode) */;
                    state_0_ = stateLocal;
                    return toBase(number, baseInt, inliningTarget1, INLINED_TO_BASE2_INDEX_NODE_, s2_.strNode_);
                }

                if (baseInt == 16) {
                    ToBase3Data s3_new = (ToBase3Data) insert(new ToBase3Data());
                    PythonCextAbstractBuiltins.PyNumber_Index indexNode = (PythonCextAbstractBuiltins.PyNumber_Index) s3_new.insert(PyNumber_IndexNodeGen.create());
                    Objects.requireNonNull(indexNode, "Specialization 'toBase(Object, int, PyNumber_Index, HexNode)' cache 'indexNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    s3_new.indexNode_ = indexNode;
                    BuiltinFunctions.HexNode hexNode = (BuiltinFunctions.HexNode) s3_new.insert(BuiltinFunctions.HexNode.create());
                    Objects.requireNonNull(hexNode, "Specialization 'toBase(Object, int, PyNumber_Index, HexNode)' cache 'hexNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    s3_new.hexNode_ = hexNode;
                    // Publishes toBase3_cache only after both indexNode_ and hexNode_ are written.
                    VarHandle.storeStoreFence();
                    toBase3_cache = s3_new;
                    stateLocal |= 0b1000 /* add-active toBase(Object, int, PyNumber_Index, HexNode) */;
                    state_0_ = stateLocal;
                    return toBase(number, baseInt, indexNode, hexNode);
                }

                if (!checkBase(baseInt)) {
                    stateLocal |= 0b10000 /* add-active toBase(Object, int) */;
                    state_0_ = stateLocal;
                    return toBase(number, baseInt);
                }
            }
            // Reached when base is not an Integer, or when no guard accepts it.
            throw new UnsupportedSpecializationException(this, new Node[]{null, null}, number, base);
        }

        @Override
        public NodeCost getCost() {
            int stateLocal;
            stateLocal = state_0_;
            if (stateLocal == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                // x & (x - 1) clears the lowest set bit, so a zero result means exactly one bit is
                // set. For example, 0b100 & 0b011 = 0 gives monomorphic, while 0b101 & 0b100 =
                // 0b100 gives polymorphic.
                if ((stateLocal & (stateLocal - 1)) == 0 /* is-single-active  */) {
                    return NodeCost.MONOMORPHIC;
                } else {
                    return NodeCost.POLYMORPHIC;
                }
            }
        }

        @NeverDefault
        public static PythonCextAbstractBuiltins.PyNumber_ToBase create() {
            return new PyNumber_ToBaseNodeGen();
        }

        /**
         * This node holds the base 2 case's child and the inlined index node's state. It is
         * inserted once and published through toBase0_cache.
         */
        @GeneratedBy(PythonCextAbstractBuiltins.PyNumber_ToBase.class)
        @DenyReplace
        private static final class ToBase0Data extends Node implements DSLSupport.SpecializationDataNode {

            /**
             * Written through the inlined index node's state updater, which uses bits 0 to 5.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int toBase0_state_0_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node toBase0_indexNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node toBase0_indexNode__field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node toBase0_indexNode__field3_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node toBase0_indexNode__field4_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node toBase0_indexNode__field5_;
            @Node.Child BuiltinFunctions.BinNode binNode_;

            ToBase0Data() {
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }
            /**
             * Gives StateField and ReferenceField access to this class's private fields.
             */
            private static MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }
        }

        /**
         * Holds the base 10 case's str node and the state of its own inlined index node.
         */
        @GeneratedBy(PythonCextAbstractBuiltins.PyNumber_ToBase.class)
        @DenyReplace
        private static final class ToBase2Data extends Node implements DSLSupport.SpecializationDataNode {

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int toBase2_state_0_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node toBase2_indexNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node toBase2_indexNode__field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node toBase2_indexNode__field3_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node toBase2_indexNode__field4_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node toBase2_indexNode__field5_;
            @Node.Child BuiltinConstructors.StrNode strNode_;

            ToBase2Data() {
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }
            private static MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }
        }

        /**
         * This node uses regular children instead of inlined fields, so it has no state field or
         * lookup.
         */
        @GeneratedBy(PythonCextAbstractBuiltins.PyNumber_ToBase.class)
        @DenyReplace
        private static final class ToBase3Data extends Node implements DSLSupport.SpecializationDataNode {

            @Node.Child PythonCextAbstractBuiltins.PyNumber_Index indexNode_;
            @Node.Child BuiltinFunctions.HexNode hexNode_;

            ToBase3Data() {
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }
        }
    }

    @GeneratedBy(PythonCextAbstractBuiltins.PyNumber_Float.class)
    static final class PyNumber_FloatNodeGen extends PythonCextAbstractBuiltins.PyNumber_Float {

        private static final InlineSupport.StateField STATE_0_PyNumber_Float_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");

        /**
         * The inlined PyNumberFloatNode keeps its state in bits 3 to 7 of state_0_ and its child
         * in generic_pyNumberFloat__field1_. Bits 0 to 2 stay this node's specialization bits, so
         * those two ranges must not overlap.
         */
        private static final PyNumberFloatNode INLINED_GENERIC_PY_NUMBER_FLOAT_ = PyNumberFloatNodeGen.inline(InlineSupport.InlineTarget.create(PyNumberFloatNode.class, new InlineSupport.InlinableField[]{STATE_0_PyNumber_Float_UPDATER.subUpdater(3, 5), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "generic_pyNumberFloat__field1_", Node.class)}));

        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node generic_pyNumberFloat__field1_;

        private PyNumber_FloatNodeGen() {
        }

        @Override
        public Object execute(Object o) {
            int stateLocal = state_0_;
            // The mask is needed because bits above 2 belong to the inlined float node. Without
            // it, a set bit there would look like an active specialization.
            if ((stateLocal & 0b111) != 0 /* is-active */) {
                if ((stateLocal & 0b1) != 0 /* is-active doDoubleNativeWrapper(double) */) {
                    if (o instanceof Double) {
                        double oDouble = (Double) o;
                        return doDoubleNativeWrapper(oDouble);
                    }
                }
                if ((stateLocal & 0b10) != 0 /* is-active doLongNativeWrapper(long) */) {
                    if (o instanceof Long) {
                        long oLong = (Long) o;
                        return doLongNativeWrapper(oLong);
                    }
                }
                // Once doGeneric is active, a Double or Long whose own bit is unset is handled
                // here and does not trigger specialization again.
                if ((stateLocal & 0b100) != 0 /* is-active doGeneric(Object, Node, PyNumberFloatNode) */) {
                    return doGeneric(o, this, INLINED_GENERIC_PY_NUMBER_FLOAT_);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(o);
        }

        private Object executeAndSpecialize(Object o) {
            int stateLocal = state_0_;
            // Double and Long are tried before the generic case. Whichever kind arrives first
            // decides which bit is set.
            if (o instanceof Double) {
                double oDouble = (Double) o;
                stateLocal |= 0b1 /* add-active doDoubleNativeWrapper(double) */;
                state_0_ = stateLocal;
                return doDoubleNativeWrapper(oDouble);
            }

            if (o instanceof Long) {
                long oLong = (Long) o;
                stateLocal |= 0b10 /* add-active doLongNativeWrapper(long) */;
                state_0_ = stateLocal;
                return doLongNativeWrapper(oLong);
            }

            Node inliningTarget = null;
            // The float node's inlined fields are declared on this node, so this is the target.
            inliningTarget = this;
            stateLocal |= 0b100 /* add-active doGeneric(Object, Node, PyNumberFloatNode) */;
            state_0_ = stateLocal;
            return doGeneric(o, inliningTarget, INLINED_GENERIC_PY_NUMBER_FLOAT_);
        }

        @Override
        public NodeCost getCost() {
            int stateLocal;
            stateLocal = state_0_;
            if ((stateLocal & 0b111) == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                // Single bit test limited to the low three bits. For example, 0b110 gives 0b110 &
                // 0b101 = 0b100, which is polymorphic.
                if ((stateLocal & 0b111 & ((stateLocal & 0b111) - 1)) == 0 /* is-single-active  */) {
                    return NodeCost.MONOMORPHIC;
                } else {
                    return NodeCost.POLYMORPHIC;
                }
            }
        }

        @NeverDefault
        public static PythonCextAbstractBuiltins.PyNumber_Float create() {
            return new PyNumber_FloatNodeGen();
        }
    }

    @GeneratedBy(PythonCextAbstractBuiltins.PyTruffleNumber_UnaryOp.class)
    static final class PyTruffleNumber_UnaryOpNodeGen extends PythonCextAbstractBuiltins.PyTruffleNumber_UnaryOp {

        /**
         * Gives atomic access to the list head for the compareAndSet in executeAndSpecialize.
         */
        static final InlineSupport.ReferenceField<PyTruffleNumber_UnaryOpNodeGen.IntLikePrimitiveWrapperData> INT_LIKE_PRIMITIVE_WRAPPER_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "intLikePrimitiveWrapper_cache", PyTruffleNumber_UnaryOpNodeGen.IntLikePrimitiveWrapperData.class);

        @CompilerDirectives.CompilationFinal private int state_0_;
        @Node.Child @InlineSupport.UnsafeAccessedField private PyTruffleNumber_UnaryOpNodeGen.IntLikePrimitiveWrapperData intLikePrimitiveWrapper_cache;

        private PyTruffleNumber_UnaryOpNodeGen() {
        }

        @ExplodeLoop
        @Override
        public Object execute(Object obj, Object op) {
            int stateLocal = state_0_;
            if (stateLocal != 0 /* is-active */) {
                if (op instanceof Integer) {
                    int opInt = (Integer) op;
                    for (PyTruffleNumber_UnaryOpNodeGen.IntLikePrimitiveWrapperData s0_ = intLikePrimitiveWrapper_cache; s0_ != null; s0_ = s0_.next_) {
                        // cachedOp_ is compilation-final and the list is bounded, so @ExplodeLoop
                        // can unroll this into one constant compare per cached op.
                        if (s0_.cachedOp_ == opInt) {
                            return doIntLikePrimitiveWrapper(obj, opInt, s0_.cachedOp_, s0_.callNode_);
                        }
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(obj, op);
        }

        private Object executeAndSpecialize(Object obj, Object op) {
            int stateLocal = state_0_;
            if (op instanceof Integer) {
                int opInt = (Integer) op;

                while (true) {
                    int cacheCount = 0;
                    // A volatile read, so entries published by another thread's compareAndSet are
                    // seen before scanning.
                    PyTruffleNumber_UnaryOpNodeGen.IntLikePrimitiveWrapperData s0_ = (PyTruffleNumber_UnaryOpNodeGen.IntLikePrimitiveWrapperData) INT_LIKE_PRIMITIVE_WRAPPER_CACHE_UPDATER.getVolatile(this);
                    PyTruffleNumber_UnaryOpNodeGen.IntLikePrimitiveWrapperData s0_original = s0_;
                    for (; s0_ != null && s0_.cachedOp_ != opInt; s0_ = s0_.next_) {
                        cacheCount++;
                    }
                    // The cache holds at most MAX_CACHE_SIZE ops. With the cache full and the op
                    // not in it, s0_ stays null, the loop breaks, and the call throws below. For
                    // example, with three ops cached and a limit of three, a fourth op fails.
                    if (s0_ == null && cacheCount < MAX_CACHE_SIZE) {
                        // Each new entry is put in front of the head read at 365, so the list runs
                        // newest first. Its next_ is set before the entry becomes visible.
                        s0_ = (PyTruffleNumber_UnaryOpNodeGen.IntLikePrimitiveWrapperData) insert(new PyTruffleNumber_UnaryOpNodeGen.IntLikePrimitiveWrapperData(s0_original));
                        s0_.cachedOp_ = opInt;
                        s0_.callNode_ = (UnaryOpNode) s0_.insert(createCallNode(opInt));
                        // Another thread may have pushed an entry since the head was read. On a
                        // failed swap the loop rescans from the new head, so no entry is lost and
                        // the same op is never cached twice.
                        if (!INT_LIKE_PRIMITIVE_WRAPPER_CACHE_UPDATER.compareAndSet(this, s0_original, s0_)) {
                            continue;
                        }
                        stateLocal |= 0b1 /* add-active doIntLikePrimitiveWrapper(Object, int, int, UnaryOpNode) */;
                        state_0_ = stateLocal;
                    }
                    if (s0_ != null) {
                        return doIntLikePrimitiveWrapper(obj, opInt, s0_.cachedOp_, s0_.callNode_);
                    }
                    break;
                }

            }
            // Reached when op is not an Integer, or the op cache is full and op is not in it.
            throw new UnsupportedSpecializationException(this, new Node[]{null, null}, obj, op);
        }

        @Override
        public NodeCost getCost() {
            int stateLocal;
            PyTruffleNumber_UnaryOpNodeGen.IntLikePrimitiveWrapperData cache;
            stateLocal = state_0_;
            if (stateLocal == 0) {
                return NodeCost.UNINITIALIZED;
            } else if ((stateLocal & (stateLocal - 1)) == 0) {
                // With a single cached op the node counts as monomorphic. Two or more entries make
                // it polymorphic.
                cache = intLikePrimitiveWrapper_cache;
                if (cache == null || cache.next_ == null) {
                    return NodeCost.MONOMORPHIC;
                } else {
                    return NodeCost.POLYMORPHIC;
                }
            } else {
                return NodeCost.POLYMORPHIC;
            }
        }

        @NeverDefault
        public static PythonCextAbstractBuiltins.PyTruffleNumber_UnaryOp create() {
            return new PyTruffleNumber_UnaryOpNodeGen();
        }

        /**
         * One list entry per cached op. next_ links to the entry that was the head when this one
         * was added.
         */
        @GeneratedBy(PythonCextAbstractBuiltins.PyTruffleNumber_UnaryOp.class)
        @DenyReplace
        private static final class IntLikePrimitiveWrapperData extends Node implements DSLSupport.SpecializationDataNode {

            @Node.Child PyTruffleNumber_UnaryOpNodeGen.IntLikePrimitiveWrapperData next_;
            @CompilerDirectives.CompilationFinal int cachedOp_;
            @Node.Child UnaryOpNode callNode_;

            IntLikePrimitiveWrapperData(PyTruffleNumber_UnaryOpNodeGen.IntLikePrimitiveWrapperData next_) {
                this.next_ = next_;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }
        }
    }
}
