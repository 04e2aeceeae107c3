package com.oracle.graal.python.builtins.modules.cext;

import com.oracle.graal.python.builtins.modules.BuiltinConstructors;
import com.oracle.graal.python.builtins.modules.BuiltinConstructorsFactory;
import com.oracle.graal.python.builtins.objects.cext.capi.PrimitiveNativeWrapper;
import com.oracle.graal.python.nodes.builtins.ListNodes;
import com.oracle.graal.python.nodes.expression.BinaryOpNode;
import com.oracle.graal.python.nodes.expression.LookupAndCallInplaceNode;
import com.oracle.graal.python.nodes.object.GetClassNode;
import com.oracle.graal.python.nodes.object.GetClassNodeGen;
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

    @GeneratedBy(PythonCextAbstractBuiltins.PyTruffleNumber_BinOp.class)
    static final class PyTruffleNumber_BinOpNodeGen extends PythonCextAbstractBuiltins.PyTruffleNumber_BinOp {

        /**
         * Handle used for the volatile read and compare-and-set on the cache head. It resolves the
         * field by name when the class initializes, so renaming the field breaks that.
         */
        static final InlineSupport.ReferenceField<IntLikePrimitiveWrapperData> INT_LIKE_PRIMITIVE_WRAPPER_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(),
                "intLikePrimitiveWrapper_cache", IntLikePrimitiveWrapperData.class);
        @CompilerDirectives.CompilationFinal private int state_0_;
        @Node.Child @InlineSupport.UnsafeAccessedField private PyTruffleNumber_BinOpNodeGen.IntLikePrimitiveWrapperData intLikePrimitiveWrapper_cache;

        private PyTruffleNumber_BinOpNodeGen() {
        }

        @Override
        @ExplodeLoop
        public Object execute(Object v, Object w, Object op) {
            int state_0 = this.state_0_;
            // The fast path runs only once an entry exists and op is a boxed Integer. Any other op
            // value, or a miss in the list, leaves compiled code and respecializes.
            if (state_0 != 0 && op instanceof Integer) {
                int opInt = (int) op;
                PyTruffleNumber_BinOpNodeGen.IntLikePrimitiveWrapperData s0_ = this.intLikePrimitiveWrapper_cache;
                while (s0_ != null) {
                    if (s0_.cachedOp_ == opInt) {
                        return doIntLikePrimitiveWrapper(v, w, opInt, s0_.cachedOp_, s0_.callNode_);
                    }
                    s0_ = s0_.next_;
                }
            }
            // Compiled code is invalidated before the cache is changed, so it is recompiled with
            // the new entry in view.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(v, w, op);
        }

        private Object executeAndSpecialize(Object v, Object w, Object op) {
            int state_0 = this.state_0_;
            if (op instanceof Integer) {
                int opInt = (int) op;
                while (true) {
                    int count0_ = 0;
                    // Volatile read of the current head. The walk below counts how many entries
                    // lie before a match, or the whole list length if there is no match, to
                    // enforce the cache limit.
                    IntLikePrimitiveWrapperData s0_ = (IntLikePrimitiveWrapperData) INT_LIKE_PRIMITIVE_WRAPPER_CACHE_UPDATER.getVolatile(this);
                    IntLikePrimitiveWrapperData s0_original = s0_;
                    while (s0_ != null && s0_.cachedOp_ != opInt) {
                        s0_ = s0_.next_;
                        count0_++;
                    }
                    // A new entry is added only when no entry holds this op and the list is below
                    // MAX_CACHE_SIZE. With a full list and an unknown op, s0_ stays null and the
                    // call ends in UnsupportedSpecializationException.
                    if (s0_ == null && count0_ < PythonCextAbstractBuiltins.PyTruffleNumber_BinOp.MAX_CACHE_SIZE) {
                        // The new entry is prepended, with next_ set to the head read above, so
                        // existing entries stay reachable. Inserting it adopts it into this node's
                        // tree.
                        s0_ = this.insert(new PyTruffleNumber_BinOpNodeGen.IntLikePrimitiveWrapperData(s0_original));
                        s0_.cachedOp_ = opInt;
                        // Both fields are filled before the compare-and-set publishes the entry,
                        // so no reader sees an entry with a default op or a null call node.
                        s0_.callNode_ = (BinaryOpNode) s0_.insert(PythonCextAbstractBuiltins.PyTruffleNumber_BinOp.createCallNode(opInt));
                        // another thread changed the cache meanwhile: retry
                        if (!INT_LIKE_PRIMITIVE_WRAPPER_CACHE_UPDATER.compareAndSet(this, s0_original, s0_)) {
                            continue;
                        }
                        // The state bit is set only after a successful publish. The fast path
                        // checks this bit before walking the list.
                        this.state_0_ = state_0 = state_0 | 0b1 /* set-active intLikePrimitiveWrapper */;
                    }
                    if (s0_ != null) {
                        return doIntLikePrimitiveWrapper(v, w, opInt, s0_.cachedOp_, s0_.callNode_);
                    }
                    break;
                }
            }
            // The null array means none of the three arguments came from a child node.
            throw new UnsupportedSpecializationException(this, new Node[] {null, null, null}, v, w, op);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = this.state_0_;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                // This holds when at most one state bit is set, for example 0b1 & 0b0 = 0. With
                // two bits, 0b11 & 0b10 = 0b10, which is not zero.
                if ((state_0 & (state_0 - 1)) == 0 /* is-single-active */) {
                    PyTruffleNumber_BinOpNodeGen.IntLikePrimitiveWrapperData s0_ = this.intLikePrimitiveWrapper_cache;
                    // Monomorphic only while the cache holds a single op.
                    if ((s0_ == null || s0_.next_ == null)) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
                return NodeCost.POLYMORPHIC;
            }
        }

        /**
         * Returns a fresh, unspecialized node each time. Its cache and state start empty.
         */
        @NeverDefault
        public static PythonCextAbstractBuiltins.PyTruffleNumber_BinOp create() {
            return new PyTruffleNumber_BinOpNodeGen();
        }

        /**
         * One cached op per node, with its own call node, chained through next_. Entries are never
         * replaced in the tree.
         */
        @GeneratedBy(PythonCextAbstractBuiltins.PyTruffleNumber_BinOp.class)
        @DenyReplace
        private static final class IntLikePrimitiveWrapperData extends Node implements DSLSupport.SpecializationDataNode {

            @Node.Child PyTruffleNumber_BinOpNodeGen.IntLikePrimitiveWrapperData next_;
            /**
             * Compilation-final, so compiled code can treat the op as a constant when it compares
             * ops and dispatches.
             */
            @CompilerDirectives.CompilationFinal int cachedOp_;
            @Node.Child BinaryOpNode callNode_;

            IntLikePrimitiveWrapperData(PyTruffleNumber_BinOpNodeGen.IntLikePrimitiveWrapperData next_) {
                this.next_ = next_;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

        }
    }

    /**
     * Same caching scheme as PyTruffleNumber_BinOpNodeGen, with a LookupAndCallInplaceNode per
     * cached op.
     */
    @GeneratedBy(PythonCextAbstractBuiltins.PyTruffleNumber_InPlaceBinOp.class)
    static final class PyTruffleNumber_InPlaceBinOpNodeGen extends PythonCextAbstractBuiltins.PyTruffleNumber_InPlaceBinOp {

        static final InlineSupport.ReferenceField<IntLikePrimitiveWrapperData> INT_LIKE_PRIMITIVE_WRAPPER_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(),
                "intLikePrimitiveWrapper_cache", IntLikePrimitiveWrapperData.class);
        @CompilerDirectives.CompilationFinal private int state_0_;
        @Node.Child @InlineSupport.UnsafeAccessedField private PyTruffleNumber_InPlaceBinOpNodeGen.IntLikePrimitiveWrapperData intLikePrimitiveWrapper_cache;

        private PyTruffleNumber_InPlaceBinOpNodeGen() {
        }

        @Override
        @ExplodeLoop
        public Object execute(Object v, Object w, Object op) {
            int state_0 = this.state_0_;
            if (state_0 != 0 && op instanceof Integer) {
                int opInt = (int) op;
                PyTruffleNumber_InPlaceBinOpNodeGen.IntLikePrimitiveWrapperData s0_ = this.intLikePrimitiveWrapper_cache;
                while (s0_ != null) {
                    if (s0_.cachedOp_ == opInt) {
                        return doIntLikePrimitiveWrapper(v, w, opInt, s0_.cachedOp_, s0_.callNode_);
                    }
                    s0_ = s0_.next_;
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(v, w, op);
        }

        private Object executeAndSpecialize(Object v, Object w, Object op) {
            int state_0 = this.state_0_;
            if (op instanceof Integer) {
                int opInt = (int) op;
                while (true) {
                    int count0_ = 0;
                    IntLikePrimitiveWrapperData s0_ = (IntLikePrimitiveWrapperData) INT_LIKE_PRIMITIVE_WRAPPER_CACHE_UPDATER.getVolatile(this);
                    IntLikePrimitiveWrapperData s0_original = s0_;
                    while (s0_ != null && s0_.cachedOp_ != opInt) {
                        s0_ = s0_.next_;
                        count0_++;
                    }
                    // Same limit as in the binary variant. An unknown op on a full list throws.
                    if (s0_ == null && count0_ < PythonCextAbstractBuiltins.PyTruffleNumber_InPlaceBinOp.MAX_CACHE_SIZE) {
                        s0_ = this.insert(new PyTruffleNumber_InPlaceBinOpNodeGen.IntLikePrimitiveWrapperData(s0_original));
                        s0_.cachedOp_ = opInt;
                        s0_.callNode_ = (LookupAndCallInplaceNode) s0_.insert(PythonCextAbstractBuiltins.PyTruffleNumber_InPlaceBinOp.createCallNode(opInt));
                        // another thread changed the cache meanwhile: retry
                        if (!INT_LIKE_PRIMITIVE_WRAPPER_CACHE_UPDATER.compareAndSet(this, s0_original, s0_)) {
                            continue;
                        }
                        this.state_0_ = state_0 = state_0 | 0b1 /* set-active intLikePrimitiveWrapper */;
                    }
                    if (s0_ != null) {
                        return doIntLikePrimitiveWrapper(v, w, opInt, s0_.cachedOp_, s0_.callNode_);
                    }
                    break;
                }
            }
            throw new UnsupportedSpecializationException(this, new Node[] {null, null, null}, v, w, op);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = this.state_0_;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                if ((state_0 & (state_0 - 1)) == 0 /* is-single-active */) {
                    PyTruffleNumber_InPlaceBinOpNodeGen.IntLikePrimitiveWrapperData s0_ = this.intLikePrimitiveWrapper_cache;
                    if ((s0_ == null || s0_.next_ == null)) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
                return NodeCost.POLYMORPHIC;
            }
        }

        @NeverDefault
        public static PythonCextAbstractBuiltins.PyTruffleNumber_InPlaceBinOp create() {
            return new PyTruffleNumber_InPlaceBinOpNodeGen();
        }

        @GeneratedBy(PythonCextAbstractBuiltins.PyTruffleNumber_InPlaceBinOp.class)
        @DenyReplace
        private static final class IntLikePrimitiveWrapperData extends Node implements DSLSupport.SpecializationDataNode {

            @Node.Child PyTruffleNumber_InPlaceBinOpNodeGen.IntLikePrimitiveWrapperData next_;
            @CompilerDirectives.CompilationFinal int cachedOp_;
            @Node.Child LookupAndCallInplaceNode callNode_;

            IntLikePrimitiveWrapperData(PyTruffleNumber_InPlaceBinOpNodeGen.IntLikePrimitiveWrapperData next_) {
                this.next_ = next_;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

        }
    }

    @GeneratedBy(PythonCextAbstractBuiltins.PyNumber_InPlacePower.class)
    static final class PyNumber_InPlacePowerNodeGen extends PythonCextAbstractBuiltins.PyNumber_InPlacePower {

        @CompilerDirectives.CompilationFinal private int state_0_;

        private PyNumber_InPlacePowerNodeGen() {
        }

        @Override
        public Object execute(Object base, Object exponent, Object modulo) {
            int state_0 = this.state_0_;
            if (state_0 != 0) {
                // All three arguments must be int-like PrimitiveNativeWrapper instances. If any is
                // not, control falls through to the generic path when that path is active, and
                // otherwise respecializes.
                if ((state_0 & 0b1) != 0 /* is-active intLikePrimitiveWrapper(PrimitiveNativeWrapper, PrimitiveNativeWrapper, PrimitiveNativeWrapper) */) {
                    if (base instanceof PrimitiveNativeWrapper) {
                        PrimitiveNativeWrapper baseCast = (PrimitiveNativeWrapper) base;
                        if (exponent instanceof PrimitiveNativeWrapper) {
                            PrimitiveNativeWrapper exponentCast = (PrimitiveNativeWrapper) exponent;
                            if (modulo instanceof PrimitiveNativeWrapper) {
                                PrimitiveNativeWrapper moduloCast = (PrimitiveNativeWrapper) modulo;
                                if ((baseCast.isIntLike()) && (exponentCast.isIntLike()) && (moduloCast.isIntLike())) {
                                    return doIntLikePrimitiveWrapper(baseCast, exponentCast, moduloCast);
                                }
                            }
                        }
                    }
                }
                if ((state_0 & 0b10) != 0 /* is-active generic(Object, Object, Object) */) {
                    return doGeneric(base, exponent, modulo);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(base, exponent, modulo);
        }

        private Object executeAndSpecialize(Object base, Object exponent, Object modulo) {
            int state_0 = this.state_0_;
            // Once generic is active, the int-like specialization is never chosen again.
            if ((state_0 & 0b10) == 0 /* is-not-active generic(Object, Object, Object) */) {
                if (base instanceof PrimitiveNativeWrapper) {
                    PrimitiveNativeWrapper baseCast1 = (PrimitiveNativeWrapper) base;
                    if (exponent instanceof PrimitiveNativeWrapper) {
                        PrimitiveNativeWrapper exponentCast1 = (PrimitiveNativeWrapper) exponent;
                        if (modulo instanceof PrimitiveNativeWrapper) {
                            PrimitiveNativeWrapper moduloCast1 = (PrimitiveNativeWrapper) modulo;
                            if ((baseCast1.isIntLike()) && (exponentCast1.isIntLike()) && (moduloCast1.isIntLike())) {
                                this.state_0_ = state_0 = state_0 | 0b1 /* add-active intLikePrimitiveWrapper(PrimitiveNativeWrapper, PrimitiveNativeWrapper, PrimitiveNativeWrapper) */;
                                return doIntLikePrimitiveWrapper(baseCast1, exponentCast1, moduloCast1);
                            }
                        }
                    }
                }
            }
            // Generic replaces the int-like case: bit 0 is cleared and bit 1 set, so the state
            // ends as 0b10.
            state_0 = state_0 & 0xfffffffe /* remove-active intLikePrimitiveWrapper(PrimitiveNativeWrapper, PrimitiveNativeWrapper, PrimitiveNativeWrapper) */;
            this.state_0_ = state_0 = state_0 | 0b10 /* add-active generic(Object, Object, Object) */;
            return doGeneric(base, exponent, modulo);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = this.state_0_;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                // State 0b1 or 0b10 alone is monomorphic. Both bits together never remain set,
                // because line 283 clears bit 0.
                if ((state_0 & (state_0 - 1)) == 0 /* is-single-active */) {
                    return NodeCost.MONOMORPHIC;
                }
                return NodeCost.POLYMORPHIC;
            }
        }

        @NeverDefault
        public static PythonCextAbstractBuiltins.PyNumber_InPlacePower create() {
            return new PyNumber_InPlacePowerNodeGen();
        }
    }

    @GeneratedBy(PythonCextAbstractBuiltins.PyNumber_Power.class)
    static final class PyNumber_PowerNodeGen extends PythonCextAbstractBuiltins.PyNumber_Power {

        private PyNumber_PowerNodeGen() {
        }

        /**
         * There are no guards or state here, so every call goes to doGeneric and the cost is
         * always monomorphic.
         */
        @Override
        public Object execute(Object base, Object exponent, Object modulo) {
            return doGeneric(base, exponent, modulo);
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.MONOMORPHIC;
        }

        @NeverDefault
        public static PythonCextAbstractBuiltins.PyNumber_Power create() {
            return new PyNumber_PowerNodeGen();
        }
    }

    @GeneratedBy(PythonCextAbstractBuiltins.PySequence_Tuple.class)
    static final class PySequence_TupleNodeGen extends PythonCextAbstractBuiltins.PySequence_Tuple {

        private static final InlineSupport.StateField STATE_0_PySequence_Tuple_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * The inlined GetClassNode keeps its own state in the 17 bits of state_0_ starting at bit
         * 1. Bit 0 belongs to the values specialization, so new bits here must not overlap bits 1
         * to 17.
         */
        private static final GetClassNode INLINED_GET_CLASS_NODE_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class,
                new InlineSupport.InlinableField[] {PySequence_TupleNodeGen.STATE_0_PySequence_Tuple_UPDATER.subUpdater(1, 17),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getClassNode__field1_", Node.class)}));

        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
        @Node.Child private BuiltinConstructors.TupleNode tupleNode_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node getClassNode__field1_;

        private PySequence_TupleNodeGen() {
        }

        @Override
        public Object execute(Object sequence) {
            int state_0 = this.state_0_;
            if ((state_0 & 0b1) != 0 /* is-active values(Object, Node, TupleNode, GetClassNode) */) {
                BuiltinConstructors.TupleNode tupleNode__ = this.tupleNode_;
                // A reader can see the state bit before the child field. The null check sends that
                // case to the slow path instead of calling values with null.
                if (tupleNode__ != null) {
                    // The inlined node reads and writes its fields through this node, which must
                    // therefore be passed as the inlining target.
                    Node inliningTarget = this;
                    return values(sequence, inliningTarget, tupleNode__, INLINED_GET_CLASS_NODE_);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(sequence);
        }

        private Object executeAndSpecialize(Object sequence) {
            int state_0 = this.state_0_;
            Node inliningTarget = this;
            BuiltinConstructors.TupleNode tupleNode__ = this.insert((BuiltinConstructorsFactory.TupleNodeFactory.create()));
            Objects.requireNonNull(tupleNode__, "Specialization 'values(Object, Node, TupleNode, GetClassNode)' cache 'tupleNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            // Orders the child's construction before its publication, so another thread that reads
            // a non-null field sees a fully built node.
            VarHandle.storeStoreFence();
            // The child is stored before the state bit is set, matching the null check on the fast
            // path.
            this.tupleNode_ = tupleNode__;
            this.state_0_ = state_0 = state_0 | 0b1 /* add-active values(Object, Node, TupleNode, GetClassNode) */;
            return values(sequence, inliningTarget, tupleNode__, INLINED_GET_CLASS_NODE_);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = this.state_0_;
            // Only bit 0 is tested, because the other bits hold the inlined node's state and can
            // be nonzero without this specialization being active.
            if ((state_0 & 1) == 0) {
                return NodeCost.UNINITIALIZED;
            }
            return NodeCost.MONOMORPHIC;
        }

        @NeverDefault
        public static PythonCextAbstractBuiltins.PySequence_Tuple create() {
            return new PySequence_TupleNodeGen();
        }
    }

    @GeneratedBy(PythonCextAbstractBuiltins.PySequence_List.class)
    static final class PySequence_ListNodeGen extends PythonCextAbstractBuiltins.PySequence_List {

        @CompilerDirectives.CompilationFinal private int state_0_;
        @Node.Child private ListNodes.ConstructListNode listNode_;

        private PySequence_ListNodeGen() {
        }

        @Override
        public Object execute(Object sequence) {
            int state_0 = this.state_0_;
            // State is only ever 0 or 0b1. The null check covers a reader that sees the bit before
            // the child.
            if (state_0 != 0) {
                ListNodes.ConstructListNode listNode__ = this.listNode_;
                if (listNode__ != null) {
                    return values(sequence, listNode__);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(sequence);
        }

        private Object executeAndSpecialize(Object sequence) {
            int state_0 = this.state_0_;
            ListNodes.ConstructListNode listNode__ = this.insert((ListNodes.ConstructListNode.create()));
            Objects.requireNonNull(listNode__, "Specialization 'values(Object, ConstructListNode)' cache 'listNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            // Same ordering as in PySequence_TupleNodeGen: build the child, fence, store it, then
            // set the state bit.
            VarHandle.storeStoreFence();
            this.listNode_ = listNode__;
            this.state_0_ = state_0 = state_0 | 0b1;
            return values(sequence, listNode__);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = this.state_0_;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            }
            return NodeCost.MONOMORPHIC;
        }

        @NeverDefault
        public static PythonCextAbstractBuiltins.PySequence_List create() {
            return new PySequence_ListNodeGen();
        }
    }
}
