/*
 * Holds the node classes behind four C-API complex operations: turning an object into a complex,
 * reading the real part or the imaginary part as a double, and building a complex from two
 * doubles. Each node keeps an int bit set, state_0_, whose bits mark the cases already seen.
 * execute tries only the marked cases; otherwise it drops to the interpreter, where
 * executeAndSpecialize picks the first matching case, sets its bit, caches any helper nodes and
 * runs it. The real-part and imaginary-part nodes keep, for each non-PComplex case, a linked list
 * of at most three data nodes, which also hold the fields of the inlined attribute-lookup and
 * class-lookup helpers. Values that no case accepts raise UnsupportedSpecializationException.
 */
package com.oracle.graal.python.builtins.modules.cext;

import com.oracle.graal.python.builtins.modules.BuiltinConstructors;
import com.oracle.graal.python.builtins.modules.BuiltinConstructorsFactory;
import com.oracle.graal.python.builtins.objects.complex.PComplex;
import com.oracle.graal.python.lib.PyObjectGetAttr;
import com.oracle.graal.python.lib.PyObjectGetAttrNodeGen;
import com.oracle.graal.python.nodes.PGuards;
import com.oracle.graal.python.nodes.call.CallNode;
import com.oracle.graal.python.nodes.classes.IsSubtypeNode;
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

/**
 * Container only: it has no state of its own, and each nested node class is obtained through its
 * static create method.
 */
@GeneratedBy(PythonCextComplexBuiltins.class)
@SuppressWarnings("unused")
public final class PythonCextComplexBuiltinsFactory {

    /**
     * Converts a value for the C side. A PComplex goes straight to asComplex(PComplex); a value
     * that PGuards.isPComplex rejects goes to asComplex(Object, ComplexNode) together with a
     * cached complex-constructor node.
     */
    @GeneratedBy(PythonCextComplexBuiltins.PyTruffleComplex_AsCComplex.class)
    static final class PyTruffleComplex_AsCComplexNodeGen extends PythonCextComplexBuiltins.PyTruffleComplex_AsCComplex {

        /**
         * Bit 0b1 marks the PComplex case and bit 0b10 marks the constructor-node case; both can
         * be set at once. Compiled code reads this field as a constant, so it is changed only
         * after execute has invalidated that code.
         */
        @CompilerDirectives.CompilationFinal private int state_0_;
        /**
         * Null until the first value the PComplex check rejects; once created it stays for the
         * life of the node.
         */
        @Node.Child private BuiltinConstructors.ComplexNode asComplex1_complexNode_;

        private PyTruffleComplex_AsCComplexNodeGen() {
        }

        @Override
        public Object execute(Object value) {
            // Reading the field once into a local gives one consistent view of the bits for the
            // whole call.
            int state_0 = state_0_;
            // Zero means no case has run yet, so both checks are skipped and the call goes
            // straight to specialization.
            if (state_0 != 0) {
                // Both the bit and the runtime type must agree; a marked node still falls through
                // for a value of another type.
                if ((state_0 & 0b1) != 0 && value instanceof PComplex) {
                    PComplex aValue = (PComplex) value;
                    return asComplex(aValue);
                }
                if ((state_0 & 0b10) != 0) {
                    // The cached node is read into a local and checked for null, so this case
                    // never runs without its constructor node.
                    BuiltinConstructors.ComplexNode complexNode__ = asComplex1_complexNode_;
                    if (complexNode__ != null) {
                        if (!PGuards.isPComplex(value)) {
                            return asComplex(value, complexNode__);
                        }
                    }
                }
            }
            // No enabled case fits: leave compiled code and discard it, so the new state bits take
            // effect when the code is compiled again, then specialize.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(value);
        }

        /**
         * Checks the cases in declared order, turns on the bit of the first one whose guard holds,
         * and runs it. Bits set earlier stay set, so a node that has seen both kinds of value
         * reports POLYMORPHIC.
         */
        private Object executeAndSpecialize(Object value) {
            int state_0 = state_0_;
            if (value instanceof PComplex) {
                PComplex aValue = (PComplex) value;
                state_0 = state_0 | 0b1;
                state_0_ = state_0;
                return asComplex(aValue);
            }
            if (!PGuards.isPComplex(value)) {
                // insert adopts the new constructor node as a child of this node, which it must be
                // before it runs inside this tree.
                BuiltinConstructors.ComplexNode complexNode__ = (BuiltinConstructors.ComplexNode) super.insert(BuiltinConstructorsFactory.ComplexNodeFactory.create());
                Objects.requireNonNull(complexNode__, "Specialization 'asComplex(Object, ComplexNode)' cache 'complexNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. " +
                                "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // The fence makes the fully built child visible before its reference is stored, so
                // a thread reading the field never sees it half initialized.
                VarHandle.storeStoreFence();
                this.asComplex1_complexNode_ = complexNode__;
                state_0 = state_0 | 0b10;
                state_0_ = state_0;
                return asComplex(value, complexNode__);
            }
            // Reached only when neither guard accepts the value; the node array has one null entry
            // for the single argument.
            throw new UnsupportedSpecializationException(this, new Node[] {null}, new Object[] {value});
        }

        @Override
        public NodeCost getCost() {
            // The power-of-two test detects exactly one set bit. For 0b10, 0b10 & 0b01 is 0,
            // giving MONOMORPHIC; for 0b11, 0b11 & 0b10 is 0b10, giving POLYMORPHIC.
            int state = state_0_;
            if (state == 0) {
                return NodeCost.UNINITIALIZED;
            } else if ((state & (state - 1)) == 0) {
                return NodeCost.MONOMORPHIC;
            } else {
                return NodeCost.POLYMORPHIC;
            }
        }

        /**
         * Each call returns a new node whose state is 0, so it specializes on its own first calls.
         */
        @NeverDefault
        public static PythonCextComplexBuiltins.PyTruffleComplex_AsCComplex create() {
            return new PyTruffleComplex_AsCComplexNodeGen();
        }
    }

    /**
     * Reads the real part of a value as a double through three cases: a PComplex directly, a
     * complex subtype through asDouble with attribute-lookup and call helpers, and any other
     * non-PComplex value through asDoubleFloat. The last two guard on isComplexSubtype with
     * opposite outcomes, so for a given value at most one of them matches.
     */
    @GeneratedBy(PythonCextComplexBuiltins.PyComplex_RealAsDouble.class)
    static final class PyComplex_RealAsDoubleNodeGen extends PythonCextComplexBuiltins.PyComplex_RealAsDouble {

        /**
         * Each StateField addresses the int state field inside one data-node class, giving that
         * case's inlined helpers a place for their own state bits.
         */
        private static final InlineSupport.StateField AS_DOUBLE1__PY_COMPLEX__REAL_AS_DOUBLE_AS_DOUBLE1_STATE_0_UPDATER = InlineSupport.StateField.create(PyComplex_RealAsDoubleNodeGen.AsDouble1Data.lookup_(), "asDouble1_state_0_");
        private static final InlineSupport.StateField AS_DOUBLE_FLOAT__PY_COMPLEX__REAL_AS_DOUBLE_AS_DOUBLE_FLOAT_STATE_0_UPDATER = InlineSupport.StateField.create(PyComplex_RealAsDoubleNodeGen.AsDoubleFloatData.lookup_(), "asDoubleFloat_state_0_");
        /**
         * These updaters give volatile reads and compare-and-set on the two list-head fields,
         * which is how new list entries are published.
         */
        static final InlineSupport.ReferenceField<AsDouble1Data> AS_DOUBLE1_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "asDouble1_cache", AsDouble1Data.class);
        static final InlineSupport.ReferenceField<AsDoubleFloatData> AS_DOUBLE_FLOAT_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "asDoubleFloat_cache", AsDoubleFloatData.class);
        /**
         * The inlined attribute lookup keeps its state in bits 0-1 of the entry's state int and
         * its children in the two getAttr fields. There is one shared static instance, and the
         * data node passed as inlining target decides whose fields it uses.
         */
        private static final PyObjectGetAttr INLINED_AS_DOUBLE1_GET_ATTR_ = PyObjectGetAttrNodeGen.inline(
                        InlineSupport.InlineTarget.create(PyObjectGetAttr.class,
                                        PyComplex_RealAsDoubleNodeGen.AS_DOUBLE1__PY_COMPLEX__REAL_AS_DOUBLE_AS_DOUBLE1_STATE_0_UPDATER.subUpdater(0, 2),
                                        InlineSupport.ReferenceField.create(PyComplex_RealAsDoubleNodeGen.AsDouble1Data.lookup_(), "asDouble1_getAttr__field1_", Node.class),
                                        InlineSupport.ReferenceField.create(PyComplex_RealAsDoubleNodeGen.AsDouble1Data.lookup_(), "asDouble1_getAttr__field2_", Node.class)));
        /**
         * The class lookup takes the next 17 bits, starting at bit 2, so the two helpers share one
         * int without overlapping.
         */
        private static final GetClassNode INLINED_AS_DOUBLE1_GET_CLASS_NODE_ = GetClassNodeGen.inline(
                        InlineSupport.InlineTarget.create(GetClassNode.class,
                                        PyComplex_RealAsDoubleNodeGen.AS_DOUBLE1__PY_COMPLEX__REAL_AS_DOUBLE_AS_DOUBLE1_STATE_0_UPDATER.subUpdater(2, 17),
                                        InlineSupport.ReferenceField.create(PyComplex_RealAsDoubleNodeGen.AsDouble1Data.lookup_(), "asDouble1_getClassNode__field1_", Node.class)));
        private static final PyObjectGetAttr INLINED_AS_DOUBLE_FLOAT_GET_ATTR_ = PyObjectGetAttrNodeGen.inline(
                        InlineSupport.InlineTarget.create(PyObjectGetAttr.class,
                                        PyComplex_RealAsDoubleNodeGen.AS_DOUBLE_FLOAT__PY_COMPLEX__REAL_AS_DOUBLE_AS_DOUBLE_FLOAT_STATE_0_UPDATER.subUpdater(0, 2),
                                        InlineSupport.ReferenceField.create(PyComplex_RealAsDoubleNodeGen.AsDoubleFloatData.lookup_(), "asDoubleFloat_getAttr__field1_", Node.class),
                                        InlineSupport.ReferenceField.create(PyComplex_RealAsDoubleNodeGen.AsDoubleFloatData.lookup_(), "asDoubleFloat_getAttr__field2_", Node.class)));
        private static final GetClassNode INLINED_AS_DOUBLE_FLOAT_GET_CLASS_NODE_ = GetClassNodeGen.inline(
                        InlineSupport.InlineTarget.create(GetClassNode.class,
                                        PyComplex_RealAsDoubleNodeGen.AS_DOUBLE_FLOAT__PY_COMPLEX__REAL_AS_DOUBLE_AS_DOUBLE_FLOAT_STATE_0_UPDATER.subUpdater(2, 17),
                                        InlineSupport.ReferenceField.create(PyComplex_RealAsDoubleNodeGen.AsDoubleFloatData.lookup_(), "asDoubleFloat_getClassNode__field1_", Node.class)));

        /**
         * Bit 0b1 marks the PComplex case, 0b10 the complex-subtype list and 0b100 the non-subtype
         * list.
         */
        @CompilerDirectives.CompilationFinal private int state_0_;
        /**
         * Head of a list of at most three entries. New entries are pushed at the front, each
         * pointing to the head it replaced.
         */
        @Node.Child @InlineSupport.UnsafeAccessedField private AsDouble1Data asDouble1_cache;
        @Node.Child @InlineSupport.UnsafeAccessedField private AsDoubleFloatData asDoubleFloat_cache;

        private PyComplex_RealAsDoubleNodeGen() {
        }

        /**
         * Lets compiled code unroll the list walks below; the unrolling stays small because each
         * list holds at most three entries.
         */
        @ExplodeLoop
        @Override
        public Object execute(Object value) {
            int state_0 = state_0_;
            if (state_0 != 0) {
                if ((state_0 & 0b1) != 0 && value instanceof PComplex) {
                    PComplex aValue = (PComplex) value;
                    return asDouble(aValue);
                }
                // The combined mask 0b110 lets one test skip both list cases when neither is
                // enabled.
                if ((state_0 & 0b110) != 0) {
                    if ((state_0 & 0b10) != 0) {
                        if (!PGuards.isPComplex(value)) {
                            AsDouble1Data s1_ = asDouble1_cache;
                            while (s1_ != null) {
                                // The entry itself is the inlining target, so the shared static
                                // helpers read and write this entry's fields.
                                Node inliningTarget__ = s1_;
                                // An entry is used only when its own guard accepts the value;
                                // otherwise the walk moves on, and running off the end falls
                                // through to specialization.
                                if (PythonCextComplexBuiltins.isComplexSubtype(inliningTarget__, value, INLINED_AS_DOUBLE1_GET_CLASS_NODE_, s1_.isSubtypeNode_)) {
                                    return asDouble(value, inliningTarget__, INLINED_AS_DOUBLE1_GET_ATTR_, s1_.callNode_, INLINED_AS_DOUBLE1_GET_CLASS_NODE_, s1_.isSubtypeNode_);
                                }
                                s1_ = s1_.next_;
                            }
                        }
                    }
                    if ((state_0 & 0b100) != 0) {
                        if (!PGuards.isPComplex(value)) {
                            AsDoubleFloatData s2_ = asDoubleFloat_cache;
                            while (s2_ != null) {
                                Node inliningTarget__1 = s2_;
                                // Negated guard: this list takes values whose class is not a
                                // complex subtype.
                                if (!PythonCextComplexBuiltins.isComplexSubtype(inliningTarget__1, value, INLINED_AS_DOUBLE_FLOAT_GET_CLASS_NODE_, s2_.isSubtypeNode_)) {
                                    return asDoubleFloat(value, inliningTarget__1, INLINED_AS_DOUBLE_FLOAT_GET_ATTR_, s2_.callNode_, INLINED_AS_DOUBLE_FLOAT_GET_CLASS_NODE_, s2_.isSubtypeNode_);
                                }
                                s2_ = s2_.next_;
                            }
                        }
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(value);
        }

        /**
         * Tries the PComplex case, then the subtype list, then the non-subtype list. An entry is
         * added to a list when none of its entries matches and fewer than three exist.
         */
        private Object executeAndSpecialize(Object value) {
            int state_0 = state_0_;
            if (value instanceof PComplex) {
                PComplex aValue = (PComplex) value;
                state_0 = state_0 | 0b1;
                state_0_ = state_0;
                return asDouble(aValue);
            }
            {
                // Declared outside the loop so that the entry that matched during the walk is
                // still at hand when the case runs.
                Node inliningTarget__ = null;
                if (!PGuards.isPComplex(value)) {
                    // The loop repeats only when the compare-and-set below fails because the list
                    // head changed after it was read; the retry walks the newer list.
                    while (true) {
                        // Counts entries walked without a match; when the walk ends without a
                        // match it equals the list length.
                        int count1_ = 0;
                        // A volatile read, so entries published by another thread are seen.
                        AsDouble1Data s1_ = AS_DOUBLE1_CACHE_UPDATER.getVolatile(this);
                        // The head as read becomes the new entry's next link and the expected
                        // value for compare-and-set.
                        AsDouble1Data s1_original = s1_;
                        while (s1_ != null) {
                            inliningTarget__ = s1_;
                            if (PythonCextComplexBuiltins.isComplexSubtype(inliningTarget__, value, INLINED_AS_DOUBLE1_GET_CLASS_NODE_, s1_.isSubtypeNode_)) {
                                break;
                            }
                            count1_++;
                            s1_ = s1_.next_;
                        }
                        if (s1_ == null) {
                            // The new entry is built, adopted and given its IsSubtypeNode before
                            // it is linked in, because the guard below needs that node to decide
                            // whether the entry is wanted at all.
                            s1_ = new AsDouble1Data(s1_original);
                            s1_ = super.insert(s1_);
                            inliningTarget__ = s1_;
                            IsSubtypeNode isSubtypeNode__ = (IsSubtypeNode) s1_.insert((IsSubtypeNode.create()));
                            // A new entry is kept only if its guard holds and the list is below
                            // the limit. With three entries already walked, count1_ is 3, the test
                            // fails and this case is skipped for the value.
                            if (PythonCextComplexBuiltins.isComplexSubtype(inliningTarget__, value, INLINED_AS_DOUBLE1_GET_CLASS_NODE_, isSubtypeNode__) && count1_ < (3)) {
                                CallNode callNode__ = (CallNode) s1_.insert((CallNode.create()));
                                Objects.requireNonNull(callNode__, "Specialization 'asDouble(Object, Node, PyObjectGetAttr, CallNode, GetClassNode, IsSubtypeNode)'" +
                                                " cache 'callNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. " +
                                                "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                s1_.callNode_ = callNode__;
                                Objects.requireNonNull(s1_.insert(isSubtypeNode__),
                                                "Specialization 'asDouble(Object, Node, PyObjectGetAttr, CallNode, GetClassNode, IsSubtypeNode)'" +
                                                                " cache 'isSubtypeNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. " +
                                                                "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                s1_.isSubtypeNode_ = isSubtypeNode__;
                                // Publishes the entry only if the head still equals the value read
                                // earlier; on failure the loop starts over and rescans.
                                if (!AS_DOUBLE1_CACHE_UPDATER.compareAndSet(this, s1_original, s1_)) {
                                    continue;
                                }
                                // The bit is set only after a successful publish, so a set bit
                                // implies a non-empty list.
                                state_0 = state_0 | 0b10;
                                state_0_ = state_0;
                            } else {
                                // Clearing the reference drops the unlinked entry and sends the
                                // method on to the next case.
                                s1_ = null;
                            }
                        }
                        // Non-null here means an existing entry matched or a new one was just
                        // published.
                        if (s1_ != null) {
                            return asDouble(value, inliningTarget__, INLINED_AS_DOUBLE1_GET_ATTR_, s1_.callNode_, INLINED_AS_DOUBLE1_GET_CLASS_NODE_, s1_.isSubtypeNode_);
                        }
                        break;
                    }
                }
            }
            {
                // Same scheme as the list above with the guard negated, so this list takes values
                // that are not complex subtypes.
                Node inliningTarget__1 = null;
                if (!PGuards.isPComplex(value)) {
                    while (true) {
                        int count2_ = 0;
                        AsDoubleFloatData s2_ = AS_DOUBLE_FLOAT_CACHE_UPDATER.getVolatile(this);
                        AsDoubleFloatData s2_original = s2_;
                        while (s2_ != null) {
                            inliningTarget__1 = s2_;
                            if (!PythonCextComplexBuiltins.isComplexSubtype(inliningTarget__1, value, INLINED_AS_DOUBLE_FLOAT_GET_CLASS_NODE_, s2_.isSubtypeNode_)) {
                                break;
                            }
                            count2_++;
                            s2_ = s2_.next_;
                        }
                        if (s2_ == null) {
                            s2_ = new AsDoubleFloatData(s2_original);
                            s2_ = super.insert(s2_);
                            inliningTarget__1 = s2_;
                            IsSubtypeNode isSubtypeNode__1 = (IsSubtypeNode) s2_.insert((IsSubtypeNode.create()));
                            // The same limit applies: three entries already present stop a fourth
                            // from being added.
                            if (!PythonCextComplexBuiltins.isComplexSubtype(inliningTarget__1, value, INLINED_AS_DOUBLE_FLOAT_GET_CLASS_NODE_, isSubtypeNode__1) && count2_ < (3)) {
                                CallNode callNode__1 = (CallNode) s2_.insert((CallNode.create()));
                                Objects.requireNonNull(callNode__1, "Specialization 'asDoubleFloat(Object, Node, PyObjectGetAttr, CallNode, GetClassNode, IsSubtypeNode)'" +
                                                " cache 'callNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. " +
                                                "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                s2_.callNode_ = callNode__1;
                                Objects.requireNonNull(s2_.insert(isSubtypeNode__1),
                                                "Specialization 'asDoubleFloat(Object, Node, PyObjectGetAttr, CallNode, GetClassNode, IsSubtypeNode)'" +
                                                                " cache 'isSubtypeNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. " +
                                                                "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                s2_.isSubtypeNode_ = isSubtypeNode__1;
                                if (!AS_DOUBLE_FLOAT_CACHE_UPDATER.compareAndSet(this, s2_original, s2_)) {
                                    continue;
                                }
                                // Bit 0b100 enables the non-subtype list in execute only after its
                                // head holds the published entry.
                                state_0 = state_0 | 0b100;
                                state_0_ = state_0;
                            } else {
                                s2_ = null;
                            }
                        }
                        if (s2_ != null) {
                            return asDoubleFloat(value, inliningTarget__1, INLINED_AS_DOUBLE_FLOAT_GET_ATTR_, s2_.callNode_, INLINED_AS_DOUBLE_FLOAT_GET_CLASS_NODE_, s2_.isSubtypeNode_);
                        }
                        break;
                    }
                }
            }
            // Reached when the instanceof test fails and either PGuards.isPComplex accepts the
            // value, or neither list could take it because no entry matched and no new entry
            // passed its guard within the limit of three.
            throw new UnsupportedSpecializationException(this, new Node[] {null}, new Object[] {value});
        }

        @Override
        public NodeCost getCost() {
            // MONOMORPHIC needs exactly one state bit and lists of at most one entry; for example,
            // state 0b10 with two subtype entries still reports POLYMORPHIC.
            int state = state_0_;
            if (state == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                if ((state & (state - 1)) == 0) {
                    AsDouble1Data s1_ = asDouble1_cache;
                    AsDoubleFloatData s2_ = asDoubleFloat_cache;
                    if ((s1_ == null || s1_.next_ == null) && (s2_ == null || s2_.next_ == null)) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
                return NodeCost.POLYMORPHIC;
            }
        }

        @NeverDefault
        public static PythonCextComplexBuiltins.PyComplex_RealAsDouble create() {
            return new PyComplex_RealAsDoubleNodeGen();
        }

        /**
         * One entry of the complex-subtype case: its own IsSubtypeNode and CallNode, plus the
         * fields the inlined attribute and class lookups reach through the static updaters.
         * DenyReplace keeps the entry from being replaced in the tree.
         */
        @GeneratedBy(PythonCextComplexBuiltins.PyComplex_RealAsDouble.class)
        @DenyReplace
        private static final class AsDouble1Data extends Node implements DSLSupport.SpecializationDataNode {

            @Node.Child AsDouble1Data next_;
            /**
             * Packs the inlined helpers' state: bits 0-1 for the attribute lookup and the
             * following 17 bits for the class lookup.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int asDouble1_state_0_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node asDouble1_getAttr__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node asDouble1_getAttr__field2_;
            @Node.Child CallNode callNode_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node asDouble1_getClassNode__field1_;
            @Node.Child IsSubtypeNode isSubtypeNode_;

            AsDouble1Data(AsDouble1Data next_) {
                this.next_ = next_;
            }

            /**
             * NONE keeps the entry out of cost accounting; the owning node reports the cost.
             */
            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

            /**
             * Returns a lookup created inside this class, which gives the outer class's static
             * field creators access to these private fields.
             */
            private static MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }
        }

        /**
         * Entry of the non-subtype case; it has the same layout as AsDouble1Data but is matched
         * through the negated guard.
         */
        @GeneratedBy(PythonCextComplexBuiltins.PyComplex_RealAsDouble.class)
        @DenyReplace
        private static final class AsDoubleFloatData extends Node implements DSLSupport.SpecializationDataNode {

            @Node.Child AsDoubleFloatData next_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int asDoubleFloat_state_0_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node asDoubleFloat_getAttr__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node asDoubleFloat_getAttr__field2_;
            @Node.Child CallNode callNode_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node asDoubleFloat_getClassNode__field1_;
            @Node.Child IsSubtypeNode isSubtypeNode_;

            AsDoubleFloatData(AsDoubleFloatData next_) {
                this.next_ = next_;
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
    /**
     * Same structure as the real-part node, except that the second list feeds asDouble(Object,
     * Node, GetClassNode, IsSubtypeNode). That case needs no attribute lookup or call node, so its
     * entries hold only the class lookup and an IsSubtypeNode.
     */
    @GeneratedBy(PythonCextComplexBuiltins.PyComplex_ImagAsDouble.class)
    static final class PyComplex_ImagAsDoubleNodeGen extends PythonCextComplexBuiltins.PyComplex_ImagAsDouble {

        private static final InlineSupport.StateField AS_DOUBLE1__PY_COMPLEX__IMAG_AS_DOUBLE_AS_DOUBLE1_STATE_0_UPDATER = InlineSupport.StateField.create(PyComplex_ImagAsDoubleNodeGen.AsDouble1Data.lookup_(),
                        "asDouble1_state_0_");
        private static final InlineSupport.StateField AS_DOUBLE2__PY_COMPLEX__IMAG_AS_DOUBLE_AS_DOUBLE2_STATE_0_UPDATER = InlineSupport.StateField.create(PyComplex_ImagAsDoubleNodeGen.AsDouble2Data.lookup_(),
                        "asDouble2_state_0_");
        static final InlineSupport.ReferenceField<AsDouble1Data> AS_DOUBLE1_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "asDouble1_cache", AsDouble1Data.class);
        static final InlineSupport.ReferenceField<AsDouble2Data> AS_DOUBLE2_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "asDouble2_cache", AsDouble2Data.class);
        private static final PyObjectGetAttr INLINED_AS_DOUBLE1_GET_ATTR_ = PyObjectGetAttrNodeGen.inline(
                        InlineSupport.InlineTarget.create(PyObjectGetAttr.class,
                                        PyComplex_ImagAsDoubleNodeGen.AS_DOUBLE1__PY_COMPLEX__IMAG_AS_DOUBLE_AS_DOUBLE1_STATE_0_UPDATER.subUpdater(0, 2),
                                        InlineSupport.ReferenceField.create(PyComplex_ImagAsDoubleNodeGen.AsDouble1Data.lookup_(), "asDouble1_getAttr__field1_", Node.class),
                                        InlineSupport.ReferenceField.create(PyComplex_ImagAsDoubleNodeGen.AsDouble1Data.lookup_(), "asDouble1_getAttr__field2_", Node.class)));
        private static final GetClassNode INLINED_AS_DOUBLE1_GET_CLASS_NODE_ = GetClassNodeGen.inline(
                        InlineSupport.InlineTarget.create(GetClassNode.class,
                                        PyComplex_ImagAsDoubleNodeGen.AS_DOUBLE1__PY_COMPLEX__IMAG_AS_DOUBLE_AS_DOUBLE1_STATE_0_UPDATER.subUpdater(2, 17),
                                        InlineSupport.ReferenceField.create(PyComplex_ImagAsDoubleNodeGen.AsDouble1Data.lookup_(), "asDouble1_getClassNode__field1_", Node.class)));
        /**
         * With no attribute lookup in this case, the class lookup takes bits 0-16 of the entry's
         * state int.
         */
        private static final GetClassNode INLINED_AS_DOUBLE2_GET_CLASS_NODE_ = GetClassNodeGen.inline(
                        InlineSupport.InlineTarget.create(GetClassNode.class,
                                        PyComplex_ImagAsDoubleNodeGen.AS_DOUBLE2__PY_COMPLEX__IMAG_AS_DOUBLE_AS_DOUBLE2_STATE_0_UPDATER.subUpdater(0, 17),
                                        InlineSupport.ReferenceField.create(PyComplex_ImagAsDoubleNodeGen.AsDouble2Data.lookup_(), "asDouble2_getClassNode__field1_", Node.class)));

        @CompilerDirectives.CompilationFinal private int state_0_;
        @Node.Child @InlineSupport.UnsafeAccessedField private AsDouble1Data asDouble1_cache;
        @Node.Child @InlineSupport.UnsafeAccessedField private AsDouble2Data asDouble2_cache;

        private PyComplex_ImagAsDoubleNodeGen() {
        }

        @ExplodeLoop
        @Override
        public Object execute(Object value) {
            int state_0 = state_0_;
            if (state_0 != 0) {
                if ((state_0 & 0b1) != 0 && value instanceof PComplex) {
                    PComplex aValue = (PComplex) value;
                    return asDouble(aValue);
                }
                if ((state_0 & 0b110) != 0) {
                    if ((state_0 & 0b10) != 0) {
                        if (!PGuards.isPComplex(value)) {
                            AsDouble1Data s1_ = asDouble1_cache;
                            while (s1_ != null) {
                                Node inliningTarget__ = s1_;
                                if (PythonCextComplexBuiltins.isComplexSubtype(inliningTarget__, value, INLINED_AS_DOUBLE1_GET_CLASS_NODE_, s1_.isSubtypeNode_)) {
                                    return asDouble(value, inliningTarget__, INLINED_AS_DOUBLE1_GET_ATTR_, s1_.callNode_, INLINED_AS_DOUBLE1_GET_CLASS_NODE_, s1_.isSubtypeNode_);
                                }
                                s1_ = s1_.next_;
                            }
                        }
                    }
                    if ((state_0 & 0b100) != 0) {
                        if (!PGuards.isPComplex(value)) {
                            AsDouble2Data s2_ = asDouble2_cache;
                            while (s2_ != null) {
                                Node inliningTarget__1 = s2_;
                                // Negated guard, as in the real-part node: this branch takes
                                // values not of a complex subtype.
                                if (!PythonCextComplexBuiltins.isComplexSubtype(inliningTarget__1, value, INLINED_AS_DOUBLE2_GET_CLASS_NODE_, s2_.isSubtypeNode_)) {
                                    return asDouble(value, inliningTarget__1, INLINED_AS_DOUBLE2_GET_CLASS_NODE_, s2_.isSubtypeNode_);
                                }
                                s2_ = s2_.next_;
                            }
                        }
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(value);
        }

        private Object executeAndSpecialize(Object value) {
            int state_0 = state_0_;
            if (value instanceof PComplex) {
                PComplex aValue = (PComplex) value;
                state_0 = state_0 | 0b1;
                state_0_ = state_0;
                return asDouble(aValue);
            }
            {
                Node inliningTarget__ = null;
                if (!PGuards.isPComplex(value)) {
                    while (true) {
                        int count1_ = 0;
                        AsDouble1Data s1_ = AS_DOUBLE1_CACHE_UPDATER.getVolatile(this);
                        AsDouble1Data s1_original = s1_;
                        while (s1_ != null) {
                            inliningTarget__ = s1_;
                            if (PythonCextComplexBuiltins.isComplexSubtype(inliningTarget__, value, INLINED_AS_DOUBLE1_GET_CLASS_NODE_, s1_.isSubtypeNode_)) {
                                break;
                            }
                            count1_++;
                            s1_ = s1_.next_;
                        }
                        if (s1_ == null) {
                            s1_ = new AsDouble1Data(s1_original);
                            s1_ = super.insert(s1_);
                            inliningTarget__ = s1_;
                            IsSubtypeNode isSubtypeNode__ = (IsSubtypeNode) s1_.insert((IsSubtypeNode.create()));
                            // As in the real-part node, count1_ reaching 3 blocks a fourth entry.
                            if (PythonCextComplexBuiltins.isComplexSubtype(inliningTarget__, value, INLINED_AS_DOUBLE1_GET_CLASS_NODE_, isSubtypeNode__) && count1_ < (3)) {
                                CallNode callNode__ = (CallNode) s1_.insert((CallNode.create()));
                                Objects.requireNonNull(callNode__, "Specialization 'asDouble(Object, Node, PyObjectGetAttr, CallNode, GetClassNode, IsSubtypeNode)'" +
                                                " cache 'callNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. " +
                                                "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                s1_.callNode_ = callNode__;
                                Objects.requireNonNull(s1_.insert(isSubtypeNode__),
                                                "Specialization 'asDouble(Object, Node, PyObjectGetAttr, CallNode, GetClassNode, IsSubtypeNode)'" +
                                                                " cache 'isSubtypeNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. " +
                                                                "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                s1_.isSubtypeNode_ = isSubtypeNode__;
                                if (!AS_DOUBLE1_CACHE_UPDATER.compareAndSet(this, s1_original, s1_)) {
                                    continue;
                                }
                                state_0 = state_0 | 0b10;
                                state_0_ = state_0;
                            } else {
                                s1_ = null;
                            }
                        }
                        if (s1_ != null) {
                            return asDouble(value, inliningTarget__, INLINED_AS_DOUBLE1_GET_ATTR_, s1_.callNode_, INLINED_AS_DOUBLE1_GET_CLASS_NODE_, s1_.isSubtypeNode_);
                        }
                        break;
                    }
                }
            }
            {
                Node inliningTarget__1 = null;
                if (!PGuards.isPComplex(value)) {
                    while (true) {
                        int count2_ = 0;
                        AsDouble2Data s2_ = AS_DOUBLE2_CACHE_UPDATER.getVolatile(this);
                        AsDouble2Data s2_original = s2_;
                        while (s2_ != null) {
                            inliningTarget__1 = s2_;
                            if (!PythonCextComplexBuiltins.isComplexSubtype(inliningTarget__1, value, INLINED_AS_DOUBLE2_GET_CLASS_NODE_, s2_.isSubtypeNode_)) {
                                break;
                            }
                            count2_++;
                            s2_ = s2_.next_;
                        }
                        if (s2_ == null) {
                            s2_ = new AsDouble2Data(s2_original);
                            s2_ = super.insert(s2_);
                            inliningTarget__1 = s2_;
                            IsSubtypeNode isSubtypeNode__1 = (IsSubtypeNode) s2_.insert((IsSubtypeNode.create()));
                            // Only the IsSubtypeNode is cached here; this case has no call node to
                            // create.
                            if (!PythonCextComplexBuiltins.isComplexSubtype(inliningTarget__1, value, INLINED_AS_DOUBLE2_GET_CLASS_NODE_, isSubtypeNode__1) && count2_ < (3)) {
                                Objects.requireNonNull(s2_.insert(isSubtypeNode__1),
                                                "Specialization 'asDouble(Object, Node, GetClassNode, IsSubtypeNode)'" +
                                                                " cache 'isSubtypeNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. " +
                                                                "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                s2_.isSubtypeNode_ = isSubtypeNode__1;
                                // A lost race restarts the walk, so the entry built in this pass
                                // is discarded.
                                if (!AS_DOUBLE2_CACHE_UPDATER.compareAndSet(this, s2_original, s2_)) {
                                    continue;
                                }
                                state_0 = state_0 | 0b100;
                                state_0_ = state_0;
                            } else {
                                s2_ = null;
                            }
                        }
                        if (s2_ != null) {
                            return asDouble(value, inliningTarget__1, INLINED_AS_DOUBLE2_GET_CLASS_NODE_, s2_.isSubtypeNode_);
                        }
                        break;
                    }
                }
            }
            // Reached under the same conditions as in the real-part node: no case and no list
            // accepted the value.
            throw new UnsupportedSpecializationException(this, new Node[] {null}, new Object[] {value});
        }

        @Override
        public NodeCost getCost() {
            int state = state_0_;
            if (state == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                // Same rule as the real-part node: one bit and no list longer than one entry.
                if ((state & (state - 1)) == 0) {
                    AsDouble1Data s1_ = asDouble1_cache;
                    AsDouble2Data s2_ = asDouble2_cache;
                    if ((s1_ == null || s1_.next_ == null) && (s2_ == null || s2_.next_ == null)) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
                return NodeCost.POLYMORPHIC;
            }
        }

        @NeverDefault
        public static PythonCextComplexBuiltins.PyComplex_ImagAsDouble create() {
            return new PyComplex_ImagAsDoubleNodeGen();
        }

        @GeneratedBy(PythonCextComplexBuiltins.PyComplex_ImagAsDouble.class)
        @DenyReplace
        private static final class AsDouble1Data extends Node implements DSLSupport.SpecializationDataNode {

            @Node.Child AsDouble1Data next_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int asDouble1_state_0_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node asDouble1_getAttr__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node asDouble1_getAttr__field2_;
            @Node.Child CallNode callNode_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node asDouble1_getClassNode__field1_;
            @Node.Child IsSubtypeNode isSubtypeNode_;

            AsDouble1Data(AsDouble1Data next_) {
                this.next_ = next_;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

            private static MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }
        }

        @GeneratedBy(PythonCextComplexBuiltins.PyComplex_ImagAsDouble.class)
        @DenyReplace
        private static final class AsDouble2Data extends Node implements DSLSupport.SpecializationDataNode {

            /**
             * This entry holds only the class lookup's state and child and the IsSubtypeNode; it
             * has no attribute-lookup or call fields.
             */
            @Node.Child AsDouble2Data next_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int asDouble2_state_0_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node asDouble2_getClassNode__field1_;
            @Node.Child IsSubtypeNode isSubtypeNode_;

            AsDouble2Data(AsDouble2Data next_) {
                this.next_ = next_;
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
    /**
     * Builds a PComplex from two arguments that must both be boxed Double; any other pair throws
     * when it reaches executeAndSpecialize.
     */
    @GeneratedBy(PythonCextComplexBuiltins.PyComplex_FromDoubles.class)
    static final class PyComplex_FromDoublesNodeGen extends PythonCextComplexBuiltins.PyComplex_FromDoubles {

        /**
         * Holds a single bit, 0b1, set after the first pair of Double arguments.
         */
        @CompilerDirectives.CompilationFinal private int state_0_;

        private PyComplex_FromDoublesNodeGen() {
        }

        @Override
        public Object execute(Object realObject, Object imagObject) {
            int state_0 = state_0_;
            // Any nonzero state means the only case is enabled, so the two Double tests make up
            // the whole fast path.
            if (state_0 != 0) {
                if (realObject instanceof Double) {
                    double real = (double) realObject;
                    if (imagObject instanceof Double) {
                        double imag = (double) imagObject;
                        return asDouble(real, imag);
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(realObject, imagObject);
        }

        /**
         * Example: (1.0, 2.0) sets bit 0b1 and is passed on as primitives, while a pair whose
         * first argument is an Integer throws.
         */
        private PComplex executeAndSpecialize(Object realObject, Object imagObject) {
            int state_0 = state_0_;
            if (realObject instanceof Double) {
                double real = (double) realObject;
                if (imagObject instanceof Double) {
                    double imag = (double) imagObject;
                    state_0 = state_0 | 0b1;
                    state_0_ = state_0;
                    return asDouble(real, imag);
                }
            }
            // Neither argument has a child node, hence the two nulls.
            throw new UnsupportedSpecializationException(this, new Node[] {null, null}, new Object[] {realObject, imagObject});
        }

        @Override
        public NodeCost getCost() {
            // With only one case, any nonzero state is MONOMORPHIC.
            int state = state_0_;
            if (state == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        /**
         * Each call returns a new node with state 0.
         */
        @NeverDefault
        public static PythonCextComplexBuiltins.PyComplex_FromDoubles create() {
            return new PyComplex_FromDoublesNodeGen();
        }
    }
}
